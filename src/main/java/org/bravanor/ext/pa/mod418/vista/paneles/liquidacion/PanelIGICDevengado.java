/*
 * Specialises the shared PanelDevengado base for this model's accrued IGIC panel. It supplies the
 * panel height, the labels for the two operation groups, and lazily built children for intragroup
 * operations and for the model's own section. The base constructor receives width 850, height 352
 * and box 19 for the general-regime group, while the intragroup grid is built here starting at box
 * 1.
 */
package org.bravanor.ext.pa.mod418.vista.paneles.liquidacion;

import org.bravanor.ext.pa.tributos.vista.paneles.devengo.PanelBasesCuotasDevengadas;
import org.bravanor.ext.pa.tributos.vista.paneles.devengo.PanelDevengado;

public class PanelIGICDevengado extends PanelDevengado
{
    public static final long serialVersionUID = 1L;

    private static final String TEXTO_ETIQUETA_PANEL_REGIMEN_GENERAL = "Resto de operaciones régimen general";
    private static final String TEXTO_ETIQUETA_PANEL_OPERACIONES_INTRAGRUPO = "Operaciones intragrupo";

    private static final int PRIMERA_CASILLA_INTRAGRUPO = 1;
    private static final int PRIMERA_CASILLA_REGIMEN_GENERAL = 19;

    private static final int ALTO_PANEL_IGIC_DEVENGADO = 352;
    public static final int CASILLA_TOTAL_CUOTAS_DEVENGADAS = 45;

    public static final int ALTO_PANEL_PARTICULAR = 200;
    
    private PanelDevengadoParticular418 panelDevengoParticular418;
    private PanelBasesCuotasDevengadas panelBasesCuotasDevengadasOperacionesIntragrupo;
    
    public PanelIGICDevengado( )
    {
        super( 850, ALTO_PANEL_IGIC_DEVENGADO, PRIMERA_CASILLA_REGIMEN_GENERAL );
    }

    @Override
    public PanelBasesCuotasDevengadas getPanelBasesCuotasDevengadasOperacionesIntragrupo( )
    {
        if ( panelBasesCuotasDevengadasOperacionesIntragrupo == null )
            panelBasesCuotasDevengadasOperacionesIntragrupo = new PanelBasesCuotasDevengadas( PRIMERA_CASILLA_INTRAGRUPO );

        return panelBasesCuotasDevengadasOperacionesIntragrupo;
    }

    @Override
    public PanelDevengadoParticular418 getPanelDevengadoParticularModelo( )
    {
        if ( panelDevengoParticular418 == null )
            panelDevengoParticular418 = new PanelDevengadoParticular418( );
        
        return panelDevengoParticular418;
    }

    @Override
    public int getNumCasillasPanelDevengadoParticularModelo( )
    {
        // Fixed count of boxes in the model's own section, reported to the base class.
        return 8;
    }

    @Override
    public void limpiarPaneles( )
    {
        // Clears the intragroup grid and the model's own section. Both getters build their child
        // first if it does not exist yet.
        getPanelBasesCuotasDevengadasOperacionesIntragrupo( ).limpiar( );
        getPanelDevengadoParticularModelo( ).limpiarPaneles( );
    }
    
    @Override
    public String getTextoEtiquetaPanelRegimenGeneral( )
    {
        return TEXTO_ETIQUETA_PANEL_REGIMEN_GENERAL;
    }

    @Override
    public String getTextoEtiquetaPanelOperacionesIntragrupo( )
    {
        return TEXTO_ETIQUETA_PANEL_OPERACIONES_INTRAGRUPO;
    }

}
