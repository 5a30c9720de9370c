package org.bravanor.ext.pa.tributos;

import java.util.List;

/**
 * 
 * 
 * interface que define todos los métodos para que cualquier impuesto que implemente esta interfaz tenga 
 * algún tipo de salida (impreso u oficio) accesible de forma estándar y a ser usado (integrado) en el Modulo de Impresión 
 *
 *
 */
public interface MIModeloComun {
	/**
	 * 
	 * @param identificadorPresentador (nif o nuc) necesario para obtener la presentación de Impuestos
	 * @return fichero de presentación
	 * @throws Exception
	 */
	public String getFicheroPresentacion(String identificadorPresentador) throws Exception;
	

	/**
	 * 
	 * @return fichero en PDF de Copia de Autoliquidación
	 * @throws Exception
	 */
	public byte[] getCopiaAutoliquidacion()throws Exception; 

	/**
	 * 
	 * @param identificador (nif o nuc) necesario para obtener la presentación de Impuestos
	 * @return fichero en PDF del impreso
	 * @throws Exception
	 */
	public byte[] getImpreso(String identificador)throws Exception;
	
	/**
	 * 
	 * @param identificador (nif o nuc) necesario para obtener la presentación de Impuestos
	 * @return fichero en PDF del borrador
	 * @throws Exception
	 */
	public byte[] getBorrador(String identificador)throws Exception;
	
	
	/**
	 * 
	 * @return devuelve el/los mensajes de error que se hayan generado 
	 * 		y que deben ser mostrados por el Impuesto que utilice el Módulo de Impresión
	 */
	public List<String> getMensajes();

}
