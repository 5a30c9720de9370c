package org.bravanor.ext.pa.mod451.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Bean for one statistical position. Setters round amounts to 2 decimals, and they log and fire a
 * change event only when the value really changes.
 */
public class PosicionEstadisticaRegimenGeneral extends Model {

    private static final long serialVersionUID = 1L;

    /**
     * Campos de la clase
     */
    public static enum Campos {

        /**
         * CÓDIGO POSICIÓN ESTADÍSTICA.
         */
        CODIGO_POSICION_ESTADISTICA("codigoPosicionEstadistica"),
        /**
         * DESCRIPCIÓN.
         */
        DESCRIPCION("descripcion", 800),
        /**
         * CUOTA SOPORTADA.
         */
        CUOTA_SOPORTADA("cuotaSoportada"),
        /**
         * PORCENTAJE UTILIZACIÓN.
         */
        PORCENTAJE_UTILIZACION("porcentajeUtilizacion"),
        /**
         * CUOTA DEVOLVER.
         */
        CUOTA_DEVOLVER("cuotaDevolver");
        public final String nombre;
        public final String formato;
        public final Integer tamano;

        private Campos(final String nombre) {
            this(nombre, null);
        }

        private Campos(final String nombre, final Integer tamano) {
            this(nombre, tamano, null);
        }

        /**
         * Name and size are optional. Every constant declared here leaves formato null.
         */
        private Campos(final String nombre, final Integer tamano, final String formato) {
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }
    }
    private static Logger log = Logger.getLogger(PosicionEstadisticaRegimenGeneral.class);
    /**
     * Valor máximo del porcentaje de utilizacion de una posición estadística es de 100.01.
     */
    public final static Double VALOR_PORCENTAJE_UTILIZACION_MAXIMO = new Double("100.01");
    /**
     * Código de la posición estadística.
     */
    private String codigoPosicionEstadistica;

    /**
     * Descripción.
     */
    private String descripcion;

    /**
     * Cuota soportada.
     */
    private BigDecimal cuotaSoportada;

    /**
     * Porcentaje de utilización.
     */
    private BigDecimal porcentajeUtilizacion;

    /**
     * Cuota devolver.
     */
    private BigDecimal cuotaDevolver;
    

    /**
     * Lista de posiciones estadisticas.
     */
    private List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticasRegimenGeneral;

    /**
     * Devuelve el código de posición estadística.
     * @return Código de posición estadística
     */
    public String getCodigoPosicionEstadistica() {
        return codigoPosicionEstadistica;
    }

    /**
     * Fija el código de posición estadística.
     * @param codigoPosicionEstadistica Código de posición estadística
     */
    public void setCodigoPosicionEstadistica(String codigoPosicionEstadistica) {
        String anterior = this.codigoPosicionEstadistica;
        String nuevo = codigoPosicionEstadistica;
        // StringUtils.equals is null-safe, so null to null counts as no change and fires no event.
        if (!StringUtils.equals(anterior, nuevo)) {
            this.codigoPosicionEstadistica = nuevo;
            log.debug("[ref=" +
                    hashCode() + ", campo = " +
                    Campos.CODIGO_POSICION_ESTADISTICA.nombre + ", anterior='" +
                    anterior + "', nuevo='" +
                    nuevo + "']");
            firePropertyChange(Campos.CODIGO_POSICION_ESTADISTICA.nombre, anterior, nuevo);
        }
    }

    /**
     * Inicializa los campos de la clase a valores vacíos.
     */
    public void inicializa() {

        // Fields are set directly, so no change events fire and nothing is logged. Texts become
        // empty rather than null, while amounts become null.
        codigoPosicionEstadistica = "";
        descripcion = "";
        cuotaSoportada = null;
        porcentajeUtilizacion = null;
        cuotaDevolver = null;
    }

    /**
     * Clona la posicion estadística.
     *
     * @return clon de la posicion estadística
     */
    public PosicionEstadisticaRegimenGeneral clonar() {
    	// There is no inicializa call here, so the clone's fields come only from copia.
    	PosicionEstadisticaRegimenGeneral posicionEstadistica = new PosicionEstadisticaRegimenGeneral();
       this.copia(posicionEstadistica);
        return posicionEstadistica;
    }

    /**
     * Copia una posición estadística sobre otra.
     *
     * @param posicionEstadistica posición estadística copia
     */
    public void copia(PosicionEstadisticaRegimenGeneral posicionEstadistica) {
        
        if ( posicionEstadistica != null ) {
            // Assigning fields directly skips the setters, so the target fires no events.
            // BigDecimal is immutable, so the shared amount objects cannot let one position change
            // the other.
            posicionEstadistica.codigoPosicionEstadistica = this.codigoPosicionEstadistica;
            posicionEstadistica.descripcion = this.descripcion;
            posicionEstadistica.cuotaSoportada = this.cuotaSoportada;
            posicionEstadistica.porcentajeUtilizacion = this.porcentajeUtilizacion;
            posicionEstadistica.cuotaDevolver = this.cuotaDevolver;
           
        }
    }

    /**
     * Devuelve la cuota soportada de la posición estadística.
     * @return Cuota soportada de la posición estadística
     */
    public Number getCuotaSoportada() {
        // Returns the stored BigDecimal typed as Number. It is null when unset or when zero was
        // set.
        return cuotaSoportada;
    }
    

	/**
     * Devuelve una copia de la lista de posiciones estadisticas.
     * <br> <b>NOTA: </b> Los cambios que se hagan sobre esta lista no se reflejan en la posición estadística.
     * @return copia de lista de posiciones estadísticas
     */
    public List<PosicionEstadisticaRegimenGeneral> getPosicionesEstadisticas() {
        // Always a fresh list, empty while the field is null. Changes to it never reach this
        // position.
        return (posicionesEstadisticasRegimenGeneral == null ? new ArrayList<>() : new ArrayList<>(posicionesEstadisticasRegimenGeneral));
    }

