/*
 * Starts the desktop program for model 450. main runs the inherited setup from the arguments, then
 * iniciaPA wires the window, listeners, bindings, saved summaries and a blank declaration, and the
 * cover screen is hidden whatever the outcome. Most state lives in one lazily built
 * PAModelo450Base: the accessor overrides delegate to it and every controller receives it, so they
 * all share one frame, module and bindings. Most start-up failures are logged or printed and
 * start-up goes on; a false result from the service resource update calls salir.
 */
package org.bravanor.ext.pa.mod450;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.Configuracion;
import org.bravanor.ext.pa.mod450.logica.Locator;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloPA450Impl;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * PA Modelo 450
 */

public class PAModelo450 extends PAModeloComun
{

    /**
     * Static, so one logger is shared by all instances; it is created on the first getLog call.
     */
    static Logger log = null;
    private ControladorFocus controladorFocus = null;

    private ControladorItemState controladorItemState = null;

    private ControladorActionPerformed controladorActionPerformed = null;

    private ControladorKey controladorKeyEvent = null;

    private ControladorPropertyChange controladorPropertyChange = null;

    private PAModelo450Base paModelo450Base = null;
        
    private void iniciaPA() 
    {
        preparaIniciaPA("Arbitrio sobre Importaciones y Entregas de Mercancías");

        // Fills the code-to-tab map and hands it to GeneradorMensajes before the window is wired.
        preparaTabsModelo();

        // oat, the cover and the telematic URL are pushed into the base before anything below
        // reads them.
        getPAModelo450Base().setOat(oat);
        getPAModelo450Base().setPortada(crearPortada());
        getPAModelo450Base().setUrlTelematica(UrlTelematica);
        
        // These lazy getters create the action and item controllers here, and the base too if it
        // does not exist yet.
        getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(), getControladorItemState());

