package org.bravanor.ext.pa.mod425.logica.dto;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;

/**
 * Self-assessment declaration. The boxes are numbered lines grouped by regime (RG, REBUS, REOA,
 * RECC, REAV), and each line has a taxable base, a rate and an accrued quota. A null amount means
 * the box is empty.
 */
public class Declaracion extends DeclaracionBaseTributos {
    private String origen;
    private String modelo;
    private String version;
    private String justificante;
    private String ejercicio;
    private String periodo;
    private String justificanteComplementariaSustitutiva;
    private String lugarFirma;
    /**
     * Rates are kept as text, with "" as the empty value after inicializa. The existenDatos checks
     * look only at bases and quotas, never at these rates.
     */
    private String tipoGravamenRG01;
    private String tipoGravamenRG02;
    private String tipoGravamenRG03;
    private String tipoGravamenRG04;
    private String tipoGravamenRG05;
    private String tipoGravamenRG06;
    private String tipoGravamenRG06Bis;
    private String tipoGravamenREBUS07;
    private String tipoGravamenREBUS08;
    private String tipoGravamenREBUS09;
    private String tipoGravamenREBUS10;
    private String tipoGravamenREBUS11;
    private String tipoGravamenREOA12;
    private String tipoGravamenREOA13;
    private String tipoGravamenREOA14;
    private String tipoGravamenREOA15;
    private String tipoGravamenREOA16;
    private String tipoGravamenRECC17;
    private String tipoGravamenRECC18;
    private String tipoGravamenRECC19;
    private String tipoGravamenRECC20;
    private String tipoGravamenRECC21;
    private String tipoGravamenRECC22;
    private String tipoGravamenRECC22Bis;
    private String tipoGravamenREAV23;
    private Boolean sustitutiva;
    private Boolean acreedores;
    /**
     * Activity statistics searched by the prorrata, regime and heading checks. inicializa sets it
     * to an empty list.
     */
    private List<DatosEstadisticosActividad> operacionesDatosEstadisticos;
    /**
     * Only the first element decides the representative type reported by this class.
     */
    private List<Representante> representantes;
    private BigDecimal baseImponibleRG01;
    private BigDecimal cuotaDevengadaRG01;
    private BigDecimal baseImponibleRG02;
    private BigDecimal cuotaDevengadaRG02;
    private BigDecimal baseImponibleRG03;
    private BigDecimal cuotaDevengadaRG03;
    private BigDecimal baseImponibleRG04;
    private BigDecimal cuotaDevengadaRG04;
    private BigDecimal baseImponibleRG05;
    private BigDecimal cuotaDevengadaRG05;
    private BigDecimal baseImponibleRG06;
    private BigDecimal cuotaDevengadaRG06;
    private BigDecimal baseImponibleRG06Bis;
    private BigDecimal baseImponibleREBUS07;
    private BigDecimal cuotaDevengadaREBUS07;
    private BigDecimal baseImponibleREBUS08;
    private BigDecimal cuotaDevengadaREBUS08;
    private BigDecimal baseImponibleREBUS09;
    private BigDecimal cuotaDevengadaREBUS09;
    private BigDecimal baseImponibleREBUS10;
    private BigDecimal cuotaDevengadaREBUS10;
    private BigDecimal baseImponibleREBUS11;
    private BigDecimal cuotaDevengadaREBUS11;
    private BigDecimal baseImponibleREOA12;
    private BigDecimal cuotaDevengadaREOA12;
    private BigDecimal baseImponibleREOA13;
    private BigDecimal cuotaDevengadaREOA13;
    private BigDecimal baseImponibleREOA14;
    private BigDecimal cuotaDevengadaREOA14;
    private BigDecimal baseImponibleREOA15;
    private BigDecimal cuotaDevengadaREOA15;
    private BigDecimal baseImponibleREOA16;
    private BigDecimal cuotaDevengadaREOA16;
    private BigDecimal baseImponibleRECC17;
    private BigDecimal cuotaDevengadaRECC17;
    private BigDecimal baseImponibleRECC18;
    private BigDecimal cuotaDevengadaRECC18;
    private BigDecimal baseImponibleRECC19;
    private BigDecimal cuotaDevengadaRECC19;
    private BigDecimal baseImponibleRECC20;
    private BigDecimal cuotaDevengadaRECC20;
    private BigDecimal baseImponibleRECC21;
    private BigDecimal cuotaDevengadaRECC21;
    private BigDecimal baseImponibleRECC22;
    private BigDecimal cuotaDevengadaRECC22;
    private BigDecimal baseImponibleRECC22Bis;
    private BigDecimal baseImponibleREAV23;
    private BigDecimal cuotaDevengadaREAV23;
    private BigDecimal modificacionBasesRepercutidasRegimenGeneral;
    private BigDecimal modificacionCuotasRepercutidasRegimenGeneral;
    private BigDecimal modificacionBasesAcreedoresIncobrables;
    private BigDecimal modificacionCuotasAcreedoresIncobrables;
    private BigDecimal totalBasesIGIC;
    private BigDecimal cuotaOperacionesInversionSujetoPasivo;
    private BigDecimal totalCuotasIGIC;
    private BigDecimal cuotaIgicDeducibleOperacionesInterioresBienesCorrientes;
    private BigDecimal cuotaIgicDeducibleOperacionesInterioresBienesInversion;
    private BigDecimal cuotaIgicDeducibleImportacionesBienesCorrientes;
    private BigDecimal cuotaIgicDeducibleImportacionesBienesInversion;
    private BigDecimal cuotaRectificacionDeducciones;
    private BigDecimal compensacionRegimenEspecialAgriculturaGanaderiaPesca;

