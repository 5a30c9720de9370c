/*
 * Builds a Swing panel, framed by a bold titled border, with one input row: a descriptive label,
 * two numbered black box markers and two right-aligned text fields under the "Base" and "Cuota"
 * column headers. The constructor calls inicializar, which creates each child through its lazy
 * getter and adds it to the panel. The panel has no layout manager, so every child sits at the
 * pixel coordinates given in its setBounds call. Other code reads and writes the two text fields
 * through their public getters, and limpiar empties both.
 */
package org.bravanor.ext.pa.mod412.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelDevolucionRegViajeros extends JPanel {
	
	public static final long serialVersionUID = 1L;
	
	/**
	 * Fixed panel size in pixels. The panel uses no layout manager, so it cannot work out its size
	 * from its children and these values are applied explicitly.
	 */
	public static final int ANCHO_PANEL = 834;
	public static final int ALTO_PANEL = 100;
	
	private JLabel jlblBase = null;  
	private JLabel jlblCuota = null;  
	private JLabel jlblCargaDevueltaComercianteMinorista = null;  
	private JLabel jlblCasCargaDevueltaComercianteMinoristaBase = null;  
	private JLabel jlblCasCargaDevueltaComercianteMinoristaCuota = null;  
	private JTextField jtxfCargaDevueltaComercianteMinoristaBase = null;  
	private JTextField jtxfCargaDevueltaComercianteMinoristaCuota = null;
	
	public PanelDevolucionRegViajeros() {
		super();	
		inicializar();
	}
	
	private void inicializar() {

		// Label Border
		
		TitledBorder tb = BorderFactory.createTitledBorder(null, " Solicitud de devoluci\u00f3n r\u00e9gimen de viajeros",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial",
						Font.BOLD, 12), null);
		
		// The title colour is set separately because createTitledBorder received null for the
		// colour.
		tb.setTitleColor(Color.BLACK);
	   
		setBorder(tb);
				
		// With a null layout the coordinates are absolute. The columns line up by hand: the "Base"
		// header and its field both start at x=434 with width 180, and the marker at x=413, 20
		// wide, ends just before the field at 433. The Cuota column repeats this at 645 and 624.
		setLayout(null);
		
		// Must come after setLayout(null). A parent container's layout manager reads the preferred
		// size, while a parent without one uses the plain size.
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		
		// Add components
		add(getJlblBase(), null);
		add(getJlblCuota(), null);
		add(getJlblCargaDevueltaComercianteMinorista(), null);
		add(getJlblCasCargaDevueltaComercianteMinoristaBase(), null);
		add(getJlblCasCargaDevueltaComercianteMinoristaCuota(), null);
		add(getJtxfCargaDevueltaComercianteMinoristaBase(), null);
		add(getJtxfCargaDevueltaComercianteMinoristaCuota(), null);
	}

	/**
	 * Sets both the actual and the preferred size to the same value, so the panel keeps these
	 * dimensions whether or not its parent runs a layout manager.
	 */
	private void setDimension (Dimension dim) {
		
		this.setSize(dim);
		this.setPreferredSize(dim);	
	}
	
	
	/**
	 * @return Label base
	 */
	private JLabel getJlblBase() {
		
		// Lazy creation: the label is built and placed on the first call only, and later calls
		// return that same instance.
		if (jlblBase == null) {
			jlblBase = new JLabel();
			jlblBase.setText("Base");
			jlblBase.setHorizontalTextPosition(SwingConstants.CENTER);
			jlblBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			
			// Placement Label
			jlblBase.setBounds(434, 40, 180, 16);
		}
		return jlblBase;
	}

	/**
	 * @return Label cuota
	 */
	private JLabel getJlblCuota() {

		if (jlblCuota == null) {
			jlblCuota = new JLabel();
			jlblCuota.setText("Cuota");
			jlblCuota.setHorizontalTextPosition(SwingConstants.CENTER);
			jlblCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			
			// Placement Label
			jlblCuota.setBounds(645, 40, 180, 16);
		}
		return jlblCuota;
	}
	
	/**
	 * @return Label devolución por comerciante minorista
	 */
	private JLabel getJlblCargaDevueltaComercianteMinorista() {
		if (jlblCargaDevueltaComercianteMinorista == null) {
			jlblCargaDevueltaComercianteMinorista = new JLabel();
			// The dotted leader fills the label's 400-pixel width from x=10 up to the marker,
			// which starts at x=413.
			jlblCargaDevueltaComercianteMinorista.setText("Carga impositiva devuelta por comerciante minorista ........................................");

			jlblCargaDevueltaComercianteMinorista.setSize(new Dimension(400, 16));
			jlblCargaDevueltaComercianteMinorista.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			
			// Placement Label
			jlblCargaDevueltaComercianteMinorista.setBounds(10, 68, 400, 16);
		}
		return jlblCargaDevueltaComercianteMinorista;
	}

	/**
	 * @return Label casilla cargas impositivas devueltas por comerciante minorista - Base
	 */
	private JLabel getJlblCasCargaDevueltaComercianteMinoristaBase() {
		
		if (jlblCasCargaDevueltaComercianteMinoristaBase == null) {
			// JLabel is transparent by default, so setOpaque(true) is needed for the black
			// background to be painted behind the white bold number.
			jlblCasCargaDevueltaComercianteMinoristaBase = new JLabel("45");
			jlblCasCargaDevueltaComercianteMinoristaBase.setOpaque(true);
			jlblCasCargaDevueltaComercianteMinoristaBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCargaDevueltaComercianteMinoristaBase.setForeground(Color.WHITE);
			jlblCasCargaDevueltaComercianteMinoristaBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCargaDevueltaComercianteMinoristaBase.setBackground(Color.BLACK);
			jlblCasCargaDevueltaComercianteMinoristaBase.setBounds(413, 61, 20, 20);
		}
		return jlblCasCargaDevueltaComercianteMinoristaBase;
	}

	/**
	 * @return Label casilla cargas impositivas devueltas por comerciante minorista - Cuota
	 */
	private JLabel getJlblCasCargaDevueltaComercianteMinoristaCuota() {
		
		if (jlblCasCargaDevueltaComercianteMinoristaCuota == null) {
			jlblCasCargaDevueltaComercianteMinoristaCuota = new JLabel("46");
			jlblCasCargaDevueltaComercianteMinoristaCuota.setOpaque(true);
			jlblCasCargaDevueltaComercianteMinoristaCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCargaDevueltaComercianteMinoristaCuota.setForeground(Color.WHITE);
			jlblCasCargaDevueltaComercianteMinoristaCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCargaDevueltaComercianteMinoristaCuota.setBackground(Color.BLACK);
			jlblCasCargaDevueltaComercianteMinoristaCuota.setBounds(624, 61, 20, 20);
		}
		return jlblCasCargaDevueltaComercianteMinoristaCuota;
	}

	/**
	 * @return Textfield Carga devuelta por comerciante minorista - Base
	 */
	public JTextField getJtxfCargaDevueltaComercianteMinoristaBase() {
		
		// inicializar calls this getter during construction, so the field already exists when
		// outside code calls it later and gets the instance shown on the panel.
		if (jtxfCargaDevueltaComercianteMinoristaBase == null) {
			jtxfCargaDevueltaComercianteMinoristaBase = new JTextField();
			jtxfCargaDevueltaComercianteMinoristaBase.setText("");
			jtxfCargaDevueltaComercianteMinoristaBase.setPreferredSize(new Dimension(180, 20));
			// Right-aligned text, matching the centred header above the same 180-pixel column.
			jtxfCargaDevueltaComercianteMinoristaBase.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCargaDevueltaComercianteMinoristaBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCargaDevueltaComercianteMinoristaBase.setBackground(Color.WHITE);
			
			// Placement Textfield
			jtxfCargaDevueltaComercianteMinoristaBase.setBounds(434, 61, 180, 20);
			// Attaches the context menu returned by JFrameModeloComun.getMenuEmergente to this
			// field.
			jtxfCargaDevueltaComercianteMinoristaBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCargaDevueltaComercianteMinoristaBase;
	}

	/**
	 * @return Textfield Carga devuelta por comerciante minorista - Cuota
	 */
	public JTextField getJtxfCargaDevueltaComercianteMinoristaCuota() {
		
		if (jtxfCargaDevueltaComercianteMinoristaCuota == null) {
			jtxfCargaDevueltaComercianteMinoristaCuota = new JTextField();
			jtxfCargaDevueltaComercianteMinoristaCuota.setText("");
			jtxfCargaDevueltaComercianteMinoristaCuota.setPreferredSize(new Dimension(180, 20));
			jtxfCargaDevueltaComercianteMinoristaCuota.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCargaDevueltaComercianteMinoristaCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCargaDevueltaComercianteMinoristaCuota.setBackground(Color.WHITE);
			
			// Placement Textfield
			jtxfCargaDevueltaComercianteMinoristaCuota.setBounds(645, 61, 180, 20);
			// Same setup as the Base field, shifted to the Cuota column at x=645.
			jtxfCargaDevueltaComercianteMinoristaCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCargaDevueltaComercianteMinoristaCuota;
	}
	
	/**
	 * Clean the panel's data
	 */
	public  void limpiar () {
		// Reads the fields directly instead of going through the getters. The constructor has
		// already created both fields, so they are non-null here. Only the two text values are
		// reset to empty, and the labels stay unchanged.
		jtxfCargaDevueltaComercianteMinoristaBase.setText("");
		jtxfCargaDevueltaComercianteMinoristaCuota.setText("");
	}
	
	
}
