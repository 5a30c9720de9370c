/*
 * Routes item-list lookups between two readers: index 0 is built from a base path and index 1
 * without one. Calls that name a list code pick their reader through obtenerIndiceLector, which
 * asks each reader in turn for a data file and remembers the chosen index per code until
 * limpiarCache runs. Calls that receive an already loaded list go to reader 0. Municipality
 * lookups try reader 0 first and fall back to reader 1 on ModeloComunException. The postal-code
 * methods chain on leeItems: the full list is padded, then filtered by municipality, then
 * searched.
 */
package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.ItemAbstracto;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;

public class LectorItemsWrapper implements LectorItems {

    /**
     * Fixed two-slot array whose order sets precedence: obtenerIndiceLector returns only 0 or 1,
     * and reader 0 wins whenever both can supply a list.
     */
    private LectorItemsImpl[] lectores = null;
    /**
     * Maps a list code to the reader index chosen for it. It is keyed by code alone, so the class
     * passed on the first lookup of a code decides the reader for later calls with any class.
     */
    private HashMap<String, Integer> cache = null;

    public LectorItemsWrapper(String rutaBase, boolean itemVacio) {
        lectores = new LectorItemsImpl[2];
        lectores[0] = new LectorItemsSistemaImpl(rutaBase, itemVacio);
        lectores[1] = new LectorItemsImpl(itemVacio);
        cache = new HashMap<String, Integer>();
    }

    /**
     * Reports reader 0's flag only; setItemVacioInicio sets both readers, so they agree unless one
     * is changed directly.
     */
    public boolean isItemVacioInicio() {
        return lectores[0].isItemVacioInicio();
    }

    public void setItemVacioInicio(boolean itemVacioInicio) {
        lectores[0].setItemVacioInicio(itemVacioInicio);
        lectores[1].setItemVacioInicio(itemVacioInicio);
    }

    /**
     * Replacing the routing map means the next call for each code probes the readers for a data
     * file again.
     */
    public void limpiarCache() {
        lectores[0].limpiarCache();
        lectores[1].limpiarCache();
        cache = new HashMap<String, Integer>();
    }

    public <T extends ItemAbstracto> List<T> leeItems(String codigoListaItems,
            Class<T> clase) throws ModeloComunException {
        return lectores[obtenerIndiceLector(codigoListaItems, clase)]
                .leeItems(codigoListaItems, clase);
    }

    public List<Item> leeItems(String codigoListaItems)
            throws ModeloComunException {
        return leeItems(codigoListaItems, Item.class);
    }

    /**
     * The list code is the province code with a prefix, e.g. "28" gives "Municipios-28", and is
     * then routed like any other list.
     */
    public List<Item> leeMunicipios(String codProvincia)
            throws ModeloComunException {
        return leeItems(new StringBuilder("Municipios-").append(codProvincia)
                .toString(), Item.class);
    }

    public <T extends ItemAbstracto> int obtenerIndice(String codigoListaItems,
            Class<T> clase, String codigo) throws ModeloComunException {
        return lectores[obtenerIndiceLector(codigoListaItems, clase)]
                .obtenerIndice(codigoListaItems, codigo);
    }

    public int obtenerIndice(String codigoListaItems, String codigo)
            throws ModeloComunException {
        return obtenerIndice(codigoListaItems, Item.class, codigo);
    }

    /**
     * These overloads work on a list the caller already holds, so no routing is needed and reader
     * 0 handles them.
     */
    public int obtenerIndice(List<? extends ItemAbstracto> lista,
            String codigo) {
        return lectores[0].obtenerIndice(lista, codigo);
    }

    public <T extends ItemAbstracto> List<T> obtenerListaVacia(
            Class<T> clase) throws ModeloComunException {
        return lectores[0].obtenerListaVacia(clase);
    }

    public List<Item> obtenerListaVacia() {
        return lectores[0].obtenerListaVacia();
    }

    public <T extends ItemAbstracto> boolean existeCodigo(
            String codigoListaItems, Class<T> clase, String codigo)
            throws ModeloComunException {
        return lectores[obtenerIndiceLector(codigoListaItems, clase)]
                .existeCodigo(codigoListaItems, codigo);
    }

    public boolean existeCodigo(String codigoListaItems, 
                                String codigo)
    throws ModeloComunException {
        return existeCodigo(codigoListaItems,Item.class,codigo);
    }

    public boolean existeCodigo(List<? extends ItemAbstracto> lista,
            String codigo) {
        return lectores[0].existeCodigo(lista, codigo);
    }

