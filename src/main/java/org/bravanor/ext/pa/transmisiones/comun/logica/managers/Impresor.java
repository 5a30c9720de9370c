/*
 * Extends ImpresorComun with two numeric print options, four literal document titles and an
 * address-description method that may fail with FileNotFoundException.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import java.io.FileNotFoundException;

import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

public interface Impresor extends ImpresorComun{
	public static final int OPCION_CONTRATO_COMPRA_VENTA             = 7;
	public static final int OPCION_RELACION_OPERACIONES_CONTINUADAS  = 8;
	public static final String CARTA_PAGO = "Carta de pago";
	public static final String TALON_CARGO = "Talón de cargo";
	public static final String CONTRATO_COMPRA_VENTA = "Contrato de compra-venta";
	public static final String EJEMPLAR_PARA_EL_INTERESADO = "Ejemplar para el interesado";
	
	/**
	 * Unlike the method with the same signature in Completar, this one declares
	 * FileNotFoundException, so callers must handle or propagate it.
	 */
	public void getDescripcionesDireccion(Direccion direccion) 
	    throws FileNotFoundException;



}
