package org.bravanor.ext.pa.mod653.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.Configuracion;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.DatosLiquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.DatosNudoPropietario;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.dto.Usufructo;
import org.bravanor.ext.pa.mod653.logica.dto.item.Items653;
import org.bravanor.ext.pa.mod653.logica.managers.Validador653;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.ActividadEmpresarialProfesional;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.VehiculoEmbarcacionAeronave;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * Validator for the 653 declaration. Every check appends its errors to the inherited mensajes list
 * rather than returning them. Each method's result is whether that whole list holds no errors at
 * that moment, so it also reflects errors added earlier in the same run.
 */
public class Validador653Impl extends ValidadorImpl implements Validador653 {

    private static Logger log = null;
    private CalculosModelo653 calculosModelo653 = null;

    /**
     * Keeps its own reference to the calculator so the usufruct percentage can be compared with
     * the adjusted value it computes.
     */
    public Validador653Impl(CalculosModelo653 calculosModelo653) {
        super(calculosModelo653);
        this.calculosModelo653 = calculosModelo653;
    }


    //--- 1)  VALIDACIÓN DECLARACIÓN
    //--------------------------------------------------

    /**
     * Validación declaración. Valida todos los datos de la declaración y devuelve true si todos correctos
     *
     * @param declaracion
     * @return boolean : devuelve true si no hay errores
     * @throws ModeloComunException
     */
    @Override
    public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
        getLog().info("--------------- Validando declaración modelo 653 ------------------");

        if (declaracion == null) {
            getLog().info("Sin datos que validar [declaración vacía]");
            return false;
        }

        // Starts a fresh message list for this declaration. Every section below appends to this
        // same field, so it must be reset before the first section runs, or errors from an earlier
        // call would fail this one.
        mensajes = new ArrayList<>();

        // 1) Pestaña Datos Declaración
        if (!isDatosDeclaracionValidos(declaracion)) {
            // errores
            getLog().info("--- Datos declaración ---");
            // Sections run in tab order and the first failing tab stops the run. Later tabs are
            // not validated, so the messages describe only the first tab with errors.
            return false;
        }

        // 2) Pestaña Datos Contribuyente
        if (!isDatosContribuyenteValidos(declaracion.getContribuyente(), declaracion.getUsufructo())) {
            // errores
            getLog().info("--- Datos contribuyente ---");
            return false;
        }

        // 3) Pestaña Ulterior nudo propietario
        if (StringUtils.isNotEmpty(declaracion.getUlteriorNudoPropietario().getTituloAdquisicion()) && !isDatosUlteriorNudoPropietarioValidos(declaracion.getUlteriorNudoPropietario())) {
            // errores
            getLog().info("--- Datos ulterior nudo propietario ---");
            // This tab is validated only when an acquisition title is given. With no title the
            // whole ulterior bare owner tab is skipped and raises no error.
            return false;
        }

        // 4) Pestaña Representante
        if (!isRepresentanteValido(declaracion.getRepresentante(), ConstantesSeccionesComun.SECCION_REPRESENTANTE)) {
            // errores
            getLog().info("--- Datos representante ---");
            return false;
        }

        // 5) Pestaña Usufructo
        if (declaracion.getUsufructo() != null) {
            // The usufruct tab is checked only when a usufruct is present.
            if (!isUsufructoValido(declaracion.getUsufructo())) {
                // errores
                getLog().info("--- Datos usufructo ---");
                return false;
            }
        }

        // 6) Pestaña Bienes
        if (!validaBienes(declaracion.getBienes())) {
            // errores
            getLog().info("--- Datos de los bienes ---");
            return false;
        }

        // 7) Pestaña Liquidación
        if (!validaDatosLiquidacion(declaracion.getDatosLiquidacion653(), declaracion.getUsufructo(), declaracion.existeUlteriorNudoPropietarior())) {
            // errores
            getLog().info("--- Datos de la liquidación ---");
            return false;
        }

