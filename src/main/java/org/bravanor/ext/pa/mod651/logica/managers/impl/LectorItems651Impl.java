/*
 * Answers model 651 lookups from auxiliary tables: the housing-reduction limit and percentage for
 * a disability percentage, the subtypes of group D goods, and the La Palma municipalities and
 * bonuses. Reading is delegated to the injected LectorItems and LectorItemsSucesiones, which must
 * be set through the setters before any lookup. The reduction table and the La Palma lists are
 * kept in fields after their first successful read, so later calls reuse them instead of reading
 * the files again.
 */
package org.bravanor.ext.pa.mod651.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.sf.flatpack.DataSet;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod651.logica.dto.item.ItemLimiteReduccionVivienda;
import org.bravanor.ext.pa.mod651.logica.dto.item.Items651;
import org.bravanor.ext.pa.mod651.logica.managers.LectorItems651;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.utils.ConversorNumericoSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;

public class LectorItems651Impl implements LectorItems651
{

	// Ficheros con datos auxiliares
	// 651's own names: model 660 reads a table of another layout under the plain name
	private final String FICHERO_FORMATO_TABLA_LIMITE_REDUCCION_VIVIENDA = "tabla_limite_reduccion_vivienda_651.xml";
	/**
	 * Key under which the table's data set is opened and later closed.
	 */
	private final String TABLA_LIMITE_REDUCCION_VIVIENDA = Items651.ITEM_TABLA_LIMITE_REDUCCION_VIVIENDA;

	Logger log = LogManager.getLogger(LectorItems651Impl.class);

	/**
	 * Cache of the reduction table; it starts empty and is filled by the first read, and if the
	 * table has no rows it is read again on every call.
	 */
	protected List<ItemLimiteReduccionVivienda> itemsLimiteReduccionVivienda = null;
	private LectorItems lectorItems = null;
	private LectorItemsSucesiones lectorItemsSucesiones = null;

	/**
	 * Each La Palma list stays null until its first successful read.
	 */
	protected List<Item> itemsMunicipiosLaPalma = null;
	protected List<Item> itemsBonificacionesLaPalma = null;
	
	public LectorItems651Impl()
	{
		itemsLimiteReduccionVivienda = new ArrayList<ItemLimiteReduccionVivienda>();
	}

	/**
	 * Lee el fichero con los datos para el limite reduccion de la vivienda 
	 * 
	 * @return
	 */
	private List<ItemLimiteReduccionVivienda> leerItemsLimiteReduccionVivienda() throws ModeloComunException
	{
		
		if (itemsLimiteReduccionVivienda.isEmpty())
		{
						
			DataSet dataSet = getLectorItemsSucesiones().obtenerDataSet(TABLA_LIMITE_REDUCCION_VIVIENDA, FICHERO_FORMATO_TABLA_LIMITE_REDUCCION_VIVIENDA);
						
			itemsLimiteReduccionVivienda = new ArrayList<ItemLimiteReduccionVivienda>();
						
			while (dataSet.next())
			{
				// Each row becomes one item, and empty cells become null instead of being
				// converted; the percentages use impA5TypeToNumber and the limit uses
				// impA15TypeToNumber.
				itemsLimiteReduccionVivienda.add(new ItemLimiteReduccionVivienda(
						dataSet.getString("PORCENTAJEMINUSVALIA").isEmpty() ? null : (BigDecimal) ConversorNumerico.impA5TypeToNumber(dataSet.getString("PORCENTAJEMINUSVALIA")), 
						dataSet.getString("PORCENTAJEREDUCCION").isEmpty() ? null : (BigDecimal) ConversorNumerico.impA5TypeToNumber(dataSet.getString("PORCENTAJEREDUCCION")), 
						dataSet.getString("LIMITEREDUCCION").isEmpty() ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(dataSet.getString("LIMITEREDUCCION"))
						));
			}
			
			// The parser opened for this table is closed once all rows have been consumed.
			getLectorItemsSucesiones().cerrarParserDataSet(TABLA_LIMITE_REDUCCION_VIVIENDA);

		}

		// Callers get a new list on each call, so changing it leaves the cache untouched.
		return new ArrayList<ItemLimiteReduccionVivienda>(itemsLimiteReduccionVivienda);
	}


