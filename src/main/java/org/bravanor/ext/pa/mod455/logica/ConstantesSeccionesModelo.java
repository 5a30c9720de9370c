package org.bravanor.ext.pa.mod455.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/**
 * Clase que gestiona las constantes de lo tipos de objetos asociados a cada una de las secciones del modelo utilizado en el objeto <em>Seccion</em>,
 * necesario para trabajar con los datos de la liquidación cuando se hace uso de las funcionalidades de la capa
 * de persistencia del modelo a través de los objetos <em>ModeloEPA</em>.
 * 
 */

public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {

	/*	Página 1	*/

	/** Sección relativa a los datos sobre el representante legal de persona física. **/
	public static final String SECCION_REPRESENTANTE_PERSONA_FISICA = "0243";

	/** Sección relativa a los datos sobre el representante legal de persona jurídica. **/
	public static final String SECCION_REPRESENTANTE_PERSONA_JURIDICA = "0244";
	
	/** Sección relativa a las estadísticas del Régimen General del impuesto. **/
	public static final String SECCION_REGIMEN_GENERAL = "0229";

	/** Sección relativa a las estadísticas del Régimen Simplificado del impuesto. **/
	public static final String SECCION_REGIMEN_SIMPLIFICADO = "0230";

	/** Sección relativa a los resultados de las operaciones del ejercicio. **/
	public static final String SECCION_RESULTADO = "0231";
	
	/*	Página 2	*/
	
	public static final String SECCION_RESULTADO_OPERACIONES = "0245";
	/**
	 * Section codes are four-character strings, so leading zeros survive. The page grouping
	 * follows the comments above and not numeric order: 0229 to 0231 are on page 1 together with
	 * 0243 and 0244.
	 */
	public static final String SECCION_OPERACIONES_ESPECIFICAS = "0246";
	
}
