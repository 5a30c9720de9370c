/*
 * Builds the block of numbered boxes 16 to 23 under a bold heading, with one row per box made of a
 * dotted description label, a black badge holding the box number and a right-aligned text field.
 * Each component is created by its getter and kept in a public field. The constructor runs
 * inicializar, which calls every getter once and adds each result, so all fields are set after
 * construction. A null layout with hard-coded pixel bounds places everything. Boxes 16 to 21 are
 * editable, each with its own copy, cut and paste popup, while 22 and 23 are read-only and pale
 * yellow.
 */
package org.bravanor.ext.pa.mod418.vista.paneles;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * With a null layout the panel never sizes or moves its children, so a new row needs its own
 * bounds, and the preferred height must still cover the lowest row.
 */
public class PanelIGICDeducible extends JPanel  {
	
	public static final long serialVersionUID = 1L;
	
	
	/**
	 * Description labels, one per box plus the heading; each is null until its getter first runs,
	 * and the constructor runs all of them.
	 */
	public JLabel jlblTituloIgicDeducible = null;
	public JLabel jlblOperacionesInt = null;
	public JLabel jlblImportaciones = null;
	public JLabel jlblCompAgricultura = null;
	public JLabel jlblRegularizacion = null;
	public JLabel jlblViajeros = null;
	public JLabel jlblRectificacionDeducidas = null;
	public JLabel jlblTotalDeducibles = null;
	public JLabel jlblDiferencia = null;
	/**
	 * Number badges: white bold box numbers 16 to 23 on black 20 by 20 squares, each placed just
	 * left of the matching text field.
	 */
	public JLabel jlblCasOperacionesInt = null;
	public JLabel jlblCasImportaciones = null;
	public JLabel jlblCasCompAgricultura = null;
	public JLabel jlblCasRegularizacion = null;
	public JLabel jlblCasViajeros = null;
	public JLabel jlblCasRectificacionDeducidas = null;
	public JLabel jlblCasTotalDeducibles = null;
	public JLabel jlblCasDiferencia = null;

	/**
	 * Value fields for boxes 16 to 23 in order; the first six accept input and the last two are
	 * read-only.
	 */
	public JTextField jtxfOperacionesInt = null;
	public JTextField jtxfImportaciones = null;
	public JTextField jtxfCompAgricultura = null;
	public JTextField jtxfRegularizacion = null;
	public JTextField jtxfViajeros = null;
	public JTextField jtxfRectificacionDeducidas = null;
	public JTextField jtxfTotalDeducibles = null;
	public JTextField jtxfDiferencia = null;
	
	/**
	 * Builds and lays out every component at once, so the public fields are usable as soon as the
	 * constructor returns.
	 */
	public PanelIGICDeducible() {
		inicializar();
	}
	
	public void inicializar() {

		// Null layout: each child is drawn exactly at the bounds its getter sets, and nothing
		// repositions it when the panel is resized.
		this.setLayout(null);
		this.setSize(820, 320);
		// The preferred height of 234 covers the lowest row, since box 23 at y 205 with a height
		// of 20 ends at 225, leaving a 9 pixel margin. setSize above gives 320, and a parent with
		// a null layout keeps that size unless it changes it.
		this.setPreferredSize(new java.awt.Dimension(820, 234));
		// Add order does not change the picture because no two bounds overlap; each getter is
		// called here once, which is what fills the public fields.
		this.add(getJlblTituloIgicDeducible(), null);
		this.add(getJlblCasOperacionesInt(), null);
		this.add(getJlblCasImportaciones(), null);
		this.add(getJlblCasCompAgricultura(), null);
		this.add(getJlblCasRegularizacion(), null);
		this.add(getJlblCasViajeros(), null);
		this.add(getJlblCasRectificacionDeducidas(), null);
		this.add(getJlblCasTotalDeducibles(), null);
		this.add(getJlblCasDiferencia(), null);
		this.add(getJlblOperacionesInt(), null);
		this.add(getJlblImportaciones(), null);
		this.add(getJlblCompAgricultura(), null);
		this.add(getJlblRegularizacion(), null);
		this.add(getJlblViajeros(), null);
		this.add(getJlblRectificacionDeducidas(), null);
		this.add(getJlblTotalDeducibles(), null);
		this.add(getJlblDiferencia(), null);
		this.add(getJtxfOperacionesInt(), null);
		this.add(getJtxfImportaciones(), null);
		this.add(getJtxfCompAgricultura(), null);
		this.add(getJtxfRegularizacion(), null);
		this.add(getJtxfViajeros(), null);
		this.add(getJtxfRectificacionDeducidas(), null);
		this.add(getJtxfTotalDeducibles(), null);
		this.add(getJtxfDiferencia(), null);
	}
	
