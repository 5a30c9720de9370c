/*
 * Holds one life-insurance entry as a JGoodies bound bean. Most field setters compare the old and
 * new values, store a real change, log it at debug level and fire a property-change event named
 * after the matching Campos constant, so bound views stay in step. setTipoSeguro,
 * setDescTipoPrestacion and setBonificacion only assign. The reduction and exemption flags are
 * derived from the contract date, the indicator, the amount and a Bonificacion that is created on
 * first use. clonar, copia and inicializa write fields directly, so they fire no events.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class SeguroVida extends Model {

	/** serialVersionUID */
	private static final long serialVersionUID = 1118763272839876782L;

	/**
	 * The enum equals(TipoSeguro) overloads rather than overrides Object.equals; it compares names
	 * and returns false for null.
	 */
	public enum TipoSeguro {
		SI, // Individual
		SC; // Colectivo

		public String value() {
			return name();
		}

		public static TipoSeguro fromValue(String v) {
			// StringUtils.isEmpty treats null and "" alike, and both give null; any other text
			// that is not exactly SI or SC makes valueOf throw IllegalArgumentException.
			return StringUtils.isEmpty(v) ? null : valueOf(v);
		}

		public boolean equals(TipoSeguro ts) {
			return ts != null ? ts.value().equals(this.value()) : false;
		}
	}

	/**
	 * nombre is the property name passed to firePropertyChange and printed in the debug logs; the
	 * one- and two-argument constructors chain to the three-argument one, leaving formato, and
	 * with one argument also tamano, null.
	 */
	public enum Campos {

		/**
		 * The text patterns accept only digits, uppercase letters, Ñ, space, comma, period and
		 * hyphen, with $ anchoring only the end; DURACION accepts digits only.
		 */
		BENEFICIARIO( "beneficiario", 75, "[0-9A-ZÑ ,.-]+$" ),
		CONTRATANTE( "contratante", 75, "[0-9A-ZÑ ,.-]+$" ),
		FECHA_CONTRATACION( "fechaContratacion" ),
		ENTIDAD_ASEGURADORA( "entidadAseguradora", 75, "[0-9A-ZÑ ,.-]+$" ),
		NUMERO_POLIZA( "numeroPoliza", 20, "[0-9A-ZÑ ,.-]+$" ),
		TIPO_PRESTACION( "tipoPrestacion" ),
		DURACION( "duracion", 2, "[0-9]+$" ),
		VALOR_BENEFICIARIO( "valorBeneficiario" ),
		INDICADOR_CAUSA_ACTOS_TERRORISMO_O_MISIONES_HUMANITARIAS(
			"indicadorCausaActosTerrorismoMisionesHumanitarias" ),
		BONIFICACION( "bonificacion" );

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		Campos(final String nombre) {
			this( nombre, null );
		}

		Campos(final String nombre, final Integer tamano) {
			this( nombre, tamano, null );
		}

		Campos(final String nombre, final Integer tamano, final String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}

	}

	/**
	 * Parsed with the pattern dd/MM/yyyy in isFechaRDT4, where it is compared with the contract
	 * date.
	 */
	public static final String FECHA_LIMITE_DT_4ª_LEY_29_1987 = "19/01/1987";
	public static final String TIPO_PRESTACION_RENTA_TEMPORAL = "RT";
	public static final String SEGURO_REGIMEN_ESPECIAL = "AT";
	public static final String SEGURO_REGIMEN_TRANSITORIO = "AA";
	public static final String SEGURO_REGIMEN_GENERAL = "AP";
	/**
	 * Threshold that the amount must exceed in isMarcaReduccion under the transitional regime.
	 */
	public static BigDecimal LIMITE_EXENCION_SEGUROS = new BigDecimal( 3005.06 );
	public static BigDecimal LIMITE_REDUCCION_SEGUROS = new BigDecimal( 23150.00 );

	/**
	 * Per-instance logger that setLog can replace; every setter that logs reaches it through
	 * getLog().
	 */
	private Logger log = LogManager.getLogger( SeguroVida.class );

	private TipoSeguro tipoSeguro;

	private String beneficiario;
	private String contratante;
	private String fechaContratacion;
	private String entidadAseguradora;
	private String numeroPoliza;
	private String tipoPrestacion;
	private String descTipoPrestacion;
	private String duracion;
	private Boolean indicadorCausaActosTerrorismoMisionesHumanitarias;
	private BigDecimal valorBeneficiario; // 2 decimales

	/**
	 * Created on the first getBonificacion call, so code that reads it through the getter never
	 * sees null.
	 */
	private Bonificacion bonificacion;

	// ///////////////////// GETTERS SET ///////////////////
	/**
	 * @return true si el seguro es colectivo
	 */
	public boolean isTipoSeguroColectivo() {
		// Uses the enum's name-based equals overload; a null tipoSeguro gives false here and in
		// isTipoSeguroIndividual.
		return tipoSeguro != null ? TipoSeguro.SC.equals( tipoSeguro ) : false;
	}

	/**
	 * @return true si el seguro es individual
	 */
	public boolean isTipoSeguroIndividual() {
		return tipoSeguro != null ? TipoSeguro.SI.equals( tipoSeguro ) : false;
	}

	/**
	 * @return true si la prestacion es una renta temporal
	 */
	public boolean isTipoPrestacionRentaTemporal() {
		// Only the exact code RT counts; null or any other text, including lower case, gives
		// false.
		return tipoPrestacion != null ? TIPO_PRESTACION_RENTA_TEMPORAL.equals( tipoPrestacion ) : false;
	}

	/**
	 * @return the descTipoPrestacion
	 */
	public String getDescTipoPrestacion() {
		return descTipoPrestacion;
	}

	/**
	 * @param descTipoPrestacion the descTipoPrestacion to set
	 */
	public void setDescTipoPrestacion(final String descTipoPrestacion) {
		this.descTipoPrestacion = descTipoPrestacion;
	}

	/**
	 * @return beneficiario
	 */
	public String getBeneficiario() {
		return beneficiario;
	}

	/**
	 * @param beneficiario
	 */
	public void setBeneficiario(final String beneficiario) {
		// Pattern shared by the String setters: StringUtils.equals treats two nulls as equal, so
		// only a real change is stored, logged and fired, and setting the same text again fires
		// nothing.
		final String anterior = this.beneficiario;
		final String nuevo = beneficiario;

		if (!StringUtils.equals( anterior, nuevo )) {

			this.beneficiario = beneficiario;
			getLog().debug(
					"[ref=" + hashCode() + ", campo = " + Campos.BENEFICIARIO.nombre + ", anterior='" + anterior
							+ "', nuevo='" + nuevo + "']" );
			firePropertyChange( Campos.BENEFICIARIO.nombre, anterior, nuevo );

		}
	}

	/**
	 * @return contratante
	 */
	public String getContratante() {
		return contratante;
	}

	/**
	 * @param contratante
	 */
	public void setContratante(final String contratante) {
		final String anterior = this.contratante;
		final String nuevo = contratante;

		if (!StringUtils.equals( anterior, nuevo )) {

			this.contratante = contratante;
			getLog().debug(
					"[ref=" + hashCode() + ", campo = " + Campos.CONTRATANTE.nombre + ", anterior='" + anterior
							+ "', nuevo='" + nuevo + "']" );
			firePropertyChange( Campos.CONTRATANTE.nombre, anterior, nuevo );

		}
	}

	/**
	 * @return fechaContratacion
	 */
	public String getFechaContratacion() {
		return fechaContratacion;
	}

	/**
	 * @param fechaContratacion
	 */
	public void setFechaContratacion(final String fechaContratacion) {
		final String anterior = this.fechaContratacion;
		final String nuevo = fechaContratacion;

		// Besides the equality check, the update is also dropped when PAUtils.isSetMascaraFecha
		// returns true for this old/new pair, leaving the field and the listeners untouched.
		if (!StringUtils.equals( anterior, nuevo ) && !PAUtils.isSetMascaraFecha( anterior, nuevo )) {

			this.fechaContratacion = fechaContratacion;
			getLog().debug(
					"[ref=" + hashCode() + ", campo = " + Campos.FECHA_CONTRATACION.nombre + ", anterior='" + anterior
							+ "', nuevo='" + nuevo + "']" );
			firePropertyChange( Campos.FECHA_CONTRATACION.nombre, anterior, nuevo );

		}
	}

	/**
	 * @return entidadAseguradora
	 */
	public String getEntidadAseguradora() {
		return entidadAseguradora;
	}

	/**
	 * @param entidadAseguradora
	 */
	public void setEntidadAseguradora(final String entidadAseguradora) {
		final String anterior = this.entidadAseguradora;
		final String nuevo = entidadAseguradora;

		if (!StringUtils.equals( anterior, nuevo )) {

			this.entidadAseguradora = entidadAseguradora;
			getLog().debug(
					"[ref=" + hashCode() + ", campo = " + Campos.ENTIDAD_ASEGURADORA.nombre + ", anterior='"
							+ anterior + "', nuevo='" + nuevo + "']" );
			firePropertyChange( Campos.ENTIDAD_ASEGURADORA.nombre, anterior, nuevo );
		}
	}

	/**
	 * @return numeroPoliza
	 */
	public String getNumeroPoliza() {
		return numeroPoliza;
	}

	/**
	 * @param numeroPoliza
	 */
	public void setNumeroPoliza(final String numeroPoliza) {
		final String anterior = this.numeroPoliza;
		final String nuevo = numeroPoliza;

		if (!StringUtils.equals( anterior, nuevo )) {

			this.numeroPoliza = numeroPoliza;
			getLog().debug(
					"[ref=" + hashCode() + ", campo = " + Campos.NUMERO_POLIZA.nombre + ", anterior='" + anterior
							+ "', nuevo='" + nuevo + "']" );
			firePropertyChange( Campos.NUMERO_POLIZA.nombre, anterior, nuevo );

		}
	}

	/**
	 * @return the tipoPrestacion
	 */
	public String getTipoPrestacion() {
		return tipoPrestacion;
	}

	/**
	 * @param tipoPrestacion the tipoPrestacion to set
	 */
	public void setTipoPrestacion(final String tipoPrestacion) {
		final String anterior = this.tipoPrestacion;
		final String nuevo = tipoPrestacion;

		if (!StringUtils.equals( anterior, nuevo )) {

			this.tipoPrestacion = tipoPrestacion;
			getLog().debug(
					"["
							+ "ref="
							+ hashCode()
							+ ", campo = "
							+ Campos.TIPO_PRESTACION.nombre
							+ ", anterior='"
							+ anterior
							+ "', nuevo='"
							+ nuevo
							+ "']" );
			firePropertyChange( Campos.TIPO_PRESTACION.nombre, anterior, nuevo );

		}
	}

	/**
	 * @return the indicadorCausaActosTerrorismoMisionesHumanitarias
	 */
	public Boolean getIndicadorCausaActosTerrorismoMisionesHumanitarias() {
		// A stored null reads as false and the primitive is boxed back, so isMarcaReduccion, copia
		// and equals can unbox it or call equals on it without a null check.
		return indicadorCausaActosTerrorismoMisionesHumanitarias == null ? Boolean.FALSE.booleanValue()
				: indicadorCausaActosTerrorismoMisionesHumanitarias.booleanValue();
	}

	/**
	 * @param indicadorCausaActosTerrorismoMisionesHumanitarias the indicadorCausaActosTerrorismoMisionesHumanitarias
	 *            to set
	 */
	public void setIndicadorCausaActosTerrorismoMisionesHumanitarias(
			final Boolean indicadorCausaActosTerrorismoMisionesHumanitarias) {
		Boolean anterior = this.indicadorCausaActosTerrorismoMisionesHumanitarias;
		Boolean nuevo = indicadorCausaActosTerrorismoMisionesHumanitarias;

		// Null counts as different from both true and false; the last clause parses as (!anterior)
		// == nuevo, which is true exactly when the two booleans differ.
		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.booleanValue() == nuevo.booleanValue()) {

			this.indicadorCausaActosTerrorismoMisionesHumanitarias = indicadorCausaActosTerrorismoMisionesHumanitarias;
			getLog().debug(
					"["
							+ "ref="
							+ hashCode()
							+ ", campo = "
							+ Campos.INDICADOR_CAUSA_ACTOS_TERRORISMO_O_MISIONES_HUMANITARIAS.nombre
							+ ", anterior='"
							+ anterior
							+ "', nuevo='"
							+ nuevo
							+ "']" );
			firePropertyChange(
					Campos.INDICADOR_CAUSA_ACTOS_TERRORISMO_O_MISIONES_HUMANITARIAS.nombre, anterior, nuevo );

		}
	}

	/**
	 * @return valorBeneficiario
	 */
	public Number getValorBeneficiario() {
		return valorBeneficiario;
	}

	/**
	 * @param valorBeneficiario
	 */
	public void setValorBeneficiario(final Number valorBeneficiario) {
		BigDecimal anterior = this.valorBeneficiario;
		// new BigDecimal(double) keeps the exact binary value of the double before rounding to
		// scale 2 HALF_UP, so 100 becomes 100.00, while 1.005, whose binary value lies just below
		// it, becomes 1.00.
		BigDecimal nuevo = valorBeneficiario == null ? null : new BigDecimal( valorBeneficiario.doubleValue() );

		if (nuevo != null) {
			nuevo = nuevo.setScale( 2, RoundingMode.HALF_UP );
		}

		// Actualizamos el valor si ha cambiado
		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals( nuevo )) {

			this.valorBeneficiario = nuevo;
			getLog().debug(
					"["
							+ "ref="
							+ hashCode()
							+ ", campo = "
							+ Campos.VALOR_BENEFICIARIO.nombre
							+ ", anterior='"
							+ anterior
							+ "', nuevo='" + nuevo + "']" );
			firePropertyChange( Campos.VALOR_BENEFICIARIO.nombre, anterior, nuevo );

		} else // Forzamos el evento aunque el valor no haya cambiado
			if (anterior != null && nuevo != null && anterior.equals( nuevo ) || anterior == null && nuevo != null
					&& nuevo.compareTo( BigDecimal.ZERO ) == 0) {
				// Setting an equal amount again still fires, with null as the old value, so the
				// old and new values differ and listeners are notified anyway.
				firePropertyChange( Campos.VALOR_BENEFICIARIO.nombre, null, nuevo );
			}

	}

	/**
	 * @return the duracion
	 */
	public String getDuracion() {
		return duracion;
	}

	/**
	 * @param duracion the duracion to set
	 */
	public void setDuracion(final String duracion) {
		final String anterior = this.duracion;
		final String nuevo = duracion;

		if (!StringUtils.equals( anterior, nuevo )) {

			this.duracion = duracion;
			getLog().debug(
					"[ref=" + hashCode() + ", campo = " + Campos.DURACION.nombre + ", anterior='" + anterior
							+ "', nuevo='" + nuevo + "']" );
			firePropertyChange( Campos.DURACION.nombre, anterior, nuevo );

		}
	}

	/**
	 * Parses both fechaContratacion and the limit constant with dd/MM/yyyy and leaves the ordering
	 * test to FechaUtils.isFechaEnOrden, passing true as its third argument.
	 */
	public boolean isFechaRDT4() {
		return FechaUtils.isFechaEnOrden(
				FechaUtils.getFechaDesdeString( fechaContratacion, "dd/MM/yyyy" ),
				FechaUtils.getFechaDesdeString( FECHA_LIMITE_DT_4ª_LEY_29_1987, "dd/MM/yyyy" ), true );
	}

	/**
	 * @return tipoSeguro
	 */
	public TipoSeguro getTipoSeguro() {
		return tipoSeguro;
	}

	/**
	 * @param tipoSeguro
	 */
	public void setTipoSeguro(final TipoSeguro tipoSeguro) {
		// Plain assignment: unlike the Campos setters, it neither logs nor fires a property
		// change.
		this.tipoSeguro = tipoSeguro;
	}

	/**
	 * @return the bonificacion
	 */
	public Bonificacion getBonificacion() {
		// Because of this lazy creation, this getter, and through it equals, copia, inicializa and
		// both isMarca methods, may assign a new Bonificacion to this object.
		if (this.bonificacion == null) {
			this.bonificacion = new Bonificacion();
		}
		return bonificacion;
	}

	/**
	 * @param bonificacion the bonificacion to set
	 */
	public void setBonificacion(final Bonificacion bonificacion) {
		this.bonificacion = bonificacion;
	}

	/**
	 * When isFechaRDT4 holds and the indicator is false, a reduction needs the transitional regime
	 * and an amount above LIMITE_EXENCION_SEGUROS; for example 5000.00 gives true and 2000.00
	 * gives false. In every other case the result follows isRegimenGeneral. The cast works because
	 * the getter returns the BigDecimal field.
	 */
	public boolean isMarcaReduccion() {
		if (isFechaRDT4() && !getIndicadorCausaActosTerrorismoMisionesHumanitarias()) {
			return getBonificacion().isRegimenDisposicionTransitoria()
					&& getValorBeneficiario() != null
					&& ((BigDecimal) getValorBeneficiario()).compareTo( LIMITE_EXENCION_SEGUROS ) > 0;
		} else {
			return getBonificacion().isRegimenGeneral();
		}
	}

	/**
	 * Exemption needs only isFechaRDT4 and the transitional regime; the amount and the indicator
	 * play no part.
	 */
	public boolean isMarcaExencion() {
		return isFechaRDT4() && getBonificacion().isRegimenDisposicionTransitoria();
	}

	/**
	 * Overloads rather than overrides Object.equals, so calls with an Object-typed argument and
	 * hash-based collections do not use it. Text fields and tipoSeguro match when both are null or
	 * equal, the amount is compared by compareTo so 5.0 and 5.00 match, the indicator is compared
	 * after null becomes false, and the Bonificacion is compared through its own equals.
	 */
	public boolean equals(final SeguroVida seguroVida) {
		if (seguroVida != null) {

			if (((tipoSeguro == null && seguroVida.getTipoSeguro() == null) || ((tipoSeguro != null) && tipoSeguro
					.equals( seguroVida.getTipoSeguro() ))) && ((beneficiario == null && seguroVida.getBeneficiario() == null) || ((beneficiario != null) && beneficiario
					.equals( seguroVida.getBeneficiario() )))
					&& ((contratante == null && seguroVida.getContratante() == null) || ((contratante != null) && contratante
							.equals( seguroVida.getContratante() )))
					&& ((fechaContratacion == null && seguroVida.getFechaContratacion() == null) || ((fechaContratacion != null) && fechaContratacion
							.equals( seguroVida.getFechaContratacion() )))
					&& ((entidadAseguradora == null && seguroVida.getEntidadAseguradora() == null) || ((entidadAseguradora != null) && entidadAseguradora
							.equals( seguroVida.getEntidadAseguradora() )))
					&& ((numeroPoliza == null && seguroVida.getNumeroPoliza() == null) || ((numeroPoliza != null) && numeroPoliza
							.equals( seguroVida.getNumeroPoliza() )))
					&& ((tipoPrestacion == null && seguroVida.getTipoPrestacion() == null) || ((tipoPrestacion != null) && tipoPrestacion
							.equals( seguroVida.getTipoPrestacion() )))
					&& ((descTipoPrestacion == null && seguroVida.getDescTipoPrestacion() == null) || ((descTipoPrestacion != null) && descTipoPrestacion
							.equals( seguroVida.getDescTipoPrestacion() )))
					&& ((duracion == null && seguroVida.getDuracion() == null) || ((duracion != null) && duracion
							.equals( seguroVida.getDuracion() )))
					&& ((valorBeneficiario == null && seguroVida.getValorBeneficiario() == null) || (valorBeneficiario != null)
							&& seguroVida.getValorBeneficiario() != null
							&& valorBeneficiario.compareTo( (BigDecimal) seguroVida.getValorBeneficiario() ) == 0)
					&& getIndicadorCausaActosTerrorismoMisionesHumanitarias().equals(
							seguroVida.getIndicadorCausaActosTerrorismoMisionesHumanitarias() )
					&& getBonificacion().equals( seguroVida.getBonificacion() )) {

				return true;

			}

		}

		return false;

	}

	/**
	 * The new instance is filled by copia, so it gets this object's values but none of its
	 * listeners.
	 */
	public SeguroVida clonar() {
		SeguroVida seguro = new SeguroVida();
		copia( seguro );
		return seguro;
	}

	/**
	 * Writes the target's fields directly, bypassing its setters, so no events fire on it. The
	 * Strings and the BigDecimal are immutable and shared, the indicator is copied with null
	 * turned into false, and the Bonificacion is cloned, after being created here first if absent.
	 * The target keeps its own logger.
	 */
	public void copia(final SeguroVida seguro) {
		if (seguro != null) {
			seguro.tipoSeguro = getTipoSeguro();
			seguro.beneficiario = getBeneficiario();
			seguro.contratante = getContratante();
			seguro.fechaContratacion = getFechaContratacion();
			seguro.entidadAseguradora = getEntidadAseguradora();
			seguro.numeroPoliza = getNumeroPoliza();
			seguro.tipoPrestacion = getTipoPrestacion();
			seguro.descTipoPrestacion = getDescTipoPrestacion();
			seguro.duracion = getDuracion();
			seguro.indicadorCausaActosTerrorismoMisionesHumanitarias = getIndicadorCausaActosTerrorismoMisionesHumanitarias();
			seguro.valorBeneficiario = (BigDecimal) getValorBeneficiario();
			seguro.bonificacion = getBonificacion().clonar();
		}
	}

	/**
	 * Resets the text fields to empty strings, the indicator to false and the amount to null
	 * without firing events; tipoSeguro is left as it is, and the Bonificacion is created if
	 * needed and then reset by its own inicializa.
	 */
	public void inicializa() {
		beneficiario = "";
		contratante = "";
		fechaContratacion = "";
		entidadAseguradora = "";
		numeroPoliza = "";
		tipoPrestacion = "";
		descTipoPrestacion = "";
		duracion = "";
		indicadorCausaActosTerrorismoMisionesHumanitarias = Boolean.FALSE;
		valorBeneficiario = null;
		getBonificacion().inicializa();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Returns an empty string whatever the field values are.
		return "";
	}

	// ///////////////////// GETTERS SET ///////////////////
	public Logger getLog() {
		return log;
	}

	public void setLog(Logger log) {
		// Replaces the logger used by every setter that logs.
		this.log = log;
	}
}
