/*
 * Builds a fixed-size Swing panel holding a title and a grid of seven rows by three columns of
 * boxes. Each box is a black numbered tag with a text field beside it. The constructor runs
 * inicializar, which turns off the layout manager and adds every component through its lazy
 * getter. Each getter builds its component on the first call and returns that same instance
 * afterwards, so outside callers reach the fields already on screen. The first and third columns
 * are editable white fields with a popup menu. The middle column is read-only and tinted, and all
 * placement uses absolute pixel coordinates.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Row r, counting from 1, carries box numbers 3r-2, 3r-1 and 3r across the three columns, so the
 * third row shows 07, 08 and 09. The seventh row does not continue to 19-21; it repeats the sixth
 * row's numbers with a bis suffix (16bis, 17bis, 18bis).
 */
public class PanelCasillasRegimenOrdinario extends JPanel {
	
	/**
	 * JPanel is Serializable, so the class fixes its serialization identifier; changing this value
	 * makes existing serialized forms of the panel unreadable.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Pixel bounds applied with setSize in inicializar; the parent container's layout can still
	 * resize the panel after that.
	 */
	private static final int ANCHO_PANEL = 836;
	private static final int ALTO_PANEL = 172;
	
	/**
	 * Title label plus the number tags of the first column, top row first; each tag sits just left
	 * of the matching jtxfBase field.
	 */
	private JLabel jlblRegimenOrdinario;
	private JLabel jlblCasBase01;
	private JLabel jlblCasBase04;
	private JLabel jlblCasBase07;
	private JLabel jlblCasBase10;
	private JLabel jlblCasBase13;
	private JLabel jlblCasBase16;
	private JLabel jlblCasBase16Bis;
	
	/**
	 * Number tags of the middle column, in the same top-to-bottom order as the base tags.
	 */
	private JLabel jlblCasTipo02;
	private JLabel jlblCasTipo05;
	private JLabel jlblCasTipo08;
	private JLabel jlblCasTipo11;
	private JLabel jlblCasTipo14;
	private JLabel jlblCasTipo17;
	private JLabel jlblCasTipo17Bis;
	
	/**
	 * Number tags of the third column, top to bottom.
	 */
	private JLabel jlblCasCuota03;
	private JLabel jlblCasCuota06;
	private JLabel jlblCasCuota09;
	private JLabel jlblCasCuota12;
	private JLabel jlblCasCuota15;
	private JLabel jlblCasCuota18;
	private JLabel jlblCasCuota18Bis;
	
	/**
	 * Editable fields of the first column, row by row from the top; callers read and write them
	 * through the public getters.
	 */
	private JTextField jtxfBase01;
	private JTextField jtxfBase04;
	private JTextField jtxfBase07;
	private JTextField jtxfBase10;
	private JTextField jtxfBase13;
	private JTextField jtxfBase16;
	private JTextField jtxfBase16Bis;
	
	/**
	 * Read-only fields of the middle column; their contents can only be set from code.
	 */
	private JTextField jtxfTipo02;
	private JTextField jtxfTipo05;
	private JTextField jtxfTipo08;
	private JTextField jtxfTipo11;
	private JTextField jtxfTipo14;
	private JTextField jtxfTipo17;
	private JTextField jtxfTipo17Bis;
	
	/**
	 * Editable fields of the third column, row by row from the top.
	 */
	private JTextField jtxfCuota03;
	private JTextField jtxfCuota06;
	private JTextField jtxfCuota09;
	private JTextField jtxfCuota12;
	private JTextField jtxfCuota15;
	private JTextField jtxfCuota18;
	private JTextField jtxfCuota18Bis;
	
	/**
	 * Builds and places the whole grid at once, so any getter called after construction returns a
	 * component that is already shown on the panel.
	 */
	public PanelCasillasRegimenOrdinario() {
		
		inicializar();
		
	}
	
