/*
 * Loads fixed-width tax reference tables (activity codes, module rates, correction indices and
 * quarterly reductions) into typed item lists and caches each list for this instance. Each public
 * reader has the same flow: if its list is empty it calls obtenerDataSet, which pairs a flatpack
 * layout descriptor from the classpath with a data file (first located through PAUtils with
 * rutaBase, then on the classpath), walks the records, converts text to BigDecimal, Date or null,
 * and closes the parser kept in the shared parser field. Callers always get a new ArrayList copy
 * of the cached list, so changing that copy leaves the cache untouched. Date, file and close
 * failures are logged and rethrown as ModeloComunException.
 */
package org.bravanor.ext.pa.mod421.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.flatpack.DataSet;
import net.sf.flatpack.Parser;
import net.sf.flatpack.brparse.BuffReaderFixedParser;
import net.sf.flatpack.brparse.BuffReaderParseFactory;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod421.logica.dto.item.Items421;
import org.bravanor.ext.pa.mod421.logica.managers.LectorItems421;
import org.bravanor.ext.pa.mod421.util.ConversorNumerico421;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.ModuloRES;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividades;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividadesReducciones;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResIndicesCorrectores;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class LectorItems421Impl implements LectorItems421 {
	
	/**
	 * One static formatter is shared by every instance and every reader; it turns eight-digit
	 * yyyyMMdd fields into Date, and a text it cannot parse raises the ParseException handled in
	 * each date-reading method.
	 */
	private static SimpleDateFormat fecha_yyyyMMdd = new SimpleDateFormat(
		"yyyyMMdd");
	
	//xml con la estructura de los ficheros de entrada
	private final String FICHERO_FORMATO_RESACTIVIDADES = "ResActividades.xml";
	/**
	 * Both leerItemsResModulos and leerItemsResModulosLaPalma parse with this descriptor, so both
	 * data files must use the same column layout.
	 */
	private final String FICHERO_FORMATO_RESMODULOS = "ResModulos.xml";
	private final String FICHERO_FORMATO_RESINDICES = "ResIndicesCorrectores.xml";
	/**
	 * Shared by the general and the La Palma reduction readers, so both data files must follow
	 * this one layout.
	 */
	private final String FICHERO_FORMATO_RESACTIVIDADESREDUCCIONES = "ResActividadesReducciones.xml";
	//ruta donde se almacenaran los ficheros de texto con los datos para resActividades, resModulos, resIndices...
	String rutaBase = null;

	/** Por defecto false; al cambiar su valor se limpia la cache de items. */
	private boolean itemVacioInicio = false;
	
	/**
	 * Created lazily by getLog and shared by all instances; it stays null until the first log
	 * call.
	 */
	private static Logger log = null;

	// ===============================================================================
	// Atributos protegidos.
	// ===============================================================================
	/** Items */
	protected HashMap<String, List<Item>> items = null;
	
	/** ItemsResActividades */
	protected List<ItemResActividades> itemsResActividades = null;
	
	/** ItemsResModulos */
	protected List<ItemResModulos> itemsResModulos = null;
	
	/** ItemsResModulosLaPalma */
	protected List<ItemResModulos> itemsResModulosLaPalma = null;
	
	/** ItemsResIndicesCorrectores */
	protected List<ItemResIndicesCorrectores> itemsResIndicesCorrectores = null;
	
	/** ItemsResActividadesReducciones */
	protected List<ItemResActividadesReducciones> itemsResActividadesReducciones = null;
	
	/** ItemsResActividadesReducciones La Palma*/
	protected List<ItemResActividadesReducciones> itemsResActividadesReduccionesLaPalma = null;

	/**
	 * Set by each obtenerDataSet call and closed by the reader that made that call, so the close
	 * in every reader acts on the parser made just before it in the same method.
	 */
	private Parser parser = null;
		
	/**
	 * Funcion para obtener el dataSet que expresa los datos de un fichero.
	 * @param codigoListaItems
	 * 		código para obtener el fichero (fichero de datos sin la extension '.txt')
	 * @param estructuraXML
	 * 		el nombre del fichero que define la tabla
	 * @return
	 * 		el dataSet con el parseo del fichero de datos
	 * @throws FileNotFoundException
	 * 		si no se encuentra el fichero de datos
	 */
	private DataSet obtenerDataSet(String codigoListaItems, String estructuraXML) throws FileNotFoundException {
		// The layout descriptor comes only from the classpath under ConstantesBase.RUTA_FORMATOS;
		// rutaBase plays no part in finding it.
		InputStream isFormato = null;
		
		// The descriptor prefix "/org_bravanor_ext_pa/items/formato/" differs from the data
		// fallback prefix "/org_bravanor_ext_pa_items/". Both must match the packaged resources.
		isFormato = getClass().getResourceAsStream(ConstantesBase.RUTA_FORMATOS+ estructuraXML);
		
		// Logs the stream object itself, which is null when the descriptor resource is not
		// packaged.
		getLog().trace("isFormato ["+ "/org_bravanor_ext_pa/items/formato/"+ estructuraXML + "] => " + isFormato);
		// No charset is given here, so the descriptor is read with the platform default charset,
		// unlike the data file below.
		InputStreamReader pzmap = new InputStreamReader(isFormato);

		InputStream inputStream = null;
		
		// Data lookup order is first PAUtils.obtenerFicheroDatos with rutaBase, then the copy
		// bundled on the classpath as "/org_bravanor_ext_pa_items/<codigoListaItems>.txt".
		// FileNotFoundException is thrown only when both give null, and every reader turns it into
		// ModeloComunException.
		inputStream = PAUtils.obtenerFicheroDatos(codigoListaItems, rutaBase);
		
		// A null from PAUtils means no usable external file, so the bundled classpath copy is
		// tried next.
		if (inputStream == null) {
			inputStream = getClass().getResourceAsStream(ConstantesBase.RUTA_BASE_RECURSOS_ITEMS + codigoListaItems + ".txt");
		}
		
		// Reached only when both the external lookup and the classpath copy gave null.
		if (inputStream == null){
			getLog().info("No se ha podido generar el input stream para : "+ "/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
			throw new FileNotFoundException("/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
		}
		
		// Data files are decoded as ISO-8859-1, so accented text in descriptions is read byte for
		// byte as Latin-1 whatever the platform default is.
		InputStreamReader reader = new InputStreamReader(inputStream, Charset.forName("ISO-8859-1"));
		
		// The parser is stored in the field before parse() runs, so the calling reader can close
		// it once it has walked every record.
		parser = BuffReaderParseFactory.getInstance().newFixedLengthParser(pzmap, reader);
		return parser.parse();
	}
	
	/**
	 * Every cache list starts empty, which makes the first call to each reader load its file;
	 * rutaBase is kept only for the data file lookup in obtenerDataSet.
	 */
	public LectorItems421Impl(String rutaBase) {
		super();
		this.rutaBase = rutaBase;
		items = new HashMap<String, List<Item>>();
		itemsResActividades = new ArrayList<ItemResActividades>();
		itemsResModulos = new ArrayList<ItemResModulos>();
		itemsResModulosLaPalma = new ArrayList<ItemResModulos>();
		itemsResIndicesCorrectores = new ArrayList<ItemResIndicesCorrectores>();
		itemsResActividadesReducciones = new ArrayList<ItemResActividadesReducciones>();
		itemsResActividadesReduccionesLaPalma = new ArrayList<ItemResActividadesReducciones>();
	}

	/**
	 * Reads the correction-index table: MINIMODIAS and MAXIMODIAS go to BigDecimal through the
	 * module converter, the two validity dates to Date or null, and the index and description
	 * strings to null when blank.
	 */
	@Override
	public List<ItemResIndicesCorrectores> leerItemsResIndicesCorrectores() throws ModeloComunException {
		try {
			// Empty means not loaded yet; a file with no records leaves the list empty, so every
			// call reads that file again.
			if (itemsResIndicesCorrectores.isEmpty()) {
				DataSet dataSet = this.obtenerDataSet(Items421.ITEM_RES_INDICES_CORRECTORES, FICHERO_FORMATO_RESINDICES);
				// A fresh list replaces the empty one before filling, so rows are added to a list
				// that no earlier caller holds.
				itemsResIndicesCorrectores = new ArrayList<ItemResIndicesCorrectores>();
				while (dataSet.next()) {
					String numero = dataSet.getString("MINIMODIAS");
					BigDecimal minimoDias = null;
					try {
						// The raw field is trimmed before conversion, so padding from the
						// fixed-width layout never reaches the converter; a bad number becomes a
						// ModeloComunException naming the original text.
						minimoDias = (BigDecimal) ConversorNumerico421.impA3TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) {
						throw new ModeloComunException("Error formato mínimo días: " + numero);
					}

					numero = dataSet.getString("MAXIMODIAS");
					BigDecimal maximoDias = null;
					try {
						maximoDias = (BigDecimal) ConversorNumerico421.impA3TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) {
						throw new ModeloComunException("Error formato máximo días: " + numero);
					}
					// In this table a validity date that is empty or exactly "99999999" is stored
					// as null, and any other text is parsed as yyyyMMdd; INDICECORRECTOR and
					// DESCRIPCION become null only when empty.
					itemsResIndicesCorrectores.add(new ItemResIndicesCorrectores(
						minimoDias,
						maximoDias,
						(dataSet.getString("FECHAVIGENCIAINICIAL").isEmpty() || "99999999".equals(dataSet.getString("FECHAVIGENCIAINICIAL"))) ? null : fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAINICIAL")),
						(dataSet.getString("FECHAVIGENCIAFINAL").isEmpty() || "99999999".equals(dataSet.getString("FECHAVIGENCIAFINAL"))) ? null : fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAFINAL")),
						(dataSet.getString("INDICECORRECTOR").isEmpty()) ? null : dataSet.getString("INDICECORRECTOR"),
						(dataSet.getString("DESCRIPCION").isEmpty()) ? null : dataSet.getString("DESCRIPCION")));
				}
				((BuffReaderFixedParser) parser).close();
			}
		}
		catch (ParseException pse) {
			// Drops the rows read before the bad date, so the list is empty again and the next
			// call re-reads the whole file instead of serving part of it.
			itemsResIndicesCorrectores.clear();
			getLog().fatal("error al formatear fecha" + ExceptionUtils.getFullStackTrace(pse));
			throw new ModeloComunException("Ha sido imposible formatear fecha");
		}
		catch (FileNotFoundException fnfe) {
			getLog().fatal("no se pudo obtener alguna descripción al imprimir la principal: " + ExceptionUtils.getFullStackTrace(fnfe));
			throw new ModeloComunException("Ha sido imposible generar el impreso");
		} catch (IOException ioe) {
			// FileNotFoundException is caught first because it is a subclass of IOException; in
			// Java the reverse order would not compile. What is left here comes from closing the
			// parser.
			getLog().trace("error al cerrar el parser del fichero ResActividades.txt: " + ioe);
			throw new ModeloComunException("Error al cerrar parser fichero");
		}
		// A copy is returned so that callers who add to or remove from their result cannot alter
		// the cached list.
		return new ArrayList<ItemResIndicesCorrectores>(itemsResIndicesCorrectores);
	}
	
	/**
	 * Reads the activity table: each record gives the epigraph code, two validity dates and the
	 * description.
	 */
	@Override
	public List<ItemResActividades> leerItemsResActividades() throws ModeloComunException {
		try {
			// As in every reader, loading happens only while the cached list is empty.
			if (itemsResActividades.isEmpty()) {
				DataSet dataSet = this.obtenerDataSet(Items421.ITEM_RES_ACTIVIDADES, FICHERO_FORMATO_RESACTIVIDADES);
				itemsResActividades = new ArrayList<ItemResActividades>();
				while (dataSet.next()) {
					// For activities an empty or "00000000" date becomes null; the description is
					// passed as its full-length substring, so its text is unchanged.
					itemsResActividades.add(new ItemResActividades(dataSet.getString("CODIGOEPIGRAFE"), (dataSet.getString(
						"FECHAVIGENCIAINICIALEPIGRAFE").isEmpty() || "00000000".equals(dataSet.getString("FECHAVIGENCIAINICIALEPIGRAFE"))) ? null : fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAINICIALEPIGRAFE")), 
					(dataSet.getString("FECHAVIGENCIAFINALEPIGRAFE").isEmpty() || "00000000".equals(dataSet.getString("FECHAVIGENCIAFINALEPIGRAFE"))) ? null : fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAFINALEPIGRAFE")), 
					dataSet.getString(
					"DESCRIPCIONEPIGRAFE").substring(0, dataSet.getString("DESCRIPCIONEPIGRAFE").length())));
				}
				((BuffReaderFixedParser) parser).close();
			}
		}
		catch (ParseException pse) {
			itemsResActividades.clear();
			getLog().fatal("error al formatear fecha" + ExceptionUtils.getFullStackTrace(pse));
			throw new ModeloComunException("Ha sido imposible formatear fecha");
		}
		catch (FileNotFoundException fnfe) {
			getLog().fatal("no se pudo obtener alguna descripción al imprimir la principal: " + ExceptionUtils.getFullStackTrace(fnfe));
			throw new ModeloComunException("Ha sido imposible generar el impreso");
		} catch (IOException ioe) {
			getLog().trace("error al cerrar el parser del fichero ResActividades.txt: " + ioe);
			throw new ModeloComunException("Error al cerrar parser fichero");
		}
		return new ArrayList<ItemResActividades>(itemsResActividades);
	}
	
	@Override
	public List<ItemResModulos> leerItemsResModulos() throws ModeloComunException {
		try {
		// Loads the general module table; the La Palma variant below repeats this logic on another
		// data file.
		if (itemsResModulos.isEmpty()) {
			DataSet dataSet = this.obtenerDataSet(Items421.ITEM_RES_MODULOS, FICHERO_FORMATO_RESMODULOS);
			itemsResModulos = new ArrayList<ItemResModulos>();
			List<ModuloRES> modulos = null;
			while (dataSet.next()) {
				// A new list is made for each record, so every ItemResModulos owns its own seven
				// ModuloRES entries in the order 01 to 07.
				modulos = new ArrayList<>();
				ModuloRES mod = new ModuloRES();
				// All text fields of a module are stored in upper case, so later comparisons
				// against these values see upper-case text only.
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO01").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO01").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO01").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO01").toUpperCase());
				String numero = dataSet.getString("CUOTAMODULO01");
				BigDecimal valor = null;
				try {
					// Quotas go through impA10TypeToNumber of the module converter, while the
					// index uses impA5 and the three percentages and the magnitude use the common
					// ConversorNumerico.
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				
				// A quota that converts to zero is stored as null, any other value as given: a
				// field converting to 0.00 gives doubleValue 0.0, which equals the unboxed 0.0, so
				// cuota is null, while 12.50 is kept as 12.50.
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				// The same build, convert and null-on-zero steps repeat for modules 02 to 07, each
				// reading its own numbered columns.
				modulos.add(mod);
				mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO02").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO02").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO02").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO02").toUpperCase());
				numero = dataSet.getString("CUOTAMODULO02");
				valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO03").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO03").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO03").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO03").toUpperCase());
				numero = dataSet.getString("CUOTAMODULO03");
				valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO04").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO04").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO04").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO04").toUpperCase());
				numero = dataSet.getString("CUOTAMODULO04");
				valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO05").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO05").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO05").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO05").toUpperCase());
				numero = dataSet.getString("CUOTAMODULO05");
				valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO06").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO06").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO06").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO06").toUpperCase());
				numero = dataSet.getString("CUOTAMODULO06");
				valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO07").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO07").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO07").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO07").toUpperCase());
				numero = dataSet.getString("CUOTAMODULO07");
				valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				
				// INDICECUOTA is converted with the module-specific impA5 converter; an unreadable
				// value stops the whole load with a ModeloComunException.
				numero = dataSet.getString("INDICECUOTA");
				BigDecimal indice = null;
				try {
					indice = (BigDecimal) ConversorNumerico421.impA5TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato indice resModulos: " + numero);
				}
				// The quarterly, minimum and other-activities percentages all go through the
				// common impA5 conversion and, unlike the quotas, are kept even when they are
				// zero.
				numero = dataSet.getString("PORCENTAJECUOTATRIMESTRAL");
				BigDecimal porcentajeCuatrimestral = null;
				try {
					porcentajeCuatrimestral = (BigDecimal) ConversorNumerico.impA5TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato porcentaje cuatrimestral resModulos: " + numero);
				}
				
				numero = dataSet.getString("PORCENTAJECUOTAMINIMA");
				BigDecimal porcentajeCuotaMinima = null;
				try {
					porcentajeCuotaMinima = (BigDecimal) ConversorNumerico.impA5TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato indice resModulos: " + numero);
				}
				
				numero = dataSet.getString("PORCENTAJECUOTATRIMESTRALOTRASACTIVIDADES");
				BigDecimal porcentajeCuotaTrimestralOtrasActividades = null;
				try {
					porcentajeCuotaTrimestralOtrasActividades = (BigDecimal) ConversorNumerico.impA5TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato indice resModulos: " + numero);
				}
				// The specific magnitude uses the common impA10 conversion and is likewise never
				// turned into null.
				numero = dataSet.getString("MAGNITUDESPECIFICA");
				BigDecimal magnitud = null;
				try {
					magnitud = (BigDecimal) ConversorNumerico.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato magnitud específica: " + numero);
				}
				
				// Here only an empty initial date becomes null, while the final date is also null
				// when it is "00000000"; every text column is upper-cased before being stored.
				itemsResModulos.add(new ItemResModulos(
					dataSet.getString("CODIGOSECTOR").toUpperCase(),
					dataSet.getString("FECHAVIGENCIAINICIAL").isEmpty() ? null: fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAINICIAL")),
					dataSet.getString("ORDENFICHERO").toUpperCase(),
					(dataSet.getString("FECHAVIGENCIAFINAL").isEmpty() || "00000000".equals(dataSet.getString("FECHAVIGENCIAFINAL"))) ? null : fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAFINAL")),
					dataSet.getString("DESCRIPCIONSECTOR").toUpperCase(),
					dataSet.getString("NOTA").toUpperCase(),
					magnitud,
					dataSet.getString("DEFINICIONMAGNITUDESPECIFICA").toUpperCase(),
					dataSet.getString("DESCRIPCIONMAGNITUDESPECIFICA").toUpperCase(),
					indice,
					porcentajeCuatrimestral,
					porcentajeCuotaMinima,
					porcentajeCuotaTrimestralOtrasActividades,
					modulos
				));
			}
			((BuffReaderFixedParser) parser).close();
		}
	}
	catch (ParseException pse) {
		// Clearing leaves the cache empty, so the next call reloads the file from the start.
		itemsResModulos.clear();
		getLog().fatal("error al formatear fecha" + ExceptionUtils.getFullStackTrace(pse));
		throw new ModeloComunException("Ha sido imposible formatear fecha");
	}
	catch (FileNotFoundException fnfe) {
		getLog().fatal("no se pudo obtener alguna descripción al imprimir la principal: " + ExceptionUtils.getFullStackTrace(fnfe));
		throw new ModeloComunException("Ha sido imposible generar el impreso");
	} catch (IOException ioe) {
		getLog().trace("error al cerrar el parser del fichero ResActividades.txt: " + ioe);
		throw new ModeloComunException("Error al cerrar parser fichero");
	}
		return new ArrayList<ItemResModulos>(itemsResModulos);
	}
	
	/**
	 * Same record handling as leerItemsResModulos, but it fills its own list from the La Palma
	 * data code, so the two tables are cached apart.
	 */
	@Override
	public List<ItemResModulos> leerItemsResModulosLaPalma() throws ModeloComunException {
		try {
		// Tested against the La Palma list only; loading the general module table does not fill or
		// affect this one.
		if (itemsResModulosLaPalma.isEmpty()) {
			// The La Palma data file is read with the general ResModulos descriptor, so it must
			// use the same column layout.
			DataSet dataSet = this.obtenerDataSet(Items421.ITEM_RES_MODULOS_LA_PALMA, FICHERO_FORMATO_RESMODULOS);
			itemsResModulosLaPalma = new ArrayList<ItemResModulos>();
			List<ModuloRES> modulos = null;
			while (dataSet.next()) {
				// Each record again gets its own list of seven modules, filled in column order 01
				// to 07.
				modulos = new ArrayList<>();
				ModuloRES mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO01").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO01").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO01").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO01").toUpperCase());
				String numero = dataSet.getString("CUOTAMODULO01");
				BigDecimal valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				
				// A zero quota becomes null here exactly as in the general table.
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO02").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO02").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO02").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO02").toUpperCase());
				numero = dataSet.getString("CUOTAMODULO02");
				valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO03").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO03").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO03").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO03").toUpperCase());
				numero = dataSet.getString("CUOTAMODULO03");
				valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO04").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO04").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO04").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO04").toUpperCase());
				numero = dataSet.getString("CUOTAMODULO04");
				valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO05").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO05").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO05").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO05").toUpperCase());
				numero = dataSet.getString("CUOTAMODULO05");
				valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO06").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO06").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO06").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO06").toUpperCase());
				numero = dataSet.getString("CUOTAMODULO06");
				valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				mod = new ModuloRES();
				mod.setDefinicion(dataSet.getString("DEFINICIONMODULO07").toUpperCase());
				mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO07").toUpperCase());
				mod.setUnidad(dataSet.getString("UNIDADMODULO07").toUpperCase());
				mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO07").toUpperCase());
				numero = dataSet.getString("CUOTAMODULO07");
				valor = null;
				try {
					valor = (BigDecimal) ConversorNumerico421.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato cuota resModulos: " + numero);
				}
				if (valor.doubleValue() == Double.valueOf(0.0)){
					mod.setCuota(null);
				}else{
					mod.setCuota(valor);
				}
				modulos.add(mod);
				
				// Index and percentage conversion follows the general table: the module converter
				// for INDICECUOTA, the common converter for the rest.
				numero = dataSet.getString("INDICECUOTA");
				BigDecimal indice = null;
				try {
					indice = (BigDecimal) ConversorNumerico421.impA5TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato indice resModulos: " + numero);
				}
				numero = dataSet.getString("PORCENTAJECUOTATRIMESTRAL");
				BigDecimal porcentajeCuatrimestral = null;
				try {
					porcentajeCuatrimestral = (BigDecimal) ConversorNumerico.impA5TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato porcentaje cuatrimestral resModulos: " + numero);
				}
				
				numero = dataSet.getString("PORCENTAJECUOTAMINIMA");
				BigDecimal porcentajeCuotaMinima = null;
				try {
					porcentajeCuotaMinima = (BigDecimal) ConversorNumerico.impA5TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato indice resModulos: " + numero);
				}
				
				numero = dataSet.getString("PORCENTAJECUOTATRIMESTRALOTRASACTIVIDADES");
				BigDecimal porcentajeCuotaTrimestralOtrasActividades = null;
				try {
					porcentajeCuotaTrimestralOtrasActividades = (BigDecimal) ConversorNumerico.impA5TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato indice resModulos: " + numero);
				}
				numero = dataSet.getString("MAGNITUDESPECIFICA");
				BigDecimal magnitud = null;
				try {
					magnitud = (BigDecimal) ConversorNumerico.impA10TypeToNumber(numero.trim());
				}
				catch (NumberFormatException nfe) {
					throw new ModeloComunException("Error formato magnitud específica: " + numero);
				}
				
				// The date and upper-casing rules match the general module table, and the result
				// goes into the La Palma cache.
				itemsResModulosLaPalma.add(new ItemResModulos(
					dataSet.getString("CODIGOSECTOR").toUpperCase(),
					dataSet.getString("FECHAVIGENCIAINICIAL").isEmpty() ? null: fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAINICIAL")),
					dataSet.getString("ORDENFICHERO").toUpperCase(),
					(dataSet.getString("FECHAVIGENCIAFINAL").isEmpty() || "00000000".equals(dataSet.getString("FECHAVIGENCIAFINAL"))) ? null : fecha_yyyyMMdd.parse(dataSet.getString("FECHAVIGENCIAFINAL")),
					dataSet.getString("DESCRIPCIONSECTOR").toUpperCase(),
					dataSet.getString("NOTA").toUpperCase(),
					magnitud,
					dataSet.getString("DEFINICIONMAGNITUDESPECIFICA").toUpperCase(),
					dataSet.getString("DESCRIPCIONMAGNITUDESPECIFICA").toUpperCase(),
					indice,
					porcentajeCuatrimestral,
					porcentajeCuotaMinima,
					porcentajeCuotaTrimestralOtrasActividades,
					modulos
				));
			}
			((BuffReaderFixedParser) parser).close();
		}
	}
	catch (ParseException pse) {
		// Only the La Palma cache is emptied; the general module cache is left as it was.
		itemsResModulosLaPalma.clear();
		getLog().fatal("error al formatear fecha" + ExceptionUtils.getFullStackTrace(pse));
		throw new ModeloComunException("Ha sido imposible formatear fecha");
	}
	catch (FileNotFoundException fnfe) {
		getLog().fatal("no se pudo obtener alguna descripción al imprimir la principal: " + ExceptionUtils.getFullStackTrace(fnfe));
		throw new ModeloComunException("Ha sido imposible generar el impreso");
	} catch (IOException ioe) {
		getLog().trace("error al cerrar el parser del fichero ResActividades.txt: " + ioe);
		throw new ModeloComunException("Error al cerrar parser fichero");
	}
		return new ArrayList<ItemResModulos>(itemsResModulosLaPalma);
	}

	/**
	 * Reads the per-epigraph quarterly reductions; the four REDUCCION columns go through
	 * convierteCadenaNumero in quarter order 1T to 4T.
	 */
	@Override
	public List<ItemResActividadesReducciones> leerItemsResActividadesReducciones() throws ModeloComunException {
		try {
			// No dates are parsed in this table, so there is no ParseException branch and no
			// clearing of the list on failure.
			if (itemsResActividadesReducciones.isEmpty()) {
				// The data code is given here as a literal string; the file is then looked up the
				// same way as every other table.
				DataSet dataSet = this.obtenerDataSet("ResActividadesReducciones", FICHERO_FORMATO_RESACTIVIDADESREDUCCIONES);
				itemsResActividadesReducciones = new ArrayList<ItemResActividadesReducciones>();
				while (dataSet.next()) {
					itemsResActividadesReducciones.add(new ItemResActividadesReducciones(
						dataSet.getString("CODIGOEPIGRAFE"),
						convierteCadenaNumero(dataSet.getString("REDUCCION1T")),
						convierteCadenaNumero(dataSet.getString("REDUCCION2T")),
						convierteCadenaNumero(dataSet.getString("REDUCCION3T")),
						convierteCadenaNumero(dataSet.getString("REDUCCION4T"))));
				}
				((BuffReaderFixedParser) parser).close();
			}
		}
		catch (FileNotFoundException fnfe) {
			getLog().fatal("no se pudo obtener alguna descripción al imprimir la principal: " + ExceptionUtils.getFullStackTrace(fnfe));
			throw new ModeloComunException("Ha sido imposible generar el impreso");
		} catch (IOException ioe) {
			getLog().trace("error al cerrar el parser del fichero ResActividades.txt: " + ioe);
			throw new ModeloComunException("Error al cerrar parser fichero");
		}
		return new ArrayList<ItemResActividadesReducciones>(itemsResActividadesReducciones);
	}
	
	@Override
	public List<ItemResActividadesReducciones> leerItemsResActividadesReduccionesLaPalma() throws ModeloComunException {
		try {
			// This cache is kept apart from the general reductions list, so each of the two tables
			// loads once on its own.
			if (itemsResActividadesReduccionesLaPalma.isEmpty()) {
				// Uses the same reductions descriptor as the general table, paired with the La
				// Palma data code.
				DataSet dataSet = this.obtenerDataSet(Items421.ITEM_RES_ACTIVIDADES_REDUCCIONES_LA_PALMA, FICHERO_FORMATO_RESACTIVIDADESREDUCCIONES);
				itemsResActividadesReduccionesLaPalma = new ArrayList<ItemResActividadesReducciones>();
				while (dataSet.next()) {
					itemsResActividadesReduccionesLaPalma.add(new ItemResActividadesReducciones(
						dataSet.getString("CODIGOEPIGRAFE"),
						convierteCadenaNumero(dataSet.getString("REDUCCION1T")),
						convierteCadenaNumero(dataSet.getString("REDUCCION2T")),
						convierteCadenaNumero(dataSet.getString("REDUCCION3T")),
						convierteCadenaNumero(dataSet.getString("REDUCCION4T"))));
				}
				((BuffReaderFixedParser) parser).close();
			}
		}
		catch (FileNotFoundException fnfe) {
			getLog().fatal("no se pudo obtener alguna descripción al imprimir la principal: " + ExceptionUtils.getFullStackTrace(fnfe));
			throw new ModeloComunException("Ha sido imposible generar el impreso");
		} catch (IOException ioe) {
			getLog().trace("error al cerrar el parser del fichero ResActividades.txt: " + ioe);
			throw new ModeloComunException("Error al cerrar parser fichero");
		}
		return new ArrayList<ItemResActividadesReducciones>(itemsResActividadesReduccionesLaPalma);
	}
	
	/**
	 * Trims the fixed-width field and converts it with the common impA5 conversion; a
	 * NumberFormatException becomes a ModeloComunException that carries the untrimmed text.
	 */
	private BigDecimal convierteCadenaNumero(String cadena) throws ModeloComunException {
		try {
			return (BigDecimal) ConversorNumerico.impA5TypeToNumber(cadena.trim());
		}
		catch (NumberFormatException nfe) {
			throw new ModeloComunException("Error formato porcentaje reduccion resActividadesReducciones: " + cadena);
		}
	}
	
	/**
	 * Metodo que limpia la cache de items.
	 */
	public void limpiarCache() {
		// Replaces the map with a new empty one, so any reference to the old map held elsewhere
		// keeps its entries; the typed lists read by the readers are not touched.
		items = new HashMap<String, List<Item>>();
	}

	public boolean isItemVacioInicio() {
		return itemVacioInicio;
	}

	/**
	 * The cache is cleared only when the value actually changes, so setting the current value
	 * again keeps what is cached.
	 */
	public void setItemVacioInicio(boolean itemVacioInicio) {
		if (this.itemVacioInicio != itemVacioInicio) {
			limpiarCache();
			this.itemVacioInicio = itemVacioInicio;
		}
	}

	/**
	 * Creates the logger on first use and reuses it after that, because the static field starts as
	 * null.
	 */
	private Logger getLog() {
		if (log == null){
			log = LogManager.getLogger(LectorItems421Impl.class);
		}
		
		return log;
	}
}
