package org.bravanor.ext.pa.mod425;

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
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloMI425Impl;
import org.bravanor.ext.pa.tributos.MIModeloBase;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.MIUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Command-line print module for model 425. Every path of procesaArgumentosMI ends the JVM with
 * System.exit: status 1 on any failure, 0 at the end of the normal path.
 */
public class MIModelo425Operativa extends MIModeloBase {

	/**
	 * Created lazily by getLog() on first use.
	 */
	private static Logger log = null;

	/**
	 * Gestor del módulo de impresión.
	 */
	private ModuloMI425Impl moduloMI = null;

	/**
	 * Identificador específico para los elementos del nodo contenedores de los nodos DEC.
	 */
	private static final String NODO_COLECTIVA = "/COL_DEC";

	/**
	 * Procesa los parámetros de entrada del MI y genera el documento solicitado. Los parámetros deben proporcionarse
	 * identificados según se indica:
	 *
	 * <ul>
	 * <li>-E: Fichero XML de datos del formulario (obligatorio).</li>
	 * <li>-F: Fichero de bloqueo (lock) del módulo. Si no se indica, se usa ./lock.[modelo].</li>
	 * <li>-N: S para abrir el navegador con la presentación telemática del fichero generado.</li>
	 * <li>-P: Nombre que se asignará al fichero resultante. Si no termina en la extensión adecuada se le añade .pdf o
	 * .dec según el tipo de documento.</li>
	 * <li>-R: Fichero de texto donde escribir los errores (obligatorio).</li>
	 * <li>-S: Tipo de documento a generar, por ejemplo B (borrador) o I (impreso) (obligatorio).</li>
	 * <li>-T: Carpeta destino de los resultados (PDF o DEC) (obligatorio).</li>
	 * <li>-W: Carpeta de trabajo del servicio del MI.</li>
	 * </ul>
	 *
	 * <pre>
	 * Sintaxis de los argumentos: -X=[valor]
	 * </pre>
	 *
	 * @param args los argumentos principales de la línea de comandos para ser analizados y procesados.
	 */
	public void procesaArgumentosMI(final String[] args) {

		getLog().info("------------------------------------------------------------------------------------------");
		getLog().info("|        MÓDULO DE IMPRESIÓN");
		getLog().info("|  Sistema operativo : " + System.getProperty("os.name"));
		getLog().info("|    arquitectura: " + System.getProperty("os.arch"));
		getLog().info("|    version: " + System.getProperty("os.version"));
		getLog().info("|  Directorio usuario (home) : " + System.getProperty("user.home"));
		getLog().info("|  Java : " + System.getProperty("java.version"));
		getLog().info("|    fabricante : " + System.getProperty("java.vendor"));
		getLog().info("|  JVM (nombre) : " + System.getProperty("java.vm.name"));
		getLog().info("------------------------------------------------------------------------------------------");

		File fentrada = null;
		File fsalida = null;

		File fcontrol = null;
		File ferrores = null;

		File dirSalida = null;
		File dirServicio = null;
		File ferroresServicio = null;
		File favisoServicio = null;

		int opcion = 0;

		String fichEntrada = null; // Parámetro -E
		String fichCtrl = null; // Parámetro -F
		String fichError = null; // Parámetro -R
		String tipoDocumento = null; // Parámetro -S
		String rutaResultado = null; // Parámetro -T
		String fichSalida = null; // Parámetro -P

		boolean navegador = false;
		String[] _args = ControlUtils.eliminarParametroArgumentos(args, "-u", true);

		// ---
		// Control de la cantidad de parámetros del MI (entre 4 y 8)
		// ---
		if ((_args.length < 4) || (_args.length > 8)) {
			// The error file is not known yet, so the count error can only go to the console.
			generaMensajeParametrosErroneos("08", null);
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}

		// PROCESAMIENTO DE LOS ARGUMENTOS
		for (final String parametros : _args) {
			// Arguments have the form -X=value. The identifier is taken from position 1 and the
			// value from position 3 on. For example, "-S=b" gives "B" after trim and upper-casing.
			// Anything shorter than 4 characters cannot hold both parts.
			if (parametros.length() >= 4) {
				// Bad identifiers add a message but do not stop the loop, so every faulty argument
				// is reported together by the check below.
				switch (parametros.charAt(1)) {
					case 'E':
						fichEntrada = parametros.substring(3).trim();
						break;

					case 'F':
						fichCtrl = parametros.substring(3).trim();
						break;

					case 'N':
						// Parámetro no documentado para indicar que se abra el navegador con la presentación telemática
						// del fichero generado.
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
						generaMensajeParametrosErroneos("09", "tipo_parametro");
						break;
				}
			} else {
				// Parámetro demasiado corto para contener identificador y valor
				generaMensajeParametrosErroneos("09", "longitud_parametro");
			}
		}

		// Controlamos el fichero de errores
		if (StringUtils.isNotEmpty(fichError)) {
			// This is resolved before anything else because all later failures are written to this
			// file. Only its absence falls back to the console.
			ferrores = new File(fichError);
		} else {
			// Sin fichero de errores, los errores se muestran por consola
			generaMensajeParametrosErroneos("09", "fichero_errores");
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}

		// Establecemos el Locale y el juego de caracteres para el JVM
		try {
			PAModuloUtils.estableceJVMLocaleyCharSet();
		} catch (final Exception e) {
			// This single message is written directly and is not added to getMensajes().
			final Mensaje mensaje = new Mensaje();
			mensaje.setCodigo("9900");
			mensaje.setDescripcion(e.getMessage());

			final List<Mensaje> listaMensaje = new ArrayList<Mensaje>();
			listaMensaje.add(mensaje);

			try {
				// Volcamos los errores
				MIUtils.copiaErrores(ferrores, listaMensaje);
			} catch (final IOException ioe) {
				// Volcamos los errores al canal estándar
				MIUtils.imprimeErroresConsola(listaMensaje);
			}

			System.exit(1);

		}

		// Verificamos los errores
		if ((getMensajes() != null) && (getMensajes().size() > 0)) {
			try {
				// Volcamos los errores
				MIUtils.copiaErrores(ferrores, getMensajes());
			} catch (final IOException ioe) {
				// No nos queda otra opción que volcar los errores al flujo estándar si no tenemos acceso al fichero de errores
				generaMensajeParametrosErroneos("10", "fichero_errores");
				MIUtils.imprimeErroresConsola(getMensajes());
			}

			System.exit(1);
		}

		// Controlamos el uso del fichero de control, si no viene el parámetro -F
		// el nombre del fichero de control será ./lock.[modelo]
		if (StringUtils.isEmpty(fichCtrl)) {
			// With no -F, the lock is "./lock.425", relative to the current working directory.
			fichCtrl = "./lock." + getModelo();
		}

		fcontrol = new File(fichCtrl);

		try {
			// Mode "rw" creates the file if it does not exist. From here on, exits release it with
			// cerrarControl, which closes and deletes it.
			abrirControl(fcontrol);
		} catch (final Exception e) {
			try {
				generaMensajeParametrosErroneos("10", "fichero_control");
				// Volcamos los errores
				MIUtils.copiaErrores(ferrores, getMensajes());
			} catch (final IOException ioe) {
				// No nos queda otra opción que volcar los errores al flujo estándar si no tenemos acceso al fichero de errores
				MIUtils.imprimeErroresConsola(getMensajes());
			}

			System.exit(1);
		}

		// Controlamos el fichero con los datos del DEC
		if (StringUtils.isNotEmpty(fichEntrada)) {
			fentrada = new File(fichEntrada);
		} else {
			// No se ha indicado el fichero de entrada
			generaMensajeParametrosErroneos("09", "fichero_entrada");

			try {
				// Volcamos los errores
				MIUtils.copiaErrores(ferrores, getMensajes());
			} catch (final IOException ioe) {
				// No nos queda otra opción que volcar los errores al flujo estándar si no tenemos acceso al fichero de errores
				generaMensajeParametrosErroneos("10", "fichero_errores");
				MIUtils.imprimeErroresConsola(getMensajes());
			}

			System.exit(1);
		}

		// Controlamos el directorio de trabajo del MI
		if (StringUtils.isNotEmpty(rutaServicio)) {
			// Controlamos que exista el directorio
			dirServicio = new File(rutaServicio);

			// The process exits if the -W path is not an existing directory.
			if (!dirServicio.isDirectory()) {
				try {
					generaMensajeParametrosErroneos("09", "directorio_servicio");
					// Volcamos los errores
					MIUtils.copiaErrores(ferrores, getMensajes());

					cerrarControl(fcontrol);
				} catch (final IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						// Nada más que hacer
					}
				}

				System.exit(1);
			}

			// Hay que verificar si el parámetro del directorio de trabajo termina con el separador del sistema operativo.
			if (!rutaServicio.endsWith(File.separator)) {
				// A trailing separator is needed because file paths are later built by plain
				// concatenation onto this value.
				rutaServicio = rutaServicio + File.separator;
			}
		}

