package org.bravanor.ext.pa.mod450;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controlador de los eventos acción. 
 */
public class ControladorActionPerformed extends ControladorActionPerformedBase {
 
	/**
	 * Constructor.  
	 *
	 * @param paModelo450Base La ventana del modelo 450.
	 */
	public ControladorActionPerformed(PAModelo450Base paModelo450Base) {
		super(paModelo450Base);
		iniciaControladorActionPerformed();
	}
	/**
	 * Registra los eventos de acción.
	 */
	private void iniciaControladorActionPerformed() {
		getJFrame().getPanelPosicionesEstadisticas().addActionListenerBotones(this);
		getJFrame().getPanelResultado().addActionListenerBotones(this);  
		getJFrame().getPanelResultado().getPanelIngreso().addListenerMenuEmergenteIban(this);
	}
	
	/**
	 * Acción principal.
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		// The base controller handles the event first. This class only adds the actions of the
		// statistical positions panel.
		super.actionPerformed(ae);
		// Only components with a non-empty name are handled here. The name must match an Accion
		// constant exactly, because valueOf throws IllegalArgumentException for any other text.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			return;
		}
		Accion accion = JFrameModeloComun.Accion.valueOf(((Component) ae.getSource()).getName());
		// Actividades.
		accionActividadPosicionesEstadisticas(accion);
	}

	/**
	 * Acciones del panel de actividades.
	 * 
	 * @param accion La acción del evento.
	 * @return La respuesta al evento.
	 */
	private boolean accionActividadPosicionesEstadisticas(Accion accion) {
		// El panel de detalle de las posiciones estadisticas ha de estar visible.
		if (!getJFrame().isPanelPosicionesEstadisticas()) {
			// Position actions are ignored unless the statistical positions panel is visible.
			return false;
		}
		// Paso 1.- anadir entidad.
		if (Accion.ANADIR_ENTIDAD == accion) {
			// Recuperamos la entidad en edicion.
			final PosicionEstadistica posEstadisticaEditor = getBindings().getPosicionEstadistica();
			boolean resultado = true;
			try {
				// The count is checked as it would be after the add. With 4 positions already
				// declared, the limit is tested against 5.
				resultado = getModuloPA().isNumeroPosicionesEstadisticasValido(getBindings().getDeclaracion().getDevengadoAiem().getNumeroPosicionesEstadisticas() + 1);
				if (resultado) {
					resultado = getModuloPA().isPosicionEstadisticaValida(posEstadisticaEditor, getBindings().getDeclaracion());
				}
		        // Si el resultado es false, pintamos los mensajes de error.
		        if (!resultado) {
		        	// Se muestra un mensaje de error con el primer mensaje.
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
					// El componente se pone en foco.
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPA().getMensajes().get(0).getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo()));	
					// On failure nothing is added. The first message is shown, and focus goes to
					// the component stored under the key "seccion:campo" from that message. This
					// assumes the validator left at least one message whenever it returns false.
					return false;
		        }
				// Aniadimos la posicion estadistica.
				getBindings().getDeclaracion().getDevengadoAiem().addPosicionEstadistica(posEstadisticaEditor);
				// Actualizamos los calculos de la declaracion.
				getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
				// Actualizamos los calculos del panel de resultados..
				getPAModelo450Base().actualizarPanelResultado();
				// Creamos una nueva entidad.
				getBindings().setPosicionEstadistica(getModuloPA().crearNuevaPosicionEstadistica());
			    // Diferimos el evento para que se termine de pintar.
				SwingUtilities.invokeLater(new Runnable() {  
		            // The table receives posEstadisticaEditor, captured before the bindings were
		            // given a fresh entity. The labels, however, read the new entity's code.
		            public void run() {  
		            	// Aniadimos la nueva entidad a la tabla.
		        		getJFrame().getPanelPosicionesEstadisticas().addEntidad(posEstadisticaEditor);
		        		// Limpiamos los componentes de edicion.
		        		getJFrame().getPanelPosicionesEstadisticas().limpiarEdicion();
		        		// Actualizamos las etiquetas.
		                getPAModelo450Base().actualizaEtiquetas(getBindings().getPosicionEstadistica().getCodigoPosicionEstadistica());
		            }  
		        });  
				// Validamos la declaracion.
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				// Refrescamos los mensajes.
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				return  true;
			} catch (ModeloComunException mce) {
				getLog().error("Aóadir descripciones en la actividad: " +  mce.getMessage());
				SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones actividad</html>");
				return false;
			}
		}
		// Paso 2.- modificar entidad.
		if (Accion.MODIFICAR_ENTIDAD == accion) {
			try {
				final PosicionEstadistica posEstadisticaEditor = getBindings().getPosicionEstadistica();
				final PosicionEstadistica posEstadisticaSeleccionada = (PosicionEstadistica) getJFrame().getPanelPosicionesEstadisticas().getEntidadSeleccionada();
				boolean resultado = true;
				// No position is added when modifying, so the current count is checked rather than
				// count + 1.
				resultado = getModuloPA().isNumeroPosicionesEstadisticasValido(getBindings().getDeclaracion().getDevengadoAiem().getNumeroPosicionesEstadisticas());
				if (resultado) {
					resultado = getModuloPA().isPosicionEstadisticaValida(posEstadisticaEditor, getBindings().getDeclaracion());
				}
		        // Si el resultado es false, pintamos los mensajes de error.
		        if (!resultado) {
		        	// Se muestra un mensaje de error con el primer mensaje.
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
					// El componente se pone en foco.
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPA().getMensajes().get(0).getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo()));	
					return false;
		        }
				// Copiamos la posicion editada a la entidad seleccionada.
				if (posEstadisticaSeleccionada != null) {
					posEstadisticaEditor.copia(posEstadisticaSeleccionada);			
				}
				// Anadimos la descripcion.
				try {getModuloPA().anadirDescripciones(posEstadisticaSeleccionada);} catch (ModeloComunException mce) {
					getLog().error("Aóadir descripciones en la actividad: " + mce.getMessage());
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones actividad</html>");
				}
				// Actualizamos los calculos de la declaracion.
				getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
				// Actualizamos los calculos del panel de resultados..
				getPAModelo450Base().actualizarPanelResultado();
				// Creamos una nueva entidad.
				getBindings().setPosicionEstadistica(getModuloPA().crearNuevaPosicionEstadistica());
				// Limpiamos la seleccion.
				getJFrame().getPanelPosicionesEstadisticas().limpiarSeleccion(true);
				// Limpiamos los componentes visuales de edicion.
				getJFrame().getPanelPosicionesEstadisticas().limpiarEdicion();
				// Fijamos a NO editando.
				getJFrame().getPanelPosicionesEstadisticas().setEditando(false);
				// Actualizamos las etiquetas.
                getPAModelo450Base().actualizaEtiquetas(getBindings().getPosicionEstadistica().getCodigoPosicionEstadistica());
				getLog().info("MODIFICAR DATOS ESTADISTICOS, mensajes: " +  getJFrame().getPanelMensajes().getMensajes());
				// Validamos la declaracion.
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				// Refrescamos los mensajes.
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				// Fijamos la fecha de modificacion.
			    SwingUtilities.invokeLater(new Runnable() {  
		            public void run() {  
		        		// The modification time is set after this method has already returned
		        		// true.
		        		getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
		            }  
		        });  
				return true;
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
			return false;
		}
		// Paso 3.- eliminar entidad pulsado.
		if (accion == Accion.ELIMINAR_ENTIDAD) {
		    // The confirmation dialog is deferred. The method returns true straight away, whatever
		    // the user later answers.
		    SwingUtilities.invokeLater(new Runnable() {  
		        public void run() {
		    		// Only a result of 0 is taken as consent. Any other answer leaves the
		    		// declaration untouched.
		    		if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará la información de la actividad seleccionada. ¿Desea continuar?</html>") == 0) {								
						// Recuperamos la entidad seleccionada.
		    			PosicionEstadistica posEstadisticaSelecccionada = (PosicionEstadistica) getJFrame().getPanelPosicionesEstadisticas().getEntidadSeleccionada();
						getLog().info("ELIMINAR ACTIVIDAD, actividad datos estadísticos seleccionada: " + posEstadisticaSelecccionada);
						// With no selection nothing is removed, but the declaration is still
						// revalidated and its messages refreshed.
						if (posEstadisticaSelecccionada != null) {
							// Eliminamos la entidad.
							getBindings().getDeclaracion().getDevengadoAiem().eliminaPosicionEstadistica(posEstadisticaSelecccionada);
							// Actualizamos los calculos de la declaracion.
							getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
							// Actualizamos los calculos del panel de resultados..
							getPAModelo450Base().actualizarPanelResultado();
							// Actualizamos las entidades.
							getJFrame().getPanelPosicionesEstadisticas().setEntidades(getBindings().getDeclaracion().getDevengadoAiem().getPosicionesEstadisticas());
							// Creamos una nueva entidad.
							getBindings().setPosicionEstadistica(getModuloPA().crearNuevaPosicionEstadistica());
							// Fijamos a NO editando.
							getJFrame().getPanelPosicionesEstadisticas().setEditando(false);							
			        		// Actualizamos las etiquetas.
			                getPAModelo450Base().actualizaEtiquetas(getBindings().getPosicionEstadistica().getCodigoPosicionEstadistica());
							// Diferimos el evento para que se termine de pintar.
							SwingUtilities.invokeLater(new Runnable() {  
		        	            // Clearing the selection is deferred again, so it runs after the
		        	            // table has been reloaded with setEntidades.
		        	            public void run() {
		        	        		// Limpiamos la seleccion.
		        					getJFrame().getPanelPosicionesEstadisticas().limpiarSeleccion(true);
		        	        		// Limpiamos los componentes de edicion.
		        					getJFrame().getPanelPosicionesEstadisticas().limpiarEdicion();
		        	    			// Fijamos la fecha de modificacion.
		        	    			getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
		        	            }  
		        	        }); 
						}
						// Validamos la declaracion.
						try {
							getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
							// Refrescamos los mensajes.
							getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
						} catch (ModeloComunException mce) {
							// A validation error here is only logged. The panel keeps its previous
							// messages.
							getLog().error("error validación eliminación actividad");
						}
		    		}
		        }  
		    });  
			return true;
		}
		// Paso 4.- cancelar entidad pulsado.
		if ( accion == Accion.CANCELAR_ENTIDAD) {
		    SwingUtilities.invokeLater(new Runnable() {  
		        public void run() {
		    		// Cancelling discards the edited data only after confirmation, and it does not
		    		// change the declaration or its calculations.
		    		if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará la información " +
		    				"que haya podido establecer en la actividad</html>") == 0) {
						// Limpiamos la seleccion.
						getJFrame().getPanelPosicionesEstadisticas().limpiarSeleccion(false);
						// Creamos una nueva entidad.
						PosicionEstadistica nuevaPosicion = getModuloPA().crearNuevaPosicionEstadistica();
						getBindings().setPosicionEstadistica(nuevaPosicion);
						// Fijamos a NO editando.
						getJFrame().getPanelPosicionesEstadisticas().setEditando(false);	
		        		// Actualizamos las etiquetas.
		                getPAModelo450Base().actualizaEtiquetas(nuevaPosicion.getCodigoPosicionEstadistica());
		    		}
		        }  
		    });  
		    return true;
		}
		// Actions not handled by this panel return false.
		return false;
	}
}
