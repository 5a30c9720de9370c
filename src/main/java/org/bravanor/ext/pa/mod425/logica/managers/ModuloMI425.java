package org.bravanor.ext.pa.mod425.logica.managers;

import java.util.ArrayList;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;

/** 
 * Interface para la comunicación del modelo general con el
 * modelo MI del 425.
 */
public interface ModuloMI425 {
	
	/**
	 * @return El impuesto asociado al módulo.
	 */
	public String getImpuesto();
	
	/**
	 * Genera el modelo para el ejercicio y del tipo indicado. 
	 * @param ejercicio	Ejercicio al que corresponde la declaración.
	 * @param tipo	Tipo de declaración.
	 * @return True si todo ok, false en caso contrario.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public boolean generaModelo(String ejercicio, int tipo) throws ModeloComunException;

	/**
	 *  Proceso para la comunicación del modelo general con el 
	 *  modelo del módulo de información.
	 *  @param iRecurso	Recurso que se solicita al MI.
	 * 	@return El resultado de la consulta.
	 * 	@throws Exception Si se produce algún error en la consulta.
	 **/
	public ArrayList<String> getRecurso(int iRecurso) throws Exception;
	
	/**
	 * Actualiza los datos necesarios dentro del servicio de recursos
	 * que proceden de valores del modelo. 
	 */
	public void actualizaServicioRecursos();
	
	
	/**
	 * Indica si el tipo de tributo indicado debe presentar la presentación en telemática o no. 
	 * @param tipo Código de tributo.
	 * @param baseImponible Base imponible asociada a la declaración.
	 * @return true si es obligatoria la presentación en telemática. 
	 */
	public boolean isTipoEntidadPresentacionTelematicaObligatoria(String tipo, String baseImponible);
}
