/*
 * Runs one action on a model 600 declaration off the Swing event thread and reports the outcome
 * back to the form. The constructor fixes the PAModelo600Base, the action and an options array
 * whose layout depends on the action. doInBackground switches on the action, drives the module
 * returned by Locator.getPA() against the bindings' current declaration, and returns either null
 * or an HTML message. done() then hides the progress dialog, shows any message (passing
 * codigoError along for errors) and re-enables editing. codigoError is the one field that
 * doInBackground writes and done() reads.
 */
package org.bravanor.ext.pa.mod600;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.Configuracion;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloPA600Impl;
import org.bravanor.ext.pa.mod600.utils.PAUtils600;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoPresTelematica;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoPagoFraccionado;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.Impresor;

/**
 * Clase para la ejecución de operaciones asíncronas, p.ej,  accesos a la base de datos, o interacción con
 * otros servicios de forma remota
 * 
 */
public class AccionWorker extends SwingWorker<String, String> {

	/**
	 * Supplies the bindings, frame, log, progress dialog and working directory. It also receives
	 * the refreshed summaries and last-modification dates that the branches below compute.
	 */
	private PAModelo600Base paModelo600Base = null;

	/**
	 * Accion a ejecutar por el hilo
	 */
	private JFrameModeloTransmisiones.Accion accion = null;

	/**
	 * Opciones para el doInBackground
	 */
	private Object[] opciones = null;
	
	/*
	 * código de error del portal
	 */
	private String codigoError = null;	
	
