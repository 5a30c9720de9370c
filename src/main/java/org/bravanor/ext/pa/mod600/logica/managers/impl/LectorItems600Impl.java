/*
 * Serves the lookup tables of the transfer tax form: concepts, rates, operations, legal bases,
 * rate rules, municipal restrictions, agrarian reductions, notaries and continued-operation
 * records. Each table is read through the LectorItemsTransmisiones collaborator as a flatpack
 * DataSet, parsed row by row into item objects, and kept in a per-instance list. Public queries
 * filter those rows by a validity date and keys, and return either code/description Item lists,
 * most headed by a blank entry, or single values. Rate attributes depend on the modality A, B or C
 * of the rate: cargaTarifa selects the matching row into a per-modality selection list, and each
 * accessor then reads element 0 of that list. setLectorItemsTransmisiones must be called before
 * any query, and setDirBase before any notary or TCO query.
 */
package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.File;
import java.io.FileNotFoundException;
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

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemCodigoDescripcion;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemFundamentoAccion;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemReduccionExplotacionAgraria;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaAccion;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadA;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadB;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadC;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaMunicipio;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaOperacionFundamento;
import org.bravanor.ext.pa.mod600.logica.managers.LectorItems600;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemNotario;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemTcoOperacionContinuada;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.LectorItemsTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.LectorItemsTransmisionesImpl;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.mod600.logica.dto.item.Items600;
import org.bravanor.ext.pa.mod600.logica.Configuracion;

/**
 * Implementa las principales operaciones de lectura de tablas del Impuesto de Transmisiones Patrimoniales.
 */

public class LectorItems600Impl extends LectorItemsTransmisionesImpl implements LectorItems600 {

    /**
     * Shared by every instance and used for the validity dates of all tables except notaries, in
     * the form "01/01/2020". An empty date column is never parsed; the row gets null for that date
     * instead.
     */
    private static SimpleDateFormat fecha_ddMMyyyy_con_barra = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Used only for the notary file, whose validity dates are eight compact digits, such as
     * "20200101" for the first of January 2020.
     */
    private static SimpleDateFormat fecha_yyyyMMdd = new SimpleDateFormat("yyyyMMdd");

    /**
     * Holds "" until setDirBase supplies a folder. The notary and TCO readers pass it to
     * obtenerDataSetDatos, so setDirBase has to run before those queries.
     */
    private String directorioDatos = "";
    /**
     * Every table read, description lookup and list read in this class goes through this object.
     * It starts null, so setLectorItemsTransmisiones must run before the first query.
     */
    private LectorItemsTransmisiones lectorItemsTransmisiones = null;

    /**
     * These names are format descriptors handed to obtenerDataSet together with a table name. The
     * concept, rate-description, rate-operation and legal-basis tables all share
     * codigo_descripcion.xml because their readers take the same four columns from them:
     * FECHAINICIOVIGENCIA, FECHAFINVIGENCIA, CODIGO and DESCRIPCION.
     */
    private final String FICHERO_FORMATO_CONCEPTO_DESCRIPCION = "codigo_descripcion.xml";

    private final String FICHERO_FORMATO_TARIFA_DESCRIPCION = "codigo_descripcion.xml";

    private final String FICHERO_FORMATO_TARIFA_OPERACIONES = "codigo_descripcion.xml";

    /**
     * Describes rows with an extra ENTIDAD column, whose DESCRIPCION is later used as a regular
     * expression over municipality codes.
     */
    private final String FICHERO_FORMATO_TARIFA_MUNICIPIOS = "tarifa_municipio.xml";

    private final String FICHERO_FORMATO_TARIFAS_MODALIDAD_A = "tarifa_modalidad_A.xml";

    private final String FICHERO_FORMATO_TARIFAS_MODALIDAD_B = "tarifa_modalidad_B.xml";

    private final String FICHERO_FORMATO_TARIFAS_MODALIDAD_C = "tarifa_modalidad_C.xml";

    /**
     * Describes rows that link a rate to an operation and a legal basis (TARIFA, OPERACION,
     * FUNDAMENTO), each with validity dates.
     */
    private final String FICHERO_FORMATO_TARIFA_OPERACION_FUNDAMENTOS = "tarifa_operacion_fundamento.xml";

    private final String FICHERO_FORMATO_FUNDAMENTO_DESCRIPCION = "codigo_descripcion.xml";

    private final String FICHERO_FORMATO_REDUCCION_EXPLOTACION_AGRARIA = "reduccionExplotacionAgraria.xml";

    private final String FICHERO_FORMATO_FUNDAMENTO_ACCION = "fundamento_accion.xml";

    private final String FICHERO_FORMATO_TARIFA_ACCION = "tarifa_accion.xml";

    /**
     * Unlike the other descriptors, this one is opened through obtenerDataSetDatos with
     * directorioDatos and not through obtenerDataSet.
     */
    private final String FICHERO_FORMATO_NOTARIOS = "notarios.xml";

    private boolean itemVacioInicio = false;

    Logger log = Logger.getLogger(LectorItems600Impl.class);

    protected HashMap<String, List<Item>> items = null;

    /**
     * Each reader replaces this list wholesale. The getters hand out copies, so a caller that
     * edits a returned list does not change the cached rows.
     */
    protected List<ItemCodigoDescripcion> itemsConceptoDescripcion = null;

    /**
     * Unlike the other caches, this list holds only the table named in the latest
     * getItemsTarifasDescripciones call, because its reader reloads whatever table name it is
     * given and overwrites the field.
     */
    protected List<ItemCodigoDescripcion> itemsTarifaDescripcion = null;

    /**
     * Each row is keyed by a rate code in CODIGO, and its DESCRIPCION is a "|"-separated list of
     * operation codes, which getListaTipoOperaciones splits.
     */
    protected List<ItemCodigoDescripcion> itemsTarifaOperacion = null;

    /**
     * Each row carries a rate code, an entidad and a municipality pattern. Both idxTarifaMunicipio
     * and idxTarifaTipoCero search this list.
     */
    protected List<ItemTarifaMunicipio> itemsTarifaMunicipio = null;

    /**
     * Holds the current selection, not a cache. cargaTarifa refills it with at most one row: the
     * first modality A row whose rate matches and whose dates cover the accrual date. All
     * accessors read element 0.
     */
    protected List<ItemTarifaModalidadA> itemsTarifaModalidadA = null;

    /**
     * Same role as the modality A selection, filled by cargaTarifa from the modality B table.
     */
    protected List<ItemTarifaModalidadB> itemsTarifaModalidadB = null;

    /**
     * Same role as the modality A selection, filled by cargaTarifa from the modality C table.
     */
    protected List<ItemTarifaModalidadC> itemsTarifaModalidadC = null;

    /**
     * The full modality A table, read once by leerItemsTarifaModalidadA. It is set here, not in
     * the constructor, and it is empty until the first read.
     */
    private List<ItemTarifaModalidadA> tablaTarifaModalidadA = new ArrayList<ItemTarifaModalidadA>();

    /**
     * The full modality B table. Each of its rows carries up to nine upper-limit and quota
     * brackets.
     */
    private List<ItemTarifaModalidadB> tablaTarifaModalidadB = new ArrayList<ItemTarifaModalidadB>();

    /**
     * The full modality C table of fixed-quota rates.
     */
    private List<ItemTarifaModalidadC> tablaTarifaModalidadC = new ArrayList<ItemTarifaModalidadC>();

    /**
     * Rows linking a rate and an operation to a legal basis. getListaFundamentosDeLaTarifa filters
     * them by all three keys.
     */
    protected List<ItemTarifaOperacionFundamento> itemsTarifaOperacionFundamento = null;

    /**
     * Legal-basis code and description pairs. getDescripcionFundamento searches them by code and
     * date.
     */
    protected List<ItemCodigoDescripcion> itemsFundamentoDescripcion = null;

    /**
     * Agrarian reduction rows, each with a code, a description and a percentage that is null when
     * the column is empty.
     */
    protected List<ItemReduccionExplotacionAgraria> itemsReduccion301 = null;

    /**
     * Legal-basis rule rows. idxFundamentoAccion returns positions that the public accessors use
     * to index this list.
     */
    protected List<ItemFundamentoAccion> itemsFundamentoAccion = null;

    /**
     * Rate rule rows. idxTarifaAccion returns positions that the public accessors use to index
     * this list.
     */
    protected List<ItemTarifaAccion> itemsTarifaAccion = null;

    /**
     * Notary rows, read from directorioDatos with dates in yyyyMMdd form.
     */
    protected List<ItemNotario> itemsNotarios = null;

    /**
     * All caches start empty, which the readers take to mean not loaded, so each table is read on
     * first use.
     */
    public LectorItems600Impl(boolean itemVacioInicio) {
        // inicializamos estructuras de items
        this.itemVacioInicio = itemVacioInicio;
        this.items = new HashMap<String, List<Item>>();

        this.itemsConceptoDescripcion = new ArrayList<ItemCodigoDescripcion>();

        this.itemsTarifaDescripcion = new ArrayList<ItemCodigoDescripcion>();

        this.itemsTarifaOperacion = new ArrayList<ItemCodigoDescripcion>();

        this.itemsTarifaMunicipio = new ArrayList<ItemTarifaMunicipio>();

        this.itemsTarifaModalidadA = new ArrayList<ItemTarifaModalidadA>();

        this.itemsTarifaModalidadB = new ArrayList<ItemTarifaModalidadB>();

        this.itemsTarifaModalidadC = new ArrayList<ItemTarifaModalidadC>();

        this.itemsTarifaOperacionFundamento = new ArrayList<ItemTarifaOperacionFundamento>();

        this.itemsFundamentoDescripcion = new ArrayList<ItemCodigoDescripcion>();

        this.itemsReduccion301 = new ArrayList<ItemReduccionExplotacionAgraria>();

        this.itemsFundamentoAccion = new ArrayList<ItemFundamentoAccion>();

        this.itemsTarifaAccion = new ArrayList<ItemTarifaAccion>();

        this.itemsNotarios = new ArrayList<ItemNotario>();
    }

    /**
     * Same as passing false.
     */
    public LectorItems600Impl() {
        this(false);
    }

    /**
     * Appends the Datos folder, giving "<base>/Datos/". The notary and TCO readers use this path.
     * A null directory keeps the previous value.
     */
    public void setDirBase(File directorioBase) {

        if (directorioBase != null) {
            // For example, a base of "/app" becomes "/app/Datos/". getAbsolutePath resolves a
            // relative base against the working directory, and the appended separator lets later
            // code add a file name directly.
            this.directorioDatos = new File(directorioBase, "Datos").getAbsolutePath() + File.separator;
        }
    }

    /**
     * Keeps every concept whose dates cover fechaDevengo. Blank entries are emitted for rows
     * without a code, after a leading blank entry.
     */
    @Override
    public List<Item> getListaConcepto(Date fechaDevengo) throws FileNotFoundException {
        // getItemsConceptosDescripciones throws instead of returning an empty list, so an
        // unreadable or empty table reaches the caller as FileNotFoundException and not as null.
        List<ItemCodigoDescripcion> listaConceptos = this.getItemsConceptosDescripciones();
        if (listaConceptos != null && listaConceptos.size() > 0) {
            List<Item> item = new ArrayList<Item>();
            // Leading blank entry that comes before any concept.
            item.add(new Item("", ""));
            for (ItemCodigoDescripcion iCD : listaConceptos) {
                if (StringUtils.isNotEmpty(iCD.getCodigo())) {
                    // A row whose start or end date column was empty stored null, and
                    // isFechaComprendidaEnIntervalo returns false on any null bound, so such a row
                    // is never listed.
                    if (this.isFechaComprendidaEnIntervalo(fechaDevengo, iCD.getFechaInicioVigencia(),
                            iCD.getFechaFinVigencia())) {
                        item.add(new Item(iCD.getCodigo(), iCD.getDescripcion()));
                    }
                } else {
                    // A row with an empty CODIGO adds another blank entry whatever its dates, so
                    // the result can hold several blank items.
                    item.add(new Item("", ""));
                }
            }
            return item;
        } else {
            return null;
        }
    }

    /**
     * Triggers the lazy load of the concepts table and then copies the cached rows. The method is
     * synchronized on the instance, so two first calls through it load one at a time. If the table
     * read produced no rows it throws, and because an empty cache means not loaded, the next call
     * tries the read again.
     */
    public synchronized List<ItemCodigoDescripcion> getItemsConceptosDescripciones() throws FileNotFoundException {
        List<ItemCodigoDescripcion> listaConceptos = new ArrayList<ItemCodigoDescripcion>();
        this.leerItemsConceptosDescripciones(Items600.ITEM_CONCEPTOS);
        if (itemsConceptoDescripcion != null && itemsConceptoDescripcion.size() > 0) {
            for (ItemCodigoDescripcion iCD : itemsConceptoDescripcion) {
                listaConceptos.add(iCD);
            }
            return listaConceptos;
        } else {
            throw new FileNotFoundException("error inesperado: Conceptos.txt, desaparecido.");
        }
    }

