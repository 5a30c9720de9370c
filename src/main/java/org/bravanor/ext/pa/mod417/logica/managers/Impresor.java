/*
 * Extends the shared printer contract with model 417 operations. imprimir returns bytes for one
 * declaration, given a preview flag and a copy count, and the two anadirDescripciones overloads
 * accept either a whole declaration or one activity's statistical data.
 */
package org.bravanor.ext.pa.mod417.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

public interface Impresor extends ImpresorComun {

	public byte[] imprimir(Declaracion declaracion, boolean vistaPreliminar, int copias) throws ModeloComunException;

	public void anadirDescripciones(Declaracion declaracion)  throws ModeloComunException;
	
	public void anadirDescripciones(DatosEstadisticosActividad datos)  throws ModeloComunException;
	
	
}