	/**
	 * @param paModelo600Base
	 * @param accion
	 * @param opciones
	 */
	public AccionWorker(PAModelo600Base paModelo600Base, JFrameModeloTransmisiones.Accion accion, Object[] opciones) {
		// opciones is kept as the same array reference. Its layout must match what doInBackground
		// expects for accion: a Boolean and a String for the open and copy actions, and one String
		// for ELIMINAR. The PDF actions take one File, PRESENTACION_TELEMATICA takes one Boolean,
		// and the proxy action takes one DatosConfiguracionServicio. The import takes a location
		// plus a String.
		super();
		this.paModelo600Base = paModelo600Base;
		this.accion = accion;
		this.opciones = opciones;
	}

	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.SwingWorker#doInBackground()
	 */
	@Override
	protected String doInBackground() throws Exception {

		// Each option stays null when the matching element has another type. A null guardaActual
		// skips the save, because Boolean.TRUE.equals(null) is false. A null identificador is
		// passed to leer unchanged.
		Boolean guardaActual = null;
		String identificador = null;
		// Fallback text returned after an unexpected exception has been logged at fatal level with
		// its full stack trace.
		String retornoInesperado = "Ha ocurrido un error inesperado";
		// Returned by the PDF and presentation actions when FileUtils throws IOException while
		// writing an output file.
		String retornoPermisoEscritura = "<html>No se pudo generar alguno de los ficheros." +
				"<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado." +
				"<br>Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
		// Set just before a failure return, then substituted for %s in retornoNoGenerarAccion or
		// retornoValidacionErronea.
		String descripcionAccion = null;
		// %s se sustituye por la descripción de la acción al devolver el mensaje
	    String retornoNoGenerarAccion = "<html>No se puede generar %s." + 
			"<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
	    // Used when generarPresentacion or generarRelacionOperacionesContinuadas returns false.
	    // retornoNoGenerarAccion is used instead when generation succeeded but left no document
	    // behind.
	    String retornoValidacionErronea = "<html>No se puede generar %s porque hay errores de validaci&oacute;n." +
			"<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
		// Kept without its closing tag because each caller appends the absolute PDF path and then
		// </html>.
		String msgVisorPDF = "<html>No se ha podido abrir el visor de PDF del sistema.<br/>El archivo se ha generado en ";
		// Returned when either reading the import file or merging its rows into the declaration
		// throws. In both cases the form is still loaded with the reread declaration first.
		String retornoErrorImportacion = "<html>La importaci&oacute;n del fichero de bienes de operaciones continuadas finaliz&oacute; de forma " +
				"inesperada.<br>Compruebe que:<br>" +
				"- El n\u00famero de campos a dobles comillas sea 17.<br>" +
				"- La separaci&oacute;n entre cada campo sea el caracter { , }.<br>" +
				"- El valor del primer campo sea { B } o { T } </html>";
		// The word correctamente in this text is what makes done() show it in a plain accept
		// dialog instead of the portal error dialog.
		String retornoImportacionCorrecta = "<html>La importaci&oacute;n del fichero de bienes de operaciones continuadas finaliz&oacute; correctamente." +
				"<br><br>Compruebe que est&eacute;n todas en el apartado <b>Datos operaci&oacute;n continuada</b>." +
				"<br>Tenga en cuenta que las l&iacute;neas importadas de Transmitentes (TIPOREGISTRO= T ) han de&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<br>" +
				"tener su correspondiente l&iacute;nea importada del Bien (TIPOREGISTRO= B )." +
				"<br><br>Y que la <b>descripci&oacute;n del bien</b>, en el (TIPOREGISTRO= B ), no supere los 240 caracteres." +
				"<br><br>Si falta alguna l&iacute;nea compruebe de nuevo que:<br>" +
				"- El n\u00famero de campos a dobles comillas sea 17.<br>" +
				"- La separaci&oacute;n entre cada campo sea el caracter { , }.</html>";

		// Each branch that completes returns null or a message string. done() treats null as
		// nothing to report. A wrong options length returns the fixed text error en las opciones
		// before the declaration is touched.
		switch (accion) {
		case NUEVA_AUTOLIQUIDACION_COPIA:
			
			// Copy of a stored declaration: the current one may be saved first, then the stored
			// one is read, stripped of identity and submission data, and loaded into the form.
			if (opciones != null && opciones.length == 2) {
        		if (opciones[0] instanceof Boolean) {
					guardaActual = (Boolean) opciones[0];
        		}
        		if (opciones[1] instanceof String) {
					identificador = (String) opciones[1];
        		}
    			try {
        			// guardar la declaración actual
        			if (Boolean.TRUE.equals(guardaActual)) {
        				// The save has to come before crearNuevaDeclaracion, because that step
        				// replaces the very declaration passed to guardar here. The date and
        				// summaries are refreshed from what was just stored.
        				getModuloPA600Impl().guardar(getBindings().getDeclaracion());
        				// actualizar la fecha de la última modificación
        				getPAModelo600Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
        				// refrescar los resumenes
        				getPAModelo600Base().setResumenes(getModuloPA600Impl().leerResumenes());
        			}
        			// iniciar una nueva declaración
        			getBindings().setDeclaracion(getModuloPA600Impl().crearNuevaDeclaracion());

        			// leer una declaración existente
        			Declaracion declaracion = getModuloPA600Impl().leer(identificador);
        			// When leer returns null, control reaches the break below and the method
        			// returns null. The new empty declaration is then left in the bindings.
        			if (declaracion != null) {
        				// Clearing the identifier, justificante, participation totals and print
        				// date keeps the source's identity and submission data out of the copy
        				// that is about to be loaded.
        				declaracion.setIdentificador(null); // identificador
        				declaracion.setJustificante(null); // justificante
        				declaracion.setTotalPorcentajeParticipacionSujetoPasivo(null); // sumatoria de los porcentajes de participacion del sujeto pasivo
        				declaracion.setTotalPorcentajeParticipacionTransmitente(null); // sumatoria de los porcentajes de participacion de la transmision       				
        				declaracion.setFechaImpresionTelematica(null); // fecha de impresion del documento
        				// leer la descripción
            			getModuloPA600Impl().getDescripciones(declaracion);
            			// renderizar la nueva declaración
            			getPAModelo600Base().cargarDeclaracion(declaracion);
            			// forzar que la nueva declaración esté marcada como modificada
        				getPAModelo600Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion() - 1);
        				
        				return null;
        			}
        		} catch (ModeloComunException mce) {
        			// Kept for done(), which hands it together with the message to the portal
        			// error dialog.
        			codigoError = mce.getCodigoError();
        			return mce.getMessage();
        		} catch (Exception e) {
        			// Any other failure is logged with the action name and full stack trace, and
        			// the user sees only the generic message.
        			getPAModelo600Base().getLog().fatal(
        					new StringBuilder("error al ")
        					.append(accion)
        					.append(" : ")
        					.append(ExceptionUtils.getFullStackTrace(e))
        					.toString()
        			);
        			return retornoInesperado;
        		}
    		} else {
    			return "error en las opciones";
    		}
    		
			// Reached only when leer returned null, so the method ends with null and done() shows
			// nothing.
			break;

		case NUEVA_COPIA_DATOS_IDENTIFICATIVOS:
			
			// Same options, optional save and reset as the full copy above. This branch also
			// clears the actuaciones of each sujeto pasivo, the operation description and the
			// document data before loading.
			if (opciones != null && opciones.length == 2) {
        		if (opciones[0] instanceof Boolean) {
					guardaActual = (Boolean) opciones[0];
        		}
        		if (opciones[1] instanceof String) {
					identificador = (String) opciones[1];
        		}
        		try {
        			// guardar la declaración actual
        			if (Boolean.TRUE.equals(guardaActual)) {
        				getModuloPA600Impl().guardar(getBindings().getDeclaracion());
        				// actualizar la fecha de la última modificación
        				getPAModelo600Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
        				// refrescar los resumenes
        				getPAModelo600Base().setResumenes(getModuloPA600Impl().leerResumenes());
        			}
        			// iniciar una nueva declaración
        			getBindings().setDeclaracion(getModuloPA600Impl().crearNuevaDeclaracion());

        			// leer una declaración existente
        			Declaracion declaracion = getModuloPA600Impl().leer(identificador);
        			if (declaracion != null) {
        				// reestablecer identificadores y datos de presentación telemática
        				declaracion.setIdentificador(null); // identificador
        				declaracion.setJustificante(null); // justificante
        				declaracion.setTotalPorcentajeParticipacionSujetoPasivo(null); // sumatoria de los porcentajes de participacion del sujeto pasivo
        				declaracion.setTotalPorcentajeParticipacionTransmitente(null); // sumatoria de los porcentajes de participacion de la transmision       				
        				declaracion.setFechaImpresionTelematica(null); // fecha de impresion del documento
        				
        				// limpiar datos de los intervinientes
        				Interviniente interviniente = null;
        				// Only sujetos pasivos are visited. Any other party read with the
        				// declaration is loaded as stored.
        				for (int i = 0; i < declaracion.getSujetosPasivos().size(); i++) {
        					interviniente = declaracion.getSujetosPasivos().get(i);
							interviniente.getActuaciones().setLimpiaDatosActuaciones();
						}
        				
        				// limpiar datos operacion
        				declaracion.getDatosOperacion().setDescripcionOperacion("");
        				
        				//limpiar datos documento
        				declaracion.getDatosDocumento().setTipoDocumento("");
        				declaracion.getDatosDocumento().setLimpiaDatosDocumento();

        				// renderizar la nueva declaración
        				getPAModelo600Base().cargarDeclaracion(declaracion);          				

        				// reiniciar la fecha de devengo
        				getPAModelo600Base().limpiarAutoliquidacion(DatosOperacion.Campos.FECHA_DEVENGO.nombre);
        				// The devengo field is cleared only after cargarDeclaracion, since loading
        				// runs first and would otherwise leave the copied value in place.
        				// cargarFechaDevengo then runs on the cleared field.
        				getPAModelo600Base().cargarFechaDevengo();

        				// modificar la fecha de la última modificación
        				getPAModelo600Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion() - 1);
        				
        				// manejar los errores
        				getModuloPA600Impl().isDeclaracionValida(declaracion);
        				// The boolean from isDeclaracionValida is not used. The messages it leaves
        				// in getMensajes are pushed straight to the frame's message panel, so the
        				// user sees at once what the cleared fields still need.
        				getPAModelo600Base().getJFrame().getPanelMensajes().setMensajes(getModuloPA600Impl().getMensajes());

        				return null;
        			}
        		} catch (ModeloComunException mce) {
        			// Unlike the neighbouring branches, codigoError is not set here, so done()
        			// passes whatever value the field already holds.
        			return mce.getMessage();
        		} catch (Exception e) {
        			getPAModelo600Base().getLog().fatal(
        					new StringBuilder("error al ")
        					.append(accion)
        					.append(" : ")
        					.append(ExceptionUtils.getFullStackTrace(e))
        					.toString()
        			);
        			return retornoInesperado;
        		}
    		} else {
    			return "error en las opciones";
    		}
    		
