/*
 * Loads the reference catalogues used by model 425 from text files and keeps them in memory per
 * instance. Plain code/description lists are read from comma-delimited classpath files with one
 * shared two-column layout and cached by list code in a map. The RES tables (activities,
 * correction indices, modules and the two activity-reduction tables) are fixed-width files whose
 * layout XML sits in the formato directory on the classpath. Their data is looked up first through
 * PAUtils under rutaBase and otherwise on the classpath. Each RES reader fills its list on the
 * first call that finds it empty, closes the parser that obtenerDataSet left in the shared field,
 * and returns a fresh copy. Date, number and missing-file failures are wrapped in
 * ModeloComunException, and several helpers build selector lists that begin with a blank item.
 */
package org.bravanor.ext.pa.mod425.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.sf.flatpack.DataSet;
import net.sf.flatpack.Parser;
import net.sf.flatpack.brparse.BuffReaderDelimParser;
import net.sf.flatpack.brparse.BuffReaderFixedParser;
import net.sf.flatpack.brparse.BuffReaderParseFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod425.logica.managers.LectorItems425;
import org.bravanor.ext.pa.mod425.util.ConversorNumerico425;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.ModuloRES;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividades;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividadesReducciones;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResIndicesCorrectores;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Each instance owns its own caches, so two readers built with different rutaBase values load
 * their data independently of each other.
 */
public class LectorItems425Impl implements LectorItems425 {

	/**
	 * Absolute classpath path of the layout used for every comma-delimited code/description list
	 * read by leerItems.
	 */
	private final String FICHERO_FORMATO_DOS_COLUMNAS = "/org_bravanor_ext_pa/items/formato/estructura.xml";
	/**
	 * Static, so it is shared by all instances; it turns the eight-digit year-month-day texts of
	 * the RES files into Date values.
	 */
	private static SimpleDateFormat fecha_yyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Only the file name is stored here; obtenerDataSet prefixes it with the formato directory
	 * before looking it up on the classpath.
	 */
	private final String FICHERO_FORMATO_RESACTIVIDADES = "ResActividades.xml";
	private final String FICHERO_FORMATO_RESINDICES = "ResIndicesCorrectores.xml";
	private final String FICHERO_FORMATO_RESMODULOS = "ResModulos.xml";
	private final String FICHERO_FORMATO_RESACTIVIDADESREDUCCIONES = "ResActividadesReducciones.xml";
	/**
	 * When true, leerItems puts one blank Item ahead of the first parsed row. That happens only if
	 * the file has at least one row. It starts false.
	 */
	private boolean itemVacioInicio = false;
	/**
	 * Directory handed to PAUtils.obtenerFicheroDatos, so a data file found there is used instead
	 * of the copy bundled on the classpath.
	 */
	String rutaBase = null;

	/**
	 * Lists keyed by list code; a missing key is what makes leerItems parse the file, so each code
	 * is read once per instance.
	 */
	protected HashMap<String, List<Item>> items = null;
	/**
	 * For this and the following RES lists, an empty list means "not loaded". A data file with no
	 * rows is therefore parsed again on every call.
	 */
	protected List<ItemResActividades> itemsResActividades = null;
	protected List<ItemResIndicesCorrectores> itemsResIndicesCorrectores = null;
	protected List<ItemResModulos> itemsResModulos = null;
	protected List<ItemResActividadesReducciones> itemsResActividadesReducciones = null;
	protected List<ItemResActividadesReducciones> itemsResActividadesReduccionesLaPalma = null;
	
	private static Logger log = null;
	
	/**
	 * Holds the fixed-length parser last created by obtenerDataSet. Each RES reader closes it
	 * through this field after its loop, so a reader must finish iterating before anything calls
	 * obtenerDataSet again and replaces it.
	 */
	private Parser parser = null;

	public LectorItems425Impl(String rutaBase) {
		this.rutaBase = rutaBase;
		items = new HashMap<String, List<Item>>();
		itemsResActividades = new ArrayList<ItemResActividades>();
		itemsResModulos = new ArrayList<ItemResModulos>();
		itemsResIndicesCorrectores = new ArrayList<ItemResIndicesCorrectores>();
		itemsResActividadesReducciones = new ArrayList<ItemResActividadesReducciones>();
		itemsResActividadesReduccionesLaPalma = new ArrayList<ItemResActividadesReducciones>();
	}

