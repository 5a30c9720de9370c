/*
 * Holds the data of one means of transport as a JGoodies bindable bean. Each tracked setter
 * compares the new value with the stored one and, only when they differ, stores it, writes a debug
 * log line and fires a property change under the name held in Campos. Four sub-objects
 * (MedioTransporteVehiculo, MedioTransporteMoto, MedioTransporteEmbarcacion and
 * MedioTransporteAeronave) hold the extra data, and their getters create an empty instance on
 * first use, so callers can chain into them without null checks. The desc* fields are plain
 * properties that fire nothing. The two is* checks hand the stored year and date to the object
 * returned by Locator.getPA() and return its answer.
 */
package org.bravanor.ext.pa.mod620.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod620.logica.Locator;

/**
 * Fachada del data transfer object MedioTransporte.
 * <p>
 * Esta clase estendida es necesaria para poder implementar
 * un Model para poder lanzar eventos en los setters.
 */
public class MedioTransporte  extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * Each constant names a bound property. nombre matches the bean property of the setter that
	 * fires it, e.g. setAnnoFabricacion fires "annoFabricacion". tamano (a length) and formato (a
	 * regex string) are null wherever the constant is built with fewer arguments.
	 */
	@SuppressWarnings("hiding")
	public static enum Campos {
        INDICADOR_ORMI ("indicadorORMI"),
        ANNO_FABRICACION ("annoFabricacion", Integer.valueOf(4), "[0-9]+$"),
        FECHA_MATRICULACION ("fechaMatriculacion", Integer.valueOf(10)),
        NUMERO_MATRICULA ("numeroMatricula", Integer.valueOf(15), "[0-9A-Z -]+$"),
        MARCA_MEDIO_TRANSPORTE ("marcaMedioTransporte", Integer.valueOf(40), "[0-9A-ZÑ ,.-]+$"),
        MODELO_MEDIO_TRANSPORTE ("modeloMedioTransporte", Integer.valueOf(110), "[0-9a-zñA-ZÑ &áÁéÉíÍóÓúÚäëïöü'º()!/ +:.-]+$"),
		;
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		/**
		 * The shorter constructors chain down to the three-argument one, filling the missing
		 * tamano and formato with null, so INDICADOR_ORMI has both null.
		 */
		Campos(String nombre) {
			this(nombre, null);
		}
		Campos(String  nombre, Integer tamano) {
			this(nombre, tamano, null);
		}
		Campos(String  nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}
	
    private static Logger log = Logger.getLogger(MedioTransporte.class);

    public static final int ANNO_LIMITE_INFERIOR = 1850;
    public static final int TAMANO_DESCRIPCION_MODELO_VEHICULO = 68;
    public static final int TAMANO_DESCRIPCION_MODELO_EMBARCACION = 59;
    
    // Indicador ORMI.
    private Boolean indicadorORMI;
    // Año fabricación.
    private String annoFabricacion;
    // Fecha matriculacion.
    private String fechaMatriculacion;
    // Número matrícula.
    private String numeroMatricula;
    // Marca del medio de transporte.
    private String marcaMedioTransporte;
    // Modelo del medio de transporte.
    private String modeloMedioTransporte;
    // Descripción del tipo de vehículo.
    private String descTipoVehiculo;
    // Descripción de la marca del medio de transporte.
    private String descMarcaMedioTransporte;
    // Descripción del modelo del medio de transporte.
    private String descModeloMedioTransporte;
    // Descripción del uso del vehículo.
    private String descUsoDelVehiculo;
    // Descripción del combustible.
    private String descCombustible;
    
    // Datos propios de los vehículos.
    private MedioTransporteVehiculo medioTransporteVehiculo;
    // Datos propios de las motos.
    private MedioTransporteMoto medioTransporteMoto;
    // Datos propios de las embarcaciones.
    private MedioTransporteEmbarcacion medioTransporteEmbarcacion;
    // Datos propios de las aeronaves.
    private MedioTransporteAeronave medioTransporteAeronave;
    
    /**
     * Lazily creates an empty MedioTransporteVehiculo on the first call and keeps it, so this
     * getter never returns null. After setMedioTransporteVehiculo(null), the next call creates a
     * fresh instance. The other three sub-object getters follow the same pattern.
     */
    public MedioTransporteVehiculo getMedioTransporteVehiculo() {
    	if (medioTransporteVehiculo == null) {
    		medioTransporteVehiculo = new MedioTransporteVehiculo();
    	}
        return medioTransporteVehiculo;
    }
    /**
     * Replaces the sub-object without firing a property change, so listeners registered on the old
     * instance stay attached to it.
     */
    public void setMedioTransporteVehiculo(MedioTransporteVehiculo medioTransporteVehiculo) {
        this.medioTransporteVehiculo = medioTransporteVehiculo;
    }
    public MedioTransporteMoto getMedioTransporteMoto() {
       	if (medioTransporteMoto == null) {
       		medioTransporteMoto = new MedioTransporteMoto();
       	}
        return medioTransporteMoto;
    }
    public void setMedioTransporteMoto(MedioTransporteMoto medioTransporteMoto) {
        this.medioTransporteMoto = medioTransporteMoto;
    }
    public MedioTransporteEmbarcacion getMedioTransporteEmbarcacion() {
       	if (medioTransporteEmbarcacion == null) {
       		medioTransporteEmbarcacion = new MedioTransporteEmbarcacion();
       	}
        return medioTransporteEmbarcacion;
    }
    public void setMedioTransporteEmbarcacion(
            MedioTransporteEmbarcacion medioTransporteEmbarcacion) {
        this.medioTransporteEmbarcacion = medioTransporteEmbarcacion;
    }
    public MedioTransporteAeronave getMedioTransporteAeronave() {
       	if (medioTransporteAeronave == null) {
       		medioTransporteAeronave = new MedioTransporteAeronave();
       				}
        return medioTransporteAeronave;
    }
    public void setMedioTransporteAeronave(
            MedioTransporteAeronave medioTransporteAeronave) {
        this.medioTransporteAeronave = medioTransporteAeronave;
    }
    
    /**
     * Maps a null field to Boolean.FALSE, so callers never see null even though the field starts
     * unset.
     */
    public Boolean getIndicadorORMI() {
        return indicadorORMI == null ? Boolean.FALSE : indicadorORMI;
    }
    /**
     * Compares the raw field, not the getter, so setting FALSE on a fresh object still counts as a
     * change. In that case anterior is null, an event fires with old value null and new value
     * FALSE, and later FALSE calls fire nothing. The three-way test is a null-safe inequality
     * check.
     */
    public void setIndicadorORMI(Boolean indicadorORMI) {
    	Boolean anterior = this.indicadorORMI;
    	Boolean nuevo = indicadorORMI;
    	boolean se_lanza_evento = (anterior == null && nuevo != null) || 
			(anterior != null && nuevo == null) ||
			( anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue() );

    	if ( se_lanza_evento ) { 
	        this.indicadorORMI = indicadorORMI;
	        log.debug(
	        		"[ref=" + hashCode() + ", " + "campo = " + Campos.INDICADOR_ORMI.nombre +
	    				", " + "anterior ='" + anterior + "', " + "nuevo ='" + nuevo + "']");
	        firePropertyChange(Campos.INDICADOR_ORMI.nombre, anterior, nuevo);	// lanzar evento.
    	}
    }
    public String getAnnoFabricacion() {
        return annoFabricacion;
    }
    /**
     * StringUtils.equals is null-safe and exact. So null→null or "2005"→"2005" does nothing, while
     * null→"" or "2005"→"2005 " stores, logs and fires. No trimming or format check happens here.
     * The same pattern applies to the four string setters below.
     */
    public void setAnnoFabricacion(String annoFabricacion) {
    	String anterior = this.annoFabricacion;
    	String nuevo = annoFabricacion;
    	boolean se_lanza_evento = !StringUtils.equals(anterior,nuevo);

    	if ( se_lanza_evento ) { 
	        // The field is assigned before firing, so listeners that read getAnnoFabricacion()
	        // during the event see the new value.
	        this.annoFabricacion = annoFabricacion;
    		log.debug(
	        		"[ref=" + hashCode() + ", " + "campo =" + Campos.ANNO_FABRICACION.nombre + 
						", " + "anterior ='" + anterior + "', " + "nuevo ='" + nuevo + "']");
	        firePropertyChange(Campos.ANNO_FABRICACION.nombre, anterior, nuevo);
    	}
    }
    public String getFechaMatriculacion() {
        return fechaMatriculacion;
    }
    public void setFechaMatriculacion(String fechaMatriculacion) {
    	String anterior = this.fechaMatriculacion;
    	String nuevo = fechaMatriculacion;
    	boolean se_lanza_evento = !StringUtils.equals(anterior, nuevo);

    	if ( se_lanza_evento ) { 
	        this.fechaMatriculacion = fechaMatriculacion;
    		log.debug(
	        		"[ref=" + hashCode() + ", " + "campo = " + Campos.FECHA_MATRICULACION.nombre + 
	    				", " + "anterior ='" + anterior + "', " + "nuevo ='" + nuevo + "']");
	        firePropertyChange(Campos.FECHA_MATRICULACION.nombre, anterior, nuevo);	// lanzar evento.
    	}
    }
    public String getNumeroMatricula() {
        return numeroMatricula;
    }
    public void setNumeroMatricula(String numeroMatricula) {
    	String anterior = this.numeroMatricula;
    	String nuevo = numeroMatricula;
    	boolean se_lanza_evento = !StringUtils.equals(anterior,nuevo);

    	if ( se_lanza_evento ) { 
	        this.numeroMatricula = numeroMatricula;
    		log.debug(
	        		"[ref=" + hashCode() + ", " + "campo = " + Campos.NUMERO_MATRICULA.nombre + 
						", " + "anterior ='" + anterior + "', " + "nuevo ='" + nuevo + "']");
	        firePropertyChange(Campos.NUMERO_MATRICULA.nombre, anterior, nuevo);
    	}
    }
    public String getMarcaMedioTransporte() {
        return marcaMedioTransporte;
    }
    public void setMarcaMedioTransporte(String marcaMedioTransporte) {
    	String anterior = this.marcaMedioTransporte;
    	String nuevo = marcaMedioTransporte;
    	boolean se_lanza_evento = !StringUtils.equals(anterior, nuevo);

    	if ( se_lanza_evento ) { 
	        this.marcaMedioTransporte = marcaMedioTransporte;
	    	log.debug(
	        		"[ref=" + hashCode() + ", " + "campo = " + Campos.MARCA_MEDIO_TRANSPORTE.nombre + 
						", " + "anterior ='" + anterior + "', " + "nuevo ='" + nuevo + "']");
	        firePropertyChange(Campos.MARCA_MEDIO_TRANSPORTE.nombre, anterior, nuevo);	// lanzar evento.
    	}
    }
    public String getModeloMedioTransporte() {
        return modeloMedioTransporte;
    }
    public void setModeloMedioTransporte(String modeloMedioTransporte) {
    	String anterior = this.modeloMedioTransporte;
    	String nuevo = modeloMedioTransporte;
    	boolean se_lanza_evento = !StringUtils.equals(anterior, nuevo);

    	if ( se_lanza_evento ) { 
	        this.modeloMedioTransporte = modeloMedioTransporte;
	        log.debug(
	        		"[ref=" + hashCode() + ", " + "campo = " + Campos.MODELO_MEDIO_TRANSPORTE.nombre + 
						", " + "anterior ='" + anterior + "', " + "nuevo ='" + nuevo + "']");
	        firePropertyChange(Campos.MODELO_MEDIO_TRANSPORTE.nombre, anterior, nuevo);	// lanzar evento.
    	}
    }
    public String getDescTipoVehiculo() {
        return descTipoVehiculo;
    }
    /**
     * Plain setter: the description fields fire no event, so bound views are not told when they
     * change.
     */
    public void setDescTipoVehiculo(String descTipoVehiculo) {
        this.descTipoVehiculo = descTipoVehiculo;
    }
    public String getDescMarcaMedioTransporte() {
        return descMarcaMedioTransporte;
    }
    public void setDescMarcaMedioTransporte(String descMarcaMedioTransporte) {
        this.descMarcaMedioTransporte = descMarcaMedioTransporte;
    }
    public String getDescModeloMedioTransporte() {
        return descModeloMedioTransporte;
    }
    public void setDescModeloMedioTransporte(String descModeloMedioTransporte) {
        this.descModeloMedioTransporte = descModeloMedioTransporte;
    }
    public String getDescUsoDelVehiculo() {
        return descUsoDelVehiculo;
    }
    public void setDescUsoDelVehiculo(String descUsoVehiculo) {
        this.descUsoDelVehiculo = descUsoVehiculo;
    }
    public String getDescCombustible() {
        return descCombustible;
    }
    public void setDescCombustible(String descCombustible) {
        this.descCombustible = descCombustible;
    }
    
    /**
     * Returns the ORMI indicator itself, with null read as false.
     */
    public boolean isMedioTransporteNOenORMI() {
        return getIndicadorORMI().booleanValue();
    }
    
    /**
     * Delegates to the object returned by Locator.getPA(), passing seccion and the stored year.
     */
    public boolean isAnnoFabricacion(String seccion, boolean moduloImpresion) {
    	return Locator.getPA().isAnnoFabricacion(seccion, annoFabricacion);
    }
    
    /**
     * Passes the stored date and year, the caller's fechaDevengo, periodoComercial, seccion and
     * identificador, the ORMI indicator (null read as false) and the property name
     * "fechaMatriculacion" to Locator.getPA().isFechaMatriculacion, and returns its answer.
     */
    public boolean isFechaMatriculacion(
    		String fechaDevengo, String periodoComercial, String seccion, int identificador, boolean moduloImpresion) {
    	return Locator.getPA().isFechaMatriculacion(
    			fechaMatriculacion, annoFabricacion, fechaDevengo, periodoComercial, isMedioTransporteNOenORMI(), 
    				Campos.FECHA_MATRICULACION.nombre, seccion, identificador);
    }

}
