package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/** Datos del documento de la autoliquidación. */

public class DatosDocumento extends Model {

    private static final long serialVersionUID = 1L;
    /** Logger de la clase. */
    private static Logger log = LogManager.getLogger(DatosDocumento.class);
    
    /**
     * These codes match the TipoDocumento names, so TipoDocumento.value() equals these constants.
     */
    public static final String TIPO_DOCUMENTO_NOTARIAL = "NT";
    public static final String TIPO_DOCUMENTO_JUDICIAL = "JD";
    public static final String TIPO_DOCUMENTO_ADMINISTRATIVO = "AD";
    public static final String TIPO_DOCUMENTO_PRIVADO = "PR";
    public static final String TIPO_DOCUMENTO_OTROS = "OT";

    /**
     * Descriptions pair by suffix with the TIPO_DOCUMENTO_ codes. setDescripcionTipoDocumento
     * stores whatever text it is passed.
     */
    public static final String DESCRIPCION_DOCUMENTO_NOTARIAL = "Notarial";
    public static final String DESCRIPCION_DOCUMENTO_JUDICIAL = "Judicial";
    public static final String DESCRIPCION_DOCUMENTO_ADMINISTRATIVO = "Administrativo";
    public static final String DESCRIPCION_DOCUMENTO_PRIVADO = "Privado";
    public static final String DESCRIPCION_DOCUMENTO_OTROS = "Otros";
    
    /** Enumerado con los tipos de documentos admisibles. */
    public enum TipoDocumento {
    	NT,
    	JD,
    	AD,
    	PR,
    	OT;
        /**
         * Returns the constant name, which is the two-letter code kept in tipoDocumento.
         */
        public String value() {
            return name();
        }

        /**
         * Convierte el tipo de documento del representado por la cadena
         * informada a su equivalente tipo.
         *    
         * @param v la cadena a convertir
         * @return el tipo
         */
        public static TipoDocumento fromValue(String v) {
        	// null and "" give null. Any other string must match a constant name exactly, case
        	// included, or valueOf throws IllegalArgumentException; "nt" fails, for example.
        	return StringUtils.isEmpty(v) ? null : valueOf(v);
        }
        
        /**
         * Indica si un tipo de documento es o no reconocido.
         * 
         * @param v la cadena a validar.
         * @return <tt>true</tt> si es un tipo conocido
         */
        public static boolean isTipoDocumento(String v) {
        	// Turns the exception from fromValue into false, so null, "" and unknown codes are all
        	// rejected.
        	try {
        		return fromValue(v) != null;
        	}
        	catch (Exception e) {
        		return false;
        	}
        }
    }

    /** Enum con los campos de DatosDocumento. */
    public enum Campos {
    	/**
    	 * tamano is the maximum length and formato the pattern for each field. TIPO_DOCUMENTO and
    	 * CODIGO_NOTARIO set neither. Protocol, province and municipality accept digits only, up
    	 * to 6, 2 and 5 characters.
    	 */
    	TIPO_DOCUMENTO("tipoDocumento"),
    	CODIGO_NOTARIO("codigoNotario"),
    	NOTARIO_AUTORIDAD("notarioAutoridad", Integer.valueOf(75), "[0-9A-ZÑÁÉÍÓÚÄËÏÖÜ ,.-]+$"),
    	PROTOCOLO("protocolo", Integer.valueOf(6), "[0-9]+$"),
    	REFERENCIA("referencia", Integer.valueOf(15), "[0-9A-Z /-]+$"),
    	COD_PROVINCIA("codigoProvincia", Integer.valueOf(2), "[0-9]+$"),
    	COD_MUNICIPIO("codigoMunicipio", Integer.valueOf(5), "[0-9]+$"),
    	FECHA_DOCUMENTO("fechaDocumento", Integer.valueOf(10));

    	/** El nombre. */
    	public final String nombre;
    	/** El formato. */
    	public final String formato;
    	/** El tamaño máximo del campo. */
    	public final Integer tamano;

    	/**
    	 * Instancia un enumerado campo.
    	 * 
    	 * @param nombre el nombre
    	 */
    	private Campos(String nombre) {
    		// Chains to the three-argument constructor with tamano and formato null.
    		this(nombre, null);
    	}

