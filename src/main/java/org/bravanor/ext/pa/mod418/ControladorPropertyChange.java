package org.bravanor.ext.pa.mod418;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod418.logica.managers.impl.ModuloPA418Impl;
import org.bravanor.ext.pa.mod418.vista.JFrameModelo418;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.EntidadIGIC;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Gestiona los PropertyChangeEvent lanzados y actualiza el panel de mensajes y resultados
 * 
 *
 */
public class ControladorPropertyChange implements PropertyChangeListener{
	
	static Logger log = null;

	
	/*
	 * Operativa paModelo418Base
	 */
	private PAModelo418Base paModelo418Base = null;
	
	public ControladorPropertyChange(PAModelo418Base paModelo418Base){
		this.paModelo418Base = paModelo418Base;
	}

	/**
	 * Método al que se llama al producirse algùn evento de cambio de propiedad.
	 * Según el tipo de elemento fuente se realizan las operaciones necesarias.
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void propertyChange(PropertyChangeEvent pce) {

		// Events with no property name are dropped before any branch runs, so they also skip the
		// recalculation and the message refresh at the end.
		if (StringUtils.isEmpty(pce.getPropertyName()))
			return;

		getLog().debug("source : "+pce.getSource()+",\tpropertyName:"+pce.getPropertyName());
		if (Direccion.Campos.COD_PROVINCIA.nombre.equals(pce.getPropertyName())){
			String nuevo = (String)pce.getNewValue();

			try{
	
					// An empty province gives the empty list instead of a lookup, so clearing the
					// province also empties the municipality combo.
					List<Item> sublista = (StringUtils.isEmpty(nuevo))?
											getModuloPA().getListaVacia():
											getModuloPA().obtenerListaMunicipios(nuevo);
						

					// combo de municipios
					final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(1);
					
					// The list is fetched on the calling thread; only the combo refill is queued
					// on the Swing event thread, after the current event has finished.
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
								cba.setItems(sublista);
							
						}
					});		
				
			}catch(ModeloComunException mce){
				mce.printStackTrace();//TODO gestionar error
			}
		}
		if (Direccion.Campos.COD_MUNICIPIO.nombre.equals(pce.getPropertyName())){
			String nuevo = (String)pce.getNewValue();

			try{
	
					List<Item> sublista = (StringUtils.isEmpty(nuevo))?
							getModuloPA().getListaVacia():
							getModuloPA().obtenerListaCodigoPostal(nuevo);					

					// combo de códigos postales
					final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(2);
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
								cba.setItems(sublista);
							
						}
					});
					
			}catch(ModeloComunException mce){
				mce.printStackTrace();//TODO gestionar error
			}	
		}
		if (DeclaracionBaseTributos.Campos.PERIODO.nombre.equals(pce.getPropertyName())){
			String nuevo = (String)pce.getNewValue();
			String anterior = (String) pce.getOldValue();
			
			// Re-selecting the same period does nothing. Summary tabs are enabled on entering the
			// last period and cleared only on leaving it.
			if (!StringUtils.equals(anterior, nuevo)){
					if (getModuloPA().getCalculosModelo418().isUltimoPeriodo(nuevo)){
						//sí acepta resumen
						getPAModelo418Base().setEnabledPestanasResumen(true);
					}else if (getModuloPA().getCalculosModelo418().isUltimoPeriodo(anterior)){
						//borra informacion relativa a resumen
						if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html> El per\u00edodo seleccionado borrar\u00e1 la informaci\u00f3n relativa al resumen. \u00bfDesea continuar?</html>") == JOptionPane.YES_OPTION){
	
							// Model data is reset first, then the panels are cleared, then the
							// tabs are disabled.
							getBindings().getDeclaracion().inicializaDatosResumen();	
							
							limpiarPestanasResumen();
													
							getPAModelo418Base().setEnabledPestanasResumen(false);
						}else{// se vuelve al anterior
							// Both the combo and the declaration go back to the previous period so
							// the view and the model agree.
							getJFrame().getJcmbPeriodo().setSelectedItem(anterior);
							getBindings().getDeclaracion().setPeriodo(anterior);
						}
					}
			}
		}
	
		
		if (EntidadIGIC.Campos.TIPO_ENTIDAD.nombre.equals(pce.getPropertyName())){
				EntidadIGIC.TipoEntidad nuevo = (EntidadIGIC.TipoEntidad)pce.getNewValue();
				
				getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativosyTributarios418().setEnabledNifEntidad(EntidadIGIC.TipoEntidad.DP.equals(nuevo));
				
				// Leaving DP sends a synthetic focus-lost event to every focus listener of the NIF
				// field, so its leave-field handling runs even though the user never left it.
				if (EntidadIGIC.TipoEntidad.DP.equals((EntidadIGIC.TipoEntidad)pce.getOldValue())){
					JTextField jtxfNifEntidadDominante = getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativosyTributarios418().getJtxfNifEntidadDominante();
					FocusEvent fe = new FocusEvent(jtxfNifEntidadDominante, FocusEvent.FOCUS_LOST);
					for (FocusListener fl : jtxfNifEntidadDominante.getFocusListeners()){
						fl.focusLost(fe);
					}
				}
						
		}
		
		if (DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre.equals(pce.getPropertyName())){
			String nuevo = (String)pce.getNewValue();

			List<Item> sublista = (StringUtils.isEmpty(nuevo))?
									getModuloPA().getListaVacia():
									getModuloPA().getActividadesSegunClave(nuevo);

			// combo de códigos de actividad
			final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(3);
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
						cba.setItems(sublista);
					
				}
			});					
			
		}
		
		//Se debe actualizar el importe del borrador en el modelo
		if (pce.getSource() instanceof Declaracion){
			
			//no son necesarios los observadores de este objeto
			getBindings().removePropertyChangeListenerDeclaracion();

			/*
			 * actualiza el IGIC Devengado
			 */
			if (getJFrame().isPanelIGICDevengado()){
				
				// The declaration listener was removed above so the setters called during this
				// update do not re-enter this method. It is added back at the end, and also in the
				// ClassCastException path.
				try{
					/*
					 * CASO ESPECIAL. Si se ha cambiado algún componente que pueda modificar la base o tipo de la cuota
					 * se debe poner a null la cuota de la columna que se va a modificar.
					 */
					if ((pce.getPropertyName().startsWith(BaseCuota.Campos.BASE.nombre) //si se modifica la base
						|| pce.getPropertyName().startsWith(BaseCuota.Campos.TIPO_GRAVAMEN.nombre))  // o el tipo 
						|| (pce.getPropertyName().startsWith(BaseCuota.Campos.CUOTA.nombre) && pce.getNewValue() == null)){//o cuando se ponga la cuota a null
						
						// Only indexed events carry the column, so non-indexed base, tipo or cuota
						// changes reset nothing.
						if (pce instanceof IndexedPropertyChangeEvent){
						
							//se quita el listener
							getBindings().removePropertyChangeListenerDevengadoBaseCuota();
							
						
							BaseCuota devengado = null;
							// If the lookup fails, the devengado row is left untouched and only
							// the intragrupo row below is reset.
							try{
								devengado = getModuloPA().getBaseTipoCuota(getBindings().getDeclaracion().getIgicDevengado().getDevengado(),((IndexedPropertyChangeEvent)pce).getIndex());
							}catch(ModeloComunException e){
								
							}
							if (devengado != null){
								devengado.setCuota(null);
								getModuloPA().actualizarCuotaDevengada(devengado);
							}
							// The intragrupo row at the same index is reset too, so both rows of
							// the changed column lose their cuota.
							try{
								devengado = getModuloPA().getBaseTipoCuota(getBindings().getDeclaracion().getIgicDevengado().getDevengadoIntragrupo(),((IndexedPropertyChangeEvent)pce).getIndex());
							}catch(ModeloComunException mce){
								devengado = null;
							}
							if (devengado != null){
								devengado.setCuota(null);
								getModuloPA().actualizarCuotaDevengada(devengado);
							}

							
							//se añade el listener
							getBindings().addPropertyChangeListenerDevengadoBaseCuota(getBindings().getDeclaracion());
						}
						
					}
				}catch(ClassCastException cce){
					//llega como un evento en IGICDevengado
					//salir sin re-engancharlo
					getBindings().addPropertyChangeListenerDeclaracion(getBindings().getDeclaracion());
					return;
				}
				
				// Recalculation happens only while there are unsaved changes.
				if (getPAModelo418Base().requiereAccionGuardar()){
										
					//se actualiza siempre que se modifique la declaracion
					//si se han puesto las cuotas a null se debe actualizar para ponerlas a cero				
					getModuloPA().actualizarCuotasDevengadas(getBindings().getIgicDevengado());				
					
					getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
				}
			}else if (getJFrame().isPanelIGICDeducible()){
				//actualiza calculos si es necesario según el campo cuya propiedad ha cambiado
				if (pce.getPropertyName() != BaseCuota.Campos.BASE.nombre){
					if (getPAModelo418Base().requiereAccionGuardar()){
						getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
					}
				}
				
			}else if (getJFrame().isPanelOperaciones()){

				if (getPAModelo418Base().requiereAccionGuardar()){
					getModuloPA().actualizarTotalVolumenOperaciones(getBindings().getDeclaracion().getOperacionesEjercicio());
				}
			
			}
			getPAModelo418Base().actualizarPanelResultado();
			getBindings().addPropertyChangeListenerDeclaracion(getBindings().getDeclaracion());
		}else if (pce.getSource() instanceof DatosEstadisticosActividad){//datosEstadisticosActividad
			if (getJFrame().isPanelProrrata()){
				//si se modifica la base el tipo no cambian => no se comprueba
				if (DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre.equals(pce.getPropertyName())
						|| DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES.nombre.equals(pce.getPropertyName())){
					// The definitive prorrata is recomputed only when one of the two operation
					// amounts changes.
					getBindings().getActividadProrrata().setProrrataDefinitiva(getModuloPA().getCalculosModelo418().calculaProrrata(getBindings().getActividadProrrata()));
				}				
			}
		}else{ //actualiza la suma si cambia cualquiera de los campos IVAString
			if (getJFrame().isPanelActividadesRegDiferenciados()){
				if (pce.getPropertyName() != BaseCuota.Campos.BASE.nombre ){
					getModuloPA().actualizarSumaDeducciones(getBindings().getActividadDeduccion());
				}
			}
		}
		/*
		 * actualiza panel resultado en cada modificación que sea necesario
		 */
		try{
			
			// This runs for every named event, whatever its source. Validation comes before the
			// messages are read, so the panel shows the messages from this check.
			getPAModelo418Base().actualizarPanelResultado();
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			
			/*
			 * Se actualiza el panel con mensajes
			 */
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			// The selection is cleared before the rows are replaced.
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
			
		}catch(ModeloComunException mce){
			// A failure in the refresh or the validation is shown as an error dialog and not
			// propagated.
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}
	
	/**
	 * Pending edits are cleared before the entity lists are emptied.
	 */
	private void limpiarPestanasResumen() {
		getJFrame().getPanelActividadesEstadisticas().limpiarEdicion();
		getJFrame().getPanelOperacionesEspecificas().limpiarPaneles();
		getJFrame().getPanelActividadesProrrata().limpiarEdicion();
		getJFrame().getPanelActividadesDeduccion().limpiarEdicion();
		
		getJFrame().getPanelActividadesProrrata().setEntidades(new ArrayList<>());
		getJFrame().getPanelActividadesEstadisticas().setEntidades(new ArrayList<>());
		getJFrame().getPanelActividadesDeduccion().setEntidades(new ArrayList<>());
		
		
	}

	private PAModelo418Base getPAModelo418Base() {
		return paModelo418Base;
	}

	private ModuloPA418Impl getModuloPA(){
		return getPAModelo418Base().getModuloPA();
	}

	private  JFrameModelo418 getJFrame(){
		return getPAModelo418Base().getJFrame();
	}
	
	private  Bindings418 getBindings(){
		return getPAModelo418Base().getBindings();
	}

	/**
	 * The logger is created on first use and held in a static field shared by all instances.
	 */
	Logger getLog(){
		if (log == null)
			log = LogManager.getLogger(ControladorPropertyChange.class);
		return log;
	}


}
