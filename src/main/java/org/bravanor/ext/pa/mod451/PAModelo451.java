/*
 * Starts the desktop form for model 451 and runs its startup sequence. main creates the instance,
 * calls preparaMainPA, then iniciaPA, and finally hides the cover. Nearly every accessor delegates
 * to one lazily built PAModelo451Base, which holds the frame, bindings, module and declaration.
 * The five controllers are each built with that same base instance, so events from the frame,
 * bindings and menus all act on shared state. iniciaPA maps the tabs, configures the base, wires
 * the listeners, loads saved summaries and a new declaration, then refreshes the service
 * resources.
 */
package org.bravanor.ext.pa.mod451;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.Configuracion;
import org.bravanor.ext.pa.mod451.logica.managers.impl.ModuloPA451Impl;
import org.bravanor.ext.pa.mod451.vista.JFrameModelo451;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod451.vista.paneles.PanelHoja;

/**
 * Entry point for model 451. It wires every controller to the single shared PAModelo451Base.
 */
public class PAModelo451 extends PAModeloComun {

	/**
	 * Static and created lazily by getLog, so every instance shares one logger.
	 */
	static Logger log = null;
	private ControladorFocus controladorFocus = null;
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;
	private PAModelo451Base paModelo451Base = null;


	

	/**
	 * Applies to iniciaPA. Most failures in it are logged or printed, and startup goes on; any
	 * other exception reaches the catch in main.
	 */
	@SuppressWarnings("deprecation")
	
	private void iniciaPA(){
		preparaIniciaPA("Arbitrio sobre Importaciones y Entregas de Mercancías");
		// Tab codes are registered before any declaration is loaded.
		preparaTabsModelo();
		
		getPAModelo451Base().setOat(oat);
		getPAModelo451Base().setPortada(crearPortada());
		getPAModelo451Base().setUrlTelematica(UrlTelematica);
		
		// The action and item controllers are registered on the menu buttons and window buttons.
		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(),getControladorItemState());
		
		try{
			getLog().trace("se asigna declaración al formulario");
			// The bindings are attached to the frame with the property-change controller. A
			// failure here only prints a stack trace, and the later steps still run.
			getBindings().inicializa(getJFrameModeloComun(),getControladorPropertyChange());
		}catch(ModeloComunException mce){mce.printStackTrace();}
		// Return values are discarded; these calls only create and keep the controllers.
		getControladorKeyEvent();
		getControladorFocus();
			
		try{
			getLog().trace("obteniendo declaraciones guardadas...");
			// If reading fails, only an error is logged and the saved summaries are not replaced.
			setResumenes(getModuloPA().leerResumenes());
		}catch(ModeloComunException mce){getLog().error("error al obtener el resumen de declaraciones guardadas");};
		
		// Takes the date from the declaration already in the bindings. cargarDeclaracion updates
		// it again only if the declaration changes.
		setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
		// If creating or loading the new declaration fails, the bindings keep the declaration they
		// already held.
		try{
			getPAModelo451Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
		}catch(ModeloComunException mce){
			getLog().error("error al cargar declaración de inicio");
		}
		
		// If the service resources fail to update, salir is called; if salir returns, the
		// following lines still run.
		if(!getPAModelo451Base().getServicio().actualizaRecursosServicioPA()){
			getPAModelo451Base().salir();
		}
			
		// The cover may be null, so the resource update date is shown only when it exists.
		if(getPAModelo451Base().getPortada()!=null)getPAModelo451Base().getPortada().muestraFechaActualizacionServicio(getPAModelo451Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
		
		// Runs after cargarDeclaracion, which may enable the IBAN when there is a total to refund.
		// The IBAN therefore always starts disabled.
		getJFrame().getPanelResultados().getPanelDevolucion().setIbanEnabled(false);
	}


	/**
	 * Built lazily from the inherited directory and oat fields as they are at the first call.
	 */
	private PAModelo451Base getPAModelo451Base() {
		if(paModelo451Base==null){
			paModelo451Base=new PAModelo451Base(directorioTrabajo,directorioDeclaraciones,getImagenEscudo(),oat);
		}
		return paModelo451Base;
	}
	
