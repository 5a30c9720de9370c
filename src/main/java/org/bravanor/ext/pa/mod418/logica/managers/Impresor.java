/*
 * Declares printing a declaracion to bytes, with a single-continuous-page option and a copy count,
 * on top of ImpresorComun, plus adding descriptions to an activity.
 */
package org.bravanor.ext.pa.mod418.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

public interface Impresor extends ImpresorComun {

	byte[] imprimir(Declaracion declaracion, boolean paginaUnicaContinuo, int copias) throws ModeloComunException;

	void anadirDescripciones(DatosEstadisticosActividad dea) throws ModeloComunException;

}
