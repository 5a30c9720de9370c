/*
 * Holds the values of one data-entry record as a JGoodies bound bean: nine text fields, two money
 * amounts, eighteen boolean flags, three Persona records and an Iban. Each setter for the text,
 * amount and flag fields compares the old and new values. On a change it stores the value, writes
 * a debug log line and fires a property change under the name kept in the matching Campos
 * constant, so listeners bound by that name stay in step. inicializa puts a record into its
 * default state, and copia and clonar copy every field into another instance. Both write fields
 * directly, so neither fires any property change.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;

/**
 * JGoodies Model supplies listener registration and firePropertyChange. Every event fired here
 * uses a Campos.nombre string as its property name, so a renamed property must be renamed in its
 * Campos entry as well.
 */
public class Fraccionamiento extends Model {

	private static final long	serialVersionUID							= 1L;

	/**
	 * One constant per form field. nombre is the bean property name passed to firePropertyChange.
	 * tamano and formato are set only for the text fields that carry them, and are null elsewhere.
	 */
	public static enum Campos {

		MODELO("modelo"),
		/**
		 * The digit-only pattern and length 13 are the only constraints recorded for this value.
		 * The setter itself does not check them, so any string is stored and fired.
		 */
		JUSTIFICANTE_DEUDA("justificanteDeuda", 13,"[0-9]+$"),
		/**
		 * The character class allows digits, uppercase A to Z, Ñ, space, comma, period and hyphen,
		 * and no lowercase letters. The same pattern is reused by every other free-text entry
		 * below.
		 */
		EXPEDIENTE_DEUDA("expedienteDeuda", 25,"[0-9A-ZÑ ,.-]+$"),
		IMPORTE_DEUDA("importeDeuda"),
		IMPORTE_INGRESADO_A_CUENTA_DEUDA("importeIngresadoACuentaDeuda"),
		CAUSAS_DIFICULTADES_ECONOMICAS_TRANSITORIAS("causasDificultadesEconomicasTransitorias"),
		CAUSAS_OTRAS("causasOtras"),
		CAUSAS_OTRAS_TEXTO("causasOtrasTexto", 350,"[0-9A-ZÑ ,.-]+$"),
		/**
		 * The entries prefixed SECCION name groups of fields. No field or setter in this class
		 * uses these names, so nothing here fires events under them.
		 */
		SECCION_SUPUESTOS_GENERALES_DEUDAS("supuestosGeneralesDeudas"),
		SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA("supuestosGeneralesDeudasHastaSinGarantia"),
		SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA("supuestosGeneralesDeudasSuperioresConGarantia"),
		SECCION_SUPUESTOS_ESPECIALES_SUCESIONES_TRANSMISIONES("seccionSupuestosEspecialesSucesionesTransmisiones"),
		SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA("supuestosEspecialesSucesionesArticulo82SinGarantia"),
		SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA("supuestosEspecialesSucesionesArticulo83ConGarantia"),
		SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA("supuestosEspecialesSucesionesArticulo39SinGarantia"),
		SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA("supuestosEspecialesSucesionesArticulo39ConGarantia"),
		SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA("supuestosEspecialesTransmisionesArticulo113SinGarantia"),
		SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS("supuestosEspecialesTransmisionesOtros"),
		SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO("supuestosEspecialesTransmisionesOtrosTexto", 350,"[0-9A-ZÑ ,.-]+$"),
		PROPUESTA_DE_PAGO("propuestaDePago", 350,"[0-9A-ZÑ ,.-]+$"),
		DOCUMENTACION_MODELO_OFICIAL("documentacionModeloOficial"),
		DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO("documentacionCompromisoAvalSolidario"),
		DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION("documentacionCertificadoSeguroCaucion"),
		DOCUMENTACION_OTRAS_HIPOTECA_PRENDA("documentacionOtrasHipotecaPrenda"),
		DOCUMENTACION_OTROS("documentacionOtros"),
		DOCUMENTACION_OTROS_TEXTO("documentacionOtrosTexto", 350,"[0-9A-ZÑ ,.-]+$"),
		SECCION_DOCUMENTACION_FACTURAS_IGIC("documentacionFacturasIgic"),
		DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS("documentacionFacturasEmitidasNoCobradas"),
		DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS("documentacionJustificacionDocumentalDeudasNoSatisfechas"),
		DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION("documentacionFacturasRecibidasConIdentificacion"),
		DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES("documentacionCopiaRequerimientosActuaciones"),
		DENOMINACION_ENTIDAD("denominacionEntidad", 100,"[0-9A-ZÑ ,.-]+$"),
		/**
		 * SUPUESTOS_LEGALES, OTRA_DOCUMENTACION_DEUDAS_SUPERIORES_30000 and MODELO have no setter
		 * in this class that fires their names.
		 */
		SUPUESTOS_LEGALES("supuestosLegales"), 
		OTRA_DOCUMENTACION_DEUDAS_SUPERIORES_30000("otraDocumentacionDeudasSuperiores30000");

