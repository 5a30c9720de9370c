/*
 * Bindable row of a base, a rate text and an amount, placed at position indice in a list. Its
 * setters round numbers to two decimals, log each change and fire indexed property change events
 * that carry indice, so a single listener can tell which row changed. The names in Campos are the
 * property names used in those events. clonar, copia and inicializa write the fields directly and
 * fire no events.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BaseCuota extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * Property names for the change events. TIPO_GRAVAMEN also carries a tamano of 4, and no
	 * constant passes a formato, so formato is null for all three.
	 */
	public enum Campos {

		BASE("base"),
		
		TIPO_GRAVAMEN("tipoGravamen", 4),
		
		CUOTA("cuota")
		
		;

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

	private static Logger  log = LogManager.getLogger(BaseCuota.class);

	private BigDecimal base;
	private BigDecimal cuota;
	private String tipoGravamen;
	
	/**
	 * Sent as the index in every property event. setIndice changes it without firing anything.
	 */
	private int indice;

	/**
	 * The defaults leave base and cuota null, tipoGravamen empty rather than null, and indice 0.
	 */
	public BaseCuota() {
		this(null, "", null, 0);
	}
	public BaseCuota(int indice) {
		this(null, "", null, indice);
	}
	/**
	 * @param base  base imponible
	 * @param cuota  cuota a ingresar
	 */
	public BaseCuota(BigDecimal base, BigDecimal cuota) {
		this(base, "", cuota, 0);
	}
	/**
	 * @param base  base imponible
	 * @param cuota  cuota a ingresar
	 * @param indice  indice dentro del lista
	 */
	public BaseCuota(BigDecimal base, BigDecimal cuota, int indice) {
		this(base, "", cuota, indice);
	}
	/**
	 * @param base  base imponible
	 * @param tipo  tipo gravamen
	 * @param cuota  cuota a ingresar
	 */
	public BaseCuota(BigDecimal base, String tipo, BigDecimal cuota) {
		this(base, tipo, cuota, 0);
	}
	/**
	 * @param base  base imponible
	 * @param tipo  tipo gravamen
	 * @param cuota  cuota a ingresar
	 * @param indice  indice dentro del lista
	 */
	public BaseCuota(BigDecimal base, String tipo, BigDecimal cuota, int indice) {
		this.base = base;
		this.tipoGravamen = tipo;
		this.cuota = cuota;
		this.indice = indice;
	}
	/**
	 * @return the base
	 */
	public Number getBase() {
		return base;
	}
	/**
	 * @param base the base to set
	 */
	public void setBase(Number base) {
		BigDecimal anterior = this.base;
		// The value goes through double before rounding, so binary error can decide the result:
		// 10.005 becomes 10.00499… and ends as 10.00, not 10.01.
		BigDecimal nuevo = base == null ? null : new BigDecimal(base.doubleValue());
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);

		// BigDecimal.equals also compares scale, so a stored 5 set through a constructor counts as
		// changed against a rounded 5.00.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) ||
				 (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			
			// A changed value of zero is stored as null and announced as null.
			if (nuevo != null && nuevo.doubleValue() == new Double(0))
				nuevo = null;

			this.base = nuevo;
			
			log.debug(new StringBuilder()
					.append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.BASE.nombre)
					.append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']")
					.toString());
			fireIndexedPropertyChange(Campos.BASE.nombre, this.indice, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || 
				   (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
				
			// Reached when the rounded value equals the stored one. BigDecimal.ZERO stands in as
			// the old value so that listeners still get an event for an unchanged entry.
			fireIndexedPropertyChange(Campos.BASE.nombre, this.indice, BigDecimal.ZERO, nuevo);
		}
	}
	/**
	 * @return the cuota
	 */
	public Number getCuota() {
		return cuota;
	}
	/**
	 * @param cuota the cuota to set
	 */
	public void setCuota(Number cuota) {
		BigDecimal anterior = this.cuota;
		BigDecimal nuevo = cuota == null ? null : new BigDecimal(cuota.doubleValue());
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) ||
				 (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			// Unlike setBase, zero becomes null here only while base is null. When a base is
			// present, a zero cuota is kept as 0.00.
			if (this.base == null && nuevo != null && nuevo.doubleValue() == new Double(0))
				nuevo = null;
			
			this.cuota = nuevo;
			
			log.debug(new StringBuilder()
					.append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.CUOTA.nombre)
					.append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']")
					.toString());
			fireIndexedPropertyChange(Campos.CUOTA.nombre, this.indice, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || 
				   (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
				
			// Announces an unchanged cuota in the same way as setBase does for an unchanged base.
			fireIndexedPropertyChange(Campos.CUOTA.nombre, this.indice, BigDecimal.ZERO, nuevo);
		}
	}
	
	public String getTipoGravamen() {
		return tipoGravamen;
	}
	
	public void setTipoGravamen(String tipoGravamen) {
		String anterior = this.tipoGravamen;
		String nuevo = tipoGravamen;
		
		// StringUtils.equals is null-safe, so null to null fires nothing, while null to empty text
		// counts as a change.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamen = nuevo;
			log.debug(new StringBuilder()
					.append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.TIPO_GRAVAMEN.nombre)
					.append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']")
					.toString());
			fireIndexedPropertyChange(Campos.TIPO_GRAVAMEN.nombre, this.indice, anterior, nuevo);
		}
	}
	/**
	 * @return the indice
	 */
	public int getIndice() {
		return indice;
	}
	/**
	 * @param indice the indice to set
	 */
	public void setIndice(int indice) {
		this.indice = indice;
	}
	/** Clona el objeto */
	public BaseCuota clonar() {
		BaseCuota baseCuota = new BaseCuota();
		copia(baseCuota);
		return baseCuota;
	}
	/** Copia el objeto */
	public void copia(BaseCuota baseCuota) {

		if (baseCuota != null) {
			// BigDecimal values are immutable, so sharing the references with the copy is enough.
			// Listeners on the target are not notified.
			baseCuota.base = (BigDecimal) this.getBase();
			baseCuota.cuota = (BigDecimal) this.getCuota();
			baseCuota.tipoGravamen = this.getTipoGravamen() == null ? null : new String(this.getTipoGravamen());
			baseCuota.indice = this.getIndice();
		}
	}
	/** Inicializar los valores */
	public void inicializa() {
		// Leaves indice untouched and resets tipoGravamen to empty text, as the constructors do.
		base = null;
		cuota = null;
		tipoGravamen = "";
	}
	/** Verifica si se ha almacenado algún dato de base imponible, tipo o cuota */
	public boolean existeDatosBaseTipoCuota() {
		// Returns false only when base and cuota are both null and tipoGravamen is null or empty,
		// as on a new or reset object.
		if (this.base == null && this.cuota == null && !StringUtils.isNotEmpty(this.tipoGravamen))
			return false;
		return true;
	}
}