			break;

		case ABRIR:
			// Same two-item options and optional save as the copy actions. The stored declaration
			// is then loaded unchanged, keeping its identifier and submission data.
			if (opciones != null && opciones.length == 2) {
        		if (opciones[0] instanceof Boolean) {
					guardaActual = (Boolean) opciones[0];
        		}
        		if (opciones[1] instanceof String) {
					identificador = (String) opciones[1];
        		}
    			try {
        			// guardar la declaración actual
        			if (Boolean.TRUE.equals(guardaActual)) {
        				getModuloPA600Impl().guardar(getBindings().getDeclaracion());
        				// actualizar la fecha de la última modificación
        				getPAModelo600Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
        				// refrescar los resumenes
        				getPAModelo600Base().setResumenes(getModuloPA600Impl().leerResumenes());
        			}
        			// iniciar una nueva declaración
        			getBindings().setDeclaracion(getModuloPA600Impl().crearNuevaDeclaracion());

        			// leer una declaración existente
        			Declaracion declaracion = getModuloPA600Impl().leer(identificador);
        			// A null from leer skips the log and the load. Control reaches the break and
        			// returns null with the new empty declaration in the bindings.
        			if (declaracion != null) {
        				getPAModelo600Base().getLog().info(
        						new StringBuilder("autoliquidación abierta: \n")
        						.append(identificador)
        						.toString()
        				);
        				// leer la descripción
            			getModuloPA600Impl().getDescripciones(declaracion);
            			// renderizar la nueva declaración
            			getPAModelo600Base().cargarDeclaracion(declaracion);
            			return null;
        			}
        		} catch (ModeloComunException mce) {
        			codigoError = mce.getCodigoError();        			
        			return mce.getMessage();
        		} catch (Exception e) {
        			getPAModelo600Base().getLog().fatal(
        					new StringBuilder("error al ")
        					.append(accion)
        					.append(" : ")
        					.append(ExceptionUtils.getFullStackTrace(e))
        					.toString()
        			);
        			return retornoInesperado;
        		}
    		} else {
    			return "error en las opciones";
    		}
    		
			break;

		// Takes no options. It saves whatever declaration the bindings hold, then updates the date
		// and summaries from it.
		case GUARDAR:
    		try {
    			// guardar la declaración actual
    			getModuloPA600Impl().guardar(getBindings().getDeclaracion());
				// actualizar la fecha de la última modificación
				getPAModelo600Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
				// refrescar los resumenes
				getPAModelo600Base().setResumenes(getModuloPA600Impl().leerResumenes());   
    		} catch (ModeloComunException mce) {
    			codigoError = mce.getCodigoError();        			        			
    			return mce.getMessage();
    		} catch (Exception e) {
    			// Logged at error level, where the other branches use fatal.
    			getPAModelo600Base().getLog().error(
    					new StringBuilder("error al guardar: ")
    					.append(ExceptionUtils.getFullStackTrace(e))
    					.toString()
    			);
    			// The exception message is returned as is. If it is null, the generic message is
    			// returned instead.
    			return e.getMessage() != null ? e.getMessage() : "Ha ocurrido un error inesperado";
    		}
			
			break;

		case ELIMINAR:
			// A non-String first item leaves identificador null, which is passed to eliminar as it
			// is. Afterwards only the summaries are refreshed, and the declaration open in the
			// form is not changed.
			if (opciones != null && opciones.length == 1) {
        		if (opciones[0] instanceof String) {
					identificador = (String) opciones[0];
        		}
    			try {
    				// eliminar la declaración
    				getModuloPA600Impl().eliminar(identificador);
    				// refrescar los resumenes
    				getPAModelo600Base().setResumenes(getModuloPA600Impl().leerResumenes());
    			} catch (ModeloComunException mce) {
    				codigoError = mce.getCodigoError();      
    				return mce.getMessage();
    			} catch (Exception e) {
        			getPAModelo600Base().getLog().fatal(
        					new StringBuilder("error al ")
        					.append(accion)
        					.append(" : ")
        					.append(ExceptionUtils.getFullStackTrace(e))
        					.toString()
        			);
        			return retornoInesperado;
    			}
    		} else {
    			return "error en las opciones";
    		}
    		
			break;

