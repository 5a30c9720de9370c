/*
 * Derives the computed fields of a succession declaration: per-group participation totals and the
 * ajuar, net-estate and fiscal-estate figures in its ResumenCaudal, each interesado's 660
 * settlement data, three benefit keys per asset, and reparto values. completaDeclaracion runs the
 * steps in a fixed order, because each total computed by CalculosModelo660 reads summary fields
 * set by earlier steps. The Liquidador660Impl is shared and stateful: obtenerLiquidacion and its
 * setters load a declaration and an interesado into it, and later calls such as
 * getCodigoParentescoInteresado, getInteresado or obtenerImporteIngresadoDobleImposicion read
 * whatever was loaded last. All collaborators come in through setters and must be set before any
 * method runs.
 */
package org.bravanor.ext.pa.mod660.logica.managers.impl;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.dto.ResumenCaudal;
import org.bravanor.ext.pa.mod660.logica.managers.Completar660;
import org.bravanor.ext.pa.mod660.logica.managers.GestorDeclaraciones660;
import org.bravanor.ext.pa.mod660.logica.managers.LectorItems660;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Holds no per-declaration state of its own; all working context lives in the injected liquidador,
 * so one instance must not be used for two declarations at the same time.
 */
public class Completar660Impl implements Completar660 {

	// Atributos entidad intermedia
	private GestorDeclaraciones660 gestorDeclaraciones = null;
	/**
	 * Concrete liquidador rather than an interface, because this class relies on its
	 * loaded-interesado state across calls.
	 */
	private Liquidador660Impl liquidador = null;
	private LectorItems lectorItems = null;
	private LectorItems660 lectorItems660 = null;
	private LectorItemsSucesiones lectorItemsSucesiones = null;
	private CalculosModelo660 calculosModelo660 = null;

	private static final int NUMERO_DECIMALES_POR_DEFECTO = 2;

	// Valores clave beneficio fiscal 1 (C4F (1))
	private static final String CLAVE_BENEFICIO_FISCAL1_0 = "0";
	private static final String CLAVE_BENEFICIO_FISCAL1_1 = "1";
	
	// Valores clave beneficio fiscal 2 (C4F (2))
	private static final String CLAVE_BENEFICIO_FISCAL2_0 = "00";
	/**
	 * AB, AC and AD are chosen in getClaveBeneficioFiscal2 from previous-regime reduction
	 * percentages of 50, 25 and 10 respectively.
	 */
	private static final String CLAVE_BENEFICIO_FISCAL2_AB = "AB";
	private static final String CLAVE_BENEFICIO_FISCAL2_AC = "AC";
	private static final String CLAVE_BENEFICIO_FISCAL2_AD = "AD";
	
	// Valores clave beneficio fiscal 3 (C4G (1))
	private static final String CLAVE_BENEFICIO_FISCAL3_0 = "0";
	private static final String CLAVE_BENEFICIO_FISCAL3_1 = "1";
	
