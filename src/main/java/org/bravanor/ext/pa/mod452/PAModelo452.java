/*
 * Starts the desktop program for model 452. main prepares the inherited base from the arguments,
 * then iniciaPA runs a fixed chain of steps: it builds the tab map, fills the shared
 * PAModelo452Base, wires bindings and listeners, loads the saved summaries and a fresh
 * declaration, and checks the service resources. Apart from the plain Configuracion getters, the
 * accessors delegate to one lazily created PAModelo452Base, which owns the frame, bindings and
 * module. As a result, this class and all five controllers act on the same state. The order inside
 * iniciaPA matters because later steps read what earlier steps set.
 */
package org.bravanor.ext.pa.mod452;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.Configuracion;
import org.bravanor.ext.pa.mod452.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod452.logica.managers.impl.ModuloPA452Impl;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod452.vista.paneles.PanelHoja;

public class PAModelo452 extends PAModeloComun {

	/**
	 * Static and created on the first getLog call, so it stays null until something logs.
	 */
	static  Logger							log									= null;

	/**
	 * Each controller is built on first request around the shared PAModelo452Base, so every
	 * listener sees the same frame and bindings.
	 */
	private ControladorFocus	 			controladorFocus					= null;
	private ControladorItemState 			controladorItemState 				= null;
	private ControladorActionPerformed 		controladorActionPerformed 			= null;
	private ControladorKey		 			controladorKeyEvent 				= null;
	private ControladorPropertyChange	 	controladorPropertyChange	 		= null;
	
	/**
	 * Built on first use from the inherited directories, escudo images and oat flag as they stand
	 * at that moment, so that first call fixes those values for the whole run.
	 */
	private PAModelo452Base		paModelo452Base			= null;
	
	private void iniciaPA() {
		
		preparaIniciaPA("Arbitrio sobre Importaciones y Entregas de Mercancías");
		preparaTabsModelo();
		// completarModulo copies oat, a newly created portada and the telematic URL into the base;
		// activarRecursosPA later reads that portada back.
		completarModulo();
		// The bindings get the property-change controller here, before the menu listeners are
		// attached.
		iniciarBindings();
		addListeners();
		activarControladoresKeyEventFocus();
		obtenerResumenesDeclaraciones();
		// Reads the date from the declaration the bindings already hold. cargarDeclaracion in the
		// base only updates the date when the incoming declaration differs from that one.
		sincronizarFechaUltimaModificacion();
		cargarDeclaracionNueva();
		activarRecursosPA();
		
	}
	
	private void completarModulo() {
		
		getPAModelo452Base().setOat(oat);
		getPAModelo452Base().setPortada(crearPortada());
		getPAModelo452Base().setUrlTelematica(UrlTelematica);
		
	}
	
