package org.bravanor.ext.pa.mod422.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/**
 * Constantes que definen las secciones de los tabs/paneles del modelo
 * 
 */
public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {

}
