package org.bravanor.ext.pa.igic.comun.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Interface del módulo del modelo. Centraliza todos los accesos a la
 * información, excepto el almacenamiento local.
 * 
 * 
 */
@SuppressWarnings("unchecked")
public interface IGICModuloMI {
	/**
	 * Values for the opcion argument of generaModelo. IGICModuloPA has the same numbers, so keep
	 * them aligned.
	 */
	public static final int OPCION_BORRADOR = 1;
	public static final int OPCION_OFICIAL_IMPRESO = 2;
	public static final int OPCION_TELEMATICA = 3;
	public static final int OPCION_TELEMATICA_Y_COPIA = 4;

	/**
	 * @return código del modelo.
	 */
	public String getModelo();

	/**
	 * @return código del ejercicio.
	 */
	public String getEjercicio();

	/**
	 * @return el número de versión del programa.
	 */
	public String getVersion();

	/**
	 * @return descripción del impuesto.
	 */
	public String getImpuesto();

	/**
	 * El modelo se rellena con los datos de la declaración. El impreso se
	 * guarda en un array de bytes.
	 * 
	 * @return false si se producen errores: en ese caso, llamar a getMensajes.
	 */
	public boolean generaModelo(String contenido, int opcion)
			throws ModeloComunException;

	/**
	 * @return el contenido telemático.
	 */
	public String getContenidoTelematico();

	/**
	 * @return el DEC.
	 */
	public String getDEC();

	/**
	 * @return la copia cliente de la autoliquidación como un array de bytes. 
	 */
	public byte[] getCopiaAutoliquidacion();

	/**
	 * @return el array de bytes con el impreso.
	 */
	public byte[] getImpreso();

	/**
	 * @return columna Concepto y columna Resultado
	 */
	public String[] getEncabezados();

	/**
	 * Read these messages after generaModelo returns false to find out what failed.
	 */
	public List<Mensaje> getMensajes();

	/**
	 * Records a message for an invalid parameter value, identified by the given code.
	 */
	public void generaMensajeParametrosErroneos(String codigo, String parametro);

}
