/*
 * Builds a fixed-layout Swing panel for a complementary self-assessment. It holds a check box, a
 * receipt number, a presentation date with a calendar button, and a paid amount with an orange "0"
 * tag beside it. The constructor runs inicializar, which calls every lazy getter once, so each
 * component exists from construction on and later getter calls return that same instance. The
 * three input fields and the calendar button start disabled. setEnabledComplementaria switches
 * them on or off together, and switching off also empties them through limpiarComplementaria. The
 * check box has no listener here, so ticking it does not by itself call setEnabledComplementaria.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelAutoliquidacionComplementaria extends JPanel 
{
	private static final long serialVersionUID = 1L;
	
	private JCheckBox jchkComplementaria = null;
	private JLabel jlblJustificanteComplementaria = null;
	private JTextField jtxfJustificanteComplementaria = null;
	private JLabel jlblFechaComplementaria;
	private JFormattedTextField jtxfFechaComplementaria;
	private JButton jbtnCalendarioFechaComplementaria;	
	private JLabel jlblCuotaIngresada = null;
	private JTextField jtxfCuotaIngresada;	
	private JLabel jlblEtiqueta0 = null;	

	
	/**
	 * This is the default constructor
	 */
	public PanelAutoliquidacionComplementaria() 
	{
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 */
	private void inicializar() 
	{		
		// With a null layout every child is placed only by its own setBounds or
		// setLocation/setSize calls, so this 440 by 165 size must stay large enough for the
		// right-most fields, which end at x = 288 + 138 = 426.
		this.setLayout(null);	
		this.setSize(440, 165);
		this.setPreferredSize(new Dimension(440, 165));		
		
		TitledBorder tb = BorderFactory.createTitledBorder(null, "Autoliquidación complementaria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		tb.setTitleFont(new Font("Arial", Font.BOLD, 12));
		tb.setTitleColor(Color.black);
		this.setBorder(tb);	

		
		// This add sequence is what first calls each lazy getter and so creates the components;
		// the null second argument is a layout constraint, which is ignored when there is no
		// layout manager.
		this.add(getJchkComplementaria(), null);
		this.add(getJlblJustificanteComplementaria(), null);
		this.add(getJtxfJustificanteComplementaria(), null);
		this.add(getJlblFechaComplementaria(), null);
		this.add(getJtxfFechaComplementaria());
		this.add(getJbtnCalendarioFechaComplementaria(), null);
		this.add(getJlblCuotaIngresada(), null);
		this.add(getJtxfCuotaIngresada());
		this.add(getJlblEtiqueta0(), null);
	}

	/**
	 * This method initializes jchkComplementaria
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkComplementaria() 
	{
		// Created on the first call only; nothing in this class listens to the check box or reads
		// its selected state.
		if (jchkComplementaria == null) 
		{
			jchkComplementaria = new JCheckBox();
			
			jchkComplementaria.setName("AutoliquidacionComplementaria");
			jchkComplementaria.setText("Autoliquidación complementaria");
			jchkComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));						
			jchkComplementaria.setBounds(new Rectangle(6, 30, 240, 20));			
		}
		
		return jchkComplementaria;
	}

	/**
	 * This method initializes jlblJustificanteComplementaria	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblJustificanteComplementaria() 
	{
		if (jlblJustificanteComplementaria == null) 
		{
			jlblJustificanteComplementaria = new JLabel();
			
			jlblJustificanteComplementaria.setText("Nº Justificante");
			jlblJustificanteComplementaria.setSize(new Dimension(87, 15));
			jlblJustificanteComplementaria.setLocation(new Point(10, 66));
			jlblJustificanteComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jlblJustificanteComplementaria;
	}
	
	/**
	 * This method initializes jtxfJustificanteComplementaria	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfJustificanteComplementaria() 
	{
		if (jtxfJustificanteComplementaria == null) 
		{
			jtxfJustificanteComplementaria = new JTextField();			
			// Starts disabled with a pale yellow background; only once setEnabledComplementaria
			// runs does it turn white or take the shared non-focusable colour.
			jtxfJustificanteComplementaria.setEnabled(false);			
			jtxfJustificanteComplementaria.setName("justificanteComplementario");
			
			jtxfJustificanteComplementaria.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfJustificanteComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfJustificanteComplementaria.setBackground(new Color(255, 255, 216));
			jtxfJustificanteComplementaria.setBounds(new Rectangle(288, 62, 138, 20));
			
			// Attaches the popup menu returned by SwingUtils.getMenuEmergente, as the date and
			// paid-amount fields also do.
			jtxfJustificanteComplementaria.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfJustificanteComplementaria;
	}
	
	/**
	 * This method initializes jlblFechaComplementaria	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblFechaComplementaria() 
	{
		if (jlblFechaComplementaria == null) 
		{
			jlblFechaComplementaria = new JLabel();
			
			jlblFechaComplementaria.setText("Fecha presentación");
			jlblFechaComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
			
			jlblFechaComplementaria.setBounds(new Rectangle(10, 98, 151, 15));
		}
		
		return jlblFechaComplementaria;
	}
	
	/**
	 * This method initializes jtxfFechaComplementaria
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJtxfFechaComplementaria() 
	{
		if (jtxfFechaComplementaria == null) 
		{			
			// The cast resolves the otherwise ambiguous null to the constructor taking an initial
			// value, so the field starts with no value.
			jtxfFechaComplementaria = new JFormattedTextField((Object)null);
			jtxfFechaComplementaria.setEnabled(false);
			
			// This underscore placeholder is set once at creation; limpiarComplementaria later
			// sets the value to an empty string and does not put the placeholder back.
			jtxfFechaComplementaria.setText("__/__/____");
			jtxfFechaComplementaria.setName("justificanteComplementaria");
			
			jtxfFechaComplementaria.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
			// PERSIST keeps whatever was typed when focus leaves, neither committing it to the
			// value nor reverting it, so a half-typed date stays in the field.
			jtxfFechaComplementaria.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaComplementaria.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaComplementaria.setPreferredSize(new Dimension(78, 20));
			
			// The field spans x 347 to 425; the calendar button placed at x 321 with width 40
			// reaches x 361, so the two overlap by 14 pixels.
			jtxfFechaComplementaria.setBounds(347, 94, 78, 20);		
			
			jtxfFechaComplementaria.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfFechaComplementaria;
	}
	
	/**
	 * This method initializes jbtnCalendarioFechaComplementaria
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getJbtnCalendarioFechaComplementaria() 
	{
		if (jbtnCalendarioFechaComplementaria == null) 
		{
			jbtnCalendarioFechaComplementaria = new JButton(ImagenesUtilsTransmisiones.getIcono("calendario_20"));
			
			// The name is the shared CALENDARIO action string, so the text "FechaComplementaria"
			// is what sets this button apart from the other calendar buttons carrying the same
			// name.
			jbtnCalendarioFechaComplementaria.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());			
			jbtnCalendarioFechaComplementaria.setText("FechaComplementaria");		
			jbtnCalendarioFechaComplementaria.setContentAreaFilled(false);
			// Starts disabled but still visible; it is hidden only after
			// setEnabledComplementaria(false) runs.
			jbtnCalendarioFechaComplementaria.setEnabled(false);
			
			jbtnCalendarioFechaComplementaria.setLocation(321, 92);
			jbtnCalendarioFechaComplementaria.setSize(40, 24);			
			jbtnCalendarioFechaComplementaria.setToolTipText("Calendario");
		}
		
		return jbtnCalendarioFechaComplementaria;
	}
	
	/**
	 * This method initializes jlblCuotaIngresada
	 * 	
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblCuotaIngresada() 
	{
		if (jlblCuotaIngresada == null) 
		{
			jlblCuotaIngresada = new JLabel();
			
			jlblCuotaIngresada.setText("Cuota ingresada");			
			jlblCuotaIngresada.setFont(new Font("Arial", Font.PLAIN, 12));			
			jlblCuotaIngresada.setBounds(10, 130, 97, 15);
		}
		
		return jlblCuotaIngresada;
	}
	
	/**
	 * This method initializes jlblEtiqueta0
	 * 	
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblEtiqueta0() 
	{
		if (jlblEtiqueta0 == null) 
		{
			// The tag spans x 258 to 283, just left of the paid-amount field at x 288.
			// setOpaque(true) is needed for the orange background to be painted, because a JLabel
			// is transparent by default.
			jlblEtiqueta0 = new JLabel("0");
			jlblEtiqueta0.setOpaque(true);

			jlblEtiqueta0.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta0.setForeground(Color.BLACK);
			jlblEtiqueta0.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta0.setBackground(Color.ORANGE);
			
			jlblEtiqueta0.setBounds(new Rectangle(258, 126, 25, 20));
		}
		
		return jlblEtiqueta0;
	}
	
	/**
	 * This method initializes jtxfCuotaIngresada
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfCuotaIngresada() 
	{
		if (jtxfCuotaIngresada == null) 
		{			
			jtxfCuotaIngresada = new JTextField();
			
			jtxfCuotaIngresada.setEnabled(false);			
			
			jtxfCuotaIngresada.setName("justificanteComplementario");
			
			jtxfCuotaIngresada.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaIngresada.setFont(new Font("Arial", Font.PLAIN, 12));
			// Unlike the receipt field, this one starts with the non-focusable colour rather than
			// pale yellow.
			jtxfCuotaIngresada.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotaIngresada.setBounds(288, 126, 138, 20);
			
			jtxfCuotaIngresada.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfCuotaIngresada;
	}
	
	/**
	 * Switches the three inputs and the calendar button together, and also shows or hides the
	 * button. Enabling paints the fields white. Disabling first clears them, so text entered
	 * before disabling is lost, and then gives them the non-focusable colour. The check box and
	 * the orange tag are not touched.
	 */
	public void setEnabledComplementaria(boolean enable)
	{
		getJtxfFechaComplementaria().setEnabled(enable);
		getJtxfJustificanteComplementaria().setEnabled(enable);		
		getJtxfCuotaIngresada().setEnabled(enable);
		getJbtnCalendarioFechaComplementaria().setEnabled(enable);
		getJbtnCalendarioFechaComplementaria().setVisible(enable);

		
		if(enable)
		{
			getJtxfFechaComplementaria().setBackground(Color.WHITE);
			getJtxfJustificanteComplementaria().setBackground(Color.WHITE);
			
			getJtxfCuotaIngresada().setBackground(Color.WHITE);			
		}
		else
		{			
			limpiarComplementaria();
			
			getJtxfFechaComplementaria().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfJustificanteComplementaria().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);			

			getJtxfCuotaIngresada().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);		
		}		
	}	
	
	/**
	 * Empties the three inputs without changing their enabled state or colour. The date field is
	 * cleared with setValue, the two plain text fields with setText.
	 */
	public void limpiarComplementaria()
	{
		getJtxfFechaComplementaria().setValue("");		
		getJtxfJustificanteComplementaria().setText("");		
		
		getJtxfCuotaIngresada().setText("");	
	}
}
