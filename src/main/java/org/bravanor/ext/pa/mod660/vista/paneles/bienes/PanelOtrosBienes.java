/*
 * Lays out the other assets panel in two rows: the type and right combos on top, then description,
 * total value and participation value below. Each getter sets fixed pixel bounds on the parent's
 * component and returns it, so calling a getter again applies this layout again. Labels sit 18
 * pixels above their inputs, at y 57 over 75 and y 134 over 152. setEnabled and limpiarPanel have
 * empty bodies.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class PanelOtrosBienes extends PanelDatosBien {

	public PanelOtrosBienes() {
		super();
		inicializar();
	}

	private void inicializar() {
		// The add order does not affect placement; position comes from the bounds each getter
		// sets.
		add(getJlblTipoBien(), null);
		add(getJlblDerecho(), null);
		add(getJcmbTipoBien(), null);
		add(getJcmbDerecho(), null);
		add(getJlblDescripcion(), null);
		add(getJlblValorTotal(), null);
		add(getJlblValorParticipacionCausante(), null);

		add(getJtxfDescripcion(), null);
		add(getJtxfValorTotal(), null);
		add(getJtxfValorParticipacionCausante(), null);
	}

	/*
	 * Metodos que sirven ara sobre escribir valores en paneles padre
	 */
	@Override
	public JLabel getJlblTipoBien() {
		super.getJlblTipoBien().setBounds(10, 57, 42, 14);
		return super.getJlblTipoBien();
	}

	@Override
	public JLabel getJlblDerecho() {
		super.getJlblDerecho().setBounds(468, 57, 60, 14);
		return super.getJlblDerecho();
	}

	@Override
	public JComboBox getJcmbTipoBien() {
		// The type combo spans 10 to 458 and the right combo 468 to 889, with a 10-pixel gap
		// between them.
		super.getJcmbTipoBien().setSize(new Dimension(448, 20));
		super.getJcmbTipoBien().setLocation(new Point(10, 75));
		return super.getJcmbTipoBien();
	}

	@Override
	public JComboBox getJcmbDerecho() {
		super.getJcmbDerecho().setLocation(new Point(468, 75));
		super.getJcmbDerecho().setSize(new Dimension(421, 20));
		return super.getJcmbDerecho();
	}

	public JLabel getJlblDescripcion() {
		super.getJlblDescripcionBien().setBounds(10, 134, 81, 14);
		return super.getJlblDescripcionBien();
	}

	public JTextField getJtxfDescripcion() {
		// The description field reuses the type combo's x and width, so both rows line up on the
		// left from 10 to 458.
		super.getJtxfDescripcionBien().setLocation(new Point(10, 152));
		super.getJtxfDescripcionBien().setSize(new Dimension(448, 20));
		return super.getJtxfDescripcionBien();
	}

	@Override
	public JLabel getJlblValorTotal() {
		super.getJlblValorTotal().setLocation(new Point(468, 134));
		super.getJlblValorTotal().setSize(new Dimension(60, 15));
		return super.getJlblValorTotal();
	}

	@Override
	public JLabel getJlblValorParticipacionCausante() {
		super.getJlblValorParticipacionCausante().setLocation(new Point(684, 134));
		super.getJlblValorParticipacionCausante().setSize(new Dimension(160, 15));
		return super.getJlblValorParticipacionCausante();
	}

	@Override
	public JTextField getJtxfValorTotal() {
		// Since 468 + 205 = 673, the participation field starts at 684 and ends at 889, matching
		// the right edge of the right combo above.
		super.getJtxfValorTotal().setLocation(new Point(468, 152));
		super.getJtxfValorTotal().setSize(new Dimension(205, 20));
		return super.getJtxfValorTotal();
	}

	@Override
	public JTextField getJtxfValorParticipacionCausante() {
		super.getJtxfValorParticipacionCausante().setLocation(new Point(684, 152));
		super.getJtxfValorParticipacionCausante().setSize(new Dimension(205, 20));
		return super.getJtxfValorParticipacionCausante();
	}

	/**
	 * The empty body does not call the parent's setEnabled, so calls on this panel change neither
	 * its own enabled state nor its components'.
	 */
	@Override
	public void setEnabled(boolean enable) {

	}

	/**
	 * The empty body does not call the parent's limpiarPanel, so the inherited fields keep their
	 * text.
	 */
	@Override
	public void limpiarPanel() {

	}

}
