/*
 * Reacts to bound property changes of the 416 form, keeping dependent fields and combo lists
 * consistent and revalidating the declaration after every event. Which rules run depends on the
 * active panel. On the presenter or declarant panel, a province change reloads municipalities and
 * a municipality change reloads postal codes. On the declared panel, the asset type, document
 * type, province, municipality, notary and document date cascade into enabling, clearing and
 * notary-list reloads. Lookups run on the calling thread, and new combo contents are handed to the
 * event dispatch thread through SwingUtilities.invokeLater.
 */
package org.bravanor.ext.pa.mod416;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.Locator;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.vista.JFrameModelo416;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * 
 * Clase que se encarga de controlar los cambios en las diferentes propiedades del modelo 416.
 * 
 */
public class ControladorPropertyChange implements PropertyChangeListener {
	
	/**
	 * Logger
	 */
	static Logger log = null;

	/**
	 * Source of the frame and bindings; getJFrame and getBindings dereference it on every call, so
	 * it must be set before the first event arrives.
	 */
	private PAModelo416Base paModelo416Base = null;

	public ControladorPropertyChange(PAModelo416Base paModelo416Base) {
		this.paModelo416Base = paModelo416Base;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent pce) {

		// Every event is logged before any branch, including events for properties that no branch
		// below handles.
		getLog().debug(new StringBuilder().append("source : ").append(pce.getSource()).append(", propertyName:").append(pce.getPropertyName()).toString());
		
		// The presenter and declarant panels share this address logic; the selected tab decides
		// which adapters receive the lists, via obtenerComboMunicipio and
		// obtenerComboCodigoPostal.
		if (getJFrame().isPanelPresentadorActivo() || getJFrame().isPanelDeclaranteActivo()) {

			if (pce.getPropertyName().equals(Direccion.Campos.COD_PROVINCIA.nombre)) {
				String nuevo = (String) pce.getNewValue();
				List<Item> sublista = null;
				try {
					// A blank province yields the empty list, so the municipality combo is emptied
					// rather than left with the previous province's entries.
					if (StringUtils.isNotEmpty(nuevo)) {
						sublista = Locator.getPA().obtenerListaMunicipios(nuevo);
					} else {
						sublista = Locator.getPA().getListaVacia();
					}
					
					final ComboBoxAdapter cba = obtenerComboMunicipio();
					// The anonymous Runnable can only capture final locals, so the adapter and
					// list are copied; the adapter is updated later on the event dispatch thread.
					final List<Item> _sublista = sublista;
		        	SwingUtilities.invokeLater(new Runnable() {
		        		@Override
		        		public void run() {
				        	// A null lookup result is replaced by the empty list, so setItems
				        	// never receives null here.
				        	cba.setItems(_sublista != null ? _sublista : Locator.getPA().getListaVacia());        		
		        		}
					});
					
				} catch (org.bravanor.ext.pa.comun.logica.manager.ModeloComunException mce) {
					// On a lookup failure the combo keeps its old items; the trace is printed and
					// the validation at the end of the method still runs.
					mce.printStackTrace();
				}
			}
	
			// Same pattern one level down: the selected municipality code drives the postal-code
			// list, and a blank code empties it.
			if (pce.getPropertyName().equals(Direccion.Campos.COD_MUNICIPIO.nombre)) {
				String nuevo = (String) pce.getNewValue();
				List<Item> sublista = null;
				try {
					if (StringUtils.isNotEmpty(nuevo)) {
						sublista = Locator.getPA().obtenerListaCodigoPostal(nuevo);
					} else {
						sublista = Locator.getPA().getListaVacia();
					}
					
					final ComboBoxAdapter cba = obtenerComboCodigoPostal();
					final List<Item> _sublista = sublista;
		        	SwingUtilities.invokeLater(new Runnable() {
		        		@Override
		        		public void run() {
				        	cba.setItems(_sublista != null ? _sublista : Locator.getPA().getListaVacia());        		
		        		}
					});
					
				} catch (org.bravanor.ext.pa.comun.logica.manager.ModeloComunException mce) {
					mce.printStackTrace();
				}	
			}
	
		}

		// This is a separate check from the address block, so if both kinds of panel report as
		// active, both sets of rules run for the same event.
		if (getJFrame().isPanelDeclaradoActivo()) {

			//DECLARADO <- Bien Inmueble: Tipo Bien
			if (pce.getPropertyName().equals(Declarado.Campos.TIPO_BIEN.nombre)) {
				String nuevo = (String) pce.getNewValue();
				if ("I".equals(nuevo)) {
					getJFrame().getPanelDeclarado().setEnabledTipoDocumento(Boolean.TRUE);
				} else {
					getBindings().getDeclarado().getDatosDocumento().inicializa();
					getJFrame().getPanelDeclarado().setEnabledAtributosBienInmueble(Boolean.FALSE);
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().limpiar();
				}
			}
				
			//DECLARADO <- Bien Inmueble: Tipo Documento
			if (pce.getPropertyName().equals(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre)) {
				String nuevo = (String) pce.getNewValue();
				// Any type other than NT disables the notarial fields and greys out the authority
				// field. It then blanks notary, authority, protocol, reference, date, municipality
				// and province in the bindings, and clears every panel field except the document
				// type itself.
				if ("NT".equals(nuevo)) {
					getJFrame().getPanelDeclarado().setEnabledTipoDocumentoNotarial(Boolean.TRUE);
				} else {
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
				
			//DECLARADO <- Bien Inmueble: Provincia: al cambiar la provincia hay que actualizar el combo Municipio y Notario
			if (pce.getPropertyName().equals(DatosDocumento.Campos.COD_PROVINCIA.nombre)) {
	
				ComboBoxAdapter _cba = null;
				ComboBoxAdapter _cbaNot = null;
				List<Item> _sublista = null;
				List<Item> _sublistaNot = null;
				_cba = getBindings().getComboBoxAdapter(5); //Municipio
				_cbaNot = getBindings().getComboBoxAdapter(6); //Notario
				String nuevo = (String) pce.getNewValue();
				
				
				// For a chosen province, the notary and municipality combos are reset to their
				// first entry and the authority text is cleared before the lookups. The notary
				// query reads province and municipality from the bindings, not from the event
				// value, with the bound document date parsed as dd/MM/yyyy.
				if (StringUtils.isNotEmpty(nuevo)) {
					try {
						getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(0);
						getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbMunicipio().setSelectedIndex(0);
						getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setText("");
						_sublistaNot = Locator.getPA().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
																	  getBindings().getDeclarado().getDatosDocumento().getCodigoProvincia(),
																	  getBindings().getDeclarado().getDatosDocumento().getCodigoMunicipio());
						_sublista = Locator.getPA().obtenerListaMunicipios(nuevo);
					} catch (org.bravanor.ext.pa.comun.logica.manager.ModeloComunException mce) {
						mce.printStackTrace();
					}
				} else {
					// A blank province clears the notary selection and blanks notary, authority,
					// province and municipality in the bindings, so the following notary query
					// runs with a blank province and municipality. The municipality list stays
					// null and becomes the empty list below.
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(-1);
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setText("");
					getBindings().getDeclarado().getDatosDocumento().setCodigoNotario("");
					getBindings().getDeclarado().getDatosDocumento().setNotarioAutoridad("");
					getBindings().getDeclarado().getDatosDocumento().setCodigoProvincia("");
					getBindings().getDeclarado().getDatosDocumento().setCodigoMunicipio("");
					try {
						_sublistaNot = Locator.getPA().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
								  									  getBindings().getDeclarado().getDatosDocumento().getCodigoProvincia(),
								  									  getBindings().getDeclarado().getDatosDocumento().getCodigoMunicipio());
					} catch (ModeloComunException e) {
						e.printStackTrace();
					}
				}
				
				final ComboBoxAdapter cba = _cba;
				final ComboBoxAdapter cbaNot = _cbaNot;
				final List<Item> sublista = _sublista;
				final List<Item> sublistaNot = _sublistaNot; 

	        	SwingUtilities.invokeLater(new Runnable() {
	        		@Override
	        		public void run() {
			        	// Both combos are replaced in one task, so municipalities and notaries
			        	// change together; each null list, from a failed lookup or the
			        	// blank-province path, becomes the empty list.
			        	cba.setItems(sublista != null ? sublista : Locator.getPA().getListaVacia());
			        	cbaNot.setItems(sublistaNot != null ? sublistaNot : Locator.getPA().getListaVacia());
	        		}
				});
				
			}

			
			//DECLARADO <- Bien Inmueble: Municipio
			if (pce.getPropertyName().equals(DatosDocumento.Campos.COD_MUNICIPIO.nombre)) {
	
				ComboBoxAdapter _cba = null;
				List<Item> _sublista = null;
				String nuevo = (String) pce.getNewValue();
				// A chosen municipality resets the notary to the first entry; a blank one clears
				// the selection and blanks notary code, authority and municipality in the
				// bindings. Either way the notary list is reloaded for the bound date, province
				// and municipality.
				if (StringUtils.isNotEmpty(nuevo)) {
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(0);
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setText("");
					_cba = getBindings().getComboBoxAdapter(6); //Notario
					try {
						_sublista = Locator.getPA().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
								  								   getBindings().getDeclarado().getDatosDocumento().getCodigoProvincia(),
								  								   getBindings().getDeclarado().getDatosDocumento().getCodigoMunicipio());
					} catch (ModeloComunException e) {
						e.printStackTrace();
					}
				} else {
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(-1);
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setText("");
					getBindings().getDeclarado().getDatosDocumento().setCodigoNotario("");
					getBindings().getDeclarado().getDatosDocumento().setNotarioAutoridad("");
					getBindings().getDeclarado().getDatosDocumento().setCodigoMunicipio("");
					_cba = getBindings().getComboBoxAdapter(6); //Notario
					try {
						_sublista = Locator.getPA().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
		   														   getBindings().getDeclarado().getDatosDocumento().getCodigoProvincia(),
		   														   getBindings().getDeclarado().getDatosDocumento().getCodigoMunicipio());
					} catch (ModeloComunException e) {
						e.printStackTrace();
					}
				}
				final List<Item> sublista = _sublista;
				final ComboBoxAdapter cba = _cba;
				// The adapter is assigned on both paths above, so this check only skips the update
				// if the bindings return no adapter at index 6.
				if (cba != null) {
		        	SwingUtilities.invokeLater(new Runnable() {
		        		@Override
		        		public void run() {
				        	cba.setItems(sublista != null ? sublista : Locator.getPA().getListaVacia());
		        		}
					});
				}
					
			}
				
