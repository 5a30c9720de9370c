/*
 * Holds a single-row 900 by 40 fixed-layout strip with a label and an editable combo for choosing
 * the nature of the property. The combo is built on first use and gets a popup-menu listener from
 * PAJComboUtils. Two methods switch it between usable and unavailable. One also toggles
 * editability and always clears the selection; the other clears it only when enabling.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.bien;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;

public class PanelNaturalezaBien extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

	private JLabel jlblNaturalezaBien = null;
	private JComboBox jcmbNaturalezaBien = null;
	
	public PanelNaturalezaBien() {
		inicializar();
	}
	
	private void inicializar() {
		this.setLayout(null);
		this.setSize(900, 40);
		this.setPreferredSize(new Dimension(900, 40));
		
		this.add(getJlblNaturalezaBien(), null);
		this.add(getJcmbNaturalezaBien(), null);
	}
	
	public JLabel getJlblNaturalezaBien() {
	    if (jlblNaturalezaBien == null) {
	    	jlblNaturalezaBien = new JLabel();
	    	jlblNaturalezaBien.setText("Naturaleza del bien");
	    	jlblNaturalezaBien.setSize(new Dimension(150, 15));
	    	jlblNaturalezaBien.setLocation(new Point(10, 13));
		    jlblNaturalezaBien.setFont(new Font("Arial", Font.PLAIN, 12));
		    // This setBounds call overrides the size and location set above, leaving the label at
		    // x 10 and 115 pixels wide.
		    jlblNaturalezaBien.setBounds(10, 13, 115, 15);
	    }
	    return jlblNaturalezaBien;
	}
	
	public JComboBox getJcmbNaturalezaBien() {
		if (jcmbNaturalezaBien == null) {
			jcmbNaturalezaBien = new JComboBox();
			jcmbNaturalezaBien.setSize(new Dimension(150, 20));
			jcmbNaturalezaBien.setLocation(new Point(150, 10));
			jcmbNaturalezaBien.setFont(new Font("Arial", Font.PLAIN, 12));
			// The editor component is cast to JTextField below and in both enabling methods, so
			// the combo must keep an editor whose component is a text field.
			jcmbNaturalezaBien.setEditable(true);	
			jcmbNaturalezaBien.setEnabled(true);
			jcmbNaturalezaBien.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbNaturalezaBien.getEditor().getEditorComponent()).setOpaque(false);
			// Replaces the earlier size and location, so the combo ends up at x 122 and 200 pixels
			// wide.
			jcmbNaturalezaBien.setBounds(122, 10, 200, 20);
			jcmbNaturalezaBien.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbNaturalezaBien;
	}
	
	public void setHabilitarComboNaturaleza(boolean activar) {
		// Reads the field directly, so it depends on the constructor having created the combo. The
		// selection is cleared in both cases, and editability follows the flag.
		jcmbNaturalezaBien.setEditable(activar);
		jcmbNaturalezaBien.setEnabled(activar);
		jcmbNaturalezaBien.setSelectedIndex(-1);
		if (activar) {
			jcmbNaturalezaBien.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbNaturalezaBien.getEditor().getEditorComponent()).setOpaque(true);
		}
		else {
			jcmbNaturalezaBien.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)jcmbNaturalezaBien.getEditor().getEditorComponent()).setOpaque(true);
		}
	}
	
	public void setHabilitarCambioNaturaleza(boolean activar) {
		// Leaves editability as it is and clears the selection only when enabling, so disabling
		// keeps the current choice visible.
		jcmbNaturalezaBien.setEnabled(activar);
		if (activar) {
			jcmbNaturalezaBien.setSelectedIndex(-1);
			jcmbNaturalezaBien.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbNaturalezaBien.getEditor().getEditorComponent()).setOpaque(true);
		}
		else {
			jcmbNaturalezaBien.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)jcmbNaturalezaBien.getEditor().getEditorComponent()).setOpaque(true);
		}
	}
	
}
