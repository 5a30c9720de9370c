package org.bravanor.ext.pa.igic.comun.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.igic.comun.logica.dto.item.ItemsIGIC;
import org.bravanor.ext.pa.igic.comun.logica.ConstantesSeccionesModelo;

/**
 * Clase que realiza la validación de los datos de la declaración en función de
 * los cálculos realizados.
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {

	/**
	 * Holds the rates already seen during the current isTipoGravamenValido pass. It is what
	 * validaTipo uses to detect a repeated rate.
	 */
	List<String> listaTiposGravamen = null;
	private CalculosIgic calculosIgic = null;
	private boolean devolverCualquierPeriodo = false;

	private static Logger log = null;

	/**
	 * @see org.bravanor.ext.pa.igic.comun.logica.managers.Validador#isDeclaracionValida
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion,
			boolean moduloImpresion) throws ModeloComunException {

		getLog().info("--------------- Validando declaración ------------------");

		// Returns before mensajes is replaced, so this call adds no message of its own.
		if (declaracion == null) {
			// sin datos que validar
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}

		// Every check below appends to this list. Each group is judged by the errors accumulated
		// so far, while warnings never make it fail.
		mensajes = new ArrayList<>();

		// Groups run in this order and stop at the first failing one. Messages from later groups
		// are therefore never produced.
		if (!isDatosGeneralesModeloValidos(declaracion, moduloImpresion)) {
			getLog().info("--- Datos Período Liquidación ---");
			return false;
		}

		if (!isDatosIdentificativosValidos(declaracion, ConstantesSeccionesModelo.SECCION_DATOS_IDENTIFICATIVOS)) {
			getLog().info("--- Datos identificativos ---");
			return false;
		}

		if (!isDatosDevengadosValidos(declaracion, moduloImpresion)) {
			getLog().info("--- Datos Devengados ---");
			return false;
		}

		if (!isDatosDeduciblesValidos(declaracion, moduloImpresion)) {
			getLog().info("--- Datos Deducibles ---");
			return false;
		}

		// The autoliquidación data is evaluated before the call, regardless of the result-type
		// check.
		if (!isResultadoValido(declaracion, getTipoPeriodo(),
				isDevolverCualquierPeriodo(), getCalculosIgic()
						.existenDatosAutoliquidacion(declaracion, moduloImpresion))) {
			getLog().info("--- Tipo de Resultado ---");
			return false;
		}

		return true;

	}

	/**
	 * The individual results are discarded. The error messages each check leaves in mensajes
	 * decide the outcome.
	 */
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion, boolean modulo) throws ModeloComunException {
		
		//validar codAdministración
		isAdministracionValida(declaracion.getCodAdministracion(), DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, ConstantesSeccionesModelo.SECCION_ADMINISTRACION);

		//validar Modelo
		isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre, ConstantesSeccionesModelo.SECCION_PERIODO_DECLARACION);

		//validar Ejercicio
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre, ConstantesSeccionesModelo.SECCION_PERIODO_DECLARACION);

		//validar Periodo
		isPeriodoValido(declaracion.getPeriodo(), DeclaracionBaseTributos.Campos.PERIODO.nombre, ConstantesSeccionesModelo.SECCION_PERIODO_DECLARACION);

		//Datos complementaria
		isDatosComplementariaValidos(declaracion.getComplementaria(), declaracion.getJustificanteComplementariaSustitutiva(), getModelo(), ConstantesSeccionesModelo.SECCION_PERIODO_DECLARACION);

		// False if any error is in the list, including errors added by earlier groups in this
		// call.
		return !GeneradorMensajes.contieneErrores(mensajes);

	}

	/**
	 * Realiza la validación de datos devengados.
	 * 
	 * @param declaracion
	 *            datos a validar
	 * @param moduloImpresion
	 *            autoliquidación en el módulo de impresión
	 * @return true si los datos son correctos, false en caso contrario
	 * @throws ModeloComunException
	 */
	private boolean isDatosDevengadosValidos(Declaracion declaracion,
			boolean moduloImpresion) throws ModeloComunException {

		//valida las bases imponibles de cada tipo de gravamen
		isBaseImponibleValida(declaracion, moduloImpresion);
		
		//valida tipo impositivo
		isTipoGravamenValido(declaracion);
		
		//valida las cuotas devengadas
		isCuotaDevengadaValida(declaracion);

		// These cuotas must not be negative, while the rectification below may be.
		validarCasilla(Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre,
				declaracion.getCuotasDevengadasInversionSujetoPasivo(), false);
		
		validarCasilla(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre,
				declaracion.getRectificacionCuotasImpositivasRepercutidas(),
				true);

		// Runs after the cuotas checks, even if they failed, so the total is still compared
		// against the calculated one.
		isSumaDevengadaValida(declaracion, moduloImpresion);

		return !GeneradorMensajes.contieneErrores(mensajes);

	}

	/**
	 * Realiza la validación de los datos deducibles.
	 * 
	 * @param declaracion
	 *            datos a validar
	 * @param moduloImpresion
	 *            autoliquidación en el módulo de impresión
	 * @return true si los datos son correctos, false en caso contrario
	 */
	private boolean isDatosDeduciblesValidos(Declaracion declaracion,
			boolean moduloImpresion) {

		validarCasilla(Declaracion.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre,
				declaracion.getIgicDeducibleOperacionesInteriores(), false);
		validarCasilla(Declaracion.Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre,
				declaracion.getIgicDeducibleImportaciones(), false);
		validarCasilla(Declaracion.Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre,
				declaracion.getCompensacionesRegimenEspecialAgrGan(), false);
		
		// Regularización accepts negative amounts.
		validarCasilla(Declaracion.Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre,
				declaracion.getRegularizacionInversionesCuotasSoportadas(), true);
		
		validarCasilla(Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
				declaracion.getCuotasDevueltasRegimenViajeros(), false);
		
		validarCasilla(Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre,
				declaracion.getRectificacionCuotasSoportadasDeducidas(),
				true);

		// The sums run even when individual boxes failed. Their messages add to the ones already
		// recorded.
		isSumaDeducibleValida(declaracion, moduloImpresion);

		isDiferenciaDeduciblesValida(declaracion, moduloImpresion);

		validarCasilla(Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre,
				declaracion.getCuotasIgicCompensarPeriodosAnteriores(), false);

		// A deducir may be negative. The complementaria rules run only if the sign and range
		// checks pass.
		if (validarCasilla(Declaracion.Campos.A_DEDUCIR.nombre,
				declaracion.getDeducir(), true)) {
			// A nonzero amount is an error unless the declaration is a complementaria. Zero is
			// tested through doubleValue, so 0.00 and -0.0 count as empty.
			if ((declaracion.getDeducir() != null && declaracion.getDeducir().doubleValue() != Double
					.valueOf(0.0).doubleValue())
					&& !declaracion.getComplementaria()) {
				getLog().info(
						"error: A deducir sólo para autoliquidaciones complementarias");

				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
						Declaracion.Campos.A_DEDUCIR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
						"sólo en caso de autoliquidaciones complementarias");				
			} else {
				// A complementaria with no amount, or with zero, gets only a warning. It does not
				// make the deducibles group fail.
				if ((declaracion.getDeducir() == null || declaracion
						.getDeducir().doubleValue() == Double.valueOf(0.0).doubleValue())
						&& declaracion.getComplementaria()) {
					getLog().info(
							"advertencia: No se ha consignado importe a deducir en la declaración complementaria");
					GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
							Declaracion.Campos.A_DEDUCIR.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
							"No se ha consignado importe a deducir en la declaración complementaria");
				}

			}
		}

		// Runs whatever the outcome of the A deducir checks.
		isResultadoAutoliquidacionValido(declaracion, moduloImpresion);

		return !GeneradorMensajes.contieneErrores(mensajes);

	}
	
	/**
	 * Valida las bases imponibles de cada tipo de gravamen
	 * 
	 * @param declaracion
	 *            DTO con los datos a calcular y validar
	 * @param moduloImpresion
	 *            true si es llamado desde el módulo de impresión
	 * @return true si es válido, false en caso contrario
	 */
	public boolean isBaseImponibleValida(Declaracion declaracion,
			boolean moduloImpresion) {

		// The pairs are base 01 with cuota 07 up to base 06 with cuota 12, each with the rate of
		// the same number. The first failing base stops the loop, so at most one base error is
		// recorded.
		if (!validarBase(declaracion.getBaseImponible01(),
				Declaracion.Campos.BASE_IMPONIBLE_01.nombre, declaracion.getTipoGravamen01(),
				declaracion.getCuotaDevengada07(), moduloImpresion))
			return false;

		if (!validarBase(declaracion.getBaseImponible02(),
				Declaracion.Campos.BASE_IMPONIBLE_02.nombre, declaracion.getTipoGravamen02(),
				declaracion.getCuotaDevengada08(), moduloImpresion))
			return false;

		if (!validarBase(declaracion.getBaseImponible03(),
				Declaracion.Campos.BASE_IMPONIBLE_03.nombre, declaracion.getTipoGravamen03(),
				declaracion.getCuotaDevengada09(), moduloImpresion))
			return false;

		if (!validarBase(declaracion.getBaseImponible04(),
				Declaracion.Campos.BASE_IMPONIBLE_04.nombre, declaracion.getTipoGravamen04(),
				declaracion.getCuotaDevengada10(), moduloImpresion))
			return false;

		if (!validarBase(declaracion.getBaseImponible05(),
				Declaracion.Campos.BASE_IMPONIBLE_05.nombre, declaracion.getTipoGravamen05(),
				declaracion.getCuotaDevengada11(), moduloImpresion))
			return false;

		if (!validarBase(declaracion.getBaseImponible06(),
				Declaracion.Campos.BASE_IMPONIBLE_06.nombre, declaracion.getTipoGravamen06(),
				declaracion.getCuotaDevengada12(), moduloImpresion))
			return false;

		return true;

	}
	
	private boolean validarBase(Number base, String nombreCampo, String tipo,
			Number cuota, boolean modulo) {
		
		// This check runs only outside the print module. There, a base is mandatory once its rate
		// or its cuota is filled in. In the print module only the sign and range checks below
		// apply.
		if (!modulo) {
			if (base == null && (StringUtils.isNotEmpty(tipo) || cuota != null)) {
				getLog().info("error: "+nombreCampo+" obligatoria");											
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
						nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
				return false;
			}
		}				
		
		return validarCasilla(nombreCampo, base, false);
	}
	
	
	/**
	 * Validación de las cuotas devengadas en función de la base imponible y el
	 * tipo de gravamen
	 * 
	 * @param declaracion
	 *            DTO con los datos a calcular y validar
	 * @return true si es válido, false en caso contrario
	 */
	public boolean isCuotaDevengadaValida(Declaracion declaracion) {

		// The expected cuota is computed from the base and rate of the same number. The first
		// mismatch stops the remaining checks.
		if (!validaCuotaDevengada(new BaseCuota(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponible01()),
				declaracion.getTipoGravamen01(),
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengada07())),
				Declaracion.Campos.CUOTA_DEVENGADA_07.nombre, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION))
			return false;

		if (!validaCuotaDevengada(new BaseCuota(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponible02()),
				declaracion.getTipoGravamen02(),
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengada08())),
				Declaracion.Campos.CUOTA_DEVENGADA_08.nombre, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION))
			return false;

		if (!validaCuotaDevengada(new BaseCuota(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponible03()),
				declaracion.getTipoGravamen03(),
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengada09())),
				Declaracion.Campos.CUOTA_DEVENGADA_09.nombre, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION))
			return false;

		if (!validaCuotaDevengada(new BaseCuota(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponible04()),
				declaracion.getTipoGravamen04(),
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengada10())),
				Declaracion.Campos.CUOTA_DEVENGADA_10.nombre, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION))
			return false;

		if (!validaCuotaDevengada(new BaseCuota(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponible05()),
				declaracion.getTipoGravamen05(),
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengada11())),
				Declaracion.Campos.CUOTA_DEVENGADA_11.nombre, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION))
			return false;

		if (!validaCuotaDevengada(new BaseCuota(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponible06()),
				declaracion.getTipoGravamen06(),
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengada12())),
				Declaracion.Campos.CUOTA_DEVENGADA_12.nombre, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION))
			return false;

		return true;

	}


	/**
	 * Validación de los tipos de gravamen
	 * 
	 * @param declaracion
	 *            DTO con los datos a validar
	 * @return true si son válidos, false en caso contrario
	 * @throws ModeloComunException
	 */
	public boolean isTipoGravamenValido(Declaracion declaracion) throws ModeloComunException {

		// This is reset on every pass so rates seen in an earlier declaration are not reported as
		// duplicates. Because the list lives in a field, one instance validates one declaration at
		// a time.
		listaTiposGravamen = new ArrayList<String>();

		if (!validaTipo(Declaracion.Campos.TIPO_GRAVAMEN_01.nombre,
				declaracion.getTipoGravamen01(), declaracion.getBaseImponible01()))
			return false;

		if (!validaTipo(Declaracion.Campos.TIPO_GRAVAMEN_02.nombre,
				declaracion.getTipoGravamen02(), declaracion.getBaseImponible02()))
			return false;

		if (!validaTipo(Declaracion.Campos.TIPO_GRAVAMEN_03.nombre,
				declaracion.getTipoGravamen03(), declaracion.getBaseImponible03()))
			return false;

		if (!validaTipo(Declaracion.Campos.TIPO_GRAVAMEN_04.nombre,
				declaracion.getTipoGravamen04(), declaracion.getBaseImponible04()))
			return false;

		if (!validaTipo(Declaracion.Campos.TIPO_GRAVAMEN_05.nombre,
				declaracion.getTipoGravamen05(), declaracion.getBaseImponible05()))
			return false;

		if (!validaTipo(Declaracion.Campos.TIPO_GRAVAMEN_06.nombre, 
				declaracion.getTipoGravamen06(), declaracion.getBaseImponible06()))
			return false;

		return true;

	}
	
	private boolean validaTipo(String nombreCampo, String tipo, Number baseImponible) throws ModeloComunException {
		
		if (StringUtils.isNotEmpty(tipo)) {
			// The rate must appear in the TiposGravamenIGIC list. On failure the method returns
			// before the rate is recorded as seen.
			if(!validaCampoEnLista(ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,nombreCampo, tipo, ItemsIGIC.ITEM_TIPOSGRAVAMENIGIC))
				return false;
			// A repeated rate is an error only when its base is null or nonzero, so a repeated
			// rate with a zero base passes. Only the first occurrence of each rate is added to the
			// list.
			if (listaTiposGravamen.contains(tipo)) {

				if ( baseImponible == null ||
					 (baseImponible != null &&
							 baseImponible.doubleValue() != Double.valueOf(0.0).doubleValue() )) {
					
					getLog().info("error: " +nombreCampo+" duplicado");
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
							nombreCampo, GeneradorMensajes.CODIGO_REPETIDO);
					return false;
				}

			} else {
				// añadir a la lista temporal
				listaTiposGravamen.add(tipo);
			}
		} else {
			// A nonzero base needs a rate. An empty rate with a null or zero base is accepted.
			if ( baseImponible != null && baseImponible.doubleValue() != Double.valueOf(0.0).doubleValue()) {
				getLog().info("error: tipo gravamen obligatorio");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
						nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
				return false;				
			}
		}
		return true;
	}

	/**
	 * Validación del campo total cuotas devengadas comparándolo con el
	 * importe calculado
	 * 
	 * @param declaracion
	 *            DTO con los datos a calcular y validar
	 * @param moduloImpresion
	 *            true si es llamado desde el módulo de impresión
	 * @return true si es válido, false en caso contrario
	 */
	public boolean isSumaDevengadaValida(Declaracion declaracion, boolean moduloImpresion) {

		BigDecimal totalCalculado = getCalculosIgic().calcularTotalCuotasDevengadas(declaracion);

		// The total is mandatory only when the calculator finds devengadas. A null total with no
		// devengadas passes.
		if ( (declaracion.getTotalCuotasDevengadas() == null) && getCalculosIgic().existenCuotasDevengadas(declaracion) ) {
			getLog().info("error: importe de total cuotas devengadas obligatorio");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
					Declaracion.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			return false;			
		}
		
		if (declaracion.getTotalCuotasDevengadas() != null) {
			// compareTo ignores scale, so a declared 10.0 matches a calculated 10.00, while equals
			// would reject it. A null total is accepted only when the calculator reports no
			// devengadas.
			if ( ((BigDecimal) declaracion.getTotalCuotasDevengadas()).compareTo(totalCalculado) != 0) {
				getLog().info("error: importe de total cuotas devengadas erróneo");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
						Declaracion.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getTotalCuotasDevengadas(), totalCalculado);
				return false;				
			}
		}

		return true;
	}

	/**
	 * Validación del campo total cuotas deducibles comparándolo con el
	 * importe calculado
	 * 
	 * @param declaracion
	 *            DTO con los datos a calcular y validar
	 * @param moduloImpresion
	 *            true si es llamado desde el módulo de impresión
	 * @return true si es válido, false en caso contrario
	 */
	public boolean isSumaDeducibleValida(Declaracion declaracion, boolean moduloImpresion) {

		BigDecimal totalCalculado = getCalculosIgic().calcularTotalCuotasDeducibles(declaracion);

		if ( (declaracion.getTotalCuotasDeducibles() == null) && getCalculosIgic().existenCuotasDeducibles(declaracion) ) {
			getLog().info("error: importe de total cuotas deducibles obligatorio");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
					Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			return false;			
		}
		
		if (declaracion.getTotalCuotasDeducibles() != null) {
			if ( ((BigDecimal) declaracion.getTotalCuotasDeducibles()).compareTo(totalCalculado) != 0) {
				getLog().info("error: importe de total cuotas deducibles erróneo");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
						Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getTotalCuotasDeducibles(), totalCalculado);
				return false;				
			}
		}

		return true;
	}

	/**
	 * Validación del campo Diferencia comparándolo con el importe calculado
	 * 
	 * @param declaracion
	 *            DTO con los datos a calcular y validar
	 * @param moduloImpresion
	 *            true si es llamado desde el módulo de impresión
	 * @return true si es válido, false en caso contrario
	 */
	public boolean isDiferenciaDeduciblesValida(Declaracion declaracion,
			boolean moduloImpresion) {

		BigDecimal diferencia = getCalculosIgic().calcularDiferencia(declaracion);

		// Diferencia becomes mandatory if either devengadas or deducibles exist.
		if ( (declaracion.getDiferencia() == null) && ( getCalculosIgic().existenCuotasDevengadas(declaracion) || 
				getCalculosIgic().existenCuotasDeducibles(declaracion)) ) {

			getLog().info("error: importe de diferencia deducibles obligatoria");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
					Declaracion.Campos.DIFERENCIA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			return false;			
		}
		
		if (declaracion.getDiferencia() != null) {
			if ( ((BigDecimal) declaracion.getDiferencia()).compareTo(diferencia) != 0) {
				getLog().info("error: importe de diferencia deducibles erróneo");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
						Declaracion.Campos.DIFERENCIA.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getDiferencia(),diferencia);
				return false;				
			}
		}

		return true;

	}

	/**
	 * Validación del campo resultado de la autoliquidación comparándolo con el
	 * importe calculado
	 * 
	 * @param declaracion
	 *            DTO con los datos a calcular y validar
	 * @param moduloImpresion
	 *            true si es llamado desde el módulo de impresión
	 * @return true si es válido, false en caso contrario
	 */
	public boolean isResultadoAutoliquidacionValido(Declaracion declaracion, boolean moduloImpresion) {

		BigDecimal resultado = getCalculosIgic().calcularResultado(declaracion);

		// Resultado is mandatory when devengadas or deducibles exist or when compensar or deducir holds a value,
		// even a zero one. A null resultado with none of these passes without comparison.
		if ( (declaracion.getResultadoAutoliquidacion() == null) && 
				( getCalculosIgic().existenCuotasDevengadas(declaracion) ||
				getCalculosIgic().existenCuotasDeducibles(declaracion) ||
				declaracion.getCuotasIgicCompensarPeriodosAnteriores() != null ||
				declaracion.getDeducir() != null ) ) {
			getLog().info("error: resultado de la liquidación obligatorio");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
					DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			return false;
			
		} else {
		
			if (declaracion.getResultadoAutoliquidacion() != null) {
				if ( ((BigDecimal) declaracion.getResultadoAutoliquidacion()).compareTo(resultado) != 0) {
					getLog().info("error: importe del resultado de la liquidación erróneo");
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
							DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, 
							declaracion.getResultadoAutoliquidacion(), resultado);
					return false;				
				}
			}
		}
		
		return true;

	}

	private boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo) {
		
		if (valorCasilla != null) {
			if(!negativo) {
				// Negatives are rejected only when negativo is false. The rectification and
				// regularización fields pass true.
				if (valorCasilla.doubleValue() < Double.valueOf(0.0)){
					getLog().info("error: casilla " + nombreCasilla + " no admite valor negativo");											
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
							nombreCasilla, GeneradorMensajes.CODIGO_NO_PERMITIDO, "valores negativos");
					return false;								
				}				
			} 
			// There is no lower bound when negatives are allowed. A value equal to
			// VALOR_MAXIMO_CASILLA is rejected too, not just one above it.
			if(valorCasilla.doubleValue() >= PAModuloUtils.VALOR_MAXIMO_CASILLA){
				getLog().info("error: el importe de la casilla " + nombreCasilla +" supera el valor máximo permitido");											
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
						nombreCasilla, GeneradorMensajes.CODIGO_NO_PERMITIDO, ". El importe debe ser menor de 1.000.000.000.000");
				return false;								
			}
		}
		return true;
	}
	
	List<String> getListaTiposGravamen() {

		// Created on first access when isTipoGravamenValido has not yet run.
		if (listaTiposGravamen == null)
			listaTiposGravamen = new ArrayList<String>();
		return listaTiposGravamen;
	}

	public boolean isDevolverCualquierPeriodo() {
		return devolverCualquierPeriodo;
	}

	public void setDevolverCualquierPeriodo(boolean devolverCualquierPeriodo) {
		this.devolverCualquierPeriodo = devolverCualquierPeriodo;
	}

	public CalculosIgic getCalculosIgic() {
		return calculosIgic;
	}

	public void setCalculosIgic(CalculosIgic calculosIgic) {
		this.calculosIgic = calculosIgic;
	}

	private Logger getLog() {
		// The logger is created on first use and shared by all instances.
		if(log == null) {
			log = Logger.getLogger(ValidadorImpl.class);
		}
		return log;
	}

}
