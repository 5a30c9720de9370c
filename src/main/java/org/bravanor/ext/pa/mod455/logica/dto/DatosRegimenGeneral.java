/*
 * Holds the general-regime figures: a list of statistical positions and two amounts, each kept as
 * a BigDecimal with two decimals. The amount setters round the input and compare it with the
 * stored value. Only on a change do they store it, log it and fire a property change named by the
 * matching Campos entry. The list is handed out only as a copy and changes through the set, add
 * and elimina methods. copia and clonar copy the positions one by one.
 */
package org.bravanor.ext.pa.mod455.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Contiene los datos correspondientes a las acciones del registro de la pestaña de datos del régimen general
 */
public class DatosRegimenGeneral extends Model {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(DatosRegimenGeneral.class); 
	
	/**
	 * Campos de la pestaña régimen general
	 */
	public enum Campos {
		POSICIONES_ESTADISICAS_REGIMEN_GENERAL("posicionesEstadisticasRegimenGeneral"),
		RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS("rectificacionCuotasImpositivasRepercutidas"),
		RESULTADO_REGIMEN_GENERAL("resultadoRegimenGeneral");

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
	private BigDecimal rectificacionCuotasImpositivasRepercutidas;
	private BigDecimal resultadoRegimenGeneral;
	private List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticasRegimenGeneral;
	
	/**
	 * Inicializa los datos del Régimen General.
	 */
	public void inicializa() {
		// The amounts go back to null without firing events. The list is replaced by a new empty
		// one rather than cleared, so a list passed earlier to the setter is left untouched.
		rectificacionCuotasImpositivasRepercutidas = null;
		resultadoRegimenGeneral = null;
		posicionesEstadisticasRegimenGeneral = new ArrayList<PosicionEstadisticaRegimenGeneral>();
	}

	public List<PosicionEstadisticaRegimenGeneral> getPosicionesEstadisticasRegimenGeneral() {
		// Returns a fresh copy on each call, so adding to or removing from the result does not
		// change this object, though the elements are shared. A null list yields an empty copy.
		return ( posicionesEstadisticasRegimenGeneral == null ? new ArrayList<PosicionEstadisticaRegimenGeneral>() : new ArrayList<PosicionEstadisticaRegimenGeneral>( posicionesEstadisticasRegimenGeneral ) );
	}

	public void setPosicionesEstadisticasRegimenGeneral(	List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticas) {
		// Stores the caller's list itself, without copying it, and fires no event, so later
		// changes the caller makes to that list show up here.
		this.posicionesEstadisticasRegimenGeneral = posicionesEstadisticas;
	}

	public void addPosicionEstadisticaRegimenGeneral( PosicionEstadisticaRegimenGeneral posicionEstadistica) {
		if( null == posicionEstadistica )
			return;
		if( null == this.posicionesEstadisticasRegimenGeneral ) 
			this.posicionesEstadisticasRegimenGeneral = new ArrayList<PosicionEstadisticaRegimenGeneral>();
		this.posicionesEstadisticasRegimenGeneral.add( posicionEstadistica );
	}

	public boolean eliminaPosicionEstadisticaRegimenGeneral( PosicionEstadisticaRegimenGeneral posicionEstadistica ) {
		if( null == posicionEstadistica )
			return false;
		if( this.posicionesEstadisticasRegimenGeneral == null || this.posicionesEstadisticasRegimenGeneral.size() == 0 )
			return false;
		// List.remove drops the first element equal to the argument by equals and reports whether
		// one was found.
		return this.posicionesEstadisticasRegimenGeneral.remove( posicionEstadistica );
	}

	/**
	 * Consulta los elementos en la lista de posiciones estadísticas del régimen general
	 * @return Devuelve verdadero en caso de que haya elementos en la lista, falso en caso de que no haya elementos
	 */
	public boolean existenPosicionesEstadisticasRegimenGeneral() {
		if ( this.getPosicionesEstadisticasRegimenGeneral().size() > 0 )
			return true;
		else
			return false;
	}
	
	public int getNumeroPosicionesEstadisticasRegimenGeneral(){
		// Equals the list size, or 0 when the list is null or empty.
		return ( this.existenPosicionesEstadisticasRegimenGeneral() ? this.getPosicionesEstadisticasRegimenGeneral().size() : 0 );
	}

