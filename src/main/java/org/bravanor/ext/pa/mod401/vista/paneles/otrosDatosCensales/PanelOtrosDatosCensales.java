/*
 * Builds the fixed-layout form for the remaining census data. It stacks a representatives panel, a
 * titled box with an editable type combo, and a titled box with an editable title combo plus a
 * locked free-text field. Every child is created lazily by its getter and cached, so the instances
 * that inicializa adds are the same ones that limpiar clears and that
 * setEnabledOtrosDescripcionTitulo toggles. The sections sit at y=5 (height 514, ending at 519),
 * y=520 (height 63, ending at 583) and y=585 (height 90, ending at 675) inside a 1010x950 panel.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.otrosDatosCensales;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.representante.PanelRepresentantes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase que representa un JPanel con la información referente a las otros datos censales.
 *
 */
public class PanelOtrosDatosCensales extends JPanel {

	private static final long serialVersionUID = 1L;
	private PanelRepresentantes panelRepresentantes;
	private JPanel panelTipoRepresentacion = null;
	private JPanel panelTituloRepresentancion = null;
	private JComboBox jcmbTipoRepresentacion = null;
	private JComboBox jcmbTituloRepresentacion = null;
	private JTextField jtxfOtrosTituloRepresentancion = null;

	/**
	 * Constructor
	 */
	public PanelOtrosDatosCensales() {
		inicializa();
	}

	/**
	 * Crea e inicializa los componentes del panel
	 */
	private void inicializa() {
		setBorder(null);
		// With a null layout this panel never sizes or moves its children, so each getter has to
		// give its component an explicit size and location or it will not appear.
		setLayout(null);

		setDimension(this, new Dimension(1010, 950));

		add(getPanelRepresentantes());
		add(getPanelTipoRepresentancion());
		add(getPanelTituloRepresentacion());
	}

	/**
	 * Aplica un tamaño fijo a un panel
	 * @param panel
	 * @param dimension
	 */
	private void setDimension(JPanel panel, Dimension dimension) {
		// A null panel is ignored instead of raising an error.
		if (panel != null) {
			// The size is what a parent without a layout manager uses, and the preferred size is
			// what a scroll pane or a layout-managed parent reads, so setting both keeps the panel
			// fixed in either case.
			panel.setSize(dimension);
			panel.setPreferredSize(dimension);
		}
	}

	public PanelRepresentantes getPanelRepresentantes() {
		// The panel is created on the first call only; later calls, including the one from
		// limpiar, return the same instance with its size and position already set.
		if (panelRepresentantes == null) {
			panelRepresentantes = new PanelRepresentantes();
			// It spans y=5 to 519, one pixel above the type section at y=520.
			panelRepresentantes.setSize(1010, 514);
			panelRepresentantes.setLocation(3, 5);
		}

		return panelRepresentantes;
	}

	public JPanel getPanelTipoRepresentancion() {
		if (panelTipoRepresentacion == null) {

			panelTipoRepresentacion = new JPanel();
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Tipo de representación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null,
					null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			panelTipoRepresentacion.setBorder(titledBorder);

			panelTipoRepresentacion.setLayout(null);

			// The outer panel has no layout manager, so this size is required. A height of 63
			// leaves room for the combo at y=24 inside the titled border.
			setDimension(panelTipoRepresentacion, new Dimension(1000, 63));

			panelTipoRepresentacion.add(getJcmbTipoRepresentacion(), null);
			panelTipoRepresentacion.setLocation(5, 520);
		}

		return panelTipoRepresentacion;
	}

	public JComboBox getJcmbTipoRepresentacion() {
		if (jcmbTipoRepresentacion == null) {
			jcmbTipoRepresentacion = new JComboBox();
			jcmbTipoRepresentacion.setEditable(true);
			jcmbTipoRepresentacion.setFont(new Font("Arial", Font.PLAIN, 13));
			jcmbTipoRepresentacion.setSize(new Dimension());
			jcmbTipoRepresentacion.setBounds(new Rectangle(20, 24, 134, 20));

		}
		return jcmbTipoRepresentacion;
	}

