/*
 * Holds one exempt delivery (name, NIF, statistical position code, description and amount) as a
 * JGoodies Model bean, so bound listeners hear about changes. The setters for nombre, nif,
 * codigoPosicionEstadistica and importe compare the old and new value, and only on a real change
 * do they store it, log it at debug level and fire a property change named after the matching
 * Campos constant. setDescripcion stores its value without firing. inicializa, copia and clonar
 * work on the other four fields only and write them directly, so they fire no events.
 */
package org.bravanor.ext.pa.mod452.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntregaExenta extends Model {

    private static final long serialVersionUID = 1L;
    
    public static enum Campos {
        NOMBRE("nombre"),
        /**
         * DESCRIPCION is the only constant with a tamano, 800; no constant sets formato.
         */
        DESCRIPCION("descripcion", 800),
        NIF("nif"),
        CODIGO_POSICION_ESTADISTICA("codigoPosicionEstadistica"),
        IMPORTE("importe");
        
        public final String nombre;
        public final String formato;
        public final Integer tamano;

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
    
    private static Logger log = LogManager.getLogger(EntregaExenta.class);
    
    private String nombre;
    private String nif;
    private String codigoPosicionEstadistica;
    private String descripcion;
    private BigDecimal importe;
    
    /**
     * Strings start empty rather than null and importe starts null; descripcion keeps its value,
     * and no events are fired.
     */
    public void inicializa(){
        nombre = "";
        nif = "";
        codigoPosicionEstadistica = "";
        importe = null;
    }
    
    public void copia(EntregaExenta adquiriente){
        if(adquiriente != null){
            // Fields on the target are assigned directly, so its listeners are not notified;
            // descripcion is not copied.
            adquiriente.nombre = nombre;
            adquiriente.nif = nif;
            adquiriente.codigoPosicionEstadistica = codigoPosicionEstadistica;
            adquiriente.importe = importe;
        }
    }
    
    public EntregaExenta clonar(){
        // The new instance skips inicializa, so its descripcion stays null and the other four
        // fields come only from this instance.
        EntregaExenta adquiriente = new EntregaExenta();
        copia(adquiriente);
        return adquiriente;
    }
    
    public void limpiaAdquiriente(){
        // Resets through inicializa, so listeners are not told about the cleared values.
        inicializa();
    }
    

    // ****************************************
    // GETTER Y SETTERS
    // ****************************************
    
    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        String anterior = this.nombre;
        String nuevo = nombre;
        
        // StringUtils.equals treats two nulls as equal, but null and "" as different, so changing
        // between them fires an event.
        if(!StringUtils.equals(anterior, nuevo)){
            this.nombre = nuevo;
            // hashCode is logged so entries from the same object can be matched in the log.
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NOMBRE.nombre + ", anterior='" + anterior + "', nuevo='"
                    + nuevo + "']");
            firePropertyChange(Campos.NOMBRE.nombre, anterior, nuevo);
        }
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        String anterior = this.nif;
        String nuevo = nif;
        
        if(!StringUtils.equals(anterior, nuevo)){
            this.nif = nuevo;
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NIF.nombre + ", anterior='" + anterior + "', nuevo='"
                    + nuevo + "']");
            firePropertyChange(Campos.NIF.nombre, anterior, nuevo);
        }
    }

    public String getCodigoPosicionEstadistica() {
        return codigoPosicionEstadistica;
    }

    public void setCodigoPosicionEstadistica(String codigoPosicionEstadistica) {
        String anterior = this.codigoPosicionEstadistica;
        String nuevo = codigoPosicionEstadistica;
        
        if(!StringUtils.equals(anterior, nuevo)){
            this.codigoPosicionEstadistica = nuevo;
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CODIGO_POSICION_ESTADISTICA.nombre + ", anterior='" + anterior + "', nuevo='"
                    + nuevo + "']");
            firePropertyChange(Campos.CODIGO_POSICION_ESTADISTICA.nombre, anterior, nuevo);
        }
    }

    /**
     * Returns the stored BigDecimal, or null when unset or zero.
     */
    public Number getImporte() {
        return importe;
    }

    public void setImporte(Number importe) {
        BigDecimal anterior = this.importe;
        // The value passes through double before scaling, so 12.345 becomes 12.3449999... and
        // HALF_UP then gives 12.34, not 12.35.
        BigDecimal nuevo = importe == null ? null : new BigDecimal(importe.doubleValue());
        
        if(nuevo != null){
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        
        // Both sides have scale 2 when set through this method, so BigDecimal.equals, which also
        // compares scale, acts as a value comparison here.
        if(anterior == null && nuevo != null ||
           anterior != null && nuevo == null ||
           anterior != null && nuevo != null && !anterior.equals(nuevo)        
        
        ){
            // Zero, including -0.00, is stored as null. This runs after the change test, so
            // setting 0 when importe is already null still stores, logs and fires with null on
            // both sides.
            if(nuevo != null && nuevo.doubleValue() == Double.valueOf(0.0).doubleValue()){
                nuevo = null;
            }
            
            
            this.importe = nuevo;
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.IMPORTE.nombre + ", anterior='" + anterior + "', nuevo='"
                    + nuevo + "']");
            firePropertyChange(Campos.IMPORTE.nombre, anterior, nuevo);
            
        }
        
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        // Unlike the other setters, this one neither compares the values nor fires a property
        // change.
        this.descripcion = descripcion;
    }

    @Override
    public String toString() {
        // descripcion is left out of the text, and the label reads Adquiriente.
        return "Adquiriente [nombre=" + nombre + ", nif=" + nif + ", codigoPosicionEstadistica="
                + codigoPosicionEstadistica + ", importe=" + importe + "]";
    }

}
