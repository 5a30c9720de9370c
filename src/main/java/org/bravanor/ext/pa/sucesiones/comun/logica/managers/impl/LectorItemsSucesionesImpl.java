package org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.sf.flatpack.DataSet;
import net.sf.flatpack.Parser;
import net.sf.flatpack.brparse.BuffReaderDelimParser;
import net.sf.flatpack.brparse.BuffReaderParseFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.sucesiones.comun.logica.ConfiguracionSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemCoeficienteMultiplicador;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemConceptoReduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemInteresesDemora;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemMinusvalia;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemParentesco;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemRecargo;
import org.bravanor.ext.pa.mod651.logica.dto.item.ItemReduccionEdad;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemReduccionParentesco;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemTarifasSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Lazily loads each comma-delimited data table on first use, caches it in its own list and hands
 * out copies. Most loaders reload only while their cached list is empty, so a table with no rows
 * is read from disk again on every call.
 */
public class LectorItemsSucesionesImpl implements LectorItemsSucesiones {
    // Ficheros de formato para las listas de datos
    private final String FICHERO_FORMATO_DOS_COLUMNAS = "estructura.xml";
    private final String FICHERO_FORMATO_PARENTESCO = "parentesco.xml";
    private final String FICHERO_FORMATO_TABLA_RECARGO = "tabla_recargo.xml";
    private final String FICHERO_FORMATO_TABLA_MINUSVALIA = "tabla_minusvalia.xml";
    private final String FICHERO_FORMATO_TABLA_TARIFAS_SUCECIONES = "tabla_tarifas_sucesiones.xml";
    private final String FICHERO_FORMATO_TABLA_COEFICIENTE_MULTIPLICADOR = "tabla_coeficiente_multiplicador.xml";
    private final String FICHERO_FORMATO_CONCEPTOS_REDUCCION = "tabla_concepto_reduccion.xml";
    private final String FICHERO_FORMATO_TABLA_REDUCCION_PARENTESCO = "tabla_reduccion_parentesco.xml";
    private final String FICHERO_FORMATO_TABLA_REDUCCION_EDAD = "tabla_reduccion_edad.xml";
    private final String FICHERO_FORMATO_INTERESES_DEMORA = "intereses_demora.xml";

    // logger
    Logger log = null;

    private Parser parser = null;
    /**
     * When true, leerItems puts an Item("", "") first, and the index searches start at position 1
     * to skip it.
     */
    private boolean itemVacioInicio = false;

    /** Ruta de la aplicación para ficheros de datos */
    String rutaBase = null;

    public static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Keyed by data-file code. Each entry is the list as read, including the blank item when
     * configured.
     */
    protected HashMap<String, List<Item>> items = null;
    protected List<ItemCoeficienteMultiplicador> itemsCoeficienteMultiplicador = null;
    protected List<ItemParentesco> itemsParentesco = null;
    protected List<ItemRecargo> itemsRecargos = null;
    protected List<ItemRecargo> itemsRecargosReducidos = null;
    protected List<ItemTarifasSucesiones> itemsTarifasSucesiones = null;
    protected List<ItemMinusvalia> itemsMinusvalia = null;
    protected List<ItemConceptoReduccion> itemsConceptoReduccionGeneral = null;
    protected List<ItemConceptoReduccion> itemsConceptoReduccionesAgrarias = null;
    protected List<ItemConceptoReduccion> itemsConceptoReduccionesFincasRusticasForestales = null;
    protected List<Item> itemsCompatibilidadConceptoReduccionBienes = null;
    protected List<Item> itemsCompatibilidadTipoExencionBienes = null;
    protected List<Item> itemsTiposPrestacion = null;
    protected List<ItemReduccionParentesco> itemsReduccionParentesco = null;
    protected List<ItemReduccionEdad> itemsReduccionEdad = null;
    protected List<Item> _itemsReduccionEdad = null;
    protected List<ItemInteresesDemora> itemsInteresesDemora = null;
    protected List<Item> itemsMunicipiosLaPalma = null;

    /* Wrapper para acceder a los métodos de acceso de los ficheros de datos */
    private LectorItemsWrapper lectorItemsWrapper = null;

    /**
     * Constructor de la clase. <br>
     * 
     * En el constructor se instancian todas las listas internas a la clase.
     * 
     */
    public LectorItemsSucesionesImpl() {
        // Creates an instance with no wrapper, no blank first item and no rutaBase.
        this(false);
    }

    /**
     * Constructor de la clase. <br>
     * 
     * En el constructor se instancian todas las listas internas a la clase.
     * 
     * @param itemVacioInicio si se añade un item vacio al inicio de la lista de items
     */
    public LectorItemsSucesionesImpl(boolean itemVacioInicio) {
        this(null, itemVacioInicio);
    }

    /**
     * Constructor de la clase. <br>
     * 
     * En el constructor se instancian todas las listas internas a la clase.
     * 
     * @param lectorItemsWrapper wrapper para el acceso a los ficheros de datos
     * @param itemVacioInicio si se añade un item vacio al inicio de la lista de items
     */
    public LectorItemsSucesionesImpl(LectorItemsWrapper lectorItemsWrapper, boolean itemVacioInicio) {
        this(lectorItemsWrapper, itemVacioInicio, null);
    }

    /**
     * Constructor de la clase. <br>
     * 
     * En el constructor se instancian todas las listas internas a la clase.
     * 
     * @param lectorItemsWrapper wrapper para el acceso a los ficheros de datos
     * @param itemVacioInicio si se añade un item vacio al inicio de la lista de items
     * @param rutaBase ruta de la aplicación para ficheros de datos
     */
    public LectorItemsSucesionesImpl(LectorItemsWrapper lectorItemsWrapper, boolean itemVacioInicio, String rutaBase) {
        this.lectorItemsWrapper = lectorItemsWrapper;
        this.itemVacioInicio = itemVacioInicio;
        this.rutaBase = rutaBase;

        // Lists start empty because each loader reloads while its list is empty. The tipos de
        // prestación and municipios lists stay null because their getters test for null.
        items = new HashMap<String, List<Item>>();
        itemsCoeficienteMultiplicador = new ArrayList<ItemCoeficienteMultiplicador>();
        itemsParentesco = new ArrayList<ItemParentesco>();
        itemsTarifasSucesiones = new ArrayList<ItemTarifasSucesiones>();
        itemsMinusvalia = new ArrayList<ItemMinusvalia>();
        itemsRecargos = new ArrayList<ItemRecargo>();
        itemsRecargosReducidos = new ArrayList<ItemRecargo>();
        itemsConceptoReduccionGeneral = new ArrayList<ItemConceptoReduccion>();
        itemsConceptoReduccionesAgrarias = new ArrayList<ItemConceptoReduccion>();
        itemsConceptoReduccionesFincasRusticasForestales = new ArrayList<ItemConceptoReduccion>();
        itemsCompatibilidadConceptoReduccionBienes = new ArrayList<Item>();
        itemsCompatibilidadTipoExencionBienes = new ArrayList<Item>();
        itemsReduccionParentesco = new ArrayList<ItemReduccionParentesco>();
        itemsReduccionEdad = new ArrayList<ItemReduccionEdad>();
        _itemsReduccionEdad = new ArrayList<Item>();
        itemsInteresesDemora = new ArrayList<ItemInteresesDemora>();
    }

