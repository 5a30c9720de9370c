/*
 * Holds the simplified-regime figures: a list of statistical positions of the shared
 * PosicionEstadistica type and three amounts kept as BigDecimal with two decimals. Each amount
 * setter rounds its input and compares it with the stored value. Only on a change does it store
 * the value, log it and fire a property change named by the matching Campos entry. The list is
 * handed out only as a copy and changes through the set, add and elimina methods, while copia and
 * clonar clone its elements one by one.
 */
package org.bravanor.ext.pa.mod455.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;

/**
 * Contiene los datos correspondientes a las acciones del registro de la pestaña de datos del régimen simplificado
 */
public class DatosRegimenSimplificado extends Model {
	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(DatosRegimenSimplificado.class); 
	
	/**
	 * Campos de la pestaña régimen Simplificado
	 */
	public enum Campos {
		POSICIONES_ESTADISTICAS_REGIMEN_SIMPLIFICADO("posicionesEstadisticasRegimenSimplificado"),
		TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO("totalCuotasDevengadasRegimenSimplificado"),
		CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES("cuotasACompensarPeriodosAnteriores"),
		RESULTADO_REGIMEN_SIMPLIFICADO("resultadoRegimenSimplificado");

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
   
	protected long fechaUltimaModificacion;
	private BigDecimal cuotasACompensarPeriodosAnteriores;
	private BigDecimal resultadoRegimenSimplificado;
	private BigDecimal totalCuotasDevengadasRegimenSimplificado;
	private List<PosicionEstadistica> posicionesEstadisticasRegimenSimplificado;
 
	/**
	 * Inicializa los datos del Régimen Simplificado.
	 */
	public void inicializa() {
		// Resets the three amounts to null without events and swaps in a new empty list, leaving
		// any list given earlier to the setter untouched.
		cuotasACompensarPeriodosAnteriores = null;
		totalCuotasDevengadasRegimenSimplificado = null;
		resultadoRegimenSimplificado = null;
		posicionesEstadisticasRegimenSimplificado = new ArrayList<PosicionEstadistica>();
	}

	public List<PosicionEstadistica> getPosicionesEstadisticasRegimenSimplificado() {
		// Each call returns a new ArrayList, so edits to it do not reach this object, though the
		// PosicionEstadistica elements are the same instances. A null list gives an empty list.
		return ( posicionesEstadisticasRegimenSimplificado == null ? new ArrayList<PosicionEstadistica>() : new ArrayList<PosicionEstadistica>( posicionesEstadisticasRegimenSimplificado ) );
	}

	public void setPosicionesEstadisticasRegimenSimplificado(List<PosicionEstadistica> posicionesEstadisticas) {
		// Keeps the caller's list as it is, not a copy, and fires no event.
		this.posicionesEstadisticasRegimenSimplificado = posicionesEstadisticas;
	}

	/**
	 * Ignores null and creates the list if it is null. Duplicates are accepted, since nothing
	 * checks for them.
	 */
	public void addPosicionEstadisticaRegimenSimplificado(PosicionEstadistica posicionEstadistica) {
		if( null == posicionEstadistica )
			return;
		if( this.posicionesEstadisticasRegimenSimplificado == null ) 
			this.posicionesEstadisticasRegimenSimplificado = new ArrayList<PosicionEstadistica>();
		this.posicionesEstadisticasRegimenSimplificado.add( posicionEstadistica );
	}

	public boolean eliminaPosicionEstadisticaRegimenSimplificado( PosicionEstadistica posicionEstadistica ) {
		// Returns false for null, a null list or an empty list. Otherwise List.remove drops the
		// first element equal to the argument by equals and returns whether it found one.
		if( null == posicionEstadistica )
			return false;
		if( this.posicionesEstadisticasRegimenSimplificado == null || this.posicionesEstadisticasRegimenSimplificado.size() == 0 )
			return false;
		return this.posicionesEstadisticasRegimenSimplificado.remove( posicionEstadistica );
	}
 
	/**
	 * Consulta los elementos en la lista de posiciones estadísticas del régimen simplificado
	 * @return Devuelve verdadero en caso de que haya elementos en la lista, falso en caso de que no haya elementos
	 */
	public boolean existenPosicionesEstadisticasRegimenSimplificado() {
		if ( this.getPosicionesEstadisticasRegimenSimplificado().size() > 0 )
			return true;
		else
			return false;
	}
	
	public int getNumeroPosicionesEstadisticasRegimenSimplificado(){
		// Equals the list size, or 0 when the list is null or empty.
		return ( this.existenPosicionesEstadisticasRegimenSimplificado() ? this.getPosicionesEstadisticasRegimenSimplificado().size() : 0 );
	}

	public Number getCuotasACompensarPeriodosAnteriores() {
		return cuotasACompensarPeriodosAnteriores;
	}

