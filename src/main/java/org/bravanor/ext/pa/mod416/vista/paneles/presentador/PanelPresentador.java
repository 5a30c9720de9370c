/*
 * Builds the presenter screen as a fixed-layout panel holding five sub-panels: exercise,
 * administration, identification data, collective summary and representative. The constructor
 * calls initialize, which adds each sub-panel through its lazy getter, so every field is non-null
 * once construction ends and later getter calls return the same instances.
 */
package org.bravanor.ext.pa.mod416.vista.paneles.presentador;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod416.vista.paneles.comun.PanelAdministracion;
import org.bravanor.ext.pa.mod416.vista.paneles.comun.PanelEjercicio;
import org.bravanor.ext.pa.mod416.vista.paneles.comun.PanelRepresentante;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;

/**
 * Panel de presentador.
 * 
 */
public class PanelPresentador extends JPanel {

	private static final long serialVersionUID = -6214252245204052897L;

	private PanelDatosIdentificativos panelDatosIdentificativos = null;
	private PanelEjercicio panelEjercicio = null;
	private PanelAdministracion panelAdministracion = null;
	private PanelResumenPresentador panelResumenPresentador = null;
	private PanelRepresentante panelRepresentante = null;

	/**
	 * Constructor de PanelPresentador.
	 */
	public PanelPresentador() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {

		// With a null layout each child keeps the bounds its getter gives it; they stack at y 10,
		// 100, 276 and 365, and the last one, 136 high, ends at 501, inside the preferred height
		// of 508.
		setLayout(null);
		setSize(1000, 637);
		setPreferredSize(new java.awt.Dimension(870,508));
		add(getPanelEjercicio(), null);
		add(getPanelAdministracion(), null);
		add(getPanelDatosIdentificativos(), null);
		add(getPanelResumenPresentador(), null);
		add(getPanelRepresentante(), null);

	}

	/**
	 * This method initializes panelDatosIdentificativos
	 * 
	 * @return PanelDatosIdentificativos
	 */
	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		if (panelDatosIdentificativos == null) {
			panelDatosIdentificativos = new PanelDatosIdentificativos();
			// The next cast works only while the identification panel's border is a TitledBorder;
			// any other border type throws ClassCastException, and a null border a
			// NullPointerException.
			panelDatosIdentificativos.setName("datosIdentificativosPanel");
			((TitledBorder)panelDatosIdentificativos.getBorder()).setTitle("2. - Datos identificativos del presentador (sólo para presentaciones colectivas)");
			panelDatosIdentificativos.setLocation(new java.awt.Point(10, 100));
		}
		return panelDatosIdentificativos;
	}

	/**
	 * This method initializes panelRepresentante
	 * 
	 * @return PanelRepresentante
	 */
	public PanelRepresentante getPanelRepresentante() {
		if (panelRepresentante == null) {
			panelRepresentante = new PanelRepresentante();
			panelRepresentante.setSize(834, 136);
			panelRepresentante.setName("representantePanel");
			panelRepresentante.setLocation(10, 365);
		}
		return panelRepresentante;
	}

	/**
	 * This method initializes panelEjercicio.
	 * 
	 * @return PanelEjercicio
	 */
	public PanelEjercicio getPanelEjercicio() {
		if (panelEjercicio == null) {
			panelEjercicio = new PanelEjercicio();
			panelEjercicio.setName("ejercicioPanel");
			panelEjercicio.setLocation(10, 10);
			panelEjercicio.setVisible(true);
		}
		return panelEjercicio;
	}

	/**
	 * This method initializes administracionPanel.
	 * 
	 * @return PanelAdministracion
	 */
	public PanelAdministracion getPanelAdministracion() {
		if (panelAdministracion == null) {
			panelAdministracion = new PanelAdministracion();
			panelAdministracion.setSize(608, 84);
			panelAdministracion.setName("administracionPanel");
			// At x 235 it shares the top row with the exercise panel, and its 608 width ends at x
			// 843, about level with the 834-wide panels that start at x 10.
			panelAdministracion.setLocation(new java.awt.Point(235, 10));
		}
		return panelAdministracion;
	}

	/**
	 * This method initializes panelResumenPresentador
	 * 
	 * @return PanelResumenPresentador
	 */
	public PanelResumenPresentador getPanelResumenPresentador() {
		if (panelResumenPresentador == null) {
			panelResumenPresentador = new PanelResumenPresentador();
			// Replaces the 990 by 120 size that the summary panel sets on itself during its own
			// construction.
			panelResumenPresentador.setSize(834, 82);
			panelResumenPresentador.setLocation(new java.awt.Point(10, 276));
		}
		return panelResumenPresentador;
	}

	@Override
	public void setEnabled(boolean enabled) {

		// Reads the fields directly rather than through the getters, relying on initialize having
		// created them; super.setEnabled is not called, so this panel's own enabled flag stays as
		// it was, and the exercise and summary panels are left untouched.
		panelDatosIdentificativos.setEnabled(enabled);
		panelRepresentante.setEnabled(enabled);
		panelAdministracion.setEnabled(enabled);
	}

}
