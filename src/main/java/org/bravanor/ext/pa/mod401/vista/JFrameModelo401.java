/*
 * Main window of model 401. It builds the shared frame with a fresh PanelHoja and the basic IGIC
 * toolbar and menu, then exposes the sheet's sub-panels through typed getters. It returns null for
 * the result panel and the period combo, so callers must not assume either exists here.
 */
package org.bravanor.ext.pa.mod401.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.mod401.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod401.vista.paneles.causaPresentacion.PanelCausaPresentacion;
import org.bravanor.ext.pa.mod401.vista.paneles.datosIdentificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.mod401.vista.paneles.otrosDatosCensales.PanelOtrosDatosCensales;
import org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades.PanelEntidades401;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

/**
 * Clase que implementa el JFrame contenedor de todos los paneles principales de la vista, en el modelo 401.
 * 
 */
public class JFrameModelo401
    extends JFrameModeloComun {

    private static final long serialVersionUID = 1L;
    /**
     * Width and height handed to the superclass constructor; they are static and not final, so a
     * change affects every frame built afterwards.
     */
    private static int anchoFormulario = 1055;
    private static int altoFormulario = 850;

    /**
     * Constructor que crea el objeto JFrame principal de la vista.
     * 
     * @param visible          visibilidad del JFrame
     * @param imagenesPrograma imágenes del programa
     */
    public JFrameModelo401(boolean visible, ArrayList<Image> imagenesPrograma) {

        // Configuracion.MODELO goes both to the frame and to the toolbar and menu builders, and
        // both builders receive the same false flag.
        super(visible, imagenesPrograma, Configuracion.MODELO, new PanelHoja(), getBarraHerramientasBasicaServicioRecursosIGIC(Configuracion.MODELO, false),
            getMenuBasicoServicioRecursosIGIC(Configuracion.MODELO, false), anchoFormulario, altoFormulario);
    }

    @Override
    public PanelHoja getPanelHoja() {
        // The cast holds because the constructor gives the superclass a PanelHoja.
        return (PanelHoja) super.getPanelHoja();
    }

    /**
     * Like the three getters below, this one delegates to the sheet panel on each call, so it
     * returns whatever PanelHoja holds at that moment.
     */
    public PanelDatosIdentificativos getPanelDatosIdentificativos() {
        return getPanelHoja().getPanelDatosIdentificativos();
    }

    public PanelCausaPresentacion getPanelCausaPresentacion() {
        return getPanelHoja().getPanelCausaPresentacion();
    }

    public PanelOtrosDatosCensales getPanelOtrosDatosCensales() {
        return getPanelHoja().getPanelOtrosDatosCensales();
    }

    public PanelEntidades401 getPanelEntidades401() {
        return getPanelHoja().getPanelEntidades401();
    }

    @Override
    public PanelResultado getPanelResultado() {
        // There is no result panel in this model; null is returned instead.
        return null;
    }

    @Override
    public JComboBox getJcmbPeriodo() {
        // There is no period selector either, so callers get null here.
        return null;
    }

}
