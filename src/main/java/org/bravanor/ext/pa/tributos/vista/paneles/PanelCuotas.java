/*
 * Builds a fixed-width Swing panel with one row per entry in the given concept list, in list
 * order. Each row has a long descriptive label, a black box showing a consecutive box number, and
 * a right-aligned text field. The panel height grows by a fixed step per entry. During
 * construction, evaluaConceptos advances the shared counter numeroConcepto, then calls the lazy
 * getters for that concept. Each getter reads the counter once, on first creation, to fix both the
 * row's vertical position and its box number. Callers reach the entered amounts through the public
 * text-field getters and can empty all of them with limpiar.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelCuotas extends JPanel {

	private static final long serialVersionUID = 6778905440020156034L;

	/**
	 * The three columns span x=5 to x=845 (label 5+638, box 644+20, field 665+180), so this width
	 * holds them. ALTO_PANEL is the height left over besides the per-row space.
	 */
	public static final int ANCHO_PANEL = 850;
	public static final int ALTO_PANEL = 32;
	
	/**
	 * Vertical pitch of one row. Rows are 20 pixels high, so consecutive rows are separated by a
	 * 1-pixel gap. DESPLAZAMIENTO_INICIAL_EJE_Y is added to every row's y.
	 */
	public static final int OCUPACION_POR_ELEMENTO = 21;
	public static final int DESPLAZAMIENTO_INICIAL_EJE_Y = 11;
	
	/**
	 * Created lazily on first getter call and reused afterwards, so each concept has at most one
	 * label on this panel.
	 */
	private JLabel jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca = null;
	private JLabel jlblRegularizacionCuotasSoportadasBienesInversion = null;
	private JLabel jlblRegularizacionCuotasSoportadasAntesInicioActividad = null;
	private JLabel jlblRegularizacionAplicacionPorcentajeProrrata = null;
	
	/**
	 * Boxes that display the row's box number, also created once by their getters.
	 */
	private JLabel jlblCasCompensacionRegimenEspecialAgriculturaGanaderiaPesca = null;
	private JLabel jlblCasRegularizacionCuotasSoportadasBienesInversion = null;
	private JLabel jlblCasRegularizacionCuotasSoportadasAntesInicioActividad = null;
	private JLabel jlblCasRegularizacionAplicacionPorcentajeProrrata = null;
	
	/**
	 * These are the only components exposed publicly, so other code reads and writes the amounts
	 * through their getters.
	 */
	private JTextField jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca = null;
	private JTextField jtxfRegularizacionCuotasSoportadasBienesInversion = null;
	private JTextField jtxfRegularizacionCuotasSoportadasAntesInicioActividad = null;
	private JTextField jtxfRegularizacionAplicacionPorcentajeProrrata = null;
	
	/**
	 * Order of this list sets the row order and the box numbering. It may be null or empty, which
	 * gives a panel with no rows.
	 */
	private List<ConceptoCuota> conceptos;
	
	/**
	 * Box number shown on the first row. Later rows count up from it by one each.
	 */
	private int numeroPrimeraCasilla;
	/**
	 * 1-based index of the row being built. The getters read it only when they create a component,
	 * so its value at that moment fixes position and number.
	 */
	private int numeroConcepto;

	public enum ConceptoCuota {
		COMPENSACION_REGIMEN_AGRICULTURA_GANADERIA_PESCA,
		REGULARIZACION_CUOTAS_BIENES_INVERSION,
		REGULARIZACION_CUOTAS_ANTES_INICIO_ACTIVIDAD,
		REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA;

		/**
		 * Returns the constant name, so fromValue(c.value()) gives back c.
		 */
		public String value() {
			return name();
		}

		/**
		 * Null or empty input gives null instead of an exception. A non-empty string that matches
		 * no constant name makes valueOf throw IllegalArgumentException.
		 */
		public static ConceptoCuota fromValue(String v) {
			return StringUtils.isEmpty(v) ? null : valueOf(v);
		}

		/**
		 * True only for a string equal to a constant name. Null, empty and unknown strings all
		 * give false, because the exception from valueOf is caught.
		 */
		public static boolean isTipoDocumento(String v) {
			try {
				return fromValue(v) != null;
			} catch (Exception e) {
				return false;
			}
		}

		/**
		 * Overload with a ConceptoCuota parameter, not an override of Object.equals. It compares
		 * by name and returns false for null.
		 */
		public boolean equals(ConceptoCuota concepto) {
			return concepto != null ? this.value().equals(concepto.value()) : false;
		}
	}

	/**
	 * Same as the titled constructor, but with no border at all.
	 */
	public PanelCuotas(int numeroPrimeraCasilla, List<ConceptoCuota> conceptos) {
		this(null, numeroPrimeraCasilla, conceptos);
	}

	public PanelCuotas(String titulo, int numeroPrimeraCasilla, List<ConceptoCuota> conceptos) {
		// Both fields must be set before inicializar, because the height and every row position
		// and number are computed from them.
		this.numeroPrimeraCasilla = numeroPrimeraCasilla;
		this.conceptos = conceptos;

		this.inicializar(titulo);
	}

	private void inicializar(String titulo) {
		// With a null title the border stays null and the panel has no border.
		TitledBorder titledBorder = null;
		if (titulo != null) {
			titledBorder = BorderFactory.createTitledBorder(null, titulo,
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
		}

		this.setBorder(titledBorder);
		// Null layout means every child is placed only by its own setBounds call.
		this.setLayout(null);

		// Example: three concepts give height 32 + 21*3 = 95. A null or empty list gives 32.
		this.setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL + this.getSeparacionTotal()));
		evaluaConceptos();
	}

	private void setDimension(Dimension dimension) {
		// Setting the preferred size as well makes layouts that honour preferred sizes reserve the
		// full height.
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

	/**
	 * Adds the three components of each listed concept. A null or empty list adds nothing and
	 * leaves numeroConcepto at 0.
	 */
	private void evaluaConceptos() {
		if (conceptos != null && conceptos.size() > 0) {
			numeroConcepto = 0;
			for (ConceptoCuota concepto : conceptos) {
				// Incremented before the getters run, so the first row sees 1, which gives y=32
				// and the first box number.
				numeroConcepto++;

				// A null element in the list makes this switch throw a NullPointerException. A
				// repeated concept gets the components already built for its first occurrence,
				// still at that row, while the counter keeps advancing for later rows.
				switch (concepto) {
				case COMPENSACION_REGIMEN_AGRICULTURA_GANADERIA_PESCA:
					this.add(getJlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca(), null);
					this.add(getJlblCasCompensacionRegimenEspecialAgriculturaGanaderiaPesca(), null);
					this.add(getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca(), null);
					break;
				case REGULARIZACION_CUOTAS_BIENES_INVERSION:
					this.add(this.getJlblRegularizacionCuotasSoportadasBienesInversion(), null);
					this.add(this.getJlblCasRegularizacionCuotasSoportadasBienesInversion(), null);
					this.add(this.getJtxfRegularizacionCuotasSoportadasBienesInversion(), null);
					break;
				case REGULARIZACION_CUOTAS_ANTES_INICIO_ACTIVIDAD:
					this.add(this.getJlblRegularizacionCuotasSoportadasAntesInicioActividad(), null);
					this.add(this.getJlblCasRegularizacionCuotasSoportadasAntesInicioActividad(), null);
					this.add(this.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad(), null);
					break;
				case REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA:
					this.add(this.getJlblRegularizacionAplicacionPorcentajeProrrata(), null);
					this.add(this.getJlblCasRegularizacionAplicacionPorcentajeProrrata(), null);
					this.add(this.getJtxfRegularizacionAplicacionPorcentajeProrrata(), null);
					break;
				default:
					break;
				}
			}
			
		}
	}

	/**
	 * A null list counts as zero concepts.
	 */
	private int getTotalConceptos() {
		return (conceptos == null ? 0 : conceptos.size());
	}

	/**
	 * Extra height for all rows, 21 per list entry. Duplicates are counted too.
	 */
	public int getSeparacionTotal() {
		return (OCUPACION_POR_ELEMENTO * this.getTotalConceptos());
	}

	private int getNumeroConcepto() {
		return numeroConcepto;
	}

	private int getSeparacionConcepto() {
		// y of the current row. Example: numeroConcepto 1 gives 21+11 = 32, 2 gives 53, 3 gives
		// 74. Each is 21 pixels below the previous one.
		return ((OCUPACION_POR_ELEMENTO * this.getNumeroConcepto()) + DESPLAZAMIENTO_INICIAL_EJE_Y);
	}

	private int getNumeroCasillaCuota() {
		// Example: with numeroPrimeraCasilla 70, row 1 gets 70 and row 3 gets 72.
		return (numeroPrimeraCasilla + (this.getNumeroConcepto() - 1));
	}
	
	/**
	 * The label's y is taken from numeroConcepto at first creation and never recomputed, even if
	 * the getter is called again later.
	 */
	private JLabel getJlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca() {
		if (jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca == null) {
			jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca = new JLabel();
			jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca
					.setText("Compensaci\u00f3n r\u00e9gimen especial de agricultura, ganader\u00eda y pesca .....................................................................................................................................................");
			jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Left column at x=5, 638 wide, ending just before the box at x=644.
			jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setBounds(5, this.getSeparacionConcepto(), 638, 20);
		}
		return jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca;
	}

	private JLabel getJlblRegularizacionCuotasSoportadasBienesInversion() {
		if (jlblRegularizacionCuotasSoportadasBienesInversion == null) {
			jlblRegularizacionCuotasSoportadasBienesInversion = new JLabel();
			jlblRegularizacionCuotasSoportadasBienesInversion
					.setText("Regularizaci\u00f3n de cuotas soportadas por bienes de inversi\u00f3n ..............................................................................................................................................");
			jlblRegularizacionCuotasSoportadasBienesInversion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblRegularizacionCuotasSoportadasBienesInversion.setBounds(5, this.getSeparacionConcepto(), 638, 20);
		}
		return jlblRegularizacionCuotasSoportadasBienesInversion;
	}

	private JLabel getJlblRegularizacionCuotasSoportadasAntesInicioActividad() {
		if (jlblRegularizacionCuotasSoportadasAntesInicioActividad == null) {
			jlblRegularizacionCuotasSoportadasAntesInicioActividad = new JLabel();
			jlblRegularizacionCuotasSoportadasAntesInicioActividad
					.setText("Regularizaci\u00f3n de cuotas soportadas antes del inicio de la actividad .....................................................................................................................................................");
			jlblRegularizacionCuotasSoportadasAntesInicioActividad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblRegularizacionCuotasSoportadasAntesInicioActividad.setBounds(5, this.getSeparacionConcepto(), 638, 20);
		}
		return jlblRegularizacionCuotasSoportadasAntesInicioActividad;
	}

	private JLabel getJlblRegularizacionAplicacionPorcentajeProrrata() {
		if (jlblRegularizacionAplicacionPorcentajeProrrata == null) {
			jlblRegularizacionAplicacionPorcentajeProrrata = new JLabel();
			jlblRegularizacionAplicacionPorcentajeProrrata
					.setText("Regularizaci\u00f3n por aplicaci\u00f3n del porcentaje definitivo de prorrata ...............................................................................................................................................................................................................................................................................................................");
			jlblRegularizacionAplicacionPorcentajeProrrata.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblRegularizacionAplicacionPorcentajeProrrata.setBounds(5, this.getSeparacionConcepto(), 638, 20);
		}
		return jlblRegularizacionAplicacionPorcentajeProrrata;
	}

	/**
	 * Box label. Its text and y are both fixed from numeroConcepto when it is first built here.
	 */
	private JLabel getJlblCasCompensacionRegimenEspecialAgriculturaGanaderiaPesca() {
		if (jlblCasCompensacionRegimenEspecialAgriculturaGanaderiaPesca == null) {
			jlblCasCompensacionRegimenEspecialAgriculturaGanaderiaPesca = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(this.getNumeroCasillaCuota()));
			// A JLabel is not opaque by default. Without this line the black background would not
			// be painted behind the white text.
			jlblCasCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setOpaque(true);
			jlblCasCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setForeground(Color.WHITE);
			jlblCasCompensacionRegimenEspecialAgriculturaGanaderiaPesca
					.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setBackground(Color.BLACK);
			// Middle column, a 20x20 square at x=644, aligned with the same row's label and field.
			jlblCasCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setBounds(644, this.getSeparacionConcepto(), 20,
					20);
		}
		return jlblCasCompensacionRegimenEspecialAgriculturaGanaderiaPesca;
	}

	private JLabel getJlblCasRegularizacionCuotasSoportadasBienesInversion() {
		if (jlblCasRegularizacionCuotasSoportadasBienesInversion == null) {
			jlblCasRegularizacionCuotasSoportadasBienesInversion = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(this.getNumeroCasillaCuota()));
			jlblCasRegularizacionCuotasSoportadasBienesInversion.setOpaque(true);
			jlblCasRegularizacionCuotasSoportadasBienesInversion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRegularizacionCuotasSoportadasBienesInversion.setForeground(Color.WHITE);
			jlblCasRegularizacionCuotasSoportadasBienesInversion
					.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasRegularizacionCuotasSoportadasBienesInversion.setBackground(Color.BLACK);
			jlblCasRegularizacionCuotasSoportadasBienesInversion.setBounds(644, this.getSeparacionConcepto(), 20, 20);
		}
		return jlblCasRegularizacionCuotasSoportadasBienesInversion;
	}

	private JLabel getJlblCasRegularizacionCuotasSoportadasAntesInicioActividad() {
		if (jlblCasRegularizacionCuotasSoportadasAntesInicioActividad == null) {
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(this.getNumeroCasillaCuota()));
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad.setOpaque(true);
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad.setForeground(Color.WHITE);
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad
					.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad.setBackground(Color.BLACK);
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad
					.setBounds(644, this.getSeparacionConcepto(), 20, 20);
		}
		return jlblCasRegularizacionCuotasSoportadasAntesInicioActividad;
	}

	private JLabel getJlblCasRegularizacionAplicacionPorcentajeProrrata() {
		if (jlblCasRegularizacionAplicacionPorcentajeProrrata == null) {
			jlblCasRegularizacionAplicacionPorcentajeProrrata = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(this.getNumeroCasillaCuota()));
			jlblCasRegularizacionAplicacionPorcentajeProrrata.setOpaque(true);
			jlblCasRegularizacionAplicacionPorcentajeProrrata.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRegularizacionAplicacionPorcentajeProrrata.setForeground(Color.WHITE);
			jlblCasRegularizacionAplicacionPorcentajeProrrata.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasRegularizacionAplicacionPorcentajeProrrata.setBackground(Color.BLACK);
			jlblCasRegularizacionAplicacionPorcentajeProrrata.setBounds(644, this.getSeparacionConcepto(), 20, 20);
		}
		return jlblCasRegularizacionAplicacionPorcentajeProrrata;
	}
	
	/**
	 * Public lazy getter. A caller that reaches it before evaluaConceptos has processed this
	 * concept creates the field using whatever numeroConcepto holds at that time.
	 */
	public JTextField getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca() {
		if (jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca == null) {
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca = new JTextField();
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setText("");
			// Starts empty and right-aligned, in the right column at x=665, 180 wide.
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setBackground(Color.WHITE);
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca
					.setBounds(665, this.getSeparacionConcepto(), 180, 20);
			// Attaches the context menu returned by JFrameModeloComun.getMenuEmergente to this
			// field.
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca;
	}

	public JTextField getJtxfRegularizacionCuotasSoportadasBienesInversion() {
		if (jtxfRegularizacionCuotasSoportadasBienesInversion == null) {
			jtxfRegularizacionCuotasSoportadasBienesInversion = new JTextField();
			jtxfRegularizacionCuotasSoportadasBienesInversion.setText("");
			jtxfRegularizacionCuotasSoportadasBienesInversion.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfRegularizacionCuotasSoportadasBienesInversion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRegularizacionCuotasSoportadasBienesInversion.setBackground(Color.WHITE);
			jtxfRegularizacionCuotasSoportadasBienesInversion.setBounds(665, this.getSeparacionConcepto(), 180, 20);
			jtxfRegularizacionCuotasSoportadasBienesInversion.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRegularizacionCuotasSoportadasBienesInversion;
	}

	public JTextField getJtxfRegularizacionCuotasSoportadasAntesInicioActividad() {
		if (jtxfRegularizacionCuotasSoportadasAntesInicioActividad == null) {
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad = new JTextField();
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad.setText("");
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad.setBackground(Color.WHITE);
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad
					.setBounds(665, this.getSeparacionConcepto(), 180, 20);
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRegularizacionCuotasSoportadasAntesInicioActividad;
	}

	public JTextField getJtxfRegularizacionAplicacionPorcentajeProrrata() {
		if (jtxfRegularizacionAplicacionPorcentajeProrrata == null) {
			jtxfRegularizacionAplicacionPorcentajeProrrata = new JTextField();
			jtxfRegularizacionAplicacionPorcentajeProrrata.setText("");
			jtxfRegularizacionAplicacionPorcentajeProrrata.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfRegularizacionAplicacionPorcentajeProrrata.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRegularizacionAplicacionPorcentajeProrrata.setBackground(Color.WHITE);
			jtxfRegularizacionAplicacionPorcentajeProrrata.setBounds(665, this.getSeparacionConcepto(), 180, 20);
			jtxfRegularizacionAplicacionPorcentajeProrrata.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRegularizacionAplicacionPorcentajeProrrata;
	}
	
	/**
	 * Empties all four fields. Calling the getters creates any field whose concept was not listed.
	 * That field takes the position of the last built row, or y=11 if there were no rows, and is
	 * never added to the panel.
	 */
	public void limpiar() {
		this.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca().setText("");
		this.getJtxfRegularizacionCuotasSoportadasBienesInversion().setText("");
		this.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad().setText("");
		this.getJtxfRegularizacionAplicacionPorcentajeProrrata().setText("");	
	}
}
