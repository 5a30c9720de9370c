/*
 * Reacts to bean property changes in the bound model of declaration 452. Each event first runs
 * field-specific side effects and then revalidates the whole declaration. Clearing Sustitutiva or
 * Complementaria empties the justificante. A new province reloads the municipality combo, a new
 * municipality reloads the postcode combo, and a new statistical position code refreshes its
 * denomination. The validation messages are then shown in the message panel.
 */
package org.bravanor.ext.pa.mod452;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.mod452.logica.managers.impl.ModuloPA452Impl;
import org.bravanor.ext.pa.mod452.vista.JFrameModelo452;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorPropertyChange implements PropertyChangeListener {
    
	static Logger log = null;
	private PAModelo452Base paModelo452Base = null;

	public ControladorPropertyChange(PAModelo452Base paModelo452Base) {
		this.paModelo452Base = paModelo452Base;
	}

	/**
	 * 
	 * - Se realiza una validacion completa del formulario.
	 * - Se pintan los errores de los campos que se lleguen.
	 */
	public void propertyChange(java.beans.PropertyChangeEvent pce) {
		
		// Events with a null or empty property name are dropped before any side effect or
		// validation.
		if (StringUtils.isEmpty(pce.getPropertyName())) {
			return;
		}
        
		getLog().debug(
                new StringBuilder("source : ").append(pce.getSource())
                        .append(",\tpropertyName:")
                        .append(pce.getPropertyName()).toString());
		
		// Side effects run first, so changes they make directly to the declaration, such as the
		// emptied justificante, are already in place when it is validated.
		propertyChangePaneles(pce);
		validarDeclaracion();
	}
	
	/**
	 * Dirige el evento a los paneles que deban resolverlo.
	 * @param pce
	 */
	private void propertyChangePaneles(PropertyChangeEvent pce){
		// Every event goes to the general-data handler; it checks the property name itself.
		propertyChangePanelDatosIdentificativos(pce);
	}
	
	private void propertyChangePanelDatosIdentificativos(PropertyChangeEvent pce){
		// Unchecking either Sustitutiva or Complementaria sets the justificante to an empty
		// string. The new value is cast to Boolean.
		if (StringUtils.equals(DeclaracionBaseTributos.Campos.SUSTITUTIVA.nombre, pce.getPropertyName())
				&& ((Boolean)pce.getNewValue()) == false) {

			getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva("");
		}

		if (StringUtils.equals(DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre, pce.getPropertyName())
				&& ((Boolean)pce.getNewValue()) == false) {

			getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva("");
		}
		// A province code fills combo adapter 1 with its municipalities. A municipality code fills
		// combo adapter 2 with its postcodes.
		if (Direccion.Campos.COD_PROVINCIA.nombre.equals(pce.getPropertyName())){
			String nuevo = (String)pce.getNewValue();
			actualizarComboMunicipio(nuevo, 1);
		}
		if (Direccion.Campos.COD_MUNICIPIO.nombre.equals(pce.getPropertyName())){
			String nuevo = (String)pce.getNewValue();
			actualizarComboCodigoPostal(nuevo, 2);
		}
		
		// A new statistical position code updates the denomination shown for it.
		if (EntregaExenta.Campos.CODIGO_POSICION_ESTADISTICA.nombre
				.equals(pce.getPropertyName())) {
			String nuevo = (String)pce.getNewValue();
			paModelo452Base.actualizaDenominacion(nuevo);
		}
		
	}

	/**
	 * Valida la declaracion y muestra en el panel los mensajes
	 */
	private void validarDeclaracion(){
		try{
			// The messages shown are read from getMensajes() after this validation call, not from
			// its boolean result.
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			// The selection is cleared before the list is replaced, so no row of the old list
			// stays selected.
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		}catch (ModeloComunException mce){
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}
	
	/**
	 * Se actualiza el combo dependiendo de la provincia
	 */
	private void actualizarComboMunicipio(String nuevo, int idCombo){
		try{
		// An empty or null province gives the module's empty list, which clears the combo.
		final List<Item> sublista = StringUtils.isEmpty(nuevo)
				? getModuloPA().getListaVacia()
				: getModuloPA().obtenerListaMunicipios(nuevo);

				final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(idCombo);

				// setItems runs on the Swing event thread via invokeLater.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						cba.setItems(sublista);
					}
				});
		} catch (ModeloComunException mce){
			// On failure the stack trace is printed and the combo keeps its current items.
			mce.printStackTrace();
		}
	}

	/**
	 * Se actualiza el combo dependiendo del municipio
	 */
	private void actualizarComboCodigoPostal(String nuevo, int idCombo){
		try{
			// An empty or null municipality gives the empty list, so the postcode combo is
			// cleared.
			final List<Item> sublista = StringUtils.isEmpty(nuevo)
					? getModuloPA().getListaVacia()
							: getModuloPA().obtenerListaCodigoPostal(nuevo);

					final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(idCombo);

					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cba.setItems(sublista);
						}
					});
		}catch (ModeloComunException mce){
			mce.printStackTrace();
		}
	}

	private PAModelo452Base getPAModelo452Base() {
		return paModelo452Base;
	}

	private JFrameModelo452 getJFrame() {
		return getPAModelo452Base().getJFrame();
	}

	private Bindings452 getBindings() {
		return getPAModelo452Base().getBindings();
	}

	private ModuloPA452Impl getModuloPA() {
		return getPAModelo452Base().getModuloPA();
	}

	/**
	 * Creates the shared static logger on first use and returns the same instance after that.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorPropertyChange.class);
		}
		return log;
	}
}
