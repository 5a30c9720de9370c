package org.bravanor.ext.pa.mod620;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloMIComunTransmisiones;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Configuracion;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.transmisiones.comun.MIModeloBaseTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils.PAModuloUtilsTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.MIUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.MIUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Command-line entry for model 620. It validates the arguments, holds a control file while working
 * and writes either a PDF or a .dec file. Failures are reported in the errors file, or on the
 * console when that file cannot be used, and exit with status 1.
 */
public class MIModelo620Operativa extends  MIModeloBaseTransmisiones {

	protected static Logger log = Logger.getLogger(MIModelo620Operativa.class);

	public void procesaArgumentosMI(String[] args) {
		log.info("------------------------------------------------------------------------------------------");
		log.info("|        MÓDULO DE IMPRESIÓN");
		log.info("|  Sistema operativo : " + System.getProperty("os.name"));
		log.info("|    arquitectura: " + System.getProperty("os.arch"));
		log.info("|    version: " + System.getProperty("os.version"));
		log.info("|  Directorio usuario (home) : " + System.getProperty("user.home"));
		log.info("|  Java : " + System.getProperty("java.version"));
		log.info("|    fabricante : " + System.getProperty("java.vendor"));
		log.info("|  JVM (nombre) : " + System.getProperty("java.vm.name"));
		log.info("------------------------------------------------------------------------------------------");

		// declaración de variables
		File fentrada = null;
		File fsalida = null;
		File fcontrol = null;
		File ferrores = null;
		File dirSalida = null;
		int opcion = 0;
		String fichEntrada = null;
		String fichCtrl = null;
		String fichError = null;
		String tipoDocumento = null;
		String rutaResultado = null;
		String fichSalida = null;
		boolean navegador = false;
		String[] _args = MIUtils.eliminarParametroArgumentos(args, "-u", true);

		// VALIDACIÓN PARÁMETROS DE ENTRADA
		if ((_args.length >= 4) && (_args.length <= 7)) {
			for (String parametros : _args) {
				// The key is the character at index 1 and the value starts at index 3, so index 2
				// is skipped. For example "-E:datos.xml" gives key 'E' and value "datos.xml".
				// Anything shorter than 4 characters cannot carry a value.
				if (parametros.length() >= 4) {
					switch (parametros.charAt(1)) {
						case 'E':
							// For E, S, R and F the first non-blank occurrence wins. N, T and P
							// are overwritten by later occurrences.
							if (StringUtils.isBlank(fichEntrada)) {
								fichEntrada = parametros.substring(3).trim();
							}
							break;
						case 'S':
							if (StringUtils.isBlank(tipoDocumento)) {
								tipoDocumento = parametros.substring(3).trim().toUpperCase();
							}
							break;
						case 'N':
							// Only the value "S", in any case, turns the browser on. Any other
							// value turns it off again.
							navegador = "S".equals(parametros.substring(3).trim().toUpperCase());
							break;
						case 'T':
							rutaResultado = parametros.substring(3).trim();
							break;
						case 'P':
							fichSalida = parametros.substring(3).trim();
							break;
						case 'R':
							if (StringUtils.isBlank(fichError)) {
								fichError = parametros.substring(3).trim();
							}
							break;
						case 'F':
							if (StringUtils.isBlank(fichCtrl)) {
								fichCtrl = parametros.substring(3).trim();
							}
							break;
						default:

							// Unknown keys and short arguments only queue a message and the loop
							// goes on. The queued messages are written at the check on
							// getMensajes(), once the errors file is known.
							generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO);
							break;
					}
				} else {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_LONGITUD);
				}
			}// fin for validación parámetros de entrada
		} else {
		    log.debug("ERROR: número de parámetros de entrada incorrectos");
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_NUM_PARAMETROS_INCORRECTO, null);
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}
		// fin VALIDACIÓN PARÁMETROS DE ENTRADA

		// VALIDACIÓNES GENERALES
		// Falta en datos obligatorios
		if (StringUtils.isEmpty(fichEntrada) || StringUtils.isEmpty(tipoDocumento)) {
		    log.debug("ERROR: falta un parámetro obligatorio: ficheroEntrada; tipoSalidaDesdeMI");
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "falta un parámetro obligatorio");
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}// fin Falta en datos obligatorios
		 // Coincide archivo entrada con el archivo errores
		if (StringUtils.equals(fichEntrada, fichError)) {
		    log.debug("ERROR: el fichero de entrada y el fichero de errores no pueden coincidir.");
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "el fichero de entrada y el fichero de errores no pueden coincidir");
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}// fin Coincide archivo entrada con el archivo errores
		 // Coincide archivo entrada con archivo control
		else if (StringUtils.equals(fichEntrada, fichCtrl)) {
		    log.debug("ERROR: el fichero de entrada y el fichero de control no pueden coincidir.");
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "el fichero de entrada y el fichero de control no pueden coincidir");
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}// fin Coincide archivo entrada con archivo control
		 // Coincide archivo errores con archivo control
		else if (StringUtils.equals(fichError, fichCtrl)) {
		    log.debug("ERROR: el fichero de errores y el fichero de control no pueden coincidir.");
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "el fichero de errores y el fichero de control no pueden coincidir");
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}// fin Coincide archivo errores con archivo control
		// fin VALIDACIÓNES GENERALES

		// validación parámetro fichero de errores
		if (StringUtils.isNotEmpty(fichError)) {
			ferrores = new File(fichError);
		} else {
			log.debug("ERROR: el parámetro fichero de errores es obligatorio.");
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_OBLIGATORIO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}
		// fin validación parámetro fichero de errores

		// Establecer Locale y CharSet(file.encoding)
		try {
			PAModuloUtils.estableceJVMLocaleyCharSet();
		} catch (Exception e) {
			Mensaje mensaje = new Mensaje();
			mensaje.setCodigo("99");
			mensaje.setDescripcion(e.getMessage());
			List<Mensaje> listaMensaje = new ArrayList<Mensaje>();
			listaMensaje.add(mensaje);
			try {
				MIUtils.copiaErrores(ferrores, listaMensaje);
			} catch (IOException ioe) {
				MIUtils.imprimeErroresConsola(listaMensaje);
			}
			System.exit(1);
		}
		// fin Establecer Locale y CharSet(file.encoding)

		// si hay errores en la validación
		if (getMensajes() != null && getMensajes().size() > 0) {
			try {
				MIUtils.copiaErrores(ferrores, getMensajes());
			} catch (IOException ioe) {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
				MIUtils.imprimeErroresConsola(getMensajes());
			}
			System.exit(1);
		}
		// fin si hay errores en la validación

		// Abrir archivo de control
		if (StringUtils.isEmpty(fichCtrl)) {
			fichCtrl = "./lock." + getModelo();
		}
		fcontrol = new File(fichCtrl);
		try {
			abrirControl(fcontrol);

			log.debug("AVISO: fichero de control correctamente creado");
		} catch (Exception e) {
			try {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_CONTROL);
				MIUtils.copiaErrores(ferrores, getMensajes());
			} catch (IOException ioe) {
				MIUtils.imprimeErroresConsola(getMensajes());
			}
			System.exit(1);
		}
		// fin Abrir archivo de control

		// VALIDACIÓN FICHERO ENTRADA
		if (StringUtils.isNotEmpty(fichEntrada)) {
			fentrada = new File(fichEntrada);
		} else {
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_FICHERO_ENTRADA);
			try {
				MIUtils.copiaErrores(ferrores, getMensajes());
			} catch (IOException ioe) {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
				MIUtils.imprimeErroresConsola(getMensajes());
			}
			System.exit(1);
		}

		// Validación CharSet & lectura cuerpo del documento
		String contenido = null;
		try {
			// The whole input is read into memory. The same charset constant is used to write the
			// .dec file, so characters are written back as they were read.
			contenido = FileUtils.readFileToString(fentrada, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		} catch (IOException ioe) {
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ENTRADA);
			try {
				MIUtils.copiaErrores(ferrores, getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
					// se ignora la excepcion si no se puede cerrar el fichero
				}

				System.exit(1);
			} catch (IOException ioe2) {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
				MIUtils.imprimeErroresConsola(getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
					// se ignora la excepcion si no se puede cerrar el fichero.
				}
				System.exit(1);
			}
		}
		// fin VALIDACIÓN FICHERO ENTRADA

		// VALIDACIÓN PARÁMETRO OPCIÓN
		if (StringUtils.isNotEmpty(tipoDocumento)) {
			if (!MIUtils.isOpcionMIValida(tipoDocumento)) {
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
					MIUtils.copiaErrores(ferrores, getMensajes());
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						// se ignora la excepcion si no se puede cerrar el fichero
					}
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						// se ignora la excepcion si no se puede cerrar el fichero
					}
				}
				System.exit(1);
			} else if (PAModuloUtilsTransmisiones.isModeloSoloPresentacionTelematica(getModelo()) && !MIUtilsTransmisiones.isOpcionMISoloTelematicaValida(tipoDocumento)) {
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
					MIUtils.copiaErrores(ferrores, getMensajes());
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						// se ignora la excepcion si no se puede cerrar el fichero
					}
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						// se ignora la excepcion si no se puede cerrar el fichero
					}
				}
				System.exit(1);
			}
		} else {
			try {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
				MIUtils.copiaErrores(ferrores, getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
					// se ignora la excepcion si no se puede cerrar el fichero
				}
			} catch (IOException ioe) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
					// se ignora la excepcion si no se puede cerrar el fichero
				}
			}
			System.exit(1);
		}
		// FIN VALIDACIÓN PARÁMETRO OPCIÓN

		// VALIDACIÓN FICHERO SALIDA
		if (StringUtils.isNotEmpty(rutaResultado)) {
			dirSalida = new File(rutaResultado);
			// Validación directorio de salida
			if (!dirSalida.isDirectory()) {
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_DIRECTORIO_SALIDA);
					MIUtils.copiaErrores(ferrores, getMensajes());
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						// se ignora la excepcion si no se puede cerrar el fichero
					}
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						// se ignora la excepcion si no se puede cerrar el fichero
					}
				}
				System.exit(1);
			}
			// Validación ruta absoluta del directorio de salida
			if (!rutaResultado.endsWith(File.separator)) {
				rutaResultado = rutaResultado + File.separator;
			}
		} else {
			try {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_DIRECTORIO_SALIDA);
				MIUtils.copiaErrores(ferrores, getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
					// se ignora la excepcion si no se puede cerrar el fichero
				}
			} catch (IOException ioe) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
					// se ignora la excepcion si no se puede cerrar el fichero
				}
			}
			System.exit(1);
		}

		// Validación fichero de salida
		if (StringUtils.isNotEmpty(fichSalida)) {
			if (!"B".equals(tipoDocumento) && !"I".equals(tipoDocumento)) {
				if (!fichSalida.endsWith(".dec")) {
					fichSalida = fichSalida + ".dec";
				}
			} else {
				if (!fichSalida.toLowerCase().endsWith(".pdf")) {
					fichSalida = fichSalida + ".pdf";
				}
			}
		} else {
			// A name without a -P argument is built from the type and the current milliseconds.
			// For example type B at 12345 ms gives "borrador620_12345.pdf".
			Long miliseg = System.currentTimeMillis();
			fichSalida = "B".equals(tipoDocumento) ? "borrador" + getModelo() + "_" + miliseg + ".pdf"
					: "I".equals(tipoDocumento) ? "impreso" + getModelo() + "_" + miliseg + ".pdf"
							: "presentacion" + getModelo() + "_" + miliseg + ".dec";
		}

		fsalida = new File(rutaResultado + fichSalida);
		// fin Validación fichero de salida
		// FIN VALIDACIÓN FICHERO SALIDA

		// DEFINICION OPCION
		opcion = MIUtils.creaOpcion(tipoDocumento);

		// No message is written for option 0; the run only releases the control file and exits.
		if (opcion == 0) {
			try {
				cerrarControl(fcontrol);
			} catch (IOException e) {
				// se ignora la excepcion si no se puede cerrar el fichero
			}
			System.exit(1);
		}
		// FIN DEFINICION OPCION

		// Borrado previo del archivo de errores
		if (ferrores.exists()) {
			ferrores.delete();
		}
		// fin Borrado previo del archivo de errores

		// CREACIÓN DEL MODELO DE AUTOLIQUIDACIÓN
		try {

			if (Locator.getMI().generaModelo(contenido, opcion)) {

				// Options 3 and 4 write the .dec text. Option 4 also writes a PDF copy next to it.
				if ((opcion == ModuloMIComunTransmisiones.OPCION_TELEMATICA) || (opcion == ModuloMIComunTransmisiones.OPCION_TELEMATICA_Y_COPIA)) {

					// Guardando el fichero de modelo de presentación telemática
					try {
						FileUtils.writeStringToFile(fsalida, Locator.getMI().getDEC(), Configuracion.JUEGO_CARACTERES_ISO_8859_1);
					} catch (Exception e) {
						try {
							generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_SALIDA);
							MIUtils.copiaErrores(ferrores, getMensajes());
							try {
								cerrarControl(fcontrol);
							} catch (IOException ioe) {
								// se ignora la excepcion si no se puede cerrar el fichero
							}
						} catch (IOException ioe) {
							try {
								cerrarControl(fcontrol);
							} catch (IOException nioe) {
								// se ignora la excepcion si no se puede cerrar el fichero
							}
						}
						// System.exit skips the finally block below, which is why each exit inside
						// the try releases the control file first.
						System.exit(1);
					}
					// fin Guardando el fichero de modelo de presentación telemática

					if (navegador) {
						try {
							// A -u argument replaces the default URL template. The template's #1
							// and #2 markers are passed to PAUtils.creaURL together with the model
							// and the output path.
							String parametroUrlTelematica = MIUtils.obtenerParametro(args, "-u");
							// asignación url presentación telemática al parametro
							// correspondiente
							if (StringUtils.isNotEmpty(parametroUrlTelematica)) {
								URLTelematica = parametroUrlTelematica;
								log.info("Parámetro de ejecución \"-u\" -> se establece nueva URL de presentación telemática: " + parametroUrlTelematica);
							} else {
								URLTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
							}

							URLEncoder.encode(fsalida.getAbsolutePath(), "UTF-8");
							PAUtils.abrirNavegador(new JFrame(), PAUtils.creaURL(URLTelematica, Locator.getMI().getModelo(), fsalida.toString()));
						} catch (UnsupportedEncodingException uee) {
							log.error("Error, el tipo de codificación, al confeccionar la URL, no está soportado");
						}
					}

					// Copia de la autoliquidación en pdf
					if (opcion == ModuloMIComunTransmisiones.OPCION_TELEMATICA_Y_COPIA) {
						// The PDF copy takes the .dec path with ".dec" replaced, for example
						// "presentacion620_12345.dec" becomes "presentacion620_12345.pdf".
						fsalida = new File(StringUtils.replace(fsalida.toString(), ".dec", ".pdf"));
						// Se genera el fichero de la autoliquidación
						try {
							MIUtils.guardaImpreso(fsalida, Locator.getMI().getCopiaAutoliquidacion());
						} catch (Exception e) {
							try {
								generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_SALIDA);
								MIUtils.copiaErrores(ferrores, getMensajes());
								try {
									cerrarControl(fcontrol);
								} catch (IOException ioe) {
									// se ignora la excepcion si no se puede cerrar el fichero
								}
							} catch (IOException ioe) {
								try {
									cerrarControl(fcontrol);
								} catch (IOException nioe) {
									// se ignora la excepcion si no se puede cerrar el fichero
								}
							}
							System.exit(1);
						}
						// fin Se genera el fichero de la autoliquidación
					}
				} else {
					// Guardando el impreso en pdf
					MIUtils.guardaImpreso(fsalida, Locator.getMI().getImpreso());
				}

			} else {
				// Volcado de errores públicos
				mensajes = Locator.getMI().getMensajes();
				for (Mensaje mensaje : mensajes) {
					mensaje.setDescripcion(Locator.getMI().getNODOScampo(mensaje.getCampo()) + " " + mensaje.getDescripcion());
				}
				MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
			}
		} catch (ModeloComunException e) {
			log.info(ExceptionUtils.getStackTrace(e));
			Mensaje mensaje = new Mensaje();
			mensaje.setTipo(1);
			mensaje.setCodigo("99");
			mensaje.setDescripcion(e.getMessage());
			List<Mensaje> listaMensaje = new ArrayList<Mensaje>();
			listaMensaje.add(mensaje);
			try {
				MIUtils.copiaErrores(ferrores, listaMensaje);
			} catch (IOException ioe) {
				MIUtils.imprimeErroresConsola(listaMensaje);
			}
			try {
				cerrarControl(fcontrol);
			} catch (IOException nioe) {
				// se ignora la excepcion si no se puede cerrar el fichero
			}
			System.exit(1);
		} catch (IOException ioe) {
			log.info(ExceptionUtils.getStackTrace(ioe));
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_SALIDA);
			try {
				MIUtils.copiaErrores(ferrores, getMensajes());
			} catch (IOException ioe2) {
				MIUtils.imprimeErroresConsola(getMensajes());
			}
			try {
				cerrarControl(fcontrol);
			} catch (IOException nioe) {
				// se ignora la excepcion si no se puede cerrar el fichero
			}
			System.exit(1);
		} catch (Exception e1) {
			// Any other exception is logged with its stack trace and recorded as code 99 in the
			// errors file.
			log.info(ExceptionUtils.getStackTrace(e1));
			GeneradorMensajes.addError(mensajes, "99", GeneradorMensajes.CAMPO_PARAMETROS, GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "fichero_entrada: formato elementos xml erróneo, Error: " + e1);
			try {
				MIUtils.copiaErrores(ferrores, getMensajes());
			} catch (IOException ioe) {
			}
		} finally {
			// This runs on every path that reaches the end of the try, including success, so the
			// control file is always released there.
			try {
				cerrarControl(fcontrol);
			} catch (IOException nioe) {
				// se ignora la excepcion si no se puede cerrar el fichero
			}
		}
		// FIN CREACIÓN DEL MODELO DE AUTOLIQUIDACIÓN
		log.info("------------------------------------------------------------------------------------------");
		log.info("|                           FIN DEL MÓDULO DE IMPRESIÓN                                  |");
		log.info("------------------------------------------------------------------------------------------");
		// The exit status is 0 even when generation reported errors. Callers have to check the
		// errors file to tell success from failure.
		System.exit(0);

	}

	/*
	 * Funciones no estandar
	 */

	private static void abrirControl(File fcontrol) throws FileNotFoundException {
		// Mode "rw" creates the file if it does not exist. A FileNotFoundException is thrown when
		// the file cannot be created or opened.
		rafControl = new RandomAccessFile(fcontrol, "rw");
	}

	/**
	 * If close throws, the delete is not reached and the control file stays on disk.
	 */
	private static void cerrarControl(File fcontrol) throws IOException {
		rafControl.close();
		fcontrol.delete();
	}

	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}

	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}

	@Override
	public String getImpuesto() {
		return "TTPP";
	}

	@Override
	public List<Mensaje> getMensajes() {
		// This returns the inherited list itself, which may be null. That is why callers check for
		// null before size().
		return mensajes;
	}

}
