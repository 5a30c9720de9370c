/*
 * Reacts to property changes on the bound declaration, entity and address objects and keeps the
 * form in step with them. A province change reloads the matching municipality combo, and a
 * municipality change reloads the matching postal code combo. Which combo gets the list is chosen
 * from the selected tab index and a section code worked out from the event's source. Flags for
 * special regimes, options and registrations switch their date fields on or off, and blank the
 * dates when the flag is cleared. Every event that is not a province or municipality change then
 * refreshes tooltips, revalidates the declaration and reloads the message table.
 */
package org.bravanor.ext.pa.mod401;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.Locator;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.managers.impl.ModuloPA401Impl;
import org.bravanor.ext.pa.mod401.vista.JFrameModelo401;
import org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades.PanelRegimenesEntidad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Keeps no form state of its own, so every read of the frame, bindings or module goes through the
 * shared PAModelo401Base passed in.
 */
public class ControladorPropertyChange implements PropertyChangeListener {
	/**
	 * Static and created on first use in getLog, so all instances share one logger.
	 */
	static Logger log = null;

	private PAModelo401Base paModelo401Base = null;

	public ControladorPropertyChange(PAModelo401Base paModelo401Base) {
        this.paModelo401Base = paModelo401Base;
    }

	@SuppressWarnings("rawtypes")
	@Override
    public void propertyChange(PropertyChangeEvent pce) {
		// Events whose property name is null or empty are dropped before any branch and before the
		// validation at the end.
		if (StringUtils.isEmpty(pce.getPropertyName())) return;

		getLog().debug("source : " + pce.getSource() + ",\tpropertyName:" + pce.getPropertyName());

		if (Direccion.Campos.COD_PROVINCIA.nombre.equals(pce.getPropertyName())) {
			final String nuevo = (String) pce.getNewValue();

			// si cambia la provincia, cargar los datos de sus municipios
			int pestana = getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex();
			// The tab index is read before the list is loaded because it decides, with the section
			// code, which combo is filled. An empty province code loads the empty list, so the
			// combo is cleared rather than left holding the old municipalities.
			try {
				List<Item> sublista;

				if (StringUtils.isNotEmpty(nuevo)) {
					sublista = Locator.getPA().obtenerListaMunicipios(nuevo);
				} else {
					sublista = Locator.getPA().getListaVacia();
				}

				final String seccion = obtenerSeccionComponente(pce, pestana);
				// An empty code also counts as canarian here, so clearing the province hides the
				// two panels as a canarian code does. Any other code follows the dominant entity's
				// obligadoPresentarModelo400_NO flag.
				final boolean codProvinciaCanaria = (StringUtils.isEmpty(nuevo) || PAValidacionUtils.isCodigoProvinciaCanaria(nuevo));

				final ComboBoxAdapter cba = obtenerComboMunicipio(pestana, seccion);

				getLog().info("ComboBoxAdapter: " + cba + ",\tPestaña: " + pestana + ",\tSeccion: " + seccion);

				// Null when no combo matches, for example on tab 1 or when the section is null;
				// the loaded list is then dropped.
				if (cba != null) {
					// setItems and the panel change run later on the Swing event thread, using the
					// list and section captured here.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
	                    public void run() {
							cba.setItems(sublista);

							if ("0107".equals(seccion)) {
								// modificar la visibilidad de las opciones de establecimiento permanente y domicilio para efectos de notificación
								getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().habilitaPanelesEstablecimientoPermanenteDomicilioNotificaciones(codProvinciaCanaria ? false : getBindings().getDeclaracion().getEntidadDominante().getObligadoPresentarModelo400_NO().booleanValue());
							}
						}
					});
				}
			} catch (ModeloComunException fnfe) {
				// A load failure is only printed, and the return below still skips the validation
				// at the end.
				fnfe.printStackTrace();
			}

