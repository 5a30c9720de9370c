/*
 * Adds nothing of its own; offers the common section constants under this package.
 */
package org.bravanor.ext.pa.mod653.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {
}
