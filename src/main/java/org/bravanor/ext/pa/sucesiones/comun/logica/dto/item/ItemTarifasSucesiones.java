package org.bravanor.ext.pa.sucesiones.comun.logica.dto.item;

import java.math.BigDecimal;
import java.util.List;

/**
 * Tramo de la tarifa: base liquidable hasta, cuota íntegra, resto de base liquidable y tipo
 * aplicable, en ese orden.
 */
public class ItemTarifasSucesiones {

	private List<BigDecimal> tarifas;

	public ItemTarifasSucesiones(List<BigDecimal> tarifas) {
		this.tarifas = tarifas;
	}

	public List<BigDecimal> getTarifas() {
		return tarifas;
	}
}
