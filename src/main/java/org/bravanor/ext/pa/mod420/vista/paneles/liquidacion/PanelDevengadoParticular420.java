/*
 * Builds a fixed-position Swing panel with three captioned rows, each holding two numbered boxes
 * (19 to 24) and a right-aligned text field beside each box. Every constructor ends in
 * inicializar, which sets the optional titled border, turns off the layout manager, sizes the
 * panel and adds each component through its lazy getter. Each getter creates its component on the
 * first call and caches it in a field, so the components added here are the same ones that later
 * callers and limpiarPaneles read and clear. Only the text fields and the first box label are
 * public.
 */
package org.bravanor.ext.pa.mod420.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Muestra las casillas particulares del IGIC devengado (casillas 19 a 24)
 */
public class PanelDevengadoParticular420 extends JPanel {

	private static final long serialVersionUID = -5062005087011161513L;
	
	// Constantes
	// Dimensiones del panel
	private static final int ANCHO_PANEL = 840;
	/**
	 * Rows sit 30 px apart at y 11, 41 and 71 with height 20, so content ends at 91. The rightmost
	 * field ends at 657 + 180 = 837, inside the 840 width.
	 */
	private static final int ALTO_PANEL = 103;
	// Número de casillas de las que consta el panel
	public static final int NUM_CASILLAS_PANEL_DEVENGADO_PARTICULAR_417 = 6;

	// Componentes de la interfaz
	private JLabel jlblOperacionesInversionSujetoPasivo = null;
	private JLabel jlblModificacionBasesCuotas = null;
	private JLabel jlblCuotasDevueltasRegimenViajeros = null;
	// - casillas
	private JLabel jlblCasOperacionesInversionSujetoPasivoBase = null;
	/**
	 * Box labels form two columns: 19, 21 and 23 at x 322, and 20, 22 and 24 at x 636, one pair
	 * per row.
	 */
	private JLabel jlblCasOperacionesInversionSujetoPasivoCuota = null;
	private JLabel jlblCasModificacionBases = null;
	private JLabel jlblCasModificacionCuotas = null;
	private JLabel jlblCasCuotasDevueltasRegimenViajerosBases = null;
	private JLabel jlblCasCuotasDevueltasRegimenViajeros = null;
	// - cajas de texto
	private JTextField jtxfOperacionesInversionSujetoPasivoBase = null;
	/**
	 * Each field starts at its box label's x plus 21 (343 = 322 + 21, 657 = 636 + 21) on the same
	 * y, so it sits just right of its box.
	 */
	private JTextField jtxfOperacionesInversionSujetoPasivoCuota = null;
	private JTextField jtxfModificacionBases = null;
	private JTextField jtxfModificacionCuotas = null;
	private JTextField jtxfCuotasDevueltasRegimenViajerosBases = null;
	private JTextField jtxfCuotasDevueltasRegimenViajeros = null;

	

	/**
	 * Constructor sin parámetros de clase
	 * Crea el panel con el tamaño predeterminado y sin borde
	 */
	public PanelDevengadoParticular420() {
		// A null title makes inicializar install no border.
		this(null, ANCHO_PANEL, ALTO_PANEL);
	}
	
	/**
	 * Crea el panel con el tamaño indicado y sin borde
	 * @param anchoTotal El ancho del panel
	 * @param altoTotal El alto del panel
	 */
	public PanelDevengadoParticular420(int anchoTotal, int altoTotal) {
		// Same as the three-argument form with a null title, so only the size differs from the
		// default.
		this(null, anchoTotal, altoTotal);
	}

