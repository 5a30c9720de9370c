/*
 * Loads value lists from text files and turns them into Item lists for combos and into
 * result-table objects, caching each list in the instance after its first read. Two-column lists
 * go through leerItems, which uses a comma-delimited parser and caches each list under its code in
 * a map. The four fixed-width tables go through obtenerDataSet, which leaves its parser in a field
 * that the calling reader closes after walking the rows. Each data file is looked up first through
 * PAUtils under rutaBase and then on the classpath. Every reader returns a copy of its cache, so
 * callers can add items or sort without touching it.
 */
package org.bravanor.ext.pa.mod425.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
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
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.item.Items425;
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
 * <p>
 * Clase que lee de las listas de valores
 * </p>
 */
public class LectorItems425Impl implements LectorItems425 {

	// Ruta del fichero de estructura de las listas de valores de dos columnas (código y descripción).
	private final String FICHERO_FORMATO_DOS_COLUMNAS = "/org_bravanor_ext_pa/items/formato/estructura.xml";

	/**
	 * Shared by every instance and by all four fixed-width readers to turn eight-digit
	 * year-month-day text into dates; the readers turn empty values and their all-zero or all-nine
	 * markers into null before calling parse.
	 */
	private static SimpleDateFormat fecha_yyyyMMdd = new SimpleDateFormat("yyyyMMdd");

	// Ficheros de estructura de las listas de valores
	private final String FICHERO_FORMATO_RESACTIVIDADES = "ResActividades.xml";
	/**
	 * obtenerDataSet appends these names to the formato classpath folder, and each one pairs with
	 * a data file of the same base name that one leerItemsRes method reads.
	 */
	private final String FICHERO_FORMATO_RESINDICES = "ResIndicesCorrectores.xml";
	private final String FICHERO_FORMATO_RESMODULOS = "ResModulos.xml";
	private final String FICHERO_FORMATO_RESACTIVIDADESREDUCCIONES = "ResActividadesReducciones.xml";
	
	// Booleano que indica si el combo tiene que tener una opción en blanco al principio de la lista.
	private boolean itemVacioInicio = false;

	// Ruta base de lectura de los ficheros de lista de items
	String rutaBase = null;
	
	// Elementos que contendrá cada una de las listas creadas a partir de los ficheros de salida obtenidos 
	protected HashMap<String, List<Item>> items = null;
	/**
	 * Each table list is also its cache: an empty list means not loaded yet, so a reader parses
	 * its file only while the list is empty, and a file with no rows is parsed again on every
	 * call.
	 */
	protected List<ItemResActividades> itemsResActividades = null;
	protected List<ItemResIndicesCorrectores> itemsResIndicesCorrectores = null;
	protected List<ItemResModulos> itemsResModulos = null;
	protected List<ItemResActividadesReducciones> itemsResActividadesReducciones = null;

	// Variable para la clase que implementa un logger con Log4j2
	private static Logger log = null;

	/**
	 * Each obtenerDataSet call sets this to the fixed-length parser it built, so the calling
	 * reader can close it after iterating; the next table read overwrites it, so each reader
	 * closes it before returning.
	 */
	private Parser parser = null;
	
	
	/**
	 * Stores the base path for the PAUtils lookups and starts every cache empty, so nothing is
	 * read until a reader method is first called.
	 */
	public LectorItems425Impl( String rutaBase )
	{

		this.rutaBase = rutaBase;
		items = new HashMap<>();
		
		itemsResActividades = new ArrayList<>();
		itemsResModulos = new ArrayList<>();
		itemsResIndicesCorrectores = new ArrayList<>();
		itemsResActividadesReducciones = new ArrayList<>();
	}

