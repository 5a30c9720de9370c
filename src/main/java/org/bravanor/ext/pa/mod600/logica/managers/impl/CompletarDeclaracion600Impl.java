package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.DesgloseModalidad;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadB;
import org.bravanor.ext.pa.mod600.logica.managers.CompletarDeclaracion600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.CompletarImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.mod600.logica.Configuracion;
import org.bravanor.ext.pa.mod600.logica.dto.item.Items600;

public class CompletarDeclaracion600Impl extends CompletarImpl implements CompletarDeclaracion600 {

	/**
	 * This is injected through the setter. The recargo and interest steps call it, so it must be
	 * set before completarCalculosDeclaracion runs.
	 */
	private CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl = null;

	// Inicializacion de las variables globales de la clase
	private List<ItemTarifaModalidadB> datosTarifaSeleccionadaB;
	BigDecimal importeRecargo;
	BigDecimal valorTotalIngresar;

	
	/**
	 * Rellena todos los datos de la declaracion
	 * @param declaracion
	 * @param moduloImpresion
	 * @throws ModeloComunException 
	 */
	@Override
	public void completarDatosDeclaracion(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException 
	{ 
		if (declaracion == null) {
			throw new ModeloComunException("");
		}
		
		// Seteamos valores propios del Modelo:
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		// The ejercicio and version values are overwritten on every call, before any calculation.
		declaracion.setVersion(Configuracion.VERSION);
		declaracion.setControlVersion("4");
		
		// Gestionamos los cálculos del modelo de Territorio
		completarCalculosDeclaracion(declaracion, moduloImpresion);
	}

	/**
	 * Completar los datos calculados del formulario.
	 * @param declaracion
	 * @param moduloImpresion 
	 */
	@Override
	public void completarCalculosDeclaracion(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		if (declaracion == null) {
			throw new ModeloComunException("");
		}

		// The interest totals are reset on every pass. Steps 9 and the demora branch only run
		// under conditions, so without this reset a value from an earlier calculation of the same
		// declaration would survive into the total a ingresar.
		declaracion.getAutoliquidacion600().setTotalInteresesLegales(BigDecimal.ZERO);
		declaracion.getAutoliquidacion600().setTotalInteresesDemora(BigDecimal.ZERO);

		BigDecimal interesesLegales = new BigDecimal(0);
		BigDecimal interesesDemora = new BigDecimal(0);

		// 2. Calcular de la Base Liquidable
		calcularBaseImponibleLiquidable(declaracion);

		// 4. Mostrar datos segun modalidad
		mostrarDatosSegunModalidad(declaracion);

		// 5. Calcular de la Cuota segun modalidad (cuota integra)
		calcularCuotaSegunModalidad(declaracion);

		// 6. Calcular de la Bonificacion Cuota (cuota integra)
		calcularBonificacionCuota(declaracion);

		// 7. Calculo de la Cuota Resultante
		calcularCuotaResultante(declaracion);

		// 8. Porcentaje Recargo
		try {
			// This step must run before step 10: calcularImporteRecargo reads the recargo
			// percentage, and a zero or null percentage gives no recargo. If the tariff lookup
			// throws FileNotFoundException, the exception is only logged. The percentage then
			// keeps whatever value it already had, because line 775 is never reached, and the
			// remaining steps still run.
			calcularPorcentajeRecargo(declaracion);
		} catch (FileNotFoundException fnfe) {

			fnfe.printStackTrace();
		}

		// 9. Cuando la tarifa es VP* y se cumple la fecha de compraventa VPO se
		// deben calcular los intereses legales
		if (declaracion.getDatosOperacion().getTarifa().matches("(VPA|VPB|VPC)")
				&& getModuloPA600Impl().isFechaCompraventaVPO(declaracion.getDatosOperacion(), "07")) {

			// Only VPA, VPB or VPC tariffs whose compraventa VPO date meets the check reach this
			// point. matches requires the whole tariff to equal one of the three codes.
			try {
				calcularInteresesLegales(declaracion);

			} catch (FileNotFoundException fnfe) {

				fnfe.printStackTrace();
			}
		}

		// Asignamos el mismo valor a la variable de importe de intereses legales
		if ((declaracion.getAutoliquidacion600().getInteresesLegales() != null) && (declaracion.getAutoliquidacion600().getInteresesLegales().doubleValue() != 0.0)) {
			interesesLegales = (BigDecimal) declaracion.getAutoliquidacion600().getInteresesLegales();
		}

		// 10. Calculo de importe de recargo. Se calcula sobre la cuota y los intereses legales
		calcularImporteRecargo(declaracion);
		
 
		// Comprobar que se ha seleccionado el campo concepto, Las fechas se han introducido correctamante y se tiene una cuota a ingresar.
		if (StringUtils.isNotEmpty(declaracion.getDatosOperacion().getConcepto()) && PAValidacionUtils.existeFecha(declaracion.getAutoliquidacion600().getFechaFinPlazo()) 	&& PAValidacionUtils.existeFecha(declaracion.getAutoliquidacion600().getFechaPrevistaPresentacion())
																																													&& (declaracion.getAutoliquidacion600().getCuotaResultante() != null) && (declaracion.getAutoliquidacion600().getCuotaResultante().doubleValue() != 0.0)) {
			// Demora is calculated only when there is a concepto, both dates are present, and the
			// cuota resultante is non-zero.
			try {
				calcularInteresesDemora(declaracion);

			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();

			}

			// Asignamos el mismo valor a la variable de importe de intereses de demora
			if ((declaracion.getAutoliquidacion600().getInteresesDemora() != null) && (declaracion.getAutoliquidacion600().getInteresesDemora().doubleValue() != 0.0)) {
				// This adds to zero, so the total equals the stored demora.
				interesesDemora = interesesDemora.add(((BigDecimal) declaracion.getAutoliquidacion600().getInteresesDemora()));
			}

			// Aqui se establece la suma de todos los interesesDemora.
			declaracion.getAutoliquidacion600().setTotalInteresesDemora(interesesDemora);
		} else {
			// limpiar datos si procede
			if ((declaracion.getAutoliquidacion600().getInteresesDemora() == null) || ((declaracion.getAutoliquidacion600().getInteresesDemora() != null) && (declaracion.getAutoliquidacion600().getInteresesDemora()
					.doubleValue() == 0.0))) {
				// With no demora calculation, the totals are zeroed only when the stored interest
				// is null or zero. Otherwise they keep their value.
				declaracion.getAutoliquidacion600().setTotalInteresesDemora(BigDecimal.ZERO);
			}

			if ((declaracion.getAutoliquidacion600().getInteresesLegales() == null) || ((declaracion.getAutoliquidacion600().getInteresesLegales() != null) && (declaracion.getAutoliquidacion600().getInteresesLegales().doubleValue() == 0.0))) {
				declaracion.getAutoliquidacion600().setTotalInteresesLegales(BigDecimal.ZERO);
			}
		}// fin else

		// 12. Total a Ingrersar
		try {
			// This runs last because it sums the cuota, recargo, demora and legales written by the
			// steps above.
			calcularTotalIngresar(declaracion);
		} catch (FileNotFoundException fnfe) {
			
			fnfe.printStackTrace();
		}
	}

	/**
	 * Calcular la base liquidable
	 * 
	 * @param declaracion
	 */
	public void calcularBaseImponibleLiquidable(Declaracion declaracion) throws ModeloComunException {
		// 2. Calcular de la Base Liquidable
		BigDecimal baseImponible = new BigDecimal(0);
		BigDecimal porcentajeReduccion = new BigDecimal(0);
		BigDecimal importeReduccion = new BigDecimal(0);
		BigDecimal baseLiquidable = new BigDecimal(0);

		// Calcularemos la Base Imponible atendiendo a los bienes asociados a la
		// declaracion.
		// Obtenemos el valor del Importe total según los bienes incluidos en el modelo.
		if(!(declaracion.getDatosOperacion().getTarifa().matches("(TMP|TMV)")))
			{
			// TMP and TMV (operaciones continuadas) take the base from the bienes continuadas.
			// matches needs the whole tariff to equal one of them, and a null tariff is not
			// allowed.
			this.calcularConBienes(declaracion);
			}
		else {
			calcularConBienesOperacionesContinuadas(declaracion);
			}

		// Si la Base Imponible tiene un importe distinto de cero se toma como base para el calculo.
		if ((declaracion.getAutoliquidacion600().getBaseImponible() != null)
				&& (declaracion.getAutoliquidacion600().getBaseImponible().doubleValue() != 0.0)) {
			baseImponible = (BigDecimal) declaracion.getAutoliquidacion600().getBaseImponible();
		}

		/*
		 * Si en el campo "Tipo Operacion" del DatosOperacion se a seleccionado la
		 * opcion (SR) se aplicara una reduccion sobre la Base Imponible.
		 */
		if ((baseImponible != null) && "SR".equals(declaracion.getDatosOperacion().getTipoOperacion())) {
			// The reduction applies only for tipo operacion SR with a non-zero percentage. For
			// example, a base imponible of 100000 at 20% gives 20000.
			if ((declaracion.getAutoliquidacion600().getPorcentajeReduccion() != null) && (declaracion
					.getAutoliquidacion600().getPorcentajeReduccion().doubleValue() != 0.0)) {

				porcentajeReduccion = (BigDecimal) declaracion.getAutoliquidacion600().getPorcentajeReduccion();

				// Calculo de la reduccion: BI * X%
				importeReduccion = (baseImponible.multiply((BigDecimal) declaracion.getAutoliquidacion600().getPorcentajeReduccion())).divide(new BigDecimal(100));
				declaracion.getAutoliquidacion600().setTotalImporteReduccion(importeReduccion);
			}
		}
		// Seteamos a la declaracion los datos obtenidos para la reduccion
		declaracion.getAutoliquidacion600().setTotalPorcentajeReduccion(porcentajeReduccion);
		// This is written for every path, so the reduction is zero when SR does not apply.
		declaracion.getAutoliquidacion600().setTotalImporteReduccion(importeReduccion);

		// Base Imponible - Importe Reduccion
		baseLiquidable = OperacionesUtils.resta(baseImponible, importeReduccion);
		// For example, 100000 - 20000 gives a base liquidable of 80000.
		declaracion.getAutoliquidacion600().setTotalBaseLiquidable(baseLiquidable);

	}

	/**
	 * Obtiene el Importe Total sumando todos los importes de los bienes
	 * 
	 * @param declaracion
	 */
	public void calcularConBienes(Declaracion declaracion) throws ModeloComunException {
		// 2. Calcular de la Base Liquidable
		BigDecimal baseImponible = new BigDecimal(0);
		BigDecimal principal = new BigDecimal(0);
		BigDecimal intereses = new BigDecimal(0);
		BigDecimal costas = new BigDecimal(0);
		BigDecimal otros = new BigDecimal(0);

		// Obtenemos los importes de los bienes, si no hay bienes se seguira con el
		// calculo de normal.
		try {
			// Si la tarifa no requiere bienes para la fecha de devengo y no es NSJ se toma directamente
			// la Base Imponible introducida
			if (!getModuloPA600Impl().isRequeridoBien(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getTarifa())
					&& !"NSJ".equals(declaracion.getDatosOperacion().getTarifa())) {
				// Tariffs that need no bienes on the devengo date take the entered base as is. A
				// null value there becomes zero at line 358.
				baseImponible = (BigDecimal) declaracion.getAutoliquidacion600().getBaseImponible();
			}
			// Obtener el importe total correspondiente a los bienes
			else if ((declaracion.getBienes() != null) && (declaracion.getBienes().size() > 0))
				 {
					// For each bien, the base adds the largest of three amounts: the garantia
					// total (or the valor declarado), the precio, and the valor de referencia. The
					// result is rounded to 2 decimals HALF_UP. For example, declarado 90000,
					// precio 100000 and referencia 120000.456 add 120000.46.
					for (Bien bien : declaracion.getBienes()) {

						// Definimos las variables para el calculo de la Base Imponible atendiendo a la misma regla que
						// el
						// calculo de la garantia para el Tipo de Base Imponible de los Bienes (entre los dos valores
						// el mayor o el Valor de Referencia)
						BigDecimal totalGarantiasHipotecarias = new BigDecimal(0);
						BigDecimal valorDeclaradoParteAdquirida = new BigDecimal(0);
						BigDecimal precioParteAdquirida = new BigDecimal(0);
						BigDecimal valorReferenciaParteAdquirida = new BigDecimal(0);
						BigDecimal importeMayor = new BigDecimal(0);

						/*
						 * Comprobamos el tipo de Naturaleza del Bien para definir las variables de los importes que corresponden
						 * al Urbano o al Rustico segun sea el caso.
						 */
						/* Urbano */
						if ("IU".equals(bien.getDatosBien().getNaturaleza())) {
							precioParteAdquirida = bien.getDatosBienUrbano()
									.getPrecioParteAdquirida() == null ? precioParteAdquirida : (BigDecimal) bien
									.getDatosBienUrbano().getPrecioParteAdquirida();

							valorReferenciaParteAdquirida = bien.getDatosBienUrbano()
									.getValorReferenciaParteAdquirida() == null ? valorReferenciaParteAdquirida
									: (BigDecimal) bien.getDatosBienUrbano().getValorReferenciaParteAdquirida();
						}

						/* Rustico */
						else if ("IR".equals(bien.getDatosBien().getNaturaleza())) {
							precioParteAdquirida = bien.getDatosBienRustico()
									.getPrecioParteAdquirida() == null ? precioParteAdquirida : (BigDecimal) bien
									.getDatosBienRustico().getPrecioParteAdquirida();

							valorReferenciaParteAdquirida = bien.getDatosBienRustico()
									.getValorReferenciaParteAdquirida() == null ? valorReferenciaParteAdquirida
									: (BigDecimal) bien.getDatosBienRustico().getValorReferenciaParteAdquirida();
						}

						// Obtenemos el valor de la Garantia hipotecaria
						if ((bien.getGarantiaHipotecaria().getGarantia() != null) && bien
								.getGarantiaHipotecaria()
								.getGarantia()) {
							// A bien with a garantia but a null total adds nothing to the base and
							// nothing to the desglose.
							if (bien.getTotalGarantiasHipotecarias() != null) {

								// Obtenemos los importes de las garantias Hipotecarias del Bien aplicando la
								// diferencia
								// para obtener los datos necesarios.
								principal = bien.getTotalPrincipal() == null ? principal : principal.add((BigDecimal) bien
										.getTotalPrincipal());

								intereses = bien.getTotalIntereses() == null ? intereses : intereses.add((BigDecimal) bien
										.getTotalIntereses());
								costas = bien.getTotalCostas() == null ? costas : costas.add((BigDecimal) bien
										.getTotalCostas());
								otros = bien.getTotalOtros() == null ? otros : otros.add((BigDecimal) bien
										.getTotalOtros());

								// Solo se suma a la Base Imponible si la tarifa no es NSJ
								if(!"NSJ".equals(declaracion.getDatosOperacion().getTarifa()))
									 {
										// totalGarantiasHipotecarias restarts at zero for each
										// bien, so the comparison uses only this bien's garantias.
										totalGarantiasHipotecarias = totalGarantiasHipotecarias.add((BigDecimal) bien
												.getTotalGarantiasHipotecarias());

										importeMayor = OperacionesUtils.getMayorValor(totalGarantiasHipotecarias, precioParteAdquirida);
										
										importeMayor = OperacionesUtils.getMayorValor(importeMayor, valorReferenciaParteAdquirida);

										baseImponible = baseImponible.add(importeMayor.setScale(2, RoundingMode.HALF_UP));
									}
								}
							}
						// Valor de Declarado
						else {
							valorDeclaradoParteAdquirida = bien.getValorDeclaradoParteAdquirida() == null ? valorDeclaradoParteAdquirida
									: (BigDecimal) bien.getValorDeclaradoParteAdquirida();

							// Obtenemos el mayor entre el Valor declarado y el Precio y se volvera a contrastar con el
							// de valor de Referencia.
							// Solo se suma a la Base Imponible si la tarifa no es NSJ
							if(!"NSJ".equals(declaracion.getDatosOperacion().getTarifa()))										
								{
								importeMayor = OperacionesUtils.getMayorValor(valorDeclaradoParteAdquirida, precioParteAdquirida);

								importeMayor = OperacionesUtils.getMayorValor(importeMayor, valorReferenciaParteAdquirida);

								baseImponible = baseImponible.add(importeMayor.setScale(2, RoundingMode.HALF_UP));
							}
						}
					}// fin for Bien
				} else 
					{// No existen bienes
					 // Operaciones NO sujetas al impuesto y operaciones exentas (NSJ) se obtiene directamente el Importe
					 // Total
					if ("NSJ".equals(declaracion.getDatosOperacion().getTarifa()))
						{
							// With no bienes, NSJ and tariffs whose opcion bien is "O" take the
							// entered base. Any other tariff without bienes ends with a zero base.
							baseImponible = ((BigDecimal) declaracion.getAutoliquidacion600().getBaseImponible());
						}	
					
					// Tarifas en las que solo se requiere un Importe Total (Opcion 'O') u un 'Importe Total Concepto'.
					String opcionBien = getModuloPA600Impl().getOpcionBien(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion()
							.getFechaDevengo()), declaracion.getDatosOperacion().getTarifa());

					if ("O".equals(opcionBien)) {
						baseImponible = ((BigDecimal) declaracion.getAutoliquidacion600().getBaseImponible());
					}
				}
		} catch (FileNotFoundException fnfe) {

			// If a lookup file is missing, the base accumulated up to that point is kept and still
			// stored below.
			fnfe.printStackTrace();
		}
		// Si no se ha obtenido Base Imponible se establece a cero
		if (baseImponible == null) {
			baseImponible = BigDecimal.ZERO;
		}

		// Seteo en Autoliquidacion600 la nueva baseImponible
		declaracion.getAutoliquidacion600().setTotalBaseImponible(baseImponible);

		// The desglose de garantia is rewritten on every call, so it is zero when no bien carries
		// a garantia.
		declaracion.getAutoliquidacion600().getDesgloseGarantia().setPrincipal(principal);
		declaracion.getAutoliquidacion600().getDesgloseGarantia().setIntereses(intereses);
		declaracion.getAutoliquidacion600().getDesgloseGarantia().setCostas(costas);
		declaracion.getAutoliquidacion600().getDesgloseGarantia().setOtros(otros);

	}
	
