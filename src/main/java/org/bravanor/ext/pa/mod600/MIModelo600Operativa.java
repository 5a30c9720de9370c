package org.bravanor.ext.pa.mod600;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloMIComunTransmisiones;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.Configuracion;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.transmisiones.comun.MIModeloBaseTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils.PAModuloUtilsTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.MIUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.MIUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Command line entry for the model 600 printing module. It validates the arguments, updates the
 * service resources, generates the .dec and PDF outputs, and finishes the JVM through System.exit
 * on every path.
 */
public class MIModelo600Operativa extends MIModeloBaseTransmisiones {

	protected static Logger log = Logger.getLogger(MIModelo600Operativa.class);

// Modelo
	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

// ejercicio
	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}
	
// Versión
	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}
	
	// tipo de administración tributaria
	@Override
	public String getImpuesto()	{
		return "TTPP";
	}	
	
// Mensajes
	@Override
	public List<Mensaje> getMensajes(){
		return mensajes;
	}


//--------------------------------------------------------------------------------------------------------
// funcion principal, donde se procesan los argumentos de entrada
// los argumentos se pasan en modo nombre-valor
// -P: nombre del fichero de salida
// -R: fichero de errores
// -F: fichero de control
// -S: tipo de salida que se desea obtener: <blanco>->fichero.dec; P (presentación telemática) ->fichero.dec; I (Impreso) ->fichero.pdf; B (borrador) ->fichero.pdf
// -T: ruta de los ficheros de salida (.dec, .pdf)
// -E: path y nombre del fichero de entrada (XML formato Tributos del modelo)
// -W: ruta del directorio de trabajo del servicio web. Si no se especifica se usa la ruta de salida
// -N: si vale S, tras generar el .dec abre el navegador para la presentación telemática
	public void procesaArgumentosMI(String[] args) {
		// Every branch of this method ends in System.exit, either 1 on rejected input or 0 at the
		// end, so it never returns to its caller.
		log.info("------------------------------------------------------------------------------------------");
		log.info("|        MÓDULO DE IMPRESIÓN");

		log.info("|  Sistema operativo : " +System.getProperty("os.name"));
		
		log.info("|    arquitectura: " +System.getProperty("os.arch"));
		log.info("|    version: " +System.getProperty("os.version"));
		
		log.info("|  Directorio usuario (home) : " +System.getProperty("user.home"));
		
		log.info("|  Java : " +System.getProperty("java.version"));
		log.info("|    fabricante : " +System.getProperty("java.vendor"));
		log.info("|  JVM (nombre) : " +System.getProperty("java.vm.name"));
		log.info("------------------------------------------------------------------------------------------");
		File fentrada = null ;
		File fsalida = null ;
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
		int codigoSalida = 0;
		
		// Between 4 and 8 arguments are accepted. No error file is known yet, so the message goes
		// to the console only.
		if (_args.length <4 || _args.length>8){
			log.debug("ERROR: número de parámetros de entrada incorrectos");
			
			generaMensajeParametrosErroneos ("08",null);
			// mostrar mensajes de error y salir
			MIUtils.imprimeErroresConsola (getMensajes());
			System.exit(1);
		}
// procesar los parámetros de entrada	
		for (String parametros:_args) {
			// Each argument is a dash, a type letter at index 1, one separator character, and then
			// the value from index 3. For example, "-E=datos.xml" yields "datos.xml". Anything
			// shorter than four characters cannot carry a value.
			if (parametros.length()>=4) {
				char tipoParam = parametros.charAt(1);
				switch (tipoParam) { 
					case 'P':
						fichSalida = parametros.substring(3).trim();
						break;
					case 'R':
						// For -R, -F, -S and -E the first occurrence wins. For -P, -T, -W and -N a
						// later occurrence overwrites an earlier one.
						if (StringUtils.isBlank(fichError)) fichError=parametros.substring(3).trim();
						break;							
					case 'F':
						if (StringUtils.isBlank(fichCtrl)) fichCtrl=parametros.substring(3).trim();
						break;								
					case 'S':
						if (StringUtils.isBlank(tipoDocumento)) tipoDocumento=parametros.substring(3).trim().toUpperCase();
						break;								
					case 'T':
						rutaResultado=parametros.substring(3).trim();
						break;
					case 'E':
						if (StringUtils.isBlank(fichEntrada)) fichEntrada=parametros.substring(3).trim();
						break;
					case 'W':
						rutaServicio=parametros.substring(3).trim();
						break;		
					case 'N':
						navegador = "S".equals(parametros.substring(3).trim().toUpperCase());
						break;
					default:
						generaMensajeParametrosErroneos ("09","tipo_parametro");
				}
			} else {
				generaMensajeParametrosErroneos ("09","longitud_parametro");
			}
		}
// comprobar que se han especificado los parámetros obligatorios.
// No es posible informar con el fichero de errores al no estar presente hemos de mostrar mensaje por pantalla
		if (StringUtils.isEmpty(fichEntrada) || StringUtils.isEmpty(tipoDocumento)) {
			log.debug("ERROR: falta un parámetro obligatorio: " + "ficheroEntrada; " + "tipoSalidaDesdeMI");
			generaMensajeParametrosErroneos ("09","falta un parámetro obligatorio");
			
			// mostrar mensajes de error y salir
			MIUtils.imprimeErroresConsola (getMensajes());
			System.exit(1);
		}
// No pueden coincidir el fichero de entrada, el de errores y el de control
		if (StringUtils.equals(fichEntrada, fichError)) {
			log.debug("ERROR: el fichero de entrada y el fichero de errores no pueden coincidir.");
			generaMensajeParametrosErroneos ("09","el fichero de entrada y el fichero de errores no pueden coincidir");
			// mostrar mensajes de error y salir
			MIUtils.imprimeErroresConsola (getMensajes());
			System.exit(1);
		} else if (StringUtils.equals(fichEntrada, fichCtrl)) {
			log.debug("ERROR: el fichero de entrada y el fichero de control no pueden coincidir.");
			generaMensajeParametrosErroneos ("09","el fichero de entrada y el fichero de control no pueden coincidir");
			// mostrar mensajes de error y salir
			MIUtils.imprimeErroresConsola (getMensajes());
			System.exit(1);
		} else if (StringUtils.equals(fichError, fichCtrl)) {
			log.debug("ERROR: el fichero de errores y el fichero de control no pueden coincidir.");
			generaMensajeParametrosErroneos ("09","el fichero de errores y el fichero de control no pueden coincidir");
			// mostrar mensajes de error y salir
			MIUtils.imprimeErroresConsola (getMensajes());
			System.exit(1);
		}
// preparamos el fichero de errores. No podemos continuar si no disponemos del mismo
		
		if (StringUtils.isNotEmpty(fichError)) {
			ferrores = new File(fichError);
		} else {
// se ha ordenado la impresión y no se ha especificado el fichero de errores
			log.debug("ERROR: el parámetro fichero de errores es obligatorio.");
			generaMensajeParametrosErroneos ("09","fichero_errores");
			// mensaje por pantalla y salir
			MIUtils.imprimeErroresConsola (getMensajes());
			System.exit(1);
		}
		
// Configuración de la máquina virtual java de manera genérica (locale y charset).
// Se puede ejecutar el modulo con 2 usuarios distintos en el mismo servidor con charset de usuario diferente.
		try {
			// Locale and charset are fixed before any file is read. A failure here is written as a
			// code 99 message to the error file, or to the console if that write fails.
			PAModuloUtils.estableceJVMLocaleyCharSet();
		} catch (Exception e) {
			// copiamos mensajes en el fichero de errores y salir			
			Mensaje mensaje = new Mensaje();
			mensaje.setCodigo("99");
			mensaje.setDescripcion(e.getMessage());
			List<Mensaje> listaMensaje = new ArrayList<Mensaje>();
			listaMensaje.add(mensaje);
			try {
				MIUtils.copiaErrores (ferrores, listaMensaje);
			} catch (IOException ioe) {
				// mostrar mensajes de error y salir
				MIUtils.imprimeErroresConsola (listaMensaje);
			}
			System.exit(1);
		}

		
// Antes de abrir los ficheros verificamos que se puede seguir procesando.
		if (getMensajes() != null && getMensajes().size()>0 ) {
// copiamos mensajes en el fichero de errores y salir
			try {
				MIUtils.copiaErrores (ferrores, getMensajes());
			} catch (IOException ioe) {
	// Problema en el fichero de errores: no se puede escribir. Sale por consola.
				generaMensajeParametrosErroneos ("10","fichero_errores");
				MIUtils.imprimeErroresConsola (getMensajes());
			}
			System.exit(1);
		}
		if (StringUtils.isEmpty(fichCtrl) ) {
// si no se ha especificado el fichero de control, lo añadimos		
			fichCtrl = "./" + "lock." + getModelo();
		} 
						
		fcontrol=new File(fichCtrl);
		try {
			// The control file is created and held open until cerrarControl closes and deletes it.
			// Every exit after this point has to call cerrarControl so the lock file does not stay
			// behind.
			abrirControl(fcontrol);
			log.debug("AVISO: fichero de control correctamente creado");
		} catch (Exception e) {
			try {
		// no se puede abrir el fichero de control, copiamos mensaje en ficheros de error y terminar.
				generaMensajeParametrosErroneos ("10","fichero_control");
				MIUtils.copiaErrores (ferrores, getMensajes());
			} catch (IOException ioe) {
				// mostrar por pantalla y salir
				MIUtils.imprimeErroresConsola (getMensajes());
			}
			System.exit(1);
		}

		if (StringUtils.isNotEmpty(fichEntrada)) {
				fentrada = new File(fichEntrada);
		} else {
			// mensaje de error y terminar
			generaMensajeParametrosErroneos ("09","fichero_entrada");
			try {
				MIUtils.copiaErrores (ferrores, getMensajes());
			} catch (IOException ioe) {
				// mostrar por pantalla y salir
				generaMensajeParametrosErroneos ("10","fichero_errores");
				MIUtils.imprimeErroresConsola (getMensajes());
			}
			System.exit(1);	
		}
			
// Vamos a procesar el parámetro -W: ruta servicio web. 

		if (StringUtils.isNotEmpty(rutaServicio)) {
			dirServicio = new File(rutaServicio);
			if (!dirServicio.isDirectory()) {
				try {
					generaMensajeParametrosErroneos ("09","directorio_servicio");
					MIUtils.copiaErrores (ferrores, getMensajes());
					cerrarControl(fcontrol);
				} catch (IOException ioe) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException ionfe) {}
				}
				System.exit(1);
			}
			// A trailing separator is added so later string concatenations form valid paths.
			if (!rutaServicio.endsWith(File.separator))	rutaServicio=rutaServicio+File.separator;
			Locator.setDirectorioTrabajo(new File(rutaServicio));
		} else if (StringUtils.isNotEmpty(rutaResultado)) Locator.setDirectorioTrabajo(new File(rutaResultado));

		
