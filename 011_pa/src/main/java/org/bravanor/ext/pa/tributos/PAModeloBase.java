/*
 * Abstract base for a tax-model desktop application. Subclasses supply the model identity strings,
 * frame, bindings, declaration and server module. The base handles the exit flow with a save
 * prompt, lazily builds the shared resource service and progress dialog, and drives the result
 * panel from the sign of the self-assessment result. Unsaved changes are detected by comparing
 * this object's last-modification timestamp with the bindings' timestamp. getJFrame() must already
 * return the frame before getServicio() or getDialogoProgreso() is first called, because both pass
 * it on.
 */
package org.bravanor.ext.pa.tributos;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.ServicioRecursos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ServicioRecursosImpl;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

@SuppressWarnings("unchecked")
public abstract class PAModeloBase {
	
	/**
	 * Static and created on demand by getLog(), so it is shared by every instance.
	 */
	protected static Logger log = null;
	
	public static final int COMBO_MUNICIPIO = 1;
	public static final int COMBO_CODIGO_POSTAL = 2;
	public static final int COMBO_ACTIVIDAD_DATOS_ESTADISTICOS = 3;
	
	PortadaForm portada = null;
	
	protected JFrameModeloComun jframe = null;
	
	/**
	 * requiereAccionGuardar reports unsaved changes whenever this differs from the bindings'
	 * timestamp, so it must be set through the setter to match after a load or save.
	 */
	long fechaUltimaModificacion = 0;
	
	List<DeclaracionResumida> resumenes = null;
	
	File directorioTrabajo = null;
	
	File directorioDeclaraciones = null;
	
	DialogoProgreso dialogoProgreso = null;
	
	/**
	 * When true, salir() deletes the model directory through the server module before the
	 * application exits.
	 */
	boolean oat = false;
	
	private String urlTelematica = null;
	
	/*Indica con qué imagen del escudo ha de trabajar el modelo.*/
	ArrayList<Image> imagenEscudo = null;
	ServicioRecursos servicio = null;
	
	public PAModeloBase(File directorioTrabajo, ArrayList<Image> imagenEscudo, boolean oat) {
		// Delegates with no declarations directory, leaving getDirectorioDeclaraciones() null.
		this(directorioTrabajo, null, imagenEscudo, oat);
	}
	
	public PAModeloBase(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo, boolean oat) {
		this.directorioTrabajo = directorioTrabajo;
		this.directorioDeclaraciones = directorioDeclaraciones;
		this.imagenEscudo = imagenEscudo;
		this.oat = oat;
	}
	
	//Metodos Abstractos
	/**
	 * Método que obtiene el nombre del modelo
	 * @return
	 */
	public abstract String getModelo();
	
	public abstract String getEjercicio();
	
	public abstract String getVersion();
	
	/**
	 * Método que obtiene el nombre del impuesto 
	 * @return nombre del impuesto
	 */
	public abstract String getImpuesto();
	
	/**
	 * Método que obtiene la vista principal
	 * @return
	 */
	public abstract JFrameModeloComun getJFrame();
	
	public abstract BindingsComun getBindings();
	
	/**
	 * Método que obtiene el objeto declaración del modelo
	 * @return objeto declaración
	 */
	public abstract Object getDeclaracion();
	
	/**
	 * Método que obtiene el bean que se comunicará con el servidor.
	 * @return
	 */
	public abstract ModuloPAComun getModuloPA();
	
	
	/**
	 * Método que generará una presentación
	 * @param jfcAcciones
	 */
	public abstract void generarPresentacion(JFrameModeloComun.Accion jfcAcciones);
	
	protected abstract void cargarDeclaracion(Object oDeclaracion)throws ModeloComunException;
	
	public abstract boolean isPeriodoDeDevolucion();
	
	public ServicioRecursos getServicio() {
		// Built on first use from the frame, progress dialog and the four identity getters, so
		// those must return valid values by then; setServicio replaces it.
		if (servicio == null) {
			servicio = new ServicioRecursosImpl(getJFrame(), getDialogoProgreso(), 
					getEjercicio(), getImpuesto(),	getModelo(), getVersion(), "");
		}
		return servicio;
	}
	