	/**
	 * Lazy getter: builds the heading the first time and returns the same label on later calls.
	 */
	public JLabel getJlblTituloIgicDeducible() {
		if (jlblTituloIgicDeducible == null) {
			jlblTituloIgicDeducible = new JLabel();
			jlblTituloIgicDeducible.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblTituloIgicDeducible.setText("I.G.I.C. DEDUCIBLE Y RESULTADO DE LA AUTOLIQUIDACIÓN");
			jlblTituloIgicDeducible.setSize(new java.awt.Dimension(425, 16));
			jlblTituloIgicDeducible.setLocation(new java.awt.Point(67, 193));
			// Runs after setSize and setLocation, so this rectangle (x 12, y 10, 738 wide, 14
			// high) is where the heading ends up.
			jlblTituloIgicDeducible.setBounds(12, 10, 738, 14);
			jlblTituloIgicDeducible.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		}
		return jlblTituloIgicDeducible;
	}
	
	/**
	 * Row label for box 16; the row-label getters through box 21 follow the same pattern and
	 * differ only in text and y.
	 */
	public JLabel getJlblOperacionesInt() {
		if (jlblOperacionesInt == null) {
			jlblOperacionesInt = new JLabel();
			// The run of dots is far wider than 503 pixels, so the label clips it at its right
			// edge and the dots act as a leader up to the badge at x 544.
			jlblOperacionesInt.setText("I.G.I.C. deducible en operaciones interiores ...............................................................................................................................................................................................................................................................................................................");
			jlblOperacionesInt.setSize(new java.awt.Dimension(425, 16));
			jlblOperacionesInt.setLocation(new java.awt.Point(67, 193));
			jlblOperacionesInt.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// Overrides the size and location set above. y 43 is badge 16's y of 39 plus 4, which
			// centers the 16-high text in the 20-high row. x 32 plus 503 ends at 535, leaving 9
			// pixels before the badge.
			jlblOperacionesInt.setBounds(32, 43, 503, 16);
		}
		return jlblOperacionesInt;
	}
	
	public JLabel getJlblImportaciones() {
		if (jlblImportaciones == null) {
			jlblImportaciones = new JLabel();
			jlblImportaciones.setText("I.G.I.C. deducible por importaciones ...............................................................................................................................................................................................................................................................................................................");
			jlblImportaciones.setSize(new java.awt.Dimension(425, 16));
			jlblImportaciones.setLocation(new java.awt.Point(67, 193));
			jlblImportaciones.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// Each row sits 21 pixels below the previous one: 43, 64, 85, 106, 127, 148.
			jlblImportaciones.setBounds(32, 64, 503, 16);
		}
		return jlblImportaciones;
	}
	
	public JLabel getJlblCompAgricultura() {
		if (jlblCompAgricultura == null) {
			jlblCompAgricultura = new JLabel();
			jlblCompAgricultura.setText("Compensaciones del r\u00e9gimen especial de la agricultura y ganader\u00eda ...............................................................................................................................................................................................................................................................................................................");
			jlblCompAgricultura.setSize(new java.awt.Dimension(425, 16));
			jlblCompAgricultura.setLocation(new java.awt.Point(67, 193));
			jlblCompAgricultura.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblCompAgricultura.setBounds(32, 85, 503, 16);
		}
		return jlblCompAgricultura;
	}
	
