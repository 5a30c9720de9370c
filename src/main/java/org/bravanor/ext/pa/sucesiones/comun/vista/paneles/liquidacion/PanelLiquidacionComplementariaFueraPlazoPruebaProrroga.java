/*
 * Lays out a fixed 900 by 133 panel for an additional or complementary assessment combined with
 * late filing. On the left are a checkbox, a receipt-number field, an earlier-declaration date
 * field and a paid-amount field; on the right is a PanelFueraPlazoPruebaProrroga sub panel. Each
 * component is built lazily by its public getter, so inicializar and any outside caller share the
 * same instances. The three complementary fields start disabled with the non-focusable background,
 * and setEnabledComplementaria switches them as a group. The plazo methods do nothing but forward
 * to the sub panel, and limpiarPanelComplementariaFueraPlazo empties both groups in one call.
 */
package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelLiquidacionComplementariaFueraPlazoPruebaProrroga extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel jlblFecha;
	private JCheckBox jchkComplementaria = null;
	private JLabel jlblJustificante = null;
	private JTextField jtxfJustificanteComplentaria = null;
	private JLabel jlblCuotaAIngresarAnterior = null;
	private JFormattedTextField jtxfFechaComplementaria;
	private JTextField jtxfCuotaComplementaria;
	private PanelFueraPlazoPruebaProrroga panelFueraPlazoProrroga = null;

	/**
	 * Constructor por defecto
	 */
	public PanelLiquidacionComplementariaFueraPlazoPruebaProrroga() {
		inicializar();
	}

	/**
	 * The layout is null, so each child must already carry its own bounds when it is added, and
	 * the getters supply them. Both size and preferred size are set, so a parent that lays out by
	 * preferred size still reserves the full 900 by 133.
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory
				.createTitledBorder(
						null,
						"Liquidación adicional o complementaria - Liquidación fuera de plazo",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setSize(900, 133);
		this.setPreferredSize(new Dimension(900, 133));
		this.add(getJlblPeriodo(), null);
		this.add(getJchkComplementaria(), null);
		this.add(getJlblJustificante(), null);
		this.add(getJtxfJustificanteComplementaria(), null);
		this.add(getJlblCuotaAIngresarAnterior(), null);
		this.add(getJtxfFechaComplementaria());
		this.add(getJtxfCuotaComplementaria());

		// The sub panel starts at x 622, to the right of the widest left-hand field, which ends at
		// 507 (369 + 138), so nothing overlaps.
		this.add(getPanelFueraPlazoProrroga(), null);

	}

	public PanelFueraPlazoPruebaProrroga getPanelFueraPlazoProrroga() {
		if (panelFueraPlazoProrroga == null) {
			// Only the location is set here, so with the null layout its visible size must come
			// from the sub panel itself.
			panelFueraPlazoProrroga = new PanelFueraPlazoPruebaProrroga(null, false);
			panelFueraPlazoProrroga.setLocation(new java.awt.Point(622, 9));

		}
		return panelFueraPlazoProrroga;
	}

	public JLabel getJlblJustificante() {
		if (jlblJustificante == null) {
			jlblJustificante = new JLabel();
			jlblJustificante.setSize(new java.awt.Dimension(87, 20));
			jlblJustificante.setLocation(new java.awt.Point(10, 62));
			jlblJustificante.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblJustificante.setText("Nº Justificante");
		}
		return jlblJustificante;
	}

	public JTextField getJtxfJustificanteComplementaria() {
		// Receipt-number field. It stays disabled until setEnabledComplementaria(true) is called,
		// and it is the only complementary field given the popup menu from SwingUtils.
		if (jtxfJustificanteComplentaria == null) {
			jtxfJustificanteComplentaria = new JTextField();
			jtxfJustificanteComplentaria.setEnabled(false);
			jtxfJustificanteComplentaria.setFont(new java.awt.Font("Arial",
					Font.PLAIN, 12));
			jtxfJustificanteComplentaria
					.setBackground(new java.awt.Color(255, 255, 216));
			jtxfJustificanteComplentaria
					.setBounds(new java.awt.Rectangle(102, 62, 138, 20));
			jtxfJustificanteComplentaria.setName("justificanteComplementario");
			jtxfJustificanteComplentaria
					.setHorizontalAlignment(JTextField.LEFT);
			jtxfJustificanteComplentaria.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfJustificanteComplentaria;
	}

	public JLabel getJlblCuotaAIngresarAnterior() {
		if (jlblCuotaAIngresarAnterior == null) {
			jlblCuotaAIngresarAnterior = new JLabel();
			jlblCuotaAIngresarAnterior.setText("Cuota ingresada");
			jlblCuotaAIngresarAnterior.setFont(new java.awt.Font("Arial",
					Font.PLAIN, 12));
			jlblCuotaAIngresarAnterior.setBounds(270, 94, 97, 20);
		}
		return jlblCuotaAIngresarAnterior;
	}

	public JLabel getJlblPeriodo() {
		// The label is held in jlblFecha and is the caption for the date field at x 162 on the
		// same row, y 94.
		if (jlblFecha == null) {
			jlblFecha = new JLabel();
			jlblFecha.setBounds(new java.awt.Rectangle(10, 94, 151, 20));
			jlblFecha.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblFecha.setText("Fecha declaración anterior");
		}
		return jlblFecha;
	}

	public JCheckBox getJchkComplementaria() {
		// The checkbox is only created and placed here. No listener is attached in this class, so
		// ticking it has no effect on the complementary fields unless code outside the class
		// reacts to it.
		if (jchkComplementaria == null) {
			jchkComplementaria = new JCheckBox();
			jchkComplementaria.setName("LiquidacionComplementaria");
			jchkComplementaria.setText("Liquidación complementaria");
			jchkComplementaria.setFont(new java.awt.Font("Arial", Font.PLAIN,
					12));
			jchkComplementaria.setBounds(new java.awt.Rectangle(6, 30, 215, 20));
		}
		return jchkComplementaria;
	}

	public JFormattedTextField getJtxfFechaComplementaria() {
		// Date field using the mask format from SwingUtils. PERSIST keeps typed text when focus
		// leaves, neither committing nor reverting it, so getValue can lag behind the visible text
		// until an edit is committed.
		if (jtxfFechaComplementaria == null) {
			jtxfFechaComplementaria = new JFormattedTextField(
					SwingUtils.getFormatoMascaraFecha());
			jtxfFechaComplementaria.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaComplementaria.setHorizontalAlignment(JTextField.CENTER);
			jtxfFechaComplementaria.setEnabled(false);
			jtxfFechaComplementaria.setPreferredSize(new java.awt.Dimension(78,
					20));
			jtxfFechaComplementaria.setFont(new java.awt.Font("Arial",
					Font.PLAIN, 12));
			jtxfFechaComplementaria
					.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaComplementaria
					.setBounds(new java.awt.Rectangle(162, 94, 78, 20));
		}
		return jtxfFechaComplementaria;
	}

	public JTextField getJtxfCuotaComplementaria() {
		// Paid-amount field, right-aligned. It sits at x 369, two pixels after its caption, which
		// spans 270 to 367.
		if (jtxfCuotaComplementaria == null) {
			jtxfCuotaComplementaria = new JTextField();
			jtxfCuotaComplementaria.setName("justificanteComplementario");
			jtxfCuotaComplementaria.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotaComplementaria.setFont(new java.awt.Font("Arial",
					Font.PLAIN, 12));
			jtxfCuotaComplementaria.setEnabled(false);
			jtxfCuotaComplementaria.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotaComplementaria
					.setBounds(new java.awt.Rectangle(369, 94, 138, 20));
		}
		return jtxfCuotaComplementaria;
	}

	/**
	 * Método para habilitar o deshabilitar todos componentes relacionados con
	 * la liquidación Complementaria
	 */
	public void setEnabledComplementaria(boolean enabled) {
		// The three fields switch together, and their background follows: white when enabled,
		// COLOR_RECUADRO_NO_ENFOCABLE when disabled, matching their initial look. The checkbox is
		// left untouched.
		this.getJtxfFechaComplementaria().setEnabled(enabled);
		this.getJtxfJustificanteComplementaria().setEnabled(enabled);
		this.getJtxfCuotaComplementaria().setEnabled(enabled);
		if(enabled) {
			this.getJtxfFechaComplementaria().setBackground(Color.WHITE);
			this.getJtxfJustificanteComplementaria().setBackground(Color.WHITE);
			this.getJtxfCuotaComplementaria().setBackground(Color.WHITE);
		} else {
			this.getJtxfFechaComplementaria().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfJustificanteComplementaria().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfCuotaComplementaria().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}

	}

	public void limpiarComplementaria() {
		// This empties the three complementary fields but keeps the checkbox selection and the
		// enabled states. The date field is reset through its value, so its formatter redraws it
		// from that value.
		this.getJtxfFechaComplementaria().setValue("");
		this.getJtxfJustificanteComplementaria().setText("");
		this.getJtxfCuotaComplementaria().setText("");
	}

	/***
	 * Método para habilitar todos componentes relacionados con los plazos
	 */
	public void setEnabledFechasPlazos(boolean enabled) {
		this.getPanelFueraPlazoProrroga().setEnabledFechasPlazos(enabled);
	}

	/***
	 * Método para limpiar todos componentes relacionados con los plazos
	 */
	public void limpiarFechasPlazos() {
		this.getPanelFueraPlazoProrroga().limpiarFechasPlazos();
	}


	/***
	 * Método para habilitar los panles de fueraPlazo
	 */
	public void setEnabledPanelPlazos(boolean enabled) {
		// This calls setEnabled on the sub panel as a whole, unlike setEnabledFechasPlazos, which
		// calls the sub panel's own setEnabledFechasPlazos.
		this.getPanelFueraPlazoProrroga().setEnabled(enabled);
	}

	public void limpiarPanelComplementariaFueraPlazo(){
		// Complementary fields are cleared first, then the sub panel's plazo dates; enabled states
		// and the checkbox stay as they were.
		limpiarComplementaria();
		getPanelFueraPlazoProrroga().limpiarFechasPlazos();
	}
}
