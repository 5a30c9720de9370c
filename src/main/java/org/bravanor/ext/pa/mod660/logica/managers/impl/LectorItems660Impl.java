/*
 * Looks up the reference tables for form 660: the ten-year reduction brackets by age, the housing
 * reduction limits, which titles and kinships each reduction concept allows, and the IAE headings.
 * Reading is delegated to an injected LectorItemsSucesiones, so setLectorItemsSucesiones must be
 * called before any lookup. The two typed tables are parsed row by row from a flatpack DataSet and
 * kept in instance lists after the first non-empty read. The other tables come back as
 * code/description Item lists. Public getters return copies or single values, never the held lists
 * themselves.
 */
package org.bravanor.ext.pa.mod660.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.sf.flatpack.DataSet;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod660.logica.dto.item.ItemLimiteReduccionVivienda;
import org.bravanor.ext.pa.mod660.logica.dto.item.ItemReduccionDecenal;
import org.bravanor.ext.pa.mod660.logica.dto.item.Items660;
import org.bravanor.ext.pa.mod660.logica.managers.LectorItems660;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

/**
 * Clase que se encarga de leer los items de los fichero vitales para el plugin del impreso 660
 * 
 */
public class LectorItems660Impl implements LectorItems660 {

    /**
     * Format descriptor passed to obtenerDataSet together with the table code, so the DataSet
     * knows how to split each row into ANIOS, PORCENTAJE and CODIGOSOBREIMPOSICIONDECENALAPLICADA.
     */
    private final String FICHERO_FORMATO_TABLA_REDUCCION_DECENAL = "tabla_reduccion_decenal.xml";
    /**
     * Format descriptor for the housing limit table, giving the CONCEPTOREDUCCION and
     * LIMITEREDUCCION columns.
     */
    private final String FICHERO_FORMATO_TABLA_LIMITE_REDUCCION_VIVIENDA = "tabla_limite_reduccion_vivienda.xml";
    
    /**
     * Shared by every instance and created on first use by getLog.
     */
    private static Logger log = null;

    /**
     * Holds the parsed rows once a read has produced at least one row. An empty list is the signal
     * to read the table again.
     */
    protected List<ItemReduccionDecenal> itemsReduccionDecenal = null; 
    protected List<ItemLimiteReduccionVivienda> itemsLimiteReduccionVivienda = null;
    protected List<Item> itemsCompatibilidadConceptoReduccionParentesco = null;
    protected List<Item> itemsCompatibilidadConceptoReduccionTitulo = null;
    protected List<Item> _itemsLimiteReduccionVivienda = null;
    protected List<Item> itemsEpigrafesIAE = null;
    
    private LectorItemsSucesiones lectorItemsSucesiones = null;

    /** Constructor de la clase */
    public LectorItems660Impl(boolean itemVacioInicio) {
        // All lists start empty rather than null, because the read methods call isEmpty on them
        // before anything else.
        super();       
        itemsReduccionDecenal = new ArrayList<ItemReduccionDecenal>();
        itemsLimiteReduccionVivienda = new ArrayList<ItemLimiteReduccionVivienda>();
        itemsCompatibilidadConceptoReduccionParentesco = new ArrayList<Item>();
        itemsCompatibilidadConceptoReduccionTitulo = new ArrayList<Item>();
        _itemsLimiteReduccionVivienda = new ArrayList<Item>();
        itemsEpigrafesIAE = new ArrayList<Item>();
    }

    public LectorItems660Impl() {
        this (false);
    }

