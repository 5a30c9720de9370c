package org.bravanor.ext.pa.mod652.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/**
 * Contiene las distintas constantes que identifican las secciones del modelo.
 */
public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {}