    /**
     * Only the first representative in the list is examined, so a "PF" entry later in the list
     * still gives false. On a non-empty list this gives the same answer as
     * isTipoRepresentanteDeclaracionFisica.
     */
    public boolean existeRepresentantePersonaFisica() {
        if (representantes != null && representantes.size() > 0) {
            Iterator iterator = representantes.iterator();
            if (iterator.hasNext()) {
                Representante rep = (Representante)iterator.next();
                return "PF".equals(rep.getTipoRepresentacion());
            }
        }
        return false;
    }

    /**
     * Like the natural-person check, this decides on the first representative alone and ignores
     * any others.
     */
    public boolean existeRepresentantePersonaJuridica() {
        if (representantes != null && representantes.size() > 0) {
            Iterator iterator = representantes.iterator();
            if (iterator.hasNext()) {
                Representante rep = (Representante)iterator.next();
                return "PJ".equals(rep.getTipoRepresentacion());
            }
        }
        return false;
    }

    /**
     * Returns the type of the first representative only. A null or empty list yields "" rather
     * than null, so the "PF"/"PJ" comparisons below simply answer false.
     */
    public String getTipoRepresentanteDeclaracion() {
        if (representantes != null && representantes.size() > 0) {
            Iterator iterator = representantes.iterator();
            if (iterator.hasNext()) {
                Representante rep = (Representante)iterator.next();
                return rep.getTipoRepresentacion();
            }
        }
        return "";
    }

    public boolean isTipoRepresentanteDeclaracionFisica() {
        return "PF".equals(getTipoRepresentanteDeclaracion());
    }

    public boolean isTipoRepresentanteDeclaracionJuridica() {
        return "PJ".equals(getTipoRepresentanteDeclaracion());
    }

    /**
     * True for any non-empty list, regardless of the representatives' types.
     */
    public boolean existeRepresentante() {
        return representantes != null && representantes.size() > 0;
    }

    public boolean existenDatosCasillasRegimenGeneralCompleto() {
        // The three groups are combined with ||, so a single filled box in any of them is enough
        // to report general-regime data.
        return this.existenDatosCasillasRegimenGeneralDevengado() || this.existenDatosCasillasRegimenGeneralDeducciones() || this.existenDatosResultadoAutoliquidacionesRegimenGeneral();
    }

