/*
 * Builds a fixed-layout Swing section holding up to two rows of Base and Cuota input fields. Each
 * row has a wrapped description label, two black numbered box labels and two right-aligned text
 * fields. The constructors record which rows to show and the first box number, and then
 * inicializar sizes the panel and adds the components. Each component comes from a lazy getter
 * that creates it once and returns the same instance afterwards. The position and box numbers of
 * the acquisitions row depend on whether the deliveries row is shown, so the flags must be set
 * before any getter runs.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.operacionesEspecificas;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel para mostrar panel con los campos relativos al Régimen Especial del Criterio de Caja (R.E.C.C.)
 */
public class PanelDatosCriterioCaja extends JPanel {

	private static final long serialVersionUID = 1935112723884672401L;

	/**
	 * Width and height in pixels for the whole panel. ALTO_PANEL is used only when both rows are
	 * shown; with a single row, inicializar uses a height of 126.
	 */
	private static final int ANCHO_PANEL = 836;
	private static final int ALTO_PANEL = 202;

	
	// Textos genéricos
	public static final String TITULO = "10 - Exclusivamente para sujetos pasivos acogidos al R.E.C.C. y para aquellos que sean destinatarios de operaciones afectadas por el mismo"; 

	/**
	 * The text is HTML so the JLabel can break it over four lines with br tags inside its
	 * 64-pixel-high bounds. The entity nbsp is a non-breaking space in HTML and is rendered by the
	 * label.
	 */
	public static final String TEXTO_IMPORTE_ENTREGAS = "<html>Importes de las entregas de bienes y prestaciones de servicios a <br/>las que habi\u00e9ndoles aplicado el &nbsp; r\u00e9gimen especial del criterio de <br/>caja hubieran resultado devengadas conforme a la regla general <br/>de devengo contenida en el art. 18 de la Ley 20/1991.......................</html>";
	public static final String TEXTO_IMPORTE_ADQUISICIONES = "<html>Importes de las adquisiciones de bienes y servicios a las que sea <br/>de &nbsp; aplicaci\u00f3n &nbsp; o afecte &nbsp; el r\u00e9gimen especial &nbsp; del criterio de &nbsp; caja <br/>conforme a la regla general de devengo contenida en el &nbsp; art. 18 de <br/>la Ley 20/1991..............................................................................................</html>";


	private JLabel jlblBase;
	private JLabel jlblCuota;
	
	private JLabel jlblImportesEntregasBienesServiciosRecc;
	private JLabel jlblImportesAdquisicionesBienesServiciosRecc;

	private JLabel jlblCasImportesEntregasBienesServiciosReccBase;
	private JLabel jlblCasImportesEntregasBienesServiciosReccCuota;

	private JLabel jlblCasImportesAdquisicionesBienesServiciosReccBase;
	private JLabel jlblCasImportesAdquisicionesBienesServiciosReccCuota;

	private JTextField jtxfImportesEntregasBienesServiciosReccBase;
	private JTextField jtxfImportesEntregasBienesServiciosReccCuota;

	private JTextField jtxfImportesAdquisicionesBienesServiciosReccBase;
	private JTextField jtxfImportesAdquisicionesBienesServiciosReccCuota;
	
	/**
	 * Both flags are fixed at construction and are never changed afterwards. importesEntrega also
	 * shifts the acquisitions row down and raises its box numbers.
	 */
	private boolean importesEntrega;
	private boolean importesAdquisicion;
	
	/**
	 * Number shown in the first box label. The other box labels count up from it, one per field,
	 * in the order they are shown.
	 */
	private int numeroPrimeraCasilla;
	
	/**
	 * Valores por defecto: título "10 - Exclusivamente para sujetos pasivos acogidos..." y con las dos partes del panel (Import. entregas + Import. adquisiciones)
	 * @param numeroPrimeraCasilla int
	 */
	public PanelDatosCriterioCaja(int numeroPrimeraCasilla) {
		// Shows both rows under the default TITULO.
		this(TITULO, true, true, numeroPrimeraCasilla);
	}
	
