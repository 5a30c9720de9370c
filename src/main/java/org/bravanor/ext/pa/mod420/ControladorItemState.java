package org.bravanor.ext.pa.mod420;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloPA420Impl;
import org.bravanor.ext.pa.mod420.vista.JFrameModelo420;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

public class ControladorItemState implements ItemListener {
	
    static Logger log	=	null;

	private PAModelo420Base	paModelo420Base 	= null;

	public ControladorItemState(PAModelo420Base paModelo420Base) {
		this.paModelo420Base = paModelo420Base;
		// se inicializan todos los listener de este tipo y se asocian a sus views correspondientes
		iniciaControladorItemState();
	}

	/**
	 * se inicializan todos los listener de este tipo y se asocian a sus views correspondientes.
	 */
	private void iniciaControladorItemState() {
		// Each source registered here must be a JComponent, or the cast further down fails; the
		// messages panel is the exception and is handled first.
		this.getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria().addItemListener(this);
		this.getJFrame().getPanelDatosTributarios().getJchkConcursoAcreedores().addItemListener(this);
		this.getJFrame().getPanelDatosTributarios().getJchkRegimenEspecialCriterioCaja().addItemListener(this);
		this.getJFrame().getPanelDatosTributarios().getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja().addItemListener(this);
		this.getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().addItemListener(this);
		this.getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().addItemListener(this);
		this.getJFrame().getPanelResultado().getPanelIngreso().getJcmbFormaPago().addItemListener(this);
		this.getJFrame().getPanelMensajes().addItemListener(this);
	}

