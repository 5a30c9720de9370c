package org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.flatpack.DataSet;
import net.sf.flatpack.Parser;
import net.sf.flatpack.brparse.BuffReaderDelimParser;
import net.sf.flatpack.brparse.BuffReaderParseFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.transmisiones.comun.logica.ConfiguracionTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemNotario;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.LectorItemsTransmisiones;

/**
 * Clase que lee los ficheros de items
 * 
 * cada fichero consta de dos columnas, la primera será el código, y la segunda
 * la descripción. los ficheros de items deberán estar definidos en el directorio
 * org_bravanor_ext_pa_items
 *
 * el nombre de los ficheros de items debe ser igual al código utilizado para leerlos,seguido de la extensión (<code>.txt</code>)
 *
 * las columnas de los ficheros de items deben estar separadas por comas, y opcionalmente los valores pueden ir entre comillas dobles
 */
public class LectorItemsTransmisionesImpl implements LectorItemsTransmisiones  {
	
	/** Formato del fichero de items de definición de las columnas */
	private final String FICHERO_FORMATO_DOS_COLUMNAS = "estructura.xml";
	
	/** Formato del fichero de items de notarios */
	private final String FICHERO_FORMATO_NOTARIOS = "Notarios.xml";

	Logger log = Logger.getLogger(LectorItemsTransmisionesImpl.class);
	
	/** Parser de ficheros de Items*/
	private Parser parser = null;

	/**
	 * Flag para saber si hay que añadir un item vacio o no al inicio de las listas
	 */
	private boolean itemVacioInicio = false;

	/** estructura para almacenar los items ya leídos */
	protected HashMap<String, List<Item>> items = null;

	/** estructura para almacenar los items de notarios */
	protected List<ItemNotario> itemsNotarios = null;

	/** estructura para almacenar los items de porcentajes de recargo */
	protected List<Item> itemsPorcentajesRecargo = null;

	private LectorItemsWrapper lectorItemsWrapper = null;
	
	public LectorItemsTransmisionesImpl() {
		this(false);
	}

	/**
	 * @param itemVacioInicio
	 */
	public LectorItemsTransmisionesImpl(boolean itemVacioInicio) {
		this(null, itemVacioInicio);
	}