    public boolean existenDatosCasillasRegimenGeneralDevengado() {
        // A box counts as filled when it is non-null. A value of zero still counts, which is why
        // inicializa resets amounts to null rather than to zero.
        return this.existenDatosCasillasRegimenGeneralBaseTipoCuota() || this.getModificacionBasesRepercutidasRegimenGeneral() != null || this.getModificacionCuotasRepercutidasRegimenGeneral() != null || this.getModificacionBasesAcreedoresIncobrables() != null || this.getModificacionCuotasAcreedoresIncobrables() != null || this.getTotalBasesIGIC() != null || this.getBaseOperacionesInversionSujetoPasivo() != null || this.getCuotaOperacionesInversionSujetoPasivo() != null || this.getBaseCuotasDevueltasRegimenViajeros() != null || this.getCuotaCuotasDevueltasRegimenViajeros() != null || this.getTotalCuotasIGIC() != null;
    }

    /**
     * True when any line of any regime group has a base or quota set.
     */
    public boolean existenDatosCasillasRegimenGeneralBaseTipoCuota() {
        return this.existenDatosCasillasRegimenOrdinario() || this.existenDatosCasillasREBUS() || this.existenDatosCasillasREOA() || this.existenDatosCasillasRECC() || this.existenDatosCasillasREAV();
    }

    public boolean existenDatosCasillasRegimenOrdinario() {
        // Base and quota are checked separately, so a line with only one of the two filled still
        // reports data.
        return this.getBaseImponibleRG01() != null || this.getCuotaDevengadaRG01() != null || this.getBaseImponibleRG02() != null || this.getCuotaDevengadaRG02() != null || this.getBaseImponibleRG03() != null || this.getCuotaDevengadaRG03() != null || this.getBaseImponibleRG04() != null || this.getCuotaDevengadaRG04() != null || this.getBaseImponibleRG05() != null || this.getCuotaDevengadaRG05() != null || this.getBaseImponibleRG06() != null || this.getCuotaDevengadaRG06() != null || this.getBaseImponibleRG06Bis() != null || this.getCuotaDevengadaRG06Bis() != null;
    }

    public boolean existenDatosCasillasREBUS() {
        return this.getBaseImponibleREBUS07() != null || this.getCuotaDevengadaREBUS07() != null || this.getBaseImponibleREBUS08() != null || this.getCuotaDevengadaREBUS08() != null || this.getBaseImponibleREBUS09() != null || this.getCuotaDevengadaREBUS09() != null || this.getBaseImponibleREBUS10() != null || this.getCuotaDevengadaREBUS10() != null || this.getBaseImponibleREBUS11() != null || this.getCuotaDevengadaREBUS11() != null;
    }

    public boolean existenDatosCasillasREOA() {
        return this.getBaseImponibleREOA12() != null || this.getCuotaDevengadaREOA12() != null || this.getBaseImponibleREOA13() != null || this.getCuotaDevengadaREOA13() != null || this.getBaseImponibleREOA14() != null || this.getCuotaDevengadaREOA14() != null || this.getBaseImponibleREOA15() != null || this.getCuotaDevengadaREOA15() != null || this.getBaseImponibleREOA16() != null || this.getCuotaDevengadaREOA16() != null;
    }

    public boolean existenDatosCasillasRECC() {
        return this.getBaseImponibleRECC17() != null || this.getCuotaDevengadaRECC17() != null || this.getBaseImponibleRECC18() != null || this.getCuotaDevengadaRECC18() != null || this.getBaseImponibleRECC19() != null || this.getCuotaDevengadaRECC19() != null || this.getBaseImponibleRECC20() != null || this.getCuotaDevengadaRECC20() != null || this.getBaseImponibleRECC21() != null || this.getCuotaDevengadaRECC21() != null || this.getBaseImponibleRECC22() != null || this.getCuotaDevengadaRECC22() != null || this.getBaseImponibleRECC22Bis() != null || this.getCuotaDevengadaRECC22Bis() != null;
    }

    public boolean existenDatosCasillasREAV() {
        return this.getBaseImponibleREAV23() != null || this.getCuotaDevengadaREAV23() != null;
    }