		// Establecemos el directorio del servicio tanto en la clase de servicio como en el propio módulo de impresión.
		this.setDirectorioTrabajo(new File(rutaServicio));

		getModuloMI().creaClienteServicio(rutaServicio);

		// ---
		// Comprobación de recursos del servicio MI.
		// ---
		getModuloMI().getServicio().actualizaRecursosServicioMI();

		// The notice file sits next to the error file. For example, -R=err.txt gives
		// "err.txt_Errores_Servicio.txt". It and the service error file are deleted first so that
		// files left by an earlier run are not mistaken for this one.
		favisoServicio = new File(fichError + "_" + "Errores_Servicio.txt");
		// Fichero de errores del servicio en su directorio de trabajo
		ferroresServicio = new File(getModuloMI().getServicio().getDirectorioTrabajo() + File.separator + "Errores_Servicio.txt");

		if (ferroresServicio.exists()) {
			ferroresServicio.delete();
		}

		if (favisoServicio.exists()) {
			favisoServicio.delete();
		}

		// Errores propios del servicio: se registran sin detener la ejecución
		if (GeneradorMensajes.contieneErrores(getModuloMI().getServicio().getMensajesServicio())) {
			try {
				// Escribimos un aviso en el fichero de errores, dando la ruta de los errores del servicio
				MIUtils.copiaTextoError(favisoServicio, TEXTO_AVISO_ERRORES_SERVICIO
						+ getDirectorioFicheroAvisosErroresServicio()
						+ TEXTO_ERROR_ESCRITURA);

				// Copiamos los errores del servicio en el fichero de errores del servicio
				MIUtils.copiaErrores(ferroresServicio, getModuloMI().getServicio().getMensajesServicio());
			} catch (final IOException ioe) {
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

		// Mensajes generados por la ejecución del servicio del MI. Solo salimos si hay algún error.
		if (GeneradorMensajes.contieneErrores(getModuloMI().getServicio().getMensajes())) {
			try {
				// Copiamos los errores del servicio en el fichero de errores generales
				MIUtils.copiaErrores(ferrores, getModuloMI().getServicio().getMensajes());
				// Cerramos el fichero de control por salida anormal
				cerrarControl(fcontrol);
			} catch (final IOException ioe) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
					// Nada más que hacer
				}
			}

			System.exit(1);
		}

