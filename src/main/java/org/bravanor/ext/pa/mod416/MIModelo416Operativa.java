/*
 * Runs the print module for model 416 from the command line. It reads flag-style arguments and
 * checks them in a fixed order, holds a control file open, prepares the service client, and reads
 * the main and additional input files. It then picks the output file name and turns the document
 * type into a numeric option for ModuloMI416Impl, which builds the document. The result is saved
 * as PDF or DEC, and for telematic filing a browser can be opened. Shared state comes from
 * MIModeloBase (rafControl, rutaServicio, mensajes, URLTelematica). Most failures end the JVM with
 * exit status 1, and the normal end is exit 0.
 */
package org.bravanor.ext.pa.mod416;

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
import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.mod416.logica.managers.impl.ModuloMI416Impl;
import org.bravanor.ext.pa.tributos.MIModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.MIUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Clase que implementa el Módulo de Impresión para el Modelo 416.
 */
public class MIModelo416Operativa extends MIModeloBase{
	/**
	 * Logger de la aplicación
	 */
	protected static Logger log = LogManager.getLogger(MIModelo416Operativa.class);
	
	/**
	 * Acceso a la lógica de negocio propia del Módulo de Impresión para el Modelo 416.
	 */
	private ModuloMI416Impl moduloMI = null;
	
	/**
	 * Posición fichero entrada
	 */
	public static final int POS_FICH_ENTRADA = 0;
	
	/**
	 * Posición fichero entrada adicional
	 */
	public static final int POS_FICH_ENTRADA_ADICIONAL = 1;
	
	/**
	 * Posición indica si imprime declarados
	 */
	public static final int POS_IMPRESION_DECLARADOS = 2;
	
	/**
	 * Posición del indicador
	 */
	public static final int POS_INDICADOR = 3;
	
	/**
	 * Posición fichero impreso
	 */
	public static final int POS_FICH_IMPRESO = 4;
	
	/**
	 * Posición fichero de control
	 */
	public static final int POS_FICH_CONTROL = 5;
	
	/**
	 * Posición fichero de errores
	 */
	public static final int POS_FICH_ERRORES = 6;
	
	/**
	 * Total campos
	 */
	public static final int TOTAL_CAMPOS = 7;
	
