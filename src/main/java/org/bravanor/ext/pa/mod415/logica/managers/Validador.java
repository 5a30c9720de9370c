/*
 * Declares the checks that a validator offers over a declaration, its declarados and inmuebles,
 * along with single-value checks on a NIF, a justificante and a declarado's clave and amounts. The
 * three object checks can throw ModeloComunException, while the others return a plain boolean.
 * getMensajes returns a list of Mensaje objects.
 */
package org.bravanor.ext.pa.mod415.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

public interface Validador
{
	boolean isDeclaracionValida(Declaracion declaracion, boolean validarBanco)
		throws ModeloComunException;

	boolean isDeclaradoValido(Declarado declarado, String contenido)
		throws ModeloComunException;

	boolean isInmuebleValido(Inmueble inmueble)
		throws ModeloComunException;

	boolean isDniValido(String nif);

	boolean isJustificanteValido(String just);

	boolean isObligatorioInmueble(Declarado declarado);

	boolean isMultiplesImportesAnuales(Declarado declarado);

	boolean isImportesTrimestralesObligatoriosDeclarante(String claveDeclarado);

	boolean isImportesTrimestralesObligatoriosDeclarado(Declarado declarado);

	List<Mensaje> getMensajes();

	boolean isNifCifSociedadAnonimaLimitada(Declaracion declaracion);

	boolean isClaveImportePercibidoTransmisionInmueble(Declarado declarado);

}
