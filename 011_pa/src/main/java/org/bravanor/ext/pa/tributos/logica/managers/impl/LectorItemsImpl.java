/*
 * Loads code/description lists from comma-separated classpath resources, parses them with flatpack
 * against an XML column layout, and maps each row onto ItemAbstracto objects through their
 * setters. Reads through leeItems are cached per list code, so lookups by index, code existence,
 * description, municipality and postal code reuse the parsed list after the first read. The
 * itemVacioInicio flag prepends a blank item to every parsed list, and index searches skip
 * position 0 to match. Changing that flag clears the cache so stored lists never mix both layouts.
 * The FileNotFoundException-throwing methods wrap the ModeloComunException API for callers that
 * expect that exception.
 */
package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import net.sf.flatpack.DataSet;
import net.sf.flatpack.Parser;
import net.sf.flatpack.brparse.BuffReaderDelimParser;
import net.sf.flatpack.brparse.BuffReaderParseFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.ItemAbstracto;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;

public class LectorItemsImpl implements LectorItems {

	/**
	 * Fixed layout used whenever the target class is exactly Item, whatever the list code.
	 */
	private final String FICHERO_FORMATO_DOS_COLUMNAS = "/org_bravanor_ext_pa/items/formato/estructura.xml";

	/**
	 * Shared by every instance; date-typed setters receive values parsed in compact year-month-day
	 * form, with no separators.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

	/**
	 * Indica si se debe incluir el item en blanco. Por defecto incluido.
	 */
	private boolean itemVacioInicio = false;

	Logger log = Logger.getLogger(LectorItemsImpl.class);

	/**
	 * Cache de items por codigo de lista.
	 */
	protected HashMap<String, List<? extends ItemAbstracto>> cacheItems = null;
	protected HashMap<String, List<List<String>>> cacheItemsComoStrings = null;

	/**
	 * Constructor que indica si se incluye inicialmente el elemento vacio
	 */
	public LectorItemsImpl(boolean itemVacioInicio) {
		this.itemVacioInicio = itemVacioInicio;
		cacheItems = new HashMap<String, List<? extends ItemAbstracto>>();
		cacheItemsComoStrings = new HashMap<String, List<List<String>>>();
	}

	/**
	 * The no-argument form turns the blank first item on.
	 */
	public LectorItemsImpl() {
		this(true);
	}

	/**
	 * Lee un fichero de items devolviendo cada fila como lista de cadenas
	 * 
	 * @param codigoListaItems
	 *            El c\u00f3digo del fichero de datos
	 * @param ficheroFormatoXML
	 *            El nombre del fichero de formato dentro de la carpeta de formatos
	 */
	public List<List<String>> leeItemsComoStrings(String codigoListaItems,
			String ficheroFormatoXML) throws ModeloComunException {

		// Data is fetched before the layout, so a missing data file is reported even when the
		// layout is also missing; the null class means only the list code picks the file.
		InputStreamReader reader = obtenerFicheroDatos(codigoListaItems, null);
		if (reader == null) {
			throw new ModeloComunException(
					"No se ha podido obtener el fichero de datos del item",
					new FileNotFoundException());
		}

		InputStreamReader pzmap = obtenerFicheroFormato(codigoListaItems,
				ficheroFormatoXML);
		if (pzmap == null) {
			throw new ModeloComunException(
					"No se ha podido obtener el formato del item",
					new FileNotFoundException());
		}

		Parser parser = BuffReaderParseFactory.getInstance()
				.newDelimitedParser(pzmap, reader, ',', '\"', false);

		DataSet dataSet = parser.parse();

		boolean noIncluido = true;
		String[] columnas = null;
		List<List<String>> resultado = new ArrayList<List<String>>();
		List<String> aux = null;

		while (dataSet.next()) {

			columnas = dataSet.getColumns();

			if (columnas != null) {
				// Si se solicita el elemento vacio al inicio de la lista y no
				// se ha agregado todavia.
				if (itemVacioInicio && noIncluido) {

					// The blank row has as many empty strings as the first real row has columns,
					// and it is added only once a row exists, so an empty file yields an empty
					// list.
					aux = new ArrayList<String>();
					for (int i = 0; i < columnas.length; i++) {
						aux.add(new String());
					}
					resultado.add(aux);
					noIncluido = false;
				}

				aux = new ArrayList<String>();
				for (int i = 0; i < columnas.length; i++) {
					// Values come out in the order the layout declares its columns, not the order
					// of the setters.
					aux.add(dataSet.getString(columnas[i]));
				}

				resultado.add(aux);
			}
		}

		return resultado;
	}