		/**
		 * Must equal the property name a listener binds to. Each setter below passes this string,
		 * not the constant name, to firePropertyChange.
		 */
		public final String	nombre;
		public final String formato;
		/**
		 * Boxed so that entries without a length can hold null. Only the text entries given two or
		 * three constructor arguments have a value, from 13 up to 350.
		 */
		public final Integer tamano;

		/**
		 * Delegates down the chain, so a one-argument entry ends up with both tamano and formato
		 * null.
		 */
		private Campos(String nombre) {
			this(nombre, null);
		}

		/**
		 * No entry uses this two-argument form directly. It passes null as formato to the full
		 * constructor.
		 */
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
	 * Shared by all instances. Each log line includes hashCode() so that changes to different
	 * records can be told apart in the output.
	 */
	private static Logger			log											= Logger.getLogger(Fraccionamiento.class);

	public static final String		IDENTIFICACION_SOLICITUD_APLAZAMIENTO		= "Saf";
	public static final int			SECUENCIA_DECLARANTE						= 1;
	public static final int			SECUENCIA_REPRESENTANTE						= 1;
	public static final int			SECUENCIA_NOTIFICADO						= 0;

	/**
	 * modelo has only a plain setter without events, and inicializa leaves it unchanged. version
	 * is reset to an empty string by inicializa.
	 */
	private String					modelo;
	private String					version;
	private String					justificanteDeuda;
	private String					expedienteDeuda;
	private String					causasOtrasTexto;
	private String					supuestosEspecialesTransmisionesOtrosTexto;
	private String					documentacionOtrosTexto;
	private String					propuestaDePago;
	private String					denominacionEntidad;

	/**
	 * These three have plain setters that fire no events. copia calls clonar on each without a
	 * null check, so they must be non-null (for example after inicializa) before copying.
	 */
	private Persona					declarante;
	private Persona					representante;
	private Persona					notificado;
	
	/**
	 * Always null or a BigDecimal with scale 2. The setters round to two places, copia copies from
	 * another instance and inicializa writes null, so equals comparisons between stored amounts
	 * behave as numeric comparisons.
	 */
	private BigDecimal				importeDeuda;
	private BigDecimal				importeIngresadoACuentaDeuda;
	
	/**
	 * These are primitive booleans, so they start as false on a new instance. inicializa later
	 * sets them explicitly, all to false except documentacionModeloOficial.
	 */
	private boolean					causasDificultadesEconomicasTransitorias	;
	private boolean					causasOtras;
	
	private boolean					supuestosGeneralesDeudasHastaSinGarantia;
	private boolean					supuestosGeneralesDeudasSuperioresConGarantia;
	
	private boolean					supuestosEspecialesSucesionesArticulo82SinGarantia;
	private boolean					supuestosEspecialesSucesionesArticulo83ConGarantia;
	private boolean					supuestosEspecialesSucesionesArticulo39SinGarantia;
	private boolean					supuestosEspecialesSucesionesArticulo39ConGarantia;
	
	private boolean					supuestosEspecialesTransmisionesArticulo113SinGarantia;
	private boolean					supuestosEspecialesTransmisionesOtros;
	
	private boolean					documentacionModeloOficial;
	private boolean					documentacionCompromisoAvalSolidario;
	private boolean					documentacionCertificadoSeguroCaucion;
	private boolean					documentacionOtrasHipotecaPrenda;
			
	private boolean					documentacionFacturasEmitidasNoCobradas;
	private boolean					documentacionJustificacionDocumentalDeudasNoSatisfechas;
	private boolean					documentacionFacturasRecibidasConIdentificacion;
	private boolean					documentacionCopiaRequerimientosActuaciones;
	
	/**
	 * Created lazily by getIban, so it may be null until the first getIban call, copia or
	 * inicializa.
	 */
	private Iban					iban;

	/**
	 * Never returns null. After setIban(null), the next call creates and stores a fresh Iban, with
	 * whatever state its no-argument constructor gives.
	 */
	public Iban getIban() {
		if (iban == null) {
			iban = new Iban();
		}
		return iban;
	}

	/**
	 * Replaces the reference without firing a property change, so bound listeners are not told
	 * about a new Iban.
	 */
	public void setIban(Iban iban) {
		this.iban = iban;
	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}


	/**
	 * Returns the stored reference itself. Changes made through it affect this record and fire
	 * nothing from here.
	 */
	public Persona getDeclarante() {
		return declarante;
	}

	public void setDeclarante(Persona declarante) {
		this.declarante = declarante;
	}

	public Persona getRepresentante() {
		return representante;
	}

	public void setRepresentante(Persona representante) {
		this.representante = representante;
	}

	public Persona getNotificado() {
		return notificado;
	}

	public void setNotificado(Persona notificado) {
		this.notificado = notificado;
	}

	/**
	 * Declared as Number but always holds a BigDecimal (or null). copia relies on this when it
	 * casts the result.
	 */
	public Number getImporteDeuda() {
		return importeDeuda;
	}