	public void setServicio(ServicioRecursos servicio) {
		this.servicio = servicio;
	}

	/**
	 * 
	 * @return true si la presentación se ha modificado .False en otro caso
	 */
	public boolean requiereAccionGuardar(){
		// True only when bindings and their declaration exist and the two timestamps differ; a
		// missing declaration never asks to save.
		if (getBindings() != null && getBindings().getDeclaracion() != null) {
			if (getFechaUltimaModificacion() != getBindings().getFechaUltimaModificacion()) {
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	/**
	 * Se encarga de guardar la presentación y cerrar la ventana
	 */
	public void salir(){
		// Stays true for NO_OPTION, which reaches the default branch, so the application then
		// exits without saving.
		Boolean salir = true;
		
		// Refuses to exit while the progress dialog is visible; getDialogoProgreso() builds the
		// dialog if it does not exist yet.
		if (getDialogoProgreso() != null && getDialogoProgreso().isVisible()) {
			getLog().info("se pulsa salir pero no se ha terminado de ejecutar el worker");
			return;
		}
		
		if (getModuloPA()!= null && requiereAccionGuardar()){
			int resultado = SwingUtils.mostrarDialogo(jframe,"<html>La presentaci&oacute;n actual " +
			"ha sido modificada<br/>&iquest;Desea guardar " +
			"los cambios antes de salir?</html>");
			switch (resultado){
				// Closing the prompt window cancels the exit.
				case JOptionPane.CLOSED_OPTION:{
					salir = false;
				}
				break;
				case JOptionPane.YES_OPTION:{
					// A failed save shows the error and keeps the window open, so changes are not
					// lost.
					try{
						salir = true;
						getModuloPA().guardar(getBindings().getDeclaracion());
					}catch(ModeloComunException mce){
						salir = false;
						SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
					}
					
				}
				break;
				case JOptionPane.CANCEL_OPTION:{
					// Cancel keeps the window open, then falls through to the default branch,
					// which only breaks.
					salir = false;
				}
				default:
				break;	
			}
		}
		if (salir){
			// Cleanup runs before exit: remove the lock, then delete the model directory when oat
			// is set.
			PAUtils.eliminaBloqueo();
			if (isOat()){
				getModuloPA().eliminarDirectorioModelo();
			}
			// The exit is queued on the event thread so the current event finishes handling first.
			SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						System.exit(0);
					}
				});
		}
	}
	
