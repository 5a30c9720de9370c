package org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

/**
 * The Class PanelDatosEstadisticos.
 *
 */
public class PanelDatosEstadisticos extends JPanel implements ItemSelectable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The panel relacion ope datos estadisticos. */
	private PanelRelacionOpeDatosEstadisticos panelRelacionOpeDatosEstadisticos;

	/** The panel edicion ope datos estadisticos. */
	private PanelEdicionOpeDatosEstadisticos panelEdicionOpeDatosEstadisticos;

	/** The panel otras operaciones datos estadisticos. */
	private PanelOtrasOperacionesDatosEstadisticos panelOtrasOperacionesDatosEstadisticos;

	/** The panel datos personales conjunta. */
	private PanelDatosPersonalesConjunta panelDatosPersonalesConjunta;

	/** The item listener. */
	protected ItemListener itemListener = null;

	/** The editando. */
	private boolean editando = false;

	/** The panel contenido. */
	public PanelDatosEstadisticosContenido padre;

	/**
	 * Constructor de PanelDatosEstadisticos.
	 */
	public PanelDatosEstadisticos() {
		super();
		inicializar();
	}

	/**
	 * Inicializar.
	 */
	private void inicializar() {
		TitledBorder borderPanel = BorderFactory.createTitledBorder(null, "3 - Datos estadísticos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		borderPanel.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		borderPanel.setTitleColor(Color.BLACK);
		this.setBorder(borderPanel);
		// With a null layout, each child is placed by setLocation in its getter and keeps the size
		// it sets itself. The offsets below must leave room for each child's height.
		this.setLayout(null);
		// The 605 height must cover the lowest child: PanelDatosPersonalesConjunta sits at y 476
		// and is 110 high, ending at 586. Its 836 width starting at x 7 ends at 843, inside the
		// 850 width.
		this.setSize(850, 605);
		this.setPreferredSize(new Dimension(850, 605));

		this.add(getPanelRelacionOpeDatosEstadisticos(), null);
		this.add(getPanelEdicionOpeDatosEstadisticos(), null);
		this.add(getPanelOtrasOperacionesDatosEstadisticos(), null);
		this.add(getPanelDatosPersonalesConjunta(), null);
	}

	/**
	 * Gets the panel relacion ope datos estadisticos.
	 *
	 * @return the panel relacion ope datos estadisticos
	 */
	public PanelRelacionOpeDatosEstadisticos getPanelRelacionOpeDatosEstadisticos() {
		if (panelRelacionOpeDatosEstadisticos == null) {
			panelRelacionOpeDatosEstadisticos = new PanelRelacionOpeDatosEstadisticos();
			panelRelacionOpeDatosEstadisticos.setLocation(7, 20);
			// Only this child is given a back reference to this panel.
			panelRelacionOpeDatosEstadisticos.setPadre(this);
		}
		return panelRelacionOpeDatosEstadisticos;
	}

	/**
	 * Gets the panel edicion ope datos estadisticos.
	 *
	 * @return the panel edicion ope datos estadisticos
	 */
	public PanelEdicionOpeDatosEstadisticos getPanelEdicionOpeDatosEstadisticos() {
		if (panelEdicionOpeDatosEstadisticos == null) {
			panelEdicionOpeDatosEstadisticos = new PanelEdicionOpeDatosEstadisticos();
			panelEdicionOpeDatosEstadisticos.setLocation(7, 190);
		}
		return panelEdicionOpeDatosEstadisticos;
	}

	/**
	 * Gets the panel otras operaciones datos estadisticos.
	 *
	 * @return the panel otras operaciones datos estadisticos
	 */
	public PanelOtrasOperacionesDatosEstadisticos getPanelOtrasOperacionesDatosEstadisticos() {
		if (panelOtrasOperacionesDatosEstadisticos == null) {
			panelOtrasOperacionesDatosEstadisticos = new PanelOtrasOperacionesDatosEstadisticos();
			panelOtrasOperacionesDatosEstadisticos.setLocation(7, 396);
		}
		return panelOtrasOperacionesDatosEstadisticos;
	}

	/**
	 * Gets the panel datos personales conjunta.
	 *
	 * @return the panel datos personales conjunta
	 */
	public PanelDatosPersonalesConjunta getPanelDatosPersonalesConjunta() {
		if (panelDatosPersonalesConjunta == null) {
			panelDatosPersonalesConjunta = new PanelDatosPersonalesConjunta();
			panelDatosPersonalesConjunta.setLocation(7, 476);
		}
		return panelDatosPersonalesConjunta;
	}

	/* (non-Javadoc)
	 * @see java.awt.ItemSelectable#addItemListener(java.awt.event.ItemListener)
	 */
	public void addItemListener(ItemListener itemListener) {
		// Keeps only the latest listener and forwards it to the other-operations and edit panels.
		// The relation panel gets no item listener.
		this.itemListener = itemListener;
		getPanelOtrasOperacionesDatosEstadisticos().addItemListener(itemListener);
		getPanelEdicionOpeDatosEstadisticos().addItemListener(itemListener);
	}

	/* (non-Javadoc)
	 * @see java.awt.ItemSelectable#removeItemListener(java.awt.event.ItemListener)
	 */
	public void removeItemListener(ItemListener item) {
		// Removes the stored listener, the one last passed to addItemListener, from the same two
		// children it was added to.
		getPanelOtrasOperacionesDatosEstadisticos().removeItemListener(itemListener);
		getPanelEdicionOpeDatosEstadisticos().removeItemListener(itemListener);
	}

	/**
	 * Limpiar seleccion.
	 *
	 * @param repintar the repintar
	 */
	public void limpiarSeleccion(boolean repintar) {
		getPanelRelacionOpeDatosEstadisticos().limpiarSeleccion(repintar);
	}

	/**
	 * Gets the editando.
	 *
	 * @return the editando
	 */
	public boolean getEditando() {
		return editando;
	}

	/**
	 * Sets the enabled.
	 *
	 * @param enabled the new enabled
	 */
	public void setEnabled(boolean enabled) {

		// The table follows the flag directly, while the edit buttons also depend on editando.
		getPanelRelacionOpeDatosEstadisticos().getJTable().setEnabled(enabled);

		// When disabled, all four buttons are off. When enabled, Nuevo is on only when not editing
		// and the other three only while editing, the same states setEditando sets.
		if (!enabled) {
			getPanelEdicionOpeDatosEstadisticos().getJbtnNuevo().setEnabled(enabled);
			getPanelEdicionOpeDatosEstadisticos().getJbtnModificar().setEnabled(enabled);
			getPanelEdicionOpeDatosEstadisticos().getJbtnEliminar().setEnabled(enabled);
			getPanelEdicionOpeDatosEstadisticos().getJbtnCancelar().setEnabled(enabled);
		}
		else {
			getPanelEdicionOpeDatosEstadisticos().getJbtnNuevo().setEnabled(!editando);
			getPanelEdicionOpeDatosEstadisticos().getJbtnModificar().setEnabled(editando);
			getPanelEdicionOpeDatosEstadisticos().getJbtnEliminar().setEnabled(editando);
			getPanelEdicionOpeDatosEstadisticos().getJbtnCancelar().setEnabled(editando);
		}

	}

	/**
	 * Sets the editando.
	 *
	 * @param editando the new editando
	 */
	public void setEditando(boolean editando) {
		// These button states are applied even if the panel was disabled through
		// setEnabled(false), so a call here can turn buttons back on.
		this.editando = editando;
		getPanelEdicionOpeDatosEstadisticos().getJbtnNuevo().setEnabled(!editando);
		getPanelEdicionOpeDatosEstadisticos().getJbtnModificar().setEnabled(editando);
		getPanelEdicionOpeDatosEstadisticos().getJbtnEliminar().setEnabled(editando);
		getPanelEdicionOpeDatosEstadisticos().getJbtnCancelar().setEnabled(editando);
	}

	/* (non-Javadoc)
	 * @see java.awt.ItemSelectable#getSelectedObjects()
	 */
	public Object[] getSelectedObjects() {
		// ItemSelectable allows null to mean nothing is selected, and this panel always reports no
		// selection.
		return null;
	}

	/**
	 * Adds the action listener botones.
	 *
	 * @param actionListener the action listener
	 */
	public void addActionListenerBotones(ActionListener actionListener) {
		// One listener receives events from all four buttons, so it has to tell them apart by the
		// event source.
		this.getPanelEdicionOpeDatosEstadisticos().getJbtnNuevo().addActionListener(actionListener);
		this.getPanelEdicionOpeDatosEstadisticos().getJbtnModificar().addActionListener(actionListener);
		this.getPanelEdicionOpeDatosEstadisticos().getJbtnEliminar().addActionListener(actionListener);
		this.getPanelEdicionOpeDatosEstadisticos().getJbtnCancelar().addActionListener(actionListener);
	}

	/**
	 * Adds the focus listener botones.
	 *
	 * @param focusListener the focus listener
	 */
	public void addFocusListenerBotones(FocusListener focusListener) {
		this.getPanelEdicionOpeDatosEstadisticos().getJbtnNuevo().addFocusListener(focusListener);
		this.getPanelEdicionOpeDatosEstadisticos().getJbtnModificar().addFocusListener(focusListener);
		this.getPanelEdicionOpeDatosEstadisticos().getJbtnEliminar().addFocusListener(focusListener);
		this.getPanelEdicionOpeDatosEstadisticos().getJbtnCancelar().addFocusListener(focusListener);
	}
}