    //
    /** Métodos base para el tratamiento de los ficheros DATASET */
    //
    /**
     * Generamos un DataSet para su posterior tratamiento de los datos leídos <br>
     * 
     * @return {@link DataSet}
     * @throws ModeloComunException
     */
    @Override
    public DataSet obtenerDataSet(String codigoListaItems, String estructuraXML) throws ModeloComunException {
        // The format definition always comes from the classpath. The data file is looked up first
        // through PAUtils with rutaBase and only then on the classpath.
        InputStream isFormato = null;
        // Formato del fichero de ITEMS
        isFormato = getClass().getResourceAsStream(ConstantesBase.RUTA_FORMATOS + estructuraXML);
        getLog().trace("isFormato [/org_bravanor_ext_pa/items/formato/" + estructuraXML + "] => " + isFormato);

        // The format stream is used as returned. Only a missing data file is turned into
        // ModeloComunException below.
        InputStreamReader readerFormato = new InputStreamReader(isFormato);
        // Archivo plano del data Source
        InputStream inputStream = null;
        inputStream = PAUtils.obtenerFicheroDatos(codigoListaItems, rutaBase);
        if (inputStream == null) {
            // si no existe un fichero externo, usamos el integrado
            inputStream = getClass().getResourceAsStream(ConstantesBase.RUTA_BASE_RECURSOS_ITEMS + codigoListaItems + ".txt");
        }
        if (inputStream == null) { // programaci\u00F3n defensiva
            getLog().info(
                    "No se ha podido generar el input stream para : /org_bravanor_ext_pa_items/" + codigoListaItems
                            + ".txt");
            throw new ModeloComunException("/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
        }
        // Data files are decoded as ISO-8859-1, while the format reader uses the platform default
        // charset.
        InputStreamReader reader = new InputStreamReader(inputStream, ConfiguracionSucesiones.JUEGO_CARACTERES_ISO_8859_1);

        // Fields are split on ',' with '"' as qualifier, and the first record is not skipped, so
        // every line of the data file is treated as a row. The parser is kept in a field so
        // cerrarParserDataSet can close it later. Only the latest parser is held, which means each
        // loader must close its own before another obtenerDataSet call replaces it.
        parser = BuffReaderParseFactory.getInstance().newDelimitedParser(readerFormato, reader, ',', '"', false);
        return parser.parse();
    }

    /**
     * cerramos el 'parser' de {@link DataSet}<br>
     * 
     * @param mensaje
     */
    @Override
    public void cerrarParserDataSet(String mensaje) {
        // The cast relies on the factory having returned a BuffReaderDelimParser. Close failures
        // are only logged at trace level.
        if (parser != null) {
            try {
                // hacemos cast porque el m\u00E9todo 'close' no est\u00E1 disponible en la interfaz de 'parser'
                ((BuffReaderDelimParser) parser).close();
            } catch (IOException ioe) {
                getLog().trace(
                        "error al cerrar el 'parser' " + (mensaje == null ? "" : mensaje) + ": " + ioe);
            }
        }
    }

    protected boolean isItemVacioInicio() {
        return itemVacioInicio;
    }
    
    //
    /** Métodos para el tratamiento de las lista de items */
    //
    /**
     * Genera {@link List}<{@link Item}> a partir de un fichero de {@link DataSet}<br>
     * 
     * Lee un fichero de {@link DataSet} "xxxx.txt" de la ruta base de la aplicación y lo transforma en una
     * {@link List}<{@link Item}><br>
     * 
     * Cada {@link Item} obtiene su informaci\u00F3n de las dos primeras columnas del tabla de datos, siendo la <br>
     * primera columna el c\u00F3digo y la segunda la descripci\u00F3n del {@link Item}.<br>
     * 
     * @param codigoListaItems : nombre del fichero estructurado a transformar en lista
     * @return {@link List}<{@link Item}>
     */
    @Override
    public List<Item> leerItems(String codigoListaItems) throws ModeloComunException {
        List<Item> resultado = null;

        // The cache is tested for null, not emptiness, so a file with no rows is still read only
        // once. With itemVacioInicio set, such a file yields a list holding only the blank item.
        if (items.get(codigoListaItems) == null) {
            DataSet dataSet = obtenerDataSet(codigoListaItems, FICHERO_FORMATO_DOS_COLUMNAS);

            resultado = new ArrayList<Item>();
            if (itemVacioInicio) {
                resultado.add(new Item("", ""));
            }
            while (dataSet.next()) {
                resultado.add(new Item(dataSet.getString("CODIGO"), dataSet.getString("DESCRIPCION")));
            }
            items.put(codigoListaItems, resultado);
            cerrarParserDataSet(null);
        } else {
            resultado = items.get(codigoListaItems);
        }

        // Returns a copy so callers can sort or edit the result, as leerListaItemOrdenada does,
        // without reordering the list cached in the map.
        return new ArrayList<Item>(resultado);
    }
    
    /**
     * Comparador por CADENAS para {@link Item}<br>
     * 
     */
    private Comparator<Item> comparaItem = new Comparator<Item>() {
        // comparamos las dos cadenas no considerando tildes ni mayúsculas
        @Override
        public int compare(Item item1, Item item2) {
            // PRIMARY strength in the default locale ignores accents and case, so "Ávila" and
            // "avila" compare as equal.
            Collator comparador = Collator.getInstance();
            comparador.setStrength(Collator.PRIMARY);
            return comparador.compare(item1.getDescripcion(), item2.getDescripcion());
        }
    };

    /**
     * Ordena alfabéticamente la lista de códigos->descripciones y la devuelve ordenada.<br>
     * 
     */
    @Override
    public List<Item> leerListaItemOrdenada(String codigoItem) {
        List<Item> resultado = new ArrayList<Item>();
        try {
            resultado = leerItems(codigoItem);
            // Sorting works on the copy from leerItems. The blank item's empty description sorts
            // ahead of the others.
            Collections.sort(resultado, comparaItem);
            return resultado;
        } catch (ModeloComunException mce) {
            // Any read failure becomes the wrapper's empty list. This needs a wrapper to be set,
            // and the one- and no-argument constructors leave it null.
            return getLectorItemsWrapper().obtenerListaVacia();
        }
    }

    /**
     * comprobamos si el código del {@link Item} se encuentra en su lista<br>
     * 
     * @param lista
     * @param codigo
     * @return {@link Boolean}
     */
    @Override
    public boolean isCodigoEnLista(List<Item> lista, String codigo) throws ModeloComunException {
        return idxCodigo(lista, codigo) != -1;
    }

    /**
     * extrae el índice del código dentro de la lista de items (básicamente aplica el método {#indexOf(Object)}
     * asociado a la lista.<br>
     * 
     * no se verificará el código si se ha indicado un item vacío al inicio de la lista dado que nunca podrá ser
     * válido. <br>
     * 
     * @param lista
     * @param codigo
     * @return int
     */
    private int idxCodigo(List<Item> lista, String codigo) throws ModeloComunException {
        if (StringUtils.isEmpty(codigo) || (lista == null) || (lista.size() <= 0)) {
            return -1;
        }
        // Index 0 is skipped whenever itemVacioInicio is set, whether or not the list passed in
        // starts with the blank item. Lists built by this instance's leerItems always do.
        int inicio = itemVacioInicio ? 1 : 0;
        // buscamos a partir del item vacio si procede
        for (int i = inicio; i < lista.size(); i++) {
            if (codigo.equals(lista.get(i).getCodigo())) {
                return i;
            }
        }
        return -1;
    }
    
    //
    /** Métodos para el tratamiento del coeficiente multiplicador */
    //
    /**
     * Recupera la lista de items de coeficiente multiplicador excepto si ya fué leido de origen.<br>
     * 
     * @return {@link List}<{@link ItemCoeficienteMultiplicador}>
     * @throws ModeloComunException
     */
    public List<ItemCoeficienteMultiplicador> leerItemsCoeficienteMultiplicador() throws ModeloComunException {
        // hemos recogido los datos?
        if (itemsCoeficienteMultiplicador.isEmpty()) {
            // Loads the multiplier-coefficient table.
            DataSet dataSet = obtenerDataSet(ItemsSucesiones.ITEM_TABLA_COEFICIENTE_MULTIPLICADOR, FICHERO_FORMATO_TABLA_COEFICIENTE_MULTIPLICADOR);

            String numero;
            BigDecimal limInferior, limSuperior, valor;
            List<BigDecimal> listaCoeficientes = null;

            itemsCoeficienteMultiplicador = new ArrayList<ItemCoeficienteMultiplicador>();
            while (dataSet.next()) {
                numero = dataSet.getString("LIMITEPATRIMONIOINFERIOR");
                // The raw text is trimmed and left-padded with zeros to 15 characters before
                // conversion, so "1234" becomes "000000000001234". The coefficients below are
                // padded to 7 characters the same way.
                limInferior = (BigDecimal) ConversorNumerico.impA15TypeToNumber(StringUtils.leftPad(numero.trim(), 15, "0"));
                numero = dataSet.getString("LIMITEPATRIMONIOSUPERIOR");
                limSuperior = (BigDecimal) ConversorNumerico.impA15TypeToNumber(StringUtils.leftPad(numero.trim(), 15, "0"));
                // Coefficients are stored in column order, groups 1 to 4 at indexes 0 to 3.
                // getCoeficienteMultiplicador relies on this order.
                listaCoeficientes = new ArrayList<BigDecimal>();
                numero = dataSet.getString("COEFICIENTEGRUPO1");
                valor = (BigDecimal) ConversorNumerico.impA7TypeToNumber(StringUtils.leftPad(numero.trim(), 7, "0"));
                // A value the converter returns as null is stored as zero. The same applies to
                // both limits below.
                listaCoeficientes.add(valor == null ? BigDecimal.ZERO : valor);
                numero = dataSet.getString("COEFICIENTEGRUPO2");
                valor = (BigDecimal) ConversorNumerico.impA7TypeToNumber(StringUtils.leftPad(numero.trim(), 7, "0"));
                listaCoeficientes.add(valor == null ? BigDecimal.ZERO : valor);
                numero = dataSet.getString("COEFICIENTEGRUPO3");
                valor = (BigDecimal) ConversorNumerico.impA7TypeToNumber(StringUtils.leftPad(numero.trim(), 7, "0"));
                listaCoeficientes.add(valor == null ? BigDecimal.ZERO : valor);
                numero = dataSet.getString("COEFICIENTEGRUPO4");
                valor = (BigDecimal) ConversorNumerico.impA7TypeToNumber(StringUtils.leftPad(numero.trim(), 7, "0"));
                listaCoeficientes.add(valor == null ? BigDecimal.ZERO : valor);

                itemsCoeficienteMultiplicador.add(new ItemCoeficienteMultiplicador(limInferior == null ? BigDecimal.ZERO : limInferior,
                        limSuperior == null ? BigDecimal.ZERO : limSuperior, dataSet.getString("TRAMO"),
                        listaCoeficientes));
            }

            cerrarParserDataSet(ItemsSucesiones.ITEM_TABLA_COEFICIENTE_MULTIPLICADOR);
        }

        return new ArrayList<ItemCoeficienteMultiplicador>(itemsCoeficienteMultiplicador);
    }
    
    /**
     * recoge el item completo del coeficiente multiplicador<br>
     * 
     * @param tramo
     * @return {@link ItemCoeficienteMultiplicador}
     */
    @Override
    public ItemCoeficienteMultiplicador getItemCoeficienteMultiplicador(String tramo) throws ModeloComunException {
        if (StringUtils.isEmpty(tramo)) {
            return null;
        }

        List<ItemCoeficienteMultiplicador> lista = leerItemsCoeficienteMultiplicador();
        for (ItemCoeficienteMultiplicador item : lista) {
            // Every row must have a TRAMO, because equals is called on the row's value.
            if (item.getTramo().equals(tramo)) {
                return item;
            }
        }
        return null;
    }

    /**
     * recoge el coeficiente multiplicador<br>
     * 
     * @return {@link Number}
     */
    @Override
    public Number getCoeficienteMultiplicador(String tramo, String grupo) throws ModeloComunException {
        if (StringUtils.isEmpty(tramo) || StringUtils.isEmpty(grupo)) {
            return null;
        }
        List<ItemCoeficienteMultiplicador> lista = leerItemsCoeficienteMultiplicador();

        for (ItemCoeficienteMultiplicador item : lista) {
            if (item.getTramo().equals(tramo)) {
                try {
                    // Group "1" to "4" maps to index 0 to 3, so grupo "3" reads COEFICIENTEGRUPO3.
                    // A non-numeric or out-of-range group is caught and gives null.
                    return (item.getCoeficientesGrupo().get(Integer.valueOf(grupo).intValue() - 1));
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
    
    /**
     * recoge el tramo para el patrimonio suministrado<br>
     * 
     * @param patrimonio
     * @return {@link String}
     */
    @Override
    public String getTramoPatrimonioContribuyente(BigDecimal patrimonio) throws ModeloComunException {
        if (patrimonio == null) {
            return "1";
        }
        List<ItemCoeficienteMultiplicador> lista = leerItemsCoeficienteMultiplicador();
        if (lista != null && lista.size() > 0) {
            for (int i = 0; i < lista.size(); i++) {
                // The last row is returned without checking its bounds. It therefore catches any
                // patrimonio above the table, below it, or in a gap between rows.
                if (i == lista.size() - 1) {
                    return lista.get(i).getTramo();
                }
                // Both bounds are inclusive and rows are tried in file order, so a patrimonio
                // equal to one row's upper bound and the next row's lower bound goes to the
                // earlier row.
                if ((patrimonio.compareTo(lista.get(i).getLimitePatrimonioInferior()) >= 0)
                        && (patrimonio.compareTo(lista.get(i).getLimitePatrimonioSuperior()) <= 0)) {
                    return lista.get(i).getTramo();
                }
            }
        }

        // Only reached when the table has no rows. A null patrimonio never gets here, since it
        // returns "1" above.
        return "";
    }

    /**
     * recoge el tope para el patrimonio del tramo indicado<br>
     * 
     * @param tramo
     * @return {@link Number}
     */
    @Override
    public Number getLimitePatrimonioSuperiorTramo(int tramo) throws ModeloComunException {
        // The int is turned into plain decimal text, so tramo 2 matches a row coded "2" but not
        // "02".
        return getLimitePatrimonioSuperiorTramo(String.valueOf(tramo));
    }

    @Override
    public Number getLimitePatrimonioSuperiorTramo(String tramo) throws ModeloComunException {
        if (StringUtils.isEmpty(tramo)) {
            return null;
        }

        ItemCoeficienteMultiplicador itemCoeficienteMultiplicador = getItemCoeficienteMultiplicador(tramo);
        return (itemCoeficienteMultiplicador != null) ? itemCoeficienteMultiplicador.getLimitePatrimonioSuperior()
                : null;
    }

    //
    /** Métodos para el tratamiento del parentesco */
    //
    /**
     * @see LectorItemsSucesiones#leerItemsParentesco()
     */
    @Override
    public List<ItemParentesco> leerItemsParentesco() throws ModeloComunException {
        return leerItemsParentesco(ItemsSucesiones.ITEM_PARENTESCO);
    }

    @Override
    public List<ItemParentesco> leerItemsParentesco(String item) throws ModeloComunException {
        // A single cached list serves every table name. Once loaded, later calls return it
        // whatever item is passed, and getGrupoParentesco and getDescripcionParentesco behave the
        // same way.
        if (itemsParentesco.isEmpty()) {
            DataSet dataSet = obtenerDataSet(item, FICHERO_FORMATO_PARENTESCO);

            itemsParentesco = new ArrayList<ItemParentesco>();
            while (dataSet.next()) {
                itemsParentesco.add(new ItemParentesco(dataSet.getString("CODIGO"), dataSet.getString("DESCRIPCION"),
                        dataSet.getString("GRUPO"), dataSet.getBigDecimal("PORCENTAJEREDUCCIONSEGUROREGIMENANTERIOR")));
            }

            cerrarParserDataSet(ItemsSucesiones.ITEM_PARENTESCO);
        }
        return new ArrayList<ItemParentesco>(itemsParentesco);
    }

    @Override
    public List<Item> getItemsParentesco() throws ModeloComunException {
        return getItemsParentesco(ItemsSucesiones.ITEM_PARENTESCO);
    }

    @Override
    public List<Item> getItemsParentesco(String item) throws ModeloComunException {
        // The blank first entry is always added here, whatever itemVacioInicio says.
        List<Item> listaItem = new ArrayList<Item>();

        // añadimos el elemento vacio al inicio del listado
        listaItem.add(new Item("", ""));

        if (!leerItemsParentesco(item).isEmpty()) {
            // Iterates the field, which leerItemsParentesco has just filled.
            for (ItemParentesco parentesco : itemsParentesco) {
                listaItem.add(new Item(parentesco.getCodigo(), parentesco.getDescripcion()));
            }
        }
        return listaItem;
    }

    @Override
    public String getDescripcionParentesco(String codigoParentesco) throws ModeloComunException {
        return getDescripcionParentesco(codigoParentesco, ItemsSucesiones.ITEM_PARENTESCO);
    }

    @Override
    public String getDescripcionParentesco(String codigoParentesco, String item) throws ModeloComunException {
        if (StringUtils.isEmpty(codigoParentesco)) {
            return null;
        }

        if (!leerItemsParentesco(item).isEmpty()) {
            for (ItemParentesco parentesco : itemsParentesco) {
                if (codigoParentesco.equals(parentesco.getCodigo())) {
                    return parentesco.getDescripcion();
                }
            }
        }
        return null;
    }

    @Override
    public String getGrupoParentesco(String codigoParentesco) throws ModeloComunException {
        return getGrupoParentesco(codigoParentesco, ItemsSucesiones.ITEM_PARENTESCO);
    }

    @Override
    public String getGrupoParentesco(String codigoParentesco, String item) throws ModeloComunException {
        if (StringUtils.isEmpty(codigoParentesco)) {
            return null;
        }

        if (!leerItemsParentesco(item).isEmpty()) {
            for (ItemParentesco parentesco : itemsParentesco) {
                if (codigoParentesco.equals(parentesco.getCodigo())) {
                    return parentesco.getGrupo();
                }
            }
        }
        return null;
    }

    //
    /** Métodos para el tratamiento de los tipos de prestacion */
    //
    @Override
    public List<Item> getItemsTiposPrestacion() throws ModeloComunException {
        // The cache is tested for null. The copy from leerItems is stored and then returned as is,
        // so callers receive the cached list itself and any change they make is seen by later
        // calls. The original exception is replaced by a new one carrying only the message.
        if (itemsTiposPrestacion == null) {
            try {
                itemsTiposPrestacion = leerItems(ItemsSucesiones.ITEM_TIPO_PRESTACION);
            } catch (ModeloComunException fnfe) {
                throw new ModeloComunException("No se ha podido leer el fichero con los tipos de prestacion");
            }
        }

        return itemsTiposPrestacion;
    }

    @Override
    public List<Item> getItemsMunicipiosLaPalma() throws ModeloComunException {
        // Same pattern as the tipos de prestación list: it is loaded once and the cached list
        // itself is returned.
        if (itemsMunicipiosLaPalma == null) {
            try {
                itemsMunicipiosLaPalma = leerItems(ItemsSucesiones.ITEM_MUNICIPIOS_LAPALMA);
            } catch (ModeloComunException fnfe) {
                throw new ModeloComunException("No se ha podido leer el fichero con los municipios de La Palma");
            }
        }
        return itemsMunicipiosLaPalma;
    }

    //
    /** Métodos para el tratamiento de los recargos */
    //
    /**
     * Genera los items con los recargos para sucesiones en función del mes anterior al haber realizado el pago.<br>
     * Se utilizará una lista para controlar los items con los distintos recargos<br>
     * 
     */
    protected List<ItemRecargo> leerItemsTablaRecargos() throws ModeloComunException {
        if (itemsRecargos.isEmpty()) {
            DataSet dataSet = obtenerDataSet(ItemsSucesiones.ITEM_TABLA_RECARGOS, FICHERO_FORMATO_TABLA_RECARGO);

            itemsRecargos = new ArrayList<ItemRecargo>();
            while (dataSet.next()) {
                // An empty MES becomes 0 and an empty percentage becomes null. A non-numeric MES
                // throws NumberFormatException out of the loop.
                itemsRecargos.add(new ItemRecargo((dataSet.getString("MES").isEmpty() ? 0 : Integer.parseInt(dataSet
                        .getString("MES"))),
                        (dataSet.getString("PORCENTAJERECARGO").isEmpty() ? null
                                : (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(dataSet
                                        .getString("PORCENTAJERECARGO")))));
            }
            cerrarParserDataSet(ItemsSucesiones.ITEM_TABLA_RECARGOS);
        }

        return new ArrayList<ItemRecargo>(itemsRecargos);
    }

    /**
     * recoge el valor del recargo<br>
     * 
     * @param mes
     *            : mes para el que se desea obtener el recargo
     * @param reducido
     *            : tabla de recargos reducidos o completa
     * @return {@link BigDecimal}
     */
    @Override
    public BigDecimal getValorRecargo(int mes, boolean reducido) throws ModeloComunException {
        // Negative months give null without reading either table.
        if (mes < 0) {
            return null;
        }
        // reducido selects TablaRecargosReducidos. Both tables share one format file and have
        // separate caches.
        List<ItemRecargo> lista = null;
        if (reducido) {
            lista = leerItemsTablaRecargosReducidos();
        } else {
            lista = leerItemsTablaRecargos();
        }
        if (lista != null && lista.size() > 0) {
            for (int i = 0; i < lista.size(); i++) {
                if (i == lista.size() - 1) {
                    return lista.get(i).getPorcentaje();
                }
                // Row i covers months from its own MES up to, but not including, the next row's
                // MES, so the table must be ascending by MES. With rows 0→a, 3→b and 6→c, mes 4
                // gives b. The check above returns the last row for any month not matched earlier,
                // so mes 10 gives c. A month below the first row's MES also falls through to c.
                if ((mes >= lista.get(i).getMes()) && (mes < lista.get(i + 1).getMes())) {
                    return lista.get(i).getPorcentaje();
                }
            }
        }

        return null;
    }

    /**
     * Genera los items con los recargos para sucesiones acogidos a reducciones en función del mes anterior al haber
     * realizado el pago.<br>
     * Se utilizará una lista para controlar los items con los distintos recargos<br>
     * 
     */
    protected List<ItemRecargo> leerItemsTablaRecargosReducidos() throws ModeloComunException {
        if (itemsRecargosReducidos.isEmpty()) {
            DataSet dataSet = obtenerDataSet(ItemsSucesiones.ITEM_TABLA_RECARGOS_REDUCIDOS, FICHERO_FORMATO_TABLA_RECARGO);

            itemsRecargosReducidos = new ArrayList<ItemRecargo>();
            while (dataSet.next()) {
                itemsRecargosReducidos.add(new ItemRecargo((dataSet.getString("MES").isEmpty() ? 0 : Integer
                        .parseInt(dataSet.getString("MES"))),
                        (dataSet.getString("PORCENTAJERECARGO").isEmpty() ? null
                                : (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(dataSet
                                        .getString("PORCENTAJERECARGO")))));
            }
            cerrarParserDataSet(ItemsSucesiones.ITEM_TABLA_RECARGOS_REDUCIDOS);
        }

        return new ArrayList<ItemRecargo>(itemsRecargosReducidos);
    }

    @Override
    public List<Item> leerFormasPago(String codigoListaItems) throws ModeloComunException {
        if (StringUtils.isEmpty(codigoListaItems)) {
            return getLectorItemsWrapper().obtenerListaVacia();
        }

        // An empty list code returns the wrapper's empty list. An empty table returns null
        // instead, unless itemVacioInicio has added the blank item.
        List<Item> itemsformaPago = leerItems(codigoListaItems);
        if (itemsformaPago != null && itemsformaPago.size() > 0) {
            return itemsformaPago;
        }
        // Reached only when leerItems returned no rows.
        return null;
    }
    
    //
    /** Métodos para el tratamiento de las tarifas */
    //
    /**
     * Genera las tarifas internas utilizadas en sucesiones<br>
     * Se utilizará una lista para controlar las distintas tarifas<br>
     * 
     */
    private List<ItemTarifasSucesiones> leerItemsTarifasSucesiones() throws ModeloComunException {
        if (itemsTarifasSucesiones.isEmpty()) {
            DataSet dataSet = obtenerDataSet(ItemsSucesiones.ITEM_TABLA_TARIFAS_SUCESIONES, FICHERO_FORMATO_TABLA_TARIFAS_SUCECIONES);

            List<BigDecimal> _tarifas = null;
            itemsTarifasSucesiones = new ArrayList<ItemTarifasSucesiones>();
            while (dataSet.next()) {
                _tarifas = new ArrayList<BigDecimal>();
                // The four values are stored in a fixed order: 0 BASELIQUIDABLEHASTA, 1
                // CUOTAINTEGRA, 2 RESTOBASELIQUIDABLE, 3 TIPOAPLICABLE. getTarifaSucesion's campo
                // indexes this list, and an empty field becomes null.
                _tarifas.add(dataSet.getString("BASELIQUIDABLEHASTA").isEmpty() ? null
                        : (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(dataSet
                                .getString("BASELIQUIDABLEHASTA")));
                _tarifas.add(dataSet.getString("CUOTAINTEGRA").isEmpty() ? null
                        : (BigDecimal) ConversorNumerico
                                .impA15ABSTypeToNumber(dataSet.getString("CUOTAINTEGRA")));
                _tarifas.add(dataSet.getString("RESTOBASELIQUIDABLE").isEmpty() ? null
                        : (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(dataSet
                                .getString("RESTOBASELIQUIDABLE")));
                _tarifas.add(dataSet.getString("TIPOAPLICABLE").isEmpty() ? null
                        : (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(dataSet
                                .getString("TIPOAPLICABLE")));
                itemsTarifasSucesiones.add(new ItemTarifasSucesiones(_tarifas));
            }
            cerrarParserDataSet(ItemsSucesiones.ITEM_TABLA_TARIFAS_SUCESIONES);
        }

        return new ArrayList<ItemTarifasSucesiones>(itemsTarifasSucesiones);
    }

    /**
     * recoge el punto de tarifa 0-3 para la tarifa de sucesiones <br>
     * 
     * campos
     * 
     * 0 => base liquidable hasta 1 => cuota integra 2 => resto base liquidable 3 => tipo aplicable
     * 
     * @param valor
     * @param campo
     * @return {@link Number}
     */
    @Override
    public Number getTarifaSucesion(BigDecimal valor, int campo) throws ModeloComunException {
        if (valor == null) {
            return null;
        }

        // Only campo 0 to 3 exists in each row, matching the four columns loaded.
        if ((campo < 0) || (campo > 3)) {
            return null;
        }

        List<ItemTarifasSucesiones> lista = leerItemsTarifasSucesiones();

        // Scans from the last row backwards and returns the first row whose column 0 is at or
        // below valor, so the table must be ascending by base. With bases 0, 8000 and 16000, valor
        // 10000 picks the 8000 row. A valor below the first base gives null. Column 0 must be
        // filled in every row this loop reaches, because compareTo on null throws
        // NullPointerException.
        for (int i = lista.size() - 1; i >= 0; i--) {
            if (valor.compareTo(lista.get(i).getTarifas().get(0)) >= 0) {
                return lista.get(i).getTarifas().get(campo);
            }
        }

        return null;
    }
    
    //
    /** Métodos para el tratamiento de la minusvalía */
    //
    /**
     * recoge el valor de la minusvalia asociada al porcentaje especificado<br>
     * 
     * @param porcentaje
     * @return {@link Number}
     */
    @Override
    public Number getValorMinusvalia(BigDecimal porcentaje) throws ModeloComunException {
        BigDecimal reduccionMinusvalia = BigDecimal.ZERO;

        // A null, zero or negative percentage gives zero without reading the table.
        if ((porcentaje == null) || (porcentaje.compareTo(BigDecimal.ZERO) <= 0)) {
            return reduccionMinusvalia;
        }

        List<ItemMinusvalia> lista = leerItemsTablaMinusvalia();

        // Walks the rows in ascending percentage order and keeps the value of the last row whose
        // percentage is at or below porcentaje. With rows 33→x and 65→y, 50 gives x, 70 gives y
        // and 20 gives zero.
        for (ItemMinusvalia item : lista) {
            if (porcentaje.compareTo(item.getPorcentajeMinusvalia()) < 0) {
                return reduccionMinusvalia;
            }
            reduccionMinusvalia = item.getValorMinusvalia();
        }

        return reduccionMinusvalia;
    }

    /**
     * Genera la {@link List}<{@link ItemMinusvalia}> asociada a la tabla de minusvalía <br>
     * Se utilizará una lista para controlar los items con las distintas reducciones asociadas a las posibles
     * minusvalías<br>
     * 
     */
    public List<ItemMinusvalia> leerItemsTablaMinusvalia() throws ModeloComunException {
        if (itemsMinusvalia.isEmpty()) {
            DataSet dataSet = obtenerDataSet(ItemsSucesiones.ITEM_TABLA_MINUSVALIA, FICHERO_FORMATO_TABLA_MINUSVALIA);

            itemsMinusvalia = new ArrayList<ItemMinusvalia>();
            while (dataSet.next()) {
                itemsMinusvalia.add(new ItemMinusvalia(
                        (dataSet.getString("PORCENTAJEMINUSVALIA").isEmpty() ? null
                                : (BigDecimal) ConversorNumerico.impA5TypeToNumber(dataSet
                                        .getString("PORCENTAJEMINUSVALIA"))),
                        (dataSet.getString("VALORMINUSVALIA").isEmpty() ? null
                                : (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(dataSet
                                        .getString("VALORMINUSVALIA")))));
            }
            cerrarParserDataSet(ItemsSucesiones.ITEM_TABLA_MINUSVALIA);
        }

        return new ArrayList<ItemMinusvalia>(itemsMinusvalia);
    }

    //
    /** Métodos de utilidad */
    //
    /**
     * devuelve los bienes compatibles con el concepto suministrado<br>
     * 
     * @param tipoExencion
     * @return {@link String}
     */
    @Override
    public String getBienesCompatiblesTipoExencion(String tipoExencion) throws ModeloComunException {
        // Both calls go through leerItems and its per-code map, so the two copies come from the
        // same cached list. That keeps the index found in the first copy valid for the second.
        // idxConceptoTipo skips index 0 when a blank item is configured.
        int idx = idxConceptoTipo(/* leidos de fichero */
                leerItemsCompatibilidadBienes(itemsCompatibilidadTipoExencionBienes, ItemsSucesiones.ITEM_TABLA_COMPATIBILIDAD_TIPO_EXENCION_BIENES),
                tipoExencion);

        return (idx == -1) ? null
                : /* leidos de cache */
                leerItemsCompatibilidadBienes(itemsCompatibilidadTipoExencionBienes,
                        ItemsSucesiones.ITEM_TABLA_COMPATIBILIDAD_TIPO_EXENCION_BIENES).get(idx).getDescripcion();
    }

    /**
     * Devuelve una {@link List}<{@link Item}> asociada al código {@code codigoListaItems} recibido.<br>
     * 
     * Si la lista suministrada está vacía se lee del origen mediante {@link #leerItems(String)}; en caso contrario se
     * usa la lista suministrada.<br>
     * 
     * El método devuelve siempre una nueva instancia de lista.<br>
     * 
     * @param lista
     * @param codigoListaItems
     * @return
     */
    private List<Item> leerItemsCompatibilidadBienes(List<Item> lista, String codigoListaItems) throws ModeloComunException {
        // If the list is empty and no code is given, the empty list is logged and an empty copy is
        // returned.
        if (lista.isEmpty()) {
            if (StringUtils.isNotEmpty(codigoListaItems)) {
                lista = leerItems(codigoListaItems);
            } else {
                getLog().info(
                        "El 'codigoListaItems' que identifica el fichero de compatibilidad de bienes es nulo o vacío");
            }
        }
        return new ArrayList<Item>(lista);
    }

    /**
     * devuelve los bienes compatibles con el concepto suministrado<br>
     * 
     * @param conceptoReduccion
     * @return {@link String}
     */
    @Override
    public String getBienesCompatiblesConceptoReduccion(String conceptoReduccion) throws ModeloComunException {
        int idx = idxConceptoTipo(/* leidos de fichero */
                leerItemsCompatibilidadBienes(itemsCompatibilidadConceptoReduccionBienes, ItemsSucesiones.ITEM_TABLA_COMPATIBILIDAD_CONCEPTO_REDUCCION_BIENES),
                conceptoReduccion);

        return (idx == -1) ? null
                : /* leidos de cache */
                leerItemsCompatibilidadBienes(itemsCompatibilidadConceptoReduccionBienes, ItemsSucesiones.ITEM_TABLA_COMPATIBILIDAD_CONCEPTO_REDUCCION_BIENES)
                        .get(idx).getDescripcion();
    }

    @Override
    public int idxConceptoTipo(List<Item> lista, String conceptoTipo) throws ModeloComunException {
        if (lista == null) {
            return -1;
        }

        if (StringUtils.isEmpty(conceptoTipo)) {
            return -1;
        }

        // Goes through isItemVacioInicio(), so a subclass that overrides it changes where this
        // search starts. idxCodigo reads the field directly.
        int inicio = isItemVacioInicio() ? 1 : 0;
        // buscamos a partir del item vacio si procede
        for (int i = inicio; i < lista.size(); i++) {
            if (conceptoTipo.equals(lista.get(i).getCodigo())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * recoge el porcentaje de reduccion por seguro regimen anterior<br>
     * 
     * @param codigoParentesco
     * @return {@link BigDecimal}
     */
    @Override
    public BigDecimal getPorcentajeReduccionSeguroRegimenAnterior(String codigoParentesco) throws ModeloComunException {
        if (StringUtils.isEmpty(codigoParentesco)) {
            return null;
        }

        // Loads under the default "Parentesco" name, but it shares the one cache, so it sees
        // whichever parentesco table was loaded first.
        if (!leerItemsParentesco().isEmpty()) {
            for (ItemParentesco parentesco : itemsParentesco) {
                if (codigoParentesco.equals(parentesco.getCodigo())) {
                    return parentesco.getPorcentajeReduccionSeguroRegimenAnterior();
                }
            }
        }
        return null;
    }

    //
    /** Métodos para el tratamiento de los conceptos de reducción */
    //
    /**
     * recoge la lista de items de conceptos de reduccion<br>
     * 
     * @param items
     * @param tabla
     * @return { List<{ ItemConceptoReduccion}>
     */
    private List<ItemConceptoReduccion> leerItemsConceptoReduccion(List<ItemConceptoReduccion> items, String tabla) {
        // A read failure is logged and yields an empty list instead of an exception. Callers then
        // see empty item lists and null percentages or codes.
        try {
            if (items.isEmpty()) {
                DataSet dataSet = obtenerDataSet(tabla, FICHERO_FORMATO_CONCEPTOS_REDUCCION);
                items = new ArrayList<ItemConceptoReduccion>();
                while (dataSet.next()) {
                    // An empty PORCENTAJE becomes null. CODIGOMAGIN is stored as read.
                    items.add(new ItemConceptoReduccion(dataSet.getString("CONCEPTO"), dataSet.getString("DESCRIPCION"),
                            (dataSet.getString("PORCENTAJE").isEmpty() ? null : (BigDecimal) ConversorNumerico
                                    .impA5TypeToNumber(dataSet.getString("PORCENTAJE"))), dataSet
                                    .getString("CODIGOMAGIN")));
                }
                cerrarParserDataSet(tabla);
            }
        } catch (ModeloComunException fnfe) {
            getLog().info("No se ha podido leer el fichero de conceptos de reduccion");
        }

        return new ArrayList<ItemConceptoReduccion>(items);
    }

    /**
     * recoge la lista de items de conceptos de reduccion generales <br>
     * 
     * @return { List<{ Item}>
     */
    @Override
    public List<Item> getItemsConceptoReduccionGeneral() {
        return getItemsConceptoReduccion(leerItemsConceptoReduccion(itemsConceptoReduccionGeneral,
                ItemsSucesiones.ITEM_CONCEPTOS_REDUCCION));
    }

    /**
     * recoge la lista de items de conceptos de reduccion agrarias <br>
     * 
     * @return { List<{ Item}>
     */
    @Override
    public List<Item> getItemsConceptoReduccionAgraria() {
        return getItemsConceptoReduccion(leerItemsConceptoReduccion(itemsConceptoReduccionesAgrarias,
                ItemsSucesiones.ITEM_CONCEPTOS_REDUCCION_EXPLOTACIONES_AGRARIAS));
    }

    /**
     * recoge la lista de items de conceptos de reduccion forestales <br>
     * 
     * @return { List<{ Item}>
     */
    @Override
    public List<Item> getItemsConceptoReduccionForestal() {
        return getItemsConceptoReduccion(leerItemsConceptoReduccion(itemsConceptoReduccionesFincasRusticasForestales,
                ItemsSucesiones.ITEM_CONCEPTOS_REDUCCION_FINCAS_RUSTICAS_FORESTALES));
    }

    /**
     * recoge la lista de items
     * 
     * @param listaConceptosReduccion
     *            {{{@link List}
     */
    private List<Item> getItemsConceptoReduccion(List<ItemConceptoReduccion> listaConceptosReduccion) {
        // An empty or null table gives an empty list with no blank entry. A non-empty one always
        // gets the blank entry first, regardless of itemVacioInicio.
        List<Item> reduccion = new ArrayList<Item>();
        if ((listaConceptosReduccion != null) && (listaConceptosReduccion.size() > 0)) {
            reduccion.add(new Item("", ""));
            for (ItemConceptoReduccion itemReduccion : listaConceptosReduccion) {
                reduccion.add(new Item(itemReduccion.getConcepto(), itemReduccion.getDescripcion()));
            }
        }
        return reduccion;
    }

    /**
     * recoge el porcentaje asociado al concepto de reduccion generales<br>
     * 
     * @param conceptoReduccion
     * @return { BigDecimal}
     */
    @Override
    public BigDecimal getPorcentajeReduccionGeneral(String conceptoReduccion) {
        return getPorcentajeReduccion(conceptoReduccion, leerItemsConceptoReduccion(itemsConceptoReduccionGeneral,
                ItemsSucesiones.ITEM_CONCEPTOS_REDUCCION));
    }

    /**
     * recoge el porcentaje asociado al concepto de reduccion agrarias<br>
     * 
     * @param conceptoReduccion
     * @return { BigDecimal}
     */
    @Override
    public BigDecimal getPorcentajeReduccionAgraria(String conceptoReduccion) {
        return getPorcentajeReduccion(conceptoReduccion, leerItemsConceptoReduccion(itemsConceptoReduccionesAgrarias,
                ItemsSucesiones.ITEM_CONCEPTOS_REDUCCION_EXPLOTACIONES_AGRARIAS));
    }

    /**
     * recoge el porcentaje asociado al concepto de reduccion forestales<br>
     * 
     * @param conceptoReduccion
     * @return { BigDecimal}
     */
    @Override
    public BigDecimal getPorcentajeReduccionForestal(String conceptoReduccion) {
        return getPorcentajeReduccion(conceptoReduccion, leerItemsConceptoReduccion(
                itemsConceptoReduccionesFincasRusticasForestales, ItemsSucesiones.ITEM_CONCEPTOS_REDUCCION_FINCAS_RUSTICAS_FORESTALES));
    }

    /**
     * recoge el {@link BigDecimal} asociado al concepto de reduccion<br>
     * 
     * @param conceptoReduccion
     * @param listaItemsConceptoReduccion
     *            {{{@link List}
     * @return { BigDecimal}
     */
    private BigDecimal getPorcentajeReduccion(String conceptoReduccion, List<ItemConceptoReduccion> listaItemsConceptoReduccion) {
        // An empty concept, or one not found in the table, gives null.
        if (StringUtils.isNotEmpty(conceptoReduccion)) {
            for (ItemConceptoReduccion item : listaItemsConceptoReduccion) {
                if (conceptoReduccion.equals(item.getConcepto())) {
                    return item.getPorcentaje();
                }
            }
        }
        return null;
    }

    /**
     * recoge el codigo MAGIN asociado al concepto de reduccion agraria<br>
     * 
     * @param conceptoReduccion
     * @return { String}
     */
    @Override
    public String getCodigoReduccionAgrariaMagin(String conceptoReduccion) {
        return getCodigoReduccionMagin(conceptoReduccion, leerItemsConceptoReduccion(itemsConceptoReduccionesAgrarias,
                ItemsSucesiones.ITEM_CONCEPTOS_REDUCCION_EXPLOTACIONES_AGRARIAS));
    }

    /**
     * recoge el codigo MAGIN asociado al concepto de reduccion forestal<br>
     * 
     * @param conceptoReduccion
     * @return { String}
     */
    @Override
    public String getCodigoReduccionForestalMagin(String conceptoReduccion) {
        return getCodigoReduccionMagin(conceptoReduccion, leerItemsConceptoReduccion(
                itemsConceptoReduccionesFincasRusticasForestales, ItemsSucesiones.ITEM_CONCEPTOS_REDUCCION_FINCAS_RUSTICAS_FORESTALES));
    }

    /**
     * recoge el {@link String} asociado al concepto de reduccion<br>
     * 
     * @param conceptoReduccion
     * @param listaItemsConceptoReduccion
     *            {{{@link List}
     * @return { String}
     */
    private String getCodigoReduccionMagin(String conceptoReduccion, List<ItemConceptoReduccion> listaItemsConceptoReduccion) {
        if (StringUtils.isNotEmpty(conceptoReduccion)) {
            for (ItemConceptoReduccion item : listaItemsConceptoReduccion) {
                if (conceptoReduccion.equals(item.getConcepto())) {
                    return item.getCodigoMagin();
                }
            }
        }
        return null;
    }

    //
    /** Métodos para el tratamiento de las reducciones en función de la EDAD */
    //
    /**
     * leemos el fichero asociado a las reducciones asociadas a la edad<br>
     * 
     * @return
     * @throws ModeloComunException
     */
    private List<ItemReduccionEdad> leerItemsReduccionEdad() throws ModeloComunException {
        if (itemsReduccionEdad.isEmpty()) {
            DataSet dataSet = obtenerDataSet(ItemsSucesiones.ITEM_TABLA_REDUCCION_EDAD, FICHERO_FORMATO_TABLA_REDUCCION_EDAD);

            itemsReduccionEdad = new ArrayList<ItemReduccionEdad>();
            while (dataSet.next()) {
                itemsReduccionEdad.add(new ItemReduccionEdad(
                        (dataSet.getString("EDAD").isEmpty() ? null : (BigDecimal) ConversorNumerico
                                .impA5TypeToNumber(dataSet.getString("EDAD"))), (dataSet.getString(
                                "REDUCCION").isEmpty() ? null : (BigDecimal) ConversorNumerico
                                .impA15ABSTypeToNumber(dataSet.getString("REDUCCION")))));
            }
            cerrarParserDataSet(ItemsSucesiones.ITEM_TABLA_REDUCCION_EDAD);
        }

        return new ArrayList<ItemReduccionEdad>(itemsReduccionEdad);
    }

    /**
     * recoge la reducción asociada a la edad indicada<br>
     * 
     * @return {@link Number}
     */
    @Override
    public Number getReduccionPorEdad(int edad) throws ModeloComunException {
        if (edad < 0) {
            return null;
        }

        List<ItemReduccionEdad> lista = leerItemsReduccionEdad();

        BigDecimal _edad = new BigDecimal(edad);
        // Returns the first row in file order whose EDAD is at or below edad, so rows must be
        // listed from the highest age down for the right threshold to win. With rows 21→a and 0→b,
        // edad 25 gives a and edad 10 gives b. An edad below every row gives null. A row with an
        // empty EDAD holds null here, and compareTo throws NullPointerException on it.
        for (ItemReduccionEdad item : lista) {
            if (_edad.compareTo(item.getEdad()) >= 0) {
                return item.getReduccion();
            }
        }

        return null;
    }

    /**
     * Reads the same TablaReduccionEdad file through the two-column format. CODIGO is taken as the
     * age threshold and DESCRIPCION as the reduction, using the same first-match rule as
     * getReduccionPorEdad. The rows are cached in the map under that code.
     */
    public Number _getReduccionPorEdad(int edad) throws ModeloComunException {
        if (edad < 0) {
            return null;
        }

        BigDecimal _edad = new BigDecimal(edad);
        for (Item item : leerItems(ItemsSucesiones.ITEM_TABLA_REDUCCION_EDAD)) {
            // Rows with an empty code, including the blank item, are skipped.
            if (StringUtils.isNotEmpty(item.getCodigo())) {
                try {
                    // A NumberFormatException in a row is logged, and the loop moves on to the
                    // next row.
                    if (_edad.compareTo((BigDecimal) ConversorNumerico.impA5TypeToNumber(item.getCodigo())) < 0) {
                        continue;
                    }
                    return ConversorNumerico.impA15ABSTypeToNumber(item.getDescripcion());
                } catch (NumberFormatException nfe) {
                    getLog().info(nfe.getMessage());
                }
            }
        }

        return null;
    }

    //
    /** Métodos para el tratamiento de las reducciones en función del PARENTESCO */
    //
    /**
     * leemos el fichero asociado a las reducciones asociadas al parentesco<br>
     * 
     * @return
     * @throws ModeloComunException
     */
    @Override
    public List<ItemReduccionParentesco> leerItemsReduccionParentesco() throws ModeloComunException {
        if (itemsReduccionParentesco.isEmpty()) {
            DataSet dataSet = obtenerDataSet(ItemsSucesiones.ITEM_TABLA_REDUCCION_PARENTESCO, FICHERO_FORMATO_TABLA_REDUCCION_PARENTESCO);

            itemsReduccionParentesco = new ArrayList<ItemReduccionParentesco>();
            while (dataSet.next()) {
                // EDAD is parsed with Integer.valueOf here, not with the converter, so it must be
                // a plain integer or empty. An empty EDAD becomes null.
                itemsReduccionParentesco.add(new ItemReduccionParentesco(dataSet.getString("GRUPOPARENTESCO"), dataSet
                        .getString("CODIGOPARENTESCO"), (dataSet.getString("EDAD").isEmpty() ? null : Integer
                        .valueOf(dataSet.getString("EDAD"))), (dataSet.getString("REDUCCIONPARENTESCO").isEmpty() ? null
                        : (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(dataSet
                                .getString("REDUCCIONPARENTESCO")))));
            }
            cerrarParserDataSet(ItemsSucesiones.ITEM_TABLA_REDUCCION_PARENTESCO);
        }

        return new ArrayList<ItemReduccionParentesco>(itemsReduccionParentesco);
    }
    
    //
    /** Métodos para el tratamiento de los INTERESES DE DEMORA */
    //
    /**
     * leemos los intereses de demora a través del wrapper de items<br>
     * 
     * @return
     * @throws ModeloComunException
     */
    private List<ItemInteresesDemora> leerItemsInteresesDemora() throws ModeloComunException {
        if (itemsInteresesDemora.isEmpty()) {
            // The first element of the wrapper's list is always dropped, on the understanding that
            // it is an empty entry. A null result from the wrapper is kept as null.
            itemsInteresesDemora = getLectorItemsWrapper().leeItems(ItemsSucesiones.ITEM_INTERESES_DEMORA, ItemInteresesDemora.class);
            // eliminamos el elemento vacio
            if (itemsInteresesDemora != null && itemsInteresesDemora.size() > 0) {
                itemsInteresesDemora.remove(0);
            }
        }

        return new ArrayList<ItemInteresesDemora>(itemsInteresesDemora);
    }

    /**
     * The order matters. Replacing the list with an empty one first makes the isEmpty test in
     * leerItemsInteresesDemora pass, so the final call really reloads.
     */
    @Override
    public void actualizarItemsInteresesDemora(String nombreItem) throws ModeloComunException {
        // limpiamos los datos y forzamos su recarga
        itemsInteresesDemora = new ArrayList<ItemInteresesDemora>();
        getLectorItemsWrapper().limpiarCacheItemActualizado(nombreItem);
        leerItemsInteresesDemora();
    }

    /**
     * recogemos los interes para los ejercicios indicados<br>
     * 
     * @param ejercicioDesde
     * @param ejercicioHasta
     * @return List<ItemInteresesDemora>
     * @throws ModeloComunException
     */
    @Override
    public List<ItemInteresesDemora> getInteresesDemora(int ejercicioDesde, int ejercicioHasta) throws ModeloComunException {
        // A null list from the wrapper skips the filter below and ends in the exception.
        if (itemsInteresesDemora.isEmpty()) {
            leerItemsInteresesDemora();
        }
        List<ItemInteresesDemora> itemsInteresesDemoraEntreFechas = new ArrayList<ItemInteresesDemora>();
        if (itemsInteresesDemora != null && itemsInteresesDemora.size() > 0) {

            for (int i = 0; i < itemsInteresesDemora.size(); i++) {
                // Both ends are inclusive, so desde equal to hasta selects just that ejercicio.
                // Every ejercicio must be a plain integer, otherwise Integer.parseInt throws
                // NumberFormatException.
                if (ejercicioDesde <= Integer.parseInt(itemsInteresesDemora.get(i).getEjercicio())
                        && ejercicioHasta >= Integer.parseInt(itemsInteresesDemora.get(i).getEjercicio())) {
                    itemsInteresesDemoraEntreFechas.add(itemsInteresesDemora.get(i));
                }
            }
            return itemsInteresesDemoraEntreFechas;

        } else {
            throw new ModeloComunException("Error, fichero de intereses no encontrado");

        }
    }
    
    /**
     * Nos devuelve la fecha máxima de la tabla de intereses de demora.
     * 
     * @return
     * @throws ModeloComunException
     */
    @Override
    public String getFechaLimiteInteresesDemora() throws ModeloComunException {
        String fechaMaximaInteresDemora = "31/12/";

        if (itemsInteresesDemora == null || itemsInteresesDemora.isEmpty()) {
            leerItemsInteresesDemora();
        }
        if (itemsInteresesDemora != null && itemsInteresesDemora.size() > 0) {
            // Takes the last element as the latest ejercicio, so the wrapper's data must be
            // ordered by ejercicio. The result is "31/12/" followed by that ejercicio, or "" when
            // it is empty or the table has no rows.
            int i = itemsInteresesDemora.size() - 1;

            fechaMaximaInteresDemora = itemsInteresesDemora.get(i).getEjercicio().isEmpty() ? "" : fechaMaximaInteresDemora
                    .concat(itemsInteresesDemora.get(i).getEjercicio());
            getLog().info("FechaMaxima" + fechaMaximaInteresDemora);
            return fechaMaximaInteresDemora;
        } else {
            return "";
        }
    }

    //
    /** Getters y Setters */
    //
    public LectorItemsWrapper getLectorItemsWrapper() {
        return lectorItemsWrapper;
    }

    public void setLectorItemsWrapper(LectorItemsWrapper lectorItemsWrapper) {
        this.lectorItemsWrapper = lectorItemsWrapper;
    }

    /**
     * The logger is created on first use.
     */
    private Logger getLog() {
        if (log == null) {
            log = LogManager.getLogger(LectorItemsSucesionesImpl.class);
        }
        return log;
    }
}
