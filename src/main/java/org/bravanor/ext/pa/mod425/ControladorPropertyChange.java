/*
 * Keeps the model-425 form consistent after each bound property change: it refills dependent
 * combos, enables or disables panels, clears dependent quota boxes and revalidates the
 * declaration. propertyChange checks the event's property name against each field name in turn and
 * runs every branch that matches. After that, the panel the window reports as active decides which
 * quota boxes are cleared and which calculations of the logic module are rerun. Combo refills and
 * several panel updates are queued on the Swing event thread with invokeLater, so they run after
 * the current event has been handled. The field valorAnterior carries a previously accepted or
 * rejected value from one event to the next, and it is compared with the next event's old value
 * before a confirmation dialog is shown. Every event, whatever its property, ends with a full
 * validation of the declaration and a refresh of the message table.
 */
package org.bravanor.ext.pa.mod425;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.dto.item.Items425;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloPA425Impl;
import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Stores only its owning application and reaches the window, the bindings and the logic module
 * through it on every call, so it always works on whatever objects the owner currently holds.
 */
public class ControladorPropertyChange implements PropertyChangeListener {
	/**
	 * Para los mensajes de log
	 */
	static Logger log = null;

	/**
	 * Aplicación del modelo 425 a la que pertenece este controlador
	 */
	PAModelo425Base paModelo425Base = null;

	/**
	 * El valor anterior de un control con el valor modificado
	 */
	private String valorAnterior = "";
	
	/**
	 * Se utiliza al editar el NIF del declarante
	 */
	private List<Item> sublistaNif = null;

	/**
	 * Constructor del controlador de eventos
	 * @param paModelo425Base
	 */
	public ControladorPropertyChange(PAModelo425Base paModelo425Base) {
		super();
		// The constructor only stores the owner. Attaching this listener to any bean happens
		// elsewhere.
		this.paModelo425Base = paModelo425Base;
	}

	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		getLog().debug("source : " + pce.getSource() + ", propertyName:" + pce.getPropertyName());

		// Null old or new values become "" so the string comparisons below never see null. Both
		// are final, so the Runnables queued later can capture them.
		final String valorAnteriorEntrada = pce.getOldValue() == null ? "" : pce.getOldValue().toString();	
		final String valorNuevo = pce.getNewValue() == null ? "" : pce.getNewValue().toString();