	private void inicializar() {
		// With no layout manager, each child is placed only by its own setSize and setLocation
		// calls in its getter; a child given no size would stay zero by zero and be invisible.
		setLayout(null);
		setSize(ANCHO_PANEL, ALTO_PANEL);
		
		// The null constraints are ignored under a null layout. Calling the getters here is what
		// creates each component, so dropping one of these lines leaves that box off the panel
		// while its getter still builds the component for other callers.
		add(getJlblRegimenOrdinario(), null);
		add(getJlblCasBase01(), null);
		add(getJlblCasBase04(), null);
		add(getJlblCasBase07(), null);
		add(getJlblCasBase10(), null);
		add(getJlblCasBase13(), null);
		add(getJlblCasBase16(), null);
		add(getJlblCasBase16Bis(), null);
		add(getJtxfBase01(), null);
		add(getJtxfBase04(), null);
		add(getJtxfBase07(), null);
		add(getJtxfBase10(), null);
		add(getJtxfBase13(), null);
		add(getJtxfBase16(), null);
		add(getJtxfBase16Bis(), null);
		add(getJlblCasTipo02(), null);
		add(getJlblCasTipo05(), null);
		add(getJlblCasTipo08(), null);
		add(getJlblCasTipo11(), null);
		add(getJlblCasTipo14(), null);
		add(getJlblCasTipo17(), null);
		add(getJlblCasTipo17Bis(), null);
		add(getJtxfTipo02(), null);
		add(getJtxfTipo05(), null);
		add(getJtxfTipo08(), null);
		add(getJtxfTipo11(), null);
		add(getJtxfTipo14(), null);
		add(getJtxfTipo17(), null);
		add(getJtxfTipo17Bis(), null);
		add(getJlblCasCuota03(), null);
		add(getJlblCasCuota06(), null);
		add(getJlblCasCuota09(), null);
		add(getJlblCasCuota12(), null);
		add(getJlblCasCuota15(), null);
		add(getJlblCasCuota18(), null);
		add(getJlblCasCuota18Bis(), null);
		add(getJtxfCuota03(), null);
		add(getJtxfCuota06(), null);
		add(getJtxfCuota09(), null);
		add(getJtxfCuota12(), null);
		add(getJtxfCuota15(), null);
		add(getJtxfCuota18(), null);
		add(getJtxfCuota18Bis(), null);
		
	}
	
	/**
	 * Section title in the top-left corner. Its 16-pixel height at y 13 centres it on the first
	 * row of 20-pixel tags at y 11: 13 + 8 = 21 and 11 + 10 = 21.
	 */
	public JLabel getJlblRegimenOrdinario(){
		// The null check makes creation happen once. The call from inicializar during construction
		// is normally the first, so later outside calls return the instance already added.
		if (jlblRegimenOrdinario == null) {
			jlblRegimenOrdinario = new JLabel();
			jlblRegimenOrdinario.setText("Régimen ordinario");
			jlblRegimenOrdinario.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblRegimenOrdinario.setSize(new Dimension(128, 16));
			jlblRegimenOrdinario.setLocation(new Point(10, 13));
		}
		return jlblRegimenOrdinario;
	}

	/**
	 * First tag of the base column; every tag getter follows this pattern, with only text and
	 * location changing. A tag is 33 wide at x 236, so it covers x 236 to 268 and leaves a
	 * one-pixel gap before the field at x 270.
	 */
	public JLabel getJlblCasBase01() {
		if (jlblCasBase01 == null) {
			jlblCasBase01 = new JLabel("01");
			// JLabel is transparent by default, so without this call the black background is not
			// painted and the white text lands straight on the panel background.
			jlblCasBase01.setOpaque(true);
			jlblCasBase01.setHorizontalAlignment(JLabel.CENTER);
			// White bold text on black marks a box number. All twenty-one tag getters repeat these
			// style calls, so a style change must be made in each of them.
			jlblCasBase01.setForeground(java.awt.Color.WHITE);
			jlblCasBase01.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase01.setBackground(java.awt.Color.BLACK);
			jlblCasBase01.setSize(new Dimension(33, 20));
			// Tag rows step by 21 pixels from 11 (11, 32, 53, 74, 95, 116, 137), which with
			// 20-pixel tags leaves a one-pixel gap between rows.
			jlblCasBase01.setLocation(236, 11);
		}
		return jlblCasBase01;
	}
	
