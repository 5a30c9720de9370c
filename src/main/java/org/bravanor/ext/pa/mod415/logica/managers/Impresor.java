package org.bravanor.ext.pa.mod415.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;

/**
 * Interfaz que deben implementar el componente que realiza las impresiones del modelo de declaración y de los declarados e inmuebles de la declaración.
 *
 *
 */
public interface Impresor {

	/**
	 * Borrador sin código de presentación.
	 */
	int OPCION_BORRADOR = 1;

	/**
	 * Impreso oficial.
	 */
	int OPCION_OFICIAL_IMPRESO = 2;

	/**
	 * Documento oficial en soporte magnético.
	 */
	int OPCION_OFICIAL_SOPORTE = 3;

	/**
	 * Documento telemático.
	 */
	int OPCION_TELEMATICA = 4;

	/**
	 * Documento telemático con imágenes.
	 */
	int OPCION_TELEMATICA_Y_COPIA = 5;

	/**
	 * Indica que el ejemplar es para la administración.
	 */
	String EJEMPLAR_ADMINISTRACION = "Ejemplar para la administración";

	/**
	 * Indica que el ejemplar es para el sujeto pasivo.
	 */
	String EJEMPLAR_SUJETO_PASIVO = "Ejemplar para el sujeto pasivo";

	/**
	 * Obtiene el contenido imprimible de la Declaración con un formato específico.
	 * @param declaracion Declaración a imprimir.
	 * @param verConfirmacion Indica si deben imprimirse los mensajes de confirmación informados o no.
	 * @param opcion Indica el tipo de impreso.
	 * @return {@code byte[]} Fichero a imprimir.
	 * @throws ModeloComunException
	 */
	byte[] imprimir(final Declaracion declaracion, final boolean verConfirmacion, final int opcion) throws ModeloComunException;


	/**
	 * Obtiene los datos a imprimir para la Lista de declarados con un formato específico.
	 * @param declarados Listados de declarados a imprimir.
	 * @param tipoEjemplar Tipo de ejemplar a imprimir.
	 * @return {@code byte[]} Fichero a imprimir.
	 * @throws ModeloComunException
	 */
	byte[] imprimirDeclarados(final List<Declarado> declarados, final String tipoEjemplar) throws ModeloComunException;


	/**
	 * Obtiene los datos a imprimir para la Lista de inmuebles con un formato específico.
	 * @param inmuebles Listados de inmuebles a imprimir.
	 * @param tipoEjemplar Tipo de ejemplar a imprimir.
	 * @return {@code byte[]} Fichero a imprimir.
	 * @throws ModeloComunException
	 */
	byte[] imprimirInmuebles(final List<Inmueble> inmuebles, final String tipoEjemplar) throws ModeloComunException;
}
