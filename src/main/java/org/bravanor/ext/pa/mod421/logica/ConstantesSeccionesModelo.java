package org.bravanor.ext.pa.mod421.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/**
 * Modulos(secciones) en los que se divide la aplicación del modelo 421.
 *  
 */
public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {

}
