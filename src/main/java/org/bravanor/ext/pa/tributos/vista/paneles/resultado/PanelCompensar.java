/*
 * Read-only result block for the amount to offset and the no-activity flag, laid out with absolute
 * bounds in an 834 by 74 panel. Each component is built on the first call to its getter.
 * addPaneles places them from left to right: the radio button, the C badge, the amount field and
 * euros label, a vertical separator, the checkbox, and then the Importe caption. The radio button,
 * field and checkbox are created disabled or non-editable, so any value they show is set through
 * the getters or public fields. limpiarPaneles resets nothing.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.resultado;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;

public class PanelCompensar extends PanelDatosBase {

	public static final long serialVersionUID = 1L;

	public static final String TITULO_COMPENSAR_SIN_ACTIVIDAD = " - A compensar / Sin actividad";

	private static final int ANCHO_PANEL = 834;
	private static final int ALTO_PANEL = 74;

	public JRadioButton jradioCompensar;

	public JLabel jlblIngreso;
	public JLabel jlblCasCompensar;
	public JLabel jlblEuros;
	public JLabel jlblImporte;

	private JTextField jtxfCompensar;
	public JCheckBox jchkSinActividad;

	public JSeparator jsepSeparador;

	public PanelCompensar(String titulo) {
		super(titulo, ANCHO_PANEL, ALTO_PANEL);
	}

	@Override
	public void addPaneles() {
		this.add(getJradioCompensar(), null);
		this.add(getJlblCasCompensar(), null);
		this.add(getJtxfCompensar(), null);
		this.add(getJlblEuros(), null);

		this.add(getJsepSeparador(), null);

		this.add(getJchkSinActividad(), null);

		// The radio button is only 25 pixels wide at x 14 and ends at 39, so its padded text has
		// no room. This separate label at x 55 carries the caption.
		this.add(getJlblImporte(), null);
	}

	@Override
	public void limpiarPaneles() {
	}

	public JLabel getJlblImporte() {
		if (jlblImporte == null) {
			jlblImporte = new JLabel("Importe");
			jlblImporte.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblImporte.setBounds(55, 36, 50, 14);
		}
		return jlblImporte;
	}

	public JRadioButton getJradioCompensar() {
		if (jradioCompensar == null) {
			jradioCompensar = new JRadioButton("      Importe");
			jradioCompensar.setEnabled(false);
			jradioCompensar.setBounds(14, 32, 25, 23);
			jradioCompensar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jradioCompensar;
	}

	public JLabel getJlblCasCompensar() {
		if (jlblCasCompensar == null) {
			// The black 20-pixel C badge at x 109 ends at 129, one pixel before the amount field
			// starts at 130.
			jlblCasCompensar = new JLabel("C");
			jlblCasCompensar.setOpaque(true);
			jlblCasCompensar.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCompensar.setForeground(Color.WHITE);
			jlblCasCompensar.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCompensar.setBackground(Color.BLACK);
			jlblCasCompensar.setBounds(109, 34, 20, 20);
		}
		return jlblCasCompensar;
	}

	public JTextField getJtxfCompensar() {
		if (jtxfCompensar == null) {
			jtxfCompensar = new JTextField();
			jtxfCompensar.setEditable(false);
			// Right-aligned for amounts. The common non-focusable background marks the field as
			// display-only.
			jtxfCompensar.setText("");
			jtxfCompensar.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCompensar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCompensar.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCompensar.setBounds(130, 34, 220, 20);
		}
		return jtxfCompensar;
	}

	public JLabel getJlblEuros() {
		if (jlblEuros == null) {
			jlblEuros = new JLabel("");
			jlblEuros.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblEuros.setText("euros");
			jlblEuros.setSize(new Dimension(37, 16));
			jlblEuros.setLocation(new Point(360, 36));
		}
		return jlblEuros;
	}

	public JCheckBox getJchkSinActividad() {
		if (jchkSinActividad == null) {
			jchkSinActividad = new JCheckBox();
			jchkSinActividad.setEnabled(false);
			jchkSinActividad.setName("SinActividad");
			// The HTML wrapper sets the caption colour to black directly, and the two non-breaking
			// spaces indent the text away from the box.
			jchkSinActividad.setText("<html><font color=black>&nbsp;&nbsp;" + "Sin actividad" + "</font></html>");
			jchkSinActividad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkSinActividad.setBounds(new Rectangle(434, 33, 137, 20));
		}
		return jchkSinActividad;
	}

	public JSeparator getJsepSeparador() {
		if (jsepSeparador == null) {
			jsepSeparador = new JSeparator();
			jsepSeparador.setOrientation(SwingConstants.VERTICAL);
			// This vertical line at x 417 splits the amount group, which ends with the euros label
			// at 397, from the checkbox at 434.
			jsepSeparador.setBounds(417, 8, 8, 63);
		}
		return jsepSeparador;
	}
}
