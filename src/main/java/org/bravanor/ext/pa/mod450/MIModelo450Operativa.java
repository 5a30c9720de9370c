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
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.Configuracion;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloMI450Impl;
import org.bravanor.ext.pa.tributos.MIModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.MIUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

/**
 * Clase que ejecuta el modulo de impresion del módulo 450.
 * <p>
 * Los parametros de ejecución posibles son los siguientes:
 * <b>-E</b>nombre fichero de entrada<br/>
 * <b>-F</b>nombre del fichero de control (para evitar ejecución simultanea)<br/>
 * <b>-N</b>S para abrir el navegador con la presentación telemática<br/>
 * <b>-P</b>nombre fichero de salida<br/>
 * <b>-R</b>nombre fichero de errores<br/>
 * <b>-S</b>tipo de documento de salida<br/>
 * <b>-T</b>directorio resultado<br/>
 * <b>-W</b>directorio servicio actualizacion recursos<br/>
 * <br/>
 * Los parametros son prefijados por <b>/</b> o <b>-</b>
 * </p>
 */
public class MIModelo450Operativa extends MIModeloBase {
	// declaracion del logger
	protected static Logger log = LogManager.getLogger(MIModelo450Operativa.class);
	/**
	 * Created lazily by getModuloMI with the working directory current at that moment, so
	 * setDirectorioTrabajo must run before the first getModuloMI call.
	 */
	private ModuloMI450Impl moduloMI = null;

	/**
	 * Proceso del modulo de impresion del modelo 450 versión 5.6
	 * 
	 * @param args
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
		File favisoServicio = null;

		int opcion = 0;
		String fichEntrada = null;
		String fichCtrl = null;
		String fichError = null;
		String tipoDocumento = null;
		String rutaResultado = null;
		String fichSalida = null;
		
		boolean navegador = false;
		String[] _args = PAUtils.eliminarParametroArgumentos(args, "-u", true);
		
		// Only the count is checked here. Bad parameters inside the range are just recorded and
		// stop the run once the errors file is known.
		if ((_args.length < 4) || (_args.length > 8)) {
			generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_NUM_PARAMETROS_INCORRECTO, null);
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		} else {
			for (String parametros : _args) {
				// The value starts at index 3, so the first and third characters are skipped
				// whatever they are. For example, "/E=datos.txt" gives "datos.txt". Length 4
				// guarantees at least one value character.
				if (parametros.length() >= 4) {
					switch (parametros.charAt(1)) {
					case 'E':
						fichEntrada = parametros.substring(3).trim();
						break;
					case 'F':
						fichCtrl = parametros.substring(3).trim();
						break;
					case 'N':
						// Case-insensitive: "s" and "S" both enable the browser.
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
						generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO);
						break;
					}
				} else {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_LONGITUD);
				}
			}
			//comprobamos los valores mínimos correctos de los parametros necesarios para ejecutar
			//el módulo
			if (StringUtils.isNotEmpty(fichError)) {
				ferrores = new File(fichError);
			} else {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
				MIUtils.imprimeErroresConsola(getMensajes());
				System.exit(1);
			}

			try {
				// On failure, only this single message with code "9900" is reported; earlier parse
				// messages are not written.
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
			// si hay error evitamos que continue el proceso
			if (getMensajes() != null && getMensajes().size() > 0) {
				try {
					MIUtils.copiaErrores(ferrores, getMensajes());
				} catch (IOException ioe) {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES);
					MIUtils.imprimeErroresConsola(getMensajes());
				}
				System.exit(1);
			}
			// fichero control
			if (StringUtils.isEmpty(fichCtrl)) {
				// The default is relative to the process working directory: "./lock.450".
				fichCtrl = "./lock." + getModelo();
			}
			fcontrol = new File(fichCtrl);
			try {
				// Opening in "rw" mode creates the file if needed. cerrarControl closes it and
				// deletes it.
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

			// fichero de entrada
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

			// comprobar directorio servicio actualizacion recursos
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
							// ignoramos, ya que no podemos liberar el fichero
						}
					}
					System.exit(1);
				}
				// A trailing separator is added so later string concatenation yields valid paths.
				if (!rutaServicio.endsWith(File.separator)) {
					rutaServicio = rutaServicio + File.separator;
				}
			}
			// Must precede the first getModuloMI call, which captures this directory.
			this.setDirectorioTrabajo(new File(rutaServicio));
			/**
			 * CARGA DE LOS PARAMETROS DE ENTRADA. Una vez comprobados que los
			 * parametros generales son correctos procedemos a obtener los recursos, y si
			 * existen errores los grabamos en el fichero de errores
			 */
			// actualizacion recursos servicio, creamos el cliente
			this.getModuloMI().creaClienteServicio(rutaServicio);
			this.getModuloMI().getServicio().actualizaRecursosServicioMI();

