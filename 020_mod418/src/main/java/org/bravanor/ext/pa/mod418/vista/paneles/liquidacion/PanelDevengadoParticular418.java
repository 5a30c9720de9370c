/*
 * Builds a fixed-layout Swing form with four rows, and each row has a caption, two black numbered
 * boxes and two right-aligned text fields, one for a base amount and one for a quota, which gives
 * eight entry fields in all. Each component is created lazily by its own getter on first call and
 * kept in a field, so later calls return the same instance. addPaneles pulls all twenty components
 * through those getters into the panel, and limpiarPaneles empties the eight text fields through
 * the same getters. Positions are hard-coded pixel bounds: rows start at y 11 and step by 30, with
 * a base column at x 343 and a quota column at x 657. The getters for all eight text fields are
 * public, so other code can read or fill them.
 */
package org.bravanor.ext.pa.mod418.vista.paneles.liquidacion;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;

/**
 * Clase para mostrar un panel para la introducción de los datos segun casilla
 * del devengado particular del modelo 418.
 */
public class PanelDevengadoParticular418 extends PanelDatosBase{

	private static final long serialVersionUID = -5062005087011161513L;

	// CONSTANTES
	private static final int ANCHO_PANEL = 837;
	/**
	 * The default size fits the layout exactly. The quota fields end at 657 + 180 = 837 pixels,
	 * and the last row ends at 101 + 20 = 121, which leaves an 11-pixel bottom margin in the
	 * 132-pixel height to match the 11-pixel top margin of the first row.
	 */
	private static final int ALTO_PANEL = 132;
	/**
	 * Matches the eight box labels and eight text fields that addPaneles adds. Nothing in this
	 * class reads it, so it has to be kept in step with those fields by hand.
	 */
	public static final int NUM_CASILLAS_PANEL_DEVENGADO_PARTICULAR_418 = 8;

	// PANELES
	private JLabel jlblOperacionesInversionSujetoPasivo = null;
	private JLabel jlblModificacionBasesCuotasIntragrupo = null;
	private JLabel jlblModificacionBasesCuotas = null;
	private JLabel jlblCuotasDevueltasRegimenViajeros = null;

	// CASILLAS
	private JLabel jlblCasOperacionesInversionSujetoPasivoBase = null;
	private JLabel jlblCasOperacionesInversionSujetoPasivoCuota = null;
	private JLabel jlblCasModificacionBasesIntragrupo = null;
	private JLabel jlblCasModificacionCuotasIntragrupo = null;
	private JLabel jlblCasModificacionBases = null;
	private JLabel jlblCasModificacionCuotas = null;
	private JLabel jlblCasCuotasDevueltasRegimenViajerosBases = null;
	private JLabel jlblCasCuotasDevueltasRegimenViajeros = null;

	// CAJA DE TEXTO
	private JTextField jtxfOperacionesInversionSujetoPasivoBase;
	/**
	 * Each text field is reached only through its getter, and the getter name can differ from the
	 * field name. For example, getJtxfModificacionBasesCuotasIntragrupoBase builds
	 * jtxfModificacionBasesIntragrupo.
	 */
	private JTextField jtxfOperacionesInversionSujetoPasivoCuota;
	private JTextField jtxfModificacionBasesIntragrupo;
	private JTextField jtxfModificacionCuotasIntragrupo;
	private JTextField jtxfModificacionBases;
	private JTextField jtxfModificacionCuotas;
	private JTextField jtxfCuotasDevueltasRegimenViajerosBase;
	private JTextField jtxfCuotasDevueltasRegimenViajerosCuota;

	/** CONSTRUCTOR POR DEFECTO */
	public PanelDevengadoParticular418() {
		// Uses a null title and the 837 by 132 size that the hard-coded bounds below were laid out
		// for.
		this(null, PanelDevengadoParticular418.ANCHO_PANEL, PanelDevengadoParticular418.ALTO_PANEL);
	}

	/** CONSTRUCTOR */
	public PanelDevengadoParticular418(int ancho, int alto) {
		// Lets the caller choose the size, with no title. The component bounds are fixed and do
		// not scale with ancho or alto.
		this(null, ancho, alto);
	}

	/** CONSTRUCTOR */
	public PanelDevengadoParticular418(String titulo, int ancho, int alto) {
		// Title and size are handled by PanelDatosBase. This class adds no state of its own beyond
		// the lazily built components.
		super(titulo, ancho, alto);
	}