    	/**
    	 * Instancia un enumerado campo.
    	 * 
    	 * @param nombre el nombre
    	 * @param tamano tamaño máximo que admite
    	 */
    	private Campos(String nombre, Integer tamano) {
    		this(nombre, tamano, null);
    	}

    	/**
    	 * Instancia un enumerado campo.
    	 * 
    	 * @param nombre el nombre
    	 * @param tamano tamaño máximo que admite
    	 * @param formato formato que admite el campo
    	 */
    	private Campos(String nombre, Integer tamano, String formato) {
    		this.nombre = nombre;
    		this.tamano = tamano;
    		this.formato = formato;
    	}
    }

	/** El identificador del tipo de documento. */
	private String tipoDocumento;
	/** La descripción del tipo de documento. */
	private String descripcionTipoDocumento;	
	/** El código del notario. */
	private String codigoNotario;
	/** El nombre del notario o entidad emisora. */
	private String notarioAutoridad;
	/** El protocolo. */
	private String protocolo;
	/** La referencia. */
	private String referencia;
	/** El código de la provincia. */
	private String codigoProvincia;
	/** El código del municipio. */
	private String codigoMunicipio;
	/** La fecha. */
	private String fechaDocumento;

	/**
	 * Crea un dato de documento vacío.
	 */
	public DatosDocumento() {
		// Resolves to the TipoDocumento constructor with null, so the type stays null.
		this(null);
	}

	/**
	 * Crea un dato de documento
	 * @param tipo el tipo de documento
	 */
	public DatosDocumento(TipoDocumento tipo) {
		// Calls the private enum overload, which neither logs nor fires an event.
		setTipoDocumento(tipo);
	}

	/**
	 * Obtiene el tipo de documento.
	 * @return el tipo de documento
	 */
	public String getTipoDocumento() {
		return tipoDocumento;
	}

	/**
	 * Establece el tipo de documento.
	 * @param tipo, puede tomar los valores "NT", "JD", "AD", "PR", "OT".
	 */
	private void setTipoDocumento(TipoDocumento tipo) {
		// Stores the enum name, or null for a null type.
		tipoDocumento = tipo != null ? tipo.value() : null;
	}

	/**
	 * Obtiene la descripción del tipo de documento.
	 * @return la descripción del tipo de documento
	 */
	public String getDescripcionTipoDocumento() {
		return descripcionTipoDocumento;
	}

	/**
	 * Establece la descripción del tipo de documento.
	 * @param descripcionTipoDocumento, ha de tener uno de los valores fijos:
	 * DESCRIPCION_DOCUMENTO_NOTARIAL, DESCRIPCION_DOCUMENTO_JUDICIAL, DESCRIPCION_DOCUMENTO_ADMINISTRATIVO,
	 * DESCRIPCION_DOCUMENTO_PRIVADO, DESCRIPCION_DOCUMENTO_OTROS.
	 */
	public void setDescripcionTipoDocumento(String descripcionTipoDocumento) {
		this.descripcionTipoDocumento = descripcionTipoDocumento;
	}

	/**
	 * Establece el tipo de documento.
	 * 
	 * @param tipoDocumento el tipo de documento a establecer
	 */
	public void setTipoDocumento(String tipoDocumento) {
		String anterior = this.tipoDocumento;
		// A code that isTipoDocumento rejects becomes null for the change check, the log and the
		// event.
		String nuevo = TipoDocumento.isTipoDocumento(tipoDocumento) ? tipoDocumento : null;
		// An unknown code against a null current value counts as unchanged, so nothing is stored
		// and no event fires.
		if (! StringUtils.equals(anterior, nuevo)) {
			this.tipoDocumento = nuevo;
	        log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_DOCUMENTO.nombre + 
	        		", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TIPO_DOCUMENTO.nombre, anterior, nuevo);
		}
	}

	/**
	 * Obtiene el código del notario.
	 * @return el código del notario
	 */
	public String getCodigoNotario() {
		return codigoNotario;
	}