	/**
	 * Builds a fixed-width DataSet for one RES table. The layout comes from estructuraXML in the
	 * formato directory. The data comes from PAUtils under rutaBase, or from the classpath file
	 * named after codigoListaItems with a .txt extension. The parser is kept in the parser field
	 * rather than returned, and the caller must close it.
	 */
	private DataSet obtenerDataSet(String codigoListaItems, String estructuraXML) throws FileNotFoundException {
		InputStream isFormato = null;
		isFormato = getClass().getResourceAsStream(
				new StringBuilder(
						"/org_bravanor_ext_pa/items/formato/").append(
						estructuraXML).toString());
		getLog().trace(new StringBuilder("isFormato [/org_bravanor_ext_pa/items/formato/").append(estructuraXML)
				.append("] => ").append(isFormato).toString());
		// The layout stream is read with the platform default charset, unlike the data stream
		// below.
		InputStreamReader formatoReader = new InputStreamReader(isFormato);

		InputStream inputStream = null;
		// External data takes precedence; the bundled classpath copy is only tried when PAUtils
		// yields no stream.
		inputStream = PAUtils.obtenerFicheroDatos(codigoListaItems, rutaBase);
		if (inputStream == null){
			inputStream = getClass().getResourceAsStream(
					new StringBuilder(
							"/org_bravanor_ext_pa_items/").append(
							codigoListaItems).append(".txt").toString());		
		}
		// Both lookups failed. The FileNotFoundException names the classpath location even when
		// rutaBase was tried first.
		if (inputStream == null) {
			getLog().info(new StringBuilder(
					"No se ha podido generar el input stream para : /org_bravanor_ext_pa_items/").append(
					codigoListaItems).append(".txt").toString());
			
			throw new FileNotFoundException(new StringBuilder(
					"/org_bravanor_ext_pa_items/").append(codigoListaItems)
					.append(".txt").toString());
		}

		// Data files are decoded as ISO-8859-1, so accented characters in descriptions are read
		// byte for byte.
		InputStreamReader reader = new InputStreamReader(inputStream,
				Charset.forName("ISO-8859-1"));

		// Stored in the field so that the calling reader can cast it to BuffReaderFixedParser and
		// close it once the rows are consumed.
		parser = BuffReaderParseFactory.getInstance().newFixedLengthParser(
				formatoReader, reader);

		DataSet dataSet = parser.parse();
		return dataSet;
	}

	
	/**
	 * Lee los datos del fichero estructura.xml.
	 * 
	 * Siempre devuelve una lista nueva
	 */
	public List<Item> leerItems(String codigoListaItems)
			throws FileNotFoundException {
		List<Item> resultado = null;
		
		// First request for this code: the file is parsed. Later requests skip straight to the
		// cached list in the else branch.
		if (items.get(codigoListaItems) == null) {
			InputStream isFormato = null;
			isFormato = getClass().getResourceAsStream(FICHERO_FORMATO_DOS_COLUMNAS);
			getLog().trace(new StringBuilder("isFormato [")
			.append(FICHERO_FORMATO_DOS_COLUMNAS).append("] => ").append(isFormato).toString());
			InputStreamReader formatoReader = new InputStreamReader(isFormato);
			
			InputStream inputStream = getClass().getResourceAsStream(
					new StringBuilder(
							"/org_bravanor_ext_pa_items/").append(
							codigoListaItems).append(".txt").toString());
			// Unlike obtenerDataSet, this lookup uses only the classpath and does not consult
			// rutaBase.
			if (inputStream == null) {
				getLog().info(new StringBuilder(
						"No se ha podido generar el input stream para : /org_bravanor_ext_pa_items/").append(
						codigoListaItems).append(".txt").toString());
				
				throw new FileNotFoundException(new StringBuilder(
						"/org_bravanor_ext_pa_items/").append(codigoListaItems)
						.append(".txt").toString());
			}

			InputStreamReader reader = new InputStreamReader(inputStream,
					Charset.forName("ISO-8859-1"));

			// Comma-delimited parser with double quotes as the text qualifier, so a quoted
			// description may contain commas.
			Parser parser = BuffReaderParseFactory.getInstance().newDelimitedParser(
					formatoReader, reader, ',', '"', false);

			DataSet dataSet = parser.parse();
			resultado = new ArrayList<Item>();
			
			// Ensures the optional blank item is added at most once, before the first real row.
			boolean noIncluido = true;
			while (dataSet.next()) {
				//Si al definir itemsVacioInicio lo utilizaremos para añadido el item al principio de la lista
				if ((itemVacioInicio) && noIncluido){
					resultado.add(new Item ("",""));
					noIncluido = false;
				}
				resultado.add(new Item(dataSet.getString("CODIGO"), dataSet
						.getString("DESCRIPCION")));
			}
			// Cached before the parser is closed, so a failure while closing still leaves the list
			// available to later calls.
			items.put(codigoListaItems, resultado);
			
			try {
				((BuffReaderDelimParser) parser).close();
			} catch (IOException ioe) {
				getLog().trace(new StringBuilder("error al cerrar el parser : ").append(ioe).toString());
			}
		} else {
			resultado = items.get(codigoListaItems);
		}
		// Returns a copy so that changes by callers, such as the insertion in
		// leerTipoPersonaRepresentantes or the sort in leerListaItemOrdenada, never reach the
		// cache.
		return new ArrayList<Item>(resultado);
	}
	
