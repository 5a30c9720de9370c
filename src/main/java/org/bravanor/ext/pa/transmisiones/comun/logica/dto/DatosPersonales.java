/*
 * Holds a person's identifying data as a bindable bean: tax identifier, passport, name or company
 * denomination, acronym, birth and death dates and a participation percentage. Notifying setters
 * compare the old and new values, log at debug level and fire a property change named after the
 * Campos entry. copia, clonar and inicializa write fields directly without events. The percentage
 * is stored as a BigDecimal rounded to two decimals, and the tax identifier is classified as
 * natural or legal person through NifCifUtils.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;

import javax.swing.text.MaskFormatter;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;

public class DatosPersonales extends Model {

  private static final long serialVersionUID = 1L;

  /**
   * Shared logger; each notifying setter logs the instance hash code, the field and the old and
   * new values.
   */
  private static Logger log = Logger.getLogger(DatosPersonales.class);

  // configuracion para los distintos campos
  public enum Campos {
    /**
     * Each entry pairs a property name with a maximum length and an optional pattern of accepted
     * characters. NOMBRE and NOMBRE_LONGITUD_LARGA share the name nombre, with limits of 75 and
     * 125. setNombre fires under that single name either way.
     */
    NIF("nif", 9, "[0-9A-ZÑ ,.-]+$"), PASAPORTE("pasaporte", 15,
        "[0-9A-ZÑ,./_&()ÁÉÍÓÚÀÈÌÒÙÄËÏÖÜ -]+$"), NOMBRE("nombre", 75,
        "[0-9A-ZÑ,./_&()ÁÉÍÓÚÀÈÌÒÙÄËÏÖÜ -]+$"), NOMBRE_LONGITUD_LARGA("nombre", 125,
        "[0-9A-ZÑ ,./_&()ÁÉÍÓÚÀÈÌÒÙÄËÏÖÜ-]+$"), ANAGRAMA("anagrama", 25, "[0-9A-ZÑ ,.-]+$"), DENOMINACION(
        "denominacion", 125, "[0-9A-ZÑ ,.-]+$"), FECHA_NACIMIENTO("fechaNacimiento", 10), FECHA_FALLECIMIENTO(
        "fechaFallecimiento", 10), PORCENTAJE_PARTICIPACION("porcentajeParticipacion");

    public final String nombre;
    public final String formato;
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

  // atributos
  private String nif;
  private String pasaporte;
  private String nombre;
  private String denominacion;
  private String anagrama;
  private String fechaNacimiento;
  private String fechaFallecimiento;
  private BigDecimal porcentajeParticipacion;
  /**
   * Only stored and read back; setNombre ignores it. copia copies it, and inicializa resets it to
   * false.
   */
  private boolean isNombreLongitudLarga;

  // Metodos
  public String getNif() {
    return nif;
  }

  public void setNif(String nif) {
    String anterior = this.nif;
    String nuevo = nif;
    // Null-safe comparison: null to null is silent, null to "" fires an event, and an identical
    // value fires nothing.
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.nif = nif;
      // LOG
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NIF.nombre + ", anterior='"
          + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.NIF.nombre, anterior, nuevo);
    }
  }

  public String getPasaporte() {
    return pasaporte;
  }

  public void setPasaporte(String pasaporte) {
    String anterior = this.pasaporte;
    String nuevo = pasaporte;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.pasaporte = pasaporte;
      // log
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PASAPORTE.nombre + ", anterior='"
          + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.PASAPORTE.nombre, anterior, nuevo);
    }
  }

  public String getNombre() {
    return nombre;
  }

  public void setNombre(String nombre) {
    String anterior = this.nombre;
    String nuevo = nombre;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.nombre = nombre;
      // LOG
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NOMBRE.nombre + ", anterior='"
          + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.NOMBRE.nombre, anterior, nuevo);
    }
  }

  public String getDenominacion() {
    return denominacion;
  }

  public void setDenominacion(String denominacion) {
    String anterior = this.denominacion;
    String nuevo = denominacion;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.denominacion = denominacion;
      // log
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.DENOMINACION.nombre
          + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.DENOMINACION.nombre, anterior, nuevo);
    }
  }

  public String getAnagrama() {
    return anagrama;
  }

  public void setAnagrama(String anagrama) {
    String anterior = this.anagrama;
    String nuevo = anagrama;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.anagrama = anagrama;
      // log
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.ANAGRAMA.nombre + ", anterior='"
          + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.ANAGRAMA.nombre, anterior, nuevo);
    }
  }

  public String getFechaNacimiento() {
    return fechaNacimiento;
  }

  public void setFechaNacimiento(String fechaNacimiento) {
    String anterior = this.fechaNacimiento;
    String nuevo = fechaNacimiento;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.fechaNacimiento = fechaNacimiento;
      // log
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_NACIMIENTO.nombre
          + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.FECHA_NACIMIENTO.nombre, anterior, nuevo);
    }
  }

  public String getFechaFallecimiento() {
    return fechaFallecimiento;
  }

  public void setFechaFallecimiento(String fechaFallecimiento) {
    String anterior = this.fechaFallecimiento;
    String nuevo = fechaFallecimiento;
    if (!org.apache.commons.lang.StringUtils.equals(anterior, nuevo)) {
      this.fechaFallecimiento = fechaFallecimiento;
      // log
      log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_FALLECIMIENTO.nombre
          + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      // Avisa
      firePropertyChange(Campos.FECHA_FALLECIMIENTO.nombre, anterior, nuevo);
    }
  }

  /**
   * Returns the stored BigDecimal, which has scale 2 after any non-null set.
   */
  public Number getPorcentajeParticipacion() {
    return porcentajeParticipacion;
  }

  /**
   * Fija el porcentaje de participación redondeado a dos decimales.
   * 
   * @param porcentajeParticipacion porcentaje de participación.
   */
  public void setPorcentajeParticipacion(Number porcentajeParticipacion) {
    BigDecimal anterior = this.porcentajeParticipacion;
    // Converts through doubleValue and the exact BigDecimal(double) constructor, then rounds half
    // up to two places. 33.333 becomes 33.33, 7 becomes 7.00, and 0.125, exact in binary, becomes
    // 0.13.
    BigDecimal nuevo = (porcentajeParticipacion == null) ? null : new BigDecimal(
        porcentajeParticipacion.doubleValue());
    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }
    // Updates and fires only when exactly one side is null or both differ. Both sides have scale
    // 2, so equals matches numeric comparison: replacing 12.50 with 12.504 rounds to 12.50 and
    // stays silent.
    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
        || (anterior != null && nuevo != null && !(anterior.equals(nuevo)))) {

      this.porcentajeParticipacion = nuevo;
      // LOG
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(",")
          .append(" campo = ").append(Campos.PORCENTAJE_PARTICIPACION).append(",")
          .append(" anterior ='").append(anterior).append("'").append(", nuevo ='").append(nuevo)
          .append("'").append("]").toString());
      // Avisa
      firePropertyChange(Campos.PORCENTAJE_PARTICIPACION.nombre, anterior, nuevo);

    } else if (((anterior == null && nuevo != null) && (nuevo.compareTo(BigDecimal.ZERO) == 0))
        || ((anterior != null && nuevo != null) && (!anterior.equals(nuevo)))) {
      // Avisa
      firePropertyChange(Campos.PORCENTAJE_PARTICIPACION.nombre, -1, nuevo);
    }
  }

  public void setNombreLongitudLarga(boolean isNombreLongitudLarga) {
    this.isNombreLongitudLarga = isNombreLongitudLarga;
  }

  public boolean isNombreLongitudLarga() {
    return this.isNombreLongitudLarga;
  }

  /**
   * Delegates the classification of the stored nif to NifCifUtils.
   */
  public boolean isNifFisica() {
    return NifCifUtils.isPersonaFisica(nif);
  }

  /**
   * True when any of the three NifCifUtils legal-entity checks accepts the nif.
   */
  public boolean isNifJuridica() {
    return NifCifUtils.isPersonaJuridica(nif) || NifCifUtils.isEntidadJuridica(nif)
        || NifCifUtils.isOtroTipoJuridico(nif);
  }

  /**
   * setValueContainsLiteralCharacters(false) tells the formatter that the input lacks the mask's
   * literal characters, so it inserts them. Mask "###-###" with "123456" gives "123-456". A value
   * that does not fit the mask makes valueToString throw ParseException.
   */
  public static String formatString(String string, String mask) throws ParseException {
    MaskFormatter mf = new MaskFormatter(mask);
    mf.setValueContainsLiteralCharacters(false);
    return mf.valueToString(string);
  }

  /**
   * Builds a plain instance and fills it through copia, so no change events fire and
   * porcentajeParticipacion stays null in the copy.
   */
  public DatosPersonales clonar() {
    DatosPersonales datosPersonales = new DatosPersonales();
    this.copia(datosPersonales);
    return datosPersonales;
  }

  public void copia(DatosPersonales datosPersonales) {
    // A null target is ignored; the percentage is not among the copied fields.
    if (datosPersonales != null) {
      // copia directa de los campos, sin avisar de cambios
      datosPersonales.nif = this.getNif();
      datosPersonales.pasaporte = this.getPasaporte();
      datosPersonales.nombre = this.getNombre();
      datosPersonales.denominacion = this.getDenominacion();
      datosPersonales.fechaFallecimiento = this.getFechaFallecimiento();
      datosPersonales.fechaNacimiento = this.getFechaNacimiento();
      datosPersonales.anagrama = this.getAnagrama();
      datosPersonales.isNombreLongitudLarga = this.isNombreLongitudLarga();
    }
  }

  /**
   * Resets the text fields to empty strings and the length flag to false by direct assignment, so
   * no events fire; porcentajeParticipacion keeps its value.
   */
  public void inicializa() {
    this.nif = "";
    this.pasaporte = "";
    this.nombre = "";
    this.denominacion = "";
    this.anagrama = "";
    this.fechaNacimiento = "";
    this.fechaFallecimiento = "";
    this.setNombreLongitudLarga(Boolean.FALSE);
  }

}
