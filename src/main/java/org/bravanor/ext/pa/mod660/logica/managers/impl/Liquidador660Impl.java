package org.bravanor.ext.pa.mod660.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto.TipoReparto;
import org.bravanor.ext.pa.mod660.logica.managers.GestorDeclaraciones660;
import org.bravanor.ext.pa.mod660.logica.managers.LectorItems660;
import org.bravanor.ext.pa.mod660.logica.managers.Liquidador660;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SobreimposicionDecenal;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Clase que proporciona las operaciones de liquidacion
 */
public class Liquidador660Impl implements Liquidador660
{	
	/** Factor para calculo de minoracion cuando se trata de usufructo o derecho de uso habitacion */
	private static final BigDecimal FACTOR_CALCULO_MINORACION_REPARTO_USUFRUCTO_Y_USO_HABITACION = new BigDecimal(0.75);

	/** Log de la clase */
	private static Logger log = null;
	
	/** Lector de items de la aplicacion */
	private LectorItems lectorItems = null;
	
	/** Lector de items del modelo 660 */
	private LectorItems660 lectorItems660 = null;
	
	/** Lector de items de las sucesiones */
	private LectorItemsSucesiones lectorItemsSucesiones = null;
	
	/** Gestor de la declaracion */
	private GestorDeclaraciones660 gestorDeclaraciones = null;
	
	/** Calculos del modelo 660 */
	private CalculosModelo660 calculosModelo660 = null;
	
	/** Activacion de la bonificacion del impuesto */
	private boolean bonificacionImpuesto = true;
	
	/** Declaracion de sucesiones */
	private Declaracion declaracion = null;
	
	/** Interesados */
	private Interesado interesado = null;
	
	/** Bienes del interesado */
	private List<Bien> bienesInteresado = null;
	
	/** Indica si el calculo de reduccion a aplicar en el reparto es el teorico */
	private Boolean calculoReduccionTeorica = null;
	
	/**
	 * Constructor
	 * 
	 * @param bonificacionImpuesto
	 */
	public Liquidador660Impl(boolean bonificacionImpuesto)
	{
		// False disables the parentesco bonus entirely, and obtenerBonificacionGruposParentesco
		// then returns null.
		this.bonificacionImpuesto = bonificacionImpuesto;
	}
	
	/**
	 * Computes the whole liquidation for one interesado and writes it into the interesado's
	 * liquidacion650. The declaracion, interesado and bienesInteresado fields hold state for this
	 * one call, and calculoReduccionTeorica is changed while it runs, so one instance must not run
	 * two liquidations at the same time. None of the helper methods caches its result. Each setter
	 * below recomputes its value from the goods, and a ternary such as "x != null && x >= 0 ? x :
	 * ZERO" runs the same computation up to three times. Negative or null results are stored as
	 * zero by that pattern.
	 */
	@Override
	public void obtenerLiquidacion(Declaracion declaracion, Interesado interesado) throws ModeloComunException
	{
				
		// Si no tenemos datos del interesado salimos
		if (interesado == null || declaracion == null)
		{
			// Both arguments are required. A missing one throws ModeloComunException with an empty
			// message and changes nothing.
			getLog().debug("interesado/declaración sin datos");
			throw new ModeloComunException("");
		}
		
		// El interesado
		this.declaracion = declaracion;
		// Every helper below reads these fields, so they must be set before any amount is
		// computed.
		this.interesado = interesado;
		getLog().info("----------------  obtener liquidacion interesado: " + interesado.getContribuyente().getPersona().getDatosPersonales().getNif() + " ------------------------");
		
		// En auxiliares guardamos separados los datos del fraccionamiento para tenerlos mas a mano
		Fraccionamiento fraccionamiento = (interesado.getLiquidacion650().getFraccionamiento() == null ? null : interesado.getLiquidacion650().getFraccionamiento().clonar());
			
		// Para conseguir sus bienes
		setBienesInteresado(getGestorDeclaraciones().getBienesInteresado(interesado, declaracion.getBienes()));
		
		// Formulario 650 autoliquidacion
		this.interesado.setLiquidacion650(null);
		
		// Interesados con condicion de no sujetos o prescritos
		if (interesado.getDatosLiquidacion660().isCondicionNoSujetaPrescrita())
		{
			// A non-subject or prescribed interesado keeps the reset liquidation, with no amounts
			// and no fraccionamiento restored.
			return;
		}
		
		// Se calcula la participacion en el caudal hereditario (ya hay bienes incluidos)
		this.interesado.getLiquidacion650().setParticipacionCaudalHereditario(obtenerParticipacionCaudalHereditario());
	
		// Importe de legados
		this.interesado.getLiquidacion650().setImporteLegados(obtenerImporteLegados());
		
		// Valor reducido de seguros de vida
		this.interesado.getLiquidacion650().setImporteRelativoSegurosVida(getValorGravadoSeguroVida());
		
		// Valor gravado de adiciones de bienes individuales
		this.interesado.getLiquidacion650().setImporteRelativoAdicionBienes(getValorGravadoAdicionBienesIndividual());
		
		// Suma de bienes de pieno dominio
		this.interesado.getLiquidacion650().setSumaBienesPlenoDominio(obtenerSumaBienesPlenoDominio());
	
		// Suma de bienes de nuda propiedad
		this.interesado.getLiquidacion650().setSumaBienesNudaPropiedad(obtenerSumaBienesNudaPropiedad());
		
		// Valor de acumulacion de donaciones
		this.interesado.getLiquidacion650().setValorAcumulacionDonaciones(obtenerValorAcumulacionDonaciones());
		
		// Valor de bienes o derechos exentos por Convenios Internacionales
		this.interesado.getLiquidacion650().setValorBienesDerechosExentosConveniosInternacionales(obtenerValorBienesDerechosExentosPorConveniosInternacionales());
		
		// Grados de parentesco
		this.interesado.getLiquidacion650().setReduccionPorParentescoReal(obtenerReduccionParentesco(false));
		
		// Grados de minusvalías - real
		this.interesado.getLiquidacion650().setReduccionPorMinusvaliaReal(obtenerReduccionMinusvalia());
		
		// Sobreimposicion decenal
		this.interesado.getLiquidacion650().setReduccionPorSobreimposicionDecenalReal(obtenerReduccionSobreimposicionDecenal());
		
		// Seguros de vida
		this.interesado.getLiquidacion650().setReduccionPorSeguroVidaReal(obtenerReduccionSeguroVida());
		
		// Actividad empresarial, profesional y negocios
		this.interesado.getLiquidacion650().setReduccionPorActividadEmpresarialReal(obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.AR));
		
