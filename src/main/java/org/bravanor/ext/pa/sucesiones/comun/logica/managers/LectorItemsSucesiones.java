/*
 * Declares lookups that return item lists, typed item DTOs and single Number, BigDecimal or String
 * values, many of them selected by a file name argument. Two methods expose a raw flatpack DataSet
 * and a separate close call, so that pair is the only place the flatpack type reaches callers.
 * Most methods declare the checked ModeloComunException. The three getItemsConceptoReduccion
 * lists, the general, agrarian and forestal percentage getters, the two Magin code getters,
 * leerListaItemOrdenada and cerrarParserDataSet declare none, so callers of those need no handler
 * for it.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.managers;

import java.math.BigDecimal;
import java.util.List;

import net.sf.flatpack.DataSet;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemCoeficienteMultiplicador;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemInteresesDemora;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemParentesco;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemReduccionParentesco;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

public interface LectorItemsSucesiones {

	/**
	 * The DataSet is obtained by file name plus nombreDS, and cerrarParserDataSet takes that same
	 * nombreDS alone, so the name is the only handle a caller has for closing it.
	 */
	DataSet obtenerDataSet(String nombreFichero, String nombreDS)
			throws ModeloComunException;

	void cerrarParserDataSet(String nombreDS);

	/**
	 * Unlike leerItems, this declares no checked exception, so failures here can only surface
	 * unchecked.
	 */
	List<Item> leerListaItemOrdenada(String nombreFichero);

	boolean isCodigoEnLista(List<Item> listaItems, String codigo)
			throws ModeloComunException;

	/**
	 * Both arguments are codes passed as strings. The result is a generic Number, so callers
	 * choose the numeric conversion themselves.
	 */
	Number getCoeficienteMultiplicador(String codParentesco, String codPatrimonio)
			throws ModeloComunException;

	/**
	 * Returns the bracket as a String. That form is accepted directly by the String overload of
	 * getLimitePatrimonioSuperiorTramo.
	 */
	String getTramoPatrimonioContribuyente(BigDecimal importeTotalBienes)
			throws ModeloComunException;

	Number getLimitePatrimonioSuperiorTramo(String tramo)
			throws ModeloComunException;

	/**
	 * This overload takes the bracket as an int, so a caller holding the String from
	 * getTramoPatrimonioContribuyente must either use the other overload or convert.
	 */
	Number getLimitePatrimonioSuperiorTramo(int tramo)
			throws ModeloComunException;

	List<ItemParentesco> leerItemsParentesco() throws ModeloComunException;


	/**
	 * This overload names the file explicitly, while the no-argument form leaves the source to the
	 * implementation.
	 */
	List<ItemParentesco> leerItemsParentesco(String nombreFichero) throws ModeloComunException;
	
	List<Item> getItemsParentesco() throws ModeloComunException;

	List<Item> getItemsParentesco(String campo) throws ModeloComunException;

	String getDescripcionParentesco(String nombreDS) throws ModeloComunException;

	String getDescripcionParentesco(String codParentesco, String grupo)
			throws ModeloComunException;
	
	String getGrupoParentesco(String codParentesco) throws ModeloComunException;

	/**
	 * This overload adds a field name before the code, parallel to getItemsParentesco(String
	 * campo).
	 */
	String getGrupoParentesco(String campoDS, String codParentesco)
			throws ModeloComunException;

	List<Item> getItemsTiposPrestacion() throws ModeloComunException;

	BigDecimal getValorRecargo(int anio, boolean esNoPrioritario)
			throws ModeloComunException;


	/**
	 * The group is an int here, while getGrupoParentesco returns a String, so a group taken from
	 * there has to be converted before this call.
	 */
	Number getTarifaSucesion(BigDecimal valorBienes, int grupo)
			throws ModeloComunException;

	Number getValorMinusvalia(BigDecimal porcentajeMinusvalia)
			throws ModeloComunException;

	String getBienesCompatiblesConceptoReduccion(String nombreFichero)
			throws ModeloComunException;

	ItemCoeficienteMultiplicador getItemCoeficienteMultiplicador(
			String conceptoReduccion) throws ModeloComunException;

	/**
	 * Returns an index into the given list as an int, so the caller uses it against the same
	 * conceptosReduccion list it passed.
	 */
	int idxConceptoTipo(List<Item> conceptosReduccion, String nombreFichero)
			throws ModeloComunException;

	String getBienesCompatiblesTipoExencion(String nombreFichero)
			throws ModeloComunException;

	List<Item> getItemsConceptoReduccionGeneral();

	List<Item> getItemsConceptoReduccionAgraria();

	List<Item> getItemsConceptoReduccionForestal();


	BigDecimal getPorcentajeReduccionGeneral(String nombreFichero);

	BigDecimal getPorcentajeReduccionAgraria(String nombreFichero);

	BigDecimal getPorcentajeReduccionForestal(String nombreFichero);

	/**
	 * Unlike the other three percentage getters, this one declares ModeloComunException.
	 */
	BigDecimal getPorcentajeReduccionSeguroRegimenAnterior(String nombreFichero)
			throws ModeloComunException;

	String getCodigoReduccionAgrariaMagin(String nombreFichero);

	String getCodigoReduccionForestalMagin(String nombreFichero);

	List<ItemReduccionParentesco> leerItemsReduccionParentesco()
			throws ModeloComunException;


	Number getReduccionPorEdad(int edadFallecido) throws ModeloComunException;

	List<Item> leerItems(String nombreFichero) throws ModeloComunException;

	List<Item> leerFormasPago(String nombreFichero) throws ModeloComunException;

	/**
	 * Returns nothing, so callers must read any result through getInteresesDemora or
	 * getFechaLimiteInteresesDemora.
	 */
	void actualizarItemsInteresesDemora(String nombreFichero)
			throws ModeloComunException;

	/**
	 * The interest list is selected by an int user number and an int reference year for the
	 * liquidation.
	 */
	List<ItemInteresesDemora> getInteresesDemora(int usuarioNipano,
			int anioRefLiquidacion) throws ModeloComunException;

	String getFechaLimiteInteresesDemora() throws ModeloComunException;

	List<Item> getItemsMunicipiosLaPalma() throws ModeloComunException;


}
