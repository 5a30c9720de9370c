/*
 * Reacts to selections across the declaration screen. Picking an error message switches to its
 * tab, selects the row that the message points at and later moves focus to the field. Picking a
 * row in the statistics, representative or epigraph tables puts a copy of that row into the
 * bindings as the edit buffer and enables the matching edit panel. The two substitute-declaration
 * check boxes are kept mutually exclusive. The same object also starts move drags on three tables,
 * acting as its own gesture listener and transferable. All wiring happens in the constructor, so
 * the frame and its panels must already exist.
 */
package org.bravanor.ext.pa.mod425;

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
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloPA425Impl;
import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorItemState implements ItemListener, DragGestureListener, Transferable {
	/**
	 * Shared by all instances and created on the first call to getLog.
	 */
	static Logger log = null;

	/**
	 * Source of the frame, the bindings and the module service used by every handler.
	 */
	private PAModelo425Base paModelo425Base = null;
	/**
	 * Created on the first call to getDragSource and then reused for all three tables; each table
	 * gets its own gesture recogniser from it.
	 */
	private DragSource ds = null;

	public ControladorItemState(PAModelo425Base paModelo425Base) {
		this.paModelo425Base = paModelo425Base;
		iniciaControladorItemState();
	}

	/**
	 * Each table panel has setEditando(false) called before it receives this listener, so editing
	 * starts off until a row is chosen.
	 */
	private void iniciaControladorItemState() {
		// se aniade un listener de eventos al panel de años
		getJFrame().getPanelEjercicio().setItemListener(this);
		getJFrame().getPanelEjercicio().addItemListenerPanelEjercicio();
		// se añade un listener a la seleccion de la lista de operaciones contables
		getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().setEditando(false);
		getJFrame().getPanelDatosEstadisticosContenido().setItemListener(this);
		// se añade un listener a la seleccion de la lista de representantes
		getJFrame().getPanelRepresentantes().setEditando(false);
		getJFrame().getPanelRepresentantes().setItemListener(this);
		// se añade un listener a la seleccion de la lista de entidades
		getJFrame().getPanelRegimenSimplificado().setEditando(false);
		getJFrame().getPanelRegimenSimplificado().addItemListener(this);
		// se añade un listener a la seleccion de la lista de mensajes de error
		getJFrame().getPanelMensajes().addItemListener(this);
		// se activan las opciones de drag and drop en las tablas
		iniciaDragListener();

	}

	/**
	 * Each call reuses the shared DragSource and adds a move-gesture recogniser on one table; the
	 * returned DragSource is not used.
	 */
	private void iniciaDragListener() {
		this.getDragSource(getJFrame().getPanelRepresentantes().getPanelRelacionRepresentantes().getJTable());
		this.getDragSource(getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelRelacionOpeDatosEstadisticos().getJTable());
		this.getDragSource(getJFrame().getPanelRegimenSimplificado().getPanelRelacionEntidades().getJTable());
	}

	/**
	 * Dispatches on the event source. The message panel is tested first and always returns.
	 * Otherwise the check boxes, the statistics panel, the representative panel and the epigraph
	 * panel are tested in that order, and the last two return once handled.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		
		// Any exception thrown while building or writing the trace line is swallowed, so the event
		// is still handled.
		try {
			getLog().trace("itemStateChanged [" + e.getSource() + "]");
		} catch (Exception e2) {//NOSONAR
		}
		
		// mensajes de error
		if (e.getSource() == getJFrame().getPanelMensajes()) {
			// The item must be a Mensaje. Its section must be a key of the tab map from
			// GeneradorMensajes, and its iterador1 is a one-based row index: 0 means no row, and 3
			// selects index 2.
			final Mensaje mensaje = (Mensaje) e.getItem();
			getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(GeneradorMensajes.getTabsModelo().get(mensaje.getSeccion()));
			
			// Sections are compared as integers, so "05" matches "5". A section that is not
			// numeric throws NumberFormatException.
			if (Integer.parseInt(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS) == Integer.parseInt(mensaje.getSeccion())) {
				if (mensaje.getIterador1() > 0) {
					// The one-based iterador1 is turned into a zero-based index into the
					// declaration's list.
					DatosEstadisticosActividad operacionDatosEstadisticos = getBindings().getDeclaracion().getOperacionDatosEstadisticos(mensaje.getIterador1()-1);
					// se selecciona la operacion contable en la tabla
					getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelRelacionOpeDatosEstadisticos().seleccionaOperacionDatosEstadisticos(operacionDatosEstadisticos);
					// se copia la operacion seleccionada para posibles modificaciones 
					DatosEstadisticosActividad OperacionDatosEstadisticosEdicion = operacionDatosEstadisticos.clonar();
					// The clone, not the row held by the declaration, becomes the edit buffer.
					getBindings().setOperacionDatosEstadisticos(OperacionDatosEstadisticosEdicion);
					// se muestra el panel con la operacion seleccionada
					getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().setEditando(true);
					// For an agricultural activity the prorrata fields are disabled; for any other
					// activity they are enabled.
					if (operacionDatosEstadisticos.isActividadAgricola()) {
						// no se puede rellenar la prorrata si es agricola
						getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);
					} else {
						// habilitar los componentes de prorratas
						getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(true);
					}

				}
			} else if (Integer.parseInt(ConstantesSeccionesComun.SECCION_REPRESENTANTE) == Integer.parseInt(mensaje.getSeccion())) {
				if (mensaje.getIterador1() > 0) {
					// se selecciona el representante en la tabla
					Representante representante = getBindings().getDeclaracion().getRepresentante(mensaje.getIterador1()-1);
					getJFrame().getPanelRepresentantes().getPanelRelacionRepresentantes().seleccionaRepresentante(representante);
					// Cloning, masking and enabling share one try block. Any failure logs the full
					// stack trace, shows a dialog and clears the table selection. It then returns
					// before the focus step at the end of this branch.
					try {
						// se copia el representante seleccionado
						getBindings().setRepresentante(representante.clonar());
						// se aplican las mascaras correspondientes a los campos
						SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder(), getBindings().getRepresentante().getFechaPoder());
						getJFrame().getPanelRepresentantes().setEditando(true);
						// An empty representation type disables both the natural and the legal
						// person panels. A type that is neither natural nor legal leaves both
						// panels as they were.
						if (StringUtils.isEmpty(representante.getTipoRepresentacion())) {
							getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
							getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);
						} else if (representante.isTipoRepresentacionFisica()) {
							getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(true);
							getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);
						} else if (representante.isTipoRepresentacionJuridica()) {
							getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
							getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(true);
						}
					} catch (Exception ex) {//NOSONAR
						getLog().fatal("No se ha podido copiar el representante al seleccionarlo en la tabla: " + ExceptionUtils.getFullStackTrace(ex));
						SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar el representante");
						getJFrame().getPanelRepresentantes().limpiarSeleccion(false);
						return;
					}
				}
			} else if (Integer.parseInt(ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES) == Integer.parseInt(mensaje.getSeccion())) {
				if (mensaje.getIterador1() > 0) {
					// se selecciona la entidad en la tabla
					Epigrafe epigrafe = getBindings().getDeclaracion().getEpigrafe(mensaje.getIterador1()-1);
					// The table selection uses the declaration's own epigraph, while editing below
					// works on a copy.
					getJFrame().getPanelRegimenSimplificado().getPanelRelacionEntidades().seleccionaEntidad(epigrafe);

					// se copia la entidad seleccionada
					Epigrafe epigrafeEdicion = epigrafe.clonar();
					// A copy without cuota01 has no module data yet. It is completed by the module
					// service for period 1, using the configured validity date parsed as
					// dd/MM/yyyy.
					if (epigrafeEdicion.getCuota01() == null) {// se completan los datos de modulo del epigrafe
						try {
							epigrafeEdicion = getModuloPA().getModulo(epigrafeEdicion, 1, FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA, "dd/MM/yyyy"));
						} catch (ModeloComunException mce) {
							// A ModeloComunException only prints its trace. The copy then keeps
							// its missing cuota and editing goes on with it.
							mce.printStackTrace();
						}
					}
					// A null here can only come from getModulo returning null. The epigraph is
					// then removed from the declaration, the table is reloaded, and the focus step
					// is skipped.
					if (epigrafeEdicion == null) {
						SwingUtils.mostrarDialogoError(getPAModelo425Base().getJFrame(), "El epígrafe contiene datos inconsistentes. Se eliminará de la lista");
						getBindings().getDeclaracion().eliminaEpigrafe(epigrafe);
						getJFrame().getPanelRegimenSimplificado().setEntidades(getBindings().getDeclaracion().getEpigrafes());
						return;
					}
					getBindings().setEpigrafe(epigrafeEdicion);
					getJFrame().getPanelRegimenSimplificado().setEditando(true);
					
					//Habilitamos los diferentes módulos en función de si es agrícola o no
					getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
					//habilitamos el índice corrector si no es agrícola
					getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(!getBindings().getEpigrafe().isActividadAgricola());
					
					//Comprobamos si la suma de cuotas por módulo es adecuada
					BigDecimal totalCuotaDevengadaEpigrafePresente =(BigDecimal) epigrafeEdicion.getTotalModulos();
					// Expected total recomputed from the epigraph's data, checked against the
					// total it stores.
					BigDecimal totalCuotaDevengadaEpigrafeEsperada = getModuloPA().getCalculosModelo425().getTotalCuotasDevengadasEpigrafe(epigrafeEdicion);
					int comparaTotalesReduccion = OperacionesUtils.comparaValoresBigDecimal(totalCuotaDevengadaEpigrafePresente, totalCuotaDevengadaEpigrafeEsperada);
					// Any difference offers to recalculate. A positive comparison on an epigraph
					// with a reduction percentage gets the reduction-specific wording; every other
					// difference gets the general wording.
					if (comparaTotalesReduccion != 0) {
						if (comparaTotalesReduccion > 0 && getModuloPA().getCalculosModelo425().isEpigrafeConPorcentajeReduccion(epigrafeEdicion.getCodigoEpigrafe())) {
							// A dialog result of 0 starts the recalculation: the expected total
							// replaces the stored one and the dependent calculations are refreshed
							// on the edit copy. Any other result keeps the stored values.
							if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>El epígrafe no tiene aplicada la reducción <br>valor actual: " + ConversorNumerico.convierteNumeroCadena(totalCuotaDevengadaEpigrafePresente) + " €, valor esperado: " + ConversorNumerico.convierteNumeroCadena(totalCuotaDevengadaEpigrafeEsperada) + " €<br>¿Desea recalcular automáticamente?</html>") == 0) {
								//actualizamos los valores de las cuotas y del indice de reduccion
								epigrafeEdicion.setTotalModulos(totalCuotaDevengadaEpigrafeEsperada);
								getModuloPA().actualizaCalculosEpigrafeRegimenSimplificado(epigrafeEdicion);
							}
						} else if (SwingUtils.mostrarDialogoSiNo(getJFrame(),"<html>El total anual de los módulos no coincide.<br>valor actual: " + ConversorNumerico.convierteNumeroCadena(totalCuotaDevengadaEpigrafePresente) + ", <br>valor esperado: " + ConversorNumerico.convierteNumeroCadena(totalCuotaDevengadaEpigrafeEsperada) + "<br>¿Desea recalcular automáticamente?</html>") == 0) {
							//actualizamos los valores de las cuotas y del indice de reduccion
							epigrafeEdicion.setTotalModulos(totalCuotaDevengadaEpigrafeEsperada);
							getModuloPA().actualizaCalculosEpigrafeRegimenSimplificado(epigrafeEdicion);
						}
					}
				}
			}
			//foco al componente afectado por el error
			SwingUtilities.invokeLater(new Runnable() {//Es necesario que se produzca el repaint de la pantalla para ponerle el foco
				@Override
				public void run() {
					// The lookup key joins section and field with a colon; for example, section 7
					// and field A give "7:A".
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(mensaje.getSeccion() + ":" + mensaje.getCampo()));
				}
			});

			// Message events never reach the handlers below.
			return;
		}
		// se recupera el componente que ha generado el evento
		JComponent component = (JComponent) e.getSource();

		// check box
		if (component instanceof JCheckBox) {
			// Selecting either substitute box unchecks the other one and enables the substitute
			// fields. Unchecking one disables them and clears the justificante only when the other
			// box is also unchecked.
			if (e.getSource() == getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().getJchkSustitutiva()) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().getJchkSustitutivaConcursoAcreedores().setSelected(false);
					getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().setEnabledSustitutiva(true);
				} else if (getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().getJchkSustitutivaConcursoAcreedores().isSelected() == Boolean.FALSE) {
					getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().setEnabledSustitutiva(false);
					getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva("");
				}
			} else if (e.getSource() == getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().getJchkSustitutivaConcursoAcreedores()) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().getJchkSustitutiva().setSelected(false);
					getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().setEnabledSustitutiva(true);
					
				} else if (getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().getJchkSustitutiva().isSelected() == Boolean.FALSE) {
					getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().setEnabledSustitutiva(false);
					getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva("");
				}
			}
		}

		// datos estadisticos
		if (e.getSource() == getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos()) {
			DatosEstadisticosActividad operacionDatosEstadisticos = (DatosEstadisticosActividad) e.getItem();
			// se copia la operacion seleccionada para posibles modificaciones 
			DatosEstadisticosActividad operacionDatosEstadisticosEdicion = operacionDatosEstadisticos.clonar();
			getBindings().setOperacionDatosEstadisticos(operacionDatosEstadisticosEdicion);
			// Same prorrata rule as in the message path: disabled for agricultural activities,
			// enabled otherwise.
			if (operacionDatosEstadisticos.isActividadAgricola()) {
				// no se puede rellenar la prorrata si es agricola
				getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);
			} else {
				// habilitar los componentes de prorratas
				getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(true);
			}

			getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().setEditando(true);
		}

		// representantes
		if (e.getSource() == getJFrame().getPanelDatosRepresentantes().getPanelRepresentantes()) {
			// Two objects are kept: the row itself in representanteTabla on the base, and a clone
			// in the bindings for editing.
			Representante representante = (Representante) e.getItem();

			Representante representanteEdicion = representante.clonar();
			getPAModelo425Base().representanteTabla = (Representante) e.getItem();
			getBindings().setRepresentante(representanteEdicion);

			SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder(), getBindings().getRepresentante().getFechaPoder());
			// The panel and the representation-type selector are enabled first; the type checks
			// below then narrow which sub-panel stays enabled.
			getJFrame().getPanelRepresentantes().setEnabled(Boolean.TRUE);
			getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.TRUE);
			if (StringUtils.isEmpty(representante.getTipoRepresentacion())) {
				getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
				getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);
			} else if (representante.isTipoRepresentacionFisica()) {
				getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(true);
				getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);
			} else if (representante.isTipoRepresentacionJuridica()) {
				getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
				getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(true);
			}
			getJFrame().getPanelRepresentantes().setEditando(true);
			return;
		}

		// entidades regimen simplificado
		if (e.getSource() == getJFrame().getPanelRegimenSimplificado()) {
			Epigrafe epigrafe = (Epigrafe) e.getItem();
			// se copia la entidad seleccionada para posibles modificaciones
			Epigrafe epigrafeEdicion = epigrafe.clonar();
			// Same completion and null handling as in the message path, but selecting from the
			// table does not check the module totals.
			if (epigrafeEdicion.getCuota01() == null) {
				try {
					epigrafeEdicion = getModuloPA().getModulo(epigrafeEdicion, 1, FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA, "dd/MM/yyyy"));
				} catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
			}
			if (epigrafeEdicion == null) {
				SwingUtils.mostrarDialogoError(getPAModelo425Base().getJFrame(), "El epígrafe contiene datos inconsistentes. Se eliminará de la lista");
				getBindings().getDeclaracion().eliminaEpigrafe(epigrafe);
				getJFrame().getPanelRegimenSimplificado().setEntidades(getBindings().getDeclaracion().getEpigrafes());
				return;
			}
			getBindings().setEpigrafe(epigrafeEdicion);
			//Habilitamos los diferentes módulos en función de si es agrícola o no
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
			//habilitamos el índice corrector si no es agrícola
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(!getBindings().getEpigrafe().isActividadAgricola());

			// Editing is switched on only after the modules and the index corrector have been set,
			// whereas the message path switches it on first.
			getJFrame().getPanelRegimenSimplificado().setEditando(true);

			return;
		}

	}

	private PAModelo425Base getPAModelo425Base() {
		return paModelo425Base;
	}

	private Bindings425 getBindings() {
		return getPAModelo425Base().getBindings();
	}

	private JFrameModelo425 getJFrame() {
		return getPAModelo425Base().getJFrame();
	}

	/**
	 * Module service that fills in epigraph modules and runs the declaration calculations.
	 */
	private ModuloPA425Impl getModuloPA() {
		return getPAModelo425Base().getModuloPA();
	}

	Logger getLog() {
		if (log == null)
			log = LogManager.getLogger(ControladorItemState.class);
		return log;
	}

	// / manejo del drag and drop
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		// Only the string flavour is offered, and isDataFlavorSupported accepts exactly that
		// flavour.
		return new DataFlavor[] { DataFlavor.stringFlavor };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.stringFlavor.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) {
		return null;
	}

	@Override
	public void dragGestureRecognized(DragGestureEvent dge) {
		// Every recognised gesture on the three registered tables starts a drag with the wait
		// cursor, with this object as the transferable.
		dge.startDrag(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), this);
	}

	/**
	 * Calling this twice for the same table adds a second recogniser to it, because nothing checks
	 * for an existing one.
	 */
	private DragSource getDragSource(JTable tabla) {
		if (ds == null) {
			ds = new DragSource();
		}
		ds.createDefaultDragGestureRecognizer(tabla, DnDConstants.ACTION_MOVE, this);
		return ds;
	}
}
