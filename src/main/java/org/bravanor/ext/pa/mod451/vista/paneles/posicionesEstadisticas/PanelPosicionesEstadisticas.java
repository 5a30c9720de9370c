/*
 * Lays out a fixed 855 by 500 panel titled "3 - Cuantificación de la devolución", with a list
 * subpanel at the top, an editor subpanel below it and a read-only total row at the bottom. The
 * two subpanels are created lazily through the PanelEntidades getter overrides and sized here from
 * the class constants. The constructor builds the total row. Enabling or disabling the panel
 * reaches only the editor.
 */
package org.bravanor.ext.pa.mod451.vista.paneles.posicionesEstadisticas;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod451.vista.JFrameModelo451;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

public class PanelPosicionesEstadisticas extends PanelEntidades {
	
	private static final long serialVersionUID = 8529323786347394991L;

	public static final int ANCHO_PANEL = 855;
	public static final int ALTO_PANEL = 500;
	
	/**
	 * Used by PanelRelacionPosicionesEstadisticas when it computes its own bounds.
	 */
	public static final int ANCHO_PANEL_RELACION_EDICION = 5;
	public static final int ALTO_PANEL_RELACION = 154;
	public static final int ALTO_PANEL_EDICION = 252;
	
	private PanelRelacionPosicionesEstadisticas panelRelacionPosicionesEstadisticas;
	private PanelEdicionPosicionesEstadisticas	panelEdicionPosicionEstadistica;
	private JLabel jlblTotalDevolver;
	private JTextField jtxfTotalDevolver;
	private JLabel jlblEtiqueta41;
	
	public PanelPosicionesEstadisticas() {
		super(null);
		javax.swing.border.TitledBorder border = BorderFactory.createTitledBorder(null, "3 - Cuantificación de la devolución", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		border.setTitleFont(JFrameModelo451.FUENTE_ARIAL_NEGRITA_12);
		border.setTitleColor(Color.BLACK);
		this.setBorder(border);
		
		// The three total-row components are created and added right away, so the row exists even
		// if their getters are never called again.
		this.getJlblTotalDevolver();
		this.getJtxfTotalDevolver();
		this.getJlblEtiqueta41();
	}
	
	@Override
	public int getAnchoPanel() {
		return ANCHO_PANEL;
	}
	
	@Override
	public int getAltoPanel() {
		return ALTO_PANEL;
	}
	
	/**
	 * Adds nothing; the subpanels are created only when their getters are called.
	 */
	@Override
	public void addPaneles() {
	}
	
	@Override
	public PanelRelacionPosicionesEstadisticas getPanelRelacionEntidades() {
		if (this.panelRelacionPosicionesEstadisticas == null) {
			// Created at 400 by 252 and then resized. The scroll pane goes at (10,31) with 791 by
			// 97 (855-64, 154-57), and the panel gets 815 by 155 (855-40, 154+1) at (4,20), so it
			// ends at y 175.
			this.panelRelacionPosicionesEstadisticas = new PanelRelacionPosicionesEstadisticas(new ModeloPosicionesEstadisticas(), " Relación de posiciones estadísticas", 400, 252);
			panelRelacionPosicionesEstadisticas.getJScrollPane().setBounds(10, 31, ANCHO_PANEL - 64, ALTO_PANEL_RELACION - 57);
			panelRelacionPosicionesEstadisticas.setSize(ANCHO_PANEL - 40, ALTO_PANEL_RELACION + 1);
			// The vertical scroll bar is always shown, so the table width does not change as rows
			// are added.
			panelRelacionPosicionesEstadisticas.getJScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			panelRelacionPosicionesEstadisticas.setLocation(4, 20);
		}
		return this.panelRelacionPosicionesEstadisticas;
	}
	
	@Override
	public PanelEdicionPosicionesEstadisticas getPanelEdicionEntidad() {
		if (this.panelEdicionPosicionEstadistica == null) {
			// Placed at (4,187) with 815 by 252, so it ends at y 439, just above the total row.
			// The denomination scroll is 790 by 64 (855-65, 252-188), and the four buttons sit at
			// y 210, 112 pixels apart, from x 200 to x 536.
			this.panelEdicionPosicionEstadistica = new PanelEdicionPosicionesEstadisticas(" Editor de posiciones estadísticas ", ANCHO_PANEL - 40, ALTO_PANEL_EDICION);
			this.panelEdicionPosicionEstadistica.getJscrDenominacion().setSize(ANCHO_PANEL - 65, ALTO_PANEL_EDICION - 188);
			this.panelEdicionPosicionEstadistica.getJscrDenominacion().setLocation(10, 125);
			this.panelEdicionPosicionEstadistica.getJBtnCancelar().setLocation(536, 210);
			this.panelEdicionPosicionEstadistica.getJBtnEliminar().setLocation(424, 210);
			this.panelEdicionPosicionEstadistica.getJBtnModificar().setLocation(312, 210);
			this.panelEdicionPosicionEstadistica.getJBtnAnadir().setLocation(200, 210);
			this.panelEdicionPosicionEstadistica.setLocation(4, 187);
		}
		return this.panelEdicionPosicionEstadistica;
	}
	
	public JTextField getJtxfTotalDevolver() {
		if (jtxfTotalDevolver == null) {
			// Disabled, not editable and not focusable, so it only displays a value, which other
			// code sets through this public getter.
			jtxfTotalDevolver = new JTextField();
			jtxfTotalDevolver.setEnabled(false);
			jtxfTotalDevolver.setEditable(false);
			jtxfTotalDevolver.setFocusable(false);
			jtxfTotalDevolver.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalDevolver.setHorizontalAlignment(SwingConstants.RIGHT);
			// The label ends at x 640, the black box spans 638 to 660 and the field starts at 659,
			// so the three touch on one row.
			jtxfTotalDevolver.setBounds(659, 447, 160, 20);
			add(jtxfTotalDevolver);
		}
		return jtxfTotalDevolver;
	}
	
	private JLabel getJlblTotalDevolver() {
		if (jlblTotalDevolver == null) {
			jlblTotalDevolver = new JLabel("Total a devolver ................................................................................................................................................................................");
			jlblTotalDevolver.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblTotalDevolver.setBounds(8, 450, 632, 23);
			add(jlblTotalDevolver);
		}
		return jlblTotalDevolver;
	}
	
	public JLabel getJlblEtiqueta41() {
		if (jlblEtiqueta41 == null) {
			jlblEtiqueta41 = new JLabel("41");
			// Opaque is needed for the black background to be painted behind the white text.
			jlblEtiqueta41.setOpaque(true);
			jlblEtiqueta41.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta41.setForeground(Color.WHITE);
			jlblEtiqueta41.setBackground(Color.BLACK);
			jlblEtiqueta41.setFont(new Font("Arial", Font.BOLD, 11));
			jlblEtiqueta41.setBounds(638, 447, 22, 20);
			add(jlblEtiqueta41);
		}
		return jlblEtiqueta41;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		// Forwards only to the editor and skips super.setEnabled, so the list and the total field
		// keep their state.
		this.getPanelEdicionEntidad().setEnabled(enabled);
	}

}
