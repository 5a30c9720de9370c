package org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl;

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
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sf.flatpack.DataSet;
import net.sf.flatpack.Parser;
import net.sf.flatpack.brparse.BuffReaderDelimParser;
import net.sf.flatpack.brparse.BuffReaderParseFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.ConfiguracionTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemCodigoDescripcion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemInteresesDemora;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemNotarioURL;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemOcoOperacionContinuada;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemTcoOperacionContinuada;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.LectorItemsTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemsTransmisiones;

/**
 * Lector de listas de items de transmisiones a partir de ficheros de datos delimitados.
 */
public class LectorItemsTransmisionesImpl implements LectorItemsTransmisiones {

	/**
	 * This formatter is shared by every instance of the class. The synchronized getters lock only
	 * their own instance.
	 */
	private static SimpleDateFormat fecha_ddMMyyyy_con_barra = new SimpleDateFormat("dd/MM/yyyy");
	private static SimpleDateFormat fecha_yyyyMMdd           = new SimpleDateFormat("yyyyMMdd");

	private final String FICHERO_FORMATO_DOS_COLUMNAS					 = "estructura.xml";
	private final String FICHERO_FORMATO_NOTARIOS                        = "notarios.xml";
	private final String FICHERO_FORMATO_PORCENTAJE_RECARGO	             = "codigo_descripcion.xml";
	private final String FICHERO_FORMATO_INTERESES_DEMORA                = "intereses_demora.xml";
	private final String FICHERO_FORMATO_OCO_OPERACIONES_CONTINUADAS     = "oco_operaciones_continuadas.xml";
	public  final String FICHERO_FORMATO_TCO_OPERACIONES_CONTINUADAS     = "tco_operaciones_continuadas.xml";

	private static final String REGISTRO_IMPORTADO_BIEN                  = "B";
	private static final String REGISTRO_IMPORTADO_TRANSMITENTE          = "T";
	
	Logger log = Logger.getLogger(LectorItemsTransmisionesImpl.class);

	/**
	 * This holds only the parser created most recently. Every obtener* call replaces it, so a
	 * DataSet must be read and closed before the next obtener* call on this instance, or the wrong
	 * parser gets closed.
	 */
	private Parser parser     = null;
	/**
	 * When true, leerItems puts an Item("", "") at index 0 and idxCodigo skips index 0 of any list
	 * it is given.
	 */
	private boolean itemVacioInicio = false;
  String rutaBase = null;

  protected HashMap<String, List<Item>> items               = null;
  protected List<ItemInteresesDemora> itemsInteresesDemora  = null;
  protected List<ItemCodigoDescripcion> itemsPorcentajesRecargo 
  														    = null;
  protected List<ItemNotarioURL> itemsNotariosURL           = null;
  protected List<ItemOcoOperacionContinuada> itemsOcoOperacionContinuada            
                                                            = null;
  protected List<ItemTcoOperacionContinuada> itemsTcoOperacionContinuada            
                                                            = null;

  private LectorItemsWrapper lectorItemsWrapper = null;

  /** 
   * Constructor.
   */
  public LectorItemsTransmisionesImpl() {
    // This constructor adds no placeholder item and sets no wrapper.
    this(false);
  }
  
  /** 
   * Constructor.
   */
  public LectorItemsTransmisionesImpl(boolean itemVacioInicio) {
    this(null, itemVacioInicio);
  }

  /** 
   * Constructor.
   */
  public LectorItemsTransmisionesImpl(LectorItemsWrapper lectorItemsWrapper, boolean itemVacioInicio) {
    this.lectorItemsWrapper = lectorItemsWrapper;
    this.rutaBase = (lectorItemsWrapper == null) ? null : lectorItemsWrapper.getRutaBase();
    this.itemVacioInicio = itemVacioInicio;
    items               = new HashMap<String, List<Item>>();
    itemsInteresesDemora= new ArrayList<ItemInteresesDemora>();
    itemsPorcentajesRecargo = new ArrayList<ItemCodigoDescripcion>();
    itemsNotariosURL    = new ArrayList<ItemNotarioURL>();
    itemsOcoOperacionContinuada  = new ArrayList<ItemOcoOperacionContinuada>();
    itemsTcoOperacionContinuada  = new ArrayList<ItemTcoOperacionContinuada>();
  }

