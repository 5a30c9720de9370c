package org.bravanor.ext.pa.mod401.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;

/**
 * Builds the submission receipt of a declaration and fills the description fields of the
 * declaration, its entities and its representative from their coded values. imprimir can return
 * either a PDF or the XMLFirmar wrapper for signing elsewhere, so callers must not assume the
 * bytes are always a PDF.
 */
public interface Impresor {

	/**
	 * Método que crea el justificante de presentación del modelo a partir de la información de la declaración suministrada. <br>
	 * Si el parámetro de firma indica que se debe firmar, se realiza la firma siempre y cuando se haya configurado correctamente el keystore en el proyecto para realizar dicha firma. <br>
	 * <br>
	 * En caso de no configurar el keystore, se obtiene mediante el método generaXML un XML sin firmar que posteriormente puede ser firmado por otras aplicaciones ajenas a este proyecto.
	 * El XML obtenido contiene, dentro de una etiqueta XMLFirmar, el XML de la declaración datos susceptibles de firma.
	 * 
	 * @param declaracion
	 *            La declaración a imprimir
	 * @param firmado
	 *            Indica si se debe firmar (true) o no (false).
	 * @return Un array de bytes con el justificante en formato PDF o el XMLFirmar formado (cuando no se firma y se ha llamado al método con la condición de firmar = true).
	 */
	public abstract byte[] imprimir(Declaracion declaracion, boolean firmado, int modoImpresion) throws ModeloComunException;
	
	/**
	 * Añade descripciones a partir de los valores recibidos por parámetro (objeto modelo definido a partir del XML).
	 * 
	 * @param dec
	 *            La declaración para la cual se deberán añadir descripciones.
	 * @throws ModeloComunException
	 *             En caso de que algún valor no se haya podido obtener correctamente.
	 */
	public void anadirDescripciones(Declaracion dec) throws ModeloComunException;
	
	/**
	 * Añade descripciones a partir de los valores recibidos por parámetro (objeto modelo definido a partir del XML).
	 * 
	 * @param entidad
	 *            La entidad para la cual se deberán añadir descripciones.
	 * @throws ModeloComunException
	 *             En caso de que algún valor no se haya podido obtener correctamente.
	 */
	public void anadirDescripciones(Entidad entidad) throws ModeloComunException;
	
	/**
	 * Añade descripciones a partir de los valores recibidos por parámetro (objeto modelo definido a partir del XML).
	 * 
	 * @param representante
	 *            El representante para el cual se deberán añadir descripciones.
	 * @throws ModeloComunException
	 *             En caso de que algún valor no se haya podido obtener correctamente.
	 */
	public void anadirDescripciones(Representante representante) throws ModeloComunException;
	
}
