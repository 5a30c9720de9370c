/*
 * Turns item-state changes and a drag gesture in the 651 form's Swing view into edits of the
 * shared bindings held by PAModelo651Base. The constructor registers this object as ItemListener
 * on the goods panel, the bonus checkboxes, the liquidation panel and the messages panel, then
 * installs a drag recognizer on the goods table. itemStateChanged dispatches by event source. A
 * message selection opens its tab and loads the referenced good or charge into the editor.
 * Liquidation checkboxes enable or clear fields and recompute the liquidation. A goods selection
 * copies the chosen good into the editor. Every view, bindings and business-module access goes
 * through the base object, so its frame must exist before the constructor runs.
 */
package org.bravanor.ext.pa.mod651;

import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Serves at once as item listener, drag gesture listener and the Transferable handed to each drag
 * it starts, so one instance per base object holds all of this wiring.
 */
public class ControladorItemState implements ItemListener, DragGestureListener, Transferable {

	/** Objeto para logs. */
	private static Logger log = null;

	/** Objeto para modulo Base. */
	private PAModelo651Base paModelo651Base = null;

	/**
	 * The base is stored before any registration because every getter used by the two init methods
	 * reads the view through it.
	 */
	public ControladorItemState(PAModelo651Base paModelo651Base) {
		this.paModelo651Base = paModelo651Base;
		iniciaControladorItemState();
		iniciaControladorDrag();
	}

	/**
	 * Asocia a la interfaz ItemListener todos los componentes que lo necesitan y que se mostrarán en la vista
	 */
	private void iniciaControladorItemState() {
		// The goods panel fires item events whose item is a Bien, which the goods branch of
		// itemStateChanged casts directly.
		getJFrame().getPanelBienes().addItemListener(this);
		getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienA().addItemListener(this);
		getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienD().addItemListener(this);
		getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienB().addItemListener(this);
		getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionParcelas_Decreto_1_2022().addItemListener(this);
		getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacion().addItemListener(this);
		// The editor starts out of editing mode; only a goods or message selection in
		// itemStateChanged switches it on.
		getJFrame().getPanelBienes().setEditando(false);
		// The liquidation panel is handed this listener and then attaches it to its own
		// checkboxes, which are the sources compared in the liquidation branch of
		// itemStateChanged.
		getJFrame().getPanelLiquidacion().setItemListener(this);
		getJFrame().getPanelLiquidacion().addItemListenerChecksPanelLiquidacion();
		getJFrame().getPanelMensajes().addItemListener(this);
	}

	/**
	 * Asocia los listener del <b>Drag and Drop</b> (arrastrar y soltar) de los componentes de la vista
	 */
	public void iniciaControladorDrag() {
		// A move-action gesture on the goods table calls back dragGestureRecognized on this
		// object.
		DragSource ds = new DragSource();
		ds.createDefaultDragGestureRecognizer(
				getJFrame().getPanelBienes().getPanelRelacionBienes().getJTable(),
				DnDConstants.ACTION_MOVE, this);
	}

