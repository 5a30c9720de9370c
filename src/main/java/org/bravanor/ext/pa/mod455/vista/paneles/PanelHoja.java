/*
 * Holds the form's five panels in a JTabbedPane, with each panel created on first request and
 * added in a fixed order whose indices are the public TAB_ constants. The constructor builds the
 * tab pane, so all five panels exist once it returns. The frame reads the selected index through
 * getPestanaSeleccionada to decide which panel is active.
 */
package org.bravanor.ext.pa.mod455.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod455.vista.paneles.datosIdentificativos.PanelDatosGenerales;
import org.bravanor.ext.pa.mod455.vista.paneles.datosRepresentantes.PanelDatosRepresentante;
import org.bravanor.ext.pa.mod455.vista.paneles.regimen.general.PanelRegimenGeneral;
import org.bravanor.ext.pa.mod455.vista.paneles.regimen.simplificado.PanelRegimenSimplificado;
import org.bravanor.ext.pa.mod455.vista.paneles.resultados.PanelOperaciones;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelHojaComun;

public class PanelHoja extends PanelHojaComun {

    private static final long serialVersionUID = 1L;

    private static final int ANCHO_PANEL = 850;

    private static final int ALTO_PANEL = 640;

    /**
     * These match the addTab order in getJTabbedPane and must stay in step with it, because the
     * frame compares the selected index with them.
     */
    public static final int TAB_DATOS_IDENTIFICATIVOS = 0;

    public static final int TAB_DATOS_REPRESENTANTES = 1;

    public static final int TAB_REGIMEN_GENERAL = 2;

    public static final int TAB_REGIMEN_SIMPLIFICADO = 3;

    public static final int TAB_RESULTADO_OPERACIONES = 4;

    /**
     * Filled during construction through inicializar, so it is non-null once the constructor
     * returns.
     */
    public JTabbedPane jTabbedPane;

    private PanelDatosGenerales panelDatosGenerales;

    private PanelDatosRepresentante panelDatosRepresentante;

    private PanelRegimenGeneral panelRegimenGeneral;

    private PanelRegimenSimplificado panelRegimenSimplificado;

    private PanelOperaciones panelOperaciones;

    public PanelHoja() {
	inicializar();
    }

    private void inicializar() {
	setLayout(new BorderLayout());
	// Sets both the current and the preferred size, so a layout reading either one gets 850 by
	// 640.
	setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
	add(getJTabbedPane(), BorderLayout.CENTER);
    }

    private void setDimension(Dimension dimension) {
	setSize(dimension);
	setPreferredSize(dimension);
    }

    /**
     * Super is not called either, so whatever the caller passes, neither this panel's enabled flag
     * nor its tabs change.
     */
    @Override
    public void setEnabled(boolean enabled) {
	// Vacio aposta.
    }

    /**
     * Built once. The addTab order fixes indices 0 to 4, so inserting or moving a tab shifts every
     * later index and breaks the frame's isPanel checks.
     */
    @Override
    public JTabbedPane getJTabbedPane() {
	if (jTabbedPane == null) {
	    jTabbedPane = new JTabbedPane();
	    jTabbedPane.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
	    // Size and preferred size differ (860 by 400 against 860 by 600); in the BorderLayout
	    // centre the layout manager sets the real bounds anyway.
	    jTabbedPane.setSize(new Dimension(860, 400));
	    jTabbedPane.setPreferredSize(new Dimension(860, 600));

	    jTabbedPane.addTab("Datos identificativos", null,
		    getPanelDatosGenerales(),
		    "Datos identificativos: a cumplimentar por ");

	    jTabbedPane.addTab("Representantes", null,
		    getPanelDatosRepresentante(), "Datos representantes ");

	    jTabbedPane.addTab("Reg. General", null, getPanelRegimenGeneral(),
		    "Regimen General ");

	    jTabbedPane.addTab("Reg. Simplificado", null,
		    getPanelRegimenSimplificado(), "Regimen Simplificado ");

	    jTabbedPane.addTab("Resultados", null, getPanelOperaciones(),
		    "Resultados ");

	}
	return jTabbedPane;
    }

    /**
     * Each panel getter creates its panel on the first call and returns that same instance
     * afterwards.
     */
    public PanelDatosGenerales getPanelDatosGenerales() {
	if (panelDatosGenerales == null) {
	    panelDatosGenerales = new PanelDatosGenerales();
	    panelDatosGenerales.setLocation(5, 5);
	}
	return panelDatosGenerales;
    }

    public PanelDatosRepresentante getPanelDatosRepresentante() {
	if (panelDatosRepresentante == null) {
	    panelDatosRepresentante = new PanelDatosRepresentante();
	    panelDatosRepresentante.setLocation(5, 5);
	}
	return panelDatosRepresentante;
    }

    public PanelRegimenGeneral getPanelRegimenGeneral() {
	if (panelRegimenGeneral == null) {
	    panelRegimenGeneral = new PanelRegimenGeneral();
	    panelRegimenGeneral.setLocation(5, 5);
	}
	return panelRegimenGeneral;
    }

    public PanelRegimenSimplificado getPanelRegimenSimplificado() {
	if (panelRegimenSimplificado == null) {
	    panelRegimenSimplificado = new PanelRegimenSimplificado();
	    panelRegimenSimplificado.setLocation(5, 5);
	}
	return panelRegimenSimplificado;
    }

    public PanelOperaciones getPanelOperaciones() {
	if (panelOperaciones == null) {
	    panelOperaciones = new PanelOperaciones();
	    panelOperaciones.setLocation(5, 5);
	}
	return panelOperaciones;
    }

    /**
     * JTabbedPane gives -1 when no tab is selected, which matches none of the TAB_ constants.
     */
    @Override
    public int getPestanaSeleccionada() {
	return getJTabbedPane().getSelectedIndex();
    }

}
