/*
 * Runs the model 417 print module from the command line in one pass of procesaArgumentosMI. It
 * parses letter-coded options and requires an errors file. It then takes a lock file, prepares the
 * working service and checks the input file, output type and output directory. Finally
 * ModuloMI417Impl generates the model, and the module's output is written as a presentation file,
 * a printed document or both. Failures are reported into the errors file, or to the console when
 * that file cannot be written. The lock handle lives in rafControl between abrirControl and
 * cerrarControl.
 */
package org.bravanor.ext.pa.mod417;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.Configuracion;
import org.bravanor.ext.pa.mod417.logica.managers.impl.ModuloMI417Impl;
import org.bravanor.ext.pa.tributos.MIModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.MIUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Command-line print module for model 417. Every path ends in System.exit: status 1 for validation
 * or I/O failures and for a generation that throws, 0 otherwise once generation has been attempted.
 */
public class MIModelo417Operativa extends MIModeloBase {

	protected static Logger log = LogManager.getLogger(MIModelo417Operativa.class);

	private ModuloMI417Impl moduloMI = null;

	public void procesaArgumentosMI(String[] args) {

		log.info(
				"------------------------------------------------------------------------------------------");

		log.info("|        MÓDULO DE IMPRESIÓN");
		log.info("|  Sistema operativo : " + System.getProperty("os.name"));
		log.info("|    arquitectura: " + System.getProperty("os.arch"));
		log.info("|    version: " + System.getProperty("os.version"));
		log.info("|  Directorio usuario (home) : " + System.getProperty("user.home"));
		log.info("|  Java : " + System.getProperty("java.version"));
		log.info("|    fabricante : " + System.getProperty("java.vendor"));
		log.info("|  JVM (nombre) : " + System.getProperty("java.vm.name"));

		log.info(
				"------------------------------------------------------------------------------------------");

		File fentrada = null;
		File fsalida = null;
		File fcontrol = null;
		File ferrores = null;
		File dirSalida = null;
		File dirServicio = null;
		File ferroresServicio = null;
		File favisoServicio = null;
		int opcion = 0;

		String fichEntrada = null;
		String fichCtrl = null;
		String fichError = null;
		String tipoDocumento = null;
		String rutaResultado = null;
		String fichSalida = null;

		boolean navegador = false;
		// _args, the result of PAUtils.eliminarParametroArgumentos for "-u", is what gets counted
		// and parsed; the untouched args are searched for -u only when a browser is opened after
		// generation.
		String[] _args = PAUtils.eliminarParametroArgumentos(args, "-u", true);

		// Between 4 and 8 arguments are accepted. Eight letters are recognised below, and E, R, S
		// and T are each required later, so four is the fewest a valid call can pass.
		if (_args.length < 4 || _args.length > 8) {
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_NUM_PARAMETROS_INCORRECTO, null);
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}

