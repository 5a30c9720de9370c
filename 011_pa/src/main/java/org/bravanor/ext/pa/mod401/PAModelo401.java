/*
 * Starts the help program for model 401. main prepares the instance, runs iniciaPA, and always
 * hides the cover when it ends. iniciaPA hooks the controllers to the menus and windows, links the
 * bindings to the property change controller, reads the saved declaration summaries and loads a
 * new declaration. If the service resources cannot be updated, it exits. The base object and every
 * controller are created lazily and only once, and each controller receives the same
 * PAModelo401Base, so they all share its frame and bindings. preparaTabsModelo maps section codes
 * to tab indices for the message generator.
 */
package org.bravanor.ext.pa.mod401;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.mod401.logica.Locator;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.managers.impl.ModuloPA401Impl;
import org.bravanor.ext.pa.mod401.vista.JFrameModelo401;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Clase principal del programa de ayuda del Modelo 401 (IGIC).
 */
public class PAModelo401 extends PAModeloComun {
    /**
     * Created on first use in getLog and shared by every instance.
     */
    static Logger log = null;

	/**
	 * Each controller is built on the first call to its getter and wraps the shared
	 * PAModelo401Base.
	 */
	private ControladorFocus controladorFocus = null;
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;

	/**
	 * Built on the first getPAModelo401Base call from the inherited fields as they stand at that
	 * moment; later reassignments of those fields do not reach it.
	 */
	private PAModelo401Base paModelo401Base = null;

	/**
	 * Inicia el programa mostrando el formulario de alta
	 */
	private void iniciaPA() {
		// The oat value is handed to the base only after preparaIniciaPA has run.
		preparaIniciaPA("Impuesto General Indirecto Canario");
		getPAModelo401Base().setOat(oat);
		getPAModelo401Base().setPortada(crearPortada());

		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(), getControladorItemState());

		// cargar bindings con la declaración inicial
		try {
            getLog().trace("se asigna declaración al formulario");

			// Links the property change controller to the bindings' objects. A failure is only
			// printed and startup carries on.
			getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}

		// Called only to build the key and focus controllers around the shared base; their return
		// values are not kept.
		getControladorKeyEvent();
		getControladorFocus();

		// Leer los resúmenes de las declaraciones que haya en la carpeta
		try {
			getLog().trace("obteniendo declaraciones guardadas...");

			// If reading fails, the error is logged and the summaries are left untouched.
			setResumenes(getModuloPA().leerResumenes());
		} catch (ModeloComunException mse) {
            getLog().error("error al obtener el resumen de declaraciones guardadas");
		}

