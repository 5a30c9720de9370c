/*
 * Declares reads of transfer-specific item lists: notaries looked up by date, province and
 * municipality, sorted lists, code membership checks and surcharge percentages. Most methods can
 * throw FileNotFoundException.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import java.io.FileNotFoundException;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemNotario;

public interface LectorItemsTransmisiones {
	void actualizarItemsNotarios() throws FileNotFoundException;

	List<ItemNotario> leerItemsNotarios() throws FileNotFoundException;

	/**
	 * The date selects which notaries apply, together with the province and municipality filters.
	 */
	List<Item> leerNotarios(Date fecha, String codProvincia,
			String codMunicipio) throws FileNotFoundException;

	String getProvinciaNotario(Date fecha, String codNotario)
			throws FileNotFoundException;

	String getMunicipioNotario(Date fecha, String codNotario)
			throws FileNotFoundException;

	List<Item> leerListaItemOrdenada(String codigoItem);

	boolean isCodigoEnLista(List<Item> lista, String codigo)
			throws FileNotFoundException;

	/**
	 * Combines the notary lookup with a membership check in one call.
	 */
	boolean isCodigoNotarioEnLista(String codNotario, Date fecha,
			String codProvincia, String codMunicipio)
			throws FileNotFoundException;

	List<Item> leerItems(String codigoItem) throws FileNotFoundException;

	String getPorcentajeRecargo(String codigo) throws FileNotFoundException;
}
