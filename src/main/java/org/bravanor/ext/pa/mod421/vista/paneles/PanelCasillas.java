/*
 * Builds a fixed-size Swing panel that draws one section of a tax form as rows: a descriptive
 * label, a small black box holding a two-digit casilla number from 06 to 19, and a right-aligned
 * amount field. The constructor calls inicializar, which calls every label and field getter in
 * turn and adds each result to the panel. Most getters create their component once and cache it in
 * a public field, so later callers and habilitarTrimestresAnteriores work on the same instances.
 * Placement is absolute: the layout is null and each getter sets pixel bounds, so rows line up
 * only through shared coordinates. The three quarter fields switch between a read-only and an
 * editable look through habilitarTrimestresAnteriores.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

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
 *
 * Panel del supuesto ordinario
 *
 */
public class PanelCasillas extends JPanel
{

	/**
	 * JPanel is serializable; a fixed identifier keeps the serialized stream identity stable when
	 * the class is recompiled with the same fields.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * Each component field starts as null and is filled by its getter. Most getters create a
	 * component only while the field is null, so a component assigned here in advance would be
	 * returned without the getter's fonts, text or bounds.
	 */
	public JLabel jlblAutoliquidacionesAnteriores = null;

	public JLabel jlblCantidadDatosBaseProvisionales = null;

	public JLabel jlblAutoliquidacionUltimoPeriodo = null;

	public JLabel jlblCuotaAnualDevengadaOperacionesCorrientes = null;

	public JLabel jlblCuotasSoportadasOperacionesCorrientes = null;

	public JLabel jlblCuotaAnualRegimenSimplificado = null;

	/**
	 * The row caption for casilla 10; its amount field sits two rows lower, after the three
	 * quarter fields.
	 */
	public JLabel jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores = null;

	public JLabel jlblDiferencia = null;

	public JLabel jlblCuotasDevengadasEntregasActivosFijos = null;

	public JLabel jlblCuotasDevengadasArrendamientoBienesInmuebles = null;

	public JLabel jlblRectificacionCuotasImpositivasRepercutidas = null;

	public JLabel jlblCuotasDeduciblesImposicionesActivosFijos = null;

	public JLabel jlblCuotasDeduciblesArrendamientoBienesInmuebles = null;

	public JLabel jlblACompensar = null;

	public JLabel jlblADeducir = null;

	public JLabel jlblResultado = null;

	/**
	 * The Cas labels are the numbered black boxes. Their text is the casilla number, and each one
	 * sits at x 568 on the same row as the amount field it numbers.
	 */
	public JLabel jlblCasCantidadDatosBaseProvisionales = null;

	public JLabel jlblCasCuotaAnualDevengadaOpCorrientes = null;

	public JLabel jlblCasCuotasSoportadasOpCorrientes = null;

	public JLabel jlblCasCuotaAnualRegimenSimplificada = null;

	public JLabel jlblCasCantidadACuentaTrimestralesAnteriores = null;

	public JLabel jlblTrimestre1 = null;

	public JLabel jlblTrimestre2 = null;

	public JLabel jlblTrimestre3 = null;

	/**
	 * The two plus signs are drawn between the three quarter fields on the row at y 190.
	 */
	public JLabel jlblSuma1 = null;

	public JLabel jlblSuma2 = null;

	public JLabel jlblCasDiferencia = null;

	public JLabel jlblCasCuotasDevengadasEntregasActivosFijos = null;

	public JLabel jlblCasCuotasDevengadasArrendamientoBienesInmuebles = null;

	public JLabel jlblCasRectificacionCuotasImpositivasRepercutidas = null;

	public JLabel jlblCasCuotasDeduciblesImportacionesActivosFijos = null;

	public JLabel jlblCasCuotasDeduciblesArrendamientoBienesInmuebles = null;

	public JLabel jlblCasACompensar = null;

	public JLabel jlblCasADeducir = null;

	public JLabel jlblCasResultado = null;

	/**
	 * Amount fields. Every one except the three quarter fields sits at x 590, so its right edge
	 * lines up with the column of numbered boxes just to its left.
	 */
	public JTextField jtxfCantidadDatosBaseProvisionales = null;

	public JTextField jtxfCuotaAnualDevengadaOpCorrientes = null;

	public JTextField jtxfCuotasSoportadasOpCorrientes = null;

	public JTextField jtxfCuotaAnualRegimenSimplificado = null;

	public JTextField jtxfCantidadACuentaTrimestralesAnteriores = null;

	public JTextField jtxfDiferencia = null;

	public JTextField jtxfCuotasDevengadasEntregasActivosFijos = null;

	public JTextField jtxfCuotasDevengadasArrendamientoBienesInmuebles = null;

	public JTextField jtxfRectificacionCuotasImpositivasRepercutidas = null;

	public JTextField jtxfCuotasDeduciblesImportacionesActivosFijos = null;

	public JTextField jtxfCuotasDeduciblesArrendamientoBienesInmuebles = null;

	public JTextField jtxfACompensar = null;

	public JTextField jtxfADeducir = null;

	public JTextField jtxfResultado = null;

	/**
	 * Quarter amounts. These are the only fields whose editability habilitarTrimestresAnteriores
	 * changes after construction.
	 */
	public JTextField jtxfTrimestre1 = null;

	public JTextField jtxfTrimestre2 = null;

	public JTextField jtxfTrimestre3 = null;


