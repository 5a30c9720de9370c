/*
 * Builds the form panel for valuing household goods: seven numbered boxes, 01 to 07, each a
 * caption and a right-aligned text field, plus three explanatory notes, all placed at fixed pixel
 * coordinates. Every caption, note and field is created on first request by its getter and cached,
 * so inicializar (run from the constructor), limpiarPanel and outside callers all work on the same
 * instances. Boxes 01, 03 and 06 are white and editable, while 02, 04, 05 and 07 are pale yellow,
 * read-only and unfocusable. The panel computes nothing: the formulas appear only in the caption
 * text, and the read-only fields must be filled through the getters.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Shows the household-goods section of a property entry as a fixed-position form with a left
 * column (boxes 01 to 04) and a right column (boxes 05 to 07).
 */
public class PanelAjuarDomestico extends PanelDatosBien
{
	/**
	 * Captions for the seven boxes, null until their getters first build them.
	 */
	private JLabel jlblBaseCalculo = null;
	private JLabel jlblValoracion = null;
	private JLabel jlblValorCatastral = null;
	private JLabel jlblMinoracion = null;
	private JLabel jlblValorCalculado = null;
	private JLabel jlblValorEstimadoContribuyente = null;
	private JLabel jlblValorDeclarado = null;
	
	/**
	 * Italic explanatory notes: two sit under boxes 03 and 04, and one general note spans the top
	 * of the panel.
	 */
	private JLabel jlblNotaValorCatastral = null;
	private JLabel jlblNotaMinoracion = null;
	private JLabel jlblNotaCalculoAjuarDomestico = null;
	
	/**
	 * Value fields for boxes 01 to 07, in the same order as the captions above.
	 */
	private JTextField jtxfBaseCalculo = null;
	private JTextField jtxfValoracion = null;
	private JTextField jtxfValorCatastral = null;
	private JTextField jtxfMinoracion = null;
	private JTextField jtxfValorCalculado = null;
	private JTextField jtxfValorEstimadoContribuyente = null;
	private JTextField jtxfValorDeclarado = null;

	/**
	 * Running inicializar here means every component exists and is already added once construction
	 * ends.
	 */
	public PanelAjuarDomestico()
	{
		inicializar();
	}

	/**
	 * Empties all seven value fields, including the read-only ones, and leaves captions and notes
	 * unchanged. Because the getters create components on demand, this also works if a field has
	 * not been built yet.
	 */
	@Override
	public void limpiarPanel()
	{
		this.getJtxfBaseCalculo().setText("");
		this.getJtxfValoracion().setText("");
		this.getJtxfValorCatastral().setText("");
		this.getJtxfMinoracion().setText("");
		this.getJtxfValorCalculado().setText("");		 
		this.getJtxfValorEstimadoContribuyente().setText("");
		this.getJtxfValorDeclarado().setText("");
	}
	
