package org.bravanor.ext.pa.mod451.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/**
 * Constantes de SeccionesModelo.
 */

public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {
}
