/*
 * Keeps the Model 653 form in step with its bound declaration by reacting to property-change
 * events. It matches each event's property name against a chain of independent if blocks, so every
 * event passes through all of them in order. Each matching block updates the declaration, enables,
 * disables or clears Swing panels, or reloads dependent combo lists through the module service
 * reached via the shared PAModelo653Base. Combo items are mostly pushed with
 * SwingUtilities.invokeLater. Except for unnamed events and the country-code block, which return
 * early, every event ends with tooltip refresh and full declaration validation.
 */
package org.bravanor.ext.pa.mod653;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.DatosLiquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.DatosNudoPropietario;
import org.bravanor.ext.pa.mod653.logica.dto.item.Items653;
import org.bravanor.ext.pa.mod653.logica.managers.impl.ModuloPA653Impl;
import org.bravanor.ext.pa.mod653.vista.JFrameModelo653;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * 
 * Clase que controla los cambios en las propiedades de los componentes
 * gráficos
 * 
 */
public class ControladorPropertyChange implements PropertyChangeListener
{
	/**
	 * Static and shared by all instances; it stays null until getLog first creates it, so code in
	 * this class reads it only through getLog.
	 */
	static Logger log = null;
	
	/**
	 * Source of the frame, the bindings and the module service. Every private getter reads through
	 * it, so it must be non-null before the first event arrives.
	 */
	private PAModelo653Base paModelo653Base = null;

    /**
     * Constructor
     */
    public ControladorPropertyChange(PAModelo653Base paModelo653Base) 
    {
    	// Only the reference is kept. Panels, bindings and services are looked up again on each
    	// event, so they may be built after this listener is registered.
    	this.paModelo653Base = paModelo653Base;            	
    }