	/**
	 * Adds captions, then fields, then notes, then the black number badges. The null constraint
	 * passes no layout hint, so each component depends on the bounds set in its getter or below.
	 */
	private void inicializar() {		
		this.add(getJlblBaseCalculo(),null);
		this.add(getJlblValoracion(),null);
		this.add(getJlblValorCatastral(),null);
		this.add(getJlblMinoracion(),null);
		this.add(getJlblValorCalculado(),null);
		this.add(getJlblValorEstimadoContribuyente(),null);
		this.add(getJlblValorDeclarado(),null);
		
		this.add(getJtxfBaseCalculo(),null);
		this.add(getJtxfValoracion(),null);
		this.add(getJtxfValorCatastral(),null);
		this.add(getJtxfMinoracion(),null);
		this.add(getJtxfValorCalculado(),null);
		this.add(getJtxfValorEstimadoContribuyente(),null);
		this.add(getJtxfValorDeclarado(),null);
		
		this.add(getJlblNotaValorCatastral(),null);
		this.add(getJlblNotaMinoracion(),null);
		this.add(getJlblNotaCalculoAjuarDomestico(),null);
		
		// Etiquetas numeradas de las casillas
		JLabel lblCasilla01 = new JLabel("01");
		{

			// Each badge is an opaque black square with a white bold number; without
			// setOpaque(true) the black background would not be painted.
			lblCasilla01.setOpaque(true);		            
			lblCasilla01.setHorizontalAlignment(SwingConstants.CENTER);		            
			lblCasilla01.setForeground(Color.WHITE);
			lblCasilla01.setFont(new Font("Arial", Font.BOLD, 12));
			lblCasilla01.setBounds(new Rectangle(583, 353, 20, 20));
			lblCasilla01.setBackground(Color.BLACK);		            
			// This call replaces the Rectangle bounds set just above, placing badge 01 at x 308,
			// next to field 01 at x 327 and on the same row at y 86.
			lblCasilla01.setBounds(308, 86, 20, 20);
			this.add(lblCasilla01);    		

		}

		JLabel lblCasilla02 = new JLabel("02");
		{

			lblCasilla02.setOpaque(true);		            
			lblCasilla02.setHorizontalAlignment(SwingConstants.CENTER);		            
			lblCasilla02.setForeground(Color.WHITE);
			lblCasilla02.setFont(new Font("Arial", Font.BOLD, 12));
			lblCasilla02.setBounds(new Rectangle(583, 375, 20, 20));
			lblCasilla02.setBackground(Color.BLACK);		            
			// Badge 02 lines up with field 02 at y 118.
			lblCasilla02.setBounds(308, 118, 20, 20);
			this.add(lblCasilla02);		            		            
		}

		JLabel lblCasilla03 = new JLabel("03");
		{
			lblCasilla03.setOpaque(true);		            
			lblCasilla03.setHorizontalAlignment(SwingConstants.CENTER);		            
			lblCasilla03.setForeground(Color.WHITE);
			lblCasilla03.setFont(new Font("Arial", Font.BOLD, 12));
			lblCasilla03.setBounds(new Rectangle(583, 397, 20, 20));
			lblCasilla03.setBackground(Color.BLACK);		            
			// Badge 03 lines up with field 03 at y 160; the gap from row 02 leaves room for the
			// note under caption 03.
			lblCasilla03.setBounds(308, 160, 20, 20);
			this.add(lblCasilla03);
		}
		JLabel lblCasilla04 = new JLabel("04");
		{
			lblCasilla04.setOpaque(true);		            
			lblCasilla04.setHorizontalAlignment(SwingConstants.CENTER);		            
			lblCasilla04.setForeground(Color.WHITE);
			lblCasilla04.setFont(new Font("Arial", Font.BOLD, 12));
			lblCasilla04.setBounds(new Rectangle(583, 419, 20, 20));
			lblCasilla04.setBackground(Color.BLACK);		            
			// Badge 04 lines up with field 04 at y 192.
			lblCasilla04.setBounds(308, 192, 20, 20);
			this.add(lblCasilla04);    		

		}
		JLabel lblCasilla05 = new JLabel("05");
		{
			lblCasilla05.setOpaque(true);		            
			lblCasilla05.setHorizontalAlignment(SwingConstants.CENTER);		            
			lblCasilla05.setForeground(Color.WHITE);
			lblCasilla05.setFont(new Font("Arial", Font.BOLD, 12));
			lblCasilla05.setBounds(new Rectangle(583, 419, 20, 20));
			lblCasilla05.setBackground(Color.BLACK);		
			// Right column: x 729 puts the badge just before the fields at x 749, and y 86 matches
			// field 05.
			lblCasilla05.setBounds(729, 86, 20, 20);
			this.add(lblCasilla05);    		

		}
		JLabel lblCasilla06 = new JLabel("06");
		{
			lblCasilla06.setOpaque(true);		            
			lblCasilla06.setHorizontalAlignment(SwingConstants.CENTER);		            
			lblCasilla06.setForeground(Color.WHITE);
			lblCasilla06.setFont(new Font("Arial", Font.BOLD, 12));
			lblCasilla06.setBounds(new Rectangle(583, 419, 20, 20));
			lblCasilla06.setBackground(Color.BLACK);
			// Badge 06 matches field 06 at y 118.
			lblCasilla06.setBounds(729, 118, 20, 20);
			this.add(lblCasilla06);    		

		}
		JLabel lblCasilla07 = new JLabel("07");
		{
			lblCasilla07.setOpaque(true);		            
			lblCasilla07.setHorizontalAlignment(SwingConstants.CENTER);		            
			lblCasilla07.setForeground(Color.WHITE);
			lblCasilla07.setFont(new Font("Arial", Font.BOLD, 12));
			lblCasilla07.setBounds(new Rectangle(583, 419, 20, 20));
			lblCasilla07.setBackground(Color.BLACK);
			// Badge 07 matches field 07 at y 160.
			lblCasilla07.setBounds(729, 160, 20, 20);
			this.add(lblCasilla07);    		

		}
}
	
	
	
	
	public JLabel getJlblNotaValorCatastral()
	{
		if (jlblNotaValorCatastral == null)
		{
			jlblNotaValorCatastral = new JLabel("<html><i>(Sólo en caso de que el causante estuviese casado)</i></html>");
			jlblNotaValorCatastral.setFont(new Font("Arial", Font.PLAIN, 11));
			// Placed at y 175, just under the box 03 caption at y 164, to mark that box as
			// applying only to a married deceased.
			jlblNotaValorCatastral.setBounds(12, 175, 260, 20);
		}
		return jlblNotaValorCatastral;
	}