		case BORRADOR:
			// Draft PDF. The file name carries both the position of the sujeto pasivo and a NIF:
			// the position picks the printed copy and the NIF drives generation.
			File ficheroBorradorPDF = null;
			if (opciones != null && opciones.length == 1) {
				// The file name (not its folder) is split on every "-", so the fourth piece must
				// read "N de M" and the fifth must be the NIF plus ".pdf". With fewer than five
				// pieces, the array access throws before the try block, so no message is returned.
				String[] desgloseNombreFichero = StringUtils.splitByWholeSeparator(new File(opciones[0].toString()).getName(), "-");
				// Example: for a name A-B-C-2 de 3-NIF.pdf the pieces are A, B, C, 2 de 3 and
				// NIF.pdf. Piece 3 then splits into 2 and 3, and only the first value is used.
				String[] ordenTotal = StringUtils.splitByWholeSeparator(desgloseNombreFichero[3], " de ");
				Number ordenNumber = ConversorNumericoTransmisiones.impTypeToNumber(ordenTotal[0], 0);
				int orden = ordenNumber.intValue();
				// The number in the name counts from one while getImpreso600 is indexed from zero,
				// so a converted 2 becomes index 1.
				orden--;
				String nif = desgloseNombreFichero[4];
				nif = StringUtils.removeEnd(nif, ".pdf");
        		// The name above is read through toString(), but ficheroBorradorPDF is set only
        		// when the item is actually a File, and otherwise stays null.
        		if (opciones[0] instanceof File) {
        			ficheroBorradorPDF = (File) opciones[0];
        		}
    			try {
    				Declaracion declaracion = getBindings().getDeclaracion();
    				// Generation runs for the NIF taken from the name, with 1 as the third
    				// argument. A false result is reported with retornoValidacionErronea.
    				if (getModuloPA600Impl().generarPresentacion(declaracion, nif, 1)) {
    					// generar el PDF
    					if (getModuloPA600Impl().getImpreso600().get(orden) == null) {
    						getPAModelo600Base().getLog().error("error en la generaci\u00c3\u00b3n del borrador");
    						
    						descripcionAccion = "el borrador de la presentaci&oacute;n";
    	    				return String.format(retornoNoGenerarAccion, descripcionAccion);
    					} else {
    						// guardar el PDF y mostrarlo luego
    						FileUtils.writeByteArrayToFile(ficheroBorradorPDF, getModuloPA600Impl().getImpreso600().get(orden));
    						// A viewer failure does not fail the action: it is logged, and the
    						// user is told where the file was written. Code 3 from
    						// getSistemaOperativo runs /usr/bin/open, code 2 uses Desktop.open,
    						// and anything else goes through rundll32.
    						try {
								// Abrir aplicación predeterminada para ver el PDF
 								if (3 ==  PAUtils.getSistemaOperativo()) {
 									Runtime.getRuntime().exec(new String[] { "/usr/bin/open", ficheroBorradorPDF.getAbsolutePath() });
 								} else if (2 ==  PAUtils.getSistemaOperativo()) { // abrir el reader que tenga asociado
 									Desktop.getDesktop().open(ficheroBorradorPDF);
 								} else {
 									Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", ficheroBorradorPDF.getAbsolutePath() });
 								}
 							} catch (Exception e) {
 								getPAModelo600Base().getLog().error(e + ": " + ExceptionUtils.getFullStackTrace(e));
	    						   SwingUtils.mostrarDialogoAceptar(
			  							getJFrame(),
										new StringBuilder(msgVisorPDF)
										.append(ficheroBorradorPDF.getAbsolutePath())
										.append("</html>")
										.toString()
    						       );
 							}

							// actualizar la fecha de la última modificación
							getPAModelo600Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
    					}
    				} else { // getModuloPA600Impl().generarPresentacion()
    					descripcionAccion = "el borrador de la presentaci&oacute;n";
        				return String.format(retornoValidacionErronea, descripcionAccion);
    				}
    			} catch (ModeloComunException mce) {
    				// ModeloComunException messages here are returned without setting codigoError,
    				// as in the other presentation branches.
    				return mce.getMessage();
    			} catch (IOException ioe) {
    				return retornoPermisoEscritura;
    			} catch (Exception e) {
        			getPAModelo600Base().getLog().fatal(
        					new StringBuilder("error al ")
        					.append(accion)
        					.append(" : ")
        					.append(ExceptionUtils.getFullStackTrace(e))
        					.toString()
        			);
        			return retornoInesperado;
    			}
    		} else {
    			return "error en las opciones";
    		}
			
			break;

