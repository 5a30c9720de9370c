/*
 * Builds the fixed-layout Swing panel for the deductible IGIC and self-assessment result section
 * of the IGIC form. It holds a bold title and eleven rows, each made of a dotted description
 * label, a black square label showing a box number from 16 to 26, and a right-aligned value field.
 * The constructor calls inicializar, which turns off the layout manager and adds every component
 * by calling its getter, so building and adding happen in one pass. Most getters create their
 * component on the first call and keep it in a public field. Boxes 22, 23 and 26 are read-only
 * display fields; the other eight get their own copy, cut and paste popup from getMenuEmergente.
 * The class shows values but computes none of them.
 */
package org.bravanor.ext.pa.igic.comun.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Panel de la sección de deducción en el formulario del IGIC.
 */
public class PanelIGICDeducible extends JPanel {

	public static final long serialVersionUID = 1L;

	/**
	 * The public component fields stay null until their getter first runs; because inicializar
	 * calls all 34 getters, every field is set once the constructor returns, and other classes can
	 * read or replace them directly without going through the getters.
	 */
	public JLabel jlblTituloIgicDeducible;
	public JLabel jlblOperacionesInt;
	public JLabel jlblImportaciones;
	public JLabel jlblCompAgricultura;
	public JLabel jlblRegularizacion;
	public JLabel jlblViajeros;
	public JLabel jlblRectificacionDeducidas;
	public JLabel jlblTotalDeducibles;
	public JLabel jlblDiferencia;
	public JLabel jlblACompensar;
	public JLabel jlblADeducir;
	public JLabel jlblResultado;
	/**
	 * Box-number labels, one per row, drawn as white bold digits on black 20-pixel squares between
	 * each description and its value field.
	 */
	public JLabel jlblCasOperacionesInt;
	public JLabel jlblCasImportaciones;
	public JLabel jlblCasCompAgricultura;
	public JLabel jlblCasRegularizacion;
	public JLabel jlblCasViajeros;
	public JLabel jlblCasRectificacionDeducidas;
	public JLabel jlblCasTotalDeducibles;
	public JLabel jlblCasDiferencia;
	public JLabel jlblCasACompensar;
	public JLabel jlblCasADeducir;
	public JLabel jlblCasResultado;
	/**
	 * Value fields for boxes 16 to 26. Boxes 16 to 21, 24 and 25 are editable inputs; boxes 22, 23
	 * and 26 are neither editable nor focusable.
	 */
	public JTextField jtxfOperacionesInt;
	public JTextField jtxfImportaciones;
	public JTextField jtxfCompAgricultura;
	public JTextField jtxfRegularizacion;
	public JTextField jtxfViajeros;
	public JTextField jtxfRectificacionDeducidas;
	public JTextField jtxfTotalDeducibles;
	public JTextField jtxfDiferencia;
	public JTextField jtxfACompensar;
	public JTextField jtxfADeducir;
	public JTextField jtxfResultado;

	/**
	 * Constructor del panel.
	 */
	public PanelIGICDeducible() {
		// All building and placing happens here, so the panel is complete and every public field
		// is filled as soon as construction finishes.
		inicializar();
	}

