/*
 * Lays out a fixed 325 by 110 bordered box for a reduction. A concept combo sits on top, a bottom
 * row holds the calculation base field and a read-only percentage, and the middle row shows either
 * a subconcept label and combo or a wrapped note. The subconcept pair and the note occupy the same
 * spot at y 56, and setVisibleComboSubconceptoReduccion and setVisibleNotaReduccion switch between
 * them. Components are created lazily by their getters and added once in the constructor.
 */
package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Reducción de un bien: concepto, subconcepto (explotaciones agrarias o fincas rústicas
 * forestales; en su lugar se muestra una nota cuando no aplica), base de cálculo y porcentaje.
 */
public class PanelReduccion extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Text of the subconcept label as created; the public label getter allows swapping it for the
	 * other title.
	 */
	public static final String TITULO_SUBCONCEPTO_EXPLOTACIONES_AGRARIAS = "Subconcepto explotaciones agrarias";
	public static final String TITULO_SUBCONCEPTO_FINCAS_RUSTICAS_FORESTALES = "Subconcepto fincas rústicas forestales";

	private static final Font FUENTE = new Font("Arial", Font.PLAIN, 12);

	private JLabel jlblConceptoReduccion = null;
	private JComboBox jcmbConceptoReduccion = null;
	private JLabel jlblSubconceptoReduccion = null;
	private JComboBox jcmbSubconceptoReduccion = null;
	private JLabel jlblNotaReduccion = null;
	private JLabel jlblBaseCalculo = null;
	private JTextField jtxfBaseCalculo = null;
	private JLabel jlblPorcentaje = null;
	private JTextField jtxfPorcentaje = null;

	public PanelReduccion() {
		super();
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Reducción",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setBorder(titledBorder);
		setLayout(null);
		setSize(325, 110);
		setPreferredSize(new Dimension(325, 110));
		add(getJlblConceptoReduccion(), null);
		add(getJcmbConceptoReduccion(), null);
		add(getJlblSubconceptoReduccion(), null);
		add(getJcmbSubconceptoReduccion(), null);
		add(getJlblNotaReduccion(), null);
		add(getJlblBaseCalculo(), null);
		add(getJtxfBaseCalculo(), null);
		add(getJlblPorcentaje(), null);
		add(getJtxfPorcentaje(), null);
		// A new panel therefore shows the note, which keeps the default visibility of a JLabel,
		// and hides the subconcept label and combo.
		setVisibleComboSubconceptoReduccion(false);
	}

	/**
	 * Builds a fresh label with the shared font and a fixed height of 15; each getter stores the
	 * result in its field, so it runs once per label.
	 */
	private JLabel etiqueta(String texto, int x, int y, int ancho) {
		JLabel etiqueta = new JLabel(texto);
		etiqueta.setFont(FUENTE);
		etiqueta.setBounds(x, y, ancho, 15);
		return etiqueta;
	}

	private JLabel getJlblConceptoReduccion() {
		if (jlblConceptoReduccion == null) {
			jlblConceptoReduccion = etiqueta("Concepto de reducción", 10, 18, 300);
		}
		return jlblConceptoReduccion;
	}

	public JComboBox getJcmbConceptoReduccion() {
		if (jcmbConceptoReduccion == null) {
			jcmbConceptoReduccion = new JComboBox();
			jcmbConceptoReduccion.setFont(FUENTE);
			jcmbConceptoReduccion.setEditable(true);
			jcmbConceptoReduccion.setBounds(10, 34, 305, 20);
		}
		return jcmbConceptoReduccion;
	}

	public JLabel getJlblSubconceptoReduccion() {
		if (jlblSubconceptoReduccion == null) {
			// Shares x 10 and y 56 with the note label, so showing both draws one over the other.
			jlblSubconceptoReduccion = etiqueta(TITULO_SUBCONCEPTO_EXPLOTACIONES_AGRARIAS, 10, 56, 305);
		}
		return jlblSubconceptoReduccion;
	}

	public JComboBox getJcmbSubconceptoReduccion() {
		if (jcmbSubconceptoReduccion == null) {
			jcmbSubconceptoReduccion = new JComboBox();
			jcmbSubconceptoReduccion.setFont(FUENTE);
			jcmbSubconceptoReduccion.setEditable(true);
			jcmbSubconceptoReduccion.setBounds(10, 72, 305, 20);
		}
		return jcmbSubconceptoReduccion;
	}

	private JLabel getJlblNotaReduccion() {
		if (jlblNotaReduccion == null) {
			// The html wrapper lets the sentence wrap. The height is raised to 34 afterwards
			// because etiqueta fixes it at 15, which holds a single line; 56 plus 34 ends at y 90,
			// just above the base row.
			jlblNotaReduccion = etiqueta("<html>La base de cálculo es el valor de la participación en el bien.</html>", 10, 56, 305);
			jlblNotaReduccion.setSize(305, 34);
		}
		return jlblNotaReduccion;
	}

	private JLabel getJlblBaseCalculo() {
		if (jlblBaseCalculo == null) {
			jlblBaseCalculo = etiqueta("Base de cálculo", 10, 92, 100);
		}
		return jlblBaseCalculo;
	}

	public JTextField getJtxfBaseCalculo() {
		if (jtxfBaseCalculo == null) {
			jtxfBaseCalculo = new JTextField();
			jtxfBaseCalculo.setFont(FUENTE);
			jtxfBaseCalculo.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBaseCalculo.setBackground(Color.WHITE);
			// Sits to the right of its 100-wide label on the bottom row; the percentage field
			// follows at x 235 and the percent sign at x 295.
			jtxfBaseCalculo.setBounds(105, 90, 120, 18);
			jtxfBaseCalculo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfBaseCalculo;
	}

	private JLabel getJlblPorcentaje() {
		if (jlblPorcentaje == null) {
			jlblPorcentaje = etiqueta("%", 295, 92, 20);
		}
		return jlblPorcentaje;
	}

	public JTextField getJtxfPorcentaje() {
		if (jtxfPorcentaje == null) {
			jtxfPorcentaje = new JTextField();
			jtxfPorcentaje.setFont(FUENTE);
			jtxfPorcentaje.setHorizontalAlignment(SwingConstants.RIGHT);
			// Read-only and grey from the start, and setEnabled never changes it, so the user
			// cannot type into it.
			jtxfPorcentaje.setEditable(false);
			jtxfPorcentaje.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfPorcentaje.setBounds(235, 90, 55, 18);
		}
		return jtxfPorcentaje;
	}

	/**
	 * Hides or shows the subconcept label and combo together; the note is not touched.
	 */
	public void setVisibleComboSubconceptoReduccion(boolean visible) {
		getJlblSubconceptoReduccion().setVisible(visible);
		getJcmbSubconceptoReduccion().setVisible(visible);
	}

	public void setVisibleNotaReduccion(boolean visible) {
		getJlblNotaReduccion().setVisible(visible);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		getJcmbConceptoReduccion().setEnabled(enabled);
		getJcmbSubconceptoReduccion().setEnabled(enabled);
		// As in the exemption panel, the base field turns read-only and grey rather than disabled;
		// the percentage field is left as it is.
		getJtxfBaseCalculo().setEditable(enabled);
		getJtxfBaseCalculo().setBackground(enabled ? Color.WHITE : JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
	}

	public void limpiarPanel() {
		getJcmbConceptoReduccion().setSelectedIndex(-1);
		// Clears both combo selections, even while the subconcept pair is hidden, and empties both
		// text fields, including the percentage.
		getJcmbSubconceptoReduccion().setSelectedIndex(-1);
		getJtxfBaseCalculo().setText("");
		getJtxfPorcentaje().setText("");
	}

	/**
	 * This method sets a tooltip on the concept combo alone and leaves the subconcept combo
	 * untouched.
	 */
	public void estableceToolTipText() {
		JComboBox combo = getJcmbConceptoReduccion();
		combo.setToolTipText(combo.getSelectedItem() != null ? combo.getSelectedItem().toString() : "");
	}
}
