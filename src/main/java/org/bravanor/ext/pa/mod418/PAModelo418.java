/*
 * Starts the GUI help program for model 418: main handles the arguments, then iniciaPA wires the
 * frame and bindings, loads the items table, saved summaries and a new declaration, and checks the
 * service resources. Nearly every getter, listener setup and lifecycle call is forwarded to one
 * lazily created PAModelo418Base. Each of the five controllers receives that same base, so all
 * listeners share its state. Failures while loading items, summaries or the starting declaration
 * are only logged and start-up goes on. Model, exercise and version come from Configuracion, and
 * the tax is fixed to "IGIC".
 */
package org.bravanor.ext.pa.mod418;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.Configuracion;
import org.bravanor.ext.pa.mod418.logica.managers.impl.ModuloPA418Impl;
import org.bravanor.ext.pa.mod418.vista.JFrameModelo418;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Entry point of the model 418 help program (GUI). State and behaviour are delegated to
 * PAModelo418Base.
 */
public class PAModelo418 extends PAModeloComun {

	/**
	 * Static, so once getLog has set it every instance uses the same logger.
	 */
	static Logger log = null;

	/**
	 * Each controller is built on first request with the shared base as its argument.
	 */
	private ControladorFocus controladorFocus = null;
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;

	/**
	 * Every forwarding getter in this class reads through this one instance.
	 */
	private PAModelo418Base paModelo418Base = null;

	/**
	 * Order matters: the base gets oat, the cover and the URL before listeners are attached, and
	 * bindings are set up before any declaration is loaded.
	 */
	private void iniciaPA() {
		// preParaInicio
		preparaIniciaPA("Impuesto General Indirecto Canario");

		// inicializaFormulario
		getPAModelo418Base().setOat(oat);
		getPAModelo418Base().setPortada(crearPortada());
		getPAModelo418Base().setUrlTelematica(UrlTelematica);

		// addComoListenerMenuBotonesVentanas
		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(),
				getControladorItemState());

		try {
			// asignaDeclaracion
			getLog().trace("se asigna declaración al formulario");
			// The property-change controller is created here on its first request, since its
			// getter builds it lazily.
			getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());