    /**
     * Obtiene los items de la tabla de reduccion decenal
     * @return los items
     * @throws ModeloComunException
     */
    @SuppressWarnings("deprecation")
    private List<ItemReduccionDecenal> leerItemsReduccionDecenal() throws ModeloComunException {
        //Se comprueba si se tienen ya en memoria
        if (!this.itemsReduccionDecenal.isEmpty()) return new ArrayList<ItemReduccionDecenal>(this.itemsReduccionDecenal);
                      
        // Throws NullPointerException if no LectorItemsSucesiones has been set yet.
        DataSet ds = getLectorItemsSucesiones().obtenerDataSet(Items660.ITEM_TABLA_REDUCCION_DECENAL, FICHERO_FORMATO_TABLA_REDUCCION_DECENAL);
        
        // A fresh list is used so that rows are appended only to this read's result.
        this.itemsReduccionDecenal = new ArrayList<ItemReduccionDecenal>();
        
        while (ds.next()) {
            // An empty ANIOS becomes 0 and an empty PORCENTAJE becomes null, so a blank percentage
            // reaches callers of getPorcentajeReduccionDecenal as null rather than zero.
            this.itemsReduccionDecenal.add(new ItemReduccionDecenal(
                    ds.getString("ANIOS").isEmpty() ? 0 : Integer.valueOf(ds.getString("ANIOS")),
                            ds.getString("PORCENTAJE").isEmpty() ? null : (BigDecimal) ConversorNumerico.impA5TypeToNumber(ds.getString("PORCENTAJE")),
                                    ds.getString("CODIGOSOBREIMPOSICIONDECENALAPLICADA")));
             
        }
                
        // The parser for this table code is released once every row has been consumed.
        getLectorItemsSucesiones().cerrarParserDataSet(Items660.ITEM_TABLA_REDUCCION_DECENAL);
        
        // A copy is returned, so callers cannot change the held rows.
        return new ArrayList<ItemReduccionDecenal>(this.itemsReduccionDecenal);
    }
    
    /**
     * Treats the rows as ascending age brackets: row i covers ages from its ANIOS up to, but not
     * including, the next row's ANIOS. For example, with rows at 0, 10 and 20, age 15 fails the
     * 0–10 test and matches 10–20, so it gets the second row's percentage. Age 25 reaches the last
     * row, which takes every age that no earlier bracket matched.
     */
    @Override
    public BigDecimal getPorcentajeReduccionDecenal(int edad)
            throws ModeloComunException {
        
        // Negative ages never read the table and give zero.
        if ((edad < 0)) return BigDecimal.ZERO;
        
        List<ItemReduccionDecenal> lista = this.leerItemsReduccionDecenal();
        
        // A table with no rows also gives zero.
        if (lista == null || lista.size() <= 0) return BigDecimal.ZERO;
               
        for (int i = 0; i < lista.size(); i++) {
            //Se comprueba si estamos en la ultima posición
            if (i == lista.size() - 1) {
                return lista.get(i).getPorcentaje();
            //Comprobamos si estamos entre los valores de edad
            } else if ((edad >= lista.get(i).getAnios()) && (edad < lista.get(i + 1).getAnios())) {
                return lista.get(i).getPorcentaje();
            }
        }
               
        return BigDecimal.ZERO;
    }

    /**
     * Uses the same bracket walk as getPorcentajeReduccionDecenal but returns the row's code. The
     * value is "0" for a negative age or an empty table.
     */
    @Override
    public String getCodigoSobreimposicionDecenalAplicada(int edad) throws ModeloComunException {
        
        String codigo = "0";

        if ((edad < 0)) return codigo;
        
        List<ItemReduccionDecenal> lista = this.leerItemsReduccionDecenal();
        
        if (lista == null || lista.size() <= 0) return codigo;
               
        for (int i = 0; i < lista.size(); i++) {
            //Se comprueba si estamos en la ultima posición
            if (i == lista.size() - 1) {
                return lista.get(i).getCodigoSobreimposicionDecenalAplicada();
            //Comprobamos si estamos entre los valores de edad
            } else if ((edad >= lista.get(i).getAnios()) && (edad < lista.get(i + 1).getAnios())) {
                return lista.get(i).getCodigoSobreimposicionDecenalAplicada();
            }
        }
        
        return codigo;
    }
    