	/**
	 * Método que inicializa y agrega todos los componentes.
	 */
	public void inicializar() {
		// With a null layout nothing positions the children automatically, so every component
		// needs its own bounds; a child left at its default zero size would not show.
		this.setLayout(null);
		this.setSize(820, 320);
		// The preferred size is set explicitly because, without a layout manager, the panel cannot
		// derive one from its children; a parent layout or scroll pane uses 820 by 320. The
		// rightmost field ends at x = 785 and the lowest ends at y = 311, so both fit inside it.
		this.setPreferredSize(new Dimension(820, 320));
		// Each getter builds and returns its component, and the null constraint is ignored without
		// a layout manager; position comes from each component's own bounds, so this add order
		// does not decide where anything appears.
		this.add(getJlblTituloIgicDeducible(), null);
		this.add(getJlblCasOperacionesInt(), null);
		this.add(getJlblCasImportaciones(), null);
		this.add(getJlblCasCompAgricultura(), null);
		this.add(getJlblCasRegularizacion(), null);
		this.add(getJlblCasViajeros(), null);
		this.add(getJlblCasRectificacionDeducidas(), null);
		this.add(getJlblCasTotalDeducibles(), null);
		this.add(getJlblCasDiferencia(), null);
		this.add(getJlblCasACompensar(), null);
		this.add(getJlblCasADeducir(), null);
		this.add(getJlblCasResultado(), null);
		this.add(getJlblOperacionesInt(), null);
		this.add(getJlblImportaciones(), null);
		this.add(getJlblCompAgricultura(), null);
		this.add(getJlblRegularizacion(), null);
		this.add(getJlblViajeros(), null);
		this.add(getJlblRectificacionDeducidas(), null);
		this.add(getJlblTotalDeducibles(), null);
		this.add(getJlblDiferencia(), null);
		this.add(getJlblACompensar(), null);
		this.add(getJlblADeducir(), null);
		this.add(getJlblResultado(), null);
		// The value fields are added last; while being built, each editable one receives a popup
		// menu of its own.
		this.add(getJtxfOperacionesInt(), null);
		this.add(getJtxfImportaciones(), null);
		this.add(getJtxfCompAgricultura(), null);
		this.add(getJtxfRegularizacion(), null);
		this.add(getJtxfViajeros(), null);
		this.add(getJtxfRectificacionDeducidas(), null);
		this.add(getJtxfTotalDeducibles(), null);
		this.add(getJtxfDiferencia(), null);
		this.add(getJtxfACompensar(), null);
		this.add(getJtxfADeducir(), null);
		this.add(getJtxfResultado(), null);
	}

	/**
	 * @return JLabel con el título de la sección "I.G.I.C. DEDUCIBLE Y
	 *         RESULTADO DE LA AUTOLIQUIDACIÓN".
	 */
	public JLabel getJlblTituloIgicDeducible() {
		// Created only on the first call and kept in the field, so later calls return the same
		// instance that inicializar added to the panel.
		if (jlblTituloIgicDeducible == null) {
			jlblTituloIgicDeducible = new JLabel();
			jlblTituloIgicDeducible.setFont(new Font("Arial", Font.BOLD, 12));
			jlblTituloIgicDeducible
					.setText("I.G.I.C. DEDUCIBLE Y RESULTADO DE LA AUTOLIQUIDACI\u00d3N");
			jlblTituloIgicDeducible
					.setSize(new Dimension(425, 16));
			jlblTituloIgicDeducible.setLocation(new Point(67, 193));
			// setBounds sets position and size together and runs after setSize and setLocation, so
			// the label is finally a 738 by 14 strip at (12, 10), spanning almost the full panel
			// width.
			jlblTituloIgicDeducible.setBounds(12, 10, 738, 14);
			jlblTituloIgicDeducible.setFont(new Font("Arial", Font.BOLD, 12));
		}
		return jlblTituloIgicDeducible;
	}

	/**
	 * @return JLabel con la descripción del campo "I.G.I.C. deducible en
	 *         operaciones interiores".
	 */
	public JLabel getJlblOperacionesInt() {
		if (jlblOperacionesInt == null) {
			jlblOperacionesInt = new JLabel();
			// The trailing dots are far longer than the label's 503-pixel width. JLabel clips text
			// that overflows and ends it with an ellipsis, so the dots act as a leader that runs
			// right up to the box number.
			jlblOperacionesInt
					.setText("I.G.I.C. deducible en operaciones interiores ...............................................................................................................................................................................................................................................................................................................");
			jlblOperacionesInt
					.setSize(new Dimension(425, 16));
			jlblOperacionesInt.setLocation(new Point(67, 193));
			jlblOperacionesInt.setFont(new Font("Arial", Font.PLAIN, 12));
			// The final geometry comes from this setBounds call. Description labels start at x =
			// 32 and are 503 wide, so they end at 535, just before the box label at x = 544. The
			// first six rows step down 21 pixels each: 43, 64, 85, 106, 127 and 148.
			jlblOperacionesInt.setBounds(32, 43, 503, 16);
		}
		return jlblOperacionesInt;
	}

	/**
	 * @return JLabel con la descripción del campo "I.G.I.C. deducible por
	 *         importaciones".
	 */
	public JLabel getJlblImportaciones() {
		if (jlblImportaciones == null) {
			jlblImportaciones = new JLabel();
			jlblImportaciones
					.setText("I.G.I.C. deducible por importaciones ...............................................................................................................................................................................................................................................................................................................");
			jlblImportaciones
					.setSize(new Dimension(425, 16));
			jlblImportaciones.setLocation(new Point(67, 193));
			jlblImportaciones.setFont(new Font("Arial", Font.PLAIN, 12));
			// This is the second row, at y = 64, which is one 21-pixel step below the first row at
			// 43.
			jlblImportaciones.setBounds(32, 64, 503, 16);
		}
		return jlblImportaciones;
	}

