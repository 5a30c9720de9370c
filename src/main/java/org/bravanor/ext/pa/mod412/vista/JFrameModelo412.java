package org.bravanor.ext.pa.mod412.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.bravanor.ext.pa.mod412.logica.Configuracion;
import org.bravanor.ext.pa.mod412.vista.paneles.PanelDatosDeclaracion;
import org.bravanor.ext.pa.mod412.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod412.vista.paneles.liquidacion.PanelAutoliquidacion;
import org.bravanor.ext.pa.mod412.vista.paneles.liquidacion.PanelAutoliquidacionYDevolucion;
import org.bravanor.ext.pa.mod412.vista.paneles.liquidacion.PanelIGICDeducible;
import org.bravanor.ext.pa.mod412.vista.paneles.liquidacion.PanelIGICDevengado;
import org.bravanor.ext.pa.mod412.vista.paneles.liquidacion.PanelSupuestosIncumplimiento;
import org.bravanor.ext.pa.mod412.vista.paneles.resultado.PanelResultado412;
import org.bravanor.ext.pa.mod412.vista.paneles.situacionHecho.PanelHechoImponible;
import org.bravanor.ext.pa.mod412.vista.paneles.situacionHecho.PanelSituacionTributaria;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

/**
 * <pre>
 * proyecto: 412
 * Clase JFrameModelo412.
 * </pre>
 */
public class JFrameModelo412 extends JFrameModeloComun {
    
    /** Ancho del panel. */
    private static int ANCHO_PANEL = 885;
    /** alto del panel. */
    private static int ALTO_PANEL = 823;
    
    /**
     * Constructor.
     * 
     * @param visible valor que se pasa a la ventana común.
     * @param imagen array de imagenes.
     */ 
    public JFrameModelo412(boolean visible, ArrayList<Image> imagen) {
        // The frame uses a new PanelHoja as its sheet, with a toolbar and menu built for model
        // "412". The values 885 x 823 are passed on to JFrameModeloComun.
        super(visible, imagen, Configuracion.MODELO, new PanelHoja(), 
                getBarraHerramientasBasicaServicioRecursosIGIC(Configuracion.MODELO),
                getMenuBasicoServicioRecursosIGIC(Configuracion.MODELO), ANCHO_PANEL, ALTO_PANEL);
    }

    /**
     * getPanelHoja().
     * 
     * @return PanelHoja.
     */
    @Override
    public PanelHoja getPanelHoja() {
        // The cast holds because the constructor hands a PanelHoja to the superclass. PanelHoja
        // builds its subpanels once, so every accessor below returns the same instances on each
        // call.
        return (PanelHoja) super.getPanelHoja();
    }

    /**
     * Devuelve panel de datos de declaración (1 parte).
     * 
     * @return PanelDatosDeclaracion
     */
    public PanelDatosDeclaracion getPanelDatosGenerales() {
        return getPanelHoja().getPanelDatosGenerales();
    }
    
    /**
     * Devuelve panel de datos identificativos.
     * 
     * @return PanelDatosIdentificativos
     */
    public PanelDatosIdentificativos getPanelDatosIdentificativos() {
        // This is the same instance reached through getPanelDatosGenerales(), the panel on the
        // first tab.
        return getPanelHoja().getPanelDatosGenerales().getPanelDatosIdentificativos();
    }
    
    /**
     * getPanelSituacionTributaria().
     * 
     * @return PanelSituacionTributaria
     */
    public PanelSituacionTributaria getPanelSituacionTributaria() {
        // Both situation panels sit inside the PanelSituacionHecho of the second tab.
        return getPanelHoja().getPanelSituacionHecho().getPanelSituacionTributaria();
    }
    
    /**
     * getPanelHechoImponible().
     * 
     * @return PanelHechoImponible
     */
    public PanelHechoImponible getPanelHechoImponible() {
        return getPanelHoja().getPanelSituacionHecho().getPanelHechoImponible();
    }
    
    /**
     * Devuelve panel de autoliquidación.
     * 
     * @return PanelAutoliquidacion.
     */
    public PanelAutoliquidacion getPanelAutoliquidacion() {
        return getPanelHoja().getPanelAutoliquidacion();
    }
    
