/*
 * Starts the 412 program (IGIC, "Autoliquidación ocasional") and wires its shared PAModelo412Base
 * into the inherited PAModeloComun framework. main prepares the arguments, calls iniciaPA and
 * hides the cover screen afterwards whether startup succeeded or not, logging any exception as
 * fatal. iniciaPA copies inherited settings into the base, registers the controllers, loads saved
 * summaries and a fresh declaration, then checks the service resources. Most overridden getters
 * delegate to the base, which is built lazily on first access, and each controller is created once
 * on top of that same base.
 */
package org.bravanor.ext.pa.mod412;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.Configuracion;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.managers.impl.ModuloPA412Impl;
import org.bravanor.ext.pa.mod412.vista.JFrameModelo412;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * 
 * Punto de entrada (MAIN) del proyecto.
 * 
 * @see PAModeloComun
 */
public class PAModelo412 extends PAModeloComun {

	/**
	 * Created lazily by getLog.
	 */
	private static Logger log = null;

	/**
	 * Built on the first call to getPAModelo412Base and never replaced afterwards.
	 */
	private PAModelo412Base paModelo412Base = null;

	/**
	 * Each controller is created lazily by its getter and bound to the same PAModelo412Base.
	 */
	private ControladorFocus controladorFocus = null;
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;

	public static void main(String[] args) {
		PAModelo412 pa412 = new PAModelo412();
		pa412.preparaMainPA(args);
		try {
			pa412.getLog().trace("inicio programa...");
			pa412.iniciaPA();
		} catch (Exception e) {
			e.printStackTrace();
			// The finally block still runs after this return, so the cover is hidden on failure as
			// well as on success.
			pa412.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
			return;
		} finally {
			pa412.ocultarPortada();
		}
	}

	public void iniciaPA() {
		this.preparaIniciaPA("Impuesto General Indirecto Canario");
		
		// The inherited oat, portada and UrlTelematica values are copied into the base after
		// preparaIniciaPA has run.
		getPAModelo412Base().setOat(this.oat);
		getPAModelo412Base().setPortada(this.portada);
		getPAModelo412Base().setUrlTelematica(this.UrlTelematica);
		// The same ActionPerformed and ItemState instances are registered for the menus, buttons
		// and windows.
		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(), getControladorItemState());
		
				
		try {
			// The property-change controller is handed to the bindings here. If initialisation
			// throws, startup is aborted.
			getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());
		} catch (ModeloComunException e) {
			throw new RuntimeException(e);
			
		}
		// The ingreso and devolución result fields are made non-editable for the user.
		getJFrameModeloComun().getPanelResultado412().getPanelIngreso().getJtxfIngreso().setEditable(false);
		getJFrameModeloComun().getPanelResultado412().getPanelDevolucion().getJtxfDevolucion().setEditable(false);
		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			// A failure while reading the saved summaries shows an error dialog but does not stop
			// startup.
			setResumenes(getModuloPA().leerResumenes());
		} catch (ModeloComunException e) {
			SwingUtils.mostrarDialogoError(getJFrameModeloComun(), e.getMessage());
		}
		
		// Called only so that the key and focus controllers get created; the returned instances
		// are discarded here and stay held in their fields.
		getControladorKeyEvent();
		getControladorFocus();

		// toma la fecha inicial
		setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());

		try {
			// Any exception while loading the new declaration is logged and startup continues.
			getPAModelo412Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
			getLog().trace("inicio de la validacion...");
		} catch (Exception e) {
			getLog().error("error al cargar declaración de inicio", e);
		}
		// If the service resources cannot be updated, salir is called; the cover update that
		// follows is guarded by a null check on the cover.
		if (!this.getPAModelo412Base().getServicio().actualizaRecursosServicioPA())
			this.getPAModelo412Base().salir();
		//muestra datos sobre actualizacion de los recursos en la pagina de bienvenida
		if (getPAModelo412Base().getPortada() !=null)
			getPAModelo412Base().getPortada().muestraFechaActualizacionServicio(getPAModelo412Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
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
	public String getTextoPortada() {
		return "Autoliquidación ocasional";
	}

	@Override
	public String getImpuesto() {
		return "IGIC";
	}

	@Override
	public void preparaApartadosModelo() {
	}

	@Override
	public ModuloPA412Impl getModuloPA() {
		return getPAModelo412Base().getModuloPA();
	}

	@Override
	public void salir() {
		getPAModelo412Base().salir();
	}

	@Override
	public JFrameModelo412 getJFrameModeloComun() {
		return getPAModelo412Base().getJFrame();
	}

	@Override
	public Declaracion getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}

	@Override
	public Bindings412 getBindings() {
		return getPAModelo412Base().getBindings();
	}

	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo412Base().setResumenes(resumenes);
	}

	@Override
	public List<DeclaracionResumida> getResumenes() {
		return getPAModelo412Base().getResumenes();
	}

	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		getPAModelo412Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}

	/**
	 * The first caller fixes the directory, image and oat arguments, so later changes to those
	 * inherited fields do not reach the base.
	 */
	private PAModelo412Base getPAModelo412Base() {
		if (paModelo412Base == null) {
			paModelo412Base = new PAModelo412Base(directorioTrabajo,directorioDeclaraciones, getImagenEscudo(),oat);
		}
		return paModelo412Base;
	}

	@Override
	public void preparaTabsModelo() {
		// Maps each section to a tab index, and several sections share one tab: situación
		// tributaria and hecho imponible both map to tab 1, and inicio and resultado both map to
		// tab 4.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, 0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_SITUACION_TRIBUTARIA, 1);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_HECHO_IMPONIBLE, 1);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, 2);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, 2);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, 3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, 3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, 4);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO, 4);
		
		// hay que ejecutarlo porque ha podido cambiar el orden o las pestañas en
		// esta redefinicion, esta operacion arma el hashmap de las posiciones de
		// cada bizagra al TAB para pintar los mensajes correctamente
		GeneradorMensajes.setTabsModelo(getTabsModelo(), true);
	}

	private ControladorFocus getControladorFocus() {
		if (controladorFocus == null) {
			controladorFocus = new ControladorFocus(getPAModelo412Base());
		}
		return controladorFocus;
	}

	private ControladorItemState getControladorItemState() {
		if (controladorItemState == null) {
			controladorItemState = new ControladorItemState(getPAModelo412Base());
		}
		return controladorItemState;
	}

	private ControladorActionPerformed getControladorActionPerformed() {
		if (controladorActionPerformed == null) {
			controladorActionPerformed = new ControladorActionPerformed(getPAModelo412Base());
		}
		return controladorActionPerformed;
	}

	private ControladorKey getControladorKeyEvent() {
		if (controladorKeyEvent == null) {
			controladorKeyEvent = new ControladorKey(getPAModelo412Base());
		}
		return controladorKeyEvent;
	}

	/**
	 * This instance is handed to the bindings in iniciaPA, and creating it also forces the shared
	 * base to exist.
	 */
	private ControladorPropertyChange getControladorPropertyChange() {
		if (controladorPropertyChange == null) {
			controladorPropertyChange = new ControladorPropertyChange(getPAModelo412Base());
		}
		return controladorPropertyChange;
	}

	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(PAModelo412.class);
		}
		return log;
	}

}
