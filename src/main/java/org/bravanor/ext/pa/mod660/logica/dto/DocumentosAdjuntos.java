package org.bravanor.ext.pa.mod660.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Bound bean with one flag per document that can be attached, plus three free-text fields. Every
 * setter notifies listeners only on a real change. inicializa, copia and clonar write the fields
 * directly and notify nobody.
 */
public class DocumentosAdjuntos extends Model {

	/**
	 * Model is Serializable. Keeping this fixed lets stored instances load while the field set is
	 * unchanged. The static logger is not part of the serialized state.
	 */
	private static final long serialVersionUID = 1L;

	private static Logger log = LogManager.getLogger(DocumentosAdjuntos.class);

	/**
	 * Campos Documentos Adjuntos
	 */
	private Boolean certificadoFallecimiento;

	/**
	 * Every Boolean field is null until set. The getters hide null as false, but the setters and
	 * the events do not.
	 */
	private Boolean certificadoRegistroUltimaVoluntad;

	private Boolean fotocopiaNIFCausanteInteresados;

	private Boolean copiaAutorizadaTestamento;

	private Boolean testimonioDeclaracionHerederos;

	private Boolean actaNotoriedad;

	private Boolean documentoNotarial;

	private Boolean documentoPrivado;

	private Boolean justificacionSaldosCuentas;

	private Boolean justificacionGravamenesDeducibles;

	private Boolean justificacionReduccionesAplicadas;

	private Boolean certificadoMinusvalia;

	private Boolean certificadoEntidadFinancieraCuentasCausante;

	private Boolean justificacionValorTeoricoParticipaciones;

	private Boolean tituloAdquisicionBonosCajaBancos;

	private Boolean declaracionPatrimonioPreexistente;

	private Boolean copiaReciboIBI;

	private Boolean copiaDocumentacionVehiculos;

	private Boolean justificacionPagoImpuestosExtranjero;

	private Boolean justificacionInexistenciaAjuar;

	/**
	 * Free text limited by the OTROS_DOCUMENTOS entries of Campos. inicializa sets it to "", and a
	 * new object has it null.
	 */
	private String otrosDocumentos1;

	private String otrosDocumentos2;

	private String otrosDocumentos3;

	/**
	 * Validaciones y nombre de los campos Documentos Adjuntos
	 */
	public static enum Campos {
		/**
		 * Each nombre must equal the bean property name, which is the getter and setter suffix
		 * with a lower-case first letter. Setters fire events under this name, and property
		 * bindings look properties up by it. Renaming a field means changing this string too.
		 */
		CERTIFICADO_FALLECIMIENTO("certificadoFallecimiento"),

		CERTIFICADO_REGISTRO_ULTIMA_VOLUNTAD("certificadoRegistroUltimaVoluntad"),

		FOTOCOPIA_NIF_CAUSANTE_INTERESADOS("fotocopiaNIFCausanteInteresados"),

		COPIA_AUTORIZADA_TESTAMENTO("copiaAutorizadaTestamento"),

		TESTIMONIO_DECLARACION_HEREDEROS("testimonioDeclaracionHerederos"),

		ACTA_NOTORIEDAD("actaNotoriedad"),

		DOCUMENTO_NOTARIAL("documentoNotarial"),

		DOCUMENTO_PRIVADO("documentoPrivado"),

		JUSTIFICACION_SALDOS_CUENTAS("justificacionSaldosCuentas"),

		JUSTIFICACION_GRAVAMENES_DEDUCIBLES("justificacionGravamenesDeducibles"),

		JUSTIFICACION_REDUCCIONES_APLICADAS("justificacionReduccionesAplicadas"),

		CERTIFICADO_MINUSVALIA("certificadoMinusvalia"),

		CERTIFICADO_ENTIDAD_FINANCIERA_CUENTAS_CAUSANTE("certificadoEntidadFinancieraCuentasCausante"),

		JUSTIFICACION_VALOR_TEORICO_PARTICIPACIONES("justificacionValorTeoricoParticipaciones"),

		TITULO_ADQUISICION_BONOS_CAJA_BANCOS("tituloAdquisicionBonosCajaBancos"),

