package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import java.math.BigDecimal;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Validador de autoliquidaciones.
 *
 *
 */
public interface Validador {

    /**
     * Indicador para que se obligue a que el campo sea obligatorio.
     */
    public static final boolean CAMPO_OBLIGATORIO = true;

    /**
     * Valor indicador de que se admiten valores negativos.
     */
    public static final boolean VALOR_NEGATIVO = true;

    /**
     * Patrón de validación de la asignación de fracción.
     */
    public static final String FORMATO_ASIGNACION_FRACCION = "[1-9]{1,2}/[1-9]{1,2}$";

    /**
     * Patrón de validación de la asignación decimal.
     */
    public static final String FORMATO_ASIGNACION_DECIMAL = "^[0-9]{1,3}\\,[0-9]{1,4}$";

    /**
     * Código del país de España.
     */
    public static final String CODIGO_PAIS_ESPANA = "ES";

    /**
     * Identificador del nodo erróneo.
     */
    public static final int IDENTIFICADOR_CERO = 0;

    /**
     * Edad a partir de la cual una persona física ya se considera mayor de edad.
     */
    public static final int MAYORIA_EDAD = 18;

    /**
    * Porcentaje máximo del 100%
    */
    public static final BigDecimal PORCENTAJE_TOTAL = new BigDecimal(100);

    /**
     * Comprueba si una administración es válida.
     * @param codProvincia Código de la provincia.
     * @param codMunicipio Código del municipio.
     * @param codAdministracion Código de la administración.
     * @return Devuelve <i>true</i> o <i>false</i> en función de que la administración correspondiente sea válida o no.
     * @throws ModeloComunException si se produce algún error durante el proceso
     */
    boolean isAdministracionValida(String codProvincia, String codMunicipio, String codAdministracion) throws ModeloComunException;

    /**
     * Comprueba si una persona es válida por el tipo, el NIF y si tiene un nombre completo si se ha marcado como obligatorio.
     * @param persona Persona a revisar.
     * @param tipoPersona Tipo de persona (Física o jurídica).
     * @param descSigla Descripción de la sigla.
     * @param obligatorio Indica si el nombre es obligatorio o no.
     * @return Devuelve <i>true</i> o <i>false</i> en función de que la persona sea válida o no.
     * @throws ModeloComunException si se produce algún error durante el proceso
     */
    boolean isPersonaValida(Persona persona, int tipoPersona, String descSigla, boolean obligatorio) throws ModeloComunException;

    /**
     * Comprueba si el municipio indicado es válido.
     * @param codProvincia Código de provincia.
     * @param codMunicipio Código de municipio.
     * @param fechaDevengo Fecha de devengo.
     * @param codigoTributo Código del tributo.
     * @return Devuelve <i>true</i> o <i>false</i> en función de que el municipio sea o no válido.
     * @throws ModeloComunException si se produce algún error durante el proceso
     */
    boolean isMunicipioValido(String codProvincia, String codMunicipio, String fechaDevengo, int codigoTributo) throws ModeloComunException;

    /**
     * Comprueba si el código postal indicado es válido.
     * @param codPostal Código postal.
     * @param codProvincia Código de provincia.
     * @param fechaDevengo Fecha de devengo.
     * @param codigoTributo Código del tributo.
     * @return Devuelve <i>true</i> o <i>false</i> en función de que el código postal sea o no válido.
     * @throws ModeloComunException si se produce algún error durante el proceso
     */
    boolean isCodigoPostalValido(String codPostal, String codProvincia, String fechaDevengo, int codigoTributo) throws ModeloComunException;

    /**
     * Comprueba si un campo está en la lista indicada.
     * @param idCampo Identificador del campo.
     * @param nombreCampo Nombre del campo para generar el mensaje de error.
     * @param nombreLista Lista con los posibles valores del campo.
     * @param fechaDevengo Fecha de devengo.
     * @param codigoTributo Código del tributo.
     * @return Devuelve <i>true</i> o <i>false</i> en función de que el valor del campo esté o no en la lista indicada.
     * @throws ModeloComunException si se produce algún error durante el proceso
     */
    boolean validaCampoEnLista(String idCampo, String nombreCampo, String nombreLista, String fechaDevengo, int codigoTributo) throws ModeloComunException;

    /**
     * Comprueba si el justificante es válido.
     * @param idJustificante Justificante de cargo.
     * @param fechaPresentacion Fecha de presentación de la autoliquidación.
     * @param idMunicipio Código del municipio.
     * @param idEntidad Código de la entidad.
     * @return Devuelve <i>true</i> o <i>false</i> en función de si el justificante es correcto o no.
     */
    boolean isJustificanteValido(String idJustificante, String fechaPresentacion, String idMunicipio, String idEntidad);

    /**
     * Devuelve los mensajes monitorizados durante el proceso de validación.
     * @return Devuelve los mensajes monitorizados durante el proceso de validación.
     */
    List<Mensaje> getMensajes();
}
