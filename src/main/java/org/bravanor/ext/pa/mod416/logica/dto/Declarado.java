/*
 * Holds one declared party of the 416 annual declaration. It extends the personal-data base with
 * an operation key, a day-and-month operation date, a goods type, two monetary amounts and an
 * attached document. The tracked setters compare the old and new values and act only on a change:
 * they store the value, write a debug log line and call firePropertyChange with the field name
 * from Campos. The date getters rebuild DDMM, DD/MM and DD/MM/year strings from the stored parts.
 * copia and inicializa write fields directly, so they raise no events.
 */
package org.bravanor.ext.pa.mod416.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;

public final class Declarado extends DatosPersonales {
	private static final long serialVersionUID = 1L;
	
	public static final String NIF_DECLARANTE = "nifDeclarante";
	
	// tipo de bienes transmitido
	public static final String TIPO_BIEN_MUEBLE = "M";
	public static final String TIPO_BIEN_INMUEBLE = "I";

	/**
	 * Each constant carries the property name used in log lines and change events, plus an
	 * optional length and regex pattern. In this class only the day and month lengths (2) are
	 * read, as pad widths.
	 */
	public enum Campos {
		
		DECLARADOS("declarados"),
		CLAVE("clave", 1, "[AB]"),
		NOMBRE_DECLARADO("nombreDeclarado", 40, "[0-9A-ZÑ ,.-]"),
		IMPORTE_INDIVIDUALIZADO_OPERACION("importeIndividualizadoOperacion"),
		FECHA_OPERACION("fechaOperacion", 4, "[0-9]+$"),
		FECHA_OPERACION_DIA("fechaOperacionDia", 2, "[0-9]+$"),
		FECHA_OPERACION_MES("fechaOperacionMes", 2, "[0-9]+$"),
		PAGO_ANTICIPADO("pagoAnticipado"),
		TIPO_BIEN("tipoBien", 1),
		
		TIPO_DOCUMENTO("tipoDocumento", 1),	
		CODIGO_NOTARIO("codigoNotario", 9),
		PROTOCOLO("protocolo", 5, "[0-9]+$");

		public final String nombre;
		public final Integer tamano;
		public final String formato;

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

	// CLAVES PARA TIPO DE OPERACIÓN
	public static final String CLAVE_A = "A";
	public static final String CLAVE_B = "B";

	// DOCUMENTOS
	public static final String TIPO_DOCUMENTO_NOTARIAL = "N";
	public static final String TIPO_DOCUMENTO_PRIVADO = "P";
	public static final String TIPO_DOCUMENTO_OTROS = "O";

	/**
	 * Shared by all instances and created lazily by getLog on first use.
	 */
	private static Logger log = null;

	private String clave;
	private String fechaOperacionDia;
	private String fechaOperacionMes;
	private String tipoBien;
	private String descripcionTipoBien;
	private BigDecimal importeIndividualizadoOperacion;	
	private BigDecimal pagoAnticipado;

	private DatosDocumento datosDocumento;

	public String getClave() {
		return clave;
	}

	/**
	 * StringUtils.equals is null-safe, so setting null over null, or "A" over "A", logs nothing
	 * and fires no event.
	 */
	public void setClave(String clave) {
		String anterior = this.clave;
		String actual = clave;

		if (!StringUtils.equals(anterior, actual)) {
			this.clave = clave;
			getLog().debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.CLAVE.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(actual).append("']").toString());
			firePropertyChange(Campos.CLAVE.nombre, anterior, actual);
		}
	}

	/**
	 * Pads each non-empty part to two digits and joins them as DDMM, for example day "5" and month
	 * "3" give "0503". An empty part contributes nothing, so day "05" alone gives "05".
	 */
	public String getFechaOperacion() {
		String dia = "", mes = "";

		dia = StringUtils.isNotEmpty(fechaOperacionDia) ? StringUtils.leftPad(fechaOperacionDia, Campos.FECHA_OPERACION_DIA.tamano, "0") : "";
		mes = StringUtils.isNotEmpty(fechaOperacionMes) ? StringUtils.leftPad(fechaOperacionMes, Campos.FECHA_OPERACION_MES.tamano, "0") : "";

		
		// A date of day "00" and month "00" counts as no date and is returned as an empty string.
		return "0000".equals(dia + mes) ? "" : dia + mes;	
	}

	// formato DDMM
	public void setFechaOperacion(String fechaOperacion) {
		setFechaOperacionDia(StringUtils.substring(fechaOperacion, 0, 2));
		setFechaOperacionMes(StringUtils.substring(fechaOperacion, 2, 4));
	}

	/**
	 * Returns "" whenever getFechaOperacion is empty. Otherwise it appends the exercise year, so
	 * "0503" becomes "05/03/2025".
	 */
	public String getFechaOperacionConEjercicio() {
		String dia = "", mes = "";

		if (StringUtils.isEmpty(getFechaOperacion())) {
			return "";
		}
		dia = StringUtils.leftPad(fechaOperacionDia, Campos.FECHA_OPERACION_DIA.tamano, "0");
		mes = StringUtils.leftPad(fechaOperacionMes, Campos.FECHA_OPERACION_MES.tamano, "0");

		return dia	+ "/" + mes + "/" + Configuracion.EJERCICIO;
	}

