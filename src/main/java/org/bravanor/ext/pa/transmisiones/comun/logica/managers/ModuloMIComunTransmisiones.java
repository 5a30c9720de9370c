/*
 * Base class for a print module. On construction it builds a LectorItemsWrapper for the data
 * directory derived from the working directory, model and exercise, and wraps it in a
 * LectorItemsTransmisionesImpl. Subclasses supply model, exercise, version and tax through the
 * abstract getters and fill the protected output fields. The getters here hand those outputs back,
 * creating an empty list on first access for each list-valued one.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.LectorItemsTransmisionesImpl;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public abstract class ModuloMIComunTransmisiones extends ModuloMIComun {
	static Logger log = LogManager.getLogger(ModuloMIComunTransmisiones.class);
		
	public static final int OPCION_BORRADOR                 = 1;
	public static final int OPCION_OFICIAL_IMPRESO          = 2;
	public static final int OPCION_TELEMATICA               = 3;
	public static final int OPCION_TELEMATICA_Y_COPIA       = 4;
	
	private LectorItemsTransmisiones lectorItemsTransmisiones = null;
	
	protected File directorioTrabajo  = null;
	private LectorItemsWrapper lectorItemsWrapper = null;

	protected List<Mensaje> mensajes = null;

	/**
	 * Single-value outputs stay null until a subclass assigns them, and their getters supply no
	 * default.
	 */
	protected byte[]           impreso         = null;
	protected List<byte[]> 	    impreso600      = null;
	protected String           contenidoTelematico = null;
	protected byte[]           copiaAutoliquidacion = null;
	protected List<byte[]> 	    copiaAutoliquidacion600 = null;

	protected String       dec             = null;
	protected List<String> dec600          = null;
	
	public abstract String getModelo();
	public abstract String getEjercicio();
	public abstract String getVersion();
	public abstract String getImpuesto();


	
	public ModuloMIComunTransmisiones(File directorioTrabajo) {
		super();
		this.directorioTrabajo = directorioTrabajo;
		// getModelo and getEjercicio are called here, before any subclass constructor body runs,
		// so their implementations must not rely on subclass fields assigned there. The wrapper is
		// created first because the transmisiones reader takes it as an argument.
		setLectorItemsWrapper (new LectorItemsWrapper ( 
				PAUtils.getNombreDirectorioDatosModuloImpresion( 
					PAUtils.getNombreDir(this.directorioTrabajo), getModelo(), getEjercicio()), true));
		setLectorItemsTransmisiones(new  LectorItemsTransmisionesImpl(getLectorItemsWrapper(), true));
	}


	public ModuloMIComunTransmisiones() {
		// Passes a null working directory on to the main constructor, which hands it to
		// PAUtils.getNombreDir.
		this(null);
	}
	
	
	public LectorItemsTransmisiones getLectorItemsTransmisiones() {
		return lectorItemsTransmisiones;
	}
	public void setLectorItemsTransmisiones(
			LectorItemsTransmisiones lectorItemsTransmisiones) {
		this.lectorItemsTransmisiones = lectorItemsTransmisiones;
	}


	/**
	 * Creates the list on the first call, so messages a caller adds to the returned list are seen
	 * on later calls.
	 */
	public List<Mensaje> getMensajes() {
		if (mensajes == null){
			mensajes = new ArrayList<Mensaje>();
		}
		return mensajes;
	}

	public LectorItemsWrapper getLectorItemsWrapper() {
		return lectorItemsWrapper;
	}
	

	public void setLectorItemsWrapper(LectorItemsWrapper lectorItemsWrapper) {
		this.lectorItemsWrapper = lectorItemsWrapper;
	}
	
	public boolean contieneErrores( List<Mensaje> mensajes){
		return GeneradorMensajes.contieneErrores( mensajes);
	}
	
	public String getContenidoTelematico(){
		return contenidoTelematico;
	}
	
	public String getDEC(){
		return dec;
	}

	public List<String> getDEC600(){
		if (null == dec600){
			dec600 = new ArrayList<String>();
		}
		return dec600;
	}
	

	public byte[] getCopiaAutoliquidacion () {
		return copiaAutoliquidacion;
	}
	
	public List<byte[]> getCopiaAutoliquidacion600() {
		if (null == copiaAutoliquidacion600){
			copiaAutoliquidacion600 = new ArrayList<byte[]>();
		}
		return copiaAutoliquidacion600;
	}

	public byte[] getImpreso (){
		return impreso;
	}

	public List<byte[]> getImpreso600() {
		if (null == impreso600){
			impreso600 = new ArrayList<byte[]>();
		}
		return impreso600;
	}
	
	
	
	
	/**
	 * log is initialised at class load to the logger for this base class, so the null branch runs
	 * only if the static field has been cleared. Until then, subclasses log under the base class
	 * name.
	 */
	protected Logger getLog() {        
		if (log == null){
			log = LogManager.getLogger(getClass());
	    }
	    return log;
	}
}
