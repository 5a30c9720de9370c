/*
 * Runs one user action on the 620 declaration form on a SwingWorker background thread and reports
 * how it ended. doInBackground switches on the Accion given to the constructor, reads that
 * action's extra arguments from the varargs opciones, and calls the layer returned by
 * Locator.getPA() to save, open, copy or delete declarations, or to generate documents that it
 * writes to disk and opens. It returns null on success, or a plain or HTML message on failure;
 * some ModeloComunException handlers also leave the exception's code in codigoError. done() then
 * runs on the Swing event thread, hides the progress dialog, shows any returned message together
 * with that code, and calls habilitarEdicion(true) on the frame.
 */
package org.bravanor.ext.pa.mod620;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Configuracion;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.utils.PAUtils620;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoPresTelematica;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoPagoFraccionado;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.Impresor;

/**
 * A SwingWorker instance can execute only once, so every action needs a newly built AccionWorker.
 */
public class AccionWorker extends SwingWorker<String, String> {
	
	/**
	 * Shared form model: the worker reads and replaces its bound declaration, and updates its
	 * stamp and summary list, from the background thread.
	 */
	private PAModelo620 paModelo620 = null;
	private JFrameModeloTransmisiones.Accion accion = null;
	/**
	 * Extra arguments, checked by count and type in each branch: NUEVA_AUTOLIQUIDACION_COPIA and
	 * ABRIR take {Boolean, String id}; ELIMINAR takes {String id}; BORRADOR,
	 * PRESENTACION_PRESENCIAL and PRESENTACION_PRESENCIAL_CONTRATO take {File};
	 * PRESENTACION_TELEMATICA takes {Boolean}. GUARDAR and SOLICITUD_FRACCIONAMIENTO ignore them.
	 * Calling with no extra arguments gives an empty array rather than null.
	 */
	private Object[] opciones = null;
	/**
	 * Set only by the ModeloComunException handlers of NUEVA_AUTOLIQUIDACION_COPIA, ABRIR, GUARDAR
	 * and ELIMINAR. It stays null for other actions and on success, and done() passes it along
	 * with the message to the error dialog.
	 */
	private String codigoError = null;
	
	public AccionWorker(
			PAModelo620 paModelo620,
			JFrameModeloTransmisiones.Accion accion,
			Object... opciones) {
		this.paModelo620 = paModelo620;
		this.accion = accion;
		this.opciones = opciones;
	}
	
