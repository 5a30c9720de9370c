/*
 * Declares no members of its own, so it offers only what ConstantesSeccionesComun defines.
 */
package org.bravanor.ext.pa.mod416.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {
}
