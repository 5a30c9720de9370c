package org.bravanor.ext.pa.igic.comun;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFrame;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.ConfiguracionIGIC;
import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloMI;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.MIUtils;

/**
 * Operativa del m&oacute;dulo de impresi&oacute;n de los modelos IGIC. El par&aacute;metro -i indica la clase que implementa EspecificaIGIC.</br>
 * <ol>
 * <li>Procesado de argumentos ({@link org.bravanor.ext.pa.igic.comun.MIModeloIGICOperativa#procesaArgumentosMI(String[]) procesaArgumentosMI})</li>
 * <li>Ejecuci&oacute;n del modelo ({@link org.bravanor.ext.pa.igic.comun.MIModeloIGICOperativa#ejecutaMIIGIC(EspecificaIGIC, String[]) ejecutaMIIGIC})</li>
 * </ol>
 */
public class MIModeloIGICOperativa {

	/**
	 * File descriptor sobre el fichero de "lock" (control).
	 */
	private static RandomAccessFile rafControl = null;

	/**
	 * Inicialización del logger del módulo
	 */
	protected static Logger log = Logger.getLogger(MIModeloIGICOperativa.class);
	
	/**
	 * Almacenes de mensajes del modelo
	 */
	protected List<Mensaje> mensajes = null;
	
	/**
	 * URL de presentación telemática
	 */
	protected static String URLTelematica = null;
	
	private HashMap<String, String> recursosActualizados = null;

	/**
	 * Procesa los argumentos obteniendo el parámetro -i establece la clase de la implementación de la especificación y el resto será el array de argumentos para lanzarla.
	 * @param args : argumentos recibidos por el main (o que cumplan las especificaciones de uso del módulo)
	 * 
	 */
	public void procesaArgumentosMI(String[] args) {

		// (1) comprobación del parámetro obligado que es la clase de la implementación de EspecificaIGIC
		String claseEspecifica = MIUtils.obtenerParametro(args, "-i");
		
		// (2) Si se obtuvo un parámetro se instancia la clase haciendo una comprobación mínima
		if (claseEspecifica != null) {

			// The named class is loaded by reflection and needs an accessible no-argument
			// constructor. If loading or instantiation fails, the error is only logged and the
			// module does not run.
			try {

				// obtención de la clase que implementa lo específico del modelo
				Class clase = Class.forName(claseEspecifica);
				
				// instanciación de la clase que podrá ser usada como parámetro (ei)
				EspecificaIGIC ei = (EspecificaIGIC) clase.newInstance();
				
				// comprobación de que se instanció
				if (ei == null)
					log.error("La instanciación de la implementación de la interfaz es nula");
				else
					// ejecución del módulo con la implementación instanciada
					ejecutaMIIGIC(ei, args);

			} catch (ClassNotFoundException cnfe) {

				log.error(cnfe);

			} catch (InstantiationException ie) {

				log.error(ie);

			} catch (IllegalAccessException iae) {

				log.error(iae);

			}

		} else {

			log.error("Parámetro esperado inexistente o nulo");

		}

	}


	/**
	 * Recibe como parámetro la clase que implementa la instrumentación específica y una vez establecida una instancia de esta , la pone a disposición de todos los managers.</br>
	 * El resto de parámetros los trata para establecer todos los condicionantes de ejecución (fichero de control, valores de parâmetros, etc.)
	 *
	 * @param ei : instancia de la implementación específica del modelo
	 * @param args : conjunto de parámetros de invocación del módulo. P.e:  [-P:fichero_salida]
	 */
	public void ejecutaMIIGIC(EspecificaIGIC ei, String[] args) {

		//establecer la implementación de implementación de Módulo de Impresión concreta que se ha instanciado
		Locator.setEspecificaIGIC(ei);
		
		// eliminación del parámetro de identificación de la implementación específica del módulo para el resto de argumentos (no tiene más uso)
		String[] _args = eliminarParametroArgumentos(eliminarParametroArgumentos(args, "-i", Boolean.TRUE), "-u", Boolean.TRUE);

		// Mensajes de inicio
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
	
		// definición de los campos del fichero de datos de entrada
		File fentrada = null;

		// "<ruta|path>" + "<fichero_salida>"
		File fsalida = null;

		// fichero de control (lock)
		File fcontrol = null;

		// "<fichero_errores>" --> para guardar los posibles errores
		File ferrores = null;

		// "<ruta|path>" --> directorio de salida
		File dirSalida = null;

		// opción de presentación e impresión (PRESENTACIÓN TELEMÁTICA + IMPRESIÓN + COPIA A PAPEL + COPIA AUTOLIQUIDACIÓN)
		int opcion = 0;

		// Parámetros de invocación del módulo
		String fichEntrada = null; 

		// "<fichero_lock>"
		String fichCtrl = null; 

		// "<fichero_errores>" --> para guardar los posibles errores
		String fichError = null; 

		// tipo de documento de salida ("I" = impreso)
		String tipoDocumento = null; 

		// "<ruta|path>" --> directorio de salida
		String rutaResultado = null; 

		// "<fichero_salida>"
		String fichSalida = null; 

		// "S" o "N" (S=lanza autmomáticamente en el navegador la presentación telemática / N=no lanza nada)
		boolean navegador = false;

		// Se comprueba el número de argumentos pasados
		if (_args.length < 4 || _args.length > 7) {
			// The count is checked after "-i" and "-u" and their values have been removed. No error file is
			// known yet, so the messages can only go to the console.
			Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_NUM_PARAMETROS_INCORRECTO, null);
			MIUtils.imprimeErroresConsola(Locator.getMI().getMensajes());
			System.exit(1);
		}