	/**
	 * @return JLabel con la descripción del campo "Compensaciones del régimen
	 *         especial de la agricultura y ganadería".
	 */
	public JLabel getJlblCompAgricultura() {
		if (jlblCompAgricultura == null) {
			jlblCompAgricultura = new JLabel();
			jlblCompAgricultura
					.setText("Compensaciones del r\u00e9gimen especial de la agricultura y ganader\u00eda ...............................................................................................................................................................................................................................................................................................................");
			jlblCompAgricultura
					.setSize(new Dimension(425, 16));
			jlblCompAgricultura.setLocation(new Point(67, 193));
			jlblCompAgricultura.setFont(new Font("Arial", Font.PLAIN, 12));
			// The third row, at y = 85, sits beside box 18 at y = 81.
			jlblCompAgricultura.setBounds(32, 85, 503, 16);
		}
		return jlblCompAgricultura;
	}

	/**
	 * @return JLabel con la descripción del campo "Regularización de
	 *         inversiones o por cuotas soportadas antes del inicio de la
	 *         actividad".
	 */
	public JLabel getJlblRegularizacion() {
		if (jlblRegularizacion == null) {
			jlblRegularizacion = new JLabel();
			jlblRegularizacion
					.setText("Regularizaci\u00f3n de inversiones o por cuotas soportadas antes del inicio de la actividad ...............................................................................................................................................................................................................................................................................................................");
			jlblRegularizacion
					.setSize(new Dimension(425, 16));
			jlblRegularizacion.setLocation(new Point(67, 193));
			jlblRegularizacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblRegularizacion.setBounds(32, 106, 503, 16);
		}
		return jlblRegularizacion;
	}

	/**
	 * @return JLabel con la descripción del campo "Cuotas devueltas en régimen
	 *         de viajeros".
	 */
	public JLabel getJlblViajeros() {
		if (jlblViajeros == null) {
			jlblViajeros = new JLabel();
			jlblViajeros
					.setText("Cuotas devueltas en r\u00e9gimen de viajeros ...............................................................................................................................................................................................................................................................................................................");
			jlblViajeros
					.setSize(new Dimension(425, 16));
			jlblViajeros.setLocation(new Point(67, 193));
			jlblViajeros.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblViajeros.setBounds(32, 127, 503, 16);
		}
		return jlblViajeros;
	}

	/**
	 * @return JLabel con la descripción del campo "Rectificación de cuotas
	 *         soportadas deducidas".
	 */
	public JLabel getJlblRectificacionDeducidas() {
		if (jlblRectificacionDeducidas == null) {
			jlblRectificacionDeducidas = new JLabel();
			jlblRectificacionDeducidas
					.setText("Rectificaci\u00f3n de cuotas soportadas deducidas ...............................................................................................................................................................................................................................................................................................................");
			jlblRectificacionDeducidas
					.setSize(new Dimension(425, 16));
			jlblRectificacionDeducidas.setLocation(new Point(67, 193));
			jlblRectificacionDeducidas.setFont(new Font("Arial", Font.PLAIN,
					12));
			// y = 148 is the last of the six input rows. The total row below starts at 183, 35
			// pixels lower instead of 21, which leaves a visible gap before the totals block.
			jlblRectificacionDeducidas.setBounds(32, 148, 503, 16);
		}
		return jlblRectificacionDeducidas;
	}

	/**
	 * @return JLabel con la descripción del campo "Total cuotas deducibles".
	 */
	public JLabel getJlblTotalDeducibles() {
		// There is no null check here, so each call builds a new label and stores it in the field.
		jlblTotalDeducibles = new JLabel();
		jlblTotalDeducibles
				.setText("Total cuotas deducibles ...............................................................................................................................................................................................................................................................................................................");
		// Size and position come from setSize and setLocation alone. A width of 381 at x = 154
		// also ends at 154 + 381 = 535, matching the right edge of the rows above, while the
		// deeper indent sets the total apart.
		jlblTotalDeducibles.setSize(new Dimension(381, 16));
		// Bold type marks this as a summary row, like the title and the result row.
		jlblTotalDeducibles.setFont(new Font("Arial", Font.BOLD, 12));
		jlblTotalDeducibles.setLocation(new Point(154, 183));
		return jlblTotalDeducibles;
	}