	/**
	 * <p>
	 * Obtiene el dataset de un fichero dada su ruta
	 * </p>
	 * 
	 * @param codigoListaItems
	 * @param estructuraXML 
	 * @return dataSet
	 */
	private DataSet obtenerDataSet(String codigoListaItems, String estructuraXML) throws FileNotFoundException {

		InputStream isFormato = null;

		// The layout comes only from the classpath, while the data file below may be found
		// elsewhere first.
		isFormato = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/items/formato/" + estructuraXML);

		getLog().trace("isFormato [/org_bravanor_ext_pa/items/formato/" + estructuraXML + "] => " + isFormato);

		// Uses the default platform charset for the XML mapping, whereas the data reader below
		// uses ISO-8859-1.
		InputStreamReader pzmap = new InputStreamReader( isFormato );

		InputStream inputStream = null;
		// Data is looked up first through PAUtils under rutaBase, then in the shared classpath
		// folder as the code plus ".txt", e.g. "ResModulos" becomes
		// /org_bravanor_ext_pa_items/ResModulos.txt.
		inputStream = PAUtils.obtenerFicheroDatos(codigoListaItems, rutaBase);
		if ( inputStream == null)
		{
			inputStream = this.getClass().getResourceAsStream( "/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt" );
		}

		// Gives up only when both lookups fail; the message names the classpath path even though
		// the PAUtils lookup was tried first.
		if(inputStream == null)
		{
			getLog().info( "No se ha podido generar el input stream para : " + "/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt" );
			throw new FileNotFoundException( "/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt" );
		}


		// Data files are decoded as ISO-8859-1, so each byte of an accented description maps to
		// one character.
		InputStreamReader reader = new InputStreamReader( inputStream 
				, Configuracion.JUEGO_CARACTERES_ISO_8859_1 
				);

		// Kept in the field rather than a local so that the caller, after the last dataSet.next(),
		// can close it.
		parser = BuffReaderParseFactory.getInstance()
				.newFixedLengthParser( pzmap, reader );
		return parser.parse();

	}

	/**
	 * <p>
	 * Lee la lista de valores para una determinada lista de items
	 * </p>
	 * 
	 * @param codigoListaItems
	 * @return List<Item>
	 */
	public List<Item> leerItems( String codigoListaItems ) throws FileNotFoundException
	{

		List<Item> resultado = null;

		// Once a read succeeds, the code maps to its list, even an empty one, so later calls skip
		// the file; a read that fails stores nothing and is tried again on the next call.
		if ( items.get( codigoListaItems ) == null )
		{
			InputStream isFormato = null;

			// One layout file serves every code, so every two-column list must provide the CODIGO
			// and DESCRIPCION columns it defines.
			isFormato = this.getClass().getResourceAsStream( FICHERO_FORMATO_DOS_COLUMNAS );

			getLog().trace("isFormato [" + FICHERO_FORMATO_DOS_COLUMNAS + "] => " + isFormato);

			InputStreamReader pzmap = new InputStreamReader( isFormato );

			// Two-column lists are read from the model's own copy on the classpath (found through
			// rutaBase), and otherwise from the shared one.
			InputStream inputStream = PAUtils.obtenerFicheroDatosModelo( codigoListaItems, rutaBase );
			if ( inputStream == null )
				inputStream = this.getClass().getResourceAsStream( "/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt" );

			// Failing both lookups is the only error path before parsing; it is logged at info
			// level and surfaces as FileNotFoundException.
			if(inputStream == null)
			{
				getLog().info( "No se ha podido generar el input stream para : " + "/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt" );

				throw new FileNotFoundException( "/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt" );
			}


			InputStreamReader reader = new InputStreamReader( inputStream 
					, Configuracion.JUEGO_CARACTERES_ISO_8859_1 
					);

			// Fields are separated by commas, and double quotes can wrap a field that itself holds
			// a comma.
			Parser parser = BuffReaderParseFactory.getInstance()
					.newDelimitedParser( pzmap, reader, ',', '\"', false );
			DataSet dataSet = parser.parse();

			resultado = new ArrayList<>();

			// Lets itemVacioInicio add a single blank item ahead of the first row only; an empty
			// file gets no blank item because the loop body never runs.
			boolean noIncluido = true;
			while ( dataSet.next() )
			{
				if (itemVacioInicio && noIncluido) {
					resultado.add( new Item("","") );
					noIncluido = false;
				}
				resultado.add( new Item( dataSet.getString( "CODIGO" )
						, dataSet.getString( "DESCRIPCION" ) ) );
			}
			
			// The list is cached before the parser is closed, so a failure to close only gets a
			// trace and the list stays usable.
			items.put( codigoListaItems, resultado );
			
			try 
			{
				((BuffReaderDelimParser) parser).close();
			} 
			catch (IOException ioe) 
			{
				getLog().trace("error al cerrar el parser : " + ioe );
			}
		}
		else
		{
			resultado = items.get( codigoListaItems );
		}

		// Returns a copy so that callers such as leerTipoPersonaRepresentantes, which inserts at
		// index 0, and leerListaItemOrdenada, which sorts, leave the cached list unchanged.
		return new ArrayList<Item>(resultado);
	}
	
