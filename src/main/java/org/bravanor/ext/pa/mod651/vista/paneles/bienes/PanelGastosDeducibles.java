/*
 * Lays out a single row of controls for a deductible expense. The type and description controls
 * inherited from PanelDatosBien are repositioned through overriding getters. An amount label and
 * text field of its own are created lazily. The constructor runs inicializar right after super(),
 * so every control has its final place before the panel is shown.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Panel de gastos deducibles. Hijo de PanelDatosBien.
 */
public class PanelGastosDeducibles extends PanelDatosBien {
	
	private JLabel jlblImporteGasto = null;
	private JTextField jtxfImporteGasto = null;

	public PanelGastosDeducibles() {
		super();
		inicializar();
	}

	private void inicializar() {
		
		this.add(getJlblTipoBien(), null);
		
		this.add(getJlblDescripcion(), null);
		this.add(getJlblImporteGasto(), null);

		this.add(getJcmbTipoBien(), null);
		this.add(getJtxfDescripcion(), null);
		this.add(getJtxfImporteGasto(), null);
	}
	
	/**
	 * Ajustamos la propiedad de posicion
	 */
	public JLabel getJlblTipoBien() {
		// Bounds are reapplied on every call before the parent's label is returned, so the
		// position holds for any caller that fetches it through this override.
		super.getJlblTipoBien().setBounds(10,96,81,14);
		return super.getJlblTipoBien();
	}

	public JComboBox getJcmbTipoBien() {
		// Columns sit 10 pixels apart: the type combo spans x 10 to 316, the description field 326
		// to 727 and the amount field 737 to 890. Labels sit at y 96 and controls at y 114.
		super.getJcmbTipoBien().setSize(new Dimension(306,20));
		super.getJcmbTipoBien().setLocation(new Point(10,114));
		return super.getJcmbTipoBien();
	}
	
	public JLabel getJlblDescripcion() {
		super.getJlblDescripcionBien().setBounds(326,96,79,14);
		return super.getJlblDescripcionBien();
	}
	
	public JTextField getJtxfDescripcion() {
		super.getJtxfDescripcionBien().setLocation(new Point(326,114));
		super.getJtxfDescripcionBien().setSize(new Dimension(401,20));
		return super.getJtxfDescripcionBien();
	}
	
	/**
	 * This method initializes jlblImporteGasto	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblImporteGasto() {
		if (jlblImporteGasto == null) {
			jlblImporteGasto = new JLabel();
			jlblImporteGasto.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblImporteGasto.setText("Importe del gasto");
			jlblImporteGasto.setBounds(737,96,104,14);
		}
		return jlblImporteGasto;
	}

	/**
	 * This method initializes jtxfImporteGasto	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfImporteGasto() {
		if (jtxfImporteGasto == null) {
			jtxfImporteGasto = new JTextField();
			jtxfImporteGasto.setLocation(new Point(737,114));
			jtxfImporteGasto.setSize(new Dimension(153,20));
			jtxfImporteGasto.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jtxfImporteGasto;
	}
	
	/**
	 * No modifica el estado de los controles del panel.
	 */
	public void setEnabled(boolean enabled) {
		
	}
	
	public void limpiarPanel() {
		
	}
}
