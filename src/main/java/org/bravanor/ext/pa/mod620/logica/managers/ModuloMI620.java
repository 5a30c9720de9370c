package org.bravanor.ext.pa.mod620.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;

public interface ModuloMI620 {

	public abstract String getImpuesto();

	/**
	 * 
	 * Genera el modelo si la plantilla pasada expresa que es sujeto pasivo a este modelo.
	 * 
	 * @param plantillaXML 	Plantilla con los datos generales de la pasiva
	 * @param copias		Nº de copias a generar en la impresion
	 * 
	 * @return				true si genera la plantilla, false si no es sujeto pasivo
	 * 
	 * @throws ModeloComunException
	 */
	public abstract boolean generaModelo(
		    String plantillaXML, 
		    int copias
		) throws ModeloComunException;
	
	/**
	 * Same signature as LectorItems620.getCombustibleMAGIN.
	 */
	public String getCombustibleMAGIN(String codigoCombustible);

	/**
	 * Obtiene el campo NODOS del lado de recaudación para un campo específico.
	 * 
	 * @param campo El campo asociado
	 * 
	 * @return El NODO obtenido.
	 */
	public abstract String getNODOScampo(String campo);

}