	/**
	 * Second row of the base column: 11 + 21 = 32.
	 */
	public JLabel getJlblCasBase04() {
		if (jlblCasBase04 == null) {
			jlblCasBase04 = new JLabel("04");
			jlblCasBase04.setOpaque(true);
			jlblCasBase04.setHorizontalAlignment(JLabel.CENTER);
			jlblCasBase04.setForeground(java.awt.Color.WHITE);
			jlblCasBase04.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase04.setBackground(java.awt.Color.BLACK);
			jlblCasBase04.setSize(new Dimension(33, 20));
			jlblCasBase04.setLocation(236, 32);
		}
		return jlblCasBase04;
	}
	
	/**
	 * Third row: 32 + 21 = 53, opposite tags 08 and 09 in the other columns.
	 */
	public JLabel getJlblCasBase07() {
		if (jlblCasBase07 == null) {
			jlblCasBase07 = new JLabel("07");
			jlblCasBase07.setOpaque(true);
			jlblCasBase07.setHorizontalAlignment(JLabel.CENTER);
			jlblCasBase07.setForeground(java.awt.Color.WHITE);
			jlblCasBase07.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase07.setBackground(java.awt.Color.BLACK);
			jlblCasBase07.setSize(new Dimension(33, 20));
			jlblCasBase07.setLocation(236, 53);
		}
		return jlblCasBase07;
	}
	
	/**
	 * Fourth row at y 74, the row that also holds tags 11 and 12.
	 */
	public JLabel getJlblCasBase10() {
		if (jlblCasBase10 == null) {
			jlblCasBase10 = new JLabel("10");
			jlblCasBase10.setOpaque(true);
			jlblCasBase10.setHorizontalAlignment(JLabel.CENTER);
			jlblCasBase10.setForeground(java.awt.Color.WHITE);
			jlblCasBase10.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase10.setBackground(java.awt.Color.BLACK);
			jlblCasBase10.setSize(new Dimension(33, 20));
			jlblCasBase10.setLocation(236, 74);
		}
		return jlblCasBase10;
	}
	
	/**
	 * Fifth row at y 95.
	 */
	public JLabel getJlblCasBase13() {
		if (jlblCasBase13 == null) {
			jlblCasBase13 = new JLabel("13");
			jlblCasBase13.setOpaque(true);
			jlblCasBase13.setHorizontalAlignment(JLabel.CENTER);
			jlblCasBase13.setForeground(java.awt.Color.WHITE);
			jlblCasBase13.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase13.setBackground(java.awt.Color.BLACK);
			jlblCasBase13.setSize(new Dimension(33, 20));
			jlblCasBase13.setLocation(236, 95);
		}
		return jlblCasBase13;
	}
	
	/**
	 * Sixth row at y 116, the last row with plain two-digit numbering.
	 */
	public JLabel getJlblCasBase16() {
		if (jlblCasBase16 == null) {
			jlblCasBase16 = new JLabel("16");
			jlblCasBase16.setOpaque(true);
			jlblCasBase16.setHorizontalAlignment(JLabel.CENTER);
			jlblCasBase16.setForeground(java.awt.Color.WHITE);
			jlblCasBase16.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase16.setBackground(java.awt.Color.BLACK);
			jlblCasBase16.setSize(new Dimension(33, 20));
			jlblCasBase16.setLocation(236, 116);
		}
		return jlblCasBase16;
	}
	
