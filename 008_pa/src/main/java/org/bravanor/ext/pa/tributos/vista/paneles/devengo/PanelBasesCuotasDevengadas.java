/*
 * Builds a fixed-size Swing panel of six rows. Each row holds a base text field, an editable rate
 * combo box and a quota text field, and each of these is preceded by a black label showing its box
 * number. The constructor stores the first box number and then calls inicializar, which installs
 * the optional titled border, switches to absolute positioning, fixes the size and adds every
 * component through its getter. Each getter creates and styles its component on the first call and
 * returns the same instance afterwards, so callers read and write values through these getters.
 * Box numbers run three per row upward from numeroPrimeraCasilla, and limpiar empties the twelve
 * text fields and puts every combo back on its first item.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.devengo;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel de casillas de bases de tributación devengadas. 
 * Contiene también las cuotas correspondientes.
 */
public class PanelBasesCuotasDevengadas extends JPanel {

	/**
	 * Fixed serialization id for the Serializable JPanel, so serialized forms do not depend on a
	 * computed id.
	 */
	private static final long serialVersionUID = 4743566123678207349L;

	/**
	 * Ancho del panel
	 */
	private final static int ANCHO_PANEL = 535;
	
	/**
	 * Alto del panel
	 */
	private final static int ALTO_PANEL = 146;
	
	/**
	 * Count of numbered boxes shown. Six rows of base, rate and quota give eighteen labels,
	 * numbered from numeroPrimeraCasilla to numeroPrimeraCasilla + 17. With a first box of 1 the
	 * last label reads box 18, so any numbering continued after this panel would begin at 19.
	 */
	public final static int NUM_CASILLAS_PANEL_BASES_CUOTAS_DEVENGADAS = 18;

	/**
	 * Number labels of the base column, at x=10. The digits in each name are the box offset plus
	 * one, so Base04 shows numeroPrimeraCasilla + 3.
	 */
	private JLabel jlblCasIgicDevengadoBase01 = null;
	private JLabel jlblCasIgicDevengadoBase04 = null;
	private JLabel jlblCasIgicDevengadoBase07 = null;
	private JLabel jlblCasIgicDevengadoBase10 = null;
	private JLabel jlblCasIgicDevengadoBase13 = null;
	private JLabel jlblCasIgicDevengadoBase16 = null;
	/**
	 * Number labels of the rate column, at x=221. TipoGravamen02 shows numeroPrimeraCasilla + 1,
	 * and each row below adds three. Their getters are private, unlike those of the base and quota
	 * labels.
	 */
	private JLabel jlblCasTipoGravamen02 = null;
	private JLabel jlblCasTipoGravamen05 = null;
	private JLabel jlblCasTipoGravamen08 = null;
	private JLabel jlblCasTipoGravamen11 = null;
	private JLabel jlblCasTipoGravamen14 = null;
	private JLabel jlblCasTipoGravamen17 = null;
	/**
	 * Number labels of the quota column, at x=324, showing numeroPrimeraCasilla + 2, + 5 and so on
	 * up to + 17.
	 */
	private JLabel jlblCasIgicDevengadoCuota03 = null;
	private JLabel jlblCasIgicDevengadoCuota06 = null;
	private JLabel jlblCasIgicDevengadoCuota09 = null;
	private JLabel jlblCasIgicDevengadoCuota12 = null;
	private JLabel jlblCasIgicDevengadoCuota15 = null;
	private JLabel jlblCasIgicDevengadoCuota18 = null;
	/**
	 * Base amount inputs, one per row. Their suffixes 01 to 06 count rows, not boxes.
	 */
	private JTextField jtxfIgicDevengadoBase01 = null;
	private JTextField jtxfIgicDevengadoBase02 = null;
	private JTextField jtxfIgicDevengadoBase03 = null;
	private JTextField jtxfIgicDevengadoBase04 = null;
	private JTextField jtxfIgicDevengadoBase05 = null;
	private JTextField jtxfIgicDevengadoBase06 = null;
	/**
	 * Quota amount inputs, one per row, at x=345. As with the base fields, the suffix is the row
	 * and not the box number.
	 */
	private JTextField jtxfIgicDevengadoCuota01 = null;
	private JTextField jtxfIgicDevengadoCuota02 = null;
	private JTextField jtxfIgicDevengadoCuota03 = null;
	private JTextField jtxfIgicDevengadoCuota04 = null;
	private JTextField jtxfIgicDevengadoCuota05 = null;
	private JTextField jtxfIgicDevengadoCuota06 = null;
	/**
	 * Editable rate combos at x=242, one per row. This class never adds items to them, so they
	 * must be filled from outside before limpiar is called.
	 */
	private JComboBox jcmbTipo01 = null;
	private JComboBox jcmbTipo02 = null;
	private JComboBox jcmbTipo03 = null;
	private JComboBox jcmbTipo04 = null;
	private JComboBox jcmbTipo05 = null;
	private JComboBox jcmbTipo06 = null;
	
	/**
	 * Box number of the first label. The constructor overwrites the default of 1 before any label
	 * exists, and each label reads this value once, when it is created.
	 */
	private int numeroPrimeraCasilla = 1;

