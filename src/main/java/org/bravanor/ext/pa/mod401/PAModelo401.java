package org.bravanor.ext.pa.mod401;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.mod401.logica.Locator;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.managers.impl.ModuloPA401Impl;
import org.bravanor.ext.pa.mod401.vista.JFrameModelo401;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod401.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod401.vista.paneles.PanelHoja;

/**
 * Clase principal de la aplicación.
 */


public class PAModelo401 extends PAModeloComun {

	//***************************************************************************************
	//                                 PROPIEDADES                                       *
	//***************************************************************************************
	static Logger log = null;

	/**
	 * Each controller is created on first request and wraps the single shared PAModelo401Base.
	 */
	private ControladorFocus controladorFocus = null;
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;

	private PAModelo401Base paModelo401Base = null;

	/**
	 * Startup order matters. The action and item listeners are attached before the bindings are
	 * initialized with the property-change controller. A binding failure is only printed, and
	 * startup continues.
	 */
	private void iniciaPA(){

		preparaIniciaPA("Impuesto General Indirecto Canario");

		getPAModelo401Base().setOat(oat);

		getPAModelo401Base().setPortada(crearPortada());

		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(), getControladorItemState());

		try{
			//se asigna declaración al formulario
			getLog().trace("se asigna declaración al formulario");
			getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());
			
		}catch(ModeloComunException mce){
			mce.printStackTrace();
		}

		// These calls are made only to create the controllers; their return values are discarded.
		getControladorKeyEvent();
		getControladorFocus();

		//se actualiza la lista de las declaraciones guardadas
		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			setResumenes(getModuloPA().leerResumenes());
		} catch (ModeloComunException mse) {
			getLog().error("error al obtener el resumen de declaraciones guardadas");
		}

		// Uses the declaration bound before the fresh declaration below is loaded.
		setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());

		try {
			getPAModelo401Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
		} catch (ModeloComunException mse) {
			getLog().error("error al cargar declaración de inicio");
		}

		//se actualizan los recursos del servicio
		if(!getPAModelo401Base().getServicio().actualizaRecursosServicioPA()){
			//error de actualizacion
			getPAModelo401Base().salir();
		}

		//se actualiza la fecha de actualización del servicio en la portada
		if(getPAModelo401Base().getPortada()!=null) getPAModelo401Base().getPortada().muestraFechaActualizacionServicio(getPAModelo401Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());


	}

	@Override
	public void preparaTabsModelo() {

		/* LOS VALORES CORRESPONDEN A LAS AREAS DIFERENTES QUE TIENE EL MODELO
		 * LOS VALORES CORRESPONDEN CON LOS INDICES DEL RESPECTIVO JTabbedPane
		 */

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, PanelHoja.TAB_DATOS_IDENTIFICATIVOS);

		// Several sections share one tab: 0100, 0107, 0104 and 0103 all map to tab 0.
		// ControladorPropertyChange tells them apart by the event source.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE, PanelHoja.TAB_DATOS_IDENTIFICATIVOS);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_PERMANENTE_CANARIAS, PanelHoja.TAB_DATOS_IDENTIFICATIVOS);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_NOTIFICACIONES, PanelHoja.TAB_DATOS_IDENTIFICATIVOS);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_CAUSAS, PanelHoja.TAB_CAUSA_PRESENTACION);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES, PanelHoja.TAB_OTROS_DATOS_CENSALES);

		// 1021 is the dominant entity and 1022 any other entity; both map to tab 3.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, PanelHoja.TAB_RELACION_ENTIDADES);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, PanelHoja.TAB_RELACION_ENTIDADES);


		GeneradorMensajes.setTabsModelo(getTabsModelo(), false);

	}

	@Override
	public void preparaApartadosModelo() {
		//no es necesario preparar este apartado.
	}



	/**
	 * Método principal del Programa de ayuda. En él se genera el objeto PAModelo401 y se inicia
	 * el programa.
	 * @param args Los correspondientes argumentos de la línea de comandos.
	 */
	public static void main(String[] args) {

		// preparaMainPA runs before iniciaPA. Any startup exception is logged as fatal, and the
		// cover is hidden in both cases.
		PAModelo401 pa = new PAModelo401();

		pa.preparaMainPA(args);

		try {
			pa.getLog().trace("inicio programa...");

			pa.iniciaPA();


		}catch(Exception e){
			e.printStackTrace();
			pa.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
			return;
		}finally{
			pa.ocultarPortada();
		}
	}

	private PAModelo401Base getPAModelo401Base(){
		// Built on first call from the inherited directories, image and oat. Values changed after
		// that call are not picked up.
		if(paModelo401Base == null) paModelo401Base = new PAModelo401Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);

		return paModelo401Base;
	}

	private ControladorFocus getControladorFocus(){
		if(controladorFocus == null) controladorFocus = new ControladorFocus(getPAModelo401Base());
		return controladorFocus;
	}

	private ControladorItemState getControladorItemState(){
		if(controladorItemState == null) controladorItemState = new ControladorItemState(getPAModelo401Base());
		return controladorItemState;
	}

	private ControladorActionPerformed getControladorActionPerformed(){
		if(controladorActionPerformed == null) controladorActionPerformed = new ControladorActionPerformed(getPAModelo401Base());
		return controladorActionPerformed;
	}

	private ControladorKey getControladorKeyEvent(){
		if(controladorKeyEvent == null) controladorKeyEvent = new ControladorKey(getPAModelo401Base());
		return controladorKeyEvent;
	}

	private ControladorPropertyChange getControladorPropertyChange(){
		if(controladorPropertyChange == null) controladorPropertyChange = new ControladorPropertyChange(getPAModelo401Base());
		return controladorPropertyChange;
	}


	/**
	 * Devuelve el modelo de la aplicación.
	 * @return El modelo de la aplicación.
	 */
	public String getModelo() {
		return Configuracion.MODELO;
	}

	/**
	 * Devuelve el ejercicio de la aplicación.
	 * @return El ejercicio de la aplicación.
	 */
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}

	/**
	 * Devuelve la versión de la aplicación.
	 * @return La versión de la aplicación.
	 */
	public String getVersion() {
		return Configuracion.VERSION;
	}

	/**
	 * Devuelve el impuesto de la aplicación.
	 * @return El impuesto de la aplicación.
	 */
	public String getImpuesto() {
		return "IGIC";
	}

	/**
	 * Devuelve el texto del Label de la portada.
	 * @return El texto del Label de la portada.
	 */
	public String getTextoPortada() {
		// Reads the first two ENCABEZADOS entries, so that array needs at least two elements.
		return new StringBuilder("<html>").append(Configuracion.ENCABEZADOS[0]).append("<br/>").append(Configuracion.ENCABEZADOS[1]).append("</html>").toString();
	}

	/**
	 * Devuelve la lista de nombres de los iconos para el Frame de la aplicación.
	 * @return La lista de nombres de los iconos para el Frame de la aplicación.
	 */
	public String[] getNombreIconosEscudoModelo() {
		return Configuracion.NOMBRE_ICONOS_ESCUDO_TMODELO401;
	}

	/**
	 * Establece el directorio de trabajo de la aplicación.
	 */
	public void setDirectorioTrabajo(File f) {
		Locator.setDirectorioTrabajo(f);

	}

	/**
	 * Devuelve el módulo de lógica del Programa de Ayuda correspondiente con el modelo.
	 * @return El módulo de lógica del Programa de Ayuda correspondiente con el modelo.
	 */
	public ModuloPA401Impl getModuloPA() {
		return Locator.getPA();
	}

	/**
	 * Devuelve la JFrame del Programa de Ayuda.
	 * @return La JFrame del Programa de Ayuda.
	 */
	public JFrameModelo401 getJFrameModeloComun() {
		return getPAModelo401Base().getJFrame();
	}

	/**
	 * Devuelve los bindings correspondientes con el programa de ayuda de la entidad.
	 * @return Los bindings correspondientes con el programa de ayuda de la entidad.
	 */
	public Bindings401 getBindings() {
		return getPAModelo401Base().getBindings();
	}
	
	
	/**
	 * Devuelve la entidad declaración de la aplicación.
	 * @return La declaración de la aplicación.
	 */
	public Declaracion getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}

	/**
	 * Método utilizado para especificar la fecha de la última modificación realizada en el objeto declaraciónResumen que se guarda en la portada.
	 * @param fechaUltimaModificacion La fecha de la última modificación realizada en la declaración.
	 */
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		getPAModelo401Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}

	/**
	 * Método utilizado para especificar la lista de resúmenes de las declaraciones guardadas y que se mostrarán en la portada para cargar una de ellas.
	 * @param resumenes Lista de resúmenes de las declaraciones guardadas.
	 */
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo401Base().setResumenes(resumenes);
	}

	/**
	 * Método general para salir del programa de ayuda.
	 */
	public void salir() {
		getPAModelo401Base().salir();
	}

	Logger getLog(){
		if(log == null) log = Logger.getLogger(PAModelo401.class);
		return log;
	}





}
