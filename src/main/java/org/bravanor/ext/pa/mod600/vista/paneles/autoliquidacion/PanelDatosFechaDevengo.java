/*
 * Lays out a one-line strip, 900 by 40 pixels, with the accrual date on the left and, on the
 * right, the VPO purchase date, its calendar button and an explanatory tooltip. As in the sibling
 * panels, inicializar adds each component through a lazy getter that creates it once. The accrual
 * date field is neither editable nor focusable. The purchase date field is white and can be typed
 * into. setHabilitarFechaCompraVenta shows or hides the whole purchase date group at once.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel que contiene los campos relativos a la fecha de devengo
 */
public class PanelDatosFechaDevengo extends JPanel{

	private static final long serialVersionUID = 1L;
	
	/**
	 * HTML tooltip text shared by the purchase date label and its field; the html tags make Swing
	 * render the line breaks and bold terms.
	 */
	private String avisoFechaVPO = "<html>Fecha de la compra de la vivienda de protección oficial.<br>Más información, situe el cursor en los campos:<br>- <b>Intereses legales</b><br>- (Si procede) <b>Intereses de demora</b></html>";
	
	private JLabel jlblFechaDevengo;
	private JFormattedTextField jtxfFechaDevengo = null;
	private JLabel jlblFechaCompraventa;
	private JFormattedTextField jtxfFechaCompraventa = null;
	private JButton jbtnCalendarioFechaCompraventa;
	
	
	public PanelDatosFechaDevengo(){
		super();
		inicializar();
	}

	/**
	 *
	 * Inicializa el panel
	 */
	private void inicializar() {
		
		setLayout(null);
		setSize(900, 40);
		setPreferredSize(new Dimension(900, 40));
		
		
		add(getJlblFechaDevengo(), null);
		add(getJtxfFechaDevengo(), null);
		add(getJlblFechaCompraventa(), null);
		add(getJtxfFechaCompraventa(), null);
		add(getJbtnCalendarioFechaCompraventa(), null);
		
	}

	public JLabel getJlblFechaDevengo() {
		
		if(jlblFechaDevengo == null){
			
			jlblFechaDevengo = new JLabel();
			jlblFechaDevengo.setText("Fecha de devengo");
			jlblFechaDevengo.setSize(new Dimension(150, 15));
			jlblFechaDevengo.setLocation(new Point(10, 13));
			jlblFechaDevengo.setFont(new Font("Arial", Font.BOLD, 12));
			// setBounds runs last and replaces the size and location set just before, so the label
			// ends up 115 wide at (10, 13), just left of the field at x 122.
			jlblFechaDevengo.setBounds(10, 13, 115, 15);
			
		}
		
		return jlblFechaDevengo;
		
	}


	public JFormattedTextField getJtxfFechaDevengo() {
		
		if(jtxfFechaDevengo == null){
			
			// The Object cast selects the JFormattedTextField(Object value) constructor, because a
			// bare null would match several overloads; the field starts with no value.
			jtxfFechaDevengo = new JFormattedTextField((Object) null);
			// Placeholder text with a two, two and four character date shape, shown until other
			// text is set.
			jtxfFechaDevengo.setText("__/__/____");
			jtxfFechaDevengo.setHorizontalAlignment(JTextField.CENTER);
			jtxfFechaDevengo.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaDevengo.setEditable(false);
			// PERSIST keeps whatever text is present when focus leaves, instead of committing or
			// reverting it.
			jtxfFechaDevengo.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaDevengo.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaDevengo.setFocusable(false);
			jtxfFechaDevengo.setBounds(122, 10, 90, 20);
			
		}
		
		return jtxfFechaDevengo;
		
	}

	
	public JLabel getJlblFechaCompraventa() {
		
		if(jlblFechaCompraventa == null){
			
			jlblFechaCompraventa = new JLabel();
			jlblFechaCompraventa.setText("Fecha compraventa VPO");
			jlblFechaCompraventa.setSize(new Dimension(215, 15));
			jlblFechaCompraventa.setLocation(new Point(636, 13));
			jlblFechaCompraventa.setFont(new Font("Arial", Font.BOLD, 12));
			jlblFechaCompraventa.setToolTipText(avisoFechaVPO);
			// Here too setBounds wins, giving a final width of 142 from x 636 to 778, which leaves
			// room for the calendar button at x 781.
			jlblFechaCompraventa.setBounds(636, 13, 142, 15);
			
		}
		
		return jlblFechaCompraventa;
		
	}

	
	public JFormattedTextField getJtxfFechaCompraventa() {
		
		if(jtxfFechaCompraventa == null){
			
			jtxfFechaCompraventa = new JFormattedTextField((Object) null);
			jtxfFechaCompraventa.setText("__/__/____");
			jtxfFechaCompraventa.setHorizontalAlignment(JTextField.CENTER);
			jtxfFechaCompraventa.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaCompraventa.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaCompraventa.setBackground(Color.WHITE);
			// 78 pixels wide at x 808. Unlike the accrual date, this field stays editable and
			// focusable and gets the popup menu.
			jtxfFechaCompraventa.setBounds(808, 10, 78, 20);
			jtxfFechaCompraventa.setToolTipText(avisoFechaVPO);
			jtxfFechaCompraventa.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfFechaCompraventa;
		
	}

	
	public JButton getJbtnCalendarioFechaCompraventa() {
		
		if(jbtnCalendarioFechaCompraventa == null){
			
			jbtnCalendarioFechaCompraventa = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			// The button's name is the toString of JFrameModeloTransmisiones.Accion.CALENDARIO,
			// and its text is set separately below.
			jbtnCalendarioFechaCompraventa.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaCompraventa.setText("FechaCompraVentaVPO");
			// Without the filled content area, the button draws no background of its own behind
			// the icon.
			jbtnCalendarioFechaCompraventa.setContentAreaFilled(false);
			jbtnCalendarioFechaCompraventa.setLocation(781, 6);
			jbtnCalendarioFechaCompraventa.setSize(40, 24);
			jbtnCalendarioFechaCompraventa.setToolTipText("Calendario");
			
		}
		
		return jbtnCalendarioFechaCompraventa;
		
	}

	/**
	 * Shows or hides the label, field and button together, and only the text field is also enabled
	 * or disabled. Because the layout is null, hiding them leaves a blank area while the accrual
	 * date keeps its place.
	 */
	public void setHabilitarFechaCompraVenta(boolean habilitar){
		
		getJlblFechaCompraventa().setVisible(habilitar);
		
		getJtxfFechaCompraventa().setEnabled(habilitar);
		getJtxfFechaCompraventa().setVisible(habilitar);
		
		getJbtnCalendarioFechaCompraventa().setVisible(habilitar);
		
	}
}
