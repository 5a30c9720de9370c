/*
 * Holds the inputs and intermediate results of one liquidation as BigDecimal fields, most of them
 * in Real and Teorica (or Teorico) pairs. Three getters compute their value on every call instead
 * of reading a field: the real imponible base, the theoretical imponible base built on top of it,
 * and the cuota tributaria integra. Each combines fields through OperacionesUtils.suma and resta.
 * All other values are plain state that callers fill through setters, so stored totals and bases
 * are never recomputed here when their inputs change. inicializa clears the state for reuse, and
 * clonar and copia duplicate it, giving the copy its own Fraccionamiento.
 */
package org.bravanor.ext.pa.mod660.logica.dto;

import java.math.BigDecimal;

import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Mutable holder with public accessors and only the implicit no-argument constructor, so a new
 * instance starts with every field null, fraccionamiento included. Only inicializa puts a
 * Fraccionamiento in place without a caller setting one. Callers should not assume any field is
 * non-null unless they, or an earlier step of the calculation, stored a value there.
 */
public class Liquidacion650 {
    /**
     * These four amounts are the operands of getBaseImponibleReal. That method reads them through
     * their getters each time it runs, so changing any one of them changes the derived base on the
     * next call.
     */
    private BigDecimal participacionCaudalHereditario;
    private BigDecimal importeLegados;
    private BigDecimal importeRelativoSegurosVida;
    private BigDecimal importeRelativoAdicionBienes;
    /**
     * These four feed getBaseImponibleTeorica on top of the real base. sumaBienesNudaPropiedad
     * goes through resta there, while the other three go through suma.
     */
    private BigDecimal sumaBienesPlenoDominio;
    private BigDecimal sumaBienesNudaPropiedad;
    private BigDecimal valorAcumulacionDonaciones;
    private BigDecimal valorBienesDerechosExentosConveniosInternacionales;
    /**
     * Each reduction is kept twice, once as Real and once as Teorica, each with its own getter and
     * setter. No method in this class adds them up, so totalReduccionesReal and
     * totalReduccionesTeorica hold only what a caller stores.
     */
    private BigDecimal reduccionPorParentescoReal;
    private BigDecimal reduccionPorParentescoTeorica;
    private BigDecimal reduccionPorMinusvaliaReal;
    private BigDecimal reduccionPorMinusvaliaTeorica;
    private BigDecimal reduccionPorSobreimposicionDecenalReal;
    private BigDecimal reduccionPorSobreimposicionDecenalTeorica;
    private BigDecimal reduccionPorSeguroVidaReal;
    private BigDecimal reduccionPorSeguroVidaTeorica;
    private BigDecimal reduccionPorActividadEmpresarialReal;
    private BigDecimal reduccionPorActividadEmpresarialTeorica;
    private BigDecimal reduccionPorParticipacionEntidadesReal;
    private BigDecimal reduccionPorParticipacionEntidadesTeorica;    
    private BigDecimal reduccionPorViviendaHabitualCausanteReal;
    private BigDecimal reduccionPorViviendaHabitualCausanteTeorica;
    private BigDecimal reduccionPorBienesInteresCulturalReal;
    private BigDecimal reduccionPorBienesInteresCulturalTeorica;
    private BigDecimal reduccionPorExplotacionesAgrariasReal;
    private BigDecimal reduccionPorExplotacionesAgrariasTeorica;
    private BigDecimal reduccionPorFincasRusticasForestalesReal;
    private BigDecimal reduccionPorFincasRusticasForestalesTeorica;
    private BigDecimal reduccionPorEdadReal;
    private BigDecimal reduccionPorEdadTeorica;
    private BigDecimal reduccionPorPatrimonioNaturalReal;
    private BigDecimal reduccionPorPatrimonioNaturalTeorica;
    /**
     * Stored totals, not derived from the individual reduction fields above. When a reduction
     * changes, the caller has to set these again to keep them consistent.
     */
    private BigDecimal totalReduccionesReal;
    private BigDecimal totalReduccionesTeorica;
    /**
     * Stored liquidable bases. Nothing here computes them from the imponible bases or the
     * reduction totals. baseLiquidableRealTeorica further down is a separate field with its own
     * accessors.
     */
    private BigDecimal baseLiquidableReal;
    private BigDecimal baseLiquidableTeorica;
    /**
     * The hasta, resto and porcentajeResto values come in Real/Teorico pairs and are stored as
     * set. Apart from their getters, only copia reads them.
     */
    private BigDecimal hastaReal;
    private BigDecimal hastaTeorico;
    /**
     * Not an operand of getCuotaTributariaIntegra, which uses
     * importeRelativoCalculoCuotaTributariaIntegra and restoCalculoCuotaTributariaIntegra instead.
     * Setting this field leaves the derived cuota unchanged.
     */
    private BigDecimal importeRelativoCuotaTributariaReal;
    private BigDecimal valorTarifaBaseLiquidableTeorica;
    private BigDecimal restoReal;
    private BigDecimal restoTeorico;
    private BigDecimal porcentajeRestoReal;
    private BigDecimal porcentajeRestoTeorico;
    /**
     * restoCuotaTributariaIntegraReal is also stored on its own and is not read by
     * getCuotaTributariaIntegra. restoCalculoBaseLiquidableTeorica on the next line is likewise
     * independent of every derived getter.
     */
    private BigDecimal restoCuotaTributariaIntegraReal;
    private BigDecimal restoCalculoBaseLiquidableTeorica;
    private BigDecimal totalTeorico;
    /**
     * Stored cuota integra values, separate from the derived getCuotaTributariaIntegra. Nothing
     * keeps them in step with that sum.
     */
    private BigDecimal cuotaIntegraReal;
    private BigDecimal cuotaIntegraTeorica;
    private BigDecimal coeficienteMultiplicadorReal;
    private BigDecimal coeficienteMultiplicadorTeorico;
    private BigDecimal cuotaTributariaReal;
    private BigDecimal cuotaTributariaTeorica;
    private BigDecimal reduccionExcesoCuotaReal;
    private BigDecimal reduccionExcesoCuotaTeorica;
    /**
     * cuotaTributariaAjustadaReal pairs by name with cuotaTributariaAjustadaTeorica further down.
     * cuotaAjustadaTeorica on the next line is another, independent field, and copia and
     * inicializa handle all three separately.
     */
    private BigDecimal cuotaTributariaAjustadaReal;
    private BigDecimal cuotaAjustadaTeorica;
    /**
     * tipoMedio has no Real/Teorico suffix and sits beside tipoMedioEfectivoTeorico. Both are
     * plain stored values with no method here deriving them.
     */
    private BigDecimal tipoMedio;
    private BigDecimal tipoMedioEfectivoTeorico;
    private BigDecimal baseLiquidableRealTeorica;
    private BigDecimal cuotaTributariaAjustadaTeorica;
    /**
     * Single amounts without a Real/Teorica partner. Callers set them; copia carries them over and
     * inicializa clears them like every other amount.
     */
    private BigDecimal importeIngresadoPorDobleImposicion;
    private BigDecimal bonificacionGruposParentesco;
    private BigDecimal cuotaIngresoLiquidable;
    private BigDecimal importeITPyAJD;
    /**
     * The two operands of getCuotaTributariaIntegra. They are declared last among the amounts but
     * are copied and reset like the rest.
     */
    private BigDecimal importeRelativoCalculoCuotaTributariaIntegra;
    private BigDecimal restoCalculoCuotaTributariaIntegra;    
    /**
     * The only field that is not a BigDecimal, and the only one copia duplicates through its own
     * clonar instead of sharing the reference. inicializa replaces it with the result of
     * ObjectUtilsComun.nuevoFraccionamiento rather than nulling it.
     */
    private Fraccionamiento fraccionamiento;
    
