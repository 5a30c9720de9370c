/*
 * Loads the statistical-position table for model 450 from a fixed-length text file and turns each
 * record into an ItemPosicionesEstadisticas holding ten general-regime entries and three
 * simplified-regime entries. obtenerDataSet pairs a flatpack XML layout read from the classpath
 * with the data file, and keeps the parser in a field. leerItemsPosicionesEstadisticas walks the
 * resulting DataSet, closes that parser when done, and caches the list in the instance so later
 * calls skip the file. Failures while parsing dates, opening the file or closing the parser are
 * logged and rethrown as ModeloComunException.
 */
package org.bravanor.ext.pa.mod450.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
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

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod450.logica.dto.item.ItemPosicionesEstadisticas;
import org.bravanor.ext.pa.mod450.logica.managers.LectorItems450;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenSimplificado;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Each instance keeps its own cache, so two instances built with the same rutaBase each read the
 * file once.
 */
public class LectorItems450Impl implements LectorItems450 {

    /** Para el parseo de fecha desde el fichero de datos*/
    private static SimpleDateFormat fecha_yyyyMMdd = new SimpleDateFormat("yyyyMMdd");

    /**
     * Ruta en la que se encuentra el fichero XML que describe el formato de los datos a extraer del fichero de datos (items).
     */
    private final String FICHERO_FORMATO_RESACTIVIDADES = "posicionesEstadisticas.xml";

    /**
     * Created on first use by getLog, so code in this class logs through getLog() rather than this
     * field.
     */
    Logger log = null;
    /** mapa de los diferentes tipos de items que se han solicitado, con la clave de la lista */
    protected HashMap<String, List<Item>> items = null;

    /** Lista de items de posiciones estadísticas */
    protected List<ItemPosicionesEstadisticas> itemPosicionesEstadisticas = null;

    /**
     * instancia de parser con flatpack
     */
    private Parser parser = null;


    /**
     * Directory handed to PAUtils.obtenerFicheroDatos when looking for a data file outside the
     * classpath.
     */
    String rutaBase = null;

    /**
     * Constructor
     * @param rutaBase ruta de los ficheros de datos
     */
    public LectorItems450Impl(String rutaBase) {
        this.rutaBase = rutaBase;
        items = new HashMap<String, List<Item>>();
        // An empty list is the signal that the file has not been read yet.
        itemPosicionesEstadisticas = new ArrayList<ItemPosicionesEstadisticas>();
    }

    /**
     * Lee el fichero indicado en las rutas base y genera el dataset en base a un fichero
     * .xml de formato de datos.
     * @param codigoListaItems el código de lista
     * @param estructuraXML el fichero xml con la estructura
     * @return el dataset con los datos extraídos de la lista items
     * @throws FileNotFoundException
     */
    private DataSet obtenerDataSet(String codigoListaItems, String estructuraXML) throws FileNotFoundException {
        // The layout XML is always taken from the classpath, under
        // /org_bravanor_ext_pa/items/formato/, whatever rutaBase says.
        InputStream isFormato = null;

        // leer el formato.
        isFormato = this.getClass()
                .getResourceAsStream(new StringBuilder("/org_bravanor_ext_pa/items/formato/")
                .append(estructuraXML).toString());

        // Logs the stream that was resolved, so a layout resource that is not found shows up here
        // as null.
        getLog().trace(new StringBuilder("isFormato ")
                .append("[/org_bravanor_ext_pa/items/formato/").append(estructuraXML).append("] => ").append(isFormato).toString());
        
        // No charset is given, so the layout XML is decoded with the platform default charset,
        // unlike the data file.
        InputStreamReader lectorFormato = new InputStreamReader(isFormato);
        InputStream inputStream = null;
        
        // A data file under rutaBase takes precedence over the copy bundled at
        // /org_bravanor_ext_pa_items/<code>.txt.
        inputStream = PAUtils.obtenerFicheroDatos(codigoListaItems, rutaBase);
        
        // Runs only when no file was found through rutaBase.
        if (inputStream == null) {
            inputStream = this.getClass().
                    getResourceAsStream(new StringBuilder("/org_bravanor_ext_pa_items/")
                    .append(codigoListaItems).append(".txt").toString());
        }

        // At this point neither source produced a stream, and the exception message names only the
        // classpath location.
        if (inputStream == null) {
            getLog().info(new StringBuilder("No se ha podido generar el input stream para : ")
                    .append("/org_bravanor_ext_pa_items/").append(codigoListaItems).append(".txt").toString());
            throw new FileNotFoundException(new StringBuilder("/org_bravanor_ext_pa_items/")
                    .append(codigoListaItems).append(".txt").toString());
        } else {
            // The data records are decoded as ISO-8859-1, so accented descriptions keep one byte
            // per character and the fixed column offsets stay aligned.
            InputStreamReader reader = new InputStreamReader(inputStream, Charset.forName("ISO-8859-1"));
            // The parser is stored in the field so that leerItemsPosicionesEstadisticas can close
            // it after it has walked the DataSet returned here.
            parser = BuffReaderParseFactory.getInstance().newFixedLengthParser(lectorFormato, reader);
            DataSet dataSet = parser.parse();
            return dataSet;
        }
    }

