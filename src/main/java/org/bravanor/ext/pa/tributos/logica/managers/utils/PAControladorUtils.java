/*
 * Swing event helpers that keep a `PanelDatosDocumento` and its `DatosDocumento` in step when the
 * document type, date, province or municipality changes. Each one clears the dependent widgets and
 * model fields, then reloads the notary combo, and also the municipality combo for a province
 * change. The reloads are posted with `SwingUtilities.invokeLater`, so they run after the current
 * event has been handled rather than inside it. Every method returns at once when a required combo
 * is null.
 */
package org.bravanor.ext.pa.tributos.logica.managers.utils;

import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosDocumento;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PAControladorUtils {
	
	public static void controlTipoDocumento(final ComboBoxAdapter comboNotarios, final List<Item> listaNotarios, final PanelDatosDocumento panelDatosDocumento, final DatosDocumento datosDocumento) {
		
		if (comboNotarios == null) return;
		
		// No document type: the whole panel is disabled and cleared, and the model is reset
		// including the date.
		if (StringUtils.isEmpty(datosDocumento.getTipoDocumento())) {
		
			panelDatosDocumento.setEnabled(false);
			panelDatosDocumento.limpiar();
			resetearDatosDocumento(datosDocumento, true);
		
		} else {
			
			// With a type chosen, type and date are kept and the rest is cleared; only notarial
			// documents enable and repopulate the notary fields, while other types clear the model
			// except the date.
			panelDatosDocumento.limpiarTodoSalvoTipoDocumentoYFecha();
			
			if (datosDocumento.isDocumentoNotarial()) {

				panelDatosDocumento.habilitarNotario(true);
				
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						comboNotarios.setItems(listaNotarios);
					}
				});

			} else {
				
				panelDatosDocumento.habilitarNotario(false);
				resetearDatosDocumento(datosDocumento, false);
			}
		}
	}
	
	public static void controlFechaDocumento(final ComboBoxAdapter comboNotarios, final List<Item> listaNotarios, final PanelDatosDocumento panelDatosDocumento, final DatosDocumento datosDocumento) {
		
		if (comboNotarios == null) return;
		
		//si la fecha editada no es válida se descarta
		if (!panelDatosDocumento.getJtxfFechaDocumento().isEditValid()) {
			panelDatosDocumento.getJtxfFechaDocumento().setFocusLostBehavior(JFormattedTextField.PERSIST);
			panelDatosDocumento.getJtxfFechaDocumento().setValue(null);
		}
		
		// For notarial documents a date change clears the chosen notary and authority in both the
		// panel and the model.
		if (datosDocumento.isDocumentoNotarial()) {
			panelDatosDocumento.getJcmbNotario().setSelectedIndex(0);
			panelDatosDocumento.getJtxfAutoridad().setText("");
			datosDocumento.setCodigoNotario("");
			datosDocumento.setNotarioAutoridad("");		
		}

		SwingUtils.aplicaMascara(panelDatosDocumento.getJtxfFechaDocumento(), datosDocumento.getFechaDocumento());

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				comboNotarios.setItems(listaNotarios);
			}
		});
	}

	public static void controlProvinciaDocumento(final ComboBoxAdapter comboNotarios, final ComboBoxAdapter comboMunicipios, final List<Item> listaNotarios, final List<Item> listaMunicipios, final PanelDatosDocumento panelDatosDocumento, final DatosDocumento datosDocumento) {
		
		if (comboNotarios == null || comboMunicipios == null) return;

		// Either way the notary and municipality selections return to index 0. With no province
		// selected, the province, municipality and notary codes are also cleared in the model.
		if (StringUtils.isNotEmpty(datosDocumento.getCodigoProvincia())) {
			
			panelDatosDocumento.getJcmbNotario().setSelectedIndex(0);
			panelDatosDocumento.getJtxfAutoridad().setText("");
			panelDatosDocumento.getJcmbMunicipio().setSelectedIndex(0);				
				
		} else {

			panelDatosDocumento.getJcmbNotario().setSelectedIndex(0);
			panelDatosDocumento.getJcmbMunicipio().setSelectedIndex(0);
			panelDatosDocumento.getJtxfAutoridad().setText("");
			datosDocumento.setCodigoNotario("");
			datosDocumento.setNotarioAutoridad("");
			datosDocumento.setCodigoProvincia("");
			datosDocumento.setCodigoMunicipio("");
		}
			
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				comboMunicipios.setItems(listaMunicipios);
				comboNotarios.setItems(listaNotarios);
			}
		});
	
		
	}

	public static void controlMunicipioDocumento(final ComboBoxAdapter comboNotarios, final List<Item> listaNotarios, final PanelDatosDocumento panelDatosDocumento, final DatosDocumento datosDocumento) {
		
		if (comboNotarios == null) return;

		// A chosen municipality resets the notary to index 0; with no municipality the notary
		// combo gets index -1, meaning no selection, and the municipality code is cleared too.
		if (StringUtils.isNotEmpty(datosDocumento.getCodigoMunicipio())) {
			
			panelDatosDocumento.getJcmbNotario().setSelectedIndex(0);
			panelDatosDocumento.getJtxfAutoridad().setText("");
			datosDocumento.setCodigoNotario("");
			datosDocumento.setNotarioAutoridad("");
			
		} else {
			
			panelDatosDocumento.getJcmbNotario().setSelectedIndex(-1);
			panelDatosDocumento.getJtxfAutoridad().setText("");
			datosDocumento.setCodigoNotario("");
			datosDocumento.setNotarioAutoridad("");
			datosDocumento.setCodigoMunicipio("");
		}
			
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				comboNotarios.setItems(listaNotarios);
			}
		});
		
		
	}

	/**
	 * Clears every location, notary and protocol field; the date is cleared only when `completo`
	 * is true, which lets a type change keep a date already entered.
	 */
	public static void resetearDatosDocumento(DatosDocumento datosDocumento, boolean completo) {
		datosDocumento.setCodigoMunicipio("");
		datosDocumento.setCodigoNotario("");
		datosDocumento.setCodigoProvincia("");
		datosDocumento.setDescripcionTipoDocumento("");
		datosDocumento.setNotarioAutoridad("");
		datosDocumento.setProtocolo("");
		if (completo)
			datosDocumento.setFechaDocumento("");
	}

}
