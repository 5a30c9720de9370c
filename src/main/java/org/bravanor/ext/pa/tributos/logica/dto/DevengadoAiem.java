/*
 * Holds one set of AIEM accrual figures as a bindable bean: a Devengado, five BaseCuota amounts,
 * two rounded BigDecimal totals and a list of PosicionEstadistica. Getters for the nested objects
 * create them on first access, and inicializa, copia and the BaseCuota setters all read through
 * those getters, so they work on an instance that was never filled. Each setter compares the old
 * and new value and, only on a change, stores it, writes a debug line and fires a property change
 * named by the matching Campos constant. Direct field writes in copia bypass that path, so copying
 * raises no property change events.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Extends the JGoodies Model so that firePropertyChange reaches listeners registered by binding
 * code.
 */
public class DevengadoAiem extends Model {

  private static final long serialVersionUID = 1L;
  
  /**
   * Property names used in the change events; every constant uses the name-only constructor, so
   * tamano and formato are null for all of them. The strings match the bean property names derived
   * from the getters, e.g. adeducirAutoliquidacionComplementaria for
   * getAdeducirAutoliquidacionComplementaria, which is how name-based bindings find them.
   */
  @SuppressWarnings("javadoc")
  public enum Campos{
    DEVENGADO_AIEM_01("devengadoAiem01"),
    DEVENGADO_AIEM_02("devengadoAiem02"),
    DEVENGADO_AIEM_03("devengadoAiem03"),
    CUOTA_ENTREGA_PRODUCTOS_DERIVADOS_PETROLEO("cuotaEntregaProductosDerivadosPetroleo"),
    RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS("rectificacionCuotasImpositivasRepercutidas"),
    TOTAL_CUOTAS_DEVENGADAS_REGIMEN_GENERAL("totalCuotasDevengadasRegimenGeneral"),
    TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO("totalCuotasDevengadasRegimenSimplificado"),
    CANTIDADES_TRIMESTRALES_ANTERIORES_DECLARADAS("cantidadesTrimestralesAnterioresDeclaradas"),
    CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES("cuotasACompensarPeriodosAnteriores"),
    A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA("adeducirAutoliquidacionComplementaria"),
    POSICIONES_ESTADISTICAS("posicionesEstadisticas");
    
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
      // Delegates with a null size, and that constructor in turn passes a null format.
      this(nombre, null);
    }

