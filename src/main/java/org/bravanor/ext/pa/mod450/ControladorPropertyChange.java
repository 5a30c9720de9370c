/*
 * Re-derives dependent data whenever a bound property of the declaration or its parts changes,
 * then recalculates and revalidates the declaration. propertyChange checks the property name
 * against several fields in turn. Province and municipality codes reload the municipality and
 * postcode combo lists. Forma de pago toggles the IBAN panel and the fraccionamiento button, and
 * periodo recalculates statistical positions and the simplified-regime quarterly field. Indexed
 * base or tipo changes recompute that devengado row's cuota, and position code or module changes
 * recompute the position's annual/quarterly total. The bindings' listeners are removed and
 * re-added around the cuota and declaration recalculations.
 */
package org.bravanor.ext.pa.mod450;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloPA450Impl;
import org.bravanor.ext.pa.mod450.vista.JFrameModelo450;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

@SuppressWarnings("nls")
public class ControladorPropertyChange implements PropertyChangeListener {

   /**
    * Shared by all instances and created lazily by getLog.
    */
   static Logger log = null;

   private PAModelo450Base paModelo450Base = null;


	/**
	 * Only stores the base; this constructor registers nothing.
	 */
	public ControladorPropertyChange (PAModelo450Base paModelo450Base) {
	   this.paModelo450Base = paModelo450Base;
	}


