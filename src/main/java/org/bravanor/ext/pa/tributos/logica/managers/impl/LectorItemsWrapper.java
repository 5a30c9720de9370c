/*
 * Gives access to coded item lists (codes with descriptions, postal codes, notaries) by routing
 * each request to one of two readers: the system reader built on a base folder, or the default
 * reader. The reader for a list code is picked once by obtenerIndiceLector, which asks each reader
 * whether it has a data file for that code, and is then remembered in a routing map. Methods that
 * receive an already loaded list always use reader 0, since no file is involved. Notary data is
 * loaded lazily, normalised and sorted by name in a shared list, and the notary queries filter
 * that list by document date and location.
 */
package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.ItemAbstracto;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemNotario;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Permite la lectura de datos en fichero provenientes de listas de items
 *
 */
public class LectorItemsWrapper implements LectorItems {
    
    /**
     * Exactly two readers: index 0 is tried first when routing, and index 1 is both the second
     * choice and the fallback.
     */
    private LectorItemsImpl[] lectores = null;
    /**
     * Routing map from list code to reader index (0 or 1). It is replaced, not cleared, whenever
     * any reader cache is cleared, so routing is decided again on the next read.
     */
    private HashMap<String, Integer> cache = null;
    /**
     * Normalised notary list, sorted by name. Null or empty means it still has to be loaded.
     */
    private List<ItemNotario> itemsNotarios = null;
    
    public LectorItemsWrapper(String rutaBase, boolean itemVacio) {
        super();
        lectores = new LectorItemsImpl[2];                      // 0: ficheros del sistema, 1: lector por defecto
        lectores[0] = new LectorItemsSistemaImpl(rutaBase, itemVacio);
        lectores[1] = new LectorItemsImpl(itemVacio);
        cache = new HashMap<String, Integer>();
    }
    