	public JPanel getPanelTituloRepresentacion() {

		if (panelTituloRepresentancion == null) {
			panelTituloRepresentancion = new JPanel();

			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Título de la representación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null,
					null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			panelTituloRepresentancion.setBorder(titledBorder);

			panelTituloRepresentancion.setLayout(null);

			setDimension(panelTituloRepresentancion, new Dimension(1000, 90));

			// The combo sits at y=22 and the text field at y=55, which is why this box needs a
			// height of 90 while the type box needs 63.
			panelTituloRepresentancion.add(getJcmbTituloRepresentacion(), null);
			panelTituloRepresentancion.add(getJtxfOtrosTituloRepresentacion(), null);
			panelTituloRepresentancion.setLocation(5, 585);
		}

		return panelTituloRepresentancion;
	}

	public JComboBox getJcmbTituloRepresentacion() {
		if (jcmbTituloRepresentacion == null) {
			jcmbTituloRepresentacion = new JComboBox();
			jcmbTituloRepresentacion.setEditable(true);
			jcmbTituloRepresentacion.setFont(new Font("Arial", Font.PLAIN, 13));
			jcmbTituloRepresentacion.setBounds(new Rectangle(20, 22, 430, 20));
		}
		return jcmbTituloRepresentacion;
	}

	public JTextField getJtxfOtrosTituloRepresentacion() {
		if (jtxfOtrosTituloRepresentancion == null) {
			jtxfOtrosTituloRepresentancion = new JTextField();
			jtxfOtrosTituloRepresentancion.setSize(new Dimension(970, 20));
			jtxfOtrosTituloRepresentancion.setFont(new Font("Arial", Font.PLAIN, 12));
			// The field starts locked with the non-focusable background. In this class only
			// setEnabledOtrosDescripcionTitulo(true) makes it editable with a white background.
			jtxfOtrosTituloRepresentancion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfOtrosTituloRepresentancion.setEditable(false);
			jtxfOtrosTituloRepresentancion.setLocation(new Point(20, 55));
			jtxfOtrosTituloRepresentancion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
			
		}
		return jtxfOtrosTituloRepresentancion;
	}

	/**
	 * Activa o desactiva la capa de la información para la descripción Otros título de la representación.
	 * 
	 * @param enabled
	 */
	public void setEnabledOtrosDescripcionTitulo(boolean enabled) {

		// When disabled, the text is cleared before the field is locked, so no "other title" value
		// stays in a locked field. When enabled, any text already present is kept.
		if (enabled) {
			getJtxfOtrosTituloRepresentacion().setBackground(Color.white);
		} else {
			limpiarOtrosDescripcionTitulo();
			getJtxfOtrosTituloRepresentacion().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		// Editability is set last in both branches, after the background and any clearing.
		getJtxfOtrosTituloRepresentacion().setEditable(enabled);
	}

	/**
	 * Limpia la información para la descripción del otro título de la representación
	 */
	public void limpiarOtrosDescripcionTitulo() {
		getJtxfOtrosTituloRepresentacion().setText("");
	}

	/**
	 * Limpia todos los campos de la información de los otros datos censales.
	 */
	public void limpiar() {
		// The representatives editor is cleared first, then both combos are deselected.
		getPanelRepresentantes().limpiarEdicion();

		// An index of -1 leaves the combo with no selected item instead of falling back to the
		// first entry.
		getJcmbTipoRepresentacion().setSelectedIndex(-1);
		getJcmbTituloRepresentacion().setSelectedIndex(-1);

		// Only the text is cleared. The field keeps its current editable state and background, so
		// callers that want it locked must also call setEnabledOtrosDescripcionTitulo(false).
		limpiarOtrosDescripcionTitulo();
	}
}
