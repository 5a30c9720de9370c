/*
 * Holds the data for one operation as a bindable bean. The tracked setters compare the old and new
 * values, store the new one, log the change and fire a property change named after the matching
 * Campos entry, so bound views stay in step. Campos also gives a length limit and character format
 * for some fields, and the string constants are the codes the rest of the program compares
 * against. The is... checks read tarifa and tipoOperacion against those codes, and isFechaDevengo
 * hands the date to a validator obtained from Locator. clonar and copia copy field values
 * directly, without firing events.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod600.logica.Locator;

/**
 * Extends the JGoodies Model so that firePropertyChange notifies any PropertyChangeListener
 * registered on the instance.
 */
public class DatosOperacion extends Model {

	private static final long serialVersionUID = 7399585323709985602L;

	// Enum con todos los campos de esta clase
	// Se informan tanto el nombre de la propiedad como el numero maximo de
	// caracteres que admite.
	// Cuando hace falta, se define tambien un formato con los caracteres
	// admitidos, especificado como una expresion regular.
	public static enum Campos {
		/**
		 * Each entry pairs a bean property name with an optional maximum length and an optional
		 * regex. The shorter constructors fill the missing values with null, so TARIFA, FUNDAMENTO
		 * and PORCENTAJE_FUNDAMENTO_OTROS declare neither a length nor a format.
		 */
		FECHA_DEVENGO("fechaDevengo", 10),
		FECHA_COMPRAVENTA_VPO("fechaCompraventaVPO", 10),
		CONCEPTO("concepto", 3),
		/**
		 * A character class followed by "+$" requires at least one character, and every character
		 * must come from the listed set.
		 */
		DESCRIPCION_TARIFA("descripcionTarifa", 500,
				"[0-9a-zñA-ZÑ &áÁéÉíÍóÓúÚäëïöü'º()!/+:,.-]+$"),
		TARIFA("tarifa"),
		TIPO_OPERACION("tipoOperacion", 2),
		DESCRIPCION_FUNDAMENTO("descripcionFundamento", 410),
		FUNDAMENTO("fundamento"),
		DESCRIPCION_OPERACION("descripcionOperacion", 180,
				"[0-9a-zñA-ZÑ &áÁéÉíÍóÓúÚäëïöü'º()!/+:,.-]+$"),
		/**
		 * This format also admits % and _, which the other two formats leave out.
		 */
		DESCRIPCION_FUNDAMENTO_OTROS("descripcionFundamentoOtros", 150,
				"[0-9a-zñA-ZÑ &áÁéÉíÍóÓúÚäëïöü'º()!/+%:,._-]+$"),
		PORCENTAJE_FUNDAMENTO_OTROS("porcentajeFundamentoOtros");
		/**
		 * The setters pass this name to firePropertyChange and write it to the log, so it must
		 * equal the bean property name for bindings to find it.
		 */
		public final String nombre;
		public final String formato;
		/**
		 * Null means the entry declares no length limit.
		 */
		public final Integer tamano;

		private Campos(String nombre) {
			this(nombre, null);
		}

		private Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		/**
		 * Only this constructor assigns the fields; the other two delegate to it with null for the
		 * values they lack.
		 */
		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	private static Logger log = Logger.getLogger(DatosOperacion.class);

	/**
	 * These values equal the nombre of the matching Campos entries, so OPERACION is
	 * "tipoOperacion" and either form can serve as the property name.
	 */
	public static final String FECHA_DEVENGO = "fechaDevengo";
	public static final String OPERACION = "tipoOperacion";
	public static final String TARIFA = "tarifa";
	public static final String MODALIDAD_TARIFA_TIPO_IMPOSITIVO = "A";
	public static final String MODALIDAD_TARIFA_ESCALA = "B";
	public static final String MODALIDAD_TARIFA_CUOTA_FIJA = "C";

	/**
	 * These are the codes stored in tipoOperacion; the is... methods at the end test against SU,
	 * PE and SB.
	 */
	public static final String TIPO_OPERACION_SUJETA = "SU";
	public static final String TIPO_OPERACION_NOSUJETA = "NS";
	public static final String TIPO_OPERACION_EXENTA = "EX";
	public static final String TIPO_OPERACION_REDUCCION_BASE = "SR";
	public static final String TIPO_OPERACION_BONIFICADO_CUOTA = "SB";
	public static final String TIPO_OPERACION_PRESCRITO = "PE";

	public static final String DESCRIPCION_NOSUJETA = "Relación de no sujeciones";
	public static final String DESCRIPCION_EXENTA = "Relación de exenciones";
	public static final String DESCRIPCION_REDUCCION_BASE = "Relación de reducciones en la base";
	public static final String DESCRIPCION_BONIFICADO_CUOTA = "Relación de bonificaciones en cuota";