    public BigDecimal getCuotaTributariaAjustadaReal() {
        return cuotaTributariaAjustadaReal;
    }

    /**
     * Only a reference assignment. The derived getters never read this field, so setting it
     * changes no computed value.
     */
    public void setCuotaTributariaAjustadaReal(BigDecimal cuotaTributariaAjustadaReal) {
        this.cuotaTributariaAjustadaReal = cuotaTributariaAjustadaReal;
    }

    public BigDecimal getCuotaTributariaAjustadaTeorica() {
        return cuotaTributariaAjustadaTeorica;
    }

    public void setCuotaTributariaAjustadaTeorica(BigDecimal cuotaTributariaAjustadaTeorica) {
        this.cuotaTributariaAjustadaTeorica = cuotaTributariaAjustadaTeorica;
    }

    public BigDecimal getImporteIngresadoPorDobleImposicion() {
        return importeIngresadoPorDobleImposicion;
    }

    public void setImporteIngresadoPorDobleImposicion(BigDecimal importeIngresadoPorDobleImposicion) {
        this.importeIngresadoPorDobleImposicion = importeIngresadoPorDobleImposicion;
    }

    /**
     * Computed on each call with no backing field, so inicializa and copia have nothing to reset
     * or copy for it. The nested calls evaluate innermost first: importeRelativoSegurosVida with
     * importeRelativoAdicionBienes, that result with importeLegados, and finally with
     * participacionCaudalHereditario. Each of the three suma calls receives -1 as its third
     * argument. A null input is passed straight to OperacionesUtils, whose handling decides the
     * result.
     */
    public BigDecimal getBaseImponibleReal() {
        return OperacionesUtils.suma(getParticipacionCaudalHereditario(),
                OperacionesUtils.suma(getImporteLegados(),
                        OperacionesUtils.suma(getImporteRelativoSegurosVida(), getImporteRelativoAdicionBienes(), -1),
                        -1));
    }
    /**
     * Calls getBaseImponibleReal first, so the four real inputs are read again here, and any
     * change to that method carries into this one. Innermost, valorAcumulacionDonaciones and
     * valorBienesDerechosExentosConveniosInternacionales go through suma. sumaBienesNudaPropiedad
     * is then applied with resta, that result is combined with sumaBienesPlenoDominio, and finally
     * with the real base. Like the real base, it is recomputed on every call.
     */
    public BigDecimal getBaseImponibleTeorica() {
        return OperacionesUtils.suma(getBaseImponibleReal(),
                OperacionesUtils.suma(getSumaBienesPlenoDominio(),
                        OperacionesUtils.resta(OperacionesUtils.suma(getValorAcumulacionDonaciones(), getValorBienesDerechosExentosConveniosInternacionales(), -1),
                                               getSumaBienesNudaPropiedad(), -1), -1));
    }
    /**
     * Returns the stored total as last set. It is not summed from the individual reduction
     * getters.
     */
    public BigDecimal getTotalReduccionesReal() {
        return totalReduccionesReal;
    }
    public void setTotalReduccionesReal(BigDecimal totalReduccionesReal) {
        this.totalReduccionesReal = totalReduccionesReal;
    }

    /**
     * Returns only the stored value. It is not derived from getBaseImponibleReal and
     * getTotalReduccionesReal, so it stays null until setBaseLiquidableReal or copia fills it.
     */
    public BigDecimal getBaseLiquidableReal() {
        return baseLiquidableReal;
    }

    public BigDecimal getBaseLiquidableTeorica() {
        return baseLiquidableTeorica;
    }

    public BigDecimal getCuotaTributariaTeorica() {
        return cuotaTributariaTeorica;
    }

    /**
     * Stored value, set through setTotalTeorico further down. No method here computes it.
     */
    public BigDecimal getTotalTeorico() {
        return totalTeorico;
    }
    public BigDecimal getCoeficienteMultiplicadorReal() {
        return coeficienteMultiplicadorReal;
    }
    /**
     * The value lands in coeficienteMultiplicadorReal. Its teórico counterpart is set separately
     * through setCoeficienteMultiplicadorTeorico.
     */
    public void setCoeficienteMultiplicadorReal(BigDecimal coeficienteMultiplicadorpReal) {
        this.coeficienteMultiplicadorReal = coeficienteMultiplicadorpReal;
    }
    public BigDecimal getTotalReduccionesTeorica() {
        return totalReduccionesTeorica;
    }
    public void setTotalReduccionesTeorica(BigDecimal totalReduccionesTeorica) {
        this.totalReduccionesTeorica = totalReduccionesTeorica;
    }
    
