/*
 * Abstract base for a model's tax-form logic. It holds the working directory, given at
 * construction or through the setter, and a list of activity messages. It also holds static state
 * shared by every instance (logger, control-file handle, telematic URL) plus fixed file names and
 * warning texts. Subclasses supply the model identity and their message list through the abstract
 * getters, and generaMensajeParametrosErroneos appends parameter errors to the inherited list.
 */
package org.bravanor.ext.pa.tributos;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ServicioRecursosImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

public abstract class MIModeloBase {

	/**
	 * Shared by every instance and subclass; it stays null until getLog is first called.
	 */
	protected static Logger		log							= null;

	// Nombres de los ficheros (sin la extensión) que genera el programa de
	// ayuda.
	// --------------------------------------------------------------------------
	// Impreso de pago, presentación telemática, copia del PT y borrador
	public static final String	FICHERO_IMPRESO_AUTOLIQUIDACION				= "impreso";
	public static final String	FICHERO_PRESENTACION_AUTOLIQUIDACION		= "presentacion";
	public static final String	FICHERO_COPIA_AUTOLIQUIDACION				= "copiaPT";
	public static final String	FICHERO_BORRADOR_AUTOLIQUIDACION			= "borrador";
	// --------------------------------------------------------------------------
	// Fichero de control de errores del servicio
	public static final String	FICHERO_ERRORES_SERVICIO					= "Errores_Servicio.txt";
	// --------------------------------------------------------------------------

	// Lock de fichero de control de modelo
	protected static RandomAccessFile				rafControl			= null;

	// Ruta del servicio de actualización de recursos
	protected String			rutaServicio = "";

	// Referencia al servicio de actualización de recursos
	protected ServicioRecursosImpl	servicio	= null;

	// URL para la presentación telemática
	protected static String		URLTelematica	= null;

	/**
	 * Package-private, and null when the no-argument constructor is used until
	 * setDirectorioTrabajo is called.
	 */
	File directorioTrabajo = null;

	// Logger & Mensajes de actividad
	// --------------------------------------------------------------------------
	protected List<Mensaje> mensajes = new ArrayList<Mensaje>();

	// -- TEXTO_AVISO_ERRORES_SERVICIO --
	protected static final String	TEXTO_AVISO_ERRORES_SERVICIO	=
		"Error de servicio de actualización de recursos. Puede continuar con la ejecución del programa," + System.getProperty("line.separator") +
		"sin embargo no se puede garantizar que el módulo de impresión esté actualizado." + System.getProperty("line.separator") + System.getProperty("line.separator") +
		"Los errores quedan registrados en el fichero " + MIModeloBase.FICHERO_ERRORES_SERVICIO + " ubicado en: " + System.getProperty("line.separator");

	// -- TEXTO_ERROR_ESCRITURA --
	protected static final String	TEXTO_ERROR_ESCRITURA	= System.getProperty("line.separator") + System.getProperty("line.separator")
										+ "Si no existe el fichero, verifique los permisos de escritura en el directorio especificado.";
	// --------------------------------------------------------------------------
	
	public MIModeloBase() {
		// Delegates with a null working directory, so callers that need one must set it later.
		this(null);
	}
	
	public MIModeloBase(File directorioTrabajo) {
		this.directorioTrabajo = directorioTrabajo;
	}
	
	public void generaMensajeParametrosErroneos(String datoIncorrecto, String nombreParametro) {
		// Recreates the list when a subclass has set it to null, so adding the error never hits a
		// null list.
		if (this.mensajes == null) {
			this.mensajes = new ArrayList<Mensaje>();
		}
		// Adds the error through GeneradorMensajes with the fixed code and the text "parametros",
		// followed by the wrong value and the parameter name.
		GeneradorMensajes.addError(this.mensajes, "9900", "parametros", datoIncorrecto, nombreParametro);
	}
	
	public File getDirectorioTrabajo() {
		return directorioTrabajo;
	}
	
	public void setDirectorioTrabajo(File directorioTrabajo) {
		this.directorioTrabajo = directorioTrabajo;
	}

	public abstract String getModelo();
	public abstract String getEjercicio();
	public abstract String getVersion();
	public abstract String getImpuesto();
	
	/**
	 * Abstract even though the mensajes field lives here, so each subclass decides which list it
	 * returns.
	 */
	public abstract List<Mensaje> getMensajes();

	// Logger & Mensajes de actividad
	// --------------------------------------------------------------------------
	Logger getLog() {
		// Logger.getLogger returns the same logger for the same class, so creating it on first use
		// only avoids repeated lookups.
		if (MIModeloBase.log == null) {
			MIModeloBase.log = Logger.getLogger(MIModeloBase.class);
		}
		return MIModeloBase.log;
	}
	// --------------------------------------------------------------------------

}