    /**
     * Obtiene los items de la tabla de limite de reduccion de vivienda
     * @return los items
     * @throws ModeloComunException
     */
    @SuppressWarnings("deprecation")
    private List<ItemLimiteReduccionVivienda> leerItemsLimiteReduccionVivienda() throws ModeloComunException {
        //Se comprueba si se tienen ya en memoria
        if (!this.itemsLimiteReduccionVivienda.isEmpty()) return new ArrayList<ItemLimiteReduccionVivienda>(this.itemsLimiteReduccionVivienda);
                      
        // Reads the housing limit table under its own table code; the format file fixes the column
        // names used below.
        DataSet ds = getLectorItemsSucesiones().obtenerDataSet(Items660.ITEM_TABLA_LIMITE_REDUCCION_VIVIENDA, FICHERO_FORMATO_TABLA_LIMITE_REDUCCION_VIVIENDA);
        
        this.itemsLimiteReduccionVivienda = new ArrayList<ItemLimiteReduccionVivienda>();
        
        while (ds.next()) {
            // A blank LIMITEREDUCCION is stored as null, so getLimiteReduccionVivienda cannot tell
            // a blank limit from an unknown concept.
            this.itemsLimiteReduccionVivienda.add(new ItemLimiteReduccionVivienda(
                    ds.getString("CONCEPTOREDUCCION"),
                            ds.getString("LIMITEREDUCCION").isEmpty() ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(ds.getString("LIMITEREDUCCION"))));
             
        }
                
        getLectorItemsSucesiones().cerrarParserDataSet(Items660.ITEM_TABLA_LIMITE_REDUCCION_VIVIENDA);
        
        return new ArrayList<ItemLimiteReduccionVivienda>(this.itemsLimiteReduccionVivienda);
    }

    /**
     * Null or empty concepts return null at once. Otherwise the first row whose concept matches
     * exactly, case-sensitive, wins.
     */
    @Override
    public BigDecimal getLimiteReduccionVivienda(String conceptoReduccion) throws ModeloComunException {
        
        if (!StringUtils.isNotEmpty(conceptoReduccion)) return null;
         
        for (ItemLimiteReduccionVivienda item : this.leerItemsLimiteReduccionVivienda()) {
            if (conceptoReduccion.equals(item.getConceptoReduccion())) return item.getLimiteReduccion();
        }      
        
        return null;
    }
    
    /**
     * Reads the same table through the generic Item reader, taking the code as the concept and
     * parsing the description as the limit. If a description fails to parse, the error is logged
     * and the search goes on, so a later row with the same code can still supply a value.
     */
    public BigDecimal _getLimiteReduccionVivienda(String conceptoReduccion) throws ModeloComunException {
        
        if (!StringUtils.isNotEmpty(conceptoReduccion)) return null;
         
        for (Item item : this.leerItems(this._itemsLimiteReduccionVivienda, Items660.ITEM_TABLA_LIMITE_REDUCCION_VIVIENDA)) {
            if (conceptoReduccion.equals(item.getCodigo())) {
                try {
                    return (BigDecimal) ConversorNumerico.impA15TypeToNumber(item.getDescripcion());
                } catch (NumberFormatException nfe) {
                    getLog().info(nfe.getMessage());   
                }
            }         
        }          
        
        return null;
    }
    
    /**
     * Asks the sucesiones reader for the list only when the given list is empty and a table code
     * is present. With an empty code it logs the problem and returns an empty copy.
     */
    private List<Item> leerItems(List<Item> lista, String codigoListaItems) throws ModeloComunException {
        if (lista.isEmpty()) {
            if (StringUtils.isNotEmpty(codigoListaItems)) {
                lista = this.getLectorItemsSucesiones().leerItems(codigoListaItems);
            } else {
                getLog().info("El 'codigoListaItems' que identifica el fichero es nulo o vacío");                
            }
        }
        
        // Always hands back a new list, whether the items were passed in or freshly read.
        return new ArrayList<Item>(lista);
    }

