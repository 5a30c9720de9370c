/*
 * Entry point and startup wiring for the IGIC model 422 program. main prepares the inherited state
 * from the arguments, runs iniciaPA, and hides the cover page whatever the outcome. iniciaPA
 * registers the action and item-state controllers on the frame and hands the property-change
 * controller to the bindings. It then loads saved summaries, shows a new declaration and refreshes
 * service resources. Every controller, the frame, the bindings and the module come from one lazily
 * built PAModelo422Base. It takes directorioTrabajo, directorioDeclaraciones and oat at its first
 * use, so later reassignment of those fields does not reach it.
 */
package org.bravanor.ext.pa.mod422;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.Configuracion;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.impl.ModuloPA422Impl;
import org.bravanor.ext.pa.mod422.vista.JFrameModelo422;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod422.vista.paneles.PanelHoja;

public class PAModelo422 extends PAModeloComun {

	private static Logger log = null;
	
	private PAModelo422Base paModelo422Base = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorItemState	controladorItemState = null;
	private ControladorFocus controladorFocus = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorPropertyChange controladorPropertyChange = null;
	
	public PAModelo422() {
		super();
	}
	
	public void iniciaPA() {
	
		preparaIniciaPA("Impuesto General Indirecto Canario");
		
		// Inherited cover page, OAT flag and telematic URL are copied into the shared base, which
		// is what the controllers read.
		getPAModelo422Base().setOat(oat);
		getPAModelo422Base().setPortada(portada);
		getPAModelo422Base().setUrlTelematica(UrlTelematica);

		// The action and item-state controllers are created here, on first use, bound to the same
		// base.
		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(), getControladorItemState());
		
