/*
 * Holds the data of a representative on top of Persona, adding codes, descriptions, office held,
 * notary and power date. The nested Campos enum gives each field the property name used in its
 * setter's debug log and change event, and most fields a size and a pattern. Setters for the coded
 * fields, notaria and fechaPoder store, log and fire an event only when the value really changes,
 * while the four description setters just assign. clonar and copia copy the state into a new or
 * given instance after the parent's copy, inicializa resets everything to empty strings, and
 * equals compares by reflection over public getters.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class Representante extends Persona {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each constant pairs a property name with an optional size and regex, left null by the
	 * shorter constructors: REPRESENTANTE has neither, FECHA_PODER only a size of 10. The patterns
	 * end in $ with no ^; CARGO, for example, admits digits, capitals, Ñ, space, comma, period and
	 * hyphen.
	 */
	public enum Campos{
		REPRESENTANTE("representante")
		, CAUSA_PRESENTACION("causaPresentacion",1,"[A-ZÑ]+$")
		,DESC_CAUSA_PRESENTACION("descripcionCausaPresentacion",15,"[A-ZÑ]+$")
		,TIPO_REPRESENTACION("tipoRepresentacion",2,"[A-ZÑ]+$")
		,CAUSA_REPRESENTACION("causaRepresentacion",2,"[A-ZÑ]+$")
		,TITULO_REPRESENTACION("tituloRepresentacion",3,"[A-ZÑ]+$")
		,CARGO("cargo",30,"[0-9A-ZÑ ,.-]+$")
		,DESCRIPCION_OTROS("descripcionOtros",100,"[0-9A-ZÑ ,.-]+$")
		,DESC_TIPO_REPRESENTACION("descripcionTipoRepresentacion",15,"[A-ZÑ]+$")
		,DESC_CAUSA_REPRESENTACION("descripcionCausaRepresentacion",30,"[A-ZÑ]+$")
		,DESC_TITULO_REPRESENTACION("descripcionTituloRepresentacion",90,"[A-ZÑ]+$")
		,NOTARIA("notaria",25,"[0-9A-ZÑ ,.-]+$")
		,FECHA_PODER("fechaPoder",10);
		
		/**
		 * Used verbatim as the property name in firePropertyChange and in the debug trace, so
		 * renaming a constant's nombre changes what listeners receive.
		 */
		public final String nombre;
		public final String formato;
		public final Integer tamano; 
		
		/**
		 * Chains to the two-argument constructor, so both tamano and formato end up null.
		 */
		Campos(String  nombre){
			this(nombre, null);
		}
		
		Campos(String  nombre, Integer tamano){
			this(nombre, tamano, null);
		}
		
		Campos(String  nombre, Integer tamano, String formato){
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}
	
	/**
	 * Shared by all instances; the setters write to it only at debug level, with hashCode() as the
	 * instance reference.
	 */
	private static Logger log = Logger.getLogger(Representante.class);
	
	// Titulo de Representación
	public static final String TITULO_REPRESENTACION_PODER_NOTARIAL = "PNO";
	public static final String TITULO_REPRESENTACION_DOCUMENTO_CON_FIRMA = "DCF";
	public static final String TITULO_REPRESENTACION_DOCUMENTO_SIN_FIRMA = "DSF";
	public static final String TITULO_REPRESENTACION_COMPARECENCIA_ORGANO_ADMINISTRATIVO = "COA";
	public static final String TITULO_REPRESENTACION_DOCUMENTO_NORMALIZADO = "DNA";
	public static final String TITULO_REPRESENTACION_OTROS = "OTR";
	
	
	// Estado Causa Representación Legal 
	public static final String ESTADO_CAUSA_REPRESENTACION_LEGAL = "LE";
	public static final String ESTADO_CAUSA_REPRESENTACION_PERSONAS_JURIDICAS = "PJ";
	
	//Estado Título Representación legal
	public static final String ESTADO_TITULO_REPRESENTACION_PODER_NOTARIAL = "PNO";
	public static final String ESTADO_TITULO_REPRESENTACION_OTROS = "OTR";
	
	//Tipo  Representación Natural
	public static final String TIPO_REPRESENTACION_INDIVIDUAL = "IN";
	public static final String TIPO_REPRESENTACION_SOLIDARIA = "SO";
	public static final String TIPO_REPRESENTACION_MANCOMUNADA = "MA";
	
	
	//Tipo de Representación
	public static final String TIPO_REPRESENTACION_FISICA = "PF";
	/**
	 * Same code "PJ" as ESTADO_CAUSA_REPRESENTACION_PERSONAS_JURIDICAS; the two are told apart
	 * only by which field the code is compared against.
	 */
	public static final String TIPO_REPRESENTACION_JURIDICA = "PJ";

	/**
	 * Read by isTipoRepresentacionFisica and isTipoRepresentacionJuridica, which test it for PF
	 * and PJ.
	 */
	private String tipoRepresentacion; // IN - SO - MA
	private String causaRepresentacion;
	private String tituloRepresentacion;
	private String causaPresentacion;
	private String cargo;
	private String descripcionOtros;
	
	//Campos Texto
	private String descripcionTipoRepresentacion;
	private String descripcionCausaRepresentacion;
	private String descripcionTituloRepresentacion;
	private String descripcionCausaPresentacion;
		
	private String notaria; 
	private String fechaPoder; 

	public Representante() {
		// Passes the representative person type to Persona so a new instance is marked as such
		// from the start.
		super(Persona.PERSONA_REPRESENTANTE);
	}

	public String getTipoRepresentacion() {
		return tipoRepresentacion;
	}

	/**
	 * StringUtils.equals treats two nulls as equal but null and "" as different, so setting ""
	 * over null counts as a change. The field is assigned before the event fires, so a listener
	 * calling the getter sees the new value; repeating the current value does nothing at all.
	 */
	public void setTipoRepresentacion(String tipoRepresentacion) {
		String anterior = this.tipoRepresentacion;
		String nuevo = tipoRepresentacion;
	    if (!StringUtils.equals(anterior, nuevo)) {
	      this.tipoRepresentacion = tipoRepresentacion;
	      log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_REPRESENTACION.nombre + ", anterior='" + anterior + "'"
	              + ", nuevo='" + nuevo + "']");
	      this.firePropertyChange(Campos.TIPO_REPRESENTACION.nombre, anterior, nuevo);
	    }
	}

	public String getCausaRepresentacion() {
		return causaRepresentacion;
	}

	public void setCausaRepresentacion(String causaRepresentacion) {
		String anterior = this.causaRepresentacion;
		String nuevo = causaRepresentacion;
	    if (!StringUtils.equals(anterior, nuevo)) {
	      this.causaRepresentacion = causaRepresentacion;
	      log.debug("[ref=" + hashCode() + ", campo = " + Campos.CAUSA_REPRESENTACION.nombre + ", anterior='" + anterior + "'"
	              + ", nuevo='" + nuevo + "']");
	      this.firePropertyChange(Campos.CAUSA_REPRESENTACION.nombre, anterior, nuevo);
	    }
	}

	public String getTituloRepresentacion() {
		return tituloRepresentacion;
	}

	public void setTituloRepresentacion(String tituloRepresentacion) {
		String anterior = this.tituloRepresentacion;
		String nuevo = tituloRepresentacion;
	    if (!StringUtils.equals(anterior, nuevo)) {
	      this.tituloRepresentacion = tituloRepresentacion;
	      log.debug("[ref=" + hashCode() + ", campo = " + Campos.TITULO_REPRESENTACION.nombre + ", anterior='" + anterior + "'"
	              + ", nuevo='" + nuevo + "']");
	      this.firePropertyChange(Campos.TITULO_REPRESENTACION.nombre, anterior, nuevo);
	    }
	}

	public String getDescripcionOtros() {
		return descripcionOtros;
	}

	public void setDescripcionOtros(String descripcionOtros) {
		String anterior = this.descripcionOtros;
		String nuevo = descripcionOtros;
	    if (!StringUtils.equals(anterior, nuevo)) {
	      this.descripcionOtros = descripcionOtros;
	      log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_OTROS.nombre + ", anterior='" + anterior + "'"
	              + ", nuevo='" + nuevo + "']");
	      this.firePropertyChange(Campos.DESCRIPCION_OTROS.nombre, anterior, nuevo);
	    }
	}

	public String getCausaPresentacion() {
		return causaPresentacion;
	}

	public void setCausaPresentacion(String causaPresentacion) {
		String anterior = this.causaPresentacion;
		String nuevo = causaPresentacion;
	    if (!StringUtils.equals(anterior, nuevo)) {
	      this.causaPresentacion = causaPresentacion;
	      log.debug("[ref=" + hashCode() + ", campo = " + Campos.CAUSA_PRESENTACION.nombre + ", anterior='" + anterior + "'"
	              + ", nuevo='" + nuevo + "']");
	      this.firePropertyChange(Campos.CAUSA_PRESENTACION.nombre, anterior, nuevo);
	    }
	}

	public String getCargo() {
		return cargo;
	}

	public void setCargo(String cargo) {
		String anterior = this.cargo;
		String nuevo = cargo;
	    if (!StringUtils.equals(anterior, nuevo)) {
	      this.cargo = cargo;
	      log.debug("[ref=" + hashCode() + ", campo = " + Campos.CARGO.nombre + ", anterior='" + anterior + "'"
	              + ", nuevo='" + nuevo + "']");
	      this.firePropertyChange(Campos.CARGO.nombre, anterior, nuevo);
	    }
	}

	public String getDescripcionCausaRepresentacion() {
		return descripcionCausaRepresentacion;
	}

	/**
	 * Unlike the coded setters, this assigns unconditionally and notifies no listener, so bound
	 * views are not told of the change.
	 */
	public void setDescripcionCausaRepresentacion(String descripcionCausaRepresentacion) {
		this.descripcionCausaRepresentacion = descripcionCausaRepresentacion;
	}

	public String getDescripcionTipoRepresentacion() {
		return descripcionTipoRepresentacion;
	}

	public void setDescripcionTipoRepresentacion(
			String descripcionTipoRepresentacion) {
		this.descripcionTipoRepresentacion = descripcionTipoRepresentacion;
	}

	public String getDescripcionTituloRepresentacion() {
		return descripcionTituloRepresentacion;
	}

	public void setDescripcionTituloRepresentacion(String descripcionTituloRepresentacion) {
		this.descripcionTituloRepresentacion = descripcionTituloRepresentacion;
	}

	public String getDescripcionCausaPresentacion() {
		return descripcionCausaPresentacion;
	}

	public void setDescripcionCausaPresentacion(String descripcionCausaPresentacion) {
		this.descripcionCausaPresentacion = descripcionCausaPresentacion;
	}

    public void setNotaria(String notaria) {
        String anterior = this.notaria;
        String nuevo = notaria;
        if (!StringUtils.equals(anterior, nuevo)) {
        	this.notaria = notaria;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.NOTARIA.nombre + ", anterior='" + anterior + "'"
                    + ", nuevo='" + nuevo + "']");
            firePropertyChange(Campos.NOTARIA.nombre, anterior, nuevo);
        }
    }

    public String getNotaria() {
        return notaria;
    }
    
    public String getFechaPoder() {
        return fechaPoder;
    }

    public void setFechaPoder(String fechaPoder) {
        String anterior = this.fechaPoder;
        String nuevo = fechaPoder;
        // Besides the equality test, the update is skipped whenever PAUtils.isSetMascaraFecha
        // returns true for the old and new values; then the field keeps its old text and no log or
        // event happens.
        if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
            this.fechaPoder = fechaPoder;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_PODER.nombre + ", anterior='" + anterior + "'"
                    + ", nuevo='" + nuevo + "']");
            firePropertyChange(Campos.FECHA_PODER.nombre, anterior, nuevo);
        }
    }

    /**
     * The date is stored only as text; each call converts it again through FechaUtils, so the
     * result follows whatever fechaPoder holds at that moment.
     */
    public Date getFechaPoderTipoDate() {
        return FechaUtils.getFechaDesdeString(fechaPoder);
    }

	/**
	 * The constant is the receiver of equals, so a null tipoRepresentacion yields false rather
	 * than an exception.
	 */
	public boolean isTipoRepresentacionFisica(){
		return TIPO_REPRESENTACION_FISICA.equals(tipoRepresentacion);
	}
	
	public boolean isTipoRepresentacionJuridica(){
		return TIPO_REPRESENTACION_JURIDICA.equals(tipoRepresentacion);
	}	
	
    @Override
    public Representante clonar() {
        Representante representante = new Representante();
        copia(representante);
        return representante;
    }
    
    /**
     * Utilizar la Clonación de la clase padre
     * 
     * @see org.bravanor.ext.pa.tributos.logica.dto.Persona#copia(org.bravanor.ext.pa.tributos.logica.dto.Persona) 
     */
    public void copia(Representante representante){
    	// A null target is ignored without error. Fields are assigned directly rather than through
    	// setters, so the copy fires no change events and writes no log.
    	if(representante != null){
    			// The Persona part is copied first, then the representative fields follow.
    			super.copia( representante);
	    		representante.tipoRepresentacion =  getTipoRepresentacion();
	    		representante.causaRepresentacion = getCausaRepresentacion();
	    		representante.tituloRepresentacion = getTituloRepresentacion();
	    		representante.causaPresentacion = getCausaPresentacion();
	    		representante.cargo = getCargo();
	    		representante.descripcionOtros = getDescripcionOtros();
	    		representante.descripcionTipoRepresentacion =  getDescripcionTipoRepresentacion();
	    		representante.descripcionCausaRepresentacion = getDescripcionCausaRepresentacion();
	    		representante.descripcionTituloRepresentacion = getDescripcionTituloRepresentacion();
	    		representante.descripcionCausaPresentacion = getDescripcionCausaPresentacion(); 
	    		representante.notaria = getNotaria();
	    		representante.fechaPoder = getFechaPoder();
    	}
    }
    
	/**
     * @see org.bravanor.ext.pa.tributos.logica.dto.Persona#inicializa() 
     */
	@Override
	public void inicializa() {
        // The parent reset runs first and the person type is set again afterwards, so the instance
        // stays marked as a representative.
        super.inicializa();
        setTipoPersona(Persona.PERSONA_REPRESENTANTE);
        // Direct assignments bypass the setters, so no events fire; fields become "" rather than
        // null, so a later setter call with null counts as a change.
        tipoRepresentacion = "";
        causaRepresentacion = "";
        tituloRepresentacion = "";
        causaPresentacion = "";
        cargo = "";
        descripcionOtros = "";
        descripcionTipoRepresentacion = "";
        descripcionCausaRepresentacion = "";
        descripcionTituloRepresentacion = "";
        descripcionCausaPresentacion = "";
        notaria = "";
        fechaPoder = "";
	}

	/**
	 * Compara por reflexión todos los getters que devuelven String, int o boolean.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		// Exact class match: an instance of a subclass never equals a plain Representante, and the
		// reverse.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Representante other = (Representante) obj;
		Object o_this = null;
		Object o_other = null;
		String getter = null;

		// getMethods lists public methods, inherited Persona getters included, so the parent's
		// state is compared too. Only getters returning String, int or boolean count;
		// getFechaPoderTipoDate (Date) and the is... methods are skipped, though
		// tipoRepresentacion is still compared through its getter. Example: two instances
		// differing only in cargo, "JEFE" against "SOCIO", reach getCargo, StringUtils.equals
		// gives false and equals returns false.
		for (Method metodo : Representante.class.getMethods()) {
			getter = metodo.getName();
			if (getter.startsWith("get")) {
				try {
					if (String.class == metodo.getReturnType()) {
						if (!StringUtils.equals(
								(String) metodo.invoke(this),
								(String) metodo.invoke(other))) {
							return false;
						}
					} else if (int.class == metodo.getReturnType()) {
						// invoke boxes an int result into Integer, which is unboxed again here for
						// a value comparison.
						o_this = metodo.invoke(this);
						o_other = metodo.invoke(other);
						if (((Integer) o_this).intValue() != ((Integer) o_other)
								.intValue()) {
							return false;
						}
					} else if (boolean.class == metodo.getReturnType()) {
						o_this = metodo.invoke(this);
						o_other = metodo.invoke(other);
						if (((Boolean) o_this).booleanValue() != ((Boolean) o_other)
								.booleanValue()) {
							return false;
						}
					}
				} catch (IllegalAccessException iae) {
					// A getter that throws is only printed and then treated as matching, so the
					// loop moves on to the next method.
					iae.printStackTrace();
				} catch (InvocationTargetException ite) {
					ite.printStackTrace();
				}
			}
		}
		// Reached only when every compared getter matched or threw.
		return true;
	}

	@Override
	public String toString() {
		// Returns the same fixed text for every instance, without field values.
		return "Representante: []";
	}
}
