/*
 * Editor panel for the good of a continued operation. It fills the given size with a
 * PanelBienContinuada and a footer label, using absolute positions. The caller supplies the title,
 * width and height, and getNombreEntidad reports a fixed entity key.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionBienContinuada
		extends PanelEdicionEntidad
{

	private static final long serialVersionUID = -7644051673939407012L;

	private String textoPie = "Editor de bienes operaciones continuadas";

	Object seleccion;
	
	int ancho_panel_edicion;
    int alto_panel_edicion;
    
	private PanelBienContinuada panelBienContinuada = null;
	private JLabel jlblPie = null;

	/**
	 * Constructor de PanelEdicionBienContinuada.
	 */
	public PanelEdicionBienContinuada(Object seleccion, String titulo, int ancho, int alto)
	{
		super(titulo,ancho,alto);
		// These fields are assigned after super returns and before inicializar runs, because
		// inicializar reads ancho_panel_edicion and alto_panel_edicion. If inicializar ran
		// earlier, it would see 0 for both.
		this.seleccion = seleccion;
		this.ancho_panel_edicion = ancho;
		this.alto_panel_edicion = alto;
		this.inicializar();
	}

	/**
	 * Inicializa los elementos del panel.
	 */
	public void inicializar()
	{
		this.setLayout(null);
		this.setSize(this.ancho_panel_edicion, this.alto_panel_edicion);
		this.setPreferredSize(new Dimension(this.ancho_panel_edicion, this.alto_panel_edicion));

		this.add(this.getPanelBienContinuada(), null);
		this.add(this.getJlblPie(), null);
	}

	/**
	 * Retorna el panel del bien de la operación continuada.
	 * 
	 * @return El panelBienContinuada.
	 */
	public PanelBienContinuada getPanelBienContinuada()
	{

		if (this.panelBienContinuada == null)
		{
			this.panelBienContinuada = new PanelBienContinuada();
			// Overrides the child's own 920x520. At (6,12) it spans x 6 to 934 and y 12 to 531,
			// which fits within the 940 width supplied by PanelBienOperacionContinuada.
			this.panelBienContinuada.setSize(928, 519);
			this.panelBienContinuada.setLocation(new Point(6, 12));
		}
		return this.panelBienContinuada;
	}

	/**
	 * Retorna jlblPie.
	 * 
	 * @return El jlblPie.
	 */
	public JLabel getJlblPie()
	{

		if (this.jlblPie == null)
		{
			this.jlblPie = new JLabel();
			this.jlblPie.setFont(new Font("Arial", Font.BOLD, 12));
			// The footer spans y 564 to 579, below the content's bottom at 531 and inside the
			// editor height of 590.
			this.jlblPie.setBounds(new Rectangle(10, 564, 250, 15));
			this.jlblPie.setText(this.textoPie);
		}
		return jlblPie;
	}

	/**
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad#limpiar()
	 */
	@Override
	public void limpiar()
	{

	}

	/**
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad#addPaneles()
	 */
	@Override
	public void addPaneles()
	{


	}

	/**
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad#getNombreEntidad()
	 */
	@Override
	public String getNombreEntidad()
	{
		// The same constant is returned for every instance, whatever the selection.
		return "OPERACION_CONTINUADA";
	}



}