    /**
     * Devuelve panel de IGIC devengado.
     * 
     * @return PanelIGICDevengado.
     */    
    public PanelIGICDevengado getPanelPanelIGICDevengado() {
        // Reaches through PanelAutoliquidacion, so IGIC devengado and IGIC deducible share the
        // third tab.
        return getPanelHoja().getPanelAutoliquidacion().getPanelIGICDevengado();
    }
    
    /**
     * Devuelve panel de IGIC Deducible.
     * 
     * @return PanelIGICDeducible.
     */
    public PanelIGICDeducible getPanelIGICDeducible() {
        return getPanelHoja().getPanelAutoliquidacion().getPanelIGICDeducible();
    }
    
    /**
     * Devuelve panel de Autoliquidación 2ª Parte.
     * 
     * @return PanelAutoliquidacionYDevolucion.
     */
    public PanelAutoliquidacionYDevolucion getPanelAutoliquidacionYDevolucion() {
        return getPanelHoja().getPanelAutoliquidacionYDevolucion();
    }
    
    /**
     * Devuelve panel de Supuestos de incumplimiento.
     * 
     * @return PanelSupuestosIncumplimiento.
     */
    public PanelSupuestosIncumplimiento getPanelSupuestosIncumplimiento()  {
        // The incumplimiento cases live on the fourth tab, inside the continuation panel of
        // PanelAutoliquidacionYDevolucion.
        return getPanelHoja().getPanelAutoliquidacionYDevolucion().getPanelAutoliquidacionCont()
                .getPanelSupuestosIncumplimiento();
    }

    
    /**
     * Devuelve panel de resultado.
     * 
     * @return PanelResultado412.
     */
    public PanelResultado412 getPanelResultado412() {
        return getPanelHoja().getPanelResultado412();
    }
    
    
    /**
     * Devuelve panel de resultado.
     * 
     * @return PanelResultado (null).
     */
    @Override
    public PanelResultado getPanelResultado() {
        // This model shows its result in PanelResultado412 (getPanelResultado412), so the common
        // accessor always returns null. Callers of the base method must handle null.
        return null;
    }

    /**
     * Devuelve pestaña seleccionada en la hoja.
     * 
     * @return int.
     */
    public int getPestanaSeleccionada() {
        return getPanelHoja().getPestanaSeleccionada();
    }
    
    /**
     * Devuelve si la pestaña seleccionada es el panel de datos.
     * 
     * @return boolean.
     */
    public boolean isPanelDatosDeclaracion() {
        // These checks compare the selected index with the TAB_ constants of PanelHoja, which
        // match only while the tabs are added in that order. With no selection the index is -1 and
        // every check returns false.
        if (getPestanaSeleccionada() == PanelHoja.TAB_DATOS_DECLARACION) {
            return true;
        }
        return false;
    }
    
    /**
     * Devuelve si la pestaña seleccionada es el panel de situación de hecho.
     * 
     * @return boolean.
     */
    public boolean isPanelSituacionHecho() {
        if (PanelHoja.TAB_SITUACION_HECHO == getPestanaSeleccionada()) {
            return true;    
        }
        return false;
    }
    
    /**
     * Devuelve si la pestaña seleccionada es el panel de autoliquidación.
     * 
     * @return boolean.
     */
    public boolean isPanelAutoliquidacion() {
        if (PanelHoja.TAB_AUTOLIQUIDACION == getPestanaSeleccionada()) {
            return true;    
        }
        return false;
    }   
    
    /**
     * Devuelve si la pestaña seleccionada es el panel de autoliquidación continuación.
     * 
     * @return boolean.
     */
    public boolean isPanelAutoliquidacionCont() {
        if (PanelHoja.TAB_AUTOLIQUIDACION_CONTINUACION == getPestanaSeleccionada()) {
            return true;    
        }
        return false;
    }  
    
    /**
     * Devuelve si la pestaña seleccionada es el panel de resultado.
     * 
     * @return boolean.
     */
    public boolean isPanelResultado() {
        if (PanelHoja.TAB_RESULTADO == getPestanaSeleccionada()) {
            return true;    
        }
        return false;
    }
    
    /**
     * Devuelve el combo del periodo de liquidación.
     * 
     * @return JComboBox.
     */
    @Override
    public JComboBox getJcmbPeriodo() {
        // The period combo belongs to the PanelPeriodoLiquidacion on the first tab, not to the
        // frame.
        return getPanelHoja().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo();
    }
}
