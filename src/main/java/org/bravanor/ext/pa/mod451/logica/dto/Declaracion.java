package org.bravanor.ext.pa.mod451.logica.dto;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

/**
 * Contiene todos los datos de una declaración del Modelo 451.
 */
public class Declaracion extends DeclaracionBaseTributos {

    /**
     * Serialization ID.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Número máximo de posiciones estadísticas
     */
    public final static int NUMERO_MAXIMO_POSICIONES_ESTADISTICAS = 10;
    
    /**
     * Lista de todos los campos del Modelo 451.
     */
    public static enum Campos {

        /**
         * IMPORTE A DEVOLVER.
         */
        TOTAL_DEVOLVER("totalDevolver");
        public final String nombre;
        public final String formato;
        public final Integer tamano;

        private Campos(final String nombre) {
            this(nombre, null);
        }

        private Campos(final String nombre, final Integer tamano) {
            this(nombre, tamano, null);
        }

        private Campos(final String nombre, final Integer tamano, final String formato) {
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }
    }
    private List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticasRegimenGeneral;
    /**
     * Importe a devolver.
     */
    private BigDecimal totalDevolver;
    
    /**
     * Devuelve una copia de la lista de posicionesEstadisticas.
     * <br> <b>NOTA: </b> Las clases que utilizan este método no deben
     * modificar este resultado. Para las modificaciones deberán utilizarse los métodos
     * <code>addPosicionEstadistica</code> y <code>eliminaPosicionEstadistica</code>. Para consultar el número
     * de posiciones es preferible el método <code>getNumeroPosicionesEstadisticas</code>.
     *
     * @return copia de las posiciones de la declaración
     */
    public List<PosicionEstadisticaRegimenGeneral> getPosicionesEstadisticas() {
        // Returns a new list on every call, even when the field is null, so callers can never
        // reach or change the stored list through it.
        return (posicionesEstadisticasRegimenGeneral == null ? new ArrayList<>() : new ArrayList<>(posicionesEstadisticasRegimenGeneral));
    }

    /**
     * Fija la lista de posicionesEstadisticas
     * @param posicionesEstadisticasRegimenGeneral Lista de posiciones estadisticas
     */
    public void setPosicionesEstadisticas(List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticasRegimenGeneral) {
        // Stores the caller's list itself, not a copy. Later add and remove calls change that same
        // list.
        this.posicionesEstadisticasRegimenGeneral = posicionesEstadisticasRegimenGeneral;
    }

    /**
     * Añade una posición estadística a la lista.
     * @param posicionesEstadisticasRegimenGeneral posición estadística
     */
    public void addPosicionEstadistica(PosicionEstadisticaRegimenGeneral posicionesEstadisticasRegimenGeneral) {
        if (posicionesEstadisticasRegimenGeneral == null) {
            return;
        }
        // The list is created on the first non-null addition. Null arguments are ignored and never
        // stored.
        if (this.posicionesEstadisticasRegimenGeneral == null) {
            this.posicionesEstadisticasRegimenGeneral = new ArrayList<>();
        }
        this.posicionesEstadisticasRegimenGeneral.add(posicionesEstadisticasRegimenGeneral);
    }

    /**
     * Elimina una posicion estadística de la lista.
     * @param posicionEstadistica posicion estadística
     * @return true si se ha eliminado, false en caso contrario
     */
    public boolean eliminaPosicionEstadistica(PosicionEstadisticaRegimenGeneral posicionEstadistica) {
        if (posicionEstadistica == null) {
            return false;
        }
        if (posicionesEstadisticasRegimenGeneral == null || (posicionesEstadisticasRegimenGeneral.size() == 0)) {
            return false;
        }
        // Removes the first element equal to the argument by equals, and reports whether one was
        // found.
        return (posicionesEstadisticasRegimenGeneral.remove(posicionEstadistica));
    }

    /**
     * Indica si hay posiciones estadísticas, es decir si la lista no está vacía.
     * @return true si la declaración tiene posiciones estadísticas, </br>false en caso contrario.
     */
    public boolean existenPosicionesEstadisticas() {

        // Each call builds a full copy of the list just to read its size.
        if (getPosicionesEstadisticas().size() > 0) {
            return (true);
        }
        return (false);
    }
    
    /**
     * Devuelve el número de posiciones estadisticas.
     *
     * @return número de posiciones estadisticas
     */
    public int getNumeroPosicionesEstadisticas() {
        // Yields 0 when the list is null or empty.
        return (( existenPosicionesEstadisticas()) ? getPosicionesEstadisticas().size() : 0);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos#inicializa()
     */
    @Override
    public void inicializa() {

        super.inicializa();
    }

    /**
     * Método para copiar el estado actual de la declaración a otra diferente.
     * @param declaracionDestino declaración que recibe la copia
     */
    public void copia(Declaracion declaracionDestino) {

        if (declaracionDestino == null) {
            return;
        }
        super.copia(declaracionDestino);
       
    }

    /**
     * @return clon de la declaración
     */
    @Override
    public Declaracion clonar() {

        Declaracion declaracion = new Declaracion();
        // The target is initialized before copying, so any field that copia leaves untouched keeps
        // its initial state.
        declaracion.inicializa();
        this.copia(declaracion);
        return declaracion;
    }

    /**
     * Devuelve el valor del importe a Devolver
     * @return Valor del importe a devolver
     */
    public BigDecimal getTotalDevolver() {
        return totalDevolver;
    }

    /**
     * Fija el valor del importe a devolver.
     * @param totalDevolver  Valor del importe a devolver
     */
    public void setTotalDevolver(BigDecimal totalDevolver) {
    	BigDecimal anterior = this.totalDevolver;
   	    // The amount passes through double before being rounded to 2 decimals half up, so the
   	    // binary value is what gets rounded. For example, 2.675 becomes 2.67 and 10 becomes 10.00.
   	    BigDecimal nuevo = (totalDevolver == null ? null : new BigDecimal(totalDevolver.doubleValue()));
   	 // Escalamos el importe a 2 decimales
   	 if(nuevo != null) {
   	     nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
   	 }
   	 // Both values have scale 2, so equals only sees real changes. No event fires when the rounded
   	 // value is unchanged, and null to null is also ignored.
   	 if((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
   	     this.totalDevolver = nuevo;
   	     firePropertyChange(Campos.TOTAL_DEVOLVER.nombre, anterior, nuevo);
   	 }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt instanceof IndexedPropertyChangeEvent) {
            // Indexed events update the modification time here and are fired again with their
            // index kept. All other events go to the base handling.
            fechaUltimaModificacion = System.currentTimeMillis();
            fireIndexedPropertyChange(evt.getPropertyName(), ((IndexedPropertyChangeEvent) evt).getIndex(), evt.getOldValue(), evt.getNewValue());
        } else {
            super.propertyChange(evt);
        }
    }
}
