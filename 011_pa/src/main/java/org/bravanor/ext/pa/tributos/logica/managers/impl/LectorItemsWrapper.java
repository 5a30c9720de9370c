/*
 * Reads item lists (codes with descriptions) through two readers: index 0 built from a base path,
 * index 1 built without one. Each lookup by list code goes to the first reader that has a data
 * file for that code, else to reader 1, and the choice is cached per code until limpiarCache.
 * Lookups over a list already in hand always use reader 0, and municipality lookups try reader 0
 * then reader 1. The postal-code methods chain: the full list is zero-padded, filtered by
 * municipality, then searched.
 */
package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.ItemAbstracto;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;

public class LectorItemsWrapper implements LectorItems {

	/**
	 * Position decides priority: obtenerIndiceLector tries index 0 before index 1.
	 */
	private LectorItemsImpl[] lectores = null;
	/**
	 * Maps a list code to the reader index that serves it, so the data-file probe runs once per
	 * code.
	 */
	private HashMap<String, Integer> cache = null;
	
	public LectorItemsWrapper(String rutaBase, boolean itemVacio) {
		
		super();
		
		this.lectores = new LectorItemsImpl[2];
		this.lectores[0] = new LectorItemsSistemaImpl(rutaBase, itemVacio);
		this.lectores[1] = new LectorItemsImpl(itemVacio);
		
		this.cache = new HashMap<String, Integer>();
		
	}

	/**
	 * Reads only reader 0, because the setter keeps both readers equal.
	 */
	public boolean isItemVacioInicio() {
		
		return this.lectores[0].isItemVacioInicio();
		
	}

	public void setItemVacioInicio(boolean itemVacioInicio) {
		
		this.lectores[0].setItemVacioInicio(itemVacioInicio);
		this.lectores[1].setItemVacioInicio(itemVacioInicio);
		
	}

	public void limpiarCache() {
		
		this.lectores[0].limpiarCache();
		this.lectores[1].limpiarCache();
		// Routing choices are dropped too, so a later call probes the data files again.
		this.cache = new HashMap<String, Integer>();
		
	}

	public <T extends ItemAbstracto> List<T> leeItems(String codigoListaItems, Class<T> clase) throws ModeloComunException {
		
		return this.lectores[this.obtenerIndiceLector(codigoListaItems, clase)].leeItems(codigoListaItems, clase);
		
	}

	public List<Item> leeItems(String codigoListaItems) throws ModeloComunException {
		
		return this.leeItems(codigoListaItems, Item.class);
		
	}

	public List<Item> leeMunicipios(String codProvincia) throws ModeloComunException {
		
		return this.leeItems("Municipios-" + codProvincia, Item.class);
		
	}

	public <T extends ItemAbstracto> int obtenerIndice(String codigoListaItems, Class<T> clase, String codigo) throws ModeloComunException {
		
		return this.lectores[this.obtenerIndiceLector(codigoListaItems, clase)].obtenerIndice(codigoListaItems, codigo);
		
	}
	
	public int obtenerIndice(String codigoListaItems, String codigo) throws ModeloComunException {
		
		return this.obtenerIndice(codigoListaItems, Item.class, codigo);
		
	}

	public int obtenerIndice(List<? extends ItemAbstracto> lista, String codigo) {
		
		return this.lectores[0].obtenerIndice(lista, codigo);
		
	}

	public <T extends ItemAbstracto> List<T> obtenerListaVacia(Class<T> clase) throws ModeloComunException {
		
		return this.lectores[0].obtenerListaVacia(clase);
		
	}

	public List<Item> obtenerListaVacia() {
		
		return this.lectores[0].obtenerListaVacia();
	
	}

	public <T extends ItemAbstracto> boolean existeCodigo(String codigoListaItems, Class<T> clase, String codigo) throws ModeloComunException {
		
		return this.lectores[this.obtenerIndiceLector(codigoListaItems, clase)].existeCodigo(codigoListaItems, codigo);
		
	}

	public boolean existeCodigo(String codigoListaItems, String codigo) throws ModeloComunException {
		
		return this.existeCodigo(codigoListaItems, Item.class, codigo);
		
	}

	public boolean existeCodigo(List<? extends ItemAbstracto> lista, String codigo) {
		
		return this.lectores[0].existeCodigo(lista, codigo);
		
	}

	public boolean existeCodigoMunicipio(String codMunicipio) throws ModeloComunException {
		
		// Any ModeloComunException from reader 0 sends the lookup to reader 1, whose exception
		// reaches the caller.
		try {
			return this.lectores[0].existeCodigoMunicipio(codMunicipio);
		} catch (ModeloComunException mce) {
			// No hacer nada
		}
		
		return this.lectores[1].existeCodigoMunicipio(codMunicipio);

	}