    /**
     * Fija la cuota soportada de la posición estadística.
     * @param cuotaSoportada Cuota soportada de la posición estadística
     */
    public void setCuotaSoportada(Number cuotaSoportada) {
    	BigDecimal anterior = this.cuotaSoportada;
   	    // The value passes through double and is then rounded to 2 decimals half up. For example,
   	    // a Double holding 1.0/3 becomes 0.33.
   	    BigDecimal nuevo = (cuotaSoportada == null ? null : new BigDecimal(cuotaSoportada.doubleValue()));
   	 // Escalamos el importe a 2 decimales
   	 if(nuevo != null) {
   	     nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
   	 }
   	 // The change test runs before zero is turned into null. Setting 0 while the field is null
   	 // therefore still passes, and fires an event with null as the new value.
   	 if((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
   	     // En caso de que la cuota fuera cero almacenamos nulo.
   		 if ((nuevo != null) && (nuevo.doubleValue() == Double.valueOf("0").doubleValue())) {
        	 nuevo = null;
         }
   	     this.cuotaSoportada = nuevo;
   	     log.debug("[ref=" +
                 hashCode() + ", campo = " +
                 Campos.CUOTA_SOPORTADA.nombre + ", anterior='" +
                 anterior + "', nuevo='" +
                 nuevo + "']");
   	     firePropertyChange(Campos.CUOTA_SOPORTADA.nombre, anterior, nuevo);
   	 }
    }

    /**
     * Devuelve el porcentaje de utilización de la posición estadística.
     * @return Porcentaje de utilización de la posición estadística
     */
    public Number getPorcentajeUtilizacion() {
        return porcentajeUtilizacion;
    }

    /**
     * Fija el porcentaje de utilización de la posición estadística.
     * @param porcentajeUtilizacion Porcentaje de utilización de la posición estadística
     */
    public void setPorcentajeUtilizacion(Number porcentajeUtilizacion) {
    	BigDecimal anterior = this.porcentajeUtilizacion;
   	    // Rounded to 2 decimals half up: 12.5 is stored as 12.50 and 99.999 as 100.00.
   	    BigDecimal nuevo = (porcentajeUtilizacion == null ? null : new BigDecimal(porcentajeUtilizacion.doubleValue()));
   	 // Escalamos el porcentaje a 2 decimales
   	 if(nuevo != null) {
   	     nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
   	 }
   	 // BigDecimal.equals depends on scale. Both sides always have scale 2 here, so 12.5 and 12.50
   	 // count as the same value.
   	 if((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
   	     this.porcentajeUtilizacion = nuevo;
   	     log.debug("[ref=" +
                 hashCode() + ", campo = " +
                 Campos.PORCENTAJE_UTILIZACION.nombre + ", anterior='" +
                 anterior + "', nuevo='" +
                 nuevo + "']");
   	     firePropertyChange(Campos.PORCENTAJE_UTILIZACION.nombre, anterior, nuevo);
   	 }
       
    }

    /**
     * Devuelve la cuota a devolver de la posición estadística.
     * @return Cuota a devolver de la posición estadística
     */
    public Number getCuotaDevolver() {
        return cuotaDevolver;
    }

    /**
     * Método para fijar la cuotaDevolver.
     * @param cuotaDevolver Número de la cuotaDevolver de la posición estadística
     */
    public void setCuotaDevolver(Number cuotaDevolver) {
        BigDecimal anterior = this.cuotaDevolver;
   	    // Unlike setCuotaSoportada, a zero amount is kept as 0.00 rather than turned into null.
   	    BigDecimal nuevo = (cuotaDevolver == null ? null : new BigDecimal(cuotaDevolver.doubleValue()));
   	 // Escalamos el importe a 2 decimales
   	 if(nuevo != null) {
   	     nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
   	 }
   	 if((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
   	     this.cuotaDevolver = nuevo;
   	     // The log message is only built when the value has changed.
   	     log.debug("[ref=" +
                 hashCode() + ", campo = " +
                 Campos.CUOTA_DEVOLVER.nombre + ", anterior='" +
                 anterior + "', nuevo='" +
                 nuevo + "']");
   	     firePropertyChange(Campos.CUOTA_DEVOLVER.nombre, anterior, nuevo);
   	 }
       
    }
 
    /**
     * Devuelve la descripción de la posición estadística.
     * @return Descripción de la posición estadística
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Fija la descripción de la posición estadística.
     * @param descripcion Descripción de la posición estadística
     */
    public void setDescripcion(String descripcion) {
        String anterior = this.descripcion;
        String nuevo = descripcion;
        // The text is stored as given, of any length. The 800 in Campos.DESCRIPCION.tamano is not
        // applied by this setter.
        if (!StringUtils.equals(anterior, nuevo)) {
            this.descripcion = descripcion;
            log.debug("[ref=" +
                    hashCode() + ", campo = " +
                    Campos.DESCRIPCION.nombre + ", anterior='" +
                    anterior + "', nuevo='" +
                    nuevo + "']");
            firePropertyChange(Campos.DESCRIPCION.nombre, anterior, nuevo);
        }
    }

    /**
     * Devuelve el string representativo de la posición estadística (El código que lo representa).
     * @return El string representativo de la posición estadística
     */
    @Override
    public String toString() {
        // Never returns null; a null code shows as an empty string.
        return (this.codigoPosicionEstadistica == null ? "" : this.codigoPosicionEstadistica);
    }
}
