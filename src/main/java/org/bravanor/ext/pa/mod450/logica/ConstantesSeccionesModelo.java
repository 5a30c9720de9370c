/*
 * Declares no section constants beyond those inherited from ConstantesSeccionesComun.
 */
package org.bravanor.ext.pa.mod450.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ConstantesSeccionesModelo extends ConstantesSeccionesComun 
{
   
}