		// obtención de los valores enviados como argumentos en "-X:valor"
		for (String parametros : _args) {

			// Each argument has the form "-X:valor". The letter is at index 1 and substring(3)
			// skips "-X:", so "-E:a.txt" gives "a.txt". Four characters is the shortest form that
			// still carries a value, so "-E:" is reported as longitud_parametro.
			if (parametros.length() >= 4) {

				switch (parametros.charAt(1)) {

				// fichero de entrada
				case 'E':	
					fichEntrada = parametros.substring(3).trim();
					break;

				// [<opcional>] fichero de control
				case 'F':	
					fichCtrl = parametros.substring(3).trim();
					break;

				// [<opcional>] lanza en el navegador la presentación (captura) telemática (igual que la del portal web) 
				case 'N':
					// Only "S" in any case turns the browser on. Any other value leaves it off.
					navegador = ("S".equals(parametros.substring(3).trim().toUpperCase()) ? true : false);
					break;

				// fichero de salida
				case 'P':	
					fichSalida = parametros.substring(3).trim();
					break;

					// fichero de errores
				case 'R': 
					fichError = parametros.substring(3).trim();
					break;

					// Tipo de documento de salida: "I" = impreso
				case 'S':
					tipoDocumento = parametros.substring(3).trim().toUpperCase();
					break;

					// directorio resultado de salida
				case 'T':
					rutaResultado = parametros.substring(3).trim();
					break;

				default:
					Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO);
					break;
				}

			} else {

				Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_LONGITUD);

			}
		}

		// (1) En el caso de existir errores comprobación la opción para los mensajes de error
		if (StringUtils.isNotEmpty(fichError))
			ferrores = new File(fichError);
		else {
			// The error file is checked before anything else because every later error is written
			// to it. Parameter errors gathered in the loop above are only printed here if this
			// check fails.
			Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
			MIUtils.imprimeErroresConsola(Locator.getMI().getMensajes());
			System.exit(1);
		}

		// The locale is set only after the error file is known, so that a failure here can be
		// written to that file. If writing it fails, the message goes to the console instead.
		try
		{
			// correcta inicialización del entorno local y JVM
			PAModuloUtils.estableceJVMLocaleyCharSet();
		}
		catch(Exception e)
		{
			// mensaje de error de inicialización del entorno
			Mensaje mensaje = new Mensaje();
			mensaje.setCodigo("99");
			mensaje.setDescripcion(e.getMessage());
			List<Mensaje> listaMensaje = new ArrayList<Mensaje>();
			listaMensaje.add(mensaje);
			
			// volcado del mensaje
			try {
				MIUtils.copiaErrores(ferrores, listaMensaje);
			} catch (IOException ioe) {
				// imprimir por consola
				MIUtils.imprimeErroresConsola(listaMensaje);
			}
			
			System.exit(1);
		}

		// Parameter errors collected during the loop are flushed here, once the error file and the
		// locale are in place. Any of them stops the run with code 1 before the lock file is
		// created.
		if (Locator.getMI().getMensajes() != null && Locator.getMI().getMensajes().size() > 0) {
			try {
				MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
			} catch (IOException ioe) {
				// Error de acceso a fichero de errores
				Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
				MIUtils.imprimeErroresConsola(Locator.getMI().getMensajes());
			}
			System.exit(1);
		}

		
		// (2) Generación del fichero de control (lock)
		if (StringUtils.isEmpty(fichCtrl))
			fichCtrl = "./lock." + Locator.getMI().getModelo();

		// abrir fichero de control para informar que el módulo está siendo usado
		fcontrol = new File(fichCtrl);

		// From this point on, every exit path must call cerrarControl. System.exit does not run
		// finally blocks, so the closing finally further down does not cover the early exits.
		try {
			abrirControl(fcontrol);
		} catch (Exception e) {
			// mensaje de error por error en apertura de fichero de control
			try {
				Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_CONTROL);
				MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
			} catch (IOException ioe) {
				MIUtils.imprimeErroresConsola(Locator.getMI().getMensajes());
			}
			System.exit(1);
		}

		
		// (3) el fichero de entrada es obligatorio; en caso de no existir se genera el error y termina
		if (StringUtils.isNotEmpty(fichEntrada))
			fentrada = new File(fichEntrada);
		else {
			// no existe fichero de entrada
			Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_FICHERO_ENTRADA);
			try {
				MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
			} catch (IOException ioe) {
				Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
				MIUtils.imprimeErroresConsola(Locator.getMI().getMensajes());
			}
			System.exit(1);
		}

		// obtener en memoria el contenido del fichero de entrada
		String contenido = null;

		try {
			// The whole input is loaded into memory as ISO-8859-1, and the DEC output is written
			// later with the same charset.
			contenido = FileUtils.readFileToString(fentrada, ConfiguracionIGIC.JUEGO_CARACTERES_ISO_8859_1);
		} catch (IOException ioe) {
			// error de lectura del fichero de entrada
			Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ENTRADA);
			try {
				MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException ioeclose) {
					/* dejar fichero con estado y propiedades finales */
				}
				System.exit(1);
			} catch (IOException ioe2) {
				// imprimir por consola de sistema
				Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
				MIUtils.imprimeErroresConsola(Locator.getMI().getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException ioeclose) {
					/* dejar fichero con estado y propiedades finales */
				}
				System.exit(1);
			}
		}

		// Definición del tipo de modelo de salida
		if (StringUtils.isNotEmpty(tipoDocumento)) {

			// parámetro de tipo de salida incorrecto
			if (!MIUtils.isOpcionMIValida(tipoDocumento) || (PAModuloUtils.isModeloSoloPresentacionTelematica(Locator.getMI().getModelo()) && !MIUtils.isOpcionMISoloTelematicaValida(tipoDocumento))) {
				try {
					Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
					MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
					try {
						cerrarControl(fcontrol);
					} catch (IOException io) {
						/* dejar fichero con estado y propiedades finales */
					}
					
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException io) {
						/* dejar fichero con estado y propiedades finales */
					}
				}
				System.exit(1);
			}
		} else {
			// no existe parámetro de tipo de salida
			try {
				Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
				MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException io) {
					/* dejar fichero con estado y propiedades finales */
				}
				
			} catch (IOException ioe) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException io) {
					/* dejar fichero con estado y propiedades finales */
				}
			}
			
			System.exit(1);
		}

		// (4) Definición del directorio de salida, en caso de estar indicado se comprueba que sea un directorio
		if (StringUtils.isNotEmpty(rutaResultado)) {
			dirSalida = new File(rutaResultado);

			if (!dirSalida.isDirectory()) {
				try {
					Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_DIRECTORIO_SALIDA);
					MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
					try {
						cerrarControl(fcontrol);
					} catch (IOException io) {
						/* dejar fichero con estado y propiedades finales */
					}
					
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException io) {
						/* dejar fichero con estado y propiedades finales */
					}
				}
				System.exit(1);
			}

			// añadir a la ruta el caracter separador de directorios
			if (!rutaResultado.endsWith(File.separator)) {
				// The separator is appended because the output paths are built by plain
				// concatenation, rutaResultado + fichSalida.
				rutaResultado += File.separator;
			}
		} else {
			// no existe parámetro de directorio de salida (RutaResultado)
			try {
				Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_DIRECTORIO_SALIDA);
				MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException io) {
					/* dejar fichero con estado y propiedades finales */
				}
			} catch (IOException ioe) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException io) {
					/* dejar fichero con estado y propiedades finales */
				}
			}
			System.exit(1);
		}

		// (5) Fichero de salida indicado como parámetro de invocación al módulo "-P"; si no se indica se genera un nombre
		if (StringUtils.isNotEmpty(fichSalida)) {

			// The ".pdf" check ignores case, while the ".dec" check does not. So "out" becomes
			// "out.pdf", "OUT.PDF" stays as it is, and "x.DEC" becomes "x.DEC.dec".
			if ("I".equals(tipoDocumento)) {
				if (!fichSalida.toLowerCase().endsWith(".pdf"))
					fichSalida += ".pdf";
			} else {
				if (!fichSalida.endsWith(".dec")) {
					fichSalida += ".dec";
				}
			}
		} else {
			Long miliseg = System.currentTimeMillis();

			// If no name is given, it is built from the model code and the current milliseconds,
			// for example "impreso" + model + "_" + millis + ".pdf".
			fichSalida = (("I".equals(tipoDocumento)) ? ("impreso" + Locator.getMI().getModelo() + "_" + miliseg + ".pdf") : ("presentacion" + Locator.getMI().getModelo() + "_" + miliseg + ".dec"));
		}

		fsalida = new File(rutaResultado + fichSalida);

		// conversión de la indicación para saber si debe de lanzar presentación telemática, generar impreso e imprimir o copia Autoliquidación
		opcion = MIUtils.creaOpcion(tipoDocumento);

		// A zero option means tipoDocumento could not be turned into an option. The run stops here
		// after releasing the lock, without writing a message.
		if (opcion == 0) {
			// debería terminar para evitar errores
			try {
				cerrarControl(fcontrol);
			} catch (IOException ioe) {
				/* dejar fichero con estado y propiedades finales */
			}
			System.exit(1);
		}

		// Borrado del fichero de error si ya existía
		if (ferrores.exists()) {
			// A leftover error file from an earlier run is deleted just before generation, so
			// after this point an error file only appears if this run writes one.
			ferrores.delete();
		}

		/* Ejecución del proceso principal del modelo recogido en el fichero de entrada, y creación en el fichero de salida */
		try {
			if (Locator.getMI().generaModelo(contenido,opcion)) {
				// Options 3 and 4 write the DEC text to fsalida. Every other option writes the
				// printed PDF instead.
				if (opcion == IGICModuloMI.OPCION_TELEMATICA || opcion == IGICModuloMI.OPCION_TELEMATICA_Y_COPIA) {
					try {
						FileUtils.writeStringToFile(fsalida, Locator.getMI().getDEC(), ConfiguracionIGIC.JUEGO_CARACTERES_ISO_8859_1);
					} catch (Exception e) {
						try {
							Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_SALIDA);
							MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
							try {
								cerrarControl(fcontrol);
							} catch (IOException io) {
								/* dejar fichero con estado y propiedades finales */
							}
						} catch (IOException ioe) {
							try {
								cerrarControl(fcontrol);
							} catch (IOException io) {
								/* dejar fichero con estado y propiedades finales */
							}
						}
						System.exit(1);
					}

					if (navegador) {

						// comprobación del parámetro opcional que es la lectura de la URL telemática
						String parametroUrlTelematica = MIUtils.obtenerParametro(args, "-u");
							
						if (parametroUrlTelematica != null) {
							URLTelematica = parametroUrlTelematica;
							log.info("Parámetro de ejecución \"-u\" -> se establece nueva URL de presentación telemática: " + parametroUrlTelematica);
							
						} else
							URLTelematica = "https://sede.gobcan.es/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
						
						
						// Abrir el navegador para que lance la presentación
						ControlUtils.abrirNavegadorPredeterminado(new JFrame(), ControlUtils.creaURL(URLTelematica, Locator.getMI().getModelo(), fsalida.getAbsolutePath()));
					}

					// Option 4 also writes a fixed-name copiaPT.pdf in the output directory, which
					// replaces any earlier copy. This happens after the browser has been opened.
					if (opcion == IGICModuloMI.OPCION_TELEMATICA_Y_COPIA) {
						// Generación del PDF de la copia para papel de la autoliquidación
						fsalida = new File(rutaResultado + "copiaPT.pdf");

						try {
							MIUtils.guardaImpreso(fsalida, Locator.getMI().getCopiaAutoliquidacion());
						} catch (Exception e) {
							try {
								Locator.getMI().generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_SALIDA);
								MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
								try {
									cerrarControl(fcontrol);
								} catch (IOException io) {
									/* dejar fichero con estado y propiedades finales */
								}
								
							} catch (IOException ioe) {
								try {
									cerrarControl(fcontrol);
								} catch (IOException io) {
									/* dejar fichero con estado y propiedades finales */
								}
							}
							System.exit(1);
						}
					}

				} else {
					// generación del pdf del impreso en el fichero de salida
					MIUtils.guardaImpreso(fsalida, Locator.getMI().getImpreso());
				}
			} else {

				// When generaModelo returns false, its messages go to the error file. The run
				// still reaches exit code 0 after the finally block.
				MIUtils.copiaErrores(ferrores, Locator.getMI().getMensajes());
				
			}
		} catch (ModeloComunException e) {
			log.info(ExceptionUtils.getStackTrace(e));
			finalizaConError(e, ferrores, fcontrol);
		} catch (IOException ioe) {
			log.info(ExceptionUtils.getStackTrace(ioe));
			finalizaConError(ioe, ferrores, fcontrol);
		} catch (Exception e) {

			log.info(ExceptionUtils.getStackTrace(e));
			finalizaConError(e, ferrores, fcontrol);

		} finally {
			// This releases the lock for every path that reaches the end of the try block.
			try {
				cerrarControl(fcontrol);
			} catch (IOException io) {
				// sin acción
			}

		}

		log.info("------------------------------------------------------------------------------------------");
		log.info("|                           FIN DEL MÓDULO DE IMPRESIÓN                                  |");
		log.info("------------------------------------------------------------------------------------------");

		// The run ends with code 0 whenever execution gets here, even if generation reported
		// errors.
		System.exit(0);
	}

	/**
	 * Abre el fichero de control (lock), creándolo si no existe.
	 * @param fcontrol fichero de control (lock)
	 * @throws FileNotFoundException : se produce si no se puede abrir o crear el fichero
	 */
	private static void abrirControl(File fcontrol) throws FileNotFoundException {

		// Mode "rw" creates the file if it is missing, and it also opens it without error when it
		// already exists.
		rafControl = new RandomAccessFile(fcontrol, "rw");

	}

	/**
	 * Cierra la sesión de trabajo sobre el fichero y elimina el lock
	 * @param fcontrol (lock)
	 * @throws IOException
	 */
	private static void cerrarControl(File fcontrol) throws IOException {

		// cerrar
		rafControl.close();

		// eliminar
		fcontrol.delete();

	}

	/**
	 * Escribe el error en el fichero de errores, libera el fichero de control y termina con error.
	 */
	private static void finalizaConError(Exception e, File ferrores, File fcontrol) {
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
		} catch (IOException ioe) {
		}
		System.exit(1);
	}


	/**
	 * Copia de arrays de un elemento especificando un identificador de parámetro.
	 * @param args : conjunto de argumentos de ejecución (p.e. main)
	 * @param indicadorParametro : indicador que identifica el parámetro a eliminar
	 * @param tieneValor : determina si el parámetro tiene asociado un valor
	 * @return cadenas de argumentos sin el parámetro (filtrado), si no existe se devuelven los mismos parâmetros de entrada
	 */
	private static String[] eliminarParametroArgumentos(String[] args, String indicadorParametro, boolean tieneValor) {

		if (args.length == 0)
			return args;

		if (StringUtils.isEmpty(indicadorParametro))
			return args;

		ArrayList<String> aList = new ArrayList<String>();

		for(int i = 0; i < args.length; i++) {

			// Every occurrence of the flag is dropped, and with tieneValor the following element
			// is dropped as well. For example, ["-i", "cls", "-E:a"] gives ["-E:a"]. If the flag
			// is the last element, the jump simply ends the loop.
			if (indicadorParametro.equals(args[i])) {
				// saltar al siguiente índice para omitir también su valor en caso de tenerlo
				i += (tieneValor ? 1 : 0);
			} else
				aList.add(args[i]);

		}

		// A new array is returned. The early returns above hand back the same array that was
		// passed in.
		return aList.toArray(new String[aList.size()]);

	}

	public void setRecursosActualizados(HashMap<String, String> recursosActualizados) {
		this.recursosActualizados = recursosActualizados;
	}
	

}
