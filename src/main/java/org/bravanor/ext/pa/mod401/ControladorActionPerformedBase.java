package org.bravanor.ext.pa.mod401;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.managers.impl.ModuloPA401Impl;
import org.bravanor.ext.pa.mod401.vista.JFrameModelo401;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * <p>Clase que implementa la interfaz 'ActionListener' a través de la cual se
 * captan los eventos generados por los botones y las opciones del menú del
 * modelo 401.</p>
 */
public class ControladorActionPerformedBase implements ActionListener {

    /**
     * Logger de la clase, inicializado bajo demanda.
     */
    static Logger log = null;

	private PAModelo401Base paModelo401Base=null;

    
    /**
     * Constructor de la clase 'ControladorActionPerformedBase'.
     * 
     * @param paModelo401Base
     */
    public ControladorActionPerformedBase(PAModelo401Base paModelo401Base) {
        
    	this.paModelo401Base = paModelo401Base;
    	
    }
    
    /**
     * Los eventos que captura esta clase son todo los generados por la
     * interacción del usuario con los botones y las opciones del menú de la 
     * aplicación.
     * 
     */
    @Override
    public void actionPerformed(ActionEvent ae) {

    	// si no tenemos nombre, no hacemos nada.
    	if (((Component)ae.getSource()).getName() == null)
			return;
    	
		// Past the null check, the name must match a JFrameModeloComun.Accion constant exactly, or
		// valueOf below throws IllegalArgumentException. A source that is not a Component fails
		// the cast with ClassCastException.
		getLog().trace("actionPerformed [name=" + ((Component)ae.getSource()).getName() + ", " + ae.getSource() + "]"); 
        
        // controlamos que se quiere realizar después
        Boolean continuarAccion = Boolean.TRUE;

        // recuperamos la id de la acción
        JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf(((Component)ae.getSource()).getName());

        // salir
		if (JFrameModeloComun.Accion.SALIR == accion) {
			
			getPAModelo401Base().salir();
			
		// nueva declaración
		} else if (accion == JFrameModeloComun.Accion.NUEVA_DECLARACION_VACIA) {
			
			// comprobamos si se modificó pero no se guardó
			if (getPAModelo401Base().requiereAccionGuardar()) {
            	
				// guardar, no, cancelar
				switch(SwingUtils.mostrarDialogo(getPAModelo401Base().getJFrame(), "<html>La declaraci\u00f3n actual no se ha guardado desde<br/>el \u00faltimo cambio \u00bfDesea guardarla?</html>")) {
				// Answer codes: 0 saves, 1 discards, and both 2 and -1 stop the action.
				case -1:
					continuarAccion = Boolean.FALSE;
					break;
				case 0:
					
					// intentamos guardar
					try {
						// The save runs synchronously here, unlike the copy and open branches,
						// which hand it to the worker.
						continuarAccion = Boolean.TRUE;
						getModuloPA401Impl().guardar(getPAModelo401Base().getBindings().getDeclaracion());
						// Aligning the stored date with the declaration's own date makes the
						// GUARDAR branch see no pending change afterwards.
						getPAModelo401Base().setFechaUltimaModificacion(getPAModelo401Base().getBindings().getDeclaracion().getFechaUltimaModificacion());
						// modificamos la listas de resumenes para unir la guardada.
						getPAModelo401Base().setResumenes(getModuloPA401Impl().leerResumenes());
					}
					// cualquier otra excepción (por error en la lectura)
					catch(Exception ex) {
						getLog().error(ex);
						SwingUtils.mostrarDialogoError(getPAModelo401Base().getJFrame(), ex.getMessage());
						// Returning here skips creating the new declaration, so a failed save
						// leaves the current data on screen.
						return;
					}
					
					break;
				case 1:
					// Discarding also realigns the stored date, so the unsaved edits no longer
					// count as a change for GUARDAR.
					getPAModelo401Base().setFechaUltimaModificacion(getPAModelo401Base().getBindings().getDeclaracion().getFechaUltimaModificacion());
					
					continuarAccion = Boolean.TRUE;
					break;
				case 2:
					continuarAccion = Boolean.FALSE;
					break;
				// Any other code leaves continuarAccion at TRUE, so a new declaration is created
				// without saving.
				default:
					break;
				}
			}
			
			// creamos una nueva
			if (continuarAccion) {
				try {
					getPAModelo401Base().cargarDeclaracion(getModuloPA401Impl().crearNuevaDeclaracion());
				}
				catch(ModeloComunException mce) {
					// The failure is only logged, and the current declaration stays loaded.
					getLog().info("error al crear una nueva declaraci\u00f3n");
				}
			}
		}		
		
		// nueva declaración a partir de la seleccionada
		else if (accion == JFrameModeloComun.Accion.NUEVA_DECLARACION_COPIA) {
			
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo401Base().getResumenes(), "Copiar", "Copiar declaraci\u00f3n", getPAModelo401Base().getImagenEscudo());
			SwingUtils.centrar(getPAModelo401Base().getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (dialogo.getIdentificador() != null) {
				getLog().info("declaraci\u00f3n seleccionada para copiar [identificador = " + dialogo.getIdentificador());

				// mostramos dialogo de progreso
		        boolean esDialogoProgresoVisible = false;
				// indica si se debe guardar antes la declaración actual
				Boolean requiereGuardado = null;
				// requiereGuardado stays null when nothing is unsaved. The worker receives it as
				// the first element of its argument array, so null, TRUE and FALSE all travel to
				// it.
				if (getPAModelo401Base().requiereAccionGuardar()) {
                	
					// guardar, no, cancelar
					switch(SwingUtils.mostrarDialogo(getPAModelo401Base().getJFrame(), "<html>La declaraci\u00f3n actual no se ha guardado desde<br/>el \u00faltimo cambio \u00bfDesea guardarla?</html>")) {
					case -1:
						continuarAccion = false;
						break;
					case 0:
						// Saving is deferred to the worker rather than done here.
						requiereGuardado = Boolean.TRUE;
						break;
					case 1:
						requiereGuardado = Boolean.FALSE;
						break;
					case 2:
						continuarAccion = false;
						break;
					default:
						break;
					}
				}
				if (continuarAccion) {					
					// The progress dialog is shown only when the selected declaration's number
					// exceeds 50, so 51 shows it and 50 does not. An identifier not found in the
					// summaries leaves it hidden.
					for (DeclaracionResumida resumen : getPAModelo401Base().getResumenes()) {
						if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
							// si el número de declaración supera 50, se muestra diálogo de progreso.
							if (resumen.getNumeroDeclaracion() > 50l)
								esDialogoProgresoVisible = true;
							
							break;
						}
					}
					
			        // dehabilitamos el edicion mientras
			        getPAModelo401Base().getJFrame().habilitarEdicion(false);
			        // Editing is disabled and the progress dialog set before the worker starts, so
			        // the user cannot edit while it loads.
			        getPAModelo401Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
					// cargamos la declaración
					new AccionWorker(getPAModelo401Base(), accion, new Object[]{requiereGuardado,dialogo.getIdentificador()}).execute();
					
					return;
				}
			}
			
		// nueva declaración a partir de los datos identificativos
		}else if (accion == JFrameModeloComun.Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS) {
			
			// This is the same flow as the full copy. Only the action constant passed to the
			// worker differs.
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo401Base().getResumenes(), "Copiar", "Copiar datos identificativos", getPAModelo401Base().getImagenEscudo());
			SwingUtils.centrar(getPAModelo401Base().getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (dialogo.getIdentificador() != null) {
				getLog().info("declaraci\u00f3n seleccionada para copiar datos identificativos [identificador = " + dialogo.getIdentificador());

				// mostramos dialogo de progreso
		        boolean esDialogoProgresoVisible = false;
				// indica si se debe guardar antes la declaración actual
				Boolean requiereGuardado = null;
				if (getPAModelo401Base().requiereAccionGuardar()) {
                	
					// guardar, no, cancelar
					switch(SwingUtils.mostrarDialogo(getPAModelo401Base().getJFrame(), "<html>La declaraci\u00f3n actual no se ha guardado desde<br/>el \u00faltimo cambio \u00bfDesea guardarla?</html>")) {
					case -1:
						continuarAccion = false;
						break;
					case 0:
						requiereGuardado = Boolean.TRUE;
						break;
					case 1:
						requiereGuardado = Boolean.FALSE;
						break;
					case 2:
						continuarAccion = false;
						break;
					default:
						break;
					}
				}
				if (continuarAccion) {					
					for (DeclaracionResumida resumen : getPAModelo401Base().getResumenes()) {
						if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
							// si el número de declaración supera 50, se muestra diálogo de progreso.
							if (resumen.getNumeroDeclaracion() > 50l)
								esDialogoProgresoVisible = true;
							
							break;
						}
					}
					
			        // dehabilitamos el edicion mientras
			        getPAModelo401Base().getJFrame().habilitarEdicion(false);
			        getPAModelo401Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
					// cargamos la declaración
					new AccionWorker(getPAModelo401Base(), accion, new Object[]{requiereGuardado,dialogo.getIdentificador()}).execute();
					
					return;
				}
			}
			
