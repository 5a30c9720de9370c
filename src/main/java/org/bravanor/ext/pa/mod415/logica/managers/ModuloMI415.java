package org.bravanor.ext.pa.mod415.logica.managers;

import java.util.ArrayList;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;

/**
 * The option values 1 to 5 are the same numbers Impresor uses, and each has the same meaning
 * there. Change both interfaces together so that one int keeps one meaning.
 */
public interface ModuloMI415 {

	/**
	 * Borrador sin codigo de presentacion.
	 */
	int OPCION_BORRADOR = 1;
	/**
	 * Impreso oficial.
	 */
	int OPCION_OFICIAL_IMPRESO = 2;
	/**
	 * Documento oficial en soporte magnetico.
	 */
	public static final int OPCION_OFICIAL_SOPORTE = 3;
	/**
	 * Documento telematico.
	 */
	public static final int OPCION_TELEMATICA = 4;
	/**
	 * Documento telematico con imagenes.
	 */
	public static final int OPCION_TELEMATICA_Y_COPIA = 5;

	/**
	 * Genera el modelo a partir del fichero de formulario indicado.
	 * @param nombreFicheroFormulario El fichero de formulario con el que rellenar los datos del Modelo.
	 * @param nombreFicheroDestino La ruta completa del fichero destino.
	 * @param opcion el tipo de generacion que se pide.
	 * @return retorna true si se ha generado.
	 * @throws ModeloComunException
	 */
	public boolean generaModelo(final String nombreFicheroFormulario, final String nombreFicheroDestino,
			 final int opcion) throws ModeloComunException;
	/**
	 * Metodo para obtener el recurso indicado del sistema.
	 * @param recurso Identificador del recurso.
	 * @return ArrayList por si tenemos varios elementos en el fichero
	 * @throws Exception
	 */
	public ArrayList<String> getRecurso(final int recurso) throws Exception;
}
