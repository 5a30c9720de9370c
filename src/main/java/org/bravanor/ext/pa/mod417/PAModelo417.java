/*
 * Starts and wires the desktop program for the 417 IGIC self-assessment form. main runs the shared
 * preparation and then iniciaPA, and it hides the cover screen in the finally block whether
 * startup succeeds or throws. Window, module, bindings and declaration lookups all delegate to one
 * PAModelo417Base, built on first use from inherited fields. Each event controller is also created
 * lazily around that same base. iniciaPA sets up tabs, pushes settings to the base, registers the
 * controllers, loads catalogues and saved summaries, and loads a fresh declaration.
 */
package org.bravanor.ext.pa.mod417;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.Configuracion;
import org.bravanor.ext.pa.mod417.logica.managers.impl.ModuloPA417Impl;
import org.bravanor.ext.pa.mod417.vista.JFrameModelo417;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

public class PAModelo417 extends PAModeloComun {
	
	/**
	 * Static and shared by all instances, and filled on first call to getLog rather than at class
	 * load.
	 */
	static Logger log = null;
	private ControladorFocus controladorFocus = null;
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;
	/**
	 * Created by getPAModelo417Base from the inherited working directories, escudo images and oat
	 * flag, so those fields must hold their values before the first delegating call.
	 */
	private PAModelo417Base paModelo417Base = null;
	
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
		return "<html><center>Suministro Inmediato de Informaci\u00f3n</center><center>Autoliquidaci\u00f3n</center></html>";
	}
	
	@Override
	public String[] getNombreIconosEscudoModelo() {
		return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_417;
	}
	
	@Override
	public ModuloPA417Impl getModuloPA() {
		return getPAModelo417Base().getModuloPA();
	}
	
	@Override
	public JFrameModelo417 getJFrameModeloComun() {
		return getPAModelo417Base().getJFrame();
	}
	
	@Override
	public Bindings417 getBindings() {
		return getPAModelo417Base().getBindings();
	}
	
	@Override
	public Object getObjetoDeclaracion() {
		// The base also reads its declaration from these same bindings, so both classes see one
		// declaration object.
		return getBindings().getDeclaracion();
	}
	
	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo417Base().setResumenes(resumenes);
	}
	
	@Override
	public void salir() {
		getPAModelo417Base().salir();
	}
	
	/**
	 * Order matters: tabs are mapped before anything can produce messages, and the base receives
	 * its settings before controllers and bindings use it. The bindings are initialised before the
	 * start declaration is loaded, and the service update comes last so the cover can show its
	 * date.
	 */
	private void iniciaPA() {
		//iniciamos la aplicaci\u00f3n
		preparaIniciaPA("Impuesto General Indirecto Canario");
		//preparamos las tabs del panel
		preparaTabsModelo();
		//propagamos los cambios iniciales
		getPAModelo417Base().setOat(oat);
		getPAModelo417Base().setPortada(crearPortada());
		getPAModelo417Base().setUrlTelematica(UrlTelematica);
		getPAModelo417Base().setUrlTelematicaColectiva(UrlTelematicaColectiva);
		//agregamos los escuchadores de control
		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(), getControladorItemState());
		//cargamos la nueva declaraci\u00f3n al formulario
		try {
			getLog().trace("se asigna declaraci\u00f3n al formulario");
			// A failure here only prints the stack trace, and startup carries on with the
			// remaining steps.
			getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}
		//desactivamos las cajas de texto de ingreso, devoluci\u00f3n y compensar
		getJFrameModeloComun().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelIngreso().getJtxfIngreso().setEditable(false);
		getJFrameModeloComun().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setEditable(false);
		getJFrameModeloComun().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelCompensar().getJtxfCompensar().setEditable(false);
		//cargamos las claves/repr/epigrafe para las tablas
		try {
			getLog().trace("carga tabla de actividades/m\u00f3dulo");
			// A catalogue load failure is only logged, so the window still opens with empty
			// tables.
			getModuloPA().leerItems(null);
		} catch (ModeloComunException mce) {
			getLog().error("error cargar tabla de epigrafes/claves/r\u00e9gimen al iniciar programa");
		}
		//preparamos los controladores de eventos
		getControladorKeyEvent();
		// Both calls only build the key and focus controllers around the shared base; their return
		// values are not used.
		getControladorFocus();
		//obtenemos las declaraciones guardadas
		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			setResumenes(getModuloPA().leerResumenes());
		} catch (ModeloComunException mce) {
			getLog().error("error al obtener el resumen de declaraciones guardadas");
		}
		// Takes the timestamp of the declaration the bindings hold after inicializa.
		// cargarDeclaracion below replaces it only when the new declaration is not equal to that
		// one.
		setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
		//cargamos la declaraci\u00f3n de inicio
		try {
			// The base compares this new declaration with the current one before swapping it into
			// the panels.
			getPAModelo417Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
		} catch (ModeloComunException mce) {
			getLog().error("error al cargar declaraci\u00f3n de inicio");
		}
		//actualizamos los recursos del servicio; si falla, se sale
		if (!getPAModelo417Base().getServicio().actualizaRecursosServicioPA()) {
			// If the resource update returns false, the base's salir is called, and the remaining
			// lines still run after it.
			getPAModelo417Base().salir();
		}
		// The cover may be absent, so the update date is shown only when one exists.
		if (getPAModelo417Base().getPortada()!=null) {
			getPAModelo417Base().getPortada().muestraFechaActualizacionServicio(getPAModelo417Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
		}
	}

	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		getPAModelo417Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}
	
	/**
	 * Any exception thrown by preparaMainPA is not caught here; only failures inside iniciaPA are
	 * logged as fatal with the full stack trace.
	 */
	public static void main(String[] args) {
		PAModelo417 pa = new PAModelo417();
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
	
	//----------------- Objetos -----------------
	private PAModelo417Base getPAModelo417Base() {
		if (paModelo417Base==null) {
			// Built once per instance, so every controller and delegating getter shares the same
			// frame, module and bindings.
			paModelo417Base = new PAModelo417Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
		}
		return paModelo417Base;
	}
	
	//----------------- Controladores -----------------
	
	/**
	 * controlador de eventos de foco
	 */
	private ControladorFocus getControladorFocus() {
		// Each controller getter caches one instance bound to the shared base, so repeated calls
		// never register a second controller.
		if (controladorFocus==null) {
			controladorFocus = new ControladorFocus(getPAModelo417Base());
		}
		return controladorFocus;
	}
	
	
	/**
	 * controlador de eventos de item state
	 */
	private ControladorItemState getControladorItemState() {
		if (controladorItemState==null) {
			controladorItemState = new ControladorItemState(getPAModelo417Base());
		}
		return controladorItemState;
	}
	
	
	/**
	 * controlador de eventos de acci\u00f3n realizada
	 */
	private ControladorActionPerformed getControladorActionPerformed() {
		if (controladorActionPerformed==null) {
			controladorActionPerformed = new ControladorActionPerformed(getPAModelo417Base());
		}
		return controladorActionPerformed;
	}
	
	
	/**
	 * controlador de eventos de tecla
	 */
	private ControladorKey getControladorKeyEvent() {
		if (controladorKeyEvent==null) {
			controladorKeyEvent = new ControladorKey(getPAModelo417Base());
		}
		return controladorKeyEvent;
	}
	
	
	/**
	 * controlador de eventos de cambio de propiedades
	 */
	private ControladorPropertyChange getControladorPropertyChange() {
		if (controladorPropertyChange==null) {
			controladorPropertyChange = new ControladorPropertyChange(getPAModelo417Base());
		}
		return controladorPropertyChange;
	}

	
	@Override
	public void preparaApartadosModelo() {
		//no es necesario preparar los apartados para este modelo
	}
	
	@Override
	public void preparaTabsModelo() {
		// Maps each section to a tab index. Several sections share a tab: IGIC deducible,
		// resultado de autoliquidación and inicio all go to tab 2, while información adicional,
		// operaciones RECC and resultado go to tab 3.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, 0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, 1);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, 2);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, 2);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INFORMACION_ADICIONAL, 3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_RECC, 3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO, 3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS, 4);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO, 5);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_PRORRATA, 6);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS, 7);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, 2);
		// Hands the finished map to GeneradorMensajes through a static setter, so it must run
		// after every put above.
		GeneradorMensajes.setTabsModelo(getTabsModelo(), true);
	}
	
	Logger getLog() {
		// Not synchronized; two threads calling this together could each look up the logger, and
		// both get the same logger for this class.
		if (log==null) {
			log = LogManager.getLogger(PAModelo417.class);
		}
		return log;
	}

}