	/**
	 * Entrada de control de <b>ItemListener</b>.
	 * El environment del ItemListener es Swing.
	 * @see java.awt.event.ItemListener
	 * @see java.awt.event.ItemEvent
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// A failure while building or writing the trace message is swallowed, so logging can never
		// stop the dispatch below.
		try {
			getLog().trace(
					new StringBuilder("itemStateChanged [").append(e.getSource()).append("]").toString()
			);
		} catch (Exception e1) {
			// hay eventos que pueden no contener mensajes
 		}

		// Events without a source are ignored, since every branch below identifies its case by
		// comparing the source reference.
		if (e.getSource() == null) {
			return;
		}

		// *****************************************************************
		// ----------------------- PANEL INCIDENCIAS -----------------------
		// *****************************************************************
		if (e.getSource() == getJFrame().getPanelMensajes()) {
			// Items fired by the messages panel are Mensaje objects; the section and iterators
			// they carry drive the rest of this branch.
			final Mensaje mensaje = (Mensaje)e.getItem();
			// For a fraccionamiento form message, the module loads the fraccionamiento data, its
			// generated result is stored in the declaration, and the modification time is stamped
			// before validation runs.
			if (getJFrame().isMensajeFormularioSAF(mensaje.getSeccion())) {
				// cargamos el tab del formulario del fraccionamiento y se procede a leer los ficheros
				getModuloPASucesiones().cargarDatosFraccionamiento(true, mensaje);
				getBindings().getDeclaracion().setFraccionamiento(getModuloPASucesiones().generaFraccionamientoSAF());
				getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
				try {
					// Only a thrown ModeloComunException is acted on, by showing its message in an
					// error dialog; the return value is not read. When no exception is thrown, the
					// selection is cleared and the message list is reloaded from the module.
					getModuloPASucesiones().isDeclaracionValida(getPAModelo651Base().getBindings().getDeclaracion());
					// hemos cargado correctamente el SAF - se borra el mensaje y solo verá uno si hay otro
					getJFrame().getPanelMensajes().getJTable().clearSelection();
					getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
				} catch (ModeloComunException mIgic) {
					SwingUtils.mostrarDialogoError(getPAModelo651Base().getJFrame(), mIgic.getMessage());
				}
			} else {
				// caso normal -> se limpian los paneles de edicion y se carga el bien
				getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(GeneradorMensajes.getTabsModelo().get(mensaje.getSeccion()));
				if (ConstantesSeccionesComun.SECCION_BIENES.equals(mensaje.getSeccion())) {
					// mensaje de bienes - se procede a copiar el bien al editor
					try {
						// The charge position is moved to the end before a new good is loaded, so
						// the editor does not keep a charge index from the previous good.
						getPAModelo651Base().situaPosicionCarga(PAModelo651Base.POSICION_CARGA_FINAL);
						if (getBindings().getDeclaracion().getBienes().size() > 0) {
							// iterador1 is 1-based. For example, 3 becomes index 2, the third
							// good. An index out of range throws, and the catch below shows the
							// error and clears the selection.
							int iteradorBien = mensaje.getIterador1() - 1;
							// The table selection and the editor refresh use the declaration's own
							// instance, while the bindings receive a clone, so edits do not reach
							// the list until they are saved.
							Bien bien = getBindings().getDeclaracion().getBienes().get(iteradorBien);
							getJFrame().getPanelBienes().getPanelRelacionBienes().seleccionaBien(bien);
							getBindings().setBien(bien.clonar());
							getPAModelo651Base().actualizarPanelEditorBienes(bien, bien.getGrupoBien(), false, false);
							getJFrame().getPanelBienes().setEditando(true);
							// habilitacion de campos de usufructo en los bienes
							getPAModelo651Base().habilitarDatosUsufructo(getBindings().getBien());
						} else {
							// With no goods declared, only the focus moves to the goods group
							// combo so the user can start a new good.
							getJFrame().getPanelBienes().getPanelEdicionBienes().getJcmbGrupoBienes().requestFocus();
						}
					} catch (Exception ex) {
						getLog().fatal(new StringBuilder("No se ha podido copiar el bien al seleccionarlo en la tabla - panel mensajes: ")
								.append(ExceptionUtils.getFullStackTrace(ex)).toString());
						SwingUtils.mostrarDialogo(getJFrame(),
								"error grave: no se pudo copiar el bien");
						// cuando se produce un error se debe dejar todo vacio
						getJFrame().getPanelBienes().limpiarSeleccion(false);
						return;
					}
				} else if (ConstantesSeccionesComun.SECCION_CARGA.equals(mensaje.getSeccion())) {
					// mensaje de cargas
					try {
						getPAModelo651Base().situaPosicionCarga(PAModelo651Base.POSICION_CARGA_FINAL);
						// For charge messages the roles swap: iterador2 is the good and iterador1
						// the charge, both 1-based. iterador2=2 with iterador1=1 gives good index
						// 1, charge index 0 and the number field "1". iterador1=0 gives -1 and
						// opens only the good.
						int iteradorBien = mensaje.getIterador2() - 1;
						int iteradorCarga = mensaje.getIterador1() - 1;
						Bien bien = getBindings().getDeclaracion().getBienes().get(iteradorBien);
						getJFrame().getPanelBienes().getPanelRelacionBienes().seleccionaBien(bien);
						getBindings().setBien(bien.clonar());
						getPAModelo651Base().actualizarPanelEditorBienes(bien, bien.getGrupoBien(), false, false);
						getJFrame().getPanelBienes().setEditando(true);
						if (iteradorCarga >= 0) {
							// The charge is read from the cloned good now in the bindings and
							// cloned again by the module before being bound.
							Carga carga = getBindings().getBien().getCargas().get(iteradorCarga);
							getBindings().setCarga(getModuloPASucesiones().clonarCarga(carga));
							getPAModelo651Base().setPosicionCargaActual(iteradorCarga);
							getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJtxfNumeroCarga().setText(Integer.toString(iteradorCarga+1));
							// The percentage field is enabled only when the bound charge reports
							// isCarga.
							if (getBindings().getCarga().isCarga()) {
								getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().setEnabledPorcentaje(true);
							} else {
								getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().setEnabledPorcentaje(false);
							}
							getJFrame().getPanelBienes().setEditandoCargas(true);
						}
						// habilitacion de campos de usufructo en los bienes
						getPAModelo651Base().habilitarDatosUsufructo(getBindings().getBien());
					} catch (Exception ex) {
						getLog().fatal(new StringBuilder("No se ha podido copiar el bien al seleccionarlo en la tabla - panel mensajes: ")
								.append(ExceptionUtils.getFullStackTrace(ex)).toString());
						SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar el bien");
						// cuando se produce un error se debe dejar todo vacio
						getJFrame().getPanelBienes().limpiarSeleccion(false);
						return;
					}
				}
			}
			// Deferred to the event queue so it runs after this event completes. It refreshes the
			// tooltips and focuses the component registered under "section:field" built from the
			// message. The error returns above skip it.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					getJFrame().getPanelHoja().estableceToolTipText();
					getJFrame().seleccionaComponenteVisiblePonerFoco(
							getBindings().getComponentes().get(
									new StringBuilder(String.valueOf(mensaje.getSeccion()))
									.append(":")
									.append(mensaje.getCampo())
									.toString()
									)
							);
				}
			});
			// Ends handling here so a message event never reaches the liquidation or goods
			// branches.
			return;
		}

		// *****************************************************************
		// -------------------- PANEL DE LIQUIDACION -----------------------
		// *****************************************************************
		if (e.getSource() == getJFrame().getPanelLiquidacion().getPanelComplementariaFueraPlazo().getJchkComplementaria()) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// se edita la informacion de complementaria directamente
				getJFrame().getPanelLiquidacion().setEnabledComplementaria(Boolean.TRUE);
			} else {
				// Unchecking clears the screen and resets the date, receipt and paid amount in the
				// bindings, so the recalculation below does not use stale complementary values.
				getJFrame().getPanelLiquidacion().setEnabledComplementaria(Boolean.FALSE);
				getJFrame().getPanelLiquidacion().limpiarComplementaria();
				getBindings().getDeclaracion().getDatosLiquidacion651().setFechaComplementaria("");
				getBindings().getDeclaracion().getDatosLiquidacion651().setJustificanteComplementaria("");
				getBindings().getDeclaracion().getDatosLiquidacion651().setCuotaIngresadaComplementaria(null);
			}
			// The liquidation is recomputed for both the checked and unchecked state.
			getPAModelo651Base().actualizarDatosLiquidacion();
		} else if (e.getSource() == getJFrame().getPanelLiquidacion().getPanelComplementariaFueraPlazo().getJchkFueraPlazo()) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// se edita la informacion de fuera de plazo directamente
				getJFrame().getPanelLiquidacion().setEnabledFueraPlazo(Boolean.TRUE);
				// A presentation date counts as missing when empty or equal to the bare mask
				// "__/__/____"; only then is the module's default written to the field and the
				// bindings, so a date the user typed is kept.
				if (StringUtils.isEmpty(getBindings().getDeclaracion().getDatosLiquidacion651().getFechaPresentacion()) || "__/__/____".equals(getBindings().getDeclaracion().getDatosLiquidacion651().getFechaPresentacion())) {
					String fechaPresentacion = getModuloPASucesiones().getFechaPresentacionPredeterminada();
					SwingUtils.aplicaMascara(getJFrame().getPanelLiquidacion().getPanelComplementariaFueraPlazo().getJtxfFechaPresentacion(), fechaPresentacion);
					getBindings().getDeclaracion().getDatosLiquidacion651().setFechaPresentacion(fechaPresentacion);
				}
				// The end-of-term date follows the same missing rule and is filled from the
				// accrual date by actualizaFechaFinPlazo.
				if (StringUtils.isEmpty(getBindings().getDeclaracion().getDatosLiquidacion651().getFechaFinPlazo()) || "__/__/____".equals(getBindings().getDeclaracion().getDatosLiquidacion651().getFechaFinPlazo())) {
					actualizaFechaFinPlazo();
				}
				// selecciona el recargo reducido cuando se marca que esta fuera de plazo
				getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido().setSelected(true);
			} else {
				// Unchecking also unticks and disables the reduced surcharge checkbox and empties
				// both dates in the bindings, so a later re-check fills them with defaults again.
				getJFrame().getPanelLiquidacion().setEnabledFueraPlazo(Boolean.FALSE);
				getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido().setSelected(false);
				getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido().setEnabled(false);
				getJFrame().getPanelLiquidacion().limpiarFueraPlazo();
				getBindings().getDeclaracion().getDatosLiquidacion651().setFechaFinPlazo("");
				getBindings().getDeclaracion().getDatosLiquidacion651().setFechaPresentacion("");
			}
			getPAModelo651Base().actualizarDatosLiquidacion();
		} else if (e.getSource() == getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido()) {
			// The reduced surcharge checkbox changes nothing itself; it only triggers a
			// recalculation.
			getPAModelo651Base().actualizarDatosLiquidacion();
		} else if (e.getSource() == getJFrame().getPanelLiquidacion().getPanelNoSujetaPrescrita().getJchkNoSujeto() ||
				e.getSource() == getJFrame().getPanelLiquidacion().getPanelNoSujetaPrescrita().getJchkPrescrito() ||
				e.getSource() == getJFrame().getPanelLiquidacion().getPanelNoSujetaPrescrita().getJchkDonacionSometidaCondicionSuspensiva()) {
			// Any change on the three non-subject, prescribed or suspensive-condition checkboxes,
			// checked or unchecked, clears late-payment interest on screen and in the bindings
			// before recomputing.
			getJFrame().getPanelLiquidacion().limpiaInteresesDemora();
			getBindings().getDeclaracion().getDatosLiquidacion651().setInteresesDemora(null);
			getPAModelo651Base().actualizarDatosLiquidacion();
		}

		// *****************************************************************
		// --------------------------- BIENES ------------------------------
		// *****************************************************************
		if (e.getSource() == getJFrame().getPanelBienes()) {
			// The item is the good chosen in the goods table.
			final Bien bien = (Bien)e.getItem();
			try {
				// se edita siempre una copia del bien seleccionado
				getBindings().setBien(bien.clonar());
				// As in the message branch, the editor refresh receives the original good while
				// the bindings hold its clone.
				getPAModelo651Base().actualizarPanelEditorBienes(bien, bien.getGrupoBien(), false, false);
				getPAModelo651Base().situaPosicionCarga(PAModelo651Base.POSICION_CARGA_FINAL);
				// habilitacion de campos de usufructo en los bienes
				getPAModelo651Base().habilitarDatosUsufructo(getBindings().getBien());
				getJFrame().getPanelBienes().setEditando(true);
				getJFrame().getPanelHoja().estableceToolTipText();
			} catch (Exception ex) {
				getLog().fatal(new StringBuilder("No se ha podido copiar el bien al seleccionarlo en la tabla: ")
						.append(ExceptionUtils.getFullStackTrace(ex)).toString());
				SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar el bien");
				// cuando se produce un error se debe dejar todo vacio
				getJFrame().getPanelBienes().limpiarSeleccion(false);
				// On failure the selection is emptied and the method ends, leaving the editor out
				// of editing mode.
				return;
			}
		} else if ((e.getSource() == getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienA()) ||
				(e.getSource() == getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienD()) ||
				(e.getSource() == getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienB()) ||
				(e.getSource() == getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionParcelas_Decreto_1_2022())) {
			// Only checking a bonus acts; unchecking leaves the others as they are.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// The notice about mandatory documentation is queued so it appears after the
				// checkbox has finished changing state.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Si se aplica la bonificaci\u00f3n debe adjuntar de forma obligatoria al resto de documentaci\u00f3n exigida, la siguiente: " +
								"<br/>&nbsp;&nbsp;&nbsp;&nbsp;- Escritura u otro documento que acredite la titularidad del bien destruido " +
								"<br />&nbsp;&nbsp;&nbsp;&nbsp;- Justificaci\u00f3n de su destrucci\u00f3n por los efectos de la erupci\u00f3n volc\u00e1nica </html>");
					}
				});
				// Exactly one of the four flags is true, the one matching the checkbox that fired,
				// and the panel receives it to set the bonus selection.
				getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().setSelectedBonificacionVolcanLP(
						e.getSource() == getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienA(),
						e.getSource() == getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienD(),
						e.getSource() == getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienB(),
						e.getSource() == getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionParcelas_Decreto_1_2022());
			}
		}
	}

	/**
	 * Actualiza la fecha de fin de plazo con la fecha predeterminada calculada a partir de la fecha de devengo.
	 * Si no se puede obtener, el campo queda vacío.
	 */
	private synchronized void actualizaFechaFinPlazo() {
		// Starts empty so that, if the module throws, both the field and the binding end up empty
		// instead of keeping an old value.
		String fechaFinPlazo = "";
		try {
			// The default end of term is derived from the taxpayer's accrual date held in the
			// declaration.
			fechaFinPlazo = getModuloPASucesiones().getFechaFinPlazoPredeterminada(getBindings().getDeclaracion().getContribuyente().getFechaDevengo());
		} catch (ModeloComunException mse) {
			getLog().error(new StringBuilder("error al obtener fecha fin plazo predeterminada: ")
					.append(mse.getMessage())
					.toString());
		}
		// The value is written through the field mask first and then to the bindings, so screen
		// and model get the same string.
		SwingUtils.aplicaMascara(getJFrame().getPanelLiquidacion().getPanelComplementariaFueraPlazo().getJtxfFechaFinPlazo(), fechaFinPlazo);
		getBindings().getDeclaracion().getDatosLiquidacion651().setFechaFinPlazo(fechaFinPlazo);
	}

