/*
 * Reacts to item-state changes in the model 653 inheritance-tax form: picking a message in the
 * message table, a change reported by the liquidation panel, toggles of the liquidation check
 * boxes, and picking a row in the goods table. The constructor registers one shared instance with
 * each listed source, and itemStateChanged tells sources apart by object identity, running one
 * branch per source and returning. The check-box branches push their widget and binding updates
 * through SwingUtilities.invokeLater, so they run after the current event finishes, and several
 * branches ask the module from getModuloPA to recompute liquidation data held in the declaration
 * exposed by getBindings. All form state lives in the PAModelo653Base passed in; only that
 * reference and a lazily created logger are kept here.
 */
package org.bravanor.ext.pa.mod653;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.managers.impl.ModuloPA653Impl;
import org.bravanor.ext.pa.mod653.vista.JFrameModelo653;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase usada por la clase PAModelo653Base que capturara los eventos de cambios de
 * estados registrados.
 * @see PAModelo653Base
 */
public class ControladorItemState implements ItemListener {

	/**
	 * Shared by all instances and created on the first call to getLog, so it stays null until
	 * something is logged.
	 */
	static Logger log=null;

	/**
	 * Owner of the frame, bindings and module that every handler reaches through the accessors
	 * below; it is not reassigned after construction.
	 */
	private PAModelo653Base paModelo653Base=null;
	
	/**
	 * Registration runs inside the constructor, so the owner's frame and every panel walked during
	 * registration must already be built when this object is created.
	 */
	public ControladorItemState (PAModelo653Base paModelo653Base) {
		this.paModelo653Base=paModelo653Base;
		iniciaControladorItemState();
	}
	
	/**
	 * Inicia el controlador de eventos de cambio de estado sobre los componentes del
	 * formulario del modelo de sucesiones.
	 */
	private void iniciaControladorItemState() {
		// One instance listens to every source, and itemStateChanged later compares the event
		// source with these same objects, so a source added here needs a matching branch there.
		getJFrame().getPanelBienes().addItemListener(this);
		getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getJchkComplementaria().addItemListener(this);
		getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().addItemListener(this);
		getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().addItemListener(this);
		getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().getJchkNoSujeto().addItemListener(this);
		getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().getJchkPrescrito().addItemListener(this);
		// The reduced-surcharge box is also ticked and unticked programmatically by the
		// late-filing handlers, and those changes reach this listener too whenever its state
		// actually changes.
		getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().addItemListener(this);
		// The liquidation panel takes the listener through a setter rather than addItemListener;
		// its events are handled by the branch that compares the source with the panel itself.
		getJFrame().getPanelLiquidacion().setItemListener(this);
		getJFrame().getPanelMensajes().addItemListener(this);
	}