	/**
	 * Establece el código del notario.
	 * @param codigoNotario código compuesto por número del notario, código de la oficina de gestión tributaria y la letra que corresponda al algoritmo
	 */
	public void setCodigoNotario(String codigoNotario) {
		String anterior = this.codigoNotario;
		String nuevo = codigoNotario;
		// The following setters share this pattern: they store, log and fire only when the text
		// differs. null and "" count as different.
		if (! StringUtils.equals(anterior, nuevo)) {
			this.codigoNotario = codigoNotario;
	        log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_NOTARIO.nombre + 
	        		", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_NOTARIO.nombre, anterior, nuevo);
		}
	}

	/**
	 * Obtiene el nombre del notario o autoridad (en caso de que sea documento judicial o inscrito en registro del RETE)
	 * @return el nombre del notario o autoridad
	 */
	public String getNotarioAutoridad() {
		return notarioAutoridad;
	}

	/**
	 * Establece el nombre del notario o autoridad (en caso de judicial o Registro del RETE).
	 * @param notario el nombre a establecer
	 */
	public void setNotarioAutoridad(String notario) {
		String anterior = this.notarioAutoridad;
		String nuevo = notario;
		if (! StringUtils.equals(anterior, nuevo)) {
			this.notarioAutoridad = notario;
	        log.debug("[ref=" + hashCode() + ", campo = " + Campos.NOTARIO_AUTORIDAD.nombre + 
	        		", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.NOTARIO_AUTORIDAD.nombre, anterior, nuevo);
		}
	}

	/**
	 * Obtiene el protocolo (en caso de documento notarial ó judicial).
	 * @return el protocolo
	 */
	public String getProtocolo() {
		return protocolo;
	}

	/**
	 * Establece el protocolo (en caso de documento notarial ó judicial).
	 * @param protocolo el protocolo a establecer
	 */
	public void setProtocolo(String protocolo) {
		String anterior = this.protocolo;
		String nuevo = protocolo;
		if (! StringUtils.equals(anterior, nuevo)) {
			this.protocolo = protocolo;
	        log.debug("[ref=" + hashCode() + ", campo = " + Campos.PROTOCOLO.nombre + 
	        		", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.PROTOCOLO.nombre, anterior, nuevo);
		}
	}

	/**
	 * Obtiene la referencia (en caso de documento administrativo o privado).
	 * @return la referencia
	 */
	public String getReferencia() {
		return referencia;
	}

	/**
	 * Establece la referencia (en caso de documento administrativo o privado).
	 * @param referencia la referencia a establecer.
	 */
	public void setReferencia(String referencia) {
		String anterior = this.referencia;
		String nuevo = referencia;
		if (! StringUtils.equals(anterior, nuevo)) {
			this.referencia = referencia;
	        log.debug("[ref=" + hashCode() + ", campo = " + Campos.REFERENCIA.nombre + 
	        		", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REFERENCIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Obtiene el código de la provincia para el tipo de documento otros.
	 * @return el código de la provincia
	 */	
	public String getCodigoProvincia() {
		return codigoProvincia;
	}

	/**
	 * Establece el código de la provincia para el tipo de documento otros
	 * @param codProvincia el código de provincia a establecer
	 */
	public void setCodigoProvincia(String codProvincia) {
		String anterior = this.codigoProvincia;
		String nuevo = codProvincia;
		if (! StringUtils.equals(anterior, nuevo)) {
			this.codigoProvincia = codProvincia;
	        log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_PROVINCIA.nombre + 
	        		", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.COD_PROVINCIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Obtiene el código del municipio el municipio (en caso de documento otros).
	 * @return el código del municipio
	 */
	public String getCodigoMunicipio() {
		return codigoMunicipio;
	}

	/**
	 * Establece el código del municipio (en caso de documento otros).
	 * @param codMunicipio el código del municipio a establecer
	 */
	public void setCodigoMunicipio(String codMunicipio) {
		String anterior = this.codigoMunicipio;
		String nuevo = codMunicipio;
		if (! StringUtils.equals(anterior, nuevo)) {
			this.codigoMunicipio = codMunicipio;
	        log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_MUNICIPIO.nombre + 
	        		", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.COD_MUNICIPIO.nombre, anterior, nuevo);
		}
	}

	/**
	 * Obtiene la fecha del documento.
	 * @return la fecha del documento
	 */
	public String getFechaDocumento() {
		return fechaDocumento;
	}
	
	/**
	 * Establece la fecha del documento. Si la fecha tiene una máscara de fecha no lo establece.
	 * @param fechaDocumento fecha del documento
	 */
	public void setFechaDocumento(String fechaDocumento) {
		String anterior = this.fechaDocumento;
		String nuevo = fechaDocumento;
		// Skips both an unchanged value and any pair that PAUtils.isSetMascaraFecha accepts. In
		// the second case the old date stays and no event fires.
		if (! StringUtils.equals(anterior, nuevo) && ! PAUtils.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaDocumento = fechaDocumento;
	        log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_DOCUMENTO.nombre + 
	        		", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.FECHA_DOCUMENTO.nombre, anterior, nuevo);
		}
	}

	/**
	 * Indica si el tipo de documento es público.
	 * @return <tt>true</tt> si el tipo de documento es público
	 */
	public boolean isDocumentoPublico() {
		// PR and OT are not public. OT is neither public nor private, and neither is an empty or
		// null type.
		return TIPO_DOCUMENTO_NOTARIAL.equals(tipoDocumento) || TIPO_DOCUMENTO_JUDICIAL.equals(tipoDocumento) ||
				TIPO_DOCUMENTO_ADMINISTRATIVO.equals(tipoDocumento);
	}

	/** 
	 * Indica si el documento es privado.
	 * @return <tt>true</tt> si es privado
	 */
	public boolean isDocumentoPrivado() {
		return TIPO_DOCUMENTO_PRIVADO.equals(tipoDocumento);
	}

	/**
	 * Indica si el documento es notarial.
	 * @return <tt>true</tt> si es notarial
	 */
	public boolean isDocumentoNotarial() {
		return TIPO_DOCUMENTO_NOTARIAL.equals(tipoDocumento);
	}

	/**
	 * Completa y devuelve un clon de estos datos de documento.
	 * @return el objeto clonado
	 */
	public DatosDocumento clonar() {
		// fromValue throws IllegalArgumentException if tipoDocumento holds a string that is not a
		// TipoDocumento name. "" and null give null.
		DatosDocumento datosDocumento = new DatosDocumento(TipoDocumento.fromValue(getTipoDocumento()));
		copia(datosDocumento);        
		return datosDocumento;
	}

	/**
	 * Completa el clon con los datos de este objeto.
	 * @param datosDocumento clon con los datos clonados
	 */
	public void copia(DatosDocumento datosDocumento) {
		if (datosDocumento != null) {
			// Fields are written directly, so the target fires no change events. Each String is
			// copied with new String.
			datosDocumento.tipoDocumento = getTipoDocumento() == null ? null : new String(getTipoDocumento());
			datosDocumento.descripcionTipoDocumento = getDescripcionTipoDocumento() == null ? null : new String(getDescripcionTipoDocumento());
			datosDocumento.codigoNotario = getCodigoNotario() == null ? null : new String(getCodigoNotario());
			datosDocumento.notarioAutoridad = getNotarioAutoridad() == null ? null : new String(getNotarioAutoridad());
			datosDocumento.protocolo = getProtocolo() == null ? null : new String(getProtocolo());
			datosDocumento.referencia = getReferencia() == null ? null : new String(getReferencia());
			datosDocumento.codigoProvincia = getCodigoProvincia() == null ? null : new String(getCodigoProvincia());
			datosDocumento.codigoMunicipio = getCodigoMunicipio() == null ? null : new String(getCodigoMunicipio());
			datosDocumento.fechaDocumento = getFechaDocumento() == null ? null : new String(getFechaDocumento());
		}
	}

	/**
	 * Completa las propiedades el valor y las cadenas vacías.
	 */
	public void inicializa() {
		// Sets "" rather than null and fires no events. With tipoDocumento set to "", every
		// isDocumento check returns false.
		this.tipoDocumento = "";
		this.descripcionTipoDocumento = "";
		this.codigoNotario = "";
		this.notarioAutoridad = "";
		this.protocolo = "";
		this.referencia = "";
		this.codigoProvincia = "";
		this.codigoMunicipio = "";
		this.fechaDocumento = "";
	}

}
