/*
 * Shows three yes/no tax questions for the 418 form as checkboxes on a fixed-size base panel. The
 * constructors all lead to the three-argument one; the default constructor passes a null title and
 * a size of 744 x 126. addPaneles places the checkboxes at absolute positions and limpiarPaneles
 * unchecks all three. Each checkbox is created lazily, so callers read and set the same instance
 * the panel shows.
 */
package org.bravanor.ext.pa.mod418.vista.paneles;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;

/**
 * <p>
 * Panel Datos Tributarios.
 * 
 *
 */
public class PanelDatosTributarios418 extends PanelDatosBase
{

	private static final long serialVersionUID = 6296974180074300523L;
	
	/**
	 * 744 x 126 holds three rows of height 23 at y 7, 35 and 64, the last ending at 87, each up to
	 * 732 wide from x 6.
	 */
	private static final int ANCHO_PANEL = 744;
	private static final int ALTO_PANEL = 126;
	
	// Elementos gráficos
	private JCheckBox jchkRegimenAplicableArticulo98cinco;
	private JCheckBox jchkRegistroDevolucionMensual;
	private JCheckBox jchkDestinatarioOperacionesRegimenEspecialCriterioCaja;
	
	
	/**
	 * Constructor
	 * 
	 */
	public PanelDatosTributarios418()
	{
		this(null, ANCHO_PANEL, ALTO_PANEL);
	}

	/**
	 * Constructor con título
	 * 
	 */
	public PanelDatosTributarios418(String titulo)
	{
		// Uses the same fixed 744 x 126 size as the default constructor, but gives the base panel
		// a title.
		this(titulo, ANCHO_PANEL, ALTO_PANEL);
	}
	
	/**
	 * Constructor principal
	 * 
	 * @param anchoPanel
	 * @param altoPanel
	 */
	public PanelDatosTributarios418(String titulo, int anchoPanel, int altoPanel)
	{
		super(titulo, anchoPanel, altoPanel);
	}

	@Override
	public void addPaneles(){
		// The checkboxes are added top to bottom, but their positions come from each getter's
		// setBounds, not from this order.
		this.add(getJchkRegimenAplicableArticulo98cinco(), null);
		this.add(getJchkRegistroDevolucionMensual(), null);
		this.add(getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja(), null);		
	}
	
	@Override
	public void limpiarPaneles() {
		// The reset only unchecks the boxes; it leaves them enabled and their texts unchanged.
		getJchkRegimenAplicableArticulo98cinco().setSelected(false);
		getJchkRegistroDevolucionMensual().setSelected(false);
		getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja().setSelected(false);
	}

	/**
	 * Regímen de aplicación del artículo 98 Cinco.
	 * 
	 */
	public JCheckBox getJchkRegimenAplicableArticulo98cinco()
	{
		if(jchkRegimenAplicableArticulo98cinco == null)
		{
			jchkRegimenAplicableArticulo98cinco = new JCheckBox("¿Es aplicable la opción establecida en el artículo 98.Cinco de la Ley 4/2012? ..................................................................................................................");
			// The text is placed left of the box, so the dotted label runs out to the checkbox at
			// the right end of the row.
			jchkRegimenAplicableArticulo98cinco.setHorizontalTextPosition(SwingConstants.LEFT);
			jchkRegimenAplicableArticulo98cinco.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Checked means the answer is yes.
			jchkRegimenAplicableArticulo98cinco.setToolTipText("Marque si la respuesta es afirmativa");
			jchkRegimenAplicableArticulo98cinco.setBounds(6, 7, 732, 23);
		}
		
		return jchkRegimenAplicableArticulo98cinco;
	}
	
	/**
	 * Registro de devolución mensual.
	 * 
	 */
	public JCheckBox getJchkRegistroDevolucionMensual()
	{
		if(jchkRegistroDevolucionMensual == null)
		{
			jchkRegistroDevolucionMensual = new JCheckBox("¿Está inscrito en el Registro de devolución mensual? ........................................................................................................................................");
			jchkRegistroDevolucionMensual.setHorizontalTextPosition(SwingConstants.LEFT);
			jchkRegistroDevolucionMensual.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkRegistroDevolucionMensual.setToolTipText("Marque si la respuesta es afirmativa");
			// Second row, 28 pixels below the first (y 7 to 35).
			jchkRegistroDevolucionMensual.setBounds(6, 35, 730, 23);
		}
		
		return jchkRegistroDevolucionMensual;
	}
	
	/**
	 * ¿Ha sido destinatario de operaciones a las que se aplique el régimen especial del criterio de caja?.
	 * 
	 */
	public JCheckBox getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja()
	{
		if(jchkDestinatarioOperacionesRegimenEspecialCriterioCaja == null)
		{
			jchkDestinatarioOperacionesRegimenEspecialCriterioCaja = new JCheckBox("¿Ha sido destinatario de operaciones a las que se aplique el régimen especial del criterio de caja? ....................................................");
			jchkDestinatarioOperacionesRegimenEspecialCriterioCaja.setHorizontalTextPosition(SwingConstants.LEFT);
			jchkDestinatarioOperacionesRegimenEspecialCriterioCaja.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkDestinatarioOperacionesRegimenEspecialCriterioCaja.setToolTipText("Marque si la respuesta es afirmativa");
			// Third row at y 64; with a height of 23 it ends at 87, well inside the 126-high
			// panel.
			jchkDestinatarioOperacionesRegimenEspecialCriterioCaja.setBounds(6, 64, 731, 23);
		}
		
		return jchkDestinatarioOperacionesRegimenEspecialCriterioCaja;
	}


}
