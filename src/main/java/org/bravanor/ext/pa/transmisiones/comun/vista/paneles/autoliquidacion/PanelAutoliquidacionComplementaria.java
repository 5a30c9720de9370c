/*
 * Builds a fixed-layout titled panel for a complementary self-assessment: a check box, three
 * fields for the receipt number, filing date and paid amount, and a calendar button beside the
 * date. Every control is created lazily by its public getter and added once by inicializar, so
 * callers get the same instances the panel shows. setHabilitaComplementaria switches the three
 * fields and the calendar button together. It either enables them with white backgrounds, or
 * disables, clears and greys them. setHabilitaCheckComplementaria only switches the check box.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelAutoliquidacionComplementaria extends JPanel {

	private static final long serialVersionUID = 1L;

	private JCheckBox jchkComplementaria = null;

	private JLabel jlblJustificanteComplementaria = null;
	private JTextField jtxfJustificanteComplementaria = null;

	private JLabel jlblFechaComplementaria;
	private JFormattedTextField jtxfFechaComplementaria;
	private JButton jbtnCalendarioFechaComplementaria;

	private JLabel jlblCuotaIngresada = null;
	private JTextField jtxfCuotaIngresada;

	private JLabel jlblEtiqueta0 = null;

	public PanelAutoliquidacionComplementaria() {
		inicializar();
	}

	private void inicializar() {
		// With no layout manager each control is placed by its own bounds; labels sit at x 10 and
		// the input fields end near x 426 on the right.
		this.setLayout(null);
		this.setSize(440, 135);
		this.setPreferredSize(new Dimension(440, 135));
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Autoliquidación complementaria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		this.add(getJchkComplementaria(), null);
		this.add(getJlblJustificanteComplementaria(), null);
		this.add(getJtxfJustificanteComplementaria(), null);
		this.add(getJlblFechaComplementaria(), null);
		this.add(getJtxfFechaComplementaria());
		this.add(getJbtnCalendarioFechaComplementaria(), null);
		this.add(getJlblCuotaIngresada(), null);
		this.add(getJtxfCuotaIngresada());
		this.add(getJlblEtiqueta0(), null);
	}

	public JCheckBox getJchkComplementaria() {
		if (jchkComplementaria == null) {
			jchkComplementaria = new JCheckBox();
			jchkComplementaria.setName("AutoliquidacionComplementaria");
			jchkComplementaria.setText("Autoliquidación complementaria");
			jchkComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkComplementaria.setBounds(new Rectangle(6, 20, 240, 20));
		}
		return jchkComplementaria;
	}
	
	public JLabel getJlblJustificanteComplementaria() {
		if (jlblJustificanteComplementaria == null) {
			jlblJustificanteComplementaria = new JLabel();
			jlblJustificanteComplementaria.setText("Nº Justificante");
			jlblJustificanteComplementaria.setSize(new Dimension(87, 15));
			jlblJustificanteComplementaria.setLocation(new Point(10, 46));
			jlblJustificanteComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblJustificanteComplementaria;
	}

	public JTextField getJtxfJustificanteComplementaria() {
		if (jtxfJustificanteComplementaria == null) {
			jtxfJustificanteComplementaria = new JTextField();
			// Starts disabled with a pale yellow background; after the first
			// setHabilitaComplementaria call the background becomes white or the shared grey
			// instead.
			jtxfJustificanteComplementaria.setEnabled(false);
			jtxfJustificanteComplementaria.setName("justificanteComplementario");
			jtxfJustificanteComplementaria.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfJustificanteComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfJustificanteComplementaria.setBackground(new Color(255, 255, 216));
			jtxfJustificanteComplementaria.setBounds(new Rectangle(288, 42, 138, 20));
			jtxfJustificanteComplementaria.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfJustificanteComplementaria;
	}

	public JLabel getJlblFechaComplementaria() {
		if (jlblFechaComplementaria == null) {
			jlblFechaComplementaria = new JLabel();
			jlblFechaComplementaria.setText("Fecha presentación");
			jlblFechaComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFechaComplementaria.setBounds(new Rectangle(10, 78, 151, 15));
		}
		return jlblFechaComplementaria;
	}

	public JFormattedTextField getJtxfFechaComplementaria() {
		if (jtxfFechaComplementaria == null) {
			jtxfFechaComplementaria = new JFormattedTextField((Object)null);
			// The date pattern is only initial text placed in the field; no mask formatter is
			// installed here to enforce it.
			jtxfFechaComplementaria.setText("__/__/____");
			jtxfFechaComplementaria.setName("justificanteComplementaria");
			jtxfFechaComplementaria.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
			// PERSIST keeps whatever the user typed when focus leaves, neither committing nor
			// reverting it, so the field's text can differ from its value.
			jtxfFechaComplementaria.setFocusLostBehavior(JFormattedTextField.PERSIST);
			// Unlike the other two fields it is not disabled at creation; only
			// setHabilitaComplementaria sets its enabled and focusable state.
			jtxfFechaComplementaria.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaComplementaria.setPreferredSize(new Dimension(78, 20));
			jtxfFechaComplementaria.setBounds(347, 74, 78, 20);
			jtxfFechaComplementaria.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaComplementaria;
	}

	public JButton getJbtnCalendarioFechaComplementaria() {
		if (jbtnCalendarioFechaComplementaria == null) {
			jbtnCalendarioFechaComplementaria = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			// The name carries the CALENDARIO action's string while the text names the date field
			// it belongs to; with the content area unfilled only the icon and text are drawn.
			jbtnCalendarioFechaComplementaria.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaComplementaria.setText("FechaComplementaria");
			jbtnCalendarioFechaComplementaria.setContentAreaFilled(false);
			jbtnCalendarioFechaComplementaria.setLocation(321, 72);
			jbtnCalendarioFechaComplementaria.setSize(40, 24);
			jbtnCalendarioFechaComplementaria.setToolTipText("Calendario");
		}
		return jbtnCalendarioFechaComplementaria;
	}

	public JLabel getJlblCuotaIngresada() {
		if (jlblCuotaIngresada == null) {
			jlblCuotaIngresada = new JLabel();
			jlblCuotaIngresada.setText("Cuota ingresada");
			jlblCuotaIngresada.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotaIngresada.setBounds(10, 110, 97, 15);
		}
		return jlblCuotaIngresada;
	}

	public JLabel getJlblEtiqueta0() {
		if (jlblEtiqueta0 == null) {
			jlblEtiqueta0 = new JLabel("0");
			jlblEtiqueta0.setOpaque(true);
			jlblEtiqueta0.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta0.setForeground(Color.BLACK);
			jlblEtiqueta0.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta0.setBackground(Color.ORANGE);
			// Orange "0" badge placed just left of the paid-amount field, spanning x 258 to 283
			// against the field's start at 288.
			jlblEtiqueta0.setBounds(new Rectangle(258, 106, 25, 20));
		}
		return jlblEtiqueta0;
	}

	public JTextField getJtxfCuotaIngresada() {
		if (jtxfCuotaIngresada == null) {
			jtxfCuotaIngresada = new JTextField();
			jtxfCuotaIngresada.setEnabled(false);
			jtxfCuotaIngresada.setName("justificanteComplementario");
			jtxfCuotaIngresada.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaIngresada.setFont(new Font("Arial", Font.PLAIN, 12));
			// Like the receipt field it starts disabled, but with the shared grey background from
			// the outset.
			jtxfCuotaIngresada.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotaIngresada.setBounds(288, 106, 138, 20);
			jtxfCuotaIngresada.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCuotaIngresada;
	}

	public void setHabilitaComplementaria(boolean enabled) {
		// Each field is made enabled and focusable together, so disabled fields are also skipped
		// by keyboard focus traversal.
		this.getJtxfJustificanteComplementaria().setEnabled(enabled);
		this.getJtxfJustificanteComplementaria().setFocusable(enabled);
		this.getJtxfFechaComplementaria().setEnabled(enabled);
		this.getJtxfFechaComplementaria().setFocusable(enabled);
		this.getJbtnCalendarioFechaComplementaria().setEnabled(enabled);
		// The calendar button is hidden as well as disabled, so it disappears entirely while the
		// complementary fields are off.
		this.getJbtnCalendarioFechaComplementaria().setVisible(enabled);
		this.getJtxfCuotaIngresada().setEnabled(enabled);
		this.getJtxfCuotaIngresada().setFocusable(enabled);
		if (enabled) {
			this.getJtxfFechaComplementaria().setBackground(Color.WHITE);
			this.getJtxfJustificanteComplementaria().setBackground(Color.WHITE);
			this.getJtxfCuotaIngresada().setBackground(Color.WHITE);
		} else {
			// Clearing runs before greying, so turning the section off always discards any receipt
			// number, date and amount already entered.
			this.limpiarComplementaria();
			this.getJtxfFechaComplementaria().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfJustificanteComplementaria().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfCuotaIngresada().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	public void limpiarComplementaria(){
		// Setting the value to an empty string replaces the date pattern text, so after a clear
		// the date field is blank rather than showing the pattern.
		this.getJtxfFechaComplementaria().setValue("");
		this.getJtxfJustificanteComplementaria().setText("");
		this.getJtxfCuotaIngresada().setText("");
	}
	
	public void setHabilitaCheckComplementaria(boolean enabled) {
		// Only the check box changes here; the dependent fields keep their state until
		// setHabilitaComplementaria is called.
		this.getJchkComplementaria().setEnabled(enabled);
	}
}
