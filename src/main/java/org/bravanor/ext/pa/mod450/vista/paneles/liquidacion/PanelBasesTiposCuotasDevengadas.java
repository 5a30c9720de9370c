/*
 * Builds a fixed-size Swing panel with three rows, each holding a base text field, an editable
 * rate combo, a numbered box label and an accrued-amount text field. Every component is placed by
 * absolute bounds because the panel has no layout manager. The constructor stores the first box
 * number before building the components, because the box labels read it when they are first
 * created. Each component is created lazily by its getter and cached, and inicializar calls every
 * getter once, so callers later get the same instances that sit on the panel. limpiar resets all
 * six text fields to empty and every combo to its first item.
 */
package org.bravanor.ext.pa.mod450.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelBasesTiposCuotasDevengadas extends JPanel {

	private static final long serialVersionUID = 4743566123678207349L;

	/**
	 * Width 535 leaves a 10 px margin after the widest column, which starts at x 345 and is 180 px
	 * wide, so it ends at 525; height 106 leaves room below the third row, which ends at y 95.
	 */
	private static final int ANCHO_PANEL = 535;
	private static final int ALTO_PANEL = 106;

	private JLabel jlblTituloColumna01 = null;
	private JLabel jlblTituloColumna02 = null;
	private JLabel jlblTituloColumna03 = null;
	private JTextField jtxfIgicDevengadoBase01 = null;
	private JTextField jtxfIgicDevengadoBase02 = null;
	private JTextField jtxfIgicDevengadoBase03 = null;
	private JComboBox jcmbTipo01 = null;
	private JComboBox jcmbTipo02 = null;
	private JComboBox jcmbTipo03 = null;
	private JLabel jlblCasIgicDevengadoCuota01 = null;
	private JLabel jlblCasIgicDevengadoCuota02 = null;
	private JLabel jlblCasIgicDevengadoCuota03 = null;
	private JTextField jtxfIgicDevengadoCuota01 = null;
	private JTextField jtxfIgicDevengadoCuota02 = null;
	private JTextField jtxfIgicDevengadoCuota03 = null;

	/**
	 * The initial 1 is always replaced, because both constructors assign the constructor argument
	 * before any component is built.
	 */
	private int numeroPrimeraCasilla = 1;

	/**
	 * Delegates with a null title, so both constructors take the same build path.
	 */
	public PanelBasesTiposCuotasDevengadas(int numeroPrimeraCasilla) {
		this(null, numeroPrimeraCasilla);
	}

	public PanelBasesTiposCuotasDevengadas(String titulo, int numeroPrimeraCasilla) {
		// Must be assigned before inicializar runs, since the box-label getters compute their text
		// from this field the first time they are called.
		this.numeroPrimeraCasilla = numeroPrimeraCasilla;
		inicializar(titulo);
	}

	private void inicializar(String titulo) {
		// With a null layout, each component's setBounds call fixes its position and size, so the
		// coordinates in the getters are the whole layout.
		setLayout(null);
		// Sets both the actual size and the preferred size, so the panel keeps 535 by 106 whether
		// its parent places it by bounds or asks a layout manager for a preferred size.
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));

		// Adds the components column by column; none of the bounds overlap, so the order does not
		// hide any component.
		this.add(this.getJlblTituloColumna01(), null);
		this.add(this.getJtxfIgicDevengadoBase01(), null);
		this.add(this.getJtxfIgicDevengadoBase02(), null);
		this.add(this.getJtxfIgicDevengadoBase03(), null);

		this.add(this.getJlblTituloColumna02(), null);
		this.add(this.getJcmbTipo01(), null);
		this.add(this.getJcmbTipo02(), null);
		this.add(this.getJcmbTipo03(), null);

		this.add(this.getJlblCasIgicDevengadoCuota01(), null);
		this.add(this.getJlblCasIgicDevengadoCuota02(), null);
		this.add(this.getJlblCasIgicDevengadoCuota03(), null);

		this.add(this.getJlblTituloColumna03(), null);
		this.add(this.getJtxfIgicDevengadoCuota01(), null);
		this.add(this.getJtxfIgicDevengadoCuota02(), null);
		this.add(this.getJtxfIgicDevengadoCuota03(), null);
	}

	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

    /**
     * Column header for the bases, at x 12 on the header line y 12, above the three base fields.
     */
    public JLabel getJlblTituloColumna01() {
		if (jlblTituloColumna01 == null) {
			jlblTituloColumna01 = new JLabel();
			jlblTituloColumna01.setText("Base Imponible");
			jlblTituloColumna01.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblTituloColumna01.setBounds(12, 12, 200, 20);
		}

		return jlblTituloColumna01;
	}

	/**
	 * Lazily creates the first-row base field and returns the cached instance on later calls. The
	 * rows are 21 px apart (y 33, 54, 75), each 20 px tall, which leaves a 1 px gap between them.
	 */
	public JTextField getJtxfIgicDevengadoBase01() {
		if (jtxfIgicDevengadoBase01 == null) {
			jtxfIgicDevengadoBase01 = new JTextField();
			jtxfIgicDevengadoBase01.setText("");
			jtxfIgicDevengadoBase01.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIgicDevengadoBase01.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase01.setBackground(Color.WHITE);
			jtxfIgicDevengadoBase01.setBounds(12, 33, 180, 20);
			// Attaches the popup menu returned by JFrameModeloComun to the field, as is done for
			// every text field in the panel.
			jtxfIgicDevengadoBase01.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDevengadoBase01;
	}

	public JTextField getJtxfIgicDevengadoBase02() {
		if (jtxfIgicDevengadoBase02 == null) {
			jtxfIgicDevengadoBase02 = new JTextField();
			jtxfIgicDevengadoBase02.setText("");
			jtxfIgicDevengadoBase02.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIgicDevengadoBase02.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase02.setBackground(Color.WHITE);
			jtxfIgicDevengadoBase02.setBounds(12, 54, 180, 20);
			jtxfIgicDevengadoBase02.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDevengadoBase02;
	}

	public JTextField getJtxfIgicDevengadoBase03() {
		if (jtxfIgicDevengadoBase03 == null) {
			jtxfIgicDevengadoBase03 = new JTextField();
			jtxfIgicDevengadoBase03.setText("");
			jtxfIgicDevengadoBase03.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIgicDevengadoBase03.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase03.setBackground(Color.WHITE);
			jtxfIgicDevengadoBase03.setBounds(12, 75, 180, 20);
			jtxfIgicDevengadoBase03.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDevengadoBase03;
	}

	public JLabel getJlblTituloColumna02() {
		if (jlblTituloColumna02 == null) {
			jlblTituloColumna02 = new JLabel();
			jlblTituloColumna02.setText("Tipo gravamen");
			jlblTituloColumna02.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblTituloColumna02.setBounds(220, 12, 200, 20);
		}

		return jlblTituloColumna02;
	}

	/**
	 * Lazily creates the first-row rate combo at x 220, 72 px wide, in the same row as base field
	 * 01. It starts with no items, so items must be added elsewhere before limpiar is called.
	 */
	public JComboBox getJcmbTipo01() {
		if (jcmbTipo01 == null) {
			jcmbTipo01 = new JComboBox();
			jcmbTipo01.setName("tipo de gravamen");
			jcmbTipo01.setMaximumRowCount(20);
			jcmbTipo01.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Being editable, the combo accepts typed values as well as listed items, and its
			// editor component is then what centrarCombo right-aligns.
			jcmbTipo01.setEditable(true);
			jcmbTipo01.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo01.setBounds(220, 33, 72, 20);
            // Applied only when the combo is first created, so the alignment is set once per
            // instance.
            centrarCombo(jcmbTipo01);
		}

		return jcmbTipo01;
	}

	public JComboBox getJcmbTipo02() {
		if (jcmbTipo02 == null) {
			jcmbTipo02 = new JComboBox();
			jcmbTipo02.setName("tipo de gravamen");
			jcmbTipo02.setMaximumRowCount(20);
			jcmbTipo02.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo02.setEditable(true);
			jcmbTipo02.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo02.setBounds(220, 54, 72, 20);
            centrarCombo(jcmbTipo02);
		}

		return jcmbTipo02;
	}

	public JComboBox getJcmbTipo03() {
		if (jcmbTipo03 == null) {
			jcmbTipo03 = new JComboBox();
			jcmbTipo03.setName("tipo de gravamen");
			jcmbTipo03.setMaximumRowCount(20);
			jcmbTipo03.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo03.setEditable(true);
			jcmbTipo03.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo03.setBounds(220, 75, 72, 20);
            centrarCombo(jcmbTipo03);
		}

		return jcmbTipo03;
	}

	/**
	 * Black box with white bold text at x 324, between the rate column and the accrued column,
	 * marking row 1's accrued amount.
	 */
	public JLabel getJlblCasIgicDevengadoCuota01() {
		if (jlblCasIgicDevengadoCuota01 == null) {
			// Row 1 shows the first box number, and rows 2 and 3 add 1 and 2. For example, a panel
			// built with 10 passes 10, 11 and 12 to SwingUtils.getNumeroCasillaConFormato.
			jlblCasIgicDevengadoCuota01 = new JLabel(SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla));
			jlblCasIgicDevengadoCuota01.setOpaque(true);
			jlblCasIgicDevengadoCuota01.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota01.setForeground(Color.WHITE);
			jlblCasIgicDevengadoCuota01.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota01.setBackground(Color.BLACK);
			jlblCasIgicDevengadoCuota01.setBounds(324, 33, 20, 20);
		}
		return jlblCasIgicDevengadoCuota01;
	}

	public JLabel getJlblCasIgicDevengadoCuota02() {
		if (jlblCasIgicDevengadoCuota02 == null) {
			jlblCasIgicDevengadoCuota02 = new JLabel(SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla + 1));
			jlblCasIgicDevengadoCuota02.setOpaque(true);
			jlblCasIgicDevengadoCuota02.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota02.setForeground(Color.WHITE);
			jlblCasIgicDevengadoCuota02.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota02.setBackground(Color.BLACK);
			jlblCasIgicDevengadoCuota02.setBounds(324, 54, 20, 20);
		}
		return jlblCasIgicDevengadoCuota02;
	}

	public JLabel getJlblCasIgicDevengadoCuota03() {
		if (jlblCasIgicDevengadoCuota03 == null) {
			jlblCasIgicDevengadoCuota03 = new JLabel(SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla + 2));
			jlblCasIgicDevengadoCuota03.setOpaque(true);
			jlblCasIgicDevengadoCuota03.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota03.setForeground(Color.WHITE);
			jlblCasIgicDevengadoCuota03.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota03.setBackground(Color.BLACK);
			jlblCasIgicDevengadoCuota03.setBounds(324, 75, 20, 20);
		}
		return jlblCasIgicDevengadoCuota03;
	}

	/**
	 * Header for the accrued column, aligned with the accrued fields at x 345. It alone among the
	 * headers uses the bold font.
	 */
	public JLabel getJlblTituloColumna03() {
		if (jlblTituloColumna03 == null) {
			jlblTituloColumna03 = new JLabel();
			jlblTituloColumna03.setText("Cuota devengada");
			jlblTituloColumna03.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblTituloColumna03.setBounds(345, 12, 200, 20);
		}

		return jlblTituloColumna03;
	}

	/**
	 * Lazily creates the first-row accrued field, mirroring the base fields but placed at x 345.
	 */
	public JTextField getJtxfIgicDevengadoCuota01() {
		if (jtxfIgicDevengadoCuota01 == null) {
			jtxfIgicDevengadoCuota01 = new JTextField();
			jtxfIgicDevengadoCuota01.setText("");
			jtxfIgicDevengadoCuota01.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIgicDevengadoCuota01.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota01.setBackground(Color.WHITE);
			jtxfIgicDevengadoCuota01.setBounds(345, 33, 180, 20);
			jtxfIgicDevengadoCuota01.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDevengadoCuota01;
	}

	public JTextField getJtxfIgicDevengadoCuota02() {
		if (jtxfIgicDevengadoCuota02 == null) {
			jtxfIgicDevengadoCuota02 = new JTextField();
			jtxfIgicDevengadoCuota02.setText("");
			jtxfIgicDevengadoCuota02.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIgicDevengadoCuota02.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota02.setBackground(Color.WHITE);
			jtxfIgicDevengadoCuota02.setBounds(345, 54, 180, 20);
			jtxfIgicDevengadoCuota02.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDevengadoCuota02;
	}

	public JTextField getJtxfIgicDevengadoCuota03() {
		if (jtxfIgicDevengadoCuota03 == null) {
			jtxfIgicDevengadoCuota03 = new JTextField();
			jtxfIgicDevengadoCuota03.setText("");
			jtxfIgicDevengadoCuota03.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIgicDevengadoCuota03.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota03.setBackground(Color.WHITE);
			jtxfIgicDevengadoCuota03.setBounds(345, 75, 180, 20);
			jtxfIgicDevengadoCuota03.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDevengadoCuota03;
	}

	/**
	 * Right-aligns the text of the combo's renderer and editor.
	 */
	private void centrarCombo(JComboBox jCombo) {
		((JLabel)jCombo.getRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
		// The casts assume the renderer is a JLabel and the editor component is a JTextField, as
		// with Swing's basic combo renderer and editor. A look and feel that supplies other
		// classes would make these casts throw ClassCastException.
		JTextField alinear = (JTextField) (jCombo.getEditor().getEditorComponent());
		alinear.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	/**
	 * Goes through the getters rather than the fields, so it also works before a component has
	 * been created, and then it creates it.
	 */
	public void limpiar() {
		this.getJtxfIgicDevengadoBase01().setText("");
		this.getJtxfIgicDevengadoBase02().setText("");
		this.getJtxfIgicDevengadoBase03().setText("");

		this.getJtxfIgicDevengadoCuota01().setText("");
		this.getJtxfIgicDevengadoCuota02().setText("");
		this.getJtxfIgicDevengadoCuota03().setText("");

		// JComboBox.setSelectedIndex throws IllegalArgumentException when index 0 is out of range,
		// so each combo must hold at least one item. When it does, this selects the first item and
		// replaces any typed value.
		this.getJcmbTipo01().setSelectedIndex(0);
		this.getJcmbTipo02().setSelectedIndex(0);
		this.getJcmbTipo03().setSelectedIndex(0);
	}
}