		// Same file-name layout as the draft. Here the position selects the sujeto pasivo whose
		// personal data isPersonaFisica checks.
		case PRESENTACION_PRESENCIAL:
			File ficheroPresencialPDF = null;
			if (opciones != null && opciones.length == 1) {
				// Parsing the name and the eligibility check below run outside the try. If they
				// throw, the exception leaves doInBackground, and done() drops it from get()
				// without showing a dialog.
				String[] desgloseNombreFichero = StringUtils.splitByWholeSeparator(new File(opciones[0].toString()).getName(), "-");
				String[] ordenTotalPresencial = StringUtils.splitByWholeSeparator(desgloseNombreFichero[3], " de ");
				Number ordenNumberPresencial = ConversorNumericoTransmisiones.impTypeToNumber(ordenTotalPresencial[0], 0);
				int ordenPresencial = ordenNumberPresencial.intValue();
				ordenPresencial--;
				String nifPresencial = desgloseNombreFichero[4];
				nifPresencial = StringUtils.removeEnd(nifPresencial, ".pdf");
				// Set after generation to the last index of getImpreso600, so the PDF written is
				// the most recent entry rather than the one at ordenPresencial.
				int ordenImpreso = 0;
				// solo se genera la presentación oficial en los casos de excepción o para personas físicas
				if (getModuloPA600Impl().isExcepcionesPresentacionOficial(getBindings().getDeclaracion().getDatosOperacion()) ||
					getModuloPA600Impl().isPersonaFisica(
							nifPresencial,
							getBindings().getDeclaracion().getSujetosPasivos().get(ordenPresencial).getDatosPersonales(),
							"01",
							1
					)) {
	        		// Reached only when the operation is an exception case or isPersonaFisica
	        		// accepts the sujeto at the named position.
	        		if (opciones[0] instanceof File) {
	        			ficheroPresencialPDF = (File) opciones[0];
	        		}
	    			try {
	    				Declaracion declaracion = getBindings().getDeclaracion();
						// Third argument 2 here, against 1 for the draft and 3 for the telematic
						// path.
						if (getModuloPA600Impl().generarPresentacion(
								declaracion,
								nifPresencial,
								2
						)) {
							// generar el PDF
	        				ordenImpreso = getModuloPA600Impl().getImpreso600().size() - 1;
							if (getModuloPA600Impl().getImpreso600().get(ordenImpreso) == null) {
								getPAModelo600Base().getLog().error("error en la generaciÃ³n del impreso oficial");
								
								descripcionAccion = "la presentaci&oacute;n oficial";
			    				return String.format(retornoNoGenerarAccion, descripcionAccion);
							} else {
								// guardar el PDF y mostrarlo luego
								FileUtils.writeByteArrayToFile(ficheroPresencialPDF, getModuloPA600Impl().getImpreso600().get(ordenImpreso));
								try {
									// Abrir aplicación predeterminada para ver el PDF
									if (3 ==  PAUtils.getSistemaOperativo()) {
	 									Runtime.getRuntime().exec(new String[] { "/usr/bin/open", ficheroPresencialPDF.getAbsolutePath() });
	 								} else if (2 ==  PAUtils.getSistemaOperativo()) { // abrir el reader que tenga asociado
	 									Desktop.getDesktop().open(ficheroPresencialPDF);
	 								} else {
	 									Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", ficheroPresencialPDF.getAbsolutePath() });
	 								}
	 							} catch (Exception e) {
	 								getPAModelo600Base().getLog().error(e + ": " + ExceptionUtils.getFullStackTrace(e));
		    						   SwingUtils.mostrarDialogoAceptar(
				  							getJFrame(),
											new StringBuilder(msgVisorPDF)
											.append(ficheroPresencialPDF.getAbsolutePath())
											.append("</html>")
											.toString()
		    						       );
	 							}
							}
						} else { // getModuloPA600Impl().generarPresentacion()
	        				descripcionAccion = "la presentaci&oacute;n oficial";
	        				return String.format(retornoValidacionErronea, descripcionAccion);
						}
	    			} catch (ModeloComunException mce) {
	    				return mce.getMessage();
	    			} catch (IOException ioe) {
	    				return retornoPermisoEscritura;
	    			} catch (Exception e) {
	        			getPAModelo600Base().getLog().fatal(
	        					new StringBuilder("error al ")
	        					.append(accion)
	        					.append(" : ")
	        					.append(ExceptionUtils.getFullStackTrace(e))
	        					.toString()
	        			);
	        			return retornoInesperado;
					}
	    		}
				// refrescar los resumenes
				getPAModelo600Base().setResumenes(getModuloPA600Impl().leerResumenes());   
				// The summaries are refreshed on every pass that gets here, including when the
				// eligibility check skipped generation. The case then leaves the switch and
				// returns null.
				break;
    		} else {
     			return "error en las opciones";
    		}

		// Informational only. It reads no options and changes no declaration, and it opens the
		// document in the default browser when the dialog's getOpcion returns 0.
		case SOLICITUD_FRACCIONAMIENTO:
			
			try {
				getPAModelo600Base().getLog().info("Dialogo informativo sobre el pago fraccionado");
				DialogoPagoFraccionado dialogo = new DialogoPagoFraccionado(getJFrame(), 
													"https://www.gobiernodecanarias.org/tributos/atc/estatico/asistencia_contribuyente/formularios/pdf/recaudacion_solicitud_de_aplazamiento_fraccionamiento.pdf");
				SwingUtils.centrar(getJFrame(), dialogo);
	            dialogo.setVisible(true);
	            if (0 == dialogo.getOpcion()) {
	            	PAUtils.abrirNavegadorPredeterminado(getJFrame(), 
	            			"https://www.gobiernodecanarias.org/tributos/atc/estatico/asistencia_contribuyente/formularios/pdf/recaudacion_solicitud_de_aplazamiento_fraccionamiento.pdf"
	            	);
	            }
			} catch (Exception e) {
    			getPAModelo600Base().getLog().fatal(
    					new StringBuilder("error al ")
    					.append(accion)
    					.append(" : ")
    					.append(ExceptionUtils.getFullStackTrace(e))
    					.toString()
    			);
    			return retornoInesperado;
			}
			
			break;
			
