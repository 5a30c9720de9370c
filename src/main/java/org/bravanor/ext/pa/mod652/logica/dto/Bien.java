/*
 * A bean holding a beneficiary count, two amounts and a SeguroVida, whose setters notify JGoodies
 * property listeners. Amount setters accept any Number and normalise it to a two-decimal
 * BigDecimal. They fire an event on a real change, and fire again with a null old value when the
 * same amount is entered twice. The SeguroVida is created on first read, so inicializa, copia and
 * getRegimenSeguro always work on a non-null instance. inicializa and copia write fields directly
 * and raise no events.
 */
package org.bravanor.ext.pa.mod652.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;

public class Bien extends Model implements PropertyChangeListener {
	/**
	 * Property names used in log lines and change events. Only NUMERO_BENEFICIARIOS has a size, 2,
	 * and a pattern of one or more digits; the others get null for both through the shorter
	 * constructors.
	 */
	public enum Campos {
		NUMERO_BENEFICIARIOS          ("numeroBeneficiarios"          , 2, "[0-9]+$"),
		VALOR_TOTAL                   ("valorTotal"                   ),
		IMPUESTO_SATISFECHO_EXTRANJERO("impuestoSatisfechoExtranjero"),
		BIENES                        ("bienes"                       );
		public final String nombre;
		public final Integer tamano;
		public final String formato;
		private Campos(String nombre) {
			this(nombre, null);
		}
		private Campos(String nombre, Integer tamano) {
			this (nombre, tamano, null);
		}
		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	private static final long serialVersionUID = 1L;
	private static Logger log = LogManager.getLogger(Bien.class);
	public static final String GRUPO_SEGUROS_DE_VIDA = "N";
	private String numeroBeneficiarios;
	private BigDecimal valorTotal;
	private BigDecimal impuestoSatisfechoExtranjero;
	private SeguroVida seguro;

	public String getNumeroBeneficiarios() {
		return numeroBeneficiarios;
	}

	public void setNumeroBeneficiarios(String numeroBeneficiarios) {
		String anterior = this.numeroBeneficiarios;
		String nuevo = numeroBeneficiarios;
		// StringUtils.equals is null-safe, so null over null is a no-op, while null and the empty
		// string count as different and do fire.
		if (StringUtils.equals(anterior, nuevo)){
			return;
		}
		this.numeroBeneficiarios = numeroBeneficiarios;
		log.debug(new StringBuilder()
				.append("[ref=").append(this.hashCode())
				.append(", campo = ").append(Campos.NUMERO_BENEFICIARIOS.nombre)
				.append(", anterior='").append(anterior)
				.append("', nuevo='").append(nuevo)
				.append("']").toString());
		firePropertyChange(Campos.NUMERO_BENEFICIARIOS.nombre, anterior, nuevo);
	}

	public Number getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Number valorTotal) {
		BigDecimal anterior = this.valorTotal;
		// doubleValue plus BigDecimal.valueOf takes the double's decimal text, and the value is
		// then rounded half up to two places: 12.345 becomes 12.35 and an Integer 7 becomes 7.00.
		// Every stored amount therefore has scale 2, so equals compares values.
		BigDecimal nuevo = valorTotal == null ? null : BigDecimal.valueOf(valorTotal.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Stores, logs and fires only when null-ness differs or the amounts differ; null over null
		// does nothing.
		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			this.valorTotal = nuevo;
			log.debug(new StringBuilder()
					.append("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos.VALOR_TOTAL.nombre)
					.append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.VALOR_TOTAL.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.VALOR_TOTAL.nombre, null, nuevo);
		}
	}

	/**
	 * The instance is created on first read, so callers never get null, and a later
	 * setSeguroVida(null) is replaced by a fresh instance on the next read.
	 */
	public SeguroVida getSeguroVida() {
		if (seguro == null){
			seguro = new SeguroVida();
		}
		return seguro;
	}

	public void setSeguroVida(SeguroVida seguro) {
		this.seguro = seguro;
	}

	public Number getImpuestoSatisfechoExtranjero() {
		return impuestoSatisfechoExtranjero;
	}

	public void setImpuestoSatisfechoExtranjero(Number impuestoSatisfechoExtranjero) {
		BigDecimal anterior = this.impuestoSatisfechoExtranjero;
		// Same normalisation, change test and re-fire on an equal amount as setValorTotal.
		BigDecimal nuevo = (impuestoSatisfechoExtranjero == null) ? null : BigDecimal.valueOf(impuestoSatisfechoExtranjero.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)){
			this.impuestoSatisfechoExtranjero = nuevo;
			log.debug(new StringBuilder()
					.append("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre)
					.append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre, null, nuevo);
		}
	}

	public String getRegimenSeguro() {
		// Checked in order: the SeguroVida indicator gives AT, otherwise the bonus's
		// transitional-regime flag gives AA, and anything else gives AP.
		return (getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias()) ? "AT" : getSeguroVida().getBonificacion().isRegimenDisposicionTransitoria() ? "AA" : "AP";
	}

	/**
	 * Fields are reset directly rather than through the setters, so no events fire; the SeguroVida
	 * is reset in place, not replaced.
	 */
	public void inicializa() {
		numeroBeneficiarios       		= "";
		valorTotal                		= null;
		impuestoSatisfechoExtranjero	= null;
		getSeguroVida().inicializa();
	}

	/**
	 * Fresh instance filled by copia; it starts with no listeners of its own.
	 */
	public Bien clonar() {
		Bien bien = new Bien();
		copia(bien);
		return bien;
	}

	/**
	 * A null target is ignored. String and BigDecimal are immutable, so sharing the references
	 * keeps both beans independent, and the SeguroVida is copied into the target's own instance
	 * rather than shared.
	 */
	public void copia(Bien bien) {
		if (bien != null) {
			bien.numeroBeneficiarios            	= numeroBeneficiarios;
			bien.valorTotal								= valorTotal;
			bien.impuestoSatisfechoExtranjero	= impuestoSatisfechoExtranjero;
			getSeguroVida().copia(bien.getSeguroVida());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		//No hacer nada
	}

	@Override
	public String toString() {
		// Always empty text, whatever the field values.
		return "";
	}
}
