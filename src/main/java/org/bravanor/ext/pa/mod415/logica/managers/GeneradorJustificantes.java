package org.bravanor.ext.pa.mod415.logica.managers;

public interface GeneradorJustificantes {

	/**
	 * Genera un justificante para la declaración indicada.
	 * @param idDeclaracion Identificador de la declaración a la que generar el justificante.
	 * @param ejercicio El ejercicio.
	 * @return Justificante generado.
	 */
	String generarJustificante(int idDeclaracion, String ejercicio);
	
	/**
	 * Prefer the overload that also receives the ejercicio.
	 */
	@Deprecated
	String generarJustificante(int idDeclaracion);

}
