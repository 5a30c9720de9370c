/*
 * Swing panel laying out a fixed grid of three rows, each with a caption, a base box and a cuota
 * box, where every box is a black numbered label followed by a right-aligned text field. Each
 * component is built lazily by its getter on first call and placed by absolute setBounds
 * coordinates. addPaneles calls every getter and adds the results, and limpiarPaneles empties the
 * six text fields. The text-field getters are public, so outside code reads and fills the values
 * through them, and the three cuota fields share the popup menu from JFrameModeloComun.
 */
package org.bravanor.ext.pa.mod418.vista.paneles.liquidacion;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;

public class PanelDevengadoParticular418 extends PanelDatosBase {

	private static final long serialVersionUID = -5062005087011161513L;
	/**
	 * Default width 837 equals the right edge of the cuota column (657 + 180), and the default
	 * height 102 leaves room below the last row, whose fields end at y = 71 + 20 = 91.
	 */
	private static final int ANCHO_PANEL = 837;
	private static final int ALTO_PANEL = 102;

	public static final int NUM_CASILLAS_PANEL_DEVENGADO_PARTICULAR_418 = 8;
	
	/**
	 * Row captions; each stays null until its getter first runs, and later calls reuse the same
	 * instance.
	 */
	private JLabel jlblOperacionesInversionSujetoPasivo = null;
	private JLabel jlblModificacionBasesCuotasIntragrupo = null;
	private JLabel jlblModificacionBasesCuotas = null;


	/* Casillas */
	private JLabel jlblCasOperacionesInversionSujetoPasivoBase = null;
	/**
	 * Box-number labels are placed by their bounds rather than by their names: 37 and 38 sit on
	 * the top row, 39 and 40 on the middle row, and 41 and 42 on the bottom row.
	 */
	private JLabel jlblCasOperacionesInversionSujetoPasivoCuota = null;
	private JLabel jlblCasModificacionBasesIntragrupo = null;
	private JLabel jlblCasModificacionCuotasIntragrupo = null;
	private JLabel jlblCasModificacionBases = null;
	private JLabel jlblCasModificacionCuotas = null;

	/**
	 * Input fields: x = 343 is the base column and x = 657 the cuota column; the rows are at y =
	 * 11, 41 and 71.
	 */
	private JTextField jtxfOperacionesInversionSujetoPasivoBase;
	private JTextField jtxfOperacionesInversionSujetoPasivoCuota;
	private JTextField jtxfModificacionBasesIntragrupo;
	private JTextField jtxfModificacionCuotasIntragrupo;
	private JTextField jtxfModificacionBases;
	private JTextField jtxfModificacionCuotas;

	/**
	 * Constructor por defecto
	 */
	public PanelDevengadoParticular418() {
		// Delegates with no title and the default 837 x 102 size, so every constructor ends in the
		// three-argument one.
		this(null, ANCHO_PANEL, ALTO_PANEL);
	}
	
	/**
	 * Constructor
	 * @param ancho
	 * @param alto
	 */
	public PanelDevengadoParticular418(int ancho, int alto) {
		this(null, ancho, alto);		
	}

	/**
	 * Constructor
	 * @param titulo
	 * @param ancho
	 * @param alto
	 */
	public PanelDevengadoParticular418(String titulo, int ancho, int alto) {
		// Title and size go straight to PanelDatosBase; no component is created here, only later
		// through the getters.
		super(titulo, ancho, alto);
	}
	
	@Override
	public void addPaneles() {
		// Each getter builds its component on first use, so this method creates and adds all
		// fifteen components; positions come from the bounds each getter sets, so no layout
		// constraint is passed.
		add(getJlblModificacionBasesCuotasIntragrupo(), null);
		add(getJlblModificacionBasesCuotas(), null);
		add(getJlblOperacionesInversionSujetoPasivo(), null);
		add(getJlblCasModificacionBasesIntragrupo(), null);
		add(getJlblCasModificacionCuotasIntragrupo(), null);
		add(getJlblCasModificacionBases(), null);
		add(getJlblCasModificacionCuotas(), null);
		add(getJlblCasOperacionesInversionSujetoPasivoBase(), null);
		add(getJlblCasOperacionesInversionSujetoPasivoCuota(), null);
		add(getJtxfModificacionBasesCuotasIntragrupoBase(), null);
		add(getJtxfModificacionBasesCuotasIntragrupoCuota(), null);
		add(getJtxfModificacionBasesCuotasBase(), null);
		add(getJtxfModificacionBasesCuotasCuota(), null);
		add(getJtxfOperacionesInversionSujetoPasivoBase(), null);
		add(getJtxfOperacionesInversionSujetoPasivoCuota(), null);
	}

