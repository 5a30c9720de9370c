package org.bravanor.ext.pa.transmisiones.comun;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Abstract base that keeps the working directory and the error messages for one model. Subclasses
 * supply the model, exercise, version, tax and the message list they expose.
 */
public abstract class MIModeloBaseTransmisiones
{
	// El logger se inicializa en getLog()
	protected static Logger log = null;
	
    /** Nombre del fichero que contiene el impreso normal. */
	public static final String FICHERO_IMPRESO_AUTOLIQUIDACION = "impreso";
	
	/** Nombre del fichero que contiene la hoja de presentación. */
	public static final String FICHERO_PRESENTACION_AUTOLIQUIDACION = "presentacion";
	
	/** Nombre del fichero que contiene la copia de la autoliquidación. */
	public static final String FICHERO_COPIA_AUTOLIQUIDACION = "copiaPT.pdf";

	/** Nombre del fichero que contiene el borrador */                            
	public static final String FICHERO_BORRADOR_AUTOLIQUIDACION = "borrador";
	
	/** Nombre del fichero que contiene el log de errores remotos */
	public static final String FICHERO_ERRORES_SERVICIO = "Errores_Servicio.txt";
	
	/** Fichero de control */
	protected static RandomAccessFile rafControl = null;
	
	protected String rutaServicio = "";  // Valor por defecto
	
	/** URL plataforma telemática **/
	protected static String URLTelematica = null;
	
	/** Directorio de trabajo */
	File directorioTrabajo = null;
	
	/** Mensajes de error generados */
	protected java.util.List<Mensaje> mensajes = new ArrayList<Mensaje>();
	
	/** Texto del mensaje informativo para errores de servicio de recursos */
	protected static final String TEXTO_AVISO_ERRORES_SERVICIO = 
		"Error de servicio de actualizaci" + "ón de recursos." + System.getProperty("line.separator") +
		"Puede continuar con la ejecuci" + "ón del programa, sin embargo no se puede garantizar que el módulo de impresión" + 
		System.getProperty("line.separator") + "esté actualizado." + System.getProperty("line.separator") + 
		System.getProperty("line.separator") + "Los errores quedan registrados en el fichero " + FICHERO_ERRORES_SERVICIO +
		" ubicado en: " + System.getProperty("line.separator");
	
	/** Texto del mensaje informativo para errores de escritura */
	protected static final String TEXTO_ERROR_ESCRITURA = System.getProperty("line.separator") + System.getProperty("line.separator") + 
		"Si no existe el fichero, verifique los permisos de escritura en el directorio especificado.";

	public MIModeloBaseTransmisiones()
	{
		// The working directory stays null with this constructor, so getDirectorioTrabajo returns
		// null until a subclass sets the field.
		this(null);
	}

	/**
	 * @param directorioTrabajo directorio raíz de trabajo
	 */
	public MIModeloBaseTransmisiones(File directorioTrabajo)
	{
		super();
		
		this.directorioTrabajo = directorioTrabajo;
	}

	/**
	 * Devuelve el modelo.
	 */
	public abstract String getModelo();

	/**
	 * Devuelve el ejercico.
	 */
	public abstract String getEjercicio();

	/**
	 * Devuelve la versión.
	 * 
	 * La versión de la autoliquidación (No del Programa de ayuda).
	 */
	public abstract String getVersion();

	/**
	 * Devuelve el impuesto.
	 */
	public abstract String getImpuesto();
	
	/**
	 * Devuelve los mensajes de error generados.
	 */
	public abstract List<Mensaje> getMensajes();
	
	 /**
     * Directorio raíz de trabajo
     */
    public File getDirectorioTrabajo()
    {
    	return directorioTrabajo;
    }

	/**
	 * Creates the shared static logger on first use. Racing first calls both get the same named
	 * logger from log4j.
	 */
	private Logger getLog()
	{
		if (log == null)
		{
			log = Logger.getLogger(MIModeloBaseTransmisiones.class);
		}
		return log;
	}
	
	/**
	 * Adds a parameter error with the fixed code "99" and key "parametros". If a subclass nulled
	 * the list, it is recreated first so the error is not dropped.
	 */
	public void generaMensajeParametrosErroneos(String codigo, String parametro)
	{
		if(this.mensajes == null)
		{
			this.mensajes = new ArrayList<Mensaje>();
		}
		GeneradorMensajes.addError(mensajes, "99", GeneradorMensajes.CAMPO_PARAMETROS,
									codigo, parametro );
	}
}