	/** 
	 * Obtiene los tipos de persona para representantes
	 */
	@Override
	public List<Item> leerTipoPersonaRepresentantes (String codTipoPersona) throws ModeloComunException{
		List<Item> listaTipoPersonaRepresentantes = null;
		  try {
			// Adding at index 0 is safe because leerItems hands back a copy, not the cached list.
			if (StringUtils.isEmpty(codTipoPersona)){
			  listaTipoPersonaRepresentantes = this.leerItems("TipoPersona");
			  listaTipoPersonaRepresentantes.add(0,new Item("","")); 
			  return listaTipoPersonaRepresentantes;
			}else{
				listaTipoPersonaRepresentantes = this.leerItems("TipoPersona");
			}
			
			// Example: with entries ("F", "Física") and ("J", "Jurídica") and code "J", the result
			// is [("", ""), ("J", "Jurídica")]. If the file has no rows, the method returns null
			// instead.
			if (listaTipoPersonaRepresentantes != null && listaTipoPersonaRepresentantes.size()>0){
				List<Item> tiposPersona = new ArrayList<Item>();
				tiposPersona.add(new Item("",""));
				for(Item tipoPersona : listaTipoPersonaRepresentantes){
					
					if(StringUtils.isNotEmpty(tipoPersona.getCodigo())){
						if(tipoPersona.getCodigo().equals(codTipoPersona)){
							tiposPersona.add(new Item(tipoPersona.getCodigo(), tipoPersona.getDescripcion()));
						}
					}
					else{
						// An entry with an empty code adds another blank item, so a file that has
						// a blank row yields two blanks at the top.
						tiposPersona.add(new Item("",""));
					}
				}return tiposPersona;
			}else
				return null;
		} catch (FileNotFoundException fnfe) {
			getLog().fatal(new StringBuilder(
					"no se pudo obtener los tipos persona para representante: ").append(
							ExceptionUtils.getFullStackTrace(fnfe)).toString());
			
			throw new ModeloComunException("Ha sido imposible obtener los tipos persona para representante");
		}
	}
	
