/*
 * Lays out the general data tab with absolute positioning, stacking an administration panel, a
 * settlement period panel, an identification panel and a La Palma reductions panel at fixed
 * coordinates. Each child is built lazily by its getter and cached in a field. The constructor's
 * call to inicializar therefore creates all four once, and later getter calls return those same
 * instances. The reductions panel starts hidden and is shown or hidden only through
 * activaPanelReduccionesLaPalma.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;

/**
 * Panel principal de la hoja "Datos generales"
 * 
 * Contiene un PanelAdministracion, un PanelPeriodoLiquidacion, un PanelDatosIdentificativos
 * y un PanelReduccionesLaPalma
 *
 */
public class PanelDatosGenerales extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelAdministracion panelAdministracion = null;

	private PanelPeriodoLiquidacion panelPeriodoLiquidacion = null;
	
	private PanelDatosIdentificativos panelDatosIdentificativos = null;

	private PanelReduccionesLaPalma panelReduccionesLaPalma = null;

	
	/**
	 * Constructor principal del panel
	 */
	public PanelDatosGenerales() {
		super();
		inicializar();
	}
	
	/**
	 * Metodo que inicia todos los componentes gráficos del panel
	 */
	public void inicializar() {
		// With a null layout, each child stays at the location its getter sets and is not resized
		// when this panel changes size.
		this.setLayout(null);
		this.setSize(856, 640);//Tamano por defecto
		// The current size and the preferred size differ in height; an enclosing layout manager or
		// scroll pane works from the preferred value.
		this.setPreferredSize(new Dimension(856,525));
		this.add(getPanelAdministracion(), null);
		this.add(getPanelPeriodoLiquidacion(), null);		
		this.add(getPanelDatosIdentificativos(), null);
		this.add(getPanelReduccionesLaPalma(), null);
	}
	
	/**
	 * Gets the panel administracion.
	 *
	 * @return the panel administracion
	 */
	public PanelAdministracion getPanelAdministracion() {
		if (panelAdministracion == null) {
			panelAdministracion = new PanelAdministracion(Configuracion.MODELO);
			panelAdministracion.setLocation(new Point(490, 8));
		}
		return panelAdministracion;
	}

	/**
	 * Gets the panel periodo liquidacion.
	 *
	 * @return the panel periodo liquidacion
	 */
	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {		
		if (panelPeriodoLiquidacion == null) {
			panelPeriodoLiquidacion = new PanelPeriodoLiquidacion(470, 123, true, false, true, false, false);
			panelPeriodoLiquidacion.setLocation(10, 8);
		}
		return panelPeriodoLiquidacion;
	}
		
	public PanelDatosIdentificativos getPanelDatosIdentificativos() {		
		if (panelDatosIdentificativos == null) {
			panelDatosIdentificativos = new PanelDatosIdentificativos();
			panelDatosIdentificativos.setLocation(new Point(10, 144));
		}
		return panelDatosIdentificativos;
	}
	
	public PanelReduccionesLaPalma getPanelReduccionesLaPalma() {		
		if (panelReduccionesLaPalma == null) {
			panelReduccionesLaPalma = new PanelReduccionesLaPalma();
			panelReduccionesLaPalma.setLocation(new Point(10, 318));
			// Hidden from creation, so the panel shows nothing until
			// activaPanelReduccionesLaPalma(true) is called.
			panelReduccionesLaPalma.setVisible(false);
		}
		return panelReduccionesLaPalma;
	}
	/**
	 * Reads the field directly rather than through the getter, which works because inicializar has
	 * already created the panel in the constructor.
	 */
	public void activaPanelReduccionesLaPalma(Boolean estado) {
		panelReduccionesLaPalma.setVisible(estado);
	}
	
}