    /**
     * Constructor.
     * 
     * @param nombre
     * @param tamano
     */
    private Campos(final String nombre, final Integer tamano) {
      // Passes a null format to the full constructor.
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
  private static Logger log = LogManager.getLogger(DevengadoAiem.class);
  
  /**
   * Time in milliseconds of the last accepted change, written only by the five BaseCuota setters;
   * the total setters, the list methods and copia leave it as it is.
   */
  protected long fechaUltimaModificacion;
  
  /**
   * Created lazily by getDevengado; setDevengado may store null, and the next getter call then
   * replaces it with a new Devengado(1).
   */
  private Devengado devengado;
  
  
  /**
   * Each of these five is created empty by its getter on first access and replaced as a whole by
   * its setter.
   */
  private BaseCuota cuotaEntregaProductosDerivadosPetroleo;
  private BaseCuota rectificacionCuotasImpositivasRepercutidas;
  private BaseCuota cantidadesTrimestralesAnterioresDeclaradas; 
  private BaseCuota cuotasACompensarPeriodosAnteriores;
  private BaseCuota adeducirAutoliquidacionComplementaria;
  
  /**
   * Kept at scale 2 by their setters; null until first set, and their getters return them as
   * Number without creating a default.
   */
  private BigDecimal totalCuotasDevengadasRegimenGeneral;
  private BigDecimal totalCuotasDevengadasRegimenSimplificado;
  
  /** Lista de posiciones estadísticas */
  private List<PosicionEstadistica> posicionesEstadisticas;
  
  /**
   * Inicializa los campos del objeto.
   */
  public void inicializa() {
    
    // Resets the nested objects, creating any that are missing through their getters; the two
    // totals and the position list keep their current values.
    getDevengado().inicializa();
    getCuotaEntregaProductosDerivadosPetroleo().inicializa();
    getRectificacionCuotasImpositivasRepercutidas().inicializa();
    getCantidadesTrimestralesAnterioresDeclaradas().inicializa();
    getCuotasACompensarPeriodosAnteriores().inicializa();
    getAdeducirAutoliquidacionComplementaria().inicializa();
  }
  
  public boolean existenDevengados() {
    // Delegates to the Devengado, creating it first if it does not exist yet.
    return getDevengado().existenDevengados();
  }
  
  public Devengado getDevengado() {
    if (devengado == null) {
      // Created with constructor argument 1 when absent, so callers of this getter never receive
      // null.
      devengado = new Devengado(1);
    }
    return devengado;
  }

  public void setDevengado(Devengado devengado) {
    this.devengado = devengado;
  }
  
  /**
   * Devuelve una copia de la lista de posiciones estadísticas.
   * @return the posicionesEstadisticas
   */
  public List<PosicionEstadistica> getPosicionesEstadisticas() {
    // Returns a new list on each call, empty when none has been set, so adding to or removing from
    // the result does not change this object; the elements themselves are shared, since the copy
    // is shallow.
    return posicionesEstadisticas == null ? new ArrayList<PosicionEstadistica>() : new ArrayList<>(posicionesEstadisticas);
  }

  /**
   * @param posicionesEstadisticas the posicionesEstadisticas to set
   */
  public void setPosicionesEstadisticas(List<PosicionEstadistica> posicionesEstadisticas) {
    // Keeps the given list itself rather than a copy, so the caller's later changes to it show
    // here; null is allowed and reads back as an empty list. No property change is fired.
    this.posicionesEstadisticas = posicionesEstadisticas;
  }
  
  /**
   * Añade una posición estadística a la lista de posiciones.
   * @param posicionEstadistica
   */
  public void addPosicionEstadistica(PosicionEstadistica posicionEstadistica) {
    
    // Null entries are ignored, so this method never puts a null into the list.
    if (posicionEstadistica == null) {
      return;
    }
    
    // The list is created on the first add when nothing was set before.
    if (posicionesEstadisticas == null) {
      posicionesEstadisticas = new ArrayList<>();
    }
    
    posicionesEstadisticas.add(posicionEstadistica);
  }
  
  /**
   * Elimina una posición estadística de la lista de posiciones.
   * @param posicionEstadistica
   * @return cierto si se ha eliminado.
   */
  public boolean eliminaPosicionEstadistica(PosicionEstadistica posicionEstadistica) {
    // A null argument or an absent or empty list both give false without touching anything.
    if (posicionEstadistica == null) {
      return false;
    }
  
    if (posicionesEstadisticas == null || posicionesEstadisticas.size() == 0) {
      return false;
    }
    
    // Removes only the first element that PosicionEstadistica.equals matches; returns false when
    // none matches.
    return posicionesEstadisticas.remove(posicionEstadistica);
  }
  
  /**
   * Indica si la lista tiene posiciones estadísticas o no.
   * @return cierto si hay alguna posición estadística.
   */
  public boolean existenPosicionesEstadisticas() {
    // Checks a fresh copy, so the result is true exactly when the stored list is non-null and has
    // at least one element.
    if (getPosicionesEstadisticas().size() > 0) {
      return true;
    }
    
    return false;
  }

  /**
   * @return the cantidadesTrimestralesAnterioresDeclaradas
   */
  public BaseCuota getCantidadesTrimestralesAnterioresDeclaradas() {
    if (cantidadesTrimestralesAnterioresDeclaradas == null) {
      cantidadesTrimestralesAnterioresDeclaradas = new BaseCuota();
    }
    return cantidadesTrimestralesAnterioresDeclaradas;
  }

  /**
   * @param cantidadesTrimestralesAnterioresDeclaradas the cantidadesTrimestralesAnterioresDeclaradas to set
   */
  public void setCantidadesTrimestralesAnterioresDeclaradas(BaseCuota cantidadesTrimestralesAnterioresDeclaradas) {
 
    // Reading through the getter means anterior is never null: a blank BaseCuota is created if the
    // field was null, so the comparison below cannot throw.
    BaseCuota anterior = this.getCantidadesTrimestralesAnterioresDeclaradas();
    BaseCuota nuevo = cantidadesTrimestralesAnterioresDeclaradas;
    
    // Change detection depends on BaseCuota.equals; passing null stores null when equals returns
    // false for it, and the next getter call then substitutes a new empty BaseCuota.
    if (!anterior.equals(nuevo)) {
 
      this.cantidadesTrimestralesAnterioresDeclaradas = cantidadesTrimestralesAnterioresDeclaradas;
      // Only an accepted change updates the timestamp; setting an equal value leaves it as it was.
      this.fechaUltimaModificacion = System.currentTimeMillis();
      
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(
          ", campo = ").append(Campos.CANTIDADES_TRIMESTRALES_ANTERIORES_DECLARADAS.nombre).append(
          ", anterior='").append(anterior).append("'").append(", nuevo='").append(nuevo).append(
          "']").toString());
      
      // The old value in the event may be the blank BaseCuota the getter created just above, not a
      // value a caller ever set.
      firePropertyChange(Campos.CANTIDADES_TRIMESTRALES_ANTERIORES_DECLARADAS.nombre, anterior, nuevo);
    }
    
  }

