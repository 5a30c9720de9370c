/*
 * Holds the eighteen amounts of a yearly operations declaration as a bound bean. Each amount is a
 * private BigDecimal field, read through a getter typed Number and written through a setter that
 * rounds to two decimals and fires a property-change event named after the matching Campos
 * constant. Values written through the setters reach listeners registered on the Model base class.
 * clonar, copia and inicializa copy or clear fields directly, without events. Fifteen setters
 * store zero as null, while the general regime, simplified regime and total setters keep 0.00.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Bean para mantener y controlar los datos de operaciones incluidos en la
 * declaración anual de todo el ejercicio.
 */
public class OperacionesEjercicio extends Model {

  /**
   * Fixed serial version for the bean, which is serializable through its Model base class; the
   * eighteen BigDecimal fields make up its serialized state.
   */
  private static final long serialVersionUID = 1L;

  // @formatter:off
  public enum Campos{
    /**
     * Each constant carries the JavaBeans property name of one field, equal to the name derived
     * from its getter and setter; the setters pass it to firePropertyChange, so renaming a
     * property without its constant leaves events under the old name.
     */
    OPERACIONES_REGIMEN_GENERAL("operacionesRegimenGeneral"),
    OPERACIONES_REGIMEN_SIMPLIFICADO("operacionesRegimenSimplificado"),
    OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA("operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja"),
    EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION("exportacionesDefinitivasYOperacionesAsimiladasExportacion"),
    OPERACIONES_RELATIVAS_AREAS_EXENTAS("operacionesRelativasAreasExentas"),
    OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25("operacionesInterioresExentasArticulo25"),
    OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION("otrasOperacionesExentasDerechoDeduccion"),
    OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION("operacionesExentasSinDerechoDeduccion"),
    OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION("operacionesNoSujetasPorReglasLocalizacion"),
    OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA("operacionesRegimenEspecialAgriculturaGanaderiaPesca"),
    OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE("operacionesRegimenEspecialBienesUsadosYObjetosArte"),
    OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE("operacionesRegimenEspecialAgenciasViaje"),
    ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES("entregasBienesInmueblesYOperacionesFinancierasNoHabituales"),
    ENTREGAS_BIENES_INVERSION_TRANSMITENTE("entregasBienesInversionTransmitente"),
    IMPORTACIONES_BIENES_INVERSION_EXENTOS_ARTICULO_25("importacionesBienesInversionExentosArticulo25"),
    CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE("cuotasIgicSoportadoNoDeducible"),
    OTRAS_OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION("otrasOperacionesNoSujetasConDerechoDeduccion"),
    /**
     * The constants follow the field declaration order, and every one uses the one-argument
     * constructor, so only nombre is ever filled in.
     */
    TOTAL_VOLUMEN_OPERACIONES("totalVolumenOperaciones");
    
    /**
     * Property name used both as the event name in firePropertyChange and as the campo label in
     * the debug log lines of the setters.
     */
    public final String nombre;
    /**
     * Always null for the constants declared here, because none passes a format to the
     * three-argument constructor.
     */
    public final String formato;
    /**
     * Always null for the constants declared here, because none passes a size to the two- or
     * three-argument constructors.
     */
    public final Integer tamano;
    
    /**
     * Chains through the two-argument constructor to the three-argument one, so tamano and formato
     * both end up null.
     */
    private Campos(String nombre) {
      this(nombre,null);
    }
    /**
     * Delegates with a null format; no constant in this enum calls it directly.
     */
    private Campos(String nombre,Integer tamano) {
      this(nombre,tamano,null);
    }
    /**
     * Only constructor that assigns; the other two reach it by chaining, so the three final fields
     * are set exactly once here.
     */
    private Campos(String nombre,Integer tamano,String formato) {
      this.nombre=nombre;
      this.tamano=tamano;
      this.formato=formato;
    }
  };
  // @formatter:on

  private static Logger log = LogManager.getLogger(OperacionesEjercicio.class);


  /**
   * CAMPOS
   */

  // Operaciones realizadas por empresarios o profesionales acogidos al regimen
  // general de determinacion del igic
  private BigDecimal operacionesRegimenGeneral;

  // Operaciones en el ejercicio el acogidas al regimen simplificado
  private BigDecimal operacionesRegimenSimplificado;

  // Operaciones devengadas en el ejercicio en el que haya resultado aplicable
  // un regimen especial de criterio de caja
  private BigDecimal operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja;

  // Exportaciones definitivas y operaciones asimiladas que gocen de exencion
  // parcial
  private BigDecimal exportacionesDefinitivasYOperacionesAsimiladasExportacion;