		DECLARACION_PATRIMONIO_PREEXISTENTE("declaracionPatrimonioPreexistente"),

		COPIA_RECIBO_IBI("copiaReciboIBI"),

		COPIA_DOCUMENTACION_VEHICULOS("copiaDocumentacionVehiculos"),

		JUSTIFICACION_PAGO_IMPUESTOS_EXTRANJERO("justificacionPagoImpuestosExtranjero"),

		JUSTIFICACION_INEXISTENCIA_AJUAR("justificacionInexistenciaAjuar"),

		// En desuso: no tiene atributo asociado
		MANIFESTACION_HERENCIA("manifestacionHerencia"),

		/**
		 * Only the three free-text fields carry a length and a pattern: at most 50 characters,
		 * made of digits, uppercase A-Z, Ñ, space, comma, period and hyphen. Example: "SEGURO
		 * VIDA, 2-B" fits. Lowercase text and accented vowels do not, since Á is outside A-Z.
		 * These limits are only data here; the setters do not apply them.
		 */
		OTROS_DOCUMENTOS_1("otrosDocumentos1", 50, "[0-9A-ZÑ ,.-]+$"),

		OTROS_DOCUMENTOS_2("otrosDocumentos2", 50, "[0-9A-ZÑ ,.-]+$"),

		OTROS_DOCUMENTOS_3("otrosDocumentos3", 50, "[0-9A-ZÑ ,.-]+$");

		/**
		 * Also used as the field label in the debug traces of the setters.
		 */
		public final String nombre;

		public final String formato;

		public final Integer tamano;

		/**
		 * Constants built with the name alone get null tamano and formato, meaning no length or
		 * pattern applies.
		 */
		private Campos(String nombre) {
			this(nombre, null);
		}

		/**
		 * Leaves formato null, so only a length would apply.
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
	 * Getters y setter de los campos Documentos Adjuntos
	 */
	public Boolean getCertificadoFallecimiento() {

		// Never returns null. An unset field reads as false and is boxed back to Boolean: null
		// gives FALSE, TRUE gives TRUE. The field itself stays null until a setter, inicializa or
		// copia fills it.
		return certificadoFallecimiento == null ? Boolean.FALSE.booleanValue()
				: certificadoFallecimiento.booleanValue();

	}