    /**
     * Stored as given. The Real variant and reduccionExcesoCuotaTeorica are independent and do not
     * affect any derived getter.
     */
    public BigDecimal getReduccionExcesoCuotaReal() {
        return reduccionExcesoCuotaReal;
    }
    public void setReduccionExcesoCuotaReal(BigDecimal reduccionExcesoCuotaReal) {
        this.reduccionExcesoCuotaReal = reduccionExcesoCuotaReal;
    }
    /**
     * Derived on each call from importeRelativoCalculoCuotaTributariaIntegra and
     * restoCalculoCuotaTributariaIntegra through the two-argument suma, whereas the base getters
     * pass -1 as a third argument. It ignores cuotaIntegraReal, cuotaIntegraTeorica and
     * restoCuotaTributariaIntegraReal.
     */
    public BigDecimal getCuotaTributariaIntegra() {
        return OperacionesUtils.suma(getImporteRelativoCalculoCuotaTributariaIntegra(), getRestoCalculoCuotaTributariaIntegra());
    }
    public BigDecimal getImporteRelativoCalculoCuotaTributariaIntegra() {
        return importeRelativoCalculoCuotaTributariaIntegra;
    }

    /**
     * Setting this field, or the resto field below, changes getCuotaTributariaIntegra on its next
     * call. There is no cached sum to refresh.
     */
    public void setImporteRelativoCalculoCuotaTributariaIntegra(BigDecimal importeRelativoCalculoCuotaTributariaIntegra) {
        this.importeRelativoCalculoCuotaTributariaIntegra = importeRelativoCalculoCuotaTributariaIntegra;
    }

    public BigDecimal getRestoCalculoCuotaTributariaIntegra() {
        return restoCalculoCuotaTributariaIntegra;
    }

    public void setRestoCalculoCuotaTributariaIntegra(BigDecimal restoCalculoCuotaTributaria) {
        this.restoCalculoCuotaTributariaIntegra = restoCalculoCuotaTributaria;
    }
    
    /**
     * The outermost operand of getBaseImponibleReal, and through it also part of
     * getBaseImponibleTeorica.
     */
    public BigDecimal getParticipacionCaudalHereditario() {
        return participacionCaudalHereditario;
    }

    public void setParticipacionCaudalHereditario(BigDecimal participacionCaudalHereditario) {
        this.participacionCaudalHereditario = participacionCaudalHereditario;
    }

    public BigDecimal getImporteLegados() {
        return importeLegados;
    }

    public void setImporteLegados(BigDecimal importeLegados) {
        this.importeLegados = importeLegados;
    }

    public BigDecimal getImporteRelativoSegurosVida() {
        return importeRelativoSegurosVida;
    }

    public void setImporteRelativoSegurosVida(BigDecimal importeRelativoSegurosVida) {
        this.importeRelativoSegurosVida = importeRelativoSegurosVida;
    }

    public BigDecimal getImporteRelativoAdicionBienes() {
        return importeRelativoAdicionBienes;
    }

    /**
     * Whatever the parameter is called, the value is stored in importeRelativoAdicionBienes. That
     * field is combined with importeRelativoSegurosVida in the innermost suma of
     * getBaseImponibleReal.
     */
    public void setImporteRelativoAdicionBienes(BigDecimal importeRelativoConveniosInternacionales) {
        this.importeRelativoAdicionBienes = importeRelativoConveniosInternacionales;
    }

    public BigDecimal getSumaBienesPlenoDominio() {
        return sumaBienesPlenoDominio;
    }

    public void setSumaBienesPlenoDominio(BigDecimal sumaBienesPlenoDominio) {
        this.sumaBienesPlenoDominio = sumaBienesPlenoDominio;
    }

    /**
     * The only value applied with resta in getBaseImponibleTeorica. The other theoretical inputs
     * all go through suma.
     */
    public BigDecimal getSumaBienesNudaPropiedad() {
        return sumaBienesNudaPropiedad;
    }

    public void setSumaBienesNudaPropiedad(BigDecimal sumaBienesNudaPropiedad) {
        this.sumaBienesNudaPropiedad = sumaBienesNudaPropiedad;
    }

    public BigDecimal getValorAcumulacionDonaciones() {
        return valorAcumulacionDonaciones;
    }

    public void setValorAcumulacionDonaciones(BigDecimal valorAcumulacionDonaciones) {
        this.valorAcumulacionDonaciones = valorAcumulacionDonaciones;
    }

    /**
     * Paired with valorAcumulacionDonaciones in the innermost suma of getBaseImponibleTeorica,
     * before sumaBienesNudaPropiedad is applied.
     */
    public BigDecimal getValorBienesDerechosExentosConveniosInternacionales() {
        return valorBienesDerechosExentosConveniosInternacionales;
    }

    public void setValorBienesDerechosExentosConveniosInternacionales(BigDecimal valorBienesDerechosExentosConveniosInternacionales)
    {
        this.valorBienesDerechosExentosConveniosInternacionales = valorBienesDerechosExentosConveniosInternacionales;
    }

    public BigDecimal getValorTarifaBaseLiquidableTeorica() {
        return valorTarifaBaseLiquidableTeorica;
    }

    /**
     * The parameter name drops the Teorica suffix, but the value is stored in
     * valorTarifaBaseLiquidableTeorica.
     */
    public void setValorTarifaBaseLiquidableTeorica(BigDecimal valorTarifaBaseLiquidable) {
        this.valorTarifaBaseLiquidableTeorica = valorTarifaBaseLiquidable;
    }
    public BigDecimal getRestoCalculoBaseLiquidableTeorica() {
        return restoCalculoBaseLiquidableTeorica;
    }