  // Operaciones relativas a las areas exentas de la Union Europa y asimiladas
  private BigDecimal operacionesRelativasAreasExentas;

  // Operaciones interiores exentas segun articulo 25
  private BigDecimal operacionesInterioresExentasArticulo25;

  // Otras operaciones exentas con derecho a deduccion
  private BigDecimal otrasOperacionesExentasDerechoDeduccion;

  // Operaciones exentas sin derecho a deduccion
  private BigDecimal operacionesExentasSinDerechoDeduccion;

  // Operaciones que se encuentra no sujetas por aplicacion de las reglas de
  // localizacion del hecho imponible
  private BigDecimal operacionesNoSujetasPorReglasLocalizacion;

  // Operaciones y prestaciones de servicios realizadas por empresarios o
  // profesionales en el regimen especial de agricultura, ganaderia y pesca
  private BigDecimal operacionesRegimenEspecialAgriculturaGanaderiaPesca;

  // Operaciones en las que se aplique el regimen especial para la venta de
  // objetos usados, bienes de inversion, objetos de arte, antigüedades y
  // objetos de col
  private BigDecimal operacionesRegimenEspecialBienesUsadosYObjetosArte;

  // Operaciones en las que se aplique el regimen especial de las agencias de
  // viaje
  private BigDecimal operacionesRegimenEspecialAgenciasViaje;

  // Entregas de bienes inmuebles realizadas por el transmitente y el resto de
  // operaciones financieras no realizadas por entidades oficialmente
  // autorizadas
  private BigDecimal entregasBienesInmueblesYOperacionesFinancierasNoHabituales;

  // Entregas de bienes de inversion en las que se aplique la regla de
  // inversion del sujeto pasivo por ser el transimitente la persona o entidad a
  // la que se realiza la entrega
  private BigDecimal entregasBienesInversionTransmitente;

  // Importaciones de bienes de inversion exentos por el articulo 25
  private BigDecimal importacionesBienesInversionExentosArticulo25;

  // Cuotas de IGIC soportado no deducibles
  private BigDecimal cuotasIgicSoportadoNoDeducible;

  // Otras operaciones no sujetas con derecho derecho a deduccion
  private BigDecimal otrasOperacionesNoSujetasConDerechoDeduccion;

  // Total del volumen anual de operaciones.
  private BigDecimal totalVolumenOperaciones;

  /**
   * METODOS
   */

  public Number getOperacionesRegimenGeneral() {
    // Returns the stored BigDecimal typed as Number. It is null when no value is set, and when set
    // by the setter it always has scale 2.
    return operacionesRegimenGeneral;
  }

