/*
 * Checks a model 417 tax declaration by running a fixed chain of section validators and stopping
 * at the first section that leaves an error. The validators share the message list `mensajes`,
 * which this class assigns but does not declare. Each helper appends errors or warnings through
 * GeneradorMensajes and reports validity as "the list holds no errors so far". isDeclaracionValida
 * resets that list, so it has to run before the helpers are read as one result.
 * isDeclaracionColectivaValida reuses the full check and then restricts the result types allowed
 * for collective filing.
 */
package org.bravanor.ext.pa.mod417.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.cxf.common.util.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.InformacionAdicional;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

public class ValidadorImpl extends ValidadorComunImpl implements Validador {
	/**
	 * Static logger shared by all instances, created on first use by getLog.
	 */
	private static Logger log = null;
	
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException{
		getLog().info("--------------- Validando declaración ------------------");
		if(declaracion==null){
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
		
		// Every helper tests contieneErrores on this shared list, so without a fresh list the
		// errors from an earlier declaration would make each check fail.
		mensajes = new ArrayList<>();
		
		if(!isDatosGeneralesModeloValidos(declaracion)){
			getLog().info("--- Datos Período Liquidación ---");
			return false;
		}
		
		if(!isIdentificativosValidos(declaracion)){
			getLog().info("--- Datos identificativos ---");
			return false;
		}
		
		if(!isOpcionesTributariasValidas(declaracion.getOpcionesTributarias(), declaracion.getOperacionesRECC(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)){
			getLog().info("--- Opciones tributarias ---");
			return false;
		}
		
		if(!isIgicDevengadoValido(declaracion.getIgicDevengado(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO)){
			getLog().info("--- Datos Devengados ---");
			return false;
		}
		
		if(!isIgicDeducibleValido(declaracion.getIgicDeducible(), ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE)){
			getLog().info("--- Datos Deducibles ---");
			return false;
		}
		
		if(!isInformacionAdicional417Valida(declaracion.getInformacionAdicional(), ConstantesSeccionesComun.SECCION_INFORMACION_ADICIONAL)){
			getLog().info("--- Información adicional ---");
			return false;
		}
		
		if(!isExclusivamenteRECCValida(declaracion.getOperacionesRECC(), declaracion.getOpcionesTributarias(), ConstantesSeccionesComun.SECCION_OPERACIONES_RECC)){
			getLog().info("--- Exclusivamente sujetos acogidos RECC ---");
			return false;
		}
		
		if(!isDatosLiquidacionValidos(declaracion)){
			getLog().info("--- Datos Deducibles ---");
			return false;
		}
		
		// The period type is derived from the declared period through the item reader and is
		// passed with the refund and self-assessment flags.
		if(!isResultadoValido(declaracion, 
				PAModuloUtils.getTipoPeriodoMensualOTrimestral(declaracion.getPeriodo(), getLectorItems()),
				declaracion.isDevolucionEnCualquierPeriodo(),
				declaracion.existenDatosAutoliquidacion())){
			getLog().info("--- Tipo de Resultado ---");
			return false;
		}
		
		if(!isResultadoCasillasValido(declaracion,ConstantesSeccionesComun.SECCION_RESULTADO)){
			getLog().info("--- resultado incoherente ---");
			return false;
		}
		
		if(!isResumenValido(declaracion)){
			getLog().info("--- Datos resumen ---");
			return false;
		}
		
		if(!isDatosEstadisticosValidos(declaracion.getActividadesEstadisticas(), ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS)){
			getLog().info("--- Datos estadísticos ---");
			return false;
		}
		
		if(!isOperacionesRealizadasEjercicio417Validas(declaracion.getOperacionesEjercicio(), declaracion.getPeriodo())){
			getLog().info("--- Operaciones realizadas en el ejercicio ---");
			return false;
		}
		
		if(!isDatosProrrataValidos(declaracion.getActividadesProrrata(), ConstantesSeccionesComun.SECCION_DATOS_PRORRATA)){
			getLog().info("--- Datos prorrata ---");
			return false;
		}
		
		if(!isDatosActividadesRegimenesDeduccionDiferenciados(declaracion.getActividadesDeduccion(), 2, 6, ConstantesSeccionesComun.SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS)){
			getLog().info("--- Actividades de regímenes deducción diferenciados ---");
			return false;
		}
		return true;
	}

	/**
	 * The results of the model and year checks are ignored on purpose of flow: each one records
	 * its errors in mensajes, and only the final contieneErrores decides the outcome.
	 */
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion) throws ModeloComunException{
		isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		if(isPeriodoValido(declaracion.getPeriodo(), DeclaracionBaseTributos.Campos.PERIODO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)){
			// Los datos de resumen solo se admiten en el último período
			if(!isUltimoPeriodo(4,declaracion.getPeriodo())){
				// When the period is valid but is not the last one, any summary data is reported
				// as incoherent on the PERIODO field.
				if(declaracion.existenDatosResumenUltimoPeriodo()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, 
							DeclaracionBaseTributos.Campos.PERIODO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "datos en la declaración referente a los apartados de resumen");
				}
			}
		}
		// The complementary-declaration data is checked even when the period check failed, so one
		// call can report several errors in this section.
		isDatosComplementariaValidos(declaracion.getComplementaria(), declaracion.getJustificanteComplementariaSustitutiva(), getModelo(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	private boolean isIdentificativosValidos(Declaracion declaracion) throws ModeloComunException{
		// The address, at index 0, is only validated when the personal data passed, which avoids
		// piling follow-on errors on an invalid identity.
		if( isDatosPersonalesValidos(ObjectUtilsComun.obtenerDatosPersonales(declaracion), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)){
			isDireccionValida(ObjectUtilsComun.obtenerDireccion(declaracion), 0, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		}		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	
    /**
     * Recomputes the difference and the final result with CalculosModelo417 and compares them with
     * the declared values. Two nulls match, exactly one null is an error, and compareTo ignores
     * scale, so a declared 10.00 equals a computed 10.0.
     */
    public boolean isDatosLiquidacionValidos(Declaracion declaracion) {
    	BigDecimal diferenciaCalculada = getCalculosModelo417().calcularDiferencia(declaracion);
    	if((declaracion.getLiquidacion().getDiferencia() != null && diferenciaCalculada == null)
    			|| (declaracion.getLiquidacion().getDiferencia() == null && diferenciaCalculada != null)
    			|| (declaracion.getLiquidacion().getDiferencia() != null && diferenciaCalculada != null 
			    	&& ((BigDecimal) declaracion.getLiquidacion().getDiferencia()).compareTo(diferenciaCalculada) !=0)){
    		GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, Liquidacion.Campos.DIFERENCIA.nombre, 
    				GeneradorMensajes.CODIGO_ERRONEO, declaracion.getLiquidacion().getDiferencia(), diferenciaCalculada);
    	}
    	
    	// The return values of these two box checks are ignored, and any error they add is picked
    	// up by the final contieneErrores.
    	validarCasilla(Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre, 
    			declaracion.getLiquidacion().getRegularizacionCuotasArticulo2285(), false,ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION);
    	
    	validarCasilla(Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, 
    			declaracion.getLiquidacion().getCuotasIgicACompensarPeriodosAnteriores(), false, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION);
		
    	// The complementary rule only applies once the box itself passes validarCasilla. For
    	// example, 50 with complementaria false adds an error, while 0 or null with complementaria
    	// true only adds a warning.
    	if(validarCasilla(Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, 
				declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria(), true, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION)){
    		if(declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria()!=null
    				&& declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria().doubleValue() != Double.valueOf(0D)
    				&& declaracion.getComplementaria() != true){
	    		getLog().info("error: A deducir sólo para autoliquidaciones complementarias");
	        	GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, 
						GeneradorMensajes.CODIGO_NO_PERMITIDO, "sólo en caso de autoliquidaciones complementarias");
	    	}else if(
	    			(declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria()==null 
	    				|| declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria().doubleValue() == Double.valueOf(0D))
	    				&& declaracion.getComplementaria() == true){
	    		getLog().info("advertencia: No se ha consignado importe a deducir en la declaración complementaria");
	    		GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, 
	    				Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre,
	    				GeneradorMensajes.CODIGO_ADVERTENCIA, "No se ha consignado importe a deducir en la declaración complementaria");
	    	}
    	}	
    	
    	// The result is compared with the same null and compareTo rule as the difference, and a
    	// mismatch is reported against RESULTADO_AUTOLIQUIDACION in the self-assessment section.
    	BigDecimal resultadoCalculado = getCalculosModelo417().calcularResultado(declaracion);
    	if((declaracion.getResultadoAutoliquidacion() != null && resultadoCalculado == null)
    			|| (declaracion.getResultadoAutoliquidacion() == null && resultadoCalculado != null)
    			|| (declaracion.getResultadoAutoliquidacion() != null && resultadoCalculado != null 
			    	&& ((BigDecimal) declaracion.getResultadoAutoliquidacion()).compareTo(resultadoCalculado) !=0)){
    		GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, 
    				DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, 
    				GeneradorMensajes.CODIGO_ERRONEO, declaracion.getResultadoAutoliquidacion(), resultadoCalculado);
    	}
	    	
    	return !GeneradorMensajes.contieneErrores(mensajes);
    }

	/**
	 * Outside the last period, data in any of the four summary blocks adds one error that names
	 * the period. getOperacionesEjercicio must not be null here, because it is dereferenced
	 * without a check.
	 */
	public boolean isResumenValido(Declaracion declaracion){
		if(!isUltimoPeriodo(4,declaracion.getPeriodo())){
			if((declaracion.existenActividadesEstadisticas())
				|| (declaracion.getOperacionesEjercicio().existenDatosOperacionesEspecificas())
				|| (declaracion.existenActividadesProrrata())
				|| (declaracion.existenActividadesDeduccion())){
			
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, 
						DeclaracionBaseTributos.Campos.DATOS_RESUMEN.nombre, 
						GeneradorMensajes.CODIGO_ERRONEO, "para el período seleccionado "+declaracion.getPeriodo());	
			}
		}		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}	
	
	/**
	 * Checks that the chosen result type agrees with the sign of the declared result. A payment
	 * needs a result greater than 0, a refund needs a result below 0, and compensation needs 0 or
	 * less. A null result fails any of them. Only the first flag that is set is checked. For
	 * example, a refund with a result of 120 adds an error on IMPORTE_DEVOLUCION.
	 */
	private boolean isResultadoCasillasValido(Declaracion declaracion, String seccion) {
		if (declaracion.isIngreso()
				&& (declaracion.getResultadoAutoliquidacion() == null || declaracion
						.getResultadoAutoliquidacion().doubleValue() <= Double
						.valueOf(0D))) {
			GeneradorMensajes.addError(mensajes, seccion,
					DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre,
					GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
					"resultado de la declaración: " + declaracion.getResultadoAutoliquidacion(), "");
		} else if (declaracion.isDevolucion()
				&& (declaracion.getResultadoAutoliquidacion() == null || declaracion
						.getResultadoAutoliquidacion().doubleValue() >= Double
						.valueOf(0D))) {
			GeneradorMensajes.addError(mensajes, seccion,
					DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre,
					GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
					"resultado de la declaración: " + declaracion.getResultadoAutoliquidacion(), "");
		} else if (declaracion.isAcompensar()
				&& (declaracion.getResultadoAutoliquidacion() == null || declaracion
						.getResultadoAutoliquidacion().doubleValue() > Double
						.valueOf(0D))) {
			GeneradorMensajes.addError(mensajes, seccion,
					DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre,
					GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
					"resultado de la declaración: " + declaracion.getResultadoAutoliquidacion(), "");
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validates the two additional-information boxes with the same flag. The parameter is
	 * dereferenced directly, so a null value throws.
	 */
	private boolean isInformacionAdicional417Valida(InformacionAdicional iAdicional, String seccion){
		validarCasilla(InformacionAdicional.Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre, 
				iAdicional.getExportacionesYOperacionesAsimiladas(), true, seccion);
		validarCasilla(InformacionAdicional.Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre,
				iAdicional.getOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(), true, seccion);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	private boolean isOperacionesRealizadasEjercicio417Validas(OperacionesEjercicio operacionesEjercicio, String periodo){
		// In the last period at least one specific operation is required. When none is present,
		// only this error is added and the generic operation checks are skipped.
		if(isUltimoPeriodo(4, periodo) && !operacionesEjercicio.existenDatosOperacionesEspecificas()){
			getLog().info("error: obligatorio cumplimentar alguna operación específica en el último período");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO, "operacionesEspecificas", GeneradorMensajes.CODIGO_OBLIGATORIO, "introducir algún dato para período 12 o 4T");
		}else{
			// Reached for earlier periods, and for the last period once some specific operation
			// exists.
			isOperacionesRealizadasEjercicioValidas(operacionesEjercicio, ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Casts the inherited calculator, so a calculator of another type raises ClassCastException
	 * here.
	 */
	public CalculosModelo417 getCalculosModelo417(){
		return (CalculosModelo417) getCalculosModelo();
	}
	
	/**
	 * Lazy initialisation without synchronisation. Concurrent first calls may each fetch the
	 * logger, and LogManager returns the logger for the same class each time.
	 */
	private Logger getLog(){
		if(log == null){
			log = LogManager.getLogger(ValidadorImpl.class);
		}
		return log;
	}
	
	@Override
	public boolean isDeclaracionColectivaValida(Declaracion declaracion) {
		try {
			if (!isDeclaracionValida(declaracion)){
				return false;
			}
	
			// isEmpty guards each payment-form comparison so that a null form never reaches
			// equals.
			if ((!StringUtils.isEmpty(declaracion .getFormaPago())
							&& declaracion.getFormaPago().equals("4"))
							|| (!StringUtils.isEmpty(declaracion.getFormaPago())
							&& declaracion.getFormaPago().equals("3"))
							|| (declaracion.getResultadoAutoliquidacion() != null
									&& declaracion.getResultadoAutoliquidacion()
											.doubleValue() <= Double.valueOf(0D))
							|| (declaracion.getSinActividad() == Boolean.TRUE)
							|| (declaracion.isAcompensar())
							|| (declaracion.isDevolucion())) {
		
				return true;
			}
		
			GeneradorMensajes
			.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO,
					DeclaracionBaseTributos.Campos.COLECTIVA.nombre,
					GeneradorMensajes.CODIGO_ERRONEO,
					"tipo de resultado no permitido para declaración colectiva");
		
			return false;
		} catch (ModeloComunException e) {
			// The exception is only printed and no message is added, so the caller receives false
			// with no entry in mensajes that explains it.
			e.printStackTrace();
			return false;
		}
	}
}