	@Override
	public void completaDeclaracion(Declaracion declaracion) throws ModeloComunException {

		// Beyond this check, getResumenCaudal() is dereferenced without a null test, so the
		// summary must already exist.
		if (declaracion == null) {
			// La declaración no puede estar vacía.
			throw new ModeloComunException("");
		}

		ResumenCaudal resumenCaudal = declaracion.getResumenCaudal();

		// The A to H group totals must be in the summary before calculaValorTotalBienes reads it.
		estableceValorParticipacionBienesCausante(declaracion);

		resumenCaudal.setCargasDeducibles(declaracion.getValorParticipacionTotalCargas());

		resumenCaudal.setValorTotalBienesYDerechos(getCalculosModelo660().calculaValorTotalBienes(resumenCaudal));

		Bien bienAjuar = declaracion.getBienAjuarDeclaracion();

		// When there is no ajuar asset every ajuar field is cleared, so the summary never keeps
		// ajuar figures from an earlier run.
		if (bienAjuar != null) {
			resumenCaudal.setBaseCalculoAjuar(bienAjuar.getAjuarDomestico().getBaseCalculo());
			resumenCaudal.setValoracionAjuar(bienAjuar.getAjuarDomestico().getValoracion());
			resumenCaudal.setValorCatastralViviendaHabitualAjuar(bienAjuar.getValorCatastral());
			resumenCaudal.setDescuentoParteConyugeSuperstiteAjuar(bienAjuar.getAjuarDomestico().getMinoracion());
			resumenCaudal.setValorCalculadoAjuar(bienAjuar.getAjuarDomestico().getValorCalculado());
			resumenCaudal.setValorEstimadoContribuyenteAjuar(bienAjuar.getAjuarDomestico().getValorEstimadoContribuyente());
		} else {
			resumenCaudal.setBaseCalculoAjuar(null);
			resumenCaudal.setValoracionAjuar(null);
			resumenCaudal.setValorCatastralViviendaHabitualAjuar(null);
			resumenCaudal.setDescuentoParteConyugeSuperstiteAjuar(null);
			resumenCaudal.setValorCalculadoAjuar(null);
			resumenCaudal.setValorEstimadoContribuyenteAjuar(null);
		}

		// Groups J, K and L are summed here because calculaCaudalHereditarioNeto reads them from
		// the summary on the next step.
		resumenCaudal.setValorParticipacionAjuarDomestico(calculaValorParticipacionBienes(Bien.GrupoBien.J, declaracion.getBienes()));
		resumenCaudal.setValorParticipacionDeudasDeducibles(calculaValorParticipacionBienes(Bien.GrupoBien.K, declaracion.getBienes()));
		resumenCaudal.setValorParticipacionGastosDeducibles(calculaValorParticipacionBienes(Bien.GrupoBien.L, declaracion.getBienes()));
		resumenCaudal.setCaudalHereditarioNeto(getCalculosModelo660().calculaCaudalHereditarioNeto(resumenCaudal));

		// The M1 total and the exempt amount feed calculaCaudalHereditarioFiscal, so both must be
		// set first.
		resumenCaudal.setValorParticipacionBienesAdicionales(calculaValorParticipacionBienes(Bien.GrupoBien.M1, declaracion.getBienes()));

		resumenCaudal.setValorParticipacionBienesYDerechosExentos(calculaValorBienesDerechosExentos(declaracion));

		resumenCaudal.setCaudalHereditarioFiscal(getCalculosModelo660().calculaCaudalHereditarioFiscal(resumenCaudal));

		// Loads every interesado into the liquidador in turn; afterwards it holds the last
		// interesado of the list, and that is the context the legacy sum and the first keys below
		// read.
		this.completarDatosLiquidaciones660ConLiquidador650(declaracion);

		resumenCaudal.setImporteBienesYDerechosLegados(calculaImporteBienesDerechosLegados(declaracion.getBienes()));

		// C4F
		this.generarClaveBeneficioFiscalBienes(declaracion);

		// Runs last; it only writes reparto values and reads no summary field.
		this.completarValoresReparto(declaracion.getBienes());
	}

	/**
	 * Each setter stores one group total; E1 plus E2 and F1 plus F2 share a field each.
	 */
	private void estableceValorParticipacionBienesCausante(Declaracion declaracion) {
		declaracion.getResumenCaudal().setValorParticipacionBienesInmueblesUrbanos(calculaValorParticipacionBienes(Bien.GrupoBien.A, declaracion.getBienes()));
		declaracion.getResumenCaudal().setValorParticipacionBienesInmueblesRusticos(calculaValorParticipacionBienes(Bien.GrupoBien.B, declaracion.getBienes()));
		declaracion.getResumenCaudal().setValorParticipacionActividadesEmpresariales(calculaValorParticipacionBienes(Bien.GrupoBien.C1, declaracion.getBienes()));
		declaracion.getResumenCaudal().setValorParticipacionDepositos(calculaValorParticipacionBienes(Bien.GrupoBien.D, declaracion.getBienes()));
		declaracion.getResumenCaudal().setValorParticipacionCesionTerceros(calculaValorParticipacionBienes(Bien.GrupoBien.E1, declaracion.getBienes()));
		// Stores the E1 total first, then reads it back and adds the E2 total with 2 as the third
		// argument; for example E1 = 100.00 and E2 = 50.00 leave 150.00 in the field. F1 and F2
		// follow the same two steps.
		declaracion.getResumenCaudal().setValorParticipacionCesionTerceros(
				OperacionesUtils.suma(calculaValorParticipacionBienes(Bien.GrupoBien.E2, declaracion.getBienes()), (BigDecimal) declaracion.getResumenCaudal().getValorParticipacionCesionTerceros(), 2));
		declaracion.getResumenCaudal().setValorParticipacionFondosPropiosEntidades(calculaValorParticipacionBienes(Bien.GrupoBien.F1, declaracion.getBienes()));
		declaracion.getResumenCaudal().setValorParticipacionFondosPropiosEntidades(
				OperacionesUtils.suma(calculaValorParticipacionBienes(Bien.GrupoBien.F2, declaracion.getBienes()),
						(BigDecimal) declaracion.getResumenCaudal().getValorParticipacionFondosPropiosEntidades(), 2));
		declaracion.getResumenCaudal().setValorParticipacionVehiculos(calculaValorParticipacionBienes(Bien.GrupoBien.G, declaracion.getBienes()));
		declaracion.getResumenCaudal().setValorParticipacionOtrosBienes(calculaValorParticipacionBienes(Bien.GrupoBien.H, declaracion.getBienes()));
	}