		case PRESENTACION_TELEMATICA:
			// Builds one .dec file and one optional PDF per sujeto pasivo, reassigning these two
			// variables on each loop pass.
			File ficheroTelematicaDEC = null; // nombre que debe llevar el fichero textual para poder seleccionarlo cuando procede
			File ficheroTelematicaPDF = null; // nombre que debe llevar el fichero PDF para poder hacer una copia de impresión (opcional)
			// Stays false unless opciones[0] is Boolean.TRUE. Its only use is naming the PDF copy
			// through PAUtils600.crearFicheroDefecto.
			boolean oat = false;
			if (opciones != null && opciones.length == 1) {
				StringUtils.splitByWholeSeparator(new File(opciones[0].toString()).getName(), "-");
				
        		if (opciones[0] instanceof Boolean && (Boolean) opciones[0] != null) {
        			oat = (Boolean) opciones[0];
        		}
        		
    			try {
    	    		// limpiar los archivos antes de iniciar el proceso.
       				getModuloPA600Impl().setLimpiarImpreso600();
    				getModuloPA600Impl().setLimpiarDEC600();
  
	        		Declaracion declaracion = getBindings().getDeclaracion();
	        			        		
	        		// With a null or empty sujetos pasivos list nothing is generated, and the
	        		// branch returns null.
	        		if (declaracion.getSujetosPasivos() != null  &&  declaracion.getSujetosPasivos().size() > 0) {
	        			
	        			// una presentación por cada sujeto pasivo
	        			for (int i = 0; i < declaracion.getSujetosPasivos().size(); i++) {
							// A validation failure for any sujeto pasivo returns at once. Earlier
							// sujetos have by then already had their files written and dialogs
							// shown.
							if (getModuloPA600Impl().generarPresentacion(
									declaracion,
									declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif(),
									3
							)) {
		           			// preparar la url para abrir la presentación telemática 
		           			ficheroTelematicaDEC = PAUtils.ficheroHijo(
		           					PAUtils.ficheroHijo(getPAModelo600Base().getDirectorioTrabajo(), "Presentaciones"),
		           					new StringBuilder(declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif()) // nif y timestamp del fichero
									.append("-")
									.append(System.currentTimeMillis())
									.append(".dec")
									.toString()
		           			);
	           				// nombre que debe llevar el fichero PDF para poder hacer una copia de impresión (opcional)
		           			ficheroTelematicaPDF = PAUtils600.crearFicheroDefecto(
		           					declaracion.getModelo(),
		           					declaracion.getDatosOperacion().getTarifa(),
		           					i + 1,
		           					declaracion.getSujetosPasivos().size(),
		           					declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif(),
		           					accion,
		           					oat
		           			);
		           			
							// The printed copy is read now but written only if the user asks for
							// it in the dialog below.
							byte[] pdf = getModuloPA600Impl().getImpreso600().get(i);
							// The text is saved under the working directory's Presentaciones
							// folder, named from the NIF and the current time in milliseconds. For
							// example, NIF X at 123 ms gives X-123.dec.
							String telematica = getModuloPA600Impl().getDEC600().get(i);
							// A null text stops the whole loop with retornoNoGenerarAccion before
							// any file is written for this sujeto.
							if (telematica == null) {
								getPAModelo600Base().getLog().error("el contenido de presentaci\u00c3\u00b3n telem\u00c3\u00a1tica es nulo");
								descripcionAccion = "el fichero para presentaci&oacute;n telem&aacute;tica";
			    				return String.format(retornoNoGenerarAccion, descripcionAccion);
							}
							// primero: guardar la información en un archivo "<ficheroTelematicaDEC>"
							FileUtils.writeStringToFile(ficheroTelematicaDEC, telematica, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
							// segundo: mostrar el diálogo
							DialogoPresTelematica dialogo = new DialogoPresTelematica(getJFrame(), ficheroTelematicaDEC);
							SwingUtils.centrar(getJFrame(), dialogo);
							dialogo.setVisible(true);
	
	        				// actualizar la fecha de la ultima modificación
							paModelo600Base.setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
							
							// tercero: si se solicitó la copia de impresión generarla y abrir la presentación telemática en el navegador
		            		if (dialogo.getOpcion() == 0) {
		            			// Both the optional PDF copy and the browser step need getOpcion
		            			// to be 0. Any other choice moves straight on to the next sujeto
		            			// pasivo.
		            			if (dialogo.imprimirCopia()) {
	            					// guardar la copia en PDF
	            					FileUtils.writeByteArrayToFile(ficheroTelematicaPDF, pdf);
	            					try {
	            						// Abrir aplicación predeterminada para ver el PDF
	            						if (3 ==  PAUtils.getSistemaOperativo()) {
	            							Runtime.getRuntime().exec(new String[] { "/usr/bin/open", ficheroTelematicaPDF.getAbsolutePath() });
	            						} else if (2 ==  PAUtils.getSistemaOperativo()) { // abrir el reader que tenga asociado
	            							Desktop.getDesktop().open(ficheroTelematicaPDF);
	            						} else {
	            							Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", ficheroTelematicaPDF.getAbsolutePath() });
	            						}
	            					} catch (Exception e) {
	            						getPAModelo600Base().getLog().error(e + ": " + ExceptionUtils.getFullStackTrace(e));				    						  
	            						SwingUtils.mostrarDialogoAceptar(
	            								getJFrame(),
	            								new StringBuilder(msgVisorPDF)
	            								.append(ficheroTelematicaPDF.getAbsolutePath())
	            								.append("</html>")
	            								.toString()
	            						);
	            					}
		            			}
		            			// Opens a URL built from PAModelo600.URLTelematica, the module's
		            			// modelo and the .dec path, whether or not a copy was printed.
		            			PAUtils.abrirNavegadorPredeterminado(getJFrame(), PAUtils.creaURL(
		            					PAModelo600.URLTelematica,
		            					getModuloPA600Impl().getModelo(),
		            					ficheroTelematicaDEC.getAbsolutePath()
		            			));
		            		}
							} else { // getModuloPA600Impl().generarPresentacion()
								descripcionAccion = "el fichero para presentaci&oacute;n telem&aacute;tica";
			    				return String.format(retornoValidacionErronea, descripcionAccion);
							}
	        			}
	        		}
    			} catch (ModeloComunException mce) {
    				return mce.getMessage();
    			} catch (IOException ioe) {
    				return retornoPermisoEscritura;
    			} catch (Exception e) {
        			getPAModelo600Base().getLog().fatal(
        					new StringBuilder("error al ")
        					.append(accion)
        					.append(" : ")
        					.append(ExceptionUtils.getFullStackTrace(e))
        					.toString()
        			);
        			return retornoInesperado;
    			}
    		} else {
    			return "error en las opciones";
    		}
    		
			break;

    	// This case has no try: anything thrown while applying the proxy settings leaves
    	// doInBackground. An option of another type passes null to the service.
    	case CONFIGURACION_PROXY:
    		DatosConfiguracionServicio datosConfiguracion = null;
			if (opciones != null && opciones.length == 1) {
				if (opciones[0] instanceof DatosConfiguracionServicio) {
					datosConfiguracion = (DatosConfiguracionServicio) opciones[0];
				}
    			// When the service reports failure, salir is called, and the lines below still run
    			// if it returns.
    			if (!getPAModelo600Base().getServicio().actualizaRecursosConNuevaConfiguracionProxy(datosConfiguracion)) {
    				getPAModelo600Base().salir();
    			}
    			// The cover screen, when present, shows the resource update date read back from
    			// the service after the change.
    			if (getPAModelo600Base().getPortada() != null) {
    				getPAModelo600Base().getPortada().muestraFechaActualizacionServicio(getPAModelo600Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
    			}
			} else {
				return "error en las opciones";
			}
			break;
			
		case PRESENTACION_PRESENCIAL_OPERACIONES_CONTINUADAS:
			
			// Builds the relation of continued-operation goods with Impresor's option constant and
			// writes it as one PDF.
			File ficheroOperacionContinuadaPDF = null;
			if (opciones != null && opciones.length == 1) {
				if (opciones[0] instanceof File) {
					ficheroOperacionContinuadaPDF = (File) opciones[0];
				}
    			try {
    				Declaracion declaracion = getBindings().getDeclaracion();
					// Calls Locator.getPA() directly, which is the same lookup getModuloPA600Impl
					// makes.
					if (Locator.getPA().generarRelacionOperacionesContinuadas(declaracion, Impresor.OPCION_RELACION_OPERACIONES_CONTINUADAS)) {
							// generar el PDF
	        				if (ficheroOperacionContinuadaPDF != null) {
								// Reached only when opciones[0] was a File. With any other item,
								// generation still runs, but nothing is written or opened and only
								// the date is updated.
								if (Locator.getPA().getImpreso()  == null) {
									getPAModelo600Base().getLog().error("error en la generación de la impresi&oacute;n del contrato de compra-venta");
									descripcionAccion = "la impresi&oacute;n del contrato de compra-venta";
				    				return String.format(retornoNoGenerarAccion, descripcionAccion);
								} else {
									// guardar el PDF y mostrarlo luego
									FileUtils.writeByteArrayToFile(ficheroOperacionContinuadaPDF, Locator.getPA().getImpreso());
									try {
										// Abrir aplicación predeterminada para ver el PDF
										if (3 ==  PAUtils.getSistemaOperativo()) {
		 									Runtime.getRuntime().exec(new String[] { "/usr/bin/open", ficheroOperacionContinuadaPDF.getAbsolutePath() });
		 								} else if (2 ==  PAUtils.getSistemaOperativo()) { // abrir el reader que tenga asociado
		 									Desktop.getDesktop().open(ficheroOperacionContinuadaPDF);
		 								} else {
		 									Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", ficheroOperacionContinuadaPDF.getAbsolutePath() });
		 								}
		 							} catch (Exception e) {
		 								getPAModelo600Base().getLog().error(e + ": " + ExceptionUtils.getFullStackTrace(e));
			    						   SwingUtils.mostrarDialogoAceptar(
					  							getJFrame(),
												new StringBuilder(msgVisorPDF)
												.append(ficheroOperacionContinuadaPDF.getAbsolutePath())
												.append("</html>")
												.toString()
			    						       );
		 							}
								}
							}
							// actualizar la fecha de la última modificación
	        				paModelo600Base.setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
						
					} else {
						descripcionAccion = "la impresi&oacute;n del contrato de compra-venta";
	    				return String.format(retornoValidacionErronea, descripcionAccion);
					}
    			} catch (ModeloComunException mce) {
    				return mce.getMessage();
    			} catch (IOException ioe) {
    				return retornoPermisoEscritura;
    			} catch (Exception e) {
        			getPAModelo600Base().getLog().fatal(
        					new StringBuilder("error al ")
        					.append(accion)
        					.append(" : ")
        					.append(ExceptionUtils.getFullStackTrace(e))
        					.toString()
        			);
        			return retornoInesperado;
    			}
            } else {
    			return "error en las opciones";
            }
            		
			break;

		// Does not save the open declaration. It replaces the bindings' declaration, rereads the
		// stored one by identificador, then imports goods into it.
		case IMPORTAR_BIENES_OPERACIONES_CONTINUADAS:			
			if (opciones != null && opciones.length == 2) {
				// Any object is accepted here, and its toString() is used as the import location.
				String directorioImportacion = opciones[0].toString();
				if (opciones[1] instanceof String) {
					identificador = (String) opciones[1];
				}
    			try {
    				// iniciar una nueva declaración
        			getBindings().setDeclaracion(getModuloPA600Impl().crearNuevaDeclaracion());

        			// leer una declaración existente
        			Declaracion declaracion = getModuloPA600Impl().leer(identificador);
        			// When leer returns null, control leaves this if and falls through into
        			// default. The method then returns null with nothing reported.
        			if (declaracion != null) {
        				getPAModelo600Base().getLog().info(
        						new StringBuilder("autoliquidación abierta: \n")
        						.append(identificador)
        						.toString()
        				);
        				
        				// esta línea está puesta para que salte el catch, si tiene algún fallo.
        				try {
        					// Read and merge failures are caught separately but handled the same
        					// way. The declaration is still described and loaded so the form shows
        					// it, and retornoErrorImportacion is returned instead of the generic
        					// text.
        					getPAModelo600Base().getFicheroBienesOperacionesContinuadas(directorioImportacion);

        				} catch (Exception e) {
            				// leer la descripción
        					getModuloPA600Impl().getDescripciones(declaracion);

        					// renderizar la nueva declaración
        	    			getPAModelo600Base().cargarDeclaracion(declaracion);

        	    			/*
        	    			 * Gestionar el mensaje de error.
        	    			 */
        	    			getPAModelo600Base().getLog().fatal("error en la importacion del fichero de bienes de operaciones continuadas");
    						return retornoErrorImportacion;
        				}
        				
        				// añadir los bienes importados a la declaración
        				try {
        					// Runs only after the file was read successfully, and adds its rows to
        					// the declaration before it is described and rendered.
        					getPAModelo600Base().setImportarBienesOCOaDeclaracion(declaracion);
        				} catch (Exception e) {
            				// leer la descripción
        					getModuloPA600Impl().getDescripciones(declaracion);

        					// renderizar la nueva declaración
        	    			getPAModelo600Base().cargarDeclaracion(declaracion);

        	    			/*
        	    			 * Gestionar el mensaje de error.
        	    			 */
        	    			getPAModelo600Base().getLog().fatal("error en la importacion del fichero de bienes de operaciones continuadas");
    						return retornoErrorImportacion;
        				}
        				
            			// leer la descripción
            			getModuloPA600Impl().getDescripciones(declaracion);

            			// renderizar la nueva declaración
            			getPAModelo600Base().cargarDeclaracion(declaracion);
            			
    					// Returned on success, so done() finds correctamente and shows it as
    					// information rather than as an error.
    					return retornoImportacionCorrecta;
        			}
        		
    			} catch (ModeloComunException mce) {
            		codigoError = mce.getCodigoError();
        			return mce.getMessage();
    			} catch (Exception e) {
        			getPAModelo600Base().getLog().fatal(
        					new StringBuilder("error al ")
        					.append(accion)
        					.append(" : ")
        					.append(ExceptionUtils.getFullStackTrace(e))
        					.toString()
        			);
        			return retornoInesperado;
    			}
			} else {
    			return "error en las opciones";
    		}
			
    	default:
    		break;
		}
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.SwingWorker#done()
	 */
	@Override
	protected void done() {
		// SwingWorker calls done() on the event dispatch thread once doInBackground has finished,
		// whether it returned or threw.
		super.done();
		// ha terminado
		paModelo600Base.getDialogoProgreso().setVisible(Boolean.FALSE);
		// A null from get() means the action had nothing to report, so no dialog is shown.
		String error = null;
		try {
			// The work has ended, so get() returns at once. If doInBackground threw, get throws
			// instead, and the empty catch below drops it without a dialog.
			error = get();
			if (error != null) {
				// Of the messages built in this class, only retornoImportacionCorrecta contains
				// correctamente. Any other text goes to the portal error dialog together with
				// codigoError and the declaration's modelo and version.
				if (StringUtils.contains(error, "correctamente")) {
					SwingUtils.mostrarDialogoAceptar(
	                		getJFrame(),
	                		error
					);				
				} else {
					/* Se ha producido un error, llamada al método Error del portal 
					 * para analizar el código de error */
					SwingUtils.mostrarDialogoErrorPortal(
							codigoError,
	                		error,
							getBindings().getDeclaracion().getModelo(),
							getBindings().getDeclaracion().getVersion(),						
	                		getJFrame()
					);
				}
			}
		} catch (Exception e) {}

		// Editing is re-enabled whatever get() produced. The second flag is true only when the
		// tarifa is exactly TMP or TMV, because matches tests the whole string.
		if (getBindings().getDeclaracion().getDatosOperacion().getTarifa().matches("(TMP|TMV)")) {
			getJFrame().habilitarEdicion(true, true);
		} else {
			getJFrame().habilitarEdicion(true, false);
		}
	}
	
	/**
	 * @return el paModelo
	 */
	public PAModelo600Base getPAModelo600Base() {
		// The instance given to the constructor. This class never replaces it.
		return paModelo600Base;
	}

	/**
	 * Retorna el modulo de las operaciones y servicios comunes a toda la aplicación.
	 * @return ModuloPA600Impl
	 */
	public ModuloPA600Impl getModuloPA600Impl() {
		// Looked up through Locator.getPA() on every call instead of being kept in a field.
		return Locator.getPA();
	}

	/**
	 * @see getPAModelo600Base().getJFrame();
	 * @return JFrameModelo600
	 */
	public JFrameModelo600 getJFrame() {
		// Read from the base on each call, so dialogs and the message panel always use the base's
		// current frame.
		return getPAModelo600Base().getJFrame();
	}
	
	/**
	 * @return Bindings600
	 */
	public Bindings600 getBindings() {
		// Callers read getDeclaracion() through this on each use, so after setDeclaracion or
		// cargarDeclaracion they see whatever the bindings then hold.
		return getPAModelo600Base().getBindings();
	}

}
