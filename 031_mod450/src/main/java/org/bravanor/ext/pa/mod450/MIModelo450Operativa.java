/*
 * Runs the print module for model 450 as a command-line program. It parses arguments of the form
 * -X=value and validates them, then sets up in turn an errors file, a lock (control) file, the
 * service working directory, and the input and output paths. The input text is read as ISO-8859-1
 * and handed to the generator returned by Locator.getMI(). That generator produces either a
 * printed PDF or a declaration text file, optionally followed by a PDF copy and the default
 * browser being opened. The errors file is fixed first because later failures write their messages
 * there, falling back to the console, and most of them also close and delete the lock file before
 * ending the JVM with status 1.
 */
package org.bravanor.ext.pa.mod450;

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
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.Configuracion;
import org.bravanor.ext.pa.mod450.logica.Locator;
import org.bravanor.ext.pa.tributos.MIModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.MIUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Supplies the model-specific values through the overrides at the end and drives a whole print run
 * through procesaArgumentosMI.
 */
public class MIModelo450Operativa extends MIModeloBase{

	/**
	 * Shared static logger; each run logs the OS and Java environment at the start and a closing
	 * banner at the end.
	 */
	protected static Logger log = Logger.getLogger(MIModelo450Operativa.class);

	/**
	 * Procesa los parámetros de ejecución del Módulo de impresión y genera el documento solicitado.
	 */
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
		// Inicio el proceso de ejecución del Módulo de impresión.
		File fentrada = null;
		File fsalida = null;
		File fcontrol = null;
		File ferrores = null;
		File dirSalida = null;
		File dirServicio = null;
		File ferroresServicio = null;

		String parametros;
		int opcion = 0;
		String fichEntrada = null;
		String fichCtrl = null;
		String fichError = null;
		String tipoDocumento = null;
		String rutaResultado = null;
		String fichSalida = null;
		boolean navegador = false;
		File favisoServicio = null;

