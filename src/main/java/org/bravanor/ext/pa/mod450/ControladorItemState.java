/*
 * Keeps the shared 450 declaration and the form in step with selection changes on the form's
 * controls and panels. The constructor registers the one instance as item listener on the
 * complementary check box, both result radio buttons, the payment-method combo, the
 * statistical-positions panel and the messages panel, and as drag-gesture listener on the entity
 * table. itemStateChanged branches on the event source. A message event either revalidates the
 * declaration or moves to the tab and field the message names. Check box, radio and combo events
 * change enabling, result type and focus, and a position selection puts an editable clone into the
 * bindings. The frame, bindings and module are all reached through the PAModelo450Base given to
 * the constructor.
 */
package org.bravanor.ext.pa.mod450;

import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloPA450Impl;
import org.bravanor.ext.pa.mod450.vista.JFrameModelo450;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

@SuppressWarnings("nls")
public class ControladorItemState implements ItemListener, DragGestureListener, Transferable {

	   /**
	    * Shared by all instances and created lazily by getLog on first use.
	    */
	   static Logger log = null;

	   /**
	    * Set once in the constructor; the accessors below resolve frame, bindings and module
	    * through it on every call.
	    */
	   private PAModelo450Base paModelo450Base = null;

	   /**
	    * Created on the first getDragSource call and reused on later calls.
	    */
	   private DragSource ds = null;


	   /**
	    * Listeners are registered right away, so the base must already return a built frame when
	    * this runs.
	    */
	   public ControladorItemState (PAModelo450Base paModelo450Base) {
	      this.paModelo450Base = paModelo450Base;
	      iniciaControladorItemState ();
	   }

	   private void iniciaControladorItemState () {
	      getJFrame ().getPanelHoja ().getPanelDatosGenerales ().getPanelPeriodoLiquidacion ().getJchkComplementaria ().addItemListener (this);
	      getJFrame ().getPanelResultado ().getPanelCompensar ().getJradioCompensar ().addItemListener (this);
	      getJFrame ().getPanelResultado ().getPanelDevolucion ().getJradioDevolucion ().addItemListener (this);
	      getJFrame ().getPanelPosicionesEstadisticas ().addItemListener(this);
	      getJFrame ().getPanelMensajes ().addItemListener (this);
	      getJFrame ().getPanelResultado ().getPanelIngreso ().getJcmbFormaPago ().addItemListener (this);

	      // The returned source is ignored; the call only attaches a move-action gesture
	      // recognizer to the entity table.
	      getDragSource (getJFrame ().getPanelPosicionesEstadisticas ().getPanelRelacionEntidades ().getJTable ());
	   }


