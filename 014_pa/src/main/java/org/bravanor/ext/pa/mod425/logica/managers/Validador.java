package org.bravanor.ext.pa.mod425.logica.managers;

import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

/**
 * Interfaz de validador.
 */
public interface Validador extends ValidadorComun{
	/**
	 * Comprueba que la declaracion es valida.
	 *
	 * <p>
	 * Si {@code conAvisos} es verdadero utiliza también las reglas catalogadas
	 * como avisos, si es falso las ignora. </p>
	 *
	 * @param declaracion la declaración
	 * @param conAvisos indica si se consideran avisos
	 * @return si la declaración cumple todas las reglas que se validan
	 * @throws ModeloComunException si ocurre un error
	 *
	 */
	boolean isDeclaracionValida(Declaracion declaracion, boolean conAvisos)
			throws ModeloComunException;

	/**
	 * Comprueba que el NIF es válido.
	 * 
	 * @param nif el NIF.
	 * @param admin si el presentador es una administración.
	 * @return si el NIF es válido.
	 */
	@Override
	boolean isNifValido(String nif, String admin);
	
	/**
	 * Comprueba que los datos estadisticos de la actividad son validos.
	 * 
	 * @param datos los datos.
	 * @param declaracion la declaracion.
	 * @param tipo el indice de la actividad en la declaracion.
	 * @param valido si ya son validos.
	 * @return si los datos estadisticos son validos.
	 * @throws ModeloComunException si ocurre un error.
	 */
	boolean isActividadDatosEstadisticosValida(
			DatosEstadisticosActividad datos, Declaracion declaracion, 
			int tipo, boolean valido)
			throws ModeloComunException;
	
	/**
	 * Comprueba que la clave es valida.
	 * 
	 * @param cod la clave.
	 * @return si la clave es valida.
	 */
	boolean isClaveValida(String cod);

	/**
	 * Comprueba que el representante es valido.
	 * 
	 * @param declaracion la declaracion.
	 * @param rep el representante.
	 * @param repP el representante anterior.
	 * @param index el indice del representante.
	 * @param tipo el indice de la actividad.
	 * @param valido si ya es valido.
	 * @return si el representante es valido.
	 * @throws ModeloComunException si ocurre un error.
	 */
	boolean isRepresentanteValido(Declaracion declaracion,
			Representante rep, Representante repP, int index, int tipo, boolean valido) throws ModeloComunException;
	
	/**
	 * Comprueba que el epigrafe es valido.
	 * 
	 * @param epigrafe el epigrafe.
	 * @param indice el indice del epigrafe.
	 * @param fecha la fecha de la declaracion.
	 * @param sinDatos si no tiene datos estadisticos.
	 * @param claveActividad la clave de la actividad.
	 * @param datosEstadisticos los datos estadisticos.
	 * @param registroNacional si existe registro nacional.
	 * @param conAvisos si se consideran avisos.
	 * @return si el epigrafe es valido.
	 */
	 boolean isEpigrafeValido(Epigrafe epigrafe, int indice,
			Date fecha, boolean sinDatos, String claveActividad,
			List<DatosEstadisticosActividad> datosEstadisticos, boolean registroNacional, boolean conAvisos);
	
	/**
	 * Overrides the ValidadorComun method of the same signature, so callers holding either type
	 * reach this implementation. The validation methods above return only a boolean, so any detail
	 * behind a false result has to be read from this list of Mensaje objects. Nothing in this
	 * interface says when the list is emptied, so read it straight after the check whose messages
	 * are wanted rather than after several checks in a row.
	 */
	@Override
	List<Mensaje> getMensajes();
}
