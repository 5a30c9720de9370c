/*
 * Builds a fixed 856 by 325 panel holding the administration, liquidation-period and
 * identification subpanels, each placed at hard-coded coordinates. Each getter creates its
 * subpanel lazily on first call and returns the same instance afterwards; inicializar calls all
 * three, so they exist once the constructor returns.
 */
package org.bravanor.ext.pa.mod450.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.mod450.logica.Configuracion;

/**
 * Panel con los datos generales: datos de la Administracion, periodo de liquidacion
 * y datos identificativos.
 */
public class PanelDatosGenerales extends JPanel
{
	private static final long serialVersionUID = 1L;

	private PanelAdministracion panelAdministracion;
	private PanelPeriodoLiquidacion panelPeriodoLiquidacion;
	private PanelDatosIdentificativos panelDatosIdentificativos;

	/** Constructor. */
	public PanelDatosGenerales()
	{
		super();
		inicializar();
	}

	private void inicializar()
	{
		// With a null layout nothing is arranged automatically; each subpanel appears only where
		// its getter's setLocation puts it.
		this.setLayout(null);
		this.setSize(856, 325);
		// The preferred size matches the fixed size so an enclosing container sizes this panel at
		// 856 by 325.
		this.setPreferredSize(new Dimension(856, 325));
		this.add(getPanelAdministracion(), null);
		this.add(getPanelPeriodoLiquidacion(), null);
		this.add(getPanelDatosIdentificativos(), null);
	}

	/**
	 * Devuelve el panel Administracion.
	 * @return PanelAdministracion.
	 */
	public PanelAdministracion getPanelAdministracion()
	{
		if (panelAdministracion == null)
		{
			panelAdministracion = new PanelAdministracion(Configuracion.MODELO);
			// Placed at x 490, to the right of the period panel, which starts at x 10.
			panelAdministracion.setLocation(new Point(490, 8));
		}

		return panelAdministracion;
	}

	/**
	 * Devuelve el panel Periodo de liquidacion.
	 * @return PanelPeriodoLiquidacion.
	 */
	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion()
	{
		if (panelPeriodoLiquidacion == null)
		{
			panelPeriodoLiquidacion = new PanelPeriodoLiquidacion(470, 123, true, false, false, false, false);
			panelPeriodoLiquidacion.setLocation(10, 8);
		}

		return panelPeriodoLiquidacion;
	}

	/**
	 * @return the PanelDatosIdentificativos
	 */
	public PanelDatosIdentificativos getPanelDatosIdentificativos()
	{
		if (null == panelDatosIdentificativos)
		{
			panelDatosIdentificativos = new PanelDatosIdentificativos();
			// Placed at y 144, below the two top panels, which start at y 8.
			panelDatosIdentificativos.setLocation(new Point(10, 144));
		}

		return panelDatosIdentificativos;
	}
}