	/**
	 * Constructor
	 * 
	 * @param numeroPrimeraCasilla
	 *            Número de la primera casilla del panel
	 */
	public PanelBasesCuotasDevengadas(int numeroPrimeraCasilla) {
		// Delegates with a null title, which leaves the panel without a border.
		this(null, numeroPrimeraCasilla);
	}

	/**
	 * Constructor
	 * 
	 * @param titulo
	 *            Título del panel
	 * @param numeroPrimeraCasilla
	 *            Número de la primera casilla del panel
	 */
	public PanelBasesCuotasDevengadas(String titulo, int numeroPrimeraCasilla) {
		// This must be assigned before inicializar runs. The label getters called from there
		// compute their text from this field, so running them first would number every box from
		// the default 1.
		this.numeroPrimeraCasilla = numeroPrimeraCasilla;
		inicializar(titulo);
	} // Fin del constructor

	/**
	 * Inicialización de componentes
	 * 
	 * @param titulo
	 *            Título del panel
	 */
	private void inicializar(String titulo) {
		// Stays null when no title is given, so setBorder below leaves the panel without any
		// border instead of drawing an empty titled one.
		TitledBorder titledBorder = null;
		if (titulo != null) {
			// The null border, font and colour arguments let the look and feel supply the frame
			// and defaults. The title font and colour are then set explicitly on the next lines.
			titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
					null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
		}
		this.setBorder(titledBorder);
		// Absolute positioning: every child gets its bounds from setBounds in its getter, and
		// nothing is rearranged when the panel is resized. A component added without bounds would
		// keep a zero size and never show.
		this.setLayout(null);
		// 535 by 146 holds the widest row, whose quota field ends at x=525 and leaves a 10-pixel
		// margin. It also holds the lowest row, which ends at y=137.
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		// Each getter creates its component on its first call, so these thirty-six adds are where
		// every label, field and combo comes into being. After the constructor returns, every
		// getter hands back an existing instance.
		this.add(getJlblCasIgicDevengadoBase01(), null);
		this.add(getJlblCasIgicDevengadoBase04(), null);
		this.add(getJlblCasIgicDevengadoBase07(), null);
		this.add(getJlblCasIgicDevengadoBase10(), null);
		this.add(getJlblCasIgicDevengadoBase13(), null);
		this.add(getJlblCasIgicDevengadoBase16(), null);
		this.add(getJtxfIgicDevengadoBase01(), null);
		this.add(getJtxfIgicDevengadoBase02(), null);
		this.add(getJtxfIgicDevengadoBase03(), null);
		this.add(getJtxfIgicDevengadoBase04(), null);
		this.add(getJtxfIgicDevengadoBase05(), null);
		this.add(getJtxfIgicDevengadoBase06(), null);
		this.add(getJlblCasTipoGravamen02(), null);
		this.add(getJlblCasTipoGravamen05(), null);
		this.add(getJlblCasTipoGravamen08(), null);
		this.add(getJlblCasTipoGravamen11(), null);
		this.add(getJlblCasTipoGravamen14(), null);
		this.add(getJlblCasTipoGravamen17(), null);
		this.add(getJcmbTipo01(), null);
		this.add(getJcmbTipo02(), null);
		this.add(getJcmbTipo03(), null);
		this.add(getJcmbTipo04(), null);
		this.add(getJcmbTipo05(), null);
		this.add(getJcmbTipo06(), null);
		this.add(getJlblCasIgicDevengadoCuota03(), null);
		this.add(getJlblCasIgicDevengadoCuota06(), null);
		this.add(getJlblCasIgicDevengadoCuota09(), null);
		this.add(getJlblCasIgicDevengadoCuota12(), null);
		this.add(getJlblCasIgicDevengadoCuota15(), null);
		this.add(getJlblCasIgicDevengadoCuota18(), null);
		this.add(getJtxfIgicDevengadoCuota01(), null);
		this.add(getJtxfIgicDevengadoCuota02(), null);
		this.add(getJtxfIgicDevengadoCuota03(), null);
		this.add(getJtxfIgicDevengadoCuota04(), null);
		this.add(getJtxfIgicDevengadoCuota05(), null);
		this.add(getJtxfIgicDevengadoCuota06(), null);
	} // Fin del método inicializar