	/**
	 * Crea el panel con el tamaño indicado y el borde especificado
	 * @param titulo El titulo del borde
	 * @param anchoTotal El ancho del panel
	 * @param altoTotal El alto del panel
	 */
	public PanelDevengadoParticular420(String titulo, int anchoTotal, int altoTotal) {
		super();
		// All component setup runs here, after the JPanel is built, so the getters can add
		// children to it.
		inicializar(titulo, anchoTotal, altoTotal);
	}
	
	
	/**
	 * Setup del panel
	 * @param titulo El titulo del borde
	 */
	private void inicializar(String titulo, int anchoTotal, int altoTotal) {
		// tb stays null when there is no title, and setBorder(null) then leaves the panel without
		// a border.
		TitledBorder tb = null;
		if( titulo != null ) {
			// Font and colour are passed as null here and set just below with the bold 12-point
			// font and black.
			tb = BorderFactory.createTitledBorder( null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null );
			tb.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			tb.setTitleColor(Color.BLACK);
		}
		setBorder( tb );
		// With a null layout, every child is placed only by the setBounds call in its getter.
		// Resizing the panel does not move or stretch anything.
		setLayout(null);
		// The arguments set only the current size. See setDimension for the preferred size.
		setDimension(new Dimension(anchoTotal, altoTotal));
		
		// Etiquetas, casillas y cajas de texto
		this.add(getJlblOperacionesInversionSujetoPasivo(), null);
		this.add(getJlblModificacionBasesCuotas(), null);
		this.add(getJlblCuotasDevueltasRegimenViajeros(), null);
		this.add(getJlblCasOperacionesInversionSujetoPasivoBase(), null);
		this.add(getJlblCasOperacionesInversionSujetoPasivoCuota(), null);
		this.add(getJlblCasModificacionBases(), null);
		this.add(getJlblCasModificacionCuotas(), null);
		this.add(getJlblCasCuotasDevueltasRegimenViajerosBases(), null);
		this.add(getJlblCasCuotasDevueltasRegimenViajeros(), null);
		this.add(getJtxfOperacionesInversionSujetoPasivoBase(), null);
		this.add(getJtxfOperacionesInversionSujetoPasivoCuota(), null);
		this.add(getJtxfModificacionBases(), null);
		this.add(getJtxfModificacionCuotas(), null);
		this.add(getJtxfCuotasDevueltasRegimenViajerosBases(), null);
		this.add(getJtxfCuotasDevueltasRegimenViajeros(), null);
	}
	