	/**
	 * All lazy controller getters share the same base instance.
	 */
	private ControladorActionPerformed getControladorActionPerformed() {
		if(controladorActionPerformed==null){
			controladorActionPerformed=new ControladorActionPerformed(getPAModelo451Base());
		}
		return controladorActionPerformed;
	}
	
	private ControladorItemState getControladorItemState() {
		if(controladorItemState==null){
			controladorItemState=new ControladorItemState(getPAModelo451Base());
		}
		return controladorItemState;
	}
	
	private ControladorPropertyChange getControladorPropertyChange() {
		if(controladorPropertyChange==null){
			controladorPropertyChange=new ControladorPropertyChange(getPAModelo451Base());
		}
		return controladorPropertyChange;
	}
	
	private ControladorKey getControladorKeyEvent() {
		if(controladorKeyEvent==null){
			controladorKeyEvent=new ControladorKey(getPAModelo451Base());
		}
		return controladorKeyEvent;
	}

	private ControladorFocus getControladorFocus() {
		if(controladorFocus==null){
			controladorFocus=new ControladorFocus(getPAModelo451Base());
		}
		return controladorFocus;
	}
	
	Logger getLog(){
		// Not guarded against concurrent first calls; it is reached from main's thread.
		if(log==null)log=Logger.getLogger(PAModelo451.class);
		return log;
	}
	
	/**
	 * The date is stored only in the base, not in this class.
	 */
	public void setFechaUltimaModificacion(long fechaUltimaModificacion){
		getPAModelo451Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}
	
	/**
	 * The same values are returned by PAModelo451Base; change both together.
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

	
	private JFrameModelo451 getJFrame(){
		return getPAModelo451Base().getJFrame();
	}

	@Override
	public String getTextoPortada() {
		return "<html><center>A.I.E.M.</center><center>Solicitud devolución de cuotas soportadas</center> </html>";
	}

	@Override
	public String[] getNombreIconosEscudoModelo() {
		return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_451;
	}

	@Override
	public ModuloPA451Impl getModuloPA() {
		return getPAModelo451Base().getModuloPA();
	}

	@Override
	public JFrameModeloComun getJFrameModeloComun() {
		// Returns the same frame as getJFrame, typed as the common frame.
		return getPAModelo451Base().getJFrame();
	}


	@Override
	public Bindings451 getBindings() {
		return getPAModelo451Base().getBindings();
	}
	

	@Override
	public Object getObjetoDeclaracion() {
		// This is the declaration most recently set by cargarDeclaracion, or the one the bindings
		// started with.
		return getBindings().getDeclaracion();
	}
	
	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo451Base().setResumenes(resumenes);		
	}
	
	@Override
	public void salir() {
		// The same exit path is used when startup cannot update the service resources.
		getPAModelo451Base().salir();
	}	
	

	

	@Override
	public void preparaTabsModelo(){
		// Maps codes to tab indexes. Two codes share tab 1.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,PanelHoja.TAB_DATOS_IDENTIFICATIVOS);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS,PanelHoja.TAB_DATOS_RESULTADOS);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO,PanelHoja.TAB_DATOS_RESULTADOS);
		// The map is passed on only after all three entries have been put.
		GeneradorMensajes.setTabsModelo(getTabsModelo(),true);
	}
	
	@Override
	public void preparaApartadosModelo(){}


	/**
	 * preparaMainPA must run before iniciaPA. Any startup exception is logged as fatal, and the
	 * cover is hidden whether startup succeeds or fails.
	 */
	public static void main(String[] args) {
		PAModelo451 pa = new PAModelo451();
		pa.preparaMainPA(args);
		
		try{
			pa.getLog().trace("inicio programa...");
			// A ModeloComunException inside is handled there. Other exceptions end startup early,
			// but ocultarPortada still runs.
			pa.iniciaPA();
		}catch(Exception e){e.printStackTrace(); pa.getLog().fatal(ExceptionUtils.getFullStackTrace(e));}
		finally{pa.ocultarPortada();}
	}

	@Override
	public String getImpuesto() {
		// Must match the tax code returned by PAModelo451Base.getImpuesto.
		return "AIEM";
	}
}
