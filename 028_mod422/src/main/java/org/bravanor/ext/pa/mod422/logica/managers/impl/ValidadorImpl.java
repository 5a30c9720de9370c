/*
 * Validates a model 422 declaration in four sections, in order: settlement period, identification
 * data, refund quantification and refund. The sections share the inherited `mensajes` list. It is
 * replaced with a fresh list at the start of each validation call. Each section adds its errors to
 * it and then reports failure if the list holds any error. The first failing section stops the
 * run, so later sections are not checked. The quantification and refund checks recompute amounts
 * through the model's calculation helper and compare them with what the declaration states.
 */
package org.bravanor.ext.pa.mod422.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class ValidadorImpl extends ValidadorComunImpl implements Validador {

	/**
	 * Static logger shared by every instance; it is created on first use by getLog.
	 */
	private static Logger log = null;
	
	/** 
	 * Método que comprueba la validez de la declaración.
	 * 
	 * 
	 * @param declaracion Declaración a validar.
	 * @return boolean true: ok ; false: error
	 * @throws ModeloComunException 
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		
		// Entry point; returns false on a null declaration or at the first section whose checks
		// leave an error in `mensajes`.
		getLog().info("--------------- Validando declaración ------------------");

		// Obligatorio cumplimentar declaracion
		if(declaracion == null) {
			// A null declaration is rejected before `mensajes` is replaced, so the previous call's
			// message list is left in place.
			getLog().info("Sin datos que validar [declaración vacía]");	
			return false;
		}
		
		// Inicializa lista de errores
		mensajes = new ArrayList<>();
		
		// 1-Datos periodo liquidación
		if (!isDatosGeneralesModeloValidos(declaracion)) {			
			getLog().info("--- Datos Período Liquidación ---");
			return false;
		}
		
		// 2-Datos identificativos
		if (!isDatosIdentificativosValidos(declaracion, "0100")) {
			// Identification checks go through the inherited validator, which writes into the same
			// `mensajes` list.
			getLog().info("--- Datos identificativos ---");
			return false;
		}
		
		// 3-Cuantificación reintegro
		if (!isDatosCuantificacionReintegroValidos(declaracion)) {	
			getLog().info("--- Cuantificacion reintegro ---");
			return false;
		}
		
		// 4-Devolución
		if (!isDevolucionValido(declaracion)) {		
			getLog().info("--- Devolución ---");
			return false;
		}

		// Reached only when all four sections leave `mensajes` free of errors.
		return true;
	}
	
	/**
	 * Método que valida datos generales del modelo(período liquidación).
	 * 
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */	
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion) throws ModeloComunException {
			
		// These five checks run one after another with no early exit, so every error in this
		// section is collected before the single result is taken.
		isAdministracionValida(declaracion.getCodAdministracion(), DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, "0100");
		isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre, "0100");		
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre, "0100");		
		isPeriodoValido(declaracion.getPeriodo(), DeclaracionBaseTributos.Campos.PERIODO.nombre, "0100");		
		// `getSustitutiva()` is unboxed here, so the declaration must carry a non-null value for
		// it.
		isDatosSustitutivaValidos(declaracion.getSustitutiva().booleanValue(), declaracion.getJustificanteComplementariaSustitutiva(), declaracion.getModelo(), "0100");
		
		return !GeneradorMensajes.contieneErrores(mensajes); 
	}
	
	/**
	 * Validación para cuantificación del reintegro del modelo 422
	 * 
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	private boolean isDatosCuantificacionReintegroValidos(Declaracion declaracion) throws ModeloComunException {
		// No se ha rellenado casilla 1, ni casilla 2
			if(declaracion.getEnviosExportaciones() == null && declaracion.getServiciosAccesorios() == null){
				// Fires only when both casilla 1 and casilla 2 are null; if either one has a
				// value, the else branch validates both.
				getLog().info("error: obligatorio rellenar casilla 1 y/o casilla 2");
					GeneradorMensajes.addError(mensajes, "0228", Declaracion.Campos.ENVIOS_O_SERVICIOS.nombre, "00", "casillas cuantificación reintegro");	
			}
			else{	
				// The last argument (false) is passed the same way for both casillas; its meaning
				// lives in the inherited validarCasilla.
				validarCasilla(Declaracion.Campos.ENVIOS_EXPORTACIONES.nombre, declaracion.getEnviosExportaciones(), false, "0228");
				validarCasilla(Declaracion.Campos.SERVICIOS_ACCESORIOS.nombre, declaracion.getServiciosAccesorios(), false, "0228");
						
				// recalcular el total
				BigDecimal totalCalculado = getCalculosModelo422().calcularTotal(declaracion);
				
				// The declared total is converted to BigDecimal and compared with the recomputed
				// one. If they differ, the error is recorded and the compensation and
				// importe-a-reintegrar checks below are skipped.
				if (!OperacionesUtils.isValoresIgualesSinMargen(OperacionesUtils.getBigDecimalDeNumber(declaracion.getTotal()), totalCalculado)){
					getLog().info("Error: el importe de la casilla " + Declaracion.Campos.TOTAL.nombre + " no coincide con el valor calculado");
					GeneradorMensajes.addError(mensajes, "0228", Declaracion.Campos.TOTAL.nombre, "02", declaracion.getTotal(), totalCalculado);	
				}
				else
					if(StringUtils.isEmpty(declaracion.getCompensacionAplicable())) {
						// Compensation is checked only when the total matched. An empty value
						// records an error; otherwise it must appear in the
						// "TiposCompensacionAplicable" list before the refund amount is
						// recomputed.
						getLog().info("error: es necesario seleccionar una compensación aplicable obligatoria");
							GeneradorMensajes.addError(mensajes, "0228", Declaracion.Campos.COMPENSACION_APLICABLE_01.nombre, "00", "");	
					}
					else
						if(validaCampoEnLista("0228", Declaracion.Campos.COMPENSACION_APLICABLE_01.nombre, declaracion.getCompensacionAplicable(), "TiposCompensacionAplicable", 0)) {
							BigDecimal importeReintegrarCalculado = getCalculosModelo422().calcularImporteReintegrar(declaracion);
							
							if (!OperacionesUtils.isValoresIgualesSinMargen(OperacionesUtils.getBigDecimalDeNumber(declaracion.getImporteReintegrar()), importeReintegrarCalculado)){
								getLog().info("Error: el importe de la casilla " + Declaracion.Campos.IMPORTE_A_REINTEGRAR.nombre + " no coincide con el valor calculado");
								GeneradorMensajes.addError(mensajes, "0228", Declaracion.Campos.IMPORTE_A_REINTEGRAR.nombre, "02", declaracion.getImporteReintegrar(), importeReintegrarCalculado);	
							}
						}		
			}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Método que valida los datos de Devolución
	 * 
	 * @param declaracion
	 * @return
	 */
	public boolean isDevolucionValido(Declaracion declaracion) {

		// The refund amount is checked against importeReintegrar first. Only when they match are
		// the amount's own field rules applied, and only when those pass is the IBAN validated.
		if(isImporteResultadoCalculadoIgualImporteResultado(declaracion.getImporteReintegrar(), declaracion.getImporteDevolucion(), DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, "0900")) {
			// Se validan las reglas asociadas al campo IMPORTE DEVOLUCION
			if (validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, declaracion.getImporteDevolucion(), false, "0900", true))
				// Código IBAN devolución
				PAValidacionUtils.isCodigoIbanValido(declaracion.getIbanDevolucion().getCodigoIban(), Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre+"Devolucion", "0900", mensajes);
		}
			
		// Si ha habido errores se emite el resultado de la validación
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Narrows the inherited calculation object to the model 422 type; a different concrete type
	 * would make this cast throw ClassCastException.
	 */
	public CalculosModelo422 getCalculosModelo422() {
		return (CalculosModelo422) getCalculosModelo();
	}
	
	private Logger getLog() {
		if(log == null){
			log = Logger.getLogger(ValidadorImpl.class);
		}
		return log;
	}
}