// Invocamos el cliente del servicio web que obtendrá/actualizará los recursos necesarios para
// generar el impreso


		Locator.getMI().creaClienteServicio(rutaServicio);
		Locator.getMI().getServicio().actualizaRecursosServicioMI();
		
		
		// With -R errores.txt the notice file is "errores.txt_Errores_Servicio.txt". Both files
		// are deleted first so results from an earlier run do not remain.
		favisoServicio = new File(fichError + "_" + "Errores_Servicio.txt");
		ferroresServicio = new File(Locator.getMI().getServicio().getDirectorioTrabajo() + File.separator
				                    + "Errores_Servicio.txt");		
		if (ferroresServicio.exists())
			ferroresServicio.delete();
		if (favisoServicio.exists())
			favisoServicio.delete();
	
//	Si hay errores en MIServicio se escribe un aviso y se copian los errores
//	en un fichero especial del directorio de trabajo del servicio
		if (GeneradorMensajes.contieneErrores(Locator.getMI().getServicio().getMensajesServicio())) {
			try {
				MIUtils.copiaTextoError (favisoServicio, TEXTO_AVISO_ERRORES_SERVICIO + 
						getDirectorioFicheroAvisosErroresServicio()+TEXTO_ERROR_ESCRITURA);	
				MIUtils.copiaErrores (ferroresServicio, Locator.getMI().getServicio().getMensajesServicio());
			} catch (IOException ioe) {
				generaMensajeParametrosErroneos ("10","fichero_errores_servicio");
				MIUtils.imprimeErroresConsola (getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException ioectrl) {
					ioectrl.printStackTrace();
				}
				System.exit(1);
			}
		}

		// Unlike the service messages above, errors in getMensajes of the service stop the run.
		if (GeneradorMensajes.contieneErrores(Locator.getMI().getServicio().getMensajes())) {
			try {
				MIUtils.copiaErrores (ferrores, Locator.getMI().getServicio().getMensajes());
				cerrarControl(fcontrol);
			} catch (IOException ioe) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException ioectrl) {}
			}				
			System.exit(1);
		}