	public JLabel getJlblNotaMinoracion()
	{
		if (jlblNotaMinoracion == null)
		{
			jlblNotaMinoracion = new JLabel("<html><p><i>(Por la parte que debe entregarse al cónyuge&nbsp;" +
				"sobreviviente)</i></p></html>");
			jlblNotaMinoracion.setFont(new Font("Arial", Font.PLAIN, 11));
			// At y 209 it sits just under the box 04 caption at y 198.
			jlblNotaMinoracion.setBounds(10, 209, 307, 20);
		}
		return jlblNotaMinoracion;
	}


	public JLabel getJlblNotaCalculoAjuarDomestico()
	{
		if (jlblNotaCalculoAjuarDomestico == null)
		{
			// Tells the user that box 01 starts from the urban-property group and may be edited,
			// and that box 06 holds their own figure when box 05 does not fit. The 55-pixel height
			// fits the wrapped HTML text above the first row at y 86.
			jlblNotaCalculoAjuarDomestico = new JLabel("<html>El valor que aparece por defecto en " +
					"la casilla 01 <i>'Base de cálculo'</i> se toma del valor de los bienes que se hayan " +
					"consignado en el Grupo A 'Bienes Inmuebles Urbanos'. Dicha base se podrá " +
					"modificar si se estima que entre los bienes relacionados pertenecientes a dicho grupo " +
					"existe alguno susceptible de producir renta. Por otra parte, si se puede probar " +
					"que el valor del ajuar doméstico es inferior al calculado por el programa en " +
					"la casilla 05 <i>'Valor calculado'</i>  o se le asignara un valor superior, se " +
					"deberá indicar su importe en la casilla 06 <i>'Valor estimado por el " +
					"contribuyente'</i>.</html>");
			jlblNotaCalculoAjuarDomestico.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblNotaCalculoAjuarDomestico.setBounds(15, 20, 870, 55);
		}
		return jlblNotaCalculoAjuarDomestico;
	}




	public JLabel getJlblBaseCalculo()
	{
		if (jlblBaseCalculo == null)
		{
			jlblBaseCalculo = new JLabel("Base de c\u00e1lculo .....................................................................");
			jlblBaseCalculo.setFont(new Font("Arial", Font.PLAIN, 12));
			// Like the other left-column captions it is 294 wide starting at x 10, so the dotted
			// leader ends just before the badges at x 308.
			jlblBaseCalculo.setBounds(10, 90, 294, 14);
		}
		return jlblBaseCalculo;
	}



