package org.bravanor.ext.pa.mod420.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/** Descripción: Clase en la que se encapsulan los identificadores de las
  * 			   diferentes secciones de la aplicación de presentación.
  * 			   Cada identificador corresponde a una sección.
  *
  */
public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {
	// Todas están en la clase ConstantesSeccionesComun
}