// Controlados los parametros de entrada y creado el servicio web,
// leemos el contenido del fichero de entrada tal cual en ISO8859-1, sin ningún cambio de charset.
		
		String contenido = null;		
		try {
			contenido = FileUtils.readFileToString(fentrada,Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		} catch (IOException ioe) {
			generaMensajeParametrosErroneos ("10","fichero_entrada");
			try {
				MIUtils.copiaErrores (ferrores, getMensajes());
				cerrarControl(fcontrol);
			} catch (IOException ioe2) {
				generaMensajeParametrosErroneos ("10","fichero_errores");
				MIUtils.imprimeErroresConsola (getMensajes());
				try {
					cerrarControl(fcontrol);
				} catch (IOException ioe3) {}
			}
			System.exit(1);
		}
//  ----- validamos el tipo de salida de impreso
		if (StringUtils.isNotEmpty(tipoDocumento)) {
			// The option must be valid in general. For models that only allow telematic
			// presentation, it must also be one of the telematic options.
			if (!MIUtils.isOpcionMIValida(tipoDocumento) || 
					(PAModuloUtilsTransmisiones.isModeloSoloPresentacionTelematica(getModelo())
							&& !MIUtilsTransmisiones.isOpcionMISoloTelematicaValida(tipoDocumento))) {
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO,GeneradorMensajes.PARAMETRO_TIPO_SALIDA);					
					MIUtils.copiaErrores (ferrores, getMensajes());
					try {
						cerrarControl(fcontrol);
					} catch (IOException ioe) {
					}
				} catch (IOException ioe2) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException ioe) {} 
				}
				System.exit(1);
			}
		} else {
			try {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO,GeneradorMensajes.PARAMETRO_TIPO_SALIDA);
				MIUtils.copiaErrores (ferrores, getMensajes());				
				cerrarControl(fcontrol);
			} catch (IOException ioe2) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException ioe3) {}
			}
			System.exit(1);
		}
