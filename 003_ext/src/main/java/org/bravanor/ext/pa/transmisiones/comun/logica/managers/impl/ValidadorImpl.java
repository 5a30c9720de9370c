/*
 * Checks the fields of a self-assessment form (autoliquidación): people, addresses, dates,
 * complementary and late filing data, payment method and document data. Each problem is recorded
 * as an error or a warning in the list held by the public mensajes field. Most checks hand format,
 * code-list and amount tests to PAValidacionUtils, which reads code lists through LectorItems. The
 * notary lookup uses LectorItemsTransmisiones, and deadline arithmetic comes from
 * CalculosModelosTransmisiones. Many boolean results are computed as "the list holds no errors
 * yet", so they reflect everything gathered so far, not only the current call. Nothing here
 * creates the list or the two item readers; the caller must supply them (the readers through the
 * setters) before validating.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.LectorItemsTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.Validador;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * Clase para validar campos de las autoliquidaciones.
 *  
 */
public class ValidadorImpl implements Validador {

    /** limite importes. */
    private static final BigDecimal LIMITE_IMPORTES = new BigDecimal(9.9999999999E08);

    /** fin plazo en mes. */
    public static final int FIN_PLAZO_UN_MES = 1;

    /** fin plazo en mes. */
    public static final int FIN_PLAZO_TRES_MESES = 3;

    /** longitud CSV. */
    public static final int LONGITUD_CSV = 33;

    /** mensajes. */
    public List<Mensaje> mensajes = null;

    /** lector items. */
    private LectorItems lectorItems = null;

    /** lector items transmisiones. */
    private LectorItemsTransmisiones lectorItemsTransmisiones = null;

    /** calculos modelos que heredan de transmisiones. */
    private CalculosModelosTransmisiones calculosModelosTransmisiones = null;

    /** log. */
    protected static Logger log = null;

    /**
     * constructor
     * 
     * @param pCalculosModelosTransmisiones
     *            calculos modelos que heredan de transmisiones.
     */
    public ValidadorImpl(CalculosModelosTransmisiones pCalculosModelosTransmisiones) {
        // Only the calculator arrives through the constructor. The lectorItems and
        // lectorItemsTransmisiones fields start null and are assigned only through their setters,
        // and mensajes is never assigned in this class. The list checks, the notary lookup and
        // every message call read them as they stand at call time.
        this.calculosModelosTransmisiones = pCalculosModelosTransmisiones;
    }