	public String getFechaOperacionDia() {
		return fechaOperacionDia;
	}

	/**
	 * A non-empty value is left-padded to two digits before it is stored and reported, so "7" is
	 * stored as "07". Empty or null values are stored as given.
	 */
	public void setFechaOperacionDia(String fechaOperacionDia) {
		String anterior = this.fechaOperacionDia;
		String actual = fechaOperacionDia;
		String valor = fechaOperacionDia;

		if (!StringUtils.equals(anterior, actual)) {
			if (StringUtils.isNotEmpty(actual)) {				
				valor = StringUtils.leftPad(fechaOperacionDia, Campos.FECHA_OPERACION_DIA.tamano, "0");
			}

			this.fechaOperacionDia = valor;
			getLog().debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.FECHA_OPERACION_DIA.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(valor).append("']").toString());
			firePropertyChange(Campos.FECHA_OPERACION_DIA.nombre, anterior, valor);
		}

	}

	public String getFechaOperacionMes() {
		return fechaOperacionMes;
	}

	/**
	 * Applies the same change check and two-digit padding as the day setter, using the month field
	 * name in the log and the event.
	 */
	public void setFechaOperacionMes(String fechaOperacionMes) {
		String anterior = this.fechaOperacionMes;
		String actual = fechaOperacionMes;
		String valor = fechaOperacionMes;

		if (!StringUtils.equals(anterior, actual)) {
			if (StringUtils.isNotEmpty(actual)) {
				valor = StringUtils.leftPad(fechaOperacionMes, Campos.FECHA_OPERACION_MES.tamano, "0");
			}

			this.fechaOperacionMes = valor;
			getLog().debug(new StringBuilder("[ref=").append(hashCode())
					.append(", campo = ").append(Campos.FECHA_OPERACION_MES.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(valor).append("']").toString());

			firePropertyChange(Campos.FECHA_OPERACION_MES.nombre, anterior, valor);
		}
	}

	/**
	 * Gives a DD/MM form such as "05/03". It returns "" when both parts are empty or together
	 * equal "0000". With only the month set it gives "/03".
	 */
	public String getFechaOperacionCompuesta() {
		String dm = "";
		String mm = "";

		dm = StringUtils.isNotEmpty(fechaOperacionDia) ? StringUtils.leftPad(fechaOperacionDia, Campos.FECHA_OPERACION_DIA.tamano, "0") : "";
		mm = StringUtils.isNotEmpty(fechaOperacionMes) ? StringUtils.leftPad(fechaOperacionMes, Campos.FECHA_OPERACION_MES.tamano, "0") : "";

		return StringUtils.isEmpty(dm + mm) || "0000".equals(dm + mm) ? "" : dm + "/" + mm;
	}

	public String getTipoBien() {
		return tipoBien;
	}

	/**
	 * Stores, logs and fires the event only when the code differs from the current one, compared
	 * null-safely.
	 */
	public void setTipoBien(String tipoBien) {
		String anterior = this.tipoBien;
		String actual = tipoBien;

		if (!StringUtils.equals(anterior, actual)) {
			this.tipoBien = tipoBien;
			getLog().debug(new StringBuilder("[ref=")	.append(hashCode()).append(", campo = ")
					.append(Campos.TIPO_BIEN.nombre).append(", anterior='")	.append(anterior).append("', nuevo='").append(actual).append("']").toString());

			firePropertyChange(Campos.TIPO_BIEN.nombre, anterior, actual);
		}
	}

	public String getDescripcionTipoBien() {
		return descripcionTipoBien;
	}

	/**
	 * Untracked: it fires no event, writes no log, and copia does not copy it.
	 */
	public void setDescripcionTipoBien(String descripcionTipoBien) {
		this.descripcionTipoBien = descripcionTipoBien;
	}

	public Number getImporteIndividualizadoOperacion() {
		return importeIndividualizadoOperacion;
	}

	/**
	 * Converts the incoming Number through its double value and rounds to two decimals, so 7.125
	 * becomes 7.13. A null input clears the stored amount.
	 */
	public void setImporteIndividualizadoOperacion(Number importeIndividualizadoOperacion) {
		BigDecimal anterior = this.importeIndividualizadoOperacion;
		BigDecimal actual = importeIndividualizadoOperacion != null ? new BigDecimal(importeIndividualizadoOperacion.doubleValue()) : null;

		if (actual != null) {
			// BigDecimal.equals compares scale as well as value. A fixed scale of 2 makes 10.5 and
			// 10.50 compare equal in the change check below.
			actual = actual.setScale(2, RoundingMode.HALF_UP);
		}

		if (((anterior == null) && (actual != null)) || (anterior != null && actual == null) || (anterior != null && actual != null && !anterior.equals(actual))) {
			this.importeIndividualizadoOperacion = actual;
			getLog().debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
					.append(Campos.IMPORTE_INDIVIDUALIZADO_OPERACION.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(actual).append("']").toString());

			firePropertyChange(Campos.IMPORTE_INDIVIDUALIZADO_OPERACION.nombre, anterior, actual);
		} else if ((anterior != null && actual != null && anterior.equals(actual)) || (anterior == null && actual != null && actual.compareTo(BigDecimal.ZERO) == 0)) {
			// When the rounded amount matches the stored one, the value is left unchanged, but an
			// event is still fired with null as the old value.
			firePropertyChange(Campos.IMPORTE_INDIVIDUALIZADO_OPERACION.nombre, null, actual);
		}
	}

	public Number getPagoAnticipado() {
		return pagoAnticipado;
	}

	/**
	 * Follows the same conversion, two-decimal HALF_UP rounding, change check and event rules as
	 * setImporteIndividualizadoOperacion.
	 */
	public void setPagoAnticipado(Number pagoAnticipado) {
		BigDecimal anterior = this.pagoAnticipado;
		BigDecimal actual = pagoAnticipado != null ? new BigDecimal(pagoAnticipado.doubleValue()) : null;

		if (actual != null) {
			actual = actual.setScale(2, RoundingMode.HALF_UP);
		}

		if (((anterior == null) && (actual != null)) || (anterior != null && actual == null) || (anterior != null && actual != null && !anterior.equals(actual))) {
			this.pagoAnticipado = actual;
			getLog().debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
					.append(Campos.PAGO_ANTICIPADO.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(actual).append("']").toString());
			
			firePropertyChange(Campos.PAGO_ANTICIPADO.nombre, anterior, actual);
		} 
		else if ((anterior != null && actual != null && anterior.equals(actual)) || (anterior == null && actual != null && actual.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.PAGO_ANTICIPADO.nombre, null, actual);
		}
	}

	/**
	 * Lazily creates an empty document, so this getter never returns null, and callers such as
	 * copia and toString can chain calls on it.
	 */
	public DatosDocumento getDatosDocumento() {
		if (datosDocumento == null) {
			datosDocumento = new DatosDocumento();
		}

		return datosDocumento;
	}

	public void setDatosDocumento(DatosDocumento datosDocumento) {
		this.datosDocumento = datosDocumento;
	}
	
	/**
	 * Builds a new instance and fills it through copia, so the clone gets every copied field
	 * without any setter events.
	 */
	@Override
	public Declarado clonar() {
		Declarado clon = new Declarado();
		this.copia(clon);

		return clon;
	}

	/**
	 * Does nothing for a null target. Otherwise the base class copies its own fields first, then
	 * this class's fields are assigned directly, bypassing the logging and events of the setters.
	 */
	public void copia(Declarado clon) {
		if (clon != null) {
			super.copia(clon);

			clon.clave = (getClave() == null ? null : new String(getClave()));
			clon.fechaOperacionDia = (getFechaOperacionDia() == null ? null : new String(getFechaOperacionDia()));			 
			clon.fechaOperacionMes = (getFechaOperacionMes() == null ? null : new String(getFechaOperacionMes()));
			// The two amounts share the same BigDecimal instances, which is harmless because
			// BigDecimal is immutable.
			clon.pagoAnticipado = (BigDecimal) getPagoAnticipado();
			clon.importeIndividualizadoOperacion = (BigDecimal) getImporteIndividualizadoOperacion();
			clon.tipoBien = (getTipoBien() == null ? null : new String(getTipoBien()));

			// The document is cloned rather than shared, and because of the lazy getter the clone
			// always receives a non-null document.
			clon.setDatosDocumento(getDatosDocumento().clonar());	
		}
	}

	/**
	 * Resets the strings to "" and the amounts to null by direct assignment, so no change events
	 * fire. It then resets the attached document, creating it first if needed.
	 */
	@Override
	public void inicializa() {
		super.inicializa();

		clave = "";
		fechaOperacionDia = "";
		fechaOperacionMes = "";
		pagoAnticipado = null;
		importeIndividualizadoOperacion = null;
		tipoBien = "";

		getDatosDocumento().inicializa();
	}

	/**
	 * Called before every debug line in the setters.
	 */
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(Declarado.class);
		}

		return log;
	}

	/**
	 * Pulls the date through getFechaOperacion, so it shows the padded DDMM form. It also reads
	 * the document fields through the lazy getter, which can create an empty document as a side
	 * effect.
	 */
	@Override
	public String toString() {
		return new StringBuilder("Declarado [clave=").append(getClave()).append(", nifDeclarado=")
				.append(getNif()).append(", nombreDeclarado=").append(getNombre()).append(", fechaOperacion=")
				.append(getFechaOperacion()).append(", importeAnticipado=").append(getPagoAnticipado()).append(", importeIndividualizado=")
				.append(getImporteIndividualizadoOperacion()).append(", tipoBien=").append(getTipoBien()).append(", tipoDocumento=")
				.append(getDatosDocumento().getTipoDocumento()).append(", codigoNotario=").append(getDatosDocumento().getCodigoNotario()).append(", protocolo=")
				.append(getDatosDocumento().getProtocolo()).append("]").toString();
	}
}
