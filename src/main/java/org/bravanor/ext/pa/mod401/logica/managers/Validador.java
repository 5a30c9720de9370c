package org.bravanor.ext.pa.mod401.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

/**
 * Model 401 validation on top of ValidadorComun. The checks return a boolean, and the reasons for
 * a false result are in the messages from getMensajes(). In the NIF list checks
 * (validaNifCifEntidadDependiente, isNifCifEnListaEntidadesDependientes), true means the NIF is
 * already present, that is, a duplicate. The fiscal year comes in as a String in
 * isEntidadDependienteValida and as an int (yyyy) in isOtrosDatosCensalesValidos.
 */
public interface Validador extends ValidadorComun {
	
	/*
	 * ##########################################################################
	 *
	 * Validación de datos
	 * 
	 * ##########################################################################
	 */
	
	/**
	 * Comprueba si una declaración completa (información general) es válida. Esto es así cuando todos los datos definidos como obligatorios han sido rellenados y cuando los datos rellenados son válidos de acuerdo a qué tipo de valor se espera.
	 * <br>
	 * Para obtener una copia de los mensajes de aviso y error producidos por la validación, usar getMensajes().
	 * 
	 * @param declaracion
	 *            La declaración a evaluar.
	 * @return A boolean with the result of the validation.
	 */
	boolean isDeclaracionValida(Declaracion declaracion, boolean validacionFinal) throws ModeloComunException;
	
	/**
	 * Comprueba si una entidad dependiente en concreto es válida.
	 * 
	 * @param entidad
	 *            La entidad dependiente a evaluar.
	 * @return true si la entidad dependiente es válida, false en caso contrario.
	 * @throws ModeloComunException
	 */
	public boolean isEntidadDependienteValida(Entidad entidad, String ejercicio, int tipoSalida, boolean esListaEntidades) throws ModeloComunException;
	
	/**
	 * Comprueba si una entidad dependiente en concreto, que es editada en el formulario, es válida.
	 * 
	 * @param declaracion
	 *            La declaración a la que pertenece la entidad dependiente.
	 * @param entDependiente
	 *            La entidad dependiente a evaluar.
	 * @return true si la entidad dependiente es válida, false en caso contrario.
	 * @throws ModeloComunException
	 */
	public boolean validaEntidadDependienteDeclaracion(Declaracion declaracion, Entidad entDependiente, int tipoSalida, boolean esListaEntidades) throws ModeloComunException;
	
	/**
	 * Comprueba si un nifCif de una entidad está entre la lista de NIF/CIF codificados de una colección de entidades dependientes de la declaración.
	 * 
	 * @param nifCifNuevaEntidad
	 *            NIF/CIF de la entidad a verificar.
	 * @param eDependientes
	 *            La lista de entidades dependientes codificados a través de los cuales se realiza la comprobación.
	 * @param entidadDominante
	 *            La entidad dominante.
	 * @return true si el NIF ya existe en la lista de entidades dependientes.
	 */
	public boolean validaNifCifEntidadDependiente(String nifCifNuevaEntidad, List<Entidad> eDependientes, Entidad entidadDominante) throws ModeloComunException;
	
	/**
	 * Comprueba si un nifCif de una entidad está entre la lista de NIF/CIF codificados de una colección de entidades dependientes de la declaración.
	 * 
	 * @param nif
	 *            El NIF/CIF de la entidad.
	 * @param listaEntidades
	 *            La lista de entidades dependientes codificados a través de los cuales se realiza la comprobación.
	 * @return true si el NIF ya existe en la lista de entidades dependientes.
	 */
	public boolean isNifCifEnListaEntidadesDependientes(String nif, List<Entidad> listaEntidades);
	
	/**
	 * Comprueba si los datos personales de una persona jurídica o física son correctos. En caso contrario, habrá generada una lista de mensajes con la lista de errores encontrados.
	 * 
	 * @param entidad
	 *            La entidad cuyos datos se deben evaluar.
	 * @return boolean indicando si son correctos true, o no false.
	 */
	public boolean isDatosEntidadValidos(Entidad entidad) throws ModeloComunException;
	
	/**
	 * Comprueba si la información de los otros datos censales son correctos. En caso contrario, habrá generada una lista de mensajes con la lista de errores encontrados.
	 * 
	 * @param representante
	 *            Datos censales que se comprobarán.
	 * @param ejercicio
	 *            El año (en formato yyyy, como en el Modelo) al que corresponde el modelo.
	 * @return boolean indicando si son correctos true, o no false.
	 */
	public boolean isOtrosDatosCensalesValidos(Representante representante, int ejercicio, boolean validacionEstricta) throws ModeloComunException;
	
	/**
	 * Comprueba si el domicilio de la entidad se encuentra en Canarias o no.
	 * 
	 * @param entidad
	 *            La entidad cuyo domicilio se va a revisar.
	 * @return true si el domicilio se encuentra en Canarias, false en caso contrario.
	 */
	public boolean isDomicilioEntidadEnCanarias(Entidad entidad);
	
	/**
	 * Comprueba si el domicilio de la entidad se encuentra en el resto del territorio español.
	 * 
	 * @param entidad
	 *            La entidad cuyo domicilio se va a revisar.
	 * @return true si el domicilio se encuentra en el resto del territorio español, false en caso contrario.
	 */
	public boolean isDomicilioEntidadRestoEspaña(Entidad entidad);
	
	/**
	 * The entity type is part of the check, so pass the type of the entity the NIF belongs to.
	 */
	public boolean isNifValido(String nifEntidad, Entidad.TipoEntidad tipoEntidad);
	
	/**
	 * Método que permite obtener los mensajes de validación.
	 * 
	 * @return Una lista de Mensajes con los mensajes de advertencia/error de la validación.
	 */
	@Override
	List<Mensaje> getMensajes();
	
}