    // *Indica si el codigo de la administracion de presentacion es valida. */
    @Override
    public boolean isAdministracionValida(String codigoAdministracion, String nombreCampo, String seccion)
            throws ModeloComunException {
        // codigoAdministracion no debe ser null/vacío
        if (StringUtils.isEmpty(codigoAdministracion)) {
            // An empty or null code is reported with code "00" and the list lookup is skipped, so
            // an empty value is never compared with the "AdministracionesTransmisiones" list.
            getLog().info("error: código administración obligatorio");
            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
        } else {
            // The code is looked up in "AdministracionesTransmisiones" with identificador 0. If
            // the list file cannot be opened, validaCampoEnLista throws ModeloComunException,
            // which propagates out of this method.
            validaCampoEnLista(seccion, nombreCampo, codigoAdministracion, "AdministracionesTransmisiones", 0);
        }
        // hay errores???
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Interface entry point. It delegates with repre set to false, so a legal-entity NIF is
     * accepted here; only the five-argument overload can reject it through the representative
     * rule.
     */
    @Override
    public boolean isPersonaValida(Persona persona, int identificador, String seccion, boolean relleno) throws ModeloComunException {
        return isPersonaValida(persona, identificador, seccion, false, relleno);
    }

    /**
     * Runs the personal-data check and then the address check with no short-circuit, so messages
     * from both are collected even when the first fails. The result ignores both return values and
     * is read from the whole shared list afterwards.
     */
    public boolean isPersonaValida(Persona persona, int identificador, String seccion, boolean repre, boolean relleno)
            throws ModeloComunException {
        isDatosPersonalesValidos(persona.getDatosPersonales(), identificador, seccion, repre);
        isDireccionValida(persona.getDireccion(), identificador, seccion, relleno);
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /** Indica si los datos personales del sujeto pasivo son válidos. */
    public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, int identificador, String seccion, boolean repre)
            throws ModeloComunException {
        // nif
        if (PAValidacionUtils.isNifValido(datosPersonales.getNif(), seccion, identificador, getMensajes())) {
            // Reached only when PAValidacionUtils accepted the NIF. With repre true, a NIF for
            // which isNifFisica is false is rejected with code "06", so a representative must be a
            // natural person.
            if (repre && !datosPersonales.isNifFisica()) {
                getLog().info("error: nif persona jurídica no permitido");
                // Pattern used throughout the class: identificador 0 selects the GeneradorMensajes
                // overload without indices. Any other value selects the overload that takes
                // identificador and a parent index of 0.
                if (identificador == 0) {
                    GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.NIF.nombre, "06", "persona jurídica ");
                } else {
                    GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.NIF.nombre, "06", identificador, 0,
                            "persona jurídica ");
                }
            }
        }
        // nombre
        isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(), DatosPersonales.Campos.NOMBRE.formato,
                DatosPersonales.Campos.NOMBRE.tamano, identificador, true);

        // en definitiva, hay errores???
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /** Indica si la direccion del sujeto pasivo o transmitente es válida. */
    public boolean isDireccionValida(Direccion direccion, int identificador, String seccion, boolean relleno)
            throws ModeloComunException {

        // tipo via
        validaCampoEnLista(seccion, Direccion.Campos.COD_SIGLA.nombre, direccion.getCodSigla(), "Siglas", identificador);

        // nombre via
        isCampoValido(seccion, Direccion.Campos.NOMBRE_VIA.nombre, direccion.getNombreVia(), Direccion.Campos.NOMBRE_VIA.formato,
                Direccion.Campos.NOMBRE_VIA.tamano, identificador, true);

        // número
        isCampoValido(seccion, Direccion.Campos.NUMERO.nombre, direccion.getNumero(), Direccion.Campos.NUMERO.formato,
                Direccion.Campos.NUMERO.tamano, identificador, false);

        // escalera
        isCampoValido(seccion, Direccion.Campos.ESCALERA.nombre, direccion.getEscalera(), Direccion.Campos.ESCALERA.formato,
                Direccion.Campos.ESCALERA.tamano, identificador, false);

        // piso
        isCampoValido(seccion, Direccion.Campos.PISO.nombre, direccion.getPiso(), Direccion.Campos.PISO.formato,
                Direccion.Campos.PISO.tamano, identificador, false);

        // puerta
        isCampoValido(seccion, Direccion.Campos.PUERTA.nombre, direccion.getPuerta(), Direccion.Campos.PUERTA.formato,
                Direccion.Campos.PUERTA.tamano, identificador, false);

        if (validaCampoEnLista(seccion, Direccion.Campos.COD_PAIS.nombre, direccion.getCodPais(), "Pais", identificador)) {
            // sólo Espan~a...
            if (!direccion.getCodPais().equals("ES")) {
                // Any listed country other than "ES" is an error, worded by section: "01" gives
                // sujeto pasivo, "03" gives transmitente and any other section gives
                // representante. For example, seccion "02" yields "el representante sólo puede
                // residir en España". The province checks below still run after this error.
                GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_PAIS.nombre, "06", //
                        "el " + ("01".equals(seccion) ? "sujeto pasivo" : //
                                ("03".equals(seccion) ? "transmitente" : "representante")) //
                                + " sólo puede residir en España");
            }

            // Each step needs the previous one. The municipality is checked against the province
            // only when the province is listed, and the postcode against the municipality only
            // when that check passed. A bad province therefore draws no municipality or postcode
            // messages from these calls.
            if (validaCampoEnLista(seccion, Direccion.Campos.COD_PROVINCIA.nombre, direccion.getCodProvincia(), "Provincias",
                    identificador)) {
                if (isMunicipioValido(direccion.getCodMunicipio(), direccion.getCodProvincia(), seccion, identificador)) {
                    isCodigoPostalValido(direccion.getCodPostal(), direccion.getCodMunicipio(), seccion, identificador);
                }
            }
            // si rellena municipio extranjero
            if (StringUtils.isNotEmpty(direccion.getMunicipioExtranjero())) {
                // error: solo pueden rellenarlo países distintos de España
                GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, "06",
                        "sólo para países distintos de España");
            }
        }
        // telefono
        isCampoValido(seccion, Direccion.Campos.TELEFONO.nombre, direccion.getTelefono(), Direccion.Campos.TELEFONO.formato,
                Direccion.Campos.TELEFONO.tamano, identificador, false);

        // email
        isCampoValido(seccion, Direccion.Campos.EMAIL.nombre, direccion.getEmail(),
                "^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$", "______@____.__",
                Direccion.Campos.EMAIL.tamano, identificador, false);
        // en definitiva, hay errores???
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /** Indica si la fecha de devengo es válida. */
    public boolean isFechaDevengoValida(String fechaDevengo, String ejercicio, String nombreCampo, String seccion, int identificador) {
        // su formato es correcto????
        if (isFormatoFechaValido(seccion, fechaDevengo, nombreCampo, identificador, 0, true)) {

            // es del ejercicio???
            if (isFechaDentroEjercicio(fechaDevengo, ejercicio, nombreCampo, seccion, identificador)) {

                // la fecha de devengo es superior a la fecha de hoy???
                if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaDevengo))) {
                    // A future accrual date is only a warning (code "11" through addAdvertencia),
                    // not an error, unlike the same condition in isFechaValoracionPreviaValida.
                    getLog().info(
                            "aviso: " + nombreCampo
                                    + " recuerde: no puede ser posterior a la fecha de hoy");
                    if (identificador == 0) {
                        GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11",
                                "recuerde: (no puede ser posterior a la fecha de presentación de la autoliquidación)");

                    } else {
                        GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", identificador, 0,
                                "recuerde: (no puede ser posterior a la fecha de presentación de la autoliquidación)");

                    }
                    // After the warning, the result is read from the whole list, so errors left by
                    // earlier checks still make this false.
                    return !GeneradorMensajes.contieneErrores(mensajes);
                } else {
                    // Returns true without consulting mensajes, so errors from other checks do not
                    // affect this exit. The other two exits of this method read the list.
                    return true;
                }
            }
        }
        // Reached when the format check or the year check did not pass. The result is whatever the
        // shared list now says.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /** Indica si la fecha está dentro del ejercicio del modelo. */
    public boolean isFechaDentroEjercicio(String fecha, String ejercicio, String nombreCampo, String seccion, int identificador) {
        // es del ejercicio???
        if (!fecha.endsWith(ejercicio)) {
            // Reached when the date text does not end with ejercicio, a plain suffix test.
            // "15/03/2023" with ejercicio "2023" passes; "15/03/2022" fails. fecha must not be
            // null, because endsWith is called on it.
            getLog().info("error: " + nombreCampo + " incompatible con el ejercicio de esta versión del programa");
            if (identificador == 0) {
                GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02",
                        "incompatible con el ejercicio de esta versión del programa");
            } else {
                GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, 0,
                        "incompatible con el ejercicio de esta versión del programa");
            }
            // The result is read from the list, which now includes the error just added.
            return !GeneradorMensajes.contieneErrores(mensajes);
        }
        // Matching year: no message is added, and the result does not depend on earlier entries in
        // the list.
        return true;
    }

    /** Indica si la fecha de matriculación es válida. */
    public boolean isFechaMatriculacionValida(String fechaMatriculacion, String ejercicio, String fechaDevengo,
            String periodoComercial, boolean indicadorORMI, String nombreCampo, String seccion, int identificador) {
        // su formato es correcto????
        if (isFormatoFechaValido(seccion, fechaMatriculacion, nombreCampo, identificador, 0, true)) {
            // el año de matriculación no puede ser anterior a al año de
            // fabricación
            if (Integer.valueOf(StringUtils.right(fechaMatriculacion, 4)).intValue() < Integer.valueOf(ejercicio)) {
                // Reached when the last four characters of the date, read as a year, are lower
                // than ejercicio. For example, "10/05/2021" with ejercicio "2022" gives 2021 <
                // 2022 and fails. Both values go through Integer.valueOf, so non-numeric text
                // throws NumberFormatException.
                getLog().info("error: " + nombreCampo + " no puede ser anterior a la del año de fabricación");
                if (identificador == 0) {
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02",
                            "no puede ser anterior a la del año de fabricación");
                } else {
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, 0,
                            "no puede ser anterior a la del año de fabricación");
                }
                // Unlike most methods here, every failure path returns false directly instead of
                // reading the shared list, so only this method's own checks decide the result.
                return false;
            } else if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaDevengo), FechaUtils
                    .getFechaDesdeString(fechaMatriculacion), true)) {
                // la fecha de matriculación debe ser anterior a la fecha de
                // devengo
                getLog().info("error: " + nombreCampo + " debe ser anterior a la fecha del devengo");
                // The order test calls FechaUtils.isFechaEnOrden with the accrual date first, the
                // matriculation date second and the flag true. When it returns true, the
                // matriculation is reported as not preceding the accrual date.
                if (identificador == 0) {
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "debe ser anterior a la fecha del devengo");
                } else {
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, 0,
                            "debe ser anterior a la fecha del devengo");
                }
                return false;
            }

            // y por último, si no es ORMI
            if (!indicadorORMI && StringUtils.isNotEmpty(periodoComercial)) {
                // Skipped for ORMI or when periodoComercial is empty. A value longer than 8
                // characters is read as a range: its first four characters are the start year and
                // its last four the end year. For "2018-2022" (9 characters), a matriculation year
                // of 2023 is above 2022 and fails, and 2017 is below 2018 and fails.
                if (periodoComercial.length() > 8) {
                    if ((Integer.valueOf(StringUtils.right(fechaMatriculacion, 4)) < Integer.valueOf(StringUtils.left(periodoComercial,
                            4))) || (Integer.valueOf(StringUtils.right(fechaMatriculacion, 4)) > Integer.valueOf(StringUtils.right(
                                    periodoComercial, 4)))) {
                        getLog().info("error: " + nombreCampo + " debe estar dentro del periodo comercial");
                        if (identificador == 0) {
                            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "debe estar dentro del periodo comercial");
                        } else {
                            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, 0,
                                    "debe estar dentro del periodo comercial");
                        }
                        return false;
                    }
                } else {
                    // A value of 8 characters or fewer only yields a start year from its first
                    // four characters, so only the lower bound applies. With "2018", a 2017
                    // matriculation fails and any later year passes.
                    if (Integer.valueOf(StringUtils.right(fechaMatriculacion, 4)) < Integer.valueOf(StringUtils.left(periodoComercial, 4))) {
                        getLog().info("error: " + nombreCampo + " no puede ser anterior al periodo comercial");
                        if (identificador == 0) {
                            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "no puede ser anterior al periodo comercial");
                        } else {
                            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, 0,
                                    "no puede ser anterior al periodo comercial");
                        }
                        return false;
                    }
                }
            }
            // Every check passed. This method never adds warnings, only errors.
            return true;
        }
        return false;
    }

    /** Indica si la fecha de valoración previa es válida. */
    public boolean isFechaValoracionPreviaValida(String nombreCampo, String fechaValoracionPrevia, String seccion, boolean relleno,
            int identificador) {
        // si el formato de la fecha de valoración previa es correcto
        if (isFormatoFechaValido(seccion, fechaValoracionPrevia, nombreCampo, identificador, 0, true)) {
            // la fecha de valoración previa NO puede ser futura
            if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaValoracionPrevia))) {
                // A date after today is an error here, whereas isFechaDevengoValida only warns for
                // the same condition.
                getLog().info("error: " + nombreCampo + " no puede ser posterior a la fecha de hoy");
                if (identificador == 0) {
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "no puede ser posterior a la fecha de hoy");
                } else {
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, 0,
                            "no puede ser posterior a la fecha de hoy");
                }
                return false;
            }
            // Valid format and not in the future. An existing date is not otherwise bounded here.
            return true;
        }
        // The format check failed; its own messages explain why.
        return false;
    }

    /** Indica si la fecha de fabricación del motor es válida. */
    public boolean isFechaFabricacionMotorValida(String fechaFabricacionMotor, String fechaDevengo, String nombreCampo,
            String seccion, int identificador, Boolean numeroMotores, Boolean potenciaFiscal) {
        // El formato de la fecha de fabricación del motor es correcto???
        if (isFormatoFechaValido(seccion, fechaFabricacionMotor, nombreCampo, identificador, 0, //
                numeroMotores || potenciaFiscal)) {
            // ¿existe la fecha con el formato dd/mm/yyyy ?
            if (PAValidacionUtils.existeFecha(fechaFabricacionMotor)) {
                // la fecha no puede ser inferior a 01/01/1800
                if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(fechaFabricacionMotor))) {
                    // error: la fecha no puede ser inferior a 01/01/1800
                    if (identificador == 0) {
                        // Reached when FechaUtils.isFechaInferiorAFechaMinima reports the parsed
                        // date as below its minimum, which the message gives as 01/01/1800. The
                        // accrual-order test is then skipped.
                        GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "no puede ser inferior a 01/01/1800");
                    } else {
                        GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, 0,
                                "no puede ser inferior a 01/01/1800");
                    }
                    return false;
                }
                // la fecha de fabricación debe ser anterior a la fecha de
                // devengo
                if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaDevengo), FechaUtils
                        .getFechaDesdeString(fechaFabricacionMotor), true)) {
                    // Same order test as for the matriculation date: the accrual date first, the
                    // motor date second and the flag true. A true result is reported as the motor
                    // date not preceding the accrual date.
                    getLog().info("error: " + nombreCampo + " debe ser anterior a la fecha del devengo");
                    if (identificador == 0) {
                        GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "debe ser anterior a la fecha del devengo");
                    } else {
                        GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, 0,
                                "debe ser anterior a la fecha del devengo");
                    }
                    return false;
                }
            }
            // Also returned when the format passed but existeFecha found no date, so an empty
            // value is accepted once the format check lets it through. The format is mandatory
            // only when numeroMotores or potenciaFiscal is true. Both are Boolean objects unboxed
            // by the ||, so a null one throws NullPointerException.
            return true;
        }
        return false;
    }

    /*
     * ******************************* DATOS / DATOS SECUNDARIOS ******************************* &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
     * Autoliquidación &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
     */

    /** Indica si los datos complementaria son válidos. */
    public boolean isDatosComplementariaValidos(Autoliquidacion autoliquidacion, String modelo, String fechaDevengo, String seccion,
            int identificador, boolean relleno) throws ModeloComunException {
        // ¿Autoliquidación complementaria?
        if (autoliquidacion.isIndicadorComplementaria()) {
            // valida el justificante de la complementaria
            isJustificanteValido(autoliquidacion.getJustificanteComplementaria(), modelo, seccion,
                    Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre);

            // ¿la fecha tiene un formato correcto?
            if (isFormatoFechaValido(seccion, autoliquidacion.getFechaComplementaria(), Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre,
                    identificador, 0, false)) {
                // ¿La fecha está vacía?
                if (!PAValidacionUtils.existeFecha(autoliquidacion.getFechaComplementaria())) {
                    // With the complementary flag set, the date's format check is not mandatory.
                    // An empty date only earns a reminder warning, and the two error tests below
                    // run only when a date exists.
                    getLog().info("aviso: " + Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre + " recuerde cumplimentar la fecha de presentación");
                     
                    if (identificador == 0) {
                        GeneradorMensajes.addAdvertencia(mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, "11",
                                " recuerde cumplimentar la fecha de presentación");

                    } else {
                        GeneradorMensajes.addAdvertencia(mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, "11",
                                identificador, 0, " recuerde cumplimentar la fecha de presentación");

                    }
                    // la fecha de la complementaria es anterior a la del devengo???
                } else if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(autoliquidacion.getFechaComplementaria()),
                        FechaUtils.getFechaDesdeString(fechaDevengo), false)) {
                    // isFechaEnOrden is called with the complementary date first, the accrual date
                    // second and the flag false. A true result is reported as the complementary
                    // date not being after the accrual date.
                    getLog().info("error: " + Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre + " debe ser posterior a la fecha del devengo");
                    if (identificador == 0) {
                        GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, "02",
                                "debe ser posterior a la fecha del devengo");
                    } else {
                        GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, "02", identificador, 0,
                                "debe ser posterior a la fecha del devengo");
                    }
                    // la fecha de la complementaria es posterior a la de hoy???
                } else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(autoliquidacion.getFechaComplementaria()))) {
                    // Tested only when the accrual-order test passed, so at most one of these two
                    // errors is added for the date.
                    getLog().info("error: " + Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre + " no puede ser posterior a la fecha de hoy");
                    if (identificador == 0) {
                        GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, "02",
                                "no puede ser posterior a la fecha de hoy");
                    } else {
                        GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, "02", identificador, 0,
                                "no puede ser posterior a la fecha de hoy");
                    }
                }
            }

            // ¿la cuota ingresada de la complementaria tiene valor correcto?
            validarCasilla(Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, autoliquidacion.getCuotaIngresada(), true, seccion,
                    identificador, identificador, false);
            // validarCasilla has already run on the amount, allowing negatives and treating it as
            // not mandatory. With relleno, the amount is then compared with the converter's marker
            // values; without it, a missing or zero amount only draws a reminder.
            if (relleno) {
                // A null amount skips both marker comparisons, which would otherwise call
                // floatValue and doubleValue on null.
                if (autoliquidacion.getCuotaIngresada() != null) {
                    // valida si no es número
                    if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == autoliquidacion.getCuotaIngresada().floatValue()) {
                        // NO_NUMERICO is a marker value from ConversorNumericoTransmisiones. The
                        // message here ties it to non-numeric input ("[0-9]"), and it is detected
                        // by equality of float values with the stored amount.
                        GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, "01",
                                "[0-9]");
                    }

                    // valida longitud incorrecta
                    if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == //
                            autoliquidacion.getCuotaIngresada().doubleValue()//
                    ) {
                        // NO_LONGITUD is the second marker, tied by this message to a wrong number
                        // of digits. It is compared with the amount's double value.
                        GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, "02",
                                " compruebe número máximo o mínimo de dígitos");
                    }

                }
            } else {
                    // Null and 0.0 are treated alike as not filled in. A cuota of 0 draws the
                    // reminder warning; 0.01 does not.
                    if ((autoliquidacion.getCuotaIngresada() == null) || ( (autoliquidacion.getCuotaIngresada() != null) //
                                && (autoliquidacion.getCuotaIngresada().doubleValue() == Double.valueOf("0.0")))) {
                    
                    if (identificador == 0) {
                        GeneradorMensajes.addAdvertencia(mensajes, seccion, Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre,
                                "11", " recuerde cumplimentar la cuota ingresada");
                    } else {
                        GeneradorMensajes.addAdvertencia(mensajes, seccion, Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre,
                                "11", identificador, 0, " recuerde cumplimentar la cuota ingresada");
                    }
                }
            }
        } else {
            // no es complementaria, y tiene justificante de complementaria
            if (StringUtils.isNotEmpty(autoliquidacion.getJustificanteComplementaria())) {
                // Without the complementary flag, the justificante, the date and the cuota are
                // each checked separately, so all three can be reported in one call. These errors
                // always use the indexed overload, even when identificador is 0.
                getLog().info("error: " + Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre + " establezca previamente marca de autoliquidación complementaria");
                 
                GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, "06",//
                        identificador, 0, "establezca previamente marca de autoliquidación complementaria");
            }

            // no es complementaria, y tiene fecha de complementaria
            if (PAValidacionUtils.existeFecha(autoliquidacion.getFechaComplementaria())) {
                // The date counts as present only when PAValidacionUtils.existeFecha says so,
                // which is the same test used for the reminder above.
                getLog().info("error: " + Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre + " establezca previamente marca de autoliquidación complementaria");

                GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, "06", identificador, 0,
                        "establezca previamente marca de autoliquidación complementaria");
            }

            // no es complementaria, y tiene cuota ingresada de complementaria
            if ((autoliquidacion.getCuotaIngresada() != null) //
                    && (autoliquidacion.getCuotaIngresada().doubleValue() != Double.valueOf("0.0"))) {
                // Only a non-null, non-zero cuota is an error here, matching the complementary
                // branch, where null and 0.0 both count as empty.
                getLog().info("error: " + Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre + " establezca previamente marca de autoliquidación complementaria");               
                GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, "06", //
                        identificador, 0, "establezca previamente marca de autoliquidación complementaria");
            }
        }
        // The result reflects the whole shared list, including messages added by
        // isJustificanteValido and validarCasilla.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /** Indica si la fecha de fin de plazo es válida. */
    public boolean isFechaFinPlazoValida(String seccion, String fechaFinPlazo, String fechaDevengo, int identificador) {
        // The flow is a mandatory format check, then a hard error (returning false) when the date
        // is not after the accrual date. Last comes a warning when the value differs from the
        // calculator's one-month default. The warning does not change the true result.
        if (isFormatoFechaValido(seccion, fechaFinPlazo, Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre, identificador, 0, true)) {
            // la fecha de fin de plazo no puede ser anterior a la fecha de devengo
            if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaFinPlazo), FechaUtils.getFechaDesdeString(fechaDevengo), false)) {
                // isFechaEnOrden(finPlazo, devengo, false) returning true is reported as the end
                // date not being after the accrual date.
                getLog().info("error: " + Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre + " debe ser posterior a la fecha del devengo");
                if (identificador == 0) {
                    GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre, "02", //
                            "debe ser posterior a la fecha del devengo");
                } else {
                    GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre, "02", identificador, 0, //
                            "debe ser posterior a la fecha del devengo");
                }
                return false;
            }
            // Compared with String.equals against getFechaFinPlazoPredeterminada(fechaDevengo,
            // FIN_PLAZO_UN_MES). Only an exactly equal value avoids the warning; a different end
            // date is warned about, not rejected.
            if (!fechaFinPlazo.equals(getCalculosModelosTransmisiones().getFechaFinPlazoPredeterminada(fechaDevengo, FIN_PLAZO_UN_MES))) {
                getLog().info("aviso: " + Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre + " compruebe que entre la fecha final del plazo y la fecha de devengo transcurra un mes");

                if (identificador == 0) {
                    GeneradorMensajes.addAdvertencia(mensajes, seccion, Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre, "11",
                            " compruebe que entre la fecha final del plazo y la fecha de devengo transcurra un mes");
                } else {
                    GeneradorMensajes.addAdvertencia(mensajes, seccion, Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre, "11", identificador, 0,
                            " compruebe que entre la fecha final del plazo y la fecha de devengo transcurra un mes");
                }
            }
            return true;
        }
        return false;
    }

    /** Indica si la fecha prevista de presentación es válida. */
    public boolean isFechaPrevistaPresentacionValida(String seccion, String fechaPrevistaPresentacion, String fechaDevengo, int identificador) {
        // The format is mandatory. The date must then be one that FechaUtils.isFechaFutura counts
        // as future; anything else is an error and returns false.
        if (isFormatoFechaValido(seccion, fechaPrevistaPresentacion, Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre, identificador, 0,
                true)) {
            // la fecha prevista de presentación debe ser posterior a hoy
            if (!FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaPrevistaPresentacion))) {
                getLog().info("error: " + Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre + " ha de ser posterior a la fecha de día");
                if (identificador == 0) {
                    GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre, "02",//
                            "ha de ser posterior a la fecha de hoy");
                } else {
                    GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre, "02",//
                            identificador, 0, "ha de ser posterior a la fecha de hoy");
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /** Indica si los datos de la fuera de plazo son válidos. */
    public boolean isDatosFueraPlazoValidos(Autoliquidacion autoliquidacion, String fechaDevengo, String seccion, int identificador,
            boolean relleno) {

        // presenta documento fuera de plazo???
        if (autoliquidacion.isIndicadorFueraPlazo()) {
            // Each sub-check stops the method at its first failure. A bad end date suppresses the
            // expected-date and extemporaneous checks, although the result is still read from the
            // whole list.
            if (!isFechaFinPlazoValida(seccion, autoliquidacion.getFechaFinPlazo(), fechaDevengo, identificador)) {
                return !GeneradorMensajes.contieneErrores(mensajes);
            }
            if (!isFechaPrevistaPresentacionValida(seccion, autoliquidacion.getFechaPrevistaPresentacion(), fechaDevengo, identificador)) {
                return !GeneradorMensajes.contieneErrores(mensajes);
            }
            // si la fecha prevista de presentación no está fuera de plazo...
            if (!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(autoliquidacion.getFechaFinPlazo()), FechaUtils
                    .getFechaDesdeString(autoliquidacion.getFechaPrevistaPresentacion()), false)) {
                // ...y además tiene extemporáneo
                if (autoliquidacion.isIndicadorExtemporaneo()) {
                    // Reached when isFechaEnOrden(finPlazo, prevista, false) is false, which this
                    // branch takes as the expected date not lying past the deadline. The
                    // extemporaneous flag is then an error.
                    GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.EXTEMPORANEO.nombre, "06",
                            "la fecha prevista de presentación no está fuera de plazo");
                }

            }
        } else {
            // no está fuera de plazo, pero presenta fuera?
            if (getCalculosModelosTransmisiones().isFechaFueraPlazo(FechaUtils.getFechaDesdeString(fechaDevengo), FIN_PLAZO_UN_MES)) {
                // Without the late flag, the calculator decides through isFechaFueraPlazo(devengo,
                // FIN_PLAZO_UN_MES) whether the filing is out of term. That only warns with code
                // "11".
                getLog().info("aviso: " + Autoliquidacion.Campos.FUERA_PLAZO.nombre + " la autoliquidación está fuera"
                        + "\tde plazo, debería establecer previamente la marca de fuera de plazo");
                if (identificador == 0) {
                    GeneradorMensajes.addAdvertencia(mensajes, seccion, Autoliquidacion.Campos.FUERA_PLAZO.nombre, "11",
                            " la autoliquidación está fuera de plazo, debería establecer previamente la marca");
                } else {
                    GeneradorMensajes.addAdvertencia(mensajes, seccion, Autoliquidacion.Campos.FUERA_PLAZO.nombre, "11", identificador, 0,
                            " la autoliquidación está fuera de plazo, debería establecer previamente la marca");

                }
            }

            // si tiene fecha fin de plazo...
            if (StringUtils.isNotEmpty(autoliquidacion.getFechaFinPlazo())) {
                // Late-only fields filled in without the late flag are errors. Each field is
                // checked separately and always through the overload without indices.
                GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre, "06",
                        "establezca previamente marca de autoliquidación fuera de plazo");
            }
            // si tiene fecha prevista de presentación...
            if (StringUtils.isNotEmpty(autoliquidacion.getFechaPrevistaPresentacion())) {
                GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre, "06",
                        "establezca previamente marca de autoliquidación fuera de plazo");
            }
               
            // si tiene indicador de extemporáneo...
            if (!relleno && autoliquidacion.getExtemporaneo()) {
                // The extemporaneous flag is rejected here only when relleno is false.
                GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.EXTEMPORANEO.nombre, "06",
                        "establezca previamente marca de autoliquidación fuera de plazo");
            }

        }
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /** Indica si el resultado y la forma de pago son válidos. */
    public boolean isResultadoFormaPagoValidos(Autoliquidacion autoliquidacion, boolean operacionSujetaConCuota, String seccion,
            int identificador, boolean relleno) throws ModeloComunException {

        // si tiene operación sujeta y cuota
        if (operacionSujetaConCuota) {
            // ojo si el importe ingresado es 0, no debería informar
            // la forma de pago
            if ((autoliquidacion.getImporteIngresado() != null) //
                    && (autoliquidacion.getImporteIngresado().doubleValue() != Double.valueOf("0.0"))) {
                // valida la forma de pago
                if (validaCampoEnLista(seccion, Autoliquidacion.Campos.FORMA_PAGO.nombre, autoliquidacion.getFormaPago(),
                        "TiposFormaDeIngreso", 0)) {
                    // Reached only with a non-zero amount and a forma de pago found in
                    // "TiposFormaDeIngreso". "02" always sends the IBAN to isCodigoIbanValido,
                    // even when it is empty. "04" checks it only when one was given. Every other
                    // listed form forbids an IBAN.
                    if ("02".equals(autoliquidacion.getFormaPago())) {
                        // valida el IBAN
                        PAValidacionUtils.isCodigoIbanValido(autoliquidacion.getCodigoIBAN(), Autoliquidacion.Campos.CODIGO_IBAN.nombre,
                                seccion, mensajes);
                    } else if ("04".equals(autoliquidacion.getFormaPago())) {
                        // si tiene IBAN
                        if (StringUtils.isNotEmpty(autoliquidacion.getCodigoIBAN())) {
                            PAValidacionUtils.isCodigoIbanValido(autoliquidacion.getCodigoIBAN(), Autoliquidacion.Campos.CODIGO_IBAN.nombre,
                                    seccion, mensajes);
                        }
                    } else {
                        // no debe informar identificación de la cuenta
                        if (StringUtils.isNotEmpty(autoliquidacion.getCodigoIBAN())) {
                            getLog().info("error: " + Autoliquidacion.Campos.CODIGO_IBAN.nombre + " la forma de pago no permite el código de identificación bancaria");

                            GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.CODIGO_IBAN.nombre, "06",
                                    "la forma de pago no permite el código de identificación bancaria");
                        }
                    }
                }
            } else {
                
                // A null or zero amount with relleno true skips both checks. With relleno false, a
                // forma de pago other than empty or "00" is an error, and so is any IBAN. For
                // example, formaPago "00" with no IBAN passes.
                if (!relleno) {
                    // error: sin importe ingresado no se permite forma de pago
                    if (StringUtils.isNotEmpty(autoliquidacion.getFormaPago()) //
                            && !"00".equals(autoliquidacion.getFormaPago())) {
                        getLog().info("error: " + Autoliquidacion.Campos.FORMA_PAGO.nombre
                                + " sin importe ingresado no se permite forma de pago");
                        GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FORMA_PAGO.nombre, "06",//
                                " sin importe ingresado no se permite forma de pago");

                    }
                    // no debe informar identificación de la cuenta
                    if (StringUtils.isNotEmpty(autoliquidacion.getCodigoIBAN())) {
                        getLog().info("error: " + Autoliquidacion.Campos.CODIGO_IBAN.nombre
                                + " sin importe ingresado no se permite el código de identificación bancaria");
                        GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.CODIGO_IBAN.nombre, "06", //
                                " sin importe ingresado no se permite el código de identificación bancaria");

                    }

                }
            }

        } else {
            
            // Not subject with quota: a forma de pago other than empty or "00" is an error
            // whatever relleno is. The two branches differ only in message wording.
            if (!relleno) {
                // error: el tipo de operación de la autoliquidación no permite
                // forma de
                // pago
                if (StringUtils.isNotEmpty(autoliquidacion.getFormaPago()) //
                        && !"00".equals(autoliquidacion.getFormaPago())) {
                    getLog().info("error: " + Autoliquidacion.Campos.FORMA_PAGO.nombre
                            + " el tipo de operación de la autoliquidación no permite forma de pago");
                    GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FORMA_PAGO.nombre, "06",
                            "el tipo de operación de la autoliquidación no permite forma de pago");

                }
                } else {
                // error: sin importe ingresado no se permite forma de pago
                if (StringUtils.isNotEmpty(autoliquidacion.getFormaPago()) //
                            && !"00".equals(autoliquidacion.getFormaPago())) {
                        getLog().info("error: " + Autoliquidacion.Campos.FORMA_PAGO.nombre
                                + " sin importe ingresado no se permite forma de pago");
                        GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.FORMA_PAGO.nombre, "06",//
                                " sin importe ingresado no se permite forma de pago");

                    }
                
            }
            
            // no debe informar identificación de la cuenta
            if (StringUtils.isNotEmpty(autoliquidacion.getCodigoIBAN())) {
                // An IBAN is rejected here regardless of relleno or forma de pago.
                getLog().info("error: " + Autoliquidacion.Campos.CODIGO_IBAN.nombre
                        + " el tipo de operación de la autoliquidación no permite el código de identificación bancaria");
                GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion.Campos.CODIGO_IBAN.nombre, "06", //
                        " el tipo de operación de la autoliquidación no permite el código de identificación bancaria");

            }
        }
        // The result is read from the shared list, so it also reflects any messages from
        // isCodigoIbanValido and the list check.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /** Indica si el tipo de presentación seleccionado y la forma de pago son válidos. */
    public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, int tipoPresentacion) {
        // la forma de pago "03" sólo se admite con los tipos de presentación 3 y 4
        if (StringUtils.isEmpty(formaPago)) {
            // Truth table: an empty forma de pago always passes. "03" passes only with
            // tipoPresentacion 3 or 4, and any other form passes only with a type other than 3 and
            // 4. Examples: ("03", 4) true, ("03", 1) false, ("02", 3) false, ("02", 1) true,
            // (null, 3) true. No message is added; the caller reports the mismatch.
            return true;
        } else if ("03".equals(formaPago) && //
                ((3 == tipoPresentacion) || (4 == tipoPresentacion))) {
            return true;
        } else if (!"03".equals(formaPago) && //
                ((3 != tipoPresentacion) && (4 != tipoPresentacion))) {
            return true;
        }
        // The remaining cases are exactly the mismatches: "03" with a type other than 3 or 4, or a
        // non-empty form other than "03" with type 3 or 4.
        return false;
    }

    /** Indica si la fecha de nacimiento es válida. */
    @Override
    public boolean isFechaNacimientoValida(Persona persona, String seccion, int identificador) {
        // Natural persons get format, minimum-date and future-date checks. Legal persons must
        // leave the date empty or as the mask.
        if (persona.getDatosPersonales().isNifFisica()) {
            // su formato es correcto????
            if (isFormatoFechaValido(seccion, persona.getDatosPersonales().getFechaNacimiento(), DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
                    identificador, 0, true)) {
                // la fecha no puede ser inferior a 01/01/1800
                if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(persona.getDatosPersonales().getFechaNacimiento()))) {
                    // Below the minimum that the message gives as 01/01/1800. The future check is
                    // then skipped, so at most one range error is added.
                    if (identificador == 0) {
                        GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "02",//
                                "no puede ser inferior a 01/01/1800");
                    } else {
                        GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "02",//
                                identificador, 0, "no puede ser inferior a 01/01/1800");
                    }
                } else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(persona.getDatosPersonales().getFechaNacimiento()))) { //
                    // Only dates not below the minimum reach this test. A birth date after today
                    // is an error with code "02".
                    getLog().info("error: la fecha de devengo es inferior a la fecha de fallecimiento del causante");
                    if (identificador == 0) {
                        GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "02",
                                "no puede ser superior a la actual ");
                    } else {
                        GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "02", identificador, 0,
                                "no puede ser superior a la actual ");
                    }
                }
            }
        } else {
            // si además está rellena....
            if (StringUtils.isNotEmpty(persona.getDatosPersonales().getFechaNacimiento()) //
                    && !"__/__/____".equals(persona.getDatosPersonales().getFechaNacimiento())) {
                // The mask "__/__/____" counts as empty, so only real content is rejected for a
                // legal person, with code "04".
                getLog().info("error: fecha de nacimiento incoherente con persona jurídica");
                if (identificador == 0) {
                    GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "04", "persona jurídica ");
                } else {
                    GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "04", identificador, 0,
                            "persona jurídica ");
                }
            }
        }
        // The result reflects the whole shared list, including any format messages.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /** Indica si los datos del documento son válidos. */
    @Override
    public boolean isDatosDocumentoValido(DatosDocumento datosDocumento, String seccion, int identificador) {
        // su tipo es correcto????
        if (StringUtils.isEmpty(datosDocumento.getTipoDocumento())) {
            // An empty type stops every other document check, so only this code "00" error is
            // added.
            getLog().info("error: el tipo de documento no puede ser nulo/vacío");
            if (identificador == 0) {
                GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, "00", "");
            } else {
                GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, "00", identificador, 0, "");
            }
        } else {
            // el notario del documento
            if (!"NT".equals(datosDocumento.getTipoDocumento())
                    && !"PR".equals(datosDocumento.getTipoDocumento())) {               
                // notario (autoridad)
                isCampoValido(seccion, DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, datosDocumento.getNotarioAutoridad(),
                        DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato, DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano, identificador, true);
            } else if ("PR".equals(datosDocumento.getTipoDocumento())) {
                // notario (autoridad)
                isCampoValido(seccion, DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, datosDocumento.getNotarioAutoridad(),
                        DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato, DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano, identificador, false);
            }
  
            // Before this point, the notary field is mandatory for types other than "NT" and "PR",
            // optional for "PR", and left for the "NT" block further down. isDocumentoNotarial
            // then decides, independently of the type code, whether a mandatory protocol or an
            // optional reference is checked.
            if (datosDocumento.isDocumentoNotarial()) {
                // protocolo
                isCampoValido(seccion, DatosDocumento.Campos.PROTOCOLO.nombre, datosDocumento.getProtocolo(),
                        DatosDocumento.Campos.PROTOCOLO.formato, DatosDocumento.Campos.PROTOCOLO.tamano, identificador, true);

            } else {
                // referencia o número documento
                isCampoValido(seccion, DatosDocumento.Campos.REFERENCIA.nombre, datosDocumento.getReferencia(),
                        DatosDocumento.Campos.REFERENCIA.formato, DatosDocumento.Campos.REFERENCIA.tamano, identificador, false);
            }

            // fecha documento
            if (isFormatoFechaValido(seccion, datosDocumento.getFechaDocumento(), DatosDocumento.Campos.FECHA_DOCUMENTO.nombre,
                    identificador, 0, true)) {
                // la fecha no puede ser inferior a 01/01/1800
                if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento()))) {
                    // The minimum and future checks on the document date use code "05", not the
                    // "02" of the other date methods. The future check runs only when the minimum
                    // check passed.
                    if (identificador == 0) {
                        GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, "05",//
                                "no puede ser inferior a 01/01/1800");
                    } else {
                        GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, "05",//
                                identificador, 0, "no puede ser inferior a 01/01/1800");
                    }
                } else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento()))) {
                    getLog().info("error: la fecha del documento es futura");
                    if (identificador == 0) {
                        GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, "05",
                                "no puede ser posterior a la actual");
                    } else {
                        GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, "05", identificador, 0,
                                "no puede ser posterior a la actual");
                    }
                }
            }

            // ¿la fecha no existe?
            if (!PAValidacionUtils.existeFecha(datosDocumento.getFechaDocumento())) {
                // se debe informar la fecha del documento para obtener
                // la lista de notarios
                if (identificador == 0) {
                    // Independent of the format result: whenever existeFecha finds no date, a
                    // warning with code "00" says the date is needed to obtain the notary list.
                    GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, "00",
                            "para obtener la lista de notarios");
                } else {
                    GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, "00", identificador, 0,
                            "para obtener la lista de notarios");
                }
            }

            // si el tipo de documento es notarial...
            if ("NT".equals(datosDocumento.getTipoDocumento())) {
                // validar la autoridad/Notario
                if (!isCampoValido(seccion, DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, datosDocumento.getNotarioAutoridad(),
                        DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato, DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano, identificador, true)) {

                    // si hay datos del notario, ha de ser buscado en la lista
                    if (    (StringUtils.isNotEmpty(datosDocumento.getCodigoNotario())) //
                            && (datosDocumento.getFechaDocumento() != null) //
                            && (StringUtils.isNotEmpty(datosDocumento.getCodigoProvincia())) //
                            && (StringUtils.isNotEmpty(datosDocumento.getCodigoMunicipio()))) {
                        // Only for type "NT", and only when the notary field failed isCampoValido.
                        // If the code, date, province and municipality are all present, the code
                        // is looked up in the notary list for that date and place, and a miss is
                        // an error.
                        try {
                            if (!getLectorItemsTransmisiones().isCodigoNotarioEnLista(//
                                    datosDocumento.getCodigoNotario(), //
                                    FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento()), //
                                    datosDocumento.getCodigoProvincia(), //
                                    datosDocumento.getCodigoMunicipio())) {

                                if (identificador == 0) {
                                    GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.CODIGO_NOTARIO.nombre, "02",
                                            "el notario no existe o ha cambiado de notaría");
                                } else {
                                    GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.CODIGO_NOTARIO.nombre, "02",
                                            identificador, 0, "el notario no existe o ha cambiado de notaría");
                                }
                            }
                        } catch (FileNotFoundException e) {
                            // A missing notary list file is printed to standard error and not
                            // added to mensajes, so the lookup neither adds an error nor throws in
                            // that case.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // The result is read from the shared list, including messages from each isCampoValido call
        // above.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    
    /** Indica si el valor del campo existe en la lista indicada. */
    @Override
    public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, String codigoLista, int identificador)
            throws ModeloComunException {
        // Delegates with parent index 0 and the shared list. A missing list file becomes
        // ModeloComunException naming the list, so callers see the library's checked exception
        // only in that form.
        try {
            return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista, identificador, 0, getMensajes(),
                    getLectorItems());
        } catch (FileNotFoundException fnfe) {
            throw new ModeloComunException("error: no se ha podido obtener la lista de códigos de " + codigoLista);
        }
    }

    /**
     * Same as the five-argument form, but forwards identificadorPadre instead of 0. Its exception
     * text has no "error: " prefix.
     */
    public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, String codigoLista, int identificador,
            int identificadorPadre) throws ModeloComunException {
        try {
            return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista, identificador, identificadorPadre,
                    getMensajes(), getLectorItems());
        } catch (FileNotFoundException fnfe) {
            throw new ModeloComunException("no se ha podido obtener la lista de códigos de " + codigoLista);
        }
    }

    /** Indica si el campo es válido. */
    public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, List<Item> lista, int identificador)
            throws ModeloComunException {
        // The List overload of PAValidacionUtils.validaCampoEnLista declares no
        // FileNotFoundException, so no conversion to ModeloComunException is needed, even though
        // getLectorItems() is still passed along.
        return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, lista, identificador, 0, getMensajes(), getLectorItems());
    }

    /** Indica si el campo es válido y lanza los mensajes de error correspondientes. */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud, int identificador,
            boolean obligatorio) {
        // Short form with empty error text and parent index 0. Every isCampoValido overload in
        // this class ends in PAValidacionUtils.isCampoValido with the shared list.
        return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, 0, obligatorio);
    }

    /**
     * Trims the value, then rejects text of 1 to 32 characters against LONGITUD_CSV (33). "ABC"
     * fails with code "01", while an empty value, or one of 33 characters or more, goes on to the
     * normal format, length and mandatory check. campo must not be null, since its length is read
     * after trimming.
     */
    public boolean isCampoValidoLongitud(String seccion, String nombreCampo, String campo, String formato, int longitud, int identificador,
            int identificadorPadre, boolean obligatorio) {
        campo = StringUtils.trim(campo);
        // si no cumple la longitud mínima...
        if ((campo.length() > 0) && (campo.length() < LONGITUD_CSV)) {
            getLog().info("error: casilla " + nombreCampo + " no contiene la longitud mínima establecida");

            if (identificador == 0) {
                GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "01", "33 (mín. 33 caracteres de longitud)");
            } else {
                GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "01", identificador, identificadorPadre,
                        "33 (mín. 33 caracteres de longitud)");
            }
            // Returns at once after the minimum-length error, so the format check adds no second
            // message for the same short value.
            return false;

        } else {
            return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, 0, obligatorio);
        }
    }

    /** Indica si el campo es válido y lanza los mensajes de error correspondientes. */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, String mensajeError, int longitud,
            int identificador, int identificadorPadre, boolean obligatorio) {
        // Passes getMensajes() so the helper's messages land in the same list as every other check
        // here.
        return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeError, longitud, //
                identificador, identificadorPadre, obligatorio, getMensajes());
    }

    /** Indica si el campo es válido y lanza los mensajes de error correspondientes. */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud, int identificador,
            int identificadorPadre, boolean obligatorio) {
        // Forwards the caller's parent index with empty error text.
        return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, identificadorPadre, obligatorio);
    }

    public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, String mensajeError, int longitud,
            int identificador, boolean obligatorio) {
        // Forwards the caller's error text with parent index 0. The email check in
        // isDireccionValida uses this overload.
        return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeError, longitud, identificador, //
                0, obligatorio, getMensajes());
    }

    /** Indica si el campo es válido y lanza los mensajes de error correspondientes. */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud, boolean obligatorio) {
        // Form without indices: identificador and parent index are both 0, so messages use the
        // unindexed GeneradorMensajes calls.
        return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, 0, 0, obligatorio);
    }

    /** Indica si la casilla tiene un valor válido. */
    public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean permitirImporteNegativo, String seccion,
            int identificador, int identificadorPadre, boolean obligatorio) {
        // Uses PAModuloUtils.VALOR_MAXIMO_CASILLA as the upper limit. The next overload lets the
        // caller give another maximum.
        return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, permitirImporteNegativo, seccion,
                PAModuloUtils.VALOR_MAXIMO_CASILLA, identificador, identificadorPadre, obligatorio, getMensajes());
    }

    /** Indica si la casilla tiene un valor válido. */
    public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean permitirImporteNegativo, String seccion,
            Double valorMaximo, int identificador, boolean obligatorio) {
        // Caller-given maximum, with parent index 0.
        return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, permitirImporteNegativo, seccion, valorMaximo, identificador, 0,
                obligatorio, getMensajes());
    }

    /** Indica si la casilla tiene un valor válido. */
    public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean permitirImporteNegativo, String seccion,
            int identificador, boolean obligatorio) {
        // Parent index 0 and the default maximum from the overload it calls.
        return validarCasilla(nombreCasilla, valorCasilla, permitirImporteNegativo, seccion, identificador, 0, obligatorio);
    }

    /** Indica si el formato de la fecha es válido y lanza los mensajes de error correspondientes. */
    public boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, boolean obligatorio) {
        // Overload without indices. It reads the field directly, which is the same list
        // getMensajes() returns.
        return PAValidacionUtils.isFormatoFechaValido(seccion, fecha, nombreCampo, obligatorio, mensajes);
    }

    /** Indica si el formato de la fecha es válido y lanza los mensajes de error correspondientes. */
    public boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, int identificador, int identificadorPadre,
            boolean obligatorio) {
        String mlDia = StringUtils.mid(fecha, 0, 2);
        String mlMes = StringUtils.mid(fecha, 2, 2);
        // Passes both indices through. Every date check in this class begins with this overload.
        return PAValidacionUtils.isFormatoFechaValido(seccion, fecha, nombreCampo, identificador, identificadorPadre, obligatorio, mensajes);
    }

    /** Indica si el municipio es valido respecto a la provincia y lanza los mensajes de error correspondientes. */
    @Override
    public boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion, int identificador)
            throws ModeloComunException {
        try {
            // Passes parent index 0 and true for the flag PAValidacionUtils takes after it. A
            // missing municipality list becomes ModeloComunException naming the municipality code.
            return PAValidacionUtils.isMunicipioValido(codMunicipio, codProvincia, seccion, identificador, 0, true, getMensajes(),
                    getLectorItems());
        } catch (FileNotFoundException fnfe) {
            throw new ModeloComunException("no se ha podido obtener la lista de municipios de " + codMunicipio);
        }
    }

    /** Indica si el código postal es válido respecto al municipio y lanza los mensajes de error correspondientes. */
    @Override
    public boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion, int identificador) throws ModeloComunException {
        try {
            // Same shape as isMunicipioValido. A missing postcode list becomes
            // ModeloComunException naming the postcode.
            return PAValidacionUtils.isCodigoPostalValido(codPostal, codMunicipio, seccion, identificador, 0, true, getMensajes(),
                    getLectorItems());
        } catch (FileNotFoundException fnfe) {
            throw new ModeloComunException("no se ha podido obtener la lista de códigos postales de " + codPostal);
        }
    }

    /** Indica si el campo XML contiene un dato esperado o no lanza el mensaje de error. */
    public boolean isDatoEsperado(String seccion, String campo, String nombreCampo, String datoEsperado, List<Mensaje> mensajes) {
        // Both values must be non-blank for any check; a blank field or blank pattern passes. The
        // expected value is used as a regular expression wrapped in a group, and String.matches
        // needs the whole field to match, so "01|02" accepts "02" but not "021". Messages go to
        // the list passed as an argument, which hides the field of the same name.
        if (!StringUtils.isBlank(campo) && !StringUtils.isBlank(datoEsperado)) {
            datoEsperado = "(" + datoEsperado + ")";
            if (!campo.matches(datoEsperado)) {
                GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", campo, datoEsperado);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /** Indica si el campo booleano del objeto XML tiene un dato esperado o no lanza el mensaje de error. */
    public boolean isBooleanXMLrelleno(String seccion, String campo, String nombreCampo, List<Mensaje> mensajes) {
        // Only the exact strings "S" and "N" pass. Null, empty, "s" or "SI" add an error to the
        // list passed in, which need not be the field.
        if (!"S".equals(campo) && !"N".equals(campo)) {
            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", campo, "S / N");
            return false;
        } else {
            return true;
        }
    }

    /** Obtiene la descripción del tipo de interviniente de la sección. */
    public String getDescripcionInterviniente(String seccion) {
        // Looks up the section as a key in the "TiposDeInterviniente" list. A missing file is
        // printed and null is returned, so callers must handle null.
        try {
            return getLectorItems().getDescripcion("TiposDeInterviniente", seccion);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombreCampo) {
        // The justificante and model checks are left to PAValidacionUtils, with messages going to
        // the shared list.
        return PAValidacionUtils.isJustificanteValido(justificante, modelo, seccion, nombreCampo, getMensajes());
    }

    /**
     *
     * @return mensajes
     */
    @Override
    public List<Mensaje> getMensajes() {
        // Returns the public field itself, so callers and this class read and write one list.
        return mensajes;
    }

    /**
     *
     * @return lectorItems
     */
    public LectorItems getLectorItems() {
        // Null until setLectorItems is called; the list and postcode checks pass it to
        // PAValidacionUtils as is.
        return lectorItems;
    }

    /**
     *
     * @param lectorItems
     *            lectorItems
     */
    public void setLectorItems(LectorItems lectorItems) {
        // Must be set before any code-list, municipality or postcode check.
        this.lectorItems = lectorItems;
    }

    /**
     *
     * @return lectorItemsTransmisiones
     */
    public LectorItemsTransmisiones getLectorItemsTransmisiones() {
        // Used only by the notary lookup in isDatosDocumentoValido.
        return lectorItemsTransmisiones;
    }

    /**
     *
     * @param lectorItemsTransmisiones
     *            lectorItemsTransmisiones
     */
    public void setLectorItemsTransmisiones(LectorItemsTransmisiones lectorItemsTransmisiones) {
        // Must be set before a type "NT" document reaches the notary lookup.
        this.lectorItemsTransmisiones = lectorItemsTransmisiones;
    }

    /**
     * @return calculosModelosTransmisiones
     */
    private CalculosModelosTransmisiones getCalculosModelosTransmisiones() {
        // Used for the default end date and the out-of-term test.
        return calculosModelosTransmisiones;
    }

    /**
     * @param calculosModelosTransmisiones
     *            calculosModelosTransmisiones
     */
    public void setCalculosModelosTransmisiones(CalculosModelosTransmisiones calculosModelosTransmisiones) {
        // Replaces the calculator given to the constructor.
        this.calculosModelosTransmisiones = calculosModelosTransmisiones;
    }

    /**
     * log
     * @return instancia
     */
    protected Logger getLog() {
        // Created lazily and stored in a static field, so all instances share the logger of
        // whichever runtime class called this first.
        if (log == null) {
            log = Logger.getLogger(this.getClass());
        }
        return log;
    }

}