	/**
	 * Seventh row at y 137. Its bottom edge, 137 + 20 = 157, stays inside the 172-pixel panel
	 * height.
	 */
	public JLabel getJlblCasBase16Bis() {
		if (jlblCasBase16Bis == null) {
			jlblCasBase16Bis = new JLabel("16bis");
			jlblCasBase16Bis.setOpaque(true);
			jlblCasBase16Bis.setHorizontalAlignment(JLabel.CENTER);
			jlblCasBase16Bis.setForeground(java.awt.Color.WHITE);
			jlblCasBase16Bis.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase16Bis.setBackground(java.awt.Color.BLACK);
			jlblCasBase16Bis.setSize(new Dimension(33, 20));
			jlblCasBase16Bis.setLocation(236, 137);
		}
		return jlblCasBase16Bis;
	}
	
	/**
	 * Middle column tags sit at x 481 and cover x 481 to 513, one pixel short of the read-only
	 * field at x 515.
	 */
	public JLabel getJlblCasTipo02() {
		if (jlblCasTipo02 == null) {
			jlblCasTipo02 = new JLabel("02");
			jlblCasTipo02.setOpaque(true);
			jlblCasTipo02.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTipo02.setForeground(java.awt.Color.WHITE);
			jlblCasTipo02.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo02.setBackground(java.awt.Color.BLACK);
			jlblCasTipo02.setSize(new Dimension(33, 20));
			jlblCasTipo02.setLocation(481, 11);
		}
		return jlblCasTipo02;
	}
	
	/**
	 * Second row of the middle column at y 32, level with tags 04 and 06.
	 */
	public JLabel getJlblCasTipo05() {
		if (jlblCasTipo05 == null) {
			jlblCasTipo05 = new JLabel("05");
			jlblCasTipo05.setOpaque(true);
			jlblCasTipo05.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTipo05.setForeground(java.awt.Color.WHITE);
			jlblCasTipo05.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo05.setBackground(java.awt.Color.BLACK);
			jlblCasTipo05.setSize(new Dimension(33, 20));
			jlblCasTipo05.setLocation(481, 32);
		}
		return jlblCasTipo05;
	}
	
	public JLabel getJlblCasTipo08() {
		if (jlblCasTipo08 == null) {
			jlblCasTipo08 = new JLabel("08");
			jlblCasTipo08.setOpaque(true);
			jlblCasTipo08.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTipo08.setForeground(java.awt.Color.WHITE);
			jlblCasTipo08.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo08.setBackground(java.awt.Color.BLACK);
			jlblCasTipo08.setSize(new Dimension(33, 20));
			jlblCasTipo08.setLocation(481, 53);
		}
		return jlblCasTipo08;
	}
	
	/**
	 * Fourth row of the middle column at y 74.
	 */
	public JLabel getJlblCasTipo11() {
		if (jlblCasTipo11 == null) {
			jlblCasTipo11 = new JLabel("11");
			jlblCasTipo11.setOpaque(true);
			jlblCasTipo11.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTipo11.setForeground(java.awt.Color.WHITE);
			jlblCasTipo11.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo11.setBackground(java.awt.Color.BLACK);
			jlblCasTipo11.setSize(new Dimension(33, 20));
			jlblCasTipo11.setLocation(481, 74);
		}
		return jlblCasTipo11;
	}
	
	public JLabel getJlblCasTipo14() {
		if (jlblCasTipo14 == null) {
			jlblCasTipo14 = new JLabel("14");
			jlblCasTipo14.setOpaque(true);
			jlblCasTipo14.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTipo14.setForeground(java.awt.Color.WHITE);
			jlblCasTipo14.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo14.setBackground(java.awt.Color.BLACK);
			jlblCasTipo14.setSize(new Dimension(33, 20));
			jlblCasTipo14.setLocation(481, 95);
		}
		return jlblCasTipo14;
	}
	
	/**
	 * Sixth row of the middle column at y 116.
	 */
	public JLabel getJlblCasTipo17() {
		if (jlblCasTipo17 == null) {
			jlblCasTipo17 = new JLabel("17");
			jlblCasTipo17.setOpaque(true);
			jlblCasTipo17.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTipo17.setForeground(java.awt.Color.WHITE);
			jlblCasTipo17.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo17.setBackground(java.awt.Color.BLACK);
			jlblCasTipo17.setSize(new Dimension(33, 20));
			jlblCasTipo17.setLocation(481, 116);
		}
		return jlblCasTipo17;
	}
	