	public JLabel getJlblRegularizacion() {
		if (jlblRegularizacion == null) {
			jlblRegularizacion = new JLabel();
			jlblRegularizacion.setText("Regularizaci\u00f3n de inversiones o por cuotas soportadas antes del inicio de la actividad ...............................................................................................................................................................................................................................................................................................................");
			jlblRegularizacion.setSize(new java.awt.Dimension(425, 16));
			jlblRegularizacion.setLocation(new java.awt.Point(67, 193));
			jlblRegularizacion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblRegularizacion.setBounds(32, 106, 503, 16);
		}
		return jlblRegularizacion;
	}
	
	public JLabel getJlblViajeros() {
		if (jlblViajeros == null) {
			jlblViajeros = new JLabel();
			jlblViajeros.setText("Cuotas devueltas en r\u00e9gimen de viajeros ...............................................................................................................................................................................................................................................................................................................");
			jlblViajeros.setSize(new java.awt.Dimension(425, 16));
			jlblViajeros.setLocation(new java.awt.Point(67, 193));
			jlblViajeros.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblViajeros.setBounds(32, 127, 503, 16);
		}
		return jlblViajeros;
	}
	
	public JLabel getJlblRectificacionDeducidas() {
		if (jlblRectificacionDeducidas == null) {
			jlblRectificacionDeducidas = new JLabel();
			jlblRectificacionDeducidas.setText("Rectificaci\u00f3n de cuotas soportadas deducidas ...............................................................................................................................................................................................................................................................................................................");
			jlblRectificacionDeducidas.setSize(new java.awt.Dimension(425, 16));
			jlblRectificacionDeducidas.setLocation(new java.awt.Point(67, 193));
			jlblRectificacionDeducidas.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblRectificacionDeducidas.setBounds(32, 148, 503, 16);
		}
		return jlblRectificacionDeducidas;
	}
	
	/**
	 * No null check here: each call builds a new label and stores it in the field, so the field
	 * holds the label inicializar added only while nothing else calls this getter.
	 */
	public JLabel getJlblTotalDeducibles() {
		jlblTotalDeducibles = new JLabel();
		jlblTotalDeducibles.setText("Total cuotas deducibles ...............................................................................................................................................................................................................................................................................................................");
		// Width 381 from x 154 ends at 535, the same right edge as the row labels above, so the
		// shorter bold total label lines up with them. Its y of 183 is badge 22's y of 179 plus 4.
		jlblTotalDeducibles.setSize(new java.awt.Dimension(381, 16));
		jlblTotalDeducibles.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		jlblTotalDeducibles.setLocation(new java.awt.Point(154, 183));
		return jlblTotalDeducibles;
	}
	
	public JLabel getJlblDiferencia() {
		jlblDiferencia = new JLabel();
		// The 22 in this text matches this panel's total box, the one shown by
		// jtxfTotalDeducibles.
		jlblDiferencia.setText("Diferencia ( 15 - 22 ) ................................................................................................................................................................................................................................................................................................................");
		jlblDiferencia.setSize(new java.awt.Dimension(381, 16));
		jlblDiferencia.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		// y 209 is box 23's badge at 205 plus 4; like the total label, this one is rebuilt on
		// every call.
		jlblDiferencia.setLocation(new java.awt.Point(154, 209));
		return jlblDiferencia;
	}

