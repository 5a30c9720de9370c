package org.bravanor.ext.pa.mod653.logica.managers.impl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.flatpack.DataSet;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.item.ItemTarifasConsolidacion;
import org.bravanor.ext.pa.mod653.logica.dto.item.Items653;
import org.bravanor.ext.pa.mod653.logica.managers.LectorItems653;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

public class LectorItems653Impl implements LectorItems653 {

	private final String FICHERO_FORMATO_TABLA_TARIFAS_CONSOLIDACION = "tabla_tarifas_consolidacion.xml"; 

	Logger log = Logger.getLogger(LectorItems653Impl.class);

	private static SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy"); 

	private LectorItemsSucesiones lectorItemsSucesiones = null;
	
	protected List<ItemTarifasConsolidacion> itemsTarifasConsolidacion = null;
	protected HashMap<String, String> etiquetasIdentificacionBien = null;

	public LectorItems653Impl() {
		itemsTarifasConsolidacion = new ArrayList<ItemTarifasConsolidacion>();
		etiquetasIdentificacionBien = new HashMap<String, String>();
	}

	protected List<ItemTarifasConsolidacion> leerItemsTarifasConsolidacion()
			throws ModeloComunException {
		
		// The table is read only while the cache list is empty. If the file has no rows, the list
		// stays empty and the file is read again on the next call.
		if (itemsTarifasConsolidacion.isEmpty()){
			DataSet dataSet = getLectorItemsSucesiones().obtenerDataSet(Items653.ITEM_TABLA_TARIFAS_CONSOLIDACION,
				FICHERO_FORMATO_TABLA_TARIFAS_CONSOLIDACION);
			
			List<BigDecimal> _tarifas = null;
			// This field is reset before the loop because
			// getItemTarifasConsolidacionFechasInicioFin searches it. That lets later rows with
			// the same dates join the item built from an earlier row.
			itemsTarifasConsolidacion = new ArrayList<ItemTarifasConsolidacion>();
			while (dataSet.next()) {
				_tarifas = new ArrayList<BigDecimal>();
				// Each row gives four values in a fixed order: BASE, CUOTA, RESTA, TIPO. Positions
				// 0 to 3 are the campo indexes used by getTarifaConsolidacion. An empty column is
				// stored as null.
				_tarifas.add(dataSet.getString("BASE").isEmpty()?null:(BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(dataSet.getString("BASE")));
				_tarifas.add(dataSet.getString("CUOTA").isEmpty()?null:(BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(dataSet.getString("CUOTA")));
				_tarifas.add(dataSet.getString("RESTA").isEmpty()?null:(BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(dataSet.getString("RESTA")));
				_tarifas.add(dataSet.getString("TIPO").isEmpty()?null:(BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(dataSet.getString("TIPO")));
				//Si hay un registro con iguales fechas de inicio y fin, le añadimos las tarifas, si no instanciamos uno para añadir 
				//el item a la lista del generador de tarifas.
				ItemTarifasConsolidacion _itemsTarifasConsolidacion =
					getItemTarifasConsolidacionFechasInicioFin(dataSet.getString("FECHAINICIO"), 
							dataSet.getString("FECHAFIN"));
				// Rows sharing start and end dates are appended to one item in file order.
				// getTarifaConsolidacion scans that order backwards, so rows within a period need
				// ascending BASE.
				if (_itemsTarifasConsolidacion != null){
					_itemsTarifasConsolidacion.addTarifas(_tarifas);					
				}else{
					ItemTarifasConsolidacion itc = 
						new ItemTarifasConsolidacion(_tarifas,
								dataSet.getString("FECHAINICIO").isEmpty()?null:FechaUtils.getFechaDesdeString(dataSet.getString("FECHAINICIO"), "ddMMyyyy"), 
								dataSet.getString("FECHAFIN").isEmpty()?null:FechaUtils.getFechaDesdeString(dataSet.getString("FECHAFIN"), "ddMMyyyy"));					
					itemsTarifasConsolidacion.add(itc);
				}
			}			
			// The parser is closed only after every row has been consumed.
			getLectorItemsSucesiones().cerrarParserDataSet(Items653.ITEM_TABLA_TARIFAS_CONSOLIDACION);
		}	
		
		// Devolver una copia
		return new ArrayList<ItemTarifasConsolidacion>(itemsTarifasConsolidacion);
	}

	/**
	 * The raw file strings are matched against dates formatted as ddMMyyyy, so a file date must
	 * have exactly eight digits, such as 01011990. An empty string matches only an item with no
	 * date.
	 */
	private ItemTarifasConsolidacion getItemTarifasConsolidacionFechasInicioFin(String fechaInicio, String fechaFin) {
		for(ItemTarifasConsolidacion itc: itemsTarifasConsolidacion){
			if (coincidenDatosFecha(fechaInicio, itc.getFechaInicio()) &&
					coincidenDatosFecha(fechaFin, itc.getFechaFin())){
				return itc;
			}					
		}
		return null;
	}
	
	/** 
	 * Compara una fecha, en formato ddMMyyyy o vacio, con la fecha de un item de tarifas.
	 * @param fecha
	 * @param fechaItem
	 * @return true si coinciden. En caso de que ambos valores vengan vacíos devuelve true.
	 */
	private boolean coincidenDatosFecha(String fecha, Date fechaItem) {
		boolean ret = false;
		if (StringUtils.isNotEmpty(fecha)){
			if (fechaItem != null){
				// The match is on formatted text, so 1011990 would not match the same day.
				if (fecha.equals(sdf.format(fechaItem))){
					ret = true;
				}
			}else{
				//El item no tiene fecha, así que no coinciden
				ret = false;
			}
		}else{
			if (fechaItem == null){
				ret = true;
			}
		}
		return ret;		
	}

	// ------------------- TarifasConsolidacion ---------------------------------------
	/**
	 * Devuelve la lista de tarifas para la fecha de constitución indicada, si
	 * existen. Si no hay tarifas devolverá null
	 * 
	 * @param fechaConstitucion
	 * @return
	 * @throws ModeloComunException
	 */
	private ItemTarifasConsolidacion getItemTarifasConsolidacionFechaConstitucion(Date fechaConstitucion)
			throws ModeloComunException {
		
		// Devolver la de la fecha de constitución del usufructo o null si no la hay
		if (fechaConstitucion != null) {
			List<ItemTarifasConsolidacion> itc = leerItemsTarifasConsolidacion();
			// The first period in file order that contains the date is returned. If periods
			// overlap, the earlier one wins.
			for (ItemTarifasConsolidacion iTC: itc){
				//La fecha de constitución estará incluída en el periodo de tales tarifas.
				if (FechaUtils.isFechaEnOrden(iTC.getFechaInicio(), fechaConstitucion) &&
						FechaUtils.isFechaEnOrden(fechaConstitucion, iTC.getFechaFin())){
					return iTC;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	@Override
	public Number getTarifaConsolidacion(Date fechaConstitucion, BigDecimal base,
			int campo) throws ModeloComunException {
		
		Number ret = null;
		
		if (fechaConstitucion == null) {
			return ret;
		}
		if (base == null) {
			return ret;
		}
		// campo selects one of the four row values: 0 BASE, 1 CUOTA, 2 RESTA, 3 TIPO.
		if (campo < 0 || campo > 3) {
			return ret;
		}
				
		ItemTarifasConsolidacion itc = getItemTarifasConsolidacionFechaConstitucion(fechaConstitucion);
		if (itc != null){
			List<BigDecimal> valores = null;
			// The scan runs from the highest row down, returning the first row whose BASE is not
			// above the base. With bases 0, 8000 and 16000 and a base of 10000, the 8000 row is
			// used.
			for (int i = itc.getListaTarifas().size()-1; i >= 0; --i){
				valores = itc.getListaTarifas().get(i);
				if (base.compareTo(valores.get(0)) >= 0){
					return valores.get(campo);
				}
			}
			
		}else{
			//Debería haber alguna fecha de constitución pero no la hay, así que devolver null.
			return null;			
		}		
		// This is reached only when the base is below every BASE of the period.
		return ret;
	}	

	// ------------------------ EtiquetasIdentificacionBien ---------------------------------------

	private HashMap<String, String> leerEtiquetasIdentificacionBien()
			throws ModeloComunException {
				
		// As with the tariffs, an empty result is read again on the next call.
		if (etiquetasIdentificacionBien.isEmpty()){
			List<Item> listaEtiquetasIdentificacionBien = getLectorItemsSucesiones()
					.leerItems(Items653.ITEM_ETIQUETAS_IDENTIFICACION_BIEN);

			if (listaEtiquetasIdentificacionBien != null
					&& !listaEtiquetasIdentificacionBien.isEmpty()) {
				for (org.bravanor.ext.pa.tributos.logica.dto.Item item : listaEtiquetasIdentificacionBien) {
					// If a code appears twice, the later description wins.
					etiquetasIdentificacionBien.put(item.getCodigo(), item.getDescripcion());
				}
			}
		}	
		
		// Devolver una copia
		return new HashMap<String, String>(etiquetasIdentificacionBien);
	}
	
	@Override
	public String getEtiquetaIdentificacionBien(Bien.GrupoBien grupoBien)
			throws ModeloComunException {

		String etiqueta = "";
		
		if(grupoBien == null) {
			return etiqueta;
		}
		
		HashMap<String, String> etiquetasIdentificacion = leerEtiquetasIdentificacionBien();	
		// With no labels loaded at all the result is an empty string. With labels loaded but none
		// for this group, the result is null.
		if (etiquetasIdentificacion.isEmpty()) {
			return etiqueta;
		} else {
			return etiquetasIdentificacion.get(grupoBien.value());
		}
	}
	

	// ------------------------- GETTERS / SETTERS -----------------------------------------------


	public LectorItemsSucesiones getLectorItemsSucesiones() {
		return lectorItemsSucesiones;
	}

	public void setLectorItemsSucesiones(
			LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}
}
