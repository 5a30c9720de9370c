/*
 * Holds the data entered in a form as a bindable bean: short texts, two money amounts, a set of
 * yes/no flags, the six parts of an account code and three Persona records. Each one-argument
 * setter, apart from setVersion and the three Persona setters, compares the old and new value.
 * When they differ it stores the new value, writes a debug line and calls firePropertyChange with
 * the property name from the matching Campos constant, so bound views stay in step. The two amount
 * setters also notify when the same amount is set again. The six account-code group setters
 * rebuild the joined code before they notify. The nested Campos enum pairs each property name with
 * an optional maximum length and pattern that callers can check input against.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Extends the JGoodies Model, whose firePropertyChange delivers the events below to the
 * PropertyChangeListeners registered on this bean. The property names passed there match the
 * accessor names, so binding by property name resolves to these getters and setters.
 */
public class Fraccionamiento extends Model {

	/**
	 * One constant per form field. Text fields carry a maximum length and a regular expression;
	 * flags and amounts carry neither. Each pattern ends in $ but has no ^, so a full-string check
	 * needs String.matches or Matcher.matches rather than find.
	 */
	public static enum Campos {
		/**
		 * Up to 13 characters, digits only.
		 */
		JUSTIFICANTE_DEUDA("justificanteDeuda", 13, "[0-9]+$"), 
		/**
		 * The text patterns accept only digits, upper-case A to Z, Ñ, space, comma, full stop and
		 * hyphen. Lower-case input does not match them.
		 */
		EXPEDIENTE_DEUDA("expedienteDeuda", 25, "[0-9A-ZÑ ,.-]+$"),
		IMPORTE_DEUDA("importeDeuda"), 
		IMPORTE_INGRESADO_A_CUENTA_DEUDA("importeIngresadoACuentaDeuda"),	
		CAUSAS_DIFICULTADES_ECONOMICOMICAS_TRANSITORIAS("causasDificultadesEconomicasTransitorias"),
		CAUSAS_OTRAS("causasOtras"),
		/**
		 * The free-text fields and PROPUESTA_DE_PAGO share a 350-character limit and the same
		 * pattern as EXPEDIENTE_DEUDA.
		 */
		CAUSAS_OTRAS_TEXTO("causasOtrasTexto", 350, "[0-9A-ZÑ ,.-]+$"),
		SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA("supuestosGeneralesDeudasHastaSinGarantia"),
		SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA("supuestosGeneralesDeudasSuperioresConGarantia"),
		SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA("supuestosEspecialesSucesionesArticulo82SinGarantia"),
		SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA("supuestosEspecialesSucesionesArticulo83ConGarantia"),
		SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA("supuestosEspecialesSucesionesArticulo39SinGarantia"),
		SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA("supuestosEspecialesSucesionesArticulo39ConGarantia"),
		SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA("supuestosEspecialesTransmisionesArticulo113SinGarantia"),
		SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS("supuestosEspecialesTransmisionesOtros"),
		SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO("supuestosEspecialesTransmisionesOtrosTexto", 350, "[0-9A-ZÑ ,.-]+$"),
        PROPUESTA_DE_PAGO("propuestaDePago", 350, "[0-9A-ZÑ ,.-]+$"),
		DOCUMENTACION_MODELO_OFICIAL("documentacionModeloOficial"),
		DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO("documentacionCompromisoAvalSolidario"),
		DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION("documentacionCertificadoSeguroCaucion"),
		DOCUMENTACION_OTRAS_HIPOTECA_PRENDA("documentacionOtrasHipotecaPrenda"),
		DOCUMENTACION_OTROS("documentacionOtros"),
		DOCUMENTACION_OTROS_TEXTO("documentacionOtrosTexto",350, "[0-9A-ZÑ ,.-]+$"),
		DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS("documentacionFacturasEmitidasNoCobradas"),
		DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS("documentacionJustificacionDocumentalDeudasNoSatisfechas"),
		DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION("documentacionFacturasRecibidasConIdentificacion"),
		DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES("documentacionCopiaRequerimientosActuaciones"),
		DENOMINACION_ENTIDAD("denominacionEntidad", 100, "[0-9A-ZÑ ,.-]+$"),		
		/**
		 * The 24-character limit equals six groups of 4 joined by setCodigoIBANSolicitud. Its
		 * nombre spells IBAN in capitals, while the group names use Iban.
		 */
		CODIGO_IBAN("codigoIBANSolicitud", 24, "[0-9A-Z]+$"),
		/**
		 * Only the first group may contain letters; groups 2 to 6 accept digits only. Each tamano
		 * of 4 is also the pad width used when the groups are joined.
		 */
		CODIGO_IBAN_GRUPO_1("codigoIbanSolicitudGrupo1", 4, "[0-9A-Z]+$"),
		CODIGO_IBAN_GRUPO_2("codigoIbanSolicitudGrupo2", 4, "[0-9]+$"),
		CODIGO_IBAN_GRUPO_3("codigoIbanSolicitudGrupo3", 4, "[0-9]+$"),
		CODIGO_IBAN_GRUPO_4("codigoIbanSolicitudGrupo4", 4, "[0-9]+$"),
		CODIGO_IBAN_GRUPO_5("codigoIbanSolicitudGrupo5", 4, "[0-9]+$"),
		CODIGO_IBAN_GRUPO_6("codigoIbanSolicitudGrupo6", 4, "[0-9]+$");
	