	@Override
	public void limpiarPaneles() {
		// Clears only the six text fields, and the labels keep their fixed texts; calling it
		// before addPaneles still works, since the getters create any field that does not exist
		// yet.
		getJtxfModificacionBasesCuotasIntragrupoBase().setText("");
		getJtxfModificacionBasesCuotasIntragrupoCuota().setText("");
		getJtxfModificacionBasesCuotasBase().setText("");
		getJtxfModificacionBasesCuotasCuota().setText("");
		getJtxfOperacionesInversionSujetoPasivoBase().setText("");
		getJtxfOperacionesInversionSujetoPasivoCuota().setText("");
	}

	/**
	 * This method initializes jlblModificacionBasesCuotasIntragrupo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblModificacionBasesCuotasIntragrupo() {
		// Caption of the top row at y = 14; its 312-pixel width ends at x = 317, just left of the
		// box labels at x = 322.
		if (jlblModificacionBasesCuotasIntragrupo == null) {
			jlblModificacionBasesCuotasIntragrupo = new JLabel();
			jlblModificacionBasesCuotasIntragrupo.setText("Modificación bases y cuotas operaciones intragrupo ..........");
			jlblModificacionBasesCuotasIntragrupo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblModificacionBasesCuotasIntragrupo.setBounds(5, 14, 312, 16);
		}
		return jlblModificacionBasesCuotasIntragrupo;
	}

	/**
	 * This method initializes jlblOperacionesInversionSujetoPasivo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblOperacionesInversionSujetoPasivo() {
		if (jlblOperacionesInversionSujetoPasivo == null) {
			jlblOperacionesInversionSujetoPasivo = new JLabel();
			jlblOperacionesInversionSujetoPasivo.setText("Operaciones con inversión del sujeto pasivo ...................................................");
			jlblOperacionesInversionSujetoPasivo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Caption of the bottom row: y = 75 pairs it with boxes 41 and 42 and the fields at y
			// = 71, a few pixels lower than the 20-pixel boxes.
			jlblOperacionesInversionSujetoPasivo.setBounds(5, 75, 312, 16);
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
			jlblModificacionBasesCuotas.setText("Modificación de bases y cuotas régimen general ..................................................");
			jlblModificacionBasesCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Caption of the middle row, at y = 45 beside the boxes and fields at y = 41.
			jlblModificacionBasesCuotas.setBounds(5, 45, 312, 16);
		}
		return jlblModificacionBasesCuotas;
	}

	/**
	 * This method initializes jlblCasOperacionesInversionSujetoPasivoBase	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblCasOperacionesInversionSujetoPasivoBase() {
		// Box 39 sits at (322, 41), on the middle row in front of the base field returned by
		// getJtxfModificacionBasesCuotasBase, not on the bottom row; unlike the other box labels,
		// this getter is public.
		if (jlblCasOperacionesInversionSujetoPasivoBase == null) {
			jlblCasOperacionesInversionSujetoPasivoBase = new JLabel("39");
			// A JLabel is transparent by default, so without setOpaque(true) the black background
			// is not painted and the white number would sit on the panel background.
			jlblCasOperacionesInversionSujetoPasivoBase.setOpaque(true);
			jlblCasOperacionesInversionSujetoPasivoBase.setHorizontalAlignment(JLabel.CENTER);
			jlblCasOperacionesInversionSujetoPasivoBase.setForeground(Color.WHITE);
			jlblCasOperacionesInversionSujetoPasivoBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasOperacionesInversionSujetoPasivoBase.setBackground(Color.BLACK);
			jlblCasOperacionesInversionSujetoPasivoBase.setBounds(322, 41, 20, 20);
		}
		return jlblCasOperacionesInversionSujetoPasivoBase;
	}

	/**
	 * This method initializes jlblCasOperacionesInversionSujetoPasivoCuota	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblCasOperacionesInversionSujetoPasivoCuota() {
		// Box 40 at (636, 41) marks the cuota column of the middle row, just before the field at x
		// = 657.
		if (jlblCasOperacionesInversionSujetoPasivoCuota == null) {
			jlblCasOperacionesInversionSujetoPasivoCuota = new JLabel("40");
			jlblCasOperacionesInversionSujetoPasivoCuota.setOpaque(true);
			jlblCasOperacionesInversionSujetoPasivoCuota.setHorizontalAlignment(JLabel.CENTER);
			jlblCasOperacionesInversionSujetoPasivoCuota.setForeground(Color.WHITE);
			jlblCasOperacionesInversionSujetoPasivoCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasOperacionesInversionSujetoPasivoCuota.setBackground(Color.BLACK);
			jlblCasOperacionesInversionSujetoPasivoCuota.setBounds(636, 41, 20, 20);
		}
		return jlblCasOperacionesInversionSujetoPasivoCuota;
	}

	/**
	 * This method initializes jlblCasModificacionBasesIntragrupo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblCasModificacionBasesIntragrupo() {
		// Box 37 at (322, 11) heads the base column of the top row, just before the field at x =
		// 343.
		if (jlblCasModificacionBasesIntragrupo == null) {
			jlblCasModificacionBasesIntragrupo = new JLabel("37");
			jlblCasModificacionBasesIntragrupo.setOpaque(true);
			jlblCasModificacionBasesIntragrupo.setHorizontalAlignment(JLabel.CENTER);
			jlblCasModificacionBasesIntragrupo.setForeground(Color.WHITE);
			jlblCasModificacionBasesIntragrupo.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasModificacionBasesIntragrupo.setBackground(Color.BLACK);
			jlblCasModificacionBasesIntragrupo.setBounds(322, 11, 20, 20);
		}
		return jlblCasModificacionBasesIntragrupo;
	}

	/**
	 * This method initializes jlblCasModificacionCuotasIntragrupo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblCasModificacionCuotasIntragrupo() {
		// Box 38 at (636, 11) precedes the top-row cuota field returned by
		// getJtxfModificacionBasesCuotasIntragrupoCuota.
		if (jlblCasModificacionCuotasIntragrupo == null) {
			jlblCasModificacionCuotasIntragrupo = new JLabel("38");
			jlblCasModificacionCuotasIntragrupo.setOpaque(true);
			jlblCasModificacionCuotasIntragrupo.setHorizontalAlignment(JLabel.CENTER);
			jlblCasModificacionCuotasIntragrupo.setForeground(Color.WHITE);
			jlblCasModificacionCuotasIntragrupo.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasModificacionCuotasIntragrupo.setBackground(Color.BLACK);
			jlblCasModificacionCuotasIntragrupo.setBounds(636, 11, 20, 20);
		}
		return jlblCasModificacionCuotasIntragrupo;
	}

	/**
	 * This method initializes jlblCasModificacionBases	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblCasModificacionBases() {
		// Box 41 at (322, 71) sits on the bottom row, before the base field returned by
		// getJtxfOperacionesInversionSujetoPasivoBase.
		if (jlblCasModificacionBases == null) {
			jlblCasModificacionBases = new JLabel("41");
			jlblCasModificacionBases.setOpaque(true);
			jlblCasModificacionBases.setHorizontalAlignment(JLabel.CENTER);
			jlblCasModificacionBases.setForeground(Color.WHITE);
			jlblCasModificacionBases.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasModificacionBases.setBackground(Color.BLACK);
			jlblCasModificacionBases.setBounds(322, 71, 20, 20);
		}
		return jlblCasModificacionBases;
	}

	/**
	 * This method initializes jlblCasModificacionCuotas	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblCasModificacionCuotas() {
		// Box 42 at (636, 71) precedes the bottom-row cuota field returned by
		// getJtxfOperacionesInversionSujetoPasivoCuota.
		if (jlblCasModificacionCuotas == null) {
			jlblCasModificacionCuotas = new JLabel("42");
			jlblCasModificacionCuotas.setOpaque(true);
			jlblCasModificacionCuotas.setHorizontalAlignment(JLabel.CENTER);
			jlblCasModificacionCuotas.setForeground(Color.WHITE);
			jlblCasModificacionCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasModificacionCuotas.setBackground(Color.BLACK);
			jlblCasModificacionCuotas.setBounds(636, 71, 20, 20);
		}
		return jlblCasModificacionCuotas;
	}

	/**
	 * This method initializes jtxfOperacionesInversionSujetoPasivoBase	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfOperacionesInversionSujetoPasivoBase() {
		// Bottom-row base field at (343, 71), next to box 41; its text starts empty and
		// right-aligned, and it gets no popup menu.
		if (jtxfOperacionesInversionSujetoPasivoBase == null) {
			jtxfOperacionesInversionSujetoPasivoBase = new JTextField();
			jtxfOperacionesInversionSujetoPasivoBase.setText("");
			jtxfOperacionesInversionSujetoPasivoBase.setHorizontalAlignment(JTextField.RIGHT);
			jtxfOperacionesInversionSujetoPasivoBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfOperacionesInversionSujetoPasivoBase.setBackground(Color.WHITE);
			jtxfOperacionesInversionSujetoPasivoBase.setBounds(343, 71, 180, 20);
		}
		return jtxfOperacionesInversionSujetoPasivoBase;
	}

	/**
	 * This method initializes jtxfOperacionesInversionSujetoPasivoCuota	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfOperacionesInversionSujetoPasivoCuota() {
		if (jtxfOperacionesInversionSujetoPasivoCuota == null) {
			jtxfOperacionesInversionSujetoPasivoCuota = new JTextField();
			jtxfOperacionesInversionSujetoPasivoCuota.setText("");
			jtxfOperacionesInversionSujetoPasivoCuota.setHorizontalAlignment(JTextField.RIGHT);
			jtxfOperacionesInversionSujetoPasivoCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfOperacionesInversionSujetoPasivoCuota.setBackground(Color.WHITE);
			jtxfOperacionesInversionSujetoPasivoCuota.setBounds(657, 71, 180, 20);
			// Attaches the shared popup menu from JFrameModeloComun; all three cuota fields get
			// it, none of the base fields.
			jtxfOperacionesInversionSujetoPasivoCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfOperacionesInversionSujetoPasivoCuota;
	}

	/**
	 * This method initializes jtxfModificacionBasesIntragrupo	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfModificacionBasesCuotasIntragrupoBase() {
		// Top-row base field at (343, 11), next to box 37; the getter name and the backing field
		// name differ, so look for both when changing it.
		if (jtxfModificacionBasesIntragrupo == null) {
			jtxfModificacionBasesIntragrupo = new JTextField();
			jtxfModificacionBasesIntragrupo.setText("");
			jtxfModificacionBasesIntragrupo.setHorizontalAlignment(JTextField.RIGHT);
			jtxfModificacionBasesIntragrupo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModificacionBasesIntragrupo.setBackground(Color.WHITE);
			jtxfModificacionBasesIntragrupo.setBounds(343, 11, 180, 20);
		}
		return jtxfModificacionBasesIntragrupo;
	}

	/**
	 * This method initializes jtxfModificacionCuotasIntragrupo	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfModificacionBasesCuotasIntragrupoCuota() {
		// Top-row cuota field at (657, 11), next to box 38; its 180-pixel width ends at x = 837,
		// the default panel width.
		if (jtxfModificacionCuotasIntragrupo == null) {
			jtxfModificacionCuotasIntragrupo = new JTextField();
			jtxfModificacionCuotasIntragrupo.setText("");
			jtxfModificacionCuotasIntragrupo.setHorizontalAlignment(JTextField.RIGHT);
			jtxfModificacionCuotasIntragrupo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModificacionCuotasIntragrupo.setBackground(Color.WHITE);
			jtxfModificacionCuotasIntragrupo.setBounds(657, 11, 180, 20);
			jtxfModificacionCuotasIntragrupo.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModificacionCuotasIntragrupo;
	}

	/**
	 * This method initializes jtxfModificacionBases	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfModificacionBasesCuotasBase() {
		// Middle-row base field at (343, 41), next to box 39.
		if (jtxfModificacionBases == null) {
			jtxfModificacionBases = new JTextField();
			jtxfModificacionBases.setText("");
			jtxfModificacionBases.setHorizontalAlignment(JTextField.RIGHT);
			jtxfModificacionBases.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModificacionBases.setBackground(Color.WHITE);
			jtxfModificacionBases.setBounds(343, 41, 180, 20);
		}
		return jtxfModificacionBases;
	}

	/**
	 * This method initializes jtxfModificacionCuotas	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfModificacionBasesCuotasCuota() {
		// Middle-row cuota field at (657, 41), next to box 40, with the same shared popup menu as
		// the other cuota fields.
		if (jtxfModificacionCuotas == null) {
			jtxfModificacionCuotas = new JTextField();
			jtxfModificacionCuotas.setText("");
			jtxfModificacionCuotas.setHorizontalAlignment(JTextField.RIGHT);
			jtxfModificacionCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModificacionCuotas.setBackground(Color.WHITE);
			jtxfModificacionCuotas.setBounds(657, 41, 180, 20);
			jtxfModificacionCuotas.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModificacionCuotas;
	}

}