		// Compruebo el número de parámetros.
		if (args.length < 4 || args.length > 8) {
			// Hay algún error en el número de parametros y como no sé
			// cual es ni en que fichero escribirlo únicamente lo
			// muestro por el StandardOutput.
			generaMensajeParametrosErroneos("08",null);
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		} else {
			// Proceso los parametros de entrada.
			boolean saltarValorUrl = false;
			// Unknown letters and values shorter than four characters only add a message, and the
			// loop keeps going. All argument errors are written together once the errors file is
			// known.
			for (String parametro : args) {
				parametros = parametro;
				// "-u" y su valor se leen aparte con obtenerParametro.
				if (saltarValorUrl) {
					saltarValorUrl = false;
					continue;
				}
				// The -u flag and the argument after it are skipped here, so a URL value that
				// lacks the -X= form is not reported as a bad parameter; obtenerParametro reads it
				// later.
				if ("-u".equals(parametros)) {
					saltarValorUrl = true;
					continue;
				}
				// Cada parámetro ha de tener la forma '-X=' seguida de un valor.
				if (parametros.length() >= 4) {
					// The letter at index 1 selects the setting, and substring(3) drops the
					// three-character prefix. For example, -S= i yields tipoDocumento "I" after
					// trim and upper-casing.
					switch (parametros.charAt(1)) {
					case 'E':
						fichEntrada = parametros.substring(3).trim();
						break;
					case 'F':
						fichCtrl = parametros.substring(3).trim();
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
						this.rutaServicio = parametros.substring(3).trim();
						break;
					case 'P':
						fichSalida = parametros.substring(3).trim();
						break;
					case 'N':
						// Only S, in either case, enables the browser; any other value leaves it
						// false.
						navegador = "S".equals(parametros.substring(3).trim().toUpperCase())?true:false;
						break;
					default:
						generaMensajeParametrosErroneos("09", "tipo_parametro");
						break;
					}
				} else {
					// Hay algún error en la longitud de los parametros.
					generaMensajeParametrosErroneos("09","longitud_parametro");
				}
			}
			// Establezco el fichero de errores pasado como parámetro.
			if (StringUtils.isNotEmpty(fichError)) {
				ferrores = new File(fichError);
			} else {
				generaMensajeParametrosErroneos("09", "fichero_errores");
				// Escribo el error únicamente por pantalla.
				MIUtils.imprimeErroresConsola(getMensajes());
				System.exit(1);
			}
			try {
				// Runs only after ferrores is set, so a failure here can be recorded in that file
				// with code 9900, or printed to the console if that write fails.
				PAModuloUtils.estableceJVMLocaleyCharSet();
			} catch (Exception e) {

				Mensaje mensaje = new Mensaje();
				mensaje.setCodigo("9900");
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
			// Si ha habido error en los parametros (MIModelo Concreto)
			if (getMensajes() != null && getMensajes().size() > 0) {
				try {
					MIUtils.copiaErrores(ferrores, getMensajes());
				} catch (IOException ioe) {
					generaMensajeParametrosErroneos("10","fichero_errores");
					// Escribo el error únicamente por pantalla.
					MIUtils.imprimeErroresConsola(getMensajes());
				}
				System.exit(1);
			}

			// Establezco si es nulo el nombre del fichero de control (lock - modelo).
			if (StringUtils.isEmpty(fichCtrl)) {
				// For this model the default is ./lock.450 in the current directory.
				fichCtrl = "./lock." + getModelo();
			}
			fcontrol = new File(fichCtrl);
			try {
				// Mode rw creates the lock file if it is absent. From here on, most exit paths
				// call cerrarControl, which closes and deletes it.
				abrirControl(fcontrol);
			} catch (Exception e) {
				try {
					generaMensajeParametrosErroneos("10","fichero_control");
					MIUtils.copiaErrores(ferrores, getMensajes());
				} catch (IOException ioe) {
					// Escribo el error únicamente por pantalla.
					MIUtils.imprimeErroresConsola(getMensajes());
				}
				System.exit(1);
			}

			// Compruebo que existe el nombre del fichero de entrada.
			if (StringUtils.isNotEmpty(fichEntrada)) {
				// Only a non-empty path is required here; a missing or unreadable file is caught
				// when it is read below.
				fentrada = new File(fichEntrada);
			} else {
				generaMensajeParametrosErroneos("09", "fichero_entrada");
				try {
					MIUtils.copiaErrores(ferrores, getMensajes());
				} catch (IOException ioe) {
					generaMensajeParametrosErroneos("10", "fichero_errores");
					// Escribo el error únicamente por pantalla.
					MIUtils.imprimeErroresConsola(getMensajes());
				}
				System.exit(1);
			}
			// Cuestiones referentes al directorio de trabajo del servicio.
			if (StringUtils.isNotEmpty(rutaServicio)) {
				// A path given with -W must be an existing directory. A trailing separator is
				// added so later concatenations form valid paths, e.g. /srv/mod becomes /srv/mod/.
				dirServicio = new File(rutaServicio);
				if (!dirServicio.isDirectory()) {
					try {
						generaMensajeParametrosErroneos("09", "directorio_servicio");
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
				if (!rutaServicio.endsWith(File.separator)) {
					rutaServicio += File.separator;
				}
			}

			
			//Asigno el directorio del servicio.
			Locator.setDirectorioTrabajo(new File(rutaServicio));
			//Instancio el servicio.
			Locator.getMI().creaClienteServicio(rutaServicio);

			// Procesamos los datos que necesita el servicio para obtener
			// información.
			Locator.getMI().getServicio().actualizaRecursosServicioMI();

			// The notice file sits beside the errors file, with its name built by suffixing the
			// errors path: err.txt gives err.txt_Errores_Servicio.txt. The detailed list goes to
			// Errores_Servicio.txt in the service working directory.
			String ficheroErroresServicio = fichError + "_" + "Errores_Servicio.txt";

			favisoServicio = new File(ficheroErroresServicio);
			ferroresServicio = new File(
					Locator.getMI().getServicio().getDirectorioTrabajo() + File.separator + "Errores_Servicio.txt");

			// Both files are removed first, so only errors from this run remain afterwards.
			if (ferroresServicio.exists()) {
				ferroresServicio.delete();
			}
			if (favisoServicio.exists()) {
				favisoServicio.delete();
			}
			// Ha habido errores.
			if(GeneradorMensajes.contieneErrores(Locator.getMI().getServicio().getMensajesServicio())){
				try {
					MIUtils.copiaTextoError(favisoServicio,
							TEXTO_AVISO_ERRORES_SERVICIO + getDirectorioFicheroAvisosErroresServicio()
									+ TEXTO_ERROR_ESCRITURA);
					MIUtils.copiaErrores(ferroresServicio, Locator.getMI().getServicio().getMensajesServicio());
				} catch (IOException ioe) {
					// Escribo el error únicamente por pantalla.
					generaMensajeParametrosErroneos("10", "fichero_errores_servicio");
					MIUtils.imprimeErroresConsola(getMensajes());
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						e.printStackTrace();
					}
					System.exit(1);
				}
			}

			// Compruebo si el servicio ha registrado errores.
			if (GeneradorMensajes.contieneErrores(Locator.getMI().getServicio().getMensajes())) {
				try {
					MIUtils.copiaErrores(ferrores, Locator.getMI().getServicio().getMensajes());
					cerrarControl(fcontrol);
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException te) {
					}
				}
				System.exit(1);
			}

			String contenido = null;
			try {
				// The whole input is read into memory once and passed to generaModelo below.
				contenido = FileUtils.readFileToString(fentrada, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
			} catch (IOException ioe) {
				generaMensajeParametrosErroneos("10", "fichero_entrada");
				try {
					MIUtils.copiaErrores(ferrores, getMensajes());
					cerrarControl(fcontrol);
				} catch (IOException te) {
					generaMensajeParametrosErroneos("10", "fichero_errores");
					// Escribo el error únicamente por pantalla.
					MIUtils.imprimeErroresConsola(getMensajes());
					try {
						cerrarControl(fcontrol);
					} catch (IOException ioe2) {
					}
				}
				System.exit(1);
			}

			if (StringUtils.isNotEmpty(tipoDocumento)) {
				// The type must be a valid option. For a model flagged as telematic-only it must
				// also pass the stricter telematic check, and a missing type is rejected the same
				// way.
				if (!MIUtils.isOpcionMIValida(tipoDocumento) || (PAModuloUtils.isModeloSoloPresentacionTelematica(getModelo())
						&& !MIUtils.isOpcionMISoloTelematicaValida(tipoDocumento))) {
					try {
						generaMensajeParametrosErroneos("09", "tipo_salida");
						MIUtils.copiaErrores(ferrores, getMensajes());
						try {
							cerrarControl(fcontrol);
						} catch (IOException le) {
						}
					} catch (IOException ioe) {
						try {
							cerrarControl(fcontrol);
						} catch (IOException le) {
						}
					}
					System.exit(1);
				}
			} else {
				try {
					generaMensajeParametrosErroneos("09", "tipo_salida");
					MIUtils.copiaErrores(ferrores, getMensajes());
					cerrarControl(fcontrol);
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException cf) {
					}
				}
				System.exit(1);
			}

			// The result directory is mandatory and must exist; a separator is appended as with
			// the service path.
			if (StringUtils.isNotEmpty(rutaResultado)) {
				dirSalida = new File(rutaResultado);
				if (!dirSalida.isDirectory()) {
					try {
						generaMensajeParametrosErroneos("09", "directorio_salida");
						MIUtils.copiaErrores(ferrores, getMensajes());
						cerrarControl(fcontrol);
					} catch (IOException ioe) {
						try {
							cerrarControl(fcontrol);
						} catch (IOException ep) {
						}
					}
					System.exit(1);
				}
				if (!rutaResultado.endsWith(File.separator)) {
					rutaResultado += File.separator;
				}
			} else {
				try {
					generaMensajeParametrosErroneos("09", "directorio_salida");
					MIUtils.copiaErrores(ferrores, getMensajes());
					cerrarControl(fcontrol);
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException ep) {
					}
				}
				System.exit(1);
			}

			// One millisecond timestamp is shared by the default output name and the later copy
			// name, so files from one run carry the same suffix.
			Long miliseg = Long.valueOf(System.currentTimeMillis());
			if (StringUtils.isNotEmpty(fichSalida)) {
				if ("B".equals(tipoDocumento)
						|| "I".equals(tipoDocumento)) {
					if (!fichSalida.toLowerCase().endsWith(".pdf")) {
						fichSalida += ".pdf";
					}
				} else {
					if (!fichSalida.endsWith(".dec")) {
						fichSalida += ".dec";
					}
				}
			} else {
				fichSalida = "B".equals(tipoDocumento)
						? "borrador" + getModelo() + "_" + miliseg + ".pdf"
						: "I".equals(tipoDocumento)
								? "impreso" + getModelo() + "_" + miliseg + ".pdf" :
									"presentacion" + getModelo() + "_" + miliseg + ".dec";
			}

			fsalida = new File(rutaResultado + fichSalida);

			// Creo la opción de trabajo acorde con los parametros pasados.
			opcion = MIUtils.creaOpcion(tipoDocumento);
			if (opcion == 0) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
				}
				System.exit(1);
			}

			// Si ya existe, lo borro.
			if (ferrores.exists()) {
				ferrores.delete();
			}
			try {
				// When generaModelo returns false, the generator's own messages are copied to the
				// errors file instead of writing any output.
				if (Locator.getMI().generaModelo(contenido, opcion)) {
					// Options 3 and 4 write the declaration text from getDEC to fsalida; any other
					// option saves the printed document from getImpreso.
					if (opcion == 3 || opcion == 4) {
						try {
							FileUtils.writeStringToFile(fsalida, Locator.getMI().getDEC(),
									Configuracion.JUEGO_CARACTERES_ISO_8859_1);
						} catch (Exception e) {
							try {
								generaMensajeParametrosErroneos("10", "fichero_salida");
								MIUtils.copiaErrores(ferrores, getMensajes());
								cerrarControl(fcontrol);
							} catch (IOException ioe) {
								try {
									cerrarControl(fcontrol);
								} catch (IOException ep) {
								}
							}
							System.exit(1);
						}
						// Si queremos ejecutar el navegador...
						if (navegador) {
							// The -u value, if present, replaces the built-in URL template. Either
							// template is combined by PAUtils.creaURL with the model code and the
							// absolute path of the written file.
							String parametroUrlTelematica = obtenerParametro(args, "-u");
							if (parametroUrlTelematica != null) {
								URLTelematica = parametroUrlTelematica;
								log.info("Parámetro de ejecución \"-u\" -> se establece nueva URL de presentación telemática: " + parametroUrlTelematica);
							} else {
								URLTelematica	=	"https://sede.tributos.example/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
							}
							PAUtils.abrirNavegadorPredeterminado(new JFrame(),
									PAUtils.creaURL(URLTelematica,
											getModelo(), fsalida.getAbsolutePath()));
						}

						// Option 4 also stores a PDF copy named copiaPT_ plus the timestamp in the
						// result directory, reusing fsalida.
						if (opcion == 4) {
							fsalida = new File(rutaResultado + "copiaPT" + "_"
									+ miliseg + ".pdf");
							try {
								MIUtils.guardaImpreso(fsalida, Locator.getMI().getCopiaAutoliquidacion());
							} catch (Exception e) {
								try {
									generaMensajeParametrosErroneos("10", "fichero_salida");
									MIUtils.copiaErrores(ferrores, getMensajes());
									cerrarControl(fcontrol);
								} catch (IOException ioe) {
									try {
										cerrarControl(fcontrol);
									} catch (IOException ep) {
									}
								}
								System.exit(1);
							}
						}
					} else {
						MIUtils.guardaImpreso(fsalida, Locator.getMI().getImpreso());
					}
				} else {
					MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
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
				try {
					cerrarControl(fcontrol);
				} catch (IOException cf) {
				}
			}
		}

		log.info("------------------------------------------------------------------------------------------");
		log.info("|        FIN DEL MÓDULO DE IMPRESIÓN");
		log.info("------------------------------------------------------------------------------------------");

		System.exit(0);

	}


	/**
	 * Abre el fichero de control en modo lectura/escritura.
	 * @param fcontrol
	 */
	private static void abrirControl(File fcontrol)throws FileNotFoundException {
		
			// The handle stays in a static field so cerrarControl can close it later from any exit
			// path.
			rafControl = new RandomAccessFile(fcontrol, "rw");
								
	}

	/**
	 * Cierra el fichero de control y lo borra.
	 */
	private static void cerrarControl(File fcontrol)throws IOException {
			// The handle is closed before the delete, because the file is held open until then.
			rafControl.close();
			fcontrol.delete();
	}

	/**
	 * Actualizo los recursos del servicio.
	 */
	public void actualizaServicioRecursos() {
		// Delegates to the generator from Locator.getMI(); procesaArgumentosMI does not call it.
		Locator.getMI().actualizaServicioRecursos();

	}

	/**
	 * Returns the argument right after the first exact match, e.g. {-u, x} gives x. It returns
	 * null when there is no match, when -u is the last argument, when the name is empty, or when
	 * there are no arguments.
	 */
	private static String obtenerParametro(String[] args, String parametro) {
		if (args.length == 0) {
			return null;
		}
		if (StringUtils.isEmpty(parametro)) {
			return null;
		}
		for (int i = 0; i < args.length; i++) {
			if (parametro.equals(args[i])) {
				return (i + 1) < args.length? args[i + 1] : null;
			}
		}
		return null;
	}	

	
	/**
	 * Uses the service's working directory when it has one. Otherwise it uses rutaServicio, or,
	 * when that is empty, the name of the directory holding the running jar.
	 */
	protected String getDirectorioFicheroAvisosErroresServicio() {
		return (Locator.getMI().getServicio().getDirectorioTrabajo() == null) ? (StringUtils.isEmpty(rutaServicio)
				? PAUtils.getNombreDir(PAUtils.getDirectorioJar()) : rutaServicio)
				: PAUtils.getNombreDir(Locator.getMI().getServicio().getDirectorioTrabajo());
	}

	
	/**
	 * Model code used in the default lock file name, the default output names and the telematic
	 * URL.
	 */
	@Override
	public String getModelo() {
		return "450";
	}
	@Override
	public String getEjercicio() {
		return "2021";
	}
	@Override
	public String getVersion() {
		return "5.1.1";
	}
	@Override
	public String getImpuesto() {
		return "IGIC";
	}
	/**
	 * procesaArgumentosMI checks the returned list for null before reading its size.
	 */
	@Override
	public List<Mensaje> getMensajes() {
		return mensajes;
	}


}