	public Number getRectificacionCuotasImpositivasRepercutidas() {
		return rectificacionCuotasImpositivasRepercutidas;
	}

	/**
	 * Any Number is accepted and passes through doubleValue, then is rounded to two decimals with
	 * HALF_UP. BigDecimal.valueOf(double) takes the decimal value, so 1.005 rounds to 1.01.
	 */
	public void setRectificacionCuotasImpositivasRepercutidas(Number rectificacionCuotasImpositivasRepercutidas) {
		BigDecimal anterior = this.rectificacionCuotasImpositivasRepercutidas;
		BigDecimal nuevo = (rectificacionCuotasImpositivasRepercutidas == null) ? null : BigDecimal.valueOf( rectificacionCuotasImpositivasRepercutidas.doubleValue() );
		if( nuevo != null ) nuevo = nuevo.setScale( 2, RoundingMode.HALF_UP );
		if( (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals( nuevo )) ) {
			if( nuevo != null && nuevo.doubleValue() == Double.valueOf( 0d ).doubleValue() ) nuevo = null;
		    this.rectificacionCuotasImpositivasRepercutidas = nuevo;
		    log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']" );
		    firePropertyChange( Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre, anterior, nuevo );
		}
	}

	public Number getResultadoRegimenGeneral() {
		return resultadoRegimenGeneral;
	}

	public void setResultadoRegimenGeneral(Number resultadoRegimenGeneral) {
		// Rounds the same way as the setter above, and the change test runs on the rounded value.
		// With 2.50 stored, setting 2.499 gives 2.50, so nothing happens. A zero becomes null only
		// after the test. Setting 0 over 3.00 therefore stores null and reports 3.00 to null,
		// while setting 0 over null still logs and calls firePropertyChange with null on both
		// sides.
		BigDecimal anterior = this.resultadoRegimenGeneral;
		BigDecimal nuevo = (resultadoRegimenGeneral == null) ? null : BigDecimal.valueOf( resultadoRegimenGeneral.doubleValue() );
		if( nuevo != null ) nuevo = nuevo.setScale( 2, RoundingMode.HALF_UP );
		if( (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals( nuevo )) ) { 
			if( nuevo != null && nuevo.doubleValue() == Double.valueOf( 0d ).doubleValue() ) nuevo = null;
		    this.resultadoRegimenGeneral = nuevo;
		    log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.RESULTADO_REGIMEN_GENERAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']" );
		    firePropertyChange( Campos.RESULTADO_REGIMEN_GENERAL.nombre, anterior, nuevo );
		}
	}
	
	public DatosRegimenGeneral clonar() {
		DatosRegimenGeneral datosRG = new DatosRegimenGeneral();
		copia( datosRG );
		return datosRG;
	}

	public void copia(DatosRegimenGeneral datosRG) {
		// Data flows from this object into the argument. Positions are cloned when this list
		// exists; when it is null, the target keeps whatever list it had. The amounts are assigned
		// straight to the fields, so the target's listeners get no events, and the same immutable
		// BigDecimal instances are shared.
		if( null == datosRG ) return;
		if ( posicionesEstadisticasRegimenGeneral != null )
		{
			List<PosicionEstadisticaRegimenGeneral> _posicionesEstadistica = new ArrayList<PosicionEstadisticaRegimenGeneral>();
			for (PosicionEstadisticaRegimenGeneral pe : posicionesEstadisticasRegimenGeneral)
				 _posicionesEstadistica.add (pe.clonar());
			datosRG.setPosicionesEstadisticasRegimenGeneral( _posicionesEstadistica );
		}
		datosRG.rectificacionCuotasImpositivasRepercutidas = this.rectificacionCuotasImpositivasRepercutidas;
		datosRG.resultadoRegimenGeneral = this.resultadoRegimenGeneral;
	}
	
	@Override
	public String toString() {
		// Prints only the label and empty brackets, with no field values.
		StringBuffer sb = new StringBuffer();
		sb.append( "DatosRegimenGeneral: [" );
		sb.append( "]" );
		return sb.toString();
	}
 
}
