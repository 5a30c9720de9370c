/*
 * Sets up and launches the desktop form application for this tax model. It is a PAModeloComun
 * subclass whose overridden getters report the model's fixed identity and forward most state to
 * one lazily built PAModelo450Base. main prepares the arguments, then iniciaPA builds the form in
 * a fixed order: common init, the section-to-tab map, base wiring, menu listeners, bindings,
 * read-only result fields, saved summaries, a fresh declaration, and a service resource refresh
 * that closes the program when it fails. The five event controllers are created lazily, and each
 * receives the same base instance, so they share its state with this class.
 */
package org.bravanor.ext.pa.mod450;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloPA450Impl;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod450.logica.Configuracion;
import org.bravanor.ext.pa.mod450.vista.paneles.PanelHoja;

public class PAModelo450 extends PAModeloComun {

	/**
	 * Static logger, filled on the first getLog call rather than at class load.
	 */
	static Logger log = null;

	// CONTROLADORES DE EVENTOS
	private ControladorFocus controladorFocus = null;
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;

	// INSTANCIA DE MODELO PA COMUN
	private PAModelo450Base paModelo450Base = null;

	/**
	 * The bindings are initialized before the declaration's modification time is read from them,
	 * and each controller is obtained through its getter so it wraps the shared base. A failure in
	 * bindings setup only prints a stack trace, and startup continues.
	 */
	private void iniciaPA() {
		this.preparaIniciaPA("Arbitrio sobre Importaciones y Entregas de Mercanc\u00edas");
		this.preparaTabsModelo();
		this.getPAModelo450Base().setOat(oat);
		this.getPAModelo450Base().setPortada(crearPortada());

		this.getPAModelo450Base().setUrlTelematica(this.UrlTelematica);

		// ASIGNA A LOS COMPONENTES DE LA BARRA DE MENUS LOS CONTROLADORES DE EVENTOS
		this.getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(),
				getControladorItemState());

		// INICIALIZO LA DECLARACION CON SUS CAMPOS
		try {
			getLog().trace("se asigna declaración al formulario");
			this.getBindings().inicializa(this.getJFrameModeloComun(), this.getControladorPropertyChange());
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}

		/*
		 * DESHABILITAMOS EDICION DE CAMPOS CALCULADOS Y NO EDITABLES DIRECTAMENTE
		 */
		getJFrameModeloComun().getPanelResultado().getPanelIngreso().getJtxfIngreso().setEditable(false);
		getJFrameModeloComun().getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setEditable(false);
		getJFrameModeloComun().getPanelResultado().getPanelCompensar().getJtxfCompensar().setEditable(false);