	/**
	 * Fija las dimensiones del panel
	 * 
	 * @param dimension
	 *            Dimensión del panel
	 */
	private void setDimension(Dimension dimension) {
		// setSize takes effect when the parent lays nothing out itself, while setPreferredSize is
		// what a layout manager in the parent reads. Setting both keeps the panel at 535 by 146 in
		// either case.
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

	/**
	 * @return the jlblCasIgicDevengadoBase01
	 */
	public JLabel getJlblCasIgicDevengadoBase01() {
		// Lazy creation: the first call builds and styles the label, and later calls return the
		// same object. The same pattern repeats in every label getter below, with only the box
		// offset and the bounds changing.
		if (jlblCasIgicDevengadoBase01 == null) {
			// Offset 0: the text is the first box number of the panel, formatted by
			// SwingUtils.getNumeroCasillaConFormato.
			jlblCasIgicDevengadoBase01 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla));
			// A JLabel is transparent by default, so opacity must be on for the black background
			// to be painted.
			jlblCasIgicDevengadoBase01.setOpaque(true);
			// Centering keeps one-digit and two-digit box numbers in the middle of the 20-pixel
			// square.
			jlblCasIgicDevengadoBase01
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasIgicDevengadoBase01.setForeground(java.awt.Color.WHITE);
			jlblCasIgicDevengadoBase01.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase01.setBackground(java.awt.Color.BLACK);
			// Row 1 of the base column: a 20x20 square at x=10 ending at x=30, one pixel left of
			// the base field at x=31.
			jlblCasIgicDevengadoBase01.setBounds(10, 11, 20, 20);
		}
		return jlblCasIgicDevengadoBase01;
	} // Fin del método getJlblCasIgicDevengadoBase01

	/**
	 * @return the jlblCasIgicDevengadoBase04
	 */
	public JLabel getJlblCasIgicDevengadoBase04() {
		if (jlblCasIgicDevengadoBase04 == null) {
			// Offset 3 puts this label one row below the first and three boxes on. With
			// numeroPrimeraCasilla = 20 it shows box 23.
			jlblCasIgicDevengadoBase04 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+3));
			jlblCasIgicDevengadoBase04.setOpaque(true);
			jlblCasIgicDevengadoBase04
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasIgicDevengadoBase04.setForeground(java.awt.Color.WHITE);
			jlblCasIgicDevengadoBase04.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase04.setBackground(java.awt.Color.BLACK);
			// Row 2 starts at y=33, 22 pixels below row 1. The rows after it are 21 pixels apart:
			// 54, 75, 96, 117.
			jlblCasIgicDevengadoBase04.setBounds(10, 33, 20, 20);
		}
		return jlblCasIgicDevengadoBase04;
	} // Fin del método getJlblCasIgicDevengadoBase04

	/**
	 * @return the jlblCasIgicDevengadoBase07
	 */
	public JLabel getJlblCasIgicDevengadoBase07() {
		if (jlblCasIgicDevengadoBase07 == null) {
			// Offset 6, third row. Box numbers grow by three per row because each row holds a
			// base, a rate and a quota box.
			jlblCasIgicDevengadoBase07 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+6));
			jlblCasIgicDevengadoBase07.setOpaque(true);
			jlblCasIgicDevengadoBase07
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasIgicDevengadoBase07.setForeground(java.awt.Color.WHITE);
			jlblCasIgicDevengadoBase07.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase07.setBackground(java.awt.Color.BLACK);
			jlblCasIgicDevengadoBase07.setBounds(10, 54, 20, 20);
		}
		return jlblCasIgicDevengadoBase07;
	} // Fin del método getJlblCasIgicDevengadoBase07

	/**
	 * @return the jlblCasIgicDevengadoBase10
	 */
	public JLabel getJlblCasIgicDevengadoBase10() {
		if (jlblCasIgicDevengadoBase10 == null) {
			// Offset 9. With a first box of 1 this label shows 10, matching the Base10 name.
			jlblCasIgicDevengadoBase10 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+9));
			jlblCasIgicDevengadoBase10.setOpaque(true);
			jlblCasIgicDevengadoBase10
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasIgicDevengadoBase10.setForeground(java.awt.Color.WHITE);
			jlblCasIgicDevengadoBase10.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase10.setBackground(java.awt.Color.BLACK);
			jlblCasIgicDevengadoBase10.setBounds(10, 75, 20, 20);
		}
		return jlblCasIgicDevengadoBase10;
	} // Fin del método getJlblCasIgicDevengadoBase10

	/**
	 * @return the jlblCasIgicDevengadoBase13
	 */
	public JLabel getJlblCasIgicDevengadoBase13() {
		if (jlblCasIgicDevengadoBase13 == null) {
			// Offset 12, fifth row at y=96.
			jlblCasIgicDevengadoBase13 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+12));
			jlblCasIgicDevengadoBase13.setOpaque(true);
			jlblCasIgicDevengadoBase13
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasIgicDevengadoBase13.setForeground(java.awt.Color.WHITE);
			jlblCasIgicDevengadoBase13.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase13.setBackground(java.awt.Color.BLACK);
			jlblCasIgicDevengadoBase13.setBounds(10, 96, 20, 20);
		}
		return jlblCasIgicDevengadoBase13;
	} // Fin del método getJlblCasIgicDevengadoBase13

	/**
	 * @return the jlblCasIgicDevengadoBase16
	 */
	public JLabel getJlblCasIgicDevengadoBase16() {
		if (jlblCasIgicDevengadoBase16 == null) {
			// Offset 15, the last base label. At y=117 with height 20 it reaches y=137, inside the
			// 146-pixel panel.
			jlblCasIgicDevengadoBase16 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+15));
			jlblCasIgicDevengadoBase16.setOpaque(true);
			jlblCasIgicDevengadoBase16
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasIgicDevengadoBase16.setForeground(java.awt.Color.WHITE);
			jlblCasIgicDevengadoBase16.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase16.setBackground(java.awt.Color.BLACK);
			jlblCasIgicDevengadoBase16.setBounds(10, 117, 20, 20);
		}
		return jlblCasIgicDevengadoBase16;
	} // Fin del método getJlblCasIgicDevengadoBase16

	/**
	 * @return the jlblCasIgicDevengadoCuota03
	 */
	public JLabel getJlblCasIgicDevengadoCuota03() {
		if (jlblCasIgicDevengadoCuota03 == null) {
			// Offset 2 is the third box of the first row, after the base at offset 0 and the rate
			// at offset 1.
			jlblCasIgicDevengadoCuota03 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+2));
			jlblCasIgicDevengadoCuota03.setOpaque(true);
			jlblCasIgicDevengadoCuota03
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota03.setForeground(java.awt.Color.WHITE);
			jlblCasIgicDevengadoCuota03.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota03.setBackground(java.awt.Color.BLACK);
			// Quota column at x=324, 20 pixels wide, ending one pixel before the quota field at
			// x=345.
			jlblCasIgicDevengadoCuota03.setBounds(324, 12, 20, 20);
		}
		return jlblCasIgicDevengadoCuota03;
	} // Fin del método getJlblCasIgicDevengadoCuota03

	/**
	 * @return the jlblCasIgicDevengadoCuota06
	 */
	public JLabel getJlblCasIgicDevengadoCuota06() {
		if (jlblCasIgicDevengadoCuota06 == null) {
			// Offset 5, the quota box of the second row. With a first box of 20 it shows 25.
			jlblCasIgicDevengadoCuota06 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+5));
			jlblCasIgicDevengadoCuota06.setOpaque(true);
			jlblCasIgicDevengadoCuota06
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota06.setForeground(java.awt.Color.WHITE);
			jlblCasIgicDevengadoCuota06.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota06.setBackground(java.awt.Color.BLACK);
			jlblCasIgicDevengadoCuota06.setBounds(324, 33, 20, 20);
		}
		return jlblCasIgicDevengadoCuota06;
	} // Fin del método getJlblCasIgicDevengadoCuota06

	/**
	 * @return the jlblCasIgicDevengadoCuota09
	 */
	public JLabel getJlblCasIgicDevengadoCuota09() {
		if (jlblCasIgicDevengadoCuota09 == null) {
			// Offset 8, the quota box of the third row.
			jlblCasIgicDevengadoCuota09 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+8));
			jlblCasIgicDevengadoCuota09.setOpaque(true);
			jlblCasIgicDevengadoCuota09
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota09.setForeground(java.awt.Color.WHITE);
			jlblCasIgicDevengadoCuota09.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota09.setBackground(java.awt.Color.BLACK);
			jlblCasIgicDevengadoCuota09.setBounds(324, 54, 20, 20);
		}
		return jlblCasIgicDevengadoCuota09;
	} // Fin del método getJlblCasIgicDevengadoCuota09

	/**
	 * @return the jlblCasIgicDevengadoCuota12
	 */
	public JLabel getJlblCasIgicDevengadoCuota12() {
		if (jlblCasIgicDevengadoCuota12 == null) {
			// Offset 11, the quota box of the fourth row.
			jlblCasIgicDevengadoCuota12 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+11));
			jlblCasIgicDevengadoCuota12.setOpaque(true);
			jlblCasIgicDevengadoCuota12
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota12.setForeground(java.awt.Color.WHITE);
			jlblCasIgicDevengadoCuota12.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota12.setBackground(java.awt.Color.BLACK);
			jlblCasIgicDevengadoCuota12.setBounds(324, 75, 20, 20);
		}
		return jlblCasIgicDevengadoCuota12;
	} // Fin del método getJlblCasIgicDevengadoCuota12

	/**
	 * @return the jlblCasIgicDevengadoCuota15
	 */
	public JLabel getJlblCasIgicDevengadoCuota15() {
		if (jlblCasIgicDevengadoCuota15 == null) {
			// Offset 14, the quota box of the fifth row.
			jlblCasIgicDevengadoCuota15 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+14));
			jlblCasIgicDevengadoCuota15.setOpaque(true);
			jlblCasIgicDevengadoCuota15
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota15.setForeground(java.awt.Color.WHITE);
			jlblCasIgicDevengadoCuota15.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota15.setBackground(java.awt.Color.BLACK);
			jlblCasIgicDevengadoCuota15.setBounds(324, 96, 20, 20);
		}
		return jlblCasIgicDevengadoCuota15;
	} // Fin del método getJlblCasIgicDevengadoCuota15

	/**
	 * @return the jlblCasIgicDevengadoCuota18
	 */
	public JLabel getJlblCasIgicDevengadoCuota18() {
		if (jlblCasIgicDevengadoCuota18 == null) {
			// Offset 17 is the highest box in the panel, so the labels span exactly
			// NUM_CASILLAS_PANEL_BASES_CUOTAS_DEVENGADAS numbers.
			jlblCasIgicDevengadoCuota18 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+17));
			jlblCasIgicDevengadoCuota18.setOpaque(true);
			jlblCasIgicDevengadoCuota18
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota18.setForeground(java.awt.Color.WHITE);
			jlblCasIgicDevengadoCuota18.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota18.setBackground(java.awt.Color.BLACK);
			jlblCasIgicDevengadoCuota18.setBounds(324, 117, 20, 20);
		}
		return jlblCasIgicDevengadoCuota18;
	} // Fin del método getJlblCasIgicDevengadoCuota18

	/**
	 * @return the jlblCasTipoGravamen02
	 */
	private JLabel getJlblCasTipoGravamen02() {
		// Private, so code outside the class cannot reach the rate labels, unlike the base and
		// quota labels.
		if (jlblCasTipoGravamen02 == null) {
			// Offset 1, the middle box of the first row.
			jlblCasTipoGravamen02 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+1));
			jlblCasTipoGravamen02.setOpaque(true);
			jlblCasTipoGravamen02
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasTipoGravamen02.setForeground(java.awt.Color.WHITE);
			jlblCasTipoGravamen02.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen02.setBackground(java.awt.Color.BLACK);
			// x=221 leaves 10 pixels after the base field, which ends at 31 + 180 = 211. The label
			// ends at 241, one pixel before the combo at 242.
			jlblCasTipoGravamen02.setBounds(221, 11, 20, 20);
		}
		return jlblCasTipoGravamen02;
	} // Fin del método getJlblCasTipoGravamen02

	/**
	 * @return the jlblCasTipoGravamen05
	 */
	private JLabel getJlblCasTipoGravamen05() {
		if (jlblCasTipoGravamen05 == null) {
			// Offset 4, the middle box of row 2.
			jlblCasTipoGravamen05 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+4));
			jlblCasTipoGravamen05.setOpaque(true);
			jlblCasTipoGravamen05
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasTipoGravamen05.setForeground(java.awt.Color.WHITE);
			jlblCasTipoGravamen05.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen05.setBackground(java.awt.Color.BLACK);
			jlblCasTipoGravamen05.setBounds(221, 33, 20, 20);
		}
		return jlblCasTipoGravamen05;
	} // Fin del método getJlblCasTipoGravamen05

	/**
	 * @return the jlblCasTipoGravamen08
	 */
	private JLabel getJlblCasTipoGravamen08() {
		if (jlblCasTipoGravamen08 == null) {
			// Offset 7, the middle box of row 3.
			jlblCasTipoGravamen08 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+7));
			jlblCasTipoGravamen08.setOpaque(true);
			jlblCasTipoGravamen08
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasTipoGravamen08.setForeground(java.awt.Color.WHITE);
			jlblCasTipoGravamen08.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen08.setBackground(java.awt.Color.BLACK);
			jlblCasTipoGravamen08.setBounds(221, 54, 20, 20);
		}
		return jlblCasTipoGravamen08;
	} // Fin del método getJlblCasTipoGravamen08

	/**
	 * @return the jlblCasTipoGravamen11
	 */
	private JLabel getJlblCasTipoGravamen11() {
		if (jlblCasTipoGravamen11 == null) {
			// Offset 10, the middle box of row 4.
			jlblCasTipoGravamen11 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+10));
			jlblCasTipoGravamen11.setOpaque(true);
			jlblCasTipoGravamen11
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasTipoGravamen11.setForeground(java.awt.Color.WHITE);
			jlblCasTipoGravamen11.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen11.setBackground(java.awt.Color.BLACK);
			jlblCasTipoGravamen11.setBounds(221, 75, 20, 20);
		}
		return jlblCasTipoGravamen11;
	} // Fin del método getJlblCasTipoGravamen11

	/**
	 * @return the jlblCasTipoGravamen14
	 */
	private JLabel getJlblCasTipoGravamen14() {
		if (jlblCasTipoGravamen14 == null) {
			// Offset 13, the middle box of row 5.
			jlblCasTipoGravamen14 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+13));
			jlblCasTipoGravamen14.setOpaque(true);
			jlblCasTipoGravamen14
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasTipoGravamen14.setForeground(java.awt.Color.WHITE);
			jlblCasTipoGravamen14.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen14.setBackground(java.awt.Color.BLACK);
			jlblCasTipoGravamen14.setBounds(221, 96, 20, 20);
		}
		return jlblCasTipoGravamen14;
	} // Fin del método getJlblCasTipoGravamen14

	/**
	 * @return the jlblCasTipoGravamen17
	 */
	private JLabel getJlblCasTipoGravamen17() {
		if (jlblCasTipoGravamen17 == null) {
			// Offset 16, the middle box of the last row.
			jlblCasTipoGravamen17 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+16));
			jlblCasTipoGravamen17.setOpaque(true);
			jlblCasTipoGravamen17
					.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jlblCasTipoGravamen17.setForeground(java.awt.Color.WHITE);
			jlblCasTipoGravamen17.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen17.setBackground(java.awt.Color.BLACK);
			jlblCasTipoGravamen17.setBounds(221, 117, 20, 20);
		}
		return jlblCasTipoGravamen17;
	} // Fin del método getJlblCasTipoGravamen17

	/**
	 * @return the jtxfIgicDevengadoBase01
	 */
	public JTextField getJtxfIgicDevengadoBase01() {
		// Created lazily like the labels. It holds the first row's base amount as plain text;
		// nothing in this class parses or validates it.
		if (jtxfIgicDevengadoBase01 == null) {
			jtxfIgicDevengadoBase01 = new JTextField();
			jtxfIgicDevengadoBase01.setText("");
			// Right alignment lines amounts up by their last digit down the six rows.
			jtxfIgicDevengadoBase01
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jtxfIgicDevengadoBase01.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase01.setBackground(java.awt.Color.WHITE);
			// Starts one pixel after the number label, which ends at 10 + 20 = 30. With a width of
			// 180 the field ends at 211.
			jtxfIgicDevengadoBase01.setBounds(31, 11, 180, 20);
			// The context menu is whatever JFrameModeloComun.getMenuEmergente() returns. Every
			// text field in this panel installs the result of that same call.
			jtxfIgicDevengadoBase01.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase01;
	} // Fin del método getJtxfIgicDevengadoBase01

	/**
	 * @return the jtxfIgicDevengadoBase02
	 */
	public JTextField getJtxfIgicDevengadoBase02() {
		if (jtxfIgicDevengadoBase02 == null) {
			jtxfIgicDevengadoBase02 = new JTextField();
			jtxfIgicDevengadoBase02.setText("");
			jtxfIgicDevengadoBase02
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jtxfIgicDevengadoBase02.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase02.setBackground(java.awt.Color.WHITE);
			// Row 2 at y=33. The base fields differ from one another only in y, following the rows
			// of the number labels.
			jtxfIgicDevengadoBase02.setBounds(31, 33, 180, 20);
			jtxfIgicDevengadoBase02.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase02;
	} // Fin del método getJtxfIgicDevengadoBase02

	/**
	 * @return the jtxfIgicDevengadoBase03
	 */
	public JTextField getJtxfIgicDevengadoBase03() {
		if (jtxfIgicDevengadoBase03 == null) {
			jtxfIgicDevengadoBase03 = new JTextField();
			jtxfIgicDevengadoBase03.setText("");
			jtxfIgicDevengadoBase03
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jtxfIgicDevengadoBase03.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase03.setBackground(java.awt.Color.WHITE);
			jtxfIgicDevengadoBase03.setBounds(31, 54, 180, 20);
			jtxfIgicDevengadoBase03.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase03;
	} // Fin del método getJtxfIgicDevengadoBase03

	/**
	 * @return the jtxfIgicDevengadoBase04
	 */
	public JTextField getJtxfIgicDevengadoBase04() {
		if (jtxfIgicDevengadoBase04 == null) {
			jtxfIgicDevengadoBase04 = new JTextField();
			jtxfIgicDevengadoBase04.setText("");
			jtxfIgicDevengadoBase04
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jtxfIgicDevengadoBase04.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase04.setBackground(java.awt.Color.WHITE);
			jtxfIgicDevengadoBase04.setBounds(31, 75, 180, 20);
			jtxfIgicDevengadoBase04.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase04;
	} // Fin del método getJtxfIgicDevengadoBase04

	/**
	 * @return the jtxfIgicDevengadoBase05
	 */
	public JTextField getJtxfIgicDevengadoBase05() {
		if (jtxfIgicDevengadoBase05 == null) {
			jtxfIgicDevengadoBase05 = new JTextField();
			jtxfIgicDevengadoBase05.setText("");
			jtxfIgicDevengadoBase05
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jtxfIgicDevengadoBase05.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase05.setBackground(java.awt.Color.WHITE);
			jtxfIgicDevengadoBase05.setBounds(31, 96, 180, 20);
			jtxfIgicDevengadoBase05.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase05;
	} // Fin del método getJtxfIgicDevengadoBase05

	/**
	 * @return the jtxfIgicDevengadoBase06
	 */
	public JTextField getJtxfIgicDevengadoBase06() {
		if (jtxfIgicDevengadoBase06 == null) {
			jtxfIgicDevengadoBase06 = new JTextField();
			jtxfIgicDevengadoBase06.setText("");
			jtxfIgicDevengadoBase06
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jtxfIgicDevengadoBase06.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase06.setBackground(java.awt.Color.WHITE);
			jtxfIgicDevengadoBase06.setBounds(31, 117, 180, 20);
			jtxfIgicDevengadoBase06.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase06;
	} // Fin del método getJtxfIgicDevengadoBase06

	/**
	 * @return the jcmbTipo01
	 */
	public JComboBox getJcmbTipo01() {
		// Rate combo for row 1. It is created empty, and its items must come from outside this
		// class.
		if (jcmbTipo01 == null) {
			jcmbTipo01 = new JComboBox();
			// All six combos receive this same name, so a lookup by name cannot tell them apart;
			// use the getters to reach a given row.
			jcmbTipo01.setName("tipo de gravamen");
			// Up to 20 items are listed in the popup before it scrolls.
			jcmbTipo01.setMaximumRowCount(20);
			jcmbTipo01.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Editable, so a user may type a rate that is not among the items. Typed text goes
			// through the combo's editor, whose alignment centrarCombo sets.
			jcmbTipo01.setEditable(true);
			// Keeps the combo's internal layout left to right, whatever orientation the locale
			// would apply.
			jcmbTipo01
					.setComponentOrientation(
							java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			// Spans x=242 to 314, between the rate label (ending at 241) and the quota label at
			// 324.
			jcmbTipo01.setBounds(242, 11, 72, 20);
			// Runs once the combo is set up. A renderer or editor installed later would not get
			// the right alignment.
			centrarCombo(jcmbTipo01);
		}
		return jcmbTipo01;
	} // Fin del método getJcmbTipo01

	/**
	 * @return the jcmbTipo02
	 */
	public JComboBox getJcmbTipo02() {
		if (jcmbTipo02 == null) {
			jcmbTipo02 = new JComboBox();
			jcmbTipo02.setName("tipo de gravamen");
			jcmbTipo02.setMaximumRowCount(20);
			jcmbTipo02.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo02.setEditable(true);
			jcmbTipo02
					.setComponentOrientation(
							java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo02.setBounds(242, 33, 72, 20);
			centrarCombo(jcmbTipo02);
		}
		return jcmbTipo02;
	} // Fin del método getJcmbTipo02

	/**
	 * @return the jcmbTipo03
	 */
	public JComboBox getJcmbTipo03() {
		if (jcmbTipo03 == null) {
			jcmbTipo03 = new JComboBox();
			jcmbTipo03.setName("tipo de gravamen");
			jcmbTipo03.setMaximumRowCount(20);
			jcmbTipo03.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo03.setEditable(true);
			jcmbTipo03
					.setComponentOrientation(
							java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo03.setBounds(242, 54, 72, 20);
			centrarCombo(jcmbTipo03);
		}
		return jcmbTipo03;
	} // Fin del método getJcmbTipo03

	/**
	 * @return the jcmbTipo04
	 */
	public JComboBox getJcmbTipo04() {
		if (jcmbTipo04 == null) {
			jcmbTipo04 = new JComboBox();
			jcmbTipo04.setName("tipo de gravamen");
			jcmbTipo04.setMaximumRowCount(20);
			jcmbTipo04.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo04.setEditable(true);
			jcmbTipo04
					.setComponentOrientation(
							java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo04.setBounds(242, 75, 72, 20);
			centrarCombo(jcmbTipo04);
		}
		return jcmbTipo04;
	} // Fin del método getJcmbTipo04

	/**
	 * @return the jcmbTipo05
	 */
	public JComboBox getJcmbTipo05() {
		if (jcmbTipo05 == null) {
			jcmbTipo05 = new JComboBox();
			jcmbTipo05.setName("tipo de gravamen");
			jcmbTipo05.setMaximumRowCount(20);
			jcmbTipo05.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo05.setEditable(true);
			jcmbTipo05
					.setComponentOrientation(
							java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo05.setBounds(242, 96, 72, 20);
			centrarCombo(jcmbTipo05);
		}
		return jcmbTipo05;
	} // Fin del método getJcmbTipo05

	/**
	 * @return the jcmbTipo06
	 */
	public JComboBox getJcmbTipo06() {
		if (jcmbTipo06 == null) {
			jcmbTipo06 = new JComboBox();
			jcmbTipo06.setToolTipText("");
			jcmbTipo06.setName("tipo de gravamen");
			jcmbTipo06.setMaximumRowCount(20);
			jcmbTipo06.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo06.setEditable(true);
			jcmbTipo06
					.setComponentOrientation(
							java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo06.setBounds(242, 117, 72, 20);
			centrarCombo(jcmbTipo06);
		}
		return jcmbTipo06;
	} // Fin del método getJcmbTipo06

	/**
	 * @return the jtxfIgicDevengadoCuota01
	 */
	public JTextField getJtxfIgicDevengadoCuota01() {
		// Quota field for row 1 at x=345. It has the same 180-pixel width as the base fields and
		// ends at 525, 10 pixels inside the panel's width of 535.
		if (jtxfIgicDevengadoCuota01 == null) {
			jtxfIgicDevengadoCuota01 = new JTextField();
			jtxfIgicDevengadoCuota01.setText("");
			jtxfIgicDevengadoCuota01
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota01.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota01.setBackground(java.awt.Color.WHITE);
			jtxfIgicDevengadoCuota01.setBounds(345, 11, 180, 20);
			jtxfIgicDevengadoCuota01.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoCuota01;
	} // Fin del método getJtxfIgicDevengadoCuota01

	/**
	 * @return the jtxfIgicDevengadoCuota02
	 */
	public JTextField getJtxfIgicDevengadoCuota02() {
		if (jtxfIgicDevengadoCuota02 == null) {
			jtxfIgicDevengadoCuota02 = new JTextField();
			jtxfIgicDevengadoCuota02.setText("");
			jtxfIgicDevengadoCuota02
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota02.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota02.setBackground(java.awt.Color.WHITE);
			jtxfIgicDevengadoCuota02.setBounds(345, 33, 180, 20);
			jtxfIgicDevengadoCuota02.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoCuota02;
	} // Fin del método getJtxfIgicDevengadoCuota02

	/**
	 * @return the jtxfIgicDevengadoCuota03
	 */
	public JTextField getJtxfIgicDevengadoCuota03() {
		if (jtxfIgicDevengadoCuota03 == null) {
			jtxfIgicDevengadoCuota03 = new JTextField();
			jtxfIgicDevengadoCuota03.setText("");
			jtxfIgicDevengadoCuota03
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota03.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota03.setBackground(java.awt.Color.WHITE);
			jtxfIgicDevengadoCuota03.setBounds(345, 54, 180, 20);
			jtxfIgicDevengadoCuota03.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoCuota03;
	} // Fin del método getJtxfIgicDevengadoCuota03

	/**
	 * @return the jtxfIgicDevengadoCuota04
	 */
	public JTextField getJtxfIgicDevengadoCuota04() {
		if (jtxfIgicDevengadoCuota04 == null) {
			jtxfIgicDevengadoCuota04 = new JTextField();
			jtxfIgicDevengadoCuota04.setText("");
			jtxfIgicDevengadoCuota04
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota04.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota04.setBackground(java.awt.Color.WHITE);
			jtxfIgicDevengadoCuota04.setBounds(345, 75, 180, 20);
			jtxfIgicDevengadoCuota04.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoCuota04;
	} // Fin del método getJtxfIgicDevengadoCuota04

	/**
	 * @return the jtxfIgicDevengadoCuota05
	 */
	public JTextField getJtxfIgicDevengadoCuota05() {
		if (jtxfIgicDevengadoCuota05 == null) {
			jtxfIgicDevengadoCuota05 = new JTextField();
			jtxfIgicDevengadoCuota05.setText("");
			jtxfIgicDevengadoCuota05
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota05.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota05.setBackground(java.awt.Color.WHITE);
			jtxfIgicDevengadoCuota05.setBounds(345, 96, 180, 20);
			jtxfIgicDevengadoCuota05.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoCuota05;
	} // Fin del método getJtxfIgicDevengadoCuota05

	/**
	 * @return the jtxfIgicDevengadoCuota06
	 */
	public JTextField getJtxfIgicDevengadoCuota06() {
		if (jtxfIgicDevengadoCuota06 == null) {
			jtxfIgicDevengadoCuota06 = new JTextField();
			jtxfIgicDevengadoCuota06.setText("");
			jtxfIgicDevengadoCuota06
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota06.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota06.setBackground(java.awt.Color.WHITE);
			jtxfIgicDevengadoCuota06.setBounds(345, 117, 180, 20);
			jtxfIgicDevengadoCuota06.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoCuota06;
	} // Fin del método getJtxfIgicDevengadoCuota06

	/**
	 * Alinea a la derecha el texto de un combo box editable
	 * 
	 * @param jCombo
	 *            JComboBox
	 */
	private void centrarCombo(JComboBox jCombo) {
		// Alineamos el texto a la derecha
		((JLabel) jCombo.getRenderer())
				.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		// Both casts rely on the default combo UI, whose renderer is a JLabel subclass and whose
		// editor component is a JTextField. A renderer or editor of another type would throw
		// ClassCastException here. The renderer alignment applies to items in the popup list; the
		// editor alignment applies to the value shown and typed in the box.
		JTextField alinear = (JTextField) jCombo.getEditor()
				.getEditorComponent();
		alinear.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
	} // Fin del método centrarCombo

	/**
	 * Limpia todos los campos
	 */
	public void limpiar() {
		// Works through the getters rather than the fields. After construction every component
		// already exists, so no new ones are created here.
		getJtxfIgicDevengadoBase01().setText("");
		getJtxfIgicDevengadoBase02().setText("");
		getJtxfIgicDevengadoBase03().setText("");
		getJtxfIgicDevengadoBase04().setText("");
		getJtxfIgicDevengadoBase05().setText("");
		getJtxfIgicDevengadoBase06().setText("");
		getJtxfIgicDevengadoCuota01().setText("");
		getJtxfIgicDevengadoCuota02().setText("");
		getJtxfIgicDevengadoCuota03().setText("");
		getJtxfIgicDevengadoCuota04().setText("");
		getJtxfIgicDevengadoCuota05().setText("");
		getJtxfIgicDevengadoCuota06().setText("");
		// setSelectedIndex(0) throws IllegalArgumentException on a combo with no items, and
		// nothing in this class adds any, so the combos must be loaded before limpiar runs.
		// Because the text fields are cleared first, they are already empty if that exception
		// occurs. On a loaded combo this selects the first item, and that item replaces any text
		// typed into the editor.
		getJcmbTipo01().setSelectedIndex(0);
		getJcmbTipo02().setSelectedIndex(0);
		getJcmbTipo03().setSelectedIndex(0);
		getJcmbTipo04().setSelectedIndex(0);
		getJcmbTipo05().setSelectedIndex(0);
		getJcmbTipo06().setSelectedIndex(0);
	}

} // Fin del panel PanelBasesCuotasDevengadas