    public void setRestoCalculoBaseLiquidableTeorica(BigDecimal restoCalculoTeorico) {
        this.restoCalculoBaseLiquidableTeorica = restoCalculoTeorico;
    }

    /**
     * Plain stored amount. No derived getter reads it, and inicializa resets it to null with the
     * rest.
     */
    public BigDecimal getImporteITPyAJD() {
        return importeITPyAJD;
    }

    public void setImporteITPyAJD(BigDecimal importeITPyAJD) {
        this.importeITPyAJD = importeITPyAJD;
    }

    /**
     * From here on, each reduction getter and setter touches only its own Real or Teorica field.
     * Setting one never updates its partner or either total.
     */
    public BigDecimal getReduccionPorParentescoReal() {
        return reduccionPorParentescoReal;
    }

    public void setReduccionPorParentescoReal(BigDecimal reduccionPorParentescoReal) {
        this.reduccionPorParentescoReal = reduccionPorParentescoReal;
    }

    public BigDecimal getReduccionPorParentescoTeorica() {
        return reduccionPorParentescoTeorica;
    }

    public void setReduccionPorParentescoTeorica(BigDecimal reduccionPorParentescoTeorica) {
        this.reduccionPorParentescoTeorica = reduccionPorParentescoTeorica;
    }

    public BigDecimal getReduccionPorMinusvaliaReal() {
        return reduccionPorMinusvaliaReal;
    }

    public void setReduccionPorMinusvaliaReal(BigDecimal reduccionPorMinusvaliaReal) {
        this.reduccionPorMinusvaliaReal = reduccionPorMinusvaliaReal;
    }

    public BigDecimal getReduccionPorSobreimposicionDecenalReal() {
        return reduccionPorSobreimposicionDecenalReal;
    }

    /**
     * The shorter parameter name still targets reduccionPorSobreimposicionDecenalReal. The Teorica
     * variant has its own setter further down.
     */
    public void setReduccionPorSobreimposicionDecenalReal(BigDecimal reduccionPorSobreimposicionReal) {
        this.reduccionPorSobreimposicionDecenalReal = reduccionPorSobreimposicionReal;
    }

    public BigDecimal getReduccionPorSeguroVidaReal() {
        return reduccionPorSeguroVidaReal;
    }

    public void setReduccionPorSeguroVidaReal(BigDecimal reduccionPorSeguroVida) {
        this.reduccionPorSeguroVidaReal = reduccionPorSeguroVida;
    }

    public BigDecimal getReduccionPorActividadEmpresarialReal() {
        return reduccionPorActividadEmpresarialReal;
    }

    /**
     * The parameter spelling differs from the field, but the value lands in
     * reduccionPorActividadEmpresarialReal.
     */
    public void setReduccionPorActividadEmpresarialReal(BigDecimal reduccionPorActivadadEmpresarialReal) {
        this.reduccionPorActividadEmpresarialReal = reduccionPorActivadadEmpresarialReal;
    }
    public BigDecimal getReduccionPorActividadEmpresarialTeorica() {
        return reduccionPorActividadEmpresarialTeorica;
    }

    public void setReduccionPorActividadEmpresarialTeorica(BigDecimal reduccionPorActivadadEmpresarialTeorica) {
        this.reduccionPorActividadEmpresarialTeorica = reduccionPorActivadadEmpresarialTeorica;
    }
    public BigDecimal getReduccionPorParticipacionEntidadesReal() {
        return reduccionPorParticipacionEntidadesReal;
    }

    public void setReduccionPorParticipacionEntidadesReal(BigDecimal reduccionPorParticipacionEntidadesReal) {
        this.reduccionPorParticipacionEntidadesReal = reduccionPorParticipacionEntidadesReal;
    }

    public BigDecimal getReduccionPorParticipacionEntidadesTeorica() {
        return reduccionPorParticipacionEntidadesTeorica;
    }

    
    public void setReduccionPorParticipacionEntidadesTeorica(BigDecimal reduccionPorParticipacionEntidadesTeorica) {
        this.reduccionPorParticipacionEntidadesTeorica = reduccionPorParticipacionEntidadesTeorica;
    }

    public BigDecimal getReduccionPorViviendaHabitualCausanteReal() {
        return reduccionPorViviendaHabitualCausanteReal;
    }

    public void setReduccionPorViviendaHabitualCausanteReal(BigDecimal reduccionPorViviendaHabitualCausanteReal) {
        this.reduccionPorViviendaHabitualCausanteReal = reduccionPorViviendaHabitualCausanteReal;
    }
    public BigDecimal getReduccionPorViviendaHabitualCausanteTeorica() {
        return reduccionPorViviendaHabitualCausanteTeorica;
    }

    public void setReduccionPorViviendaHabitualCausanteTeorica(BigDecimal reduccionPorViviendaHabitualCausanteTeorica) {
        this.reduccionPorViviendaHabitualCausanteTeorica = reduccionPorViviendaHabitualCausanteTeorica;
    }    
    public BigDecimal getReduccionPorBienesInteresCulturalReal() {
        return reduccionPorBienesInteresCulturalReal;
    }

    public void setReduccionPorBienesInteresCulturalReal(BigDecimal reduccionPorBienesInteresCulturalReal) {
        this.reduccionPorBienesInteresCulturalReal = reduccionPorBienesInteresCulturalReal;
    }
    public BigDecimal getReduccionPorBienesInteresCulturalTeorica() {
        return reduccionPorBienesInteresCulturalTeorica;
    }

    public void setReduccionPorBienesInteresCulturalTeorica(BigDecimal reduccionPorBienesInteresCulturalTeorica) {
        this.reduccionPorBienesInteresCulturalTeorica = reduccionPorBienesInteresCulturalTeorica;
    }
    public void setReduccionPorExplotacionesAgrariasReal(BigDecimal reduccionPorExplotacionesAgrariasReal) {
        this.reduccionPorExplotacionesAgrariasReal = reduccionPorExplotacionesAgrariasReal;
    }