	/** METODOS */
	@Override
	public void addPaneles() {

		// Each getter creates its component on first call, so this method is where most components
		// are first built. Adding with a null constraint leaves placement to the setBounds values
		// set in the getters. Captions go first, then the numbered boxes, then the text fields,
		// and none of their bounds overlap.
		this.add(this.getJlblModificacionBasesCuotasIntragrupo(), null);
		this.add(this.getJlblModificacionBasesCuotas(), null);
		this.add(this.getJlblOperacionesInversionSujetoPasivo(), null);
		this.add(this.getJlblCuotasDevueltasRegimenViajeros(), null);

		// Numbered boxes 37 to 44 come in pairs, one pair per row. The odd numbers sit in the base
		// column at x 322 and the even ones in the quota column at x 636.
		this.add(this.getJlblCasModificacionBasesIntragrupo(), null);
		this.add(this.getJlblCasModificacionCuotasIntragrupo(), null);
		this.add(this.getJlblCasModificacionBases(), null);
		this.add(this.getJlblCasModificacionCuotas(), null);
		this.add(this.getJlblCasOperacionesInversionSujetoPasivoBase(), null);
		this.add(this.getJlblCasOperacionesInversionSujetoPasivoCuota(), null);
		this.add(this.getJlblCasCuotasDevueltasRegimenViajerosBases(), null);
		this.add(this.getJlblCasCuotasDevueltasRegimenViajeros(), null);

		// The eight entry fields are added in ascending row order, with the base field at x 343
		// and the quota field at x 657 in each row.
		this.add(this.getJtxfModificacionBasesCuotasIntragrupoBase(), null);
		this.add(this.getJtxfModificacionBasesCuotasIntragrupoCuota(), null);
		this.add(this.getJtxfModificacionBasesCuotasBase(), null);
		this.add(this.getJtxfModificacionBasesCuotasCuota(), null);
		this.add(this.getJtxfOperacionesInversionSujetoPasivoBase(), null);
		this.add(this.getJtxfOperacionesInversionSujetoPasivoCuota(), null);
		this.add(this.getJtxfCuotasDevueltasRegimenViajerosBase(), null);
		this.add(this.getJtxfCuotasDevueltasRegimenViajerosCuota(), null);
	}

	@Override
	public void limpiarPaneles() {
		// Clears through the getters rather than the fields, so a call before addPaneles does not
		// hit a null field and only builds the empty fields early. Captions and box numbers are
		// left untouched.
		getJtxfModificacionBasesCuotasIntragrupoBase().setText("");
		getJtxfModificacionBasesCuotasIntragrupoCuota().setText("");
		getJtxfModificacionBasesCuotasBase().setText("");
		getJtxfModificacionBasesCuotasCuota().setText("");
		getJtxfOperacionesInversionSujetoPasivoBase().setText("");
		getJtxfOperacionesInversionSujetoPasivoCuota().setText("");
		getJtxfCuotasDevueltasRegimenViajerosBase().setText("");
		getJtxfCuotasDevueltasRegimenViajerosCuota().setText("");
	}

	//PANELES---------------------------------------------------------------------------------------

	private JLabel getJlblModificacionBasesCuotasIntragrupo() {

		// The label is configured only once, on first call. Every later call returns that same
		// instance, so addPaneles adds the object that was configured here.
		if (jlblModificacionBasesCuotasIntragrupo == null) {
			jlblModificacionBasesCuotasIntragrupo = new JLabel();
			jlblModificacionBasesCuotasIntragrupo
					.setText("Modificación bases y cuotas operaciones intragrupo ..........");
			jlblModificacionBasesCuotasIntragrupo
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// In the caption column, x 5 plus a width of 312 ends at 317, just left of the base
			// box at 322. Setting y to 14 places the 16-pixel text a few pixels inside the
			// 20-pixel row that starts at y 11.
			jlblModificacionBasesCuotasIntragrupo.setBounds(5, 14, 312, 16);
		}

		return jlblModificacionBasesCuotasIntragrupo;
	}

	private JLabel getJlblOperacionesInversionSujetoPasivo() {

		if (jlblOperacionesInversionSujetoPasivo == null) {
			jlblOperacionesInversionSujetoPasivo = new JLabel();
			jlblOperacionesInversionSujetoPasivo
					.setText("Operaciones con inversión del sujeto pasivo ...................................................");
			jlblOperacionesInversionSujetoPasivo
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Third caption, at y 75, level with the boxes and fields that sit at y 71.
			jlblOperacionesInversionSujetoPasivo.setBounds(5, 75, 312, 16);
		}

		return jlblOperacionesInversionSujetoPasivo;
	}