	/**
	 * Título panel
	 * @param titulo String
	 * @param numeroPrimeraCasilla int
	 */
	public PanelDatosCriterioCaja(String titulo, int numeroPrimeraCasilla) {
		this(titulo, true, true, numeroPrimeraCasilla);
	}

	/**
	 * Valores por defecto: título "10 - Exclusivamente para sujetos pasivos acogidos..."
	 * @param importesEntrega boolean
	 * @param importesAdquisicion boolean
	 * @param numeroPrimeraCasilla int
	 */
	public PanelDatosCriterioCaja(boolean importesEntrega, boolean importesAdquisicion, int numeroPrimeraCasilla) {
		this(TITULO, importesEntrega, importesAdquisicion, numeroPrimeraCasilla);
	}
	
	
	/**
	 * Constructor. Se puede elegir si mostrar las secciones de importes de Entregas y Adquisiciones
	 * @param titulo String
	 * @param importesEntrega boolean true si hay que incluir la parte relativa a importes de Entregas
	 * @param importesAdquisicion boolean true si hay que incluir la parte relativa a importes de Adquisiciones
	 * @param numeroPrimeraCasilla int
	 */
	public PanelDatosCriterioCaja(String titulo, boolean importesEntrega, boolean importesAdquisicion, int numeroPrimeraCasilla) {
		// All three fields are assigned before inicializar runs, because the getters it calls read
		// them to choose positions and box numbers.
		this.importesEntrega = importesEntrega;
		this.importesAdquisicion = importesAdquisicion;
		this.numeroPrimeraCasilla = numeroPrimeraCasilla;
		inicializar(titulo);
	}

	
	/**
	 * Crea el panel
	 * @param titulo String
	 */
	private void inicializar(String titulo) {
		// When titulo is null, the panel gets no border at all, so no title is shown.
		TitledBorder titledBorder = null;
		
		
		if (titulo != null) {
			// The null font and colour passed here are replaced on the next two lines by the bold
			// Arial font and black.
			titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
		}
		
		this.setBorder(titledBorder);
		// With a null layout, each child is placed only by its own setBounds. The panel's
		// preferred size is therefore not computed and must be set by setDimension.
		this.setLayout(null);
		
		// With both rows the size is 836x202. With a single row it is 836x126, which is enough for
		// one row drawn between y 42 and y 106.
		this.setDimension(new Dimension(ANCHO_PANEL, importesEntrega && importesAdquisicion ? ALTO_PANEL : 126));

				
		// The Base and Cuota column headers are added in every case, even when both flags are
		// false.
		this.add(getJlblBase(), null);
		this.add(getJlblCuota(), null);
		
		// When a flag is false, that row's components are not created here, and they stay null
		// until one of their getters is called.
		if (importesEntrega) {
			this.add(getJlblImportesEntregasBienesServiciosRecc(), null);
			this.add(getJlblCasImportesEntregasBienesServiciosReccBase(), null);
			this.add(getJlblCasImportesEntregasBienesServiciosReccCuota(), null);
			this.add(getJtxfImportesEntregasBienesServiciosReccBase(), null);
			this.add(getJtxfImportesEntregasBienesServiciosReccCuota(), null);
		}
		
		if (importesAdquisicion) {
			this.add(getJlblImportesAdquisicionesBienesServiciosRecc(), null);
			this.add(getJlblCasImportesAdquisicionesBienesServiciosReccBase(), null);
			this.add(getJlblCasImportesAdquisicionesBienesServiciosReccCuota(), null);
			this.add(getJtxfImportesAdquisicionesBienesServiciosReccBase(), null);
			this.add(getJtxfImportesAdquisicionesBienesServiciosReccCuota(), null);	
		}
		
	}

	/**
	 * Fija tamaño
	 * @param dim
	 */
	public void setDimension(Dimension dim){
		// Sets both sizes. setSize is used by a parent with a null layout, and setPreferredSize is
		// used by layout managers and scroll panes, since this panel has no layout to report a
		// preferred size.
		this.setSize(dim);
		this.setPreferredSize(dim);
	}
	
	
	// Bases y cuotas
	
