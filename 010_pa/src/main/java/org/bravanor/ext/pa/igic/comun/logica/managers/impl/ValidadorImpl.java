package org.bravanor.ext.pa.igic.comun.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Holds per-validation state in mensajes and listaTiposGravamen, so one instance must not validate
 * two declarations at the same time. calculosIgic must be set before isDeclaracionValida is
 * called.
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador
{
	 	/** Lista de tipos de gravamen consignados en la declaración. */
    List<String> listaTiposGravamen = null;

    /** Tipo de gravamen 5,00%. */
    private static String TIPO_GRAVAMEN_5 = "5,00";

    /** Clase de cálculos. */
    private CalculosIgic calculosIgic = null;

    /** Log log4j. */
    private static Logger log = null;

    @Override
    public boolean isDeclaracionValida(Declaracion declaracion, boolean esImpresion)
    throws ModeloComunException {
        this.getLog().info("--------------- Validando declaración ------------------");

        // This returns before mensajes is replaced, so the list still holds whatever a previous
        // call left in it.
        if (declaracion == null)
        {
            this.getLog().info("Sin datos que validar [declaración vacía]");
            return false;
        }

        // Datos del modelo
        this.mensajes = new ArrayList<>();

        // Each section reports failure only through mensajes. Because the list accumulates, any
        // error from an earlier check also fails the section. The first failing section ends
        // validation, so later sections add no messages.
        if (!this.isDatosGeneralesModeloValidos(declaracion, esImpresion))
        {
            getLog().info("--- Datos Período Liquidación ---");
            return false;
        }

        if (!this.isDatosIdentificativosValidos(declaracion, "02", "00"))
        {
            getLog().info("--- Datos identificativos ---");
            return false;
        }

        if (!this.isDatosDevengadosValidos(declaracion, esImpresion))
        {
            getLog().info("--- Datos Devengados ---");
            return false;
        }

        if (!this.isDatosDeduciblesValidos(declaracion, esImpresion))
        {
            getLog().info("--- Datos Deducibles ---");
            return false;
        }

        // getCalculosIgic() is dereferenced here and in the section checks, so a missing
        // setCalculosIgic call fails with a NullPointerException.
        if (!this.isTipoResultadoValido(declaracion, this.getTipoPeriodo(), false, this.getEjercicio(),
                        this.getCalculosIgic().existenDatosAutoliquidacion(declaracion), "04", esImpresion))
        {
            getLog().info("--- Tipo de Resultado ---");
            return false;
        }

        return true;
    }

    /**
     * Validador de los datos generales del modelo.
     * Comprueba la validez de los valores Administración, Modelo, Ejercicio y Período y validez de los datos de
     * declaración complementaria
     * @param declaracion
     * @param esImpresion
     * Indica si estamos realizando la impresión de la declaración.
     * @return true si se dan las condiciones de validez, false en caso contrario
     * @throws ModeloComunException
     */
    private boolean isDatosGeneralesModeloValidos(Declaracion declaracion, boolean esImpresion)
    throws ModeloComunException {
        // The individual return values are ignored. All five checks always run, and the outcome is
        // read from mensajes at the end.
        this.isAdministracionValida(declaracion.getCodAdministracion(),
                        DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, "00");
        this.isModeloValido(this.getModelo(), declaracion.getModelo(),
                        DeclaracionBaseTributos.Campos.MODELO.nombre, "01");
        this.isEjercicioValido(this.getEjercicio(), declaracion.getEjercicio(),
                        DeclaracionBaseTributos.Campos.EJERCICIO.nombre, "01");
        this.isPeriodoValido(declaracion.getPeriodo(), this.getTipoPeriodo(),
                        DeclaracionBaseTributos.Campos.PERIODO.nombre, "01");
        this.isDatosComplementariaValidos(declaracion.getComplementaria(),
                        declaracion.getJustificanteComplementariaSustitutiva(), this.getModelo(), "01");

        // comprobar si ha habido errores
        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }

    /**
     * Validar los datos de la sección 03 de la declaración: Datos devengados.
     * @param declaracion
     * @param esImpresion
     * Indica si estamos realizando la impresión de la declaración.
     * @return true si se dan las condiciones de validez, false en caso contrario
     * @throws ModeloComunException
     */
    private boolean isDatosDevengadosValidos(Declaracion declaracion, boolean esImpresion)
    throws ModeloComunException {
        // Return values are ignored here as well, so every check in the section runs even after an
        // earlier one has failed. Only the error list decides the result.
        this.isBaseImponibleValida(declaracion, esImpresion);

        this.isTipoGravamenValido(declaracion);

        this.isCuotaDevengadaValida(declaracion);

        this.validarCasilla(Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre,
                        declaracion.getCuotasDevengadasInversionSujetoPasivo(), false);

        this.validarCasilla(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre,
                        declaracion.getRectificacionCuotasImpositivasRepercutidas(), true);

        this.isSumaDevengadaValida(declaracion, esImpresion);

        // comprobar si ha habido errores
        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }

    /**
     * Validar los datos de la sección 04 de la declaración: Datos deducibles.
     * @param declaracion La declaración entera.
     * @param esImpresion
     * Indica si estamos realizando la impresión de la declaración.
     * @return true si se dan las condiciones de validez, false en caso contrario
     */
    private boolean isDatosDeduciblesValidos(Declaracion declaracion, boolean esImpresion) {

        this.validarCasilla(Declaracion.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre, declaracion
                        .getIgicDeducibleOperacionesInteriores(), false);

        this.validarCasilla(Declaracion.Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre, declaracion
                        .getIgicDeducibleImportaciones(), false);

        this.validarCasilla(Declaracion.Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre, declaracion
                        .getCompensacionesRegimenEspecialAgrGan(), false);

        this.validarCasilla(
                        Declaracion.Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre,
                        declaracion.getRegularizacionInversionesCuotasSoportadas(), true);

        this.validarCasilla(Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
                        declaracion.getCuotasDevueltasRegimenViajeros(), false);

        this.validarCasilla(Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre,
                        declaracion.getRectificacionCuotasSoportadasDeducidas(), true);

        this.isSumaDeducibleValida(declaracion, esImpresion);

        this.isDiferenciaDeduciblesValida(declaracion, esImpresion);

        this.validarCasilla(Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre,
                        declaracion.getCuotasIgicCompensarPeriodosAnteriores(), false);

        // validarCasilla returns false when it records an error, so the complementary-return rules
        // are skipped for an out-of-range value.
        if (this.validarCasilla(Declaracion.Campos.A_DEDUCIR.nombre, declaracion.getDeducir(), true))
        {
            // A nonzero amount to deduct is an error on a non-complementary return. A null or zero
            // amount on a complementary one is only recorded as an advertencia (code 11), not an
            // error. This is checked only when the range check on the casilla passed.
            if ((declaracion.getDeducir() != null)
                            && (declaracion.getDeducir().doubleValue() != (Double.valueOf(0).doubleValue()))
                            && (!declaracion.getComplementaria()))
            {
                this.getLog().info(
                                "error: A deducir sólo para autoliquidaciones complementarias");
                GeneradorMensajes.addError(this.mensajes, "03", Declaracion.Campos.A_DEDUCIR.nombre,
                                "06", "sólo en caso de autoliquidaciones complementarias");
            }
            else if (((declaracion.getDeducir() == null) || (declaracion.getDeducir().doubleValue() == (Double
                            .valueOf(0).doubleValue())))
                            && (declaracion.getComplementaria()))
            {
                this.getLog().info(
                                "advertencia: No se ha consignado importe a deducir en la declaración complementaria");
                GeneradorMensajes
                                .addAdvertencia(
                                                this.mensajes,
                                                "03",
                                                Declaracion.Campos.A_DEDUCIR.nombre,
                                                "11",
                                                "No se ha consignado importe a deducir en la declaración complementaria");
            }
        }

        this.isResultadoAutoliquidacionValido(declaracion, esImpresion);

        // comprobar si ha habido errores

        return !GeneradorMensajes.contieneErrores(this.mensajes);
    }

    /**
     * Validación de los campos 01 a 06 base imponible del IGIC devengado.
     *
     * @param declaracion La declaración entera.
     * @param esImpresion
     * Indica si estamos realizando la impresión de la declaración.
     * @return true si se dan las condiciones de validez, false en caso contrario
     */
    public boolean isBaseImponibleValida(Declaracion declaracion, boolean esImpresion) {
        // Stops at the first invalid base, so bases in later rows get no messages in this pass.
        if (!this.validarBase(declaracion.getBaseImponible01(), Declaracion.Campos.BASE_IMPONIBLE_01
                        .nombre, declaracion.getTipoGravamen01(), declaracion.getCuotaDevengada07(), esImpresion)) { return false; }

        if (!this.validarBase(declaracion.getBaseImponible02(), Declaracion.Campos.BASE_IMPONIBLE_02
                        .nombre, declaracion.getTipoGravamen02(), declaracion.getCuotaDevengada08(), esImpresion)) { return false; }

        if (!this.validarBase(declaracion.getBaseImponible03(), Declaracion.Campos.BASE_IMPONIBLE_03
                        .nombre, declaracion.getTipoGravamen03(), declaracion.getCuotaDevengada09(), esImpresion)) { return false; }

        if (!this.validarBase(declaracion.getBaseImponible04(), Declaracion.Campos.BASE_IMPONIBLE_04
                        .nombre, declaracion.getTipoGravamen04(), declaracion.getCuotaDevengada10(), esImpresion)) { return false; }

        if (!this.validarBase(declaracion.getBaseImponible05(), Declaracion.Campos.BASE_IMPONIBLE_05
                        .nombre, declaracion.getTipoGravamen05(), declaracion.getCuotaDevengada11(), esImpresion)) { return false; }

        if (!this.validarBase(declaracion.getBaseImponible06(), Declaracion.Campos.BASE_IMPONIBLE_06
                        .nombre, declaracion.getTipoGravamen06(), declaracion.getCuotaDevengada12(), esImpresion)) { return false; }

        return true;
    }

    /**
     * Valida una casilla de base imponible.
     * @param base
     *            - valor de la casilla base.
     * @param nombreCampo
     *            - nombre de valor base.
     * @param tipo
     *            - valor de la casilla tipo gravamen.
     * @param cuota
     *            - valor de la casilla cuota.
     * @param esImpresion
     * 					Indica si estamos realizando la impresión de la declaración.
     * @return true si la validación es correcta, false en caso contrario.
     */
    private boolean validarBase(Number base, String nombreCampo, String tipo, Number cuota,
                    boolean esImpresion) {
        // When printing, a missing base is never required. Otherwise a base is required as soon as
        // its tipo is non-empty or its cuota is present; an empty tipo string counts as absent.
        if ((!esImpresion) && (base == null)
                        && ((StringUtils.isNotEmpty(tipo)) || (cuota != null)))
        {
            this.getLog().info("error: " + nombreCampo + " obligatoria");
            GeneradorMensajes.addError(this.mensajes, "03", nombreCampo, "00", "");
            return false;
        }

        // A base, once present, must be non-negative and below the maximum casilla value.
        return this.validarCasilla(nombreCampo, base, false);
    }

    /**
     * Validación de los campos 07 a 12 cuota devengada del IGIC devengado.
     *
     * @param declaracion La declaración entera.
     * @return true si cuota devengada es válida.
     */
    public boolean isCuotaDevengadaValida(Declaracion declaracion) {

        // Each declared cuota is compared with the one calculated from its row's base and tipo.
        // The first mismatching row ends the check.
        if (!this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion
                        .getCuotaDevengada07()), this.getCalculosIgic().getCuotaDevengada(OperacionesUtils
                        .getBigDecimalDeNumber(declaracion.getBaseImponible01()), declaracion
                        .getTipoGravamen01()), Declaracion.Campos.CUOTA_DEVENGADA_07.nombre, "03"))
        {
            return false;
        }
        if (!this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion
                        .getCuotaDevengada08()), this.getCalculosIgic().getCuotaDevengada(OperacionesUtils
                        .getBigDecimalDeNumber(declaracion.getBaseImponible02()), declaracion
                        .getTipoGravamen02()), Declaracion.Campos.CUOTA_DEVENGADA_08.nombre, "03"))
        {
            return false;
        }
        if (!this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion
                        .getCuotaDevengada09()), this.getCalculosIgic().getCuotaDevengada(OperacionesUtils
                        .getBigDecimalDeNumber(declaracion.getBaseImponible03()), declaracion
                        .getTipoGravamen03()), Declaracion.Campos.CUOTA_DEVENGADA_09.nombre, "03"))
        {
            return false;
        }
        if (!this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion
                        .getCuotaDevengada10()), this.getCalculosIgic().getCuotaDevengada(OperacionesUtils
                        .getBigDecimalDeNumber(declaracion.getBaseImponible04()), declaracion
                        .getTipoGravamen04()), Declaracion.Campos.CUOTA_DEVENGADA_10.nombre, "03"))
        {
            return false;
        }
        if (!this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion
                        .getCuotaDevengada11()), this.getCalculosIgic().getCuotaDevengada(OperacionesUtils
                        .getBigDecimalDeNumber(declaracion.getBaseImponible05()), declaracion
                        .getTipoGravamen05()), Declaracion.Campos.CUOTA_DEVENGADA_11.nombre, "03"))
        {
            return false;
        }
        if (!this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion
                        .getCuotaDevengada12()), this.getCalculosIgic().getCuotaDevengada(OperacionesUtils
                        .getBigDecimalDeNumber(declaracion.getBaseImponible06()), declaracion
                        .getTipoGravamen06()), Declaracion.Campos.CUOTA_DEVENGADA_12.nombre, "03"))
        {
            return false;
        }
        return true;
    }

    /**
     * Validación de los campos Tipo Gravamen 01 a 06.
     * @param declaracion
     *            - Declaración completa a validar.
     * @return true si los tipos de gravamen son correctos.
     * @throws ModeloComunException
     */
    public boolean isTipoGravamenValido(Declaracion declaracion) throws ModeloComunException {

        // The list is cleared here so duplicates are detected only within this declaration. It
        // must run before the rows are checked, because validaTipoGravamen adds to it.
        this.listaTiposGravamen = new ArrayList<String>();

        // Stops at the first invalid row. Rows after it are neither checked nor added to the
        // duplicate list.
        if (!this
                        .validaTipoGravamen(declaracion.getTipoGravamen01(),
                                        Declaracion.Campos.TIPO_GRAVAMEN_01.nombre, declaracion.getBaseImponible01(),
                                        declaracion.getPeriodo(), "03"))
        {
            return false;
        }

        if (!this
                        .validaTipoGravamen(declaracion.getTipoGravamen02(),
                                        Declaracion.Campos.TIPO_GRAVAMEN_02.nombre, declaracion.getBaseImponible02(),
                                        declaracion.getPeriodo(), "03"))
        {
            return false;
        }
        if (!this
                        .validaTipoGravamen(declaracion.getTipoGravamen03(),
                                        Declaracion.Campos.TIPO_GRAVAMEN_03.nombre, declaracion.getBaseImponible03(),
                                        declaracion.getPeriodo(), "03"))
        {
            return false;
        }
        if (!this
                        .validaTipoGravamen(declaracion.getTipoGravamen04(),
                                        Declaracion.Campos.TIPO_GRAVAMEN_04.nombre, declaracion.getBaseImponible04(),
                                        declaracion.getPeriodo(), "03"))
        {
            return false;
        }
        if (!this
                        .validaTipoGravamen(declaracion.getTipoGravamen05(),
                                        Declaracion.Campos.TIPO_GRAVAMEN_05.nombre, declaracion.getBaseImponible05(),
                                        declaracion.getPeriodo(), "03"))
        {
            return false;
        }
        if (!this
                        .validaTipoGravamen(declaracion.getTipoGravamen06(),
                                        Declaracion.Campos.TIPO_GRAVAMEN_06.nombre, declaracion.getBaseImponible06(),
                                        declaracion.getPeriodo(), "03"))
        {
            return false;
        }

        return true;
    }

    /**
     * Validación de los campos de TipoGravamen.
     * @param tipo
     *            el tipo de gravamen.
     * @param nombreCampo
     *            el nombre del campo.
     * @param periodo
     *            periodo al que corresponde la declaración.
     * @param seccion
     *            numero de sección del tipo de gravamen.
     * @return true si el tipo de gravamen es correcto.
     * @throws ModeloComunException
     */
    public boolean validaTipoGravamen(String tipo, String nombreCampo, Number base,
                    String periodo, String seccion) throws ModeloComunException {
        if (StringUtils.isNotEmpty(tipo))
        {
            // The tipo must appear in the TiposGravamen item list before it is checked for
            // duplicates.
            if (!this.validaCampoEnLista(seccion, nombreCampo, tipo, "TiposGravamen")) { return false; }
            // A repeated tipo is accepted only when this row's base is exactly zero; a null base
            // counts as filled and is rejected. Rows are compared only with earlier ones, so with
            // "7,00" on row 01 (base 100), row 03 may repeat it with base 0, but base 50 there
            // gives error 07.
            if (this.getListaTiposGravamen().contains(tipo))
            {
                if ((base == null)
                                || ((base != null) && (base.doubleValue() != Double.valueOf(0).doubleValue())))
                {
                    this.getLog().info("error: " + nombreCampo + " duplicado");
                    GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, "07");
                    return false;
                }
            }
            else
            {
                // The tipo is recorded before the 5,00 check, so a second "5,00" row is reported
                // as a duplicate and not as a period error.
                this.getListaTiposGravamen().add(tipo);

                // The "5,00" rate is allowed only when periodo equals the last entry of
                // PeriodosTrimestrales as given by getUltimoPeriodo. This adds an error without
                // returning false, so later rows are still checked. periodo must be non-null
                // whenever a tipo is filled, since equals is called on it.
                if ((!periodo.equals(PAModuloUtils.getUltimoPeriodo(2, this.getLectorItems()
                                .leeItems("PeriodosTrimestrales")))) && (TIPO_GRAVAMEN_5.equals(tipo)))
                {
                    this.getLog().info("error: tipo gravamen 5% solo permitido para el ultimo periodo");
                    GeneradorMensajes
                                    .addError(this.mensajes, "03", nombreCampo, "06", "5,00% - solo para último período");
                }
            }
        }
        else
        {
            // With no tipo, a base that is null or exactly zero is allowed; any other base
            // requires the tipo.
            if ((base != null) && (base.doubleValue() != Double.valueOf(0).doubleValue()))
            {
                this.getLog().info("error: tipo gravamen obligatorio");
                GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, "00", "");
                return false;
            }
        }
        return true;
    }

    /**
     * Validar la Suma Devengada de la declaracion.
     * @param declaracion
     * @param esImpresion
     * Indica si estamos realizando la impresión de la declaración.
     * @return true si la suma devengada es correcta.
     */
    public boolean isSumaDevengadaValida(Declaracion declaracion, boolean esImpresion) {
        BigDecimal totalCalculado = this.getCalculosIgic().calcularTotalCuotasDevengadas(declaracion);

        // The total is mandatory only when existenCuotasDevengadas reports cuotas.
        if ((declaracion.getTotalCuotasDevengadas() == null)
                        && (this.getCalculosIgic().existenCuotasDevengadas(declaracion)))
        {
            this.getLog().info("error: importe de total cuotas devengadas obligatorio");
            GeneradorMensajes.addError(this.mensajes, "03",
                            Declaracion.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre, "00", "");
            return false;
        }
        else
        {
            // compareTo ignores scale, so a declared 10.0 matches a calculated 10.00. The declared
            // value must be a BigDecimal at runtime because of the cast. If the calculation
            // returns null, no mismatch is reported.
            if ((declaracion.getTotalCuotasDevengadas() != null) && (totalCalculado != null)
                            && (((BigDecimal) declaracion.getTotalCuotasDevengadas()).compareTo(totalCalculado) != 0))
            {
                this.getLog().info("error: importe de total cuotas devengadas erróneo");
                GeneradorMensajes.addError(this.mensajes, "03",
                                Declaracion.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre, "02", declaracion
                                                .getTotalCuotasDevengadas(), totalCalculado);
                return false;
            }
        }

        return true;
    }

    /**
     * Validar la Suma Deducible de la declaracion.
     * @param declaracion
     * @param esImpresion
     * Indica si estamos realizando la impresión de la declaración.
     * @return true si la Suma Deducible es correcta.
     */
    public boolean isSumaDeducibleValida(Declaracion declaracion, boolean esImpresion) {
        BigDecimal totalCalculado = this.getCalculosIgic().calcularTotalCuotasDeducibles(declaracion);

        if ((declaracion.getTotalCuotasDeducibles() == null)
                        && (this.getCalculosIgic().existenCuotasDeducibles(declaracion)))
        {
            this.getLog().info("error: importe de total cuotas deducibles obligatorio");
            GeneradorMensajes.addError(this.mensajes, "03", Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES
                            .nombre, "00", "");
            return false;
        }
        else
        {
            // compareTo ignores scale here as well. The declared total must be a BigDecimal at
            // runtime because of the cast.
            if ((declaracion.getTotalCuotasDeducibles() != null)
                            && (((BigDecimal) declaracion.getTotalCuotasDeducibles()).compareTo(totalCalculado) != 0))
            {
                this.getLog().info("error: importe de total cuotas deducibles erróneo");
                GeneradorMensajes.addError(this.mensajes, "03",
                                Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre, "02", declaracion
                                                .getTotalCuotasDeducibles(), totalCalculado);
                return false;
            }
        }

        return true;
    }

    /**
     * Validar la Diferencia Deducible de la declaracion.
     * @param declaracion
     * @param esImpresion
     * Indica si estamos realizando la impresión de la declaración.
     * @return true si la Diferencia Deducible es correcta.
     */
    public boolean isDiferenciaDeduciblesValida(Declaracion declaracion, boolean esImpresion) {
        BigDecimal diferencia = this.getCalculosIgic().calcularDiferencia(declaracion);

        // The difference is mandatory if either devengadas or deducibles exist. A mismatch is only
        // checked when both values are non-null.
        if ((declaracion.getDiferencia() == null)
                        && ((this.getCalculosIgic().existenCuotasDevengadas(declaracion)) || this
                                        .getCalculosIgic().existenCuotasDeducibles(declaracion)))
        {
            this.getLog().info("error: importe de diferencia deducibles obligatoria");
            GeneradorMensajes.addError(this.mensajes, "03", Declaracion.Campos.DIFERENCIA.nombre, "00", "");
            return false;
        }
        else
        {
            if ((declaracion.getDiferencia() != null) && (diferencia != null)
                            && (((BigDecimal) declaracion.getDiferencia()).compareTo(diferencia) != 0))
            {
                this.getLog().info("error: importe de diferencia deducibles erróneo");
                GeneradorMensajes.addError(this.mensajes, "03", Declaracion.Campos.DIFERENCIA.nombre, "02",
                                declaracion.getDiferencia(), diferencia);
                return false;
            }
        }

        return true;
    }

    /**
     * Validar el Resultado Autoliquidacion de la declaracion.
     * @param declaracion
     * @param esImpresion
     * Indica si estamos realizando la impresión de la declaración.
     * @return true si el Resultado es correcto.
     */
    public boolean isResultadoAutoliquidacionValido(Declaracion declaracion, boolean esImpresion) {
        BigDecimal resultado = this.getCalculosIgic().calcularResultado(declaracion);

        // The result is mandatory when deducible cuotas exist, or when either compensar or deducir
        // is present at all, even as zero. Devengadas alone do not make it mandatory.
        if ((declaracion.getResultadoAutoliquidacion() == null)
                        && ((this.getCalculosIgic().existenCuotasDeducibles(declaracion))
                                        || (declaracion.getCuotasIgicCompensarPeriodosAnteriores() != null) || (declaracion
                                        .getDeducir() != null)))
        {
            this.getLog().info("error: resultado de la liquidación obligatorio");
            GeneradorMensajes.addError(this.mensajes, "03",
                            DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, "00", "");
            return false;
        }
        else
        {
            if ((declaracion.getResultadoAutoliquidacion() != null) && (resultado != null)
                            && (((BigDecimal) declaracion.getResultadoAutoliquidacion()).compareTo(resultado) != 0))
            {
                this.getLog().info("error: importe del resultado de la liquidación erróneo");
                GeneradorMensajes.addError(this.mensajes, "03",
                                DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, "02",
                                declaracion.getResultadoAutoliquidacion(), resultado);
                return false;
            }
        }

        return true;
    }

    /**
     * Valida que la casilla indicada no tenga valor negativo (si no lo admite) ni alcance el valor máximo.
     * @param nombreCasilla
     *            nombre de la casilla.
     * @param valorCasilla
     *            valor de la casilla.
     * @param negativo
     *            indica si el campo puede tener valor negativo.
     * @return true si el valor de la casilla es válido, false en caso contrario.
     */
    private boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo) {
        if (valorCasilla != null)
        {
            // Null values always pass. The negative check applies only when negativo is false, and
            // zero is accepted either way.
            if ((!negativo) && (valorCasilla.doubleValue() < Double.valueOf(0)))
            {
                this.getLog().info("error: casilla " + nombreCasilla + " no admite valor negativo");
                GeneradorMensajes.addError(this.mensajes, "03", nombreCasilla, "06",
                                "valores negativos");
                return false;
            }

            // The limit is exclusive: a value equal to VALOR_MAXIMO_CASILLA is rejected. The
            // comparison uses doubleValue, so very large BigDecimal values are compared after
            // rounding to double.
            if ((valorCasilla.doubleValue() >= PAModuloUtils.VALOR_MAXIMO_CASILLA))
            {
                this.getLog().info(
                                "error: el importe de la casilla " + nombreCasilla
                                                + " supera el valor máximo permitido");
                GeneradorMensajes.addError(this.mensajes, "03", nombreCasilla, "06",
                                ". El importe debe ser menor de 1.000.000.000.000");
                return false;
            }
        }
        return true;
    }

    /**
     * Getter de la lista con los tipos de gravamen consignados en la declaración.
     * @return la lista de tipos de gravamen.
     */
    private List<String> getListaTiposGravamen() {
        // Lazily created so validaTipoGravamen also works when called directly, without
        // isTipoGravamenValido clearing the list first.
        if (this.listaTiposGravamen == null)
        {
            this.listaTiposGravamen = new ArrayList<String>();
        }
        return this.listaTiposGravamen;
    }

    /**
     * Getter Clase de cálculos.
     * @return calculosIgic
     */
    public CalculosIgic getCalculosIgic() {
        return this.calculosIgic;
    }

    /**
     * Setter Clase de cálculos.
     * @param calculosIgic el calculosIgic a establecer
     */
    public void setCalculosIgic(CalculosIgic calculosIgic) {
        this.calculosIgic = calculosIgic;
    }

    /**
     * Getter de log.
     * @return log
     */
    private Logger getLog() {
        // Unsynchronized lazy initialisation. Concurrent first calls only assign the same logger
        // again, because log4j returns one logger per name.
        if (log == null)
        {
            log = Logger.getLogger(ValidadorImpl.class);
        }
        return log;
    }
}
