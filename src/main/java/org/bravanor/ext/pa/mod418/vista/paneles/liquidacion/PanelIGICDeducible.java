/*
 * Builds the panel for deductible IGIC and the self-assessment result. It contains a Base/Cuota
 * heading, a base-and-quota grid for eight deduction concepts, a quota-only grid for four
 * adjustment concepts, a read-only total row for box 66, and a result panel beneath. Every child
 * is created lazily by its getter. Each getter that places a component below another calls that
 * other getter first, so the vertical layout follows from the parts above and the add order in
 * addPaneles does not affect positions. limpiarPaneles empties the grids, the total field and the
 * result panel.
 */
package org.bravanor.ext.pa.mod418.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelResultadoAutoliquidacion.ConceptoResultadoAutoliquidacion;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelBasesCuotas;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelBasesCuotas.ConceptoBaseCuota;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelCuotas;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelCuotas.ConceptoCuota;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelIGICDeducible extends PanelDatosBase
{
    public static final long serialVersionUID = 1L;

    private static final int ANCHO_PANEL = 836;
    private static final int ALTO_PANEL = 449;

    /**
     * First box numbers of the two grids. The total label's text (47 to 61 by twos, then 62 to 65)
     * and CASILLA_TOTAL_CUOTAS_DEDUCIBLES must be kept in step with these and with the concept
     * lists, since nothing derives one from the other.
     */
    private static final int PRIMERA_CASILLA_BASES_CUOTAS = 46;
    private static final int PRIMERA_CASILLA_CUOTAS = 62;
    
    /**
     * Box number shown in the black tag beside the total field and also passed to the result
     * panel.
     */
    private static final int CASILLA_TOTAL_CUOTAS_DEDUCIBLES = 66;

    private PanelBasesCuotas panelBasesCuotas;
    private PanelCuotas panelCuotas;
    private PanelResultadoAutoliquidacion panelResultadoAutoliquidacion;

    private JLabel jlblBase = null;
    private JLabel jlblCuota = null;
    private JLabel jlblTotalCuotasDeducibles = null;
    private JLabel jlblCasTotalCuotasDeducibles = null;
    /**
     * Public, but null until getJtxfTotalCuotasDeducibles first runs, so other code should reach
     * it through the getter.
     */
    public JTextField jtxfTotalCuotasDeducibles;
    
    public PanelIGICDeducible( )
    {
        super( " I.G.I.C. DEDUCIBLE Y RESULTADO DE LA AUTOLIQUIDACIÓN ", ANCHO_PANEL, ALTO_PANEL );
    }
    
    @Override
    public void addPaneles()
    {
        // Both headings use fixed bounds (x 434 and 645, y 24) rather than positions derived from
        // the grids, so they must be moved by hand if the grid columns move.
        add( getJlblBase( ), null );
        add( getJlblCuota( ), null );

        add( getPanelBasesCuotas( ), null );
        add( getPanelCuotas( ), null );
        
        add( getJlblTotalDeducibles(), null );
        add( getJlblCasTotalCuotasDeducibles(), null );
        add( getJtxfTotalCuotasDeducibles(), null );

        add( getPanelResultadoAutoliquidacion( ), null );
    }

    @Override
    public void limpiarPaneles()
    {
        // Only values are cleared; the components stay created and added, and the getters keep
        // returning the same instances.
        getPanelBasesCuotas( ).limpiar( );
        getPanelCuotas( ).limpiar( );
        
        getJtxfTotalCuotasDeducibles().setText( "" );
        
        getPanelResultadoAutoliquidacion( ).limpiar( );
    }
    
    public PanelBasesCuotas getPanelBasesCuotas( )
    {
        if ( panelBasesCuotas == null )
        {
            // Eight concepts, handed in this order to PanelBasesCuotas together with first box 46.
            List< ConceptoBaseCuota > cbc = new ArrayList< ConceptoBaseCuota >( );
            cbc.add( ConceptoBaseCuota.IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_CORRIENTES );
            cbc.add( ConceptoBaseCuota.IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_INVERSION );
            cbc.add( ConceptoBaseCuota.IGIC_DEDUCIBLE_OTRAS_OPERACIONES_INTERIORES_CORRIENTES );
            cbc.add( ConceptoBaseCuota.IGIC_DEDUCIBLE_OTRAS_OPERACIONES_INTERIORES_BIENES_INVERSION );
            cbc.add( ConceptoBaseCuota.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES );
            cbc.add( ConceptoBaseCuota.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION );
            cbc.add( ConceptoBaseCuota.RECTIFICACION_DEDUCCIONES_OPERACIONES_INTRAGRUPO );
            cbc.add( ConceptoBaseCuota.RECTIFICACION_DEDUCCIONES_RESTO_OPERACIONES );
            
            panelBasesCuotas = new PanelBasesCuotas( PRIMERA_CASILLA_BASES_CUOTAS, cbc );
            panelBasesCuotas.setLocation( 3, 14 );
        }
        return panelBasesCuotas;
    }
    
    public PanelCuotas getPanelCuotas( )
    {
        if ( panelCuotas == null)
        {
            List< ConceptoCuota > cc = new ArrayList< ConceptoCuota >( );
            cc.add( ConceptoCuota.COMPENSACION_REGIMEN_AGRICULTURA_GANADERIA_PESCA );
            cc.add( ConceptoCuota.REGULARIZACION_CUOTAS_BIENES_INVERSION );
            cc.add( ConceptoCuota.REGULARIZACION_CUOTAS_ANTES_INICIO_ACTIVIDAD );
            cc.add( ConceptoCuota.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA );
            
            panelCuotas = new PanelCuotas( PRIMERA_CASILLA_CUOTAS, cc );
            // Y is taken from the grid above: its Y of 14 plus its total separation, so the quota
            // grid starts where the bases grid ends. Calling getPanelBasesCuotas here also builds
            // that grid if it does not exist yet.
            panelCuotas.setLocation( 3, ( getPanelBasesCuotas( ).getY() + getPanelBasesCuotas( ).getSeparacionTotal() ) );
        }
        return panelCuotas;
    }

    public PanelResultadoAutoliquidacion getPanelResultadoAutoliquidacion( )
    {
        if ( panelResultadoAutoliquidacion == null )
        {
            List< ConceptoResultadoAutoliquidacion > cra = new ArrayList< ConceptoResultadoAutoliquidacion >( );
            cra.add( ConceptoResultadoAutoliquidacion.REGULARIZACION_CUOTAS_ART_22_8_5 );
            cra.add( ConceptoResultadoAutoliquidacion.CUOTAS_IGIC_COMPENSAR );
            cra.add( ConceptoResultadoAutoliquidacion.A_DEDUCIR );
            
            // The literal 45 has the same value as
            // PanelIGICDevengado.CASILLA_TOTAL_CUOTAS_DEVENGADAS, and 66 is this panel's total
            // box.
            panelResultadoAutoliquidacion = new PanelResultadoAutoliquidacion( 45, CASILLA_TOTAL_CUOTAS_DEDUCIBLES, cra );
            // Placed 10 pixels below the total row: with the row at Y = r and height 20, the panel
            // starts at r + 30, at x 23.
            panelResultadoAutoliquidacion.setLocation( 23, ( getJlblTotalDeducibles().getY() + getJlblTotalDeducibles().getHeight() + 10 ) );
        }
        return panelResultadoAutoliquidacion;
    }
    
    private JLabel getJlblBase( )
    {
        if ( jlblBase == null )
        {
            jlblBase = new JLabel( );
            jlblBase.setText( "Base" );
            jlblBase.setHorizontalTextPosition( SwingConstants.CENTER );
            jlblBase.setHorizontalAlignment( SwingConstants.CENTER );
            jlblBase.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
            jlblBase.setBounds( 434, 24, 180, 20 );
        }
        return jlblBase;
    }
    
    private JLabel getJlblCuota( )
    {
        if ( jlblCuota == null )
        {
            jlblCuota = new JLabel( );
            jlblCuota.setText( "Cuota" );
            jlblCuota.setHorizontalTextPosition( SwingConstants.CENTER );
            jlblCuota.setHorizontalAlignment( SwingConstants.CENTER );
            jlblCuota.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
            jlblCuota.setBounds( 645, 24, 180, 20 );
        }
        return jlblCuota;
    }
    
    private JLabel getJlblTotalDeducibles( )
    {
        if ( jlblTotalCuotasDeducibles == null )
        {
            jlblTotalCuotasDeducibles = new JLabel( );
            // The box list in this text is fixed and is not built from the constants or concept
            // lists.
            jlblTotalCuotasDeducibles.setText( "Total cuotas deducibles ( 47 + 49 + 51 + 53 + 55 + 57 + 59 + 61 + 62 + 63 + 64 + 65 ) ......................." );
            jlblTotalCuotasDeducibles.setSize( new Dimension( 522, 16 ) );
            jlblTotalCuotasDeducibles.setFont( JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12 );
            // Total row Y = quota grid Y + its separation + 40. The tag and the text field repeat
            // the same expression, so the three stay aligned only if it is changed in all three
            // places. For example, a grid at 200 with separation 100 puts the row at 340.
            jlblTotalCuotasDeducibles.setBounds( 122, ( getPanelCuotas().getY() + getPanelCuotas().getSeparacionTotal() + 40 ), 522, 20 );
        }
        return jlblTotalCuotasDeducibles;
    }

    private JLabel getJlblCasTotalCuotasDeducibles( )
    {
        if ( jlblCasTotalCuotasDeducibles == null )
        {
            // Shows box 66, formatted by SwingUtils, as a white-on-black tag. setOpaque(true) is
            // needed for Swing to paint the black background of a JLabel.
            jlblCasTotalCuotasDeducibles = new JLabel( SwingUtils.getNumeroCasillaConFormato( CASILLA_TOTAL_CUOTAS_DEDUCIBLES ) );
            jlblCasTotalCuotasDeducibles.setOpaque( true );
            jlblCasTotalCuotasDeducibles.setHorizontalAlignment( SwingConstants.CENTER );
            jlblCasTotalCuotasDeducibles.setForeground( Color.WHITE );
            jlblCasTotalCuotasDeducibles.setFont( JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12 );
            jlblCasTotalCuotasDeducibles.setBackground( Color.BLACK );
            jlblCasTotalCuotasDeducibles.setBounds( 647, ( getPanelCuotas().getY() + getPanelCuotas().getSeparacionTotal() + 40 ), 20, 20 );
        }
        return jlblCasTotalCuotasDeducibles;
    }

    public JTextField getJtxfTotalCuotasDeducibles( )
    {
        if ( jtxfTotalCuotasDeducibles == null )
        {
            jtxfTotalCuotasDeducibles = new JTextField( );
            jtxfTotalCuotasDeducibles.setText( "" );
            jtxfTotalCuotasDeducibles.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
            // Neither editable nor focusable, so the total is display-only and focus traversal
            // skips it. Its value is set from outside, and limpiarPaneles resets it to empty.
            jtxfTotalCuotasDeducibles.setEditable( false );
            jtxfTotalCuotasDeducibles.setFocusable( false );
            jtxfTotalCuotasDeducibles.setHorizontalAlignment( JTextField.RIGHT );
            jtxfTotalCuotasDeducibles.setBackground( JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE );
            jtxfTotalCuotasDeducibles.setBounds( 668, ( getPanelCuotas().getY() + getPanelCuotas().getSeparacionTotal() + 40 ), 180, 20 );
        }
        return jtxfTotalCuotasDeducibles;
    }
}
