package org.bravanor.ext.pa.mod660.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/**
 * Contiene las constantes de las secciones del modelo
 */
public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {

}
