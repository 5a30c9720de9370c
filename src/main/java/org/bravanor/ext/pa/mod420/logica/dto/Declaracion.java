/*
 * Holds the data of a model 420 declaration on top of the common tax declaration base, in six
 * sections: tax options, accrued IGIC, deductible IGIC, settlement, additional information and
 * RECC operations. Each section is created on first access, so callers never get null from a
 * getter. clonar, copia and inicializa walk the same six sections, so a new section must be added
 * to all three. propertyChange stamps the modification time for indexed events and forwards them.
 */
package org.bravanor.ext.pa.mod420.logica.dto;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.InformacionAdicional;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesRECC;

/**
 * Datos de la declaracion del modelo 420.
 */
public class Declaracion extends DeclaracionBaseTributos {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Static, so one logger is shared by every instance and it is not part of the serialized
	 * state; getLog creates it on first use.
	 */
	private static Logger log = null;
	
	public static final int NUMERO_MINIMO_ACTIVIDADES_DEDUCCION = 2;
	public static final int NUMERO_MAXIMO_ACTIVIDADES_DEDUCCION = 6;
	
	private OpcionesTributarias opcionesTributarias; // IDE 
	private IgicDevengado igicDevengado; // IGIDEV
	private IgicDeducible igicDeducible; // IGIDED
	private Liquidacion liquidacion; // LIQ 
	private InformacionAdicional informacionAdicional; // ADI
	private OperacionesRECC operacionesRECC; // RCC
	
	/**
	 * Every section getter follows this rule: a null field, including one set to null through its
	 * setter, is replaced by a fresh empty section on the next get.
	 */
	public OpcionesTributarias getOpcionesTributarias() {
		if (opcionesTributarias==null) {
			opcionesTributarias = new OpcionesTributarias();
		}
		return opcionesTributarias;
	}
	
	public void setOpcionesTributarias(OpcionesTributarias opcionesTributarias) {
		this.opcionesTributarias = opcionesTributarias;
	}
	
	public IgicDevengado getIgicDevengado() {
		if (igicDevengado==null) {
			igicDevengado = new IgicDevengado();
		}
		return igicDevengado;
	}
	
	public void setIgicDevengado(IgicDevengado igicDevengado) {
		this.igicDevengado = igicDevengado;
	}
	
	public IgicDeducible getIgicDeducible() {
		if (igicDeducible==null) {
			igicDeducible = new IgicDeducible();
		}
		return igicDeducible;
	}
	
	public void setIgicDeducible(IgicDeducible igicDeducible) {
		this.igicDeducible = igicDeducible;
	}
	
	public void setInformacionAdicional(InformacionAdicional informacionAdicional) {
		this.informacionAdicional = informacionAdicional;
	}
	
	public InformacionAdicional getInformacionAdicional() {
		if (informacionAdicional==null) {
			informacionAdicional = new InformacionAdicional();
		}
		return informacionAdicional;
	}	
	
	public void setOperacionesRECC(OperacionesRECC operacionesRECC) {
		this.operacionesRECC = operacionesRECC;
	}
	
	public OperacionesRECC getOperacionesRECC() {
		if (operacionesRECC==null) {
			operacionesRECC = new OperacionesRECC();
		}
		return operacionesRECC;
	}		
	
	public void setLiquidacion(Liquidacion liquidacion) {
		this.liquidacion = liquidacion;
	}
	
	public Liquidacion getLiquidacion() {
		if (liquidacion == null) {
			liquidacion = new Liquidacion();
		}
		return liquidacion;
	}
	
	/**
	 * Builds an empty Declaracion and fills it from this one: base fields through the inherited
	 * copy, then the six sections through copia below.
	 */
	public Declaracion clonar() {
		Declaracion otra = new Declaracion();
		// The inherited copy must be called explicitly, because copia(otra) with a Declaracion
		// argument resolves to this class's overload, which copies only the six sections.
		super.copia(otra);
		copia(otra);
		return otra;
	}
	
	/**
	 * A null argument does nothing. Otherwise each section is copied into the matching section of
	 * otra. The getters on both sides create any missing section first, so a declaration with
	 * unset sections still copies without a null error.
	 */
	public void copia(Declaracion otra) {
		if (otra!=null) {
			getOpcionesTributarias().copia(otra.getOpcionesTributarias());
			getIgicDevengado().copia(otra.getIgicDevengado());
			getIgicDeducible().copia(otra.getIgicDeducible());
			getLiquidacion().copia(otra.getLiquidacion());
			getInformacionAdicional().copia(otra.getInformacionAdicional());
			getOperacionesRECC().copia(otra.getOperacionesRECC());
		}
	}
	
	/**
	 * Resets the base fields first, then each section. The lazy getters create any section that is
	 * still null before it is initialised.
	 */
	public void inicializa() {
		super.inicializa();
		getOpcionesTributarias().inicializa();
		getIgicDevengado().inicializa();
		getIgicDeducible().inicializa();
		getLiquidacion().inicializa();
		getInformacionAdicional().inicializa();
		getOperacionesRECC().inicializa();
	}
	
	/**
	 * Método que indica si es declaración de devolución en cualquier periodo. Se utiliza
	 * el registro de devolución mensual de las opciones tributarias para ello.
	 * 
	 * @return <tt>true</tt> indica que es declaración de devolución en cualquier periodo
	 */
	public boolean isDevolucionEnCualquierPeriodo() {
		return getOpcionesTributarias().getRegistroDevolucionMensual();
	}	
	
	/**
	 * Comprueba que exista algún dato de los diferentes apartados de la declaración.
	 * 
	 * @return
	 */
	public boolean existenDatosAutoliquidacion() {
		
		// The result is false only when all five checks find nothing: no accrued, deductible,
		// additional or RECC data and a null result. For example, a declaration with only
		// deductible IGIC data returns true. Tax options and settlement are not checked.
		boolean resultado = true;
		
		if (!this.getIgicDevengado().existenDatosIgicDevengado() &&
				(!this.getIgicDeducible().existenDatosIgicDeducible()) &&
				(!this.getInformacionAdicional().existenDatosInformacionAdicional()) &&
				(!this.getOperacionesRECC().existenDatosExclusivamenteRECC()) &&
				(this.getResultadoAutoliquidacion() == null)) {
			resultado = false;
		}
		
		return resultado;
	}	
	
	public String toString() {
		return new StringBuilder("Declaracion [")
		.append("fechaUltimaModificacion=").append(fechaUltimaModificacion)
		.append(", identificador=").append(identificador)
		.append(", modelo=").append(modelo)
		.append(", ejercicio=").append(ejercicio)
		.append(", sustitutiva=").append(sustitutiva)
		.append(", justificanteSustitutiva=").append(justificanteComplementariaSustitutiva)
		.append(", justificante=").append(justificante)
		.append(", codAdministracion=").append(codAdministracion)
		.append(", descAdministracion=").append(descAdministracion)
		.append(']').toString();
	}
	
	/**
	 * An indexed event updates fechaUltimaModificacion and is re-fired with the same name, index,
	 * old and new values. Any other event is handled by the base class.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Se llama cuando se modifica uno de los datos
		if (evt instanceof IndexedPropertyChangeEvent) {
			fechaUltimaModificacion = System.currentTimeMillis();
			fireIndexedPropertyChange(evt.getPropertyName(), ((IndexedPropertyChangeEvent)evt).getIndex(), evt.getOldValue(), evt.getNewValue());
		} else {
			super.propertyChange(evt);
		}
	}
	
	Logger getLog() {
		if(log == null) {
			log = LogManager.getLogger(Declaracion.class);
		}
		return log;
	}

}
