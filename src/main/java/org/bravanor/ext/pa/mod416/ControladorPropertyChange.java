/*
 * Keeps the Swing form of the 416 model consistent when a bound field changes. On the presenter
 * and declarant panels, a province change reloads the municipio list and a municipio change
 * reloads the postal codes. On the declared-item panel, changes to the asset type, document type,
 * province, municipio, notary and date enable or disable fields, clear dependent values and reload
 * the notary and municipio lists. Lists are usually fetched on the calling thread and pushed into
 * ComboBoxAdapters through SwingUtilities.invokeLater. After every event, the whole declaration is
 * validated and the message panel is refreshed. The module, frame and bindings are all reached
 * through the shared PAModelo416Base.
 */
package org.bravanor.ext.pa.mod416;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.managers.impl.ModuloPA416Impl;
import org.bravanor.ext.pa.mod416.vista.JFrameModelo416;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorPropertyChange implements PropertyChangeListener {

	/**
	 * Shared by all instances and created on the first getLog call.
	 */
	static Logger log = null;

	private PAModelo416Base paModelo416Base = null;

	public ControladorPropertyChange(PAModelo416Base paModelo416Base) {
		this.paModelo416Base = paModelo416Base;
	}

	@Override
	public void propertyChange(PropertyChangeEvent pce) {

		getLog().debug(new StringBuilder("source : ").append(pce.getSource()).append(", propertyName:").append(pce.getPropertyName()).toString());
		// Address events are handled only while the presenter or declarant panel is active. The
		// same property names fired from another panel go straight to validation.
		if (getJFrame().isPanelPresentadorActivo() || getJFrame().isPanelDeclaranteActivo()) {
			if (pce.getPropertyName().equals(Direccion.Campos.COD_PROVINCIA.nombre)) {
				String nuevo = (String) pce.getNewValue(); // id_provincia
				try {
					final List<Item> sublista;
					// A null value takes the same clearing branch as an empty one, because
					// isNotEmpty is false for both.
					if (StringUtils.isNotEmpty(nuevo)) {
						sublista = getModuloPA().obtenerListaMunicipios(nuevo);
					} else {
						// return a ArrayList with a blank space item - for clear the jcmbMunicipiosPresentador
						sublista = getModuloPA().getListaVacia();
					}

					// The combo is chosen by the selected tab index (1 presenter, 2 declarant),
					// not by the event source.
					final ComboBoxAdapter cba = obtenerComboMunicipio();
					// The list is read here, but it is applied on the Event Dispatch Thread. A
					// null result from the module is replaced there by getListaVacia().
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cba.setItems(sublista != null ? sublista : getModuloPA().getListaVacia());
						}
					});
				} catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
			}

			// Same pattern as the province branch, one level down: the new municipio code selects
			// the postal-code list.
			if (pce.getPropertyName().equals(Direccion.Campos.COD_MUNICIPIO.nombre)) {
				String nuevo = (String) pce.getNewValue(); // id_municipio
				try {
					final List<Item> sublista;
					if (StringUtils.isNotEmpty(nuevo)) {
						sublista = getModuloPA().obtenerListaCodigoPostal(nuevo);
					} else {
						// return a ArrayList with a blank space item - for clear the jcmbCodigoPostalPresentador
						sublista = getModuloPA().getListaVacia();
					}
					final ComboBoxAdapter cba = obtenerComboCodigoPostal();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cba.setItems(sublista != null ? sublista : getModuloPA().getListaVacia());
						}
					});
				} catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
			}
		}

		if (getJFrame().isPanelDeclaradoActivo()) {
			if (pce.getPropertyName().equals(Declarado.Campos.TIPO_BIEN.nombre)) {
				String nuevo = (String) pce.getNewValue();
				// Es inmueble
				if ("I".equals(nuevo)) {
					getJFrame().getPanelDeclarado().setEnabledTipoDocumento(Boolean.TRUE);
				} else {
					// Es un bien mueble
					// Borramos todos los datos
					this.getBindings().getDeclarado().getDatosDocumento().inicializa();
					this.getJFrame().getPanelDeclarado().setEnabledAtributosBienInmueble(Boolean.FALSE);
					this.getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().limpiar();
				}
			}

			if (pce.getPropertyName().equals(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre)) {
				String nuevo = (String) pce.getNewValue();
				// Only "NT" enables the notarial fields. Any other type disables the authority
				// field, greys it out and empties the notary, authority, protocol, reference,
				// date, municipio and province in the model. The panel is then cleared, except for
				// the document type itself.
				if ("NT".equals(nuevo)) {
					getJFrame().getPanelDeclarado().setEnabledTipoDocumentoNotarial(Boolean.TRUE);
				} else {
					// No es documento notarial
					getJFrame().getPanelDeclarado().setEnabledTipoDocumentoNotarial(Boolean.FALSE);
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setEnabled(Boolean.FALSE);
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);

					getBindings().getDeclarado().getDatosDocumento().setCodigoNotario("");
					getBindings().getDeclarado().getDatosDocumento().setNotarioAutoridad("");
					getBindings().getDeclarado().getDatosDocumento().setProtocolo("");
					getBindings().getDeclarado().getDatosDocumento().setReferencia("");
					getBindings().getDeclarado().getDatosDocumento().setFechaDocumento("");
					getBindings().getDeclarado().getDatosDocumento().setCodigoMunicipio("");
					getBindings().getDeclarado().getDatosDocumento().setCodigoProvincia("");
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().limpiarTodoSalvoTipoDocumento();
				}
			}

			// The notary and municipio combos of the document section are filled together at the
			// end, from whichever branch ran.
			if (pce.getPropertyName().equals(DatosDocumento.Campos.COD_PROVINCIA.nombre)) {
				ComboBoxAdapter _cba = null;
				ComboBoxAdapter _cbaNot = null;
				List<Item> _sublista = null;
				List<Item> _sublistaNot = null;
				// datos de la notaria
				_cba = this.getBindings().getComboBoxAdapter(PAModelo416Base.COMBO_MUNICIPIO_NOTARIOS_DECLARADO);
				_cbaNot = this.getBindings().getComboBoxAdapter(PAModelo416Base.COMBO_NOTARIOS_DECLARADO);

				String nuevo = (String) pce.getNewValue();
				// With a province, both combos go back to index 0 and the authority text is
				// emptied. Notaries are then read for the model's document date (parsed as
				// dd/MM/yyyy), province and municipio, and the towns of the new province after
				// that. If the notary read throws, the towns are not read and that combo receives
				// the empty list.
				if (StringUtils.isNotEmpty(nuevo)) {
					try {
						// borramos los datos del notario/autoridad
						getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(0);
						getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbMunicipio().setSelectedIndex(0);
						getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setText("");
						_sublistaNot = getModuloPA().leerNotarios(FechaUtils.getFechaDesdeString(this.getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
								getBindings().getDeclarado().getDatosDocumento().getCodigoProvincia(), getBindings().getDeclarado().getDatosDocumento().getCodigoMunicipio());
						_sublista = getModuloPA().obtenerListaMunicipios(nuevo);
					} catch (ModeloComunException mce) {
						mce.printStackTrace();
					}
				} else {
					// Without a province, the notary selection is set to -1 and the notary,
					// authority, province and municipio are blanked in the model. Notaries are
					// then read again with those empty codes, and the municipio combo ends up with
					// the empty list.
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(-1);
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setText("");
					getBindings().getDeclarado().getDatosDocumento().setCodigoNotario("");
					getBindings().getDeclarado().getDatosDocumento().setNotarioAutoridad("");
					getBindings().getDeclarado().getDatosDocumento().setCodigoProvincia("");
					getBindings().getDeclarado().getDatosDocumento().setCodigoMunicipio("");
					try {
						_sublistaNot = getModuloPA().leerNotarios(FechaUtils.getFechaDesdeString(this.getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
								getBindings().getDeclarado().getDatosDocumento().getCodigoProvincia(), getBindings().getDeclarado().getDatosDocumento().getCodigoMunicipio());
					} catch (ModeloComunException e) {
						e.printStackTrace();
					}
				}
				// The final copies let the anonymous Runnable capture the values chosen in either
				// branch.
				final ComboBoxAdapter cba = _cba;
				final ComboBoxAdapter cbaNot = _cbaNot;
				final List<Item> sublista = _sublista;
				final List<Item> sublistaNot = _sublistaNot;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						cba.setItems(sublista != null ? sublista : getModuloPA().getListaVacia());
						cbaNot.setItems(sublistaNot != null ? sublistaNot : getModuloPA().getListaVacia());
					}
				});
			}

			if (pce.getPropertyName().equals(DatosDocumento.Campos.COD_MUNICIPIO.nombre)) {
				ComboBoxAdapter _cba = null;
				List<Item> _sublista = null;

				String nuevo = (String) pce.getNewValue();
				// A non-empty municipio keeps the province and reloads notaries for the model's
				// date, province and municipio. An empty one blanks the notary, authority and
				// municipio but leaves the province, then reloads with the municipio now empty.
				if (StringUtils.isNotEmpty(nuevo)) {
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(0);
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setText("");

					_cba = this.getBindings().getComboBoxAdapter(PAModelo416Base.COMBO_NOTARIOS_DECLARADO);
					try {
						_sublista = getModuloPA().leerNotarios(FechaUtils.getFechaDesdeString(this.getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
								getBindings().getDeclarado().getDatosDocumento().getCodigoProvincia(), getBindings().getDeclarado().getDatosDocumento().getCodigoMunicipio());
					} catch (ModeloComunException e) {
						e.printStackTrace();
					}
				} else {
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(-1);
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setText("");
					getBindings().getDeclarado().getDatosDocumento().setCodigoNotario("");
					getBindings().getDeclarado().getDatosDocumento().setNotarioAutoridad("");
					getBindings().getDeclarado().getDatosDocumento().setCodigoMunicipio("");
					_cba = this.getBindings().getComboBoxAdapter(PAModelo416Base.COMBO_NOTARIOS_DECLARADO);

					try {
						_sublista = getModuloPA().leerNotarios(FechaUtils.getFechaDesdeString(this.getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
								getBindings().getDeclarado().getDatosDocumento().getCodigoProvincia(), getBindings().getDeclarado().getDatosDocumento().getCodigoMunicipio());
					} catch (ModeloComunException e) {
						e.printStackTrace();
					}
				}

				final List<Item> sublista = _sublista;
				final ComboBoxAdapter cba = _cba;
				if (cba != null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cba.setItems(sublista != null ? sublista : getModuloPA().getListaVacia());
						}
					});
				}
			}

			// The notary's province and municipio are looked up for the document date using the
			// code held in the model. The province is written first, and the municipio combo is
			// refilled directly on this thread, only when it already has items. The municipio is
			// written next, and the notary code is written last.
			if (pce.getPropertyName().equals(DatosDocumento.Campos.CODIGO_NOTARIO.nombre)) {
				String nuevo = (String) pce.getNewValue();
				try {
					if (StringUtils.isNotEmpty(nuevo)) {
						Date fechaDocumento = FechaUtils.getFechaDesdeString(this.getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy");
						String provincia = getModuloPA().getProvinciaNotario(fechaDocumento, this.getBindings().getDeclarado().getDatosDocumento().getCodigoNotario());
						String municipio = getModuloPA().getMunicipioNotario(fechaDocumento, this.getBindings().getDeclarado().getDatosDocumento().getCodigoNotario());
						// The codes are set in the model, not by index: after "Actualizar notarios" the reader's
						// lists are read again in file order, not in the order the combos show.
						getBindings().getDeclarado().getDatosDocumento().setCodigoProvincia(provincia);

						if (getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbMunicipio().getItemCount() > 0) {
							ComboBoxAdapter cba = this.getBindings().getComboBoxAdapter(PAModelo416Base.COMBO_MUNICIPIO_NOTARIOS_DECLARADO);
							cba.setItems(getModuloPA().obtenerListaMunicipios(provincia));
						}
						getBindings().getDeclarado().getDatosDocumento().setCodigoMunicipio(municipio);
						// A province or municipio changed here has cleared the notary: it is set again.
						getBindings().getDeclarado().getDatosDocumento().setCodigoNotario(nuevo);

						// The authority text and the model's authority field are both taken from
						// the notary combo's selected item, in a later EDT task. An empty notary
						// only blanks the authority field. Lookup errors here are logged, not
						// printed.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setText(getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().getSelectedItem().toString());
								getBindings().getDeclarado().getDatosDocumento().setNotarioAutoridad(getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().getSelectedItem().toString());
							}
						});
					} else {
						this.getBindings().getDeclarado().getDatosDocumento().setNotarioAutoridad("");
					}
				} catch (ModeloComunException mce) {
					getLog().error(mce.getMessage());
				}

			}


			if (pce.getPropertyName().equals(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre)) {
				// PERSIST leaves the edited text in place when focus is lost, and setValue(null)
				// then empties the field, so an invalid date is not kept as a value.
				if (!getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento().isEditValid()) {
					// fecha no valida: se vacia el campo
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento().setFocusLostBehavior(JFormattedTextField.PERSIST);
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento().setValue(null);
				}

				try {
					final List<Item> sublista;
					// Notaries depend on the date only for notarial documents. For any other type,
					// the notary combo gets the empty list.
					if ("NT".equals(getBindings().getDeclarado().getDatosDocumento().getTipoDocumento())) {
						getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(0);
						getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setText("");
						sublista = getModuloPA().leerNotarios(FechaUtils.getFechaDesdeString(this.getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
								getBindings().getDeclarado().getDatosDocumento().getCodigoProvincia(), getBindings().getDeclarado().getDatosDocumento().getCodigoMunicipio());
					} else {
						sublista = getModuloPA().getListaVacia();
					}

					final ComboBoxAdapter cba = this.getBindings().getComboBoxAdapter(PAModelo416Base.COMBO_NOTARIOS_DECLARADO);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cba.setItems(sublista != null ? sublista : getModuloPA().getListaVacia());
						}
					});

				} catch (ModeloComunException e) {
					e.printStackTrace();
				}

				// The mask is applied again, from the date stored in the model, after the list
				// update has been scheduled.
				SwingUtils.aplicaMascara(getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento(), getBindings().getDeclarado().getDatosDocumento().getFechaDocumento());
			}


		}

		// Runs for every event, whether or not a branch above handled it. The table selection is
		// cleared before the new messages are set. A validation exception is shown in an error
		// dialog on the frame.
		try {
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());

			// limpiamos la seleccion de la tabla de mensajes
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			// actualizamos el panel de mensajes
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

		} catch (ModeloComunException m416) {
			SwingUtils.mostrarDialogoError(getJFrame(), m416.getMessage());
		}
	}


	/**
	 * Because the choice depends on the visible tab, this works only when the panel that fired is
	 * the selected tab; any other index yields null.
	 */
	private ComboBoxAdapter obtenerComboMunicipio() {
		switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
		case 1: // Presentador
			return this.getBindings().getComboBoxAdapter(PAModelo416Base.COMBO_MUNICIPIO_PRESENTADOR);

		case 2: // Declarante
			return this.getBindings().getComboBoxAdapter(PAModelo416Base.COMBO_MUNICIPIO_DECLARANTE);

		default: // nulo para el resto de pestañas
			return null;
		}
	}

	/**
	 * Uses the same tab-index mapping as obtenerComboMunicipio, but returns the postal-code
	 * adapters.
	 */
	protected ComboBoxAdapter obtenerComboCodigoPostal() {
		switch (this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
		case 1: // Presentador
			return this.getBindings().getComboBoxAdapter(PAModelo416Base.COMBO_CODIGO_POSTAL_PRESENTADOR);

		case 2: // Declarante
			return this.getBindings().getComboBoxAdapter(PAModelo416Base.COMBO_CODIGO_POSTAL_DECLARANTE);

		default: // nulo para el resto de pestañas
			return null;
		}
	}

	/**
	 * This accessor and the ones below read through paModelo416Base on every call instead of
	 * caching its module, frame or bindings.
	 */
	private ModuloPA416Impl getModuloPA() {
		return this.getPAModelo416Base().getModuloPA();
	}

	private JFrameModelo416 getJFrame() {
		return this.getPAModelo416Base().getJFrame();
	}

	private PAModelo416Base getPAModelo416Base(){
		return this.paModelo416Base;
	}

	private Bindings416 getBindings() {
		return this.getPAModelo416Base().getBindings();
	}

	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorPropertyChange.class);
		}
		return log;
	}

}