	/**
	 * <p>
	 * Lee la lista de valores de tipos de personas para un representante determinado
	 * </p>
	 * 
	 * @param codTipoPersona	Código del tipo de persona.
	 *
	 * @return	lista de posibles tipos persona para un representante
	 */
	@Override
	public List<Item> leerTipoPersonaRepresentantes(String codTipoPersona) throws ModeloComunException 
	{
		List<Item> listaTipoPersonaRepresentantes = null;

		try {

			// With no code, the whole list is returned with a blank item put first for the combo.
			if ( StringUtils.isEmpty( codTipoPersona )){
				listaTipoPersonaRepresentantes = leerItems( Items425.ITEM_TIPO_PERSONA );
				listaTipoPersonaRepresentantes.add(0, new Item("",""));
				return listaTipoPersonaRepresentantes;
			}else {		//Mostramos sólo el tipo recibido como parámetro

				listaTipoPersonaRepresentantes = leerItems( Items425.ITEM_TIPO_PERSONA );

				// leerItems always returns a list, so only an empty one leads to null here.
				if (listaTipoPersonaRepresentantes == null || listaTipoPersonaRepresentantes.size() <= 0 )
					return null;

				// The result starts with a blank item; each source entry with an empty code adds
				// another blank, and only entries whose code equals codTipoPersona are copied.
				// Example: source ("",""),("F","A"),("J","B") with code "F" gives
				// ("",""),("",""),("F","A").
				List<Item> tiposPersona = new ArrayList<>();
				tiposPersona.add(new Item("",""));

				for ( Item tipoPersona : listaTipoPersonaRepresentantes )
				{

					if ( StringUtils.isNotEmpty( tipoPersona.getCodigo() ) )
					{	
						if (tipoPersona.getCodigo().equals(codTipoPersona))
							tiposPersona.add( new Item(tipoPersona.getCodigo(), tipoPersona.getDescripcion() ) );
					}
					else
					{
						tiposPersona.add( new Item("",""));
					}
				}

				return tiposPersona;
			}
		} catch ( FileNotFoundException fnfe ) {
			getLog().fatal( "no se pudo obtener los tipos persona para representante: " + ExceptionUtils.getFullStackTrace( fnfe ) );
			throw new ModeloComunException( "Ha sido imposible obtener los tipos persona para representante" );
		}
	}
	