	/**
	 * Establece el tamaño del panel entero.
	 * El tamaño preferido es siempre el predeterminado.
	 * @param dimension La dimensión del panel.
	 */
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		// The preferred size ignores the argument. For example, new
		// PanelDevengadoParticular420(500, 50) gets a size of 500x50 but still reports 840x103 to
		// any parent layout that asks for the preferred size.
		this.setPreferredSize( new Dimension(ANCHO_PANEL, ALTO_PANEL) );
	}

	/**
	 * Row caption for the first row. The trailing dots pad the text toward the box at x 322.
	 */
	private JLabel getJlblOperacionesInversionSujetoPasivo() {
		if(jlblOperacionesInversionSujetoPasivo == null) {
			jlblOperacionesInversionSujetoPasivo = new JLabel();
			jlblOperacionesInversionSujetoPasivo.setText("Operaciones con inversión del sujeto pasivo...................................................");
			jlblOperacionesInversionSujetoPasivo.setSize(new Dimension(298, 16));
			jlblOperacionesInversionSujetoPasivo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// setBounds replaces the size set two lines above. The caption ends up 312x16 at x 5,
			// ending at 317, 5 px left of the box column.
			jlblOperacionesInversionSujetoPasivo.setBounds(5, 18, 312, 16);
		}
		return jlblOperacionesInversionSujetoPasivo;
	}
	
	/**
	 * Caption for the second row, placed 30 px below the first at y 48.
	 */
	private JLabel getJlblModificacionBasesCuotas() {
		if(jlblModificacionBasesCuotas == null) {
			jlblModificacionBasesCuotas = new JLabel();
			jlblModificacionBasesCuotas.setText("Modificación de bases y cuotas ...............................................................................................");
			jlblModificacionBasesCuotas.setSize(new Dimension(298, 16));
			jlblModificacionBasesCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblModificacionBasesCuotas.setBounds(5, 48, 312, 16);
		}
		return jlblModificacionBasesCuotas;
	}
	
	/**
	 * Caption for the third row at y 78.
	 */
	private JLabel getJlblCuotasDevueltasRegimenViajeros() {
		if(jlblCuotasDevueltasRegimenViajeros == null) {
			jlblCuotasDevueltasRegimenViajeros = new JLabel();
			jlblCuotasDevueltasRegimenViajeros.setText("Cuotas devueltas en régimen de viajeros.................................................");
			jlblCuotasDevueltasRegimenViajeros.setSize(new Dimension(611, 16));
			jlblCuotasDevueltasRegimenViajeros.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The 611 width set above is replaced here, so this caption is 312 px wide like the
			// other two.
			jlblCuotasDevueltasRegimenViajeros.setBounds(5, 78, 312, 16);
		}
		return jlblCuotasDevueltasRegimenViajeros;
	}
	
	/**
	 * Box 19, the top-left box. Unlike the other box labels this getter is public, so outside code
	 * can reach and restyle it.
	 */
	public JLabel getJlblCasOperacionesInversionSujetoPasivoBase() {
		if(jlblCasOperacionesInversionSujetoPasivoBase == null) {
			jlblCasOperacionesInversionSujetoPasivoBase = new JLabel("19");
			// JLabel paints no background unless it is opaque, so without this the black box would
			// not show and the white number would be nearly invisible.
			jlblCasOperacionesInversionSujetoPasivoBase.setOpaque(true);
			jlblCasOperacionesInversionSujetoPasivoBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesInversionSujetoPasivoBase.setForeground(Color.WHITE);
			jlblCasOperacionesInversionSujetoPasivoBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasOperacionesInversionSujetoPasivoBase.setBackground(Color.BLACK);
			// A 20x20 box at y 11. The caption for the same row sits at y 18 with height 16, so
			// both are vertically centred on y 21 and 26.
			jlblCasOperacionesInversionSujetoPasivoBase.setBounds(322, 11, 20, 20);
		}
		return jlblCasOperacionesInversionSujetoPasivoBase;
	}
	
	/**
	 * Box 20 opens the right-hand column at x 636, on the same row as box 19.
	 */
	private JLabel getJlblCasOperacionesInversionSujetoPasivoCuota() {
		if(jlblCasOperacionesInversionSujetoPasivoCuota  == null) {
			jlblCasOperacionesInversionSujetoPasivoCuota = new JLabel("20");
			jlblCasOperacionesInversionSujetoPasivoCuota.setOpaque(true);
			jlblCasOperacionesInversionSujetoPasivoCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesInversionSujetoPasivoCuota.setForeground(Color.WHITE);
			jlblCasOperacionesInversionSujetoPasivoCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasOperacionesInversionSujetoPasivoCuota.setBackground(Color.BLACK);
			jlblCasOperacionesInversionSujetoPasivoCuota.setBounds(636, 11, 20, 20);
		}
		return jlblCasOperacionesInversionSujetoPasivoCuota;
	}
	
	/**
	 * Box 21, left column, second row (y 41).
	 */
	private JLabel getJlblCasModificacionBases() {
		if(jlblCasModificacionBases == null) {
			jlblCasModificacionBases = new JLabel("21");
			jlblCasModificacionBases.setOpaque(true);
			jlblCasModificacionBases.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasModificacionBases.setForeground(Color.WHITE);
			jlblCasModificacionBases.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasModificacionBases.setBackground(Color.BLACK);
			jlblCasModificacionBases.setBounds(322, 41, 20, 20);
		}
		return jlblCasModificacionBases;
	}
	
	/**
	 * Box 22, right column, second row.
	 */
	private JLabel getJlblCasModificacionCuotas() {
		if(jlblCasModificacionCuotas == null) {
			jlblCasModificacionCuotas = new JLabel("22");
			jlblCasModificacionCuotas.setOpaque(true);
			jlblCasModificacionCuotas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasModificacionCuotas.setForeground(Color.WHITE);
			jlblCasModificacionCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasModificacionCuotas.setBackground(Color.BLACK);
			jlblCasModificacionCuotas.setBounds(636, 41, 20, 20);
		}
		return jlblCasModificacionCuotas;
	}
	
	/**
	 * Box 23, left column, third row (y 71).
	 */
	private JLabel getJlblCasCuotasDevueltasRegimenViajerosBases() {
		if(jlblCasCuotasDevueltasRegimenViajerosBases == null) {
			jlblCasCuotasDevueltasRegimenViajerosBases = new JLabel("23");
			jlblCasCuotasDevueltasRegimenViajerosBases.setOpaque(true);
			jlblCasCuotasDevueltasRegimenViajerosBases.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDevueltasRegimenViajerosBases.setForeground(Color.WHITE);
			jlblCasCuotasDevueltasRegimenViajerosBases.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuotasDevueltasRegimenViajerosBases.setBackground(Color.BLACK);
			jlblCasCuotasDevueltasRegimenViajerosBases.setBounds(322, 71, 20, 20);
		}
		return jlblCasCuotasDevueltasRegimenViajerosBases;
	}
	
	/**
	 * Box 24, right column, third row.
	 */
	private JLabel getJlblCasCuotasDevueltasRegimenViajeros() {
		if(jlblCasCuotasDevueltasRegimenViajeros == null) {
			jlblCasCuotasDevueltasRegimenViajeros = new JLabel("24");
			jlblCasCuotasDevueltasRegimenViajeros.setOpaque(true);
			jlblCasCuotasDevueltasRegimenViajeros.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDevueltasRegimenViajeros.setForeground(Color.WHITE);
			jlblCasCuotasDevueltasRegimenViajeros.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuotasDevueltasRegimenViajeros.setBackground(Color.BLACK);
			jlblCasCuotasDevueltasRegimenViajeros.setBounds(636, 71, 20, 20);
		}
		return jlblCasCuotasDevueltasRegimenViajeros;
	}
	
	/**
	 * Field for box 19. It starts empty and right-aligns its text, and it carries no popup menu.
	 */
	public JTextField getJtxfOperacionesInversionSujetoPasivoBase() {
		if(jtxfOperacionesInversionSujetoPasivoBase == null) {
			jtxfOperacionesInversionSujetoPasivoBase = new JTextField();
			jtxfOperacionesInversionSujetoPasivoBase.setText("");
			jtxfOperacionesInversionSujetoPasivoBase.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfOperacionesInversionSujetoPasivoBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfOperacionesInversionSujetoPasivoBase.setBackground(Color.WHITE);
			jtxfOperacionesInversionSujetoPasivoBase.setBounds(343, 11, 180, 20);
		}
		return jtxfOperacionesInversionSujetoPasivoBase;
	}
	
	/**
	 * Field for box 20, the right-hand field of the first row.
	 */
	public JTextField getJtxfOperacionesInversionSujetoPasivoCuota() {
		if(jtxfOperacionesInversionSujetoPasivoCuota == null) {
			jtxfOperacionesInversionSujetoPasivoCuota = new JTextField();
			jtxfOperacionesInversionSujetoPasivoCuota.setText("");
			jtxfOperacionesInversionSujetoPasivoCuota.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfOperacionesInversionSujetoPasivoCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfOperacionesInversionSujetoPasivoCuota.setBackground(Color.WHITE);
			jtxfOperacionesInversionSujetoPasivoCuota.setBounds(657, 11, 180, 20);
			// Only the fields for boxes 20 and 22 get this context menu. The other four text
			// fields have none.
			jtxfOperacionesInversionSujetoPasivoCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfOperacionesInversionSujetoPasivoCuota;
	}
	
	/**
	 * Field for box 21, left column, second row.
	 */
	public JTextField getJtxfModificacionBases() {
		if(jtxfModificacionBases == null) {
			jtxfModificacionBases = new JTextField();
			jtxfModificacionBases.setText("");
			jtxfModificacionBases.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModificacionBases.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModificacionBases.setBackground(Color.WHITE);
			jtxfModificacionBases.setBounds(343, 41, 180, 20);
		}
		return jtxfModificacionBases;
	}
	
	/**
	 * Field for box 22, right column, second row.
	 */
	public JTextField getJtxfModificacionCuotas() {
		if(jtxfModificacionCuotas == null) {
			jtxfModificacionCuotas = new JTextField();
			jtxfModificacionCuotas.setText("");
			jtxfModificacionCuotas.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModificacionCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModificacionCuotas.setBackground(Color.WHITE);
			jtxfModificacionCuotas.setBounds(657, 41, 180, 20);
			jtxfModificacionCuotas.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModificacionCuotas;
	}
	
	/**
	 * Field for box 23, left column, third row.
	 */
	public JTextField getJtxfCuotasDevueltasRegimenViajerosBases() {
		if(jtxfCuotasDevueltasRegimenViajerosBases == null) {
			jtxfCuotasDevueltasRegimenViajerosBases = new JTextField();
			jtxfCuotasDevueltasRegimenViajerosBases.setText("");
			jtxfCuotasDevueltasRegimenViajerosBases.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasDevueltasRegimenViajerosBases.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotasDevueltasRegimenViajerosBases.setBackground(Color.WHITE);
			jtxfCuotasDevueltasRegimenViajerosBases.setBounds(343, 71, 180, 20);
		}
		return jtxfCuotasDevueltasRegimenViajerosBases;
	}
	
	/**
	 * Field for box 24, right column, third row, with no popup menu.
	 */
	public JTextField getJtxfCuotasDevueltasRegimenViajeros() {
		if(jtxfCuotasDevueltasRegimenViajeros == null) {
			jtxfCuotasDevueltasRegimenViajeros = new JTextField();
			jtxfCuotasDevueltasRegimenViajeros.setText("");
			jtxfCuotasDevueltasRegimenViajeros.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasDevueltasRegimenViajeros.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotasDevueltasRegimenViajeros.setBackground(Color.WHITE);
			jtxfCuotasDevueltasRegimenViajeros.setBounds(657, 71, 180, 20);
		}
		return jtxfCuotasDevueltasRegimenViajeros;
	}
	
	/**
	 * Vacía todas las cajas de texto del panel
	 */
	public void limpiarPaneles() {
		// Goes through the getters, so it clears the cached fields already on screen. Captions,
		// box labels, borders and sizes are left unchanged, and only the six field texts are reset
		// to the empty string.
		getJtxfOperacionesInversionSujetoPasivoBase().setText("");
		getJtxfOperacionesInversionSujetoPasivoCuota().setText("");
		getJtxfModificacionBases().setText("");
		getJtxfModificacionCuotas().setText("");
		getJtxfCuotasDevueltasRegimenViajerosBases().setText("");
		getJtxfCuotasDevueltasRegimenViajeros().setText("");
	}

}