	/**
	 * Accepts any Number, for example an Integer, Long or Double from a formatted field. The value
	 * is converted to a two-decimal BigDecimal before it is compared with the stored one.
	 */
	public void setImporteDeuda(Number importeDeuda) {
		BigDecimal anterior = this.importeDeuda;
		// Goes through doubleValue, so the exact binary value of the double is used. For example 7
		// becomes 7 and later 7.00, but 1.005 as a double is slightly below 1.005 and ends up as
		// 1.00, not 1.01.
		BigDecimal nuevo = importeDeuda == null ? null : new BigDecimal(importeDeuda.doubleValue());
		if (nuevo != null) {
			// Fixing the scale at 2 makes equals comparable across calls. Without it, 2.5 and 2.50
			// would count as different values, because BigDecimal.equals also compares scale.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// True when exactly one side is null or both are non-null and differ. For example, going
		// from null to 100.00, from 100.00 to null or from 100.00 to 100.50 stores the new value
		// and fires an event.
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			this.importeDeuda = nuevo;
			// This log appends the enum constant itself, so the line shows IMPORTE_DEUDA rather
			// than the property name importeDeuda used by the other setters.
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.IMPORTE_DEUDA).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.IMPORTE_DEUDA.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			// Reports the old value as BigDecimal.ZERO so that old and new differ and the event is
			// not dropped as a no-change. Even setting 0 again fires, because ZERO has scale 0 and
			// 0.00 has scale 2, so equals is false. The stored field is left as it was.
			firePropertyChange(Campos.IMPORTE_DEUDA.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getImporteIngresadoACuentaDeuda() {
		return importeIngresadoACuentaDeuda;
	}

	/**
	 * Follows the same rules as setImporteDeuda. For example, a Double 250.456 becomes 250.46
	 * under HALF_UP, and setting 250.46 again fires ZERO to 250.46 without changing the field.
	 */
	public void setImporteIngresadoACuentaDeuda(Number importeIngresadoACuentaDeuda) {
		BigDecimal anterior = this.importeIngresadoACuentaDeuda;
		BigDecimal nuevo = importeIngresadoACuentaDeuda == null ? null : new BigDecimal(importeIngresadoACuentaDeuda.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Compares two scale-2 values, so 250.46 and 250.460 from different inputs are treated as
		// equal once both are rounded.
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			this.importeIngresadoACuentaDeuda = nuevo;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			// Forces a notification with ZERO as the old value, so listeners hear about every call
			// with a non-null amount even when nothing changed.
			firePropertyChange(Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public String getCausasOtrasTexto() {
		return causasOtrasTexto;
	}

	/**
	 * StringUtils.equals treats two nulls as equal and null as different from an empty string.
	 * Setting "" over null therefore stores the empty string and fires an event, and setting the
	 * same text twice fires only once.
	 */
	public void setCausasOtrasTexto(String causasOtrasTexto) {
		String anterior = this.causasOtrasTexto;
		String nuevo = causasOtrasTexto;
		if (!StringUtils.equals(anterior, nuevo)) {
			// Stores the argument unchanged. No trimming, length check or pattern check against
			// CAUSAS_OTRAS_TEXTO is done here.
			this.causasOtrasTexto = causasOtrasTexto;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.CAUSAS_OTRAS_TEXTO.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.CAUSAS_OTRAS_TEXTO.nombre, anterior, nuevo);
		}
	}

	public String getSupuestosEspecialesTransmisionesOtrosTexto() {
		return supuestosEspecialesTransmisionesOtrosTexto;
	}

	/**
	 * Same change check as the other text setters. The old and new values passed to listeners can
	 * be null.
	 */
	public void setSupuestosEspecialesTransmisionesOtrosTexto(String supuestosEspecialesTransmisionesOtrosTexto) {
		String anterior = this.supuestosEspecialesTransmisionesOtrosTexto;
		String nuevo = supuestosEspecialesTransmisionesOtrosTexto;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.supuestosEspecialesTransmisionesOtrosTexto = supuestosEspecialesTransmisionesOtrosTexto;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre, anterior, nuevo);
		}
	}

	public String getDocumentacionOtrosTexto() {
		return documentacionOtrosTexto;
	}

	/**
	 * Fires DOCUMENTACION_OTROS_TEXTO.nombre only when the text actually changes, for example from
	 * "" to "AVAL", and does nothing when "AVAL" is set again.
	 */
	public void setDocumentacionOtrosTexto(String documentacionOtrosTexto) {
		String anterior = this.documentacionOtrosTexto;
		String nuevo = documentacionOtrosTexto;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.documentacionOtrosTexto = documentacionOtrosTexto;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.DOCUMENTACION_OTROS_TEXTO.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.DOCUMENTACION_OTROS_TEXTO.nombre, anterior, nuevo);
		}
	}

	public String getDenominacionEntidad() {
		return denominacionEntidad;
	}