	/**
	 * Returns null when the group value is empty or the list is null, and stays null when no asset
	 * of the group carries a value. Deductible-expense assets add their importeGasto; every other
	 * asset adds its causante participation and, for a business or professional activity, the
	 * participation of each asset attached to it. For example, an activity worth 1000 with
	 * attached assets of 200 and 300 adds 1500 to its group.
	 */
	public BigDecimal calculaValorParticipacionBienes(final Bien.GrupoBien grupoBien, final List<Bien> bienes) {

		if ((!StringUtils.isEmpty(grupoBien.value())) && (bienes != null)) {
			BigDecimal total = null;

			Iterator<Bien> i = bienes.iterator();

			while (i.hasNext()) {
				Bien b = i.next();

				try {
					if ((grupoBien.value().equals(b.getGrupoBien()))) {

						if (b.isBienGastoDeducible()) {
							if (b.getImporteGasto() != null) {
								total = OperacionesUtils.suma(total, (BigDecimal) b.getImporteGasto());
							}
						} else {
							// Valor participación causante
							if (b.getValorParticipacionCausante() != null) {
								total = OperacionesUtils.suma(total, (BigDecimal) b.getValorParticipacionCausante());
							}

							if (b.isBienActividadEmpresarialProfesional()) {
								List<Bien> bienesAfectos = getGestorDeclaraciones().getBienesAfectosActividad(b, bienes, true);
								if (bienesAfectos != null && bienesAfectos.size() > 0) {
									for (Bien ba : bienesAfectos) {
										if (ba.getValorParticipacionCausante() != null) {
											total = OperacionesUtils.suma(total, (BigDecimal) ba.getValorParticipacionCausante());
										}
									}
								}
							}
						}
						continue;
					}

				} catch (ModeloComunException e) {
					// The asset's own participation was already added before the attached-asset
					// lookup, so a failure there drops only the attached values, not the asset
					// itself.
					continue;
				}

			}

			return total;
		}

		return null;
	}

	/**
	 * The first asset that is not life insurance, with interesados present, triggers one pass over
	 * all interesados, loading each with its own assets into the liquidador and adding its exempt
	 * amount under international agreements. The asset itself is not passed on; only its existence
	 * matters.
	 */
	private BigDecimal calculaValorBienesDerechosExentos(Declaracion declaracion) {
		BigDecimal valor = null;

		// The iterator is created before the empty check, so getBienes() must not return null
		// here.
		Iterator<Bien> i = declaracion.getBienes().iterator();

		if (!declaracion.getBienes().isEmpty()) {

			// Por cada bien de la declaración
			while (i.hasNext()) {
				Bien b = i.next();

				if ((!b.isBienSeguroVida()) && declaracion.getInteresados() != null && declaracion.getInteresados().size() > 0) {
					getLiquidadorImpl().setDeclaracion(declaracion);

					for (Interesado i2 : declaracion.getInteresados()) {
						try {
							getLiquidadorImpl().setInteresado(i2);

							getLiquidadorImpl().setBienesInteresado(getGestorDeclaraciones().getBienesInteresado(i2, declaracion.getBienes()));

							valor = OperacionesUtils.suma(valor, getLiquidadorImpl().obtenerValorBienesDerechosExentosPorConveniosInternacionales());
						} catch (ModeloComunException e) {
							// An interesado whose calculation fails adds nothing; the others are
							// still summed.
							continue;
						}
					}
					// Stops after the first qualifying asset, so the interesados are summed once
					// whatever the number of assets.
					break;
				}
			}
		}

		// Only a positive sum is kept: a total of 0 or -5 yields null, while 120.50 is returned as
		// is.
		return (valor != null && BigDecimal.ZERO.compareTo(valor) < 0) ? valor : null;
	}

	/**
	 * Sums the título-legado reparto values of every asset whose group the liquidador accepts
	 * through isBienAdjudicadoInteresadoSuma; null when the list is empty or no asset qualifies.
	 */
	private BigDecimal calculaImporteBienesDerechosLegados(List<Bien> bienes) {

		BigDecimal importeLegados = null;

		if (bienes != null && bienes.size() > 0) {
			Iterator<Bien> i = bienes.iterator();

			while (i.hasNext()) {
				Bien b = i.next();

				if (getLiquidadorImpl().isBienAdjudicadoInteresadoSuma(b.getGrupoBien(), false, true)) {
					importeLegados = OperacionesUtils.suma(importeLegados, getLiquidadorImpl().getSumaValorRepartosTituloLegado(b));
				}
			}
		}

		return importeLegados;
	}

