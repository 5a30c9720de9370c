package org.bravanor.ext.pa.igic.comun.logica.managers;

import java.io.File;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

/**
 * Coordinador de las comunicaciones.
 *
 */
public interface GestorDeclaraciones
{
	/**
	 * Returns summaries only. Use leer with an identifier to load a full declaration.
	 */
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	/*
	 * Lee una declaración a partir del identificador de la misma.
	 */
	public Declaracion leer(String identificador) throws ModeloComunException;

	/**
	 * Establece el directorio de trabajo.
	 */
	public void setDirBase(File dirBase);

	/**
	 * @return el directorio de trabajo.
	 */
	public File getDirBase();

	/**
	 * Guarda la declaración en el directorio de trabajo.
	 */
	public void guardar(Declaracion d) throws ModeloComunException;

	/**
	 * Borra la declaración con el IdLocal especificado. Se trata de un borrado físico
	 * de la carpeta y de todo su contenido. Esto implica que si después se crea otra
	 * declaración se partirá desde cero y se asumirá que el periodo está libre de
	 * declaraciones.
	 *
	 * @param idLocal
	 *            Identificador local de la declaración a borrar.
	 *
	 * @throws ModeloComunException
	 *             Cuando se modifica la declaración.
	 */
	public void borrar(String idLocal) throws ModeloComunException;

	/**
	 * Modifica la declaración con el IdLocal especificado. En realidad se
	 * modifica el atributo de estado.
	 *
	 * @param idLocal
	 *            Identificador Local de la declaración a borrar.
	 *
	 * @throws ModeloComunException
	 *             Cuando se modifica la declaración.
	 */
	public void borrarLogico(String idLocal) throws ModeloComunException;

	/**
	 * Se obtiene el contenido telemático. El parámetro indica si hay que firmar
	 * o no el optativo y la firma.
	 */
	public String getContenidoTelematico(Declaracion d, boolean moduloImpresion) throws ModeloComunException;

	/**
	 * Devuelve el DEC de la declaración.
	 */
	public String getContenidoXML(Declaracion d);
	
	public void setEspecificaIGIC(EspecificaIGIC especifica);
	/**
	 * Returns whether the directory of the current model and year was removed.
	 */
	public boolean eliminarDirectorioModeloEjercicioActual();
	
	/**
	 * Builds the personal data of the interested party from the given declaration.
	 */
	public Persona obtenerDatosPersonalesInteresado (Declaracion declaracion);

}
