/*
 * A Swing panel with a fixed 453x135 layout groups a check box, two date fields that each have a
 * calendar button, and a second check box labelled for a 25% surcharge reduction. Each component
 * is created on the first call to its getter and cached in its field, so the constructor and any
 * later caller get the same instance. Public getters give other code access to those instances.
 * setHabilitaFueraPlazo switches the date fields and buttons on or off together, and switching
 * them off also clears the dates and hides the reduction check box through limpiarFueraPlazo and
 * setHabilitaExtemporaneo.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelAutoliquidacionFueraPlazo extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared tooltip for both date labels and both date fields.
	 */
	private String avisoUnMes = "Si la FECHA FINAL DEL PLAZO propuesta coincide con un festivo local o nacional, deberá trasladar dicho vencimiento al siguiente día hábil.";
	
	/**
	 * Each component field stays null until its getter first runs; read them through the getters,
	 * not directly.
	 */
	private JCheckBox jchkFueraPlazo;
	private JLabel jlblFechaFinPlazo = null;
	private JFormattedTextField jtxfFechaFinPlazo = null;
	private JButton jbtnCalendarioFechaFinPlazo = null;
	private JLabel jlblFechaPrevistaPresentacion = null;
	private JFormattedTextField jtxfFechaPrevistaPresentacion = null;
	private JButton jbtnCalendarioFechaPrevistaPresentacion = null;
	private JCheckBox jchkExtemporaneo;

	/**
	 * This is the default constructor
	 */
	public PanelAutoliquidacionFueraPlazo() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 */
	private void inicializar() {
		
		// With a null layout nothing is positioned automatically, so every getter sets explicit
		// bounds inside the 453x135 area sized here.
		this.setLayout(null);
		this.setSize(453, 135);
		this.setPreferredSize(new Dimension(453, 135));
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Autoliquidación fuera de plazo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		
		// Calling the getters here builds every component once, which fixes the instances that
		// later getter calls return.
		this.add(getJchkFueraPlazo());
		this.add(getJlblFechaFinPlazo());
		this.add(getJtxfFechaFinPlazo());
		this.add(getJbtnCalendarioFechaFinPlazo(), null);
		this.add(getJlblFechaPrevistaPresentacion());
		this.add(getJtxfFechaPrevistaPresentacion());
		this.add(getJbtnCalendarioFechaPrevistaPresentacion(), null);
		this.add(getJchkExtemporaneo());
	}
	
	
	/**
	 * Lazily builds the main check box on the first call and returns the cached one after that.
	 */
	public JCheckBox getJchkFueraPlazo() {
		
		if (jchkFueraPlazo == null) {
			jchkFueraPlazo = new JCheckBox();
			jchkFueraPlazo.setName("AutoliquidacionFueraPlazo");
			jchkFueraPlazo.setText("Autoliquidación fuera de plazo");
			jchkFueraPlazo.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkFueraPlazo.setBounds(new Rectangle(6, 20, 240, 20));
		}
		return jchkFueraPlazo;
	}

	/**
	 * This method initializes jlblFechaFinPlazo	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblFechaFinPlazo() {
		if (jlblFechaFinPlazo == null) {
			jlblFechaFinPlazo = new JLabel();
			jlblFechaFinPlazo.setText("Fecha fin de plazo\r\n");
			jlblFechaFinPlazo.setToolTipText(avisoUnMes);
			jlblFechaFinPlazo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFechaFinPlazo.setBounds(10, 46, 109, 15);
		}
		return jlblFechaFinPlazo;
	}

	/**
	 * This method initializes jtxfFechaFinPlazo	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJtxfFechaFinPlazo() {
		if (jtxfFechaFinPlazo == null) {
			// The cast selects the constructor that takes an initial value, here none, so the
			// field starts with no value and shows the placeholder text set next.
			jtxfFechaFinPlazo = new JFormattedTextField((Object) null);
			jtxfFechaFinPlazo.setText("__/__/____");
			jtxfFechaFinPlazo.setName("autoliquidacionFueraPlazo");
			jtxfFechaFinPlazo.setToolTipText(avisoUnMes);
			jtxfFechaFinPlazo.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaFinPlazo.setFont(new Font("Arial", Font.PLAIN, 12));
			// PERSIST leaves whatever the user typed in place when focus leaves, without
			// committing or reverting it.
			jtxfFechaFinPlazo.setFocusLostBehavior(JFormattedTextField.PERSIST);
			// Starts with the non-focusable background; setHabilitaFueraPlazo(true) turns it white
			// and setHabilitaFueraPlazo(false) restores this colour.
			jtxfFechaFinPlazo.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaFinPlazo.setPreferredSize(new Dimension(78, 20));
			jtxfFechaFinPlazo.setBounds(361, 42, 78, 20);
			jtxfFechaFinPlazo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaFinPlazo;
	}
	/**
	 * This method initializes jbtnCalendarioFechaFinPlazo	
	 * @return javax.swing.JButton	
	 */	
	public JButton getJbtnCalendarioFechaFinPlazo() {
		if (jbtnCalendarioFechaFinPlazo == null) {
			jbtnCalendarioFechaFinPlazo = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			// Both calendar buttons get the same CALENDARIO name, and only their text
			// ("FechaFinPlazo" here) tells them apart, so code that matches on the shared name can
			// use the text to pick the date field.
			jbtnCalendarioFechaFinPlazo.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaFinPlazo.setText("FechaFinPlazo");
			jbtnCalendarioFechaFinPlazo.setContentAreaFilled(false);
			jbtnCalendarioFechaFinPlazo.setLocation(334, 40);
			jbtnCalendarioFechaFinPlazo.setSize(40, 24);
			jbtnCalendarioFechaFinPlazo.setToolTipText("Calendario");
			
		}
		return jbtnCalendarioFechaFinPlazo;
	}

	/**
	 * This method initializes jlblFechaPrevistaPresentacion	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblFechaPrevistaPresentacion() {
		if (jlblFechaPrevistaPresentacion == null) {
			jlblFechaPrevistaPresentacion = new JLabel();
			jlblFechaPrevistaPresentacion.setText("Fecha prevista de presentación\r\n");
			jlblFechaPrevistaPresentacion.setToolTipText(avisoUnMes);
			jlblFechaPrevistaPresentacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFechaPrevistaPresentacion.setBounds(10, 78, 209, 15);
		}
		return jlblFechaPrevistaPresentacion;
	}

	/**
	 * This method initializes jtxfFechaPrevistaPresentacion	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJtxfFechaPrevistaPresentacion() {
		if (jtxfFechaPrevistaPresentacion == null) {
			// Built the same way as the end-of-period field, with its own bounds one row lower (y
			// 74 instead of 42).
			jtxfFechaPrevistaPresentacion = new JFormattedTextField((Object) null);
			jtxfFechaPrevistaPresentacion.setText("__/__/____");
			jtxfFechaPrevistaPresentacion.setName("autoliquidacionFueraPlazo");
			jtxfFechaPrevistaPresentacion.setToolTipText(avisoUnMes);
			jtxfFechaPrevistaPresentacion.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaPrevistaPresentacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaPrevistaPresentacion.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaPrevistaPresentacion.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaPrevistaPresentacion.setPreferredSize(new Dimension(78, 20));
			jtxfFechaPrevistaPresentacion.setBounds(361, 74, 78, 20);
			jtxfFechaPrevistaPresentacion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaPrevistaPresentacion;
	}

	/**
	 * This method initializes jbtnCalendarioFechaPrevistaPresentacion	
	 * @return javax.swing.JButton	
	 */	
	public JButton getJbtnCalendarioFechaPrevistaPresentacion() {
		if (jbtnCalendarioFechaPrevistaPresentacion == null) {
			// Same icon, name and style as the other calendar button; the text
			// "FechaPrevistaPresentacion" identifies this one.
			jbtnCalendarioFechaPrevistaPresentacion = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			jbtnCalendarioFechaPrevistaPresentacion.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaPrevistaPresentacion.setText("FechaPrevistaPresentacion");
			jbtnCalendarioFechaPrevistaPresentacion.setContentAreaFilled(false);
			jbtnCalendarioFechaPrevistaPresentacion.setLocation(334, 72);
			jbtnCalendarioFechaPrevistaPresentacion.setSize(40, 24);
			jbtnCalendarioFechaPrevistaPresentacion.setToolTipText("Calendario");
		}
		return jbtnCalendarioFechaPrevistaPresentacion;
	}

	public JCheckBox getJchkExtemporaneo() {
		
		if (jchkExtemporaneo == null) {
			jchkExtemporaneo = new JCheckBox();
			// Starts disabled. Only setHabilitaExtemporaneo(true) enables it;
			// setHabilitaFueraPlazo(true) does not.
			jchkExtemporaneo.setEnabled(false);
			jchkExtemporaneo.setText("Reducción 25% RECARGO");
			jchkExtemporaneo.setToolTipText("Indicador de bonificación de recargo por extemporáneo");
			jchkExtemporaneo.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkExtemporaneo.setBounds(new Rectangle(6, 106, 240, 20));
		}
		return jchkExtemporaneo;
	}
	
	/**
	 * Enables or disables both date fields and both calendar buttons as one group, and shows or
	 * hides the buttons as well. For example, setHabilitaFueraPlazo(false) empties both dates,
	 * unticks and hides the reduction check box, hides both buttons and greys the fields.
	 * setHabilitaFueraPlazo(true) only restores the white backgrounds and the buttons, and leaves
	 * the reduction check box as it was.
	 */
	public void setHabilitaFueraPlazo(boolean habilitar) {
		
		getJtxfFechaPrevistaPresentacion().setEnabled(habilitar);
		getJtxfFechaFinPlazo().setEnabled(habilitar);
		getJbtnCalendarioFechaFinPlazo().setEnabled(habilitar);
		getJbtnCalendarioFechaFinPlazo().setVisible(habilitar);
		getJbtnCalendarioFechaPrevistaPresentacion().setEnabled(habilitar);
		getJbtnCalendarioFechaPrevistaPresentacion().setVisible(habilitar);
		if (habilitar) {					
			getJtxfFechaPrevistaPresentacion().setBackground(Color.WHITE);
			getJtxfFechaFinPlazo().setBackground(Color.WHITE);
		}
		else {
			// Clearing happens before the extemporaneo check box is hidden, so no date or ticked
			// reduction is left behind in a disabled panel.
			limpiarFueraPlazo();
			setHabilitaExtemporaneo(habilitar);
			getJtxfFechaPrevistaPresentacion().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfFechaFinPlazo().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	public void limpiarFueraPlazo() {
		
		// Setting the value to an empty string replaces any text left in the field, including text
		// kept by the PERSIST focus-lost behaviour.
		getJtxfFechaPrevistaPresentacion().setValue("");
		getJtxfFechaFinPlazo().setValue("");
		// Clearing the dates also unticks the reduction check box, because the reduction only
		// makes sense together with those dates.
		limpiarExtemporaneo();
	}
	
	/**
	 * Enabled state and visibility move together, so the check box is either usable and shown or
	 * neither.
	 */
	public void setHabilitaExtemporaneo(boolean habilitar) {
		
		getJchkExtemporaneo().setEnabled(habilitar);
		getJchkExtemporaneo().setVisible(habilitar);
	}
	
	/**
	 * Only unticks the box; its enabled state and visibility stay unchanged.
	 */
	public void limpiarExtemporaneo() {
		getJchkExtemporaneo().setSelected(false);
	}
}
