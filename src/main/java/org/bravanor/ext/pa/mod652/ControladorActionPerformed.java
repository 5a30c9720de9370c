package org.bravanor.ext.pa.mod652;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Swing action handler for the 652 form. It runs the common handling from the base class first,
 * then the beneficiary and asset (bien) actions.
 */
public class ControladorActionPerformed extends ControladorActionPerformedBase {

	/**
	 * @see #getLog()
	 */
	private static Logger log = null;
	/**
	 * This is the same object passed to the superclass, kept here with its concrete type so the
	 * module and bindings can be reached.
	 */
	private PAModelo652Base paModelo652Base = null;

	/**
	 * Constructor de la clase, le indicamos la ventana top con la que interactuar y los datos del recurso.
	 * @param paModelo652Base
	 */
	public ControladorActionPerformed(PAModelo652Base paModelo652Base) {
		super(paModelo652Base);
		this.paModelo652Base = paModelo652Base;
		iniciaControladorActionPerformed();
	}
	
	/**
	 * Inicia los eventos especificos del modelo 652.
	 */
	private void iniciaControladorActionPerformed() {
		// Registers this instance on the beneficiary, asset and settlement buttons and on the IBAN
		// popup menu. Each new instance registers itself again.
		getJFrame().getPanelBeneficiario().addActionListenerBotones(this);
		getJFrame().getPanelBienesBonificaciones().getPanelBienes().addActionListenerBotones(this);
		getJFrame().getPanelHoja().getPanelDatosLiquidacion().addActionListenerBotones(this);
		getJFrame().getPanelHoja().getPanelDatosLiquidacion().getPanelResultadoIngreso().addListenerMenuEmergenteIban(this);
	}

	/**
	 * Método interface del listener ActionListener de SWING.
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		super.actionPerformed(ae);
		
		// evitamos NPE
		if (StringUtils.isEmpty(((Component)ae.getSource()).getName())) return;
		
		// Both the component name and the source's toString are logged, so an event can be traced
		// back to its widget.
		getLog().trace(new StringBuilder("actionPerformed [name=")
		.append(((Component)ae.getSource()).getName()).append(", ")
		.append(ae.getSource()).append("]").toString());
		
		// evitamos NPE
		if (StringUtils.isEmpty(((Component)ae.getSource()).getName())) return;

		// The component name must match an Accion constant exactly. Otherwise valueOf throws
		// IllegalArgumentException. The source must also be a Component, or the cast fails.
		JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf(((Component)ae.getSource()).getName());
		// accionBeneficiario always returns false, so accionBienes runs for every action,
		// including INFORMACION_TRAMO.
		if (!accionBeneficiario (accion)) {
			accionBienes(accion);
		}
	}
	
	/**
	 * Opens the bracket information window for INFORMACION_TRAMO and never reports the action as
	 * handled.
	 */
	private boolean accionBeneficiario(JFrameModeloComun.Accion accion) {
		if (JFrameModeloComun.Accion.INFORMACION_TRAMO == accion) {
			PASucesionesUtils.mostrarVentanaInformacionTramo(getJFrame());
		}
		return false;
	}	

