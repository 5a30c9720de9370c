/*
 * Holds one charge or debt as a bindable bean: its type, a description, a percentage, a total
 * value and a participation value. Each setter turns its input into a BigDecimal with a fixed
 * scale, compares it with the stored value, logs the change and fires a property change event
 * named after the matching Campos constant, so bound views stay in sync. The constructors, copia,
 * clonar and inicializa write the fields directly and fire no events. Equality looks only at the
 * description and the two values.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class Carga extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * Each constant carries the property name used in events and log lines. Only DESCRIPCION_CARGA
	 * also sets a size (30) and a pattern; the others leave tamano and formato null.
	 */
	public static enum Campos {
		TIPO_CARGA("tipoCarga"), DESCRIPCION_CARGA("descripcionCarga", 30, "[0-9A-ZÑ ,.-]+$"), PORCENTAJE_CARGA(
				"porcentajeCarga"), VALOR_TOTAL_CARGA("valorTotalCarga"), VALOR_PARTICIPACION_CARGA("valorParticipacionCarga");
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

	public static enum TipoCarga {
		CD, DT;

		public String value() {
			return this.name();
		}

		/**
		 * A null or empty string gives null. Any other text must match a constant exactly, or
		 * valueOf throws IllegalArgumentException.
		 */
		public static TipoCarga fromValue(final String v) {
			return (StringUtils.isEmpty(v) ? null : valueOf(v));
		}

		/**
		 * This overloads equals rather than overriding Object.equals, and a null argument gives
		 * false.
		 */
		public boolean equals(TipoCarga tc) {
			return tc != null ? this.value().equals(tc.value()) : false;
		}
	}

	private static Logger log = Logger.getLogger(Carga.class);
	
	private TipoCarga tipoCarga;
	private String descripcionCarga;
	private BigDecimal porcentajeCarga;
	private BigDecimal valorTotalCarga;
	private BigDecimal valorParticipacionCarga;

	/**
	 * Only the type is set; the description and all three numbers stay null.
	 */
	public Carga(TipoCarga tipoCarga) {
		this.tipoCarga = tipoCarga;
	}

	public Carga() {
		this(null, null, null, null);
	}

	/**
	 * The values are cast rather than converted, so callers must pass BigDecimal or null. They are
	 * stored without rescaling, the percentage is left null and no event fires.
	 */
	public Carga(TipoCarga tipoCarga, String descripcionCarga, Number valorTotalCarga, Number valorParticipacionCarga) {
		super();
		this.tipoCarga = tipoCarga;
		this.descripcionCarga = descripcionCarga;
		this.valorTotalCarga = (BigDecimal) valorTotalCarga;
		this.valorParticipacionCarga = (BigDecimal) valorParticipacionCarga;
	}

	/**
	 * An unset type reads as an empty string rather than null. fromValue maps that string back to
	 * null, so clonar and copia round-trip it.
	 */
	public String getTipoCarga() {
		return (tipoCarga != null ? tipoCarga.value() : "");
	}

	/**
	 * The comparison is on type names as strings. An unknown name makes fromValue throw; the catch
	 * logs it, and the type stays unchanged with no event fired.
	 */
	public void setTipoCarga(String tipoCarga) {
		String anterior = this.tipoCarga != null ? this.tipoCarga.value() : null;
		String nuevo = tipoCarga;
		if (!StringUtils.equals(anterior, nuevo)) {
			try {
				this.tipoCarga = (StringUtils.isEmpty(tipoCarga) ? null : TipoCarga.fromValue(tipoCarga));
				log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.TIPO_CARGA.nombre)
						.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
				// Listeners receive the old and new names as strings, not TipoCarga values.
				firePropertyChange(Campos.TIPO_CARGA.nombre, anterior, nuevo);
			} catch (Exception e) {
				log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.TIPO_CARGA.nombre)
						.append(", error al establecer tipo de carga -> no definido: ").append(tipoCarga).toString());
			}
		}
	}

	public String getDescripcionCarga() {
		return descripcionCarga;
	}

	/**
	 * The comparison is null-aware but treats null and "" as different, so switching between them
	 * fires an event.
	 */
	public void setDescripcionCarga(String descripcionCarga) {
		String anterior = this.descripcionCarga;
		String nuevo = descripcionCarga;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.descripcionCarga = descripcionCarga;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.DESCRIPCION_CARGA.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.DESCRIPCION_CARGA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Integers and doubles go through doubleValue, so an Integer 5 becomes 5.0 before the caller
	 * rescales it.
	 */
	private static BigDecimal aBigDecimal(Number valor) {
		if (valor == null) {
			return null;
		}
		if (valor instanceof BigDecimal) {
			return (BigDecimal) valor;
		}
		return BigDecimal.valueOf(valor.doubleValue());
	}

	public Number getValorTotalCarga() {
		return valorTotalCarga;
	}

	public void setValorTotalCarga(Number valorTotalCarga) {
		BigDecimal anterior = this.valorTotalCarga;
		// A BigDecimal is taken as is, and other numbers use their shortest decimal form before
		// rounding, so 1.005 becomes 1.01.
		BigDecimal nuevo = aBigDecimal(valorTotalCarga);

		// Rescaling before the comparison makes 10 and 10.00 both 10.00, so the scale-sensitive
		// equals below sees them as the same value.
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// A value stored by the constructor keeps its own scale. So after passing 10.0 there,
		// setting 10 still counts as a change (10.0 against 10.00) and fires an event.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.valorTotalCarga = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.VALOR_TOTAL_CARGA.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.VALOR_TOTAL_CARGA.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.VALOR_TOTAL_CARGA.nombre, null, nuevo);
		}
	}

	public Number getValorParticipacionCarga() {
		return valorParticipacionCarga;
	}

	/**
	 * Works like setValorTotalCarga, with the same two-decimal HALF_UP rounding.
	 */
	public void setValorParticipacionCarga(Number valorParticipacionCarga) {
		BigDecimal anterior = this.valorParticipacionCarga;
		BigDecimal nuevo = aBigDecimal(valorParticipacionCarga);

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.valorParticipacionCarga = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.VALOR_PARTICIPACION_CARGA.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.VALOR_PARTICIPACION_CARGA.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.VALOR_PARTICIPACION_CARGA.nombre, null, nuevo);
		}
	}

	// porcentajeCarga

	public Number getPorcentajeCarga() {
		return porcentajeCarga;
	}

	/**
	 * Uses four decimals instead of two, so 0.12345 is stored as 0.1235. Otherwise the change and
	 * event rules match the value setters.
	 */
	public void setPorcentajeCarga(Number porcentajeCarga) {
		BigDecimal anterior = this.porcentajeCarga;
		BigDecimal nuevo = aBigDecimal(porcentajeCarga);

		if (nuevo != null) {
			nuevo = nuevo.setScale(4, RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.porcentajeCarga = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.PORCENTAJE_CARGA.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.PORCENTAJE_CARGA.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.PORCENTAJE_CARGA.nombre, null, nuevo);
		}
	}

	/**
	 * Type and percentage are ignored. Values are compared with compareTo, so 10.0 equals 10.00
	 * here even though the setters would treat them as different.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return (false);
		}

		if (!(obj instanceof Carga)) {
			return (false);
		}

		Carga c = (Carga) obj;

		if (!StringUtils.equals(this.descripcionCarga, c.getDescripcionCarga())) {
			return (false);
		}
		// The other object's getter result is cast back to BigDecimal, which holds as long as
		// fields are set only through this class.
		if (!((this.valorTotalCarga == null && c.getValorTotalCarga() == null) || (this.valorTotalCarga != null && c.getValorTotalCarga() != null && this.valorTotalCarga
				.compareTo((BigDecimal) c.getValorTotalCarga()) == 0))) {
			return (false);
		}
		if (!((this.valorParticipacionCarga == null && c.getValorParticipacionCarga() == null) || (this.valorParticipacionCarga != null
				&& c.getValorParticipacionCarga() != null && this.valorParticipacionCarga.compareTo((BigDecimal) c.getValorParticipacionCarga()) == 0))) {
			return (false);
		}

		return (true);
	}

	/**
	 * Passes the stored participation value and percentage, either of which may be null, to
	 * calculaPorcentaje and returns its result as is.
	 */
	public BigDecimal getValorParticipacionCargaPlenoDominio() {
		return OperacionesUtils.calculaPorcentaje(this.valorParticipacionCarga, this.porcentajeCarga);
	}

	/**
	 * tipoCarga has static type TipoCarga, so this calls the overload above, and an unset type
	 * gives false.
	 */
	public boolean isCarga() {
		return TipoCarga.CD.equals(tipoCarga);
	}

	public boolean isDeuda() {
		return TipoCarga.DT.equals(tipoCarga);
	}

	/**
	 * Builds the copy with only its type set, then lets copia fill in every field.
	 */
	public Carga clonar() {
		Carga carga = new Carga(TipoCarga.fromValue(this.getTipoCarga()));
		this.copia(carga);

		return (carga);
	}

	/**
	 * Fields are assigned directly, so the target fires no events. The copy shares the BigDecimal
	 * instances, which are immutable. A null target is ignored.
	 */
	public void copia(Carga carga) {
		if (carga != null) {
			carga.tipoCarga = TipoCarga.fromValue(this.getTipoCarga());
			carga.descripcionCarga = this.getDescripcionCarga();
			carga.porcentajeCarga = (BigDecimal) this.getPorcentajeCarga();
			carga.valorParticipacionCarga = (BigDecimal) this.getValorParticipacionCarga();
			carga.valorTotalCarga = (BigDecimal) this.getValorTotalCarga();
		}
	}

	/**
	 * Clears the description to "" and the numbers to null, keeps the type and fires no events, so
	 * bound views miss the reset until a later setter fires.
	 */
	public void inicializa() {
		this.descripcionCarga = "";
		this.valorTotalCarga = null;
		this.porcentajeCarga = null;
		this.valorParticipacionCarga = null;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Carga [");
		sb.append("tipoCarga= ").append(tipoCarga);
		sb.append(" descripcionCarga= ").append(descripcionCarga);
		// Null numbers print as 0.0, so an unset value and a zero look the same in this output.
		sb.append(", porcentajeCarga= ").append((porcentajeCarga == null ? BigDecimal.ZERO : porcentajeCarga).doubleValue());
		sb.append(", valorTotalCarga= ").append((valorTotalCarga == null ? BigDecimal.ZERO : valorTotalCarga).doubleValue());
		sb.append(", valorParticipacionCarga= ").append((valorParticipacionCarga == null ? BigDecimal.ZERO : valorParticipacionCarga).doubleValue());
		sb.append("]");
		return sb.toString();
	}
}
