package org.bravanor.ext.pa.mod419;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.Configuracion;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.managers.impl.ModuloPA419Impl;
import org.bravanor.ext.pa.mod419.vista.JFrameModelo419;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod419.vista.paneles.PanelHoja;

/**
 * Clase de gestión de interface de usuario.
 * 
 */
public class PAModelo419 extends PAModeloComun {
	/**
	 * Logger
	 */
	private static Logger log = null;

	/**
	 * 
	 * ControladorFocus de formulario color alterado
	 */
	private ControladorFocus controladorFocus = null;

	/**
	 * 
	 * ControladorItemState de formulario radios y combos
	 */
	private ControladorItemState controladorItemState = null;

	/**
	 * 
	 * ControladorActionPerformed de botones y menus
	 */
	private ControladorActionPerformed controladorActionPerformed = null;

	/**
	 * 
	 * ControladorKey de formulario color alterado
	 */
	private ControladorKey controladorKeyEvent = null;

	/**
	 * 
	 * ControladorPropertyChange de Bindings
	 */
	private ControladorPropertyChange controladorPropertyChange = null;

	/**
	 * 
	 * PAModelo419Base
	 */
	private PAModelo419Base paModelo419Base = null;

	/**
	 * Metodo para iniciar el modelo.
	 */
	private void iniciaPA() {
		// This stays first; every step below depends on the common startup it performs.
		preparaIniciaPA("Impuesto General Indirecto Canario");

		// asigna al modulo la oat y la portada
		getPAModelo419Base().setOat(oat);
		getPAModelo419Base().setPortada(crearPortada());
		// URL de presentación de la aplicación
		getPAModelo419Base().setUrlTelematica(UrlTelematica);

		// asigna los controladores de eventos a los botones de menu y los
		// botones
		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(), getControladorItemState());

		// se asignan las bindings al formulario
		try {
			getLog().trace("se asigna declaracion al formulario");
			// The bindings must be initialised before the fraccionamiento form, which reads the
			// declaration from them. A failure is only traced, and startup continues.
			getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());