	/**
	 * Método que procesa los argumentos de entrada, genera el modelo PDF ó DEC y, si se indica,
	 * abre el navegador para la presentación telemática.
	 * 
	 * @param args Argumentos de entrada del módulo.
	 */
	public void procesaArgumentosMI(String[] args){
		// Logs the operating system and JVM details before any argument is checked, so every run's
		// log shows the environment even when the run aborts.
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
		File fentradaAdicional = null;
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
		String fichAdicional = null;
		String tipoDocumento = null;
		String rutaResultado = null;
		String fichSalida = null;
		boolean navegador = false;
		// The "-u" parameter is removed before counting and parsing, so it never reaches the
		// switch below; its value is read later from the untouched args when the browser is
		// opened.
		String[] _args = MIUtils.eliminarParametroArgumentos(args, "-u", true);
		boolean imprimirDeclarados = false;
		
		// Between 6 and 10 parameters must remain after removing "-u", one for each accepted flag
		// letter at most; otherwise error code "08" goes to the console, because no error file is
		// known yet.
		if(_args.length < 6 || _args.length > 10){
			generaMensajeParametrosErroneos("08", null);
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}
		
		// Each parameter has the form of a dash, a letter, a separator and a value, such as
		// "-S=b": charAt(1) picks the field and substring(3) is the value, so "-S=b" gives
		// tipoDocumento "B". A repeated letter overwrites the earlier value. Bad letters or short
		// parameters only add messages here, and those are acted on once the error file is known.
		for(String parametros : _args){
			if(parametros.length() >= 4){
				switch(parametros.charAt(1)){
					case 'E':
						fichEntrada = parametros.substring(3).trim();
						break;
					case 'A':
						fichAdicional = parametros.substring(3).trim();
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
					case 'N':
						// Only "S", in either case, turns the browser on; any other value leaves
						// it off.
						navegador = ("S".equals(parametros.substring(3).trim().toUpperCase())) ? true : false;
						break;
					case 'W':
						rutaServicio = parametros.substring(3).trim();
						break;
					case 'P':
						fichSalida = parametros.substring(3).trim();
						break;
					case 'I':
						imprimirDeclarados = ("S".equals(parametros.substring(3).trim().toUpperCase())) ? true : false;
						break;
					default:
						generaMensajeParametrosErroneos("09", "tipo_parametro");
						break;
				}
			}else{
				generaMensajeParametrosErroneos("09", "longitud_parametro");
			}
		}
		
		// The error file is checked first among the values because nearly every later failure is
		// written into it.
		if(StringUtils.isNotEmpty(fichError)){
			ferrores = new File(fichError);
		}else{
			generaMensajeParametrosErroneos("09", "fichero_errores");
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}
		
		// If the locale and charset cannot be set, a single 9900 message is written to the error
		// file, falling back to the console when that write fails.
		try{
			PAModuloUtils.estableceJVMLocaleyCharSet();
		}catch(Exception e){
			Mensaje mensaje = new Mensaje();
			mensaje.setCodigo("9900");
			mensaje.setDescripcion(e.getMessage());
			List<Mensaje> listaMensaje = new ArrayList<Mensaje>();
			listaMensaje.add(mensaje);
			try{
				MIUtils.copiaErrores(ferrores, listaMensaje);
			}catch (IOException ioe){
				MIUtils.imprimeErroresConsola(listaMensaje);
			}
			System.exit(1);
		}
		
		// Parsing problems gathered in the loop above are reported only now, once ferrores exists.
		if(getMensajes() != null && getMensajes().size() > 0){
			try{
				MIUtils.copiaErrores(ferrores, getMensajes());
			}catch (IOException ioe){
				generaMensajeParametrosErroneos("10", "fichero_errores");
				MIUtils.imprimeErroresConsola(getMensajes());
			}
			System.exit(1);
		}
		
		// Without "-F", the control file defaults to "./lock." plus the model, in the current
		// directory.
		if(StringUtils.isEmpty(fichCtrl)){
			fichCtrl = new StringBuilder("./lock.").append(getModelo()).toString();
		}
		
		fcontrol = new File(fichCtrl);
		// The control file stays open in the inherited rafControl until cerrarControl closes and
		// deletes it.
		try{
			abrirControl(fcontrol);
		}catch (Exception e){
			try{
				generaMensajeParametrosErroneos("10", "fichero_control");
				MIUtils.copiaErrores(ferrores, getMensajes());
			}catch (IOException ioe){
				MIUtils.imprimeErroresConsola(getMensajes());
			}
			System.exit(1);
		}
		
		if(StringUtils.isNotEmpty(fichEntrada)){
			fentrada = new File(fichEntrada);
		}else{
			generaMensajeParametrosErroneos("09", "fichero_entrada");
			try{
				MIUtils.copiaErrores(ferrores, getMensajes());
			}catch (IOException ioe){
				generaMensajeParametrosErroneos("10", "fichero_errores");
				MIUtils.imprimeErroresConsola(getMensajes());
			}
			System.exit(1);
		}
		
		// The service directory is optional, but when given it must exist as a directory and gets
		// a trailing separator so that file names can be appended to it.
		if(StringUtils.isNotEmpty(rutaServicio)){
			dirServicio = new File(rutaServicio);
			if(!dirServicio.isDirectory()){
				try{
					generaMensajeParametrosErroneos("09", "directorio_servicio");
					MIUtils.copiaErrores(ferrores, getMensajes());
					try{
						cerrarControl(fcontrol);
					}catch (IOException ioe){
					}
				}catch (IOException ioe){
					try{
						cerrarControl(fcontrol);
					}catch (IOException ioe2){
					}
				}
				System.exit(1);
			}
			if(!rutaServicio.endsWith(File.separator)){
				rutaServicio += File.separator;
			}
		}
		
		// The working directory must be set before the first getModuloMI call, because the module
		// is created lazily from getDirectorioTrabajo and keeps that value.
		setDirectorioTrabajo(new File(rutaServicio));
		getModuloMI().creaClienteServicio(rutaServicio);
		getModuloMI().getServicio().actualizaRecursosServicioMI();
		// The warning file is the error file path plus a fixed suffix. Both service files are
		// deleted first, so any that exist afterwards belong to this run.
		favisosServicio = new File(fichError + "_" + "Errores_Servicio.txt");
		ferroresServicio = new File(getModuloMI().getServicio().getDirectorioTrabajo() + File.separator + "Errores_Servicio.txt");
		if(ferroresServicio.exists()){
			ferroresServicio.delete();
		}
		if(favisosServicio.exists()){
			favisosServicio.delete();
		}
		// Service errors do not stop the run: a warning goes to favisosServicio and the details go
		// to the service directory. Only a failure to write them aborts.
		if(GeneradorMensajes.contieneErrores(getModuloMI().getServicio().getMensajesServicio())){
			try{
				MIUtils.copiaTextoError(favisosServicio, TEXTO_AVISO_ERRORES_SERVICIO + getDirectorioFicheroAvisosErroresServicio() + TEXTO_ERROR_ESCRITURA);
				MIUtils.copiaErrores(ferroresServicio, getModuloMI().getServicio().getMensajesServicio());
			}catch (IOException ioe){
				generaMensajeParametrosErroneos("10", "fichero_errores_servicio");
				MIUtils.imprimeErroresConsola(getMensajes());
				try{
					cerrarControl(fcontrol);
				}catch (IOException e){
					e.printStackTrace();
				}
				System.exit(1);
			}
		}
		
		// Errors in the service's general messages abort the run after being copied to the error
		// file.
		if(GeneradorMensajes.contieneErrores(getModuloMI().getServicio().getMensajes())){
			try{
				MIUtils.copiaErrores(ferrores, getModuloMI().getServicio().getMensajes());
				cerrarControl(fcontrol);
			}catch (IOException ioe){
				try{
					cerrarControl(fcontrol);
				}catch (IOException ioe2){
				}
			}
			System.exit(1);
		}
		
		String contenido = null;
		try{
			// The whole input file is read into memory as ISO-8859-1, and a read failure closes
			// the control file and exits in the finally block.
			contenido = FileUtils.readFileToString(fentrada, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		}catch (IOException ioe){
			generaMensajeParametrosErroneos("10", "fichero_entrada");
			try{
				MIUtils.copiaErrores(ferrores, getMensajes());
			}catch (IOException ioe2){
				generaMensajeParametrosErroneos("10", "fichero_errores");
				MIUtils.imprimeErroresConsola(getMensajes());
			}finally{
				try{
					cerrarControl(fcontrol);
				}catch (IOException ioe2){
				}
				System.exit(1);
			}
		}
		
		String contenidoAdicional = null;
		// The additional input file is required; a missing parameter or an unreadable file is
		// reported on the console only.
		if(StringUtils.isNotEmpty(fichAdicional)){
			fentradaAdicional = new File(fichAdicional);
			try{
				contenidoAdicional = FileUtils.readFileToString(fentradaAdicional, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
			}catch (IOException ioe){
				generaMensajeParametrosErroneos("10", "fichero_adicional");
				MIUtils.imprimeErroresConsola(getMensajes());
				System.exit(1);
			}
		}else{
			generaMensajeParametrosErroneos("09", "fichero_adicional");
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}
		
		// The document type must pass MIUtils.isOpcionMISoloTelematicaValida; a missing type is
		// written to the error file instead of the console.
		if(StringUtils.isNotEmpty(tipoDocumento)){
			if(!MIUtils.isOpcionMISoloTelematicaValida(tipoDocumento)){
				generaMensajeParametrosErroneos("09", "tipo_salida");
				MIUtils.imprimeErroresConsola(getMensajes());
				System.exit(1);
			}
		}else{
			try{
				generaMensajeParametrosErroneos("09", "tipo_salida");
				MIUtils.copiaErrores(ferrores, getMensajes());
			}catch (IOException ioe){
			}finally{
				try{
					cerrarControl(fcontrol);
				}catch (IOException ioe2){
				}
				System.exit(1);
			}
		}
		
		// The result directory is required, must exist, and gets a trailing separator because
		// output names are joined onto it.
		if(StringUtils.isNotEmpty(rutaResultado)){
			dirSalida = new File(rutaResultado);
			if(!dirSalida.isDirectory()){
				generaMensajeParametrosErroneos("09", "directorio_resultado");
				MIUtils.imprimeErroresConsola(getMensajes());
				System.exit(1);
			}
			if(!rutaResultado.endsWith(File.separator)){
				rutaResultado += File.separator;
			}
		}else{
			generaMensajeParametrosErroneos("09", "directorio_resultado");
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}
		
		// A single timestamp is shared by the default output name and the "copiaPT" copy, so files
		// from the same run match.
		Long miliseg = System.currentTimeMillis();
		
		// A given name gets an extension from the type: with "B", "out" becomes "out.pdf", and
		// with "T", "out" becomes "out.dec". Without "-P", type "I" gives "impreso" + model + "_"
		// + millis + ".pdf", and the telematic types get "presentacion...dec".
		if(StringUtils.isNotEmpty(fichSalida)){
			if("B".equals(tipoDocumento) || "I".equals(tipoDocumento)){
				if(!fichSalida.toLowerCase().endsWith(".pdf")){
					fichSalida += ".pdf";
				}
			}else{
				if(!fichSalida.endsWith(".dec")){
					fichSalida += ".dec";
				}
			}
		}else{
			fichSalida = "B".equals(tipoDocumento) ? "borrador" + getModelo() + "_" + miliseg + ".pdf" : ("I".equals(tipoDocumento) ? "impreso" + getModelo() + "_" + miliseg + ".pdf" : "presentacion" + getModelo() + "_" + miliseg + ".dec");
		}
		fsalida = new File(rutaResultado + fichSalida);
		
		// Printing declarants is allowed only with the printed types; combining it with "T" or "A"
		// is rejected with code "12".
		if(imprimirDeclarados && ("T".equals(tipoDocumento) || "A".equals(tipoDocumento))){
			generaMensajeParametrosErroneos("12", "impresión de declarados con presentación telemática");
			MIUtils.imprimeErroresConsola(getMensajes());
			System.exit(1);
		}
		
		// Option 0 means the type matched no known letter, so the control file is released and the
		// run exits.
		opcion = creaOpcion(tipoDocumento, imprimirDeclarados);
		if(opcion == 0){
			try{
				cerrarControl(fcontrol);
			}catch (IOException e){				
			}
			System.exit(1);
		}
		
		// Any old error file is removed just before generation, so one that exists afterwards
		// describes this run.
		if(ferrores.exists()){
			ferrores.delete();
		}
		boolean generado;
		try{
			// When generaModelo returns false, its messages go to the error file and the run still
			// reaches the normal exit 0.
			generado = getModuloMI().generaModelo(contenido, contenidoAdicional, opcion);
			if(generado){
				// Options 3 and 4 produce DEC text for telematic filing, while the other options
				// save the printed PDF from getImpreso.
				if(opcion == 3 || opcion == 4){
					try{
						FileUtils.writeStringToFile(fsalida, getModuloMI().getDEC(), Configuracion.JUEGO_CARACTERES_ISO_8859_1);
					}catch (Exception e){
						generaMensajeParametrosErroneos("10", "fichero_salida");
						MIUtils.imprimeErroresConsola(getMensajes());
						System.exit(1);
					}
					if(navegador){
						// The "-u" value is read from the original args because it was removed
						// from _args at the start.
						String parametroUrlTelematica = MIUtils.obtenerParametro(args, "-u");
						if(StringUtils.isNotEmpty(parametroUrlTelematica)){
							URLTelematica = parametroUrlTelematica;
							log.info("Parámetro de ejecución \"-u\" -> se establece nueva URL de presentación telemática: " + parametroUrlTelematica);
						}else{
							// The default URL has the placeholders #1 and #2, which creaURL is
							// given the model and the absolute DEC path to fill.
							URLTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
						}
						MIUtils.abrirNavegador(new JFrame(), MIUtils.creaURL(URLTelematica, getModelo(), fsalida.getAbsolutePath()));
					}
					if(opcion == 4){
						// Option 4 also saves a PDF copy of the self-assessment as "copiaPT_" +
						// millis + ".pdf" in the result directory.
						fsalida = new File(rutaResultado + "copiaPT" + "_" + miliseg + ".pdf");
						try{
							MIUtils.guardaImpreso(fsalida, getModuloMI().getCopiaAutoliquidacion());
						}catch (Exception e){
							generaMensajeParametrosErroneos("10", "fichero_salida");
							MIUtils.imprimeErroresConsola(getMensajes());
							System.exit(1);
						}
					}
				}else{
					MIUtils.guardaImpreso(fsalida, getModuloMI().getImpreso());
				}
			}else{
				MIUtils.copiaErrores(ferrores, getModuloMI().getMensajes());
			}
		}catch (ModeloComunException mce){
			log.info(ExceptionUtils.getStackTrace(mce));
			finalizaConError(mce, "9900", ferrores, fcontrol);
		}catch (IOException ioe){
			log.info(ExceptionUtils.getStackTrace(ioe));
			finalizaConError(ioe, "9900", ferrores, fcontrol);
		}catch (Exception e){
			log.info(ExceptionUtils.getStackTrace(e));
			finalizaConError(e, "9900", ferrores, fcontrol);
		}finally{
			try{
				cerrarControl(fcontrol);
			}catch (IOException ioe){
			}
		}
		
		log.info("------------------------------------------------------------------------------------------");
		log.info("|        FIN DEL MÓDULO DE IMPRESIÓN");
		log.info("------------------------------------------------------------------------------------------");			
		// Exit status 0 is also used when generation returned false, so callers must look at the
		// error file to tell success from failure.
		System.exit(0);
	}
	
	/**
	 * Abre o crea el fichero de control.
	 * 
	 * @param fcontrol Fichero de control.
	 * @throws FileNotFoundException En caso de no existir o ser un directorio.
	 */
	private static void abrirControl(File fcontrol) throws FileNotFoundException {
		// Mode "rw" creates the file when it is missing; FileNotFoundException is thrown when it
		// cannot be opened or created.
		rafControl = new RandomAccessFile(fcontrol, "rw");
	}
	
	/**
	 * Cierra y elimina el fichero de control.
	 * 
	 * @param fcontrol Fichero de control.
	 * 
	 * @throws IOException En caso de no poder ser cerrado o borrado.
	 */
	private static void cerrarControl(File fcontrol) throws IOException {
		// The handle is closed before the file is deleted, since platforms such as Windows may
		// refuse to delete a file that is still open.
		rafControl.close();
		fcontrol.delete();
	}
	

	/**
	 * Método que crea la opción de la impresión.
	 * 
	 * @param opt Opción de impresión del documento.
	 * @param imprimirDeclarados Indica si se imprimen los declarados.
	 * @return Opción de impresión.
	 */
	private static int creaOpcion(String opt, boolean imprimirDeclarados){
		
		// The mapping is "B"→1, "I"→2 with declarants or 5 without, "T"→3 and "A"→4; an empty or
		// unknown type gives 0, which the caller treats as a failure.
		if(StringUtils.isEmpty(opt)){
			return 0;
		}else if("B".equals(opt)){
			return 1;
		}else if("I".equals(opt)){
			return imprimirDeclarados ? 2 : 5;
		}else if("T".equals(opt)){
			return 3;
		}else if("A".equals(opt)){
			return 4;
		}
		
		return 0;
	}
	
	/**
	 * Método que devuelve el directorio donde se generan los avisos de errores del servicio. 
	 * 
	 * @return Directorio donde se generan los avisos de errores del servicio.
	 */
	protected String getDirectorioFicheroAvisosErroresServicio(){
		// The directory name comes from the service working directory when it is set. Otherwise it
		// is rutaServicio when that is not empty, and failing both it is the name of the directory
		// holding the jar.
		return (getModuloMI().getServicio().getDirectorioTrabajo() == null ? (StringUtils.isEmpty(rutaServicio) ? PAUtils.getNombreDir(PAUtils.getDirectorioJar()) : rutaServicio) : PAUtils.getNombreDir(getModuloMI().getServicio().getDirectorioTrabajo()));
	}
	
	/**
	 * Método que devuelve el identificador del modelo.
	 * 
	 * @return Identificador del modelo.
	 */
	@Override
	public String getModelo(){
		return Configuracion.MODELO;
	}
	
	/**
	 * Método que devuelve el ejercicio del Módulo de Impresión.
	 * 
	 * @return Ejercicio del Módulo de Impresión.
	 */
	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}
	
	/**
	 * Método que devuelve la versión del Módulo de Impresión.
	 * 
	 * @return Versión del Módulo de Impresión.
	 */
	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}

	/**
	 * Método que devuelve el nombre del impuesto.
	 * 
	 * @return Nombre del impuesto.
	 */
	@Override
	public String getImpuesto(){
		// The tax name is a fixed literal, not read from Configuracion.
		return "IGIC";
	}

	/**
	 * Método que devuelve los mensajes en el proceso de generación del documento.
	 * 
	 * @return Mensajes en el proceso de generación del documento.
	 */
	@Override
	public List<Mensaje> getMensajes(){
		// The inherited list itself is returned, not a copy.
		return mensajes;
	}
	
	/**
	 * Método que devuelve el acceso a la lógica de negocio propia del Módulo de Impresión para el Modelo 416.
	 * 
	 * @return Acceso a la lógica de negocio propia del Módulo de Impresión para el Modelo 416.
	 */
	private ModuloMI416Impl getModuloMI() {
		// The module is built once, on first use, with the working directory current at that
		// moment; later calls to setDirectorioTrabajo do not reach it.
		if(moduloMI == null){
			moduloMI = new ModuloMI416Impl(getDirectorioTrabajo());
		}
		return moduloMI;
	}
}
