/*
 * Extends Fraccionamiento with no added fields or methods, only a serialization version.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto;

import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;

public class FraccionamientoInterviniente extends Fraccionamiento {

  private static final long serialVersionUID = 1L;

}