	@Override
	public void completarDatosLiquidaciones660ConLiquidador650(Declaracion declaracion) throws ModeloComunException {

		// An exception for one interesado stops the loop and propagates; earlier interesados keep
		// their updated data.
		if (declaracion.getInteresados() != null && declaracion.getInteresados().size() > 0) {
			for (Interesado interesado : declaracion.getInteresados()) {
				this.completarDatosLiquidacion660ConLiquidador650Interesado(declaracion, interesado);
			}
		}

	}

	@Override
	public void completarDatosLiquidacion660ConLiquidador650Interesado(Declaracion declaracion, Interesado interesado) throws ModeloComunException {
		if (interesado != null && declaracion != null) {
			// Loads this declaration and interesado into the liquidador before the 660 data are
			// derived, and leaves them loaded for later calls.
			getLiquidadorImpl().obtenerLiquidacion(declaracion, interesado);

			this.actualizarDatosLiquidacion660Interesado(interesado);

		}
	}

	@Override
	public void actualizarDatosLiquidacion660Interesado(Interesado interesado) throws ModeloComunException {

		// Cuota comes first because the surcharge, the interest and the total below are all
		// derived from it.
		interesado.getDatosLiquidacion660().setCuotaAIngresar(getCalculosModelo660().getCuotaAIngresar660(interesado));
		interesado.getDatosLiquidacion660().setImporteITPyAJD(interesado.getLiquidacion650().getImporteITPyAJD());
		interesado.getDatosLiquidacion660().setDeduccionCuotasAnteriores(getCalculosModelo660().getDeduccionCuotasAnteriores(interesado));

		// The percentage is null unless the condition flag is set; otherwise it depends on the end
		// of the period, the filing date and the reduced-surcharge flag.
		interesado.getDatosLiquidacion660().setPorcentajeRecargo(
				(!interesado.getDatosLiquidacion660().isCondicionPorcentajeRecargo()) ? null : getCalculosModelo660().getPorcentajeRecargoDatosLiquidacion(
						interesado.getDatosLiquidacion660().getFechaFinPlazo(), interesado.getDatosLiquidacion660().getFechaPresentacion(),
						interesado.getDatosLiquidacion660().getAplicarRecargoReducido()));
		// Without a percentage the surcharge is null rather than zero, which keeps it out of the
		// total.
		interesado.getDatosLiquidacion660().setRecargo(
				interesado.getDatosLiquidacion660().getPorcentajeRecargo() == null ? null : OperacionesUtils.calculaPorcentaje((BigDecimal) interesado.getDatosLiquidacion660()
						.getCuotaAIngresar(), (BigDecimal) interesado.getDatosLiquidacion660().getPorcentajeRecargo()));

		// Three cases: late filing checks demora from the normal start date; extended-period
		// lateness checks demora from the extension start date first and falls back to the normal
		// start; filing on time leaves no interest at all.
		if (interesado.getDatosLiquidacion660().getFueraPlazo()) {
			if (getCalculosModelo660().isDemora(interesado.getDatosLiquidacion660(), interesado.getContribuyente().getFechaDevengo())) {
				interesado.getDatosLiquidacion660().setInteresesDemora(
						getCalculosModelo660().getTotalInteresesDemora(
								(interesado.getDatosLiquidacion660().getCuotaAIngresar() == null) ? null : new BigDecimal(interesado.getDatosLiquidacion660()
										.getCuotaAIngresar().toString()),
								interesado.getDatosLiquidacion660().getFechaInicioDemora(interesado.getDatosLiquidacion660().getFechaFinPlazo()),
								interesado.getDatosLiquidacion660().getFechaPresentacion()));
			} else {
				// Late but with no demora owed gives zero, unlike filing on time, which gives
				// null.
				interesado.getDatosLiquidacion660().setInteresesDemora(BigDecimal.ZERO);
			}
		} else {
			if (interesado.getDatosLiquidacion660().getFueraPlazoProrrogada()) {
				if (getCalculosModelo660().isDemoraProrroga(interesado.getDatosLiquidacion660(), interesado.getContribuyente().getFechaDevengo())) {
					interesado.getDatosLiquidacion660().setInteresesDemora(
							getCalculosModelo660().getTotalInteresesDemora(
									(interesado.getDatosLiquidacion660().getCuotaAIngresar() == null) ? null : new BigDecimal(interesado.getDatosLiquidacion660()
											.getCuotaAIngresar().toString()),
									interesado.getDatosLiquidacion660().getFechaInicioDemoraProrroga(interesado.getDatosLiquidacion660().getFechaFinPlazo()),
									interesado.getDatosLiquidacion660().getFechaPresentacion()));
				} else if (getCalculosModelo660().isDemora(interesado.getDatosLiquidacion660(), interesado.getContribuyente().getFechaDevengo())) {
					interesado.getDatosLiquidacion660().setInteresesDemora(
							getCalculosModelo660().getTotalInteresesDemora(
									(interesado.getDatosLiquidacion660().getCuotaAIngresar() == null) ? null : new BigDecimal(interesado.getDatosLiquidacion660()
											.getCuotaAIngresar().toString()),
									interesado.getDatosLiquidacion660().getFechaInicioDemora(interesado.getDatosLiquidacion660().getFechaFinPlazo()),
									interesado.getDatosLiquidacion660().getFechaPresentacion()));
				} else {
					interesado.getDatosLiquidacion660().setInteresesDemora(BigDecimal.ZERO);
				}
			}

			// Runs only when the filing is not late; with neither late flag the interest is
			// cleared to null.
			if (!interesado.getDatosLiquidacion660().getFueraPlazo() && !interesado.getDatosLiquidacion660().getFueraPlazoProrrogada()) {
				interesado.getDatosLiquidacion660().setInteresesDemora(null);
			}

		}

		// Total is cuota plus the sum of surcharge and interest; for example 1000.00 + 50.00 +
		// 12.30 gives 1062.30.
		interesado.getDatosLiquidacion660().setTotalAIngresar(
				OperacionesUtils.suma((BigDecimal) interesado.getDatosLiquidacion660().getCuotaAIngresar(), OperacionesUtils.suma((BigDecimal) interesado.getDatosLiquidacion660().getRecargo(),
						(BigDecimal) interesado.getDatosLiquidacion660().getInteresesDemora(), -1), -1));
		// importeIngreso never stays null: a missing total becomes zero.
		interesado.getDatosLiquidacion660().setImporteIngreso(
				(interesado.getDatosLiquidacion660().getTotalAIngresar() == null) ? BigDecimal.ZERO : interesado.getDatosLiquidacion660().getTotalAIngresar());

	}