	private JLabel getJlblModificacionBasesCuotas() {

		if (jlblModificacionBasesCuotas == null) {
			jlblModificacionBasesCuotas = new JLabel();
			jlblModificacionBasesCuotas
					.setText("Modificación de bases y cuotas régimen general ..................................................");
			jlblModificacionBasesCuotas
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Second caption, at y 45, level with the boxes and fields at y 41.
			jlblModificacionBasesCuotas.setBounds(5, 45, 312, 16);
		}

		return jlblModificacionBasesCuotas;
	}

	private JLabel getJlblCuotasDevueltasRegimenViajeros() {

		if (jlblCuotasDevueltasRegimenViajeros == null) {
			jlblCuotasDevueltasRegimenViajeros = new JLabel();
			jlblCuotasDevueltasRegimenViajeros
					.setText("Cuotas devueltas en régimen de viajeros ...............................................");
			jlblCuotasDevueltasRegimenViajeros
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Fourth and last caption, at y 105, level with the boxes and fields at y 101.
			jlblCuotasDevueltasRegimenViajeros.setBounds(5, 105, 312, 16);
		}

		return jlblCuotasDevueltasRegimenViajeros;
	}

	//CASILLAS---------------------------------------------------------------------------------------

	public JLabel getJlblCasOperacionesInversionSujetoPasivoBase() {

		if (jlblCasOperacionesInversionSujetoPasivoBase == null) {
			// Unlike the other box labels, this getter is public, so outside code can reach this
			// label. It still builds lazily, so a call before addPaneles creates it.
			jlblCasOperacionesInversionSujetoPasivoBase = new JLabel("39");
			// A JLabel is transparent by default. Without setOpaque(true) the black background
			// would not be painted, and only the white number would show on the panel's own
			// background.
			jlblCasOperacionesInversionSujetoPasivoBase.setOpaque(true);
			jlblCasOperacionesInversionSujetoPasivoBase
					.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesInversionSujetoPasivoBase.setForeground(Color.WHITE);
			jlblCasOperacionesInversionSujetoPasivoBase
					.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasOperacionesInversionSujetoPasivoBase.setBackground(Color.BLACK);
			// Base-column box at (322, 41), a 20 by 20 square in the second row. It ends at 342,
			// right before the base field at x 343.
			jlblCasOperacionesInversionSujetoPasivoBase.setBounds(322, 41, 20, 20);
		}

		return jlblCasOperacionesInversionSujetoPasivoBase;
	}

	private JLabel getJlblCasOperacionesInversionSujetoPasivoCuota() {

		if (jlblCasOperacionesInversionSujetoPasivoCuota == null) {
			jlblCasOperacionesInversionSujetoPasivoCuota = new JLabel("40");
			jlblCasOperacionesInversionSujetoPasivoCuota.setOpaque(true);
			jlblCasOperacionesInversionSujetoPasivoCuota
					.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesInversionSujetoPasivoCuota.setForeground(Color.WHITE);
			jlblCasOperacionesInversionSujetoPasivoCuota
					.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasOperacionesInversionSujetoPasivoCuota.setBackground(Color.BLACK);
			// Quota-column box at x 636, ending at 656 just before the quota field at x 657. The
			// span from 523 to 636, between the base field and this box, is left empty.
			jlblCasOperacionesInversionSujetoPasivoCuota.setBounds(636, 41, 20, 20);
		}

		return jlblCasOperacionesInversionSujetoPasivoCuota;
	}

	private JLabel getJlblCasModificacionBasesIntragrupo() {

		if (jlblCasModificacionBasesIntragrupo == null) {
			jlblCasModificacionBasesIntragrupo = new JLabel("37");
			jlblCasModificacionBasesIntragrupo.setOpaque(true);
			jlblCasModificacionBasesIntragrupo
					.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasModificacionBasesIntragrupo.setForeground(Color.WHITE);
			jlblCasModificacionBasesIntragrupo
					.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasModificacionBasesIntragrupo.setBackground(Color.BLACK);
			// First row, at y 11, the same top edge as the first row's text fields.
			jlblCasModificacionBasesIntragrupo.setBounds(322, 11, 20, 20);
		}

		return jlblCasModificacionBasesIntragrupo;
	}

	private JLabel getJlblCasModificacionCuotasIntragrupo() {

		if (jlblCasModificacionCuotasIntragrupo == null) {
			jlblCasModificacionCuotasIntragrupo = new JLabel("38");
			jlblCasModificacionCuotasIntragrupo.setOpaque(true);
			jlblCasModificacionCuotasIntragrupo
					.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasModificacionCuotasIntragrupo.setForeground(Color.WHITE);
			jlblCasModificacionCuotasIntragrupo
					.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasModificacionCuotasIntragrupo.setBackground(Color.BLACK);
			jlblCasModificacionCuotasIntragrupo.setBounds(636, 11, 20, 20);
		}

		return jlblCasModificacionCuotasIntragrupo;
	}