			getLog().trace("se crea formulario de fraccionamiento");
			getModuloPA().crearNuevoFormularioFraccionamiento(getBindings().getDeclaracion().getModelo(), getImagenEscudo());
		} catch (ModeloComunException mce) {
			getLog().trace(mce.getMessage());
		}

		// desactiva los campos relativos al resultado liquidativo
		getJFrameModeloComun().getPanelResultado().getPanelIngreso().getJtxfIngreso().setEditable(false);
		getJFrameModeloComun().getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setEditable(false);
		getJFrameModeloComun().getPanelResultado().getPanelCompensar().getJtxfCompensar().setEditable(false);

		// se obtienen los resúmenes
		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			// If the saved summaries cannot be read, the form still opens without them.
			setResumenes(getModuloPA().leerResumenes());

		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrameModeloComun(), mce.getMessage());
		}

		// se crean los controladores de teclado y de foco
		getControladorKeyEvent();
		getControladorFocus();

		// inicio de validacion
		try {
			// Any exception here is logged and startup goes on; the trace message is logged only
			// when loading succeeds.
			getPAModelo419Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
			getLog().trace("inicio de la validacion...");
		} catch (Exception e) {
			getLog().error("error al cargar declaración de inicio", e);
		}

		// se establecen al declaración la fecha de acceso
		getPAModelo419Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());

		// se actualiza el servicio
		if (!getPAModelo419Base().getServicio().actualizaRecursosServicioPA()) {
			getPAModelo419Base().salir();
		}
		if (getPAModelo419Base().getPortada() != null) {
			getPAModelo419Base().getPortada()
					.muestraFechaActualizacionServicio(
							getPAModelo419Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
		}
	}

	/**
	 * Prepara Tabs Modelo.
	 */
	@Override
	public void preparaTabsModelo() {
		// Each tab code is registered with value 0. The map is then handed to GeneradorMensajes.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, PanelHoja.TAB_MODELO_419);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_ENTIDADES, PanelHoja.TAB_MODELO_419);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, PanelHoja.TAB_MODELO_419);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO, PanelHoja.TAB_MODELO_419);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, PanelHoja.TAB_MODELO_419);
		GeneradorMensajes.setTabsModelo(getTabsModelo(), true);
	}

	/**
	 * Nothing
	 */
	@Override
	public void preparaApartadosModelo() {
		// nothing
	}

	/**
	 * Main Modelo 419.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String args[]) {
		// Any exception during startup is logged as fatal. The cover screen is hidden in every
		// case.
		PAModelo419 pa = new PAModelo419();
		pa.preparaMainPA(args);
		try {
			pa.getLog().trace("inicio programa...");
			pa.iniciaPA();
		} catch (Exception e) {
			pa.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
		} finally {
			pa.ocultarPortada();
		}
	}

	/**
	 * Obtiene una instancia del PAModelo419Base
	 * 
	 * @return paModelo419Base
	 */
	private PAModelo419Base getPAModelo419Base() {
		if (paModelo419Base == null) {
			// Created once, on first use. All controllers receive this same instance, and it reads
			// directorioTrabajo, directorioDeclaraciones and oat as they stand at that moment.
			paModelo419Base = new PAModelo419Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
		}
		return paModelo419Base;
	}

	/**
	 * Obtiene una instancia del ControladorFocus
	 * 
	 * @return ControladorFocus
	 */
	private ControladorFocus getControladorFocus() {
		if (controladorFocus == null) {
			controladorFocus = new ControladorFocus(getPAModelo419Base());
		}
		return controladorFocus;
	}

	/**
	 * Obtiene una instancia del ControladorItemState
	 * 
	 * @return controladorItemState
	 */
	private ControladorItemState getControladorItemState() {
		if (controladorItemState == null) {
			controladorItemState = new ControladorItemState(getPAModelo419Base());
		}
		return controladorItemState;
	}

	/**
	 * Obtiene una instancia del ControladorActionPerformed
	 * 
	 * @return controladorActionPerformed
	 */
	private ControladorActionPerformed getControladorActionPerformed() {
		if (controladorActionPerformed == null) {
			controladorActionPerformed = new ControladorActionPerformed(getPAModelo419Base());
		}
		return controladorActionPerformed;
	}

	/**
	 * Obtiene una instancia del controladorKeyEvent
	 * 
	 * @return controladorKeyEvent
	 */
	private ControladorKey getControladorKeyEvent() {
		if (controladorKeyEvent == null) {
			controladorKeyEvent = new ControladorKey(getPAModelo419Base());
		}
		return controladorKeyEvent;
	}

	/**
	 * Obtiene una instancia del controladorPropertyChange
	 * 
	 * @return controladorPropertyChange
	 */
	private ControladorPropertyChange getControladorPropertyChange() {
		if (controladorPropertyChange == null) {
			controladorPropertyChange = new ControladorPropertyChange(getPAModelo419Base());
		}
		return controladorPropertyChange;
	}

	/**
	 * Gets the modelo code.
	 * 
	 * @return the modelo code 	
	 */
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
	 * salir.
	 */
	@Override
	public void salir() {
		getPAModelo419Base().salir();
	}

	/**
	 * Gets the texto portada.
	 * 
	 * @return the texto portada
	 */
	@Override
	public String getTextoPortada() {
		return Configuracion.TEXTO_PORTADA;
	}

	@Override
	public ModuloPA419Impl getModuloPA() {
		// The module, bindings, dialog and frame all come from the single PAModelo419Base
		// instance.
		return getPAModelo419Base().getModuloPA();
	}

	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo419Base().setResumenes(resumenes);
	}

	@Override
	public Bindings419 getBindings() {
		return getPAModelo419Base().getBindings();
	}

	@Override
	public Declaracion getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}

	public DialogoProgreso getDialogoProgreso() {
		return getPAModelo419Base().getDialogoProgreso();
	}
	
	@Override
	public JFrameModelo419 getJFrameModeloComun() {
		return getPAModelo419Base().getJFrame();
	}

	/**
	 * Devuelve el log4j.
	 */
	Logger getLog() {
		if (log == null) {
			// The logger is created on first use.
			log = LogManager.getLogger(PAModelo419.class);
		}
		return log;
	}
}