	/**
	 * Se encarga de actualizar el panel del resultado de la autoliquidación
	 */
	public void actualizarPanelResultado(){
		// The instalment button is shown only when the payment method is split into instalments.
		getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(getDeclaracionBaseTributos().isFormaPagoFraccionado());
		// With no self-assessment data, the declaration is marked as without activity, typed "S",
		// its result cleared, and all three outcome options are disabled.
		if (!getModuloPA().existenDatosAutoliquidacion(getDeclaracionBaseTributos())){
			getDeclaracionBaseTributos().setSinActividad(true);
			getDeclaracionBaseTributos().setTipoResultado("S");
			getDeclaracionBaseTributos().setResultadoAutoliquidacion(null);
			habilitaOpcionesIngreso(false);
			habilitaOpcionesDevolucion(false);
			habilitaOpcionesCompensar(false);
		}else{
			// Data exists but no result has been computed yet, so every outcome option stays off.
			if (getDeclaracionBaseTributos().getResultadoAutoliquidacion() == null){
				habilitaOpcionesIngreso(false);
				habilitaOpcionesDevolucion(false);
				habilitaOpcionesCompensar(false);
			}
			// Any data present unchecks 'without activity', both in the panel and in the
			// declaration.
			habilitaOpcionesSinActividad(false);
			
			// A positive result is a payment: 150.00 sets importeIngreso to 150.00 and type "I".
			if (getDeclaracionBaseTributos().getResultadoAutoliquidacion() != null && 
					getDeclaracionBaseTributos().getResultadoAutoliquidacion().doubleValue() > 0D){ //Ingreso
				getDeclaracionBaseTributos().setImporteIngreso(((BigDecimal) getDeclaracionBaseTributos().getResultadoAutoliquidacion()).abs());
				getDeclaracionBaseTributos().setTipoResultado("I");
				habilitaOpcionesIngreso(true);
				habilitaOpcionesDevolucion(false);
				habilitaOpcionesCompensar(false);
			}else if (getDeclaracionBaseTributos().getResultadoAutoliquidacion() != null && 
					getDeclaracionBaseTributos().getResultadoAutoliquidacion().doubleValue() <= 0D){
				// Refund and compensation radios are enabled only in a refund period with a
				// strictly negative result; a zero result disables both.
				if (isPeriodoDeDevolucion() && getDeclaracionBaseTributos().getResultadoAutoliquidacion().doubleValue() < 0D){
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(true);
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(true);
				}else{
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
				}
				// Refund is chosen only when a refund amount already exists; for example, −80
				// gives importeDevolucion 80 and type "D". Otherwise, including a zero result,
				// compensation is selected with the absolute value and type "C".
				if (getDeclaracionBaseTributos().getImporteDevolucion() != null && 
						getDeclaracionBaseTributos().getResultadoAutoliquidacion().doubleValue() < 0D && isPeriodoDeDevolucion()){
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(true);
					getDeclaracionBaseTributos().setImporteDevolucion(((BigDecimal) getDeclaracionBaseTributos().getResultadoAutoliquidacion()).abs());
					getDeclaracionBaseTributos().setTipoResultado("D");
					actualizarPanelIbanDevolucion(true,false);
				}else{
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(true);
					getDeclaracionBaseTributos().setImporteCompensar(((BigDecimal) getDeclaracionBaseTributos().getResultadoAutoliquidacion()).abs());
					getDeclaracionBaseTributos().setTipoResultado("C");
					actualizarPanelIbanDevolucion(false,true);
				}
				
				// Payment is switched off in both the negative and the zero case.
				habilitaOpcionesIngreso(false);
			}
		}
	}
	
	/**
	 * Método encargado de actualizar las opciones de ingreso en el panel del resultado
	 * @param enabled : true indica que activa las opcines de ingreso. False las desactiva.
	 */
	public void habilitaOpcionesIngreso(boolean enabled){
		// The flag selects the payment radio rather than enabling it; disabling also clears the
		// amount text, the amount and the payment method.
		getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(enabled);
		getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(enabled);
		if (!enabled){
			getJFrame().getPanelResultado().getPanelIngreso().getJtxfIngreso().setText("");
			getDeclaracionBaseTributos().setImporteIngreso(null);
			getDeclaracionBaseTributos().setFormaPago(null);
		}
		// The payment IBAN is cleared when disabling or when the chosen payment method needs no
		// IBAN.
		actualizarPanelIbanIngreso(enabled,(!enabled || !getDeclaracionBaseTributos().isFormaPagoRequiereIban()));
	}
	
	/**
	 * Método encargado de actualizar las opciones de devolución en el panel del resultado
	 * @param enabled : true indica que activa las opcines de devolución. False las desactiva.
	 */
	public void habilitaOpcionesDevolucion(boolean enabled){
		getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(enabled);
		getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(enabled);
		if (!enabled){
			getJFrame().getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setText("");
			getDeclaracionBaseTributos().setImporteDevolucion(null);	
		}
		// The refund IBAN is cleared exactly when refund is being disabled.
		actualizarPanelIbanDevolucion(enabled,!enabled);
	}
	
	/**
	 * Método encargado de actualizar las opciones de compensación en el panel del resultado
	 * @param enabled : true indica que activa las opcines de compensación. False las desactiva.
	 */
	public void habilitaOpcionesCompensar(boolean enabled){
		getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(enabled);
		getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(enabled);
		if (!enabled){
			// Compensation has no IBAN, so disabling only clears the amount text and the value.
			getJFrame().getPanelResultado().getPanelCompensar().getJtxfCompensar().setText("");
			getDeclaracionBaseTributos().setImporteCompensar(null);
		}
	}
	
