/*
 * Holds one set of decimal amounts as plain mutable state: a flat record of BigDecimal fields,
 * each with a getter and a setter that only store or return the reference, with no checks and no
 * arithmetic. Many amounts come in pairs, a value and a counterpart whose name ends in Teorica or
 * Teorico, kept as separate fields that nothing here links. Every field starts as null. inicializa
 * sets every field back to null, and clonar builds a new instance and fills it through copia,
 * which copies each field reference from this object into another. Callers compute and supply
 * every value.
 */
package org.bravanor.ext.pa.mod651.logica.dto;

import java.math.BigDecimal;

/**
 * Instances are mutable and have no synchronization, so an object shared between threads needs
 * outside coordination. The class does not override equals or hashCode, so two objects holding the
 * same amounts still compare by identity.
 */
public class Liquidacion651
{
    /**
     * The importe fields are stored exactly as the caller passes them. They stay null until a
     * setter or copia assigns them, so reading code must allow for null before doing BigDecimal
     * arithmetic: calling add with a null argument throws NullPointerException.
     */
    private BigDecimal importeBienesInmueblesUrbanos;
    private BigDecimal importeBienesInmueblesRusticos;
    private BigDecimal importeValoresRepresentativosParticipacionEntidades;
    private BigDecimal importeOtrosBienesyDerechos;
    /**
     * This total is not derived from the importe fields above it. Setting
     * importeBienesInmueblesUrbanos to 100 and importeBienesInmueblesRusticos to 50 leaves this
     * field at whatever was last set, or null.
     */
    private BigDecimal importeValorTotalBienesyDerechos;
    private BigDecimal importeCargasyDeudasDeducibles;
    /**
     * importeValorPlenoDominio and importeValorNudaPropiedad are independent slots with no
     * relation enforced between them or with the total above.
     */
    private BigDecimal importeValorPlenoDominio;
    private BigDecimal importeValorNudaPropiedad;
    private BigDecimal importeDonacionesAcumulables;
    private BigDecimal importeBienInmuebleFueraCanarias;
    /**
     * baseImponible and baseImponibleTeorica are stored separately. Changing one never touches the
     * other, even though both are reset together by inicializa and copied together by copia.
     */
    private BigDecimal baseImponible;
    private BigDecimal baseImponibleTeorica;
    /**
     * Each reduccionPor field is a separate amount. No code here restricts it to be non-negative
     * or to stay below any base.
     */
    private BigDecimal reduccionPorActividadEmpresarial;
    private BigDecimal reduccionPorParticipacionEntidades;
    private BigDecimal reduccionPorBienesInteresCultural;
    private BigDecimal reduccionPorExplotacionAgraria;
    private BigDecimal reduccionPorDonacionViviendaHabitual;
    private BigDecimal reduccionPorDonacionEmpresa;
    private BigDecimal reduccionPorAportacionDiscapacitados;
    private BigDecimal reduccionPorOtrasReducciones;
    /**
     * totalReducciones is not recalculated when a reduccionPor field changes. Whoever sets the
     * individual reductions must also set this total if it is to match their sum.
     */
    private BigDecimal totalReducciones;
    /**
     * These Teorica fields mirror the reduccionPor fields above one for one, but each is an
     * independent reference. Setting reduccionPorActividadEmpresarial to 10 leaves
     * reduccionPorActividadEmpresarialTeorica unchanged.
     */
    private BigDecimal reduccionPorActividadEmpresarialTeorica;
    private BigDecimal reduccionPorParticipacionEntidadesTeorica;
    private BigDecimal reduccionPorBienesInteresCulturalTeorica;
    private BigDecimal reduccionPorExplotacionAgrariaTeorica;
    private BigDecimal reduccionPorDonacionViviendaHabitualTeorica;
    private BigDecimal reduccionPorDonacionEmpresaTeorica;
    private BigDecimal reduccionPorAportacionDiscapacitadosTeorica;
    private BigDecimal reduccionPorOtrasReduccionesTeorica;
    /**
     * Like totalReducciones, this total is stored as given and not summed from the Teorica
     * reductions above.
     */
    private BigDecimal totalReduccionesTeorica;
    /**
     * The base and quota fields from here to tipoMedio each hold a caller-computed value. No
     * method here derives one from another, so their consistency depends entirely on the code that
     * fills them.
     */
    private BigDecimal baseLiquidable;
    private BigDecimal baseLiquidableHasta;
    private BigDecimal cuotaHasta;
    private BigDecimal resto;
    /**
     * BigDecimal keeps its scale, so new BigDecimal("1.5") and new BigDecimal("1.50") are stored
     * and returned exactly as passed. No range or scale is imposed on this field.
     */
    private BigDecimal porcentajeResto;
    private BigDecimal cuotaResto;
    /**
     * cuotaIntegra is not computed from cuotaHasta and cuotaResto. With cuotaHasta set to 200 and
     * cuotaResto to 30, this field still returns its own stored value.
     */
    private BigDecimal cuotaIntegra;
    private BigDecimal coeficienteMultiplicador;
    private BigDecimal cuotaTributaria;
    private BigDecimal reduccionExcesoCuota;
    /**
     * cuotaTributariaAjustada and reduccionExcesoCuota are separate slots. Assigning a reduction
     * does not lower this quota on its own.
     */
    private BigDecimal cuotaTributariaAjustada;
    private BigDecimal tipoMedio;
    /**
     * From here the Teorica and Teorico fields form a second, independent set parallel to the
     * fields above. They are filled and read without any link to their counterparts.
     */
    private BigDecimal baseLiquidableTeorica;
    private BigDecimal baseLiquidableHastaTeorica;
    private BigDecimal cuotaHastaTeorica;
    private BigDecimal restoTeorico;
    private BigDecimal porcentajeRestoTeorico;
    private BigDecimal cuotaRestoTeorica;
    private BigDecimal cuotaIntegraTeorica;
    private BigDecimal coeficienteMultiplicadorTeorico;
    private BigDecimal cuotaTributariaTeorica;
    private BigDecimal reduccionExcesoCuotaTeorica;
    /**
     * cuotaAjustadaTeorica and cuotaTributariaAjustadaTeorica are two distinct fields with
     * distinct accessors. Setting one does not affect the other.
     */
    private BigDecimal cuotaAjustadaTeorica;
    private BigDecimal tipoMedioEfectivoTeorico;
    /**
     * baseLiquidableRealTeorica has no plain counterpart without the Teorica suffix. Its accessors
     * sit at the top of the class rather than beside the other Teorica fields.
     */
    private BigDecimal baseLiquidableRealTeorica;
    private BigDecimal cuotaTributariaAjustadaTeorica;
    /**
     * importeIngresadoPorDobleImposicion and cuotaIngresoLiquidable are stored like the rest, with
     * no link to the quota fields.
     */
    private BigDecimal importeIngresadoPorDobleImposicion;
    private BigDecimal cuotaIngresoLiquidable;
    /**
     * Both bonificacion fields are reset in inicializa and copied in copia like the others. Any
     * new field must be added to both methods, or clonar will leave it null in the copy and
     * inicializa will leave a stale value behind.
     */
    private BigDecimal bonificacionGrupoIyII;
    private BigDecimal bonificacionAfectoVolcanLaPalma;

    
    /**
     * Returns the stored reference, which is null until set.
     */
    public BigDecimal getBaseLiquidableRealTeorica() 
    {
    	return baseLiquidableRealTeorica;
    }

