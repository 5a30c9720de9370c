/*
 * Builds a fixed-layout Swing panel for the result section of a self-assessment form. It has a
 * "Diferencia" row at the top, one row for each entry in the concept list given to the
 * constructor, and a bold result row at the bottom. Each row has a right-aligned caption, a small
 * black box showing a formatted box number, and a text field; each getter builds its component on
 * first call and places it with absolute bounds. Row positions and box numbers come from the
 * shared counter numeroConcepto, which evaluaConceptos advances as it walks the list, so concept
 * components must first be built inside that loop. Outside code reads and writes amounts through
 * the public text-field getters and blanks the editable ones with limpiar.
 */
package org.bravanor.ext.pa.mod418.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Uses no layout manager, so the panel size and each child's bounds are computed here, with rows
 * OCUPACION_POR_ELEMENTO pixels apart starting at y 12. With three concepts the rows sit at y 12,
 * 42, 72 and 102, the result row at 132, and the panel is 164 high.
 */
public class PanelResultadoAutoliquidacion extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Wide enough for the text fields, whose right edge is at x 825.
	 */
	public static final int ANCHO_PANEL = 832;
	
	/**
	 * Height with no concepts: the Diferencia row, the result row one step below it, and the
	 * margins; each concept adds OCUPACION_POR_ELEMENTO to this.
	 */
	public static final int ALTO_PANEL = 74;
	
	/**
	 * Vertical step between rows in pixels, used both for the panel height and for every row's y.
	 */
	public static final int OCUPACION_POR_ELEMENTO = 30;
	
	private JLabel jlblDiferencia = null;
	
	private JLabel jlblRegularizacionCuotasArticulo22_8_5 = null;
	
	private JLabel jlblCuotaIgicACompensarPeriodosAnteriores = null;
	
	private JLabel jlblADeducirAutoliquidacionComplementaria = null;
	
	private JLabel jlblResultadoAutoliquidacion = null;
	
	/**
	 * The box labels show formatted box numbers rather than captions, and the result caption reads
	 * its numbers back from them.
	 */
	private JLabel jlblCasDiferencia = null;
	
	private JLabel jlblCasRegularizacionCuotasArticulo22_8_5 = null;
	
	private JLabel jlblCasCuotaIgicACompensarPeriodosAnteriores = null;
	
	private JLabel jlblCasADeducirAutoliquidacionComplementaria = null;
	
	private JLabel jlblCasResultadoAutoliquidacion = null;
	
	private JTextField jtxfDiferencia = null;
	
	private JTextField jtxfRegularizacionCuotasArticulo22_8_5 = null;
	
	private JTextField jtxfCuotasIgicACompensarPeriodosAnteriores = null;
	
	private JTextField jtxfADeducirAutoliquidacionComplementaria = null;
	
	private JTextField jtxfResultadoAutoliquidacion = null;
	
	/**
	 * Read only to build the Diferencia caption text.
	 */
	private int numeroCasillaTotalDevengadas;
	
	/**
	 * Box numbering starts right after this number; see getNumeroPrimeraCasilla.
	 */
	private int numeroCasillaTotalDeducibles;
	
	/**
	 * 1-based position of the concept being laid out. Concept getters read it when they first
	 * build a component, which fixes that component's row and box number. After the loop it keeps
	 * the final count, and it stays 0 when the list is null or empty.
	 */
	private int numeroConcepto;
	
	/**
	 * List order decides row order and box numbers; null is treated like an empty list.
	 */
	private List<ConceptoResultadoAutoliquidacion> conceptos = null;
	
	public PanelResultadoAutoliquidacion(int numeroCasillaTotalDevengadas, int numeroCasillaTotalDeducibles,
			List<ConceptoResultadoAutoliquidacion> conceptos) {
		// Passes a null title, which leaves the panel without a border.
		this(null, numeroCasillaTotalDevengadas, numeroCasillaTotalDeducibles, conceptos);
	}
	
	public PanelResultadoAutoliquidacion(String titulo,
			int numeroCasillaTotalDevengadas, int numeroCasillaTotalDeducibles,
			List<ConceptoResultadoAutoliquidacion> conceptos) {
		this.numeroCasillaTotalDevengadas = numeroCasillaTotalDevengadas;
		this.numeroCasillaTotalDeducibles = numeroCasillaTotalDeducibles;
		this.conceptos = conceptos;
		// The fields must be assigned before inicializar, because the sizing and every getter read
		// them.
		inicializar(titulo);
	}
	
	private void inicializar(String titulo) {
		TitledBorder titledBorder = null;
		// A null title means setBorder receives null below, so the panel has no border at all.
		if (titulo != null) {
			titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
		}
		setBorder(titledBorder);
		// With a null layout, the bounds set in each getter are used exactly as given.
		setLayout(null);
		// Two concepts, for example, give 832 by 134.
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL + getSeparacionTotal()));
		add(getJlblDiferencia(), null);
		add(getJlblCasDiferencia(), null);
		add(getJtxfDiferencia(), null);
		// Must run before the result components are built, because components created in the loop
		// take their row from numeroConcepto as the loop stands.
		evaluaConceptos();
		// Building this caption reads the text of all three concept boxes. Any box whose concept
		// is not in the list is created at this point, numbered with the count left by
		// evaluaConceptos, and is never added to the panel.
		add(getJlblResultadoAutoliquidacion(), null);
		add(getJlblCasResultadoAutoliquidacion(), null);
		add(getJtxfResultadoAutoliquidacion(), null);
	}
	
	/**
	 * Sets the current and the preferred size to the same value, so a parent with a layout manager
	 * reserves the full height.
	 */
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}
	
	/**
	 * Raises numeroConcepto before each switch, so the first concept lands one row below
	 * Diferencia. If a concept appears twice, its getters return the components already built, so
	 * they keep their first position and number while the counter still advances for later rows.
	 * Concepts not in the list are never added.
	 */
	private void evaluaConceptos() {
		if (conceptos != null && conceptos.size() > 0) {
			numeroConcepto = 0;
			for (ConceptoResultadoAutoliquidacion concepto : conceptos) {
				numeroConcepto++;
				switch (concepto) {
				case REGULARIZACION_CUOTAS_ART_22_8_5:
					add(getJlblRegularizacionCuotasArticulo22_8_5(), null);
					add(getJlblCasRegularizacionCuotasArticulo22_8_5(), null);
					add(getJtxfRegularizacionCuotasArticulo22_8_5(), null);
					break;
				case CUOTAS_IGIC_COMPENSAR:
					add(getJlblCuotaIgicACompensarPeriodosAnteriores(), null);
					add(getJlblCasCuotaIgicACompensarPeriodosAnteriores(), null);
					add(getJtxfCuotasIgicACompensarPeriodosAnteriores(), null);
					break;
				case A_DEDUCIR:
					add(getJlblADeducirAutoliquidacionComplementaria(), null);
					add(getJlblCasADeducirAutoliquidacionComplementaria(), null);
					add(getJtxfADeducirAutoliquidacionComplementaria(), null);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Counts list entries, duplicates included; this count sets the panel height and the result
	 * row and its box number.
	 */
	private int getTotalConceptos() {
		return conceptos == null ? 0 : conceptos.size();
	}
	
	/**
	 * Vertical space taken by all concept rows together; for example, 3 concepts give 90 pixels.
	 */
	private int getSeparacionTotal() {
		return OCUPACION_POR_ELEMENTO * getTotalConceptos();
	}
	
	private int getNumeroConcepto() {
		return numeroConcepto;
	}
	
	/**
	 * Offset of the current concept row below Diferencia; for example, the second concept sits 60
	 * pixels lower.
	 */
	private int getSeparacionConcepto() {
		return OCUPACION_POR_ELEMENTO * getNumeroConcepto();
	}
	
	/**
	 * With a deducible total of 20, Diferencia shows 21, the concepts show 22, 23 and 24 in list
	 * order, and with three concepts the result shows 25.
	 */
	private int getNumeroPrimeraCasilla() {
		return numeroCasillaTotalDeducibles + 1;
	}
	
	private JLabel getJlblDiferencia() {
		if (jlblDiferencia == null) {
			jlblDiferencia = new JLabel();
			// The caption names the two total boxes being subtracted. The run of dots is longer
			// than the label's 269-pixel width, so it fills the gap up to the box.
			jlblDiferencia.setText(new StringBuilder().append("Diferencia ( ").
					append(SwingUtils.getNumeroCasillaConFormato(numeroCasillaTotalDevengadas)).
					append(" - ").
					append(SwingUtils.getNumeroCasillaConFormato(numeroCasillaTotalDeducibles)).
					append(" ) ................................................................................................................................................................................................................................................................................................................").
					toString());
			jlblDiferencia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// x plus width reaches 622, just left of the box at 624; the captions below end at the
			// same edge.
			jlblDiferencia.setBounds(353, 12, 269, 20);
		}
		return jlblDiferencia;
	}
	
	private JLabel getJlblRegularizacionCuotasArticulo22_8_5() {
		if (jlblRegularizacionCuotasArticulo22_8_5 == null) {
			jlblRegularizacionCuotasArticulo22_8_5 = new JLabel();
			jlblRegularizacionCuotasArticulo22_8_5.setText("Regularización cuotas artículo 22.8.5ª Ley 20/1991 ...............................................................................................................................................................................................................................................................................................................");
			jlblRegularizacionCuotasArticulo22_8_5.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The row y is the Diferencia y plus 30 per list position, read once when the label is
			// first built.
			jlblRegularizacionCuotasArticulo22_8_5.setBounds(188, getJlblDiferencia().getY() + getSeparacionConcepto(), 433, 20);
		}
		return jlblRegularizacionCuotasArticulo22_8_5;
	}
	
	private JLabel getJlblCuotaIgicACompensarPeriodosAnteriores() {
		if (jlblCuotaIgicACompensarPeriodosAnteriores == null) {
			jlblCuotaIgicACompensarPeriodosAnteriores = new JLabel();
			jlblCuotaIgicACompensarPeriodosAnteriores.setText("Cuotas del I.G.I.C. a compensar de períodos anteriores ...............................................................................................................................................................................................................................................................................................................");
			jlblCuotaIgicACompensarPeriodosAnteriores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblCuotaIgicACompensarPeriodosAnteriores.setBounds(163, getJlblDiferencia().getY() + getSeparacionConcepto(), 458, 20);
		}
		return jlblCuotaIgicACompensarPeriodosAnteriores;
	}
	
	private JLabel getJlblADeducirAutoliquidacionComplementaria() {
		if (jlblADeducirAutoliquidacionComplementaria == null) {
			jlblADeducirAutoliquidacionComplementaria = new JLabel();
			jlblADeducirAutoliquidacionComplementaria.setText("A deducir (exclusivamente en caso de autoliquidación complementaria) .........................................................................................................................................................................................................................................................................................................................................");
			jlblADeducirAutoliquidacionComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblADeducirAutoliquidacionComplementaria
					.setBounds(77, getJlblDiferencia().getY() + getSeparacionConcepto(), 544, 20);
		}
		return jlblADeducirAutoliquidacionComplementaria;
	}
	
	private JLabel getJlblResultadoAutoliquidacion() {
		if (jlblResultadoAutoliquidacion == null) {
			jlblResultadoAutoliquidacion = new JLabel();
			// Lists the boxes as difference plus regularisation minus compensation minus
			// deduction, using the text each box label holds when it is first built.
			jlblResultadoAutoliquidacion
					.setText(new StringBuilder().append("Resultado de la autoliquidación (").
							append(getJlblCasDiferencia().getText()).
							append(" + ").
							append(getJlblCasRegularizacionCuotasArticulo22_8_5().getText()).
							append(" - ").
							append(getJlblCasCuotaIgicACompensarPeriodosAnteriores().getText()).
							append(" - ").
							append(getJlblCasADeducirAutoliquidacionComplementaria().getText()).
							append(") ......................................................................................................................................................................................................................................................................................................................................").
							toString());
			jlblResultadoAutoliquidacion.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			// Placed one step below the last concept row, so it moves down with the list size no
			// matter which concepts are present.
			jlblResultadoAutoliquidacion
					.setBounds(100, getJlblDiferencia().getY() + getSeparacionTotal() + OCUPACION_POR_ELEMENTO, 522, 20);
		}
		return jlblResultadoAutoliquidacion;
	}
	
	private JLabel getJlblCasDiferencia() {
		if (jlblCasDiferencia == null) {
			// The first box number, one past the deducible total.
			jlblCasDiferencia = new JLabel(SwingUtils.getNumeroCasillaConFormato(getNumeroPrimeraCasilla()));
			jlblCasDiferencia.setOpaque(true);
			jlblCasDiferencia.setHorizontalAlignment(JLabel.CENTER);
			jlblCasDiferencia.setForeground(Color.WHITE);
			jlblCasDiferencia.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasDiferencia.setBackground(Color.BLACK);
			jlblCasDiferencia.setBounds(624, 12, 20, 20);
		}
		return jlblCasDiferencia;
	}
	
	private JLabel getJlblCasRegularizacionCuotasArticulo22_8_5() {
		if (jlblCasRegularizacionCuotasArticulo22_8_5 == null) {
			// The number is the first box plus this concept's list position at the moment the
			// label is built.
			jlblCasRegularizacionCuotasArticulo22_8_5 = new JLabel(SwingUtils.getNumeroCasillaConFormato(getNumeroPrimeraCasilla() + getNumeroConcepto()));
			jlblCasRegularizacionCuotasArticulo22_8_5.setOpaque(true);
			jlblCasRegularizacionCuotasArticulo22_8_5.setHorizontalAlignment(JLabel.CENTER);
			jlblCasRegularizacionCuotasArticulo22_8_5.setForeground(Color.WHITE);
			jlblCasRegularizacionCuotasArticulo22_8_5.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasRegularizacionCuotasArticulo22_8_5.setBackground(Color.BLACK);
			jlblCasRegularizacionCuotasArticulo22_8_5.setBounds(624, getJlblCasDiferencia().getY() + getSeparacionConcepto(), 20, 20);
		}
		return jlblCasRegularizacionCuotasArticulo22_8_5;
	}
	
	private JLabel getJlblCasCuotaIgicACompensarPeriodosAnteriores() {
		if (jlblCasCuotaIgicACompensarPeriodosAnteriores == null) {
			jlblCasCuotaIgicACompensarPeriodosAnteriores = new JLabel(SwingUtils.getNumeroCasillaConFormato(getNumeroPrimeraCasilla() + getNumeroConcepto()));
			jlblCasCuotaIgicACompensarPeriodosAnteriores.setOpaque(true);
			jlblCasCuotaIgicACompensarPeriodosAnteriores.setHorizontalAlignment(JLabel.CENTER);
			jlblCasCuotaIgicACompensarPeriodosAnteriores.setForeground(Color.WHITE);
			jlblCasCuotaIgicACompensarPeriodosAnteriores.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuotaIgicACompensarPeriodosAnteriores.setBackground(Color.BLACK);
			jlblCasCuotaIgicACompensarPeriodosAnteriores.setBounds(624, getJlblCasDiferencia().getY() + getSeparacionConcepto(), 20, 20);
		}
		return jlblCasCuotaIgicACompensarPeriodosAnteriores;
	}
	
	private JLabel getJlblCasADeducirAutoliquidacionComplementaria() {
		if (jlblCasADeducirAutoliquidacionComplementaria == null) {
			jlblCasADeducirAutoliquidacionComplementaria = new JLabel(SwingUtils.getNumeroCasillaConFormato(getNumeroPrimeraCasilla() + getNumeroConcepto()));
			jlblCasADeducirAutoliquidacionComplementaria.setOpaque(true);
			jlblCasADeducirAutoliquidacionComplementaria.setHorizontalAlignment(JLabel.CENTER);
			jlblCasADeducirAutoliquidacionComplementaria.setForeground(Color.WHITE);
			jlblCasADeducirAutoliquidacionComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasADeducirAutoliquidacionComplementaria.setBackground(Color.BLACK);
			jlblCasADeducirAutoliquidacionComplementaria
					.setBounds(624, getJlblCasDiferencia().getY() + getSeparacionConcepto(), 20, 20);
		}
		return jlblCasADeducirAutoliquidacionComplementaria;
	}
	
	private JLabel getJlblCasResultadoAutoliquidacion() {
		if (jlblCasResultadoAutoliquidacion == null) {
			// Numbered after every concept box; for example, a first box of 21 and two concepts
			// give 24.
			jlblCasResultadoAutoliquidacion = new JLabel(SwingUtils.getNumeroCasillaConFormato(getNumeroPrimeraCasilla() + getTotalConceptos() + 1));
			jlblCasResultadoAutoliquidacion.setOpaque(true);
			jlblCasResultadoAutoliquidacion.setHorizontalAlignment(JLabel.CENTER);
			jlblCasResultadoAutoliquidacion.setForeground(Color.WHITE);
			jlblCasResultadoAutoliquidacion.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasResultadoAutoliquidacion.setBackground(Color.BLACK);
			// Sits on the same row as the result caption.
			jlblCasResultadoAutoliquidacion.setBounds(624, getJlblCasDiferencia().getY() + getSeparacionTotal() + OCUPACION_POR_ELEMENTO, 20, 20);
		}
		return jlblCasResultadoAutoliquidacion;
	}
	
	public JTextField getJtxfDiferencia() {
		if (jtxfDiferencia == null) {
			jtxfDiferencia = new JTextField();
			jtxfDiferencia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The Diferencia and result fields are read-only and skip focus, so only outside code
			// sets their values, through these getters.
			jtxfDiferencia.setEditable(false);
			jtxfDiferencia.setFocusable(false);
			jtxfDiferencia.setText("");
			jtxfDiferencia.setHorizontalAlignment(JTextField.RIGHT);
			jtxfDiferencia.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfDiferencia.setBounds(645, 12, 180, 20);
		}
		return jtxfDiferencia;
	}
	
	public JTextField getJtxfRegularizacionCuotasArticulo22_8_5() {
		if (jtxfRegularizacionCuotasArticulo22_8_5 == null) {
			jtxfRegularizacionCuotasArticulo22_8_5 = new JTextField();
			jtxfRegularizacionCuotasArticulo22_8_5.setText("");
			jtxfRegularizacionCuotasArticulo22_8_5.setHorizontalAlignment(JTextField.RIGHT);
			jtxfRegularizacionCuotasArticulo22_8_5.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Concept fields are editable, have a white background and share the popup menu from
			// JFrameModeloComun.
			jtxfRegularizacionCuotasArticulo22_8_5.setBackground(Color.WHITE);
			// Aligned with its caption: the Diferencia field's y plus the current concept offset.
			jtxfRegularizacionCuotasArticulo22_8_5.setBounds(645, getJtxfDiferencia().getY() + getSeparacionConcepto(), 180, 20);
			jtxfRegularizacionCuotasArticulo22_8_5.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRegularizacionCuotasArticulo22_8_5;
	}
	
	public JTextField getJtxfCuotasIgicACompensarPeriodosAnteriores() {
		if (jtxfCuotasIgicACompensarPeriodosAnteriores == null) {
			jtxfCuotasIgicACompensarPeriodosAnteriores = new JTextField();
			jtxfCuotasIgicACompensarPeriodosAnteriores.setText("");
			jtxfCuotasIgicACompensarPeriodosAnteriores.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotasIgicACompensarPeriodosAnteriores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotasIgicACompensarPeriodosAnteriores.setBackground(Color.WHITE);
			jtxfCuotasIgicACompensarPeriodosAnteriores
					.setBounds(645, getJtxfDiferencia().getY() + getSeparacionConcepto(), 180, 20);
			jtxfCuotasIgicACompensarPeriodosAnteriores.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuotasIgicACompensarPeriodosAnteriores;
	}
	
	public JTextField getJtxfADeducirAutoliquidacionComplementaria() {
		if (jtxfADeducirAutoliquidacionComplementaria == null) {
			jtxfADeducirAutoliquidacionComplementaria = new JTextField();
			jtxfADeducirAutoliquidacionComplementaria.setText("");
			jtxfADeducirAutoliquidacionComplementaria.setHorizontalAlignment(JTextField.RIGHT);
			jtxfADeducirAutoliquidacionComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfADeducirAutoliquidacionComplementaria.setBackground(Color.WHITE);
			jtxfADeducirAutoliquidacionComplementaria
					.setBounds(645, getJtxfDiferencia().getY() + getSeparacionConcepto(), 180, 20);
			jtxfADeducirAutoliquidacionComplementaria.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfADeducirAutoliquidacionComplementaria;
	}
	
	public JTextField getJtxfResultadoAutoliquidacion() {
		if (jtxfResultadoAutoliquidacion == null) {
			jtxfResultadoAutoliquidacion = new JTextField();
			jtxfResultadoAutoliquidacion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfResultadoAutoliquidacion.setEditable(false);
			jtxfResultadoAutoliquidacion.setFocusable(false);
			jtxfResultadoAutoliquidacion.setText("");
			jtxfResultadoAutoliquidacion.setHorizontalAlignment(JTextField.RIGHT);
			jtxfResultadoAutoliquidacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfResultadoAutoliquidacion
					.setBounds(645, getJtxfDiferencia().getY() + getSeparacionTotal() + OCUPACION_POR_ELEMENTO, 180, 20);
		}
		return jtxfResultadoAutoliquidacion;
	}
	
	/**
	 * Blanks only the three concept fields; Diferencia and the result keep their text. A field not
	 * yet built is created here, takes its row from the current counter, and is not added to the
	 * panel.
	 */
	public void limpiar() {
		getJtxfRegularizacionCuotasArticulo22_8_5().setText("");
		getJtxfCuotasIgicACompensarPeriodosAnteriores().setText("");
		getJtxfADeducirAutoliquidacionComplementaria().setText("");
	}
	
	/**
	 * The optional rows the panel can show; the constant names are also the string values used by
	 * value and fromValue.
	 */
	public enum ConceptoResultadoAutoliquidacion {
		REGULARIZACION_CUOTAS_ART_22_8_5, CUOTAS_IGIC_COMPENSAR, A_DEDUCIR;
		
		/**
		 * Returns the constant name, the same string that fromValue accepts.
		 */
		public String value() {
			return name();
		}
		
		public static ConceptoResultadoAutoliquidacion fromValue(String v) {
			// Null or empty text gives null. Any other text must match a constant name exactly, or
			// valueOf throws IllegalArgumentException.
			return StringUtils.isEmpty(v) ? null : valueOf(v);
		}
		
		/**
		 * True only for an exact constant name. Null and empty text give false, and an unknown
		 * name also gives false because the exception from valueOf is caught.
		 */
		public static boolean isTipoDocumento(String v) {
			try {
				if (fromValue(v) != null) {
					return true;
				}
				return false;
			} catch (Exception e) {
				return false;
			}
		}
		
		/**
		 * Takes the enum type rather than Object, so it is an overload that calls to
		 * equals(Object) do not reach. It compares names and returns false for null.
		 */
		public boolean equals(ConceptoResultadoAutoliquidacion concepto) {
			return concepto != null ? value().equals(concepto.value()) : false;
		}
	}
}
