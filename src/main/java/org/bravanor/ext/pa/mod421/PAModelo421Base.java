/*
 * Holds one model 421 session: its bindings and frame are created lazily per instance, while the
 * module manager is a static field shared by all instances. The constructor links that module's
 * SAF control to the escudo images and to this instance's bindings. cargarDeclaracion is the
 * central path. It swaps a declaration into the bindings, resets the epigrafe panels, toggles the
 * La Palma reductions, enables fields for the period, reloads the fraccionamiento data, refreshes
 * the result panel and publishes the validation messages. The period rules live in
 * habilitarCasillasPeriodo and in the La Palma check that it uses.
 */
package org.bravanor.ext.pa.mod421;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.managers.impl.ModuloPA421Impl;
import org.bravanor.ext.pa.mod421.vista.JFrameModelo421;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PAModelo421Base extends PAModeloBase {

    /**
     * Static and created lazily in getLog, so it is shared by all instances.
     */
    private static Logger log = null;

    // Índices de las solapas-paneles de la aplicación Modelo 421
    public static final int TAB_DATOS_IDENTIFICATIVOS = 0;
    /**
     * These indices are used with setSelectedIndex on the frame's tabbed pane and are mapped to
     * sections by PAModelo421.preparaTabsModelo.
     */
    public static final int TAB_MODULOS_EPIGRAFES = 1;
    public static final int TAB_CANTIDAD_CUENTA = 2;
    public static final int TAB_CUOTAS_SOPORTADAS = 3;
    public static final int TAB_AUTOLIQUIDACION = 4;
    public static final int TAB_RESULTADO = 5;
    
    public static final int COMBO_EPIGRAFE = 3;
    
    /**
     * Static, so the first getModuloPA call builds it from that instance's working directory, and
     * every later instance reuses it.
     */
    private static ModuloPA421Impl moduloPA = null;
    // Acceso a componentes locales (controles, campos del DTO, etc.)
    private Bindings421 bindings = null;

    /**
     * super runs first, then getModuloPA creates or reuses the module, and getBindings creates the
     * bindings from that module before they are handed to the SAF control.
     */
    public PAModelo421Base(File directorioTrabajo, File directorioDeclaraciones,
            ArrayList<Image> imagenEscudo, boolean oat) {
        super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, oat);
        getModuloPA().getControlSAF().setImagenesEscudo(imagenEscudo);
        getModuloPA().getControlSAF().setBindings(getBindings());
    }

    @Override
    public void cargarDeclaracion(Object declaracion) throws ModeloComunException{
        // Computed before setDeclaracion replaces the current declaration; at the end it decides
        // whether the last-modification date is updated.
        boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);

        // seleccionar el panel id
        getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(TAB_DATOS_IDENTIFICATIVOS);
        
        // cargar la declaración seleccionada en los bindings
        getBindings().setDeclaracion((Declaracion) declaracion);
        
        // Deshabilitar solapas de epigrafes
        getJFrame().getPanelHoja().deshabilitarTabEpigrafes();
        
        // pasar las entidades hijas y que configure los componentes dependientes
        getJFrame().getPanelEpigrafes().
                setEditando(false);
        // The panel receives the new declaration's epigrafes, and the bindings then get a blank
        // epigrafe ready for the next entry.
        getJFrame().getPanelEpigrafes().
                setEntidades(((Declaracion) declaracion).getEpigrafes());
        // Preparar ventana limpia para proximo epigrafe
        getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
        
        // Habilitar modulos de epigrafes
        getJFrame().getPanelEpigrafes().getPanelEdicionEntidad().habilitarModulos();

        // La Palma
        if (isCondicionesReduccionesEspecialesLaPalmaUltimoTrimestre(((Declaracion) declaracion).getPeriodo())) { // último periodo
            // The La Palma check reads the period and municipality from the bindings, so
            // setDeclaracion must already have run; when the check fails, the reductions panel is
            // disabled and cleared.
            getJFrame().getPanelDatosGenerales().activaPanelReduccionesLaPalma(true);
        } else {
            getJFrame().getPanelDatosGenerales().activaPanelReduccionesLaPalma(false);
            getJFrame().getPanelDatosGenerales().getPanelReduccionesLaPalma().limpiar();
        }
        
        // habilitar las casillas según el periodo
        habilitarCasillasPeriodo(((Declaracion) declaracion).getEpigrafes(),
                                 ((Declaracion) declaracion).getPeriodo(),
                                 ((Declaracion) declaracion).getCodigoReduccionLaPalma());
        // Both calculation panels start with their cells disabled, after habilitarCasillasPeriodo
        // has assigned their epigrafes.
        getJFrame().getPanelCalculoCasillasTrimestre().
                setEnabledCasillasTrimestre(false);
        getJFrame().getPanelCalculoCasillasUltimoTrimestre().getPanelEdicionEntidad().
                setEnabledCasillasUltimoTrimestre(false);

        // Cargar los datos de fraccionamiento
        getModuloPA().cargarDatosFraccionamiento(false, null);

        // asignar el valor de la forma de pago al botón fraccionamiento
        getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(
                "3".equals(((Declaracion) declaracion).getFormaPago()));
        // Runs after the fraccionamiento data is reloaded and the button is set visible only when
        // forma de pago is the string "3"; a null value hides it.
        actualizarPanelResultado();
        
        // actualizar la fecha de ultima modificacion si cambia la declaración
        if (seCambiaDeclaracion) {
            // Runs only when the loaded declaration is not equal to the previous one, so reloading
            // the same declaration keeps the current date.
            setFechaUltimaModificacion(((Declaracion) declaracion).getFechaUltimaModificacion());
        }

        // Validar campos y mandar mensajes según convenga
        getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
        // The boolean from isDeclaracionValida is discarded; the call is used to fill getMensajes,
        // whose list is then shown in the panel.
        getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
    }

    /**
     * Método que habilita los campos de cantidad a cuenta según corresponda
     * @param epigrafes epigrafes de la declaración
     */
    public void habilitarCasillasPeriodo(List<Epigrafe> epigrafes,
            String periodo,
            String porcentajeReduccion) {

        // There are three cases. An empty period disables the epigrafe tabs and the previous
        // quarters. The last period sends the epigrafes to the last-quarter panel and disables the
        // quarter tab. Any other period sends them to the quarter panel, enables that tab and
        // disables the previous quarters.
        if (StringUtils.isNotEmpty(periodo)) {
            if (getModuloPA().getUltimoPeriodo().equals(periodo)) {
                
                // The reduction is compared as the exact text "100,00", so "100" or "100.00" would
                // take the else branch and enable the previous quarters.
                if (isCondicionesReduccionesEspecialesLaPalmaUltimoTrimestre(periodo) &&
                       "100,00".equals(porcentajeReduccion)) {
                    // Con reducción del 100% no se habilitan los trimestres anteriores
                    getJFrame().getPanelAutoliquidacion().habilitarTrimestresAnteriores(false);
                    // This nulls the quarter 01–03 amounts so that values hidden by the 100%
                    // reduction are not kept.
                    limpiarCantidadACuentaTrimestre();
                } else {
                    getJFrame().getPanelAutoliquidacion().habilitarTrimestresAnteriores(true);
                }
                
                // Habilita el ultimo trimestre
                getJFrame().getPanelCalculoCasillasUltimoTrimestre().setEntidades(epigrafes);
                getJFrame().getPanelHoja().habilitarTabTrimestre(false);
                
                
            } else {
                getJFrame().getPanelAutoliquidacion().habilitarTrimestresAnteriores(false);
                getJFrame().getPanelCalculoCasillasTrimestre().setEntidades(epigrafes);
                getJFrame().getPanelHoja().habilitarTabTrimestre(true);
            }
            
            // Salir del modo edición de los paneles de cálculo
            getJFrame().getPanelCalculoCasillasTrimestre().setEditando(false);
            // Both calculation panels leave edit mode in either branch.
            getJFrame().getPanelCalculoCasillasUltimoTrimestre().setEditando(false);
        } else {
            // Deshabilitar solapas de epigrafes
            getJFrame().getPanelHoja().deshabilitarTabEpigrafes();
            getJFrame().getPanelAutoliquidacion().habilitarTrimestresAnteriores(false);
        }
    }

    /**
     * The argument is only tested for emptiness. The result is true only when the bindings'
     * municipality is in the volcano-affected list, is not Fuencaliente, and the bindings'
     * declaration period equals the module's last period.
     */
    public boolean isCondicionesReduccionesEspecialesLaPalmaUltimoTrimestre(String periodo) {
        
         if (StringUtils.isEmpty(periodo)) {
             return false;
         }
         
         // Municipios afectados
         if (getModuloPA().isMunicipioLaPalmaAfectadoVolcan(getBindings().getDeclaracion().getCodMunicipio()) &&
                 !getModuloPA().isMunicipioFuencaliente(getBindings().getDeclaracion().getCodMunicipio())) {
             // Si no se indica ultimo trimestre no se cargan las reducciones.
             if (getModuloPA().getUltimoPeriodo().equals(getBindings().getDeclaracion().getPeriodo())) { // último periodo
                 return true;
             }
         }
         
         return false;
    }
    
    /**
     * Sets the three quarterly cantidad a cuenta fields of the bound declaration to null.
     */
    public void limpiarCantidadACuentaTrimestre() {
        getBindings().getDeclaracion().setCantidadACuentaTrimestre01(null);
        getBindings().getDeclaracion().setCantidadACuentaTrimestre02(null);
        getBindings().getDeclaracion().setCantidadACuentaTrimestre03(null);
    }
    
    @Override
    public boolean isPeriodoDeDevolucion() {
        // Delegates to the validator with the fixed first argument 2 and the bound declaration's
        // period.
        return getModuloPA().getValidador().isUltimoPeriodo(2, getBindings().getDeclaracion().getPeriodo());
    }
    
    //<editor-fold defaultstate="collapsed" desc="Getters">
    @Override
    public Bindings421 getBindings() {
        // Created once per instance from the shared module, so it must not be built before the
        // module can be obtained.
        if(bindings == null){
            bindings = new Bindings421(getModuloPA());
        }
        return bindings;
    }

    @Override
    public JFrameModelo421 getJFrame() {
        // jframe is an inherited field; it is created here on first use with false, the escudo
        // images and the model code, then cast to this model's frame type.
        if (jframe == null) {
            jframe = new JFrameModelo421(false, getImagenEscudo(), getModelo());
        }
        return (JFrameModelo421) jframe;
    }
    
    @Override
    public String getModelo() {
        return Configuracion.MODELO;
    }

    @Override
    public String getEjercicio() {
        return Configuracion.EJERCICIO;
    }

    @Override
    public String getVersion() {
        return Configuracion.VERSION;
    }
    
    @Override
    public String getImpuesto() {
        return "IGIC";
    }
    
    /**
     * Left empty, so any action passed in produces no presentation.
     */
    @Override
    public void generarPresentacion(JFrameModeloComun.Accion accion) {
        // Sin implementación en este modelo
    }

    @Override
    public Object getDeclaracion() {
        // Exposes the bindings' declaration as Object, the same instance
        // PAModelo421.getObjetoDeclaracion returns.
        return getBindings().getDeclaracion();
    }

    @Override
    public ModuloPA421Impl getModuloPA() {
        if (moduloPA == null) {
            moduloPA = new ModuloPA421Impl(getDirectorioTrabajo());
        }
        return moduloPA;
    }
    
    public Logger getLog() {
        if (log == null) {
            log = LogManager.getLogger(PAModelo421Base.class);
        }
        return log;
    }
    //</editor-fold>
    
}