	/**
	 * Keys are set asset by asset, and key 2 may load another interesado into the liquidador,
	 * which then becomes the context for key 3 of that asset and key 1 of the next. An exception
	 * stops the remaining assets; those already done keep their keys.
	 */
	private void generarClaveBeneficioFiscalBienes(Declaracion declaracion) {

		try {

			if (declaracion.getBienes() != null && declaracion.getBienes().size() > 0) {
				for (Bien bien : declaracion.getBienes()) {
					bien.setClaveBeneficioFiscal1(this.getClaveBeneficioFiscal1(bien));
					bien.setClaveBeneficioFiscal2(this.getClaveBeneficioFiscal2(bien, declaracion));
					bien.setClaveBeneficioFiscal3(this.getClaveBeneficioFiscal3(bien));
				}
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Returns "1" only for an asset with decennial over-imposition when the liquidador's loaded
	 * liquidation reports a non-zero double-imposition amount; a null asset or any other case
	 * gives "0".
	 */
	public String getClaveBeneficioFiscal1(Bien bien) {
		if ((bien != null) && (bien.haySobreimposicionDecenal())) {
			BigDecimal importeIngresadoDobleImposicion = this.getLiquidadorImpl().obtenerImporteIngresadoDobleImposicion();
			if (importeIngresadoDobleImposicion != null && importeIngresadoDobleImposicion.compareTo(BigDecimal.ZERO) != 0) {
				return CLAVE_BENEFICIO_FISCAL1_1;
			}
		}
		return CLAVE_BENEFICIO_FISCAL1_0;
	}

	/**
	 * Life insurance takes a reduction key: AT or AP under the general regime, and AA or a
	 * percentage-based key under the transitional regime. Other assets take the exemption type
	 * from the first reparto that yields one, or else a reduction concept or subconcept. An empty
	 * result becomes "00".
	 */
	public String getClaveBeneficioFiscal2(Bien bien, Declaracion declaracion) {
		String claveBeneficioFiscal2 = null;

		// Reducción
		if (bien.isBienSeguroVida()) {
			if (bien.isRegimenTributarioGeneral()) {
				try {
					// The beneficiary is loaded into the liquidador so that
					// getSeguroVidaReduccionBase reads that interesado's repartos and kinship
					// code.
					Interesado beneficiario = this.getGestorDeclaraciones().getInteresadoReparto(bien.getSeguroVida().getBeneficiario(), declaracion.getInteresados());
					if (beneficiario != null) {
						getLiquidadorImpl().obtenerLiquidacion(declaracion, beneficiario);
						BigDecimal seguroVidaReduccionBase = this.getSeguroVidaReduccionBase(bien);
						if ((seguroVidaReduccionBase != null) && (seguroVidaReduccionBase.compareTo(BigDecimal.ZERO) > 0)) {
							claveBeneficioFiscal2 = (bien.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias()) ? "AT"
									: "AP";
						}
					}
				} catch (ModeloComunException e) {
					e.printStackTrace();
				}
			} else if (bien.isRegimenTributarioDisposicionTransitoria()) {
				// This branch loads no interesado, so the kinship code is that of the interesado
				// the liquidador already holds.
				if ("CJ".equals(getLiquidadorImpl().getCodigoParentescoInteresado())
						|| "UE".equals(getLiquidadorImpl().getCodigoParentescoInteresado())
						|| "AC".equals(getLiquidadorImpl().getCodigoParentescoInteresado())
						|| "AD".equals(getLiquidadorImpl().getCodigoParentescoInteresado())
						|| "HA".equals(getLiquidadorImpl().getCodigoParentescoInteresado())
						|| "RD".equals(getLiquidadorImpl().getCodigoParentescoInteresado())) {
					claveBeneficioFiscal2 = "AA";
				} else
					try {

						BigDecimal porcentajeReduccionSeguroRegAnterior = null;

						porcentajeReduccionSeguroRegAnterior = this.getLectorItemsSucesiones().getPorcentajeReduccionSeguroRegimenAnterior(
								getLiquidadorImpl().getCodigoParentescoInteresado());
						if (porcentajeReduccionSeguroRegAnterior != null) {
							// intValue truncates, so 25.00 or 25.7 both give AC; percentages other
							// than 10, 25 and 50 leave the key empty, which ends as "00".
							switch (porcentajeReduccionSeguroRegAnterior.intValue()) {
								case 10:
									claveBeneficioFiscal2 = CLAVE_BENEFICIO_FISCAL2_AD;
									break;
								case 25:
									claveBeneficioFiscal2 = CLAVE_BENEFICIO_FISCAL2_AC;
									break;
								case 50:
									claveBeneficioFiscal2 = CLAVE_BENEFICIO_FISCAL2_AB;
									break;
								default:
									break;
							}
						}

					} catch (ModeloComunException e) {

					}
			}

		} else {
			BigDecimal valorExencion = null;
			// Exención
			if (bien.hayExencion()) {
				int i = 0;
				// Stops at the first reparto that yields a non-empty key; repartos whose NIF
				// matches no interesado are skipped.
				while ((i < bien.getRepartos().size()) && (StringUtils.isEmpty(claveBeneficioFiscal2))) {
					try {
						Interesado interesado = this.getGestorDeclaraciones().getInteresadoReparto(bien.getRepartos().get(i).getNifInteresado(), declaracion.getInteresados());
						if (interesado != null) {
							getLiquidadorImpl().obtenerLiquidacion(declaracion, interesado);
							valorExencion = getLiquidadorImpl().getValorExencion(bien, bien.getRepartos().get(i));
							// A null exemption value counts like a positive one and still assigns
							// the type.
							if ((valorExencion == null) || (valorExencion.compareTo(BigDecimal.ZERO) > 0)) {
								// An empty exemption type keeps the loop going to the next
								// reparto.
								claveBeneficioFiscal2 = bien.getExencion().getTipoExencion();
							}
						}
					} catch (ModeloComunException e) {
						e.printStackTrace();
					}
					i++;
				}
			}

			// Reductions are only looked at when no exemption produced a key.
			if (StringUtils.isEmpty(claveBeneficioFiscal2)) {

				BigDecimal reduccion = null;
				// Reducción
				if (bien.hayReduccion()) {
					int i = 0;
					while ((i < bien.getRepartos().size()) && (StringUtils.isEmpty(claveBeneficioFiscal2))) {
						try {
							Interesado interesado = this.getGestorDeclaraciones()
									.getInteresadoReparto(bien.getRepartos().get(i).getNifInteresado(), declaracion.getInteresados());
							if (interesado != null) {
								getLiquidadorImpl().obtenerLiquidacion(declaracion, interesado);
								// The stored concept string is converted to the enum before asking
								// the liquidador for its reduction amount.
								reduccion = getLiquidadorImpl().obtenerReduccionSegunConcepto(Reduccion.ConceptoReduccion.fromValue(bien.getReduccion().getConceptoReduccion()));

								if ((reduccion == null) || (reduccion.compareTo(BigDecimal.ZERO) > 0)) {
									// Explotaciones agrarias: subconcepto de
									// la reducción, o EB para el cónyuge
									// superstite
									if (bien.getReduccion().isReduccionExplotacionAgraria()) {
										claveBeneficioFiscal2 = bien.getReduccion().isReduccionExplotacionAgraria() ? bien.getReduccion().getSubconceptoReduccion() : "";
										// En caso de cónyuge superstite:
										if (bien.getReduccion().isReduccionExplotacionAgrariaConyugeSuperstite()) {
											claveBeneficioFiscal2 = "EB";
										}
									} else {
										claveBeneficioFiscal2 = bien.getReduccion().getConceptoReduccion();
									}
								}

							}
						} catch (ModeloComunException e) {
							e.printStackTrace();
						}
						i++;
					}
				}

			}
		}

		return StringUtils.isEmpty(claveBeneficioFiscal2) ? CLAVE_BENEFICIO_FISCAL2_0 : claveBeneficioFiscal2;
	}

	/**
	 * For assets with decennial over-imposition, walks the repartos, taking each one's AD-type
	 * separated reparto, until one yields a code; otherwise "0".
	 */
	public String getClaveBeneficioFiscal3(Bien bien) {
		String codigoSobreImposicionDecenalAplicada = null;

		if (bien != null && bien.haySobreimposicionDecenal()) {
			int i = 0;
			while (i < bien.getRepartos().size() && StringUtils.isEmpty(codigoSobreImposicionDecenalAplicada)) {
				try {
					Reparto reparto = this.getGestorDeclaraciones().getRepartoSeparadoTipo(bien.getRepartos().get(i), Reparto.TipoReparto.AD);
					codigoSobreImposicionDecenalAplicada = this.getCodigoSobreImposicionDecenalAplicada(bien, reparto);
				} catch (ModeloComunException e) {
					// A failed lookup returns null, not "0", so the caller stores null for this
					// key.
					return null;
				}

				i++;
			}
		}

		return StringUtils.isNotEmpty(codigoSobreImposicionDecenalAplicada) ? codigoSobreImposicionDecenalAplicada : CLAVE_BENEFICIO_FISCAL3_0;
	}

	/**
	 * Returns "1" when the deduction is non-zero and not above the lower limit; above it, a code
	 * looked up from the years between the previous transmission and the devengo date. A null or
	 * zero deduction returns null, so the caller tries the next reparto.
	 */
	private String getCodigoSobreImposicionDecenalAplicada(Bien bien, Reparto reparto) {
		BigDecimal deduccionSobreImposicionDecenal = getLiquidadorImpl().getDeduccionSobreimposicionDecenal(bien, reparto);
		if (deduccionSobreImposicionDecenal != null && deduccionSobreImposicionDecenal.compareTo(BigDecimal.ZERO) != 0) {
			if (deduccionSobreImposicionDecenal.compareTo(getLiquidadorImpl().getLimiteInferiorSobreimposicion(bien, reparto)) <= 0) {
				return CLAVE_BENEFICIO_FISCAL3_1;
			} else {
				// The devengo date is that of the interesado loaded in the liquidador, and both
				// dates are read with the dd/MM/yyyy pattern.
				int anios = PASucesionesUtils.calculaAnios(bien.getSobreimposicionDecenal().getFechaTransmisionAnterior(), getLiquidadorImpl().getInteresado().getContribuyente()
						.getFechaDevengo(), "dd/MM/yyyy");

				// Obtención del código adecuado de imposición decenal aplicada
				// en función del número de años
				try {
					return this.getLectorItems660().getCodigoSobreimposicionDecenalAplicada(anios);
				} catch (ModeloComunException e) {
					// A failed code lookup falls back to "0", which also ends the caller's loop,
					// since "0" is not empty.
					return CLAVE_BENEFICIO_FISCAL3_0;
				}
			}
		}

		return null;
	}

	/**
	 * Sums the insurance reduction base over the separated repartos of the interesado loaded in
	 * the liquidador; a failure returns whatever was summed before it.
	 */
	private BigDecimal getSeguroVidaReduccionBase(Bien bien) {

		BigDecimal seguroVidaReduccionBase = null;

		List<Reparto> repartos = null;

		try {
			repartos = this.getGestorDeclaraciones().getRepartosSeparadosInteresado(bien, getLiquidadorImpl().getInteresado());

			// Equivalent to: the terrorism or humanitarian-mission indicator is set, or the
			// kinship code is one of the eight codes listed.
			for (Reparto r : repartos) {
				// Solo suma si es por actos de terrorismo o misiones
				// humanitarias, o si el parentesco es uno de los indicados
				if (!(!bien.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias()
						&& !"CJ".equals(getLiquidadorImpl().getCodigoParentescoInteresado())
						&& !"UE".equals(getLiquidadorImpl().getCodigoParentescoInteresado())
						&& !"AC".equals(getLiquidadorImpl().getCodigoParentescoInteresado())
						&& !"AD".equals(getLiquidadorImpl().getCodigoParentescoInteresado())
						&& !"MA".equals(getLiquidadorImpl().getCodigoParentescoInteresado())
						&& !"MP".equals(getLiquidadorImpl().getCodigoParentescoInteresado())
						&& !"HA".equals(getLiquidadorImpl().getCodigoParentescoInteresado())
						&& !"RD".equals(getLiquidadorImpl().getCodigoParentescoInteresado()))) {

					seguroVidaReduccionBase = OperacionesUtils.suma(seguroVidaReduccionBase, getLiquidadorImpl().getBaseReduccionSeguro(bien, r));
				}
			}

		} catch (ModeloComunException e) {

		}

		return seguroVidaReduccionBase;
	}

	/**
	 * For each separated reparto, computes its value and writes it to the parent reparto as título
	 * or adjudicación value. Activity assets add the values of attached assets' separated repartos
	 * of the same type. Several separated repartos of the same kind overwrite one another, so the
	 * last one wins.
	 */
	private void completarValoresReparto(List<Bien> bienes) {

		if (bienes != null && bienes.size() > 0) {
			BigDecimal valorReparto = null;

			for (Bien bien : bienes) {

				for (Reparto reparto : bien.getRepartos()) {

					for (Reparto repartoSeparado : reparto.getRepartoSeparado()) {

						valorReparto = getLiquidadorImpl().obtenerValorReparto(bien, repartoSeparado);

						if (bien.isBienActividadEmpresarialProfesional()) {

							try {
								List<Bien> bienesAfectos = this.gestorDeclaraciones.getBienesAfectosActividad(bien, bienes, true);

								// With a null attached-asset list nothing is written for this
								// separated reparto of an activity asset.
								if (bienesAfectos != null) {

									BigDecimal valorRepartoAfectos = null;
									for (Bien ba : bienesAfectos) {

										for (Reparto repartoAfecto : ba.getRepartos()) {
											for (Reparto rsa : repartoAfecto.getRepartoSeparado()) {
												// Only attached repartos of the same type are added,
												// so título and adjudicación values stay apart.
												if (rsa.getTipoReparto().equals(repartoSeparado.getTipoReparto())) {
													valorRepartoAfectos = OperacionesUtils.suma(valorRepartoAfectos, getLiquidadorImpl().obtenerValorReparto(ba, rsa));
												}
											}
										}
									}

									if (repartoSeparado.isRepartoTitulo()) {
										reparto.setValorRepartoTitulo(OperacionesUtils.suma(valorReparto, valorRepartoAfectos));
									} else {
										reparto.setValorRepartoAdjudicacion(OperacionesUtils.suma(valorReparto, valorRepartoAfectos));
									}
								}
							} catch (ModeloComunException m660e) {
								m660e.printStackTrace();
								// Moves on to the next separated reparto of the same parent.
								continue;
							}

						} else {
							if (repartoSeparado.isRepartoTitulo()) {
								reparto.setValorRepartoTitulo(valorReparto);
							} else {
								reparto.setValorRepartoAdjudicacion(valorReparto);
							}
						}
					}

				}
			}
		}

	}

	// GETTERS Y SETTERS

	public GestorDeclaraciones660 getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(GestorDeclaraciones660 gestorDeclaraciones) {
		this.gestorDeclaraciones = gestorDeclaraciones;
	}

	public Liquidador660Impl getLiquidadorImpl() {
		return liquidador;
	}

	public void setLiquidadorImpl(Liquidador660Impl liquidador) {
		this.liquidador = liquidador;
	}

	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	public LectorItems660 getLectorItems660() {
		return lectorItems660;
	}

	public void setLectorItems660(LectorItems660 lectorItems660) {
		this.lectorItems660 = lectorItems660;
	}

	public LectorItemsSucesiones getLectorItemsSucesiones() {
		return lectorItemsSucesiones;
	}

	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}

	public CalculosModelo660 getCalculosModelo660() {
		return calculosModelo660;
	}
	
	public void setCalculosModelo660(CalculosModelo660 calculosModelo) {
		this.calculosModelo660 = calculosModelo;
	}

}