    /**
     * Returns a fresh copy of the cached positions, reading and parsing the file only while the
     * cache is empty. If the file holds no records the cache stays empty, so the next call reads
     * it again.
     */
    @Override
    public List<ItemPosicionesEstadisticas> leerItemsPosicionesEstadisticas() throws ModeloComunException {
        try {
            if (itemPosicionesEstadisticas.isEmpty()) {
                // The code "PosicionesEstadisticas" selects both the file under rutaBase and the
                // bundled PosicionesEstadisticas.txt.
                DataSet dataSet = obtenerDataSet("PosicionesEstadisticas", FICHERO_FORMATO_RESACTIVIDADES);
                itemPosicionesEstadisticas = new ArrayList<ItemPosicionesEstadisticas>();

                // Each record becomes one item. The ten general-regime slots come from columns
                // suffixed 01 to 10 and are added to drg in that order, so list index 0 holds slot
                // 01.
                while (dataSet.next()) {
                    List<DatosAiemRegimenGeneral> drg = new ArrayList<DatosAiemRegimenGeneral>();
                    DatosAiemRegimenGeneral rg = new DatosAiemRegimenGeneral();
                    rg.setTipo(dataSet.getString("RG_TIPO_01"));
                    rg.setTipo(dataSet.getString("RG_TIPO_01"));
                    rg.setTipo(dataSet.getString("RG_TIPO_01"));
                    rg.setTipo(dataSet.getString("RG_TIPO_01"));
                    rg.setUnidad(dataSet.getString("RG_UNIDAD_01"));
                    rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_01"));
                    drg.add(rg);

                    rg = new DatosAiemRegimenGeneral();
                    rg.setTipo(dataSet.getString("RG_TIPO_02"));
                    rg.setUnidad(dataSet.getString("RG_UNIDAD_02"));
                    rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_02"));
                    drg.add(rg);

                    rg = new DatosAiemRegimenGeneral();
                    rg.setTipo(dataSet.getString("RG_TIPO_03"));
                    rg.setUnidad(dataSet.getString("RG_UNIDAD_03"));
                    rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_03"));
                    drg.add(rg);

                    rg = new DatosAiemRegimenGeneral();
                    rg.setTipo(dataSet.getString("RG_TIPO_04"));
                    rg.setUnidad(dataSet.getString("RG_UNIDAD_04"));
                    rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_04"));
                    drg.add(rg);

                    rg = new DatosAiemRegimenGeneral();
                    rg.setTipo(dataSet.getString("RG_TIPO_05"));
                    rg.setUnidad(dataSet.getString("RG_UNIDAD_05"));
                    rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_05"));
                    drg.add(rg);

                    rg = new DatosAiemRegimenGeneral();
                    rg.setTipo(dataSet.getString("RG_TIPO_06"));
                    rg.setUnidad(dataSet.getString("RG_UNIDAD_06"));
                    rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_06"));
                    drg.add(rg);

                    rg = new DatosAiemRegimenGeneral();
                    rg.setTipo(dataSet.getString("RG_TIPO_07"));
                    rg.setUnidad(dataSet.getString("RG_UNIDAD_07"));
                    rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_07"));
                    drg.add(rg);

                    rg = new DatosAiemRegimenGeneral();
                    rg.setTipo(dataSet.getString("RG_TIPO_08"));
                    rg.setUnidad(dataSet.getString("RG_UNIDAD_08"));
                    rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_08"));
                    drg.add(rg);

                    rg = new DatosAiemRegimenGeneral();
                    rg.setTipo(dataSet.getString("RG_TIPO_09"));
                    rg.setUnidad(dataSet.getString("RG_UNIDAD_09"));
                    rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_09"));
                    drg.add(rg);

                    rg = new DatosAiemRegimenGeneral();
                    rg.setTipo(dataSet.getString("RG_TIPO_10"));
                    rg.setUnidad(dataSet.getString("RG_UNIDAD_10"));
                    rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_10"));
                    drg.add(rg);

                    // The three simplified-regime slots go into drs in column order 01, 02, 03.
                    List<DatosAiemRegimenSimplificado> drs = new ArrayList<DatosAiemRegimenSimplificado>();

                    DatosAiemRegimenSimplificado rs = new DatosAiemRegimenSimplificado();

                    BigDecimal valor;
                    // An empty quota column gives zero without calling the converter, and a
                    // NumberFormatException from the converter also gives zero, so one bad quota
                    // does not stop the read.
                    try {
                        valor = StringUtils.isNotEmpty(dataSet.getString("RS_CUOTA_01")) ? 
                            (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(dataSet.getString("RS_CUOTA_01")) : BigDecimal.ZERO;
                    } catch (NumberFormatException nfe) {
                        valor = BigDecimal.ZERO;
                    }
                    
                    rs.setCuota(valor);
                    // A unit code of exactly "000" is stored as null. Any other value, for example
                    // "012", is stored unchanged.
                    rs.setUnidad("000".equals(dataSet.getString("RS_UNIDAD_01")) ? null : dataSet.getString("RS_UNIDAD_01"));
                    rs.setDescripcionUnidad(dataSet.getString("RS_DES_UNIDAD_01"));
                    drs.add(rs);

                    rs = new DatosAiemRegimenSimplificado();
                    try {
                        valor = StringUtils.isNotEmpty(dataSet.getString("RS_CUOTA_02")) ? 
                            (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(dataSet.getString("RS_CUOTA_02")) : BigDecimal.ZERO;
                    } catch (NumberFormatException nfe) {
                        valor = BigDecimal.ZERO;
                    }
                    
                    rs.setCuota(valor);
                    rs.setUnidad("000".equals(dataSet.getString("RS_UNIDAD_02")) ? null : dataSet.getString("RS_UNIDAD_02"));
                    rs.setDescripcionUnidad(dataSet.getString("RS_DES_UNIDAD_02"));
                    drs.add(rs);

                    rs = new DatosAiemRegimenSimplificado();
                    try {
                        // This quota is rounded to two decimals with HALF_UP, so a converted
                        // 12.345 becomes 12.35 and 12.344 becomes 12.34.
                        valor = StringUtils.isNotEmpty(dataSet.getString("RS_CUOTA_03")) ? 
                            ((BigDecimal) ConversorNumerico.impA8BSTypeToNumber(dataSet.getString("RS_CUOTA_03"))).
                                setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
                    } catch (NumberFormatException nfe) {
                        valor = BigDecimal.ZERO;
                    }

                    rs.setCuota(valor);
                    rs.setUnidad("000".equals(dataSet.getString("RS_UNIDAD_03")) ? null : dataSet.getString("RS_UNIDAD_03"));
                    rs.setDescripcionUnidad(dataSet.getString("RS_DES_UNIDAD_03"));
                    drs.add(rs);

                    // Both dates use the yyyyMMdd pattern, and a value that does not parse throws
                    // ParseException, which abandons the whole read. Each regime flag is true only
                    // for an exact "S". Blank, lowercase or any other value gives false.
                    itemPosicionesEstadisticas.add(new ItemPosicionesEstadisticas(dataSet.getString("POS_ESTADISTICA"),
                            fecha_yyyyMMdd.parse(dataSet.getString("FECHA_INICIAL")),
                            fecha_yyyyMMdd.parse(dataSet.getString("FECHA_FINAL")),
                            "S".equals(dataSet.getString("IND_REGIMEN_GENERAL")),
                            "S".equals(dataSet.getString("IND_REGIMEN_SIMPLIFICADO")),
                            "S".equals(dataSet.getString("IND_REGIMEN_COMBUSTIBLE")),
                            drg,
                            drs));
                }
                ((BuffReaderFixedParser) parser).close();
            }
        } catch (ParseException pse) {
            // Because the list was replaced before the loop, any positions already added stay in
            // the cache when this is thrown, and a later call returns them without rereading.
            getLog().fatal(new StringBuilder("error al formatear fecha")
                    .append(ExceptionUtils.getFullStackTrace(pse)).toString());
            throw new ModeloComunException("Ha sido imposible formatear fecha");
        } catch (FileNotFoundException fnfe) {
            // Reached when obtenerDataSet finds the data file neither under rutaBase nor on the
            // classpath.
            getLog().fatal(new StringBuilder("no se pudo obtener alguna descripción al imprimir la principal: ")
                    .append(ExceptionUtils.getFullStackTrace(fnfe)).toString());
            throw new ModeloComunException("Ha sido imposible generar el impreso");
        } catch (IOException ioe) {
            // Covers the close of the parser after the loop, and the error is logged only at trace
            // level before being rethrown.
            getLog().trace(new StringBuilder("error al cerrar el parser del fichero ResActividades.txt: ")
                    .append(ioe).toString());
            throw new ModeloComunException("Error al cerrar parser fichero");
        }
        // Callers get a new list, so adding to it or removing from it leaves the cache intact,
        // though the item objects are shared with the cache.
        return new ArrayList<ItemPosicionesEstadisticas>(itemPosicionesEstadisticas);
    }

    /**
     * Creates the log4j logger on the first call and reuses it afterwards.
     */
    private Logger getLog() {
        if (log == null) {
            log = Logger.getLogger(LectorItems450Impl.class);
        }
        return log;
    }

}