		// PREPARAMOS LOS CONTROLADORES DE EVENTOS GENERALES DE LOS CAMPOS EN EL
		// FORMULARIO
		getControladorKeyEvent();
		// Called only to create the focus controller now, like the key controller just above. The
		// returned instances are discarded here and reused by later getter calls.
		getControladorFocus();

		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			// If reading the saved summaries fails, only an error is logged and setResumenes is
			// skipped.
			setResumenes(getModuloPA().leerResumenes());
		} catch (ModeloComunException mce) {
			getLog().error("error al obtener el resumen de declaraciones guardadas");
		}

		setFechaUltimaModificacion(this.getBindings().getDeclaracion().getFechaUltimaModificacion());

		try {
			// A newly created declaration is loaded as the starting one; a failure is logged and
			// startup goes on.
			getPAModelo450Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
		} catch (ModeloComunException mce) {
			getLog().error("error al cargar declaración de inicio");
		}

		// INTENTO ACTUALIZAR LOS DATOS DE CONFIGURACIÓN Y SALIR SI NO
		// HAY SERVICIO DISPONIBLE
		if (!getPAModelo450Base().getServicio().actualizaRecursosServicioPA()) {
			// Reached when the service resource refresh returns false, which closes the
			// application.
			getPAModelo450Base().salir();
		}

		// PRESENTAR FECHA DE SINCRONIZACION EN PORTADA
		if (this.getPAModelo450Base().getPortada() != null) {
			// Runs only when the base holds a portada, which then shows the date of the last
			// resource refresh taken from the service configuration.
			this.getPAModelo450Base().getPortada()
					.muestraFechaActualizacionServicio(
							getPAModelo450Base()
									.getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
		}
	}



	// ########## METODOS SOBRECARGADOS DESDE LA PADRE ##########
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

	@Override
	public String getTextoPortada() {
		return "<html><center>A.I.E.M.</center><center>Autoliquidaci\u00f3n trimestral</center> </html>";
	}

	@Override
	public ModuloPA450Impl getModuloPA() {
		// Delegates to the shared base, like the overridden getters that follow.
		return getPAModelo450Base().getModuloPA();
	}

	@Override
	public JFrameModeloComun getJFrameModeloComun() {
		return getPAModelo450Base().getJFrame();
	}

	@Override
	public Bindings450 getBindings() {
		return getPAModelo450Base().getBindings();
	}

	@Override
	public Object getObjetoDeclaracion() {
		// Returns the declaration held by the bindings, typed as Object to match the parent's
		// signature.
		return this.getBindings().getDeclaracion();
	}

	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo450Base().setResumenes(resumenes);
	}

	@Override
	public void salir() {
		this.getPAModelo450Base().salir();
	}

	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		getPAModelo450Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}

	public static void main(String[] args) {
		// The constructor does no setup: preparaMainPA runs first, then iniciaPA.
		PAModelo450 pa = new PAModelo450();
		pa.preparaMainPA(args);

		try {
			pa.getLog().trace("inicio programa...");
			pa.iniciaPA();
		} catch (Exception e) {
			// Any exception during startup is printed and also logged at fatal level with its full
			// stack trace. The finally block hides the portada whether startup succeeded or not.
			e.printStackTrace();
			pa.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
		} finally {
			pa.ocultarPortada();
		}
	}

	private PAModelo450Base getPAModelo450Base() {
		// Built once on first use from the parent's working and declarations directories, the
		// shield image and oat. Every controller and delegated getter shares this instance.
		if (this.paModelo450Base == null) {
			this.paModelo450Base = new PAModelo450Base(directorioTrabajo, directorioDeclaraciones, this.getImagenEscudo(), this.oat);
		}
		return this.paModelo450Base;
	}

	private ControladorFocus getControladorFocus() {
		// Each controller getter follows this lazy pattern and passes the shared base, so all
		// handlers act on the same base state.
		if (controladorFocus == null) {
			controladorFocus = new ControladorFocus(getPAModelo450Base());
		}
		return controladorFocus;
	}

	private ControladorItemState getControladorItemState() {
		if (controladorItemState == null) {
			controladorItemState = new ControladorItemState(getPAModelo450Base());
		}
		return controladorItemState;
	}

	private ControladorActionPerformed getControladorActionPerformed() {
		if (controladorActionPerformed == null) {
			controladorActionPerformed = new ControladorActionPerformed(getPAModelo450Base());
		}
		return controladorActionPerformed;
	}

	private ControladorKey getControladorKeyEvent() {
		if (controladorKeyEvent == null) {
			controladorKeyEvent = new ControladorKey(getPAModelo450Base());
		}
		return controladorKeyEvent;
	}

	private ControladorPropertyChange getControladorPropertyChange() {
		if (controladorPropertyChange == null) {
			controladorPropertyChange = new ControladorPropertyChange(getPAModelo450Base());
		}
		return controladorPropertyChange;
	}

	@Override
	public void preparaTabsModelo() {
		// CASILLA -> INDICE DE PESTAÑA DEL FORMULARIO
		this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, PanelHoja.TAB_DATOS_IDENTIFICATIVOS);
		this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_REGIMEN_GENERAL, PanelHoja.TAB_REGIMEN_GENERAL);
		this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS, PanelHoja.TAB_REGIMEN_SIMPLIFICADO);
		this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO, PanelHoja.TAB_REGIMEN_SIMPLIFICADO);
		this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO, PanelHoja.TAB_RESULTADO);
		this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, PanelHoja.TAB_RESULTADO);

		// The map is filled completely before it is handed to GeneradorMensajes with a true flag.
		GeneradorMensajes.setTabsModelo(this.getTabsModelo(), true);
	}

	@Override
	public void preparaApartadosModelo() {
	}

	Logger getLog() {
		// The logger is created on the first call and reused afterwards; the field is static, so
		// all instances share it.
		if (this.log == null) {
			this.log = LogManager.getLogger(PAModelo450.class);
		}
		return this.log;
	}

}
