/*
 * Model-specific section constants; adds nothing to the inherited ones.
 */
package org.bravanor.ext.pa.mod651.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {

}