	   @Override
	   public void itemStateChanged (ItemEvent e) {

		   if (e.getSource () == null) {
		      return;
		   }

		   getLog ().trace ("itemStateChanged [" + e.getSource () + "]");

		   // Message events carry the Mensaje as the item and are fully handled here, so they
		   // never reach the component checks below.
		   if (e.getSource () == getJFrame ().getPanelMensajes ()) {
		       final Mensaje mensaje = (Mensaje)e.getItem ();

		       // A SAF-form message stamps the declaration's modification time, revalidates it and
		       // reloads the message list; validation errors are shown in an error dialog.
		       if (getJFrame ().isMensajeFormularioSAF (mensaje.getSeccion ())) {

		    	   getBindings ().getDeclaracion ().setFechaUltimaModificacion (System.currentTimeMillis ());
		    	   try {
		    		   getModuloPA ().isDeclaracionValida (getBindings ().getDeclaracion ());
		    		   getJFrame ().getPanelMensajes ().getJTable ().clearSelection ();
		    		   getJFrame ().getPanelMensajes ().setMensajes (getModuloPA ().getMensajes ());
		    	   } catch (ModeloComunException errorModelo) {
		    		   SwingUtils.mostrarDialogoError (getJFrame (), errorModelo.getMessage ());
		    	   }

		       } else {
		    	   // Any other message selects the tab mapped to its section by
		    	   // GeneradorMensajes.getTabsModelo.
		    	   getJFrame ().getPanelHoja ().getJTabbedPane ().setSelectedIndex (GeneradorMensajes.getTabsModelo ().get (mensaje.getSeccion ()));

		    	   if (getJFrame ().isMensajePanelPosicionesEstadisticas (mensaje.getSeccion ())&& getBindings ().getDeclaracion ().getDevengadoAiem ().existenPosicionesEstadisticas ()) {

		    		   // getIterador1 is 1-based: a message with iterador 1 selects index 0 of the
		    		   // position list.
		    		   PosicionEstadistica actividad = getBindings ().getDeclaracion ().getDevengadoAiem ().getPosicionesEstadisticas ().get (mensaje.getIterador1 () - 1);

		    		   getJFrame ().getPanelPosicionesEstadisticas ().getPanelRelacionEntidades ().seleccionaEntidad (actividad);

		    		   try {
		    			   // The clone, not the list entry, goes into the bindings for editing; if
		    			   // cloning or the later steps throw, the error is logged, reported, the
		    			   // selection is cleared and the method returns before the focus step.
		    			   PosicionEstadistica posicionEstadisticaEdicion = actividad.clonar ();
		    			   getBindings ().setPosicionEstadistica (posicionEstadisticaEdicion);

		    			   getPAModelo450Base ().actualizaEtiquetas (posicionEstadisticaEdicion.getCodigoPosicionEstadistica ());

		    			   getJFrame ().getPanelPosicionesEstadisticas ().setEditando (true);
		    		   } catch (Exception ex) {
		    			   getLog ().fatal ("No se ha podido copiar la posici\u00f3n estad\u00edstica - panel mensajes: " + ExceptionUtils.getFullStackTrace (ex));
		    			   SwingUtils.mostrarDialogo (getJFrame (), "error grave: no se pudo copiar la posici\u00f3n estad\u00edstica");

		    			   getJFrame ().getPanelPosicionesEstadisticas ().limpiarSeleccion (false);
		    			   return;
		    		   }
		    	   }
		       }

		       // For a SAF message this block runs after the one above: fraccionamiento data is
		       // loaded from the message, a new fraccionamiento is generated and stored, and the
		       // declaration is stamped and revalidated again.
		       if (getJFrame ().isMensajeFormularioSAF (mensaje.getSeccion ())) {

					getModuloPA ().cargarDatosFraccionamiento (true, mensaje);
					getBindings ().getDeclaracion ().setFraccionamiento (getModuloPA ().generaFraccionamientoSAF ());
					getBindings ().getDeclaracion ().setFechaUltimaModificacion (System.currentTimeMillis ());

					try {
						getModuloPA ().isDeclaracionValida (getBindings ().getDeclaracion ());
						getJFrame ().getPanelMensajes ().getJTable ().clearSelection ();
						getJFrame ().getPanelMensajes ().setMensajes (getModuloPA ().getMensajes ());
					} catch (ModeloComunException mce) {
						SwingUtils.mostrarDialogoError (getJFrame (), mce.getMessage ());
					}

				} else {

				   // Focus is deferred to the event queue; the component key is section plus ":"
				   // plus field, so section "S" and field "F" look up "S:F".
				   SwingUtilities.invokeLater (new Runnable () {
				      @Override
					public void run () {
				         getJFrame ().seleccionaComponenteVisiblePonerFoco (getBindings ().getComponentes ().get (mensaje.getSeccion () + ":" + mensaje.getCampo ()));
				         }
				      }
				   );
				}

		       return;
		   }


		   // Every non-message source is cast to JComponent before the type checks.
		   JComponent component = (JComponent)e.getSource ();


		   if (component instanceof JCheckBox) {

			   // Acts only while the identification panel is showing and the source is the
			   // complementary check box.
			   if (getJFrame ().isPanelDatosIdentificativos () && e.getSource () == getJFrame ().getPanelDatosGenerales ().getPanelPeriodoLiquidacion ().getJchkComplementaria ()) {
				   if (e.getStateChange () == ItemEvent.SELECTED) {
					   // Selecting enables the justificante; deselecting disables it and also
					   // clears the stored justificante, both on the event queue.
					   SwingUtilities.invokeLater (new Runnable () {
						   @Override
						   public void run () {
							   getJFrame ().getPanelDatosGenerales ().getPanelPeriodoLiquidacion ().habilitaJustificante (true);
						   }
					   });
			        } else {
					   SwingUtilities.invokeLater (new Runnable () {
						   @Override
						   public void run () {
							   getJFrame ().getPanelDatosGenerales ().getPanelPeriodoLiquidacion ().habilitaJustificante (false);
							   getBindings ().getDeclaracion ().setJustificanteComplementariaSustitutiva (null);
						   }
					   });
				   }
		      }
		   } else if (component instanceof JRadioButton) {

			   // The devolución radio is handled only when the result is non-null and strictly
			   // negative: a result of -120.50 sets importeDevolucion to 120.50 via abs, type "D"
			   // and importeCompensar to null.
			   if (e.getSource () == getJFrame ().getPanelResultado ().getPanelDevolucion ().getJradioDevolucion () && getBindings ().getDeclaracion ().getResultadoAutoliquidacion () != null && getBindings ().getDeclaracion ().getResultadoAutoliquidacion ().doubleValue () < 0.00) {

				   if (e.getStateChange () == ItemEvent.SELECTED) {
					   SwingUtilities.invokeLater (new Runnable () {
						   @Override
						   public void run () {
							   // The result must be a BigDecimal at runtime for this cast to
							   // succeed.
							   getBindings ().getDeclaracion ().setImporteDevolucion (((BigDecimal)getBindings ().getDeclaracion ().getResultadoAutoliquidacion ()).abs ());
							   getBindings ().getDeclaracion ().setTipoResultado ("D");
							   getBindings ().getDeclaracion ().setImporteCompensar (null);

							   getPAModelo450Base ().actualizarPanelResultado ();

							   getJFrame ().getPanelResultado ().getPanelCompensar ().getJradioCompensar ().setSelected (false);
						   }
					   });
			      	} else {
			      		// Deselecting devolución selects compensar at once, not through the event
			      		// queue.
			      		getJFrame ().getPanelResultado ().getPanelCompensar ().getJradioCompensar ().setSelected (true);
			      	}
		      }

			   // Unlike devolución, compensar also accepts a result of exactly zero, since the
			   // test is less than or equal to 0.00.
			   if (e.getSource () == getJFrame ().getPanelResultado ().getPanelCompensar ().getJradioCompensar () && getBindings ().getDeclaracion ().getResultadoAutoliquidacion () != null && getBindings ().getDeclaracion ().getResultadoAutoliquidacion ().doubleValue () <= 0.00) {

				   if (e.getStateChange () == ItemEvent.SELECTED) {
					   SwingUtilities.invokeLater (new Runnable () {
						   @Override
						   public void run () {
							   getBindings ().getDeclaracion ().setTipoResultado ("C");
							   getBindings ().getDeclaracion ().setImporteDevolucion (null);

							   getPAModelo450Base ().actualizarPanelResultado ();

							   getJFrame ().getPanelResultado ().getPanelDevolucion ().getJradioDevolucion ().setSelected (false);
						   }
					   });
			      	} else {
			      		// Deselecting compensar selects devolución at once.
			      		getJFrame ().getPanelResultado ().getPanelDevolucion ().getJradioDevolucion ().setSelected (true);
			      	}
		      }

		   }

		   if (component instanceof JComboBox) {

			   if (e.getSource () == getJFrame ().getPanelResultado ().getPanelIngreso ().getJcmbFormaPago ()) {
				   // A JComboBox selection change fires both a deselected and a selected event, so
				   // focus is requested on the first IBAN field for each.
				   getJFrame ().getPanelResultado ().getPanelIngreso ().getJtxfIbanIngreso01 ().requestFocus ();
			   }
		   }

		   // The item is the selected PosicionEstadistica; a clone of it becomes the edited
		   // position, and failures are logged, reported and clear the panel selection.
		   if (e.getSource () == getJFrame ().getPanelPosicionesEstadisticas ()) {

			   PosicionEstadistica posEstadisticaSeleccionada = (PosicionEstadistica)e.getItem ();
		       PosicionEstadistica posicionEstadisticaEdicion = posEstadisticaSeleccionada.clonar ();

		       try {
		    	  getBindings ().setPosicionEstadistica (posicionEstadisticaEdicion);

		    	  getJFrame ().getPanelPosicionesEstadisticas ().setEditando (true);

		    	  getPAModelo450Base ().actualizaEtiquetas (posicionEstadisticaEdicion.getCodigoPosicionEstadistica ());
   		      } catch (Exception ex) {
				 getLog ().fatal ("No se ha podido copiar la posici\u00f3n estad\u00edstica- panel mensajes: " + ExceptionUtils.getFullStackTrace (ex));
				 SwingUtils.mostrarDialogo (getJFrame (), "error grave: no se pudo copiar la actividad");
				 getJFrame ().getPanelPosicionesEstadisticas ().limpiarSeleccion (false);
				 return;
   		      }
		   }

	   }

