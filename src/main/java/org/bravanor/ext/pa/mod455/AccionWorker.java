package org.bravanor.ext.pa.mod455;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.Configuracion;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.managers.impl.ModuloPA455Impl;
import org.bravanor.ext.pa.mod455.vista.JFrameModelo455;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoPresTelematica;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoResumenImportacionExportacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Runs one form action off the event thread. Each action method returns a message to show, or
 * null. done() shows that message and re-enables editing. Expected opciones: ABRIR,
 * NUEVA_DECLARACION_COPIA and NUEVA_COPIA_DATOS_IDENTIFICATIVOS take {Boolean, String}.
 * IMPORTAR_DECLARACIONES takes {JFileChooser} and EXPORTAR_DECLARACIONES {List<String>, String}.
 * ELIMINAR takes {String}, BORRADOR and PRESENTACION_PRESENCIAL {File}, PRESENTACION_TELEMATICA {Boolean} and
 * CONFIGURACION_PROXY {DatosConfiguracionServicio}. GUARDAR ignores opciones. Any other array
 * length yields "error en las opciones".
 */
public class AccionWorker extends SwingWorker<String, String> {
	
	/** referencia a la clase base del desktop */          
	private PAModelo455Base paModelo455Base = null;
	
	/** La acción que este worker se va a comprometer a hacer */	 
	private JFrameModeloComun.Accion accion = null;
	
	/** Lista de opciones para realizar las acciones */
	private Object[] opciones = null;
	
	/** código de error devuelto al guardar */
	private String codigoError = null;
	
	/**
	 * Constructor del worker
	 * 
	 * @param paModelo455Base referencia a la clase base del desktop
	 * @param accion acción a realizar
	 * @param opciones opciones necesarias para realizar la acción
	 */
	public AccionWorker(PAModelo455Base paModelo455Base, JFrameModeloComun.Accion accion, Object[] opciones){
		this.paModelo455Base = paModelo455Base;
		this.accion = accion;
		this.opciones = opciones;
	}

	/** {@inheritDoc} */
  	protected String doInBackground() throws Exception {
  		String resultado = null;
	  	switch (accion) {
	  		case ABRIR:
	  				resultado = accionAbrir(); 
	  				break;
	  		case NUEVA_DECLARACION_COPIA: 
					resultado = accionNuevaDeclaracionCopia();
					break;
			case NUEVA_COPIA_DATOS_IDENTIFICATIVOS: 	
					resultado = accionCopiaDatosIdentificativos();
					break;
	  		case GUARDAR: 
					resultado = accionGuardar(); 
					break;
			case IMPORTAR_DECLARACIONES:
					resultado = accionImportar();
					break;
			case EXPORTAR_DECLARACIONES:
					resultado = accionExportar();
					break;
	  		case ELIMINAR:
	  				resultado = accionEliminar();
	  				break;
	  		case BORRADOR: 
					resultado = accionBorrador(1); 
					break;
	  		case PRESENTACION_PRESENCIAL: 
					resultado = accionBorrador(2); 
					break;
	  		case PRESENTACION_TELEMATICA: 
					resultado = accionPresentacionTelematica(); 
					break;
	    	case CONFIGURACION_PROXY: 
					resultado = accionConfiguracionProxy();  
					break;
				// Actions not listed return null, so done() shows nothing for them.
				default:
					break;
	    }
	    return resultado;
	}
	
	/**
	 * accionAbrir
	 * 
	 * @return String con el mensaje de error o null si no ha habido error
	 */
	private String accionAbrir(){
		Boolean guardaActual = null;
		String identificador = null; 
		
		if (opciones != null && opciones.length == 2) {
			// An element of the wrong type leaves its variable null. A null guardaActual skips the
			// save, and a null identifier is passed to leer as it is.
			if (opciones[0] instanceof Boolean)  guardaActual   = (Boolean)opciones[0];
			if (opciones[1] instanceof String)   identificador  = (String)opciones[1];
			
			try {
				// hace copia de seguridad en directorio de pendientes de la declaracion actual del formulario (si procede)
				if (Boolean.TRUE.equals(guardaActual)) {
					getModuloPA().guardar(getBindings().getDeclaracion());
					getPAModelo455Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
					// Summaries are re-read after the save so the list includes the declaration
					// just stored.
					getPAModelo455Base().setResumenes(getModuloPA().leerResumenes());
				}
				
				// The current form is saved above before it is replaced here, so the two blocks
				// must stay in this order. If nothing is found for the identifier, nothing is
				// loaded and no error is returned.
				Declaracion declaracion = getModuloPA().leer(identificador);
				if (declaracion != null) {
					getPAModelo455Base().cargarDeclaracion(declaracion);
				}
			
				return null;
			} catch (ModeloComunException mce) {
				return mce.getMessage();
			} catch (Exception e) {		
				getPAModelo455Base().getLog().fatal("error al " + accion +" : "+ ExceptionUtils.getFullStackTrace(e));
				return "Ha ocurrido un error inesperado";
			}
		}
		return "error en las opciones";
	}	
	
