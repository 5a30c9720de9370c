/*
 * Section 4 screen for general-regime operations. It stacks a relation panel with the operations
 * table, backed by a fresh ModeloOperacionesRegGeneral, above the operation editor, then adds two
 * numbered boxes: 31 for rectifying charged tax quotas and 32 for the general-regime result. The
 * overridden getters return the specific subclasses, so callers get typed access, and each
 * component is built once and reused by addPaneles. Box 32 is neither focusable nor editable, and
 * its label describes it as the sum of the entered positions' quotas plus box 31; nothing in this
 * class computes that value.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.regimen.general;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelRegimenGeneral extends PanelEntidades {

	private static final long serialVersionUID = 7949768288801808412L;

	/**
	 * getAnchoPanel and getAltoPanel return ANCHO_PANEL and ALTO_PANEL. The relation and editor
	 * panels are both built with ANCHO_PANEL as their width.
	 */
	public static final int ANCHO_PANEL = 834;
	public static final int ALTO_PANEL = 700;
	public static final int ANCHO_PANEL_RELACION_EDICION = 830;
	/**
	 * Vertical layout in pixels: the relation panel runs from y 22 to 22 + 235 = 257, the editor
	 * from 268 to 268 + 200 = 468, and box rows 31 and 32 follow at y 489 and 528.
	 */
	public static final int ALTO_PANEL_RELACION = 235;
	public static final int ALTO_PANEL_EDICION = 200;

	private PanelEdicionOperacionesRegGeneral panelEdicionOperacionesRegGeneral;
	private PanelRelacionOperacionesRegGeneral panelRelacionOperacionesRegGeneral;
	private JLabel jlblRectificacionCuotasImpositivasRepercutidas;
	private JLabel jlblResultadoRegimenGeneral;
	private JLabel jlblNumeroCasilla31;
	private JLabel jlblNumeroCasilla32;
	private JTextField jtxfRectificacionCuotasImpositivasRepercutidas;
	private JTextField jtxfResultadoRegimenGeneral;

	public PanelRegimenGeneral() {
		super("4.- Operaciones realizadas en régimen general");
	}

	@Override
	public void addPaneles() {
		add(getPanelRelacionEntidades(), null);
		add(getPanelEdicionEntidad(), null);
		add(getJlblRectificacionCuotasImpositivasRepercutidas(), null);
		add(getJlblNumeroCasilla31(), null);
		add(getJtxfRectificacionCuotasImpositivasRepercutidas(), null);
		add(getJlblResultadoRegimenGeneral(), null);
		add(getJlblNumeroCasilla32(), null);
		add(getJtxfResultadoRegimenGeneral(), null);
	}

	@Override
	public PanelRelacionOperacionesRegGeneral getPanelRelacionEntidades() {
		if (panelRelacionOperacionesRegGeneral == null) {
			// Each panel instance builds its own table model here, so no operation rows are shared
			// between screens.
			panelRelacionOperacionesRegGeneral = new PanelRelacionOperacionesRegGeneral(new ModeloOperacionesRegGeneral(),
					" Relación de operaciones en régimen general", ANCHO_PANEL, ALTO_PANEL_RELACION);
			panelRelacionOperacionesRegGeneral.setLocation(new Point(10, 22));
		}
		return panelRelacionOperacionesRegGeneral;
	}

	@Override
	public PanelEdicionOperacionesRegGeneral getPanelEdicionEntidad() {
		if (panelEdicionOperacionesRegGeneral == null) {
			panelEdicionOperacionesRegGeneral = new PanelEdicionOperacionesRegGeneral(" Editor de operaciones de régimen general ",
					ANCHO_PANEL, ALTO_PANEL_EDICION);
			panelEdicionOperacionesRegGeneral.setLocation(new Point(10, 268));
		}
		return panelEdicionOperacionesRegGeneral;
	}

	/**
	 * This method initializes jlblRectificacionCuotasImpositivasRepercutidas
	 *
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblRectificacionCuotasImpositivasRepercutidas() {
		if (jlblRectificacionCuotasImpositivasRepercutidas == null) {
			jlblRectificacionCuotasImpositivasRepercutidas = new JLabel();
			// The trailing dots act as a leader toward box 31. Text beyond the 575-pixel label
			// width is cut off and shown with an ellipsis.
			jlblRectificacionCuotasImpositivasRepercutidas.setText("Rectificación de cuotas impositivas repercutidas"
					+ " .....................................................................................................");
			jlblRectificacionCuotasImpositivasRepercutidas.setLocation(new Point(20, 496));
			jlblRectificacionCuotasImpositivasRepercutidas.setSize(new Dimension(575, 15));
			jlblRectificacionCuotasImpositivasRepercutidas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblRectificacionCuotasImpositivasRepercutidas;
	}

	/**
	 * This method initializes jlblNumeroCasilla31
	 *
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblNumeroCasilla31() {
		if (jlblNumeroCasilla31 == null) {
			jlblNumeroCasilla31 = new JLabel("31");
			jlblNumeroCasilla31.setOpaque(true);
			jlblNumeroCasilla31.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla31.setForeground(Color.WHITE);
			jlblNumeroCasilla31.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla31.setBackground(Color.BLACK);
			// The badge spans x 597 to 617, where the input field begins, so badge and field sit
			// side by side. The label to their left ends at 20 + 575 = 595.
			jlblNumeroCasilla31.setBounds(597, 489, 20, 20);
		}
		return jlblNumeroCasilla31;
	}

	/**
	 * This method initializes jtxfRectificacionCuotasImpositivasRepercutidas
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfRectificacionCuotasImpositivasRepercutidas() {
		if (jtxfRectificacionCuotasImpositivasRepercutidas == null) {
			jtxfRectificacionCuotasImpositivasRepercutidas = new JTextField();
			jtxfRectificacionCuotasImpositivasRepercutidas.setHorizontalAlignment(SwingConstants.RIGHT);
			// Uses the same x and width as box 32's field, so the two values line up in one
			// column.
			jtxfRectificacionCuotasImpositivasRepercutidas.setLocation(new Point(617, 489));
			jtxfRectificacionCuotasImpositivasRepercutidas.setSize(new Dimension(225, 20));
			jtxfRectificacionCuotasImpositivasRepercutidas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRectificacionCuotasImpositivasRepercutidas.setBackground(Color.WHITE);
			jtxfRectificacionCuotasImpositivasRepercutidas.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfRectificacionCuotasImpositivasRepercutidas;
	}

	/**
	 * This method initializes jlblResultadoRegimenGeneral
	 *
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblResultadoRegimenGeneral() {
		if (jlblResultadoRegimenGeneral == null) {
			jlblResultadoRegimenGeneral = new JLabel();
			jlblResultadoRegimenGeneral.setText("Resultado régimen general (Suma Cuotas Posiciones introducidas + 31)"
					+ " .......................................................................................");
			jlblResultadoRegimenGeneral.setLocation(new Point(20, 536));
			jlblResultadoRegimenGeneral.setSize(new Dimension(575, 15));
			// Built inline as bold Arial 12 rather than from the shared font constants, which sets
			// the result line apart from the box 31 line.
			jlblResultadoRegimenGeneral.setFont(new Font("Arial", Font.BOLD, 12));
		}
		return jlblResultadoRegimenGeneral;
	}

	/**
	 * This method initializes jlblNumeroCasilla32
	 *
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblNumeroCasilla32() {
		if (jlblNumeroCasilla32 == null) {
			jlblNumeroCasilla32 = new JLabel("32");
			jlblNumeroCasilla32.setOpaque(true);
			jlblNumeroCasilla32.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla32.setForeground(Color.WHITE);
			jlblNumeroCasilla32.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla32.setBackground(Color.BLACK);
			jlblNumeroCasilla32.setBounds(597, 528, 20, 20);
		}
		return jlblNumeroCasilla32;
	}

	/**
	 * This method initializes jtxfResultadoRegimenGeneral
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfResultadoRegimenGeneral() {
		if (jtxfResultadoRegimenGeneral == null) {
			jtxfResultadoRegimenGeneral = new JTextField();
			jtxfResultadoRegimenGeneral.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfResultadoRegimenGeneral.setLocation(new Point(617, 528));
			jtxfResultadoRegimenGeneral.setSize(new Dimension(225, 20));
			jtxfResultadoRegimenGeneral.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfResultadoRegimenGeneral.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// The user can neither tab into nor type in the result, though the popup menu is still
			// attached.
			jtxfResultadoRegimenGeneral.setFocusable(false);
			jtxfResultadoRegimenGeneral.setEditable(false);
			jtxfResultadoRegimenGeneral.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfResultadoRegimenGeneral;
	}

	@Override
	public int getAnchoPanel() {
		// Reports the full 834 by 700 section size defined above.
		return ANCHO_PANEL;
	}

	@Override
	public int getAltoPanel() {
		return ALTO_PANEL;
	}
}
