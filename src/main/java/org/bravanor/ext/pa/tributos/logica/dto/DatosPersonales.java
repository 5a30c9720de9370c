package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.text.MaskFormatter;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Bindable personal data of a taxpayer. The setters of nif, nombre, denominacion, anagrama and the
 * two dates fire property change events named after Campos.nombre, so views bound through the
 * Model base class see each effective change.
 */
public class DatosPersonales extends Model {

  private static final long serialVersionUID = 1L;

  @SuppressWarnings("javadoc")
  public enum Campos {
    NIF("nif", Integer.valueOf(9), "[0-9A-ZÑ]+$"),
    NOMBRE("nombre", Integer.valueOf(75), "[0-9A-ZÑ ,.-]+$"),
    /**
     * Shares the property name "nombre" with NOMBRE. isNombreLongitudLarga tells whether 125 or 75
     * is the limit in force.
     */
    NOMBRE_LONGITUD_LARGA("nombre", Integer.valueOf(125), "[0-9A-ZÑ ,.-]+$"),
    ANAGRAMA("anagrama", Integer.valueOf(25), "[0-9A-ZÑ ,.-]+$"),
    DENOMINACION("denominacion", Integer.valueOf(125), "[0-9A-ZÑ ,.-]+$"),
    /**
     * The dates carry only a length of 10, so formato is null for both.
     */
    FECHA_NACIMIENTO("fechaNacimiento",Integer.valueOf(10)),
    FECHA_FALLECIMIENTO("fechaFallecimiento",Integer.valueOf(10));

    /** Nombre de la propiedad */
    public final String nombre;

    /** Tamaño máximo permitido por el modelo */
    public final Integer tamano;

    /** formato de datos **/
    public final String formato;

    /**
     * Constructor con solo el nombre.
     *
     * @param nombre
     */
    private Campos(final String nombre) {
      this(nombre, null);
    }

    /**
     * Constructor.
     * 
     * @param nombre
     * @param tamano
     */
    private Campos(final String nombre, final Integer tamano) {
      this(nombre, tamano, null);
    }
    
    /**
     * Constructor completo.
     * 
     * @param nombre el nombre del campo.
     * @param tamano el tamaño del campo.
     * @param formato el formato del campo.
     */
    private Campos(final String nombre, final Integer tamano, final String formato) {
      this.nombre = nombre;
      this.tamano = tamano;
      this.formato = formato;
    }

  }

  /** Log */
  private static Logger log = LogManager.getLogger(DatosPersonales.class);

  private String nif;

  private String nombre;

  /** Denominacion social de las personas jurídicas */
  private String denominacion;

  /** Anagrama de la empresa */
  private String anagrama;

  private String fechaNacimiento;

  private String fechaFallecimiento;
  
  /** Indicador de si el campo nombre tiene 125 caracteres o 75 */
  private boolean isNombreLongitudLarga;
  
  /**
   * Starts as an empty string rather than null; inicializa and copia leave it untouched.
   */
  private String identificador = "";
  