	/**
	 * Acceso a los bindings del modelo a través de la clase base.
	 * @return getPAModelo651Base().getBindings();
	 */
	private Bindings651 getBindings() {
		// Each accessor reads through the base on every call, so a bindings, frame or module
		// object replaced in the base is picked up right away.
		return getPAModelo651Base().getBindings();
	}

	/**
	 * Acceso a la vista del modelo a través de la clase base.
	 * @return getPAModelo651Base().getJFrame();
	 */
	private JFrameModelo651 getJFrame() {
		return getPAModelo651Base().getJFrame();
	}

	/**
	 * Acceso al modelo de negocio a través de la clase base.
	 * @return getPAModelo651Base().getModuloPASucesiones();
	 */
	private ModuloPA651Impl getModuloPASucesiones() {
		return getPAModelo651Base().getModuloPASucesiones();
	}

	/**
	 * Acceso a la clase base.
	 * @return paModelo651Base
	 */
	private PAModelo651Base getPAModelo651Base() {
		return this.paModelo651Base;
	}

	/**
	 * Objeto para logs.
	 * @return log
	 */
	private Logger getLog() {
		// The logger is created on first use and stored in the static field, where every instance
		// of this class shares it.
		if (ControladorItemState.log == null) {
			ControladorItemState.log = LogManager.getLogger(ControladorItemState.class);
		}
		return ControladorItemState.log;
	}

	/**
	 * Se activa cuando se produce un <b>DragGestureEvent</b>
	 * @param dge evento de arrastrar
	 */
	@Override
	public void dragGestureRecognized(DragGestureEvent dge) {
		// Starts the drag with the wait cursor and this object as the transferable payload.
		dge.startDrag(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), (Transferable) this);
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		// Only the plain string flavor is advertised, and isDataFlavorSupported accepts just that
		// one.
		return new DataFlavor[] { DataFlavor.stringFlavor };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.stringFlavor.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor)  {
		// Whatever flavor is requested, the data returned is null.
		return null;
	}

}
