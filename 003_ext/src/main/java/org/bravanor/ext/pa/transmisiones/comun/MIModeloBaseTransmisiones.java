/*
 * Abstract base for a tax model's transmission module. It keeps a working directory that is fixed
 * at construction and a message list that parameter errors are added to, and it supplies file
 * names and notice texts for subclasses. Subclasses supply the model, year, version, tax and the
 * messages they report.
 */
package org.bravanor.ext.pa.transmisiones.comun;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

public abstract class MIModeloBaseTransmisiones {

    /**
     * Shared by every instance and by subclasses; getLog fills it on first use.
     */
    protected static Logger log =  null ;

    public static final String FICHERO_IMPRESO_AUTOLIQUIDACION = "impreso";
    public static final String FICHERO_PRESENTACION_AUTOLIQUIDACION = "presentacion";
    public static final String FICHERO_COPIA_AUTOLIQUIDACION = "copiaPT.pdf";
    public static final String FICHERO_BORRADOR_AUTOLIQUIDACION = "borrador";

    public static final String FICHERO_ERRORES_SERVICIO = "Errores_Servicio.txt";

    //atributos para el servicio
    protected static RandomAccessFile rafControl = null;

	//Ruta interna para llamar al servicio de presentación
    protected String rutaServicio = "";

    //URL del servicio de presentación
    protected static String URLTelematica = null;

    //Directorio de trabajo
    File directorioTrabajo = null;

    /**
     * Starts empty per instance; generaMensajeParametrosErroneos appends to it.
     */
    protected  List<Mensaje> mensajes = new ArrayList<Mensaje>();

    /**
     * Built once at class load with the platform line separator. It ends with a separator after
     * "ubicado en: " so the caller can append the directory on its own line.
     */
    protected final static String TEXTO_AVISO_ERRORES_SERVICIO = "Error de servicio de actualizaci\u00f3n de recursos."+System.getProperty("line.separator")+
    "Puede continuar con la ejecuci\u00f3n del programa, sin embargo no se puede garantizar que el m\u00f3dulo de impresi\u00f3n"+System.getProperty("line.separator")+
    "est\u00e9 actualizado."+System.getProperty("line.separator")+System.getProperty("line.separator")+"Los errores quedan registrados en el fichero "+
    FICHERO_ERRORES_SERVICIO+" ubicado en: " +System.getProperty("line.separator");

    /**
     * Opens with two line separators so it reads as a separate paragraph when appended to another
     * message.
     */
    protected final static String TEXTO_ERROR_ESCRITURA = System.getProperty("line.separator").toString()+System.getProperty("line.separator")+
    "Si no existe el fichero, verifique los permisos de escritura en el directorio especificado.";

    /**
     * Leaves the working directory null, so getDirectorioTrabajo returns null for instances built
     * this way.
     */
    public MIModeloBaseTransmisiones(){
        this(null);
    }

    public MIModeloBaseTransmisiones(File directorioTrabajo) {
        this.directorioTrabajo = directorioTrabajo;
    }

    /**
	 * Metodo para generar mensajes cuando los parametros de ejecución son erroneos
	 * @param contenidoMensaje
	 * @param valor
	 */
	public void generaMensajeParametrosErroneos(String contenidoMensaje, String valor){
		// Recreates the list if a subclass has set it to null, so GeneradorMensajes always
		// receives a list.
		if (mensajes == null){
			mensajes = new ArrayList<Mensaje>();
		}
		// Every parameter error is filed under the fixed code "99" and the key "parametros", with
		// the caller's text and offending value.
		GeneradorMensajes.addError(mensajes,"99", "parametros", contenidoMensaje, valor);
	}

	public abstract String getModelo();
	
	public abstract String getEjercicio();
	
	public abstract String getVersion();
	
	public abstract String getImpuesto();
	
	public abstract List<Mensaje> getMensajes();

	public File getDirectorioTrabajo() {
		return directorioTrabajo;
	}
	
    private Logger getLog() {
        if (log == null) {
        	log = Logger.getLogger(MIModeloBaseTransmisiones.class);
        }
        return log;
    }
}