		// Participacion en entidades
		this.interesado.getLiquidacion650().setReduccionPorParticipacionEntidadesReal(obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.PR));
		
		// Vivienda habitualCausante
		this.interesado.getLiquidacion650().setReduccionPorViviendaHabitualCausanteReal(obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.HR));
		
		// Bienes de interes cultural
		this.interesado.getLiquidacion650().setReduccionPorBienesInteresCulturalReal(obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.BR));
		
		// Explotaciones agrarias
		this.interesado.getLiquidacion650().setReduccionPorExplotacionesAgrariasReal(obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.EA));
		
		// Fincas rústicas forestales
		this.interesado.getLiquidacion650().setReduccionPorFincasRusticasForestalesReal(obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.FR));
		
		// Reducción por edad
		this.interesado.getLiquidacion650().setReduccionPorEdadReal(getReduccionEdad());
		
		// Patrimonio natural
		this.interesado.getLiquidacion650().setReduccionPorPatrimonioNaturalReal(obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.PN));
		
		// Totales
		this.interesado.getLiquidacion650().setTotalReduccionesReal(getSumaReduccionesReal());
						
		// Reducción por parentesco - teórica
		if (interesado.getLiquidacion650().getBaseImponibleReal().compareTo(interesado.getLiquidacion650().getBaseImponibleTeorica()) != 0)
		{
			// Grados de parentesco
			this.interesado.getLiquidacion650().setReduccionPorParentescoTeorica(obtenerReduccionParentesco(true));
			
			// Grados de minusvalías teórica
			this.interesado.getLiquidacion650().setReduccionPorMinusvaliaTeorica(obtenerReduccionMinusvalia());
			
			// Sobreimposicion decenal
			this.interesado.getLiquidacion650().setReduccionPorSobreimposicionDecenalTeorica(obtenerReduccionSobreimposicionDecenal());
			
			// Seguros de vida
			this.interesado.getLiquidacion650().setReduccionPorSeguroVidaTeorica(obtenerReduccionSeguroVida());
			
			// Actividad empresarial, profesional y negocios
			this.interesado.getLiquidacion650().setReduccionPorActividadEmpresarialTeorica(obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.AR));
			
			// Participacion en entidades, si es el caso
			this.interesado.getLiquidacion650().setReduccionPorParticipacionEntidadesTeorica(obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.PR));
			
			// Vivienda habitualCausante
			this.interesado.getLiquidacion650().setReduccionPorViviendaHabitualCausanteTeorica(obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.HR));
			
			// Bienes de interes cultural
			this.interesado.getLiquidacion650().setReduccionPorBienesInteresCulturalTeorica(obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.BR));
			
			// Explotaciones agrarias
			this.interesado.getLiquidacion650().setReduccionPorExplotacionesAgrariasTeorica(obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.EA));
			
			// Fincas rústicas forestales
			this.interesado.getLiquidacion650().setReduccionPorFincasRusticasForestalesTeorica(obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.FR));
			
			// Reducción por edad
			this.interesado.getLiquidacion650().setReduccionPorEdadTeorica(getReduccionEdad());
			
			// Patrimonio natural
			this.interesado.getLiquidacion650().setReduccionPorPatrimonioNaturalTeorica(obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.PN));
				
			// Totales
			this.interesado.getLiquidacion650().setTotalReduccionesTeorica(getSumaReduccionesTeoricas());
		}
		
		// Cuota tributaria (real/teorica)
		if (interesado.getLiquidacion650().getBaseImponibleReal().compareTo(interesado.getLiquidacion650().getBaseImponibleTeorica()) == 0)
		{
			// Base liquidable real
			this.interesado.getLiquidacion650().setBaseLiquidableReal((obtenerBaseLiquidableReal() != null && obtenerBaseLiquidableReal().compareTo(BigDecimal.ZERO) >= 0 ? obtenerBaseLiquidableReal() : BigDecimal.ZERO));
		
			// Hasta real
			this.interesado.getLiquidacion650().setHastaReal((getHastaReal() != null && getHastaReal().compareTo(BigDecimal.ZERO) >= 0 ? getHastaReal() : BigDecimal.ZERO));
			
			// Importe relativo calculo cuota tributaria integra real
			this.interesado.getLiquidacion650().setImporteRelativoCuotaTributariaReal((obtenerImporteRelativoCalculoCuotaTributariaIntegra() != null && obtenerImporteRelativoCalculoCuotaTributariaIntegra().compareTo(BigDecimal.ZERO) >= 0 ? obtenerImporteRelativoCalculoCuotaTributariaIntegra() : BigDecimal.ZERO));
			
			// Resto real
			this.interesado.getLiquidacion650().setRestoReal((getRestoReal() != null && getRestoReal().compareTo(BigDecimal.ZERO) >= 0 ? getRestoReal() : BigDecimal.ZERO));
			
			// Porcentaje resto real
			this.interesado.getLiquidacion650().setPorcentajeRestoReal(getPorcentajeRestoReal());
			
			// Resto calculo cuota tributaria integra real
			this.interesado.getLiquidacion650().setRestoCuotaTributariaIntegraReal(obtenerRestoCalculoCuotaTributariaIntegra());
			
			// Cuota integra real
			this.interesado.getLiquidacion650().setCuotaIntegraReal((obtenerCuotaTributariaIntegra() != null && obtenerCuotaTributariaIntegra().compareTo(BigDecimal.ZERO) >= 0 ? obtenerCuotaTributariaIntegra() : BigDecimal.ZERO));
			
			// Coeficiente multiplicador real
			this.interesado.getLiquidacion650().setCoeficienteMultiplicadorReal(getCoeficienteMultiplicador());
			
			// Cuota tributaria real
			this.interesado.getLiquidacion650().setCuotaTributariaReal(obtenerCuotaTributaria());
			
			// Reduccion por exceso de cuota real
			this.interesado.getLiquidacion650().setReduccionExcesoCuotaReal(obtenerReduccionExcesoCuota());
			
			// Cuota integra ajustada real -> neto a ingresar interesado
			this.interesado.getLiquidacion650().setCuotaTributariaAjustadaReal((obtenerCuotaTributariaAjustada() != null && obtenerCuotaTributariaAjustada().compareTo(BigDecimal.ZERO) >= 0 ? obtenerCuotaTributariaAjustada() : BigDecimal.ZERO));
			
			// Tipo medio
			this.interesado.getLiquidacion650().setTipoMedio(getTipoMedio());
		}
		else
		{
			// Base liquidable teorica
			this.interesado.getLiquidacion650().setBaseLiquidableTeorica((obtenerBaseLiquidableTeorica() != null && obtenerBaseLiquidableTeorica().compareTo(BigDecimal.ZERO) >= 0 ? obtenerBaseLiquidableTeorica() : BigDecimal.ZERO));
		
			// Hasta teórico
			this.interesado.getLiquidacion650().setHastaTeorico((getHastaTeorico() != null && getHastaTeorico().compareTo(BigDecimal.ZERO) >= 0 ? getHastaTeorico() : BigDecimal.ZERO));
			
			// Valor tarifa del hasta
			this.interesado.getLiquidacion650().setValorTarifaBaseLiquidableTeorica((getTarifaBaseLiquidableTeorica() != null && getTarifaBaseLiquidableTeorica().compareTo(BigDecimal.ZERO) >= 0 ? getTarifaBaseLiquidableTeorica() : BigDecimal.ZERO));
		
			// Resto teórico
			this.interesado.getLiquidacion650().setRestoTeorico((getRestoTeorico() != null && getRestoTeorico().compareTo(BigDecimal.ZERO) >= 0 ? getRestoTeorico() : BigDecimal.ZERO));
			
			// Porcentaje resto teórico
			this.interesado.getLiquidacion650().setPorcentajeRestoTeorico((getPorcentajeRestoTeorico() != null && getPorcentajeRestoTeorico().compareTo(BigDecimal.ZERO) >= 0 ? getPorcentajeRestoTeorico() : BigDecimal.ZERO));
			
			// Stored without the clamp. It is null when the base liquidable teórica is zero or a
			// tariff lookup fails.
			this.interesado.getLiquidacion650().setRestoCalculoBaseLiquidableTeorica(getRestoCalculoBaseLiquidableTeorica());
			
			// Total teórico
			this.interesado.getLiquidacion650().setTotalTeorico(obtenerTotalTeorico());
			
			// Coeficiente multiplicador teórico
			this.interesado.getLiquidacion650().setCoeficienteMultiplicadorTeorico(getCoeficienteMultiplicador());
		
			// Cuota tributaria teórica
			this.interesado.getLiquidacion650().setCuotaTributariaTeorica(obtenerCuotaTributariaTeorica());
			
			// Reduccion por exceso de cuota teórica
			this.interesado.getLiquidacion650().setReduccionExcesoCuotaTeorica(obtenerReduccionExcesoCuota());
			
			// Cuota teórica ajustada
			this.interesado.getLiquidacion650().setCuotaAjustadaTeorica(obtenerCuotaTributariaTeoricaAjustada());
			
			// Tipo efectivo teórico
			this.interesado.getLiquidacion650().setTipoMedioEfectivoTeorico((getTipoMedioEfectivo() != null && getTipoMedioEfectivo().compareTo(BigDecimal.ZERO) >= 0 ? getTipoMedioEfectivo() : BigDecimal.ZERO));
			
			// Base liquidable real teórica
			this.interesado.getLiquidacion650().setBaseLiquidableRealTeorica((obtenerBaseLiquidableReal() != null && obtenerBaseLiquidableReal().compareTo(BigDecimal.ZERO) >= 0 ? obtenerBaseLiquidableReal() : BigDecimal.ZERO));
		
			// Cuota real teórica
			this.interesado.getLiquidacion650().setCuotaTributariaAjustadaTeorica((obtenerCuotaTributariaAjustada() != null && obtenerCuotaTributariaAjustada().compareTo(BigDecimal.ZERO) >= 0 ? obtenerCuotaTributariaAjustada() : BigDecimal.ZERO));
		}
		
		// Importe ingresado por doble imposición
		this.interesado.getLiquidacion650().setImporteIngresadoPorDobleImposicion(obtenerImporteIngresadoDobleImposicion());
		
		// Gruposde parentesco
		this.interesado.getLiquidacion650().setBonificacionGruposParentesco(obtenerBonificacionGruposParentesco());
		
		// Vemos si hay importe de ITPyAJD - se debe deducir de la cuota aunque si la liquidacion es parcial para un interesado no se deducen los ITPyAJD
		this.interesado.getLiquidacion650().setImporteITPyAJD(interesado.getDatosLiquidacion660().isLiquidacionParcialInteresado() ? BigDecimal.ZERO : obtenerImporteITPyAJD());
	
		// Cuota ingreso a liquidar
		this.interesado.getLiquidacion650().setCuotaIngresoLiquidable(obtenerCuotaTributariaAjustada());
		
		// Fraccionamiento del pago
		this.interesado.getLiquidacion650().setFraccionamiento(fraccionamiento);
	}
	
	/**
	 * Metodo para indicar si tiene derecho o no a la bonificacion del impuesto
	 * 
	 * @return
	 */
	private boolean isAplicableBonificacionImpuestoSucesiones()
	{
		
		// Esta activada
		return (bonificacionImpuesto && 
				// Es un interesado que tiene derecho a bonificacion
			   (getCalculosModelo660().isGrupoParentescoAptoBonificacionLaPalma(getInteresado(), getDeclaracion()) || getInteresado().getContribuyente().isGrupoParentescoAptoBonificacion()));				
	}
	
	/**
	 * Obtiene la cuota tributaria ajustada
	 * @return
	 */
	BigDecimal obtenerCuotaTributariaAjustada()
	{
		// The theoretical path applies the effective rate to the base liquidable real: 96000 at
		// 12.5 gives 12000. The real path subtracts the exceso reduction from the cuota.
		return  (isActivacionTeorica() ? 
					  OperacionesUtils.calculaPorcentaje(obtenerBaseLiquidableReal(),getTipoMedioEfectivo()) : 
					  OperacionesUtils.resta(obtenerCuotaTributaria(), obtenerReduccionExcesoCuota())); 				
	}
	
	/**
	 * Obtiene la cuota tributaria
	 * @return
	 */
	BigDecimal obtenerCuotaTributaria()
	{
		// The cuota íntegra is multiplied by the tramo coefficient, for example 6500 x 1.05 =
		// 6825.
		return OperacionesUtils.multiplica(obtenerCuotaTributariaIntegra(), getCoeficienteMultiplicador());		
	}
	
	/**
	 * Cuota tributaria integra 
	 * @return
	 */
	BigDecimal obtenerCuotaTributariaIntegra()
	{
		// The cuota íntegra is the bracket's fixed amount (getTarifaSucesion with 1) plus the part
		// above the 'hasta' (with 0) at the bracket percentage (with 3). Example: a base of 50000,
		// a hasta of 40000, a fixed amount of 5000 and 15% give 5000 + 10000 x 15% = 6500.
		return OperacionesUtils.suma(obtenerImporteRelativoCalculoCuotaTributariaIntegra(), obtenerRestoCalculoCuotaTributariaIntegra());	
	}
	
	/**
	 * Activacion de los calculos teoricos
	 * @return
	 */
	boolean isActivacionTeorica()
	{
		// Si existen diferencias entre ambos listados habra calculos teoricos
		return isCuotaTributariaTeorica();
	}
	
	/**
	 * Indica si se debe calcular la cuota teorica segun la diferencia existente entre la base imponible real y la teorica
	 * 
	 * @return
	 */
	private boolean isCuotaTributariaTeorica()
	{
		// Se comprueban las bases imponibles
		BigDecimal baseImponibleReal = obtenerBaseImponibleReal();
		BigDecimal baseImponibleTeorica = obtenerBaseImponibleTeorica();
		
		// This is a null-aware inequality. compareTo ignores scale, so 100.0 and 100.00 count as
		// equal and no theoretical calculation is made.
		return (
				// La real es nula y la teorica existe
				(baseImponibleReal == null && baseImponibleTeorica != null) ||
				// La real existe y la teorica es nula
				(baseImponibleReal != null && baseImponibleTeorica == null) ||
				// Ambas existen pero son distintas
				(baseImponibleReal != null && baseImponibleTeorica != null && baseImponibleReal.compareTo(baseImponibleTeorica) != 0)
			);
	}
	
	/**
	 * Obtiene el porcentaje a aplicar para el calculo de la cuota ajustada nominal
	 * 
	 * @return
	 */
	BigDecimal getTipoMedioEfectivo()
	{
		// Gives the cuota ajustada teórica over the base liquidable teórica as a truncated
		// percentage: 15000 / 120000 gives 12.5. A null or zero base returns null instead of
		// dividing by zero.
		BigDecimal tipoMedioEfectivo = null;
		BigDecimal baseLiquidableTeorica = obtenerBaseLiquidableTeorica();
		if (baseLiquidableTeorica != null && baseLiquidableTeorica.compareTo(BigDecimal.ZERO) != 0)
		{
			tipoMedioEfectivo = 
				OperacionesUtils.truncarDecimales(
						OperacionesUtils.multiplica(
										OperacionesUtils.divide(obtenerCuotaTributariaTeoricaAjustada(), baseLiquidableTeorica, 12), ValidadorComun.CIEN, 12));			
		}
		
		return tipoMedioEfectivo;
	}
	
	/**
	 * Obtiene la base liquidable teorica
	 * @return
	 */
	private BigDecimal obtenerBaseLiquidableTeorica()
	{
		return OperacionesUtils.resta(obtenerBaseImponibleTeorica(), getSumaReduccionesTeoricas());
	}
	
	/**
	 * Obtiene la cuota tributaria teorica ajustada
	 * @return
	 */
	BigDecimal obtenerCuotaTributariaTeoricaAjustada()
	{
		// The exceso reduction subtracted here is the real one. A null result becomes zero.
		BigDecimal cuotaTributariaTeoricaAjustada = OperacionesUtils.resta(obtenerCuotaTributariaTeorica(), obtenerReduccionExcesoCuota());
		
		return (cuotaTributariaTeoricaAjustada != null ? cuotaTributariaTeoricaAjustada : BigDecimal.ZERO);
	}
	
	/**
	 * Obtiene la cuota tributaria teorica
	 * 
	 * @return
	 */
	BigDecimal obtenerCuotaTributariaTeorica()
	{
		return OperacionesUtils.multiplica(obtenerTotalTeorico(), getCoeficienteMultiplicador());
	}
	
	/**
	 * Obtiene el total teorico
	 * @return
	 */
	BigDecimal obtenerTotalTeorico()
	{ 
		BigDecimal tarifaBaseLiquidableTeorica = getTarifaBaseLiquidableTeorica();
		BigDecimal restoCalculoBaseLiquidableTeorica = getRestoCalculoBaseLiquidableTeorica();

		// Missing parts count as zero.
		BigDecimal totalTeorico = OperacionesUtils.suma((tarifaBaseLiquidableTeorica != null ? tarifaBaseLiquidableTeorica : BigDecimal.ZERO),
														(restoCalculoBaseLiquidableTeorica != null ? restoCalculoBaseLiquidableTeorica : BigDecimal.ZERO));
		
		return totalTeorico;  						   
	}
	
	/**
	 * Obtiene la tarifa teorica
	 * 
	 * @return
	 */
	BigDecimal getTarifaBaseLiquidableTeorica()
	{				
		// Theoretical tariff values return null when the base is null or zero or the lookup fails.
		// obtenerLiquidacion stores them as zero.
		BigDecimal baseLiquidableTeorica = obtenerBaseLiquidableTeorica();	
		if (baseLiquidableTeorica != null && baseLiquidableTeorica.compareTo(BigDecimal.ZERO) != 0)
		{
			
			try
			{
				return (BigDecimal) getLectorItemsSucesiones().getTarifaSucesion(baseLiquidableTeorica, 1);
			}
			catch (ModeloComunException fnfe)
			{				
			}
		}
		
		return null;
	}
	
	/**
	 * Obtiene el resto del calculo con la base liquidable teorica
	 * @return
	 */
	BigDecimal getRestoCalculoBaseLiquidableTeorica()
	{				
		BigDecimal restoTeorico = getRestoTeorico();
		BigDecimal porcentajeRestoTeorico = getPorcentajeRestoTeorico();
		
		getLog().debug("Resto teorico: " + restoTeorico + "\t\tPorcentaje resto teorico: " + porcentajeRestoTeorico);
		
		return (restoTeorico != null && porcentajeRestoTeorico != null ? OperacionesUtils.calculaPorcentaje(porcentajeRestoTeorico, restoTeorico) : null);
	}
	
	/**
	 * Obtiene el importe del hasta teorica 
	 * @return
	 */
	private BigDecimal getHastaTeorico()
	{			
		BigDecimal baseLiquidableTeorica = obtenerBaseLiquidableTeorica();		
		BigDecimal hasta = null;
		if (baseLiquidableTeorica != null && baseLiquidableTeorica.compareTo(BigDecimal.ZERO) != 0)
		{
			try
			{
				hasta = (BigDecimal) getLectorItemsSucesiones().getTarifaSucesion(baseLiquidableTeorica, 0);
				getLog().debug("Hasta teorico: " + hasta);
				return (hasta != null ? hasta : BigDecimal.ZERO); 
			}
			catch (ModeloComunException fnfe)
			{
			}
		}
		
		return null;
	}
	
	/**
	 * Obtiene el resto teorico 
	 * @return
	 */
	private BigDecimal getRestoTeorico()
	{				
		BigDecimal baseLiquidableTeorica = obtenerBaseLiquidableTeorica();
		BigDecimal hastaTeorico = null;
		
		if (baseLiquidableTeorica != null && baseLiquidableTeorica.compareTo(BigDecimal.ZERO) != 0)
		{
			try
			{				
				hastaTeorico = (BigDecimal) getLectorItemsSucesiones().getTarifaSucesion(baseLiquidableTeorica, 0);
				getLog().debug("Hasta teorico: " + hastaTeorico);
				return OperacionesUtils.resta(baseLiquidableTeorica, (hastaTeorico != null ? hastaTeorico : BigDecimal.ZERO), 12);	
			}
			catch (ModeloComunException fnfe)
			{
			}
		}
		return null;
	}		
	
	/**
	 * Obtiene el porcentaje del resto con la base liquidable teorica
	 * @return
	 */
	private BigDecimal getPorcentajeRestoTeorico()
	{			
		BigDecimal baseLiquidableTeorica = obtenerBaseLiquidableTeorica();
		if (baseLiquidableTeorica != null && baseLiquidableTeorica.compareTo(BigDecimal.ZERO) != 0)
		{
			try
			{				
				return (BigDecimal) getLectorItemsSucesiones().getTarifaSucesion(baseLiquidableTeorica, 3);
			}
			catch (ModeloComunException fnfe)
			{
			}
		}
				
		return null; 
	}

	/**
	 * Obtiene el porcentaje del resto real
	 * @return
	 */
	private BigDecimal getPorcentajeRestoReal()
	{			
		BigDecimal baseLiquidableReal = obtenerBaseLiquidableReal(); 
		try
		{					
			return (baseLiquidableReal != null && baseLiquidableReal.compareTo(BigDecimal.ZERO) != 0 ? (BigDecimal) getLectorItemsSucesiones().getTarifaSucesion(baseLiquidableReal, 3) : null);
		}
		catch (ModeloComunException fnfe)
		{
		}
		
		return null; 
	}
	
	/**
	 * Obtiene el importe del hasta real
	 * @return
	 */
	BigDecimal getHastaReal()
	{			
		// The real counterparts return ZERO on a zero base or a failed lookup, while
		// getPorcentajeRestoReal returns null in those cases.
		BigDecimal baseLiquidableReal = obtenerBaseLiquidableReal(); 
		BigDecimal hasta = null;
		try
		{	
			if (baseLiquidableReal != null && baseLiquidableReal.compareTo(BigDecimal.ZERO) != 0)
			{
				hasta = (BigDecimal) getLectorItemsSucesiones().getTarifaSucesion(baseLiquidableReal, 0);
				getLog().debug("Hasta real: " + hasta);
				return (hasta != null ? hasta : BigDecimal.ZERO);
			} 
		}
		catch (ModeloComunException fnfe)
		{
		}
		
		return BigDecimal.ZERO;
	}
	
	/**
	 * Obtiene el importe relativo al calculo de la cuota tributaria integra
	 * @return
	 */
	BigDecimal obtenerImporteRelativoCalculoCuotaTributariaIntegra()
	{
		BigDecimal baseLiquidableReal = obtenerBaseLiquidableReal(); 
		
		getLog().info("Base liquidable real: " + baseLiquidableReal.toString());
		
		try
		{	
			if (baseLiquidableReal != null && baseLiquidableReal.compareTo(BigDecimal.ZERO) != 0)
			{
				BigDecimal tarifaSucesion = (BigDecimal) getLectorItemsSucesiones().getTarifaSucesion(baseLiquidableReal, 1);
				return (tarifaSucesion != null ? tarifaSucesion : BigDecimal.ZERO);
			}
		}
		catch (ModeloComunException fnfe)
		{
		}
		
		return BigDecimal.ZERO;
	}
	
	/**
	 * Obtiene el resto real de la tarifa
	 * @return
	 */
	BigDecimal getRestoReal()
	{			
		BigDecimal baseLiquidableReal = obtenerBaseLiquidableReal(); 
		BigDecimal restoReal = null;
		try
		{	
			if (baseLiquidableReal != null && baseLiquidableReal.compareTo(BigDecimal.ZERO) != 0)
			{
				BigDecimal tarifaSucesion = (BigDecimal) getLectorItemsSucesiones().getTarifaSucesion(baseLiquidableReal, 0);
				restoReal = OperacionesUtils.resta(baseLiquidableReal, (tarifaSucesion != null ? tarifaSucesion : BigDecimal.ZERO), -1);
				getLog().debug("Resto real: " + restoReal);				
				return restoReal;
			}
		}
		catch (ModeloComunException fnfe)
		{
		}
		
		return BigDecimal.ZERO;
	}
	
	/**
	 * Obtiene el resto del calculo de la cuota tributaria integra
	 * @return
	 */
	BigDecimal obtenerRestoCalculoCuotaTributariaIntegra()
	{
		BigDecimal baseLiquidableReal = obtenerBaseLiquidableReal(); 
		try
		{			
			if (baseLiquidableReal != null && baseLiquidableReal.compareTo(BigDecimal.ZERO) != 0)
			{
				BigDecimal tarifaSucecion = (BigDecimal) getLectorItemsSucesiones().getTarifaSucesion(baseLiquidableReal, 0);
				BigDecimal restoReal = OperacionesUtils.resta(baseLiquidableReal, (tarifaSucecion != null ? tarifaSucecion : BigDecimal.ZERO), -1);
				BigDecimal porcentajeRestoReal = (BigDecimal) getLectorItemsSucesiones().getTarifaSucesion(baseLiquidableReal, 3);
				
				getLog().debug("obtenerRestoCalculoCuotaTributariaIntegra (Resto real): " + restoReal + "   (Porcentaje real): " + porcentajeRestoReal);
				return OperacionesUtils.calculaPorcentaje(restoReal, (porcentajeRestoReal != null ? porcentajeRestoReal : BigDecimal.ZERO));
			}
		}
		catch (ModeloComunException fnfe)
		{
		}
		
		return BigDecimal.ZERO;
	}
	
	/**
	 * Obtiene la base liquidable real
	 * 
	 * @return
	 */
	BigDecimal obtenerBaseLiquidableReal()
	{  				
	   BigDecimal bir = obtenerBaseImponibleReal();
	   BigDecimal sr = getSumaReduccionesReal();
	   
	   getLog().debug("Base imponible real: " + bir + "\tSuma reducciones: " + sr);
	   
	   return OperacionesUtils.resta(bir, sr);
	}
		
	/**
	 * Suma de las reducciones reales
	 * 
	 * @return
	 */
	BigDecimal getSumaReduccionesReal()
	{
		// Adds the twelve real reductions in the same order obtenerLiquidacion stores them. An
		// exception thrown while adding leaves the sum at zero, and null is then returned.
		BigDecimal sumaReducciones = BigDecimal.ZERO;
		
		try
		{	
			sumaReducciones = 
				OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma
				(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma
				(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(sumaReducciones,obtenerReduccionParentesco(false)),obtenerReduccionMinusvalia()),
						 obtenerReduccionSobreimposicionDecenal()),obtenerReduccionSeguroVida()),obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.AR)),obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.PR)),
								  obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.HR)),obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.BR)),obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.EA)),
										   obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.FR)),obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.PN)),getReduccionEdad());
						
			// Si es liquidacion parcial a un interesado se debe comprobar que las reducciones aplicadas no superen el importe de lo que se esta liquidando (seguro de vida)
			if (getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado())
			{ 
				// In a partial liquidation the sum is capped at the taxed life-insurance value:
				// 200000 of reductions against 150000 gives 150000.
				BigDecimal valorGravado = getValorGravadoSeguroVida();
				if (sumaReducciones != null && sumaReducciones.compareTo(valorGravado) > 0)
					sumaReducciones = valorGravado;				
			}												  							  			   				   
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}	
		
		// Returns null, not zero, when the total is not positive, so obtenerBaseLiquidableReal and
		// the other callers must accept null.
		return (sumaReducciones != null && sumaReducciones.compareTo(BigDecimal.ZERO) > 0 ? sumaReducciones : null);		
	}
	
	/**
	 * Obtiene la reduccion por grado de parentesco
	 * 
	 * @param activacionTeorico
	 * @return
	 */
	BigDecimal obtenerReduccionParentesco(boolean activacionTeorico)
	{		
		BigDecimal reduccionParentesco = BigDecimal.ZERO;
				
		// Si es liquidacion parcial sin valor gravado de seguros de vida no hay reduccion
		if (getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado() && getValorGravadoSeguroVida().compareTo(BigDecimal.ZERO) == 0)
			return reduccionParentesco;
		
		// Grupo I
		if ("I".equals(getInteresado().getContribuyente().getGrupoParentesco()))
		{
			reduccionParentesco = calculosModelo660.obtenerReduccionParentesco(getInteresado().getContribuyente(), (activacionTeorico ? obtenerBaseImponibleTeorica() : obtenerBaseImponibleReal()));
		}
		
		// Resto de grupos
		else
		{
			reduccionParentesco = calculosModelo660.obtenerReduccionParentesco(getInteresado().getContribuyente(), null);
		}
				
		return (reduccionParentesco != null && reduccionParentesco.compareTo(BigDecimal.ZERO) > 0 ? reduccionParentesco : BigDecimal.ZERO);
	}
	
	/**
	 * Obtiene la reducción por grado de minusvalía
	 * 
	 * @return
	 */
	BigDecimal obtenerReduccionMinusvalia()
	{
		return getReduccionMinusvaliaEdad(true);
	}

	/**
	 * Obtiene la reduccion por sobreimposicion decenal
	 * 
	 * @return
	 */
	BigDecimal obtenerReduccionSobreimposicionDecenal ()
	{
		// Partial liquidations get no reduction. Each adjudicación reparto of a good with
		// sobreimposicion adds its deduction. A failed reparto lookup skips that good without a
		// message.
		BigDecimal reduccionSobreimposicion = BigDecimal.ZERO;
		
		// Si es liquidacion parcial no hay reduccion
		if (getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado())
			return reduccionSobreimposicion;
		
		List<Reparto> repartos = null;
		for (Bien b : getBienesInteresado())
		{
			try
			{								
				// ¿Hay sobreimposicion decenal en el bien?
				if (b.haySobreimposicionDecenal())
				{
					// Conseguimos sus repartos para recorrerlos 
					repartos = getGestorDeclaraciones().getRepartosSeparadosInteresado(b, getInteresado());
					for (Reparto r : repartos)
					{
						reduccionSobreimposicion = OperacionesUtils.suma(reduccionSobreimposicion, getDeduccionSobreimposicionDecenal(b, r));						
					}
				}
			}
			catch (ModeloComunException mce)
			{				
			}						
		}
		
		return reduccionSobreimposicion;
	}
	
	/**
	 * Obtiene la reduccion por sobreimposicion decenal
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	BigDecimal getDeduccionSobreimposicionDecenal(Bien bien, Reparto reparto)
	{
		// Only adjudicación repartos get a deduction. Example: a base of 80000 at 30% gives 24000.
		// A floor of 5000 leaves 24000, and a computed 3000 is raised to 5000. A zero percentage
		// returns zero before the floor is applied.
		BigDecimal deduccionSobreimposicion = BigDecimal.ZERO;
		
		BigDecimal base = null;
		BigDecimal porcentaje = BigDecimal.ZERO;						
		
		// Solo para los adjudicatarios
		if (!reparto.isRepartoAdjudicacion())
		{			
			return deduccionSobreimposicion;
		}
				
		// base de la deduccion
		base = getBaseSobreimposicionDecenal(bien, reparto);							
		if (base == null)
			return deduccionSobreimposicion;
				
		// Conseguimos el porcentaje para aplicar
		porcentaje = getPorcentajeSobreimposicionDecenal(bien.getSobreimposicionDecenal(), reparto, false);		
		if (porcentaje.compareTo(BigDecimal.ZERO) == 0 ) 
			return deduccionSobreimposicion;
		
		deduccionSobreimposicion = OperacionesUtils.calculaPorcentaje(base, porcentaje, 12);								
		
		// El calculo de la reduccion por sobreimposicion no podra ser nunca inferior a la proporcion del Impuesto satisfecho que le corresponda a ese interesado
		BigDecimal limiteInferiorSobreimposicion = getLimiteInferiorSobreimposicion(bien,reparto);
		if (deduccionSobreimposicion.compareTo(limiteInferiorSobreimposicion) < 0 ) 
			deduccionSobreimposicion = limiteInferiorSobreimposicion;
		
		getLog().info("getDeduccionSobreimposicionDecenal  [ " + "DeduccionSobreImposicion: " + deduccionSobreimposicion + "   BaseSobreimposicion: " + base);
		getLog().info("getDeduccionSobreimposicionDecenal  [ " + "Porcentaje: " + porcentaje + "   Limite inferior sobreimpos.: " + limiteInferiorSobreimposicion + " ]");
		
		return deduccionSobreimposicion;		
	}
	
	/**
	 * Obtiene la reduccion por sobreimposicion decenal
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	BigDecimal getDeduccionSobreimposicionDecenalTeorica(Bien bien, Reparto reparto)
	{
		// The theoretical deduction applies the same floor as the real one. Non-adjudicación
		// repartos, and parentescos that calculosModelo660 reports as compatible, return zero.
		BigDecimal deduccionSobreimposicionTeorica = BigDecimal.ZERO;
			
		// Solo para los adjudicatarios
		if (!reparto.isRepartoAdjudicacion() || getCalculosModelo660().isParentescoCompatibleSobreimposicionDecenal(getInteresado().getContribuyente().getParentesco()))
			return deduccionSobreimposicionTeorica;				
		
		// La base de deduccion teorica se multiplica por el porcentaje y se le aplica el limite inferior
		deduccionSobreimposicionTeorica = OperacionesUtils.calculaPorcentaje(getBaseDeduccionSobreimposicionDecenalTeorica(bien, reparto), 
				  															 getPorcentajeSobreimposicionDecenal(bien.getSobreimposicionDecenal(), reparto, true), 12);
		if (deduccionSobreimposicionTeorica.compareTo(getLimiteInferiorSobreimposicion(bien,reparto)) < 0 ) 
			deduccionSobreimposicionTeorica = getLimiteInferiorSobreimposicion(bien,reparto);
				
		return deduccionSobreimposicionTeorica;
	}
	
	/**
	 * Obtiene el porcentaje de la reduccion por sobreimposicion decenal
	 * 
	 * @param sobreimposicion
	 * @param reparto
	 * @param teorico
	 * @return
	 */
	private BigDecimal getPorcentajeSobreimposicionDecenal(SobreimposicionDecenal sobreimposicion, Reparto reparto, boolean teorico)
	{
		// The theoretical percentage is given only for NP adjudicación repartos. If the lookup
		// fails the percentage stays zero, and getDeduccionSobreimposicionDecenal then returns
		// zero.
		BigDecimal porcentajeSobreimposicion = BigDecimal.ZERO;
		
		// Solo para los adjudicatarios
		if (reparto.isRepartoAdjudicacion() && (!teorico || "NP".equals(reparto.getConceptoAdquisicion(TipoReparto.AD))) && isValorParentescoCompatibleSobreimposicion())
		{
			/// Obtiene los años desde la fecha de devengo de la anterior transmision hasta la fecha de devengo actual
			/// Si concuerda dia y mes se restara un año ya que acredita un año mas que el real
			int anios = PASucesionesUtils.calculaAnios(sobreimposicion.getFechaTransmisionAnterior(), getInteresado().getContribuyente().getFechaDevengo());		
			if (PASucesionesUtils.isMismoDiaMes(sobreimposicion.getFechaTransmisionAnterior(), getInteresado().getContribuyente().getFechaDevengo(), "dd/MM/yyyy"))
			{
				anios --;
			}
						
			try
			{
				// Conseguimos el porcentaje para aplicar
				porcentajeSobreimposicion = getLectorItems660().getPorcentajeReduccionDecenal(anios);
			}
			catch (ModeloComunException fnfe)
			{
			}
		}

		return porcentajeSobreimposicion;
	}
	
	/**
	 * Obtiene la base de la reduccion por sobreimposicion decenal
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	private BigDecimal getBaseSobreimposicionDecenal(Bien bien, Reparto reparto)
	{
		// With a reduction on the good, the real base is scaled by the part of the taxed value the
		// reduction leaves. Example: a taxed value of 100000, a reduction of 40000 and a real base
		// of 80000 give 80000 x 60000 / 100000 = 48000. A non-positive result leaves the base at
		// zero. Without a reduction the real base is used unchanged.
		BigDecimal baseSobreimposicionDecenal = BigDecimal.ZERO;
		
		// Solo para los adjudicatarios
		if (!reparto.isRepartoAdjudicacion() || !isValorParentescoCompatibleSobreimposicion())
			return baseSobreimposicionDecenal;
				
		// Base real
		BigDecimal baseSobreimposicionDecenalReal = getBaseSobreimposicionDecenalReal(bien, reparto);				
		
		// ¿Tiene reduccion o mejora?
		if (bien.hayReduccion()) 
		{	
			BigDecimal importeReduccionReal = BigDecimal.ZERO;
			BigDecimal valor = BigDecimal.ZERO;
			
			// Valor exento imputado a reparto
			BigDecimal valorExencion = getValorExencion(bien, reparto);
			BigDecimal valorAdjudicacion = obtenerValorReparto(bien, reparto);
			BigDecimal valorAdjudicacionGravado = OperacionesUtils.resta((valorAdjudicacion != null ? valorAdjudicacion : BigDecimal.ZERO), 
																		 (valorExencion != null ? valorExencion : BigDecimal.ZERO), 12);
		
			// Importe real de la reduccion
			// Caso particular de seguros de vida
			importeReduccionReal = (bien.isBienSeguroVida() ? getReduccionSeguroVidaReal(bien, reparto) : getValorReduccionReparto(bien, reparto, bien.getReduccion().getConceptoReduccion()));
																																						
			// Se multiplica la base sobreimposicion decenal  por el valor del reparto(el teorico neto) menos el importe real de la reduccion y
			// se divide entre el valor del reparto teorico gravado
			valor = OperacionesUtils.divide( OperacionesUtils.multiplica( OperacionesUtils.resta(valorAdjudicacionGravado, importeReduccionReal, 12), 
											 baseSobreimposicionDecenalReal, 12), valorAdjudicacionGravado, 12);
			if(valor.compareTo(BigDecimal.ZERO) > 0)
			{
				baseSobreimposicionDecenal = valor;
			}
			
			getLog().info("getBaseSobreimposicionDecenal  [ " + "Val. exencion: " + valorExencion + "   Val. adjudic.: " + valorAdjudicacion + "   Val. adj. gravado: " + valorAdjudicacionGravado + " ]");
			getLog().info("getBaseSobreimposicionDecenal  [ " + "BaseSobreimposicionDecenalReal: " + baseSobreimposicionDecenalReal + "   Imp. reduccion real: " + importeReduccionReal + "   Valor: " + valor + " ]");
		}
		// No tiene reduccion prevalece la base real
		else
		{
			baseSobreimposicionDecenal = baseSobreimposicionDecenalReal;
		}
		
				
		return baseSobreimposicionDecenal;
	}
	
	/**
	 * Obtiene la base de la reduccion por sobreimposicion decenal
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	private BigDecimal getBaseSobreimposicionDecenalReal(Bien bien, Reparto reparto)
	{
		// A base exists only when the earlier tax paid is non-zero. It is valor neto times the
		// real proportion, and a non-positive product stays zero.
		BigDecimal baseSobreimposicionDecenalReal = BigDecimal.ZERO;
		
		// Si hay impuesto anterior satisfecho (distinto de cero)
		if (bien.haySobreimposicionDecenal() && bien.getSobreimposicionDecenal().getImpuestoSatisfecho() != null && BigDecimal.ZERO.compareTo((BigDecimal) bien.getSobreimposicionDecenal().getImpuestoSatisfecho()) != 0)
		{
			BigDecimal base = OperacionesUtils.multiplica(bien.getValorNeto(), getProporcionReal(bien, reparto), 12);
			if (base != null && base.compareTo(BigDecimal.ZERO) > 0)
			{
				baseSobreimposicionDecenalReal = base; 
			}
		}	
		
		getLog().info("getBaseSobreimposicionDecenalReal  [ " + baseSobreimposicionDecenalReal + " ]");
		
		return baseSobreimposicionDecenalReal;
	}

	/**
	 * Obtiene la base de la reduccion por sobreimposicion decenal
	 * TEORICA
	 * 
	 * @param sobreimposicion
	 * @param reparto
	 * @return
	 */
	private BigDecimal getBaseSobreimposicionDecenalTeorica(SobreimposicionDecenal sobreimposicion, Reparto reparto)
	{
		BigDecimal baseSobreimposicionTeorica = BigDecimal.ZERO;
						
		// Si hay impuesto anterior satisfecho (no negativo)
		if (sobreimposicion.haySobreimposicionDecenal() && sobreimposicion.getImpuestoSatisfecho() != null && ((BigDecimal) sobreimposicion.getImpuestoSatisfecho()).compareTo(BigDecimal.ZERO) >= 0)
		{
			// Multiplies the tax paid by the AD assigned value. The real base is not used here.
			baseSobreimposicionTeorica = OperacionesUtils.multiplica((BigDecimal) sobreimposicion.getImpuestoSatisfecho(), reparto.getValorAsignado(TipoReparto.AD), 12);
		}					
				
		return baseSobreimposicionTeorica;
	}

	/**
	 * Obtiene la base de la reduccion por sobreimposicion decenal
	 * TEORICA
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	private BigDecimal getBaseDeduccionSobreimposicionDecenalTeorica(Bien bien, Reparto reparto)
	{
		// Goods without a reduction give zero here. This differs from the real base, which is used
		// directly when there is no reduction. Example: a taxed value of 100000, a reduction of
		// 30000 and a base of 20000 give 20000 x 70000 / 100000 = 14000. A reduction equal to or
		// larger than the taxed value leaves zero.
		BigDecimal baseDeduccionSobreimposicionTeorica = BigDecimal.ZERO;
		
		// Solo para los adjudicatarios
		if (!reparto.isRepartoAdjudicacion() || !isValorParentescoCompatibleSobreimposicion() || !bien.hayReduccion())
			return baseDeduccionSobreimposicionTeorica;
		
		BigDecimal importeDeduccionTeorico = getReduccionRepartoTeorica(bien, reparto);
		BigDecimal baseDeduccionSobreimposicion = getBaseSobreimposicionDecenalTeorica(bien.getSobreimposicionDecenal(), reparto);			
		
		// Calculo del valor teorico, si el valor de la reduccion del reparto (teorico) es superior al reparto se aplicara 0
		BigDecimal valorTeoricoAdjudicacionGravado = OperacionesUtils.multiplica(OperacionesUtils.resta(bien.getValorNeto(), getValorExencionPleno(bien, reparto), 12),
																				 reparto.getValorAsignado(TipoReparto.AD), 12);
		if (valorTeoricoAdjudicacionGravado.compareTo(importeDeduccionTeorico) > 0)
		{
			// Se multiplica la base deduccion sobreimposicion decenal  por el valor del reparto teorico gravado menos el importe deduccion teorico y
			// se divide entre el valor del reparto teorico gravado
			baseDeduccionSobreimposicionTeorica = OperacionesUtils.divide( OperacionesUtils.multiplica( OperacionesUtils.resta(valorTeoricoAdjudicacionGravado, importeDeduccionTeorico, 12), 
																		   baseDeduccionSobreimposicion, 12), valorTeoricoAdjudicacionGravado, 12);
		}
		
		return baseDeduccionSobreimposicionTeorica;
	}
			
	/**
	 * Obtiene la reduccion teorica del reparto
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	private BigDecimal getReduccionRepartoTeorica(Bien bien, Reparto reparto)
	{
		BigDecimal reduccionRepartoTeorica = BigDecimal.ZERO;
		
		// Solo para las adjudicaciones
		if (reparto.isRepartoAdjudicacion())
		{
			// No aplicaremos la reduccion teorica para bienes de acumulacion de donaciones
			if (bien.isBienAcumulacionDonaciones())
			{
				// Accumulated donations keep the real reduction.
				reduccionRepartoTeorica = getValorReduccion(bien, reparto, bien.getReduccion().getConceptoReduccion(), false); // valor real de la reduccion
			}
			else
			{
				reduccionRepartoTeorica = getValorReduccion(bien, reparto, bien.getReduccion().getConceptoReduccion(), true); // valor teorico de la reduccion
			}
		}
		
		return reduccionRepartoTeorica;
	}
		
	/**
	 * Obtiene la reduccion teorica por sobreimposicion decenal
	 * 
	 * @return
	 */
	private BigDecimal obtenerReduccionSobreimposicionDecenalTeorica()
	{
		// In a partial liquidation the real value is returned. Otherwise the larger of the real
		// and theoretical totals is returned, so the theoretical figure never lowers the
		// reduction.
		BigDecimal reduccionSobreimposicionDecenal = obtenerReduccionSobreimposicionDecenal();
		
		// Si es liquidacion parcial para un interesado se devuelve la reduccion real
		if (getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado())
			return reduccionSobreimposicionDecenal; 
		
		BigDecimal reduccionSobreimposicionDecenalTeorica = BigDecimal.ZERO;
				
		List<Reparto> repartos = null;
		for (Bien b : getBienesInteresado())
		{
			// Conseguimos sus repartos para recorrerlos 
			try
			{
				repartos = getGestorDeclaraciones().getRepartosSeparadosInteresado(b, getInteresado());
				for (Reparto r : repartos)
				{
					reduccionSobreimposicionDecenalTeorica = OperacionesUtils.suma(reduccionSobreimposicionDecenalTeorica, getDeduccionSobreimposicionDecenalTeorica(b,r));						
				}
			}
			catch (ModeloComunException mce)
			{				
			}			
		}
		
		// Se devuelve el mayor de ambos valores
		return (reduccionSobreimposicionDecenalTeorica.compareTo(reduccionSobreimposicionDecenal) > 0 ? reduccionSobreimposicionDecenalTeorica : reduccionSobreimposicionDecenal);
	}
	
	/**
	 * Obtiene si el valor de parentesco del interesado es compatible con la reduccion por sobreimposicion decenal
	 * 
	 * @return
	 */
	private boolean isValorParentescoCompatibleSobreimposicion()
	{
		// Only these eight codes qualify. Any other value, including null, gives false, which
		// makes the sobreimposicion base, percentage and floor zero.
		return		
		    "CJ".equals(getInteresado().getContribuyente().getParentesco()) ||  //  CJ,CONYUGES
			"UE".equals(getInteresado().getContribuyente().getParentesco()) ||	//  UE,UNION ESTABLE PAREJA
			"AC".equals(getInteresado().getContribuyente().getParentesco()) ||	//  AC,ASCENDIENTES Y DESCENDIENTES
			"AD".equals(getInteresado().getContribuyente().getParentesco()) ||  //  AD,ADOPTANTES-ADOPTADOS
			"MA".equals(getInteresado().getContribuyente().getParentesco()) ||  //  MA,HERMANOS SOLO POR PARTE DE MADRE
			"MP".equals(getInteresado().getContribuyente().getParentesco()) ||  //  MP,HERMANOS SOLO POR PARTE DE PADRE
			"HA".equals(getInteresado().getContribuyente().getParentesco()) ||  //  HA,HERMANOS
			"RD".equals(getInteresado().getContribuyente().getParentesco());    //  RD,OTROS PARIENTES DENTRO TERCER GRADO
	}
		
	/**
	 * Obtiene el limite inferior de la sobreimposicion decenal
	 * 
	 * @param bien 
	 * @param reparto
	 * @return
	 */
	public BigDecimal getLimiteInferiorSobreimposicion(Bien bien, Reparto reparto)
	{
		// The floor is zero for parentescos outside isValorParentescoCompatibleSobreimposicion.
		return (isValorParentescoCompatibleSobreimposicion() ? getProporcionInteresado(bien, reparto) : BigDecimal.ZERO); 	
	}		
	
	/**
	 * Obtiene la proporcion del interesado para la sobreimposicion decenal
	 * 
	 * @return
	 */
	private BigDecimal getProporcionInteresado(Bien bien, Reparto reparto)
	{		
		// Example floor: a tax paid of 10000 times a proportion of 0.25 is 2500. A null tax or
		// product gives zero.
		BigDecimal impuestoSatisfecho = (BigDecimal) bien.getSobreimposicionDecenal().getImpuestoSatisfecho();
		
		getLog().info("getProporcionInteresado  [" + "impuestoSatisfecho: " + impuestoSatisfecho + "   proporcionReal: " + getProporcionReal(bien, reparto) + " ]");
		
		return (impuestoSatisfecho != null ? 
					(OperacionesUtils.multiplica(impuestoSatisfecho, getProporcionReal(bien, reparto)) == null ? BigDecimal.ZERO : OperacionesUtils.multiplica(impuestoSatisfecho, getProporcionReal(bien, reparto))) : 
						BigDecimal.ZERO);
	}
	
	/**
	 * Obtiene la proporcion sobre el valor neto
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	private BigDecimal getProporcionReal(Bien bien, Reparto reparto)
	{
		// For adjudicación repartos both values are divided by CIEN, so the ratio is share over
		// valor neto: 25000 of 100000 gives 0.25. A null valor neto uses ONE as the divisor.
		BigDecimal proporcionReal = null;
		
		BigDecimal valorAdjudicacion = obtenerValorReparto(bien, reparto);
		BigDecimal valorNeto = bien.getValorNeto();
		
		if (reparto.isRepartoAdjudicacion() && valorAdjudicacion != null)
			valorAdjudicacion = OperacionesUtils.divide(valorAdjudicacion, ValidadorComun.CIEN, 12);
		
		proporcionReal = OperacionesUtils.divide(valorAdjudicacion , (valorNeto != null ? OperacionesUtils.divide(valorNeto, ValidadorComun.CIEN, 12) : BigDecimal.ONE), 12);
		
		return proporcionReal;		
	}
	
	/**
	 * Obtiene la proporcion sobre el valor neto
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	private BigDecimal getProporcionReparto(Bien bien, Reparto reparto)
	{				
		// Share over valor neto with no scaling: 25000 / 100000 gives 0.25. A null share gives
		// zero.
		BigDecimal proporcionReparto = obtenerValorReparto(bien, reparto);
							
		getLog().info("getProporcionReparto [ Proporc. reparto: " + proporcionReparto + "\tVal. Neto: " + bien.getValorNeto() + " ]" );
		
		return (proporcionReparto == null ? BigDecimal.ZERO : OperacionesUtils.divide(proporcionReparto, bien.getValorNeto(), 12));						
	}
	
	/**
	 * Reduccion por seguros de vida
	 * 
	 * @return
	 */
	BigDecimal obtenerReduccionSeguroVida()
	{
		// Terrorism and humanitarian policies are summed apart and added after the cap, so they
		// are never limited. After each general-regime policy the running total is capped at
		// LIMITE_REDUCCION_SEGUROS. Repartos whose real reduction is zero are skipped.
		BigDecimal reduccionSeguroVida = BigDecimal.ZERO;
		
		// Si es liquidacion parcial sin valor gravado de seguros de vida no hay reduccion
		if (getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado() && getValorGravadoSeguroVida().compareTo(BigDecimal.ZERO) == 0)
			return reduccionSeguroVida;
		
		BigDecimal reduccionSeguroVidaReal = BigDecimal.ZERO;
		BigDecimal sumaTerrorismo = BigDecimal.ZERO;
		BigDecimal suma = null;
		List<Reparto> repartos = null;
		
		for (Bien b : getBienesInteresado())
		{
			if (b.isBienSeguroVida())
			{
				suma = BigDecimal.ZERO;
				
				// Conseguimos sus repartos para recorrerlos 
				repartos = b.getRepartosSeparadosBien(TipoReparto.TI);
				for (Reparto r : repartos)
				{	
					// Obtiene la base de la reduccion
					reduccionSeguroVidaReal = getReduccionSeguroVidaReal(b, r);
							
					if (reduccionSeguroVidaReal.compareTo(BigDecimal.ZERO) == 0)
					{						
						continue;
					}
										
					// En caso de Terrorismo no existe limite
					if (b.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias())
					{
						sumaTerrorismo = OperacionesUtils.suma(sumaTerrorismo, reduccionSeguroVidaReal, 12);
						continue;
					}
							
					// Regimen general sin regimen transitorio y con parentesco compatible: se aplica el limite
					if (b.isRegimenTributarioGeneral() && !existeSeguroVidaRegimenTransitorioInteresado(getInteresado()) && 
						getCalculosModelo660().isParentescoCompatibleReduccionSeguroVida(getInteresado().getContribuyente().getParentesco()))
					{
						suma = OperacionesUtils.suma(suma, (suma.compareTo(SeguroVida.LIMITE_REDUCCION_SEGUROS) > 0 ? SeguroVida.LIMITE_REDUCCION_SEGUROS : reduccionSeguroVidaReal), 12);
						continue;
					}
					
					suma = OperacionesUtils.suma(suma, reduccionSeguroVidaReal, 12);
				}
				reduccionSeguroVida = OperacionesUtils.suma(reduccionSeguroVida, suma, 12);
				if (b.isRegimenTributarioGeneral() && reduccionSeguroVida.compareTo(SeguroVida.LIMITE_REDUCCION_SEGUROS) >= 0)
					reduccionSeguroVida = SeguroVida.LIMITE_REDUCCION_SEGUROS;
			}
		}

		// Se suman los valores de los seguros de terrorismo
		reduccionSeguroVida = OperacionesUtils.suma(reduccionSeguroVida, sumaTerrorismo, 12);
		
		return (reduccionSeguroVida != null  && reduccionSeguroVida.compareTo(BigDecimal.ZERO) > 0 ? reduccionSeguroVida : BigDecimal.ZERO);		
	}
	
	/**
	 * Obtiene la reduccion por seguro de vida real
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	private BigDecimal getReduccionSeguroVidaReal(Bien bien, Reparto reparto)
	{
		// Policies under the previous regime apply the percentage for the parentesco to the base,
		// and a failed lookup leaves zero. Policies under the general regime take the base, capped
		// at the legal limit unless a transitional policy exists or the policy is for terrorism.
		BigDecimal reduccionSeguroVidaReal = BigDecimal.ZERO;
		
		// Obtiene la base de la reduccion
		BigDecimal baseReduccion = getBaseReduccionSeguro(bien, reparto);
		getLog().info("getReduccionSeguroVidaReal [Base reduccion: " + baseReduccion + "  Reparto: " + reparto.getTipoReparto() + "   Fec. contratacion: " + bien.getSeguroVida().getFechaContratacion() + " ]");
					
		// Bien PERTENECIENTE al regimen anterior
		if (!bien.isRegimenTributarioGeneral())
		{ 
			try
			{					
				// El porcentaje varia segun el grado de parentesco
				if (baseReduccion != null)
					reduccionSeguroVidaReal = OperacionesUtils.calculaPorcentaje(baseReduccion, getLectorItemsSucesiones().getPorcentajeReduccionSeguroRegimenAnterior(String.valueOf(getInteresado().getContribuyente().getParentesco())));					
			}
			catch (ModeloComunException fnfe)
			{					
			}
		}
		// Regimen tributario general
		else
		{ 
			// la base nunca podra superar el limite legal (salvo que sea terrorismo)
			if (bien.isRegimenTributarioGeneral() && !existeSeguroVidaRegimenTransitorioInteresado(getInteresado()) && !bien.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias() && 
				(baseReduccion != null && baseReduccion.compareTo(SeguroVida.LIMITE_REDUCCION_SEGUROS) > 0))
				reduccionSeguroVidaReal = SeguroVida.LIMITE_REDUCCION_SEGUROS;
			else
			{
				// El total es simplemente la base de la reduccion
				if (baseReduccion != null)
					reduccionSeguroVidaReal = baseReduccion;				
			} 
		}
		
		return reduccionSeguroVidaReal;
	}
	
	/**
	 * Obtiene la base de la reduccion por seguros de vida
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	public BigDecimal getBaseReduccionSeguro(Bien bien, Reparto reparto)
	{
		// With a transitional policy for the interested party, only policies contracted before the
		// date below have a base of valor neto minus exención. Later ones get zero. Under the
		// general regime the base is valor neto for terrorism or a compatible parentesco, and zero
		// otherwise. Goods that are not insurance give zero.
		if (bien.isBienSeguroVida())
		{
			// Cuando existe seguro de vida de regimen transitorio
			if (existeSeguroVidaRegimenTransitorioInteresado(getInteresado()))
			{
				// Si ha sido anterior al 19/01/1987
				if ((FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(bien.getSeguroVida().getFechaContratacion(), "dd/MM/yyyy"), FechaUtils.getFechaDesdeString("19/01/1987", "dd/MM/yyyy"))))
				{
					// Su base es el valor neto menos el valor exento
					return OperacionesUtils.resta(bien.getValorNeto(), getValorExencion(bien, reparto), 12);					
				}
			}
			// Regimen general: la base es el valor neto si es por terrorismo o misiones humanitarias
			// o si el parentesco es compatible con la reduccion
			else 
			{
				if (bien.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias() || 
					getCalculosModelo660().isParentescoCompatibleReduccionSeguroVida(getInteresado().getContribuyente().getParentesco()))
				{
					return bien.getValorNeto();
				}
			}
		}
		
		return BigDecimal.ZERO;
	}
	
	/**
	 * Obtiene la reduccion segun grupo
	 * 
	 * @param concepto
	 * @return
	 */
	BigDecimal obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion concepto)
	{  
		// Si es liquidacion parcial no hay reduccion
		if (getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado())
			return BigDecimal.ZERO;
		
		// segun sea uno u otro concepto formara la reduccion (residencias y locales mezcla de concepto)
		switch (concepto)
		{
			case AR: 
			case CA:
				return OperacionesUtils.suma(getReduccion(Reduccion.ConceptoReduccion.AR.value()), getReduccion(Reduccion.ConceptoReduccion.CA.value()));
			case PR:
			case CP:
				return OperacionesUtils.suma(getReduccion(Reduccion.ConceptoReduccion.PR.value()),getReduccion(Reduccion.ConceptoReduccion.CP.value()));
			case HR:
			case CH: return OperacionesUtils.suma(getReduccion(Reduccion.ConceptoReduccion.HR.value()),getReduccion(Reduccion.ConceptoReduccion.CH.value()));		
			case BR:	
			case EA:
			case FR:
			case PN: return getReduccion(concepto.value());
			default:  break;
		}
		
		return BigDecimal.ZERO;
	}
	
	/**
	 * Obtiene la reduccion teorica segun grupo
	 * 
	 * @param concepto
	 * @return
	 */
	BigDecimal obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion concepto)
	{  
		// Si es liquidacion parcial no hay reduccion
		if (getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado())
			return BigDecimal.ZERO;
		
		// segun sea uno u otro concepto formara la reduccion (residencias y locales mezcla de concepto)
		switch (concepto) 
		{
			case AR: 
			case CA: return OperacionesUtils.suma(getReduccionTeorica(Reduccion.ConceptoReduccion.AR.value()), getReduccionTeorica(Reduccion.ConceptoReduccion.CA.value()));
			case PR: 
			case CP: return OperacionesUtils.suma(getReduccionTeorica(Reduccion.ConceptoReduccion.PR.value()),getReduccionTeorica(Reduccion.ConceptoReduccion.CP.value()));
			case HR: 
			case CH: return OperacionesUtils.suma(getReduccionTeorica(Reduccion.ConceptoReduccion.HR.value()),getReduccionTeorica(Reduccion.ConceptoReduccion.CH.value()));							
			case BR:	
			case EA:
			case FR:
			case PN: return getReduccionTeorica(concepto.value());
			default:  break;
		}
		
		return BigDecimal.ZERO;
	}
	
	/**
	 * Obtiene la reduccion por edad 
	 * 
	 * @return
	 */
	BigDecimal getReduccionEdad()
	{
		return getReduccionMinusvaliaEdad(false);
	}
	
	/**
	 *  Se obtiene la reduccion por edad
	 * 
	 * @return
	 */
	private BigDecimal __getReduccionEdad()
	{ 
		// Age is counted in whole years from birth to the fecha de devengo. A failed lookup gives
		// zero.
		BigDecimal reduccionEdad = BigDecimal.ZERO;
		
		// Si es parcial y no tiene valor de seguro de vida no se aplica 
		BigDecimal valorGravadoSeguroVida = getValorGravadoSeguroVida();
		if (getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado() && (valorGravadoSeguroVida == null || valorGravadoSeguroVida.compareTo(BigDecimal.ZERO) == 0))
			return reduccionEdad;

		// Edad del interesado en funcion de la fecha de devengo
		int edadFechaDevengo = PASucesionesUtils.calculaAnios(getInteresado().getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento(), getInteresado().getContribuyente().getFechaDevengo());
		
		try
		{
			reduccionEdad = (BigDecimal) getLectorItemsSucesiones().getReduccionPorEdad(edadFechaDevengo); 
		}
		catch (ModeloComunException fnfe)
		{
		}
		
		return (reduccionEdad != null && reduccionEdad.compareTo(BigDecimal.ZERO) > 0 ? reduccionEdad : BigDecimal.ZERO);
	}
		
	/**
	 * Obtiene la reduccion por minusvalia
	 * 
	 * @return
	 */
	private BigDecimal __obtenerReduccionMinusvalia()
	{ 
		// The grado is passed through a double before the lookup. Any exception gives zero.
		BigDecimal reduccionMinusvalia = BigDecimal.ZERO;				
		
		// Si es liquidacion parcial y no tiene valor de seguro de vida no se aplica 
		BigDecimal valorGravadoSeguroVida = getValorGravadoSeguroVida();
		if (interesado.getDatosLiquidacion660().isLiquidacionParcialInteresado() && (valorGravadoSeguroVida == null || valorGravadoSeguroVida.compareTo(BigDecimal.ZERO) == 0))
			return reduccionMinusvalia;
						
		try
		{				
			 reduccionMinusvalia = (BigDecimal) getLectorItemsSucesiones().getValorMinusvalia(BigDecimal.valueOf(interesado.getContribuyente().getValorGradoMinusvalia().doubleValue()));
		}
		catch (ModeloComunException fnfe)
		{
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return (reduccionMinusvalia != null && reduccionMinusvalia.compareTo(BigDecimal.ZERO) > 0 ? reduccionMinusvalia : BigDecimal.ZERO);
	}
	
	/**
	 * Obtiene la reduccion por minusvalia o edad
	 * 
	 * @param minusvalia
	 * @return
	 */
	BigDecimal getReduccionMinusvaliaEdad(boolean minusvalia)
	{
		// Minusvalia and age reductions exclude each other, and only the larger one is returned.
		// Minusvalia 30000 and age 18000 give 30000 for minusvalia and 0 for age. The reverse
		// gives 0 and 30000. A tie goes to minusvalia.
		BigDecimal reduccionMinusvalia = __obtenerReduccionMinusvalia();
		BigDecimal reduccionEdad = __getReduccionEdad();

		// Solo se aplica la de mayor importe		
		if (reduccionMinusvalia.compareTo(reduccionEdad) < 0) 
		{
			return (minusvalia ? BigDecimal.ZERO : reduccionEdad);
		}

		// la minusvalia supera a la edad
		return (minusvalia ? reduccionMinusvalia : BigDecimal.ZERO);											
	}
	
	/**
	 * Obtiene la reduccion por exceso de cuota tributaria
	 * 
	 * @return
	 */
	public BigDecimal obtenerReduccionExcesoCuota()
	{
		// Returns the positive part of (cuota tributaria - the same cuota íntegra times the
		// previous tramo's coefficient) - (patrimonio preexistente - upper limit of the previous
		// tramo), otherwise null. Example: a cuota íntegra of 10000 with coefficients 1.10 and
		// 1.05 gives 11000 - 10500 = 500. A patrimonio of 400200 against a limit of 400000 leaves
		// 200, so the reduction is 300. With a patrimonio of 420000 the result is negative and
		// null is returned. This value always comes from the real cuota, also when it is
		// subtracted on the theoretical path.
		BigDecimal reduccionExcesoCuota = OperacionesUtils.resta(obtenerDiferenciaCuotasTributarias(), obtenerDiferenciaPatrimonioPreexistente());
		
		return (reduccionExcesoCuota != null && reduccionExcesoCuota.compareTo(BigDecimal.ZERO) > 0 ? reduccionExcesoCuota : null);
	}
		
	/**
	 * obtiene la diferencia entre las cuotas del tramo anterior y el del interesado
	 * 
	 * @return
	 */
	private BigDecimal obtenerDiferenciaCuotasTributarias()
	{ 
		// Solo existe si hay patrimonio preexistente y el tramo es posterior al primero
		if (getInteresado().getContribuyente().getPatrimonioPreexistente() != null && !StringUtils.isEmpty(getInteresado().getContribuyente().getTramo()) && Integer.valueOf(getInteresado().getContribuyente().getTramo()).intValue() > 1)
		{
			// Both differences exist only when there is a patrimonio preexistente and the tramo is
			// above 1. An empty tramo gives neither; a non-numeric one makes Integer.valueOf throw
			// NumberFormatException, and nothing here catches it.
			return OperacionesUtils.resta(obtenerCuotaTributaria(), obtenerCuotaTributariaTramoAnterior());
		}
		
		return null;
	}
	
	/**
	 * Obtiene la cuota tributaria del tramo anterior
	 * 
	 * @return
	 */
	private BigDecimal obtenerCuotaTributariaTramoAnterior()	
	{
		return OperacionesUtils.multiplica(obtenerCuotaTributariaIntegra(), getCoeficienteMultiplicadorTramoAnterior());
	}
	
	/**
	 * Obtiene el coeficiente del tramo anterior
	 * 
	 * @return
	 */
	private BigDecimal getCoeficienteMultiplicadorTramoAnterior()
	{
		// Leemos fichero dependiendo del codigo del tramo
		String tramoAnterior = String.valueOf((Integer.valueOf(getInteresado().getContribuyente().getTramo()).intValue()-1));
		
		// Reads the coefficient for the tramo minus one, so tramo 3 reads tramo 2. A failed lookup
		// is logged and returns null.
		try
		{
			return (BigDecimal) getLectorItemsSucesiones().getCoeficienteMultiplicador(tramoAnterior,getInteresado().getContribuyente().getGrupoParentescoEntero());
		}
		catch (ModeloComunException fnfe)
		{
			getLog().error("getCoeficienteMultiplicadorTramoAnterior: fichero coeficienteMultiplicador" + fnfe.getMessage());
			return null;
		}
	}

	/**
	 * Obtiene la diferencia entre el patrimonio preexistente y el limite superior del tramo anterior
	 * 
	 * @return
	 */
	private BigDecimal obtenerDiferenciaPatrimonioPreexistente()
	{		
		// Solo existe si hay patrimonio preexistente y el tramo es posterior al primero
		if (getInteresado().getContribuyente().getPatrimonioPreexistente() != null && !StringUtils.isEmpty(getInteresado().getContribuyente().getTramo()) && Integer.valueOf(getInteresado().getContribuyente().getTramo()).intValue()>1)
		{
			try
			{				
				// Subtracts the upper limit of the previous tramo from the patrimonio
				// preexistente. A failed lookup is logged and returns null.
				return OperacionesUtils.resta(getInteresado().getContribuyente().getPatrimonioPreexistente(),
						 (BigDecimal) getLectorItemsSucesiones().getLimitePatrimonioSuperiorTramo(Integer.valueOf(getInteresado().getContribuyente().getTramo()).intValue()-1));
			}
			catch (ModeloComunException fnfe)
			{
				getLog().error("obtenerDiferenciaPatrimonioPreexistente: fichero coeficienteMultiplicador" + fnfe.getMessage());
				return null;
			}
		}

		return null;
	}
	
	/**
	 * BASE IMPONIBLE REAL 
	 * Suma de la participacion en el caudal hereditario, el importe de legados,
	 * el valor gravado de seguros de vida y el de adiciones de bienes individuales
	 */
	BigDecimal obtenerBaseImponibleReal()
	{
		// Adds participación, legados, life insurance and individual additions.
		// obtenerParticipacionCaudalHereditario already subtracts the legados, so adding them here
		// counts them once: goods of 300000 with 50000 in legados give a participación of 250000
		// and 300000 here. Individual additions are also counted once. Outside a partial
		// liquidation they are left out of the participación and added by
		// getValorGravadoAdicionBienesIndividual. In a partial liquidation it is the other way
		// round. An exception while adding leaves the result at zero.
		BigDecimal bd = BigDecimal.ZERO;
						
		try
		{	
			bd =  OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(obtenerParticipacionCaudalHereditario(), 
																					obtenerImporteLegados()),
										 					  getValorGravadoSeguroVida()),
										 					getValorGravadoAdicionBienesIndividual());
		}
		catch (Exception e)
		{
			getLog().error("obtenerBaseImponibleReal: " + e.getMessage());
		}
		
		return bd;
	}
	
	/**
	 * Obtiene la participacion en el caudal hereditario
	 * 
	 * @return
	 */
	BigDecimal obtenerParticipacionCaudalHereditario()
	{ 
		BigDecimal participacionCaudalInteresado = BigDecimal.ZERO;
			
		// Afecto goods are looked up in the whole declaration, not only the interested party's
		// goods, and a failed lookup is logged and skipped. Cargas of groups K and L are
		// subtracted only outside a partial liquidation.
		boolean parcial = getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado();
		
		// Y todos sus bienes totalizando
		for (Bien b : getBienesInteresado())
		{
			getLog().debug("obtenerParticipacionCaudalHereditario [Grupo bien: " + b.getGrupoBien() + " bien: " + b.getIdentificadorNumerico() + " ]");
			
			// Para la participacion en el caudal hereditario se suman los bienes que corresponden a la herencia
			if (isBienAdjudicadoInteresadoSuma(b.getGrupoBien(), parcial, false))
			{
				// Si no es parcial no se tienen en cuenta las adiciones de bienes individuales
				if (parcial || (!parcial && !b.isBienAdicionBienesIndividual()))
				{
					participacionCaudalInteresado = OperacionesUtils.suma(participacionCaudalInteresado, obtenerValorGravado(b, TipoReparto.TI));

					// Si el bien es una actividad empresarial hay que sumar los bienes afectos
					if (b.isBienActividadEmpresarialProfesional())
					{
						List<Bien> bienes = null;						
						try
						{
							bienes = getBienesAfectosActividad(this.declaracion.getBienes(), b);
							if (bienes != null && bienes.size() > 0)
							{								
								for (Bien _bien : bienes)
								{
									participacionCaudalInteresado = OperacionesUtils.suma(participacionCaudalInteresado, obtenerValorGravado(_bien, TipoReparto.TI));
								}
							}		
						}
						catch (ModeloComunException mce)
						{						   
							getLog().error("obtenerParticipacionCaudalHereditario: " + mce.getMessage());							
						}
					}	
				}
			}
			// Para la participacion en el caudal hereditario se restan las cargas
			// Para los parciales estas son excluyentes
			else if (!parcial && isBienAdjudicadoInteresadoResta(b.getGrupoBien(), parcial))
			{
				participacionCaudalInteresado = OperacionesUtils.resta(participacionCaudalInteresado, obtenerValorGravado(b,TipoReparto.TI));
			}
			
			getLog().debug("obtenerParticipacionCaudalHereditario [Participacion caudal: " + participacionCaudalInteresado + " ]");
		}

		// Los legados se descuentan de la participacion del caudal
		BigDecimal importeLegados = obtenerImporteLegados();
		if (importeLegados != null)
		{
			getLog().info("obtenerParticipacionCaudalHereditario [Importes legados: " + importeLegados + " ]");
			participacionCaudalInteresado = OperacionesUtils.resta(participacionCaudalInteresado, importeLegados);
		}
						
		return participacionCaudalInteresado;
	}
	
	/**
	 * Obtiene los legados
	 * 
	 * @return
	 */
	BigDecimal obtenerImporteLegados()
	{
		// Only TI repartos with an LG título are counted, and additions to the inheritance are
		// left out. The sum test is called with parcial false, while the subtraction test uses the
		// real partial flag.
		BigDecimal importeLegadosInteresado = BigDecimal.ZERO;
				
		for (Bien b : getBienesInteresado())
		{
			// Para la suma no se tienen en cuenta los bienes procedentes de adiciones a la herencia
			if (isBienAdjudicadoInteresadoSuma(b.getGrupoBien(), false, false))
			{
				// El importe legados no deben tenerse en cuenta los bienes procedentes de la adicion a la herencia
				if (!b.isBienAdicionBienesCaudalHereditario() && !b.isBienAdicionBienesIndividual()) 
				{
					importeLegadosInteresado = OperacionesUtils.suma(importeLegadosInteresado, getValorRepartosTituloLegado(b,true));
																										 								
					// Si es una actividad empresarial hay que sumar los bienes
					if (b.isBienActividadEmpresarialProfesional())
					{
						List<Bien> bienes = null;						
						try
						{
							bienes = getBienesAfectosActividad(this.declaracion.getBienes(), b);
							if (bienes != null && bienes.size() > 0)
							{							
								for (Bien _bien : bienes)
								{
									importeLegadosInteresado = OperacionesUtils.suma(importeLegadosInteresado, getValorRepartosTituloLegado(_bien,true));
								}
							}		
						}
						catch (ModeloComunException mce)
						{
							mce.printStackTrace();
						}	
					}
				}
			}
			// Se restan las cargas y deudas
			else if (isBienAdjudicadoInteresadoResta(b.getGrupoBien(), getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado()))
			{
				importeLegadosInteresado = OperacionesUtils.resta(importeLegadosInteresado, getValorRepartosTituloLegado(b, true));
			}			
		}
		
		return importeLegadosInteresado;
	}
	
	/**
	 * Obtiene el valor gravado de los seguros de vida
	 * 
	 * @return
	 */
	BigDecimal getValorGravadoSeguroVida()
	{
		BigDecimal valorGravadoSeguroVida = BigDecimal.ZERO;
		
		for (Bien b : getBienesInteresado())
		{
			if (b.isBienSeguroVida())
			{										
				valorGravadoSeguroVida = OperacionesUtils.suma(valorGravadoSeguroVida, obtenerValorGravado(b, TipoReparto.TI));
			}
		}
		
		return valorGravadoSeguroVida;
	}
	
	/**
	 * Obtiene el valor reducido de las adiciones o mejoras individuales
	 * 
	 * @return
	 */
	BigDecimal getValorGravadoAdicionBienesIndividual()
	{
		BigDecimal valorGravadoAdicionBienesIndividual = BigDecimal.ZERO;
		
		// Si es liquidacion parcial no se computan
		if (getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado())
			return valorGravadoAdicionBienesIndividual;
		
		
		for (Bien b : getBienesInteresado())
		{			
			// Mejoras o adiciones individuales
			if (b.isBienAdicionBienesIndividual())
			{
				valorGravadoAdicionBienesIndividual = OperacionesUtils.suma(valorGravadoAdicionBienesIndividual, obtenerValorGravado(b, TipoReparto.TI));
			}
		}

		return valorGravadoAdicionBienesIndividual;
	}
	
	/**
	 * Obtiene la base imponible teorica
	 */
	BigDecimal obtenerBaseImponibleTeorica()
	{
		BigDecimal bit = BigDecimal.ZERO;
						
		// Adds to the real base the full-ownership value of NP shares, the accumulated donations
		// and the treaty-exempt goods, then subtracts the bare-ownership value. Example: 300000 +
		// 80000 + 20000 + 0 - 60000 = 340000.
		bit = OperacionesUtils.resta(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(obtenerBaseImponibleReal(),
																										obtenerSumaBienesPlenoDominio()),
									    	  																	obtenerValorAcumulacionDonaciones()),
									    																		obtenerValorBienesDerechosExentosPorConveniosInternacionales()),
									    																			obtenerSumaBienesNudaPropiedad());
		
		return bit;
	}
	
	 /**
	 * Suma de las reducciones teoricas 
	 * 
	 * @return
	 */
	BigDecimal getSumaReduccionesTeoricas()
	{
		// A partial liquidation reuses the real sum. Otherwise it differs from the real sum in the
		// parentesco base, the sobreimposicion term and the concept reductions. A zero total gives
		// null.
		if (getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado())
		{		
			return getSumaReduccionesReal();
		}

		BigDecimal totalReduccionesTeoricas = BigDecimal.ZERO;
		
		// Casos no parciales
			
			totalReduccionesTeoricas =
				OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(OperacionesUtils.suma(
							BigDecimal.ZERO,
							obtenerReduccionParentesco(true)), 		   						
							obtenerReduccionMinusvalia()),
							obtenerReduccionSobreimposicionDecenalTeorica()),		   						 		
							obtenerReduccionSeguroVida()),
							obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.AR)),
							obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.PR)),
							obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.HR)),
							obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.BR)),
							obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.EA)),
							obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.FR)),
							obtenerReduccionTeoricaSegunConcepto(Reduccion.ConceptoReduccion.PN)),
							getReduccionEdad()); 		 			   
		
		return (totalReduccionesTeoricas != null && totalReduccionesTeoricas.compareTo(BigDecimal.ZERO) != 0 ? totalReduccionesTeoricas : null);
	}
			
	/**
	 * Obtiene el importe del impuesto ingresado por "doble imposición internacional"
	 * 
	 * @return
	 */
	BigDecimal obtenerImporteIngresadoDobleImposicion()
	{
		// Si es liquidacion parcial no hay deduccion
		if (getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado())
			return null;
		
		// Conceptos: - tipo adquisicion
		//			  - valor exento real
		//			  - proporcion del interesado con relacion al reparto
		BigDecimal importeIngresadoDobleImposicion = null;
		
		// The gross value is computed once and reused for every reparto. The total stays null when
		// no reparto gives a deduction.
		BigDecimal valorBrutoBienes =  getValorBrutoBienes();				
		List<Reparto> repartos = null;
		for (Bien b : getBienesInteresado())
		{				
			try
			{
				// Conseguimos sus repartos para recorrerlos 
				repartos = getGestorDeclaraciones().getRepartosSeparadosInteresado(b, getInteresado());
				for (Reparto r : repartos)
				{
					importeIngresadoDobleImposicion = OperacionesUtils.suma(importeIngresadoDobleImposicion,
										   				 					getDeduccionDobleImposicionInternacional(b,r, valorBrutoBienes));											   				
				}						
			}
			catch (ModeloComunException mce)
			{
			}
		}			
		
		getLog().info("obtenerImporteIngresadoDobleImposicion  [ " + "Valor Bruto Bienes: " + valorBrutoBienes + "    Importe Ingresado Doble Imposicion: " + importeIngresadoDobleImposicion + " ]");			
		
		return importeIngresadoDobleImposicion;														
	}	
	
	/**
	 * Obtiene la bonificacion por grupos de parentesco
	 * 
	 * @return
	 */
	BigDecimal obtenerBonificacionGruposParentesco()
	{
		// Returns null when the bonus does not apply. Otherwise the bonus is computed on the cuota
		// ajustada minus the double-taxation deduction.
		BigDecimal cuotaTributariaAjustada = obtenerCuotaTributariaAjustada();
		
		if (isAplicableBonificacionImpuestoSucesiones())
		{						
			// devolvemos el importe de la liquidacion
			return obtenerBonificacionParentesco(OperacionesUtils.resta(cuotaTributariaAjustada, obtenerImporteIngresadoDobleImposicion()));
		}
			
		return null;
	}
	
	/**
	 * Obtiene la bonificacion por parentesco
	 * 
	 * @param cuotaTributaria
	 * @return
	 */
	private BigDecimal obtenerBonificacionParentesco(BigDecimal cuotaTributaria)	
	{
		
		if (cuotaTributaria == null) 
			return null;
		
		// No es aplicable la bonificacion por fecha de devengo
		if (!getCalculosModelo660().isAplicableBonificacionParentescoFechaDevengo(getDeclaracion().getFechaDevengoDocumento()))
		{
			// o es bonificado por grupo I
			if ("I".equals(getInteresado().getContribuyente().getGrupoParentesco()))
				return OperacionesUtils.calculaPorcentaje(cuotaTributaria, DatosLiquidacion.PORCENTAJE_BONIFICACION_PARENTESCO_999);
			else
				return getCalculosModelo660().obtenerBonificacionParentescoGruposIIyIII(cuotaTributaria);
		}		
		else
		{				
			return OperacionesUtils.calculaPorcentaje(cuotaTributaria, DatosLiquidacion.PORCENTAJE_BONIFICACION_PARENTESCO_999);
		}
	}
	
	/**
	 * Obtiene el valor bruto de los bienes
	 * 
	 * @return
	 */
	private BigDecimal getValorBrutoBienes()
	{
		// El valor bruto se forma con la base imponible real y los bienes con cargas y deudas deducibles
		BigDecimal valorBrutoBienes = obtenerBaseImponibleReal();
		
		// Recorremos los bienes del interesado buscando deudas o gastos deducibles
		for (Bien b : getBienesInteresado())
		{
			// Only título repartos of deductible debts or expenses that have a TI value are added.
			// A null base counts as zero.
			if (b.isBienDeudaDeducible() || b.isBienGastoDeducible())
			{
				// Repartos
				List<Reparto> repartos;
				try
				{
					repartos = getGestorDeclaraciones().getRepartosSeparadosInteresado(b, getInteresado());
					for (Reparto r : repartos)
					{
						// Buscamos en su reparto el importe asignado
						if (r.isRepartoTitulo() && r.getValorAsignado(TipoReparto.TI) != null) 
						{						
							valorBrutoBienes = OperacionesUtils.suma((valorBrutoBienes == null ? BigDecimal.ZERO : valorBrutoBienes), r.getValorAsignado(TipoReparto.TI), 12);										
						}							
					}
				}
				catch (ModeloComunException mce)
				{							
				}			
			}		
		}
		
		return valorBrutoBienes;
	}
	
	/**
	 * Obtiene el importe ingreasdo por doble imposicion internacional para un bien y un interesado en particular
	 * 
	 * @param bien
	 * @param reparto
	 * @param valorBruto
	 * @return
	 */
	private BigDecimal getDeduccionDobleImposicionInternacional(Bien bien, Reparto reparto, BigDecimal valorBruto)
	{
		// The deduction is the smaller of two amounts: the foreign tax paid on this reparto, and
		// the domestic tax on the part of the base liquidable that belongs to it. Worked: a valor
		// gravado of 50000 over a valor bruto of 200000 gives 0.25. With a base imponible real of
		// 180000 that part is 45000. Personal reductions of 16000 times 0.25 take off 4000,
		// leaving 41000. At a tipo medio of 10 the domestic part is 4100. So 6000 paid abroad is
		// cut to 4100, while 3000 paid stays 3000. Returns null for excluded goods and for título
		// repartos.
		BigDecimal deduccion = null;
		
		// No aplicaremos la reduccion por "doble imposicion internacional" para bienes de acumulacion de donaciones ó
		// adicciones o mejoras a la herencia
		if (bien.isBienAcumulacionDonaciones() || bien.isBienAdicionBienesCaudalHereditario() || bien.isBienAdicionBienesIndividual())				
			return deduccion;

		// No se aplica a los repartos por titulo
		if (reparto.isRepartoTitulo())
			return deduccion;
				
		// Si existe importe satisfecho se aplicara
		if (reparto.getImpuestoSatisfechoExtranjero(TipoReparto.TI) != null && ((BigDecimal) reparto.getImpuestoSatisfechoExtranjero(TipoReparto.TI)).compareTo(BigDecimal.ZERO) != 0)
		{	
			deduccion = (BigDecimal) reparto.getImpuestoSatisfechoExtranjero(TipoReparto.TI);
			
			// La deduccion por doble imposicion internacional se aplicara a la parte gravada por el smismo en el territorio nacional por lo que respecta a las reducciones
			// Con ello la primera operacion es relacionar el valor gravado  con el valor bruto
			BigDecimal valorGravado = getValorGravado(bien, reparto);
						
			// valorBruto comes from getValorBrutoBienes, which adds deductible debts and expenses
			// to the base imponible real, so the ratio is measured against the gross value.
			BigDecimal relacionGravadoBruto = OperacionesUtils.divide(valorGravado, valorBruto, 12);
			
			// A esa proporcion se aplica le base imponible real
			BigDecimal baseImponibleGravadaExtranjeto = OperacionesUtils.multiplica(obtenerBaseImponibleReal(), relacionGravadoBruto, 12);
			
			// A esa base imponible se le deberan dejar las reducciones en base a la proporcion
			BigDecimal porcionReduccionesPersonales = OperacionesUtils.multiplica(relacionGravadoBruto, OperacionesUtils.suma(obtenerReduccionMinusvalia(), obtenerReduccionParentesco(isCuotaTributariaTeorica()), 12),
																				  12);
						
			// Base liquidable sobre el bien gravado
			BigDecimal baseLiquidableGravadaExtranjero = OperacionesUtils.resta(OperacionesUtils.resta(baseImponibleGravadaExtranjeto, porcionReduccionesPersonales, 12), getDeduccionSobreimposicionDecenal(bien, reparto), 12);
					
			// Seguros de vida
			if (bien.isBienSeguroVida())
			{
				// Se crea la variable ya que el limite solo se aplica para las adquisiciones regimen general
				BigDecimal reduccionSeguroVidaReal = getReduccionSeguroVidaReal(bien, reparto);										
				// The legal limit is shared out only for non-terrorism policies in the AP regime
				// whose reduction equals the limit. Each reparto gets its base times the limit
				// divided by the sum of the bases of every reparto of the policy: bases of 60000
				// and 40000 give the first one 0.6 of the limit.
				BigDecimal reduccionProporcionSeguroVida = reduccionSeguroVidaReal;
				// solo en reduccion 
				if (!bien.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias() && reduccionSeguroVidaReal.compareTo(SeguroVida.LIMITE_REDUCCION_SEGUROS) == 0 && "AP".equals(bien.getRegimenSeguro()))
				{
					reduccionProporcionSeguroVida = OperacionesUtils.divide(OperacionesUtils.multiplica(getBaseReduccionSeguro(bien, reparto), SeguroVida.LIMITE_REDUCCION_SEGUROS, 12), getSumaBaseReduccionSeguroVida(bien), 12);
				}
				baseLiquidableGravadaExtranjero = OperacionesUtils.resta(baseLiquidableGravadaExtranjero, reduccionProporcionSeguroVida, 12);
			}			
			// Tiene reducciones
			else if (bien.hayReduccion())			  					
				baseLiquidableGravadaExtranjero = OperacionesUtils.resta(baseLiquidableGravadaExtranjero, getValorReduccionReparto(bien, reparto, bien.getReduccion().getConceptoReduccion()), 12);			

			
			// The reductions can exceed the attributed base. Clamping to zero keeps the deduction
			// from going negative.
			if (baseLiquidableGravadaExtranjero.compareTo(BigDecimal.ZERO) < 0)
				baseLiquidableGravadaExtranjero = BigDecimal.ZERO;			
			
			// El valor de la base sobre el ordenamiento interno debera tener en cuenta el porcentaje que le toca a la cuota integra
			// Este vendrá en funcion del tipo de calculo
			BigDecimal bLGExtranjeroSegunActivacion = OperacionesUtils.calculaPorcentaje(baseLiquidableGravadaExtranjero, (isCuotaTributariaTeorica() ? getTipoMedioEfectivo() : getTipoMedio()), 12);
											
			// La deduccion sera la menor cantidad entre este importe y lo realmente satisfecho
			if (bLGExtranjeroSegunActivacion.compareTo((BigDecimal) reparto.getImpuestoSatisfechoExtranjero(TipoReparto.TI)) < 0)
			{
				deduccion = bLGExtranjeroSegunActivacion;								
			}
		}
		
		return deduccion;
	}
	
	/**
	 * Obtiene la suma de las bases sobre las que se aplican las reducciones del seguro de vida 
	 * 
	 * @param bien
	 * @return
	 */
	private BigDecimal getSumaBaseReduccionSeguroVida(Bien bien)
	{
		// Sums the bases over every reparto of the policy, not only this interested party's.
		// Terrorism policies give zero.
		BigDecimal sumaBaseReduccionSeguroVida = BigDecimal.ZERO;
		if (bien.isBienSeguroVida() && !bien.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias())
		{
			for (Reparto r : bien.getRepartos())
			{
				sumaBaseReduccionSeguroVida = OperacionesUtils.suma(sumaBaseReduccionSeguroVida, getBaseReduccionSeguro(bien, r), 12);															
			}
		}
		
		return sumaBaseReduccionSeguroVida;
	}
	
	
	/**
	 * Obtiene el porcentaje a aplicar
	 * que no siempre es el mismo ya que depende si es real o teorico el calculo se debera
	 * relacionar siempre contra la base imponible real
	 * 
	 * @return
	 */
	BigDecimal getTipoMedio()
	{
		BigDecimal tipoMedio = null;
		BigDecimal baseLiquidableReal = obtenerBaseLiquidableReal();
		BigDecimal cuotaTributariaAjustada = obtenerCuotaTributariaAjustada();
		
		// The real counterpart: 12000 / 96000 gives 12.5. A zero base gives null.
		tipoMedio = 
			(baseLiquidableReal.compareTo(BigDecimal.ZERO) != 0 ? OperacionesUtils.truncarDecimales(OperacionesUtils.multiplica(OperacionesUtils.divide(cuotaTributariaAjustada,baseLiquidableReal,12),ValidadorComun.CIEN)) : null);			
		return tipoMedio;
	}

	/**
	 * Obtiene el importe ITPyAJD de los bienes
	 */
	public BigDecimal obtenerImporteITPyAJD()
	{
		// A good added through the caudal hereditario contributes its ITPyAJD prorated over each
		// título reparto: 3000 x 40000 / 100000 = 1200. A good added individually contributes the
		// whole amount. The total stays null when there are no such goods. getAdicionBienes() is
		// read for every good before its type is checked.
		BigDecimal importe = null;
		BigDecimal valor = null;
		for (Bien bien : getBienesInteresado())
		{
			valor = (bien.getAdicionBienes().getImporteITPyAJD() != null ? (BigDecimal) bien.getAdicionBienes().getImporteITPyAJD() : BigDecimal.ZERO);
			
			// Bienes sobre los que se ha pagado ITPyAJD y pasan por el caudal hereditario
			if (bien.isBienAdicionBienesCaudalHereditario())
			{
				// Obtengo el interesado
				try 
				{
					List<Reparto> repartos = getGestorDeclaraciones().getRepartosInteresado(bien, getInteresado());
					
					for (Reparto r : repartos) 
					{
						if (r.isRepartoTitulo()) 
						{
							importe = OperacionesUtils.suma(importe, OperacionesUtils.divide(OperacionesUtils.multiplica(valor, obtenerValorReparto(bien, r),12),bien.getValorNeto(),12),12);
						}
					}				
				}
				catch (ModeloComunException e) 
				{
				}				
			}
			// Bienes sobre los que se ha pagado ITPyAJD individualmente	
			else if (bien.isBienAdicionBienesIndividual())
			{
				importe = OperacionesUtils.suma(importe,valor, 12);
			}
		
		}
		
		return importe;
	}
	
	/**
	 * Obtiene el coeficiente multiplicador
	 * 
	 */
	BigDecimal getCoeficienteMultiplicador()
	{
		// A partial liquidation always reads tramo "1". An empty tramo outside a partial
		// liquidation, or a failed lookup, gives ONE.
		if (StringUtils.isNotEmpty(getInteresado().getContribuyente().getTramo()) || getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado())
		{
			try
			{
				return (BigDecimal) getLectorItemsSucesiones().getCoeficienteMultiplicador(
					getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado() ? "1" : getInteresado().getContribuyente().getTramo(), getInteresado().getContribuyente().getGrupoParentescoEntero());							
			}
			catch (ModeloComunException fnfe)
			{
			}
		}
		
		return BigDecimal.ONE;
	}
	
	/**
	 * Obtiene la reduccion perteneciente al conmcepto introducido
	 * la propiedad ya sea por parte de uno u otro reparto
	 * 
	 * @param concepto
	 * @return
	 */
	BigDecimal getReduccion(String concepto)
	{
		// Sums the per-reparto reductions of the concept, skipping accumulated donations. The
		// concept limit is then applied to the total. Errors are logged and the total reached so
		// far is kept, and a non-positive result gives zero.
		BigDecimal reduccion = BigDecimal.ZERO;
		
		BigDecimal valorReduccionReparto = null;
		String conceptoReduccionAplicada = null;
		
		try
		{
			// Los bienes
			List<Reparto> repartos = null;
			
			for (Bien b : getBienesInteresado())
			{
				// Si el bien es acumulacion de donaciones no calculo reduccion (esta se aplicara individualmente)
				if(!b.isBienAcumulacionDonaciones())
				{
					// Conseguimos sus repartos para recorrerlos 
					repartos = getGestorDeclaraciones().getRepartosSeparadosInteresado(b, getInteresado());
					// The flag is reset for each good so that the usufruct minorations inside
					// getValorReduccionReparto compare against every reparto of the good, whatever
					// an earlier theoretical pass left in the flag.
					setCalculoReduccionTeorica(Boolean.FALSE);
					
					for (Reparto r : repartos)
					{
						valorReduccionReparto = getValorReduccionReparto(b, r, concepto);						
						if (valorReduccionReparto != null)
						{
							reduccion = OperacionesUtils.suma(reduccion, valorReduccionReparto);																						
							conceptoReduccionAplicada = getConceptoReduccionAplicable(b, r.getConceptoAdquisicionTitulo());
						}
					}
				}
			}
			
			// Comprobamos que no se haya superado el limite dependiendo de la proporcion del reparto (solo para vivienda habitual)
			BigDecimal limiteReduccion = getLimiteReduccionSegunProporcionReparto(StringUtils.isNotEmpty(conceptoReduccionAplicada) && Reduccion.ConceptoReduccion.CH.equals(conceptoReduccionAplicada) ? conceptoReduccionAplicada : concepto, null);
			
			if (limiteReduccion != null && reduccion.compareTo(limiteReduccion) > 0)
				reduccion = limiteReduccion; 
		}
		catch (ModeloComunException mse)
		{				
			getLog().error("getReduccion: " + mse.getMessage());
		}
		catch (Exception e)
		{				
			getLog().error("getReduccion: " + e.getMessage());
		}
		
		return (reduccion != null && reduccion.compareTo(BigDecimal.ZERO) > 0 ? reduccion : BigDecimal.ZERO);
	}
	
	/**
	 * Obtiene la reduccion teorica segun el concepto
	 * 
	 * @param conceptoReduccion
	 * @return
	 */
	private BigDecimal getReduccionTeorica(String conceptoReduccion)
	{
		// For each reparto the larger of the real and theoretical values is taken. The limit
		// applied to the total uses the concept of the last reparto that added a value.
		BigDecimal reduccion = BigDecimal.ZERO;
		BigDecimal valorReduccion = null; 
		String conceptoReduccionAplicada = null;
		
		try
		{
			// Los repartos, los herederos, los bienes
			List<Reparto> repartos = null;
			
			getLog().info("[ getReduccionTeorica");
			
			for (Bien b : getBienesInteresado())
			{
				// Conseguimos sus repartos para recorrerlos 
				repartos = getGestorDeclaraciones().getRepartosSeparadosInteresado(b, getInteresado());
				for (Reparto r : repartos)
				{
					// The flag must be TRUE while the theoretical value is computed and FALSE
					// again before the real one, because both values reach getRepartosUsufructo
					// through obtenerValorReparto. When the loop ends the flag is left at FALSE.
					setCalculoReduccionTeorica(Boolean.TRUE);					
					BigDecimal valorReduccionTeoricaReparto = getValorReduccionTeoricaReparto(b, r, conceptoReduccion);
					
					setCalculoReduccionTeorica(Boolean.FALSE);
					BigDecimal valorReduccionReparto = getValorReduccionReparto(b, r, conceptoReduccion); 
							
					if (r.isRepartoAdjudicacion()) 
						getLog().info("getReduccionTeorica Grupo Bien: " + b.getGrupoBien() + " bien: " + b.getIdentificadorNumerico() + "   Val. Reduccion reparto: " + valorReduccionReparto + "   Val. Reduccion Teorica reparto: " + valorReduccionTeoricaReparto);
					
					// Se toma el mayor y se limita en el calculo global
					valorReduccion = OperacionesUtils.getMayorValor(valorReduccionReparto, valorReduccionTeoricaReparto);
					if (valorReduccion != null)
					{
						reduccion = OperacionesUtils.suma(reduccion, valorReduccion);																						
						conceptoReduccionAplicada = getConceptoReduccionAplicable(b,r.getConceptoAdquisicionTitulo());
					}
				}
			}
			
			getLog().info("getReduccionTeorica ]");
			
			// Comprobamos que no se haya superado el limite (solo para vivienda habitual)											
			BigDecimal limiteReduccion = getLimiteReduccionSegunProporcionReparto((StringUtils.isNotEmpty(conceptoReduccionAplicada) ? conceptoReduccionAplicada : conceptoReduccion), null);
			
			if (limiteReduccion != null && reduccion.compareTo(limiteReduccion) > 0)
				reduccion = limiteReduccion; 
		}
		catch (ModeloComunException mse)
		{				
		}
		
		return (reduccion.compareTo(BigDecimal.ZERO) > 0 ? reduccion : BigDecimal.ZERO);
	}
		
	/**
	 * Obtiene la reduccion para un reparto
	 * 
	 * @param bien
	 * @param reparto
	 * @param concepto
	 * @return
	 */
	private BigDecimal getValorReduccionReparto(Bien bien, Reparto reparto, String concepto)
	{	
		// Returns null for repartos that are not adjudicación, and callers skip a null value.
		return (reparto.isRepartoAdjudicacion() ? getValorReduccion(bien, reparto, concepto, false) : null);  					
	}
	
	/**
	 * Obtiene la reduccion teorica para un reparto
	 * 
	 * @param bien
	 * @param reparto
	 * @param conceptoReduccion
	 * @return
	 */
	private BigDecimal getValorReduccionTeoricaReparto(Bien bien, Reparto reparto, String conceptoReduccion) 
	{
		// Only NP adjudicación on full-ownership goods gets a theoretical value. Otherwise it
		// returns zero, so getMayorValor keeps the real value.
		BigDecimal valorReduccionTeoricaReparto = BigDecimal.ZERO;			
		// Solo para los adjudicatarios de nuda propiedad sobre bienes de pleno dominio
		if (reparto.isRepartoAdjudicacion() && "NP".equals(reparto.getConceptoAdquisicionAdjudicacion()) && Bien.TipoDerecho.PD.value().equals(bien.getDerecho()))
		{
			// No aplicaremos la reduccion teorica para bienes de acumulacion de donaciones
			valorReduccionTeoricaReparto = getValorReduccion(bien, reparto, conceptoReduccion, (bien.isBienAcumulacionDonaciones() ? false : true));
		}
		
		return valorReduccionTeoricaReparto;
	}
	
	/**
	 * Obtiene la reduccion del bien por concepto y reparto
	 *  
	 * @param bien
	 * @param reparto
	 * @param conceptoReduccion
	 * @param teorica
	 * @return
	 */
	private BigDecimal getValorReduccion(Bien bien, Reparto reparto, String conceptoReduccion, boolean teorica)
	{
		// Example: a base of 300000 times a proportion of 0.25 is 75000, and at 99% gives 74250. A
		// CH limit of 200000 scaled by 0.25 gives 50000, so the result is capped at 50000. Other
		// concepts use the limit unscaled.
		if (bien == null)
			return BigDecimal.ZERO;
		
		if (reparto == null)
			return BigDecimal.ZERO;
				
		if (StringUtils.isEmpty(conceptoReduccion))
			return BigDecimal.ZERO;
						
		BigDecimal reduccion = BigDecimal.ZERO;
		
		// Solo si el concepto coincide con el de la reduccion del bien
		if (bien.hayReduccion() && (conceptoReduccion.equals(bien.getReduccion().getConceptoReduccion())))
		{
			getLog().info("getValorReduccion (teorica: " + teorica + ") [ Grupo Bien: " + bien.getGrupoBien() + " bien: " + bien.getIdentificadorNumerico() + "   Concepto reducc: " + conceptoReduccion); 
			
			BigDecimal baseReduccion =  getBaseReduccion(bien, reparto, teorica);			
			if (baseReduccion != null)
			{
				BigDecimal porcentajeReduccion = getPorcentajeReduccion(bien, reparto);
				reduccion = OperacionesUtils.calculaPorcentaje(baseReduccion, porcentajeReduccion);
				
				getLog().info("getValorReduccion  (teorica: " + teorica + ") Porcentaje reducc.: " + porcentajeReduccion);
			}
			
			// Comprobamos que no se haya superado el limite
			String conceptoReduccionAplicada = getConceptoReduccionAplicable(bien, reparto.getConceptoAdquisicionTitulo());
			BigDecimal limiteReduccion = getLimiteReduccionSegunProporcionReparto((StringUtils.isNotEmpty(conceptoReduccionAplicada) ? conceptoReduccionAplicada : conceptoReduccion), getProporcionReparto(bien,reparto));
			if (limiteReduccion != null && reduccion.compareTo(limiteReduccion) > 0)
				reduccion = limiteReduccion; 			
			
			getLog().info("getValorReduccion  (teorica: " + teorica + ") Reduccion: " + reduccion + "    Base reducc.: " + baseReduccion + "   Concepto reducc. aplic.: " + conceptoReduccionAplicada + "   Limite reducc.: " + limiteReduccion + " ]"); 
		}
				
		return (reduccion.compareTo(BigDecimal.ZERO) > 0 ? reduccion : BigDecimal.ZERO);
	}
		
	/**
	 * Obtiene la base de la reduccion para un reparto
	 * 
	 * @param bien
	 * @param reparto
	 * @param teorica
	 * @return
	 */
	private BigDecimal getBaseReduccion(Bien bien, Reparto reparto, boolean teorica)
	{
		// The real base is the maximum base times the reparto proportion. The theoretical NP base
		// uses the AD assigned value instead. Theoretical accumulated donations keep the full
		// maximum base. A null maximum base gives null, which getValorReduccion treats as no
		// reduction.
		BigDecimal baseReduccion = BigDecimal.ZERO;
				
		// Si la reduccion es por EXPLOTACION DE AGRARIA...
		if (bien.hayReduccion() && Reduccion.ConceptoReduccion.EA.value().equals(bien.getReduccion().getConceptoReduccion()))
		{
			// Explotacion agraria de conyuge superstite segun el parentesco del interesado
			if (bien.getReduccion().isReduccionExplotacionAgrariaConyugeSuperstite() && !"CJ".equals(getInteresado().getContribuyente().getParentesco())
					&& !"UE".equals(getInteresado().getContribuyente().getParentesco()))
				return baseReduccion;
			
			// An agricultural reduction is zero for a life usufruct whose concept is neither PD
			// nor US.
			if (!"PD".equals(reparto.getConceptoAdquisicionAdjudicacion()) && !"US".equals(reparto.getConceptoAdquisicionAdjudicacion()) && reparto.isUsufructoAdjudicacionVitalicio())
				return baseReduccion;
		}
		
		baseReduccion = (BigDecimal) bien.getBaseReduccionMaxima();	
		
		BigDecimal baseReduccionMax = baseReduccion;
		
		// Existe base de reduccion
		if (baseReduccion != null)
		{
													
			// Si se debe usar la formula teorica la base de reduccion = al base de reduccion x importe asignado / 100 (porcentaje del reparto)
			// excepto para el caso particular de concepto->NP y bien no acumulacion de donaciones
			
			BigDecimal proporcionReparto = null; 
			BigDecimal repartoValorAsignado = null;
			
			if (teorica) 
			{				
				if ("NP".equals(reparto.getConceptoAdquisicionAdjudicacion()))
				{
					repartoValorAsignado = reparto.getValorAsignado(TipoReparto.AD);
					baseReduccion = OperacionesUtils.multiplica(baseReduccion, repartoValorAsignado, 12);
				}
				else if (!bien.isBienAcumulacionDonaciones())
				{
					proporcionReparto = getProporcionReparto(bien, reparto);					
					baseReduccion = OperacionesUtils.multiplica(baseReduccion, proporcionReparto, 12);
				}
			}
			else
			{
				proporcionReparto = getProporcionReparto(bien, reparto);									
				baseReduccion = OperacionesUtils.multiplica(baseReduccion, proporcionReparto, 12);
			}
			
			getLog().debug("getBaseReduccion (teorica: " + teorica + ") [ Base reduccion max.: " + baseReduccionMax + " \tProporcion reparto: " + proporcionReparto + "   Valor asignado(Reparto): " + repartoValorAsignado + " ]");
			getLog().info("getBaseReduccion (teorica: " + teorica + ") [ Base reduccion: " + baseReduccion + " ]");
			getLog().debug("getBaseReduccion (teorica: " + teorica + ") [ Grupo Bien : " + bien.getGrupoBien() + " bien: " + bien.getIdentificadorNumerico() + "   Concepto adquisicion adj. Reparto: " + reparto.getConceptoAdquisicionAdjudicacion() + "   Concepto reduccion: " + bien.getReduccion().getConceptoReduccion() + " ]");
			getLog().info("getBaseReduccion (teorica: " + teorica + ") [ Base reduccion x Proporcion reparto : " + OperacionesUtils.multiplica(baseReduccionMax, proporcionReparto, 12) + " ]");
		}				
		
		return baseReduccion;		
	}
	
	/**
	 * Obtiene el porcentaje de reduccion para un bien y el reparto asociado
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	public BigDecimal getPorcentajeReduccion(Bien bien, Reparto reparto)
	{
		// Para las reducciones canarias (vivienda habitual, actividad empresarial y participaciones en entidades) se comprueba
		// la compatibilidad con la reduccion canaria y, si no, con la estatal (y viceversa)
		if (bien.getReduccion().isReduccionViviendaHabitualCanarias())
		{
			if (getCalculosModelo660().isCompatibleReduccionViviendaHabitualCanaria(bien, getInteresado()) &&
					getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(),reparto.getConceptoAdquisicionTitulo()))
			{			
				return (BigDecimal) bien.getReduccion().getPorcentajeReduccion();
			}
			else if (getCalculosModelo660().isCompatibleReduccionViviendaHabitualEstatal(getInteresado()) &&
					getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), "HR",reparto.getConceptoAdquisicionTitulo()))
			{			
				return getLectorItemsSucesiones().getPorcentajeReduccionGeneral("HR");
			}
		}
		else if (bien.getReduccion().isReduccionViviendaHabitualEstatal())
		{
			if (getCalculosModelo660().isCompatibleReduccionViviendaHabitualEstatal(getInteresado()) &&
					getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), reparto.getConceptoAdquisicionTitulo()))
			{			
				return (BigDecimal) bien.getReduccion().getPorcentajeReduccion();
			}
			else if (getCalculosModelo660().isCompatibleReduccionViviendaHabitualCanaria(bien, getInteresado()) &&
					getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), "CH",reparto.getConceptoAdquisicionTitulo()))
			{			
				return getLectorItemsSucesiones().getPorcentajeReduccionGeneral("CH");
			}
		}
		else if (bien.getReduccion().isReduccionActividadEmpresarialCanarias())
		{
			if (getCalculosModelo660().isCompatibleReduccionActividadProfesionalCanaria(bien) &&
					getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), reparto.getConceptoAdquisicionTitulo()))
			{			
				// Si el parentesco es del regimen estatal se aplica el porcentaje general
				if (getCalculosModelo660().isParentescoActividadEmpresarialEstatal(getInteresado().getContribuyente().getParentesco()))
					return getLectorItemsSucesiones().getPorcentajeReduccionGeneral("AR");
				else
					return (BigDecimal) bien.getReduccion().getPorcentajeReduccion();
			}
			else if (getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), "AR",reparto.getConceptoAdquisicionTitulo()))
			{			
				return getLectorItemsSucesiones().getPorcentajeReduccionGeneral("AR");
			}
		}
		else if (bien.getReduccion().isReduccionActividadEmpresarialEstatal())
		{
			if (getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), reparto.getConceptoAdquisicionTitulo()))
			{			
				return (BigDecimal) bien.getReduccion().getPorcentajeReduccion();
			}
			else if (getCalculosModelo660().isCompatibleReduccionActividadProfesionalCanaria(bien) &&
					getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), "CA",reparto.getConceptoAdquisicionTitulo()))
			{			
				return getLectorItemsSucesiones().getPorcentajeReduccionGeneral("CA");
			}		
		}
		else if (bien.getReduccion().isReduccionParticipacionEntidadesCanarias())
		{
			if (getCalculosModelo660().isCompatibleReduccionParticipacionEntidadCanaria(bien) &&
					getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), reparto.getConceptoAdquisicionTitulo()))
			{			
				// Si el parentesco es del regimen estatal se aplica el porcentaje general
				if (getCalculosModelo660().isParentescoParticipacionEntidadesEstatal(getInteresado().getContribuyente().getParentesco()))
					return getLectorItemsSucesiones().getPorcentajeReduccionGeneral("PR");
				else
				 return (BigDecimal) bien.getReduccion().getPorcentajeReduccion();
			}
			else if (getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), "PR",reparto.getConceptoAdquisicionTitulo()))
			{			
				return getLectorItemsSucesiones().getPorcentajeReduccionGeneral("PR");
			}		
		}	
		else if (bien.getReduccion().isReduccionParticipacionEntidadesEstatal())
		{
			if (getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), reparto.getConceptoAdquisicionTitulo()))
			{			
				return (BigDecimal) bien.getReduccion().getPorcentajeReduccion();
			}
			if (getCalculosModelo660().isCompatibleReduccionParticipacionEntidadCanaria(bien) &&
				getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), "CP",reparto.getConceptoAdquisicionTitulo()))
			{			
				return getLectorItemsSucesiones().getPorcentajeReduccionGeneral("CP");
			}
		}
		else if (bien.getReduccion().isReduccionExplotacionForestal())
		{
			// The forestry reduction also needs FechaUtils to report the fixed date and the fecha
			// de devengo in order, and a non-empty derecho.
			if (getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), reparto.getConceptoAdquisicionTitulo()) &&
					FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("25/07/1995", "dd/MM/yyyy"), 
								  			  FechaUtils.getFechaDesdeString(getInteresado().getContribuyente().getFechaDevengo(), "dd/MM/yyyy")) && 
								  StringUtils.isNotEmpty(bien.getDerecho())
				)
			{			
				return (BigDecimal) bien.getReduccion().getPorcentajeReduccion();
			}
		}
		else if (bien.getReduccion().isReduccionBienesPatrimonioNatural())
		{
			if (getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), reparto.getConceptoAdquisicionTitulo()))
			{			
				return (BigDecimal) bien.getReduccion().getPorcentajeReduccion();
			}
		}
		else if (bien.getReduccion().isReduccionBienesInteresCultural())
		{
			if (getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), reparto.getConceptoAdquisicionTitulo()))
			{			
				return (BigDecimal) bien.getReduccion().getPorcentajeReduccion();
			}
		}
				
		return BigDecimal.ZERO; 
	}
				
	/**
	 * Obtiene el concepto de reduccion aplicable segun el caso
	 * 
	 * @param bien
	 * @param conceptoRepartoTitulo
	 * @return
	 */
	private String getConceptoReduccionAplicable(Bien bien, String conceptoRepartoTitulo)
	{
		// Only a CH reduction can be reported as HR. Any other concept is returned as the good's
		// own concept.
		if (Reduccion.ConceptoReduccion.CH.value().equals(bien.getReduccion().getConceptoReduccion()))
		{			
			// Caso particular si se solicita vivienda canaria y se ha heredado parte en general
			if (!getCalculosModelo660().isCompatibleReduccionViviendaHabitualCanaria(bien, getInteresado()) &&
					!getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), conceptoRepartoTitulo) &&
						getCalculosModelo660().isCompatibleReduccionViviendaHabitualEstatal(getInteresado()) &&
							 getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), Reduccion.ConceptoReduccion.PR.value()))
			{			
				return Reduccion.ConceptoReduccion.HR.value();
			}
			
			// Caso particular si se solicita vivienda general y se ha heredado parte en canaria
			if (Reduccion.ConceptoReduccion.HR.value().equals(bien.getReduccion().getConceptoReduccion()) &&
					!getCalculosModelo660().isCompatibleReduccionViviendaHabitualEstatal(getInteresado()) &&
					!getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), conceptoRepartoTitulo) &&
						getCalculosModelo660().isCompatibleReduccionViviendaHabitualCanaria(bien, getInteresado()) &&
							 getCalculosModelo660().isCompatibleReduccionParentescoTituloBienes(bien, getInteresado(), Reduccion.ConceptoReduccion.CP.value()))
			{			
				return Reduccion.ConceptoReduccion.CH.value();
			}
		}
					
		return bien.getReduccion().getConceptoReduccion(); 
	}
	
	/**
	 * Obtiene el limite de la reduccion para una proporcion de reparto
	 * 
	 * @param conceptoReduccion
	 * @param proporcionReparto
	 * @return
	 */
	private BigDecimal getLimiteReduccionSegunProporcionReparto(String conceptoReduccion, BigDecimal proporcionReparto)
	{
		// Limite de la reduccion segun el concepto
		BigDecimal limiteReduccion = null;
		// A failed lookup gives null, which callers take as no cap. The limit is scaled only for
		// CH when a proportion is given.
		try
		{
			limiteReduccion = getLectorItems660().getLimiteReduccionVivienda(conceptoReduccion);						
		}
		catch (ModeloComunException mce)
		{
		}
		
		// Si se indica una proporcion de reparto el limite se calcula sobre la proporcion
		// del reparto correspondiente
		return (limiteReduccion == null ? null : 
								  		  (proporcionReparto != null && Reduccion.ConceptoReduccion.CH.value().equals(conceptoReduccion)) ? // solo para vivienda habitual canaria
										  OperacionesUtils.multiplica(limiteReduccion, proporcionReparto, 12) : 
										  limiteReduccion);				

	}
	 	
	/**
	 * Se obtiene la suma de los bienes de pleno dominio 
	 * 
	 * @return
	 */
	BigDecimal obtenerSumaBienesPlenoDominio() 
	{ 
		// Adds the full-ownership value of NP shares on summed groups and subtracts it on groups K
		// and L. A negative total is returned as zero.
		BigDecimal sumaBienesPlenoDominio = BigDecimal.ZERO;
		
		List<Reparto> repartos = null;	
		BigDecimal valorGravadoPleno = null;
		
		for (Bien b : getBienesInteresado())
		{
			if (isBienAdjudicadoInteresadoSuma(b.getGrupoBien(), getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado(), true))
			{
				// Conseguimos sus repartos para recorrerlos 
				try
				{
					repartos = getGestorDeclaraciones().getRepartosSeparadosInteresado(b, getInteresado());
					
					for (Reparto r : repartos)
					{
						valorGravadoPleno = getValorGravadoPleno(b,r);
						if (valorGravadoPleno != null)
							sumaBienesPlenoDominio = OperacionesUtils.suma(sumaBienesPlenoDominio, valorGravadoPleno);
					}
				}
				catch (ModeloComunException mce)
				{					
				}
			}					
			// Totales
			else if(isBienAdjudicadoInteresadoResta(b.getGrupoBien(), getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado()))
			{
				try
				{
					repartos = getGestorDeclaraciones().getRepartosSeparadosInteresado(b, getInteresado());
					for (Reparto r : repartos)
					{
						valorGravadoPleno = getValorGravadoPleno(b,r);
						if (valorGravadoPleno != null)
							sumaBienesPlenoDominio = OperacionesUtils.resta(sumaBienesPlenoDominio, valorGravadoPleno);
					}
				}
				catch (ModeloComunException mce)
				{					
				}
					
			}
		}		
		return (sumaBienesPlenoDominio.compareTo(BigDecimal.ZERO) > 0 ? sumaBienesPlenoDominio : BigDecimal.ZERO);
	}

	/**
	 * Suma los bienes inmuebles de nuda propiedad recibidos.
	 * 
	 * @return
	 */
	BigDecimal obtenerSumaBienesNudaPropiedad()
	{
		// Same rule for the bare-ownership value, with the same clamp to zero.
		BigDecimal sumaBienesNudaPropiedad = BigDecimal.ZERO;
		
		List<Reparto> repartos = null;
		BigDecimal valorNudaPropiedad = null;
		
		for (Bien b : getBienesInteresado())
		{
			if (isBienAdjudicadoInteresadoSuma(b.getGrupoBien(), getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado(), true))
			{
				// Conseguimos sus repartos para recorrerlos 
				try
				{
					repartos = getGestorDeclaraciones().getRepartosSeparadosInteresado(b, getInteresado());
					for (Reparto r : repartos)
					{						
						valorNudaPropiedad = getValorNudaPropiedad(b, r);
						if (valorNudaPropiedad != null)
							sumaBienesNudaPropiedad = OperacionesUtils.suma(sumaBienesNudaPropiedad, valorNudaPropiedad);
					}
				}
				catch (ModeloComunException mce) { }
			}
			else if (isBienAdjudicadoInteresadoResta(b.getGrupoBien(), getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado()))
			{
				try
				{
					repartos = getGestorDeclaraciones().getRepartosSeparadosInteresado(b, getInteresado());
					for (Reparto r : repartos)
					{						
						valorNudaPropiedad = getValorNudaPropiedad(b, r);
						if (valorNudaPropiedad != null)
							sumaBienesNudaPropiedad = OperacionesUtils.resta(sumaBienesNudaPropiedad, valorNudaPropiedad);
					}
				}
				catch (ModeloComunException mce) { }
			}
		}
		
		return (sumaBienesNudaPropiedad.compareTo(BigDecimal.ZERO) > 0 ? sumaBienesNudaPropiedad : BigDecimal.ZERO);
	}
	
	/**
	 * Obtiene el valor de acumulacion de donaciones
	 * 
	 * @return
	 */
	BigDecimal obtenerValorAcumulacionDonaciones()
	{
		// A partial liquidation returns null here, not zero.
		BigDecimal valorAcumulacionDonaciones = BigDecimal.ZERO;
		
		// Si es liquidacion parcial no existen donaciones
		if (getInteresado().getDatosLiquidacion660().isLiquidacionParcialInteresado())
			return null;
		
		for (Bien b : getBienesInteresado())
		{
			// Bien perteneciente a acumulacion de donaciones
			if (b.isBienAcumulacionDonaciones())
			{
				valorAcumulacionDonaciones = OperacionesUtils.suma(valorAcumulacionDonaciones, obtenerValorGravado(b, TipoReparto.TI));
			}
		}

		return valorAcumulacionDonaciones;
	}
	
	/**
	 * Obtiene el valor de los bienes exentos por Convenios Internacionales
	 * 
	 * @return
	 */
	BigDecimal obtenerValorBienesDerechosExentosPorConveniosInternacionales()
	{
		// Only TI repartos count toward treaty exemptions.
		BigDecimal valorBienesDerechos = BigDecimal.ZERO;
		
		// Se recorren los repartos de tipo TI del interesado
		List<Reparto> repartos = null;
		for (Bien b : getBienesInteresado())
		{
			try
			{										
				// Conseguimos sus repartos para recorrerlos 
				repartos = getGestorDeclaraciones().getRepartosSeparadosInteresadoPorTipo(b, getInteresado(), Reparto.TipoReparto.TI);
				for (Reparto r : repartos)						
					valorBienesDerechos =  OperacionesUtils.suma(valorBienesDerechos, getValorExencionConvenios(b,r));
			}
			catch (ModeloComunException mce)
			{
			}
		}
		
		return valorBienesDerechos;
	}
	
	/**
	 * Comprueba si el concepto es sumable en la participacion en el caudal hereditario
	 * 
	 * @param grupo grupo de bien
	 * @param liquidacionParcial si es liquidacion parcial para un interesado
	 * @param bienesAfectos si los bienes afectos se incluyen o no
	 */
	boolean isBienAdjudicadoInteresadoSuma(String grupo, boolean liquidacionParcial, boolean bienesAfectos)
	{
		// Los grupos C2U y C2R solo se incluyen si se indica que se incluyen los bienes afectos
		Bien.GrupoBien grupoBien = Bien.GrupoBien.fromValue(grupo);
		
		// Groups C2U and C2R count only when bienesAfectos is true. Outside a partial liquidation
		// groups J, M1 and M2 are added.
		boolean bienAdjudicadoSuma = Bien.GrupoBien.A.equals(grupoBien) || Bien.GrupoBien.B.equals(grupoBien) || Bien.GrupoBien.C1.equals(grupoBien) || 
									 (bienesAfectos && (Bien.GrupoBien.C2U.equals(grupoBien) || Bien.GrupoBien.C2R.equals(grupoBien))) || Bien.GrupoBien.D.equals(grupoBien) || Bien.GrupoBien.E1.equals(grupoBien) || 
									 Bien.GrupoBien.E2.equals(grupoBien) || Bien.GrupoBien.F1.equals(grupoBien) || Bien.GrupoBien.F2.equals(grupoBien) || Bien.GrupoBien.G.equals(grupoBien) || Bien.GrupoBien.H.equals(grupoBien); 
		
		// Si no es parcial se incluyen ademas los grupos J, M1 y M2
		return (liquidacionParcial ? bienAdjudicadoSuma : (bienAdjudicadoSuma || Bien.GrupoBien.J.equals(grupoBien)  || Bien.GrupoBien.M1.equals(grupoBien) || Bien.GrupoBien.M2.equals(grupoBien)));
	}
		
	/**
	 * Comprueba si el concepto es para restar en la participacion en el caudal hereditario
	 * 
	 * @param grupo
	 * @param liquidacionParcial si es liquidacion parcial para un interesado
	 * @return
	 */
	private boolean isBienAdjudicadoInteresadoResta(String grupo, boolean liquidacionParcial)
	{
		Bien.GrupoBien grupoBien = Bien.GrupoBien.fromValue(grupo);
		// A partial liquidation never subtracts anything. Otherwise only groups K and L are
		// subtracted.
		return (liquidacionParcial ? false : (Bien.GrupoBien.K.equals(grupoBien) || Bien.GrupoBien.L.equals(grupoBien)));
	}
	
	/**
	 * Obtiene el valor gravado del bien y reparto en cuestion
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	BigDecimal getValorGravado(Bien bien, Reparto reparto)
	{ 
		BigDecimal valorGravado = null;
		
		if (reparto.getTipoReparto() != null)
		{	
			getLog().info("getValorGravado [Grupo Bien: " + bien.getGrupoBien() + " bien: " + bien.getIdentificadorNumerico() + "    Reparto: " + (reparto.isRepartoTitulo() ? reparto.getConceptoAdquisicionTitulo(): reparto.getConceptoAdquisicionAdjudicacion()) + 
						  "   Val. asignado: " + reparto.getValorAsignado(reparto.getTipoReparto()) + "    Val. exencion: " + getValorExencion(bien,reparto) + " ]");
			// Returns null when the reparto has no tipo.
			valorGravado = OperacionesUtils.resta(obtenerValorReparto(bien, reparto), getValorExencion(bien,reparto), 12);
		}
		
		return valorGravado;
	}

	/**
	 * Obtiene el valor gravado para un bien y tipo reparto
	 * 
	 * @param bien
	 * @param tipoReparto
	 * @return
	 */
	private BigDecimal obtenerValorGravado(Bien bien, TipoReparto tipoReparto)
	{
		// A null tipoReparto adds every reparto. A failed reparto lookup leaves the amount summed
		// so far.
		BigDecimal valorGravado = BigDecimal.ZERO;
		
		try
		{	
			getLog().info("obtenerValorGravado [Grupo Bien: " + bien.getGrupoBien() + " bien: " + bien.getIdentificadorNumerico() + "    Núm. repartos: " + bien.getRepartos().size() + " ]");
			
			List<Reparto> repartos = getGestorDeclaraciones().getRepartosSeparadosInteresado(bien, getInteresado());
			
			getLog().info("obtenerValorGravado [Interesado: " + getInteresado().getContribuyente().getPersona().getDatosPersonales().getNif() + "    Núm. repartos separados: " + repartos.size() + " ]");
								
			for (Reparto r : repartos)
			{
				getLog().debug("obtenerValorGravado [Tipo reparto: " + r.getTipoReparto() + " ]");
				
				if (tipoReparto != null)
				{ 	
					if (tipoReparto.equals(r.getTipoReparto())) 
					{
						valorGravado =  OperacionesUtils.suma(valorGravado, valorGravado(bien, r), 12);
					}
				}
				else
				{
					valorGravado = OperacionesUtils.suma(valorGravado, valorGravado(bien, r), 12);
				}
				
				getLog().debug("obtenerValorGravado [Valor gravado: " + valorGravado + " ]");
			}
		}
		catch (ModeloComunException mce)
		{				
		}
	
		return valorGravado;
	}
	
	/**
	 * Obtiene el valor gravado para un reparto en particular considerando el valor por defecto
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	private BigDecimal valorGravado(Bien bien, Reparto reparto)
	{
		BigDecimal valor = getValorGravado(bien, reparto);
		return (valor == null ? BigDecimal.ZERO : valor);
	}
	
	/**
	 * Obtiene el valor gravado de pleno dominio ya que las reducciones no quitan el derecho a las demas
	 * aunque la suma de las bases sea teoricamente superior al importe neto
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	private BigDecimal getValorGravadoPleno(Bien bien, Reparto reparto)
	{
		return OperacionesUtils.resta(getValorPlenoDominio(bien, reparto), getValorExencionPleno(bien, reparto), 12);
	}
	
	/**
	 * Obtiene el valor exento del pleno dominio ya que las reducciones no quitan el derecho a las demas
	 * aunque la suma de las bases sea teoricamente superior al importe neto
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	private BigDecimal getValorExencionPleno(Bien bien, Reparto reparto)
	{
		// Exempt value of the full ownership: 50000 x 20000 / 100000 = 10000. A transitional
		// policy for a compatible parentesco replaces this with valor neto, capped at
		// LIMITE_EXENCION_SEGUROS.
		BigDecimal valorExencionPleno = BigDecimal.ZERO;
		
		BigDecimal baseExencion = obtenerBaseExencion(bien);
		BigDecimal valorNeto = bien.getValorNeto();
				
		if (baseExencion != null && valorNeto != null)
		{
			// Si tiene valor de pleno dominio
			BigDecimal valorPlenoDominio = getValorPlenoDominio(bien, reparto);
			if (valorPlenoDominio != null)
				valorExencionPleno = OperacionesUtils.multiplica(valorPlenoDominio, OperacionesUtils.divide(baseExencion, valorNeto, 12), 12);
		}
						
		// Bien seguro de vida + regimen transitorio + Interesado compatible exencion + Fecha contratacion anterior 19-01-87
		// El valor exento es el valor neto limitado al limite de exencion
		if (bien.isBienSeguroVida() && bien.getSeguroVida().getBonificacion().getRegimenDisposicionTransitoria() && 
			FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(bien.getSeguroVida().getFechaContratacion(), "dd/MM/yyyy"), FechaUtils.getFechaDesdeString("19/01/1987", "dd/MM/yyyy"),false) && 
		   getCalculosModelo660().isParentescoCompatibleExencion(getInteresado().getContribuyente().getParentesco()))
		{						
			valorExencionPleno = (valorNeto != null && valorNeto.compareTo(SeguroVida.LIMITE_EXENCION_SEGUROS) > 0 ? SeguroVida.LIMITE_EXENCION_SEGUROS : valorNeto);			   						   														  			
		}
		
		getLog().info("getValorExencionPleno [Base exencion: " + baseExencion + "   Valor exencion pleno: " + valorExencionPleno + " ]");
		
		return valorExencionPleno;
	}
	
	/**
	 * Obtiene el valor de la exencion por reparto
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	public BigDecimal getValorExencion(Bien bien, Reparto reparto)
	{
		// Only título repartos are exempt. Proportional example: 50000 x 20000 / 100000 = 10000. A
		// policy outside the transitional case gives null.
		BigDecimal valorExencion = null;
		
		// Conseguimos el valor exento proporcionalmente al valor del bien
		// Solo para los repartos por titulo
		if (reparto.isRepartoTitulo())
		{
			BigDecimal valorNeto = bien.getValorNeto();
			BigDecimal baseExencion = null;
			getLog().info("Grupo Bien: " + bien.getGrupoBien() + " bien: " + bien.getIdentificadorNumerico() + "  Valor neto: " + valorNeto);
			
			
			// Si es seguro 
			if (bien.isBienSeguroVida())
			{										
				// Seguros de vida regimen transitorio + Interesado compatible reduccion + Fecha contratacion anterior 19-01-87
				if (existeSeguroVidaRegimenTransitorioInteresado(getInteresado()) && 
					FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(bien.getSeguroVida().getFechaContratacion(), "dd/MM/yyyy"), FechaUtils.getFechaDesdeString("19/01/1987", "dd/MM/yyyy"),false) && 
					getCalculosModelo660().isParentescoCompatibleReduccionSeguroVida(getInteresado().getContribuyente().getParentesco()))
				{	
					valorExencion = (valorNeto != null && valorNeto.compareTo(SeguroVida.LIMITE_EXENCION_SEGUROS) > 0 ? SeguroVida.LIMITE_EXENCION_SEGUROS : valorNeto);						// teniendo en cuenta el tope exento
				}										
			}
			else
			{
				// En otros casos se trata de una proporcion
				baseExencion = obtenerBaseExencion(bien);
				
				getLog().info("Base exencion: " + baseExencion);
				
				// Solo si hay valor de la base exenta
				if (baseExencion != null && valorNeto != null)
				{																		
					BigDecimal valor = obtenerValorReparto(bien, reparto);
										
					if (valor != null)
						valorExencion = OperacionesUtils.divide(OperacionesUtils.multiplica(valor, baseExencion, 12), valorNeto, 12);
				}
			}
		}
		
		getLog().info("Valor exencion: " + valorExencion);
		
		return valorExencion; 
	}

	/**
	 * Obtiene el valor de la exencion de convenios para un bien y reparto en particular
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	BigDecimal getValorExencionConvenios(Bien bien, Reparto reparto)
	{
		// Es necesario que el bien tenga exencion con tipo "CE" Convenios Internacionales
		BigDecimal valorExencionConvenios = null;
		
		// Only exemptions of type CE count. NP repartos on full-ownership goods use the
		// full-ownership value as the share.
		BigDecimal baseExencion = null;
		BigDecimal valorNeto = null;
		
		if (bien.hayExencion())
		{ 
			baseExencion = obtenerBaseExencion(bien);
			valorNeto = bien.getValorNeto();
						
			if (baseExencion != null && valorNeto != null)
			{
				if ("CE".equals(bien.getExencion().getTipoExencion()))
				{
					BigDecimal valorPlenoDominio = getValorPlenoDominio(bien, reparto);
										
					BigDecimal valorReparto = null;
					
					if ("NP".equals(reparto.getConceptoAdquisicionTitulo()) && Bien.TipoDerecho.PD.value().equals(bien.getDerecho())) 
					{
						if (valorPlenoDominio != null)
							valorExencionConvenios = OperacionesUtils.divide(OperacionesUtils.multiplica(valorPlenoDominio, baseExencion, 12), valorNeto, 12);						
					}
					else
					{
						// Se calcula el valor exento proporcional al valor neto y relacionado con el valor del reparto
						valorReparto = obtenerValorReparto(bien, reparto);
						if (valorReparto != null)
							valorExencionConvenios = OperacionesUtils.divide(OperacionesUtils.multiplica(valorReparto, baseExencion, 12), valorNeto, 12);
					}
				}
			}
		}
		
		return valorExencionConvenios;
	}
	
	/**
	 * Obtiene la base exenta del bien
	 * 
	 * @param bien
	 * @return
	 */
	private BigDecimal obtenerBaseExencion(Bien bien)
	{
		// The exempt base is capped at valor neto, so 120000 against a neto of 100000 gives
		// 100000.
		BigDecimal baseExencion = (BigDecimal) bien.getExencion().getBaseExencion(); 
		BigDecimal valorNeto = null;
						
		if (baseExencion != null)
		{ 		
			valorNeto = bien.getValorNeto();
			if (valorNeto != null && baseExencion.compareTo(valorNeto) > 0)
			{
				baseExencion = valorNeto;
			}
		}
		
		return baseExencion;
	}
	
	/**
	 * Obtiene el valor del pleno dominio del bien y reparto en particular
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	private  BigDecimal getValorPlenoDominio(Bien bien, Reparto reparto)
	{		
		// Non-zero only for NP título repartos on full-ownership goods.
		BigDecimal valorPlenoDominio = null; 
		
		// Solo para repartos por titulo de nuda propiedad sobre bienes de pleno dominio
		if (reparto.isRepartoTitulo() && Bien.TipoDerecho.PD.value().equals(bien.getDerecho()) && "NP".equals(reparto.getConceptoAdquisicionTitulo()))		   
		{				
			valorPlenoDominio = obtenerValorPlenoDominio(bien, reparto); 		   
			getLog().info("getValorPlenoDominio [Valor pleno dominio: " + valorPlenoDominio + "   Bien: " + bien.getGrupoBien() + "   Reparto: " + reparto.getTipoReparto()   + " ]" );
		}
		
		return (valorPlenoDominio != null ? valorPlenoDominio : BigDecimal.ZERO);
	}
	
	/**
	 * Obtiene el valor de la nuda propiedad
	 * 
	 * @param bien el bien
	 * @param reparto el reparto
	 * @return
	 */
	private BigDecimal getValorNudaPropiedad(Bien bien, Reparto reparto)
	{
		BigDecimal valorNudaPropiedad = BigDecimal.ZERO;
		
		// Solo para repartos por titulo de nuda propiedad sobre bienes de pleno dominio
		if (reparto.isRepartoTitulo() && Bien.TipoDerecho.PD.value().equals(bien.getDerecho()) && "NP".equals(reparto.getConceptoAdquisicionTitulo()))		
		{
			valorNudaPropiedad = OperacionesUtils.resta(obtenerValorReparto(bien, reparto), getValorExencion(bien, reparto), 12);
			getLog().info("getValorNudaPropiedad [ Valor nuda propiedad: " + valorNudaPropiedad + " ]");
		}
		else
			getLog().info("getValorNudaPropiedad [ Valor nuda propiedad: 0 ]");
		
		return valorNudaPropiedad;
	}
	
	/**
	 * Obtiene el valor del pleno dominio
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	private BigDecimal obtenerValorPlenoDominio(Bien bien, Reparto reparto)
	{
		// A null assigned value gives null, and a null valor neto stays null.
		BigDecimal plenoDominio = null;
									
		BigDecimal porcentajeAsignado = reparto.getValorAsignado(reparto.getTipoReparto());
		if (porcentajeAsignado == null)
			return null;		
								
		plenoDominio = bien.getValorNeto();
		if (plenoDominio != null)
			plenoDominio = OperacionesUtils.multiplica(plenoDominio, porcentajeAsignado, 12);
							
		return plenoDominio;
	}
	
	/**
	 * Obtiene el valor imputado a un reparto desde el bien en sucesiones
	 * haciendo las minoraciones oportunas
	 * 
	 * @param bien
	 * @param reparto
	 * @return
	 */
	public BigDecimal obtenerValorReparto(Bien bien, Reparto reparto)
	{ 
		// Returns the value charged to one reparto: valor neto times the assigned value, then
		// reduced according to the acquisition concept. Worked with percentage shares and a share
		// of 100000: NP with a largest usufruct of 60 gives 100000 - 60000 = 40000. NP with no
		// usufruct and a largest uso-habitacion of 20 gives 100000 - 100000 x 0.75 x 20% = 85000.
		// US with computo 70 and uso-habitacion 20 gives 70000 - 15000 = 55000. UH with computo 30
		// gives 100000 x 0.75 x 30% = 22500. Repartos that are neither título nor adjudicación
		// return zero.
		BigDecimal valorReparto = BigDecimal.ZERO;
		
		BigDecimal porcentajeAsignado = null;
		BigDecimal valorNeto = null;
								
		// Solo para repartos por titulo o por adjudicacion
		if (reparto.isRepartoTitulo() || reparto.isRepartoAdjudicacion())
		{
			porcentajeAsignado = reparto.getValorAsignado(reparto.getTipoReparto());							
			// A negative assigned value gives a zero share, never a negative one.
			if (porcentajeAsignado.compareTo(BigDecimal.ZERO) < 0)
				return valorReparto;
				
			// Valor neto del bien por el porcentaje asignado
			valorNeto = bien.getValorNeto();
			getLog().info("obtenerValorReparto [Grupo bien: " + bien.getGrupoBien() + " bien: " + bien.getIdentificadorNumerico() + "   V. neto: " + valorNeto + "    Porc. asignado: " + 
																									 porcentajeAsignado + "   Tipo reparto: " + reparto.getTipoReparto() + " ]");
									
			if (valorNeto != null)
				valorReparto = OperacionesUtils.multiplica(valorNeto, porcentajeAsignado, 12);										

			// Dependiendo del derecho se minora la propiedad por mayor usufructuario o viceversa
			BigDecimal minoracion = BigDecimal.ZERO;		
			// Tipo de derecho propiedad -> minora beneficiario usufructo mayor
			if ("NP".equals(reparto.getConceptoAdquisicion(reparto.getTipoReparto())))			
			{
				// Usufruct takes priority. Uso-habitacion reduces an NP share only when no US
				// reparto with a positive computo exists.
				if (obtenerMayorUsufructo(bien, reparto.getTipoReparto()).compareTo(BigDecimal.ZERO) > 0)
				{
					minoracion = OperacionesUtils.calculaPorcentaje(valorReparto, obtenerMayorUsufructo(bien, reparto.getTipoReparto()), 12);
				}
				else if (obtenerMayorDerechoUsoHabitacion(bien, reparto.getTipoReparto()).compareTo(BigDecimal.ZERO) > 0)
				{					
					minoracion = OperacionesUtils.calculaPorcentaje(OperacionesUtils.multiplica(valorReparto, FACTOR_CALCULO_MINORACION_REPARTO_USUFRUCTO_Y_USO_HABITACION, 12), obtenerMayorDerechoUsoHabitacion(bien, reparto.getTipoReparto()), 12);
				}
				
				getLog().info("obtenerValorReparto [Reparto: NP  Grupo bien: " + bien.getGrupoBien() + " bien: " + bien.getIdentificadorNumerico() + "  Val. reparto: " + valorReparto + "   Minoracion: " + minoracion);
				
				valorReparto = OperacionesUtils.resta(valorReparto, minoracion, 12);
			}
			// Tipo de derecho usufructo -> minora el mayor derecho de uso y habitacion
			else if ("US".equals(reparto.getConceptoAdquisicion(reparto.getTipoReparto())))			
			{
				// The minoration is taken from the share before the computo is applied. The value
				// is then scaled by the computo, and it drops to zero when the minoration is
				// larger than it.
				minoracion = OperacionesUtils.calculaPorcentaje(OperacionesUtils.multiplica(valorReparto, FACTOR_CALCULO_MINORACION_REPARTO_USUFRUCTO_Y_USO_HABITACION, 12), obtenerMayorDerechoUsoHabitacion(bien, reparto.getTipoReparto()), 12);
				valorReparto = OperacionesUtils.calculaPorcentaje(valorReparto, reparto.getComputo(reparto.getTipoReparto()), 12);								
				valorReparto = (valorReparto != null && minoracion.compareTo(valorReparto) <= 0 ? OperacionesUtils.resta(valorReparto, minoracion, 12) : BigDecimal.ZERO);
			}
			// Derechos de uso y habitacion
			else if ("UH".equals(reparto.getConceptoAdquisicion(reparto.getTipoReparto())))			
			{
				valorReparto = OperacionesUtils.calculaPorcentaje(OperacionesUtils.multiplica(valorReparto, FACTOR_CALCULO_MINORACION_REPARTO_USUFRUCTO_Y_USO_HABITACION, 12), reparto.getComputo(reparto.getTipoReparto()), 12);								
			}
		}

		return valorReparto;
	}	
			
	/**
	 * Obtiene el mayor usufructuario del bien
	 * Si hay calculo teorico los usufructuarios a comparar seran el total de herederos del bien
	 * Si es real solo los relativos al interesado
	 * 
	 * @param bien
	 * @param tipoReparto
	 * @return
	 */
	public BigDecimal obtenerMayorUsufructo(Bien bien, TipoReparto tipoReparto)
	{ 
		// Returns the largest computo among the US repartos chosen by getRepartosUsufructo.
		// Successive usufructs are looked at only when at least one US reparto was found and the
		// good flags them. Their computo at the causante's date of death replaces the maximum only
		// if it is larger. Any exception, including a null list, returns the maximum found so far,
		// which is zero if nothing was found.
		BigDecimal mayorUsufructo = BigDecimal.ZERO;
		
		boolean hayUsufructo = false;
		
		try
		{	
			if (tipoReparto != null)
			{
				List<Reparto> repartos = getRepartosUsufructo(bien, tipoReparto);
						
				for (Reparto r : repartos)
				{									
					// Tipo de derecho usufructo
					if ("US".equals(r.getConceptoAdquisicion(tipoReparto)))
					{
						// Hubo realmente usufructuarios
						hayUsufructo = true;
						
						// Debe existir un valor y se comprobara el mayor						
						BigDecimal computo = r.getComputo(r.getTipoReparto()); 
						if (computo != null && computo.compareTo(mayorUsufructo) > 0)
							mayorUsufructo = computo; 
					}				
				}
			}
			
			getLog().info("obtenerMayorUsufructo [mayorUsufructo: " + mayorUsufructo + " ]");
			
			// Revisamos si ha sido asignado algun usufructuario sucesivo
			if (!hayUsufructo  || !bien.getUsufructosSucesivos())
				return mayorUsufructo;			
			
			// Hay usufructos sucesivos: se toma el mayor valor a fecha del fallecimiento
			BigDecimal computoUsufructoSucesivos = new BigDecimal(bien.getComputoUsufructoSucesivo(getDeclaracion().getCausante().getDatosPersonales().getFechaFallecimiento()));
			return (computoUsufructoSucesivos.compareTo(mayorUsufructo) > 0 ? computoUsufructoSucesivos : mayorUsufructo);						
		}
		catch (Exception e)
		{
			return mayorUsufructo;
		}						
	}
	
	/**
	 * Obtiene el mayor derecho de uso y/o habitación del bien
	 * Si hay calculo teorico, los usufructuarios a comparar seran el total de herederos del bien
	 * Si es real, solo los relativos al interesado
	 * 
	 * @param bien el bien
	 * @param tipoReparto
	 * @return el mayor derecho de uso y/o habitacion
	 */
	public BigDecimal obtenerMayorDerechoUsoHabitacion(Bien bien, TipoReparto tipoReparto)
	{ 
		// Same scan for UH repartos, without successive rights. An exception is swallowed and the
		// maximum found so far is returned.
		BigDecimal mayorDerechoUsoHabitacion = BigDecimal.ZERO;
				
		try
		{				
			if (tipoReparto != null)
			{
				List<Reparto> repartos = getRepartosUsufructo(bien, tipoReparto);
						
				for (Reparto r : repartos)									
				{					
					// Tipo de derecho Uso y habitación
					if ("UH".equals(r.getConceptoAdquisicion(tipoReparto)))
					{					
						// Debe existir un valor y se comprobara el mayor						
						BigDecimal computo = r.getComputo(r.getTipoReparto()); 
						if (computo != null && computo.compareTo(mayorDerechoUsoHabitacion) > 0)
							mayorDerechoUsoHabitacion = computo; 
					}				
				}
			}			
		}
		catch (Exception e)
		{
			 
		}		  		
		
		getLog().info("obtenerMayorDerechoUsoHabitacion [mayorDerechoUsoHabitacion: " + mayorDerechoUsoHabitacion + " ]");
		
		return mayorDerechoUsoHabitacion;
	}
	
	/**
	 * Obtiene la lista de repartos por usufructo
	 * 
	 * @param bien bien
	 * @param tipoReparto a buscar TI ó AD
	 * @return
	 */
	private List<Reparto> getRepartosUsufructo(Bien bien, TipoReparto tipoReparto)
	{
		try
		{
			// calculoReduccionTeorica chooses where the repartos come from. With TRUE, only the
			// interested party's repartos are used, read from the gestor and not filtered by
			// tipoReparto. With null or FALSE, every reparto of the good of the given type is
			// used. getReduccion and getReduccionTeorica set the flag before they reach
			// obtenerValorReparto, so obtenerMayorUsufructo and obtenerMayorDerechoUsoHabitacion
			// can give different maxima depending on which path set the flag last. A failed lookup
			// returns null.
			return (getCalculoReduccionTeorica() == null ? bien.getRepartosSeparadosBien(tipoReparto) : (getCalculoReduccionTeorica().booleanValue() ? getGestorDeclaraciones().getRepartosSeparadosInteresado(bien, getInteresado()) : bien.getRepartosSeparadosBien(tipoReparto)));		
		}
		catch (ModeloComunException mce)
		{							
		} 
		
		return null;
	}

	/**
	 * Obtiene los bienes afectos a una actividad
	 * 
	 * @param bien
	 * @return
	 * @throws ModeloComunException
	 */
	public List<Bien> getBienesAfectosActividad(Bien bien)
	throws ModeloComunException	
	{
		return getBienesAfectosActividad(getBienesInteresado(), bien);
	}
	
	/**
	 * Obtiene los bienes afectos a una actividad
	 * 
	 * @param listaBienes
	 * @param bien
	 * @return
	 * @throws ModeloComunException
	 */
	public List<Bien> getBienesAfectosActividad(List<Bien> listaBienes, Bien bien)
	throws ModeloComunException	
	{
		if (listaBienes == null || bien == null)
			throw new ModeloComunException("No existe bien o lista de bienes para localizar afectos"); 
		
		if (!bien.isBienActividadEmpresarialProfesional())
			throw new ModeloComunException("El bien no es una actividad empresarial");
		
		List<Bien> lista = new ArrayList<Bien>();
		
		String bienActividad = null;
		
		for (Bien b : listaBienes)
		{
			if (b.isBienInmuebleAfecto())
			{
				bienActividad = (b.isBienInmuebleUrbano() ? b.getInmuebleUrbano().getActividadAfecto() : b.getInmuebleRustico().getActividadAfecto());						
				 
				// An afecto good matches on tipo, descripcion and epigrafe IAE joined by "-" and
				// trimmed. Copies are returned, and a good whose copy fails is left out.
				if (bienActividad.equals((bien.getTipoBien() + "-" + bien.getDescripcionBien() + "-" + bien.getActividadEmpresarialProfesional().getEpigrafeIAE()).trim()))
				{
						try
						{
							lista.add(b.clonar());
						}
						catch (Exception e)
						{
						}				
				}
			}
		}
		
		return lista;
	}
	
	/**
	 * Obtiene el bien correspondiente a la actividad del bien inmueble afecto
	 * 
	 * @param bien
	 * @return
	 */
	public Bien getActividadBienAfecto(Bien bien)
	throws ModeloComunException
	{	
		if (bien == null)
			throw new ModeloComunException("getActividadBienAfecto: el bien es nulo");
		
		if (!bien.isBienInmuebleAfecto())
			throw new ModeloComunException("getActividadBienAfecto: el bien no es un inmueble afecto");
		
		// obtenemos el bien
		String bienActividad = (bien.isBienInmuebleUrbano() ?  bien.getInmuebleUrbano().getActividadAfecto() : bien.getInmuebleRustico().getActividadAfecto());		
		// This matches only on the good's description, a different key from
		// getBienesAfectosActividad. Returns a copy, or null when no good matches.
		if (StringUtils.isEmpty(bienActividad))
			throw new ModeloComunException("getActividadBienAfecto: actividad afecto nula o vacía");
		
		for (Bien b : getBienesInteresado())
		{					
			// Bien perteneciente a la actividad
			if (b.isBienActividadEmpresarialProfesional() && (bienActividad.equals(b.getDescripcionBien())))		
			{				
				try
				{
						return b.clonar(); 
				}
				catch (Exception e)
				{
				}								
			}
		}
		
		return null;
	}
	
	/**
	 * Obtiene el codigo parentesco del interesado actual
	 * 
	 * @return
	 */
	public String getCodigoParentescoInteresado()
	{
		return getInteresado().getContribuyente().getParentesco();			
	}
	
	/**
	 * Suma los reparotos de caracter TI y de concepto LEGADO e imputados al bien
	 * Si es actividad empresarial multiplica por el numero de bienes afectos y sus cargas
	 * 
	 * @param bien
	 * @return
	 */
	public BigDecimal getSumaValorRepartosTituloLegado(Bien bien)
	{ 
		BigDecimal valorRepartosTituloLegado = null;
				
		if (bien != null && isBienAdjudicadoInteresadoSuma(bien.getGrupoBien(),true, false))
		{		
			valorRepartosTituloLegado = getValorRepartosTituloLegado(bien, false);
			
			// Si el bien es una actividad empresarial hay que sumar los bienes afectos
			if (bien.isBienActividadEmpresarialProfesional())
			{
				// The multiplier starts at 1 and grows by each afecto good's number of cargas plus
				// one. Two afecto goods with 2 and 0 cargas give 1 + 3 + 1 = 5, and the summed
				// value is multiplied by 5.
				int i = 1;
				
				List<Bien> bienes = null; 
				
				try
				{						
					bienes = getBienesAfectosActividad(this.declaracion.getBienes(),bien);
					if (bienes != null && bienes.size() > 0)
					{						
						for (Bien b : bienes)
						{
							valorRepartosTituloLegado = OperacionesUtils.suma(valorRepartosTituloLegado, getValorRepartosTituloLegado(b, false));
							i+= (b.getCargas().size() + 1);
							
						}
					}									
				}
				catch (ModeloComunException mce)
				{
					mce.printStackTrace();
				}	
				
				valorRepartosTituloLegado = OperacionesUtils.multiplica(valorRepartosTituloLegado, new BigDecimal(i));				
			}
		}

		return valorRepartosTituloLegado;
	}	
	
	/**
	 * Obtiene el valor del reparto de tipo legado
	 * 
	 * @param bien
	 * @param interesado si se toman solo los repartos del interesado
	 * @return
	 */
	private BigDecimal getValorRepartosTituloLegado(Bien bien, boolean interesado)
	{
		BigDecimal valorRepartosLegado = null;
		
		// los repartos
		List<Reparto> repartos = null;
		
		try
		{								
			if (interesado)
				repartos = getGestorDeclaraciones().getRepartosSeparadosInteresado(bien, getInteresado());
			else
				repartos = bien.getRepartosSeparadosBien();
			
			if (repartos != null && repartos.size() > 0)
			{				
				for (Reparto r : repartos)
				{
					// Tipo de reparto TI con titulo sucesorio LG
					if (r.isRepartoTitulo() && "LG".equals(r.getTituloSucesorioTitulo()))
					{										 
						valorRepartosLegado = OperacionesUtils.suma(valorRepartosLegado, getValorGravado(bien, r), 4);
					} 
				}
			}
		}
		catch (ModeloComunException mce)
		{							
		}
		
		// Sums with scale 4 and rounds the total HALF_UP to 2 decimals, so 1234.565 becomes
		// 1234.57. Returns null when there is no LG título reparto.
		return (valorRepartosLegado != null ? valorRepartosLegado.setScale(2, RoundingMode.HALF_UP) : null);
	}
	
	/**
	 * Metodo de comprobacion de existencia de seguros de vida por el regimen transitorio tanto de la herencia como por ajena
	 * 
	 * @return
	 */
	public boolean existeSeguroVidaRegimenTransitorioInteresado(Interesado interesado)
	{
		// recorremos los bienes en busca de seguros
		List<Bien> bienes;
		try
		{
			// Reads the interested party's goods again from the declaration on every call. Returns
			// true only when a transitional policy's first reparto carries this interested party's
			// NIF. Any lookup failure gives false.
			bienes = getGestorDeclaraciones().getBienesInteresado(interesado, getDeclaracion().getBienes());
			for (Bien b : bienes)
			{
				// Caso seguros de vida que pertenezcan al regimen transitorio y al interesado
				if (b.isBienSeguroVida() && b.getSeguroVida().getBonificacion().isRegimenDisposicionTransitoria())
				{
					// Comprobacion del reparto imputado al interesado
					try
					{						
						List<Reparto> repartos = getGestorDeclaraciones().getRepartosInteresado(b, interesado);
						// Devolver true solo cuando el interesado actual es el adjudicatario al que se le imputa el seguro y pertenece al regimen transitorio
						if (repartos != null && repartos.size() > 0 && interesado.getContribuyente().getPersona().getDatosPersonales().getNif().equals(repartos.get(0).getNifInteresado()))
							return true;										
					}
					catch (ModeloComunException mce)
					{							
					}
				}
			}
		}
		catch (ModeloComunException e)
		{			
		}
		
		return false;
	}
	
	/**
	 * @return
	 */
	private Boolean getCalculoReduccionTeorica() 
	{
		return calculoReduccionTeorica;
	}

	/**
	 * @param calculoReduccionTeorica
	 */
	private void setCalculoReduccionTeorica(Boolean calculoReduccionTeorica) 
	{
		this.calculoReduccionTeorica = calculoReduccionTeorica;
	}
	
	/** 
	 * Getters y Setters
	 */	
	public Declaracion getDeclaracion()
	{
		return declaracion;
	}

	public void setDeclaracion(Declaracion declaracion)
	{
		this.declaracion = declaracion;
	}

	public Interesado getInteresado()
	{
		return interesado;
	}

	public void setInteresado(Interesado interesado)
	{
		this.interesado = interesado;
	}

	public List<Bien> getBienesInteresado() 
	{
		// Null until obtenerLiquidacion sets it. Every loop in this class iterates it directly.
		return bienesInteresado;
	}

	public void setBienesInteresado(List<Bien> bienesInteresado) 
	{
		this.bienesInteresado = bienesInteresado;
	}

	public GestorDeclaraciones660 getGestorDeclaraciones() 
	{
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(GestorDeclaraciones660 gestorDeclaraciones) 
	{
		this.gestorDeclaraciones = gestorDeclaraciones;
	}	

	public LectorItems getLectorItems() 
	{
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) 
	{
		this.lectorItems = lectorItems;
	}
	
	public LectorItems660 getLectorItems660() 
	{
		return lectorItems660;
	}

	public void setLectorItems660(LectorItems660 lectorItems660) 
	{
		this.lectorItems660 = lectorItems660;
	}

	public LectorItemsSucesiones getLectorItemsSucesiones() 
	{
		return lectorItemsSucesiones;
	}

	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) 
	{
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}	

	public CalculosModelo660 getCalculosModelo660() 
	{
		return calculosModelo660;
	}

	public void setCalculosModelo660(CalculosModelo660 calculosModelo660) 
	{
		this.calculosModelo660 = calculosModelo660;
	}

	/**
	 * Obtiene el logger de la clase
	 * 
	 * @return
	 */
	private Logger getLog()
	{
		// Created lazily on first use and shared by all instances.
		if (log == null)
		{
			// Instancia el receptor de errores
			log = LogManager.getLogger(Liquidador660Impl.class);
		}
		
		return log;
	}
}
