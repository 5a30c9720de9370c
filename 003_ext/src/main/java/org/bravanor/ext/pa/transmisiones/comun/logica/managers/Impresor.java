/*
 * Extends the common printer contract with transfer-specific document titles, a sales-contract
 * option code and address description lookup.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import java.io.FileNotFoundException;

import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

public interface Impresor extends ImpresorComun {
	/**
	 * Uses the same value, 7, as OPCION_CONTRATO_COMPRA_VENTA in ModuloPATransmisiones.
	 */
	public static final int OPCION_CONTRATO_COMPRA_VENTA = 7;

	public static final String CARTA_PAGO = "Carta de pago";
	public static final String TALON_CARGO = "Talón de cargo";
	public static final String CONTRATO_COMPRA_VENTA = "Contrato de compra-venta";
	public static final String EJEMPLAR_PARA_EL_INTERESADO = "Ejemplar para el interesado";

	/**
	 * May throw FileNotFoundException when its source data cannot be found.
	 */
	void obtenerDescripciones(final Direccion direccion)
			throws FileNotFoundException;
}