	/**
	 * Badge getter for box 16; the badges for boxes 17 to 23 repeat this with a different number
	 * and y.
	 */
	public JLabel getJlblCasOperacionesInt() {
		if (jlblCasOperacionesInt == null) {
			jlblCasOperacionesInt = new JLabel("16");
			// JLabel is transparent by default, so without this the black background would not be
			// painted, leaving white text on the panel's own background.
			jlblCasOperacionesInt.setOpaque(true);
			jlblCasOperacionesInt.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesInt.setForeground(Color.WHITE);
			jlblCasOperacionesInt.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblCasOperacionesInt.setBackground(Color.BLACK);
			// The 20 pixel square covers x 544 to 563, so the text field at x 565 starts one pixel
			// past it.
			jlblCasOperacionesInt.setBounds(544, 39, 20, 20);
		}
		return jlblCasOperacionesInt;
	}
	
	public JLabel getJlblCasImportaciones() {
		if (jlblCasImportaciones == null) {
			jlblCasImportaciones = new JLabel("17");
			jlblCasImportaciones.setOpaque(true);
			jlblCasImportaciones.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImportaciones.setForeground(Color.WHITE);
			jlblCasImportaciones.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblCasImportaciones.setBackground(Color.BLACK);
			jlblCasImportaciones.setBounds(544, 60, 20, 20);
		}
		return jlblCasImportaciones;
	}
	
	public JLabel getJlblCasCompAgricultura() {
		if (jlblCasCompAgricultura == null) {
			jlblCasCompAgricultura = new JLabel("18");
			jlblCasCompAgricultura.setOpaque(true);
			jlblCasCompAgricultura.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCompAgricultura.setForeground(Color.WHITE);
			jlblCasCompAgricultura.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblCasCompAgricultura.setBackground(Color.BLACK);
			jlblCasCompAgricultura.setBounds(544, 81, 20, 20);
		}
		return jlblCasCompAgricultura;
	}
	
	public JLabel getJlblCasRegularizacion() {
		if (jlblCasRegularizacion == null) {
			jlblCasRegularizacion = new JLabel("19");
			jlblCasRegularizacion.setOpaque(true);
			jlblCasRegularizacion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRegularizacion.setForeground(Color.WHITE);
			jlblCasRegularizacion.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblCasRegularizacion.setBackground(Color.BLACK);
			jlblCasRegularizacion.setBounds(544, 102, 20, 20);
		}
		return jlblCasRegularizacion;
	}
	
	public JLabel getJlblCasViajeros() {
		if (jlblCasViajeros == null) {
			jlblCasViajeros = new JLabel("20");
			jlblCasViajeros.setOpaque(true);
			jlblCasViajeros.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasViajeros.setForeground(Color.WHITE);
			jlblCasViajeros.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblCasViajeros.setBackground(Color.BLACK);
			jlblCasViajeros.setBounds(544, 123, 20, 20);
		}
		return jlblCasViajeros;
	}
	
	public JLabel getJlblCasRectificacionDeducidas() {
		if (jlblCasRectificacionDeducidas == null) {
			jlblCasRectificacionDeducidas = new JLabel("21");
			jlblCasRectificacionDeducidas.setOpaque(true);
			jlblCasRectificacionDeducidas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRectificacionDeducidas.setForeground(Color.WHITE);
			jlblCasRectificacionDeducidas.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblCasRectificacionDeducidas.setBackground(Color.BLACK);
			jlblCasRectificacionDeducidas.setBounds(544, 144, 20, 20);
		}
		return jlblCasRectificacionDeducidas;
	}
	
	public JLabel getJlblCasTotalDeducibles() {
		if (jlblCasTotalDeducibles == null) {
			jlblCasTotalDeducibles = new JLabel("22");
			jlblCasTotalDeducibles.setOpaque(true);
			jlblCasTotalDeducibles.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalDeducibles.setForeground(Color.WHITE);
			jlblCasTotalDeducibles.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblCasTotalDeducibles.setBackground(Color.BLACK);
			// y jumps from 144 to 179, a 35 pixel step instead of 21, which sets the total row
			// apart from the six input rows.
			jlblCasTotalDeducibles.setBounds(544, 179, 20, 20);
		}
		return jlblCasTotalDeducibles;
	}
	
