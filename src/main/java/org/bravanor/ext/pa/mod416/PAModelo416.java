/*
 * Runs the desktop form program for the IGIC tax model: main prepares from the arguments, then
 * iniciaPA registers listeners, binds the declaration to the frame, loads saved summaries and
 * copies settings into the PAModelo416Base. Almost every overridden accessor delegates to that one
 * base object, which holds the bindings, the module and the frame. The base is built on first use
 * from the inherited directory fields, the escudo image and the oat flag, so those must already
 * hold their values before that first call. The event controllers are also created lazily, each
 * over the same base.
 */
package org.bravanor.ext.pa.mod416;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.mod416.logica.managers.impl.ModuloPA416Impl;
import org.bravanor.ext.pa.mod416.vista.JFrameModelo416;
import org.bravanor.ext.pa.mod416.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PAModelo416 extends PAModeloComun{



	static Logger log = null;

	private PAModelo416Base paModelo416Base = null;

	private ControladorFocus controladorFocus = null;
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;


	/**
	 * Order matters: the listeners and the property-change controller must exist before binding,
	 * and the bound declaration must exist before its last-modification date is read further down.
	 */
	private void iniciaPA(){
		preparaIniciaPA("Impuesto General Indirecto Canario");

		// Se añaden los controladores
		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(
				getControladorActionPerformed(), getControladorItemState());

		// A binding failure is only logged at trace level, and startup goes on with the rest of
		// the steps.
		try {
			getLog().trace("se asigna declaración al formulario");
			getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());
		} catch (ModeloComunException mce){
			getLog().trace("error de asignación de la declaración al formulario");
		}

		getJFrameModeloComun().getPanelDeclarante().setEditando(false);
		getJFrameModeloComun().getPanelDeclarado().setEditando(false);

		try
		{
			getLog().trace("obteniendo declaraciones guardadas...");
			// If reading fails, an error dialog is shown and startup continues without setting the
			// summaries.
			setResumenes(getModuloPA().leerResumenes());
		} catch (ModeloComunException e)
		{
			SwingUtils.mostrarDialogoError(getJFrameModeloComun(), e.getMessage());
		}

		// These inherited values are copied into the base so that its own methods can use them.
		getPAModelo416Base().setOat(oat);
		getPAModelo416Base().setPortada(portada);
		getPAModelo416Base().setUrlTelematica(UrlTelematica);

		// Agrego los eventListener
		getControladorKeyEvent();
		getControladorFocus();
		getPAModelo416Base().deshabilitarPaneles();
		// This starts the base's stored date equal to the declaration's, so the two can be
		// compared or re-synced later, as igualarFechasUltimaModificacion does.
		getPAModelo416Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());

		// actualizamos
		if (! getPAModelo416Base().getServicio().actualizaRecursosServicioPA())
		{
			// no se ha podido actualizar...
			// salir...
			getPAModelo416Base().salir();
		}

		// muestra la fecha de actualizacion de los recursos de pa
		if(getPAModelo416Base().getPortada()!=null)
			getPAModelo416Base().getPortada().muestraFechaActualizacionServicio(
					getPAModelo416Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());

	}

	public static void main(String[] args) {

		PAModelo416 pa = new PAModelo416();

		pa.preparaMainPA(args);

		try {
			pa.getLog().trace("inicio programa...");
			pa.iniciaPA();

		} catch (Exception e) {
			// Cualquier error no previsto se registra y se termina
			pa.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
			// The finally block still runs after this return, so the portada is hidden whether
			// startup succeeds or fails.
			return;

		} finally {
			pa.ocultarPortada();
		}

	}

	/**
	 * Maps section constants to tab indices so that GeneradorMensajes can switch to the tab a
	 * message belongs to; each representative section shares the tab of its main section.
	 */
	@Override
	public void preparaTabsModelo() {
		// Mapeo tabs -> panel
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, PanelHoja.TAB_INICIO);
		// para que salte el mensaje asociado en el tab
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_PRESENTADOR, PanelHoja.TAB_PRESENTADOR);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_PRESENTADOR_REPRESENTANTE, PanelHoja.TAB_PRESENTADOR);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DECLARANTE, PanelHoja.TAB_DECLARANTE);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DECLARANTE_REPRESENTANTE, PanelHoja.TAB_DECLARANTE);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DECLARADO, PanelHoja.TAB_DECLARADO);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, PanelHoja.TAB_DECLARADO);

		GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
	}


	@Override
	public void preparaApartadosModelo() {
		// No hay apartados ahora
	}

	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}

	@Override
	public String getVersion(){
		return Configuracion.VERSION;
	}
	@Override
	public String getImpuesto() {
		return "IGIC";
	}

	@Override
	public String getTextoPortada(){
		// Builds a two-line HTML label from ENCABEZADOS entries 1 and 2, indenting the second line
		// with non-breaking spaces.
		return "<html>" + Configuracion.ENCABEZADOS[1] + "<br/>" + "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;" + Configuracion.ENCABEZADOS[2] + "</html>";
	}
	@Override
	public Bindings416 getBindings(){
		return getPAModelo416Base().getBindings();
	}

	@Override
	public ModuloPA416Impl getModuloPA(){
		return getPAModelo416Base().getModuloPA();
	}

	@Override
	public Object getObjetoDeclaracion(){
		return getBindings().getDeclaracion();
	}

	@Override
	public JFrameModelo416 getJFrameModeloComun(){
		return getPAModelo416Base().getJFrame();
	}

	@Override
	public void setResumenes(List<DeclaracionResumida>  resumenes){
		getPAModelo416Base().setResumenes(resumenes);
	}
	@Override
	public void salir(){
		getPAModelo416Base().salir();
	}
	/**
	 * Every delegate above goes through this getter, so the whole program shares exactly one base
	 * object.
	 */
	private PAModelo416Base getPAModelo416Base(){

		if (paModelo416Base == null){
			paModelo416Base = new PAModelo416Base(this.directorioTrabajo,this.directorioDeclaraciones, getImagenEscudo(), oat);
		}

		return paModelo416Base;

	}

	// Controladores
	private ControladorFocus getControladorFocus() {
		if (controladorFocus == null) {
			controladorFocus = new ControladorFocus(
					getPAModelo416Base());

		}
		return controladorFocus;
	}


	/**
	 * Each controller getter creates its instance once and returns the same object on later calls,
	 * so listeners are never duplicated.
	 */
	private ControladorItemState getControladorItemState() {


		if (controladorItemState == null) {
			controladorItemState = new ControladorItemState(
					getPAModelo416Base());

		}
		return controladorItemState;
	}

	private ControladorActionPerformed getControladorActionPerformed() {
		if (controladorActionPerformed == null) {
			controladorActionPerformed = new ControladorActionPerformed(
					getPAModelo416Base());

		}
		return controladorActionPerformed;
	}

	private ControladorKey getControladorKeyEvent() {
		if (controladorKeyEvent == null) {
			controladorKeyEvent = new ControladorKey(
					getPAModelo416Base());

		}
		return controladorKeyEvent;
	}

	private ControladorPropertyChange getControladorPropertyChange() {

		if (controladorPropertyChange == null) {
			controladorPropertyChange = new ControladorPropertyChange(
					getPAModelo416Base());

		}
		return controladorPropertyChange;
	}




	/**
	 * The logger is static and created on first call, so all instances share it.
	 */
	Logger getLog(){
		if (log==null)
			log = LogManager.getLogger(PAModelo416.class);

		return log;
	}


}
