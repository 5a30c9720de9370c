package org.bravanor.ext.pa.mod419.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/**
 * Constantes propias Modelo 419
 *
 */
public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {
}
