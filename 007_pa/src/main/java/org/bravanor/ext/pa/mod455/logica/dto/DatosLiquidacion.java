package org.bravanor.ext.pa.mod455.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Clase gestora de la información de entrada del modelo EPA 455.
 */
public class DatosLiquidacion extends Model {

    private static final long serialVersionUID = 1L;

    /**
     * Log para la clase.
     */
    private static Logger log = LogManager.getLogger(DatosLiquidacion.class);

    /**
     * Almacena la fecha de la última modificación de este objeto.
     */
    protected long fechaUltimaModificacion;

    /**
     * Información relativa a las operaciones asociadas al Régimen General del impuesto.
     */
    private DatosRegimenGeneral datosRegimenGeneral;

    /**
     * Información relativa a las operaciones asociadas al Régimen Simplificado del impuesto.
     */
    private DatosRegimenSimplificado datosRegimenSimplificado;

    /**
     * Información relativa al resultado de las operaciones.
     */
    private ResultadoOperaciones resultadoOperaciones;

    /**
     * Información relativa a las operaciones específicas del ejercicio.
     */
    private OperacionesEjercicio455 operacionesEjercicio;

    /**
     * Inicializa este objeto.
     */
    public void inicializa() {
        // Each getter creates its sub-object when it is missing, so this never hits a null even on
        // a fresh instance. Every sub-object is reset, and the position lists become new empty
        // lists rather than null.
        this.getDatosRegimenGeneral().inicializa();
        this.getDatosRegimenSimplificado().inicializa();
        this.getResultadoOperaciones().inicializa();
        this.getOperacionesEjercicio().inicializa();
    }

    /**
     * Obtiene la información relativa a las operaciones asociadas al Régimen General del impuesto.
     * 
     * @return Información relativa a las operaciones asociadas al Régimen General del impuesto.
     */
    public DatosRegimenGeneral getDatosRegimenGeneral() {
        // The sub-object is created lazily, so this getter never returns null. After
        // setDatosRegimenGeneral(null), the next call builds a new empty instance. The other three
        // getters follow the same rule.
        if (datosRegimenGeneral == null) {
            datosRegimenGeneral = new DatosRegimenGeneral();
        }
        return datosRegimenGeneral;
    }

    /**
     * Establece la información relativa a las operaciones asociadas al Régimen General del impuesto.
     * 
     * @param datosRG
     *            la información relativa a las operaciones asociadas al Régimen General del impuesto.
     */
    public void setDatosRegimenGeneral(DatosRegimenGeneral datosRG) {
        // The reference is stored as given, so the caller and this object share the same instance
        // from then on.
        this.datosRegimenGeneral = datosRG;
    }

    /**
     * Obtiene la información relativa a las operaciones asociadas al Régimen Simplificado del impuesto.
     * 
     * @return Información relativa a las operaciones asociadas al Régimen Simplificado del impuesto.
     */
    public DatosRegimenSimplificado getDatosRegimenSimplificado() {
        if (datosRegimenSimplificado == null) {
            datosRegimenSimplificado = new DatosRegimenSimplificado();
        }
        return datosRegimenSimplificado;
    }

    /**
     * Establece la información relativa a las operaciones asociadas al Régimen Simplificado del impuesto.
     * 
     * @param datosRS
     *            la información relativa a las operaciones asociadas al Régimen Simplificado del impuesto.
     */
    public void setDatosRegimenSimplificado(DatosRegimenSimplificado datosRS) {
        this.datosRegimenSimplificado = datosRS;
    }

    /**
     * Obtiene la información relativa al resultado de las operaciones.
     * 
     * @return Información relativa al resultado de las operaciones.
     */
    public ResultadoOperaciones getResultadoOperaciones() {
        if (resultadoOperaciones == null) {
            resultadoOperaciones = new ResultadoOperaciones();
        }
        return resultadoOperaciones;
    }

    /**
     * Establece la información relativa al resultado de las operaciones.
     * 
     * @param resultado
     *            la información relativa al resultado de las operaciones.
     */
    public void setResultadoOperaciones(ResultadoOperaciones resultado) {
        this.resultadoOperaciones = resultado;
    }

    /**
     * Obtiene la información relativa a las Operaciones Específicas del Ejercicio.
     * 
     * @return Información relativa a las Operaciones Específicas del Ejercicio.
     */
    public OperacionesEjercicio455 getOperacionesEjercicio() {
        if (operacionesEjercicio == null) {
            operacionesEjercicio = new OperacionesEjercicio455();
        }
        return operacionesEjercicio;
    }

    /**
     * Establece la información relativa a las Operaciones Específicas del Ejercicio.
     * 
     * @param oee
     *            la información relativa a las Operaciones Específicas del Ejercicio.
     */
    public void setOperacionesEjercicio(OperacionesEjercicio455 oee) {
        this.operacionesEjercicio = oee;
    }

    /**
     * Clona esta información relativa a los datos asociados a esta liquidación.
     * 
     * @return Instancia clonada de esta información relativa a los datos asociados a esta liquidación.
     */
    public DatosLiquidacion clonar() {
        // The destination starts empty, so its position lists stay null whenever the source lists
        // are null. Positions are cloned one by one. The amounts are shared, which is harmless
        // because BigDecimal is immutable.
        DatosLiquidacion modelo = new DatosLiquidacion();
        this.copia(modelo);
        return modelo;
    }

    /**
     * Copia esta información relativa a los datos asociados a esta liquidación al destino especificado.
     * 
     * @param destino
     *            Objeto donde será copiada esta información relativa a los datos asociados a esta liquidación
     */
    public void copia(DatosLiquidacion destino) {

        // A null destination is silently ignored. The destination's getters create any missing
        // sub-object, so each part is always copied into an existing instance. Sub-objects are
        // copied in place and not replaced, so listeners attached to the destination's sub-objects
        // stay attached.
        if (destino != null) {

            // Datos Régimen General
            this.getDatosRegimenGeneral().copia(destino.getDatosRegimenGeneral());

            // Datos Régimen Simplificado
            this.getDatosRegimenSimplificado().copia(destino.getDatosRegimenSimplificado());

            // Resultado Operaciones del Ejercicio
            this.getResultadoOperaciones().copia(destino.getResultadoOperaciones());

            // Operaciones Específicas del Ejercicio
            this.getOperacionesEjercicio().copia(destino.getOperacionesEjercicio());
        }
    }

}
