/*
 * Builds a fixed-position Swing panel holding a grid of numbered boxes: three columns (base, tipo,
 * cuota) and five rows, each box a black number label beside a text field. The constructor calls
 * inicializar, which turns off the layout manager and adds every component through its lazy
 * getter. Each getter therefore both creates and positions its component on first use, and returns
 * that same instance on every later call. Base and cuota fields are editable, white and carry the
 * popup menu from JFrameModeloComun, while tipo fields are read-only and grey. The overridden
 * setEnabled switches only the base and cuota fields and depends on inicializar having already
 * filled them.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral;

import static org.bravanor.ext.pa.mod425.vista.JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE;
import static org.bravanor.ext.pa.mod425.vista.JFrameModelo425.DIMENSION_JTEXTFIELD;
import static org.bravanor.ext.pa.mod425.vista.JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO;
import static org.bravanor.ext.pa.mod425.vista.JFrameModelo425.FUENTE_ARIAL_12;
import static org.bravanor.ext.pa.mod425.vista.JFrameModelo425.FUENTE_ARIAL_NEGRITA_12;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelCasillasRegimenEspecialBienesUsados extends JPanel {

	private static final long serialVersionUID = -1L;
	/**
	 * Panel size in pixels. The lowest row starts at y=95 and its 20-pixel label ends at y=115,
	 * inside the 130-pixel height; the rightmost column starts at x=646 of the 836-pixel width.
	 */
	private static final int ANCHO_PANEL = 836;
	private static final int ALTO_PANEL = 130;
	/**
	 * Heading label to the left of the first column; its text and bounds are fixed in its getter.
	 */
	private JLabel jlblRegimenEspecialBienesUsados;
	/**
	 * Number labels of the base column, numbered 19, 22, 25, 28 and 31 from top to bottom. Each
	 * row holds three consecutive box numbers (base, tipo, cuota), so each number is 3 more than
	 * the one above it.
	 */
	private JLabel jlblCasBase19;
	private JLabel jlblCasBase22;
	private JLabel jlblCasBase25;
	private JLabel jlblCasBase28;
	private JLabel jlblCasBase31;
	/**
	 * Number labels of the tipo column, 20 to 32 in steps of 3, each one greater than the base
	 * number on the same row.
	 */
	private JLabel jlblCasTipo20;
	private JLabel jlblCasTipo23;
	private JLabel jlblCasTipo26;
	private JLabel jlblCasTipo29;
	private JLabel jlblCasTipo32;
	/**
	 * Number labels of the cuota column, 21 to 33 in steps of 3, closing each row of three
	 * consecutive box numbers.
	 */
	private JLabel jlblCasCuota21;
	private JLabel jlblCasCuota24;
	private JLabel jlblCasCuota27;
	private JLabel jlblCasCuota30;
	private JLabel jlblCasCuota33;
	/**
	 * Tipo fields are read-only from creation, and setEnabled never touches them, so they stay
	 * uneditable and grey whatever flag the panel receives.
	 */
	private JTextField jtxfTipo20;
	private JTextField jtxfTipo23;
	private JTextField jtxfTipo26;
	private JTextField jtxfTipo29;
	private JTextField jtxfTipo32;
	/**
	 * Base fields start editable; they and the cuota fields are the ten fields whose state
	 * setEnabled switches.
	 */
	private JTextField jtxfBase19;
	private JTextField jtxfBase22;
	private JTextField jtxfBase25;
	private JTextField jtxfBase28;
	private JTextField jtxfBase31;
	/**
	 * Cuota fields share the editable look and popup menu of the base fields and are switched
	 * together with them.
	 */
	private JTextField jtxfCuota21;
	private JTextField jtxfCuota24;
	private JTextField jtxfCuota27;
	private JTextField jtxfCuota30;
	private JTextField jtxfCuota33;

	/**
	 * Builds the whole component tree at once. setEnabled reads the fields directly, not through
	 * the getters, so it depends on this constructor having run inicializar and filled every field
	 * first.
	 */
	public PanelCasillasRegimenEspecialBienesUsados() {
		super();
		inicializar();
	}

	private void inicializar() {
		// With no layout manager, each child appears only at the size and location its getter gave
		// it; a child left at its default zero size would not show. setSize fixes the panel itself
		// at 836 by 130 pixels.
		setLayout(null);
		setSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		// PRIMERA COLUMNA : RÉGIMEN ESPECIAL A BIENES USADOS
		add(getJlblRegimenEspecialBienesUsados(), null);
		add(getJlblCasBase19(), null);
		add(getJlblCasBase22(), null);
		add(getJlblCasBase25(), null);
		add(getJlblCasBase28(), null);
		add(getJlblCasBase31(), null);

		// Base fields start at x=270, one pixel right of their labels, which start at x=236 and
		// are 33 wide (236+33=269).
		add(getJtxfBase19(), null);
		add(getJtxfBase22(), null);
		add(getJtxfBase25(), null);
		add(getJtxfBase28(), null);
		add(getJtxfBase31(), null);

		// SEGUNDA COLUMNA : RÉGIMEN ESPECIAL A BIENES USADOS
		add(getJlblCasTipo20(), null);
		add(getJlblCasTipo23(), null);
		add(getJlblCasTipo26(), null);
		add(getJlblCasTipo29(), null);
		add(getJlblCasTipo32(), null);

		// Tipo fields start at x=515, just right of the tipo labels (481+33=514).
		add(getJtxfTipo20(), null);
		add(getJtxfTipo23(), null);
		add(getJtxfTipo26(), null);
		add(getJtxfTipo29(), null);
		add(getJtxfTipo32(), null);

		// TERCERA COLUMNA : RÉGIMEN ESPECIAL A BIENES USADOS
		add(getJlblCasCuota21(), null);
		add(getJlblCasCuota24(), null);
		add(getJlblCasCuota27(), null);
		add(getJlblCasCuota30(), null);
		add(getJlblCasCuota33(), null);

		// Cuota fields start at x=646, just right of the cuota labels (612+33=645).
		add(getJtxfCuota21(), null);
		add(getJtxfCuota24(), null);
		add(getJtxfCuota27(), null);
		add(getJtxfCuota30(), null);
		add(getJtxfCuota33(), null);

	}

	// *************************** JLabel ****************************

	public JLabel getJlblRegimenEspecialBienesUsados() {
		// Lazy creation: the first call builds and configures the label, and later calls return
		// the cached instance unchanged.
		if (jlblRegimenEspecialBienesUsados == null) {
			jlblRegimenEspecialBienesUsados = new JLabel();
			jlblRegimenEspecialBienesUsados.setText("Régimen especial de bienes usados");
			jlblRegimenEspecialBienesUsados.setSize(new Dimension(102, 16));
			jlblRegimenEspecialBienesUsados.setLocation(125, 39);
			jlblRegimenEspecialBienesUsados.setFont(FUENTE_ARIAL_12);
			// setBounds runs last and replaces the size and location set just above. The heading
			// therefore ends at x=10, y=13, 216 by 16 pixels, finishing at x=226, before the first
			// number label at x=236.
			jlblRegimenEspecialBienesUsados.setBounds(10, 13, 216, 16);
		}
		return jlblRegimenEspecialBienesUsados;
	}

	/**
	 * Casilla BASE con nº 19 PRIMERA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasBase19() {
		if (jlblCasBase19 == null) {
			jlblCasBase19 = new JLabel("19");
			// Opaque is needed for the black background to be painted. A JLabel is transparent by
			// default and would otherwise show white text straight over the panel background.
			jlblCasBase19.setOpaque(true);
			jlblCasBase19.setHorizontalAlignment(JLabel.CENTER);
			jlblCasBase19.setForeground(Color.WHITE);
			jlblCasBase19.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase19.setBackground(Color.BLACK);
			// Every number label is 33 by 20 pixels. Rows are 21 pixels apart (11, 32, 53, 74,
			// 95), leaving a one-pixel gap between boxes stacked in a column.
			jlblCasBase19.setSize(new Dimension(33, 20));
			jlblCasBase19.setLocation(236, 11);
		}
		return jlblCasBase19;
	}

	/**
	 * Casilla BASE con nº 22 PRIMERA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasBase22() {
		if (jlblCasBase22 == null) {
			jlblCasBase22 = new JLabel("22");
			jlblCasBase22.setOpaque(true);
			jlblCasBase22.setHorizontalAlignment(JLabel.CENTER);
			jlblCasBase22.setForeground(Color.WHITE);
			jlblCasBase22.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase22.setBackground(Color.BLACK);
			jlblCasBase22.setSize(new Dimension(33, 20));
			// Second row: y = 11 + 21 = 32. The tipo and cuota labels and the fields of this row
			// use the same y.
			jlblCasBase22.setLocation(236, 32);
		}
		return jlblCasBase22;
	}

	/**
	 * Casilla BASE con nº 25 PRIMERA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasBase25() {
		if (jlblCasBase25 == null) {
			jlblCasBase25 = new JLabel("25");
			jlblCasBase25.setOpaque(true);
			jlblCasBase25.setHorizontalAlignment(JLabel.CENTER);
			jlblCasBase25.setForeground(Color.WHITE);
			jlblCasBase25.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase25.setBackground(Color.BLACK);
			jlblCasBase25.setSize(new Dimension(33, 20));
			// Third row: y = 32 + 21 = 53, the row holding boxes 25, 26 and 27.
			jlblCasBase25.setLocation(236, 53);
		}
		return jlblCasBase25;
	}

	/**
	 * Casilla BASE con nº 28 PRIMERA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasBase28() {
		if (jlblCasBase28 == null) {
			jlblCasBase28 = new JLabel("28");
			jlblCasBase28.setOpaque(true);
			jlblCasBase28.setHorizontalAlignment(JLabel.CENTER);
			jlblCasBase28.setForeground(Color.WHITE);
			jlblCasBase28.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase28.setBackground(Color.BLACK);
			jlblCasBase28.setSize(new Dimension(33, 20));
			// Fourth row: y = 53 + 21 = 74, shared by boxes 28, 29 and 30.
			jlblCasBase28.setLocation(236, 74);
		}
		return jlblCasBase28;
	}

	/**
	 * Casilla BASE con nº 31 PRIMERA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasBase31() {
		if (jlblCasBase31 == null) {
			jlblCasBase31 = new JLabel("31");
			jlblCasBase31.setOpaque(true);
			jlblCasBase31.setHorizontalAlignment(JLabel.CENTER);
			jlblCasBase31.setForeground(Color.WHITE);
			jlblCasBase31.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase31.setBackground(Color.BLACK);
			jlblCasBase31.setSize(new Dimension(33, 20));
			// Last row: y = 11 + 4 × 21 = 95; its label bottom at 115 stays inside the panel's
			// 130-pixel height.
			jlblCasBase31.setLocation(236, 95);
		}
		return jlblCasBase31;
	}

	/**
	 * Casilla TIPO 20 SEGUNDA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasTipo20() {
		if (jlblCasTipo20 == null) {
			jlblCasTipo20 = new JLabel("20");
			jlblCasTipo20.setOpaque(true);
			jlblCasTipo20.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTipo20.setForeground(Color.WHITE);
			jlblCasTipo20.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo20.setBackground(Color.BLACK);
			jlblCasTipo20.setSize(new Dimension(33, 20));
			// The tipo column starts at x=481. All five tipo labels share this x and reuse the
			// base column's row y values.
			jlblCasTipo20.setLocation(481, 11);
		}
		return jlblCasTipo20;
	}

	/**
	 * Casilla TIPO 23 SEGUNDA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasTipo23() {
		if (jlblCasTipo23 == null) {
			jlblCasTipo23 = new JLabel("23");
			jlblCasTipo23.setOpaque(true);
			jlblCasTipo23.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTipo23.setForeground(Color.WHITE);
			jlblCasTipo23.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo23.setBackground(Color.BLACK);
			jlblCasTipo23.setSize(new Dimension(33, 20));
			jlblCasTipo23.setLocation(481, 32);
		}
		return jlblCasTipo23;
	}

	/**
	 * Casilla TIPO 26 SEGUNDA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasTipo26() {
		if (jlblCasTipo26 == null) {
			jlblCasTipo26 = new JLabel("26");
			jlblCasTipo26.setOpaque(true);
			jlblCasTipo26.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTipo26.setForeground(Color.WHITE);
			jlblCasTipo26.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo26.setBackground(Color.BLACK);
			jlblCasTipo26.setSize(new Dimension(33, 20));
			jlblCasTipo26.setLocation(481, 53);
		}
		return jlblCasTipo26;
	}

	/**
	 * Casilla TIPO 29 SEGUNDA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasTipo29() {
		if (jlblCasTipo29 == null) {
			jlblCasTipo29 = new JLabel("29");
			jlblCasTipo29.setOpaque(true);
			jlblCasTipo29.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTipo29.setForeground(Color.WHITE);
			jlblCasTipo29.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo29.setBackground(Color.BLACK);
			jlblCasTipo29.setSize(new Dimension(33, 20));
			jlblCasTipo29.setLocation(481, 74);
		}
		return jlblCasTipo29;
	}

	/**
	 * Casilla TIPO 32 SEGUNDA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasTipo32() {
		if (jlblCasTipo32 == null) {
			jlblCasTipo32 = new JLabel("32");
			jlblCasTipo32.setOpaque(true);
			jlblCasTipo32.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTipo32.setForeground(Color.WHITE);
			jlblCasTipo32.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo32.setBackground(Color.BLACK);
			jlblCasTipo32.setSize(new Dimension(33, 20));
			jlblCasTipo32.setLocation(481, 95);
		}
		return jlblCasTipo32;
	}

	/**
	 * Casilla CUOTA 21 TERCERA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasCuota21() {
		if (jlblCasCuota21 == null) {
			jlblCasCuota21 = new JLabel("21");
			jlblCasCuota21.setOpaque(true);
			jlblCasCuota21.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuota21.setForeground(Color.WHITE);
			jlblCasCuota21.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota21.setBackground(Color.BLACK);
			jlblCasCuota21.setSize(new Dimension(33, 20));
			// The cuota column starts at x=612, with the same five row y values as the other two
			// columns.
			jlblCasCuota21.setLocation(612, 11);
		}
		return jlblCasCuota21;
	}

	/**
	 * Casilla CUOTA 24 TERCERA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasCuota24() {
		if (jlblCasCuota24 == null) {
			jlblCasCuota24 = new JLabel("24");
			jlblCasCuota24.setOpaque(true);
			jlblCasCuota24.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuota24.setForeground(Color.WHITE);
			jlblCasCuota24.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota24.setBackground(Color.BLACK);
			jlblCasCuota24.setSize(new Dimension(33, 20));
			jlblCasCuota24.setLocation(612, 32);
		}
		return jlblCasCuota24;
	}

	/**
	 * Casilla CUOTA 27 TERCERA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasCuota27() {
		if (jlblCasCuota27 == null) {
			jlblCasCuota27 = new JLabel("27");
			jlblCasCuota27.setOpaque(true);
			jlblCasCuota27.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuota27.setForeground(Color.WHITE);
			jlblCasCuota27.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota27.setBackground(Color.BLACK);
			jlblCasCuota27.setSize(new Dimension(33, 20));
			jlblCasCuota27.setLocation(612, 53);
		}
		return jlblCasCuota27;
	}

	/**
	 * Casilla CUOTA 30 TERCERA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasCuota30() {
		if (jlblCasCuota30 == null) {
			jlblCasCuota30 = new JLabel("30");
			jlblCasCuota30.setOpaque(true);
			jlblCasCuota30.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuota30.setForeground(Color.WHITE);
			jlblCasCuota30.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota30.setBackground(Color.BLACK);
			jlblCasCuota30.setSize(new Dimension(33, 20));
			jlblCasCuota30.setLocation(612, 74);
		}
		return jlblCasCuota30;
	}

	/**
	 * Casilla CUOTA 33 TERCERA COLUMNA
	 * 
	 * @return
	 */
	public JLabel getJlblCasCuota33() {
		if (jlblCasCuota33 == null) {
			jlblCasCuota33 = new JLabel("33");
			jlblCasCuota33.setOpaque(true);
			jlblCasCuota33.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuota33.setForeground(Color.WHITE);
			jlblCasCuota33.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota33.setBackground(Color.BLACK);
			jlblCasCuota33.setSize(new Dimension(33, 20));
			jlblCasCuota33.setLocation(612, 95);
		}
		return jlblCasCuota33;
	}

	// ********************************** JTextField *******************
	public JTextField getJtxfBase19() {
		if (jtxfBase19 == null) {
			jtxfBase19 = new JTextField();
			// Fields start empty; other code fills or reads the text through this getter.
			jtxfBase19.setText("");
			jtxfBase19.setBackground(Color.WHITE);
			// The null layout places the field by its actual size, set with setSize. The preferred
			// size is set to the same shared DIMENSION_JTEXTFIELD value.
			jtxfBase19.setPreferredSize(DIMENSION_JTEXTFIELD);
			jtxfBase19.setSize(DIMENSION_JTEXTFIELD);
			// Right alignment makes amounts of different lengths line up on their right edge.
			jtxfBase19.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase19.setFont(FUENTE_ARIAL_12);
			jtxfBase19.setLocation(270, 11);
			// Only base and cuota fields get this popup menu; the tipo fields are created without
			// one.
			jtxfBase19.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase19;
	}

	public JTextField getJtxfBase22() {
		if (jtxfBase22 == null) {
			jtxfBase22 = new JTextField();
			jtxfBase22.setText("");
			jtxfBase22.setBackground(Color.WHITE);
			jtxfBase22.setPreferredSize(DIMENSION_JTEXTFIELD);
			jtxfBase22.setSize(DIMENSION_JTEXTFIELD);
			jtxfBase22.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase22.setFont(FUENTE_ARIAL_12);
			// Same settings as box 19, one row lower at y=32.
			jtxfBase22.setLocation(270, 32);
			jtxfBase22.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase22;
	}

	public JTextField getJtxfBase25() {
		if (jtxfBase25 == null) {
			jtxfBase25 = new JTextField();
			jtxfBase25.setText("");
			jtxfBase25.setBackground(Color.WHITE);
			jtxfBase25.setPreferredSize(DIMENSION_JTEXTFIELD);
			jtxfBase25.setSize(DIMENSION_JTEXTFIELD);
			jtxfBase25.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase25.setFont(FUENTE_ARIAL_12);
			jtxfBase25.setLocation(270, 53);
			jtxfBase25.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase25;
	}

	public JTextField getJtxfBase28() {
		if (jtxfBase28 == null) {
			jtxfBase28 = new JTextField();
			jtxfBase28.setText("");
			jtxfBase28.setBackground(Color.WHITE);
			jtxfBase28.setPreferredSize(DIMENSION_JTEXTFIELD);
			jtxfBase28.setSize(DIMENSION_JTEXTFIELD);
			jtxfBase28.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase28.setFont(FUENTE_ARIAL_12);
			jtxfBase28.setLocation(270, 74);
			jtxfBase28.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase28;
	}

	public JTextField getJtxfBase31() {
		if (jtxfBase31 == null) {
			jtxfBase31 = new JTextField();
			jtxfBase31.setText("");
			jtxfBase31.setBackground(Color.WHITE);
			jtxfBase31.setPreferredSize(DIMENSION_JTEXTFIELD);
			jtxfBase31.setSize(DIMENSION_JTEXTFIELD);
			jtxfBase31.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase31.setFont(FUENTE_ARIAL_12);
			jtxfBase31.setLocation(270, 95);
			jtxfBase31.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase31;
	}

	public JTextField getJtxfTipo20() {
		if (jtxfTipo20 == null) {
			jtxfTipo20 = new JTextField();
			// Tipo fields are created uneditable, with the grey COLOR_RECUADRO_NO_ENFOCABLE
			// background and their own DIMENSION_JTEXTFIELD_TIPO size. Only setEditable is called,
			// so they stay focusable.
			jtxfTipo20.setEditable(false);
			jtxfTipo20.setText("");
			jtxfTipo20.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo20.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo20.setFont(FUENTE_ARIAL_12);
			jtxfTipo20.setPreferredSize(DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo20.setSize(DIMENSION_JTEXTFIELD_TIPO);
			// x=515 aligns this field with the other tipo fields; the row y values match the
			// labels to their left.
			jtxfTipo20.setLocation(515, 11);
		}
		return jtxfTipo20;
	}

	public JTextField getJtxfTipo23() {
		if (jtxfTipo23 == null) {
			jtxfTipo23 = new JTextField();
			jtxfTipo23.setEditable(false);
			jtxfTipo23.setText("");
			jtxfTipo23.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo23.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo23.setFont(FUENTE_ARIAL_12);
			jtxfTipo23.setPreferredSize(DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo23.setSize(DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo23.setLocation(515, 32);
		}
		return jtxfTipo23;
	}

	public JTextField getJtxfTipo26() {
		if (jtxfTipo26 == null) {
			jtxfTipo26 = new JTextField();
			jtxfTipo26.setEditable(false);
			jtxfTipo26.setText("");
			jtxfTipo26.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo26.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo26.setFont(FUENTE_ARIAL_12);
			jtxfTipo26.setPreferredSize(DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo26.setSize(DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo26.setLocation(515, 53);
		}
		return jtxfTipo26;
	}

	public JTextField getJtxfTipo29() {
		if (jtxfTipo29 == null) {
			jtxfTipo29 = new JTextField();
			jtxfTipo29.setEditable(false);
			jtxfTipo29.setText("");
			jtxfTipo29.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo29.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo29.setFont(FUENTE_ARIAL_12);
			jtxfTipo29.setPreferredSize(DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo29.setSize(DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo29.setLocation(515, 74);
		}
		return jtxfTipo29;
	}

	public JTextField getJtxfTipo32() {
		if (jtxfTipo32 == null) {
			jtxfTipo32 = new JTextField();
			jtxfTipo32.setEditable(false);
			jtxfTipo32.setText("");
			jtxfTipo32.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo32.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo32.setFont(FUENTE_ARIAL_12);
			jtxfTipo32.setPreferredSize(DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo32.setSize(DIMENSION_JTEXTFIELD_TIPO);
			// Bottom tipo field, on the row of boxes 31, 32 and 33.
			jtxfTipo32.setLocation(515, 95);
		}
		return jtxfTipo32;
	}

	public JTextField getJtxfCuota21() {
		if (jtxfCuota21 == null) {
			jtxfCuota21 = new JTextField();
			jtxfCuota21.setText("");
			// Cuota fields start white and editable, like the base fields; setEnabled later
			// switches both groups together.
			jtxfCuota21.setBackground(Color.WHITE);
			jtxfCuota21.setPreferredSize(DIMENSION_JTEXTFIELD);
			jtxfCuota21.setSize(DIMENSION_JTEXTFIELD);
			jtxfCuota21.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota21.setFont(FUENTE_ARIAL_12);
			// x=646 puts the cuota fields in the rightmost column, one pixel after their labels.
			jtxfCuota21.setLocation(646, 11);
			jtxfCuota21.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota21;
	}

	public JTextField getJtxfCuota24() {
		if (jtxfCuota24 == null) {
			jtxfCuota24 = new JTextField();
			jtxfCuota24.setText("");
			jtxfCuota24.setBackground(Color.WHITE);
			jtxfCuota24.setPreferredSize(DIMENSION_JTEXTFIELD);
			jtxfCuota24.setSize(DIMENSION_JTEXTFIELD);
			jtxfCuota24.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota24.setFont(FUENTE_ARIAL_12);
			jtxfCuota24.setLocation(646, 32);
			jtxfCuota24.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota24;
	}

	public JTextField getJtxfCuota27() {
		if (jtxfCuota27 == null) {
			jtxfCuota27 = new JTextField();
			jtxfCuota27.setText("");
			jtxfCuota27.setBackground(Color.WHITE);
			jtxfCuota27.setPreferredSize(DIMENSION_JTEXTFIELD);
			jtxfCuota27.setSize(DIMENSION_JTEXTFIELD);
			jtxfCuota27.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota27.setFont(FUENTE_ARIAL_12);
			jtxfCuota27.setLocation(646, 53);
			jtxfCuota27.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota27;
	}

	public JTextField getJtxfCuota30() {
		if (jtxfCuota30 == null) {
			jtxfCuota30 = new JTextField();
			jtxfCuota30.setText("");
			jtxfCuota30.setBackground(Color.WHITE);
			jtxfCuota30.setPreferredSize(DIMENSION_JTEXTFIELD);
			jtxfCuota30.setSize(DIMENSION_JTEXTFIELD);
			jtxfCuota30.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota30.setFont(FUENTE_ARIAL_12);
			jtxfCuota30.setLocation(646, 74);
			jtxfCuota30.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota30;
	}

	public JTextField getJtxfCuota33() {
		if (jtxfCuota33 == null) {
			jtxfCuota33 = new JTextField();
			jtxfCuota33.setText("");
			jtxfCuota33.setBackground(Color.WHITE);
			jtxfCuota33.setPreferredSize(DIMENSION_JTEXTFIELD);
			jtxfCuota33.setSize(DIMENSION_JTEXTFIELD);
			jtxfCuota33.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota33.setFont(FUENTE_ARIAL_12);
			// Bottom cuota field, at y=95 like every other box in the last row.
			jtxfCuota33.setLocation(646, 95);
			jtxfCuota33.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota33;
	}

	/**
	 * Switches only the ten base and cuota fields: editable and focusable follow the flag, and the
	 * background follows it too. For example, setEnabled(false) leaves all fifteen fields
	 * uneditable and grey, because the five tipo fields already are. This method changes neither
	 * the labels nor the panel's own enabled flag.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		jtxfBase19.setEditable(enabled);
		jtxfBase22.setEditable(enabled);
		jtxfBase25.setEditable(enabled);
		jtxfBase28.setEditable(enabled);
		jtxfBase31.setEditable(enabled);

		// Turning focus off as well keeps locked fields out of keyboard traversal, so Tab does not
		// land in a box that cannot be typed in.
		jtxfBase19.setFocusable(enabled);
		jtxfBase22.setFocusable(enabled);
		jtxfBase25.setFocusable(enabled);
		jtxfBase28.setFocusable(enabled);
		jtxfBase31.setFocusable(enabled);

		jtxfCuota21.setEditable(enabled);
		jtxfCuota24.setEditable(enabled);
		jtxfCuota27.setEditable(enabled);
		jtxfCuota30.setEditable(enabled);
		jtxfCuota33.setEditable(enabled);

		jtxfCuota21.setFocusable(enabled);
		jtxfCuota24.setFocusable(enabled);
		jtxfCuota27.setFocusable(enabled);
		jtxfCuota30.setFocusable(enabled);
		jtxfCuota33.setFocusable(enabled);

		// The colour shows which boxes accept input: white when editable, and
		// COLOR_RECUADRO_NO_ENFOCABLE, the same colour the read-only tipo fields use, when locked.
		if (enabled) {
			jtxfBase19.setBackground(Color.WHITE);
			jtxfBase22.setBackground(Color.WHITE);
			jtxfBase25.setBackground(Color.WHITE);
			jtxfBase28.setBackground(Color.WHITE);
			jtxfBase31.setBackground(Color.WHITE);

			jtxfCuota21.setBackground(Color.WHITE);
			jtxfCuota24.setBackground(Color.WHITE);
			jtxfCuota27.setBackground(Color.WHITE);
			jtxfCuota30.setBackground(Color.WHITE);
			jtxfCuota33.setBackground(Color.WHITE);
		} else {
			jtxfBase19.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBase22.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBase25.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBase28.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBase31.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);

			jtxfCuota21.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuota24.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuota27.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuota30.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuota33.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

}