	/**
	 * A cached list is returned only if its first element's class equals clase exactly, so a
	 * subclass or a different class reparses and then replaces the entry stored under the same
	 * list code.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends ItemAbstracto> List<T> leeItems(String codigoListaItems,
			Class<T> clase) throws ModeloComunException {

		// Obteniendo de la cache
		if (cacheItems.get(codigoListaItems) != null
				&& cacheItems.get(codigoListaItems).get(0).getClass()
						.equals(clase)) {
			return (List<T>) cacheItems.get(codigoListaItems);
		}

		String[] columnas = null;
		Method[] metodos = null;
		List<T> resultado = new ArrayList<T>();

		// The class is passed along but the data path depends only on the list code; the class
		// matters for choosing the layout.
		InputStreamReader reader = obtenerFicheroDatos(codigoListaItems, clase);
		if (reader == null) {
			throw new ModeloComunException(
					"No se ha podido obtener el fichero de datos del item",
					new FileNotFoundException());
		}

		InputStreamReader pzmap = obtenerFicheroFormato(codigoListaItems,
				clase);
		if (pzmap == null) {
			throw new ModeloComunException(
					"No se ha podido obtener el formato del item",
					new FileNotFoundException());
		}

		Parser parser = BuffReaderParseFactory.getInstance()
				.newDelimitedParser(pzmap, reader, ',', '\"', false);

		DataSet dataSet = parser.parse();
		T item;
		boolean noIncluido = true;

		while (dataSet.next()) {

			item = null;

			try {
				item = clase.newInstance();
			} catch (Exception e) {
				throw new ModeloComunException(
						"Parece que la clase no extiende de Item", e);
			}

			// Setter lookup runs once, on the first row, since every row of a DataSet shares the
			// same columns.
			if (columnas == null) {
				// Buscando los setter relacionados con el nombre de la columna
				columnas = dataSet.getColumns();

				metodos = new Method[columnas.length];
				for (Method m : clase.getMethods()) {
					if (m.getName().startsWith("set")) {
						// A setter matches a column when its name without the "set" prefix equals
						// the column name ignoring case, so setCodigo serves a column named
						// CODIGO; the first matching column wins.
						String buscar = m.getName().substring(3).toLowerCase();

						for (int i1 = 0; i1 < columnas.length; i1++) {
							String columna = columnas[i1];
							if (columna.toLowerCase().equals(buscar)) {
								metodos[i1] = m;
								break;
							}
						}
					}
				}
			}
			// Si se solicita el elemento vacio al inicio de la lista y no se ha
			// agregado todavia.
			if (itemVacioInicio && noIncluido) {
				// The instance built for the first row becomes the blank item, and a fresh
				// instance is created for that row's real values.
				item.setCodigo("");
				item.setDescripcion("");
				resultado.add(item);
				noIncluido = false;

				try {
					item = clase.newInstance();
				} catch (Exception e) {
					throw new ModeloComunException(
							"Parece que la clase no extiende de Item", e);
				}
			}

			for (int i = 0; i < columnas.length; i++) {
				try {
					// Any parameter whose type name contains "Date" gets a parsed date, and an
					// empty value gets null instead of a parse; every other setter receives the
					// raw string.
					if (metodos[i].getParameterTypes()[0].getName().contains(
							"Date")) {
						metodos[i].invoke(item, StringUtils
								.isEmpty(dataSet.getString(columnas[i])) ? null
								: sdf.parse(dataSet.getString(columnas[i])));
					} else {
						metodos[i].invoke(item, dataSet.getString(columnas[i]));
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new ModeloComunException(
							"Ha habido problemas al invocar al m\u00e9todo "
									+ metodos[i].getName(), e);
				}
			}

			resultado.add(item);

		}

		// The list is stored even when empty, and the same mutable list object is returned to
		// callers, so changes they make show up in later cached reads.
		cacheItems.put(codigoListaItems, resultado);

		// The cast relies on the factory returning a buffered-reader delimited parser; a failure
		// to close is only traced and does not affect the result.
		try {
			((BuffReaderDelimParser) parser).close();
		} catch (IOException ioe) {
			log.trace("error al cerrar el parser : " + ioe);
		}

		return (List<T>) resultado;
	}

	@Override
	public List<Item> leeItems(String codigoListaItems)
			throws ModeloComunException {
		return leeItems(codigoListaItems, Item.class);
	}

	@Override
	public int obtenerIndice(String codigoListaItems, String codigo)
			throws ModeloComunException {
		return obtenerIndice(codigoListaItems, Item.class, codigo);
	}

	@Override
	public <T extends ItemAbstracto> int obtenerIndice(
			String codigoListaItems, Class<T> clase, String codigo)
			throws ModeloComunException {

		// An empty or null code returns -1 before any file is read.
		if (StringUtils.isEmpty(codigo)) {
			return -1;
		}

		List<T> lista = leeItems(codigoListaItems, clase);
		// Position 0 holds the blank item when the flag is on, so the search starts at 1 to avoid
		// matching it.
		int inicio = itemVacioInicio ? 1 : 0;
		for (int i = inicio; i < lista.size(); i++) {
			if (codigo.equals(lista.get(i).getCodigo())) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int obtenerIndice(List<? extends ItemAbstracto> lista, String codigo) {
		if (StringUtils.isEmpty(codigo) || (lista == null) || lista.size() <= 0) {
			return -1;
		}

		// The same skip applies to any list passed in, so with the flag on, a match at position 0
		// of a caller's list is never found.
		int inicio = itemVacioInicio ? 1 : 0;

		for (int i = inicio; i < lista.size(); i++) {
			if (codigo.equals(lista.get(i).getCodigo())) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean existeCodigo(List<? extends ItemAbstracto> lista,
			String codigo) {
		if (obtenerIndice(lista, codigo) != -1) {
			return true;
		}
		return false;
	}

	@Override
	public List<Item> leeMunicipios(String codProvincia)
			throws ModeloComunException {
		// Municipality lists are named by province, for example province 12 reads list
		// "Municipios-12".
		if (StringUtils.isEmpty(codProvincia)) {
			return null;
		}
		String nombre = "Municipios-" + codProvincia;
		return leeItems(nombre);
	}

	@Override
	public boolean existeCodigoMunicipio(String codMunicipio)
			throws ModeloComunException {
		// Only five-character codes are checked; null counts as empty through defaultString, so it
		// returns false without reading a file.
		if (StringUtils.defaultString(codMunicipio).length() != 5) {
			return false;
		}

		// The first two characters select the province list, so "12345" is looked up in
		// "Municipios-12".
		String codigoProvincia = codMunicipio.substring(0, 2);
		return existeCodigo(leeMunicipios(codigoProvincia), codMunicipio);
	}

	@Override
	public void limpiarCache() {
		// Only the parsed-item cache is replaced; the string-row reader does not cache at all.
		cacheItems = new HashMap<String, List<? extends ItemAbstracto>>();
	}

	/**
	 * Metodos get y set
	 */

