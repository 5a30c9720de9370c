package org.bravanor.ext.pa.mod600.logica.managers;

import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;

/**
 * Validation of a Declaracion and its parts. Each check returns a boolean, and the details are
 * read afterwards through getMensajes or getMensajesAsString. Those take no arguments, so the
 * messages live in the validating instance, and nothing in this contract clears them between runs.
 * Both item readers are supplied through setters, not a constructor.
 */
public interface Validador600 {

    /**
     * Constante que representa el carácter cero.
     */
    public static final String CERO_STRING = "0";

    /**
     * Método que valida la declaración del impuesto para una fecha y tarifa dadas.
     *
     * @param dto Declaración a validar.
     * @param completa true si es una validación completa.
     *
     * @return true si la declaración es válida para la fecha y tarifa dadas.
     *
     * @throws ModeloComunException Excepción.
     */
    boolean isDeclaracionValida( Declaracion dto, boolean completa ) throws ModeloComunException;

    /**
     * Método que valida los sujetos pasivos de una declaración.
     *
     * @param sujetosPasivos Lista de sujetos pasivos.
     * @param fecha             Fecha para la que se validará la declaración.
     *
     * @return true si los sujetos pasivos son válidos y, en caso contrario, false.
     *
     * @throws ModeloComunException Si ocurre alguna excepción durante la validación de los sujetos pasivos.
     */
    boolean validaSujetosPasivos( List<Interviniente> sujetosPasivos, Date fecha ) throws ModeloComunException;

    /**
     * Método que valida los transmitentes de una declaración.
     *
     * @param transmitentes Lista de transmitentes.
     * @param fecha         Fecha para la que se validará la declaración.
     *
     * @return true si los transmitentes son válidos y, en caso contrario, false.
     *
     * @throws ModeloComunException Si ocurre alguna excepción durante la validación de los transmitentes.
     */
    boolean validaTransmitentes( List<Interviniente> transmitentes, Date fecha ) throws ModeloComunException;

    /**
     * Método que valida los datos del representante de la declaración.
     *
     * @param representante Lista de datos personales del representante.
     *
     * @return true si la información del representante es válida y, en caso contrario, false.
     *
     * @throws ModeloComunException Si ocurre alguna excepción durante la validación del representante.
     */
    boolean validaRepresentante( Persona representante ) throws ModeloComunException;

    /**
     * Método que valida los datos de operaciones de la declaración.
     *
     * @param dto Declaración a validar.
     *
     * @return true si los datos de operaciones son válidos y, en caso contrario, false.
     *
     * @throws ModeloComunException Si ocurre alguna excepción durante la validación de los datos de operaciones.
     */
    boolean isDatosOperacionValidos( Declaracion dto ) throws ModeloComunException;

    /**
     * Método que valida los datos de un documento de operaciones.
     *
     * @param documento Datos del documento a validar.
     *
     * @return true si los datos del documento son válidos y, en caso contrario, false.
     *
     * @throws ModeloComunException Si ocurre alguna excepción durante la validación de los datos del documento.
     */
    boolean isDatosDocumentoValidos( DatosDocumento documento ) throws ModeloComunException;

    /**
     * Método que valida los bienes de una declaración.
     *
     * @param bienes Lista de bienes.
     * @param datosOperacion Datos de la operación a validar.
     *
     * @return true si la información de los bienes es válida y, en caso contrario, false.
     *
     * @throws ModeloComunException Si ocurre alguna excepción durante la validación de los bienes.
     */
    boolean validaBienes( List<Bien> bienes, DatosOperacion datosOperacion ) throws ModeloComunException;

    /**
     * Método que valida los datos de una autoliquidación.
     *
     * @param autoliquidacion Autoliquidación.
     * @param fecha Fecha para la que se validará la autoliquidación.
     *
     * @return true si los datos de la autoliquidación son válidos y, en caso contrario, false.
     *
     * @throws ModeloComunException Si ocurre alguna excepción durante la validación de la autoliquidación.
     */
    boolean isDatosAutoliquidacionValidos( Autoliquidacion600 autoliquidacion, Date fecha ) throws ModeloComunException;

    /**
     * Método que valida un número de justificante.
     *
     * @param justificante Número de justificante a validar.
     *
     * @return true si el número de justificante es válido y, en caso contrario, false.
     */
    boolean isJustificanteValido( String justificante );

    /**
     * Método que valida un CIF o un NIF.
     *
     * @param nif NIF a validar.
     * @param cif CIF a validar.
     *
     * @return true si el NIF o el CIF son válidos y, en caso contrario, false.
     */
    boolean isNifCifValido( String nif, String cif );

    /**
     * Método que valida el tipo de documento.
     *
     * @param tipoDocumento Tipo de documento a validar.
     *
     * @return true si el tipo de documento es válido y, en caso contrario, false.
     */
    boolean isTipoDocumentoValido( String tipoDocumento );

    /**
     * Método que valida el concepto de la operación.
     *
     * @param conceptoOperacion Concepto de la operación a validar.
     *
     * @return true si el concepto de la operación es válido y, en caso contrario, false.
     */
    boolean isConceptoOperacionValido( String conceptoOperacion );

    /**
     * Método que valida el tipo de operación seleccionado.
     *
     * @param tipoOperacion Tipo de operación a validar.
     *
     * @return true si la operación está seleccionada y, en caso contrario, false.
     */
    boolean isTipoOperacionValido( String tipoOperacion );

    /**
     * Método que valida los datos de una declaración del impuesto antes de guardar la declaración.
     *
     * @param declaracion Declaración del impuesto a validar.
     *
     * @return true si los datos introducidos hasta el momento de la presentación son visibles y en caso contrario, false.
     */
    boolean isPreValidacion( DEC declaracion );

    /**
     * Método que comprueba si la BI de la tarifa debe coincidir con la BI del documento.
     *
     * @param dto Declaración a comprobar.
     *
     * @return true si la BI de la tarifa debe coincidir con la BI del documento y, en caso contrario, false.
     */
    boolean isBaseImponibleValidaDatosOperacion( Declaracion dto );

    /**
     * Método que obtiene los mensajes de validación.
     *
     * @return Lista de mensajes de éxito o error.
     */
    List<Mensaje> getMensajes();

    /**
     * Método que obtiene los mensajes de validación.
     *
     * @return Lista de mensajes como cadenas.
     */
    List<String> getMensajesAsString();

    /**
     * Método que establece el objeto que ofrece el servicio REST para leer items.
     *
     * @param lectorItems Lector de items por REST.
     */
    void setLectorItems( LectorItems lectorItems );

    /**
     * Método que establece el objeto que ofrece el servicio REST para leer items para el modelo 600
     *
     * @param lectorItems600 Lector de items por REST.
     */
    void setLectorItems600( LectorItems600 lectorItems600 );

    /**
     * Método que comprueba si la fecha de devengo es válida. Debe ser el último día del mes anterior al que se acutaliza
     *
     * @param fecha Fecha de devengo de la declaración.
     *
     * @return si la fecha de devengo es válida
     */
    boolean isFechaDevengoUltimoDiaMesAnterior( Date fecha );

    boolean isFechaDevengoValida( String fechaDevengo, String nombreCampo, String seccion, int identificador );

    boolean isFechaLibroRegistroValida( String seccion, String fechaLibroRegistro, String fechaDevengo, int identificador );

}
