/*
 * Holds four part objects, one each of DatosRegimenGeneral, DatosRegimenSimplificado,
 * ResultadoOperaciones and OperacionesEjercicio455. Each part is created by its getter on first
 * access, so the getters never return null. inicializa resets every part, and copia pushes this
 * object's content into another instance through each part's own copia. clonar pairs a new
 * instance with copia. The container only delegates and fires no property changes of its own.
 */
package org.bravanor.ext.pa.mod455.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.log4j.Logger;

/**
 * Contiene los datos correspondientes a las acciones del registro de la liquidación
 */
public class DatosLiquidacion extends Model {
    private static final long serialVersionUID = 1L;
    private static Logger log = Logger.getLogger(DatosLiquidacion.class);
    protected long fechaUltimaModificacion;
	
    private DatosRegimenGeneral datosRegimenGeneral;
    private DatosRegimenSimplificado datosRegimenSimplificado;
    private ResultadoOperaciones resultadoOperaciones;
    private OperacionesEjercicio455 operacionesEjercicio;
	
    /**
     * Goes through the getters rather than the fields, so a part that is still null is created
     * first and then reset.
     */
    public void inicializa() {
    	this.getDatosRegimenGeneral().inicializa();
    	this.getDatosRegimenSimplificado().inicializa(); 
    	this.getResultadoOperaciones().inicializa();   
    	this.getOperacionesEjercicio().inicializa();
    }

    /**
     * All four getters follow this lazy pattern. After a setter is given null, the next get builds
     * a new empty part.
     */
    public DatosRegimenGeneral getDatosRegimenGeneral() {
		if( null == datosRegimenGeneral )
			datosRegimenGeneral = new DatosRegimenGeneral();
		return datosRegimenGeneral;
	}

	public void setDatosRegimenGeneral(DatosRegimenGeneral datosRegimenGeneral) {
		this.datosRegimenGeneral = datosRegimenGeneral;
	}

	public DatosRegimenSimplificado getDatosRegimenSimplificado() {
		if( null == datosRegimenSimplificado )
			datosRegimenSimplificado = new DatosRegimenSimplificado();
		return datosRegimenSimplificado;
	}

	public void setDatosRegimenSimplificado(
			DatosRegimenSimplificado datosRegimenSimplificado) {
		this.datosRegimenSimplificado = datosRegimenSimplificado;
	}

	public ResultadoOperaciones getResultadoOperaciones() {
		if( null == resultadoOperaciones )
			resultadoOperaciones = new ResultadoOperaciones();
		return resultadoOperaciones;
	}

	public void setResultadoOperaciones(ResultadoOperaciones resultadoOperaciones) {
		this.resultadoOperaciones = resultadoOperaciones;
	}

	public OperacionesEjercicio455 getOperacionesEjercicio() {
		if( null == operacionesEjercicio )
			operacionesEjercicio = new OperacionesEjercicio455();
		return operacionesEjercicio;
	}

	public void setOperacionesEjercicio(OperacionesEjercicio455 operacionesEjercicio) {
		this.operacionesEjercicio = operacionesEjercicio;
	}

	/**
	 * The new instance starts with no parts, and copia creates them through its getters before
	 * handing them over.
	 */
	public DatosLiquidacion clonar() {
		DatosLiquidacion datosLiquidacion = new DatosLiquidacion();
		copia( datosLiquidacion );
		return datosLiquidacion;
	}

	/**
	 * Copies from this object into the argument, not the other way round. The argument keeps its
	 * own part instances, and each one is passed to the matching part's copia. A null argument is
	 * ignored.
	 */
	public void copia(DatosLiquidacion datosLiquidacion) {
		if( null == datosLiquidacion )
			return;
		this.getDatosRegimenGeneral().copia( datosLiquidacion.getDatosRegimenGeneral() );
		this.getDatosRegimenSimplificado().copia( datosLiquidacion.getDatosRegimenSimplificado() );
		this.getResultadoOperaciones().copia( datosLiquidacion.getResultadoOperaciones() );
		this.getOperacionesEjercicio().copia( datosLiquidacion.getOperacionesEjercicio() );
	}
 
}
