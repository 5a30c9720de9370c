/*
 * Reacts to property changes from the model-451 form, refreshing dependent widgets and then
 * revalidating the declaration. A province code reloads the municipality combo, and a municipality
 * code reloads the postal-code combo; both updates are queued on the Swing event thread. A
 * statistical-position code fills in its denomination or clears the edit panel. A quota or
 * percentage change on a position recomputes its refund. Every event with a non-empty property
 * name ends by revalidating the declaration and refreshing the messages panel. All collaborators
 * are reached through the shared PAModelo451Base.
 */
package org.bravanor.ext.pa.mod451;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod451.logica.managers.impl.ModuloPA451Impl;
import org.bravanor.ext.pa.mod451.vista.JFrameModelo451;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.mod451.logica.dto.item.Items451;

public class ControladorPropertyChange implements  PropertyChangeListener {

	static Logger log=null;

	private PAModelo451Base paModelo451Base = null;
	
	public ControladorPropertyChange(final PAModelo451Base paModelo451Base) {
		this.paModelo451Base = paModelo451Base;
	}
	

	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		// A null or empty property name skips all processing, including the final revalidation.
		if(StringUtils.isEmpty(pce.getPropertyName())) return;
		getLog().debug("source : "+pce.getSource()+",\tpropertyName:"+pce.getPropertyName());
		
		
		if(Direccion.Campos.COD_PROVINCIA.nombre.equals(pce.getPropertyName())){
			final String nuevo=(String) pce.getNewValue();
			try {
				// An empty province code yields the module's empty list, so the municipality combo
				// is cleared rather than left stale. If the lookup throws, the trace is printed
				// and the combo keeps its old items.
				final List<Item> sublista=(StringUtils.isEmpty(nuevo) ? getModuloPA().getListaVacia() : getModuloPA().obtenerListaMunicipios(nuevo) );
				// combo de municipios
				final ComboBoxAdapter cba=getBindings().getComboBoxAdapter(1);
				// Only the combo update is deferred to the event thread; the list is loaded on the
				// calling thread first, so the final variables are captured by the Runnable.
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
		
		if(Direccion.Campos.COD_MUNICIPIO.nombre.equals(pce.getPropertyName())){
			final String nuevo=(String) pce.getNewValue();
			try {
				// This mirrors the province case one level down: an empty municipality empties the
				// postal-code combo at adapter index 2.
				final List<Item> sublista=(StringUtils.isEmpty(nuevo) ? getModuloPA().getListaVacia() : getModuloPA().obtenerListaCodigoPostal(nuevo) );
				// combo de códigos postales
				final ComboBoxAdapter cba=getBindings().getComboBoxAdapter(2);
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
		if(PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre.equals(pce.getPropertyName())){
			String nuevo=(String) pce.getNewValue();
			String anterior=(String) pce.getOldValue();
			// An empty code clears the whole edit panel. A non-empty code that equals the old
			// value skips the catalog lookup, so the denomination is fetched only when the code
			// actually changes.
			if(StringUtils.isEmpty(nuevo)){
				getJFrame().getPanelPosicionesEstadisticas().getPanelEdicionEntidad().limpiar();
			}else if (!StringUtils.equals(anterior,nuevo)) {
				try {
					getJFrame().getPanelPosicionesEstadisticas().getPanelEdicionEntidad().getJtxaDenominacion().setText(getModuloPA().getLectorItemsWrapper().obtenerDescripcion(Items451.ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS, nuevo));
				} catch (ModeloComunException mce) {
					getLog().error("A\u00f3adir denominaci\u00f3n: "+mce.getMessage());
				}
			}
		}
		// The refund is computed on the position currently held by the bindings, not on the event
		// source. The source only has to be a PosicionEstadisticaRegimenGeneral for the
		// recalculation to run.
		if(pce.getSource() instanceof PosicionEstadisticaRegimenGeneral && (pce.getPropertyName().equals(PosicionEstadisticaRegimenGeneral.Campos.CUOTA_SOPORTADA.nombre)||pce.getPropertyName().equals(PosicionEstadisticaRegimenGeneral.Campos.PORCENTAJE_UTILIZACION.nombre))){
			getBindings().getPosicionEstadistica().setCuotaDevolver(getModuloPA().getCalculosModelo451().getCalculoDevolver(getBindings().getPosicionEstadistica()));
		}
		// Validation runs after the field-specific handling so the messages reflect the values
		// just updated. The table selection is cleared before the message list is replaced.
		try{
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());		
		}catch(ModeloComunException mce){
			SwingUtils.mostrarDialogoError(getJFrame(),mce.getMessage());
		}
	}

	private PAModelo451Base getPAModelo451Base() {
		return paModelo451Base;
	}
	
	private ModuloPA451Impl getModuloPA() {
		return getPAModelo451Base().getModuloPA();
	}
	
	private JFrameModelo451 getJFrame() {
		return getPAModelo451Base().getJFrame();
	}
	
	private Bindings451 getBindings() {
		return getPAModelo451Base().getBindings();
	}
	
	/**
	 * The logger is created on the first call and stored in a static field shared by every
	 * instance.
	 */
	Logger getLog() {
		if(log==null)log=Logger.getLogger(ControladorPropertyChange.class);
		return log;
	}
}