// miramos la ruta donde dejar los ficheros de salida. Si no viene es obligatorio.
		if (StringUtils.isNotEmpty(rutaResultado)) {
			dirSalida = new File(rutaResultado);
			if (!dirSalida.isDirectory()) {
				try {
					generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO,GeneradorMensajes.PARAMETRO_DIRECTORIO_SALIDA);
					MIUtils.copiaErrores (ferrores, getMensajes());
					cerrarControl(fcontrol);
				} catch (IOException ioe2) {
					try {
						cerrarControl(fcontrol);
					} catch (IOException ioe3) {}
				}
				System.exit(1);
			}
			if (!rutaResultado.endsWith(File.separator))
				rutaResultado = rutaResultado + File.separator;			
		} else {
			try {
				generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO,GeneradorMensajes.PARAMETRO_DIRECTORIO_SALIDA);
				MIUtils.copiaErrores (ferrores, getMensajes());
				cerrarControl(fcontrol);
			} catch (IOException ioe2) {
				try {
					cerrarControl(fcontrol);
				} catch (IOException ioe3) {}
			}
			System.exit(1);			
		}

		
// nombre del fichero de salida: si viene vacío se genera uno
		Long miliseg = System.currentTimeMillis();
		boolean salidaIndicada = StringUtils.isNotEmpty (fichSalida);
		if (salidaIndicada) {
			if ("B".equals(tipoDocumento) || "I".equals(tipoDocumento)) {
				// The .pdf check ignores case but the .dec check does not, so "salida.DEC" becomes
				// "salida.DEC.dec".
				if (!fichSalida.toLowerCase().endsWith(".pdf") ) fichSalida = fichSalida + ".pdf" ;
			} else if (!fichSalida.endsWith(".dec")) fichSalida = fichSalida + ".dec" ;
		} else 	fichSalida = ("B".equals(tipoDocumento) ? "borrador" + getModelo() + "_" + miliseg + ".pdf" : 
					 ("I".equals(tipoDocumento) ? "impreso" + getModelo() + "_" + miliseg + ".pdf" :
						 "presentacion" + getModelo() + "_" + miliseg + ".dec"));
		fsalida = new File(rutaResultado + fichSalida);
		
		opcion = MIUtils.creaOpcion(tipoDocumento);
		// A zero option ends the run without writing any message.
		if (opcion == 0) {
			try {
				cerrarControl(fcontrol);
			} catch (IOException ioe) {}
			System.exit(1);
		}

