package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.ReferenciaCatastralUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Devengado;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.InformacionAdicional;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesRECC;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Validates the common sections of a tax declaration and collects every finding in the shared
 * mensajes list. Nearly every public check ends by returning
 * !GeneradorMensajes.contieneErrores(mensajes), so its boolean describes the whole list, not just
 * the call that returns it. Errors left by earlier checks or by other sections make later checks
 * return false as well. Nested guards such as "validate the address only if the personal data
 * passed" therefore also stop when an earlier, unrelated error is already in the list. The
 * instance also holds mutable state with no synchronisation: mensajes, the cached period list and
 * the rates already seen. One instance should serve one validation at a time.
 */
public class ValidadorComunImpl implements ValidadorComun {

    private static final String MENSAJE_CIEN_MILLONES = "100.000.000,00";
    public static final boolean VALIDA_PAIS = true;
    protected static final String MENSAJE_FORMATO_EMAIL = "Ejemplo: DIRECCIONCORREO@DOMINIO.COM";
    
    /**
     * Logger
     */
    private static Logger log = null;    
    /**
     * Lista de mensajes de error y advertencia del módulo.
     */
    public List<Mensaje> mensajes = null;
    /**
     * Manager para el acceso a los items.
     */
    private LectorItems lectorItems = null;
    /**
     * Modelo.
     */
    private String modelo;
    /**
     * Ejercicio.
     */
    private String ejercicio = null;
    /**
     * Versión del modelo.
     */
    private String version = null;
    /**
     * Tipo de periodo.
     */
    private int tipoPeriodo;
    /**
     * Lista de tipos de gravamen.
     */
    List<String> listaTiposGravamen = null;
    /**
     * Lista de periodos.
     */
    List<Item> listaPeriodos = null;
    /**
     * Módulo de cálculos del modelo.
     */
    private CalculosTributos calculosTributos = null;
    
    
    /**
     * Valida el código de administración proporcionado.
     *
     * @param administracion        código de administración.
     * @return {@code true} si el código de administración es válido;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de administración válidos.
     */
    @Override
    public boolean isAdministracionValida(String administracion, String nombreCampo, String seccion) throws ModeloComunException {

        // An empty administration is an error. Otherwise the value must be in the
        // "Administraciones" list, with identifier 0.
        if (StringUtils.isEmpty(administracion)) {
            getLog().info("error: administración obligatoria");
            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO);
        } else { // administración presente
            this.validaCampoEnLista(seccion, nombreCampo, administracion, ItemsTributos.ITEM_ADMINISTRACIONES, 0);
        }

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }


    /**
     * Valida el código de modelo de la declaración con el esperado.
     *
     * @param modelo            Código del modelo esperado.
     * @param modeloDeclaracion Código de modelo de la declaración.
     * @return {@code true} si el código de modelo es válido;
     *         {@code false} en caso contrario.
     */
    @Override
    public boolean isModeloValido(String modelo, String modeloDeclaracion, String nombreCampo, String seccion) {

        // Modelo obligatorio
        if (StringUtils.isEmpty(modeloDeclaracion)) {

            getLog().info("error: modelo obligatorio");
            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO);

        } else { // modelo presente

            // ¿Modelo correcto?
            if (!modelo.equals(modeloDeclaracion)) {

                // The message receives the declared model first and the expected one second. The
                // expected modelo must not be null.
                getLog().info("error: modelo erróneo");
                GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, modeloDeclaracion,
                            modelo);

            }

        } // fin else

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }


    /**
     * Valida el código de ejercicio de la declaración con el esperado por la versión del modelo.
     *
     * @param ejercicio            Ejercicio al cual corresponde la declaración.
     * @param ejercicioDeclaracion Valor de ejercicio.
     * @return {@code true} si el código de ejercicio es válido;
     *         {@code false} en caso contrario.
     */
    @Override
    public boolean isEjercicioValido(String ejercicio, String ejercicioDeclaracion, String nombreCampo, String seccion) {
        
        // Ejercicio obligatorio
        if (StringUtils.isEmpty(ejercicioDeclaracion)) {

            getLog().info("error: ejercicio obligatorio");
            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO);

        } else {
            // ¿Ejercicio correcto?
            if (!ejercicio.equals(ejercicioDeclaracion)) {
                
                getLog().info("error: ejercicio erróneo o incoherente con la versión del programa");
                // Same order as for the model: declared ejercicio first, expected second. The
                // expected ejercicio must not be null.
                GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, ejercicioDeclaracion, ejercicio);

            }

        } // fin else

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }


    /**
     * Valida el código de periodo proporcionado y que corresponde al proporcionado por el contribuyente
     * como período en que desea realizar la declaración.
     * En caso de ser éste incoherente con el actual en curso, se muestran advertencias de incoherencia.
     *
     * @param periodo    Código de periodo de la declaración.
     * @return {@code true} si el código de periodo es válido;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar lista de códigos de los periodos.
     */
    @Override
    public boolean isPeriodoValido(String periodo, String nombreCampo, String seccion) throws ModeloComunException {

        // Order of checks: an empty period is an error and ends the checks. A value missing from
        // the list for tipoPeriodo adds an error from the list check and skips the rest. A listed
        // value is compared with the current period. If it is also a last period, the ejercicio is
        // compared with the calendar year. Only the first two steps add errors; the two
        // comparisons add warnings.
        int tipoPeriodoSeleccionado;

        // periodo obligatorio
        if (StringUtils.isEmpty(periodo)) {
            getLog().info("error: periodo obligatorio");
            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO);
        } else { // periodo presente

            // ¿se encuentra en la lista?
            if (this.validaCampoEnLista(seccion, nombreCampo, periodo, PAModuloUtils.getPeriodoItem(this.tipoPeriodo))) {

                // With tipoPeriodo 4 the concrete type is derived from the chosen period code. The
                // cached listaPeriodos is then dropped so that getPeriodos below loads the list
                // for the derived type. Without the reset, the current-period comparison would run
                // against a list loaded earlier for a different type. After this call the cache
                // holds the derived type's list.
                if (4 == this.tipoPeriodo) {
                    // determino el tipo de declaracion segun el periodo presentado
                    tipoPeriodoSeleccionado = PAModuloUtils.getTipoPeriodoMensualOTrimestral(periodo, this.getLectorItems());

                    // se fuerza la recarga de la lista de periodos
                    this.listaPeriodos = null;

                } else {
                    // Any other tipoPeriodo is used as configured, and the cached period list is
                    // kept.
                    tipoPeriodoSeleccionado = this.tipoPeriodo;
                } // fin else

                // coincide con el actual
                if (PAModuloUtils.getPeriodoActual(tipoPeriodoSeleccionado, this.getPeriodos(tipoPeriodoSeleccionado)).equals(periodo)) {

                    // ¿muestro advertencia si es el último período?
                    if (this.isUltimoPeriodo(tipoPeriodoSeleccionado, periodo)) {

                        // Reached only when the chosen period is both the current period and a
                        // last period. The expected ejercicio is then the year before the current
                        // calendar year, read in the default time zone and locale. If the current
                        // year is Y, only ejercicio Y-1 avoids the warning. getEjercicio() must
                        // hold a numeric year; Integer.parseInt throws NumberFormatException on
                        // null or non-digit text.
                        Calendar cal = Calendar.getInstance (FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);

                        // el ejercicio debe ser el año anterior al actual
                        if ((cal.get(Calendar.YEAR) - 1) != Integer.parseInt(this.getEjercicio())) {
                            getLog().info("advertencia: el período de liquidación seleccionado no es coherente con el actualmente en curso");
                            GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ADVERTENCIA, "incoherente (con el período en curso)");
                        }

                    }

                } else { // no coincide con el actual
                    // A period that is not the current one only produces a warning, not an error.
                    getLog().info("advertencia: el período de liquidación seleccionado no es coherente con el actualmente en curso");
                    GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ADVERTENCIA, "incoherente (con el período en curso)");
                } // fin else

            } // fin if lista

        } // fin else

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }

    /**
     * Indica si la marca de complementaria se encuentra establecida en cuyo caso
     * el justificante es requerido.
     * La validación será lanzada con el identificador por defecto (0).
     *
     * @param isComplementaria                    Indicador de complementaria marcado.
     * @param justificanteComplementariaSustitutiva Justificante a validar.
     * @param modelo                              Modelo de la declaración.
     * @param seccion                             Sección de la declaración que valida.
     * @return {@code true} si no existen errores; {@code false} en otro caso.
     */
    @Override
    public boolean isDatosComplementariaValidos(boolean isComplementaria, String justificanteComplementariaSustitutiva,
                                                String modelo, String seccion) {

        // Complementaria variant with identifiers 0 and parent 0.
        return this.isDatosComplementariaSustitutivaValidos(isComplementaria, justificanteComplementariaSustitutiva,
                    modelo, seccion, true, 0, 0);

    }

    /**
     * Indica si la marca de complementaria se encuentra establecida en cuyo caso
     * el justificante es requerido.
     * La validación será lanzada con el identificador indicado.
     * 
     * @param isComplementaria                    Indicador de complementaria marcado.
     * @param justificanteComplementariaSustitutiva Justificante a validar.
     * @param modelo                              Modelo de la declaración.
     * @param seccion                             Sección de la declaración que valida.
     * @param identificador                       Identificador con el que lanzar las validaciones.
     * @return {@code true} si no existen errores; {@code false} en otro caso.
     */
    public boolean isDatosComplementariaValidos(boolean isComplementaria, String justificanteComplementariaSustitutiva,
                                                String modelo, String seccion, int identificador) {

        return this.isDatosComplementariaSustitutivaValidos(isComplementaria, justificanteComplementariaSustitutiva,
                    modelo, seccion, true, identificador, 0); 

    }

    /**
     * Indica si la marca de sustitutiva se encuentra establecida en cuyo caso
     * el justificante es requerido.
     * La validación será lanzada con el identificador por defecto (0).
     *
     * @param isSustitutiva                       Indicador de sustitutiva marcado.
     * @param justificanteComplementariaSustitutiva Justificante a validar.
     * @param modelo                              Modelo de la declaración.
     * @param seccion                             Sección de la declaración que valida.
     * @return {@code true} si no existen errores; {@code false} en otro caso.
     */
    public boolean isDatosSustitutivaValidos(boolean isSustitutiva, String justificanteComplementariaSustitutiva,
                                             String modelo, String seccion) {

        // Same check with the sustitutiva wording in the message.
        return this.isDatosComplementariaSustitutivaValidos(isSustitutiva, justificanteComplementariaSustitutiva,
                    modelo, seccion, false, 0, 0);

    }

    /**
     * Indica si la marca de sustitutiva se encuentra establecida en cuyo caso
     * el justificante es requerido.
     * La validación será lanzada con el identificador indicado.
     * 
     * @param isSustitutiva                       Indicador de sustitutiva marcado.
     * @param justificanteComplementariaSustitutiva Justificante a validar.
     * @param modelo                              Modelo de la declaración.
     * @param seccion                             Sección de la declaración que valida.
     * @param identificador                       Identificador con el que lanzar las validaciones.
     * @return {@code true} si no existen errores; {@code false} en otro caso.
     */
    public boolean isDatosSustitutivaValidos(boolean isSustitutiva, String justificanteComplementariaSustitutiva,
                                             String modelo, String seccion, int identificador) {

        return this.isDatosComplementariaSustitutivaValidos(isSustitutiva, justificanteComplementariaSustitutiva,
                    modelo, seccion, false, identificador, 0); 

    }

    /**
     * Indica si la marca de complementaria o sustitutiva se encuentra establecida en cuyo caso
     * el justificante es requerido.
     * La validación será lanzada con el identificador indicado.
     * 
     * @param isComplementariaSustitutiva         Indicador de complementaria o sustitutiva marcado.
     * @param justificanteComplementariaSustitutiva Justificante a validar.
     * @param modelo                              Modelo de la declaración.
     * @param seccion                             Sección de la declaración que valida.
     * @param complementaria                      Indica si se trata de complementaria (true) o sustitutiva (false)
     * @param identificador                       Identificador con el que lanzar las validaciones.
     * @param identificadorPadre                  Identificador de la sección padre.
     * @return {@code true} si no existen errores; {@code false} en otro caso.
     */
    public boolean isDatosComplementariaSustitutivaValidos(boolean isComplementariaSustitutiva,
                                                String justificanteComplementariaSustitutiva,
                                                String modelo, String seccion, boolean complementaria,
                                                int identificador, int identificadorPadre) {
        
        // Without the mark, the justificante must be empty. The complementaria flag only chooses
        // which mark the message asks for. With the mark, the justificante is validated. Only the
        // unmarked branch passes identificadorPadre to its message.
        if(!isComplementariaSustitutiva) {
            
            // justificante rellenado sin marcar complementaria o sustitutiva
            if (StringUtils.isNotEmpty(justificanteComplementariaSustitutiva)) {
    
                getLog().info("error: justificante de complementaria o sustitutiva sin marcar complementaria o sustitutiva");
                GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
                            GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, identificadorPadre, (complementaria==true?"establezca marca de autoliquidación complementaria":"establezca marca de autoliquidación sustitutiva"));
    
            } 
        } else {
            
            // The result of this check is not used directly; the return value below reads the
            // whole list.
            this.isJustificanteValido(justificanteComplementariaSustitutiva, modelo, seccion,
                        DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
                        identificador);
            
        }
            
        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }

    /**
     * Valida que los datos identificativos proporcionados en una declaración sean válidos.
     *
     * @param declaracion           Declaración de contribuyente o de sucesiones.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si los datos identificativos son válidos;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de administración válidos.
     */
    @Override
    public boolean isDatosIdentificativosValidos(DeclaracionBaseTributos declaracion, String seccion)
    throws ModeloComunException {

        // datos personales
        if (this.isDatosPersonalesValidos(ObjectUtilsComun.obtenerDatosPersonales(declaracion), 0, seccion)) {

            // datos dirección
            if (this.isDireccionValida(ObjectUtilsComun.obtenerDireccion(declaracion), 0, seccion)) {

                // se chequea que el código de provincia es el de Canarias
                if (declaracion.getCodProvincia().matches(PAValidacionUtils.CODIGOS_PROVINCIAS_CANARIAS)) {

                    // Only addresses whose province code is exactly 35 or 38 are cross-checked;
                    // matches needs the whole string to match, so "350" does not. The municipality
                    // code is mapped to its administration, and a different declared
                    // administration is an error. getCodProvincia() and getCodAdministracion()
                    // must not be null here.
                    try {
                        // coincidencia administracion-municipio
                        if (!declaracion.getCodAdministracion().equals(
                                    this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_MUNI_ADMIN,
                                                declaracion.getCodMunicipio())
                                )) {

                            GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "municipio");

                        } // fin if

                    } catch (ModeloComunException mce) {
                        // A failed lookup is rethrown with a new message; the original exception
                        // is not attached.
                        throw new ModeloComunException("no se ha podido obtener la lista de códigos de Municipios-Administraciones");
                    } // fin catch

                } // fin if provincia

            } // fin if

        } // fin if

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }


    /**
     * Valida que la persona proporcionada sea válida.
     *
     * @param persona               Datos de la persona.
     * @param seccion               Sección que se está validando.
     * @param codAdministracion     Código de administración en caso de carta de pago.
     *
     * @return {@code true} si los datos identificativos son válidos;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de administración válidos.
     */
    @Override
    public boolean isDatosIdentificativosValidos(Persona persona, String seccion, String codAdministracion) throws ModeloComunException {

        return this.isDatosIdentificativosValidos(persona, seccion, codAdministracion, 0);

    }

    /**
     * Valida que la persona proporcionada sea válida de acuerdo con el identificador proporcionado.
     *
     * @param persona               Datos de la persona.
     * @param seccion               Sección que se está validando.
     * @param codAdministracion     Código de administración en caso de carta de pago.
     * @param identificador         Identificador con el que mostrar los mensajes.
     *
     * @return {@code true} si los datos identificativos son válidos;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de administración válidos.
     */
    @Override
    public boolean isDatosIdentificativosValidos(Persona persona, String seccion, String codAdministracion,
                                                 int identificador) throws ModeloComunException {
    
        // datos personales
        if (this.isDatosPersonalesValidos(persona.getDatosPersonales(), identificador, seccion)) {
    
            // datos dirección
            if (this.isDireccionValida(persona.getDireccion(), identificador, seccion)) {

                // se chequea que el código de provincia es el de Canarias
                if (persona.getDireccion().getCodProvincia().matches(PAValidacionUtils.CODIGOS_PROVINCIAS_CANARIAS)) {

                    // Unlike the declaration variant, an empty codAdministracion skips the
                    // cross-check, so only callers that pass a code get it.
                    try {
                        // coincidencia administracion-municipio
                        if (StringUtils.isNotEmpty(codAdministracion) &&
                                    !codAdministracion.equals(this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_MUNI_ADMIN,
                                                persona.getDireccion().getCodMunicipio())
                                    )) {

                            GeneradorMensajes.addError(this.mensajes, seccion, DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre,
                                        GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "municipio");

                        } // fin if

                    } catch (ModeloComunException mce) {
                        throw new ModeloComunException("no se ha podido obtener la lista de códigos de Municipios-Administraciones");
                    } // fin catch

                } // fin if provincia

            } // fin if

        } // fin if

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }


    /**
     * Valida que la persona proporcionada sea válida.
     *
     * @param persona               Datos de la persona.
     * @param seccion               Sección que se está validando.
     *
     * @return {@code true} si la persona es válida;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de administración válidos.
     */
    @Override
    public boolean isPersonaValida(Persona persona, String seccion) throws ModeloComunException {

        return this.isPersonaValida(persona, 0, seccion, false);

    }

    /**
     * Valida que la persona proporcionada sea válida de acuerdo con el identificador proporcionado.
     *
     * @param persona               Datos de la persona.
     * @param seccion               Sección que se está validando.
     * @param identificador         Identificador con el que mostrar los mensajes.
     *
     * @return {@code true} si la persona es válida;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de administración válidos.
     */
    @Override
    public boolean isPersonaValida(Persona persona, int identificador, String seccion) throws ModeloComunException {

        return this.isPersonaValida(persona, identificador, seccion, false);

    }

    /**
     * Valida que la persona proporcionada sea válida de acuerdo con el identificador proporcionado.
     * El NIF de la persona debe ser de persona física.
     *
     * @param persona               Datos de la persona.
     * @param seccion               Sección que se está validando.
     * @param identificador         Identificador con el que mostrar los mensajes.
     *
     * @return {@code true} si la persona es válida;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de administración válidos.
     */
    @Override
    public boolean isPersonaSoloFisicaValida(Persona persona, int identificador, String seccion) throws ModeloComunException {

        // Same as isPersonaValida, but only NIF types of natural persons are accepted.
        return this.isPersonaValida(persona, identificador, seccion, true);

    }

    /**
     * Valida que la persona proporcionada sea válida de acuerdo con el identificador proporcionado.
     *
     * @param persona               Datos de la persona.
     * @param seccion               Sección que se está validando.
     * @param identificador         Identificador con el que mostrar los mensajes.
     * @param nifPersonaFisica      Indica si el NIF debe ser de persona física.
     *
     * @return {@code true} si la persona es válida;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de administración válidos.
     */
    private boolean isPersonaValida(Persona persona, int identificador, String seccion, boolean nifPersonaFisica) throws ModeloComunException {

        // datos personales
        if (this.isDatosPersonalesValidos(persona.getDatosPersonales(), identificador, seccion, nifPersonaFisica)) {

            // datos dirección
            this.isDireccionValida(persona.getDireccion(), identificador, seccion);

        } // fin if

        // The address is checked only if the personal data left no error in the list. There is no
        // administration cross-check here.
        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }


    /**
     * Valida que los datos identificativos proporcionados sean válidos.
     * Deben ser datos de persona física.
     *
     * @param datosPersonales       Datos identificativos.
     * @param identificador         Identificador de los datos identificativos.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si los datos identificativos son válidos;
     *         {@code false} en caso contrario.
     */
    @Deprecated
    @Override
    public boolean isDatosPersonalesSoloFisicaValidos(DatosPersonales datosPersonales, int identificador,
                                                      String seccion) throws ModeloComunException {

        // Passes the boolean flag, so this goes through the boolean overload, not the one taking a
        // list of entity types.
        return this.isDatosPersonalesValidos(datosPersonales, identificador, seccion, true);

    }

    /**
     * Valida que los datos identificativos proporcionados sean válidos.
     *
     * @param datosPersonales       Datos identificativos.
     * @param identificador         Identificador de los datos identificativos.
     * @param seccion               Sección que se está validando.
     * @param nifPersonaFisica      Indica si el NIF debe ser de persona física.
     * @return {@code true} si los datos identificativos son válidos;
     *         {@code false} en caso contrario.
     */
    @Deprecated
    @Override
    public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, int identificador,
                                            String seccion, boolean nifPersonaFisica) throws ModeloComunException {

        // NIF obligatorio
        if (this.isCampoValido(seccion, DatosPersonales.Campos.NIF.nombre, datosPersonales.getNif(),
                    DatosPersonales.Campos.NIF.formato, DatosPersonales.Campos.NIF.tamano, identificador, true)) {

            // chequeo el tipo de identificación del NIF
            if (PAValidacionUtils.isNifTipoEntidadValido(datosPersonales.getNif(), DatosPersonales.Campos.NIF.nombre,
                        seccion, identificador, 0, mensajes, nifPersonaFisica? NifCifUtils.getArrayEntidadesPersonasFisicas() : NifCifUtils.getArrayEntidadesTodas())) {

                // el NIF debe ser de persona física
                if (nifPersonaFisica) {

                    // The entity-type check above already used the list of natural-person types.
                    // This second test on isNifFisica adds its own error when the data mark the
                    // NIF as not belonging to a natural person.
                    if (!datosPersonales.isNifFisica()) {

                        getLog().info("error: nif persona jurídica no permitido");
                        GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador,
                                    "persona jurídica ");

                    } // fin if

                } // fin if
            } // fin if
        } // fin if

        // In this overload the name is checked only for IGIC and IGIC summary models, with the
        // short format, and for censal, special-regime censal and sucesiones models, with the long
        // format. Other models get no name check here.
        if(ModelosUtils.isModeloIgic(this.getModelo()) || ModelosUtils.isModeloResumenIgic(this.getModelo())) {
            this.isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(),
                        DatosPersonales.Campos.NOMBRE.formato, DatosPersonales.Campos.NOMBRE.tamano, identificador, true);
        } else if(ModelosUtils.isModeloCensal(this.getModelo()) || ModelosUtils.isModeloCensalRegimenEspecialEntidades(this.getModelo()) ||
                    ModelosUtils.isModeloSucesiones(this.getModelo())) {
            this.isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(),
                        DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.formato, DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, identificador, true);
        }

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }


    /**
     * Valida que los datos identificativos proporcionados sean válidos.
     * Deben ser datos de persona física.
     *
     * @param datosPersonales       Datos identificativos.
     * @param identificador         Identificador de los datos identificativos.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si los datos identificativos son válidos;
     *         {@code false} en caso contrario.
     */
    @Override
    public boolean isDatosPersonalesSoloFisicasValidos(DatosPersonales datosPersonales, int identificador,
            String seccion) throws ModeloComunException {
        
        return this.isDatosPersonalesValidos(datosPersonales, identificador, seccion, NifCifUtils.getArrayEntidadesPersonasFisicas());
        
    }
    
    /**
     * Valida que los datos identificativos proporcionados sean válidos.
     * Deben ser datos de persona jurídica.
     *
     * @param datosPersonales       Datos identificativos.
     * @param identificador         Identificador de los datos identificativos.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si los datos identificativos son válidos;
     *         {@code false} en caso contrario.
     */
    @Override
    public boolean isDatosPersonalesSoloJuridicasValidos(DatosPersonales datosPersonales, int identificador,
            String seccion) throws ModeloComunException {
        
        return this.isDatosPersonalesValidos(datosPersonales, identificador, seccion, NifCifUtils.getArrayEntidadesPersonasJuridicas());
        
    }

    /**
     * Valida que los datos identificativos proporcionados sean válidos.
     *
     * @param datosPersonales       Datos identificativos.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si los datos identificativos son válidos;
     *         {@code false} en caso contrario.
     */
    @Override
    public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, String seccion) throws ModeloComunException {
        
        return this.isDatosPersonalesValidos(datosPersonales, 0, seccion, NifCifUtils.getArrayEntidadesTodas());

    }
    
    /**
     * Valida que los datos identificativos proporcionados sean válidos.
     *
     * @param datosPersonales       Datos identificativos.
     * @param identificador         Identificador de los datos identificativos.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si los datos identificativos son válidos;
     *         {@code false} en caso contrario.
     */
    @Override
    public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, int identificador,
            String seccion) throws ModeloComunException {
        
        return this.isDatosPersonalesValidos(datosPersonales, identificador, seccion, NifCifUtils.getArrayEntidadesTodas());

    }
    
    /**
     * Valida que los datos identificativos proporcionados sean válidos.
     *
     * @param datosPersonales       Datos identificativos.
     * @param identificador         Identificador de los datos identificativos.
     * @param seccion               Sección que se está validando.
     * @param entidades             Tipos de entidades permitidas
     * @return {@code true} si los datos identificativos son válidos;
     *         {@code false} en caso contrario.
     */
    @Override
    public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, int identificador,
            String seccion, List<Integer> entidades) throws ModeloComunException {

        // NIF obligatorio
        if (this.isCampoValido(seccion, DatosPersonales.Campos.NIF.nombre, datosPersonales.getNif(),
                              DatosPersonales.Campos.NIF.formato, DatosPersonales.Campos.NIF.tamano, identificador, true)) {
            
            // chequeo el tipo de identificación del NIF
            PAValidacionUtils.isNifTipoEntidadValido(datosPersonales.getNif(), DatosPersonales.Campos.NIF.nombre,
                    seccion, identificador, 0, mensajes, entidades);
        }
        
        // nombre obligatorio
        if(!ModelosUtils.isModeloCensal(this.getModelo()) && !ModelosUtils.isModeloCensalRegimenEspecialEntidades(this.getModelo()) &&
                    !ModelosUtils.isModeloSucesiones(this.getModelo())) {
            // Every model except the censal, special-regime censal and sucesiones models uses the
            // short name format; those three use the long one. The anagram below is optional.
            this.isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(),
                        DatosPersonales.Campos.NOMBRE.formato, DatosPersonales.Campos.NOMBRE.tamano, identificador, true);
        } else {
            this.isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(),
                        DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.formato, DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, identificador, true);
        }
        
        // anagrama
        this.isCampoValido(seccion, DatosPersonales.Campos.ANAGRAMA.nombre, datosPersonales.getAnagrama(),
                    DatosPersonales.Campos.ANAGRAMA.formato, DatosPersonales.Campos.ANAGRAMA.tamano, identificador, false);

        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }


    /**
     * Valida que la información de la dirección sea válida.
     *
     * @param direccion             Información de la dirección.
     * @param identificador         Identificador de los datos identificativos.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si la información de la dirección es válida;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de provincia, municipio y
     *                              códigos postales válidos.
     */
    @Override
    public boolean isDireccionValida(Direccion direccion, int identificador, String seccion) throws ModeloComunException {

        // Plain address: no censal fields and no country handling. Province, municipality and
        // postal code are always checked against the Spanish lists.
        return this.isDireccionValida(direccion, Boolean.FALSE, Boolean.FALSE, identificador, 0, seccion);

    }
    
    /**
     * Valida que la información de la dirección sea válida.
     *
     * @param direccion             Información de la dirección.
     * @param identificador         Identificador de los datos identificativos.
     * @param identificadorPadre    Identificador de la sección padre.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si la información de la dirección es válida;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de provincia, municipio y
     *                              códigos postales válidos.
     */
    @Override
    public boolean isDireccionValida(Direccion direccion, int identificador, int identificadorPadre,
                                     String seccion) throws ModeloComunException {

        return this.isDireccionValida(direccion, Boolean.FALSE, Boolean.FALSE, identificador, identificadorPadre, seccion);

    }

    /**
     * Valida que la información de la dirección sea válida.
     *
     * @param direccion             Información de la dirección.
     * @param identificador         Identificador por el que mostrar los mensajes.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si la información de la dirección es válida;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de provincia, municipio y
     *                              códigos postales válidos.
     */
    @Override
    public boolean isDireccionSegunPaisValida(Direccion direccion, int identificador, String seccion) throws ModeloComunException {
        
        // Country-aware variant: the country decides whether the Spanish codes or the foreign
        // municipality are required.
        return this.isDireccionValida(direccion, Boolean.FALSE, Boolean.TRUE, identificador, 0, seccion);
        
    }

    /**
     * Valida que la información censal de la dirección sea válida.
     *
     * @param direccion             Información censal de la dirección.
     * @param identificador         Identificador por el que mostrar los mensajes.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si la información de la dirección es válida;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de provincia, municipio y
     *                              códigos postales válidos.
     */
    @Override
    public boolean isDireccionCensalValida(Direccion direccion, int identificador, String seccion) throws ModeloComunException {
        
        // Censal variant: adds tipo de número, calificador, bloque, portal, complemento, localidad
        // and email, and makes the number mandatory unless tipo de número is "SN".
        return this.isDireccionValida(direccion, Boolean.TRUE, Boolean.FALSE, identificador, 0, seccion);
        
    }

    
    /**
     * Valida que la información de la dirección sea válida.
     *
     * @param direccion             Información de la dirección.
     * @param validaDatosCensales   {@code true} si se deben validar los datos censales; {@code false}
     *                              en caso contrario.
     * @param validaPais            {@code true} si se debe validar el país; {@code false} en caso contrario.
     * @param identificador         Identificador por el que mostrar los mensajes.
     * @param identificadorPadre    Identificador de la sección padre.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si la información de la dirección es válida;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de provincia, municipio y
     *                              códigos postales válidos.
     */
    private boolean isDireccionValida(Direccion direccion, boolean validaDatosCensales, boolean validaPais, int identificador,
                                      int identificadorPadre, String seccion) throws ModeloComunException {

        // Stays 0 unless a parse succeeds. This is why an unparseable number also triggers the
        // zero-value error below. An over-long digit string such as one beyond the int range also
        // fails to parse.
        int intNumero = 0;

        // sigla
        this.validaCampoEnLista(seccion, Direccion.Campos.COD_SIGLA.nombre, direccion.getCodSigla(), ItemsTributos.ITEM_SIGLAS, identificador, identificadorPadre);

        // nombre vía
        this.isCampoValido(seccion, Direccion.Campos.NOMBRE_VIA.nombre, direccion.getNombreVia(),
                    Direccion.Campos.NOMBRE_VIA.formato, Direccion.Campos.NOMBRE_VIA.tamano, identificador, identificadorPadre, true);

        // tipo número - solo en los datos censales
        if (validaDatosCensales) {
            // Only the censal variant checks tipo de número against its list. The other variants
            // ignore it, so the "SN" rule below also applies only there.
            this.validaCampoEnLista(seccion, Direccion.Campos.TIPO_NUMERO.nombre, direccion.getTipoNumero(), ItemsTributos.ITEM_TIPOS_NUMERO, identificador, identificadorPadre);
        }

        // número - obligatorio en los datos censales
        if (validaDatosCensales) {

            // no se puede introducir valor si el tipo de número registrado es SIN NÚMERO
            if ("SN".equals(direccion.getTipoNumero())) {

                // With tipo de número "SN" any number is rejected. The message detail is empty.
                if (StringUtils.isNotEmpty(direccion.getNumero())) {
                    GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
                                identificador, identificadorPadre, "");
                } // fin if

            } else {
                // In the censal branch, a number starting with "0" skips the format and length
                // check and is parsed as an int instead. "007" parses to 7 and is accepted. "0" or
                // "000" parse to zero and get the value error. "0A" does not parse, so it gets the
                // format error, and because intNumero stays 0 it also gets the value error. Any
                // other non-empty number goes to isCampoValido, where it is mandatory.
                if (StringUtils.isNotEmpty(direccion.getNumero()) && StringUtils.left(direccion.getNumero(), 1).equals("0")) {
                    try {
                        intNumero = Integer.parseInt(direccion.getNumero());
                    } catch (NumberFormatException excepcion) {
                        GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                                    identificador, identificadorPadre, "formato incorrecto");
                    }
                    if (intNumero == 0) {
                        GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador,
                                    identificadorPadre, "valor " + direccion.getNumero());
                    }

                } else {
                    this.isCampoValido(seccion, Direccion.Campos.NUMERO.nombre, direccion.getNumero(),
                                Direccion.Campos.NUMERO.formato, Direccion.Campos.NUMERO.tamano, identificador, identificadorPadre, true);
                } // fin else
            } // fin else
        } else {
            // Same rule outside the censal data: a leading "0" means parse and reject zero, so
            // "05" passes and "00" fails. Other numbers get the usual format check, but here the
            // number is optional.
            if (StringUtils.isNotEmpty(direccion.getNumero()) && StringUtils.left(direccion.getNumero(), 1).equals("0")) {
                try {
                    intNumero = Integer.parseInt(direccion.getNumero());
                } catch (NumberFormatException excepcion) {
                    GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                                identificador, identificadorPadre, "formato incorrecto");
                }
                if (intNumero == 0) {
                    GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador,
                                identificadorPadre, "valor " + direccion.getNumero());
                }

            } else {
                this.isCampoValido(seccion, Direccion.Campos.NUMERO.nombre, direccion.getNumero(),
                            Direccion.Campos.NUMERO.formato, Direccion.Campos.NUMERO.tamano, identificador, identificadorPadre, false);
            } // fin else
        } // fin else

        // calificador número - solo en los datos censales
        if (validaDatosCensales) {
            this.isCampoValido(seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre, direccion.getCalificadorNumero(),
                        Direccion.Campos.CALIFICADOR_NUMERO.formato, Direccion.Campos.CALIFICADOR_NUMERO.tamano, identificador, identificadorPadre, false);
        } // fin if

        // bloque - solo en los datos censales
        if (validaDatosCensales) {
            this.isCampoValido(seccion, Direccion.Campos.BLOQUE.nombre, direccion.getBloque(),
                        Direccion.Campos.BLOQUE.formato, Direccion.Campos.BLOQUE.tamano, identificador, identificadorPadre, false);
        } // fin if

        // portal - solo en los datos censales
        if (validaDatosCensales) {
            this.isCampoValido(seccion, Direccion.Campos.PORTAL.nombre, direccion.getPortal(),
                        Direccion.Campos.PORTAL.formato, Direccion.Campos.PORTAL.tamano, identificador, identificadorPadre, false);
        } // fin if

        // escalera
        this.isCampoValido(seccion, Direccion.Campos.ESCALERA.nombre, direccion.getEscalera(),
                    Direccion.Campos.ESCALERA.formato, Direccion.Campos.ESCALERA.tamano, identificador, identificadorPadre, false);

        // piso
        this.isCampoValido(seccion, Direccion.Campos.PISO.nombre, direccion.getPiso(),
                    Direccion.Campos.PISO.formato, Direccion.Campos.PISO.tamano, identificador, identificadorPadre, false);

        // puerta
        this.isCampoValido(seccion, Direccion.Campos.PUERTA.nombre, direccion.getPuerta(),
                    Direccion.Campos.PUERTA.formato, Direccion.Campos.PUERTA.tamano, identificador, identificadorPadre, false);

        // complemento - solo en los datos censales
        if (validaDatosCensales) {
            this.isCampoValido(seccion, Direccion.Campos.COMPLEMENTO.nombre, direccion.getComplemento(),
                        Direccion.Campos.COMPLEMENTO.formato, Direccion.Campos.COMPLEMENTO.tamano, identificador, identificadorPadre, false);
        } // fin if

        // localidad - solo en los datos censales
        if (validaDatosCensales) {
            this.isCampoValido(seccion, Direccion.Campos.LOCALIDAD.nombre, direccion.getLocalidad(),
                        Direccion.Campos.LOCALIDAD.formato, Direccion.Campos.LOCALIDAD.tamano, identificador, identificadorPadre, false);
        } // fin if

        // email - solo en los datos censales
        if (validaDatosCensales) {
            // This check uses its own pattern and sample text instead of EMAIL.formato. Its
            // character classes hold only uppercase letters, and the last dot-separated label must
            // be two or more letters.
            this.isCampoValido(seccion, Direccion.Campos.EMAIL.nombre, direccion.getEmail(),
                        "^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$",
                        "Ejemplo: DIRECCIONCORREO@DOMINIO.COM", Direccion.Campos.EMAIL.tamano, identificador, identificadorPadre, false);
        } // fin if

        // validación del país
        if (validaPais) {
            // código país
            this.validaCampoEnLista(seccion, Direccion.Campos.COD_PAIS.nombre, direccion.getCodPais(), ItemsTributos.ITEM_PAIS, identificador, identificadorPadre);

            // Only Spain ("ES") gets the province, municipality and postal code checked against
            // their lists. Any other value, empty included, must leave those three blank and fill
            // the foreign municipality. The country list check above lets a blank value through,
            // so a blank country ends up in the foreign branch.
            if ("ES".equals(direccion.getCodPais())) {
                // código provincia
                this.validaCampoEnLista(seccion, Direccion.Campos.COD_PROVINCIA.nombre, direccion.getCodProvincia(), ItemsTributos.ITEM_PROVINCIAS, identificador, identificadorPadre);

                // código municipio y coincidencia provincia-municipio
                this.isMunicipioValido(direccion.getCodMunicipio(), direccion.getCodProvincia(), seccion, identificador, identificadorPadre);

                // Código Postal
                this.isCodigoPostalValido(direccion.getCodPostal(), direccion.getCodMunicipio(), seccion, identificador, identificadorPadre);
            } else {
                // no debe informarse la provincia
                if (StringUtils.isNotEmpty(direccion.getCodProvincia())) {
                    GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_PROVINCIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
                                identificador, identificadorPadre, "para países distintos de España");
                }

                // no debe informarse el municipio
                if (StringUtils.isNotEmpty(direccion.getCodMunicipio())) {
                    GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
                                identificador, identificadorPadre,"para países distintos de España");
                }

                // municipio extranjero
                this.isCampoValido(seccion, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, direccion.getMunicipioExtranjero(),
                            Direccion.Campos.MUNICIPIO_EXTRANJERO.formato, Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, identificador, identificadorPadre, true);

                // no debe informarse el código postal
                if (StringUtils.isNotEmpty(direccion.getCodPostal())) {
                    GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_POSTAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
                                identificador, identificadorPadre, "para países distintos de España");
                }
            }
        } else {
            // código provincia
            this.validaCampoEnLista(seccion, Direccion.Campos.COD_PROVINCIA.nombre, direccion.getCodProvincia(), ItemsTributos.ITEM_PROVINCIAS, identificador, identificadorPadre);

            // código municipio y coincidencia provincia-municipio
            this.isMunicipioValido(direccion.getCodMunicipio(), direccion.getCodProvincia(), seccion, identificador, identificadorPadre);

            // Código Postal
            this.isCodigoPostalValido(direccion.getCodPostal(), direccion.getCodMunicipio(), seccion, identificador, identificadorPadre);
        } // fin else

        // teléfono
        this.isCampoValido(seccion, Direccion.Campos.TELEFONO.nombre, direccion.getTelefono(),
                    Direccion.Campos.TELEFONO.formato, Direccion.Campos.TELEFONO.tamano, identificador, identificadorPadre, false);

        // teléfono móvil
        this.isCampoValido(seccion, Direccion.Campos.TELEFONO_MOVIL.nombre, direccion.getTelefonoMovil(),
                    Direccion.Campos.TELEFONO_MOVIL.formato, Direccion.Campos.TELEFONO.tamano, identificador, identificadorPadre, false);

        // fax
        this.isCampoValido(seccion, Direccion.Campos.FAX.nombre, direccion.getFax(),
                    Direccion.Campos.FAX.formato, Direccion.Campos.FAX.tamano, identificador, identificadorPadre, false);

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }

    /**
     * Valida que la información de la dirección esté vacía.
     *
     * @param direccion             Información de la dirección.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si la dirección está vacía;
     *         {@code false} en caso contrario.
     */
    @Override
    public boolean isDireccionVacia(Direccion direccion, String seccion) {

        // A null address counts as empty and adds no message. Otherwise every filled field gets
        // its own error, so several can be reported in one call.
        if (direccion == null)
            return true;
        
        // sigla
        if (StringUtils.isNotEmpty(direccion.getCodSigla())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.COD_SIGLA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }
        
        // descripción sigla
        if (StringUtils.isNotEmpty(direccion.getDescSigla())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.DESC_SIGLA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // nombre vía
        if (StringUtils.isNotEmpty(direccion.getNombreVia())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.NOMBRE_VIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // tipo número
        if (StringUtils.isNotEmpty(direccion.getTipoNumero())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.TIPO_NUMERO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // número
        if (StringUtils.isNotEmpty(direccion.getNumero())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.NUMERO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // calificador número
        if (StringUtils.isNotEmpty(direccion.getCalificadorNumero())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // bloque
        if (StringUtils.isNotEmpty(direccion.getBloque())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.BLOQUE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // portal
        if (StringUtils.isNotEmpty(direccion.getPortal())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.PORTAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // escalera
        if (StringUtils.isNotEmpty(direccion.getEscalera())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.ESCALERA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // piso
        if (StringUtils.isNotEmpty(direccion.getPiso())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.PISO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // puerta
        if (StringUtils.isNotEmpty(direccion.getPuerta())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.PUERTA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // complemento
        if (StringUtils.isNotEmpty(direccion.getComplemento())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.COMPLEMENTO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // localidad
        if (StringUtils.isNotEmpty(direccion.getLocalidad())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.LOCALIDAD.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // email
        if (StringUtils.isNotEmpty(direccion.getEmail())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.EMAIL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // código provincia
        if (StringUtils.isNotEmpty(direccion.getCodProvincia())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.COD_PROVINCIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // desc provincia
        if (StringUtils.isNotEmpty(direccion.getDescProvincia())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.DESC_PROVINCIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // código municipio
        if (StringUtils.isNotEmpty(direccion.getCodMunicipio())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.COD_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // desc municipio
        if (StringUtils.isNotEmpty(direccion.getDescMunicipio())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.DESC_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // municipio extranjero
        if (StringUtils.isNotEmpty(direccion.getMunicipioExtranjero())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // código postal
        if (StringUtils.isNotEmpty(direccion.getCodPostal())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.COD_POSTAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // teléfono
        if (StringUtils.isNotEmpty(direccion.getTelefono())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.TELEFONO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // teléfono móvil
        if (StringUtils.isNotEmpty(direccion.getTelefonoMovil())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.TELEFONO_MOVIL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // fax
        if (StringUtils.isNotEmpty(direccion.getFax())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.FAX.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // código país
        if (StringUtils.isNotEmpty(direccion.getCodPais())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.COD_PAIS.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // desc país
        if (StringUtils.isNotEmpty(direccion.getDescPais())) {
            GeneradorMensajes.addError(this.getMensajes(), seccion, Direccion.Campos.DESC_PAIS.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, ", dirección no permitida");
        }

        // The result reflects the whole list, so earlier errors elsewhere also make the address
        // count as not empty.
        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }


    /**
     * Valida que el código de municipio exista y que corresponde con la provincia indicada.
     * La validación será lanzada con el identificador por defecto (0).
     *
     * @param codMunicipio          Código de municipio.
     * @param codProvincia          Código de provincia.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si el municipio es válido;
     *         {@code false} en caso contrario.
     */
    public boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion) {

        return this.isMunicipioValido(codMunicipio, codProvincia, seccion, 0, 0);

    }

    /**
     * Valida que el código de municipio exista y que corresponde con la provincia indicada.
     * El identificador para mostrar los mensajes se pasa por parámetro.
     *
     * @param codMunicipio          Código de municipio.
     * @param codProvincia          Código de provincia.
     * @param seccion               Sección que se está validando.
     * @param identificador         Identificador con el que mostrar los mensajes.
     * @return {@code true} si el municipio es válido;
     *         {@code false} en caso contrario.
     */
    @Override
    public boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion, int identificador) {

        return this.isMunicipioValido(codMunicipio, codProvincia, seccion, identificador, 0);

    }

    /**
     * Valida que el código de municipio exista y que corresponde con la provincia indicada.
     * El identificador para mostrar los mensajes se pasa por parámetro.
     *
     * @param codMunicipio          Código de municipio.
     * @param codProvincia          Código de provincia.
     * @param seccion               Sección que se está validando.
     * @param identificador         Identificador con el que mostrar los mensajes.
     * @param identificadorPadre    Identificador de la sección padre.
     * @return {@code true} si el municipio es válido;
     *         {@code false} en caso contrario.
     */
    public boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion,
                                     int identificador, int identificadorPadre) {

        try {
            // The helper adds its own messages. A failure to read the code lists is turned into an
            // error on the municipality field and false, instead of being propagated.
            return PAValidacionUtils.isMunicipioValido(codMunicipio, codProvincia, seccion,
                                                       identificador, identificadorPadre, true,
                                                       this.getMensajes(), this.getLectorItems());
        } catch (ModeloComunException fnfe) {
            GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                        identificador, "no se ha podido obtener la lista de códigos para el municipio " + codMunicipio);

            return false;
        }
    }


    /**
     * Valida que el código postal introducido en la dirección sea conforme al municipio indicado.
     * La validación será lanzada con el identificador por defecto (0).
     *
     * @param codPostal             Código postal.
     * @param codMunicipio          Código de municipio.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si el código postal es válido;
     *         {@code false} en caso contrario.
     * @throws ModeloComunException Excepción producida al recuperar la lista de códigos de provincia, municipio y
     *                              códigos postales válidos.
     */
    public boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion) throws ModeloComunException {

        return this.isCodigoPostalValido(codPostal, codMunicipio, seccion, 0, 0);

    }

    /**
     * Valida que el código postal introducido en la dirección sea conforme al municipio indicado.
     * El identificador para mostrar los mensajes se pasa por parámetro.
     *
     * @param codPostal             Código postal.
     * @param codMunicipio          Código de municipio.
     * @param seccion               Sección que se está validando.
     * @param identificador         Identificador con el que mostrar los mensajes.
     * @return {@code true} si el código postal es válido;
     *         {@code false} en caso contrario.
     */
    @Override
    public boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion,
                                        int identificador) {

        return this.isCodigoPostalValido(codPostal, codMunicipio, seccion, identificador, 0);

    }

    /**
     * Valida que el código postal introducido en la dirección sea conforme al municipio indicado.
     * El identificador para mostrar los mensajes se pasa por parámetro.
     *
     * @param codPostal             Código postal.
     * @param codMunicipio          Código de municipio.
     * @param seccion               Sección que se está validando.
     * @param identificador         Identificador con el que mostrar los mensajes.
     * @param identificadorPadre    Identificador de la sección padre.
     * @return {@code true} si el código postal es válido;
     *         {@code false} en caso contrario.
     */
    public boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion,
                                        int identificador, int identificadorPadre) {

        try {
            // Same treatment for the postal code: a lookup failure becomes an error and false.
            return PAValidacionUtils.isCodigoPostalValido(codPostal, codMunicipio, seccion, identificador, identificadorPadre, true,
                                                          this.getMensajes(), this.getLectorItems());
        } catch (ModeloComunException fnfe) {
            GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_POSTAL.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                        identificador, identificadorPadre, "no se ha podido obtener la lista de códigos para el código postal " + codPostal);

            return false;
        }
    }


    /**
     * Valida la fecha de nacimiento proporcionada por el contribuyente.
     *
     * @param persona               Datos de la persona del contribuyente.
     * @param seccion               Sección que se está validando.
     * @param identificador         Identificador con el que mostrar los mensajes.
     *
     * @return {@code true} si la fecha de nacimiento se introduce para persona física y está presente y su
     *         formato es válido; {@code false} en caso de que no se introduzca para persona física o esté vacía
     *         o su formato sea inválido.
     *         Si la persona no es física y ésta tiene fecha de nacimiento se lanza un error de incoherencia,
     *         devolviendo {@code false}; {@code true} en otro caso.
     */
    @Override
    public boolean isFechaNacimientoValida(Persona persona, String seccion, int identificador) {

        // persona física
        if (persona.getDatosPersonales().isNifFisica()) {

            // formato fecha
            if (this.isFormatoFechaValido(seccion, persona.getDatosPersonales().getFechaNacimiento(),
                        DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, identificador, 0, true)) {

                // fecha inferior a la mínima: error
                if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(persona.getDatosPersonales().getFechaNacimiento()))){
                    // The lower bound is checked first, so a date that is both too early and
                    // otherwise wrong gets only this error.
                    GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador,
                                "no puede ser inferior a 01/01/1800");
                }

                // fecha superior a la actual: error
                else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(persona.getDatosPersonales().getFechaNacimiento()))) {

                    getLog().info("error: la fecha de devengo es inferior a la fecha de fallecimiento del causante");
                    GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
                                GeneradorMensajes.CODIGO_ERRONEO, identificador, "no puede ser superior a la actual ");

                } // fin else

            } // fin if formato fecha

        } else {
            // "__/__/____" is treated as an empty date, so a blank input mask does not count as a
            // birth date for a legal person.
            if (StringUtils.isNotEmpty(persona.getDatosPersonales().getFechaNacimiento()) && !"__/__/____".equals(persona.getDatosPersonales().getFechaNacimiento())) {
                getLog().info("error: fecha de nacimiento incoherente con persona jurídica");
                GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
                    GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "persona jurídica ");
            } // fin if
        }

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }

    /**
     * Valida la fecha de fallecimiento proporcionado por el contribuyente para el ejercicio introducido.
     *
     * @param fechaFallecimiento    Fecha de fallecimiento a validar.
     * @param ejercicio             Año de referencia para las fechas.
     * @param seccion               Sección donde se ha introducido el dato.
     * @param identificador         Identificador con el que mostrar el mensaje en caso de incoherencia.
     *
     * @return {@code true} si el fecha de fallecimiento está presente, tiene formato válido, la fecha corresponde
     *         al ejercicio y no es superior a la fecha actual; {@code false} en otro caso.
     */
    @Override
    public boolean isFechaFallecimientoValida(String fechaFallecimiento, String ejercicio, String seccion, int identificador) {

        // Formato fecha
        if (this.isFormatoFechaValido(seccion, fechaFallecimiento, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, identificador, 0, true)) {

            // incoherente con el ejercicio de la versión del modelo
            if (this.isFechaDentroEjercicio(fechaFallecimiento, ejercicio, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, seccion,
                        identificador)) {

                // una fecha futura
                if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaFallecimiento))) {

                    getLog().info("error: la fecha de fallecimiento es futura");

                    GeneradorMensajes.addError(this.mensajes, seccion,
                                DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre,
                                GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, "no puede ser posterior a la actual");

                } // fin if

            } // fin if dentro del ejercicio

        } // fin if formato


        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }


    /**
     * Valida la fecha proporcionado por el contribuyente para el ejercicio introducido.
     * Se requiere el formato de fecha.
     *
     * @param fecha                 Fecha a validar.
     * @param ejercicio             Año de referencia para las fechas.
     * @param campo                 Campo de la fecha.
     * @param seccion               Sección donde se ha introducido el dato.
     * @param identificador         Identificador con el que mostrar el mensaje en caso de incoherencia.
     *
     * @return {@code true} si la fecha se adapta al ejercicio; {@code false} en otro caso.
     */
    @Override
    public boolean isFechaDentroEjercicio(String fecha, String ejercicio, String campo, String seccion, int identificador) {

        // la fecha debe terminar con el año del ejercicio
        if (!fecha.endsWith(ejercicio)) {

            // The date is expected as text ending in the year, for example dd/mm/aaaa. It passes
            // when its last characters equal ejercicio. fecha must not be null; callers check the
            // format first.
            getLog().info("error: " + campo + " incompatible con el ejercicio de esta versión del programa");

            GeneradorMensajes.addError(this.mensajes, seccion, campo, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador,
                        "incompatible con el ejercicio de esta versión del programa");

        } // fin if

        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }


    /**
     * Valida la coherencia entre los datos de la declaración a ingresar/solicitar según el
     * resultado de la autoliquidación, el tipo de resultado y la forma de pago.
     *
     * @param declaracion           Declaración.
     * @param tipoPeriodo           Tipo de periodo.
     * @param devolverCualquierPeriodo Devolver resultado de cualquier periodo
     * @param existenDatosAutoliquidacion {@code true} si existen datos en la autoliquidación. {@code false}
     *                                                en caso contrario.
     * @return {@code true} si los datos de la declaración son coherentes entre sí; {@code false} en otro caso.
     */
    @Override
    public boolean isResultadoValido(DeclaracionBaseTributos declaracion, int tipoPeriodo,
                                     boolean devolverCualquierPeriodo, boolean existenDatosAutoliquidacion) {

        // valido el tipo de resultado seleccionado según el resultado de la autoliquidación
        if (this.isTipoResultadoValido(declaracion, existenDatosAutoliquidacion)) {

            // coincidencia del resultado ingreso/devolución/a compensar con el valor del resultado final
            if (this.isImporteResultadoValido(declaracion, tipoPeriodo, devolverCualquierPeriodo, existenDatosAutoliquidacion)) {

                // Validación de la forma de pago
                if (this.isFormaDePagoValida(declaracion.getFormaPago(), declaracion.isIngreso())) {

                    // datos iban
                    this.isDatosIbanValidos(declaracion.getFormaPago(), declaracion.isIngreso(), declaracion.isDevolucion(),
                                            declaracion.getIbanIngreso().getCodigoIban(), declaracion.getIbanDevolucion().getCodigoIban());

                } // fin if

            } // fin if


        } // fin if

        // Each step runs only if the previous one left no error in the whole list. The IBAN data
        // are therefore checked only after the result type, the amounts and the forma de pago have
        // all passed. getIbanIngreso() and getIbanDevolucion() must not be null here.
        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }


    /**
     * Valida que el tipo de resultado sea el adecuado según los resultados de la autoliquidación
     * (ingreso, devolución, a compensar).
     *
     * @param declaracion           Declaración.
     * @param existenDatosAutoliquidacion {@code true} si existen datos en la autoliquidación. {@code false}
     *                                                en caso contrario.
     * @return {@code true} si el tipo de resultado es válido según los resultados de la autoliquidación;
     *         {@code false} en otro caso.
     */
    public boolean isTipoResultadoValido(DeclaracionBaseTributos declaracion, boolean existenDatosAutoliquidacion) {

        String tipoResultadoEsperado;

        // Resultado obligatorio
        if (StringUtils.isEmpty(declaracion.getTipoResultado())) {

            getLog().info("error: Tipo de resultado seleccionado nulo/vacio");
            // All result-related findings in this and the following checks go to section "0900",
            // whatever section the caller works on.
            GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);

            // Returns at once, so an empty selection gets only the mandatory error and no mismatch
            // message.
            return false;

        } // fin if

        // Expected result type, by priority: an ingreso above zero gives "I". Otherwise a
        // devolución above zero gives "D". Otherwise a non-null compensar, zero included, gives
        // "C". Otherwise "S". Example: ingreso 0, devolución null, compensar 0 gives "C"; all
        // three null gives "S". Only this order decides, so an ingreso of 10 wins over any
        // devolución.
        if (declaracion.getImporteIngreso() != null && declaracion.getImporteIngreso().doubleValue() > 0) {
            tipoResultadoEsperado = DeclaracionBaseTributos.TIPO_INGRESO;

        } else if (declaracion.getImporteDevolucion() != null && declaracion.getImporteDevolucion().doubleValue() > 0) {
            tipoResultadoEsperado = DeclaracionBaseTributos.TIPO_DEVOLVER;

        } else if (declaracion.getImporteCompensar() != null && declaracion.getImporteCompensar().doubleValue() >= 0) {
            tipoResultadoEsperado = DeclaracionBaseTributos.TIPO_COMPENSAR;

        } else {
            tipoResultadoEsperado = DeclaracionBaseTributos.TIPO_SIN_ACTIVIDAD;
        } // fin else

        // el resultado es sin actividad y la autoliquidación tiene datos
        if (tipoResultadoEsperado.equals("S") && existenDatosAutoliquidacion &&
                declaracion .getResultadoAutoliquidacion() == null) {
            // Applies when "S" is expected only because no result amounts are present, yet the
            // autoliquidación has data and no resultado. This specific error is added instead of
            // the generic mismatch. The declared tipo is not compared in that case.
            getLog().info("error: Tipo de resultado erróneo incoherente con datos en la liquidación");
            GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre,
                        GeneradorMensajes.CODIGO_ERRONEO, "no puede ser establecido porque existen únicamente datos relativos a bases. Introduzca valores de cuotas "
                                   + "o elimine las bases si se trata de una declaración sin actividad");
        } else if (!tipoResultadoEsperado.equals(declaracion.getTipoResultado())) {
            getLog().info("error: Tipo de resultado erróneo. Incoherente");
            GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre,
                        GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "resultado de la declaración");
        } // fin else

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }


    /**
     * Valida que el valor de las casillas correspondientes al importe de la autoliquidación final
     * se correspondan también con el tipo de resultado.
     * Además, valida que los importes a pagar, devolver o compensar, según corresponda, coincidan
     * con el resultado final de la autoliquidación.
     *
     * @param declaracion           Declaración.
     * @param tipoPeriodo           Tipo de periodo.
     * @param devolverCualquierPeriodo Devolver resultado de cualquier periodo
     * @param existenDatosAutoliquidacion {@code true} si existen datos en la autoliquidación. {@code false}
     *                                                en caso contrario.
     *
     * @return {@code true} si el importe resultado es válido;
     *         {@code false} en otro caso.
     */
    public boolean isImporteResultadoValido(DeclaracionBaseTributos declaracion, int tipoPeriodo,
                                            boolean devolverCualquierPeriodo, boolean existenDatosAutoliquidacion) {

        // la resolución es a ingresar
        if (declaracion.isIngreso()) {

            // existe el resultado
            if (declaracion.getResultadoAutoliquidacion() != null && !(declaracion.getResultadoAutoliquidacion().doubleValue() <= 0)) {

                // comparo el importe del resultado con el existente en el campo a ingresar
                if (this.isImporteResultadoCalculadoIgualImporteResultado(declaracion.getResultadoAutoliquidacion(), declaracion.getImporteIngreso(),
                            DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre, ConstantesSeccionesComun.SECCION_RESULTADO)) {

                    this.validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre, declaracion.getImporteIngreso(), false,
                                ConstantesSeccionesComun.SECCION_RESULTADO, true);

                } // fin if

            } else { // no existe resultado
                // A result to pay needs a resultado strictly above zero; null, zero or negative
                // values land here. The ingreso, devolución and compensar blocks are evaluated
                // independently, so more than one may add messages for the same declaration.
                GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre,
                            GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "resultado de la declaración: " + declaracion.getResultadoAutoliquidacion());
            } // fin else

        } // fin if

        // la resolución es a devolver
        if (declaracion.isDevolucion()) {

            // existe el resultado (negativo)
            if (declaracion.getResultadoAutoliquidacion() != null && !(declaracion.getResultadoAutoliquidacion().doubleValue() >= 0)) {

                // comparo el importe del resultado con el existente en el campo a devolver
                if (this.isImporteResultadoCalculadoIgualImporteResultado(declaracion.getResultadoAutoliquidacion(), declaracion.getImporteDevolucion(),
                            DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, ConstantesSeccionesComun.SECCION_RESULTADO)) {

                    // The period rule runs only if the refund amount passes validarCasilla and
                    // devolverCualquierPeriodo is false. A refund is then accepted only in the
                    // last period for tipoPeriodo. That period comes from getPeriodos, so it
                    // depends on whatever period list is currently cached.
                    if (this.validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, declaracion.getImporteDevolucion(), false,
                                                ConstantesSeccionesComun.SECCION_RESULTADO, true) && !devolverCualquierPeriodo) {

                        // comparo el último período con el seleccionado por el usuario
                        if (!PAModuloUtils.getUltimoPeriodo(tipoPeriodo, this.getPeriodos(tipoPeriodo)).equals(declaracion.getPeriodo())) {

                            // el resultado es una devolución pero no se trata del último período: error
                            getLog().info("error: Tipo de resultado incoherente con el peródo de la declaración");
                            GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre,
                                        GeneradorMensajes.CODIGO_NO_PERMITIDO, "en el período de liquidación seleccionado");

                        } // fin if

                    } // fin if

                } // fin if

            } else { // no existe resultado
                // A refund needs a resultado strictly below zero; null, zero or positive values
                // land here.
                GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre,
                            GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "resultado de la declaración: " + declaracion.getResultadoAutoliquidacion());
            } // fin else

        } // fin if

        // la resolución es a compensar
        if (declaracion.isAcompensar()) {

            // existe el resultado
            if (declaracion.getResultadoAutoliquidacion() != null && !(declaracion.getResultadoAutoliquidacion().doubleValue() > 0)) {

                // comparo el importe del resultado con el existente en el campo a compensar
                if (this.isImporteResultadoCalculadoIgualImporteResultado(declaracion.getResultadoAutoliquidacion(), declaracion.getImporteCompensar(),
                            DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre, ConstantesSeccionesComun.SECCION_RESULTADO)) {

                    this.validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre, declaracion.getImporteCompensar(), false,
                                ConstantesSeccionesComun.SECCION_RESULTADO, true);

                } // fin if

            } else { // no existe resultado
                // Compensation accepts a resultado of zero or below; only null or a positive value
                // lands here.
                GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre,
                            GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "resultado de la declaración: " + declaracion.getResultadoAutoliquidacion());
            } // fin else

        } // fin if

        // declaración sin actividad pero con datos introducidos en la autoliquidación
        if (declaracion.getSinActividad() && (existenDatosAutoliquidacion || declaracion.getResultadoAutoliquidacion() != null)) {
            // Runs regardless of the three blocks above. A "sin actividad" declaration is rejected
            // when the autoliquidación has data or when any resultado is present, zero included.
            getLog().info("error: Tipo de resultado 'Sin Actividad' no permitido, existen datos en la declaración ");
            GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre,
                        GeneradorMensajes.CODIGO_NO_PERMITIDO, "resultado 'sin actividad' incompatible con datos en la declaración");
        } // fin if

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }


    /**
     * Valida que la forma de pago esté rellena y se ajuste al modelo si es a ingresar o esté en blanco si no lo es.
     *
     * @param formaPago             Forma de pago.
     * @param isIngreso             Indica si el resultado de la autoliquidación es a ingresar.
     *
     * @return {@code true} si la forma de pago es válida; {@code false} en otro caso.
     */
    @Override
    public boolean isFormaDePagoValida(String formaPago, boolean isIngreso) {

        // forma de pago presente
        if (StringUtils.isNotEmpty(formaPago)) {

            // For a result to pay on a model that only allows telematic presentation, the helper
            // gets "2" as an extra argument. Other models, and results not to pay, use the general
            // check. A blank forma de pago reaches the helper only when the result is to pay, so
            // it may stay empty for refunds, compensation or no activity.
            if (isIngreso) {
                if (PAModuloUtils.isModeloSoloPresentacionTelematica(this.getModelo())) {

                    PAValidacionUtils.isFormaPagoValida(formaPago, PAModuloUtils.PRESENTACION_TELEMATICA,
                                     isIngreso, ConstantesSeccionesComun.SECCION_RESULTADO, this.mensajes);
                } else {
                    // comprobación de formas de pago con o sin adeudo
                    PAValidacionUtils.isFormaPagoValida(formaPago, isIngreso, ConstantesSeccionesComun.SECCION_RESULTADO, this.mensajes);
                } // fin else

            } else { // resultado a devolver o compensar
                PAValidacionUtils.isFormaPagoValida(formaPago, isIngreso, ConstantesSeccionesComun.SECCION_RESULTADO, this.mensajes);
            } // fin else

        } else { // formapago en blanco
            if (isIngreso) {
                PAValidacionUtils.isFormaPagoValida(formaPago, isIngreso, ConstantesSeccionesComun.SECCION_RESULTADO, this.mensajes);
            } // fin if
        } // fin else

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }


    /**
     * Valida los datos relativos a IBAN en caso de liquidación a ingresar/devolver, en la que se
     * debe consignar un código IBAN.
     * En casos en los que no es necesario consignar este campo se valida la omisión del mismo.
     *
     * @param formaPago             Forma de pago.
     * @param isIngreso             Indica si la autoliquidación es a ingresar.
     * @param isDevolucion          Indica si la autoliquidación es a devolver.
     * @param codigoIbanIngreso     Código IBAN (a ingresar).
     * @param codigoIbanDevolucion  Código IBAN (a devolver).
     * @return {@code true} si los datos IBAN son válidos; {@code false} en otro caso.
     */
    @Override
    public boolean isDatosIbanValidos(String formaPago, boolean isIngreso, boolean isDevolucion,
                                      String codigoIbanIngreso, String codigoIbanDevolucion) {

        // indistintamente ingreso o devolución han sido establecidos ambos códigos iban
        if (StringUtils.isNotEmpty(codigoIbanIngreso) && StringUtils.isNotEmpty(codigoIbanDevolucion)) {

            // Both IBANs filled is an error whatever the result type. No other IBAN rule is
            // applied in that case.
            getLog().info("error: establecidos dos códigos de iban");
            GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO,
                    Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", GeneradorMensajes.CODIGO_ERRONEO,
                        "establecidos dos códigos de IBAN: ingreso/devolución");


        } else {

            // Si no se ha introducido ningún código
            if (!StringUtils.isNotEmpty(codigoIbanIngreso) && !StringUtils.isNotEmpty(codigoIbanDevolucion)) {

                // ingreso
                if (isIngreso && StringUtils.isEmpty(codigoIbanIngreso) && PAModuloUtils.isRequeridoCodigoIban(formaPago)) {

                    // With no IBAN at all, a result to pay needs one only when the forma de pago
                    // requires it. A refund always needs one. Any other result with no IBAN
                    // passes.
                    getLog().info("error: código IBAN obligatorio");
                    GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO,
                            Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", GeneradorMensajes.CODIGO_OBLIGATORIO, "");

                // devolución
                } else if (isDevolucion && StringUtils.isEmpty(codigoIbanDevolucion)) {

                    getLog().info("error: código IBAN obligatorio");
                    GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO,
                            Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre +
                            "Devolucion", GeneradorMensajes.CODIGO_OBLIGATORIO, "");

                } // fin else

            } else {

                // se ha introducido el código
                // ni es a ingresar ni a devolver
                if (!isIngreso && !isDevolucion) {

                    // From here exactly one IBAN is filled. The rules are tried in order and only
                    // the first that applies is reported. First: the result is neither to pay nor
                    // to refund. Second: an ingreso IBAN with a forma de pago that needs none.
                    // Third: a devolución IBAN on a result to pay. Fourth: an ingreso IBAN on a
                    // refund.
                    getLog().info("error: no es necesario establecer el código IBAN para este tipo de resultado");
                    GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO,
                            Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, " el resultado de la liquidación");

                    // es a ingresar y el iban de ingreso está presente (con forma de pago incompatible)
                } else if (isIngreso && StringUtils.isNotEmpty(codigoIbanIngreso) && !PAModuloUtils.isRequeridoCodigoIban(formaPago)) {

                    getLog().info("error: código IBAN incoherente con el tipo de pago seleccionado");
                    GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO,
                            Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, " el tipo de pago seleccionado");

                    // ingreso pero iban devolución con valor
                } else if (isIngreso && StringUtils.isNotEmpty(codigoIbanDevolucion)) {

                    getLog().info("error: código IBAN devolución incoherente con resultado ingreso");
                    GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO,
                            Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion", GeneradorMensajes.CODIGO_ERRONEO, "IBAN devolución incoherente con resultado ingreso");

                    // devolución pero iban ingreso con valor
                } else if (isDevolucion && StringUtils.isNotEmpty(codigoIbanIngreso)) {

                    getLog().info("error: código IBAN ingreso incoherente con resultado devolución");
                    GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO,
                            Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", GeneradorMensajes.CODIGO_ERRONEO,
                                "IBAN ingreso incoherente con resultado devolución");

                } else {

                    // Reached with a single IBAN that fits the result. A devolución IBAN is only
                    // checked for format, and that helper's result is returned directly. An
                    // ingreso IBAN must also belong to a collaborating entity.
                    if (!StringUtils.isNotEmpty(codigoIbanIngreso)) {

                        return PAValidacionUtils.isCodigoIbanValido(codigoIbanDevolucion,
                                Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion", ConstantesSeccionesComun.SECCION_RESULTADO, this.mensajes);

                    } // fin if

                    this.isIbanEntidadColaboradoraValido(codigoIbanIngreso, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre +
                                "Ingreso", ConstantesSeccionesComun.SECCION_RESULTADO);
                } // fin else-if
            } // fin else
        } // fin else

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }


    /**
     * Valida que el código IBAN esté presente, sea completo y pertenezca a una entidad colaboradora.
     * Se lanza con el identificador por defecto (0).
     *
     * @param codigoIban            Código IBAN a validar.
     * @param nombreCampo           Nombre del campo.
     * @param seccion               Sección que se valida.
     *
     * @return {@code true} si el código IBAN es válido; {@code false} en otro caso.
     */
    public boolean isIbanEntidadColaboradoraValido(String codigoIban,
                                                   String nombreCampo, String seccion) {

        return this.isIbanEntidadColaboradoraValido(codigoIban, nombreCampo, 0, seccion);

    }


    /**
     * Valida que el código IBAN esté presente, sea completo y pertenezca a una entidad colaboradora.
     * Se usa el identificador especificado.
     *
     * @param codigoIban            Código IBAN a validar.
     * @param nombreCampo           Nombre del campo.
     * @param identificador         Identificador con el que mostrar los mensajes.
     * @param seccion               Sección que se valida.
     *
     * @return {@code true} si el código IBAN es válido; {@code false} en otro caso.
     */
    public boolean isIbanEntidadColaboradoraValido(String codigoIban,
                                                   String nombreCampo, int identificador, String seccion) {
        
        String codIban;

        if (StringUtils.isEmpty(codigoIban)) {
            GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, Integer.valueOf(identificador), new Object[0]);
        } else {

            // Padding to CODIGO_IBAN.tamano lets the substring read positions 4 to 7 of a short
            // code without an index error, provided tamano is at least 8. A longer input is left
            // unchanged. For example, "ES12" pads with blanks at those positions and is reported
            // as incomplete. The collaborating-entity check below receives the original, unpadded
            // code.
            codIban = StringUtils.rightPad(codigoIban, Iban.Campos.CODIGO_IBAN.tamano);

            // incompleto
            if (codIban.substring(4, 8).trim().equals("")) { // en las posiciones 4-8 del IBAN va el número de entidad

                getLog().info("error: iban ingreso incompleto");
                GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, "incompleto");

            } else { // iban con algún valor

                // la entidad debe ser colaboradora
                if (PAModuloUtils.isEntidadColaboradoraEnCodigoIban(codigoIban, this.getLectorItems())) { 

                    // The format check runs only for codes whose entity passed, and its result is
                    // returned as is rather than the state of the whole list.
                    return PAValidacionUtils.isCodigoIbanValido(codigoIban, nombreCampo, identificador, seccion,
                            this.mensajes);

                } else {

                    getLog().info("error: codigo de entidad NO es colaboradora - ingreso");
                    GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador,
                                               "no pertenece a una entidad colaboradora");

                }

            } // fin else

        } // fin else

        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }
    
    
    /**
     * Compara el importe del resultado de la autoliquidación con un importe proporcionado.
     *
     * @param importeResultadoCalculado Importe del resultado.
     * @param importeResultado          Importe introducido en la declaración.
     * @param nombreCampo               Nombre del campo de la sección de la liquidación a observar.
     * @param seccion                   Sección en la que se introducirá el dato.
     *
     * @return {@code true} si son coincidentes; {@code false} en otro caso.
     */
    public boolean isImporteResultadoCalculadoIgualImporteResultado(Number importeResultadoCalculado,
                Number importeResultado, String nombreCampo, String seccion) {

        // no existen importes
        if ((importeResultado == null && importeResultadoCalculado != null) ||
                    (importeResultado != null && importeResultadoCalculado == null) ||

                    // el absoluto de la autoliquidación del resultado debe ser el mismo
                    (importeResultado != null && importeResultadoCalculado != null &&
                                ((BigDecimal) importeResultadoCalculado).abs().compareTo((BigDecimal) importeResultado) != 0)) {

            // Fires when exactly one of the two amounts is null, or when the absolute calculated
            // value differs from the declared value. Only the calculated side is made absolute, so
            // the declared amount must be positive. A calculated -150.00 matches a declared 150.00
            // but not -150.00. compareTo ignores scale, so 150.0 and 150.00 match. Both arguments
            // must be BigDecimal; another Number subtype makes the cast throw ClassCastException.
            // Two nulls pass.
            getLog().info("error: resultado de la autoliquidación no coincide con el importe final establecido");
            GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, importeResultado, importeResultadoCalculado);

        } // fin if

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }

    /**
     * Determina si el tipo de presentación es coherente con la forma de pago consignada.
     *
     * @param formaPago             Forma de pago escogida.
     * @param tipoPresentacion      Tipo de presentación a ser validado.
     * @return {@code true} si la forma de pago y el tipo de presentación son compatibles;
     *         {@code false} en caso contrario.
     */
    @Override
    public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion) {

        // no se ha seleccionado forma de pago >> no se valida
        if (StringUtils.isEmpty(formaPago)) {

            // No forma de pago means no constraint, so any presentation type passes.
            return true;

        } // fin if

        return PAValidacionUtils.isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);

    }

    /**
     * Determina si el tipo de presentación es coherente con la entidad que presenta.
     *
     * @param nif                   Nif de la entidad que lo presenta.
     * @param tipoPresentacion      Tipo de presentación a ser validado.
     * @return {@code true} si la entidad y el tipo de presentación son compatibles;
     *         {@code false} en caso contrario.
     */
    @Override
    public boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion) {

        // sin nif no es válido
        if (StringUtils.isEmpty(nif)) {

            // Without a NIF the presentation type is never accepted.
            return false;

        } // fin if

        return PAValidacionUtils.isTipoPresentacionSegunEntidadValida(nif, tipoPresentacion);

    }


    /**
     * Obtiene la cuota calculada (base x tipo).
     *
     * @param base                  Base imponible declarada en las casillas.
     * @param tipo                  Tipo a aplicar.
     * @return Cuota calculada o {@code null} si el tipo es vacío.
     */
    public BigDecimal getCuotaCalculada(BigDecimal base, String tipo) {

        if (StringUtils.isNotEmpty(tipo)) {

            // The rate uses a decimal comma and is rounded to two decimals with HALF_UP. "6,5"
            // gives 6.50, and "6,125" gives 6.13. A value with a thousands separator, or any other
            // non-numeric text, makes the constructor throw NumberFormatException.
            BigDecimal tipoGravamenNumerico = new BigDecimal(tipo.replace(",", ".")).setScale(2, RoundingMode.HALF_UP);

            return OperacionesUtils.porcentajeMultiplicacion(base, tipoGravamenNumerico);

        } // fin if

        return null;

    }

    /**
     * Compara la cuota proporcionada con la cuota calculada teniendo en cuenta el margen de error aceptado.
     * Dentro del margen se muestra advertencia; fuera de él, error.
     *
     * @param casilla               Cuota a validar.
     * @param casillaCalculada      Cuota calculada a partir de la base y tipo.
     * @param identificador         Identificador con el que mostrar los mensajes.
     * @param nombreCampo           Nombre del campo de la sección de la liquidación a observar.
     * @param margen                Margen de error.
     * @param seccion               Sección en la que se introducirá el dato.
     * @return {@code true} si la cuota es compatible con la calculada;
     *         {@code false} en caso contrario.
     */
    public boolean validaCasillaConParalela(BigDecimal casilla, BigDecimal casillaCalculada, int identificador,
                                       String nombreCampo, BigDecimal margen, String seccion) {

        // existe paralela y no es igual al valor de la casilla
        if (casillaCalculada != null && !OperacionesUtils.isValoresIgualesSinMargen(casilla, casillaCalculada)) {

            // la diferencia con el valor calculado permite advertencia
            if (OperacionesUtils.isValoresIgualesConMargen(casilla, casillaCalculada, margen)) {

                // Within the margin only a warning is added and true is returned, so the caller
                // continues.
                getLog().info("Advertencia: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");

                GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, casilla.toString().replace(".", ","),
                            casillaCalculada.toString().replace(".", ","));

                return true; // devuelve true para hacer continuar el cálculo por la variación esperada

            } // fin if

            // Outside the margin the message shows the expected value with its ± margin, using
            // decimal commas. casilla must not be null when casillaCalculada is present.
            getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
            GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador,
                        casilla.toString().replace(".", ","),
                        casillaCalculada.toString().replace(".", ",") + " ±" + margen.toString().replace(".", ","));

            return false;

        } // fin if

        // A null calculated value means there is nothing to compare, so the check passes.
        return true;

    }

    
    
    /**
     * El campo de la sección debe estar en la lista (excepto si está en blanco).
     *
     * @param seccion               Sección de la declaración que se valida.
     * @param nombreCampo           Campo a validar.
     * @param valorCampo            Valor del campo a validar.
     * @param codigoLista           Etiqueta de la lista en la que comprobar si está el valor.
     * @return {@code true} si la cadena proporcionada es vacía o está en la lista y {@code false}
     *         en caso de no estarlo.
     */
    public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, String codigoLista) {

        // Lookup failures become an error on the field and false, so callers of the String-code
        // overloads never see ModeloComunException.
        try {
            return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista,
                                                        0, 0, this.getMensajes(), this.getLectorItems());
        } catch (ModeloComunException mce) {

            getLog().error("no se ha podido obtener la lista de códigos de " + codigoLista);
            GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO,
                        "no se ha podido obtener la lista de códigos de " + codigoLista);

            return false;

        } // fin catch

    }
    
    
    /**
     * El campo de la sección debe estar en la lista.
     *
     * @param seccion               Sección de la declaración que se valida.
     * @param nombreCampo           Campo a validar.
     * @param valorCampo            Valor del campo a validar.
     * @param lista                 lista en la que comprobar si está el valor.
     * @param identificador         Identificador de la fila.
     *
     * @return {@code true} si la cadena proporcionada está en la lista y {@code false}
     *         en caso de no estarlo.
     */
    public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, List<Item> lista, int identificador) throws ModeloComunException {

        // This overload takes the list itself and lets ModeloComunException through to the caller.
        return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, lista, identificador,
                                                    0, this.getMensajes(), this.getLectorItems());

    }


    /**
     * El campo de la sección debe estar en la lista (excepto si está en blanco).
     *
     * @param seccion               Sección de la declaración que se valida.
     * @param nombreCampo           Campo a validar.
     * @param valorCampo            Valor del campo a validar.
     * @param codigoLista           Etiqueta de la lista en la que comprobar si está el valor.
     * @param identificador         Identificador de la fila.
     *
     * @return {@code true} si la cadena proporcionada es vacía o está en la lista y {@code false}
     *         en caso de no estarlo.
     */
    public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, String codigoLista, int identificador) {

        try {
            return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista, identificador,
                                                        0, this.getMensajes(), this.getLectorItems());
        } catch (ModeloComunException mce) {

            getLog().error("no se ha podido obtener la lista de códigos de " + codigoLista);
            GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador,
                        "no se ha podido obtener la lista de códigos de " + codigoLista);

            return false;

        } // fin catch

    }

    /**
     * El campo de la sección debe estar en la lista (excepto si está en blanco).
     *
     * @param seccion               Sección de la declaración que se valida.
     * @param nombreCampo           Campo a validar.
     * @param valorCampo            Valor del campo a validar.
     * @param codigoLista           Etiqueta de la lista en la que comprobar si está el valor.
     * @param identificador         Identificador de la fila.
     * @param identificadorPadre    Identificador de la sección padre.
     *
     * @return {@code true} si la cadena proporcionada es vacía o está en la lista y {@code false}
     *         en caso de no estarlo.
     */
    public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo,
                                      String codigoLista, int identificador, int identificadorPadre) {

        try {
            return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista, identificador,
                                                        identificadorPadre, this.getMensajes(), this.getLectorItems());
        } catch (ModeloComunException mce) {

            getLog().error("no se ha podido obtener la lista de códigos de " + codigoLista);
            GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, identificadorPadre,
                        "no se ha podido obtener la lista de códigos de " + codigoLista);

            return false;

        } // fin catch

    }


    /** 
     * El campo no puede estar repetido en la lista.
     * 
     * @param campo Campo a chequear.
     * @param lista Lista de valores en la que comprobar.
     * @param isNuevaEdicion True si se trata de una nueva edición o false en caso contrario.
     * @param isCambioCampo True si se trata de una modificación del valor de un item de la lista o false en caso contrario.
     * 
     * @return {@code true} si el campo está repetido; {@code false} en caso contrario.
     */
    public boolean isCampoRepetido(String campo, List<String> lista, boolean isNuevaEdicion, boolean isCambioCampo) {

        // A null list or an empty value is never reported as repeated.
        if (lista == null || StringUtils.isEmpty(campo)) return false;

        int numeroRepeticiones = 0;

        for (String campoLista : lista) {
            if (campo.equals(campoLista)) numeroRepeticiones++;
        } // fin for

        // Rules for counting: for a new entry, or when an existing entry's value was changed, the
        // value is not yet in the list, so one match already means repeated. For an unchanged
        // existing entry the list contains the entry itself, so it takes two matches. Example:
        // campo "A" in ["A", "B", "A"] with both flags false gives 2 > 1, so repeated; in ["A",
        // "B"] it gives 1, so not repeated.
        return (isNuevaEdicion ? numeroRepeticiones > 0 : (isCambioCampo ? (numeroRepeticiones > 0) : (numeroRepeticiones > 1)));

    }
    /**
     * Valida que el campo cumpla con el formato requerido (se ignora si está vacio) y que sea de la longitud establecida.
     * En caso de que se pretenda obligatorio y se encuentre vacío, es tratado.
     * La validación será lanzada con el identificador por defecto (0).
     *
     * @param seccion               Sección de la declaración que se valida.
     * @param nombreCampo           Campo de la sección a validar.
     * @param campo                 Contenido de la casilla.
     * @param formato               Formato esperado de la casilla.
     * @param longitud              Longitud requerida del campo.
     * @param obligatorio           Indicador de casilla obligatoria.
     *
     * @return {@code true} si el campo cumple con el formato y longitud establecidos o está vacío;
     *         {@code false} en caso contrario.
     */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo,
                                 String formato, int longitud, boolean obligatorio) {

        // Uses an empty format message, identifier 0 and parent 0.
        return this.isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, 0, 0, obligatorio);

    }
    
    
    /**
     * Valida que el campo cumpla con el formato requerido (se ignora si está vacio) y que sea de la longitud establecida.
     * En caso de que se pretenda obligatorio y se encuentre vacío, es tratado.
     * Se usa el identificador especificado.
     *
     * @param seccion               Sección de la declaración que se valida.
     * @param nombreCampo           Campo de la sección a validar.
     * @param campo                 Contenido de la casilla.
     * @param formato               Formato esperado de la casilla.
     * @param longitud              Longitud requerida del campo.
     * @param identificador         Identificador con el que mostrar los mensajes.
     * @param obligatorio           Indicador de casilla obligatoria.
     *
     * @return {@code true} si el campo cumple con el formato y longitud establecidos o está vacío;
     *         {@code false} en caso contrario.
     */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud, int identificador, boolean obligatorio) {

        return this.isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, 0, obligatorio);

    }
    
    
    /**
     * Valida que el campo cumpla con el formato requerido (se ignora si está vacio) y que sea de la longitud establecida.
     * En caso de que se pretenda obligatorio y se encuentre vacío, es tratado.
     * La validación será lanzada con el identificador por defecto (0).
     *
     * @param seccion               Sección de la declaración que se valida.
     * @param nombreCampo           Campo de la sección a validar.
     * @param campo                 Contenido de la casilla.
     * @param formato               Formato esperado de la casilla.
     * @param mensajeFormato        Mensaje con el formato esperado de la casilla.
     * @param longitud              Longitud requerida del campo.
     * @param obligatorio           Indicador de casilla obligatoria.
     *
     * @return {@code true} si el campo cumple con el formato y longitud establecidos o está vacío;
     *         {@code false} en caso contrario.
     */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo,
                                 String formato, String mensajeFormato, int longitud, boolean obligatorio) {

        return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeFormato, longitud,
                                               0, 0, obligatorio, this.getMensajes());

    }
    
    
    /**
     * Valida que el campo cumpla con el formato requerido (se ignora si está vacio) y que sea de la longitud establecida.
     * En caso de que se pretenda obligatorio y se encuentre vacío, es tratado.
     * El campo pertenecerá al identificador especificado.
     *
     * @param seccion               Sección de la declaración que se valida.
     * @param nombreCampo           Campo de la sección a validar.
     * @param campo                 Contenido de la casilla.
     * @param formato               Formato esperado de la casilla.
     * @param longitud              Longitud requerida del campo.
     * @param identificador         Identificador con el que mostrar los mensajes.
     * @param identificadorPadre    Identificador de la sección padre.
     * @param obligatorio           Indicador de casilla obligatoria.
     *
     * @return {@code true} si el campo cumple con el formato y longitud establecidos o está vacío;
     *         {@code false} en caso contrario.
     */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud, int identificador, int identificadorPadre, boolean obligatorio) {

        return this.isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, identificadorPadre, obligatorio);

    }

    /**
     * Valida que el campo cumpla con el formato requerido (se ignora si está vacio) y que sea de la longitud establecida.
     * En caso de que se pretenda obligatorio y se encuentre vacío, es tratado.
     * El campo pertenecerá al identificador especificado.
     *
     * @param seccion               Sección de la declaración que se valida.
     * @param nombreCampo           Campo de la sección a validar.
     * @param campo                 Contenido de la casilla.
     * @param formato               Formato esperado de la casilla.
     * @param mensajeFormato        Mensaje con el formato esperado de la casilla.
     * @param longitud              Longitud requerida del campo.
     * @param identificador         Identificador con el que mostrar los mensajes.
     * @param obligatorio           Indicador de casilla obligatoria.
     *
     * @return {@code true} si el campo cumple con el formato y longitud establecidos o está vacío;
     *         {@code false} en caso contrario.
     */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, String mensajeFormato,
                                 int longitud, int identificador, boolean obligatorio) {

        return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeFormato, longitud, identificador,
                                               0, obligatorio, this.getMensajes());

    }
    
    
    /**
     * Valida que el campo cumpla con el formato requerido (se ignora si está vacio) y que sea de la longitud establecida.
     * En caso de que se pretenda obligatorio y se encuentre vacío, es tratado.
     * El campo pertenecerá al identificador especificado.
     *
     * @param seccion               Sección de la declaración que se valida.
     * @param nombreCampo           Campo de la sección a validar.
     * @param campo                 Contenido de la casilla.
     * @param formato               Formato esperado de la casilla.
     * @param mensajeFormato        Mensaje con el formato esperado de la casilla.
     * @param longitud              Longitud requerida del campo.
     * @param identificador         Identificador con el que mostrar los mensajes.
     * @param identificadorPadre    Identificador de la sección padre.
     * @param obligatorio           Indicador de casilla obligatoria.
     *
     * @return {@code true} si el campo cumple con el formato y longitud establecidos o está vacío;
     *         {@code false} en caso contrario.
     */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, String mensajeFormato,
                                 int longitud, int identificador, int identificadorPadre, boolean obligatorio) {

        return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeFormato, longitud, identificador,
                                               identificadorPadre, obligatorio, this.getMensajes());

    }
    
    
    
    /**
     * Realiza las validaciones correspondientes a un campo numérico de la declaración.
     * El parámetro {@code negativo} indica si el campo puede tener un valor negativo.
     *
     * @param nombreCasilla         Nombre de la casilla.
     * @param valorCasilla          Valor a validar.
     * @param negativo              {@code true} si el dato puede ser negativo; {@code false} en otro caso.
     * @param seccion               Sección donde se ha introducido el dato.
     *
     * @return {@code true} si el dato es válido; {@code false} en otro caso.
     */
    public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo,
                                  String seccion) {

        // The maximum comes from PAModuloUtils.VALOR_MAXIMO_CASILLA, and the value is optional.
        return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion,
                    PAModuloUtils.VALOR_MAXIMO_CASILLA, 0, 0, false, this.getMensajes());

    }

    /**
     * Realiza las validaciones correspondientes a un campo numérico de la declaración.
     * El parámetro {@code negativo} indica si el campo puede tener un valor negativo.
     * El parámetro {@code identificador} indica el número de fila donde se halla el campo para mostrar el mensaje.
     *
     * @param nombreCasilla         Nombre de la casilla.
     * @param valorCasilla          Valor a validar.
     * @param negativo              {@code true} si el dato puede ser negativo; {@code false} en otro caso.
     * @param seccion               Sección donde se ha introducido el dato.
     * @param identificador         Identificador de la fila donde se halla el dato.
     * @param identificadorPadre    Identificador del padre del identificador proporcionado.
     * @param obligatorio           Indicador de casilla obligatoria.
     *
     * @return {@code true} si el dato es válido; {@code false} en otro caso.
     */
    public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo,
                                  String seccion, int identificador, int identificadorPadre, boolean obligatorio) {

        return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo,
                                                seccion, PAModuloUtils.VALOR_MAXIMO_CASILLA,
                                                identificador, identificadorPadre, obligatorio, this.getMensajes());

    }

    /**
     * Realiza las validaciones correspondientes a un campo numérico de la declaración.
     * El parámetro {@code negativo} indica si el campo puede tener un valor negativo.
     * El parámetro {@code identificador} indica el número de fila donde se halla el campo para mostrar el mensaje.
     *
     * @param nombreCasilla         Nombre de la casilla.
     * @param valorCasilla          Valor a validar.
     * @param negativo              {@code true} si el dato puede ser negativo; {@code false} en otro caso.
     * @param seccion               Sección donde se ha introducido el dato.
     * @param identificador         Identificador numérico de la fila donde se halla el dato.
     * @param obligatorio           Indicador de casilla obligatoria.
     *
     * @return {@code true} si el dato es válido; {@code false} en otro caso.
     */
    public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion,
                                  int identificador, boolean obligatorio) {

        return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion,
                                                PAModuloUtils.VALOR_MAXIMO_CASILLA, identificador, 0, obligatorio,
                                                this.getMensajes());

    }

    /**
     * Realiza las validaciones correspondientes a un campo numérico de la declaración.
     * El parámetro {@code negativo} indica si el campo puede tener un valor negativo.
     *
     * @param nombreCasilla         Nombre de la casilla.
     * @param valorCasilla          Valor a validar.
     * @param negativo              {@code true} si el dato puede ser negativo; {@code false} en otro caso.
     * @param seccion               Sección donde se ha introducido el dato.
     * @param obligatorio           Indicador de casilla obligatoria.
     *
     * @return {@code true} si el dato es válido; {@code false} en otro caso.
     */
    public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion,
                                  boolean obligatorio) {

        return this.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, 0, obligatorio);

    }

    /**
     * Realiza las validaciones correspondientes a un campo numérico de la declaración.
     * El parámetro {@code negativo} indica si el campo puede tener un valor negativo.
     * El parámetro {@code identificador} indica el número de fila donde se halla el campo para mostrar el mensaje.
     *
     * @param nombreCasilla         Nombre de la casilla.
     * @param valorCasilla          Valor a validar.
     * @param negativo              {@code true} si el dato puede ser negativo; {@code false} en otro caso.
     * @param seccion               Sección donde se ha introducido el dato.
     * @param identificador         Identificador numérico de la fila donde se halla el dato.
     *
     * @return {@code true} si el dato es válido; {@code false} en otro caso.
     */
    public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion,
                                  int identificador) {

        // Optional value; only the identifier differs from the four-argument variant.
        return this.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, identificador, false);

    } // fin validarCasilla


    /**
     * Valida el formato de la fecha.
     *
     * @param seccion               Sección donde se ha introducido el dato.
     * @param fecha                 Fecha a validar.
     * @param nombreCampo           Nombre del campo de la fecha.
     * @param obligatorio           Indicador de campo obligatorio.
     *
     * @return {@code true} si el formato es válido; {@code false} en otro caso.
     */
    public boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, boolean obligatorio) {

        return PAValidacionUtils.isFormatoFechaValido(seccion, fecha, nombreCampo, obligatorio, this.mensajes);

    }


    /**
     * Valida el formato de la fecha.
     *
     * @param seccion               Sección donde se ha introducido el dato.
     * @param fecha                 Fecha a validar.
     * @param nombreCampo           Nombre del campo de la fecha.
     * @param identificador         Identificador con el que mostrar el mensaje.
     * @param identificadorPadre    Identificador de la sección padre.
     * @param obligatorio           Indicador de casilla obligatoria.
     *
     * @return {@code true} si el formato es válido; {@code false} en otro caso.
     */
    public boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, int identificador,
                                        int identificadorPadre, boolean obligatorio) {
        return PAValidacionUtils.isFormatoFechaValido(seccion, fecha, nombreCampo, identificador, identificadorPadre,
                                                      obligatorio, this.mensajes);
    }
    
    @Override
    public boolean isNifSegunTipoDocumentoValido(String cif, List<Integer> tiposDocumento, String seccion, int identificador) {
        return PAValidacionUtils.isNifTipoDocumentoValido(cif, tiposDocumento, seccion, identificador, this.mensajes);
    }
    
    @Override
    public boolean isNifSegunTipoDocumentoValido(String cif, List<Integer> tiposDocumento) {
        // A document type of 0 from getTipoDocumento means the document was not recognised and is
        // never valid. A null or empty tiposDocumento accepts any recognised type.
        int tipoDocumento = NifCifUtils.getTipoDocumento(cif);
        if(NifCifUtils.TIPO_INCORRECTO==tipoDocumento)
            return false;
        else {
            if(null!=tiposDocumento && tiposDocumento.size()>0) {
                for(Integer i:tiposDocumento){
                    // The Integer is unboxed for the comparison, so a null element in
                    // tiposDocumento throws NullPointerException.
                    if(tipoDocumento==(i)) {
                        return true;
                    }
                }
                return false;
            }else {
                return true;
            }
        }
    }
    
    @Override
    public boolean isNifSegunTipoEntidadValido(String cif, List<Integer> tiposEntidad, String seccion, int identificador) {
        return PAValidacionUtils.isNifTipoEntidadValido(cif, tiposEntidad, seccion, identificador, this.mensajes);
    }
    
    @Override
    public boolean isNifSegunTipoEntidadValido(String cif, List<Integer> tiposEntidad) {
        // The list is cast to ArrayList, so tiposEntidad must be an ArrayList instance. Another
        // List implementation makes the cast throw ClassCastException.
        return NifCifUtils.isValido(cif, NifCifUtils.getTipoDocumento(cif), (ArrayList<Integer>) tiposEntidad);
    }
    
    @Deprecated
    @Override
    public boolean isNifValido(String nif) {
        return NifCifUtils.isValido(nif);
    }

    
    /**
     * Valida que el nif proporcionado sea válido.
     *
     * @param nif                   Nif a validar.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si el nif es válido; {@code false} en otro caso.
     */
    @Deprecated
    @Override
    public boolean isNifValido(String nif, String seccion) {

        return PAValidacionUtils.isNifValido(nif, seccion, this.getMensajes());

    }


    /**
     * Valida que el nif proporcionado sea válido en Régimen Simplificado.
     *
     * @param nif                   Nif a validar.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si el nif es válido; {@code false} en otro caso.
     */
    @Override
    public boolean isNifRegimenEspecialSimplificadoValido(String nif, String seccion) {

        if (this.isNifValido(nif, seccion)) {

            // Beyond general validity, the NIF (trimmed and upper-cased) must have one of four
            // shapes. Shape one: digits followed by one of the listed letters. Shape two: one or
            // more of X, Y or Z, then digits, then a listed letter. Shape three: one or more of H,
            // J or V, then at least two digits. Shape four: one or more of E or G, then digits,
            // then a final digit or a letter from A to J. A NIF that isNifValido accepts but that
            // starts with any other letter, such as B, is rejected here.
            if (!nif.trim().toUpperCase().matches("^[0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$") &&
                    !nif.trim().toUpperCase().matches("^[XYZ]+[0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$") &&
                    !nif.toUpperCase().trim().matches("^[HJV]+[0-9]+[0123456789]$") &&
                    !nif.toUpperCase().trim().matches("^[EG]+[0-9]+[0123456789ABCDEFGHIJ]$")) {

                getLog().info("error: NIF no permitido Régimen Simplificado");
                GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                            "no permitido en Régimen Simplificado");

                return false;
            }

            return true;
        } // fin if

        // An invalid NIF returns false directly; the message comes from isNifValido.
        return false;

    }

    
    /**
     * Valida el justificante proporcionado.
     *
     * @param justificante          Justificante de la declaración a validar.
     * @param modelo                Modelo de la declaración.
     * @return {@code true} si el justificante es válido; {@code false} en otro caso.
     */
    @Override
    public boolean isJustificanteValido(String justificante, String modelo) {

        // Only reports validity and adds no message to the list.
        return JustificanteUtils.validarJustificante(justificante, modelo);

    }


    /**
     * Valida el justificante proporcionado.
     *
     * @param justificante          Justificante de la declaración a validar.
     * @param modelo                Modelo de la declaración.
     * @param seccion               Sección donde se introduce el dato.
     * @param nombreCampo           Campo de donde se obtiene el dato.
     * @return {@code true} si el justificante es válido; {@code false} en otro caso.
     */
    @Override
    public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombreCampo) {

        return PAValidacionUtils.isJustificanteValido(justificante, modelo, seccion, nombreCampo, this.getMensajes());

    }
    

    /**
     * Valida el justificante proporcionado con el identificador proporcionado.
     *
     * @param justificante          Justificante de la declaración a validar.
     * @param modelo                Modelo de la declaración.
     * @param seccion               Sección donde se introduce el dato.
     * @param nombreCampo           Campo de donde se obtiene el dato.
     * @param identificador         Identificador de la fila.
     * @return {@code true} si el justificante es válido; {@code false} en otro caso.
     */
    @Override
    public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombreCampo,
                                        int identificador) {

        // Passes parent identifier 0 and an empty extra text.
        return PAValidacionUtils.isJustificanteValido(justificante, modelo, seccion, nombreCampo, identificador,
                    0, "", this.getMensajes());

    }
    

    /**
     * Valida el justificante proporcionado con el identificador proporcionado.
     *
     * @param justificante          Justificante de la declaración a validar.
     * @param modelo                Modelo de la declaración.
     * @param seccion               Sección donde se introduce el dato.
     * @param nombreCampo           Campo de donde se obtiene el dato.
     * @param identificador         Identificador de la fila.
     * @param identificadorPadre    Identificador de sección padre.
     * @return {@code true} si el justificante es válido; {@code false} en otro caso.
     */
    @Override
    public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombreCampo,
                                        int identificador, int identificadorPadre) {
        return PAValidacionUtils.isJustificanteValido(justificante, modelo, seccion, nombreCampo, identificador,
                identificadorPadre, "", this.getMensajes());
    }
    
    /** 
     * Operaciones a realizar en el resumen de las cuotas devengadas.
     * 
     * @param igicDevengado Objeto con las cuotas devengadas.
     * @param seccion Secciones: la primera para las cuotas devengadas y, si existe, la segunda para las operaciones
     *                intragrupo (en otro caso se usa la primera).
     * @return True sin el objeto es válido o false en caso contrario.
     */
    public boolean isIgicDevengadoValido(IgicDevengado igicDevengado, String... seccion) {

        // datos devengado
        this.inicializaListaTiposGravamen();
        // The list of rates already seen is reset before each block. A rate repeated inside one
        // block is reported, but the intragrupo block may reuse a rate from the main block. At
        // least one section must be passed, or seccion[0] throws ArrayIndexOutOfBoundsException.
        this.isDevengadoValido(igicDevengado.getDevengado(), seccion[0]);

        this.inicializaListaTiposGravamen();
        // With a single section, the intragrupo rows are reported in the same section as the main
        // rows.
        String sIntragrupo = seccion.length>1?seccion[1] : seccion[0];

        // The intragrupo field names get OPERACIONES_INTRAGRUPO.nombre as a prefix, which keeps
        // their messages apart from the main rows.
        this.isDevengadoValido(igicDevengado.getDevengadoIntragrupo(), sIntragrupo, Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre);

        // resto casillas devengadas
        this.isRestoCasillasDevengadasValidas(igicDevengado, seccion[0]);

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }
    
    /**
     * Operaciones a realizar en el resumen de las cuotas devengadas.
     * Se emplea el valor por defecto del identificador de mensaje (0).
     *
     * @param devengado             Objeto con las cuotas devengadas del ingreso.
     * @param seccion               Sección que se está validando.
     *
     * @return {@code true} si el campo compuesto es válido; {@code false} en caso contrario.
     */
    public boolean isDevengadoValido(Devengado devengado, String seccion) {
        
        // Does not reset the list of rates already seen. Calling this directly, without
        // inicializaListaTiposGravamen first, makes rates from earlier calls count as duplicates.
        return this.isDevengadoValido(devengado, seccion, null);
        
    }
    
    /**
     * Operaciones a realizar en el resumen de las cuotas devengadas.
     *
     * @param devengado             Objeto con las cuotas devengadas del ingreso.
     * @param seccion               Sección que se está validando.
     * @param prefijo               Prefijo a añadir en el nombre de los campos
     * @return {@code true} si el campo compuesto es válido; {@code false} en caso contrario.
     */
    public boolean isDevengadoValido(Devengado devengado, String seccion, String prefijo) {
        
        // Null and empty prefixes both become "", so the field names are used unprefixed.
        prefijo = StringUtils.isEmpty(prefijo)?"":prefijo;
    
        // Devengado 01 - Tipos impositivos 
        this.validaBaseTipoCuota(devengado.getDevengado01(), prefijo + Devengado.Campos.DEVENGADO_01.nombre, seccion);
    
        // Devengado 02 - Tipos impositivos 
        this.validaBaseTipoCuota(devengado.getDevengado02(), prefijo + Devengado.Campos.DEVENGADO_02.nombre, seccion);
    
        // Devengado 03 - Tipos impositivos 
        this.validaBaseTipoCuota(devengado.getDevengado03(), prefijo + Devengado.Campos.DEVENGADO_03.nombre, seccion);
    
        // Devengado 04 - Tipos impositivos 
        this.validaBaseTipoCuota(devengado.getDevengado04(), prefijo + Devengado.Campos.DEVENGADO_04.nombre, seccion);
    
        // Devengado 05 - Tipos impositivos 
        this.validaBaseTipoCuota(devengado.getDevengado05(), prefijo + Devengado.Campos.DEVENGADO_05.nombre, seccion);
    
        // Devengado 06 - Tipos impositivos 
        this.validaBaseTipoCuota(devengado.getDevengado06(), prefijo + Devengado.Campos.DEVENGADO_06.nombre, seccion);
    
        // Devengado 07 - Tipos impositivos
        this.validaBaseTipoCuota(devengado.getDevengado07(), prefijo + Devengado.Campos.DEVENGADO_07.nombre, seccion);
    
        // Devengado 08 - Tipos impositivos
        this.validaBaseTipoCuota(devengado.getDevengado08(), prefijo + Devengado.Campos.DEVENGADO_08.nombre, seccion);
    
        return !GeneradorMensajes.contieneErrores(this.mensajes);
    
    }


    /**
     * Valida el resto de casillas devengadas y el total devengado.
     *
     * @param igicDevengado         Objeto con los datos a validar.
     * @param seccion               Sección que se está validando.
     * @return {@code true} si las casillas se encuentran debidamente consignadas y sus operaciones matemáticas
     *         son correctas; {@code false} en el contrario caso.
     */
    public boolean isRestoCasillasDevengadasValidas(IgicDevengado igicDevengado, String seccion) {

        // operaciones con inversión del sujeto pasivo
        this.validaBaseCuota(igicDevengado.getOperacionesInversionSujetoPasivo(), IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, seccion, false);

        // modificación de bases y cuotas intragrupo
        this.validaBaseCuota(igicDevengado.getModificacionBasesCuotasIntragrupo(), IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS_INTRAGRUPO.nombre, seccion, true);

        // modificación de bases y cuotas
        this.validaBaseCuota(igicDevengado.getModificacionBasesCuotas(), IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS.nombre, seccion, true);

        // cuotas devueltas en el régimen especial de viajeros
        this.validaBaseCuota(igicDevengado.getCuotasDevueltasRegimenViajeros(), IgicDevengado.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
                seccion, false);

        // Compensación régimen especial agricultura, ganadería y pesca
        this.validarCasilla(IgicDevengado.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRI_GAN_PESCA.nombre,
                igicDevengado.getCompensacionRegimenEspecialAgriGanPesca().getCuota(), false, seccion);


        // Total devengado
        BigDecimal totalDevengadoCalculado = this.getCalculosModelo().getTotalCuotasDevengadas(igicDevengado);

        /*
         * el total devengado no coincide con el calculado:
         * 	- falta algún valor
         * 	- existe algún valor de más
         * 	- los valores no coinciden
         */
        if ((igicDevengado.getTotalCuotasDevengadas() != null && totalDevengadoCalculado == null) ||
                (igicDevengado.getTotalCuotasDevengadas() == null && totalDevengadoCalculado != null) ||
                (igicDevengado.getTotalCuotasDevengadas() != null && totalDevengadoCalculado != null &&
                        ((BigDecimal) igicDevengado.getTotalCuotasDevengadas()).compareTo(totalDevengadoCalculado) != 0)) {

            // Two nulls count as matching; otherwise compareTo ignores scale, so 10.0 and 10.00
            // match. The declared total must be a BigDecimal.
            GeneradorMensajes.addError(this.mensajes, seccion, IgicDevengado.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                    igicDevengado.getTotalCuotasDevengadas(), totalDevengadoCalculado);

        } // fin if

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }
    
    
    /**
     * Valida los datos correspondientes al desglose del IGIC deducible y el total de las cuotas deducibles calculadas.
     *
     * @param igicDeducible     Objeto con los datos del IGIC deducible.
     * @param seccion           Sección en la que se van a insertar los datos.
     *
     * @return {@code true} si es válido el desglose y el total; {@code false} en caso contrario.
     */
    public boolean isIgicDeducibleValido(IgicDeducible igicDeducible, String seccion) {


        // operaciones intragrupo - bienes corrientes
        this.validaBaseCuota(igicDeducible.getIgicDeducibleOperacionesIntragrupoBienesCorrientes(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_CORRIENTES.nombre, seccion, false, true);


        // operaciones intragrupo - bienes de inversión
        this.validaBaseCuota(igicDeducible.getIgicDeducibleOperacionesIntragrupoBienesInversion(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_INVERSION.nombre, seccion, false, true);

        // operaciones interiores - bienes corrientes
        this.validaBaseCuota(igicDeducible.getIgicDeducibleOperacionesInterioresBienesCorrientes(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, seccion, false, true);

        // operaciones interiores - bienes de inversión
        this.validaBaseCuota(igicDeducible.getIgicDeducibleOperacionesInterioresBienesInversion(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, seccion, false, true);


        // importaciones - bienes corrientes
        this.validaBaseCuota(igicDeducible.getIgicDeducibleImportacionesBienesCorrientes(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre, seccion, false, true);

        // importaciones - bienes de inversión
        this.validaBaseCuota(igicDeducible.getIgicDeducibleImportacionesBienesInversion(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre, seccion, false, true);


        // rectificación de deducciones - operaciones intragrupo
        this.validaBaseCuota(igicDeducible.getRectificacionDeduccionesOperacionesIntragrupo(),
                IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES_OPERACIONES_INTRAGRUPO.nombre, seccion, true, true);

        // rectificación de deducciones
        this.validaBaseCuota(igicDeducible.getRectificacionDeducciones(),
                IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre, seccion, true, true);


        // Compensación régimen especial - Agricultura, ganadería y pesca
        this.validarCasilla(IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
                igicDeducible.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca().getCuota(), false, seccion);


        // Regularización de cuotas soportadas en las adquisiciones de bienes de inversión
        this.validarCasilla(IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
                igicDeducible.getRegularizacionCuotasSoportadasBienesInversion().getCuota(), true, seccion);


        // Regularización de cuotas soportadas con anterioridad al inicio de la actividad
        this.validarCasilla(IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
                igicDeducible.getRegularizacionCuotasSoportadasAntesInicioActividad().getCuota(), true, seccion);


        // Regularización por aplicación del porcentaje de prorrata
        this.validarCasilla(IgicDeducible.Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre,
                igicDeducible.getRegularizacionAplicacionPorcentajeProrrata().getCuota(), true, seccion);


        // total
        this.isCasillaTotalesValida(igicDeducible.getTotalCuotasDeducibles(),
                IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,
                this.getCalculosModelo().getTotalCuotasDeduciblesCalculadas(igicDeducible),
                seccion);

        // The deductible rows require base and cuota. Negative values are allowed only in the two
        // rectification rows and the three regularisation amounts. The total is compared with the
        // calculated one, and a mismatch is reported through isCasillaTotalesValida.
        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }
    
    
    /**
     * Valida las opciones tributarias frente a los datos del régimen especial del criterio de caja (RECC)
     * y del concurso de acreedores.
     *
     * @param oTributarias          Datos identificativos (opciones tributarias).
     * @param opRECC                Objeto con los datos del régimen especial del criterio de caja.
     * @param seccion               Sección donde validar los datos.
     *
     * @return {@code true} si las opciones tributarias son válidas; {@code false} en el contrario caso.
     */
    public boolean isOpcionesTributariasValidas(OpcionesTributarias oTributarias, OperacionesRECC opRECC, String seccion) {

        // Régimen especial criterio de caja
        if (!oTributarias.getRegimenEspecialCriterioCaja() &&
                opRECC.existenDatosImportesEntregasRECC()) {

            // Because of the else-if, a missing acquisitions option is not reported while the
            // deliveries error is present.
            GeneradorMensajes.addError(this.mensajes, seccion,
                        OpcionesTributarias.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
                        "(existen datos relativos a las entregas de bienes RECC)");

        } else if (!oTributarias.getDestinatarioOperacionesRegimenEspecialCriterioCaja() &&
                opRECC.existenDatosImportesAdquisicionesRECC()) {

            GeneradorMensajes.addError(this.mensajes, seccion,
                        OpcionesTributarias.Campos.DESTINATARIO_OPERACIONES_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
                        "(existen datos relativos a las adquisiciones de bienes RECC)");

        } // fin else if


        // Concurso de acreedores
        if (oTributarias.getConcursoAcreedores()) {

            // With concurso de acreedores marked, the tipo code must be in its list (blank passes
            // that check) and the auto date is mandatory.
            this.validaCampoEnLista(seccion, OpcionesTributarias.Campos.CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES.nombre,
                    oTributarias.getCodigoTipoAutoliquidacionConcursoAcreedores(), ItemsTributos.ITEM_TIPO_CONCURSO_ACREEDORES);

            this.isFormatoFechaValido(seccion, oTributarias.getFechaAutoConcursoAcreedores(),
                    OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre, true);

        } else {

            // tipo de autoliquidación de concurso de acreedores
            if (StringUtils.isNotEmpty(oTributarias.getCodigoTipoAutoliquidacionConcursoAcreedores())) {

                // Without the mark, neither the tipo code nor the date may be given.
                GeneradorMensajes.addError(this.mensajes, seccion,
                        OpcionesTributarias.Campos.CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                        "opción declarado concurso de acreedores sin seleccionar");

            } // fin if

            // fecha auto concurso de acreedores
            if (PAValidacionUtils.existeFecha(oTributarias.getFechaAutoConcursoAcreedores())) {

                GeneradorMensajes.addError(this.mensajes, seccion,
                        OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                        "opción declarado concurso de acreedores sin seleccionar");

            } // fin if

        } // fin else

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }

    /**
     * Información adicional.
     *
     * @param iAdicional            Objeto con los datos adicionales.
     * @param seccion               Sección donde validar los datos.
     *
     * @return {@code true} si la información adicional es válida;
     *         {@code false} en otro caso.
     */
    public boolean isInformacionAdicionalValida(InformacionAdicional iAdicional, String seccion) {

        // Exportaciones y operaciones asimiladas
        this.validarCasilla(InformacionAdicional.Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre,
                iAdicional.getExportacionesYOperacionesAsimiladas(), true, seccion);


        // Operaciones no sujetas o con inversión del sujeto pasivo con derecho a deducción
        this.validarCasilla(InformacionAdicional.Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre,
                iAdicional.getOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(), true, seccion);


        // Both amounts accept negative values and are optional.
        return !GeneradorMensajes.contieneErrores(this.mensajes);
    } // fin isInformacionAdicionalValida


    /**
     * Valida los importes del régimen especial del criterio de caja según las opciones tributarias marcadas.
     *
     * @param opRECC                Objeto con los datos del régimen especial del criterio de caja.
     * @param opTributarias         Datos identificativos (opciones tributarias).
     * @param seccion               Sección donde validar los datos.
     *
     * @return {@code true} si no existen errores; {@code false} en el contrario caso.
     */
    public boolean isExclusivamenteRECCValida(OperacionesRECC opRECC, OpcionesTributarias opTributarias, String seccion) {

        // opción RECC marcada sin importes de entregas
        if (opTributarias.getRegimenEspecialCriterioCaja() &&
                !opRECC.existenDatosImportesEntregasRECC()) {

            // Both RECC checks only warn. The field name joins the base prefix with the group name
            // so the warning points at the base of that group.
            GeneradorMensajes.addAdvertencia(this.mensajes, seccion, BaseCuota.Campos.BASE.nombre +
                    OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
                        "requerido para opción del apdo. Datos identificativos 'Ha optado por RECC' marcada");

        } // fin if

        // destinatario de operaciones RECC marcado sin importes de adquisiciones
        if (opTributarias.getDestinatarioOperacionesRegimenEspecialCriterioCaja() &&
                        !opRECC.existenDatosImportesAdquisicionesRECC()) {

            GeneradorMensajes.addAdvertencia(this.mensajes, seccion, BaseCuota.Campos.BASE.nombre +
                    OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
                        "requerido para opción del apdo. Datos identificativos 'Ha sido destinatario "
                                + "operaciones RECC' marcada");

        } // fin if

        // Importes de las entregas de bienes y servicios RECC
        this.validaBaseCuota(opRECC.getImportesEntregasBienesServiciosRecc(),
                OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre, seccion, false);


        // Importes de las adquisiciones de bienes y servicios recibidos RECC
        this.validaBaseCuota(opRECC.getImportesAdquisicionesBienesServiciosRecc(),
                OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre, seccion, false);

        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }

    /**
     * Valida el apartado "Operaciones realizadas durante el ejercicio".
     *
     * @param operaciones           Objeto con las casillas operaciones realizadas.
     * @param seccion               Sección en la que se va a insertar el dato.
     *
     * @return {@code true} si las operaciones realizadas durante el ejercicio son válidas; {@code false} en caso contrario.
     */
    public boolean isOperacionesRealizadasEjercicioValidas(OperacionesEjercicio operaciones, String seccion) {

        // Operaciones en Régimen General
        this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
                operaciones.getOperacionesRegimenGeneral(), true, seccion);


        // Operaciones devengadas que tributan al resultado aplicar el régimen especial del criterio de caja
        this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
                operaciones.getOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja(), false, seccion);


        // Exportaciones definitivas y operaciones asimiladas a exportación
        this.validarCasilla(OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre,
                operaciones.getExportacionesDefinitivasYOperacionesAsimiladasExportacion(), false, seccion);


        // Operaciones relativas a áreas exentas
        this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre,
                operaciones.getOperacionesRelativasAreasExentas(), false, seccion);


        // Operaciones interiores exentas por el artículo 25
        this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre,
                operaciones.getOperacionesInterioresExentasArticulo25(), false, seccion);


        // Otras operaciones exentas con derecho a deducción
        this.validarCasilla(OperacionesEjercicio.Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre,
                operaciones.getOtrasOperacionesExentasDerechoDeduccion(), false, seccion);


        // Operaciones exentas sin derecho a deducción
        this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre,
                operaciones.getOperacionesExentasSinDerechoDeduccion(), false, seccion);


        // Operaciones en el régimen simplificado
        this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre,
                operaciones.getOperacionesRegimenSimplificado(), false, seccion);


        // Operaciones no sujetas por reglas de localización
        this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre,
                operaciones.getOperacionesNoSujetasPorReglasLocalizacion(), true, seccion);


        // Operaciones en el Régimen Especial de Agricultura, ganadería y pesca
        this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
                operaciones.getOperacionesRegimenEspecialAgriculturaGanaderiaPesca(), false, seccion);


        // Operaciones en el Régimen Especial de Bienes usados y objetos de arte
        this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre,
                operaciones.getOperacionesRegimenEspecialBienesUsadosYObjetosArte(), false, seccion);


        // Operaciones en el Régimen Especial de las Agencias de Viajes
        this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre,
                operaciones.getOperacionesRegimenEspecialAgenciasViaje(), false, seccion);


        // Entregas de bienes inmuebles y operaciones financieras no habituales
        this.validarCasilla(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre,
                operaciones.getEntregasBienesInmueblesYOperacionesFinancierasNoHabituales(), false, seccion);


        // Entregas de bienes de inversión por el transmitente
        this.validarCasilla(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre,
                operaciones.getEntregasBienesInversionTransmitente(), false, seccion);


        // Volumen total de operaciones
        this.isCasillaTotalesValida(operaciones.getTotalVolumenOperaciones(),
                OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre,
                this.getCalculosModelo().getTotalVolumenOperacionesEspecificasCalculado(operaciones), seccion);


        // Importaciones de bienes de inversión exentas por el artículo 25
        this.validarCasilla(OperacionesEjercicio.Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ARTICULO_25.nombre,
                operaciones.getImportacionesBienesInversionExentosArticulo25(), false, seccion);


        // Cuotas Igic soportado no deducible
        this.validarCasilla(OperacionesEjercicio.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre,
                operaciones.getCuotasIgicSoportadoNoDeducible(), false, seccion);


        // Otras operaciones no sujetas con derecho a deducción
        this.validarCasilla(OperacionesEjercicio.Campos.OTRAS_OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre,
                operaciones.getOtrasOperacionesNoSujetasConDerechoDeduccion(), false, seccion);


        // Only régimen general and operations not subject by localisation rules accept negative
        // values. The total volume is compared with the calculated one.
        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }

    /**
     * Valida el campo compuesto de datos estadísticos.
     *
     * @param actividadesEstadisticas Grupo de componentes de datos estadísticos.
     * @param seccion               Sección que se está validando.
     *
     * @return {@code true} si el campo compuesto es válido; {@code false} en caso contrario.
     */
    public boolean isDatosEstadisticosValidos(List<DatosEstadisticosActividad> actividadesEstadisticas, String seccion) {

        // recorrer la lista de actividades económicas
        if (actividadesEstadisticas != null && actividadesEstadisticas.size() > 0) {
            for (int i = 0; i < actividadesEstadisticas.size(); i++) {

                // Rows are numbered from 1 for the messages, and the list is not reset, so all
                // rows add to the same messages.
                this.isDatosEstadisticosActividadValidos(actividadesEstadisticas.get(i), (i + 1), seccion, false);
            } // fin for
        } // fin if


        return !GeneradorMensajes.contieneErrores(this.mensajes);
    } // fin isDatosEstadisticosValidos
    
    /**
     * Valida una línea del campo compuesto.
     *
     * @param actividadEstadistica  Componente del grupo de datos. Registro de la actividad.
     * @param identificador         Identificador con el que devolver los mensajes.
     * @param seccion               Sección que se está validando.
     * @param limpiarMensajes       {@code true} para empezar con una lista de mensajes vacía; {@code false} en otro caso.
     *
     * @return {@code true} si los campos de la actividad son correctos; {@code false} en caso contrario.
     */
    @Override
    public boolean isDatosEstadisticosActividadValidos(DatosEstadisticosActividad actividadEstadistica, int identificador,
                                                       String seccion, boolean limpiarMensajes) {
        
        // Replaces the list instead of clearing it. A reference obtained earlier from
        // getMensajes() keeps the old messages, and later findings go only to the new list.
        if(limpiarMensajes) {
            this.mensajes = new ArrayList<Mensaje>();
        }
        
        // clave
        this.validaCampoEnLista(seccion, DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre,
                    actividadEstadistica.getCodigoClave(), ItemsTributos.ITEM_CLAVES_DATOS_ESTADISTICOS, identificador);

        if (StringUtils.isNotEmpty(actividadEstadistica.getCodigoClave())) {

            // The List<Item> overload of validaCampoEnLista lets lookup failures through, so they
            // are caught here. A failure is only logged: no message is added and the activity code
            // stays unchecked. The activity list depends on the clave, so this runs only when a
            // clave is given.
            try {
                this.validaCampoEnLista(seccion, DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre,
                                        actividadEstadistica.getCodigoActividad(),
                                        this.getCalculosModelo().getActividadesSegunClave(actividadEstadistica.getCodigoClave()),
                                        identificador);
            } catch (ModeloComunException e) {
                getLog().info("error lectura de epígrafes según clave (datos estadísticos");
            }
           

        }

        // régimen
        this.validaCampoEnLista(seccion, DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
                    actividadEstadistica.getCodigoRegimen(), ItemsTributos.ITEM_REGIMENES_DATOS_ESTADISTICOS, identificador);
        
        return !GeneradorMensajes.contieneErrores(this.mensajes);
        
    }
    
    /**
     * Compara el valor de las casillas.
     *
     * @param valor                 Valor de la casilla introducida.
     * @param nombre                Nombre de la casilla.
     * @param total                 Total calculado.
     * @param seccion               Sección donde validar los datos.
     *
     * @return {@code true} si el valor introducido para la casilla coincide con el calculado;
     *         {@code false} en el contrario caso.
     */
    public boolean isCasillaTotalesValida(Number valor, String nombre, Number total, String seccion) {

        // el total no coincide con el calculado
        if ((valor == null && total != null) ||
                (valor != null && total == null) ||
                (valor != null && total != null && ((BigDecimal) valor).compareTo((BigDecimal) total) != 0)) {

            // A missing side is shown as empty text, and decimal points are shown as commas. Both
            // values must be BigDecimal for the comparison.
            getLog().info("error: casilla totales errónea " + nombre);
            GeneradorMensajes.addError(this.mensajes, seccion, nombre, GeneradorMensajes.CODIGO_ERRONEO,
                        valor != null ? valor.toString().replace(".", ",") : "",
                        total != null ? total.toString().replace(".", ",") : "");

        } // fin if

        return !GeneradorMensajes.contieneErrores(this.mensajes);
    } // fin isCasillaTotalesValida
    
    /**
     * Valida los datos correspondientes a la actividad de prorrata.
     *
     * @param actividadesProrrata   Lista con los campos compuestos de la actividad de prorrata.
     * @param seccion               Sección que se está validando.
     *
     * @return {@code true} si el campo compuesto es válido; {@code false} en caso contrario.
     */
    public boolean isDatosProrrataValidos(List<DatosEstadisticosActividad> actividadesProrrata, String seccion) {

        if (actividadesProrrata != null && actividadesProrrata.size() > 0) {
            // recorrido de la lista de actividades
            for (int i = 0; i < actividadesProrrata.size(); i++) {
                // Rows are numbered from 1, and the messages of all activities accumulate in one
                // list.
                this.isProrrataValida(actividadesProrrata.get(i), (i + 1), seccion, false);
            } // fin for
        }
        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }
    
    /**
     * Valida los datos correspondientes a una actividad de prorrata.
     *
     * @param actividadProrrata     Datos correspondientes a la línea de la actividad.
     * @param identificador         Identificador a usar para los mensajes.
     * @param seccion               Sección que se está validando.
     * @param limpiarMensajes       {@code true} para empezar con una lista de mensajes vacía; {@code false} en otro caso.
     * @return {@code true} si los datos de la actividad son válidos; {@code false} en caso contrario.
     */
    @Override
    public boolean isProrrataValida(DatosEstadisticosActividad actividadProrrata, int identificador, String seccion, boolean limpiarMensajes) {
        
        if(limpiarMensajes) {
            // Same reset as in the statistics check: the list reference is replaced.
            this.mensajes = new ArrayList<Mensaje>();
        }
        
        // CNAE
        this.validaCampoEnLista(seccion, DatosEstadisticosActividad.Campos.CODIGO_CNAE.nombre,
                    actividadProrrata.getCodigoCNAE(), ItemsTributos.ITEM_CODIGOS_CNAE, identificador);

        // total operaciones
        if (actividadProrrata.getImporteTotalOperaciones() == null) {
            // A missing total is an error. If the deducible amount is present, the incoherence
            // error below is added as well.
            GeneradorMensajes.addError(this.mensajes, seccion, DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
                    Integer.valueOf(identificador), new Object[0]);
        } else {
            this.validarCasilla(DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES.nombre,
                    actividadProrrata.getImporteTotalOperaciones(), false, seccion, identificador);
        }

        // operaciones derecho a deducción
        this.validarCasilla(DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre,
                actividadProrrata.getImporteOperacionesDerechoDeduccion(), false, seccion, identificador);

        // incoherencia entre los dos campos
        if ((actividadProrrata.getImporteTotalOperaciones() == null && actividadProrrata.getImporteOperacionesDerechoDeduccion() != null) ||
                (actividadProrrata.getImporteTotalOperaciones() != null && actividadProrrata.getImporteOperacionesDerechoDeduccion() != null &&
                        ((BigDecimal) actividadProrrata.getImporteTotalOperaciones()).compareTo((BigDecimal) actividadProrrata.getImporteOperacionesDerechoDeduccion()) < 0)) {

            // The amount with a right to deduction may not exceed the total. Example: total 1000
            // and deducible 1200 is reported on the deducible field. Equal amounts pass. Both
            // amounts must be BigDecimal for the comparison.
            getLog().info("error: el valor total no puede ser inferior al valor con derecho a deducción");

            GeneradorMensajes.addError(this.mensajes, seccion,
                    DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador,
                    "importe total operaciones");

        } // fin if


        // tipo de prorrata
        this.validaCampoEnLista(seccion, DatosEstadisticosActividad.Campos.CODIGO_TIPO_PRORRATA.nombre,
                actividadProrrata.getCodigoTipoProrrata(), ItemsTributos.ITEM_TIPO_PRORRATA, identificador);


        // prorrata definitiva
        String prorrata = this.getCalculosModelo().calculaProrrata(actividadProrrata);

        // The computed prorrata is compared as text. A numerically equal value written in another
        // format, or a missing declared value, is reported. calculaProrrata must not return null.
        if (!prorrata.equals(actividadProrrata.getProrrataDefinitiva())) {

            GeneradorMensajes.addError(this.mensajes, seccion, DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                    identificador, actividadProrrata.getProrrataDefinitiva(), prorrata);

        } // fin if
        
        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }
    
    /**
     * Valida al conjunto de actividades del régimen de deducción diferenciado.
     *
     * @param actividadesDeduccion  Lista de las actividades consideradas en el régimen de deducción diferenciado.
     * @param numeroMinimoActividades   Número mínimo de actividades.
     * @param numeroMaximoActividades   Número máximo de actividades.
     * @param seccion               Sección que se está validando.
     *
     * @return {@code true} si las actividades del régimen de deducción diferenciado son válidas; {@code false} en caso contrario.
     */
    public boolean isDatosActividadesRegimenesDeduccionDiferenciados(List<IgicDeducible> actividadesDeduccion,
                                                                      int numeroMinimoActividades, int numeroMaximoActividades,
                                                                      String seccion) {

        // A null or empty list is accepted without checks, so the minimum number of activities is
        // not enforced for zero activities. Above the maximum, the rows are not validated and the
        // minimum is not checked.
        if (actividadesDeduccion != null && actividadesDeduccion.size() > 0) {

            // número de actividades
            int numeroActividadesDeduccion = (actividadesDeduccion.size() > 0 ? actividadesDeduccion.size() : 0);

            // número de actividades máximo
            if (this.isNumeroActividadesDeduccionValido(numeroActividadesDeduccion, numeroMaximoActividades, seccion, false)) {

                // recorrido de la lista de actividades
                for (int i = 0; i < actividadesDeduccion.size(); i++) {
                    // Each activity is reported with its 1-based position in the list.
                    this.isActividadRegimenesDeduccionDiferenciadosValida(actividadesDeduccion.get(i), (i + 1), seccion, false);
                } // fin for

                // cantidad mínima
                if (numeroActividadesDeduccion < numeroMinimoActividades) {
                    GeneradorMensajes.addError(this.mensajes, seccion, IgicDeducible.Campos.ACTIVIDADES_REGIMENES_DEDUCCION.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                            "número mínimo permitido: " + numeroMinimoActividades);
                } // fin if

            } // fin if

        } // fin if

        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }
    
    /**
     * Valida el número de actividades dentro del régimen de deducción diferenciado.
     *
     * @param numeroActividadesDeduccion  Número de actividades del régimen de deducción diferenciado.
     * @param numeroMaximoActividadesDeduccion  Número máximo de actividades de régimen de deducción diferenciado.
     * @param seccion                   Sección que se está validando.
     * @param limpiarMensajes           {@code true} para empezar con una lista de mensajes vacía; {@code false} en otro caso.
     * @return {@code true} si es válido el número de actividades; {@code false} en caso contrario.
     */
    @Override
    public boolean isNumeroActividadesDeduccionValido(int numeroActividadesDeduccion, int numeroMaximoActividadesDeduccion,
                                                      String seccion, boolean limpiarMensajes) {

        if (limpiarMensajes) {
            this.mensajes = new ArrayList<Mensaje>();
        } // fin if

        if (numeroActividadesDeduccion > numeroMaximoActividadesDeduccion) {
            // A count equal to the maximum is allowed; only a higher count is an error.
            GeneradorMensajes.addError(this.mensajes, seccion, IgicDeducible.Campos.ACTIVIDADES_REGIMENES_DEDUCCION.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                    "supera el número maximo permitido: " + numeroMaximoActividadesDeduccion);
        } // fin if

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }
    
    /**
     * Valida los datos correspondientes a una actividad del régimen diferenciado de deducción.
     *
     * @param actividadDeduccion    Actividad a validar.
     * @param identificador         Identificador con el que devolver los mensajes.
     * @param seccion               Sección que se está validando.
     * @param limpiarMensajes           {@code true} para empezar con una lista de mensajes vacía; {@code false} en otro caso.
     * @return {@code true} si los datos de la actividad son correctos; {@code false} en caso contrario.
     */
    @Override
    public boolean isActividadRegimenesDeduccionDiferenciadosValida(IgicDeducible actividadDeduccion, int identificador,
                                                                       String seccion, boolean limpiarMensajes) {
        
        if (limpiarMensajes) {
            // Resets the messages when the caller validates one activity on its own.
            this.mensajes = new ArrayList<Mensaje>();
        } // fin if

        // operaciones interiores - bienes corrientes
        this.validaBaseCuota(actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesCorrientes(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, seccion, false, true, identificador);

        // operaciones interiores - bienes de inversión
        this.validaBaseCuota(actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesInversion(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, seccion, false, true, identificador);

        // importaciones - bienes corrientes
        this.validaBaseCuota(actividadDeduccion.getIgicDeducibleImportacionesBienesCorrientes(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre, seccion, false, true, identificador);

        // importaciones - bienes de inversión
        this.validaBaseCuota(actividadDeduccion.getIgicDeducibleImportacionesBienesInversion(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre, seccion, false, true, identificador);


        // compensación régimen especial agricultura, ganadería y pesca
        this.validaBaseCuota(actividadDeduccion.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca(),
                IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre, seccion, false, true, identificador);

        // rectificación de deducciones
        this.validaBaseCuota(actividadDeduccion.getRectificacionDeducciones(),
                IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre, seccion, true, true, identificador);


        // Regularización de cuotas soportadas en las adquisiciones de bienes de inversión
        this.validarCasilla(IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
                actividadDeduccion.getRegularizacionCuotasSoportadasBienesInversion().getCuota(), true, seccion, identificador);


        // total deducible
        this.isCasillaTotalesValida(actividadDeduccion.getTotalCuotasDeducibles(),
                IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,
                this.getCalculosModelo().getTotalCuotasDeduciblesCalculadas(actividadDeduccion), seccion);


        // coherencia general casillas
        if (!actividadDeduccion.existenDatosIgicDeducible()) {
            // An activity with every deductible field empty is reported on the activities field,
            // even when the field checks above passed.
            GeneradorMensajes.addError(mensajes, seccion, IgicDeducible.Campos.ACTIVIDADES_REGIMENES_DEDUCCION.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                    identificador, "no existen datos");
        } // fin if


        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }
    
    /**
     * Valida la referencia catastral introducida por el usuario.
     *
     * @param referenciaCatastral   Referencia catastral.
     * @param nombreCampo           Nombre del campo.
     * @param seccion               Sección que se está validando.
     *
     * @return {@code true} si la referencia catastral introducida es válida; {@code false} en otro caso.
     */
    @Override
    public boolean isReferenciaCatastralValida(String referenciaCatastral, String nombreCampo, String seccion) {

        return this.isReferenciaCatastralValida(referenciaCatastral, nombreCampo, seccion, 0);

    }

    /**
     * Valida la referencia catastral introducida por el usuario.
     *
     * @param referenciaCatastral   Referencia catastral.
     * @param nombreCampo           Nombre del campo.
     * @param seccion               Sección que se está validando.
     * @param identificador         Identificador con el que mostrar los mensajes.
     *
     * @return {@code true} si la referencia catastral introducida es válida; {@code false} en otro caso.
     */
    @Override
    public boolean isReferenciaCatastralValida(String referenciaCatastral, String nombreCampo, String seccion, int identificador) {

        String textoMensaje = "";

        // Result codes, as the helper returns them: 0 means valid, 1 empty, 2 wrong length, and 3
        // to 5 erroneous.
        int respuestaValidacion = ReferenciaCatastralUtils.isReferenciaCatastralValida(referenciaCatastral);

        // 0: referencia válida
        if (0 != respuestaValidacion) {

            switch (respuestaValidacion) {

            // vacía
            case 1:
                textoMensaje = "referencia catastral vacía";
                break;

            // longitud incorrecta
            case 2:
                textoMensaje = "longitud referencia catastral incorrecta";
                break;

            // errónea
            case 3:
            case 4:
            case 5:
                textoMensaje = "referencia catastral errónea";
                break;

            // Any other non-zero code still counts as invalid and is reported with empty text.
            default:
                break;

            } // fin switch


            GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, textoMensaje);

            return false;

        } // fin if

        return true;

    }

    /**
     * Obtiene la lista de tipos de gravamen.
     *
     * @return Lista de tipos de gravamen.
     */
    private List<String> getListaTiposGravamen() {

        // Created on first use so that validaTipo can add to it before any explicit reset.
        if (this.listaTiposGravamen == null) {
            this.listaTiposGravamen = new ArrayList<String>();
        }

        return this.listaTiposGravamen;
    }
    
    
    /**
     * Inicializar la lista de tipos de impositivos.
     */
    public void inicializaListaTiposGravamen() {
        // Forgets the rates seen so far, so the next block starts detecting duplicates from
        // scratch.
        this.listaTiposGravamen = new ArrayList<String>();
    }

    // ===================================
    // GETTER & SETTER
    // ===================================

    @Override
    public List<Mensaje> getMensajes() {
        
        // Returns the live list, not a copy; callers that add to it change what the checks report.
        return mensajes;
    
    }


    public String getModelo() {
        
        return modelo;
    
    }


    /**
     * The model decides which name format is applied and which forma de pago check is used, so it
     * must be set before those checks run.
     */
    public void setModelo(String modelo) {
        
        this.modelo = modelo;
    
    }

    @Override
    public int getTipoPeriodo() {
        return tipoPeriodo;
    }

    @Override
    public void setTipoPeriodo(int tipoPeriodo) {
        this.tipoPeriodo = tipoPeriodo;
    }

    public String getEjercicio() {
        return ejercicio;
    }


    public void setEjercicio(String ejercicio) {
        this.ejercicio = ejercicio;
    }


    public String getVersion() {
        return version;
    }


    public void setVersion(String version) {
        this.version = version;
    }


    public List<Item> getListaPeriodos() {
        return listaPeriodos;
    }


    public void setListaPeriodos(List<Item> listaPeriodos) {
        this.listaPeriodos = listaPeriodos;
    }


    public LectorItems getLectorItems() {
        return lectorItems;
    }


    public void setLectorItems(LectorItems lectorItems) {
        this.lectorItems = lectorItems;
    }


    public CalculosTributos getCalculosModelo() {
        return calculosTributos;
    }


    public void setCalculosModelo(CalculosTributos calculosTributos) {
        this.calculosTributos = calculosTributos;
    }


    private Logger getLog() {
        // Created lazily in a static field. Concurrent first calls may each assign it, and
        // LogManager returns the same logger for the class.
        if (log == null) {
            log = LogManager.getLogger(ValidadorComunImpl.class);
        }
        return log;
    }
    

    /**
     * Obtiene la lista de periodos del tipo indicado; se carga solo si aún no está cargada.
     *
     * @param tipoPeriodo Tipo de periodo.
     * @return Lista de periodos o {@code null} si no se ha podido obtener.
     */
    public List<Item> getPeriodos(int tipoPeriodo) {

        // The cache has no key. Once a list is loaded it is returned for every tipoPeriodo until
        // listaPeriodos is set back to null. Only setListaPeriodos and the tipo 4 path of
        // isPeriodoValido do that. A failed load is only logged and leaves the field null. This
        // method then returns null, and the next call tries the load again.
        if (this.listaPeriodos == null) {
            try {
                this.listaPeriodos = this.getLectorItems().leeItems(PAModuloUtils.getPeriodoItem(tipoPeriodo));
            } catch (Exception e) {
                getLog().error("no se ha podido obtener la lista de periodos");
            }
        }

        return this.listaPeriodos;
    }

    
    /**
     * Indica si el periodo seleccionado es el último período.
     *
     * @param tipoPeriodo Tipo de periodo.
     * @param periodo Periodo a comprobar.
     * @return {@code true} si el periodo es el último período;
     *         {@code false} en otro caso.
     */
    @Override
    public boolean isUltimoPeriodo(int tipoPeriodo, String periodo) {

        // no existe periodo
        if (StringUtils.isEmpty(periodo)) {
            // An empty period is never the last one.
            return false;
        }

        // Types 1 and 2 compare with their own last period. Any other type, 4 included, accepts
        // the last period of either type 1 or type 2.
        switch (tipoPeriodo) {

        case PAModuloUtils.PERIODO_MENSUAL:
            return (periodo.equals(this.getCalculosModelo().getUltimoPeriodo(PAModuloUtils.PERIODO_MENSUAL)));
            
        case PAModuloUtils.PERIODO_TRIMESTRAL:
            return (periodo.equals(this.getCalculosModelo().getUltimoPeriodo(PAModuloUtils.PERIODO_TRIMESTRAL)));

        default:
            // se comprueba contra el último período de ambos tipos
            if (periodo.equals(this.getCalculosModelo().getUltimoPeriodo(PAModuloUtils.PERIODO_MENSUAL))) {
                return true;
            }

            if (periodo.equals(this.getCalculosModelo().getUltimoPeriodo(PAModuloUtils.PERIODO_TRIMESTRAL))) {
                return true;
            }

            return false;
        }

    }
    
    
    /** 
     * Valida la base y cuota de un ingreso/importe, teniendo en cuenta si ésta puede tener valor negativo.
     * La base y la cuota no son obligatorias.
     * La validación será lanzada con el identificador por defecto (0).
     * 
     * @param valor Base y cuota a validar.
     * @param nombreCampo Nombre del campo.
     * @param seccion Sección que se está validando.
     * @param negativo Indicador de valor negativo.
     * 
     * @return {@code true} si el campo es válido; {@code false} en otro caso.
     */
    public boolean validaBaseCuota(BaseCuota valor, String nombreCampo, String seccion, boolean negativo) {
        // Base and cuota are optional, and messages use identifier 0.
        return this.validaBaseCuota(valor, nombreCampo, seccion, negativo, false);
    }
    
    
    /** 
     * Valida la base y cuota de un ingreso/importe, teniendo en cuenta si ésta puede tener valor negativo,
     * así como si la cuota es obligatoria o no.
     * La validación será lanzada con el identificador por defecto (0).
     * 
     * @param valor Base y cuota a validar.
     * @param nombreCampo Nombre del campo.
     * @param seccion Sección que se está validando.
     * @param admiteNegativo Indicador de valor negativo.
     * @param baseCuotaObligatoria Indica si la base y cuota son obligatorias
     * @return {@code true} si el campo es válido; {@code false} en otro caso.
     */
    public boolean validaBaseCuota(BaseCuota valor, String nombreCampo, String seccion, boolean admiteNegativo, boolean baseCuotaObligatoria) {
        return this.validaBaseCuota(valor, nombreCampo, seccion, admiteNegativo, baseCuotaObligatoria, 0);
    }

    
    
    /** 
     * Valida la base y cuota de un ingreso/importe, teniendo en cuenta si ésta puede tener valor negativo,
     * así como si la cuota es obligatoria o no.
     * 
     * @param valor Base y cuota a validar.
     * @param nombreCampo Nombre del campo.
     * @param seccion Sección que se está validando.
     * @param admiteNegativo Indicador de valor negativo.
     * @param baseCuotaObligatoria Indica si la base y cuota son obligatorias
     * @param identificador Identificador con el que se mostraran los mensajes generados al validar todo o parte del campo compuesto
     * @return {@code true} si el campo es válido; {@code false} en otro caso.
     */
    public boolean validaBaseCuota(BaseCuota valor, String nombreCampo, String seccion, boolean admiteNegativo,
                                   boolean baseCuotaObligatoria, int identificador) {
        // Base first, then cuota. Each message field name is the BASE or CUOTA prefix followed by
        // nombreCampo.
        this.validaBase(valor, BaseCuota.Campos.BASE.nombre + nombreCampo, seccion, admiteNegativo, baseCuotaObligatoria, identificador);
        this.validaCuota(valor, BaseCuota.Campos.CUOTA.nombre + nombreCampo, seccion, admiteNegativo, baseCuotaObligatoria, identificador);
        return !GeneradorMensajes.contieneErrores(this.mensajes);
        
    }
    
    /** 
     * Valida la base, tipo y cuota de un ingreso/importe.
     * 
     * @param valor Base, tipo y cuota a validar.
     * @param nombreCampo Nombre del campo.
     * @param seccion Sección que se está validando.
     * @return {@code true} si el campo es válido; {@code false} en otro caso.
     */
    public boolean validaBaseTipoCuota(BaseCuota valor, String nombreCampo, String seccion) {
        // The base is mandatory and non-negative. The rate is checked against the list and against
        // rates already seen. The cuota is compared with base times rate.
        this.validaBase(valor, BaseCuota.Campos.BASE.nombre + nombreCampo, seccion);
        this.validaTipo(valor, BaseCuota.Campos.TIPO_GRAVAMEN.nombre + nombreCampo, seccion);
        this.validaCuotaDevengada(valor, BaseCuota.Campos.CUOTA.nombre + nombreCampo, seccion);
        return !GeneradorMensajes.contieneErrores(this.mensajes);
        
    }
    
    
    /** 
     * Valida la base de un ingreso/importe. La base es obligatoria y no admite negativos.
     * El identificador para mostrar los mensajes es el por defecto (0).
     * 
     * @param valor Base a validar.
     * @param nombreCampo Nombre del campo.
     * @param seccion Sección que se está validando.
     * @return {@code true} si el campo es válido; {@code false} en otro caso.
     */
    public boolean validaBase(BaseCuota valor, String nombreCampo, String seccion) {
        // Mandatory base that does not accept negatives, identifier 0.
        return this.validaBase(valor, nombreCampo, seccion, false, true);
    }
    

    /** 
     * Valida la base de un ingreso/importe.
     * El identificador para mostrar los mensajes es el por defecto (0).
     * 
     * @param valor Valor del importe a validar.
     * @param nombreCampo Nombre del campo a validar.
     * @param seccion Sección donde se encuentra el campo.
     * @param admiteNegativo Indica si se admite valor negativo.
     * @param baseObligatoria Indica si la base es obligatoria.
     * @return {@code true} si el campo es válido; {@code false} en otro caso.
     */
    public boolean validaBase(BaseCuota valor, String nombreCampo, String seccion, boolean admiteNegativo, boolean baseObligatoria) {
        return this.validaBase(valor, nombreCampo, seccion, admiteNegativo, baseObligatoria, 0);
    }
    
    /** 
     * Valida la base de un ingreso/importe.
     * Se usa el identificador especificado.
     * 
     * @param valor Datos del importe.
     * @param nombreCampo Nombre del campo a validar.
     * @param seccion Sección donde se encuentra el campo.
     * @param admiteNegativo Indica si se admite valor negativo.
     * @param baseObligatoria Indica si la base es obligatoria.
     * @param identificador Identificador numérico de la sección.
     * @return {@code true} si el campo es válido; {@code false} en otro caso.
     */
    public boolean validaBase(BaseCuota valor, String nombreCampo, String seccion, boolean admiteNegativo,
                              boolean baseObligatoria, int identificador) {
        
        // base requerida
        if (valor.getBase() == null && (StringUtils.isNotEmpty(valor.getTipoGravamen()) || valor.getCuota() != null)) {
            
            // A base missing while a rate or cuota is present is an error when the base is
            // mandatory and only a warning otherwise. Whether the base was missing or not,
            // validarCasilla runs afterwards on it as an optional value.
            if (baseObligatoria) {
                getLog().info("error: " + nombreCampo + " obligatoria");
                GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, Integer.valueOf(identificador), new Object[0]);
            } else {
                getLog().info("advertencia: " + nombreCampo + " obligatoria");
                GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "sin datos");
            } // fin else

        } // fin if
        
        // valor de la casilla
        this.validarCasilla(nombreCampo, valor.getBase(), admiteNegativo, seccion, identificador);
                            

        return !GeneradorMensajes.contieneErrores(this.mensajes);
        
    }

    /** 
     * Valida el tipo de gravamen.
     * 
     * @param valor Fila con el tipo de gravamen a validar.
     * @param nombreCampo Nombre del campo.
     * @param seccion Sección que se está validando.
     * @return {@code true} si el campo es válido; {@code false} en otro caso.
     */
    public boolean validaTipo(BaseCuota valor, String nombreCampo, String seccion) {
        
        // tipo obligatorio según base
        if (valor != null && !StringUtils.isNotEmpty(valor.getTipoGravamen())) {
            
            // A missing rate is an error only when the base is present and non-zero. A null or
            // zero base with no rate passes.
            if (valor.getBase() != null && valor.getBase().doubleValue() != 0) {
                getLog().info("error: tipo gravamen obligatorio");
                GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
            } // fin if
            
        } else {

            // A rate must be in the "TiposGravamen" list; blank values pass that check. A rate
            // already used by an earlier row is an error unless this row's base is exactly zero,
            // and a repeated rate is not added again. Example: 7,00 on base 100 and then 7,00 on
            // base 50 is a duplicate; 7,00 on base 100 and then 7,00 on base 0 passes. Only the
            // first occurrence of each rate is stored.
            if (this.validaCampoEnLista(seccion, nombreCampo, valor.getTipoGravamen(), ItemsTributos.ITEM_TIPOSGRAVAMEN)) {

                if (this.getListaTiposGravamen().contains(valor.getTipoGravamen())) {

                    if (valor.getBase() == null ||(valor.getBase()!=null && valor.getBase().doubleValue() != 0)) {

                        getLog().info("error: " + nombreCampo + " duplicado");
                        GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_REPETIDO);

                    } // fin if

                } else {

                    // añade el tipo de gravamen a la lista
                    this.getListaTiposGravamen().add(valor.getTipoGravamen());

                }  // fin else

            } // fin if


        } // fin else
                        
        return !GeneradorMensajes.contieneErrores(this.mensajes);
        
    }

    
    /** 
     * Valida la cuota devengada comparándola con la calculada a partir de la base y el tipo.
     * Dentro del margen se muestra advertencia; fuera de él, error.
     * 
     * @param valor Fila con la base, tipo y cuota a validar.
     * @param nombreCampo Nombre del campo.
     * @param seccion Sección que se está validando.
     * @return {@code true} si el campo es válido; {@code false} en otro caso.
     */
    public boolean validaCuotaDevengada(BaseCuota valor, String nombreCampo, String seccion) {
        
        BigDecimal cuotaCalculada = this.getCuotaCalculada(valor);
        
        // Exactly one of the declared and calculated cuotas missing is an error. The calculated
        // cuota is null when no rate is given. The message shows the calculated cuota with its
        // allowed margin, which getMargen derives from the base and rate.
        if ((valor.getCuota() == null && cuotaCalculada != null) || (valor.getCuota() != null && cuotaCalculada == null)) {

            getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");

            GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO,
                    (valor.getCuota() == null ? "" : GeneradorMensajes.formatoImporteToString(valor.getCuota())),
                    (cuotaCalculada == null ? "" : GeneradorMensajes.formatoImporteToString(cuotaCalculada) + " ±" +
                                                    GeneradorMensajes.formatoImporteToString(
                                                    OperacionesUtils.getMargen((BigDecimal) valor.getBase(), valor.getTipoGravamen()))));
            

        } else if (this.validarCasilla(nombreCampo, valor.getCuota(), false, seccion) &&
                !OperacionesUtils.isValoresIgualesSinMargen((BigDecimal) valor.getCuota(), cuotaCalculada)) {

            // comprobación con margen
            if (OperacionesUtils.isValoresIgualesConMargen((BigDecimal) valor.getCuota(), cuotaCalculada,
                        OperacionesUtils.getMargen((BigDecimal) valor.getBase(), valor.getTipoGravamen()))) {
                getLog().info("Advertencia: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
                GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO,
                        GeneradorMensajes.formatoImporteToString(valor.getCuota()),
                        GeneradorMensajes.formatoImporteToString(cuotaCalculada));

            } else {

                getLog().info("error: el importe de la casilla " + BaseCuota.Campos.CUOTA.nombre + nombreCampo +
                            " no coincide con el valor calculado");
                GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO,
                        GeneradorMensajes.formatoImporteToString(valor.getCuota()),
                        (GeneradorMensajes.formatoImporteToString(cuotaCalculada)
                            + OperacionesUtils.getTextoMargen((BigDecimal) valor.getBase(), valor.getTipoGravamen())));

            } // fin else

        } // fin else


        return !GeneradorMensajes.contieneErrores(this.mensajes);
        
    }
    

    /** 
     * Valida la cuota de un ingreso/importe, teniendo en cuenta si ésta puede tener valor negativo, 
     * así como si la cuota es obligatoria o no.
     * 
     * @param valor Base y cuota a validar.
     * @param nombreCampo Nombre del campo.
     * @param seccion Sección que se está validando.
     * @param admiteNegativo Indicador de valor negativo.
     * @param baseCuotaObligatoria Indica si la base y cuota son obligatorias
     * @param identificador Identificador con el que mostrar el mensaje de error o advertencia, si procede.
     * 
     * @return {@code true} si el campo cumple con los requisitos de validación; {@code false} en otro caso.
     */
    public boolean validaCuota(BaseCuota valor, String nombreCampo, String seccion, boolean admiteNegativo,
                               boolean baseCuotaObligatoria, int identificador) {

        // cuota requerida
        if (valor.getCuota() == null && valor.getBase() != null) { // base no nula
            
            // Applies only when the base is present. A cuota with no base is left to validaBase,
            // which flags the missing base. Two nulls pass without messages.
            if (baseCuotaObligatoria) {
                getLog().info("error: " + nombreCampo + " obligatoria");
                GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, Integer.valueOf(identificador), new Object[0]);
            } else {
                getLog().info("advertencia: " + nombreCampo + " obligatoria");
                GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "vacío");
            } // fin else

        } else if (valor.getBase() != null && valor.getCuota() != null) {
            

            // valor de la casilla de la cuota
            if (this.validarCasilla(nombreCampo, valor.getCuota(), admiteNegativo, seccion, identificador)) {

                // distinto signo
                if ((valor.getBase().doubleValue() < 0 && valor.getCuota().doubleValue() > 0 ||
                        (valor.getBase().doubleValue() > 0 && valor.getCuota().doubleValue() < 0))) {

                    // The log says error, but differing signs of base and cuota are only warned
                    // about, and the later checks are skipped.
                    getLog().info("error: valor de base y cuota incoherentes. Signos diferentes");
                    GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "incoherente con el valor de la base");

                } else if (((BigDecimal) valor.getCuota()).abs().compareTo(((BigDecimal) valor.getBase()).abs()) > 0) { // cuota mayor que la base

                    // The absolute cuota may not exceed the absolute base. Example: base 100 and
                    // cuota 150 are reported, as an error when base and cuota are mandatory and as
                    // a warning otherwise.
                    getLog().info("error/advertencia: el valor de la cuota no puede ser superior al valor de la base");

                    if (baseCuotaObligatoria) {
                        GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, "no puede ser mayor a la base");
                    } else {
                        GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, "no puede ser mayor a la base");
                    } // fin else

                } else {

                    // cuota frente a la base por el tipo máximo + margen
                    try {
                        
                        // Last check, for a cuota not above its base. The cuota is compared with
                        // the base times the highest listed rate plus the margin, and only a
                        // warning is raised. Example: if the highest rate were 15,00, a base of
                        // 100 gives 15.00, and a cuota warns only above 15.00 plus the margin. A
                        // failure to read the rate list becomes an error on this field.
                        BigDecimal cuotaTipoMaximoCalculada = this.getCuotaCalculadaConTipoMaximo(valor);
        
                        // margen superior
                        BigDecimal margenSuperior = OperacionesUtils.getMargenSuperior(cuotaTipoMaximoCalculada.abs(),
                            OperacionesUtils.getMargen((BigDecimal) valor.getBase(), valor.getTipoGravamen()));
                        
                        // cuota > cálculo con tipo máximo + margen
                        if (((BigDecimal) valor.getCuota()).abs().compareTo(margenSuperior.abs()) > 0) {
        
                            getLog().info("Advertencia: el importe cuota supera la base por tipo máximo + margen");
                            
                            GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador,
                                                             "supera la aplicación del tipo máximo");
                            
                        } // fin if
                        
                    } catch (ModeloComunException mce) {
                        
                        GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador,
                                                   "no se ha podido obtener la lista de TiposGravamen");
                    
                    } // fin catch
                    
                } // fin else
                      
            } // fin if

        } // fin else
        
        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }
    
    /** 
     * Realiza la operación de la base por el tipo para conseguir la cuota calculada.
     * 
     * @param importe Datos de base y tipo.
     * @return Cuota de la base y tipo, o {@code null} si el tipo no está presente.
     */
    public BigDecimal getCuotaCalculada(BaseCuota importe) {

        // tipo de gravamen
        if (StringUtils.isNotEmpty(importe.getTipoGravamen())) {
            
            // Same conversion as the String overload: decimal comma, two decimals, HALF_UP.
            // getBase() must be a BigDecimal or the cast throws ClassCastException.
            BigDecimal tipoGravamenNumerico = new BigDecimal(importe.getTipoGravamen().replace(",", "."))
                    .setScale(2, RoundingMode.HALF_UP);
    
            return OperacionesUtils.porcentajeMultiplicacion((BigDecimal) importe.getBase(), tipoGravamenNumerico);

        } // fin if

        return null;

    }
    
    /** 
     * Calcula la cuota aplicando a la base el tipo máximo de la lista de tipos de gravamen.
     * 
     * @param importe Datos de base y tipo.
     * @return Cuota calculada con el tipo máximo.
     */
    public BigDecimal getCuotaCalculadaConTipoMaximo(BaseCuota importe) throws ModeloComunException {

        // The rate list is read through the LectorItems on every call; nothing here caches it.
        return getCuotaCalculadaConTipoMaximo(importe, this.getLectorItems().leeItems(ItemsTributos.ITEM_TIPOSGRAVAMEN));
        
    }

    /** 
     * Calcula la cuota aplicando a la base el tipo máximo de la lista de tipos de gravamen proporcionada.
     * 
     * @param importe Datos de base y tipo.
     * @param listaTiposGravamen Lista de tipos de gravamen.
     * @return Cuota calculada con el tipo máximo, o {@code null} si no hay tipo máximo.
     */
    public BigDecimal getCuotaCalculadaConTipoMaximo(BaseCuota importe, List<Item> listaTiposGravamen) throws ModeloComunException {

        // The rate is never null here, so this helper always returns base times the highest rate.
        BigDecimal tipoGravamenMayor = getTipoGravamenMayor(listaTiposGravamen);

        if (tipoGravamenMayor != null) {
            
            return OperacionesUtils.porcentajeMultiplicacion((BigDecimal) importe.getBase(), tipoGravamenMayor);

        } // fin if

        return null;

    }
    
    /** 
     * Obtiene el mayor tipo de gravamen de la lista proporcionada.
     * 
     * @param listaTiposGravamen Lista desde la que extraer los tipos de gravamen y conseguir el mayor
     * @return Tipo de gravamen mayor (cero si la lista está vacía).
     */
    public BigDecimal getTipoGravamenMayor(List<Item> listaTiposGravamen) throws ModeloComunException {

        // Starts at zero and is never set to null, so a null or empty list yields 0 and callers
        // can rely on a non-null result.
        BigDecimal tipoGravamenMayor = new BigDecimal(0);
        
        BigDecimal tipoGravamenNumerico = null;

        if (listaTiposGravamen != null && listaTiposGravamen.size() > 0) {

            for (Item tipo: listaTiposGravamen) {

                // las descripciones vacías no actualizan el tipo leído
                if (StringUtils.isNotEmpty(tipo.getDescripcion())) {
                    // A blank description keeps the previously parsed value; comparing it again
                    // changes nothing. A description that is not a number, after swapping the
                    // decimal comma, throws NumberFormatException, not ModeloComunException.
                    // Example: descriptions "3", "", "7,00" give 7.00.
                    tipoGravamenNumerico = new BigDecimal(tipo.getDescripcion().replace(",", "."))
                        .setScale(2, RoundingMode.HALF_UP);
                }
                

                if (tipoGravamenNumerico != null && tipoGravamenMayor != null) {

                    if (tipoGravamenNumerico.compareTo(tipoGravamenMayor) >= 0) {

                        tipoGravamenMayor = tipoGravamenNumerico;

                    } // fin if

                } // fin if

            } // fin for

        } // fin if

        return tipoGravamenMayor;

    }
    

	/**
	 * Lista de notarios (c&oacute;digo y nombre) que lee el lector de items de la tabla "Notarios".
	 */
	public List<Item> leerNotarios() throws ModeloComunException {
		return ((LectorItemsWrapper) getLectorItems()).leerNotarios();
	}
}