  /**
   * @return the rectificacionCuotasImpositivasRepercutidas
   */
  public BaseCuota getRectificacionCuotasImpositivasRepercutidas() {
    if (rectificacionCuotasImpositivasRepercutidas == null) {
      rectificacionCuotasImpositivasRepercutidas = new BaseCuota();
    }
    return rectificacionCuotasImpositivasRepercutidas;
  }
  
  /**
   * @param rectificacionCuotasImpositivasRepercutidas the rectificacionCuotasImpositivasRepercutidas to set
   */
  public void setRectificacionCuotasImpositivasRepercutidas(BaseCuota rectificacionCuotasImpositivasRepercutidas) {
  
    // Same pattern as the other BaseCuota setters: the old value is read through the getter so it
    // is never null, and equality is decided by BaseCuota.equals.
    BaseCuota anterior = this.getRectificacionCuotasImpositivasRepercutidas();
    BaseCuota nuevo = rectificacionCuotasImpositivasRepercutidas;
    
    if (!anterior.equals(nuevo)) {
 
      this.rectificacionCuotasImpositivasRepercutidas = rectificacionCuotasImpositivasRepercutidas;
      this.fechaUltimaModificacion = System.currentTimeMillis();
      
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(
          ", campo = ").append(Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre).append(
          ", anterior='").append(anterior).append("'").append(", nuevo='").append(nuevo).append(
          "']").toString());
      
      firePropertyChange(Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre, anterior, nuevo);
    }
    
  }

  /**
   * @return the cuotaEntregaProductosDerivadosPetroleo
   */
  public BaseCuota getCuotaEntregaProductosDerivadosPetroleo() {
    if (cuotaEntregaProductosDerivadosPetroleo == null) {
      cuotaEntregaProductosDerivadosPetroleo = new BaseCuota();
    }
    return cuotaEntregaProductosDerivadosPetroleo;
  }

  /**
   * @param cuotaEntregaProductosDerivadosPetroleo the cuotaEntregaProductosDerivadosPetroleo to set
   */
  public void setCuotaEntregaProductosDerivadosPetroleo(BaseCuota cuotaEntregaProductosDerivadosPetroleo) {

    // Reads the current value through the getter so the equals call below has a non-null receiver.
    BaseCuota anterior = this.getCuotaEntregaProductosDerivadosPetroleo();
    BaseCuota nuevo = cuotaEntregaProductosDerivadosPetroleo;
    
    if (!anterior.equals(nuevo)) {
 
      this.cuotaEntregaProductosDerivadosPetroleo = cuotaEntregaProductosDerivadosPetroleo;
      this.fechaUltimaModificacion = System.currentTimeMillis();
      
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(
          ", campo = ").append(Campos.CUOTA_ENTREGA_PRODUCTOS_DERIVADOS_PETROLEO.nombre).append(
          ", anterior='").append(anterior).append("'").append(", nuevo='").append(nuevo).append(
          "']").toString());
      
      firePropertyChange(Campos.CUOTA_ENTREGA_PRODUCTOS_DERIVADOS_PETROLEO.nombre, anterior, nuevo);
    }
  }

  /**
   * @return the cuotasACompensarPeriodosAnteriores
   */
  public BaseCuota getCuotasACompensarPeriodosAnteriores() {
    if (cuotasACompensarPeriodosAnteriores == null) {
      cuotasACompensarPeriodosAnteriores = new BaseCuota();
    }
    return cuotasACompensarPeriodosAnteriores;
  }

  /**
   * @param cuotasACompensarPeriodosAnteriores the cuotasACompensarPeriodosAnteriores to set
   */
  public void setCuotasACompensarPeriodosAnteriores(BaseCuota cuotasACompensarPeriodosAnteriores) {

    // Same guard as the other BaseCuota setters; the timestamp and event follow only when equals
    // reports a difference.
    BaseCuota anterior = this.getCuotasACompensarPeriodosAnteriores();
    BaseCuota nuevo = cuotasACompensarPeriodosAnteriores;
    
    if (!anterior.equals(nuevo)) {
 
      this.cuotasACompensarPeriodosAnteriores = cuotasACompensarPeriodosAnteriores;
      this.fechaUltimaModificacion = System.currentTimeMillis();
      
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(
          ", campo = ").append(Campos.CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES.nombre).append(
          ", anterior='").append(anterior).append("'").append(", nuevo='").append(nuevo).append(
          "']").toString());
      
      firePropertyChange(Campos.CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, anterior, nuevo);
    }
    
  }

  /**
   * @return the adeducirAutoliquidacionComplementaria
   */
  public BaseCuota getAdeducirAutoliquidacionComplementaria() {
    if (adeducirAutoliquidacionComplementaria == null) {
      adeducirAutoliquidacionComplementaria = new BaseCuota();
    }
    return adeducirAutoliquidacionComplementaria;
  }

  /**
   * @param adeducirAutoliquidacionComplementaria the adeducirAutoliquidacionComplementaria to set
   */
  public void setAdeducirAutoliquidacionComplementaria(BaseCuota adeducirAutoliquidacionComplementaria) {
    
    // Reads the current value through the getter so the equals call below has a non-null receiver.
    BaseCuota anterior = this.getAdeducirAutoliquidacionComplementaria();
    BaseCuota nuevo = adeducirAutoliquidacionComplementaria;
    
    if (!anterior.equals(nuevo)) {
 
      this.adeducirAutoliquidacionComplementaria = adeducirAutoliquidacionComplementaria;
      this.fechaUltimaModificacion = System.currentTimeMillis();
      
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(
          ", campo = ").append(Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre).append(
          ", anterior='").append(anterior).append("'").append(", nuevo='").append(nuevo).append(
          "']").toString());
      
      firePropertyChange(Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, anterior, nuevo);
    }
  }

  /**
   * @return the totalCuotasDevengadasRegimenGeneral
   */
  public Number getTotalCuotasDevengadasRegimenGeneral() {
    return totalCuotasDevengadasRegimenGeneral;
  }
  
  /**
   * @param totalCuotasDevengadasRegimenGeneral the totalCuotasDevengadasRegimenGeneral to set
   */
  public void setTotalCuotasDevengadasRegimenGeneral(Number totalCuotasDevengadasRegimenGeneral) {
    
    BigDecimal anterior = this.totalCuotasDevengadasRegimenGeneral;
    // Any Number is converted through its double value and rounded to two decimals, e.g. 7 becomes
    // 7.00 and 1.2345 becomes 1.23; a BigDecimal argument with more digits than a double holds
    // loses them here.
    BigDecimal nuevo = totalCuotasDevengadasRegimenGeneral == null ? null : new BigDecimal(totalCuotasDevengadasRegimenGeneral.doubleValue());
    if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    
    // Fires only when exactly one side is null or both differ; both null does nothing. Since both
    // stored values have scale 2, equals compares amounts, so setting 1.2345 after 1.23 is not a
    // change.
    if ( (anterior == null && nuevo != null) || ( anterior != null && nuevo == null) || ( anterior!= null && nuevo!= null && !anterior.equals(nuevo))) {

      // Stores the rounded value, not the caller's Number, so the getter returns a BigDecimal of
      // scale 2.
      this.totalCuotasDevengadasRegimenGeneral = nuevo;
      
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(
          ", campo = ").append(Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_GENERAL.nombre).append(
          ", anterior='").append(anterior).append("'").append(", nuevo='").append(nuevo).append(
          "']").toString());
      
      firePropertyChange(Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_GENERAL.nombre, anterior, nuevo);
    }
    
  }

  /**
   * @return the totalCuotasDevengadasRegimenSimplificado
   */
  public Number getTotalCuotasDevengadasRegimenSimplificado() {
    return totalCuotasDevengadasRegimenSimplificado;
  }
  
  /**
   * @param totalCuotasDevengadasRegimenSimplificado the totalCuotasDevengadasRegimenSimplificado to set
   */
  public void setTotalCuotasDevengadasRegimenSimplificado(Number totalCuotasDevengadasRegimenSimplificado) {
 
    BigDecimal anterior = this.totalCuotasDevengadasRegimenSimplificado;
    // Same conversion and rounding as the general-regime total, e.g. 2.005 given as a double may
    // round to 2.00 because the double lies just below 2.005.
    BigDecimal nuevo = totalCuotasDevengadasRegimenSimplificado == null ? null : new BigDecimal(totalCuotasDevengadasRegimenSimplificado.doubleValue());
    if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    
    // Same null-aware comparison as the general-regime total.
    if ( (anterior == null && nuevo != null) || ( anterior != null && nuevo == null) || ( anterior!= null && nuevo!= null && !anterior.equals(nuevo))) {

      this.totalCuotasDevengadasRegimenSimplificado = nuevo;
      
      log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(
          ", campo = ").append(Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO.nombre).append(
          ", anterior='").append(anterior).append("'").append(", nuevo='").append(nuevo).append(
          "']").toString());
      
      firePropertyChange(Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo);
    }
    
  }
  
  /**
   * Recupera el número de posiciones estadísticas que existen.
   */
  public int getNumeroPosicionesEstadisticas() {
    // Yields 0 when no list was set or the list is empty, otherwise its current size.
    return existenPosicionesEstadisticas() ? getPosicionesEstadisticas().size() : 0;
  }
  
  /**
   * Clona el objeto.
   * @return el objeto clonado.
   */
  public DevengadoAiem clonar() {
    
    // A new empty instance is filled by copia, so the clone gets its own nested objects and cloned
    // positions.
    DevengadoAiem devengadoAiem = new DevengadoAiem();
    
    copia(devengadoAiem);
    
    return devengadoAiem;
  }
  
  /**
   * Copia el contenido del objeto en el parámetro dAiem
   * @param dAiem el objeto a rellenar.
   */
  public void copia(DevengadoAiem dAiem) {
    
    if (dAiem != null) {

        // The target's getter creates its Devengado if missing, so copying into a blank object
        // works.
        this.getDevengado().copia(dAiem.getDevengado());
        
        // The list is copied deeply by cloning each element; when this object has no list, the
        // target keeps whatever list it already had.
        if (this.posicionesEstadisticas != null) {
          
          List<PosicionEstadistica> _posicionesEstadistica = new ArrayList<>();
          for (PosicionEstadistica pe : this.posicionesEstadisticas) {
            _posicionesEstadistica.add(pe.clonar());
          }
          dAiem.setPosicionesEstadisticas(_posicionesEstadistica);
        }

        // Each BaseCuota copies into the target's own instance, obtained through its getter, so
        // the target keeps its objects and only their contents change.
        this.getAdeducirAutoliquidacionComplementaria().copia(dAiem.getAdeducirAutoliquidacionComplementaria());
        this.getCantidadesTrimestralesAnterioresDeclaradas().copia(dAiem.getCantidadesTrimestralesAnterioresDeclaradas());
        this.getCuotaEntregaProductosDerivadosPetroleo().copia(dAiem.getCuotaEntregaProductosDerivadosPetroleo());
        this.getCuotasACompensarPeriodosAnteriores().copia(dAiem.getCuotasACompensarPeriodosAnteriores());
        this.getRectificacionCuotasImpositivasRepercutidas().copia(dAiem.getRectificacionCuotasImpositivasRepercutidas());
        this.cuotasACompensarPeriodosAnteriores.copia(dAiem.cuotasACompensarPeriodosAnteriores);
        
        // Assigned straight to the fields, skipping the setters' rounding, comparison and events;
        // BigDecimal is immutable, so both objects can hold the same instance.
        dAiem.totalCuotasDevengadasRegimenSimplificado = this.totalCuotasDevengadasRegimenSimplificado;
        dAiem.totalCuotasDevengadasRegimenGeneral = this.totalCuotasDevengadasRegimenGeneral;
    }
  }

  @Override
  public String toString() {
    // Returns a fixed text with no field values, so debug lines in the setters of objects that
    // contain this one show no amounts for it.
    return "DevengadoAiem: []";
  }


}