    public BigDecimal getReduccionPorExplotacionesAgrariasReal() {
        return reduccionPorExplotacionesAgrariasReal;
    }

    public BigDecimal getReduccionPorExplotacionesAgrariasTeorica() {
        return reduccionPorExplotacionesAgrariasTeorica;
    }

    public void setReduccionPorExplotacionesAgrariasTeorica(BigDecimal reduccionPorExplotacionesAgrariasTeorica) {
        this.reduccionPorExplotacionesAgrariasTeorica = reduccionPorExplotacionesAgrariasTeorica;
    }

    public BigDecimal getReduccionPorFincasRusticasForestalesReal() {
        return reduccionPorFincasRusticasForestalesReal;
    }

    public void setReduccionPorFincasRusticasForestalesReal(BigDecimal reduccionPorFincasRusticasForestalesReal) {
        this.reduccionPorFincasRusticasForestalesReal = reduccionPorFincasRusticasForestalesReal;
    }

    public BigDecimal getReduccionPorFincasRusticasForestalesTeorica() {
        return reduccionPorFincasRusticasForestalesTeorica;
    }
    /**
     * The parameter carries the Real name, but the value is stored in
     * reduccionPorFincasRusticasForestalesTeorica. The Real field is set only through
     * setReduccionPorFincasRusticasForestalesReal above, or through copia.
     */
    public void setReduccionPorFincasRusticasForestalesTeorica(BigDecimal reduccionPorFincasRusticasForestalesReal) {
        this.reduccionPorFincasRusticasForestalesTeorica = reduccionPorFincasRusticasForestalesReal;
    }


    public BigDecimal getReduccionPorEdadReal() {
        return reduccionPorEdadReal;
    }

    /**
     * Stores into reduccionPorEdadReal. The Teorica variant is set through
     * setReduccionPorEdadTeorica further down.
     */
    public void setReduccionPorEdadReal(BigDecimal reduccionPorEdad) {
        this.reduccionPorEdadReal = reduccionPorEdad;
    }

    public BigDecimal getReduccionPorPatrimonioNaturalReal() {
        return reduccionPorPatrimonioNaturalReal;
    }

    public void setReduccionPorPatrimonioNaturalReal(BigDecimal reduccionPorPatrimonioNatural) {
        this.reduccionPorPatrimonioNaturalReal = reduccionPorPatrimonioNatural;
    }

    public BigDecimal getReduccionPorPatrimonioNaturalTeorica() {
        return reduccionPorPatrimonioNaturalTeorica;
    }

    public void setReduccionPorPatrimonioNaturalTeorica(BigDecimal reduccionPorPatrimonioNaturalTeorica) {
        this.reduccionPorPatrimonioNaturalTeorica = reduccionPorPatrimonioNaturalTeorica;
    }

    public BigDecimal getTipoMedio() {
        return tipoMedio;
    }

    public void setTipoMedio(BigDecimal tipoMedio) {
        this.tipoMedio = tipoMedio;
    }

    /**
     * Together with the next setter, this is the only way besides copia to fill the stored
     * liquidable bases, since no method here computes them.
     */
    public void setBaseLiquidableReal(BigDecimal baseLiquidableReal) {
        this.baseLiquidableReal = baseLiquidableReal;
    }

    public void setBaseLiquidableTeorica(BigDecimal baseLiquidableTeorica) {
        this.baseLiquidableTeorica = baseLiquidableTeorica;
    }

    public BigDecimal getCuotaIntegraReal() {
        return cuotaIntegraReal;
    }

    /**
     * Stored independently of getCuotaTributariaIntegra. Setting it does not change that derived
     * sum.
     */
    public void setCuotaIntegraReal(BigDecimal cuotaIntegraReal) {
        this.cuotaIntegraReal = cuotaIntegraReal;
    }

    
    public BigDecimal getCuotaIntegraTeorica() {
        return cuotaIntegraTeorica;
    }

    public void setCuotaIntegraTeorica(BigDecimal cuotaIntegraTeorica) {
        this.cuotaIntegraTeorica = cuotaIntegraTeorica;
    }
    
    public BigDecimal getImporteRelativoCuotaTributariaReal() {
        return importeRelativoCuotaTributariaReal;
    }

    public void setImporteRelativoCuotaTributariaReal(BigDecimal importeRelativoCuotaTributariaReal) {
        this.importeRelativoCuotaTributariaReal = importeRelativoCuotaTributariaReal;
    }
    
    public BigDecimal getRestoCuotaTributariaIntegraReal() {
        return restoCuotaTributariaIntegraReal;
    }

    public void setRestoCuotaTributariaIntegraReal(BigDecimal restoCuotaTributariaIntegraReal) {
        this.restoCuotaTributariaIntegraReal = restoCuotaTributariaIntegraReal;
    }

    public void setTotalTeorico(BigDecimal totalTeorico) {
        this.totalTeorico = totalTeorico;
    }

    public void setCuotaTributariaTeorica(BigDecimal cuotaTributariaTeorica) {
        this.cuotaTributariaTeorica = cuotaTributariaTeorica;
    }

    public BigDecimal getPorcentajeRestoReal() {
        return porcentajeRestoReal;
    }

    public void setPorcentajeRestoReal(BigDecimal porcentajeRestoReal) {
        this.porcentajeRestoReal = porcentajeRestoReal;
    }

    public BigDecimal getPorcentajeRestoTeorico() {
        return porcentajeRestoTeorico;
    }

    public void setPorcentajeRestoTeorico(BigDecimal porcentajeRestoTeorico) {
        this.porcentajeRestoTeorico = porcentajeRestoTeorico;
    }

    public BigDecimal getReduccionPorEdadTeorica() {
        return reduccionPorEdadTeorica;
    }

    public void setReduccionPorEdadTeorica(BigDecimal reduccionPorEdadTeorica) {
        this.reduccionPorEdadTeorica = reduccionPorEdadTeorica;
    }
    
