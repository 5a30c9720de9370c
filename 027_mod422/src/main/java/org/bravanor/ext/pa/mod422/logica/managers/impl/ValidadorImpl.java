package org.bravanor.ext.pa.mod422.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**Validador del modelo tributario */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {

	/**
	 * Shared by all instances and set on the first getLog() call; use getLog() rather than this
	 * field, which may still be null.
	 */
	private static Logger log = null;

	/**
	 * comprueba que los datos de la Declaración son correctos
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		getLog().info("--------------- Validando declaración ------------------");
		// A null declaration returns false before mensajes is reset, so the list still holds
		// whatever was there before.
		if (declaracion == null) {
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
		//inicializo la lista de no conformidades
		mensajes = new ArrayList<>();
		// comprobar los datos Generales del Modelo
		if (!isDatosGeneralesModeloValidos(declaracion)) {
			// Groups are checked in order and the first failing group ends validation. Later
			// groups are not checked, so mensajes only holds errors up to that group.
			getLog().info("--- Datos Período Liquidación ---");
			return false;
		}
		// comprobar los datos identificativos
		if (!isDatosIdentificativosValidos(declaracion, "0100")) {
			getLog().info("--- Datos identificativos ---");
			return false;
		}
		// comprobar Cuantificacion Reintegro
		if (!isDatosCuantificacionReintegroValidos(declaracion)) {
			getLog().info("--- Cuantificacion reintegro ---");
			return false;
		}
		// comprobar Devoluciones
		if (!isDevolucionValido(declaracion)){
			getLog().info("--- Devolución ---");
			return false;
		}
		return true;
	}
	
	/** Reglas para validar Administración, código de modelo, ejercicio, período y justificante
	 * 
	 * @param declaracion declaración cuyos datos generales se comprueban
	 * @return true si los datos son correctos, false en caso contrario
	 * @throws ModeloComunException 
	 */
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion) throws ModeloComunException{
		// Comprobamos que el campo de las administraciones contenga un valor correcto, es decir,
		//que contenga los valores del campo corresponda a las administraciones recogidas en la tabla
		isAdministracionValida(declaracion.getCodAdministracion(), DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, "0100");
		//Comprobamos que el código del modelo contenga un valor válido
		isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre, "0100");
		//Comprobamos que el código del ejercicio sea correcto, igual al parámetro pasado
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre, "0100");
		//Comprobamos que el código del período corresponda a alguno de los valores definidos
		isPeriodoValido(declaracion.getPeriodo(), DeclaracionBaseTributos.Campos.PERIODO.nombre, "0100");
		//Comprobamos los datos de justificante de la declaración anterior
		isDatosSustitutivaValidos(declaracion.getSustitutiva(), declaracion.getJustificanteComplementariaSustitutiva(), declaracion.getModelo(), "0100");
		// The boolean results of the calls above are discarded. The outcome depends only on the
		// errors they added to mensajes.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Casilla 1 and casilla 2 must not both be null; a zero value counts as filled. Each later
	 * check runs only if the one before it passed: total, then compensación aplicable, then
	 * importe a reintegrar. Errors from validarCasilla do not stop the total check.
	 */
	private boolean isDatosCuantificacionReintegroValidos(Declaracion declaracion) throws ModeloComunException {
		
		if (declaracion.getEnviosExportaciones()==null && declaracion.getServiciosAccesorios()==null){
			getLog().info("error: obligatorio rellenar casilla 1 y/o casilla 2");
			GeneradorMensajes.addError(mensajes, "0228", Declaracion.Campos.ENVIOS_O_SERVICIOS.nombre, "00", "casillas cuantificación reintegro");
		}else{
			// Casilla 1 
			validarCasilla(Declaracion.Campos.ENVIOS_EXPORTACIONES.nombre, declaracion.getEnviosExportaciones(),false,"0228");
			// Casilla 2 
			validarCasilla(Declaracion.Campos.SERVICIOS_ACCESORIOS.nombre, declaracion.getServiciosAccesorios(),false,"0228");
			// comprobar casilla Total
			BigDecimal totalCalculado = getCalculosModelo422().calcularTotal(declaracion);
			// The declared total must equal the value recalculated from the declaration. On
			// mismatch, error 02 records both amounts, and the compensation and refund checks are
			// skipped.
			if (!OperacionesUtils.isValoresIgualesSinMargen(OperacionesUtils.getBigDecimalDeNumber(declaracion.getTotal()), totalCalculado)){
				getLog().info("Error: el importe de la casilla "+Declaracion.Campos.TOTAL.nombre+" no coincide con el valor calculado");
				GeneradorMensajes.addError(mensajes, "0228", Declaracion.Campos.TOTAL.nombre, "02",declaracion.getTotal(), totalCalculado);
			}else{
				// comprobar casilla compensacion aplicable
				if(StringUtils.isEmpty(declaracion.getCompensacionAplicable())){
					getLog().info("error: es necesario seleccionar una compensación aplicable obligatoria");
					GeneradorMensajes.addError(mensajes, "0228", Declaracion.Campos.COMPENSACION_APLICABLE_01.nombre,"00","");
				}else if(validaCampoEnLista("0228", Declaracion.Campos.COMPENSACION_APLICABLE_01.nombre,declaracion.getCompensacionAplicable(),"TiposCompensacionAplicable",0 )){
					// comprobar IMPORTE A REINTEGRAR
					BigDecimal importeReintegrarCalculado = getCalculosModelo422().calcularImporteReintegrar(declaracion);
					// This runs only when validaCampoEnLista accepted the compensation against
					// "TiposCompensacionAplicable". Otherwise the refund amount is never compared.
					if (!OperacionesUtils.isValoresIgualesSinMargen(OperacionesUtils.getBigDecimalDeNumber(declaracion.getImporteReintegrar()), importeReintegrarCalculado)){
						getLog().info("Error: el importe de la casilla "+Declaracion.Campos.IMPORTE_A_REINTEGRAR.nombre+" no coincide con el valor calculado");
						GeneradorMensajes.addError(mensajes, "0228", Declaracion.Campos.IMPORTE_A_REINTEGRAR.nombre, "02", declaracion.getImporteReintegrar(), importeReintegrarCalculado);
					}
				}
			}
		}
		// mensajes also holds errors from earlier groups, but those groups already returned false,
		// so here the result reflects this group.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/** Comprueba el campo Devolución 
	 * Debe de ser igual que el importe a reintegrar
	 * 
	 * 
	 * @return true si no hay errores acumulados
	 */
	public boolean isDevolucionValido(Declaracion declaracion) {
		// 0900 en modelo 422 debe de coincidir con el importe a reintegrar.
		if ( isImporteResultadoCalculadoIgualImporteResultado(declaracion.getImporteReintegrar(), declaracion.getImporteDevolucion(), DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, "0900" ) &&
				validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre,declaracion.getImporteDevolucion(),false, "0900", true)){
			// The IBAN is checked only when the devolución equals the importe a reintegrar and its
			// casilla is valid. On this path getIbanDevolucion() must be non-null.
			PAValidacionUtils.isCodigoIbanValido(declaracion.getIbanDevolucion().getCodigoIban(), Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre+"Devolucion","0900", mensajes);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/** Devuelve el objeto CalculosModelo del modelo
	 * @return el objeto CalculosModelo
	 */
	public CalculosModelo422 getCalculosModelo422() {
		// Requires getCalculosModelo() to return a CalculosModelo422; any other type throws
		// ClassCastException.
		return (CalculosModelo422)getCalculosModelo();
	}

	private Logger getLog() {
		if (log == null)
			log = LogManager.getLogger(ValidadorImpl.class);
		return log;
	}
}
