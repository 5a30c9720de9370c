package org.bravanor.ext.pa.mod425.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * Interface que define los métodos que debe implementar un impresor para el
 * modelo 425.
 */
public interface Impresor extends ImpresorComun {

	/**
	 * Número de operaciones de datos estadísticos que caben en una hoja.
	 */
	public final int NUMERO_OPE_DATOS_ESTADÍSTICOS_HOJA = 4;
	
	/**
	 * Número de actividades que caben en una hoja.
	 */
	public final int NUMERO_ACTIVIDADES_HOJA = 7;
		
	/**
	 * Método principal que realiza la impresión del modelo. Éste se convertirá a
	 * formato PDF y se devolverá el buffer correspondiente.
	 * @param declaracion Declaración que se quiere imprimir.
	 * @param imprimirResumen	true si se quiere imprimir el resumen. False en
	 * 							caso de querer imprimir las hojas.
	 * @param numeroHoja	Número de hoja que se va a imprimir.
	 * @return Buffer con el contenido en PDF del modelo.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public byte[] imprimir(Declaracion declaracion, boolean imprimirResumen, int numeroHoja) throws ModeloComunException;

	/**
	 * Añade las descripciones a una declaración. Entrará como parámetro una
	 * declaración a la que se le buscarán las descripciones de sus códigos y
	 * saldrá con las descripciones cubiertas. 
	 * @param datos	Declaración a actualizar.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public void anadirDescripciones(Declaracion datos) throws ModeloComunException;

	/** 
	 * Actualiza la descripción de la dirección pasada como parámetro.
	 * @param direccion	Dirección a actualizar.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	@Override
	public void anadirDescripciones(Direccion direccion) throws ModeloComunException;

	/** 
	 * Actualiza la descripción de los datos estadísticos al completo.
	 * @param datos	Datos estadísticos. 
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public void anadirDescripciones(DatosEstadisticosActividad datos) throws ModeloComunException;
}