	/**
	 * @return JLabel con la descripción del campo "Diferencia ( 15 - 22 )".
	 */
	public JLabel getJlblDiferencia() {
		jlblDiferencia = new JLabel();
		// The caption's formula subtracts box 22 from box 15. This label only displays the text;
		// this class does no arithmetic.
		jlblDiferencia
				.setText("Diferencia ( 15 - 22 ) ................................................................................................................................................................................................................................................................................................................");
		jlblDiferencia.setSize(new Dimension(381, 16));
		jlblDiferencia.setFont(new Font("Arial", Font.PLAIN, 12));
		// y = 209 is 26 pixels below the total row at 183, and it keeps the same 4-pixel offset
		// from its box, box 23 at y = 205.
		jlblDiferencia.setLocation(new Point(154, 209));
		return jlblDiferencia;
	}

	/**
	 * @return JLabel con la descripción del campo "Cuotas del I.G.I.C. a
	 *         compensar de períodos anteriores".
	 */
	public JLabel getJlblACompensar() {
		if (jlblACompensar == null) {
			jlblACompensar = new JLabel();
			jlblACompensar
					.setText("Cuotas del I.G.I.C. a compensar de per\u00edodos anteriores ................................................................................................................................................................................................................................................................................................................");
			jlblACompensar.setSize(new Dimension(366, 16));
			jlblACompensar.setLocation(new Point(154, 201));
			jlblACompensar.setFont(new Font("Arial", Font.PLAIN, 12));
			// setBounds replaces the 366-pixel width and the (154, 201) location set just above.
			// The row ends up at (32, 234), 503 wide, aligned with the six input rows rather than
			// with the indented summary rows.
			jlblACompensar.setBounds(32, 234, 503, 16);
		}
		return jlblACompensar;
	}

	/**
	 * @return JLabel con la descripción del campo "A deducir (exclusivamente en
	 *         caso de autoliquidación complementaria)".
	 */
	public JLabel getJlblADeducir() {
		// There is no null check here, so each call builds a new label and stores it in the field.
		jlblADeducir = new JLabel();
		jlblADeducir
				.setText("A deducir (exclusivamente en caso de autoliquidaci\u00f3n complementaria) .........................................................................................................................................................................................................................................................................................................................................");
		jlblADeducir.setSize(new Dimension(503, 16));
		jlblADeducir.setFont(new Font("Arial", Font.PLAIN, 12));
		// It is placed with setSize and setLocation only, as a 503-wide label at (32, 259), two
		// pixels below box 25 at y = 257.
		jlblADeducir.setLocation(new Point(32, 259));
		return jlblADeducir;
	}

	/**
	 * @return JLabel con la descripción del campo "Resultado de la
	 *         autoliquidación ( 23 - 24 - 25 )".
	 */
	public JLabel getJlblResultado() {
		if (jlblResultado == null) {
			jlblResultado = new JLabel();
			jlblResultado
					.setText("Resultado de la autoliquidaci\u00f3n ( 23 - 24 - 25 ) ..................................................................................................................................................................................................................................................................................................................");
			jlblResultado.setSize(new Dimension(488, 16));
			jlblResultado.setLocation(new Point(32, 227));
			jlblResultado.setFont(new Font("Arial", Font.BOLD, 12));
			// setBounds sets the final place, (154, 294) and 381 wide, which is the same indent
			// and width as the total row. Both bold summary rows therefore end at x = 535, and
			// this row aligns with box 26 at y = 291.
			jlblResultado.setBounds(154, 294, 381, 16);
		}
		return jlblResultado;
	}

	/**
	 * @return JLabel con el número de la casilla del campo "I.G.I.C. deducible
	 *         en operaciones interiores".
	 */
	public JLabel getJlblCasOperacionesInt() {
		if (jlblCasOperacionesInt == null) {
			// The box number is the label's text. setOpaque(true) is needed for the black
			// background to be painted, because a JLabel is transparent by default.
			jlblCasOperacionesInt = new JLabel("16");
			jlblCasOperacionesInt.setOpaque(true);
			jlblCasOperacionesInt.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesInt.setForeground(Color.WHITE);
			jlblCasOperacionesInt.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasOperacionesInt.setBackground(Color.BLACK);
			// This is a 20 by 20 square at x = 544. Its right edge at 564 is one pixel short of
			// the value field at 565. y = 39 puts it 4 pixels above the description text at 43, so
			// the taller square straddles the 16-pixel label.
			jlblCasOperacionesInt.setBounds(544, 39, 20, 20);
		}
		return jlblCasOperacionesInt;
	}

