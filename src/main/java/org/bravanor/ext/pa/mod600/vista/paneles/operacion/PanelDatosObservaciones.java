/*
 * Builds a fixed-size observations panel: six single-line text fields stacked inside a titled
 * border. The constructor adds the fields through lazy getters. Each getter creates its field
 * once, with the same font, right alignment, white background and context menu, and returns that
 * instance afterwards.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.operacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosObservaciones extends JPanel
{
	private static final long   serialVersionUID          = -1331311027308690537L;
	
	// Texto
	private JTextField          jtxfLinea1                = null;

	private JTextField          jtxfLinea2                = null;

	private JTextField          jtxfLinea3                = null;
	
	private JTextField          jtxfLinea4				  = null;

	private JTextField          jtxfLinea5                = null;
	
	private JTextField          jtxfLinea6				  = null;

	public PanelDatosObservaciones()
	{
		super();
		inicializar();
	}

	private void inicializar()
	{
		// Establecemos los bordes
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Observaciones", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		// With a null layout, each field keeps the bounds set in its getter. Rows start at y = 24
		// + 23·(n−1), so field 6 sits at 139 and ends at 159, inside the 177-pixel height.
		this.setLayout(null);
		this.setSize(new Dimension(350, 177));
		// The preferred size matches the fixed size, so a parent layout manager keeps the panel at
		// 350x177.
		this.setPreferredSize(new Dimension(350, 177));
		this.setBorder(titledBorder);
		this.add(getJtxfLinea1(), null);
		this.add(getJtxfLinea2(), null);
		this.add(getJtxfLinea3(), null);
		this.add(getJtxfLinea4(), null);
		this.add(getJtxfLinea5(), null);
		this.add(getJtxfLinea6(), null);
	}

	/**
	 * Lazy getter: the first call creates and places the field, and later calls return the same
	 * instance. Fields 2 to 6 follow the same pattern.
	 */
	public JTextField getJtxfLinea1()
	{
		if (jtxfLinea1 == null)
		{
			jtxfLinea1 = new JTextField();
			jtxfLinea1.setFont(new Font("Arial", Font.PLAIN, 12));
			// Bounds span x 14 to 334, leaving a margin inside the 350-pixel width for the border.
			jtxfLinea1.setBounds(14, 24, 320, 20);
			// Text is right-aligned, as in every other observation line.
			jtxfLinea1.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfLinea1.setBackground(Color.WHITE);
			jtxfLinea1.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfLinea1;
	}

	public JTextField getJtxfLinea2()
	{
		if (jtxfLinea2 == null)
		{
			jtxfLinea2 = new JTextField();
			jtxfLinea2.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfLinea2.setBounds(14, 47, 320, 20);
			jtxfLinea2.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfLinea2.setBackground(Color.WHITE);
			jtxfLinea2.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfLinea2;
	}
	
	public JTextField getJtxfLinea3()
	{
		if (jtxfLinea3 == null)
		{
			jtxfLinea3 = new JTextField();
			jtxfLinea3.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfLinea3.setBounds(14, 70, 320, 20);
			jtxfLinea3.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfLinea3.setBackground(Color.WHITE);
			jtxfLinea3.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfLinea3;
	}
	
	public JTextField getJtxfLinea4()
	{
		if (jtxfLinea4 == null)
		{
			jtxfLinea4 = new JTextField();
			jtxfLinea4.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfLinea4.setBounds(14, 93, 320, 20);
			jtxfLinea4.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfLinea4.setBackground(Color.WHITE);
			jtxfLinea4.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfLinea4;
	}
	
	public JTextField getJtxfLinea5()
	{
		if (jtxfLinea5 == null)
		{
			jtxfLinea5 = new JTextField();
			jtxfLinea5.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfLinea5.setBounds(14, 116, 320, 20);
			jtxfLinea5.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfLinea5.setBackground(Color.WHITE);
			jtxfLinea5.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfLinea5;
	}
	
	public JTextField getJtxfLinea6()
	{
		if (jtxfLinea6 == null)
		{
			jtxfLinea6 = new JTextField();
			jtxfLinea6.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfLinea6.setBounds(14, 139, 320, 20);
			jtxfLinea6.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfLinea6.setBackground(Color.WHITE);
			jtxfLinea6.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfLinea6;
	}
	
}