		// Elección de un municipio para una cierta provincia
		if (pce.getPropertyName().equals(Direccion.Campos.COD_PROVINCIA.nombre)) {
			String nuevo = (String) pce.getNewValue();
			try {
				final List<Item> sublista;
				// An empty or null province code gets the module's empty list without querying
				// municipalities, which clears the municipality combo.
				if (!StringUtils.isEmpty(nuevo)) {
					sublista = getModuloPA().obtenerListaMunicipios(nuevo);
				} else {
					sublista = getModuloPA().getListaVacia();
				}
				final ComboBoxAdapter cba;
				// The visible panel decides which address the change came from. If the
				// identification panel is showing, the declarant's municipality combo is refilled;
				// otherwise the representative's is.
				if (getJFrame().isPanelDatosIdentificativos()) {
					cba = getBindings().getComboBoxAdapter(PAModelo425Base.COMBO_MUNICIPIO_DECLARANTE);
				} else {
					cba = getBindings().getComboBoxAdapter(PAModelo425Base.COMBO_MUNICIPIO_REPRESENTANTE);
				}

				// The list is read now, on the thread that fired the event, and only the combo
				// update is deferred to the event thread.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						cba.setItems(sublista);
					}
				});
			} catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
		}

		// Elección de un código postal para un cierto municipio
		if (pce.getPropertyName().equals(Direccion.Campos.COD_MUNICIPIO.nombre)) {
			final String nuevo = (String) pce.getNewValue();
			try {
				final List<Item> sublista;
				if (StringUtils.isNotEmpty(nuevo)) {
					sublista = getModuloPA().obtenerListaCodigoPostal(nuevo);
				} else {
					sublista = getModuloPA().getListaVacia();
				}

				final ComboBoxAdapter cba;
				if (getJFrame().isPanelDatosIdentificativos()) {
					cba = getBindings().getComboBoxAdapter(PAModelo425Base.COMBO_CODIGO_POSTAL_DECLARANTE);
				} else {
					cba = getBindings().getComboBoxAdapter(PAModelo425Base.COMBO_CODIGO_POSTAL_REPRESENTANTE);
				}

				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// A NullPointerException raised inside the deferred combo update is logged
						// here and does not reach the event thread.
						try {
							cba.setItems(sublista);
						} catch (NullPointerException e) {
							getLog().error("Combo de municipio nulo");
						}
					}
				});
			} catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
		}

		// The NIF is only handled while the identification panel is showing, so NIF changes made
		// from other panels skip the representative check.
		if ((getJFrame().isPanelDatosIdentificativos()) && (pce.getPropertyName().equals(DatosPersonales.Campos.NIF.nombre))) {
			boolean continuar = false;
			// This temporary person carries only the previous NIF. It exists so the module can say
			// which representative type the old NIF required, for comparison with the current
			// declarant.
			Persona persona = new Persona();
			persona.getDatosPersonales().setNif(valorAnteriorEntrada);
			// When there are no representatives, the removal path runs without asking; it works on
			// an empty list, and the type combo is still refilled afterwards.
			if (getBindings().getDeclaracion().getNumeroRepresentantes() == 0) {
				continuar = true;
			} else {
				// The user is only asked when all four hold: the old NIF is non-empty, the new
				// declarant NIF is non-empty, the two NIFs require different representative types,
				// and the new required type is non-empty. For example, an old NIF requiring type X
				// and a new one requiring Y pass the check, but a new one requiring "" falls to
				// the else branch.
				if ( (StringUtils.isNotEmpty(persona.getDatosPersonales().getNif())) &&
						(StringUtils.isNotEmpty(getBindings().getDeclaracion().getDeclarante().getDatosPersonales().getNif())) &&
						(!getModuloPA().getTipoRepresentanteRequerido(persona).equals(getModuloPA().getTipoRepresentanteRequerido(getBindings().getDeclaracion().getDeclarante()))) &&
						(!StringUtils.isEmpty(getModuloPA().getTipoRepresentanteRequerido(getBindings().getDeclaracion().getDeclarante())))) {
					// The valorAnterior guard stops the dialog when this event's old value matches
					// the value left by an earlier event.
					if ( (getBindings().getDeclaracion().hayRepresentantes()) &&
							(!StringUtils.equals(valorAnterior, valorAnteriorEntrada)) ) {					
						if (SwingUtils.mostrarDialogoSiNo(
								getJFrame(),
								"<html> El nuevo NIF eliminará todos los representantes que no sean compatibles. ¿Desea continuar?</html>") == JOptionPane.YES_OPTION) {
							continuar = true;
						} else {
							// On rejection, the text field and the bound NIF are put back to the
							// old value, and the rejected NIF is remembered. If the revert raises
							// another event whose old value is that rejected NIF, the guard above
							// suppresses the dialog.
							valorAnterior = valorNuevo;
							getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosIdentificativos().getJtxfNif().setText(valorAnteriorEntrada);
							getBindings().getDeclaracion().getDeclarante().getDatosPersonales().setNif(valorAnteriorEntrada);
						}
					}
				} else {
					// With no type conflict the memory is reset, so the next conflicting change
					// will always ask.
					valorAnterior = "";
				}
			}

			// On acceptance, representatives not admitted for the new declarant NIF are removed,
			// the bound representative is replaced by a fresh one, and the editing panel is
			// cleared.
			if (continuar) {
				valorAnterior = valorAnteriorEntrada;
				getModuloPA().getCalculosModelo425().eliminaRepresentantesNoAdmitidosSegunNifDeclarante(getBindings().getDeclaracion());
				getBindings().setRepresentante(getModuloPA().crearNuevoRepresentante());
				getJFrame().getPanelRepresentantes().limpiarPanel();
				
				
				// Both edit panels stay disabled until a representation type is chosen again, and
				// the list is redrawn from the representatives that remain in the declaration.
				getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
				getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);
				getJFrame().getPanelRepresentantes().getPanelRelacionRepresentantes().setRepresentantes(getBindings().getDeclaracion().getRepresentantes());				
			}				
			
			// This refill runs whether or not the change was accepted. It reads the declarant's
			// NIF as it stands when the Runnable executes, so after a rejection the combo reflects
			// the restored NIF.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// An empty declarant NIF yields the empty list. Otherwise the combo offers the
					// person types for the representative type that this declarant requires.
					if (StringUtils.isEmpty(getBindings().getDeclaracion().getDeclarante().getDatosPersonales().getNif())) {
						sublistaNif = getModuloPA().getListaVacia();
					} else {
						try {
							sublistaNif = getModuloPA().leerTipoPersonaRepresentantes(getModuloPA().getTipoRepresentanteRequerido(getBindings().getDeclaracion().getDeclarante()));
						} catch (ModeloComunException e) {
							getLog().error("error al crear lista de tipos de representantes");
						}
					}
					ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo425Base.COMBO_TIPO_PERSONA_REPRESENTANTE);
					cba.setItems(sublistaNif);
				}
			});
			
		}

		// The activity-key branch both rebuilds the activity combo and decides whether the
		// prorrata boxes can be edited.
		if (pce.getPropertyName().equals(DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre)) {
			final List<Item> sublista;
			String nuevo = (String) pce.getNewValue();
			if (!StringUtils.isEmpty(nuevo)) {
				if (!StringUtils.isEmpty(nuevo)) {
					// Prorratas are only toggled when the event comes from the statistics object
					// itself. Key changes from other sources only refresh the activity list.
					if (pce.getSource() instanceof DatosEstadisticosActividad) {
						// An agricultural key blanks both prorratas, clears the special flag and
						// disables the boxes. Any other non-empty key re-enables them without
						// touching their values.
						if (getBindings().getOperacionDatosEstadisticos().isClaveActividadesAgricolas()) {
							getBindings().getOperacionDatosEstadisticos().setProrrataProvisional("");
							getBindings().getOperacionDatosEstadisticos().setProrrataDefinitiva("");
							getBindings().getOperacionDatosEstadisticos().setProrrataEspecial(false);
							
							getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);
						} else {
							getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(true);
						}
					}
				}
				
				// The activity list is looked up for every non-empty key, whatever the event
				// source.
				sublista = getModuloPA().getActividadesSegunClave(nuevo);
			} else {
				// Clearing the key disables the prorrata boxes and blanks their values, so no
				// prorrata survives without a key.
				getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);
				
				getBindings().getOperacionDatosEstadisticos().setProrrataProvisional("");
				getBindings().getOperacionDatosEstadisticos().setProrrataDefinitiva("");
				getBindings().getOperacionDatosEstadisticos().setProrrataEspecial(false);
				sublista = getModuloPA().getListaVacia();
			}
			
			// The combo reference is taken now and filled later on the event thread.
			final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo425Base.COMBO_ACTIVIDAD_DATOS_ESTADISTICOS);			
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					cba.setItems(sublista);
				}
			});
			
		}
		
		// All handling of the representation type is deferred, so the confirmation dialog opens
		// after the change that triggered it has been fully delivered.
		if (pce.getPropertyName().equals(Representante.Campos.TIPO_REPRESENTACION.nombre)) {
			
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {					
					
					// An empty type does nothing. The value "PF" enables the physical-person
					// panel, and any other non-empty value enables the legal-person panel.
					if (!StringUtils.isEmpty(valorNuevo)) {
						if ("PF".equals(valorNuevo)) {
							// A conflict only exists when representatives of the other kind are
							// already present. Without one, the branch just swaps which panel is
							// enabled.
							if (getBindings().getDeclaracion().existeRepresentantePersonaJuridica()) {
								if (SwingUtils.mostrarDialogoSiNo(	getJFrame(),
										"<html> Si cambia el tipo de representante, se eliminará toda la información referida a los representantes ya introducidos. ¿Desea continuar?</html>") == JOptionPane.YES_OPTION) {
									// Accepting the new type empties the whole representative
									// list, not only the incompatible entries, and leaves the
									// editing flag off.
									valorAnterior = valorAnteriorEntrada;
									getBindings().getDeclaracion().setRepresentantes(new ArrayList<Representante>());
									getJFrame().getPanelRepresentantes().getPanelRelacionRepresentantes().setRepresentantes(getBindings().getDeclaracion().getRepresentantes());
									getJFrame().getPanelRepresentantes().limpiarPanelFisicaJuridica();
									getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);
									getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(true);
									getJFrame().getPanelRepresentantes().setEditando(false);
								} else {
									// Rejecting remembers the rejected value and selects the
									// description of the old type code in the combo, looked up
									// through the items reader under Items425.ITEM_TIPO_PERSONA.
									valorAnterior = valorNuevo;
									try {
										getJFrame().getPanelRepresentantes().getJcmbTipoPersona().setSelectedItem(getModuloPA().getLectorItemsWrapper().obtenerDescripcion(Items425.ITEM_TIPO_PERSONA, valorAnteriorEntrada));
									} catch (ModeloComunException mce) {
										// A failed description lookup is both logged and shown to
										// the user. The combo then keeps the rejected selection.
										getLog().error("Aóadir descripciones en el declarado: " + mce.getMessage());
										SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones tipo persona</html>");
									}
								}
							} else {
								getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);
								getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(true);
							}
						} else {
							// Mirror of the "PF" case for legal persons: existing physical-person
							// representatives trigger the same confirm, clear or restore flow,
							// with the enabled panels swapped.
							if (getBindings().getDeclaracion().existeRepresentantePersonaFisica()) {
								if (SwingUtils.mostrarDialogoSiNo(	getJFrame(),
										"<html> Si cambia el tipo de representante, se eliminará toda la información referida a los representantes ya introducidos. ¿Desea continuar?</html>") == JOptionPane.YES_OPTION) {
									valorAnterior = valorAnteriorEntrada;
									getBindings().getDeclaracion().setRepresentantes(new ArrayList<Representante>());
									getJFrame().getPanelRepresentantes().getPanelRelacionRepresentantes().setRepresentantes(getBindings().getDeclaracion().getRepresentantes());
									getJFrame().getPanelRepresentantes().limpiarPanelFisicaJuridica();
									getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(true);
									getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
									getJFrame().getPanelRepresentantes().setEditando(false);
								} else {
									valorAnterior = valorNuevo;
									try {
										getJFrame().getPanelRepresentantes().getJcmbTipoPersona().setSelectedItem(getModuloPA().getLectorItemsWrapper().obtenerDescripcion(Items425.ITEM_TIPO_PERSONA, valorAnteriorEntrada));
									} catch (ModeloComunException mce) {
										getLog().error("Aóadir descripciones en el declarado: " + mce.getMessage());
										SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones tipo persona</html>");
									}
								}
							} else {
								getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(true);
								getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
							}
						}
					}
				}
			});
		}
		
		// A new power-of-attorney date is written back through the field's mask, with the value
		// cast to String.
		if (pce.getPropertyName().equals(Representante.Campos.FECHA_PODER.nombre)) {
			SwingUtils.aplicaMascara(
					getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder(), 
					(String) pce.getNewValue());
		}
		
		// Choosing an epigraph code reloads the sector combo. Clearing the code resets the
		// epigraph being edited.
		if (pce.getPropertyName().equals(Epigrafe.Campos.CODIGO_EPIGRAFE.nombre)) {
			String nuevo = (String) pce.getNewValue();
			if (StringUtils.isNotEmpty(nuevo)) {
				try {
					final List<Item> sublista;
					// Sectors are only read when the event comes from an Epigrafe. The reference
					// date is the configured validity date, parsed with the pattern dd/MM/yyyy.
					if ((StringUtils.isNotEmpty(nuevo)) && (pce.getSource() instanceof Epigrafe)) {
						sublista = getModuloPA().leerSectorDelEpigrafe(nuevo, FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA, "dd/MM/yyyy"));
					} else {
						sublista = getModuloPA().getListaVacia();
					}
					
					final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo425Base.COMBO_EPIGRAFE_MODULOS);
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							cba.setItems(sublista);	
							// After the combo is refilled, the entity edit panel is emptied and
							// locked, so no module data from a previous sector stays editable.
							getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().limpiar();
							getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().setEditable(false);							
						}
					});
				} catch (ModeloComunException e) {
					e.printStackTrace();
				}
			} else {
				// An empty code replaces the bound epigraph with a new one, re-enables the module
				// boxes and disables the correcting index.
				getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
				getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();	
				getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(false);
			}
		}
		
		if (pce.getPropertyName().equals(Epigrafe.Campos.SECTOR.nombre)) {
			String nuevo = (String) pce.getNewValue();
			if (StringUtils.isNotEmpty(nuevo)) {
				try {
					// The current epigraph is captured before the bound one is replaced, because
					// its sector text is needed to compute the order.
					Epigrafe epi = getBindings().getEpigrafe();
					getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
					// The order is one plus the number of whitespace characters that trim removes
					// from both ends of the sector text. For example, "  A" gives 3 − 1 + 1 = 3,
					// and "A" gives 1.
					int orden = (epi.getSector().length() - epi.getSector().trim().length()) + 1;
					// The module builds the epigraph for that order at the configured date, and
					// the result becomes the bound epigraph.
					getBindings().setEpigrafe(getModuloPA().getModulo(epi, orden, FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA, "dd/MM/yyyy")));
					getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();					
					
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							// Labels are switched first. The correcting index is then enabled only
							// for non-agricultural activities, and the epigraph's calculations run
							// last.
							cargarTitulosModulosRegimenSimplificado(getBindings().getEpigrafe().isActividadAgricola());					
							getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();	
							getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(!getBindings().getEpigrafe().isActividadAgricola());
							
							getModuloPA().actualizaCalculosEpigrafeRegimenSimplificado(getBindings().getEpigrafe());
						}
					});
					
				} catch (ModeloComunException e) {
					e.printStackTrace();
				}
			} else {
				// Clearing the sector keeps only the epigraph code and resets every other value of
				// the bound epigraph.
				String epigrafe = getBindings().getEpigrafe().getCodigoEpigrafe();					
				getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
				getBindings().getEpigrafe().setCodigoEpigrafe(epigrafe);
				getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
				getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(false);
			}
		}

		// A change to any quota, module, supported-quota or correcting-index box of an Epigrafe
		// reruns its calculations. Events with the same names from other sources are ignored here.
		if (
			pce.getSource() instanceof Epigrafe &&
			(
					pce.getPropertyName().equals(Epigrafe.Campos.CUOTA_01.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.CUOTA_02.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.CUOTA_03.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.CUOTA_04.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.CUOTA_05.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.CUOTA_06.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.CUOTA_07.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.MODULO_01.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.MODULO_02.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.MODULO_03.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.MODULO_04.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.MODULO_05.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.MODULO_06.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.MODULO_07.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.CUOTAS_SOPORTADAS.nombre) ||
					pce.getPropertyName().equals(Epigrafe.Campos.INDICE_CORRECTOR.nombre)
					)
			) {
			getModuloPA().actualizaCalculosEpigrafeRegimenSimplificado(getBindings().getEpigrafe());
		}
		
		// se refiere a las páginas de casillas del conjunto de pestañas del régimen general
		if (getJFrame().isConjuntoPanelesAfectaResultados()) {
			// Dependent boxes are cleared before the recalculation, so the calculation starts from
			// the cleared values.
			if (getJFrame().isPanelRegimenGeneral()) {
				controlaCasillasRegimenGeneral(pce);
			}

			if (getJFrame().isPanelRegimenGeneralCont()) {
				controlaCasillasDeduccionesRegimenGeneral(pce);
			}

			// The declaration listeners are detached for the length of the recalculation and
			// attached again after it, so the values the calculation writes are not delivered as
			// new events while it runs.
			getBindings().removePropertyChangeListenerDeclaracion();
			getModuloPA().actualizaCalculosDeclaracion(getBindings().getDeclaracion());
			getBindings().addPropertyChangeListenerDeclaracion(getBindings().getDeclaracion());
		}

		// se refiere a la página de operaciones específicas del régimen especial del criterio de caja
		if (getJFrame().isPanelOperacionesEspecificasRecc()) {
			getBindings().removePropertyChangeListenerDeclaracion();
			getModuloPA().actualizaCalculosOperacionesEspecificas(getBindings().getDeclaracion().getOperacionesEjercicio());
			getModuloPA().actualizaCalculosOperacionesREPEP(getBindings().getDeclaracion().getOperacionesREPEP());
			getBindings().addPropertyChangeListenerDeclaracion(getBindings().getDeclaracion());
		}

		// se refiere a la página del régimen especial del pequeño empresario
		if (getJFrame().isPanelRegimenPequenoEmpresario()) {
			// The small-business panel only recalculates its own operations.
			getBindings().removePropertyChangeListenerDeclaracion();
			getModuloPA().actualizaCalculosOperacionesREPEP(getBindings().getDeclaracion().getOperacionesREPEP());
			getBindings().addPropertyChangeListenerDeclaracion(getBindings().getDeclaracion());
		}

		// Validation runs after every event. The table selection is cleared before its messages
		// are replaced, so no row from the old list stays selected. If validation itself fails,
		// the exception text is shown in an error dialog.
		try {
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		} catch (ModeloComunException m425) {
			SwingUtils.mostrarDialogoError(getJFrame(), m425.getMessage());
		}
	}

	/**
	 * Carga los títulos de las etiquetas de la parte simplificada de la página principal
	 * 
	 * @param actividadAgricola
	 */
	private void cargarTitulosModulosRegimenSimplificado(boolean actividadAgricola) {
		// Agricultural activities show one income column with an index heading. The others show
		// module units, definition, unit and the annual quota per unit.
		if (actividadAgricola) {
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJlblModulos().setText("Cuota devengada por operaciones corrientes");
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJlblDefinicion().setText("");
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJlblUnidad().setText("");
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJlblCuotaDevengada1().setText("Índice");
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJlblCuotaDevengada2().setText("");
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJlblUnidades().setText("Ingresos");
		} else {
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJlblModulos().setText("Módulos en unidades");
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJlblDefinicion().setText("Definición");
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJlblUnidad().setText("Unidad");
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJlblCuotaDevengada1().setText("Cuota devengada anual");
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJlblCuotaDevengada2().setText("por unidad (€)");
			getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJlblUnidades().setText("Unidades");			
		}
	}
	
	/**
	 * Controla los datos de las casillas del régimen general
	 * 
	 * @param pce
	 */
	private void controlaCasillasRegimenGeneral(PropertyChangeEvent pce) {
		// All five blocks check every event, each against its own box names, in this fixed order.
		controlaCasillasRegimenOrdinario(pce);
		controlaCasillasRegimenEspecialBienesUsados(pce);
		controlaCasillasRegimenEspecialObjetosArte(pce);
		controlaCasillasRegimenEspecialCriterioCaja(pce);
		controlaOtrasCasillasRegimenGeneral(pce);
	}

	/**
	 * Casillas régimen ordinario
	 * 
	 * @param pce
	 */
	private void controlaCasillasRegimenOrdinario(PropertyChangeEvent pce) {
		// primer bloque de casillas del régimen general
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRG01(null);}
		// Any change to a base box, even clearing it, drops the matching quota to null. For
		// example, editing base 02 always nulls quota RG02.
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_02.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRG02(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_03.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRG03(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_04.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRG04(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRG05(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRG06(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRG06Bis(null);}
		
		// A quota event leaves the quota unset only when its base is null and the quota is exactly
		// 0.0. For example, base 01 null with quota 0.0 becomes null, while a quota of 5.0 or a
		// non-null base keeps its value.
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_01.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleRG01() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG01() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG01().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRG01(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_02.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleRG02() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG02() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG02().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRG02(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_03.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleRG03() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG03() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG03().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRG03(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleRG04() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG04() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG04().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRG04(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_05.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleRG05() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG05() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG05().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRG05(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleRG06() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG06() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG06().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRG06(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleRG06Bis() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG06Bis() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaRG06Bis().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRG06Bis(null);
		}
	}

	/**
	 * Casillas régimen especial de bienes usados
	 * 
	 * @param pce
	 */
	private void controlaCasillasRegimenEspecialBienesUsados(PropertyChangeEvent pce) {
		// segundo bloque de casillas
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaREBUS07(null);}
		// The used-goods boxes 07 to 11 follow the same two rules as the ordinary block: a base
		// change nulls its quota, and a zero quota without a base is nulled.
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_08.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaREBUS08(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_09.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaREBUS09(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_10.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaREBUS10(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_11.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaREBUS11(null);}
		
		
		// Zero quota without a base is cleared, for example base 07 null with quota 0.0 leaves
		// quota 07 null.
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_07.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleREBUS07() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREBUS07() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREBUS07().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaREBUS07(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_08.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleREBUS08() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREBUS08() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREBUS08().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaREBUS08(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_09.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleREBUS09() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREBUS09() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREBUS09().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaREBUS09(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_10.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleREBUS10() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREBUS10() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREBUS10().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaREBUS10(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_11.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleREBUS11() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREBUS11() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREBUS11().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaREBUS11(null);
		}		
	}

	/**
	 * Casillas del régimen especial de objetos de arte
	 * 
	 * @param pce
	 */
	private void controlaCasillasRegimenEspecialObjetosArte(PropertyChangeEvent pce) {
		// tercer bloque de casillas del régimen general
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_12.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaREOA12(null);}
		// The art-objects boxes 12 to 16 follow the same base-then-quota rules.
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_13.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaREOA13(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_14.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaREOA14(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_15.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaREOA15(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_16.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaREOA16(null);}
		
		
		// For example, base 12 null with quota 0.0 leaves quota 12 unset; any non-zero quota is
		// kept.
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleREOA12() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREOA12() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREOA12().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaREOA12(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleREOA13() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREOA13() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREOA13().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaREOA13(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleREOA14() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREOA14() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREOA14().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaREOA14(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleREOA15() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREOA15() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREOA15().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaREOA15(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleREOA16() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREOA16() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREOA16().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaREOA16(null);
		}		
	}

	/**
	 * Casillas del régimen especial de criterio de caja
	 * 
	 * @param pce
	 */
	private void controlaCasillasRegimenEspecialCriterioCaja(PropertyChangeEvent pce) {
		// cuarto bloque de casillas del régimen general
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_17.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRECC17(null);}
		// The cash-criterion boxes 17 to 22 bis use the same rules, including the extra bis pair.
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_18.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRECC18(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_19.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRECC19(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_20.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRECC20(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_21.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRECC21(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRECC22(null);}
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaRECC22Bis(null);}
		
		// For example, base 17 null with quota 0.0 leaves quota 17 unset.
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17.nombre)) &&
				(getBindings().getDeclaracion().getBaseImponibleRECC17() == null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC17() != null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC17().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRECC17(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18.nombre)) &&
				(getBindings().getDeclaracion().getBaseImponibleRECC18() == null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC18() != null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC18().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRECC18(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19.nombre)) &&
				(getBindings().getDeclaracion().getBaseImponibleRECC19() == null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC19() != null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC19().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRECC19(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20.nombre)) &&
				(getBindings().getDeclaracion().getBaseImponibleRECC20() == null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC20() != null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC20().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRECC20(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21.nombre)) &&
				(getBindings().getDeclaracion().getBaseImponibleRECC21() == null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC21() != null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC21().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRECC21(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22.nombre)) &&
				(getBindings().getDeclaracion().getBaseImponibleRECC22() == null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC22() != null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC22().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRECC22(null);
		}
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS.nombre)) &&
				(getBindings().getDeclaracion().getBaseImponibleRECC22Bis() == null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC22Bis() != null) &&
				(getBindings().getDeclaracion().getCuotaDevengadaRECC22Bis().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaRECC22Bis(null);
		}
	}

	/**
	 * Otras casillas del regimen general
	 * 
	 * @param pce
	 */
	private void controlaOtrasCasillasRegimenGeneral(PropertyChangeEvent pce) {
		// Box 23 follows the block rules: any base change nulls the quota, and a zero quota
		// without a base is cleared.
		if (pce.getPropertyName().equals(Declaracion.Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23.nombre)) {getBindings().getDeclaracion().setCuotaDevengadaREAV23(null);}
		
		if ( (pce.getPropertyName().equals(Declaracion.Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23.nombre)) &&
			(getBindings().getDeclaracion().getBaseImponibleREAV23() == null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREAV23() != null) &&
			(getBindings().getDeclaracion().getCuotaDevengadaREAV23().doubleValue() == Double.valueOf(0.0).doubleValue())) {
			getBindings().getDeclaracion().setCuotaDevengadaREAV23(null);
		}
		
		// Unlike the blocks above, these four pairs only clear the quota when their base has
		// become null. Entering a new base keeps the existing quota.
		if (pce.getPropertyName().equals(Declaracion.Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre) &&
			getBindings().getDeclaracion().getModificacionBasesRepercutidasRegimenGeneral() == null) {
			getBindings().getDeclaracion().setModificacionCuotasRepercutidasRegimenGeneral(null);
		}
		if (pce.getPropertyName().equals(Declaracion.Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre) &&
			getBindings().getDeclaracion().getModificacionBasesAcreedoresIncobrables() == null) {
			getBindings().getDeclaracion().setModificacionCuotasAcreedoresIncobrables(null);
		}
		if (pce.getPropertyName().equals(Declaracion.Campos.BASE_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre) &&
			getBindings().getDeclaracion().getBaseOperacionesInversionSujetoPasivo() == null) {
			getBindings().getDeclaracion().setCuotaOperacionesInversionSujetoPasivo(null);
		}
		if (pce.getPropertyName().equals(Declaracion.Campos.BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre) &&
			getBindings().getDeclaracion().getBaseCuotasDevueltasRegimenViajeros() == null) {
			getBindings().getDeclaracion().setCuotaCuotasDevueltasRegimenViajeros(null);
		}
	}

	/**
	 * Casillas de deducciones del regimen general
	 * 
	 * @param pce
	 */
	private void controlaCasillasDeduccionesRegimenGeneral(PropertyChangeEvent pce) {
		// Deduction quotas are cleared only when the matching base is left null. A changed but
		// non-null base keeps its quota.
		if (pce.getPropertyName().equals(Declaracion.Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre) &&
			getBindings().getDeclaracion().getBaseIgicDeducibleOperacionesInterioresBienesCorrientes() == null) {
			getBindings().getDeclaracion().setCuotaIgicDeducibleOperacionesInterioresBienesCorrientes(null);
		}
		if (pce.getPropertyName().equals(Declaracion.Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre) &&
			getBindings().getDeclaracion().getBaseIgicDeducibleOperacionesInterioresBienesInversion() == null) {
			getBindings().getDeclaracion().setCuotaIgicDeducibleOperacionesInterioresBienesInversion(null);
		}
		if (pce.getPropertyName().equals(Declaracion.Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre) &&
			getBindings().getDeclaracion().getBaseIgicDeducibleImportacionesBienesCorrientes() == null) {
			getBindings().getDeclaracion().setCuotaIgicDeducibleImportacionesBienesCorrientes(null);
		}
		if (pce.getPropertyName().equals(Declaracion.Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre) &&
			getBindings().getDeclaracion().getBaseIgicDeducibleImportacionesBienesInversion() == null) {
			getBindings().getDeclaracion().setCuotaIgicDeducibleImportacionesBienesInversion(null);
		}
		if (pce.getPropertyName().equals(Declaracion.Campos.BASE_RECTIFICACION_DEDUCCIONES.nombre) &&
			getBindings().getDeclaracion().getBaseRectificacionDeducciones() == null) {
			getBindings().getDeclaracion().setCuotaRectificacionDeducciones(null);
		}
	}

	private PAModelo425Base getPAModelo425Base() {
		return paModelo425Base;
	}

	private JFrameModelo425 getJFrame() {
		// Read through the owner on each call, so a replaced window is picked up at once.
		return getPAModelo425Base().getJFrame();
	}

	private Bindings425 getBindings() {
		// The bindings come from the owner at each use. The methods above read and write the
		// declaration through them.
		return getPAModelo425Base().getBindings();
	}

	/**
	 * Devuelve el módulo de lógica del modelo
	 * 
	 * @return
	 */
	private ModuloPA425Impl getModuloPA() {
		// Like the other getters, this one delegates to the owner and caches nothing.
		return getPAModelo425Base().getModuloPA();
	}
	
	/**
	 * Obtiene el logger, creándolo la primera vez
	 * 
	 * @return
	 */
	org.apache.logging.log4j.Logger getLog() {
		// The first call creates the shared logger, and every later call returns that same
		// instance.
		if (log == null) {
			log = LogManager.getLogger(ControladorPropertyChange.class);
		}

		return log;
	}	
}