	/**
	 * Bottom tag of the middle column, level with 16bis and 18bis at y 137.
	 */
	public JLabel getJlblCasTipo17Bis() {
		if (jlblCasTipo17Bis == null) {
			jlblCasTipo17Bis = new JLabel("17bis");
			jlblCasTipo17Bis.setOpaque(true);
			jlblCasTipo17Bis.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTipo17Bis.setForeground(java.awt.Color.WHITE);
			jlblCasTipo17Bis.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo17Bis.setBackground(java.awt.Color.BLACK);
			jlblCasTipo17Bis.setSize(new Dimension(33, 20));
			jlblCasTipo17Bis.setLocation(481, 137);
		}
		return jlblCasTipo17Bis;
	}
	
	/**
	 * Third column tags sit at x 612 and cover x 612 to 644, one pixel short of the field at x
	 * 646.
	 */
	public JLabel getJlblCasCuota03() {
		if (jlblCasCuota03 == null) {
			jlblCasCuota03 = new JLabel("03");
			jlblCasCuota03.setOpaque(true);
			jlblCasCuota03.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuota03.setForeground(java.awt.Color.WHITE);
			jlblCasCuota03.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota03.setBackground(java.awt.Color.BLACK);
			jlblCasCuota03.setSize(new Dimension(33, 20));
			jlblCasCuota03.setLocation(612, 11);
		}
		return jlblCasCuota03;
	}
	
	/**
	 * Second row of the third column at y 32.
	 */
	public JLabel getJlblCasCuota06() {
		if (jlblCasCuota06 == null) {
			jlblCasCuota06 = new JLabel("06");
			jlblCasCuota06.setOpaque(true);
			jlblCasCuota06.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuota06.setForeground(java.awt.Color.WHITE);
			jlblCasCuota06.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota06.setBackground(java.awt.Color.BLACK);
			jlblCasCuota06.setSize(new Dimension(33, 20));
			jlblCasCuota06.setLocation(612, 32);
		}
		return jlblCasCuota06;
	}
	
	public JLabel getJlblCasCuota09() {
		if (jlblCasCuota09 == null) {
			jlblCasCuota09 = new JLabel("09");
			jlblCasCuota09.setOpaque(true);
			jlblCasCuota09.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuota09.setForeground(java.awt.Color.WHITE);
			jlblCasCuota09.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota09.setBackground(java.awt.Color.BLACK);
			jlblCasCuota09.setSize(new Dimension(33, 20));
			jlblCasCuota09.setLocation(612, 53);
		}
		return jlblCasCuota09;
	}
	
	/**
	 * Fourth row of the third column at y 74, completing the row 10, 11, 12.
	 */
	public JLabel getJlblCasCuota12() {
		if (jlblCasCuota12 == null) {
			jlblCasCuota12 = new JLabel("12");
			jlblCasCuota12.setOpaque(true);
			jlblCasCuota12.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuota12.setForeground(java.awt.Color.WHITE);
			jlblCasCuota12.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota12.setBackground(java.awt.Color.BLACK);
			jlblCasCuota12.setSize(new Dimension(33, 20));
			jlblCasCuota12.setLocation(612, 74);
		}
		return jlblCasCuota12;
	}
	
	public JLabel getJlblCasCuota15() {
		if (jlblCasCuota15 == null) {
			jlblCasCuota15 = new JLabel("15");
			jlblCasCuota15.setOpaque(true);
			jlblCasCuota15.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuota15.setForeground(java.awt.Color.WHITE);
			jlblCasCuota15.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota15.setBackground(java.awt.Color.BLACK);
			jlblCasCuota15.setSize(new Dimension(33, 20));
			jlblCasCuota15.setLocation(612, 95);
		}
		return jlblCasCuota15;
	}
	