    public boolean existeCodigoMunicipio(String codMunicipio)
            throws ModeloComunException {
        // A ModeloComunException from reader 0 sends the query to reader 1; an exception from
        // reader 1 reaches the caller.
        try {
            return lectores[0].existeCodigoMunicipio(codMunicipio);
        } catch (ModeloComunException mce) {
            return lectores[1].existeCodigoMunicipio(codMunicipio);
        }
    }

    public <T extends ItemAbstracto> String obtenerDescripcion(
            String codigoListaItems, Class<T> clase, String codigo)
            throws ModeloComunException {
        return lectores[obtenerIndiceLector(codigoListaItems, clase)]
                .obtenerDescripcion(codigoListaItems, clase, codigo);
    }

    public String obtenerDescripcion(String codigoListaItems, String codigo)
        throws ModeloComunException{
        return obtenerDescripcion(codigoListaItems,Item.class,codigo);
    }

    public String obtenerDescripcion(List<? extends ItemAbstracto> lista,
            String codigo) throws ModeloComunException {
        return lectores[0].obtenerDescripcion(lista, codigo);
    }

    public String obtenerDescripcionMunicipio(String codigoMunicipio)
        throws ModeloComunException {
        try {
            return lectores[0].obtenerDescripcionMunicipio(codigoMunicipio);
        } catch (ModeloComunException mce) {
            return lectores[1].obtenerDescripcionMunicipio(codigoMunicipio);
        }
    }

    public List<Item> leerListaCodigosPostalesCompleta()
            throws ModeloComunException {

        List<Item> listaCodigosPostales = leeItems("CodigosPostales");

        // Null or empty lists are returned unchanged. Codes shorter than five characters are
        // left-padded with zeros in the returned items themselves, e.g. "8019" becomes "08019", so
        // they can match the five-character municipality codes compared later.
        if (listaCodigosPostales != null && listaCodigosPostales.size() > 0) {
            for (Item item : listaCodigosPostales) {
                if (item.getCodigo() != null && 
                    StringUtils.isNotEmpty(item.getCodigo()) && 
                    item.getCodigo().length() < 5) {
                    item.setCodigo(StringUtils.leftPad(item.getCodigo(), 5,
                            '0'));
                }
            }
            return listaCodigosPostales;
        }
        return listaCodigosPostales;
    }

    public List<Item> leerCodigosPostales(String codMunicipio)
        throws ModeloComunException {
        
        List<Item> listaCodigosPostales = leerListaCodigosPostalesCompleta();
        
        if (listaCodigosPostales != null && listaCodigosPostales.size() > 0) {
            // The result starts with an empty item ("",""). Each entry whose code equals
            // codMunicipio adds its description as both code and description, so callers search
            // postal codes among those values. codMunicipio must be non-null whenever an entry has
            // a code, since equals is called on it.
            List<Item> codigosPostalesResultado = new ArrayList<Item>();
            codigosPostalesResultado.add(new Item("",""));
            for (Item item : listaCodigosPostales) {
                if (item.getCodigo() != null && 
                    StringUtils.isNotEmpty(item.getCodigo())) {
                    if (codMunicipio.equals(item.getCodigo())) {
                        codigosPostalesResultado.add(new Item(item.getDescripcion(),item.getDescripcion()));
                    }
                }
            }
            return codigosPostalesResultado;
        }
        // Null, not an empty list, is returned when the full postal-code list is null or empty.
        return null;
    }

    public boolean isCodigoPostalEnLista(String codMunicipio, String codPostal)
            throws ModeloComunException {
        // Both values must be exactly five characters after null becomes ""; anything else returns
        // false without reading any list.
        if (StringUtils.defaultString(codMunicipio).length() == 5 
                && StringUtils.defaultString(codPostal).length() == 5) {
            return existeCodigo(leerCodigosPostales(codMunicipio), codPostal);
        } else {
            return false;
        }
    }

    private int obtenerIndiceLector(String codigoListaItems,
                                    Class<?> clase) {
        // A cached index is reused without probing. Otherwise the first reader whose
        // obtenerFicheroDatos returns non-null wins; when neither does, index 1 is used and still
        // cached.
        Integer idx = cache.get(codigoListaItems);
        if (idx != null) {
            return idx;
        }
        for (int i = 0; i < 2; i++) {
            if (lectores[i].obtenerFicheroDatos(codigoListaItems,clase)!=null) {
                idx = new Integer(i);
                break;
            }
        }
        if (idx == null) {
            idx = new Integer(1);
        }
        cache.put(codigoListaItems, idx);
        return idx;
    }

}