	/**
	 * Accepts null or any value without checks. Passing null is how a single field is cleared
	 * without calling inicializa.
	 */
	public void setBaseLiquidableRealTeorica(BigDecimal baseLiquidableRealTeorica) 
	{
		this.baseLiquidableRealTeorica = baseLiquidableRealTeorica;
	}

    public BigDecimal getImporteBienesInmueblesUrbanos()
    {
        return importeBienesInmueblesUrbanos;
    }
    public void setImporteBienesInmueblesUrbanos( BigDecimal importeBienesInmueblesUrbanos )
    {
        this.importeBienesInmueblesUrbanos = importeBienesInmueblesUrbanos;
    }
    public BigDecimal getImporteBienesInmueblesRusticos()
    {
        return importeBienesInmueblesRusticos;
    }
    public void setImporteBienesInmueblesRusticos( BigDecimal importeBienesInmueblesRusticos )
    {
        this.importeBienesInmueblesRusticos = importeBienesInmueblesRusticos;
    }
    public BigDecimal getImporteValoresRepresentativosParticipacionEntidades()
    {
        return importeValoresRepresentativosParticipacionEntidades;
    }
    /**
     * The parameter name is shorter than the field name, but this setter assigns
     * importeValoresRepresentativosParticipacionEntidades.
     */
    public void setImporteValoresRepresentativosParticipacionEntidades( BigDecimal importeValoresRepresentativosParticipacion )
    {
        this.importeValoresRepresentativosParticipacionEntidades = importeValoresRepresentativosParticipacion;
    }
    public BigDecimal getImporteOtrosBienesyDerechos()
    {
        return importeOtrosBienesyDerechos;
    }
    public void setImporteOtrosBienesyDerechos( BigDecimal importeOtrosBienesyDerechos )
    {
        this.importeOtrosBienesyDerechos = importeOtrosBienesyDerechos;
    }
    /**
     * Returns only what was last stored. It does not sum the importe fields at call time.
     */
    public BigDecimal getImporteValorTotalBienesyDerechos()
    {
        return importeValorTotalBienesyDerechos;
    }
    /**
     * The stored total is not recomputed when the component importe fields change later, so set it
     * after those are final.
     */
    public void setImporteValorTotalBienesyDerechos( BigDecimal importeValorTotalBienesyDerechos )
    {
        this.importeValorTotalBienesyDerechos = importeValorTotalBienesyDerechos;
    }
    public BigDecimal getImporteCargasyDeudasDeducibles()
    {
        return importeCargasyDeudasDeducibles;
    }
    public void setImporteCargasyDeudasDeducibles( BigDecimal importeCargasyDeudasDeducibles )
    {
        this.importeCargasyDeudasDeducibles = importeCargasyDeudasDeducibles;
    }
    public BigDecimal getImporteValorPlenoDominio()
    {
        return importeValorPlenoDominio;
    }
    public void setImporteValorPlenoDominio( BigDecimal importeValorPlenoDominio )
    {
        this.importeValorPlenoDominio = importeValorPlenoDominio;
    }
    public BigDecimal getImporteValorNudaPropiedad()
    {
        return importeValorNudaPropiedad;
    }
    public void setImporteValorNudaPropiedad( BigDecimal importeValorNudaPropiedad )
    {
        this.importeValorNudaPropiedad = importeValorNudaPropiedad;
    }
    public BigDecimal getImporteDonacionesAcumulables()
    {
        return importeDonacionesAcumulables;
    }
    public void setImporteDonacionesAcumulables( BigDecimal importeDonacionesAcumulables )
    {
        this.importeDonacionesAcumulables = importeDonacionesAcumulables;
    }
    /**
     * Returns the stored amount, which is null until set. Nothing here adds it into
     * importeValorTotalBienesyDerechos.
     */
    public BigDecimal getImporteBienInmuebleFueraCanarias()
    {
        return importeBienInmuebleFueraCanarias;
    }
    public void setImporteBienInmuebleFueraCanarias( BigDecimal importeBienInmuebleFueraCanarias )
    {
        this.importeBienInmuebleFueraCanarias = importeBienInmuebleFueraCanarias;
    }
    public BigDecimal getReduccionPorActividadEmpresarial()
    {
        return reduccionPorActividadEmpresarial;
    }
    public void setReduccionPorActividadEmpresarial( BigDecimal reduccionPorActividadEmpresarial )
    {
        this.reduccionPorActividadEmpresarial = reduccionPorActividadEmpresarial;
    }
    public BigDecimal getReduccionPorParticipacionEntidades()
    {
        return reduccionPorParticipacionEntidades;
    }
    public void setReduccionPorParticipacionEntidades( BigDecimal reduccionPorParticipacionEntidades )
    {
        this.reduccionPorParticipacionEntidades = reduccionPorParticipacionEntidades;
    }
    public BigDecimal getReduccionPorBienesInteresCultural()
    {
        return reduccionPorBienesInteresCultural;
    }
    public void setReduccionPorBienesInteresCultural( BigDecimal reduccionPorBienesInteresCultural )
    {
        this.reduccionPorBienesInteresCultural = reduccionPorBienesInteresCultural;
    }
    public BigDecimal getReduccionPorExplotacionAgraria()
    {
        return reduccionPorExplotacionAgraria;
    }
    public void setReduccionPorExplotacionAgraria( BigDecimal reduccionPorExplotacionAgraria )
    {
        this.reduccionPorExplotacionAgraria = reduccionPorExplotacionAgraria;
    }
    public BigDecimal getReduccionPorDonacionViviendaHabitual()
    {
        return reduccionPorDonacionViviendaHabitual;
    }
    public void setReduccionPorDonacionViviendaHabitual( BigDecimal reduccionPorDonacionViviendaHabitual )
    {
        this.reduccionPorDonacionViviendaHabitual = reduccionPorDonacionViviendaHabitual;
    }
    public BigDecimal getReduccionPorDonacionEmpresa()
    {
        return reduccionPorDonacionEmpresa;
    }
    public void setReduccionPorDonacionEmpresa( BigDecimal reduccionPorDonacionEmpresa )
    {
        this.reduccionPorDonacionEmpresa = reduccionPorDonacionEmpresa;
    }
    public BigDecimal getReduccionPorAportacionDiscapacitados()
    {
        return reduccionPorAportacionDiscapacitados;
    }
    public void setReduccionPorAportacionDiscapacitados( BigDecimal reduccionPorAportacionDiscapacitados )
    {
        this.reduccionPorAportacionDiscapacitados = reduccionPorAportacionDiscapacitados;
    }
    public BigDecimal getReduccionPorOtrasReducciones()
    {
        return reduccionPorOtrasReducciones;
    }
    public void setReduccionPorOtrasReducciones( BigDecimal reduccionPorOtrasReducciones )
    {
        this.reduccionPorOtrasReducciones = reduccionPorOtrasReducciones;
    }
    /**
     * Returns the stored total rather than a sum of the reduccionPor fields. Changing one
     * reduction leaves this value as it was.
     */
    public BigDecimal getTotalReducciones()
    {
        return totalReducciones;
    }
    public void setTotalReducciones( BigDecimal totalReducciones )
    {
        this.totalReducciones = totalReducciones;
    }
    public BigDecimal getReduccionPorActividadEmpresarialTeorica() 
    {
		return reduccionPorActividadEmpresarialTeorica;
	}
	public void setReduccionPorActividadEmpresarialTeorica(BigDecimal reduccionPorActividadEmpresarialTeorica) 
	{
		this.reduccionPorActividadEmpresarialTeorica = reduccionPorActividadEmpresarialTeorica;
	}
	public BigDecimal getReduccionPorParticipacionEntidadesTeorica() 
	{
		return reduccionPorParticipacionEntidadesTeorica;
	}
	public void setReduccionPorParticipacionEntidadesTeorica( BigDecimal reduccionPorParticipacionEntidadesTeorica) 
	{
		this.reduccionPorParticipacionEntidadesTeorica = reduccionPorParticipacionEntidadesTeorica;
	}
	public BigDecimal getReduccionPorBienesInteresCulturalTeorica() 
	{
		return reduccionPorBienesInteresCulturalTeorica;
	}
	public void setReduccionPorBienesInteresCulturalTeorica( BigDecimal reduccionPorBienesInteresCulturalTeorica) 
	{
		this.reduccionPorBienesInteresCulturalTeorica = reduccionPorBienesInteresCulturalTeorica;
	}
	public BigDecimal getReduccionPorExplotacionAgrariaTeorica() 
	{
		return reduccionPorExplotacionAgrariaTeorica;
	}
	public void setReduccionPorExplotacionAgrariaTeorica( BigDecimal reduccionPorExplotacionAgrariaTeorica) 
	{
		this.reduccionPorExplotacionAgrariaTeorica = reduccionPorExplotacionAgrariaTeorica;
	}
	public BigDecimal getReduccionPorDonacionViviendaHabitualTeorica() 
	{
		return reduccionPorDonacionViviendaHabitualTeorica;
	}
	public void setReduccionPorDonacionViviendaHabitualTeorica( BigDecimal reduccionPorDonacionViviendaHabitualTeorica) 
	{
		this.reduccionPorDonacionViviendaHabitualTeorica = reduccionPorDonacionViviendaHabitualTeorica;
	}
	public BigDecimal getReduccionPorDonacionEmpresaTeorica() 
	{
		return reduccionPorDonacionEmpresaTeorica;
	}
	public void setReduccionPorDonacionEmpresaTeorica( BigDecimal reduccionPorDonacionEmpresaTeorica) 
	{
		this.reduccionPorDonacionEmpresaTeorica = reduccionPorDonacionEmpresaTeorica;
	}
	public BigDecimal getReduccionPorAportacionDiscapacitadosTeorica()
	{
		return reduccionPorAportacionDiscapacitadosTeorica;
	}
	public void setReduccionPorAportacionDiscapacitadosTeorica( BigDecimal reduccionPorAportacionDiscapacitadosTeorica) 
	{
		this.reduccionPorAportacionDiscapacitadosTeorica = reduccionPorAportacionDiscapacitadosTeorica;
	}
	public BigDecimal getReduccionPorOtrasReduccionesTeorica() 
	{
		return reduccionPorOtrasReduccionesTeorica;
	}
	public void setReduccionPorOtrasReduccionesTeorica( BigDecimal reduccionPorOtrasReduccionesTeorica) 
	{
		this.reduccionPorOtrasReduccionesTeorica = reduccionPorOtrasReduccionesTeorica;
	}
	/**
	 * Returns the stored Teorica total without adding up the Teorica reductions.
	 */
	public BigDecimal getTotalReduccionesTeorica() 
	{
		return totalReduccionesTeorica;
	}
	public void setTotalReduccionesTeorica( BigDecimal totalReduccionesTeorica) 
	{
		this.totalReduccionesTeorica = totalReduccionesTeorica;
	}
	public BigDecimal getBaseLiquidable()
    {
        return baseLiquidable;
    }
    public void setBaseLiquidable( BigDecimal baseLiquidable )
    {
        this.baseLiquidable = baseLiquidable;
    }
    public BigDecimal getBaseLiquidableHasta()
    {
        return baseLiquidableHasta;
    }
    public void setBaseLiquidableHasta( BigDecimal baseLiquidableHasta )
    {
        this.baseLiquidableHasta = baseLiquidableHasta;
    }
    public BigDecimal getCuotaHasta()
    {
        return cuotaHasta;
    }
    public void setCuotaHasta( BigDecimal cuotaHasta )
    {
        this.cuotaHasta = cuotaHasta;
    }
    public BigDecimal getResto()
    {
        return resto;
    }
    public void setResto( BigDecimal resto )
    {
        this.resto = resto;
    }
    public BigDecimal getPorcentajeResto()
    {
        return porcentajeResto;
    }
    public void setPorcentajeResto( BigDecimal porcentajeResto )
    {
        this.porcentajeResto = porcentajeResto;
    }
    public BigDecimal getCuotaResto()
    {
        return cuotaResto;
    }
    public void setCuotaResto( BigDecimal cuotaResto )
    {
        this.cuotaResto = cuotaResto;
    }
    /**
     * Returns the stored value. It is not computed from cuotaHasta plus cuotaResto.
     */
    public BigDecimal getCuotaIntegra()
    {
        return cuotaIntegra;
    }
    public void setCuotaIntegra( BigDecimal cuotaIntegra )
    {
        this.cuotaIntegra = cuotaIntegra;
    }
    public BigDecimal getCoeficienteMultiplicador()
    {
        return coeficienteMultiplicador;
    }
    public void setCoeficienteMultiplicador( BigDecimal coeficienteMultiplicador )
    {
        this.coeficienteMultiplicador = coeficienteMultiplicador;
    }
    public BigDecimal getCuotaTributaria()
    {
        return cuotaTributaria;
    }
    public void setCuotaTributaria( BigDecimal cuotaTributaria )
    {
        this.cuotaTributaria = cuotaTributaria;
    }
    public BigDecimal getReduccionExcesoCuota()
    {
        return reduccionExcesoCuota;
    }
    public void setReduccionExcesoCuota( BigDecimal reduccionExcesoCuota )
    {
        this.reduccionExcesoCuota = reduccionExcesoCuota;
    }
    public BigDecimal getCuotaTributariaAjustada()
    {
        return cuotaTributariaAjustada;
    }
    public void setCuotaTributariaAjustada( BigDecimal cuotaTributariaAjustada )
    {
        this.cuotaTributariaAjustada = cuotaTributariaAjustada;
    }
    /**
     * Returns whatever rate was stored. No division of a quota by a base happens here.
     */
    public BigDecimal getTipoMedio()
    {
        return tipoMedio;
    }
    public void setTipoMedio( BigDecimal tipoMedio )
    {
        this.tipoMedio = tipoMedio;
    }
    /**
     * The baseImponible accessors come after the quota ones but behave the same: a plain read and
     * a plain write.
     */
    public BigDecimal getBaseImponible() 
	{
		return baseImponible;
	}
	public void setBaseImponible( BigDecimal baseImponible) 
	{
		this.baseImponible = baseImponible;
	}
	public BigDecimal getBaseImponibleTeorica() 
	{
		return baseImponibleTeorica;
	}
	public void setBaseImponibleTeorica( BigDecimal baseImponibleTeorica) 
	{
		this.baseImponibleTeorica = baseImponibleTeorica;
	}
	public BigDecimal getBaseLiquidableTeorica() 
	{
		return baseLiquidableTeorica;
	}
	public void setBaseLiquidableTeorica( BigDecimal baseLiquidableTeorica) 
	{
		this.baseLiquidableTeorica = baseLiquidableTeorica;
	}
	public BigDecimal getImporteIngresadoPorDobleImposicion() 
	{
		return importeIngresadoPorDobleImposicion;
	}
	public void setImporteIngresadoPorDobleImposicion( BigDecimal importeIngresadoPorDobleImposicion) 
	{
		this.importeIngresadoPorDobleImposicion = importeIngresadoPorDobleImposicion;
	}
	public BigDecimal getBaseLiquidableHastaTeorica() 
	{
		return baseLiquidableHastaTeorica;
	}
	public void setBaseLiquidableHastaTeorica(BigDecimal baseLiquidableHastaTeorica) 
	{
		this.baseLiquidableHastaTeorica = baseLiquidableHastaTeorica;
	}
	public BigDecimal getCuotaHastaTeorica() 
	{
		return cuotaHastaTeorica;
	}
	public void setCuotaHastaTeorica(BigDecimal cuotaHastaTeorica) 
	{
		this.cuotaHastaTeorica = cuotaHastaTeorica;
	}
	public BigDecimal getRestoTeorico() 
	{
		return restoTeorico;
	}
	public void setRestoTeorico(BigDecimal restoTeorico) 
	{
		this.restoTeorico = restoTeorico;
	}
	public BigDecimal getPorcentajeRestoTeorico() 
	{
		return porcentajeRestoTeorico;
	}
	public void setPorcentajeRestoTeorico(BigDecimal porcentajeRestoTeorico) 
	{
		this.porcentajeRestoTeorico = porcentajeRestoTeorico;
	}
	public BigDecimal getCuotaRestoTeorica() 
	{
		return cuotaRestoTeorica;
	}
	public void setCuotaRestoTeorica(BigDecimal cuotaRestoTeorica) 
	{
		this.cuotaRestoTeorica = cuotaRestoTeorica;
	}
	public BigDecimal getCuotaIntegraTeorica() 
	{
		return cuotaIntegraTeorica;
	}
	public void setCuotaIntegraTeorica(BigDecimal cuotaIntegraTeorica) 
	{
		this.cuotaIntegraTeorica = cuotaIntegraTeorica;
	}
	public BigDecimal getCoeficienteMultiplicadorTeorico() 
	{
		return coeficienteMultiplicadorTeorico;
	}
	/**
	 * The parameter name ends in Teorica, but the field assigned is
	 * coeficienteMultiplicadorTeorico.
	 */
	public void setCoeficienteMultiplicadorTeorico(BigDecimal coeficienteMultiplicadorTeorica) 
	{
		this.coeficienteMultiplicadorTeorico = coeficienteMultiplicadorTeorica;
	}
	public BigDecimal getCuotaTributariaTeorica() 
	{
		return cuotaTributariaTeorica;
	}
	public void setCuotaTributariaTeorica(BigDecimal cuotaTributariaTeorica) 
	{
		this.cuotaTributariaTeorica = cuotaTributariaTeorica;
	}
	public BigDecimal getReduccionExcesoCuotaTeorica() 
	{
		return reduccionExcesoCuotaTeorica;
	}
	public void setReduccionExcesoCuotaTeorica(BigDecimal reduccionExcesoCuotaTeorica) 
	{
		this.reduccionExcesoCuotaTeorica = reduccionExcesoCuotaTeorica;
	}
	public BigDecimal getCuotaAjustadaTeorica() 
	{
		return cuotaAjustadaTeorica;
	}
	public void setCuotaAjustadaTeorica(BigDecimal cuotaAjustadaTeorica) 
	{
		this.cuotaAjustadaTeorica = cuotaAjustadaTeorica;
	}
	public BigDecimal getTipoMedioEfectivoTeorico() 
	{
		return tipoMedioEfectivoTeorico;
	}
	public void setTipoMedioEfectivoTeorico(BigDecimal tipoMedioEfectivoTeorico) 
	{
		this.tipoMedioEfectivoTeorico = tipoMedioEfectivoTeorico;
	}
	public BigDecimal getCuotaTributariaAjustadaTeorica() 
	{
		return cuotaTributariaAjustadaTeorica;
	}
	public void setCuotaTributariaAjustadaTeorica(BigDecimal cuotaTributariaAjustadaTeorica) 
	{
		this.cuotaTributariaAjustadaTeorica = cuotaTributariaAjustadaTeorica;
	}
	public BigDecimal getCuotaIngresoLiquidable()
	{
		return cuotaIngresoLiquidable;
	}
	/**
	 * The parameter is named cuotaLiquidable, but it is stored in cuotaIngresoLiquidable.
	 */
	public void setCuotaIngresoLiquidable( BigDecimal cuotaLiquidable)
	{
		this.cuotaIngresoLiquidable = cuotaLiquidable;
	}
	
