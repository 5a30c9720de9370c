/*
 * Declares the lookups that turn catalogue files into selectable lists and single values for the
 * 620 form. Methods that return a List take a file name or a set of codes and declare
 * FileNotFoundException. Those returning one String, such as percentages, base values,
 * descriptions and NODOS fields, take a code or measure as text and declare no checked exception.
 */
package org.bravanor.ext.pa.mod620.logica.managers;

import java.io.FileNotFoundException;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.mod620.logica.dto.item.ItemVehiculosMinisterio;

public interface LectorItems620 {

	/**
	 * Both methods return rows of ItemVehiculosMinisterio; the second takes an array of codes
	 * rather than a file name.
	 */
	public List<ItemVehiculosMinisterio> leerItemsVehiculosMinisterio(
			String nombreFichero) throws FileNotFoundException;
	
	public List<ItemVehiculosMinisterio> getDatosTransporteSeleccionadoORMI(
			String[] codigos) throws FileNotFoundException;
	
	/**
	 * This overload adds the esOrmi flag to the one-argument form below.
	 */
	public List<Item> getItemsTiposTransporte(
			String nombreFichero, 
			boolean esOrmi
		) throws FileNotFoundException;
	
	/**
	 * Obtiene los datos de los tipos de transporte, concretamente de su código
	 * @param nombreFichero
	 * @return
	 * 			Los datos del itemGrupo
	 * @throws FileNotFoundException 
	 */
	public List<Item> getItemsTiposTransporte(
			String nombreFichero
		) throws FileNotFoundException;
	
	/**
	 * Obtiene los tipos de vehículos
	 * 
	 * @throws FileNotFoundException 
	 */
	public List<Item> getListaTiposVehiculos(
			String nombreFichero
		) throws FileNotFoundException;
	
	public List<Item> getItemsUsosTransporte(String nombreFichero) throws FileNotFoundException;
	
	public List<Item> getItemsTiposCombustible(String nombreFichero) throws FileNotFoundException;
	
	/**
	 * This is the only list lookup that takes no argument at all.
	 */
	public List<Item> getItemsTiposOperacion() throws FileNotFoundException;
	
	public String getCombustibleMAGIN(String codigoCombustible);
	
	public List<Item> getItemsMarcasMedioTransporte(
			String nombreFichero
	 ) throws FileNotFoundException;

	public List<Item> getItemsModelosMedioTransporte(
			String nombreFichero) throws FileNotFoundException;
	
	/**
	 * Each of these valuation lookups takes its measure as a String, matching the text fields of
	 * ItemVehiculosMinisterio, and returns its result as a String too.
	 */
	public String getPorcentajeVehiculos(String cilindradaVehiculo);
	
	public String getPorcentajeEmbarcacionesMotor(String eslora);
	
	public String getPorcentajeEmbarcacionesNoMotor(String eslora);
	
	public String getPorcentajeMotoresMarinos(String potenciaKW);
	
	public String getBaseImponiblePorCilindrada(String cilindrada);
	
	public String getObtenerReduccionPorTipoDeUso(String codigo);
	
	public List<Item> getItemsMotivosExencionNoSujecion(String nombreFichero) throws FileNotFoundException;
	
	public String getDescripcionMotivosExencionNoSujecion(String nombreFichero, String codigo);

	
	public List<Item> getItemsFormasPago(String nombreFichero) throws FileNotFoundException;

	public String getDescripcionTipoTransporte(String nombreFichero,
			String codigoTipoEmbarcacion);

	public String getValorCuotaFija(String cilindrada);

	public String getDescripcionUsoDelVehiculo(String nombreFichero,
			String codigoTipoUsoDelVehiculo);
	
	public String getNODOcampo(String nombreCampo);
	
	public String getDescripcionTipoEmbarcacion(String codigoTipoEmbarcacion);
	
	public String getDescripcionTipoCombustible(String nombreFichero, String codigoTipoCombustible);
	
}
