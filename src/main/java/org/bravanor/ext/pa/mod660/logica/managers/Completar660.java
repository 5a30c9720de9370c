/*
 * Contract for filling in a declaration's liquidation data: for the whole declaration, for all
 * parties through the 650-named step, for one given interesado, or by refreshing one interesado on
 * its own. Every method returns void and may fail with ModeloComunException.
 */
package org.bravanor.ext.pa.mod660.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;

public interface Completar660 {
	// LIQUIDACION
	void completaDeclaracion(Declaracion declaracion) throws ModeloComunException;
	void completarDatosLiquidaciones660ConLiquidador650(Declaracion declaracion) throws ModeloComunException;
	void completarDatosLiquidacion660ConLiquidador650Interesado(Declaracion declaracion, Interesado interesado) throws ModeloComunException;
	void actualizarDatosLiquidacion660Interesado(Interesado interesado) throws ModeloComunException;
}