	/**
	 * @param lectorItemsWrapper
	 * @param itemVacioInicio
	 */
	public LectorItemsTransmisionesImpl(LectorItemsWrapper lectorItemsWrapper,
			boolean itemVacioInicio) {

		// The constructors without a wrapper leave it null. Notary lookups then log an error and
		// find nothing until setLectorItemsWrapper is called.
		this.lectorItemsWrapper = lectorItemsWrapper;
		this.itemVacioInicio = itemVacioInicio;
		
		items = new HashMap<String, List<Item>>();
		
		itemsNotarios = new ArrayList<ItemNotario>();

		itemsPorcentajesRecargo = new ArrayList<Item>();
		
	}

	
	/**
	 * 
	 * Método que obtiene el dataset...
	 * 
	 * @param codigoListaItems
	 * @param estructuraXML
	 * @return
	 * @throws FileNotFoundException
	 */
	public DataSet obtenerDataSet(String codigoListaItems, String estructuraXML)
			throws FileNotFoundException {
		
		
		//Estructura
		InputStream isFormato = null;

		isFormato = getClass().getResourceAsStream("/org_bravanor_ext_pa/items/formato/" + estructuraXML);
		log.trace("isFormato [/org_bravanor_ext_pa/items/formato/"
				+ estructuraXML + "] => " + isFormato);
		// The format definition is read with the platform default charset, while item data is read
		// as ISO-8859-1. Format and data also come from different resource directories.
		InputStreamReader readerFormato = new InputStreamReader(isFormato);
		
		//Contenido -DATOS ITEMS-
		InputStream inputStream = getClass().getResourceAsStream("/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
		if (inputStream == null) {
			log.info("No se ha podido generar el input stream para : /org_bravanor_ext_pa_items/"
					+ codigoListaItems + ".txt");
			throw new FileNotFoundException("/org_bravanor_ext_pa_items/"
					+ codigoListaItems + ".txt");
		}
		InputStreamReader reader = new InputStreamReader(inputStream,
				ConfiguracionTransmisiones.JUEGO_CARACTERES_ISO_8859_1);
		// The parser is kept in a field only so cerrarParserDataSet can close it. Each call
		// replaces it, so a DataSet must be fully read and closed before the next call.
		parser = BuffReaderParseFactory.getInstance().newDelimitedParser(
				readerFormato, reader, ',', '"', false);
		DataSet dataSet = parser.parse();
		return dataSet;
	}
	
	/**
	 * Método que cierra los parser de DataSet
	 * 
	 * @param mensaje
	 */
	public void cerrarParserDataSet(String mensaje) {
		
		// Close errors are only traced, never rethrown, and mensaje only adds context. The field
		// is not cleared, so later calls close the same parser again.
		if (parser != null) {
			// liberamos el flujo del fichero...
			try {
				((BuffReaderDelimParser) parser).close();
			} catch (IOException ioe) {
				log.trace("error al cerrar el 'parser' "
						+ (mensaje == null ? "" : mensaje) + ": " + ioe);
			}
		}
		
	}
	
	/**
	 * @return the itemVacioInicio
	 */
	protected boolean isItemVacioInicio() {
		return itemVacioInicio;
	}

	/**
	 * Metodo que escribe la parte de lectura/cache de items
	 * 
	 * @return
	 * @throws ModeloComunException
	 */
	@SuppressWarnings("unchecked")
	protected List<ItemNotario> leerItemsNotarioWrapper()
			throws ModeloComunException {

		ItemNotario item = null;
		// The notary list is loaded only while it is empty. An empty load is therefore retried on
		// the next call, and actualizarItemsNotarios forces a reload by emptying the list. Without
		// a wrapper nothing is loaded and an empty list is returned.
		if (itemsNotarios.isEmpty()) {

			if (getLectorItemsWrapper() != null) {

				itemsNotarios = getLectorItemsWrapper().leeItems(
						"Notarios", ItemNotario.class);
				if (itemsNotarios != null) {

					for (Iterator iterator = itemsNotarios.iterator(); iterator
							.hasNext();) {
						item = (ItemNotario) iterator.next();

						//tratamiento de codigo municipio para que no lleguemos con el codigo sin provincia
						try {
							
							// Municipality codes are left-padded to five digits and the province
							// is taken from the first two; for example "1001" becomes "01001" with
							// province "01". Callers filtering by municipio must pass the padded
							// form.
							item.setMunicipio(StringUtils.leftPad(item.getMunicipio(), 5, '0'));
							item.setProvincia(StringUtils.isEmpty(item
									.getMunicipio()) ? null : item.getMunicipio()
									.substring(0, 2));
							// inicializamos el nombre del notario para mejorar
							// la comparación de los registros cuando no existe el
							// código previo
							item.setNombre(item.getNombre() == null ? null : item
									.getNombre().toUpperCase());

						} catch (Exception e) {
							log.info(item.toString());
							throw (ModeloComunException)e.getCause();
						}

					}
					// The cache is kept sorted by name, so searches by code return the first
					// matching notary in name order.
					Collections.sort(itemsNotarios,
							comparaItemNotario);
				} else {
					itemsNotarios = new ArrayList<ItemNotario>();
				}
			} else {

				log.error("El  'lectorItemsWrapper'  es nulo");
			}
		}

		// Returns a copy so callers cannot alter the cached notary list.
		return new ArrayList<ItemNotario>(itemsNotarios);
	}

	@Override
	public void actualizarItemsNotarios() throws FileNotFoundException {
		
		// Order matters here. The wrapper cache is cleared before reading again; otherwise the
		// emptied list would be refilled with the previous data. This call requires a wrapper to
		// be set.
		this.itemsNotarios = new ArrayList<ItemNotario>();
		
		//limpiamos el cache de notarios para que refresque
		getLectorItemsWrapper().limpiarCache();
		
		leerItemsNotarios();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.bravanor.ext.pa.transmisiones.comun.logica.managers.LectorItemsTransmisiones
	 * #leerItemsNotarios()
	 */
	@Override
	public List<ItemNotario> leerItemsNotarios() throws FileNotFoundException {

		try {

			return leerItemsNotarioWrapper();
		} catch (ModeloComunException mce) {

			throw (FileNotFoundException) mce.getCause();
		}

	}

	@Override
	public List<Item> leerNotarios(Date fechaDocumento, String provincia,
			String municipio) throws FileNotFoundException {

		// A null date returns null, not an empty list.
		if (fechaDocumento == null) {
			return null;
		}

		List<ItemNotario> listaNotarios = leerItemsNotarios();

		if (listaNotarios == null || listaNotarios.size() <= 0) {

			return null;
		}

		List<Item> notarios = new ArrayList<Item>();

		for (ItemNotario itemNotario : listaNotarios) {

			// Entries with an empty code are kept as blank items whatever the date or filters.
			if (!StringUtils.isNotEmpty(itemNotario.getCodigo())) {

				notarios.add(new Item("", ""));
			} else {

				if ((itemNotario.getFechaHasta() == null && FechaUtils
						.isFechaEnOrden(itemNotario.getFechaDesde(),
								fechaDocumento, true))
						|| (FechaUtils.isFechaEnOrden(itemNotario
								.getFechaDesde(), fechaDocumento, true) && FechaUtils
								.isFechaEnOrden(fechaDocumento, itemNotario
										.getFechaHasta(), true))) {

					// For entries in force on fechaDocumento, filtering uses municipio when given,
					// otherwise provincia, otherwise none.
					if (StringUtils.isNotEmpty(municipio)) {
						if (municipio.equals(itemNotario.getMunicipio())) {
							notarios.add(new Item(itemNotario.getCodigo(),
									itemNotario.getNombre()));
						}

					} else {

						if (StringUtils.isNotEmpty(provincia)) {
							if (provincia.equals(itemNotario.getProvincia())) {
								notarios.add(new Item(itemNotario.getCodigo(),
										itemNotario.getNombre()));
							}
						} else {

							notarios.add(new Item(itemNotario.getCodigo(),
									itemNotario.getNombre()));
						}

					}
				}
			}
		}

		return notarios;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.bravanor.ext.pa.transmisiones.comun.logica.managers.LectorItemsTransmisiones
	 * #getProvinciaNotario(java.util.Date, java.lang.String)
	 */
	@Override
	public String getProvinciaNotario(Date fechaDocumento,
			String codigoNotario) throws FileNotFoundException {

		// Unlike leerNotarios, a missing date or no match gives an empty string. Only notaries in
		// force on the date are considered, and the first one in name order wins.
		if (fechaDocumento == null) {
			return "";
		}
		List<ItemNotario> listaNotarios = leerItemsNotarios();

		if (listaNotarios == null || listaNotarios.size() <= 0) {

			return "";
		}

		for (ItemNotario itemNotario : listaNotarios) {

			if (StringUtils.isNotEmpty(itemNotario.getCodigo())) {

				if ((itemNotario.getFechaHasta() == null && FechaUtils
						.isFechaEnOrden(itemNotario.getFechaDesde(),
								fechaDocumento, true))
						|| (FechaUtils.isFechaEnOrden(itemNotario
								.getFechaDesde(), fechaDocumento, true) && FechaUtils
								.isFechaEnOrden(fechaDocumento, itemNotario
										.getFechaHasta(), true))) {

					if (codigoNotario.equals(itemNotario.getCodigo())) {
						return itemNotario.getProvincia();
					}
				}
			}
		}

		return "";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.bravanor.ext.pa.transmisiones.comun.logica.managers.LectorItemsTransmisiones
	 * #getMunicipioNotario(java.util.Date, java.lang.String)
	 */
	@Override
	public String getMunicipioNotario(Date fechaDocumento,
			String codigoNotario) throws FileNotFoundException {

		// Same rules as getProvinciaNotario; the result is the padded five-digit municipality
		// code.
		if (fechaDocumento == null) {
			return "";
		}
		List<ItemNotario> listaNotarios = leerItemsNotarios();

		if (listaNotarios == null || listaNotarios.size() <= 0) {

			return "";
		}

		for (ItemNotario itemNotario : listaNotarios) {

			if (StringUtils.isNotEmpty(itemNotario.getCodigo())) {

				if ((itemNotario.getFechaHasta() == null && FechaUtils
						.isFechaEnOrden(itemNotario.getFechaDesde(),
								fechaDocumento, true))
						|| (FechaUtils.isFechaEnOrden(itemNotario
								.getFechaDesde(), fechaDocumento, true) && FechaUtils
								.isFechaEnOrden(fechaDocumento, itemNotario
										.getFechaHasta(), true))) {

					if (codigoNotario.equals(itemNotario.getCodigo())) {
						return itemNotario.getMunicipio();
					}
				}
			}
		}

		return "";
	}

	/**
	 * Método que obtiene los items para una lista dada
	 * 
	 * @param codigoListaItems
	 *            el codigo del fichero que contiene la lista de items
	 */
	@Override
	public List<Item> leerItems(String codigoListaItems)
			throws FileNotFoundException {

		List<Item> resultado = null;

		// comprobamos si ya hemos leido antes estos items
		if (items.get(codigoListaItems) == null) {

			DataSet dataSet = obtenerDataSet(codigoListaItems,
					FICHERO_FORMATO_DOS_COLUMNAS);

			resultado = new ArrayList<Item>();
			if (itemVacioInicio) {
				resultado.add(new Item("", ""));
			}

			while (dataSet.next()) {
				resultado.add(new Item(dataSet.getString("CODIGO"), dataSet
						.getString("DESCRIPCION")));
			}

			// cacheamos los items
			items.put(codigoListaItems, resultado);

			cerrarParserDataSet(null);
			
		} else {

			resultado = items.get(codigoListaItems);
		}

		
		// Returns a copy so that sorting in leerListaItemOrdenada does not reorder the cached
		// list.
		return new ArrayList<Item>(resultado);
	}

	/**
	 * Comparador de descripciones de notarios
	 */
	private Comparator<ItemNotario> comparaItemNotario = new Comparator<ItemNotario>() {

		@Override
		public int compare(ItemNotario item1, ItemNotario item2) {

			// Definimos un comparador de Collator para que ordene
			// correctamente las palabras,
			// es decir que trate las letras como caracteres validos
			// en lugar de tratarlas como puntos Unicode
			Collator comparador = Collator.getInstance();

			// Se definen las reglas de la comparación
			comparador.setStrength(Collator.PRIMARY);

			// PRIMARY strength ignores case and accents, so "Álvarez" and "ALVAREZ" compare equal.
			// A new Collator for the default locale is created on each comparison.
			return comparador.compare(item1.getNombre(), item2.getNombre());
		}

	};

	/**
	 * COMPARADOR DE DESCRIPCIONES
	 */
	private Comparator<Item> comparaItem = new Comparator<Item>() {

		@Override
		public int compare(Item item1, Item item2) {

			// Definimos un comparador de Collator para que ordene
			// correctamente las palabras,
			// es decir que trate las letras como caracteres validos
			// en lugar de tratarlas como puntos Unicode
			Collator comparador = Collator.getInstance();

			// Se definen las reglas de la comparación
			comparador.setStrength(Collator.PRIMARY);

			// Same collation rules as for notaries. An empty description sorts before any
			// non-empty one, so the leading blank item stays first after sorting.
			return comparador.compare(item1.getDescripcion(), item2
					.getDescripcion());

		}

	};

	/**
	 * Método que devuelve los items para una lista y los ordena
	 * 
	 * @param codigoItem
	 * @return
	 */
	@Override
	public List<Item> leerListaItemOrdenada(String codigoItem) {

		List<Item> resultado = new ArrayList<Item>();

		try {

			resultado = leerItems(codigoItem);

			// ordenamos la lista con el comparador definido
			Collections.sort(resultado, comparaItem);

		} catch (FileNotFoundException e) {

			// A missing file yields a single blank item, even when itemVacioInicio is false.
			return getListaVacia();
		}

		return resultado;
	}

	/**
	 * Método que nos indica si el código está en una lista dada
	 * 
	 * @param lista
	 * @param codigo
	 * @return
	 * @throws FileNotFoundException
	 */
	@Override
	public boolean isCodigoEnLista(List<Item> lista, String codigo)
			throws FileNotFoundException{

		if (idxCodigo(lista, codigo) != -1) {

			return true;
		}

		return false;
	}

	/**
	 * Método que nos indica el idx de un código en una lista. Devuelve -1 si no lo
	 * encuentra
	 * 
	 * @param lista
	 * @param codigo
	 * @return
	 * @throws FileNotFoundException
	 */
	private int idxCodigo(List<Item> lista, String codigo)
			throws FileNotFoundException {

		if (StringUtils.isEmpty(codigo) || lista == null || lista.size() <= 0) {
			return -1;
		}

		// Position 0 is skipped when itemVacioInicio is set, because it holds the blank item added
		// by leerItems; the list is expected to come from there.
		int inicio = (itemVacioInicio ? 1 : 0);

		for (int i = inicio; i < lista.size(); i++) {

			if (codigo.equals(lista.get(i).getCodigo())) {

				return i;
			}
		}

		return -1;
	}

	/**
	 * Método que obtiene si el código del notario existe en la lista
	 * 
	 * @param codigoNotario
	 * @param fechaDocumento
	 * @param provincia
	 * @param municipio
	 * @return
	 * @throws FileNotFoundException
	 */
	@Override
	public boolean isCodigoNotarioEnLista(String codigoNotario,
			Date fechaDocumento, String provincia, String municipio)
			throws FileNotFoundException {

		if (idxCodigoNotario(codigoNotario, fechaDocumento, provincia,
				municipio) != -1) {

			return true;
		}

		return false;
	}

	/**
	 * Método que nos indica el idx de un código en una lista. Devuelve -1 si no lo
	 * encuentra
	 * 
	 * @param codigoNotario
	 * @param fechaDocumento
	 * @param provincia
	 * @param municipio
	 * @return
	 * @throws FileNotFoundException
	 */
	private int idxCodigoNotario(String codigoNotario, Date fechaDocumento,
			String provincia, String municipio) throws FileNotFoundException {

		// Both province and municipality are required, so leerNotarios ends up filtering by
		// municipio only. The index returned is a position in that filtered list.
		if (StringUtils.isEmpty(codigoNotario)
				|| StringUtils.isEmpty(provincia)
				|| StringUtils.isEmpty(municipio) || fechaDocumento == null) {
			return -1;
		}

		List<Item> listaNotarios = leerNotarios(
				fechaDocumento, provincia, municipio);

		if (listaNotarios == null || listaNotarios.size() <= 0) {

			return -1;
		}

		for (int i = 0; i < listaNotarios.size(); i++) {

			if (codigoNotario.equals(listaNotarios.get(i).getCodigo())) {

				return i;
			}
		}

		return -1;
	}

	/**
	 * Método que obtiene la descripción de un porcentaje de recargo para un número de meses dado
	 * 
	 * @param meses 
	 * @return
	 * @throws FileNotFoundException
	 */
	@Override
	public String getPorcentajeRecargo(String meses) throws FileNotFoundException {

		// The list is loaded twice per call; after the first read, both loads come from the
		// leerItems cache. Assigning lista inside leerItemsPorcentajesRecargo changes only the
		// local variable, so itemsPorcentajesRecargo stays empty.
		int idx = idxPorcentajeRecargo(leerItemsPorcentajesRecargo(itemsPorcentajesRecargo, "PorcentajesRecargo"), meses);

		return (idx == -1 ? null : leerItemsPorcentajesRecargo(itemsPorcentajesRecargo, "PorcentajesRecargo").get(idx).getDescripcion());
	}

	/**
	 * Método que obtiene el idx de un porcentaje de recargo en una lista dada. Devuelve -1 si no lo
	 * encuentra
	 *  
	 * @param lista
	 * @param meses 
	 * @return
	 * @throws FileNotFoundException
	 */
	private int idxPorcentajeRecargo(List<Item> lista, String meses) throws FileNotFoundException {

		if (lista == null) {
			
			return -1;
		}

		if(StringUtils.isEmpty(meses)) {
			
			return -1;
		}
		
		
		int inicio = (isItemVacioInicio() ? 1 : 0);

		for (int i = inicio; i < lista.size(); i++) {

			if(meses.equals(lista.get(i).getCodigo())) {

				return i;
			}
		}

		return -1;
	}
	
	/**
	 * Método que obtiene los items de porcentajes de recargo
	 * 
	 * @param lista
	 * @param codigoListaItems 
	 * @return
	 * @throws FileNotFoundException
	 */
	private List<Item> leerItemsPorcentajesRecargo(List<Item> lista, String codigoListaItems) throws FileNotFoundException {

		if (lista.isEmpty() ) {

			if (StringUtils.isNotEmpty(codigoListaItems)) {

				lista = leerItems(codigoListaItems);
			} else {

				log.info("El 'codigoListaItems' que identifica el fichero de porcentajes de recargo es nulo o vacío");
			}
		}

		return new ArrayList<Item>(lista);
	}
	
	/**
	 * Nos devuelve una lista con una opción vacía
	 * 
	 * @return
	 */
	private List<Item> getListaVacia() {

		List<Item> listaItem = new ArrayList<Item>();
		listaItem.add(new Item("", ""));

		return listaItem;
	}

	/**
	 * @return the lectorItemsWrapper
	 */
	public LectorItemsWrapper getLectorItemsWrapper() {
		return lectorItemsWrapper;
	}

	/**
	 * setter de lectorItemsWrapper
	 * 
	 * @param lectorItemsWrapper
	 */
	public void setLectorItemsWrapper(LectorItemsWrapper lectorItemsWrapper) {
		this.lectorItemsWrapper = lectorItemsWrapper;
	}
	

}
