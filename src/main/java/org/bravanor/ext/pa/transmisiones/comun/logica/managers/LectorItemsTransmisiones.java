/*
 * Declares the reader for item catalogues and data files. It covers ordered and plain item lists,
 * code membership and description lookups, surcharge percentages and interest calculation. It also
 * loads flatpack DataSets from several file sources and turns a notaries file into
 * ItemTcoOperacionContinuada rows. Most methods declare FileNotFoundException or
 * ModeloComunException, which callers must handle.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import net.sf.flatpack.DataSet;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemTcoOperacionContinuada;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

public interface LectorItemsTransmisiones {
	/**
	 * Three-letter concept codes shared by implementations and callers, compared as exact strings.
	 */
	public static final String CONCEPTO_REGULARIZACION_ARTICULO_25 = "A25";
	public static final String CONCEPTO_DESCALIFICACION_VPO = "VPO";
	
	
	/**
	 * Declares no checked exception, unlike leerItems and leeItems, so a caller gets no
	 * compile-time signal of a read failure here.
	 */
	public List<Item> 	leerListaItemOrdenada(	String item);
	public boolean  	isCodigoEnLista(		List<Item> lista, String codigoOAlgoParecido) throws FileNotFoundException;
	public List<Item> 	leerItems(              String item) throws FileNotFoundException;
	public BigDecimal 	getPorcentajeRecargo(   Date fechaPresentacion, String tipoRecargo) throws FileNotFoundException;
	/**
	 * Dates travel as strings here, while getPorcentajeRecargo takes a Date, so callers must
	 * supply them in the text form the implementation parses.
	 */
	public BigDecimal 	getCalculoIntereses(    String tipoBase, String tipoRecargo, String fechaInicio, String fechaFin, String modalidad, BigDecimal base)
		throws FileNotFoundException;
	public String 	    obtenerDescripcion(  String item, String codigo) throws ModeloComunException;
	public List<Item> 	leeItems(      String item) throws ModeloComunException;
	public List<Item> obtenerListaVacia();
	public DataSet 	obtenerDataSet( String item, String ficheroCSV) throws FileNotFoundException;
	public DataSet  obtenerDataSetFicheroNotariosURL();
	public DataSet  obtenerDataSetDatos( String rutaCompletaInput, String nombreFicheroBienesItp, String nombreFicheroBienesIva) throws FileNotFoundException;
	public DataSet  obtenerDataSetBienesOperacionesContinuadas( String nombreHoja, String nombreFichero, String separador) throws FileNotFoundException;
	/**
	 * Keyed by item name, matching the first argument of obtenerDataSet.
	 */
	public void 	                                cerrarParserDataSet( String item);
	public List<ItemTcoOperacionContinuada>         getItemsTcoOperacionContinuada(String rutaCompletaFicheroNotarios) throws FileNotFoundException;

}
