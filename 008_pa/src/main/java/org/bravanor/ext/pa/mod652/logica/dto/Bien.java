/*
 * Holds the data of one taxed life-insurance item: the beneficiary count as text, the total value
 * and the tax already paid abroad as two-decimal amounts, and a SeguroVida detail object. Setters
 * store a value and fire a property-change event through the inherited bean model so listeners see
 * it. Numeric setters round first and also re-announce an unchanged amount. inicializa, clonar and
 * copia reset or duplicate the state by writing fields directly, so they fire no events.
 */
package org.bravanor.ext.pa.mod652.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;

/**
 * Esta clase recoge los datos de los eventos (bienes) gravados en el modelo 652
 * 
 */
public class Bien extends Model implements PropertyChangeListener {
	/**
	 * nombre is the bean property name used in change events and log lines, tamano an optional
	 * maximum length and formato an optional regular expression; both stay null unless given.
	 */
	public enum Campos {

		NUMERO_BENEFICIARIOS("numeroBeneficiarios", 2, "[0-9]+$"),
		VALOR_TOTAL("valorTotal"),
		IMPUESTO_SATISFECHO_EXTRANJERO("impuestoSatisfechoExtranjero");

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		Campos(String nombre) {
			this(nombre, (Integer) null);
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

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(Bien.class);

	/** Valores del campo grupoSegurosDeVida */
	public static final String GRUPO_SEGUROS_DE_VIDA = "N";

	private String numeroBeneficiarios;
	private BigDecimal valorTotal;
	private BigDecimal impuestoSatisfechoExtranjero;
	/**
	 * Read through getSeguroVida, which creates it on demand, so that getter never returns null;
	 * after setSeguroVida(null) the next read creates a fresh object.
	 */
	private SeguroVida seguro;

	/**
	 * @return
	 * @uml.property name="numeroBeneficiarios"
	 */
	public String getNumeroBeneficiarios() {
		return numeroBeneficiarios;
	}

	/**
	 * @param numeroBeneficiarios
	 * @uml.property name="numeroBeneficiarios"
	 */
	public void setNumeroBeneficiarios(String numeroBeneficiarios) {
		String old = this.numeroBeneficiarios;
		String novo = numeroBeneficiarios;
		// StringUtils.equals is null-safe, so null over null or the same text fires nothing, while
		// null to "" counts as a change.
		if (!StringUtils.equals(old, novo)) {
			this.numeroBeneficiarios = numeroBeneficiarios;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.NUMERO_BENEFICIARIOS.nombre
					+ ", anterior='"
					+ old + "', nuevo='" + novo + "']");
			firePropertyChange(Campos.NUMERO_BENEFICIARIOS.nombre, old, novo);
		}
	}

	/**
	 * @return
	 * @uml.property name="valorTotal"
	 */
	public Number getValorTotal() {
		return valorTotal;
	}

	/**
	 * @param valorTotal
	 * @uml.property name="valorTotal"
	 */
	public void setValorTotal(Number valorTotal) {
		BigDecimal old = this.valorTotal;
		// Any Number is taken through doubleValue and rounded to cents HALF_UP: 1234.567 becomes
		// 1234.57 and 7 becomes 7.00. Since stored and new values both have scale 2, equals below
		// compares amounts only.
		BigDecimal novo = valorTotal == null ? null : new BigDecimal(valorTotal.doubleValue());
		if (novo != null) {
			novo = novo.setScale(2, RoundingMode.HALF_UP);
		}
		if (((old == null && novo != null) || (old != null && novo == null) || (old != null && novo != null && !old
				.equals(novo)))) {
			this.valorTotal = novo;
			log
					.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_TOTAL.nombre +
							", anterior='" + old + "', nuevo='" + novo
							+ "']");
			firePropertyChange(Campos.VALOR_TOTAL.nombre, old, novo);
		} else if ((old != null && novo != null && old.equals(novo)) || (old == null && novo != null && novo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.VALOR_TOTAL.nombre, null, novo);
		}
	}

	/**
	 * Devuelve el objeto de seguro
	 * 
	 * @return
	 */
	public SeguroVida getSeguroVida() {
		if (seguro == null)
			seguro = new SeguroVida();
		return seguro;
	}

	/**
	 * Cambia el objeto de seguro
	 * 
	 * @param seguro
	 */
	public void setSeguroVida(SeguroVida seguro) {
		this.seguro = seguro;
	}

	/**
	 * @return
	 * @uml.property name="impuestoSatisfechoExtranjero"
	 */
	public Number getImpuestoSatisfechoExtranjero() {
		return impuestoSatisfechoExtranjero;
	}

	/**
	 * @param impuestoSatisfechoExtranjero
	 * @uml.property name="impuestoSatisfechoExtranjero"
	 */
	public void setImpuestoSatisfechoExtranjero(Number impuestoSatisfechoExtranjero) {
		BigDecimal old = this.impuestoSatisfechoExtranjero;
		// Same rounding and notification rules as setValorTotal: 50.129 is stored as 50.13.
		BigDecimal novo = impuestoSatisfechoExtranjero == null ? null : new BigDecimal(
				impuestoSatisfechoExtranjero.doubleValue());
		if (novo != null) {
			novo = novo.setScale(2, RoundingMode.HALF_UP);
		}
		if (((old == null && novo != null) || (old != null && novo == null) || (old != null && novo != null && !old
				.equals(novo)))) {
			this.impuestoSatisfechoExtranjero = novo;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre + ", anterior='" + old
					+ "', nuevo='" + novo + "']");
			firePropertyChange(Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre, old, novo);
		} else if ((old != null && novo != null && old.equals(novo)) || (old == null && novo != null && novo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre, null, novo);
		}
	}

	/**
	 * The indicator from getIndicadorCausaActosTerrorismoMisionesHumanitarias takes precedence and
	 * yields "AT". Otherwise the transitional-regime bonus gives "AA", and anything else gives
	 * "AP".
	 */
	public String getRegimenSeguro() {
		return getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias() ? "AT"
				: getSeguroVida().getBonificacion().isRegimenDisposicionTransitoria() ? "AA" : "AP";
	}

	/**
	 * Inicializa los datos de los bienes a sus valores iniciales
	 */
	public void inicializa() {
		// The beneficiary count resets to an empty string and the amounts to null. The insurance
		// object is created if needed and reset in place.
		numeroBeneficiarios = "";
		valorTotal = null;
		impuestoSatisfechoExtranjero = null;
		getSeguroVida().inicializa();
	}

	public Bien clonar() {
		Bien bien = new Bien();
		copia(bien);
		return bien;
	}

	/**
	 * A null target is ignored. The amounts are immutable BigDecimal, so the target shares them,
	 * and its own SeguroVida is filled rather than replaced.
	 */
	public void copia(Bien bien) {
		if (bien != null) {
			bien.numeroBeneficiarios = numeroBeneficiarios;
			bien.valorTotal = valorTotal;
			bien.impuestoSatisfechoExtranjero = impuestoSatisfechoExtranjero;
			getSeguroVida().copia(bien.getSeguroVida());
		}
	}

	public String toString() {
		String retorno = "";
		return retorno;
	}

	//
	// PropertyChangeListener
	//
	public void propertyChange(PropertyChangeEvent evt) {

	}

}