		for (String parametros : _args) {
			// Each option is read as a letter at index 1 and a value from index 3 on, whatever the
			// other two characters are; for example "-S:B" sets tipoDocumento to "B". Under four
			// characters there is no value, which is reported as a length error.
			if (parametros.length() >= 4) {
				switch (parametros.charAt(1)) {
				case 'E':
					fichEntrada = parametros.substring(3).trim();
					break;
				case 'F':
					fichCtrl = parametros.substring(3).trim();
					break;
				case 'N':
					navegador = "S".equals(parametros.substring(3).trim().toUpperCase());
					break;
				case 'P':
					fichSalida = parametros.substring(3).trim();
					break;
				case 'R':
					fichError = parametros.substring(3).trim();
					break;
				case 'S':
					tipoDocumento = parametros.substring(3).trim().toUpperCase();
					break;
				case 'T':
					rutaResultado = parametros.substring(3).trim();
					break;
				case 'W':
					rutaServicio = parametros.substring(3).trim();
					break;
				default:
					// Unknown letters and short options only add messages. Parsing continues, and
					// the messages are written out after the locale setup, once the errors file is
					// known.
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO);
					break;
				}
			} else {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_LONGITUD);
			}
		}

		// The errors file is resolved before anything else can fail, because the later error
		// branches write to it; without it, messages can only go to the console.
		if (StringUtils.isNotEmpty(fichError)) {
			ferrores = new File(fichError);
		} else {
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}

		// A failure setting the JVM locale and charset becomes a single message with code 9900 and
		// the exception text. It goes to the console if the errors file cannot be written.
		try {
			PAModuloUtils.estableceJVMLocaleyCharSet();
		} catch (Exception e) {
			Mensaje mensaje = new Mensaje();
			mensaje.setCodigo("9900");
			mensaje.setDescripcion(e.getMessage());

			List<Mensaje> listaMensaje = new ArrayList<>();
			listaMensaje.add(mensaje);

			try {
				MIUtils.copiaErrores(ferrores, listaMensaje);
			} catch (IOException ioe) {
				MIUtils.imprimeErroresConsola(listaMensaje);
			}
			
			System.exit(1);
		}

		// Option errors collected by the parsing loop end the run here, before the lock file is
		// taken.
		if (getMensajes() != null && getMensajes().size() > 0) {
			try {
				MIUtils.copiaErrores(ferrores, getMensajes());
			} catch (IOException ioe) {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
				MIUtils.imprimeErroresConsola(getMensajes());
			}

			System.exit(1);
		}

		// The default lock is relative to the working directory, e.g. "./lock.417".
		if (StringUtils.isEmpty(fichCtrl)) {
			fichCtrl = "./lock." + getModelo();
		}

		fcontrol = new File(fichCtrl);

		try {
			// The lock is taken after the option checks and before any work on the service or the
			// input; most exits from here on call cerrarControl to close and delete it.
			abrirControl(fcontrol);
		} catch (Exception e) {
			try {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_CONTROL);
				MIUtils.copiaErrores(ferrores, getMensajes());
			} catch (IOException ioe) {
				MIUtils.imprimeErroresConsola(getMensajes());
			}
			System.exit(1);
		}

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

		// The service directory is optional here, but when given it must be an existing directory.
		// A trailing separator is added so file names can be appended directly.
		if (StringUtils.isNotEmpty(rutaServicio)) {
			dirServicio = new File(rutaServicio);
			if (!dirServicio.isDirectory()) {
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_DIRECTORIO_SERVICIO);
					MIUtils.copiaErrores(ferrores, getMensajes());
					cerrarControl(fcontrol);
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
					}
				}
				System.exit(1);
			} else {
				if (!rutaServicio.endsWith(File.separator)) {
					rutaServicio = rutaServicio + File.separator;
				}
			}
		}

		// The working directory is set before the first getModuloMI call, which builds the module
		// from getDirectorioTrabajo; swapping these two lines would create the module without it.
		setDirectorioTrabajo(new File(rutaServicio));
		getModuloMI().creaClienteServicio(rutaServicio);
		getModuloMI().getServicio().actualizaRecursosServicioMI();

		// Two service error files are cleared before the service messages are checked. One sits
		// next to the errors file, so "err.txt" gives "err.txt_Errores_Servicio.txt"; the other is
		// in the service working directory.
		favisoServicio = new File(fichError + "_" + "Errores_Servicio.txt");

		ferroresServicio = new File(getModuloMI().getServicio().getDirectorioTrabajo() + File.separator
				+ "Errores_Servicio.txt");

		if (ferroresServicio.exists()) {
			ferroresServicio.delete();
		}
		if (favisoServicio.exists()) {
			favisoServicio.delete();
		}

		// Errors in getMensajesServicio produce a notice file and a detail file, but they stop the
		// run only if writing those files fails.
		if (GeneradorMensajes.contieneErrores(getModuloMI().getServicio().getMensajesServicio())) {
			try {
				MIUtils.copiaTextoError(favisoServicio, TEXTO_AVISO_ERRORES_SERVICIO
						+ getDirectorioFicheroAvisosErroresServicio() + TEXTO_ERROR_ESCRITURA);
				MIUtils.copiaErrores(ferroresServicio, getModuloMI().getServicio().getMensajesServicio());
			} catch (IOException ioe) {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES_SERVICIO);
				MIUtils.imprimeErroresConsola(getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
					e.printStackTrace();
				}
				System.exit(1);
			}
		}

		// Errors in the service's getMensajes, unlike those checked above, always end the run
		// after being copied to the errors file.
		if (GeneradorMensajes.contieneErrores(getModuloMI().getServicio().getMensajes())) {
			try {
				MIUtils.copiaErrores(ferrores, getModuloMI().getServicio().getMensajes());
				cerrarControl(fcontrol);
			} catch (IOException ioe) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
				}
			}
			System.exit(1);
		}

		String contenido = null;

		try {
			// The whole input is read as one ISO-8859-1 string and handed to generaModelo
			// unchanged.
			contenido = FileUtils.readFileToString(fentrada, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		} catch (IOException ioe) {
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ENTRADA);
			try {
				MIUtils.copiaErrores(ferrores, getMensajes());
				cerrarControl(fcontrol);
			} catch (IOException ioe2) {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
				MIUtils.imprimeErroresConsola(getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
				}
			}
			System.exit(1);
		}

		if (StringUtils.isNotEmpty(tipoDocumento)) {
			// The output type is rejected when MIUtils.isOpcionMIValida refuses it. It is also
			// rejected when it is valid in general but the model is telematic-only and the type is
			// not allowed for such models.
			boolean isOpcionActivadaCaso1 = !MIUtils.isOpcionMIValida(tipoDocumento);
			boolean isOpcionActivadaCaso2 = !isOpcionActivadaCaso1
					&& PAModuloUtils.isModeloSoloPresentacionTelematica(getModelo())
					&& !MIUtils.isOpcionMISoloTelematicaValida(tipoDocumento);

			if (isOpcionActivadaCaso1 || isOpcionActivadaCaso2) {
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
					MIUtils.copiaErrores(ferrores, getMensajes());
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
					}
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
					}
				}
				System.exit(1);
			}
		} else {
			// A missing output type (-S) is an error as well.
			try {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
				MIUtils.copiaErrores(ferrores, getMensajes());
				cerrarControl(fcontrol);
			} catch (IOException ioe) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
				}
			}
			System.exit(1);
		}

		// The result directory (-T) is mandatory and must exist. The output path is built by plain
		// string concatenation, hence the trailing separator.
		if (StringUtils.isNotEmpty(rutaResultado)) {
			dirSalida = new File(rutaResultado);
			if (!dirSalida.isDirectory()) {
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_DIRECTORIO_SALIDA);
					MIUtils.copiaErrores(ferrores, getMensajes());
					cerrarControl(fcontrol);
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
					}
				}
				System.exit(1);
			} else {
				if (!rutaResultado.endsWith(File.separator)) {
					rutaResultado = rutaResultado + File.separator;
				}
			}
		} else {
			try {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_DIRECTORIO_SALIDA);
				MIUtils.copiaErrores(ferrores, getMensajes());
				cerrarControl(fcontrol);
			} catch (IOException ioe) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
				}
			}
			System.exit(1);
		}

		Long miliseg = System.currentTimeMillis();

	    if (StringUtils.isNotEmpty(fichSalida)) {
	    	
			// For "B" and "I", a PDF extension is appended unless the name already ends with it,
			// ignoring case; for example "salida" becomes "salida" plus the PDF extension. Any
			// other type gets the telematic extension, which is matched case-sensitively.
			if ("B".equals(tipoDocumento) || "I".equals(tipoDocumento)) {
				
				boolean cumpleTipoPDF = fichSalida.toLowerCase().endsWith(ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF);
				
				if (!cumpleTipoPDF) {
					fichSalida = fichSalida + ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF;
				}
			} else {
				
				boolean cumpleTipoDEC = fichSalida.endsWith(ControlUtils.EXTENSION_DEFECTO_PRESENTACION_TELEMATICA);
				
				if (!cumpleTipoDEC) {
					fichSalida = fichSalida + ControlUtils.EXTENSION_DEFECTO_PRESENTACION_TELEMATICA;
				}
			}
		} else {
			// Default names carry the millisecond clock, e.g. "B" at 1700000000000 gives
			// "borrador417_1700000000000.pdf".
			fichSalida = "B".equals(tipoDocumento)
					? "borrador" + getModelo() + "_" + miliseg + ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF
							: "I".equals(tipoDocumento)
									? "impreso" + getModelo() + "_" + miliseg
											+ ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF
									: "presentacion" + getModelo() + "_" + miliseg
											+ ControlUtils.EXTENSION_DEFECTO_PRESENTACION_TELEMATICA;
		}

		fsalida = new File(rutaResultado + fichSalida);

		// An opcion of 0 means the type maps to no operation; the run ends with status 1 without
		// writing any message.
		opcion = MIUtils.creaOpcion(tipoDocumento);

		if (opcion == 0) {
			try {
				cerrarControl(fcontrol);
			} catch (IOException e) {
			}
			System.exit(1);
		}

		// Any errors file already present is deleted before generation, which may write a new one.
		if (ferrores.exists()) {
			ferrores.delete();
		}

		// A generation or write failure goes to the errors file and exits with 1; any other
		// exception is only logged. The finally block releases the lock on the other paths.
		try {
			
			// A false result writes the module's messages to the errors file, and the run still
			// ends with status 0.
			if (getModuloMI().generaModelo(contenido, opcion)) {
				// opciones 3 y 4: se genera el fichero de presentación telemática
				if (opcion == MIUtils.OPCION_TELEMATICA
						|| opcion == MIUtils.OPCION_TELEMATICA_Y_COPIA) {
					try {
						FileUtils.writeStringToFile(fsalida, getModuloMI().getDEC(),
								Configuracion.JUEGO_CARACTERES_ISO_8859_1);
					} catch (Exception e) {
						try {
							generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_SALIDA);
							MIUtils.copiaErrores(ferrores, getMensajes());
							cerrarControl(fcontrol);
						} catch (IOException ioe) {
							try {
								cerrarControl(fcontrol);
							} catch (IOException e2) {
							}
						}
						System.exit(1);
					}
					
					// The browser is opened only for the telematic options, after the presentation
					// file has been written. The -u value, when present, replaces the built-in URL
					// template, which PAUtils.creaURL receives with the model and the absolute
					// path of that file.
					if (navegador) {

						String parametroUrlTelematica = PAUtils.obtenerParametro(args, "-u");

						if (parametroUrlTelematica != null) {
							URLTelematica = parametroUrlTelematica;
							log.info("Parámetro de ejecución \"-u\" -> se establece nueva URL de presentación telemática: "
									+ parametroUrlTelematica);
						} else {
							URLTelematica = "https://sede.portal.example/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
						}
						
						PAUtils.abrirNavegadorPredeterminado(new JFrame(),
								PAUtils.creaURL(URLTelematica, getModelo(),
										fsalida.getAbsolutePath()));
					}

					if (opcion == MIUtils.OPCION_TELEMATICA_Y_COPIA) {

						// When a copy is requested, fsalida is reused for a second file named from
						// the same millisecond value, e.g. "copiaPT_1700000000000" plus the PDF
						// extension, in the result directory.
						fsalida = new File(rutaResultado + "copiaPT"
								+ "_" + miliseg + ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF);

						try {
							MIUtils.guardaImpreso(fsalida, getModuloMI().getCopiaAutoliquidacion());
						} catch (Exception e) {
							try {
								generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_SALIDA);
								MIUtils.copiaErrores(ferrores, getMensajes());
								cerrarControl(fcontrol);
							} catch (IOException ioe) {
								try {
									cerrarControl(fcontrol);
								} catch (IOException e2) {
								}
							}
							System.exit(1);
						}
					}
				} else {
					// The other options save the printed document to the path chosen above.
					MIUtils.guardaImpreso(fsalida, getModuloMI().getImpreso());
				}
			} else {
				MIUtils.copiaErrores(ferrores, getModuloMI().getMensajes());
			}
		} catch (ModeloComunException e) {
			log.info(ExceptionUtils.getStackTrace(e));
			finalizaConError(e, "9900", ferrores, fcontrol);
		} catch (IOException e) {
			log.info(ExceptionUtils.getStackTrace(e));
			finalizaConError(e, "9900", ferrores, fcontrol);
		} catch (Exception e) {
			log.info(ExceptionUtils.getStackTrace(e));
		} finally {
			// This releases the lock on any exit from the try that does not call System.exit
			// first; close errors are ignored.
			try {
				cerrarControl(fcontrol);
			} catch (IOException e) {
			}
		}

		
		log.info(
				"------------------------------------------------------------------------------------------");

		log.info("|        FIN DEL MÓDULO DE IMPRESIÓN");

		log.info(
				"------------------------------------------------------------------------------------------");

		// This line is reached after generation, including when generaModelo returned false or an
		// exception was caught only by the generic handler.
		System.exit(0);
	}

	private static void abrirControl(File fcontrol) throws FileNotFoundException {
		// Opening in "rw" mode creates the lock file if needed. The handle is kept in the static
		// rafControl, which cerrarControl dereferences, so cerrarControl must only run after this
		// has succeeded.
		rafControl = new RandomAccessFile(fcontrol, "rw");
	}

	private static void cerrarControl(File fcontrol) throws IOException {
		// The handle is closed before the file is deleted; the result of delete is not checked.
		rafControl.close();
		fcontrol.delete();
	}

	public void actualizaServicioRecursos() {
		getModuloMI().actualizaServicioRecursos();
	}

	/**
	 * Obtiene el directorio que se indica en el aviso de errores del servicio
	 * 
	 * @return la ruta al directorio de trabajo del servicio
	 */
	protected String getDirectorioFicheroAvisosErroresServicio() {
		// The directory named in the service notice is the service's working directory when it has
		// one. Otherwise it is the -W path, or failing that the directory of the running jar.
		return (getModuloMI().getServicio().getDirectorioTrabajo() == null
				? (StringUtils.isEmpty(rutaServicio)
						? PAUtils.getNombreDir(PAUtils.getDirectorioJar())
						: rutaServicio)
				: PAUtils.getNombreDir(getModuloMI().getServicio().getDirectorioTrabajo()));
	}

	public ModuloMI417Impl getModuloMI() {
		// The module is created once, on first use, with whatever getDirectorioTrabajo returns at
		// that moment; later changes to the working directory do not reach it.
		if (moduloMI == null) {
			moduloMI = new ModuloMI417Impl(getDirectorioTrabajo());
		}
		return moduloMI;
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
		return "IGIC";
	}

	@Override
	public List<Mensaje> getMensajes() {
		// Returns the shared mensajes list itself, which the error branches read after calling
		// generaMensajeParametrosErroneos.
		return mensajes;
	}

}
