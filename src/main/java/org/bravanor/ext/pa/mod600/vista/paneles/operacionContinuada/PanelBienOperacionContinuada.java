package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

/**
 * Entity panel for the goods of continued operations: a relation list stacked above an editor,
 * both built lazily.
 */
public class PanelBienOperacionContinuada
		extends PanelEntidades
{

	private static final long serialVersionUID = 1938836731208811171L;

	/**
	 * Constante de ancho del panel de entidades.
	 */
	public static final int ANCHO_PANEL = 944;
	/**
	 * Constante de alto del panel de entidades.
	 */
	public static final int ALTO_PANEL = 810;

	/**
	 * Constante de ancho de la relación de entidades y de la edición de
	 * entidades.
	 */
	public static final int ANCHO_PANEL_RELACION_EDICION = 940;
	/**
	 * Constante de alto de la relación de entidades.
	 */
	public static final int ALTO_PANEL_RELACION = 184;
	/**
	 * Constante de alto de la edición de entidades.
	 */
	public static final int ALTO_PANEL_EDICION = 590;

	private PanelRelacionBienesContinuada panelRelacionBienesContinuada;
	private PanelEdicionBienContinuada panelEdicionBienesContinuada;

	/**
	 * Constructor de PanelBienOperacionContinuada.
	 */
	public PanelBienOperacionContinuada()
	{
		super(null);
	}

	/**
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades#getAnchoPanel()
	 */
	@Override
	public int getAnchoPanel()
	{
		return ANCHO_PANEL;
	}

	/**
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades#getAltoPanel()
	 */
	@Override
	public int getAltoPanel()
	{
		// Total height 810: the list sits at y 7 with height 184, and the editor at y 218 with
		// height 590, ending at 808.
		return ALTO_PANEL;
	}

	/**
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades#addPaneles()
	 */
	@Override
	public void addPaneles()
	{
		
	}

	/**
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades#getPanelRelacionEntidades()
	 */
	@Override
	public PanelRelacionBienesContinuada getPanelRelacionEntidades()
	{
		if (this.panelRelacionBienesContinuada == null)
		{
			this.panelRelacionBienesContinuada = new PanelRelacionBienesContinuada(new ModeloBienContinuada(), " Relación de bienes operaciones continuadas ",
					ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);
			// Places the scroll pane at (6, 18) inside the list panel, below its title.
			this.panelRelacionBienesContinuada.getJScrollPane().setLocation(6, 18);
			this.panelRelacionBienesContinuada.setLocation(2, 7);
		}
		return this.panelRelacionBienesContinuada;
	}

	/**
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades#getPanelEdicionEntidad()
	 */
	@Override
	public PanelEdicionBienContinuada getPanelEdicionEntidad()
	{
		if (this.panelEdicionBienesContinuada == null)
		{
			// The editor receives the list's selection only at this first call. Later calls return
			// the same editor without passing the new selection.
			this.panelEdicionBienesContinuada = new PanelEdicionBienContinuada(this.getPanelRelacionEntidades().getEntidadSeleccionada(), " Editor de bienes operaciones continuadas ",
					ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_EDICION);
			this.panelEdicionBienesContinuada.setLocation(2, 218);
		}
		return this.panelEdicionBienesContinuada;
	}
}