	public JLabel getJlblCasDiferencia() {
		if (jlblCasDiferencia == null) {
			jlblCasDiferencia = new JLabel("23");
			jlblCasDiferencia.setOpaque(true);
			jlblCasDiferencia.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasDiferencia.setForeground(Color.WHITE);
			jlblCasDiferencia.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblCasDiferencia.setBackground(Color.BLACK);
			jlblCasDiferencia.setBounds(544, 205, 20, 20);
		}
		return jlblCasDiferencia;
	}

	/**
	 * Editable value field for box 16; the fields for boxes 17 to 21 follow the same pattern at
	 * their own y.
	 */
	public JTextField getJtxfOperacionesInt() {
		if (jtxfOperacionesInt == null) {
			jtxfOperacionesInt = new JTextField();
			jtxfOperacionesInt.setText("");
			// Under the null layout only the setBounds call below decides the drawn size of 220 by
			// 20.
			jtxfOperacionesInt.setPreferredSize(new java.awt.Dimension(220, 20));
			jtxfOperacionesInt.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfOperacionesInt.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfOperacionesInt.setBackground(Color.WHITE);
			// Same y as badge 16, so the field and the badge share a row. x 565 plus 220 ends at
			// 785, inside the panel's 820 width.
			jtxfOperacionesInt.setBounds(565, 39, 220, 20);
			// getMenuEmergente returns a new menu on every call, so each editable field gets its
			// own popup instance with the same three items.
			jtxfOperacionesInt.setComponentPopupMenu(this.getMenuEmergente());
		}
		return jtxfOperacionesInt;
	}
	
	public JTextField getJtxfImportaciones() {
		if (jtxfImportaciones == null) {
			jtxfImportaciones = new JTextField();
			jtxfImportaciones.setText("");
			jtxfImportaciones.setPreferredSize(new java.awt.Dimension(220, 20));
			jtxfImportaciones.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfImportaciones.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfImportaciones.setBackground(Color.WHITE);
			jtxfImportaciones.setBounds(565, 60, 220, 20);
			jtxfImportaciones.setComponentPopupMenu(this.getMenuEmergente());
		}
		return jtxfImportaciones;
	}
	
	public JTextField getJtxfCompAgricultura() {
		if (jtxfCompAgricultura == null) {
			jtxfCompAgricultura = new JTextField();
			jtxfCompAgricultura.setText("");
			jtxfCompAgricultura.setPreferredSize(new java.awt.Dimension(220, 20));
			jtxfCompAgricultura.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCompAgricultura.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfCompAgricultura.setBackground(Color.WHITE);
			jtxfCompAgricultura.setBounds(565, 81, 220, 20);
			jtxfCompAgricultura.setComponentPopupMenu(this.getMenuEmergente());
		}
		return jtxfCompAgricultura;
	}
	
	public JTextField getJtxfRegularizacion() {
		if (jtxfRegularizacion == null) {
			jtxfRegularizacion = new JTextField();
			jtxfRegularizacion.setText("");
			jtxfRegularizacion.setPreferredSize(new java.awt.Dimension(220, 20));
			jtxfRegularizacion.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfRegularizacion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfRegularizacion.setBackground(Color.WHITE);
			jtxfRegularizacion.setBounds(565, 102, 220, 20);
			jtxfRegularizacion.setComponentPopupMenu(this.getMenuEmergente());
		}
		return jtxfRegularizacion;
	}
	
	public JTextField getJtxfViajeros() {
		if (jtxfViajeros == null) {
			jtxfViajeros = new JTextField();
			jtxfViajeros.setText("");
			jtxfViajeros.setPreferredSize(new java.awt.Dimension(220, 20));
			jtxfViajeros.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfViajeros.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfViajeros.setBackground(Color.WHITE);
			jtxfViajeros.setBounds(565, 123, 220, 20);
			jtxfViajeros.setComponentPopupMenu(this.getMenuEmergente());
		}
		return jtxfViajeros;
	}
	
