/*
 * Builds a titled group of five checkboxes, each disabled at creation, that mark which
 * bonificación applies to a donated bien. The constructor creates and adds every box through its
 * lazy getter, so the enable, select and clear methods can use the fields directly afterwards. The
 * grupos box is enabled on its own and is unticked when disabled. The four volcán and parcelas
 * boxes are enabled and selected as a set by position, and are not cleared on disable.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelBonificacion extends JPanel {
	private static final long serialVersionUID = -1L;

	private JCheckBox jchkBonificacion = null;
	private JCheckBox jchkBonificacionVolcanLP_BienA = null;
	private JCheckBox jchkBonificacionVolcanLP_BienD = null;
	private JCheckBox jchkBonificacionVolcanLP_BienB = null;
	private JCheckBox jchkBonificacionParcelas_Decreto_1_2022 = null;

	public TitledBorder titledBorder = null;

	public PanelBonificacion() {
		super();
		this.inicializar();
	}

	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Bonificación", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));

		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setSize(470, 122);
		this.setPreferredSize(new Dimension(860, 116));

		// Add order does not set what appears where; with the null layout the bounds do, stacking
		// top to bottom BienA at y 12, BienD at 29, BienB at 47, parcelas at 65 and grupos at 88,
		// each 826 by 20.
		add(getJchkBonificacion(), null);

		add(getJchkBonificacionVolcanLP_BienA(), null);
		add(getJchkBonificacionVolcanLP_BienD(), null);
		add(getJchkBonificacionVolcanLP_BienB(), null);
		add(getJchkBonificacionParcelas_Decreto_1_2022(), null);

	}

	/**
	 * This method initializes jchkBonificacion
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJchkBonificacion() {
		if (jchkBonificacion == null) {
			jchkBonificacion = new JCheckBox();
			// Stays disabled until setEnabled or setEnabledBonificacionGruposParentesco turns it
			// on.
			jchkBonificacion.setEnabled(false);
			jchkBonificacion.setName("");
			jchkBonificacion.setText(
					"Marque esta casilla si es una donación anterior se ha aplicado para este mismo bien la bonificación en cuota por grupos I y II");
			jchkBonificacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkBonificacion.setBounds(new java.awt.Rectangle(10, 88, 826, 20));
		}
		return jchkBonificacion;
	}

	/**
	 * This method initializes jchkBonificacionVolcanLP_BienA
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJchkBonificacionVolcanLP_BienA() {
		if (jchkBonificacionVolcanLP_BienA == null) {
			jchkBonificacionVolcanLP_BienA = new JCheckBox();
			jchkBonificacionVolcanLP_BienA.setEnabled(false);
			jchkBonificacionVolcanLP_BienA.setName("");
			jchkBonificacionVolcanLP_BienA.setText(
					"Marque esta casilla si es una donación de edificaciones o solares afectados erupción volcán La Palma");
			jchkBonificacionVolcanLP_BienA.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkBonificacionVolcanLP_BienA.setBounds(new java.awt.Rectangle(10, 12, 826, 20));
		}
		return jchkBonificacionVolcanLP_BienA;
	}

	/**
	 * This method initializes jchkBonificacionVolcanLP_BienD
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJchkBonificacionVolcanLP_BienD() {
		if (jchkBonificacionVolcanLP_BienD == null) {
			jchkBonificacionVolcanLP_BienD = new JCheckBox();
			jchkBonificacionVolcanLP_BienD.setEnabled(false);
			jchkBonificacionVolcanLP_BienD.setName("");
			jchkBonificacionVolcanLP_BienD
					.setText("Marque esta casilla si es una donación en metálico afectados erupción volcán La Palma");
			jchkBonificacionVolcanLP_BienD.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkBonificacionVolcanLP_BienD.setBounds(new java.awt.Rectangle(10, 29, 826, 20));
		}
		return jchkBonificacionVolcanLP_BienD;
	}

	/**
	 * This method initializes jchkBonificacionVolcanLP_BienB
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJchkBonificacionVolcanLP_BienB() {
		if (jchkBonificacionVolcanLP_BienB == null) {
			jchkBonificacionVolcanLP_BienB = new JCheckBox();
			jchkBonificacionVolcanLP_BienB.setEnabled(false);
			jchkBonificacionVolcanLP_BienB.setName("");
			jchkBonificacionVolcanLP_BienB
					.setText("Marque esta casilla si es una donación de un bien rústico afectados erupción volcán La Palma");
			jchkBonificacionVolcanLP_BienB.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkBonificacionVolcanLP_BienB.setBounds(new java.awt.Rectangle(10, 47, 826, 20));
		}
		return jchkBonificacionVolcanLP_BienB;
	}

	/**
	 * This method initializes jchkBonificacionParcelas_Decreto_1_2022
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJchkBonificacionParcelas_Decreto_1_2022() {
		if (jchkBonificacionParcelas_Decreto_1_2022 == null) {
			jchkBonificacionParcelas_Decreto_1_2022 = new JCheckBox();
			jchkBonificacionParcelas_Decreto_1_2022.setEnabled(false);
			jchkBonificacionParcelas_Decreto_1_2022.setName("");
			jchkBonificacionParcelas_Decreto_1_2022
					.setText("Marque esta casilla si es una donación de ... parcelas Decreto Ley 1/2022");
			jchkBonificacionParcelas_Decreto_1_2022.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkBonificacionParcelas_Decreto_1_2022.setBounds(new java.awt.Rectangle(10, 65, 826, 20));
		}
		return jchkBonificacionParcelas_Decreto_1_2022;
	}

	/**
	 * Does not call the JPanel version, so only the five boxes change and the panel's own enabled
	 * flag is untouched. Disabling unticks the grupos box but leaves the other four selections as
	 * they were.
	 */
	@Override
	public void setEnabled(boolean activado) {
		setEnabledBonificacionGruposParentesco(activado);
		setEnabledBonificacionVolcanLP(activado, activado, activado, activado);
	}

	public void setEnabledBonificacionGruposParentesco(boolean activado) {

		// Uses the field directly, which relies on the constructor having created the box;
		// unticking on disable keeps a box the user cannot change from staying ticked.
		jchkBonificacion.setEnabled(activado);
		if (!activado) {
			jchkBonificacion.setSelected(false);
		}
	}

	/**
	 * Parameters map by position: 1 to BienA, 2 to BienD, 3 to BienB, 4 to parcelas. For example
	 * (true, false, false, false) leaves only the BienA box usable; disabling keeps any tick, so
	 * pair it with limpiarBonificacionVolcanLP when a disabled box must read false.
	 */
	public void setEnabledBonificacionVolcanLP(boolean activadoTipo1, boolean activadoTipo2, boolean activadoTipo3,
			boolean activadoTipo4) {

		jchkBonificacionVolcanLP_BienA.setEnabled(activadoTipo1);

		jchkBonificacionVolcanLP_BienD.setEnabled(activadoTipo2);
		jchkBonificacionVolcanLP_BienB.setEnabled(activadoTipo3);

		jchkBonificacionParcelas_Decreto_1_2022.setEnabled(activadoTipo4);

	}

	/**
	 * Same positional mapping; setSelected also works on disabled boxes, so a value can be shown
	 * without letting the user change it.
	 */
	public void setSelectedBonificacionVolcanLP(boolean activadoTipo1, boolean activadoTipo2, boolean activadoTipo3,
			boolean activadoTipo4) {

		jchkBonificacionVolcanLP_BienA.setSelected(activadoTipo1);

		jchkBonificacionVolcanLP_BienD.setSelected(activadoTipo2);
		jchkBonificacionVolcanLP_BienB.setSelected(activadoTipo3);

		jchkBonificacionParcelas_Decreto_1_2022.setSelected(activadoTipo4);

	}

	/**
	 * Unticks all five boxes and leaves their enabled states alone.
	 */
	public void limpiar() {

		jchkBonificacion.setSelected(false);
		limpiarBonificacionVolcanLP();

	}

	public void limpiarBonificacionVolcanLP() {
		setSelectedBonificacionVolcanLP(false, false, false, false);

	}

}
