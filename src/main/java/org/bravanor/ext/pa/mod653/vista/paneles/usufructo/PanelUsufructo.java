package org.bravanor.ext.pa.mod653.vista.paneles.usufructo;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Usufruct tab: three sub-panels stacked at fixed positions with no layout manager.
 */
public class PanelUsufructo extends JPanel 
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * JPanel datos del causante o donante.
	 */
	private PanelDatosCausante panelDatosCausante = null;
	
	/**
	 * Panel datos del usufructo.
	 */
	private PanelDatosUsufructo panelDatosUsufructo = null;
	
	/**
	 * JPanel datos del usufructuario.
	 */
	private PanelUsufructuario panelUsufructuario = null;
	
	
	
	/**
	 * Constructor por defecto.
	 */
	public PanelUsufructo() 
	{
	    inicializar();
	}
	
	private void inicializar()
	{
		setLayout(null) ;
		// setSize only takes effect when the parent has no layout. A layout manager in the parent
		// uses the preferred size instead.
		setSize(920, 648) ;
		setPreferredSize(new Dimension(920, 638)) ;
		// Stacking order from the top: usufructuary at y = 10, deceased/donor at y = 235 (90 px
		// tall, ends at 325), usufruct at y = 336 (286 px tall, ends at 622).
		add(getPanelUsufructuario(), null);
		add(getPanelDatosCausante(), null) ;
		add(getPanelDatosUsufructo(), null) ;
	}
	
	
	/**
	 * Obtencion del panel de datos del causante.
	 * 
	 * @return 	El panel de datos del causante.
	 */
	public PanelDatosCausante getPanelDatosCausante() 
	{
	    if (panelDatosCausante == null) 
	    {
	    	panelDatosCausante = new PanelDatosCausante() ;
	    	panelDatosCausante.setLocation(new Point(8,235)) ;
	    }
	    
	    return panelDatosCausante ;
	}
	

	/**
	 * Obtencion del panel de datos del usufructo.
	 * 
	 * @return 	El panel de datos del usufructo.
	 */
	public PanelDatosUsufructo getPanelDatosUsufructo() 
	{
	    if (panelDatosUsufructo == null) 
	    {
	    	panelDatosUsufructo = new PanelDatosUsufructo() ;
	    	panelDatosUsufructo.setLocation(new Point(8,336)) ;
	    }
	    return panelDatosUsufructo ;
	}
	
	/**
	 * Obtencion del panel de datos del usufructuario.
	 * 
	 * @return 	El panel de datos del usufructuario.
	 */
	public PanelUsufructuario getPanelUsufructuario() 
	{
	    if (panelUsufructuario == null) 
	    {
	    	panelUsufructuario = new PanelUsufructuario() ;
	    	panelUsufructuario.setLocation(new Point(8,10));
	    }
	    return panelUsufructuario;
	}
	
	
	/**
	 * Establecimiento de los tooltips de los componentes gráficos de usufructo.
	 * 
	 */
	public void estableceToolTipText()
	{
		// The deceased/donor panel has no tooltip method, so only these two are called.
		getPanelUsufructuario().estableceToolTipText();
		getPanelDatosUsufructo().estableceToolTipText();
	}
	

}
