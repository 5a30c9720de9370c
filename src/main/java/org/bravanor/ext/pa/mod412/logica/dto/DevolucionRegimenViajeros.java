package org.bravanor.ext.pa.mod412.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;

/**
 * Holds the two amounts of the travellers' special scheme refund, each as a BaseCuota tagged with
 * its box identifier.
 */
public class DevolucionRegimenViajeros extends Model {

    private static final long serialVersionUID = 1L;

    public static int IDENTIFICADOR_CASILLA_MINORISTA = 35;
    public static int IDENTIFICADOR_DEVUELTA_ENTIDAD_COLABORADORA = 36;

    private BaseCuota cargaDevueltaComercianteMinorista;
    private BaseCuota cargaDevueltaEntidadColaboradora;

    public static enum Campos {

        /**
         * Each nombre equals the name of the field it refers to; both entries leave tamano and
         * formato null.
         */
        CARGA_DEVUELTA_COMERCIANTE_MINORISTA("cargaDevueltaComercianteMinorista"),
        CARGA_DEVUELTA_ENTIDAD_COLABORADORA("cargaDevueltaEntidadColaboradora");

        public final String nombre;
        public final String formato;
        public final Integer tamano;

        private Campos(String nombre) {
            this(nombre, null);
        }

        private Campos(String nombre, Integer tamano) {
            this(nombre, tamano, null);
        }

        private Campos(String nombre, Integer tamano, String formato) {
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }
    }

    /**
     * Never returns null: a missing value, including one cleared through the setter, is recreated
     * with IDENTIFICADOR_CASILLA_MINORISTA.
     */
    public BaseCuota getCargaDevueltaComercianteMinorista() {
        if (cargaDevueltaComercianteMinorista == null) {
            cargaDevueltaComercianteMinorista = new BaseCuota(IDENTIFICADOR_CASILLA_MINORISTA);
        }
        return cargaDevueltaComercianteMinorista;
    }

    public void setCargaDevueltaComercianteMinorista(BaseCuota cargaDevueltaComercianteMinorista) {
        this.cargaDevueltaComercianteMinorista = cargaDevueltaComercianteMinorista;
    }

    /**
     * Never returns null: a missing value, including one cleared through the setter, is recreated
     * with IDENTIFICADOR_DEVUELTA_ENTIDAD_COLABORADORA.
     */
    public BaseCuota getCargaDevueltaEntidadColaboradora() {
        if (cargaDevueltaEntidadColaboradora == null) {
            cargaDevueltaEntidadColaboradora = new BaseCuota(IDENTIFICADOR_DEVUELTA_ENTIDAD_COLABORADORA);
        }
        return cargaDevueltaEntidadColaboradora;
    }

    public void setCargaDevueltaEntidadColaboradora(BaseCuota cargaDevueltaEntidadColaboradora) {
        this.cargaDevueltaEntidadColaboradora = cargaDevueltaEntidadColaboradora;
    }

    /**
     * Método para clonar un objecto DevolucionRegViajeros.
     * 
     * @return Devuelve una instancia de tipo DevolucionRegViajeros con las
     * mismas propiedades que el objeto actual.
     */
    public DevolucionRegimenViajeros clonar() {
        DevolucionRegimenViajeros devolucionRegViajeros = new DevolucionRegimenViajeros();
        copia(devolucionRegViajeros);
        return devolucionRegViajeros;
    }

    /**
     * Método para copiar un objecto DevolucionRegViajeros.
     * 
     * @param devolucionRegViajeros objeto destino de la copia.
     */
    public void copia(DevolucionRegimenViajeros devolucionRegViajeros) {
        // A null destination is ignored and nothing is copied.
        if (devolucionRegViajeros != null) {
            // Going through the getters on both sides creates any missing BaseCuota first, so
            // neither side of the copy is null.
            getCargaDevueltaComercianteMinorista().copia(devolucionRegViajeros.getCargaDevueltaComercianteMinorista());
            getCargaDevueltaEntidadColaboradora().copia(devolucionRegViajeros.getCargaDevueltaEntidadColaboradora());
        }
    }

    /**
     * Metodo para inicializar las variable de la clase.
     * 
     */
    public void inicializa() {
        // Works on a fresh instance, since the getters create the components before they are
        // initialised.
        getCargaDevueltaComercianteMinorista().inicializa();
        getCargaDevueltaEntidadColaboradora().inicializa();
    }

    /**
     * Método que indica si existe algún dato de Devolución de régimen
     * especial de viajeros.
     * 
     * @return true si existe algún dato de devolución de régimen especial de
     * viajeros.
     */
    public boolean existenDatosDevolucionRegViajeros() {
        // Calling this on an empty instance creates both components as a side effect.
        return (getCargaDevueltaComercianteMinorista().existeDatosBaseTipoCuota() ||
                getCargaDevueltaEntidadColaboradora().existeDatosBaseTipoCuota());
    }
    
    /**
     * Metodo que identifica la casilla de carga devuelta a comerciante minorista.
     * 
     * @param id identificador de la casilla.
     * @return true si es la casilla de carga devuelta a comerciante minorista.
     */
    public boolean isCasillasCargaDevueltaComercianteMinorista(int id) {
        return (IDENTIFICADOR_CASILLA_MINORISTA == id);
    }
    
    /**
     * Metodo que identifica la casilla de carga devuelta a entidad colaboradora.
     * 
     * @param id identificador de la casilla.
     * @return true si es la casilla de carga devuelta a entidad colaboradora.
     */
    public boolean isCasillasCargaDevueltaEntidadColaboradora(int id) {
        return (IDENTIFICADOR_DEVUELTA_ENTIDAD_COLABORADORA == id);
    }
    
    @Override
    public String toString() {
        return "";
    }
}
