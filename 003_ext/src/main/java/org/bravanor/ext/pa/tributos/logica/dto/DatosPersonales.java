/*
 * Bindable bean for a person's data: NIF, name, denomination, anagram and two dates, all held as
 * strings. Each string setter compares the old and new values and acts only on a real change: it
 * stores the value, writes a debug line and fires a property change named after the matching
 * Campos constant. The Campos enum also carries a size and an allowed-character pattern for each
 * field. NIF classification goes to NifCifUtils, and a static helper formats strings through a
 * Swing mask.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;

public class DatosPersonales extends Model {

  private static final long serialVersionUID = 1L;

  private static Logger log = Logger.getLogger(DatosPersonales.class);
  
  private String nif;
  
  private String nombre;

  private String denominacion;
  
  private String anagrama;
  
  private String fechaNacimiento;
  
  private String fechaFallecimiento;
  
  /**
   * Plain flag. Unlike the string properties, its setter neither logs nor fires an event.
   */
  private boolean isNombreLongitudLarga;

  
  /**
   * Per-field metadata: the property name sent with change events, a size, and a pattern of
   * allowed characters (uppercase letters including Ñ, digits, space, comma, period, hyphen). The
   * two date fields have size 10 and no pattern.
   */
  public enum Campos {
    NIF ("nif", 9 , "[0-9A-ZÑ ,.-]+$"),
    NOMBRE("nombre", 75 , "[0-9A-ZÑ ,.-]+$"),
    /**
     * Shares the property name "nombre" with NOMBRE and differs only in size, 125 instead of 75.
     */
    NOMBRE_LONGITUD_LARGA("nombre", 125 , "[0-9A-ZÑ ,.-]+$"),
    ANAGRAMA("anagrama", 25, "[0-9A-ZÑ ,.-]+$"),
    DENOMINACION("denominacion", 125 , "[0-9A-ZÑ ,.-]+$"),
    FECHA_NACIMIENTO("fechaNacimiento", 10),
    FECHA_FALLECIMIENTO("fechaFallecimiento", 10),
    ;
    
    public final String nombre;
    
    public final String formato;
    
    public final Integer tamano;
    
    /**
     * The shorter constructors chain down and set the missing size and pattern to null.
     */
    private Campos(final String nombre) {
      this(nombre,null);
    }
    
    private Campos(final String nombre, final Integer aTamano) {
      this(nombre, aTamano,null);
    }

    private Campos(final String nombre, final Integer aTamano,final String aFormato) {
      this.nombre = nombre;
      tamano = aTamano;
      formato=aFormato;
    }
  }

  public void setNif(final String aNif) {
    String anterior = nif;
    String nuevo = aNif;
    // StringUtils.equals treats two nulls as equal but null and "" as different. Setting "" over
    // null fires an event, while setting the same value again fires nothing.
    if (!StringUtils.equals(anterior, nuevo)) {
      this.nif = aNif;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.NIF.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      // The event fires after the assignment, so a listener that calls getNif() while handling it
      // already sees the new value.
      firePropertyChange(Campos.NIF.nombre, anterior, nuevo);
    }
  }

  public String getNif() {
    return nif;
  }

  public void setNombre(final String aNombre) {
    String anterior = nombre;
    String nuevo = aNombre;
    if (!StringUtils.equals(anterior, nuevo)) {
      nombre = aNombre;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.NOMBRE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.NOMBRE.nombre, anterior, nuevo);
    }
  }

  public String getNombre() {
    return nombre;
  }

public String getDenominacion() {
	return denominacion;
}

public void setDenominacion(String aDenominacion) {
	
	String anterior = denominacion;
    String nuevo = aDenominacion;
    if (!StringUtils.equals(anterior, nuevo)) {
      denominacion = aDenominacion;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.DENOMINACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.DENOMINACION.nombre, anterior, nuevo);
    }
}

public void setAnagrama(final String aAnagrama) {
	String anterior = this.anagrama;
    String nuevo = aAnagrama;
    if (!StringUtils.equals(anterior, nuevo)) {
      this.anagrama = aAnagrama;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.ANAGRAMA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
      firePropertyChange(Campos.ANAGRAMA.nombre, anterior, nuevo);
    }
}
public String getAnagrama() {
	return anagrama;
}

public void setFechaNacimiento(final String aFechaNacimiento) {
	String anterior = fechaNacimiento;
    String nuevo = aFechaNacimiento;
    if (!StringUtils.equals(anterior, nuevo)) {
      fechaNacimiento = aFechaNacimiento;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_NACIMIENTO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo
          + "']");
      firePropertyChange(Campos.FECHA_NACIMIENTO.nombre, anterior, nuevo);
    }
}

public String getFechaNacimiento() {
	return fechaNacimiento;
}	

public void setFechaFallecimiento(final String aFechaFallecimiento) {
    String anterior = fechaFallecimiento;
    String nuevo = aFechaFallecimiento;
    if (!StringUtils.equals(anterior, nuevo)) {
      fechaFallecimiento = aFechaFallecimiento;
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_FALLECIMIENTO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo
          + "']");
      firePropertyChange(Campos.FECHA_FALLECIMIENTO.nombre, anterior, nuevo);
    }
}

public String getFechaFallecimiento() {
	return fechaFallecimiento;
}

public boolean isNombreLongitudLarga() {
	return isNombreLongitudLarga;
}

public void setNombreLongitudLarga(boolean isNombreLongitudLarga) {
	this.isNombreLongitudLarga = isNombreLongitudLarga;
}

  public boolean isNifFisica() {
    return NifCifUtils.isPersonaFisica(nif);
  }
  
  /**
   * True if any of the three NifCifUtils juridical checks accepts the current nif; the checks stop
   * at the first match.
   */
  public boolean isNifJuridica() {
    return NifCifUtils.isPersonaJuridica(nif) || NifCifUtils.isEntidadJuridica(nif) || NifCifUtils.isOtroTipoJuridico(nif);    
  }
  
  /**
   * Formats a raw value through a Swing MaskFormatter. Because the value is not expected to
   * contain the mask's literals, the formatter inserts them: mask "###-###" turns "123456" into
   * "123-456".
   */
  public static String formatString(String string, String mask) throws ParseException {
    MaskFormatter mf = new MaskFormatter(mask);
    mf.setValueContainsLiteralCharacters(false);
    // Throws ParseException when the value does not fit the mask, for example a letter where '#'
    // needs a digit.
    return mf.valueToString(string);
  }
}
