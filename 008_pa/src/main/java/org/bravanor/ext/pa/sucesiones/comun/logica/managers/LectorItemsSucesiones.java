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

/**
 * Most methods declare the checked ModeloComunException. The reduction item lists, the general,
 * agrarian and forestal percentage getters, the Magin code getters and cerrarParserDataSet declare
 * none, so implementations cannot throw it from those methods.
 */
public interface LectorItemsSucesiones {

	/**
	 * Devuelve un dataSet procesado siempre que exista con el nombre que
	 * recibimos.
	 * 
	 * @param eCampo
	 *            el identificador del campo
	 * @param eHoja
	 *            el identificador de la hoja
	 * @throws ModeloComunException 
	 */
	public abstract DataSet obtenerDataSet(String eCampo, String eHoja) throws ModeloComunException;

	/**
	 * Takes the items file name, not a DataSet returned by obtenerDataSet.
	 */
	public abstract void cerrarParserDataSet(String ficheroItems);

	public abstract List<Item> leerListaItemOrdenada(String cCondiciones);

	public abstract boolean isCodigoEnLista(List<Item> lCodigos, String cCodigo) throws ModeloComunException;

	/**
	 * Returns Number rather than BigDecimal, so callers needing exact decimal arithmetic must
	 * convert the value themselves.
	 */
	public abstract Number getCoeficienteMultiplicador(String tipoCancelacion,
			String grupoSucesion) throws ModeloComunException;

	public abstract String getTramoPatrimonioContribuyente(BigDecimal patrimonioContribuyente) throws ModeloComunException;

	public abstract Number getLimitePatrimonioSuperiorTramo(String cCodTramo) throws ModeloComunException;

	/**
	 * Overloaded by tramo code (String) or tramo number (int). An int argument selects this one.
	 */
	public abstract Number getLimitePatrimonioSuperiorTramo(int nNumeroTramo) throws ModeloComunException;

	public abstract List<ItemParentesco> leerItemsParentesco() throws ModeloComunException;

	public abstract List<ItemParentesco> leerItemsParentesco(
			String cSubCategoria) throws ModeloComunException;

	public abstract List<Item> getItemsParentesco() throws ModeloComunException;

	public abstract List<Item> getItemsParentesco(String cSubCategoria) throws ModeloComunException;

	public abstract String getDescripcionParentesco(String cCodigo) throws ModeloComunException;

	public abstract String getDescripcionParentesco(String cGrupo,
			String cCodigo) throws ModeloComunException;

	public abstract String getGrupoParentesco(String cCodigo) throws ModeloComunException;

	public abstract String getGrupoParentesco(String cCodigo,
			String cCodigoSituacionFamiliar) throws ModeloComunException;

	public abstract List<Item> getItemsTiposPrestacion() throws ModeloComunException;

	/**
	 * The result depends on both the months of delay and whether a deferral applies, so the same
	 * month count can give two values.
	 */
	public abstract BigDecimal getValorRecargo(int nMesesDemora,
			boolean conAplazamiento) throws ModeloComunException;

	public abstract List<Item> leerFormasPagoNoTelematica(String nombreDoc) throws ModeloComunException;

	/**
	 * Returns Number although it is given a BigDecimal patrimony. Convert before any exact
	 * arithmetic.
	 */
	public abstract Number getTarifaSucesion(BigDecimal patrim, int grupo) throws ModeloComunException;

	public abstract Number getValorMinusvalia(BigDecimal porminu) throws ModeloComunException;

	public abstract String getBienesCompatiblesConceptoReduccion(String cConcepto) throws ModeloComunException;

	public abstract ItemCoeficienteMultiplicador getItemCoeficienteMultiplicador(
			String cItem) throws ModeloComunException;
	
	/**
	 * Returns a position within the list passed in, so it is only meaningful for that same list.
	 */
	public abstract int idxConceptoTipo(List<Item> lItems, String cItem) throws ModeloComunException;

	public abstract String getBienesCompatiblesTipoExencion(String cItem) throws ModeloComunException;

	public List<Item> getItemsConceptoReduccionGeneral();

	public List<Item> getItemsConceptoReduccionAgraria();

	public List<Item> getItemsConceptoReduccionForestal();

	public abstract BigDecimal getPorcentajeReduccionGeneral(String cCodigo);
	
	public abstract BigDecimal getPorcentajeReduccionAgraria(String cCodigo);
	
	public abstract BigDecimal getPorcentajeReduccionForestal(String cCodigo);
	
	/**
	 * Unlike the other three percentage getters, this one declares ModeloComunException.
	 */
	public BigDecimal getPorcentajeReduccionSeguroRegimenAnterior(String cCodigo) throws ModeloComunException;
	
	public abstract String getCodigoReduccionAgrariaMagin(String cCodigo);
	
	public abstract String getCodigoReduccionForestalMagin(String cCodigo);
	
	public abstract List<ItemReduccionParentesco> leerItemsReduccionParentesco() throws ModeloComunException;

	/**
	 * Returns Number, as do the coefficient and tarifa lookups.
	 */
	public abstract Number getReduccionPorEdad(int edadCausante) throws ModeloComunException;
	
	public List<Item> leerItems(String cItems) throws ModeloComunException; 
	
	public List<Item> leerFormasPago(String nombreDoc) throws ModeloComunException;
	
	/**
	* Actualiza el porcentaje para cada item de intereses de demora.
	*/
	public void actualizarItemsInteresesDemora() throws ModeloComunException;
	
	/**
	* Obtenemos la lista de items de intereses de demora a la fecha de la declaración de AutoLiquidación.
	* 
	* @param mes
	*            mes del anio de la fecha del calculo del interes de demora
	* @param anio
	*            anio de la fecha del calculo del interes de demora
	* @return lista de items de intereses de demora
	* @throws ModeloComunException 
	*/
	public abstract List<ItemInteresesDemora> getInteresesDemora(int mes, int anio) throws ModeloComunException;
	
	/*
	* Metodo que devuelve la fecha limite para añadir los intereses de demora.
	*/
	public abstract String getFechaLimiteInteresesDemora() throws ModeloComunException;

}
