/*
 * Validation contract: each isX method checks one item or piece of a declaration and answers with
 * a boolean. getMensajes returns a list of Mensaje objects held by the implementation. Two regex
 * constants give the accepted text formats for share assignments.
 */
package org.bravanor.ext.pa.mod660.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.DatosLiquidacion660;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public interface Validador660 {
	/**
	 * Fraction format: a numerator from 1 to 99, a slash, then a denominator from 1 to 99. For
	 * example 3/4 and 10/99 match, while 0/4, 1/0 and 100/2 do not. Only the end is anchored, so
	 * String.matches still tests the whole text, but Matcher.find also accepts longer text that
	 * ends in such a fraction.
	 */
	final String FORMATO_ASIGNACION_FRACCION = "([1-9]{1}[0-9]?/[1-9]{1}[0-9]?)$"; // De 1 a 99
	/**
	 * Decimal format with a comma: 1 to 3 integer digits and 1 to 4 decimals. For example 0,5 and
	 * 999,9999 match, while 1000,5, 12.5 (dot separator) and 12 (no decimals) do not.
	 */
	final String FORMATO_ASIGNACION_DECIMAL = "^[0-9]{1,3}\\,[0-9]{1,4}$"; // De 0 a 999,9999
	
	boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;
	boolean isBienValido(Bien bien, List<Interesado> listaInteresados, 
			int idIdioma, boolean validaUsufructosSucesivos, String nif) 
		throws ModeloComunException; 
	boolean isBienGrupoC1EnLista(List<Bien> listaBienes, Bien bien, JFrameModeloComun.Accion accion)
			throws ModeloComunException;
	/**
	 * Declares no checked exception, as isBienRepetido, isNifValido, isJustificanteValido and
	 * isTipoPresentacionSegunFormasPagoCedidosValida also do.
	 */
	boolean isUsufructosSucesivosValidos(Bien bien, int idIdioma, boolean perteneceDeclaracion);
	boolean isInteresadoValido(List<Interesado> listaInteresados, Interesado interesado, Interesado conyuge, 
			DatosPersonales datosPresentante, int idIdioma, boolean esPeticionante) throws ModeloComunException;
	boolean isRepartoIndividualValido(Reparto reparto, List<Interesado> listaInteresados, 
			int idIdioma, int idTipoAccion, boolean incluyeBienes) 
		throws ModeloComunException;
	boolean isCargaDeducibleValida(Carga carga, int idIdioma, int tipoAccion, boolean mostrarMensajes) 
			throws ModeloComunException;
	boolean isBienRepetido(List<Bien> bienes, Bien bienComp, String claveBien);
	
	boolean isDatosLiquidacion660Validos(DatosLiquidacion660 datosLiquidacion660, String nif, String mensajeCabecera, 
			int tipoAccion, boolean liquidable) throws ModeloComunException;
	
	boolean isNifValido(String nif);
	/**
	 * Overload that adds a valorInicial string to the NIF check.
	 */
	boolean isNifValido(String nif, String valorInicial);
	boolean isJustificanteValido(String justificante, String nifCausante, String mensajeCabecera, String mensajeAyuda);
	
	List<Mensaje> getMensajes();
	
	/**
	 * Checks two String codes together and returns a single boolean.
	 */
	boolean isTipoPresentacionSegunFormasPagoCedidosValida(String tipoPresentacion, String formasPagoCedidos);
}
