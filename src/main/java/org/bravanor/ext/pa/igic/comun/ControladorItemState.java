/*
 * Reacts to selection changes on the complementary-declaration checkbox, the refund and compensate
 * radio buttons and the messages panel, keeping the declaration in the bindings and the result
 * panel in step. Choosing a message does one of two things. It either refreshes the instalment
 * request and revalidates the declaration, or it moves focus to the component keyed by the
 * message's section and field. The checkbox decides whether the justificante field can be edited.
 * The two radio buttons work as a pair whose choice sets the result type and amounts.
 */
package org.bravanor.ext.pa.igic.comun;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.vista.JFrameModeloIGIC;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

public class ControladorItemState implements ItemListener {

	private static Logger log = null;
	
	private PAModeloIGICBase paModeloIGICBase = null;
	
	public ControladorItemState(PAModeloIGICBase paModeloIGICBase) {
		super();
		this.paModeloIGICBase = paModeloIGICBase;
		iniciaControladorItemState();
	}
	
	/**
	 * Runs once from the constructor; all four sources send their events to the single
	 * itemStateChanged, which tells them apart by event source.
	 */
	private void iniciaControladorItemState() {
		getJFrame().getPanelPeriodoLiquidacion().getJchkComplementaria().addItemListener(this);
		getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().addItemListener(this);
		getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().addItemListener(this);
		getJFrame().getPanelMensajes().addItemListener(this);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Any exception raised while logging is swallowed so event handling still goes ahead.
		try {
			getLog().trace("itemStateChanged [" + e.getSource() + "]");
		} catch (Exception e1) {  }
		if (e.getSource() == getJFrame().getPanelMensajes()) {
			// The messages panel's items are Mensaje objects; any other item type would make this
			// cast throw.
			final Mensaje mensaje = (Mensaje) e.getItem();
			// Los mensajes del formulario de fraccionamiento llevan las secciones 9000 a 9009.
			if (getJFrame().isMensajeFormularioSAF(mensaje.getSeccion())) {
				// Actualiza los importes de la solicitud de fraccionamiento en la declaración.
				Locator.getPA().actualizarSolicitudAplazamientoFraccionamiento(getPAModeloIGICBase().getBindings().getDeclaracion());
				// Selecciona el componente si está visible
				Locator.getPA().seleccionaComponenteVisibleFraccionamiento(mensaje);
				// Actualiza la fecha de última modificación
				getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
				// Valida la declaración y actualiza los mensajes
				try {
					// The return value is ignored; the messages shown next are read from
					// getMensajes after validation has run, and a ModeloComunException goes to an
					// error dialog instead.
					Locator.getPA().isDeclaracionValida(getPAModeloIGICBase().getBindings().getDeclaracion());
					getJFrame().getPanelMensajes().getJTable().clearSelection();
					getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
				} catch (ModeloComunException mIgic) {
					SwingUtils.mostrarDialogoError(getPAModeloIGICBase().getJFrame(), mIgic.getMessage());
				}
			} else {
				// Any other message moves focus to the component stored under section plus ":"
				// plus field, for example "02:" followed by the NIF field name; deferring lets the
				// selection event finish first.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getJFrame().seleccionaComponenteVisiblePonerFoco(getPAModeloIGICBase().getBindings().getComponentes().get(mensaje.getSeccion() + ":" + mensaje.getCampo()));
					}
				});
			}
			// Returning here keeps the messages panel away from the JComponent cast and the
			// checkbox and radio checks below.
			return;
		}
		JComponent component = (JComponent) e.getSource();
		// Selecting the checkbox opens the justificante field for input; clearing it empties the
		// field, makes it read-only and non-focusable with the non-focusable colour, and sets the
		// declaration's justificante to null so no old number remains.
		if ( (component instanceof JCheckBox) && (e.getSource() == getJFrame().getPanelPeriodoLiquidacion().getJchkComplementaria()) ) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setEditable(true);
						getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setBackground(Color.WHITE);
						getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setFocusable(true);
					}
				});
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setText(""); 
						getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setEditable(false);
						getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
						getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setFocusable(false);
						getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva(null);
					}
				});
			}
		}
		// The two radio buttons are kept exclusive by hand: selecting one deselects the other in a
		// deferred task, and deselecting one at once selects the other. setSelected fires an item
		// event only when the state really changes, so this back-and-forth stops after one round.
		if (component instanceof JRadioButton) {
			//	Selecciona resultado a devolución
			if ( (e.getSource() == getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion())
					&& (getBindings().getDeclaracion().getResultadoAutoliquidacion() != null)
					&& (getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() < 0.00) ) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							// The refund amount is the absolute value of the negative result, so
							// -150.25 becomes 150.25; the compensate amount is cleared so that
							// only one result amount is set.
							getBindings().getDeclaracion().setImporteDevolucion(((BigDecimal) getPAModeloIGICBase().getBindings().getDeclaracion().getResultadoAutoliquidacion()).abs());
							getBindings().getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_DEVOLVER);
							getBindings().getDeclaracion().setImporteCompensar(null);
							getPAModeloIGICBase().actualizarPanelResultado();
							getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
						}
					});
				} else {
					// Deselecting refund switches to compensate at once, without deferring.
					getPAModeloIGICBase().getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(true);
				}
			}
			//	Selecciona resultado a compensar
			if ( (e.getSource() == getPAModeloIGICBase().getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar())
					&& (getBindings().getDeclaracion().getResultadoAutoliquidacion() != null)
					&& (getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() <= 0.00) ) {
				// Uses <= 0 where the refund test uses < 0, so a result of exactly 0 can only be
				// marked for compensation, and the refund button's events are ignored.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							// Only the refund amount is cleared; importeCompensar is left as it
							// was.
							getBindings().getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_COMPENSAR);
							getBindings().getDeclaracion().setImporteDevolucion(null);
							getPAModeloIGICBase().actualizarPanelResultado();
							getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
						}
					});
				} else {
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(true);
				}
			}
		}
	}

	public PAModeloIGICBase getPAModeloIGICBase() {
		return paModeloIGICBase;
	}

	public JFrameModeloIGIC getJFrame() {
		return getPAModeloIGICBase().getJFrame();
	}

	public BindingsIGIC getBindings() {
		return getPAModeloIGICBase().getBindings();
	}

	private Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(ControladorItemState.class);
		}
		return log;
	}
}
