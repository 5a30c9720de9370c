/*
 * Lays out the deductible debts panel, which shows only the inherited description, total value and
 * participation value pairs. Each getter places the parent's component at fixed pixel bounds and
 * returns it, with labels at y 96 and fields at y 114 across x 10 to 890.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PanelDeudasDeducibles extends PanelDatosBien {

	public PanelDeudasDeducibles() {
		super();
		inicializar();
	}

	private void inicializar() {
		// Only these six components are added; other inherited components are not placed on this
		// panel.
		add(getJlblDescripcion(), null);
		add(getJlblValorTotal(), null);
		add(getJlblValorParticipacionCausante(), null);

		add(getJtxfDescripcion(), null);
		add(getJtxfValorTotal(), null);
		add(getJtxfValorParticipacionCausante(), null);
	}

	public JLabel getJlblDescripcion() {
		super.getJlblDescripcionBien().setBounds(10, 96, 79, 14);
		return super.getJlblDescripcionBien();
	}

	public JTextField getJtxfDescripcion() {
		// The description field spans 10 to 460. With 10-pixel gaps, the total value field runs
		// from 470 to 675 and the participation field from 685 to 890.
		super.getJtxfDescripcionBien().setLocation(new Point(10, 114));
		super.getJtxfDescripcionBien().setSize(new Dimension(450, 20));
		return super.getJtxfDescripcionBien();
	}

	@Override
	public JLabel getJlblValorTotal() {
		super.getJlblValorTotal().setBounds(470, 96, 81, 14);
		return super.getJlblValorTotal();
	}

	@Override
	public JTextField getJtxfValorTotal() {
		super.getJtxfValorTotal().setLocation(new Point(470, 114));
		super.getJtxfValorTotal().setSize(new Dimension(205, 20));
		return super.getJtxfValorTotal();
	}

	@Override
	public JTextField getJtxfValorParticipacionCausante() {
		super.getJtxfValorParticipacionCausante().setLocation(new Point(685, 114));
		super.getJtxfValorParticipacionCausante().setSize(new Dimension(205, 20));
		return super.getJtxfValorParticipacionCausante();
	}

	@Override
	public JLabel getJlblValorParticipacionCausante() {
		super.getJlblValorParticipacionCausante().setBounds(685, 96, 167, 14);
		return super.getJlblValorParticipacionCausante();
	}

	/*
	 * Metobos generales de herencia (Padres)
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
