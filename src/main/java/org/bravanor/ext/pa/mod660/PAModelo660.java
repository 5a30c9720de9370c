package org.bravanor.ext.pa.mod660;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.managers.impl.ModuloPA660Impl;
import org.bravanor.ext.pa.mod660.vista.JFrameModelo660;
import org.bravanor.ext.pa.mod660.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.sucesiones.comun.PAModeloSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ServicioRecursosImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.mod660.logica.Configuracion;
import org.bravanor.ext.pa.mod660.logica.ConstantesSeccionesModelo;

/**
 * 
 * Programa Autonomo de cara al usuario para generar declaraciones del impuesto sobre
 * sucesiones y donaciones.
 * 
 */
public class PAModelo660 extends PAModeloSucesiones {

	static Logger log = LogManager.getLogger(PAModelo660.class);

	private ControladorFocus controladorFocus = null;
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;

	private PAModelo660Base paModelo660Base = null;

	// INICIO APLICACION

	/**
	 * Inicia el programa autonomo.
	 */
	private void iniciaPA() {

		// preparativos comunes
		preparaIniciaPA("Impuesto sobre Sucesiones y Donaciones");

		getPAModelo660Base().setOat(oat);
		getPAModelo660Base().setPortada(getPortada());
		getPAModelo660Base().setUrlTelematica(UrlTelematica);

		// Runs before the bindings are initialised and before the key and focus controllers attach
		// their listeners.
		getPAModelo660Base().getJFrame().getPanelBienes().getPanelEdicionBienes().cargarTodosPanelesBienes();

		try {
			getLog().trace("se asigna declaración al formulario");
			// A failure here is only logged, and startup carries on with whatever state the
			// bindings reached.
			getBindings().inicializa(getJFrameModeloSucesiones(), getControladorPropertyChange(), getControladorItemState());
		} catch (Exception fnfe) {
			getLog().error("error asignando la declaración al formulario: " + fnfe.getMessage());
		}

		getJFrameModeloSucesiones().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(), getControladorItemState());