		/**
		 * Property name passed to firePropertyChange and written to the logs. It must equal the
		 * bean property derived from the accessors, for example importeDeuda for getImporteDeuda.
		 */
		public final String nombre;
		/**
		 * Regular expression for valid input, or null when the field has no pattern.
		 */
		public final String formato;
		/**
		 * Maximum length in characters, or null when the field has none. It is boxed so that a
		 * missing limit can be told apart from a length.
		 */
		public final Integer tamano;
		
		/**
		 * Used by the flag and amount constants: no length and no pattern.
		 */
		private Campos(String nombre) {
			this(nombre, null);
		}

		/**
		 * Delegates with a null pattern.
		 */
		private Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}
	
		/**
		 * Target of the other two constructors. The middle argument is stored in tamano.
		 */
		private Campos(String nombre, Integer tamanoMaximo, String formato) {
			this.nombre = nombre;
			this.tamano = tamanoMaximo;
			this.formato = formato;
		}
	}

	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared by all instances. The setters only log at debug level and tag each entry with
	 * hashCode(), so entries from different form objects can usually be told apart.
	 */
	private static Logger log = Logger.getLogger(Fraccionamiento.class);
	/**
	 * Plain property with no change event; listeners are not told when it is set.
	 */
	private String version;
	private String  justificanteDeuda;
	private String  expedienteDeuda;
	private String causasOtrasTexto;
    private String supuestosEspecialesTransmisionesOtrosTexto;
    private String  documentacionOtrosTexto;
    private String  propuestaDePago;
	private String denominacionEntidad;
	private String codigoIBANSolicitud;
	private String codigoIbanSolicitudGrupo1;
	private String codigoIbanSolicitudGrupo2;
	private String codigoIbanSolicitudGrupo3;
	private String codigoIbanSolicitudGrupo4;
	private String codigoIbanSolicitudGrupo5;
	private String codigoIbanSolicitudGrupo6;
	/**
	 * The three Persona references are created on first get. Their getters therefore never return
	 * null, even before any setter has run.
	 */
	private Persona declarante;
	private Persona representante;
	private Persona notificado;
	/**
	 * Once set, each amount is held at scale 2, or is null; only the setters assign it, and they
	 * enforce this.
	 */
	private BigDecimal importeDeuda;
	private BigDecimal importeIngresadoACuentaDeuda;
	/**
	 * Flags start as false because they are primitives. They are boxed only when an event is
	 * fired.
	 */
	private boolean causasDificultadesEconomicasTransitorias;
	private boolean causasOtras;
	private boolean supuestosGeneralesDeudasHastaSinGarantia;
	private boolean supuestosGeneralesDeudasSuperioresConGarantia;
	private boolean supuestosEspecialesSucesionesArticulo82SinGarantia;
	private boolean supuestosEspecialesSucesionesArticulo83ConGarantia;
	private boolean supuestosEspecialesSucesionesArticulo39SinGarantia;
	private boolean supuestosEspecialesSucesionesArticulo39ConGarantia;
	private boolean supuestosEspecialesTransmisionesArticulo113SinGarantia;
	private boolean supuestosEspecialesTransmisionesOtros;
	private boolean documentacionModeloOficial;
	private boolean documentacionCompromisoAvalSolidario;
	private boolean documentacionCertificadoSeguroCaucion;
	private boolean documentacionOtrasHipotecaPrenda;
	private boolean documentacionFacturasEmitidasNoCobradas;
	private boolean documentacionJustificacionDocumentalDeudasNoSatisfechas;
	private boolean documentacionFacturasRecibidasConIdentificacion;
	private boolean documentacionCopiaRequerimientosActuaciones;
	
	public String getVersion() {
		return version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}	
	
	/**
	 * Creates and keeps an empty Persona on first access, so callers can bind to its fields
	 * without a null check. Later calls return that same object until setDeclarante replaces it.
	 */
	public Persona getDeclarante() {
		if (declarante == null) {
			declarante = new Persona();
		}
		return declarante;
	}
	
	/**
	 * Replaces the reference without firing an event. Passing null makes the next getDeclarante
	 * build a new empty Persona.
	 */
	public void setDeclarante(Persona declarado) {
		this.declarante = declarado;
	}
	
	/**
	 * Same lazy creation as getDeclarante, but holds a separate Persona object.
	 */
	public Persona getRepresentante() {
		if (representante == null) {
			representante = new Persona();
		}
		return representante;
	}
	
	/**
	 * Listeners on this bean receive no event for the swap. Null is allowed and is refilled lazily
	 * by the getter.
	 */
	public void setRepresentante(Persona representado) {
		this.representante = representado;
	}
	
	/**
	 * Same lazy creation as the other two Persona getters.
	 */
	public Persona getNotificado() {
		if (notificado == null) {
			notificado = new Persona();
		}
		return notificado;
	}
	
	/**
	 * Like the other Persona setters: no event is fired, and null is allowed.
	 */
	public void setNotificado(Persona notificado) {
		this.notificado = notificado;
	}
	
	/**
	 * Returns the stored BigDecimal typed as Number, already rounded to two decimals. It is null
	 * if the amount was never set or was cleared.
	 */
	public Number getImporteDeuda() {
		return importeDeuda;
	}
	
	/**
	 * Accepts any Number, converts it through doubleValue and rounds half-up to two decimals. For
	 * example, 1234.567 becomes 1234.57 and the Integer 5 becomes 5.00. Any precision beyond what
	 * a double holds is lost before the scale is applied.
	 */
	public void setImporteDeuda(Number importeDeuda) {
		BigDecimal anterior = this.importeDeuda;
		// new BigDecimal(double) keeps the exact binary value of the double. The setScale call
		// below is what yields a two-decimal result.
		BigDecimal nuevo = (importeDeuda == null) ? null : new BigDecimal(importeDeuda.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Updates and notifies when the value goes from null to set, from set to null, or to a
		// different amount. Both sides are at scale 2, so equals compares the amounts themselves
		// rather than differing scales.
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo)))) {
			this.importeDeuda = nuevo;
			// Logs the enum constant's name, IMPORTE_DEUDA, rather than its nombre as the text
			// setters do.
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_DEUDA + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPORTE_DEUDA.nombre, anterior, nuevo);
		}
		else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			firePropertyChange(Campos.IMPORTE_DEUDA.nombre, BigDecimal.ZERO, nuevo);
		}
	}
	
	/**
	 * Same return rules as getImporteDeuda: scale 2 or null.
	 */
	public Number getImporteIngresadoACuentaDeuda() {
		return importeIngresadoACuentaDeuda;
	}
	
	/**
	 * Follows the same conversion, rounding, comparison and repeat-notification rules as
	 * setImporteDeuda, for the second amount.
	 */
	public void setImporteIngresadoACuentaDeuda(Number importeIngresadoACuentaDeuda) {
		BigDecimal anterior = this.importeIngresadoACuentaDeuda;
		// The value goes through doubleValue here too, so for example 99.999 rounds to 100.00.
		BigDecimal nuevo = (importeIngresadoACuentaDeuda == null) ? null : new BigDecimal(importeIngresadoACuentaDeuda.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo)))) {
			this.importeIngresadoACuentaDeuda = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA.nombre, anterior, nuevo);
		}
		else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			// A repeated equal amount is announced with ZERO as the old value, as in
			// setImporteDeuda.
			firePropertyChange(Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA.nombre, BigDecimal.ZERO, nuevo);			
		}
	}
	
	/**
	 * Returns the text exactly as last stored, which may be null or empty.
	 */
	public String getCausasOtrasTexto() {
		return causasOtrasTexto;
	}
	
	/**
	 * Fires only when StringUtils.equals reports a difference. That check is null-safe and
	 * case-sensitive: two nulls are equal, but null and an empty string differ. The text is stored
	 * as given, without trimming and without checking it against the Campos length or pattern.
	 */
	public void setCausasOtrasTexto(String causasOtrasTexto) {
		String anterior = this.causasOtrasTexto;
		String nuevo = causasOtrasTexto;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.causasOtrasTexto = causasOtrasTexto;
			// Logs the nombre property, so the entry shows causasOtrasTexto rather than the
			// constant name.
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CAUSAS_OTRAS_TEXTO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CAUSAS_OTRAS_TEXTO.nombre, anterior, nuevo);			
		}
	}
	
    /**
     * Returns the text as last stored, or null.
     */
    public String getSupuestosEspecialesTransmisionesOtrosTexto() {
		return supuestosEspecialesTransmisionesOtrosTexto;
	}
	
	/**
	 * Same null-safe, case-sensitive change test as setCausasOtrasTexto. No trimming, length or
	 * pattern check is applied here.
	 */
	public void setSupuestosEspecialesTransmisionesOtrosTexto(String supuestosEspecialesTransmisionesOtrosTexto) {
		String anterior = this.supuestosEspecialesTransmisionesOtrosTexto;
		String nuevo = supuestosEspecialesTransmisionesOtrosTexto;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.supuestosEspecialesTransmisionesOtrosTexto = supuestosEspecialesTransmisionesOtrosTexto;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre, anterior, nuevo);			
		}
	}
    
    /**
     * Returns the text as last stored, or null.
     */
    public String getDocumentacionOtrosTexto() {
		return documentacionOtrosTexto;
	}
	
	/**
	 * Fires under documentacionOtrosTexto only when the text changes. A value longer than the 350
	 * characters in Campos is stored unchanged.
	 */
	public void setDocumentacionOtrosTexto(String documentacionOtrosTexto) {
		String anterior = this.documentacionOtrosTexto;
		String nuevo = documentacionOtrosTexto;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.documentacionOtrosTexto = documentacionOtrosTexto;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DOCUMENTACION_OTROS_TEXTO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DOCUMENTACION_OTROS_TEXTO.nombre, anterior, nuevo);			
		}
	}
	
	/**
	 * Returns the text as last stored, or null.
	 */
	public String getDenominacionEntidad() {
		return denominacionEntidad;
	}
	
	/**
	 * The parameter has a different name, but the value is stored in denominacionEntidad and
	 * announced under DENOMINACION_ENTIDAD.
	 */
	public void setDenominacionEntidad(String denominacionBanco) {
		String anterior = this.denominacionEntidad;
		String nuevo = denominacionBanco;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.denominacionEntidad = denominacionBanco;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DENOMINACION_ENTIDAD.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DENOMINACION_ENTIDAD.nombre, anterior, nuevo);			
		}
	}	
	
	/**
	 * Returns the code last built by setCodigoIBANSolicitud. It stays null until that method has
	 * run, which each group setter does whenever its group changes.
	 */
	public String getCodigoIBANSolicitud() {
		return codigoIBANSolicitud;
	}

	/**
	 * Joins the six groups, right-pads each with spaces to its tamano of 4 and trims only the
	 * ends. For groups AB12, 34 and 5678 followed by three empty groups, the join is AB12 + '34  '
	 * + 5678 + twelve spaces, which trims to 'AB1234  5678': a short inner group keeps its padding
	 * inside the code. It takes no argument and fires no event, so listeners learn of the new code
	 * only through the group events.
	 */
	public void setCodigoIBANSolicitud() {
		this.codigoIBANSolicitud = (
			StringUtils.rightPad(getCodigoIbanSolicitudGrupo1(), Campos.CODIGO_IBAN_GRUPO_1.tamano) + 
			StringUtils.rightPad(getCodigoIbanSolicitudGrupo2(), Campos.CODIGO_IBAN_GRUPO_2.tamano) + 
			StringUtils.rightPad(getCodigoIbanSolicitudGrupo3(), Campos.CODIGO_IBAN_GRUPO_3.tamano) + 
			StringUtils.rightPad(getCodigoIbanSolicitudGrupo4(), Campos.CODIGO_IBAN_GRUPO_4.tamano) + 
			StringUtils.rightPad(getCodigoIbanSolicitudGrupo5(), Campos.CODIGO_IBAN_GRUPO_5.tamano) + 
			StringUtils.rightPad(getCodigoIbanSolicitudGrupo6(), Campos.CODIGO_IBAN_GRUPO_6.tamano)
		).trim();
	}

	/**
	 * Returns the first group as last stored.
	 */
	public String getCodigoIbanSolicitudGrupo1() {
		return codigoIbanSolicitudGrupo1;
	}

	/**
	 * Stores the group, then rebuilds the joined code before logging and firing. A listener that
	 * reacts to this event therefore already reads the updated getCodigoIBANSolicitud.
	 */
	public void setCodigoIbanSolicitudGrupo1(String codigoIbanSolicitudGrupo1) {
		String anterior = this.codigoIbanSolicitudGrupo1;
		String nuevo = codigoIbanSolicitudGrupo1;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanSolicitudGrupo1 = codigoIbanSolicitudGrupo1;
			// Must stay before firePropertyChange so that listeners never see a stale joined code.
			setCodigoIBANSolicitud();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_1.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_1.nombre, anterior, nuevo);			
		}
	}

	/**
	 * Returns the second group as last stored.
	 */
	public String getCodigoIbanSolicitudGrupo2() {
		return codigoIbanSolicitudGrupo2;
	}

	/**
	 * Same order as group 1: store the group, rebuild the joined code, log, then notify.
	 */
	public void setCodigoIbanSolicitudGrupo2(String codigoIbanSolicitudGrupo2) {
		String anterior = this.codigoIbanSolicitudGrupo2;
		String nuevo = codigoIbanSolicitudGrupo2;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanSolicitudGrupo2 = codigoIbanSolicitudGrupo2;
			setCodigoIBANSolicitud();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_2.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_2.nombre, anterior, nuevo);			
		}
	}

	/**
	 * Returns the third group as last stored.
	 */
	public String getCodigoIbanSolicitudGrupo3() {
		return codigoIbanSolicitudGrupo3;
	}

	/**
	 * Same store-rebuild-notify order. The digits-only rule from Campos is not checked here.
	 */
	public void setCodigoIbanSolicitudGrupo3(String codigoIbanSolicitudGrupo3) {
		String anterior = this.codigoIbanSolicitudGrupo3;
		String nuevo = codigoIbanSolicitudGrupo3;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanSolicitudGrupo3 = codigoIbanSolicitudGrupo3;
			setCodigoIBANSolicitud();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_3.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_3.nombre, anterior, nuevo);			
		}
	}
	
	/**
	 * Returns the fourth group as last stored.
	 */
	public String getCodigoIbanSolicitudGrupo4() {
		return codigoIbanSolicitudGrupo4;
	}

	/**
	 * Same store-rebuild-notify order. An unchanged value skips the rebuild entirely.
	 */
	public void setCodigoIbanSolicitudGrupo4(String codigoIbanSolicitudGrupo4) {
		String anterior = this.codigoIbanSolicitudGrupo4;
		String nuevo = codigoIbanSolicitudGrupo4;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanSolicitudGrupo4 = codigoIbanSolicitudGrupo4;
			setCodigoIBANSolicitud();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_4.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_4.nombre, anterior, nuevo);			
		}
	}

	/**
	 * Returns the fifth group as last stored.
	 */
	public String getCodigoIbanSolicitudGrupo5() {
		return codigoIbanSolicitudGrupo5;
	}

	/**
	 * Same store-rebuild-notify order as the other group setters.
	 */
	public void setCodigoIbanSolicitudGrupo5(String codigoIbanSolicitudGrupo5) {
		String anterior = this.codigoIbanSolicitudGrupo5;
		String nuevo = codigoIbanSolicitudGrupo5;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanSolicitudGrupo5 = codigoIbanSolicitudGrupo5;
			setCodigoIBANSolicitud();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_5.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_5.nombre, anterior, nuevo);			
		}
	}

	/**
	 * Returns the sixth group as last stored.
	 */
	public String getCodigoIbanSolicitudGrupo6() {
		return codigoIbanSolicitudGrupo6;
	}

	/**
	 * The last group of six. It follows the same order, so the joined code includes this group
	 * before the event is fired.
	 */
	public void setCodigoIbanSolicitudGrupo6(String codigoIbanSolicitudGrupo6) {
		String anterior = this.codigoIbanSolicitudGrupo6;
		String nuevo = codigoIbanSolicitudGrupo6;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanSolicitudGrupo6 = codigoIbanSolicitudGrupo6;
			setCodigoIBANSolicitud();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_6.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_6.nombre, anterior, nuevo);			
		}
	}
	
	/**
	 * Boolean.TRUE.equals autoboxes the primitive field, so this returns the flag itself.
	 */
	public boolean isCausasDificultadesEconomicasTransitorias() {
		return Boolean.TRUE.equals(causasDificultadesEconomicasTransitorias);
	}
		
	/**
	 * Both values come from primitives, so the test reduces to whether the flag flips. Setting the
	 * same value again fires nothing, unlike the amount setters. Listeners receive the boxed old
	 * and new values.
	 */
	public void setCausasDificultadesEconomicasTransitorias(boolean causasDificultadesEconomicasTransitorias) {
		Boolean anterior = this.causasDificultadesEconomicasTransitorias;
		Boolean nuevo = causasDificultadesEconomicasTransitorias;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.causasDificultadesEconomicasTransitorias = causasDificultadesEconomicasTransitorias;
				log.debug("[ref=" + hashCode() + ", campo = " + Campos.CAUSAS_DIFICULTADES_ECONOMICOMICAS_TRANSITORIAS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CAUSAS_DIFICULTADES_ECONOMICOMICAS_TRANSITORIAS.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isSupuestosGeneralesDeudasHastaSinGarantia() {
		return Boolean.TRUE.equals(supuestosGeneralesDeudasHastaSinGarantia);
	}
			
	/**
	 * Fires only when the flag flips, under supuestosGeneralesDeudasHastaSinGarantia.
	 */
	public void setSupuestosGeneralesDeudasHastaSinGarantia(boolean supuestosGeneralesDeudasHastaSinGarantia) {
		Boolean anterior = this.supuestosGeneralesDeudasHastaSinGarantia;
		Boolean nuevo = supuestosGeneralesDeudasHastaSinGarantia;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.supuestosGeneralesDeudasHastaSinGarantia = supuestosGeneralesDeudasHastaSinGarantia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isSupuestosGeneralesDeudasSuperioresConGarantia() {
		return Boolean.TRUE.equals(supuestosGeneralesDeudasSuperioresConGarantia);
	}
	
	/**
	 * Same flip-only rule. Setting this flag does not clear or change any other flag in the class.
	 */
	public void setSupuestosGeneralesDeudasSuperioresConGarantia(boolean supuestosGeneralesDeudasSuperioresConGarantia) {
		Boolean anterior = this.supuestosGeneralesDeudasSuperioresConGarantia;
		Boolean nuevo = supuestosGeneralesDeudasSuperioresConGarantia;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.supuestosGeneralesDeudasSuperioresConGarantia = supuestosGeneralesDeudasSuperioresConGarantia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isSupuestosEspecialesSucesionesArticulo82SinGarantia() {
		return Boolean.TRUE.equals(supuestosEspecialesSucesionesArticulo82SinGarantia);
	}
		
	/**
	 * Flip-only notification, announced under the nombre of the matching Campos constant.
	 */
	public void setSupuestosEspecialesSucesionesArticulo82SinGarantia(boolean supuestosEspecialesSucesionesArticulo82SinGarantia) {
		Boolean anterior = this.supuestosEspecialesSucesionesArticulo82SinGarantia;
		Boolean nuevo = supuestosEspecialesSucesionesArticulo82SinGarantia;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.supuestosEspecialesSucesionesArticulo82SinGarantia = supuestosEspecialesSucesionesArticulo82SinGarantia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isSupuestosEspecialesSucesionesArticulo83ConGarantia() {
		return Boolean.TRUE.equals(supuestosEspecialesSucesionesArticulo83ConGarantia);
	}
		
	/**
	 * Flip-only notification, like the other flag setters.
	 */
	public void setSupuestosEspecialesSucesionesArticulo83ConGarantia(boolean supuestosEspecialesSucesionesArticulo83ConGarantia) {
		Boolean anterior = this.supuestosEspecialesSucesionesArticulo83ConGarantia;
		Boolean nuevo = supuestosEspecialesSucesionesArticulo83ConGarantia;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.supuestosEspecialesSucesionesArticulo83ConGarantia = supuestosEspecialesSucesionesArticulo83ConGarantia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isSupuestosEspecialesSucesionesArticulo39SinGarantia() {
		return Boolean.TRUE.equals(supuestosEspecialesSucesionesArticulo39SinGarantia);
	}
		
	/**
	 * Flip-only notification. Nothing here couples this flag to its ConGarantia counterpart.
	 */
	public void setSupuestosEspecialesSucesionesArticulo39SinGarantia(boolean supuestosEspecialesSucesionesArticulo39SinGarantia) {
		Boolean anterior = this.supuestosEspecialesSucesionesArticulo39SinGarantia;
		Boolean nuevo = supuestosEspecialesSucesionesArticulo39SinGarantia;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.supuestosEspecialesSucesionesArticulo39SinGarantia = supuestosEspecialesSucesionesArticulo39SinGarantia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isSupuestosEspecialesSucesionesArticulo39ConGarantia() {
		return Boolean.TRUE.equals(supuestosEspecialesSucesionesArticulo39ConGarantia);
	}
		
	/**
	 * Flip-only notification, independent of the SinGarantia flag above.
	 */
	public void setSupuestosEspecialesSucesionesArticulo39ConGarantia(boolean supuestosEspecialesSucesionesArticulo39ConGarantia) {
		Boolean anterior = this.supuestosEspecialesSucesionesArticulo39ConGarantia;
		Boolean nuevo = supuestosEspecialesSucesionesArticulo39ConGarantia;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.supuestosEspecialesSucesionesArticulo39ConGarantia = supuestosEspecialesSucesionesArticulo39ConGarantia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isSupuestosEspecialesTransmisionesArticulo113SinGarantia() {
		return Boolean.TRUE.equals(supuestosEspecialesTransmisionesArticulo113SinGarantia);
	}
	
	
	/**
	 * Flip-only notification under supuestosEspecialesTransmisionesArticulo113SinGarantia.
	 */
	public void setSupuestosEspecialesTransmisionesArticulo113SinGarantia(boolean supuestosEspecialesTransmisionesArticulo113SinGarantia) {
		Boolean anterior = this.supuestosEspecialesTransmisionesArticulo113SinGarantia;
		Boolean nuevo = supuestosEspecialesTransmisionesArticulo113SinGarantia;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.supuestosEspecialesTransmisionesArticulo113SinGarantia = supuestosEspecialesTransmisionesArticulo113SinGarantia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isSupuestosEspecialesTransmisionesOtros() {
		return Boolean.TRUE.equals(supuestosEspecialesTransmisionesOtros);
	}
	
	/**
	 * Flip-only notification. It does not touch the related free-text field.
	 */
	public void setSupuestosEspecialesTransmisionesOtros(boolean supuestosEspecialesTransmisionesOtros) {
		Boolean anterior = this.supuestosEspecialesTransmisionesOtros;
		Boolean nuevo = supuestosEspecialesTransmisionesOtros;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.supuestosEspecialesTransmisionesOtros = supuestosEspecialesTransmisionesOtros;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isDocumentacionModeloOficial() {
		return Boolean.TRUE.equals(documentacionModeloOficial);
	}
	
	/**
	 * The parameter has a different name, but the value is stored in documentacionModeloOficial
	 * and announced under DOCUMENTACION_MODELO_OFICIAL.
	 */
	public void setDocumentacionModeloOficial(boolean documentacionModelo) {
		Boolean anterior = this.documentacionModeloOficial;
		Boolean nuevo = documentacionModelo;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.documentacionModeloOficial = documentacionModelo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DOCUMENTACION_MODELO_OFICIAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DOCUMENTACION_MODELO_OFICIAL.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isDocumentacionCompromisoAvalSolidario() {
		return Boolean.TRUE.equals(documentacionCompromisoAvalSolidario);
	}
	
	/**
	 * Flip-only notification, like the other flag setters.
	 */
	public void setDocumentacionCompromisoAvalSolidario(boolean documentacionCompromisoAvalSolidario) {
		Boolean anterior = this.documentacionCompromisoAvalSolidario;
		Boolean nuevo = documentacionCompromisoAvalSolidario;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.documentacionCompromisoAvalSolidario = documentacionCompromisoAvalSolidario;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isDocumentacionCertificadoSeguroCaucion() {
		return Boolean.TRUE.equals(documentacionCertificadoSeguroCaucion);
	}
	
	/**
	 * Flip-only notification under documentacionCertificadoSeguroCaucion.
	 */
	public void setDocumentacionCertificadoSeguroCaucion(boolean documentacionCertificadoSeguroCaucion) {
		Boolean anterior = this.documentacionCertificadoSeguroCaucion;
		Boolean nuevo = documentacionCertificadoSeguroCaucion;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.documentacionCertificadoSeguroCaucion = documentacionCertificadoSeguroCaucion;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isDocumentacionOtrasHipotecaPrenda() {
		return Boolean.TRUE.equals(documentacionOtrasHipotecaPrenda);
	}
	
	/**
	 * The parameter has a different name, but the value is stored in
	 * documentacionOtrasHipotecaPrenda and announced under that constant's nombre.
	 */
	public void setDocumentacionOtrasHipotecaPrenda(boolean documentacionHipoteca) {
		Boolean anterior = this.documentacionOtrasHipotecaPrenda;
		Boolean nuevo = documentacionHipoteca;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.documentacionOtrasHipotecaPrenda = documentacionHipoteca;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DOCUMENTACION_OTRAS_HIPOTECA_PRENDA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DOCUMENTACION_OTRAS_HIPOTECA_PRENDA.nombre, anterior, nuevo);
		}
	}	
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isDocumentacionFacturasEmitidasNoCobradas() {
		return Boolean.TRUE.equals(documentacionFacturasEmitidasNoCobradas);
	}
	
	/**
	 * Flip-only notification, like the other flag setters.
	 */
	public void setDocumentacionFacturasEmitidasNoCobradas(boolean documentacionFacturasEmitidasNoCobradas) {
		Boolean anterior = this.documentacionFacturasEmitidasNoCobradas;
		Boolean nuevo = documentacionFacturasEmitidasNoCobradas;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.documentacionFacturasEmitidasNoCobradas = documentacionFacturasEmitidasNoCobradas;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS.nombre, anterior, nuevo);
		}
	}	
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isDocumentacionJustificacionDocumentalDeudasNoSatisfechas() {
		return Boolean.TRUE.equals(documentacionJustificacionDocumentalDeudasNoSatisfechas);
	}
	
	/**
	 * Flip-only notification under the matching Campos nombre.
	 */
	public void setDocumentacionJustificacionDocumentalDeudasNoSatisfechas(boolean documentacionJustificacionDocumentalDeudasNoSatisfechas) {
		Boolean anterior = this.documentacionJustificacionDocumentalDeudasNoSatisfechas;
		Boolean nuevo = documentacionJustificacionDocumentalDeudasNoSatisfechas;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.documentacionJustificacionDocumentalDeudasNoSatisfechas = documentacionJustificacionDocumentalDeudasNoSatisfechas;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS.nombre, anterior, nuevo);
		}
	}	
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isDocumentacionFacturasRecibidasConIdentificacion() {
		return Boolean.TRUE.equals(documentacionFacturasRecibidasConIdentificacion);
	}
	
	/**
	 * Flip-only notification, like the other flag setters.
	 */
	public void setDocumentacionFacturasRecibidasConIdentificacion(boolean documentacionFacturasRecibidasConIdentificacion) {
		Boolean anterior = this.documentacionFacturasRecibidasConIdentificacion;
		Boolean nuevo = documentacionFacturasRecibidasConIdentificacion;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.documentacionFacturasRecibidasConIdentificacion = documentacionFacturasRecibidasConIdentificacion;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION.nombre, anterior, nuevo);
		}
	}	
	
	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isDocumentacionCopiaRequerimientosActuaciones() {
		return Boolean.TRUE.equals(documentacionCopiaRequerimientosActuaciones);
	}
	
	/**
	 * Flip-only notification. It is the last of the documentacion flags.
	 */
	public void setDocumentacionCopiaRequerimientosActuaciones(boolean documentacionCopiaRequerimientosActuaciones) {
		Boolean anterior = this.documentacionCopiaRequerimientosActuaciones;
		Boolean nuevo = documentacionCopiaRequerimientosActuaciones;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.documentacionCopiaRequerimientosActuaciones = documentacionCopiaRequerimientosActuaciones;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES.nombre, anterior, nuevo);
		}
	}		

	/**
	 * Returns the stored flag; false until first set.
	 */
	public boolean isCausasOtras() {
		return Boolean.TRUE.equals(causasOtras);
	}
	
	/**
	 * Flip-only notification. It is independent of causasOtrasTexto, which keeps its text when
	 * this flag is cleared.
	 */
	public void setCausasOtras(boolean causasOtras) {
		Boolean anterior = this.causasOtras;
		Boolean nuevo = causasOtras;
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()))) {
			this.causasOtras = causasOtras;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CAUSAS_OTRAS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CAUSAS_OTRAS.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Returns the text as last stored, or null.
	 */
	public String getPropuestaDePago() {
		return propuestaDePago;
	}
	
	/**
	 * Uses the same change test as the other text setters. A proposal over the 350-character limit
	 * in Campos is still stored.
	 */
	public void setPropuestaDePago(String propuestaDePago) {
		String anterior = this.propuestaDePago;
		String nuevo = propuestaDePago;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.propuestaDePago = propuestaDePago;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.PROPUESTA_DE_PAGO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.PROPUESTA_DE_PAGO.nombre, anterior, nuevo);			
		}
	}
	
	/**
	 * Returns the value as last stored, or null.
	 */
	public String getJustificanteDeuda() {
		return justificanteDeuda;
	}
	
	/**
	 * Stored as given. The 13-character, digits-only rule in Campos is not applied by this setter.
	 */
	public void setJustificanteDeuda(String justificanteDeuda) {
		String anterior = this.justificanteDeuda;
		String nuevo = justificanteDeuda;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificanteDeuda = justificanteDeuda;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.JUSTIFICANTE_DEUDA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.JUSTIFICANTE_DEUDA.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Returns the value as last stored, or null.
	 */
	public String getExpedienteDeuda() {
		return expedienteDeuda;
	}
	
	/**
	 * Fires under expedienteDeuda only when the text differs under StringUtils.equals. The
	 * 25-character limit in Campos is not applied by this setter.
	 */
	public void setExpedienteDeuda(String expedienteDeuda) {
		String anterior = this.expedienteDeuda;
		String nuevo = expedienteDeuda;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.expedienteDeuda = expedienteDeuda;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.EXPEDIENTE_DEUDA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.EXPEDIENTE_DEUDA.nombre, anterior, nuevo);
		}
	}	
}