		// abrir declaración
		} else if (accion == JFrameModeloComun.Accion.ABRIR) {

			// si tenemos declaraciones para abrir
			if (getPAModelo401Base().getResumenes() != null && getPAModelo401Base().getResumenes().size() > 0) {
				// log de declaraciones disponibles
				for(DeclaracionResumida resumen : getPAModelo401Base().getResumenes()) {
					getLog().info(resumen);
				}
				DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo401Base().getResumenes(), "Abrir", "Abrir declaraci\u00f3n", getPAModelo401Base().getImagenEscudo());
				SwingUtils.centrar(getPAModelo401Base().getJFrame(), dialogo);
				dialogo.setVisible(true);
				if (dialogo.getIdentificador() != null) {
					getLog().info("declaraci\u00f3n seleccionada para abrir [identificador = " + dialogo.getIdentificador());

					// indica si se debe guardar antes la declaración actual
					Boolean requiereGuardado = null;
					if (getPAModelo401Base().requiereAccionGuardar()) {
                    	
						// guardar, no, cancelar
						switch(SwingUtils.mostrarDialogo(getPAModelo401Base().getJFrame(), "<html>La declaraci\u00f3n actual no se ha guardado desde<br/>el \u00faltimo cambio \u00bfDesea guardarla?</html>")) {
						case -1:
							continuarAccion = false;
							break;
						case 0:
							requiereGuardado = Boolean.TRUE;
							break;
						case 1:
							requiereGuardado = Boolean.FALSE;
							break;
						case 2:
							continuarAccion = false;
							break;
						default:
							break;
						}
					}
					if (continuarAccion) {
						// dehabilitamos el edicion mientras
						getPAModelo401Base().getJFrame().habilitarEdicion(false);
						// Opening always shows the progress dialog, whatever the declaration
						// number.
						getPAModelo401Base().getDialogoProgreso().setVisible(true);
						// cargamos la declaración
						new AccionWorker(getPAModelo401Base(), accion, new Object[]{requiereGuardado,dialogo.getIdentificador()}).execute();
					}
				}
			}
			else {
				// This also covers a null summary list.
				JOptionPane.showMessageDialog(getPAModelo401Base().getJFrame(), "No hay declaraciones almacenadas");
			}
		
		// eliminar declaraciones
		} else if (accion == JFrameModeloComun.Accion.ELIMINAR) {

			// si tenemos identificador, es que estamos con una declaración ya dada de alta
			if (StringUtils.isNotEmpty(getPAModelo401Base().getBindings().getDeclaracion().getIdentificador())) {
                
				// dialogo para si o no
				switch (SwingUtils.mostrarDialogo(getPAModelo401Base().getJFrame(), "<html>\u00bfDesea eliminar la declaraci\u00f3n actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaraci\u00f3n para eliminar)</html>")) {
				// pulsado si
				case 0:
	                // Answer 0 deletes the declaration on screen. Answer 1 opens the selector to
	                // pick another one.
	                getLog().info("declaraci\u00f3n seleccionada para eliminar [identificador = " + getPAModelo401Base().getBindings().getDeclaracion().getIdentificador());
	                // dehabilitamos el edicion mientras
	                getPAModelo401Base().getJFrame().habilitarEdicion(false);
	                getPAModelo401Base().getDialogoProgreso().setVisible(true);
	                // hacemos el borrado
	        		new AccionWorker(getPAModelo401Base(), JFrameModeloComun.Accion.ELIMINAR, new Object[]{getPAModelo401Base().getBindings().getDeclaracion().getIdentificador()}).execute();
	        		
	        		// realizamos una nueva sin datos, ya que estamos eliminando
	        		// la declaración en pantalla
	        		try {
	                    // This runs while the worker may still be deleting. The identifier was
	                    // already copied into the worker's argument array, so loading a blank
	                    // declaration does not change what gets deleted.
	                    getPAModelo401Base().cargarDeclaracion(getModuloPA401Impl().crearNuevaDeclaracion());
	                    // Validating the blank declaration refreshes the messages panel so it no
	                    // longer shows the deleted declaration's messages.
	                    getModuloPA401Impl().isDeclaracionValida(getPAModelo401Base().getBindings().getDeclaracion(), false);
	                    getPAModelo401Base().getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());
	                }
	                catch(ModeloComunException mce) {
	                    // mostramos diálogo con el mensaje
	                    SwingUtils.mostrarDialogoError(getPAModelo401Base().getJFrame(), mce.getMessage());
	                }
	                // nos preparamos para futuros guardados
	                getPAModelo401Base().setFechaUltimaModificacion(getPAModelo401Base().getBindings().getDeclaracion().getFechaUltimaModificacion());

	        		
					break;
				// pulsado no
				case 1:
					eliminarDeclaracion();
					break;
				// cancelar
				case 2:
					getLog().info("eliminaci\u00f3n de declaraci\u00f3n actual cancelada");
					SwingUtils.mostrarDialogoAceptar(getPAModelo401Base().getJFrame(), "<html>Eliminaci\u00f3n cancelada por el usuario</html>");
					break;

				// The stored modification date is realigned only when the declaration on screen
				// is deleted.
				default:
					break;
				}
			} else {
				// mostramos opciones de borrado
				// ya que no se grabarán datos.
				eliminarDeclaracion();
			}

		// guardar declaraciones
		} else if (accion == JFrameModeloComun.Accion.GUARDAR) {
			// compruebo si la declaración se ha modificado, sino no tiene
			// sentido grabarla porque no hubo cambios
			if (getPAModelo401Base().getFechaUltimaModificacion() != getPAModelo401Base().getBindings().getDeclaracion().getFechaUltimaModificacion()) {
				// dehabilitamos el edicion mientras
				getPAModelo401Base().getJFrame().habilitarEdicion(false);
		        // Saving only happens when the stored date differs from the declaration's date.
		        // The other branches realign the two after a save or discard.
		        getPAModelo401Base().getDialogoProgreso().setVisible(true);
        		// A null argument array means the worker acts on the declaration currently bound.
        		new AccionWorker(getPAModelo401Base(), accion, null).execute();
			}
		
        // importar declaraciones
		} else if (accion == JFrameModeloComun.Accion.IMPORTAR_DECLARACIONES) {

			// The filter extension is passed without its dot: ".atc" becomes "atc".
			JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getPAModelo401Base().getJFrame(), null, ControlUtils.EXTENSION_DEFECTO.replace(".", "").trim());
			if (jFileChooser != null) {
				// generamos el resultado
				int resultado = jFileChooser.showDialog(getPAModelo401Base().getJFrame(), "Importar");	
				// se pulsa importar
				if (resultado == JFileChooser.APPROVE_OPTION) {
					// si el directorio de origen es igual al directorio donde se trabaja
					if (StringUtils.equals(jFileChooser.getCurrentDirectory().getAbsolutePath(), getPAModelo401Base().getDirectorioDeclaraciones().getAbsolutePath())) {
						// Only the chooser's current directory is compared, as absolute path
						// strings, against the working directory.
						getLog().info("No se puede importar de declaraciones del propio de directorio de trabajo.");
						SwingUtils.mostrarDialogoError(getPAModelo401Base().getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa.");
					} else {
						// mostramos dialogo de progreso siempre
						getPAModelo401Base().getDialogoProgreso().setVisible(true);
						// hacemos la operación
						new AccionWorker(getPAModelo401Base(), accion, new Object[]{jFileChooser}).execute();
					}
				}
			} else {
				getLog().info("No se pudo generar y abrir la ventana para selecci\u00f3n de archivos a importar");
				SwingUtils.mostrarDialogoError(getPAModelo401Base().getJFrame(), "<html>Error inesperado</html>");
			}

			
		// exportar declaraciones
		} else if (accion == JFrameModeloComun.Accion.EXPORTAR_DECLARACIONES) {

			try {
				// The summaries are read fresh from the module here, not taken from the list
				// cached in the model.
				DialogoExportacion dialogo = new DialogoExportacion(getPAModelo401Base().getImagenEscudo(), getModuloPA401Impl().leerResumenes());
				SwingUtils.centrar(getPAModelo401Base().getJFrame(), dialogo);
				dialogo.setVisible(true);
				if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
			        // mostramos dialogo de progreso
					getPAModelo401Base().getDialogoProgreso().setVisible(true);
					// exportación
					new AccionWorker(getPAModelo401Base(), accion, new Object[]{dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino()}).execute();
				}
			} catch(ModeloComunException mce) {
				// A ModeloComunException here only prints a stack trace, and no dialog is shown.
				mce.printStackTrace();
			}

		// generación de borrador
		}  else if (accion == JFrameModeloComun.Accion.BORRADOR) {

			 // Borrador and presencial share one method and are told apart by the action argument.
			 getPAModelo401Base().generarPresentacion(accion);
			
		// generación de presentación presencial
		} else if (accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL) {

            getPAModelo401Base().generarPresentacion(accion);
			
		// servicio de actualización de recursos: sin acción
		} else if (accion == JFrameModeloComun.Accion.SERVICIO_ACTUALIZACION_RECURSOS) {
						
		// configuración del proxy
		} else if (JFrameModeloComun.Accion.CONFIGURACION_PROXY == accion) {			
			// dialogo
			DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getPAModelo401Base().getServicio().getDatosConfiguracionServicio());
			// This worker runs without the progress dialog and without disabling editing.
			SwingUtils.centrar(getJFrame(), dialogoProxy);
			dialogoProxy.setVisible(true);
			
			if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
				// hacemos la operación
				new AccionWorker(getPAModelo401Base(), JFrameModeloComun.Accion.CONFIGURACION_PROXY, new Object[]{dialogoProxy.getDatosConfiguracion()}).execute();
			}
						
		} else if (accion == JFrameModeloComun.Accion.MOSTRAR_ACERCA) {

			PortadaForm portada = getPAModelo401Base().getPortada();
			portada.setVisible(true);
			SwingUtils.centrar(portada);
			
		} else if (accion == JFrameModeloComun.Accion.AYUDA) {
			// el manual se busca junto al 'jar' si se ejecuta como tal.			
			File directorioJar = PAUtils.getDirectorioJar();
			
			// The path falls back to the working directory "." when no jar directory is found. For
			// example, a model value of 401 gives "./Manual_Modelo_401.pdf".
			File fayuda = new File((directorioJar != null ? directorioJar.getAbsolutePath() : ".") +"/" + ConstantesBase.MANUAL_AYUDA + getModuloPA401Impl().getModelo() + ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF);
			try {
				if (fayuda.exists()) {
					// Code 3 opens the file with /usr/bin/open, code 2 with Desktop, and any other
					// value with rundll32.
					int sistemaOperativo = PAUtils.getSistemaOperativo();
					
					// Mac
					if (3 == sistemaOperativo)
						Runtime.getRuntime().exec(new String[]{"/usr/bin/open", fayuda.getAbsolutePath()});
					else if (2 == sistemaOperativo)
						Desktop.getDesktop().open(fayuda);
					// Windows
					else
						Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath()});
				} else {
					SwingUtils.mostrarDialogoAceptar(getPAModelo401Base().getJFrame(), "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalaci\u00f3n para abrir el fichero.</html>");
				}
			} catch(Exception osException) {
				// Any failure to launch the viewer ends in the same message. The stack trace goes
				// to the log.
				getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
				SwingUtils.mostrarDialogoAceptar(getPAModelo401Base().getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalaci\u00f3n para abrir el fichero.</html>");
			}
		}
    }

    /**
     * Método que elimina declaraciones
     */
    private void eliminarDeclaracion() {
    	// si tenemos declaraciones para eliminar
		if (getPAModelo401Base().getResumenes() != null && getPAModelo401Base().getResumenes().size() > 0) {
			// log de declaraciones disponibles
			for(DeclaracionResumida resumen : getPAModelo401Base().getResumenes()) {
				getLog().info(resumen);
			}
			// With a null or empty summary list, this method returns without showing any message,
			// unlike ABRIR.
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo401Base().getResumenes(), "Eliminar", "Eliminar declaraci\u00f3n", getPAModelo401Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (dialogo.getIdentificador() != null) {
				// In JOptionPane, OK_OPTION and YES_OPTION are both 0, so this accepts a "yes"
				// answer.
				if (SwingUtils.mostrarDialogoSiNo(
						getJFrame(),
						"<html>\u00bf Est\u00e1 seguro que desea eliminar la declaraci\u00f3n ?</html>") == JOptionPane.OK_OPTION) {
					getLog().info("declaraci\u00f3n seleccionada para eliminar [identificador = " + dialogo.getIdentificador());
					// dehabilitamos el edicion mientras
					getJFrame().habilitarEdicion(false);
					getPAModelo401Base().getDialogoProgreso().setVisible(true);
					// hacemos el borrado
					new AccionWorker(getPAModelo401Base(), JFrameModeloComun.Accion.ELIMINAR, new Object[]{dialogo.getIdentificador()}).execute();
	
					// si se borra la declaración en pantalla
					if (dialogo.getIdentificador().equals(getBindings().getDeclaracion().getIdentificador())) {
	
						// cargamos una nueva sin datos
						try {
							// A blank declaration is loaded only when the deleted identifier
							// matches the one on screen. The worker already holds the identifier,
							// so this does not alter what it removes.
							getPAModelo401Base().cargarDeclaracion(getModuloPA401Impl().crearNuevaDeclaracion());
							getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);
							getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());
						} catch(ModeloComunException mse) {
							// mostramos diálogo con el mensaje
							SwingUtils.mostrarDialogoError(getJFrame(),
									mse.getMessage());
						}
						// nos preparamos para futuros guardados
						getPAModelo401Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
					}
				} else {
					getLog().info("eliminaci\u00f3n cancelada");
					SwingUtils.mostrarDialogoAceptar(getJFrame(),"<html>Eliminaci\u00f3n cancelada por el usuario</html>");
				}
			}
		}
	}

	/**
     * Devuelve el logger de la clase, creándolo si aún no existe.
     */
    Logger getLog() {
        // Creation is unsynchronized. A race only calls Logger.getLogger twice, and log4j returns
        // the same logger for the same name.
        if (log == null) {
            log = Logger.getLogger(ControladorActionPerformedBase.class);
        }
        return log;
    }


	protected ModuloPA401Impl getModuloPA401Impl() {
    	return getPAModelo401Base().getModuloPA();
    }

	protected JFrameModelo401 getJFrame() {
    	return getPAModelo401Base().getJFrame();
    }
    
    protected Bindings401 getBindings() {
    	return getPAModelo401Base().getBindings();
    }
    
	protected PAModelo401Base getPAModelo401Base() {
		
		return paModelo401Base;
	}
    
}
