/*
 * Entry point and model object for a desktop declaration program on succession and gift tax for
 * life insurance. main builds an instance, calls preparaMainPA and then iniciaPA, and hides the
 * cover whatever happens. Nearly every overridden accessor forwards to one PAModelo652Base,
 * created lazily on first use, so that object holds the shared state. iniciaPA wires bindings and
 * event controllers to the frame, reads saved summaries, loads a new declaration and updates
 * service resources, in that order. Each controller is built once, on demand, around the same base
 * object.
 */
package org.bravanor.ext.pa.mod652;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.Configuracion;
import org.bravanor.ext.pa.mod652.vista.JFrameModelo652;
import org.bravanor.ext.pa.sucesiones.comun.PAModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ModuloPASucesiones;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

public class PAModelo652 extends PAModeloSucesiones {

	static Logger log = LogManager.getLogger(PAModelo652.class);
	
	/**
	 * Null until getPAModelo652Base first runs; iniciaPA reads this field directly at two points,
	 * which works only because earlier calls there have already created it.
	 */
	PAModelo652Base paModelo652Base = null;
	
	/**
	 * Each controller field starts null and is filled once by its getter, always wrapping the base
	 * object; later calls reuse that instance.
	 */
	private ControladorPropertyChange 	controladorPropertyChange 	= null;
	private ControladorKey 				controladorKeyEvent 		= null;
	private ControladorFocus 			controladorFocus 			= null;
	private ControladorStateChanged 	controladorStateChanged	 	= null;
	private ControladorItemState		controladorItemState 		= null;
	private ControladorActionPerformed	controladorActionPerformed	= null;
	
	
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
		return "<html>Impuesto de Sucesiones y Donaciones<br/>"
				+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Seguros de vida</html>";
	}

	@Override
	public void setFechaUltimaModificacion (long fechaUltimaModificacion ) {
		getPAModelo652Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}

	@Override
	public ModuloPASucesiones getModuloPASucesiones() {
		return getPAModelo652Base().getModuloPASucesiones();
	}
	
	@Override
	public JFrameModelo652 getJFrameModeloSucesiones() {
		return getPAModelo652Base().getJFrame();
	}

	@Override
	public Bindings652 getBindings() {
		return getPAModelo652Base().getBindings();
	}

	@Override
	public Object getObjetoDeclaracion() {
		return getPAModelo652Base().getObjetoDeclaracion();
	}

	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo652Base().setResumenes(resumenes);
	}

	
	@Override
	public void salir() {
		getPAModelo652Base().salir();
	}
	
	
	private PAModelo652Base getPAModelo652Base() {
		// The base object is built from the inherited directories, cover image and oat as they
		// stand at the first call; only oat, the cover and the telematic URL are passed again
		// later, in iniciaPA.
		if ( paModelo652Base == null ) {
			paModelo652Base =  new PAModelo652Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
		}
		return paModelo652Base;
	}
	
	
	private void iniciaPA() {
		
		preparaIniciaPA("Impuesto de Seguros de Vida");
		
		// Pushes current values into the base object before anything below uses it.
		getPAModelo652Base().setOat(oat);
		getPAModelo652Base().setPortada(getPortada());
		getPAModelo652Base().setUrlTelematica(UrlTelematica);
		
		try {
			getLog().trace("se asigna declaración al formulario");
 			// A failure here is logged and startup goes on with the controllers and listeners
 			// below.
 			getBindings().inicializa(getJFrameModeloSucesiones(), getControladorPropertyChange());
		} catch (Exception e) {
			getLog().error("error al asignar declaración al formulario", e);
		}
		
		// The return values are dropped; these calls only make sure each controller is built and
		// cached at this point.
		getControladorKeyEvent();
		getControladorFocus();
		getControladorStateChanged();

		
		// Se añaden los listener y sus controladores 
		getJFrameModeloSucesiones().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(), getControladorItemState());
	
		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			// Reading the field directly works because getPAModelo652Base already ran above; on
			// failure only a message is logged, without the exception, and setResumenes is not
			// called.
			setResumenes(paModelo652Base.getModuloPASucesiones().leerResumenes());
		} catch (ModeloComunException mse) {
			getLog().error("error al obtener el resumen de declaraciones guardadas");
		}

		
		// se escribe la fecha de última modificación de la declaración actual.
		setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
		
		
		try {
			// Se crea una nueva declaración:
			getPAModelo652Base().cargarDeclaracion(paModelo652Base.getModuloPASucesiones().crearNuevaDeclaracion());
		} catch (ModeloComunException mse) {
			getLog().error("error al cargar declaración de inicio");
		}
		
		
		// Se actualiza el servicio:
		if ( ! getPAModelo652Base().getServicio().actualizaRecursosServicioPA() ) {
			getPAModelo652Base().salir();
		}

		// When there is no cover, the resource refresh date is simply not shown.
		if ( getPAModelo652Base().getPortada() != null ) {
			getPAModelo652Base().getPortada().muestraFechaActualizacionServicio(
					getPAModelo652Base().getServicio().
					 		getDatosConfiguracionServicio().getFechaActualizacionRecursos());
		}
	}
	
	
	@Override
	public void preparaTabsModelo() {
			
		// Maps each common section constant to a tab of the base object; SECCION_INICIO and
		// SECCION_BIENES both resolve to TAB_BIENES.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_BENEFICIARIO, PAModelo652Base.TAB_BENEFICIARIO );
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_REPRESENTANTE, PAModelo652Base.TAB_REPRESENTANTE );
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_CONTRATANTE, PAModelo652Base.TAB_CONTRATANTE );
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_BIENES, PAModelo652Base.TAB_BIENES );
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_LIQUIDACION, PAModelo652Base.TAB_LIQUIDACION );
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, PAModelo652Base.TAB_BIENES );
        
		// se asignan los id de los apartados modelo a los tabulares.
		GeneradorMensajes.setTabsModelo(getTabsModelo(), false);  
	}

	/**
	 * Left empty, so this model registers no apartados.
	 */
	@Override
	public void preparaApartadosModelo() {}
	
	
	public static void main(String[] args) {

		PAModelo652 pa = new PAModelo652();

		// Runs before iniciaPA, whose first call to getPAModelo652Base captures the inherited
		// fields as they are after this step.
		pa.preparaMainPA(args);

		try {
			pa.getLog().trace("inicio programa...");

			pa.iniciaPA();

		} catch (Exception e) {
			// Any exception from startup is logged as fatal with its full stack trace instead of
			// being rethrown; the finally block hides the cover in both cases.
			pa.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
		} finally {
			pa.ocultarPortada();
		}
	}

 
	/**
	 * Controlador para eventos PropertyChange.
	 */
	private ControladorPropertyChange getControladorPropertyChange() {
		if ( controladorPropertyChange == null ) {
			controladorPropertyChange  =  new ControladorPropertyChange(getPAModelo652Base());
		}
		return controladorPropertyChange;
	}
	/**
	 * Controlador para eventos de teclado.
	 */
	private ControladorKey getControladorKeyEvent() {
		if ( controladorKeyEvent == null ) {
			controladorKeyEvent  =  new ControladorKey(getPAModelo652Base());
		}
		return controladorKeyEvent;
	}
	/**
	 * Controlador para eventos focus.
	 */
	private ControladorFocus getControladorFocus() {
		if ( controladorFocus == null ) {
			controladorFocus  =  new ControladorFocus(getPAModelo652Base());
		}
		return controladorFocus;
	}
	/**
	 * Controlador para eventos change
	 */
	private ControladorStateChanged getControladorStateChanged() {
		if ( controladorStateChanged == null ) {
			controladorStateChanged  =  new ControladorStateChanged(getPAModelo652Base());
		}
		return controladorStateChanged;
	}
	/**
	 * Controlador para eventos de item seleccionado.
	 */
	private ControladorItemState getControladorItemState() {
		if ( controladorItemState == null ) {
			controladorItemState  =  new ControladorItemState(getPAModelo652Base());
		}
		return controladorItemState;
	}
	/**
	 * Controlador para eventos de acción.
	 */
	private ControladorActionPerformed getControladorActionPerformed() {
		if ( controladorActionPerformed == null ) {
			controladorActionPerformed  =  new ControladorActionPerformed(getPAModelo652Base());
		}
		return controladorActionPerformed;
	}

	private Logger getLog() {
		// log is static and not final, so it is created again here if it was set to null.
		if (log == null) {
			log = LogManager.getLogger(PAModelo652.class);
		}
		return log;
	}

}
