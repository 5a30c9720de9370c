/*
 * Groups three sections under one untitled panel: additional information from box 72, the
 * cash-criterion data from box 74, and a no-activity section. They are stacked at x 10 and y 15,
 * 120 and 249. Each child is built lazily by its getter, so any method may run first. The RECC
 * methods let outside code enable or clear parts of the cash-criterion section without reaching
 * into it.
 */
package org.bravanor.ext.pa.mod418.vista.paneles.liquidacion;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.paneles.liquidacion.PanelDatosCriterioCaja;
import org.bravanor.ext.pa.tributos.vista.paneles.liquidacion.PanelInformacionAdicional;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelSinActividad;

public class PanelInformacionAdicionalYResultado extends PanelDatosBase
{
    private static final long serialVersionUID = 1L;

    private static final int ANCHO_PANEL = 856;
    private static final int ALTO_PANEL = 340;

    private static final int NUM_PRIMERA_CASILLA_PANEL_INFORMACION_ADICIONAL_RESULTADO_418 = 72;
    private static final int NUM_PRIMERA_CASILLA_PANEL_DATOS_CRITERIO_CAJA_418 = 74;
    
    private static final String TITULO_PANEL_INFORMACIONA_ADICIONAL = "4 - Información adicional";
    private static final String TITULO_PANEL_DATOS_CRITERIO_CAJA = "5 - Exclusivamente para sujetos pasivos acogidos al R.E.C.C. y para aquellos que sean destinatarios de operaciones afectadas por el mismo";
    
    private PanelInformacionAdicional panelInformacionAdicional;
    private PanelDatosCriterioCaja panelDatosCriterioCaja;
    private PanelSinActividad panelSinActividad;

    public PanelInformacionAdicionalYResultado( )
    {
        // Passes an empty title and the fixed size 856 by 340 to the base panel.
        super( "", ANCHO_PANEL, ALTO_PANEL );
    }

    @Override
    public void addPaneles( )
    {
        add( getPanelInformacionAdicional( ), null );
        add( getPanelDatosCriterioCaja( ), null );
        
        add( getPanelSinActividad(), null );
    }

    @Override
    public void limpiarPaneles( )
    {
        // Clears only the two box panels; the no-activity section is not touched here.
        getPanelInformacionAdicional().limpiar();
        getPanelDatosCriterioCaja().limpiar();
    }

    public PanelInformacionAdicional getPanelInformacionAdicional( )
    {
        if ( panelInformacionAdicional == null )
        {
            panelInformacionAdicional = new PanelInformacionAdicional( TITULO_PANEL_INFORMACIONA_ADICIONAL, NUM_PRIMERA_CASILLA_PANEL_INFORMACION_ADICIONAL_RESULTADO_418 );
            panelInformacionAdicional.setLocation( 10, 15 );
        }
        return panelInformacionAdicional;
    }

    public PanelDatosCriterioCaja getPanelDatosCriterioCaja( )
    {
        if ( panelDatosCriterioCaja == null )
        {
            // The two boolean flags are forwarded unchanged to PanelDatosCriterioCaja along with
            // the section title and first box 74.
            panelDatosCriterioCaja = new PanelDatosCriterioCaja( TITULO_PANEL_DATOS_CRITERIO_CAJA, false, true, NUM_PRIMERA_CASILLA_PANEL_DATOS_CRITERIO_CAJA_418 );
            panelDatosCriterioCaja.setLocation( 10, 120 );
        }
        return panelDatosCriterioCaja;
    }

    public PanelSinActividad getPanelSinActividad()
    {
        if (panelSinActividad == null)
        {
            panelSinActividad = new PanelSinActividad();
            panelSinActividad.setLocation( 10, 249 );
        }
        return panelSinActividad;
    }

    public void setEnabledRECC( boolean bActivado )
    {
        // Enabling or disabling the cash-criterion section does not clear its values. Callers that
        // need that use limpiarCasillasRECC or the two narrower clear methods below.
        getPanelDatosCriterioCaja().setEnabled( bActivado );
    }

    public void limpiarCasillasRECC( )
    {
        getPanelDatosCriterioCaja().limpiar();
    }

    public void limpiarCasillasImportesEntregasRECC( )
    {
        getPanelDatosCriterioCaja().limpiarCasillasImportesEntregas();
    }

    public void limpiarCasillasImportesAdquisicionesRECC( )
    {
        getPanelDatosCriterioCaja().limpiarCasillasImportesAdquisiciones();
    }
}