	@Override
	public boolean isItemVacioInicio() {
		return itemVacioInicio;
	}

	@Override
	public void setItemVacioInicio(boolean itemVacioInicio) {

		// Si se cambia el valor, se resetea
		if (this.itemVacioInicio != itemVacioInicio) {
			// Cleared before the flag changes because cached lists were built with or without the
			// blank item and would otherwise misalign index searches.
			limpiarCache();
			this.itemVacioInicio = itemVacioInicio;
		}
	}

	@Override
	public <T extends ItemAbstracto> List<T> obtenerListaVacia(Class<T> clase)
			throws ModeloComunException {
		List<T> lista = new ArrayList<T>();
		T elemento = null;
		try {
			// Needs a public no-argument constructor on clase; the single blank element mirrors
			// the one parsed lists start with.
			elemento = clase.newInstance();
		} catch (Exception e) {
			throw new ModeloComunException("No se ha podido instanciar la clase", e);
		}
		elemento.setCodigo("");
		elemento.setDescripcion("");
		lista.add(elemento);
		return lista;
	}

	@Override
	public List<Item> obtenerListaVacia() {
		try {
			return obtenerListaVacia(Item.class);
		} catch (ModeloComunException e) {
			// Falls back to constructing the blank Item directly if reflective creation fails, so
			// this overload never throws.
			List<Item> items = new ArrayList<Item>();
			items.add(new Item("", ""));
			return items;
		}
	}