	/**
	 * The parameter name differs from the property, but it is stored in denominacionEntidad and
	 * fired under Campos.DENOMINACION_ENTIDAD.nombre.
	 */
	public void setDenominacionEntidad(String denominacionBanco) {
		String anterior = this.denominacionEntidad;
		String nuevo = denominacionBanco;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.denominacionEntidad = denominacionBanco;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.DENOMINACION_ENTIDAD.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.DENOMINACION_ENTIDAD.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Boolean.TRUE.equals on the autoboxed primitive yields exactly the field value.
	 */
	public boolean isCausasDificultadesEconomicasTransitorias() {
		return Boolean.TRUE.equals(causasDificultadesEconomicasTransitorias);
	}

	/**
	 * anterior and nuevo are boxed from primitives, so neither is ever null and only the last
	 * clause of the condition can hold. An event fires only when the flag flips, for example false
	 * to true, and repeated calls with the same value fire nothing.
	 */
	public void setCausasDificultadesEconomicasTransitorias(boolean causasDificultadesEconomicasTransitorias) {
		Boolean anterior = this.causasDificultadesEconomicasTransitorias;
		Boolean nuevo = causasDificultadesEconomicasTransitorias;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			// Assigned before firePropertyChange, so a listener that calls the getter during the
			// event already sees the new value.
			this.causasDificultadesEconomicasTransitorias = causasDificultadesEconomicasTransitorias;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.CAUSAS_DIFICULTADES_ECONOMICAS_TRANSITORIAS.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.CAUSAS_DIFICULTADES_ECONOMICAS_TRANSITORIAS.nombre, anterior, nuevo);
		}
	}
	
	public boolean isSupuestosGeneralesDeudasHastaSinGarantia() {
		return Boolean.TRUE.equals(supuestosGeneralesDeudasHastaSinGarantia);
	}

