/*
 * Holds a bindable person bean: the person type with change notification, a sequence number, and
 * lazily created personal data and address. Constants give string codes for roles, button
 * identifiers and natural or legal persons. The Campos enum names bindable fields with an optional
 * size and pattern, and Interviniente takes its tipoPersona event name from Campos.TIPO_PERSONA.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;

public class Persona extends Model {

    private static final long serialVersionUID = 1L;

    
    private static Logger log = Logger.getLogger(Persona.class);

    
    public final static String IDENTIFICADOR_INTERESADO = "Interesado";
    public final static String IDENTIFICADOR_REPRESENTANTE = "Representante";
    public final static String IDENTIFICADOR_NOTIFICACION = "Notificacion";

    // Identificador del tipo de persona
    public final static String PERSONA_SUJETOPASIVO = "SP";
    public final static String PERSONA_TRANSMITENTE = "TR";
    public final static String PERSONA_REPRESENTANTE = "RP";
    public final static String PERSONA_PRESENTADOR = "PR";
    
    // Identificador del tipo de persona en los botones
    public final static String BOTON_SUJETOPASIVO = "SUJETOPASIVO";
    public final static String BOTON_TRANSMITENTE = "TRANSMITENTE";

    /**
     * These are plain strings: setTipoPersona accepts any value, including ones outside these two
     * codes.
     */
    public final static String PERSONA_FISICA = "F";
    public final static String PERSONA_JURIDICA = "J";
    

    /**
     * Each constant carries the bean property name used for change events, plus an optional
     * maximum size and validation pattern. Any value not given stays null.
     */
    public static enum Campos {

        TIPO_PERSONA("tipoPersona"),

        DENOMINACION("denominacion",    Integer.valueOf(125),   "[0-9A-Z\u00d1 ,.-]+$")
        ;

        public final String nombre;
        public final String formato;
        public final Integer tamano;

        /**
         * The shorter constructors chain to the full one, passing null. So TIPO_PERSONA has a null
         * tamano and formato, while DENOMINACION has a size of 125 and a pattern.
         */
        Campos(String nombre) {
            this(nombre, null);
        }

        Campos(String nombre, Integer tamano) {
            this(nombre, tamano, null);
        }

        Campos(String nombre, Integer tamano, String formato) {
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }

    }

    private String tipoPersona;
    private int secuencia;
    
    private DatosPersonales datosPersonales = null;
    private Direccion direccion = null;
    
    /**
     * Obtiene el valor de datosPersonales
     */
    public DatosPersonales getDatosPersonales() {
        // Goes through setDatosPersonales, which fires no event, so the first read silently
        // attaches an empty object and later reads return that same one.
        if (this.datosPersonales == null)
            this.setDatosPersonales(new DatosPersonales());
        
        return datosPersonales;
    }
    
    /**
     * Establece el valor de datosPersonales
     */
    public void setDatosPersonales(DatosPersonales datosPersonales) {
        this.datosPersonales = datosPersonales;
    }
    
    /**
     * Obtiene el valor de direccion
     */
    public Direccion getDireccion() {
        if (this.direccion == null)
            this.setDireccion(new Direccion());
        
        return direccion;
    }

    /**
     * Establece el valor de direccion
     */
    public void setDireccion(Direccion direccion) {
        this.direccion = direccion;
    }
    
    /**
     * Obtiene el valor de tipoPersona
     */
    public String getTipoPersona() {
        return tipoPersona;
    }


    /**
     * Establece el valor de tipoPersona
     */
    public void setTipoPersona(String tipoPersona) {
        String anterior = this.tipoPersona;
        String nuevo = tipoPersona;
        // The comparison is null-safe. Only a change from the previous value, null included, is
        // logged at debug level and sent to listeners.
        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoPersona = tipoPersona;
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TIPO_PERSONA.nombre + ", "
                    + "anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.TIPO_PERSONA.nombre, anterior, nuevo);
        }
    }


    /**
     * @return the secuencia
     */
    public int getSecuencia() {
        return secuencia;
    }


    /**
     * @param secuencia the secuencia to set
     */
    public void setSecuencia(int secuencia) {
        // Unlike setTipoPersona, this setter fires no event, so bound listeners do not see
        // sequence changes.
        this.secuencia = secuencia;
    }
}
