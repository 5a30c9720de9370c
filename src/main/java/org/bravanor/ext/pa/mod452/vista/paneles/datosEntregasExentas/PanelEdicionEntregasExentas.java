/*
 * Form for editing one exempt delivery. NIF, name, statistical position and amount inputs sit in
 * one row, each under its label, with a read-only wrapped text area in a scroll pane below them.
 * Each component is created lazily by its getter and cached, and addPaneles places them with fixed
 * bounds, so the form relies on absolute positioning. limpiar resets the four editable inputs.
 */
package org.bravanor.ext.pa.mod452.vista.paneles.datosEntregasExentas;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionEntregasExentas extends PanelEdicionEntidad {

	public PanelEdicionEntregasExentas(String titulo, int ancho, int alto) {
		// The width passed to the superclass is 25 less than requested; for the 820 used by
		// PanelEntregasExentas that is 795.
		super(titulo, ancho - 25, alto);
	}

	@Override
	public void limpiar() {
		getJtxfNif().setText("");
		getJtxfNombre().setText("");
		// Index 0 must exist: JComboBox throws IllegalArgumentException when index 0 is selected
		// in an empty list, so the combo needs at least one item before limpiar runs.
		getJcbPosicionEstadistica().setSelectedIndex(0);
		getJtxfImporte().setText("");
	}

	@Override
	public void addPaneles() {
		this.add(getJlblNif(), null);
		this.add(getJtxfNif(), null);
		this.add(getJlblNombre(), null);
		this.add(getJtxfNombre(), null);
		this.add(getJlblPosicionEstadistica(), null);
		this.add(getJcbPosicionEstadistica(), null);
		this.add(getJlblImporte(), null);
		this.add(getJtxfImporte(), null);
		// A Swing component has one parent at a time; when the scroll pane is first built on the
		// next line, it takes the text area into its viewport and removes it from this panel.
		this.add(getJtxaDenominacion(), null);
		this.add(getJscrDenominacion(), null);
	}

	public JLabel getJlblNif() {
		if (jlblNif == null) {
			jlblNif = new JLabel();
			jlblNif.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblNif.setText("NIF");
			// Labels sit at y 25 and fields at y 43, each label about four pixels right of its
			// field's left edge, so each label reads as a heading for its input.
			jlblNif.setBounds(new Rectangle(14, 25, 133, 16));
		}
		return jlblNif;
	}

	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfNif.setBackground(Color.white);
			jtxfNif.setHorizontalAlignment(JTextField.LEFT);
			// Fields are spaced 10 pixels apart. NIF spans x 10 to 105, name 115 to 424, position
			// 434 to 589 and amount 599 to 805.
			jtxfNif.setBounds(new Rectangle(10, 43, 95, 20));
		}
		return jtxfNif;
	}

	public JLabel getJlblNombre() {
		if (jlblNombre == null) {
			jlblNombre = new JLabel();
			jlblNombre.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblNombre.setText("Nombre");
			jlblNombre.setBounds(new Rectangle(119, 25, 120, 16));
		}
		return jlblNombre;
	}

	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfNombre.setBackground(Color.white);
			jtxfNombre.setHorizontalAlignment(JTextField.LEFT);
			jtxfNombre.setBounds(new Rectangle(115, 43, 309, 20));
		}
		return jtxfNombre;
	}

	public JLabel getJlblPosicionEstadistica() {
		if (jlblPosicionEstadistica == null) {
			jlblPosicionEstadistica = new JLabel();
			jlblPosicionEstadistica.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblPosicionEstadistica.setText("Posición estadística");
			jlblPosicionEstadistica.setBounds(new Rectangle(438, 25, 120, 16));
		}
		return jlblPosicionEstadistica;
	}

	public JComboBox<String> getJcbPosicionEstadistica() {
		if (jcbPosicionEstadistica == null) {
			jcbPosicionEstadistica = new JComboBox<String>();
			jcbPosicionEstadistica.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Editable, so a position code that is not among the combo's items can still be typed.
			jcbPosicionEstadistica.setEditable(true);
			jcbPosicionEstadistica.setBackground(Color.white);
			jcbPosicionEstadistica.setBounds(new Rectangle(434, 43, 155, 20));
		}
		return jcbPosicionEstadistica;
	}

	public JLabel getJlblImporte() {
		if (jlblImporte == null) {
			jlblImporte = new JLabel();
			jlblImporte.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblImporte.setText("Importe");
			jlblImporte.setBounds(new Rectangle(606, 25, 72, 16));
		}
		return jlblImporte;
	}

	public JTextField getJtxfImporte() {
		if (jtxfImporte == null) {
			jtxfImporte = new JTextField();
			jtxfImporte.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfImporte.setHorizontalAlignment(JTextField.RIGHT);
			jtxfImporte.setBackground(Color.white);

			jtxfImporte.setBounds(new Rectangle(599, 43, 206, 20));
		}
		return jtxfImporte;
	}

	public JTextArea getJtxaDenominacion() {
		if (jtxaDenominacion == null) {
			jtxaDenominacion = new JTextArea();
			// Not editable and disabled, with black disabled text, so the user cannot change or
			// focus it but the text stays readable.
			jtxaDenominacion.setEditable(false);
			jtxaDenominacion.setEnabled(false);
			jtxaDenominacion.setDisabledTextColor(Color.BLACK);
			jtxaDenominacion.setLineWrap(true);
			jtxaDenominacion.setWrapStyleWord(true);
			// Inside the scroll pane the viewport positions the area, so these bounds do not set
			// where it appears.
			jtxaDenominacion.setBounds(1, 34, 786, 75);
			jtxaDenominacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxaDenominacion;
	}

	public JScrollPane getJscrDenominacion() {
		if (jscrDenominacion == null) {
			jscrDenominacion = new JScrollPane(getJtxaDenominacion());
			// Spans x 10 to 815 and y 80 to 170, below the input row, which ends at y 63.
			jscrDenominacion.setLocation(10, 80);
			jscrDenominacion.setSize(805, 90);
			// Showing the vertical bar at all times keeps the viewport width fixed, so wrapped
			// lines do not reflow when text grows past the visible height.
			jscrDenominacion.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jscrDenominacion;
	}

	@Override
	public String getNombreEntidad() {
		return null;
	}

	// ATRIBUTOS

	private JLabel jlblPosicionEstadistica;
	private JLabel jlblNombre;
	private JLabel jlblNif;
	private JLabel jlblImporte;

	private JTextField jtxfNif;
	private JTextField jtxfNombre;
	private JTextField jtxfImporte;
	private JComboBox<String> jcbPosicionEstadistica;
	private JTextArea jtxaDenominacion;
	private JScrollPane jscrDenominacion;

	// CONSTANTES

	private static final long serialVersionUID = 1L;

}