		// Both getters are called only for their side effect: the constructors attach the
		// listeners. This must follow inicializa, because ControladorFocus walks the bindings'
		// component map when it is built.
		getControladorKeyEvent();
		getControladorFocus();

		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			// If reading fails, the summaries stay unset and only an error is logged.
			setResumenes(getModuloPASucesiones().leerResumenes());
		} catch (ModeloComunException mse) {
			getLog().error("error al obtener el resumen de declaraciones guardadas");
		}

		// Se establece la fecha de última modificación
		setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());

		// se carga la declaración por defecto:
		try {
			// This runs after the last-modification date was read from the current bound
			// declaration, so that date comes from the declaration before this new one is loaded.
			getPAModelo660Base().cargarDeclaracion(getModuloPASucesiones().crearNuevaDeclaracion());
		} catch (ModeloComunException mse) {
			getLog().error("error al cargar declaración de inicio");
		}

		// Se actualizan los recursos del servicio si es necesario
		if (!getPAModelo660Base().getServicio().actualizaRecursosServicioPA()) {
			// Si no se pueden actualizar los recursos se sale del programa
			getPAModelo660Base().salir();

		} else if (ServicioRecursosImpl.isRequeridaActualizacionNotarios()) {
			// se requiere acción sobre los notarios
			if (getModuloPASucesiones().actualizarFicheroNotarios()) {
				// Both a failed file update and a failed item refresh show the same message.
				// Startup continues in either case.
				if (!getModuloPASucesiones().actualizarItemsNotarios()) {
					SwingUtils.mostrarDialogoAceptar(getPAModelo660Base().getJFrame(), "<html>No se ha podido actualizar el fichero de notarios.</html>");
				}
			} else {
				SwingUtils.mostrarDialogoAceptar(getPAModelo660Base().getJFrame(), "<html>No se ha podido actualizar el fichero de notarios.</html>");
			}
		}

		// The cover screen may be absent, so it is only updated when present.
		if (getPAModelo660Base().getPortada() != null) {
			getPAModelo660Base().getPortada().muestraFechaActualizacionServicio(getPAModelo660Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
		}
	}

	/**
	 * Punto de entrada del programa autonomo Sucesiones
	 * 
	 * @param args argumentos de entrada
	 */
	public static void main(String[] args) {

		PAModelo660 pa = new PAModelo660();
		// Must run before iniciaPA, which reads the fields it prepares, such as the working
		// directories and oat.
		pa.preparaMainPA(args);

		try {

			log.trace("inicio programa...");

			// Any exception is printed and logged as fatal. The finally block still hides the
			// cover screen, whether startup succeeded or not.
			pa.iniciaPA();

		} catch (Exception e) {
			e.printStackTrace();
			log.fatal(ExceptionUtils.getFullStackTrace(e));
		} finally {
			pa.ocultarPortada();
		}
	}

	/**
	 * Prepara el array para facilitar la diferenciación de los apartados y tabs del modelo para la generación de mensajes de aviso.
	 */
	@Override
	public void preparaTabsModelo() {

		// Several codes share a tab index: 0111 and 3006 map to 0, and 3000, 3001 and 0000 map to
		// 3. The map is only handed to GeneradorMensajes after all entries are added.
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_CAUSANTE, PanelHoja.TAB_CAUSANTE);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_DATOS_DOCUMENTO, PanelHoja.TAB_CAUSANTE);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_REPRESENTANTE, PanelHoja.TAB_REPRESENTANTE);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_INTERESADOS, PanelHoja.TAB_INTERESADO);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_BIENES, PanelHoja.TAB_BIENES);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_CARGA, PanelHoja.TAB_BIENES);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_REPARTO, PanelHoja.TAB_REPARTO);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_RESUMEN, PanelHoja.TAB_RESUMEN);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_LIQUIDACION, PanelHoja.TAB_LIQUIDACION);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, PanelHoja.TAB_DOCUMENTOS);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_INICIO, PanelHoja.TAB_BIENES);

		GeneradorMensajes.setTabsModelo(getTabsModelo(), true);
	}

	@Override
	public void preparaApartadosModelo() {
	}

	/**
	 * Obtiene el modelo vista de la aplicación autónoma.
	 * 
	 * @return objeto de la vista.
	 */
	private PAModelo660Base getPAModelo660Base() {
		// Created on first use with the directories, image and oat held at that moment. Later
		// reassignment of those fields does not reach the existing instance.
		if (paModelo660Base == null) {
			paModelo660Base = new PAModelo660Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
		}
		return paModelo660Base;
	}

	// CONTROLADORES FORMULARIO

	/**
	 * Obtiene el controlador del foco de los componentes.
	 * 
	 * @return objeto controlador.
	 */
	private ControladorFocus getControladorFocus() {
		// Each controller is created only once, so a repeated call never registers its listeners a
		// second time.
		if (controladorFocus == null) {
			controladorFocus = new ControladorFocus(getPAModelo660Base());
		}
		return controladorFocus;
	}

	/**
	 * Obtiene el controlador del estado de los componentes.
	 * 
	 * @return objeto controlador.
	 */
	private ControladorItemState getControladorItemState() {
		if (controladorItemState == null) {
			controladorItemState = new ControladorItemState(getPAModelo660Base());
		}
		return controladorItemState;
	}

	/**
	 * Obtiene el controlador de los eventos sobre los componentes.
	 * 
	 * @return objeto controlador.
	 */
	private ControladorActionPerformed getControladorActionPerformed() {
		if (controladorActionPerformed == null) {
			controladorActionPerformed = new ControladorActionPerformed(getPAModelo660Base());
		}
		return controladorActionPerformed;
	}

	/**
	 * Obtiene el controlador para los eventos de teclado.
	 * 
	 * @return objeto controlador.
	 */
	private ControladorKey getControladorKeyEvent() {
		if (controladorKeyEvent == null) {
			controladorKeyEvent = new ControladorKey(getPAModelo660Base());
		}
		return controladorKeyEvent;
	}

	/**
	 * Obtiene el controlador del estado de las propiedades.
	 * 
	 * @return objeto controlador.
	 */
	private ControladorPropertyChange getControladorPropertyChange() {
		if (controladorPropertyChange == null) {
			controladorPropertyChange = new ControladorPropertyChange(getPAModelo660Base());
		}
		return controladorPropertyChange;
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
		return "<html>Impuesto de Sucesiones y Donaciones<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Autoliquidación de Sucesiones<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Declaración de Sucesiones</html>";
	}

	// GETTERS AND SETTERS

	@Override
	public ModuloPA660Impl getModuloPASucesiones() {
		return getPAModelo660Base().getModuloPASucesiones();
	}

	@Override
	public JFrameModelo660 getJFrameModeloSucesiones() {
		return getPAModelo660Base().getJFrame();
	}

	@Override
	public Bindings660 getBindings() {
		return getPAModelo660Base().getBindings();
	}

	@Override
	public Declaracion getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}

	@Override
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		getPAModelo660Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}

	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo660Base().setResumenes(resumenes);
	}

	@Override
	public void salir() {
		getPAModelo660Base().salir();
	}

	private Logger getLog() {
		// log is already assigned when the class loads, so this branch only runs if the field has
		// been set to null.
		if (log == null) {
			log = LogManager.getLogger(PAModelo660.class);
		}
		return log;
	}
}
