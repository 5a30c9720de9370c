/*
 * Adds nothing to the inherited common class; it only gives this package its own type under that
 * name.
 */
package org.bravanor.ext.pa.saf.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {

}
