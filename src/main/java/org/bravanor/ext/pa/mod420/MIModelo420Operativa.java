package org.bravanor.ext.pa.mod420;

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
import org.bravanor.ext.pa.mod420.logica.Configuracion;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloMI420Impl;
import org.bravanor.ext.pa.tributos.MIModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.MIUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

/**
 * Clase punto de entrada para la operativa corporativa 
 */

public class MIModelo420Operativa extends MIModeloBase {

	//log4j
	protected static Logger log = LogManager
			.getLogger(MIModelo420Operativa.class);

	private ModuloMI420Impl moduloMI = null; // modulo de impresion

	/**
	 * Procesa parametros de entrada del programa de generacion de impresos o
	 * presentacion telematica.
	 * 
	 * @param args
	 *            parámetros de entrada por consola.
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

		File fentrada = null;
		File fsalida = null;
		File fcontrol = null;
		File ferrores = null;
		File dirSalida = null;
		File dirServicio = null;
		File ferroresServicio = null;
		File favisosServicio = null;

		int opcion = 0;

		String fichEntrada = null;
		String fichCtrl = null;
		String fichError = null;
		String tipoDocumento = null;
		String rutaResultado = null;
		String fichSalida = null;

		boolean navegador = false;
		String[] _args = PAUtils.eliminarParametroArgumentos(args, "-u", true);

		// permitimos como maximo cuatro opciones opcionales
		if (_args.length < 4 || _args.length > 8) {
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_NUM_PARAMETROS_INCORRECTO, null);
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}

		// Each argument is read as a two-character flag, one separator character and the value
		// from index 3 onward. For example, "-E datos.txt" gives flag 'E' and value "datos.txt".
		// Bad arguments only add messages here; they are reported once the error file is known.
		for (String parametros : _args) {
			if (parametros.length() >= 4) {// permitimos un espacio: ' '
				switch (parametros.charAt(1)) {
				case 'T': // directorio_salida
					rutaResultado = parametros.substring(3).trim();
					break;
				case 'E': // fichero_entrada
					fichEntrada = parametros.substring(3).trim();
					break;
				case 'W': // carpeta_servicio
					rutaServicio = parametros.substring(3).trim();
					break;
				case 'F': // fichero_control
					fichCtrl = parametros.substring(3).trim();
					break;
				case 'S': // presentacion_o_borrador
					tipoDocumento = parametros.substring(3).trim().toUpperCase();
					break;
				case 'N': // abrir_navegador
					navegador = "S".equals(parametros.substring(3).trim().toUpperCase());
					break;
				case 'P': // fichero_salida
					fichSalida = parametros.substring(3).trim();
					break;
				case 'R': // fichero_errores
					fichError = parametros.substring(3).trim();
					break;
				default:
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO);
					break;
				}
			} else {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_LONGITUD);
			}
		}

		// The error file is resolved first because every later failure writes its messages into
		// it. Without it, output can only go to the console.
		if (StringUtils.isNotEmpty(fichError)) {
			ferrores = new File(fichError);
		} else { // obligatorio el nombre del fichero de salida de errores
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}

		// establecemos en la JVM el locale y el juego de caracteres
		try {
			// A failure here is reported as a single message with code 9900. If the error file
			// cannot be written either, the message falls back to the console.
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

		// This reports the flag and length errors collected in the parsing loop. Any one of them
		// ends the run with exit code 1.
		if (getMensajes() != null && getMensajes().size() > 0) {
			try {
				MIUtils.copiaErrores(ferrores, getMensajes());
			} catch (IOException ioe) {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
				MIUtils.imprimeErroresConsola(getMensajes());
			}
			System.exit(1);
		}

		// obligatorio el nombre del fichero de control, en caso de no
		// estar cogemos valor por defecto
		if (StringUtils.isEmpty(fichCtrl)) {
			// The default lock file is relative to the current working directory, e.g.
			// "./lock.420".
			fichCtrl = "./lock." + getModelo();
		}

		fcontrol = new File(fichCtrl);
		// Abrimos el fcontrol para que no se ejecute dos veces el mismo
		// modelo
		// simultáneamente
		try {
			// Opening in "rw" mode creates the file, and it stays open in rafControl until
			// cerrarControl. From here on every exit path calls cerrarControl so the lock file is
			// removed. Exits before this point never touch it.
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
		} else { // obligatorio el nombre del fichero de entrada
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_FICHERO_ENTRADA);
			try {
				MIUtils.copiaErrores(ferrores, getMensajes());
			} catch (IOException ioe) {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
				MIUtils.imprimeErroresConsola(getMensajes());
			}
			System.exit(1);
		}

		// si se informa la ruta del servicio, debe ser un directorio
		if (StringUtils.isNotEmpty(rutaServicio)) {
			dirServicio = new File(rutaServicio);
			if (!dirServicio.isDirectory()) {
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_DIRECTORIO_SERVICIO);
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

			// A trailing separator is added because later paths are built by plain string
			// concatenation.
			if (!rutaServicio.endsWith(File.separator)) {
				rutaServicio += File.separator;
			}
		}
		// se indica el directorio de trabajo
		setDirectorioTrabajo(new File(rutaServicio));
		// setDirectorioTrabajo must run before the first getModuloMI call, because the module is
		// built with the working directory current at that moment.
		getModuloMI().creaClienteServicio(rutaServicio);
		// actualizamos los recursos del servicio
		getModuloMI().getServicio().actualizaRecursosServicioMI();

		// fichero de aviso de errores del servicio
		favisosServicio = new File(fichError + "_" + "Errores_Servicio.txt");
		// recuperamos el fichero de error del servicio, si existiera
		ferroresServicio = new File(getModuloMI().getServicio().getDirectorioTrabajo() + File.separator + "Errores_Servicio.txt");
		
		// si existe Errores_Servicio.txt, lo borramos
		if (ferroresServicio.exists()) {
			// Leftover files from an earlier run are removed, so any that remain describe this run
			// only.
			ferroresServicio.delete();
		}

		// si existe el fichero de aviso de errores del servicio, lo borramos
		if (favisosServicio.exists()) {
			favisosServicio.delete();
		}

		// 	si el servicio tiene algún error, se notifica al usuario, pero se
		// continua con la
		// ejecución del programa-------------------------------------------------------------
		if (GeneradorMensajes.contieneErrores(getModuloMI().getServicio().getMensajesServicio())) {
			// Service errors here are only warnings. The run ends only if these two files cannot
			// be written.
			try {
				//escribimos el aviso de errores de servicio
				MIUtils.copiaTextoError(favisosServicio, TEXTO_AVISO_ERRORES_SERVICIO + getDirectorioFicheroAvisosErroresServicio() + TEXTO_ERROR_ESCRITURA);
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

		// 	si el servicio tiene un error grave, fin
		// de programa-------------------------------------------------------------
		if (GeneradorMensajes.contieneErrores(getModuloMI().getServicio().getMensajes())) {
			// Errors in getMensajes are fatal, unlike getMensajesServicio above. They go to the
			// main error file.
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

		// leemos el fichero de entrada
		String contenido = null;
		try {
			// The whole input is loaded into memory as ISO-8859-1 text.
			contenido = FileUtils.readFileToString(fentrada, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		} catch (IOException ioe) {
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ENTRADA);
			try {
				MIUtils.copiaErrores(ferrores, getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {

				}
				System.exit(1);
			} catch (IOException ioe2) {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
				MIUtils.imprimeErroresConsola(getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException e) {

				}
				System.exit(1);
			}
		}

		// si la opcion se informa es valida
		if (StringUtils.isNotEmpty(tipoDocumento)) {
			// opcion valida para el tipo de modelo - impreso
			if (!MIUtils.isOpcionMIValida(tipoDocumento)) {
				// The option is checked twice: first against every valid option, then, for modelos
				// that only allow telematic filing, against the narrower set.
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO,
							GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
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
				// opcion valida para el tipo de modelo - solo telematica
			} else if (PAModuloUtils.isModeloSoloPresentacionTelematica(getModelo()) && !MIUtils.isOpcionMISoloTelematicaValida(tipoDocumento)) {
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO,
							GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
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
		} else {// obligatorio el tipo de salida
			try {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO,
						GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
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

		// obligatorio el directorio de salida
		if (StringUtils.isNotEmpty(rutaResultado)) {
			dirSalida = new File(rutaResultado);
			if (!dirSalida.isDirectory()) {
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_DIRECTORIO_SALIDA);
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
			// A trailing separator is needed because fsalida is rutaResultado + fichSalida.
			if (!rutaResultado.endsWith(File.separator)) {
				rutaResultado += File.separator;
			}
		} else {
			try {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_DIRECTORIO_SALIDA);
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

		// One timestamp is shared by the default output name and the copiaPT name, so both files
		// from one run carry the same number.
		Long miliseg = System.currentTimeMillis();

		// nombre del fichero de salida
		if (StringUtils.isNotEmpty(fichSalida)) {
			// ponemos la extensión adecuada
			if ("B".equals(tipoDocumento) || "I".equals(tipoDocumento)) {
				// The ".pdf" check ignores case; the ".dec" check does not.
				if (!fichSalida.toLowerCase().endsWith(".pdf")) {
					fichSalida += ".pdf";
				}
			} else {
				if (!fichSalida.endsWith(".dec")) {
					fichSalida += ".dec";
				}
			}
		} else { // si no se informa un nombre personalizado, usamos uno por
					// defecto
			if ("B".equals(tipoDocumento)) {
				// Example: "borrador420_1234567890123.pdf".
				fichSalida = "borrador" + getModelo() + "_" + miliseg + ".pdf";
			} else if ("I".equals(tipoDocumento)) {
				fichSalida = "impreso" + getModelo() + "_" + miliseg + ".pdf";
			} else {
				fichSalida = "presentacion" + getModelo() + "_" + miliseg + ".dec";
			}
		}

		fsalida = new File(rutaResultado + fichSalida);

		opcion = MIUtils.creaOpcion(tipoDocumento);
		// An option of 0 means creaOpcion mapped no type. The run exits without adding a message
		// of its own.
		if (opcion == 0) {
			try {
				cerrarControl(fcontrol);
			} catch (IOException e) {

			}
			System.exit(1);
		}

		// Nothing from this run has been written to the error file yet. Deleting it keeps an old
		// file from being read as this run's result. It is written again only if generation
		// reports errors or throws, or the output cannot be written.
		if (ferrores.exists()) {
			ferrores.delete();
		}

		try {
			if (getModuloMI().generaModelo(contenido, opcion)) {
				// Options 3 and 4 produce a DEC text file; any other accepted option produces a
				// PDF.
				if (opcion == ModuloComun.OPCION_TELEMATICA || opcion == ModuloComun.OPCION_TELEMATICA_Y_COPIA) {
					try {
						FileUtils.writeStringToFile(fsalida, getModuloMI().getDEC(), Configuracion.JUEGO_CARACTERES_ISO_8859_1);
					} catch (Exception e) {
						try {
							generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_SALIDA);
							MIUtils.copiaErrores(ferrores, getMensajes());
							try {
								cerrarControl(fcontrol);
							} catch (IOException e1) {

							}
						} catch (IOException ioe) {
							try {
								cerrarControl(fcontrol);
							} catch (IOException e1) {

							}
						}
						System.exit(1);
					}
					if (navegador) {
						// The URL override is read straight from the raw arguments, not from the
						// parsing loop above.
						String parametroUrlTelematica = PAUtils.obtenerParametro(args, "-u");
						if (StringUtils.isNotEmpty(parametroUrlTelematica)) {
							URLTelematica = parametroUrlTelematica;
							log.info("Parámetro de ejecución \"-u\" -> se establece nueva URL de presentación telemática: " + parametroUrlTelematica);
						} else {
							URLTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
						}
						PAUtils.abrirNavegador(new JFrame(), PAUtils.creaURL(URLTelematica, getModelo(), fsalida.getAbsolutePath()));
					}
					if (opcion == ModuloComun.OPCION_TELEMATICA_Y_COPIA) {
						// guardamos copia_pt
						fsalida = new File(rutaResultado + "copiaPT" + "_" + miliseg + ".pdf");
						try {
							MIUtils.guardaImpreso(fsalida, getModuloMI().getCopiaAutoliquidacion());
						} catch (Exception e) {
							try {
								generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_SALIDA);
								MIUtils.copiaErrores(ferrores, getMensajes());
								try {
									cerrarControl(fcontrol);
								} catch (IOException e1) {

								}
							} catch (IOException ioe) {
								try {
									cerrarControl(fcontrol);
								} catch (IOException e1) {

								}
							}
							System.exit(1);
						}
					}
				} else {
					MIUtils.guardaImpreso(fsalida, getModuloMI().getImpreso());
				}
			} else {
				// When generation returns false, the module's own messages become the error file.
				MIUtils.copiaErrores(ferrores, getModuloMI().getMensajes());
			}
		} catch (ModeloComunException e) {
			// el módulo no pudo terminar (p. ej. el formulario de aplazamiento sin pantalla): sus
			// mensajes y el motivo van al fichero de errores
			List<Mensaje> errores = (getModuloMI().getMensajes() == null) ? new ArrayList<Mensaje>() : new ArrayList<Mensaje>(getModuloMI().getMensajes());
			GeneradorMensajes.addError(errores, ConstantesSeccionesComun.SECCION_MISCELANEA, GeneradorMensajes.CAMPO_PARAMETROS, "11", e.getMessage());
			try {
				MIUtils.copiaErrores(ferrores, errores);
			} catch (IOException ioe) {
				MIUtils.imprimeErroresConsola(errores);
			}
		} catch (IOException e) {
			log.info(ExceptionUtils.getStackTrace(e));
			finalizaConError(e, "9900", ferrores, fcontrol);
		} catch (Exception e) { // Cualquier otra excepcion no controlada de arriba
			log.info(ExceptionUtils.getStackTrace(e));
		}
		finally{
			try {
				cerrarControl(fcontrol);
			} catch (IOException e) {
			
			}
		}
		log.info("------------------------------------------------------------------------------------------");
		log.info("|        FIN DEL MÓDULO DE IMPRESIÓN");
		log.info("------------------------------------------------------------------------------------------");
		// The exit code is 0 even when generation failed or an exception other than a write
		// failure was caught. Failure then shows only through the error file.
		System.exit(0);
	}

	/**
	 * rafControl is static, so only one control file can be held per process.
	 */
	private static void abrirControl(File fcontrol) throws FileNotFoundException {
		rafControl = new RandomAccessFile(fcontrol, "rw");
	}

