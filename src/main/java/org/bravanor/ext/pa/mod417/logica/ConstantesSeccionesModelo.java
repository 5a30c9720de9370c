package org.bravanor.ext.pa.mod417.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/**
 * Adds no section constants, so model 417 uses the common set unchanged.
 */
public class ConstantesSeccionesModelo extends ConstantesSeccionesComun 
{
}