	/**
	 * @return JLabel con el número de la casilla del campo "I.G.I.C. deducible
	 *         por importaciones".
	 */
	public JLabel getJlblCasImportaciones() {
		if (jlblCasImportaciones == null) {
			jlblCasImportaciones = new JLabel("17");
			jlblCasImportaciones.setOpaque(true);
			jlblCasImportaciones.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImportaciones.setForeground(Color.WHITE);
			jlblCasImportaciones.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasImportaciones.setBackground(Color.BLACK);
			// The boxes follow the same 21-pixel step as the descriptions, so box 17 sits at y =
			// 60, one step below box 16 at 39.
			jlblCasImportaciones.setBounds(544, 60, 20, 20);
		}
		return jlblCasImportaciones;
	}

	/**
	 * @return JLabel con el número de la casilla del campo "Compensaciones del
	 *         régimen especial de la agricultura y ganadería".
	 */
	public JLabel getJlblCasCompAgricultura() {
		if (jlblCasCompAgricultura == null) {
			jlblCasCompAgricultura = new JLabel("18");
			jlblCasCompAgricultura.setOpaque(true);
			jlblCasCompAgricultura
					.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCompAgricultura.setForeground(Color.WHITE);
			jlblCasCompAgricultura.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCompAgricultura.setBackground(Color.BLACK);
			jlblCasCompAgricultura.setBounds(544, 81, 20, 20);
		}
		return jlblCasCompAgricultura;
	}

	/**
	 * @return JLabel con el número de la casilla del campo "Regularización de
	 *         inversiones o por cuotas soportadas antes del inicio de la
	 *         actividad".
	 */
	public JLabel getJlblCasRegularizacion() {
		if (jlblCasRegularizacion == null) {
			jlblCasRegularizacion = new JLabel("19");
			jlblCasRegularizacion.setOpaque(true);
			jlblCasRegularizacion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRegularizacion.setForeground(Color.WHITE);
			jlblCasRegularizacion.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasRegularizacion.setBackground(Color.BLACK);
			jlblCasRegularizacion.setBounds(544, 102, 20, 20);
		}
		return jlblCasRegularizacion;
	}

	/**
	 * @return JLabel con el número de la casilla del campo "Cuotas devueltas en
	 *         régimen de viajeros".
	 */
	public JLabel getJlblCasViajeros() {
		if (jlblCasViajeros == null) {
			jlblCasViajeros = new JLabel("20");
			jlblCasViajeros.setOpaque(true);
			jlblCasViajeros.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasViajeros.setForeground(Color.WHITE);
			jlblCasViajeros.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasViajeros.setBackground(Color.BLACK);
			jlblCasViajeros.setBounds(544, 123, 20, 20);
		}
		return jlblCasViajeros;
	}

	/**
	 * @return JLabel con el número de la casilla del campo "Rectificación de
	 *         cuotas soportadas deducidas".
	 */
	public JLabel getJlblCasRectificacionDeducidas() {
		if (jlblCasRectificacionDeducidas == null) {
			jlblCasRectificacionDeducidas = new JLabel("21");
			jlblCasRectificacionDeducidas.setOpaque(true);
			jlblCasRectificacionDeducidas
					.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRectificacionDeducidas.setForeground(Color.WHITE);
			jlblCasRectificacionDeducidas
					.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasRectificacionDeducidas.setBackground(Color.BLACK);
			jlblCasRectificacionDeducidas.setBounds(544, 144, 20, 20);
		}
		return jlblCasRectificacionDeducidas;
	}

	/**
	 * @return JLabel con el número de la casilla del campo "Total cuotas
	 *         deducibles".
	 */
	public JLabel getJlblCasTotalDeducibles() {
		if (jlblCasTotalDeducibles == null) {
			jlblCasTotalDeducibles = new JLabel("22");
			jlblCasTotalDeducibles.setOpaque(true);
			jlblCasTotalDeducibles.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalDeducibles.setForeground(Color.WHITE);
			jlblCasTotalDeducibles.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasTotalDeducibles.setBackground(Color.BLACK);
			// y = 179 leaves the same 35-pixel gap below box 21 at 144 that the description labels
			// leave, and it opens the totals block.
			jlblCasTotalDeducibles.setBounds(544, 179, 20, 20);
		}
		return jlblCasTotalDeducibles;
	}

