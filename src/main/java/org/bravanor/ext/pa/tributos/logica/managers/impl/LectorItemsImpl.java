package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import net.sf.flatpack.DataSet;
import net.sf.flatpack.Parser;
import net.sf.flatpack.brparse.BuffReaderDelimParser;
import net.sf.flatpack.brparse.BuffReaderParseFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.ItemAbstracto;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class LectorItemsImpl implements LectorItems {

   
    private final String FICHERO_FORMATO_DOS_COLUMNAS = "/org_bravanor_ext_pa/items/formato/estructura.xml";

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    private   boolean itemVacioInicio = false;

    Logger log = LogManager.getLogger(LectorItemsImpl.class);

    /** Cache de items */
    protected HashMap<String, List<? extends ItemAbstracto>> cacheItems = null;

    /** Cache de items en formato de Strings */
    protected HashMap<String, List<List<String>>> cacheItemsComoStrings = null;

    public LectorItemsImpl(boolean itemVacioInicio) {
	super();
	this.itemVacioInicio = itemVacioInicio;
	cacheItems = new HashMap<String, List<? extends ItemAbstracto>>();
	cacheItemsComoStrings = new HashMap<String, List<List<String>>>();
    }

    /**
     * By default the lists carry the blank first item.
     */
    public LectorItemsImpl() {
	this(true);
    }

    /**
     * This variant is never cached and takes the format file by name rather than by class.
     */
    @SuppressWarnings("unchecked")
    public List<List<String>> leeItemsComoStrings(String codigoListaItems,String ficheroFormatoXML) throws ModeloComunException {

	InputStreamReader reader = obtenerFicheroDatos(codigoListaItems, null);
	if (reader == null) {
	    throw new ModeloComunException("No se ha podido obtener el fichero de datos del item", new FileNotFoundException());
	}

	InputStreamReader lectorFormato = obtenerFicheroFormato(codigoListaItems, ficheroFormatoXML);
	if (lectorFormato == null) {
	    throw new ModeloComunException("No se ha podido obtener el formato del item", new FileNotFoundException());
	}

	// Fields are comma-delimited and double-quote qualified. With false the first line is read as
	// data, so column names come only from the XML format.
	Parser parser = BuffReaderParseFactory.getInstance().newDelimitedParser(lectorFormato, reader, ',', '"', false);
	DataSet dataSet = parser.parse();
	boolean noIncluido = true;
	String[] columnas = null;
	List<List<String>> resultado = new ArrayList<List<String>>();
	List<String> aux = null;
	while (dataSet.next()) {
		columnas = dataSet.getColumns();
	 
	    if (columnas != null) {

		// The blank row has as many empty strings as the first row has columns, so every row has
		// the same width.
		if (itemVacioInicio && noIncluido) {
		    // para que la parte en blanco de la lista sea igual al resto
		    aux = new ArrayList<String>();
		    for (int i = 0; i < columnas.length; i++) {
			aux.add(new String()); // una cadena vacía
		    }
		    resultado.add(aux);
		    noIncluido = false;
		}

		aux = new ArrayList<String>();
		for (int i = 0; i < columnas.length; i++) {
		    aux.add(dataSet.getString(columnas[i]));
		}
		resultado.add(aux);
	    }
	}
	return resultado;

    }

    @SuppressWarnings({ "unchecked", "all" })
    public <T extends ItemAbstracto> List<T> leeItems(String codigoListaItems, Class<T> clase) throws ModeloComunException {

	// The cache is keyed by list code alone. A hit also needs the first cached element to be
	// exactly the requested class, so reading the same list with another class rereads both files
	// and replaces the entry.
	if ((cacheItems.get(codigoListaItems) != null) && !cacheItems.get(codigoListaItems).isEmpty() && (cacheItems.get(codigoListaItems).get(0).getClass().equals(clase))) {
	    return (List<T>) cacheItems.get(codigoListaItems);
	}
	String[] columnas = null;
	Method[] metodos = null;
	List<T> resultado = new ArrayList<T>();
	InputStreamReader reader = obtenerFicheroDatos(codigoListaItems, clase);
	if (reader == null) {
	    throw new ModeloComunException("No se ha podido obtener el fichero de datos del item", new FileNotFoundException());
	}

	InputStreamReader lectorFormato = obtenerFicheroFormato(codigoListaItems, clase);
	if (lectorFormato == null) {
	    throw new ModeloComunException("No se ha podido obtener el formato del item", new FileNotFoundException());
	}

	Parser parser = BuffReaderParseFactory.getInstance().newDelimitedParser(lectorFormato, reader, ',', '"', false);
	DataSet dataSet = parser.parse();
	boolean noIncluido = true;
	while (dataSet.next()) {
	    T item = null;

	    try {
		// Every row needs a public no-argument constructor. Any failure to create one is reported
		// as ModeloComunException.
		item = clase.newInstance();
	    } catch (Exception e) {
		throw new ModeloComunException("Parece que la clase no extiende de Item", e);
	    }

	    // The column-to-setter map is built once, from the first row. A setter matches a column
	    // when its name after "set" equals the column name ignoring case, so setCodigo serves a
	    // column named CODIGO.
	    if (columnas == null) {
		columnas = dataSet.getColumns();
		metodos = new Method[columnas.length];
		Method[] todosMetodos = clase.getMethods();
		for (Method m : todosMetodos) {
		    if (m.getName().startsWith("set")) {
			String buscar = m.getName().substring(3).toLowerCase();

			for (int j = 0; j < columnas.length; j++) {
			    String columna = columnas[j];
			    if (columna.toLowerCase().equals(buscar)) {
				metodos[j] = m;
				break;
			    }
			}

		    }
		}
	    }

	    // With itemVacioInicio, an extra item with empty codigo and descripcion goes in at index 0
	    // before the first real row. A fresh instance is then created so the row's values do not
	    // land on the blank item. An empty file gives an empty list with no blank item.
	    if (itemVacioInicio && noIncluido) {
		item.setCodigo("");
		item.setDescripcion("");
		resultado.add(item);
		noIncluido = false;

		try {
		    item = clase.newInstance();
		} catch (Exception e) {
		    throw new ModeloComunException("Parece que la clase no extiende de Item", e);
		}

	    }

	    for (int i = 0; i < columnas.length; i++) {
		try {

		    // The conversion is chosen by a substring of the setter's parameter type name, with
		    // Date checked first. For every converted type an empty field becomes null rather than
		    // a parse error.
		    if (metodos[i].getParameterTypes()[0].getName().contains("Date")) {

			metodos[i].invoke(item, StringUtils.isEmpty(dataSet.getString(columnas[i])) ? null : sdf.parse(dataSet.getString(columnas[i])));
		    } else if (metodos[i].getParameterTypes()[0].getName().contains("BigDecimal")) {

			// The value goes through Double and then BigDecimal.valueOf, so "12.50" becomes 12.5
			// and the written scale is lost.
			metodos[i].invoke(item, StringUtils.isEmpty(dataSet.getString(columnas[i])) ? null : BigDecimal.valueOf((Double.valueOf(dataSet.getString(columnas[i]))).doubleValue()));
		    } else if (metodos[i].getParameterTypes()[0].getName().contains("Double")) {

			metodos[i].invoke(item, StringUtils.isEmpty(dataSet.getString(columnas[i])) ? null : Double.valueOf(dataSet.getString(columnas[i])));
		    } else if (metodos[i].getParameterTypes()[0].getName().contains("Float")) {

			metodos[i].invoke(item, StringUtils.isEmpty(dataSet.getString(columnas[i])) ? null : Float.valueOf(dataSet.getString(columnas[i])));
		    } else if (metodos[i].getParameterTypes()[0].getName().contains("Long")) {

			metodos[i].invoke(item, StringUtils.isEmpty(dataSet.getString(columnas[i])) ? null : Long.valueOf(dataSet.getString(columnas[i])));
		    } else if (metodos[i].getParameterTypes()[0].getName().contains("Integer")) {

			metodos[i].invoke(item, StringUtils.isEmpty(dataSet.getString(columnas[i])) ? null : Integer.valueOf(dataSet.getString(columnas[i])));
		    } else {

			metodos[i].invoke(item, dataSet.getString(columnas[i]));
		    }

		} catch (Exception e) {
		    e.printStackTrace();

		    throw new ModeloComunException("Ha habido problemas al invocar al método " + metodos[i].getName(), e);
		}
	    }
	    resultado.add(item);
	}
	// The cache stores this same list instance, so callers that modify the returned items also
	// modify the cached ones.
	cacheItems.put(codigoListaItems, resultado);

	// nos aseguramos de que se cierre el fichero de items.
	try {
	    ((BuffReaderDelimParser) parser).close();
	} catch (IOException ioe) {
	    // A failure to close is only logged, and the list already read is still returned.
	    log.trace("error al cerrar el parser : " + ioe);
	}

	return resultado;
    }

    public List<Item> leeItems(String codigoListaItems) throws ModeloComunException {

	return leeItems(codigoListaItems, Item.class);
    }

    public int obtenerIndice(String codigoListaItems, String codigo) throws ModeloComunException {

	return obtenerIndice(codigoListaItems, Item.class, codigo);

    }

    public <T extends ItemAbstracto> int obtenerIndice(String codigoListaItems, Class<T> clase, String codigo) throws ModeloComunException {

	if (StringUtils.isEmpty(codigo)) {
	    return -1;
	} else {
	    List<T> lista = leeItems(codigoListaItems, clase);
	    // Starting at 1 skips the blank item, while the returned index still counts it, so it can
	    // be used directly with get on the same list.
	    int inicio = itemVacioInicio ? 1 : 0;
	    for (int i = inicio; i < lista.size(); i++) {
		if (codigo.equals(lista.get(i).getCodigo())) {
		    return i;
		}
	    }
	    return -1;
	}
    }

    public int obtenerIndice(List<? extends ItemAbstracto> lista, String codigo) {
	if (StringUtils.isEmpty(codigo) || (lista == null) || (lista.size() <= 0)) {
	    return -1;
	} else {
	    // Assumes the caller's list follows the same layout as leeItems, with the blank item at
	    // index 0 whenever itemVacioInicio is set.
	    int inicio = itemVacioInicio ? 1 : 0;
	    for (int i = inicio; i < lista.size(); i++) {
		if (codigo.equals(lista.get(i).getCodigo())) {
		    return i;
		}
	    }
	    return -1;
	}

    }

    public boolean existeCodigo(List<? extends ItemAbstracto> lista, String codigo) {

	if (obtenerIndice(lista, codigo) != -1) {
	    return true;

	} else {
	    return false;
	}
    }

    public List<Item> leeMunicipios(String codProvincia) throws ModeloComunException {
	if (StringUtils.isEmpty(codProvincia)) {
	    // An empty province gives null, which existeCodigo treats as not found.
	    return null;
	} else {
	    String nombre = "Municipios-" + codProvincia;
	    return leeItems(nombre);
	}
    }

    public boolean existeCodigoMunicipio(String codMunicipio) throws ModeloComunException {
	// A municipality code must be exactly five characters, and its first two select the list, so
	// "12345" is looked up in "Municipios-12".
	if (StringUtils.defaultString(codMunicipio).length() != 5) {
	    return false;
	} else {
	    String codigoProvincia = codMunicipio.substring(0, 2);
	    return existeCodigo(leeMunicipios(codigoProvincia), codMunicipio);
	}
    }

    public void limpiarCache() {
	cacheItems = new HashMap<String, List<? extends ItemAbstracto>>();

    }

    /**
     * Quita de la cache la lista de un item cuyo fichero se ha actualizado, para que se lea de nuevo.
     */
    public void limpiarCacheItemActualizado(String nombreItem) {
	cacheItems.remove(nombreItem);
	cacheItemsComoStrings.remove(nombreItem);
    }

    public boolean isItemVacioInicio() {
	return itemVacioInicio;
    }

    public void setItemVacioInicio(boolean itemVacioInicio) {
	// Cached lists include or omit the blank item according to the flag, so the cache must be
	// dropped when the flag changes.
	if (this.itemVacioInicio != itemVacioInicio) {
	    limpiarCache();
	    this.itemVacioInicio = itemVacioInicio;
	}

    }

    public <T extends ItemAbstracto> List<T> obtenerListaVacia(Class<T> clase) throws ModeloComunException {
	List<T> lista = new ArrayList<T>();

	T elemento = null;

	try {
	    elemento = clase.newInstance();
	} catch (Exception e) {
	    throw new ModeloComunException("No se ha podido instanciar la clase", e);
	}
	elemento.setCodigo("");
	elemento.setDescripcion("");
	lista.add(elemento);

	return lista;
    }

    /**
     * If reflective creation fails, the single blank Item is built directly, so this method never
     * throws.
     */
    public List<Item> obtenerListaVacia() {
	try {
	    return obtenerListaVacia(Item.class);
	} catch (ModeloComunException e) {
	    List<Item> items = new ArrayList<Item>();
	    items.add(new Item("", ""));
	    return items;
	}
    }

    public <T extends ItemAbstracto> boolean existeCodigo(String codigoListaItems, Class<T> clase, String codigo) throws ModeloComunException {
	if (obtenerIndice(codigoListaItems, clase, codigo) != -1) {
	    return true;

	} else {
	    return false;
	}
    }

    public boolean existeCodigo(String codigoListaItems, String codigo) throws ModeloComunException {
	return existeCodigo(codigoListaItems, Item.class, codigo);
    }

    public <T extends ItemAbstracto> String obtenerDescripcion(String codigoListaItems, Class<T> clase, String codigo) throws ModeloComunException {

	// An empty code or a code not in the list gives -1, and therefore null.
	int idx = obtenerIndice(codigoListaItems, clase, codigo);
	return (idx == -1) ? null : leeItems(codigoListaItems, clase).get(idx).getDescripcion();
    }

    public String obtenerDescripcion(String codigoListaItems, String codigo) throws ModeloComunException {
	return obtenerDescripcion(codigoListaItems, Item.class, codigo);
    }

    public String obtenerDescripcion(List<? extends ItemAbstracto> lista, String codigo) throws ModeloComunException {

	// A null or empty list, or an empty code, also yields null here.
	int idx = obtenerIndice(lista, codigo);
	return (idx == -1) ? null : lista.get(idx).getDescripcion();

    }

    public String obtenerDescripcionMunicipio(String codMunicipio) throws ModeloComunException {
	if (StringUtils.defaultString(codMunicipio).length() != 5) {
	    return null;
	} else {

	    return obtenerDescripcion("Municipios-" + codMunicipio.substring(0, 2), codMunicipio);
	}

    }

    protected InputStreamReader obtenerFicheroFormato(String codigoListaItems, Class<?> clase) {
	InputStream isFormato = null;
	// Item always uses the shared two-column format. Other classes first try a format named after
	// the list code, then the same name under the path derived from their package.
	if (clase.getName().equals(Item.class.getName())) {
	    isFormato = getClass().getResourceAsStream(FICHERO_FORMATO_DOS_COLUMNAS);
	    log.trace("isFormato [" + FICHERO_FORMATO_DOS_COLUMNAS + "] => " + isFormato);
	} else {
	    isFormato = getClass().getResourceAsStream(ConstantesBase.RUTA_FORMATOS + codigoListaItems + ".xml");
	    if (isFormato == null) {
		isFormato = getClass().getResourceAsStream(getRutaBaseSegunClase(clase) + codigoListaItems + ".xml");
	    }
	}

	return ((isFormato == null) ? null : new InputStreamReader(isFormato));
    }

    protected InputStreamReader obtenerFicheroFormato(String codigoListaItems,String ficheroFormatoXML) {
	InputStream isFormato = null;
	 isFormato = getClass().getResourceAsStream(ConstantesBase.RUTA_FORMATOS + ficheroFormatoXML);
	 log.trace("isFormato [/org_bravanor_ext_pa/items/formato/" + ficheroFormatoXML + "] => " + isFormato);
	

	return ((isFormato == null) ? null : new InputStreamReader(isFormato));
    }

    protected InputStreamReader obtenerFicheroDatos(String codigoListaItems, Class<?> clase) {

	InputStream inputStream = null;

	inputStream = getClass().getResourceAsStream(ConstantesBase.RUTA_BASE_RECURSOS_ITEMS + codigoListaItems + ".txt");

	// Data files are decoded as ISO-8859-1, while format files are read with the platform default
	// charset.
	return ((inputStream == null) ? null : new InputStreamReader(inputStream, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1));

    }

    /**
     * Devuelve la ruta base para un objeto para el que se solicita el
     * resource
     * 
     * @param clase
     * @return ruta base
     */
    private String getRutaBaseSegunClase(Class<?> clase) {

	// Package segments are joined with "_" up to the first segment starting with "logica", which
	// becomes a "/". For org.bravanor.ext.pa.tributos.logica.dto the prefix is
	// "/org_bravanor_ext_pa_tributos/", and the fixed formato path is appended after it.
	StringTokenizer tokens = new StringTokenizer(clase.getPackage().getName(), ".");
	StringBuffer ruta = new StringBuffer("/");
	while (tokens.hasMoreTokens()) {
	    String token = tokens.nextToken();
	    if ((ruta.length() > 1)
		    && (!token.startsWith("logica"))) {
		ruta.append("_");
	    }
	    if (token.startsWith("logica")) {
		ruta.append("/");
		break;
	    }
	    ruta.append(token);
	}
	ruta.append((ruta.charAt(ruta.length() - 1) == '/') ? "org_bravanor_ext_pa/items/formato/" : "/org_bravanor_ext_pa/items/formato/");

	return ruta.toString();

    }

    /**
     * Metodo que a partir de la ModeloComunException genera la correspondiente
     * FileNotFoundException
     * 
     * @param mce ModeloComunException
     * @return FileNotFoundException
     */
    private FileNotFoundException retornaExceptionFnfException(ModeloComunException mce) {
	// Missing data or format files are thrown with a FileNotFoundException cause, which is passed
	// through unchanged. Any other failure still reaches these callers as a new
	// FileNotFoundException.
	if ((mce.getCause() != null) && (mce.getCause() instanceof FileNotFoundException)) {
	    return (FileNotFoundException) mce.getCause();
	} else {
	    return new FileNotFoundException("Excepción falsa para enmascarar la real. Sustituir por el método leeItems");
	}
    }

    /**
     * Devuelve una lista con todos los elementos del codigo seleccionado.
     * Se ha enmascarado la excepción.
     * Este método se tiene que sustituir por leeItems
     * 
     * @param codigoListaItems
     * @return List<Item> items
     * @throws FileNotFoundException
     */
    public List<Item> leerItems(String codigoListaItems) throws FileNotFoundException {
	List<Item> resultado = null;
	try {
	    resultado = leeItems(codigoListaItems);
	} catch (ModeloComunException mce) {
	    throw retornaExceptionFnfException(mce);
	}
	return resultado;
    }

    /**
     * Obtiene el índice de un código dentro de la lista
     * Se ha enmascarado la excepción. Este método se tiene que sustituir
     * por obtenerIndice
     * 
     * @param codigoListaItems
     * @param codigo
     * @return int
     * @throws FileNotFoundException
     */
    public int idxCodigo(String codigoListaItems, String codigo) throws FileNotFoundException {
	try {
	    return obtenerIndice(codigoListaItems, codigo);
	} catch (ModeloComunException e) {
	    throw retornaExceptionFnfException(e);
	}

    }

    /**
     * Devuelve la lista de municipios de la provincia indicada
     * Se ha enmascarado la excepción. Este método se tiene que sustituir
     * por leeMunicipios
     * 
     * @param codProvincia
     * @return List<Item>
     * @throws FileNotFoundException
     */
    public List<Item> leerMunicipios(String codProvincia) throws FileNotFoundException {
	try {
	    return leeMunicipios(codProvincia);
	} catch (ModeloComunException e) {
	    throw retornaExceptionFnfException(e);
	}
    }

    /**
     * Comprueba si el código de municipio esta en la lista de municipios
     * válidos
     * Se ha enmascarado la excepción. Este método se tiene que sustituir
     * por existeCodigoMunicipio
     * 
     * @param codMunicipio
     * @return booleano
     * @throws FileNotFoundException
     */
    public boolean isMunicipioEnLista(String codMunicipio) throws FileNotFoundException {
	try {
	    return existeCodigoMunicipio(codMunicipio);
	} catch (ModeloComunException e) {
	    throw retornaExceptionFnfException(e);
	}
    }

    /**
     * Comprueba si el código esta en la lista.
     * Se ha enmascarado la excepción. Este método se tiene que sustituir
     * por existeCodigo
     * 
     * @param codigoListaItems
     * @param codigo
     * @return booleano
     * @throws FileNotFoundException
     */
    public boolean isCodigoEnLista(String codigoListaItems, String codigo) throws FileNotFoundException {
	try {
	    return existeCodigo(codigoListaItems, codigo);
	} catch (ModeloComunException e) {
	    throw retornaExceptionFnfException(e);
	}

    }

    /**
     * Devuelve una lista con un elemento "" y descripción ""
     * 
     * @return list <item>
     */
    public List<Item> getListaVacia() {
	return obtenerListaVacia();

    }

    /**
     * Comprueba si el código esta en la lista.
     * Este método se tiene que sustituir por existeCodigo
     * 
     * @param lista
     * @param codigo
     * @return booleano
     */
    public boolean isCodigoEnLista(List<Item> lista, String codigo) {
	return existeCodigo(lista, codigo);
    }

    /**
     * Obtiene el índice de un código dentro de la lista
     * Este método se tiene que sustituir por obtenerIndice
     * 
     * @param lista
     * @param codigo
     * @return índice del código o -1 si no se encuentra
     */
    public int idxCodigo(List<Item> lista, String codigo) {
	return obtenerIndice(lista, codigo);
    }

    /**
     * Obtiene la descripción a partir del código de un item
     * Se ha enmascarado la excepción. Este método se tiene que sustituir
     * por obtenerDescripcion
     * 
     * @param codigoListaItems código del tipo de lista
     * @param codigo del item en la lista
     * @return string
     * @throws FileNotFoundException
     */
    public String getDescripcion(String codigoListaItems, String codigo) throws FileNotFoundException {
	try {
	    return obtenerDescripcion(codigoListaItems, codigo);
	} catch (ModeloComunException e) {
	    throw retornaExceptionFnfException(e);
	}
    }

    /**
     * Obtiene la descripción de un item
     * Se ha enmascarado la excepción.
     * Este método se tiene que sustituir por obtenerDescripcion
     * 
     * @param lista Lista de Items
     * @param codigo
     * @return STRING
     * @throws FileNotFoundException
     */
    public String getDescripcion(List<Item> lista, String codigo) throws FileNotFoundException {
	try {
	    return obtenerDescripcion(lista, codigo);
	} catch (ModeloComunException e) {
	    throw retornaExceptionFnfException(e);
	}
    }

    /**
     * Devuelve la descripción del municipio con el código indicado
     * Se ha enmascarado la excepción.
     * Este método se tiene que sustituir por obtenerDescripcionMunicipio
     * 
     * @param codMunicipio codigo de municipio
     * @return STRING
     * @throws FileNotFoundException
     */
    public String getDescripcionMunicipio(String codMunicipio) throws FileNotFoundException {
	try {
	    return obtenerDescripcionMunicipio(codMunicipio);
	} catch (ModeloComunException e) {
	    throw retornaExceptionFnfException(e);
	}

    }

    @SuppressWarnings("all")
    public boolean isCodigoPostalEnLista(String codMunicipio, String codPostal) throws ModeloComunException {
	boolean resultado = false;
	// Both codes must be exactly five characters; otherwise the answer is false and no file is
	// read.
	if (StringUtils.defaultString(codMunicipio).length() == 5 && StringUtils.defaultString(codPostal).length() == 5) {
	    resultado = isCodigoEnLista(leerCodigosPostales(codMunicipio), codPostal);
	}
	return resultado;
    }

    @SuppressWarnings("all")
    public List<Item> leerListaCodigosPostalesCompleta() throws ModeloComunException {
	List<Item> listaCodigosPostales = leeItems(ItemsTributos.ITEM_CODIGOS_POSTALES);
        if(listaCodigosPostales!=null&&listaCodigosPostales.size()>0){
	    for(Item item : listaCodigosPostales){
		if(item.getCodigo()!=null&&StringUtils.isNotEmpty(item.getCodigo())){
		    // Short codes are left-padded with zeros, e.g. "1234" becomes "01234". The items are
		    // the cached ones, so the padding persists, and later calls leave five-character codes
		    // untouched.
		    if(item.getCodigo().length()<5){
			item.setCodigo(StringUtils.leftPad(item.getCodigo(), 5, '0'));
		    }
		}
	    }
	    return listaCodigosPostales;
	}else{
	    return listaCodigosPostales;
	}
	    
    }

    @SuppressWarnings("all")
    public List<Item> leerCodigosPostales(String codMunicipio) throws ModeloComunException {
	List<Item> listaCodigosPostales =  leerListaCodigosPostalesCompleta();
	if (listaCodigosPostales != null && listaCodigosPostales.size() > 0) {
	    List<Item> codigosPostalesResultado = new ArrayList<Item>();
	    codigosPostalesResultado.add(new Item("", ""));
	    for (Item item : listaCodigosPostales) {
		if (item.getCodigo() != null && StringUtils.isNotEmpty(item.getCodigo())) {
		    // Matches the municipality code against codigo and copies descripcion into both
		    // fields, so the result is keyed by the descripcion value. The result always starts
		    // with its own blank item, whatever itemVacioInicio says.
		    if (codMunicipio.equals(item.getCodigo())) {
			codigosPostalesResultado.add(new Item(item.getDescripcion(), item.getDescripcion()));
		    }
		}
	    }
	    return codigosPostalesResultado;
	}
	// Returned when the full list is null or empty. isCodigoPostalEnLista then yields false,
	// because obtenerIndice treats a null list as not found.
	return null;

    }

	@Override
	public List<Item> eliminaDuplicadosListaItem(List<Item> lista) {
		// Duplicates are decided by Item's ordering in the TreeSet; the result comes back sorted.
		if (lista != null && lista.size() > 0) {
			return new ArrayList<Item>(new java.util.TreeSet<Item>(lista));
		}
		return new ArrayList<Item>();
	}

}
