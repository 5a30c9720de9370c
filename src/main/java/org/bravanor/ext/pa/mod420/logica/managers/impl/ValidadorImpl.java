/*
 * Validates a Declaracion by running a fixed chain of section checks: general data,
 * identification, tax options, accrued and deductible IGIC, additional information, RECC
 * operations, liquidation and result type. Each check adds errors or warnings to the inherited
 * mensajes list and reports success only while that list holds no error. isDeclaracionValida
 * starts a new list and stops at the first failing section, so later sections are left unchecked.
 * The liquidation check recomputes the difference and the final result with the calculator from
 * getCalculosModelo420 and compares them with the declared amounts.
 */
package org.bravanor.ext.pa.mod420.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod420.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.InformacionAdicional;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/**
 * Reuses the field checks and the mensajes list of ValidadorComunImpl; getCalculosModelo420
 * assumes the inherited calculator is a CalculosModelo420.
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {
	private static Logger log = null;
	
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion)
			throws ModeloComunException{
		getLog().info("--------------- Validando declaración ------------------");
		// A null declaration returns false before mensajes is replaced, so any messages from an
		// earlier call remain in the list.
		if (declaracion == null) {
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
		// A new list for each declaration is required because every section helper checks the
		// whole list with contieneErrores; errors left from a previous call would make the first
		// section fail.
		mensajes = new ArrayList<>();
		if (!isDatosGeneralesModeloValidos(declaracion)) {
			getLog().info("--- Datos Período Liquidación ---");
			return false;
		}
		if (!isDatosIdentificativosValidos(declaracion)) {
			getLog().info("--- Datos identificativos ---");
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
		if (!isExclusivamenteRECCValida(declaracion.getOperacionesRECC(), declaracion.getOpcionesTributarias(), ConstantesSeccionesComun.SECCION_OPERACIONES_RECC)) {
			getLog().info("--- Exclusivamente sujetos acogidos RECC ---");
			return false;
		}
		if (!isDatosLiquidacionValidos(declaracion)) {
			getLog().info("--- Datos Deducibles ---");
			return false;
		}
		// The period type is derived from the declared period using getLectorItems, then checked
		// together with the refund-in-any-period flag and whether autoliquidation data exist.
		if(!isResultadoValido(declaracion, PAModuloUtils.getTipoPeriodoMensualOTrimestral(declaracion.getPeriodo(),
				getLectorItems()), declaracion.isDevolucionEnCualquierPeriodo(), declaracion.existenDatosAutoliquidacion())) {
			getLog().info("--- Tipo de Resultado ---");
			return false;
		}
		return true;
	}

	@Override
	public boolean isInformacionAdicionalValida(
			InformacionAdicional iAdicional, String seccion) {
		// Both boxes are validated with the same true flag. The return value covers every message
		// in the list, not just these two boxes, and a null iAdicional throws
		// NullPointerException.
		validarCasilla(InformacionAdicional.Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre, iAdicional.getExportacionesYOperacionesAsimiladas(),
				true, seccion);
		validarCasilla(
				InformacionAdicional.Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre,
				iAdicional.getOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(),
				true, seccion);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion) throws ModeloComunException{
		// All four checks always run; their own return values are ignored and the result comes
		// only from the message list, so one call can report several problems.
		isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(),	DeclaracionBaseTributos.Campos.EJERCICIO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isPeriodoValido(declaracion.getPeriodo(), DeclaracionBaseTributos.Campos.PERIODO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isDatosComplementariaValidos(declaracion.getComplementaria(), declaracion.getJustificanteComplementariaSustitutiva(),
				getModelo(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	private boolean isDatosIdentificativosValidos(Declaracion declaracion) throws ModeloComunException{
		// The address, with index 0, is checked only when the personal data pass, so a bad
		// personal-data block does not also produce address messages.
		if (isDatosPersonalesValidos(ObjectUtilsComun.obtenerDatosPersonales(declaracion), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)) {
			isDireccionValida(ObjectUtilsComun.obtenerDireccion(declaracion), 0, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		}		
		return !GeneradorMensajes.contieneErrores(mensajes);
	} 
	
	public boolean isDatosLiquidacionValidos(Declaracion declaracion) {
		BigDecimal diferenciaCalculada = getCalculosModelo420().calcularDiferencia(declaracion);
		// A mismatch is one side null and the other present, or both present with compareTo not
		// zero. compareTo ignores scale, so a declared 10.0 against a computed 10.00 is accepted,
		// while 10.00 against 10.01 adds a CODIGO_ERRONEO error with both values.
		if (	(declaracion.getLiquidacion().getDiferencia() != null && diferenciaCalculada == null) || 
				(declaracion.getLiquidacion().getDiferencia() == null && diferenciaCalculada !=null) ||
				(declaracion.getLiquidacion().getDiferencia() != null && diferenciaCalculada != null && 
						((BigDecimal) declaracion.getLiquidacion().getDiferencia()).compareTo(diferenciaCalculada) != 0)) {
				
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION,Liquidacion.Campos.DIFERENCIA.nombre,
						GeneradorMensajes.CODIGO_ERRONEO, declaracion.getLiquidacion().getDiferencia(), diferenciaCalculada);
			
		}
		validarCasilla(Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre, declaracion.getLiquidacion().getRegularizacionCuotasArticulo2285(), false, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION);
		validarCasilla(Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, declaracion.getLiquidacion().getCuotasIgicACompensarPeriodosAnteriores(), false, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION);
		// The complementaria rules apply only when the box itself passes validarCasilla.
		if (validarCasilla(Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre,  declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria(), true, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION)) {
			// The amount is compared as a double against 0, so 0.00 counts as zero. A nonzero
			// amount such as 50 on a non-complementaria declaration is an error; a null or zero
			// amount on a complementaria declaration is recorded with addAdvertencia rather than
			// addError.
			if (declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria() != null && 
					declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria().doubleValue() != Double.valueOf(0).doubleValue() &&
					!declaracion.getComplementaria()) {
				getLog().info("error: A deducir sólo para autoliquidaciones complementarias");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION,Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre,
						GeneradorMensajes.CODIGO_NO_PERMITIDO, "sólo en caso de autoliquidaciones complementarias");
			} else if (	(declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria() == null ||
					declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria().doubleValue() == Double.valueOf(0).doubleValue()) && 
					declaracion.getComplementaria()) {
				getLog().info("advertencia: No se ha consignado importe a deducir en la declaración complementaria");
				GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, 
						GeneradorMensajes.CODIGO_ADVERTENCIA, "No se ha consignado importe a deducir en la declaración complementaria");
			}
			
		}
		// The declared result is compared with calcularResultado using the same three-way null and
		// compareTo rule as the difference above.
		BigDecimal resultadoCalculado = getCalculosModelo420().calcularResultado(declaracion);
		if (	(declaracion.getResultadoAutoliquidacion() != null && resultadoCalculado == null) || 
				(declaracion.getResultadoAutoliquidacion() == null && resultadoCalculado != null) || 
				(declaracion.getResultadoAutoliquidacion() != null && resultadoCalculado != null && 
						((BigDecimal) declaracion.getResultadoAutoliquidacion()).compareTo(resultadoCalculado) != 0) ) {
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre,
					GeneradorMensajes.CODIGO_ERRONEO, declaracion.getResultadoAutoliquidacion(), resultadoCalculado);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
		
	
	public CalculosModelo420 getCalculosModelo420() {
		// Throws ClassCastException if the inherited calculator is not a CalculosModelo420.
		return (CalculosModelo420) getCalculosModelo();
	}
	
	
	private Logger getLog(){
		// The logger is created on first use and then shared through the static field by all
		// instances.
		if (log == null){
			log = LogManager.getLogger(ValidadorImpl.class);
		}
		return log;
	}

}