	/**
	 * accionNuevaDeclaracionCopia
	 * 
	 * @return String con el mensaje de error o null si no ha habido error
	 */
	private String accionNuevaDeclaracionCopia() {
		Boolean guardaActual = null;
		String identificador = null;
		
		if (opciones != null && opciones.length == 2) {
			if (opciones[0] instanceof Boolean)  guardaActual   = (Boolean)opciones[0];
			if (opciones[1] instanceof String)   identificador  = (String)opciones[1];
			
			try {
				// hace copia de seguridad en directorio de pendientes de la declaracion actual del formulario (si procede)
				if (Boolean.TRUE.equals(guardaActual)) {
					getModuloPA().guardar(getBindings().getDeclaracion());
					getPAModelo455Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
					getPAModelo455Base().setResumenes(getModuloPA().leerResumenes());
				}
				
				// PASO 1 - se crea la declaracion base para partir de ella
				getBindings().setDeclaracion(getModuloPA().crearNuevaDeclaracion());
			
				// PASO 2 - se recarga la copia
				Declaracion declaracion = getModuloPA().leer(identificador);
				// The bindings were already reset to a new declaration in step 1. If the copy is
				// not found, the form keeps that empty declaration and cargarDeclaracion is not
				// called.
				if (declaracion != null) {
					// Clears these fields so the loaded copy does not carry the source's
					// identifier, justificante or print date.
					declaracion.setIdentificador(null);
					declaracion.setJustificante(null);
					declaracion.setFechaImpresion(null);
				
					getPAModelo455Base().cargarDeclaracion(declaracion);
					// Shifts the recorded modification date one unit earlier, so it differs from
					// the value the save steps record. ABRIR does not do this.
					getPAModelo455Base().setFechaUltimaModificacion(getPAModelo455Base().getFechaUltimaModificacion() - 1);
				}
			
				return null;
			} catch (ModeloComunException mce) {
				return mce.getMessage();
			} catch (Exception e) {		
				getPAModelo455Base().getLog().fatal("error al " + accion +" : "+ ExceptionUtils.getFullStackTrace(e));
				return "Ha ocurrido un error inesperado";
			}
		}
		return "error en las opciones";
	}	
	
	/**
	 * accionCopiaDatosIdentificativos
	 * 
	 * @return String con el mensaje de error o null si no ha habido error
	 */
	private String accionCopiaDatosIdentificativos() {
		Boolean guardaActual = null;
		String identificador = null;
		
		if (opciones != null && opciones.length == 2) {
			if (opciones[0] instanceof Boolean)  guardaActual   = (Boolean)opciones[0];
			if (opciones[1] instanceof String)   identificador  = (String)opciones[1];
			
			try {
				// hace copia de seguridad en directorio de pendientes de la declaracion actual del formulario (si procede)
				if (Boolean.TRUE.equals(guardaActual)) {
					getModuloPA().guardar(getBindings().getDeclaracion());
					getPAModelo455Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
					getPAModelo455Base().setResumenes(getModuloPA().leerResumenes());
				}
				
				// PASO 1 - se lee la declaracion guardada
				Declaracion declaracionGuardada = getModuloPA().leer(identificador);
				if (declaracionGuardada != null) {

					// PASO 2 - se crea la declaracion base para partir de ella
					Declaracion declaracion = getModuloPA().crearNuevaDeclaracion();
					// Copies from the saved declaration into the freshly created one; the saved
					// declaration itself is not loaded. Unlike the copy action above, the bindings
					// are not reset first, so if nothing is found the current form stays as it is.
					declaracionGuardada.copiaDatosIdentificativos(declaracion);
					
					// PASO 3 - se carga la nueva declaracion
					getPAModelo455Base().cargarDeclaracion(declaracion);
					getPAModelo455Base().setFechaUltimaModificacion(getPAModelo455Base().getFechaUltimaModificacion() - 1);
				}
			
				return null;
			} catch (ModeloComunException mce) {
				return mce.getMessage();
			} catch (Exception e) {		
				getPAModelo455Base().getLog().fatal("error al " + accion +" : "+ ExceptionUtils.getFullStackTrace(e));
				return "Ha ocurrido un error inesperado";
			}
		}
		return "error en las opciones";
	}	
	/**
	 * accionGuardar
	 * 
	 * @return String con el mensaje de error o null si no ha habido error
	 */
	private String accionGuardar(){
		try {
			getModuloPA().guardar(getBindings().getDeclaracion());
			getPAModelo455Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
			getPAModelo455Base().setResumenes(getModuloPA().leerResumenes());
			
			return null;
		} catch (ModeloComunException mce) {
			// Only this action records an error code, which done() passes to the portal error
			// dialog.
			codigoError = mce.getCodigoError();
			return mce.getMessage();
		} catch (Exception e) {			
			getPAModelo455Base().getLog().error("error al guardar: "+ExceptionUtils.getFullStackTrace(e));
			// Unexpected failures are logged at error level and return their own message, or the
			// generic message when that one is null.
			return e.getMessage() != null ? e.getMessage() : "Ha ocurrido un error inesperado";
		}
	}
	
