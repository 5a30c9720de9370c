/*
 * Handles item events from the model 421 window: the messages list, the epigraph list, both
 * quarterly calculation panels, the complementary checkbox, the compensate/refund radio pair and
 * the payment-method combo. Selecting a message jumps to the tab and field it names, and for
 * epigraph or quarterly sections it binds the epigraph for editing, optionally offering to
 * recalculate its module total. Selecting an entity in a panel binds the object returned by
 * clonar() through Bindings421.setEpigrafe and turns on the panel's editing mode. The class is
 * also the drag listener and Transferable for the three entity tables, offering only the string
 * flavor.
 */
package org.bravanor.ext.pa.mod421;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod421.logica.managers.impl.ModuloPA421Impl;
import org.bravanor.ext.pa.mod421.vista.JFrameModelo421;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorItemState implements ItemListener, DragGestureListener,
	Transferable {


	/**
	 * Shared by all instances and created on first use by getLog.
	 */
	private static Logger log = null;

	private PAModelo421Base paModelo421Base = null;

	/**
	 * Built on the first getDragSource call and reused for the three tables set up by
	 * iniciaDragListener.
	 */
	private DragSource ds = null;


	public ControladorItemState(PAModelo421Base paModelo421Base) {

		this.paModelo421Base = paModelo421Base;

		// Listeners are attached during construction, so the frame returned by paModelo421Base
		// must already hold all the panels reached below.
		iniciaControladorItemState();

	}


	private void iniciaControladorItemState() {


		getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion()
			.getJchkComplementaria().addItemListener(this);

		getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar()
			.addItemListener(this);

		getJFrame().getPanelResultado().getPanelDevolucion()
			.getJradioDevolucion().addItemListener(this);

		getJFrame().getPanelMensajes().addItemListener(this);

		// The entity panels start outside editing mode; itemStateChanged switches them to editing
		// once an entity has been chosen.
		getJFrame().getPanelEpigrafes().setEditando(false);
		getJFrame().getPanelEpigrafes().addItemListener(this);

		getJFrame().getPanelCalculoCasillasTrimestre().addItemListener(this);
		getJFrame().getPanelCalculoCasillasTrimestre().setEditando(false);
		getJFrame().getPanelCalculoCasillasUltimoTrimestre().addItemListener(
			this);
		getJFrame().getPanelCalculoCasillasUltimoTrimestre()
			.setEditando(false);

		iniciaDragListener();
		
		getJFrame().getPanelResultado().getPanelIngreso()
		.getJcmbFormaPago().addItemListener(this);

	}

	public void iniciaDragListener() {
		getDragSource(getJFrame().getPanelCalculoCasillasTrimestre()
			.getPanelRelacionEntidades().getJTable());
		getDragSource(getJFrame().getPanelCalculoCasillasUltimoTrimestre()
			.getPanelRelacionEntidades().getJTable());
		getDragSource(getJFrame().getPanelEpigrafes()
			.getPanelRelacionEntidades().getJTable());
	}

	@Override
	public void itemStateChanged(ItemEvent ie) {


		// Events with a null source are ignored before any cast or comparison.
		if (ie.getSource() == null) {
			return;

		}

		getLog().trace("itemStateChanged [" + ie.getSource() + "]");

		// The messages branch always ends at the return below, so no later branch sees these
		// events; the item is cast to Mensaje.
		if (ie.getSource() == getJFrame().getPanelMensajes()) {

			final Mensaje mensaje = (Mensaje) ie.getItem();

			// For messages the frame classifies through isMensajeFormularioSAF, installment data
			// are loaded from the message, the generated installment object replaces the
			// declaration's one, and the modification time is stamped with the current millis.
			if (getJFrame().isMensajeFormularioSAF(mensaje.getSeccion())) {

				getModuloPA().cargarDatosFraccionamiento(true, mensaje);

				getBindings().getDeclaracion().setFraccionamiento(
					getModuloPA().generaFraccionamientoSAF());
				getBindings().getDeclaracion().setFechaUltimaModificacion(
					System.currentTimeMillis());

				try {

					// Validation runs before the list is refilled from getMensajes(); clearing the
					// selection first drops the row just clicked. A ModeloComunException instead
					// shows its message in an error dialog and the list is not refilled.
					getModuloPA().isDeclaracionValida(
						getPAModelo421Base().getBindings().getDeclaracion());

					getJFrame().getPanelMensajes().getJTable()
						.clearSelection();
					getJFrame().getPanelMensajes().setMensajes(
						getModuloPA().getMensajes());

				} catch (ModeloComunException ex) {

					SwingUtils.mostrarDialogoError(getPAModelo421Base()
						.getJFrame(), ex.getMessage());

				}

			}
			else {

				getJFrame()
					.getPanelHoja()
					.getJTabbedPane()
					.setSelectedIndex(
						GeneradorMensajes.getTabsModelo().get(
							mensaje.getSeccion()));

				// Sections are compared as parsed integers, so "05" and "5" count as the same
				// section; a non-numeric section throws NumberFormatException here.
				if (Integer.parseInt(ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES) == Integer
				.parseInt(mensaje.getSeccion())) {
				
					// getIterador1 counts from 1, so a message with iterador1 = 3 points at the
					// epigraph at index 2.
					Epigrafe epigrafe = getPAModelo421Base().getBindings()
						.getDeclaracion()
						.getEpigrafe((mensaje.getIterador1() - 1));
					
					getJFrame().getPanelEpigrafes()
						.getPanelRelacionEntidades()
						.seleccionaEntidad(epigrafe);
					
					Epigrafe epigrafeEdicion = epigrafe.clonar();
					
					// The display text uses the agricultural percentage for agricultural activity
					// and the other-activities percentage otherwise, with the decimal point turned
					// into a comma: 2.5 becomes "2,5 %". Only the first percentage is checked for
					// null.
					if (epigrafe.getPorcentajeCuotaTrimestral() != null) {

						epigrafeEdicion
							.setCuotaTrimestralFinal(
								epigrafe.isActividadAgricola() ? epigrafe
									.getPorcentajeCuotaTrimestral()
									.toString().replace('.', ',')
									+ " %" : epigrafeEdicion
									.getPorcentajeCuotaTrimestralOtrasActividades()
									.toString().replace('.', ',')
									+ " %");

					}
					
					// When cuota 01 is empty the module data are fetched, through getModuloLaPalma
					// (which also takes the municipality and reduction code) when the declaration
					// is under the La Palma administration, or through getModulo otherwise. If the
					// call throws, the trace is printed and the clone stays as it was.
					if (epigrafeEdicion.getCuota01() == null) {
						try {
							if (getBindings().getDeclaracion()
								.isAdministracionLaPalma()) {
								epigrafeEdicion = getModuloPA()
									.getModuloLaPalma(epigrafeEdicion,
										1,
										getBindings().getDeclaracion()
											.getFechaPeriodo(),
										getBindings().getDeclaracion()
											.getCodMunicipio(),
										getBindings().getDeclaracion()
											.getCodigoReduccionLaPalma());
							}
							else {
								epigrafeEdicion = getModuloPA()
									.getModulo(
										epigrafeEdicion,
										1,
										getBindings().getDeclaracion()
											.getFechaPeriodo());
							}
						} catch (ModeloComunException e) {
							e.printStackTrace();
						}
					}
					
					// A null result removes the listed epigraph from the declaration and refreshes
					// the list, and the return also skips the deferred focus step at the end of
					// this branch.
					if (epigrafeEdicion == null) {
						SwingUtils.mostrarDialogoError(getPAModelo421Base()
							.getJFrame(), "El epígrafe contiene datos " +
							"inconsistentes. Se eliminará de la lista");
						getBindings().getDeclaracion().eliminaEpigrafe(epigrafe);
						getJFrame().getPanelEpigrafes().setEntidades(getBindings().getDeclaracion().getEpigrafes());
						return;

					} else {					
						getBindings().setEpigrafe(epigrafeEdicion);

						getJFrame().getPanelEpigrafes().setEditando(true);
						getJFrame().getPanelEpigrafes().getPanelEdicionEntidad()
							.habilitarModulos();				
						
						// The second flag is false only when the declaration's period equals the
						// last period; the first flag is true in epigraph branches and false in
						// quarterly ones.
						if (getModuloPA().getUltimoPeriodo().equals(
							getPAModelo421Base().getBindings().getDeclaracion()
								.getPeriodo())) {
							getJFrame().getPanelHoja()
								.habilitarTabModuloEpigrafes(true, false);
	
						} else {						
							getJFrame().getPanelHoja()
								.habilitarTabModuloEpigrafes(true, true);
						}
						
						// Compares the total stored on the epigraph with the one recomputed for
						// the declaration's period, municipality and La Palma settings.
						BigDecimal totalCuotaDevengadaEpigrafeActual = (BigDecimal) epigrafeEdicion
								.getTotalModulos();
						
						BigDecimal totalCuotaDevengadaEpigrafeEsperado = getModuloPA().getCalculosModelo421().
							getTotalCuotasDevengadasEpigrafe(epigrafeEdicion, 
									getBindings().getDeclaracion().getPeriodo(),
									getBindings().getDeclaracion()
									.isAdministracionLaPalma(), getBindings()
									.getDeclaracion().getCodMunicipio(),
									getBindings().getDeclaracion().getCodigoReduccionLaPalma());
						
						
						int comparaTotalesReduccion = OperacionesUtils
							.comparaValoresBigDecimal(
								totalCuotaDevengadaEpigrafeActual,
								totalCuotaDevengadaEpigrafeEsperado);
	
						// Equal totals skip any dialog. When the stored total is higher and the
						// epigraph has a reduction percentage, for example 1200 stored against
						// 1080 expected, the dialog reports the missing reduction; any other
						// mismatch gets the generic annual-total dialog.
						if (comparaTotalesReduccion != 0) {
	
							if (comparaTotalesReduccion > 0
									&& getModuloPA().getCalculosModelo421()
										.isEpigrafeConPorcentajeReduccion(
											epigrafeEdicion.getCodigoEpigrafe(),
											getBindings().getDeclaracion()
												.getPeriodo(),
											getBindings().getDeclaracion()
												.isAdministracionLaPalma(),
											getBindings().getDeclaracion()
												.getCodMunicipio(),
											getBindings().getDeclaracion()
												.getCodigoReduccionLaPalma())) {
	
								if (SwingUtils
									.mostrarDialogoSiNo(
										getJFrame(),
										"<html>"
												+ "El epígrafe no tiene "
												+ "aplicada la reducción del período "
												+ getBindings()
													.getDeclaracion()
													.getPeriodo()
												+ "<br>"
												+ "valor actual: "
												+ ConversorNumerico
													.convierteNumeroCadena(totalCuotaDevengadaEpigrafeActual)
												+ " €, valor esperado: "
												+ ConversorNumerico
													.convierteNumeroCadena(totalCuotaDevengadaEpigrafeEsperado)
												+ " €"
												+ "<br>"
												+ "¿Desea recalcular automáticamente?"
												+ "</html>") == JOptionPane.YES_OPTION) {
	
									// The expected total is set on the same object already passed
									// to setEpigrafe above; answering no leaves the stored total
									// untouched.
									epigrafeEdicion
										.setTotalModulos(totalCuotaDevengadaEpigrafeEsperado);
	
	
								}
	
							} else {
	
								if (SwingUtils
									.mostrarDialogoSiNo(
										getJFrame(),
										"<html>"
												+ "El total anual de los módulos "
												+ "no coincide."
												+ "<br>"
												+ "valor actual: "
												+ ConversorNumerico
													.convierteNumeroCadena(totalCuotaDevengadaEpigrafeActual)
												+ " €, valor esperado: "
												+ ConversorNumerico
													.convierteNumeroCadena(totalCuotaDevengadaEpigrafeEsperado)
												+ " €"
												+ "<br>"
												+ "¿Desea recalcular automáticamente?"
												+ "</html>") == JOptionPane.YES_OPTION) {
	
									epigrafeEdicion
										.setTotalModulos(totalCuotaDevengadaEpigrafeEsperado);
	
	
								}
	
							}
	
						}
					}
					
				} 
				else if (Integer.parseInt(ConstantesSeccionesComun.SECCION_CANTIDAD_A_CUENTA) == Integer
					.parseInt(mensaje.getSeccion())
						|| Integer
							.parseInt(ConstantesSeccionesComun.SECCION_CUOTAS_SOPORTADAS) == Integer
							.parseInt(mensaje.getSeccion())) {
					
					// Sections for amounts on account and borne quotas open the epigraph in the
					// quarterly panels instead; quarterly boxes are disabled for agricultural
					// activity, while last-quarter boxes are always enabled.
					Epigrafe epigrafe = getBindings().getDeclaracion()
							.getEpigrafe((mensaje.getIterador1() - 1));

					getJFrame()
							.getPanelCalculoCasillasTrimestre()
							.getPanelRelacionEntidades().seleccionaEntidad(
									epigrafe);
					
					Epigrafe epigrafeEdicion = epigrafe.clonar();
					
					getBindings().setEpigrafe(epigrafeEdicion);
					
					getJFrame().getPanelCalculoCasillasTrimestre().setEditando(
							true);
					if (getBindings().getEpigrafe().isActividadAgricola()){
						getJFrame().getPanelCalculoCasillasTrimestre().
							setEnabledCasillasTrimestre(false);		
					}
					else {
						getJFrame().getPanelCalculoCasillasTrimestre().
							setEnabledCasillasTrimestre(true);
					}
					getJFrame().getPanelCalculoCasillasUltimoTrimestre()
							.setEditando(true);
					
					
					getJFrame().getPanelCalculoCasillasUltimoTrimestre()
						.getPanelEdicionEntidad().setEnabledCasillasUltimoTrimestre(true);
								
					if (getModuloPA().getUltimoPeriodo().equals(
							getBindings().getDeclaracion().getPeriodo())) {

						getJFrame().getPanelHoja().
							habilitarTabModuloEpigrafes(false, false);

					} else {
						getJFrame().getPanelHoja().
							habilitarTabModuloEpigrafes(false, true);
					}
				}
				
			}
			
			// Focus is moved after the current event has been dispatched, once the tab change has
			// taken effect. The component is looked up under the key "section:field", for example
			// "12" and "X" give "12:X".
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					getJFrame().seleccionaComponenteVisiblePonerFoco(
						getPAModelo421Base().getBindings().getComponentes().
						get(mensaje.getSeccion() + ":" + mensaje.getCampo()));
				}
			});

			return;

		}


		JComponent item = (JComponent) ie.getSource();

		if (item instanceof JCheckBox) {

			// Selecting the complementary checkbox makes the justificante field editable, white
			// and focusable; deselecting restores the non-focusable look and clears the stored
			// justificante to null.
			if (ie.getSource() == getJFrame().getPanelDatosGenerales()
				.getPanelPeriodoLiquidacion().getJchkComplementaria()) {

				if (ie.getStateChange() == ItemEvent.SELECTED) {

					getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion()
						.getJtxfJustificante().setEditable(true);
					getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion()
						.getJtxfJustificante().setBackground(Color.WHITE);
					getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion()
						.getJtxfJustificante().setFocusable(true);


				} else {

					getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion()
						.getJtxfJustificante().setEditable(false);
					getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion()
						.getJtxfJustificante().setBackground(
							JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
					getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion()
						.getJtxfJustificante().setFocusable(false);
					
					getBindings().getDeclaracion()
						.setJustificanteComplementariaSustitutiva(null);


				}

			}

		}
		
		if (item instanceof JRadioButton) {

			if (ie.getSource() == getJFrame().getPanelResultado()
				.getPanelDevolucion().getJradioDevolucion()) {
				
				// The refund radio reacts only when the self-assessment result is strictly
				// negative; with no result or a positive one the event is ignored.
				if (getBindings().getDeclaracion()
						.getResultadoAutoliquidacion() != null 
						&& getBindings().getDeclaracion()
						.getResultadoAutoliquidacion().
						doubleValue() < 0){						
					
					if (ie.getStateChange() == ItemEvent.SELECTED) {
							
						// Deferred so the declaration update and the deselection of the compensate
						// radio run after this event. A result of -150.00 gives a refund amount of
						// 150.00, type "D" and no compensation amount.
						SwingUtilities.invokeLater(new Runnable() {
					
						@Override
						public void run() {
									
							
								getBindings().getDeclaracion()
									.setImporteDevolucion(
										((BigDecimal) getPAModelo421Base()
										.getBindings().getDeclaracion()
										.getResultadoAutoliquidacion()).abs());
								
								getBindings().getDeclaracion().setTipoResultado(
										"D");
								
								getBindings().getDeclaracion().setImporteCompensar(null);
								
							getPAModelo421Base().actualizarPanelResultado();
							
							getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().
								setSelected(false);
							
						}
					});
						
				}
				else {
					// Deselecting refund selects compensate, keeping one of the pair selected.
					getPAModelo421Base().getJFrame().getPanelResultado()
						.getPanelCompensar().getJradioCompensar()
						.setSelected(true);
					
				}
			
				}
				
				
			}
			
			 if (ie.getSource() == getPAModelo421Base().getJFrame()
					.getPanelResultado().getPanelCompensar()
					.getJradioCompensar()) {
					
					// Unlike refund, compensation also applies when the result is exactly zero.
					if (getBindings().getDeclaracion()
							.getResultadoAutoliquidacion() != null 
							&& getBindings().getDeclaracion()
							.getResultadoAutoliquidacion().doubleValue() <= 0){						
						
						if (ie.getStateChange() == ItemEvent.SELECTED) {
							
							// Sets type "C", clears the refund amount, refreshes the result panel
							// and deselects the refund radio, all after this event has been
							// dispatched.
							SwingUtilities.invokeLater(new Runnable() {
	
							@Override
							public void run() {
							
								getBindings().getDeclaracion().setTipoResultado(
										"C");
								
								getBindings().getDeclaracion()
										.setImporteDevolucion(null);							
									
								getPAModelo421Base().actualizarPanelResultado();
							
								getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().
									setSelected(false);
																
							}
							
							});
							
						}
						else {
							
							// Deselecting compensate selects refund.
							getJFrame().getPanelResultado()
							.getPanelDevolucion().getJradioDevolucion()
							.setSelected(true);
							
						}
					
					}
					
					
				}
					
		}


		// Same preparation as the epigraph-section message path, but without selecting the row
		// (the click already did) and without the total check.
		if (ie.getSource() == getPAModelo421Base().getJFrame()
			.getPanelEpigrafes()) {

			Epigrafe epigrafe = (Epigrafe) ie.getItem();
			Epigrafe epigrafeEdicion = epigrafe.clonar();

			if (epigrafe.getPorcentajeCuotaTrimestral() != null) {
				epigrafeEdicion
					.setCuotaTrimestralFinal(
						epigrafe.isActividadAgricola() ? epigrafe
							.getPorcentajeCuotaTrimestral().toString()
							.replace('.', ',')
							+ " %" : epigrafeEdicion
							.getPorcentajeCuotaTrimestralOtrasActividades()
							.toString().replace('.', ',')
									+ " %");
			}
			
			if (epigrafeEdicion.getCuota01() == null) {
				try {
					if (getBindings().getDeclaracion().isAdministracionLaPalma()){
						epigrafeEdicion = getModuloPA().getModuloLaPalma(epigrafeEdicion, 
								1, getBindings().getDeclaracion().getFechaPeriodo(),
								getBindings().getDeclaracion().getCodMunicipio(), 
								getBindings().getDeclaracion().getCodigoReduccionLaPalma());
					}
					else {
					
						epigrafeEdicion = getModuloPA().getModulo(epigrafeEdicion, 
								1, getBindings().getDeclaracion().getFechaPeriodo());
					
					}
				} catch (ModeloComunException e) {
					e.printStackTrace();
				}
			}
			
			// On inconsistent data the epigraph is removed and the list refreshed; in both cases
			// the method returns below.
			if (epigrafeEdicion == null) {
				SwingUtils.mostrarDialogoError(getPAModelo421Base().
						getJFrame(), "El epígrafe contiene datos inconsistentes. " +
						"Se eliminará de la lista");
				getBindings().getDeclaracion().eliminaEpigrafe(epigrafe);
				getJFrame().getPanelEpigrafes().setEntidades(getBindings().getDeclaracion().getEpigrafes());
								
			} else {
				getBindings().setEpigrafe(epigrafeEdicion);
	
				getJFrame().getPanelEpigrafes().getPanelEdicionEntidad()
					.habilitarModulos();
				getJFrame().getPanelEpigrafes().setEditando(true);
	
	
				if (getModuloPA().getUltimoPeriodo().equals(
					getPAModelo421Base().getBindings().getDeclaracion()
						.getPeriodo())) {
	
					getJFrame().getPanelHoja().
					habilitarTabModuloEpigrafes(true, false);
	
				} else {
					getJFrame().getPanelHoja().
					habilitarTabModuloEpigrafes(true, true);
				}
				
			}

			return;

		}

		// Either quarterly panel opens the chosen epigraph in both quarterly panels at once.
		if (ie.getSource() == getJFrame()
			.getPanelCalculoCasillasTrimestre()
				|| ie.getSource() == getJFrame()
					.getPanelCalculoCasillasUltimoTrimestre()) {

			Epigrafe epigrafe = (Epigrafe) ie.getItem();
			Epigrafe epigrafeEdicion = epigrafe.clonar();
			
			getBindings().setEpigrafe(epigrafeEdicion);

			getJFrame().getPanelCalculoCasillasTrimestre().setEditando(true);
			if (getBindings().getEpigrafe().isActividadAgricola()){
				getJFrame().getPanelCalculoCasillasTrimestre().
					setEnabledCasillasTrimestre(false);		
			}
			else {
				getJFrame().getPanelCalculoCasillasTrimestre().
					setEnabledCasillasTrimestre(true);
			}
			getJFrame().getPanelCalculoCasillasUltimoTrimestre().setEditando(true);
			
			getJFrame().getPanelCalculoCasillasUltimoTrimestre()
			.getPanelEdicionEntidad().setEnabledCasillasUltimoTrimestre(true);
			
			if (getModuloPA().getUltimoPeriodo().equals(
				getPAModelo421Base().getBindings().getDeclaracion().getPeriodo())) {

				getJFrame().getPanelHoja().
				habilitarTabModuloEpigrafes(false, false);

			} else {
				getJFrame().getPanelHoja().
				habilitarTabModuloEpigrafes(false, true);
			}

			return;

		}
		
		// A change of payment method sends focus to the IBAN field. The combo raises events both
		// for the item left and for the item chosen, so this can run twice per change.
		if (item instanceof JComboBox) {
			
			
			if (ie.getSource() == getJFrame()
				.getPanelResultado().getPanelIngreso().getJcmbFormaPago()) {
				
				getJFrame()
					.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01()
					.requestFocus();
			}
			
		}
		

	}

	private PAModelo421Base getPAModelo421Base() {

		return paModelo421Base;

	}

	private JFrameModelo421 getJFrame() {

		return getPAModelo421Base().getJFrame();

	}

	private Bindings421 getBindings() {

		return getPAModelo421Base().getBindings();

	}
	
	private ModuloPA421Impl getModuloPA() {

		return getPAModelo421Base().getModuloPA();

	}

	private Logger getLog() {

		if (log == null) {

			log = LogManager.getLogger(ControladorItemState.class);

		}

		return log;

	}


	@Override
	public void dragGestureRecognized(DragGestureEvent dge) {

		// Drags start with the wait cursor, and this object supplies the transferred data.
		Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

		dge.startDrag(cursor, this);

	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {

		// The string flavor is the only one offered; isDataFlavorSupported accepts exactly this
		// flavor.
		return new DataFlavor[] { DataFlavor.stringFlavor, };

	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {

		return DataFlavor.stringFlavor.equals(flavor);

	}

	@Override
	public Object getTransferData(DataFlavor flavor) {

		return null;

	}

	/**
	 * Each call adds a move-only gesture recognizer to the given table, with this object as its
	 * listener, on the single DragSource held in ds.
	 */
	private DragSource getDragSource(JTable tabla) {

		if (ds == null) {

			ds = new DragSource();

		}

		ds.createDefaultDragGestureRecognizer(tabla, DnDConstants.ACTION_MOVE,
			this);

		return ds;

	}

}