	/**
	 * gestiona los eventos ItemEvent producidos en la vista.
	 */
	@Override
	public void itemStateChanged(ItemEvent ie) {
		if (ie.getSource() == null)
			return;

		getLog().trace("itemStateChanged [" + ie.getSource() + "]");

		// A message from the messages panel carries a Mensaje as its item. A SAF form section
		// reloads and regenerates the split payment data and revalidates. Any other section only
		// switches tab.
		if (ie.getSource() == this.getJFrame().getPanelMensajes()) {
			final Mensaje mensaje = (Mensaje)ie.getItem();

			if (this.getJFrame().isMensajeFormularioSAF(mensaje.getSeccion())) {
				this.getModuloPA().cargarDatosFraccionamiento(true, mensaje);
				this.getBindings().getDeclaracion().setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
				// Stamping the modification time before validating keeps the declaration marked as
				// changed even when validation throws.
				this.getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());

				try {
					this.getModuloPA().isDeclaracionValida(this.getPAModelo420Base().getBindings().getDeclaracion());
					// The selection is cleared before the list is replaced, so the old selected
					// row does not stay selected.
					this.getJFrame().getPanelMensajes().getJTable().clearSelection();
					this.getJFrame().getPanelMensajes().setMensajes(this.getModuloPA().getMensajes());

				} catch (ModeloComunException mIgic) {
					SwingUtils.mostrarDialogoError(this.getPAModelo420Base().getJFrame(), mIgic.getMessage());
				}
			} else {
				// The section must be a key in the tab map; a missing key unboxes null and throws
				// NullPointerException.
				this.getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(GeneradorMensajes.getTabsModelo().get(mensaje.getSeccion()));
			}

			// Focus is set later so it lands after the tab switch or message refresh is done.
			// Components are looked up by the key "seccion:campo".
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(mensaje.getSeccion() + ":" + mensaje.getCampo()));
				}
			});
			
			// Returning keeps messages out of the component type branches below.
			return;
		}

		JComponent component = (JComponent)ie.getSource();

		if (component instanceof JCheckBox) {
			// Checkbox changes only take effect while isPanelDatosIdentificativos() is true.
			if (this.getJFrame().isPanelDatosIdentificativos()) {

				if (ie.getSource() == this.getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria()) {
					if (ie.getStateChange() == ItemEvent.SELECTED) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(true);
							}
						});
					} else {
						// Deselecting also clears the stored justificante, so no value stays
						// behind for a field that is now disabled.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(false);
								getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva(null);
							}
						});
					}
				} else if (ie.getSource() == this.getJFrame().getPanelDatosTributarios().getJchkConcursoAcreedores()) {
					if (ie.getStateChange() == ItemEvent.SELECTED) {
						this.getJFrame().getPanelDatosTributarios().setEnabledDeclaradoConcursoAcreedores(true);
					} else {
						// Model options are reset before the UI fields are disabled and cleared.
						this.getBindings().getDeclaracion().getOpcionesTributarias().inicializaOpcionesConcursoAcreedores();
						this.getJFrame().getPanelDatosTributarios().deshabilitaLimpiaDeclaradoConcursoAcreedores();
					}
				} else if (ie.getSource() == this.getJFrame().getPanelDatosTributarios().getJchkRegimenEspecialCriterioCaja()) {
					// Only deselection acts; selecting the RECC options changes nothing here.
					if (ie.getStateChange() == ItemEvent.DESELECTED) {
						this.getJFrame().getPanelInformacionAdicionalYResultado().limpiarCasillasImportesEntregasRECC();
						this.getBindings().getDeclaracion().getOperacionesRECC().inicializaImportesEntregas();
					}
				} else if (ie.getSource() == this.getJFrame().getPanelDatosTributarios().getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja()) {
					if (ie.getStateChange() == ItemEvent.DESELECTED) {
						this.getJFrame().getPanelInformacionAdicionalYResultado().limpiarCasillasImportesAdquisicionesRECC();
						this.getBindings().getDeclaracion().getOperacionesRECC().inicializaImportesAdquisiciones();
					}
				}

			}

		} else if (component instanceof JRadioButton) {
			// si el resultado tributario es una 'devolucion' se cargan el importe de la devolucion, el tipo de resultado y el importe a compensar
			if (ie.getSource() == this.getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion()) {
				// Refund is only handled for a strictly negative result, for example -150.00 gives
				// importeDevolucion 150.00, tipo "D" and no importe a compensar. A zero result
				// never reaches this branch, but it does reach the compensar branch (<= 0).
				if (this.getBindings().getDeclaracion().getResultadoAutoliquidacion() != null) {
					if (this.getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() < 0) {
						if (ie.getStateChange() == ItemEvent.SELECTED) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									// se carga la cantidad de la devolucion
									getBindings().getDeclaracion().setImporteDevolucion((((BigDecimal)getBindings().getDeclaracion().getResultadoAutoliquidacion()).abs()));

									// se carga el tipo de resultado con el literal 'D'
									getBindings().getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_DEVOLVER);

									// no hay importe a compensar
									getBindings().getDeclaracion().setImporteCompensar(null);

									// se actualizan los elementos que deben estar visibles y se ocultan los que no en funcion del tipo resultado mostrado
									getPAModelo420Base().actualizarPanelResultado();

									// The two radios are kept exclusive by hand. The setSelected
									// call fires a DESELECTED event on the other radio, which then
									// calls setSelected(true) on this one. That call fires nothing
									// because this radio is already selected, so the exchange
									// ends.
									getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
								}
							});
						} else {
							// Deselecting refund selects compensar, so one of the two always stays
							// selected.
							getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(true);
						}
					}
				}
			}

			// si el resultado tributario es a 'compensar' se carga el tipo de resultado y se limpia el importe de la devolucion
			if (ie.getSource() == this.getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelCompensar().getJradioCompensar()) {
				if (this.getBindings().getDeclaracion().getResultadoAutoliquidacion() != null) {
					if (this.getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() <= 0) {
						if (ie.getStateChange() == ItemEvent.SELECTED) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									// se carga el tipo de resultado con el literal 'C' 
									getBindings().getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_COMPENSAR);

									// se limpia el importe de la devolucion
									getBindings().getDeclaracion().setImporteDevolucion(null);

									// se actualizan los elementos que deben estar visibles y se ocultan los que no en funcion del tipo resultado mostrado
									getPAModelo420Base().actualizarPanelResultado();

									getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
								}
							});
						} else {
							getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(true);
						}
					}
				}
			}
		} else if (component instanceof JComboBox) {
			// colocar el foco en el campo del iban cuando seleccione un metodo de ingreso
			if (ie.getSource() == this.getJFrame().getPanelResultado().getPanelIngreso().getJcmbFormaPago()) {
				// A combo change fires both DESELECTED and SELECTED, so this runs twice per
				// change.
				this.getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().requestFocus();
			}
		}

	}
	
	private PAModelo420Base getPAModelo420Base() {
		return paModelo420Base;
	}

	private JFrameModelo420 getJFrame() {
		return getPAModelo420Base().getJFrame();
	}
	
	private Bindings420 getBindings() {
		return getPAModelo420Base().getBindings();
	}	
	
	private ModuloPA420Impl getModuloPA() {
		return getPAModelo420Base().getModuloPA();
	}
	
    Logger getLog() {         
        if (log == null) {
              log = LogManager.getLogger(ControladorItemState.class);
        }
        return log; 
        
     }    

}