		// Reads the date from the declaration that is in the bindings before the new one is loaded
		// below.
		setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());

		try {
			getPAModelo401Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
		} catch (ModeloComunException mse) {
            getLog().error("error al cargar declaración de inicio");
		}

		// A false result from the resource update ends the program through salir.
		if (!getPAModelo401Base().getServicio().actualizaRecursosServicioPA()) {
            getPAModelo401Base().salir();
        }

		// si existe un objeto portada (o heredado), se muestra la fecha de la
		// última actualización de los ficheros desde el Servicio
		if (getPAModelo401Base().getPortada() != null) {
            getPAModelo401Base().getPortada().muestraFechaActualizacionServicio(
				getPAModelo401Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
        }
	}

	@Override
	public void preparaTabsModelo() {
		// Sections "0100", "0107", "0104" and "0103" all map to tab 0, the same codes that
		// ControladorPropertyChange derives for that tab. "1000" maps to tab 1, "0110" to tab 2,
		// and "1021"/"1022" to tab 3.
		getTabsModelo().put("0100", 0);
		getTabsModelo().put("0107", 0);
		getTabsModelo().put("0104", 0);
		getTabsModelo().put("0103", 0);

		getTabsModelo().put("1000", 1);

		getTabsModelo().put("0110", 2);

		getTabsModelo().put("1021", 3); // entidades dominantes
		getTabsModelo().put("1022", 3); // entidades dependientes

		GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
	}

	@Override
    public void preparaApartadosModelo() {
	}

	/**
	 * Método principal del programa de ayuda
	 */
	public static void main(String[] args) {
	    // The finally block hides the cover both after a normal start and after any exception,
	    // which is printed and logged as fatal with its full stack trace.
	    PAModelo401 pa = new PAModelo401();

		pa.preparaMainPA(args);

		try {
			pa.getLog().trace("inicio programa...");
			pa.iniciaPA();
		} catch (Exception e) {
			e.printStackTrace();
			pa.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
		} finally {
			pa.ocultarPortada();
		}
	}

	/**
	 * Lazily creates the single base object that the controllers, frame and bindings getters all
	 * use.
	 */
	private PAModelo401Base getPAModelo401Base() {
		if (paModelo401Base == null) {
			paModelo401Base = new PAModelo401Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
		}
		return paModelo401Base;
	}

    private ControladorFocus getControladorFocus() {
        if (controladorFocus == null) {
            controladorFocus = new ControladorFocus(getPAModelo401Base());
        }

        return controladorFocus;
    }

	private ControladorItemState getControladorItemState() {
		if (controladorItemState == null) {
            controladorItemState = new ControladorItemState(getPAModelo401Base());
        }

		return controladorItemState;
	}

	private ControladorActionPerformed getControladorActionPerformed() {
        if (controladorActionPerformed == null) {
            controladorActionPerformed = new ControladorActionPerformed(getPAModelo401Base());
        }

        return controladorActionPerformed;
    }

    private ControladorKey getControladorKeyEvent() {
        if (controladorKeyEvent == null) {
            controladorKeyEvent = new ControladorKey(getPAModelo401Base());
        }

        return controladorKeyEvent;
    }

    private ControladorPropertyChange getControladorPropertyChange() {
        if (controladorPropertyChange == null) {
            controladorPropertyChange = new ControladorPropertyChange(getPAModelo401Base());
        }

        return controladorPropertyChange;
    }

	@Override
    public String getModelo() {
		return "401";
	}

	@Override
    public String getEjercicio() {
        return "2021";
	}

	@Override
    public String getVersion() {
        return "3.3.0";
	}

	@Override
    public String getImpuesto() {
        return "IGIC";
	}

	@Override
    public String getTextoPortada() {
		// Joins the first two headings with an HTML line break so the cover shows them on two
		// lines.
		return "<html>" + Configuracion.ENCABEZADOS[0] + "<br/>" + Configuracion.ENCABEZADOS[1] + "</html>";
	}

	@Override
    public String[] getNombreIconosEscudoModelo() {
		return Configuracion.NOMBRE_ICONOS_ESCUDO_TMODELO401;
	}

	@Override
    public void setDirectorioTrabajo(File f) {
        // The directory goes to Locator, which backs the module that getModuloPA returns.
        Locator.setDirectorioTrabajo(f);
    }

    @Override
    public ModuloPA401Impl getModuloPA() {
		// Returns the Locator's module, the same one ControladorPropertyChange asks for
		// municipality and postal code lists.
		return Locator.getPA();
	}

    @Override
    public JFrameModelo401 getJFrameModeloComun() {
		return getPAModelo401Base().getJFrame();
	}

    @Override
    public Bindings401 getBindings() {
		return getPAModelo401Base().getBindings();
	}

	@Override
    public Declaracion getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}

	/**
	 * Actualiza la fecha de última modificación.
	 */
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
        getPAModelo401Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}

	/**
	 * Actualiza la lista de resúmenes.
	 */
    @Override
    public void setResumenes(List<DeclaracionResumida> resumenes) {
        getPAModelo401Base().setResumenes(resumenes);
	}

	@Override
    public void salir() {
        getPAModelo401Base().salir();
	}

    Logger getLog() {
        if (log == null) {
            log = Logger.getLogger(PAModelo401.class);
        }

        return log;
    }
}
