package org.bravanor.ext.pa.tributos;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ServicioRecursosImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.utils.MIUtils;

/**
 * Añade algunos atributos y métodos típicos de múltiples impresos
 * 
 * 
 */
public abstract class MIModeloBase
{
	/**
	 * Log de la clase.
	 */
    protected static Logger log = null;

	/** Nombre fichero PDF con impreso. */
	public static final String FICHERO_IMPRESO_AUTOLIQUIDACION = "impreso";

	/** Nombre fichero PDF con presentación telemática. */
	public static final String FICHERO_PRESENTACION_AUTOLIQUIDACION = "presentacion";

	/** Nombre fichero PDF con copia de presentación telemática para tramitar.. */
	public static final String FICHERO_COPIA_AUTOLIQUIDACION = "copiaPT.pdf";

	/** Nombre fichero PDF con borrador autoliquidación. */
	public static final String FICHERO_BORRADOR_AUTOLIQUIDACION = "borrador";

	/** Nombre de fichero que almacena los errores del servicio. */
	public static final String FICHERO_ERRORES_SERVICIO = "Errores_Servicio.txt";

	/** El fichero para indicar que la ejecución en la actual máquina no finalizó. */
	protected static RandomAccessFile rafControl = null;

	/** Ruta al servicio de actualizaciones. */
	protected String rutaServicio = "";

	/** Referencia al servicio, ya que será necesaria para cada petición/descarga. */
	protected ServicioRecursosImpl servicio = null;

	/** URL a la que tiene acceso la aplicación para enlazar con las autoliquidaciones telemáticas. */
	protected static String URLTelematica = null;
	
	/**
	 * Directorio de trabajo de nuestro programa.
	 */
	File directorioTrabajo = null;

	/**
	 * Lista de mensajes del modelo (errores, advertencias y avisos). 
	 */
	protected List<Mensaje> mensajes = new ArrayList<Mensaje>();
	
	/**
	 * Texto del diálogo que se muestra en el caso de haber errores
	 * en la comunicación de peticiones y envío de recursos por
	 * el servicio.
     */
	protected static final String TEXTO_AVISO_ERRORES_SERVICIO = "Error de servicio de actualizaci\u00f3n de recursos. " +
            "Puede continuar con la ejecuci\u00f3n del programa," +
            System.getProperty("line.separator") + 
            "sin embargo no se puede garantizar que el m\u00f3dulo de impresi\u00f3n est\u00e9 actualizado." +
            System.getProperty("line.separator") +
            System.getProperty("line.separator") +
            "Los errores quedan registrados en el fichero " + FICHERO_ERRORES_SERVICIO + " ubicado en: " +
            System.getProperty("line.separator");

	/**
	 * Texto del diálogo que se muestra en el caso de haber errores
	 * por escritura.
     */
	protected static final String TEXTO_ERROR_ESCRITURA = System.getProperty("line.separator") + 
			System.getProperty("line.separator") +
			"Si no existe el fichero, verifique los permisos de escritura en el directorio especificado.";

	/**
	 * Leaves the working directory null, so getDirectorioTrabajo returns null for this instance.
	 */
	public MIModeloBase()
	{
		this(null);
	}

	/**
	 * The directory is stored as given, with no null or existence check.
	 */
	public MIModeloBase(File directorioTrabajo)
	{
		this.directorioTrabajo = directorioTrabajo;
	}

	/**
	 * Genera un mensaje de error para indicar que un parámetro 
	 * del constructor no ha sido informado correctamente.
	 * 
	 * @param codigo
	 *            motivo por el que no se ha informado correctamente el
	 *            parámetro.
	 * @param parametro
	 *            nombre del parámetro incorrecto.
	 */
	public void generaMensajeParametrosErroneos(String codigo, String parametro)
	{
		// The list is protected, so a subclass can set it to null. It is recreated here so the
		// error is always recorded.
		if (this.mensajes == null)
			this.mensajes = new ArrayList<Mensaje>();
		// The "99" and "parametros" values are passed unchanged for every call. Callers only
		// supply the reason and the parameter name.
		GeneradorMensajes.addError(this.mensajes, "99", GeneradorMensajes.CAMPO_PARAMETROS, codigo, parametro );
	}

	/**
	 * Escribe el error en el fichero de errores, libera y borra el fichero de control y termina
	 * con error.
	 * 
	 * @param e Excepción producida.
	 * @param codigo Código del mensaje de error.
	 * @param ferrores Fichero de errores.
	 * @param fcontrol Fichero de control.
	 */
	protected static void finalizaConError(Exception e, String codigo, File ferrores, File fcontrol) {
		Mensaje mensaje = new Mensaje();
		mensaje.setTipo(1);
		mensaje.setCodigo(codigo);
		mensaje.setDescripcion(e.getMessage());
		List<Mensaje> listaMensaje = new ArrayList<Mensaje>();
		listaMensaje.add(mensaje);
		try {
			MIUtils.copiaErrores(ferrores, listaMensaje);
		} catch (IOException ioe) {
			MIUtils.imprimeErroresConsola(listaMensaje);
		}
		try {
			rafControl.close();
			fcontrol.delete();
		} catch (IOException ioe) {
		}
		System.exit(1);
	}

	public File getDirectorioTrabajo() {
		return directorioTrabajo;
	}

	public void setDirectorioTrabajo(File directorioTrabajo) {
		this.directorioTrabajo = directorioTrabajo;
	}

	// Operaciones que deben ser implementadas por las clases
	// particulares, que serán las que contengan los datos de las
	// versiones, impuestos, modelos, etc).

	/**
	 * @return modelo
	 */
	public abstract String getModelo();

	/**
	 * @return ejercicio
	 */
	public abstract String getEjercicio();

	/**
	 * @return versión
	 */
	public abstract String getVersion();

	/**
	 * @return impuesto
	 */
	public abstract String getImpuesto();
	
	/**
	 * método para obtener la lista de mensajes del modelo
	 * @return lista de mensajes
	 */
	public abstract List<Mensaje> getMensajes();

	/**
	 * The logger is a static field shared by all instances and is created only on first use.
	 */
	private Logger getLog()
	{
		if (log == null)
		{
			log = LogManager.getLogger(MIModeloBase.class);
		}
		return log;
	}
}
