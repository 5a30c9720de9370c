/*
 * Builds the travel agencies row of the régimen general section: a caption followed by boxes 67,
 * 68 and 69, each paired with a text field. The constructor calls inicializar, which fixes the
 * panel size, removes the layout manager and adds every component through its getter. Each getter
 * creates its component on the first call and returns the cached one afterwards. Because of that,
 * the fields added to the panel are the same objects that outside code reaches to fill or read
 * values. All components sit on one line at y 11, placed by absolute coordinates.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel con las casillas específicas para el modelo 425 del Régimen especial de
 * agencias de viaje de la sección de operaciones realizadas en Régimen general
 * 
 */
public class PanelCasillasRegimenEspecialAgenciasViaje extends JPanel {

	// Atributos //

	private static final long serialVersionUID = -1L;

	/**
	 * Fixed width and height of the row. PanelRegimenGeneral places it at x 5, so it ends at x
	 * 841, inside that panel's width of 850.
	 */
	private static final int ANCHO_PANEL = 836;
	private static final int ALTO_PANEL = 44;

	/**
	 * Caption shown at the far left of the row, before box 67.
	 */
	private JLabel jlblRegimenEspecialAgenciasViaje;

	// 67 - 69
	private JLabel jlblCasBase67;
	private JLabel jlblCasTipo68;
	private JLabel jlblCasCuota69;

	private JTextField jtxfBase67;
	private JTextField jtxfTipo68;
	private JTextField jtxfCuota69;

	// Constructor //

	/**
	 * Constructor de {@code PanelCasillasRegimenEspecialAgenciasViaje}
	 */
	public PanelCasillasRegimenEspecialAgenciasViaje() {
		inicializar();
	}

	// Init //

	/**
	 * Inicializa el panel
	 */
	private void inicializar() {
		// With no layout manager, every child needs an explicit size and location or it stays at
		// zero size and is not shown. Each getter below sets both.
		this.setLayout(null);
		this.setSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));

		// Placement comes from each getter's setLocation, not from the order of these add calls.
		// The order only decides which component paints on top where two of them overlap.
		this.add(getJlblRegimenEspecialAgenciasViaje(), null);

		this.add(getJlblCasBase67(), null);
		this.add(getJtxfBase67(), null);
		this.add(getJlblCasTipo68(), null);
		this.add(getJtxfTipo68(), null);
		this.add(getJlblCasCuota69(), null);
		this.add(getJtxfCuota69(), null);
	}

	// Getters //

	/**
	 * @return jlblRegimenEspecialAgenciasViaje inicializado
	 */
	public JLabel getJlblRegimenEspecialAgenciasViaje() {
		if (jlblRegimenEspecialAgenciasViaje == null) {
			jlblRegimenEspecialAgenciasViaje = new JLabel();
			jlblRegimenEspecialAgenciasViaje.setText("Régimen especial de agencias de viaje");
			jlblRegimenEspecialAgenciasViaje.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblRegimenEspecialAgenciasViaje.setSize(new Dimension(220, 16));
			jlblRegimenEspecialAgenciasViaje.setLocation(new Point(10, 11));
		
		}
		return jlblRegimenEspecialAgenciasViaje;
	}

	/**
	 * @return jlblCasBase67 inicializado
	 */
	public JLabel getJlblCasBase67() {
		if (jlblCasBase67 == null) {
			// A JLabel is transparent by default, so setOpaque(true) is what makes the black
			// background paint behind the white bold number.
			jlblCasBase67 = new JLabel("67");
			jlblCasBase67.setOpaque(true);
			jlblCasBase67.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase67.setForeground(Color.WHITE);
			jlblCasBase67.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase67.setBackground(Color.BLACK);
			jlblCasBase67.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			// Box 67 starts 34 pixels left of its field (236 against 270). Boxes 68 and 69 keep
			// the same 34-pixel offset: 481 against 515, and 612 against 646.
			jlblCasBase67.setLocation(236, 11);
		
		}
		return jlblCasBase67;
	}

	/**
	 * @return jlblCasTipo68 inicializado
	 */
	public JLabel getJlblCasTipo68() {
		if (jlblCasTipo68 == null) {
			jlblCasTipo68 = new JLabel("68");
			jlblCasTipo68.setOpaque(true);
			jlblCasTipo68.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo68.setForeground(Color.WHITE);
			jlblCasTipo68.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo68.setBackground(Color.BLACK);
			jlblCasTipo68.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasTipo68.setLocation(481, 11);
		
		}
		return jlblCasTipo68;
	}
	
	/**
	 * @return jlblCasCuota69 inicializado
	 */
	public JLabel getJlblCasCuota69() {
		if (jlblCasCuota69 == null) {
			jlblCasCuota69 = new JLabel("69");
			jlblCasCuota69.setOpaque(true);
			jlblCasCuota69.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota69.setForeground(Color.WHITE);
			jlblCasCuota69.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota69.setBackground(Color.BLACK);
			jlblCasCuota69.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasCuota69.setLocation(612, 11);
		
		}
		return jlblCasCuota69;
	}

	/**
	 * @return jtxfBase67 inicializado
	 */
	public JTextField getJtxfBase67() {
		if (jtxfBase67 == null) {
			jtxfBase67 = new JTextField();
			// Starts empty, editable and right-aligned.
			jtxfBase67.setText("");
			jtxfBase67.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase67.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase67.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase67.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase67.setBackground(Color.WHITE);
			jtxfBase67.setLocation(270, 11);
			// Uses the popup menu returned by JFrameModeloComun.getMenuEmergente. Field 69 uses
			// the same one, while field 68 gets none.
			jtxfBase67.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		
		}
		return jtxfBase67;
	}

	/**
	 * @return jtxfTipo68 inicializado
	 */
	public JTextField getJtxfTipo68() {
		if (jtxfTipo68 == null) {
			jtxfTipo68 = new JTextField();
			// Field 68 is read-only and uses the COLOR_RECUADRO_NO_ENFOCABLE background, so its
			// value can only be set by code. It is sized with DIMENSION_JTEXTFIELD_TIPO rather
			// than DIMENSION_JTEXTFIELD, which fields 67 and 69 use.
			jtxfTipo68.setEditable(false);
			jtxfTipo68.setText("");
			jtxfTipo68.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo68.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTipo68.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo68.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo68.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo68.setLocation(515, 11);
		}
		return jtxfTipo68;
	}

	/**
	 * @return jtxfCuota69 inicializado
	 */
	public JTextField getJtxfCuota69() {
		if (jtxfCuota69 == null) {
			jtxfCuota69 = new JTextField();
			jtxfCuota69.setText("");
			jtxfCuota69.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota69.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota69.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota69.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota69.setBackground(Color.WHITE);
			// Rightmost column of the row, just after box 69 at x 612.
			jtxfCuota69.setLocation(646, 11);
			jtxfCuota69.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		
		}
		return jtxfCuota69;
	}
}
