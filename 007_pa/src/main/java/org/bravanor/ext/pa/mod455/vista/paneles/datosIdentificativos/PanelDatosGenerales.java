/*
 * Lays out the general header area of the 455 form as three child panels at fixed coordinates: a
 * liquidation-period panel with its period label and combo hidden, an administration panel built
 * with "455", and an identification-data panel. Each child is created on the first call to its
 * getter and then reused, so addPaneles and limpiarPaneles act on the same instances. The
 * constructor passes the 900 by 800 size to the base class, then calls addPaneles to attach the
 * three children.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.datosIdentificativos;

import java.awt.Point;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;

/**
 * Panel con los datos generales de la cabecera.
 */
public class PanelDatosGenerales extends PanelDatosBase {

  // Constantes
  private static final long serialVersionUID = 1L;

  private static final int ANCHO_PANEL = 900;
  private static final int ALTO_PANEL = 800;

  // Controles.
  private PanelAdministracion panelAdministracion;
  private PanelPeriodoLiquidacion panelPeriodoLiquidacion;
  private PanelDatosIdentificativos panelDatosIdentificativos;

  /**
   * Constructor.
   */
  public PanelDatosGenerales() {
    super(ANCHO_PANEL, ALTO_PANEL);
    addPaneles();
  }

  public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
    if (panelPeriodoLiquidacion == null) {
      // Built only on the first call; later calls return the same instance with its hidden
      // controls and location already applied.
      panelPeriodoLiquidacion = new PanelPeriodoLiquidacion(470, 125, false, true, false, false, false);
      
      // Ocultar los controles del periodo.
      panelPeriodoLiquidacion.getJlblPeriodo().setVisible(false);
      panelPeriodoLiquidacion.getJcmbPeriodo().setVisible(false);     

      panelPeriodoLiquidacion.setLocation(new Point(10, 10));
    }

    return panelPeriodoLiquidacion;
  }

  public PanelAdministracion getPanelAdministracion() {
    if (panelAdministracion == null) {
      panelAdministracion = new PanelAdministracion("455");
      panelAdministracion.setLocation(new Point(488, 10));
    }
    
    return panelAdministracion;
  }

  public PanelDatosIdentificativos getPanelDatosIdentificativos() {
    if (panelDatosIdentificativos == null) {
      panelDatosIdentificativos = new PanelDatosIdentificativos();
      panelDatosIdentificativos.setLocation(new Point(10, 142));
    }
    
    return panelDatosIdentificativos;
  }

  @Override
  public void addPaneles() {
    add(getPanelPeriodoLiquidacion(), null);
    add(getPanelAdministracion(), null);
    add(getPanelDatosIdentificativos(), null);
  }

  @Override
  public void limpiarPaneles() {
    // Only the administration and identification panels are cleared; the period panel keeps
    // whatever it holds.
    getPanelAdministracion().limpiar();
    getPanelDatosIdentificativos().limpiar();
  }

}
