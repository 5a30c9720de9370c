package org.bravanor.ext.pa.igic.comun.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Se encarga de leer el contenido del XML y trasformarlo a un objeto del
 * modelo.
 * 
 * 
 */
public interface Importador {
	/**
	 * Genera el objeto correspondiente al modelo con los datos del contenido
	 * del fichero cuyo nombre se indica por parámetro.
	 */
	public Declaracion importar(String contenido)
			throws ModeloComunException;

	/**
	 * Genera el registro a grabar en la Base de Datos de Registro de
	 * Impresiones de acuerdo con las especificaciones que se encuentran en el
	 * ModeloFicheroPresentacion.doc.
	 */
	public String generarRegistroImpresion(Declaracion declaracion);

	/**
	 * @return la lista de mensajes de error.
	 */
	public List<Mensaje> getMensajes();
}