			getLog().trace("se crea formulario de fraccionamiento");
			getModuloPA().crearNuevoFormularioFraccionamiento(getModelo(), getImagenEscudo());
		} catch (ModeloComunException mce) {
			// If binding initialisation throws, the fractionation form is skipped. The exception
			// is only printed, and start-up continues.
			mce.printStackTrace();
		}

		// A failure here is only logged and start-up continues.
		try {
			// getItems
			getLog().trace("carga tabla de actividades/módulo");
			getModuloPA().leerItems(null);
		} catch (ModeloComunException mce) {
			getLog().error("error cargar tabla de epigrafes/claves/régimen al iniciar programa");
		}

		// se crean los controladores de teclado y foco
		getControladorKeyEvent();
		// Both results are discarded. The calls exist only to force lazy creation of the key and
		// focus controllers before a declaration is loaded.
		getControladorFocus();

		try {
			// getResumenes
			getLog().trace("obteniendo declaraciones guardadas...");
			// On failure setResumenes is never called, so the summaries keep whatever value they
			// had before.
			setResumenes(getModuloPA().leerResumenes());
		} catch (ModeloComunException mce) {
			getLog().error("error al obtener el resumen de declaraciones guardadas");
		}

		// Taken from the bindings' current declaration, before the new declaration is loaded
		// below.
		setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());

		try {
			// nuevaDeclaracion
			getPAModelo418Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
		} catch (ModeloComunException mce) {
			// When this fails no starting declaration is loaded, but the service check below still
			// runs.
			getLog().error("error al cargar declaración de inicio");
		}

		// actualizaServicioRecursos
		if (!getPAModelo418Base().getServicio().actualizaRecursosServicioPA()) {
			// The service check runs after the declaration is loaded. A false result is the only
			// case in iniciaPA that leads to salir.
			getPAModelo418Base().salir();
		}

		// se muestra en la portada la fecha de la última actualización del servicio
		if (getPAModelo418Base().getPortada() != null)
			getPAModelo418Base().getPortada().muestraFechaActualizacionServicio(
					getPAModelo418Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
	}

	/**
	 * These three values come from Configuracion, the same source that MIModelo418Operativa reads.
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

	@Override
	public String getTextoPortada() {
		return "<html><center>Autoliquidación Individual</center><center>Régimen Especial del Grupo de Entidades</center></html>";
	}

	@Override
	public ModuloPA418Impl getModuloPA() {
		return getPAModelo418Base().getModuloPA();
	}

	@Override
	public JFrameModelo418 getJFrameModeloComun() {
		return getPAModelo418Base().getJFrame();
	}

	@Override
	public Bindings418 getBindings() {
		return getPAModelo418Base().getBindings();
	}

	@Override
	public Object getObjetoDeclaracion() {
		// Not stored here. Each call reads the current declaration from the bindings.
		return getBindings().getDeclaracion();
	}

	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo418Base().setResumenes(resumenes);
	}

	@Override
	public void salir() {
		getPAModelo418Base().salir();
	}

	@Override
	public void preparaTabsModelo() {

		// Several codes share tab 3, and "0000" maps to the first tab.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, 0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, 1);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, 2);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO, 3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INFORMACION_ADICIONAL, 3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_RECC, 3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS, 4);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO, 5);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_PRORRATA, 6);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS, 7);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, 0);

		// Called after every put, so GeneradorMensajes is handed the map with all section codes
		// above already in place.
		GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
	}

	@Override
	public void preparaApartadosModelo() {
	}

	/**
	 * iniciaPA calls this with the date taken from the bindings' declaration before the new one is
	 * loaded.
	 */
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		getPAModelo418Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}

	/**
	 * Arranca el programa de ayuda del modelo 418.
	 * 
	 * @param args argumentos de ejecución
	 */
	public static void main(String args[]) {

		PAModelo418 pa = new PAModelo418();

		// Arguments are handled first; iniciaPA runs only after this returns.
		pa.preparaMainPA(args);

		try {
			pa.getLog().trace("inicio programa...");

			pa.iniciaPA();
		} catch (Exception e) {
			// Any exception from start-up is printed and also logged as fatal. main then returns
			// normally without calling System.exit.
			e.printStackTrace();
			pa.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
		} finally {
			// The cover is hidden whether start-up succeeded or failed.
			pa.ocultarPortada();
		}
	}

	/**
	 * The base captures the directories, the emblem image and oat on first call; reassigning those
	 * fields later does not reach it.
	 */
	private PAModelo418Base getPAModelo418Base() {
		// Inicializaciones previas
		if (paModelo418Base == null) {
			// The values passed are inherited fields, read only once on this first call.
			paModelo418Base = new PAModelo418Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
		}

		return paModelo418Base;
	}

	private ControladorFocus getControladorFocus() {

		if (controladorFocus == null) {
			controladorFocus = new ControladorFocus(getPAModelo418Base());
		}

		return controladorFocus;
	}

	private ControladorItemState getControladorItemState() {

		if (controladorItemState == null) {
			controladorItemState = new ControladorItemState(getPAModelo418Base());
		}

		return controladorItemState;
	}

	private ControladorActionPerformed getControladorActionPerformed() {

		if (controladorActionPerformed == null) {
			controladorActionPerformed = new ControladorActionPerformed(getPAModelo418Base());
		}

		return controladorActionPerformed;
	}

	private ControladorKey getControladorKeyEvent() {

		if (controladorKeyEvent == null) {
			controladorKeyEvent = new ControladorKey(getPAModelo418Base());
		}

		return controladorKeyEvent;
	}

	private ControladorPropertyChange getControladorPropertyChange() {

		if (controladorPropertyChange == null) {
			controladorPropertyChange = new ControladorPropertyChange(getPAModelo418Base());
		}

		return controladorPropertyChange;
	}

	/**
	 * The logger is created lazily and shared statically.
	 */
	Logger getLog() {
		// Once set, the static field is reused by every later call and every instance.
		if (log == null) {
			log = LogManager.getLogger(PAModelo418.class);
		}

		return log;
	}

}