	@Override
	public <T extends ItemAbstracto> boolean existeCodigo(
			String codigoListaItems, Class<T> clase, String codigo)
			throws ModeloComunException {
		if (obtenerIndice(codigoListaItems, clase, codigo) != -1) {
			return true;
		}
		return false;
	}

	@Override
	public boolean existeCodigo(String codigoListaItems, String codigo)
			throws ModeloComunException {
		return existeCodigo(codigoListaItems, Item.class, codigo);
	}

	@Override
	public <T extends ItemAbstracto> String obtenerDescripcion(
			String codigoListaItems, Class<T> clase, String codigo)
			throws ModeloComunException {
		// Obtengo la posicion del valor
		int idx = obtenerIndice(codigoListaItems, clase, codigo);
		// The list is read a second time, but that read is normally served from the cache filled
		// by obtenerIndice.
		return idx == -1 ? null : leeItems(codigoListaItems, clase).get(idx)
				.getDescripcion();
	}

	@Override
	public String obtenerDescripcion(String codigoListaItems, String codigo)
			throws ModeloComunException {
		return obtenerDescripcion(codigoListaItems, Item.class, codigo);
	}

	@Override
	public String obtenerDescripcion(List<? extends ItemAbstracto> lista,
			String codigo) throws ModeloComunException {
		int idx = obtenerIndice(lista, codigo);
		return idx == -1 ? null : lista.get(idx).getDescripcion();
	}

	@Override
	public String obtenerDescripcionMunicipio(String codMunicipio)
			throws ModeloComunException {
		if (StringUtils.defaultString(codMunicipio).length() == 5) {
			return obtenerDescripcion("Municipios-"
					+ codMunicipio.substring(0, 2), codMunicipio);
		}
		return null;
	}

	protected InputStreamReader obtenerFicheroFormato(String codigoListaItems,
			Class<?> clase) {
		InputStream isFormato = null;

		// Classes are compared by name rather than identity, so Item from any class loader uses
		// the two-column layout.
		if (clase.getName().equals(Item.class.getName())) {
			isFormato = this.getClass().getResourceAsStream(
					FICHERO_FORMATO_DOS_COLUMNAS);
			log.trace("isFormato [" + FICHERO_FORMATO_DOS_COLUMNAS + "] => "
					+ isFormato);
		} else {

			// Other classes first look for a layout named after the list code in the shared format
			// folder.
			isFormato = this.getClass().getResourceAsStream(
					"/org_bravanor_ext_pa/items/formato/"
							+ codigoListaItems + ".xml");

			if (isFormato == null) {
				// If that misses, the path is rebuilt from the class's package so modules can keep
				// their own layouts.
				isFormato = this.getClass().getResourceAsStream(
						getRutaBaseSegunClase(clase) + codigoListaItems
								+ ".xml");
			}
		}

		return (isFormato == null) ? null : new InputStreamReader(isFormato);
	}

	protected InputStreamReader obtenerFicheroFormato(String codigoListaItems,
			String ficheroFormatoXML) {
		InputStream isFormato = null;

		isFormato = this.getClass().getResourceAsStream(
				"/org_bravanor_ext_pa/items/formato/" + ficheroFormatoXML);

		log.trace("isFormato [/org_bravanor_ext_pa/items/formato/"
				+ ficheroFormatoXML + "]" + " => " + isFormato);

		return (isFormato == null) ? null : new InputStreamReader(isFormato);
	}