	/**
	 * Handles add, modify, delete and cancel on the asset list. Returns true when the action was
	 * carried out and false when validation failed or the action is not an asset action.
	 */
	private boolean accionBienes(JFrameModeloComun.Accion accion) {
		
		//1.- AÑADIR BIEN, MODIFICAR BIEN, SUPRIMIR BIEN y CANCELAR BIEN
		if(JFrameModeloComun.Accion.ANADIR_BIEN == accion)
		{
			// añadir un bien revisando que se introduzca correctamente a través del servicio en el módulo
			
				try {
					// On failure the module's message list holds the reasons. The code reads index
					// 0, so an invalid asset must leave at least one message.
					boolean resultado = paModelo652Base.getModuloPASucesiones().isBienValido(getBindings().getBien(),getBindings().getDeclaracion().getBeneficiario().getFechaDevengo(),0, PAModelo652Base.LIMPIAR_MENSAJES);
					if(!resultado)
					{
						SwingUtils.mostrarDialogoError(getJFrame(), paModelo652Base.getModuloPASucesiones().getMensajes().get(0).getDescripcion());
						
						// Components are looked up by a "seccion:campo" key taken from the first
						// message, so focus moves to the offending field.
						getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(paModelo652Base.getModuloPASucesiones().getMensajes().get(0).getSeccion()+":"+paModelo652Base.getModuloPASucesiones().getMensajes().get(0).getCampo()));
						return false;
					}
									
					// The bound asset instance itself goes into the declaration. The binding is
					// then replaced with a fresh asset so that later form edits do not change the
					// stored one.
					Bien bien = getBindings().getBien();
					getBindings().getDeclaracion().addBien(bien);
					
					// nuevo bien
					getBindings().setBien(paModelo652Base.getModuloPASucesiones().crearNuevoBien());

					// aplicamos la máscara de fechas de la seccion del bien tras crear el nuevo bien
					getPAModelo652Base().aplicaMascaraFechas(PAModelo652Base.TAB_BIENES);
					// The table refresh is deferred to a later event-dispatch cycle, after this
					// handler has finished changing the bindings.
					SwingUtilities.invokeLater(new Runnable() {public void run() {
						getJFrame().getPanelBienesBonificaciones().getPanelBienes().setBienes(getBindings().getDeclaracion().getBienes());
					}});

					// actualizamos los calculos de bonificacion y el panel
					getPAModelo652Base().aplicaMascaraFechas(PAModelo652Base.TAB_BIENES);
					getPAModelo652Base().actualizaPanelBonificacion();

					// The bonus is recalculated only after the asset list has changed. The
					// declaration is then revalidated so the message panel reflects the new
					// totals.
					this.paModelo652Base.getModuloPASucesiones().actualizaCalculoBonificacion(getBindings().getDeclaracion());
					
					// validación general de la declaración
					this.paModelo652Base.getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
					
					getJFrame().getPanelMensajes().setMensajes(paModelo652Base.getModuloPASucesiones().getMensajes());
					return true;
				}
				catch (ModeloComunException mse) {
					SwingUtils.mostrarDialogoError(getJFrame(), mse.getMessage());
					return false;				
				}
			
		}
		else if (JFrameModeloComun.Accion.MODIFICAR_BIEN == accion)
		{
			try {
				// revisamos el bien ya modificado por el usuario
				Bien bien = getBindings().getBien();
				
				// Modificamos el bien si los datos estan correctos
				boolean resultado = paModelo652Base.getModuloPASucesiones().isBienValido(bien,getBindings().getDeclaracion().getBeneficiario().getFechaDevengo(),0, PAModelo652Base.LIMPIAR_MENSAJES);
				getLog().info("MODIFICAR OPERACIÓN, resultado: "+ resultado);
				
				if(!resultado)
				{
					// mostrar el primer mensaje de error
					SwingUtils.mostrarDialogoError(getJFrame(), paModelo652Base.getModuloPASucesiones().getPrimerMensaje().getDescripcion());
					
					// seleccionar el sitio del error
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(paModelo652Base.getModuloPASucesiones().getPrimerMensaje().getSeccion()+":"+paModelo652Base.getModuloPASucesiones().getPrimerMensaje().getCampo()));
					return false;
					
				}
				
				// When no row is selected, the edited data is not copied anywhere and is lost once
				// the binding is reset below.
				Bien bienSeleccionado = getJFrame().getPanelBienesBonificaciones().getPanelBienes().getBienSeleccionado();
				// copiamos los datos editados sobre el bien seleccionado
				if (bienSeleccionado != null) {
					bien.copia(bienSeleccionado);
				}
				
				// limpiar el bien
				getBindings().setBien(paModelo652Base.getModuloPASucesiones().crearNuevoBien());
				
				// cambiar el estado y el boton
				getJFrame().getPanelBienesBonificaciones().getPanelBienes().setEditando(false);
				SwingUtilities.invokeLater(new Runnable() {public void run() {
					getJFrame().getPanelBienesBonificaciones().getPanelBienes().limpiarSeleccion(true);
				}});
				
				// aplicamos la máscara de fechas de la seccion del bien tras crear el nuevo bien
				getPAModelo652Base().aplicaMascaraFechas(PAModelo652Base.TAB_BIENES);

				getPAModelo652Base().actualizaPanelBonificacion();

				this.paModelo652Base.getModuloPASucesiones().actualizaCalculoBonificacion(getBindings().getDeclaracion());
				
				// validación general de la declaración
				this.paModelo652Base.getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
				
				getJFrame().getPanelMensajes().setMensajes(paModelo652Base.getModuloPASucesiones().getMensajes());
				return true;
			}
			catch (ModeloComunException mse) {
				getLog().error(mse.getMessage());
				return false;				
			}
		}

		
		else if(JFrameModeloComun.Accion.ELIMINAR_BIEN == accion)
		{
			// The selection is read before the confirmation dialog. Answering no leaves everything
			// unchanged but still returns true.
			Bien bienSeleccionado = getJFrame().getPanelBienesBonificaciones().getPanelBienes().getBienSeleccionado();
		
			
			if(SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará la información del seguro seleccionado. ¿Desea continuar?</html>")==JOptionPane.OK_OPTION)
			{
				getLog().info("ELIMINAR BIEN, bine seleccionado: "+ bienSeleccionado);
				
				if (bienSeleccionado!=null) 
				{
					// With no selection, nothing is removed, but the dates, bonus and validation
					// below are still refreshed.
					getBindings().getDeclaracion().eliminaBien(bienSeleccionado);
					
					SwingUtilities.invokeLater(new Runnable() {public void run() {
						getJFrame().getPanelBienesBonificaciones().getPanelBienes().setBienes(getBindings().getDeclaracion().getBienes());
						getJFrame().getPanelBienesBonificaciones().getPanelBienes().limpiarSeleccion(true);
					}});
					getJFrame().getPanelBienesBonificaciones().getPanelBienes().setEditando(false);
					getBindings().setBien(paModelo652Base.getModuloPASucesiones().crearNuevoBien());
				}
				// actualizamos los calculos de bonificacion y el panel
				getPAModelo652Base().aplicaMascaraFechas(PAModelo652Base.TAB_BIENES);
				getPAModelo652Base().actualizaPanelBonificacion();

				this.paModelo652Base.getModuloPASucesiones().actualizaCalculoBonificacion(getBindings().getDeclaracion());
				
				// validación general de la declaración
				try {
					this.paModelo652Base.getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
					getJFrame().getPanelMensajes().setMensajes(paModelo652Base.getModuloPASucesiones().getMensajes());
				} catch (ModeloComunException mse) {
					getLog().error("error validación eliminación del bien");					
				}
			}
			
			return true;
		}

		else if(JFrameModeloComun.Accion.CANCELAR_BIEN == accion)
		{
			// The confirmation is shown later on the event thread, so this method returns true
			// before the user answers. All of the reset happens inside the Runnable.
			SwingUtilities.invokeLater(new Runnable() {public void run() {
				if(SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará la información que haya podido establecer en el seguro seleccionado. ¿Desea continuar?</html>")==JOptionPane.OK_OPTION)
				{
					// limpiamos la seleccion
					getJFrame().getPanelBienesBonificaciones().getPanelBienes().limpiarSeleccion(false);
					
					// limpiar el bien
					getBindings().setBien(paModelo652Base.getModuloPASucesiones().crearNuevoBien());
					
					// aplicamos la máscara de fechas de la seccion del bien tras crear el nuevo bien
					getPAModelo652Base().aplicaMascaraFechas(PAModelo652Base.TAB_BIENES);
					
					// cambiar el estado y el boton
					getJFrame().getPanelBienesBonificaciones().getPanelBienes().setEditando(false);
				}
			}});
			return true;
		}

				
		// Any action not handled here returns false.
		return false;
	}

	// -- ACCESSORS

	/**
	 * @see #log
	 */
	private Logger getLog() {
		// Created on first use and shared by every instance.
		if (log==null) log = LogManager.getLogger(ControladorActionPerformed.class);
		return log;
	}

}
