/*
 * Handles the button and popup-menu actions of the form's interesados, liquidaciones, bienes,
 * cargas and reparto panels, all of which report to this one listener. The source component's name
 * is turned into an Accion and offered in turn to six group handlers until one of them returns
 * true. Each handler reads the objects being edited from the shared bindings and validates them
 * through the sucesiones module. It then applies the change to the declaration, refreshes the
 * affected panels, and re-runs whole-declaration validation to show its messages. Some handlers
 * defer panel updates or confirmation dialogs with SwingUtilities.invokeLater. The lists of
 * selected bienes and interesado NIFs kept on the base model carry choices from the attach dialogs
 * to later reparto actions.
 */
package org.bravanor.ext.pa.mod660;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod660.vista.dialogos.DialogoAdjuntarBienesReparto;
import org.bravanor.ext.pa.mod660.vista.dialogos.DialogoAdjuntarInteresadosReparto;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.mod660.logica.Configuracion;
import org.bravanor.ext.pa.mod660.logica.ConstantesSeccionesModelo;

/**
 * Serves as the single ActionListener for the panels wired in the constructor; the base class
 * handles each event first, then this class dispatches it by component name.
 */
public class ControladorActionPerformed extends ControladorActionPerformedBase {
	
	public ControladorActionPerformed(PAModelo660Base paModelo660Base) {
		super(paModelo660Base);
		// Wiring reaches the frame through the base model, so it runs only after the superclass
		// constructor has received that model.
		iniciaControladorActionPerformed();
	}
	
	/**
	 * Registers this controller on the action buttons of the interesados, liquidaciones, bienes
	 * and reparto panels, on the cargas buttons inside bienes, and on the IBAN popup menus of the
	 * liquidación result and the deposits sub-panels, then leaves the bienes, interesados and
	 * liquidaciones panels out of editing mode.
	 */
	private void iniciaControladorActionPerformed() {
        getPAModelo660Base().getJFrame().getPanelInteresados().addActionListenerBotones(this);
        getPAModelo660Base().getJFrame().getPanelLiquidaciones().addActionListenerBotones(this);
        getPAModelo660Base().getJFrame().getPanelBienes().addActionListenerBotones(this);
        getPAModelo660Base().getJFrame().getPanelBienes().setEditando(false);
        getPAModelo660Base().getJFrame().getPanelBienes().addActionListenerBotonesCargas(this);
        getPAModelo660Base().getJFrame().getPanelReparto().addActionListenerBotones(this);
        getPAModelo660Base().getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelResultadoIngreso().addListenerMenuEmergenteIban(this);
        getPAModelo660Base().getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDepositosImposiciones().addListenerMenuEmergenteIban(this);
        getPAModelo660Base().getJFrame().getPanelInteresados().setEditando(false);
        getPAModelo660Base().getJFrame().getPanelLiquidaciones().setEditando(false);
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		// The base class sees every event, including ones from unnamed components that are dropped
		// just below.
		super.actionPerformed(ae);
		// A component without a name carries no Accion, so nothing is dispatched for it.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			return;
		}
		