	/**
	 * @return JLabel con el número de la casilla del campo "A deducir
	 *         (exclusivamente en caso de autoliquidación complementaria)".
	 */
	public JLabel getJlblCasADeducir() {
		if (jlblCasADeducir == null) {
			jlblCasADeducir = new JLabel("25");
			jlblCasADeducir.setOpaque(true);
			jlblCasADeducir.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasADeducir.setForeground(Color.WHITE);
			jlblCasADeducir.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasADeducir.setBackground(Color.BLACK);
			// Box 25 at y = 257 falls between box 24 at 231 and box 26 at 291. Placement depends
			// only on these bounds, so the order of the getters in the source has no visual
			// effect.
			jlblCasADeducir.setBounds(544, 257, 20, 20);
		}
		return jlblCasADeducir;
	}

	/**
	 * @return JLabel con el número de la casilla del campo "Diferencia ( 15 -
	 *         22 )".
	 */
	public JLabel getJlblCasDiferencia() {
		if (jlblCasDiferencia == null) {
			jlblCasDiferencia = new JLabel("23");
			jlblCasDiferencia.setOpaque(true);
			jlblCasDiferencia.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasDiferencia.setForeground(Color.WHITE);
			jlblCasDiferencia.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasDiferencia.setBackground(Color.BLACK);
			// Box 23 at y = 205 is 26 pixels below box 22; the lower rows use this wider step
			// instead of the 21 pixels of the input rows.
			jlblCasDiferencia.setBounds(544, 205, 20, 20);
		}
		return jlblCasDiferencia;
	}

	/**
	 * @return JLabel con el número de la casilla del campo "Cuotas del I.G.I.C.
	 *         a compensar de períodos anteriores".
	 */
	public JLabel getJlblCasACompensar() {
		if (jlblCasACompensar == null) {
			jlblCasACompensar = new JLabel("24");
			jlblCasACompensar.setOpaque(true);
			jlblCasACompensar.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasACompensar.setForeground(Color.WHITE);
			jlblCasACompensar.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasACompensar.setBackground(Color.BLACK);
			jlblCasACompensar.setBounds(544, 231, 20, 20);
		}
		return jlblCasACompensar;
	}

	/**
	 * @return JLabel con el número de la casilla del campo "Resultado de la
	 *         autoliquidación ( 23 - 24 - 25 )".
	 */
	public JLabel getJlblCasResultado() {
		if (jlblCasResultado == null) {
			jlblCasResultado = new JLabel("26");
			jlblCasResultado.setOpaque(true);
			jlblCasResultado.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasResultado.setForeground(Color.WHITE);
			jlblCasResultado.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasResultado.setBackground(Color.BLACK);
			// The 34-pixel step from box 25 at 257 separates the result row. Its bottom edge at
			// 291 + 20 = 311 stays inside the panel's 320-pixel height.
			jlblCasResultado.setBounds(544, 291, 20, 20);
		}
		return jlblCasResultado;
	}

