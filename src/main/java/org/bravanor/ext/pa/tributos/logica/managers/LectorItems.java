package org.bravanor.ext.pa.tributos.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.ItemAbstracto;

/**
 * Interfaz con los métodos para leer los items significativos para el procesamiento
 *
 */
public interface LectorItems {
	/**
	 * Municipalities are read per province through leeMunicipios, so this group name is declared
	 * here rather than in ItemsTributos.
	 */
	public final String ITEM_MUNICIPIOS = "Municipios";
	
	public boolean isItemVacioInicio();

	public void setItemVacioInicio(boolean itemVacioInicio);

	/**
	 * Call this after the underlying item data changes, so that later reads do not return lists
	 * read before the change.
	 */
	public void limpiarCache();

	public void limpiarCacheItemActualizado(String nombreItem);

	/**
	 * The generic overloads return entries of the requested ItemAbstracto subtype. The plain
	 * overloads return Item.
	 */
	public <T extends ItemAbstracto> List<T> leeItems(String nombreGrupo, Class<T> clase) throws ModeloComunException;

	public List<Item> leeItems(String nombreGrupo) throws ModeloComunException;
	
	public List<Item> leeMunicipios(String codigoProvincia) throws ModeloComunException;

	public <T extends ItemAbstracto> int obtenerIndice(String nombreGrupo, Class<T> clase, String codigoItem) throws ModeloComunException;

	public int obtenerIndice(String nombreGrupo, String codigoItem) throws ModeloComunException;

	/**
	 * This overload, and the list form of existeCodigo, only search a list the caller already
	 * holds. They declare no ModeloComunException.
	 */
	public int obtenerIndice(List<? extends ItemAbstracto> listaItems, String codigoItem);

	public <T extends ItemAbstracto> List<T> obtenerListaVacia(Class<T> clase) throws ModeloComunException;
	
	public List<Item> obtenerListaVacia();

	public <T extends ItemAbstracto> boolean existeCodigo(String nombreGrupo, Class<T> clase, String codigo) throws ModeloComunException;

	public boolean existeCodigo(String nombreGrupo, String codigoItem) throws ModeloComunException;

	public boolean existeCodigo(List<? extends ItemAbstracto> listaItems, String codigoItem);

	public boolean existeCodigoMunicipio(String codigo) throws ModeloComunException;

	public <T extends ItemAbstracto> String obtenerDescripcion(String nombreGrupo, Class<T> clase, String codigo) throws ModeloComunException;

	public String obtenerDescripcion(String nombreGrupo, String codigo) throws ModeloComunException;

	public String obtenerDescripcion(List<? extends ItemAbstracto> listaItems, String codigo) throws ModeloComunException;

	public String obtenerDescripcionMunicipio(String codigoMunicipio) throws ModeloComunException;

	public List<Item> leerListaCodigosPostalesCompleta() throws ModeloComunException;

	/**
	 * Devuelve los códigos postales que tienen por provincia
	 * la indicada con <b>codigoProvincia</b>
	 * @param codigoProvincia
	 * @throws ModeloComunException
	 */
	public List<Item> leerCodigosPostales(String codigoProvincia) throws ModeloComunException;

	/**
	 * Indica si el código postal está en la tabla para la provincia indicada
	 * @param codigoProvincia
	 * @param codigoPostal
	 * @throws ModeloComunException
	 */
	public boolean isCodigoPostalEnLista(String codigoProvincia, String codigoPostal) throws ModeloComunException;

	/**
	 * Devuelve la lista sin elementos repetidos
	 * @param lista
	 */
	public List<Item> eliminaDuplicadosListaItem(List<Item> lista);
}