	public BigDecimal getBonificacionGrupoIyII()
	{
		return bonificacionGrupoIyII;
	}
	public void setBonificacionGrupoIyII( BigDecimal bonificacionGrupoIyII)
	{
		this.bonificacionGrupoIyII = bonificacionGrupoIyII;
	}
	public BigDecimal getBonificacionAfectoVolcanLaPalma()
	{
		return bonificacionAfectoVolcanLaPalma;
	}
	/**
	 * The parameter name is abbreviated, but it is stored in bonificacionAfectoVolcanLaPalma.
	 */
	public void setBonificacionAfectoVolcanLaPalma( BigDecimal bonifVolcanLaPalma)
	{
		this.bonificacionAfectoVolcanLaPalma = bonifVolcanLaPalma;
	}
	
    /*
     * 
     * Constructores
     *
     */
    public Liquidacion651()
    {
    }

    /**
     * Clears every field by setting it to null, which leaves the object in the same state as a
     * freshly built one. This lets one instance be reused for a new set of values without stale
     * amounts from the previous use.
     */
    public void inicializa()
    {
        // The assignments run roughly in alphabetical order of field name. Order does not matter
        // here because each line only writes one field.
        baseImponible = null;
        baseImponibleTeorica = null;
        baseLiquidable = null;
        baseLiquidableHasta = null;
        baseLiquidableHastaTeorica = null;
        baseLiquidableRealTeorica = null;
        baseLiquidableTeorica = null;
        bonificacionGrupoIyII = null;
        coeficienteMultiplicador = null;
        coeficienteMultiplicadorTeorico = null;
        cuotaAjustadaTeorica = null;
        cuotaHasta = null;
        cuotaHastaTeorica = null;
        cuotaIngresoLiquidable = null;
        cuotaIntegra = null;
        cuotaIntegraTeorica = null;
        cuotaResto = null;
        cuotaRestoTeorica = null;
        cuotaTributaria = null;
        cuotaTributariaAjustada = null;
        cuotaTributariaAjustadaTeorica = null;
        cuotaTributariaTeorica = null;
        importeBienesInmueblesRusticos = null;
        importeBienesInmueblesUrbanos = null;
        importeBienInmuebleFueraCanarias = null;
        importeCargasyDeudasDeducibles = null;
        importeDonacionesAcumulables = null;
        importeIngresadoPorDobleImposicion = null;
        importeOtrosBienesyDerechos = null;
        importeValoresRepresentativosParticipacionEntidades = null;
        importeValorNudaPropiedad = null;
        importeValorPlenoDominio = null;
        importeValorTotalBienesyDerechos = null;
        porcentajeResto =  null;
        porcentajeRestoTeorico = null;
        reduccionExcesoCuota = null;
        reduccionExcesoCuotaTeorica = null;
        reduccionPorActividadEmpresarial = null;
        reduccionPorActividadEmpresarialTeorica = null;
        reduccionPorAportacionDiscapacitados = null;
        reduccionPorAportacionDiscapacitadosTeorica = null;
        reduccionPorBienesInteresCultural = null;
        reduccionPorBienesInteresCulturalTeorica = null;
        reduccionPorDonacionEmpresa = null;
        reduccionPorDonacionEmpresaTeorica = null;
        reduccionPorDonacionViviendaHabitual = null;
        reduccionPorDonacionViviendaHabitualTeorica = null;
        reduccionPorExplotacionAgraria = null;
        reduccionPorExplotacionAgrariaTeorica = null;
        reduccionPorOtrasReducciones = null;
        reduccionPorOtrasReduccionesTeorica = null;
        reduccionPorParticipacionEntidades = null;
        reduccionPorParticipacionEntidadesTeorica = null;
        resto = null;
        restoTeorico = null;
        tipoMedio = null;
        tipoMedioEfectivoTeorico = null;
        totalReducciones = null;
        totalReduccionesTeorica= null;
        // This field is reset last, outside the alphabetical order. Keep it here so the object is
        // fully cleared.
        bonificacionAfectoVolcanLaPalma = null;
    }
    
