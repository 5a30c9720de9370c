package org.bravanor.ext.pa.mod620.logica.managers;

import java.io.FileNotFoundException;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.dto.ContratoCompraVenta;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;

/**
 * The copias count has no stated range here; implementations decide what zero or a negative number
 * means.
 */
public interface Impresor620 {
	
	
	/**
	 * Genera el modelo a imprimir incluyendo los datos de la declaración que se pasa como parámetro.
	 * 
	 * @param d			la plantilla con los datos a imprimir.
	 * @param copias	el número de copias a imprimir
	 * @param propietario true=copia del propietario, false=copia de la gestoría
	 * 
	 * @return array de Bytes con el contenido del fichero PDF.
	 */	
	public byte[] imprimir( Declaracion d, int copias, boolean propietario ) throws ModeloComunException;
	
	
	/**
	 * Genera un PDF con el Formulario 620 y el contrato de compra-venta incluidos en el documento PDF
	 * 
	 * @param d
	 * @param copias
	 * @throws ModeloComunException
	 */
	public byte[] imprimirContrato(Declaracion d, int copias) throws ModeloComunException;
	
	
	
	/**
	 * Obtiene las descripciones de todos los datos que se deben imprimir. 
	 * 
	 * @param declaracion
	 * @throws FileNotFoundException 
	 */
	public void obtenerDescripciones(Declaracion declaracion) throws FileNotFoundException;


	/**
	 * Obtiene las descripciones del contrato de compra-venta
	 * 
	 * @param declaracion
	 * @throws FileNotFoundException 
	 */
	public void obtenerDescripcionesContrato(ContratoCompraVenta declaracion) throws FileNotFoundException;
	
}