	/**
	 * Rounds to two decimals with HALF_UP after doubleValue. BigDecimal.valueOf(double) takes the
	 * decimal value, so 1.005 rounds to 1.01. The change test uses the rounded value. A zero then
	 * becomes null after the test, so setting 0 over null still logs and notifies, with null on
	 * both sides.
	 */
	public void setCuotasACompensarPeriodosAnteriores(
			Number cuotasACompensarPeriodosAnteriores) {
		BigDecimal anterior = this.cuotasACompensarPeriodosAnteriores;
		BigDecimal nuevo = (cuotasACompensarPeriodosAnteriores == null) ? null : BigDecimal.valueOf( cuotasACompensarPeriodosAnteriores.doubleValue() );
		if( nuevo != null ) nuevo = nuevo.setScale( 2, RoundingMode.HALF_UP );
		if( (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals( nuevo )) ) {
			if( nuevo != null && nuevo.doubleValue() == Double.valueOf( 0d ).doubleValue() ) nuevo = null;
		    this.cuotasACompensarPeriodosAnteriores = nuevo;
		    log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']" );
		    firePropertyChange( Campos.CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, anterior, nuevo );
		}
	}

	public Number getTotalCuotasDevengadasRegimenSimplificado() {
		return totalCuotasDevengadasRegimenSimplificado;
	}

	/**
	 * Like setResultadoRegimenSimplificado and unlike setCuotasACompensarPeriodosAnteriores, this
	 * setter keeps a zero as 0.00 instead of storing null. Values still pass through doubleValue
	 * and are rounded to two decimals with HALF_UP, so 1.005 becomes 1.01.
	 */
	public void setTotalCuotasDevengadasRegimenSimplificado(
			Number totalCuotasDevengadasRegimenSimplificado) {
		BigDecimal anterior = this.totalCuotasDevengadasRegimenSimplificado;
		BigDecimal nuevo = (totalCuotasDevengadasRegimenSimplificado == null)  ? null : BigDecimal.valueOf( totalCuotasDevengadasRegimenSimplificado.doubleValue() );
		if( nuevo != null ) nuevo = nuevo.setScale( 2, RoundingMode.HALF_UP );
	    if( (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals( nuevo )) ) { 
		    this.totalCuotasDevengadasRegimenSimplificado = nuevo;
		    log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']" );
		    firePropertyChange( Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo );
		}
	}

	public Number getResultadoRegimenSimplificado() {
		return resultadoRegimenSimplificado;
	}

	/**
	 * With null stored, setting 0 stores 0.00 and fires null to 0.00. Setting 0 again rounds to
	 * 0.00, equals the stored value and does nothing. Setting 7.004 over 7.00 also does nothing,
	 * while setting null over 7.00 stores null and fires 7.00 to null.
	 */
	public void setResultadoRegimenSimplificado(Number resultadoRegimenSimplificado) {
		BigDecimal anterior = this.resultadoRegimenSimplificado;
		BigDecimal nuevo = (resultadoRegimenSimplificado == null)  ? null :  BigDecimal.valueOf( resultadoRegimenSimplificado.doubleValue() );
		if( nuevo != null ) nuevo = nuevo.setScale( 2, RoundingMode.HALF_UP );
		if( (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals( nuevo )) ) {
		    this.resultadoRegimenSimplificado = nuevo;
		    log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']" );
		    firePropertyChange( Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo );
		}
	}
	
	public DatosRegimenSimplificado clonar() {
		// The fresh instance has a null list. Cloning an object whose list is null therefore gives
		// a clone whose getter still returns an empty list.
		DatosRegimenSimplificado datosRS = new DatosRegimenSimplificado();
		copia( datosRS );
		return datosRS;
	}

	/**
	 * Copies from this object into the argument. The positions are cloned through
	 * PosicionEstadistica.clonar only when this list is not null; otherwise the argument's list
	 * stays as it was. The three amounts are assigned to the fields directly, bypassing the
	 * setters, so no rounding, zero handling or events happen on the target.
	 */
	public void copia(DatosRegimenSimplificado datosRS) {
		if( null == datosRS ) return;
		if ( posicionesEstadisticasRegimenSimplificado != null )
		{
			List<PosicionEstadistica> _posicionesEstadistica = new ArrayList<PosicionEstadistica>();
			for (PosicionEstadistica pe : posicionesEstadisticasRegimenSimplificado)
				 _posicionesEstadistica.add (pe.clonar());
			datosRS.setPosicionesEstadisticasRegimenSimplificado( _posicionesEstadistica );
		}
		datosRS.cuotasACompensarPeriodosAnteriores = this.cuotasACompensarPeriodosAnteriores;
		datosRS.resultadoRegimenSimplificado = this.resultadoRegimenSimplificado;
		datosRS.totalCuotasDevengadasRegimenSimplificado = this.totalCuotasDevengadasRegimenSimplificado;
	}
	
	@Override
	public String toString() {
		// Only the label and empty brackets are printed, with no field values.
		StringBuffer sb = new StringBuffer();
		sb.append( "DatosRegimenSimplificado: [" );
		sb.append( "]" );
		return sb.toString();
	}
  
}