    public BigDecimal getReduccionPorSeguroVidaTeorica() {
        return reduccionPorSeguroVidaTeorica;
    }

    /**
     * The parameter ends in Teorico, but the value is stored in reduccionPorSeguroVidaTeorica.
     */
    public void setReduccionPorSeguroVidaTeorica(BigDecimal reduccionPorSeguroVidaTeorico) {
        this.reduccionPorSeguroVidaTeorica = reduccionPorSeguroVidaTeorico;
    }
    
    public BigDecimal getReduccionPorMinusvaliaTeorica() {
        return reduccionPorMinusvaliaTeorica;
    }

    public void setReduccionPorMinusvaliaTeorica(BigDecimal reduccionPorMinusvaliaTeorica) {
        this.reduccionPorMinusvaliaTeorica = reduccionPorMinusvaliaTeorica;
    }

    public BigDecimal getReduccionPorSobreimposicionDecenalTeorica() {
        return reduccionPorSobreimposicionDecenalTeorica;
    }

    public void setReduccionPorSobreimposicionDecenalTeorica(BigDecimal reduccionPorSobreimposicionDecenalTeorica) {
        this.reduccionPorSobreimposicionDecenalTeorica = reduccionPorSobreimposicionDecenalTeorica;
    }

   

    

    public BigDecimal getCoeficienteMultiplicadorTeorico() {
        return coeficienteMultiplicadorTeorico;
    }

    public void setCoeficienteMultiplicadorTeorico(BigDecimal coeficienteMultiplicadorTeorico) {
        this.coeficienteMultiplicadorTeorico = coeficienteMultiplicadorTeorico;
    }

    public BigDecimal getHastaReal() {
        return hastaReal;
    }

    public void setHastaReal(BigDecimal hastaReal) {
        this.hastaReal = hastaReal;
    }

    public BigDecimal getHastaTeorico() {
        return hastaTeorico;
    }

    public void setHastaTeorico(BigDecimal hastaTeorico) {
        this.hastaTeorico = hastaTeorico;
    }

    public BigDecimal getRestoReal() {
        return restoReal;
    }

    public void setRestoReal(BigDecimal restoReal) {
        this.restoReal = restoReal;
    }

    public BigDecimal getRestoTeorico() {
        return restoTeorico;
    }

    public void setRestoTeorico(BigDecimal restoTeorico) {
        this.restoTeorico = restoTeorico;
    }

    public BigDecimal getCuotaTributariaReal() {
        return cuotaTributariaReal;
    }

    public void setCuotaTributariaReal(BigDecimal cuotaTributariaReal) {
        this.cuotaTributariaReal = cuotaTributariaReal;
    }

    public BigDecimal getCuotaAjustadaTeorica() {
        return cuotaAjustadaTeorica;
    }

    public void setCuotaAjustadaTeorica(BigDecimal cuotaAjustadaTeorica) {
        this.cuotaAjustadaTeorica = cuotaAjustadaTeorica;
    }

    public BigDecimal getTipoMedioEfectivoTeorico() {
        return tipoMedioEfectivoTeorico;
    }

    /**
     * The parameter is named tipoMedioTeorico, but the value lands in tipoMedioEfectivoTeorico,
     * not in tipoMedio.
     */
    public void setTipoMedioEfectivoTeorico(BigDecimal tipoMedioTeorico) {
        this.tipoMedioEfectivoTeorico = tipoMedioTeorico;
    }

    public BigDecimal getReduccionExcesoCuotaTeorica() {
        return reduccionExcesoCuotaTeorica;
    }

    public void setReduccionExcesoCuotaTeorica(BigDecimal reduccionExcesoCuotaTeorica) {
        this.reduccionExcesoCuotaTeorica = reduccionExcesoCuotaTeorica;
    }

    public BigDecimal getBaseLiquidableRealTeorica() {
        return baseLiquidableRealTeorica;
    }

    /**
     * Sets baseLiquidableRealTeorica, a field separate from both baseLiquidableReal and
     * baseLiquidableTeorica.
     */
    public void setBaseLiquidableRealTeorica(BigDecimal baseLiquidateRealTeorica) {
        this.baseLiquidableRealTeorica = baseLiquidateRealTeorica;
    }

    public BigDecimal getCuotaIngresoLiquidable() {
        return cuotaIngresoLiquidable;
    }

    /**
     * The parameter is named cuotaIngresar, but the value lands in cuotaIngresoLiquidable.
     */
    public void setCuotaIngresoLiquidable(BigDecimal cuotaIngresar) {
        this.cuotaIngresoLiquidable = cuotaIngresar;
    }

    public BigDecimal getBonificacionGruposParentesco() {
        return bonificacionGruposParentesco;
    }