	public JLabel getJlblBase() {
		if (jlblBase == null) {
			jlblBase = new JLabel();
			jlblBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblBase.setText("Base");
			// Centred header above the base column, in the same x range that the base text fields
			// use near x 424.
			jlblBase.setBounds(434, 28, 180, 16);
			jlblBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblBase;
	}

	public JLabel getJlblCuota() {
		if (jlblCuota == null) {
			jlblCuota = new JLabel();
			jlblCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuota.setText("Cuota");
			jlblCuota.setBounds(645, 28, 180, 16);
			jlblCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblCuota;
	}

	
	// Importes entregas
	
	public JLabel getJlblImportesEntregasBienesServiciosRecc() {
		if (jlblImportesEntregasBienesServiciosRecc == null) {
			jlblImportesEntregasBienesServiciosRecc = new JLabel();
			jlblImportesEntregasBienesServiciosRecc.setText(TEXTO_IMPORTE_ENTREGAS);
			// The label is 64 pixels high, enough for the four HTML lines. It starts at y 42, just
			// below the headers at y 28.
			jlblImportesEntregasBienesServiciosRecc.setBounds(10, 42, 393, 64);
			jlblImportesEntregasBienesServiciosRecc.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblImportesEntregasBienesServiciosRecc;
	}

	public JLabel getJlblCasImportesEntregasBienesServiciosReccBase() {
		if (jlblCasImportesEntregasBienesServiciosReccBase == null) {
			// setOpaque is needed because a JLabel does not paint its background by default.
			// Without it, the black background set below would not show.
			jlblCasImportesEntregasBienesServiciosReccBase = new JLabel(SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla));
			jlblCasImportesEntregasBienesServiciosReccBase.setOpaque(true);
			jlblCasImportesEntregasBienesServiciosReccBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImportesEntregasBienesServiciosReccBase.setForeground(Color.WHITE);
			jlblCasImportesEntregasBienesServiciosReccBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasImportesEntregasBienesServiciosReccBase.setBackground(Color.BLACK);
			jlblCasImportesEntregasBienesServiciosReccBase.setBounds(398, 82, 25, 20);
		}
		return jlblCasImportesEntregasBienesServiciosReccBase;
	}

	public JLabel getJlblCasImportesEntregasBienesServiciosReccCuota() {
		if (jlblCasImportesEntregasBienesServiciosReccCuota == null) {
			// The Cuota box label gets the next number after the base box label.
			jlblCasImportesEntregasBienesServiciosReccCuota = new JLabel(SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla + 1));
			jlblCasImportesEntregasBienesServiciosReccCuota.setOpaque(true);
			jlblCasImportesEntregasBienesServiciosReccCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImportesEntregasBienesServiciosReccCuota.setForeground(Color.WHITE);
			jlblCasImportesEntregasBienesServiciosReccCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasImportesEntregasBienesServiciosReccCuota.setBackground(Color.BLACK);
			jlblCasImportesEntregasBienesServiciosReccCuota.setBounds(619, 82, 25, 20);
		}
		return jlblCasImportesEntregasBienesServiciosReccCuota;
	}

	public JTextField getJtxfImportesEntregasBienesServiciosReccBase() {
		if (jtxfImportesEntregasBienesServiciosReccBase == null) {
			jtxfImportesEntregasBienesServiciosReccBase = new JTextField();
			jtxfImportesEntregasBienesServiciosReccBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfImportesEntregasBienesServiciosReccBase.setText("");
			jtxfImportesEntregasBienesServiciosReccBase.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfImportesEntregasBienesServiciosReccBase.setBackground(Color.WHITE);
			jtxfImportesEntregasBienesServiciosReccBase.setBounds(424, 82, 180, 20);
			// The popup menu comes from JFrameModeloComun.getMenuEmergente and is set on every
			// text field in this panel.
			jtxfImportesEntregasBienesServiciosReccBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImportesEntregasBienesServiciosReccBase;
	}

	public JTextField getJtxfImportesEntregasBienesServiciosReccCuota() {
		if (jtxfImportesEntregasBienesServiciosReccCuota == null) {
			jtxfImportesEntregasBienesServiciosReccCuota = new JTextField();
			jtxfImportesEntregasBienesServiciosReccCuota.setText("");
			jtxfImportesEntregasBienesServiciosReccCuota.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfImportesEntregasBienesServiciosReccCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfImportesEntregasBienesServiciosReccCuota.setBounds(645, 82, 180, 20);
			jtxfImportesEntregasBienesServiciosReccCuota.setBackground(Color.WHITE);
			jtxfImportesEntregasBienesServiciosReccCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImportesEntregasBienesServiciosReccCuota;
	}
	
	
	// Importes adquisiciones
	
	public JLabel getJlblImportesAdquisicionesBienesServiciosRecc() {
		if (jlblImportesAdquisicionesBienesServiciosRecc == null) {
			jlblImportesAdquisicionesBienesServiciosRecc = new JLabel();
			jlblImportesAdquisicionesBienesServiciosRecc.setText(TEXTO_IMPORTE_ADQUISICIONES);
			jlblImportesAdquisicionesBienesServiciosRecc.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// When the deliveries row is present, this label moves down to y 115. Otherwise it
			// takes the deliveries row's place at y 42.
			jlblImportesAdquisicionesBienesServiciosRecc.setBounds(10, importesEntrega ? 115 : 42, 393, 64);
		}
		return jlblImportesAdquisicionesBienesServiciosRecc;
	}

	public JLabel getJlblCasImportesAdquisicionesBienesServiciosReccBase() {
		if (jlblCasImportesAdquisicionesBienesServiciosReccBase == null) {
			// Worked example with numeroPrimeraCasilla 138. With both rows, the deliveries boxes
			// are 138 and 139 and the acquisitions boxes are 140 and 141. With only the
			// acquisitions row, its boxes are 138 and 139.
			jlblCasImportesAdquisicionesBienesServiciosReccBase = new JLabel(SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla + (importesEntrega ? 2 : 0)));
			jlblCasImportesAdquisicionesBienesServiciosReccBase.setOpaque(true);
			jlblCasImportesAdquisicionesBienesServiciosReccBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImportesAdquisicionesBienesServiciosReccBase.setForeground(Color.WHITE);
			jlblCasImportesAdquisicionesBienesServiciosReccBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasImportesAdquisicionesBienesServiciosReccBase.setBackground(Color.BLACK);
			// The boxes and fields of the acquisitions row sit at y 154 below the deliveries row,
			// or at y 82 when they replace it.
			jlblCasImportesAdquisicionesBienesServiciosReccBase.setBounds(398, importesEntrega ? 154 : 82, 25, 20);
		}
		return jlblCasImportesAdquisicionesBienesServiciosReccBase;
	}

	public JLabel getJlblCasImportesAdquisicionesBienesServiciosReccCuota() {
		if (jlblCasImportesAdquisicionesBienesServiciosReccCuota == null) {
			// Offset is 3 after two deliveries boxes and the acquisitions base box, or 1 when this
			// row stands alone.
			jlblCasImportesAdquisicionesBienesServiciosReccCuota = new JLabel(SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla + (importesEntrega ? 3 : 1)));
			jlblCasImportesAdquisicionesBienesServiciosReccCuota.setOpaque(true);
			jlblCasImportesAdquisicionesBienesServiciosReccCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImportesAdquisicionesBienesServiciosReccCuota.setForeground(Color.WHITE);
			jlblCasImportesAdquisicionesBienesServiciosReccCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasImportesAdquisicionesBienesServiciosReccCuota.setBackground(Color.BLACK);
			jlblCasImportesAdquisicionesBienesServiciosReccCuota.setBounds(619, importesEntrega ? 154 : 82, 25, 20);
		}
		return jlblCasImportesAdquisicionesBienesServiciosReccCuota;
	}

	public JTextField getJtxfImportesAdquisicionesBienesServiciosReccBase() {
		if (jtxfImportesAdquisicionesBienesServiciosReccBase == null) {
			jtxfImportesAdquisicionesBienesServiciosReccBase = new JTextField();
			jtxfImportesAdquisicionesBienesServiciosReccBase.setText("");
			jtxfImportesAdquisicionesBienesServiciosReccBase.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfImportesAdquisicionesBienesServiciosReccBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfImportesAdquisicionesBienesServiciosReccBase.setBackground(Color.WHITE);
			jtxfImportesAdquisicionesBienesServiciosReccBase.setBounds(424, importesEntrega ? 154 : 82, 180, 20);
			jtxfImportesAdquisicionesBienesServiciosReccBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImportesAdquisicionesBienesServiciosReccBase;
	}

	public JTextField getJtxfImportesAdquisicionesBienesServiciosReccCuota() {
		if (jtxfImportesAdquisicionesBienesServiciosReccCuota == null) {
			jtxfImportesAdquisicionesBienesServiciosReccCuota = new JTextField();
			jtxfImportesAdquisicionesBienesServiciosReccCuota.setText("");
			jtxfImportesAdquisicionesBienesServiciosReccCuota.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfImportesAdquisicionesBienesServiciosReccCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfImportesAdquisicionesBienesServiciosReccCuota.setBackground(Color.WHITE);
			jtxfImportesAdquisicionesBienesServiciosReccCuota.setBounds(645, importesEntrega ? 154 : 82, 180, 20);
			jtxfImportesAdquisicionesBienesServiciosReccCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImportesAdquisicionesBienesServiciosReccCuota;
	}
	
	/**
	 * Vacía los campos de texto del panel
	 */
	public void limpiar(){
		// Goes through the getters, so it works whichever rows were shown. A row that was left out
		// still gets its fields created, but they are not added to the panel.
		this.getJtxfImportesAdquisicionesBienesServiciosReccBase().setText("");
		this.getJtxfImportesAdquisicionesBienesServiciosReccCuota().setText("");
		this.getJtxfImportesEntregasBienesServiciosReccBase().setText("");
		this.getJtxfImportesEntregasBienesServiciosReccCuota().setText("");
	}
	
	/**
	 * Vacía los campos de texto del panel referidos a importes de las entregas
	 */
	public void limpiarCasillasImportesEntregas(){
		// Reads the fields directly rather than through the getters. The deliveries fields must
		// therefore already exist, either because importesEntrega was true at construction or
		// because their getters have been called, or the field is still null.
		this.jtxfImportesEntregasBienesServiciosReccBase.setText("");
		this.jtxfImportesEntregasBienesServiciosReccCuota.setText("");
	}

	/**
	 * Vacía los campos de texto del panel referidos a importes de las adquisiciones
	 */
	public void limpiarCasillasImportesAdquisiciones(){
		// Same rule as the deliveries method: the acquisitions fields must already have been
		// created by inicializar or by their getters.
		this.jtxfImportesAdquisicionesBienesServiciosReccBase.setText("");
		this.jtxfImportesAdquisicionesBienesServiciosReccCuota.setText("");
	}
	
	
	/**
	 * Habilita o deshabilita los campos de texto y ajusta su color de fondo
	 * @param enabled boolean
	 */
	@Override
	public void setEnabled(boolean enabled){
		// Acts only on the four text fields, through the getters, so fields of an omitted row are
		// created too.
		this.getJtxfImportesAdquisicionesBienesServiciosReccBase().setEnabled(enabled);
		this.getJtxfImportesAdquisicionesBienesServiciosReccCuota().setEnabled(enabled);
		this.getJtxfImportesEntregasBienesServiciosReccBase().setEnabled(enabled);
		this.getJtxfImportesEntregasBienesServiciosReccCuota().setEnabled(enabled);
		
		if (enabled){
			// White matches the background each field is given when it is created.
			this.getJtxfImportesAdquisicionesBienesServiciosReccBase().setBackground(Color.WHITE);
			this.getJtxfImportesAdquisicionesBienesServiciosReccCuota().setBackground(Color.WHITE);
			this.getJtxfImportesEntregasBienesServiciosReccBase().setBackground(Color.WHITE);
			this.getJtxfImportesEntregasBienesServiciosReccCuota().setBackground(Color.WHITE);
		}else{
			// Disabled fields take the shared COLOR_RECUADRO_NO_ENFOCABLE so they look like the
			// other non-focusable boxes.
			this.getJtxfImportesAdquisicionesBienesServiciosReccBase().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfImportesAdquisicionesBienesServiciosReccCuota().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfImportesEntregasBienesServiciosReccBase().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfImportesEntregasBienesServiciosReccCuota().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
}