    /**
     * Carpeta de datos del modelo, donde el lector 0 busca primero los ficheros.
     */
    public String getRutaBase() {
        // The cast relies on the constructor always placing a LectorItemsSistemaImpl at index 0.
        return ((LectorItemsSistemaImpl) lectores[0]).rutaBase;
    }

    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#isItemVacioInicio()
     */
    @Override
    public boolean isItemVacioInicio() {
        // Only reader 0 is asked, which is consistent because the setter always changes both
        // readers together.
        return lectores[0].isItemVacioInicio();
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#setItemVacioInicio(boolean)
     */
    @Override
    public void setItemVacioInicio(boolean itemVacioInicio) {
        lectores[0].setItemVacioInicio(itemVacioInicio);
        lectores[1].setItemVacioInicio(itemVacioInicio);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#limpiarCache()
     */
    @Override
    public void limpiarCache() {
        // Clearing both readers and replacing the routing map lets a list that has appeared or
        // disappeared in the base folder be routed again.
        lectores[0].limpiarCache();
        lectores[1].limpiarCache();
        cache = new HashMap<String, Integer>();
    }

    /**
     * Unlike limpiarCache, this clears only the item cache of reader 0, but it still drops every
     * routing entry, not just the one for nombreItem.
     */
    @Override
    public void limpiarCacheItemActualizado(String nombreItem){ 
        lectores[0].limpiarCacheItemActualizado(nombreItem);
        cache = new HashMap<String, Integer>();

    }
    /**    
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#leeItems(java.lang.String, java.lang.Class)
     */
    @Override
    public <T extends ItemAbstracto> List<T> leeItems(String codigoListaItems, Class<T> clase) throws ModeloComunException {
        // Routes by list code; the chosen reader then does the actual parsing and typing into the
        // given class.
        return lectores[obtenerIndiceLector(codigoListaItems, clase)].leeItems(codigoListaItems, clase);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#leeItems(java.lang.String)
     */
    @Override
    public List<Item> leeItems(String codigoListaItems) throws ModeloComunException {
        return this.leeItems(codigoListaItems, Item.class);
    }
    
    /**    
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#leeMunicipios(java.lang.String)
     */
    @Override
    public List<Item> leeMunicipios(String codProvincia) throws ModeloComunException {
        // The list code is built by appending the province code, so province "28" reads the list
        // "Municipios-28".
        return this.leeItems("Municipios-" + codProvincia, Item.class);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#obtenerIndice(java.lang.String, java.lang.Class, java.lang.String)
     */
    @Override
    public <T extends ItemAbstracto> int obtenerIndice(String codigoListaItems, Class<T> clase, String codigo) throws ModeloComunException {
        return lectores[obtenerIndiceLector(codigoListaItems, clase)].obtenerIndice(codigoListaItems, codigo);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#obtenerIndice(java.lang.String, java.lang.String)
     */
    @Override
    public int obtenerIndice(String codigoListaItems, String codigo) throws ModeloComunException {
        return this.obtenerIndice(codigoListaItems, Item.class, codigo);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#obtenerIndice(java.util.List, java.lang.String)
     */
    @Override
    public int obtenerIndice(List<? extends ItemAbstracto> lista, String codigo) {
        // The list is already in memory, so no routing is needed and reader 0 does the search.
        return lectores[0].obtenerIndice(lista, codigo);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#obtenerListaVacia(java.lang.Class)
     */
    @Override
    public <T extends ItemAbstracto> List<T> obtenerListaVacia(Class<T> clase) throws ModeloComunException {
        return lectores[0].obtenerListaVacia(clase);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#obtenerListaVacia()
     */
    @Override
    public List<Item> obtenerListaVacia() {
        return lectores[0].obtenerListaVacia();
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#existeCodigo(java.lang.String, java.lang.Class, java.lang.String)
     */
    @Override
    public <T extends ItemAbstracto> boolean existeCodigo(String codigoListaItems, Class<T> clase, String codigo) throws ModeloComunException {
        return lectores[obtenerIndiceLector(codigoListaItems, clase)].existeCodigo(codigoListaItems, codigo);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#existeCodigo(java.lang.String, java.lang.String)
     */
    @Override
    public boolean existeCodigo(String codigoListaItems, String codigo) throws ModeloComunException {
        return this.existeCodigo(codigoListaItems, Item.class, codigo);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#existeCodigo(java.util.List, java.lang.String)
     */
    @Override
    public boolean existeCodigo(List<? extends ItemAbstracto> lista, String codigo) {
        return lectores[0].existeCodigo(lista, codigo);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#existeCodigoMunicipio(java.lang.String)
     */
    @Override
    public boolean existeCodigoMunicipio(String codMunicipio) throws ModeloComunException {
        try {
            // The municipality lookup does not go through routing: reader 0 is tried first, and
            // any ModeloComunException it raises sends the same query to reader 1.
            return lectores[0].existeCodigoMunicipio(codMunicipio);
        } catch (ModeloComunException mce) {
            return lectores[1].existeCodigoMunicipio(codMunicipio);
        }
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#obtenerDescripcion(java.lang.String, java.lang.Class, java.lang.String)
     */
    @Override
    public <T extends ItemAbstracto> String obtenerDescripcion(String codigoListaItems, Class<T> clase, String codigo) throws ModeloComunException {
        return lectores[obtenerIndiceLector(codigoListaItems, clase)].obtenerDescripcion(codigoListaItems, clase, codigo);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#obtenerDescripcion(java.lang.String, java.lang.String)
     */
    @Override
    public String obtenerDescripcion(String codigoListaItems, String codigo) throws ModeloComunException {
        return this.obtenerDescripcion(codigoListaItems, Item.class, codigo);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#obtenerDescripcion(java.util.List, java.lang.String)
     */
    @Override
    public String obtenerDescripcion(List<? extends ItemAbstracto> lista, String codigo) throws ModeloComunException {
        return lectores[0].obtenerDescripcion(lista, codigo);
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#obtenerDescripcionMunicipio(java.lang.String)
     */
    @Override
    public String obtenerDescripcionMunicipio(String codigoMunicipio) throws ModeloComunException {
        try {
            // Same fallback as existeCodigoMunicipio: a failure in reader 0 is retried in reader
            // 1, and an exception from reader 1 propagates.
            return lectores[0].obtenerDescripcionMunicipio(codigoMunicipio);
        } catch (ModeloComunException mce) {
            return lectores[1].obtenerDescripcionMunicipio(codigoMunicipio);
        }
    }
    
    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#leerListaCodigosPostalesCompleta()
     */
	@Override
	public List<Item> leerListaCodigosPostalesCompleta() throws ModeloComunException {
		// In this list, the item code holds the municipality code and the description holds the
		// postal code, as leerCodigosPostales relies on.
		List<Item> listaCodigosPostales = this.leeItems(ItemsTributos.ITEM_CODIGOS_POSTALES);

		if (listaCodigosPostales != null && listaCodigosPostales.size() > 0) {
			for (Item item: listaCodigosPostales) {
            	// Codes shorter than five characters are zero padded in place on the items
            	// returned by the reader, so "8019" becomes "08019"; null, empty and longer codes
            	// are left untouched.
            	if (item.getCodigo() != null && StringUtils.isNotEmpty(item.getCodigo()) && item.getCodigo().length() < 5) {
            		item.setCodigo(StringUtils.leftPad(item.getCodigo(), 5, '0'));
            	}
            }
		}
		
		return listaCodigosPostales;
	}
    
	/**
	 * Devuelve los códigos postales del municipio, con un elemento vacío al principio.
	 * 
	 * @param codMunicipio código del municipio
	 * @return lista de códigos postales, o null si no hay códigos postales
	 */
	@Override
	public List<Item> leerCodigosPostales(String codMunicipio) throws ModeloComunException {
		// Leemos el fichero de códigos postales.
		List<Item> listaCodigosPostales = leerListaCodigosPostalesCompleta();
		
        // A null or empty full list makes this method return null rather than a list containing
        // only the blank entry.
        if (listaCodigosPostales != null && listaCodigosPostales.size() > 0) {
        	List<Item> codigosPostalesResultado = new ArrayList<Item>();
        	
        	// Añadimos un elemento vacío al principio:
        	codigosPostalesResultado.add(new Item("", ""));
        	
        	// codMunicipio must be non-null whenever the list holds a non-empty code, because
        	// equals is called on it. It must also be the padded five-character form to match.
        	for (Item item: listaCodigosPostales) {
            	if (item.getCodigo() != null) {
	            	if (StringUtils.isNotEmpty(item.getCodigo())) {
	            		if (codMunicipio.equals(item.getCodigo())) {
	            			// Both the code and the description of the result are the postal code,
	            			// so that existeCodigo can later search by postal code.
	            			codigosPostalesResultado.add(new Item(item.getDescripcion(), item.getDescripcion()));
	            		}
	            	}
            	}
            }

            return codigosPostalesResultado;
        } 
        
        return null;
	}
	
	/**
	 * @param codMunicipio código del municipio, de 5 caracteres
	 * @param codPostal código postal, de 5 caracteres
	 * @return true si el código postal pertenece al municipio
	 */
	@Override
	public boolean isCodigoPostalEnLista(String codMunicipio, String codPostal) throws ModeloComunException {
		// defaultString turns null into "", so a null argument fails the length check and returns
		// false without reading any file.
		if (StringUtils.defaultString(codMunicipio).length() == 5 &&
			StringUtils.defaultString(codPostal).length() == 5) {

			// Comprobamos si el código postal está en la lista de códigos postales del municipio:
			return this.existeCodigo(this.leerCodigosPostales(codMunicipio), codPostal);
		}
		
		return false;			
	}
	
    /**
     * Example: the first call for code "X" finds no file in reader 0 but finds one in reader 1, so
     * it stores 1. Later calls for "X" return 1 from the map. The map key is only the list code,
     * so the class passed on the first call decides the reader for every later class.
     */
    private int obtenerIndiceLector(String codigoListaItems, Class<?> clase) {
        Integer idx = cache.get(codigoListaItems);

    	if (idx != null) {
    		return idx.intValue();
    	}

    	for (int i = 0; i < 2; i++)
            if (lectores[i].obtenerFicheroDatos(codigoListaItems, clase) != null) {
            	idx = new Integer(i);
                break;
            }

    	// When neither reader has a file, reader 1 is chosen anyway and the index is stored, so
    	// that reader handles the missing file.
    	if (idx == null) {
    		idx = new Integer(1);
    	}
    	
    	cache.put(codigoListaItems, idx);
    	
        return idx.intValue();
    }
    
	public List<ItemNotario> leerItemsNotarios() throws ModeloComunException {
		
		// Lazy load: if the reader returns an empty list, the list stays empty and the file is
		// read again on the next call.
		if (itemsNotarios == null) {
			itemsNotarios = new ArrayList<ItemNotario>();
		}
		
		if (itemsNotarios.isEmpty()) {
			itemsNotarios = this.leeItems(ItemsTributos.ITEM_NOTARIOS, ItemNotario.class);

			if (itemsNotarios != null) {
				for (ItemNotario ie : itemsNotarios) {
					try {
						// leftPad turns municipality "8019" into "08019", and the province is then
						// its first two characters, "08". A null municipality stays null and gives
						// a null province.
						ie.setMunicipio(StringUtils.leftPad(ie.getMunicipio(), 5, '0'));
						ie.setProvincia(StringUtils.isEmpty(ie.getMunicipio()) ? null : ie.getMunicipio().substring(0, 2));
						ie.setNombre(ie.getNombre() == null ? null : ie.getNombre().toUpperCase());
					} catch (Exception e) {
						// Any exception raised while normalising is replaced by its cause, cast to
						// ModeloComunException.
						throw (ModeloComunException) e.getCause();
					}	
				}
				// Ordenamos la lista por nombre sin distinguir acentos ni mayúsculas.
				Collections.sort(itemsNotarios, comparaItemNotario);
			}
		}
		
		// A new ArrayList is returned so that callers can change the list without reordering the
		// shared one. The ItemNotario objects themselves are still shared.
		return itemsNotarios == null ? new ArrayList<ItemNotario>() : new ArrayList<ItemNotario>(itemsNotarios);
	}

    /**
     * Compara los items de Notarios por el nombre para ordenar la lista.
     * 
     */
    private Comparator<ItemNotario> comparaItemNotario = new Comparator<ItemNotario>() {
    	@Override
    	public int compare(ItemNotario item1, ItemNotario item2) {
    		// A Collator for the default locale at PRIMARY strength ignores differences of accent
    		// and case, so "ÁLVAREZ" and "alvarez" compare equal. A null name sorts as "".
    		Collator comparador = Collator.getInstance();
    		comparador.setStrength(Collator.PRIMARY);
    		return comparador.compare(StringUtils.defaultString(item1.getNombre()), StringUtils.defaultString(item2.getNombre()));
    	}
    };
    
    /**
     * Builds a select list: a blank first entry, then code and name for each notary that has a
     * code. No date or location filter is applied.
     */
    public List<Item> leerNotarios() throws ModeloComunException {
		
		List<ItemNotario> listaNotarios = leerItemsNotarios();
        List<Item> notarios = new ArrayList<Item>();

        // When there are no notaries, the result is an empty list, without the blank entry.
        if (listaNotarios != null && listaNotarios.size() > 0) {
        	
        	notarios.add(new Item("",""));
        	
            for (ItemNotario itemNotario : listaNotarios) {
            	if (StringUtils.isNotEmpty(itemNotario.getCodigo())) {
            		notarios.add(new Item(itemNotario.getCodigo(), itemNotario.getNombre()));
            	}
            }
        }
        return notarios;
    }
	
    /**
     * Returns null for a null date or when no notaries are loaded, and an empty list when none
     * pass the filters.
     */
    public List<Item> leerNotarios(Date fechaDocumento, String provincia, String municipio) throws ModeloComunException {

		if (fechaDocumento == null) {
			return null;
		}
		
		List<ItemNotario> listaNotarios = leerItemsNotarios();
        List<Item> notarios = null;

        if (listaNotarios != null && listaNotarios.size() > 0) {
        	notarios = new ArrayList<Item>();
        	
        	for (ItemNotario itemNotario : listaNotarios) {
            	if (StringUtils.isNotEmpty(itemNotario.getCodigo())) {

            		// Comprobamos las fechas de los notarios:
            		if ((itemNotario.getFechaHasta() == null && FechaUtils.isFechaEnOrden(itemNotario.getFechaDesde(), fechaDocumento, true)) ||
            			(FechaUtils.isFechaEnOrden(itemNotario.getFechaDesde(), fechaDocumento, true) &&
            			 FechaUtils.isFechaEnOrden(fechaDocumento, itemNotario.getFechaHasta(), true))) {
            		} else {
            			// A notary is kept only if the FechaUtils.isFechaEnOrden checks pass:
            			// fechaDesde with the document date, and also the document date with
            			// fechaHasta when fechaHasta is set.
            			continue;
            		}
            		
            		// A non-empty municipality takes precedence and the province is then ignored.
            		// With neither given, every notary valid on that date is included.
            		if (StringUtils.isNotEmpty(municipio)) {
            			if (municipio.equals(itemNotario.getMunicipio())) {
            				notarios.add(new Item(itemNotario.getCodigo(), itemNotario.getNombre()));
            			}
            		} else {
            			if (StringUtils.isNotEmpty(provincia)) {
            				if (provincia.equals(itemNotario.getProvincia())) {
                				notarios.add(new Item(itemNotario.getCodigo(), itemNotario.getNombre()));
                			}
            			} else {
            				notarios.add(new Item(itemNotario.getCodigo(), itemNotario.getNombre()));
            			}
            		}
            	} else {
            		// Los notarios sin código se representan con un elemento vacío.
            		notarios.add(new Item("",""));
            	}
            }
        }
        // Each notary without a code adds its own blank entry, so the list may contain several
        // blanks, placed at their position in name order.
        return notarios;
    }

	/**
	 * Returns "" for a null date or no match, and null when the matching notary has a null
	 * municipality. codigoNotario must be non-null if any notary passes the date check.
	 */
	public String getProvinciaNotario(Date fechaDocumento, String codigoNotario) throws ModeloComunException {

		if (fechaDocumento == null) {
			return "";
		}
		
		List<ItemNotario> listaNotarios = leerItemsNotarios();
        
        if (listaNotarios != null && listaNotarios.size() > 0) {
            
        	for (ItemNotario not : listaNotarios) {
            	if (StringUtils.isNotEmpty(not.getCodigo())) {

            		// Comprobamos las fechas de los notarios:
            		if (!((not.getFechaHasta() == null && FechaUtils.isFechaEnOrden(not.getFechaDesde(), fechaDocumento, true)) ||
            			  (FechaUtils.isFechaEnOrden(not.getFechaDesde(), fechaDocumento, true) &&
            			   FechaUtils.isFechaEnOrden(fechaDocumento, not.getFechaHasta(), true)))) {
            			
            			continue;
            		}
            		
            		// The first notary in name order that is valid on the date and has this code
            		// decides the result.
            		if (codigoNotario.equals(not.getCodigo())) {
            			return not.getProvincia();
            		}
            	}
            }
        }
        
        return "";
	}

	/**
	 * Same search as getProvinciaNotario, but it returns the padded five-character municipality.
	 */
	public String getMunicipioNotario(Date fechaDocumento, String codigoNotario) throws ModeloComunException {

		if (fechaDocumento == null) {
			return "";
		}
		
		List<ItemNotario> listaNotarios = leerItemsNotarios();
        
        if (listaNotarios != null && listaNotarios.size() > 0) {
        	
            for (ItemNotario itemNotario : listaNotarios) {
            	if (StringUtils.isNotEmpty(itemNotario.getCodigo())) {
            		
            		// Comprobamos las fechas de los notarios:
            		if ((itemNotario.getFechaHasta() == null && FechaUtils.isFechaEnOrden(itemNotario.getFechaDesde(), fechaDocumento, true)) ||
                        (FechaUtils.isFechaEnOrden(itemNotario.getFechaDesde(), fechaDocumento, true) &&
            			 FechaUtils.isFechaEnOrden(fechaDocumento, itemNotario.getFechaHasta(), true))) {
            		} else {
            			continue;
            		}
            		
            		if (codigoNotario.equals(itemNotario.getCodigo())) {
                		return itemNotario.getMunicipio();
                	}
            	}
            }
        }
        
        return "";
	}

	public void actualizarItemsNotarios(String nombreItem) throws ModeloComunException {
		// Resetting the list to empty forces leerItemsNotarios to reload. Clearing the cache first
		// makes that reload read the file again instead of using a cached copy.
		itemsNotarios = new ArrayList<ItemNotario>();
		limpiarCacheItemActualizado(nombreItem);
		leerItemsNotarios();
	}

	public boolean isCodigoNotarioEnLista(String codigoNotario, Date fechaDocumento, 
									      String provincia, String municipio) throws ModeloComunException {
		
		// Filters with the same date and location rules as leerNotarios. A null date gives null,
		// and the method then returns false.
		List<Item> listaNotarios = leerNotarios(fechaDocumento, provincia, municipio);
        
        if (listaNotarios != null && listaNotarios.size() > 0) {
	        for (int i = 0; i < listaNotarios.size(); i++) {
	        	// Blank entries have code "", so an empty codigoNotario matches when the filtered
	        	// list contains one.
	        	if (codigoNotario.equals(listaNotarios.get(i).getCodigo())) {
	        		return true;
	        	}
	        }
        }
        
        return false;
	}
	/**
	 * @see org.bravanor.ext.pa.tributos.logica.managers.LectorItems#eliminaDuplicadosListaItem(java.util.List)
	 */
	@Override
	public List<Item> eliminaDuplicadosListaItem(List<Item> lista){
		if(lista!=null && lista.size()>0){
			Set<Item> hSetNumbers;
			  // TreeSet decides duplicates and order with Item's natural ordering, so entries that
			  // compare equal are reduced to the first one added, and the result is sorted.
			  hSetNumbers = new TreeSet<Item>();
			  for (Item mi : lista) {
				  hSetNumbers.add(mi);
				}
			  return new ArrayList<Item>(hSetNumbers);
		}
		// A null or empty input gives a new empty list, never null.
		return new ArrayList<Item>();
	}

}