        try
        {
            getLog().trace("se asigna declaración al formulario");
            // On failure the trace is only printed to standard error and start-up continues with
            // the remaining steps.
            getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());
        }
        catch (ModeloComunException mce)
        {
            mce.printStackTrace();
        }
        
        //Para el Modelo 450 el campo "A INGRESAR" nunca podrá ser directamente modificable:
        getJFrameModeloComun().getPanelResultado().getPanelIngreso().getJtxfIngreso().setEditable(false);
        // Refund and compensation totals are made read-only as well.
        getJFrameModeloComun().getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setEditable(false);
        {
            getJFrameModeloComun().getPanelResultado().getPanelCompensar().getJtxfCompensar().setEditable(false);
        }

        // The returned references are discarded; these calls only create the key and focus
        // controllers around the shared base.
        this.getControladorKeyEvent();
        this.getControladorFocus();

        try
        {
            getLog().trace("obteniendo declaraciones guardadas...");
            // If reading fails, the error is logged, no summaries are set and start-up continues.
            setResumenes(getModuloPA().leerResumenes());
        }
        catch (ModeloComunException mce)
        {
            getLog().error("error al obtener el resumen de declaraciones guardadas");
        }
        
        // Read from the declaration the bindings hold now, before the new declaration below is
        // loaded.
        setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
    
        try
        {
            // A blank declaration from the module becomes the one being edited.
            getPAModelo450Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
        }
        catch (ModeloComunException mce)
        {
            getLog().error("error al cargar declaración de inicio");
            
        }
        
        //Actualizamos el servicio de PA.
        if (!getPAModelo450Base().getServicio().actualizaRecursosServicioPA())
            getPAModelo450Base().salir();
        // The update date is shown only when a cover exists; this still runs if salir was called
        // just above.
        if (getPAModelo450Base().getPortada() != null)
            getPAModelo450Base().getPortada().muestraFechaActualizacionServicio(
                            getPAModelo450Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
    }

    /**
     * The identifier getters return fixed literals, so every call yields the same model, year,
     * version and tax.
     */
    @Override
    public String getModelo()
    {
        return "450";
    }

    @Override
    public String getEjercicio()
    {
        return "2021";
    }

    @Override
    public String getVersion()
    {
        return "5.1.1";
    }

    @Override
    public String getImpuesto()
    {
        return "IGIC";
    }

    @Override
    public String getTextoPortada()
    {
        // HTML so the cover label shows two centred lines.
        return "<html><center>A.I.E.M.</center><center>Autoliquidación trimestral</center> </html>";
    }

    @Override
    public String[] getNombreIconosEscudoModelo()
    {
        return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_450;
    }

    @Override
    public void setDirectorioTrabajo(File f)
    {
        // Goes to Locator's static setter, not to the base.
        Locator.setDirectorioTrabajo(f);
    }

    @Override
    public ModuloPA450Impl getModuloPA()
    {
        // Accessors from here on delegate to the base and create it on first use.
        return getPAModelo450Base().getModuloPA();
    }

    @Override
    public JFrameModeloComun getJFrameModeloComun()
    {
        return getPAModelo450Base().getJFrame();
    }

    @Override
    public Bindings450 getBindings()
    {
        return getPAModelo450Base().getBindings();
    }

    @Override
    public Object getObjetoDeclaracion()
    {
        // Whatever declaration the bindings hold at the time of the call.
        return getBindings().getDeclaracion();
    }

    @Override
    public void setResumenes(List<DeclaracionResumida> resumenes)
    {
        getPAModelo450Base().setResumenes(resumenes);
    }
    
    @Override
    public void salir()
    {
        getPAModelo450Base().salir();
    }

    public void setFechaUltimaModificacion(long fechaUltimaModificacion)
    {
        getPAModelo450Base().setFechaUltimaModificacion(fechaUltimaModificacion);
    }
    
    public static void main(String[] args)
    {
        PAModelo450 pa = new PAModelo450();
        // Runs before iniciaPA, so the inherited setup is complete when the base is first built.
        pa.preparaMainPA(args);
        
        try
        {
            pa.getLog().trace("inicio programa...");
            pa.iniciaPA();

        }
        catch (Exception e)
        {
            // Any exception from start-up is printed, then logged as fatal with its full trace;
            // return still passes through finally.
            e.printStackTrace();
            pa.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
            return;
        }
        finally
        {
            // The cover is hidden on both success and failure.
            pa.ocultarPortada();
        }
    }
    
    private PAModelo450Base getPAModelo450Base()
    {
        if (paModelo450Base == null)
        {
            // Built once from the inherited working directory, declarations directory, shield
            // image and oat; changing those fields later does not reach an existing base.
            paModelo450Base = new PAModelo450Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
        }
        return paModelo450Base;
    }
    
    private ControladorFocus getControladorFocus()
    {
        if (controladorFocus == null)
        {
            // Each controller getter follows the same pattern: built once around the shared base,
            // then reused.
            controladorFocus = new ControladorFocus(getPAModelo450Base());
        }
        return controladorFocus;
    }

    private ControladorItemState getControladorItemState()
    {
        if (controladorItemState == null)
        {
            controladorItemState = new ControladorItemState(getPAModelo450Base());
        }
        return controladorItemState;
    }

    private ControladorActionPerformed getControladorActionPerformed()
    {
        if (controladorActionPerformed == null)
        {
            controladorActionPerformed = new ControladorActionPerformed(getPAModelo450Base());
        }
        return controladorActionPerformed;
    }

    private ControladorKey getControladorKeyEvent()
    {
        if (controladorKeyEvent == null)
        {
            controladorKeyEvent = new ControladorKey(getPAModelo450Base());
        }
        return controladorKeyEvent;
    }

    private ControladorPropertyChange getControladorPropertyChange()
    {
        if (controladorPropertyChange == null)
        {
            controladorPropertyChange = new ControladorPropertyChange(getPAModelo450Base());
        }
        return controladorPropertyChange;
    }

    @Override
    public void preparaTabsModelo()
    {
        // Maps box codes to tab indexes; 0232 and 0230 both map to 2, so either code selects the
        // third tab.
        getTabsModelo().put("0100", 0);
        getTabsModelo().put("0229", 1);
        getTabsModelo().put("0232", 2);
        getTabsModelo().put("0230", 2);
        getTabsModelo().put("0900", 3);
        GeneradorMensajes.setTabsModelo(getTabsModelo(), true);
         
    }
    
    /**
     * No sections are registered for this model.
     */
    @Override
    public void preparaApartadosModelo()
    {
        
    }

    Logger getLog()
    {
        if (log == null)
        {
            log = Logger.getLogger(PAModelo450.class);
        }
        return log;
    }

}
