/*
 * Reacts to property changes from the bound declaration form. A new province code reloads the
 * municipality list. A new municipality code reloads the postal codes, or empties them when the
 * code is blank. A change to any of three declaration amounts recomputes the declaration and
 * refreshes the result panel. Each event that gets past these branches then revalidates the
 * declaration and refills the message panel. List lookups run on the calling thread, and only the
 * combo updates are queued on the Swing event thread.
 */
package org.bravanor.ext.pa.mod422;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.impl.ModuloPA422Impl;
import org.bravanor.ext.pa.mod422.vista.JFrameModelo422;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorPropertyChange implements PropertyChangeListener {

	private static Logger log = null;
	private PAModelo422Base paModelo422Base = null;
	
	public ControladorPropertyChange(PAModelo422Base paModelo422Base) {
		this.paModelo422Base = paModelo422Base;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent pce) {

		getLog().debug("source : " + pce.getSource() + ", propertyName:" + pce.getPropertyName());
		// A blank province code leaves the municipality combo as it was. Its exception is only
		// printed, not logged.
		if(pce.getPropertyName().equals(Direccion.Campos.COD_PROVINCIA.nombre)) {
			
			String nuevo = (String)pce.getNewValue();
			if(!StringUtils.isEmpty(nuevo)) {
				
				try {
					List<Item> sublista = getModuloPA().obtenerListaMunicipios(nuevo);
					// The adapter fetched with index 1 receives the municipality list.
					final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(1);
					// setItems is deferred to the event dispatch thread. sublista is captured
					// because it is effectively final.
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
		}
		
		if(pce.getPropertyName().equals(Direccion.Campos.COD_MUNICIPIO.nombre)) {
			
			String nuevo = (String)pce.getNewValue();
			
			try {
				List<Item> sublista;
				// An emptied municipality swaps the postal code combo to getListaVacia, so codes
				// from the previous municipality do not stay listed.
				if (StringUtils.isNotEmpty(nuevo)) {
					sublista = getModuloPA().obtenerListaCodigoPostal(nuevo);
				} else {
					sublista = getModuloPA().getListaVacia();
				}			
				final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(2);
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						try {
							cba.setItems(sublista);
						} catch(NullPointerException npe) {
							getLog().error("Combo de municipio nulo");	
						}
					}
				});
			} catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
		}
		
		// Recalculation needs both a Declaracion source and one of these three amount fields.
		// Address changes never reach it.
		if(pce.getSource() instanceof Declaracion && (
				pce.getPropertyName().equals(Declaracion.Campos.ENVIOS_EXPORTACIONES.nombre) ||
				pce.getPropertyName().equals(Declaracion.Campos.SERVICIOS_ACCESORIOS.nombre) ||
				pce.getPropertyName().equals(Declaracion.Campos.COMPENSACION_APLICABLE_01.nombre))) {
			getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
			getPAModelo422Base().actualizarPanelResultado();
		}
		
		// Validation fills getMensajes, so it must come before setMensajes. The table selection is
		// cleared first so no old row stays selected over the new list. A validation failure is
		// shown in an error dialog over the frame.
		try {
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		} catch (ModeloComunException m422) {
			SwingUtils.mostrarDialogoError(getJFrame(), m422.getMessage());
		}
	}

	private JFrameModelo422 getJFrame() {
		return getPAModelo422Base().getJFrame();
	}
	
	private PAModelo422Base getPAModelo422Base() {
		return paModelo422Base;
	}
	
	private Bindings422 getBindings() {
		return getPAModelo422Base().getBindings();
	}
	
	private ModuloPA422Impl getModuloPA() {
		return getPAModelo422Base().getModuloPA();
	}
	
	private Logger getLog() {
		// Lazily created, shared by all instances because the field is static.
		if(log == null) {
			log = LogManager.getLogger(ControladorPropertyChange.class);
		}
		return log;
	}
	
}