	/**
	 * Lee los datos del fichero ResActividades.
	 * 
	 * Siempre devuelve una lista nueva
	 */
	@Override
	public List<ItemResActividades> leerItemsResActividades()
			throws ModeloComunException {

		try {
			// Only parses while the cache is empty; otherwise the method falls through to the copy
			// at the end.
			if (this.itemsResActividades.isEmpty()){
				DataSet dataSet = obtenerDataSet("ResActividades", this.FICHERO_FORMATO_RESACTIVIDADES);
				
				List<ItemResActividades> lista = new ArrayList<ItemResActividades>();
				//Leemos el fichero con los datos de los items e iteramos
				//por cada uno de ellos
				while (dataSet.next()){
					// A date that is empty or all zeros becomes null; any other text must parse as
					// yyyyMMdd, or a ParseException aborts the whole load.
					lista.add(new ItemResActividades(dataSet.getString("CODIGOEPIGRAFE")
							,(!dataSet.getString("FECHAVIGENCIAINICIALEPIGRAFE").isEmpty() && !"00000000".equals(dataSet.getString("FECHAVIGENCIAINICIALEPIGRAFE"))) ? fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAINICIALEPIGRAFE")) : null 
							,(!dataSet.getString("FECHAVIGENCIAFINALEPIGRAFE").isEmpty() && !"00000000".equals(dataSet.getString("FECHAVIGENCIAFINALEPIGRAFE"))) ? fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAFINALEPIGRAFE")) : null  
							,dataSet.getString("DESCRIPCIONEPIGRAFE").substring(0, dataSet.getString("DESCRIPCIONEPIGRAFE").length())));
				}
				// The cache is replaced only after every row has been read, so a failure part-way
				// leaves it empty and the next call parses the file again.
				itemsResActividades = lista;
				
				((BuffReaderFixedParser) parser).close();
			}
		} catch (ParseException pse) {
			getLog().fatal(new StringBuilder("error al formatear fecha").append(ExceptionUtils.getFullStackTrace(pse)).toString());
			
			throw new ModeloComunException(
					"Ha sido imposible formatear fecha");
		} catch (FileNotFoundException fnfe) {
			getLog().fatal(new StringBuilder(
					"no se pudo obtener alguna descripción al imprimir la principal: ").append(ExceptionUtils.getFullStackTrace(fnfe)).toString());
			
			throw new ModeloComunException(
					"Ha sido imposible generar el impreso");
		} catch (IOException ioe){
			// The IOException caught here comes from closing the parser, and it is reported as
			// ModeloComunException.
			getLog().trace(new StringBuilder("error al cerrar el parser del fichero ResActividades.txt: ").append(ioe).toString()); 
			
			throw new ModeloComunException("Error al cerrar parser fichero");
		} 
		return new ArrayList<ItemResActividades>(itemsResActividades);
				
	}