	public JLabel getJlblValoracion()
	{
		if (jlblValoracion == null)
		{
			// The caption gives the rule for box 02: 3% of box 01, so a base of 100000 gives 3000.
			jlblValoracion = new JLabel
				("<html>Valoraci\u00f3n&nbsp;&nbsp;&nbsp;<small><b>(3%&nbsp;&nbsp;de&nbsp;&nbsp;01)</b></small>&nbsp;.......................................................</html>");
			jlblValoracion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblValoracion.setBounds(10, 122, 294, 14);
		}
		return jlblValoracion;
	}



	public JLabel getJlblValorCatastral()
	{
		if (jlblValorCatastral == null)
		{
			// Names the value entered in editable box 03.
			jlblValorCatastral = new JLabel("Valor catastral vivienda habitual del matrimonio .................");
			jlblValorCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblValorCatastral.setBounds(10, 164, 294, 14);
		}
		return jlblValorCatastral;
	}



	public JLabel getJlblMinoracion()
	{
		if (jlblMinoracion == null)
		{
			// The caption gives the rule for box 04: 3% of box 03, so a cadastral value of 50000
			// gives 1500.
			jlblMinoracion = new JLabel("<html>Minoraci\u00f3n&nbsp;&nbsp;&nbsp;<small><b>(3%&nbsp;&nbsp;de&nbsp;&nbsp;03)</b></small>&nbsp;.......................................................</html>");
			jlblMinoracion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblMinoracion.setBounds(10, 198, 294, 14);
		}
		return jlblMinoracion;
	}



	public JLabel getJlblValorCalculado()
	{
		if (jlblValorCalculado == null)
		{
			// Box 05 is box 02 minus box 04; with the figures above, 3000 - 1500 = 1500.
			jlblValorCalculado = new JLabel
				("<html>Valor calculado&nbsp;&nbsp;&nbsp;<small><b>(02 - 04)</b></small>&nbsp;..............................</html>");
			jlblValorCalculado.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblValorCalculado.setBounds(497, 90, 230, 14);
		}
		return jlblValorCalculado;
	}



	public JLabel getJlblValorEstimadoContribuyente()
	{
		if (jlblValorEstimadoContribuyente == null)
		{
			// Captions box 06, where the user enters their own estimate.
			jlblValorEstimadoContribuyente = new JLabel
				("Valor estimado por el contribuyente ...............");
			jlblValorEstimadoContribuyente.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblValorEstimadoContribuyente.setBounds(497, 122, 230, 14);
		}
		return jlblValorEstimadoContribuyente;
	}



	public JLabel getJlblValorDeclarado()
	{
		if (jlblValorDeclarado == null)
		{
			// Box 07 holds either box 05 or box 06; per the top note, 06 applies when the user has
			// entered an estimate.
			jlblValorDeclarado = new JLabel
				("<html>Valor declarado ajuar doméstico&nbsp;&nbsp;<small><b>(05 o 06)</b>" +
				"</small><html>");
			jlblValorDeclarado.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblValorDeclarado.setBounds(497, 164, 230, 14);		
		}
		return jlblValorDeclarado;
	}