	   private PAModelo450Base getPAModelo450Base () {
	      return paModelo450Base;
	   }

      /**
       * Not cached, so it always reflects the base's current frame.
       */
      private JFrameModelo450 getJFrame () {
	      return getPAModelo450Base ().getJFrame ();
	   }

	   private Bindings450 getBindings () {
	      return getPAModelo450Base ().getBindings ();
	   }

	   private ModuloPA450Impl getModuloPA () {
	      return getPAModelo450Base ().getModuloPA ();
	   }

	   /**
	    * Package-private; creates the shared logger on first call.
	    */
	   Logger getLog () {
	      if (log == null) { log = LogManager.getLogger (ControladorItemState.class); }
	      return log;
	   }

	   // Inicio - implementación DragGestureListener

	   @Override
	   public void dragGestureRecognized (DragGestureEvent dge) {
	      // Starts the drag with the wait cursor and this object as the transferred data.
	      dge.startDrag (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR), this);
	   }

	   // Fin - implementación DragGestureListener



	   // Inicio - implementación Transferable

	   @Override
	   public DataFlavor[] getTransferDataFlavors () {
	      // Only the string flavor is offered.
	      return new DataFlavor[] { DataFlavor.stringFlavor };
	   }

	   @Override
	   public boolean isDataFlavorSupported (DataFlavor flavor) {
	      return DataFlavor.stringFlavor.equals (flavor);
	   }

	   @Override
	   public Object getTransferData (DataFlavor flavor){
	      // Supplies null whatever flavor is asked for.
	      return null;
	   }


	   /**
	    * Each call adds a new recognizer to the given table, so calling it twice for one table
	    * attaches two.
	    */
	   private DragSource getDragSource (JTable tabla) {
		   if (ds == null) {
			   ds = new DragSource ();
		   }

		   ds.createDefaultDragGestureRecognizer (tabla, DnDConstants.ACTION_MOVE, this);

		   return ds;
	   }

	   // Fin - implementación Transferable
}