	@Override
	public BigDecimal getLimiteReduccionViviendaHabitual(String porcentajeMinusvalia) 
			throws ModeloComunException
	{
		BigDecimal porcentajeMin = BigDecimal.ZERO;	
		BigDecimal limiteReduccion = BigDecimal.ZERO;
		
		try 
		{
			// Input that converts to null or throws NumberFormatException is treated as 0 percent.
			porcentajeMin = ConversorNumericoSucesiones.impTypeToNumber(porcentajeMinusvalia, 0) == null? BigDecimal.ZERO : (BigDecimal)ConversorNumericoSucesiones.impTypeToNumber(porcentajeMinusvalia, 0);
		} catch (NumberFormatException e) {
			porcentajeMin = BigDecimal.ZERO;
		}
		//Recorremos la tabla de datos para obtener el limite máximo
		for (ItemLimiteReduccionVivienda item: leerItemsLimiteReduccionVivienda())
		{
			//Cuando sea >= que el valor obtenido asignamos el valor a limite reduccion
			if (porcentajeMin.compareTo(item.getPorcentajeMinusvalia()) >= 0)
			{
				// The loop does not stop at the first match, so the last row whose minimum
				// percentage is at or below the input wins; with rows at 0, 33 and 65 and an input
				// of 50, rows 0 and 33 match and row 33's limit is returned. If no row matches,
				// ZERO is returned.
				limiteReduccion = item.getLimiteReduccion();
			}
		}
		
		return limiteReduccion;		
	}


	@Override
	public BigDecimal getPorcentajeReduccionViviendaHabitual(String porcentajeMinusvalia) 
			throws ModeloComunException
	{
		BigDecimal porcentajeMin = BigDecimal.ZERO;	
		BigDecimal porcentajeReduccion = BigDecimal.ZERO;
		
		try 
		{
			porcentajeMin = ConversorNumericoSucesiones.impTypeToNumber(porcentajeMinusvalia, 0) == null? BigDecimal.ZERO : (BigDecimal)ConversorNumericoSucesiones.impTypeToNumber(porcentajeMinusvalia, 0);
		} catch (NumberFormatException e) {
			porcentajeMin = BigDecimal.ZERO;
		}
		//Recorremos la tabla de datos para obtener el porcentaje de reduccion
		for (ItemLimiteReduccionVivienda item: leerItemsLimiteReduccionVivienda())
		{
			//Cuando sea >= que el valor obtenido asignamos el valor a porcentaje reduccion
			if (porcentajeMin.compareTo(item.getPorcentajeMinusvalia()) >= 0)
			{
				// Uses the same last-match selection as getLimiteReduccionViviendaHabitual,
				// returning the reduction percentage of that row.
				porcentajeReduccion = item.getPorcentajeReduccion();
			}
		}
		
		return porcentajeReduccion;		
	}


	@Override
	public List<Item> getItemsSubtiposGrupoD(String tipoBien) throws ModeloComunException {
		// An empty tipoBien returns null; otherwise the list is read under the key
		// "SubtiposGrupoD-" followed by tipoBien.
		if (StringUtils.isEmpty(tipoBien)) return null;
		
		return getLectorItems().leeItems("SubtiposGrupoD-" + tipoBien);
	}


	@Override
	public List<Item> getItemsMunicipiosLaPalma() throws ModeloComunException
	{
		if (this.itemsMunicipiosLaPalma == null)
		{
			try 
			{
				// This reads through the field directly, so setLectorItemsSucesiones must have
				// been called first; a read failure is rethrown with a message that names this
				// table.
				this.itemsMunicipiosLaPalma = this.lectorItemsSucesiones.leerItems(Items651.ITEM_MUNICIPIOS_LAPALMA);				
			} 
			catch (ModeloComunException fnfe)
			{
				throw new ModeloComunException("No se ha podido leer el fichero con los municipios de La Palma");
			}
		}		
		return this.itemsMunicipiosLaPalma;
	}
	
	
	@Override
	public List<Item> getItemsBonificacionesLaPalma() throws ModeloComunException
	{
		if (this.itemsBonificacionesLaPalma == null)
		{
			try 
			{
				// Uses the same lazy read and rethrow as the municipalities list, for the bonuses
				// table.
				this.itemsBonificacionesLaPalma = this.lectorItemsSucesiones.leerItems(Items651.ITEM_BONIFICACIONES_LAPALMA);				
			} 
			catch (ModeloComunException fnfe)
			{
				throw new ModeloComunException("No se ha podido leer el fichero con las bonificaciones erupción volcán de La Palma");
			}
		}		
		return this.itemsBonificacionesLaPalma;
	}


	public LectorItems getLectorItems() {
		return lectorItems;
	}

	/**
	 * There is no default reader, so both setters must be called before any lookup that uses them.
	 */
	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}


	public LectorItemsSucesiones getLectorItemsSucesiones() {
		return lectorItemsSucesiones;
	}


	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}

	
}
