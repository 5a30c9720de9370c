/*
 * Bindable bean for an address, postal or electronic: street parts, phones, province,
 * municipality, postal code, country and e-mail, all as strings. Code fields follow one setter
 * pattern: compare the old and new values null-safely, then on a real change assign, log at debug
 * and fire a property change named by the Campos enum. The setters for the sigla, province,
 * municipality and country descriptions assign directly with no event, so these setters do not
 * refresh bindings on those fields. Two helpers test the stored province and country codes against
 * fixed constants.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class Direccion extends Model {

  private static final long serialVersionUID = 1L;

  private static Logger log = Logger.getLogger(Direccion.class);

  /**
   * Type codes for the kind of address and the kind of person; no method in this class reads them.
   */
  public static String TIPO_DIRECCION_POSTAL = "DP";
  public static String TIPO_DIRECCION_ELECTRONICA = "DE";
  public static String TIPO_PERSONA_SUJETO_PASIVO = "SP";
  public static String TIPO_PERSONA_REPRESENTANTE = "RP";
  public static String TIPO_PERSONA_OTROS = "OT";
	
  /**
   * Province codes read by isDireccionProvinciaCanaria. They are matched as exact strings, so a
   * leading zero or space makes the match fail.
   */
  public static final String PROVINCIA_LAS_PALMAS = "35";
  public static final String PROVINCIA_TENERIFE = "38";
  
  /**
   * Country code tested by isDireccionPaisEspania with a case-sensitive match.
   */
  public static final String PAIS_ESPANIA = "ES";

  /**
   * Not compared anywhere in this class; its setter stores any string, not only the
   * TIPO_DIRECCION_* codes.
   */
  private String tipoDireccion;

  private String codSigla;

  private String descSigla;

  private String nombreVia;

  private String numero;

  private String bloque;

  private String escalera;

  private String piso;

  private String puerta;

  private String telefono;

  private String telefonoMovil;

  private String codProvincia;

  private String descProvincia;

  private String codMunicipio;

  private String descMunicipio;

  private String municipioExtranjero;

  private String codPostal;

  private String fax;

  private String codPais;

  private String descPais;
  
  private String email;

  /**
   * Field metadata: the property name sent with change events, a size and an allowed-character
   * pattern. Several entries come in short and long pairs that share one property name, such as
   * NOMBRE_VIA (50) and NOMBRE_VIA_DENOMINACION_LARGA (100), or TELEFONO (9) and
   * TELEFONO_LONGITUD_LARGA (15). Listeners therefore see the same name whichever size applies.
   */
  public enum Campos {
    /**
     * Has only a name, so its size and pattern are null, as for DESC_PAIS.
     */
    TIPO_DIRECCION("tipoDireccion"), 
    COD_SIGLA("codSigla", 2, "[A-Z]+$"), 
    NOMBRE_VIA("nombreVia", 50, "[0-9A-ZÑ ,.-]+$"),
    NOMBRE_VIA_DENOMINACION_LARGA("nombreVia", 100, "[0-9A-ZÑ ,.-]+$"),
    /**
     * Digit-only fields (number, province, municipality, postal code, phones, fax) use "[0-9]+$".
     * Text fields allow uppercase letters including Ñ, digits, space, comma, period and hyphen.
     */
    NUMERO("numero", 5, "[0-9]+$"), 
    BLOQUE("bloque", 3, "[0-9A-ZÑ ,.-]+$"), 
    ESCALERA("escalera", 2, "[0-9A-ZÑ ,.-]+$"),
    PISO("piso", 2, "[0-9A-ZÑ ,.-]+$"), 
    PUERTA("puerta", 4, "[0-9A-ZÑ ,.-]+$"), 
    COD_PROVINCIA("codProvincia", 2, "[0-9]+$"), 
    DESC_PROVINCIA("descProvincia", 40, "[0-9A-ZÑ ,.-]+$"), 
    COD_MUNICIPIO("codMunicipio", 5, "[0-9]+$"), 
    DESC_MUNICIPIO("descMunicipio", 50, "[0-9A-ZÑ ,.-]+$"),
    MUNICIPIO_EXTRANJERO("municipioExtranjero", 50, "[0-9A-ZÑ ,.-]+$"),
    COD_POSTAL("codPostal", 5, "[0-9]+$"),
    TELEFONO("telefono", 9, "[0-9]+$"),
    TELEFONO_MOVIL("telefonoMovil", 9, "[0-9]+$"),
    FAX("fax", 9, "[0-9]+$"),
    TELEFONO_LONGITUD_LARGA("telefono", 15, "[0-9]+$"), 
    TELEFONO_MOVIL_LOGITUD_LARGA("telefonoMovil", 15, "[0-9]+$"),
    FAX_LONGITUD_LARGA("fax", 15, "[0-9]+$"),     
    COD_PAIS("codPais", 2, "[0-9A-ZÑ]+$"), 
    DESC_PAIS("descPais"), 
    /**
     * The e-mail pattern lists only uppercase letters, digits and "@._-".
     */
    EMAIL("email", 255, "[A-Z0-9@._-]+$"), ;

    public final String nombre;

    public final String formato;

    public final Integer tamano;

    /**
     * The one- and two-argument constructors chain to the full one and set the missing size and
     * pattern to null.
     */
    private Campos(final String nombre) {
      this(nombre, null);
    }

    private Campos(final String nombre, final Integer aTamano) {
      this(nombre, aTamano, null);
    }

    private Campos(final String nombre, final Integer aTamano, final String aFormato) {
      this.nombre = nombre;
      tamano = aTamano;
      formato = aFormato;
    }
  }

  public String getTipoDireccion() {
    return tipoDireccion;
  }

  public void setTipoDireccion(final String aTipoDireccion) {
    String anterior = tipoDireccion;
    String nuevo = aTipoDireccion;
    // Two nulls count as equal and null versus "" counts as a change, so only a real difference
    // logs and fires.
    if (!StringUtils.equals(anterior, nuevo)) {
      tipoDireccion = aTipoDireccion;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_DIRECCION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo
          + "']");
      // The event fires after the field is updated, so a listener that calls getTipoDireccion()
      // sees the new value.
      firePropertyChange(Campos.TIPO_DIRECCION.nombre, anterior, nuevo);
    }
  }

  public String getCodSigla() {
    return codSigla;
  }

  
  /**
   * Stores whatever string arrives. The two-letter size and the "[A-Z]+$" pattern in Campos are
   * not checked here.
   */
  public void setCodSigla(final String aCodSigla) {
    String anterior = codSigla;
    String nuevo = aCodSigla;
    if (!StringUtils.equals(anterior, nuevo)) {
      codSigla = aCodSigla;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_SIGLA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.COD_SIGLA.nombre, anterior, nuevo);
    }
  }

  public String getDescSigla() {
    return descSigla;
  }

  /**
   * Assigns with no comparison, logging or event, unlike the code setter above.
   */
  public void setDescSigla(final String aDescSigla) {
    descSigla = aDescSigla;    
  }
  
  public String getNombreVia() {
    return nombreVia;
  }

  /**
   * Names the event with NOMBRE_VIA, whose "nombreVia" is the same name the long variant uses, so
   * one setter serves both sizes.
   */
  public void setNombreVia(final String aNombreVia) {
    String anterior = nombreVia;
    String nuevo = aNombreVia;
    if (!StringUtils.equals(anterior, nuevo)) {
      nombreVia = aNombreVia;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.NOMBRE_VIA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.NOMBRE_VIA.nombre, anterior, nuevo);
    }
  }

  public String getNumero() {
    return numero;
  }

  /**
   * No digit check here; a value such as "12A" is stored and announced as given.
   */
  public void setNumero(final String aNumero) {
    String anterior = numero;
    String nuevo = aNumero;
    if (!StringUtils.equals(anterior, nuevo)) {
      numero = aNumero;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.NUMERO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.NUMERO.nombre, anterior, nuevo);
    }
  }

  public String getBloque() {
    return bloque;
  }

  public void setBloque(final String aBloque) {
    String anterior = bloque;
    String nuevo = aBloque;
    if (!StringUtils.equals(anterior, nuevo)) {
      bloque = aBloque;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.BLOQUE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.BLOQUE.nombre, anterior, nuevo);
    }
  }

  public String getEscalera() {
    return escalera;
  }

  public void setEscalera(final String aEscalera) {
    String anterior = escalera;
    String nuevo = aEscalera;
    if (!StringUtils.equals(anterior, nuevo)) {
      escalera = aEscalera;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.ESCALERA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.ESCALERA.nombre, anterior, nuevo);
    }
  }

  public String getPiso() {
    return piso;
  }

  /**
   * The old value is captured before the assignment, so the log and the event carry the value from
   * before this call.
   */
  public void setPiso(final String aPiso) {
    String anterior = piso;
    String nuevo = aPiso;
    if (!StringUtils.equals(anterior, nuevo)) {
      piso = aPiso;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.PISO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.PISO.nombre, anterior, nuevo);
    }
  }

  public String getPuerta() {
    return puerta;
  }

  public void setPuerta(final String aPuerta) {
    String anterior = puerta;
    String nuevo = aPuerta;
    if (!StringUtils.equals(anterior, nuevo)) {
      puerta = aPuerta;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.PUERTA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.PUERTA.nombre, anterior, nuevo);
    }
  }

  public String getTelefono() {
    return telefono;
  }

  /**
   * Fires under "telefono", a name shared with TELEFONO_LONGITUD_LARGA, so the event does not tell
   * which size applies.
   */
  public void setTelefono(final String aTelefono) {
    String anterior = telefono;
    String nuevo = aTelefono;
    if (!StringUtils.equals(anterior, nuevo)) {
      telefono = aTelefono;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.TELEFONO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.TELEFONO.nombre, anterior, nuevo);
    }
  }

  public String getTelefonoMovil() {
    return telefonoMovil;
  }

  /**
   * Named by TELEFONO_MOVIL, whose property name TELEFONO_MOVIL_LOGITUD_LARGA also uses.
   */
  public void setTelefonoMovil(final String aTelefonoMovil) {
    String anterior = telefonoMovil;
    String nuevo = aTelefonoMovil;
    if (!StringUtils.equals(anterior, nuevo)) {
      telefonoMovil = aTelefonoMovil;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.TELEFONO_MOVIL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo
          + "']");
      firePropertyChange(Campos.TELEFONO_MOVIL.nombre, anterior, nuevo);
    }
  }

  public String getCodProvincia() {
    return codProvincia;
  }

  /**
   * isDireccionProvinciaCanaria reads the value stored here.
   */
  public void setCodProvincia(final String aCodProvincia) {
    String anterior = codProvincia;
    String nuevo = aCodProvincia;
    if (!StringUtils.equals(anterior, nuevo)) {
      codProvincia = aCodProvincia;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_PROVINCIA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.COD_PROVINCIA.nombre, anterior, nuevo);
    }
  }
  
  public String getDescProvincia() {
    return descProvincia;
  }

  /**
   * Sets the description silently; views bound to descProvincia do not update from this call.
   */
  public void setDescProvincia(final String aDescProvincia) {
    descProvincia = aDescProvincia;    
  }

 public String getCodMunicipio() {
   return codMunicipio;
 }

 /**
  * Changes to the municipality code are announced, while setDescMunicipio below stores its
  * description silently.
  */
 public void setCodMunicipio(final String aCodMunicipio) {
   String anterior = codMunicipio;
   String nuevo = aCodMunicipio;
   if (!StringUtils.equals(anterior, nuevo)) {
     codMunicipio = aCodMunicipio;
     log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_MUNICIPIO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
     firePropertyChange(Campos.COD_MUNICIPIO.nombre, anterior, nuevo);
   }
 }

 public String getDescMunicipio() {
   return descMunicipio;
 }

 public void setDescMunicipio(final String aDescMunicipio) {
   descMunicipio = aDescMunicipio;    
 }

 public String getMunicipioExtranjero() {
    return municipioExtranjero;
 }

 /**
  * Announced under its own property name "municipioExtranjero"; nothing here ties it to codPais.
  */
 public void setMunicipioExtranjero(final String aMunicipioExtranjero) {
    String anterior = municipioExtranjero;
    String nuevo = aMunicipioExtranjero;
    if (!StringUtils.equals(anterior, nuevo)) {
      municipioExtranjero = aMunicipioExtranjero;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.MUNICIPIO_EXTRANJERO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo
          + "']");
      firePropertyChange(Campos.MUNICIPIO_EXTRANJERO.nombre, anterior, nuevo);
    }
 }

  public String getCodPostal() {
    return codPostal;
  }

  public void setCodPostal(final String aCodPostal) {
    String anterior = codPostal;
    String nuevo = aCodPostal;
    if (!StringUtils.equals(anterior, nuevo)) {
      codPostal = aCodPostal;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_POSTAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.COD_POSTAL.nombre, anterior, nuevo);
    }
 }

  public String getFax() {
    return fax;
  }

  /**
   * Fires under "fax", the property name shared with FAX_LONGITUD_LARGA.
   */
  public void setFax(final String aFax) {
    String anterior = fax;
    String nuevo = aFax;
    if (!StringUtils.equals(anterior, nuevo)) {
      fax = aFax;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.FAX.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.FAX.nombre, anterior, nuevo);
    }
  }

  public String getCodPais() {
    return codPais;
  }
  
  /**
   * isDireccionPaisEspania reads the value stored here.
   */
  public void setCodPais(final String aCodigoPais) {
    String anterior = codPais;
    String nuevo = aCodigoPais;
    if (!StringUtils.equals(anterior, nuevo)) {
      codPais = aCodigoPais;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_PAIS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.COD_PAIS.nombre, anterior, nuevo);
    }
  }

  public String getDescPais() {
    return descPais;
  }

  /**
   * Stores the country description with no event.
   */
  public void setDescPais(final String aDescPais) {
    descPais = aDescPais;
    
  }

  public String getEmail() {
    return email;
  }

  /**
   * Keeps the case as given; the value is not converted to the uppercase set that the EMAIL
   * pattern lists.
   */
  public void setEmail(final String aEmail) {
    String anterior = this.email;
    String nuevo = aEmail;
    if (!StringUtils.equals(anterior, nuevo)) {
      this.email = aEmail;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.EMAIL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.EMAIL.nombre, anterior, nuevo);
    }
  }

  /**
   * True only when codProvincia is exactly "35" or "38". Null gives false because the constant's
   * equals rejects it, and "035" also gives false.
   */
  public boolean isDireccionProvinciaCanaria(){
    return PROVINCIA_LAS_PALMAS.equals(codProvincia) || PROVINCIA_TENERIFE.equals(codProvincia);
  }
  
  /**
   * True only for exactly "ES"; "es" or null gives false.
   */
  public boolean isDireccionPaisEspania(){
    return PAIS_ESPANIA.equals(codPais);
  }
  
}
