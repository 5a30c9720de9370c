/*
 * Builds the general data screen of the form out of three sub-panels: an exercise panel, an
 * administration panel for Configuracion.MODELO and an identification data panel. Each getter
 * creates its sub-panel on the first call and caches it in a field. That way addPaneles and
 * limpiarPaneles work on the same instances that outside callers get. The constructor passes a
 * fixed 900 by 800 size to the base class and then adds all three panels.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.datosIdentificativos;

import java.awt.Point;

import org.bravanor.ext.pa.mod455.logica.Configuracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;

public class PanelDatosGenerales extends PanelDatosBase {

private static final long serialVersionUID = 1L;

  /**
   * Ancho del panel
   */
  private static final int ANCHO_PANEL = 900;

  /**
   * Alto del panel
   */
  private static final int ALTO_PANEL = 800;

  /**
   * Atributos de componentes de la pantalla
   */
  private PanelAdministracion panelAdministracion;
  private PanelEjercicio panelEjercicio;
  private PanelDatosIdentificativos panelDatosIdentificativos;

  /**
   * Constructor por defecto
   */
  public PanelDatosGenerales() {
    super(ANCHO_PANEL, ALTO_PANEL);

    // Runs after the base constructor, so the three getters create their panels here if no earlier
    // call has done so.
    addPaneles();
  }

  /**
   * Método para obtener el panel de ejercicio
   *
   * @return Panel
   */
  public PanelEjercicio getPanelEjercicio() {
    if (panelEjercicio == null) {
      panelEjercicio = new PanelEjercicio();
      panelEjercicio.setLocation(new Point(10, 10));
    }
    return panelEjercicio;
  }

  /**
   * Metodo para obtener el panel de Administración
   *
   * @return Panel
   */
  public PanelAdministracion getPanelAdministracion() {
    if (panelAdministracion == null) {
      panelAdministracion = new PanelAdministracion(Configuracion.MODELO);
      // x 488 puts this panel to the right of the exercise panel, which starts at x 10 and is 470
      // wide, so it ends at 480 and leaves an 8 pixel gap.
      panelAdministracion.setLocation(new Point(488, 10));
    }
    return panelAdministracion;
  }

  /**
   * Método para obtener el panel de datos identificativos
   *
   * @return Panel
   */
  public PanelDatosIdentificativos getPanelDatosIdentificativos() {
    if (panelDatosIdentificativos == null) {
      panelDatosIdentificativos = new PanelDatosIdentificativos();
      // y 142 puts this panel 10 pixels below the exercise panel, which starts at y 10 and is 122
      // high, so it ends at 132.
      panelDatosIdentificativos.setLocation(new Point(10, 142));
    }
    return panelDatosIdentificativos;
  }

  // ////////////////////////////////////////////////////////////////
  // METODOS HEREDADOS
  // ////////////////////////////////////////////////////////////////

  @Override
  public void addPaneles() {
    add(getPanelEjercicio(), null);
    add(getPanelAdministracion(), null);
    add(getPanelDatosIdentificativos(), null);
  }

  @Override
  public void limpiarPaneles() {
    // Only these two sub-panels are cleared; the exercise panel keeps what it shows.
    getPanelAdministracion().limpiar();
    getPanelDatosIdentificativos().limpiar();
  }

}
