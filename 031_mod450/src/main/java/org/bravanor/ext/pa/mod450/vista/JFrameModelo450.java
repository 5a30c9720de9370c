package org.bravanor.ext.pa.mod450.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod450.vista.paneles.PanelDatosGenerales;
import org.bravanor.ext.pa.mod450.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod450.vista.paneles.PosicionesEstadisticas.PanelPosicionesEstadisticas;
import org.bravanor.ext.pa.mod450.vista.paneles.liquidacion.PanelRegimenGeneral;
import org.bravanor.ext.pa.mod450.vista.paneles.liquidacion.PanelRegimenSimplificado;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

/**
 * Frame for model 450. Every panel getter goes through the PanelHoja created in the constructor,
 * and the tab checks compare against PanelHoja's tab indexes.
 */
public class JFrameModelo450 extends JFrameModeloComun
{
    /**
     * Funciones exclusivas para el modelo 450
     */
    private static final long serialVersionUID = -204150748056016859L;

    /** Constante para las dimensiones del panel contenedor */
    private static final int ANCHO_PANEL = 890;
    private static final int ALTO_PANEL = 823;

    public JFrameModelo450(boolean visible, ArrayList<Image> imagenes)
    {
        // Arguments to super() cannot use instance members, so the toolbar and menu come from
        // static calls. "450" is passed to each of them.
        super(visible, imagenes, "450", new PanelHoja(),
                getBarraHerramientasBasicaServicioRecursosIGIC("450"), getMenuBasicoServicioRecursosIGIC("450"), ANCHO_PANEL, ALTO_PANEL);
    }

    @Override
    public PanelHoja getPanelHoja()
    {
        // The constructor always hands a PanelHoja to the common frame, and this cast relies on
        // that.
        return (PanelHoja) super.getPanelHoja();
    }
    
    public int getPestanaSeleccionada()
    {
        return getPanelHoja().getPestanaSeleccionada();
    }

    public PanelDatosIdentificativos getPanelDatosIdentificativos()
    {
        return getPanelHoja().getPanelDatosGenerales().getPanelDatosIdentificativos();
    }  
    
    public PanelDatosGenerales getPanelDatosGenerales()
    {
        return getPanelHoja().getPanelDatosGenerales();
    }

    @Override
    public PanelResultado getPanelResultado()
    {
        return getPanelHoja().getPanelResultado();
    }
    
    @Override
    public JComboBox<?> getJcmbPeriodo()
    {
        // Always null, so code that reaches the period combo through this frame gets null.
        return null;
    }
    
    /**
     * Propios del modelo 450
     */
    public PanelRegimenGeneral getPanelRegimenGeneral()
    {
        return getPanelHoja().getPanelRegimenGeneral();
    }
    
    public PanelRegimenSimplificado getPanelRegimenSimplificado()
    {
        return getPanelHoja().getPanelRegimenSimplificado();
    }
    
    public PanelPosicionesEstadisticas getPanelPosicionesEstadisticas()
    {
        // Statistical positions live inside the Regimen Simplificado panel, not in a tab of their
        // own.
        return getPanelHoja().getPanelRegimenSimplificado().getPanelPosicionEstadistica();
    }
        
    /**
     * Metodo que nos indica si la pestana mostrada actualmente es la de Datos Identificativos
     */
    public boolean isPanelDatosIdentificativos()
    {
        // getSelectedIndex gives -1 when no tab is selected, so all of these tab checks return
        // false then.
        if (PanelHoja.TAB_DATOS_IDENTIFICATIVOS == this.getPestanaSeleccionada())
        {
            return true;
        }

        return false;
    }
    
    /**
     * Metodo que nos indica si la pestana mostrada actualmente es la 
     * del panel Regimen General
     */
    public boolean isPanelRegimenGeneral()
    {
    	if (PanelHoja.TAB_REGIMEN_GENERAL == this.getPestanaSeleccionada())
        {
            return true;
        }

        return false;
    }
    
    /**
     * Metodo que nos indica si la pestana mostrada actualmente es la 
     * del panel Regimen Simplificado
     */
    public boolean isPanelRegimenSimplificado()
    {
    	if (PanelHoja.TAB_REGIMEN_SIMPLIFICADO == this.getPestanaSeleccionada())
        {
            return true;
        }

        return false;
    }
    
    /**
     * Metodo que nos indica si la pestana mostrada actualmente es la 
     * del panel Posiciones Estadisticas (contenido en la pestana de Regimen Simplificado)
     */
    public boolean isPanelPosicionesEstadisticas()
    {
    	// Same test as isPanelRegimenSimplificado, because this panel sits inside that tab, so
    	// both are true together.
    	if (PanelHoja.TAB_REGIMEN_SIMPLIFICADO == this.getPestanaSeleccionada())
        {
            return true;
        }

        return false;
    }

    
    /**
     * Comprueba si se produce un mensaje sobre el panel de Datos Identificativos
     */
    public boolean isMensajePanelDatosIdentificativos(String seccion)
    {
    	// Null and "" return false here. Anything else reaches parseInt, which throws
    	// NumberFormatException for non-digits or surrounding spaces, e.g. " 100".
    	if (StringUtils.isEmpty(seccion))
    	{
    		return false;
    	}
    	
    	// Compared as integers, so "100", "0100" and "000100" all match section 100.
    	if (Integer.parseInt("0100") == Integer.parseInt(seccion))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Comprueba si se produce un mensaje sobre el panel del panel Regimen General
     */
    public boolean isMensajePanelRegimenGeneral(String seccion)
    {
    	if (StringUtils.isEmpty(seccion))
    	{
    		return false;
    	}
    	
    	// Same rule: "229" and "0229" both match, and non-numeric text throws.
    	if (Integer.parseInt("0229") == Integer.parseInt(seccion))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Comprueba si se produce un mensaje sobre el panel del panel Regimen Simplificado
     */
    public boolean isMensajePanelRegimenSimplificado(String seccion)
    {
    	if (StringUtils.isEmpty(seccion))
    	{
    		return false;
    	}
    	
    	if (Integer.parseInt("0230") == Integer.parseInt(seccion))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Comprueba si se produce un mensaje sobre el panel de Resultado
     */
    public boolean isMensajePanelResultado(String seccion)
    {
    	if (StringUtils.isEmpty(seccion))
    	{
    		return false;
    	}
    	
    	if (Integer.parseInt("0212") == Integer.parseInt(seccion))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Comprueba si se produce un mensaje sobre el panel de Posiciones Estadisticas
     */
    public boolean isMensajePanelPosicionesEstadisticas(String seccion)
    {
    	if (StringUtils.isEmpty(seccion))
    	{
    		return false;
    	}
    	
    	if (Integer.parseInt("0232") == Integer.parseInt(seccion))
    	{
    		return true;
    	}
    	
    	return false;
    }    
}