	/**
	 * Sixth row of the third column at y 116.
	 */
	public JLabel getJlblCasCuota18() {
		if (jlblCasCuota18 == null) {
			jlblCasCuota18 = new JLabel("18");
			jlblCasCuota18.setOpaque(true);
			jlblCasCuota18.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuota18.setForeground(java.awt.Color.WHITE);
			jlblCasCuota18.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota18.setBackground(java.awt.Color.BLACK);
			jlblCasCuota18.setSize(new Dimension(33, 20));
			jlblCasCuota18.setLocation(612, 116);
		}
		return jlblCasCuota18;
	}
	
	/**
	 * Bottom tag of the third column at y 137.
	 */
	public JLabel getJlblCasCuota18Bis() {
		if (jlblCasCuota18Bis == null) {
			jlblCasCuota18Bis = new JLabel("18bis");
			jlblCasCuota18Bis.setOpaque(true);
			jlblCasCuota18Bis.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuota18Bis.setForeground(java.awt.Color.WHITE);
			jlblCasCuota18Bis.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota18Bis.setBackground(java.awt.Color.BLACK);
			jlblCasCuota18Bis.setSize(new Dimension(33, 20));
			jlblCasCuota18Bis.setLocation(612, 137);
		}
		return jlblCasCuota18Bis;
	}
	