	public JTextField getJtxfRectificacionDeducidas() {
		if (jtxfRectificacionDeducidas == null) {
			jtxfRectificacionDeducidas = new JTextField();
			jtxfRectificacionDeducidas.setText("");
			jtxfRectificacionDeducidas.setPreferredSize(new java.awt.Dimension(220, 20));
			jtxfRectificacionDeducidas.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfRectificacionDeducidas.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfRectificacionDeducidas.setBackground(Color.WHITE);
			jtxfRectificacionDeducidas.setBounds(565, 144, 220, 20);
			jtxfRectificacionDeducidas.setComponentPopupMenu(this.getMenuEmergente());
		}
		return jtxfRectificacionDeducidas;
	}
	
	/**
	 * Read-only field for box 22: setEditable(false) blocks typing, and unlike the input fields it
	 * has no popup menu attached.
	 */
	public JTextField getJtxfTotalDeducibles() {
		if (jtxfTotalDeducibles == null) {
			jtxfTotalDeducibles = new JTextField();
			jtxfTotalDeducibles.setEditable(false);
			jtxfTotalDeducibles.setText("");
			jtxfTotalDeducibles.setPreferredSize(new java.awt.Dimension(220, 20));
			jtxfTotalDeducibles.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalDeducibles.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// Pale yellow background sets the two read-only boxes apart from the white input
			// fields.
			jtxfTotalDeducibles.setBackground(new Color(255, 255, 216));
			jtxfTotalDeducibles.setBounds(565, 179, 220, 20);
		}
		return jtxfTotalDeducibles;
	}
	
	/**
	 * Read-only field for box 23, built like box 22 but at y 205.
	 */
	public JTextField getJtxfDiferencia() {
		if (jtxfDiferencia == null) {
			jtxfDiferencia = new JTextField();
			jtxfDiferencia.setEditable(false);
			jtxfDiferencia.setText("");
			jtxfDiferencia.setPreferredSize(new java.awt.Dimension(220, 20));
			jtxfDiferencia.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfDiferencia.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfDiferencia.setBackground(new Color(255, 255, 216));
			jtxfDiferencia.setBounds(565, 205, 220, 20);
		}
		return jtxfDiferencia;
	}
	
	
	
	/**
	 * El menú emergente (copiar, cortar, pegar) es el mismo en todos los campos editables
	 */
	private JPopupMenu getMenuEmergente() {
		// A fresh menu and fresh actions are built on every call. The items are added in the order
		// copy, cut, paste, which is the order the menu shows.
		JPopupMenu menuEmergente = new JPopupMenu();
		JMenuItem menuItem;
		DefaultEditorKit.CopyAction copyAction;
		DefaultEditorKit.CutAction cutAction;
		DefaultEditorKit.PasteAction pasteAction;
		
		// DefaultEditorKit actions are TextActions: when fired they act on the text component the
		// event came from or, failing that, the focused one, so the same action class serves
		// whichever field opened the menu.
		copyAction = new DefaultEditorKit.CopyAction();
		menuItem = new JMenuItem(copyAction);
		// Setting the text after construction replaces the name the item took from the action, so
		// the menu shows Copiar instead.
		menuItem.setText("Copiar");
		menuItem.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
		menuEmergente.add(menuItem);
		
		cutAction = new DefaultEditorKit.CutAction();
		menuItem = new JMenuItem(cutAction);
		menuItem.setText("Cortar");
		menuItem.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
		menuEmergente.add(menuItem);
		
		pasteAction = new DefaultEditorKit.PasteAction();
		menuItem = new JMenuItem(pasteAction);
		menuItem.setText("Pegar");
		menuItem.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
		menuEmergente.add(menuItem);
		
		return menuEmergente;
	}
}