  /**
   * Converts the Number to BigDecimal through its double value, rounds it to two decimals, then
   * compares it with the stored value. Setting 7 when 3.00 is stored stores 7.00, logs the change
   * and fires an event from 3.00 to 7.00. Passing null clears the field. Unlike most setters here,
   * zero is kept as 0.00 rather than turned into null.
   */
  public void setOperacionesRegimenGeneral(Number operacionesRegimenGeneral) {
    // Captured before any assignment so the log line and the event can report the value being
    // replaced.
    BigDecimal anterior = this.operacionesRegimenGeneral;
    // Going through doubleValue means any Number subtype is accepted, but a BigDecimal argument
    // loses precision beyond a double. For example, BigDecimal 1.005 becomes the double just below
    // 1.005 and later rounds to 1.00.
    BigDecimal nuevo = (operacionesRegimenGeneral == null) ? null : new BigDecimal(operacionesRegimenGeneral.doubleValue());

    if (nuevo != null) {
      // Fixing the scale at 2 makes equals, which is scale-sensitive for BigDecimal, behave as a
      // numeric comparison: input 5 and input 5.0 both become 5.00 and compare equal to a stored
      // 5.00.
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    // Taken on the three kinds of change: null to a value, a value to null, or one value to a
    // different rounded value. When both are null nothing happens at all, neither storing nor
    // logging nor firing.
    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      this.operacionesRegimenGeneral = nuevo;
      // Logs at debug level as [ref=hash, campo = name, anterior='old', nuevo='new'], with null
      // printed as the text null.
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.OPERACIONES_REGIMEN_GENERAL.nombre)
          .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      // The event carries the real previous and new values, so a listener can tell a cleared field
      // (new is null) from a set one.
      firePropertyChange(Campos.OPERACIONES_REGIMEN_GENERAL.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Reached only when both values are non-null and equal after rounding, for example storing
      // 3.001 when 3.00 is held. It fires with BigDecimal.ZERO as the old value instead of
      // anterior, so the event's old and new values differ although the field is unchanged.
      firePropertyChange(Campos.OPERACIONES_REGIMEN_GENERAL.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the simplified-regime amount with scale 2, or null when unset.
   */
  public Number getOperacionesRegimenSimplificado() {
    return operacionesRegimenSimplificado;
  }

  /**
   * Same flow as the general-regime setter, and zero is kept: from null, input 0 stores 0.00 and
   * fires null to 0.00. Setting 0 again then takes the repeat branch and fires BigDecimal.ZERO to
   * 0.00, whose scales differ.
   */
  public void setOperacionesRegimenSimplificado(Number operacionesRegimenSimplificado) {

    BigDecimal anterior = this.operacionesRegimenSimplificado;
    BigDecimal nuevo = (operacionesRegimenSimplificado == null) ? null : new BigDecimal(operacionesRegimenSimplificado.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      this.operacionesRegimenSimplificado = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre)
          .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Only fires when the rounded input equals the stored amount. The stored field is left as it
      // was, since only the first branch assigns.
      firePropertyChange(Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre, BigDecimal.ZERO, nuevo);
    }

  }

  /**
   * Returns the accrued cash-basis amount with scale 2, or null. A stored 0.00 never appears here,
   * because the setter turns zero into null.
   */
  public Number getOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja() {
    return operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja;
  }

  /**
   * Like the general-regime setter, except that once a change is detected, a rounded zero is
   * stored as null. Setting 0 leaves the field empty rather than holding 0.00.
   */
  public void setOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja(Number operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja) {

    BigDecimal anterior = this.operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja;
    BigDecimal nuevo = (operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja == null) ? null
        : new BigDecimal(operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // The zero test runs after the change test, so the comparison used 0.00. With 4.00 stored,
      // input 0.004 rounds to 0.00, differs, and is then nulled, giving an event from 4.00 to
      // null. With null stored, input 0 gives an event from null to null.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja = nuevo;
      // Logs nuevo after the zero-to-null step, so a zeroed input appears as nuevo='null'.
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre)
          .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Since this field never holds 0.00, the repeated value here is always non-zero, so the old
      // value BigDecimal.ZERO always differs from nuevo.
      firePropertyChange(Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the exports amount with scale 2, or null. Zero is stored as null by the setter.
   */
  public Number getExportacionesDefinitivasYOperacionesAsimiladasExportacion() {
    return exportacionesDefinitivasYOperacionesAsimiladasExportacion;
  }

  /**
   * Rounds the input to two decimals and applies the zero-to-null rule. For example, 1250.456
   * becomes 1250.46 and fires from the previous value, and -0.004 rounds to 0.00 and is stored as
   * null.
   */
  public void setExportacionesDefinitivasYOperacionesAsimiladasExportacion(Number exportacionesDefinitivasYOperacionesAsimiladasExportacion) {

    BigDecimal anterior = this.exportacionesDefinitivasYOperacionesAsimiladasExportacion;
    BigDecimal nuevo = (exportacionesDefinitivasYOperacionesAsimiladasExportacion == null) ? null
        : new BigDecimal(exportacionesDefinitivasYOperacionesAsimiladasExportacion.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // Compares the double value with zero via unboxing. It matches any rounded zero, such as
      // 0.00 from inputs between -0.005 and 0.005 after double conversion.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.exportacionesDefinitivasYOperacionesAsimiladasExportacion = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre)
          .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Repeat notification for an unchanged non-zero amount, with BigDecimal.ZERO as the stated
      // old value.
      firePropertyChange(Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the exempt-areas amount with scale 2, or null. Zero is never returned, because the
   * setter stores it as null.
   */
  public Number getOperacionesRelativasAreasExentas() {
    return operacionesRelativasAreasExentas;
  }

  /**
   * Same pattern as the other zero-to-null setters. With 10.00 stored, input 10.004 rounds to
   * 10.00, is equal, and only refires with a ZERO old value. Input 10.005 may round either way
   * depending on its double form.
   */
  public void setOperacionesRelativasAreasExentas(Number operacionesRelativasAreasExentas) {

    BigDecimal anterior = this.operacionesRelativasAreasExentas;
    BigDecimal nuevo = (operacionesRelativasAreasExentas == null) ? null : new BigDecimal(operacionesRelativasAreasExentas.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // Turns a zero into null only after the change was detected. So clearing with 0 and clearing
      // with null have the same stored result and differ only in whether the change branch was
      // entered from a null field.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.operacionesRelativasAreasExentas = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre).append(", anterior='")
          .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Reached only for an equal non-null value; the field is not reassigned.
      firePropertyChange(Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the article 25 interior exempt amount with scale 2, or null.
   */
  public Number getOperacionesInterioresExentasArticulo25() {
    return operacionesInterioresExentasArticulo25;
  }

  /**
   * Rounds to two decimals, stores zero as null, and fires an event on any change. Integer 300
   * becomes 300.00, and a Long or Double argument goes through the same double conversion.
   */
  public void setOperacionesInterioresExentasArticulo25(Number operacionesInterioresExentasArticulo25) {

    BigDecimal anterior = this.operacionesInterioresExentasArticulo25;
    BigDecimal nuevo = (operacionesInterioresExentasArticulo25 == null) ? null : new BigDecimal(operacionesInterioresExentasArticulo25.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // Keeps this field free of 0.00, which existenDatosOperacionesEspecificas relies on to treat
      // a zeroed amount as absent.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.operacionesInterioresExentasArticulo25 = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre).append(", anterior='")
          .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Fires with BigDecimal.ZERO as the old value when the same non-zero amount is set again.
      firePropertyChange(Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the other exempt-with-deduction amount with scale 2, or null.
   */
  public Number getOtrasOperacionesExentasDerechoDeduccion() {
    return otrasOperacionesExentasDerechoDeduccion;
  }

  /**
   * Zero-to-null setter with the shared change test. Going from 2.50 to null by passing null, and
   * from 2.50 to null by passing 0, both store null and fire from 2.50 to null.
   */
  public void setOtrasOperacionesExentasDerechoDeduccion(Number otrasOperacionesExentasDerechoDeduccion) {

    BigDecimal anterior = this.otrasOperacionesExentasDerechoDeduccion;
    BigDecimal nuevo = (otrasOperacionesExentasDerechoDeduccion == null) ? null : new BigDecimal(otrasOperacionesExentasDerechoDeduccion.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // Applied only inside the change branch. With null stored and input 0, the field stays null
      // but the event and the log line still occur.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.otrasOperacionesExentasDerechoDeduccion = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre).append(", anterior='")
          .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Repeat branch for an equal non-null amount; nothing is stored or logged here.
      firePropertyChange(Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the exempt-without-deduction amount with scale 2, or null.
   */
  public Number getOperacionesExentasSinDerechoDeduccion() {
    return operacionesExentasSinDerechoDeduccion;
  }

  /**
   * Zero-to-null setter with the same rounding. Input 99.999 rounds HALF_UP to 100.00; if 100.00
   * is already stored it takes the repeat branch instead of the change branch.
   */
  public void setOperacionesExentasSinDerechoDeduccion(Number operacionesExentasSinDerechoDeduccion) {

    BigDecimal anterior = this.operacionesExentasSinDerechoDeduccion;
    BigDecimal nuevo = (operacionesExentasSinDerechoDeduccion == null) ? null : new BigDecimal(operacionesExentasSinDerechoDeduccion.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // Drops a zero to null before assignment, logging and firing, so all three see null.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.operacionesExentasSinDerechoDeduccion = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre).append(", anterior='")
          .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Notifies again for an unchanged non-zero amount, with BigDecimal.ZERO in place of the
      // previous value.
      firePropertyChange(Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the not-subject-by-location amount with scale 2, or null.
   */
  public Number getOperacionesNoSujetasPorReglasLocalizacion() {
    return operacionesNoSujetasPorReglasLocalizacion;
  }

  /**
   * Zero-to-null setter: rounds, detects a change, replaces zero with null, then stores, logs and
   * fires, in that order.
   */
  public void setOperacionesNoSujetasPorReglasLocalizacion(Number operacionesNoSujetasPorReglasLocalizacion) {

    BigDecimal anterior = this.operacionesNoSujetasPorReglasLocalizacion;
    BigDecimal nuevo = (operacionesNoSujetasPorReglasLocalizacion == null) ? null : new BigDecimal(operacionesNoSujetasPorReglasLocalizacion.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // Zero test on the rounded value, so 0.001 counts as zero while 0.005 rounds to 0.01 and is
      // stored.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.operacionesNoSujetasPorReglasLocalizacion = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre)
          .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Reached only when the stored and rounded values are equal and non-null.
      firePropertyChange(Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the agriculture, livestock and fishing regime amount with scale 2, or null.
   */
  public Number getOperacionesRegimenEspecialAgriculturaGanaderiaPesca() {
    return operacionesRegimenEspecialAgriculturaGanaderiaPesca;
  }

  /**
   * Zero-to-null setter. For example, with null stored, input 1500 stores 1500.00 and fires from
   * null to 1500.00. Input 0 afterwards stores null and fires from 1500.00 to null.
   */
  public void setOperacionesRegimenEspecialAgriculturaGanaderiaPesca(Number operacionesRegimenEspecialAgriculturaGanaderiaPesca) {

    BigDecimal anterior = this.operacionesRegimenEspecialAgriculturaGanaderiaPesca;
    BigDecimal nuevo = (operacionesRegimenEspecialAgriculturaGanaderiaPesca == null) ? null : new BigDecimal(operacionesRegimenEspecialAgriculturaGanaderiaPesca.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // Ensures a zero never stays in this field through the setter, so getters report null for
      // zero.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.operacionesRegimenEspecialAgriculturaGanaderiaPesca = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre).append(", anterior='")
          .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Repeat notification for an equal non-zero value, with BigDecimal.ZERO as the old value.
      firePropertyChange(Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the used goods and art regime amount with scale 2, or null.
   */
  public Number getOperacionesRegimenEspecialBienesUsadosYObjetosArte() {
    return operacionesRegimenEspecialBienesUsadosYObjetosArte;
  }

  /**
   * Zero-to-null setter with double conversion and HALF_UP rounding to two decimals. A Float
   * argument such as 0.1f becomes a double slightly above 0.1 and rounds to 0.10.
   */
  public void setOperacionesRegimenEspecialBienesUsadosYObjetosArte(Number operacionesRegimenEspecialBienesUsadosYObjetosArte) {

    BigDecimal anterior = this.operacionesRegimenEspecialBienesUsadosYObjetosArte;
    BigDecimal nuevo = (operacionesRegimenEspecialBienesUsadosYObjetosArte == null) ? null
        : new BigDecimal(operacionesRegimenEspecialBienesUsadosYObjetosArte.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // Nulls a rounded zero so that, as with the other fifteen such setters, an amount of zero is
      // indistinguishable from an empty one.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.operacionesRegimenEspecialBienesUsadosYObjetosArte = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre)
          .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Fires again for an unchanged non-null value; the field is untouched.
      firePropertyChange(Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the travel agencies regime amount with scale 2, or null.
   */
  public Number getOperacionesRegimenEspecialAgenciasViaje() {
    return operacionesRegimenEspecialAgenciasViaje;
  }

  /**
   * Zero-to-null setter. Negative amounts are accepted and rounded HALF_UP away from zero on ties,
   * for example a double exactly at -2.125 becomes -2.13.
   */
  public void setOperacionesRegimenEspecialAgenciasViaje(Number operacionesRegimenEspecialAgenciasViaje) {

    BigDecimal anterior = this.operacionesRegimenEspecialAgenciasViaje;
    BigDecimal nuevo = (operacionesRegimenEspecialAgenciasViaje == null) ? null : new BigDecimal(operacionesRegimenEspecialAgenciasViaje.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // Converts zero to null after the change test; a negative zero cannot arise because
      // BigDecimal has no signed zero.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.operacionesRegimenEspecialAgenciasViaje = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre).append(", anterior='")
          .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Repeat branch: same non-null value, event with BigDecimal.ZERO as the old value.
      firePropertyChange(Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the real estate and non-habitual financial operations amount with scale 2, or null.
   */
  public Number getEntregasBienesInmueblesYOperacionesFinancierasNoHabituales() {
    return entregasBienesInmueblesYOperacionesFinancierasNoHabituales;
  }

  /**
   * Zero-to-null setter following the shared sequence of convert, round, compare, null a zero,
   * store, log, fire.
   */
  public void setEntregasBienesInmueblesYOperacionesFinancierasNoHabituales(Number entregasBienesInmueblesYOperacionesFinancierasNoHabituales) {

    BigDecimal anterior = this.entregasBienesInmueblesYOperacionesFinancierasNoHabituales;
    BigDecimal nuevo = (entregasBienesInmueblesYOperacionesFinancierasNoHabituales == null) ? null
        : new BigDecimal(entregasBienesInmueblesYOperacionesFinancierasNoHabituales.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // Leaves the field null for a zero input, so copia and existenDatosOperacionesEspecificas
      // see it as empty.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.entregasBienesInmueblesYOperacionesFinancierasNoHabituales = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre)
          .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Fires with BigDecimal.ZERO as the old value only when the amount is set to what it already
      // holds.
      firePropertyChange(Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the investment goods reverse-charge amount with scale 2, or null.
   */
  public Number getEntregasBienesInversionTransmitente() {
    return entregasBienesInversionTransmitente;
  }

  /**
   * Zero-to-null setter. With 80.00 stored, input 80 is equal after rounding and only refires;
   * input 80.01 stores 80.01 and fires from 80.00 to 80.01.
   */
  public void setEntregasBienesInversionTransmitente(Number entregasBienesInversionTransmitente) {

    BigDecimal anterior = this.entregasBienesInversionTransmitente;
    BigDecimal nuevo = (entregasBienesInversionTransmitente == null) ? null : new BigDecimal(entregasBienesInversionTransmitente.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // The comparison above already used the rounded 0.00, so this step only changes what gets
      // stored, logged and fired.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.entregasBienesInversionTransmitente = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre).append(", anterior='")
          .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Repeat notification for an unchanged non-null amount.
      firePropertyChange(Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the article 25 exempt investment goods imports amount with scale 2, or null.
   */
  public Number getImportacionesBienesInversionExentosArticulo25() {
    return importacionesBienesInversionExentosArticulo25;
  }

  /**
   * Zero-to-null setter; any Number subtype is accepted because only doubleValue is read from it.
   */
  public void setImportacionesBienesInversionExentosArticulo25(Number importacionesBienesInversionExentosArticulo25) {

    BigDecimal anterior = this.importacionesBienesInversionExentosArticulo25;
    BigDecimal nuevo = (importacionesBienesInversionExentosArticulo25 == null) ? null : new BigDecimal(importacionesBienesInversionExentosArticulo25.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // Stores a rounded zero as null.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.importacionesBienesInversionExentosArticulo25 = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ARTICULO_25.nombre).append(", anterior='")
          .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ARTICULO_25.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Fires again with BigDecimal.ZERO as the old value when the same non-null amount is set.
      firePropertyChange(Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ARTICULO_25.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the non-deductible IGIC input quota amount with scale 2, or null.
   */
  public Number getCuotasIgicSoportadoNoDeducible() {
    return cuotasIgicSoportadoNoDeducible;
  }

  /**
   * Zero-to-null setter for the quota. Input 12.345 arrives as a double and rounds to two
   * decimals, and the stored result is what the event reports.
   */
  public void setCuotasIgicSoportadoNoDeducible(Number cuotasIgicSoportadoNoDeducible) {

    BigDecimal anterior = this.cuotasIgicSoportadoNoDeducible;
    BigDecimal nuevo = (cuotasIgicSoportadoNoDeducible == null) ? null : new BigDecimal(cuotasIgicSoportadoNoDeducible.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      // Nulls a zero quota so it is reported as absent rather than as 0.00.
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        nuevo = null;
      }
      this.cuotasIgicSoportadoNoDeducible = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre).append(", anterior='")
          .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Reached only for an equal non-null quota; fires BigDecimal.ZERO to the current value.
      firePropertyChange(Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the other not-subject-with-deduction amount with scale 2, or null.
   */
  public Number getOtrasOperacionesNoSujetasConDerechoDeduccion() {
    return otrasOperacionesNoSujetasConDerechoDeduccion;
  }

  /**
   * Zero-to-null setter with the same rounding and change test as the other fourteen such setters.
   */
  public void setOtrasOperacionesNoSujetasConDerechoDeduccion(Number otrasOperacionesNoSujetasConDerechoDeduccion) {

    BigDecimal anterior = this.otrasOperacionesNoSujetasConDerechoDeduccion;
    BigDecimal nuevo = (otrasOperacionesNoSujetasConDerechoDeduccion == null) ? null : new BigDecimal(otrasOperacionesNoSujetasConDerechoDeduccion.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
        // Replaces a rounded zero by null before it is stored and announced.
        nuevo = null;
      }
      this.otrasOperacionesNoSujetasConDerechoDeduccion = nuevo;
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.OTRAS_OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre)
          .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.OTRAS_OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre, anterior, nuevo);

      // En el caso de que el setter se llame con el mismo valor (anterior y
      // nuevo)
    } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
      // Repeat notification for the same non-null amount, with BigDecimal.ZERO as the old value.
      firePropertyChange(Campos.OTRAS_OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre, BigDecimal.ZERO, nuevo);
    }
  }

  /**
   * Returns the yearly total with scale 2, or null. The class never computes it from the other
   * fields; it holds whatever was set.
   */
  public Number getTotalVolumenOperaciones() {
    return totalVolumenOperaciones;
  }

  /**
   * Rounds and stores like the general-regime setter, keeping zero as 0.00. It has no repeat
   * branch, so setting the same rounded total again fires nothing: with 500.00 stored, input
   * 500.001 is silent.
   */
  public void setTotalVolumenOperaciones(Number totalVolumenOperaciones) {

    BigDecimal anterior = this.totalVolumenOperaciones;
    BigDecimal nuevo = (totalVolumenOperaciones == null) ? null : new BigDecimal(totalVolumenOperaciones.doubleValue());

    if (nuevo != null) {
      nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    }

    // The only outcome that stores or fires; when both values are null or equal, the method
    // returns without any effect.
    if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
      this.totalVolumenOperaciones = nuevo;
      // Logs the replaced and new totals at debug level before firing the event.
      log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.TOTAL_VOLUMEN_OPERACIONES.nombre).append(", anterior='").append(anterior)
          .append("', nuevo='").append(nuevo).append("']").toString());
      firePropertyChange(Campos.TOTAL_VOLUMEN_OPERACIONES.nombre, anterior, nuevo);
    }
  }

  /**
   * Builds a fresh bean with no listeners registered and fills it through copia, so no change
   * events are fired while cloning.
   */
  public OperacionesEjercicio clonar() {
    OperacionesEjercicio operacionesEjercicio = new OperacionesEjercicio();
    copia(operacionesEjercicio);
    return operacionesEjercicio;
  }

  /**
   * Writes every field of the target directly, bypassing the setters, so no rounding, zero-to-null
   * step, logging or event happens on it. A null target is ignored. The getters return the
   * BigDecimal fields themselves, so each cast always succeeds, and both beans end up referring to
   * the same immutable BigDecimal instances.
   */
  public void copia(OperacionesEjercicio nuevo) {
    if (nuevo != null) {
      // Values keep the scale 2 and the null-for-zero form they already had in this bean, since
      // they were produced by its setters.
      nuevo.operacionesRegimenGeneral = (BigDecimal) this.getOperacionesRegimenGeneral();
      nuevo.operacionesRegimenSimplificado = (BigDecimal) this.getOperacionesRegimenSimplificado();
      nuevo.operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja = (BigDecimal) this.getOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja();
      nuevo.exportacionesDefinitivasYOperacionesAsimiladasExportacion = (BigDecimal) this.getExportacionesDefinitivasYOperacionesAsimiladasExportacion();
      nuevo.operacionesRelativasAreasExentas = (BigDecimal) this.getOperacionesRelativasAreasExentas();
      nuevo.operacionesInterioresExentasArticulo25 = (BigDecimal) this.getOperacionesInterioresExentasArticulo25();
      nuevo.otrasOperacionesExentasDerechoDeduccion = (BigDecimal) this.getOtrasOperacionesExentasDerechoDeduccion();
      nuevo.operacionesExentasSinDerechoDeduccion = (BigDecimal) this.getOperacionesExentasSinDerechoDeduccion();
      nuevo.operacionesNoSujetasPorReglasLocalizacion = (BigDecimal) this.getOperacionesNoSujetasPorReglasLocalizacion();
      nuevo.operacionesRegimenEspecialAgriculturaGanaderiaPesca = (BigDecimal) this.getOperacionesRegimenEspecialAgriculturaGanaderiaPesca();
      nuevo.operacionesRegimenEspecialBienesUsadosYObjetosArte = (BigDecimal) this.getOperacionesRegimenEspecialBienesUsadosYObjetosArte();
      nuevo.operacionesRegimenEspecialAgenciasViaje = (BigDecimal) this.getOperacionesRegimenEspecialAgenciasViaje();
      nuevo.entregasBienesInmueblesYOperacionesFinancierasNoHabituales = (BigDecimal) this.getEntregasBienesInmueblesYOperacionesFinancierasNoHabituales();
      nuevo.entregasBienesInversionTransmitente = (BigDecimal) this.getEntregasBienesInversionTransmitente();
      nuevo.importacionesBienesInversionExentosArticulo25 = (BigDecimal) this.getImportacionesBienesInversionExentosArticulo25();
      nuevo.cuotasIgicSoportadoNoDeducible = (BigDecimal) this.getCuotasIgicSoportadoNoDeducible();
      nuevo.otrasOperacionesNoSujetasConDerechoDeduccion = (BigDecimal) this.getOtrasOperacionesNoSujetasConDerechoDeduccion();
      // The total is copied as stored and is not recomputed from the other amounts.
      nuevo.totalVolumenOperaciones = (BigDecimal) this.getTotalVolumenOperaciones();
    }
  }

  /**
   * Resets all eighteen fields to null by direct assignment. Unlike calling each setter with null,
   * it logs nothing and fires no events, so bound listeners are not told of the reset. Afterwards
   * existenDatosOperacionesEspecificas returns false.
   */
  public void inicializa() {
    this.operacionesRegimenGeneral = null;
    this.operacionesRegimenSimplificado = null;
    this.operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja = null;
    this.exportacionesDefinitivasYOperacionesAsimiladasExportacion = null;
    this.operacionesRelativasAreasExentas = null;
    this.operacionesInterioresExentasArticulo25 = null;
    this.otrasOperacionesExentasDerechoDeduccion = null;
    this.operacionesExentasSinDerechoDeduccion = null;
    this.operacionesNoSujetasPorReglasLocalizacion = null;
    this.operacionesRegimenEspecialAgriculturaGanaderiaPesca = null;
    this.operacionesRegimenEspecialBienesUsadosYObjetosArte = null;
    this.operacionesRegimenEspecialAgenciasViaje = null;
    this.entregasBienesInmueblesYOperacionesFinancierasNoHabituales = null;
    this.entregasBienesInversionTransmitente = null;
    this.importacionesBienesInversionExentosArticulo25 = null;
    this.cuotasIgicSoportadoNoDeducible = null;
    this.otrasOperacionesNoSujetasConDerechoDeduccion = null;
    this.totalVolumenOperaciones = null;
  }

  /**
   * Determina si existe alguna informacion relativa a operaciones del ejercicio
   * (algun campo de operaciones tiene valor).
   */
  public boolean existenDatosOperacionesEspecificas() {
    // Returns false only when all eighteen fields are null, including the total. A 0.00 held in
    // the general regime, simplified regime or total fields counts as data, whereas setting 0 on
    // any of the other fifteen stores null and does not. For example, a bean whose only value is a
    // simplified-regime amount of 0.00 returns true.
    if (operacionesRegimenGeneral == null && operacionesRegimenSimplificado == null && operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja == null
        && exportacionesDefinitivasYOperacionesAsimiladasExportacion == null && operacionesRelativasAreasExentas == null && operacionesInterioresExentasArticulo25 == null
        && otrasOperacionesExentasDerechoDeduccion == null && operacionesExentasSinDerechoDeduccion == null && operacionesNoSujetasPorReglasLocalizacion == null
        && operacionesRegimenEspecialAgriculturaGanaderiaPesca == null && operacionesRegimenEspecialBienesUsadosYObjetosArte == null && operacionesRegimenEspecialAgenciasViaje == null
        && entregasBienesInmueblesYOperacionesFinancierasNoHabituales == null && entregasBienesInversionTransmitente == null && importacionesBienesInversionExentosArticulo25 == null
        && cuotasIgicSoportadoNoDeducible == null && otrasOperacionesNoSujetasConDerechoDeduccion == null && totalVolumenOperaciones == null) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Joins each field label directly to its value with no separators, for example
    // "[operacionesRegimenGeneral12.50OperacionesRegimenSimplificadonull...". Unset fields print
    // as null. Unlike the field order, otrasOperacionesNoSujetasConDerechoDeduccion is printed
    // before cuotasIgicSoportadoNoDeducible.
    return new StringBuilder("Operaciones en el ejercicio: [operacionesRegimenGeneral").append(operacionesRegimenGeneral).append("OperacionesRegimenSimplificado")
        .append(operacionesRegimenSimplificado).append("operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja")
        .append(operacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja).append("exportacionesDefinitivasYOperacionesAsimiladasExportacion")
        .append(exportacionesDefinitivasYOperacionesAsimiladasExportacion).append("operacionesRelativasAreasExentas").append(operacionesRelativasAreasExentas)
        .append("operacionesInterioresExentasArticulo25").append(operacionesInterioresExentasArticulo25).append("otrasOperacionesExentasDerechoDeduccion")
        .append(otrasOperacionesExentasDerechoDeduccion).append("operacionesExentasSinDerechoDeduccion").append(operacionesExentasSinDerechoDeduccion)
        .append("operacionesNoSujetasPorReglasLocalizacion").append(operacionesNoSujetasPorReglasLocalizacion)
        .append("operacionesRegimenEspecialAgriculturaGanaderiaPesca").append(operacionesRegimenEspecialAgriculturaGanaderiaPesca)
        .append("operacionesRegimenEspecialBienesUsadosYObjetosArte").append(operacionesRegimenEspecialBienesUsadosYObjetosArte).append("operacionesRegimenEspecialAgenciasViaje")
        .append(operacionesRegimenEspecialAgenciasViaje).append("entregasBienesInmueblesYOperacionesFinancierasNoHabituales").append(entregasBienesInmueblesYOperacionesFinancierasNoHabituales)
        .append("entregasBienesInversionTransmitente").append(entregasBienesInversionTransmitente).append("importacionesBienesInversionExentosArticulo25")
        .append(importacionesBienesInversionExentosArticulo25).append("otrasOperacionesNoSujetasConDerechoDeduccion").append(otrasOperacionesNoSujetasConDerechoDeduccion)
        .append("cuotasIgicSoportadoNoDeducible").append(cuotasIgicSoportadoNoDeducible).append("totalVolumenOperaciones").append(totalVolumenOperaciones).append("]").toString();
  }

}