	/**
	 * Box 01 is editable with a white background; every value field is 141 by 20 and right-aligned
	 * so amounts line up.
	 */
	public JTextField getJtxfBaseCalculo()
	{
		if (jtxfBaseCalculo == null)
		{
			jtxfBaseCalculo = new JTextField();
			jtxfBaseCalculo.setLocation(new Point(327, 86));
			jtxfBaseCalculo.setSize(new Dimension(141, 20));
			jtxfBaseCalculo.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfBaseCalculo.setBackground(Color.WHITE);
			jtxfBaseCalculo.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfBaseCalculo;
	}



	public JTextField getJtxfValoracion()
	{
		if (jtxfValoracion == null)
		{
			jtxfValoracion = new JTextField();
			jtxfValoracion.setLocation(new Point(327, 118));
			jtxfValoracion.setSize(new Dimension(141, 20));
			jtxfValoracion.setFont(new Font("Arial", Font.PLAIN, 13));
			// Read-only box 02: unfocusable and uneditable, so tabbing skips it and only code can
			// set its text.
			jtxfValoracion.setFocusable(false);
			// The pale yellow background marks read-only boxes, telling them apart from the white
			// input boxes.
			jtxfValoracion.setEditable(false);
			jtxfValoracion.setBackground(new java.awt.Color(255, 255, 216));
			jtxfValoracion.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfValoracion;
	}



	public JTextField getJtxfValorCatastral()
	{
		if (jtxfValorCatastral == null)
		{
			// Box 03 is white and editable, so the user types the cadastral value here.
			jtxfValorCatastral = new JTextField();
			jtxfValorCatastral.setLocation(new Point(327, 160));
			jtxfValorCatastral.setSize(new Dimension(141, 20));
			jtxfValorCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfValorCatastral.setBackground(Color.white);
			jtxfValorCatastral.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfValorCatastral;
	}



	public JTextField getJtxfMinoracion()
	{
		if (jtxfMinoracion == null)
		{
			jtxfMinoracion = new JTextField();
			jtxfMinoracion.setLocation(new Point(327, 192));
			jtxfMinoracion.setSize(new Dimension(141, 20));
			jtxfMinoracion.setFont(new Font("Arial", Font.PLAIN, 13));
			// Box 04 is read-only, like box 02.
			jtxfMinoracion.setFocusable(false);
			jtxfMinoracion.setEditable(false);
			jtxfMinoracion.setBackground(new java.awt.Color(255, 255, 216));
			jtxfMinoracion.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfMinoracion;
	}



	public JTextField getJtxfValorCalculado()
	{
		if (jtxfValorCalculado == null)
		{
			jtxfValorCalculado = new JTextField();
			jtxfValorCalculado.setLocation(new Point(749, 86));
			jtxfValorCalculado.setSize(new Dimension(141, 20));
			jtxfValorCalculado.setFont(new Font("Arial", Font.PLAIN, 13));
			// Box 05, at the top of the right column, is read-only.
			jtxfValorCalculado.setFocusable(false);
			jtxfValorCalculado.setEditable(false);
			jtxfValorCalculado.setBackground(new java.awt.Color(255, 255, 216));
			jtxfValorCalculado.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfValorCalculado;
	}



	public JTextField getJtxfValorEstimadoContribuyente()
	{
		if (jtxfValorEstimadoContribuyente == null)
		{
			// Box 06 is the only editable box in the right column.
			jtxfValorEstimadoContribuyente = new JTextField();
			jtxfValorEstimadoContribuyente.setLocation(new Point(749, 118));
			jtxfValorEstimadoContribuyente.setSize(new Dimension(141, 20));
			jtxfValorEstimadoContribuyente.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfValorEstimadoContribuyente.setBackground(Color.white);
			jtxfValorEstimadoContribuyente.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfValorEstimadoContribuyente;
	}



	public JTextField getJtxfValorDeclarado()
	{
		if (jtxfValorDeclarado == null)
		{
			jtxfValorDeclarado = new JTextField();
			jtxfValorDeclarado.setLocation(new Point(749, 160));
			jtxfValorDeclarado.setSize(new Dimension(141, 20));
			jtxfValorDeclarado.setFont(new Font("Arial", Font.PLAIN, 13));
			// Box 07, the declared value, is read-only and unfocusable.
			jtxfValorDeclarado.setFocusable(false);
			jtxfValorDeclarado.setEditable(false);
			jtxfValorDeclarado.setBackground(new java.awt.Color(255, 255, 216));
			jtxfValorDeclarado.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfValorDeclarado;
	}



	/**
	 * Empty override: super is never called, so enabling or disabling this panel changes neither
	 * it nor any of its fields.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
	}
}