			// Province changes end here, so neither the regime checks nor the validation and
			// message refresh below run for them.
			return;

		} else if (Direccion.Campos.COD_MUNICIPIO.nombre.equals(pce.getPropertyName())) {
			final String nuevo = (String) pce.getNewValue();

			// si cambia el código de municipio, cargar los datos de sus códigos postales
			int pestana = getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex();
			try {
				List<Item> sublista;

				if (StringUtils.isNotEmpty(nuevo)) {
					sublista = Locator.getPA().obtenerListaCodigoPostal(nuevo);
				} else {
					sublista = Locator.getPA().getListaVacia();
				}

				// Same tab and section lookup as for provinces, but the postal code combos are
				// paired with the same sections: for example tab 0 with section "0104" picks
				// adapter 4 instead of 3.
				final ComboBoxAdapter cba = obtenerComboCodigoPostal(pestana, obtenerSeccionComponente(pce, pestana));

				if (cba != null) {
					SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
							cba.setItems(sublista);
						}
					});
				}
			} catch (ModeloComunException fnfe) {
				fnfe.printStackTrace();
			}

			// Like province changes, municipality changes skip the validation at the end.
			return;

		} else if (Declaracion.Campos.TITULO_REPRESENTACION.nombre.equals(pce.getPropertyName())) {
			final String nuevo = (String) pce.getNewValue();

			// The description field is enabled only when the new title is exactly "OTR"; null or
			// any other value disables it. This branch does not return, so validation still runs.
			getJFrame().getPanelOtrosDatosCensales().setEnabledOtrosDescripcionTitulo("OTR".equals(nuevo));
		}

		// A prefix match catches the dominant entity's property (name plus the DM suffix) and any
		// other suffix alike. The exact DM name targets the dominant entity panel; anything else
		// targets the entity edit panel.
		if (pce.getPropertyName() != null && pce.getPropertyName().startsWith(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre)) {
			PanelRegimenesEntidad pre = null;
			String nuevo = (String) pce.getNewValue();

			if ((Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre + Entidad.TipoEntidad.DM.value()).equals(pce.getPropertyName())) {
				pre = getJFrame().getPanelEntidades401().getPanelDatosEntidadDominante().getPanelRegimenesEntidad();

				if (StringUtils.isEmpty(nuevo)) {
					// For the dominant entity both its own date and the bindings' current entity
					// date are blanked, because the check below runs in either case.
					getPAModelo401Base().getBindings().getDeclaracion().getEntidadDominante().setFechaRegimenEspecialGrupoEntidades("");
				}
			} else {
				pre = getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelRegimenesEntidad();
			}

			if (StringUtils.isEmpty(nuevo)) {
				getPAModelo401Base().getBindings().getEntidad().setFechaRegimenEspecialGrupoEntidades("");
			}

			// The date field stays enabled only while the flag has a value; the masks are then
			// reapplied for the current tab after the change in enablement.
			pre.setEnabledFechaRegimenEspecial(StringUtils.isNotEmpty(nuevo));
			pre.repaint();

			getPAModelo401Base().aplicaMascaraFechas(getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex());
		}

		// Same pattern as the special group regime above, applied to the option flag and its date.
		if (pce.getPropertyName() != null && pce.getPropertyName().startsWith(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre)) {
			PanelRegimenesEntidad pre = null;
			String nuevo = (String) pce.getNewValue();

			if ((Entidad.Campos.OPCION_ART98_Ley4_2012.nombre + Entidad.TipoEntidad.DM.value()).equals(pce.getPropertyName())) {
				pre = getJFrame().getPanelEntidades401().getPanelDatosEntidadDominante().getPanelRegimenesEntidad();

				if (StringUtils.isEmpty(nuevo)) {
					getPAModelo401Base().getBindings().getDeclaracion().getEntidadDominante().setFechaOpcionArt98Ley4("");
				}
			} else {
				pre = getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelRegimenesEntidad();
			}

			if (StringUtils.isEmpty(nuevo)) {
				getPAModelo401Base().getBindings().getEntidad().setFechaOpcionArt98Ley4("");
			}

			pre.setEnabledFechaOpcionArt98(StringUtils.isNotEmpty(nuevo));
			pre.repaint();

			getPAModelo401Base().aplicaMascaraFechas(getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex());
		}

		// Same pattern again, for the monthly refund register flag and its date.
		if (pce.getPropertyName() != null && pce.getPropertyName().startsWith(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre)) {
			PanelRegimenesEntidad pre = null;
			String nuevo = (String) pce.getNewValue();

			if ((Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre + Entidad.TipoEntidad.DM.value()).equals(pce.getPropertyName())) {
				pre = getJFrame().getPanelEntidades401().getPanelDatosEntidadDominante().getPanelRegimenesEntidad();

				if (StringUtils.isEmpty(nuevo)) {
					getPAModelo401Base().getBindings().getDeclaracion().getEntidadDominante().setFechaInscripcionRegistroDevolucionMensual("");
				}
			} else {
				pre = getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelRegimenesEntidad();
			}

			if (StringUtils.isEmpty(nuevo)) {
				getPAModelo401Base().getBindings().getEntidad().setFechaInscripcionRegistroDevolucionMensual("");
			}

			pre.setEnabledFechaRegistroDevolucionMensual(StringUtils.isNotEmpty(nuevo));
			pre.repaint();

			getPAModelo401Base().aplicaMascaraFechas(getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex());
		}

		// Exact name match, so only the edit panel of a dependent entity is affected. The mask is
		// reapplied on tab 3, the tab that preparaTabsModelo maps to sections "1021" and "1022".
		if (Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre.equals(pce.getPropertyName())) {
			String nuevo = (String) pce.getNewValue();

			getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelCuotaParticipacion().setEnabledFechaAdquisicion(StringUtils.isNotEmpty(nuevo));

			if (StringUtils.isEmpty(nuevo)) {
				getPAModelo401Base().getBindings().getEntidad().setFechaAdquisicionPerdidaDominio("");
			}

			getPAModelo401Base().aplicaMascaraFechas(3);
		}

		// Runs for every event that was not returned from above. The table selection is cleared
		// before the message list is replaced, and a validation failure is shown as an error
		// dialog.
		try {
			getPAModelo401Base().estableceToolTipText();
			getModuloPA401Impl().isDeclaracionValida(getPAModelo401Base().getBindings().getDeclaracion(), false);

			getPAModelo401Base().getJFrame().getPanelMensajes().getJTable().clearSelection();
			getPAModelo401Base().getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getPAModelo401Base().getJFrame(), mce.getMessage());
		}
	}

	/**
	 * Returns the section code used to pick combos, drawn from the same codes that
	 * preparaTabsModelo maps to tabs. Example: on tab 0 an address that is the declaration's
	 * permanent domicile gives "0104". A null source, tab 1, or tab 3 with another source type
	 * gives null.
	 */
	private String obtenerSeccionComponente(PropertyChangeEvent pce, int pestana) {
        if (pce.getSource() == null) {
            return null;
        }

        getLog().info("pce.getPropertyName: " + pce.getPropertyName() + ",\tpestaña: " + pestana);

		switch (pestana) {
			case 0:
				if (pce.getSource() instanceof Direccion) {
					Direccion _direccion = (Direccion) pce.getSource();
					
					// Compared by reference, so an address that is equal in data but a different
					// object falls through to "0107".
					if (getBindings().getDeclaracion().getDomicilioPermanentePrincipalEnCanarias() == _direccion) {
                        return "0104";
                    } else if (getBindings().getDeclaracion().getDomicilioEfectosNotificacionesEnCanarias() == _direccion) {
                        return "0103";
                    } else {
                        return "0107";
                    }
				}

				if (DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre.equals(pce.getPropertyName())) {
					return "0100";
				}
	
				return "0107";

			case 2:
				return "0110";

			case 3:
				if (pce.getSource() instanceof Entidad) {
					Entidad _entidad = (Entidad) pce.getSource();

					return _entidad.isEntidadDominante() ? "1021" : "1022";
				} else if (pce.getSource() instanceof Declaracion && pce.getPropertyName().matches("^([regimen|opcion|inscripcion]).+$")) {
					return "1021";
				}
				break;
		}
		return null;
	}

	/**
	 * Tabs 2 and 3 each have one fixed municipality combo (adapters 7 and 9); any other tab is
	 * resolved by section.
	 */
	private ComboBoxAdapter obtenerComboMunicipio(int pestana, String seccion) {
		switch (pestana) {
			case 2:
				return getPAModelo401Base().getBindings().getComboBoxAdapter(7);

			case 3:
				return getPAModelo401Base().getBindings().getComboBoxAdapter(9);

			default:
				return obtenerComboMunicipio(seccion);
		}
	}

	/**
	 * The municipality adapters 1, 3 and 5 pair with the postal code adapters 2, 4 and 6 for the
	 * same sections; an unknown or null section gives null.
	 */
	private ComboBoxAdapter obtenerComboMunicipio(String seccion) {
		if ("0107".equals(seccion)) {
            return getPAModelo401Base().getBindings().getComboBoxAdapter(1);
        } else if ("0104".equals(seccion)) {
            return getPAModelo401Base().getBindings().getComboBoxAdapter(3);
        } else if ("0103".equals(seccion)) {
            return getPAModelo401Base().getBindings().getComboBoxAdapter(5);
        } else {
            return null;
        }
	}

	/**
	 * Postal code counterpart of obtenerComboMunicipio, using adapter 8 on tab 2 and adapter 10 on
	 * tab 3.
	 */
	private ComboBoxAdapter obtenerComboCodigoPostal(int pestana, String seccion) {
		switch (pestana) {
			case 2:
				return getPAModelo401Base().getBindings().getComboBoxAdapter(8);

			case 3:
				return getPAModelo401Base().getBindings().getComboBoxAdapter(10);

			default:
				return obtenerComboCodigoPostal(seccion);
		}
	}

	private ComboBoxAdapter obtenerComboCodigoPostal(String seccion) {
		if ("0107".equals(seccion)) {
            return getPAModelo401Base().getBindings().getComboBoxAdapter(2);
        } else if ("0104".equals(seccion)) {
            return getPAModelo401Base().getBindings().getComboBoxAdapter(4);
        } else if ("0103".equals(seccion)) {
            return getPAModelo401Base().getBindings().getComboBoxAdapter(6);
        } else {
            return null;
        }
	}

	private PAModelo401Base getPAModelo401Base() {
		return paModelo401Base;
	}

	private ModuloPA401Impl getModuloPA401Impl() {
		return getPAModelo401Base().getModuloPA();
	}

	private JFrameModelo401 getJFrame() {
		return getPAModelo401Base().getJFrame();
	}

	private Bindings401 getBindings() {
		return getPAModelo401Base().getBindings();
	}

	/**
	 * Created on the first call and kept in the static field for later calls.
	 */
	Logger getLog() {
        if (log == null) {
            log = Logger.getLogger(ControladorPropertyChange.class);
        }

        return log;
	}
}