	/**
	 * Constructor
	 *
	 */
	public PanelCasillas() {
		// inicializar runs from the constructor, so every component field is non-null once
		// construction returns. habilitarTrimestresAnteriores dereferences the quarter fields and
		// the casilla 10 field without checks and relies on this.
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	public void inicializar() {

		// With no layout manager the panel never positions or resizes its children, so each getter
		// must give its component explicit bounds; a component left at its default zero size would
		// not appear.
		setLayout(null);
		// setSize fixes the current size, and the preferred size is what an enclosing layout or
		// scroll pane reads, since a null-layout panel cannot compute one. 820 by 421 covers the
		// widest row, which ends at x 810 (590 + 220), and the last row, which ends at y 409 (389
		// + 20).
		setSize(820, 421);
		setPreferredSize(new java.awt.Dimension(820,421));
		// Each getter both builds and returns its component, so this sequence is also what creates
		// every cached field. Where components overlap, Swing paints the one added earlier on top,
		// so the order of these calls decides which one stays visible.
		add(getJlblAutoliquidacionesAnteriores(), null);
		add(getJlblCantidadDatosBaseProvisionales(), null);
		add(getJlblAutoliquidacionUltimoPeriodo(), null);
		add(getJlblCuotaAnualDevengadaOperacionesCorrientes(), null);
		add(getJlblCuotasSoportadasOperacionesCorrientes(), null);
		add(getJlblCuotaAnualRegimenSimplificado(), null);
		add(getJlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores(), null);
		add(getJlblTrimestre1(), null);
		add(getJlblTrimestre2(), null);
		add(getJlblTrimestre3(), null);
		// The plus labels are added before the quarter fields. For example, Suma1 spans x 180 to
		// 200 and field 1 ends at x 185, so the sign is drawn over that strip of the field.
		add(getJlblSuma1(), null);
		add(getJlblSuma2(), null);
		add(getJlblDiferencia(), null);
		add(getJlblCuotasDevengadasEntregasActivosFijos(), null);
		add(getJlblCuotasDevengadasArrendamientoBienesInmuebles(), null);
		add(getJlblRectificacionCuotasImpositivasRepercutidas(), null);
		add(getJlblCuotasDeduciblesImposicionesActivosFijos(), null);
		add(getJlblCuotasDeduciblesArrendamientoBienesInmuebles(), null);
		add(getJlblACompensar(), null);
		add(getJlblADeducir(), null);
		add(getJlblResultado(), null);
		// Numbered boxes are added after all caption labels. They never overlap the captions,
		// because captions end by x 561 and boxes start at x 568.
		add(getJlblCasCantidadDatosBaseProvisionales(), null);
		add(getJlblCasCuotaAnualDevengadaOpCorrientes(), null);
		add(getJlblCasCuotasSoportadasOpCorrientes(), null);
		add(getJlblCasCuotaAnualRegimenSimplificada(), null);
		add(getJlblCasCantidadACuentaTrimestralesAnteriores(), null);
		add(getJlblCasDiferencia(), null);
		add(getJlblCasCuotasDevengadasEntregasActivosFijos(), null);
		add(getJlblCasCuotasDevengadasArrendamientoBienesInmuebles(), null);
		add(getJlblCasRectificacionCuotasImpositivasRepercutidas(), null);
		add(getJlblCasCuotasDeduciblesImportacionesActivosFijos(), null);
		add(getJlblCasCuotasDeduciblesArrendamientoBienesInmuebles(), null);
		add(getJlblCasACompensar(), null);
		add(getJlblCasADeducir(), null);
		add(getJlblCasResultado(), null);
		// Amount fields come last. None overlaps a box, because boxes end at x 588 (568 + 20) and
		// fields start at x 590.
		add(getJtxfCantidadDatosBaseProvisionales(), null);
		add(getJtxfCuotaAnualDevengadaOpCorrientes(), null);
		add(getJtxfCuotasSoportadasOpCorrientes(), null);
		add(getJtxfCuotaAnualRegimenSimplificado(), null);
		add(getJtxfCantidadACuentaTrimestralesAnteriores(), null);
		add(getJtxfTrimestre1(), null);
		add(getJtxfTrimestre2(), null);
		add(getJtxfTrimestre3(), null);
		add(getJtxfDiferencia(), null);
		add(getJtxfCuotasDevengadasEntregasActivosFijos(), null);
		add(getJtxfCuotasDevengadasArrendamientoBienesInmuebles(), null);
		add(getJtxfRectificacionCuotasImpositivasRepercutidas(), null);
		add(getJtxfCuotasDeduciblesImportacionesActivosFijos(), null);
		add(getJtxfCuotasDeduciblesArrendamientoBienesInmuebles(), null);
		add(getJtxfACompensar(), null);
		add(getJtxfADeducir(), null);
		add(getJtxfResultado(), null);
	}

	/**
	 * This method initializes jlblAutoliquidacionesAnteriores
	 */
	public JLabel getJlblAutoliquidacionesAnteriores() {
		// The label is built only on the first call; later calls return the cached label with any
		// changes callers have made since.
		if (jlblAutoliquidacionesAnteriores == null) {
			jlblAutoliquidacionesAnteriores = new JLabel();
			jlblAutoliquidacionesAnteriores.setFont(new Font("Arial", Font.BOLD, 11));
			jlblAutoliquidacionesAnteriores
					.setText("AUTOLIQUIDACIONES ANTERIORES A LA ÚLTIMA DEL EJERCICIO");
			// setBounds replaces both the size and the location set just before it. This section
			// heading therefore ends up at (12, 10) and 738 pixels wide, spanning nearly the whole
			// panel.
			jlblAutoliquidacionesAnteriores.setSize(new Dimension(425, 16));
			jlblAutoliquidacionesAnteriores.setLocation(new Point(67, 193));
			jlblAutoliquidacionesAnteriores.setBounds(12, 10, 738, 14);
			// This second setFont replaces the bold 11 set at the top, so the heading is drawn in
			// bold 12. The other heading at y 60 keeps bold 11.
			jlblAutoliquidacionesAnteriores.setFont(new Font("Arial", Font.BOLD, 12));
		}
		return jlblAutoliquidacionesAnteriores;
	}

	/**
	 * This method initializes jlblCantidadDatosBaseProvisionales
	 */
	public JLabel getJlblCantidadDatosBaseProvisionales() {
		if (jlblCantidadDatosBaseProvisionales == null) {
			jlblCantidadDatosBaseProvisionales = new JLabel();
			// The run of dots is longer than a 529-pixel label can show. JLabel clips overlong
			// text and ends it with an ellipsis, so the dots always fill the row up to its right
			// edge as a leader towards the box.
			jlblCantidadDatosBaseProvisionales.setText("Cantidad a cuenta de acuerdo con los datos-base provisionales ...............................................................................................................................................................................................................................................................................................................");
			// These size and location values are overridden by the setBounds call below, so only
			// (32, 33, 529, 16) takes effect.
			jlblCantidadDatosBaseProvisionales.setSize(new Dimension(425, 16));
			jlblCantidadDatosBaseProvisionales.setLocation(new Point(67, 193));
			jlblCantidadDatosBaseProvisionales.setFont(new Font("Arial", Font.PLAIN, 12));
			// The label row runs from y 33 with height 16, so its centre is at 41; the box and
			// field on this row start at y 29 with height 20, so their centre is at 39. Text and
			// box therefore read as one row.
			jlblCantidadDatosBaseProvisionales.setBounds(32, 33, 529, 16);
		}
		return jlblCantidadDatosBaseProvisionales;
	}

	/**
	 * This method initializes jlblAutoliquidacionUltimoPeriodo
	 */
	public JLabel getJlblAutoliquidacionUltimoPeriodo() {
		if (jlblAutoliquidacionUltimoPeriodo == null) {
			jlblAutoliquidacionUltimoPeriodo = new JLabel();
			jlblAutoliquidacionUltimoPeriodo
					.setText("AUTOLIQUIDACIÓN CORRESPONDIENTE AL ÚLTIMO PERÍODO DE LIQUIDACIÓN TRIMESTRAL DEL EJERCICIO");
			jlblAutoliquidacionUltimoPeriodo.setSize(new Dimension(425, 16));
			jlblAutoliquidacionUltimoPeriodo.setLocation(new Point(67, 193));
			jlblAutoliquidacionUltimoPeriodo.setFont(new Font("Arial", Font.BOLD, 11));
			// The second section heading sits at y 60, between casilla 06 at y 29 and casilla 07
			// at y 82, separating the two groups of rows.
			jlblAutoliquidacionUltimoPeriodo.setBounds(12, 60, 738, 14);
		}
		return jlblAutoliquidacionUltimoPeriodo;
	}

	/**
	 * This method initializes jlblCuotaAnualDevengadaOperacionesCorrientes
	 */
	public JLabel getJlblCuotaAnualDevengadaOperacionesCorrientes() {
		if (jlblCuotaAnualDevengadaOperacionesCorrientes == null) {
			jlblCuotaAnualDevengadaOperacionesCorrientes = new JLabel();
			// The formula in the caption is display text only; no arithmetic in this class reads
			// or combines the field values.
			jlblCuotaAnualDevengadaOperacionesCorrientes
					.setText("Cuota anual devengada por operaciones corrientes ( 1 + 2 + 3 + 4 + 5 ) ...............................................................................................................................................................................................................................................................................................................");
			jlblCuotaAnualDevengadaOperacionesCorrientes.setSize(new Dimension(425, 16));
			jlblCuotaAnualDevengadaOperacionesCorrientes.setLocation(new Point(67, 193));
			// Bold marks this caption as a total, like Diferencia and Resultado. The other
			// captions in this block use plain 12.
			jlblCuotaAnualDevengadaOperacionesCorrientes.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCuotaAnualDevengadaOperacionesCorrientes.setBounds(32, 86, 529, 16);
		}
		return jlblCuotaAnualDevengadaOperacionesCorrientes;
	}

	/**
	 * This method initializes jlblCuotasSoportadasOperacionesCorrientes
	 */
	public JLabel getJlblCuotasSoportadasOperacionesCorrientes() {
		if (jlblCuotasSoportadasOperacionesCorrientes == null) {
			jlblCuotasSoportadasOperacionesCorrientes = new JLabel();
			jlblCuotasSoportadasOperacionesCorrientes
					.setText("Cuotas soportadas o satisfechas en el ejercicio por operaciones corrientes ...............................................................................................................................................................................................................................................................................................................");
			jlblCuotasSoportadasOperacionesCorrientes.setSize(new Dimension(425, 16));
			jlblCuotasSoportadasOperacionesCorrientes.setLocation(new Point(67, 193));
			jlblCuotasSoportadasOperacionesCorrientes.setFont(new Font("Arial", Font.PLAIN, 12));
			// Caption rows in this block are 21 pixels apart (86, 107, 128, 149), matching the
			// boxes and fields at 82, 103 and 124, which are each 4 pixels higher.
			jlblCuotasSoportadasOperacionesCorrientes.setBounds(32, 107, 529, 16);
		}
		return jlblCuotasSoportadasOperacionesCorrientes;
	}

	/**
	 * This method initializes jlblCuotaAnualRegimenSimplificado
	 */
	public JLabel getJlblCuotaAnualRegimenSimplificado() {
		if (jlblCuotaAnualRegimenSimplificado == null) {
			jlblCuotaAnualRegimenSimplificado = new JLabel();
			jlblCuotaAnualRegimenSimplificado
					.setText("Cuota anual derivada del régimen simplificado ...............................................................................................................................................................................................................................................................................................................");
			jlblCuotaAnualRegimenSimplificado.setSize(new Dimension(425, 16));
			jlblCuotaAnualRegimenSimplificado.setLocation(new Point(67, 193));
			jlblCuotaAnualRegimenSimplificado.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotaAnualRegimenSimplificado.setBounds(32, 128, 529, 16);
		}
		return jlblCuotaAnualRegimenSimplificado;
	}

	/**
	 * This method initializes jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores
	 */
	public JLabel getJlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores() {
		if (jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores == null) {
			jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores = new JLabel();
			// Unlike the other captions, this text has no leader dots: its box and field are not
			// on this row but at y 190, after the quarter labels at y 170.
			jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores
					.setText("Cantidad a cuenta de autoliquidaciones trimestrales anteriores ");
			jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores.setSize(new Dimension(425, 16));
			jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores.setLocation(new Point(67, 193));
			jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores.setFont(new Font("Arial",
					Font.PLAIN, 12));
			// The caption's bounds still reach x 561 like the other rows, although its short text
			// leaves most of that width empty.
			jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores.setBounds(32, 149, 529, 16);
		}
		return jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores;
	}

	/**
	 * This method initializes jlblTrimestre1
	 */
	public JLabel getJlblTrimestre1() {
		if (jlblTrimestre1 == null) {
			jlblTrimestre1 = new JLabel();
			jlblTrimestre1.setText("Trimestre 1º");
			jlblTrimestre1.setSize(new Dimension(425, 16));
			jlblTrimestre1.setLocation(new Point(67, 193));
			jlblTrimestre1.setFont(new Font("Arial", Font.PLAIN, 12));
			// The quarter captions sit above their fields and roughly over their middles. For
			// example, this label spans x 68 to 142 over field 1, which spans x 12 to 185.
			jlblTrimestre1.setBounds(68, 170, 74, 16);
		}
		return jlblTrimestre1;
	}

	/**
	 * This method initializes jlblTrimestre2
	 */
	public JLabel getJlblTrimestre2() {
		if (jlblTrimestre2 == null) {
			jlblTrimestre2 = new JLabel();
			jlblTrimestre2.setText("Trimestre 2º");
			jlblTrimestre2.setSize(new Dimension(425, 16));
			jlblTrimestre2.setLocation(new Point(67, 193));
			jlblTrimestre2.setFont(new Font("Arial", Font.PLAIN, 12));
			// Quarter captions step right by 187 and then 173 pixels (68, 255, 428), while the
			// fields below step by 188 (12, 200, 388), so the spacing is not exactly uniform.
			jlblTrimestre2.setBounds(255, 170, 74, 16);
		}
		return jlblTrimestre2;
	}

	/**
	 * This method initializes jlblTrimestre3
	 */
	public JLabel getJlblTrimestre3() {
		if (jlblTrimestre3 == null) {
			jlblTrimestre3 = new JLabel();
			jlblTrimestre3.setText("Trimestre 3º");
			jlblTrimestre3.setSize(new Dimension(425, 16));
			jlblTrimestre3.setLocation(new Point(67, 193));
			jlblTrimestre3.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTrimestre3.setBounds(428, 170, 74, 16);
		}
		return jlblTrimestre3;
	}

	/**
	 * This method initializes jlblSuma1
	 */
	public JLabel getJlblSuma1() {
		if (jlblSuma1 == null) {
			jlblSuma1 = new JLabel();
			// The two leading spaces shift the plus sign right within its 20-pixel bounds, towards
			// the gap between the fields.
			jlblSuma1.setText("  +");
			jlblSuma1.setSize(new Dimension(548, 16));
			jlblSuma1.setLocation(new Point(12, 285));
			// A 14-point font makes the sign larger than the 12-point captions around it.
			jlblSuma1.setFont(new Font("Arial", Font.PLAIN, 14));
			// The final bounds put the sign at x 180 to 200 on the quarter-field row, between
			// field 1 (ending at 185) and field 2 (starting at 200).
			jlblSuma1.setBounds(180, 190, 20, 16);
		}
		return jlblSuma1;
	}

	/**
	 * This method initializes jlblSuma2
	 */
	private JLabel getJlblSuma2() {
		// Private, unlike the other getters; outside code can reach this label only through the
		// public field.
		if (jlblSuma2 == null) {
			jlblSuma2 = new JLabel();
			jlblSuma2.setText("  +");
			jlblSuma2.setSize(new Dimension(548, 16));
			jlblSuma2.setLocation(new Point(12, 285));
			jlblSuma2.setFont(new Font("Arial", Font.PLAIN, 14));
			// At x 368 to 388 the second sign sits between field 2 (ending at 373) and field 3
			// (starting at 388).
			jlblSuma2.setBounds(368, 190, 20, 16);
		}
		return jlblSuma2;
	}

	/**
	 * This method initializes jlblDiferencia
	 */
	public JLabel getJlblDiferencia() {
		// This getter has no null check, so each call creates a fresh label and overwrites the
		// field. The panel holds the instance created while inicializar ran, and any later call
		// produces a label that is not on the panel.
		jlblDiferencia = new JLabel();
		jlblDiferencia.setText("Diferencia ( 9 - 10 ) ...............................................................................................................................................................................................................................................................................................................");
		jlblDiferencia.setSize(new Dimension(529, 16));
		jlblDiferencia.setFont(new Font("Arial", Font.BOLD, 12));
		// Placement here uses only setSize and setLocation, which has the same effect as bounds
		// (32, 215, 529, 16) and puts the caption on the row of casilla 11 at y 211.
		jlblDiferencia.setLocation(new Point(32, 215));
		return jlblDiferencia;
	}

	/**
	 * This method initializes jlblCuotasDevengadasEntregasActivosFijos
	 */
	public JLabel getJlblCuotasDevengadasEntregasActivosFijos() {
		// Like getJlblDiferencia, this getter builds a new label on every call and replaces the
		// cached field.
		jlblCuotasDevengadasEntregasActivosFijos = new JLabel();
		jlblCuotasDevengadasEntregasActivosFijos
				.setText("Cuotas devengadas por entregas o transmisiones de activos fijos y por inversión del sujeto pasivo ................................................................................................................................................................................................................................................................................................................");
		// Captions below casilla 11 start at x 12 and are 548 pixels wide, so they end at x 560,
		// about where the upper captions end (32 + 529 = 561). All leader dots therefore stop just
		// before the boxes at x 568.
		jlblCuotasDevengadasEntregasActivosFijos.setSize(new Dimension(548, 16));
		jlblCuotasDevengadasEntregasActivosFijos.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblCuotasDevengadasEntregasActivosFijos.setLocation(new Point(12, 246));
		return jlblCuotasDevengadasEntregasActivosFijos;
	}

	/**
	 * This method initializes jlblCuotasDevengadasArrendamientoBienesInmuebles
	 */
	public JLabel getJlblCuotasDevengadasArrendamientoBienesInmuebles() {
		if (jlblCuotasDevengadasArrendamientoBienesInmuebles == null) {
			jlblCuotasDevengadasArrendamientoBienesInmuebles = new JLabel();
			jlblCuotasDevengadasArrendamientoBienesInmuebles
					.setText("Cuotas devengadas por arrendamiento de bienes inmuebles ................................................................................................................................................................................................................................................................................................................");
			// This size and location are overridden by the setBounds call below, which gives the
			// final row at y 267, under the row at 246.
			jlblCuotasDevengadasArrendamientoBienesInmuebles.setSize(new Dimension(366, 16));
			jlblCuotasDevengadasArrendamientoBienesInmuebles.setLocation(new Point(154, 201));
			jlblCuotasDevengadasArrendamientoBienesInmuebles.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotasDevengadasArrendamientoBienesInmuebles.setBounds(12, 267, 548, 16);
		}
		return jlblCuotasDevengadasArrendamientoBienesInmuebles;
	}

	/**
	 * This method initializes jlblRectificacionCuotasImpositivasRepercutidas
	 */
	public JLabel getJlblRectificacionCuotasImpositivasRepercutidas() {
		// This getter also creates a new label on each call; its caption is placed at (12, 288),
		// the row of casilla 14.
		jlblRectificacionCuotasImpositivasRepercutidas = new JLabel();
		jlblRectificacionCuotasImpositivasRepercutidas
				.setText("Rectificación de cuotas impositivas repercutidas .........................................................................................................................................................................................................................................................................................................................................");
		jlblRectificacionCuotasImpositivasRepercutidas.setSize(new Dimension(548, 16));
		jlblRectificacionCuotasImpositivasRepercutidas.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblRectificacionCuotasImpositivasRepercutidas.setLocation(new Point(12, 288));
		return jlblRectificacionCuotasImpositivasRepercutidas;
	}

	/**
	 * This method initializes jlblCuotasDeduciblesImposicionesActivosFijos
	 */
	public JLabel getJlblCuotasDeduciblesImposicionesActivosFijos() {
		if (jlblCuotasDeduciblesImposicionesActivosFijos == null) {
			jlblCuotasDeduciblesImposicionesActivosFijos = new JLabel();
			jlblCuotasDeduciblesImposicionesActivosFijos
					.setText("Cuotas deducibles por adquisiciones o importaciones de activos fijos ..................................................................................................................................................................................................................................................................................................................");
			// The values of 488 wide at (32, 227) are overridden by setBounds, which gives the
			// final position and size.
			jlblCuotasDeduciblesImposicionesActivosFijos.setSize(new Dimension(488, 16));
			jlblCuotasDeduciblesImposicionesActivosFijos.setLocation(new Point(32, 227));
			jlblCuotasDeduciblesImposicionesActivosFijos.setFont(new Font("Arial", Font.PLAIN, 12));
			// Rows in this block continue at 21-pixel steps: 309, 330, 351, 372 and then 393 for
			// the result.
			jlblCuotasDeduciblesImposicionesActivosFijos.setBounds(12, 309, 548, 16);
		}
		return jlblCuotasDeduciblesImposicionesActivosFijos;
	}

	/**
	 * This method initializes jlblCuotasDeduciblesArrendamientoBienesInmuebles
	 */
	public JLabel getJlblCuotasDeduciblesArrendamientoBienesInmuebles() {
		if (jlblCuotasDeduciblesArrendamientoBienesInmuebles == null) {
			jlblCuotasDeduciblesArrendamientoBienesInmuebles = new JLabel();
			jlblCuotasDeduciblesArrendamientoBienesInmuebles
					.setText("Cuotas deducibles correspondientes a la actividad de arrendamiento de bienes inmuebles ..................................................................................................................................................................................................................................................................................................................");
			jlblCuotasDeduciblesArrendamientoBienesInmuebles.setSize(new Dimension(488, 16));
			jlblCuotasDeduciblesArrendamientoBienesInmuebles.setLocation(new Point(32, 227));
			jlblCuotasDeduciblesArrendamientoBienesInmuebles.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotasDeduciblesArrendamientoBienesInmuebles.setBounds(12, 330, 548, 16);
		}
		return jlblCuotasDeduciblesArrendamientoBienesInmuebles;
	}

	/**
	 * This method initializes jlblACompensar
	 */
	public JLabel getJlblACompensar() {
		if (jlblACompensar == null) {
			jlblACompensar = new JLabel();
			jlblACompensar
					.setText("Cuotas del I.G.I.C. a compensar de períodos anteriores ..................................................................................................................................................................................................................................................................................................................");
			jlblACompensar.setSize(new Dimension(488, 16));
			jlblACompensar.setLocation(new Point(32, 227));
			jlblACompensar.setFont(new Font("Arial", Font.PLAIN, 12));
			// Casilla 17 row, at y 351; its field at y 347 is one of the editable white fields.
			jlblACompensar.setBounds(12, 351, 548, 16);
		}
		return jlblACompensar;
	}

	/**
	 * This method initializes jlblADeducir
	 */
	public JLabel getJlblADeducir() {
		if (jlblADeducir == null) {
			jlblADeducir = new JLabel();
			jlblADeducir
					.setText("A deducir (exclusivamente en caso de autoliquidación complementaria) ..................................................................................................................................................................................................................................................................................................................");
			jlblADeducir.setSize(new Dimension(488, 16));
			jlblADeducir.setLocation(new Point(32, 227));
			jlblADeducir.setFont(new Font("Arial", Font.PLAIN, 12));
			// Casilla 18 row, at y 372.
			jlblADeducir.setBounds(12, 372, 548, 16);
		}
		return jlblADeducir;
	}

	/**
	 * This method initializes jlblResultado
	 */
	public JLabel getJlblResultado() {
		if (jlblResultado == null) {
			jlblResultado = new JLabel();
			jlblResultado
					.setText("Resultado de la autoliquidación (6 u 11 + 12 + 13 - 14 - 15 - 16 - 17 - 18) ..................................................................................................................................................................................................................................................................................................................");
			jlblResultado.setSize(new Dimension(488, 16));
			jlblResultado.setLocation(new Point(32, 227));
			// Bold, like the other total captions.
			jlblResultado.setFont(new Font("Arial", Font.BOLD, 12));
			// The result caption goes back to x 32 with width 529, the indentation used by the
			// upper total rows, so it ends at x 561 like them.
			jlblResultado.setBounds(32, 393, 529, 16);
		}
		return jlblResultado;
	}

	/**
	 * This method initializes jlblCasCantidadDatosBaseProvisionales
	 */
	public JLabel getJlblCasCantidadDatosBaseProvisionales() {
		if (jlblCasCantidadDatosBaseProvisionales == null) {
			// The box text is the casilla number itself, centred by the alignment set below.
			jlblCasCantidadDatosBaseProvisionales = new JLabel("06");
			// setOpaque(true) is needed for the black background to be painted; a JLabel is
			// transparent by default, and without it only white text would appear on the panel.
			jlblCasCantidadDatosBaseProvisionales.setOpaque(true);
			jlblCasCantidadDatosBaseProvisionales.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCantidadDatosBaseProvisionales.setForeground(Color.WHITE);
			jlblCasCantidadDatosBaseProvisionales.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCantidadDatosBaseProvisionales.setBackground(Color.black);
			// A 20-by-20 box at x 568 ends at x 588, leaving a 2-pixel gap before the amount field
			// at x 590. The box shares its y and height with that field.
			jlblCasCantidadDatosBaseProvisionales.setBounds(568, 29, 20, 20);
		}
		return jlblCasCantidadDatosBaseProvisionales;
	}

	/**
	 * This method initializes jlblCasCuotaAnualDevengadaOpCorrientes
	 */
	public JLabel getJlblCasCuotaAnualDevengadaOpCorrientes() {
		if (jlblCasCuotaAnualDevengadaOpCorrientes == null) {
			jlblCasCuotaAnualDevengadaOpCorrientes = new JLabel("07");
			jlblCasCuotaAnualDevengadaOpCorrientes.setOpaque(true);
			jlblCasCuotaAnualDevengadaOpCorrientes.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotaAnualDevengadaOpCorrientes.setForeground(Color.WHITE);
			jlblCasCuotaAnualDevengadaOpCorrientes.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotaAnualDevengadaOpCorrientes.setBackground(Color.black);
			// Box 07 at y 82 is the first row after the second heading.
			jlblCasCuotaAnualDevengadaOpCorrientes.setBounds(568, 82, 20, 20);
		}
		return jlblCasCuotaAnualDevengadaOpCorrientes;
	}

	/**
	 * This method initializes jlblCasCuotasSoportadasOpCorrientes
	 */
	public JLabel getJlblCasCuotasSoportadasOpCorrientes() {
		if (jlblCasCuotasSoportadasOpCorrientes == null) {
			jlblCasCuotasSoportadasOpCorrientes = new JLabel("08");
			jlblCasCuotasSoportadasOpCorrientes.setOpaque(true);
			jlblCasCuotasSoportadasOpCorrientes.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasSoportadasOpCorrientes.setForeground(Color.WHITE);
			jlblCasCuotasSoportadasOpCorrientes.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasSoportadasOpCorrientes.setBackground(Color.black);
			jlblCasCuotasSoportadasOpCorrientes.setBounds(568, 103, 20, 20);
		}
		return jlblCasCuotasSoportadasOpCorrientes;
	}

	/**
	 * This method initializes jlblCasCuotaAnualRegimenSimplificada
	 */
	public JLabel getJlblCasCuotaAnualRegimenSimplificada() {
		if (jlblCasCuotaAnualRegimenSimplificada == null) {
			jlblCasCuotaAnualRegimenSimplificada = new JLabel("09");
			jlblCasCuotaAnualRegimenSimplificada.setOpaque(true);
			jlblCasCuotaAnualRegimenSimplificada.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotaAnualRegimenSimplificada.setForeground(Color.WHITE);
			jlblCasCuotaAnualRegimenSimplificada.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotaAnualRegimenSimplificada.setBackground(Color.black);
			jlblCasCuotaAnualRegimenSimplificada.setBounds(568, 124, 20, 20);
		}
		return jlblCasCuotaAnualRegimenSimplificada;
	}

	/**
	 * This method initializes jlblCasCantidadACuentaTrimestralesAnteriores
	 */
	public JLabel getJlblCasCantidadACuentaTrimestralesAnteriores() {
		if (jlblCasCantidadACuentaTrimestralesAnteriores == null) {
			jlblCasCantidadACuentaTrimestralesAnteriores = new JLabel("10");
			jlblCasCantidadACuentaTrimestralesAnteriores.setOpaque(true);
			jlblCasCantidadACuentaTrimestralesAnteriores.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCantidadACuentaTrimestralesAnteriores.setForeground(Color.WHITE);
			jlblCasCantidadACuentaTrimestralesAnteriores.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCantidadACuentaTrimestralesAnteriores.setBackground(Color.black);
			// Box 10 is on the quarter-field row at y 190, the same row as the two plus signs. It
			// is not on the row of its caption at y 149.
			jlblCasCantidadACuentaTrimestralesAnteriores.setBounds(568, 190, 20, 20);
		}
		return jlblCasCantidadACuentaTrimestralesAnteriores;
	}

	/**
	 * This method initializes jlblCasDiferencia
	 */
	public JLabel getJlblCasDiferencia() {
		if (jlblCasDiferencia == null) {
			jlblCasDiferencia = new JLabel("11");
			jlblCasDiferencia.setOpaque(true);
			jlblCasDiferencia.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasDiferencia.setForeground(Color.WHITE);
			jlblCasDiferencia.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasDiferencia.setBackground(Color.black);
			// Box 11 at y 211, with its caption Diferencia on the next row down at y 215.
			jlblCasDiferencia.setBounds(568, 211, 20, 20);
		}
		return jlblCasDiferencia;
	}

	/**
	 * This method initializes jlblCasRectificacionCuotasImpositivasRepercutidas
	 */
	public JLabel getJlblCasRectificacionCuotasImpositivasRepercutidas() {
		if (jlblCasRectificacionCuotasImpositivasRepercutidas == null) {
			// Although this getter appears before those for 12 and 13, each box is placed by its
			// bounds alone. Box 14 therefore shows at y 284, between 13 at 263 and 15 at 305.
			jlblCasRectificacionCuotasImpositivasRepercutidas = new JLabel("14");
			jlblCasRectificacionCuotasImpositivasRepercutidas.setOpaque(true);
			jlblCasRectificacionCuotasImpositivasRepercutidas
					.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRectificacionCuotasImpositivasRepercutidas.setForeground(Color.WHITE);
			jlblCasRectificacionCuotasImpositivasRepercutidas.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasRectificacionCuotasImpositivasRepercutidas.setBackground(Color.black);
			jlblCasRectificacionCuotasImpositivasRepercutidas.setBounds(568, 284, 20, 20);
		}
		return jlblCasRectificacionCuotasImpositivasRepercutidas;
	}

	/**
	 * This method initializes jlblCasCuotasDevengadasEntregasActivosFijos
	 */
	public JLabel getJlblCasCuotasDevengadasEntregasActivosFijos() {
		if (jlblCasCuotasDevengadasEntregasActivosFijos == null) {
			// Box 12 at y 242 starts the lower run of boxes, which then step by 21 pixels down to
			// 19 at y 389.
			jlblCasCuotasDevengadasEntregasActivosFijos = new JLabel("12");
			jlblCasCuotasDevengadasEntregasActivosFijos.setOpaque(true);
			jlblCasCuotasDevengadasEntregasActivosFijos.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDevengadasEntregasActivosFijos.setForeground(Color.WHITE);
			jlblCasCuotasDevengadasEntregasActivosFijos.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasDevengadasEntregasActivosFijos.setBackground(Color.black);
			jlblCasCuotasDevengadasEntregasActivosFijos.setBounds(568, 242, 20, 20);
		}
		return jlblCasCuotasDevengadasEntregasActivosFijos;
	}

	/**
	 * This method initializes jlblCasCuotasDevengadasArrendamientoBienesInmuebles
	 */
	public JLabel getJlblCasCuotasDevengadasArrendamientoBienesInmuebles() {
		if (jlblCasCuotasDevengadasArrendamientoBienesInmuebles == null) {
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles = new JLabel("13");
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles.setOpaque(true);
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles
					.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles.setForeground(Color.WHITE);
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles.setBackground(Color.black);
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles.setBounds(568, 263, 20, 20);
		}
		return jlblCasCuotasDevengadasArrendamientoBienesInmuebles;
	}

	/**
	 * This method initializes jlblCasCuotasDeduciblesImportacionesActivosFijos
	 */
	public JLabel getJlblCasCuotasDeduciblesImportacionesActivosFijos() {
		if (jlblCasCuotasDeduciblesImportacionesActivosFijos == null) {
			jlblCasCuotasDeduciblesImportacionesActivosFijos = new JLabel("15");
			jlblCasCuotasDeduciblesImportacionesActivosFijos.setOpaque(true);
			jlblCasCuotasDeduciblesImportacionesActivosFijos
					.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDeduciblesImportacionesActivosFijos.setForeground(Color.WHITE);
			jlblCasCuotasDeduciblesImportacionesActivosFijos.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasDeduciblesImportacionesActivosFijos.setBackground(Color.black);
			jlblCasCuotasDeduciblesImportacionesActivosFijos.setBounds(568, 305, 20, 20);
		}
		return jlblCasCuotasDeduciblesImportacionesActivosFijos;
	}

	/**
	 * This method initializes jlblCasCuotasDeduciblesArrendamientoBienesInmuebles
	 */
	public JLabel getJlblCasCuotasDeduciblesArrendamientoBienesInmuebles() {
		if (jlblCasCuotasDeduciblesArrendamientoBienesInmuebles == null) {
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles = new JLabel("16");
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles.setOpaque(true);
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles
					.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles.setForeground(Color.WHITE);
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles.setBackground(Color.black);
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles.setBounds(568, 326, 20, 20);
		}
		return jlblCasCuotasDeduciblesArrendamientoBienesInmuebles;
	}

	/**
	 * This method initializes jlblCasACompensar
	 */
	public JLabel getJlblCasACompensar() {
		if (jlblCasACompensar == null) {
			jlblCasACompensar = new JLabel("17");
			jlblCasACompensar.setOpaque(true);
			jlblCasACompensar.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasACompensar.setForeground(Color.WHITE);
			jlblCasACompensar.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasACompensar.setBackground(Color.black);
			jlblCasACompensar.setBounds(568, 347, 20, 20);
		}
		return jlblCasACompensar;
	}

	/**
	 * This method initializes jlblCasADeducir
	 */
	public JLabel getJlblCasADeducir() {
		if (jlblCasADeducir == null) {
			jlblCasADeducir = new JLabel("18");
			jlblCasADeducir.setOpaque(true);
			jlblCasADeducir.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasADeducir.setForeground(Color.WHITE);
			jlblCasADeducir.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasADeducir.setBackground(Color.black);
			jlblCasADeducir.setBounds(568, 368, 20, 20);
		}
		return jlblCasADeducir;
	}

	/**
	 * This method initializes jlblCasResultado
	 */
	public JLabel getJlblCasResultado() {
		if (jlblCasResultado == null) {
			jlblCasResultado = new JLabel("19");
			jlblCasResultado.setOpaque(true);
			jlblCasResultado.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasResultado.setForeground(Color.WHITE);
			jlblCasResultado.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasResultado.setBackground(Color.black);
			// The last box, 19, ends at y 409, inside the panel height of 421.
			jlblCasResultado.setBounds(568, 389, 20, 20);
		}
		return jlblCasResultado;
	}

	/**
	 * This method initializes jtxfCantidadDatosBaseProvisionales
	 */
	public JTextField getJtxfCantidadDatosBaseProvisionales() {
		if (jtxfCantidadDatosBaseProvisionales == null) {
			jtxfCantidadDatosBaseProvisionales = new JTextField();
			// The field is non-editable, disabled and non-focusable. Swing draws it with the
			// disabled text colour, and it is skipped by keyboard focus traversal. The code writes
			// its text but offers no way to type into it.
			jtxfCantidadDatosBaseProvisionales.setEditable(false);
			jtxfCantidadDatosBaseProvisionales.setFocusable(false);
			jtxfCantidadDatosBaseProvisionales.setEnabled(false);
			jtxfCantidadDatosBaseProvisionales.setText("");
			// The preferred size plays no part in placement, because the null layout uses only the
			// bounds set below.
			jtxfCantidadDatosBaseProvisionales.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfCantidadDatosBaseProvisionales.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCantidadDatosBaseProvisionales.setFont(new Font("Arial", Font.PLAIN, 12));
			// The pale yellow (255, 255, 216) is used throughout this class for every field that
			// is not editable, and white is used for every editable one.
			// habilitarTrimestresAnteriores keeps that pairing when it switches the quarter
			// fields.
			jtxfCantidadDatosBaseProvisionales.setBackground(new Color(255, 255, 216));
			// This field is 219 pixels wide and ends at x 809; the other fields in this column are
			// 220 wide and end at 810.
			jtxfCantidadDatosBaseProvisionales.setBounds(590, 29, 219, 20);
		}
		return jtxfCantidadDatosBaseProvisionales;
	}

	/**
	 * This method initializes jtxfCuotaAnualDevengadaOpCorrientes
	 */
	public JTextField getJtxfCuotaAnualDevengadaOpCorrientes() {
		if (jtxfCuotaAnualDevengadaOpCorrientes == null) {
			jtxfCuotaAnualDevengadaOpCorrientes = new JTextField();
			jtxfCuotaAnualDevengadaOpCorrientes.setEditable(false);
			jtxfCuotaAnualDevengadaOpCorrientes.setEnabled(false);
			jtxfCuotaAnualDevengadaOpCorrientes.setFocusable(false);
			jtxfCuotaAnualDevengadaOpCorrientes.setText("");
			jtxfCuotaAnualDevengadaOpCorrientes.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfCuotaAnualDevengadaOpCorrientes.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotaAnualDevengadaOpCorrientes.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaAnualDevengadaOpCorrientes.setBackground(new Color(255, 255, 216));
			// Same read-only configuration as casilla 06, with the field placed on the row of box
			// 07 at y 82.
			jtxfCuotaAnualDevengadaOpCorrientes.setBounds(590, 82, 220, 20);
		}
		return jtxfCuotaAnualDevengadaOpCorrientes;
	}

	/**
	 * This method initializes jtxfCuotasSoportadasOpCorrientes
	 */
	public JTextField getJtxfCuotasSoportadasOpCorrientes() {
		if (jtxfCuotasSoportadasOpCorrientes == null) {
			jtxfCuotasSoportadasOpCorrientes = new JTextField();
			jtxfCuotasSoportadasOpCorrientes.setEditable(false);
			jtxfCuotasSoportadasOpCorrientes.setEnabled(false);
			jtxfCuotasSoportadasOpCorrientes.setFocusable(false);
			jtxfCuotasSoportadasOpCorrientes.setText("");
			jtxfCuotasSoportadasOpCorrientes.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfCuotasSoportadasOpCorrientes.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotasSoportadasOpCorrientes.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotasSoportadasOpCorrientes.setBackground(new Color(255, 255, 216));
			jtxfCuotasSoportadasOpCorrientes.setBounds(590, 103, 220, 20);
		}
		return jtxfCuotasSoportadasOpCorrientes;
	}

	/**
	 * This method initializes jtxfCuotaAnualRegimenSimplificado
	 */
	public JTextField getJtxfCuotaAnualRegimenSimplificado() {
		if (jtxfCuotaAnualRegimenSimplificado == null) {
			jtxfCuotaAnualRegimenSimplificado = new JTextField();
			jtxfCuotaAnualRegimenSimplificado.setEditable(false);
			jtxfCuotaAnualRegimenSimplificado.setEnabled(false);
			jtxfCuotaAnualRegimenSimplificado.setFocusable(false);
			jtxfCuotaAnualRegimenSimplificado.setText("");
			jtxfCuotaAnualRegimenSimplificado.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfCuotaAnualRegimenSimplificado.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotaAnualRegimenSimplificado.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaAnualRegimenSimplificado.setBackground(new Color(255, 255, 216));
			jtxfCuotaAnualRegimenSimplificado.setBounds(590, 124, 220, 20);
		}
		return jtxfCuotaAnualRegimenSimplificado;
	}

	/**
	 * This method initializes jtxfTrimestre1
	 */
	public JTextField getJtxfTrimestre1() {
		if (jtxfTrimestre1 == null) {
			jtxfTrimestre1 = new JTextField();
			// Only setEditable(false) is applied; the field stays enabled and focusable, so its
			// text can still be selected and copied. habilitarTrimestresAnteriores(true) later
			// makes it editable.
			jtxfTrimestre1.setEditable(false);
			jtxfTrimestre1.setText("");
			jtxfTrimestre1.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfTrimestre1.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTrimestre1.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTrimestre1.setBackground(new Color(255, 255, 216));
			// The three quarter fields are 173 pixels wide at x 12, 200 and 388 on the row at y
			// 190, to the left of casilla 10's field at x 590.
			jtxfTrimestre1.setBounds(12, 190, 173, 20);
			// Each quarter field gets its own menu instance because getMenuEmergente builds a new
			// one on every call. Cortar and Pegar do nothing while the field is not editable,
			// because JTextComponent's cut and paste check editability.
			jtxfTrimestre1.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfTrimestre1;
	}

	/**
	 * This method initializes jtxfTrimestre2
	 */
	public JTextField getJtxfTrimestre2() {
		if (jtxfTrimestre2 == null) {
			jtxfTrimestre2 = new JTextField();
			jtxfTrimestre2.setEditable(false);
			jtxfTrimestre2.setText("");
			jtxfTrimestre2.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfTrimestre2.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTrimestre2.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTrimestre2.setBackground(new Color(255, 255, 216));
			jtxfTrimestre2.setBounds(200, 190, 173, 20);
			jtxfTrimestre2.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfTrimestre2;
	}

	/**
	 * This method initializes jtxfTrimestre3
	 */
	public JTextField getJtxfTrimestre3() {
		if (jtxfTrimestre3 == null) {
			jtxfTrimestre3 = new JTextField();
			jtxfTrimestre3.setEditable(false);
			jtxfTrimestre3.setText("");
			jtxfTrimestre3.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfTrimestre3.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTrimestre3.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTrimestre3.setBackground(new Color(255, 255, 216));
			jtxfTrimestre3.setBounds(388, 190, 173, 20);
			jtxfTrimestre3.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfTrimestre3;
	}

	/**
	 * This method initializes jtxfCantidadACuentaTrimestralesAnteriores
	 */
	public JTextField getJtxfCantidadACuentaTrimestralesAnteriores() {
		if (jtxfCantidadACuentaTrimestralesAnteriores == null) {
			jtxfCantidadACuentaTrimestralesAnteriores = new JTextField();
			// Casilla 10's field is disabled and non-focusable like casillas 06 to 09.
			// habilitarTrimestresAnteriores(false) clears its text, but enabling the quarters does
			// not make it editable.
			jtxfCantidadACuentaTrimestralesAnteriores.setEditable(false);
			jtxfCantidadACuentaTrimestralesAnteriores.setEnabled(false);
			jtxfCantidadACuentaTrimestralesAnteriores.setFocusable(false);
			jtxfCantidadACuentaTrimestralesAnteriores.setText("");
			jtxfCantidadACuentaTrimestralesAnteriores.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfCantidadACuentaTrimestralesAnteriores.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCantidadACuentaTrimestralesAnteriores.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCantidadACuentaTrimestralesAnteriores.setBackground(new Color(255, 255, 216));
			jtxfCantidadACuentaTrimestralesAnteriores.setBounds(590, 190, 220, 20);
		}
		return jtxfCantidadACuentaTrimestralesAnteriores;
	}

	/**
	 * This method initializes jtxfDiferencia
	 */
	public JTextField getJtxfDiferencia() {
		if (jtxfDiferencia == null) {
			jtxfDiferencia = new JTextField();
			// Same read-only configuration as casillas 06 to 10; this field carries casilla 11 at
			// y 211.
			jtxfDiferencia.setEditable(false);
			jtxfDiferencia.setEnabled(false);
			jtxfDiferencia.setFocusable(false);
			jtxfDiferencia.setText("");
			jtxfDiferencia.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfDiferencia.setHorizontalAlignment(JTextField.RIGHT);
			jtxfDiferencia.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDiferencia.setBackground(new Color(255, 255, 216));
			jtxfDiferencia.setBounds(590, 211, 220, 20);
		}
		return jtxfDiferencia;
	}

	/**
	 * This method initializes jtxfCuotasDevengadasEntregasActivosFijos
	 */
	public JTextField getJtxfCuotasDevengadasEntregasActivosFijos() {
		if (jtxfCuotasDevengadasEntregasActivosFijos == null) {
			jtxfCuotasDevengadasEntregasActivosFijos = new JTextField();
			// The fields for casillas 12 to 18 are left editable, enabled and focusable, with a
			// white background and a clipboard popup.
			jtxfCuotasDevengadasEntregasActivosFijos.setText("");
			jtxfCuotasDevengadasEntregasActivosFijos.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfCuotasDevengadasEntregasActivosFijos.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotasDevengadasEntregasActivosFijos.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotasDevengadasEntregasActivosFijos.setBackground(Color.white);
			jtxfCuotasDevengadasEntregasActivosFijos.setBounds(590, 242, 220, 20);
			jtxfCuotasDevengadasEntregasActivosFijos.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCuotasDevengadasEntregasActivosFijos;
	}

	/**
	 * This method initializes jtxfCuotasDevengadasArrendamientoBienesInmuebles
	 */
	public JTextField getJtxfCuotasDevengadasArrendamientoBienesInmuebles() {
		if (jtxfCuotasDevengadasArrendamientoBienesInmuebles == null) {
			jtxfCuotasDevengadasArrendamientoBienesInmuebles = new JTextField();
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setText("");
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setBackground(Color.white);
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setBounds(590, 263, 220, 20);
			// Here the popup is set inside the null check, so it is assigned once when the field
			// is created.
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCuotasDevengadasArrendamientoBienesInmuebles;
	}

	/**
	 * This method initializes jtxfRectificacionCuotasImpositivasRepercutidas
	 */
	public JTextField getJtxfRectificacionCuotasImpositivasRepercutidas() {
		if (jtxfRectificacionCuotasImpositivasRepercutidas == null) {
			jtxfRectificacionCuotasImpositivasRepercutidas = new JTextField();
			jtxfRectificacionCuotasImpositivasRepercutidas.setText("");
			jtxfRectificacionCuotasImpositivasRepercutidas.setPreferredSize(new java.awt.Dimension(220,
					20));
			jtxfRectificacionCuotasImpositivasRepercutidas.setHorizontalAlignment(JTextField.RIGHT);
			jtxfRectificacionCuotasImpositivasRepercutidas.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfRectificacionCuotasImpositivasRepercutidas.setBackground(Color.white);
			jtxfRectificacionCuotasImpositivasRepercutidas.setBounds(590, 284, 220, 20);
			jtxfRectificacionCuotasImpositivasRepercutidas.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfRectificacionCuotasImpositivasRepercutidas;
	}

	/**
	 * This method initializes jtxfCuotasDeduciblesImportacionesActivosFijos
	 */
	public JTextField getJtxfCuotasDeduciblesImportacionesActivosFijos() {
		if (jtxfCuotasDeduciblesImportacionesActivosFijos == null) {
			jtxfCuotasDeduciblesImportacionesActivosFijos = new JTextField();
			jtxfCuotasDeduciblesImportacionesActivosFijos.setText("");
			jtxfCuotasDeduciblesImportacionesActivosFijos.setPreferredSize(new java.awt.Dimension(220,
					20));
			jtxfCuotasDeduciblesImportacionesActivosFijos.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotasDeduciblesImportacionesActivosFijos.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotasDeduciblesImportacionesActivosFijos.setBackground(Color.white);
			jtxfCuotasDeduciblesImportacionesActivosFijos.setBounds(590, 305, 220, 20);
			// Also set inside the null check, so it is assigned only on creation.
			jtxfCuotasDeduciblesImportacionesActivosFijos.setComponentPopupMenu(getMenuEmergente());
			
		}
		return jtxfCuotasDeduciblesImportacionesActivosFijos;
	}

	/**
	 * This method initializes jtxfCuotasDeduciblesArrendamientoBienesInmuebles
	 */
	public JTextField getJtxfCuotasDeduciblesArrendamientoBienesInmuebles() {
		if (jtxfCuotasDeduciblesArrendamientoBienesInmuebles == null) {
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles = new JTextField();
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setText("");
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setPreferredSize(new java.awt.Dimension(220,
					20));
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setBackground(Color.white);
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setBounds(590, 326, 220, 20);
		}
		// This call sits outside the null check, so every call of this getter gives the field a
		// new popup menu; the items behave the same, only the menu instance changes.
		jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setComponentPopupMenu(getMenuEmergente());
		return jtxfCuotasDeduciblesArrendamientoBienesInmuebles;
	}

	/**
	 * This method initializes jtxfACompensar
	 */
	public JTextField getJtxfACompensar() {
		if (jtxfACompensar == null) {
			jtxfACompensar = new JTextField();
			jtxfACompensar.setText("");
			jtxfACompensar.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfACompensar.setHorizontalAlignment(JTextField.RIGHT);
			jtxfACompensar.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfACompensar.setBackground(Color.white);
			jtxfACompensar.setBounds(590, 347, 220, 20);
		}
		// As with casilla 16, the popup is replaced on every call of this getter, not only when
		// the field is first created.
		jtxfACompensar.setComponentPopupMenu(getMenuEmergente());
		return jtxfACompensar;
	}

	/**
	 * This method initializes jtxfADeducir
	 */
	public JTextField getJtxfADeducir() {
		if (jtxfADeducir == null) {
			jtxfADeducir = new JTextField();
			jtxfADeducir.setText("");
			jtxfADeducir.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfADeducir.setHorizontalAlignment(JTextField.RIGHT);
			jtxfADeducir.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfADeducir.setBackground(Color.white);
			jtxfADeducir.setBounds(590, 368, 220, 20);
		}
		// Outside the null check as well, so the menu is rebuilt each time the getter runs.
		jtxfADeducir.setComponentPopupMenu(getMenuEmergente());
		return jtxfADeducir;
	}

	/**
	 * This method initializes jtxfResultado
	 */
	public JTextField getJtxfResultado() {
		if (jtxfResultado == null) {
			jtxfResultado = new JTextField();
			// The result field is non-editable but, unlike casillas 06 to 11, stays enabled and
			// focusable, so it is drawn in the normal text colour. It has no popup menu.
			jtxfResultado.setEditable(false);
			jtxfResultado.setText("");
			jtxfResultado.setPreferredSize(new java.awt.Dimension(220,20));
			jtxfResultado.setHorizontalAlignment(JTextField.RIGHT);
			jtxfResultado.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfResultado.setBackground(new Color(255, 255, 216));
			jtxfResultado.setBounds(590, 389, 220, 20);
		}
		return jtxfResultado;
	}


	/**
	 * Habilita los campos de la zona "Autoliquidaciones trimestrales anteriores"
	 *
	 * @param activado
	 */
	public void habilitarTrimestresAnteriores(boolean activado) {
		// Enabling switches the three quarter fields to the white, editable look and keeps any
		// text they already hold. Calling it twice with the same argument gives the same final
		// state.
		if (activado) {
			jtxfTrimestre1.setBackground(Color.WHITE);
			jtxfTrimestre1.setEditable(true);
			jtxfTrimestre2.setBackground(Color.WHITE);
			jtxfTrimestre2.setEditable(true);
			jtxfTrimestre3.setBackground(Color.WHITE);
			jtxfTrimestre3.setEditable(true);
		}
		else {
			// Disabling restores the pale yellow read-only look and clears each quarter field, so
			// text typed while enabled is discarded.
			jtxfTrimestre1.setBackground(new Color(255, 255, 216));
			jtxfTrimestre1.setEditable(false);
			jtxfTrimestre1.setText("");
			jtxfTrimestre2.setBackground(new Color(255, 255, 216));
			jtxfTrimestre2.setEditable(false);
			jtxfTrimestre2.setText("");
			jtxfTrimestre3.setBackground(new Color(255, 255, 216));
			jtxfTrimestre3.setEditable(false);
			jtxfTrimestre3.setText("");
			// Casilla 10's field is cleared only on disable. Enabling leaves its text as it was,
			// and its disabled state never changes here.
			jtxfCantidadACuentaTrimestralesAnteriores.setText("");
		}
	}

	/**
	 * Devuelve un menu emergente para copiar, cortar y pegar
	 *
	 * @return JPopupMenu
	 */
	private JPopupMenu getMenuEmergente() {
		// A new menu is built on every call, so fields never share a menu instance.
		JPopupMenu menuEmergente = new JPopupMenu();
		// Copiar
		JMenuItem item = new JMenuItem(new DefaultEditorKit.CopyAction());
		// The JMenuItem takes its initial text from the action's name; setText replaces it with
		// the Spanish label shown to the user.
		item.setText("Copiar");
		// Each item also gets an icon from ImagenesUtils, looked up by a constant for that action.
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
		menuEmergente.add(item);
		// Cortar
		item = new JMenuItem(new DefaultEditorKit.CutAction());
		item.setText("Cortar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
		menuEmergente.add(item);
		// Pegar
		item = new JMenuItem(new DefaultEditorKit.PasteAction());
		item.setText("Pegar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
		menuEmergente.add(item);
		return menuEmergente;
	}
}