	@Override
	public void propertyChange (PropertyChangeEvent pce) {

	   // A null or empty name returns before any handling, including the final revalidation.
	   if (StringUtils.isEmpty (pce.getPropertyName ()) ){
		  return;
	   }

	   getLog ().debug ("source : " + pce.getSource () + ",\tpropertyName:" + pce.getPropertyName ());

	   if (Direccion.Campos.COD_PROVINCIA.nombre.equals (pce.getPropertyName ())) {
	      final String nuevo = (String)pce.getNewValue ();
	      try {
	         // An empty province code yields the module's empty list; otherwise the municipalities
	         // for that code are loaded. On ModeloComunException the trace is printed and the
	         // combo is left unchanged.
	         final List<Item> sublista = StringUtils.isEmpty (nuevo) ? getModuloPA ().getListaVacia () : getModuloPA ().obtenerListaMunicipios (nuevo);

	         // Adapter 1 receives the municipality list; the list is built on this thread and
	         // applied later on the event queue.
	         final ComboBoxAdapter cba = getBindings ().getComboBoxAdapter (1);

	         SwingUtilities.invokeLater (new Runnable () {
	            @Override
	            public void run () {
	               cba.setItems (sublista);
	            }
	         });

	      } catch (ModeloComunException mce) {
	         mce.printStackTrace ();
	      }
	   }

	   if (Direccion.Campos.COD_MUNICIPIO.nombre.equals (pce.getPropertyName ())) {
	      final String nuevo = (String)pce.getNewValue ();
	      try {
	         // Same pattern for the postcode list, which goes to adapter 2.
	         final List<Item> sublista = StringUtils.isEmpty (nuevo) ? getModuloPA ().getListaVacia () : getModuloPA ().obtenerListaCodigoPostal (nuevo);
	         final ComboBoxAdapter cba = getBindings ().getComboBoxAdapter (2);

	         SwingUtilities.invokeLater (new Runnable () {
	            @Override
	            public void run () {
	               cba.setItems (sublista);
	            }
	         });

	      } catch (ModeloComunException mce) {
	         mce.printStackTrace ();
	      }
	   }

       if (DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre.equals (pce.getPropertyName ())) {
          String nuevo = (String)pce.getNewValue ();
          if (StringUtils.isNotEmpty (nuevo)){

             // Codes that need an IBAN call actualizarPanelIbanIngreso(true, false); other codes
             // and an empty value call it with (false, true).
             if (PAModuloUtils.isRequeridoCodigoIban (nuevo)) {
                SwingUtilities.invokeLater (new Runnable () {
                   @Override
                public void run () {
                   getPAModelo450Base ().actualizarPanelIbanIngreso (true, false);
                }});
             } else {
                SwingUtilities.invokeLater (new Runnable () {
                   @Override
                public void run () {
                   getPAModelo450Base ().actualizarPanelIbanIngreso (false, true);
                }});
             }

             // The fraccionamiento button is visible only for the value "3" and is toggled
             // directly, not on the event queue.
             if("3".equals(nuevo)){
            	 getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(true);
             }
             else{
            	 getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(false);
             }
          } else {
             SwingUtilities.invokeLater (new Runnable () {
                @Override
             public void run () {
                getPAModelo450Base ().actualizarPanelIbanIngreso (false, true);
             }});
          }
       }

       if (DeclaracionBaseTributos.Campos.PERIODO.nombre.equals (pce.getPropertyName ())) {
          String nuevo = (String)pce.getNewValue ();
          String anterior = (String)pce.getOldValue ();

          // Positions are recalculated only if some exist and the new period is non-empty and
          // differs from the old one.
          if (getBindings ().getDeclaracion ().getDevengadoAiem ().existenPosicionesEstadisticas ()  && StringUtils.isNotEmpty (nuevo) && !StringUtils.equals (anterior, nuevo) ) {

       		   SwingUtilities.invokeLater (new Runnable () {
       			   @Override
       			   public void run () {
       				   // Switching to the last period announces a per-year recalculation and
       				   // switching away from it a per-quarter one; a change between two other
       				   // periods shows no dialog.
       				   if (getModuloPA ().getUltimoPeriodo ().equals (nuevo)) {
	       					SwingUtils.mostrarDialogoAceptar (getJFrame (), "<html>Los totales por m\u00f3dulos del R\u00e9gimen Simplificado se han recalculado por ejercicio</html>");
       				   } else if (getModuloPA ().getUltimoPeriodo ().equals (anterior)) {
	       					SwingUtils.mostrarDialogoAceptar (getJFrame (), "<html>Los totales por m\u00f3dulos del R\u00e9gimen Simplificado se han recalculado por trimestres</html>");
	       			   }
       			   }
       		   });

          	try {
     			// After recalculation the panel is reloaded from the declaration's position list;
     			// failures show a generic recalculation error.
     			getPAModelo450Base ().actualizarPosEstadisticasPorPeriodo ();

     			getJFrame ().getPanelPosicionesEstadisticas ().setEntidades (getBindings ().getDeclaracion ().getDevengadoAiem ().getPosicionesEstadisticas ());

          	} catch (ModeloComunException e) {
         		   SwingUtils.mostrarDialogoError (getJFrame (), "Error de rec\u00e1lculo de la declaraci\u00f3n");
                }
          }

          // Runs on every periodo change and compares the declaration's stored period, not the
          // event value; outside the last period the field is disabled, its text emptied and the
          // stored amounts set to null.
          if (!getModuloPA ().getUltimoPeriodo ().equals (getBindings ().getDeclaracion ().getPeriodo ())) {

        	  getJFrame ().getPanelRegimenSimplificado ().getPanelInformacionAdicionalRegimenSimplificado ().setEnabledCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado (false);

              getJFrame ().getPanelRegimenSimplificado ().getPanelInformacionAdicionalRegimenSimplificado ().getJtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado ().setText ("");

              getBindings ().getDeclaracion ().getDevengadoAiem ().setCantidadesTrimestralesAnterioresDeclaradas (null);
          } else {

        	  getJFrame ().getPanelRegimenSimplificado ().getPanelInformacionAdicionalRegimenSimplificado ().setEnabledCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado (true);

          }
       }

       // && binds tighter than ||, so a CUOTA change counts only when its new value is null; all
       // cases also need the general-regime panel and an indexed event. A base change at index 2
       // recomputes row 2 of the devengado.
       if (getJFrame ().isPanelRegimenGeneral () && (BaseCuota.Campos.BASE.nombre.equals (pce.getPropertyName ()) || BaseCuota.Campos.TIPO_GRAVAMEN.nombre.equals (pce.getPropertyName ()) || pce.getPropertyName ().equals (BaseCuota.Campos.CUOTA.nombre) && pce.getNewValue () == null) && (pce instanceof IndexedPropertyChangeEvent)) {
           // The devengado listener is removed before the cuota is rewritten and re-added both
           // after success and after a ModeloComunException.
           getBindings ().removePropertyChangeListenerDevengadoBaseCuota (getBindings ().getDeclaracion ());

           BaseCuota baseCuota = new BaseCuota ();

           try {
        	   baseCuota = getModuloPA ().getBaseTipoCuota (getBindings ().getDeclaracion ().getDevengadoAiem ().getDevengado (), ((IndexedPropertyChangeEvent)pce).getIndex ());
         		 if (baseCuota != null) {
                	  // The cuota is cleared before actualizarCuotaDevengada recomputes it from
                	  // base and tipo.
                	  baseCuota.setCuota (null);

                      getModuloPA ().actualizarCuotaDevengada (baseCuota);
         		 }

     			getBindings ().addPropertyChangeListenerDevengadoBaseCuota (getBindings ().getDeclaracion ());

              } catch (ModeloComunException mce) {
     			SwingUtils.mostrarDialogoError (getJFrame (), mce.getMessage ());

     			getBindings ().addPropertyChangeListenerDevengadoBaseCuota (getBindings ().getDeclaracion ());
               }
       }


		if (getJFrame ().isPanelRegimenSimplificado ()) {
			//se ha cambiado el codigoEstadistico
			if (PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre.equals (pce.getPropertyName ())) {
				String nuevo = (String)pce.getNewValue ();
				String anterior = (String)pce.getOldValue ();
				// An unchanged code is ignored; otherwise the edited position and labels are
				// updated for the new code.
				if (!StringUtils.equals (anterior, nuevo)) {
					/*se actualiza la posicion estadística seleccionada*/
					getPAModelo450Base ().actualizaPosicionEstadisticayEtiquetas (nuevo);

					/* comprobar si el modulo1, 2 o 3 tienen informacion y en
					   caso de ser asi recalcular el total anual/trimestral */
					if (!getJFrame ().getPanelPosicionesEstadisticas ().getPanelEdicionEntidad ().getJtxfModulo1 ().getText (). equals ("") ||
						!getJFrame ().getPanelPosicionesEstadisticas ().getPanelEdicionEntidad ().getJtxfModulo2 ().getText (). equals ("") ||
						!getJFrame ().getPanelPosicionesEstadisticas ().getPanelEdicionEntidad ().getJtxfModulo3 ().getText (). equals ("")) {
						// The total is recomputed only if at least one module text field is
						// non-empty, using the declaration's period.
						getBindings ().getPosicionEstadistica ().setTotalAnualTrimestral
						(getModuloPA ().getCalculosModelo450 ().getTotalTrimestralAnual (getBindings ().getPosicionEstadistica (), getBindings ().getDeclaracion ().getPeriodo ()));
					}
				}
			//se ha cambiado modulo1, modulo2 o modulo3
			} else {
				// Null old or new values become "", so a change from null to "" counts as no
				// change.
				String nuevo = pce.getNewValue () == null ? "" : pce.getNewValue ().toString ();
				String anterior = pce.getOldValue () == null ? "" : pce.getOldValue ().toString ();
				if (PosicionEstadistica.Campos.MODULO_01.nombre.equals (pce.getPropertyName ()) || PosicionEstadistica.Campos.MODULO_02.nombre.equals (pce.getPropertyName ()) ||
					PosicionEstadistica.Campos.MODULO_03.nombre.equals (pce.getPropertyName ())) {
					if (!StringUtils.equals (anterior, nuevo)) {
						// Recomputes the total of the position held in the bindings from its
						// modules and the declaration's period.
						getBindings ().getPosicionEstadistica ().setTotalAnualTrimestral
						(getModuloPA ().getCalculosModelo450 ().getTotalTrimestralAnual (getBindings ().getPosicionEstadistica (), getBindings ().getDeclaracion ().getPeriodo ()));
						}
					}
			}
		}

		// Runs after the specific handling for every non-empty property name.
		actualizarCalculosDeclaracion ();

		try {
			// Validation fills the module's message list, which then replaces the messages panel
			// content; errors go to a dialog.
			getModuloPA ().isDeclaracionValida (getBindings ().getDeclaracion ());
			getJFrame ().getPanelMensajes ().getJTable ().clearSelection ();
			getJFrame ().getPanelMensajes ().setMensajes (getModuloPA ().getMensajes ());

		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError (getJFrame (), mce.getMessage ());
		}


   }

	/**
	 * Only when the base reports pending changes to save: the declaration listener is removed,
	 * calculations and the result panel are refreshed, then the listener is re-added.
	 */
	private void actualizarCalculosDeclaracion () {
		if (getPAModelo450Base ().requiereAccionGuardar ()) {
		   getBindings ().removePropertyChangeListenerDeclaracion ();
		   getModuloPA ().actualizarCalculosDeclaracion (getBindings ().getDeclaracion ());
		   getPAModelo450Base ().actualizarPanelResultado ();
		   getBindings ().addPropertyChangeListenerDeclaracion (getBindings ().getDeclaracion ());
		}
	}

   private PAModelo450Base getPAModelo450Base () {
      return paModelo450Base;
   }

   private ModuloPA450Impl getModuloPA () {
      return getPAModelo450Base ().getModuloPA ();
   }

   private JFrameModelo450 getJFrame () {
	      return getPAModelo450Base ().getJFrame ();
   }

	private Bindings450 getBindings () {
		return getPAModelo450Base ().getBindings ();
	}

	/**
	 * Package-private; creates the shared logger on first call.
	 */
	Logger getLog () {
		if (log == null) { log = LogManager.getLogger (ControladorPropertyChange.class); }
		return log;
	}

}
