/*
 * Builds a fixed 850 by 255 pixel Swing panel with a titled border that asks the user to pick a
 * reduction from a combo box, with three labels explaining the 30, 60 and 100 percent cases. The
 * constructor runs inicializar, which switches to absolute positioning and adds components
 * obtained through the lazy getters. Each getter creates and configures its component on the first
 * call and returns that same instance afterwards, so the panel and outside callers share it.
 * limpiar resets the combo to its first entry.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.identificativos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelReduccionesLaPalma extends JPanel
{
	private static final long			serialVersionUID				= 1L;

	private JLabel						jlblReduccion30					= null;
	private JLabel 						jlblReduccion60 				= null;
	private JLabel						jlblReduccion100				= null;
	private JLabel						jlblReduccion					= null;

	private JComboBox 					jcmbReduccionesLaPalma			= null;

	public PanelReduccionesLaPalma()
	{
		inicializar();
	}

	private void inicializar()
	{
		// Passing a null base border lets the look and feel pick the border, and the null font and
		// colour are replaced right after.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Régimen simplificado - Reducciones La Palma", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		titledBorder.setTitleColor(Color.black);

		// Size and preferred size are both set so the panel keeps 850 by 255 whether or not its
		// container uses a layout manager.
		this.setSize(850, 255);
		this.setPreferredSize(new Dimension(850, 255));
		this.setBorder(titledBorder);
		// With no layout manager, each child appears only where its setBounds rectangle puts it.
		this.setLayout(null);

		this.add(getJlblReduccion(), null);
		this.add(getJcmbReduccionesLaPalma(), null);
		this.add(getJlblReduccion30(), null);
		this.add(getJlblReduccion60(), null);
		this.add(getJlblReduccion100(), null);
	}

	public JLabel getJlblReduccion()
	{
		if (jlblReduccion == null)
		{
			jlblReduccion = new JLabel();
			// The html wrapper lets the text wrap inside the label bounds instead of being cut
			// with an ellipsis.
			jlblReduccion.setText("<html>Seleccione la reducción a la que se adhieren sus condiciones en el siguiente desplegable.........</html>");
			jlblReduccion.setBounds(new Rectangle(80, 30, 570, 20));
			jlblReduccion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblReduccion;
	}

	public JComboBox getJcmbReduccionesLaPalma()
	{
		if (jcmbReduccionesLaPalma == null)
		{
			jcmbReduccionesLaPalma = new JComboBox();
			jcmbReduccionesLaPalma.setBounds(new Rectangle(610, 25, 110, 20));
			// Being editable, the combo can hold typed text that matches none of its items.
			jcmbReduccionesLaPalma.setEditable(true);
			jcmbReduccionesLaPalma.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jcmbReduccionesLaPalma;
	}
	
	public JLabel getJlblReduccion30()
	{
		if (jlblReduccion30 == null)
		{
			jlblReduccion30 = new JLabel();
			jlblReduccion30.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The three explanation labels stack downward (55+50=105, 105+60=165, 165+80=245),
			// each taller as its text grows, leaving 10 pixels above the bottom edge.
			jlblReduccion30.setBounds(new Rectangle(50, 55, 720, 50));
			jlblReduccion30.setText("<html>- <b>30%</b> sujetos pasivos con domicilio fiscal o establecimiento permanente principal en los términos municipales de Los Llanos de Aridane, El Paso, Tazacorte y Fuencaliente.</html>");
		}
		return jlblReduccion30;
	}

	public JLabel getJlblReduccion60()
	{
		if (jlblReduccion60 == null)
		{
			jlblReduccion60 = new JLabel();
			jlblReduccion60.setText("<html>- <b>60%</b> sujetos pasivos con domicilio fiscal o establecimiento permanente principal en los términos municipales de Los Llanos de Aridane, El Paso y Tazacorte que hayan reducido en un 100 por cien los porcentajes de determinación del importe del ingreso a cuenta correspondiente al segundo y tercer trimestre.</html>");
			jlblReduccion60.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblReduccion60.setBounds(new Rectangle(50, 105, 720, 60));
		}
		return jlblReduccion60;
	}

	public JLabel getJlblReduccion100()
	{
		if (jlblReduccion100 == null)
		{
			jlblReduccion100 = new JLabel();
			jlblReduccion100.setText("<html>- <b>100%</b> sujetos pasivos con domicilio fiscal o establecimiento permanente principal en los términos municipales de Los Llanos de Aridane, El Paso y Tazacorte, y que hayan reducido en un 100 por cien los porcentajes de determinación del importe del ingreso a cuenta correspondiente al segundo y tercer trimestre del año 2022 y que no haya reanudado la actividad económica antes del día 31 de diciembre de 2022.</html>");
			jlblReduccion100.setBounds(new Rectangle(50, 165, 720, 80));
			jlblReduccion100.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblReduccion100;
	}

	public void limpiar()
	{
		// This class adds no items to the combo, so it must already hold at least one, otherwise
		// index 0 is out of range.
		getJcmbReduccionesLaPalma().setSelectedIndex(0);
	}

}