	/**
	 * First editable field. Base and cuota field getters share this pattern and differ only in
	 * location. All fourteen of them take their size from DIMENSION_JTEXTFIELD, so changing that
	 * constant resizes all of them at once.
	 */
	public JTextField getJtxfBase01() {
		if (jtxfBase01 == null) {
			jtxfBase01 = new JTextField();
			jtxfBase01.setText("");
			jtxfBase01.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			// Under a null layout only setSize gives the field its on-screen bounds. The preferred
			// size is set as well, so anything that asks for it gets the same dimensions.
			jtxfBase01.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase01.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase01.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// The white background sets these editable fields apart from the tinted read-only
			// fields of the middle column.
			jtxfBase01.setBackground(java.awt.Color.WHITE);
			jtxfBase01.setLocation(270, 11);
			// The menu is fetched once, when this getter first runs. If
			// JFrameModeloComun.getMenuEmergente later returns something else, fields already
			// built keep the menu they got.
			jtxfBase01.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase01;
	}
	
	/**
	 * Second row of the base column at y 32, beside tag 04.
	 */
	public JTextField getJtxfBase04() {
		if (jtxfBase04 == null) {
			jtxfBase04 = new JTextField();
			jtxfBase04.setText("");
			jtxfBase04.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase04.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase04.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase04.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase04.setBackground(java.awt.Color.WHITE);
			jtxfBase04.setLocation(270, 32);
			jtxfBase04.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase04;
	}
	
	public JTextField getJtxfBase07() {
		if (jtxfBase07 == null) {
			jtxfBase07 = new JTextField();
			jtxfBase07.setText("");
			jtxfBase07.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase07.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase07.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase07.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase07.setBackground(java.awt.Color.WHITE);
			jtxfBase07.setLocation(270, 53);
			jtxfBase07.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase07;
	}
	
	/**
	 * Fourth row at y 74, beside tag 10; the same row holds fields 11 and 12.
	 */
	public JTextField getJtxfBase10() {
		if (jtxfBase10 == null) {
			jtxfBase10 = new JTextField();
			jtxfBase10.setText("");
			jtxfBase10.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase10.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase10.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase10.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase10.setBackground(java.awt.Color.WHITE);
			jtxfBase10.setLocation(270, 74);
			jtxfBase10.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase10;
	}
	
	public JTextField getJtxfBase13() {
		if (jtxfBase13 == null) {
			jtxfBase13 = new JTextField();
			jtxfBase13.setText("");
			jtxfBase13.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase13.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase13.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase13.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase13.setBackground(java.awt.Color.WHITE);
			jtxfBase13.setLocation(270, 95);
			jtxfBase13.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase13;
	}
	
	/**
	 * Sixth row at y 116, beside tag 16.
	 */
	public JTextField getJtxfBase16() {
		if (jtxfBase16 == null) {
			jtxfBase16 = new JTextField();
			jtxfBase16.setText("");
			jtxfBase16.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase16.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase16.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase16.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase16.setBackground(java.awt.Color.WHITE);
			jtxfBase16.setLocation(270, 116);
			jtxfBase16.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase16;
	}
	
	/**
	 * Bottom base field, beside tag 16bis at y 137.
	 */
	public JTextField getJtxfBase16Bis() {
		if (jtxfBase16Bis == null) {
			jtxfBase16Bis = new JTextField();
			jtxfBase16Bis.setText("");
			jtxfBase16Bis.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase16Bis.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase16Bis.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase16Bis.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase16Bis.setBackground(java.awt.Color.WHITE);
			jtxfBase16Bis.setLocation(270, 137);
			jtxfBase16Bis.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase16Bis;
	}
	
	/**
	 * Middle column fields are built unlike the other two columns: not editable, tinted with
	 * COLOR_RECUADRO_NO_ENFOCABLE, no popup menu, and sized by DIMENSION_JTEXTFIELD_TIPO. Their
	 * width can therefore change without touching the editable columns.
	 */
	public JTextField getJtxfTipo02() {
		if (jtxfTipo02 == null) {
			jtxfTipo02 = new JTextField();
			jtxfTipo02.setText("");
			// Blocking user typing does not block setText, so any value shown here must be written
			// by code that obtains the field through this getter.
			jtxfTipo02.setEditable(false);
			jtxfTipo02.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo02.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo02.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo02.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo02.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo02.setLocation(515, 11);
		}
		return jtxfTipo02;
	}
	
	/**
	 * Second row of the middle column, level with fields 04 and 06.
	 */
	public JTextField getJtxfTipo05() {
		if (jtxfTipo05 == null) {
			jtxfTipo05 = new JTextField();
			jtxfTipo05.setText("");
			jtxfTipo05.setEditable(false);
			jtxfTipo05.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo05.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo05.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo05.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo05.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo05.setLocation(515, 32);
		}
		return jtxfTipo05;
	}
	
	public JTextField getJtxfTipo08() {
		if (jtxfTipo08 == null) {
			jtxfTipo08 = new JTextField();
			jtxfTipo08.setText("");
			jtxfTipo08.setEditable(false);
			jtxfTipo08.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo08.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo08.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo08.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo08.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo08.setLocation(515, 52);
		}
		return jtxfTipo08;
	}
	
	/**
	 * Fourth row of the middle column at y 74.
	 */
	public JTextField getJtxfTipo11() {
		if (jtxfTipo11 == null) {
			jtxfTipo11 = new JTextField();
			jtxfTipo11.setText("");
			jtxfTipo11.setEditable(false);
			jtxfTipo11.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo11.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo11.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo11.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo11.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo11.setLocation(515, 74);
		}
		return jtxfTipo11;
	}
	
	public JTextField getJtxfTipo14() {
		if (jtxfTipo14 == null) {
			jtxfTipo14 = new JTextField();
			jtxfTipo14.setText("");
			jtxfTipo14.setEditable(false);
			jtxfTipo14.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo14.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo14.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo14.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo14.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo14.setLocation(515, 95);
		}
		return jtxfTipo14;
	}
	
	/**
	 * Sixth row of the middle column at y 116.
	 */
	public JTextField getJtxfTipo17() {
		if (jtxfTipo17 == null) {
			jtxfTipo17 = new JTextField();
			jtxfTipo17.setText("");
			jtxfTipo17.setEditable(false);
			jtxfTipo17.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo17.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo17.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo17.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo17.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo17.setLocation(515, 116);
		}
		return jtxfTipo17;
	}
	
	/**
	 * Bottom of the middle column at y 137, beside tag 17bis.
	 */
	public JTextField getJtxfTipo17Bis() {
		if (jtxfTipo17Bis == null) {
			jtxfTipo17Bis = new JTextField();
			jtxfTipo17Bis.setText("");
			jtxfTipo17Bis.setEditable(false);
			jtxfTipo17Bis.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo17Bis.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo17Bis.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo17Bis.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo17Bis.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo17Bis.setLocation(515, 137);
		}
		return jtxfTipo17Bis;
	}
	
	/**
	 * First field of the third column at x 646, built like the base fields apart from its
	 * location.
	 */
	public JTextField getJtxfCuota03() {
		if (jtxfCuota03 == null) {
			jtxfCuota03 = new JTextField();
			jtxfCuota03.setText("");
			jtxfCuota03.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota03.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota03.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota03.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota03.setBackground(java.awt.Color.WHITE);
			jtxfCuota03.setLocation(646, 11);
			jtxfCuota03.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota03;
	}
	
	/**
	 * Second row of the third column at y 32, beside tag 06.
	 */
	public JTextField getJtxfCuota06() {
		if (jtxfCuota06 == null) {
			jtxfCuota06 = new JTextField();
			jtxfCuota06.setText("");
			jtxfCuota06.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota06.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota06.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota06.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota06.setBackground(java.awt.Color.WHITE);
			jtxfCuota06.setLocation(646, 32);
			jtxfCuota06.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota06;
	}
	
	public JTextField getJtxfCuota09() {
		if (jtxfCuota09 == null) {
			jtxfCuota09 = new JTextField();
			jtxfCuota09.setText("");
			jtxfCuota09.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota09.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota09.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota09.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota09.setBackground(java.awt.Color.WHITE);
			jtxfCuota09.setLocation(646, 53);
			jtxfCuota09.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota09;
	}
	
	/**
	 * Fourth row of the third column at y 74, beside tag 12.
	 */
	public JTextField getJtxfCuota12() {
		if (jtxfCuota12 == null) {
			jtxfCuota12 = new JTextField();
			jtxfCuota12.setText("");
			jtxfCuota12.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota12.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota12.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota12.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota12.setBackground(java.awt.Color.WHITE);
			jtxfCuota12.setLocation(646, 74);
			jtxfCuota12.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota12;
	}
	
	public JTextField getJtxfCuota15() {
		if (jtxfCuota15 == null) {
			jtxfCuota15 = new JTextField();
			jtxfCuota15.setText("");
			jtxfCuota15.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota15.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota15.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota15.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota15.setBackground(java.awt.Color.WHITE);
			jtxfCuota15.setLocation(646, 95);
			jtxfCuota15.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota15;
	}
	
	/**
	 * Sixth row of the third column at y 116, beside tag 18.
	 */
	public JTextField getJtxfCuota18() {
		if (jtxfCuota18 == null) {
			jtxfCuota18 = new JTextField();
			jtxfCuota18.setText("");
			jtxfCuota18.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota18.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota18.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota18.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota18.setBackground(java.awt.Color.WHITE);
			jtxfCuota18.setLocation(646, 116);
			jtxfCuota18.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota18;
	}
	
	/**
	 * Last field of the grid: bottom of the third column at y 137, beside tag 18bis, and the last
	 * component inicializar adds.
	 */
	public JTextField getJtxfCuota18Bis() {
		if (jtxfCuota18Bis == null) {
			jtxfCuota18Bis = new JTextField();
			jtxfCuota18Bis.setText("");
			jtxfCuota18Bis.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota18Bis.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota18Bis.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota18Bis.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota18Bis.setBackground(java.awt.Color.WHITE);
			jtxfCuota18Bis.setLocation(646, 137);
			jtxfCuota18Bis.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota18Bis;
	}
	
}