	public <T extends ItemAbstracto> String obtenerDescripcion(String codigoListaItems, Class<T> clase, String codigo) throws ModeloComunException {
		
		return this.lectores[this.obtenerIndiceLector(codigoListaItems, clase)].obtenerDescripcion(codigoListaItems, clase, codigo);
		
	}

	public String obtenerDescripcion(String codigoListaItems, String codigo) throws ModeloComunException {
		
		return this.obtenerDescripcion(codigoListaItems, Item.class, codigo);
		
	}

	public String obtenerDescripcion(List<? extends ItemAbstracto> lista, String codigo) throws ModeloComunException {
		
		return this.lectores[0].obtenerDescripcion(lista, codigo);
		
	}

	public String obtenerDescripcionMunicipio(String codigoMunicipio) throws ModeloComunException {
		
		// Same fallback as existeCodigoMunicipio: reader 0 first, then reader 1.
		try {
			return this.lectores[0].obtenerDescripcionMunicipio(codigoMunicipio);
		} catch (ModeloComunException mce) {
			// No hacer nada
		}
		
		return this.lectores[1].obtenerDescripcionMunicipio(codigoMunicipio);

	}

	@Override
	public List<Item> eliminaDuplicadosListaItem(List<Item> lista) {
		
		if (lista != null && lista.size() > 0) {
			// TreeSet uses Item's own ordering, so items that compare equal are merged, keeping
			// the first, and the result comes back sorted. Null or empty input gives a new empty
			// list.
			Set<Item> hSetNumbers = new TreeSet<Item>();
			for (Item mi : lista) {
				hSetNumbers.add(mi);
			}
			return new ArrayList<Item>(hSetNumbers);
		} else {
			return new ArrayList<Item>();
		}
	}

	public List<Item> leerListaCodigosPostalesCompleta()throws ModeloComunException{
		List<Item> listaCodigosPostales = this.leeItems("CodigosPostales");
		if (listaCodigosPostales != null && listaCodigosPostales.size() > 0){
			for (Item item : listaCodigosPostales) {
				// Codes shorter than five characters are zero-padded on the left, for example
				// "8001" becomes "08001". The items from leeItems are changed in place.
				if (item.getCodigo() != null && StringUtils.isNotEmpty(item.getCodigo()) && item.getCodigo().length() <5){
					item.setCodigo(StringUtils.leftPad(item.getCodigo(), 5, '0'));
				}
			}
			return listaCodigosPostales;
		}
		return listaCodigosPostales;
	}
	
	public List<Item> leerCodigosPostales(String codMunicipio) throws ModeloComunException {
		List<Item> listaCodigosPostales = leerListaCodigosPostalesCompleta();
		if (listaCodigosPostales != null && listaCodigosPostales.size() > 0){
			List<Item> codigosPostalesResultado = new ArrayList<Item>();
			// The result starts with an empty item ahead of the matches.
			codigosPostalesResultado.add(new Item("",""));
			for (Item item : listaCodigosPostales) {
				// Here an item's code holds the municipality and its description holds the postal
				// code, so each match becomes an item with the postal code as both code and
				// description. codMunicipio must not be null once the list has items.
				if (item.getCodigo() != null && StringUtils.isNotEmpty(item.getCodigo()) && codMunicipio.equals(item.getCodigo())){
					codigosPostalesResultado.add(new Item(item.getDescripcion(),item.getDescripcion()));
				}
			}
			return codigosPostalesResultado;
		}
		// Null, not an empty list, when no postal-code list could be read.
		return null;
	}
	
	public boolean isCodigoPostalEnLista(String codMunicipio, String codPostal) throws ModeloComunException {
		// Null counts as empty, so both values must be exactly five characters long. Anything else
		// returns false without reading any list.
		if (StringUtils.defaultString(codMunicipio).length() == 5 && StringUtils.defaultString(codPostal).length() == 5){
			return this.existeCodigo(this.leerCodigosPostales(codMunicipio), codPostal);
		}else{
			return false;
		}
	}
	
	/**
	 * Obtiene el índice del lector que referencia al indicado primero.
	 * @param codigoListaItems El código de la lista de items
	 */
	private int obtenerIndiceLector(String codigoListaItems, Class<?> clase) {
		
		// The cache key is only the list code, so the first class seen for a code also decides the
		// reader for every later class.
		Integer idx = this.cache.get(codigoListaItems);
		
		if (idx != null) {
			return idx.intValue();
		}
		
		for (int i = 0; i < 2; i++) {
			
			// The first reader that returns a data file wins. For example, if both have
			// "Municipios-33", index 0 is chosen.
			if (this.lectores[i].obtenerFicheroDatos(codigoListaItems, clase) != null) {
				idx = new Integer(i);
				break;
			}
		
		}
		
		if (idx == null) {
			// When neither reader has a file, reader 1 is chosen and the choice is still cached.
			idx = new Integer(1);
		}
		
		this.cache.put(codigoListaItems, idx);
		
		return idx.intValue();
			
	}
	
}
