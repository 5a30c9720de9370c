package org.bravanor.ext.pa.mod421.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.dto.item.Items421;
import org.bravanor.ext.pa.mod421.logica.managers.LectorItems421;
import org.bravanor.ext.pa.mod421.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Validates a modelo 421 declaration by adding errors and warnings to the inherited mensajes list.
 * Most is* methods return whether that whole list is free of errors, not only whether their own
 * check passed, so a false result can come from an earlier check. isCasillaResultadoValido and
 * isCuotaAnualDevengadaOperacionesCorrientesValida return their own outcome instead, and so does
 * isDiferenciaValida outside the last period. One instance holds the messages of one validation at
 * a time.
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {

	private static Logger log = null;
	/**
	 * Used as an exclusive upper limit, because validarCasillaEpigrafe rejects values greater than
	 * or equal to it. So 180 days pass and 181 days are rejected.
	 */
	private static final Double DIAS_MAXIMOS_EJERCICIO_TEMPORAL = new Double("181");
	/**
	 * Also an exclusive upper limit: 92 days pass and 93 are rejected.
	 */
	private static final Double DIAS_MAXIMOS_TRIMESTRE = new Double("93");

	private LectorItems421 lectorItems421 = null;

	List<Item> periodos = null;

	/**
	 * Valida para la declaración dada, con las opciones indicadas, si es una declaración válida
	 * 
	 * @param declaracion
	 *            la declaración a validar
	 * @param moduloImpresion
	 *            indica si se interpretará como moduloImpresión la declaración dada
	 * 
	 * @return (boolean) true si la declaración es válida.
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {

		// Runs the groups in order and stops at the first one that leaves an error in the list. A
		// later group therefore only runs when every earlier group passed.
		getLog().info("--------------- Validando declaración ------------------");
		// Si la declaración es vacía no se puede continuar
		if (declaracion == null) {
			getLog().info("Sin datos que validar [declaración vacía]");
			// Returns before mensajes is replaced, so messages from a previous validation stay in
			// the list.
			return false;
		}

		// Se borran los anteriores mensajes
		mensajes = new ArrayList<>();

		// Datos generales (modelo, ejercicio, periodo y complementaria) en Identificación
		if (!isDatosGeneralesModeloValidos(declaracion, moduloImpresion)) {
			getLog().info("--- Datos Período Liquidación ---");
			return false;
		}

		// Datos identificativos en Identificación
		if (!isDatosIdentificativosValidos(declaracion)) {
			getLog().info("--- Datos identificativos ---");
			return false;
		}

		// Reducción La Palma último trimestre
		if (!isReduccionLaPalmaUltimoTrimestreValido(declaracion)) {
			getLog().info("--- Datos identificativos ---");
			return false;
		}

		// Módulos Epígrafe en Declaración
		if (!isModulosEpigrafesValidos(declaracion.getEpigrafes(), declaracion.getFechaPeriodo(),
				declaracion.getPeriodo(),
				declaracion.isAdministracionLaPalma(), declaracion.getCodMunicipio(),
				declaracion.getCodigoReduccionLaPalma(), declaracion.getSinActividad(), moduloImpresion)) {
			getLog().info("--- Módulos epígrafes ---");
			return false;
		}

		// Cantidad a cuenta en Liquidación
		if (!isEpigrafesCantidadACuentaDatosBaseProvisionalesValida(declaracion.getEpigrafes(), moduloImpresion)) {
			getLog().info("--- Cantidad a cuenta ---");
			return false;
		}

		// Cantidad a cuenta resto períodos en Liquidación
		if (!isEpigrafesCuotaSoportadaOperacionesCorrientesValida(declaracion.getEpigrafes(), moduloImpresion)) {
			getLog().info("--- Cantidad a cuenta ---");
			return false;
		}

		// Casillas autoliquidación en Liquidación
		if (!isCasillasAutoliquidacionValidas(declaracion, moduloImpresion)) {
			getLog().info("--- Casillas autoliquidación válida ---");
			return false;
		}

		// Resultado en Liquidación
		if (!isResultadoValido(declaracion, 2,
				Configuracion.DEVOLUCION_CUALQUIER_PERIODO,
				declaracion.existenDatosAutoliquidacion())) {
			getLog().info("--- Tipo de Resultado ---");
			return false;
		}

		return true;
	}

	/**
	 * Valida los datos generales de la autoliquidación (modelo, ejercicio, período y complementaria/sustitutiva) comunes a todos los modelos
	 * 
	 * @param declaracion
	 * @param modulo
	 *            indica si se interpretará como moduloImpresión la declaración dada
	 * 
	 * @return (boolean) true si todos son válidos.
	 * @throws ModeloComunException
	 *             si no pueden validarse los códigos de administración
	 */
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion, boolean modulo) throws ModeloComunException {
		// The return values of these checks are ignored and each one adds its own messages. All
		// five therefore run even when an earlier one fails, and the result comes from the message
		// list.
		isAdministracionValida(declaracion.getCodAdministracion(), DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isPeriodoValido(declaracion.getPeriodo(), DeclaracionBaseTributos.Campos.PERIODO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		// validar complementaria-sustitutiva y número justificante:
		isDatosComplementariaValidos(
				declaracion.getComplementaria(),
				declaracion.getJustificanteComplementariaSustitutiva(),
				declaracion.getModelo(),
				ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida los datos sobre autoliquidación.
	 * 
	 * @param declaracion
	 * @param moduloImpresion
	 *            indica si se interpretará como moduloImpresión la declaración dada
	 * 
	 * @return (boolean) true si los datos sobre autoliquidación son válidos
	 * @throws ModeloComunException
	 *             si no se puede tratar el listado de periodos
	 */
	private boolean isCasillasAutoliquidacionValidas(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {

		// In the last period casilla 06 must be empty; otherwise it is not checked here. The
		// checks after this one ignore their own return values and only add messages, so all of
		// them run.
		if (getCalculosModelo421().getUltimoPeriodo(2)
				.equals(declaracion.getPeriodo())) {
			// Campo 06 -- CantidadACuentaDatosBaseProvisionales -- incompatible con el último periodo de liquidación
			if (declaracion.getCantidadACuentaDatosBaseProvisionales() != null) {
				getLog()
						.info(new StringBuilder(
								"error: casilla [06] - Cantidad a cuenta datos-base provisionales incompatible con período")
										.append(
												declaracion
														.getPeriodo())
										.toString());

				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, Declaracion.Campos.CANTIDAD_A_CUENTA_DATOS_BASE_PROVISIONALES.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
						new StringBuilder("período " + declaracion.getPeriodo()).toString());
			}
		}
		// casilla 07
		isCuotaAnualDevengadaOperacionesCorrientesValida(declaracion);

		// casilla 09
		isCuotaAnualDerivadaRegimenSimplificado(declaracion, moduloImpresion);

		// casilla 10
		isCantidadACuentaTrimestralesAnterioresValida(declaracion, moduloImpresion);

		isDiferenciaValida(declaracion);

		validarCasilla(Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS.nombre,
				declaracion.getCuotasDevengadasEntregasActivosFijos(),
				false);

		validarCasilla(Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES.nombre,
				declaracion.getCuotasDevengadasArrendamientoBienesInmuebles(),
				false);

		validarCasilla(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre,
				declaracion.getRectificacionCuotasImpositivasRepercutidas(),
				false);

		validarCasilla(Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS.nombre,
				declaracion.getCuotasDeduciblesAdquisicionesActivosFijos(),
				false);

		validarCasilla(Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre,
				declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles(),
				false);

		validarCasilla(Declaracion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre,
				declaracion.getCuotasIgicACompensarPeriodosAnteriores(),
				false);

		// The complementaria rules run only when the amount passes the range check, where
		// negatives are allowed. A non-zero amount without complementaria is an error. A
		// complementaria with no amount, or with zero, only gets a warning.
		if (validarCasilla(Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre,
				declaracion.getaDeducirComplementaria(),
				true)) {
			// el importe a deducir sólo procede en autoliquidaciones complementarias
			if (declaracion.getaDeducirComplementaria() != null
					&& declaracion.getaDeducirComplementaria().doubleValue() != Double.valueOf(0).doubleValue()
					&& !declaracion.getComplementaria()) {
				getLog().info(new StringBuilder("error: A deducir sólo para autoliquidaciones complementarias").toString());
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
						"sólo en caso de declaración complementaria");
			} else if ((declaracion.getaDeducirComplementaria() == null
					|| declaracion.getaDeducirComplementaria().doubleValue() == Double.valueOf(0).doubleValue())
					&& declaracion.getComplementaria()) {
				getLog().info("advertencia: no se ha consignado importe a deducir en la declaración complementaria");
				GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, "sin consignar");
			}
		}
		// Runs last, after every other casilla of the autoliquidación has been checked.
		isCasillaResultadoValido(declaracion);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida el campo Cuota anual derivada del régimen simplificado (09)
	 * 
	 * @param declaracion
	 * @param moduloImpresion
	 * @return (boolean) true el campo Cuota anual derivada del régimen simplificado es válido
	 */
	public boolean isCuotaAnualDerivadaRegimenSimplificado(Declaracion declaracion, boolean moduloImpresion) {
		// Casilla 09 may only be filled in the last period, and in the last period nothing is
		// checked here. moduloImpresion has no effect.
		if (!getCalculosModelo421().getUltimoPeriodo(2)
				.equals(declaracion.getPeriodo())) {
			// Campo 09 - CuotaAnualDerivadaRegimenSimplificado - sólo en el último periodo de liquidación
			if (declaracion.getCuotaAnualDerivadaRegimenSimplificado() != null) {
				getLog()
						.info(new StringBuilder(
								"error: casilla [09] - Cuota anual derivada del régimen simplificado incompatible con período ")
										.append(declaracion.getPeriodo()).toString());

				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, Declaracion.Campos.CUOTA_ANUAL_DERIVADA_REGIMEN_SIMPLIFICADO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
						new StringBuilder("período " + declaracion.getPeriodo()).toString());

			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida el campo Cantidad a cuenta resto de autoliquidaciones trimestrales ejercicio en curso (10)
	 * 
	 * @param declaracion
	 * @param moduloImpresion
	 * @return (boolean) true el campo Cantidad a cuenta resto de autoliquidaciones trimestrales ejercicio en curso es válido
	 */
	public boolean isCantidadACuentaTrimestralesAnterioresValida(Declaracion declaracion, boolean moduloImpresion) {
		// Outside the last period casilla 10 must be empty. In the last period the three quarterly
		// amounts must be non-negative and below the maximum, except for the module impresión.
		// Casilla 10 itself gets the same range check.
		if (!getCalculosModelo421().getUltimoPeriodo(2)
				.equals(declaracion.getPeriodo())) {
			// CantidadACuentaTrimestralesAnteriores: si viene informado, sólo aplicable si último trimestre (indistintamente de venir o no los
			// datos de trimestres anteriores en módulos impresión)
			if (declaracion.getCantidadACuentaTrimestralesAnteriores() != null) {
				getLog()
						.info(new StringBuilder("error: casilla [10] - Cantidad a cuenta de autoliquidaciones trimestrales anteriores incompatible con período ")
								.append(
										declaracion.getPeriodo())
								.toString());

				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
						new StringBuilder("período " + declaracion.getPeriodo()).toString());
			}
		} else {
			// validación tres trimestres anteriores, no se validan en caso de módulo impresión
			if (!moduloImpresion) {
				validarCasilla(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE01.nombre, declaracion.getCantidadACuentaTrimestre01(), false);
				validarCasilla(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE02.nombre, declaracion.getCantidadACuentaTrimestre02(), false);
				validarCasilla(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE03.nombre, declaracion.getCantidadACuentaTrimestre03(), false);
			}

			// Casilla trimestres anteriores: en declaración del ultimo trimestre permitida
			validarCasilla(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES.nombre,
					declaracion.getCantidadACuentaTrimestralesAnteriores(), false);

		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida el campo Resultado de la autoliquidación
	 * 
	 * @param declaracion
	 * @return (boolean) true el campo Resultado de la autoliquidación es válido
	 */
	public boolean isCasillaResultadoValido(Declaracion declaracion) {
		// si no hay datos obligatorio
		if (declaracion.getResultadoAutoliquidacion() == null && declaracion.existenDatosResultado()) {
			getLog().info("error: resultado de la autoliquidación obligatorio");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			return false;
		}
		// If no result can be calculated the comparison is skipped. compareTo ignores scale, so
		// 10.0 and 10.00 count as equal.
		BigDecimal resultado = getCalculosModelo421().getResultadoAutoliquidacionCalculado(declaracion);
		// si el resultado informado difiere del resultado calculado.
		if (declaracion.getResultadoAutoliquidacion() != null && resultado != null
				&& ((BigDecimal) declaracion.getResultadoAutoliquidacion()).compareTo(resultado) != 0) {
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, GeneradorMensajes.CODIGO_ERRONEO,
					declaracion.getResultadoAutoliquidacion(), resultado);
			return false;
		}

		// si el resultado informado supera el máximo permitido.
		if (!validarCasilla(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre,
				declaracion.getResultadoAutoliquidacion(),
				true)) {
			return false;
		}

		return true;
	}

	/**
	 * Valida los datos identificativos de la autoliquidación
	 * 
	 * @param declaracion
	 * 
	 * @return (boolean) true si todos son válidos.
	 * @throws ModeloComunException
	 */
	private boolean isDatosIdentificativosValidos(Declaracion declaracion) throws ModeloComunException {

		// The checks are chained. The name is checked only with a valid NIF, and the address only
		// with a valid name. The administration cross-check needs a valid address.
		if (isNifRegimenEspecialSimplificadoValido(declaracion.getNif(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)) {
			if (isCampoValido(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, DatosPersonales.Campos.NOMBRE.nombre, declaracion.getNombre(), DatosPersonales.Campos.NOMBRE.formato,
					DatosPersonales.Campos.NOMBRE.tamano, 0, true)) {
				if (isDireccionValida(ObjectUtilsComun.obtenerDireccion(declaracion), 0, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)) {
					// con bloqueo del codigo administracion
					if (declaracion.getDireccion().getCodProvincia().matches("(35|38)")) {
						// Obtener codMunicipio dependiente código administración
						try {
							// Reached only for province codes exactly 35 or 38, since matches
							// needs the whole string to match. The administration code must equal
							// the description found for the municipality in the
							// Municipios-Administraciones list.
							if (!declaracion.getCodAdministracion().equals(
									getLectorItems().obtenerDescripcion(Items421.ITEM_MUNI_ADMIN,
											declaracion.getDireccion().getCodMunicipio()))) {
								GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
										"municipio");
							}
						} catch (ModeloComunException fnfe) {
							throw new ModeloComunException(
									"no se ha podido obtener la lista de códigos de Municipios-Administraciones");
						}
					}
				}
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);

	}

	/**
	 * Valida la reducción especial de la Palma en último trimestre de devengo
	 * 
	 * @param declaracion
	 * @return (boolean) true el campo está informado.
	 */
	private boolean isReduccionLaPalmaUltimoTrimestreValido(Declaracion declaracion) {

		// Applies only in the last period, and only where isMunicipioLaPalmaAfectadoVolcan holds
		// and isMunicipioFuencaliente does not. There the reduction code is required and must be
		// in the ReduccionEspecialLaPalma list.
		if (getCalculosModelo421().getUltimoPeriodo(2)
				.equals(declaracion.getPeriodo())) {
			if (getCalculosModelo421().isMunicipioLaPalmaAfectadoVolcan(declaracion.getCodMunicipio())
					&& !getCalculosModelo421().isMunicipioFuencaliente(declaracion.getCodMunicipio())) {
				if (StringUtils.isEmpty(declaracion.getCodigoReduccionLaPalma())) {
					getLog().info("error: reduccón especial para La Palma obligatoria");
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, Declaracion.Campos.CODIGO_REDUCCION_LA_PALMA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
				} else {
					validaCampoEnLista(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, Declaracion.Campos.CODIGO_REDUCCION_LA_PALMA.nombre,
							declaracion.getCodigoReduccionLaPalma(),
							Items421.ITEM_REDUCCION_ESPECIAL_LA_PALMA);
				}
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	// *****************************************************************************************
	// Validaciones

	/**
	 * Valida el campo Cuota anual devengada operaciones corrientes ejercicio en curso (07)
	 * 
	 * @param declaracion
	 * @return (boolean) true el campo Cuota anual devengada operaciones corrientes ejercicio en curso es válido
	 */
	public boolean isCuotaAnualDevengadaOperacionesCorrientesValida(Declaracion declaracion) {

		// Campo 07 -- CuotaAnualDevengadaOperacionesCorrientes
		if (!getCalculosModelo421().getUltimoPeriodo(2)
				.equals(declaracion.getPeriodo())) {
			// Casilla 07 must be empty outside the last period. In the last period it passes when
			// empty or when no total can be calculated. Otherwise it must equal the calculated
			// total, with scale ignored.
			if (declaracion.getCuotaAnualDevengadaOperacionesCorrientes() != null) {
				getLog()
						.info(new StringBuilder(
								"error: casilla [07] - Cuota anual devengada operaciones corrientes incompatible con período ")
												.append(
														declaracion.getPeriodo())
												.toString());
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, Declaracion.Campos.CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
						new StringBuilder("período " + declaracion.getPeriodo()).toString());

				return false;
			}

		} else {
			BigDecimal totalCalculado =
					getCalculosModelo421().getCuotaAnualDevengadaOperacionesCorrientesCalculada(declaracion.getEpigrafes());

			// si el resultado informado difiere del resultado calculado.
			if (declaracion.getCuotaAnualDevengadaOperacionesCorrientes() != null && totalCalculado != null
					&& ((BigDecimal) declaracion.getCuotaAnualDevengadaOperacionesCorrientes()).compareTo(totalCalculado) != 0) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, Declaracion.Campos.CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						declaracion.getCuotaAnualDevengadaOperacionesCorrientes(), totalCalculado);

				return false;
			}
		}

		return true;
	}

	/**
	 * Valida el campo Diferencia
	 * 
	 * @param declaracion
	 * @return (boolean) true el campo Diferencia es válido
	 */
	public boolean isDiferenciaValida(Declaracion declaracion) {

		// Outside the last period an empty diferencia returns true without looking at earlier
		// errors.
		if (!getCalculosModelo421().getUltimoPeriodo(2)
				.equals(declaracion.getPeriodo())) {
			if (declaracion.getDiferencia() != null) {
				getLog()
						.info(new StringBuilder("error: diferencia incompatible con período ").append(declaracion.getPeriodo())
								.toString());
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, Declaracion.Campos.DIFERENCIA.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
						new StringBuilder("período " + declaracion.getPeriodo()).toString());
				return false;
			}
			return true;

		} else {
			BigDecimal diferenciaCalculada = getCalculosModelo421().getDiferenciaCalculada(declaracion);

			// si no hay datos en diferencia es obligatoria
			if (declaracion.getDiferencia() == null && (declaracion.getCuotaAnualDerivadaRegimenSimplificado() != null
					|| declaracion.getCantidadACuentaTrimestralesAnteriores() != null)) {
				// Diferencia is required once casilla 09 or 10 is filled; with both empty it may
				// be left out.
				getLog().info("error: importe de diferencia obligatoria");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, Declaracion.Campos.DIFERENCIA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");

			} else {
				// si el resultado informado difiere del resultado calculado.
				if (declaracion.getDiferencia() != null && diferenciaCalculada != null
						&& ((BigDecimal) declaracion.getDiferencia()).compareTo(diferenciaCalculada) != 0) {
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, Declaracion.Campos.DIFERENCIA.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getDiferencia(),
							diferenciaCalculada);
					return false;
				}
			}

		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida la lista de módulos epígrafes de la autoliquidación, analiza cada epígrafe
	 * 
	 * Ver que cumpla
	 * <ul>
	 * <li>que los módulos no sean negativos</li>
	 * <li>que los importes no superen los máximos</li>
	 * <li>validaciones de campos</li>
	 * </ul>
	 * 
	 * Y
	 * <ul>
	 * <li>que las cuotas no difieran de módulos * cuota de referencia</li>
	 * </ul>
	 * 
	 * @param listaEpigrafes
	 *            la lista de epígrafes a validar
	 * @param fechaPeriodo
	 *            la fecha del período a calcular
	 * @param periodo
	 *            código del período a validar
	 * @param isAdministracionLaPalma
	 *            indicador si la declaración pertenece a un ayuntamiento de Administración La Palma
	 * @param codMunicipio
	 *            (String) código del municipio
	 * @param reduccionSeleccionada
	 *            (String) código de la reducción aplicar por La Palma en el periodo indicado
	 * @param moduloImpresion
	 *            indica si se interpretará como moduloImpresión la declaración dada
	 * 
	 * @return (boolean) true si la lista de epígrafes en módulos es válida
	 */
	private boolean isModulosEpigrafesValidos(List<Epigrafe> listaEpigrafes, Date fechaPeriodo, String periodo,
			boolean isAdministracionLaPalma, String codMunicipio, String reduccionSeleccionada, boolean sinActividad, boolean moduloImpresion) {

		// 0225 -- Desplegable con lista de selección
		if (listaEpigrafes != null && listaEpigrafes.size() > 0) {
			// Positions start at 1 for the messages. Messages accumulate across epígrafes, so the
			// outcome seen for a later epígrafe also reflects errors of earlier ones. A null or
			// empty list adds no message.
			for (int i = 0; i < listaEpigrafes.size(); i++) {
				isEpigrafeValido(listaEpigrafes.get(i), i + 1, fechaPeriodo, periodo,
						isAdministracionLaPalma, codMunicipio, reduccionSeleccionada, false, moduloImpresion);

				// Advertencias del campo y crosschecks de los módulos:
				if (!moduloImpresion) {
					// Warnings and last-period cross-checks are left out for the module impresión.
					validaAdvertenciasModulos(listaEpigrafes.get(i), i + 1, periodo);
				}

			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida parcialmente el epígrafe en cuanto a sus características, apartado 0225
	 * <ul>
	 * <li>código de sector informado</li>
	 * <li>código de epígrafe informado y de acuerdo a la lista y tramo fecha de devengo</li>
	 * <li>que las cuotas no difieran de módulos * cuota de referencia</li>
	 * </ul>
	 * 
	 * Crosschecks de los módulos:
	 * <ul>
	 * <li>que los módulos no sean negativos</li>
	 * <li>que los importes no superen los máximos</li>
	 * <li>que no superen la magnitud específica, validaciones de campo</li>
	 * </ul>
	 * 
	 * @param epigrafe
	 *            el epígrafe a validar
	 * @param numeroEpigrafe
	 *            número de identificador para el epígrafe (posición en la lista)
	 * @param fechaPeriodo
	 *            la fecha del período a calcular
	 * @param periodo
	 *            código del período a validar
	 * @param isAdministracionLaPalma
	 *            indicador si la declaración pertenece a un ayuntamiento de Administración La Palma
	 * @param codMunicipio
	 *            (String) código del municipio
	 * @param reduccionSeleccionada
	 *            (String) código de la reducción aplicar por La Palma en el periodo indicado
	 * @param limpiarMensajes
	 *            para borrar los anteriores mensajes y crear una nueva lista de mensajes de error
	 * @param moduloImpresion
	 *            indica si se interpretará como moduloImpresion la declaración dada
	 * 
	 * @return (boolean) true si todos son válidos.
	 */
	@Override
	public boolean isEpigrafeValido(Epigrafe epigrafe, int numeroEpigrafe, Date fechaPeriodo, String periodo,
			boolean isAdministracionLaPalma, String codMunicipio, String reduccionSeleccionada, boolean limpiarMensajes,
			boolean moduloImpresion) {
		// limpiarMensajes starts a fresh list so the result describes this epígrafe alone. The
		// declaration loop passes false to keep earlier messages.
		if (limpiarMensajes) {
			// Se borran los anteriores mensajes
			mensajes = new ArrayList<>();
		}

		// Without a code nothing else can be looked up, so this epígrafe stops here and its sector
		// is not checked either.
		if (StringUtils.isEmpty(epigrafe.getCodigoEpigrafe())) {
			getLog().info("error: código de epígrafe obligatorio");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, numeroEpigrafe);
			return false;
		}
		// A missing sector is recorded but does not stop the remaining checks.
		if (!moduloImpresion) { // validación código de sector en caso de no provenir de modulo impresion:
			if (StringUtils.isEmpty(epigrafe.getSector())) {
				getLog().info("error: código de sector obligatorio");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.SECTOR.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, numeroEpigrafe);
			}
		}

		// existe código en lista del periodo?
		try {
			// The code is trimmed before the lookup, so surrounding spaces do not cause a
			// mismatch. The list is read for fechaPeriodo.
			if (!getLectorItems().existeCodigo(getCalculosModelo421().leerEpigrafes(fechaPeriodo),
					epigrafe.getCodigoEpigrafe().trim())) {
				getLog().info("error: epígrafe erróneo o no permitido en régimen simplificado");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, numeroEpigrafe,
						epigrafe.getCodigoEpigrafe());

			} else { // existe el código de epígrafe

				// comprobación módulos y cuota del epígrafe
				if (isModuloValido(epigrafe, numeroEpigrafe, periodo) && validaCuota421(epigrafe.getCodigoEpigrafe(),
						periodo,
						(BigDecimal) epigrafe.getTotalModulos(),
						getCalculosModelo421().getTotalCuotasDevengadasEpigrafe(epigrafe, periodo,
								isAdministracionLaPalma, codMunicipio, reduccionSeleccionada),
						isAdministracionLaPalma,
						codMunicipio, reduccionSeleccionada, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO, Epigrafe.Campos.TOTAL_MODULOS.nombre,
						ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, numeroEpigrafe, false, moduloImpresion)) {

					// Reached only when isModuloValido and validaCuota421 both report no errors,
					// and validaCuota421 runs only if isModuloValido passed. Both look at the
					// whole message list. An error recorded earlier therefore also skips the cuota
					// check and this reduction warning. That includes a missing sector or an error
					// in a previous epígrafe of the same loop.
					BigDecimal porcentaje = getCalculosModelo421().getPorcentajeReduccion(epigrafe.getCodigoEpigrafe(), periodo,
							isAdministracionLaPalma, codMunicipio,
							reduccionSeleccionada);

					if (porcentaje.compareTo(BigDecimal.ZERO) != 0) {
						GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
								GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe,
								epigrafe.getCodigoEpigrafe() + " contempla aplicación de reducción del "
										+ porcentaje + "% en el período "
										+ periodo);
					}

				}

			}
		} catch (ModeloComunException e) {
			// A failure to read the list becomes an error message for this epígrafe and the
			// exception goes no further.
			getLog().info("error: lista de epígrafes no encontrada");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroEpigrafe,
					"lista de epígrafes no encontrada");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida la coherencia entre el epígrafe asignado y los datos de los módulos para la liquidación del período
	 * 
	 * @param epigrafe
	 *            el epígrafe a comprobar
	 * @param numeroEpigrafe
	 *            número de identificador para el epígrafe (posición en la lista)
	 * @param periodo
	 *            código del período a validar
	 */
	public boolean isModuloValido(Epigrafe epigrafe, int numeroEpigrafe, String periodo) {
		// módulo uno no puede superar el valor asignado a magnitud específica si las descripciones coinciden
		if (epigrafe.getCuota01() == null) {
			// A null cuota01 means the entered module values did not select an epígrafe. Module 1
			// is then not compared with the magnitud específica, but modules 2 to 7 still are.
			getLog().info("error: los valores de módulos introducidos no han permitido seleccionar un epígrafe, combo queda a null");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroEpigrafe,
					"los valores obtenidos en los módulos son incoherentes con el epígrafe " + epigrafe.getCodigoEpigrafe());

		} else {
			// Outside the last period a non-agricultural module may not exceed the magnitud
			// específica when its description matches the magnitud's, compared without case. With
			// a magnitud of 5, a value of 5 passes and 6 fails. Both descriptions must be non-null
			// when this comparison is reached, or toUpperCase throws NullPointerException.
			if (epigrafe.getModulo01() != null) {
				if (!getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)) {
					if (epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
							&& ((BigDecimal) epigrafe.getModulo01()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
							&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
									.equals(epigrafe.getDescripcionDefinicion01().toUpperCase())) {
						getLog().info("error: módulo 1 supera el valor máximo permitido, combo queda a null");
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_01.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroEpigrafe,
								"supera valor magnitud específica: " + epigrafe.getMagnitudEspecifica());
					}
				}
			} else {
				// El módulo de actividad agrícola no puede estar vacío
				if (epigrafe.isActividadAgricola()) {
					getLog().info("error: módulo 1 obligatorio para actividad agrícola");
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_01.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, numeroEpigrafe);

				}

			}
		}
		if (epigrafe.getModulo02() != null) {
			if (!getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)) {
				if (epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
						&& ((BigDecimal) epigrafe.getModulo02()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
						&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
								.equals(epigrafe.getDescripcionDefinicion02().toUpperCase())) {
					getLog().info("error: módulo 2 supera el valor máximo permitido");
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_02.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroEpigrafe, 0,
							"(epígrafe " + numeroEpigrafe + ") supera valor magnitud específica: "
									+ epigrafe.getMagnitudEspecifica());
				}
			}
		}
		if (epigrafe.getModulo03() != null) {
			if (!getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)) {

				if (epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
						&& ((BigDecimal) epigrafe.getModulo03()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
						&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
								.equals(epigrafe.getDescripcionDefinicion03().toUpperCase())) {
					getLog().info("error: módulo 3 supera el valor máximo permitido");
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_03.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroEpigrafe, 0,
							"(epígrafe " + numeroEpigrafe + ") supera valor magnitud específica: "
									+ epigrafe.getMagnitudEspecifica());
				}
			}
		}
		if (epigrafe.getModulo04() != null) {
			if (!getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)) {
				if (epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
						&& ((BigDecimal) epigrafe.getModulo04()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
						&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
								.equals(epigrafe.getDescripcionDefinicion04().toUpperCase())) {
					getLog().info("error: módulo 4 supera el valor máximo permitido");
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_04.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroEpigrafe, 0,
							"(epígrafe " + numeroEpigrafe + ") supera valor magnitud específica: "
									+ epigrafe.getMagnitudEspecifica());
				}
			}
		}
		if (epigrafe.getModulo05() != null) {
			if (!getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)) {
				if (epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
						&& ((BigDecimal) epigrafe.getModulo05()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
						&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
								.equals(epigrafe.getDescripcionDefinicion05().toUpperCase())) {
					getLog().info("error: módulo 5 supera el valor máximo permitido");
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_05.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroEpigrafe, 0,
							"(epígrafe " + numeroEpigrafe + ") supera valor magnitud específica: "
									+ epigrafe.getMagnitudEspecifica());
				}
			}
		}
		if (epigrafe.getModulo06() != null) {
			if (!getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)) {
				if (epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
						&& ((BigDecimal) epigrafe.getModulo06()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
						&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
								.equals(epigrafe.getDescripcionDefinicion06().toUpperCase())) {
					getLog().info("error: módulo 6 supera el valor máximo permitido");
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_06.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroEpigrafe, 0,
							"(epígrafe " + numeroEpigrafe + ") supera valor magnitud específica: "
									+ epigrafe.getMagnitudEspecifica());
				}
			}
		}
		if (epigrafe.getModulo07() != null) {
			if (!getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)) {
				if (epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
						&& ((BigDecimal) epigrafe.getModulo07()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
						&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
								.equals(epigrafe.getDescripcionDefinicion07().toUpperCase())) {
					getLog().info("error: módulo 7 supera el valor máximo permitido");
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_07.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroEpigrafe, 0,
							"(epígrafe " + numeroEpigrafe + ") supera valor magnitud específica: "
									+ epigrafe.getMagnitudEspecifica());
				}
			}
		}

		// Cada módulo tendrá un valor máximo que dependerá de si es último período o no
		Double cuotaMaxima = 0.0;
		// Outside the last period the limit depends on whether the activity is agricultural; in
		// the last period one limit covers both.
		if (!getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)) {
			if (epigrafe.isActividadAgricola()) {
				cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_AGRICOLA_RES;
			} else {
				cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_RES;
			}
		} else {
			cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_ULTIMO_PERIODO_RES;
		}

		/* Cada valor introducido en el módulo no puede ser negativo ni alcanzar la cuota máxima; el módulo 1 sólo en actividad agrícola */
		if (epigrafe.getModulo01() != null && epigrafe.isActividadAgricola()) {
			validarCasillaEpigrafe(
					Epigrafe.Campos.MODULO_01.nombre,
					ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo01(),
					cuotaMaxima,
					numeroEpigrafe,
					false,
					true);
		}
		if (epigrafe.getModulo02() != null) {
			validarCasillaEpigrafe(
					Epigrafe.Campos.MODULO_02.nombre,
					ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo02(),
					cuotaMaxima,
					numeroEpigrafe,
					false,
					true);
		}
		if (epigrafe.getModulo03() != null) {
			validarCasillaEpigrafe(
					Epigrafe.Campos.MODULO_03.nombre,
					ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo03(),
					cuotaMaxima,
					numeroEpigrafe,
					false,
					true);
		}
		if (epigrafe.getModulo04() != null) {
			validarCasillaEpigrafe(
					Epigrafe.Campos.MODULO_04.nombre,
					ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo04(),
					cuotaMaxima,
					numeroEpigrafe,
					false,
					true);
		}
		if (epigrafe.getModulo05() != null) {
			validarCasillaEpigrafe(
					Epigrafe.Campos.MODULO_05.nombre,
					ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo05(),
					cuotaMaxima,
					numeroEpigrafe,
					false,
					true);
		}
		if (epigrafe.getModulo06() != null) {
			validarCasillaEpigrafe(
					Epigrafe.Campos.MODULO_06.nombre,
					ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo06(),
					cuotaMaxima,
					numeroEpigrafe,
					false,
					true);
		}
		if (epigrafe.getModulo07() != null) {
			validarCasillaEpigrafe(
					Epigrafe.Campos.MODULO_07.nombre,
					ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo07(),
					cuotaMaxima,
					numeroEpigrafe,
					false,
					true);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida los campos no obligatorios del caso 0225 y analiza las advertencias del epígrafes dado
	 * 
	 * Ver que cumpla
	 * <ul>
	 * <li>que los módulos no estén vacíos cuando hay cuota</li>
	 * <li>validaciones de no superar la magnitud específica</li>
	 * <li>que los importes no superen la cuota máxima en último período</li>
	 * </ul>
	 * 
	 * @param epigrafe
	 *            el epígrafe a validar
	 * @param numeroEpigrafe
	 *            número de identificador para el epígrafe (posición en la lista)
	 * @param periodo
	 *            código del período a validar
	 * 
	 * @return (boolean) true cuando no hay errores
	 */
	private boolean validaAdvertenciasModulos(Epigrafe epigrafe, int numeroEpigrafe, String periodo) {

		// Sólo en último período hay valor máximo para el aviso
		Double cuotaMaxima = 0.0;
		// cuotaMaxima stays 0.0 outside the last period, which turns off the range checks below.
		// They run only in the last period, with the non-last-period constants, and report
		// warnings.
		if (getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)) {
			if (epigrafe.isActividadAgricola()) {
				cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_AGRICOLA_RES;
			} else {
				cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_RES;
			}
		}

		// MODULO 1
		if (epigrafe.getCuota01() != null && epigrafe.getModulo01() == null) {
			getLog().info("advertencia: módulo 1 vacío");
			GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_01.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe,
					"sin cumplimentar");
		} else if (epigrafe.getModulo01() != null) {
			if (getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
					&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
					&& ((BigDecimal) epigrafe.getModulo01()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
					&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion01().toUpperCase())) {
				getLog().info("error: módulo 1 supera el valor máximo permitido");
				GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_01.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe,
						"supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());

			} else if (epigrafe.getModulo01() != null && cuotaMaxima > 0) {
				// error=false makes exceeding the limit a warning, but a negative module still
				// adds an error.
				validarCasillaEpigrafe(
						Epigrafe.Campos.MODULO_01.nombre,
						ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						epigrafe.getModulo01(),
						cuotaMaxima,
						numeroEpigrafe,
						false,
						false);

			}
		}

		// MODULO 2
		if (epigrafe.getCuota02() != null && epigrafe.getModulo02() == null) {
			getLog().info("error: módulo 2 vacío");
			GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_02.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, 0, "sin cumplimentar");
		} else if (epigrafe.getModulo02() != null) {
			if (getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
					&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
					&& ((BigDecimal) epigrafe.getModulo02()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
					&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion02().toUpperCase())) {
				getLog().info("error: módulo 2 supera el valor máximo permitido");
				GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_02.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, 0,
						"supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());

			} else if (epigrafe.getModulo02() != null && cuotaMaxima > 0) {
				validarCasillaEpigrafe(
						Epigrafe.Campos.MODULO_02.nombre,
						ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						epigrafe.getModulo02(),
						cuotaMaxima,
						numeroEpigrafe,
						false,
						false);
			}
		}
		// MÓDULO 3
		if (epigrafe.getCuota03() != null && epigrafe.getModulo03() == null) {
			getLog().info("error: módulo 3 vacío");
			GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_03.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, "sin cumplimentar");
		} else if (epigrafe.getModulo03() != null) {
			if (getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
					&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
					&& ((BigDecimal) epigrafe.getModulo03()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
					&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion03().toUpperCase())) {
				getLog().info("error: módulo 3 supera el valor máximo permitido");
				GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_03.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, 0,
						"supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());

			} else if (epigrafe.getModulo03() != null && cuotaMaxima > 0) {
				validarCasillaEpigrafe(
						Epigrafe.Campos.MODULO_03.nombre,
						ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						epigrafe.getModulo03(),
						cuotaMaxima,
						numeroEpigrafe,
						false,
						false);
			}
		}
		// MÓDULO 4
		if (epigrafe.getCuota04() != null && epigrafe.getModulo04() == null) {
			getLog().info("error: módulo 4 vacío");
			GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_04.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, "sin cumplimentar");
		} else if (epigrafe.getModulo04() != null) {
			if (getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
					&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
					&& ((BigDecimal) epigrafe.getModulo04()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
					&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion04().toUpperCase())) {
				getLog().info("error: módulo 4 supera el valor máximo permitido");
				GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_04.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe,
						"supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());

			} else if (epigrafe.getModulo04() != null && cuotaMaxima > 0) {
				validarCasillaEpigrafe(
						Epigrafe.Campos.MODULO_04.nombre,
						ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						epigrafe.getModulo04(),
						cuotaMaxima,
						numeroEpigrafe,
						false,
						false);
			}
		}
		// MÓDULO 5
		if (epigrafe.getCuota05() != null && epigrafe.getModulo05() == null) {
			getLog().info("error: módulo 5 vacío");
			GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_05.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, "sin cumplimentar");
		} else if (epigrafe.getModulo05() != null) {
			if (getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
					&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
					&& ((BigDecimal) epigrafe.getModulo05()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
					&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion05().toUpperCase())) {
				getLog().info("error: módulo 5 supera el valor máximo permitido");
				GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_05.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe,
						"supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());

			} else if (epigrafe.getModulo05() != null && cuotaMaxima > 0) {
				validarCasillaEpigrafe(
						Epigrafe.Campos.MODULO_05.nombre,
						ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						epigrafe.getModulo05(),
						cuotaMaxima,
						numeroEpigrafe,
						false,
						false);
			}
		}
		// MÓDULO 6
		if (epigrafe.getCuota06() != null && epigrafe.getModulo06() == null) {
			getLog().info("error: módulo 6 vacío");
			GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_06.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, "sin cumplimentar");
		} else if (epigrafe.getModulo06() != null) {
			if (getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
					&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
					&& ((BigDecimal) epigrafe.getModulo06()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
					&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion06().toUpperCase())) {
				getLog().info("error: módulo 6 supera el valor máximo permitido");
				GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_06.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe,
						"supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());

			} else if (epigrafe.getModulo06() != null && cuotaMaxima > 0) {
				validarCasillaEpigrafe(
						Epigrafe.Campos.MODULO_06.nombre,
						ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						epigrafe.getModulo06(),
						cuotaMaxima,
						numeroEpigrafe,
						false,
						false);
			}
		}

		// MÓDULO 7
		if (epigrafe.getCuota07() != null && epigrafe.getModulo07() == null) {
			getLog().info("error: módulo 7 vacío");
			GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_07.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, "sin cumplimentar");
		} else if (epigrafe.getModulo07() != null) {
			if (getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
					&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
					&& ((BigDecimal) epigrafe.getModulo07()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
					&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion07().toUpperCase())) {
				getLog().info("error: módulo 7 supera el valor máximo permitido");
				GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_07.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe,
						"supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());

			} else if (epigrafe.getModulo07() != null && cuotaMaxima > 0) {
				validarCasillaEpigrafe(
						Epigrafe.Campos.MODULO_07.nombre,
						ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						epigrafe.getModulo07(),
						cuotaMaxima,
						numeroEpigrafe,
						false,
						false);
			}
		}
		// The caller ignores this result; only the messages it adds count.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	// Cantidad y Cuota a cuenta período actual
	/**
	 * Valida la lista de cantidad a cuenta período de la autoliquidación de datos base provisionales, analiza cada epígrafe
	 * 
	 * Ver que cumpla
	 * <ul>
	 * <li>que se cumplimenten con todos los campos</li>
	 * <li>que sea un valor no negativo</li>
	 * <li>que no se superen máximos días del trimestre</li>
	 * <li>que no se superen máximos días del ejercicio</li>
	 * <li>validaciones de campos</li>
	 * </ul>
	 * 
	 * @param epigrafes
	 *            la lista de epígrafes a validar
	 * @param moduloImpresion
	 *            indica si se interpretará como moduloImpresión la declaración dada
	 * 
	 * @return (boolean) true si la lista de epígrafes en cantidades a cuenta de datos provisionales es válida
	 */
	public boolean isEpigrafesCantidadACuentaDatosBaseProvisionalesValida(List<Epigrafe> epigrafes, boolean moduloImpresion) {

		// The module impresión skips this section entirely. A null or empty list adds nothing.
		if (!moduloImpresion && epigrafes != null && epigrafes.size() > 0) {
			for (int i = 0; i < epigrafes.size(); i++) {
				isCantidadACuentaDatosBaseProvisionalesValida(epigrafes.get(i), i + 1, false);
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida el epígrafe en cuanto a sus características de cantidad a cuenta de base provisional, apartado 0226
	 * 
	 * <ul>
	 * <li>Días trimestre</li>
	 * <li>Días ejercicio anterior</li>
	 * <li>Índice corrector informado</li>
	 * <li>validaciones de campos</li>
	 * </ul>
	 * 
	 * @param epigrafe
	 *            el epígrafe a validar
	 * @param numeroEpigrafe
	 *            número de identificador para el epígrafe (posición en la lista)
	 * @param limpiarMensajes
	 *            para borrar los anteriores mensajes y crear una nueva lista de mensajes de error
	 * 
	 * @return (boolean) true si el código indicado es válido.
	 */
	@Override
	public boolean isCantidadACuentaDatosBaseProvisionalesValida(Epigrafe epigrafe, int numeroEpigrafe, boolean limpiarMensajes) {
		if (limpiarMensajes) {
			// Se borran los anteriores mensajes
			mensajes = new ArrayList<>();
		}

		// Validación días en ejercicio e índice corrector:
		if (StringUtils.isNotEmpty(epigrafe.getIndiceCorrector())) {

			// With an índice corrector both day counts are required. The else-if reports only the
			// first missing one, so when both are empty only the previous-year field gets a
			// message.
			if (StringUtils.isEmpty(epigrafe.getNumeroDiasEjercicioAnterior())) {
				getLog().info("error: número total dias vacío");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CANTIDAD_A_CUENTA, Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			} else if (StringUtils.isEmpty(epigrafe.getNumeroDiasTrimestreEnCurso())) {
				getLog().info("error: número dias trimestre vacío");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CANTIDAD_A_CUENTA, Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		} else {
			// Without an índice corrector the two day counts are optional but must come together.
			// Either one on its own is reported as an error on the other.
			if (StringUtils.isNotEmpty(epigrafe.getNumeroDiasEjercicioAnterior())
					&& StringUtils.isEmpty(epigrafe.getNumeroDiasTrimestreEnCurso())) {
				getLog().info("error: número dias trimestre vacío");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CANTIDAD_A_CUENTA, Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");

			}
			if (StringUtils.isEmpty(epigrafe.getNumeroDiasEjercicioAnterior()) && StringUtils.isNotEmpty(
					epigrafe.getNumeroDiasTrimestreEnCurso())) {
				getLog().info("error: número total dias vacío");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CANTIDAD_A_CUENTA, Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		}

		if (StringUtils.isNotEmpty(epigrafe.getNumeroDiasTrimestreEnCurso())) {
			// new BigDecimal throws NumberFormatException for non-numeric text, and this method
			// does not catch it, so such a value ends the validation with that exception.
			BigDecimal dias = new BigDecimal(epigrafe.getNumeroDiasTrimestreEnCurso());
			// Comparar días con límite:
			validarCasillaEpigrafe(
					Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre,
					ConstantesSeccionesComun.SECCION_CANTIDAD_A_CUENTA,
					dias,
					DIAS_MAXIMOS_TRIMESTRE,
					numeroEpigrafe,
					false,
					true);
		}
		// The previous-year days are range-checked whenever present, even if the quarter days are
		// missing.
		if (StringUtils.isNotEmpty(epigrafe.getNumeroDiasEjercicioAnterior())) {
			BigDecimal diasTotal = new BigDecimal(epigrafe.getNumeroDiasEjercicioAnterior());
			// With an índice corrector the previous-year days may go up to 180. Without it they
			// share the quarter limit, so 120 days pass in the first case and are rejected in the
			// second.
			if (StringUtils.isNotEmpty(epigrafe.getIndiceCorrector())) {
				validarCasillaEpigrafe(
						Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre,
						ConstantesSeccionesComun.SECCION_CANTIDAD_A_CUENTA,
						diasTotal,
						DIAS_MAXIMOS_EJERCICIO_TEMPORAL,
						numeroEpigrafe,
						false,
						true);
			} else {
				validarCasillaEpigrafe(
						Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre,
						ConstantesSeccionesComun.SECCION_CANTIDAD_A_CUENTA,
						diasTotal,
						DIAS_MAXIMOS_TRIMESTRE,
						numeroEpigrafe,
						false,
						true);

			}

		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	// Cantidad y Cuota a cuenta restantes períodos
	/**
	 * Valida la lista de cuotas soportadas de operaciones corrientes de la autoliquidación, analiza cada epígrafe
	 * 
	 * Ver que cumpla
	 * <ul>
	 * <li>que no se superen máximos días del ejercicio</li>
	 * <li>validaciones de campos</li>
	 * </ul>
	 * 
	 * @param epigrafes
	 *            la lista de epígrafes a validar
	 * @param moduloImpresion
	 *            indica si se interpretará como moduloImpresión la declaración dada
	 * 
	 * @return (boolean) true si la lista de epígrafes en cuotas soportadas es válida
	 */
	public boolean isEpigrafesCuotaSoportadaOperacionesCorrientesValida(List<Epigrafe> epigrafes, boolean moduloImpresion) {

		// The module impresión skips this section entirely. A null or empty list adds nothing.
		if (!moduloImpresion && epigrafes != null && epigrafes.size() > 0) {
			for (int i = 0; i < epigrafes.size(); i++) {
				isCuotaSoportadaOperacionesCorrientesValida(epigrafes.get(i), i + 1, false);
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida si el epígrafe en cuanto a sus características de cuotas de operaciones corrientes
	 * 
	 * Reglas:
	 * <ul>
	 * <li>Cuota soportada último trimestre</li>
	 * <li>Días ejercicio en curso</li>
	 * <li>Cuota resultante último trimestre</li>
	 * </ul>
	 * 
	 * @param epigrafe
	 *            el epígrafe a manejar
	 * @param numeroEpigrafe
	 *            número de identificador para el epígrafe (posición en la lista)
	 * @param limpiarMensajes
	 *            para borrar los anteriores mensajes y crear una nueva lista de mensajes de error
	 * 
	 * @return (boolean) true el campo está informado correctamente.
	 */
	@Override
	public boolean isCuotaSoportadaOperacionesCorrientesValida(Epigrafe epigrafe, int numeroEpigrafe, boolean limpiarMensajes) {
		// Both cuota casillas of this section accept negative values; only the upper limit applies
		// to them.
		if (limpiarMensajes) {
			// Se borran los anteriores mensajes
			mensajes = new ArrayList<>();
		}
		// Casillas Resto períodos:
		validarCasilla(Epigrafe.Campos.CUOTA_SOPORTADA_ULTIMO_TRIMESTRE.nombre, epigrafe.getCuotaSoportadaUltimoTrimestre(), true);

		if (StringUtils.isNotEmpty(epigrafe.getNumeroDiasEjercicioEnCurso())) {
			// Comparar días con límite anual:
			try {
				// Non-numeric days are only logged here and no message is added, so this field
				// alone does not make the result false.
				BigDecimal dias = new BigDecimal(epigrafe.getNumeroDiasEjercicioEnCurso());
				// Passes 0 instead of numeroEpigrafe, so the message text reads "(epígrafe 0)"
				// whatever the position.
				validarCasillaEpigrafe(
						Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_EN_CURSO.nombre,
						ConstantesSeccionesComun.SECCION_CUOTAS_SOPORTADAS,
						dias,
						DIAS_MAXIMOS_EJERCICIO_TEMPORAL,
						0,
						false,
						true);
			} catch (NumberFormatException ne) {
				// Sólo informamos ya que se revisan aparte:
				getLog().info(new StringBuilder("días ejercicio en curso no numéricos: ").append(epigrafe.getNumeroDiasEjercicioEnCurso())
						.toString());
			}

		}

		validarCasilla(Epigrafe.Campos.CUOTA_RESULTANTE_ULTIMO_TRIMESTRE.nombre, epigrafe.getCuotaResultanteUltimoTrimestre(), true);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	// *****************************************************************************************
	// Validar casillas numéricas

	/**
	 * Valida si el importe introducido para datos globales, comprobado contra su máximo y/o según se permita negativo
	 * 
	 * @param nombreCasilla
	 *            (String) nombre del campo
	 * @param valorCasilla
	 *            (Number) el valor de la casilla a comprobar
	 * @param negativo
	 *            si se admiten valores negativos
	 * 
	 * @return valor tipo booleano (si/no) si el valor de la casilla es válido
	 */
	private boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo) {
		// Null is accepted as an empty casilla. The negative check comes first, so a value gets at
		// most one message. Messages always go to section 0211. A value equal to
		// VALOR_MAXIMO_CASILLA is already rejected.
		if (valorCasilla != null) {
			if (!negativo && valorCasilla.doubleValue() < 0) {
				// error casilla valor negativo
				getLog().info(new StringBuilder("error: casilla ").append(nombreCasilla).append(" no admite valor negativo").toString());
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, nombreCasilla, GeneradorMensajes.CODIGO_NO_PERMITIDO, "valores negativos");
				return false;
			} else if (valorCasilla.doubleValue() >= PAModuloUtils.VALOR_MAXIMO_CASILLA) {
				// error casilla supera máximo posible
				getLog().info(new StringBuilder("error: el importe de la casilla ").append(nombreCasilla)
						.append(" supera el valor mu00e1ximo permitido").toString());
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, nombreCasilla, GeneradorMensajes.CODIGO_NO_PERMITIDO, "el importe debe ser inferior a 1.000.000.000.000");
				return false;
			}
		}
		return true;
	}

	/**
	 * Valida si el importe introducido para datos epígrafe, comprobado contra su máximo y/o según se permita negativo
	 * 
	 * @param nombreCasilla
	 *            (String) nombre del campo
	 * @param seccion
	 *            (String) el código de la sección
	 * @param valorCasilla
	 *            (Number) el valor de la casilla a comprobar
	 * @param valorMaximoCasilla
	 *            (Number) el valor máximo, no incluido, de la casilla
	 * @param numeroEpigrafe
	 *            número de identificador para el epígrafe (posición en la lista)
	 * @param negativo
	 *            si se admiten valores negativos
	 * @param error
	 *            true si se trata de un mensaje de error, false si es de advertencia
	 * 
	 * @return valor tipo booleano (si/no) si el valor de la casilla es válido
	 */
	private boolean validarCasillaEpigrafe(String nombreCasilla, String seccion, Number valorCasilla, Number valorMaximoCasilla,
			int numeroEpigrafe, boolean negativo, boolean error) {
		// Same rules as validarCasilla, with a section and limit given by the caller. The limit is
		// exclusive: with a limit of 93, a value of 93 fails and 92.99 passes. A negative value is
		// always an error, even when error is false; only exceeding the limit can become a
		// warning. Returns false in both cases, including the warning case.
		if (valorCasilla != null) {
			if (!negativo && valorCasilla.doubleValue() < 0) {
				// error casilla valor negativo
				getLog().info(new StringBuilder("error: casilla ").append(nombreCasilla).append(" no admite valor negativo").toString());
				GeneradorMensajes.addError(mensajes, seccion, nombreCasilla, GeneradorMensajes.CODIGO_NO_PERMITIDO, numeroEpigrafe, 0,
						"(epígrafe " + numeroEpigrafe + ") valores negativos");
				return false;
			} else if (valorCasilla.doubleValue() >= valorMaximoCasilla.doubleValue()) {
				// error casilla supera máximo posible
				getLog().info(new StringBuilder("error: el importe de la casilla ").append(nombreCasilla)
						.append(" supera el valor mu00e1ximo permitido").toString());
				if (error) {
					GeneradorMensajes.addError(mensajes,
							seccion,
							nombreCasilla,
							GeneradorMensajes.CODIGO_NO_PERMITIDO,
							numeroEpigrafe, 0,
							"(epígrafe " + numeroEpigrafe + ") el valor introducido debe ser inferior a " + valorMaximoCasilla);
				} else {
					GeneradorMensajes.addAdvertencia(mensajes,
							seccion,
							nombreCasilla, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, 0,
							"(epígrafe " + numeroEpigrafe + ") el valor introducido debe ser inferior a " + valorMaximoCasilla);
				}

				return false;
			}
		}
		return true;
	}

	// *****************************************************************************************
	// Validaciones de cálculos

	/**
	 * Valida la casilla cuota del epígrafe indicado para la reducción seleccionada
	 * si tiene reducción La Palma y es ultimo el importe debe coincidir
	 * exactamente
	 * 
	 * @param codigoEpigrafe
	 *            el código del epígrafe
	 * @param periodo
	 *            (String) código del período
	 * @param cuota
	 *            (BigDecimal) la cuota del epígrafe
	 * @param cuotaCalculada
	 *            (BigDecimal) la cuota calculada para el epígrafe
	 * @param isAdministracionLaPalma
	 *            indicador si la declaración pertenece a un ayuntamiento de Administración La Palma
	 * @param codMunicipio
	 *            (String) código del municipio
	 * @param reduccionSeleccionada
	 *            (String) código de la reducción aplicar por La Palma en el periodo indicado
	 * @param margen
	 *            (BigDecimal) el margen permitido
	 * @param nombreCampo
	 *            (String) nombre del campo
	 * @param seccion
	 *            (String) el código de la sección
	 * @param identificador
	 *            número de identificador para el epígrafe (posición en la lista)
	 * @param negativo
	 *            si se admiten valores negativos
	 * @param moduloImpresion
	 *            indica si se interpretará como moduloImpresión la declaración dada
	 * 
	 * @return (boolean) true si la casilla del epígrafe es valida.
	 */
	private boolean validaCuota421(String codigoEpigrafe, String periodo, BigDecimal cuota, BigDecimal cuotaCalculada,
			boolean isAdministracionLaPalma,
			String codMunicipio, String reduccionSeleccionada, BigDecimal margen, String nombreCampo, String seccion, int identificador,
			boolean negativo, boolean moduloImpresion) {

		// Outside the module impresión the cuota must equal the calculated one exactly; only the
		// module impresión tolerates the margin.
		if (validarCasilla(nombreCampo, cuota, negativo, seccion)) {
			// si el resultado informado difiere del resultado calculado (con margen sólo en módulo impresión).
			if (moduloImpresion
					? !OperacionesUtils.isValoresIgualesConMargen(cuota, cuotaCalculada, margen)
					: !OperacionesUtils.isValoresIgualesSinMargen(cuota, cuotaCalculada)) {

				// Si el epígrafe contempla reducción y en último periodo el valor del calculado no coincide con el valor indicado en la casilla
				// del los módulos del epígrafe implica error de cálculo
				if (StringUtils.equals(periodo, getCalculosModelo421().getUltimoPeriodo(2))
						&& getCalculosModelo421().isEpigrafeConPorcentajeReduccion(codigoEpigrafe,
								periodo,
								isAdministracionLaPalma, codMunicipio,
								reduccionSeleccionada)) {
					// Se añade error
					getLog().info(
							new StringBuilder("error: el importe de la casilla ").append(nombreCampo)
									.append(" no coincide con el valor calculado (admite reducción).").toString());
					BigDecimal porcentaje = getCalculosModelo421().getPorcentajeReduccion(codigoEpigrafe,
							periodo,
							isAdministracionLaPalma, codMunicipio,
							reduccionSeleccionada);

					// In the last period, for an epígrafe with reduction, the message names the
					// percentage instead of the two amounts.
					GeneradorMensajes.addError(mensajes,
							seccion, nombreCampo,
							GeneradorMensajes.CODIGO_ERRONEO, identificador,
							"El epígrafe contempla reducción del " + ConversorNumerico.convierteNumeroCadena(porcentaje)
									+ "% para el período " + periodo + ". El valor establecido no coincide con el esperado.");

				} else {
					// Se añade error
					getLog().info(
							new StringBuilder("error: el importe de la casilla ").append(nombreCampo).append(" no coincide con el valor calculado.")
									.toString());
					// Amounts are shown with a decimal comma and the margin after a ± sign. For
					// example, cuota 12.50 against 12.40 with margin 0.05 reads "12,50" and "12,40
					// ±0,05". The margin is printed even when the comparison was exact.
					GeneradorMensajes.addError(mensajes,
							seccion, nombreCampo,
							GeneradorMensajes.CODIGO_ERRONEO, identificador,
							(cuota != null ? cuota.toString().replace(".", ",") : ""),
							(cuotaCalculada != null
									? cuotaCalculada.toString().replace(".", ",") + " \u00b1" + margen.toString().replace(".", ",")
									: ""));

				}
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	// *****************************************************************************************
	// Get y set

	public CalculosModelo421 getCalculosModelo421() {
		// getCalculosModelo must hold a CalculosModelo421, otherwise this cast throws
		// ClassCastException.
		return (CalculosModelo421) getCalculosModelo();
	}

	public LectorItems421 getLectorItems421() {
		return lectorItems421;
	}

	public void setLectorItems421(LectorItems421 lectorItems421) {
		this.lectorItems421 = lectorItems421;
	}

	private Logger getLog() {
		// The static logger is created on first use.
		if (log == null) {
			log = LogManager.getLogger(ValidadorImpl.class);
		}
		return log;
	}
}
