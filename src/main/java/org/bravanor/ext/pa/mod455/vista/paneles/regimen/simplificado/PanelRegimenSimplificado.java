/*
 * Builds the form section for operations in the simplified regime. A relation panel sits at the
 * top with an edition panel below it. Three rows follow, each with a caption, a black box number
 * (38, 39 or 40) and a right-aligned text field. All children are created lazily by their getters,
 * and addPaneles places them in order with absolute coordinates. Boxes 38 and 40 are read-only
 * display fields, while 39 takes input. setEditandoModulos unlocks or locks the three module
 * fields of the edition panel from the module units of a PosicionEstadistica.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.regimen.simplificado;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenSimplificado;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelRegimenSimplificado extends PanelEntidades {
	private static final long serialVersionUID = 1L;

	/**
	 * Width and height the class reports through getAnchoPanel and getAltoPanel; the relation and
	 * edition panels are also built with this width.
	 */
	public static final int ANCHO_PANEL = 834;
	public static final int ALTO_PANEL = 700;

	public static final int ANCHO_PANEL_RELACION_EDICION = ANCHO_PANEL - 4;
	public static final int ALTO_PANEL_RELACION = 200;
	public static final int ALTO_PANEL_EDICION = 200;

	private PanelEdicionOperacionesRegSimplificado panelEdicionOperacionesRegSimplificado;
	private PanelRelacionOperacionesRegSimplificado panelRelacionOperacionesRegSimplificado;

	private JLabel jlblTotalCuotaDevengadaRegimenSimplificado;
	private JLabel jlblCuotaCompensarPeriodosAnteriores;
	private JLabel jlblResultadoRegimenSimplificado;

	private JLabel jlblNumeroCasilla38;
	private JLabel jlblNumeroCasilla39;
	private JLabel jlblNumeroCasilla40;

	private JTextField jtxfTotalCuotaDevengadaRegimenSimplificado;
	private JTextField jtxfCuotaCompensarPeriodosAnteriores;
	private JTextField jtxfResultadoRegimenSimplificado;

	public PanelRegimenSimplificado() {
		// The section title is passed to the parent panel's constructor.
		super("5.- Operaciones realizadas en régimen simplificado");
	}

	@Override
	public void addPaneles() {
		add(getPanelRelacionEntidades(), null);
		add(getPanelEdicionEntidad(), null);
		add(getjlblTotalCuotaDevengadaRegimenSimplificado(), null);
		add(getjlblNumeroCasilla38(), null);
		add(getJtxfTotalCuotaDevengadaRegimenSimplificado(), null);
		add(getJlblCuotaCompensarPeriodosAnteriores(), null);
		add(getjlblNumeroCasilla39(), null);
		add(getJtxfCuotaCompensarPeriodosAnteriores(), null);
		add(getJlblResultadoRegimenSimplificado(), null);
		add(getjlblNumeroCasilla40(), null);
		add(getJtxfResultadoRegimenSimplificado(), null);
	}

	@Override
	public PanelRelacionOperacionesRegSimplificado getPanelRelacionEntidades() {
		if (panelRelacionOperacionesRegSimplificado == null) {
			// A fresh model is created together with the panel. With a height of 200 placed at y
			// 22, the panel spans y 22 to 222.
			panelRelacionOperacionesRegSimplificado = new PanelRelacionOperacionesRegSimplificado(new ModeloOperacionesRegSimplificado(), " Relación de operaciones"
					+ " en régimen simplificado", ANCHO_PANEL, ALTO_PANEL_RELACION);

			panelRelacionOperacionesRegSimplificado.setLocation(new Point(10, 22));
		}
		return panelRelacionOperacionesRegSimplificado;
	}

	@Override
	public PanelEdicionOperacionesRegSimplificado getPanelEdicionEntidad() {
		if (panelEdicionOperacionesRegSimplificado == null) {
			panelEdicionOperacionesRegSimplificado = new PanelEdicionOperacionesRegSimplificado(" Editor de operaciones de régimen simplificado ",
					ANCHO_PANEL, ALTO_PANEL_EDICION);
			// Starting at y 233 with a height of 200, the editor ends at y 433, above the first
			// result row at y 455.
			panelEdicionOperacionesRegSimplificado.setLocation(new Point(10, 233));
		}
		return panelEdicionOperacionesRegSimplificado;
	}

	public JLabel getjlblTotalCuotaDevengadaRegimenSimplificado() {
		if (jlblTotalCuotaDevengadaRegimenSimplificado == null) {
			jlblTotalCuotaDevengadaRegimenSimplificado = new JLabel();
			// The dotted leader fills the caption's 575-pixel width from x 20, ending at x 595,
			// just before the box at x 597.
			jlblTotalCuotaDevengadaRegimenSimplificado.setText("Total cuota devengada régimen simplificado (Suma Totales Anuales Posiciones introducidas) ..........................................................");
			jlblTotalCuotaDevengadaRegimenSimplificado.setLocation(new Point(20, 463));
			jlblTotalCuotaDevengadaRegimenSimplificado.setSize(new Dimension(575, 15));
			jlblTotalCuotaDevengadaRegimenSimplificado.setFont(new Font("Arial", Font.BOLD, 12));
		}
		return jlblTotalCuotaDevengadaRegimenSimplificado;
	}

	public JLabel getjlblNumeroCasilla38() {
		if (jlblNumeroCasilla38 == null) {
			jlblNumeroCasilla38 = new JLabel("38");

			jlblNumeroCasilla38.setOpaque(true);
			jlblNumeroCasilla38.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla38.setForeground(Color.WHITE);
			jlblNumeroCasilla38.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla38.setBackground(Color.BLACK);
			// The box spans x 597 to 617, where the text field begins, and shares the field's row
			// at y 455.
			jlblNumeroCasilla38.setBounds(597, 455, 20, 20);
		}
		return jlblNumeroCasilla38;
	}

	public JTextField getJtxfTotalCuotaDevengadaRegimenSimplificado() {
		if (jtxfTotalCuotaDevengadaRegimenSimplificado == null) {
			jtxfTotalCuotaDevengadaRegimenSimplificado = new JTextField();
			jtxfTotalCuotaDevengadaRegimenSimplificado.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTotalCuotaDevengadaRegimenSimplificado.setLocation(new Point(617, 455));
			jtxfTotalCuotaDevengadaRegimenSimplificado.setSize(new Dimension(225, 20));

			jtxfTotalCuotaDevengadaRegimenSimplificado.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Box 38 is display-only: it is not focusable, not editable and takes the
			// non-focusable colour. Users can still reach the shared popup menu.
			jtxfTotalCuotaDevengadaRegimenSimplificado.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalCuotaDevengadaRegimenSimplificado.setFocusable(false);
			jtxfTotalCuotaDevengadaRegimenSimplificado.setEditable(false);
			jtxfTotalCuotaDevengadaRegimenSimplificado.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfTotalCuotaDevengadaRegimenSimplificado;
	}

	public JLabel getJlblCuotaCompensarPeriodosAnteriores() {
		if (jlblCuotaCompensarPeriodosAnteriores == null) {
			jlblCuotaCompensarPeriodosAnteriores = new JLabel();
			jlblCuotaCompensarPeriodosAnteriores.setText("Cuota a compensar del régimen simplificado de períodos anteriores .................................................................");
			jlblCuotaCompensarPeriodosAnteriores.setLocation(new Point(20, 502));
			jlblCuotaCompensarPeriodosAnteriores.setSize(new Dimension(574, 15));
			jlblCuotaCompensarPeriodosAnteriores.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblCuotaCompensarPeriodosAnteriores;
	}

	public JLabel getjlblNumeroCasilla39() {
		if (jlblNumeroCasilla39 == null) {
			jlblNumeroCasilla39 = new JLabel("39");

			jlblNumeroCasilla39.setOpaque(true);
			jlblNumeroCasilla39.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla39.setForeground(Color.WHITE);
			jlblNumeroCasilla39.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla39.setBackground(Color.BLACK);
			jlblNumeroCasilla39.setBounds(597, 494, 20, 20);
		}
		return jlblNumeroCasilla39;
	}

	public JTextField getJtxfCuotaCompensarPeriodosAnteriores() {
		if (jtxfCuotaCompensarPeriodosAnteriores == null) {
			jtxfCuotaCompensarPeriodosAnteriores = new JTextField();
			jtxfCuotaCompensarPeriodosAnteriores.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotaCompensarPeriodosAnteriores.setLocation(new Point(617, 494));
			jtxfCuotaCompensarPeriodosAnteriores.setSize(new Dimension(225, 20));

			jtxfCuotaCompensarPeriodosAnteriores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Unlike 38 and 40, this field is left focusable and editable with a white background,
			// making it the only input among the three rows.
			jtxfCuotaCompensarPeriodosAnteriores.setBackground(Color.WHITE);
			jtxfCuotaCompensarPeriodosAnteriores.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCuotaCompensarPeriodosAnteriores;
	}

	public JLabel getJlblResultadoRegimenSimplificado() {
		if (jlblResultadoRegimenSimplificado == null) {
			jlblResultadoRegimenSimplificado = new JLabel();
			// The caption names 38-39, but this class does not perform that subtraction; it only
			// lays out the field that shows the result.
			jlblResultadoRegimenSimplificado.setText("Resultado régimen Simplificado (38-39) .............................................................................................................................");
			jlblResultadoRegimenSimplificado.setLocation(new Point(20, 541));
			jlblResultadoRegimenSimplificado.setSize(new Dimension(574, 15));
			jlblResultadoRegimenSimplificado.setFont(new Font("Arial", Font.BOLD, 12));
		}
		return jlblResultadoRegimenSimplificado;
	}

	public JLabel getjlblNumeroCasilla40() {
		if (jlblNumeroCasilla40 == null) {
			jlblNumeroCasilla40 = new JLabel("40");

			jlblNumeroCasilla40.setOpaque(true);
			jlblNumeroCasilla40.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla40.setForeground(Color.WHITE);
			jlblNumeroCasilla40.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla40.setBackground(Color.BLACK);
			jlblNumeroCasilla40.setBounds(597, 533, 20, 20);
		}
		return jlblNumeroCasilla40;
	}

	public JTextField getJtxfResultadoRegimenSimplificado() {
		if (jtxfResultadoRegimenSimplificado == null) {
			jtxfResultadoRegimenSimplificado = new JTextField();
			jtxfResultadoRegimenSimplificado.setHorizontalAlignment(JTextField.RIGHT);
			jtxfResultadoRegimenSimplificado.setLocation(new Point(617, 533));
			jtxfResultadoRegimenSimplificado.setSize(new Dimension(225, 20));

			jtxfResultadoRegimenSimplificado.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Styled the same as box 38: a read-only, unfocusable display field.
			jtxfResultadoRegimenSimplificado.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfResultadoRegimenSimplificado.setFocusable(false);
			jtxfResultadoRegimenSimplificado.setEditable(false);
			jtxfResultadoRegimenSimplificado.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfResultadoRegimenSimplificado;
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
	 * The argument and its module list must not be null. When the list is not empty, entries 0, 1
	 * and 2 are read, so it needs at least three elements; with one or two, get(1) or get(2)
	 * throws. Each module's unit description goes to the matching label. A field is unlocked only
	 * when that module's unit is not empty. An empty list unlocks all three fields and clears the
	 * labels.
	 */
	public void setEditandoModulos(PosicionEstadistica posicionEstadisticaRegimenSimplificado) {
		if (posicionEstadisticaRegimenSimplificado.getModulosRegimenSimplificado().size() > 0) {
			getPanelEdicionEntidad().getJlblUnidadModulo1().setText(posicionEstadisticaRegimenSimplificado.getModulosRegimenSimplificado().get(0).getDescripcionUnidad());
			getPanelEdicionEntidad().getJlblUnidadModulo2().setText(posicionEstadisticaRegimenSimplificado.getModulosRegimenSimplificado().get(1).getDescripcionUnidad());
			getPanelEdicionEntidad().getJlblUnidadModulo3().setText(posicionEstadisticaRegimenSimplificado.getModulosRegimenSimplificado().get(2).getDescripcionUnidad());

			// StringUtils.isEmpty treats both null and "" as empty. A module with a null unit
			// therefore gets a locked grey field.
			if (StringUtils.isEmpty(posicionEstadisticaRegimenSimplificado.getModulosRegimenSimplificado().get(0).getUnidad())) {
				setEditandoModulo1(false);
			} else {
				setEditandoModulo1(true);
			}

			if (StringUtils.isEmpty(posicionEstadisticaRegimenSimplificado.getModulosRegimenSimplificado().get(1).getUnidad())) {
				setEditandoModulo2(false);
			} else {
				setEditandoModulo2(true);
			}

			if (StringUtils.isEmpty(posicionEstadisticaRegimenSimplificado.getModulosRegimenSimplificado().get(2).getUnidad())) {
				setEditandoModulo3(false);
			} else {
				setEditandoModulo3(true);
			}
		} else {
			// With no modules, all fields open. By contrast, a module that is present but has an
			// empty unit locks its field.
			setEditandoModulo1(true);
			setEditandoModulo2(true);
			setEditandoModulo3(true);

			getPanelEdicionEntidad().getJlblUnidadModulo1().setText("");
			getPanelEdicionEntidad().getJlblUnidadModulo2().setText("");
			getPanelEdicionEntidad().getJlblUnidadModulo3().setText("");
		}
	}

	/**
	 * Focusable and editable are switched together, so a locked field is skipped by keyboard focus
	 * and cannot be typed into. The background changes to match, white when open and the
	 * non-focusable colour when locked.
	 */
	private void setEditandoModulo1(boolean editando) {
		getPanelEdicionEntidad().getJtxfModulo1().setFocusable(editando);
		getPanelEdicionEntidad().getJtxfModulo1().setEditable(editando);
		if (editando) {
			getPanelEdicionEntidad().getJtxfModulo1().setBackground(Color.WHITE);
		} else {
			getPanelEdicionEntidad().getJtxfModulo1().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Same rule as setEditandoModulo1, applied to the second module field.
	 */
	private void setEditandoModulo2(boolean editando) {
		getPanelEdicionEntidad().getJtxfModulo2().setFocusable(editando);
		getPanelEdicionEntidad().getJtxfModulo2().setEditable(editando);
		if (editando) {
			getPanelEdicionEntidad().getJtxfModulo2().setBackground(Color.WHITE);
		} else {
			getPanelEdicionEntidad().getJtxfModulo2().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Same rule as setEditandoModulo1, applied to the third module field.
	 */
	private void setEditandoModulo3(boolean editando) {
		getPanelEdicionEntidad().getJtxfModulo3().setFocusable(editando);
		getPanelEdicionEntidad().getJtxfModulo3().setEditable(editando);
		if (editando) {
			getPanelEdicionEntidad().getJtxfModulo3().setBackground(Color.WHITE);
		} else {
			getPanelEdicionEntidad().getJtxfModulo3().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
}