	private JLabel getJlblCasModificacionBases() {

		if (jlblCasModificacionBases == null) {
			jlblCasModificacionBases = new JLabel("41");
			jlblCasModificacionBases.setOpaque(true);
			jlblCasModificacionBases.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasModificacionBases.setForeground(Color.WHITE);
			jlblCasModificacionBases.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);						
			jlblCasModificacionBases.setBackground(Color.BLACK);
			// Third row, at y 71. Each row's boxes share its text fields' y so the box and field
			// line up edge to edge.
			jlblCasModificacionBases.setBounds(322, 71, 20, 20);
		}

		return jlblCasModificacionBases;
	}

	private JLabel getJlblCasModificacionCuotas() {

		if (jlblCasModificacionCuotas == null) {
			jlblCasModificacionCuotas = new JLabel("42");
			jlblCasModificacionCuotas.setOpaque(true);
			jlblCasModificacionCuotas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasModificacionCuotas.setForeground(Color.WHITE);
			jlblCasModificacionCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);			
			jlblCasModificacionCuotas.setBackground(Color.BLACK);
			jlblCasModificacionCuotas.setBounds(636, 71, 20, 20);
		}

		return jlblCasModificacionCuotas;
	}

	private JLabel getJlblCasCuotasDevueltasRegimenViajerosBases() {

		if (jlblCasCuotasDevueltasRegimenViajerosBases == null) {
			jlblCasCuotasDevueltasRegimenViajerosBases = new JLabel("43");
			jlblCasCuotasDevueltasRegimenViajerosBases.setOpaque(true);
			jlblCasCuotasDevueltasRegimenViajerosBases.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDevueltasRegimenViajerosBases.setForeground(Color.WHITE);
			jlblCasCuotasDevueltasRegimenViajerosBases.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuotasDevueltasRegimenViajerosBases.setBackground(Color.BLACK);
			// Fourth row, at y 101. Rows step by 30, so row n starts at 11 + 30 × (n − 1), giving
			// 11, 41, 71 and 101.
			jlblCasCuotasDevueltasRegimenViajerosBases.setBounds(322, 101, 20, 20);
		}

		return jlblCasCuotasDevueltasRegimenViajerosBases;
	}

	private JLabel getJlblCasCuotasDevueltasRegimenViajeros() {

		if (jlblCasCuotasDevueltasRegimenViajeros == null) {
			jlblCasCuotasDevueltasRegimenViajeros = new JLabel("44");
			jlblCasCuotasDevueltasRegimenViajeros.setOpaque(true);
			jlblCasCuotasDevueltasRegimenViajeros.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDevueltasRegimenViajeros.setForeground(Color.WHITE);
			jlblCasCuotasDevueltasRegimenViajeros.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuotasDevueltasRegimenViajeros.setBackground(Color.BLACK);
			jlblCasCuotasDevueltasRegimenViajeros.setBounds(636, 101, 20, 20);
		}

		return jlblCasCuotasDevueltasRegimenViajeros;
	}

	// CAJAS DE TEXTO---------------------------------------------------------------------------------------

	public JTextField getJtxfOperacionesInversionSujetoPasivoBase() {

		if (jtxfOperacionesInversionSujetoPasivoBase == null) {
			jtxfOperacionesInversionSujetoPasivoBase = new JTextField();
			jtxfOperacionesInversionSujetoPasivoBase.setText("");
			// Right alignment makes the typed amounts line up on their right edge within the
			// column.
			jtxfOperacionesInversionSujetoPasivoBase
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfOperacionesInversionSujetoPasivoBase
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfOperacionesInversionSujetoPasivoBase.setBackground(Color.WHITE);
			// Base column, third row. It runs from x 343 to 523, 180 wide and 20 high, the same
			// height as the boxes.
			jtxfOperacionesInversionSujetoPasivoBase.setBounds(343, 71, 180, 20);
		}

		return jtxfOperacionesInversionSujetoPasivoBase;
	}

	public JTextField getJtxfOperacionesInversionSujetoPasivoCuota() {

		if (jtxfOperacionesInversionSujetoPasivoCuota == null) {
			jtxfOperacionesInversionSujetoPasivoCuota = new JTextField();
			jtxfOperacionesInversionSujetoPasivoCuota.setText("");
			jtxfOperacionesInversionSujetoPasivoCuota
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfOperacionesInversionSujetoPasivoCuota
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfOperacionesInversionSujetoPasivoCuota.setBackground(Color.WHITE);
			// Quota column, third row. After the bounds are set, the shared popup menu from
			// JFrameModeloComun is attached, so the platform's popup gesture on this field opens
			// it.
			jtxfOperacionesInversionSujetoPasivoCuota.setBounds(657, 71, 180, 20);
			
			//JMENU
			jtxfOperacionesInversionSujetoPasivoCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfOperacionesInversionSujetoPasivoCuota;
	}

	public JTextField getJtxfModificacionBasesCuotasIntragrupoBase() {

		if (jtxfModificacionBasesIntragrupo == null) {
			jtxfModificacionBasesIntragrupo = new JTextField();
			jtxfModificacionBasesIntragrupo.setText("");
			jtxfModificacionBasesIntragrupo
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModificacionBasesIntragrupo
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModificacionBasesIntragrupo.setBackground(Color.WHITE);
			jtxfModificacionBasesIntragrupo.setBounds(343, 11, 180, 20);
		}

		return jtxfModificacionBasesIntragrupo;
	}

	public JTextField getJtxfModificacionBasesCuotasIntragrupoCuota() {

		if (jtxfModificacionCuotasIntragrupo == null) {
			jtxfModificacionCuotasIntragrupo = new JTextField();
			jtxfModificacionCuotasIntragrupo.setText("");
			jtxfModificacionCuotasIntragrupo
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModificacionCuotasIntragrupo
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModificacionCuotasIntragrupo.setBackground(Color.WHITE);
			// First-row quota field. Like the other quota fields that have a popup, it gets
			// JFrameModeloComun's shared menu right after its bounds are set, and only once, at
			// creation.
			jtxfModificacionCuotasIntragrupo.setBounds(657, 11, 180, 20);
			
			//JMENU
			jtxfModificacionCuotasIntragrupo.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfModificacionCuotasIntragrupo;
	}

	public JTextField getJtxfModificacionBasesCuotasBase() {

		if (jtxfModificacionBases == null) {
			jtxfModificacionBases = new JTextField();
			jtxfModificacionBases.setText("");
			jtxfModificacionBases.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModificacionBases.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModificacionBases.setBackground(Color.WHITE);
			// Second-row base field at y 41. Its getter is getJtxfModificacionBasesCuotasBase even
			// though the field is jtxfModificacionBases.
			jtxfModificacionBases.setBounds(343, 41, 180, 20);
		}

		return jtxfModificacionBases;
	}

	public JTextField getJtxfModificacionBasesCuotasCuota() {

		if (jtxfModificacionCuotas == null) {
			jtxfModificacionCuotas = new JTextField();
			jtxfModificacionCuotas.setText("");
			jtxfModificacionCuotas.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModificacionCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModificacionCuotas.setBackground(Color.WHITE);
			// Second-row quota field at y 41, which also receives the shared popup menu when it is
			// created.
			jtxfModificacionCuotas.setBounds(657, 41, 180, 20);
			
			//JMENU
			jtxfModificacionCuotas.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfModificacionCuotas;
	}

	public JTextField getJtxfCuotasDevueltasRegimenViajerosBase() {

		if (jtxfCuotasDevueltasRegimenViajerosBase == null) {
			jtxfCuotasDevueltasRegimenViajerosBase = new JTextField();
			jtxfCuotasDevueltasRegimenViajerosBase.setText("");
			jtxfCuotasDevueltasRegimenViajerosBase.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasDevueltasRegimenViajerosBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotasDevueltasRegimenViajerosBase.setBackground(Color.WHITE);
			// Fourth-row base field at y 101. Its bottom edge at 121 is the lowest point of the
			// layout.
			jtxfCuotasDevueltasRegimenViajerosBase.setBounds(343, 101, 180, 20);
		}

		return jtxfCuotasDevueltasRegimenViajerosBase;
	}

	public JTextField getJtxfCuotasDevueltasRegimenViajerosCuota() {

		if (jtxfCuotasDevueltasRegimenViajerosCuota == null) {
			jtxfCuotasDevueltasRegimenViajerosCuota = new JTextField();
			jtxfCuotasDevueltasRegimenViajerosCuota.setText("");
			jtxfCuotasDevueltasRegimenViajerosCuota.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasDevueltasRegimenViajerosCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotasDevueltasRegimenViajerosCuota.setBackground(Color.WHITE);
			// Last cell of the grid. Since 657 + 180 = 837, the default panel width, this column
			// reaches the right edge exactly.
			jtxfCuotasDevueltasRegimenViajerosCuota.setBounds(657, 101, 180, 20);
		}

		return jtxfCuotasDevueltasRegimenViajerosCuota;
	}
}
