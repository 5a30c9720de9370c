/*
 * Entry point and assembly for the 653 program: main prepares the arguments, runs iniciaPA and
 * hides the cover afterwards whether or not start-up succeeded. iniciaPA connects a single lazily
 * built PAModelo653Base to the frame, the bindings and the event controllers. It then loads the
 * saved summaries, a new declaration and the service resources. The controllers and most accessors
 * go through that one base, so they share the same frame, bindings and declaration, while the PA
 * module and working directory are reached through the static Locator. preparaTabsModelo maps form
 * sections to tabs and hands the map to GeneradorMensajes.
 */
package org.bravanor.ext.pa.mod653;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.Configuracion;
import org.bravanor.ext.pa.mod653.logica.Locator;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.vista.JFrameModelo653;
import org.bravanor.ext.pa.sucesiones.comun.PAModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ModuloPASucesiones;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

public class PAModelo653 extends PAModeloSucesiones {

	/***************************************************************************
	 * VARIABLES
	 **************************************************************************/
	
	static Logger log = Logger.getLogger(PAModelo653.class);

	private ControladorFocus controladorFocus = null;

	private ControladorItemState controladorItemState = null;

	private ControladorActionPerformed controladorActionPerformed = null;

	private ControladorKey controladorKeyEvent = null;

	private ControladorPropertyChange controladorPropertyChange = null;
	
	private ControladorStateChanged controladorStateChanged = null;
	
	private PAModelo653Base paModelo653Base = null;

	/***************************************************************************
	 * METODOS PRIVADOS
	 **************************************************************************/

	/**
	 * inicioPA
	 */
	private void iniciaPA() {

		// Base state (oat, cover, telematic URL) is set before the bindings and listeners are
		// created. Controllers take the frame and bindings from this same base when they are
		// constructed. The module is built on first use with the working directory set here.
		setDirectorioTrabajo(directorioTrabajo);
		preparaIniciaPA("Impuesto de Consolidación del dominio");

		getPAModelo653Base().setOat(oat);
		
		getPAModelo653Base().setPortada(getPortada());
		
		getPAModelo653Base().setUrlTelematica(UrlTelematica);

		// asigna declaracion al formulario
		try {
			getLog().trace("se asigna declaración al formulario");
			// A failure here is only logged, so start-up continues with whatever state the
			// bindings reached. The property-change controller is built at this point, before the
			// other controllers.
			getBindings().inicializa(getJFrameModeloSucesiones(),
					getControladorPropertyChange());
		} catch (Exception e) {
			getLog().error("error asignando la declaración al formulario: " + e.getMessage());
		}

		// añadimos los listeners al formulario
		getJFrameModeloSucesiones().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(),
														getControladorItemState());
	
		// The key and state controllers register themselves on frame components in their
		// constructors, so calling these getters is what wires them; the returned values are not
		// needed.
		getControladorKeyEvent();
		getControladorFocus();
		getControladorStateChanged();
		