	public static final String CODIGO_NOSUJECION_OTRAS = "50";
	public static final String CODIGO_EXENCION_OTRAS = "250";
	public static final String CODIGO_REDUCCION_OTRAS = "350";
	public static final String CODIGO_BONIFICACION_OTRAS = "450";

	public static final String CODIGO_REDUCCION_AGRARIA = "301";

	public static final String ACCION_APLICA_PORCENTAJE = "APLICA_PJE";
	public static final String ACCION_TIPOS_BIEN = "TIPO_BIEN";
	public static final String ACCION_APLICAR_SI_BASE_IMPONIBLE = "APLICA_BI";
	public static final String ACCION_LIMITE_BASE_IMPONIBLE = "LIMITE_BI";
	public static final String ACCION_APLICA_LIMITE_EDAD = "LIMITE_EDAD";

	public static final String CONCEPTO_REGULARIZACION_ARTICULO_25 = "A25";
	public static final String CONCEPTO_GRANDEZAS_TITULOS = "GT";
	public static final String CONCEPTO_DESCALIFICACION_VPO = "VPO";

	// Código de tarifa OSC.
	public static final String TARIFA_OSC = "OSC";

	// Código de tarifa AJ6 y su fundamento.
	public static final String TARIFA_AJ6 = "AJ6";
	public static final String FUNDAMENTO_AJ6 = "100";

	// Código de tarifa NSJ, no sujetas.
	public static final String TARIFA_NSJ = "NSJ";

	// Códigos de tarifa de operaciones continuadas.
	public static final String TARIFA_TMP = "TMP";
	public static final String TARIFA_TMV = "TMV";
	public static final String TARIFA_TPT = "TPT";

	// Códigos de tarifas.
	public static final String TARIFA_AJ5 = "AJ5";
	public static final String TARIFA_AJQ = "AJQ";

	// Códigos de tarifas de viviendas de protección oficial.
	public static final String TARIFA_VPO_A = "VPA";
	public static final String TARIFA_VPO_B = "VPB";
	public static final String TARIFA_VPO_C = "VPC";

	// Expresión regular con las tarifas de operaciones continuadas
	public static final String OPERACIONES_CONTINUADAS = "(" + TARIFA_TMP + "|" + TARIFA_TMV + ")";

	/**
	 * Dates are held as text, and Campos limits them to 10 characters.
	 */
	private String fechaDevengo;
	private String fechaCompraventaVPO;
	private String concepto;
	private String descConcepto;
	private String tarifa;
	private String descripcionTarifa;
	private String tipoOperacion;
	private String descTipoOperacion;
	private String fundamento;
	private String descripcionFundamento;
	private String descripcionOperacion;
	private String descripcionFundamentoOtros;
	private String requeridoBien;
	/**
	 * This is the only numeric field, and its setter keeps it at two decimals.
	 */
	private BigDecimal porcentajeFundamentoOtros;

	/**
	 * Leaves every field null, which is the empty state that limpiar returns.
	 */
	public DatosOperacion() {
		super();
	}

	/**
	 * Assigns the fields directly, so nothing is logged and no event fires. The percentage is
	 * stored as given, without the two-decimal rounding that setPorcentajeFundamentoOtros applies.
	 */
	public DatosOperacion(String fechaDevengo, String fechaCompraventaVPO, String concepto, String descConcepto,
			String tarifa, String descripcionTarifa, String tipoOperacion, String descTipoOperacion, String fundamento,
			String descripcionFundamento, String descripcionOperacion, String descripcionFundamentoOtros,
			BigDecimal tipoImpositivo, BigDecimal porcentajeFundamento) {
		super();
		this.fechaDevengo = fechaDevengo;
		this.fechaCompraventaVPO = fechaCompraventaVPO;
		this.concepto = concepto;
		this.descConcepto = descConcepto;
		this.tarifa = tarifa;
		this.descripcionTarifa = descripcionTarifa;
		this.tipoOperacion = tipoOperacion;
		this.descTipoOperacion = descTipoOperacion;
		this.fundamento = fundamento;
		this.descripcionFundamento = descripcionFundamento;
		this.descripcionOperacion = descripcionOperacion;
		this.descripcionFundamentoOtros = descripcionFundamentoOtros;
		this.porcentajeFundamentoOtros = porcentajeFundamento;

	}

	public String getFechaDevengo() {
		return this.fechaDevengo;
	}

