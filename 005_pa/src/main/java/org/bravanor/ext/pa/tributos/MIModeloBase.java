package org.bravanor.ext.pa.tributos;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ServicioRecursosImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Clase que contiene las constantes y objetos en común para todas las clases
 * del modelo.
 */
public abstract class MIModeloBase {

	/** Log */
	protected static Logger log = null;

	/** Identificador para obtencion del fichero de impreso de autoliquidacion. */
	public static final String FICHERO_IMPRESO_AUTOLIQUIDACION = "impreso";

	/** Identificador para obtencion del fichero de presentacion de autoliquidacion. */
	public static final String FICHERO_PRESENTACION_AUTOLIQUIDACION = "presentacion";

	/** Identificador para obtencion del fichero de copia PT de autoliquidacion. */
	public static final String FICHERO_COPIA_AUTOLIQUIDACION = "copiaPT";

	/** Identificador para obtencion del fichero de borrador de autoliquidacion. */
	public static final String FICHERO_BORRADOR_AUTOLIQUIDACION = "borrador";

	/** Fichero de errores de servicio */
	public static final String FICHERO_ERRORES_SERVICIO = "Errores_Servicio.txt";

	/** Fichero de control */
	protected static RandomAccessFile rafControl = null;

	/** Ruta del servicio. */
	protected String rutaServicio = "";

	/** Servicio que accede a los recursos disponibles. */
	protected ServicioRecursosImpl servicio = null;

	/** url telematica del impuesto. */
	protected static String URLTelematica = null;

	/** Directorio de trabajo donde se depositan los logs. */
	File directorioTrabajo = null;

	/** Listado de mensajes generados. */
	protected List<Mensaje> mensajes = new ArrayList<Mensaje>();
	
	/** Texto de aviso para señalar que ha habido errores en el servicio de 
	 *  cargar los ficheros. */
	protected static final String TEXTO_AVISO_ERRORES_SERVICIO = 
		"Error de servicio de actualización de recursos. Puede continuar con la ejecución del programa," + 
		System.getProperty("line.separator") + 
		"sin embargo no se puede garantizar que el módulo de impresión esté actualizado." + 
		System.getProperty("line.separator") + System.getProperty("line.separator") + 
		"Los errores quedan registrados en el fichero "+ 
		FICHERO_ERRORES_SERVICIO + " ubicado en: "
		+ System.getProperty("line.separator");
	
	/** Texto de error para señalar que no es posible escribir en el directorio
	 *  especificado. */
	protected static final String TEXTO_ERROR_ESCRITURA = 
		System.getProperty("line.separator") + System.getProperty("line.separator") 
		+ "Si no existe el fichero, verifique los permisos de escritura " +
				"en el directorio especificado.";

	/**
	 * Constructor por defecto.
	 */
	public MIModeloBase() {

		// Leaves directorioTrabajo null, so getDirectorioTrabajo returns null until
		// setDirectorioTrabajo is called.
		this(null);
	}

	/**
	 * Constructor
	 *
	 * @param	directorioIgLog		Directorio especificado por parametro.
	 */
	public MIModeloBase(File directorioIgLog) {

		// Stored exactly as given: there is no null check, and no directory is created or verified
		// here.
		directorioTrabajo = directorioIgLog ;

	}

	/**
	 * Genera un mensaje de error para los parametros introducidos.
	 *
	 * @param	nombreParametro		Nombre del parametro erroneo.
	 * @param	valorParametro		Valor del parametro erroneo.
	 */
	public void generaMensajeParametrosErroneos(String nombreParametro,
			String valorParametro) {

		// mensajes is protected, so a subclass may have set it to null. Rebuilding it keeps the
		// call below from ever receiving null.
		if (mensajes == null) {
			mensajes = new ArrayList<Mensaje>();
		}

		// This object's own list reference is passed, not a copy, so anything GeneradorMensajes
		// adds is visible through mensajes afterwards.
		GeneradorMensajes.addError(mensajes, "9900", "parametros",
				nombreParametro, valorParametro);
	}

	/**
	 * Devuelve el directorio de trabajo donde se depositan los logs.
	 *
	 * @return directorio de trabajo
	 */
	public File getDirectorioTrabajo() {
		return directorioTrabajo;
	}

	/**
	 * Establece el directorio de trabajo donde se depositan los logs.
	 *
	 * @param directorioTrabajo
	 */
	public void setDirectorioTrabajo(File directorioTrabajo) {
		// Accepts null, just as the default constructor leaves the field.
		this.directorioTrabajo = directorioTrabajo;
	}

	/**
	 * @return the modelo
	 */
	public abstract String getModelo();

	/**
	 * @return the ejercicio
	 */
	public abstract String getEjercicio();

	/**
	 * @return the version
	 */
	public abstract String getVersion();

	/**
	 * @return the impuesto
	 */
	public abstract String getImpuesto();

	/**
	 * @return the mensajes
	 */
	public abstract List<Mensaje> getMensajes();

	/**
	 *
	 * @return Log
	 */
	Logger getLog() {
		// log is static, so one logger is shared by every subclass and is named after
		// MIModeloBase, not the concrete class. It is created on the first call, not when the
		// class loads.
		if (log == null) {
			log = LogManager.getLogger(MIModeloBase.class);
		}
		return log;
	}

}
