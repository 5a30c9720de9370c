/*
 * Extends the shared validator with checks for individual and collective model 417 declarations,
 * and redeclares getMensajes from ValidadorComun to return a list of Mensaje.
 */
package org.bravanor.ext.pa.mod417.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

public interface Validador extends ValidadorComun {

	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

	public boolean isDeclaracionColectivaValida(Declaracion declaracion) throws ModeloComunException;

	@Override
	public List<Mensaje> getMensajes();
}