		// obtenemos los resumenes de las declaraciones
		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			// If reading fails, the error is logged and no summaries are set on the base.
			setResumenes(Locator.getPA().leerResumenes());
		} catch (ModeloComunException mse) {
			getLog().error("error al obtener el resumen de declaraciones guardadas");
		}

		// obtenemos fecha ultima modificacion
		setFechaUltimaModificacion(getBindings().getDeclaracion()
				.getFechaUltimaModificacion());

		// cargamos la declaracion nueva
		try {
			// The new declaration is loaded after the last-modification date has already been
			// taken from the declaration the bindings held before.
			getPAModelo653Base().cargarDeclaracion(Locator.getPA().crearNuevaDeclaracion());
		} catch (ModeloComunException mse) {
			getLog().error("error al cargar declaración de inicio");
		}
		
						
		// Actualizar Configuración de Tablas del Servicio
		if (!getPAModelo653Base().getServicio().actualizaRecursosServicioPA()) {
			// When the service tables cannot be updated, the program exits through the base's
			// salir.
			getPAModelo653Base().salir();
		} 
		
		
		// Actualizar Portada
		if (getPAModelo653Base().getPortada() != null) {
			// The cover is optional; when there is none, the update date is simply not shown.
			getPAModelo653Base().getPortada().muestraFechaActualizacionServicio(
					getPAModelo653Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos() );
		}
	}

	public void preparaTabsModelo() {

		// Several sections share a tab: SECCION_CONTRIBUYENTE and
		// SECCION_ULTERIOR_NUDO_PROPIETARIO both map to TAB_CONTRIBUYENTE, while
		// SECCION_USUFRUCTUARIO, SECCION_CAUSANTE and SECCION_USUFRUCTO all map to TAB_USUFRUCTO.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, PAModelo653Base.TAB_CONTRIBUYENTE);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_ULTERIOR_NUDO_PROPIETARIO, PAModelo653Base.TAB_CONTRIBUYENTE);
		
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_REPRESENTANTE, PAModelo653Base.TAB_REPRESENTANTE);	
			
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_USUFRUCTUARIO, PAModelo653Base.TAB_USUFRUCTO);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_CAUSANTE, PAModelo653Base.TAB_USUFRUCTO);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_USUFRUCTO, PAModelo653Base.TAB_USUFRUCTO);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_BIENES, PAModelo653Base.TAB_BIENES);
		
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_LIQUIDACION, PAModelo653Base.TAB_LIQUIDACIONES);	
				
		// The completed map is handed to GeneradorMensajes together with the flag false.
		GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
		
	}	
	
	
	
	public void preparaApartadosModelo() {
	}
	
	
	/***************************************************************************
	 * METODO MAIN
	 **************************************************************************/

	public static void main(String[] args) {

		PAModelo653 pa = new PAModelo653();

		pa.preparaMainPA(args);

		// An exception from iniciaPA is printed and logged as fatal with its full stack trace, and
		// main returns. The finally block hides the cover on both the success and the failure
		// path.
		try {			
			log.trace("inicio programa...");
										
			pa.iniciaPA();

		} catch (Exception e) {
			e.printStackTrace();
			log.fatal(ExceptionUtils.getFullStackTrace(e));
			return;

		} finally {
			pa.ocultarPortada();	
		}	
				
	}
	
	
	/**
	 * @return the paModelo653Base
	 */
	private PAModelo653Base getPAModelo653Base() {
		if (paModelo653Base == null) {
			// The base is built on the first call, using the values directorioTrabajo,
			// directorioDeclaraciones, the shield image and oat hold at that moment. In iniciaPA
			// the first visible call comes after setDirectorioTrabajo and preparaIniciaPA.
			paModelo653Base = new PAModelo653Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);				
		}
		return paModelo653Base;
	}
	

	private ControladorFocus getControladorFocus() {
		// Each controller getter builds its controller once and returns the same instance
		// afterwards, so the constructor's side effects, such as registering listeners, run only
		// once.
		if (controladorFocus == null) {
			controladorFocus = new ControladorFocus(getPAModelo653Base());
		}
		return controladorFocus;
	}

	private ControladorItemState getControladorItemState() {
		if (controladorItemState == null) {
			controladorItemState = new ControladorItemState(getPAModelo653Base());
		}
		return controladorItemState;
	}

	private ControladorActionPerformed getControladorActionPerformed() {
		if (controladorActionPerformed == null) {
			controladorActionPerformed = new ControladorActionPerformed(getPAModelo653Base());
		}
		return controladorActionPerformed;
	}

	private ControladorKey getControladorKeyEvent() {
		if (controladorKeyEvent == null) {
			controladorKeyEvent = new ControladorKey(getPAModelo653Base());
		}

		return controladorKeyEvent;
	}
	
	private ControladorPropertyChange getControladorPropertyChange() {
		if (controladorPropertyChange == null) {
			controladorPropertyChange = new ControladorPropertyChange(getPAModelo653Base());
		}
		return controladorPropertyChange;
	}
	
	private ControladorStateChanged getControladorStateChanged() {
		if (controladorStateChanged == null) {
			controladorStateChanged = new ControladorStateChanged(getPAModelo653Base());
		}
		
		return controladorStateChanged;
	}
	
	public String getModelo() {
		return Configuracion.MODELO;
	}

	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}
	
	public String getVersion() {
		return Configuracion.VERSION;
	}
		
	
	public void salir() {
		getPAModelo653Base().salir();
	}	
	
	
	public String getTextoPortada() {
		// A two-line HTML label; the non-breaking spaces indent the second line.
		return "<html>Impuesto de Sucesiones y Donaciones<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Consolidación de Dominio</html>";
	}
	
	
	public String[] getNombreIconosEscudoModelo() {
		return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_653;
	}

	
	/***************************************************************************
	 * GETTERs y SETTERs
	 **************************************************************************/	

	
	/**
	 * @return the modulo PA del servicio
	 */
	public ModuloPASucesiones getModuloPASucesiones() {		
		// Returns the static Locator module, the same one iniciaPA uses to read summaries and
		// create the new declaration.
		return Locator.getPA();
	}	


	/**
	 * @param f the directorioTrabajo to set
	 */
	public void setDirectorioTrabajo(File f) {
		// The directory is stored through Locator rather than in this instance or in the base.
		Locator.setDirectorioTrabajo(f);
	}	
	
	
	/**
	 * @param resumenes the resumenes to set
	 */
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo653Base().setResumenes(resumenes);
	}
	

	/**
	 * @return the bindings653
	 */
	public Bindings653 getBindings() {
		return getPAModelo653Base().getBindings();
	}
	

	/**
	 * @return the declaracion
	 */
	public Declaracion getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}


	/**
	 * @param fechaUltimaModificacion the fechaUltimaModificacion to set
	 */
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		getPAModelo653Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}


	/**
	 * @return the jFrame653
	 */
	public JFrameModelo653 getJFrameModeloSucesiones() {
		return getPAModelo653Base().getJFrame();
	}	
	
	private Logger getLog() {
		// log is initialised statically, so this branch runs only if the field has been reset to
		// null.
		if (log == null) {
			log = Logger.getLogger(PAModelo653.class);
		}
		return log;
	}

}