	/**
	 * Método encargado de actualizar la opción 'Sin actividad' en el panel del resultado
	 * @param enabled : true marca la opción 'Sin actividad'. False la desmarca.
	 */
	public void habilitaOpcionesSinActividad(boolean enabled){
		// The 'without activity' checkbox lives in the compensation panel; the flag is written
		// both there and to the declaration.
		getJFrame().getPanelResultado().getPanelCompensar().getJchkSinActividad().setSelected(enabled);
		getDeclaracionBaseTributos().setSinActividad(enabled);
	}
	
	public void actualizarPanelIbanIngreso(boolean enabled, boolean limpiar){	
		// The IBAN field is editable only when enabled and the payment method requires an IBAN;
		// limpiar resets both the declaration IBAN and the field.
		getJFrame().getPanelResultado().getPanelIngreso().setIbanEnabled(enabled && getDeclaracionBaseTributos().isFormaPagoRequiereIban());
		if (limpiar){
			getDeclaracionBaseTributos().getIbanIngreso().inicializa();
			getJFrame().getPanelResultado().getPanelIngreso().limpiarIban();
		}
	}
	
	public void actualizarPanelIbanDevolucion(boolean enabled, boolean limpiar){
		getJFrame().getPanelResultado().getPanelDevolucion().setIbanEnabled(enabled);
		if (limpiar){
			getDeclaracionBaseTributos().getIbanDevolucion().inicializa();
			getJFrame().getPanelResultado().getPanelDevolucion().limpiarIban();
		}
	}
	
	/**
	 * Obtiene el número de sección a partir de sus dos primeros caracteres
	 * @return número de sección, o 0 si está vacía o no es numérica
	 */
	public int obtenerSeccion(String seccion) {
		// Parses at most the first two characters: "12ABC" gives 12, "7" gives 7, "A1" logs and
		// gives 0, and null or "" give 0.
		if (StringUtils.isNotEmpty(seccion)) {
			try {
				return Integer.parseInt(seccion.length() <= 2 ? seccion
						: seccion.substring(0, 2));
			} catch (NumberFormatException nfe) {
				getLog().error(nfe.getMessage());
				return 0;
			}
		} else {
			return 0;
		}
	}
	
	private DeclaracionBaseTributos getDeclaracionBaseTributos(){
		// The subclass's declaration must be a DeclaracionBaseTributos, or this cast throws
		// ClassCastException.
		return (DeclaracionBaseTributos)getBindings().getDeclaracion();
	}

	public PortadaForm getPortada() {
		return portada;
	}

	public void setPortada(PortadaForm portada) {
		this.portada = portada;
	}

	public ArrayList<Image> getImagenEscudo() {
		return imagenEscudo;
	}

	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

	public List<DeclaracionResumida> getResumenes() {
		return resumenes;
	}

	public void setResumenes(List<DeclaracionResumida> resumenes) {
		this.resumenes = resumenes;
	}

	public DialogoProgreso getDialogoProgreso() {
		// Created once on first use, owned by the frame returned by getJFrame().
		if (dialogoProgreso == null) {
			dialogoProgreso = new DialogoProgreso(getJFrame());
		}
		return dialogoProgreso;
	}

	public boolean isOat() {
		return oat;
	}

	public void setOat(boolean oat) {
		this.oat = oat;
	}

	public String getUrlTelematica() {
		return urlTelematica;
	}

	public void setUrlTelematica(String urlTelematica) {
		this.urlTelematica = urlTelematica;
	}

	public File getDirectorioTrabajo() {
		return directorioTrabajo;
	}

	public File getDirectorioDeclaraciones() {
		return directorioDeclaraciones;
	}
	
	private Logger getLog() {
		// Lazily initialises the static logger shared by all instances.
		if (log == null) {
			log = Logger.getLogger(PAModeloBase.class);
		}
		return log;
	}


}