    /**
     * Tests each block in turn against the event's property name. Contributor, representative and
     * usufructuary share some field names, so several blocks also read the selected tab to decide
     * whose panel and model the event concerns.
     */
    @SuppressWarnings("rawtypes")
	@Override
    public void propertyChange (PropertyChangeEvent pce)
    {    	
    	// An event with no name matches no block. Returning here also skips the validation pass at
    	// the end of the method.
    	if (StringUtils.isEmpty(pce.getPropertyName()))
    	{
    		return;
    	}
    	
    	// Logs the source and name of every named event at debug level before any block runs.
    	getLog().debug("source : " + pce.getSource() + ", propertyName:" + pce.getPropertyName());
    	
    	// DATOS DE LA DIRECCIÓN
    		
    	if (Direccion.Campos.COD_PROVINCIA.nombre.equals (pce.getPropertyName()))
    	{    		
    		// The cast assumes the bound province code is a String. An empty code loads the empty
    		// list, so the municipality combo is cleared instead of keeping the previous
    		// province's towns.
    		final String nuevo = (String) pce.getNewValue ();
    		List<Item> sublista;
	    	try 
	    	{
	    		if (StringUtils.isNotEmpty(nuevo))
	    		{
	    			sublista = getModuloPASucesiones().obtenerListaMunicipios(nuevo);
	    		}
	    		else
	    		{
	    			sublista = getModuloPASucesiones().getListaVacia();
	    		}    		
	    		// Which municipality combo is refilled depends on the tab in front: contributor,
	    		// representative or usufructuary. obtenerComboMunicipio resolves it at this
	    		// moment, not when the later task runs.
	    		final ComboBoxAdapter cba = obtenerComboMunicipio();
	    		// The new items are set by a task queued on the Swing event thread, not inside
	    		// this listener call. The adapter and list are captured as finals for the
	    		// anonymous Runnable.
	    		SwingUtilities.invokeLater(new Runnable() { public void run() { cba.setItems(sublista); } });   		
			} 
	    	catch (ModeloComunException mce) 
	        {
				// A failed municipality lookup only prints its stack trace and queues no update,
				// so the combo keeps its current items.
				mce.printStackTrace();
			}    		
    	}
    	
    	if (Direccion.Campos.COD_MUNICIPIO.nombre.equals (pce.getPropertyName()))
    	{
    		// Mirrors the province block one level down: a chosen municipality loads its postal
    		// codes, and an empty one loads the empty list into the postal-code combo of the
    		// current tab.
    		final String nuevo = (String) pce.getNewValue();
    		List<Item> sublista;
	    	try 
	    	{
	    	   if (StringUtils.isNotEmpty(nuevo))
	    		{
	    			sublista = getModuloPASucesiones().obtenerListaCodigoPostal(nuevo);
	    		}
	    		else
	    		{
	    			sublista = getModuloPASucesiones().getListaVacia();
	    		}
	    		final ComboBoxAdapter cba = obtenerComboCodigoPostal();
	    		SwingUtilities.invokeLater(new Runnable() { public void run() { cba.setItems(sublista); } });    		
			} 
	     	catch (ModeloComunException mce) 
	        {
	    		// On a lookup failure no task is queued, and the postal-code combo keeps what it
	    		// had.
	    		mce.printStackTrace();
			}    		
    	}

    	// DATOS DEL PERCEPTOR O CONTRIBUYENTE
    	
    	if (DatosPersonales.Campos.FECHA_NACIMIENTO.nombre.equals(pce.getPropertyName()) && getJFrame().getPanelHoja().getPestanaSeleccionada() == PAModelo653Base.TAB_CONTRIBUYENTE)
    	{
			// Runs only while the contributor tab is selected. The field is redrawn with the mask,
			// then the kinship group is recomputed from the birth date as it now stands in the
			// model.
			SwingUtils.aplicaMascara(
					getJFrame().getPanelContribuyente().getJtxfFechaNacimiento(),
					getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento());
			
			// Establecer el grupo de parentesco 'ContribuyenteParentesco.tabla'
			// Se determina automáticamente a partir de la fecha de nacimiento, de la fecha de devengo y del parentesco
			getBindings().getDeclaracion().getContribuyente().setGrupoParentesco(
					getModuloPASucesiones().getGrupoParentescoContribuyente(getBindings().getDeclaracion().getContribuyente()));

			// This check runs after the group computation. When existeFecha rejects the stored
			// birth date, the model value is blanked; otherwise the masked field is redrawn with
			// it.
			if (!PAValidacionUtils.existeFecha(
					getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento()))
			{
				getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().setFechaNacimiento("");
			}
			else
			{
				// Mostrar aplicando la máscara
				SwingUtils.aplicaMascara(
						getJFrame().getPanelContribuyente().getJtxfFechaNacimiento(), 
						getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento());
			}
    	}
    	
    	//
    	// Establecer el grupo de parentesco 'ContribuyenteParentesco.tabla'
    	// Se determina automáticamente a partir de la fecha de nacimiento, de la fecha de devengo y del parentesco
    	//
    	if (Contribuyente.Campos.PARENTESCO.nombre.equals (pce.getPropertyName()))
    	{
			// The kinship group depends on the kinship as well as on the dates, so any change to
			// it recomputes the group from the whole contributor object.
			getBindings().getDeclaracion().getContribuyente().setGrupoParentesco(
					getModuloPASucesiones().getGrupoParentescoContribuyente(getBindings().getDeclaracion().getContribuyente()));
    	}

    	//
    	// Establecer el tramo 'Como.gral ó 1 TramoPatrimonio.tabla'
    	// Se determina automáticamente a partir del patrimonio preexistente
    	//
    	if (Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre.equals (pce.getPropertyName()))
    	{
			// The wealth bracket is derived from the pre-existing wealth. The value read back from
			// the model is cast to BigDecimal before the bracket lookup.
			getBindings().getDeclaracion().getContribuyente().setTramo(
					getModuloPASucesiones().getTramoPatrimonioContribuyente((BigDecimal)getBindings().getDeclaracion().getContribuyente().getPatrimonioPreexistente()));
    	}
    	
    	// DATOS ULTERIOR NUDO PROPIETARIO
    	    	
    	if (DatosNudoPropietario.Campos.TITULO_ADQUISICION.nombre.equals (pce.getPropertyName()))
    	{
    		// Only transitions of the acquisition title matter. If it becomes empty, the later
    		// bare-owner panel is disabled and emptied. If it goes from empty to filled, the panel
    		// is enabled. Changing one non-empty title to another leaves both panels as they are.
    		String nuevo = (String) pce.getNewValue();
	    	String anterior = (String) pce.getOldValue();

	    	if (StringUtils.isEmpty(nuevo))
	    	{
	    		// Limpiar la fecha de adquisición del segundo nudo propietario y deshabilitar el panel
	    		// del segundo nudo propietario
    			getBindings().getDeclaracion().getUlteriorNudoPropietario().setFechaAdquisicion("");
    			// The acquisition date is blanked in the model first, so the panel cleared next
    			// matches the model.
    			getJFrame().getPanelContribuyente().getPanelUlteriorNudoPropietario().setEnabled(Boolean.FALSE);
    			getJFrame().getPanelContribuyente().getPanelUlteriorNudoPropietario().limpiarPanelUlteriorNudoPropietario();
    			
    	    	// Establecer la propiedad para indicar que no hay segundo nudo propietario
    			getJFrame().getPanelLiquidacion().setSegundoNudoPropietario(Boolean.FALSE);
				// The liquidation panel is told there is no second bare owner and repainted so its
				// layout reflects that at once.
				getJFrame().getPanelLiquidacion().repaint();    			
	    	}
	    	else if (StringUtils.isEmpty(anterior))
	    	{
	    		// Habilitar el panel del segundo nudo propietario
	    		getJFrame().getPanelContribuyente().getPanelUlteriorNudoPropietario().setEnabled(Boolean.TRUE);
	    		
		    	// Establecer la propiedad para indicar que hay segundo nudo propietario
	    		getJFrame().getPanelLiquidacion().setSegundoNudoPropietario(Boolean.TRUE);
				// Repaints so the liquidation panel shows the part for a second bare owner as soon
				// as a title is entered.
				getJFrame().getPanelLiquidacion().repaint();    			
	    	}
	    	
    		// Mostrar la fecha aplicando la máscara
			SwingUtils.aplicaMascara(
					getJFrame().getPanelContribuyente().getPanelUlteriorNudoPropietario().getJtxfFechaAdquisicion (),
					getBindings().getDeclaracion().getUlteriorNudoPropietario().getFechaAdquisicion());
	    	
    	}
    	
    	// Acts only when existeFecha accepts the old or the new value, so switching between two
    	// non-dates does nothing. The decision then uses the date stored in the model, not the
    	// event value.
    	if (DatosNudoPropietario.Campos.FECHA_ADQUISICION.nombre.equals (pce.getPropertyName()))
    	{    		
    		// Example: entering a date where none existed passes the test through the new value.
    		// If the model now holds a date, the usufruct percentage is recomputed from the
    		// usufruct and the usufructuary's age at constitution.
    		if (PAValidacionUtils.existeFecha((String) pce.getOldValue()) || PAValidacionUtils.existeFecha((String) pce.getNewValue()))
    		{
    			if (!PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getUlteriorNudoPropietario().getFechaAdquisicion()))
    			{
    				// Mostrar la fecha aplicando la máscara
    				SwingUtils.aplicaMascara(
    						getJFrame().getPanelContribuyente().getPanelUlteriorNudoPropietario().getJtxfFechaAdquisicion (), 
    						getBindings().getDeclaracion().getUlteriorNudoPropietario().getFechaAdquisicion());

    				// With no acquisition date the percentage is set to null rather than kept from
    				// a previous date.
    				getBindings().getDeclaracion().getDatosLiquidacion653().setPorcentajeUsufructo(null);
    			}
    			else
    			{	
    				// Establecer el porcentaje de usufructo
    				getBindings().getDeclaracion().getDatosLiquidacion653().setPorcentajeUsufructo( 
						getModuloPASucesiones().getPorcentajeUsufructo(getBindings().getDeclaracion().getUsufructo(), getBindings().getDeclaracion().getEdadUsufructuarioConstitucionAdjudicacion()));
    			}
		    }
    	}	    	

    	// DATOS USUFRUCTO
    	