	private void iniciarBindings() {
		
		try {

			getLog().trace("se asigna declaración al formulario");
			// Gives the bindings the frame and the property-change controller; if this throws, the
			// trace is printed and startup carries on with the next step.
			getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());
			
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}
		
	}
	
	private void addListeners() {
		
		getJFrameModeloComun().addComoListenerMenuBotonesVentanas
															(getControladorActionPerformed(), 
															getControladorItemState());
		
	}
	
	private void activarControladoresKeyEventFocus() {
		
		// Both getters are called only to create the controllers; their return values are
		// discarded.
		getControladorKeyEvent();
		getControladorFocus();
		
	}
	
	private void obtenerResumenesDeclaraciones() {
		
		try {
			
			getLog().trace("obteniendo declaraciones guardadas...");
			// If reading fails, the error is logged and the summaries are left unset, and startup
			// still continues.
			setResumenes(getModuloPA().leerResumenes());
			
		} catch	(ModeloComunException mce) {
			getLog().error("error al obtener el resumen de declaraciones guardadas");
		}
		
	}
	
	private void cargarDeclaracionNueva() {
		
		try {
			
			getPAModelo452Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
			
		} catch	(ModeloComunException mce) {
			getLog().error("error al cargar declaración de inicio");
		}
		
	}
	
	private void sincronizarFechaUltimaModificacion() {
		
		setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());

	} 
	
	private void activarRecursosPA() {
		
		// When the resource update reports false, the base's salir is called, but execution still
		// falls through to the portada check below.
		if (!getPAModelo452Base().getServicio().actualizaRecursosServicioPA()) {
			getPAModelo452Base().salir();
		}
		
		if (getPAModelo452Base().getPortada() != null) {
			getPAModelo452Base().getPortada().
								muestraFechaActualizacionServicio
								(getPAModelo452Base().getServicio().
								getDatosConfiguracionServicio().getFechaActualizacionRecursos());

		}

	} 
	

	@Override
	public void preparaTabsModelo() {
		
		// Both the exempt-delivery section and the start section map to the deliveries tab; only
		// the identification section maps to the general data tab.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, PanelHoja.TAB_DATOS_DATOS_GENERALES);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_IDENTIFICACION_ENTREGA_EXENTA, PanelHoja.TAB_DATOS_ENTREGAS);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, PanelHoja.TAB_DATOS_ENTREGAS);
		GeneradorMensajes.setTabsModelo(getTabsModelo(), true);
		
	}

	@Override
	public void preparaApartadosModelo() {}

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
		// The same literal is returned by PAModelo452Base.getImpuesto, so the two must be changed
		// together.
		return "AIEM";
	}
	
	@Override
	public String getTextoPortada() {
		return Configuracion.TEXTO_PORTADA;
	}
		
	@Override
	public ModuloPA452Impl getModuloPA() {
		return getPAModelo452Base().getModuloPA();
	}

	@Override
	public JFrameModeloComun getJFrameModeloComun() {
		return getPAModelo452Base().getJFrame();
	}

	@Override
	public Bindings452 getBindings() {
		return getPAModelo452Base().getBindings();
	}

	@Override
	public Object getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}

	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo452Base().setResumenes(resumenes);
	}

	@Override
	public void salir() {
		getPAModelo452Base().salir();
	}

	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		getPAModelo452Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}
	
	private PAModelo452Base getPAModelo452Base() {
		
		if (paModelo452Base == null) {
			
			paModelo452Base = new PAModelo452Base(
												directorioTrabajo, 
												directorioDeclaraciones,
												getImagenEscudo(),
												oat);

		}
		
		return paModelo452Base;
	}
	
	private ControladorFocus getControladorFocus() {
		
		if (controladorFocus == null) {
			controladorFocus = new ControladorFocus(getPAModelo452Base());
		}
		
		return controladorFocus;
	}
	
	private ControladorItemState getControladorItemState() {
		
		if (controladorItemState == null) {
			controladorItemState = new ControladorItemState(getPAModelo452Base());
		}
		
		return controladorItemState;
		
	}

	private ControladorActionPerformed getControladorActionPerformed() {
		
		if (controladorActionPerformed == null) {
			controladorActionPerformed = new ControladorActionPerformed(getPAModelo452Base());
		}
		
		return controladorActionPerformed;
		
	}
	
	private ControladorKey getControladorKeyEvent() {
		
		if (controladorKeyEvent == null) {
			controladorKeyEvent = new ControladorKey(getPAModelo452Base());
		}
		
		return controladorKeyEvent;
		
	}
	
	private ControladorPropertyChange getControladorPropertyChange() {
		
		if (controladorPropertyChange == null) {
			controladorPropertyChange = new ControladorPropertyChange(getPAModelo452Base());
		}
		
		return controladorPropertyChange;
		
	}

	Logger getLog() {
		
		if (log == null) {
			log = LogManager.getLogger(PAModelo452.class);
		}
		
		return log;
		
	}
	
	
	public static void main(String[] args) {
        
		// preparaMainPA runs before iniciaPA and before any lazy getter, so the base is built only
		// after the arguments have been processed.
		PAModelo452 			pa = new PAModelo452();
		
		pa.preparaMainPA(args);
				
    	try {
    		
    		pa.getLog().trace("inicio programa...");
    		pa.iniciaPA();
    		
	    } catch (Exception e) {
	    	 
	    	e.printStackTrace();
			// The full stack trace goes to the fatal log; the return still runs the finally block,
			// so the portada is hidden whether startup succeeds or fails.
			pa.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
			
	      return;
	    } finally {
	    	pa.ocultarPortada();
	    }

		
	}

}