	protected InputStreamReader obtenerFicheroDatos(String codigoListaItems,
			Class<?> clase) {
		InputStream inputStream = null;

		// Data files live in a different root folder from the layouts and are decoded as
		// ISO-8859-1.
		inputStream = this.getClass().getResourceAsStream(
				"/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");

		return (inputStream == null) ? null : new InputStreamReader(
				inputStream, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
	}

	/**
	 * Joins package segments with "_" up to the first segment starting with "logica", then appends
	 * the format folder. For a.b.logica.x this gives "/a_b//org_bravanor_ext_pa/items/formato/".
	 */
	private String getRutaBaseSegunClase(Class<?> clase) {
		// obtenemos los paquetes de la clase
		StringTokenizer tokens = new StringTokenizer(clase.getPackage()
				.getName(), ".");
		// A package with no segment starting with "logica" joins every segment, so a.b gives
		// "/a_b/org_bravanor_ext_pa/items/formato/" with a single slash.
		StringBuffer ruta = new StringBuffer("/");

		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			// The underscore goes only between segments; the leading "/" alone has length 1, so
			// the first segment gets none.
			if (ruta.length() > 1) {
				if (!token.startsWith("logica")) {
					ruta.append("_");
				}
			}
			if (token.startsWith("logica")) {
				ruta.append("/");
				break;
			}
			ruta.append(token);
		}
		ruta.append("/org_bravanor_ext_pa/items/formato/");

		return ruta.toString();
	}

	/**
	 * Retorna excepcion de tipo FileNotFoundException
	 */
	private FileNotFoundException retornaExceptionFnfException(
			ModeloComunException mce) {
		// Both missing-file cases in this class create their ModeloComunException with a
		// FileNotFoundException cause, so those are passed through unchanged; other failures get a
		// new FileNotFoundException.
		if (mce.getCause() != null
				&& mce.getCause() instanceof FileNotFoundException) {
			return (FileNotFoundException) mce.getCause();
		}
		return new FileNotFoundException(
				"Excepci\u00f3n falsa para enmascarar la real. Sustituir por el m\u00e9todo leeItems");
	}

	/**
	 * These methods mirror the ModeloComunException API one-to-one, changing only the exception
	 * type thrown.
	 */
	public List<Item> leerItems(String codigoListaItems)
			throws FileNotFoundException {
		List<Item> resultado = null;
		try {
			resultado = leeItems(codigoListaItems);
		}catch (ModeloComunException mce) {
			throw retornaExceptionFnfException(mce);
		}
		return resultado;
	}

	public int idxCodigo(String codigoListaItems, String codigo)
			throws FileNotFoundException {
		try {
			return obtenerIndice(codigoListaItems, codigo);
		} catch (ModeloComunException e) {
			throw retornaExceptionFnfException(e);
		}
	}

	public List<Item> leerMunicipios(String codProvincia)
			throws FileNotFoundException {
		try {
			return leeMunicipios(codProvincia);
		} catch (ModeloComunException e) {
			throw retornaExceptionFnfException(e);
		}
	}

	public boolean isMunicipioEnLista(String codMunicipio)
			throws FileNotFoundException {
		try {
			return existeCodigoMunicipio(codMunicipio);
		} catch (ModeloComunException e) {
			throw retornaExceptionFnfException(e);
		}
	}

	public boolean isCodigoEnLista(String codigoListaItems, String codigo)
			throws FileNotFoundException {
		try {
			return existeCodigo(codigoListaItems, codigo);
		} catch (ModeloComunException e) {
			throw retornaExceptionFnfException(e);
		}
	}

	/**
	 * Delegates to the overload that never throws, so no exception translation is needed.
	 */
	public List<Item> getListaVacia() {
		return obtenerListaVacia();
	}

	public boolean isCodigoEnLista(List<Item> lista, String codigo) {
		return existeCodigo(lista, codigo);
	}

	public int idxCodigo(List<Item> lista, String codigo) {
		return obtenerIndice(lista, codigo);
	}

