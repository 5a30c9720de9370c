/*
 * Starts and wires the model 600 desktop application on top of the shared transmissions base
 * class. main builds the instance, prepares it with the command-line arguments and runs iniciaPA;
 * the finally block hides the cover whether or not start-up throws, and any exception is logged as
 * fatal. A single lazily built PAModelo600Base holds the window, bindings, service and cover, and
 * every event controller is built around that same instance, so they all share its state. iniciaPA
 * sets up the tabs, attaches the listeners, binds a fresh declaration to the window, updates
 * service resources and finally shows the update date on the cover. The remaining overrides return
 * model constants or delegate to Configuracion and Locator.
 */
package org.bravanor.ext.pa.mod600;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.Configuracion;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.transmisiones.comun.PAModeloComunTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloPATransmisiones;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.transmisiones.comun.logica.ConfiguracionTransmisiones;


public class PAModelo600 extends PAModeloComunTransmisiones{
	private static Logger log = null;
	
	//manejadores de componentes
	private ControladorFocus controladorFocus = null;
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;
	private PAModelo600 paModelo600 = null;
	private PAModelo600Base paModelo600Base = null;

	private PAModelo600Base getPAModelo600Base(){
		if(paModelo600Base == null){
			// Built on the first call from the inherited working directory, shield image and oat,
			// and cached after that, so values changed later only reach the base through its
			// setters, as iniciaPA does with setOat.
			paModelo600Base = new PAModelo600Base(directorioTrabajo, getImagenEscudo(), oat);
		}
		return paModelo600Base;
	}
	
	/**
	 * Each controller getter below follows the same pattern: it is created once, around the same
	 * cached base, so every listener works on one shared window and declaration.
	 */
	private ControladorFocus getControladorFocus(){
		if(controladorFocus == null){
			controladorFocus = new ControladorFocus(getPAModelo600Base());
		}
		return controladorFocus;
	}
	
	private ControladorItemState getControladorItemState(){
		if(controladorItemState==null){
			controladorItemState = new ControladorItemState(getPAModelo600Base());		
		}
		return controladorItemState;
	}

	
	private ControladorActionPerformed getControladorActionPerformed(){
		if(controladorActionPerformed==null){
			controladorActionPerformed = new ControladorActionPerformed(getPAModelo600Base());		
		}
		return controladorActionPerformed;
	}
	
	private ControladorKey getControladorKeyEvent(){
		if(controladorKeyEvent==null){
			controladorKeyEvent = new ControladorKey(getPAModelo600Base());		
		}
		return controladorKeyEvent;
	}
	
	private ControladorPropertyChange getControladorPropertyChange(){
		if(controladorPropertyChange ==null){
			controladorPropertyChange = new ControladorPropertyChange(getPAModelo600Base());		
		}
		return controladorPropertyChange;
	}
	
	/**
	 * punto de entrada al programa
	 *
	 * @param args listado de parametros de casos de prueba.
	 */
	public static void main (String [] args){
		PAModelo600 pa = new PAModelo600();
		pa.preparaMainPA(args);
		
		try{
			// Start-up runs inside the try so that a failure is logged with its full stack trace
			// instead of escaping main.
			pa.getLog().trace("inicio programa...");
			pa.iniciaPA();
		}catch(Exception e){
			pa.getLog().fatal( ExceptionUtils.getFullStackTrace(e) );
		}finally{
			pa.ocultarPortada();
		}
	}

	
	/**
	 * retorna el codigo del modelo
	 *
	 * @return codigo del modelo
	 */
	@Override
	public String getModelo(){
		return Configuracion.MODELO;
	}
	
	
	/**
	 * retorna el codigo del ejercicio
	 *
	 * @return codigo del ejercicio
	 */
	@Override
	public String getEjercicio(){
		return Configuracion.EJERCICIO;
	}
	
	
	/**
	 * retorna el numero de version del modelo
	 *
	 * @return numero de version
	 */
	@Override
	public String getVersion(){
		return Configuracion.VERSION;
	}
	
	
	@Override
	public String getEjercicioAnterior(){
		return ConfiguracionTransmisiones.EJERCICIO_ANTERIOR;
	}
	
	
	