    /*
     * 
     * Metodos auxiliares
     *
     */
    public Liquidacion651 clonar()
    {
        // Builds a fresh instance, all null, and has copia fill it from this one. Because
        // BigDecimal is immutable and setters replace references, a later setter on either object
        // leaves the other unchanged. For example, with resto set to 10, cloning and then calling
        // setResto(20) on the clone leaves the original's getResto() at 10.
        Liquidacion651 liquidacion = new Liquidacion651();
        // copia writes into its argument, so the new object is the target and this object is the
        // source.
        copia( liquidacion );
        return liquidacion;
    }
    /**
     * Copies from this object into the argument, not the other way round. Each field of the target
     * is overwritten, including with null where this object has null, so any earlier values in the
     * target are lost.
     */
    public void copia( Liquidacion651 liquidacion )
    {
        // With a null argument the method returns without doing anything and throws nothing.
        if( liquidacion != null )
        {
            // Values are read through this object's getters and written straight into the target's
            // fields, bypassing the target's setters. The references are shared, not duplicated.
            liquidacion.baseImponible = getBaseImponible();
            liquidacion.baseImponibleTeorica = getBaseImponibleTeorica();
            liquidacion.baseLiquidable = getBaseLiquidable();
            liquidacion.baseLiquidableHasta = getBaseLiquidableHasta();
            liquidacion.baseLiquidableHastaTeorica = getBaseLiquidableHastaTeorica();
            
            // The remaining assignments follow the same order as inicializa. Keeping the two lists
            // aligned makes it easier to check that every field appears in both.
            liquidacion.baseLiquidableRealTeorica = getBaseLiquidableRealTeorica();
            liquidacion.baseLiquidableTeorica = getBaseLiquidableTeorica();
            liquidacion.bonificacionGrupoIyII = getBonificacionGrupoIyII();
            liquidacion.coeficienteMultiplicador = getCoeficienteMultiplicador();
            liquidacion.coeficienteMultiplicadorTeorico = getCoeficienteMultiplicadorTeorico();
            liquidacion.cuotaAjustadaTeorica = getCuotaAjustadaTeorica();
            liquidacion.cuotaHasta =  getCuotaHasta();
            liquidacion.cuotaHastaTeorica = getCuotaHastaTeorica();
            liquidacion.cuotaIngresoLiquidable = getCuotaIngresoLiquidable();
            liquidacion.cuotaIntegra = getCuotaIntegra();
            liquidacion.cuotaIntegraTeorica = getCuotaIntegraTeorica();
            liquidacion.cuotaResto = getCuotaResto();
            liquidacion.cuotaRestoTeorica = getCuotaRestoTeorica();
            liquidacion.cuotaTributaria = getCuotaTributaria();
            liquidacion.cuotaTributariaAjustada = getCuotaTributariaAjustada();
            liquidacion.cuotaTributariaAjustadaTeorica = getCuotaTributariaAjustadaTeorica();
            liquidacion.cuotaTributariaTeorica = getCuotaTributariaTeorica();
            liquidacion.importeBienesInmueblesRusticos = getImporteBienesInmueblesRusticos();
            liquidacion.importeBienesInmueblesUrbanos = getImporteBienesInmueblesUrbanos();
            liquidacion.importeBienInmuebleFueraCanarias =  getImporteBienInmuebleFueraCanarias();
            liquidacion.importeCargasyDeudasDeducibles = getImporteCargasyDeudasDeducibles();
            liquidacion.importeDonacionesAcumulables = getImporteDonacionesAcumulables();
            liquidacion.importeIngresadoPorDobleImposicion = getImporteIngresadoPorDobleImposicion();
            liquidacion.importeOtrosBienesyDerechos = getImporteOtrosBienesyDerechos();
            liquidacion.importeValoresRepresentativosParticipacionEntidades = getImporteValoresRepresentativosParticipacionEntidades();
            liquidacion.importeValorNudaPropiedad = getImporteValorNudaPropiedad();
            liquidacion.importeValorPlenoDominio = getImporteValorPlenoDominio();
            liquidacion.importeValorTotalBienesyDerechos = getImporteValorTotalBienesyDerechos();
            liquidacion.porcentajeResto = getPorcentajeResto();
            liquidacion.porcentajeRestoTeorico = getPorcentajeRestoTeorico();
            liquidacion.reduccionExcesoCuota = getReduccionExcesoCuota();
            liquidacion.reduccionExcesoCuotaTeorica = getReduccionExcesoCuotaTeorica();
            liquidacion.reduccionPorActividadEmpresarial = getReduccionPorActividadEmpresarial();
            liquidacion.reduccionPorActividadEmpresarialTeorica = getReduccionPorActividadEmpresarialTeorica();
            liquidacion.reduccionPorAportacionDiscapacitados = getReduccionPorAportacionDiscapacitados();
            liquidacion.reduccionPorAportacionDiscapacitadosTeorica = getReduccionPorAportacionDiscapacitadosTeorica();
            liquidacion.reduccionPorBienesInteresCultural = getReduccionPorBienesInteresCultural();
            liquidacion.reduccionPorBienesInteresCulturalTeorica = getReduccionPorBienesInteresCulturalTeorica();
            liquidacion.reduccionPorDonacionEmpresa = getReduccionPorDonacionEmpresa();
            liquidacion.reduccionPorDonacionEmpresaTeorica = getReduccionPorDonacionEmpresaTeorica();
            liquidacion.reduccionPorDonacionViviendaHabitual = getReduccionPorDonacionViviendaHabitual();
            liquidacion.reduccionPorDonacionViviendaHabitualTeorica = getReduccionPorDonacionViviendaHabitualTeorica();
            liquidacion.reduccionPorExplotacionAgraria = getReduccionPorExplotacionAgraria();
            liquidacion.reduccionPorExplotacionAgrariaTeorica = getReduccionPorExplotacionAgrariaTeorica();
            liquidacion.reduccionPorOtrasReducciones = getReduccionPorOtrasReducciones();
            liquidacion.reduccionPorOtrasReduccionesTeorica = getReduccionPorOtrasReduccionesTeorica();
            liquidacion.reduccionPorParticipacionEntidades = getReduccionPorParticipacionEntidades();
            liquidacion.reduccionPorParticipacionEntidadesTeorica = getReduccionPorParticipacionEntidadesTeorica();
            liquidacion.resto = getResto();
            liquidacion.restoTeorico = getRestoTeorico();
            liquidacion.tipoMedio = getTipoMedio();
            liquidacion.tipoMedioEfectivoTeorico = getTipoMedioEfectivoTeorico();
            liquidacion.totalReducciones =  getTotalReducciones();
            liquidacion.totalReduccionesTeorica = getTotalReduccionesTeorica();
            // This field is copied last, matching its position at the end of inicializa. A field
            // missing from this list would keep its old value in the target.
            liquidacion.bonificacionAfectoVolcanLaPalma = getBonificacionAfectoVolcanLaPalma();
            
        }
    }
}