    public boolean existenDatosCasillasRegimenGeneralDeducciones() {
        return this.getBaseIgicDeducibleOperacionesInterioresBienesCorrientes() != null || this.getCuotaIgicDeducibleOperacionesInterioresBienesCorrientes() != null || this.getBaseIgicDeducibleOperacionesInterioresBienesInversion() != null || this.getCuotaIgicDeducibleOperacionesInterioresBienesInversion() != null || this.getBaseIgicDeducibleImportacionesBienesCorrientes() != null || this.getCuotaIgicDeducibleImportacionesBienesCorrientes() != null || this.getBaseIgicDeducibleImportacionesBienesInversion() != null || this.getCuotaIgicDeducibleImportacionesBienesInversion() != null || this.getBaseRectificacionDeducciones() != null || this.getCuotaRectificacionDeducciones() != null || this.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca() != null || this.getRegularizacionCuotasSoportadasBienesInversion() != null || this.getRegularizacionCuotasSoportadasAntesInicioActividad() != null || this.getRegularizacionAplicacionPorcentajeProrrata() != null || this.getTotalCuotasDeducibles() != null;
    }

    public boolean existenDatosResultadoAutoliquidacionesRegimenGeneral() {
        return this.getResultadoRegimenGeneral() != null;
    }

    public boolean existenDatosRegimenSimplificado() {
        // The activity headings count through their number, not through a null check, so a
        // declaration with headings but no amounts still reports simplified-regime data.
        return this.getNumeroEpigrafes() > 0 || this.existenDatosDevengadosRegimenSimplificado() || this.existenDatosIGICDeducibleOtrasOperacionesRegimenSimplificado() || this.existenDatosResultadoAutoliquidacionesRegimenSimplificado();
    }

    /**
     * Unlike existenDatosRegimenSimplificado, this ignores the activity headings and the result
     * box.
     */
    public boolean existenDatosDevengadosDeduciblesRegimenSimplificado() {
        return this.existenDatosDevengadosRegimenSimplificado() || this.existenDatosIGICDeducibleOtrasOperacionesRegimenSimplificado();
    }

    public boolean existenDatosDevengadosRegimenSimplificado() {
        return this.getTotalCuotaAnualRegimenSimplificado() != null || this.getCuotasDevengadasEntregasActivosFijosInversion() != null || this.getCuotasDevengadasArrendamientosBienesInmuebles() != null || this.getRectificacionCuotasRepercutidasRegimenSimplificado() != null || this.getTotalCuotasRegimenSimplificado() != null;
    }

    public boolean existenDatosIGICDeducibleOtrasOperacionesRegimenSimplificado() {
        return this.getCuotasDeduciblesImportacionActivosFijos() != null || this.getCuotasDeduciblesArrendamientoBienesInmuebles() != null || this.getTotalCuotasDeduciblesRES() != null;
    }

    public boolean existenDatosResultadoAutoliquidacionesRegimenSimplificado() {
        return this.getResultadoRegimenSimplificado() != null;
    }

    /**
     * Each nested section is dereferenced directly, so the liquidation, self-assessment,
     * operations and RECC sections must be non-null before this is called. The || stops at the
     * first section that reports data, so later sections are not inspected once one is found.
     */
    public boolean existenDatosNoReferidosAREPEP() {
        return this.existenDatosCasillasRegimenGeneralCompleto() || this.existenDatosRegimenSimplificado() || this.getLiquidacion().existenDatosLiquidacion() || this.getAutoliquidacion().existenDatosLiquidacion() || this.getOperacionesEjercicio().existenDatosOperacionesEspecificas() || this.getOperacionesRECC().existenDatosExclusivamenteRECC();
    }