	public String getDescripcion(String codigoListaItems, String codigo)
			throws FileNotFoundException {
		try {
			return obtenerDescripcion(codigoListaItems, codigo);
		} catch (ModeloComunException e) {
			throw retornaExceptionFnfException(e);
		}
	}

	public String getDescripcion(List<Item> lista, String codigo)
			throws FileNotFoundException {
		try {
			return obtenerDescripcion(lista, codigo);
		} catch (ModeloComunException e) {
			throw retornaExceptionFnfException(e);
		}
	}

	public String getDescripcionMunicipio(String codMunicipio)
			throws FileNotFoundException {
		try {
			return obtenerDescripcionMunicipio(codMunicipio);
		} catch (ModeloComunException e) {
			throw retornaExceptionFnfException(e);
		}
	}

	@Override
	public boolean isCodigoPostalEnLista(String codMunicipio, String codPostal)
			throws ModeloComunException {
		// Both codes must be exactly five characters; anything else returns false without reading
		// the postal code list.
		if (StringUtils.defaultString(codMunicipio).length() == 5
				&& StringUtils.defaultString(codPostal).length() == 5) {

			// The returned list always starts with a blank item, which a five-character postal
			// code can never match.
			List<Item> listaCp = leerCodigosPostales(codMunicipio);

			return isCodigoEnLista(listaCp, codPostal);

		}
		return false;
	}

	@Override
	public List<Item> leerListaCodigosPostalesCompleta()
			throws ModeloComunException {

		// This is the cached list itself, so padding below changes the cached items in place and
		// later calls find them already padded.
		List<Item> listaCodigosPostales = leeItems("CodigosPostales");

		// Rellena con ceros a la izquierda los c\u00f3digos de menos de 5
		// caracteres.

		if (listaCodigosPostales != null && listaCodigosPostales.size() > 0) {
			for (Item item : listaCodigosPostales) {
				if (item.getCodigo() != null
						&& StringUtils.isNotEmpty(item.getCodigo())
						&& item.getCodigo().length() < 5) {
					// Codes shorter than five characters are left-padded with zeros, so "1234"
					// becomes "01234" and can equal a five-character municipality code; the blank
					// item is skipped by the non-empty check.
					item.setCodigo(StringUtils.leftPad(item.getCodigo(), 5,
							'0'));
				}
			}
			return listaCodigosPostales;
		}

		return listaCodigosPostales;
	}

	@Override
	public List<Item> leerCodigosPostales(String codMunicipio)
			throws ModeloComunException {
		// In this list the code holds the municipality and the description holds the postal code.
		List<Item> listaCodigosPostales = leerListaCodigosPostalesCompleta();

		if (listaCodigosPostales != null && listaCodigosPostales.size() > 0) {

			List<Item> codigosPostalesResultado = new ArrayList<Item>();

			// Primer elemento vac\u00edo por defecto.
			codigosPostalesResultado.add(new Item("", ""));

			for (Item item : listaCodigosPostales) {
				if (item.getCodigo() != null
						&& StringUtils.isNotEmpty(item.getCodigo())
						&& codMunicipio.equals(item.getCodigo())) {
					// Each match becomes a new Item whose code and description are both the postal
					// code, so lookups by postal code work with obtenerIndice.
					codigosPostalesResultado.add(new Item(item.getDescripcion(),
							item.getDescripcion()));

				}
			}
			return codigosPostalesResultado;
		}
		return null;
	}

	@Override
	public List<Item> eliminaDuplicadosListaItem(List<Item> lista) {
		// Elimina duplicados usando un conjunto ordenado

		if (lista != null && lista.size() > 0) {

			// Duplicates are items that Item's natural ordering treats as equal; the result comes
			// back sorted by that ordering, not in input order.
			Set<Item> hSetNumbers = new TreeSet<Item>();

			for (Item mi : lista) {
				hSetNumbers.add(mi);
			}

			return new ArrayList<Item>(hSetNumbers);

		}
		// Null or empty input gives a new empty list rather than null.
		return new ArrayList<Item>();
	}

}