	/**
	 * @return JTextField con el valor del campo "I.G.I.C. deducible en
	 *         operaciones interiores".
	 */
	public JTextField getJtxfOperacionesInt() {
		if (jtxfOperacionesInt == null) {
			jtxfOperacionesInt = new JTextField();
			jtxfOperacionesInt.setText("");
			jtxfOperacionesInt.setPreferredSize(new Dimension(220, 20));
			// Right alignment lines up the digits of amounts against the right edge of the field.
			jtxfOperacionesInt.setHorizontalAlignment(JTextField.RIGHT);
			jtxfOperacionesInt.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfOperacionesInt.setBackground(Color.WHITE);
			// x = 565 starts directly after the box label, and the field's right edge at 565 + 220
			// = 785 stays within the 820-wide panel.
			jtxfOperacionesInt.setBounds(565, 39, 220, 20);
			// Each call to getMenuEmergente builds a new menu, so this field gets its own popup
			// objects rather than sharing them with the other fields.
			jtxfOperacionesInt.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfOperacionesInt;
	}

	/**
	 * @return JTextField con el valor del campo "I.G.I.C. deducible por
	 *         importaciones".
	 */
	public JTextField getJtxfImportaciones() {
		if (jtxfImportaciones == null) {
			jtxfImportaciones = new JTextField();
			jtxfImportaciones.setText("");
			jtxfImportaciones.setPreferredSize(new Dimension(220, 20));
			jtxfImportaciones.setHorizontalAlignment(JTextField.RIGHT);
			jtxfImportaciones.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfImportaciones.setBackground(Color.WHITE);
			jtxfImportaciones.setBounds(565, 60, 220, 20);
			jtxfImportaciones.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfImportaciones;
	}

	/**
	 * @return JTextField con el valor del campo "Compensaciones del régimen
	 *         especial de la agricultura y ganadería".
	 */
	public JTextField getJtxfCompAgricultura() {
		if (jtxfCompAgricultura == null) {
			jtxfCompAgricultura = new JTextField();
			jtxfCompAgricultura.setText("");
			jtxfCompAgricultura.setPreferredSize(new Dimension(220, 20));
			jtxfCompAgricultura.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCompAgricultura.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCompAgricultura.setBackground(Color.WHITE);
			jtxfCompAgricultura.setBounds(565, 81, 220, 20);
			jtxfCompAgricultura.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCompAgricultura;
	}

	/**
	 * @return JTextField con el valor del campo "Regularización de inversiones
	 *         o por cuotas soportadas antes del inicio de la actividad".
	 */
	public JTextField getJtxfRegularizacion() {
		if (jtxfRegularizacion == null) {
			jtxfRegularizacion = new JTextField();
			jtxfRegularizacion.setText("");
			jtxfRegularizacion.setPreferredSize(new Dimension(220, 20));
			jtxfRegularizacion.setHorizontalAlignment(JTextField.RIGHT);
			jtxfRegularizacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfRegularizacion.setBackground(Color.WHITE);
			jtxfRegularizacion.setBounds(565, 102, 220, 20);
			jtxfRegularizacion.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfRegularizacion;
	}

	/**
	 * @return JTextField con el valor del campo "Cuotas devueltas en régimen de
	 *         viajeros".
	 */
	public JTextField getJtxfViajeros() {
		if (jtxfViajeros == null) {
			jtxfViajeros = new JTextField();
			jtxfViajeros.setText("");
			jtxfViajeros.setPreferredSize(new Dimension(220, 20));
			jtxfViajeros.setHorizontalAlignment(JTextField.RIGHT);
			jtxfViajeros.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfViajeros.setBackground(Color.WHITE);
			jtxfViajeros.setBounds(565, 123, 220, 20);
			jtxfViajeros.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfViajeros;
	}

	/**
	 * @return JTextField con el valor del campo "Rectificación de cuotas
	 *         soportadas deducidas".
	 */
	public JTextField getJtxfRectificacionDeducidas() {
		if (jtxfRectificacionDeducidas == null) {
			jtxfRectificacionDeducidas = new JTextField();
			jtxfRectificacionDeducidas.setText("");
			jtxfRectificacionDeducidas.setPreferredSize(new Dimension(220, 20));
			jtxfRectificacionDeducidas.setHorizontalAlignment(JTextField.RIGHT);
			jtxfRectificacionDeducidas.setFont(new Font("Arial", Font.PLAIN,
					12));
			jtxfRectificacionDeducidas.setBackground(Color.WHITE);
			jtxfRectificacionDeducidas.setBounds(565, 144, 220, 20);
			jtxfRectificacionDeducidas.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfRectificacionDeducidas;
	}

	/**
	 * @return JTextField con el valor del campo "Total cuotas deducibles".
	 */
	public JTextField getJtxfTotalDeducibles() {
		if (jtxfTotalDeducibles == null) {
			jtxfTotalDeducibles = new JTextField();
			jtxfTotalDeducibles.setFont(new Font("Arial", Font.PLAIN, 12));
			// Because this box can be neither focused nor edited, the user cannot tab into it or
			// type in it, and it gets no popup menu; its text has to be set by code.
			jtxfTotalDeducibles.setFocusable(false);
			jtxfTotalDeducibles.setEditable(false);
			jtxfTotalDeducibles.setText("");
			jtxfTotalDeducibles.setPreferredSize(new Dimension(220, 20));
			jtxfTotalDeducibles.setHorizontalAlignment(JTextField.RIGHT);
			// The pale yellow RGB (255, 255, 216) marks the read-only result boxes, as opposed to
			// the white of the editable inputs.
			jtxfTotalDeducibles.setBackground(new Color(255, 255, 216));
			jtxfTotalDeducibles.setBounds(565, 179, 220, 20);
		}
		return jtxfTotalDeducibles;
	}

	/**
	 * @return JTextField con el valor del campo "Diferencia ( 15 - 22 )".
	 */
	public JTextField getJtxfDiferencia() {
		if (jtxfDiferencia == null) {
			jtxfDiferencia = new JTextField();
			jtxfDiferencia.setFont(new Font("Arial", Font.PLAIN, 12));
			// This has the same read-only setup as box 22: it cannot be edited or focused, has a
			// pale yellow background and gets no popup menu.
			jtxfDiferencia.setEditable(false);
			jtxfDiferencia.setFocusable(false);
			jtxfDiferencia.setText("");
			jtxfDiferencia.setPreferredSize(new Dimension(220, 20));
			jtxfDiferencia.setHorizontalAlignment(JTextField.RIGHT);
			jtxfDiferencia.setBackground(new Color(255, 255, 216));
			jtxfDiferencia.setBounds(565, 205, 220, 20);
		}
		return jtxfDiferencia;
	}

	/**
	 * @return JTextField con el valor del campo "Cuotas del I.G.I.C. a
	 *         compensar de períodos anteriores".
	 */
	public JTextField getJtxfACompensar() {
		if (jtxfACompensar == null) {
			jtxfACompensar = new JTextField();
			jtxfACompensar.setText("");
			jtxfACompensar.setPreferredSize(new Dimension(220, 20));
			jtxfACompensar.setHorizontalAlignment(JTextField.RIGHT);
			jtxfACompensar.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfACompensar.setBackground(Color.WHITE);
			jtxfACompensar.setBounds(565, 231, 220, 20);
			// Box 24 is editable even though it sits in the lower block; in that block only boxes
			// 23 and 26 are read-only.
			jtxfACompensar.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfACompensar;
	}

	/**
	 * @return JTextField con el valor del campo "A deducir (exclusivamente en
	 *         caso de autoliquidación complementaria)".
	 */
	public JTextField getJtxfADeducir() {
		if (jtxfADeducir == null) {
			jtxfADeducir = new JTextField();
			jtxfADeducir.setText("");
			jtxfADeducir.setPreferredSize(new Dimension(220, 20));
			jtxfADeducir.setHorizontalAlignment(JTextField.RIGHT);
			jtxfADeducir.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfADeducir.setBackground(Color.WHITE);
			jtxfADeducir.setBounds(565, 257, 220, 20);
			// Box 25 is an editable input like box 24, with its own popup menu and a white
			// background.
			jtxfADeducir.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfADeducir;
	}

	/**
	 * @return JTextField con el valor del campo "Resultado de la
	 *         autoliquidación ( 23 - 24 - 25 )".
	 */
	public JTextField getJtxfResultado() {
		if (jtxfResultado == null) {
			jtxfResultado = new JTextField();
			jtxfResultado.setFont(new Font("Arial", Font.PLAIN, 12));
			// The result box is read-only like boxes 22 and 23, so it only displays whatever value
			// other code writes into it.
			jtxfResultado.setEditable(false);
			jtxfResultado.setFocusable(false);
			jtxfResultado.setText("");
			jtxfResultado.setPreferredSize(new Dimension(220, 20));
			jtxfResultado.setHorizontalAlignment(JTextField.RIGHT);
			jtxfResultado.setBackground(new Color(255, 255, 216));
			jtxfResultado.setBounds(565, 291, 220, 20);
		}
		return jtxfResultado;
	}
	
	/**
	 * Crea el menú emergente de los campos del panel.
	 * @return el menú emergente
	 */
	private JPopupMenu getMenuEmergente(){
		// Builds a new menu with three new items on each call, so every editable field that calls
		// it receives separate menu and item objects.
		JPopupMenu menu = new JPopupMenu();
		// DefaultEditorKit's copy, cut and paste are text actions. They work on the text component
		// that triggered the event or, failing that, the one with focus, so the same kind of item
		// serves any of the fields.
		JMenuItem item =  new JMenuItem(new DefaultEditorKit.CopyAction());
		// setText replaces the action's own default name with the Spanish caption shown in the
		// menu.
		item.setText("Copiar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
		menu.add(item);
		// The item variable is reused; each item is already added to the menu before the reference
		// moves on to the next one.
		item = new JMenuItem(new DefaultEditorKit.CutAction());
		item.setText("Cortar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
		menu.add(item);
		// Paste goes through the same focused-component lookup, so it inserts clipboard text into
		// whichever editable field the action resolves to.
		item = new JMenuItem(new DefaultEditorKit.PasteAction());
		item.setText("Pegar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
		menu.add(item);
		return menu;
	}

}