        // The component name must match an Accion constant exactly; Enum.valueOf throws
        // IllegalArgumentException for any other name, for example one in lower case.
        Accion accion = Accion.valueOf(((Component) ae.getSource()).getName());
        // Se prueba cada grupo de acciones hasta que uno de ellos la trate
        if (accionInteresados(accion))
        	return;
        if (accionLiquidaciones(accion))
        	return;
        if (accionBienes(accion))
        	return;
        if (accionCargasDeducibles(accion))
        	return;
        if (accionBienReparto(accion))
        	return;
        if (accionReparto(accion))
        	return;
	}
	
	/**
	 * Handles adding, modifying, deleting and cancelling an interesado, plus the tramo information
	 * window. Every path ends by returning false, so actionPerformed still calls the later groups;
	 * none of them tests these constants, so they return false as well.
	 */
	private boolean accionInteresados(Accion accion) {
        if (accion == Accion.ANADIR_INTERESADO) {
        	try {
				// Validation gets the existing list, the edited interesado, null where modify
				// passes the selected row, and the causante's personal data; on failure the else
				// branch shows the module's first message.
				boolean resultado = getModuloPASucesiones().isInteresadoValido(getBindings().getDeclaracion().getInteresados(), getBindings().getInteresado(), null, getBindings().getDeclaracion().getCausante().getDatosPersonales(), 0, 
						PAModelo660Base.LIMPIAR_MENSAJES);
				getLog().info("AÑADIR INTERESADO, resultado: " + resultado);

				if (resultado) {
        			//creo y añado el interesado nuevo y pongo el nuevo interesado (vacio)
        			final Interesado interesado = getBindings().getInteresado();
        			try {
        				// Descriptions are filled in before the NIF check and before the
        				// interesado joins the declaration; a FileNotFoundException skips every
        				// step after this one, so the interesado is not added.
        				getModuloPASucesiones().anadirDescripciones(interesado);
        				//En caso de ser persona jurídica, se marca la casilla no sujeto por defecto
            			if (NifCifUtils.isPersonaJuridica(interesado.getContribuyente().getPersona().getDatosPersonales().getNif())) {
            				interesado.getDatosLiquidacion660().setNoSujeto(true);
            			}
        				// The bound object itself is stored, and the binding is then replaced with
        				// a new interesado built from the causante's date of death, so the form
        				// goes on editing a different object from the one just added.
        				getBindings().getDeclaracion().addInteresado(interesado);
        				getBindings().setInteresado(getModuloPASucesiones().crearNuevoInteresado(getBindings().getDeclaracion().getCausante().getDatosPersonales().getFechaFallecimiento()));
        				
        				//actualiza panel de administracion
        				getJFrame().getPanelHoja().getPanelCausante().getPanelCabecera().getPanelAdministracion().getJtxfNumeroInteresados().setText(getBindings().getDeclaracion().getNumeroInteresadosSucesion());
        				// Only adding the row to the interesados table waits for the event queue;
        				// the panels below are refreshed at once.
        				SwingUtilities.invokeLater(new Runnable() {
        		            public void run() {
			        			//establece los interesados en el panel
			        			getJFrame().getPanelInteresados().addInteresado(interesado);
        		            }
        				});
            			getJFrame().getPanelInteresados().setEnabledProvinciaMunicipioCodPostal(true);
            			
            			// The liquidaciones list, the interesado combos and the summary panel all
            			// read the declaration's interesado list, so each one is refreshed after
            			// the add.
            			getJFrame().getPanelLiquidaciones().getPanelRelacionLiquidaciones().setInteresados(getBindings().getDeclaracion().getInteresados());
            			getPAModelo660Base().cargarInteresadosCombos();
            			getJFrame().getPanelResumen().limpiarSeleccionInteresado(true);
            			getJFrame().getPanelResumen().setInteresados(getBindings().getDeclaracion().getInteresados());
            			getJFrame().getPanelInteresados().setEnabledFisicaJuridica(Boolean.TRUE);
            			getJFrame().getPanelInteresados().getPanelEdicionInteresados().getJchkConvivenciaCausante().setEnabled(false);
            			getPAModelo660Base().aplicaMascaraFechas(2);
        				// The boolean result of the declaration check is not used; the call is
        				// made for the messages it leaves in the module, which are shown next.
        				getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
        				getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
        				
					} catch (FileNotFoundException fnfe) {
						getLog().error("Aóadir descripciones del interesado: " + fnfe.getMessage());
						SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");
					}

        		} else {
                    // When validation fails nothing is added, and focus goes to the NIF field
                    // whatever field the first message refers to.
                    SwingUtils.mostrarDialogoError(getJFrame(), 
                    		getModuloPASucesiones().getPrimerMensaje().getDescripcion());
                    getJFrame().getPanelInteresados().getPanelEdicionInteresados().getJtxfNif().requestFocus();
        		}
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
        
        } else if (accion == Accion.MODIFICAR_INTERESADO) {
        	try {
        		// The selected row's NIF and name are captured before copia runs, so they can be
        		// compared with that row's fields afterwards to detect a change.
        		Interesado interesado = getBindings().getInteresado();
        		Interesado interesadoSeleccionado = getJFrame().getPanelInteresados().getInteresadoSeleccionado();
        		String nifInteresadoSeleccionado = interesadoSeleccionado != null ? interesadoSeleccionado.getContribuyente().getPersona().getDatosPersonales().getNif() : null;
        		String nombreInteresadoSeleccionado = interesadoSeleccionado != null ? interesadoSeleccionado.getContribuyente().getPersona().getDatosPersonales().getNombre() : null;
        		// The selected interesado is passed to validation; unlike adding, descriptions are
        		// filled in next even when validation fails.
        		boolean resultado = getModuloPASucesiones().isInteresadoValido(getBindings().getDeclaracion().getInteresados(), interesado, interesadoSeleccionado, getBindings().getDeclaracion().getCausante().getDatosPersonales(), 0, 
						PAModelo660Base.LIMPIAR_MENSAJES);
        		
        		getLog().info("MODIFICAR INTERESADO, resultado: " + resultado);

        		getModuloPASucesiones().anadirDescripciones(interesado);
        		// The no sujeto flag follows the NIF type: a legal-entity NIF turns it on, and
        		// going from a legal-entity NIF to a personal one turns it off, as when a CIF is
        		// replaced by a personal NIF; between two personal NIFs the flag stays as entered.
        		if (resultado) {
        			//En caso de ser persona jurídica, se marca la casilla no sujeto por defecto
        			if (NifCifUtils.isPersonaJuridica(interesado.getContribuyente().getPersona().getDatosPersonales().getNif()))  {
        				interesado.getDatosLiquidacion660().setNoSujeto(true);
        			} else if (NifCifUtils.isPersonaJuridica(nifInteresadoSeleccionado)) {
        				//Si antes era persona jurídica, se desmarca la casilla no sujeto
        				interesado.getDatosLiquidacion660().setNoSujeto(false);
        			}
        			// Actualiza datos el interesado modificado
        			if (interesadoSeleccionado != null) {
    					try {
	        				// After this call the selected object's NIF and name are read again
	        				// and compared with the values captured earlier, which is how a change
	        				// is detected below.
	        				interesado.copia(interesadoSeleccionado);
    					} catch (Exception e) {}
        			}
    				// Reparto updates run only when the selected interesado had a NIF; a changed
    				// NIF is rewritten in the repartos of all bienes and the user is told, while a
    				// changed name is rewritten without a message.
    				if (StringUtils.isNotEmpty(nifInteresadoSeleccionado)) {
    					// Si se modifica el nif del interesado, se actualiza el reparto de todos los bienes
    	    			if (!nifInteresadoSeleccionado.equals(interesadoSeleccionado.getContribuyente().getPersona().getDatosPersonales().getNif())) {
	    					getModuloPASucesiones().actualizaNifRepartosInteresado(nifInteresadoSeleccionado, interesadoSeleccionado.getContribuyente().getPersona().getDatosPersonales().getNif(), getBindings().getDeclaracion().getBienes());
    						SwingUtils.mostrarDialogoAceptar(getJFrame(), "nif [" + interesadoSeleccionado.getContribuyente().getPersona().getDatosPersonales().getNif() + "] actualizado en el reparto de bienes del interesado");
    					}
	    				// Si se modifica el nombre del interesado, se actualiza el reparto de todos los bienes
    	    			if (!nombreInteresadoSeleccionado.equals(interesadoSeleccionado.getContribuyente().getPersona().getDatosPersonales().getNombre())) {
	    					getModuloPASucesiones().actualizaNombreRepartosInteresado(nombreInteresadoSeleccionado, interesadoSeleccionado.getContribuyente().getPersona().getDatosPersonales().getNombre(), getBindings().getDeclaracion().getBienes());
	    				}
    	    		}

        			// The binding is reset before repartos are recalculated for the selected
        			// interesado, and the deferred block below clears the reparto panel's
        			// selections and list so no earlier reparto stays in edit.
        			getBindings().setInteresado(getModuloPASucesiones().crearNuevoInteresado(getBindings().getDeclaracion().getCausante().getDatosPersonales().getFechaFallecimiento()));
        			getJFrame().getPanelInteresados().setEditando(false);
        			getPAModelo660Base().cargarInteresadosCombos();
        			getModuloPASucesiones().recalculaRepartosInteresado(interesadoSeleccionado, getBindings().getDeclaracion());

        			getJFrame().getPanelInteresados().setEnabledFisicaJuridica(Boolean.TRUE);
        			getJFrame().getPanelInteresados().getPanelEdicionInteresados().getJchkConvivenciaCausante().setEnabled(false);
        			getPAModelo660Base().aplicaMascaraFechas(2);
    				getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
    				getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
    				getLog().info("MODIFICAR INTERESADO, mensajes: " + getJFrame().getPanelMensajes().getMensajes());
    		      	// The deferred block also binds a new empty reparto and disables the
    		      	// individual reparto editor, after the messages have already been shown.
    		      	SwingUtilities.invokeLater(new Runnable() {
    	    		            public void run() {
	    		    			getJFrame().getPanelInteresados().limpiarSeleccion(Boolean.TRUE);
	    		    			getJFrame().getPanelInteresados().setEnabledProvinciaMunicipioCodPostal(Boolean.TRUE);
	    		    			
	    		    			getJFrame().getPanelLiquidaciones().getPanelRelacionLiquidaciones().setInteresados(getBindings().getDeclaracion().getInteresados());
	    		    			
	    		    			getJFrame().getPanelReparto().limpiarSeleccionBien(Boolean.TRUE);
	    		    			getJFrame().getPanelReparto().limpiarSeleccionReparto(Boolean.TRUE);
	    		    			
	    		    			getJFrame().getPanelReparto().setRepartos(new ArrayList<Reparto>());
	            			
	    		    			getJFrame().getPanelResumen().limpiarSeleccionInteresado(true);
	    		    			getJFrame().getPanelResumen().setInteresados(getBindings().getDeclaracion().getInteresados());
	    		    			getBindings().setReparto(getModuloPASucesiones().crearNuevoReparto());
	    		                getJFrame().getPanelReparto().getPanelRepartoIndividual().setEnabled(Boolean.FALSE);
	    		                getJFrame().getPanelReparto().setEditandoReparto(Boolean.FALSE, Boolean.FALSE);
	    		                getJFrame().getPanelReparto().setEnabledPanelEdicionRepartoIndividual(Boolean.FALSE);
    	                  }
    	    		});
        		} else {
                    // Failure is handled as in adding: the first message is shown and focus
                    // returns to the NIF field.
                    SwingUtils.mostrarDialogoError(getJFrame(), 
                    		getModuloPASucesiones().getPrimerMensaje().getDescripcion());
                    getJFrame().getPanelInteresados().getPanelEdicionInteresados().getJtxfNif().requestFocus();
        		}					
        	} catch (ModeloComunException mce) {
        		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			} catch (FileNotFoundException fnfe) {
				getLog().error("Añadir descripciones en el interesado: " + fnfe.getMessage());
			}
        		
        } else if (accion == Accion.ELIMINAR_INTERESADO) {
    		// A return of 0 from mostrarDialogoSiNo is taken as yes here and in every confirmation
    		// below; any other answer leaves the declaration untouched.
    		if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará la información del interesado " +
        					"seleccionado y sus repartos. " +
        					"¿Desea continuar?</html>") == 0) {
        		
        		Interesado interesado = getJFrame().getPanelInteresados().getInteresadoSeleccionado();
        		
        		getLog().info("ELIMINAR INTERESADO, interesado seleccionado: " + interesado);
           		
        		// Repartos are removed from every bien by matching the interesado's NIF, before
        		// the interesado itself leaves the declaration.
        		if (interesado != null) {
        			getModuloPASucesiones().eliminaRepartosInteresado(interesado.getContribuyente().getPersona().getDatosPersonales().getNif(), getBindings().getDeclaracion().getBienes());
        			getBindings().getDeclaracion().eliminaInteresado(interesado);
	              	// The table, the counter, the combos and the summary are refreshed on the
	              	// event queue; the date mask is applied at once, so it runs before that block.
	              	SwingUtilities.invokeLater(new Runnable() {
			            public void run() {
	        			
	                		getJFrame().getPanelInteresados().setInteresados(getBindings().getDeclaracion().getInteresados());
	                		getJFrame().getPanelInteresados().limpiarSeleccion(true);
		        			getJFrame().getPanelInteresados().setEnabledProvinciaMunicipioCodPostal(true);
	 		                getJFrame().getPanelInteresados().setEditando(false);
		        			getBindings().setInteresado(getModuloPASucesiones().crearNuevoInteresado(getBindings().getDeclaracion().getCausante().getDatosPersonales().getFechaFallecimiento()));
		        			getJFrame().getPanelHoja().getPanelCausante().getPanelCabecera().getPanelAdministracion().getJtxfNumeroInteresados().setText(getBindings().getDeclaracion().getNumeroInteresadosSucesion());

		        			getJFrame().getPanelLiquidaciones().getPanelRelacionLiquidaciones().setInteresados(getBindings().getDeclaracion().getInteresados());
		        			
		        			getPAModelo660Base().cargarInteresadosCombos();
		        			getJFrame().getPanelResumen().limpiarSeleccionInteresado(true);
		        			getJFrame().getPanelResumen().setInteresados(getBindings().getDeclaracion().getInteresados());

		        			getJFrame().getPanelInteresados().getPanelEdicionInteresados().getJchkConvivenciaCausante().setEnabled(false);
		        			getJFrame().getPanelInteresados().setEnabledFisicaJuridica(Boolean.TRUE);
	              	   }
        			});
	                		
        			getPAModelo660Base().aplicaMascaraFechas(2);
        		}					
        		// Validation runs even when no row was selected, and a validation failure is only
        		// logged.
        		try {
	  				getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
	  				getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
        		} catch (ModeloComunException mce) {
        			getLog().error("error validación eliminación del interesado");
            	}
        		// The liquidaciones list is refreshed here as well as inside the deferred block,
        		// so it shows the removal before that block runs.
        		getJFrame().getPanelLiquidaciones().getPanelRelacionLiquidaciones().setInteresados(getBindings().getDeclaracion().getInteresados());
           }
       		
       } else if (accion == Accion.CANCELAR_INTERESADO) {
	      	// The confirmation itself is deferred, so the handler returns before the user answers;
	      	// on yes the selection is cleared and a new empty interesado is bound.
	      	SwingUtilities.invokeLater(new Runnable() {
		            public void run() {
	    		if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará "+
	    					"la información que haya podido establecer en el interesado seleccionado. " +
	    					"¿Desea continuar?</html>") == 0) {
	            	getJFrame().getPanelInteresados().limpiarSeleccion(false);
	        		getBindings().setInteresado(getModuloPASucesiones().crearNuevoInteresado(getBindings().getDeclaracion().getCausante().getDatosPersonales().getFechaFallecimiento()));
	                getJFrame().getPanelInteresados().setEditando(false);
	                getJFrame().getPanelInteresados().getPanelEdicionInteresados().getJchkConvivenciaCausante().setEnabled(false);
	    			getPAModelo660Base().aplicaMascaraFechas(2);
	            }
            }
    		});
       } else if (accion == Accion.INFORMACION_TRAMO) {
           // Only shows the tramo information window; no declaration state changes.
           PASucesionesUtils.mostrarVentanaInformacionTramo(getJFrame());
       } else {return false;}
       return false;
	}
	
	/**
	 * Handles saving and cancelling the liquidación edited for one interesado. As in the
	 * interesados group, every path returns false, and the groups that follow test none of these
	 * constants.
	 */
	private boolean accionLiquidaciones(Accion accion) {
        if (accion == Accion.ACTUALIZAR_LIQUIDACION) {
    		try {
    			boolean resultadoSAF = false;
		       	
    			// Validates the liquidación data of the interesado bound for liquidación against
    			// that interesado's accrual date (getFechaDevengo), using the liquidación model
    			// and section constants.
    			boolean resultado = getModuloPASucesiones().isDatosLiquidacion660Validos(getBindings().getInteresadoLiquidacion().getDatosLiquidacion660(), 
        				getBindings().getInteresadoLiquidacion().getContribuyente().getFechaDevengo(), 6, Configuracion.MODELO_LIQUIDACION, ConstantesSeccionesModelo.SECCION_LIQUIDACION, 0, 
						PAModelo660Base.LIMPIAR_MENSAJES);
    			getLog().info("ACTUALIZAR LIQUIDACION INTERESADO, resultado: " + resultado);

    			if (resultado) {
        			// Changes are copied onto the interesado selected in the liquidaciones table
        			// and the last-modification date is updated; with no selection nothing is
        			// stored, yet the edit is still closed below.
        			Interesado interesado = getJFrame().getPanelLiquidaciones().getInteresadoSeleccionado();
    				if (interesado != null) {
	        			getBindings().getInteresadoLiquidacion().copia(interesado);
	        			getBindings().getDeclaracion().actualizaFechaUltimaModificacion();
    				}
    				// A new empty interesado is bound with a null date, unlike the interesados
    				// panel, which passes the causante's date of death.
    				getBindings().setInteresadoLiquidacion(getModuloPASucesiones().crearNuevoInteresado(null));
        			getPAModelo660Base().aplicaMascaraFechas(5);
			    	getJFrame().getPanelLiquidaciones().setEditando(false);
  	    			getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
  	    			getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
					getLog().info("ACTUALIZAR LIQUIDACION INTERESADO, mensajes: " + getJFrame().getPanelMensajes().getMensajes());
  	                
    		      	// Clearing the table selection and disabling the panel wait until after the
    		      	// messages have been shown.
    		      	SwingUtilities.invokeLater(new Runnable() {
		            public void run() {
      		    			getJFrame().getPanelLiquidaciones().limpiarSeleccion(true);
      		    			getJFrame().getPanelLiquidaciones().setEnabled(Boolean.FALSE);
	                  }
    	    		});
    			} else {
        			SwingUtils.mostrarDialogoError(getJFrame(), 
                    		getModuloPASucesiones().getPrimerMensaje().getDescripcion());
            		if (!resultadoSAF) {
    	        		// The first message is passed to cargarDatosFraccionamiento, and the
    	        		// liquidación 650's fraccionamiento is then replaced with the result of
    	        		// generaFraccionamientoSAF.
    	        		getModuloPASucesiones().cargarDatosFraccionamiento(true, getModuloPASucesiones().getPrimerMensaje());
    	        		getBindings().getInteresadoLiquidacion().getLiquidacion650().setFraccionamiento(getModuloPASucesiones().generaFraccionamientoSAF());
            		} else {
                		getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPASucesiones().getPrimerMensaje().getSeccion() + ":" + getModuloPASucesiones().getPrimerMensaje().getCampo()));    			    		
        			}
    			}
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
        
        } else if (accion == Accion.CANCELAR_LIQUIDACION) {
	      	// The confirmation is deferred; on yes the selection is cleared, a new interesado is
	      	// bound, editing ends and the panel is disabled.
	      	SwingUtilities.invokeLater(new Runnable() {
		            public void run() {
	    		if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará "+
	    					"la información que haya podido establecer en la liquidación. " +
	    					"¿Desea continuar?</html>") == 0) {
			        getJFrame().getPanelLiquidaciones().limpiarSeleccion(false);
	        		getBindings().setInteresadoLiquidacion(getModuloPASucesiones().crearNuevoInteresado(null));
			        getJFrame().getPanelLiquidaciones().setEditando(false);
			        getJFrame().getPanelLiquidaciones().setEnabled(Boolean.FALSE);
			        getPAModelo660Base().aplicaMascaraFechas(5);
              }
	          }
	    	});
	     }
        else {return false;}
        return false;
	}

	/**
	 * Handles adding, modifying, deleting and cancelling a bien. Add and modify return true only
	 * once the bien is stored; delete and cancel always return true, so dispatch stops there
	 * whatever the user answers.
	 */
	private boolean accionBienes(Accion accion) {
        if (accion == Accion.ANADIR_BIEN) {
        	try {
        		boolean continuarAccion = true;

        		Bien bien = getBindings().getBien();

        		// The bien is checked against the declaration's interesados and the causante's
        		// date of death; for a business-activity bien the C1 duplicate test below can
        		// still turn a passing result into a failure.
        		boolean resultado = getModuloPASucesiones().isBienValido(bien, 
        				getBindings().getDeclaracion().getInteresados(), 0, PAModelo660Base.LIMPIAR_MENSAJES, 
        				getBindings().getDeclaracion().getCausante().getDatosPersonales().getFechaFallecimiento());
        		if (bien.isBienActividadEmpresarialProfesional()) {
        			// Comprueba que el grupo C1 del bien no esté ya en la lista de bienes
	        		resultado = resultado && !getModuloPASucesiones().isBienGrupoC1EnLista(getBindings().getDeclaracion().getBienes(), bien, Accion.ANADIR_BIEN);
	        	}
        		getLog().info("AÑADIR BIEN, resultado: " + resultado);

        		if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), 
                    		getModuloPASucesiones().getPrimerMensaje().getDescripcion());
                    // Messages are keyed as seccion:campo in the bindings' component map, so focus
                    // moves to the field named by the first message.
                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPASucesiones().getPrimerMensaje().getSeccion() + ":" + getModuloPASucesiones().getPrimerMensaje().getCampo()));
            		return false;
            	}
        		
        		//comprobación si hay cambio carga
        		if (getPAModelo660Base().isHayCambioCarga()) {
			        if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Existen cargas/deudas sin actualizar en el bien. ¿Desea continuar?</html>") != 0) {
		    			continuarAccion = false;
			        }
        		}
        		
        		if (!continuarAccion) {
        			return false;
        		}
        		
				// Descriptions are filled in only after every check has passed, so a rejected bien
				// keeps the data it was entered with.
				getModuloPASucesiones().anadirDescripciones(bien);
    			
				// If the new bien needs an ajuar and the declaration has no group J bien yet, a
				// new ajuar is created, stored and listed before this bien, and the user is told.
				if (bien.isRequeridoAjuar() && !getModuloPASucesiones().isBienRepetido(getBindings().getDeclaracion().getBienes(), null, Bien.GrupoBien.J.value())) {
					Bien ajuar = getModuloPASucesiones().crearNuevoBien(Bien.GrupoBien.J);
					getBindings().getDeclaracion().addBien(ajuar);
        			getJFrame().getPanelBienes().addBien(ajuar);
        			JOptionPane.showMessageDialog(getJFrame(), "Se ha añadido un Ajuar a los bienes");
				}
				
        		//si el bien no es repartible se establece su reparto individual
        		if (!bien.isRepartible()) {
        			// Donation accumulation and individual addition bienes get a prefixed
        			// individual reparto for the interesado found from their atribución; a life
        			// insurance gets one for its beneficiary, and the insurance bonus regimes are
        			// then adjusted for this bien.
        			if (bien.isBienAcumulacionDonaciones() || bien.isBienAdicionBienesIndividual()) {
        				getBindings().getDeclaracion().addRepartoIndividual(bien, getModuloPASucesiones().repartoIndividualPrefijado(getModuloPASucesiones().getInteresadoReparto(bien.getAtribucionInteresado(), getBindings().getDeclaracion().getInteresados())));
        			}
        			else if (bien.isBienSeguroVida()) {
        				getBindings().getDeclaracion().addRepartoIndividual(bien, getModuloPASucesiones().repartoIndividualPrefijado(
            					getModuloPASucesiones().getInteresadoReparto(bien.getSeguroVida().getBeneficiario(), getBindings().getDeclaracion().getInteresados())));
        				//se ajustan los regímenes de bonificación de los seguros de vida según el bien
        				getModuloPASucesiones().ajustarRegimenesBonificacionSeguroVidaSegunBien(getBindings().getDeclaracion(), bien);
        			}
        		}
        		
        		// Identifiers continue from the current maximum; for example, with bienes numbered
        		// 1 to 4 the new one gets 5. The number is set before the bien is added, so the
        		// maximum does not include it.
        		bien.setIdentificadorNumerico(getBindings().getDeclaracion().getIdentificadorMaximoBien() + 1);
        		// A property tied to a business activity takes the repartos of its activity bien
        		// through ObjectUtils.clonar.
        		if (bien.isBienInmuebleAfecto()) {
		        	Bien b = getModuloPASucesiones().getActividadBienAfecto(bien, getBindings().getDeclaracion().getBienes());
		        	bien.setRepartos(ObjectUtils.clonar(b.getRepartos()));
		        }
    			
    			getBindings().getDeclaracion().addBien(bien);
    			
		        // The declaration's ajuar is recalculated only for other bienes that require one,
		        // after the new bien is already in the declaration.
		        if (!bien.isBienAjuarDomestico() && bien.isRequeridoAjuar()) {
    				// Actualiza el ajuar requerido por el nuevo bien
	        		getModuloPASucesiones().actualizarAjuarPorAccionBien(getBindings().getDeclaracion());
	        	}

    			// Resetting the panel, validating and clearing hayCambioCarga happen only on
    			// success; the catch blocks below skip them and end with false.
    			getPAModelo660Base().restablecerPanelBienes();
    			
    			getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
	    		getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());

        		getPAModelo660Base().setHayCambioCarga(false);
        		return true;
        	} catch (ModeloComunException mce) {
        		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			} catch (FileNotFoundException fnfe) {
				getLog().error("Aóadir descripciones en el bien: " + fnfe.getMessage());
				SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");
			}
    		return false;
            
        } else if (accion == Accion.MODIFICAR_BIEN) {
        	try {
        		boolean continuarAccion = true;
        		
        		Bien bien = getBindings().getBien();

        		boolean resultado = getModuloPASucesiones().isBienValido(bien, getBindings().getDeclaracion().getInteresados(), 0, PAModelo660Base.LIMPIAR_MENSAJES, 
        				getBindings().getDeclaracion().getCausante().getDatosPersonales().getFechaFallecimiento());
	        			
        		// The bien selected in the bienes table is passed to copia further down, and it is
        		// compared with the edited bien before that.
        		Bien bienSeleccionado = getJFrame().getPanelBienes().getBienSeleccionado();
	        	// When the activity is unchanged, its C1 group must be found in the list (checked
	        	// in MODIFICAR_BIEN mode); when it changes, the new group must not be present yet,
	        	// so switching to a group another bien already uses fails.
	        	if (bien.isBienActividadEmpresarialProfesional()) {
	        		// Si la actividad no cambia respecto al bien seleccionado, se comprueba su grupo C1 en la lista de bienes
	        		if (bien.isBienActividadEmpresarialProfesionalIgual(bienSeleccionado)) {
	        			resultado = resultado && getModuloPASucesiones().isBienGrupoC1EnLista(getBindings().getDeclaracion().getBienes(), bien, Accion.MODIFICAR_BIEN);
	        		} else {
        				// Si cambia, el nuevo grupo C1 no debe estar ya en la lista de bienes
	        			resultado = resultado && !getModuloPASucesiones().isBienGrupoC1EnLista(getBindings().getDeclaracion().getBienes(), bien, Accion.ANADIR_BIEN);
	        		}
	        	}
        		getLog().info("MODIFICAR BIEN, resultado: " + resultado);

        		if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), 
                    		getModuloPASucesiones().getPrimerMensaje().getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPASucesiones().getPrimerMensaje().getSeccion() + ":" + getModuloPASucesiones().getPrimerMensaje().getCampo()));
            		return false;
            	}
        		
        		//comprobación si hay cambio carga
        		if (getPAModelo660Base().isHayCambioCarga()) {
			        if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Existen cargas/deudas sin actualizar en el bien. ¿Desea continuar?</html>") != 0) {
		    			continuarAccion = false;
			        }
        		}
        		
        		if (!continuarAccion) {
        			return false;
        		}
        		
        		getModuloPASucesiones().anadirDescripciones(bien);
    			
    			// Actualiza datos del bien modificado
	        	if (bienSeleccionado != null) {
	        		// Beneficiary changes are found by comparing the selected insurance with the
	        		// edited one, before copia runs.
	        		if (bienSeleccionado.isBienSeguroVida()) {
	        			if (!bienSeleccionado.getSeguroVida().getBeneficiario().equals(bien.getSeguroVida().getBeneficiario())) {
	    					//se modifica el nombre del beneficiario del seguro de vida en el reparto de la declaración
	    					bien.actualizaDatosRepartoBeneficiario(bienSeleccionado.getSeguroVida().getBeneficiario(), bien.getSeguroVida().getBeneficiario(), getModuloPASucesiones().getNombreInteresado(getBindings().getDeclaracion().getInteresados(), bien.getSeguroVida().getBeneficiario()));
	    					//si es seguro vida con RDT y se cambia de beneficiario, se revisa el régimen del anterior beneficiario
	        				if (bien.getSeguroVida().getBonificacion().isRegimenDisposicionTransitoria()) {
	        					if (bien.getSeguroVida().isFechaRDT4()) {
			        				if (!getModuloPASucesiones().existeSeguroVidaRegimenTransitorioBeneficiario(getBindings().getDeclaracion(), bienSeleccionado.getSeguroVida())) {
			        					// se ajusta el régimen de bonificación de todos los seguros vida del anterior beneficiario
			        					getModuloPASucesiones().ajustarRegimenBonificacionGeneralSegurosVidaBeneficiario(getBindings().getDeclaracion(), bienSeleccionado.getSeguroVida().getBeneficiario());
			        				}
	        					}
	        				}
	        			}
	        			// si el bien tiene RDT o lo ha dejado de tener, se ajustan los regímenes de bonificación de los seguros de vida según el bien
	        			if (bien.getSeguroVida().getBonificacion().isRegimenDisposicionTransitoria() ||
	        					bienSeleccionado.getSeguroVida().getBonificacion().isRegimenDisposicionTransitoria() && !bien.getSeguroVida().getBonificacion().isRegimenDisposicionTransitoria()) {
	        				getModuloPASucesiones().ajustarRegimenesBonificacionSeguroVidaSegunBien(getBindings().getDeclaracion(), bien);
	        			}
	        		}
					// Urban and rural properties tied to the selected activity get a label built
					// from the edited bien as tipo-descripcion-epigrafeIAE, trimmed; a failure to
					// find them is only printed.
					if (bienSeleccionado.isBienActividadEmpresarialProfesional()) {
						try {
							List<Bien> bienesAfectos = getModuloPASucesiones().getBienesAfectosActividad(bienSeleccionado, 
	        						getBindings().getDeclaracion().getBienes(), false);
							if (bienesAfectos != null && bienesAfectos.size() > 0) {
								for (Bien b : bienesAfectos) {
									if (b.isBienInmuebleAfectoUrbano()) {
										b.getInmuebleUrbano().setActividadAfecto((bien.getTipoBien() + "-" + bien.getDescripcionBien() + "-" + bien.getActividadEmpresarialProfesional().getEpigrafeIAE()).trim());
									}
									if (b.isBienInmuebleAfectoRustico()) {
										b.getInmuebleRustico().setActividadAfecto((bien.getTipoBien() + "-" + bien.getDescripcionBien() + "-" + bien.getActividadEmpresarialProfesional().getEpigrafeIAE()).trim());
									}
								}
	    					}
						} catch (ModeloComunException mce) {
		    				mce.printStackTrace();
		    			}
	        		}
					try {
						// A failure in copia is logged, and the ajuar, panel and validation steps
						// below still run.
						bien.copia(bienSeleccionado);
					} catch (Exception ex) {
						getLog().error(ex.getMessage());
					}
				}

	        	// An edited ajuar has its own data recalculated from the bound bien; any other
	        	// bien that needs an ajuar triggers a recalculation of the declaration's ajuar
	        	// instead.
	        	if (bien.isBienAjuarDomestico()) {
	        		getModuloPASucesiones().actualizarDatosAjuarCompleto(getBindings().getBien());
	        	} else if (bien.isRequeridoAjuar()) {
	        		getModuloPASucesiones().actualizarAjuarPorAccionBien(getBindings().getDeclaracion());
	        	}

	        	// Both the bienes list and the reparto panel are reset, since a modified bien can
	        	// already appear in the reparto panel.
	        	getPAModelo660Base().restablecerPanelBienes();
	        	// Refresca el panel del reparto de bienes
	        	getPAModelo660Base().restablecerPanelBienesReparto();

	        	getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
		    	getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
	        	getPAModelo660Base().setHayCambioCarga(false);
	        	return true;
        	} catch (ModeloComunException mce) {
        		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			} catch (FileNotFoundException fnfe) {
				getLog().error("Añadir descripciones en el representante: " + fnfe.getMessage());
				SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones.</html>");
			}
    		return false;
       
        } else if (accion == Accion.ELIMINAR_BIEN) {
        	// Deleting the last group J bien is refused while any bien still requires an ajuar;
        	// when two or more ajuar bienes exist, one can be removed after confirmation.
        	Bien bienSeleccionado = getJFrame().getPanelBienes().getBienSeleccionado();
        	if (bienSeleccionado != null && bienSeleccionado.isBienAjuarDomestico() && getModuloPASucesiones().getNumeroBienesSegunGrupo(
        			getBindings().getDeclaracion().getBienes(),
        			Bien.GrupoBien.J.value()) <= 1 && getModuloPASucesiones().existenBienesRequierenAjuar(getBindings().getDeclaracion().getBienes())) {
		       	SwingUtils.mostrarDialogoError(getJFrame(), 
		       			"<html>No se puede eliminar, existen bienes que requieren el Ajuar.</html>");
        	} else if (SwingUtils.mostrarDialogoSiNo(getJFrame(), 
        			"<html>Se eliminará la información del bien seleccionado. " +
					"¿Desea continuar?</html>") == 0) {
        		
        		getLog().info("ELIMINAR BIEN, bine seleccionado: " + bienSeleccionado);
        		
        		if (bienSeleccionado != null) {
        			// The bien leaves the declaration first, so the regime adjustment and the
        			// search for afecto properties below work on the list without it.
        			getBindings().getDeclaracion().eliminaBien(bienSeleccionado);
        			// Actualiza los identificadores de los bienes de la declaración
    	        	getBindings().getDeclaracion().addIdentificadoresBienes();
        			// A deleted transitional-regime policy for which isFechaRDT4 holds sends all
        			// of its beneficiary's policies back to the general regime, with no check for
        			// other transitional policies as done when modifying.
        			if (bienSeleccionado.isBienSeguroVida()) {
        				if (bienSeleccionado.getSeguroVida().getBonificacion().isRegimenDisposicionTransitoria()) {
        					if (bienSeleccionado.getSeguroVida().isFechaRDT4()) {
	        					// se ajusta el régimen de bonificación de todos los seguros vida del beneficiario
	        					getModuloPASucesiones().ajustarRegimenBonificacionGeneralSegurosVidaBeneficiario(getBindings().getDeclaracion(), bienSeleccionado.getSeguroVida().getBeneficiario());
        					}
        				}
        			}
        			// Every property tied to the deleted activity is removed as well, and the user
        			// is told only when at least one was found.
        			if (bienSeleccionado.isBienActividadEmpresarialProfesional()) {
        				try {
        					// eliminar bienes afectos
        					List<Bien> bienesAfectos = getModuloPASucesiones().getBienesAfectosActividad(bienSeleccionado,
        							getBindings().getDeclaracion().getBienes(), false);
        					if (bienesAfectos != null && bienesAfectos.size() > 0) {
	        					for (Bien b : bienesAfectos) {
	        						getBindings().getDeclaracion().eliminaBien(b);
	        					}
	        					JOptionPane.showMessageDialog(getJFrame(), "Se ha eliminado el bien seleccionado y sus bienes afectos");
	        				}
	        			} catch (ModeloComunException mce) {
	                		mce.printStackTrace();
	                	}
        			}
        			if (bienSeleccionado.isRequeridoAjuar()) {
        				// Actualiza el ajuar requerido en la relación de bienes
    	        		getModuloPASucesiones().actualizarAjuarPorAccionBien(getBindings().getDeclaracion());
    	        	}
        			getPAModelo660Base().restablecerPanelBienes();
        			getPAModelo660Base().setHayCambioCarga(false);
        		}									
        		// Validation runs even when the user declined or nothing was selected; its failure
        		// is only logged.
        		try {
        			getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
        			getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
        		} catch (ModeloComunException mce) {
        			getLog().error("error validación eliminación del bien");
        		}
        	}
      		return true;
        	
        } else if (accion == Accion.CANCELAR_BIEN) {
       		if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará " +
					"la información que haya podido establecer en el bien seleccionado. " +
					"¿Desea continuar?</html>") == 0) {
        		getPAModelo660Base().restablecerPanelBienes();
        	}
    		// hayCambioCarga is cleared whether or not the user confirms, so pending carga edits
    		// no longer block a later add or modify.
    		getPAModelo660Base().setHayCambioCarga(false);
      		return true;
        } else {
        	return false;
        }
	}

	/**
	 * Handles the cargas of the bien being edited: add, modify, delete, cancel, moving to the
	 * previous or next carga, and an information window. situaPosicionCarga gets 2 after a change
	 * or cancel, 1 for next and 0 for previous, and hayCambioCarga is cleared whenever one of
	 * these completes.
	 */
	private boolean accionCargasDeducibles(Accion accion) {
        if (accion == Accion.ANADIR_CARGA) {
        	try {
        		Carga carga = getBindings().getCarga();
        		
        		// Unlike the bien handlers, this path checks whether a component exists for the
        		// message's seccion:campo key before asking for focus.
        		boolean resultado = getModuloPASucesiones().isCargaDeducibleValida(carga, 0, true);
        		getLog().info("AÑADIR CARGA DEDUCIBLE, resultado: " + resultado);

        		if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), 
                    		getModuloPASucesiones().getPrimerMensaje().getDescripcion());

                    Component c = getBindings().getComponentes().get(getModuloPASucesiones().getPrimerMensaje().getSeccion() + ":" + getModuloPASucesiones().getPrimerMensaje().getCampo());
                    if (c != null) {
                    	c.requestFocusInWindow();
                    }
            		return false;
            	}
            	
            	// The validated carga is added to the cargas of getBienActual(), and the cargas
            	// position is then moved with code 2.
            	getBindings().getBienActual().addCarga(carga);
            	getPAModelo660Base().situaPosicionCarga(2);
            	getPAModelo660Base().setHayCambioCarga(false);
        		return true;
        	} catch (ModeloComunException mce) {
        		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
        		return false;
			}
    		
        } else if (accion == Accion.MODIFICAR_CARGA) {
        	try {
        		boolean resultado = getModuloPASucesiones().isCargaDeducibleValida(getBindings().getCarga(), 0, true);
        		getLog().info("MODIFICAR CARGA DEDUCIBLE, resultado: " + resultado);

        		// This path shows the module's last message rather than the first, and does not
        		// move focus.
        		if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), 
                    		getModuloPASucesiones().getUltimoMensaje().getDescripcion());
            		return false;
            	}

            	// The stored carga is found by the base model's current position; when there is
            	// none the edits are dropped, yet the handler still returns true.
            	Carga cargaActual = getBindings().getBienActual().getCarga(getPAModelo660Base().getPosicionCargaActual());
            	// Actualiza los datos de la carga modificada
            	if (cargaActual != null) {
            		getBindings().getCarga().copia(cargaActual);
            	}
            	getPAModelo660Base().situaPosicionCarga(2);
            	getPAModelo660Base().setHayCambioCarga(false);
        		return true;
        	} catch (ModeloComunException mce) {
        		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
        		return false;
			}
    		
        } else if (accion == Accion.ELIMINAR_CARGA) {
	        Carga carga = getBindings().getCarga();

	        getLog().info("ELIMINAR CARGA, carga seleccionada: " + carga);

	        if (carga != null) {
    			// eliminaCarga reports whether the carga was removed; if it was not, or no carga
    			// is bound, false is returned and hayCambioCarga stays set.
    			if (getBindings().getBienActual().eliminaCarga(carga)) {
    				getPAModelo660Base().situaPosicionCarga(2);
    				getPAModelo660Base().setHayCambioCarga(false);
    				return true;
    			}					
    		}
    		return false;
        } else if (accion == Accion.CANCELAR_CARGA) {
			getPAModelo660Base().situaPosicionCarga(2);
			getPAModelo660Base().setHayCambioCarga(false);
			return true;

		} else if (accion == Accion.CARGA_ANTERIOR || accion == Accion.CARGA_SIGUIENTE) {
        	// If the move throws, the error is logged as fatal, the user is warned, and the stored
        	// position is shifted one step against the requested direction, so a failed
        	// CARGA_SIGUIENTE at position 3 sets 2; then the cargas panel is repainted.
        	try {
        		if (accion == Accion.CARGA_SIGUIENTE) {
        			getPAModelo660Base().situaPosicionCarga(1);
        		} else {
        			getPAModelo660Base().situaPosicionCarga(0);
        		}
        		
        	} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar la carga: " + ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(),
						"error grave: no se pudo copiar la carga");
				getPAModelo660Base().setPosicionCargaActual(getPAModelo660Base().getPosicionCargaActual() 
						+ (accion == Accion.CARGA_ANTERIOR ? 1 : -1));
				getJFrame().getPanelBienes()
				.getPanelEdicionBienes().getPanelCargas().repaint();
        	}
        	getPAModelo660Base().setHayCambioCarga(false);
        	return true;
        	
        } else if (accion == Accion.INFORMACION_CARGA) {
            // Shows the cargas and deudas information window with false as its flag;
            // hayCambioCarga is left as it is.
            PASucesionesUtils.mostrarVentanaInformacionCargasDeudas(getJFrame(), false);
        	return true;
       
        } else {
        	return false;
        }
	}
	
	/**
	 * Handles saving and cancelling a bien's reparto, the two attach dialogs, and proportional
	 * reparto or its removal across all bienes. Only that last pair returns true; the other
	 * branches fall through to false, so actionPerformed then offers the action to accionReparto,
	 * which tests none of these constants.
	 */
	private boolean accionBienReparto(Accion accion) {
        if (accion == Accion.ACTUALIZAR_BIEN_REPARTO) {
        	try {
        		Bien bien = getJFrame().getPanelReparto().getBienSeleccionado();
        		// With no bien selected in the reparto panel, nothing is validated or changed.
        		if (bien != null) {
        			//si la base de cálculo del ajuar difiere de la calculada, se mantiene la establecida por el usuario
        			boolean isBaseCalculoContribuyente = isBaseCalculoAjuarEntradaUsuario(
        					getBindings().getDeclaracion().getBienAjuarDeclaracion(), getModuloPASucesiones().getAjuar(getBindings().getDeclaracion()));
        			
        			// Only the usufructos sucesivos of the bound bien are validated here.
        			boolean resultado = getModuloPASucesiones().isUsufructosSucesivosValidos(getBindings().getBienReparto(), 0, PAModelo660Base.LIMPIAR_MENSAJES);
	    			getLog().info("ACTUALIZAR BIEN REPARTO, resultado: " + resultado);
	    			
    				if (resultado) {
    					// The edited bien is passed to copia with the selected bien as argument,
    					// and both bindings are then replaced with empty objects.
    					getBindings().getBienReparto().copia(bien);
    					getBindings().setBienReparto(getModuloPASucesiones().crearNuevoBien());
	    				getBindings().setReparto(getModuloPASucesiones().crearNuevoReparto());
					    // Properties tied to an activity bien receive the activity's repartos
					    // through setRepartos without ObjectUtils.clonar, unlike the bienes chosen
					    // in the attach dialog below.
					    if (bien.isBienActividadEmpresarialProfesional()) {
							try {
								List<Bien> bienesAfectos = getModuloPASucesiones().getBienesAfectosActividad(bien, 
		        						getBindings().getDeclaracion().getBienes(), false);
		    					if (bienesAfectos != null && bienesAfectos.size() > 0) {
		    						for (Bien b : bienesAfectos) {
		    							b.setRepartos(bien.getRepartos());
		    						}
		    						JOptionPane.showMessageDialog(getJFrame(), "El reparto de los bienes C1 se aplicará sobre sus bienes afectos");
		    					}
							} catch (ModeloComunException mce) {
			    				mce.printStackTrace();
			    			}
		        		}
					    
					    //se comprueban los bienes (si hay) seleccionados para tomar el reparto de este 
					    if (getPAModelo660Base().getListaBienesSeleccionados() != null && getPAModelo660Base().getListaBienesSeleccionados().size() > 0) {
						    for (String identificadorBien : getPAModelo660Base().getListaBienesSeleccionados()) {
						    	if (getBindings().getDeclaracion().getBienes() != null && getBindings().getDeclaracion().getBienes().size() > 0) {
					    			for (Bien bienDeclaracion : getBindings().getDeclaracion().getBienes()) {
					    				// Al copiar el reparto, se evitan los bienes inmuebles afectos, porque ya toman el mismo reparto del bien actividad
					    				if (bienDeclaracion.isRepartible() && !bienDeclaracion.isBienInmuebleAfecto() && identificadorBien.equals(bienDeclaracion.getIdentificadorBien())) {
					    					bienDeclaracion.setRepartos(ObjectUtils.clonar(bien.getRepartos()));
					    					// A matched bien that is itself an activity passes
					    					// clones of its new repartos on to its own afecto
					    					// properties.
					    					if (bienDeclaracion.isBienActividadEmpresarialProfesional()) {
						    					try {
						    						List<Bien> bienesAfectos = getModuloPASucesiones().getBienesAfectosActividad(bienDeclaracion, 
				    		        						getBindings().getDeclaracion().getBienes(), false);
						    						if (bienesAfectos != null && bienesAfectos.size() > 0) {
						    							for (Bien ba : bienesAfectos) {
						    								ba.setRepartos(ObjectUtils.clonar(bienDeclaracion.getRepartos()));
						    							}
						    						}
												} catch (ModeloComunException mce) {
								    				mce.printStackTrace();
								    			}
					    					}
					    				}
					    			}
					    		}
						    }
					    }
					    // The ajuar is recalculated only when its base was not set by the user, as
					    // decided before the change.
					    if (!isBaseCalculoContribuyente) {
					    	getModuloPASucesiones().actualizarAjuarPorAccionBien(getBindings().getDeclaracion());
					    }
		        		// Inicializa el panel de bienes para reparto
					    getPAModelo660Base().restablecerPanelBienesReparto();
					    getPAModelo660Base().restablecerPanelBienes();
					    
					    // Completa la declaración
					    getPAModelo660Base().getModuloPASucesiones().getCompletar660().completaDeclaracion(getBindings().getDeclaracion());
		        		getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
			    		getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
        			} else {
    	    			// A failed usufructos check leaves the bien and the bindings as they were
    	    			// and focuses the field of the first message.
    	    			SwingUtils.mostrarDialogoError(getJFrame(), 
    	                		getModuloPASucesiones().getPrimerMensaje().getDescripcion());
    	        		getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPASucesiones().getPrimerMensaje().getSeccion() + ":" + getModuloPASucesiones().getPrimerMensaje().getCampo()));
    	    		}
        		}
    		} catch (ModeloComunException mce) {
        		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
        	
        } else if (accion == Accion.CANCELAR_BIEN_REPARTO) {
       		// On yes only the reparto panel is reset; the declaration is not touched.
       		if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará " +
        					"la información que haya podido establecer en el reparto. " +
        					"¿Desea continuar?</html>") == 0) {
        		// Inicializa el panel de bienes para reparto
        		getPAModelo660Base().restablecerPanelBienesReparto();
        	}
       	} else if (accion == Accion.ADJUNTAR_INTERESADOS_REPARTO) {
            // The dialog gets the interesados, the selected bien identifiers and the bound
            // reparto's NIF. Its result is read once setVisible returns, and only ACCION_ACEPTAR
            // stores the chosen NIFs, which ANADIR_REPARTO then uses to replicate the reparto.
            final DialogoAdjuntarInteresadosReparto dialogo = new DialogoAdjuntarInteresadosReparto(
            		getPAModelo660Base().getImagenEscudo(), 
            		getBindings().getDeclaracion().getInteresados(), 
            		getPAModelo660Base().getListaBienesSeleccionados(), getBindings().getReparto().getNifInteresado());
            SwingUtils.centrar(getJFrame(), dialogo);
            dialogo.setVisible(true);
            if (DialogoAdjuntarInteresadosReparto.ACCION_ACEPTAR == dialogo.getAccion()) {
                getPAModelo660Base().setListaNifInteresadosSeleccionados(dialogo.getInteresadosSeleccionados());
            }
       	} else if (accion == Accion.ADJUNTAR_BIENES_REPARTO) {
            // Only an accepted dialog replaces the selected bien identifiers, which
            // ACTUALIZAR_BIEN_REPARTO later uses to copy the reparto onto those bienes.
            final DialogoAdjuntarBienesReparto dialogo = new DialogoAdjuntarBienesReparto(
            		getPAModelo660Base().getImagenEscudo(), 
            		getBindings().getDeclaracion().getBienes(), 
            		getPAModelo660Base().getListaBienesSeleccionados(), getBindings().getBienReparto().getIdentificadorBien());
            SwingUtils.centrar(getJFrame(), dialogo);
            dialogo.setVisible(true);
            if (DialogoAdjuntarBienesReparto.ACCION_ACEPTAR == dialogo.getAccion()) {
                getPAModelo660Base().setListaBienesSeleccionados(dialogo.getBienesSeleccionados());
            }
    	
        } else if (accion == Accion.PROPORCIONAL_REPARTO_TODOS_BIENES || accion == Accion.PROPORCIONAL_ELIMINAR_REPARTO_TODOS_BIENES) {
	    	// The ajuar decision is taken before any repartos change, as in
	    	// ACTUALIZAR_BIEN_REPARTO.
	    	boolean isBaseCalculoContribuyente = isBaseCalculoAjuarEntradaUsuario(
					getBindings().getDeclaracion().getBienAjuarDeclaracion(), getModuloPASucesiones().getAjuar(getBindings().getDeclaracion()));

        	if (accion == Accion.PROPORCIONAL_REPARTO_TODOS_BIENES) {
	    		// Confirmation is asked only when the declaration has bienes; with none, or on no,
	    		// the repartos stay as they are, but the refresh and completion below still run.
	    		if (getBindings().getDeclaracion().existenBienes() && 
		    		SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se realizará un reparto proporcional" +
		    			" de todos los bienes. ¿Desea continuar?</html>") == 0) {
	    			
	    			getModuloPASucesiones().repartoProporcionalTodosBienes(getBindings().getDeclaracion());
	    		}
	        } else {
	        	if (getBindings().getDeclaracion().existenBienes() && 
		    		SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminarán los repartos de todos " +
		    			"los bienes. ¿Desea continuar?</html>") == 0) {
	        		
	        		getModuloPASucesiones().eliminaRepartoTodosBienes(getBindings().getDeclaracion().getBienes());
	        	}
	        }
	    	
			getJFrame().getPanelReparto().setBienes(getBindings().getDeclaracion().getBienes());
    		getJFrame().getPanelBienes().setBienes(getBindings().getDeclaracion().getBienes());
    		if (!isBaseCalculoContribuyente) {
        		getModuloPASucesiones().actualizarAjuarPorAccionBien(getBindings().getDeclaracion());
        	}
    		getPAModelo660Base().restablecerPanelBienesReparto();
    		// A failure while completing the declaration is ignored, and the last-modification
    		// date is then not updated, because that call follows it in the same try block.
    		try {
				getPAModelo660Base().getModuloPASucesiones().getCompletar660().completaDeclaracion(getBindings().getDeclaracion());
				getBindings().getDeclaracion().actualizaFechaUltimaModificacion();
			} catch (ModeloComunException e) {
				// Se ignora el error al completar la declaración
			}
    		
        	return true;
       } else {
    	   return false;
       }
       return false;
	}

	/**
	 * Handles the individual repartos of the bien bound as bienReparto: add, modify, delete,
	 * cancel, and proportional fill or clearing. Confirmed or completed paths return true so
	 * dispatch stops here, while validation failures return false.
	 */
	private boolean accionReparto(Accion accion) {
        if (accion == Accion.ANADIR_REPARTO) {
        	try {
        		boolean resultado = getModuloPASucesiones().isRepartoIndividualValido(getBindings().getReparto(), 
        				getBindings().getDeclaracion().getInteresados(), 0, 0, PAModelo660Base.LIMPIAR_MENSAJES);
        		getLog().info("AÑADIR REPARTO INDIVIDUAL, resultado: " + resultado);

        		if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), 
                    		getModuloPASucesiones().getPrimerMensaje().getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPASucesiones().getPrimerMensaje().getSeccion() + ":" + getModuloPASucesiones().getPrimerMensaje().getCampo()));
            		return false;
            	}
        		Reparto reparto = getBindings().getReparto();
    			Bien bienReparto = getBindings().getBienReparto();
    			// A missing descriptions file is only printed, and the reparto is still stored.
    			try {
    				getModuloPASucesiones().anadirDescripciones(reparto, getBindings().getDeclaracion().getInteresados());
				} catch (FileNotFoundException fnfe) {
					fnfe.printStackTrace();
				}
				getBindings().getDeclaracion().addRepartoIndividual(bienReparto, reparto);
				// For each NIF chosen in the attach-interesados dialog, a clone of the reparto is
				// added with that NIF and the matching interesado name, so two chosen NIFs store
				// three repartos in all. The list is then cleared so the next add is not
				// replicated.
				if (getPAModelo660Base().getListaNifInteresadosSeleccionados() != null && getPAModelo660Base().getListaNifInteresadosSeleccionados().size() > 0) {
					for (String nifReplica : getPAModelo660Base().getListaNifInteresadosSeleccionados()) {
						Reparto repartoReplicado = reparto.clonar();
	    				repartoReplicado.setNifInteresado(nifReplica);
	    				repartoReplicado.setNombreInteresado(getModuloPASucesiones().getNombreInteresado(getBindings().getDeclaracion().getInteresados(), nifReplica));
	    				getBindings().getDeclaracion().addRepartoIndividual(bienReparto, repartoReplicado);
					}
					getPAModelo660Base().setListaNifInteresadosSeleccionados(null);
				}
    			getPAModelo660Base().reiniciarPanelRepartos();
    			getJFrame().getPanelReparto().setEditandoReparto(Boolean.FALSE, Boolean.TRUE);
        		getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
	    		getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
	    		return true;
	    	} catch (ModeloComunException mce) {
	    		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
	    		return false;
			}
    		
        } else if (accion == Accion.MODIFICAR_REPARTO) {
    		try {
    			Reparto repartoEdicion = getBindings().getReparto();
            	boolean resultado = getModuloPASucesiones().isRepartoIndividualValido(getBindings().getReparto(), 
            			getBindings().getDeclaracion().getInteresados(), 0, 0, PAModelo660Base.LIMPIAR_MENSAJES);
            	getLog().info("MODIFICAR REPARTO INDIVIDUAL, resultado: " + resultado);

            	if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), 
                    		getModuloPASucesiones().getPrimerMensaje().getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPASucesiones().getPrimerMensaje().getSeccion() + ":" + getModuloPASucesiones().getPrimerMensaje().getCampo()));
            		return false;
            	}
            	
            	try {
            		// Descriptions are filled in before the selected reparto is checked, so the
            		// edited reparto gets them even when nothing is selected and false is
            		// returned.
            		getModuloPASucesiones().anadirDescripciones(repartoEdicion, getBindings().getDeclaracion().getInteresados());
				} catch (FileNotFoundException fnfe) {
					fnfe.printStackTrace();
				}
            	
            	Reparto reparto = getJFrame().getPanelReparto().getRepartoSeleccionado();
            	if (reparto == null) return false;

        		// The edited reparto is passed to copia with the selected table row as argument.
        		repartoEdicion.copia(reparto);	
        		getPAModelo660Base().reiniciarPanelRepartos();
				getJFrame().getPanelReparto().setEditandoReparto(Boolean.FALSE, Boolean.TRUE);
				// A property change carrying the last-modification field name and null values is
				// sent to the declaration's own handler, with the edited reparto as source; add
				// and delete do not send it.
				getBindings().getDeclaracion().propertyChange(new PropertyChangeEvent(
						getBindings().getReparto(), Declaracion.Campos.FECHA_ULTIMA_MODIFICACION.nombre, null, null));

	        	getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
	    		getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
        		return true;
    		} catch (ModeloComunException mce) {
        		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
        		return false;
			}
    		
        } else if (accion == Accion.ELIMINAR_REPARTO) {
    		try {
    			// Only a confirmed delete with a selected row removes the reparto from
    			// bienReparto; validation then runs in every case, and its failure is logged and
    			// returns false.
    			if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará la información del reparto. " +
        					"¿Desea continuar?</html>") == 0) {
        			Reparto reparto = getJFrame().getPanelReparto().getRepartoSeleccionado();
        			
        			getLog().info("ELIMINAR REPARTO: " + reparto);
            		
        			if (reparto != null) {
        				getBindings().getDeclaracion().eliminaRepartoIndividual(getBindings().getBienReparto(), reparto);
	                		getPAModelo660Base().reiniciarPanelRepartos();
	                		getJFrame().getPanelReparto().setEditandoReparto(Boolean.FALSE, Boolean.TRUE);
        			}					
        		}
        		getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
	    		getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
        		return true;
        	} catch (ModeloComunException mce) {
        		getLog().error("error validación eliminación reparto individual");
        		return false;
            }

		} else if (accion == Accion.CANCELAR_REPARTO) {
	      	// The dialog is deferred, so true is returned before the user answers. On yes, a
	      	// non-repartible bien also has its add and attach-interesados controls turned off, and
	      	// the chosen NIF list is cleared so no replication carries over.
	      	SwingUtilities.invokeLater(new Runnable() {
	            public void run() {
	      		if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará " +
						"la información establecida en el reparto. " +
						"¿Desea continuar?</html>") == 0) {
		        	getPAModelo660Base().reiniciarPanelRepartos();
		        	getJFrame().getPanelReparto().setEditandoReparto(Boolean.FALSE, Boolean.TRUE);
                	if (!getBindings().getBienReparto().isRepartible()) {
                		getJFrame().getPanelReparto().setEditandoAnadirReparto(Boolean.FALSE);
                		getJFrame().getPanelReparto().setEditandoAdjuntarInteresadosReparto(Boolean.FALSE);
                	}
		        	getPAModelo660Base().setListaNifInteresadosSeleccionados(null);
		      	}
	          }
	    	});
	        return true;
	        	
        } else if (accion == Accion.PROPORCIONAL_REPARTO) {
        	// Replaces all of the bien's repartos with a proportional split over every interesado,
        	// without confirmation, then binds an empty reparto and calls
        	// setColorTablaRepartos(true).
        	getBindings().getBienReparto().setRepartos(getModuloPASucesiones().repartoProporcional(getBindings().getDeclaracion().getInteresados()));
			getJFrame().getPanelReparto().setRepartos(getBindings().getBienReparto().getRepartos());
			getPAModelo660Base().habilitarUsufructosSucesivos();
			getJFrame().getPanelReparto().setEnabled(Boolean.FALSE);
			getBindings().setReparto(getModuloPASucesiones().crearNuevoReparto());
			getJFrame().getPanelReparto().setColorTablaRepartos(true);
			getBindings().getDeclaracion().actualizaFechaUltimaModificacion();
            return true;
	        	
        } else if (accion == Accion.PROPORCIONAL_ELIMINAR_REPARTO) {
    		// On yes the bien's repartos become an empty list and the messages are refreshed; a
    		// validation exception is ignored.
    		if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará todo el reparto del bien. " +
    				"¿Desea continuar?</html>") == 0) {
	    	    getBindings().getBienReparto().setRepartos(new ArrayList<Reparto>());
				getPAModelo660Base().habilitarUsufructosSucesivos();
    		    getBindings().setReparto(getModuloPASucesiones().crearNuevoReparto());
    			getJFrame().getPanelReparto().setRepartos(getBindings().getBienReparto().getRepartos());
    			getJFrame().getPanelReparto().setEnabled(Boolean.FALSE);
		        getJFrame().getPanelReparto().setEditandoReparto(Boolean.FALSE, Boolean.TRUE);
	        	getBindings().getDeclaracion().actualizaFechaUltimaModificacion();
	        	try {
            		getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
		    		getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
				} catch (ModeloComunException e) {
				}
    	    }
    		return true;
    	
        } else {
        	return false;
        }    	
	}

	/**
	 * Reads the ajuar base from the bien stored in the declaration and from the calculated ajuar,
	 * taking a missing bien or a null base as zero, and reports whether the two differ. compareTo
	 * ignores scale, so 100.0 and 100.00 count as equal. A stored 3000 against a calculated 2500
	 * gives true, and with no ajuar at all both are zero and the result is false.
	 */
	private boolean isBaseCalculoAjuarEntradaUsuario(Bien ajuarEnRelacionBienes, Bien ajuarCalculado) {
		BigDecimal baseCalculoAjuarRelacionBienes = ajuarEnRelacionBienes != null && ajuarEnRelacionBienes.getAjuarDomestico().getBaseCalculo() != null ? (BigDecimal) ajuarEnRelacionBienes.getAjuarDomestico().getBaseCalculo() : BigDecimal.ZERO;
		BigDecimal baseCalculoCalculado = ajuarCalculado != null && ajuarCalculado.getAjuarDomestico().getBaseCalculo() != null ? (BigDecimal) ajuarCalculado.getAjuarDomestico().getBaseCalculo() : BigDecimal.ZERO;
		return baseCalculoCalculado.compareTo(baseCalculoAjuarRelacionBienes) != 0;
    }
}