  /**
   * Establece el nif.
   * 
   * @param nif el nif
   */
  public void setNif(final String nif) {
    
    String anterior = this.nif;
    String nuevo = nif;
    
    // StringUtils.equals treats two nulls as equal, so setting null over null fires nothing, while
    // null and "" count as different and do fire.
    if (!StringUtils.equals(anterior,nuevo)) {
      this.nif = nif;
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ")
                                       .append(Campos.NIF.nombre).append(", anterior='").append(anterior).append("'")
                                       .append(", nuevo='").append(nuevo).append("']").toString());
      // The event is fired after the field is written, so listeners calling getNif() see the new
      // value.
      firePropertyChange(Campos.NIF.nombre, anterior, nuevo);
    }
  }

  /**
   * Devuelve el nif.
   * 
   * @return el nif.
   */
  public String getNif() {
    return this.nif;
  }

  /**
   * Establece el nombre.
   *
   * @param nombre
   */
  public void setNombre(final String nombre) {
    
    String anterior = this.nombre;
    String nuevo = nombre;
    
    if (!StringUtils.equals(anterior,nuevo)) {
      this.nombre = nombre;
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ")
                                       .append(Campos.NOMBRE.nombre).append(", anterior='").append(anterior).append("'")
                                       .append(", nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.NOMBRE.nombre, anterior, nuevo);
    }
  }

  /** @return el nombre.
   */
  public String getNombre() {
    return this.nombre;
  }

  /**
   * @return the denominacion
   */
  public String getDenominacion() {
    return this.denominacion;
  }

  /**
   * @param denominacion the denominacion to set
   */
  public void setDenominacion(final String denominacion) {
    
    String anterior = this.denominacion;
    String nuevo = denominacion;
    
    if (!StringUtils.equals(anterior,nuevo)) {
      this.denominacion = denominacion;
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ")
                                       .append(Campos.DENOMINACION.nombre).append(", anterior='").append(anterior)
                                       .append("'").append(", nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.DENOMINACION.nombre, anterior, nuevo);
    }
  }

  /** Establece el anagrama
   * 
   * @param anagrama el anagrama a establecer.
   */
  public void setAnagrama(final String anagrama) {
    
    String anterior = this.anagrama;
    String nuevo = anagrama;
    
    if (!StringUtils.equals(anterior,nuevo)) {
      this.anagrama = anagrama;
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ")
                                       .append(Campos.ANAGRAMA.nombre).append(", anterior='").append(anterior).append("'")
                                       .append(", nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.ANAGRAMA.nombre, anterior, nuevo);
    }
  }

  /**
   * Devuelve el anagrama.
   * 
   * @return el anagrama.
   */
  public String getAnagrama() {
    return this.anagrama;
  }

  public void setFechaNacimiento(String fechaNacimiento) {
    
    String anterior = this.fechaNacimiento;
    String nuevo = fechaNacimiento;
    
    // A change is also dropped when PAUtils.isSetMascaraFecha reports true for the old and new
    // pair. The field keeps its value, nothing is logged and no event fires.
    if (!StringUtils.equals(anterior,nuevo) &&
        !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
      this.fechaNacimiento = fechaNacimiento;
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ")
                                       .append(Campos.FECHA_NACIMIENTO.nombre).append(", anterior='").append(anterior).append("'")
                                       .append(", nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.FECHA_NACIMIENTO.nombre, anterior, nuevo);
    }
  }

  public String getFechaNacimiento() {
    return fechaNacimiento;
  }

  public void setFechaFallecimiento(String fechaFallecimiento) {
    
    String anterior = this.fechaFallecimiento;
    String nuevo = fechaFallecimiento;
    
    // Same rule as setFechaNacimiento: an equal value or a true isSetMascaraFecha leaves the field
    // and listeners untouched.
    if (!StringUtils.equals(anterior,nuevo) &&
        !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
      this.fechaFallecimiento = fechaFallecimiento;
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ")
                                       .append(Campos.FECHA_FALLECIMIENTO.nombre).append(", anterior='").append(anterior).append("'")
                                       .append(", nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.FECHA_FALLECIMIENTO.nombre, anterior, nuevo);
    }
  }

  public String getFechaFallecimiento() {
    return fechaFallecimiento;
  }

  /**
   * @return the isNombreLongitudLarga
   */
  public boolean isNombreLongitudLarga() {
    return isNombreLongitudLarga;
  }

  /**
   * @param isNombreLongitudLarga the isNombreLongitudLarga to set
   */
  public void setNombreLongitudLarga(boolean isNombreLongitudLarga) {
    // No event fires here, so a bound view does not learn that the name limit switched between 75
    // and 125.
    this.isNombreLongitudLarga = isNombreLongitudLarga;
  }

  /**
   * Indica si el nif del obligado tributario es una persona fisica.
   * 
   * @return cierto si el nif es de una persona física.
   */
  public boolean isNifFisica() {
    
    // The list from NifCifUtils is cast to a raw ArrayList, so any other List implementation would
    // throw ClassCastException here.
    return NifCifUtils.isValido(nif,
                                NifCifUtils.getTipoDocumento(nif),
                                (ArrayList) NifCifUtils.getArrayEntidadesPersonasFisicas());
  }

  /**
   * Indica si el nif del obligado tributario es una persona juridica.
   * 
   * @return cierto si el nif es de una persona jurídica.
   */
  public boolean isNifJuridica() {
    
    return NifCifUtils.isValido(nif,
                                NifCifUtils.getTipoDocumento(nif),
                                (ArrayList) NifCifUtils.getArrayEntidadesPersonasJuridicas());
  }
  
  /**
   * Formatea el string para una máscara.
   * @param string el valor a formatear.
   * @param mask la máscara.
   * @return el string formateado.
   * @throws ParseException cuando algo falla en el formateo.
   */
  public static String formatString(String string, String mask) throws ParseException {
    // The mask itself is parsed here; a malformed mask throws ParseException before the value is
    // looked at.
    MaskFormatter mf = new MaskFormatter(mask);
    // With literals excluded, string holds only the characters for the placeholders, and the
    // mask's literals are inserted. Example: mask "###-###" and "123456" give "123-456". A
    // character that does not fit its placeholder throws ParseException.
    mf.setValueContainsLiteralCharacters(false);

    return mf.valueToString(string);
  }
  
  /**
   * Devuelve una copia del objeto.
   * @return una copia del objeto.
   */
  public DatosPersonales clonar() {
    
    // Strings are immutable, so sharing them with the copy lets neither object change the other.
    DatosPersonales datosPersonales = new DatosPersonales();

    copia(datosPersonales);

    return datosPersonales;
  }
  
  /**
   * Copia los datos de la instancia actual en el objeto pasado por parámetro
   * @param datosPersonales el objeto a rellenar.
   */
  public void copia(DatosPersonales datosPersonales) {
    // A null target is ignored without error.
    if (datosPersonales != null) {
      // Fields are written directly, not through the setters, so the target fires no property
      // change events and its bound views are not notified.
      datosPersonales.nif = this.getNif();
      datosPersonales.nombre = this.getNombre();
      datosPersonales.denominacion = this.getDenominacion();
      datosPersonales.fechaFallecimiento = this.getFechaFallecimiento();
      datosPersonales.fechaNacimiento  = this.getFechaNacimiento();
      datosPersonales.anagrama = this.getAnagrama();
      datosPersonales.isNombreLongitudLarga  = this.isNombreLongitudLarga();
    }
  }
  
  /**
   * Inicializa el objeto 
   */
  public void inicializa() {
    
    // Direct writes again: listeners are not told about the reset, and identificador keeps its
    // value.
    nif = "";
    nombre = "";
    denominacion = "";
    anagrama = "";
    fechaNacimiento = "";
    fechaFallecimiento = "";
    setNombreLongitudLarga(Boolean.FALSE);
  }

  /**
   * @param identificador the identificador to set
   */
  public void setIdentificador(String identificador) {
    this.identificador = identificador;
  }

  /**
   * @return the identificador
   */
  public String getIdentificador() {
    return identificador;
  }

}