		String contenido = null;

		// Obtenemos el DEC
		try {
			// The input is read as ISO-8859-1, the same charset used to write the .dec output.
			contenido = FileUtils.readFileToString(fentrada, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		} catch (IOException ioe) {
			generaMensajeParametrosErroneos("10", "fichero_entrada");
			try {
				// Volcamos los errores
				MIUtils.copiaErrores(ferrores, getMensajes());

				// Cerramos el fichero de control por salida anormal
				cerrarControl(fcontrol);
			} catch (final IOException ioe2) {
				// No nos queda otra opción que volcar los errores al flujo estándar si no tenemos acceso al fichero de errores
				generaMensajeParametrosErroneos("10", "fichero_errores");
				MIUtils.imprimeErroresConsola(getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
					// Nada más que hacer
				}
			}

			System.exit(1);
		}

		// ---
		// TIPO DE SALIDA
		// ---
		if (StringUtils.isNotEmpty(tipoDocumento)) {
			// The type must be a valid MI option. For models that can only be filed online, it
			// must also be one of the online-only options.
			if (!MIUtils.isOpcionMIValida(tipoDocumento) || (PAModuloUtils.isModeloSoloPresentacionTelematica(getModelo())
					&& !MIUtils.isOpcionMISoloTelematicaValida(tipoDocumento))) {
				try {
					generaMensajeParametrosErroneos("09", "tipo_salida");
					// Volcamos los errores en el fichero de errores
					MIUtils.copiaErrores(ferrores, getMensajes());

					// Cerramos el fichero de control por salida anormal
					cerrarControl(fcontrol);
				} catch (final IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						// Nada más que hacer
					}
				}

				System.exit(1);
			}
		} else {
			try {
				generaMensajeParametrosErroneos("09", "tipo_salida");
				// Volcamos los errores en el fichero de errores
				MIUtils.copiaErrores(ferrores, getMensajes());

				// Cerramos el fichero de control por salida anormal
				cerrarControl(fcontrol);
			} catch (final IOException ioe) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
					// Nada más que hacer
				}
			}

			System.exit(1);
		}

		// ---
		// DIRECTORIO DE SALIDA
		// ---
		if (StringUtils.isNotEmpty(rutaResultado)) {
			// Controlamos que exista el directorio
			dirSalida = new File(rutaResultado);

			if (!dirSalida.isDirectory()) {
				try {
					// Volcamos los errores al canal de errores
					generaMensajeParametrosErroneos("09", "directorio_salida");
					MIUtils.copiaErrores(ferrores, getMensajes());

					// Cerramos el fichero de control por salida anormal
					cerrarControl(fcontrol);
				} catch (final IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						// Nada más que hacer
					}
				}

				System.exit(1);
			}

			// Hay que verificar si el parámetro del directorio de resultados termina con el separador del sistema operativo.
			if (!rutaResultado.endsWith(File.separator)) {
				rutaResultado = rutaResultado + File.separator;
			}
		} else {
			try {
				generaMensajeParametrosErroneos("09", "directorio_salida");
				// Volcamos los errores en el fichero de errores
				MIUtils.copiaErrores(ferrores, getMensajes());

				// Cerramos el fichero de control por salida anormal
				cerrarControl(fcontrol);
			} catch (final IOException ioe) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {
					// Nada más que hacer
				}
			}

			System.exit(1);
		}

		// One timestamp is shared by the default output name and the option 4 PDF copy, so both
		// files carry the same number.
		Long miliseg = System.currentTimeMillis();
		if (StringUtils.isNotEmpty(fichSalida)) {
			// Si no tiene extensión, se la ponemos dependiendo del tipo de salida generado.
			if ("B".equals(tipoDocumento) || "I".equals(tipoDocumento)) {
				// The .pdf check ignores case, but the .dec check does not. "informe.PDF" is kept
				// as is, while "datos.DEC" becomes "datos.DEC.dec".
				if (!fichSalida.toLowerCase().endsWith(".pdf")) {
					fichSalida = fichSalida + ".pdf";
				}
			} else {
				if (!fichSalida.endsWith(".dec")) {
					fichSalida = fichSalida + ".dec";
				}
			}
		} else {
			// Si no tiene salida, le ponemos el nombre y fecha milisegundos
			fichSalida = "B".equals(tipoDocumento)
					? "borrador" + getModelo() + "_" + miliseg + ".pdf"
					: "I".equals(tipoDocumento)
							? "impreso" + getModelo() + "_" + miliseg + ".pdf"
							: "presentacion" + getModelo() + "_" + miliseg + ".dec";
		}
		fsalida = new File(rutaResultado + fichSalida);

		opcion = MIUtils.creaOpcion(tipoDocumento);
		// Tipo de documento sin opción asociada
		if (opcion == 0) {
			// A type with no matching option ends the run with status 1 without writing anything
			// to the error file.
			try {
				cerrarControl(fcontrol);
			} catch (IOException e) {
				// Nada más que hacer
			}

			System.exit(1);
		}

		if (ferrores.exists()) {
			// The error file is cleared only after all checks pass, so any error file left after
			// generation comes from this run.
			ferrores.delete();
		}

		try {
			if (getModuloMI().generaModelo(contenido, opcion)) {
				// Escribimos el impreso
				if ((opcion != 3) && (opcion != 4)) {
					MIUtils.guardaImpreso(fsalida, getModuloMI().getImpreso());
				} else {
					// ---
					// Escribimos el fichero con formato .dec
					// ---
					try {
						FileUtils.writeStringToFile(fsalida, getModuloMI().getDEC(), Configuracion.JUEGO_CARACTERES_ISO_8859_1);
					} catch (final Exception e) {
						try {
							// Volcamos los errores en el fichero de errores
							generaMensajeParametrosErroneos("10", "fichero_salida");
							MIUtils.copiaErrores(ferrores, getMensajes());

							cerrarControl(fcontrol);
						} catch (final IOException ioe) {
							try {
								cerrarControl(fcontrol);
							} catch (IOException e1) {
								// Nada más que hacer
							}
						}

						System.exit(1);
					}

					// Abrimos el navegador si se ha solicitado
					if (navegador) {
						// Parámetro no documentado '-u' con una URL alternativa de presentación telemática
		        		String parametroUrlTelematica = obtenerParametro(args, "-u");
		        		if (parametroUrlTelematica != null) {
		        			// "-u" is looked up as a separate argument, and the URL is taken from
		        			// the argument that follows it.
		        			URLTelematica = parametroUrlTelematica;
		        			getLog().info("Parámetro de ejecución \"-u\" -> se establece nueva URL de presentación telemática: " + parametroUrlTelematica);
		        		} else {
		        			// Distinguimos si es o no un modelo colectivo para determinar a qué servicio telemático tenemos que invocar
			            	if (getModuloMI().isNodoColectiva(contenido, NODO_COLECTIVA)) {
			            		// Collective returns are recognised by a /COL_DEC node in the
			            		// input. The #1 and #2 markers stay in the URL, and creaURL
			            		// receives the model and the absolute path of the .dec.
			            		URLTelematica = "https://sede.example/tributos/ov/seguro/presentacion/colectivas/carga.jsp?modelo=#1&fichero=#2";
			            	} else {
			            		URLTelematica = "https://sede.example/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
			            	}
		        		}
						ControlUtils.abrirNavegadorPredeterminado(new JFrame(), PAUtils.creaURL(URLTelematica, getModelo(),
								fsalida.getAbsolutePath()));
					}

					// Con la opción 4 se genera además la copia de la autoliquidación en PDF
					if ((opcion == 4)) {
						// fsalida is reused for the copy. Its name always follows the
						// copiaPT_<timestamp>.pdf pattern and ignores -P.
						fsalida = new File(rutaResultado + "copiaPT" + "_" + miliseg + ".pdf");
						try {
							MIUtils.guardaImpreso(fsalida, getModuloMI().getCopiaAutoliquidacion());
						} catch (final Exception e) {
							try {
								// Volcamos los errores en el fichero de errores
								generaMensajeParametrosErroneos("10", "fichero_salida");
								MIUtils.copiaErrores(ferrores, getMensajes());
								cerrarControl(fcontrol);
							} catch (final IOException ioe) {
								try {
									cerrarControl(fcontrol);
								} catch (IOException e1) {
									// Nada más que hacer
								}
							}
							System.exit(1);
						}
					}
				}
			} else {
				// Volcamos los errores en el fichero de errores
				MIUtils.copiaErrores(ferrores, getModuloMI().getMensajes());
			}
		} catch (final ModeloComunException mce) {
			// ---
			// Tratamiento de excepciones
			// ---
			getLog().info(ExceptionUtils.getStackTrace(mce));
			finalizaConError(mce, "9900", ferrores, fcontrol);
		} catch (final IOException ioe) {
			getLog().info(ExceptionUtils.getStackTrace(ioe));
			finalizaConError(ioe, "9900", ferrores, fcontrol);
		} catch (final Exception e) {
			// ---
			// Tratamiento de excepciones habituales
			// ---
			getLog().info(ExceptionUtils.getStackTrace(e));
			// Any other exception is reported to the user as an invalid XML structure, code 12.
			GeneradorMensajes.addError(getModuloMI().getMensajes(), ConstantesSeccionesComun.SECCION_MISCELANEA, "parametros", GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE,
					"fichero_entrada: estructura xml errónea");
			try {
				// Volcamos los errores
				MIUtils.copiaErrores(ferrores, getModuloMI().getMensajes());
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} finally {
			try {
				// This releases the lock on every path that reaches the try block without calling
				// System.exit inside it.
				cerrarControl(fcontrol);
			} catch (IOException e) {
				// Nada más que hacer
			}
		}

		getLog().info("------------------------------------------------------------------------------------------");
		getLog().info("|        FIN DEL MÓDULO DE IMPRESIÓN");
		getLog().info("------------------------------------------------------------------------------------------");
		System.exit(0);
	}

	private static void abrirControl(final File fcontrol) throws FileNotFoundException {
		// Stored in a static field that stays open for the whole run. Its open handle is what
		// marks the module as busy.
		rafControl = new RandomAccessFile(fcontrol, "rw");
	}

	private static void cerrarControl(final File fcontrol) throws IOException {
		// Liberamos y borramos el fichero de control
		rafControl.close();
		fcontrol.delete();
	}


	/**
	 * Busca un parámetro en el array de parámetros.
	 *
	 * @param args los argumentos.
	 * @param parametro el parámetro a buscar.
	 *
	 * @return el parámetro contenido en el siguiente índice del parámetro encontrado o {@code null} si el parámetro buscado no se encuentra.
	 */
	private static String obtenerParametro(String[] args, String parametro) {
		// Matches only whole arguments. For example, {"-u", "x"} gives "x", while a trailing "-u"
		// with nothing after it gives null.
		if (args.length == 0) {
			return null;
		}
		if (StringUtils.isEmpty(parametro)) {
			return null;
		}
		for (int i = 0; i < args.length; i++) {
			if (parametro.equals(args[i])) {
				return (i + 1) < args.length ? args[i + 1] : null;
			}
		}
		return null;
	}

	/**
	 * Obtiene el nombre del directorio donde se guardan los ficheros de mensajes de errores propios del servicio.
	 *
	 * @return directorio donde se guarda el fichero de mensajes de errores del servicio.
	 */
	protected String getDirectorioFicheroAvisosErroresServicio() {
		// Priority order: the service's working directory if it is set, then the -W path, then the
		// directory of the running jar.
		return getModuloMI().getServicio().getDirectorioTrabajo() == null
				? StringUtils.isEmpty(rutaServicio) ? PAUtils.getNombreDir(PAUtils.getDirectorioJar()) : rutaServicio :
				PAUtils.getNombreDir(getModuloMI().getServicio().getDirectorioTrabajo());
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
		return mensajes;
	}

	public ModuloMI425Impl getModuloMI() {
		// Created on first call with the working directory current at that time, and never rebuilt
		// afterwards.
		if (moduloMI == null) {
			moduloMI = new ModuloMI425Impl(getDirectorioTrabajo());
		}
		return moduloMI;
	}

	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(MIModelo425Operativa.class);
		}
		return log;
	}
}