    	if (DatosDocumento.Campos.TIPO_DOCUMENTO.nombre.equals (pce.getPropertyName()))
    	{
    		// An empty document type disables and empties the whole document panel. Any other type
    		// first clears every field except type and date, so data entered for another type does
    		// not carry over.
    		final String nuevo = (String) pce.getNewValue();
	    	if (StringUtils.isEmpty(nuevo)) 
	    	{
	    		getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().setEnabled(false);
	    		getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().limpiar();
	    	}
	    	else 
	    	{
	    		getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().limpiarTodoSalvoTipoDocumentoYFecha();
	    	
	    		// Only type "NT" enables the notary combo and loads notaries filtered by document
	    		// date, parsed as dd/MM/yyyy, plus province and municipality. For every other type
	    		// the notary, province and municipality codes are blanked in the model.
	    		if ("NT".equals(nuevo)) 
	    		{
	    			getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().habilitarNotario(true);
	    			final List<Item> sublista = getModuloPASucesiones().leerNotarios(
		    				FechaUtils.getFechaDesdeString(
		    						getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), 
		    				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoProvincia(),
		    				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoMunicipio());
	    			final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_NOTARIOS);
			   		// The notary list is applied later on the event thread, in the same way as the
			   		// address combos.
			   		SwingUtilities.invokeLater(new Runnable() { public void run() { cba.setItems(sublista); } });  
	    		}
	    		else
	    		{
	    			getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().habilitarNotario(false);
	    			
	    			getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().setCodigoNotario("");
	    			getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().setCodigoProvincia("");
	    			getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().setCodigoMunicipio("");
	    		}
	    	}
    	}	    	

		// A change of document date invalidates the notary chosen for the previous date, so the
		// notary list is rebuilt each time.
		if (DatosDocumento.Campos.FECHA_DOCUMENTO.nombre.equals (pce.getPropertyName()))
		{
			// When the typed text does not parse, focus loss is switched to PERSIST and the value
			// is set to null. PERSIST keeps whatever text is shown when focus leaves, without
			// committing or reverting it.
			if (!getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJtxfFechaDocumento ().isEditValid())
			{
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJtxfFechaDocumento ().setFocusLostBehavior(JFormattedTextField.PERSIST);
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJtxfFechaDocumento ().setValue(null);
			}
			
			// The notary selection returns to index 0 and the authority text is emptied, so no
			// notary from the old list stays shown.
			getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJcmbNotario ().setSelectedIndex(0);
			getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJtxfAutoridad().setText("");
			
			SwingUtils.aplicaMascara(
					getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJtxfFechaDocumento(), 
					getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getFechaDocumento());
			
			// The list is read with the new date and the document's current province and
			// municipality codes.
			final List<Item> sublista = getModuloPASucesiones().leerNotarios(
    				FechaUtils.getFechaDesdeString(
    						getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), 
						getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoProvincia(),
						getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoMunicipio());
			final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_NOTARIOS);
			SwingUtilities.invokeLater(new Runnable() { public void run() { cba.setItems(sublista); } });  
		}	    	

		// Refills the municipality combo and the notary combo together in one later task. With a
		// province, that province's municipalities and the matching notaries are loaded. Without
		// one, all notary-related codes are blanked, municipalities get the empty list, and
		// notaries are read with the blanked codes.
		if (DatosDocumento.Campos.COD_PROVINCIA.nombre.equals (pce.getPropertyName()))
    	{
			List<Item> _sublista = null;
			List<Item> _sublistaNot = null;
			ComboBoxAdapter _cba = null;
			ComboBoxAdapter _cbaNot = null;
			
			final String nuevo = (String) pce.getNewValue();
    		if (StringUtils.isNotEmpty(nuevo))
    		{
    	    	try 
    	    	{
    	    		// Selections are reset before the lists change, so no notary or municipality
    	    		// from the previous province stays selected.
    	    		getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(0);
    	    		getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJcmbMunicipio().setSelectedIndex(0);
    	    		getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJtxfAutoridad().setText("");
    	    		
    	    		_cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO);
					_cbaNot = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_NOTARIOS);

					// Notaries are read from the model's province code, not from the event value,
					// so the bean is expected to hold the new code already.
					_sublistaNot = getModuloPASucesiones().leerNotarios(
    	    				FechaUtils.getFechaDesdeString(
    	    						getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), 
    	    				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoProvincia(),
    	    				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoMunicipio());
    	    		
        			_sublista = getModuloPASucesiones().obtenerListaMunicipios(nuevo);					
				} 
    	    	catch (ModeloComunException mce) 
    	    	{
    				// On a lookup failure the combos or lists may still be null when the later
    				// task is queued below.
    				mce.printStackTrace();
    			}    		   			
    		} 
    		else
    		{
    			// Index -1 leaves the notary combo with no selection at all, unlike the index 0
    			// used when a province is present.
    			getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(-1);
    			getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJtxfAutoridad().setText("");
    			
    			// Provincial location is gone, so notary, authority, province and municipality are
    			// all cleared in the model to keep it consistent with the panel.
    			getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().setCodigoNotario("");
    			getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().setNotarioAutoridad("");
    			getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().setCodigoProvincia("");
    			getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().setCodigoMunicipio("");
    			
				_cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO);
				_cbaNot = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_NOTARIOS);
    			
				_sublistaNot =	getModuloPASucesiones().leerNotarios(
    	    				FechaUtils.getFechaDesdeString(
    	    						getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), 
    	    				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoProvincia(),
    	    				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoMunicipio());
				
    			_sublista = getModuloPASucesiones().getListaVacia();
    		}

			// Copias finales para poder usarlas en la clase anónima
			final List<Item> sublista = _sublista;
			// Both lists and both adapters are copied into finals so the single Runnable can set
			// them in one step.
			final List<Item> sublistaNot = _sublistaNot;
			final ComboBoxAdapter cba = _cba;
			final ComboBoxAdapter cbaNot = _cbaNot;
			
    		SwingUtilities.invokeLater(new Runnable() { public void run() { cba.setItems(sublista); cbaNot.setItems(sublistaNot); } });    		
    	}

		// Follows the province block one level down: a municipality re-filters the notary list.
		// Clearing it also blanks the notary, authority and municipality codes while keeping the
		// province.
		if (DatosDocumento.Campos.COD_MUNICIPIO.nombre.equals (pce.getPropertyName()))
    	{
	     	List<Item> _sublista = null;
	     	ComboBoxAdapter _cba = null;
	    	final String nuevo = (String) pce.getNewValue();
			if (StringUtils.isNotEmpty(nuevo))
			{
				// With a municipality the notary goes back to index 0. Without one it goes to -1,
				// matching the province block.
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(0);
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJtxfAutoridad().setText("");
								
	    		_cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_NOTARIOS);
	    		_sublista = getModuloPASucesiones().leerNotarios(
	    				FechaUtils.getFechaDesdeString(
	    						getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), 
	    				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoProvincia(),
	    				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoMunicipio());
	    	}
	    	else
	    	{
	    		getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJcmbNotario().setSelectedIndex(-1);
	    		getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJtxfAutoridad().setText("");
	    		
    			getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().setCodigoNotario("");
	    		getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().setNotarioAutoridad("");
	    		getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().setCodigoMunicipio("");
	    		
	    		_cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_NOTARIOS);
	    		
				// Notaries are read again after the municipality is blanked, so the list falls
				// back to the province and date filter alone.
				_sublista = getModuloPASucesiones().leerNotarios(
	    				FechaUtils.getFechaDesdeString(
	    						getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), 
	    				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoProvincia(),
	    				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoMunicipio());
	    	}
			
			// Copias finales para poder usarlas en la clase anónima
			final List<Item> sublista = _sublista;
	    	final ComboBoxAdapter cba = _cba;
	    	// The update is queued only when an adapter was obtained; both branches ask the
	    	// bindings for the notary combo adapter.
	    	if (cba != null) 
	    	{
		    	SwingUtilities.invokeLater(new Runnable() { public void run() { cba.setItems(sublista); } });    		
			}	
    	}
    	
    	// Picking a notary fills the location combos in reverse. The notary's province for the
    	// document date is looked up and selected. Municipalities are reloaded for that province.
    	// Then the notary's municipality is selected by its index in the list stored under
    	// "Municipios-" plus the province code.
    	if (DatosDocumento.Campos.CODIGO_NOTARIO.nombre.equals (pce.getPropertyName()))
    	{
    		final String nuevo = (String) pce.getNewValue();
			if (StringUtils.isNotEmpty(nuevo))
	    	{
				try 
				{
					String provincia = getModuloPASucesiones().getProvinciaNotario(
							FechaUtils.getFechaDesdeString(
									getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), 
							getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoNotario());

					// idxCodigo converts the province code into a position in the provinces list
					// so the combo can select it by index.
					getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJcmbProvincia().setSelectedIndex(
							getModuloPASucesiones().idxCodigo(Items653.ITEM_PROVINCIAS, provincia));	    			
	    			
					// The municipality items are set directly, not through invokeLater, so they
					// belong to the notary's province before the index below is applied. This
					// reload is skipped while the combo holds no items.
					if (getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJcmbMunicipio().getItemCount() > 0)
					{						
		    			ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO);
		    			cba.setItems(getModuloPASucesiones().obtenerListaMunicipios(provincia));
	    			}
					
	    			getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJcmbMunicipio().setSelectedIndex(
	    					getModuloPASucesiones().idxCodigo("Municipios-"+provincia, getModuloPASucesiones().getMunicipioNotario(
	    							FechaUtils.getFechaDesdeString(
	    									getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"), 
	    							getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoNotario())));
	    			
	    			// The authority text in the panel and the notary authority in the model both
	    			// take the text of the notary combo's selected item. That text is read when
	    			// the task runs on the event thread.
	    			SwingUtilities.invokeLater(
	    					new Runnable()
	    					{
						    	public void run() 
						    	{
    								getJFrame().getPanelHoja().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJtxfAutoridad().setText(
    										getJFrame().getPanelHoja().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJcmbNotario().getSelectedItem().toString());    								
    								getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().setNotarioAutoridad(
    										getJFrame().getPanelHoja().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJcmbNotario().getSelectedItem().toString());    		
						    	}   						
    						});    			
				} 
				catch (ModeloComunException mce) 
				{
					// Lookup failures are logged at error level only. Combos changed before the
					// failure keep their new state.
					getLog().error (mce.getMessage());
				}
	    	}
		} 	    	

		// One property name serves three address panels, so the selected tab decides which panel
		// and which Direccion are affected. Province, municipality and postal code are enabled
		// only for "ES". Any other value, null included, disables them and blanks the codes.
		// Example: changing the representative's country away from "ES" disables its three fields
		// and clears its address codes.
		if (Direccion.Campos.COD_PAIS.nombre.equals (pce.getPropertyName()))
		{
			final String nuevo = (String) pce.getNewValue();
			if (getJFrame().getPanelHoja().getPestanaSeleccionada() == PAModelo653Base.TAB_CONTRIBUYENTE)
			{
				getJFrame().getPanelContribuyente().getPanelDatosContribuyente().setEnabledProvinciaMunicipioCodPostal("ES".equals(nuevo));	
				if (!"ES".equals(nuevo))
				{
					// Limpiar los valores de Provincia, Municipio y Código Postal
					limpiarCodigoProvinciaMunicipioPostal (getBindings().getDeclaracion().getContribuyente().getPersona().getDireccion());
				}
				
			}
			else if (PAModelo653Base.TAB_REPRESENTANTE == getJFrame().getPanelHoja().getPestanaSeleccionada())
			{
				getJFrame().getPanelRepresentante().getPanelDatosRepresentante().setEnabledProvinciaMunicipioCodPostal("ES".equals(nuevo));
				if (!"ES".equals(nuevo))
				{
					// Limpiar los valores de Provincia, Municipio y Código Postal
					limpiarCodigoProvinciaMunicipioPostal (getBindings().getDeclaracion().getRepresentante().getDireccion());
				}
			}
			else if (PAModelo653Base.TAB_USUFRUCTO == getJFrame().getPanelHoja().getPestanaSeleccionada())
			{
				getJFrame().getPanelUsufructo().getPanelUsufructuario().getPanelDatosUsufructuario().setEnabledProvinciaMunicipioCodPostal("ES".equals(nuevo));
				if (!"ES".equals(nuevo))
				{
					// Limpiar los valores de Provincia, Municipio y Código Postal
					limpiarCodigoProvinciaMunicipioPostal (getBindings().getDeclaracion().getUsufructo().getUsufructuario().getDireccion ());
				}
			}
			
			// Returning here skips every later block and the closing validation pass, so a country
			// change refreshes no messages.
			return;
		}
		
		// On the contributor tab the NIF decides the liquidation options. If isPersonaJuridica
		// accepts it, the not-subject box is ticked and locked and kinship data is cleared. If
		// isPersonaFisica accepts it, the box is unlocked, kinship is enabled and the bracket
		// defaults to "1". Any other value unlocks the box but still clears kinship data.
		if (DatosPersonales.Campos.NIF.nombre.equals(pce.getPropertyName()))
		{
			String nuevo = (String) pce.getNewValue();
			if (getJFrame().getPanelHoja().getPestanaSeleccionada() == PAModelo653Base.TAB_CONTRIBUYENTE)
			{
				if (NifCifUtils.isPersonaJuridica(nuevo))
				{
					getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().getJchkNoSujeto().setSelected(true);
					getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().setEnabledNoSujeto(false);
					
					// Limpiar los datos del DatosParentescoPatrimonioPreexitente y deshabilitar FisicaJuridica
					limpiarDatosParentescoPatrimonioPreexitente(false);
				}
				else 
				{
					getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().getJchkNoSujeto().setSelected(false);
					getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().setEnabledNoSujeto(true);

					// Si es persona física, habilitar el panel FisicaJuridica
					if (NifCifUtils.isPersonaFisica(nuevo))
					{
						// Inicializar el panel de parentesco y patrimonio preexistente
						getJFrame().getPanelContribuyente().setEnabledFisicaJuridica(Boolean.TRUE);
						
						// Por defecto Tramo = 1
						if (StringUtils.isEmpty(getBindings().getDeclaracion().getContribuyente().getTramo()))
						{
							// The default is written only when the bracket is empty, so a bracket
							// already derived from pre-existing wealth is kept.
							getBindings().getDeclaracion().getContribuyente().setTramo("1");
						}
					}
					else
					{
						// Limpiar los datos del DatosParentescoPatrimonioPreexitente y deshabilitar FisicaJuridica
						limpiarDatosParentescoPatrimonioPreexitente(false);
					}
				}
			}
			else if (PAModelo653Base.TAB_USUFRUCTO == getJFrame().getPanelHoja().getPestanaSeleccionada())
			{
				// On the usufruct tab a NIF change resets usufruct class, duration and
				// usufructuary birth date, then disables and clears the related fields, so the
				// class must be chosen again.
				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().setClaseUsufructo ("");
				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().setDuracionUsufructo ("");
				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().setFechaNacimientoUsufructuario("");
				
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().setEnabledDuracion (Boolean.FALSE);
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().setEnabledFechaNacimiento (Boolean.FALSE);
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().limpiarFisicaJuridica();
			}
		}
		
		// An empty value or the bare mask "__/__/____" counts as no date. The field is then
		// redrawn and the percentage set to null. Otherwise the percentage is recomputed, because
		// it depends on the constitution date.
		if (DatosUsufructo.Campos.FECHA_CONSTITUCION.nombre.equals(pce.getPropertyName()))
	    {
	    	if (StringUtils.isEmpty(getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getFechaConstitucion()) ||
	    		"__/__/____".equals(getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getFechaConstitucion()))
	    	{
	    		// Mostrar la fecha aplicando la máscara
				SwingUtils.aplicaMascara(
						getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getJtxfFechaConstitucion (),
						getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getFechaConstitucion());
				
				getBindings().getDeclaracion().getDatosLiquidacion653().setPorcentajeUsufructo(null);
	    	}
	    	else
	    	{
	    		// En cascada poner el porcentaje usufructo al ser 
	    		// necesaria una fecha
				getBindings().getDeclaracion().getDatosLiquidacion653().setPorcentajeUsufructo(				
						getModuloPASucesiones().getPorcentajeUsufructo(getBindings().getDeclaracion().getUsufructo(), getBindings().getDeclaracion().getEdadUsufructuarioConstitucionAdjudicacion()));
	    	}
	    }
		// A life usufruct ("V") needs the usufructuary's birth date and no duration. A temporary
		// one ("T") needs a duration and no birth date. Any other value, empty included, clears
		// and disables both. Each cleared field is blanked in both model and panel.
		if (DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre.equals(pce.getPropertyName()))
		{						
			String nuevo = (String) pce.getNewValue();

			if ("V".equals(nuevo) /*vitalicio*/)
			{
				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().setDuracionUsufructo("");
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().limpiarDuracion();
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().setEnabledDuracion (Boolean.FALSE);
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().setEnabledFechaNacimiento (Boolean.TRUE);								
			}
			else if ("T".equals(nuevo) /* temporal */)
			{
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().setEnabledDuracion (Boolean.TRUE);
				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().setFechaNacimientoUsufructuario("");
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().limpiarFechaNacimiento();
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().setEnabledFechaNacimiento (Boolean.FALSE);
			}
			else
			{
				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().setDuracionUsufructo ("");
				getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().setFechaNacimientoUsufructuario("");
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().limpiarDuracion();
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().setEnabledDuracion (Boolean.FALSE);
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().limpiarFechaNacimiento();
				getJFrame().getPanelUsufructo().getPanelDatosUsufructo().setEnabledFechaNacimiento (Boolean.FALSE);
			}

    		// Mostrar la fecha aplicando la máscara
			SwingUtils.aplicaMascara(
					getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getJtxfFechaNacimiento (), 
					getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getFechaNacimientoUsufructuario());			
		}
		
	    // Uses the same no-date test as the constitution date: empty or the bare mask clears the
	    // percentage. A real date recomputes it, except under the not-subject/prescribed
	    // condition.
	    if (DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre.equals (pce.getPropertyName()))
	    {	    	
		    if (StringUtils.isEmpty(getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getFechaNacimientoUsufructuario()) ||
	    		"__/__/____".equals(getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getFechaNacimientoUsufructuario()))
	    	{
	    		// Mostrar la fecha aplicando la máscara
	    		SwingUtils.aplicaMascara(
						getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getJtxfFechaNacimiento (), 
						getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getFechaNacimientoUsufructuario());
	    		
	    		getBindings().getDeclaracion().getDatosLiquidacion653().setPorcentajeUsufructo(null);
	    	}
	    	else
	    	{
	        	// En la exención "no sujeta y prescrita" no hay que mostrar el porcentaje de usufructo. 
	        	if (!getBindings().getDeclaracion().getDatosLiquidacion653().isCondicionNoSujetaPrescrita())
	        	{
		    		// Establecer el porcentaje de usufructo
		    		getBindings().getDeclaracion().getDatosLiquidacion653().setPorcentajeUsufructo(				
		    				getModuloPASucesiones().getPorcentajeUsufructo(getBindings().getDeclaracion().getUsufructo(), getBindings().getDeclaracion().getEdadUsufructuarioConstitucionAdjudicacion()));
	        	}	    		
	    	}
	    } 
	    
    	// En la exención "no sujeta y prescrita" no hay que mostrar el porcentaje de usufructo. 
	    if (DatosUsufructo.Campos.DURACION_USUFRUCTO.nombre.equals (pce.getPropertyName())
	    		&& !getBindings().getDeclaracion().getDatosLiquidacion653().isCondicionNoSujetaPrescrita())
	    {
	    	// Example: clearing the duration sets the percentage to null. Entering one recomputes
	    	// it from the usufruct and the usufructuary's age at constitution.
	    	String nuevo = (String) pce.getNewValue();
	    		    	
			// Establecer el porcentaje de usufructo
			getBindings().getDeclaracion().getDatosLiquidacion653().setPorcentajeUsufructo(				
					StringUtils.isNotEmpty(nuevo)? 
							getModuloPASucesiones().getPorcentajeUsufructo(getBindings().getDeclaracion().getUsufructo(), getBindings().getDeclaracion().getEdadUsufructuarioConstitucionAdjudicacion()) : 
							null);
	    } 

	    // The extinction date becomes the accrual date in both the contributor and the 653
	    // liquidation data. The kinship group, which depends on the accrual date, is recomputed
	    // only after both are set. Both dates are then redrawn with their masks.
	    if (DatosUsufructo.Campos.FECHA_EXTINCION.nombre.equals (pce.getPropertyName()))
	    {
   			getBindings().getDeclaracion().getContribuyente().setFechaDevengo((String) pce.getNewValue ());
   			getBindings().getDeclaracion().getDatosLiquidacion653().setFechaDevengo((String) pce.getNewValue ());
   			
   			// Determinar el Grupo de Parentesco
   			getBindings().getDeclaracion().getContribuyente().setGrupoParentesco(
   					getModuloPASucesiones().getGrupoParentescoContribuyente(getBindings().getDeclaracion().getContribuyente()));
   			
   			// Mostrar la fecha aplicando la máscara
   			SwingUtils.aplicaMascara(
   					getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getJtxfFechaExtincion (), 
   					getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getFechaExtincion());
   			
   			// Mostrar la fecha aplicando la máscara
   			SwingUtils.aplicaMascara(
   					getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().getJtxfFechaDevengo (), 
   					getBindings().getDeclaracion().getDatosLiquidacion653().getFechaDevengo());
   			
   			// Deseleccionar si ha sido seleccionado el trámite ulterior 'fuera de plazo'
   			if (getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().isSelected())
   			{
   				// A ticked late-filing box is unticked whenever this date changes, so it has to be
   				// chosen again for the new date.
   				getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().setSelected(false);
   			}
   			
   			// Deseleccionar si ha sido seleccionado el trámite ulterior 'prórroga fuera de plazo'
   			if (getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().isSelected())
   			{
   				getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().setSelected(false);
   			}

	    }	    
	    // Only cause "MU" enables the late-extension box. The default months until the deadline
	    // are taken from the usufruct's period for its extinction cause. Both late-filing boxes
	    // are unticked, as in the extinction-date block.
	    if (DatosUsufructo.Campos.CAUSA_EXTINCION.nombre.equals (pce.getPropertyName()))
	    {
			// Activar la casilla prórroga fuera de plazo
	    	getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().setEnabled("MU".equals((String) pce.getNewValue ()));
	    	
			// Establecer el número de meses por defecto
			getBindings().getDeclaracion().getDatosLiquidacion653().setMesesFinPlazoPorDefecto(getBindings().getDeclaracion().getUsufructo().getPeriodoFinPlazoSegunCausaExtincion());
	    	
   			// Deseleccionar si ha sido seleccionado el trámite ulterior 'fuera de plazo'
   			if (getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().isSelected())
   			{
   				getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().setSelected(false);
   			}
   			
   			// Deseleccionar si ha sido seleccionado el trámite ulterior 'prórroga fuera de plazo'
   			if (getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().isSelected())
   			{
   				getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().setSelected(false);
   			}
	    }	    
	    
	    // A non-empty group replaces the asset being edited with a new one of that group and sets
	    // the identification label. An empty group clears the label and reinitialises the asset
	    // editor through the base model.
	    if (Bien.Campos.GRUPO_BIEN.nombre.equals (pce.getPropertyName()))
        {
            String nuevo = (String) pce.getNewValue();
            if (StringUtils.isNotEmpty(nuevo)) 
            {
            	// The group string is resolved with valueOf to build the asset and with fromValue
            	// to pick the label.
            	getBindings().setBien(getModuloPASucesiones().crearNuevoBien(Bien.GrupoBien.valueOf (nuevo)));
                // A failed label lookup is ignored, and the label keeps its previous text.
                try
                {
                	getJFrame().getPanelBienes().getJlblIdentificacion().setText(
                			getModuloPASucesiones().getEtiquetaIdentificacionBien(Bien.GrupoBien.fromValue (nuevo)));                	
                }
                catch (ModeloComunException mse)
                {                	
                }

                // Habilitar el panel de edición de Bienes
            	getJFrame().getPanelBienes().habilitaCasillasPanelEdicionBienes(true);
            	// Editing is turned off after the panel's boxes are enabled for the newly created
            	// asset.
            	getJFrame().getPanelBienes().setEditando(false);
            }
            else 
            {
            	getJFrame().getPanelBienes().getJlblIdentificacion().setText("");

            	// Deshabilitar el panel de edición de Bienes y limpiar el formulario
                getPAModelo653Base().inicializaPanelEditorBienes();
            }
        }

	    // The complementary amount already paid is copied into the 653 data as the deduction for
	    // earlier quotas. Then the whole liquidation is recalculated and the panel redrawn.
	    if (DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre.equals (pce.getPropertyName()))
	    {
	    	BigDecimal nuevo = (BigDecimal)pce.getNewValue();    	    	
   			getBindings().getDeclaracion().getDatosLiquidacion653().setDeduccionCuotasAnteriores(nuevo);

   			try
   			{
   				// Recalcular toda la liquidación
   				getModuloPASucesiones().actualizarDatosLiquidacion653(getBindings().getDeclaracion());
   				getPAModelo653Base().actualizarPanelLiquidacion();
   			}
   			catch (ModeloComunException mse)
   			{ 
   				// On a recalculation failure only a fatal log entry with the full stack trace is
   				// written, and the panel is not redrawn.
   				getLog().fatal("No se ha podido actualizar la cuota complementaria de la liquidación: " + ExceptionUtils.getFullStackTrace(mse));
   			} 	    	
	    }
	    	    	    
	    if (DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre.equals (pce.getPropertyName()))
	    {
	    	// Only redraws the complementary-date field with its mask; no liquidation figure is
	    	// recalculated here.
	    	String nuevo = (String)pce.getNewValue();    	    	
    		// Mostrar la fecha aplicando la máscara
			SwingUtils.aplicaMascara(
					getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria (), 
					nuevo);
	    	
	    }
	    
	    // The prescribed-term panel is updated before the full recalculation, which covers the
	    // late-payment interest named in the log message below.
	    if (DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre.equals (pce.getPropertyName()))
	    {
	    	// Cambiar el estado del panel contador de plazo fuera del valor prescrito
	    	getPAModelo653Base().actualizarPanelPrescrito ();
	    	
   			try
   			{
   				// Recalcular toda la liquidación
   				getModuloPASucesiones().actualizarDatosLiquidacion653(getBindings().getDeclaracion());
   				getPAModelo653Base().actualizarPanelLiquidacion();
   			}
   			catch (ModeloComunException mse)
   			{
   				getLog().fatal("No se han podido actualizar los intereses de demora de la liquidación, fecha fin plazo: " + ExceptionUtils.getFullStackTrace(mse));
   			}    			   		
	    }
	    
	    // Same sequence as the deadline date, since the filing date also moves the prescribed-term
	    // panel and the interest.
	    if (DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre.equals (pce.getPropertyName()))
	    {
	    	// Cambiar el estado del panel contador de plazo fuera del valor prescrito
	    	getPAModelo653Base().actualizarPanelPrescrito ();

   			try
   			{
   				// Recalcular toda la liquidación
   				getModuloPASucesiones().actualizarDatosLiquidacion653(getBindings().getDeclaracion());
   				getPAModelo653Base().actualizarPanelLiquidacion();
   			}
   			catch (ModeloComunException mse)
   			{
   				getLog().fatal("No se han podido actualizar los intereses de demora de la liquidación, fecha presentación: " + ExceptionUtils.getFullStackTrace(mse));
   			}    			   		
	    }
	    
    	// =====================================================
    	// Liquidación
    	// =====================================================
        
	    /**
	     * Llamada para actualizar el porcentaje de usufructo del panel de liquidación
	     */
	    if (DatosLiquidacion653.Campos.PORCENTAJE_USUFRUCTO.nombre.equals (pce.getPropertyName()))
	    {
   			// The four blocks from here call completarDatosLiquidacion653 rather than the full
   			// actualizarDatosLiquidacion653 used above, then redraw the liquidation panel.
   			try
   			{
   				// Completar los datos de la liquidación
   				getModuloPASucesiones().completarDatosLiquidacion653(getBindings().getDeclaracion());   				
   				getPAModelo653Base().actualizarPanelLiquidacion();
   			}
   			catch (ModeloComunException mse)
   			{
   				getLog().fatal("No se ha podido actualizar el porcentaje usufructo de la liquidación: " + ExceptionUtils.getFullStackTrace(mse));
   			}
	    } 
	    
	    /**
	     * Llamada para actualizar las reducciones propias del panel de liquidación
	     */
	    if (DatosLiquidacion653.Campos.REDUCCIONES_PROPIAS.nombre.equals (pce.getPropertyName()))
	    {
   			// Same completion step as for the usufruct percentage, this time after the own
   			// reductions change.
   			try
   			{
   				// Completar los datos de la liquidación
   				getModuloPASucesiones().completarDatosLiquidacion653(getBindings().getDeclaracion());   				
   				getPAModelo653Base().actualizarPanelLiquidacion();
   			}
   			catch (ModeloComunException mse)
   			{
   				getLog().fatal("No se ha podido actualizar las reducciones propias de la liquidación: " + ExceptionUtils.getFullStackTrace(mse));
   			}
	    } 
	    
	    /**
	     * Llamada para actualizar el exceso de reducciones del panel de liquidación
	     */
	    if (DatosLiquidacion653.Campos.EXCESO_REDUCCIONES.nombre.equals (pce.getPropertyName()))
	    {
   			// Same completion step after a change in the excess of reductions.
   			try
   			{
   				// Completar los datos de la liquidación
   				getModuloPASucesiones().completarDatosLiquidacion653(getBindings().getDeclaracion());   				
   				getPAModelo653Base().actualizarPanelLiquidacion();
   			}
   			catch (ModeloComunException mse)
   			{
   				getLog().fatal("No se ha podido actualizar el exceso de reducciones de la liquidación: " + ExceptionUtils.getFullStackTrace(mse));
   			}
	    } 
	    
	    /**
	     * Llamada para actualizar el tipo medio gravamen del panel de liquidación
	     */
	    if (DatosLiquidacion653.Campos.TIPO_MEDIO_GRAVAMEN.nombre.equals (pce.getPropertyName()))
	    {
   			// Same completion step after a change in the average tax rate.
   			try
   			{
   				// Completar los datos de la liquidación
   				getModuloPASucesiones().completarDatosLiquidacion653(getBindings().getDeclaracion());
   				getPAModelo653Base().actualizarPanelLiquidacion();
   			}
   			catch (ModeloComunException mse)
   			{
   				getLog().fatal("No se ha podido actualizar el tipo medio gravamen de la liquidación: " + ExceptionUtils.getFullStackTrace(mse));
   			}
	    }
	    
	    // Only hands the 653 liquidation data to the base model to check late-payment interest
	    // against the filing date; nothing is recalculated here.
	    if (DatosLiquidacion.Campos.INTERESES_DEMORA.nombre.equals (pce.getPropertyName()))
	    {
	    	// Comprobar los intereses de demora (a partir de la fecha de presentación)
	    	getPAModelo653Base().comprobarInteresesDemoraFechaPresentacion (getBindings().getDeclaracion().getDatosLiquidacion653());
	    }
	    
	    
	    if (DatosLiquidacion.Campos.FORMA_PAGO.nombre.equals(pce.getPropertyName()))
	    {
	    	String nuevo = (String) pce.getNewValue();           
	        // The IBAN field is enabled only when isRequeridoCodigoIban accepts the payment
	        // method. Otherwise the model's IBAN is reset and the displayed code cleared, so no
	        // stale account remains.
	        boolean isRequeridoIban = PAModuloUtils.isRequeridoCodigoIban(nuevo);
	        getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().setIbanEnabled(isRequeridoIban);
	        if (!isRequeridoIban)
	        {
	        	getBindings().getDeclaracion().getDatosLiquidacion653().getIbanIngreso().inicializa();
	        	getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().limpiarCodigoIban();
	        }		    
	    }
	    
        // Establecer los tooltips que informan de los errores de validación
        try
        {
        	// Runs for every event not stopped earlier. Tooltips are refreshed, the whole
        	// declaration is validated, the table selection is cleared, and the table is refilled
        	// with the module's messages.
        	getPAModelo653Base().estableceToolTipText ();
			getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
	    	getJFrame().getPanelMensajes().getJTable().clearSelection();
	    	getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
		} 
        catch (ModeloComunException mse) 
		{
			// A ModeloComunException from any of these steps is shown to the user in an error
			// dialog over the frame.
			SwingUtils.mostrarDialogoError (getPAModelo653Base().getJFrame(), mse.getMessage());
		}	        
    }
    
    /**
     * Método que limpia datos de la dirección: código de provincia, código de municipio 
     * y código postal
     * 
     * @param direccion la dirección a limpiar
     * 
     */
    private void limpiarCodigoProvinciaMunicipioPostal (Direccion direccion)
    {
    	// A null address is left alone. Otherwise the municipality description is cleared along
    	// with the three codes, so no name stays without its code.
    	if (direccion != null)
    	{
			 // Limpiar los valores de Provincia, Municipio y Código Postal
			direccion.setCodProvincia("");
	    	direccion.setCodMunicipio("");
	    	direccion.setDescMunicipio("");
			direccion.setCodPostal("");	    	
    	}    	
    }
    
    /**
     * Método que limpia y deshabilita los datos de parentesco y patrimonio preexistente
     * 
     * @param enableFisicaJuridica
     * 		Indica si debe habilitarse el panel FisicaJuridica
     * 
     */
    private void limpiarDatosParentescoPatrimonioPreexitente (boolean enableFisicaJuridica)
    {
		// Limpiar y deshabilitar el panel de parentesco y patrimonio preexistente
		getJFrame().getPanelContribuyente().setEnabledFisicaJuridica(enableFisicaJuridica);
		// Both calls in this class pass false, so the panel is disabled as well as cleared.
		getJFrame().getPanelContribuyente().limpiarFisicaJuridica();

		// Inicializar parentesco
		getBindings().getDeclaracion().getContribuyente().setParentesco("");
		// Group and bracket are derived from kinship, dates and wealth, so they are blanked
		// together with the kinship.
		getBindings().getDeclaracion().getContribuyente().setGrupoParentesco("");
		getBindings().getDeclaracion().getContribuyente().setTramo("");

		// Limpiar el patrimonio preexistente
		getBindings().getDeclaracion().getContribuyente().setPatrimonioPreexistente(null);
    }
    
    /**
	 * Método que devuelve el adaptador del combo dedicado a los municipios
	 * 
	 * @return el adaptador
	 */
	private ComboBoxAdapter obtenerComboMunicipio()
	{
		// Stays null when the selected tab is none of the three address tabs.
		ComboBoxAdapter cba = null;
		switch(getJFrame().getPanelHoja().getPestanaSeleccionada())
		{
			case PAModelo653Base.TAB_CONTRIBUYENTE:
				cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_MUNICIPIO_CONTRIBUYENTE);
				break;
			case PAModelo653Base.TAB_REPRESENTANTE:
				cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE);
				break;
			case PAModelo653Base.TAB_USUFRUCTO:
				cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_MUNICIPIO_USUFRUCTUARIO);
				break;
		}
		return cba;
	}
	
	/**
	 * Método que devuelve el adaptador del combo dedicado a los códigos postales
	 * 
	 * @return el adaptador
	 */
	private ComboBoxAdapter obtenerComboCodigoPostal()
	{
		// Same tab-to-adapter mapping as obtenerComboMunicipio, but for the postal-code combos; it
		// also stays null on other tabs.
		ComboBoxAdapter cba = null;
		switch(getJFrame().getPanelHoja().getPestanaSeleccionada())
		{
			case PAModelo653Base.TAB_CONTRIBUYENTE:
				cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_CONTRIBUYENTE);
				break;
			case PAModelo653Base.TAB_REPRESENTANTE:
				cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE);
				break;
			case PAModelo653Base.TAB_USUFRUCTO:
				cba = getBindings().getComboBoxAdapter(PAModelo653Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_USUFRUCTUARIO);
				break;
		}
		return cba;
	}
	
	/**
	 * @return el paModelo653Base
	 */
	private PAModelo653Base getPAModelo653Base() 
	{
		// Every other getter in this class reads through this field.
		return paModelo653Base;
	}
	

	/**
	 * @return bindings
	 */
	private Bindings653 getBindings () 
	{
		// Resolved on each call, so the handler always works with the bindings currently held by
		// the base model.
		return getPAModelo653Base().getBindings();
	}
	
	/**
	 * @return el jFrame
	 */
	private JFrameModelo653 getJFrame() 
	{
		// Resolved on each call, like the bindings.
		return getPAModelo653Base().getJFrame ();
	} 
	
	/**
	 * @return el módulo PA
	 */
	private ModuloPA653Impl getModuloPASucesiones() 
	{
		// The single service used for catalog lookups, derived values, recalculation and
		// validation in this listener.
		return getPAModelo653Base().getModuloPASucesiones ();
	}		

	Logger getLog ()
	{
    	// Created on the first call and reused by all later calls through the static field.
    	if (log == null)
    	{
    		log = Logger.getLogger(ControladorPropertyChange.class);
    	}
		return log;
	}        

}