	/**
	 * The file is closed before it is deleted; on some platforms an open file cannot be deleted.
	 */
	private static void cerrarControl(File fcontrol) throws IOException {
		rafControl.close();
		fcontrol.delete();
	}
	
	/**
	 * Devuelve el directorio que se pondrá como encabezado al escribir el fichero de 
	 * aviso de errores de servicio.
	 * Si el directorio de trabajo del servicio es null, se usa el parámetro rutaServicio, 
	 * o si este es null o vacío, el directorio de trabajo del Jar
	 * @return  directorio que se pondrá como encabezado al escribir el fichero de 
	 * aviso de errores de servicio
	 */
	protected String getDirectorioFicheroAvisosErroresServicio() {
		// Fallback order: the service's working directory, then rutaServicio, then the directory
		// of the jar.
		return (getModuloMI().getServicio().getDirectorioTrabajo()==null) 
					? (StringUtils.isEmpty(rutaServicio) ? PAUtils.getNombreDir(PAUtils.getDirectorioJar()) : rutaServicio)
					: PAUtils.getNombreDir(getModuloMI().getServicio().getDirectorioTrabajo());
	}

	public ModuloMI420Impl getModuloMI() {
		if (moduloMI == null) {
			// Built lazily with the working directory current at the first call; later changes to
			// it are not seen.
			moduloMI = new ModuloMI420Impl(getDirectorioTrabajo());
		}
		return moduloMI;
	}

	/**
	 * Gets the modelo code.
	 * 
	 * @return the modelo code 	
	 */
	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	/**
	 * These values match those in PAModelo420 and should change together.
	 */
	@Override
	public String getEjercicio() {
		return "2026";
	}

	@Override
	public String getVersion() {
		return "4.11.0";
	}

	@Override
	public String getImpuesto() {
		return "IGIC";
	}

	@Override
	public List<Mensaje> getMensajes() {
		return mensajes;
	}

}
