/*
 * Holds the accrued IGIC data of a return as a bindable bean: two Devengado blocks, five BaseCuota
 * blocks and a total of accrued quotas. Each block getter creates its object on first access, so
 * callers never see null parts, and the Devengado ones get this object's identificador. Only the
 * total setter fires a property change, which lets JGoodies bindings track it; the block setters
 * and inicializa assign without events. copia, inicializa and existenDatosIgicDevengado each fan
 * out over the same seven blocks plus the total.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IgicDevengado extends Model
{
	private static final long serialVersionUID = 1L;

	/**
	 * Shared by all instances; debug lines carry hashCode() so events from different objects can
	 * be told apart.
	 */
	private static Logger 	log = LogManager.getLogger(IgicDevengado.class);

	private BaseCuota operacionesInversionSujetoPasivo;

	private BaseCuota modificacionBasesCuotas;

	private BaseCuota cuotasDevueltasRegimenViajeros;

	private BaseCuota compensacionRegimenEspecialAgriGanPesca;

	private BaseCuota modificacionBasesCuotasIntragrupo;

	private BigDecimal totalCuotasDevengadas;

	private Devengado devengado;
	private Devengado devengadoIntragrupo;

	private int identificador;

	/**
	 * Property names used for change events; nombre must match the bean property so bound
	 * listeners receive them. Every constant uses the one-argument constructor, so tamano and
	 * formato are null for all of them.
	 */
	public enum Campos
	{
		OPERACIONES_INVERSION_SUJETO_PASIVO("operacionesInversionSujetoPasivo"),
		MODIFICACION_BASES_CUOTAS("modificacionBasesCuotas"),
		MODIFICACION_BASES_CUOTAS_INTRAGRUPO("modificacionBasesCuotasIntragrupo"),
		CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS("cuotasDevueltasRegimenViajeros"),
		COMPENSACION_REGIMEN_ESPECIAL_AGRI_GAN_PESCA("compensacionRegimenEspecialAgriGanPesca"),
		TOTAL_CUOTAS_DEVENGADAS("totalCuotasDevengadas");

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		private Campos(String nombre)
		{
			this(nombre, null);
		}

		private Campos(String nombre, Integer tamano)
		{
			this(nombre, tamano, null );
		}

		private Campos(String nombre, Integer tamano, String formato)
		{
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;	
		}
	}

	/**
	 * Defaults the identificador to 1, which becomes the identificador of any Devengado created
	 * lazily.
	 */
	public IgicDevengado()
	{
		this(1);
	}

	public IgicDevengado(int identificador)
	{
		super();
		this.identificador = identificador;
	}

	/**
	 * Lazily created with this object's identificador; a Devengado passed to setDevengado replaces
	 * it as is.
	 */
	public Devengado getDevengado()
	{
		if (devengado == null)
		{
			devengado = new Devengado(identificador);
		}
		return devengado;
	}

	public void setDevengado(Devengado devengado)
	{
		this.devengado = devengado;
	}

	public Devengado getDevengadoIntragrupo()
	{
		if (devengadoIntragrupo == null)
		{
			devengadoIntragrupo = new Devengado(identificador);
		}
		return devengadoIntragrupo;
	}

	public void setDevengadoIntragrupo(Devengado devengadoIntragrupo)
	{
		this.devengadoIntragrupo = devengadoIntragrupo;
	}

	/**
	 * Same lazy pattern for the BaseCuota blocks: the first get creates an empty one, so reading
	 * has the side effect of allocating.
	 */
	public BaseCuota getOperacionesInversionSujetoPasivo() 
	{
		if (operacionesInversionSujetoPasivo == null) {
			operacionesInversionSujetoPasivo = new BaseCuota();
		}
		return operacionesInversionSujetoPasivo;
	}

	public void setOperacionesInversionSujetoPasivo(BaseCuota operacionesInversionSujetoPasivo) {
		this.operacionesInversionSujetoPasivo = operacionesInversionSujetoPasivo;
	}

	public BaseCuota getModificacionBasesCuotas() 
	{
		if (modificacionBasesCuotas == null) {
			modificacionBasesCuotas = new BaseCuota();
		}
		return modificacionBasesCuotas;
	}

	public void setModificacionBasesCuotas(BaseCuota modificacionBasesCuotas) {
		this.modificacionBasesCuotas = modificacionBasesCuotas;
	}

	public BaseCuota getCuotasDevueltasRegimenViajeros() {
		if (cuotasDevueltasRegimenViajeros == null) {
			cuotasDevueltasRegimenViajeros = new BaseCuota();
		}
		return cuotasDevueltasRegimenViajeros;
	}

	public void setCuotasDevueltasRegimenViajeros(BaseCuota cuotasDevueltasRegimenViajeros) {
		this.cuotasDevueltasRegimenViajeros = cuotasDevueltasRegimenViajeros;
	}

	public BaseCuota getCompensacionRegimenEspecialAgriGanPesca() 
	{
		if (compensacionRegimenEspecialAgriGanPesca == null) {
			compensacionRegimenEspecialAgriGanPesca = new BaseCuota();
		}
		return compensacionRegimenEspecialAgriGanPesca;
	}

	public void setCompensacionRegimenEspecialAgriGanPesca(BaseCuota compensacionRegimenEspecialAgriGanPesca) {
		this.compensacionRegimenEspecialAgriGanPesca = compensacionRegimenEspecialAgriGanPesca;
	}

	public BaseCuota getModificacionBasesCuotasIntragrupo() 
	{
		if (modificacionBasesCuotasIntragrupo == null) {
			modificacionBasesCuotasIntragrupo = new BaseCuota();
		}
		return modificacionBasesCuotasIntragrupo;
	}

	public void setModificacionBasesCuotasIntragrupo(BaseCuota modificacionBasesCuotasIntragrupo) {
		this.modificacionBasesCuotasIntragrupo = modificacionBasesCuotasIntragrupo;
	}

	/**
	 * Returns the BigDecimal field typed as Number; null means no total was entered.
	 */
	public Number getTotalCuotasDevengadas() {
		return totalCuotasDevengadas;
	}

	/**
	 * Any Number is accepted and normalised to a BigDecimal with two decimals before comparison,
	 * so listeners always receive scale-2 values or null.
	 */
	public void setTotalCuotasDevengadas(Number totalCuotasDevengadas) 
	{
		BigDecimal anterior = this.totalCuotasDevengadas;
		// BigDecimal.valueOf(double) takes the decimal value before rounding, so 0.125 becomes 0.13
		// and 1.005 becomes 1.01.
		BigDecimal nuevo 	= (totalCuotasDevengadas == null) ? null : BigDecimal.valueOf(totalCuotasDevengadas.doubleValue());
		// Fixing the scale also makes equality reliable: setting 3 when 3.00 is stored gives 3.0,
		// then 3.00, which equals the old value, so no event is fired.
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// Fires only when the value really changes, including null to value and value to null.
		if (anterior == null && nuevo != null ||                    
				anterior != null && nuevo == null ||                    
				anterior != null && nuevo != null && !anterior.equals(nuevo)) 
		{
			this.totalCuotasDevengadas = nuevo;                      
			log.debug("[ref=" + hashCode() + ", campo = " +
					Campos.TOTAL_CUOTAS_DEVENGADAS.nombre + ", anterior='" + anterior + "', " + "nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TOTAL_CUOTAS_DEVENGADAS.nombre, anterior, nuevo);
		}
	}

	/**
	 * The copy is built with the no-argument constructor, so its identificador is 1 whatever this
	 * object's identificador is.
	 */
	public IgicDevengado clonar()
	{
		IgicDevengado igicDevengado = new IgicDevengado();
		copia(igicDevengado);
		return igicDevengado;
	}

	/**
	 * Pairs each block of this object with the matching block of id, which is created on the fly
	 * if it is missing. A null id does nothing.
	 */
	public void copia(IgicDevengado id)
	{
		if (id != null) 
		{
			getDevengado().copia(id.getDevengado());
			getDevengadoIntragrupo().copia(id.getDevengadoIntragrupo());
			getOperacionesInversionSujetoPasivo().copia(id.getOperacionesInversionSujetoPasivo());
			getModificacionBasesCuotasIntragrupo().copia(id.getModificacionBasesCuotasIntragrupo());
			getModificacionBasesCuotas().copia(id.getModificacionBasesCuotas());
			getCuotasDevueltasRegimenViajeros().copia(id.getCuotasDevueltasRegimenViajeros());
			getCompensacionRegimenEspecialAgriGanPesca().copia(id.getCompensacionRegimenEspecialAgriGanPesca());
			// The total goes straight from this object to id's field, so no rounding is done and
			// no property change reaches id's listeners.
			id.totalCuotasDevengadas = (BigDecimal)getTotalCuotasDevengadas();
		}
	}

	/**
	 * Resets every block and clears the total by direct assignment, so listeners on the total are
	 * not told of the change.
	 */
	public void inicializa() 
	{
		getDevengado().inicializa();
		getDevengadoIntragrupo().inicializa();
		getOperacionesInversionSujetoPasivo().inicializa();
		getModificacionBasesCuotas().inicializa();
		getCuotasDevueltasRegimenViajeros().inicializa();
		getCompensacionRegimenEspecialAgriGanPesca().inicializa();
		getModificacionBasesCuotasIntragrupo().inicializa();
		totalCuotasDevengadas = null;
	}

	/**
	 * True as soon as any block reports data or the total is set. Because it goes through the
	 * getters, it also creates any missing block.
	 */
	public boolean existenDatosIgicDevengado() 
	{
		return getDevengado().existenDevengados()
				|| getDevengadoIntragrupo().existenDevengados() 
				|| getOperacionesInversionSujetoPasivo().existeDatosBaseTipoCuota()
				|| getModificacionBasesCuotas().existeDatosBaseTipoCuota()
				|| getCuotasDevueltasRegimenViajeros().existeDatosBaseTipoCuota()
				|| getCompensacionRegimenEspecialAgriGanPesca().existeDatosBaseTipoCuota()
				|| getModificacionBasesCuotasIntragrupo().existeDatosBaseTipoCuota()
				|| (getTotalCuotasDevengadas() != null); 
	}

	@Override
	public String toString()
	{
		return "Igic Devengado: []";
	}
}
