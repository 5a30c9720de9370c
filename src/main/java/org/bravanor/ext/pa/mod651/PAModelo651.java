/*
 * Serves as the main entry point and start-up sequence for the model 651 help program. Nearly
 * every accessor delegates to one PAModelo651Base, built lazily from inherited fields and shared
 * by all the event controllers. main calls preparaMainPA and then iniciaPA, which binds the
 * declaration to the frame and attaches the controllers. It then loads saved summaries and a new
 * declaration, and finally updates service resources and the notary file.
 */
package org.bravanor.ext.pa.mod651;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.Configuracion;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.sucesiones.comun.PAModeloSucesiones;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ServicioRecursosImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase principal del Programa de Ayuda (PA) del modelo 651 - Autoliquidación
 * de Donaciones del Impuesto de Sucesiones y Donaciones.
 *
 */
public class PAModelo651 extends PAModeloSucesiones {

	static Logger log = LogManager.getLogger(PAModelo651.class);

	/**
	 * Built on first use by getPAModelo651Base; each controller receives this same instance.
	 */
	PAModelo651Base paModelo651Base = null;

	/**
	 * Each controller is created once, by its getter, on first call.
	 */
	private ControladorPropertyChange controladorPropertyChange;
	private ControladorKey controladorKeyEvent;
	private ControladorFocus controladorFocus;
	private ControladorStateChanged controladorStateChanged;
	private ControladorItemState controladorItemState;
	private ControladorActionPerformed controladorActionPerformed;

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
		return Configuracion.TEXTO_PORTADA;
	}

	@Override
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		getPAModelo651Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}

	@Override
	public ModuloPA651Impl getModuloPASucesiones() {
		return getPAModelo651Base().getModuloPASucesiones();
	}

	@Override
	public JFrameModelo651 getJFrameModeloSucesiones() {
		return getPAModelo651Base().getJFrame();
	}

	@Override
	public Bindings651 getBindings() {
		return getPAModelo651Base().getBindings();
	}

	@Override
	public Object getObjetoDeclaracion() {
		return getPAModelo651Base().getObjetoDeclaracion();
	}

	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo651Base().setResumenes(resumenes);
	}

	@Override
	public void salir() {
		getPAModelo651Base().salir();
	}

	private PAModelo651Base getPAModelo651Base() {
		if (paModelo651Base == null) {
			// Uses the inherited directory, emblem and oat values as they stand at the first call;
			// later changes reach the base only through explicit setters such as setOat.
			paModelo651Base = new PAModelo651Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
		}

		return paModelo651Base;
	}

	private void iniciaPA() {

		preparaIniciaPA(Configuracion.DENOMINACION_MODELO_651);

		getPAModelo651Base().setOat(this.oat);
		getPAModelo651Base().setPortada(getPortada());
		getPAModelo651Base().setUrlTelematica(this.UrlTelematica);

		try {
			getLog().trace("se asigna declaraci\u00f3n al formulario");
			// A binding failure is only logged, so start-up carries on with a possibly unbound
			// form.
			getBindings().inicializa(getJFrameModeloSucesiones(), getControladorPropertyChange());
		} catch (Exception e) {
			getLog().error("error al asignar declaraci\u00f3n al formulario", e);
		}

		// The action and item controllers are created here, on first use, and handed to the frame
		// as listeners.
		getJFrameModeloSucesiones().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(),
				getControladorItemState());

		getControladorKeyEvent();

		getControladorFocus();

		// Only the side effect is wanted: ControladorStateChanged registers itself on the tab pane
		// in its constructor, so this call is what attaches it.
		getControladorStateChanged();

		getJFrameModeloSucesiones().getPanelBienes().getPanelEdicionBienes().cargarTodosPanelesBienes();

		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			// If reading fails, the error is logged and the summaries are simply not set.
			getPAModelo651Base().setResumenes(getModuloPASucesiones().leerResumenes());
		} catch (ModeloComunException mse) {
			getLog().error("error al obtener el resumen de declaraciones guardadas");
		}

		// The date is read from the declaration bound at this point, before the new declaration
		// below is loaded.
		setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());

		try {
			getPAModelo651Base().cargarDeclaracion(getModuloPASucesiones().crearNuevaDeclaracion());
		} catch (ModeloComunException mse) {
			getLog().error("error al cargar declaraci\u00f3n de inicio");
		}

		// A failed resource update ends the program through salir; the notary check runs only
		// after a successful update.
		if (!getPAModelo651Base().getServicio().actualizaRecursosServicioPA()) {
			getPAModelo651Base().salir();
		} else {
			if (ServicioRecursosImpl.isRequeridaActualizacionNotarios()) {
				// Both a failed file update and a failed item refresh lead to the same message.
				if (getModuloPASucesiones().actualizarFicheroNotarios()) {
					if (!getModuloPASucesiones().actualizarItemsNotarios()) {
						SwingUtils.mostrarDialogoAceptar(getPAModelo651Base().getJFrame(), "<html>"
								+ "No se ha podido actualizar el fichero de notarios." + "</html>");
					}
				} else {
					SwingUtils.mostrarDialogoAceptar(getPAModelo651Base().getJFrame(), "<html>"
							+ "No se ha podido actualizar el fichero de notarios." + "</html>");
				}
			}
		}

		// The cover can be null, in which case no update date is shown.
		if (getPAModelo651Base().getPortada() != null) {
			getPAModelo651Base().getPortada().muestraFechaActualizacionServicio(
					getPAModelo651Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
		}

	}

	public static void main(String[] args) {

		PAModelo651 pa = new PAModelo651();
		pa.preparaMainPA(args);

		try {
			getLog().trace("inicio programa...");
			pa.iniciaPA();
		} catch (Exception e) {
			e.printStackTrace();
			getLog().fatal(ExceptionUtils.getFullStackTrace(e));
			return;
		} finally {
			pa.ocultarPortada();
		}
	}

	@Override
	public void preparaTabsModelo() {

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, PAModelo651Base.TAB_CONTRIBUYENTE);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_DOCUMENTO, PAModelo651Base.TAB_CONTRIBUYENTE);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_REPRESENTANTE, PAModelo651Base.TAB_REPRESENTANTE);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DONANTE, PAModelo651Base.TAB_DONANTE);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_BIENES, PAModelo651Base.TAB_BIENES);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_CARGA, PAModelo651Base.TAB_BIENES);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_LIQUIDACION, PAModelo651Base.TAB_LIQUIDACION);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, PAModelo651Base.TAB_BIENES);

		GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
	}

	/**
	 * No sections are registered for this model.
	 */
	@Override
	public void preparaApartadosModelo() {

	}

	private ControladorPropertyChange getControladorPropertyChange() {
		if (controladorPropertyChange == null) {
			controladorPropertyChange = new ControladorPropertyChange(getPAModelo651Base());
		}

		return controladorPropertyChange;
	}

	private ControladorKey getControladorKeyEvent() {
		if (controladorKeyEvent == null) {
			controladorKeyEvent = new ControladorKey(getPAModelo651Base());
		}

		return controladorKeyEvent;
	}

	private ControladorFocus getControladorFocus() {
		if (controladorFocus == null) {
			controladorFocus = new ControladorFocus(getPAModelo651Base());
		}

		return controladorFocus;
	}

	private ControladorStateChanged getControladorStateChanged() {
		if (controladorStateChanged == null) {
			controladorStateChanged = new ControladorStateChanged(getPAModelo651Base());
		}

		return controladorStateChanged;
	}

	private ControladorItemState getControladorItemState() {
		if (controladorItemState == null) {
			controladorItemState = new ControladorItemState(getPAModelo651Base());
		}

		return controladorItemState;
	}

	private ControladorActionPerformed getControladorActionPerformed() {
		if (controladorActionPerformed == null) {
			controladorActionPerformed = new ControladorActionPerformed(getPAModelo651Base());
		}

		return controladorActionPerformed;
	}

	private static Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(PAModelo651.class);
		}

		return log;
	}

}
