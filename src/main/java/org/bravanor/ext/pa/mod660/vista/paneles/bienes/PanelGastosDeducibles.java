/*
 * Lays out the deductible expenses panel in one row: the inherited type combo and description
 * field, plus an expense amount field owned by this class. Inherited components are placed by
 * getters that set fixed bounds on the parent's instance before returning it. The amount label and
 * field are built lazily on the first call and reused afterwards.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PanelGastosDeducibles extends PanelDatosBien {

	/**
	 * Label and field for the expense amount. Both are created by their getters on the first call
	 * and returned unchanged on later calls.
	 */
	private JLabel jlblImporteGasto;

	private JTextField jtxfImporteGasto;

	/*
	 * Inicializacion de componentes de esta subclase
	 */
	public PanelGastosDeducibles() {
		super();
		this.jlblImporteGasto = null;
		this.jtxfImporteGasto = null;
		inicializar();
	}

	private void inicializar() {
		// Labels go at y 96 and inputs at y 114, 18 pixels lower.
		add(getJlblTipoBien(), null);
		add(getJlblDescripcion(), null);
		add(getJlblImporteGasto(), null);

		add(getJcmbTipoBien(), null);
		add(getJtxfDescripcion(), null);
		add(getJtxfImporteGasto(), null);
	}

	/*
	 * metodos override de los paneles padres
	 */
	@Override
	public JLabel getJlblTipoBien() {
		super.getJlblTipoBien().setBounds(10, 96, 81, 14);
		return super.getJlblTipoBien();
	}

	@Override
	public JComboBox getJcmbTipoBien() {
		// The combo spans 10 to 316. With 10-pixel gaps, the description runs from 326 to 727 and
		// the amount field from 737 to 890.
		super.getJcmbTipoBien().setSize(new Dimension(306, 20));
		super.getJcmbTipoBien().setLocation(new Point(10, 114));
		return super.getJcmbTipoBien();
	}

	public JLabel getJlblDescripcion() {
		super.getJlblDescripcionBien().setBounds(326, 96, 79, 14);
		return super.getJlblDescripcionBien();
	}

	public JTextField getJtxfDescripcion() {
		super.getJtxfDescripcionBien().setLocation(new Point(326, 114));
		super.getJtxfDescripcionBien().setSize(new Dimension(401, 20));
		return super.getJtxfDescripcionBien();
	}

	/*
	 * Metodos propios de este panel
	 */
	public JLabel getJlblImporteGasto() {
		if (this.jlblImporteGasto == null) {

			this.jlblImporteGasto = new JLabel("Importe del gasto");
			this.jlblImporteGasto.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jlblImporteGasto.setBounds(737, 96, 104, 14);

		}
		return this.jlblImporteGasto;
	}

	public JTextField getJtxfImporteGasto() {
		if (this.jtxfImporteGasto == null) {
			this.jtxfImporteGasto = new JTextField();

			this.jtxfImporteGasto.setLocation(new Point(737, 114));
			this.jtxfImporteGasto.setSize(new Dimension(153, 20));
			this.jtxfImporteGasto.setFont(new Font("Arial", Font.PLAIN, 13));
			// Unlike the labels, this field uses a 13-point font and right alignment.
			this.jtxfImporteGasto.setHorizontalAlignment(SwingConstants.RIGHT);
		}

		return this.jtxfImporteGasto;
	}

	/*
	 * Metobos generales de herencia (Padres)
	 */
	@Override
	public void setEnabled(boolean enable) {

	}

	/**
	 * The empty body does not call the parent's limpiarPanel, so neither the inherited fields nor
	 * the amount field are cleared.
	 */
	@Override
	public void limpiarPanel() {

	}
}