	/**
	 * Obtiene el Importe Total sumando todos los importes de los bienes Operaciones Continuadas
	 * 
	 * @param declaracion
	 */
	public void calcularConBienesOperacionesContinuadas(Declaracion declaracion) throws ModeloComunException {
		// 2. Calcular de la Base Liquidable
		BigDecimal baseImponible = new BigDecimal(0);
		BigDecimal precioAdquisicion = new BigDecimal(0);
		BigDecimal totalPrecioAdquisicion = new BigDecimal(0);

		if ((declaracion.getBienesContinuadas() != null) && (declaracion.getBienesContinuadas().size() > 0))
			{
			for (BienContinuada bienContinuada : declaracion.getBienesContinuadas())
				{
				precioAdquisicion = new BigDecimal(0);
				precioAdquisicion = bienContinuada.getDatosBienContinuada().getPrecioAdquisicion() == null ? precioAdquisicion
						: precioAdquisicion.add((BigDecimal) bienContinuada.getDatosBienContinuada()
								.getPrecioAdquisicion());
				// Se guarda el precio de adquisicion de cada concepto introducido en el total del bien.
				bienContinuada.getDatosBienContinuada().setValorPrecioAdquisicion(precioAdquisicion);

				// Each bien stores the running total up to and including itself. For prices 100
				// and 200, the first bien holds 100 and the second holds 300. Unlike line 387,
				// this line and line 398 add the precio directly, so it must be non-null here.
				totalPrecioAdquisicion = totalPrecioAdquisicion.add((BigDecimal) bienContinuada.getDatosBienContinuada()
						.getPrecioAdquisicion());
				// Se utiliza una variable temporal para mostrar el valor total del importe del precio
				bienContinuada.setValorTotalPrecioAdquisicion(totalPrecioAdquisicion);

				baseImponible = baseImponible.add((BigDecimal) bienContinuada.getDatosBienContinuada()
						.getPrecioAdquisicion());
				}
			}
		// Cuando no se ha introducido bienes.
		if (baseImponible == null)
			{
			baseImponible = BigDecimal.ZERO;
			}

		// Seteo en Autoliquidacion600 la nueva baseImponible
		declaracion.getAutoliquidacion600().setTotalBaseImponible(baseImponible);
	}



	
	/**
	 * Mostrar datos segun modalidad
	 * 
	 * @param declaracion
	 * @throws ModeloComunException
	 */
	public void mostrarDatosSegunModalidad(Declaracion declaracion) throws ModeloComunException {
		// 4. Mostrar datos segun modalidad

		// Seteamos las variables para el Desglose de Modalidad:
		declaracion.getAutoliquidacion600().getDesgloseModalidad().setLimpiarDesgloseModalidad();

		try {
			// Segun la tarifa obtendremos la modalidad de entre las que existen (A, B o C)
			if ("A".equals(getModuloPA600Impl().getModalidadTarifa(declaracion.getDatosOperacion().getTarifa()))) { // Existe el Tipo

				declaracion.getAutoliquidacion600().getDesgloseModalidad().setTotalTipoImpositivo(
						getModuloPA600Impl()
						.getTarifaTipoImpositivo(
								FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()),
								declaracion.getDatosOperacion().getTarifa()));

			} else if ("B".equals(getModuloPA600Impl().getModalidadTarifa(
					declaracion.getDatosOperacion().getTarifa()))) {

				// Modalidad B - Obtener tramos de la tarifa seleccionada
				datosTarifaSeleccionadaB = getModuloPA600Impl().cargarDatosTarifaModalidadB(declaracion);

				// Comprobamos los datos devueltos para la tarifa y el base liquidable con el que operar
				if ((datosTarifaSeleccionadaB != null) && (declaracion.getAutoliquidacion600()
						.getBaseLiquidable() != null) && (declaracion.getAutoliquidacion600().getBaseLiquidable()
						.doubleValue() != 0.0)) {
					// Obtener el indice del limite superior al cual se compara la Base Liquidable.
					int index = obtenerIndiceLimiteSuperior(
							declaracion.getAutoliquidacion600().getBaseLiquidable(),
							datosTarifaSeleccionadaB.get(0).getTramos());

					// Mostraremos en los campos del formulario los valores del tramo que corresponde con la base
					// liquidable.
					if (index != -1) {
						// Se setearan los valores calculados para cada tramo
						DesgloseModalidad eav = declaracion.getAutoliquidacion600().getDesgloseModalidad();

						// The base falls inside tramo index. With limits 10000 and 20000 and a
						// base of 15000: index is 1, De is 10000.01, Hasta is 20000, and the cuota
						// fija is the cuota of tramo 1.
						if ((index > 0) && (index < datosTarifaSeleccionadaB.get(0).getTramos().size())) {

							// DE
							eav.setEscalaImporteDe(((BigDecimal) datosTarifaSeleccionadaB.get(0).getTramos()
									.get(index - 1).getLimiteSuperior()).add(new BigDecimal(0.01)));

							// HASTA
							eav.setEscalaImporteHasta(datosTarifaSeleccionadaB.get(0).getTramos().get(index)
									.getLimiteSuperior());

							// Cuota fija
							eav.setEscalaImporte401(datosTarifaSeleccionadaB.get(0).getTramos().get(index)
									.getCuota());

						}// fin if
						else if (index == 0) {
							// DE
							eav.setEscalaImporteDe(0.01);

							// HASTA
							eav.setEscalaImporteHasta(datosTarifaSeleccionadaB.get(0).getTramos().get(index)
									.getLimiteSuperior());

							// Cuota fija (Calculo 401)
							eav.setEscalaImporte401(datosTarifaSeleccionadaB.get(0).getTramos().get(index)
									.getCuota());

						} else { // La baseliquidable es mayor q el ultimo tramo
							// DE
							eav.setEscalaImporteDe(((BigDecimal) datosTarifaSeleccionadaB.get(0).getTramos()
									.get(index - 2).getLimiteSuperior()).add(new BigDecimal(0.01)));

							// HASTA
							eav.setEscalaImporteHasta((BigDecimal) datosTarifaSeleccionadaB.get(0).getTramos()
									.get(index - 1).getLimiteSuperior());

							// RESTO
							eav.setEscalaImporteResto(((BigDecimal) declaracion.getAutoliquidacion600()
									.getBaseLiquidable()).subtract((BigDecimal) eav.getEscalaImporteHasta()));

							// A (cuota por fraccion)
							eav.setEscalaImporteA(datosTarifaSeleccionadaB.get(0).getCuotaFraccion());

							// POR CADA (importe de la fraccion)
							eav.setEscalaImportePorCada(datosTarifaSeleccionadaB.get(0).getImporteFraccion());

							// Cuota fija (Calculo 401)
							eav.setEscalaImporte401(datosTarifaSeleccionadaB.get(0).getTramos().get(index - 1)
									.getCuota());

							// Numero de fracciones del resto, contando como completa la fraccion parcial
							BigDecimal tramos = ((BigDecimal) eav.getEscalaImporteResto())
									.divide((BigDecimal) datosTarifaSeleccionadaB.get(0).getImporteFraccion(),
											RoundingMode.CEILING);
							int numeroTramos = tramos.intValue();
							if (numeroTramos != tramos.setScale(5, RoundingMode.HALF_UP).doubleValue()) {
								numeroTramos++;
							}

							eav.setEscalaImporte402(((BigDecimal) eav.getEscalaImporteA())
									.multiply(new BigDecimal(numeroTramos)));

						}// fin else

						// Total
						eav.setEscalaImporteTotal(((BigDecimal) eav.getEscalaImporte401()).add(
								(BigDecimal) eav.getEscalaImporte402()));

					}// fin if
				}// fin if
			}// fin else if de B
			else if ("C".equals(getModuloPA600Impl().getModalidadTarifa(
					declaracion.getDatosOperacion().getTarifa()))) { 

				declaracion.getAutoliquidacion600().setCuotaFija(Boolean.TRUE);
			}
		} catch (FileNotFoundException fnfe) {

			// Unlike the other steps, a missing tariff file here is not logged and skipped. It
			// stops completarCalculosDeclaracion at step 4 with an empty-message exception.
			throw new ModeloComunException("");

		}
	}

	// Metodo auxiliar para obtener que tramo es correcto en la Modalidad B
	private int obtenerIndiceLimiteSuperior(Number baseImponible, List<ItemTarifaModalidadB.Tramos> tramos) {
		if ((baseImponible != null) && (tramos != null)) {
			BigDecimal bd = (BigDecimal) baseImponible;
			int i = 0;
			for (i = 0; i < tramos.size(); i++) {
				// A base equal to a limit belongs to that tramo, which runs up to its limit.
				// With limits 10000 and 20000, a base of 10000 gives index 0. A base above
				// 20000 gives index 2, the size of the list.
				if (bd.compareTo((BigDecimal) tramos.get(i).getLimiteSuperior()) <= 0) {
					return i;
				}
			}
			// Returns the size of the list when the base exceeds every limit. The
			// caller treats that as above the last tramo. Only a null base or a null list returns
			// -1.
			return i;
		}
		return -1;
	}

	/**
	 * Calcular Cuota segun modalidad
	 * 
	 * @param declaracion
	 */
	public void calcularCuotaSegunModalidad(Declaracion declaracion) throws ModeloComunException {
		// 5. Calcular de la Cuota segun modalidad (cuota integra)

		BigDecimal baseLiquidable = new BigDecimal(0);
		BigDecimal cuotaSegunModalidad = new BigDecimal(0);

		/*
		 * Si en el campo "Tipo Operacion" del DatosOperacion se a seleccionado en el Campo "Bonificacion" la opcion
		 * "Exentas. (EX)" o (PE), la cuota integra es siempre cero.
		 */

		if (("EX".equals(declaracion.getDatosOperacion().getTipoOperacion()))
				|| ("PE".equals(declaracion.getDatosOperacion().getTipoOperacion()))) {

			// Ya se define al crear la variable con cero. No es necesario el set

		} else {

			// Seleccionando la modalidad A se obtiene el Tipo Impositivo para calcular la Cuota
			if ("A".equals(getModuloPA600Impl().getModalidadTarifa(declaracion.getDatosOperacion().getTarifa()))) {

				// Comprobamos los datos devueltos para la tarifa y el base liquidable con el que operar
				if ((declaracion.getAutoliquidacion600().getBaseLiquidable() != null) && (declaracion
						.getAutoliquidacion600().getBaseLiquidable().doubleValue() != 0.0)) {
					baseLiquidable = (BigDecimal) declaracion.getAutoliquidacion600().getBaseLiquidable();

					// Cuota = base liquidable × tipo impositivo / 100. For example, 80000 × 6.5 /
					// 100 = 5200.000. Division by 100 always terminates, so no rounding mode is
					// needed.
					cuotaSegunModalidad = (baseLiquidable.multiply((BigDecimal) declaracion.getAutoliquidacion600()
							.getDesgloseModalidad().getTipoImpositivo())).divide(new BigDecimal(100));

					declaracion.getAutoliquidacion600().setTotalCuotaSegunModalidad(cuotaSegunModalidad);

				}// fin if
			}// fin if del A
			else if ("B".equals(getModuloPA600Impl().getModalidadTarifa(
					declaracion.getDatosOperacion().getTarifa()))) {

				if ((declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteTotal() != null)
						&& (declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteTotal()
						.doubleValue() != 0.0)) {

					// Modalidad B reuses the escala total that mostrarDatosSegunModalidad worked
					// out. That step must therefore run first, or this stays zero.
					cuotaSegunModalidad = (BigDecimal) declaracion.getAutoliquidacion600().getDesgloseModalidad()
					.getEscalaImporteTotal();

					// Calculado en el anterior metodo: mostrarDatosSegunModalidad.
					declaracion.getAutoliquidacion600().setTotalCuotaSegunModalidad(cuotaSegunModalidad);

				}// fin If de la modalidad B
			}// fin else If de la modalidad B
			else if ("C".equals(getModuloPA600Impl().getModalidadTarifa(
					declaracion.getDatosOperacion().getTarifa()))) {

				// buscar la tarifa fija
				try {
					// If the tariff file is missing, the cuota stays zero and the error is only
					// logged.
					cuotaSegunModalidad = (BigDecimal) getModuloPA600Impl()
							.getTarifaCuotaFija(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion()
									.getFechaDevengo()), declaracion.getDatosOperacion().getTarifa());

				} catch (FileNotFoundException fnfe) {

					fnfe.printStackTrace();

				}

				declaracion.getAutoliquidacion600().setTotalCuotaSegunModalidad(cuotaSegunModalidad);
			}// fin else If de la modalidad C
		}// fin else del EX
		// This is written on every path. Exentas (EX, PE), a zero base in modalidad A, and an
		// empty escala in modalidad B all store zero.
		declaracion.getAutoliquidacion600().setTotalCuotaSegunModalidad(cuotaSegunModalidad);
		
	}// fin calcularCuotaSegunModalidad

	/**
	 * Calcular Bonificacion Cuota
	 * 
	 * @param declaracion
	 */
	public void calcularBonificacionCuota(Declaracion declaracion) throws ModeloComunException {
		BigDecimal cuotaSegunModalidad = new BigDecimal(0);
		BigDecimal porcentajeBonificacion = new BigDecimal(0);

		BigDecimal importeBonificacion = new BigDecimal(0);

		if ("SB".equals(declaracion.getDatosOperacion().getTipoOperacion())) {

			if ((declaracion.getAutoliquidacion600().getPorcentajeBonificacion() != null) && (declaracion
					.getAutoliquidacion600().getPorcentajeBonificacion().doubleValue() != 0.0)) {

				porcentajeBonificacion = (BigDecimal) declaracion.getAutoliquidacion600().getPorcentajeBonificacion();

				if ((declaracion.getAutoliquidacion600().getCuotaSegunModalidad() != null) && (declaracion
						.getAutoliquidacion600().getCuotaSegunModalidad().doubleValue() != 0.0)) {

					// Operamos con la Cuota Segun Modalidad: Cuota * X%
					cuotaSegunModalidad = (BigDecimal) declaracion.getAutoliquidacion600().getCuotaSegunModalidad();
					// Bonificacion = cuota × percentage / 100, only for tipo operacion SB. For
					// example, 5200 × 50 / 100 = 2600.
					importeBonificacion = (cuotaSegunModalidad.multiply((BigDecimal) declaracion.getAutoliquidacion600()
							.getPorcentajeBonificacion())).divide(new BigDecimal(100));
				}
			}
		}
		declaracion.getAutoliquidacion600().setTotalPorcentajeBonificacion(porcentajeBonificacion);
		declaracion.getAutoliquidacion600().setTotalImporteBonificacion(importeBonificacion);

	}

	/**
	 * Calcular Cuota Resultante
	 * 
	 * @param declaracion
	 */
	public void calcularCuotaResultante(Declaracion declaracion) throws ModeloComunException {

		BigDecimal cuotaIngresada = new BigDecimal(0);

		// Importes anteriormente calculados para la Cuota Segun Modalidad y la Bonificacion Cuota.
		BigDecimal cuotaSegunModalidad = new BigDecimal(0);
		BigDecimal importeBonificacion = new BigDecimal(0);
		BigDecimal cuotaResultante = new BigDecimal(0);

		// With more than one sujeto pasivo, the cuotas ingresadas are each one's own and are
		// summed. With one or none, the declaration-level cuota ingresada is used instead. NSJ
		// ignores cuotas ingresadas in both cases.
		if ((declaracion.getSujetosPasivos() != null) && (declaracion.getSujetosPasivos().size() > 1)) {
			for (Interviniente interviniente : declaracion.getSujetosPasivos()) {
				if ((interviniente.getActuaciones().getCuotaIngresada() != null)
						&& (interviniente.getActuaciones().getCuotaIngresada().doubleValue() != 0.0) &&
				!"NSJ".equals(declaracion.getDatosOperacion().getTarifa())) {

					/*
					 * Obtenemos la suma del importe de las Cuotas Ingresadas de todos los Sujetos Pasivos
					 */
					cuotaIngresada = interviniente.getActuaciones().getCuotaIngresada() == null ? cuotaIngresada
							: cuotaIngresada.add((BigDecimal) interviniente.getActuaciones().getCuotaIngresada());
				}
			}
		} else {

			if ((declaracion.getAutoliquidacion600().getCuotaIngresada() != null)
					&& (declaracion.getAutoliquidacion600().getCuotaIngresada().doubleValue() != 0.0)
			&& // Operaciones NO Sujetas
			!"NSJ".equals(declaracion.getDatosOperacion().getTarifa())) {

				cuotaIngresada = declaracion.getAutoliquidacion600().getCuotaIngresada() == null ? cuotaIngresada
						: cuotaIngresada.add((BigDecimal) declaracion.getAutoliquidacion600().getCuotaIngresada());
			}
		}

		// If the cuota segun modalidad is zero, the cuota resultante stays zero whatever was
		// ingresada.
		if ((declaracion.getAutoliquidacion600().getCuotaSegunModalidad() != null) && (declaracion
				.getAutoliquidacion600().getCuotaSegunModalidad().doubleValue() != 0.0)) {

			// Obtenemos los importes necesarios para el calculo de la Cuota Resultante.
			cuotaSegunModalidad = (BigDecimal) declaracion.getAutoliquidacion600().getCuotaSegunModalidad();
			// The bonificacion is subtracted directly, so it must be non-null. Step 6 always
			// writes a value, zero included.
			importeBonificacion = (BigDecimal) declaracion.getAutoliquidacion600().getImporteBonificacion();

			// Calculo de la Cuota Resultante: Cuota a la que se le resta el importe de la Bonificacion y las Cuotas
			// Ingresadas

			cuotaResultante = cuotaSegunModalidad.subtract(importeBonificacion);

			// For example, 5200 - 2600 bonificacion - 1000 ingresada gives 1600. Any result below
			// zero is clamped to 0.
			cuotaResultante = cuotaResultante.subtract(cuotaIngresada);

			// La Cuota Resultante no puede ser negativa
			if (cuotaResultante.compareTo(BigDecimal.ZERO) < 0) {
				cuotaResultante = new BigDecimal(0);
			}
		}

		declaracion.getAutoliquidacion600().setTotalCuotaResultante(cuotaResultante);
	}

	/**
	 * Calcula el Porcentaje del Recargo segun la Fecha del Devengo y los meses de Diferencia desde el final del plazo
	 * hasta la fecha prevista
	 * 
	 * @param declaracion
	 * @throws FileNotFoundException
	 */
	public void calcularPorcentajeRecargo(Declaracion declaracion) throws FileNotFoundException {

		// Segun el concepto seleccionado en el dato de la operacion NO se aplicara el importe del recargo
		BigDecimal porcentajeRecargo = new BigDecimal(0);

		// Calculamos la diferencia en Meses entre la fecha de fin plazo y la fecha prevista que servira para consultar
		// el Recargo Según la Fecha y los Meses.

		String meses = "";
		// Concepto A25 and tariff NSJ never carry recargo, so the percentage stays zero.
		if (!"A25".equals(declaracion.getDatosOperacion().getConcepto()))
		{
			//Tarifa SIN sujecion
			if(!"NSJ".equals(declaracion.getDatosOperacion().getTarifa()))
			{
				
			if (PAValidacionUtils.isPatronFechaValida(declaracion.getAutoliquidacion600().getFechaFinPlazo(),
					"dd/MM/yyyy") && PAValidacionUtils.isPatronFechaValida(declaracion
					.getAutoliquidacion600().getFechaPrevistaPresentacion(), "dd/MM/yyyy")) {

				// Both dates must match dd/MM/yyyy. Otherwise meses stays blank and the recargo is
				// zero.
				meses = getCalcularAutoliquidacion600Impl().getIndiceMesRecargo(
						declaracion.getAutoliquidacion600().getFechaFinPlazo(),
						declaracion.getAutoliquidacion600().getFechaPrevistaPresentacion());
			}

			// Si la fecha de prevista es menor o igual a la fecha de fin plazo existe la posibilidad de que el calculo
			// de los meses de diferencia sea '0' por lo que se establece porcentaje del recargo a '0'.
			if (StringUtils.isNotBlank(meses)) {
				porcentajeRecargo = getCalcularAutoliquidacion600Impl().getPorcentajeRecargo(
						FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), meses);
			}

			try {
				// Obtenemos la existencia del Recargo por Extemporánea e indicador caso específico
				if (porcentajeRecargo != BigDecimal.ZERO && declaracion.getAutoliquidacion600().isIndicadorExtemporaneo()) {
					// For example, 10 × 0.75 = 7.50 when the declaration is marked extemporanea.
					porcentajeRecargo = porcentajeRecargo.multiply(new BigDecimal(0.75));
				}
			} catch (Exception e) {
				// Any failure here is logged, and the unreduced percentage is still stored.
				e.printStackTrace();
			}

			}
		}
		declaracion.getAutoliquidacion600().setTotalPorcentajeRecargo(porcentajeRecargo);
	}

	/**
	 * Calcula los intereses legales
	 * 
	 * @param declaracion
	 * @throws FileNotFoundException
	 */
	public void calcularInteresesLegales(Declaracion declaracion) throws FileNotFoundException {

		BigDecimal interesesLegales = new BigDecimal(0);

		// obtener la fecha fuera de plazo a partir de la fecha de compraventa VPO
		String fecha = FechaUtils.getFechaDesdeDate(getModuloPA600Impl().getFechaFueraPlazo(
				FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaCompraventaVPO())), "dd/MM/yyyy");

		// Obtener la fecha prevista de presentacion
		String fechaPrevistaPresentacion = "";

		if (PAValidacionUtils.isPatronFechaValida(declaracion.getAutoliquidacion600().getFechaPrevistaPresentacion(),
				"dd/MM/yyyy")) {
			fechaPrevistaPresentacion = declaracion.getAutoliquidacion600().getFechaPrevistaPresentacion();
		} else {
			// If the fecha prevista is not a valid dd/MM/yyyy date, the module's own presentation
			// date is used.
			fechaPrevistaPresentacion = getModuloPA600Impl().getFechaPresentacionAutoliquidacionVPO();
		}

		// Calculo de los intereses legales
		interesesLegales = getCalcularAutoliquidacion600Impl().getCalculoIntereses(
				fecha, 														// fecha fuera de plazo
				declaracion.getDatosOperacion().getConcepto(), 				// concepto
				"L", 														// tipo L
				fecha, 														// fecha fin de plazo
				fechaPrevistaPresentacion, 									// fecha prevista dmy
				(BigDecimal) declaracion.getAutoliquidacion600().getCuotaResultante()); // Cuota Resultante

		// The interest above uses tipo "L" on the cuota resultante. It passes the fuera de plazo
		// date derived from the compraventa VPO date both as start date and as fin de plazo.
		declaracion.getAutoliquidacion600().setTotalInteresesLegales(interesesLegales);		
	}

	/**
	 * Calcula el importe del recargo sobre el importe de la cuota más los intereses legales generados
	 * 
	 * @param declaracion
	 */
	public void calcularImporteRecargo(Declaracion declaracion) {

		BigDecimal cuotaMasInteresesLegales = new BigDecimal(0);
		BigDecimal importeRecargo = new BigDecimal(0);

		// Segun el concepto seleccionado en el dato de la operacion NO se aplicara el importe del recargo
		if (!"A25".equals(declaracion.getDatosOperacion().getConcepto())
				&& // Tarifa SIN sujecion
				!"NSJ".equals(declaracion.getDatosOperacion().getTarifa())) {

			if ((declaracion.getAutoliquidacion600().getPorcentajeRecargo() != null) && (declaracion
					.getAutoliquidacion600().getPorcentajeRecargo().doubleValue() != 0.0)) {

				// Obtenemos los importes de la Cuota A Ingresar, Intereses Legales y Porcentaje del Recargo para
				// realizar
				// la operacion necesaria para el calculo del Importe del Recargo.
				if ((declaracion.getAutoliquidacion600().getCuotaResultante() != null) && (declaracion
						.getAutoliquidacion600().getCuotaResultante().doubleValue() != 0.0)) {
					cuotaMasInteresesLegales = (BigDecimal) declaracion.getAutoliquidacion600().getCuotaResultante();
					if ((declaracion.getAutoliquidacion600().getInteresesLegales() != null) && (declaracion
							.getAutoliquidacion600().getInteresesLegales().doubleValue() != 0.0)) {
						// Hacemos la suma de lo mencionado anteriormente...
						cuotaMasInteresesLegales = cuotaMasInteresesLegales
								.add((BigDecimal) declaracion.getAutoliquidacion600().getInteresesLegales());
					}
					// Recargo = (cuota resultante + intereses legales) × percentage / 100. For
					// example, (1600 + 40) × 7.5 / 100 = 123.000. Legales are included only
					// because step 9 runs before step 10.
					importeRecargo = (cuotaMasInteresesLegales.multiply((BigDecimal) declaracion.getAutoliquidacion600()
							.getPorcentajeRecargo())).divide(new BigDecimal(100));
				}
			}// fin if
		}
		declaracion.getAutoliquidacion600().setTotalImporteRecargo(importeRecargo);

	}

	/**
	 * Calcular intereses de demora
	 * 
	 * @param declaracion
	 */
	public void calcularInteresesDemora(Declaracion declaracion) throws FileNotFoundException {

		// Inicializamos la variable con el importe de los intereses de demora a 0
		BigDecimal interesesDemora = new BigDecimal(0);
		// Definimos una variable que contendra la suma de la Cuota Resultante mas los Intereses Legales
		BigDecimal cuotaMasInteresesLegales = new BigDecimal(0);

		if (!"NSJ".equals(declaracion.getDatosOperacion().getTarifa()))// Tarifa SIN sujecion
				
		{
			String fecha = "";
			// La fecha fin de plazo se utilizara para calcular los intereses de demora y dependera de la existencia de
			// Confirmacion de Presentacion o no, por tanto:
			if ("A25".equals(declaracion.getDatosOperacion().getConcepto())) {// Confirmacion de presentacion
				// A25 uses the fin de plazo as is. Other conceptos use fin de plazo plus one year;
				// for example, 15/03/2025 becomes 15/03/2026.
				fecha = declaracion.getAutoliquidacion600().getFechaFinPlazo();
			} else {
				// Se toma la fecha del Fin de Plazo y se le introduce un año mas que sera la fecha prevista para la
				// declaracion en el caso de que no existiera una Confirmacion de Presentacion
				fecha = FechaUtils.getFechaDesdeDate(PATransmisionesUtils.introduceAniosMas(FechaUtils
						.getFechaDesdeString(declaracion.getAutoliquidacion600().getFechaFinPlazo()), 1), "dd/MM/yyyy");

			}

			// Solo si la Cuota Resultante es diferente a 0 se calculan los Intereses por Demora
			if ((declaracion.getAutoliquidacion600().getCuotaResultante() != null) && (declaracion
					.getAutoliquidacion600().getCuotaResultante().doubleValue() != 0.0)) {
				// The demora base is the cuota resultante plus any intereses legales. It stays
				// zero when the cuota is zero.
				cuotaMasInteresesLegales = (BigDecimal) declaracion.getAutoliquidacion600().getCuotaResultante();
				if ((declaracion.getAutoliquidacion600().getInteresesLegales() != null) && (declaracion
						.getAutoliquidacion600().getInteresesLegales().doubleValue() != 0.0)) {

					cuotaMasInteresesLegales = cuotaMasInteresesLegales
							.add((BigDecimal) declaracion.getAutoliquidacion600().getInteresesLegales());
				}
			}
			
			// El calculo de los intereses de demora será cero si la fecha de Fin de Plazo + 1 Año es posterior
			// a la fecha actual del sistema.

			if (!FechaUtils.isFechaFutura(PATransmisionesUtils.introduceAniosMas(FechaUtils
					.getFechaDesdeString(declaracion.getAutoliquidacion600().getFechaFinPlazo()), 1))) {

				interesesDemora = getCalcularAutoliquidacion600Impl().getCalculoIntereses(
						fecha, declaracion.getDatosOperacion().getConcepto(), "D",
						declaracion.getAutoliquidacion600().getFechaFinPlazo(),
						declaracion.getAutoliquidacion600().getFechaPrevistaPresentacion(),
						cuotaMasInteresesLegales);
			}// fin if de la fecha
		}

		declaracion.getAutoliquidacion600().setTotalInteresesDemora(interesesDemora);
	}
	
	public void calcularTotalIngresar(Declaracion declaracion) throws FileNotFoundException {

		BigDecimal totalIngresar = new BigDecimal(0);
		BigDecimal cuotaResultante = new BigDecimal(0);

		// Obtenemos los importes que intervienen en el calculo del Total a Ingresar.
		if ((declaracion.getAutoliquidacion600().getCuotaResultante() != null) && (declaracion.getAutoliquidacion600()
				.getCuotaResultante().doubleValue() != 0.0)) {
			// The recargo, demora and legales are added directly, so each must be non-null.
			// Earlier steps write them, zero included. For example, 1600 + 123 + 25 + 40 = 1788. A
			// zero cuota resultante gives a zero total even if the other amounts are not zero.
			cuotaResultante = (BigDecimal) declaracion.getAutoliquidacion600().getCuotaResultante();
			// Total Ingresar: CUOTA RESULTANTE + RECARGO POR EXTEMPORANEIDAD + INTERESES DE DEMORA + INTERESES LEGALES
			totalIngresar = (cuotaResultante.add((BigDecimal) declaracion.getAutoliquidacion600().getImporteRecargo()))
					.add((BigDecimal) declaracion.getAutoliquidacion600().getInteresesDemora())
					.add((BigDecimal) declaracion.getAutoliquidacion600().getInteresesLegales());
		}
		// The same amount is stored as both the total a ingresar and the importe ingresado.
		declaracion.getAutoliquidacion600().setTotalTotalIngresar(totalIngresar);
		
		// TOTAL A INGRESAR
		declaracion.getAutoliquidacion600().setTotalImporteIngresado(totalIngresar);
	}

	/**
	 * Obtiene el importe a ingresar segun el coeficiente
	 * 
	 * @param declaracion
	 * @param interviniente
	 * @return BigDecimal importeAIngresar
	 * @throws ModeloComunException
	 */
	@Override
	public BigDecimal getImporteAIngresarSegunCoeficiente(Declaracion declaracion, Interviniente interviniente
			) throws ModeloComunException {

		BigDecimal importeAIngresar = new BigDecimal(0);
		BigDecimal porcentajeParticipacion = new BigDecimal(100);

		porcentajeParticipacion = (BigDecimal) interviniente.getDatosPersonales().getPorcentajeParticipacion();

		// Comprobamos que el Total a Ingresar se haya inicializado
		if ((declaracion.getAutoliquidacion600().getTotalIngresar() != null) && (declaracion.getAutoliquidacion600()
				.getTotalIngresar().doubleValue() != 0.0)) {

			BigDecimal totalIngresar = (BigDecimal) declaracion.getAutoliquidacion600().getTotalIngresar();

			// Total a Ingresar por el porcentaje de participacion del interviniente.
			importeAIngresar = totalIngresar.multiply(porcentajeParticipacion.divide(new BigDecimal(100)));
		}

		return importeAIngresar;
	}

	/**
	 * Metodo que obtiene la suma del porcentaje de participacion en funcion del tipo de sujeto (Sujeto
	 * Pasivo o Transmitente)
	 * 
	 * @param declaracion
	 * @param tipoPersona -
	 *            Contiene el tipo de sujeto (SP=Sujeto Pasivo; TR=Transmitente;)
	 * @return BigDecimal totalPorcentajeParticipacion
	 */
	@Override
	public BigDecimal sumarPorcentajeParticipacion(Declaracion declaracion, String tipoPersona) {

		BigDecimal totalPorcentajeParticipacion = new BigDecimal(0);

		// A null list or an unknown tipo returns zero.
		if ("SP".equals(tipoPersona)) {
			if (declaracion.getSujetosPasivos() != null) {
				for (Interviniente i : declaracion.getSujetosPasivos()) {
					totalPorcentajeParticipacion = OperacionesUtils.suma(
							totalPorcentajeParticipacion,
							OperacionesUtils.getBigDecimalDeNumber(i.getDatosPersonales()
									.getPorcentajeParticipacion()));
				}
				return totalPorcentajeParticipacion;
			} else {
				return totalPorcentajeParticipacion;
			}
		} else if ("TR".equals(tipoPersona)) {
			if (declaracion.getTransmitentes() != null) {
				for (Interviniente i : declaracion.getTransmitentes()) {
					totalPorcentajeParticipacion = OperacionesUtils.suma(
							totalPorcentajeParticipacion,
							OperacionesUtils.getBigDecimalDeNumber(i.getDatosPersonales()
									.getPorcentajeParticipacion()));
				}
				return totalPorcentajeParticipacion;
			} else {
				return totalPorcentajeParticipacion;
			}
		} else {
			return totalPorcentajeParticipacion;
		}

	}

	
	/**
	 * Metodo que obtiene la suma del precio de adquisicion para operaciones continuadas
	 * 
	 * @param declaracion
	 * 
	 * @return BigDecimal totalPrecioAdquisicion
	 */
	@Override
	public BigDecimal sumarPrecioAdquisicion(Declaracion declaracion) {
		BigDecimal totalPrecioAdquisicion = new BigDecimal(0);

		// A null list returns zero. Null prices are passed to getBigDecimalDeNumber rather than
		// added directly.
		if (declaracion.getBienesContinuadas() != null) {
			for (BienContinuada i : declaracion.getBienesContinuadas()) {
				totalPrecioAdquisicion = OperacionesUtils.suma(
						totalPrecioAdquisicion,
						OperacionesUtils.getBigDecimalDeNumber(i.getDatosBienContinuada()
								.getPrecioAdquisicion()));
			}
			return totalPrecioAdquisicion;
		} else {
			return totalPrecioAdquisicion;
		}

	}
	
	@Override
	public void getDescripciones(Declaracion declaracion) throws ModeloComunException {

		// A null declaracion does nothing. Otherwise the sujetos pasivos, transmitentes, bienes
		// and transmitentes continuadas lists and the representante must be non-null.
		if (declaracion != null) {
			
			declaracion.setDescAdministracion(StringUtils.isEmpty(declaracion.getCodAdministracion()) 
					? null : getLectorItems().obtenerDescripcion(Items600.ITEM_ADMINISTRACIONES,declaracion.getCodAdministracion()));

			declaracion.setCodigoAdministracionTributaria(StringUtils.isEmpty(declaracion.getCodAdministracion()) 
					? null : getLectorItems().obtenerDescripcion(Items600.ITEM_CODIGOS_ADMINISTRACIONES,declaracion.getCodAdministracion()));

			// Interviniente (Sujeto Pasivo)
			for (Interviniente interviniente : declaracion.getSujetosPasivos()) {
				
				// Direccion
				getDescripcionesDireccion(interviniente.getDireccion());
				
				// Actuaciones sujeto pasivo
				getDescripcionesActuaciones(interviniente.getActuaciones());
			}
			
			// Interviniente (Representante)
			getDescripcionesDireccion(declaracion.getRepresentante().getDireccion());
			
			// Interviniente (Transmitente)
			for (Interviniente interviniente : declaracion.getTransmitentes()) {
				
				// Direccion
				getDescripcionesDireccion(interviniente.getDireccion());
			}
			
			// Datos Operacion
			getDescripcionesOperacion(declaracion.getDatosOperacion());

			// Bienes
			for (Bien bien : declaracion.getBienes()) {
				
				// Datos Bien
				getDescripcionesDatosBien(bien.getDatosBien());

				// Datos Bien Urbano
				getDescripcionesDatosBien(bien.getDatosBienUrbano());
				
				// Datos Bien Rustico
				getDescripcionesDatosBien(bien.getDatosBienRustico());
			}
			
			// Transmitentes cuando hay operaciones continuadas.
			for (TransmitenteContinuada transmitenteContinuada : declaracion.getTransmitentesContinuadas()) {
			
				// Direccion
				getDescripcionesDireccion(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion());
			}
			
			getDescripcionesDatosDocumento(declaracion.getDatosDocumento());
						
			// Autoliquidacion600
			getDescripcionesAutoliquidacion(declaracion.getAutoliquidacion600());

		}
	}

	/**
	 * Obtiene las descripciones de la actuacion del sujeto pasivo dada por la forma de pago de las mismas
	 * @param actuaciones
	 */
	public void getDescripcionesActuaciones(ActuacionesSujetoPasivo actuaciones) {
		try {
			if (actuaciones != null && !StringUtils.isBlank(actuaciones.getFormaPagoActuaciones())) {
				
				actuaciones.setDescFormaPago(StringUtils.isEmpty(actuaciones.getFormaPagoActuaciones()) ? 
						null : getLectorItems().obtenerDescripcion(Items600.ITEM_FORMAS_PAGO,actuaciones.getFormaPagoActuaciones()));
			}
			

		} catch (ModeloComunException mce) {
			// A failed lookup is logged, and the description keeps its previous value.
			mce.printStackTrace();

		}
	}
	
	
	/**
	 * Obtiene las descripciones de las operaciones
	 * @param datosOperacion
	 */
	public void getDescripcionesOperacion(DatosOperacion datosOperacion) {
		
		if (datosOperacion != null) {
			try {
				datosOperacion.setDescConcepto(StringUtils.isEmpty(datosOperacion.getConcepto()) 
						? null : getLectorItems().obtenerDescripcion(Items600.ITEM_CONCEPTOS_GENERICO,datosOperacion.getConcepto()));

				datosOperacion.setDescTipoOperacion(StringUtils.isEmpty(datosOperacion.getTipoOperacion()) 
						? null : getLectorItems().obtenerDescripcion(Items600.ITEM_OPERACIONES,datosOperacion.getTipoOperacion()));

			} catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
		}
	}
	
	/**
	 * Obtiene las descripciones de los datos del bien
	 * @param datosBien
	 */
	public void getDescripcionesDatosBien(DatosBien datosBien) {
		
		if (datosBien != null) {
			
			try {
				datosBien.setDescNaturaleza(StringUtils.isEmpty(datosBien.getNaturaleza()) 
						? null : getLectorItems().obtenerDescripcion(Items600.ITEM_NATURALEZA,datosBien.getNaturaleza()));
				
				// The catalogue name is built from the naturaleza, so IU looks up in TiposBienIU.
				// An empty naturaleza leaves the tipo bien description null.
				datosBien.setDescTipoBien(StringUtils.isEmpty(datosBien.getNaturaleza()) 
						? null :  StringUtils.isEmpty(datosBien.getTipoBien())
								? null : getLectorItems().obtenerDescripcion(Configuracion.PREFIJO_TIPOS_BIEN + datosBien.getNaturaleza(),datosBien.getTipoBien()));

			}  catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
		}
	}
	
	/**
	 * Obtiene las descripciones de los datos de bien urbano
	 * @param datosBienUrbano
	 */	
	public void getDescripcionesDatosBien(DatosBienUrbano datosBienUrbano) {

		if (datosBienUrbano != null) {
			
			try {
				datosBienUrbano.setDescSigla(StringUtils.isEmpty(datosBienUrbano.getCodSigla()) 
						? null : getLectorItems().obtenerDescripcion(Items600.ITEM_SIGLAS,datosBienUrbano.getCodSigla()));
				
				datosBienUrbano.setDescProvincia(StringUtils.isEmpty(datosBienUrbano.getCodProvincia()) 
						? null : getLectorItems().obtenerDescripcion(Items600.ITEM_PROVINCIAS,datosBienUrbano.getCodProvincia()));

				datosBienUrbano.setDescMunicipio(StringUtils.isEmpty(datosBienUrbano.getCodMunicipio()) 
						? null : getLectorItems().obtenerDescripcionMunicipio(datosBienUrbano.getCodMunicipio()));

				datosBienUrbano.setDescPais(StringUtils.isEmpty(datosBienUrbano.getCodPais()) 
						? null : getLectorItems().obtenerDescripcion(Items600.ITEM_PAIS,datosBienUrbano.getCodPais()));

			}  catch (ModeloComunException mce) {
				mce.printStackTrace();
			}

		}	
	}

	/**
	 * Obtiene las descripciones de los datos de bien rustico
	 * @param datosBienRustico
	 */
	public void getDescripcionesDatosBien(DatosBienRustico datosBienRustico) {
		
		if (datosBienRustico != null) {
			try {
				datosBienRustico.setDescProvincia(StringUtils.isEmpty(datosBienRustico.getCodProvincia()) 
						? null : getLectorItems().obtenerDescripcion(Items600.ITEM_PROVINCIAS,datosBienRustico.getCodProvincia()));

				datosBienRustico.setDescMunicipio(StringUtils.isEmpty(datosBienRustico.getCodMunicipio()) 
						? null : getLectorItems().obtenerDescripcionMunicipio(datosBienRustico.getCodMunicipio()));

				datosBienRustico.setDescPais(StringUtils.isEmpty(datosBienRustico.getCodPais()) 
						? null : getLectorItems().obtenerDescripcion(Items600.ITEM_PAIS,datosBienRustico.getCodPais()));
				
			} catch (ModeloComunException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Buscar descripciones de la Autoliquidacion
	 * @param autoliquidacion
	 */
	public void getDescripcionesAutoliquidacion(Autoliquidacion600 autoliquidacion) {
		
		try {
			if (autoliquidacion != null && !StringUtils.isBlank(autoliquidacion.getFormaPago())) {
				
				autoliquidacion.setDescFormaPago(StringUtils.isEmpty(autoliquidacion.getFormaPago()) ? 
						null : getLectorItems().obtenerDescripcion(Items600.ITEM_FORMAS_PAGO,autoliquidacion.getFormaPago()));
			}
			

		} catch (ModeloComunException mce) {
			mce.printStackTrace();

		}
	}
	
	
	/**************************************************************************************************************/
	/******************************************* Setters y Getters de la Clase ************************************/
	/**************************************************************************************************************/

	/**
	 * @return calcularAutoliquidacion600Impl
	 */
	public CalcularAutoliquidacion600Impl getCalcularAutoliquidacion600Impl() {
		return calcularAutoliquidacion600Impl;
	}

	/**
	 * @param calcularAutoliquidacion600Impl
	 *            Objeto CalcularAutoliquidacion600Impl
	 */

	public void setCalcularAutoliquidacion600Impl(CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl) {
		this.calcularAutoliquidacion600Impl = calcularAutoliquidacion600Impl;
	}

	/**
	 * @return moduloPA600Impl
	 */
	public ModuloPA600Impl getModuloPA600Impl() {
		// The module is fetched from Locator on every call and never stored in this class.
		return Locator.getPA();

	}

	
	}
