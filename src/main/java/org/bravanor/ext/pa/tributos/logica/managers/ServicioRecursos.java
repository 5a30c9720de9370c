package org.bravanor.ext.pa.tributos.logica.managers;

import java.io.File;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Interfaz para la gestión del acceso al servicio de actualización de recursos
 * (tablas y plantillas) del programa de ayuda y del módulo de impresión.
 */
public interface ServicioRecursos {

	/**
	 * Actualiza los recursos desde el programa de ayuda
	 * @return si el programa se ha actualizado o no
	 */
	boolean actualizaRecursosServicioPA();

	/**
	 * Actualiza los recursos desde el módulo de impresión
	 * @return si se ha actualizado o no
	 */
	boolean actualizaRecursosServicioMI();

	/**
	 * Actualiza los recursos desde el módulo de impresión desatendido
	 * @param datosProxy datos del proxy (puede ser null)
	 * @return si se ha actualizado o no
	 */
	boolean actualizaRecursosServicioMIDesatendido(DatosConfiguracionServicio datosProxy);

	/**
	 * Guarda la nueva configuración del proxy y vuelve a consultar el servicio si procede
	 * @param datosConfiguracion nuevos datos del proxy
	 * @return si se ha actualizado o no
	 */
	boolean actualizaRecursosConNuevaConfiguracionProxy(DatosConfiguracionServicio datosConfiguracion);

	/**
	 * @return los datos de configuración del servicio
	 */
	DatosConfiguracionServicio getDatosConfiguracionServicio();

	/**
	 * @return si el estado guardado del programa es KO (versión inhabilitada)
	 */
	boolean isEstadoKO();

	/**
	 * @return mensajes generados por el acceso al servicio
	 */
	List<Mensaje> getMensajesServicio();

	/**
	 * @return mensajes de recursos
	 */
	List<Mensaje> getMensajes();

	/**
	 * @return directorio de trabajo
	 */
	File getDirectorioTrabajo();

}