	/**
	 * Fires only on a real change: null to a value, a value to null, or TRUE to FALSE and back.
	 * Setting the same value again does nothing, with no trace and no event. Null and FALSE count
	 * as different values. So setCertificadoFallecimiento(FALSE) on a fresh object fires an event
	 * even though the getter returned false both before and after. The event carries the raw field
	 * values, so its old value may be null.
	 */
	public void setCertificadoFallecimiento(
			Boolean certificadoFallecimiento) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.certificadoFallecimiento;
		// ref is the object's hashCode and groups the traces of one instance. The message is built
		// by concatenation before log.debug runs, so the work is done even when debug is off.
		Boolean nuevo = certificadoFallecimiento;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.certificadoFallecimiento = certificadoFallecimiento;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.CERTIFICADO_FALLECIMIENTO.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.CERTIFICADO_FALLECIMIENTO.nombre, anterior, nuevo);
		}
	}

	public Boolean getCertificadoRegistroUltimaVoluntad() {

		// Null reads as false, as in getCertificadoFallecimiento.
		return certificadoRegistroUltimaVoluntad == null ? Boolean.FALSE.booleanValue()
				: certificadoRegistroUltimaVoluntad.booleanValue();
	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setCertificadoRegistroUltimaVoluntad(
			Boolean certificadoRegistroUltimaVoluntad) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.certificadoRegistroUltimaVoluntad;
		Boolean nuevo = certificadoRegistroUltimaVoluntad;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.certificadoRegistroUltimaVoluntad = certificadoRegistroUltimaVoluntad;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.CERTIFICADO_REGISTRO_ULTIMA_VOLUNTAD.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.CERTIFICADO_REGISTRO_ULTIMA_VOLUNTAD.nombre, anterior, nuevo);
		}
	}

	public Boolean getFotocopiaNIFCausanteInteresados() {

		return fotocopiaNIFCausanteInteresados == null ? Boolean.FALSE.booleanValue()
				: fotocopiaNIFCausanteInteresados.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setFotocopiaNIFCausanteInteresados(
			Boolean fotocopiaNIFCausanteInteresados) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.fotocopiaNIFCausanteInteresados;
		Boolean nuevo = fotocopiaNIFCausanteInteresados;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.fotocopiaNIFCausanteInteresados = fotocopiaNIFCausanteInteresados;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.FOTOCOPIA_NIF_CAUSANTE_INTERESADOS.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.FOTOCOPIA_NIF_CAUSANTE_INTERESADOS.nombre, anterior, nuevo);
		}
	}

	public Boolean getCopiaAutorizadaTestamento() {

		return copiaAutorizadaTestamento == null ? Boolean.FALSE.booleanValue()
				: copiaAutorizadaTestamento.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento. inicializa keeps this value, only turning
	 * null into FALSE.
	 */
	public void setCopiaAutorizadaTestamento(
			Boolean copiaAutorizadaTestamento) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.copiaAutorizadaTestamento;
		Boolean nuevo = copiaAutorizadaTestamento;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.copiaAutorizadaTestamento = copiaAutorizadaTestamento;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.COPIA_AUTORIZADA_TESTAMENTO.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.COPIA_AUTORIZADA_TESTAMENTO.nombre, anterior, nuevo);
		}
	}

	public Boolean getTestimonioDeclaracionHerederos() {

		return testimonioDeclaracionHerederos == null ? Boolean.FALSE.booleanValue()
				: testimonioDeclaracionHerederos.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setTestimonioDeclaracionHerederos(
			Boolean testimonioDeclaracionHerederos) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.testimonioDeclaracionHerederos;
		Boolean nuevo = testimonioDeclaracionHerederos;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.testimonioDeclaracionHerederos = testimonioDeclaracionHerederos;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.TESTIMONIO_DECLARACION_HEREDEROS.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.TESTIMONIO_DECLARACION_HEREDEROS.nombre, anterior, nuevo);
		}
	}

	public Boolean getActaNotoriedad() {

		return actaNotoriedad == null ? Boolean.FALSE.booleanValue() : actaNotoriedad.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setActaNotoriedad(Boolean actaNotoriedad) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.actaNotoriedad;
		Boolean nuevo = actaNotoriedad;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.actaNotoriedad = actaNotoriedad;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.ACTA_NOTORIEDAD.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.ACTA_NOTORIEDAD.nombre, anterior, nuevo);
		}
	}

	public Boolean getDocumentoNotarial() {

		return documentoNotarial == null ? Boolean.FALSE.booleanValue() : documentoNotarial.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setDocumentoNotarial(Boolean documentoNotarial) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.documentoNotarial;
		Boolean nuevo = documentoNotarial;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.documentoNotarial = documentoNotarial;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.DOCUMENTO_NOTARIAL.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.DOCUMENTO_NOTARIAL.nombre, anterior, nuevo);
		}
	}

	public Boolean getDocumentoPrivado() {

		return documentoPrivado == null ? Boolean.FALSE.booleanValue() : documentoPrivado.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setDocumentoPrivado(Boolean documentoPrivado) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.documentoPrivado;
		Boolean nuevo = documentoPrivado;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.documentoPrivado = documentoPrivado;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.DOCUMENTO_PRIVADO.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.DOCUMENTO_PRIVADO.nombre, anterior, nuevo);
		}
	}

	public Boolean getJustificacionSaldosCuentas() {

		return justificacionSaldosCuentas == null ? Boolean.FALSE.booleanValue()
				: justificacionSaldosCuentas.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setJustificacionSaldosCuentas(
			Boolean justificacionSaldosCuentas) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.justificacionSaldosCuentas;
		Boolean nuevo = justificacionSaldosCuentas;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.justificacionSaldosCuentas = justificacionSaldosCuentas;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.JUSTIFICACION_SALDOS_CUENTAS.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.JUSTIFICACION_SALDOS_CUENTAS.nombre, anterior, nuevo);
		}
	}

	public Boolean getJustificacionGravamenesDeducibles() {

		return justificacionGravamenesDeducibles == null ? Boolean.FALSE.booleanValue()
				: justificacionGravamenesDeducibles.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setJustificacionGravamenesDeducibles(
			Boolean justificacionGravamenesDeducibles) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.justificacionGravamenesDeducibles;
		Boolean nuevo = justificacionGravamenesDeducibles;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.justificacionGravamenesDeducibles = justificacionGravamenesDeducibles;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.JUSTIFICACION_GRAVAMENES_DEDUCIBLES.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.JUSTIFICACION_GRAVAMENES_DEDUCIBLES.nombre, anterior, nuevo);
		}
	}

	public Boolean getJustificacionReduccionesAplicadas() {

		return justificacionReduccionesAplicadas == null ? Boolean.FALSE.booleanValue()
				: justificacionReduccionesAplicadas.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setJustificacionReduccionesAplicadas(
			Boolean justificacionReduccionesAplicadas) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.justificacionReduccionesAplicadas;
		Boolean nuevo = justificacionReduccionesAplicadas;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.justificacionReduccionesAplicadas = justificacionReduccionesAplicadas;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.JUSTIFICACION_REDUCCIONES_APLICADAS.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.JUSTIFICACION_REDUCCIONES_APLICADAS.nombre, anterior, nuevo);
		}
	}

	public Boolean getCertificadoMinusvalia() {

		return certificadoMinusvalia == null ? Boolean.FALSE.booleanValue()
				: certificadoMinusvalia.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setCertificadoMinusvalia(
			Boolean certificadoMinusvalia) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.certificadoMinusvalia;
		Boolean nuevo = certificadoMinusvalia;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.certificadoMinusvalia = certificadoMinusvalia;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.CERTIFICADO_MINUSVALIA.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.CERTIFICADO_MINUSVALIA.nombre, anterior, nuevo);
		}
	}

	public Boolean getCertificadoEntidadFinancieraCuentasCausante() {

		return certificadoEntidadFinancieraCuentasCausante == null ? Boolean.FALSE.booleanValue()
				: certificadoEntidadFinancieraCuentasCausante.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setCertificadoEntidadFinancieraCuentasCausante(
			Boolean certificadoEntidadFinancieraCuentasCausante) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.certificadoEntidadFinancieraCuentasCausante;
		Boolean nuevo = certificadoEntidadFinancieraCuentasCausante;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.certificadoEntidadFinancieraCuentasCausante = certificadoEntidadFinancieraCuentasCausante;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.CERTIFICADO_ENTIDAD_FINANCIERA_CUENTAS_CAUSANTE.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.CERTIFICADO_ENTIDAD_FINANCIERA_CUENTAS_CAUSANTE.nombre, anterior, nuevo);
		}
	}

	public Boolean getJustificacionValorTeoricoParticipaciones() {

		return justificacionValorTeoricoParticipaciones == null ? Boolean.FALSE.booleanValue()
				: justificacionValorTeoricoParticipaciones.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setJustificacionValorTeoricoParticipaciones(
			Boolean justificacionValorTeoricoParticipaciones) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.justificacionValorTeoricoParticipaciones;
		Boolean nuevo = justificacionValorTeoricoParticipaciones;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.justificacionValorTeoricoParticipaciones = justificacionValorTeoricoParticipaciones;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.JUSTIFICACION_VALOR_TEORICO_PARTICIPACIONES.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.JUSTIFICACION_VALOR_TEORICO_PARTICIPACIONES.nombre, anterior, nuevo);
		}
	}

	public Boolean getTituloAdquisicionBonosCajaBancos() {

		return tituloAdquisicionBonosCajaBancos == null ? Boolean.FALSE.booleanValue()
				: tituloAdquisicionBonosCajaBancos.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setTituloAdquisicionBonosCajaBancos(
			Boolean tituloAdquisicionBonosCajaBancos) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.tituloAdquisicionBonosCajaBancos;
		Boolean nuevo = tituloAdquisicionBonosCajaBancos;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.tituloAdquisicionBonosCajaBancos = tituloAdquisicionBonosCajaBancos;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.TITULO_ADQUISICION_BONOS_CAJA_BANCOS.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.TITULO_ADQUISICION_BONOS_CAJA_BANCOS.nombre, anterior, nuevo);
		}
	}

	public Boolean getDeclaracionPatrimonioPreexistente() {

		return declaracionPatrimonioPreexistente == null ? Boolean.FALSE.booleanValue()
				: declaracionPatrimonioPreexistente.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setDeclaracionPatrimonioPreexistente(
			Boolean declaracionPatrimonioPreexistente) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.declaracionPatrimonioPreexistente;
		Boolean nuevo = declaracionPatrimonioPreexistente;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.declaracionPatrimonioPreexistente = declaracionPatrimonioPreexistente;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.DECLARACION_PATRIMONIO_PREEXISTENTE.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.DECLARACION_PATRIMONIO_PREEXISTENTE.nombre, anterior, nuevo);
		}
	}

	public Boolean getCopiaReciboIBI() {

		return copiaReciboIBI == null ? Boolean.FALSE.booleanValue() : copiaReciboIBI.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setCopiaReciboIBI(Boolean copiaReciboIBI) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.copiaReciboIBI;
		Boolean nuevo = copiaReciboIBI;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.copiaReciboIBI = copiaReciboIBI;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.COPIA_RECIBO_IBI.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.COPIA_RECIBO_IBI.nombre, anterior, nuevo);
		}
	}

	public Boolean getCopiaDocumentacionVehiculos() {

		return copiaDocumentacionVehiculos == null ? Boolean.FALSE.booleanValue()
				: copiaDocumentacionVehiculos.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setCopiaDocumentacionVehiculos(
			Boolean copiaDocumentacionVehiculos) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.copiaDocumentacionVehiculos;
		Boolean nuevo = copiaDocumentacionVehiculos;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.copiaDocumentacionVehiculos = copiaDocumentacionVehiculos;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.COPIA_DOCUMENTACION_VEHICULOS.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.COPIA_DOCUMENTACION_VEHICULOS.nombre, anterior, nuevo);
		}
	}

	public Boolean getJustificacionPagoImpuestosExtranjero() {

		return justificacionPagoImpuestosExtranjero == null ? Boolean.FALSE.booleanValue()
				: justificacionPagoImpuestosExtranjero.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setJustificacionPagoImpuestosExtranjero(
			Boolean justificacionPagoImpuestosExtranjero) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.justificacionPagoImpuestosExtranjero;
		Boolean nuevo = justificacionPagoImpuestosExtranjero;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.justificacionPagoImpuestosExtranjero = justificacionPagoImpuestosExtranjero;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.JUSTIFICACION_PAGO_IMPUESTOS_EXTRANJERO.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.JUSTIFICACION_PAGO_IMPUESTOS_EXTRANJERO.nombre, anterior, nuevo);
		}
	}

	public Boolean getJustificacionInexistenciaAjuar() {

		return justificacionInexistenciaAjuar == null ? Boolean.FALSE.booleanValue()
				: justificacionInexistenciaAjuar.booleanValue();

	}

	/**
	 * Same change rule as setCertificadoFallecimiento: null and FALSE count as different.
	 */
	public void setJustificacionInexistenciaAjuar(
			Boolean justificacionInexistenciaAjuar) {

		// Valor anterior y valor nuevo
		Boolean anterior = this.justificacionInexistenciaAjuar;
		Boolean nuevo = justificacionInexistenciaAjuar;

		// Comprobar si han cambiado los valores para actualizar la propiedad
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null
						&& nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			// Actualizar el atributo
			this.justificacionInexistenciaAjuar = justificacionInexistenciaAjuar;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.JUSTIFICACION_INEXISTENCIA_AJUAR.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.JUSTIFICACION_INEXISTENCIA_AJUAR.nombre, anterior, nuevo);
		}
	}

	/**
	 * May return null on a new object, and "" after inicializa.
	 */
	public String getOtrosDocumentos1() {
		return otrosDocumentos1;
	}

	/**
	 * Same rule as the Boolean setters, but compared as text: equal strings, or two nulls, do
	 * nothing.
	 */
	public void setOtrosDocumentos1(String otrosDocumentos1) {
		// Valor anterior y valor nuevo
		String anterior = this.otrosDocumentos1;
		String nuevo = otrosDocumentos1;

		// StringUtils.equals is null-safe and treats null and "" as different, so moving between
		// them fires an event. The text is stored as given, with no trimming, upper-casing or
		// check against the formato pattern.
		if (!StringUtils.equals(anterior, nuevo)) {
			// Actualizar el atributo
			this.otrosDocumentos1 = otrosDocumentos1;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.OTROS_DOCUMENTOS_1.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.OTROS_DOCUMENTOS_1.nombre, anterior, nuevo);
		}

	}

	public String getOtrosDocumentos2() {
		return otrosDocumentos2;
	}

	/**
	 * Same text comparison as setOtrosDocumentos1. Null and "" count as a change.
	 */
	public void setOtrosDocumentos2(String otrosDocumentos2) {
		// Valor anterior y valor nuevo
		String anterior = this.otrosDocumentos2;
		String nuevo = otrosDocumentos2;

		if (!StringUtils.equals(anterior, nuevo)) {
			// Actualizar el atributo
			this.otrosDocumentos2 = otrosDocumentos2;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.OTROS_DOCUMENTOS_2.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.OTROS_DOCUMENTOS_2.nombre, anterior, nuevo);
		}

	}

	public String getOtrosDocumentos3() {
		return otrosDocumentos3;
	}

	/**
	 * Same text comparison as setOtrosDocumentos1. Null and "" count as a change.
	 */
	public void setOtrosDocumentos3(String otrosDocumentos3) {
		// Valor anterior y valor nuevo
		String anterior = this.otrosDocumentos3;
		String nuevo = otrosDocumentos3;

		if (!StringUtils.equals(anterior, nuevo)) {
			// Actualizar el atributo
			this.otrosDocumentos3 = otrosDocumentos3;

			// Trazas de log-debug
			log.debug("[ref=" + this.hashCode()
					+ ", campo = " + Campos.OTROS_DOCUMENTOS_3.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

			// Notificar a los oyentes
			firePropertyChange(Campos.OTROS_DOCUMENTOS_3.nombre, anterior, nuevo);
		}

	}

	/** Inicializar el objeto */

	public void inicializa() {

		// These three documents are always marked as attached after initialization, overriding any
		// earlier value, including an explicit FALSE.
		this.certificadoFallecimiento = Boolean.TRUE;

		this.certificadoRegistroUltimaVoluntad = Boolean.TRUE;

		this.fotocopiaNIFCausanteInteresados = Boolean.TRUE;

		// From here on each field keeps its current value, and only a null is turned into FALSE by
		// the getter. Only the three fields above are forced. The assignments bypass the setters,
		// so no property change event or debug trace is produced.
		this.copiaAutorizadaTestamento = getCopiaAutorizadaTestamento();

		this.testimonioDeclaracionHerederos = getTestimonioDeclaracionHerederos();

		this.actaNotoriedad = getActaNotoriedad();

		this.documentoNotarial = getDocumentoNotarial();

		this.documentoPrivado = getDocumentoPrivado();

		this.justificacionSaldosCuentas = getJustificacionSaldosCuentas();

		this.justificacionGravamenesDeducibles = getJustificacionGravamenesDeducibles();

		this.justificacionReduccionesAplicadas = getJustificacionReduccionesAplicadas();

		this.certificadoMinusvalia = getCertificadoMinusvalia();

		this.certificadoEntidadFinancieraCuentasCausante = getCertificadoEntidadFinancieraCuentasCausante();

		this.justificacionValorTeoricoParticipaciones = getJustificacionValorTeoricoParticipaciones();

		this.tituloAdquisicionBonosCajaBancos = getTituloAdquisicionBonosCajaBancos();

		this.declaracionPatrimonioPreexistente = getDeclaracionPatrimonioPreexistente();

		this.copiaReciboIBI = getCopiaReciboIBI();

		this.copiaDocumentacionVehiculos = getCopiaDocumentacionVehiculos();

		this.justificacionPagoImpuestosExtranjero = getJustificacionPagoImpuestosExtranjero();

		this.justificacionInexistenciaAjuar = getJustificacionInexistenciaAjuar();

		// The free-text fields start as empty strings, not null. An empty string does not match
		// the formato pattern in Campos, because the + needs at least one character.
		this.otrosDocumentos1 = "";

		this.otrosDocumentos2 = "";

		this.otrosDocumentos3 = "";

	}
	
	/** Clonar este objeto */
	public DocumentosAdjuntos clonar() {
		// The clone starts with no listeners, because copia copies field values only. Unset
		// Booleans come back as FALSE in the clone. For the setters' change check this differs
		// from null.
		DocumentosAdjuntos nuevo = new DocumentosAdjuntos();
		copia(nuevo);
		return nuevo;
	}


	/** copiar este objeto */
	public void copia(DocumentosAdjuntos documentoAdjunto) {
		// A null target is ignored without error.
		if (documentoAdjunto!=null){
			// Values are read through the getters, so a null Boolean here arrives as FALSE in the
			// target. The target's fields are set directly, so its listeners receive no events.
			documentoAdjunto.certificadoFallecimiento = getCertificadoFallecimiento();
	
			documentoAdjunto.certificadoRegistroUltimaVoluntad = getCertificadoRegistroUltimaVoluntad();
	
			documentoAdjunto.fotocopiaNIFCausanteInteresados = getFotocopiaNIFCausanteInteresados();
	
			documentoAdjunto.copiaAutorizadaTestamento = getCopiaAutorizadaTestamento();
	
			documentoAdjunto.testimonioDeclaracionHerederos = getTestimonioDeclaracionHerederos();
	
			documentoAdjunto.actaNotoriedad = getActaNotoriedad();
	
			documentoAdjunto.documentoNotarial = getDocumentoNotarial();
	
			documentoAdjunto.documentoPrivado = getDocumentoPrivado();
	
			documentoAdjunto.justificacionSaldosCuentas = getJustificacionSaldosCuentas();
	
			documentoAdjunto.justificacionGravamenesDeducibles = getJustificacionGravamenesDeducibles();
	
			documentoAdjunto.justificacionReduccionesAplicadas = getJustificacionReduccionesAplicadas();
	
			documentoAdjunto.certificadoMinusvalia = getCertificadoMinusvalia();
	
			documentoAdjunto.certificadoEntidadFinancieraCuentasCausante = getCertificadoEntidadFinancieraCuentasCausante();
	
			documentoAdjunto.justificacionValorTeoricoParticipaciones = getJustificacionValorTeoricoParticipaciones();
	
			documentoAdjunto.tituloAdquisicionBonosCajaBancos = getTituloAdquisicionBonosCajaBancos();
	
			documentoAdjunto.declaracionPatrimonioPreexistente = getDeclaracionPatrimonioPreexistente();
	
			documentoAdjunto.copiaReciboIBI = getCopiaReciboIBI();
	
			documentoAdjunto.copiaDocumentacionVehiculos = getCopiaDocumentacionVehiculos();
	
			documentoAdjunto.justificacionPagoImpuestosExtranjero = getJustificacionPagoImpuestosExtranjero();
	
			documentoAdjunto.justificacionInexistenciaAjuar = getJustificacionInexistenciaAjuar();
	
			// A null stays null. Any other text is copied into a new String instance, so the
			// target never shares this object's instance.
			documentoAdjunto.otrosDocumentos1 = getOtrosDocumentos1() == null ? null
					: new String(getOtrosDocumentos1());
	
			documentoAdjunto.otrosDocumentos2 = getOtrosDocumentos2() == null ? null
					: new String(getOtrosDocumentos2());
	
			documentoAdjunto.otrosDocumentos3 = getOtrosDocumentos3() == null ? null
					: new String(getOtrosDocumentos3());
		}
	}

}