	/**
	 * Se obtiene el dataSet leyendo del fichero correspondiente
	 * @param codigoListaItems nombre del fichero ('isla.txt', 'provinciaEx' o 'estadoCivil')
	 * @param estructuraXML estructura XML
	 * @throws FileNotFoundException 
	 */
	@Override
  public DataSet obtenerDataSet(String codigoListaItems, String estructuraXML) throws FileNotFoundException {

		InputStream isFormato = null;
		// The format XML always comes from the classpath. If it is missing, isFormato is null and
		// the InputStreamReader constructor throws NullPointerException.
		isFormato = getClass().getResourceAsStream( "/org_bravanor_ext_pa/items/formato/"+estructuraXML);
		log.trace("isFormato [/org_bravanor_ext_pa/items/formato/"+estructuraXML+"] => "+isFormato);
		InputStreamReader pzmap = new InputStreamReader(isFormato);
		InputStream inputStream = null;
    // A data file found through rutaBase takes precedence over the classpath copy. Only when both
    // are absent is FileNotFoundException thrown.
    inputStream = PAUtils.obtenerFicheroDatos(codigoListaItems, rutaBase);

    if (inputStream == null) {
      inputStream = getClass().getResourceAsStream(
					"/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
    }
		if (inputStream == null) {
			log.info("No se ha podido generar el input stream para : /org_bravanor_ext_pa_items/"
					+ codigoListaItems + ".txt");

			throw new FileNotFoundException("/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
		}
		// Data files are decoded as ISO-8859-1 whatever the platform default is.
		InputStreamReader reader = new InputStreamReader(inputStream,
				ConfiguracionTransmisiones.JUEGO_CARACTERES_ISO_8859_1);
		// Fields are comma-separated, and double quotes enclose fields that contain commas.
		parser = BuffReaderParseFactory.getInstance().newDelimitedParser(pzmap, reader, ',', '\"',
				false);

		// ejecuta el parseado
		return parser.parse();
	}

	/**
	 * Se obtiene el dataSet leyendo del fichero
	 * Notarios desde URL de Hacienda
	 * @return dataSet de notarios o null si no se ha podido obtener
	 */
  @Override
  public DataSet obtenerDataSetFicheroNotariosURL() {

    InputStream isFormato = null;
    isFormato = getClass().getResourceAsStream(
        "/org_bravanor_ext_pa/items/formato/" + FICHERO_FORMATO_NOTARIOS);
    log.trace("isFormato [/org_bravanor_ext_pa/items/formato/" + FICHERO_FORMATO_NOTARIOS + "] => "
        + isFormato);
    InputStreamReader pzmap = new InputStreamReader(isFormato);
    try {

      // A null stream or a ModeloComunException makes this method return null, and callers treat
      // that as "use the local file".
      InputStream inputStream = PAModuloUtils
          .obtenerInputStreamURLRecurso("https://www.gobiernodecanarias.org/tributos/atc/recursos/app/tablas/Notarios-TP.txt");

      if (inputStream == null) {
        return null;
      }

      InputStreamReader reader = new InputStreamReader(inputStream, ConfiguracionTransmisiones.JUEGO_CARACTERES_ISO_8859_1);
      parser = BuffReaderParseFactory.getInstance().newDelimitedParser(pzmap, reader, ',', '\"', false);

      // ejecuta el parseado
      return parser.parse();

    } catch (ModeloComunException e) {
      log.trace("fichero url notarios no encontrado, url err\u00c3\u00b3nea");
      e.printStackTrace();
      return null;
    }

  }

  @Override
  public DataSet obtenerDataSetDatos(String directorioDatos, String codigoListaItems, String estructuraXML) throws FileNotFoundException {

    InputStream isFormato = null;
    isFormato = getClass().getResourceAsStream(
        "/org_bravanor_ext_pa/items/formato/" + estructuraXML);
    log.trace("isFormato [/org_bravanor_ext_pa/items/formato/" + estructuraXML + "] => "
        + isFormato);
    InputStreamReader pzmap = new InputStreamReader(isFormato);
    InputStream inputStream = null;
    inputStream = PAUtils.obtenerFicheroDatos(codigoListaItems, directorioDatos);

    if (inputStream == null) {
      inputStream = getClass().getResourceAsStream(
          "/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
    }
    if (inputStream == null) {
      log.info("No se ha podido generar el input stream para : /org_bravanor_ext_pa_items/"
          + codigoListaItems + ".txt");

      throw new FileNotFoundException("/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
    }
    InputStreamReader reader = new InputStreamReader(inputStream,
        ConfiguracionTransmisiones.JUEGO_CARACTERES_ISO_8859_1);
    parser = BuffReaderParseFactory.getInstance().newDelimitedParser(pzmap, reader, ',', '\"',
        false);

    // ejecuta el parseado
    return parser.parse();
  }
  @Override
  public DataSet obtenerDataSetBienesOperacionesContinuadas(String directorioDatos, String codigoListaItems, String estructuraXML) throws FileNotFoundException {

    InputStream isFormato = null;
    isFormato = getClass().getResourceAsStream(
        "/org_bravanor_ext_pa/items/formato/" + estructuraXML);
    log.trace("isFormato [/org_bravanor_ext_pa/items/formato/" + estructuraXML + "] => "
        + isFormato);
    InputStreamReader pzmap = new InputStreamReader(isFormato);
    InputStream inputStream = null;
    inputStream = PAUtils.obtenerFicheroDatos(codigoListaItems, directorioDatos);

    if (inputStream == null) {
      inputStream = getClass().getResourceAsStream(
          "/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
    }
    if (inputStream == null) {
      log.info("No se ha podido generar el input stream para : /org_bravanor_ext_pa_items/"
          + codigoListaItems + ".txt");

      throw new FileNotFoundException("/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
    }
    InputStreamReader reader = new InputStreamReader(inputStream,
        ConfiguracionTransmisiones.JUEGO_CARACTERES_ISO_8859_1);
    parser = BuffReaderParseFactory.getInstance().newDelimitedParser(pzmap, reader, ',', '\"',
        false);

    // ejecuta el parseado
    return parser.parse();
  }


  @Override
  public void cerrarParserDataSet(String mensaje) {
    if (parser != null) {
      try {
        ((BuffReaderDelimParser) parser).close();
      } catch (IOException ioe) {
        log.trace("error al cerrar el 'parser' " + (mensaje == null ? "" : mensaje) + ": " + ioe); 
      }
    }
  }

  protected boolean isItemVacioInicio() {
    return itemVacioInicio;
  }
  
  /**
   * Each call reads the source again and replaces the field. A read that produces no rows is
   * reported as FileNotFoundException.
   */
  public synchronized List<ItemNotarioURL> getItemsNotariosURL() throws FileNotFoundException {
    List<ItemNotarioURL> listaNotarios = new ArrayList<ItemNotarioURL>();
    leerItemsNotariosURL();
    if (itemsNotariosURL != null && itemsNotariosURL.size() > 0) {
      for (ItemNotarioURL iN : itemsNotariosURL) {
        listaNotarios.add(iN);
      }
      return listaNotarios;
    } else {
      throw new FileNotFoundException("error inesperado: Notarios-TP.txt, desaparecido.");
    }
	}
  
  /**
   * Lee la lista de Notarios de Canarias.
   * @return List<ItemNotarioURL> -> lista de notarios
   * @throws FileNotFoundException 
   */
  public List<ItemNotarioURL> leerItemsNotariosURL() throws FileNotFoundException {
    DataSet dataSet = obtenerDataSetFicheroNotariosURL();
    // If the remote file is unavailable or has no rows, the bundled or local Notarios-TP file is
    // read instead. The row that next() has moved to is the first notary: it is read below.
    boolean hayFila = dataSet != null && dataSet.next();
    if (!hayFila) {
      dataSet = obtenerDataSet(ItemsTransmisiones.ITEM_NOTARIOS, FICHERO_FORMATO_NOTARIOS);
      hayFila = dataSet.next();
    }
    itemsNotariosURL = new ArrayList<ItemNotarioURL>();
    // Rows whose ItemNotarioURL construction throws are skipped without a log entry.
    for (; hayFila; hayFila = dataSet.next()) {
      try {
        itemsNotariosURL.add(new ItemNotarioURL(dataSet
            .getString("MUNICIPIO"), dataSet.getString("FECHAINICIOVIGENCIA"),
            dataSet.getString("FECHAFINVIGENCIA"), dataSet.getString("NOMBRE"),
            dataSet.getString("CODIGO")));
      } catch (Exception e) {
      }
    }
    // The parser is closed only after all rows are copied, because the DataSet reads lazily
    // through it.
    cerrarParserDataSet(ItemsTransmisiones.ITEM_NOTARIOS);

    return new ArrayList<ItemNotarioURL>(itemsNotariosURL);
  }
  
  @Override
  public synchronized List<ItemTcoOperacionContinuada> getItemsTcoOperacionContinuada(String directorioImportacion) throws FileNotFoundException {
    List<ItemTcoOperacionContinuada> listaTcoOperacionesContinuadas = new ArrayList<ItemTcoOperacionContinuada>();
    leerItemsTcoOperacionContinuada(directorioImportacion);
    if (itemsTcoOperacionContinuada != null && itemsTcoOperacionContinuada.size() > 0) {
      for (ItemTcoOperacionContinuada iOCO : itemsTcoOperacionContinuada) {
        listaTcoOperacionesContinuadas.add(iOCO);
      }
      return listaTcoOperacionesContinuadas;
    } else {
      throw new FileNotFoundException("error inesperado: Archivo de entrada.txt, desaparecido.");
    }
  }
	/**
	 * Lee la lista de "Titulares de tco bienes operaciones continuadas".
	 * @return List<ItemTcoOperacionContinuada> -> lista de TCOs
	 * @throws FileNotFoundException 
	 */
  public List<ItemTcoOperacionContinuada> leerItemsTcoOperacionContinuada(String directorioImportacion) throws FileNotFoundException {
    String directorioDescarga = "";
    String archivoDescarga = "";
    String errorDataSet = "";
    // The path is split only on backslashes. For example, C:\d\imp\bienes.txt leaves
    // directorioDescarga = C:\d\imp\ and archivoDescarga = bienes. A path without backslashes
    // becomes the file name with an empty directory. A null path yields a null array and a
    // NullPointerException at .length.
    String[] desgloseDirectorio = org.apache.commons.lang.StringUtils.splitByWholeSeparator(directorioImportacion, "\\");
    for (int i = 0; i < desgloseDirectorio.length; i++) {
      directorioDescarga += desgloseDirectorio[i] + "\\";
      archivoDescarga = desgloseDirectorio[i];
    }
    
    directorioDescarga = StringUtils.remove(directorioDescarga, archivoDescarga +"\\");
    archivoDescarga = StringUtils.remove(archivoDescarga, ".txt");
    DataSet dataSet = obtenerDataSetBienesOperacionesContinuadas(directorioDescarga, archivoDescarga, FICHERO_FORMATO_TCO_OPERACIONES_CONTINUADAS);
    itemsTcoOperacionContinuada = new ArrayList<ItemTcoOperacionContinuada>();
    // Unlike the other readers, one bad row, such as a missing column that makes toUpperCase fail,
    // aborts the whole read with FileNotFoundException.
    while (dataSet.next()) {
      try {
        itemsTcoOperacionContinuada.add(new ItemTcoOperacionContinuada(
            dataSet.getString("TIPOREGISTRO").toUpperCase(),
            dataSet.getString("NUMEROLIBROREGISTRO").toUpperCase(),
            dataSet.getString("NIFNIEPASAPORTE").toUpperCase(),
            dataSet.getString("NOMBRE").toUpperCase(),
            dataSet.getString("SIGLA").toUpperCase(),
            dataSet.getString("NOMBREVIA").toUpperCase(),
            dataSet.getString("NUMERO").toUpperCase(),
            dataSet.getString("ESCALERA").toUpperCase(),
            dataSet.getString("PISO").toUpperCase(),
            dataSet.getString("PUERTA").toUpperCase(),
            dataSet.getString("PAIS").toUpperCase(),
            dataSet.getString("LOCALIDAD").toUpperCase(),
            dataSet.getString("PROVINCIA").toUpperCase(),
            dataSet.getString("MUNICIPIO").toUpperCase(),
            dataSet.getString("CODIGOPOSTAL").toUpperCase(),
            dataSet.getString("TELEFONO").toUpperCase(),
            dataSet.getString("EMAIL").toUpperCase()));
      } catch (Exception e) {
        throw new FileNotFoundException("error inesperado: Archivo de entrada.txt, desaparecido.");
      }
    }
    
    // The comparison uses NUMEROLIBROREGISTRO at PRIMARY strength, which ignores case and accents.
    // Collections.sort is stable, so rows with equal numbers keep their file order.
    Collections.sort(itemsTcoOperacionContinuada, comparaItemBienesOperacionesContinuadas);
    return new ArrayList<ItemTcoOperacionContinuada>(itemsTcoOperacionContinuada);
	}
  
  private Comparator<ItemTcoOperacionContinuada> comparaItemBienesOperacionesContinuadas = new Comparator<ItemTcoOperacionContinuada>(){
    @Override
    public int compare(ItemTcoOperacionContinuada iTCO1, ItemTcoOperacionContinuada iTCO2){

        // A new Collator is built for each comparison, using the default locale.
        Collator comparador = Collator.getInstance();
        comparador.setStrength(Collator.PRIMARY);
        return comparador.compare( iTCO1.getNumeroLibroRegistro(), iTCO2.getNumeroLibroRegistro());
      }
  };
  
	/**
	 * Lee la lista de items, obteniendo el "dataSet" correspondiente al fichero del cual se lee
	 * @param codigoListaItems nombre del fichero ('isla.txt', 'provinciaEx' o 'estadoCivil')
	 * @return List<Item> -> lista de items
	 * @throws FileNotFoundException 
	 */
	@Override
	public List<Item> leerItems(String codigoListaItems) throws FileNotFoundException {

		List<Item> resultado = null;
		// mantenemos los "Item" ya leídos en memoria y consultamos a esta lista
    // en una segunda invocación...
		if (items.get(codigoListaItems) == null) {

			// ejecuta el parseado
			DataSet dataSet = obtenerDataSet(codigoListaItems, FICHERO_FORMATO_DOS_COLUMNAS);
			resultado = new ArrayList<Item>();
      if (itemVacioInicio) {
        resultado.add(new Item("", ""));
      }
      while (dataSet.next()) {

				resultado.add(new Item(dataSet.getString("CODIGO"), dataSet.getString("DESCRIPCION")));
			}
			items.put(codigoListaItems, resultado);

			// cerrar...
      cerrarParserDataSet(null);

		} else {
			resultado = items.get(codigoListaItems);
		}
		// A copy is returned so that callers, like the sort in leerListaItemOrdenada, never
		// reorder the cached list.
		return new ArrayList<Item>(resultado);
	}
	
	/**
	 * Comparador para ordenar listas de items atendiendo a la descripcion del item
	 */
	private Comparator<Item> comparaItem = new Comparator<Item>(){
		 @Override
		 public int compare(Item item1, Item item2){

		        Collator comparador = Collator.getInstance();
		        comparador.setStrength(Collator.PRIMARY);
		        return comparador.compare( item1.getDescripcion(), item2.getDescripcion());
		 }
	};
	
	/**
	 * Metodo que devuelve una lista de items de un codigo item que es pasado por parametro.
	 * @param codigoItem nombre del fichero
	 * @return List<Item>
	 */
	@Override
	public List<Item> leerListaItemOrdenada(String codigoItem) {
		List<Item> resultado = new ArrayList<Item>();
		
		try {
			resultado = leerItems(codigoItem);
			// Under the collator the empty placeholder description sorts ahead of ordinary
			// descriptions.
			Collections.sort(resultado, comparaItem);
		} catch (FileNotFoundException e) {
			// This needs lectorItemsWrapper. The one- and two-argument constructors leave it null,
			// so this fallback throws NullPointerException there.
			return getLectorItemsWrapper().obtenerListaVacia();
		}
		return resultado;
  }
	
  /**
   * Indica si el "codigo" está entre los "codigo" de la "lista" de "Item" que se pasa por parámetro
   * @param lista lista de Item
   * @param codigo clave "codigo" que se quiere buscar
   * @return true si el dato está en la lista y false si no lo está
   * @throws FileNotFoundException 
   */
	@Override
  public boolean isCodigoEnLista(List<Item> lista, String codigo) throws FileNotFoundException {
    return idxCodigo(lista, codigo) != -1;
  }
  
  /**
   * Indica si el "codigo" está entre los "codigo" de la "lista" de "Item" que se pasa por parámetro
   * @param lista lista de Item
   * @param codigo clave "codigo" que se quiere buscar
   * @return posicion de la "lista" o -1 si no lo encuentra
   * @throws FileNotFoundException 
   */
  private int idxCodigo(List<Item> lista, String codigo) throws FileNotFoundException {
    // An empty code, a null list or an empty list all give -1.
    if (StringUtils.isEmpty(codigo) || lista == null || lista.size() <= 0) {
      return -1;
    }

    // Index 0 holds the empty placeholder when itemVacioInicio is set.
    int inicio = itemVacioInicio ? 1 : 0;
    for (int i = inicio; i < lista.size(); i++) {
      if (codigo.equals(lista.get(i).getCodigo())) {
        return i;
      }
    }
    return -1;
  }

	/**************************************************************
	* PORCENTAJES DE RECARGO
	**************************************************************/
	
	
	/**
	 * Obtiene porcentaje de "Recargo" de la lista "PorcentajesRecargo"
	 * @param fechaDevengo
	 * @param meses
	 * @return porcentaje recargo
	 * @throws FileNotFoundException 
	 */
	@Override
  public BigDecimal getPorcentajeRecargo(Date fechaDevengo, String meses) throws FileNotFoundException {
    List<ItemCodigoDescripcion> listaPorcentajes = getItemsPorcentajesRecargo();
  if (listaPorcentajes != null && listaPorcentajes.size() > 0) {
    for (ItemCodigoDescripcion iCD: listaPorcentajes) {
			  if (isFechaComprendidaEnIntervalo(fechaDevengo, iCD.getFechaInicioVigencia(), iCD.getFechaFinVigencia())) {
			    // The first row whose validity covers fechaDevengo and whose code equals meses
			    // wins, and no match gives ZERO. meses must not be null once a covering row
			    // exists.
			    if(meses.equals(iCD.getCodigo())) {
			      return (BigDecimal) ConversorNumericoTransmisiones.impTypeToNumber(iCD.getDescripcion(), 0);
			    }
			  }          
      }
      return BigDecimal.ZERO;
    } else {
      return BigDecimal.ZERO;
    }
	}
	
	public synchronized List<ItemCodigoDescripcion> getItemsPorcentajesRecargo() throws FileNotFoundException {
    // A fresh list is returned, so callers cannot alter itemsPorcentajesRecargo.
    List<ItemCodigoDescripcion> listaPorcentajes = new ArrayList<ItemCodigoDescripcion>();
    leerItemsPorcentajesRecargo(ItemsTransmisiones.ITEM_PORCENTAJES_RECARGO);
    if (itemsPorcentajesRecargo != null && itemsPorcentajesRecargo.size() > 0) {
      for (ItemCodigoDescripcion iCD: itemsPorcentajesRecargo) {
        listaPorcentajes.add(iCD);
      }
      return listaPorcentajes;
    } else {
      throw new FileNotFoundException("error inesperado: PorcentajesRecargo.txt, desaparecido.");
    }
	}
	
	/**
	 * Lee la lista de "PorcentajesRecargo".
	 * @param tabla
	 * @return lista Porcentajes de Recargo
	 * @throws FileNotFoundException 
	 */
	private List<ItemCodigoDescripcion> leerItemsPorcentajesRecargo(String tabla) throws FileNotFoundException {
		DataSet dataSet = obtenerDataSet(tabla, FICHERO_FORMATO_PORCENTAJE_RECARGO);
		itemsPorcentajesRecargo = new ArrayList<ItemCodigoDescripcion>();
    while (dataSet.next()) {
      try {
        // An empty date column is stored as null, so the row is kept but never matches a date.
        // Rows with unparseable dates are dropped.
        itemsPorcentajesRecargo.add(new ItemCodigoDescripcion(
            dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? null : fecha_ddMMyyyy_con_barra.parse(dataSet.getString("FECHAINICIOVIGENCIA")),
            dataSet.getString("FECHAFINVIGENCIA").isEmpty() ? null : fecha_ddMMyyyy_con_barra.parse(dataSet.getString("FECHAFINVIGENCIA")), 
            dataSet.getString("CODIGO"),
            dataSet.getString("DESCRIPCION")));
      } catch (ParseException e) { 
      } catch (Exception e) { 
      }
    }

      // This calls close directly because obtenerDataSet has just assigned parser.
      try {
        ((BuffReaderDelimParser) parser).close();
      } catch (IOException ioe) { log.trace("error al cerrar el parser : " + ioe); }
    
      return new ArrayList<ItemCodigoDescripcion>(itemsPorcentajesRecargo);
	}
	
	/**************************************************************
	* INTERESES DE DEMORA POR AÑO
	**************************************************************/

	/**
	 * Obtiene importe "Demora" teniendo en cuenta varias "modalidades".
	 * @param fecha
	 * @param modalidadInteres
	 * @return importe Demora
	 * @throws FileNotFoundException 
	 */
	@Override
  public BigDecimal getCalculoIntereses(String fecha, String concepto, String modalidadInteres, String fechaFinPlazo, String fechaPrevistaPresentacion, BigDecimal cuotaResultante) throws FileNotFoundException {
    BigDecimal totalDemora = new BigDecimal(0);
    List<ItemInteresesDemora> listaIntereses = getItemsInteresesDemora();
  if (listaIntereses != null && listaIntereses.size() > 0) {
    List<ItemInteresesDemora> item = new ArrayList<ItemInteresesDemora>();
    int i = 0;
    for (ItemInteresesDemora iID : listaIntereses) {    
          // Once the first item of this modality whose period contains fecha is found, i becomes 1
          // and the "|| i >= 1" part takes in every later item of the same modality whatever its
          // dates. The file's row order therefore defines the sequence of periods, and each step
          // adds the interest for the newest period only.
          if (iID.getModalidadInteres().equals(modalidadInteres) && (isFechaComprendidaEnIntervalo(FechaUtils.getFechaDesdeString(fecha), iID.getFechaInicioVigencia(), iID.getFechaFinVigencia()) || i >= 1)) {
              item.add(iID);
              i++;
              // The growing list is passed in with i as its size, so calcularIntereses always
              // works on item.get(i-1), the period just added. Items of another modality never
              // increase i.
              totalDemora = totalDemora.add(calcularIntereses(item,i,fecha,concepto,fechaFinPlazo,fechaPrevistaPresentacion, cuotaResultante));
      }
        }
    }
    return totalDemora;
	}
  
  public synchronized List<ItemInteresesDemora> getItemsInteresesDemora() throws FileNotFoundException {
    List<ItemInteresesDemora> listaInteresesDemora = new ArrayList<ItemInteresesDemora>();
	  // The table is read again on every call, so changes to the file are picked up without a
	  // restart.
	  leerItemsInteresesDemora(ItemsTransmisiones.ITEM_INTERESES_DEMORA);
	  if (itemsInteresesDemora != null && itemsInteresesDemora.size() > 0) {
	    for (ItemInteresesDemora iID : itemsInteresesDemora) {
	      listaInteresesDemora.add(iID);
	    }
	    return listaInteresesDemora;
	  } else {
	    throw new FileNotFoundException("error inesperado: InteresesDemora.txt, desaparecido.");
	  }
	}
	
	/**
	 * Lee la lista de "InteresesDemora".
	 * @param tabla
	 * @return lista Intereses de demora
	 * @throws FileNotFoundException 
	 */
	private List<ItemInteresesDemora> leerItemsInteresesDemora(String tabla) throws FileNotFoundException {
		DataSet dataSet = obtenerDataSet(tabla, FICHERO_FORMATO_INTERESES_DEMORA);
		itemsInteresesDemora = new ArrayList<ItemInteresesDemora>();
		
  while (dataSet.next()) {
    try {
      itemsInteresesDemora.add(new ItemInteresesDemora(
          dataSet.getString("ANNO"),
          dataSet.getString("TIPOINTERES").isEmpty() ? null : new BigDecimal(dataSet.getString("TIPOINTERES").replace(",", ".")),
          dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? null : fecha_ddMMyyyy_con_barra.parse(dataSet.getString("FECHAINICIOVIGENCIA")),
          dataSet.getString("FECHAFINVIGENCIA").isEmpty() ? null : fecha_ddMMyyyy_con_barra.parse(dataSet.getString("FECHAFINVIGENCIA")), 
          dataSet.getString("MODALIDADINTERES"),
          dataSet.getString("DIASANNO").isEmpty() ? null : new BigDecimal(dataSet.getString("DIASANNO").replace(",", "."))));
      } catch (ParseException e) {
      } catch (Exception e) {
      }
		}
    try 
    {
      ((BuffReaderDelimParser) parser).close();
    } catch (IOException ioe) { log.trace("error al cerrar el parser : " + ioe); }

    return new ArrayList<ItemInteresesDemora>(itemsInteresesDemora);
	}
	
	
  /**
	 * Calcula el importe de "Demora" en función de unas cantidad de años y varios datos.
	 * @param item
	 * @param i
	 * @param fecha
	 * @param concepto
	 * @param fechaFinPlazo
	 * @param fechaPrevistaPresentacion
	 * @param cuotaResultante
	 */
	private BigDecimal calcularIntereses(List<ItemInteresesDemora> item, int i, String fecha, String concepto, String fechaFinPlazo, String fechaPrevistaPresentacion, BigDecimal cuotaResultante) {
		int dias;
		BigDecimal importeDemora = new BigDecimal(0);
		
		//Días demora
    if (i == 1) { //El primer periodo
      if (("A25".equals(concepto) || "VPO".equals(concepto))
          && PATransmisionesUtils.isMismoAnno(fecha, fechaPrevistaPresentacion, "dd/MM/yyyy")) {
        //Si Concepto es 'A25' o 'VPO' y la 'fecha' es del mismo año que la 'fecha Prevista de Presentación' --> 'días de demora' = días entre 'fecha Fin Plazo' y 'fecha Prevista de Presentación'
        dias = PATransmisionesUtils.getDiasEntreFechas(FechaUtils.getFechaDesdeString(fechaFinPlazo),
            FechaUtils.getFechaDesdeString(fechaPrevistaPresentacion));
      } else if(!("A25".equals(concepto) || "VPO".equals(concepto))
          && PATransmisionesUtils.isMismoAnno(fecha, fechaPrevistaPresentacion, "dd/MM/yyyy")) {
        //Si Concepto es distinto a 'A25' o 'VPO' y la 'fecha' es del mismo año que la 'fecha Prevista de Presentación'  --> 'días de demora' = días entre 'fecha' y 'fecha Prevista de Presentación'
        dias = PATransmisionesUtils.getDiasEntreFechas(FechaUtils.getFechaDesdeString(fecha),
            FechaUtils.getFechaDesdeString(fechaPrevistaPresentacion));
      } else if(!("A25".equals(concepto) || "VPO".equals(concepto))) {
        //Si Concepto es distinto a 'A25' o 'VPO'  --> 'días de demora' = días entre 'fecha' y 'fecha fin de vigencia del registro'
        dias = PATransmisionesUtils.getDiasEntreFechas(FechaUtils.getFechaDesdeString(fecha),
            item.get(0).getFechaFinVigencia());
      } else {
        //Si Concepto es 'A25' o 'VPO'  --> 'días de demora' = días entre 'fecha Fin Plazo' y 'fecha fin de vigencia del registro
        dias = PATransmisionesUtils.getDiasEntreFechas(FechaUtils.getFechaDesdeString(fechaFinPlazo),
            item.get(0).getFechaFinVigencia());
      }
		}
    else { //El resto de periodos
      // Later periods count from their own start date through the presentation date, or through
      // the period end, with one day added so the last day counts. For example, a start of 01/01
      // and an end of 31/12 in a 365-day year give getDiasEntreFechas(01/01, 01/01 of the next
      // year), which is 365 days.
      if(FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaPrevistaPresentacion), item.get(i-1).getFechaFinVigencia())){ //Si la fecha presentacion es anterior a la fecha de fin de vigencia
        //'días de demora' = días entre 'fecha inicio' y 'fecha Prevista de Presentación'
        dias = PATransmisionesUtils.getDiasEntreFechas(item.get(i-1).getFechaInicioVigencia(),
            PATransmisionesUtils.introduceDiasMas(FechaUtils.getFechaDesdeString(fechaPrevistaPresentacion), 1));
      } else {//Resto de casos
        //'días de demora' = días entre 'fecha inicio' y 'fecha fin de vigencia del registro'
        dias = PATransmisionesUtils.getDiasEntreFechas(item.get(i-1).getFechaInicioVigencia(),
            PATransmisionesUtils.introduceDiasMas(item.get(i-1).getFechaFinVigencia(), 1));
      }
		}
		BigDecimal diasBig = (BigDecimal)ConversorNumericoTransmisiones.impTypeToNumber(ConversorNumericoTransmisiones.numberToImpA3_0Type(dias, 3, 0), 0);
    BigDecimal tipoInteres = OperacionesUtils.getBigDecimalDeNumber(item.get(i-1).getTipoInteres(), 3);
    BigDecimal diasAnno = OperacionesUtils.getBigDecimalDeNumber(item.get(i-1).getDiasAnno(), 0);
    BigDecimal diasAnno100 = diasAnno.multiply(new BigDecimal(100));
    
   //Importe Demora parcial = cuota resultante * días de demora * interés / (100 * días año)
   if(cuotaResultante != null && cuotaResultante.doubleValue() != Double.valueOf(0.0)){
		  importeDemora = cuotaResultante.multiply(diasBig).multiply(tipoInteres);
      importeDemora= OperacionesUtils.divide(importeDemora, diasAnno100);
   }
		return importeDemora;
	}
	
  /**
   * Comprueba si la fecha se encuentra en un intervalo de fechas.
   * @param fecha
   * @param fechaInicial
   * @param fechaFinal
   * @return <em>true</em> en caso de valor comprendido en el intervalo; <em>false</em> no comprendido
   */
  public boolean isFechaComprendidaEnIntervalo(Date fecha, Date fechaInicial, Date fechaFinal) {
    
    // Any null date, including the null stored for an empty date column, means the item never
    // matches.
    if (fechaInicial == null || fechaFinal == null || fecha == null) {
			return false;
		}
		else {
		  // A period whose start is not in order before its end never contains any date.
		  if(!FechaUtils.isFechaEnOrden(fechaInicial, fechaFinal, true)){ return false; }
		  return (FechaUtils.isFechaEnOrden(fechaInicial, fecha, true) && FechaUtils.isFechaEnOrden(fecha, fechaFinal, true));
		}
	}
  /**
   * Obtener descripción a partir del código.
   */
  @Override
  public String obtenerDescripcion(String codigoListaItems, 
      String codigo) throws ModeloComunException {

    return getLectorItemsWrapper().obtenerDescripcion(codigoListaItems, Item.class, codigo);
  }
  
  @Override
  public List<Item> leeItems(String codigoListaItems)
      throws ModeloComunException {
    return getLectorItemsWrapper().leeItems(codigoListaItems, Item.class);
  }
  
  @Override
  public List<Item> obtenerListaVacia() {
    return getLectorItemsWrapper().obtenerListaVacia();
  }


  public LectorItemsWrapper getLectorItemsWrapper() {
    return lectorItemsWrapper;
  }


  public void setLectorItemsWrapper(LectorItemsWrapper lectorItemsWrapper) {
    this.lectorItemsWrapper = lectorItemsWrapper;
  }

}