	/**
	 * accionImportar
	 *
	 * @return String con el mensaje de error o null si no ha habido error
	 */
	private String accionImportar() throws ModeloComunException{
		JFileChooser fc = null;
		File[]       ficherosAImportar = null;
		
		if (opciones != null && opciones.length == 1) {
			if (opciones[0] instanceof JFileChooser)  fc = (JFileChooser)opciones[0];
			
			if (fc != null) ficherosAImportar = fc.getSelectedFiles(); 
			// With no chooser or no selection, the error is shown here and null is returned, so
			// done() does not show a second dialog.
			if (ficherosAImportar != null && ficherosAImportar.length  > 0) {
				ArrayList<String> listaResumenImportacion = null;	
				
				// importa los ficheros la lista de resumenes y los muestra
				listaResumenImportacion = getModuloPA().importarDeclaraciones(ficherosAImportar, getModuloPA().leerResumenes());
				getPAModelo455Base().setResumenes(getModuloPA().leerResumenes());
				
				// abre el dialogo del resultado
				DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo455Base().getImagenEscudo(), listaResumenImportacion, true);
				SwingUtils.centrar(getPAModelo455Base().getJFrame(), dialogo);	
				dialogo.setVisible(true);
			} else {
				SwingUtils.mostrarDialogoError(getPAModelo455Base().getJFrame(), "<html>No se ha seleccionado ninguna declaraci\u00f3n para importar</html>");
			}
		
			return null;
		} 
		return "error en las opciones";
	
	}	
	
	/**
	 * accionExportar 
	 * 
	 * @return String con el mensaje de error o null si no ha habido error
	 */
	private String accionExportar() throws ModeloComunException{
		List<String>  identificadoresDeclaracionesAExportar = null;	
		String        directorioDestino                     = "";
		
		if (opciones != null && opciones.length == 2) {
			identificadoresDeclaracionesAExportar = (List<String>)opciones[0];
			if (opciones[1] instanceof String) directorioDestino = (String)opciones[1];
			
			// A null or empty list does nothing, shows no dialog and returns null.
			if (identificadoresDeclaracionesAExportar != null && identificadoresDeclaracionesAExportar.size() != 0) {
				ArrayList<String> infoResultadoExportacion = new ArrayList<String>();
				
				for(String idAExportar : identificadoresDeclaracionesAExportar) {
					if (StringUtils.isNotEmpty(idAExportar)) {
						// The identifier is appended straight to what getNombreDir returns, with
						// no separator added. The destination does add File.separator, so an empty
						// directorioDestino gives a path starting at the separator.
						File origen  = new File(getModuloPA().getNombreDir(getPAModelo455Base().getDirectorioDeclaraciones()) + idAExportar);
						File destino = new File(directorioDestino + File.separator + idAExportar);
						
						if (!getModuloPA().exportarDeclaraciones(origen, destino)) {
							infoResultadoExportacion.add(origen.getName() + " - exportaci\u00f3n err\u00f3nea");
						}
					}
				}
				
				if (infoResultadoExportacion != null && infoResultadoExportacion.size() == 0) {
					SwingUtils.mostrarDialogoAceptar(getPAModelo455Base().getJFrame(), "<html>El proceso de exportaci\u00f3n se ha realizado con \u00e9xito</html>");	
				} else if (identificadoresDeclaracionesAExportar.size() == infoResultadoExportacion.size()) {
					SwingUtils.mostrarDialogoError(getPAModelo455Base().getJFrame(), "<html>No ha sido posible realizar la exportaci\u00f3n en el directorio indicado.</html>");	
				} else {
					DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo455Base().getImagenEscudo(), infoResultadoExportacion, false);
					SwingUtils.centrar(getPAModelo455Base().getJFrame(), dialogo);	
					dialogo.setVisible(true);
				}
			}
			
			return null;
		}
		return "error en las opciones";
	}
	
	/**
 	* accionEliminar
	 * 
	 * @return String con el mensaje de error o null si no ha habido error
	 */
	private String accionEliminar(){
		String identificador = null; 
		
		if (opciones != null && opciones.length == 1) {
			if (opciones[0] instanceof String)   identificador  = (String)opciones[0];
			
			try {
				// A wrong-typed option leaves identificador null, and borrar is still called with
				// it.
				getModuloPA().borrar(identificador);
				getPAModelo455Base().setResumenes(getModuloPA().leerResumenes());
			

				return null;
			} catch (ModeloComunException mce) {
				return mce.getMessage();
			} catch (Exception e) {		
				getPAModelo455Base().getLog().fatal("error al " + accion +" : "+ ExceptionUtils.getFullStackTrace(e));
				return "Ha ocurrido un error inesperado";
			} 
		}
		return "error en las opciones";
	}	
		
	/**
	 * accionBorrador 
	 * 
	 * @param opcionImpresion 1 borrador, 2 presentación oficial (impreso)
	 * @return String con el mensaje de error o null si no ha habido error
	 */
	private String accionBorrador(int opcionImpresion) {
		File ficheroBorradorPDF = null;
		
		if (opciones != null && opciones.length == 1) {
			if (opciones[0] instanceof File)  ficheroBorradorPDF = (File)opciones[0];

			try {
				// Validation runs first. When no file is given, no PDF is written and only the
				// modification date is updated.
				if (!getModuloPA().generaPresentacion(getBindings().getDeclaracion(), opcionImpresion)){
					return "<html>No se puede generar el borrador porque hay errores de validaci"+"&oacute;"+"n.<br>Corrija la informaci"+"&oacute;"+"n del formulario y vuelva a intentarlo.</html>";
				}
	
				// si se ha pasado el fichero, lo creamos con el PDF y lo abrimos
				if (ficheroBorradorPDF != null) {
					if (getModuloPA().getImpreso() == null){
						getPAModelo455Base().getLog().error("error en la generaci"+"\u00f3"+"n del borrador");
						return "<html>No se puede generar el borrador de la presentaci"+"&oacute;"+"n.<br>Corrija la informaci"+"&oacute;"+"n del formulario y vuelva a intentarlo.</html>";
					}
					// FileUtils creates missing parent directories before writing.
					FileUtils.writeByteArrayToFile(ficheroBorradorPDF, getModuloPA().getImpreso());
					
					try {
						// Abre el PDF en el programa predeterminado para ser visualizado 
						// Si es Mac (3) ejecuta "open", si es Win (2) usa "Desktop" y en otro caso usa "rundll32"
						if (3 == PAUtils.getSistemaOperativo()) {
							// Passing the command as an array keeps a path containing spaces as a
							// single argument.
							Runtime.getRuntime().exec(new String[]{"/usr/bin/open", ficheroBorradorPDF.getAbsolutePath()});
						} else if (2 == PAUtils.getSistemaOperativo()) {
							Desktop.getDesktop().open(ficheroBorradorPDF);
						} else {
							Runtime.getRuntime().exec(new String[]{"rundll32","url.dll,FileProtocolHandler",ficheroBorradorPDF.getAbsolutePath()});			
						}
					} catch (Exception osException) {
						// A viewer failure does not fail the action. The PDF is already written,
						// so only its location is reported.
						getPAModelo455Base().getLog().error(osException + ": "+ExceptionUtils.getFullStackTrace(osException));
						SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema<br/>" +
							"El archivo se ha generado en "+ficheroBorradorPDF.getAbsolutePath()+"</html>");
					}
				}
			
	  		getPAModelo455Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
	  		return null;
			} catch (ModeloComunException mse) { 
				return mse.getMessage();
			} catch (IOException ioe) {			
				// Reached when writing the PDF fails, for instance because the file is open
				// elsewhere or the directory cannot be written.
				return "<html>No se pudo generar alguno de los ficheros.<br>Si est"+"&aacute;"+" sobreescribiendo un fichero compruebe que est"+"&aacute;"+" cerrado.<br> Compruebe tambi"+"&eacute;"+"n que tiene permisos para escribir en el directorio de destino</html>";
			} catch (Exception e) {
				getPAModelo455Base().getLog().fatal("error al " + accion +" : "+ ExceptionUtils.getFullStackTrace(e));
				return "Ha ocurrido un error inesperado";
			}
		}
		return "error en las opciones";
	}

	/**
	 * accionPresentacionTelematica
	 * 
	 * @return String con el mensaje de error o null si no ha habido error
	 */
	private String accionPresentacionTelematica() {
		File ficheroDEC = null;
		File copiaPDF   = null;
		boolean oat   = false;

		if (opciones != null && opciones.length == 1) {
			// oat stays false unless the single option is a Boolean.
			if (opciones[0] instanceof Boolean && (Boolean)opciones[0] != null) oat   = (Boolean)opciones[0];
			
			try {
				if (!getModuloPA().generaPresentacion(getBindings().getDeclaracion(), ModuloComun.OPCION_TELEMATICA)){
					return "<html>No se puede generar la presentaci"+"&oacute;"+"n telem"+"&aacute;"+"tica porque hay errores de validaci"+"&oacute;"+"n.<br>Corrija la informaci"+"&oacute;"+"n del formulario y vuelva a intentarlo.</html>";
				}				
									
				// ficheros a generar: telematica (dec) y pdf copia
				ficheroDEC = PAUtils.ficheroHijo(PAUtils.ficheroHijo(getModuloPA().getDirBase(), PAUtils.NOMBRE_DIRECTORIO_PRESENTACIONES), getBindings().getDeclaracion().getNif() + "-" + System.currentTimeMillis() + ControlUtils.EXTENSION_DEFECTO_PRESENTACION_TELEMATICA);
				copiaPDF   = PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(), getBindings().getDeclaracion().getEjercicio(), getBindings().getDeclaracion().getNif(), true, oat);

				// valores necesarios para comprobar si el correcto generar el fichero DEC y el PDF
				byte[]    pdf = getModuloPA().getImpreso();
				String    telematica = getModuloPA().getDEC();
				
				// si el ficheroTelematica es nulo es un fallo no controlado
				if (telematica == null){
					getPAModelo455Base().getLog().error("el contenido de presentaci\u00f3n telem\u00e1tica es nulo");
					return "<html>No se ha podido generar el fichero para presentaci"+"&oacute;"+"n telem"+"&aacute;"+"tica</html>";
				}				
					
				//se escribe fichero telematica compatible con Windows (ISO_8859_1)
				FileUtils.writeStringToFile(ficheroDEC, telematica, Configuracion.JUEGO_CARACTERES_ISO_8859_1);

				// The DEC is written before the dialog is built because the dialog is given that
				// file.
				DialogoPresTelematica dialogo = new DialogoPresTelematica(getJFrame(), ficheroDEC);
				SwingUtils.centrar(getJFrame(), dialogo);
				dialogo.setVisible(true);
						
				// actualizamos la fecha de modificacion (si ha habido algun cambio en la interfaz)
				getPAModelo455Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
				
				// si el usuario acepta (opcion 0) se genera la copia si procede y se abre el navegador
				if (0 == dialogo.getOpcion()) {
					// se genera y muestra la copia en PDF si el usuario lo ha pedido
					if (dialogo.imprimirCopia()) {
						// escribe el fichero con la copia del PDF
						FileUtils.writeByteArrayToFile(copiaPDF, pdf);
								
						try {
							// Abre el PDF en el programa predeterminado para ser visualizado 
							// Si es Mac (3) ejecuta "open", si es Win (2) usa "Desktop" y en otro caso usa "rundll32"
							if (3 == PAUtils.getSistemaOperativo()) {
								Runtime.getRuntime().exec(new String[]{"/usr/bin/open", copiaPDF.getAbsolutePath()});
							} else if (2 == PAUtils.getSistemaOperativo()) {
								Desktop.getDesktop().open(copiaPDF);
							} else {
								Runtime.getRuntime().exec(new String[]{"rundll32","url.dll,FileProtocolHandler",copiaPDF.getAbsolutePath()});			
							}
						} catch (Exception osException) {
							getPAModelo455Base().getLog().error(osException + ": "+ExceptionUtils.getFullStackTrace(osException));
							SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema<br/>" +
								"El archivo se ha generado en "+copiaPDF.getAbsolutePath()+"</html>");
						}
					}
					// Reached only when the user accepted. The URL combines the telematic URL, the
					// model and the DEC path.
					ControlUtils.abrirNavegadorPredeterminado(getJFrame(), ControlUtils.creaURL(getPAModelo455Base().getUrlTelematica(), getModuloPA().getModelo(), ficheroDEC.getAbsolutePath()));
				}
				
	  		return null;
			} catch (ModeloComunException mce) { 
				return mce.getMessage();
			} catch (IOException ioe) {			
				return "<html>No se pudo generar alguno de los ficheros.<br>Si est"+"&aacute;"+" sobreescribiendo un fichero compruebe que est"+"&aacute;"+" cerrado.<br> Compruebe tambi"+"&eacute;"+"n que tiene permisos para escribir en el directorio de destino</html>";
			} catch (Exception e) {
				getPAModelo455Base().getLog().fatal("error al " + accion +" : "+ ExceptionUtils.getFullStackTrace(e));
				return "Ha ocurrido un error inesperado";
			}
		}
		return "error en las opciones";
	}	

	/**
	 * accionConfiguracionProxy
	 * 
	 * @return String con el mensaje de error o null si no ha habido error
	 */
	private String accionConfiguracionProxy() {
		DatosConfiguracionServicio datosConfiguracion  = null;
		
		if (opciones != null && opciones.length == 1) {
			// A wrong-typed option passes null to actualizaRecursosConNuevaConfiguracionProxy.
			if (opciones[0] instanceof DatosConfiguracionServicio) datosConfiguracion = (DatosConfiguracionServicio)opciones[0];
			
			// actualiza los recursos del modelo con la nueva configuración de proxy; si falla se sale
			if (!getPAModelo455Base().getServicio().actualizaRecursosConNuevaConfiguracionProxy(datosConfiguracion)) {
					getPAModelo455Base().salir();
			}
			
			if (getPAModelo455Base().getPortada() != null) {
				getPAModelo455Base().getPortada().muestraFechaActualizacionServicio(getPAModelo455Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
			}
			
			return null;
		}
		return "error en las opciones";
	}
	
	/**
	 * Metodo que se ejecuta al finalizar el Worker
	 * Se acualiza la vista y se muestran las alertas
	 *
	 **/
	@Override
    protected void done() {
		super.done();

		// PASO 1 - quitamos el dialogo de progreso
      getPAModelo455Base().getDialogoProgreso().setVisible(Boolean.FALSE);
     	// The progress dialog is hidden first and editing is re-enabled last, whatever the
     	// outcome, including when get() throws.
     	try {
      	// An exception thrown out of doInBackground surfaces here from get() and is logged and
      	// shown in an error dialog by the catch below. accionImportar and accionExportar
      	// declare ModeloComunException for this path.
      	String error = get();
     		if (error != null) {
     			// codigoError is only set by accionGuardar, so it is null for every other action.
     			// Model and version come from the declaration bound now, which after ABRIR or a
     			// copy is the newly loaded one.
     			SwingUtils.mostrarDialogoErrorPortal(codigoError, error, getBindings().getDeclaracion().getModelo(), getBindings().getDeclaracion().getVersion(), getJFrame());
     		}
      } catch (Exception e) {
      	getPAModelo455Base().getLog().error("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
      	Throwable causa = e.getCause();
      	String error = (causa instanceof ModeloComunException && causa.getMessage() != null) ? causa.getMessage() : "Ha ocurrido un error inesperado";
      	SwingUtils.mostrarDialogoError(getJFrame(), error);
      }
     	
     	// se vuelve a habilitar la edicion del formulario
     	getJFrame().habilitarEdicion(Boolean.TRUE, getPAModelo455Base().getServicio().isEstadoKO());
	}
	
	/*** METODOS GET*/ 
	private PAModelo455Base getPAModelo455Base() {
		return paModelo455Base;
	}
	
	private JFrameModelo455 getJFrame() {
		return getPAModelo455Base().getJFrame();
	}
	
	/**
	 * Getters resolve through the base on every call, so they see a declaration replaced
	 * mid-action, as in step 1 of accionNuevaDeclaracionCopia.
	 */
	private Bindings455 getBindings() {
		return getPAModelo455Base().getBindings();
	}
	
	private ModuloPA455Impl getModuloPA() {
		return getPAModelo455Base().getModuloPA();
	}

}