			//DECLARADO <- Bien Inmueble: Notario
			if (pce.getPropertyName().equals(DatosDocumento.Campos.CODIGO_NOTARIO.nombre)) {
				String nuevo = (String) pce.getNewValue();
	
				try {
					// The location is derived backwards from the selected notary. Its province and
					// municipality for the document date are looked up. Their positions are then
					// selected in the combos: in the Provincias table, and in the table whose name
					// is Municipios- followed by the province code.
					if (StringUtils.isNotEmpty(nuevo)) {
						String provincia = Locator.getPA().getProvinciaNotario(FechaUtils.getFechaDesdeString(getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
								   getBindings().getDeclarado().getDatosDocumento().getCodigoNotario());
						getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbProvincia().setSelectedIndex(Locator.getPA().obtenerIndice("Provincias", provincia));
						// The municipality list is rebuilt for the notary's province before its
						// index is selected, so the index refers to that province's list; an empty
						// municipality combo is not rebuilt here.
						if(getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbMunicipio().getItemCount() > 0) {
				 			ComboBoxAdapter cba = getBindings().getComboBoxAdapter(5); //Municipio
				 			cba.setItems(Locator.getPA().obtenerListaMunicipios(provincia));
			 			}
						getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbMunicipio().setSelectedIndex(Locator.getPA().obtenerIndice("Municipios-" + provincia,
																																		                                           Locator.getPA().getMunicipioNotario(FechaUtils.getFechaDesdeString(getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
																																		   																	   getBindings().getDeclarado().getDatosDocumento().getCodigoNotario())));
						//Se lee el notario seleccionado después de aplicar los índices de los combos
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								// The selected notary's text becomes both the visible authority
								// and the bound NotarioAutoridad value.
								getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setText(getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().getSelectedItem().toString());
								getBindings().getDeclarado().getDatosDocumento().setNotarioAutoridad(getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().getSelectedItem().toString());				
							}
						});
					} else {  
						// Clearing the notary blanks only the authority; province and municipality
						// keep their values.
						getBindings().getDeclarado().getDatosDocumento().setNotarioAutoridad("");
					}
					
				} catch (org.bravanor.ext.pa.comun.logica.manager.ModeloComunException mce) {
					// Unlike the other branches, lookup errors here are logged rather than printed
					// as a stack trace.
					getLog().error(mce.getMessage());
				}
				
			}
				
			//DECLARADO <- Bien Inmueble: Fecha Documento
			if (pce.getPropertyName().equals(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre)) {
				// An invalid edit leaves the date field with a null value and PERSIST focus-lost
				// behaviour; the notary list below is still reloaded using whatever date the
				// bindings hold.
				if (!getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento().isEditValid()) {
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento().setFocusLostBehavior(JFormattedTextField.PERSIST);
					getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento().setValue(null);
				}
				List<Item> sublista;
				try {
					// Notaries depend on the document date, so they are reloaded only for notarial
					// documents, after the notary selection and authority are reset; other
					// document types get the empty list.
					if("NT".equals(getBindings().getDeclarado().getDatosDocumento().getTipoDocumento())) {
						getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(0);
						getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setText("");
						sublista = Locator.getPA().leerNotarios(FechaUtils.getFechaDesdeString(getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), 
																getBindings().getDeclarado().getDatosDocumento().getCodigoProvincia(), 
																getBindings().getDeclarado().getDatosDocumento().getCodigoMunicipio());
					} else {
						sublista = Locator.getPA().getListaVacia();
					}
					ComboBoxAdapter cba = getBindings().getComboBoxAdapter(6); //Notario
		        	SwingUtilities.invokeLater(new Runnable() {
		        		@Override
		        		public void run() {
				        	cba.setItems(sublista);
		        		}
					});
				} catch (ModeloComunException e) {
					e.printStackTrace();
				}
				// The mask is reapplied last, using the date currently held in the bindings.
				SwingUtils.aplicaMascara(getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento(), getBindings().getDeclarado().getDatosDocumento().getFechaDocumento());
			}	
		}

		// Runs for every event, whichever branch matched or none: the whole declaration is
		// revalidated and the message panel is refilled from the validator's messages.
		try {
			Locator.getPA().isDeclaracionValida(getBindings().getDeclaracion());
			// The selection is cleared before the rows are replaced, so it does not point into the
			// previous message list.
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
		} catch (ModeloComunException m416) {
			// A validation failure is shown to the user as an error dialog carrying the exception
			// message.
			SwingUtils.mostrarDialogoError(getJFrame(), m416.getMessage());
		}
		
	}

	/**
	 * Picks the municipality adapter for the selected tab: tab 1 gives adapter 1, tab 2 gives
	 * adapter 3, and any other tab returns null.
	 */
	private ComboBoxAdapter obtenerComboMunicipio() {
		switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) { 
			case 1: {
				return getBindings().getComboBoxAdapter(1);
			}
			case 2: {
				return getBindings().getComboBoxAdapter(3);
			}
		}
		return null;
	}

	/**
	 * Postal-code counterpart of obtenerComboMunicipio: tab 1 gives adapter 2, tab 2 gives adapter
	 * 4, and other tabs return null.
	 */
	protected ComboBoxAdapter obtenerComboCodigoPostal() {
		switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) { 
			case 1: {
				return getBindings().getComboBoxAdapter(2);
			}
			case 2: {
				return getBindings().getComboBoxAdapter(4);
			}
		}
		return null;
	}


	public PAModelo416Base getPAModelo416Base() {
		return paModelo416Base;
	}

	public JFrameModelo416 getJFrame() {
		return getPAModelo416Base().getJFrame();
	}

	public Bindings416 getBindings() {
		return getPAModelo416Base().getBindings();
	}

	
	/**
	 * The shared static logger is created on first use and reused afterwards.
	 */
	Logger getLog() {
		if (log == null) {
			log = org.apache.log4j.Logger.getLogger(ControladorPropertyChange.class);
		}
		return log;
	}
}