			// Named after the errors file, for example "err.txt" becomes
			// "err.txt_Errores_Servicio.txt". Old copies of both files are deleted so output from
			// a previous run is not read as current.
			favisoServicio = new File(fichError + "_" + "Errores_Servicio.txt");
			ferroresServicio = new File(
					this.getModuloMI().getServicio().getDirectorioTrabajo() + File.separator + "Errores_Servicio.txt");
			if (ferroresServicio.exists()) {
				ferroresServicio.delete();
			}
			if (favisoServicio.exists()) {
				favisoServicio.delete();
			}
			// Service errors are only reported here. The run stops only if writing them fails,
			// unlike the module errors checked below.
			if (GeneradorMensajes.contieneErrores(this.getModuloMI().getServicio().getMensajesServicio())) {
				try {
					MIUtils.copiaTextoError(favisoServicio, TEXTO_AVISO_ERRORES_SERVICIO
							+ this.getDirectorioFicheroAvisosErroresServicio() + TEXTO_ERROR_ESCRITURA);
					MIUtils.copiaErrores(ferroresServicio, this.getModuloMI().getServicio().getMensajesServicio());
				} catch (IOException ioe) {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_ERRORES_SERVICIO);
					MIUtils.imprimeErroresConsola(getMensajes());
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						// mostramos el error en la consola
						e.printStackTrace();
					}
					System.exit(1);
				}
			}
			if (GeneradorMensajes.contieneErrores(this.getModuloMI().getServicio().getMensajes())) {
				try {
					MIUtils.copiaErrores(ferrores, this.getModuloMI().getServicio().getMensajes());
					cerrarControl(fcontrol);
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						// ignoramos, no se ha podido liberar el fichero
					}
				}
				System.exit(1);
			}
			String contenido = null;
			try {
				// Input is read as ISO-8859-1, the same charset used to write the DEC output.
				contenido = FileUtils.readFileToString(fentrada,
						Configuracion.JUEGO_CARACTERES_ISO_8859_1);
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
						// ignoramos, no se ha podido liberar el fichero
					}
				}
				System.exit(1);
			}

			// The type must be valid overall. For models limited to telematic filing, it must also
			// be one of the telematic-only options.
			if (StringUtils.isNotEmpty(tipoDocumento)) {
				// Es un modelo de solo presentacion y la opcion de los parametros seleccionada
				// no esta dentro de las opciones permitidas
				if ((!MIUtils.isOpcionMIValida(tipoDocumento))
						|| (PAModuloUtils.isModeloSoloPresentacionTelematica(getModelo())
								&& !MIUtils.isOpcionMISoloTelematicaValida(tipoDocumento))) {
					try {
						generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
						MIUtils.copiaErrores(ferrores, getMensajes());
						try {
							cerrarControl(fcontrol);
						} catch (IOException e) {
							// ignoramos, no se ha podido liberar el fichero
						}
					} catch (IOException ioe) {
						try {
							cerrarControl(fcontrol);
						} catch (IOException e) {
							// ignoramos, no se ha podido liberar el fichero
						}
					}
					System.exit(1);
				}
			} else {
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
					MIUtils.copiaErrores(ferrores, getMensajes());
					cerrarControl(fcontrol);
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException e) {
						// ignoramos, no se ha podido liberar el fichero
					}
				}
				System.exit(1);
			}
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
							// ignoramos, no se ha podido liberar el fichero
						}
					}
					System.exit(1);
				}
				if (!rutaResultado.endsWith(File.separator)) {
					rutaResultado = rutaResultado + File.separator;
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
						// ignoramos, no se ha podido liberar el fichero
					}
				}
				System.exit(1);
			}

			// One timestamp is shared by the default output name and the copy name, e.g.
			// "presentacion450_123456.dec" and "copiaPT_123456.pdf".
			Long miliseg = System.currentTimeMillis();
			if (StringUtils.isNotEmpty(fichSalida)) {
				if (("B".equals(tipoDocumento))|| ("I".equals(tipoDocumento))) {
					// The ".pdf" check ignores case but the ".dec" check does not, so "x.DEC"
					// becomes "x.DEC.dec".
					if (!fichSalida.toLowerCase().endsWith(".pdf")) {
						fichSalida = fichSalida + ".pdf";
					}
				} else {
					if (!fichSalida.endsWith(".dec")) {
						fichSalida = fichSalida + ".dec";
					}
				}
			} else {
				// "B" gives borrador, "I" gives impreso, and any other type gives a presentation
				// ".dec" name.
				fichSalida = (("B".equals(tipoDocumento))
						? "borrador" + getModelo() + "_" + miliseg + ".pdf"
						: ("I".equals(tipoDocumento))
								? "impreso" + getModelo() + "_" + miliseg + ".pdf"
								: "presentacion" + getModelo() + "_" + miliseg + ".dec");
			}
			// devolvemos el nombre completo al fichero, junto con la ruta de salida
			fsalida = new File(rutaResultado + fichSalida);
			// 0 means creaOpcion did not map the type. The run exits with status 1 without writing
			// to the errors file.
			opcion = MIUtils.creaOpcion(tipoDocumento);
			if (opcion == 0) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException ioe) {
					// ignoramos, no se ha podido liberar el fichero
				}
				System.exit(1);
			}

			// Stale errors are removed right before generation, so after a successful run no
			// errors file from this run exists.
			if (ferrores.exists()) {
				ferrores.delete();
			}
			try {
				if (this.getModuloMI().generaModelo(contenido, opcion)) {
					// Options 3 and 4 produce DEC text; any other option produces a PDF from
					// getImpreso.
					if ((opcion == ModuloComun.OPCION_TELEMATICA) || (opcion == ModuloComun.OPCION_TELEMATICA_Y_COPIA)) {
						try {
							FileUtils.writeStringToFile(fsalida,
									this.getModuloMI().getDEC(),
									Configuracion.JUEGO_CARACTERES_ISO_8859_1);
						} catch (Exception e) {
							try {
								generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_SALIDA);
								MIUtils.copiaErrores(ferrores, getMensajes());
								cerrarControl(fcontrol);
							} catch (IOException ioe) {
								try {
									cerrarControl(fcontrol);
								} catch (IOException e1) {
									// ignoramos, no se ha podido liberar el fichero
								}
							}
							System.exit(1);
						}
						
						//si se ha pedido, se abre el navegador con la url de presentación
						//telemática y el fichero generado
						if (navegador) {
							// Matches "-u" only as a whole argument and takes the next argument as
							// its value.
							String parametroUrlTelematica = obtenerParametro(args, "-u");
							if(parametroUrlTelematica != null) {
								URLTelematica = parametroUrlTelematica;
								log.info("Parámetro de ejecución \"-u\" -> se establece nueva URL de presentación telemática: " + parametroUrlTelematica);
							} else {
								URLTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
							}
							// creaURL receives the URL template, the model number and the absolute
							// path of the DEC just written.
							PAUtils.abrirNavegadorPredeterminado(new JFrame(),
									PAUtils.creaURL(URLTelematica, this.getModelo(), fsalida.getAbsolutePath()));
						}
						
						if (opcion == ModuloComun.OPCION_TELEMATICA_Y_COPIA) { 
							// The output reference is reused for the copy once the DEC has already
							// been written.
							fsalida = new File(rutaResultado + "copiaPT" + "_" + miliseg + ".pdf");
							try {
								MIUtils.guardaImpreso(fsalida, this.getModuloMI().getCopiaAutoliquidacion());
							} catch (Exception e) {
								try {
									generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, GeneradorMensajes.PARAMETRO_FICHERO_SALIDA);
									MIUtils.copiaErrores(ferrores, getMensajes());
									cerrarControl(fcontrol);
								} catch (IOException ioe) {
									try {
										cerrarControl(fcontrol);
									} catch (IOException e1) {
										// ignoramos, no se ha podido liberar el fichero
									}
								}
								System.exit(1);
							}
						}
					} else {
						MIUtils.guardaImpreso(fsalida, this.getModuloMI().getImpreso());
					}
				} else {
					// Generation returned false, so the module's own messages go to the errors
					// file.
					MIUtils.copiaErrores(ferrores,  this.getModuloMI().getMensajes());
				}
			} catch (ModeloComunException e) {
				log.info(ExceptionUtils.getStackTrace(e));
				finalizaConError(e, "9900", ferrores, fcontrol);
			} catch (IOException e) {
				log.info(ExceptionUtils.getStackTrace(e));
				finalizaConError(e, "9900", ferrores, fcontrol);
			} catch (Exception e) {
				log.info(ExceptionUtils.getStackTrace(e));
				finalizaConError(e, "9900", ferrores, fcontrol);
			} finally {
				// The control file is released on every outcome. The run then still ends with
				// status 0 when generation failed; an exception ends it with status 1 above.
				try {
					cerrarControl(fcontrol);
				} catch (IOException ioe) {
					// ignoramos, no se ha podido liberar el fichero
				}
			}
		}
		// final del proceso

		log.info("------------------------------------------------------------------------------------------");
		log.info("|        FIN DEL MÓDULO DE IMPRESIÓN");
		log.info("------------------------------------------------------------------------------------------");
		System.exit(0);
	}

	/**
	 * Crea fichero control con permiso de lectura escritura
	 * 
	 * @param fcontrol
	 * @throws FileNotFoundException
	 */
	private static void abrirControl(File fcontrol) throws FileNotFoundException {
		// Stored in a static field shared with cerrarControl.
		rafControl = new RandomAccessFile(fcontrol, "rw");
	}

	/**
	 * Elimina el fichero de control
	 * 
	 * @param fcontrol
	 * @throws IOException
	 */
	private static void cerrarControl(File fcontrol) throws IOException {
		// Closed before deleting, because an open file cannot be deleted on some platforms. The
		// delete result is not checked.
		rafControl.close();
		fcontrol.delete();
	}


	public void actualizaServicioRecursos() {
		getModuloMI().actualizaServicioRecursos();
	}

	/**
	 * Método estático que busca el valor del parámetro que hemos pasado como
	 * argumento.
	 * 
	 * @param args     Parametros que se han pasado a la aplicación
	 * @param parametro parametro al que queremos devolver el valor
	 * @return valor del parametro o <code>null</code> si no lo encuentra
	 */
	private static String obtenerParametro(String[] args, String parametro) {
		// The first exact match wins. A match in the last position returns null.
		if (args.length == 0) {
			return null;
		}
		if (StringUtils.isEmpty(parametro)) {
			return null;
		}
		for (int i = 0; i < args.length; i++) {
			if (parametro.equals(args[i])) {
				return ((i + 1) < args.length) ? args[i + 1] : null;
			}
		}
		return null;
	}
	
	/**
	 * Devuelve el directorio donde se debe guardar los ficheros de avisos y errores 
	 * del ultimo intento que se ha hecho desde el servicio de actualizacion de recursos
	 * 
	 * @return nombre del directorio donde se debe guardar el fichero con el texto de aviso.
	 */
	protected String getDirectorioFicheroAvisosErroresServicio() {
		// Lookup order: the service's working directory, then rutaServicio, then the directory of
		// the running jar.
		return (getModuloMI().getServicio().getDirectorioTrabajo() == null)
				? (StringUtils.isEmpty(rutaServicio)? PAUtils.getNombreDir(PAUtils.getDirectorioJar()) :  rutaServicio)
				: PAUtils.getNombreDir(getModuloMI().getServicio().getDirectorioTrabajo());
	}
	/**
	 * Devuelve el módulo de impresión
	 * 
	 * @return {@link ModuloMI450Impl}
	 */
	public ModuloMI450Impl getModuloMI() {
		// Created on first use only. Later changes to the working directory do not affect an
		// existing module.
		if (moduloMI == null) {
			moduloMI = new ModuloMI450Impl(getDirectorioTrabajo());
		}
		return moduloMI;
	}

	/**
	 * Devuelve una cadena con el numero de modelo asociado al módulo de impresión
	 * 
	 * @return {@link String}
	 */
	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	/**
	 * Devuelve una cadena con el ejercicio fiscal asociado al módulo de impresión
	 * 
	 * @return {@link String}
	 */
	@Override
	public String getEjercicio() {
		// ultimo ejercicio al que apilca el modelo
		return Configuracion.EJERCICIO;
	}

	/**
	 * Devuelve una cadena con la versión del módulo de impresión
	 * 
	 * @return {@link String}
	 */
	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}
	/**
	 * Devuelve los impuestos a los que afecta el modelo
	 * 
	 * @return {@link String}
	 */
	@Override
	public String getImpuesto() {
		return "IGIC";
	}
	
	/**
	 * Devuelve el listado de mensajes
	 * 
	 * @return la lista de mensajes
	 */
	@Override
	public List<Mensaje> getMensajes() {
		return mensajes;
	}
}