	private void iniciaPA(){	
		// Tabs are registered with the message generator before any listener or validation can
		// build a message code.
		preparaIniciaPA( Configuracion.DENOMINACION_MODELO_600 );
		preparaTabsModelo();
		getPAModelo600Base().setOat(oat);
		getPAModelo600Base().setPortada(crearPortada());
		getPAModelo600Base().setUrlTelematica(URLTelematica);
		
		//los listener
		getJFrameModeloTransmisiones().addComoListenerMenuBotonesVentanas(
				getControladorActionPerformed(),
				getControladorItemState()
				);

		// If binding the declaration to the window fails, the ModeloComunException is only traced
		// and start-up continues with the rest of the steps.
		try {
			getLog().info("se asigna la autoliquidación al formulario");
			getBindings().inicializa( getJFrameModeloTransmisiones(), getControladorPropertyChange());   

			getLog().info("se crea formulario de fraccionamiento");
			}catch (ModeloComunException mce){
				getLog().trace( mce.getMessage() );
			}	
		
		//comportamiento inicial.
		getJFrameModeloTransmisiones().getPanelHoja().setHabilitarPanelBien(false);
		getJFrameModeloTransmisiones().getPanelHoja().setHabilitarPanelOperacionContinuada(false);
		getJFrameModeloTransmisiones().habilitarEdicion(true,  false);//habilita entrada de datos pero no los botones de borrar y aceptar.
		
		try{
			getLog().info("obteniendo declaraciones guardadas...");
        	
        	// Saved declaration summaries go into the base's public field; on failure the error is
        	// logged and the field keeps whatever it held before.
        	getPAModelo600Base().resumenes =  getPAModelo600Base().getModuloPA600Impl().leerResumenes();

		} catch ( ModeloComunException mce ){
			getLog().error("error al obtener el resumen de declaraciones guardadas");
		}

		
		//y llegadas al final, cargamos las pantallas
		getControladorKeyEvent();
		getControladorFocus();
		try{
			getPAModelo600Base().cargarDeclaracion ( getPAModelo600Base().getModuloPA600Impl().crearNuevaDeclaracion() );	
			getLog().trace("inicio de la validacion...");
		}catch(Exception e){
			//con que haya declaracion es suficiente, no debe validarse nada.
		}
		
		// Copies the loaded declaration's last modification time into the inherited field.
		fechaUltimaModificacion = getBindings().getDeclaracion().getFechaUltimaModificacion();
		

		// If the service resources cannot be updated, salir() is called.
		if(!getPAModelo600Base().getServicio().actualizaRecursosServicioPA())
			salir();
		try{
			//obtiene el fichero de notarios
			getPAModelo600Base().getFicheroNotariosURL();
		}catch(FileNotFoundException fnfe){
			fnfe.printStackTrace();
		}				
		
		// The cover can be null, so the resource update date is shown only when a cover exists.
		if(getPAModelo600Base().getPortada() != null)
		    getPAModelo600Base().getPortada().muestraFechaActualizacionServicio(getPAModelo600Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
	}
	
	
	/**
	 * Registra la pesta&ntilde;a de cada secci&oacute;n de los mensajes, como los dem&aacute;s
	 * modelos: el c&oacute;digo de cada mensaje se forma con ella. La secci&oacute;n "0N" es la
	 * pesta&ntilde;a N-1, la que abre el mensaje (ControladorItemState).
	 */
	void preparaTabsModelo() {
		// Keys "01" to "07" are the same codes as the sections in ConstantesSeccionesModelo, for
		// example "05" for the asset section maps to TAB_BIEN.
		HashMap<String, Integer> tabsModelo = new HashMap<String, Integer>();
		tabsModelo.put("01", PAModelo600Base.TAB_SUJETOPASIVO);
		tabsModelo.put("02", PAModelo600Base.TAB_REPRESENTANTE);
		tabsModelo.put("03", PAModelo600Base.TAB_TRANSMITENTE);
		tabsModelo.put("04", PAModelo600Base.TAB_OPERACION);
		tabsModelo.put("05", PAModelo600Base.TAB_BIEN);
		tabsModelo.put("06", PAModelo600Base.TAB_OPERACION_CONTINUADA);
		tabsModelo.put("07", PAModelo600Base.TAB_AUTOLIQUIDACION);
		GeneradorMensajes.setTabsModelo(tabsModelo, true);
	}

	public PAModelo600 getPAModelo600(){
		return paModelo600;
	}
	
	public Bindings600 getBindings(){
		return getPAModelo600Base().getBindings();
	}
	
	@Override
	public JFrameModelo600 getJFrameModeloTransmisiones(){
		return getPAModelo600Base().getJFrame();
	}
	
	//***********************************************************************
	//
	// campos sobrecargados de la clase ModeloComun
	//
	//***********************************************************************
	
	
	Logger getLog(){
		// The logger is static, so it is created once and shared by every instance.
		if(log == null)
			log = Logger.getLogger (PAModelo600.class);
		return log;
	}

	
	@Override
	public String getTextoPortada() {
		// Builds a three-line HTML header: lines one and two are indented by two non-breaking
		// spaces and line three by 14 (6 + 6 + 2), and it reads ENCABEZADOS[0] to [2].
		StringBuilder sb = new StringBuilder("<html>&nbsp;&nbsp;");
		sb.append( Configuracion.ENCABEZADOS[0] );
		sb.append("<br/>");
		sb.append("&nbsp;&nbsp;");
		sb.append( Configuracion.ENCABEZADOS[1] );
		sb.append("<br/>");
		sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		sb.append("&nbsp;&nbsp;");
		sb.append(Configuracion.ENCABEZADOS[2]);
		sb.append("</html>");
		
		return sb.toString();
	}

	
	@Override
	public String[] getNombreIconosEscudoModelo() {
		return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_600;
	}
	
	
	@Override
	public void setDirectorioTrabajo(File f) {
		// The directory is stored in Locator, which uses it when it builds its modules.
		Locator.setDirectorioTrabajo(f);
	}


	@Override
	public ModuloPATransmisiones getModuloPATransmisiones() {
		return Locator.getPA();
	}


	@Override
	public long getFechaUltimaModificacionDeclaracion() {
		// Returns -1 when there are no bindings yet or they hold no declaration.
		return (getBindings() == null || getBindings().getDeclaracion() == null)
		       ? -1 : getBindings().getDeclaracion().getFechaUltimaModificacion();
	}


	@Override
	public Object getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}

}// fin de la clse PAModelo600