    public void setBonificacionGruposParentesco(BigDecimal bonificacionGruposParentesco) {
        this.bonificacionGruposParentesco = bonificacionGruposParentesco;
    }
    
    
    /**
     * Resets the instance for reuse. Every BigDecimal field goes back to null, so the stored
     * getters return null and the derived getters pass nulls to OperacionesUtils. fraccionamiento
     * is replaced with whatever ObjectUtilsComun.nuevoFraccionamiento returns instead of being set
     * to null. A new amount field needs its own line here, or its old value survives the reset.
     */
    public void inicializa() {
        baseLiquidableReal = null;
        baseLiquidableTeorica = null;
        baseLiquidableRealTeorica = null;
        coeficienteMultiplicadorReal = null;
        coeficienteMultiplicadorTeorico = null;
        cuotaIntegraReal = null;
        cuotaIntegraTeorica = null;
        cuotaTributariaAjustadaReal = null;
        cuotaTributariaAjustadaTeorica = null;
        cuotaTributariaReal = null;
        cuotaTributariaTeorica = null;
        cuotaAjustadaTeorica = null;
        cuotaIngresoLiquidable = null;
        importeIngresadoPorDobleImposicion = null;
        importeITPyAJD = null;
        importeLegados = null;
        importeRelativoAdicionBienes = null;
        importeRelativoCalculoCuotaTributariaIntegra = null;
        importeRelativoCuotaTributariaReal = null;
        importeRelativoSegurosVida = null;
        participacionCaudalHereditario = null;
        reduccionExcesoCuotaReal = null;
        reduccionExcesoCuotaTeorica = null;
        reduccionPorActividadEmpresarialReal = null;
        reduccionPorActividadEmpresarialTeorica = null;
        reduccionPorBienesInteresCulturalReal = null;
        reduccionPorBienesInteresCulturalTeorica = null;
        reduccionPorEdadReal = null;
        reduccionPorEdadTeorica = null;
        reduccionPorExplotacionesAgrariasReal = null;
        reduccionPorExplotacionesAgrariasTeorica = null;
        reduccionPorFincasRusticasForestalesReal = null;
        reduccionPorFincasRusticasForestalesTeorica = null;
        reduccionPorMinusvaliaReal = null;
        reduccionPorMinusvaliaTeorica = null;
        reduccionPorParentescoReal = null;
        reduccionPorParentescoTeorica = null;
        reduccionPorParticipacionEntidadesReal = null;
        reduccionPorParticipacionEntidadesTeorica = null;
        reduccionPorPatrimonioNaturalReal = null;
        reduccionPorPatrimonioNaturalTeorica = null;
        reduccionPorSeguroVidaReal = null;
        reduccionPorSeguroVidaTeorica = null;
        reduccionPorSobreimposicionDecenalReal = null;
        reduccionPorSobreimposicionDecenalTeorica = null;
        reduccionPorViviendaHabitualCausanteReal = null;
        reduccionPorViviendaHabitualCausanteTeorica = null;
        restoReal = null;
        restoTeorico = null;
        restoCalculoCuotaTributariaIntegra = null;
        restoCalculoBaseLiquidableTeorica = null;
        restoCuotaTributariaIntegraReal = null;
        hastaReal = null;
        hastaTeorico = null;
        porcentajeRestoReal = null;
        porcentajeRestoTeorico = null;
        sumaBienesNudaPropiedad = null;
        sumaBienesPlenoDominio = null;
        tipoMedio = null;
        tipoMedioEfectivoTeorico = null;
        totalReduccionesReal = null;
        totalReduccionesTeorica = null;
        totalTeorico = null;
        valorAcumulacionDonaciones = null;
        valorBienesDerechosExentosConveniosInternacionales = null;
        valorTarifaBaseLiquidableTeorica = null;
        bonificacionGruposParentesco = null;
        // Goes through the setter after all the nulling, so the previous Fraccionamiento is
        // dropped by reference rather than cleared in place. Any other holder of the old object
        // keeps it as it was.
        setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());
    }
    
    /**
     * Starts from a default-constructed instance, whose fields are all null, and lets copia
     * overwrite every field. The result shares BigDecimal references with this instance and
     * receives its own Fraccionamiento through clonar.
     */
    public Liquidacion650 clonar() {
        Liquidacion650 nuevaLiquidacion650 = new Liquidacion650();
        copia(nuevaLiquidacion650);
        return nuevaLiquidacion650;
    }
    
    /**
     * Overwrites the target's fields from this instance, reading through the getters. A null
     * target makes the call do nothing. BigDecimal values cannot change and the setters only
     * replace references, so after the copy either object can be changed without affecting the
     * other. A new field must be added here too, or copies lose it.
     */
    public void copia(Liquidacion650 nuevaLiquidacion650) {
        if(nuevaLiquidacion650 != null) {
            // Assigns the target's fields directly rather than through its setters. This is
            // allowed because private fields are accessible to any instance of the same class.
            nuevaLiquidacion650.participacionCaudalHereditario=getParticipacionCaudalHereditario();
            nuevaLiquidacion650.importeLegados=getImporteLegados();
            nuevaLiquidacion650.importeRelativoSegurosVida=getImporteRelativoSegurosVida();
            nuevaLiquidacion650.importeRelativoAdicionBienes= getImporteRelativoAdicionBienes();
            nuevaLiquidacion650.sumaBienesPlenoDominio=getSumaBienesPlenoDominio();
            nuevaLiquidacion650.sumaBienesNudaPropiedad=getSumaBienesNudaPropiedad();
            nuevaLiquidacion650.valorAcumulacionDonaciones=getValorAcumulacionDonaciones();
            nuevaLiquidacion650.valorBienesDerechosExentosConveniosInternacionales=getValorBienesDerechosExentosConveniosInternacionales();
            nuevaLiquidacion650.reduccionPorParentescoReal=getReduccionPorParentescoReal();
            nuevaLiquidacion650.reduccionPorParentescoTeorica=getReduccionPorParentescoTeorica();
            nuevaLiquidacion650.reduccionPorMinusvaliaReal=getReduccionPorMinusvaliaReal();
            nuevaLiquidacion650.reduccionPorMinusvaliaTeorica=getReduccionPorMinusvaliaTeorica();
            nuevaLiquidacion650.reduccionPorSobreimposicionDecenalReal=getReduccionPorSobreimposicionDecenalReal();
            nuevaLiquidacion650.reduccionPorSobreimposicionDecenalTeorica=getReduccionPorSobreimposicionDecenalTeorica();
            nuevaLiquidacion650.reduccionPorSeguroVidaReal=getReduccionPorSeguroVidaReal();
            nuevaLiquidacion650.reduccionPorSeguroVidaTeorica=getReduccionPorSeguroVidaTeorica();
            nuevaLiquidacion650.reduccionPorActividadEmpresarialReal= getReduccionPorActividadEmpresarialReal();
            nuevaLiquidacion650.reduccionPorActividadEmpresarialTeorica=getReduccionPorActividadEmpresarialTeorica();
            nuevaLiquidacion650.reduccionPorParticipacionEntidadesReal=getReduccionPorParticipacionEntidadesReal();
            nuevaLiquidacion650.reduccionPorParticipacionEntidadesTeorica=getReduccionPorParticipacionEntidadesTeorica();
            nuevaLiquidacion650.reduccionPorViviendaHabitualCausanteReal=getReduccionPorViviendaHabitualCausanteReal();
            nuevaLiquidacion650.reduccionPorViviendaHabitualCausanteTeorica=getReduccionPorViviendaHabitualCausanteTeorica();
            nuevaLiquidacion650.reduccionPorBienesInteresCulturalReal= getReduccionPorBienesInteresCulturalReal();
            nuevaLiquidacion650.reduccionPorBienesInteresCulturalTeorica=getReduccionPorBienesInteresCulturalTeorica();
            nuevaLiquidacion650.reduccionPorExplotacionesAgrariasReal=getReduccionPorExplotacionesAgrariasReal();
            nuevaLiquidacion650.reduccionPorExplotacionesAgrariasTeorica=getReduccionPorExplotacionesAgrariasTeorica();
            nuevaLiquidacion650.reduccionPorFincasRusticasForestalesReal=getReduccionPorFincasRusticasForestalesReal();
            nuevaLiquidacion650.reduccionPorFincasRusticasForestalesTeorica=getReduccionPorFincasRusticasForestalesTeorica();
            nuevaLiquidacion650.reduccionPorEdadReal=getReduccionPorEdadReal();
            nuevaLiquidacion650.reduccionPorEdadTeorica=getReduccionPorEdadTeorica();
            nuevaLiquidacion650.reduccionPorPatrimonioNaturalReal=getReduccionPorPatrimonioNaturalReal();
            nuevaLiquidacion650.reduccionPorPatrimonioNaturalTeorica=getReduccionPorPatrimonioNaturalTeorica();
            nuevaLiquidacion650.totalReduccionesReal=getTotalReduccionesReal();
            nuevaLiquidacion650.totalReduccionesTeorica=getTotalReduccionesTeorica();
            nuevaLiquidacion650.baseLiquidableReal=getBaseLiquidableReal();
            nuevaLiquidacion650.baseLiquidableTeorica=getBaseLiquidableTeorica();
            nuevaLiquidacion650.hastaReal=getHastaReal();
            nuevaLiquidacion650.hastaTeorico=getHastaTeorico();
            nuevaLiquidacion650.importeRelativoCalculoCuotaTributariaIntegra=getImporteRelativoCalculoCuotaTributariaIntegra();
            nuevaLiquidacion650.valorTarifaBaseLiquidableTeorica=getValorTarifaBaseLiquidableTeorica();
            nuevaLiquidacion650.restoReal=getRestoReal();
            nuevaLiquidacion650.restoTeorico=getRestoTeorico();
            nuevaLiquidacion650.porcentajeRestoReal=getPorcentajeRestoReal();
            nuevaLiquidacion650.porcentajeRestoTeorico=getPorcentajeRestoTeorico();
            nuevaLiquidacion650.restoCuotaTributariaIntegraReal=getRestoCuotaTributariaIntegraReal();
            nuevaLiquidacion650.restoCalculoBaseLiquidableTeorica=getRestoCalculoBaseLiquidableTeorica();
            nuevaLiquidacion650.totalTeorico=getTotalTeorico();
            nuevaLiquidacion650.cuotaIntegraReal=getCuotaIntegraReal();
            nuevaLiquidacion650.cuotaIntegraTeorica=getCuotaIntegraTeorica();
            nuevaLiquidacion650.coeficienteMultiplicadorReal= getCoeficienteMultiplicadorReal();
            nuevaLiquidacion650.coeficienteMultiplicadorTeorico=getCoeficienteMultiplicadorTeorico();
            nuevaLiquidacion650.cuotaTributariaReal=getCuotaTributariaReal();
            nuevaLiquidacion650.cuotaTributariaTeorica=getCuotaTributariaTeorica();
            nuevaLiquidacion650.reduccionExcesoCuotaReal=getReduccionExcesoCuotaReal();
            nuevaLiquidacion650.reduccionExcesoCuotaTeorica=getReduccionExcesoCuotaTeorica();
            nuevaLiquidacion650.cuotaTributariaAjustadaReal=getCuotaTributariaAjustadaReal();
            nuevaLiquidacion650.cuotaAjustadaTeorica=getCuotaAjustadaTeorica();
            nuevaLiquidacion650.tipoMedio=getTipoMedio();
            nuevaLiquidacion650.tipoMedioEfectivoTeorico=getTipoMedioEfectivoTeorico();
            nuevaLiquidacion650.baseLiquidableRealTeorica=getBaseLiquidableRealTeorica();
            nuevaLiquidacion650.cuotaTributariaAjustadaTeorica=getCuotaTributariaAjustadaTeorica();
            nuevaLiquidacion650.importeIngresadoPorDobleImposicion= getImporteIngresadoPorDobleImposicion();
            nuevaLiquidacion650.bonificacionGruposParentesco=getBonificacionGruposParentesco();
            nuevaLiquidacion650.cuotaIngresoLiquidable=getCuotaIngresoLiquidable();
            nuevaLiquidacion650.importeITPyAJD=getImporteITPyAJD();
            nuevaLiquidacion650.importeRelativoCuotaTributariaReal=getImporteRelativoCuotaTributariaReal();
            nuevaLiquidacion650.restoCalculoCuotaTributariaIntegra=getRestoCalculoCuotaTributariaIntegra();
            // Tests the field itself for null, then clones through getFraccionamiento().clonar(),
            // so the target does not hold this instance's Fraccionamiento object. A null
            // fraccionamiento here overwrites whatever the target had with null.
            nuevaLiquidacion650.fraccionamiento=(fraccionamiento==null)?null:getFraccionamiento().clonar();
        }
    }

    public Fraccionamiento getFraccionamiento() {
        return fraccionamiento;
    }

    /**
     * Replaces the reference only. inicializa installs its fresh Fraccionamiento through this
     * setter, while copia assigns the target's field directly.
     */
    public void setFraccionamiento(Fraccionamiento fraccionamiento) {
        this.fraccionamiento = fraccionamiento;
    }
}
