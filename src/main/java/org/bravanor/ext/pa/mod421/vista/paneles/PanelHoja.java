/*
 * Tabbed sheet holding every page of form 421, from identification data through the result. The
 * tab panels are created lazily by their getters. The constructor builds them all by way of
 * getJTabbedPane, which adds them in a fixed order. The TAB_ constants are the indices of that
 * order, and the enabling methods switch the epigraph, quarterly and last-quarter tabs on and off
 * as a group. The result panel receives the three outcome titles defined here.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.PanelEpigrafes;
import org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.trimestre.PanelCalculoCasillasTrimestre;
import org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.utrimestre.PanelCalculoCasillasUltimoTrimestre;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

public class PanelHoja extends JPanel {

	public final static String IMG_INFORMACION = "informacion.gif";
	/**
	 * These indices must match the addTab order in getJTabbedPane. Reordering the tabs without
	 * updating them would make the enabling methods and the frame's isPanel checks act on the
	 * wrong pages.
	 */
	public final static int TAB_DATOS_IDENTIFICATIVOS = 0;
	public final static int TAB_MODULOS_EPIGRAFES = 1;
	public final static int TAB_CANTIDAD_CUENTA = 2;
	public final static int TAB_CUOTAS_SOPORTADAS = 3;
	public final static int TAB_AUTOLIQUIDACION = 4;
	public final static int TAB_RESULTADO = 5;

	/**
	 * Outcome titles handed to PanelResultado when it is built.
	 */
	public final static String TITULO_INGRESO = "4 - Ingreso";
	public final static String TITULO_DEVOLUCION = "5 - Devolución";
	public final static String TITULO_COMPENSAR_SIN_ACTIVIDAD = "6 - A compensar / Sin actividad";

	private JTabbedPane jTabbedPane = null;

	private PanelDatosGenerales panelDatosIdentificativos = null;

	private PanelEpigrafes panelEpigrafes = null;

	private PanelCalculoCasillasTrimestre panelCalculoCasillasTrimestre;
	private PanelCalculoCasillasUltimoTrimestre panelCalculoCasillasUltimoTrimestre;

	private PanelAutoliquidacion panelAutoliquidacion = null;

	private PanelResultado panelResultado = null;

	public PanelHoja() {
		super();
		inicializar();
	}

	/**
	 * Adding the tabbed pane here builds it and all its tabs during construction, so later null
	 * checks on jTabbedPane always find it set.
	 */
	private void inicializar() {
		setLayout(new BorderLayout());
		setDimension(new Dimension(860, 780));
		this.add(getJTabbedPane(), BorderLayout.CENTER);
	}

	public JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Arial", 0, 12));
			jTabbedPane.setSize(new Dimension(850, 680));
			jTabbedPane.setPreferredSize(new Dimension(850, 680));

			jTabbedPane.addTab("Datos identificativos", null, getPanelDatosIdentificativos(), "Datos identificativos");
			jTabbedPane.addTab("Módulos epígrafes", null, getPanelEpigrafes(), "Módulos epígrafes");
			jTabbedPane.addTab("Cantidad a cuenta", null, getPanelCalculoCasillasTrimestre(), "Cantidad a cuenta");
			jTabbedPane.addTab("Cuotas soportadas", null, getPanelCalculoCasillasUltimoTrimestre(), "Cuotas Soportadas");
			jTabbedPane.addTab("Autoliquidación", null, getPanelAutoliquidacion(), "Autoliquidación");
			jTabbedPane.addTab("Resultado", null, getPanelResultado(), "Resultado");
		}
		return jTabbedPane;
	}

	/**
	 * true enables epigraphs and amount-on-account and disables supported quotas; false enables
	 * epigraphs and supported quotas and disables amount-on-account. Only one of the two
	 * calculation tabs is ever enabled by this method.
	 */
	public void habilitarTabTrimestre(boolean trimestre) {
		if (jTabbedPane != null) {
			if (trimestre) {
				jTabbedPane.setEnabledAt(TAB_MODULOS_EPIGRAFES, true);
				jTabbedPane.setEnabledAt(TAB_CANTIDAD_CUENTA, true);
				jTabbedPane.setEnabledAt(TAB_CUOTAS_SOPORTADAS, false);

			} else {
				jTabbedPane.setEnabledAt(TAB_MODULOS_EPIGRAFES, true);
				jTabbedPane.setEnabledAt(TAB_CANTIDAD_CUENTA, false);
				jTabbedPane.setEnabledAt(TAB_CUOTAS_SOPORTADAS, true);

			}
		}
	}

	/**
	 * Disables all three calculation-related tabs together, leaving the identification,
	 * autoliquidation and result tabs as they were.
	 */
	public void deshabilitarTabEpigrafes() {
		if (jTabbedPane != null) {
			jTabbedPane.setEnabledAt(TAB_MODULOS_EPIGRAFES, false);
			jTabbedPane.setEnabledAt(TAB_CANTIDAD_CUENTA, false);
			jTabbedPane.setEnabledAt(TAB_CUOTAS_SOPORTADAS, false);
		}
	}

	/**
	 * Epigraphs take the enabled value, and the other tab is set to the opposite. For example,
	 * enabled=true with trimestre=true turns epigraphs on and amount-on-account off. The tab not
	 * selected by trimestre is left unchanged.
	 */
	public void habilitarTabModuloEpigrafes(boolean enabled, boolean trimestre) {
		if (jTabbedPane != null) {
			jTabbedPane.setEnabledAt(TAB_MODULOS_EPIGRAFES, enabled);
			if (trimestre) {
				jTabbedPane.setEnabledAt(TAB_CANTIDAD_CUENTA, !enabled);

			} else {
				jTabbedPane.setEnabledAt(TAB_CUOTAS_SOPORTADAS, !enabled);

			}
		}
	}

	/**
	 * Returns -1 when no tab is selected.
	 */
	public int getPestanaSeleccionada() {
		return getJTabbedPane().getSelectedIndex();
	}

	public PanelDatosGenerales getPanelDatosIdentificativos() {
		if (panelDatosIdentificativos == null) {
			panelDatosIdentificativos = new PanelDatosGenerales();
			panelDatosIdentificativos.setLocation(new Point(4, 130));
		}
		return panelDatosIdentificativos;
	}

	public PanelEpigrafes getPanelEpigrafes() {
		if (panelEpigrafes == null) {
			panelEpigrafes = new PanelEpigrafes();
		}
		return panelEpigrafes;
	}

	public PanelCalculoCasillasTrimestre getPanelCalculoCasillasTrimestre() {
		if (panelCalculoCasillasTrimestre == null) {
			panelCalculoCasillasTrimestre = new PanelCalculoCasillasTrimestre();
		}
		return panelCalculoCasillasTrimestre;
	}

	public PanelCalculoCasillasUltimoTrimestre getPanelCalculoCasillasUltimoTrimestre() {
		if (panelCalculoCasillasUltimoTrimestre == null) {
			panelCalculoCasillasUltimoTrimestre = new PanelCalculoCasillasUltimoTrimestre();
		}
		return panelCalculoCasillasUltimoTrimestre;
	}

	public PanelAutoliquidacion getPanelAutoliquidacion() {
		if (panelAutoliquidacion == null) {
			panelAutoliquidacion = new PanelAutoliquidacion();
			panelAutoliquidacion.setSize(836, 630);
			panelAutoliquidacion.setLocation(new Point(4, 300));
		}
		return panelAutoliquidacion;
	}

	public PanelResultado getPanelResultado() {
		if (panelResultado == null) {
			// The result panel receives the income, refund and compensate/no-activity titles in
			// that order.
			panelResultado = new PanelResultado(TITULO_INGRESO, TITULO_DEVOLUCION, TITULO_COMPENSAR_SIN_ACTIVIDAD);
			panelResultado.setLocation(new Point(0, 930));
		}
		return panelResultado;
	}

	/**
	 * Sets both the current and the preferred size, so BorderLayout parents that size by
	 * preference get the same 860x780.
	 */
	private void setDimension(Dimension dimension) {
		setSize(dimension);
		setPreferredSize(dimension);
	}

}