	/**
	 * Reads the correction-index table: minimum and maximum days, validity dates, the index code
	 * and its description.
	 */
	public List<ItemResIndicesCorrectores> leerItemsResIndicesCorrectores() throws
			ModeloComunException {

		try {
			if (this.itemsResIndicesCorrectores.isEmpty()){
						
				DataSet dataSet = obtenerDataSet("ResIndicesCorrectores", this.FICHERO_FORMATO_RESINDICES);

				// Unlike leerItemsResActividades, the field is replaced before the loop and rows
				// are added straight into it as they are read.
				itemsResIndicesCorrectores = new ArrayList<ItemResIndicesCorrectores>();
				
				//Leemos el fichero con los datos de los items e iteramos
				//por cada uno de ellos
				while (dataSet.next()){
					String numero = dataSet.getString("MINIMODIAS");
					BigDecimal minimoDias = null;
					try{
						// The text is trimmed before conversion. The result is cast to BigDecimal,
						// and a NumberFormatException is rethrown with the offending text.
						minimoDias = (BigDecimal)ConversorNumerico425.impA3TypeToNumber(numero.trim());
					} catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato mínimo días: ").append(numero).toString());
					}
					
					numero = dataSet.getString("MAXIMODIAS");
					BigDecimal maximoDias = null;
					try{
						maximoDias = (BigDecimal)ConversorNumerico425.impA3TypeToNumber(numero.trim());
					} catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato máximo días: ").append(numero).toString());
					}					
					
							
					// In this table the all-nines value means "no date" for both validity dates;
					// empty index or description text is stored as null.
					itemsResIndicesCorrectores.add(new ItemResIndicesCorrectores(
							 minimoDias
							,maximoDias
							,(!dataSet.getString("FECHAVIGENCIAINICIAL").isEmpty() && !"99999999".equals(dataSet.getString("FECHAVIGENCIAINICIAL"))) ? fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAINICIAL")) : null 
							,(!dataSet.getString("FECHAVIGENCIAFINAL").isEmpty() && !"99999999".equals(dataSet.getString("FECHAVIGENCIAFINAL"))) ? fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAFINAL")) : null  
							,dataSet.getString("INDICECORRECTOR").isEmpty() ? null : dataSet.getString("INDICECORRECTOR")
							,dataSet.getString("DESCRIPCION").isEmpty() ? null : dataSet.getString("DESCRIPCION")));
				}
				
				
				
				((BuffReaderFixedParser) parser).close();
			}
		} catch (ParseException pse) {
			getLog().fatal(new StringBuilder("error al formatear fecha").append(ExceptionUtils.getFullStackTrace(pse)).toString());
			
			throw new ModeloComunException(
					"Ha sido imposible formatear fecha");
		} catch (FileNotFoundException fnfe) {
			getLog().fatal(new StringBuilder("no se pudo obtener alguna descripción al imprimir la principal: ").append(ExceptionUtils.getFullStackTrace(fnfe)).toString());
			
			throw new ModeloComunException(
					"Ha sido imposible generar el impreso");
		} catch (IOException ioe){
			getLog().trace(new StringBuilder("error al cerrar el parser del fichero ResActividades.txt: ").append(ioe).toString());
			
			throw new ModeloComunException("Error al cerrar parser fichero");
		} 

		return new ArrayList<ItemResIndicesCorrectores>(itemsResIndicesCorrectores);
		
	}
	
	@Override
	public List<ItemResModulos> leerItemsResModulos() throws ModeloComunException {

		try {
			
			if (this.itemsResModulos.isEmpty()){
				DataSet dataSet = obtenerDataSet("ResModulos",this.FICHERO_FORMATO_RESMODULOS);

				List<ItemResModulos> listaModulos = new ArrayList<ItemResModulos>();
				// A new module list is created for every row, so each ItemResModulos keeps its own
				// seven entries.
				List<ModuloRES> modulos = null;
				
				//Leemos el fichero con los datos de los items e iteramos
				//por cada uno de ellos
				while (dataSet.next()){
					
					//Completamos los datos del módulo 1
					modulos = new ArrayList<ModuloRES>();
					ModuloRES mod = new ModuloRES();
					// All text columns of a module are upper-cased. The same fill-and-convert
					// sequence is repeated for modules 01 to 07 below.
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO01").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO01").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO01").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO01").toUpperCase());
					String numero = dataSet.getString("CUOTAMODULO01");
					BigDecimal valor = null;
					try{
						// Module fees use the impA10 conversion of ConversorNumerico425, whereas
						// INDICECUOTA uses its impA5 conversion.
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato cuota resModulos: ").append(numero).toString());
					}
					// A zero fee is stored as null. The comparison uses double values, so both 0
					// and 0.00 count as zero.
					if (valor.doubleValue() == Double.valueOf(0.00d).doubleValue()){
						mod.setCuota(null);
					}else{
						mod.setCuota(valor);
					}
					modulos.add(mod);
					
					//Completamos los datos del módulo 2
					mod = new ModuloRES();
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO02").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO02").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO02").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO02").toUpperCase());
					numero = dataSet.getString("CUOTAMODULO02");
					valor = null;
					try{
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato cuota resModulos: ").append(numero).toString());
					}
					if (valor.doubleValue() == Double.valueOf(0.00d).doubleValue()){
						mod.setCuota(null);
					}else{
						mod.setCuota(valor);
					}
					modulos.add(mod);
					
					//Completamos los datos del módulo 3
					mod = new ModuloRES();
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO03").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO03").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO03").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO03").toUpperCase());
					numero = dataSet.getString("CUOTAMODULO03");
					valor = null;
					try{
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato cuota resModulos: ").append(numero).toString());
					}
					if (valor.doubleValue() == Double.valueOf(0.00d).doubleValue()){
						mod.setCuota(null);
					}else{
						mod.setCuota(valor);
					}
					modulos.add(mod);
					
					//Completamos los datos del módulo 4
					mod = new ModuloRES();
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO04").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO04").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO04").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO04").toUpperCase());
					numero = dataSet.getString("CUOTAMODULO04");
					valor = null;
					try{
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato cuota resModulos: ").append(numero).toString());
					}
					if (valor.doubleValue() == Double.valueOf(0.00d).doubleValue()){
						mod.setCuota(null);
					}else{
						mod.setCuota(valor);
					}
					modulos.add(mod);
					
					//Completamos los datos del módulo 5
					mod = new ModuloRES();
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO05").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO05").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO05").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO05").toUpperCase());
					numero = dataSet.getString("CUOTAMODULO05");
					valor = null;
					try{
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato cuota resModulos: ").append(numero).toString());
					}
					if (valor.doubleValue() == Double.valueOf(0.00d).doubleValue()){
						mod.setCuota(null);
					}else{
						mod.setCuota(valor);
					}
					modulos.add(mod);
					
					//Completamos los datos del módulo 6
					mod = new ModuloRES();
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO06").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO06").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO06").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO06").toUpperCase());
					numero = dataSet.getString("CUOTAMODULO06");
					valor = null;
					try{
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato cuota resModulos: ").append(numero).toString());
					}
					if (valor.doubleValue() == Double.valueOf(0.00d).doubleValue()){
						mod.setCuota(null);
					}else{
						mod.setCuota(valor);
					}
					modulos.add(mod);
					
					//Completamos los datos del módulo 7
					mod = new ModuloRES();
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO07").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO07").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO07").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO07").toUpperCase());
					numero = dataSet.getString("CUOTAMODULO07");
					valor = null;
					try{
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato cuota resModulos: ").append(numero).toString());
					}
					if (valor.doubleValue() == Double.valueOf(0.00d).doubleValue()){
						mod.setCuota(null);
					}else{
						mod.setCuota(valor);
					}
					modulos.add(mod);
					
					numero = dataSet.getString("INDICECUOTA");
					BigDecimal indice = null;
					try{
						// The row's fee index uses the model 425 converter; the three percentages
						// and the magnitude below use the common ConversorNumerico instead.
						indice = (BigDecimal)ConversorNumerico425.impA5TypeToNumber(numero.trim());
					} catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato indice resModulos: ").append(numero).toString());
					}		
							
					//PORCENTAJECUOTATRIMESTRAL
					numero = dataSet.getString("PORCENTAJECUOTATRIMESTRAL");
					BigDecimal porcentajeCuatrimestral = null;
					try{
						porcentajeCuatrimestral = (BigDecimal)ConversorNumerico.impA5TypeToNumber(numero.trim());
					} catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato porcentaje cuatrimestral resModulos: ").append(numero).toString());
					}
					
					//PORCENTAJECUOTAMINIMA
					numero = dataSet.getString("PORCENTAJECUOTAMINIMA");
					BigDecimal porcentajeCuotaMinima = null;
					try{
						porcentajeCuotaMinima = (BigDecimal)ConversorNumerico.impA5TypeToNumber(numero.trim());
					} catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato indice resModulos: ").append(numero).toString());
					}
					
					//PORCENTAJECUOTATRIMESTRALOTRASACTIVIDADES
					numero = dataSet.getString("PORCENTAJECUOTATRIMESTRALOTRASACTIVIDADES");
					BigDecimal porcentajeCuotaTrimestralOtrasActividades = null;
					try{
						porcentajeCuotaTrimestralOtrasActividades = (BigDecimal)ConversorNumerico.impA5TypeToNumber(numero.trim());
					} catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato indice resModulos: ").append(numero).toString());
					}
					
					numero = dataSet.getString("MAGNITUDESPECIFICA");
					BigDecimal magnitud = null;
					try{
						magnitud = (BigDecimal)ConversorNumerico.impA10TypeToNumber(numero.trim());
					}catch(NumberFormatException nfe){
						throw new ModeloComunException (new StringBuilder("Error formato magnitud específica: ").append(numero).toString());
					}
					
					// The start date is checked only for emptiness. The end date also treats the
					// all-zeros value as no date, as in the activities table.
					listaModulos.add(new ItemResModulos(
								dataSet.getString("CODIGOSECTOR").toUpperCase()
								,(dataSet.getString("FECHAVIGENCIAINICIAL").isEmpty()) ? null : fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAINICIAL"))
								,dataSet.getString("ORDENFICHERO").toUpperCase()
								,(!dataSet.getString("FECHAVIGENCIAFINAL").isEmpty() && !"00000000".equals(dataSet.getString("FECHAVIGENCIAFINAL"))) ? fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAFINAL")) : null  
								,dataSet.getString("DESCRIPCIONSECTOR").toUpperCase()
								,dataSet.getString("NOTA").toUpperCase()
								,magnitud
								,dataSet.getString("DEFINICIONMAGNITUDESPECIFICA").toUpperCase()
								,dataSet.getString("DESCRIPCIONMAGNITUDESPECIFICA").toUpperCase()
								,indice
								,porcentajeCuatrimestral
								,porcentajeCuotaMinima
								,porcentajeCuotaTrimestralOtrasActividades
								,modulos));
				}
				// Cached only after the loop has finished, so a failure on any row leaves the
				// cache empty for a retry.
				itemsResModulos = listaModulos;
				
				((BuffReaderFixedParser) parser).close();
			}
		} catch (ParseException pse) {
			getLog().fatal(new StringBuilder("error al formatear fecha").append(ExceptionUtils.getFullStackTrace(pse)).toString());

			throw new ModeloComunException(
					"Ha sido imposible formatear fecha");
		} catch (FileNotFoundException fnfe) {
			getLog().fatal(new StringBuilder("no se pudo obtener alguna descripción al imprimir la principal: ").append(ExceptionUtils.getFullStackTrace(fnfe)).toString());
			
			throw new ModeloComunException(
					"Ha sido imposible generar el impreso");
		} catch (IOException ioe){
			getLog().trace(new StringBuilder("error al cerrar el parser del fichero IndicesCorrectores.txt: ").append(ioe).toString());
			
			throw new ModeloComunException("Error al cerrar parser fichero");
		} 
		return new ArrayList<ItemResModulos>(itemsResModulos);
	}
	
	/**
	 * Genera una lista de Item con los siguient elementos:
	 * Código -> indice corrector
	 * Descripción -> indice corrector - Descripción
	 * 
	 * El primer elemento de la lista  siempre es el vacio
	 */
	@Override
	public List<Item> leerIndicesCorrectores() throws ModeloComunException{
		List<ItemResIndicesCorrectores> listaIndices = this.leerItemsResIndicesCorrectores();
		if (listaIndices != null && listaIndices.size()>0){
			
			List<Item> indices = new ArrayList<Item>();
			//Annadimos el item vacio
			indices.add(new Item ("", ""));
			for (ItemResIndicesCorrectores ind : listaIndices){
				// Example: index "B" with description "Local" gives code "B" and text "B - Local".
				// A row without an index adds one more blank item.
				if (StringUtils.isNotEmpty(ind.getIndiceCorrector())){
					indices.add(new Item (ind.getIndiceCorrector(), new StringBuilder(ind.getIndiceCorrector())
						.append(" - ").append(ind.getDescripcion()).toString()));
				}
				else{
					indices.add(new Item ("", ""));
				}
			}
			return indices;
		}else
			return null;
	}
	
	/**
	 * Comparador que nos servira para ordenar los items
	 */
	private Comparator<Item> comparaItem = new Comparator <Item>(){
		public int compare(Item item1, Item item2){
			// A new Collator is taken on each comparison, so the comparator keeps no state between
			// calls.
			Collator comparador = Collator.getInstance(); 
			comparador.setStrength(Collator.PRIMARY);
			return comparador.compare(item1.getDescripcion(),item2.getDescripcion());
		}
	};
	
	/** 
	 * Carga la lista de items ordenados por la descripción mostrada.
	 */
	@Override
	public List<Item> leerListaItemOrdenada(String codigoItem){
		List<Item> resultado = new ArrayList<Item>();
		try {
			resultado = this.leerItems(codigoItem);
			Collections.sort(resultado,comparaItem);
			return resultado; 
		} catch (FileNotFoundException e) {
			// A missing file gives a list with one blank item instead of an exception.
			return this.getListaVacia(); 
		}
	}
	
	@Override
	public List<ItemResActividadesReducciones> leerItemsResActividadesReducciones() throws ModeloComunException {

		try {
			if (this.itemsResActividadesReducciones.isEmpty()){
				DataSet dataSet = obtenerDataSet("ResActividadesReducciones", this.FICHERO_FORMATO_RESACTIVIDADESREDUCCIONES);

				// As in the correction-index reader, rows go straight into the field, which is
				// replaced before the loop.
				itemsResActividadesReducciones = new ArrayList<ItemResActividadesReducciones>();

				//Leemos el fichero con los datos de los items e iteramos
				//por cada uno de ellos
				while (dataSet.next()){
					itemsResActividadesReducciones.add(new ItemResActividadesReducciones (dataSet.getString("CODIGOEPIGRAFE")
							,getReduccion(dataSet.getString("REDUCCION1T"))
							,getReduccion(dataSet.getString("REDUCCION2T"))
							,getReduccion(dataSet.getString("REDUCCION3T"))
							,getReduccion(dataSet.getString("REDUCCION4T"))
							));
				}

				((BuffReaderFixedParser) parser).close();
			}
		} catch (FileNotFoundException fnfe) {
			getLog().fatal(new StringBuilder("no se pudo obtener alguna descripción al imprimir la principal: ").append(ExceptionUtils.getFullStackTrace(fnfe)).toString());
			
			throw new ModeloComunException(
					"Ha sido imposible generar el impreso");
		} catch (IOException ioe){
			getLog().trace(new StringBuilder("error al cerrar el parser del fichero ResActividades.txt: ").append(ioe).toString());
			
			throw new ModeloComunException("Error al cerrar parser fichero");
		} 
		return new ArrayList<ItemResActividadesReducciones>(itemsResActividadesReducciones);

	}

	@Override
	public List<ItemResActividadesReducciones> leerItemsResActividadesReduccionesLaPalma() throws ModeloComunException {
		try {
			if (this.itemsResActividadesReduccionesLaPalma.isEmpty()) {
				DataSet dataSet = obtenerDataSet("ResActividadesReduccionesLaPalma", this.FICHERO_FORMATO_RESACTIVIDADESREDUCCIONES);

				this.itemsResActividadesReduccionesLaPalma = new ArrayList<ItemResActividadesReducciones>();

				//Leemos el fichero con los datos de los items e iteramos
				//por cada uno de ellos
				while(dataSet.next()){
					this.itemsResActividadesReduccionesLaPalma.add(new ItemResActividadesReducciones (dataSet.getString("CODIGOEPIGRAFE")
							,getReduccion(dataSet.getString("REDUCCION1T"))
							,getReduccion(dataSet.getString("REDUCCION2T"))
							,getReduccion(dataSet.getString("REDUCCION3T"))
							,getReduccion(dataSet.getString("REDUCCION4T"))));
				}

				((BuffReaderFixedParser) parser).close();
			}
		} catch (FileNotFoundException fnfe) {
			getLog().fatal(new StringBuilder("no se pudo obtener alguna descripción al imprimir la principal: ").append(ExceptionUtils.getFullStackTrace(fnfe)).toString());

			throw new ModeloComunException("Ha sido imposible generar el impreso");
		} catch (IOException ioe){
			getLog().trace(new StringBuilder("error al cerrar el parser del fichero ResActividades.txt: ").append(ioe).toString());

			throw new ModeloComunException("Error al cerrar parser fichero");
		} 
		return new ArrayList<ItemResActividadesReducciones>(itemsResActividadesReduccionesLaPalma);
	}

	/**
	 * Trims the text and converts it with ConversorNumerico.impA5TypeToNumber. Malformed text
	 * becomes a ModeloComunException that quotes the original value.
	 */
	private BigDecimal getReduccion(String reduccion) throws ModeloComunException{
			BigDecimal valor = null;
		try{
			valor = (BigDecimal)ConversorNumerico.impA5TypeToNumber(reduccion.trim());
		}catch(NumberFormatException nfe){
			throw new ModeloComunException (new StringBuilder("Error formato porcentaje reduccion resActividadesReducciones: ").append(reduccion).toString());
		}

		return valor;
	}
	
	@Override
	public List<Item> getListaVacia() {
		List<Item> listaItem = new ArrayList<Item>();
		listaItem.add(new Item ("",""));
		return listaItem;
	}
	
	/**
	 * Creates the shared static logger on first use and then reuses it.
	 */
	private Logger getLog(){
		if (log == null){
			log = LogManager.getLogger(LectorItems425Impl.class);
		}
		return log;
	}
}
