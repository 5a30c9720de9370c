/*
 * Holds one life-insurance entry as a bindable bean. Each setter except setTipoSeguro stores a
 * value only when it differs, logs the old and new values at debug level and fires a property
 * change named from Campos, so views bound through the JGoodies Model stay in step. The derived
 * checks isFechaRDT4, isMarcaExencion and isMarcaReduccion draw on the contract date, the
 * terrorism or humanitarian-mission flag, the beneficiary amount and the lazily created
 * Bonificacion. clonar, copia and inicializa write the fields directly and fire no events, and
 * copia gives the copy its own Bonificacion.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class SeguroVida extends Model {

	private static final long serialVersionUID = 1118763272839876782L;
	
	/**
	 * Limit date in dd/MM/yyyy form that isFechaRDT4 parses and compares the contract date
	 * against.
	 */
	public static final String FECHA_LIMITE_DT_4ª_LEY_29_1987 = "19/01/1987";
	/**
	 * Code that isTipoPrestacionRentaTemporal matches exactly against tipoPrestacion.
	 */
	public static final String TIPO_PRESTACION_RENTA_TEMPORAL = "RT";
	public static final String SEGURO_REGIMEN_ESPECIAL ="AT";
	public static final String SEGURO_REGIMEN_TRANSITORIO ="AA";
	public static final String SEGURO_REGIMEN_GENERAL ="AP";
	
	/**
	 * Amount that isMarcaReduccion compares the beneficiary value against: on the dated,
	 * transitional-regime path only a value strictly above it sets the reduction mark.
	 */
	public static BigDecimal LIMITE_EXENCION_SEGUROS = new BigDecimal(3005.06d);
	public static BigDecimal LIMITE_REDUCCION_SEGUROS = new BigDecimal(23150d);

	/**
	 * Describes each bound property: nombre is the property name the setters use in their log line
	 * and change event, tamano is a length and formato a regular expression, and both are null
	 * where the constructor leaves them out.
	 */
	public static enum Campos {

		BENEFICIARIO("beneficiario", Integer.valueOf(75), "[0-9A-ZÑ ,.-]+$"), 
		CONTRATANTE("contratante", Integer.valueOf(75), "[0-9A-ZÑ ,.-]+$"), 
		FECHA_CONTRATACION("fechaContratacion"), 
		ENTIDAD_ASEGURADORA("entidadAseguradora", Integer.valueOf(75), "[0-9A-ZÑ ,.-]+$"), 
		NUMERO_POLIZA("numeroPoliza", Integer.valueOf(20), "[0-9A-ZÑ ,.-]+$"), 
		TIPO_PRESTACION("tipoPrestacion"), 
		DURACION("duracion", Integer.valueOf(2), "[0-9]+$"), 
		VALOR_BENEFICIARIO("valorBeneficiario"), 
		INDICADOR_CAUSA_ACTOS_TERRORISMO_O_MISIONES_HUMANITARIAS("indicadorCausaActosTerrorismoMisionesHumanitarias"),
		BONIFICACION("bonificacion");

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * The shorter constructors chain down, filling the missing length and format with null.
		 */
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

	/**
	 * fromValue maps null or empty text to null and otherwise uses valueOf, which throws
	 * IllegalArgumentException for any text other than SI or SC.
	 */
	public static enum TipoSeguro {
		SI, SC;

		public String value() {
			return name();
		}

		public static TipoSeguro fromValue(String v) {
			return StringUtils.isEmpty(v) ? null : valueOf(v);
		}

		/**
		 * Overloads rather than overrides Object.equals, compares by name and returns false for
		 * null.
		 */
		public boolean equals(TipoSeguro ts) {
			return ts != null ? ts.value().equals(this.value()) : false;
		}
	}

	private static Logger log = Logger.getLogger(SeguroVida.class);

	private TipoSeguro tipoSeguro;
	private String beneficiario;
	private String contratante;
	private String fechaContratacion;
	private String entidadAseguradora;
	private String numeroPoliza;
	private String tipoPrestacion;
	private String descTipoPrestacion;
	private String duracion;
	/**
	 * Null is read as false by the getter and therefore by equals.
	 */
	private Boolean indicadorCausaActosTerrorismoMisionesHumanitarias;
	private BigDecimal valorBeneficiario;

	/**
	 * Created on the first call to getBonificacion, so the derived checks, equals and copia never
	 * see it null.
	 */
	private Bonificacion bonificacion;

	/**
	 * Both type checks return false while tipoSeguro is unset.
	 */
	public boolean isTipoSeguroColectivo() {
		return this.tipoSeguro != null ? TipoSeguro.SC.equals(this
				.tipoSeguro) : false;
	}

	public boolean isTipoSeguroIndividual() {
		return this.tipoSeguro != null ? TipoSeguro.SI.equals(this
				.tipoSeguro) : false;
	}

	public boolean isTipoPrestacionRentaTemporal() {
		return this.tipoPrestacion != null ? TIPO_PRESTACION_RENTA_TEMPORAL
				.equals(this.tipoPrestacion) : false;
	}

	public String getDescTipoPrestacion() {
		return descTipoPrestacion;
	}

	public void setDescTipoPrestacion(String descTipoPrestacion) {
		this.descTipoPrestacion = descTipoPrestacion;
	}

	public String getBeneficiario() {
		return this.beneficiario;
	}

	public void setBeneficiario(String beneficiario) {
		String anterior = this.beneficiario;
		String nuevo = beneficiario;
		// Equal values, including two nulls, leave the field unchanged and fire nothing; the other
		// string setters follow the same pattern.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.beneficiario = beneficiario;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.BENEFICIARIO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.BENEFICIARIO.nombre, anterior, nuevo);
		}
	}

	public String getContratante() {
		return this.contratante;
	}

	public void setContratante(String contratante) {
		String anterior = this.contratante;
		String nuevo = contratante;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.contratante = contratante;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.CONTRATANTE.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CONTRATANTE.nombre, anterior, nuevo);
		}
	}

	public String getFechaContratacion() {
		return this.fechaContratacion;
	}

	public void setFechaContratacion(String fechaContratacion) {
		String anterior = this.fechaContratacion;
		String nuevo = fechaContratacion;

		// Besides equal values, the change is also ignored when PAUtils.isSetMascaraFecha reports
		// true for the old and new text.
		if (!StringUtils.equals(anterior, nuevo)
				&& !PAUtils
						.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaContratacion = fechaContratacion;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.FECHA_CONTRATACION.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.FECHA_CONTRATACION.nombre, anterior,
					nuevo);
		}
	}

	public String getEntidadAseguradora() {
		return this.entidadAseguradora;
	}

	public void setEntidadAseguradora(String entidadAseguradora) {
		String anterior = this.entidadAseguradora;
		String nuevo = entidadAseguradora;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.entidadAseguradora = entidadAseguradora;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.ENTIDAD_ASEGURADORA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.ENTIDAD_ASEGURADORA.nombre, anterior,
					nuevo);
		}
	}

	public String getNumeroPoliza() {
		return this.numeroPoliza;
	}

	public void setNumeroPoliza(String numeroPoliza) {
		String anterior = this.numeroPoliza;
		String nuevo = numeroPoliza;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroPoliza = numeroPoliza;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.NUMERO_POLIZA.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.NUMERO_POLIZA.nombre, anterior,
					nuevo);
		}
	}

	public String getTipoPrestacion() {
		return this.tipoPrestacion;
	}

	public void setTipoPrestacion(String tipoPrestacion) {
		String anterior = this.tipoPrestacion;
		String nuevo = tipoPrestacion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoPrestacion = tipoPrestacion;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.TIPO_PRESTACION.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TIPO_PRESTACION.nombre, anterior, nuevo);
		}
	}

	/**
	 * An unset flag reads as false, so the returned Boolean is never null.
	 */
	public Boolean getIndicadorCausaActosTerrorismoMisionesHumanitarias() {
		return indicadorCausaActosTerrorismoMisionesHumanitarias == null ? Boolean.FALSE
				.booleanValue()
				: indicadorCausaActosTerrorismoMisionesHumanitarias
						.booleanValue();
	}

	public void setIndicadorCausaActosTerrorismoMisionesHumanitarias(
			Boolean indicadorCausaActosTerrorismoMisionesHumanitarias) {
		Boolean anterior = this.indicadorCausaActosTerrorismoMisionesHumanitarias;
		Boolean nuevo = indicadorCausaActosTerrorismoMisionesHumanitarias;
		// Compares the stored objects rather than the getter, so going from null to false stores
		// FALSE and fires an event even though the getter returned false before and after.
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null && anterior.booleanValue() != nuevo
						.booleanValue())) {
			this.indicadorCausaActosTerrorismoMisionesHumanitarias = indicadorCausaActosTerrorismoMisionesHumanitarias;
			log.debug("[ref="
					+ this.hashCode()
					+ ", campo = "
					+ Campos.INDICADOR_CAUSA_ACTOS_TERRORISMO_O_MISIONES_HUMANITARIAS.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(
					Campos.INDICADOR_CAUSA_ACTOS_TERRORISMO_O_MISIONES_HUMANITARIAS.nombre,
					anterior, nuevo);
		}
	}

	public Number getValorBeneficiario() {
		return this.valorBeneficiario;
	}

	/**
	 * The number is turned into a BigDecimal from its double value and rounded to two decimals
	 * half up, so 1234.567 is stored as 1234.57.
	 */
	public void setValorBeneficiario(Number valorBeneficiario) {
		BigDecimal anterior = this.valorBeneficiario;
		BigDecimal nuevo = valorBeneficiario == null ? null
				: new BigDecimal(valorBeneficiario.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Change is detected with BigDecimal.equals, which also compares scale; the rounding above
		// gives nuevo a scale of 2.
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && (!anterior.equals(nuevo)))) {
			this.valorBeneficiario = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.VALOR_BENEFICIARIO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_BENEFICIARIO.nombre, anterior,
					nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo
						.compareTo(BigDecimal.ZERO) == 0))) {
			firePropertyChange(Campos.VALOR_BENEFICIARIO.nombre, null, nuevo);
		}
	}

	public String getDuracion() {
		return this.duracion;
	}

	public void setDuracion(String duracion) {
		String anterior = this.duracion;
		String nuevo = duracion;
		if (!StringUtils.equals(anterior, nuevo))
		{
			this.duracion = duracion;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.DURACION.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DURACION.nombre, anterior, nuevo);
		}
	}

	/**
	 * Parses fechaContratacion and the limit date with the dd/MM/yyyy pattern and asks
	 * FechaUtils.isFechaEnOrden whether they are in order, passing true as its third argument.
	 */
	public boolean isFechaRDT4() {
		return FechaUtils.isFechaEnOrden(FechaUtils
				.getFechaDesdeString(fechaContratacion, "dd/MM/yyyy"),
				FechaUtils.getFechaDesdeString(FECHA_LIMITE_DT_4ª_LEY_29_1987,
						"dd/MM/yyyy"), true);
	}

	public TipoSeguro getTipoSeguro() {
		return this.tipoSeguro;
	}

	/**
	 * Unlike the other setters, this one fires no change event.
	 */
	public void setTipoSeguro(TipoSeguro tipoSeguro) {
		this.tipoSeguro = tipoSeguro;
	}

	/**
	 * Lazily creates an empty Bonificacion, so even this getter can change state.
	 */
	public Bonificacion getBonificacion() {
		if (bonificacion == null) {
			bonificacion = new Bonificacion();
		}
		return bonificacion;
	}

	public void setBonificacion(Bonificacion bonificacion) {
		this.bonificacion = bonificacion;
	}

	/**
	 * For a contract that passes isFechaRDT4 and is not flagged for terrorism or humanitarian
	 * missions, the mark needs the transitional-disposition regime and a beneficiary value above
	 * LIMITE_EXENCION_SEGUROS (5000.00 qualifies, 3005.06 does not); in every other case it just
	 * reports whether the bonus is under the general regime.
	 */
	public boolean isMarcaReduccion() {
		return this.isFechaRDT4() && !this.getIndicadorCausaActosTerrorismoMisionesHumanitarias()
		? this.getBonificacion().isRegimenDisposicionTransitoria() && this.getValorBeneficiario() != null && ((BigDecimal) this.getValorBeneficiario()).compareTo(LIMITE_EXENCION_SEGUROS) > 0
		: this.getBonificacion().isRegimenGeneral();
	
	}
	/**
	 * True only when the date check passes and the bonus is under the transitional-disposition
	 * regime; the amount and the flag play no part.
	 */
	public boolean isMarcaExencion() {
		if (this.isFechaRDT4()
				&& this.getBonificacion().isRegimenDisposicionTransitoria()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Overloads Object.equals rather than overriding it. Strings are compared exactly, the amount
	 * with compareTo so scale is ignored, and the flag through its getter so null matches false.
	 * The bonus is compared through getBonificacion, which can create an empty Bonificacion on
	 * either object.
	 */
	public boolean equals(SeguroVida seguroVida){
		if (seguroVida != null && ((this.tipoSeguro == null && seguroVida.getTipoSeguro() == null) || (this.tipoSeguro != null && this.tipoSeguro.equals(seguroVida.getTipoSeguro()))) 
				&& ((this.beneficiario == null && seguroVida.getBeneficiario() == null) || (this.beneficiario != null && this.beneficiario.equals(seguroVida.getBeneficiario())))
				&& ((this.contratante == null && seguroVida.getContratante() == null) || (this.contratante != null && this.contratante.equals(seguroVida.getContratante()))) 
				&& ((this.fechaContratacion == null && seguroVida.getFechaContratacion() == null) || (this.fechaContratacion != null && this.fechaContratacion.equals(seguroVida.getFechaContratacion()))) 
				&& ((this.entidadAseguradora == null && seguroVida.getEntidadAseguradora() == null) || (this.entidadAseguradora != null && this.entidadAseguradora.equals(seguroVida.getEntidadAseguradora()))) 
				&& ((this.numeroPoliza == null && seguroVida.getNumeroPoliza() == null) || (this.numeroPoliza != null && this.numeroPoliza.equals(seguroVida.getNumeroPoliza()))) 
				&& ((this.tipoPrestacion == null && seguroVida.getTipoPrestacion() == null) || (this.tipoPrestacion != null && this.tipoPrestacion.equals(seguroVida.getTipoPrestacion()))) 
				&& ((this.descTipoPrestacion == null && seguroVida.getDescTipoPrestacion() == null) || (this.descTipoPrestacion != null && this.descTipoPrestacion.equals(seguroVida.getDescTipoPrestacion()))) 
				&& ((this.duracion == null && seguroVida.getDuracion() == null) || (this.duracion != null && this.duracion.equals(seguroVida.getDuracion()))) 
				&& ((this.valorBeneficiario == null && seguroVida.getValorBeneficiario() == null) || (this.valorBeneficiario != null && seguroVida.getValorBeneficiario() != null && this.valorBeneficiario.compareTo((BigDecimal)seguroVida.getValorBeneficiario())==0)) 
				&& (this.getIndicadorCausaActosTerrorismoMisionesHumanitarias().booleanValue() == seguroVida.getIndicadorCausaActosTerrorismoMisionesHumanitarias().booleanValue()) 
				&& (this.getBonificacion().equals(seguroVida.getBonificacion()))){
			return true;
		}
		
		return false;
	}
	
	public SeguroVida clonar() {
		SeguroVida seguro = new SeguroVida();
		copia(seguro);
		return seguro;
	}

	/**
	 * Copies into the given object without firing events and ignores a null target. Strings and
	 * the BigDecimal are shared as immutable values, the flag is copied through its getter so null
	 * becomes FALSE, and the bonus is cloned.
	 */
	public void copia(SeguroVida seguro) {
		if (seguro != null) {
			seguro.tipoSeguro = this.getTipoSeguro();
			seguro.beneficiario = this.getBeneficiario();
			seguro.contratante = this.getContratante();
			seguro.fechaContratacion = this.getFechaContratacion();
			seguro.entidadAseguradora = this.getEntidadAseguradora();
			seguro.numeroPoliza = this.getNumeroPoliza();
			seguro.tipoPrestacion = this.getTipoPrestacion();
			seguro.descTipoPrestacion = this.getDescTipoPrestacion();
			seguro.duracion = this.getDuracion();
			seguro.indicadorCausaActosTerrorismoMisionesHumanitarias = this
					.getIndicadorCausaActosTerrorismoMisionesHumanitarias();
			seguro.valorBeneficiario = (BigDecimal) this
					.getValorBeneficiario();
			seguro.bonificacion = this.getBonificacion().clonar();
		}
	}

	/**
	 * Resets to empty strings, a false flag and no amount without firing events; tipoSeguro is
	 * kept, and the bonus is created if needed and reset too.
	 */
	public void inicializa() {

		this.beneficiario = "";
		this.contratante = "";
		this.fechaContratacion = "";
		this.entidadAseguradora = "";
		this.numeroPoliza = "";
		this.tipoPrestacion = "";
		this.descTipoPrestacion = "";
		this.duracion = "";
		this.indicadorCausaActosTerrorismoMisionesHumanitarias = Boolean.FALSE;
		this.valorBeneficiario = null;
		this.getBonificacion().inicializa();

	}

	@Override
	public String toString() {
		return "";
	}

}
