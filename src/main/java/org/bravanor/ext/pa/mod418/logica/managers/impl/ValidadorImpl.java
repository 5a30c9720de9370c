/*
 * Validates a model 418 tax return section by section and collects every problem as an error or
 * warning message in the inherited mensajes list. isDeclaracionValida resets that list, then calls
 * one section check after another and stops at the first section that leaves errors. Each check
 * adds its own messages and returns whether the shared list holds any error at all, not only the
 * errors it added itself. Totals in the liquidation are recomputed through the model's calculation
 * object and compared with the declared figures.
 */
package org.bravanor.ext.pa.mod418.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod418.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.EntidadIGIC;
import org.bravanor.ext.pa.tributos.logica.dto.InformacionAdicional;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * Reuses the section checks of ValidadorComunImpl and replaces or adds the checks that differ for
 * this model; all of them write to the same inherited message list.
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {

	/**
	 * Shared by every instance and stays null until getLog creates it on first use.
	 */
	private static Logger log=null;

	/**
	 * Realiza la validación de la declaración y acumula los errores encontrados en la validación
	 * @param declaracion
	 * @return true si la declaración es correcta
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {

		getLog().info("--------------- Validando declaración ------------------");

		//sin datos que validar cuando la declaración es null
		if (declaracion==null) {
			// Returns before mensajes is replaced, so whatever list a previous call left behind is
			// kept unchanged.
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}

		// A new list for each declaration; without it, messages from an earlier declaration would
		// stay and make every check below fail.
		mensajes=new ArrayList<>();

		// The sections are checked in this fixed order and the first failing one ends validation,
		// so later sections are not looked at and their messages are never produced.
		if (!isDatosGeneralesModeloValidos(declaracion)) {
			getLog().info("--- Datos Período Liquidación ---");
			return false;
		}
		if (!isDatosIdentificativosValidos(declaracion)) {
			getLog().info("--- Datos identificativos ---");
			return false;
		}
		if (!isEntidadValida(declaracion)) {
			getLog().info("--- Entidad ---");
			return false;
		}
		if (!isOpcionesTributariasValidas(declaracion.getOpcionesTributarias(), declaracion.getOperacionesRECC(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)) {
			getLog().info("--- Opciones tributarias ---");
			return false;
		}
		if (!isIgicDevengadoValido(declaracion.getIgicDevengado(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO)) {
			getLog().info("--- Datos Devengados ---");
			return false;
		}
		if (!isIgicDeducibleValido(declaracion.getIgicDeducible(), ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE)) {
			getLog().info("--- Datos Deducibles ---");
			return false;
		}
		if (!isInformacionAdicionalValida(declaracion.getInformacionAdicional(), ConstantesSeccionesComun.SECCION_INFORMACION_ADICIONAL)) {
			getLog().info("--- Información adicional ---");
			return false;
		}
		if (!isExclusivamenteRECCValida(declaracion.getOperacionesRECC(),declaracion.getOpcionesTributarias(), ConstantesSeccionesComun.SECCION_OPERACIONES_RECC)) {
			getLog().info("--- Exclusivamente sujetos acogidos RECC ---");
			return false;
		}
		if (!isDatosLiquidacionValidos(declaracion)) {
			getLog().info("--- Datos Deducibles ---");
			return false;
		}
		if (!isTipoResultadoValido(declaracion)) {
			getLog().info("--- Tipo de Resultado ---");
			return false;
		}
		if (!isDatosEstadisticosValidos(declaracion.getActividadesEstadisticas(), ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS)) {
			getLog().info("--- Datos estadísticos ---");
			return false;
		}
		if (!isOperacionesRealizadasEjercicioValidas(declaracion, ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO)) {
			getLog().info("--- Operaciones realizadas en el ejercicio ---");
			return false;
		}
		if (!isDatosProrrataValidos(declaracion.getActividadesProrrata(), ConstantesSeccionesComun.SECCION_DATOS_PRORRATA)) {
			getLog().info("--- Datos prorrata ---");
			return false;
		}

		if (!isDatosActividadesRegimenesDeduccionDiferenciados(declaracion.getActividadesDeduccion(), 2, 6, ConstantesSeccionesComun.SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS)) {
			getLog().info("--- Actividades de regímenes deducción diferenciados ---");
			return false;
		}

		return true;

	}

	/**
	 * Valida las operaciones realizadas en el ejercicio
	 * @param declaracion
	 * @param seccion
	 * @return true si las operaciones realizadas en el ejercicio son válidas
	 */
	public boolean isOperacionesRealizadasEjercicioValidas(Declaracion declaracion, String seccion) {

		//se esperaban unos datos obligatorios
		isOperacionesRealizadasEjercicioValidas(declaracion.getOperacionesEjercicio(), seccion);

		//en el último periodo se exige al menos una casilla de operaciones específicas
		if (isUltimoPeriodo(1, declaracion.getPeriodo())) {
			// The common overload checks the required boxes first and its return value is ignored;
			// its messages still count through the list. In the last period, at least one
			// specific-operations box must be filled, and the error is attached to the total
			// volume field.
			if (!declaracion.getOperacionesEjercicio().existenDatosOperacionesEspecificas())
				GeneradorMensajes.addError(mensajes, seccion, OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "para este periodo rellene al menos una casilla de operaciones específicas");
		}

		// Counts every error in the list, including errors from earlier sections when the method
		// is called on its own.
		return ! GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida la información adicional
	 * @param iAdicional
	 * @param seccion
	 * @return true si los datos son correctos
	 */
	@Override
	public boolean isInformacionAdicionalValida(InformacionAdicional iAdicional, String seccion) {
		// Both boxes go through the same validarCasilla call with the same flag, and any failure
		// is recorded in mensajes instead of being returned.
		validarCasilla(InformacionAdicional.Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre, iAdicional.getExportacionesYOperacionesAsimiladas(), true, seccion);
		validarCasilla(InformacionAdicional.Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre, iAdicional.getOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(), true, seccion);
		return ! GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida la sección de datos generales del modelo
	 * @param declaracion
	 * @return true si los datos generales son correctos
	 * @throws ModeloComunException
	 */
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion) throws ModeloComunException {
		// The model and year checks report through mensajes, so their return values are not needed
		// here.
		isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		//los apartados de resumen solo se admiten en el último periodo
		String seccion = ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS;
		// Summary sections are only allowed in the last period. If the period is valid but not the
		// last one and summary data is present, an incoherence error is added on the period field.
		// An invalid period skips this test, since its own error is already recorded.
		if (isPeriodoValido(declaracion.getPeriodo(), DeclaracionBaseTributos.Campos.PERIODO.nombre, seccion)
				&& !getCalculosModelo418().isUltimoPeriodo(declaracion.getPeriodo()))
			if (declaracion.existenDatosResumenUltimoPeriodo())
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.PERIODO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "datos en la declaración referente a los apartados de resumen");

		//Validación obligatorio/es cumplimentado/s si el apartado Complementaria a sido cumplimentado
		isDatosComplementariaValidos (declaracion.getComplementaria(), declaracion.getJustificanteComplementariaSustitutiva(), getModelo(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		// Also covers the errors from the complementary-return check just above.
		return ! GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * The address is only validated when the personal data left no errors, so a bad NIF or name
	 * hides any address messages.
	 */
	private boolean isDatosIdentificativosValidos(Declaracion declaracion) throws ModeloComunException{
		String seccion = ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS;
		// Identifier 0 is passed on to the message helpers together with the section name.
		if (_isDatosPersonalesValidos(ObjectUtilsComun.obtenerDatosPersonales(declaracion), 0, seccion))
			isDireccionValida (ObjectUtilsComun.obtenerDireccion(declaracion), 0, seccion);
		return ! GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida los datos personales
	 * @param datosPersonales
	 * @param identificador
	 * @param seccion
	 * @return true si los datos personales son correctos
	 * @throws ModeloComunException
	 */
	private boolean _isDatosPersonalesValidos(DatosPersonales datosPersonales, int identificador, String seccion) throws ModeloComunException{
		// The entity-type test only runs when the NIF passes the basic field check. It compares
		// the NIF against the list of legal-person entity types.
		if (isCampoValido(seccion, DatosPersonales.Campos.NIF.nombre, datosPersonales.getNif(), DatosPersonales.Campos.NIF.formato, DatosPersonales.Campos.NIF.tamano, identificador, true))
			PAValidacionUtils.isNifTipoEntidadValido(datosPersonales.getNif(), DatosPersonales.Campos.NIF.nombre, seccion, identificador, 0, mensajes, NifCifUtils.getArrayEntidadesPersonasJuridicas());

		// For models that are neither IGIC nor IGIC summary, the name is only checked for census,
		// census special-regime-entity and succession models, using the long-name format. For IGIC
		// and IGIC summary models, the standard name format is used.
		if (!ModelosUtils.isModeloIgic(getModelo())&&(!ModelosUtils.isModeloResumenIgic(getModelo()))) {
			if (ModelosUtils.isModeloCensal(getModelo())||ModelosUtils.isModeloCensalRegimenEspecialEntidades(getModelo())||ModelosUtils.isModeloSucesiones(getModelo()))
				isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(), DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.formato, DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, identificador, true);
		} else
			isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(), DatosPersonales.Campos.NOMBRE.formato, DatosPersonales.Campos.NOMBRE.tamano, identificador, true);

		return (! GeneradorMensajes.contieneErrores(mensajes));
	}

	/**
	 * Valida la entidad
	 * @param declaracion
	 * @return true si los valores son correctos
	 */
	private boolean isEntidadValida(Declaracion declaracion) {
		// All outcomes depend on the entity type. With no type, a required error is added, plus an
		// incoherence error if an entity NIF was given. Type DP requires an entity NIF that passes
		// NifCifUtils.isValido and is not the declarant's NIF. Any other type must leave the
		// entity NIF empty.
		String seccion = ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS;
		if (StringUtils.isEmpty(declaracion.getEntidad().getTipoEntidad())) {
			GeneradorMensajes.addError(mensajes, seccion, EntidadIGIC.Campos.TIPO_ENTIDAD.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			if (StringUtils.isNotEmpty(declaracion.getEntidad().getNifEntidad()))
				GeneradorMensajes.addError(mensajes, seccion, EntidadIGIC.Campos.NIF_ENTIDAD.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "requerido solo en caso de entidad dependiente");
		} else {
			if (EntidadIGIC.TipoEntidad.DP.value().equals(declaracion.getEntidad().getTipoEntidad())) { //Entidad Dependiente
				if (StringUtils.isEmpty(declaracion.getEntidad().getNifEntidad())) {
					GeneradorMensajes.addError(mensajes, seccion, EntidadIGIC.Campos.NIF_ENTIDAD.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
				} else {
					if (!NifCifUtils.isValido(declaracion.getEntidad().getNifEntidad(), 11))
						GeneradorMensajes.addError(mensajes, seccion, EntidadIGIC.Campos.NIF_ENTIDAD.nombre, GeneradorMensajes.CODIGO_ERRONEO, "incorrecto o persona no jurídica");
					else if (declaracion.getNif().trim().equals(declaracion.getEntidad().getNifEntidad().trim()))
						GeneradorMensajes.addError(mensajes, seccion, EntidadIGIC.Campos.NIF_ENTIDAD.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "nif sujeto pasivo");
				}
			} else {
				if (StringUtils.isNotEmpty(declaracion.getEntidad().getNifEntidad()))
					GeneradorMensajes.addError(mensajes, seccion, EntidadIGIC.Campos.NIF_ENTIDAD.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "requerido solo en caso de entidad dependiente");
			}
		}
		return ! GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida los datos de la liquidación
	 * @param declaracion
	 * @return true si los datos de la liquidación son correctos
	 */
	public boolean isDatosLiquidacionValidos(Declaracion declaracion) {

		// Every liquidation message is filed under the deductible IGIC section.
		String seccion = ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE;

		//la diferencia debe ser correcta para la autoliquidación
		BigDecimal diferenciaCalculada = getCalculosModelo418().calcularDiferencia(declaracion);
		// A difference matches only when both values are null, or when both are present and
		// compareTo returns 0. Because compareTo ignores scale, 10.0 and 10.00 match, while a
		// declared 10.00 against a null calculated value is an error that carries both values.
		if (((declaracion.getLiquidacion().getDiferencia()!=null)&&(diferenciaCalculada==null))
			||((declaracion.getLiquidacion().getDiferencia()==null)&&(diferenciaCalculada!=null))
			||((declaracion.getLiquidacion().getDiferencia()!=null)&&(diferenciaCalculada!=null)&&(((BigDecimal) declaracion.getLiquidacion().getDiferencia()).compareTo(diferenciaCalculada) != 0)))
			GeneradorMensajes.addError(mensajes, seccion, Liquidacion.Campos.DIFERENCIA.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getLiquidacion().getDiferencia(), diferenciaCalculada);

		// Both compensation boxes are validated with the flag set to false, unlike the deduction
		// box below.
		validarCasilla(Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre,declaracion.getLiquidacion().getRegularizacionCuotasArticulo2285(), false, seccion);

		validarCasilla(Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, declaracion.getLiquidacion().getCuotasIgicACompensarPeriodosAnteriores(), false, seccion);

		//el importe a deducir solo procede en autoliquidaciones complementarias
		if (validarCasilla(Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria(), true, seccion))
			if ((declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria()!=null)&&(declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria().doubleValue()!= Double.valueOf(0).doubleValue())&&(!declaracion.getComplementaria())) {
				getLog().info("error: A deducir sólo para autoliquidaciones complementarias");
				GeneradorMensajes.addError(mensajes, seccion, Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "sólo en caso de autoliquidaciones complementarias");
			} else
				if (((declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria()==null)||(declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria().doubleValue()==Double.valueOf(0).doubleValue()))&&(declaracion.getComplementaria())) {
					getLog().info("advertencia: No se ha consignado importe a deducir en la declaración complementaria");
					GeneradorMensajes.addAdvertencia(mensajes, seccion, Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, "No se ha consignado importe a deducir en la declaración complementaria");
				}

		//el resultado de la liquidación debe ser correcto
		BigDecimal resultadoCalculado = getCalculosModelo418().calcularResultado(declaracion);
		// Uses the same null-and-compareTo rule as the difference: a declared result of 0 against
		// a calculated null gives an error, and two nulls pass.
		if (((declaracion.getLiquidacion().getResultadoLiquidacion()!=null)&&(resultadoCalculado==null))
			||((declaracion.getLiquidacion().getResultadoLiquidacion()==null)&&(resultadoCalculado!=null))
			||((declaracion.getLiquidacion().getResultadoLiquidacion()!=null)&&(resultadoCalculado!=null)&&(((BigDecimal) declaracion.getLiquidacion().getResultadoLiquidacion()).compareTo(resultadoCalculado) != 0)))
			GeneradorMensajes.addError(mensajes, seccion, Liquidacion.Campos.RESULTADO_LIQUIDACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getLiquidacion().getResultadoLiquidacion(), resultadoCalculado);

		// At this point, both recalculated totals and every box check have recorded their
		// messages.
		return ! GeneradorMensajes.contieneErrores(mensajes);

	}

	/**
	 * Valida el tipo de resultado
	 * @param declaracion
	 * @return true si el tipo de resultado es el esperado
	 */
	private boolean isTipoResultadoValido(Declaracion declaracion) {
		//bandera de sin actividad y tipo
		if ((declaracion.existenDatosAutoliquidacion()&&declaracion.getSinActividad())
			||((!declaracion.existenDatosAutoliquidacion())&&(!declaracion.getSinActividad())))
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getTipoResultado());
		// The check above wants exactly one of two things: autoliquidation data, or the
		// no-activity flag. Having both, or neither, adds an error on the result type that carries
		// the declared type.
		return ! GeneradorMensajes.contieneErrores(mensajes);

	}

	/**
	 * Obtiene la instancia de calculos del modelo
	 * @return los cálculos del modelo 418
	 */
	public CalculosModelo418 getCalculosModelo418() {
		// The cast assumes the inherited calculation object is a CalculosModelo418; any other type
		// fails here with a ClassCastException.
		return (CalculosModelo418) getCalculosModelo();
	}

	/**
	 * Obtiene el objeto de logger específico de esta clase
	 */
	private Logger getLog() {
		// Creates the logger lazily the first time any instance logs.
		if (log==null)
			log=LogManager.getLogger(ValidadorImpl.class);
		return log;
	}

}
