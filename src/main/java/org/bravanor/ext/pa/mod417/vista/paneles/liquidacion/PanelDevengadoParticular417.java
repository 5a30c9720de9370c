/*
 * Builds a fixed-layout Swing panel of three rows. Each row holds a dotted description label, two
 * white-on-black numbered boxes (19 to 24) and two right-aligned text fields. Every constructor
 * leads to inicializar, which sets an optional titled border, turns off the layout manager and
 * adds each component through lazy getters. Each getter creates and places its component on the
 * first call. Outside code reads or fills the six values through the public text-field getters,
 * and limpiarPaneles empties them all.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.liquidacion;

import static org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.FUENTE_ARIAL_12;
import static org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12;
import static org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.getMenuEmergente;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class PanelDevengadoParticular417 extends JPanel {

	private static final long serialVersionUID = -5062005087011161513L;

	/**
	 * Default width and height. The panel always uses these as its preferred size, whatever size
	 * the constructors receive.
	 */
	private static final int ANCHO_PANEL = 840;
	private static final int ALTO_PANEL = 103;
	
	/**
	 * Matches the six boxes and six text fields built here. It is not read inside this class, so
	 * keep it in step if rows are added or removed.
	 */
	public static final int NUM_CASILLAS_PANEL_DEVENGADO_PARTICULAR_417 = 6;
	

	/**
	 * Row description labels, each placed 7 px lower than the boxes and fields of its row (18
	 * against 11, 48 against 41, 78 against 71).
	 */
	private JLabel jlblOperacionesInversionSujetoPasivo = null;
	private JLabel jlblModificacionBasesCuotas = null;
	private JLabel jlblCuotasDevueltasRegimenViajeros = null;
	
	/**
	 * Numbered boxes, two per row, each 20×20 and set just left of its text field: the left boxes
	 * are at x 322 and the right boxes at x 636.
	 */
	private JLabel jlblCasOperacionesInversionSujetoPasivoBase = null;
	private JLabel jlblCasOperacionesInversionSujetoPasivoCuota = null;
	private JLabel jlblCasModificacionBases = null;
	private JLabel jlblCasModificacionCuotas = null;
	private JLabel jlblCasCuotasDevueltasRegimenViajerosBases = null;
	private JLabel jlblCasCuotasDevueltasRegimenViajeros = null;

	/**
	 * Value fields, 180×20 each. The left fields start at x 343, one pixel after a box that ends
	 * at 341. The right fields start at x 657 and end at 836, inside the 840-wide panel.
	 */
	private JTextField jtxfOperacionesInversionSujetoPasivoBase = null;
	private JTextField jtxfOperacionesInversionSujetoPasivoCuota = null;
	private JTextField jtxfModificacionBases = null;
	private JTextField jtxfModificacionCuotas = null;
	private JTextField jtxfCuotasDevueltasRegimenViajerosBases = null;
	private JTextField jtxfCuotasDevueltasRegimenViajeros = null;


	/**
	 * This is the default constructor
	 */
	public PanelDevengadoParticular417() {
		// No title means no border, and the size is 840×103.
		this(null, ANCHO_PANEL, ALTO_PANEL);
	}

	public PanelDevengadoParticular417(int ancho, int alto) {
		this(null, ancho, alto);
	}

	/**
	 * Every constructor ends here, so inicializar runs once per instance and builds all the
	 * components.
	 */
	public PanelDevengadoParticular417(String titulo, int ancho, int alto) {
		inicializar(titulo, ancho, alto);
	}

	private void inicializar( String titulo, int ancho, int alto ){

		// Borde
		TitledBorder titledBorder = null;
		// With no title, the border is set to null, which clears any border. The null border
		// argument makes TitledBorder use the look-and-feel default border, and the null font and
		// colour are replaced just below.
		if ( titulo!=null ){
			titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.BLACK);
		}
		this.setBorder(titledBorder);
		
		// With no layout manager, the bounds set in each getter are final. Under the default
		// FlowLayout they would be ignored and recomputed.
		setLayout(null);
		setDimension(new Dimension( ancho, alto ) );

		// Each getter creates its component on the first call, so this sequence builds all
		// fifteen. Null constraints are accepted because no layout manager reads them.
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
	 * The actual size follows the argument, but the preferred size is always 840×103. A parent
	 * layout that sizes by preferred size therefore ignores ancho and alto.
	 */
	private void setDimension( Dimension dimension ){
		this.setSize(dimension);
		this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
	}
	
	/**
	 * This method initializes jlblOperacionesInversionSujetoPasivo
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblOperacionesInversionSujetoPasivo() {
		if (jlblOperacionesInversionSujetoPasivo == null) {
			jlblOperacionesInversionSujetoPasivo = new JLabel();
			jlblOperacionesInversionSujetoPasivo.setText("Operaciones con inversión del sujeto pasivo...................................................");
			jlblOperacionesInversionSujetoPasivo.setSize(new Dimension(298, 16));
			jlblOperacionesInversionSujetoPasivo.setFont(FUENTE_ARIAL_12);
			// setBounds replaces the 298×16 size set above, so the label is 312 px wide, from x 5
			// to 316, ending before the box at 322. Text wider than that is cut off by the label.
			jlblOperacionesInversionSujetoPasivo.setBounds(5, 18, 312, 16);
		}
		return jlblOperacionesInversionSujetoPasivo;
	}

	/**
	 * This method initializes jlblModificacionBasesCuotas
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblModificacionBasesCuotas() {
		if (jlblModificacionBasesCuotas == null) {
			jlblModificacionBasesCuotas = new JLabel();
			jlblModificacionBasesCuotas.setText("Modificación de bases y cuotas ...............................................................................................");
			jlblModificacionBasesCuotas.setSize(new Dimension(298, 16));
			jlblModificacionBasesCuotas.setFont(FUENTE_ARIAL_12);
			jlblModificacionBasesCuotas.setBounds(5, 48, 312, 16);
		}
		return jlblModificacionBasesCuotas;
	}
	
	/**
	 * This method initializes jlblCuotasDevueltasRegimenViajeros
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCuotasDevueltasRegimenViajeros() {
		if (jlblCuotasDevueltasRegimenViajeros == null) {
			jlblCuotasDevueltasRegimenViajeros = new JLabel();
			jlblCuotasDevueltasRegimenViajeros.setText("Cuotas devueltas en régimen de viajeros.................................................");
			// The 611 width is replaced by setBounds below, as in the other row labels.
			jlblCuotasDevueltasRegimenViajeros.setSize(new Dimension(611, 16));
			jlblCuotasDevueltasRegimenViajeros.setFont(FUENTE_ARIAL_12);
			jlblCuotasDevueltasRegimenViajeros.setBounds(5, 78, 312, 16);
		}
		return jlblCuotasDevueltasRegimenViajeros;
	}	

	/**
	 * This method initializes jlblCasOperacionesInversionSujetoPasivoBase
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblCasOperacionesInversionSujetoPasivoBase() {
		if (jlblCasOperacionesInversionSujetoPasivoBase == null) {
			jlblCasOperacionesInversionSujetoPasivoBase = new JLabel("19");
			// Opacity is needed for the black background to be painted; a non-opaque JLabel leaves
			// its background transparent.
			jlblCasOperacionesInversionSujetoPasivoBase.setOpaque(true);
			jlblCasOperacionesInversionSujetoPasivoBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesInversionSujetoPasivoBase.setForeground(Color.WHITE);
			jlblCasOperacionesInversionSujetoPasivoBase.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasOperacionesInversionSujetoPasivoBase.setBackground(Color.BLACK);
			jlblCasOperacionesInversionSujetoPasivoBase.setBounds(322, 11, 20, 20);
		}
		return jlblCasOperacionesInversionSujetoPasivoBase;
	}
	
	private JLabel getJlblCasOperacionesInversionSujetoPasivoCuota() {
		if (jlblCasOperacionesInversionSujetoPasivoCuota == null) {
			jlblCasOperacionesInversionSujetoPasivoCuota = new JLabel("20");
			jlblCasOperacionesInversionSujetoPasivoCuota.setOpaque(true);
			jlblCasOperacionesInversionSujetoPasivoCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesInversionSujetoPasivoCuota.setForeground(Color.WHITE);
			jlblCasOperacionesInversionSujetoPasivoCuota.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasOperacionesInversionSujetoPasivoCuota.setBackground(Color.BLACK);
			// The right box sits 314 px after the left one (636 − 322), the same offset as between
			// the two fields (657 − 343).
			jlblCasOperacionesInversionSujetoPasivoCuota.setBounds(636, 11, 20, 20);
		}
		return jlblCasOperacionesInversionSujetoPasivoCuota;
	}

	/**
	 * This method initializes jlblCasModificacionBases
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCasModificacionBases() {
		if (jlblCasModificacionBases == null) {
			jlblCasModificacionBases = new JLabel("21");
			jlblCasModificacionBases.setOpaque(true);
			jlblCasModificacionBases.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasModificacionBases.setForeground(Color.WHITE);
			jlblCasModificacionBases.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasModificacionBases.setBackground(Color.BLACK);
			jlblCasModificacionBases.setBounds(322, 41, 20, 20);
		}
		return jlblCasModificacionBases;
	}
	
	private JLabel getJlblCasModificacionCuotas() {
		if (jlblCasModificacionCuotas == null) {
			jlblCasModificacionCuotas = new JLabel("22");
			jlblCasModificacionCuotas.setOpaque(true);
			jlblCasModificacionCuotas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasModificacionCuotas.setForeground(Color.WHITE);
			jlblCasModificacionCuotas.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasModificacionCuotas.setBackground(Color.BLACK);
			jlblCasModificacionCuotas.setBounds(636, 41, 20, 20);
		}
		return jlblCasModificacionCuotas;
	}	

	private JLabel getJlblCasCuotasDevueltasRegimenViajerosBases() {
		if (jlblCasCuotasDevueltasRegimenViajerosBases == null) {
			jlblCasCuotasDevueltasRegimenViajerosBases = new JLabel("23");
			jlblCasCuotasDevueltasRegimenViajerosBases.setOpaque(true);
			jlblCasCuotasDevueltasRegimenViajerosBases.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDevueltasRegimenViajerosBases.setForeground(Color.WHITE);
			jlblCasCuotasDevueltasRegimenViajerosBases.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuotasDevueltasRegimenViajerosBases.setBackground(Color.BLACK);
			jlblCasCuotasDevueltasRegimenViajerosBases.setBounds(322, 71, 20, 20);
		}
		return jlblCasCuotasDevueltasRegimenViajerosBases;
	}
	
	private JLabel getJlblCasCuotasDevueltasRegimenViajeros() {
		if (jlblCasCuotasDevueltasRegimenViajeros == null) {
			jlblCasCuotasDevueltasRegimenViajeros = new JLabel("24");
			jlblCasCuotasDevueltasRegimenViajeros.setOpaque(true);
			jlblCasCuotasDevueltasRegimenViajeros.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDevueltasRegimenViajeros.setForeground(Color.WHITE);
			jlblCasCuotasDevueltasRegimenViajeros.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuotasDevueltasRegimenViajeros.setBackground(Color.BLACK);
			jlblCasCuotasDevueltasRegimenViajeros.setBounds(636, 71, 20, 20);
		}
		return jlblCasCuotasDevueltasRegimenViajeros;
	}	
	
	/**
	 * This method initializes jtxfOperacionesInversionSujetoPasivoBase
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfOperacionesInversionSujetoPasivoBase() {
		if (jtxfOperacionesInversionSujetoPasivoBase == null) {
			jtxfOperacionesInversionSujetoPasivoBase = new JTextField();
			// The fields start empty, and limpiarPaneles returns them to this same state.
			jtxfOperacionesInversionSujetoPasivoBase.setText("");
			jtxfOperacionesInversionSujetoPasivoBase.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfOperacionesInversionSujetoPasivoBase.setFont(FUENTE_ARIAL_12);
			jtxfOperacionesInversionSujetoPasivoBase.setBackground(Color.WHITE);
			jtxfOperacionesInversionSujetoPasivoBase.setBounds(343, 11, 180, 20);
		}
		return jtxfOperacionesInversionSujetoPasivoBase;
	}
	
	public JTextField getJtxfOperacionesInversionSujetoPasivoCuota() {
		if (jtxfOperacionesInversionSujetoPasivoCuota == null) {
			jtxfOperacionesInversionSujetoPasivoCuota = new JTextField();
			jtxfOperacionesInversionSujetoPasivoCuota.setText("");
			jtxfOperacionesInversionSujetoPasivoCuota.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfOperacionesInversionSujetoPasivoCuota.setFont(FUENTE_ARIAL_12);
			jtxfOperacionesInversionSujetoPasivoCuota.setBackground(Color.WHITE);
			jtxfOperacionesInversionSujetoPasivoCuota.setBounds(657, 11, 180, 20);
			// The popup from getMenuEmergente is attached only to the right-hand fields of the
			// first two rows, beside boxes 20 and 22. The other four fields get no popup.
			jtxfOperacionesInversionSujetoPasivoCuota.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfOperacionesInversionSujetoPasivoCuota;
	}	

	/**
	 * This method initializes jtxfModificacionBases
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfModificacionBases() {
		if (jtxfModificacionBases == null) {
			jtxfModificacionBases = new JTextField();
			jtxfModificacionBases.setText("");
			jtxfModificacionBases.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModificacionBases.setFont(FUENTE_ARIAL_12);
			jtxfModificacionBases.setBackground(Color.WHITE);
			jtxfModificacionBases.setBounds(343, 41, 180, 20);
		}
		return jtxfModificacionBases;
	}
	
	public JTextField getJtxfModificacionCuotas() {
		if (jtxfModificacionCuotas == null) {
			jtxfModificacionCuotas = new JTextField();
			jtxfModificacionCuotas.setText("");
			jtxfModificacionCuotas.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModificacionCuotas.setFont(FUENTE_ARIAL_12);
			jtxfModificacionCuotas.setBackground(Color.WHITE);
			jtxfModificacionCuotas.setBounds(657, 41, 180, 20);
			// Second of the two fields that carry the popup menu.
			jtxfModificacionCuotas.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfModificacionCuotas;
	}	
	
	/**
	 * This method initializes jtxfCuotasDevueltasRegimenViajerosBases
	 * 
	 * @return javax.swing.JTextField
	 */
	
	public JTextField getJtxfCuotasDevueltasRegimenViajerosBases() {
		if (jtxfCuotasDevueltasRegimenViajerosBases == null) {
			jtxfCuotasDevueltasRegimenViajerosBases = new JTextField();
			jtxfCuotasDevueltasRegimenViajerosBases.setText("");
			jtxfCuotasDevueltasRegimenViajerosBases.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasDevueltasRegimenViajerosBases.setFont(FUENTE_ARIAL_12);
			jtxfCuotasDevueltasRegimenViajerosBases.setBackground(Color.WHITE);
			jtxfCuotasDevueltasRegimenViajerosBases.setBounds(343, 71, 180, 20);
		}
		return jtxfCuotasDevueltasRegimenViajerosBases;
	}
	
	public JTextField getJtxfCuotasDevueltasRegimenViajeros() {
		if (jtxfCuotasDevueltasRegimenViajeros == null) {
			jtxfCuotasDevueltasRegimenViajeros = new JTextField();
			jtxfCuotasDevueltasRegimenViajeros.setText("");
			jtxfCuotasDevueltasRegimenViajeros.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasDevueltasRegimenViajeros.setFont(FUENTE_ARIAL_12);
			jtxfCuotasDevueltasRegimenViajeros.setBackground(Color.WHITE);
			// Third-row right field, with no popup menu, unlike the right-hand fields of the first
			// two rows.
			jtxfCuotasDevueltasRegimenViajeros.setBounds(657, 71, 180, 20);
		}
		return jtxfCuotasDevueltasRegimenViajeros;
	}
	
	/**
	 * Sets all six fields to empty text and leaves the labels untouched. Going through the getters
	 * works even before first use, although the constructor has already built every field.
	 */
	public void limpiarPaneles() {
		getJtxfOperacionesInversionSujetoPasivoBase().setText("");
		getJtxfOperacionesInversionSujetoPasivoCuota().setText("");
		getJtxfModificacionBases().setText("");
		getJtxfModificacionCuotas().setText("");
		getJtxfCuotasDevueltasRegimenViajerosBases().setText("");
		getJtxfCuotasDevueltasRegimenViajeros().setText("");
	}
	
}
