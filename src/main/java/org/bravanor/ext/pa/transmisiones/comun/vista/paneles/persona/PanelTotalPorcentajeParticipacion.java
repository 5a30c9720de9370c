/*
 * Shows a 940 by 40 strip with a bold label and, to its right, a read-only field for the total
 * participation percentage. inicializar adds both components through their lazy getters, which
 * give them absolute bounds because the layout is null.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanelTotalPorcentajeParticipacion extends JPanel
{

	private static final long serialVersionUID = 6304896505782232539L;

	private JLabel jlblTotalPorcentajeParticipacion = null;
	
	private JTextField jtxfTotalPorcentajeParticipacion = null;
	
	public PanelTotalPorcentajeParticipacion()
	{
		inicializar();
	}
	
	private void inicializar()
	{
		setLayout(null);
		setSize(940,40);
		setPreferredSize(new java.awt.Dimension(940,40));
		add(getJlblTotalPorcentajeParticipacion(), null);
		add(getJtxfTotalPorcentajeParticipacion(), null);
	}

	public JLabel getJlblTotalPorcentajeParticipacion()
	{
		if (jlblTotalPorcentajeParticipacion == null)
		{
			jlblTotalPorcentajeParticipacion = new JLabel();
			jlblTotalPorcentajeParticipacion.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblTotalPorcentajeParticipacion.setText("Total porcentaje de participación ................. :");
			// The label spans x 501 to 751, leaving a 2-pixel gap before the field at 753.
			jlblTotalPorcentajeParticipacion.setBounds(new java.awt.Rectangle(501, 18, 250, 15));
		}
		return jlblTotalPorcentajeParticipacion;
	}

	public JTextField getJtxfTotalPorcentajeParticipacion()
	{
		if (jtxfTotalPorcentajeParticipacion == null)
		{
			jtxfTotalPorcentajeParticipacion = new JTextField();
			jtxfTotalPorcentajeParticipacion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// Users can neither focus nor type in the field, so its value comes from code calling
			// setText through the public getter.
			jtxfTotalPorcentajeParticipacion.setFocusable(false);
			jtxfTotalPorcentajeParticipacion.setEditable(false);
			jtxfTotalPorcentajeParticipacion.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			// With a null layout the bounds set next decide the real size; the matching preferred
			// size matters only to code that asks for it.
			jtxfTotalPorcentajeParticipacion.setPreferredSize(new java.awt.Dimension(180, 20));
			// The field runs from x 753 to 933, which keeps it inside the 940-wide panel.
			jtxfTotalPorcentajeParticipacion.setBounds(new java.awt.Rectangle(753, 14, 180, 20));
			jtxfTotalPorcentajeParticipacion.setBackground(new java.awt.Color(255, 255, 216));
		}
		return jtxfTotalPorcentajeParticipacion;
	}

}