		// se asigna el bindings al formulario
		try {
			getLog().trace("se asigna declaracion al formulario");
			// A failure to initialise the bindings is logged and startup continues.
			getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());
		} catch (ModeloComunException e) {
			getLog().error("error al asignar bindings al formulario: " + ExceptionUtils.getFullStackTrace(e));
		}
		
		// Users cannot type the refund amount. PAModelo422Base.actualizarPanelResultado sets it
		// from the declaration.
		getJFrameModeloComun().getPanelDevolucion().getJtxfDevolucion().setEditable(false);	

		// al cargar los datos iniciales guardados
		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			// setResumenes stores the list both here and in the base. On failure the error is
			// logged without the exception, and startup goes on.
			setResumenes(getModuloPA().leerResumenes());
		} catch (ModeloComunException m422e) {
			getLog().error("error cargar tabla de actividades/módulo al iniciar programa");
		}

		// Return values are discarded. These calls only create the key and focus controllers on
		// the shared base.
		getControladorKeyEvent();
		getControladorFocus();

		// se crea una nueva declaración para mostrar en pantalla
		try {
			// Shows a fresh declaration. Any exception is logged, so the window still opens.
			getPAModelo422Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
			getLog().trace("inicio de la validacion...");
		} catch (Exception e) {
			getLog().error("error al cargar declaración de inicio", e);
		}
		
		// se actualizan los recursos del servicio
		getPAModelo422Base().getServicio().actualizaRecursosServicioPA();
		
		// With no cover page, the resource update date is not shown.
		if(getPAModelo422Base().getPortada() != null) {
			getPAModelo422Base().getPortada().muestraFechaActualizacionServicio(
					getPAModelo422Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());				
		}
		
	}
		
	
	/**
	 * preparaMainPA runs before the try. Exceptions from iniciaPA are printed and logged as fatal,
	 * and the finally block hides the cover page in both cases.
	 */
	public static void main(String[] args) {
		
		PAModelo422 pa422 = new PAModelo422();
		pa422.preparaMainPA(args);
		
		try {
			
			pa422.getLog().trace("inicio programa...");
			pa422.iniciaPA();
			
		} catch (Exception e) {
			e.printStackTrace();
			pa422.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
		} finally {			
			pa422.ocultarPortada();
		}
	}
	
	/**
	 * Modelo del programa.
	 * @return
	 */
	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}
	
	/**
	 * Ejercicio que cubre la declaración.
	 * @return
	 */
	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}
	
	/**
	 * Cadena con la versión del programa.
	 * @return
	 */
	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}
	
	/**
	 * Impuesto que cubre la declaración.
	 * @return
	 */
	@Override
	public String getImpuesto() {
		return "IGIC";
	}

	/**
	 * Texto que sale a nivel de la portada.
	 * @return
	 */
	@Override
	public String getTextoPortada() {
		return "<html>Solicitud de reintegro de compensaciones<br>&nbsp;de sujetos pasivos acogidos al Régimen<br>&nbsp;&nbsp;Especial de la Agricultura y Ganadería</html>";
	}

	@Override
	public String[] getNombreIconosEscudoModelo() {
		return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_422;
	}
	
	@Override
	public ModuloPA422Impl getModuloPA() {
		return getPAModelo422Base().getModuloPA();
	}

	@Override
	public void salir() {
		getPAModelo422Base().salir();
	}

	@Override
	public JFrameModelo422 getJFrameModeloComun() {
		return getPAModelo422Base().getJFrame();
	}
	
	@Override
	public Declaracion getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}

	@Override
	public Bindings422 getBindings() {
		return getPAModelo422Base().getBindings();
	}
	
	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		// Kept both in the inherited field and in the base, so getResumenes here and readers of
		// the base see the same list.
		this.resumenes = resumenes;
		getPAModelo422Base().setResumenes(resumenes);
	}
	
	@Override
	public List<DeclaracionResumida> getResumenes() {
		return resumenes;
	}
	
	private PAModelo422Base getPAModelo422Base() {
		
		if(paModelo422Base == null) {
			// Built once per instance from inherited fields, whose values at this moment are the
			// ones the base keeps.
			paModelo422Base = new PAModelo422Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
		}
		
		return paModelo422Base;
	}

	/**
	 * Prepara todas las claves-valor para el mapa de pestañas del mensaje mostrado en el JFrame.
	 */
	@Override
	public void preparaTabsModelo() {
		// All three sections map to the single declaration tab of PanelHoja, and the map is then
		// handed to GeneradorMensajes.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, PanelHoja.TAB_DECLARACION);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_CUANTIFICACION_REINTEGRO, PanelHoja.TAB_DECLARACION);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO, PanelHoja.TAB_DECLARACION);
		
		GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
	}

	@Override
	public void preparaApartadosModelo() {
	}
	
	/**
	 * Each controller is created at most once per instance, always with the same shared base, so
	 * they all act on one frame and one declaration.
	 */
	private ControladorKey getControladorKeyEvent() {
		
		if(controladorKeyEvent == null) {
			controladorKeyEvent = new ControladorKey(getPAModelo422Base());
		}
		
		return controladorKeyEvent;
	}

	private ControladorItemState getControladorItemState() {
		
		if(controladorItemState == null) {
			controladorItemState = new ControladorItemState(getPAModelo422Base());
		}
		
		return controladorItemState;
	}
	
	private ControladorFocus getControladorFocus() {
		
		if(controladorFocus == null) {
			controladorFocus = new ControladorFocus(getPAModelo422Base());
		}
		
		return controladorFocus;
	}
	
	private ControladorPropertyChange getControladorPropertyChange() {
		
		if(controladorPropertyChange == null) {
			controladorPropertyChange = new ControladorPropertyChange(getPAModelo422Base());
		}
		
		return controladorPropertyChange;
	}
	
	private ControladorActionPerformed getControladorActionPerformed() {
		
		if(controladorActionPerformed == null) {
			controladorActionPerformed = new ControladorActionPerformed(getPAModelo422Base());
		}
		
		return controladorActionPerformed;
	}
	
	private Logger getLog() {
		if(log == null) {
			log = LogManager.getLogger(PAModelo422.class);
		}
		return log;
	}

	
}