        // Reached only when every tab passed and the shared list holds no errors.
        return true;
    }


    /**
     * Validación de los datos de declaración
     *
     * @param declaracion
     * @return boolean : devuelve true si no hay errores
     */
    private boolean isDatosDeclaracionValidos(Declaracion declaracion) throws ModeloComunException {
        // Validaciones campos obligatorios
        if (StringUtils.isEmpty(declaracion.getCodAdministracion())) {
            getLog().info("error: administración obligatoria");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, Declaracion.Campos.COD_ADMINISTRACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
        } else {
            // A non-empty administration code must also appear in the "AdministracionesSucesiones"
            // list.
            validaCampoEnLista(ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, Declaracion.Campos.COD_ADMINISTRACION.nombre, declaracion.getCodAdministracion(), Items653.ITEM_ADMINISTRACIONES_SUCESIONES, 0);
        }

        return !GeneradorMensajes.contieneErrores(mensajes);
    }


    /**
     * Validación de los datos del contribuyente
     *
     * @param contribuyente
     * @return boolean : devuelve true si no hay errores
     */
    private boolean isDatosContribuyenteValidos(Contribuyente contribuyente, Usufructo usufructo) throws ModeloComunException {
        // VALIDACIÓN DATOS GENERALES CONTRIBUYENTE ---------------------------
        // Datos personales
        if (isPersonaValida(contribuyente.getPersona(), 0, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE)) {
            // Parentesco del contribuyente con el causante
            isParentescoValido(contribuyente, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, 0);

            // Grupo parentesco
            if (StringUtils.isEmpty(contribuyente.getFechaDevengo()) || Configuracion.EJERCICIO.equals(PAValidacionUtils.getEjercicio(contribuyente.getFechaDevengo()))) {
                // The kinship group is checked only when the accrual date is empty or falls in
                // fiscal year 2021. For example, an accrual in 2021 is checked and one in 2020 is
                // skipped.
                isGrupoParentescoValido(contribuyente, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, 0);
            }

            // Fecha nacimiento contribuyente
            isFechaNacimientoValida(contribuyente.getPersona(), ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, 0);

            // Patrimonio preexistente
            isPatrimonioPreexistenteValido(contribuyente, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, 0);

            // tramo
            isTramoValido(contribuyente, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, 0);
        }

        // When the personal data fail, kinship, birth date, prior wealth and bracket are not
        // checked, so only the personal-data errors are reported.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }


    /**
     * Validación de los datos del ulterior nudo propietario
     *
     * @param datosNudoPropietario
     * @return boolean : devuelve true si no hay errores
     */
    private boolean isDatosUlteriorNudoPropietarioValidos(DatosNudoPropietario datosNudoPropietario) {
        // VALIDACIÓN ----------------------------------------------------------

        // Tipo de título adquisición del nudo propietario de la finca. Obligatorio
        if (StringUtils.isEmpty(datosNudoPropietario.getTituloAdquisicion())) {
            getLog().info("error: el tipo de documento no puede ser nulo/vacío");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ULTERIOR_NUDO_PROPIETARIO, DatosNudoPropietario.Campos.TITULO_ADQUISICION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
        }

        // Fecha de adquisición del nudo propietario. Obligatorio
        // formato
        if (isFormatoFechaValido(ConstantesSeccionesComun.SECCION_ULTERIOR_NUDO_PROPIETARIO, datosNudoPropietario.getFechaAdquisicion(), DatosNudoPropietario.Campos.FECHA_ADQUISICION.nombre, true)) {
            // fecha inferior a 01-01-1800
            if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(datosNudoPropietario.getFechaAdquisicion()))) {
                // Format and presence were checked first, so the string is expected to parse here.
                // The lower bound and the future check are exclusive, and only the first one that
                // applies is reported.
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ULTERIOR_NUDO_PROPIETARIO, DatosNudoPropietario.Campos.FECHA_ADQUISICION.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser inferior a 01/01/1800)");
            }// futura
            else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(datosNudoPropietario.getFechaAdquisicion()))) {
                getLog().info("error: la fecha de adquisición es futura");
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ULTERIOR_NUDO_PROPIETARIO, DatosNudoPropietario.Campos.FECHA_ADQUISICION.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser posterior a la actual)");
            }
        }

        // Expediente adquisición nudo propietario. Opcional
        isCampoValido(ConstantesSeccionesComun.SECCION_ULTERIOR_NUDO_PROPIETARIO, DatosNudoPropietario.Campos.NUMERO_EXPEDIENTE.nombre,
                datosNudoPropietario.getNumeroExpedienteAdquisicion(), DatosNudoPropietario.Campos.NUMERO_EXPEDIENTE.formato,
                DatosNudoPropietario.Campos.NUMERO_EXPEDIENTE.tamano, false);

        // NIF del transmitente. Opcional
        PAValidacionUtils.isNifValido(datosNudoPropietario.getNifTransmitenteNudaPropiedad(), DatosNudoPropietario.Campos.NIF_TRANSMITENTE_NUDA_PROPIEDAD.nombre, ConstantesSeccionesComun.SECCION_ULTERIOR_NUDO_PROPIETARIO, 0, getMensajes());

        // Nombre o razón social del transmitente
        isCampoValido(ConstantesSeccionesComun.SECCION_ULTERIOR_NUDO_PROPIETARIO, DatosNudoPropietario.Campos.NOMBRE_RAZON_SOCIAL_TRANSMITENTE_NUDA_PROPIEDAD.nombre,
                datosNudoPropietario.getNombreRazonSocialTransmitenteNudaPropiedad(),
                DatosNudoPropietario.Campos.NOMBRE_RAZON_SOCIAL_TRANSMITENTE_NUDA_PROPIEDAD.formato,
                DatosNudoPropietario.Campos.NOMBRE_RAZON_SOCIAL_TRANSMITENTE_NUDA_PROPIEDAD.tamano, true);


        return !GeneradorMensajes.contieneErrores(mensajes);
    }


    /**
     * Validación de los datos de usufructo
     *
     * @param usufructo
     * @return boolean : devuelve true si no hay errores
     * @throws ModeloComunException
     */
    private boolean isUsufructoValido(Usufructo usufructo) throws ModeloComunException {
        // Stays null unless the beneficiary's personal data pass. The legal-person rules in
        // isDatosUsufructoValidos treat null as "not a legal person".
        Boolean nifUsufructuarioPersonaJuridica = null;

        // DATOS USUFRUCTUARIO -------------------------------------------------
        // VALIDACIÓN DATOS PERSONALES ------------------------
        if (usufructo.getUsufructuario() == null) {
            getLog().info("error: los datos del usufructuario no pueden ser nulos/vacíos");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTUARIO, Usufructo.Campos.USUFRUCTUARIO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
        } else {
            if (isPersonaValida(usufructo.getUsufructuario(), 0, ConstantesSeccionesComun.SECCION_USUFRUCTUARIO)) {
                // The usufruct data are validated only after the beneficiary passes, because the
                // legal-person flag taken here drives the type and extinction-cause rules.
                nifUsufructuarioPersonaJuridica = usufructo.getUsufructuario().getDatosPersonales().isNifJuridica();

                // DATOS DEL USUFRUCTO -------------------------------------------------
                if (usufructo.getDatosUsufructo() == null) {
                    getLog().info("error: los datos del usufructo no pueden ser nulos/vacíos");
                    GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTUARIO, Usufructo.Campos.DATOS_USUFRUCTO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
                } else {
                    // Datos del causante
                    isDatosCausanteValidos(usufructo.getDatosUsufructo());

                    // Datos del usufructo
                    isDatosUsufructoValidos(usufructo.getDatosUsufructo(), nifUsufructuarioPersonaJuridica);
                }
            }
        }

        return !GeneradorMensajes.contieneErrores(mensajes);
    }


    /**
     * Validación de los datos del causante del usufructo
     *
     * @param datosUsufructo
     * @return boolean : devuelve true si no hay errores
     */
    private boolean isDatosCausanteValidos(DatosUsufructo datosUsufructo) {
        // VALIDACIÓN ----------------------------------------------------------

        // NIF del causante. Opcional
        PAValidacionUtils.isNifValido(datosUsufructo.getNifCausante(), DatosUsufructo.Campos.NIF_CAUSANTE.nombre, ConstantesSeccionesComun.SECCION_CAUSANTE, 0, getMensajes());

        // Nombre o razón social del causante
        isCampoValido(ConstantesSeccionesComun.SECCION_CAUSANTE, DatosUsufructo.Campos.NOMBRE_RAZON_SOCIAL_CAUSANTE.nombre,
                datosUsufructo.getNombreRazonSocialCausante(),
                DatosUsufructo.Campos.NOMBRE_RAZON_SOCIAL_CAUSANTE.formato,
                DatosUsufructo.Campos.NOMBRE_RAZON_SOCIAL_CAUSANTE.tamano, true);

        return !GeneradorMensajes.contieneErrores(mensajes);
    }


    /**
     * Validación de los datos del usufructo
     *
     * @param datosUsufructo
     * @param nifUsufructuarioPersonaJuridica
     * @return boolean : devuelve true si no hay errores
     */
    private boolean isDatosUsufructoValidos(DatosUsufructo datosUsufructo, Boolean nifUsufructuarioPersonaJuridica) {
        // VALIDACIÓN ----------------------------------------------------------

        // Fecha de constitución del usufructo. Obligatorio
        // formato
        if (isFormatoFechaValido(ConstantesSeccionesComun.SECCION_USUFRUCTO, datosUsufructo.getFechaConstitucion(), DatosUsufructo.Campos.FECHA_CONSTITUCION.nombre, true)) {
            // fecha inferior a 01-01-1800
            if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(datosUsufructo.getFechaConstitucion()))) {
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.FECHA_CONSTITUCION.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser inferior a 01/01/1800)");
            }// futura
            else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(datosUsufructo.getFechaConstitucion()))) {
                getLog().info("error: la fecha de constitución es futura");
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.FECHA_CONSTITUCION.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser posterior a la actual)");
            }
        }

        // Origen del usufructo. Obligatorio
        if (StringUtils.isEmpty(datosUsufructo.getOrigen())) {
            getLog().info("error: el origen no puede ser nulo/vacío");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.ORIGEN.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
        }

        // Expediente usufructo. Opcional
        isCampoValido(ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, DatosUsufructo.Campos.NUMERO_EXPEDIENTE_USUFRUCTO.nombre,
                datosUsufructo.getNumeroExpedienteUsufructo(),
                DatosUsufructo.Campos.NUMERO_EXPEDIENTE_USUFRUCTO.formato,
                DatosUsufructo.Campos.NUMERO_EXPEDIENTE_USUFRUCTO.tamano, false);

        // Clase/tipo usufructo. Obligatorio
        if (StringUtils.isEmpty(datosUsufructo.getClaseUsufructo())) {
            getLog().info("error: el tipo de usufructo no puede ser nulo/vacío");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
        }// el tipo de usufructo debe ser temporal si el usufructuario es persona jurídica
        else if (nifUsufructuarioPersonaJuridica != null && nifUsufructuarioPersonaJuridica && !"T".equals(datosUsufructo.getClaseUsufructo())) {
            // A beneficiary with a legal-person NIF may only hold a temporary ("T") usufruct. An
            // empty type is already reported as missing, so this rule is not evaluated for it.
            getLog().info("error: el tipo de usufructo debe ser temporal para un usufructuario con nif de persona jurídica");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(la clase/tipo de usufructo debe ser temporal para un usufructuario que sea persona jurídica)");
        }

        // Clase/tipo de usufructo: VITALICIO
        if ("V".equals(datosUsufructo.getClaseUsufructo())) {
            // fecha nacimiento del usufructuario
            // formato y vacío
            if (isFormatoFechaValido(ConstantesSeccionesComun.SECCION_USUFRUCTO, datosUsufructo.getFechaNacimientoUsufructuario(), DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre, true)) {
                // fecha inferior a 01-01-1800
                if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(datosUsufructo.getFechaNacimientoUsufructuario()))) {
                    // A life usufruct ("V") requires the beneficiary's birth date, bounded by
                    // 01/01/1800 and today.
                    GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser inferior a 01/01/1800)");
                }// futura
                else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(datosUsufructo.getFechaNacimientoUsufructuario()))) {
                    getLog().info("error: la fecha de nacimiento es futura");
                    GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser posterior a la actual)");
                }
            }
        }

        // Clase/tipo de usufructo: TEMPORAL
        if ("T".equals(datosUsufructo.getClaseUsufructo())) {
            // Duración del usufructo para temporal
            isCampoValido(ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.DURACION_USUFRUCTO.nombre,
                    datosUsufructo.getDuracionUsufructo(), DatosUsufructo.Campos.DURACION_USUFRUCTO.formato,
                    DatosUsufructo.Campos.DURACION_USUFRUCTO.tamano, true);
        }

        // Fecha de extinción de usufructo
        // formato y vacío
        if (isFormatoFechaValido(ConstantesSeccionesComun.SECCION_USUFRUCTO, datosUsufructo.getFechaExtincion(), DatosUsufructo.Campos.FECHA_EXTINCION.nombre, true)) {
            // fecha inferior a 01-01-1800
            if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(datosUsufructo.getFechaExtincion()))) {
                // The extinction date is mandatory and goes through three ordered checks,
                // reporting only the first that fails: not before 01/01/1800, not before the
                // constitution date, and within fiscal year 2021.
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.FECHA_EXTINCION.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser inferior a 01/01/1800)");
            }// fecha de extinción anterior a la fecha de constitución
            else if (!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(datosUsufructo.getFechaConstitucion()), FechaUtils.getFechaDesdeString(datosUsufructo.getFechaExtincion()), false)) {
                getLog().info("error: la fecha de extinción no puede ser anterior a la fecha de constitución del usufructo");
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.FECHA_EXTINCION.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser inferior a la fecha de constitución)");
            }// fecha de extinción no se corresponde con el ejercicio vigente
            else {
                // componer fecha de extinción
                Calendar c = Calendar.getInstance();
                // The year is read with a Calendar and compared as text with "2021". For example,
                // 31/12/2021 passes and 01/01/2022 fails.
                c.setTime(FechaUtils.getFechaDesdeString(datosUsufructo.getFechaExtincion()));
                // obtener ejercicio de la fecha extinción
                if (!Configuracion.EJERCICIO.equals(Integer.toString(c.get(Calendar.YEAR)))) {
                    getLog().info("error: la fecha de extinción no se corresponde al ejercicio actual");
                    GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.FECHA_EXTINCION.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser diferente del ejercicio actual)");
                }
            }
        }

        // Causa de extinción de usufructo. Obligatorio
        if (StringUtils.isEmpty(datosUsufructo.getCausaExtincion())) {
            getLog().info("error: la causa de la extinción no puede ser nulo/vacío");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.CAUSA_EXTINCION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
        }
        // causa de extinción no puede ser 'fallecimiento del usufructuario' si es persona jurídica
        else if (nifUsufructuarioPersonaJuridica != null && nifUsufructuarioPersonaJuridica && "MU".equals(datosUsufructo.getCausaExtincion())) {
            // Extinction cause "MU" is rejected for a beneficiary with a legal-person NIF. With a
            // null flag this rule never fires.
            getLog().info("error: la causa de la extinción no puede ser 'fallecimiento del usufructuario' si éste es persona jurídica");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_USUFRUCTO, DatosUsufructo.Campos.CAUSA_EXTINCION.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(para usufructuario persona jurídica)");
        }

        // DATOS DOCUMENTO -----------------------------------------------------
        isDatosDocumentoValido(datosUsufructo.getDatosDocumento(), ConstantesSeccionesComun.SECCION_USUFRUCTO, 0);

        return !GeneradorMensajes.contieneErrores(mensajes);
    }


    /**
     * Validación liquidación dcto 653
     *
     * @param datosLiquidacion
     * @param usufructo
     * @param segundoNudoPropietario
     * @return boolean : devuelve true si no hay errores
     * @throws ModeloComunException
     */
    private boolean validaDatosLiquidacion(DatosLiquidacion653 datosLiquidacion, Usufructo usufructo, boolean segundoNudoPropietario) throws ModeloComunException {
        // VALIDACIÓN ----------------------------------------------------------

        // Datos generales de la liquidación
        isDatosLiquidacionValidos(datosLiquidacion, datosLiquidacion.getFechaDevengo(), usufructo.getPeriodoFinPlazoSegunCausaExtincion(), Configuracion.MODELO, ConstantesSeccionesComun.SECCION_LIQUIDACION, 0, false);

        // solo se comprueba el resto de la autoliquidación si el valor total de los bienes consolidados no es negativo
        if (datosLiquidacion.getValorTotalBienesConsolidados() != null && BigDecimal.ZERO.compareTo((BigDecimal) datosLiquidacion.getValorTotalBienesConsolidados()) <= 0) {
            // Porcentaje usufructo [rango >= 0 y <= 99, igual al porcentaje ajustado]
            if (!isPorcentajeUsufructoValido(usufructo, datosLiquidacion.getPorcentajeUsufructoEntero())) {
                // These checks run only when the consolidated goods total is present and zero or
                // positive. A null or negative total skips straight to the result check below.
                getLog().info("error: la autoliquidación debe tener un porcentaje de usufructo (>= 0 y < 100)");
                // The message shows the range taken from the usufruct's minimum and maximum. The
                // check itself uses 0 to 99 and the adjusted value.
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_LIQUIDACION, DatosLiquidacion653.Campos.PORCENTAJE_USUFRUCTO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "(rango valores aceptados, del " + usufructo.getPorcentajeMinimo() + "% al " + usufructo.getPorcentajeMaximo() + "%)");
            }

            // Reducciones propias. Opcional
            if (datosLiquidacion.getReduccionesPropias() != null && BigDecimal.ZERO.compareTo((BigDecimal) datosLiquidacion.getReduccionesPropias()) > 0) {
                // Only negative values are rejected. Zero and null pass.
                getLog().info("error: las reducciones propias deben ser mayores que cero");
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_LIQUIDACION, DatosLiquidacion653.Campos.REDUCCIONES_PROPIAS.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "(las reducciones propias deben ser mayores que cero)");
            }

            // Exceso reducciones. Opcional
            if (datosLiquidacion.getExcesoReducciones() != null && BigDecimal.ZERO.compareTo((BigDecimal) datosLiquidacion.getExcesoReducciones()) > 0) {
                getLog().info("error: el exceso de reducciones debe ser mayor que cero");
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_LIQUIDACION, DatosLiquidacion653.Campos.EXCESO_REDUCCIONES.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "(el exceso de reducciones debe ser mayor que cero)");
            }

            // Tipo medio de gravamen. Obligatorio salvo ulterior nudo propietario [rango >=0, <100]
            if (!segundoNudoPropietario && !isTipoMedioGravamenValido(datosLiquidacion.getTipoMedioGravamen())) {
                // The average tax rate is not required when there is an ulterior bare owner.
                getLog().info("error: la autoliquidación debe tener un tipo medio gravamen (>= 0 y < 100)");
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_LIQUIDACION, DatosLiquidacion653.Campos.TIPO_MEDIO_GRAVAMEN.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "(establezca el tipo medio gravamen)");
            }
        }

        // Runs regardless of the consolidated total, so result errors are reported even when the
        // checks above were skipped.
        isResultadoValido(datosLiquidacion, Configuracion.MODELO, ConstantesSeccionesComun.SECCION_LIQUIDACION, 0, false);

        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * El 653 toma sus formas de pago de la tabla FormasPago (3: solicitud de aplazamiento o
     * fraccionamiento), como su ventana, que pide el IBAN con la misma regla.
     */
    @Override
    protected boolean isRequeridoCodigoIban(String formaPago) {
        return PAModuloUtils.isRequeridoCodigoIban(formaPago);
    }


    /**
     * Comprueba que el porcentaje de usufructo esté informado, en rango y coincida con el ajustado
     *
     * @param usufructo
     * @param porcentajeUsufructo
     * @return true si el porcentaje es válido
     */
    private boolean isPorcentajeUsufructoValido(Usufructo usufructo, Integer porcentajeUsufructo) {
        // The percentage is mandatory, so null is invalid.
        if (porcentajeUsufructo != null) {
            if (porcentajeUsufructo.intValue() < porcentajeUsufructo.doubleValue()) {
                return false;
            }
            // Accepted range is 0 to 99 inclusive.
            if (porcentajeUsufructo.intValue() < 0 || porcentajeUsufructo.intValue() > 99) {
                return false;
            }
            // The value must also match what the calculator's adjustment returns for it. For
            // example, 45 passes only if the adjusted percentage for this usufruct is also 45.
            return (porcentajeUsufructo.intValue() == getCalculosModelo653().getPorcentajeUsufructoAjustado(usufructo, porcentajeUsufructo).intValue());
        }

        // obligatorio
        return false;
    }


    /**
     * Comprueba que el tipo medio de gravamen esté informado y en el rango [0, 100)
     *
     * @param tipoMedioGravamen
     * @return true si el tipo medio de gravamen es válido
     */
    private boolean isTipoMedioGravamenValido(Number tipoMedioGravamen) {

        // The rate must be a BigDecimal, because the casts throw ClassCastException for any other
        // Number. The range is from zero inclusive up to CIEN exclusive. With CIEN as 100, 0 and
        // 99.99 pass and 100 fails.
        return !(tipoMedioGravamen == null) && ((BigDecimal.ZERO.compareTo((BigDecimal) tipoMedioGravamen) <= 0) && (((BigDecimal) tipoMedioGravamen).compareTo(CIEN) < 0));
    }


    //--- 6)  VALIDACIÓN BIENES
    //--------------------------------------------------

    /**
     * Validación de los trámites de todos los bienes, trámites básicos para cada bien
     *
     * @param bienes
     * @return boolean : devuelve true si no hay errores
     */
    private boolean validaBienes(List<Bien> bienes) throws ModeloComunException {
        // A null or empty list adds no error, so goods are not mandatory at this level.
        if (bienes != null && bienes.size() > 0) {
            for (int i = 0; i < bienes.size(); i++) {
                // Passes false so the messages are not reset and each item's errors add to the
                // declaration's list.
                isBienValido(bienes.get(i), false);
            }
        }

        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Validar bien básico (nombre, identificación, id, etc) para todos los grupos de bienes
     *
     * @param bien
     * @param limpiarMensajes
     * @return boolean : devuelve true si no hay errores
     * @throws ModeloComunException
     */
    @Override
    public boolean isBienValido(Bien bien, boolean limpiarMensajes) throws ModeloComunException {
        // A null item adds nothing, and the result reflects only messages already in the list.
        if (bien != null) {
            if (limpiarMensajes) {
                // With true, a standalone single-item check starts a fresh list. With false,
                // errors add to whatever is already there.
                mensajes = new ArrayList<>();
            }

            // 1) GRUPO DE BIEN. Obligatorio
            if (StringUtils.isEmpty(bien.getGrupoBien())) {
                getLog().info("error: " + Bien.Campos.GRUPO_BIEN.nombre + " nulo o vacío");
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.GRUPO_BIEN.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
            }
            // parseable
            else {
                try {
                    // The basic checks run inside the try, so any exception from them is also
                    // reported as an invalid group below.
                    isValidoBien(bien, false);
                    // Group-specific identification checks. The identification is optional in
                    // every group, since each check passes false for mandatory or is skipped when
                    // empty.
                    switch (Bien.GrupoBien.fromValue(bien.getGrupoBien())) {
                        case A:
                        case B:
                            // referencia catastral
                            isReferenciaCatastralValida(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.REFERENCIA_CATASTRAL.nombre, bien.getIdentificacion(), 0, false);
                            break;
                        case C:
                            // epígrafe IAE
                            isCampoValido(ConstantesSeccionesComun.SECCION_BIENES, ActividadEmpresarialProfesional.Campos.EPIGRAFE_IAE.nombre,
                                    bien.getIdentificacion(), ActividadEmpresarialProfesional.Campos.EPIGRAFE_IAE.formato,
                                    ActividadEmpresarialProfesional.Campos.EPIGRAFE_IAE.tamano, false);
                            break;
                        case D:
                            // Código iban. Opcional
                            if (StringUtils.isNotEmpty(bien.getIdentificacion())) {
                                // Group D's IBAN is checked only when given.
                                PAValidacionUtils.isCodigoIbanValido(bien.getIdentificacion(), Iban.Campos.CODIGO_IBAN.nombre, ConstantesSeccionesComun.SECCION_BIENES, mensajes);
                            }
                            break;
                        case G:
                            // Matrícula
                            isCampoValido(ConstantesSeccionesComun.SECCION_BIENES, VehiculoEmbarcacionAeronave.Campos.MATRICULA.nombre,
                                    bien.getIdentificacion(), VehiculoEmbarcacionAeronave.Campos.MATRICULA.formato,
                                    VehiculoEmbarcacionAeronave.Campos.MATRICULA.tamano, false);
                            break;
                        case H:
                        case I:
                        case J:
                            // genérico
                            isCampoValido(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.IDENTIFICACION.nombre, bien.getIdentificacion(),
                                    Bien.Campos.IDENTIFICACION.formato, Bien.Campos.IDENTIFICACION.tamano, false);
                            break;
                        // Groups without their own case get no identification check.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from fromValue, the basic checks or the group checks ends
                    // here. It is recorded as code "02" on the group field with the raw group
                    // value.
                    getLog().info("error: " + Bien.Campos.GRUPO_BIEN.nombre + " no válido");
                    GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.GRUPO_BIEN.nombre, GeneradorMensajes.CODIGO_ERRONEO, bien.getGrupoBien());
                }
            }
        }

        return !GeneradorMensajes.contieneErrores(mensajes);
    }


    /**
     * Validación básica de todos los bienes, comprueba nombre o descripción y valor total
     *
     * @param bien
     * @param conIdentificacion
     * @return boolean : devuelve true si no hay errores
     * @throws ModeloComunException
     */
    private boolean isValidoBien(Bien bien, boolean conIdentificacion) throws ModeloComunException {
        // 1) Nombre/Descripción
        isCampoValido(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.DESCRIPCION_BIEN.nombre, bien.getDescripcionBien(),
                Bien.Campos.DESCRIPCION_BIEN.formato, Bien.Campos.DESCRIPCION_BIEN.tamano, true);

        // 2) Valor total. Obligatorio
        validarCasilla(Bien.Campos.VALOR_TOTAL.nombre, bien.getValorTotal(), false, ConstantesSeccionesComun.SECCION_BIENES, true);

        // The result covers the whole shared list, not just this item's description and total.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }


    /**
     * Logger Procedimiento. Devuelve el objeto log del procedimiento
     *
     * @return Logger
     */
    private Logger getLog() {
        // Lazily creates the shared static logger. log4j returns the same logger for the same
        // class, so repeated creation yields the same instance.
        if (log == null) {
            log = Logger.getLogger(Validador653Impl.class);
        }
        return log;
    }


    /**
     * @return the calculosModelo653
     */
    private CalculosModelo653 getCalculosModelo653() {
        return calculosModelo653;
    }

}
