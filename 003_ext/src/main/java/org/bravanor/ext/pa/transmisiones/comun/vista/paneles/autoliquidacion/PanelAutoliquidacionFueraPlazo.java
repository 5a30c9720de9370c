/*
 * Builds a fixed-layout Swing panel for a late self-assessment. It holds a check box, an
 * end-of-period date and an expected presentation date, each with a calendar button, and a check
 * box for a 25% surcharge reduction. inicializar calls every lazy getter once, so all components
 * exist after construction. setEnabledFueraPlazo switches both dates and their calendar buttons
 * together. When switching off, it runs limpiarFueraPlazo, which in turn unticks and disables the
 * surcharge check box through limpiarExtemporaneo. setEnabledExtemporaneo changes that check box's
 * enabled state and visibility together, while limpiarExtemporaneo leaves its visibility alone.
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

public class PanelAutoliquidacionFueraPlazo extends JPanel 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * A single warning text, used as the tooltip of both date labels and both date fields, about
	 * moving a deadline that falls on a local or national holiday to the next working day.
	 */
	private String avisoUnMes = "Si la FECHA FINAL DEL PLAZO propuesta coincide con un festivo local o nacional, deberá trasladar dicho vencimiento al siguiente día hábil.";

	private JCheckBox jchkFueraPlazo;	
	private JLabel jlblFechaFinPlazo;
	private JFormattedTextField jtxfFechaFinPlazo;
	private JButton jbtnCalendarioFechaFinPlazo;
	private JLabel jlblFechaPrevistaPresentacion;
	private JFormattedTextField jtxfFechaPrevistaPresentacion;
	private JButton jbtnCalendarioFechaPrevistaPresentacion;
	private JCheckBox jchkExtemporaneo;

	/**
	 * This is the default constructor
	 */
	public PanelAutoliquidacionFueraPlazo() 
	{
		super();		
		inicializar();
	}

	/**
	 * This method initializes this
	 */
	private void inicializar() 
	{
		// Null layout: every child sets its own bounds, and the 453-pixel width leaves room for
		// the date fields, which end at x = 361 + 78 = 439.
		this.setLayout(null);
		this.setSize(453, 165);
		this.setPreferredSize(new Dimension(453, 165));
		
		TitledBorder tb = BorderFactory.createTitledBorder(null, "Autoliquidación fuera de plazo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		tb.setTitleFont(new Font("Arial", Font.BOLD, 12));
		tb.setTitleColor(Color.black);
		this.setBorder(tb);
		
		// This add sequence is what first calls each lazy getter and so creates the components.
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
	 * This method initializes jchkFueraPlazo
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkFueraPlazo() 
	{
		if (jchkFueraPlazo == null) 
		{
			jchkFueraPlazo = new JCheckBox();
			
			jchkFueraPlazo.setName("AutoliquidacionFueraPlazo");
			jchkFueraPlazo.setText("Autoliquidación fuera de plazo");
			jchkFueraPlazo.setFont(new Font("Arial", Font.PLAIN, 12));						
			jchkFueraPlazo.setBounds(new Rectangle(6, 30, 240, 20));			
		}
		
		return jchkFueraPlazo;
	}

	/**
	 * This method initializes jlblFechaFinPlazo
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblFechaFinPlazo() 
	{
		if (jlblFechaFinPlazo == null) 
		{
			jlblFechaFinPlazo = new JLabel();
			
			jlblFechaFinPlazo.setText("Fecha fin de plazo\r\n");		
			jlblFechaFinPlazo.setToolTipText(avisoUnMes);
			jlblFechaFinPlazo.setFont(new Font("Arial", Font.PLAIN, 12));
						
			jlblFechaFinPlazo.setBounds(10, 66, 109, 15);
		}
		
		return jlblFechaFinPlazo;
	}
	
	/**
	 * This method initializes jtxfFechaFinPlazo	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJtxfFechaFinPlazo() 
	{
		if (jtxfFechaFinPlazo == null) 
		{			
			// Not disabled at creation: it starts enabled but with the non-focusable colour, and
			// keeps both until setEnabledFueraPlazo runs.
			jtxfFechaFinPlazo = new JFormattedTextField((Object)null);
			
			jtxfFechaFinPlazo.setText("__/__/____");
			jtxfFechaFinPlazo.setName("autoliquidacionFueraPlazo");
			jtxfFechaFinPlazo.setToolTipText(avisoUnMes);
			jtxfFechaFinPlazo.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaFinPlazo.setFont(new Font("Arial", Font.PLAIN, 12));
			// PERSIST keeps typed text when focus leaves, neither committing nor reverting it.
			jtxfFechaFinPlazo.setFocusLostBehavior(JFormattedTextField.PERSIST);			
			jtxfFechaFinPlazo.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaFinPlazo.setPreferredSize(new Dimension(78, 20));
			
			// The field spans x 361 to 439; its calendar button at x 334 with width 40 reaches x
			// 374, covering the field's first 13 pixels.
			jtxfFechaFinPlazo.setBounds(361, 62, 78, 20);
			
			jtxfFechaFinPlazo.setComponentPopupMenu(SwingUtils.getMenuEmergente());			
		}
		
		return jtxfFechaFinPlazo;
	}
	
	/**
	 * This method initializes jbtnCalendarioFechaFinPlazo
	 * 	
	 * @return 	javax.swing.JButton	
	 */
	public JButton getJbtnCalendarioFechaFinPlazo() 
	{
		if (jbtnCalendarioFechaFinPlazo == null) 
		{
			jbtnCalendarioFechaFinPlazo = new JButton(ImagenesUtilsTransmisiones.getIcono("calendario_20"));
			
			// Both calendar buttons carry the same CALENDARIO name; their texts "FechaFinPlazo"
			// and "FechaPrevistaPresentacion" are what differ between them.
			jbtnCalendarioFechaFinPlazo.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());			
			jbtnCalendarioFechaFinPlazo.setText("FechaFinPlazo");		
			// Starts enabled and visible; setEnabledFueraPlazo(false) both disables and hides it.
			jbtnCalendarioFechaFinPlazo.setContentAreaFilled(false);
			
			jbtnCalendarioFechaFinPlazo.setLocation(334, 60);			
			jbtnCalendarioFechaFinPlazo.setSize(40, 24);			
			jbtnCalendarioFechaFinPlazo.setToolTipText("Calendario");			
		}
		
		return jbtnCalendarioFechaFinPlazo;
	}
	
	/**
	 * This method initializes jlblFechaPrevistaPresentacion
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblFechaPrevistaPresentacion() 
	{
		if (jlblFechaPrevistaPresentacion == null) 
		{
			jlblFechaPrevistaPresentacion = new JLabel();
			
			jlblFechaPrevistaPresentacion.setText("Fecha prevista de presentación\r\n");
			jlblFechaPrevistaPresentacion.setToolTipText(avisoUnMes);
			jlblFechaPrevistaPresentacion.setFont(new Font("Arial", Font.PLAIN, 12));			
			jlblFechaPrevistaPresentacion.setBounds(10, 98, 209, 15);
		}
		
		return jlblFechaPrevistaPresentacion;
	}
	
	/**
	 * This method initializes jtxfFechaPrevistaPresentacion	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJtxfFechaPrevistaPresentacion() 
	{
		if (jtxfFechaPrevistaPresentacion == null) 
		{			
			jtxfFechaPrevistaPresentacion = new JFormattedTextField((Object)null);
			
			jtxfFechaPrevistaPresentacion.setText("__/__/____");
			jtxfFechaPrevistaPresentacion.setName("autoliquidacionFueraPlazo");
			jtxfFechaPrevistaPresentacion.setToolTipText(avisoUnMes);
			jtxfFechaPrevistaPresentacion.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaPrevistaPresentacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaPrevistaPresentacion.setFocusLostBehavior(JFormattedTextField.PERSIST);			
			jtxfFechaPrevistaPresentacion.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaPrevistaPresentacion.setPreferredSize(new Dimension(78, 20));
			
			jtxfFechaPrevistaPresentacion.setBounds(361, 94, 78, 20);
			
			jtxfFechaPrevistaPresentacion.setComponentPopupMenu(SwingUtils.getMenuEmergente());			
		}
		
		return jtxfFechaPrevistaPresentacion;
	}
	
	/**
	 * This method initializes jbtnCalendarioFechaPrevistaPresentacion
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getJbtnCalendarioFechaPrevistaPresentacion() 
	{
		if (jbtnCalendarioFechaPrevistaPresentacion == null) 
		{
			jbtnCalendarioFechaPrevistaPresentacion = new JButton(ImagenesUtilsTransmisiones.getIcono("calendario_20"));
			
			jbtnCalendarioFechaPrevistaPresentacion.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());			
			jbtnCalendarioFechaPrevistaPresentacion.setText("FechaPrevistaPresentacion");		
			jbtnCalendarioFechaPrevistaPresentacion.setContentAreaFilled(false);
			
			jbtnCalendarioFechaPrevistaPresentacion.setLocation(334, 92);			
			jbtnCalendarioFechaPrevistaPresentacion.setSize(40, 24);			
			jbtnCalendarioFechaPrevistaPresentacion.setToolTipText("Calendario");			
		}
		
		return jbtnCalendarioFechaPrevistaPresentacion;
	}
	
	/**
	 * This method initializes jchkExtemporaneo
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkExtemporaneo() 
	{
		if (jchkExtemporaneo == null) 
		{
			jchkExtemporaneo = new JCheckBox();
			
			// Starts disabled but visible; only setEnabledExtemporaneo changes its visibility.
			jchkExtemporaneo.setEnabled(false);
			
			jchkExtemporaneo.setText("Reducción 25% RECARGO");
			jchkExtemporaneo.setToolTipText("Indicador de bonificación de recargo por extemporáneo");
			jchkExtemporaneo.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkExtemporaneo.setBounds(new Rectangle(6, 126, 240, 20));			
		}
		
		return jchkExtemporaneo;
	}
	
	/**
	 * Switches both date fields and both calendar buttons, and also shows or hides the buttons.
	 * Enabling paints the fields white. Disabling clears them through limpiarFueraPlazo and then
	 * sets the non-focusable colour. The main check box is never touched, and the surcharge check
	 * box is left visible but unticked and disabled.
	 */
	public void setEnabledFueraPlazo(boolean enable)
	{
		getJtxfFechaPrevistaPresentacion().setEnabled(enable);		
		getJtxfFechaFinPlazo().setEnabled(enable);
		
		getJbtnCalendarioFechaFinPlazo().setEnabled(enable);
		getJbtnCalendarioFechaFinPlazo().setVisible(enable);
		
		getJbtnCalendarioFechaPrevistaPresentacion().setEnabled(enable);
		getJbtnCalendarioFechaPrevistaPresentacion().setVisible(enable);
		
		if(enable)
		{		
			getJtxfFechaPrevistaPresentacion().setBackground(Color.WHITE);
			getJtxfFechaFinPlazo().setBackground(Color.WHITE);
		}		
		else
		{
			limpiarFueraPlazo();
			
			getJtxfFechaPrevistaPresentacion().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfFechaFinPlazo().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	/**
	 * Empties both date values and then, through limpiarExtemporaneo, unticks and disables the
	 * surcharge check box. A direct call therefore also locks that check box until
	 * setEnabledExtemporaneo(true) is called.
	 */
	public void limpiarFueraPlazo()
	{
		getJtxfFechaPrevistaPresentacion().setValue("");
		getJtxfFechaFinPlazo().setValue("");		
		
		limpiarExtemporaneo();
	}	
	
	/**
	 * Enabled state and visibility move together, so false hides the check box; its ticked state
	 * is left as it is.
	 */
	public void setEnabledExtemporaneo(boolean enable)
	{
		getJchkExtemporaneo().setEnabled(enable);
		getJchkExtemporaneo().setVisible(enable);		
	}
	
	public void limpiarExtemporaneo()
	{
		// Disables and deselects the checkbox; it stays visible.
		getJchkExtemporaneo().setSelected(false);
		getJchkExtemporaneo().enable(false);
	}	
}