    /**
     * idxConceptoTipo gives the position of the concept in the list, or -1 when absent, which
     * turns into null. The description at that position is returned.
     */
    @Override
    public String getTitulosCompatiblesConceptoReduccion(String conceptoReduccion) throws ModeloComunException {
        
        // The list is read once for the index search and again for the lookup. Both reads must
        // come back in the same order for idx to point at the right row.
        int idx = this.getLectorItemsSucesiones().idxConceptoTipo(
                this.leerItems(this.itemsCompatibilidadConceptoReduccionTitulo, Items660.ITEM_TABLA_COMPATIBILIDAD_CONCEPTO_REDUCCION_TITULO), 
                        conceptoReduccion);
                       
        return (idx == -1) ? null : this.leerItems(this.itemsCompatibilidadConceptoReduccionTitulo, Items660.ITEM_TABLA_COMPATIBILIDAD_CONCEPTO_REDUCCION_TITULO).get(idx).getDescripcion();
    }

    /**
     * Same lookup as getTitulosCompatiblesConceptoReduccion, run against the kinship compatibility
     * table.
     */
    @Override
    public String getParentescosCompatiblesConceptoReduccion(String conceptoReduccion) throws ModeloComunException {
        
        int idx = this.getLectorItemsSucesiones().idxConceptoTipo(
                this.leerItems(this.itemsCompatibilidadConceptoReduccionParentesco, Items660.ITEM_TABLA_COMPATIBILIDAD_CONCEPTO_REDUCCION_PARENTESCO), 
                        conceptoReduccion);
                        
        return (idx == -1) ? null : this.leerItems(this.itemsCompatibilidadConceptoReduccionParentesco, Items660.ITEM_TABLA_COMPATIBILIDAD_CONCEPTO_REDUCCION_PARENTESCO).get(idx).getDescripcion();
    }

    @Override
    public List<Item> leerItemsEpigrafesIae() {
        // Starts with a blank code/description item, so the result is never empty and holds a
        // no-choice entry first.
        List<Item> listaIae = new ArrayList<Item>();
        listaIae.add(new Item("", ""));
        Item epiIae;
        
        try {
            // Se comprueba si se tienen ya en memoria
            if (this.itemsEpigrafesIAE.isEmpty()) {
                // The result is stored in the field, so later calls reuse it while it is
                // non-empty.
                itemsEpigrafesIAE = getLectorItemsSucesiones().leerItems(Items660.ITEM_EPIGRAFES_REGIMEN_GENERAL);
            }

            if (this.itemsEpigrafesIAE != null && this.itemsEpigrafesIAE.size() > 0) {
                for (int ii = 0; ii < this.itemsEpigrafesIAE.size(); ii++) {
                    epiIae = this.itemsEpigrafesIAE.get(ii);
                    // Rows with an empty code are left out. Each kept row is labelled "code -
                    // description" and keeps its code as the value.
                    if(StringUtils.isNotEmpty(epiIae.getCodigo())) {
                        listaIae.add(new Item(epiIae.getCodigo(), epiIae.getCodigo()+" - " +epiIae.getDescripcion()));
                    }
                } // for

            }
        } catch (ModeloComunException e) {
            // A read failure is only logged. The caller then gets a list holding just the blank
            // entry.
            getLog().info("No se ha podido leer el fichero epígrafesIAE");
        }

        return listaIae;
    }

    public LectorItemsSucesiones getLectorItemsSucesiones() {
        return lectorItemsSucesiones;
    }

    /**
     * Must be called before any read method, because every table access goes through this
     * collaborator.
     */
    public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
        this.lectorItemsSucesiones = lectorItemsSucesiones;
    }
    
    /**
     * Devuelve la instancia del logger
     * @return Logger
     */
    private Logger getLog() {
        // Lazy, unsynchronised creation. Concurrent first calls may each ask LogManager for the
        // same named logger.
        if(log==null){
            log = LogManager.getLogger(LectorItems660Impl.class);
        }
        return log;
    }
}