    /**
     * Reads the table only while the cache is empty, so the file is parsed once after a successful
     * load. Its only caller passes Items600.ITEM_CONCEPTOS. It returns a copy of the cache.
     */
    private List<ItemCodigoDescripcion> leerItemsConceptosDescripciones(String tabla) throws FileNotFoundException {
        if (itemsConceptoDescripcion.isEmpty()) {
            DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSet(tabla,
                    FICHERO_FORMATO_CONCEPTO_DESCRIPCION);
            // Starts from a fresh list, so a reload never mixes in old rows.
            itemsConceptoDescripcion = new ArrayList<ItemCodigoDescripcion>();
            while (dataSet.next()) {
                try {
                    // Both dates are optional: an empty column becomes null. A malformed date or
                    // any other failure in a row is caught below, and that row is dropped without
                    // a trace.
                    itemsConceptoDescripcion
                    .add(new ItemCodigoDescripcion((!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                            .parse(dataSet.getString("FECHAINICIOVIGENCIA")) : null), (!dataSet.getString(
                                    "FECHAFINVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                            .parse(dataSet.getString("FECHAFINVIGENCIA")) : null), dataSet.getString("CODIGO"),
                                            dataSet.getString("DESCRIPCION")));
                } catch (ParseException pe) {
                    // TODO tratamiento en caso de linea con diferente error.
                } catch (Exception e) {
                    // TODO tratamiento en caso de linea con diferente error.
                }
            }
            // The parser is closed under the same table name that opened it, once the loop has run
            // through every row.
            this.getLectorItemsTransmisiones().cerrarParserDataSet(tabla);
        }
        // Returns a copy so that callers cannot change the cache through the result.
        return new ArrayList<ItemCodigoDescripcion>(itemsConceptoDescripcion);
    }

    /**
     * tarifasConcepto is a table name. An empty name returns null before anything is read. The
     * rows are then filtered and listed exactly as getListaConcepto does.
     */
    @Override
    public List<Item> getListaTarifasPorConcepto(Date fechaDevengo, String tarifasConcepto)
            throws FileNotFoundException {
        if (StringUtils.isEmpty(tarifasConcepto)) {
            return null;
        }
        // This call re-reads the named table every time and replaces the shared
        // itemsTarifaDescripcion list.
        List<ItemCodigoDescripcion> listaTarifasPorConcepto = this.getItemsTarifasDescripciones(tarifasConcepto);
        if (listaTarifasPorConcepto != null && listaTarifasPorConcepto.size() > 0) {
            List<Item> item = new ArrayList<Item>();
            item.add(new Item("", ""));
            for (ItemCodigoDescripcion iCD : listaTarifasPorConcepto) {
                if (StringUtils.isNotEmpty(iCD.getCodigo())) {
                    if (this.isFechaComprendidaEnIntervalo(fechaDevengo, iCD.getFechaInicioVigencia(),
                            iCD.getFechaFinVigencia())) {
                        item.add(new Item(iCD.getCodigo(), iCD.getDescripcion()));
                    }
                } else {
                    item.add(new Item("", ""));
                }

            }
            return item;
        } else {
            return null;
        }
    }

    /**
     * Synchronized like the other getters. It returns null for an empty table name. When the table
     * yields no rows, the exception message carries the name, for example "error inesperado:
     * X.txt, desaparecido." for a table X.
     */
    public synchronized List<ItemCodigoDescripcion> getItemsTarifasDescripciones(String tarifasConcepto)
            throws FileNotFoundException {
        if (StringUtils.isEmpty(tarifasConcepto)) {
            return null;
        }
        List<ItemCodigoDescripcion> listaTarifasPorConcepto = new ArrayList<ItemCodigoDescripcion>();
        this.leerItemsTarifasDescripciones(tarifasConcepto);
        if (itemsTarifaDescripcion != null && itemsTarifaDescripcion.size() > 0) {
            for (ItemCodigoDescripcion iCD : itemsTarifaDescripcion) {
                listaTarifasPorConcepto.add(iCD);
            }
            return listaTarifasPorConcepto;
        } else {
            throw new FileNotFoundException("error inesperado: " + tarifasConcepto + ".txt, desaparecido.");
        }
    }

    /**
     * There is no empty-cache check here: the named table is read on every call and the shared
     * list is overwritten. One field serves different table names, so a cached copy could belong
     * to the wrong table.
     */
    private List<ItemCodigoDescripcion> leerItemsTarifasDescripciones(String tarifasConcepto)
            throws FileNotFoundException {
        DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSet(tarifasConcepto,
                FICHERO_FORMATO_TARIFA_DESCRIPCION);
        itemsTarifaDescripcion = new ArrayList<ItemCodigoDescripcion>();
        while (dataSet.next()) {
            try {
                itemsTarifaDescripcion
                .add(new ItemCodigoDescripcion((!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                        .parse(dataSet.getString("FECHAINICIOVIGENCIA")) : null), (!dataSet.getString(
                                "FECHAFINVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra.parse(dataSet
                                        .getString("FECHAFINVIGENCIA")) : null), dataSet.getString("CODIGO"), dataSet
                                        .getString("DESCRIPCION")));
            } catch (ParseException pe) {
                // TODO tratamiento en caso de linea con diferente error.
            } catch (Exception e) {
                // TODO tratamiento en caso de linea con diferente error.
            }
        }
        // Closed under the caller's table name, the same name used to open it.
        this.getLectorItemsTransmisiones().cerrarParserDataSet(tarifasConcepto);
        return new ArrayList<ItemCodigoDescripcion>(itemsTarifaDescripcion);
    }

    // ********************* OPERACIONES CON TARIFAS ****************************************
    @Override
    public boolean isTarifaTPO(Date fechaDevengo, String tarifa) throws FileNotFoundException {
        // An empty rate answers false without touching any table.
        if (StringUtils.isEmpty(tarifa)) {
            return false;
        }
        // Reading the TPO table also overwrites itemsTarifaDescripcion, so after this call the
        // field holds TPO rows and not whatever getListaTarifasPorConcepto last read.
        List<ItemCodigoDescripcion> listaTarifasPorConcepto = this.getItemsTarifasDescripciones(Items600.ITEM_TARIFAS_TPO);
        if (listaTarifasPorConcepto != null && listaTarifasPorConcepto.size() > 0) {
            for (ItemCodigoDescripcion iCD : listaTarifasPorConcepto) {
                // tarifa.equals(...) is called on the argument, so a row with a null code simply
                // does not match. The first row that matches both the code and the date gives
                // true.
                if (tarifa.equals(iCD.getCodigo())
                        && this.isFechaComprendidaEnIntervalo(fechaDevengo, iCD.getFechaInicioVigencia(),
                                iCD.getFechaFinVigencia())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lists the operations allowed for a rate at a date. Every matching rate row adds its
     * "|"-separated operation codes, each described from the ITEM_OPERACIONES table, after a
     * leading blank entry.
     */
    @Override
    public List<Item> getListaTipoOperaciones(Date fechaDevengo, String tarifa, boolean isLiquidacionPrescrita)
            throws FileNotFoundException {
        if (StringUtils.isEmpty(tarifa)) {
            return null;
        }
        // The rate argument only gates emptiness in the getter. The whole operations table comes
        // back, and the filtering by rate happens in the loop below.
        List<ItemCodigoDescripcion> listaTipoOperaciones = this.getItemsTarifaOperaciones(tarifa);
        if (listaTipoOperaciones != null && listaTipoOperaciones.size() > 0) {
            List<Item> item = new ArrayList<Item>();
            item.add(new Item("", ""));
            for (ItemCodigoDescripcion iCD : listaTipoOperaciones) {
                if (tarifa.equals(iCD.getCodigo())
                        && this.isFechaComprendidaEnIntervalo(fechaDevengo, iCD.getFechaInicioVigencia(),
                                iCD.getFechaFinVigencia())) {
                    // For example, a DESCRIPCION of "AB|CD" yields the items AB and CD, each
                    // paired with its description from ITEM_OPERACIONES.
                    String[] identificaOperacion = StringUtils.splitByWholeSeparator(iCD.getDescripcion(), "|");
                    try {
                        for (int i = 0; i < identificaOperacion.length; i++) {
                            item.add(new Item(identificaOperacion[i], this.getLectorItemsTransmisiones()
                                    .obtenerDescripcion(Items600.ITEM_OPERACIONES, identificaOperacion[i])));
                        }
                        // "PE" is added after the codes of each matching row, so two rows that
                        // both match the date would add it twice.
                        if (isLiquidacionPrescrita) {
                            item.add(new Item("PE", this.getLectorItemsTransmisiones().obtenerDescripcion(
                                    Items600.ITEM_OPERACIONES, "PE")));
                        }
                    } catch (ModeloComunException mce) {
                        // If a description lookup throws, the trace is printed and the rest of
                        // that row's codes, including PE, are skipped. The list built so far is
                        // still returned.
                        mce.printStackTrace();
                    }
                }
            }
            return item;
        } else {
            return null;
        }
    }

    /**
     * Always loads the single ITEM_TARIFAS_OPERACIONES table. The tarifa parameter only decides
     * whether null is returned instead.
     */
    public synchronized List<ItemCodigoDescripcion> getItemsTarifaOperaciones(String tarifa)
            throws FileNotFoundException {
        if (StringUtils.isEmpty(tarifa)) {
            return null;
        }
        List<ItemCodigoDescripcion> listaTarifaOperaciones = new ArrayList<ItemCodigoDescripcion>();
        this.leerItemsTarifaOperaciones(Items600.ITEM_TARIFAS_OPERACIONES);
        if (itemsTarifaOperacion != null && itemsTarifaOperacion.size() > 0) {
            for (ItemCodigoDescripcion iCD : itemsTarifaOperacion) {
                listaTarifaOperaciones.add(iCD);
            }
            return listaTarifaOperaciones;
        } else {
            throw new FileNotFoundException("error inesperado: TarifasOperaciones.txt, desaparecido.");
        }
    }

    /**
     * Lazy reader: it parses the operations table only while the cache is empty, dropping rows
     * that fail, and returns a copy.
     */
    private List<ItemCodigoDescripcion> leerItemsTarifaOperaciones(String tabla) throws FileNotFoundException {
        if (itemsTarifaOperacion.isEmpty()) {
            DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSet(tabla,
                    FICHERO_FORMATO_TARIFA_OPERACIONES);
            itemsTarifaOperacion = new ArrayList<ItemCodigoDescripcion>();
            while (dataSet.next()) {
                try {
                    itemsTarifaOperacion
                    .add(new ItemCodigoDescripcion((!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                            .parse(dataSet.getString("FECHAINICIOVIGENCIA")) : null), (!dataSet.getString(
                                    "FECHAFINVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                            .parse(dataSet.getString("FECHAFINVIGENCIA")) : null), dataSet.getString("CODIGO"),
                                            dataSet.getString("DESCRIPCION")));
                } catch (ParseException pe) {
                    // TODO tratamiento en caso de linea con diferente error.
                } catch (Exception e) {
                    // TODO tratamiento en caso de linea con diferente error.
                }
            }
            this.getLectorItemsTransmisiones().cerrarParserDataSet(tabla);
        }
        return new ArrayList<ItemCodigoDescripcion>(itemsTarifaOperacion);
    }

    /**
     * The modality is the description stored for the rate code in ITEM_TARIFAS_MODALIDAD. Callers
     * compare it against "A", "B" and "C".
     */
    @Override
    public String getTipoModalidadTarifa(String tarifa) {
        if (StringUtils.isEmpty(tarifa)) {
            return null;
        }
        try {
            return (this.getLectorItemsTransmisiones().obtenerDescripcion(Items600.ITEM_TARIFAS_MODALIDAD, tarifa));
        } catch (ModeloComunException mce) {
            mce.printStackTrace();
            // A failed lookup gives "", which matches no modality, so every accessor falls back to
            // its default.
            return "";
        }
    }

    /**
     * Must run before any rate accessor reads a selection list. Each accessor calls it itself,
     * then looks up the modality again to know which list to read. A rate whose modality is not A,
     * B or C leaves all three lists unchanged.
     */
    @Override
    public void cargaTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            // The list is reset before the selection call. If getSeleccionTarifaModalidadA throws,
            // the list stays empty, so the accessors return defaults and do not reuse an earlier
            // rate's row. The B and C lists keep their previous contents.
            itemsTarifaModalidadA = new ArrayList<ItemTarifaModalidadA>();
            List<ItemTarifaModalidadA> seleccionA = this.getSeleccionTarifaModalidadA(fechaDevengo, tarifa);
            if (seleccionA != null) {
                itemsTarifaModalidadA.addAll(seleccionA);
            }
        } else if ("B".equals(modalidad)) {
            itemsTarifaModalidadB = new ArrayList<ItemTarifaModalidadB>();
            List<ItemTarifaModalidadB> seleccionB = this.getSeleccionTarifaModalidadB(fechaDevengo, tarifa);
            if (seleccionB != null) {
                itemsTarifaModalidadB.addAll(seleccionB);
            }
        } else if ("C".equals(modalidad)) {
            itemsTarifaModalidadC = new ArrayList<ItemTarifaModalidadC>();
            List<ItemTarifaModalidadC> seleccionC = this.getSeleccionTarifaModalidadC(fechaDevengo, tarifa);
            if (seleccionC != null) {
                itemsTarifaModalidadC.addAll(seleccionC);
            }
        }
    }

    /**
     * Returns a one-element list holding the first modality A row whose rate matches and whose
     * dates cover fechaDevengo. It returns null when the rate is empty or nothing matches, and
     * cargaTarifa treats null as no row.
     */
    @Override
    public List<ItemTarifaModalidadA> getSeleccionTarifaModalidadA(Date fechaDevengo, String tarifa)
            throws FileNotFoundException {
        if (StringUtils.isEmpty(tarifa)) {
            return null;
        }
        // Throws FileNotFoundException if the modality A table read to no rows.
        List<ItemTarifaModalidadA> datosTarifaModalidadA = this.getItemsTarifaModalidadA();
        if (datosTarifaModalidadA != null && datosTarifaModalidadA.size() > 0) {
            List<ItemTarifaModalidadA> item = new ArrayList<ItemTarifaModalidadA>();
            for (ItemTarifaModalidadA iTMA : datosTarifaModalidadA) {
                if (tarifa.equals(iTMA.getTarifa())
                        && this.isFechaComprendidaEnIntervalo(fechaDevengo, iTMA.getFechaInicioVigencia(),
                                iTMA.getFechaFinVigencia())) {
                    item.add(iTMA);
                    return item;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Synchronized lazy load of the modality A table, followed by a copy. It throws while the
     * table is still empty after the read.
     */
    public synchronized List<ItemTarifaModalidadA> getItemsTarifaModalidadA() throws FileNotFoundException {
        List<ItemTarifaModalidadA> datosTarifaModalidadA = new ArrayList<ItemTarifaModalidadA>();
        this.leerItemsTarifaModalidadA();
        if (tablaTarifaModalidadA != null && tablaTarifaModalidadA.size() > 0) {
            for (ItemTarifaModalidadA iTMA : tablaTarifaModalidadA) {
                datosTarifaModalidadA.add(iTMA);
            }
            return datosTarifaModalidadA;
        } else {
            throw new FileNotFoundException("error inesperado: TarifasA.txt, desaparecido.");
        }
    }

    /**
     * Lazy reader for modality A. The table name comes from Items600.ITEM_TARIFAS_TIPO_IMPOSITIVO,
     * and it returns a copy of the cache.
     */
    private List<ItemTarifaModalidadA> leerItemsTarifaModalidadA() throws FileNotFoundException {
        if (tablaTarifaModalidadA.isEmpty()) {
            DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSet(Items600.ITEM_TARIFAS_TIPO_IMPOSITIVO,
                    FICHERO_FORMATO_TARIFAS_MODALIDAD_A);
            tablaTarifaModalidadA = new ArrayList<ItemTarifaModalidadA>();
            while (dataSet.next()) {
                try {
                    // TIPOIMPOSITIVO uses a decimal comma, which is swapped for a point before
                    // BigDecimal parses it: "7,5" becomes 7.5. An empty column gives null, and an
                    // unparsable one drops the whole row.
                    tablaTarifaModalidadA.add(new ItemTarifaModalidadA(
                            (!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                    .parse(dataSet.getString("FECHAINICIOVIGENCIA")) : null),
                                    (!dataSet.getString("FECHAFINVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                            .parse(dataSet.getString("FECHAFINVIGENCIA")) : null),
                                            dataSet.getString("TARIFA"), dataSet.getString("TIPONIFSP"),
                                            dataSet.getString("TIPONIFTR"), dataSet.getString("GARANTIAHIPOTECARIA"),
                                            dataSet.getString("OBLIGATORIOTRANSMITENTE"),
                                            dataSet.getString("OBLIGATORIOFECHANACIMIENTO"), dataSet.getString("BIEN"),
                                            dataSet.getString("VALORREFERENCIA"), dataSet.getString("TIPONATURALEZA"),
                                            dataSet.getString("OBLIGATORIOPRECIO"), dataSet.getString("TIPODOCUMENTO"),
                                            (!dataSet.getString("TIPOIMPOSITIVO").isEmpty() ? new BigDecimal(dataSet
                                                    .getString("TIPOIMPOSITIVO").replace(",", ".")) : null)));
                } catch (ParseException pe) {
                    // TODO tratamiento en caso de linea con diferente error.
                } catch (Exception e) {
                    // TODO tratamiento en caso de linea con diferente error.
                }
            }
            this.getLectorItemsTransmisiones().cerrarParserDataSet(Items600.ITEM_TARIFAS_TIPO_IMPOSITIVO);
        }
        return new ArrayList<ItemTarifaModalidadA>(tablaTarifaModalidadA);
    }

    /**
     * Same first-match selection as modality A, over the modality B table. It returns null when
     * nothing matches.
     */
    @Override
    public List<ItemTarifaModalidadB> getSeleccionTarifaModalidadB(Date fechaDevengo, String tarifa)
            throws FileNotFoundException {
        if (StringUtils.isEmpty(tarifa)) {
            return null;
        }
        // Throws FileNotFoundException if the modality B table read to no rows.
        List<ItemTarifaModalidadB> datosTarifaModalidadB = this.getItemsTarifaModalidadB();
        if (datosTarifaModalidadB != null && datosTarifaModalidadB.size() > 0) {
            List<ItemTarifaModalidadB> item = new ArrayList<ItemTarifaModalidadB>();
            for (ItemTarifaModalidadB iTMB : datosTarifaModalidadB) {
                if (tarifa.equals(iTMB.getTarifa())
                        && this.isFechaComprendidaEnIntervalo(fechaDevengo, iTMB.getFechaInicioVigencia(),
                                iTMB.getFechaFinVigencia())) {
                    item.add(iTMB);
                    return item;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Synchronized lazy load of the modality B table, followed by a copy.
     */
    public synchronized List<ItemTarifaModalidadB> getItemsTarifaModalidadB() throws FileNotFoundException {
        List<ItemTarifaModalidadB> datosTarifaModalidadB = new ArrayList<ItemTarifaModalidadB>();
        this.leerItemsTarifaModalidadB();
        if (tablaTarifaModalidadB != null && tablaTarifaModalidadB.size() > 0) {
            for (ItemTarifaModalidadB iTMB : tablaTarifaModalidadB) {
                datosTarifaModalidadB.add(iTMB);
            }
            return datosTarifaModalidadB;
        } else {
            throw new FileNotFoundException("error inesperado: TarifasB.txt, desaparecido.");
        }
    }

    /**
     * Lazy reader for the bracketed modality B rates, from Items600.ITEM_TARIFAS_ESCALAR.
     */
    private List<ItemTarifaModalidadB> leerItemsTarifaModalidadB() throws FileNotFoundException {
        if (tablaTarifaModalidadB.isEmpty()) {

            DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSet(Items600.ITEM_TARIFAS_ESCALAR,
                    FICHERO_FORMATO_TARIFAS_MODALIDAD_B);
            tablaTarifaModalidadB = new ArrayList<ItemTarifaModalidadB>();
            // Each row is built completely, with all its brackets attached, before it is added. A
            // failure in any bracket column therefore drops the whole row and never stores part of
            // one.
            ItemTarifaModalidadB iTMB = null;
            while (dataSet.next()) {
                try {
                    // IMPORTEFRACCION and CUOTAFRACCION are decimal-comma numbers, with null when
                    // empty. A value of "1,25" is parsed as 1.25.
                    iTMB = new ItemTarifaModalidadB((!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                            .parse(dataSet.getString("FECHAINICIOVIGENCIA")) : null), (!dataSet.getString(
                                    "FECHAFINVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra.parse(dataSet
                                            .getString("FECHAFINVIGENCIA")) : null), dataSet.getString("TARIFA"),
                                            dataSet.getString("TIPONIF"), dataSet.getString("GARANTIAHIPOTECARIA"),
                                            dataSet.getString("OBLIGATORIOTRANSMITENTE"),
                                            dataSet.getString("OBLIGATORIOFECHANACIMIENTO"), dataSet.getString("BIEN"),
                                            dataSet.getString("VALORREFERENCIA"), dataSet.getString("TIPONATURALEZA"),
                                            dataSet.getString("OBLIGATORIOPRECIO"), dataSet.getString("TIPODOCUMENTO"),
                                            (!dataSet.getString("IMPORTEFRACCION").isEmpty() ? new BigDecimal(dataSet
                                                    .getString("IMPORTEFRACCION").replace(",", ".")) : null),
                                                    (!dataSet.getString("CUOTAFRACCION").isEmpty() ? new BigDecimal(dataSet
                                                            .getString("CUOTAFRACCION").replace(",", ".")) : null));
                    // TRAMOS:
                    iTMB.incorporaTramo(
                            (!dataSet.getString("LIMITESUPERIOR_0").isEmpty() ? new BigDecimal(dataSet.getString(
                                    "LIMITESUPERIOR_0").replace(",", ".")) : null),
                                    (!dataSet.getString("CUOTA_0").isEmpty() ? new BigDecimal(
                                            dataSet.getString("CUOTA_0").replace(",", ".")) : null));
                    // The brackets are attached in column order, 0 through 8, always nine calls.
                    // An empty limit or quota is passed as null. For example, LIMITESUPERIOR_1
                    // "30000" with CUOTA_1 "300,50" gives 30000 and 300.50.
                    iTMB.incorporaTramo(
                            (!dataSet.getString("LIMITESUPERIOR_1").isEmpty() ? new BigDecimal(dataSet.getString(
                                    "LIMITESUPERIOR_1").replace(",", ".")) : null),
                                    (!dataSet.getString("CUOTA_1").isEmpty() ? new BigDecimal(
                                            dataSet.getString("CUOTA_1").replace(",", ".")) : null));
                    iTMB.incorporaTramo(
                            (!dataSet.getString("LIMITESUPERIOR_2").isEmpty() ? new BigDecimal(dataSet.getString(
                                    "LIMITESUPERIOR_2").replace(",", ".")) : null),
                                    (!dataSet.getString("CUOTA_2").isEmpty() ? new BigDecimal(
                                            dataSet.getString("CUOTA_2").replace(",", ".")) : null));
                    iTMB.incorporaTramo(
                            (!dataSet.getString("LIMITESUPERIOR_3").isEmpty() ? new BigDecimal(dataSet.getString(
                                    "LIMITESUPERIOR_3").replace(",", ".")) : null),
                                    (!dataSet.getString("CUOTA_3").isEmpty() ? new BigDecimal(
                                            dataSet.getString("CUOTA_3").replace(",", ".")) : null));
                    iTMB.incorporaTramo(
                            (!dataSet.getString("LIMITESUPERIOR_4").isEmpty() ? new BigDecimal(dataSet.getString(
                                    "LIMITESUPERIOR_4").replace(",", ".")) : null),
                                    (!dataSet.getString("CUOTA_4").isEmpty() ? new BigDecimal(
                                            dataSet.getString("CUOTA_4").replace(",", ".")) : null));
                    iTMB.incorporaTramo(
                            (!dataSet.getString("LIMITESUPERIOR_5").isEmpty() ? new BigDecimal(dataSet.getString(
                                    "LIMITESUPERIOR_5").replace(",", ".")) : null),
                                    (!dataSet.getString("CUOTA_5").isEmpty() ? new BigDecimal(
                                            dataSet.getString("CUOTA_5").replace(",", ".")) : null));
                    iTMB.incorporaTramo(
                            (!dataSet.getString("LIMITESUPERIOR_6").isEmpty() ? new BigDecimal(dataSet.getString(
                                    "LIMITESUPERIOR_6").replace(",", ".")) : null),
                                    (!dataSet.getString("CUOTA_6").isEmpty() ? new BigDecimal(
                                            dataSet.getString("CUOTA_6").replace(",", ".")) : null));
                    iTMB.incorporaTramo(
                            (!dataSet.getString("LIMITESUPERIOR_7").isEmpty() ? new BigDecimal(dataSet.getString(
                                    "LIMITESUPERIOR_7").replace(",", ".")) : null),
                                    (!dataSet.getString("CUOTA_7").isEmpty() ? new BigDecimal(
                                            dataSet.getString("CUOTA_7").replace(",", ".")) : null));
                    iTMB.incorporaTramo(
                            (!dataSet.getString("LIMITESUPERIOR_8").isEmpty() ? new BigDecimal(dataSet.getString(
                                    "LIMITESUPERIOR_8").replace(",", ".")) : null),
                                    (!dataSet.getString("CUOTA_8").isEmpty() ? new BigDecimal(
                                            dataSet.getString("CUOTA_8").replace(",", ".")) : null));

                    // Reached only when the dates, the numbers and all nine brackets parsed
                    // without an exception.
                    tablaTarifaModalidadB.add(iTMB);

                } catch (ParseException pe) {
                    // TODO tratamiento en caso de linea con diferente error.
                } catch (Exception e) {
                    // TODO tratamiento en caso de linea con diferente error.
                }
            }
            // Closed under the same table name used to open it.
            this.getLectorItemsTransmisiones().cerrarParserDataSet(Items600.ITEM_TARIFAS_ESCALAR);
        }
        return new ArrayList<ItemTarifaModalidadB>(tablaTarifaModalidadB);
    }

    /**
     * Same first-match selection, over the modality C fixed-quota table.
     */
    @Override
    public List<ItemTarifaModalidadC> getSeleccionTarifaModalidadC(Date fechaDevengo, String tarifa)
            throws FileNotFoundException {
        if (StringUtils.isEmpty(tarifa)) {
            return null;
        }
        // Throws FileNotFoundException if the modality C table read to no rows.
        List<ItemTarifaModalidadC> datosTarifaModalidadC = this.getItemsTarifaModalidadC();
        if (datosTarifaModalidadC != null && datosTarifaModalidadC.size() > 0) {
            List<ItemTarifaModalidadC> item = new ArrayList<ItemTarifaModalidadC>();
            for (ItemTarifaModalidadC iTMC : datosTarifaModalidadC) {
                if (tarifa.equals(iTMC.getTarifa())
                        && this.isFechaComprendidaEnIntervalo(fechaDevengo, iTMC.getFechaInicioVigencia(),
                                iTMC.getFechaFinVigencia())) {
                    item.add(iTMC);
                    return item;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Synchronized lazy load of the modality C table, followed by a copy.
     */
    public synchronized List<ItemTarifaModalidadC> getItemsTarifaModalidadC() throws FileNotFoundException {
        List<ItemTarifaModalidadC> datosTarifaModalidadC = new ArrayList<ItemTarifaModalidadC>();
        this.leerItemsTarifaModalidadC();
        if (tablaTarifaModalidadC != null && tablaTarifaModalidadC.size() > 0) {
            for (ItemTarifaModalidadC iTMC : tablaTarifaModalidadC) {
                datosTarifaModalidadC.add(iTMC);
            }
            return datosTarifaModalidadC;
        } else {
            throw new FileNotFoundException("error inesperado: TarifasC.txt, desaparecido.");
        }
    }

    /**
     * Lazy reader for modality C, from Items600.ITEM_TARIFAS_CUOTA_FIJA. C rows have a single
     * TIPONIF column and no price or reference-value columns.
     */
    private List<ItemTarifaModalidadC> leerItemsTarifaModalidadC() throws FileNotFoundException {
        if (tablaTarifaModalidadC.isEmpty()) {
            DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSet(Items600.ITEM_TARIFAS_CUOTA_FIJA,
                    FICHERO_FORMATO_TARIFAS_MODALIDAD_C);
            tablaTarifaModalidadC = new ArrayList<ItemTarifaModalidadC>();
            while (dataSet.next()) {
                try {
                    // CUOTAFIJA is parsed with a decimal comma, so "60,10" becomes 60.10. It is
                    // null when empty.
                    tablaTarifaModalidadC.add(new ItemTarifaModalidadC(
                            (!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                    .parse(dataSet.getString("FECHAINICIOVIGENCIA")) : null),
                                    (!dataSet.getString("FECHAFINVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                            .parse(dataSet.getString("FECHAFINVIGENCIA")) : null),
                                            dataSet.getString("TARIFA"), dataSet.getString("TIPONIF"),
                                            dataSet.getString("GARANTIAHIPOTECARIA"),
                                            dataSet.getString("OBLIGATORIOTRANSMITENTE"),
                                            dataSet.getString("OBLIGATORIOFECHANACIMIENTO"), dataSet.getString("BIEN"),
                                            dataSet.getString("TIPONATURALEZA"), dataSet.getString("TIPODOCUMENTO"),
                                            (!dataSet.getString("CUOTAFIJA").isEmpty() ? new BigDecimal(dataSet.getString(
                                                    "CUOTAFIJA").replace(",", ".")) : null)));
                } catch (ParseException pe) {
                    // TODO tratamiento en caso de linea con diferente error.
                } catch (Exception e) {
                    // TODO tratamiento en caso de linea con diferente error.
                }
            }
            this.getLectorItemsTransmisiones().cerrarParserDataSet(Items600.ITEM_TARIFAS_CUOTA_FIJA);
        }
        return new ArrayList<ItemTarifaModalidadC>(tablaTarifaModalidadC);
    }

    /**
     * Any BIEN value other than exactly "N" counts as required, including "", null or "S". If the
     * rate has no selected row, or its modality is not A, B or C, the answer is false.
     */
    @Override
    public boolean isRequeridoBien(Date fechaDevengo, String tarifa) {
        try {
            // A missing table is printed and not rethrown. The method then reads whatever
            // cargaTarifa left in the selection lists, which is empty for the modality it reset.
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        // The modality is looked up again only to choose which selection list to read.
        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA.size() > 0) {
                if ("N".equals(itemsTarifaModalidadA.get(0).getBien())) {
                    return false;
                } else {
                    return true;
                }
            }
        } else if ("B".equals(modalidad)) {
            if (itemsTarifaModalidadB.size() > 0) {
                if ("N".equals(itemsTarifaModalidadB.get(0).getBien())) {
                    return false;
                } else {
                    return true;
                }
            }
        } else if ("C".equals(modalidad)) {
            if (itemsTarifaModalidadC.size() > 0) {
                if ("N".equals(itemsTarifaModalidadC.get(0).getBien())) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the raw BIEN column of the selected row, or "" when there is no row or no known
     * modality.
     */
    @Override
    public String getOpcionBien(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA.size() > 0) {
                return itemsTarifaModalidadA.get(0).getBien();
            } else {
                return "";
            }
        } else if ("B".equals(modalidad)) {
            if (itemsTarifaModalidadB.size() > 0) {
                return itemsTarifaModalidadB.get(0).getBien();
            } else {
                return "";
            }
        } else if ("C".equals(modalidad)) {
            if (itemsTarifaModalidadC.size() > 0) {
                return itemsTarifaModalidadC.get(0).getBien();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Uses the same rule as isRequeridoBien, applied to GARANTIAHIPOTECARIA: only "N" gives false.
     */
    @Override
    public boolean isRequeridaGarantiaHipotecaria(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA.size() > 0) {
                if ("N".equals(itemsTarifaModalidadA.get(0).getGarantiaHipotecaria())) {
                    return false;
                } else {
                    return true;
                }
            }
        } else if ("B".equals(modalidad)) {
            if (itemsTarifaModalidadB.size() > 0) {
                if ("N".equals(itemsTarifaModalidadB.get(0).getGarantiaHipotecaria())) {
                    return false;
                } else {
                    return true;
                }
            }
        } else if ("C".equals(modalidad)) {
            if (itemsTarifaModalidadC.size() > 0) {
                if ("N".equals(itemsTarifaModalidadC.get(0).getGarantiaHipotecaria())) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the raw GARANTIAHIPOTECARIA value of the selected row, or "" otherwise.
     */
    @Override
    public String getOpcionGarantiaHipotecaria(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA.size() > 0) {
                return itemsTarifaModalidadA.get(0).getGarantiaHipotecaria();
            } else {
                return "";
            }
        } else if ("B".equals(modalidad)) {
            if (itemsTarifaModalidadB.size() > 0) {
                return itemsTarifaModalidadB.get(0).getGarantiaHipotecaria();
            } else {
                return "";
            }
        } else if ("C".equals(modalidad)) {
            if (itemsTarifaModalidadC.size() > 0) {
                return itemsTarifaModalidadC.get(0).getGarantiaHipotecaria();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Only the value "N" in OBLIGATORIOTRANSMITENTE makes the transferor optional. No row, or an
     * unknown modality, gives false.
     */
    @Override
    public boolean isObligatorioTransmitente(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }

        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA != null && itemsTarifaModalidadA.size() > 0) {
                if ("N".equals(itemsTarifaModalidadA.get(0).getObligatorioTransmitente())) {
                    return false;
                } else {
                    return true;
                }
            }
        } else if ("B".equals(modalidad)) {
            if (itemsTarifaModalidadB != null && itemsTarifaModalidadB.size() > 0) {
                if ("N".equals(itemsTarifaModalidadB.get(0).getObligatorioTransmitente())) {
                    return false;
                } else {
                    return true;
                }
            }
        } else if ("C".equals(modalidad)) {
            if (itemsTarifaModalidadC != null && itemsTarifaModalidadC.size() > 0) {
                if ("N".equals(itemsTarifaModalidadC.get(0).getObligatorioTransmitente())) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same "N" rule, applied to OBLIGATORIOFECHANACIMIENTO.
     */
    @Override
    public boolean isObligatorioFechaNacimiento(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }

        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA != null && itemsTarifaModalidadA.size() > 0) {
                if ("N".equals(itemsTarifaModalidadA.get(0).getObligatorioFechaNacimiento())) {
                    return false;
                } else {
                    return true;
                }
            }
        } else if ("B".equals(modalidad)) {
            if (itemsTarifaModalidadB != null && itemsTarifaModalidadB.size() > 0) {
                if ("N".equals(itemsTarifaModalidadB.get(0).getObligatorioFechaNacimiento())) {
                    return false;
                } else {
                    return true;
                }
            }
        } else if ("C".equals(modalidad)) {
            if (itemsTarifaModalidadC != null && itemsTarifaModalidadC.size() > 0) {
                if ("N".equals(itemsTarifaModalidadC.get(0).getObligatorioFechaNacimiento())) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only modalities A and B are read here, so a modality C rate always gives false. Within A and
     * B, only "N" in OBLIGATORIOPRECIO gives false.
     */
    @Override
    public boolean isObligatorioPrecio(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }

        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA != null && itemsTarifaModalidadA.size() > 0) {
                if ("N".equals(itemsTarifaModalidadA.get(0).getObligatorioPrecio())) {
                    return false;
                } else {
                    return true;
                }
            }
        } else if ("B".equals(modalidad)) {
            if (itemsTarifaModalidadB != null && itemsTarifaModalidadB.size() > 0) {
                if ("N".equals(itemsTarifaModalidadB.get(0).getObligatorioPrecio())) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the raw TIPONATURALEZA column of the selected row for any modality, or "" when there
     * is none.
     */
    @Override
    public String getTiposNaturaleza(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA.size() > 0) {
                return itemsTarifaModalidadA.get(0).getTipoNaturaleza();
            } else {
                return "";
            }
        } else if ("B".equals(modalidad)) {
            if (itemsTarifaModalidadB.size() > 0) {
                return itemsTarifaModalidadB.get(0).getTipoNaturaleza();
            } else {
                return "";
            }
        } else if ("C".equals(modalidad)) {
            if (itemsTarifaModalidadC.size() > 0) {
                return itemsTarifaModalidadC.get(0).getTipoNaturaleza();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * As with price, only modalities A and B are read. A modality C rate gives false.
     */
    @Override
    public boolean isValorReferencia(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }

        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA != null && itemsTarifaModalidadA.size() > 0) {
                if ("N".equals(itemsTarifaModalidadA.get(0).getValorReferencia())) {
                    return false;
                } else {
                    return true;
                }
            }
        } else if ("B".equals(modalidad)) {
            if (itemsTarifaModalidadB != null && itemsTarifaModalidadB.size() > 0) {
                if ("N".equals(itemsTarifaModalidadB.get(0).getValorReferencia())) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only modality A rows have a tax rate. Every other modality gives null, and so does an A row
     * whose TIPOIMPOSITIVO column was empty.
     */
    @Override
    public Number getTarifaTipoImpositivo(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA.size() > 0) {
                return itemsTarifaModalidadA.get(0).getTipoImpositivo();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Only modality C rows have a fixed quota. Every other modality gives null.
     */
    @Override
    public Number getTarifaCuotaFija(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("C".equals(modalidad)) {
            if (itemsTarifaModalidadC.size() > 0) {
                return itemsTarifaModalidadC.get(0).getCuotaFija();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the raw TIPODOCUMENTO column of the selected row, or "" when there is none.
     */
    @Override
    public String getTiposDocumento(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA.size() > 0) {
                return itemsTarifaModalidadA.get(0).getTipoDocumento();
            } else {
                return "";
            }
        } else if ("B".equals(modalidad)) {
            if (itemsTarifaModalidadB.size() > 0) {
                return itemsTarifaModalidadB.get(0).getTipoDocumento();
            } else {
                return "";
            }
        } else if ("C".equals(modalidad)) {
            if (itemsTarifaModalidadC.size() > 0) {
                return itemsTarifaModalidadC.get(0).getTipoDocumento();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Modality A keeps a separate TIPONIFSP column, while B and C return their single TIPONIF
     * column in its place.
     */
    @Override
    public String getTipoNIFSP(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }

        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA != null && itemsTarifaModalidadA.size() > 0) {
                return itemsTarifaModalidadA.get(0).getTipoNIFSP();
            } else {
                return "";
            }
        } else if ("B".equals(modalidad)) {
            if (itemsTarifaModalidadB != null && itemsTarifaModalidadB.size() > 0) {
                return itemsTarifaModalidadB.get(0).getTipoNIF();
            } else {
                return "";
            }
        } else if ("C".equals(modalidad)) {
            if (itemsTarifaModalidadC != null && itemsTarifaModalidadC.size() > 0) {
                return itemsTarifaModalidadC.get(0).getTipoNIF();
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * Only modality A has a TIPONIFTR column. B, C and unknown modalities return "".
     */
    @Override
    public String getTipoNIFTR(Date fechaDevengo, String tarifa) {
        try {
            this.cargaTarifa(fechaDevengo, tarifa);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        String modalidad = this.getTipoModalidadTarifa(tarifa);
        if ("A".equals(modalidad)) {
            if (itemsTarifaModalidadA != null && itemsTarifaModalidadA.size() > 0) {
                return itemsTarifaModalidadA.get(0).getTipoNIFTR();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }


    /**
     * Lists the legal bases for one rate and operation at a date. Each entry is described from the
     * legal-basis table at the same date, after a leading blank entry.
     */
    @Override
    public List<Item> getListaFundamentosDeLaTarifa(Date fechaDevengo, String tarifa, String operacion)
            throws FileNotFoundException {
        if (StringUtils.isEmpty(tarifa)) {
            return null;
        }
        // The whole rate-operation-basis table comes back. The rate, operation and date filtering
        // happens in the loop below.
        List<ItemTarifaOperacionFundamento> listaTarifaOperacionFundamentos = this.getItemsTarifaOperacionFundamentos(tarifa);
        if (listaTarifaOperacionFundamentos != null && listaTarifaOperacionFundamentos.size() > 0) {
            List<Item> item = new ArrayList<Item>();
            item.add(new Item("", ""));
            for (ItemTarifaOperacionFundamento iCD : listaTarifaOperacionFundamentos) {
                if (tarifa.equals(iCD.getTarifa()) && operacion.equals(iCD.getOperacion())
                        && this.isFechaComprendidaEnIntervalo(fechaDevengo, iCD.getFechaInicioVigencia(),iCD.getFechaFinVigencia())) {
                    // Each match also scans the legal-basis table. A basis with no valid
                    // description at that date is listed with "" as its description.
                    item.add(new Item(iCD.getFundamento(), this.getDescripcionFundamento(fechaDevengo, iCD.getFundamento())));
                }
            }
            return item;
        } else {
            return null;
        }
    }

    /**
     * Synchronized lazy load of Items600.ITEM_TARIFAS_FUNDAMENTOS. The tarifa parameter only
     * decides whether null is returned.
     */
    public synchronized List<ItemTarifaOperacionFundamento> getItemsTarifaOperacionFundamentos(String tarifa)
            throws FileNotFoundException {
        if (StringUtils.isEmpty(tarifa)) {
            return null;
        }
        List<ItemTarifaOperacionFundamento> listaTarifaOperacionFundamentos = new ArrayList<ItemTarifaOperacionFundamento>();
        this.leerItemsTarifaOperacionFundamentos(Items600.ITEM_TARIFAS_FUNDAMENTOS);
        if (itemsTarifaOperacionFundamento != null && itemsTarifaOperacionFundamento.size() > 0) {
            for (ItemTarifaOperacionFundamento iCD : itemsTarifaOperacionFundamento) {
                listaTarifaOperacionFundamentos.add(iCD);
            }
            return listaTarifaOperacionFundamentos;
        } else {
            throw new FileNotFoundException("error inesperado: TarifasFundamentos.txt, desaparecido.");
        }
    }

    /**
     * Lazy reader for the rate-operation-basis rows. It uses its own descriptor because these rows
     * have TARIFA, OPERACION and FUNDAMENTO columns.
     */
    private List<ItemTarifaOperacionFundamento> leerItemsTarifaOperacionFundamentos(String tabla)
            throws FileNotFoundException {
        if (itemsTarifaOperacionFundamento.isEmpty()) {
            DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSet(tabla,
                    FICHERO_FORMATO_TARIFA_OPERACION_FUNDAMENTOS);
            itemsTarifaOperacionFundamento = new ArrayList<ItemTarifaOperacionFundamento>();
            while (dataSet.next()) {
                try {
                    itemsTarifaOperacionFundamento
                    .add(new ItemTarifaOperacionFundamento(
                            (!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                    .parse(dataSet.getString("FECHAINICIOVIGENCIA")) : null),
                                    (!dataSet.getString("FECHAFINVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                            .parse(dataSet.getString("FECHAFINVIGENCIA")) : null),
                                            dataSet.getString("TARIFA"), dataSet.getString("OPERACION"), dataSet.getString("FUNDAMENTO")));

                } catch (ParseException pe) {
                    // TODO tratamiento en caso de linea con diferente error.
                } catch (Exception e) {
                    // TODO tratamiento en caso de linea con diferente error.
                }
            }
            this.getLectorItemsTransmisiones().cerrarParserDataSet(tabla);
        }
        return new ArrayList<ItemTarifaOperacionFundamento>(itemsTarifaOperacionFundamento);
    }


    /**
     * Returns the description of the first legal-basis row whose code matches and whose dates
     * cover fechaDevengo, or "" when none does. A row with a null end date never matches.
     */
    public String getDescripcionFundamento(Date fechaDevengo, String fundamento) throws FileNotFoundException {
        List<ItemCodigoDescripcion> listaFundamentos = this.getItemsFundamentosLegales();
        if (listaFundamentos != null && listaFundamentos.size() > 0) {
            for (ItemCodigoDescripcion iCD : listaFundamentos) {
                if (fundamento.equals(iCD.getCodigo())
                        && this.isFechaComprendidaEnIntervalo(fechaDevengo, iCD.getFechaInicioVigencia(),
                                iCD.getFechaFinVigencia())) {
                    return iCD.getDescripcion();
                }
            }
        }
        return "";
    }

    /**
     * Synchronized lazy load of Items600.ITEM_FUNDAMENTOS_LEGALES. It throws while the table is
     * still empty after the read.
     */
    public synchronized List<ItemCodigoDescripcion> getItemsFundamentosLegales() throws FileNotFoundException {
        List<ItemCodigoDescripcion> listaFundamentos = new ArrayList<ItemCodigoDescripcion>();
        this.leerItemsFundamentosLegales(Items600.ITEM_FUNDAMENTOS_LEGALES);
        if (itemsFundamentoDescripcion != null && itemsFundamentoDescripcion.size() > 0) {
            for (ItemCodigoDescripcion iCD : itemsFundamentoDescripcion) {
                listaFundamentos.add(iCD);
            }
            return listaFundamentos;
        } else {
            throw new FileNotFoundException("error inesperado: FundamentosLegales.txt, desaparecido.");
        }
    }

    /**
     * Lazy reader for the legal-basis code and description table.
     */
    private List<ItemCodigoDescripcion> leerItemsFundamentosLegales(String tabla) throws FileNotFoundException {
        if (itemsFundamentoDescripcion.isEmpty()) {
            DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSet(tabla,
                    FICHERO_FORMATO_FUNDAMENTO_DESCRIPCION);
            itemsFundamentoDescripcion = new ArrayList<ItemCodigoDescripcion>();
            while (dataSet.next()) {
                try {
                    itemsFundamentoDescripcion
                    .add(new ItemCodigoDescripcion((!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                            .parse(dataSet.getString("FECHAINICIOVIGENCIA")) : null), (!dataSet.getString(
                                    "FECHAFINVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                            .parse(dataSet.getString("FECHAFINVIGENCIA")) : null), dataSet.getString("CODIGO"),
                                            dataSet.getString("DESCRIPCION")));

                } catch (ParseException pe) {
                    // TODO tratamiento en caso de linea con diferente error.
                } catch (Exception e) {
                    // TODO tratamiento en caso de linea con diferente error.
                }
            }
            this.getLectorItemsTransmisiones().cerrarParserDataSet(tabla);
        }
        return new ArrayList<ItemCodigoDescripcion>(itemsFundamentoDescripcion);
    }

    /**
     * Reverse lookup from description to code, among the rows valid at fechaDevengo. The
     * comparison is an exact String.equals, so case and spacing must match. An empty description
     * returns "" before the table is read.
     */
    @Override
    public String getCodigoReduccion301(Date fechaDevengo, String descripcion) throws FileNotFoundException {
        if (StringUtils.isEmpty(descripcion)) {
            return "";
        }
        List<ItemReduccionExplotacionAgraria> listaReduccion301 = this.getItemsReduccion301();
        if (listaReduccion301 != null && listaReduccion301.size() > 0) {
            List<Item> item = new ArrayList<Item>();
            for (ItemReduccionExplotacionAgraria iCD : listaReduccion301) {
                if (this.isFechaComprendidaEnIntervalo(fechaDevengo, iCD.getFechaInicioVigencia(),
                        iCD.getFechaFinVigencia())) {
                    if (iCD.getDescripcion().equals(descripcion)) {
                        return iCD.getCodigo();
                    }
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Lists the agrarian reductions valid at a date, with no leading blank entry. Passing "" as
     * codigo keys each item by its percentage text; any other value, null included, keys it by
     * code. For example, a row with PORCENTAJE "90,5" gives the key "90.5" when codigo is "".
     */
    @Override
    public List<Item> getListaReduccion301(Date fechaDevengo, String codigo) throws FileNotFoundException {
        List<ItemReduccionExplotacionAgraria> listaReduccion301 = this.getItemsReduccion301();
        if (listaReduccion301 != null && listaReduccion301.size() > 0) {
            List<Item> item = new ArrayList<Item>();
            for (ItemReduccionExplotacionAgraria iCD : listaReduccion301) {
                if (this.isFechaComprendidaEnIntervalo(fechaDevengo, iCD.getFechaInicioVigencia(),
                        iCD.getFechaFinVigencia())) {
                    if ("".equals(codigo)) {
                        item.add(new Item(iCD.getPorcentaje().toString(), iCD.getDescripcion()));
                    } else {
                        item.add(new Item(iCD.getCodigo(), iCD.getDescripcion()));
                    }
                }
            }
            return item;
        } else {
            return null;
        }
    }

    /**
     * Synchronized lazy load of Items600.ITEM_REDUCCION_EXPLOTACION_AGRARIA, followed by a copy.
     */
    public synchronized List<ItemReduccionExplotacionAgraria> getItemsReduccion301() throws FileNotFoundException {
        List<ItemReduccionExplotacionAgraria> listaReduccion301 = new ArrayList<ItemReduccionExplotacionAgraria>();
        this.leerItemsReduccion301(Items600.ITEM_REDUCCION_EXPLOTACION_AGRARIA);
        if (itemsReduccion301 != null && itemsReduccion301.size() > 0) {
            for (ItemReduccionExplotacionAgraria iCD : itemsReduccion301) {
                listaReduccion301.add(iCD);
            }
            return listaReduccion301;
        } else {
            throw new FileNotFoundException("error inesperado: ReduccionExplotacionAgraria.txt, desaparecido.");
        }
    }

    /**
     * Lazy reader for the agrarian reduction rows.
     */
    private List<ItemReduccionExplotacionAgraria> leerItemsReduccion301(String tabla) throws FileNotFoundException {
        if (itemsReduccion301.isEmpty()) {
            DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSet(tabla,
                    FICHERO_FORMATO_REDUCCION_EXPLOTACION_AGRARIA);
            itemsReduccion301 = new ArrayList<ItemReduccionExplotacionAgraria>();
            while (dataSet.next()) {
                try {
                    // PORCENTAJE is parsed with a decimal comma and is null when empty.
                    itemsReduccion301
                    .add(new ItemReduccionExplotacionAgraria(
                            (!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                    .parse(dataSet.getString("FECHAINICIOVIGENCIA")) : null),
                                    (!dataSet.getString("FECHAFINVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                            .parse(dataSet.getString("FECHAFINVIGENCIA")) : null),
                                            dataSet.getString("CODIGO"), dataSet.getString("DESCRIPCION"),
                                            (!dataSet.getString("PORCENTAJE").isEmpty() ? new BigDecimal(dataSet.getString(
                                                    "PORCENTAJE").replace(",", ".")) : null)));

                } catch (ParseException pe) {
                    // TODO tratamiento en caso de linea con diferente error.
                } catch (Exception e) {
                    // TODO tratamiento en caso de linea con diferente error.
                }
            }
            this.getLectorItemsTransmisiones().cerrarParserDataSet(tabla);
        }
        return new ArrayList<ItemReduccionExplotacionAgraria>(itemsReduccion301);
    }

    /**
     * Splits a "|" list of nature codes and describes each one from ITEM_NATURALEZA. For example,
     * "IU|IR" gives the blank entry, then IU and IR. An empty string gives only the blank entry. A
     * failed lookup returns null, not a partial list.
     */
    @Override
    public List<Item> getListaNaturalezaBien(String tiposNaturaleza) throws FileNotFoundException {
        List<Item> item = new ArrayList<Item>();
        item.add(new Item("", ""));
        String[] identificaTiposNaturaleza = StringUtils.splitByWholeSeparator(tiposNaturaleza, "|");
        try {
            for (int i = 0; i < identificaTiposNaturaleza.length; i++) {
                item.add(new Item(identificaTiposNaturaleza[i], this.getLectorItemsTransmisiones()
                        .obtenerDescripcion(Items600.ITEM_NATURALEZA, identificaTiposNaturaleza[i])));
            }
            return item;
        } catch (ModeloComunException mce) {
            mce.printStackTrace();
            return null;
        }
    }

    @Override
    public List<Item> getListaTipoBien(String naturaleza) {
        // The nature must be exactly IU, IR or BM, because String.matches tests the whole string.
        // Any other value gets the collaborator's empty list.
        if (!naturaleza.matches("(IU|IR|BM)")) {
            return this.getLectorItemsTransmisiones().obtenerListaVacia();
        }
        // The table name is built from a prefix plus the nature: "IU" reads the table
        // Configuracion.PREFIJO_TIPOS_BIEN + "IU".
        String tiposBien = Configuracion.PREFIJO_TIPOS_BIEN + naturaleza;
        try {
            return this.getLectorItemsTransmisiones().leeItems(tiposBien);
        } catch (ModeloComunException mce) {
            mce.printStackTrace();
            return null;
        }
    }

    /**
     * Describes each "|"-separated asset-type code from the table chosen by the prefix plus
     * naturaleza, after a blank entry. The nature is not checked here. A failed lookup returns
     * null.
     */
    @Override
    public List<Item> getListaTiposBienAccion(String naturaleza, String tipos) throws FileNotFoundException {
        String tiposBien = Configuracion.PREFIJO_TIPOS_BIEN + naturaleza;
        List<Item> item = new ArrayList<Item>();
        item.add(new Item("", ""));
        String[] identificaTiposBien = StringUtils.splitByWholeSeparator(tipos, "|");
        try {
            for (int i = 0; i < identificaTiposBien.length; i++) {
                item.add(new Item(identificaTiposBien[i], this.getLectorItemsTransmisiones().obtenerDescripcion(
                        tiposBien, identificaTiposBien[i])));
            }
            return item;
        } catch (ModeloComunException mce) {
            mce.printStackTrace();
            return null;
        }
    }

    /**
     * The payment-method codes depend on accion. With isUrbana false, "TELEMATICA" gives 03 and
     * 04, "PRESENCIAL" gives 01, 02 and 04, and any other value, null included, gives 01 through
     * 04. Each list starts with a blank entry, and every description comes from ITEM_FORMAS_PAGO.
     */
    @Override
    public List<Item> getListaFormasPago(String accion, boolean isUrbana) throws FileNotFoundException {
        List<Item> item = new ArrayList<Item>();
        item.add(new Item("", ""));
        try {
            if ("TELEMATICA".equals(accion)) {
                item.add(new Item("03", this.getLectorItemsTransmisiones().obtenerDescripcion(Items600.ITEM_FORMAS_PAGO,
                        "03")));
                item.add(new Item("04", this.getLectorItemsTransmisiones().obtenerDescripcion(Items600.ITEM_FORMAS_PAGO,
                        "04")));
            } else {
                item.add(new Item("01", this.getLectorItemsTransmisiones().obtenerDescripcion(Items600.ITEM_FORMAS_PAGO,
                        "01")));
                item.add(new Item("02", this.getLectorItemsTransmisiones().obtenerDescripcion(Items600.ITEM_FORMAS_PAGO,
                        "02")));
                // Only the exact value "PRESENCIAL" leaves out code 03 on this branch.
                if (!"PRESENCIAL".equals(accion)) {
                    item.add(new Item("03", this.getLectorItemsTransmisiones().obtenerDescripcion(Items600.ITEM_FORMAS_PAGO,
                            "03")));
                }
                item.add(new Item("04", this.getLectorItemsTransmisiones().obtenerDescripcion(Items600.ITEM_FORMAS_PAGO,
                        "04")));
            }
            // Urban property adds 05 at the end of either branch. For example, TELEMATICA with
            // isUrbana true gives blank, 03, 04, 05.
            if (isUrbana) {
                item.add(new Item("05", this.getLectorItemsTransmisiones().obtenerDescripcion(Items600.ITEM_FORMAS_PAGO,
                        "05")));
            }
            return item;
        } catch (ModeloComunException mce) {
            // One failed description returns null for the whole list.
            mce.printStackTrace();
            return null;
        }
    }

    /**
     * Splits a "|" list of document-type codes and describes each one from ITEM_TIPOS_DOCUMENTO,
     * after a blank entry. An empty string gives only the blank entry.
     */
    @Override
    public List<Item> getListaTiposDocumento(String tipos) throws FileNotFoundException {
        List<Item> item = new ArrayList<Item>();
        item.add(new Item("", ""));
        String[] identificaTiposDocumento = StringUtils.splitByWholeSeparator(tipos, "|");
        try {
            for (int i = 0; i < identificaTiposDocumento.length; i++) {
                item.add(new Item(identificaTiposDocumento[i], this.getLectorItemsTransmisiones()
                        .obtenerDescripcion(Items600.ITEM_TIPOS_DOCUMENTO, identificaTiposDocumento[i])));
            }
            return item;
        } catch (ModeloComunException mce) {
            mce.printStackTrace();
            return null;
        }
    }

    @Override
    public String getNODOcampo(String campo) {
        try {
            // The field name is looked up as a code in ITEM_NODOS_MODELO600MI, and its description
            // is returned. A failed lookup gives "".
            return (this.getLectorItemsTransmisiones().obtenerDescripcion(Items600.ITEM_NODOS_MODELO600MI, campo));
        } catch (ModeloComunException mce) {
            mce.printStackTrace();
            return "";
        }
    }


    // ********************* OPERACIONES CON FUNDAMENTOS ****************************************
    @Override
    public boolean isLimiteBIFundamento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
        // True when there is an "APLICA_BI" legal-basis rule for this basis and rate whose dates
        // cover fechaDevengo.
        int idx = this.idxFundamentoAccion(fechaDevengo, fundamento, tarifa,
                "APLICA_BI");
        if (idx != -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Number getImporteDesdeFundamento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
        int idx = this.idxFundamentoAccion(fechaDevengo, fundamento, tarifa,
                "APLICA_BI");
        // The index points into the copy that idxFundamentoAccion searched. That copy keeps the
        // order of itemsFundamentoAccion, so get(idx) reads the same row. The value can be null if
        // IMPORTEDESDE was empty.
        return (idx == -1 ? null : itemsFundamentoAccion.get(idx).getImporteDesde());
    }

    @Override
    public Number getImporteHastaFundamento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
        int idx = this.idxFundamentoAccion(fechaDevengo, fundamento, tarifa,
                "APLICA_BI");
        // Reads the upper bound of the same "APLICA_BI" row. It is null when no row matches or
        // when IMPORTEHASTA was empty.
        return (idx == -1 ? null : itemsFundamentoAccion.get(idx).getImporteHasta());
    }

    @Override
    public boolean isPorcentajeFundamento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
        // Percentage rules are stored under the action "APLICA_PJE", keyed by basis and rate.
        int idx = this.idxFundamentoAccion(fechaDevengo, fundamento, tarifa,
                "APLICA_PJE");
        if (idx != -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getOperacionFundamento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
        int idx = this.idxFundamentoAccion(fechaDevengo, fundamento, tarifa,
                "APLICA_PJE");
        // Returns the OPERACION column of the matching "APLICA_PJE" row.
        return (idx == -1 ? null : itemsFundamentoAccion.get(idx).getOperacion());
    }

    @Override
    public Number getPorcentajeFundamento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
        int idx = this.idxFundamentoAccion(fechaDevengo, fundamento, tarifa,
                "APLICA_PJE");
        // Returns the percentage of the same "APLICA_PJE" row.
        return (idx == -1 ? null : itemsFundamentoAccion.get(idx).getPorcentaje());
    }

    @Override
    public boolean isTiposBienFundamento(Date fechaDevengo, String fundamento) throws FileNotFoundException {
        // "TIPO_BIEN" rules ignore the rate, so "" is passed and never compared.
        int idx = this.idxFundamentoAccion(fechaDevengo, fundamento, "", "TIPO_BIEN");
        if (idx != -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getTiposBienFundamento(Date fechaDevengo, String fundamento) throws FileNotFoundException {
        int idx = this.idxFundamentoAccion(fechaDevengo, fundamento, "", "TIPO_BIEN");
        // Returns the raw TIPOSBIEN text of the first valid "TIPO_BIEN" rule for the basis.
        return (idx == -1 ? null : itemsFundamentoAccion.get(idx).getTiposBien());
    }

    // ********************* OPERACIONES CON TARIFAS ****************************************
    @Override
    public boolean isTarifaTipoCero(Date fechaDevengo, String tarifa) throws FileNotFoundException {
        // True when the municipal-rate table has any row for this rate valid at the date, whatever
        // its entidad or municipality pattern.
        int idx = this.idxTarifaTipoCero(fechaDevengo, tarifa);
        if (idx != -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isTiposBienTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
        // Searches the rate-rule table for a "TIPO_BIEN" row of this rate valid at the date.
        int idx = this.idxTarifaAccion(fechaDevengo, tarifa, "TIPO_BIEN");
        if (idx != -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getTiposBienTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
        int idx = this.idxTarifaAccion(fechaDevengo, tarifa, "TIPO_BIEN");
        // Returns the raw TIPOSBIEN text of that rate rule, or null when there is none.
        return (idx == -1 ? null : itemsTarifaAccion.get(idx).getTiposBien());
    }

    @Override
    public boolean isLimiteEdadFNacimiento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
        // "LIMITE_EDAD" rules are keyed by basis and rate.
        int idx = this.idxFundamentoAccion(fechaDevengo, fundamento, tarifa,
                "LIMITE_EDAD");
        if (idx != -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Number getLimiteEdadFNacimiento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
        int idx = this.idxFundamentoAccion(fechaDevengo, fundamento, tarifa,
                "LIMITE_EDAD");
        // Returns the LIMITEEDAD value of that rule, parsed as BigDecimal.
        return (idx == -1 ? null : itemsFundamentoAccion.get(idx).getLimiteEdad());
    }

    /**
     * Linear search in which the first matching row wins. It returns -1 for an empty basis, an
     * empty table or no match. The table loads on first use through leerItemsFundamentoAccion,
     * outside the synchronized getters.
     */
    private int idxFundamentoAccion(Date fechaDevengo, String fundamento, String tarifa, String accion)
            throws FileNotFoundException {
        if (StringUtils.isEmpty(fundamento)) {
            return -1;
        }
        List<ItemFundamentoAccion> lista = this.leerItemsFundamentoAccion(Items600.ITEM_FUNDAMENTOS_ACCIONES);
        if (lista == null || lista.isEmpty()) {
            return -1;
        } else {
            for (int i = 0; i < lista.size(); i++) {
                // "TIPO_BIEN" rows match on action, basis and date only. Every other action also
                // needs an exact rate match.
                if ("TIPO_BIEN".equals(accion)) {
                    if (accion.equals(lista.get(i).getAccion()) && (fundamento.equals(lista.get(i).getFundamento()))
                            && this.isFechaComprendidaEnIntervalo(fechaDevengo, lista.get(i).getFechaInicioVigencia(),
                                    lista.get(i).getFechaFinVigencia())) {
                        return i;
                    }
                } else {
                    if (accion.equals(lista.get(i).getAccion()) && (fundamento.equals(lista.get(i).getFundamento()))
                            && (tarifa.equals(lista.get(i).getTarifa()))
                            && this.isFechaComprendidaEnIntervalo(fechaDevengo, lista.get(i).getFechaInicioVigencia(),
                                    lista.get(i).getFechaFinVigencia())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Lazy reader for legal-basis rules. Rows for every action live in one table and are told
     * apart by the ACCION column.
     */
    private List<ItemFundamentoAccion> leerItemsFundamentoAccion(String tabla) throws FileNotFoundException {
        if (itemsFundamentoAccion.isEmpty()) {
            DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSet(tabla,
                    FICHERO_FORMATO_FUNDAMENTO_ACCION);
            itemsFundamentoAccion = new ArrayList<ItemFundamentoAccion>();
            while (dataSet.next()) {
                try {
                    // PORCENTAJE, LIMITEEDAD, IMPORTEDESDE and IMPORTEHASTA all use a decimal
                    // comma and become null when empty. Any bad number drops the row.
                    itemsFundamentoAccion
                    .add(new ItemFundamentoAccion(
                            (!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                    .parse(dataSet.getString("FECHAINICIOVIGENCIA")) : null),
                                    (!dataSet.getString("FECHAFINVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                            .parse(dataSet.getString("FECHAFINVIGENCIA")) : null),
                                            dataSet.getString("OPERACION"), dataSet.getString("FUNDAMENTO"), dataSet.getString("TARIFA"),
                                            (!dataSet.getString("PORCENTAJE").isEmpty() ? new BigDecimal(dataSet.getString(
                                                    "PORCENTAJE").replace(",", ".")) : null),
                                                    (!dataSet.getString("LIMITEEDAD").isEmpty() ? new BigDecimal(dataSet.getString(
                                                            "LIMITEEDAD").replace(",", ".")) : null),
                                                            (!dataSet.getString("IMPORTEDESDE").isEmpty() ? new BigDecimal(dataSet.getString(
                                                                    "IMPORTEDESDE").replace(",", ".")) : null),
                                                                    (!dataSet.getString("IMPORTEHASTA").isEmpty() ? new BigDecimal(dataSet.getString(
                                                                            "IMPORTEHASTA").replace(",", ".")) : null), dataSet
                                                                            .getString("TIPOSBIEN"), dataSet
                                                                            .getString("ACCION")));
                } catch (ParseException pe) {
                    // TODO tratamiento en caso de linea con diferente error.
                } catch (Exception e) {
                    // TODO tratamiento en caso de linea con diferente error.
                }
            }
            this.getLectorItemsTransmisiones().cerrarParserDataSet(tabla);
        }
        return new ArrayList<ItemFundamentoAccion>(itemsFundamentoAccion);
    }

    @Override
    public boolean isLimiteEdadTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
        // Searches the rate-rule table for a "LIMITE_EDAD" row of this rate.
        int idx = this.idxTarifaAccion(fechaDevengo, tarifa, "LIMITE_EDAD");
        if (idx != -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Number getLimiteEdadTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
        // Returns the age limit of that row, or null.
        int idx = this.idxTarifaAccion(fechaDevengo, tarifa, "LIMITE_EDAD");
        return (idx == -1 ? null : itemsTarifaAccion.get(idx).getLimiteEdad());
    }

    @Override
    public boolean isLimiteBITarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
        // Rate rules use the action name "LIMITE_BI", while basis rules use "APLICA_BI".
        int idx = this.idxTarifaAccion(fechaDevengo, tarifa, "LIMITE_BI");
        if (idx != -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Number getImporteDesdeTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
        int idx = this.idxTarifaAccion(fechaDevengo, tarifa, "LIMITE_BI");
        // Returns the lower bound of the matching "LIMITE_BI" row, read from the same ordered list
        // as the search.
        return (idx == -1 ? null : itemsTarifaAccion.get(idx).getImporteDesde());
    }

    @Override
    public Number getImporteHastaTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
        int idx = this.idxTarifaAccion(fechaDevengo, tarifa, "LIMITE_BI");
        // Returns the upper bound of the same row.
        return (idx == -1 ? null : itemsTarifaAccion.get(idx).getImporteHasta());
    }

    /**
     * For every action the match is on action, rate and validity date, and the first match wins.
     * It returns -1 for an empty rate, an empty table or no match.
     */
    private int idxTarifaAccion(Date fechaDevengo, String tarifa, String accion) throws FileNotFoundException {
        if (StringUtils.isEmpty(tarifa)) {
            return -1;
        }
        List<ItemTarifaAccion> lista = this.leerItemsTarifaAccion(Items600.ITEM_TARIFAS_ACCIONES);
        if (lista == null || lista.isEmpty()) {
            return -1;
        } else {
            for (int i = 0; i < lista.size(); i++) {
                if ("TIPO_BIEN".equals(accion)) {
                    if (accion.equals(lista.get(i).getAccion()) && (tarifa.equals(lista.get(i).getTarifa()))
                            && this.isFechaComprendidaEnIntervalo(fechaDevengo, lista.get(i).getFechaInicioVigencia(),
                                    lista.get(i).getFechaFinVigencia())) {
                        return i;
                    }
                } else {
                    if (accion.equals(lista.get(i).getAccion()) && (tarifa.equals(lista.get(i).getTarifa()))
                            && this.isFechaComprendidaEnIntervalo(fechaDevengo, lista.get(i).getFechaInicioVigencia(),
                                    lista.get(i).getFechaFinVigencia())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Lazy reader for rate rules. LIMITEEDAD, IMPORTEDESDE and IMPORTEHASTA are decimal-comma
     * numbers, null when empty.
     */
    private List<ItemTarifaAccion> leerItemsTarifaAccion(String tabla) throws FileNotFoundException {
        if (itemsTarifaAccion.isEmpty()) {
            DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSet(tabla,
                    FICHERO_FORMATO_TARIFA_ACCION);
            itemsTarifaAccion = new ArrayList<ItemTarifaAccion>();
            while (dataSet.next()) {
                try {
                    itemsTarifaAccion.add(new ItemTarifaAccion(
                            (!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                    .parse(dataSet.getString("FECHAINICIOVIGENCIA")) : null),
                                    (!dataSet.getString("FECHAFINVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                            .parse(dataSet.getString("FECHAFINVIGENCIA")) : null), dataSet
                                            .getString("TARIFA"), (!dataSet.getString("LIMITEEDAD").isEmpty() ? new BigDecimal(
                                                    dataSet.getString("LIMITEEDAD").replace(",", ".")) : null),
                                                    (!dataSet.getString("IMPORTEDESDE").isEmpty() ? new BigDecimal(dataSet.getString(
                                                            "IMPORTEDESDE").replace(",", ".")) : null),
                                                            (!dataSet.getString("IMPORTEHASTA").isEmpty() ? new BigDecimal(dataSet
                                                                    .getString("IMPORTEHASTA").replace(",", ".")) : null), dataSet
                                                                    .getString("TIPOSBIEN"), dataSet.getString("ACCION")));
                } catch (ParseException pe) {
                    // TODO tratamiento en caso de linea con diferente error.
                } catch (Exception e) {
                    // TODO tratamiento en caso de linea con diferente error.
                }
            }
            this.getLectorItemsTransmisiones().cerrarParserDataSet(tabla);
        }
        return new ArrayList<ItemTarifaAccion>(itemsTarifaAccion);
    }

    // *********** MUNICIPIOS TARIFAS ******************************
    @Override
    public boolean isTarifaMunicipio(Date fechaDevengo, String tarifa, String entidad, String municipio)
            throws FileNotFoundException {
        // True for a real matching row and also for the value 1 that idxTarifaMunicipio returns
        // when the rate has no rows for the entidad.
        int idx = this.idxTarifaMunicipio(fechaDevengo, tarifa, entidad, municipio);
        if (idx != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * If the rate has rows for the entidad, one of them must match the municipality and the date.
     * For example, with a single row for rate R and entidad E whose pattern is "00(1|2)":
     * municipality "001" matches, "003" gives -1, and an entidad with no rows for R gives 1.
     */
    private int idxTarifaMunicipio(Date fechaDevengo, String tarifa, String entidad, String municipio)
            throws FileNotFoundException {
        if (StringUtils.isEmpty(tarifa) || StringUtils.isEmpty(municipio)) {
            return -1;
        }
        String codTarifa = "";
        List<ItemTarifaMunicipio> lista = this.leerItemsTarifaMunicipio(Items600.ITEM_TARIFAS_MUNICIPIOS);
        if (lista == null || lista.isEmpty()) {
            return -1;
        } else {
            for (int i = 0; i < lista.size(); i++) {
                // Records that the rate has a row for this entidad even when that row's pattern or
                // dates fail later, which rules out the unrestricted result below.
                if (tarifa.equals(lista.get(i).getCodigo()) && entidad.equals(lista.get(i).getEntidad())) {
                    codTarifa = lista.get(i).getCodigo();
                    // String.matches needs the whole municipality code to match the DESCRIPCION
                    // regex, so "00(1|2)" matches "002" but not "0021".
                    if (municipio.matches(lista.get(i).getDescripcion())
                            && this.isFechaComprendidaEnIntervalo(fechaDevengo, lista.get(i).getFechaInicioVigencia(),
                                    lista.get(i).getFechaFinVigencia())) {
                        return i;
                    }
                }
            }
            // Tarifa sin restriccion de municipios para la entidad
            if (StringUtils.isEmpty(codTarifa)) {
                // This 1 is a marker for a rate with no restriction for the entidad, not a row
                // position, and only its difference from -1 is used.
                return 1;
            }
        }
        // Reached when rows exist for the rate and entidad but none fits the municipality and
        // date.
        return -1;
    }

    /**
     * Returns the first row of the rate valid at the date, ignoring entidad and municipality. It
     * gives -1 for an empty rate or no match.
     */
    private int idxTarifaTipoCero(Date fechaDevengo, String tarifa) throws FileNotFoundException {
        if (StringUtils.isEmpty(tarifa)) {
            return -1;
        }
        List<ItemTarifaMunicipio> lista = this.leerItemsTarifaMunicipio(Items600.ITEM_TARIFAS_MUNICIPIOS);
        if (lista == null || lista.isEmpty()) {
            return -1;
        } else {
            for (int i = 0; i < lista.size(); i++) {
                if (tarifa.equals(lista.get(i).getCodigo())
                        && this.isFechaComprendidaEnIntervalo(fechaDevengo, lista.get(i).getFechaInicioVigencia(), lista
                                .get(i).getFechaFinVigencia())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Lazy reader for the municipal-rate rows, whose columns are CODIGO, ENTIDAD and a DESCRIPCION
     * pattern.
     */
    private List<ItemTarifaMunicipio> leerItemsTarifaMunicipio(String tabla) throws FileNotFoundException {
        if (itemsTarifaMunicipio.isEmpty()) {
            DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSet(tabla,
                    FICHERO_FORMATO_TARIFA_MUNICIPIOS);
            itemsTarifaMunicipio = new ArrayList<ItemTarifaMunicipio>();
            while (dataSet.next()) {
                try {
                    itemsTarifaMunicipio.add(new ItemTarifaMunicipio(
                            (!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                    .parse(dataSet.getString("FECHAINICIOVIGENCIA")) : null),
                                    (!dataSet.getString("FECHAFINVIGENCIA").isEmpty() ? fecha_ddMMyyyy_con_barra
                                            .parse(dataSet.getString("FECHAFINVIGENCIA")) : null), dataSet
                                            .getString("CODIGO"), dataSet.getString("ENTIDAD"), dataSet.getString("DESCRIPCION")));
                } catch (ParseException pe) {
                    // TODO tratamiento en caso de linea con diferente error.
                } catch (Exception e) {
                    // TODO tratamiento en caso de linea con diferente error.
                }
            }
            this.getLectorItemsTransmisiones().cerrarParserDataSet(tabla);
        }
        return new ArrayList<ItemTarifaMunicipio>(itemsTarifaMunicipio);
    }

    // ********************* OPERACIONES CON NOTARIOS ****************************************
    @Override
    public List<Item> getListaNotarios(Date fechaDocumento, String municipio) throws FileNotFoundException {
        // Without a document date nothing can be filtered, so null is returned before the table is
        // read.
        if (fechaDocumento == null) {
            return null;
        }
        List<ItemNotario> listaOrdenadaNotarios = new ArrayList<ItemNotario>();
        List<ItemNotario> listaNotarios = this.getItemsNotarios();
        if (listaNotarios != null && listaNotarios.size() > 0) {
            for (ItemNotario iN : listaNotarios) {
                // An empty municipality selects no notary, which leaves only the blank entry.
                if (StringUtils.isNotEmpty(municipio) && municipio.equals(iN.getMunicipio())) {
                    // An open-ended row only needs its start in order with the document date,
                    // checked by FechaUtils.isFechaEnOrden with the flag false. A row with an end
                    // date must pass the full interval test.
                    if (iN.getFechaFinVigencia() == null) {
                        if (FechaUtils.isFechaEnOrden(iN.getFechaInicioVigencia(), fechaDocumento, false)) {
                            listaOrdenadaNotarios.add(iN);
                        }
                    } else {
                        if (this.isFechaComprendidaEnIntervalo(fechaDocumento, iN.getFechaInicioVigencia(),
                                iN.getFechaFinVigencia())) {
                            listaOrdenadaNotarios.add(iN);
                        }
                    }
                }
            }

            // Sorting happens after the filter, so only the notaries that will be listed are
            // compared.
            Collections.sort(listaOrdenadaNotarios, comparaItemNotarios);

            // The second pass applies the same municipality and date tests to the filtered, sorted
            // rows and emits code/name items after a blank entry.
            List<Item> item = new ArrayList<Item>();
            item.add(new Item("", ""));
            for (ItemNotario iN : listaOrdenadaNotarios) {
                if (StringUtils.isNotEmpty(municipio) && municipio.equals(iN.getMunicipio())) {
                    if (iN.getFechaFinVigencia() == null) {
                        if (FechaUtils.isFechaEnOrden(iN.getFechaInicioVigencia(), fechaDocumento, false)) {
                            item.add(new Item(iN.getCodigo(), iN.getNombre()));
                        }
                    } else {
                        if (this.isFechaComprendidaEnIntervalo(fechaDocumento, iN.getFechaInicioVigencia(),
                                iN.getFechaFinVigencia())) {
                            item.add(new Item(iN.getCodigo(), iN.getNombre()));
                        }
                    }
                }
            }
            return item;
        } else {
            return null;
        }
    }

    /**
     * Compares names with the default-locale Collator at PRIMARY strength, which ignores case and
     * accent differences: "Ávila" and "avila" compare equal. Collections.sort is stable, so equal
     * names keep their file order. A new collator is made for each comparison.
     */
    private Comparator<ItemNotario> comparaItemNotarios = new Comparator<ItemNotario>() {
        @Override
        public int compare(ItemNotario item1, ItemNotario item2) {
            // Metodo de comparacion llamado por Collections.sort de la lista
            Collator comparador = Collator.getInstance();
            comparador.setStrength(Collator.PRIMARY);
            return comparador.compare(item1.getNombre(), item2.getNombre());
        }
    };

    /**
     * Synchronized lazy load of the notary rows. It throws if the file gave no rows.
     */
    public synchronized List<ItemNotario> getItemsNotarios() throws FileNotFoundException {
        List<ItemNotario> listaNotarios = new ArrayList<ItemNotario>();
        this.leerItemsNotarios();
        if (itemsNotarios != null && itemsNotarios.size() > 0) {
            for (ItemNotario iN : itemsNotarios) {
                listaNotarios.add(iN);
            }
            return listaNotarios;
        } else {
            throw new FileNotFoundException("error inesperado: Notarios-TP.txt, desaparecido.");
        }
    }

    /**
     * Public lazy reader, which also treats a null cache as not loaded. The file is opened from
     * directorioDatos, so setDirBase must have run first. Dates are parsed with the yyyyMMdd
     * format.
     */
    public List<ItemNotario> leerItemsNotarios() throws FileNotFoundException {
        if (itemsNotarios == null || itemsNotarios.isEmpty()) {
            DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSetDatos(this.directorioDatos,
                    Items600.ITEM_NOTARIOS, FICHERO_FORMATO_NOTARIOS);
            itemsNotarios = new ArrayList<ItemNotario>();
            while (dataSet.next()) {
                try {
                    // Constructor order here is municipality, start date, end date, name, code. A
                    // row whose date fails to parse is dropped.
                    itemsNotarios.add(new ItemNotario(dataSet.getString("MUNICIPIO"),
                            (!dataSet.getString("FECHAINICIOVIGENCIA").isEmpty() ? fecha_yyyyMMdd.parse(dataSet
                                    .getString("FECHAINICIOVIGENCIA")) : null),
                                    (!dataSet.getString("FECHAFINVIGENCIA").isEmpty() ? fecha_yyyyMMdd.parse(dataSet
                                            .getString("FECHAFINVIGENCIA")) : null), dataSet.getString("NOMBRE"), dataSet
                                            .getString("CODIGO")));
                } catch (ParseException pe) {
                    // TODO tratamiento en caso de linea con diferente error.
                } catch (Exception e) {
                    // TODO tratamiento en caso de linea con diferente error.
                }
            }
            this.getLectorItemsTransmisiones().cerrarParserDataSet(Items600.ITEM_NOTARIOS);
        }
        return new ArrayList<ItemNotario>(itemsNotarios);
    }

    @Override
    public String getNombreNotario(String codigo, Date fechaDocumento) throws FileNotFoundException {
        // Searches by code across all municipalities. The returned index is applied to a fresh
        // copy from leerItemsNotarios, which keeps the cache's order.
        int idx = this.idxCodigoNotario(codigo, fechaDocumento);
        return (idx == -1 ? null : this.leerItemsNotarios().get(idx).getNombre());
    }

    @Override
    public String getCodigoTablaNotario(Date fechaDocumento, String municipio, String codigoNotario)
            throws FileNotFoundException {
        // Matches on municipality, notary code and document date together.
        int idx = this.idxCodigoNotario(fechaDocumento, municipio, codigoNotario);
        return (idx == -1 ? null : this.leerItemsNotarios().get(idx).getNombre());
    }

    /**
     * Returns the first notary with this code valid at the document date, using the same
     * open-ended and bounded date rules as getListaNotarios. It returns -1 for an empty code, a
     * null date or no match.
     */
    private int idxCodigoNotario(String codigo, Date fechaDocumento) throws FileNotFoundException {
        if (StringUtils.isEmpty(codigo) || fechaDocumento == null) {
            return -1;
        }
        List<ItemNotario> listaNotarios = this.leerItemsNotarios();
        // The notaries' list has no empty item at its start: the search begins with the first
        // notary.
        for (int i = 0; i < listaNotarios.size(); i++) {
            if (codigo.equals(listaNotarios.get(i).getCodigo())) {
                if (listaNotarios.get(i).getFechaFinVigencia() == null) {
                    if (FechaUtils.isFechaEnOrden(listaNotarios.get(i).getFechaInicioVigencia(), fechaDocumento,
                            false)) {
                        return i;
                    }
                } else {
                    if (this.isFechaComprendidaEnIntervalo(fechaDocumento, listaNotarios.get(i)
                            .getFechaInicioVigencia(), listaNotarios.get(i).getFechaFinVigencia())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Same date rules as the other overload, but the municipality must also match exactly. Any
     * empty key or a null date gives -1.
     */
    private int idxCodigoNotario(Date fechaDocumento, String municipio, String codigoNotario)
            throws FileNotFoundException {
        if (StringUtils.isEmpty(municipio) || StringUtils.isEmpty(codigoNotario) || fechaDocumento == null) {
            return -1;
        }
        List<ItemNotario> listaNotarios = this.leerItemsNotarios();
        for (int i = 0; i < listaNotarios.size(); i++) {
            if (municipio.equals(listaNotarios.get(i).getMunicipio())
                    && codigoNotario.equals(listaNotarios.get(i).getCodigo())) {
                if (listaNotarios.get(i).getFechaFinVigencia() == null) {
                    if (FechaUtils.isFechaEnOrden(listaNotarios.get(i).getFechaInicioVigencia(), fechaDocumento,
                            false)) {
                        return i;
                    }
                } else {
                    if (this.isFechaComprendidaEnIntervalo(fechaDocumento, listaNotarios.get(i)
                            .getFechaInicioVigencia(), listaNotarios.get(i).getFechaFinVigencia())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    // ********************* OPERACIONES CON TCO - OPERACIONES CONTINUADAS *******************
    public synchronized List<ItemTcoOperacionContinuada> getItemsTcoOperacionContinuada() throws FileNotFoundException {
        // Reads the continued-operation file again on every call, because its reader has no
        // empty-cache check. It throws when the file yields no rows.
        List<ItemTcoOperacionContinuada> listaTcoOperacionesContinuadas = new ArrayList<ItemTcoOperacionContinuada>();
        this.leerItemsBienesOperacionesContinuadas();
        if (itemsTcoOperacionContinuada != null && itemsTcoOperacionContinuada.size() > 0) {
            for (ItemTcoOperacionContinuada iOCO : itemsTcoOperacionContinuada) {
                listaTcoOperacionesContinuadas.add(iOCO);
            }
            return listaTcoOperacionesContinuadas;
        } else {
            throw new FileNotFoundException("error inesperado: BienesOCOImportadas.txt, desaparecido.");
        }
    }

    /**
     * Stores into the inherited itemsTcoOperacionContinuada field and returns a copy. The file
     * "BienesOCOImportadas" is opened from directorioDatos with the
     * tco_operaciones_continuadas.xml format, and all 17 columns are taken as text.
     */
    public List<ItemTcoOperacionContinuada> leerItemsBienesOperacionesContinuadas() throws FileNotFoundException {
        DataSet dataSet = this.getLectorItemsTransmisiones().obtenerDataSetDatos(this.directorioDatos,
                "BienesOCOImportadas", "tco_operaciones_continuadas.xml");
        itemsTcoOperacionContinuada = new ArrayList<ItemTcoOperacionContinuada>();
        while (dataSet.next()) {
            try {
                itemsTcoOperacionContinuada.add(new ItemTcoOperacionContinuada(dataSet.getString("TIPOREGISTRO"),
                        dataSet.getString("NUMEROLIBROREGISTRO"), dataSet.getString("NIFNIEPASAPORTE"), dataSet
                        .getString("NOMBRE"), dataSet.getString("SIGLA"), dataSet.getString("NOMBREVIA"), dataSet
                        .getString("NUMERO"), dataSet.getString("ESCALERA"), dataSet.getString("PISO"), dataSet
                        .getString("PUERTA"), dataSet.getString("PAIS"), dataSet.getString("LOCALIDAD"), dataSet
                        .getString("PROVINCIA"), dataSet.getString("MUNICIPIO"), dataSet.getString("CODIGOPOSTAL"),
                        dataSet.getString("TELEFONO"), dataSet.getString("EMAIL")));
            } catch (Exception e) {
                // Unlike the other readers, a failing row stops the whole read and surfaces as
                // FileNotFoundException. Rows read before it stay in the field.
                throw new FileNotFoundException("error inesperado: Archivo de entrada.txt, desaparecido.");
            }
        }
        // Closed under the same name used to open the file.
        this.getLectorItemsTransmisiones().cerrarParserDataSet("BienesOCOImportadas");
        return new ArrayList<ItemTcoOperacionContinuada>(itemsTcoOperacionContinuada);
    }

    // FIN ***************** TCO

    public List<Item> getItemListaProvinciasBien(String concepto) throws ModeloComunException {
        // An empty concept and the concept "OS" both get the full province list. Every other
        // concept gets ITEM_PROVINCIAS_CANARIAS.
        if (StringUtils.isEmpty(concepto)) {
            return this.getLectorItemsTransmisiones().leeItems(Items600.ITEM_PROVINCIAS);
        } else if ("OS".equals(concepto)) {
            return this.getLectorItemsTransmisiones().leeItems(Items600.ITEM_PROVINCIAS);
        } else {
            return this.getLectorItemsTransmisiones().leeItems(Items600.ITEM_PROVINCIAS_CANARIAS);
        }
    }

    // *********** OPERACIONES CON FECHAS ******************************
    @Override
    public boolean isFechaComprendidaEnIntervalo(Date fecha, Date fechaInicial, Date fechaFinal) {
        // Any null date gives false. That is why table rows with an empty start or end date never
        // pass this filter.
        if ((fechaInicial == null) || (fechaFinal == null) || (fecha == null)) {
            return false;
        }
        // Bounds in the wrong order give false, for example a start of 01/01/2021 with an end of
        // 31/12/2020.
        if (!FechaUtils.isFechaEnOrden(fechaInicial, fechaFinal, true)) {
            return false;
        } else {
            // The date must be in order after the start and before the end. Both checks use
            // FechaUtils.isFechaEnOrden with the flag true.
            if (FechaUtils.isFechaEnOrden(fechaInicial, fecha, true)
                    && FechaUtils.isFechaEnOrden(fecha, fechaFinal, true)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * @return the lectorItemsTransmisiones
     */
    public LectorItemsTransmisiones getLectorItemsTransmisiones() {
        // Every table read in this class goes through the returned object, which is null until the
        // setter runs.
        return lectorItemsTransmisiones;
    }

    /**
     * @param lectorItemsTransmisiones the lectorItemsTransmisiones to set
     */
    public void setLectorItemsTransmisiones(LectorItemsTransmisiones lectorItemsTransmisiones) {
        // Must be called before any query. Replacing the reader does not clear the caches already
        // loaded through the previous one.
        this.lectorItemsTransmisiones = lectorItemsTransmisiones;
    }

}