	/**
	 * Captura los cambios de estado de la tabla de mensajes, de los paneles de liquidacion
	 * y de bienes y de las casillas de liquidacion. Al seleccionar un mensaje:<br>
	 *   - Si es del formulario SAF se cargan los datos de fraccionamiento; si no, se cambia a la pestaña del mensaje<br>
	 *   - Se selecciona el componente asociado al mensaje<br>
	 */
	public void itemStateChanged(final ItemEvent ie) {

		// Logging failures are swallowed so building the trace text can never stop the event
		// handling that follows.
		try {
			getLog().trace("itemStateChanged ["+ie.getSource()+"]");
		}
		catch (Exception e) {
		}
		
		try {
			getLog().trace("itemStateChanged ["+ie.getSource()+"]");
		}
		catch (Exception e) {
		}
		
		// Message table: the item is the selected Mensaje. For SAF-form messages the deferral data
		// is reloaded, stored on the declaration with a fresh modification timestamp and the
		// declaration revalidated; other messages only switch the tabbed pane to the tab mapped
		// from their section.
		if (ie.getSource()==getJFrame().getPanelMensajes()) {
			
			final Mensaje mensaje = (Mensaje) ie.getItem();
			
			if ( getJFrame().isMensajeFormularioSAF( mensaje.getSeccion() ) ) {
				getModuloPA().cargarDatosFraccionamiento( true, mensaje);
				getBindings().getDeclaracion().setFraccionamiento( getModuloPA().generaFraccionamientoSAF() );
				getBindings().getDeclaracion().setFechaUltimaModificacion( System.currentTimeMillis() );
				try {
					// After validation the table selection is cleared and refilled from the
					// module's messages; if validation throws ModeloComunException its message is
					// shown in an error dialog and the table is left as it was.
					this.getModuloPA().isDeclaracionValida( getPAModelo653Base().getBindings().getDeclaracion() );
					getJFrame().getPanelMensajes().getJTable().clearSelection();
					getJFrame().getPanelMensajes().setMensajes(this.getModuloPA().getMensajes());
				}
				catch (ModeloComunException e) {
					SwingUtils.mostrarDialogoError(getPAModelo653Base().getJFrame(), e.getMessage());	
				}				
			}
			else {
				getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(GeneradorMensajes.getTabsModelo().get(mensaje.getSeccion()));		
			}
			
			// Tooltips and focus are deferred to the event queue so they run after this selection
			// event and the tab change have been processed. The target component is looked up by
			// section and field joined with a colon, e.g. section 3 and field 12 give the key
			// "3:12".
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					getPAModelo653Base().estableceToolTipText();
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(mensaje.getSeccion()+":"+mensaje.getCampo()));
				}
			}
			);	
			// Each recognised source returns after its branch so no later identity check runs for
			// it.
			return;
		}
		
		// Recomputes liquidation data from the declaration and re-enables the panel; a
		// ModeloComunException from the recomputation is dropped and the panel is enabled either
		// way.
		if (ie.getSource()==getJFrame().getPanelLiquidacion()) {
			try {
				this.getModuloPA().completarDatosLiquidacion653(getBindings().getDeclaracion());
			} catch (ModeloComunException e) {
			}
			getJFrame().getPanelLiquidacion().setEnabled(true);
			return;
		}
		
		// Any source reaching this point is cast to JComponent; only check boxes are handled in
		// this block, and other sources such as the goods panel skip to the check after it.
		JComponent component=(JComponent)ie.getSource();
		if ( component instanceof JCheckBox ) {

			// Complementary liquidation box: ticking enables its fields and shows the stored date
			// through the mask; unticking disables and empties the fields and blanks the date,
			// receipt and paid amount in the declaration before redrawing the date from the now
			// empty value.
			if (ie.getSource()==getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getJchkComplementaria() ) {
				if ( ie.getStateChange()==ItemEvent.SELECTED ) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {								
							getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledComplementaria(true);
							SwingUtils.aplicaMascara(getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria(), getBindings().getDeclaracion().getDatosLiquidacion653().getFechaComplementaria());
						}
					});
				}
				else {
					// Se eliminan los datos de complementaria
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {								
							getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledComplementaria(false);
							getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().limpiarComplementaria();
							
							getBindings().getDeclaracion().getDatosLiquidacion653().setFechaComplementaria("");
							getBindings().getDeclaracion().getDatosLiquidacion653().setJustificanteComplementaria("");
							getBindings().getDeclaracion().getDatosLiquidacion653().setCuotaIngresadaComplementaria(null);

							SwingUtils.aplicaMascara(getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria(), getBindings().getDeclaracion().getDatosLiquidacion653().getFechaComplementaria());							
						}
					});
				}				
			}
			
			else if (ie.getSource()==getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo() ) {
 
				// The late-filing and extension boxes exclude each other. Unticking the other box
				// here fires its deselect event at once, which queues its clearing runnable before
				// the runnable below is queued. Since the queue runs in order, the clear runs
				// first, and this runnable then re-enables the reduced surcharge and date fields
				// and, finding both dates blank, fills in the defaults.
				if ( ie.getStateChange()==ItemEvent.SELECTED ) {

					if ( getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().isSelected() ) {
						getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().setSelected(false);
					}
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {								
							// Ticking the reduced-surcharge box fires its own item event when its
							// state changes, which queues a recomputation of the liquidation.
							getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().setSelected(true);
							getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().setEnabled(true);

							getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledFechasPlazos(true);
							
							// A date counts as missing when empty or still equal to the bare input
							// mask "__/__/____"; only then is the default presentation date
							// written to both the field and the declaration, so a date already
							// entered is kept.
							if ( StringUtils.isEmpty(getBindings().getDeclaracion().getDatosLiquidacion653().getFechaPresentacion()) || "__/__/____".equals(getBindings().getDeclaracion().getDatosLiquidacion653().getFechaPresentacion()) ) {
								String fechaPresentacion = getModuloPA().getFechaPresentacionPredeterminada();
								SwingUtils.aplicaMascara(getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaPresentacion(), fechaPresentacion);
								getBindings().getDeclaracion().getDatosLiquidacion653().setFechaPresentacion(fechaPresentacion);
							}
							
							if ( StringUtils.isEmpty(getBindings().getDeclaracion().getDatosLiquidacion653().getFechaFinPlazo()) || "__/__/____".equals(getBindings().getDeclaracion().getDatosLiquidacion653().getFechaFinPlazo()) ) {
								// The end-of-term default depends on the accrual date, the
								// usufruct and the extension flag, so it is computed in
								// actualizaFechaFinPlazo.
								actualizaFechaFinPlazo();
							}
						}
					});
				}
				else {
					
					// Unticking clears and disables the surcharge box and the date fields and
					// blanks both dates in the declaration, so a later tick sees them as missing
					// and refills the defaults.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {								
							getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().setSelected(false);
							getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().setEnabled(false);
							
							getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().limpiarFechasPlazos();
							getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledFechasPlazos(false);
							
							getBindings().getDeclaracion().getDatosLiquidacion653().setFechaPresentacion("");
							getBindings().getDeclaracion().getDatosLiquidacion653().setFechaFinPlazo("");
						}
					});
				}
			}
			else if (ie.getSource()==getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo() ) {
				 
				// Mirror of the late-filing branch with the two boxes swapped.
				if ( ie.getStateChange()==ItemEvent.SELECTED ) {
					
					if ( getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().isSelected() ) {
						getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().setSelected(false);
					}
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {								
							getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().setSelected(true);
							getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().setEnabled(true);

							getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledFechasPlazos(true);
							
							if ( StringUtils.isEmpty(getBindings().getDeclaracion().getDatosLiquidacion653().getFechaPresentacion()) || "__/__/____".equals(getBindings().getDeclaracion().getDatosLiquidacion653().getFechaPresentacion()) ) {
								String fechaPresentacion = getModuloPA().getFechaPresentacionPredeterminada();
								SwingUtils.aplicaMascara(getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaPresentacion(), fechaPresentacion);
								getBindings().getDeclaracion().getDatosLiquidacion653().setFechaPresentacion(fechaPresentacion);
							}
							
							if ( StringUtils.isEmpty(getBindings().getDeclaracion().getDatosLiquidacion653().getFechaFinPlazo()) || "__/__/____".equals(getBindings().getDeclaracion().getDatosLiquidacion653().getFechaFinPlazo()) ) {
								actualizaFechaFinPlazo();
							}
						}
					});
				}
				else {
					
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {								
							getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().setSelected(false);
							getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().setEnabled(false);
							
							getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().limpiarFechasPlazos();
							getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledFechasPlazos(false);
							
							getBindings().getDeclaracion().getDatosLiquidacion653().setFechaPresentacion("");
							getBindings().getDeclaracion().getDatosLiquidacion653().setFechaFinPlazo("");
						}
					});
				}
			}
			else if (ie.getSource()==getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido() ) {
				// Any change of the reduced-surcharge box, ticked or not, recomputes liquidation
				// data and redraws the panel; a failure is logged as fatal with the full stack
				// trace.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {								

						try {
							getModuloPA().actualizarDatosLiquidacion653(getBindings().getDeclaracion());
							getPAModelo653Base().actualizarPanelLiquidacion();
						} catch (ModeloComunException mse) {
							getLog().fatal("No se han podido actualizar los datos de recargo reducido: "+ExceptionUtils.getFullStackTrace(mse));
						}
					}
				});
			}
			else if (ie.getSource()==getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().getJchkNoSujeto() || ie.getSource()==getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().getJchkPrescrito()  ) {
					// The not-subject and prescribed boxes share one handler. Ticking either
					// clears the self-assessment inputs and interest on screen and nulls usufruct
					// percentage, own reductions, excess reductions, levy type and interest in the
					// declaration before recomputing, so the recomputation starts from empty
					// inputs.
					if ( ie.getStateChange()==ItemEvent.SELECTED ) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {								
								try {
									getJFrame().getPanelLiquidacion().limpiarDatosEntradaAutoLiquidacion();
									
									getBindings().getDeclaracion().getDatosLiquidacion653().setPorcentajeUsufructo(null);
									getBindings().getDeclaracion().getDatosLiquidacion653().setReduccionesPropias(null);
									getBindings().getDeclaracion().getDatosLiquidacion653().setExcesoReducciones(null);
									getBindings().getDeclaracion().getDatosLiquidacion653().setTipoMedioGravamen(null);
									
									getJFrame().getPanelLiquidacion().limpiaInteresesDemora();
									getBindings().getDeclaracion().getDatosLiquidacion653().setInteresesDemora(null);									
									getModuloPA().completarDatosLiquidacion653(getBindings().getDeclaracion());									
									getPAModelo653Base().actualizarPanelLiquidacion();
								} catch (ModeloComunException mse) {
									mse.printStackTrace();
								}						
							}
						});
					}
					else {
						// Unticking recomputes first and then copies the recomputed usufruct
						// percentage back into its text field before redrawing the panel.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {								
								try {
									getModuloPA().completarDatosLiquidacion653(getBindings().getDeclaracion());									
									getJFrame().getPanelLiquidacion().getPanelAutoliquidacion().getJtxfPorcentajeUsufructo().setText(getBindings().getDeclaracion().getDatosLiquidacion653().getPorcentajeUsufructo());
									getPAModelo653Base().actualizarPanelLiquidacion();
								} catch (ModeloComunException mse) {
									mse.printStackTrace();
								}
							}
						});
					}
			} 
			// Every check-box source returns here, whether or not one of the branches above
			// matched it.
			return;
		}
		
		// Goods table: the result of the selected Bien's clonar() becomes the binding under edit,
		// the identification label follows its goods group, and the editing fields are enabled.
		if (ie.getSource()==getJFrame().getPanelBienes()) {
				final Bien bien=(Bien)ie.getItem();
				try {
					
					getBindings().setBien(bien.clonar());
					try {
						// A failure getting the label is ignored so editing still opens, keeping
						// the previous label text.
						getJFrame().getPanelBienes().getJlblIdentificacion().setText(getModuloPA().getEtiquetaIdentificacionBien(Bien.GrupoBien.fromValue(bien.getGrupoBien())));
					}
					catch (ModeloComunException e) {						
					}
					
					getJFrame().getPanelBienes().habilitaCasillasPanelEdicionBienes(true);
					getJFrame().getPanelBienes().setEditando(true);
				}
				catch (Exception ex) {
					// Any other failure while taking the goods row is logged, reported in a
					// dialog, and the table selection cleared with limpiarSeleccion(false).
					getLog().fatal("No se ha podido copiar el bien al seleccionarlo en la tabla: "+ExceptionUtils.getFullStackTrace(ex));
					SwingUtils.mostrarDialogo(getJFrame(),"error grave: no se pudo copiar el bien");
					getJFrame().getPanelBienes().limpiarSeleccion(false);
				}
				return;
		}
	}

	/**
	 * Computes the default end-of-term date and writes it to the masked field and the declaration.
	 * If the module throws, the error is logged and the empty string is written instead, which a
	 * later toggle again treats as a missing date.
	 */
	private synchronized void actualizaFechaFinPlazo() {
		String fechaFinPlazo = "";
		try {
			fechaFinPlazo = getModuloPA().getFechaFinPlazoPredeterminada(getBindings().getDeclaracion().getContribuyente().getFechaDevengo(), getBindings().getDeclaracion().getUsufructo(), getBindings().getDeclaracion().getDatosLiquidacion653().getFueraPlazoProrrogada().booleanValue());
		} catch (ModeloComunException mse) {
			getLog().error("error al obtener fecha fin plazo predeterminada: " + mse.getMessage());
		}
		SwingUtils.aplicaMascara(getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo(), fechaFinPlazo);
		getBindings().getDeclaracion().getDatosLiquidacion653().setFechaFinPlazo(fechaFinPlazo);
	}
	
	/*******************
	 *** ACCESORES   ***
	 *******************/

	private PAModelo653Base getPAModelo653Base() {
		return paModelo653Base;
	}

	private JFrameModelo653 getJFrame() {
		return getPAModelo653Base().getJFrame();
	}

	private Bindings653 getBindings() {
		return getPAModelo653Base().getBindings();
	}

	private ModuloPA653Impl getModuloPA() {
		return getPAModelo653Base().getModuloPASucesiones();
	}
	
	/**
	 * Creates the shared logger on first use; later calls from any instance reuse it.
	 */
	Logger getLog() {
		if (log==null) {
			log=Logger.getLogger(ControladorItemState.class);
		}
		return log;
	}

}
