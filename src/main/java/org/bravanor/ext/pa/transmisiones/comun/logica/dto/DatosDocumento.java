/*
 * Holds the data of a document as a bindable bean: a date, a type code from TipoDocumento, an
 * issuing authority or notary, protocol, reference, and place codes with their descriptions. Most
 * setters compare the old and new values null-safely, log the change at debug level and fire a
 * property change named after the matching Campos entry. The description setters for type,
 * province, municipality and notary only assign. The type code drives isDocumentoNotarial,
 * isDocumentoPublico and isDocumentoPrivado. clonar copies through the setters, while
 * setLimpiaDatosDocumento resets fields directly without notifying anyone.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ObjectUtilsTransmisiones;

public class DatosDocumento extends Model {
  private static final long serialVersionUID = 1L;

  /**
   * Shared by all instances; each notifying setter writes one debug line with the instance hash
   * code as ref, the field name and the old and new values.
   */
  private static Logger log = Logger.getLogger(DatosDocumento.class);

  // relación entre los tipos de documentos y su posición en el enumerado
  public static final Map<String, Integer> TIPOS_DOCUMENTO = new HashMap<String, Integer>();

  // valores que puede tener el tipo de documento
  public static final String TIPO_DOCUMENTO_NOTARIAL = "NT";
  /**
   * These codes equal the TipoDocumento constant names, so isDocumentoNotarial comparing against
   * NT.value() and the other checks comparing against these strings agree.
   */
  public static final String TIPO_DOCUMENTO_JUDICIAL = "JD";
  public static final String TIPO_DOCUMENTO_ADMINISTRATIVO = "AD";
  public static final String TIPO_DOCUMENTO_PRIVADO = "PR";

  // descripciones correspondientes al tipo de documento
  public static final String DESCRIPCION_DOCUMENTO_NOTARIAL = "Notarial";
  /**
   * Text labels for the four codes; nothing in this class links them to descTipoDocumento, which
   * is set on its own.
   */
  public static final String DESCRIPCION_DOCUMENTO_JUDICIAL = "Judicial";
  public static final String DESCRIPCION_DOCUMENTO_ADMINISTRATIVO = "Administrativo";
  public static final String DESCRIPCION_DOCUMENTO_PRIVADO = "Privado";

  /**
   * Enumerado que contiene los valores con los que puede ser informado el tipo de documento.
   */
  public static enum TipoDocumento {
    NT, JD, AD, PR;

    /**
     * Returns the constant name, so NT.value() is "NT" and fromValue is its inverse.
     */
    public String value() {
      return name();
    }

    /**
     * Delegates to Enum.valueOf, so the match is exact and case-sensitive: "nt" or "XX" throw
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static TipoDocumento fromValue(String v) {
      return valueOf(v);
    }

    /**
     * Turns any exception from fromValue into false, so "JD" gives true and "jd", "" or null give
     * false; fromValue never returns null, so the comparison is true whenever no exception occurs.
     */
    public static boolean isTipoDocumento(String v) {
      try {
        return fromValue(v) != null;
      } catch (Exception e) {
        return false;
      }
    }
  }

  /**
   * Enumerado de los campos que componen los datos del documento.
   */
  public enum Campos {
    /**
     * Each entry pairs a bean property name with an optional maximum length and an optional
     * pattern of accepted characters; PROTOCOLO, for example, allows 6 digits. TIPO_DOCUMENTO,
     * DESC_TIPO_DOCUMENTO and COD_NOTARIO carry neither. Within this class only nombre is read, as
     * the event and log name.
     */
    FECHA_DOCUMENTO("fechaDocumento", 10), TIPO_DOCUMENTO("tipoDocumento"), DESC_TIPO_DOCUMENTO(
        "descTipoDocumento"), NOTARIO_AUTORIDAD("notarioAutoridad", 75, "[0-9A-ZÑÁÉÍÓÚÄËÏÖÜ ,.-]+$"), PROTOCOLO(
        "protocolo", 6, "[0-9]+$"), REFERENCIA("referencia", 15, "[0-9A-Z /-]+$"), COD_PAIS("codPais", 2,
        "[0-9A-ZÑ]+$"), COD_PROVINCIA("codProvinciaDocumento", 2, "[0-9]+$"), DESC_PROVINCIA(
        "descProvinciaDocumento", 40, "[0-9A-ZÑ ,.-]+$"), COD_MUNICIPIO_DOCUMENTO("codMunicipioDocumento", 5,
        "[0-9]+$"), DESC_MUNICIPIO("descMunicipioDocumento", 50, "[0-9A-ZÑ ,.-]+$"), COD_NOTARIO("codNotario"), DESC_NOTARIO(
        "descNotario", 75, "[0-9A-ZÑÁÉÍÓÚÄËÏÖÜ ,.-]+$");

    public final String nombre;
    /**
     * Regular expression of accepted characters, or null when the entry has none.
     */
    public final String formato;
    /**
     * Maximum length in characters, or null when none is set; FECHA_DOCUMENTO uses 10.
     */
    public final Integer tamano;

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

  // Mantenimiento inicial para la relación de tipos de documentos
  static {
    // Runs once when the class loads; afterwards TIPOS_DOCUMENTO.get("AD") yields 2 and an unknown
    // code yields null.
    TIPOS_DOCUMENTO.put(TIPO_DOCUMENTO_NOTARIAL, TipoDocumento.NT.ordinal());
    TIPOS_DOCUMENTO.put(TIPO_DOCUMENTO_JUDICIAL, TipoDocumento.JD.ordinal());
    TIPOS_DOCUMENTO.put(TIPO_DOCUMENTO_ADMINISTRATIVO, TipoDocumento.AD.ordinal());
    TIPOS_DOCUMENTO.put(TIPO_DOCUMENTO_PRIVADO, TipoDocumento.PR.ordinal());
  }

  // atributos
  private String fechaDocumento;
  /**
   * Any string is accepted by the setter; an unknown code or null makes the type checks below
   * treat the document as neither public nor private.
   */
  private String tipoDocumento;
  private String descTipoDocumento;
  private String notarioAutoridad;
  private String protocolo;
  private String referencia;
  private String codPais;
  private String codProvinciaDocumento;
  private String descProvinciaDocumento;
  private String codMunicipioDocumento;
  private String descMunicipioDocumento;
  private String codNotario;
  private String descNotario;

  // Metodos
  public String getFechaDocumento() {
    return fechaDocumento;
  }

  public void setFechaDocumento(String fechaDocumento) {
    String anterior = this.fechaDocumento;
    String nuevo = fechaDocumento;
    // StringUtils.equals is null-safe: null to null does nothing, null to "" counts as a change
    // and fires, and setting the same value again is silent.
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      // The field is updated before the event fires, so listeners that read the bean see the new
      // value.
      this.fechaDocumento = fechaDocumento;
      // LOG
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_DOCUMENTO.nombre
          + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.FECHA_DOCUMENTO.nombre, anterior, nuevo);
    }

  }

  public String getTipoDocumento() {
    return tipoDocumento;
  }

  /**
   * Changing the type leaves descTipoDocumento and every other field untouched.
   */
  public void setTipoDocumento(String tipoDocumento) {
    String anterior = this.tipoDocumento;
    String nuevo = tipoDocumento;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.tipoDocumento = tipoDocumento;
      // log
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TIPO_DOCUMENTO.nombre
          + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.TIPO_DOCUMENTO.nombre, anterior, nuevo);
    }
  }

  public String getDescTipoDocumento() {
    return descTipoDocumento;
  }

  /**
   * Plain assignment with no comparison, log or event, as with the province, municipality and
   * notary descriptions.
   */
  public void setDescTipoDocumento(String descTipoDocumento) {
    this.descTipoDocumento = descTipoDocumento;
  }

  public String getNotarioAutoridad() {
    return notarioAutoridad;
  }

  public void setNotarioAutoridad(String notarioAutoridad) {
    String anterior = this.notarioAutoridad;
    String nuevo = notarioAutoridad;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.notarioAutoridad = notarioAutoridad;
      // log
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NOTARIO_AUTORIDAD.nombre
          + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.NOTARIO_AUTORIDAD.nombre, anterior, nuevo);
    }
  }

  public String getProtocolo() {
    return protocolo;
  }

  /**
   * Stores the text as given; the length and digit pattern in Campos.PROTOCOLO are not applied
   * here.
   */
  public void setProtocolo(String protocolo) {
    String anterior = this.protocolo;
    String nuevo = protocolo;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.protocolo = protocolo;
      // log
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PROTOCOLO.nombre
          + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.PROTOCOLO.nombre, anterior, nuevo);
    }
  }

  public String getReferencia() {
    return referencia;
  }

  public void setReferencia(String referencia) {
    String anterior = this.referencia;
    String nuevo = referencia;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.referencia = referencia;
      // log
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.REFERENCIA.nombre
          + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.REFERENCIA.nombre, anterior, nuevo);
    }
  }

  public String getCodPais() {
    return this.codPais;
  }

  public void setCodPais(String codigoPais) {
    String anterior = this.codPais;
    String nuevo = codigoPais;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.codPais = codigoPais;
      // LOG
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.COD_PAIS.nombre + ", anterior='"
          + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.COD_PAIS.nombre, anterior, nuevo);
    }
  }

  public String getCodProvinciaDocumento() {
    return codProvinciaDocumento;
  }

  public void setCodProvinciaDocumento(String codProvinciaDocumento) {
    String anterior = this.codProvinciaDocumento;
    String nuevo = codProvinciaDocumento;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.codProvinciaDocumento = codProvinciaDocumento;
      // LOG
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.COD_PROVINCIA.nombre
          + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.COD_PROVINCIA.nombre, anterior, nuevo);
    }
  }

  public String getDescProvinciaDocumento() {
    return descProvinciaDocumento;
  }

  public void setDescProvinciaDocumento(String descProvinciaDocumento) {
    this.descProvinciaDocumento = descProvinciaDocumento;
  }

  public String getCodMunicipioDocumento() {
    return codMunicipioDocumento;
  }

  public void setCodMunicipioDocumento(String codMunicipioDocumento) {
    String anterior = this.codMunicipioDocumento;
    String nuevo = codMunicipioDocumento;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.codMunicipioDocumento = codMunicipioDocumento;
      // LOG
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.COD_MUNICIPIO_DOCUMENTO.nombre
          + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.COD_MUNICIPIO_DOCUMENTO.nombre, anterior, nuevo);
    }
  }

  public String getDescMunicipioDocumento() {
    return descMunicipioDocumento;
  }

  public void setDescMunicipioDocumento(String descMunicipioDocumento) {
    this.descMunicipioDocumento = descMunicipioDocumento;
  }

  public String getCodNotario() {
    return codNotario;
  }

  public void setCodNotario(String codNotario) {
    String anterior = this.codNotario;
    String nuevo = codNotario;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.codNotario = codNotario;
      // LOG
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.COD_NOTARIO.nombre
          + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.COD_NOTARIO.nombre, anterior, nuevo);
    }
  }

  public String getDescNotario() {
    return descNotario;
  }

  public void setDescNotario(String descNotario) {
    this.descNotario = descNotario;
  }

  /**
   * The constant is the receiver of equals, so a null type gives false instead of throwing.
   */
  public boolean isDocumentoNotarial() {
    return TipoDocumento.NT.value().equals(this.tipoDocumento);
  }

  /**
   * True for NT, JD and AD; false for PR, null or any other code, so with an unknown code both
   * this and isDocumentoPrivado return false.
   */
  public boolean isDocumentoPublico() {
    return (TIPO_DOCUMENTO_NOTARIAL.equals(this.tipoDocumento)
        || TIPO_DOCUMENTO_JUDICIAL.equals(this.tipoDocumento) || TIPO_DOCUMENTO_ADMINISTRATIVO
          .equals(this.tipoDocumento));
  }

  /**
   * True only for PR; a null type gives false.
   */
  public boolean isDocumentoPrivado() {
    return TIPO_DOCUMENTO_PRIVADO.equals(this.tipoDocumento);
  }

  /**
   * Fills the new object through its notifying setters, so each value that differs from what that
   * object already holds fires an event on it. Fields are strings, so sharing the references is
   * enough.
   */
  public DatosDocumento clonar() {
    DatosDocumento clonDatosDocumento = ObjectUtilsTransmisiones.nuevosDatosDocumento();
    clonDatosDocumento.setFechaDocumento(this.getFechaDocumento());
    clonDatosDocumento.setTipoDocumento(this.getTipoDocumento());
    clonDatosDocumento.setDescTipoDocumento(this.getDescTipoDocumento());
    clonDatosDocumento.setNotarioAutoridad(this.getNotarioAutoridad());
    clonDatosDocumento.setProtocolo(this.getProtocolo());
    clonDatosDocumento.setReferencia(this.getReferencia());
    clonDatosDocumento.setCodPais(this.getCodPais());
    clonDatosDocumento.setCodProvinciaDocumento(this.getCodProvinciaDocumento());
    clonDatosDocumento.setDescProvinciaDocumento(this.getDescProvinciaDocumento());
    clonDatosDocumento.setCodMunicipioDocumento(this.getCodMunicipioDocumento());
    clonDatosDocumento.setDescMunicipioDocumento(this.getDescMunicipioDocumento());
    clonDatosDocumento.setCodNotario(this.getCodNotario());
    clonDatosDocumento.setDescNotario(this.getDescNotario());
    return clonDatosDocumento;
  }

  /**
   * Writes empty strings straight to the fields, so no change events fire. fechaDocumento,
   * tipoDocumento and codPais keep their values. A later setter call with "" is silent, since it
   * equals the stored value.
   */
  public void setLimpiaDatosDocumento() {
    this.descTipoDocumento = "";
    this.notarioAutoridad = "";
    this.protocolo = "";
    this.referencia = "";
    this.codProvinciaDocumento = "";
    this.descProvinciaDocumento = "";
    this.codMunicipioDocumento = "";
    this.descMunicipioDocumento = "";
    this.codNotario = "";
    this.descNotario = "";
  }

}
