package org.bravanor.ext.pa.mod653.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;

/**
 * Provee de m&eacute;todos para verificar aspectos generales de la declaraci&oacute;n o n&uacute;cleos de esta.
 */
public interface Validador653 {
	
	/**
	 * Verifica de un modo general y acumulativo los datos de la declaraci&oacute;n.
	 * @param declaracion
	 * @return <code>true</code> o <code>false</code> se la declaraci&oacute;n es o no v&aacute;lida
	 * @throws ModeloComunException 
	 */
	public boolean isDeclaracionValida(Declaracion declaracion)throws ModeloComunException;
	
	/**
	 * Determina si los datos del Bien son correctos según las reglas de validación para su inclusión en la declaración de la modelo 653.
	 * @param bien					Qué comprobar.
	 * @param isBienBase		Tipo de bien principal sobre el que se calcula la tarifa.
	 * @return							<code>true</code> si es correcto, <code>false</code> en caso contrario.
	 * @throws			ModeloComunException 
	 */
	public boolean isBienValido(Bien bien, boolean isBienBase) throws ModeloComunException;
	
	/**
	 * Valida que el identificador suministrado tenga un formato válido.
	 * @param id
	 * @param tipoPersona
	 * @return
	 */
	public boolean isNifValido(String id, String tipoPersona);
	
	/**
	 * All four parts, including the year, are passed as strings. Like isNifValido, this method
	 * declares no checked exception, unlike isDeclaracionValida and isBienValido.
	 */
	public boolean isJustificanteValido(String tipo, String num, String year, String requ );
}
