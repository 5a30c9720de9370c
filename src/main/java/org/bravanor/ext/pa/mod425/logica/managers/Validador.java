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
 * Interface para los métodos de validación del programa.
 */
public interface Validador extends ValidadorComun{

	/**
	 * Indica si la declaración pasada como parámetro es o no
	 * válida.
	 * @param declaracion	Declaración a validar.
	 * @param conAvisos		Indica si se desea revisar también la aparición de 
	 * 						avisos o no.
	 * @return	true si es válida. false en caso contrario.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public boolean isDeclaracionValida(Declaracion declaracion, boolean conAvisos) throws ModeloComunException;

	/**
	 * Indica si el nif de la persona es válido o no.
	 * @param nif	Nif de la persona a comprobar.
	 * @param tipo	Tipo de comprobación.
	 * @return	true si es válido.
	 */
	@Override
	public boolean isNifValido(String nif, String tipo);

	/**
	 * Indica si los datos de Actividad Económica son o no válidos.
	 * @param datos	Datos de la actividad.
	 * @param declaracion	Declaración que contiene la actividad.
	 * @param numActividad	Número de actividad.
	 * @param comprobarChecks	Si se quieren comprobar los checks o no.
	 * @return	true si todo correcto. false en caso contrario.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public boolean isActividadDatosEstadisticosValida(DatosEstadisticosActividad datos, Declaracion declaracion, 
			int numActividad, boolean comprobarChecks) throws ModeloComunException;
	
	/**
	 * Indica si la clave de un código de actividad es o no válida.
	 * @param clave	Código de la actividad.
	 * @return true si es válida o false si no lo es.
	 */
	public boolean isClaveValida(String clave);
	

	/** 
	 * Indica si el representante indicado es válido dentro de la declaración.
	 * @param declaracion	Declaración que comparte el representante.
	 * @param representante	Representante a comprobar.
	 * @param representanteAnterior	Representante anterior.
	 * @param repSel	Representante seleccionado a la hora de realizar la comprobación.
	 * @param numRepresentantes	Número de representantes.
	 * @param completo	Indica si los datos han de estar completos.
	 * @return	true si es válido. false en caso contrario.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public boolean isRepresentanteValido(Declaracion declaracion, Representante representante, 
			Representante representanteAnterior, int repSel, int numRepresentantes, boolean completo) throws ModeloComunException;

	/**
	 * Verifica si los datos del epígrafe para el módulo indicado son correctos.
	 * En el caso de que falle algo, se introducirán mensajes que podrán
	 * recuperarse con el método getMensajes().
	 * @param epigrafe	El epígrafe que se desea validar.
	 * @param modulo	Módulo que queremos comprobar.
	 * @param fecha	Fecha para decodificar el epígrafe.
	 * @param datos	Listado de datos estadísticos de la actividad.
	 * @param completo Indica si los datos para el módulo indicado 
	 * 				han de estar completos.
	 * @param hayReduccion indica si hay reducción.  
	 * @return	true si es válido. 
	 */
	public boolean isEpigrafeValido(Epigrafe epigrafe, int modulo, Date fecha, List<DatosEstadisticosActividad> datos, boolean completo, boolean hayReduccion);
	

	/**
	 * Devuelve los mensajes existentes de la clase. 
	 * @return Listado de mensajes.
	 */
	@Override
	public List<Mensaje> getMensajes();
}
