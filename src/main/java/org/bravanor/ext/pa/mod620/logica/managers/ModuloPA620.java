package org.bravanor.ext.pa.mod620.logica.managers;

import java.io.FileNotFoundException;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.dto.Autoliquidacion620;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.DeclaracionResumida;

/**
 * guardar accepts any Object, unlike GestorDeclaraciones620.guardar, which requires a Declaracion,
 * so the compiler does not check what type is saved.
 */
public interface ModuloPA620 {
	
	public void guardar(Object elemento) throws ModeloComunException;
	
	public Declaracion leer(String id) throws ModeloComunException;
	
	public Declaracion crearNuevaDeclaracion();
	
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	
	public void eliminar(String id) throws ModeloComunException;

	/**
	 * Returns a String, while GestorDeclaraciones620.obtenerDEC returns a DEC object read from a
	 * file.
	 */
	public String getDEC();
	
	/**
	 * Has no datosImpresion flag, unlike Completar620.completarDatosAutoliquidacion620.
	 */
	public void completarDatosAutoliquidacion620(
			Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Declares no checked exception and returns nothing.
	 */
	public void resetearIban(
			Autoliquidacion620 autoLiquidacion);
	
	/**
	 * Genera XML de la declaracion
	 * 
	 * @param declaracion
	 * 
	 * @return texto XML.
	 * 
	 * @throws ModeloComunException
	 */
	public String generaXML(
		Declaracion declaracion
	)throws ModeloComunException;
	
	public List<Item> getItemTiposTransporte(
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
	public List<Item> getItemTiposTransporte(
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
	
	/**
	 * Obtiene la lista de Usos de transporte de un ítem.
	 * 
	 * @param codigoIntervencionEconomica El Id del ítem padre seleccionado.
	 * 
	 * @return La lista de usos del transporte.
	 */
	public List<Item> getItemUsosTransporte(String codigoIntervencionEconomica) throws FileNotFoundException;

	/**
	 * Obtiene la lista de tipos de combustible para una intervención económica
	 * devolviendo los datos ordenados
	 * 
	 * @param codigoIntervencionEconomica el código de la intervención económica
	 * 
	 * @return lista de tipos de combustible
	 */
	public List<Item> getItemTiposCombustible(String codigoIntervencionEconomica) throws FileNotFoundException;

	/*
	 * Obtiene todas las operaciones existentes en el fichero
	 */
	
	public List<Item> getItemTiposOperacion() throws FileNotFoundException;
	
	/**
	 * Same signature as LectorItems620.getCombustibleMAGIN.
	 */
	public String getCombustibleMAGIN(String codigoCombustible);
	
	/**
	 * Looks models up by brand, whereas LectorItems620.getItemsModelosMedioTransporte names its
	 * parameter nombreFichero.
	 */
	public List<Item> getItemModelosMedioTransporte(
		String marca
	)throws FileNotFoundException;

	public List<Item> getItemMotivosExencionNoSujecion(
			String nombreFichero
		)throws FileNotFoundException;
	
	
	/**
	 * Obtiene la descripción de los motivos de la exención y no sujeción
	 * 
	 * @param nombreFichero
	 * @param codigo
	 * @return Descripción del motivo de exención
	 */
	public String getDescripcionExencionNoSujecion(
			String nombreFichero, 
			String codigo
		);
	
	public List<Item> getItemFormasPago(
			String nombreFichero
		)throws FileNotFoundException;

	/**
	 * Recibe la declaración completada y obtiene todas las descripciones de los datos a imprimir.
	 * 
	 * @param declaracion
	 * @throws FileNotFoundException 
	 */
	public void getDescripciones(Declaracion declaracion)
			throws FileNotFoundException;
	
	/**
	 * Devuelve el valor true si el medio de transporte elegido es un vehiculo ordinario, si no, el valor será false
	 */
	public boolean isCodigoMedioTransporte(String idModelo);
	
	
	/**
	 * Genera el documento de presentación en PDF y si existe impresora seleccionada imprime también
	 * 
	 * @param declaracion
	 * @param copias
	 * @throws ModeloComunException
	 */
	public boolean generaPresentacion(Declaracion declaracion, int copias) 
			throws ModeloComunException;
	
	
	/**
	 * Genera el contrato de compra-venta y si existe impresora seleccionada imprime también
	 * 
	 * @param declaracion
	 * @param copias
	 * @throws ModeloComunException
	 */
	public boolean generaContratoCompraVenta(Declaracion declaracion, int copias) 
			throws ModeloComunException;

	
}
