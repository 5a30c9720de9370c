/*
 * Lays out section 8 of the form as fixed rows. Each row has a dotted descriptive label, a
 * numbered black box (116 to 119) and a right-aligned amount field, with one header line above the
 * last two rows. inicializar builds every component through lazy getters and places it at absolute
 * coordinates in a null layout, so all fields exist once construction finishes. activarCasilla
 * switches any one amount field between usable and locked, and empties it when locking.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.resultado;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelResultadoAutoliquidaciones extends JPanel 
{
	public static final long serialVersionUID = 1L;
	
	/**
	 * The descriptive texts on the left. The four row labels share the right edge x 609 (10+599
	 * and 150+459), leaving 10 px before the boxes at x 619.
	 */
	private JLabel jlblTotalIngresos;
	private JLabel jlblTotalDevoluciones;
	private JLabel jlblResultadoUltimo;
	private JLabel jlblACompensar;
	private JLabel jlblADevolver;
	
	/**
	 * Numbered boxes, 25 px wide at x 619. They end at 644, next to the amount fields that start
	 * at 645.
	 */
	private JLabel jlblCasTotalIngresos;
	private JLabel jlblCasTotalDevoluciones;
	private JLabel jlblCasACompensar;
	private JLabel jlblCasADevolver;
	
	/**
	 * Amount fields, 180 px wide from x 645, ending at 825 inside the 836 px panel width.
	 */
	private JTextField jtxfTotalIngresos;
	private JTextField jtxfTotalDevoluciones;
	private JTextField jtxfACompensar;
	private JTextField jtxfADevolver;
		
	public PanelResultadoAutoliquidaciones() 
	{
		inicializar();
	}
	
	public void inicializar()
	{
		/** Creamos el borde para el panel */
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "8 - Resultado de las autoliquidaciones", 
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);		
		
		this.setBorder(titledBorder);
		this.setLayout(null);		
		// Under the parent's null layout only setSize counts, so the panel shows 836 px wide. The
		// 850 preferred width matters only to a layout manager.
		this.setSize(836, 186);
		this.setPreferredSize(new Dimension(850, 186));
		
		// Each getter creates its component on the first call, so these adds also build the
		// components, and every field is set when inicializar returns.
		this.add(getJlblTotalIngresos(), null);
		this.add(getJlblTotalDevoluciones(), null);
		this.add(getJlblResultadoUltimo(), null);
		this.add(getJlblACompensar(), null);
		this.add(getJlblADevolver(), null);
		
		this.add(getJlblCasTotalIngresos(), null);
		this.add(getJlblCasTotalDevoluciones(), null);
		this.add(getJlblCasACompensar(), null);
		this.add(getJlblCasADevolver(), null);
		
		this.add(getJtxfTotalIngresos(), null);
		this.add(getJtxfTotalDevoluciones(), null);
		this.add(getJtxfACompensar(), null);
		this.add(getJtxfADevolver(), null);
	}
	
	
	public JLabel getJlblTotalIngresos()
	{
		if(jlblTotalIngresos == null)
		{
			jlblTotalIngresos = new JLabel();
			jlblTotalIngresos.setText("Total de ingresos realizados en las autoliquidaciones por I.G.I.C. del ejercicio " +
					".............................................................");
			jlblTotalIngresos.setSize(new Dimension(599, 16));
			// At y 38 with height 16 the text is centred at 46, close to the box and field at y 35
			// and height 20 (centre 45).
			jlblTotalIngresos.setLocation(new Point(10, 38));
			jlblTotalIngresos.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblTotalIngresos;
	}
	
	public JLabel getJlblTotalDevoluciones()
	{
		if(jlblTotalDevoluciones == null)
		{
			jlblTotalDevoluciones = new JLabel();
			jlblTotalDevoluciones.setText("<html>Total devoluciones mensuales por I.G.I.C. a sujetos pasivos " +
					"inscritos en el Registro de Devolución Mensual  ..</html>");
			jlblTotalDevoluciones.setSize(new Dimension(599, 16));
			jlblTotalDevoluciones.setLocation(new Point(10, 72));
			jlblTotalDevoluciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);			
		}
		return jlblTotalDevoluciones;
	}
	
	public JLabel getJlblResultadoUltimo()
	{
		if(jlblResultadoUltimo == null)
		{
			jlblResultadoUltimo = new JLabel();
			// Header line for the two rows below it. It has no box or field of its own.
			jlblResultadoUltimo.setText("Si el resultado de la autoliquidación última del año es a compensar o a devolver consigne su importe:");
			jlblResultadoUltimo.setSize(new Dimension(560, 16));
			jlblResultadoUltimo.setLocation(new Point(10, 108));
			jlblResultadoUltimo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);	
		}
		return jlblResultadoUltimo;
	}
	
	public JLabel getJlblACompensar()
	{
		if(jlblACompensar == null)
		{
			jlblACompensar = new JLabel();
			jlblACompensar.setText(
			"A compensar ...................................................................................................................................................." +
			"");
			jlblACompensar.setSize(new Dimension(459, 16));
			// Starts at x 150 but keeps the 609 right edge of the full-width rows (150+459), so
			// its dots run up to the box at the same point.
			jlblACompensar.setLocation(new Point(150, 132));
			jlblACompensar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblACompensar;
	}
	
	public JLabel getJlblADevolver()
	{
		if(jlblADevolver == null)
		{
			jlblADevolver = new JLabel();
			jlblADevolver.setText(
			"A devolver ...................................................................................................................................................." +
			"");
			jlblADevolver.setSize(new Dimension(459, 16));
			jlblADevolver.setLocation(new Point(150, 159));
			jlblADevolver.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblADevolver;
	}
	
	public JLabel getJlblCasTotalIngresos()
	{
		if(jlblCasTotalIngresos == null)
		{
			jlblCasTotalIngresos = new JLabel("116");
			// A JLabel is transparent by default. It has to be opaque for the black background to
			// be painted behind the white number.
			jlblCasTotalIngresos.setOpaque(true);
			jlblCasTotalIngresos.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalIngresos.setForeground(Color.WHITE);
			jlblCasTotalIngresos.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTotalIngresos.setBackground(Color.BLACK);
			jlblCasTotalIngresos.setBounds(619, 35, 25, 20);
		}
		return jlblCasTotalIngresos;
	}
	
	public JLabel getJlblCasTotalDevoluciones()
	{
		if(jlblCasTotalDevoluciones == null)
		{
			jlblCasTotalDevoluciones = new JLabel("117");
			jlblCasTotalDevoluciones.setOpaque(true);
			jlblCasTotalDevoluciones.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalDevoluciones.setForeground(Color.WHITE);
			jlblCasTotalDevoluciones.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTotalDevoluciones.setBackground(Color.BLACK);
			jlblCasTotalDevoluciones.setBounds(619, 69, 25, 20);
		}
		return jlblCasTotalDevoluciones;
	}
	
	public JLabel getJlblCasACompensar()
	{
		if(jlblCasACompensar == null)
		{
			jlblCasACompensar = new JLabel("118");
			jlblCasACompensar.setOpaque(true);
			jlblCasACompensar.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasACompensar.setForeground(Color.WHITE);
			jlblCasACompensar.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasACompensar.setBackground(Color.BLACK);
			jlblCasACompensar.setBounds(619, 129, 25, 20);
		}
		return jlblCasACompensar;
	}
	
	public JLabel getJlblCasADevolver()
	{
		if(jlblCasADevolver == null)
		{
			jlblCasADevolver = new JLabel("119");
			jlblCasADevolver.setOpaque(true);
			jlblCasADevolver.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasADevolver.setForeground(Color.WHITE);
			jlblCasADevolver.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasADevolver.setBackground(Color.BLACK);
			jlblCasADevolver.setBounds(619, 156, 25, 20);
		}
		return jlblCasADevolver;	
	}

	public JTextField getJtxfTotalIngresos()
	{
		if(jtxfTotalIngresos == null)
		{
			jtxfTotalIngresos = new JTextField();
			jtxfTotalIngresos.setText("");
			jtxfTotalIngresos.setPreferredSize(new Dimension(180, 20));
			jtxfTotalIngresos.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalIngresos.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfTotalIngresos.setBackground(Color.WHITE);
			// Under the null layout these bounds decide the field's size. The preferred size set
			// above matters only to a layout manager.
			jtxfTotalIngresos.setBounds(645, 35, 180, 20);
		}
		return jtxfTotalIngresos;
	}
	
	public JTextField getJtxfTotalDevoluciones()
	{
		if(jtxfTotalDevoluciones == null)
		{
			jtxfTotalDevoluciones = new JTextField();
			jtxfTotalDevoluciones.setText("");
			jtxfTotalDevoluciones.setPreferredSize(new Dimension(180, 20));
			jtxfTotalDevoluciones.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalDevoluciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfTotalDevoluciones.setBackground(Color.WHITE);
			jtxfTotalDevoluciones.setBounds(645, 69, 180, 20);
			// Attaches the menu returned by JFrameModeloComun.getMenuEmergente() as this field's
			// popup menu.
			jtxfTotalDevoluciones.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfTotalDevoluciones;
	}
	
	public JTextField getJtxfACompensar()
	{
		if(jtxfACompensar == null)
		{
			jtxfACompensar = new JTextField();
			jtxfACompensar.setText("");
			jtxfACompensar.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfACompensar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfACompensar.setBackground(Color.WHITE);		
			jtxfACompensar.setBounds(645, 129, 180, 20);
			jtxfACompensar.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente()); 
		}
		return jtxfACompensar;
	}
		
	public JTextField getJtxfADevolver()
	{
		if(jtxfADevolver == null)
		{
			jtxfADevolver = new JTextField();
			jtxfADevolver.setText("");
			jtxfADevolver.setPreferredSize(new Dimension(180, 20));
			jtxfADevolver.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfADevolver.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfADevolver.setBackground(Color.WHITE);
			jtxfADevolver.setBounds(645, 156, 180, 20);
			jtxfADevolver.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfADevolver;
	}
	
	/**
	 * Switches one amount field between usable and locked, and jtxfCasilla must not be null.
	 * Locking turns off editing, enabling and focus, so keyboard traversal skips the field. It
	 * also paints the field with the non-focusable box colour and empties it, so no stale amount
	 * remains. Enabling restores the white background but not any earlier text.
	 */
	public void activarCasilla(boolean enabled, JTextField jtxfCasilla)
	{
		jtxfCasilla.setEditable(enabled);
		jtxfCasilla.setEnabled(enabled);
		jtxfCasilla.setFocusable(enabled);
		
		if(enabled)
			jtxfCasilla.setBackground(Color.WHITE);
		else
		{
			jtxfCasilla.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCasilla.setText("");
		}
	}
	
}/** Fin panel */