	/**
	 * <p>
	 * Lee la lista de valores de items de resActividades
	 * </p>
	 *
	 * @return	List<ItemResActividades>
	 */
	@Override
	public List<ItemResActividades> leerItemsResActividades() throws ModeloComunException {
		try 
		{
			// Parses only while the cache is empty, and replaces it with a fresh list before
			// filling it.
			if (itemsResActividades.isEmpty())
			{
				DataSet dataSet = obtenerDataSet("ResActividades", FICHERO_FORMATO_RESACTIVIDADES);

				itemsResActividades = new ArrayList<>();

				while ( dataSet.next() )
				{

					// Each row gives one item: a date is null when its field is empty or
					// "00000000" and is otherwise parsed as yyyyMMdd, and the description is taken
					// whole.
					itemsResActividades.add(new ItemResActividades(dataSet.getString( "CODIGOEPIGRAFE" ), 
							(!dataSet.getString("FECHAVIGENCIAINICIALEPIGRAFE").isEmpty() && !"00000000".equals(dataSet.getString("FECHAVIGENCIAINICIALEPIGRAFE"))) ? fecha_yyyyMMdd.parse( dataSet.getString("FECHAVIGENCIAINICIALEPIGRAFE") ) : null, 
							(!dataSet.getString("FECHAVIGENCIAFINALEPIGRAFE").isEmpty() && !"00000000".equals(dataSet.getString("FECHAVIGENCIAFINALEPIGRAFE"))) ? fecha_yyyyMMdd.parse( dataSet.getString("FECHAVIGENCIAFINALEPIGRAFE") ) : null, 
									dataSet.getString("DESCRIPCIONEPIGRAFE").substring(0, dataSet.getString("DESCRIPCIONEPIGRAFE").length() )));
				}
				((BuffReaderFixedParser)parser).close();
			}
		} catch ( ParseException pse ) 
		{
			// One date that cannot be parsed anywhere in the file ends the read with a
			// ModeloComunException.
			getLog().fatal( "error al formatear fecha" + ExceptionUtils.getFullStackTrace( pse ) );
			throw new ModeloComunException( "Ha sido imposible formatear fecha" );
		} catch ( FileNotFoundException fnfe ) 
		{
			getLog().fatal( "no se pudo obtener alguna descripción al imprimir la principal: " + ExceptionUtils.getFullStackTrace( fnfe ) );
			throw new ModeloComunException( "Ha sido imposible generar el impreso" );
		}catch (IOException ioe) 
		{
			// A close failure is rethrown as ModeloComunException, although the rows have already
			// been added to the cache list.
			getLog().trace("error al cerrar el parser del fichero ResActividades.txt: " + ioe );
			throw new ModeloComunException( "Error al cerrar parser fichero" );
		}

		return new ArrayList<>(itemsResActividades);
	}
	
	/**
	 * <p>
	 * Lee la lista de valores de items de resIndicesCorrectores
	 * </p>
	 * 
	 * @return	List<ItemResIndicesCorrectores>
	 */
	public List<ItemResIndicesCorrectores> leerItemsResIndicesCorrectores() throws ModeloComunException {
		try 
		{
			// Like the other tables, the file is parsed only while this cache is empty.
			if (itemsResIndicesCorrectores.isEmpty())
			{
				DataSet dataSet = obtenerDataSet("ResIndicesCorrectores", FICHERO_FORMATO_RESINDICES);

				itemsResIndicesCorrectores = new ArrayList<>();
				
				while ( dataSet.next() )
				{
					// Both day bounds are trimmed and converted with
					// ConversorNumerico425.impA3TypeToNumber, and the result is cast to
					// BigDecimal; a NumberFormatException becomes a ModeloComunException that
					// quotes the raw text.
					String numero = dataSet.getString("MINIMODIAS");
					BigDecimal minimoDias = null;
					try 
					{
						minimoDias = (BigDecimal)ConversorNumerico425.impA3TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe)
					{
						throw new ModeloComunException("Error formato mínimo días: " + numero);
					}
					numero = dataSet.getString("MAXIMODIAS");
					BigDecimal maximoDias = null;
					try
					{
						maximoDias = (BigDecimal)ConversorNumerico425.impA3TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe)
					{
						throw new ModeloComunException("Error formato máximo días: " + numero);
					}
					
					// Here the no-date marker is "99999999" rather than the "00000000" used by the
					// other tables, and an empty corrector index or description is stored as null.
					itemsResIndicesCorrectores.add(new ItemResIndicesCorrectores(minimoDias, maximoDias, 
							(!dataSet.getString("FECHAVIGENCIAINICIAL").isEmpty() && !"99999999".equals(dataSet.getString("FECHAVIGENCIAINICIAL"))) ? fecha_yyyyMMdd.parse( dataSet.getString("FECHAVIGENCIAINICIAL") ) : null,
							(!dataSet.getString("FECHAVIGENCIAFINAL").isEmpty() && !"99999999".equals(dataSet.getString("FECHAVIGENCIAFINAL"))) ? fecha_yyyyMMdd.parse( dataSet.getString("FECHAVIGENCIAFINAL") ) : null,
							dataSet.getString("INDICECORRECTOR").isEmpty() ? null : dataSet.getString("INDICECORRECTOR"), 
							dataSet.getString("DESCRIPCION").isEmpty() ? null : dataSet.getString("DESCRIPCION")));
				}
				((BuffReaderFixedParser)parser).close();
			}
		} catch ( ParseException pse ) 
		{
			getLog().fatal( "error al formatear fecha" + ExceptionUtils.getFullStackTrace( pse ) );
			throw new ModeloComunException( "Ha sido imposible formatear fecha" );
		} catch ( FileNotFoundException fnfe ) 
		{
			getLog().fatal( "no se pudo obtener alguna descripción al imprimir la principal: " + ExceptionUtils.getFullStackTrace( fnfe ) );
			throw new ModeloComunException( "Ha sido imposible generar el impreso" );
		}catch (IOException ioe) 
		{
			getLog().trace("error al cerrar el parser del fichero ResActividades.txt: " + ioe );
			throw new ModeloComunException( "Error al cerrar parser fichero" );
		}

		// Returns a copy, so leerIndicesCorrectores and other callers never change the cache.
		return new ArrayList<>(itemsResIndicesCorrectores);
	}
	
