/*
 * Adds no members of its own and reuses the common section constants by inheritance.
 */
package org.bravanor.ext.pa.mod412.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {}
