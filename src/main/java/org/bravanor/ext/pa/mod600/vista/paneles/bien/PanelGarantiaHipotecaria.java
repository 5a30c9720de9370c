/*
 * Shows a titled 904 by 100 fixed-layout block with a mortgage guarantee checkbox and four amount
 * fields (principal, interest, costs, other) in one row under their labels. Each component is
 * built by its getter on first use and added once in the constructor.
 * setHabilitarGarantiaHipotecaria enables or disables the four fields together and clears them on
 * disable. setHabilitarCheckGarantia controls the checkbox on its own.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.bien;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelGarantiaHipotecaria extends JPanel {


	private static final long serialVersionUID = 1L;
	
	private JCheckBox jchkGarantiaHipotecaria = null;
	private JLabel jlblPrincipal = null;
	private JTextField jtxfPrincipal = null;
	private JLabel jlblIntereses = null;
	private JTextField jtxfIntereses = null;
	private JLabel jlblCostas = null;
	private JTextField jtxfCostas = null;
	private JLabel jlblOtros = null;
	private JTextField jtxfOtros = null;
	
	
	public PanelGarantiaHipotecaria() {
		inicializar();
	}
	
	private void inicializar() {
		
	    // With no layout manager, every child relies on the bounds set in its getter. The columns
	    // start at x 10, 232, 456 and 678 and each field is 211 wide, so the last one ends at 889,
	    // inside the 904 width.
	    this.setLayout(null);
	    this.setSize(904, 100);
	    this.setPreferredSize(new Dimension(904, 100));
	    TitledBorder brdBordePrincipal = BorderFactory.createTitledBorder(null, "Tarifa susceptible de garantía hipotecaria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
	    brdBordePrincipal.setTitleFont(new Font("Arial", Font.BOLD, 12));
	    brdBordePrincipal.setTitleColor(Color.black);
	    this.setBorder(brdBordePrincipal);
		
	    // Adding through the getters creates the components here, so any later getter call returns
	    // the same component already on the panel.
	    this.add(getJchkGarantiaHipotecaria(), null);
	    this.add(getJlblPrincipal(), null);
	    this.add(getJtxfPrincipal(), null);
	    this.add(getJlblIntereses(), null);
	    this.add(getJtxfIntereses(), null);
	    this.add(getJlblCostas(), null);
	    this.add(getJtxfCostas(), null);
	    this.add(getJlblOtros(), null);
	    this.add(getJtxfOtros(), null);
	    
	}
	
	public JCheckBox getJchkGarantiaHipotecaria(){
		if (jchkGarantiaHipotecaria == null){
			jchkGarantiaHipotecaria = new JCheckBox();
			jchkGarantiaHipotecaria.setName("GarantiaHipotecaria");
			jchkGarantiaHipotecaria.setText("Garantía hipotecaria y otros derechos de garantía");
			jchkGarantiaHipotecaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkGarantiaHipotecaria.setBounds(new Rectangle(8, 20, 400, 20));
		}
		return jchkGarantiaHipotecaria;
	}
	
	public JLabel getJlblPrincipal() {
		if (jlblPrincipal == null) {
			jlblPrincipal = new JLabel();
			jlblPrincipal.setText("Principal");
		    jlblPrincipal.setLocation(new Point(10, 47));
		    jlblPrincipal.setSize(new Dimension(100, 15));	    
		    jlblPrincipal.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblPrincipal;
	}
    
	public JTextField getJtxfPrincipal() {
		if (jtxfPrincipal == null) {
			jtxfPrincipal = new JTextField();
			jtxfPrincipal.setLocation(new Point(10, 66));
			jtxfPrincipal.setSize(new Dimension(211, 20));
			jtxfPrincipal.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPrincipal.setBackground(Color.white);
	    	// Each text field gets the popup menu returned by SwingUtils.getMenuEmergente as its
	    	// context menu.
	    	jtxfPrincipal.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPrincipal;
	}

	public JLabel getJlblIntereses() {
		if (jlblIntereses == null) {
			jlblIntereses = new JLabel();
			jlblIntereses.setText("Intereses");
			jlblIntereses.setLocation(new Point(232, 47));
			jlblIntereses.setSize(new Dimension(89, 15));
			jlblIntereses.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblIntereses;
	}
	
	public JTextField getJtxfIntereses() {
		if (jtxfIntereses == null) {
			jtxfIntereses = new JTextField();
			jtxfIntereses.setLocation(new Point(232, 66));
			jtxfIntereses.setSize(new Dimension(211, 20));
			jtxfIntereses.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIntereses.setBackground(Color.white);
	    	jtxfIntereses.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfIntereses;
	}

	public JLabel getJlblCostas() {
		if (jlblCostas == null) {
			jlblCostas = new JLabel();
			jlblCostas.setText("Costas");
			jlblCostas.setLocation(new Point(456, 47));
			jlblCostas.setSize(new Dimension(200, 15));
			jlblCostas.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblCostas;
	}
	
	public JTextField getJtxfCostas() {
		if (jtxfCostas == null) {
			jtxfCostas = new JTextField();
			jtxfCostas.setLocation(new Point(456, 66));
			jtxfCostas.setSize(new Dimension(211, 20));
			jtxfCostas.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCostas.setBackground(Color.white);
	    	jtxfCostas.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCostas;
	}

	public JLabel getJlblOtros() {
		if (jlblOtros == null) {
			jlblOtros = new JLabel();
			jlblOtros.setText("Otros");
			jlblOtros.setLocation(new Point(678, 47));
			jlblOtros.setSize(new Dimension(210, 15));
			jlblOtros.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblOtros;
	}
	
	public JTextField getJtxfOtros() {
		if (jtxfOtros == null) {
			jtxfOtros = new JTextField();
			jtxfOtros.setLocation(new Point(678, 66));
			jtxfOtros.setSize(new Dimension(211, 20));
			jtxfOtros.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfOtros.setBackground(Color.white);
	    	jtxfOtros.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfOtros;
	}
	
	public void setHabilitarGarantiaHipotecaria(boolean activar) {
		// Enabled and focusable change together, so a disabled field is also skipped by keyboard
		// focus traversal.
		this.getJtxfPrincipal().setEnabled(activar);
		this.getJtxfPrincipal().setFocusable(activar);
		this.getJtxfIntereses().setEnabled(activar);
		this.getJtxfIntereses().setFocusable(activar);		
		this.getJtxfCostas().setEnabled(activar);
		this.getJtxfCostas().setFocusable(activar);		
		this.getJtxfOtros().setEnabled(activar);
		this.getJtxfOtros().setFocusable(activar);
				
		if (activar) {
			getJtxfPrincipal().setBackground(Color.WHITE);
			getJtxfIntereses().setBackground(Color.WHITE);
			getJtxfCostas().setBackground(Color.WHITE);
			getJtxfOtros().setBackground(Color.WHITE);
		}
		else {
			// Disabling first clears all four fields and unchecks the checkbox, so no old amounts
			// remain behind a greyed-out field. Enabling keeps whatever text is already there.
			setLimpiarDatosGarantiaHipotecaria();

			// Disabled fields take the COLOR_RECUADRO_NO_ENFOCABLE colour from
			// ConstantesTransmisiones to mark them as unavailable.
			getJtxfPrincipal().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIntereses().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfCostas().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfOtros().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	public void setLimpiarDatosGarantiaHipotecaria() {
		// Resets the checkbox and the four fields to empty. It does not change their enabled state
		// or colours.
		this.getJchkGarantiaHipotecaria().setSelected(false);
		this.getJtxfPrincipal().setText("");
		this.getJtxfIntereses().setText("");
		this.getJtxfCostas().setText("");
		this.getJtxfOtros().setText("");
	}
	
	public void setHabilitarCheckGarantia(boolean activar) {
		// Only the checkbox changes here. The amount fields keep their state, which
		// setHabilitarGarantiaHipotecaria governs.
		this.getJchkGarantiaHipotecaria().setEnabled(activar);
	}
}
