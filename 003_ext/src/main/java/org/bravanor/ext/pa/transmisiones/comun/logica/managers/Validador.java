package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Interfaz para la realización de la validación de los elementos comunes a la
 * mayoría de los módulos de PA de transmisiones.
 */

public interface Validador {
	/**
	 * Tipo constante para simplificar la llamada.
	 */
	boolean CAMPO_OBLIGATORIO = true;

	/**
	 * Tipo constante para simplificar la llamada.
	 */
	boolean VALOR_NEGATIVO = true;

	/**
	 * Expresión regular usada para validar la fracción de adquisición en
	 * forma de fracción (numerador/denominador).
	 */
	public static final String FORMATO_ASIGNACION_FRACCION = "[1-9]{1,2}/[1-9]{1,2}$";

	/**
	 * Expresión regular usada para validar la fracción de adquisición en
	 * forma decimal con coma.
	 */
	public static final String FORMATO_ASIGNACION_DECIMAL = "^[0-9]{1,3}\\,[0-9]{1,4}$";

	/**
	 * Define el codigo pais ES
	 * */
	public static final String CODIGO_PAIS_ESPANA = "ES";

	/**
	 * Define valor IDENTIFICADOR = 0
	 */
	public static final int IDENTIFICADOR_CERO = 0;

	/**
	 * Define la mayoria de edad
	 */
	public static final int MAYORIA_EDAD = 18;

	/**
	 * Valida la <code>Administracion</code> a la que se dirije el interesado.
	 * 
	 * @param codAdministracion
	 *            La cadena de la Administracion.
	 * @param codProvincia
	 *            La cadena de la Provincia.
	 * @param codMunicipio
	 *            La cadena del Municipio.
	 * @return El resultado de la validación.
	 */
	boolean isAdministracionValida(String codAdministracion,
								   String codProvincia, String codMunicipio) throws ModeloComunException;

	/**
	 * Valida los datos contenidos por el objeto <code>Persona</code>.
	 * 
	 * @param persona
	 *            Objeto a validar.
	 * @param indice
	 *            El índice del "dato característico"
	 * @param tipoPersona
	 *            El valor a tratar.
	 * @param obligatoria
	 *            Determina si la validación es obligatoria.
	 * @return <code>true</code>, si todo ha ido correctamente, o
	 *         <code>false</code> en el caso contrario.
	 */
	public boolean isPersonaValida(Persona persona, int indice,
								   String tipoPersona, boolean obligatoria) throws ModeloComunException;

	/**
	 * Valida los datos contenidos por el objeto <code>DatosDocumento</code>.
	 * 
	 * @param datosDocumento
	 *            Objeto a validar.
	 * @param claveCaracteristico
	 *            Clave del "dato caracteristico"
	 * @param posicionCaracteristico
	 *            La posición del "dato caracteristico"
	 * @return <code>true</code>, si todo ha ido correctamente, o
	 *         <code>false</code> en el caso contrario.
	 */
	public boolean isDatosDocumentoValido(DatosDocumento datosDocumento,
										  String claveCaracteristico, int posicionCaracteristico);

	/**
	 * Valida la fecha de nacimiento de la persona para comprobar que es mayor
	 * de edad.
	 * 
	 * @param persona
	 *            La persona cuya fecha de nacimiento se valida.
	 * @param codComunidadAutonoma
	 *            El código de la comunidad autónoma.
	 * @param indice
	 *            El índice del "dato caracteristico".
	 * 
	 * @return El resultado de la validación.
	 */
	public boolean isFechaNacimientoValida(Persona persona,
										   String codComunidadAutonoma, int indice);

	/**
	 * Valida el municipio y la provincia asociada.
	 * 
	 * @param codProvincia
	 *            La cadena de la provincia a validar.
	 * @param codMunicipio
	 *            La cadena del municipio a validar.
	 * @param identificador
	 *            El indentificador del valor a tratar.
	 * @param indice
	 *            El índice del "dato caracteristico"
	 * @return <code>true</code> si del código es correcto y existe,
	 *         <code>false</code> en cualquier otro caso.
	 */
	public boolean isMunicipioValido(String codProvincia, String codMunicipio,
									 String identificador, int indice) throws ModeloComunException;

	/**
	 * Valida el código postal para un determinado <code>Municipio</code>.
	 * 
	 * @param codMunicipio
	 *            El <code>Municipio</code> seleccionado.
	 * @param codPostal
	 *            El código postal a validar.
	 * @param identificador
	 *            El identificador para el mensaje.
	 * @param indice
	 *            El índice del "dato caracteristico"
	 * @return <code>true</code> si es correcto, <code>false</code> en otro caso.
	 */
	public boolean isCodigoPostalValido(String codMunicipio, String codPostal,
										String identificador, int indice) throws ModeloComunException;

	/**
	 * Valida el campo si está en la lista <code>Item</code>.
	 * 
	 * @param claveTArchivoRecursos
	 *            Clave del archivo de recursos.
	 * @param codigo
	 *            El valor a validar.
	 * @param identificador
	 *            El indentificador del valor a tratar.
	 * @param descripcion
	 *            La descripción del campo.
	 * @param caracteristico
	 *            El índice del "dato caracteristico"
	 * @return El resultado de la validación.
	 */
	public boolean validaCampoEnLista(String claveTArchivoRecursos,
									  String codigo, String identificador, String descripcion, int caracteristico)
			throws ModeloComunException;

	/**
	 * Comprueba el formato de <code>justificante</code>.
	 * 
	 * @param justificante
	 *            El justificante a validar.
	 * @param identificador
	 *            identificador Indentificador del valor a tratar.
	 * @param idioma
	 *            Idioma por defecto que se va a usar.
	 * @param caracteristico
	 *            caracteristico posicion en el array del elemento.
	 * 
	 * @return El resultado de la validación.
	 */
	boolean isJustificanteValido(String justificante, String identificador,
								 String idioma, String caracteristico);

	/**
	 * Returns this validator's Mensaje list. The boolean methods above report only pass or fail.
	 */
	List<Mensaje> getMensajes();
}
