package org.bravanor.ext.pa.mod652.utils;

import java.math.BigDecimal;

/**
 * Constantes de utilidad del modelo 652.
 */
public class PA652Utils {

	/** Porcentaje completo (100 %). */
	public static final BigDecimal CIEN = new BigDecimal(100);
}