	/**
	 * StringUtils.equals is null-safe, so setting null over null, or an equal string, does
	 * nothing. The field is assigned before the event fires, so listeners that call the getter see
	 * the new value.
	 */
	public void setFechaDevengo(String fechaDevengo) {
		String anterior = this.fechaDevengo;
		String nuevo = fechaDevengo;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.fechaDevengo = fechaDevengo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_DEVENGO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.FECHA_DEVENGO.nombre, anterior, nuevo);
		}
	}

	public String getFechaCompraventaVPO() {
		return fechaCompraventaVPO;
	}

	public void setFechaCompraventaVPO(String fechaCompraventaVPO) {
		String anterior = this.fechaCompraventaVPO;
		String nuevo = fechaCompraventaVPO;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.fechaCompraventaVPO = fechaCompraventaVPO;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_COMPRAVENTA_VPO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.FECHA_COMPRAVENTA_VPO.nombre, anterior, nuevo);
		}
	}

	public String getConcepto() {
		return concepto;
	}

	public void setConcepto(String concepto) {
		String anterior = this.concepto;
		String nuevo = concepto;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.concepto = concepto;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CONCEPTO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CONCEPTO.nombre, anterior, nuevo);
		}
	}

	public String getDescConcepto() {
		return descConcepto;
	}

	/**
	 * This setter is untracked: it stores the value without logging or firing an event, so bound
	 * listeners are not told of the change.
	 */
	public void setDescConcepto(String descConcepto) {
		this.descConcepto = descConcepto;
	}

	public String getTarifa() {
		return tarifa;
	}

	/**
	 * Like setDescConcepto, this setter fires no event; the same holds for setDescTipoOperacion
	 * and setFundamento.
	 */
	public void setTarifa(String tarifa) {
		this.tarifa = tarifa;
	}

	public String getDescripcionTarifa() {
		return descripcionTarifa;
	}

	public void setDescripcionTarifa(String descripcionTarifa) {
		String anterior = this.descripcionTarifa;
		String nuevo = descripcionTarifa;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.descripcionTarifa = descripcionTarifa;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_TARIFA.nombre + ", anterior ='"
					+ anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.DESCRIPCION_TARIFA.nombre, anterior, nuevo);
		}
	}

	public String getTipoOperacion() {
		return tipoOperacion;
	}

	public void setTipoOperacion(String tipoOperacion) {
		String anterior = this.tipoOperacion;
		String nuevo = tipoOperacion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoOperacion = tipoOperacion;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_OPERACION.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TIPO_OPERACION.nombre, anterior, nuevo);
		}
	}

	public String getDescTipoOperacion() {
		return descTipoOperacion;
	}

	public void setDescTipoOperacion(String descTipoOperacion) {
		this.descTipoOperacion = descTipoOperacion;
	}

	public String getFundamento() {
		return fundamento;
	}

	public void setFundamento(String fundamento) {
		this.fundamento = fundamento;
	}

	public String getDescripcionFundamento() {
		return descripcionFundamento;
	}

	public void setDescripcionFundamento(String descripcionFundamento) {
		String anterior = this.descripcionFundamento;
		String nuevo = descripcionFundamento;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.descripcionFundamento = descripcionFundamento;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_FUNDAMENTO.nombre
					+ ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.DESCRIPCION_FUNDAMENTO.nombre, anterior, nuevo);
		}
	}

	public String getDescripcionOperacion() {
		return descripcionOperacion;
	}

	public void setDescripcionOperacion(String descripcionOperacion) {
		String anterior = this.descripcionOperacion;
		String nuevo = descripcionOperacion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.descripcionOperacion = descripcionOperacion;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_OPERACION.nombre
					+ ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.DESCRIPCION_OPERACION.nombre, anterior, nuevo);
		}
	}

	public String getDescripcionFundamentoOtros() {
		return descripcionFundamentoOtros;
	}

	public void setDescripcionFundamentoOtros(String descripcionFundamentoOtros) {
		String anterior = this.descripcionFundamentoOtros;
		String nuevo = descripcionFundamentoOtros;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.descripcionFundamentoOtros = descripcionFundamentoOtros;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre
					+ ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, anterior, nuevo);
		}
	}

	/**
	 * The return type is Number, but the value always comes from the BigDecimal field, and copia
	 * relies on that when it casts.
	 */
	public Number getPorcentajeFundamentoOtros() {
		return porcentajeFundamentoOtros;
	}

	/**
	 * Any Number is accepted. It is converted through doubleValue and then rounded HALF_UP to two
	 * decimals, so an Integer 7 becomes 7.00 and 3.456 becomes 3.46. Null stays null.
	 */
	public void setPorcentajeFundamentoOtros(Number impporte) {
		BigDecimal anterior = this.porcentajeFundamentoOtros;
		BigDecimal nuevo = null;
		if (impporte != null) {
			nuevo = new BigDecimal(impporte.doubleValue());
		}
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// The field changes only on a real difference: null to a value, a value to null, or two
		// values that differ under equals. Because equals also compares scale, an unscaled 5
		// stored by the constructor counts as different from the rounded 5.00.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.porcentajeFundamentoOtros = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.PORCENTAJE_FUNDAMENTO_OTROS + ", anterior ='"
					+ anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, anterior, nuevo);
		} else if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, Integer.valueOf(-1), nuevo);
		}
	}

	/**
	 * Builds a fresh instance and fills it through copia. The clone shares the immutable String
	 * and BigDecimal references and fires no events.
	 */
	public DatosOperacion clonar() {
		DatosOperacion clonDatosOperacion = new DatosOperacion();
		copia(clonDatosOperacion);
		return clonDatosOperacion;
	}

	/**
	 * Leaves this object untouched and returns a new empty instance, so callers must use the
	 * returned value.
	 */
	public DatosOperacion limpiar() {
		return new DatosOperacion();
	}

	/**
	 * Writes into the target's fields directly rather than through its setters, so the target's
	 * listeners receive no property change events. A null target does nothing, and requeridoBien
	 * is not copied.
	 */
	public void copia(DatosOperacion datosOperacion) {
		if (datosOperacion != null) {
			datosOperacion.fechaDevengo = this.getFechaDevengo();
			datosOperacion.fechaCompraventaVPO = this.getFechaCompraventaVPO();
			datosOperacion.concepto = this.getConcepto();
			datosOperacion.descConcepto = this.getDescConcepto();
			datosOperacion.tarifa = this.getTarifa();
			datosOperacion.descripcionTarifa = this.getDescripcionTarifa();
			datosOperacion.tipoOperacion = this.getTipoOperacion();
			datosOperacion.descTipoOperacion = this.getDescTipoOperacion();
			datosOperacion.fundamento = this.getFundamento();
			datosOperacion.descripcionFundamento = this.getDescripcionFundamento();
			datosOperacion.descripcionOperacion = this.getDescripcionOperacion();
			datosOperacion.descripcionFundamentoOtros = this.getDescripcionFundamentoOtros();
			datosOperacion.porcentajeFundamentoOtros = (BigDecimal) this.getPorcentajeFundamentoOtros();
		}
	}

	@Override
	public String toString() {
		// Builds a text for logging; a null percentage prints as 0.0.
		return "DatosOperacion [fechaDevengo= " + this.fechaDevengo + "fechaCompraventaVPO= " + this.fechaCompraventaVPO
				+ "concepto= " + this.concepto + "descConcepto= " + this.descConcepto + "tarifa= " + this.tarifa
				+ "descripcionTarifa= " + this.descripcionTarifa + "tipoOperacion= " + this.tipoOperacion
				+ "descTipoOperacion= " + this.descTipoOperacion + "fundamento= " + this.fundamento
				+ "descripcionFundamento= " + this.descripcionFundamento + "descripcionOperacion= "
				+ this.descripcionOperacion + "descripcionFundamentoOtros= " + this.descripcionFundamentoOtros
				+ "tipoImpositivo= " + "porcentajeFundamento= "
				+ (this.porcentajeFundamentoOtros == null ? BigDecimal.ZERO : this.porcentajeFundamentoOtros).doubleValue() + "]";
	}

	/**
	 * The impresion flag picks the validator: true uses Locator.getMI() and false uses
	 * Locator.getPA(). Both receive the stored date, the property name for messages, and the
	 * caller's mensajeBuilder and codigoMensaje, and their boolean result is returned unchanged.
	 */
	public boolean isFechaDevengo(String mensajeBuilder, int codigoMensaje, boolean impresion) {
		boolean isValidoFechaDevengo = false;
		if (impresion) {
			isValidoFechaDevengo = Locator.getMI().isFechaDevengo(
					this.fechaDevengo, DatosOperacion.Campos.FECHA_DEVENGO.nombre, mensajeBuilder, codigoMensaje);
		} else {
			isValidoFechaDevengo = Locator.getPA().isFechaDevengo(
					this.fechaDevengo, DatosOperacion.Campos.FECHA_DEVENGO.nombre, mensajeBuilder, codigoMensaje);
		}
		return isValidoFechaDevengo;
	}

	/**
	 * True only for tarifa "NSJ"; a null tarifa gives false because equals is called on the
	 * constant.
	 */
	public boolean isTarifaNoSujeta() {
		return TARIFA_NSJ.equals(this.tarifa);
	}

	/**
	 * True for any tipoOperacion other than SU and PE, including null and codes such as NS, EX, SR
	 * and SB.
	 */
	public boolean isTipoOperacionNoSujetaBonificada() {
		return !(TIPO_OPERACION_SUJETA.equals(this.tipoOperacion)
				|| TIPO_OPERACION_PRESCRITO.equals(this.tipoOperacion));
	}

	/**
	 * True only when tipoOperacion is "SB".
	 */
	public boolean isTipoOperacionBonificacionCuota() {
		return TIPO_OPERACION_BONIFICADO_CUOTA.equals(this.tipoOperacion);
	}

}