	/**
	 * Fires only on a real flip of the flag. Setting true twice produces one event, with old false
	 * and new true.
	 */
	public void setSupuestosGeneralesDeudasHastaSinGarantia(boolean supuestosGeneralesDeudasHastaSinGarantia) {
		Boolean anterior = this.supuestosGeneralesDeudasHastaSinGarantia;
		Boolean nuevo = supuestosGeneralesDeudasHastaSinGarantia;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.supuestosGeneralesDeudasHastaSinGarantia = supuestosGeneralesDeudasHastaSinGarantia;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA.nombre, anterior, nuevo);
		}
	}
	
	public boolean isSupuestosGeneralesDeudasSuperioresConGarantia() {
		return Boolean.TRUE.equals(supuestosGeneralesDeudasSuperioresConGarantia);
	}

	/**
	 * Stores the flag and notifies listeners only when the value differs from the stored one. This
	 * setter does not touch the companion flag supuestosGeneralesDeudasHastaSinGarantia.
	 */
	public void setSupuestosGeneralesDeudasSuperioresConGarantia(boolean supuestosGeneralesDeudasSuperioresConGarantia) {
		Boolean anterior = this.supuestosGeneralesDeudasSuperioresConGarantia;
		Boolean nuevo = supuestosGeneralesDeudasSuperioresConGarantia;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.supuestosGeneralesDeudasSuperioresConGarantia = supuestosGeneralesDeudasSuperioresConGarantia;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA.nombre, anterior, nuevo);
		}
	}
	
	public boolean isSupuestosEspecialesSucesionesArticulo82SinGarantia() {
		return Boolean.TRUE.equals(supuestosEspecialesSucesionesArticulo82SinGarantia);
	}

	/**
	 * Independent of the other three sucesiones flags. Setting this one does not clear or change
	 * any of them.
	 */
	public void setSupuestosEspecialesSucesionesArticulo82SinGarantia(boolean supuestosEspecialesSucesionesArticulo82SinGarantia) {
		Boolean anterior = this.supuestosEspecialesSucesionesArticulo82SinGarantia;
		Boolean nuevo = supuestosEspecialesSucesionesArticulo82SinGarantia;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.supuestosEspecialesSucesionesArticulo82SinGarantia = supuestosEspecialesSucesionesArticulo82SinGarantia;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA.nombre, anterior, nuevo);
		}
	}
	
	public boolean isSupuestosEspecialesSucesionesArticulo83ConGarantia() {
		return Boolean.TRUE.equals(supuestosEspecialesSucesionesArticulo83ConGarantia);
	}

	/**
	 * Same change-only notification. The event's old and new values are Boolean objects boxed from
	 * the primitives.
	 */
	public void setSupuestosEspecialesSucesionesArticulo83ConGarantia(boolean supuestosEspecialesSucesionesArticulo83ConGarantia) {
		Boolean anterior = this.supuestosEspecialesSucesionesArticulo83ConGarantia;
		Boolean nuevo = supuestosEspecialesSucesionesArticulo83ConGarantia;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.supuestosEspecialesSucesionesArticulo83ConGarantia = supuestosEspecialesSucesionesArticulo83ConGarantia;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA.nombre, anterior, nuevo);
		}
	}
	
	public boolean isSupuestosEspecialesSucesionesArticulo39SinGarantia() {
		return Boolean.TRUE.equals(supuestosEspecialesSucesionesArticulo39SinGarantia);
	}

	/**
	 * Fires SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA.nombre when the flag flips.
	 * The ConGarantia counterpart is a separate field with its own setter.
	 */
	public void setSupuestosEspecialesSucesionesArticulo39SinGarantia(boolean supuestosEspecialesSucesionesArticulo39SinGarantia) {
		Boolean anterior = this.supuestosEspecialesSucesionesArticulo39SinGarantia;
		Boolean nuevo = supuestosEspecialesSucesionesArticulo39SinGarantia;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.supuestosEspecialesSucesionesArticulo39SinGarantia = supuestosEspecialesSucesionesArticulo39SinGarantia;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA.nombre, anterior, nuevo);
		}
	}
	
	public boolean isSupuestosEspecialesSucesionesArticulo39ConGarantia() {
		return Boolean.TRUE.equals(supuestosEspecialesSucesionesArticulo39ConGarantia);
	}

	/**
	 * Same flip-only rule. A new instance starts at false, so the first call with false fires
	 * nothing.
	 */
	public void setSupuestosEspecialesSucesionesArticulo39ConGarantia(boolean supuestosEspecialesSucesionesArticulo39ConGarantia) {
		Boolean anterior = this.supuestosEspecialesSucesionesArticulo39ConGarantia;
		Boolean nuevo = supuestosEspecialesSucesionesArticulo39ConGarantia;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.supuestosEspecialesSucesionesArticulo39ConGarantia = supuestosEspecialesSucesionesArticulo39ConGarantia;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA.nombre, anterior, nuevo);
		}
	}

	public boolean isSupuestosEspecialesTransmisionesArticulo113SinGarantia() {
		return Boolean.TRUE.equals(supuestosEspecialesTransmisionesArticulo113SinGarantia);
	}

	/**
	 * Changes only this flag. Nothing here ties it to supuestosEspecialesTransmisionesOtros.
	 */
	public void setSupuestosEspecialesTransmisionesArticulo113SinGarantia(boolean supuestosEspecialesTransmisionesArticulo113SinGarantia) {
		Boolean anterior = this.supuestosEspecialesTransmisionesArticulo113SinGarantia;
		Boolean nuevo = supuestosEspecialesTransmisionesArticulo113SinGarantia;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.supuestosEspecialesTransmisionesArticulo113SinGarantia = supuestosEspecialesTransmisionesArticulo113SinGarantia;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA.nombre, anterior, nuevo);
		}
	}
	
	public boolean isSupuestosEspecialesTransmisionesOtros() {
		return Boolean.TRUE.equals(supuestosEspecialesTransmisionesOtros);
	}

	/**
	 * Does not clear supuestosEspecialesTransmisionesOtrosTexto when set to false. The text keeps
	 * its value until it is set separately or reset by inicializa.
	 */
	public void setSupuestosEspecialesTransmisionesOtros(boolean supuestosEspecialesTransmisionesOtros) {
		Boolean anterior = this.supuestosEspecialesTransmisionesOtros;
		Boolean nuevo = supuestosEspecialesTransmisionesOtros;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.supuestosEspecialesTransmisionesOtros = supuestosEspecialesTransmisionesOtros;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS.nombre, anterior, nuevo);
		}
	}
	
	public boolean isDocumentacionModeloOficial() {
		return Boolean.TRUE.equals(documentacionModeloOficial);
	}

	/**
	 * inicializa sets this flag to true, so after a reset the first call with false is what fires
	 * an event.
	 */
	public void setDocumentacionModeloOficial(boolean documentacionModeloOficial) {
		Boolean anterior = this.documentacionModeloOficial;
		Boolean nuevo = documentacionModeloOficial;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.documentacionModeloOficial = documentacionModeloOficial;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.DOCUMENTACION_MODELO_OFICIAL.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.DOCUMENTACION_MODELO_OFICIAL.nombre, anterior, nuevo);
		}
	}
	
	public boolean isDocumentacionCompromisoAvalSolidario() {
		return Boolean.TRUE.equals(documentacionCompromisoAvalSolidario);
	}

	/**
	 * Fires DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO.nombre on a flip, and otherwise leaves the
	 * field and listeners untouched.
	 */
	public void setDocumentacionCompromisoAvalSolidario(boolean documentacionCompromisoAvalSolidario) {
		Boolean anterior = this.documentacionCompromisoAvalSolidario;
		Boolean nuevo = documentacionCompromisoAvalSolidario;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.documentacionCompromisoAvalSolidario = documentacionCompromisoAvalSolidario;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO.nombre, anterior, nuevo);
		}
	}
	
	public boolean isDocumentacionCertificadoSeguroCaucion() {
		return Boolean.TRUE.equals(documentacionCertificadoSeguroCaucion);
	}

	/**
	 * Same flip-only notification, independent of the other documentation flags.
	 */
	public void setDocumentacionCertificadoSeguroCaucion(boolean documentacionCertificadoSeguroCaucion) {
		Boolean anterior = this.documentacionCertificadoSeguroCaucion;
		Boolean nuevo = documentacionCertificadoSeguroCaucion;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.documentacionCertificadoSeguroCaucion = documentacionCertificadoSeguroCaucion;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION.nombre, anterior, nuevo);
		}
	}
	
	public boolean isDocumentacionOtrasHipotecaPrenda() {
		return Boolean.TRUE.equals(documentacionOtrasHipotecaPrenda);
	}

	/**
	 * The parameter is named documentacionHipoteca, but it is stored in
	 * documentacionOtrasHipotecaPrenda and fired under DOCUMENTACION_OTRAS_HIPOTECA_PRENDA.nombre.
	 */
	public void setDocumentacionOtrasHipotecaPrenda(boolean documentacionHipoteca) {
		Boolean anterior = this.documentacionOtrasHipotecaPrenda;
		Boolean nuevo = documentacionHipoteca;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.documentacionOtrasHipotecaPrenda = documentacionHipoteca;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.DOCUMENTACION_OTRAS_HIPOTECA_PRENDA.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.DOCUMENTACION_OTRAS_HIPOTECA_PRENDA.nombre, anterior, nuevo);
		}
	}

	public boolean isDocumentacionFacturasEmitidasNoCobradas() {
		return Boolean.TRUE.equals(documentacionFacturasEmitidasNoCobradas);
	}

	/**
	 * One of four flags reset to false by inicializa. This setter fires only when the value
	 * changes.
	 */
	public void setDocumentacionFacturasEmitidasNoCobradas(boolean documentacionFacturasEmitidasNoCobradas) {
		Boolean anterior = this.documentacionFacturasEmitidasNoCobradas;
		Boolean nuevo = documentacionFacturasEmitidasNoCobradas;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.documentacionFacturasEmitidasNoCobradas = documentacionFacturasEmitidasNoCobradas;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS.nombre, anterior, nuevo);
		}
	}

	public boolean isDocumentacionJustificacionDocumentalDeudasNoSatisfechas() {
		return Boolean.TRUE.equals(documentacionJustificacionDocumentalDeudasNoSatisfechas);
	}

	/**
	 * Stores and fires only on a change. The log line uses the property name held in nombre.
	 */
	public void setDocumentacionJustificacionDocumentalDeudasNoSatisfechas(boolean documentacionJustificacionDocumentalDeudasNoSatisfechas) {
		Boolean anterior = this.documentacionJustificacionDocumentalDeudasNoSatisfechas;
		Boolean nuevo = documentacionJustificacionDocumentalDeudasNoSatisfechas;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.documentacionJustificacionDocumentalDeudasNoSatisfechas = documentacionJustificacionDocumentalDeudasNoSatisfechas;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS.nombre, anterior, nuevo);
		}
	}

	public boolean isDocumentacionFacturasRecibidasConIdentificacion() {
		return Boolean.TRUE.equals(documentacionFacturasRecibidasConIdentificacion);
	}

	/**
	 * Same pattern, with notification only when the primitive value differs from the stored one.
	 */
	public void setDocumentacionFacturasRecibidasConIdentificacion(boolean documentacionFacturasRecibidasConIdentificacion) {
		Boolean anterior = this.documentacionFacturasRecibidasConIdentificacion;
		Boolean nuevo = documentacionFacturasRecibidasConIdentificacion;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.documentacionFacturasRecibidasConIdentificacion = documentacionFacturasRecibidasConIdentificacion;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION.nombre, anterior, nuevo);
		}
	}

	public boolean isDocumentacionCopiaRequerimientosActuaciones() {
		return Boolean.TRUE.equals(documentacionCopiaRequerimientosActuaciones);
	}

	/**
	 * Fires DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES.nombre on a flip. Repeated identical
	 * calls are silent.
	 */
	public void setDocumentacionCopiaRequerimientosActuaciones(boolean documentacionCopiaRequerimientosActuaciones) {
		Boolean anterior = this.documentacionCopiaRequerimientosActuaciones;
		Boolean nuevo = documentacionCopiaRequerimientosActuaciones;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.documentacionCopiaRequerimientosActuaciones = documentacionCopiaRequerimientosActuaciones;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES.nombre, anterior, nuevo);
		}
	}

	public boolean isCausasOtras() {
		return Boolean.TRUE.equals(causasOtras);
	}

	/**
	 * Does not clear causasOtrasTexto when set to false. The text field is managed only by its own
	 * setter, copia and inicializa.
	 */
	public void setCausasOtras(boolean causasOtras) {
		Boolean anterior = this.causasOtras;
		Boolean nuevo = causasOtras;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
			this.causasOtras = causasOtras;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.CAUSAS_OTRAS.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.CAUSAS_OTRAS.nombre, anterior, nuevo);
		}
	}
	
	public String getPropuestaDePago() {
		return propuestaDePago;
	}

	/**
	 * The value is not reset by inicializa, but copia does copy it. Fires only when
	 * StringUtils.equals reports a difference.
	 */
	public void setPropuestaDePago(String propuestaDePago) {
		String anterior = this.propuestaDePago;
		String nuevo = propuestaDePago;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.propuestaDePago = propuestaDePago;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.PROPUESTA_DE_PAGO.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.PROPUESTA_DE_PAGO.nombre, anterior, nuevo);
		}
	}
	
	public String getJustificanteDeuda() {
		return justificanteDeuda;
	}

	/**
	 * Stores any string without checking the digit pattern or length 13 recorded in
	 * JUSTIFICANTE_DEUDA.
	 */
	public void setJustificanteDeuda(String justificanteDeuda) {
		String anterior = this.justificanteDeuda;
		String nuevo = justificanteDeuda;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificanteDeuda = justificanteDeuda;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.JUSTIFICANTE_DEUDA.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.JUSTIFICANTE_DEUDA.nombre, anterior, nuevo);
		}
	}
	
	public String getExpedienteDeuda() {
		return expedienteDeuda;
	}

	/**
	 * A change from "" to "EXP-1" fires one event. Setting "EXP-1" again is ignored, and null over
	 * "" fires again.
	 */
	public void setExpedienteDeuda(String expedienteDeuda) {
		String anterior = this.expedienteDeuda;
		String nuevo = expedienteDeuda;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.expedienteDeuda = expedienteDeuda;
			log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.EXPEDIENTE_DEUDA.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.EXPEDIENTE_DEUDA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Builds a new instance and fills it through copia. The new object has no listeners, and the
	 * same non-null Persona precondition as copia applies.
	 */
	public Fraccionamiento clonar() {
		Fraccionamiento fraccionamientoNuevo = new Fraccionamiento();
		copia(fraccionamientoNuevo);
		return fraccionamientoNuevo;
	}

	/**
	 * Copies from this instance into the argument, not the reverse. The fields are written
	 * directly, so the target fires no property changes and its bound listeners are not updated. A
	 * null argument is silently ignored.
	 */
	public void copia(Fraccionamiento fraccionamiento) {
		if (fraccionamiento != null) {
			// new String gives the target its own String object for each non-null text. Null stays
			// null.
			fraccionamiento.modelo = getModelo() == null ? null : new String(getModelo());
			fraccionamiento.version = getVersion() == null ? null : new String(getVersion());
			fraccionamiento.expedienteDeuda = getExpedienteDeuda() == null ? null : new String(getExpedienteDeuda());
			fraccionamiento.justificanteDeuda = getJustificanteDeuda() == null ? null : new String(getJustificanteDeuda());
			// The cast is valid because the field is declared BigDecimal. BigDecimal is immutable,
			// so both records can share the same instance.
			fraccionamiento.importeDeuda = (BigDecimal)getImporteDeuda();
			fraccionamiento.importeIngresadoACuentaDeuda = (BigDecimal)getImporteIngresadoACuentaDeuda();
			// Calls clonar on each Persona, so any null among declarante, representante and
			// notificado throws NullPointerException partway through, leaving the target partly
			// copied.
			fraccionamiento.declarante = getDeclarante().clonar();
			fraccionamiento.representante = getRepresentante().clonar();
			fraccionamiento.notificado = getNotificado().clonar();
			// The getters return the primitive field values, so these lines are plain boolean
			// copies.
			fraccionamiento.causasDificultadesEconomicasTransitorias = isCausasDificultadesEconomicasTransitorias();
			fraccionamiento.causasOtras = isCausasOtras();
			fraccionamiento.causasOtrasTexto = getCausasOtrasTexto() == null ? null : new String(getCausasOtrasTexto());
			fraccionamiento.supuestosGeneralesDeudasHastaSinGarantia = isSupuestosGeneralesDeudasHastaSinGarantia();
			fraccionamiento.supuestosGeneralesDeudasSuperioresConGarantia = isSupuestosGeneralesDeudasSuperioresConGarantia();
			fraccionamiento.supuestosEspecialesSucesionesArticulo82SinGarantia = isSupuestosEspecialesSucesionesArticulo82SinGarantia();
			fraccionamiento.supuestosEspecialesSucesionesArticulo83ConGarantia = isSupuestosEspecialesSucesionesArticulo83ConGarantia();
			fraccionamiento.supuestosEspecialesSucesionesArticulo39SinGarantia = isSupuestosEspecialesSucesionesArticulo39SinGarantia();
			fraccionamiento.supuestosEspecialesSucesionesArticulo39ConGarantia = isSupuestosEspecialesSucesionesArticulo39ConGarantia();
			fraccionamiento.supuestosEspecialesTransmisionesArticulo113SinGarantia = isSupuestosEspecialesTransmisionesArticulo113SinGarantia();
			fraccionamiento.supuestosEspecialesTransmisionesOtros = isSupuestosEspecialesTransmisionesOtros();
			fraccionamiento.supuestosEspecialesTransmisionesOtrosTexto = getSupuestosEspecialesTransmisionesOtrosTexto() == null ? null : new String(getSupuestosEspecialesTransmisionesOtrosTexto());
			fraccionamiento.propuestaDePago = getPropuestaDePago() == null ? null : new String(getPropuestaDePago());
			fraccionamiento.documentacionModeloOficial = isDocumentacionModeloOficial();
			fraccionamiento.documentacionCompromisoAvalSolidario = isDocumentacionCompromisoAvalSolidario();
			fraccionamiento.documentacionCertificadoSeguroCaucion = isDocumentacionCertificadoSeguroCaucion();
			fraccionamiento.documentacionOtrasHipotecaPrenda = isDocumentacionOtrasHipotecaPrenda();
			fraccionamiento.documentacionOtrosTexto = getDocumentacionOtrosTexto() == null ? null : new String(getDocumentacionOtrosTexto());
			fraccionamiento.documentacionFacturasEmitidasNoCobradas = isDocumentacionFacturasEmitidasNoCobradas();
			fraccionamiento.documentacionJustificacionDocumentalDeudasNoSatisfechas = isDocumentacionJustificacionDocumentalDeudasNoSatisfechas();
			fraccionamiento.documentacionFacturasRecibidasConIdentificacion = isDocumentacionFacturasRecibidasConIdentificacion();
			fraccionamiento.documentacionCopiaRequerimientosActuaciones = isDocumentacionCopiaRequerimientosActuaciones();
			// getIban creates an Iban on this source record if it had none, so copying can change
			// the source by adding an empty Iban.
			fraccionamiento.iban = getIban().clonar();
			fraccionamiento.denominacionEntidad = getDenominacionEntidad() == null ? null : new String(getDenominacionEntidad());
		}
	}
	
	/**
	 * Resets fields to defaults by direct assignment, so no property change events fire. Bound
	 * views must be refreshed another way. modelo and propuestaDePago are left unchanged.
	 */
	public void inicializa() {
		// The texts become empty strings rather than null. A later setter call with null therefore
		// counts as a change and fires.
		version = "";
		expedienteDeuda = "";
		justificanteDeuda = "";
		
		// Amounts are cleared to null, so the next non-null setImporteDeuda or
		// setImporteIngresadoACuentaDeuda call fires with null as the old value.
		importeDeuda = null;
		importeIngresadoACuentaDeuda = null;
		// Replaces the three Persona objects with new ones from ObjectUtilsComun, so any outside
		// reference to the previous Persona no longer belongs to this record.
		setDeclarante(ObjectUtilsComun.nuevaPersona("SP"));
		setRepresentante(ObjectUtilsComun.nuevaPersona("RP"));
		// Uses the no-argument factory and then sets tipoPersona to an empty string, unlike the
		// declarante and representante, which get a type argument.
		setNotificado(ObjectUtilsComun.nuevaPersona());
		getNotificado().setTipoPersona("");
		
		// Boolean.FALSE is unboxed into the primitive field. The effect is the same as assigning
		// false.
		causasDificultadesEconomicasTransitorias = Boolean.FALSE;
		causasOtras = Boolean.FALSE;
		causasOtrasTexto = "";
		
		supuestosGeneralesDeudasHastaSinGarantia = Boolean.FALSE;
		supuestosGeneralesDeudasSuperioresConGarantia = Boolean.FALSE;
		
		supuestosEspecialesSucesionesArticulo82SinGarantia = Boolean.FALSE;
		supuestosEspecialesSucesionesArticulo83ConGarantia = Boolean.FALSE;
		supuestosEspecialesSucesionesArticulo39SinGarantia = Boolean.FALSE;
		supuestosEspecialesSucesionesArticulo39ConGarantia = Boolean.FALSE;
		supuestosEspecialesTransmisionesArticulo113SinGarantia = Boolean.FALSE;
		supuestosEspecialesTransmisionesOtros = Boolean.FALSE;
		supuestosEspecialesTransmisionesOtrosTexto = "";
		
		// The only flag that defaults to true after a reset.
		documentacionModeloOficial = Boolean.TRUE;
		documentacionCompromisoAvalSolidario = Boolean.FALSE;
		documentacionCertificadoSeguroCaucion = Boolean.FALSE;
		documentacionOtrasHipotecaPrenda = Boolean.FALSE;
		documentacionOtrosTexto = "";
		
		documentacionFacturasEmitidasNoCobradas = Boolean.FALSE;
		documentacionJustificacionDocumentalDeudasNoSatisfechas = Boolean.FALSE;
		documentacionFacturasRecibidasConIdentificacion = Boolean.FALSE;
		documentacionCopiaRequerimientosActuaciones = Boolean.FALSE;
		
		// getIban makes sure an Iban exists before resetting it, so inicializa works even if iban
		// was null.
		getIban().inicializa();
		// Reset to an empty string, matching the other text fields. A later null therefore
		// registers as a change.
		denominacionEntidad = "";
	}

}
