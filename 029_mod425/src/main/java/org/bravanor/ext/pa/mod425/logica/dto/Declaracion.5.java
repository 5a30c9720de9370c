package org.bravanor.ext.pa.mod425.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

/**
 * Declaration data for the REBUS 07–11 and REOA 12 boxes. Each setter compares the new value with
 * the stored one, and on a change stores it, logs it and fires a property change named by the
 * matching Campos entry. Numeric values are kept as BigDecimal with two decimals.
 */
public class Declaracion
  extends DeclaracionBaseTributos
{
  /**
   * Shared by all instances. Change messages are built on every change and written at debug level.
   */
  private static Logger log = LogManager.getLogger(Declaracion.class);
  
  private String tipoGravamenREBUS07;
  private String tipoGravamenREBUS08;
  private String tipoGravamenREBUS09;
  private String tipoGravamenREBUS10;
  private String tipoGravamenREBUS11;
  private long fechaUltimaModificacion;
  private BigDecimal cuotaDevengadaREBUS07;
  private BigDecimal baseImponibleREBUS08;
  private BigDecimal cuotaDevengadaREBUS08;
  private BigDecimal baseImponibleREBUS09;
  private BigDecimal cuotaDevengadaREBUS09;
  private BigDecimal baseImponibleREBUS10;
  private BigDecimal cuotaDevengadaREBUS10;
  private BigDecimal baseImponibleREBUS11;
  private BigDecimal cuotaDevengadaREBUS11;
  private BigDecimal baseImponibleREOA12;
  private BigDecimal cuotaDevengadaREOA12;
  
  public void setCuotaDevengadaREBUS07(Number cuotaDevengadaREBUS07)
  {
    BigDecimal valorAnt = this.cuotaDevengadaREBUS07;
    // The value goes through doubleValue(), so any Number, even a BigDecimal, is cut to double
    // precision. new BigDecimal(double) keeps the exact binary value before rounding to cents. 2.5
    // becomes 2.50, but 1.005 is held as a double just below it and becomes 1.00.
    BigDecimal valorNew = cuotaDevengadaREBUS07 == null ? null : new BigDecimal(cuotaDevengadaREBUS07.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    // Stored values are always null or scale 2, so equals, which also compares scale, acts as a
    // plain value comparison here. The field is assigned before the event, so a listener that
    // reads it back sees the new value.
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      this.cuotaDevengadaREBUS07 = valorNew;
      
      // Only numeric setters refresh fechaUltimaModificacion. Changes to tipo gravamen leave it as
      // it was.
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_07 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_07.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null)) && (valorAnt.equals(valorNew)))
    {

      // For an unchanged value, the event is fired again with a null old value, carrying the
      // current value. The field, the timestamp and the log are not touched. Null over null fires
      // nothing.
      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_07.nombre, null, valorNew);
    }
  }
  

  /**
   * Null when unset or last set to a value rounding to zero. Otherwise scale 2, never 0.00.
   */
  public Number getBaseImponibleREBUS08()
  {
    return this.baseImponibleREBUS08;
  }
  
  /**
   * Same rounding and change test as the cuota setters. The difference is that a value rounding to
   * zero clears the field and the unchanged case passes ZERO as the old value.
   */
  public void setBaseImponibleREBUS08(Number baseImponibleREBUS08) {
    BigDecimal valorAnt = this.baseImponibleREBUS08;
    BigDecimal valorNew = baseImponibleREBUS08 == null ? null : new BigDecimal(baseImponibleREBUS08.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      // A base imponible is never stored as zero. A value that rounds to 0.00, such as 0.004, is
      // stored as null. This check runs after the change test, so zero on an empty base still
      // counts as a change: the timestamp is refreshed, a log line is written, and an event with
      // null old and new values is fired. Clearing 150.00 with zero fires 150.00 -> null.
      if ((valorNew != null) && (valorNew.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
        valorNew = null;
      }
      this.baseImponibleREBUS08 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_08 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_08.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null) && (valorAnt.equals(valorNew))) || ((valorAnt == null) && (valorNew != null) && (valorNew.compareTo(BigDecimal.ZERO) == 0))) {
      // For an unchanged value, the event is fired again with ZERO as the old value. A stored base
      // is never zero, so the event always carries distinct old and new values here. The field and
      // the timestamp are left as they are.
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_08.nombre, BigDecimal.ZERO, valorNew);
    }
  }
  
  /**
   * Null when unset or set to null. Zero is kept as 0.00, and every non-null value has scale 2.
   */
  public Number getCuotaDevengadaREBUS08()
  {
    return this.cuotaDevengadaREBUS08;
  }
  
  /**
   * Unlike the base imponible setters, zero is stored as 0.00, not cleared.
   */
  public void setCuotaDevengadaREBUS08(Number cuotaDevengadaREBUS08) {
    BigDecimal valorAnt = this.cuotaDevengadaREBUS08;
    BigDecimal valorNew = cuotaDevengadaREBUS08 == null ? null : new BigDecimal(cuotaDevengadaREBUS08.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      this.cuotaDevengadaREBUS08 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_08 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_08.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null)) && (valorAnt.equals(valorNew)))
    {

      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_08.nombre, null, valorNew);
    }
  }
  

  public Number getBaseImponibleREBUS09()
  {
    return this.baseImponibleREBUS09;
  }
  
  public void setBaseImponibleREBUS09(Number baseImponibleREBUS09) {
    BigDecimal valorAnt = this.baseImponibleREBUS09;
    BigDecimal valorNew = baseImponibleREBUS09 == null ? null : new BigDecimal(baseImponibleREBUS09.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      if ((valorNew != null) && (valorNew.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
        valorNew = null;
      }
      this.baseImponibleREBUS09 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_09 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_09.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null) && (valorAnt.equals(valorNew))) || ((valorAnt == null) && (valorNew != null) && (valorNew.compareTo(BigDecimal.ZERO) == 0))) {
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_09.nombre, BigDecimal.ZERO, valorNew);
    }
  }
  
  public Number getCuotaDevengadaREBUS09()
  {
    return this.cuotaDevengadaREBUS09;
  }
  
  public void setCuotaDevengadaREBUS09(Number cuotaDevengadaREBUS09) {
    BigDecimal valorAnt = this.cuotaDevengadaREBUS09;
    BigDecimal valorNew = cuotaDevengadaREBUS09 == null ? null : new BigDecimal(cuotaDevengadaREBUS09.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      this.cuotaDevengadaREBUS09 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_09 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_09.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null)) && (valorAnt.equals(valorNew)))
    {

      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_09.nombre, null, valorNew);
    }
  }
  

  public Number getBaseImponibleREBUS10()
  {
    return this.baseImponibleREBUS10;
  }
  
  public void setBaseImponibleREBUS10(Number baseImponibleREBUS10) {
    BigDecimal valorAnt = this.baseImponibleREBUS10;
    BigDecimal valorNew = baseImponibleREBUS10 == null ? null : new BigDecimal(baseImponibleREBUS10.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      if ((valorNew != null) && (valorNew.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
        valorNew = null;
      }
      this.baseImponibleREBUS10 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_10 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_10.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null) && (valorAnt.equals(valorNew))) || ((valorAnt == null) && (valorNew != null) && (valorNew.compareTo(BigDecimal.ZERO) == 0))) {
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_10.nombre, BigDecimal.ZERO, valorNew);
    }
  }
  
  public Number getCuotaDevengadaREBUS10()
  {
    return this.cuotaDevengadaREBUS10;
  }
  
  public void setCuotaDevengadaREBUS10(Number cuotaDevengadaREBUS10) {
    BigDecimal valorAnt = this.cuotaDevengadaREBUS10;
    BigDecimal valorNew = cuotaDevengadaREBUS10 == null ? null : new BigDecimal(cuotaDevengadaREBUS10.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      this.cuotaDevengadaREBUS10 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_10 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_10.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null)) && (valorAnt.equals(valorNew)))
    {

      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_10.nombre, null, valorNew);
    }
  }
  

  public Number getBaseImponibleREBUS11()
  {
    return this.baseImponibleREBUS11;
  }
  
  public void setBaseImponibleREBUS11(Number baseImponibleREBUS11) {
    BigDecimal valorAnt = this.baseImponibleREBUS11;
    BigDecimal valorNew = baseImponibleREBUS11 == null ? null : new BigDecimal(baseImponibleREBUS11.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      if ((valorNew != null) && (valorNew.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
        valorNew = null;
      }
      this.baseImponibleREBUS11 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_11 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_11.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null) && (valorAnt.equals(valorNew))) || ((valorAnt == null) && (valorNew != null) && (valorNew.compareTo(BigDecimal.ZERO) == 0))) {
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_11.nombre, BigDecimal.ZERO, valorNew);
    }
  }
  
  public Number getCuotaDevengadaREBUS11()
  {
    return this.cuotaDevengadaREBUS11;
  }
  
  public void setCuotaDevengadaREBUS11(Number cuotaDevengadaREBUS11) {
    BigDecimal valorAnt = this.cuotaDevengadaREBUS11;
    BigDecimal valorNew = cuotaDevengadaREBUS11 == null ? null : new BigDecimal(cuotaDevengadaREBUS11.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      this.cuotaDevengadaREBUS11 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_11 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_11.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null)) && (valorAnt.equals(valorNew)))
    {

      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_11.nombre, null, valorNew);
    }
  }
  

  public String getTipoGravamenREBUS07()
  {
    return this.tipoGravamenREBUS07;
  }
  
  /**
   * The code is stored exactly as given, with no trimming or case change, so " A" and "A" count as
   * different values.
   */
  public void setTipoGravamenREBUS07(String tipoGravamenREBUS07) {
    String valorAnt = this.tipoGravamenREBUS07;
    String valorNew = tipoGravamenREBUS07;
    
    // StringUtils.equals is null-safe: null to null is no change, but null to "" is one. An
    // unchanged value fires nothing, and no setter here refreshes fechaUltimaModificacion.
    if (!StringUtils.equals(valorAnt, valorNew))
    {
      this.tipoGravamenREBUS07 = tipoGravamenREBUS07;
      
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_07.nombre + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_07.nombre, valorAnt, valorNew);
    }
  }
  
  public String getTipoGravamenREBUS08() {
    return this.tipoGravamenREBUS08;
  }
  
  public void setTipoGravamenREBUS08(String tipoGravamenREBUS08) {
    String valorAnt = this.tipoGravamenREBUS08;
    String valorNew = tipoGravamenREBUS08;
    
    if (!StringUtils.equals(valorAnt, valorNew))
    {
      this.tipoGravamenREBUS08 = tipoGravamenREBUS08;
      
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_08.nombre + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_08.nombre, valorAnt, valorNew);
    }
  }
  
  public String getTipoGravamenREBUS09() {
    return this.tipoGravamenREBUS09;
  }
  
  public void setTipoGravamenREBUS09(String tipoGravamenREBUS09) {
    String valorAnt = this.tipoGravamenREBUS09;
    String valorNew = tipoGravamenREBUS09;
    
    if (!StringUtils.equals(valorAnt, valorNew))
    {
      this.tipoGravamenREBUS09 = tipoGravamenREBUS09;
      
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_09.nombre + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_09.nombre, valorAnt, valorNew);
    }
  }
  
  public String getTipoGravamenREBUS10() {
    return this.tipoGravamenREBUS10;
  }
  
  public void setTipoGravamenREBUS10(String tipoGravamenREBUS10) {
    String valorAnt = this.tipoGravamenREBUS10;
    String valorNew = tipoGravamenREBUS10;
    
    if (!StringUtils.equals(valorAnt, valorNew))
    {
      this.tipoGravamenREBUS10 = tipoGravamenREBUS10;
      
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_10.nombre + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_10.nombre, valorAnt, valorNew);
    }
  }
  
  public String getTipoGravamenREBUS11() {
    return this.tipoGravamenREBUS11;
  }
  
  public void setTipoGravamenREBUS11(String tipoGravamenREBUS11) {
    String valorAnt = this.tipoGravamenREBUS11;
    String valorNew = tipoGravamenREBUS11;
    
    if (!StringUtils.equals(valorAnt, valorNew))
    {
      this.tipoGravamenREBUS11 = tipoGravamenREBUS11;
      
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_11.nombre + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_11.nombre, valorAnt, valorNew);
    }
  }
  

  public Number getBaseImponibleREOA12()
  {
    return this.baseImponibleREOA12;
  }
  
  /**
   * Same rules as the REBUS base imponible setters: cents rounding, zero stored as null, and ZERO
   * as the old value when unchanged.
   */
  public void setBaseImponibleREOA12(Number baseImponibleREOA12) {
    BigDecimal valorAnt = this.baseImponibleREOA12;
    BigDecimal valorNew = baseImponibleREOA12 == null ? null : new BigDecimal(baseImponibleREOA12.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      if ((valorNew != null) && (valorNew.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
        valorNew = null;
      }
      this.baseImponibleREOA12 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_12 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_12.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null) && (valorAnt.equals(valorNew))) || ((valorAnt == null) && (valorNew != null) && (valorNew.compareTo(BigDecimal.ZERO) == 0))) {
      firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_12.nombre, BigDecimal.ZERO, valorNew);
    }
  }
  
  /**
   * Never written by a setter in this class, so it keeps whatever value it was given elsewhere,
   * null by default.
   */
  public Number getCuotaDevengadaREOA12()
  {
    return this.cuotaDevengadaREOA12;
  }
}