	@Override
	protected String doInBackground() throws Exception {
		
		// Stays null unless the first option really is a Boolean; the Boolean.TRUE.equals checks
		// below then treat null the same as false.
		Boolean guardaActual = null;
		String identificador = null;
		// Generic text that replaces the message of any unexpected exception, so the user never
		// sees a stack trace.
		String retornoInesperado="Ha ocurrido un error inesperado";
		// Returned whenever writing an output file throws IOException, whichever printing branch
		// it occurs in.
		String retornoPermisoEscritura="<html>No se pudo generar alguno de los ficheros.<br>" +
		"Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br>" +
		"Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
		String descripcionAccion=null;
		// plantillas: %s se sustituye por la descripción de la acción al devolver el mensaje
		String retornoNoGenerarAccion="<html>No se puede generar %s."+
		"<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
		// Used when generaPresentacion or generaContratoCompraVenta returns false;
		// retornoNoGenerarAccion is used instead when generation succeeds but yields no content.
		String retornoValidacionErronea="<html>No se puede generar %s porque hay errores de validaci&oacute;n."+
		"<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
		// Deliberately left open: each use appends the file path and then the closing html tag.
		String msgVisorPDF = "<html>No se ha podido abrir el visor de PDF del sistema.<br/>" +
				"El archivo se ha generado en ";
		
// Notice shown only after the presencial PDF has been written and handed to the system viewer
// without an exception.
String msgDocumentacionAnexa = "<html><b>IMPORTANTE</b><br/><br/>" +
		          "Compruebe  que el c\u00f3digo de puntos aparece impreso de forma clara en la \u00faltima hoja de la<br/>" +
		          "autoliquidaci\u00f3n. \u00c9ste c\u00f3digo es necesario para gestionar el tratamiento informatizado de la misma.<br/><br/>" +
		          "Si necesita corregir la autoliquidaci\u00f3n una vez impresa, no lo haga sobre el papel. Realice las<br/>" +
		          "modificaciones en el programa y vuelva a imprimirla.<br/><br/>" +
		          "<b>NO OLVIDE</b><br/><br/>" +
		          "- Firmar la autoliquidaci\u00f3n.<br/><br/>" +
				  "- Aportar la siguiente documentaci\u00f3n:<br/><br/>" +
				  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Contrato de compraventa debidamente firmado por comprador y vendedor (2 copias).<br/><br/>" +
				  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Fotocopia del D.N.I. del comprador y del vendedor.<br/><br/>" +
				  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + En caso de veh\u00edculos, fotocopia de la ficha t\u00e9cnica y del permiso de circulaci\u00f3n.<br/><br/>" +
				  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + En caso de embarcaciones o aeronaves, fotocopias de las hojas de caracter\u00edsticas t\u00e9cnicas<br/>" +
				  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; de las mismas.<br/><br/>" +
				  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Si autoliquida un veh\u00edculo o embarcaci\u00f3n no localizado en la relaci\u00f3n de <b>MARCAS-MODELO,</b><br/>" +
				  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; fotocopia del informe de valoraci\u00f3n previa, si se ha solicitado.<br/><br/>" +
				  "- Si se beneficia de tipo impositivo, (cero), motivado por los efectos de la erupci\u00f3n del volc\u00e1n de<br/>" +
				  "&nbsp;&nbsp;La Palma del 19/09/2021, &nbsp; junto &nbsp; al &nbsp; resto &nbsp; de &nbsp; la &nbsp; documentaci\u00f3n exigida &nbsp; deber\u00e1 &nbsp; adjuntar<br/>" +
                  "&nbsp;&nbsp;de forma obligatoria:<br/><br/>" + 
                  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Ficha t\u00e9cnica y permiso de circulaci\u00f3n del veh\u00edculo destru\u00eddo que se sustituye.<br/>" + 
                  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Justificante de su destrucci\u00f3n por los efectos de la erupci\u00f3n del volc\u00e1n de<br/>" + 
                  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; La Palma del 19/09/2021.<br/><br/>" +
                  "Y por \u00faltimo, si se acoge a la modalidad de <b>PAGO FRACCIONADO </b>, aportar el formulario de la<br/>" + 
                  "solicitud de fraccionamiento del pago.<br/><br/></html>";

		
		// Notice shown only after the user asks for a PDF copy of the telematic filing and the
		// viewer launches without an exception.
		String msgDocumentacionTelematica = "<html><b>IMPORTANTE</b><br/><br/>" +
				"El documento generado de esta autoliquidaci\u00f3n no supone la finalizaci\u00f3n de la Presentaci\u00f3n Telem\u00e1tica.<br/><br/>" +
				"Compruebe que el archivo a presentar haya sido enviado a la Sede electr\u00f3nica de la Agencia Tributaria Canaria:<br/><br/>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; https://sede.gobcan.es/tributos/<br/><br/>" +
				"<b>NO OLVIDE</b><br/><br/>" +
				"- Aportar la siguiente documentaci\u00f3n:<br/><br/>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Copia del acto o contrato que ha originado el devengo del tributo.<br/><br/>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Copia del NIF/NIE del sujeto pasivo y del transmitente.<br/><br/>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Copia del permiso de circulaci\u00f3n y ficha t\u00e9cnica. Y dem\u00e1s documentaci\u00f3n relacionada<br/>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; en la Orden del Consejero de Econom\u00eda y Hacienda de 9 de enero de 2006.<br/><br/>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Copia del Informe de valoraci\u00f3n previa emitido por la Agencia Tributaria Canaria,<br/>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; si \u00e9ste ha sido solicitado.<br/><br/>" +
				"- Si se beneficia de tipo impositivo, (cero), motivado por los efectos de la erupci\u00f3n del volc\u00e1n de<br/>" +
				"&nbsp;&nbsp;La Palma del 19/09/2021, &nbsp; junto &nbsp; al &nbsp; resto &nbsp; de &nbsp; la &nbsp; documentaci\u00f3n exigida &nbsp; deber\u00e1 &nbsp; adjuntar<br/>" +
	            "&nbsp;&nbsp;de forma obligatoria:<br/><br/>" + 
	            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Ficha t\u00e9cnica y permiso de circulaci\u00f3n del veh\u00edculo destru\u00eddo que se sustituye.<br/>" + 
	            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Justificante de su destrucci\u00f3n por los efectos de la erupci\u00f3n del volc\u00e1n de<br/>" + 
	            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; La Palma del 19/09/2021.<br/><br/>" +
	            "Dicha documentaci\u00f3n deber\u00e1 adjuntarse telem\u00e1ticamente a trav\u00e9s del \u00e1rea personal de la Sede electr\u00f3nica<br/>" + 
	            "dentro del plazo reglamentario de presentaci\u00f3n.<br/><br/><br/></html>";
		
		
		// A null accion makes this switch throw NullPointerException before any branch runs. An
		// action with no case here falls to default and returns null, which done() treats as
		// success.
		switch (accion) {
		
		case NUEVA_AUTOLIQUIDACION_COPIA:
			// Exactly two options are required, otherwise the plain "error en las opciones" text
			// is returned; options of the wrong type are not rejected but leave their variable
			// null.
			if (opciones!=null && opciones.length==2) {
				if (opciones[0] instanceof Boolean) {
					guardaActual = (Boolean)opciones[0];
				}
				if (opciones[1] instanceof String) {
					identificador = (String)opciones[1];
				}
				try {
					// Saving first means the form's current declaration is persisted before it is
					// replaced; the stamp and summary list are refreshed so the model matches what
					// was just stored.
					if (Boolean.TRUE.equals(guardaActual)) {
						Locator.getPA().guardar(paModelo620.bindings.getDeclaracion());
						paModelo620.setFechaUltimaModificacion(paModelo620.bindings.getDeclaracion().getFechaUltimaModificacion());
						paModelo620.setResumenes(Locator.getPA().leerResumenes());
					}
					// The bound declaration is replaced before the read, so if leer returns null
					// the form is left holding a new empty declaration.
					paModelo620.bindings.setDeclaracion(Locator.getPA().crearNuevaDeclaracion());
					Declaracion declaracion = Locator.getPA().leer(identificador);
					if (declaracion != null) {
						// Clearing the identifier, receipt and telematic print date means the
						// loaded copy carries none of the source declaration's identity or filing
						// data.
						declaracion.setIdentificador(null);
						declaracion.setJustificante(null);
						declaracion.setFechaImpresionTelematica(null);
						paModelo620.cargarDeclaracion(declaracion);
						// Lowers the model's recorded stamp by one after loading, for example 1000
						// becomes 999, so it no longer equals the value cargarDeclaracion left.
						paModelo620.setFechaUltimaModificacion(paModelo620.getFechaUltimaModificacion()-1);
					}
				} catch (ModeloComunException mce) {
					// Kept so done() can show the error code next to the exception's message.
					codigoError = mce.getCodigoError();
					return mce.getMessage();
				} catch (Exception e) {
					// Logged at fatal level with the full stack trace; the user only gets the
					// generic text.
					PAModelo620.log.fatal("error al " + accion + " : " +
							ExceptionUtils.getFullStackTrace(e));
					return retornoInesperado;
				}
			} else {
				return "error en las opciones";
			}
			// Falling out of the switch reaches the final return null, meaning success.
			break;
		case ABRIR:
			// Same option contract and save-first step as the copy branch, but the declaration
			// keeps its identifier and the stamp is not adjusted.
			if (opciones!=null && opciones.length==2) {
				if (opciones[0] instanceof Boolean) {
					guardaActual = (Boolean)opciones[0];
				}
				if (opciones[1] instanceof String) {
					identificador = (String)opciones[1];
				}
				try {
					if (Boolean.TRUE.equals(guardaActual)) {
						Locator.getPA().guardar(paModelo620.bindings.getDeclaracion());
						paModelo620.setFechaUltimaModificacion(paModelo620.bindings.getDeclaracion().getFechaUltimaModificacion());
						paModelo620.setResumenes(Locator.getPA().leerResumenes());
					}
					paModelo620.bindings.setDeclaracion(Locator.getPA().crearNuevaDeclaracion());
					Declaracion declaracion = Locator.getPA().leer(identificador);
					if (declaracion != null) {
						PAModelo620.log.info("autoliquidación abierta: \n" + declaracion);
						// Called on the declaration that was read, before it is loaded into the
						// form; its return value is not used.
						Locator.getPA().getDescripciones(declaracion);
						paModelo620.cargarDeclaracion(declaracion);
					}
				} catch (ModeloComunException mce) {
					codigoError = mce.getCodigoError();
					return mce.getMessage();
				} catch (Exception e) {
					PAModelo620.log.fatal("error al " + accion + " : " +
							ExceptionUtils.getFullStackTrace(e));
					return retornoInesperado;
				}
			} else {
				return "error en las opciones";
			}
			break;		
		// Works on whatever declaration is currently bound and uses no options.
		case GUARDAR:
			try {
				Locator.getPA().guardar(paModelo620.bindings.getDeclaracion());
				// The stamp is taken from the declaration after guardar, so it reflects the save
				// that just happened.
				paModelo620.setFechaUltimaModificacion(paModelo620.bindings.getDeclaracion().getFechaUltimaModificacion());
				paModelo620.setResumenes(Locator.getPA().leerResumenes());
			} catch (ModeloComunException mce) {
				codigoError = mce.getCodigoError();
				return mce.getMessage();
			} catch (Exception e) {
				// Unlike the other branches, this one returns the raw exception message instead of
				// the generic text, which is used only when that message is null.
				PAModelo620.log.error("error al guardar: "+ExceptionUtils.getFullStackTrace(e));
				return e.getMessage() != null ? e.getMessage() : "Ha ocurrido un error inesperado";
			}
			break;
		case ELIMINAR:
			// Needs exactly one option; a non-String option leaves identificador null, and that
			// null is still passed to eliminar.
			if (opciones!=null && opciones.length==1) {
				if (opciones[0] instanceof String) {
					identificador = (String)opciones[0];
				}
				try {
					Locator.getPA().eliminar(identificador);
					// Reloading the summaries keeps the model's list in step with storage after
					// the deletion.
					paModelo620.setResumenes(Locator.getPA().leerResumenes());
				} catch (ModeloComunException mce) {
					codigoError = mce.getCodigoError();
					return mce.getMessage();
				} catch (Exception e) {
					PAModelo620.log.fatal("error al " + accion + " : "+
							ExceptionUtils.getFullStackTrace(e));
					return retornoInesperado;
				}
			} else {
				return "error en las opciones";
			}
			break;
		case BORRADOR:
			// A missing or non-File option does not stop the action: generation and the stamp
			// update still run, but nothing is written or opened.
			File ficheroBorradorPDF = null;
			if (opciones!=null && opciones.length==1) {
				if (opciones[0] instanceof File) {
					ficheroBorradorPDF = (File)opciones[0];
				}
				try {
					Declaracion declaracion = paModelo620.bindings.getDeclaracion();
					// A false result is reported as a validation error; true only means the draft
					// generated, and its bytes are then read back through getImpreso.
					if (Locator.getPA().generaPresentacion(declaracion, Impresor.OPCION_BORRADOR)) {
						if (ficheroBorradorPDF!=null) {
							// Generation reported success yet produced no bytes, so the "cannot
							// generate" template is used rather than the validation one.
							if (Locator.getPA().getImpreso()==null) {
								PAModelo620.log.error("error en la generación del borrador");
								descripcionAccion="el borrador de la presentaci&oacute;n";
								return String.format(retornoNoGenerarAccion, descripcionAccion);
							} else {
								// Overwrites the chosen file; an IOException here skips the viewer
								// and stamp update and is reported with retornoPermisoEscritura.
								FileUtils.writeByteArrayToFile(ficheroBorradorPDF, Locator.getPA().getImpreso());
								// abrir el PDF generado con el visor del sistema
								try {
									// The launcher depends on the code returned by
									// PAUtils.getSistemaOperativo: 3 runs /usr/bin/open, 2 uses
									// Desktop.open, and any other value runs rundll32 with
									// FileProtocolHandler.
									if (3==PAUtils.getSistemaOperativo()) {
										Runtime.getRuntime().exec(new String[] {"/usr/bin/open", ficheroBorradorPDF.getAbsolutePath()});
									} else if (2==PAUtils.getSistemaOperativo()) {
										Desktop.getDesktop().open(ficheroBorradorPDF);
									} else {
										Runtime.getRuntime().exec(new String []{"rundll32", "url.dll,FileProtocolHandler", ficheroBorradorPDF.getAbsolutePath()});
									}
								} catch (Exception e) {
									// A viewer failure is not treated as a failed action: the
									// error is logged, the user is told where the file was saved,
									// and the worker still returns null.
									PAModelo620.log.error(e + ": " + ExceptionUtils.getFullStackTrace(e));
									SwingUtils.mostrarDialogoAceptar(paModelo620.jframe, msgVisorPDF+ficheroBorradorPDF.getAbsolutePath()+"</html>");
								}
							}
						}
						// Reached only when generation succeeded, whether or not a file was
						// written.
						paModelo620.setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
					} else {
						descripcionAccion="el borrador de la presentaci&oacute;n";
						return String.format(retornoValidacionErronea, descripcionAccion);
					}
				} catch (ModeloComunException mce) {
					// codigoError is not set in this branch, so the dialog in done() gets the
					// message without a code.
					return mce.getMessage();
				} catch (IOException ioe) {
					return retornoPermisoEscritura;
				} catch (Exception e) {
					PAModelo620.log.fatal("error al "+accion+" : "+
							ExceptionUtils.getFullStackTrace(e));
					return retornoInesperado;
				}
			} else {
				return "error en las opciones";
			}
			break;
		// Follows the same steps as BORRADOR, but generates the official print, shows the
		// documentation notice after opening, and refreshes the summary list as well.
		case PRESENTACION_PRESENCIAL:
			File ficheroPresencialPDF = null;
			if (opciones!=null && opciones.length==1) {
				if (opciones[0] instanceof File) {
					ficheroPresencialPDF = (File)opciones[0];
				}
				try {
					Declaracion declaracion = paModelo620.bindings.getDeclaracion();
					if (Locator.getPA().generaPresentacion(declaracion, Impresor.OPCION_OFICIAL_IMPRESO)) {
						if (ficheroPresencialPDF!=null) {
							if (Locator.getPA().getImpreso()==null) {
								PAModelo620.log.error("error en la generación del impreso oficial");
								descripcionAccion="la presentaci&oacute;n oficial";
								return String.format(retornoNoGenerarAccion, descripcionAccion);
							} else {							
								FileUtils.writeByteArrayToFile(ficheroPresencialPDF, Locator.getPA().getImpreso());
								// abrir el PDF generado con el visor del sistema
								try {
									if (3==PAUtils.getSistemaOperativo()) {
										Runtime.getRuntime().exec(new String[] {"/usr/bin/open", ficheroPresencialPDF.getAbsolutePath()});
									} else if (2==PAUtils.getSistemaOperativo()) {
										Desktop.getDesktop().open(ficheroPresencialPDF);
									} else {
										Runtime.getRuntime().exec(new String []{"rundll32", "url.dll,FileProtocolHandler", ficheroPresencialPDF.getAbsolutePath()});
									}
									// Shown inside the same try as the launch, so if launching
									// throws, the user sees the viewer message instead of this
									// notice.
									SwingUtils.mostrarDialogoAceptar(
											paModelo620.jframe,
											msgDocumentacionAnexa );
								} catch (Exception e) {
									PAModelo620.log.error(e + ": " + ExceptionUtils.getFullStackTrace(e));
									SwingUtils.mostrarDialogoAceptar(paModelo620.jframe, msgVisorPDF+ficheroPresencialPDF.getAbsolutePath()+"</html>");
								}
							}
						}
						paModelo620.setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
						// Unlike the draft branch, the summaries are reloaded after the official
						// print.
						paModelo620.setResumenes(Locator.getPA().leerResumenes());
					} else {
						descripcionAccion="la presentaci&oacute;n oficial";
						return String.format(retornoValidacionErronea, descripcionAccion);
					}
				} catch (ModeloComunException mce) {						
					return mce.getMessage();
				} catch (IOException ioe) {
					return retornoPermisoEscritura;
				} catch (Exception e) {
					PAModelo620.log.fatal("error al "+accion+" : "+
							ExceptionUtils.getFullStackTrace(e));
					return retornoInesperado;
				}
			} else {
				return "error en las opciones";
			}
			break;		
			
		// Uses no options. A dialog describes payment by instalments; the form address is opened
		// in the browser only when the dialog reports option 0.
		case SOLICITUD_FRACCIONAMIENTO:
			try {
				PAModelo620.log.info("Dialogo informativo sobre el pago fraccionado");
				DialogoPagoFraccionado dialogo = new DialogoPagoFraccionado(paModelo620.jframe, "http://www.gobiernodecanarias.org/tributos/portal/estatico/asistencia_contribuyente/formularios/pdf/recaudacion_solicitud_de_aplazamiento_fraccionamiento.pdf");
				SwingUtils.centrar(paModelo620.jframe, dialogo);
				dialogo.setVisible(true);
				// The choice is read once setVisible returns; any value other than 0 ends the
				// action with success and nothing opened.
				if (dialogo.getOpcion()==0) {
					PAUtils.abrirNavegador(paModelo620.jframe, "http://www.gobiernodecanarias.org/tributos/portal/estatico/asistencia_contribuyente/formularios/pdf/recaudacion_solicitud_de_aplazamiento_fraccionamiento.pdf");
				}
			} catch (Exception e) {
				PAModelo620.log.fatal("error al " + accion + " : " +
						ExceptionUtils.getFullStackTrace(e));
				return "Ha ocurrido un error inesperado";
			}
			break;
			
		case PRESENTACION_TELEMATICA:
			File ficheroTelematicaDEC = null;
			File ficheroTelematicaPDF = null;
			// Defaults to false, so a missing or non-Boolean option still lets the action run; the
			// value only feeds the PDF file name built below.
			boolean oat = false;
			if (opciones!=null && opciones.length==1) {
				if (opciones[0] instanceof Boolean) {
					if ( ((Boolean)opciones[0])!=null) {
						oat = (Boolean)opciones[0];
					}
				}
				try {
					Declaracion declaracion = paModelo620.bindings.getDeclaracion();
					if (Locator.getPA().generaPresentacion(declaracion, Impresor.OPCION_TELEMATICA)) {							
						// The .dec file goes in a Presentaciones folder under the working
						// directory and is named from the NIF and the current time in
						// milliseconds, for example A-1700000000000.dec, so repeated filings do
						// not overwrite one another.
						ficheroTelematicaDEC = PAUtils.ficheroHijo(
								PAUtils.ficheroHijo(PAModelo620.directorioTrabajo,"Presentaciones"),
								declaracion.getSujetoPasivo().getDatosPersonales().getNif()+"-"+System.currentTimeMillis()+".dec"
								);
						// Only the path is built here; the PDF is written later, and only if the
						// user asks for a printed copy.
						ficheroTelematicaPDF = PAUtils620.crearFicheroDefecto(
								declaracion.getModelo(),
								declaracion.getEjercicio(),
								declaracion.getSujetoPasivo().getDatosPersonales().getNif(),
								declaracion.getMedioTransporte().getNumeroMatricula(),
								accion, oat);
						// Both results are fetched from the generator before any dialog is shown;
						// the PDF bytes are used only if a copy is requested.
						byte[] pdf = Locator.getPA().getImpreso(); 
						String telematica = Locator.getPA().getDEC();
						// A null DEC content is reported with the "cannot generate" template, and
						// neither file is written.
						if (telematica!=null) {
							// Written in the ISO-8859-1 charset defined in Configuracion before
							// the dialog receives the file.
							FileUtils.writeStringToFile(ficheroTelematicaDEC, telematica, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
							DialogoPresTelematica dialogo = new DialogoPresTelematica(paModelo620.jframe, ficheroTelematicaDEC);
							SwingUtils.centrar(paModelo620.jframe, dialogo);
							dialogo.setVisible(true);
							// Updated once the dialog has been shown, whatever option the user
							// picks.
							paModelo620.setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
							// Option 0 continues the filing: a PDF copy is written and opened if
							// imprimirCopia says so, and the browser opens either way with a URL
							// built from URLTelematica, the model and the .dec path.
							if (dialogo.getOpcion()==0) {
								if(dialogo.imprimirCopia()) {
									FileUtils.writeByteArrayToFile(ficheroTelematicaPDF, pdf);
									// abrir el PDF generado con el visor del sistema
									try {
										if (3==PAUtils.getSistemaOperativo()) {
											Runtime.getRuntime().exec(new String[] {"/usr/bin/open", ficheroTelematicaPDF.getAbsolutePath()});
										} else if (2==PAUtils.getSistemaOperativo()) {
											Desktop.getDesktop().open(ficheroTelematicaPDF);
										} else {
											Runtime.getRuntime().exec(new String []{"rundll32", "url.dll,FileProtocolHandler", ficheroTelematicaPDF.getAbsolutePath()});
										}
										// Shown after a successful launch; when the launch throws,
										// the viewer message is shown instead.
										SwingUtils.mostrarDialogoAceptar(
												paModelo620.jframe,
												msgDocumentacionTelematica );
									} catch (Exception e) {
										PAModelo620.log.error(e + ": " + ExceptionUtils.getFullStackTrace(e));
										SwingUtils.mostrarDialogoAceptar(paModelo620.jframe, msgVisorPDF+ficheroTelematicaDEC.getAbsolutePath()+"</html>");
									}
								}
								PAUtils.abrirNavegador(
										paModelo620.jframe,
										PAUtils.creaURL(
												PAModelo620.URLTelematica,
	                                            Locator.getPA().getModelo(),
												ficheroTelematicaDEC.getAbsolutePath()
												)
										);
							}
						} else {
							PAModelo620.log.error("el contenido de presentación telemática es nulo");
							descripcionAccion="el fichero para presentaci&oacute;n telem&aacute;tica";
							return String.format(retornoNoGenerarAccion, descripcionAccion);
						}
					} else {
						descripcionAccion="el fichero para presentaci&oacute;n telem&aacute;tica";
						return String.format(retornoValidacionErronea, descripcionAccion);
					}
				} catch (ModeloComunException mce) {
					return mce.getMessage();
				} catch (IOException ioe) {
					return retornoPermisoEscritura;
				} catch (Exception e) {
					PAModelo620.log.fatal("error al "+accion+" : "+
							ExceptionUtils.getFullStackTrace(e));
					return retornoInesperado;
				}
			} else {
				return "error en las opciones";
			}
			break;		
			
		// Same shape as the presencial branch, but it calls generaContratoCompraVenta, shows no
		// documentation notice and does not reload the summaries.
		case PRESENTACION_PRESENCIAL_CONTRATO:
			File ficheroContratoPDF = null;
			if (opciones!=null && opciones.length==1) {
				if (opciones[0] instanceof File) {
					ficheroContratoPDF = (File)opciones[0];
				}
				try {
					Declaracion declaracion = paModelo620.bindings.getDeclaracion();
					if (Locator.getPA().generaContratoCompraVenta(declaracion, Impresor.OPCION_CONTRATO_COMPRA_VENTA)) {
						if (ficheroContratoPDF!=null) {
							if (Locator.getPA().getImpreso()==null) {
								PAModelo620.log.error("error en la generación de la impresi&oacute;n del contrato de compra-venta");
								descripcionAccion="la impresi&oacute;n del contrato de compra-venta";
								return String.format(retornoNoGenerarAccion, descripcionAccion);
							} else {							
								FileUtils.writeByteArrayToFile(ficheroContratoPDF, Locator.getPA().getImpreso());
								// abrir el PDF generado con el visor del sistema
								try {
									if (3==PAUtils.getSistemaOperativo()) {
										Runtime.getRuntime().exec(new String[] {"/usr/bin/open", ficheroContratoPDF.getAbsolutePath()});
									} else if (2==PAUtils.getSistemaOperativo()) {
										Desktop.getDesktop().open(ficheroContratoPDF);
									} else {
										Runtime.getRuntime().exec(new String []{"rundll32", "url.dll,FileProtocolHandler", ficheroContratoPDF.getAbsolutePath()});
									}
								} catch (Exception e) {
									PAModelo620.log.error(e + ": " + ExceptionUtils.getFullStackTrace(e));
									SwingUtils.mostrarDialogoAceptar(paModelo620.jframe, msgVisorPDF+ficheroContratoPDF.getAbsolutePath()+"</html>");
								}
							}
						}
						paModelo620.setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
					} else {
						descripcionAccion="la impresi&oacute;n del contrato de compra-venta";
						return String.format(retornoValidacionErronea, descripcionAccion);
					}
				} catch (ModeloComunException mce) {						
					return mce.getMessage();
				} catch (IOException ioe) {
					return retornoPermisoEscritura;
				} catch (Exception e) {
					PAModelo620.log.fatal("error al "+accion+" : "+
							ExceptionUtils.getFullStackTrace(e));
					return retornoInesperado;
				}
			} else {
				return "error en las opciones";
			}
			break;
		default:
			break;
		}
		// Null tells done() that no error message needs to be shown.
		return null;
	}
	
	@Override
	protected void done() {
		super.done();
		// The progress dialog is hidden before the result is examined, so it closes on both
		// success and failure.
		paModelo620.getDialogoProgreso().setVisible(Boolean.FALSE);
		try {
			// get() returns the message from doInBackground. An exception thrown by get, such as
			// one that escaped doInBackground or a cancellation, lands in the empty catch below,
			// so no dialog is shown for it.
			String error = get();
			if (error!=null) {
				// Shows the message with the error code, which is null for most failures, and the
				// modelo and version of the currently bound declaration.
				SwingUtils.mostrarDialogoErrorPortal(codigoError, error, paModelo620.bindings.getDeclaracion().getModelo(), paModelo620.bindings.getDeclaracion().getVersion(), paModelo620.jframe);
			}
		} catch (Exception e) {
		}
		// Runs after both success and failure, so the form is always editable again once the
		// worker has finished.
		paModelo620.jframe.habilitarEdicion(true);
	}
}