	/**
	 * <p>
	 * Lee la lista de valores de items de resModulos
	 * </p>
	 *
	 * @return	List<ItemResModulos>
	 */
	@Override
	public List<ItemResModulos> leerItemsResModulos() throws ModeloComunException {
		try 
		{
			if (itemsResModulos.isEmpty())
			{
				DataSet dataSet = obtenerDataSet("ResModulos", FICHERO_FORMATO_RESMODULOS);
				
				itemsResModulos = new ArrayList<>();
				List<ModuloRES> modulos = null;

				while ( dataSet.next() )
				{
					// A fresh list per row, so each ItemResModulos owns its own seven ModuloRES
					// entries, filled in order from the columns ending in 01 to 07.
					modulos = new ArrayList<>();
					
					ModuloRES mod = new ModuloRES();
					// Text columns are upper-cased as they are read, so callers see upper-case
					// definitions, units and descriptions.
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO01").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO01").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO01").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO01").toUpperCase());
					
					String numero = dataSet.getString("CUOTAMODULO01");
					BigDecimal valor = null;
					try
					{
						// Each quota is trimmed and converted with
						// ConversorNumerico425.impA10TypeToNumber; a bad value ends the read with
						// a ModeloComunException that quotes the text.
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) 
					{
						throw new ModeloComunException("Error formato cuota resModulos: " + numero);
					}
					// Compares as double, so zero at any scale, e.g. 0 or 0.00, counts as no quota
					// and is stored as null, where BigDecimal.equals would tell 0 and 0.00 apart.
					if (valor.doubleValue() == Double.valueOf(0.0))
						mod.setCuota(null);
					else
						mod.setCuota(valor);
					modulos.add(mod);
					
					// Slot 02 takes the same steps as slot 01, and the blocks up to 07 differ only
					// in the column suffix.
					mod = new ModuloRES();
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO02").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO02").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO02").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO02").toUpperCase());
					numero = dataSet.getString("CUOTAMODULO02");
					valor = null;
					try
					{
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) 
					{
						throw new ModeloComunException("Error formato cuota resModulos: " + numero);
					}
					if (valor.doubleValue() == Double.valueOf(0.0))
						mod.setCuota(null);
					else
						mod.setCuota(valor);
					modulos.add(mod);
					
					mod = new ModuloRES();
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO03").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO03").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO03").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO03").toUpperCase());
					numero = dataSet.getString("CUOTAMODULO03");
					valor = null;
					try 
					{
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) 
					{
						throw new ModeloComunException("Error formato cuota resModulos: " + numero);
					}
					if (valor.doubleValue() == Double.valueOf(0.0))
						mod.setCuota(null);
					else
						mod.setCuota(valor);
					modulos.add(mod);
					
					mod = new ModuloRES();
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO04").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO04").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO04").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO04").toUpperCase());
					numero = dataSet.getString("CUOTAMODULO04");
					valor = null;
					try
					{
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) 
					{
						throw new ModeloComunException("Error formato cuota resModulos: " + numero);
					}
					if (valor.doubleValue() == Double.valueOf(0.0))
						mod.setCuota(null);
					else
						mod.setCuota(valor);
					modulos.add(mod);
					
					mod = new ModuloRES();
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO05").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO05").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO05").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO05").toUpperCase());
					numero = dataSet.getString("CUOTAMODULO05");
					valor = null;
					try
					{
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) 
					{
						throw new ModeloComunException("Error formato cuota resModulos: " + numero);
					}
					if (valor.doubleValue() == Double.valueOf(0.0))
						mod.setCuota(null);
					else
						mod.setCuota(valor);
					modulos.add(mod);
					
					mod = new ModuloRES();
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO06").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO06").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO06").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO06").toUpperCase());
					numero = dataSet.getString("CUOTAMODULO06");
					valor = null;
					try
					{
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) 
					{
						throw new ModeloComunException("Error formato cuota resModulos: " + numero);
					}
					if (valor.doubleValue() == Double.valueOf(0.0))
						mod.setCuota(null);
					else
						mod.setCuota(valor);
					modulos.add(mod);
					
					mod = new ModuloRES();
					mod.setDefinicion(dataSet.getString("DEFINICIONMODULO07").toUpperCase());
					mod.setDescripcionDefinicion(dataSet.getString("DESCRIPCIONMODULO07").toUpperCase());
					mod.setUnidad(dataSet.getString("UNIDADMODULO07").toUpperCase());
					mod.setDescripcionUnidad(dataSet.getString("DESCRIPCIONUNIDADMODULO07").toUpperCase());
					numero = dataSet.getString("CUOTAMODULO07");
					valor = null;
					try
					{
						valor = (BigDecimal)ConversorNumerico425.impA10TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) 
					{
						throw new ModeloComunException("Error formato cuota resModulos: " + numero);
					}
					if (valor.doubleValue() == Double.valueOf(0.0))
						mod.setCuota(null);
					else
						mod.setCuota(valor);
					modulos.add(mod);
					
					// The index uses the module-specific ConversorNumerico425.impA5TypeToNumber,
					// while the three percentages and the magnitude below use the shared
					// ConversorNumerico.
					numero = dataSet.getString("INDICECUOTA");
					BigDecimal indice = null;
					try 
					{
						indice = (BigDecimal)ConversorNumerico425.impA5TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) 
					{
						throw new ModeloComunException("Error formato indice resModulos: " + numero);
					}
					
					numero = dataSet.getString("PORCENTAJECUOTATRIMESTRAL");
					BigDecimal porcentajeCuatrimestral = null;
					try 
					{
						porcentajeCuatrimestral = (BigDecimal)ConversorNumerico.impA5TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) 
					{
						throw new ModeloComunException("Error formato porcentaje cuatrimestral resModulos: " + numero);
					}
					
					numero = dataSet.getString("PORCENTAJECUOTAMINIMA");
					BigDecimal porcentajeCuotaMinima = null;
					try 
					{
						porcentajeCuotaMinima = (BigDecimal)ConversorNumerico.impA5TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) 
					{
						throw new ModeloComunException("Error formato indice resModulos: " + numero);
					}
					
					numero = dataSet.getString("PORCENTAJECUOTATRIMESTRALOTRASACTIVIDADES");
					BigDecimal porcentajeCuotaTrimestralOtrasActividades = null;
					try 
					{
						porcentajeCuotaTrimestralOtrasActividades = (BigDecimal)ConversorNumerico.impA5TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) 
					{
						throw new ModeloComunException("Error formato indice resModulos: " + numero);
					}
					
					// The magnitude uses the shared impA10TypeToNumber; unlike the quotas, a zero
					// is kept as a value, not null.
					numero = dataSet.getString("MAGNITUDESPECIFICA");
					BigDecimal magnitud = null;
					try 
					{
						magnitud = (BigDecimal)ConversorNumerico.impA10TypeToNumber(numero.trim());
					}
					catch (NumberFormatException nfe) 
					{
						throw new ModeloComunException("Error formato magnitud específica: " + numero);
					}
					
					// The initial date is null only when empty, while the final date is also null
					// for "00000000"; the module list built above is passed as the last argument.
					itemsResModulos.add(new ItemResModulos(dataSet.getString( "CODIGOSECTOR" ).toUpperCase(), 
							dataSet.getString("FECHAVIGENCIAINICIAL").isEmpty() ? null : fecha_yyyyMMdd.parse( dataSet.getString("FECHAVIGENCIAINICIAL") ),
							dataSet.getString("ORDENFICHERO").toUpperCase(), 
							(!dataSet.getString("FECHAVIGENCIAFINAL").isEmpty() && !"00000000".equals(dataSet.getString("FECHAVIGENCIAFINAL"))) ? fecha_yyyyMMdd.parse( dataSet.getString("FECHAVIGENCIAFINAL") ) : null, 
							dataSet.getString("DESCRIPCIONSECTOR").toUpperCase(), 
							dataSet.getString("NOTA").toUpperCase(), 
							magnitud, 
							dataSet.getString("DEFINICIONMAGNITUDESPECIFICA").toUpperCase(), 
							dataSet.getString("DESCRIPCIONMAGNITUDESPECIFICA").toUpperCase(), 
							indice,
							porcentajeCuatrimestral, 
							porcentajeCuotaMinima,
							porcentajeCuotaTrimestralOtrasActividades,
							modulos));
				}
				((BuffReaderFixedParser)parser).close();
			}
		} catch ( ParseException pse ) 
		{
			// Date, missing-file and close errors are all turned into ModeloComunException, so
			// callers see a single exception type.
			getLog().fatal( "error al formatear fecha" + ExceptionUtils.getFullStackTrace( pse ) );
			throw new ModeloComunException( "Ha sido imposible formatear fecha" );
		} catch ( FileNotFoundException fnfe ) 
		{
			getLog().fatal( "no se pudo obtener alguna descripción al imprimir la principal: " + ExceptionUtils.getFullStackTrace( fnfe ) );
			throw new ModeloComunException( "Ha sido imposible generar el impreso" );
		}catch (IOException ioe) 
		{
			getLog().trace("error al cerrar el parser del fichero IndicesCorrectores.txt: " + ioe );
			throw new ModeloComunException( "Error al cerrar parser fichero" );
		}

		return new ArrayList<>(itemsResModulos);
	}
	
	/**
	 * <p>
	 * Lee la lista de índices correctores.
	 * </p>
	 * 
	 * @return	List<Item>
	 */
	@Override
	public List<Item> leerIndicesCorrectores() throws ModeloComunException
	{
		// Goes through the cached table, so once it has rows the file is not parsed again for this
		// instance.
		List<ItemResIndicesCorrectores> listaIndices = leerItemsResIndicesCorrectores();
		// leerItemsResIndicesCorrectores always returns a list, so this returns null only when the
		// table has no rows.
		if ( listaIndices!= null && listaIndices.size() > 0)
		{
			List<Item> indices = new ArrayList<>();
			// The combo starts with a blank; each entry then yields its index as code and "index -
			// description" as text, e.g. index "A" with description "B" gives ("A","A - B"), and
			// an entry without an index adds another blank.
			indices.add(new Item("",""));
			
			for (ItemResIndicesCorrectores ind:listaIndices)
			{
				if ( StringUtils.isNotEmpty( ind.getIndiceCorrector()) )
					indices.add(new Item(ind.getIndiceCorrector(), ind.getIndiceCorrector() + " - " + ind.getDescripcion()));
				else
					indices.add(new Item("",""));
			}
			return indices;
		}
		return null;
	}
	
	/**
	 * <p>
	 * Comparator para ordenar una lista de Item.
	 * </p>
	 */
	private Comparator<Item> comparaItem = new Comparator<Item>() { 
		// Orders by description using the default-locale Collator at PRIMARY strength, so case and
		// accents are ignored, e.g. "ávila" and "Avila" compare equal; a new Collator is built for
		// every comparison.
		@Override
		public int compare(Item item1, Item item2)
		{
			Collator comparador = Collator.getInstance();
			comparador.setStrength( Collator.PRIMARY );
			return comparador.compare(item1.getDescripcion(), item2.getDescripcion());
		}
	};
	
	/**
	 * <p>
	 * Lee la lista de valores de una lista en un fichero específico y la ordena por descripcion.
	 * </p>
	 *
	 * @param codigoItem
	 * 
	 * @return List<Item>
	 */
	@Override
	public List<Item> leerListaItemOrdenada( String codigoItem )
	{	
		List<Item> resultado = new ArrayList<>();	
		
		try
		{
			// Sorts the copy that leerItems returns, not the cached list, so other readers still
			// see the file order.
			resultado = leerItems(codigoItem);			
			Collections.sort(resultado, comparaItem);	
			return resultado;
		} 
		catch (FileNotFoundException e )
		{
			// A missing file yields a list holding one blank item instead of an exception, so this
			// method never throws for an absent list.
			return getListaVacia();
		}
	}
	
	/**
	 * <p>
	 * Lee la lista de valores de items de resActividadesReducciones
	 * </p>
	 *
	 * @return	List<ItemResActividadesReducciones>
	 */
	@Override
	public List<ItemResActividadesReducciones> leerItemsResActividadesReducciones() throws ModeloComunException {
		try 
		{
			// Parses only while the cache is empty; the four reductions per row are converted
			// through getReduccion.
			if (itemsResActividadesReducciones.isEmpty())
			{
				DataSet dataSet = obtenerDataSet("ResActividadesReducciones", FICHERO_FORMATO_RESACTIVIDADESREDUCCIONES);
				
				itemsResActividadesReducciones = new ArrayList<>();
				
				while ( dataSet.next() )
				{
					// One item per epigraph code, with its four quarterly reductions in order; a
					// malformed value ends the read with the ModeloComunException from
					// getReduccion.
					itemsResActividadesReducciones.add(new ItemResActividadesReducciones(dataSet.getString( "CODIGOEPIGRAFE" ),
							getReduccion(dataSet.getString("REDUCCION1T")),
							getReduccion(dataSet.getString("REDUCCION2T")),
							getReduccion(dataSet.getString("REDUCCION3T")),
							getReduccion(dataSet.getString("REDUCCION4T"))));
				}
				((BuffReaderFixedParser)parser).close();
			}
		} catch ( FileNotFoundException fnfe ) 
		{
			getLog().fatal( "no se pudo obtener alguna descripción al imprimir la principal: " + ExceptionUtils.getFullStackTrace( fnfe ) );
			throw new ModeloComunException( "Ha sido imposible generar el impreso" );
		}catch (IOException ioe) 
		{
			getLog().trace("error al cerrar el parser del fichero ResActividades.txt: " + ioe );
			throw new ModeloComunException( "Error al cerrar parser fichero" );
		}

		return new ArrayList<>(itemsResActividadesReducciones);
	}
	
	/**
	 * <p>
	 * Función que devuelve la reducción transformada a BigDecimal
	 * </p>
	 *
	 * @param	reduccion: reducción recibida en formato String a transformar
	 * 
	 * @return	BigDecimal: reducción transformada
	 */
	private BigDecimal getReduccion(String reduccion) throws ModeloComunException
	{
		try 
		{
			// Trims, then converts with the shared ConversorNumerico.impA5TypeToNumber, and casts
			// the result to BigDecimal.
			return (BigDecimal)ConversorNumerico.impA5TypeToNumber(reduccion.trim());
		}
		catch (NumberFormatException nfe) 
		{
			// The message quotes the untrimmed text, so surrounding spaces stay visible when the
			// input is diagnosed.
			throw new ModeloComunException("Error formato porcentaje reduccion resActividadesReducciones: " + reduccion);
		}
	}

	/**
	 * <p>
	 * Devuelve una lista de items con uno vacío.
	 * </p>
	 * 
	 * @return List<Item>
	 */
	@Override
	public List<Item> getListaVacia()
	{
		// Builds a new list on every call, so callers may add to it without touching other
		// results.
		List<Item> listaItem = new ArrayList<>();
		listaItem.add(new Item("",""));
		return listaItem;
	}
	
	private Logger getLog()
	{
		// The logger is created on first use and then shared by every instance through the static
		// field.
		if ( log == null )
			log = LogManager.getLogger( LectorItems425Impl.class );

		return log;
	}

}
