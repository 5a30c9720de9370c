/*
 * Keeps a tax form's Swing screen and its bound data model in step by reacting to property-change
 * events, one branch per field name. Most branches read the selected tab to decide which record
 * the change belongs to (contributor, donor, representative, asset), then fill combos, enable or
 * clear controls, reset dependent values or rerun calculations in the calculation module. Combo
 * lists are built right away but loaded later on the Swing event thread through invokeLater. The
 * form model, its bindings, frame and calculation module are reached through the owning model on
 * every call. After any named event, tooltips, validation and the message panel are refreshed.
 */
package org.bravanor.ext.pa.mod651;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.item.Items651;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAControladorUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Listener for field changes on the form: reads the changed field's name, updates the bound
 * declaration, the asset and charge in edit, and the screen, and then revalidates the whole
 * declaration.
 */
public class ControladorPropertyChange implements PropertyChangeListener {

	/** Logger. */
    private static Logger log = null;
	/**
	 * Owning form model, set once in the constructor; the bindings, frame and calculation module
	 * are all obtained from it on each access instead of being stored here.
	 */
	private PAModelo651Base paModelo651Base;
	
	/**
	 * Keeps the given model; nothing is read from it until the first event, so its bindings and
	 * frame may be set up after this listener is created.
	 */
	public ControladorPropertyChange (PAModelo651Base paModelo651Base) {
		this.paModelo651Base = paModelo651Base;
	}
	/**
	 * Handles one event by running every branch whose field name equals the event's name. The
	 * branches are separate ifs rather than an else chain, so two field constants that share a
	 * name would both run. The selected tab is the only context that tells apart fields with the
	 * same meaning on different records, for example a birth date on the contributor tab versus
	 * the donor tab. Once the branches finish, the shared tail at the end revalidates the
	 * declaration.
	 */
	public void propertyChange (PropertyChangeEvent pce) {
		getLog().debug("source : "+pce.getSource()+", propertyName:"+pce.getPropertyName());
		// A null or empty property name returns at once, so none of the field branches run and
		// neither does the validation tail at the end.
		if (StringUtils.isEmpty(pce.getPropertyName()))
			return;
		if (pce.getPropertyName().equals(DatosPersonales.Campos.NIF.nombre)) {
			String nuevo = (String)pce.getNewValue();
			// NIF changes are only handled on the contributor tab; a NIF typed on any other tab
			// falls through to validation alone.
			if (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()==PAModelo651Base.TAB_CONTRIBUYENTE) {
				// Empty NIF or a physical-person NIF keeps the person fields enabled and marks the
				// declaration as subject. Any other NIF disables those fields, clears them and the
				// kinship value, marks it as not subject, and resets the person data held for a
				// physical person.
				if (StringUtils.isEmpty(nuevo) || NifCifUtils.isPersonaFisica(nuevo)) {
					getJFrame().getPanelContribuyente().getPanelDatosContribuyente().setEnabledFisicaJuridica(true);
					// The bracket defaults to "1" only when it is empty, so a bracket that was
					// already derived from pre-existing wealth is left as it is.
					if (StringUtils.isEmpty(getBindings().getDeclaracion().getContribuyente().getTramo()))
						getBindings().getDeclaracion().getContribuyente().setTramo("1");
					getBindings().getDeclaracion().getDatosLiquidacion651().setNoSujeto(false);
				}
				else {
					getJFrame().getPanelContribuyente().getPanelDatosContribuyente().setEnabledFisicaJuridica(false);
					getJFrame().getPanelContribuyente().getPanelDatosContribuyente().limpiarFisicaJuridica();
					getBindings().getDeclaracion().getContribuyente().setParentesco("");
					getBindings().getDeclaracion().getDatosLiquidacion651().setNoSujeto(true);
					getModuloPASucesiones().resetearDatosNifPersonaFisica(getBindings().getDeclaracion().getContribuyente());
				}
				getPAModelo651Base().aplicaMascaraFechas(0);
			}
		}
		// Address province: builds the municipality list for the new code, or the module's empty
		// list when the code is empty, and loads it later into the municipality combo of the
		// current tab.
		if (pce.getPropertyName().equals(Direccion.Campos.COD_PROVINCIA.nombre)) {
			String nuevo = (String)pce.getNewValue();
			try {
				final List<Item> sublista = StringUtils.isNotEmpty(nuevo) ? getModuloPASucesiones().obtenerListaMunicipios(nuevo) : getModuloPASucesiones().getListaVacia();
				// The target combo depends on the selected tab and, on the asset tab, on the asset
				// group chosen there; the helper returns null when neither matches.
				final ComboBoxAdapter cba = obtenerComboMunicipio();
				// Items are set after the current event finishes, on the Swing event thread; the
				// list and the adapter are captured as finals beforehand so the deferred task uses
				// the values computed now.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						cba.setItems(sublista);
					}
				});
			}
			catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
		}
		// Address municipality: loads the postal-code list for the new municipality, or an empty
		// list when cleared. The null check skips tabs and asset groups that have no postal-code
		// combo, for which the helper returns null.
		if (pce.getPropertyName().equals(Direccion.Campos.COD_MUNICIPIO.nombre)) {
			String nuevo = (String)pce.getNewValue();
			try {
				final List<Item> sublista = StringUtils.isNotEmpty(nuevo) ? getModuloPASucesiones().obtenerListaCodigoPostal(nuevo) : getModuloPASucesiones().getListaVacia();
				final ComboBoxAdapter cba = obtenerComboCodigoPostal();
				if (cba!=null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cba.setItems(sublista);
						}
					});
				}
			}
			catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
		}
		// Kinship: the kinship group is derived again from the contributor first, because the
		// bonus-eligibility check that follows reads it from the declaration.
		if (pce.getPropertyName().equals(Contribuyente.Campos.PARENTESCO.nombre)) {
			getBindings().getDeclaracion().getContribuyente().setGrupoParentesco(getModuloPASucesiones().getGrupoParentescoContribuyente(getBindings().getDeclaracion().getContribuyente()));
			// When the declaration does not qualify, the prior-donation bonus flag is cleared on
			// every asset already in the list and the bonus checkbox is disabled and unchecked; a
			// null asset list is skipped. When it qualifies, the checkbox is only re-enabled and
			// its state is left alone.
			if (!getModuloPASucesiones().getCalculosModelo651().isGrupoParentescoAptoBonificacion651(getBindings().getDeclaracion())) {
				if (getBindings().getDeclaracion().getBienes()!=null) {
					for (Bien bienes:getBindings().getDeclaracion().getBienes())
						bienes.setBonificacionDonacionAnterior(false);
				}
				getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacion().setEnabled(false);
				getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacion().setSelected(false);
			}
			else
				getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacion().setEnabled(true);
		}
		if (pce.getPropertyName().equals(Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre)) {
			// The contributor's bracket is derived from the pre-existing wealth value held in the
			// model, not from the event's new value.
			getBindings().getDeclaracion().getContribuyente().setTramo(getModuloPASucesiones().getTramoPatrimonioContribuyente((BigDecimal)getBindings().getDeclaracion().getContribuyente().getPatrimonioPreexistente()));
		}
		if (pce.getPropertyName().equals(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre)) {
			String nuevo = (String)pce.getNewValue();
			// The selected tab decides whose birth date changed. Contributor and donor dates go to
			// the shared calculation in that order: contributor first, donor second. The new value
			// fills its own slot and the other person's stored date fills the other.
			if (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()==PAModelo651Base.TAB_CONTRIBUYENTE) {
				getBindings().getDeclaracion().getContribuyente().setGrupoParentesco(getModuloPASucesiones().getGrupoParentescoContribuyente(getBindings().getDeclaracion().getContribuyente()));
				// A date that does not pass existeFecha is blanked in the model before the mask is
				// applied, so the field shows the stored value (empty) and not the rejected text.
				if (!PAValidacionUtils.existeFecha(nuevo))
					getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().setFechaNacimiento("");
				SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosContribuyente().getJtxfFechaNacimiento(), getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento());
				getModuloPASucesiones().calculaValoresDonacionParticipacionBienes(getBindings().getDeclaracion(), nuevo, getBindings().getDeclaracion().getDonante().getPersona().getDatosPersonales().getFechaNacimiento());
				// Afterwards the usufruct data and declared value of the asset in edit are
				// recomputed, because they depend on both birth dates.
				calculaValorDeclaradoYComputoBienEdicion();
			}
			else if (PAModelo651Base.TAB_DONANTE==getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
				if (!PAValidacionUtils.existeFecha(nuevo))
					getBindings().getDeclaracion().getDonante().getPersona().getDatosPersonales().setFechaNacimiento("");
				SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelDonante().getPanelDatosDonante().getJtxfFechaNacimiento(), getBindings().getDeclaracion().getDonante().getPersona().getDatosPersonales().getFechaNacimiento());
			getModuloPASucesiones().calculaValoresDonacionParticipacionBienes(getBindings().getDeclaracion(), getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento(), nuevo);
				calculaValorDeclaradoYComputoBienEdicion();
				// The mask is applied again after the recalculation so the donor date field ends
				// up showing the value the model holds at the end.
				SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelDonante().getPanelDatosDonante().getJtxfFechaNacimiento(), getBindings().getDeclaracion().getDonante().getPersona().getDatosPersonales().getFechaNacimiento());
			}
		}
		// Accrual date: masks the field, derives the kinship group again, and copies the
		// contributor's accrual date to the donor so both records carry the same date.
		if (pce.getPropertyName().equals(Contribuyente.Campos.FECHA_DEVENGO.nombre)) {
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosContribuyente().getJtxfFechaDevengo(), getBindings().getDeclaracion().getContribuyente().getFechaDevengo());
			getBindings().getDeclaracion().getContribuyente().setGrupoParentesco(getModuloPASucesiones().getGrupoParentescoContribuyente(getBindings().getDeclaracion().getContribuyente()));
			getBindings().getDeclaracion().getDonante().setFechaDevengo(getBindings().getDeclaracion().getContribuyente().getFechaDevengo());
			// Any change of accrual date unchecks the late-filing checkbox if it was checked, so
			// that choice has to be made again against the new date.
			if (getJFrame().getPanelLiquidacion().getPanelComplementariaFueraPlazo().getJchkFueraPlazo().isSelected())
				getJFrame().getPanelLiquidacion().getPanelComplementariaFueraPlazo().getJchkFueraPlazo().setSelected(false);
		}
		if (pce.getPropertyName().equals(Contribuyente.Campos.GRADO_MINUSVALIA.nombre)) {
			String nuevo = (String)pce.getNewValue();
			// Disability degree: updates the reductions on every listed asset, then on the asset
			// in edit too, which may not be in the list yet. An asset in edit with no group is
			// skipped.
			getModuloPASucesiones().actualizaReduccionMinusvaliaViviendaBienes(getBindings().getDeclaracion().getBienes(), nuevo);
			if (getBindings().getBien()!=null && !StringUtils.isEmpty(getBindings().getBien().getGrupoBien()))
				getModuloPASucesiones().actualizaReduccionMinusvaliaVivienda(getBindings().getBien(), nuevo);
		}
		// The document type, date, province and municipality branches share one pattern. On the
		// contributor tab they act on the declaration's document data and its notary combo. On the
		// asset tab they act on the deed data of the asset's prior-donation block and that block's
		// notary combo. Other tabs do nothing.
		if (pce.getPropertyName().equals(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre)) {
			if (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()==PAModelo651Base.TAB_CONTRIBUYENTE) {
				// Notaries are read only for a notarial document, using the document date parsed
				// as dd/MM/yyyy plus the stored province and municipality codes; any other
				// document type gets the empty list.
				List<Item> listaNotarios = getBindings().getDeclaracion().getDatosDocumento().isDocumentoNotarial()
						? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), getBindings().getDeclaracion().getDatosDocumento().getCodigoProvincia(), getBindings().getDeclaracion().getDatosDocumento().getCodigoMunicipio())
						: getModuloPASucesiones().getListaVacia();
				PAControladorUtils.controlTipoDocumento(getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_NOTARIOS), listaNotarios, getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento(), getBindings().getDeclaracion().getDatosDocumento());
			}
			else if (PAModelo651Base.TAB_BIENES==getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
				List<Item> listaNotarios = getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().isDocumentoNotarial()
						? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(), "dd/MM/yyyy"), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoProvincia(), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoMunicipio())
						: getModuloPASucesiones().getListaVacia();
				PAControladorUtils.controlTipoDocumento(getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES), listaNotarios, getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getPanelDatosEscritura(), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura());
			}
		}
		if (pce.getPropertyName().equals(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre)) {
			if (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()==PAModelo651Base.TAB_CONTRIBUYENTE) {
				List<Item> listaNotarios = getBindings().getDeclaracion().getDatosDocumento().isDocumentoNotarial()
						? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), getBindings().getDeclaracion().getDatosDocumento().getCodigoProvincia(), getBindings().getDeclaracion().getDatosDocumento().getCodigoMunicipio())
						: getModuloPASucesiones().getListaVacia();
				PAControladorUtils.controlFechaDocumento(getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_NOTARIOS), listaNotarios, getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento(), getBindings().getDeclaracion().getDatosDocumento());
			}
			else if (PAModelo651Base.TAB_BIENES==getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
				List<Item> listaNotarios = getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().isDocumentoNotarial()
						? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(), "dd/MM/yyyy"), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoProvincia(), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoMunicipio())
						: getModuloPASucesiones().getListaVacia();
				PAControladorUtils.controlFechaDocumento(getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES), listaNotarios, getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getPanelDatosEscritura(), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura());
			}
		}
		// Document province: the municipality list is loaded for whichever tab is active, and a
		// failed lookup falls back to the empty list, so the province control below still runs
		// with both lists.
		if (pce.getPropertyName().equals(DatosDocumento.Campos.COD_PROVINCIA.nombre)) {
			String nuevo = (String)pce.getNewValue();
			List<Item> listaMunicipios;
			try {
				listaMunicipios = getModuloPASucesiones().obtenerListaMunicipios(nuevo);
			}
			catch (ModeloComunException e) {
				listaMunicipios = getModuloPASucesiones().getListaVacia();
			}
			if (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()==PAModelo651Base.TAB_CONTRIBUYENTE) {
				List<Item> listaNotarios = getBindings().getDeclaracion().getDatosDocumento().isDocumentoNotarial()
						? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), getBindings().getDeclaracion().getDatosDocumento().getCodigoProvincia(), getBindings().getDeclaracion().getDatosDocumento().getCodigoMunicipio())
						: getModuloPASucesiones().getListaVacia();
				PAControladorUtils.controlProvinciaDocumento(getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_NOTARIOS), getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO), listaNotarios, listaMunicipios, getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento(), getBindings().getDeclaracion().getDatosDocumento());
			}
			else if (PAModelo651Base.TAB_BIENES==getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
				List<Item> listaNotarios = getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().isDocumentoNotarial()
										? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(), "dd/MM/yyyy"), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoProvincia(), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoMunicipio())
		            					: getModuloPASucesiones().getListaVacia();
				PAControladorUtils.controlProvinciaDocumento(getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES), getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO_ACUMULACION_DONACIONES), listaNotarios, listaMunicipios, getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getPanelDatosEscritura(), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura());
			}
		}
		if (pce.getPropertyName().equals(DatosDocumento.Campos.COD_MUNICIPIO.nombre)) {
			if (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()==PAModelo651Base.TAB_CONTRIBUYENTE) {
				List<Item> listaNotarios = getBindings().getDeclaracion().getDatosDocumento().isDocumentoNotarial()
						? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), getBindings().getDeclaracion().getDatosDocumento().getCodigoProvincia(), getBindings().getDeclaracion().getDatosDocumento().getCodigoMunicipio())
						: getModuloPASucesiones().getListaVacia();
				PAControladorUtils.controlMunicipioDocumento(getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_NOTARIOS), listaNotarios, getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento(), getBindings().getDeclaracion().getDatosDocumento());
			}
			else if (PAModelo651Base.TAB_BIENES==getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
				List<Item> listaNotarios = getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().isDocumentoNotarial()
						? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(), "dd/MM/yyyy"), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoProvincia(), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoMunicipio())
						: getModuloPASucesiones().getListaVacia();
				PAControladorUtils.controlMunicipioDocumento(getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES), listaNotarios, getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getPanelDatosEscritura(), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura());
			}
		}
		// Notary code: the notary's province is looked up for the document date and selected in
		// the province combo, then its municipality is selected. The contributor branch covers the
		// contributor tab and the else branch covers every other tab, acting on the asset's deed
		// data.
		if (pce.getPropertyName().equals(DatosDocumento.Campos.CODIGO_NOTARIO.nombre)) {
			String nuevo = (String)pce.getNewValue();
			try {
				if (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()==PAModelo651Base.TAB_CONTRIBUYENTE) {
					if (StringUtils.isNotEmpty(nuevo)) {
						String provincia = getModuloPASucesiones().getProvinciaNotario(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), getBindings().getDeclaracion().getDatosDocumento().getCodigoNotario());
						getJFrame().getPanelContribuyente().getPanelDatosDocumento().getJcmbProvincia().setSelectedIndex(getModuloPASucesiones().idxCodigo(Items651.ITEM_PROVINCIAS, provincia));
						// The municipality combo is reloaded with the province's list only when it
						// already has items, so the index from idxCodigo for the "Municipios-" key
						// of that province points into the list shown.
						if (getJFrame().getPanelContribuyente().getPanelDatosDocumento().getJcmbMunicipio().getItemCount()>0) { 
							ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO);
							cba.setItems(getModuloPASucesiones().obtenerListaMunicipios(provincia));
						}
						getJFrame().getPanelContribuyente().getPanelDatosDocumento().getJcmbMunicipio().setSelectedIndex(getModuloPASucesiones().idxCodigo("Municipios-"+provincia, getModuloPASucesiones().getMunicipioNotario(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), getBindings().getDeclaracion().getDatosDocumento().getCodigoNotario())));
						// The notary's display text is copied into the authority field and the
						// model after pending events run, once the notary combo's selection has
						// settled; on the contributor tab focus then moves to the authority field.
						SwingUtilities.invokeLater(new Runnable() { 
							public void run() {
								getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento().getJtxfAutoridad().setText(getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento().getJcmbNotario().getSelectedItem().toString());
								getBindings().getDeclaracion().getDatosDocumento().setNotarioAutoridad(getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento().getJcmbNotario().getSelectedItem().toString());
								getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento().getJtxfAutoridad().requestFocus();
							}	
						});
					}
					else {
						// Clearing the notary clears both the stored code and the authority text,
						// so no stale authority remains without a notary.
						getBindings().getDeclaracion().getDatosDocumento().setCodigoNotario("");
						getBindings().getDeclaracion().getDatosDocumento().setNotarioAutoridad("");
					}
				}
				else {
					if (StringUtils.isNotEmpty(nuevo)) {
						String provincia = getModuloPASucesiones().getProvinciaNotario(FechaUtils.getFechaDesdeString(getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(), "dd/MM/yyyy"), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoNotario());
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getPanelDatosEscritura().getJcmbProvincia().setSelectedIndex(getModuloPASucesiones().idxCodigo(Items651.ITEM_PROVINCIAS, provincia));
						if (getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getPanelDatosEscritura().getJcmbMunicipio().getItemCount()>0) {
							ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO_ACUMULACION_DONACIONES);
							cba.setItems(getModuloPASucesiones().obtenerListaMunicipios(provincia));
						}
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getPanelDatosEscritura().getJcmbMunicipio().setSelectedIndex(getModuloPASucesiones().idxCodigo("Municipios-"+provincia, getModuloPASucesiones().getMunicipioNotario(FechaUtils.getFechaDesdeString(getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(), "dd/MM/yyyy"), getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoNotario())));
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getPanelDatosEscritura().getJtxfAutoridad().setText(getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getPanelDatosEscritura().getJcmbNotario().getSelectedItem().toString());
								getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().setNotarioAutoridad(getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getPanelDatosEscritura().getJcmbNotario().getSelectedItem().toString());
							}
						});
					}
					else {
						getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().setCodigoNotario("");
						getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().setNotarioAutoridad("");
					}
				}
			}
			catch (ModeloComunException mce) {
				// Lookup failures here are only logged; the combos keep whatever was already
				// selected, and validation at the end still runs.
				getLog().error(mce.getMessage());
			}
		}
		// Country: an empty country on the representative tab is set to "ES". Any other value
		// enables the province and municipality controls only when it equals "ES", and resets the
		// address for the new country.
		if (StringUtils.isEmpty(pce.getPropertyName()) || pce.getPropertyName().equals(Direccion.Campos.COD_PAIS.nombre)) {
			String nuevo = (String)pce.getNewValue();
			if (StringUtils.isEmpty(nuevo) ) {
				if (PAModelo651Base.TAB_REPRESENTANTE==getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex())
					getBindings().getDeclaracion().getRepresentante().getDireccion().setCodPais("ES");
			}
			else {
				if (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()==PAModelo651Base.TAB_CONTRIBUYENTE) {
					getJFrame().getPanelHoja().getPanelContribuyente().setEnabledProvinciaMunicipio("ES".equals(nuevo) );
					getModuloPASucesiones().resetearDireccionPais(getBindings().getDeclaracion().getContribuyente().getPersona().getDireccion());
				}
				else if (PAModelo651Base.TAB_REPRESENTANTE==getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
					getJFrame().getPanelHoja().getPanelRepresentante().setEnabledProvinciaMunicipioCodPostal("ES".equals(nuevo) );
					getModuloPASucesiones().resetearDireccionPais(getBindings().getDeclaracion().getRepresentante().getDireccion());
				}
				else if (PAModelo651Base.TAB_DONANTE==getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
					getJFrame().getPanelHoja().getPanelDonante().setEnabledProvinciaMunicipio("ES".equals(nuevo) );
					getModuloPASucesiones().resetearDireccionPais(getBindings().getDeclaracion().getDonante().getPersona().getDireccion());
				}
				else if (PAModelo651Base.TAB_BIENES==getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex() && getBindings().getBien().isBienInmuebleFueraCanarias()) {
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBienInmuebleFueraCanarias().setEnabledProvinciaMunicipio("ES".equals(nuevo) );
					getModuloPASucesiones().resetearDireccionPais(getBindings().getBien().getInmuebleFueraCanarias().getDireccion());
				}
			}
		}
			
		// Asset group: the edit panel is cleared only when a group was already chosen, so a first
		// selection does not wipe anything. A non-empty group then replaces the asset in edit with
		// a new one of that group, and an empty group resets the editor.
		if (pce.getPropertyName().equals(Bien.Campos.GRUPO_BIEN.nombre)) {
			String nuevo = (String)pce.getNewValue();
			if (StringUtils.isNotEmpty((String)pce.getOldValue()))
				getJFrame().getPanelBienes().getPanelEdicionBienes().limpiarPanelEdicion();
			if (StringUtils.isNotEmpty(nuevo)) {
				// Enum valueOf throws IllegalArgumentException when the value is not a constant
				// name of the group enum, so the combo values must match the enum names exactly.
				getBindings().setBien(getModuloPASucesiones().crearNuevoBien(Bien.GrupoBien.valueOf(nuevo)));
				getPAModelo651Base().actualizarPanelEditorBienes(getBindings().getBien(), (String)pce.getNewValue(), true, false);
			}
			else {
				getPAModelo651Base().inicializaPanelEditorBienes();
			}
		}
		// Reduction concept: an empty concept clears both base and percentage. Any other concept
		// shows the sub-concept combo only for "EA", resets it to the first entry, and asks the
		// module for the percentage from the reduction and the contributor.
		if (pce.getPropertyName().equals(Reduccion.Campos.CONCEPTO_REDUCCION.nombre)) {
			String nuevo = (String)pce.getNewValue();
			if (StringUtils.isEmpty(nuevo)) {
				getBindings().getBien().getReduccion().setBaseReduccion(null);
				getBindings().getBien().getReduccion().setPorcentajeReduccion(null);
			}
			else {
				getJFrame().getPanelBienes().getPanelEdicionBienes().setVisibleSubconceptoReduccion("EA".equals(nuevo));
				if ("EA".equals(nuevo)) 
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelReduccion().getJcmbSubconceptoReduccion().setSelectedIndex(0);
				getBindings().getBien().getReduccion().setPorcentajeReduccion(getModuloPASucesiones().getPorcentajeReduccion(getBindings().getBien().getReduccion(), getBindings().getDeclaracion().getContribuyente()));
			}
		}
		// The renderer is cast to JLabel to left-align the sub-concept combo; a renderer of
		// another type would throw ClassCastException. The reduction percentage is then recomputed
		// for the new sub-concept.
		if (pce.getPropertyName().equals(Reduccion.Campos.SUBCONCEPTO_REDUCCION.nombre)) {
			((JLabel)getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelReduccion().getJcmbSubconceptoReduccion().getRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
			getBindings().getBien().getReduccion().setPorcentajeReduccion(getModuloPASucesiones().getPorcentajeReduccion(getBindings().getBien().getReduccion(), getBindings().getDeclaracion().getContribuyente()));
		}
		if (pce.getPropertyName().equals(Bien.Campos.TIPO_BIEN.nombre)) {
			String nuevo = (String)pce.getNewValue();
			// For group D a non-empty type loads its subtypes into the subtype combo later on the
			// event thread; an empty type leaves the combo as it is.
			if (Bien.GrupoBien.D.value().equals(getBindings().getBien().getGrupoBien())) {
				if (!StringUtils.isEmpty(nuevo)) {
					final List<Item> sublista = getModuloPASucesiones().getItemSubtiposGrupoD(nuevo); 
					final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_SUBTIPO_BIEN);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
								cba.setItems(sublista);
						}
					});
				}
			}
			else if (Bien.GrupoBien.G.equals(getJFrame().getPanelBienes().getGrupoBienSeleccionado())) {
				// For group G the document type is always enabled, while the cadastral reference
				// is enabled only for "BI"; for any other type it is disabled and its text
				// cleared.
				if ("BI".equals(nuevo)) {
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getPanelDatosEscritura().habilitaTipoDocumento(true);
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().setEnabledReferenciaCatastral(true);
				}
				else {
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getPanelDatosEscritura().habilitaTipoDocumento(true);
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().setEnabledReferenciaCatastral(false);
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getJtxfReferenciaCatastral().setText("");
				}
			}
		}
		if (pce.getPropertyName().equals(Bien.Campos.VALOR_TOTAL.nombre)) {
			getModuloPASucesiones().calculaValorDeclaradoDonacion(getBindings().getBien(), getBindings().getDeclaracion().getContribuyente().getFechaDevengo());
		}
		// Holder's title: "PD" enables the donated-right field, while "NP" or "US" enables the
		// declared value and the usufruct section. The usufruct panel is always cleared, so an
		// earlier usufruct entry does not carry over to the new title.
		if (pce.getPropertyName().equals(Bien.Campos.TITULARIDAD_DONANTE.nombre)) {
			String nuevo = (String)pce.getNewValue();
			getJFrame().getPanelBienes().getPanelEdicionBienes().habilitaDerechoDonado(Bien.GrupoBien.valueOf(getBindings().getBien().getGrupoBien()), "PD".equals(nuevo));
			getJFrame().getPanelBienes().getPanelEdicionBienes().setEnabledValorDeclaradoDonacion(Bien.GrupoBien.valueOf(getBindings().getBien().getGrupoBien()), "NP".equals(nuevo) || "US".equals(nuevo));
			getJFrame().getPanelBienes().getPanelEdicionBienes().habilitaUsufructo("NP".equals(nuevo) || "US".equals(nuevo));
			getPAModelo651Base().habilitarDatosUsufructo(getBindings().getBien());
			getJFrame().getPanelBienes().getPanelEdicionBienes().limpiarPanelUsufructo();
			getPAModelo651Base().setEnabledValorDeclaradoDonacion(Bien.GrupoBien.valueOf(getBindings().getBien().getGrupoBien()));
			getModuloPASucesiones().getValorDerechoDonado(getBindings().getBien());
			// Usufruct title with a physical-person contributor needs the donor's birth date,
			// which is read from the donor tab; a later dialog warns when it is missing, but
			// nothing is blocked.
			if (getBindings().getBien().isTitularidadDonanteUsufructo()) {
				if (NifCifUtils.isPersonaFisica(getBindings().getDeclaracion().getContribuyente().getPersona().getNif()) && !PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getDonante().getPersona().getDatosPersonales().getFechaNacimiento())) {
					SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Titularidad usufructo requiere fecha de nacimiento <br> del donante en el apartado <b> Datos del donante</html>");
							}
					});
				}
			}
		}
		// Donated right: the declared value is computed first and then shown, empty when null. The
		// usufruct section is enabled for "NP", "US" or "UH", cleared for empty or "PD", and "NP"
		// also blanks the usufructuary birth date.
		if (pce.getPropertyName().equals(Bien.Campos.DERECHO_DONADO.nombre)) {
			String nuevo = (String)pce.getNewValue();
			getModuloPASucesiones().calculaValorDeclaradoDonacion(getBindings().getBien(), getBindings().getDeclaracion().getContribuyente().getFechaDevengo());
			getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.valueOf(getBindings().getBien().getGrupoBien())).getJtxfValorDeclaradoDonacion().setText(getBindings().getBien().getValorDeclaradoDonacion()==null ? "" : getBindings().getBien().getValorDeclaradoDonacion().toString());
			getJFrame().getPanelBienes().getPanelEdicionBienes().habilitaUsufructo("NP".equals(nuevo) || "US".equals(nuevo) || "UH".equals(nuevo));
			getPAModelo651Base().habilitarDatosUsufructo(getBindings().getBien());
			if (StringUtils.isEmpty(nuevo) || "PD".equals(nuevo))
				getJFrame().getPanelBienes().getPanelEdicionBienes().limpiarPanelUsufructo();
			if ("NP".equals(nuevo))
				getBindings().getBien().getDatosUsufructo().setFechaNacimientoUsufructuario("");
			if (StringUtils.isNotEmpty(nuevo)) {
				String itemDerecho = null;
				try {
					// The class-of-usufruct list depends on the right and the contributor. "NP"
					// takes the bare-ownership list. Otherwise a physical-person contributor takes
					// ITEM_CLASES_USUFRUCTO and any other contributor takes the temporary list.
					if ("NP".equals(nuevo))
						itemDerecho = Items651.ITEM_CLASES_USUFRUCTO_NUDA_PROPIEDAD;
					else if (NifCifUtils.isPersonaFisica(getBindings().getDeclaracion().getContribuyente().getPersona().getNif()))
						itemDerecho = Items651.ITEM_CLASES_USUFRUCTO;
					else 
						itemDerecho = Items651.ITEM_CLASES_USUFRUCTO_TEMPORAL;
					final List<Item> sublista = getModuloPASucesiones().leerItems(itemDerecho);
					final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_CLASE_USUFRUCTO);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
			 				cba.setItems(sublista);
						}
					});	
				}
				catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
			}
		}
		// Clearing the usufruct class blanks its four dependent values in the model and on screen
		// before the recalculation, so no computed share outlives the class it came from.
		if (pce.getPropertyName().equals(DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre)) {
			String nuevo = (String)pce.getNewValue();
			if (StringUtils.isEmpty(nuevo)) {
				getBindings().getBien().getDatosUsufructo().setComputoUsufructo("");
				getBindings().getBien().getDatosUsufructo().setComputoDerechoUsoHabitacion("");
				getBindings().getBien().getDatosUsufructo().setDuracionUsufructo("");
				getBindings().getBien().getDatosUsufructo().setFechaNacimientoUsufructuario("");
				getJFrame().getPanelBienes().getPanelEdicionBienes().limpiarDuracionFechaComputoUsufructo();
			}			
		    calculaValorDeclaradoYComputoBienEdicion();
			getPAModelo651Base().habilitarDatosUsufructo(getBindings().getBien());
		}
		if (pce.getPropertyName().equals(DatosUsufructo.Campos.DURACION_USUFRUCTO.nombre)) {
			// Duration and usufructuary birth date only trigger the recalculation once an asset
			// group is chosen, because it reads the asset in edit.
			if (!StringUtils.isEmpty(getBindings().getBien().getGrupoBien()))
				calculaValorDeclaradoYComputoBienEdicion();
		}
		if (pce.getPropertyName().equals(DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre)) {
			if (!StringUtils.isEmpty(getBindings().getBien().getGrupoBien()))
				calculaValorDeclaradoYComputoBienEdicion();
		}
		if (pce.getPropertyName().equals(Bien.Campos.VALOR_DECLARADO_DONACION.nombre)) {
			BigDecimal nuevo = (BigDecimal)pce.getNewValue();
			// A cleared declared value (null) is recomputed from the asset and the accrual date; a
			// value the user typed is left in place.
			if (nuevo==null)
				getModuloPASucesiones().calculaValorDeclaradoDonacion(getBindings().getBien(), getBindings().getDeclaracion().getContribuyente().getFechaDevengo());
		}
		// Donated percentage: it is copied to every charge of type CD on the asset and to the
		// charge in edit when that is CD. Then that charge's share, the shares of all the asset's
		// charges and the declared value are recomputed, in that order, so each calculation sees
		// the new percentage.
		if (pce.getPropertyName().equals(Bien.Campos.PORCENTAJE_DONADO.nombre)) {
			BigDecimal nuevo = (BigDecimal)pce.getNewValue();
			if (getBindings().getBien().getCargas()!=null && getBindings().getBien().getCargas().size()>0) {
				for (Carga c:getBindings().getBien().getCargas()) {
					if (Carga.TipoCarga.CD.value().equals(c.getTipoCarga()))
						c.setPorcentajeCarga(nuevo);
				}
			}
			if (Carga.TipoCarga.CD.value().equals(getBindings().getCarga().getTipoCarga())) {
				getBindings().getCarga().setPorcentajeCarga(nuevo);
	        	getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJtxfPorcentaje().setText(getBindings().getBien().getPorcentajeDonado()==null ? "" : getBindings().getBien().getPorcentajeDonado().toString());
				getModuloPASucesiones().calculaValorParticipacionCarga(getBindings().getBien(), getBindings().getCarga());
			}
			getModuloPASucesiones().calculaValorParticipacionCargasBien(getBindings().getBien());
			getModuloPASucesiones().calculaValorDeclaradoDonacion(getBindings().getBien(), getBindings().getDeclaracion().getContribuyente().getFechaDevengo());		
		}
		if (pce.getPropertyName().equals(Carga.Campos.TIPO_CARGA.nombre)) {
			// Charge type: the charge in edit is replaced by a new one of the chosen type, or one
			// made with a null type when cleared. The percentage field is editable only for DT. CD
			// copies the asset's donated percentage and locks the field. The change flag marks the
			// charge list as modified.
			String nuevo = (String)pce.getNewValue();
			getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().limpiarComponentesCarga();
			Carga nuevaCarga = getModuloPASucesiones().crearNuevaCarga(StringUtils.isEmpty(nuevo) ? null : Carga.TipoCarga.valueOf(nuevo));
			if (!StringUtils.isEmpty(nuevo)) {
				if (Carga.TipoCarga.DT.value().equals(nuevo))
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().setEnabledPorcentaje(true);
				else if (Carga.TipoCarga.CD.value().equals(nuevo)) {
					nuevaCarga.setPorcentajeCarga(getBindings().getBien().getPorcentajeDonado());
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJtxfPorcentaje().setText(nuevaCarga.getPorcentajeCarga()==null ? "" : nuevaCarga.getPorcentajeCarga().toString());
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().setEnabledPorcentaje(false);
				}
			}
			else 
				getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().setEnabledPorcentaje(false);
			getBindings().setCarga(nuevaCarga);
			getJFrame().getPanelBienes().getPanelEdicionBienes().repaint();
			getPAModelo651Base().setHayCambioCarga(true);
		}
		if (pce.getPropertyName().equals(Carga.Campos.VALOR_PARTICIPACION_CARGA.nombre)) {
			BigDecimal nuevo = (BigDecimal)pce.getNewValue();
			// A cleared share (null) is recomputed; a typed share is kept. The charge-change flag
			// is set either way.
			if (nuevo==null) 
 				getModuloPASucesiones().calculaValorParticipacionCarga(getBindings().getBien(), getBindings().getCarga());
			getPAModelo651Base().setHayCambioCarga(true);
		}
		if (pce.getPropertyName().equals(Carga.Campos.PORCENTAJE_CARGA.nombre)) {
			// The percentage only drives the share for DT charges, where the user may edit it; for
			// CD it is copied from the asset.
			if (Carga.TipoCarga.DT.value().equals(getBindings().getCarga().getTipoCarga()))
				getModuloPASucesiones().calculaValorParticipacionCarga(getBindings().getBien(), getBindings().getCarga());
			getPAModelo651Base().setHayCambioCarga(true);
		}
		if (pce.getPropertyName().equals(Carga.Campos.VALOR_TOTAL_CARGA.nombre)) {
			// A new total for a CD charge first copies the asset's donated percentage, so the
			// share is computed with the current percentage.
			if (Carga.TipoCarga.CD.value().equals(getBindings().getCarga().getTipoCarga()))
				getBindings().getCarga().setPorcentajeCarga(getBindings().getBien().getPorcentajeDonado());
			getModuloPASucesiones().calculaValorParticipacionCarga(getBindings().getBien(), getBindings().getCarga());
			getPAModelo651Base().setHayCambioCarga(true);
		}
		if (pce.getPropertyName().equals(DatosLiquidacion.Campos.INTERESES_DEMORA.nombre)) {
			getPAModelo651Base().comprobarInteresesDemoraFechaPresentacion(getBindings().getDeclaracion().getDatosLiquidacion651());
		}
		if (pce.getPropertyName().equals(DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre)) {
			getPAModelo651Base().actualizarDatosLiquidacion();
		}
		if (pce.getPropertyName().equals(DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre)) {
			String nuevo = (String)pce.getNewValue();
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelLiquidacion().getPanelComplementariaFueraPlazo().getJtxfFechaComplementaria(), nuevo);
		}
		// Both end-of-period and filing dates enable the time-barred option only while the
		// settlement reports isPosiblePrescrito, then rerun the settlement figures.
		if (pce.getPropertyName().equals(DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre)) {
			getJFrame().getPanelLiquidacion().setEnabledPrescrito(getBindings().getDeclaracion().getDatosLiquidacion651().isPosiblePrescrito());
			getPAModelo651Base().actualizarDatosLiquidacion();
		}
		if (pce.getPropertyName().equals(DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre)) {
			getJFrame().getPanelLiquidacion().setEnabledPrescrito(getBindings().getDeclaracion().getDatosLiquidacion651().isPosiblePrescrito());
			getPAModelo651Base().actualizarDatosLiquidacion();
		}
		if (pce.getPropertyName().equals(DatosLiquidacion.Campos.FORMA_PAGO.nombre)) {
			String nuevo = (String)pce.getNewValue();
			// Payment method: the IBAN field is enabled only when PASucesionesUtils says the
			// method needs one. Otherwise the model's IBAN is reset and the field cleared. The
			// instalment button is visible only for "4" or "5".
			boolean isRequeridoIban = PASucesionesUtils.isRequeridoCodigoIban(nuevo);
			getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().setIbanEnabled(isRequeridoIban);
			if (!isRequeridoIban) {
				getBindings().getDeclaracion().getDatosLiquidacion651().getIbanIngreso().inicializa();
				getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().limpiarCodigoIban();
			}
			if ("4".equals(nuevo) || "5".equals(nuevo)) 
				getJFrame().getPanelLiquidacion().getJbtnFraccionamiento().setVisible(true);
			else
				getJFrame().getPanelLiquidacion().getJbtnFraccionamiento().setVisible(false);
		}
	
		// Runs after every named event, whichever branch matched: tooltips are refreshed and the
		// whole declaration is revalidated. The table selection is cleared before the new messages
		// are set. A validation exception is shown in an error dialog instead of being thrown to
		// the caller.
		getJFrame().getPanelHoja().estableceToolTipText();
		try {
			getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
		}
		catch (ModeloComunException mse) {
			SwingUtils.mostrarDialogoError(getJFrame(), mse.getMessage());
		}
	}

	/**
	 * Picks the municipality combo adapter for the selected tab. On the asset tab the group
	 * combo's index minus one is compared with group enum ordinals, so combo index n means the
	 * constant with ordinal n-1 and index 0 gives -1, matching nothing. HU and HR share one combo.
	 */
	private ComboBoxAdapter obtenerComboMunicipio() {
		ComboBoxAdapter cba = null;
		switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
		case PAModelo651Base.TAB_CONTRIBUYENTE : cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_CONTRIBUYENTE); break;
		case PAModelo651Base.TAB_REPRESENTANTE : cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE); break;
		case PAModelo651Base.TAB_DONANTE : cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_DONANTE); break;
		case PAModelo651Base.TAB_BIENES : {
			int indiceGrupoBienSeleccionado = getJFrame().getPanelBienes().getJcmbGrupoBienes().getSelectedIndex()-1;
			if (Bien.GrupoBien.A.ordinal()==indiceGrupoBienSeleccionado)
				cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_URBANO);
			else if (Bien.GrupoBien.B.ordinal()==indiceGrupoBienSeleccionado)
				cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_RUSTICO);
			else if (Bien.GrupoBien.G.ordinal()==indiceGrupoBienSeleccionado)
				cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO_ACUMULACION_DONACIONES);
			else if (Bien.GrupoBien.HU.ordinal()==indiceGrupoBienSeleccionado || Bien.GrupoBien.HR.ordinal()==indiceGrupoBienSeleccionado)
				cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_FUERA_CANARIAS);
		}
		}
		// Null when the tab is none of the four cases or the asset group has no address combo.
		return cba;
	}

	/**
	 * Same tab and group mapping as the municipality helper, but only groups A and B have a
	 * postal-code combo on the asset tab; every other case returns null, which the caller checks.
	 */
	private ComboBoxAdapter obtenerComboCodigoPostal() {
		ComboBoxAdapter cba = null;
		switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
			case PAModelo651Base.TAB_CONTRIBUYENTE : cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_CONTRIBUYENTE); break;
			case PAModelo651Base.TAB_REPRESENTANTE : cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE); break;
			case PAModelo651Base.TAB_DONANTE : cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_DONANTE); break;
			case PAModelo651Base.TAB_BIENES : {
				int indiceGrupoBienSeleccionado = getJFrame().getPanelBienes().getJcmbGrupoBienes().getSelectedIndex()-1;
				if (Bien.GrupoBien.A.ordinal()==indiceGrupoBienSeleccionado)
					cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_URBANO);
				else if (Bien.GrupoBien.B.ordinal()==indiceGrupoBienSeleccionado)
					cba = getBindings().getComboBoxAdapter(PAModelo651Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_RUSTICO);
			}
		}
		return cba;
	}
	
	/**
	 * Calcula valor derecho donado y computo de usufructo o derecho de uso y habitación de un bien.
	 * 
	 */
	private void calculaValorDeclaradoYComputoBienEdicion() {
		// completa los datos de usufructo y recalcula el valor declarado de donación del bien y
		// la participación de la carga en edición
		getModuloPASucesiones().completaDatosUsufructo(getBindings().getBien(), 
				getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento(), 
				getBindings().getDeclaracion().getDonante().getPersona().getDatosPersonales().getFechaNacimiento());			
		// Must run after completaDatosUsufructo, because it reads the usufruct data just filled
		// in; it recomputes the asset's declared value and the share of the charge in edit for the
		// contributor's accrual date.
		getModuloPASucesiones().calculaValoresDonacionParticipacionBienEdicion(getBindings().getBien(), getBindings().getCarga(), getBindings().getDeclaracion().getContribuyente().getFechaDevengo());
		// The computed values are then copied from the model into the usufruct text fields by
		// hand, and the date masks are applied again at the end.
		getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoUsufructo().setText(getBindings().getBien().getDatosUsufructo().getComputoUsufructo());
		getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoDerechoUsoHabitacion().setText(getBindings().getBien().getDatosUsufructo().getComputoDerechoUsoHabitacion());
		getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfFechaNacimiento().setText(getBindings().getBien().getDatosUsufructo().getFechaNacimientoUsufructuario());
		getPAModelo651Base().aplicaMascaraFechas(3);
	}
	

	/**
	 * retorna bindings.
	 *
	 * @return bindings.
	 */
	private Bindings651 getBindings() { 
		// Read from the owning model on every call rather than stored here.
		return getPAModelo651Base().getBindings(); 
	}
	
	/**
	 * retorna jFrame.
	 *
	 * @return jFrame.
	 */
	private JFrameModelo651 getJFrame() { 
		return getPAModelo651Base().getJFrame(); 
	}
	
	private PAModelo651Base getPAModelo651Base() {
		return paModelo651Base;
	}
	
	/**
	 * retorna moduloPASucesiones.
	 *
	 * @return moduloPASucesiones.
	 */
	private ModuloPA651Impl getModuloPASucesiones() {
		// The calculation module, also read from the owning model on every call; the lookup,
		// calculation and validation calls in this listener all go through it.
		return getPAModelo651Base().getModuloPASucesiones();
	}
	/**
	 * Obtener el log.
	 *
	 * @return el log
	 */
	private Logger getLog (){
		// The logger is created on first use and then reused by all instances through the static
		// field.
		if (log==null) {
			log = LogManager.getLogger(ControladorPropertyChange.class);
		}
		return log;
	}
	
}