// Vamos a generar el impreso 
// borramos el fichero de error si ya existe. En el caso de error lo volvemos a crear
			if (ferrores.exists()) ferrores.delete(); 	
			try {	
				if (Locator.getMI().generarModelo(contenido, opcion)){
					// Se ha generado correctamente el modelo
	            	for (int i = 0; i < Locator.getMI().getDEC600().size();i++){
	            		// Los modelos de este módulo sólo generan un .DEC
	            		miliseg = System.currentTimeMillis();
	            		// Unless -P gave a name, each entry gets its own timestamped name, taken
	            		// when that entry is processed.
	            		if (!salidaIndicada) fichSalida = ("B".equals(tipoDocumento) ? "borrador" + getModelo() + "_" + miliseg + ".pdf" : 
							 ("I".equals(tipoDocumento) ? "impreso" + getModelo() + "_" + miliseg + ".pdf" :
								 "presentacion" + getModelo() + "_" + miliseg + ".dec"));
	            		fsalida = new File(rutaResultado + fichSalida);
	            		// Bloque que controla el tratamiento de la presentación telemática (opciones 3 y 4).
	            		if ((opcion == ModuloMIComunTransmisiones.OPCION_TELEMATICA) || (opcion == ModuloMIComunTransmisiones.OPCION_TELEMATICA_Y_COPIA)){
	            			try {
		            				FileUtils.writeStringToFile(fsalida, Locator.getMI().getDEC600().get(i),Configuracion.JUEGO_CARACTERES_ISO_8859_1);
							} catch (Exception e) {
			 					generaMensajeParametrosErroneos ("10","fichero_salida");
								try {
									MIUtils.copiaErrores (ferrores, getMensajes());
									cerrarControl(fcontrol);
								} catch (IOException ioe2) {
									try {
										cerrarControl(fcontrol);
									} catch (IOException ioe3) {}
								}
								System.exit(1);						
							}

	            			// si está parametrizado -N S abrimos el navegador para presentar telemáticamente.
	        	            if (navegador) { 
	        	            	// Si se pasa por parámetro -u la URL se toma de ahí, si no la de por defecto.
        	        			String parametroUrlTelematica = obtenerParametro(args, "-u");
        	        			if (parametroUrlTelematica != null) {
        	        				URLTelematica = parametroUrlTelematica;		        				
	        	            		log.info("Parámetro de ejecución \"-u\" -> se establece nueva URL de presentación telemática: " + 
	        	            				parametroUrlTelematica);
        	        			} else {
        	        				// The default template is handed to PAUtils.creaURL with the
        	        				// model and the absolute path of the .dec just written.
        	        				URLTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
        	        			}
	        	            		PAUtils.abrirNavegadorPredeterminado(new JFrame(), 
	        	            			PAUtils.creaURL(
	        	            				URLTelematica, 
	        	            				getModelo(), 
	        	            				fsalida.getAbsolutePath()));
	        	            }
		            			
	            			// Control de la opción de generar el PDF de la autoliquidación
	            			if (opcion == ModuloMIComunTransmisiones.OPCION_TELEMATICA_Y_COPIA) {
			            		// This reuses the entry's miliseg, so the copy is paired with its
			            		// .dec. Example: "copiaPT.pdf_1234567890123.pdf".
			            		fsalida = new File(rutaResultado + "copiaPT.pdf" + "_" + miliseg+ ".pdf");
		            			try {
		            				MIUtils.guardaImpreso(fsalida, Locator.getMI().getCopiaAutoliquidacion600().get(i));
		            			} catch (Exception e) {
				 					generaMensajeParametrosErroneos ("10","fichero_salida");
									try {
										MIUtils.copiaErrores (ferrores, getMensajes());
										cerrarControl(fcontrol);
									} catch (IOException ioe2) {
										try {
											cerrarControl(fcontrol);
										} catch (IOException ioe3) {}
									}
									System.exit(1);		            				
		            			}
	            			}
	            		}

	            	}

	            	// This loop runs for every option, but PDFs are saved only for options other
	            	// than 3 and 4.
	            	for (int i = 0; i < Locator.getMI().getImpreso600().size();i++){
	            		miliseg = System.currentTimeMillis();
	            		if (!salidaIndicada) fichSalida = ("B".equals(tipoDocumento) ? "borrador" + getModelo() + "_" + miliseg  + ".pdf" : 
							 ("I".equals(tipoDocumento) ? "impreso" + getModelo() + "_" + miliseg + ".pdf" :
								 "presentacion" + getModelo() + "_" + miliseg + ".dec"));
	            		fsalida = new File(rutaResultado + fichSalida);
	            		
	            		// el impreso en PDF sólo se guarda fuera de la presentación telemática
	            		if ((opcion != 3) && (opcion != 4)){ 	            					
	            				MIUtils.guardaImpreso(fsalida, Locator.getMI().getImpreso600().get(i));
	            		}	
	            	}
				} else {
					// algún error en el módulo de negocio general
					// recogemos los errores y los copiamos utilizando un manager general de errores.
					mensajes=Locator.getMI().getMensajes();
	
// Los mensajes del impreso llevan el nodo xml; pasamos el nombre del campo afectado
// a la descripcion para mejor comprensión del mensaje.
					for (Iterator<Mensaje> iter = mensajes.iterator();iter.hasNext();){
						Mensaje mensaje = iter.next();
						// Each description gets the field name resolved from the XML node as a
						// prefix, separated by a space.
						mensaje.setDescripcion(Locator.getMI().getNODOScampo(mensaje.getCampo()) + " " + mensaje.getDescripcion());
					}
	
					MIUtils.copiaErrores (ferrores, Locator.getMI().getMensajes());
				}			
			} catch (ModeloComunException mce) {
				// error en el módulo de negocio
				log.info(ExceptionUtils.getStackTrace(mce));
				GeneradorMensajes.addError(mensajes, "99", GeneradorMensajes.CAMPO_PARAMETROS,GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "módulo de negocio: " + mce);
				codigoSalida = 1;
				try {
					MIUtils.copiaErrores (ferrores, getMensajes());
				} catch (IOException e2) {}
			} catch (IOException ioe) {
				// error de escritura de los ficheros
				generaMensajeParametrosErroneos ("10","fichero_salida");
				codigoSalida = 1;
				try {
					MIUtils.copiaErrores (ferrores, getMensajes());
				} catch (IOException e2) {}
			} catch (Exception e) {				
				log.info(ExceptionUtils.getStackTrace(e));
				// An unexpected failure is reported as a code 99 message. All messages present at
				// that point get the field name prefix, including ones added earlier.
				GeneradorMensajes.addError(mensajes, "99", GeneradorMensajes.CAMPO_PARAMETROS,GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "fichero_entrada: formato elemento XML erróneo o incompatible con contenido esperado. Error: " + e);
						for (Iterator<Mensaje> iter = mensajes.iterator();iter.hasNext();){
							Mensaje mensaje = iter.next();
							mensaje.setDescripcion(Locator.getMI().getNODOScampo(mensaje.getCampo()) + " " + mensaje.getDescripcion());
						}
				try {
					MIUtils.copiaErrores (ferrores, getMensajes());
				} catch (IOException e2) {}
	
			} finally {
				// cerrar descriptor de control
				try {
					cerrarControl(fcontrol);
					
				} catch (IOException ioe) {}
			}
		log.info("------------------------------------------------------------------------------------------");
		log.info("|                           FIN DEL MÓDULO DE IMPRESIÓN                                  |");
		log.info("------------------------------------------------------------------------------------------");
		// The exit code is 1 after a business or write failure, but 0 when generation errors were
		// written to the error file or an unexpected failure was reported above, so callers have
		// to inspect the error file.
		System.exit(codigoSalida);
	}
		
	
	
	private static void abrirControl(File fcontrol) throws FileNotFoundException {
		// Mode "rw" creates the file if it does not exist.
		rafControl = new RandomAccessFile(fcontrol,"rw");
	}
	
	private static void cerrarControl(File fcontrol) throws IOException {
		// rafControl is static and shared. The file is closed before it is deleted, and delete's
		// result is not checked.
		rafControl.close();
		fcontrol.delete();
	}


// Actualiza los recursos del servicio

	public void actualizaServicioRecursos() {
		Locator.getMI().actualizaServicioRecursos();
	}

// Obtiene el valor que sigue al parámetro indicado
	private static String obtenerParametro(String[] args, String parametro) {
		// Returns the argument that follows an exact match. For example, {"-u", "x"} gives "x". It
		// returns null if the name is absent, if it is the last argument, or if the name is empty.
		if (args.length == 0) return null;
		
		if (StringUtils.isEmpty(parametro)) return null;
		
		for (int i = 0; i < args.length; i++) {
			if (parametro.equals(args[i])) {
				return (i+1 < args.length)? args[i+1] : null;	
			}
		}
			
		return null;		
	}
	
	// obtener ruta del directorio de trabajo
	protected String getDirectorioFicheroAvisosErroresServicio(){
		// If the service has no working directory, this falls back to -W, and then to the
		// directory of the running jar.
		return (Locator.getMI().getServicio().getDirectorioTrabajo() == null
					? (StringUtils.isEmpty(rutaServicio)
							? PAUtils.getNombreDir(PAUtils.getDirectorioJar())
							:rutaServicio)
					: PAUtils.getNombreDir(Locator.getMI().getServicio().getDirectorioTrabajo()));

	}

}