    // An activity has prorrata when it is special or when both the final and the provisional percentages are filled in.
    public boolean existeProrrata() {
        // Returns true as soon as one activity qualifies. A null or empty list gives false.
        if (this.operacionesDatosEstadisticos != null && this.operacionesDatosEstadisticos.size() > 0) {
            for(DatosEstadisticosActividad ope : this.operacionesDatosEstadisticos) {
                // && binds tighter than ||, so the special flag alone is enough, while the two
                // percentages count only when both are non-empty. For example, a definitive
                // percentage with an empty provisional one does not count.
                if (ope.getProrrataEspecial() || StringUtils.isNotEmpty(ope.getProrrataDefinitiva()) && StringUtils.isNotEmpty(ope.getProrrataProvisional())) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean existeRegimenOrdinarioEnDatosEstadisticos() {
        return this.existeRegimenEnDatosEstadisticos("1");
    }

    public boolean existeRegimenEspecialBienesUsadosEnDatosEstadisticos() {
        return this.existeRegimenEnDatosEstadisticos("2");
    }

    public boolean existeRegimenEspecialObjetosArteEnDatosEstadisticos() {
        return this.existeRegimenEnDatosEstadisticos("3");
    }

    public boolean existeRegimenEspecialSimplificadoEnDatosEstadisticos() {
        return this.existeRegimenEnDatosEstadisticos("5");
    }

    public boolean existeRegimenEspecialAgenciasViajeEnDatosEstadisticos() {
        return this.existeRegimenEnDatosEstadisticos("7");
    }

    /**
     * A null or empty code returns false without looking at the activities. Matching is an exact,
     * case-sensitive string comparison against each activity's regime code, with no trimming or
     * padding.
     */
    public boolean existeRegimenEnDatosEstadisticos(String codigoRegimen) {
        if (StringUtils.isEmpty(codigoRegimen)) {
            return false;
        } else {
            // The activity loop runs only when hayOperacionesDatosEstadisticos() holds, and it
            // stops at the first matching activity.
            if (this.hayOperacionesDatosEstadisticos()) {
                for(DatosEstadisticosActividad op : this.operacionesDatosEstadisticos) {
                    if (codigoRegimen.equals(op.getCodigoRegimen())) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Same rules as the regime lookup, applied to the activity code: empty input gives false, and
     * only an exact string match counts.
     */
    public boolean existeEpigrafeEnDatosEstadisticos(String epigrafe) {
        if (StringUtils.isEmpty(epigrafe)) {
            return false;
        } else {
            if (this.hayOperacionesDatosEstadisticos()) {
                for(DatosEstadisticosActividad op : this.operacionesDatosEstadisticos) {
                    if (epigrafe.equals(op.getCodigoActividad())) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Text fields are reset to "" but amounts are reset to null. The existenDatos checks test
     * amounts against null, so after this call none of them reports data from these boxes.
     */
    @Override
    public void inicializa() {
        this.origen = "";
        this.modelo = "";
        this.version = "";
        this.ejercicio = "";
        this.periodo = "";
        this.justificanteComplementariaSustitutiva = "";
        this.justificante = "";
        this.sustitutiva = Boolean.FALSE;
        this.acreedores = Boolean.FALSE;
        // The nested sections are reset in place through their getters, so those getters must
        // return non-null objects here.
        this.getOpcionesTributarias().inicializa();
        this.getDeclarante().inicializa();
        this.getDatosEstadisticos().inicializa();
        // The list is replaced with a new one rather than cleared, so any list obtained earlier
        // from this object keeps its old contents.
        this.operacionesDatosEstadisticos = new ArrayList<>();
        this.lugarFirma = "";
        this.baseImponibleRG01 = null;
        this.baseImponibleRG02 = null;
        this.baseImponibleRG03 = null;
        this.baseImponibleRG04 = null;
        this.baseImponibleRG05 = null;
        this.baseImponibleRG06 = null;
        this.baseImponibleRG06Bis = null;
        this.baseImponibleREBUS07 = null;
        this.baseImponibleREBUS08 = null;
        this.baseImponibleREBUS09 = null;
        this.baseImponibleREBUS10 = null;
        this.baseImponibleREBUS11 = null;
        this.baseImponibleREOA12 = null;
        this.baseImponibleREOA13 = null;
        this.baseImponibleREOA14 = null;
        this.baseImponibleREOA15 = null;
        this.baseImponibleREOA16 = null;
        this.baseImponibleRECC17 = null;
        this.baseImponibleRECC18 = null;
        this.baseImponibleRECC19 = null;
        this.baseImponibleRECC20 = null;
        this.baseImponibleRECC21 = null;
        this.baseImponibleRECC22 = null;
        this.baseImponibleRECC22Bis = null;
        this.baseImponibleREAV23 = null;
        this.tipoGravamenRG01 = "";
        this.tipoGravamenRG02 = "";
        this.tipoGravamenRG03 = "";
        this.tipoGravamenRG04 = "";
        this.tipoGravamenRG05 = "";
        this.tipoGravamenRG06 = "";
        this.tipoGravamenRG06Bis = "";
        this.tipoGravamenREBUS07 = "";
        this.tipoGravamenREBUS08 = "";
        this.tipoGravamenREBUS09 = "";
        this.tipoGravamenREBUS10 = "";
        this.tipoGravamenREBUS11 = "";
        this.tipoGravamenREOA12 = "";
        this.tipoGravamenREOA13 = "";
        this.tipoGravamenREOA14 = "";
        this.tipoGravamenREOA15 = "";
        this.tipoGravamenREOA16 = "";
        this.tipoGravamenRECC17 = "";
        this.tipoGravamenRECC18 = "";
        this.tipoGravamenRECC19 = "";
        this.tipoGravamenRECC20 = "";
        this.tipoGravamenRECC21 = "";
        this.tipoGravamenRECC22 = "";
        this.tipoGravamenRECC22Bis = "";
        this.tipoGravamenREAV23 = "";
        this.cuotaDevengadaRG01 = null;
        this.cuotaDevengadaRG02 = null;
        this.cuotaDevengadaRG03 = null;
        this.cuotaDevengadaRG04 = null;
        this.cuotaDevengadaRG05 = null;
        this.cuotaDevengadaRG06 = null;
        this.cuotaDevengadaREBUS07 = null;
        this.cuotaDevengadaREBUS08 = null;
        this.cuotaDevengadaREBUS09 = null;
        this.cuotaDevengadaREBUS10 = null;
        this.cuotaDevengadaREBUS11 = null;
        this.cuotaDevengadaREOA12 = null;
        this.cuotaDevengadaREOA13 = null;
        this.cuotaDevengadaREOA14 = null;
        this.cuotaDevengadaREOA15 = null;
        this.cuotaDevengadaREOA16 = null;
        this.cuotaDevengadaRECC17 = null;
        this.cuotaDevengadaRECC18 = null;
        this.cuotaDevengadaRECC19 = null;
        this.cuotaDevengadaRECC20 = null;
        this.cuotaDevengadaRECC21 = null;
        this.cuotaDevengadaRECC22 = null;
        this.cuotaDevengadaREAV23 = null;
        this.modificacionBasesRepercutidasRegimenGeneral = null;
        this.modificacionCuotasRepercutidasRegimenGeneral = null;
        this.modificacionBasesAcreedoresIncobrables = null;
        this.modificacionCuotasAcreedoresIncobrables = null;
        this.totalBasesIGIC = null;
        this.cuotaOperacionesInversionSujetoPasivo = null;
        this.totalCuotasIGIC = null;
        this.cuotaIgicDeducibleOperacionesInterioresBienesCorrientes = null;
        this.cuotaIgicDeducibleOperacionesInterioresBienesInversion = null;
        this.cuotaIgicDeducibleImportacionesBienesCorrientes = null;
        this.cuotaIgicDeducibleImportacionesBienesInversion = null;
        this.compensacionRegimenEspecialAgriculturaGanaderiaPesca = null;
        this.regularizacionCuotasSoportadasBienesInversion = null;
        this.cuotaRectificacionDeducciones = null;
        this.totalCuotasDeducibles = null;
        this.resultadoRegimenGeneral = null;
        this.totalCuotaAnualRegimenSimplificado = null;
        this.cuotasDevengadasEntregasActivosFijosInversion = null;
        this.cuotasDevengadasArrendamientosBienesInmuebles = null;
        this.rectificacionCuotasRepercutidasRegimenSimplificado = null;
        this.totalCuotaAnualRegimenSimplificado = null;
        this.resultadoRegimenSimplificado = null;
        // The liquidation and operations sections are emptied as well, so
        // existenDatosNoReferidosAREPEP reports nothing from them afterwards.
        this.getLiquidacion().inicializa();
        this.getAutoliquidacion().inicializa();
        this.getOperacionesEjercicio().inicializa();
        this.getOperacionesRECC().inicializa();
    }

    /**
     * The return type is narrowed to Declaracion, so callers get the subtype without a cast. All
     * field copying is left to copia on the new instance.
     */
    @Override
    public Declaracion clonar() {
        Declaracion declaracionNueva = new Declaracion();
        this.copia(declaracionNueva);
        return declaracionNueva;
    }
}
