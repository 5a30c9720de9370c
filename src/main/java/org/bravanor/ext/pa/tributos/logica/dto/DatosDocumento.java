/*
 * Holds a document's identifying data as strings in a bindable bean: type code and its
 * description, notary code, notary or authority, protocol, reference, province and municipality
 * codes, and date. Each public setter compares the old and new value with null-safe equality and,
 * only when they differ, stores the value, logs a debug line tagged with the instance hash, and
 * fires a property change named by the matching Campos constant. Listeners registered through the
 * Model superclass therefore see each real change once. By contrast, the constructors, copia and
 * inicializa assign fields directly and fire no events. The type queries compare the stored code
 * against the TipoDocumento names or the string constants.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DatosDocumento extends Model {

	/**
	 * Per-field metadata: nombre is the property name passed to firePropertyChange, tamano a size
	 * and formato a regular expression, either left null when not given. For example, PROTOCOLO
	 * allows 6 characters of digits only, while TIPO_DOCUMENTO and CODIGO_NOTARIO carry neither.
	 * Nothing in this class applies tamano or formato.
	 */
	public static enum Campos {

		TIPO_DOCUMENTO("tipoDocumento"), CODIGO_NOTARIO("codigoNotario"), NOTARIO_AUTORIDAD("notarioAutoridad",
				Integer.valueOf(75), "[0-9A-ZÑÁÉÍÓÚÄËÏÖÜ ,.-]+$"), PROTOCOLO("protocolo", Integer.valueOf(6),
				"[0-9]+$"), REFERENCIA("referencia", Integer.valueOf(15), "[0-9A-Z /-]+$"), COD_PROVINCIA("codigoProvincia",
				Integer.valueOf(2), "[0-9]+$"), COD_MUNICIPIO("codigoMunicipio",
				Integer.valueOf(5), "[0-9]+$"), FECHA_DOCUMENTO("fechaDocumento", Integer.valueOf(10));

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * The shorter constructors chain to the three-argument one and fill the missing size and
		 * format with null.
		 */
		Campos(final String nombre) {
			this(nombre, null);
		}

		Campos(final String nombre, final Integer tamano) {
			this(nombre, tamano, null);
		}

		Campos(final String nombre, final Integer tamano, final String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}

	}

	public static enum TipoDocumento {

		NT, JD, AD, PR, OT;

		public String value() {
			return name();
		}

		/**
		 * Null or empty input gives null; any other input goes to valueOf, which is case-sensitive
		 * and throws IllegalArgumentException for unknown names such as "nt" or "XX".
		 */
		public static TipoDocumento fromValue(final String v) {
			return StringUtils.isEmpty(v) ? null : valueOf(v);
		}

		/**
		 * Turns the exception from fromValue into false, so "NT" gives true while "XX", "" and
		 * null give false.
		 */
		public static boolean isTipoDocumento(final String v) {
			try {
				return fromValue(v) != null;
			} catch (Exception e) {
				return false;
			}
		}

	}

	/**
	 * Shared by every setter to trace old and new values at debug level.
	 */
	private static Logger log = LogManager.getLogger(DatosDocumento.class);

	private static final long serialVersionUID = 1L;

	public static final String TIPO_DOCUMENTO_NOTARIAL = "NT";
	public static final String TIPO_DOCUMENTO_JUDICIAL = "JD";
	public static final String TIPO_DOCUMENTO_ADMINISTRATIVO = "AD";
	public static final String TIPO_DOCUMENTO_PRIVADO = "PR";
	public static final String TIPO_DOCUMENTO_OTROS = "OT";

	public static final String DESCRIPCION_DOCUMENTO_NOTARIAL = "Notarial";
	public static final String DESCRIPCION_DOCUMENTO_JUDICIAL = "Judicial";
	public static final String DESCRIPCION_DOCUMENTO_ADMINISTRATIVO = "Administrativo";
	public static final String DESCRIPCION_DOCUMENTO_PRIVADO = "Privado";
	public static final String DESCRIPCION_DOCUMENTO_OTROS = "Otros";

	private String tipoDocumento;

	private String descripcionTipoDocumento;

	private String codigoNotario;

	private String notarioAutoridad;

	private String protocolo;
	private String referencia;
	private String codigoProvincia;
	private String codigoMunicipio;
	private String fechaDocumento;

	public DatosDocumento() {
		this(null);
	}

	/**
	 * @param tipo
	 *            the tipoDocumento to set
	 */
	public DatosDocumento(final TipoDocumento tipo) {
		super();
		setTipoDocumento(tipo);
	}

	/**
	 * @return the tipoDocumento
	 */
	public String getTipoDocumento() {
		return tipoDocumento;
	}

	/**
	 * @param tipo
	 *            the tipoDocumento to set
	 */
	private void setTipoDocumento(final TipoDocumento tipo) {
		this.tipoDocumento = tipo != null ? tipo.value() : null;
	}

	/**
	 * @return the descripcionTipoDocumento
	 */
	public String getDescripcionTipoDocumento() {
		return descripcionTipoDocumento;
	}

	/**
	 * @param descripcionTipoDocumento
	 *            the descripcionTipoDocumento to set
	 */
	public void setDescripcionTipoDocumento(final String descripcionTipoDocumento) {
		this.descripcionTipoDocumento = descripcionTipoDocumento;
	}

	/**
	 * Unknown codes are turned into null before comparing. So setting "XX" on an instance holding
	 * "NT" clears the type and fires a change from "NT" to null, while a repeated "NT" fires
	 * nothing.
	 */
	public void setTipoDocumento(final String tipoDocumento) {
		final String anterior = this.tipoDocumento;
		final String nuevo = TipoDocumento.isTipoDocumento(tipoDocumento) ? tipoDocumento : null;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoDocumento = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_DOCUMENTO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TIPO_DOCUMENTO.nombre, anterior, nuevo);
		}
	}

	/**
	 * Null-safe because the comparison starts from the enum's name.
	 */
	public boolean isDocumentoNotarial() {
		return TipoDocumento.NT.value().equals(tipoDocumento);
	}

	public String getCodigoNotario() {
		return codigoNotario;
	}

	/**
	 * The same pattern is shared by every setter below: it stores whatever is passed, with no
	 * check of the size or format listed in Campos.
	 */
	public void setCodigoNotario(final String codigoNotario) {
		final String anterior = this.codigoNotario;
		final String nuevo = codigoNotario;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoNotario = codigoNotario;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_NOTARIO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_NOTARIO.nombre, anterior, nuevo);
		}
	}

	public String getNotarioAutoridad() {
		return notarioAutoridad;
	}

	public void setNotarioAutoridad(final String notario) {
		final String anterior = this.notarioAutoridad;
		final String nuevo = notario;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.notarioAutoridad = notario;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.NOTARIO_AUTORIDAD.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.NOTARIO_AUTORIDAD.nombre, anterior, nuevo);
		}
	}

	public String getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(final String protocolo) {
		final String anterior = this.protocolo;
		final String nuevo = protocolo;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.protocolo = protocolo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.PROTOCOLO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.PROTOCOLO.nombre, anterior, nuevo);
		}
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(final String referencia) {
		final String anterior = this.referencia;
		final String nuevo = referencia;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.referencia = referencia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REFERENCIA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REFERENCIA.nombre, anterior, nuevo);
		}
	}

	public String getCodigoProvincia() {
		return codigoProvincia;
	}

	public void setCodigoProvincia(final String codProvincia) {
		final String anterior = this.codigoProvincia;
		final String nuevo = codProvincia;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoProvincia = codProvincia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_PROVINCIA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.COD_PROVINCIA.nombre, anterior, nuevo);
		}
	}

	public String getCodigoMunicipio() {
		return codigoMunicipio;
	}

	public void setCodigoMunicipio(final String codMunicipio) {
		final String anterior = this.codigoMunicipio;
		final String nuevo = codMunicipio;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoMunicipio = codMunicipio;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_MUNICIPIO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.COD_MUNICIPIO.nombre, anterior, nuevo);
		}
	}

	public String getFechaDocumento() {
		return fechaDocumento;
	}

	public void setFechaDocumento(final String fechaDocumento) {
		final String anterior = this.fechaDocumento;
		final String nuevo = fechaDocumento;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.fechaDocumento = fechaDocumento;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_DOCUMENTO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.FECHA_DOCUMENTO.nombre, anterior, nuevo);
		}
	}

	/**
	 * NT, JD and AD count as public and PR as private. OT, null and the empty string set by
	 * inicializa count as neither.
	 */
	public boolean isDocumentoPublico() {
		return TIPO_DOCUMENTO_NOTARIAL.equals(tipoDocumento) || TIPO_DOCUMENTO_JUDICIAL.equals(tipoDocumento)
				|| TIPO_DOCUMENTO_ADMINISTRATIVO.equals(tipoDocumento);
	}

	public boolean isDocumentoPrivado() {
		return TIPO_DOCUMENTO_PRIVADO.equals(tipoDocumento);
	}

	/**
	 * The constructor sets the type from the enum, and copia then overwrites every field, type
	 * included. The result has its own listener list, so changes to the copy notify no listener of
	 * this instance.
	 */
	public DatosDocumento clonar() {
		final DatosDocumento datosDocumento = new DatosDocumento(TipoDocumento.fromValue(getTipoDocumento()));
		copia(datosDocumento);
		return datosDocumento;
	}

	/**
	 * Writes the target's fields directly rather than through its setters, so the target fires no
	 * events and its listeners are not told. A null target is ignored. Each non-null string is
	 * copied into a new String instance.
	 */
	public void copia(final DatosDocumento datosDocumento) {
		if (datosDocumento != null) {
			datosDocumento.tipoDocumento = getTipoDocumento() == null ? null : new String(getTipoDocumento());
			datosDocumento.descripcionTipoDocumento = getDescripcionTipoDocumento() == null ? null : new String(getDescripcionTipoDocumento());
			datosDocumento.codigoNotario = getCodigoNotario() == null ? null : new String(getCodigoNotario());
			datosDocumento.notarioAutoridad = getNotarioAutoridad() == null ? null : new String(getNotarioAutoridad());
			datosDocumento.protocolo = getProtocolo() == null ? null : new String(getProtocolo());
			datosDocumento.referencia = getReferencia() == null ? null : new String(getReferencia());
			datosDocumento.codigoProvincia = getCodigoProvincia() == null ? null : new String(getCodigoProvincia());
			datosDocumento.codigoMunicipio = getCodigoMunicipio() == null ? null : new String(getCodigoMunicipio());
			datosDocumento.fechaDocumento = getFechaDocumento() == null ? null : new String(getFechaDocumento());
		}
	}

	/**
	 * Sets every field to the empty string without firing events, so bound views are not
	 * refreshed. Afterwards fromValue(getTipoDocumento()) returns null and every type query
	 * returns false.
	 */
	public void inicializa() {
		tipoDocumento = "";
		descripcionTipoDocumento = "";
		codigoNotario = "";
		notarioAutoridad = "";
		protocolo = "";
		referencia = "";
		codigoProvincia = "";
		codigoMunicipio = "";
		fechaDocumento = "";
	}
}
