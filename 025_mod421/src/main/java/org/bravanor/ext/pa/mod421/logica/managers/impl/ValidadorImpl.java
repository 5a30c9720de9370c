/*
 * Validates a Declaracion and its list of Epigrafe entries, recording each problem as an error or
 * a warning in the inherited mensajes list through GeneradorMensajes. isDeclaracionValida resets
 * that list and runs, in a fixed order, checks on general data, identification, epigraph modules,
 * per-epigraph day counts, per-epigraph supported-quota boxes and autoliquidation boxes, then the
 * inherited result-type check, stopping at the first stage that reports errors. Many rules depend
 * on whether the declared period equals the one returned by getUltimoPeriodo(2), called the last
 * period below. Most checks return whether the whole shared list holds any error, so an error
 * recorded earlier also makes later checks return false. Computed totals and epigraph lists come
 * from CalculosModelo421, and the moduloImpresion flag skips or relaxes several checks.
 */
package org.bravanor.ext.pa.mod421.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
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
import org.bravanor.ext.pa.mod421.logica.managers.LectorItems421;
import org.bravanor.ext.pa.mod421.logica.managers.Validador;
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
 * Inherits the mensajes list, the generic field checks and the calculation and item-reader
 * accessors from ValidadorComunImpl. All public validators here write into that one instance list,
 * so one instance should validate one declaration at a time.
 */
public class ValidadorImpl  extends ValidadorComunImpl implements Validador {
	
	/**
	 * Static and created lazily by getLog, so every instance shares one logger.
	 */
	private static Logger log = null;
	/**
	 * Used as an exclusive upper limit by validarCasillaEpigrafe, which flags values greater than
	 * or equal to the maximum. A day count of 180 passes and 181 is flagged.
	 */
	private static final Double DIAS_MAXIMOS_EJERCICIO_TEMPORAL = new Double("181");
	/**
	 * Also an exclusive limit. A day count of 92 passes and 93 is flagged, both for the current
	 * quarter and for the previous year when there is no corrector index.
	 */
	private static final Double DIAS_MAXIMOS_TRIMESTRE = new Double("93");
	
	/**
	 * Filled only through setLectorItems421. The lookups in this class go through the inherited
	 * getLectorItems instead.
	 */
	private LectorItems421 lectorItems421 = null;
	List<Item> periodos = null;
	
	/**
	 * Entry point for a full validation. A null declaration returns false without touching
	 * mensajes. Each stage may add several messages before returning, so callers read mensajes
	 * after a false result to see every reason the stage failed.
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion)
			throws ModeloComunException {
		getLog().info("--------------- Validando declaración ------------------");
		if (declaracion == null) {
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
		// Starts each validation with an empty list. Without this, errors from an earlier
		// declaration would stay in the list and make every contieneErrores-based check below
		// return false.
		mensajes = new ArrayList<>();
		/*
		 * *** DATOS GENERALES DEL MODELO ***
		 */
		if (!isDatosGeneralesModeloValidos(declaracion, moduloImpresion)) {
			// Only the stage name is logged. The detailed reasons stay in mensajes.
			getLog().info("--- Datos Período Liquidación ---");
			return false;
		}
		/*
		 * *** DATOS IDENTIFICATIVOS ***
		 */
		if (!isDatosIdentificativosValidos(declaracion)) {
			getLog().info("--- Datos identificativos ---");
			return false;
		}
		/*
		 * *** BLOQUE MÓDULOS ***
		 */
		if (!isModulosEpigrafesValidos(declaracion.getEpigrafes(), declaracion.getFechaPeriodo(), declaracion.getPeriodo(), declaracion.getSinActividad(), moduloImpresion)) {
			// sinActividad is passed through, but the module checks are the same whether it is set
			// or not.
			getLog().info("--- Módulos epígrafes ---");
			return false;
		}
		/*
		 * *** BLOQUE: CANTIDAD A CUENTA DATOS-BASE PROVISIONALES ***
		 */
		if (!isEpigrafesCantidadACuentaDatosBaseProvisionalesValida(declaracion.getEpigrafes(),  moduloImpresion)) {
			// The day-count checks only run when moduloImpresion is false.
			getLog().info("--- Cantidad a cuenta ---");
			return false;
		}
		/*
		 * *** BLOQUE: CUOTA SOPORTADA OPERACIONES CORRIENTES ***
		 */
		if (!isEpigrafesCuotaSoportadaOperacionesCorrientesValida(declaracion.getEpigrafes(),  moduloImpresion)) {
			// The supported-quota checks also only run when moduloImpresion is false.
			getLog().info("--- Cantidad a cuenta ---");
			return false;
		}
		
		/*
		 * *** BLOQUE CASILLAS AUTOLIQUIDACIÓN ***
		 */
		if (!isCasillasAutoliquidacionValidas(declaracion,  moduloImpresion)) {
			// Reached only when no earlier stage left an error in the list.
			getLog().info("--- Casillas autoliquidación válida ---");
			return false;
		}

		/*
		 * *** TIPO DE RESULTADO ***
		 */
		if (!isResultadoValido(declaracion, 2, Configuracion.DEVOLUCION_CUALQUIER_PERIODO, declaracion.existenDatosAutoliquidacion())) {
			// Inherited check. It gets the same 2 used with getUltimoPeriodo, the
			// DEVOLUCION_CUALQUIER_PERIODO setting, and whether the declaration holds
			// autoliquidation data.
			getLog().info("--- Tipo de Resultado ---");
			return false;
		}

		// Warnings such as missing modules or a reduction notice can still be in mensajes when
		// this returns true.
		return true;

	}
	
	/**
	 * The five inherited checks run one after another, and their own return values are ignored.
	 * All of them always run and add their messages under the "0100" section, and the result
	 * depends only on the list afterwards.
	 */
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion, boolean modulo) throws ModeloComunException{
		// Administración
    	isAdministracionValida(declaracion.getCodAdministracion(), DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, "0100");
    	// Modelo
       	isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre, "0100");
       	// Ejercicio
       	isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre, "0100");
       	// Período
    	isPeriodoValido(declaracion.getPeriodo(),  DeclaracionBaseTributos.Campos.PERIODO.nombre, "0100");
    	// Datos complementaria
    	isDatosComplementariaValidos(declaracion.getComplementaria(), declaracion.getJustificanteComplementariaSustitutiva(), declaracion.getModelo(), "0100");
    	
		// Because mensajes was just reset, this reflects errors from these five checks alone.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	
	/**
	 * Valida las casillas de la autoliquidación
	 * @param declaracion
	 * @param moduloImpresion
	 * @return
	 * @throws ModeloComunException
	 */
	private boolean isCasillasAutoliquidacionValidas(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException{
		//casilla [06]- Cantidad a cuenta datos-base provisionales
    	if(getCalculosModelo421().getUltimoPeriodo(2).equals(declaracion.getPeriodo()) && declaracion.getCantidadACuentaDatosBaseProvisionales()!=null){
    		// Box 06 is only accepted outside the last period. Boxes 07, 09, 10 and the difference
    		// follow the opposite rule and are only accepted in the last period. The sub-checks
    		// below ignore each other's results, so every box gets its messages even after an
    		// earlier box fails. For example, a box 06 value declared for the last period adds
    		// this error and the remaining boxes are still checked.
    		getLog().info("error: casilla [06] - Cantidad a cuenta datos-base provisionales "
    				+ "incompatible con período" + declaracion.getPeriodo());
    		// The period is added to the message text so the user sees which period rejects the
    		// box.
    		GeneradorMensajes.addError(mensajes, "0211", 
    				Declaracion.Campos.CANTIDAD_A_CUENTA_DATOS_BASE_PROVISIONALES.nombre, "04" , "período " + declaracion.getPeriodo());
    	}
    	//casilla [07]- Cuota anual devengada operaciones corrientes
    	isCuotaAnualDevengadaOperacionesCorrientesValida(declaracion);
    	//casilla [09]- Cuota anual derivada del régimen simplificado
    	isCuotaAnualDerivadaRegimenSimplificado(declaracion, moduloImpresion);
    	//casilla [10]- Cantidad a cuenta de autoliquidaciones trimestrales anteriores
    	isCantidadACuentaTrimestralesAnterioresValida(declaracion, moduloImpresion);
    	//Diferencia
    	isDiferenciaValida(declaracion);
    	//Cuotas devengadas por entregas de activos fijos 
    	validarCasilla(Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS.nombre, declaracion.getCuotasDevengadasEntregasActivosFijos(), false);
    	//Cuotas devengadas por arrendamientos de bienes inmuebles 
    	validarCasilla(Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, declaracion.getCuotasDevengadasArrendamientoBienesInmuebles(), false);
    	//Rectificación de las cuotas impositivas repercutidas
    	validarCasilla(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre, declaracion.getRectificacionCuotasImpositivasRepercutidas(), false);
    	//Cuotas deducibles por adquisiciones de activos fijos 
    	validarCasilla(Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS.nombre, declaracion.getCuotasDeduciblesAdquisicionesActivosFijos(), false);
    	//Cuotas deducibles por arrendamientos de bienes inmuebles 
    	validarCasilla(Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles(), false);
    	//Cuotas IGIC a compensar de período(s) anterior(es) 
    	validarCasilla(Declaracion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, declaracion.getCuotasIgicACompensarPeriodosAnteriores(), false);
    	//A deducir 
    	if(validarCasilla(Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre, declaracion.getaDeducirComplementaria(), true)){
    		// Runs only when the amount passed the range check, which allows negatives. A nonzero
    		// amount, for example 150.00, on a declaration that is not complementary is an error.
    		// A null or zero amount on a complementary declaration is only a warning.
    		if((declaracion.getaDeducirComplementaria() != null 
    				&& declaracion.getaDeducirComplementaria().doubleValue() != 0.0000) && !declaracion.getComplementaria()){
    			getLog().info("error: A deducir sólo para autoliquidaciones complementarias" );
    			GeneradorMensajes.addError(mensajes, "0211", Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre,
    					"06","sólo en caso de declaración complementaria");
    		}else if((declaracion.getaDeducirComplementaria() == null 
    				|| declaracion.getaDeducirComplementaria().doubleValue() == 0.0000) && (declaracion.getComplementaria())){
    			// A warning does not count for contieneErrores, so this case never makes the block
    			// fail.
    			getLog().info("advertencia: no se ha consignado importe a deducir en la declaración complementaria" );
    			GeneradorMensajes.addAdvertencia(mensajes, "0211", Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre,
    					"11","sin consignar");
    		}
    	}
    	//Resultado de la autoliquidación
    	this.isCasillaResultadoValido(declaracion);
				
		// Covers every error still in the list, including any from the sub-checks above whose own
		// results were ignored.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	
	/**
	 * casilla [09]- Cuota anual derivada del régimen simplificado
	 * @param declaracion
	 * @param moduloImpresion
	 * @return
	 */
	
	public boolean isCuotaAnualDerivadaRegimenSimplificado(Declaracion declaracion, boolean moduloImpresion){
		
    	// The same rule as box 07: a value in any period other than the last is an error. There is
    	// no value comparison in the last period. moduloImpresion does not change this check.
    	if(!getCalculosModelo421().getUltimoPeriodo(2).equals(declaracion.getPeriodo()) && declaracion.getCuotaAnualDerivadaRegimenSimplificado()!=null){
    		getLog().info("error: casilla [09] - Cuota anual derivada del régimen simplificado incompatible con período " + declaracion.getPeriodo());
    		GeneradorMensajes.addError(mensajes, "0211", 
    				Declaracion.Campos.CUOTA_ANUAL_DERIVADA_REGIMEN_SIMPLIFICADO.nombre, "04" , "período " + declaracion.getPeriodo());
    	}		
				
		// Returns false for any error in the list, not only one added here.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * casilla [10]- Cantidad a cuenta de autoliquidaciones trimestrales anteriores.
	 * @param declaracion
	 * @param moduloImpresion
	 * @return true si supera las reglas de validación
	 */
	
	public boolean isCantidadACuentaTrimestralesAnterioresValida(Declaracion declaracion, boolean moduloImpresion){
		// Outside the last period, only the presence of box 10 is checked. In the last period its
		// quarterly breakdown boxes 10.1 to 10.3 are range-checked unless the form is being
		// printed. Each must be non-negative and below VALOR_MAXIMO_CASILLA. The sum of the
		// breakdown is not compared with box 10 here.
		if(!getCalculosModelo421().getUltimoPeriodo(2).equals(declaracion.getPeriodo())){
	    	if(declaracion.getCantidadACuentaTrimestralesAnteriores() != null){
	    		getLog().info("error: casilla [10] - Cantidad a cuenta de autoliquidaciones trimestrales anteriores incompatible con período " 
	    				+ declaracion.getPeriodo());
	    		GeneradorMensajes.addError(mensajes, "0211", 
	    				Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES.nombre, "04" , "período " + declaracion.getPeriodo());
	    	}
		}else{
			// When printing, only the total box 10 is range-checked.
			if(!moduloImpresion){ //en caso de imprimir no se valida la casillas desglosadas de la [10]			
					// casilla 10.1
					validarCasilla(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE01.nombre, declaracion.getCantidadACuentaTrimestre01(), false);
					// casilla 10.2					
					validarCasilla(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE02.nombre, declaracion.getCantidadACuentaTrimestre02(), false);
					// casilla 10.3
					validarCasilla(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE03.nombre, declaracion.getCantidadACuentaTrimestre03(), false);
			}
			// casilla [10]
			validarCasilla(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES.nombre, declaracion.getCantidadACuentaTrimestralesAnteriores(), false);
		}
    		
		// The result reflects the whole shared list, so an earlier error elsewhere also yields
		// false.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Casilla resultado
	 * @param declaracion
	 * @return
	 */
	public boolean isCasillaResultadoValido(Declaracion declaracion){
    	// Unlike most checks here, the result comes from this box alone, so earlier errors in the
    	// list do not make it false. When the result is missing but existenDatosResultado reports
    	// data, the method adds a required-field error and stops.
    	if(declaracion.getResultadoAutoliquidacion() == null && declaracion.existenDatosResultado()){
    		getLog().info("error: resultado de la autoliquidación obligatorio" );
			GeneradorMensajes.addError(mensajes, "0211", DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre,
					"00","");
			return false;
    	}else{
	    	// Computed even when the declared value is null. If either side is null, the
	    	// comparison below is skipped.
	    	BigDecimal resultado = getCalculosModelo421().getResultadoAutoliquidacionCalculado(declaracion);
	    	// compareTo ignores scale, so a declared 120.50 matches a computed 120.5, while 120.00
	    	// against 119.99 adds an error "02" carrying both values. The cast requires the stored
	    	// result to be a BigDecimal.
	    	if((declaracion.getResultadoAutoliquidacion() != null && resultado != null) &&
	    			(((BigDecimal) declaracion.getResultadoAutoliquidacion()).compareTo(resultado)!= 0)){
	    		GeneradorMensajes.addError(mensajes, "0211", DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre,
	    				"02", declaracion.getResultadoAutoliquidacion(), resultado);
	    		return false;
	    	}
	    	// Negatives are allowed for the result. Only the VALOR_MAXIMO_CASILLA limit can fail
	    	// here.
	    	if(!validarCasilla(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, declaracion.getResultadoAutoliquidacion() , true)){
	    		return false;
	    	}
    	}

    	// Reached when the result is consistent or absent without result data.
    	return true;
	}
	
	/**
	 * Valida los datos identificativos del modelo
	 * @param declaracion
	 * @return boolean
	 * @throws ModeloComunException
	 */
	private boolean isDatosIdentificativosValidos(Declaracion declaracion) throws ModeloComunException{
    	// The && chain short-circuits in order: NIF, name, address, then province. If the NIF
    	// check fails, the name and address are not checked at all. The province code must be
    	// exactly 35 or 38, because String.matches tests the whole string. Any other province adds
    	// no message here and skips the municipality check.
    	if(isNifRegimenEspecialSimplificadoValido(declaracion.getNif(), "0100") && 
    			isCampoValido("0100", 
    					DatosPersonales.Campos.NOMBRE.nombre, 
    					declaracion.getNombre(), 
    					DatosPersonales.Campos.NOMBRE.formato, 
    					DatosPersonales.Campos.NOMBRE.tamano, 0, true) && 
    			isDireccionValida(ObjectUtilsComun.obtenerDireccion(declaracion),0,"0100") &&
    					declaracion.getDireccion().getCodProvincia().matches("(35|38)")){
    		try {
    			// Looks up the municipality code in the Municipios-Administraciones item list and
    			// requires the description found to equal the declared administration code. A
    			// description the lookup does not match, including null, adds the error.
    			if(!declaracion.getCodAdministracion().equals(getLectorItems().obtenerDescripcion("Municipios-Administraciones", declaracion.getDireccion().getCodMunicipio()))){
     				GeneradorMensajes.addError(mensajes, "0100", 
     						DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, "04" , "municipio");
     			}
    		} catch (ModeloComunException fnfe) {
    			// A failed lookup is rethrown as a new exception with a fixed message, which
    			// aborts isDeclaracionValida instead of adding a validation message.
    			throw new ModeloComunException("no se ha podido obtener la lista de códigos de Municipios-Administraciones");
    		}
		}

		// Returns false for any error in the list, including those added by the NIF, name and
		// address checks.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
    /**
     * casilla [07]- Cuota anual devengada operaciones corrientes
     * @param declaracion
     * @return
     */
	public boolean isCuotaAnualDevengadaOperacionesCorrientesValida(Declaracion declaracion){
    	// Box 07 may only be filled in the last period. There it must equal the total computed
    	// from the epigraphs, and either value being null skips the comparison. The result covers
    	// this box only, unlike most checks that read the whole list.
    	if(!getCalculosModelo421().getUltimoPeriodo(2).equals(declaracion.getPeriodo())){
    		if(declaracion.getCuotaAnualDevengadaOperacionesCorrientes()!=null){
        		getLog().info("error: casilla [07] - Cuota anual devengada operaciones corrientes incompatible con período " + declaracion.getPeriodo());
        		GeneradorMensajes.addError(mensajes, "0211", 
        				Declaracion.Campos.CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES.nombre, "04" , "período " + declaracion.getPeriodo());
        		return false;
        	}
		}else{
			// The total is computed from the declaration's epigraphs, so it changes whenever their
			// modules or quotas change.
			BigDecimal totalCalculado = getCalculosModelo421().getCuotaAnualDevengadaOperacionesCorrientesCalculada(declaracion.getEpigrafes());
		    if((declaracion.getCuotaAnualDevengadaOperacionesCorrientes() != null && totalCalculado != null)
		    		&& (((BigDecimal) declaracion.getCuotaAnualDevengadaOperacionesCorrientes()).compareTo(totalCalculado) != 0 )){
		    	GeneradorMensajes.addError(mensajes, "0211", 
		    			Declaracion.Campos.CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES.nombre, "02" , 
		    			declaracion.getCuotaAnualDevengadaOperacionesCorrientes(),
		    			totalCalculado);
		    	return false;
		    }
		}
		return true;
	}	
   
	/**
     * Diferencia
     * @param declaracion
     * @return
     */
	public boolean isDiferenciaValida(Declaracion declaracion){
		// Outside the last period, a difference value is an error. In the last period, the
		// difference becomes required as soon as box 09 or box 10 is filled. When it is present,
		// it must equal getDiferenciaCalculada.
		if(!getCalculosModelo421().getUltimoPeriodo(2).equals(declaracion.getPeriodo())){
    		if(declaracion.getDiferencia()!=null){
        		getLog().info("error: diferencia incompatible con período " + declaracion.getPeriodo());
        		GeneradorMensajes.addError(mensajes, "0211", 
        				Declaracion.Campos.DIFERENCIA.nombre, "04" , "período " + declaracion.getPeriodo());
        		return false;
        	}
    	}else{
	    	BigDecimal diferenciaCalculada = getCalculosModelo421().getDiferenciaCalculada(declaracion);
		    // A missing required difference adds the error but does not return early. The final
		    // line turns it into false.
		    if(declaracion.getDiferencia() == null && (declaracion.getCuotaAnualDerivadaRegimenSimplificado() != null
		    		|| declaracion.getCantidadACuentaTrimestralesAnteriores() != null)){
		    	getLog().info("error: importe de diferencia obligatoria" );
				GeneradorMensajes.addError(mensajes, "0211", Declaracion.Campos.DIFERENCIA.nombre, "00","");
		    }else if((declaracion.getDiferencia() != null && diferenciaCalculada != null) &&
		    		(((BigDecimal) declaracion.getDiferencia()).compareTo(diferenciaCalculada) != 0 )){
		    	GeneradorMensajes.addError(mensajes, "0211", Declaracion.Campos.DIFERENCIA.nombre,
		    			"02", declaracion.getDiferencia(),
		    			diferenciaCalculada);
		    	// A mismatch returns false right away. Other paths fall through to the list-wide
		    	// result.
		    	return false;
		    }
    	}
	    
    	// Also false when an earlier check left an error in the list.
    	return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Valida el bloque de módulos
	 * @param epigrafes
	 * @return
	 */
	private boolean isModulosEpigrafesValidos(List<Epigrafe> epigrafes, Date fechaPeriodo, String periodo, boolean sinActividad, boolean moduloImpresion){
		
		// Epigraphs are numbered from 1 in messages, in list order. A null or empty list adds
		// nothing and passes on the list state alone.
		if(epigrafes !=null && epigrafes.size() > 0){
			for(int i = 0; i < epigrafes.size(); i ++){
				// limpiarMensajes is false so that every epigraph's messages accumulate in the
				// shared list instead of replacing each other.
				isEpigrafeValido(epigrafes.get(i),i+1, fechaPeriodo, periodo, false, moduloImpresion);
				if(!moduloImpresion){
					// The warning checks on modules are skipped when printing.
					validaAdvertenciasModulos(epigrafes.get(i),i+1, periodo);
				}
			}
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Also callable on its own. With limpiarMensajes true, it clears the shared list and validates
	 * a single epigraph. A missing code stops at once, so the sector and the modules are not
	 * checked. Otherwise the code must exist in the epigraph list read for fechaPeriodo, and only
	 * then are the modules and the total quota checked.
	 */
	@Override
	public boolean isEpigrafeValido(Epigrafe epigrafe, int numeroEpigrafe, Date fechaPeriodo, 
			String periodo , boolean limpiarMensajes, boolean moduloImpresion) {
		if(limpiarMensajes){
			mensajes  = new ArrayList<>();
		}
		if(StringUtils.isEmpty(epigrafe.getCodigoEpigrafe())){
    		getLog().info("error: código de epígrafe obligatorio");
			GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
    				"00", numeroEpigrafe);
    		return false;
    	}
		// Sector is only required when not printing. A missing sector does not stop the checks
		// below.
		if(!moduloImpresion && StringUtils.isEmpty(epigrafe.getSector())){
    		getLog().info("error: código de sector obligatorio");
			GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.SECTOR.nombre,
    				"00",numeroEpigrafe);
    	}
		try {
			// The code is trimmed before the lookup, so surrounding spaces do not cause a
			// mismatch.
			if(!getLectorItems().existeCodigo(getCalculosModelo421().leerEpigrafes(fechaPeriodo), epigrafe.getCodigoEpigrafe().trim())){
    			getLog().info("error: epígrafe erróneo o no permitido en régimen simplificado");
    			GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
    					"06", numeroEpigrafe, epigrafe.getCodigoEpigrafe());
				
			}else{
				// isModuloValido returns false if any error is already in the shared list,
				// including one from a previous epigraph. In that case the quota comparison and
				// the reduction notice are skipped for this epigraph.
				if(isModuloValido(epigrafe,numeroEpigrafe, periodo) && 
       				validaCuota(epigrafe.getCodigoEpigrafe(), periodo, (BigDecimal)epigrafe.getTotalModulos(),
    					getCalculosModelo421().getTotalCuotasDevengadasEpigrafe(epigrafe, periodo),
    							PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO, Epigrafe.Campos.TOTAL_MODULOS.nombre, "0225", numeroEpigrafe, false, moduloImpresion)){
					//Advertencia aplicación reducción
					BigDecimal porcentaje = getCalculosModelo421().getPorcentajeReduccion(epigrafe.getCodigoEpigrafe(), periodo).setScale(0,RoundingMode.HALF_UP);
		    		if(porcentaje.compareTo(BigDecimal.ZERO)!= 0){
		    			GeneradorMensajes.addAdvertencia(mensajes, "0225", Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
		    	    			"11", numeroEpigrafe, epigrafe.getCodigoEpigrafe() + " contempla aplicación de reducción del " + porcentaje + "% en el período " + periodo);

		    		}
				}
			}
		} catch (ModeloComunException e) {
			// A failed read of the epigraph list becomes a validation error on this epigraph
			// instead of an exception.
			getLog().info("error: lista de epígrafes no encontrada");
			GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
				"02", numeroEpigrafe, "lista de epígrafes no encontrada");
		}
		// Returns false for any error in the shared list.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	
	/**
	 * Valida los módulos en función del período, del máximo y del código de epígrafe.
	 * @param epigrafe
	 * @param numeroEpigrafe
	 * @param periodo
	 * @return
	 */
	public boolean isModuloValido(Epigrafe epigrafe, int numeroEpigrafe, String periodo){
		
		// A null first quota means the entered modules did not resolve to a quota for this
		// epigraph. That is an error, and the module 1 checks are skipped, while modules 2 to 7
		// are still checked below. Outside the last period, a non-agricultural module that exceeds
		// magnitudEspecifica is an error when its definition description equals the magnitude
		// description ignoring case.
		if(epigrafe.getCuota01() == null){
			getLog().info("error: los valores de módulos introducidos no han permitido seleccionar un epígrafe, "
					+ "combo queda a null");
			GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
    				"02", numeroEpigrafe, "los valores obtenidos en los módulos son incoherentes con el epígrafe " + epigrafe.getCodigoEpigrafe());			
		}else{
			// Módulo 1
		    if(epigrafe.getModulo01() != null){
		    	if(!getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)){
		    		// The magnitude limit only applies to non-agricultural epigraphs that have a
		    		// specific magnitude. The description match ties the limit to the module that
		    		// measures that magnitude.
		    		if(epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()){
					    if(((BigDecimal) epigrafe.getModulo01()).compareTo(epigrafe.getMagnitudEspecifica())>0
	   		    				&& (epigrafe.getDescripcionMagnitudEspecifica()
	   		    						.toUpperCase().equals(epigrafe.getDescripcionDefinicion01().toUpperCase()))){
	   		    			getLog().info("error: módulo 1 supera el valor máximo permitido, combo queda a null");
	   		    			GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.MODULO_01.nombre,
	   		    					"02", numeroEpigrafe, "supera valor magnitud específica: " + epigrafe.getMagnitudEspecifica()
	   		    					);			
	   		    			

	   		    		}
					}
		    	}
		    }else {
		    	// Module 1 is mandatory only for agricultural activity.
		    	if(epigrafe.isActividadAgricola()){
		    		getLog().info("error: módulo 1 obligatorio para actividad agrícola");
		    		GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.MODULO_01.nombre,
	    					"00", numeroEpigrafe);			
		    	}
		    }
		}
		    // Módulo 2
		    if(epigrafe.getModulo02() != null
		    		&& !getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)){
		    	// Modules 2 to 7 repeat the module 1 magnitude rule. It is checked only outside
		    	// the last period, because validaAdvertenciasModulos reports the same excess in
		    	// the last period as a warning instead.
		    	if(epigrafe.getMagnitudEspecifica() != null
		    				&& !epigrafe.isActividadAgricola()){
		    		if(((BigDecimal) epigrafe.getModulo02()).compareTo(epigrafe.getMagnitudEspecifica())>0
		    				&& (epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion02().toUpperCase()))){
		    			getLog().info("error: módulo 2 supera el valor máximo permitido");
		    			GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.MODULO_02.nombre,
		    					"02", numeroEpigrafe,0, "(epígrafe " + numeroEpigrafe + ") supera valor magnitud específica: " + epigrafe.getMagnitudEspecifica());			
		    		}
		    	}
		    }
		    // Módulo 3
		    if(epigrafe.getModulo03() != null
		    		&& !getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)){
		    	if(epigrafe.getMagnitudEspecifica() != null
		    				&& !epigrafe.isActividadAgricola()){
		    		if(((BigDecimal) epigrafe.getModulo03()).compareTo(epigrafe.getMagnitudEspecifica())>0 
		    				&& (epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion03().toUpperCase()))){
		    			getLog().info("error: módulo 3 supera el valor máximo permitido");
		    			GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.MODULO_03.nombre,
		    					"02", numeroEpigrafe,0, "(epígrafe " + numeroEpigrafe + ") supera valor magnitud específica: " + epigrafe.getMagnitudEspecifica());			
		    		}
		    	}
		    }
		    // Módulo 4
		    if(epigrafe.getModulo04() != null
		    		&& !getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)){
		    	if(epigrafe.getMagnitudEspecifica() != null
		    				&& !epigrafe.isActividadAgricola()){
		    		if(((BigDecimal) epigrafe.getModulo04()).compareTo(epigrafe.getMagnitudEspecifica())>0 
		    				&& (epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion04().toUpperCase()))){
		    			getLog().info("error: módulo 4 supera el valor máximo permitido");
		    			GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.MODULO_04.nombre,
		    					"02", numeroEpigrafe,0, "(epígrafe " + numeroEpigrafe + ") supera valor magnitud específica: " + epigrafe.getMagnitudEspecifica());			
		    		}
		    	}
		    }
		    // Módulo 5
		    if(epigrafe.getModulo05() != null
		    		&& !getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)){
		    	if(epigrafe.getMagnitudEspecifica() != null
		    				&& !epigrafe.isActividadAgricola()){
		    		if(((BigDecimal) epigrafe.getModulo05()).compareTo(epigrafe.getMagnitudEspecifica())>0 
		    				&& (epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion05().toUpperCase()))){
		    			getLog().info("error: módulo 5 supera el valor máximo permitido");
		    			GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.MODULO_05.nombre,
		    					"02", numeroEpigrafe,0, "(epígrafe " + numeroEpigrafe + ") supera valor magnitud específica: " + epigrafe.getMagnitudEspecifica());			
		    		}
		    	}
		    }
		    // Módulo 6
		    if(epigrafe.getModulo06() != null
		    		&& !getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)){
		    	if(epigrafe.getMagnitudEspecifica() != null
		    				&& !epigrafe.isActividadAgricola()){
		    		if(((BigDecimal) epigrafe.getModulo06()).compareTo(epigrafe.getMagnitudEspecifica())>0 
		    				&& (epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion06().toUpperCase()))){
		    			getLog().info("error: módulo 6 supera el valor máximo permitido");
		    			GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.MODULO_06.nombre,
		    					"02", numeroEpigrafe,0, "(epígrafe " + numeroEpigrafe + ") supera valor magnitud específica: " + epigrafe.getMagnitudEspecifica());			
		    		}
		    	}
		    }
		    // Módulo 7
		    if(epigrafe.getModulo07() != null
		    		&& !getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)){
		    	if(epigrafe.getMagnitudEspecifica() != null
		    				&& !epigrafe.isActividadAgricola()){
		    		// Same test as the other modules, written as two nested ifs.
		    		if(((BigDecimal) epigrafe.getModulo07()).compareTo(epigrafe.getMagnitudEspecifica())>0){
		    			if(epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion07().toUpperCase())){
			    			getLog().info("error: módulo 7 supera el valor máximo permitido");
			    			GeneradorMensajes.addError(mensajes, "0225", Epigrafe.Campos.MODULO_07.nombre,
			    					"02", numeroEpigrafe,0, "(epígrafe " + numeroEpigrafe + ") supera valor magnitud específica: " + epigrafe.getMagnitudEspecifica());			
		    			}
		    		}
		    	}
		    }
		    // Always replaced below. Outside the last period, the limit depends on whether the
		    // activity is agricultural. In the last period, CUOTA_MAXIMA_MODULO_ULTIMO_PERIODO_RES
		    // is used for every activity.
		    Double cuotaMaxima = 0.00;
		    //cuota máxima según el período y el tipo de actividad
		    if(!getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)){
			    if(epigrafe.isActividadAgricola()){
			    	cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_AGRICOLA_RES;
				}else {
					cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_RES;
				}
		    }else {
		    	cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_ULTIMO_PERIODO_RES;
		    }
		    //Modulo 1
		    if(epigrafe.getModulo01() != null){
			    // Module 1 is range-checked only for agricultural activity. Modules 2 to 7 are
			    // checked for every activity.
			    if(epigrafe.isActividadAgricola()){
				    validarCasillaEpigrafe(Epigrafe.Campos.MODULO_01.nombre,
			    			"0225", epigrafe.getModulo01(), cuotaMaxima,
			    			numeroEpigrafe, false, true);
			    		
				}
		    }
		    //Modulo 2
		    if(epigrafe.getModulo02() != null){
			    // Negative values and values at or above cuotaMaxima are errors here (error=true).
			    // A value exactly equal to the limit already fails.
			    validarCasillaEpigrafe(Epigrafe.Campos.MODULO_02.nombre,
		    			"0225", epigrafe.getModulo02(), cuotaMaxima,
		    			numeroEpigrafe, false, true);
		    }
		    //Modulo 3
		    if(epigrafe.getModulo03() != null){
			    validarCasillaEpigrafe(Epigrafe.Campos.MODULO_03.nombre,
		    			"0225", epigrafe.getModulo03(), cuotaMaxima, 
		    			numeroEpigrafe, false, true);
		    }
		    //Modulo 4
		    if(epigrafe.getModulo04() != null){
			    validarCasillaEpigrafe(Epigrafe.Campos.MODULO_04.nombre,
		    			"0225", epigrafe.getModulo04(), cuotaMaxima, 
		    			numeroEpigrafe, false, true);
		    }
		    //Modulo 5
		    if(epigrafe.getModulo05() != null){
			    validarCasillaEpigrafe(Epigrafe.Campos.MODULO_05.nombre,
		    			"0225", epigrafe.getModulo05(), cuotaMaxima, 
		    			numeroEpigrafe, false, true);
		    }
		    //Modulo 6
		    if(epigrafe.getModulo06() != null){
			    validarCasillaEpigrafe(Epigrafe.Campos.MODULO_06.nombre,
		    			"0225", epigrafe.getModulo06(), cuotaMaxima, 
		    			numeroEpigrafe, false, true);
		    }
		    //Modulo 7
		    if(epigrafe.getModulo07() != null){
			    validarCasillaEpigrafe(Epigrafe.Campos.MODULO_07.nombre,
		    			"0225", epigrafe.getModulo07(), cuotaMaxima, 
		    			numeroEpigrafe, false, true);
		    }		
	    			
		    
		// Returns false for any error in the shared list, not only for this epigraph.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Runs only when not printing, after isEpigrafeValido for the same epigraph. A filled quota
	 * with an empty module gives a warning. cuotaMaxima stays 0 outside the last period, so the
	 * range checks, guarded by cuotaMaxima > 0, only run in the last period. There they use the
	 * agricultural or general limit, not the last-period one.
	 */
	private boolean validaAdvertenciasModulos(Epigrafe epigrafe, int numeroEpigrafe, String periodo){
		Double cuotaMaxima = 0.00;
		//la cuota máxima sólo se comprueba en el último período
	    if(getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)){
		    if(epigrafe.isActividadAgricola()){
		    	cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_AGRICOLA_RES;
			}else {
				cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_RES;
			}
	    }
		//Módulo 1
    	if(epigrafe.getCuota01() != null && epigrafe.getModulo01() == null){
    		getLog().info("advertencia: módulo 1 vacío");
    		GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    				Epigrafe.Campos.MODULO_01.nombre,
    				"11", numeroEpigrafe,"sin cumplimentar");			
    	}else if(epigrafe.getModulo01() != null){
    		// In the last period, the magnitude excess is only a warning. For example, with a
    		// non-agricultural magnitude of 500 and module 1 at 620 with matching descriptions
    		// ("Personal" vs "PERSONAL"), a warning is added and the range check is skipped.
    		if(getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
    				&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
    				&& ((BigDecimal) epigrafe.getModulo01()).compareTo(epigrafe.getMagnitudEspecifica())>0
    				&& (epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion01()
    						.toUpperCase()))){
    			getLog().info("error: módulo 1 supera el valor máximo permitido");
    			GeneradorMensajes.addAdvertencia(mensajes, "0225"
    					, Epigrafe.Campos.MODULO_01.nombre,
    					"11", numeroEpigrafe, "supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());
    		}else if(epigrafe.getModulo01() != null && cuotaMaxima > 0){
    			// With error=false, exceeding the limit is only a warning, but a negative module
    			// still adds an error inside validarCasillaEpigrafe.
    			validarCasillaEpigrafe(Epigrafe.Campos.MODULO_01.nombre,
    					"0225", epigrafe.getModulo01(), cuotaMaxima,
    					numeroEpigrafe, false, false);
    		}
    	}
    	//Módulo 2
    	if(epigrafe.getCuota02() != null && epigrafe.getModulo02() == null){
    		// The same three-way rule as module 1 is repeated for modules 2 to 7.
    		getLog().info("error: módulo 2 vacío");
    		GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    				Epigrafe.Campos.MODULO_02.nombre,
    				"11", numeroEpigrafe,0, "sin cumplimentar");
    	}else if(epigrafe.getModulo02() != null){
    		if(getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
    				&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
    				&& ((BigDecimal) epigrafe.getModulo02()).compareTo(epigrafe.getMagnitudEspecifica())>0
    				&& (epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion02().toUpperCase()))){
    			getLog().info("error: módulo 2 supera el valor máximo permitido");
    			GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    					Epigrafe.Campos.MODULO_02.nombre,
    					"11", numeroEpigrafe,0,"supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());			
    		}else if(epigrafe.getModulo02() != null && cuotaMaxima > 0){
    			validarCasillaEpigrafe(Epigrafe.Campos.MODULO_02.nombre,
    					"0225", epigrafe.getModulo02(), cuotaMaxima, 
    					numeroEpigrafe, false, false);	
    		}
    	}
    	//Módulo 3
    	if(epigrafe.getCuota03() != null && epigrafe.getModulo03() == null){
    		getLog().info("error: módulo 3 vacío");
    		GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    				Epigrafe.Campos.MODULO_03.nombre,
    				"11", numeroEpigrafe,"sin cumplimentar");			
    	}else if(epigrafe.getModulo03() != null){
    		if(getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
    				&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
    				&& ((BigDecimal) epigrafe.getModulo03()).compareTo(epigrafe.getMagnitudEspecifica())> 0
    				&& (epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion03().toUpperCase()))){
    			getLog().info("error: módulo 3 supera el valor máximo permitido");
    			GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    					Epigrafe.Campos.MODULO_03.nombre,
    					"11", numeroEpigrafe,0, "supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());			
    		}else if(epigrafe.getModulo03() != null && cuotaMaxima > 0){
    			validarCasillaEpigrafe(Epigrafe.Campos.MODULO_03.nombre,
    					"0225", epigrafe.getModulo03(), cuotaMaxima,
    					numeroEpigrafe, false, false);
    		}
    	}
    	//Módulo 4
    	if(epigrafe.getCuota04() != null && epigrafe.getModulo04() == null){
    		getLog().info("error: módulo 4 vacío");
    		GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    				Epigrafe.Campos.MODULO_04.nombre,
    				"11", numeroEpigrafe,"sin cumplimentar");			
    	}else if(epigrafe.getModulo04() != null){
    		if(getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
    				&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
    				&& ((BigDecimal) epigrafe.getModulo04()).compareTo(epigrafe.getMagnitudEspecifica())>0
    				&& (epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion04().toUpperCase()))){
    			getLog().info("error: módulo 4 supera el valor máximo permitido");
    			GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    					Epigrafe.Campos.MODULO_04.nombre,
    					"11", numeroEpigrafe,"supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());			
    		}else if(epigrafe.getModulo04() != null && cuotaMaxima > 0){
    			validarCasillaEpigrafe(Epigrafe.Campos.MODULO_04.nombre,
    					"0225", epigrafe.getModulo04(), cuotaMaxima,
    					numeroEpigrafe, false, false);
    		}
    	}
    	//Módulo 5
    	if(epigrafe.getCuota05() != null && epigrafe.getModulo05() == null){
    		getLog().info("error: módulo 5 vacío");
    		GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    				Epigrafe.Campos.MODULO_05.nombre,
    				"11", numeroEpigrafe,"sin cumplimentar");			
    	}else if(epigrafe.getModulo05() != null){
    		if(getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
    				&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
    				&& ((BigDecimal) epigrafe.getModulo05()).compareTo(epigrafe.getMagnitudEspecifica())>0
    				&& (epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion05().toUpperCase()))){
    			getLog().info("error: módulo 5 supera el valor máximo permitido");
    			GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    					Epigrafe.Campos.MODULO_05.nombre,
    					"11", numeroEpigrafe,"supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());			
    		}else if(epigrafe.getModulo05() != null && cuotaMaxima > 0){
    			validarCasillaEpigrafe(Epigrafe.Campos.MODULO_05.nombre,
    					"0225", epigrafe.getModulo05() , cuotaMaxima,
    					numeroEpigrafe, false, false);
    		}
    	}
    	//Módulo 6
    	if(epigrafe.getCuota06() != null && epigrafe.getModulo06() == null){
    		getLog().info("error: módulo 6 vacío");
    		GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    				Epigrafe.Campos.MODULO_06.nombre,
    				"11", numeroEpigrafe,"sin cumplimentar");			
    	}else if(epigrafe.getModulo06() != null){
    		if(getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
    				&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
    				&& ((BigDecimal) epigrafe.getModulo06()).compareTo(epigrafe.getMagnitudEspecifica())>0
    				&& (epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion06().toUpperCase()))){
    			getLog().info("error: módulo 6 supera el valor máximo permitido");
    			GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    					Epigrafe.Campos.MODULO_06.nombre,
    					"11", numeroEpigrafe,"supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());			
    		}else if(epigrafe.getModulo06() != null && cuotaMaxima > 0){
    			validarCasillaEpigrafe(Epigrafe.Campos.MODULO_06.nombre,
    					"0225", epigrafe.getModulo06() , cuotaMaxima,
    					numeroEpigrafe, false, false);
    		}
    	}
    	//Módulo 7
    	if(epigrafe.getCuota07() != null && epigrafe.getModulo07() == null){
    		getLog().info("error: módulo 7 vacío");
    		GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    				Epigrafe.Campos.MODULO_07.nombre,
    				"11", numeroEpigrafe,"sin cumplimentar");			
    	}else if(epigrafe.getModulo07() != null){
    		if(getCalculosModelo421().getUltimoPeriodo(2).equals(periodo)
    				&& epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola()
    				&& ((BigDecimal) epigrafe.getModulo07()).compareTo(epigrafe.getMagnitudEspecifica())>0
    				&& (epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion07().toUpperCase()))){
    			getLog().info("error: módulo 7 supera el valor máximo permitido");
    			GeneradorMensajes.addAdvertencia(mensajes, "0225", 
    					Epigrafe.Campos.MODULO_07.nombre,
    					"11", numeroEpigrafe,"supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());			
    		}else if(epigrafe.getModulo07() != null && cuotaMaxima > 0){
    			validarCasillaEpigrafe(Epigrafe.Campos.MODULO_07.nombre,
    					"0225", epigrafe.getModulo07() , cuotaMaxima,
    					numeroEpigrafe, false, false);
    		}
    	}
    	// A warning alone never makes this false. A negative module does.
    	return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Skipped entirely when printing. Otherwise each epigraph is checked with its 1-based position
	 * and without clearing the list.
	 */
	public boolean isEpigrafesCantidadACuentaDatosBaseProvisionalesValida(List<Epigrafe> epigrafes, boolean moduloImpresion){
		
		if(!moduloImpresion){
			if(epigrafes != null && epigrafes.size() > 0){
				for(int i = 0; i < epigrafes.size(); i ++){
					isCantidadACuentaDatosBaseProvisionalesValida(epigrafes.get(i),i+1,false);
				}
			}
		}
		
		// Returns false for any error in the shared list.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	
	/*
	 * Cantidad a cuenta de los datos-base provisionales de un epígrafe
	 */
	@Override
	public boolean isCantidadACuentaDatosBaseProvisionalesValida(Epigrafe epigrafe, int numeroEpigrafe, boolean limpiarMensajes) {
		
		// With a corrector index, both day counts are required, but the else-if reports only the
		// first one missing. Without a corrector index, the two counts must be either both filled
		// or both empty. For example, with a corrector index, a previous-year count of "150" and
		// an empty quarter count add one error on the quarter field, and 150 then passes its limit
		// of 181.
		if(limpiarMensajes){
			mensajes  = new ArrayList<>();
		}
		if(StringUtils.isNotEmpty(epigrafe.getIndiceCorrector())){
			if(StringUtils.isEmpty(epigrafe.getNumeroDiasEjercicioAnterior())){
				getLog().info("error: número total dias vacío");
				GeneradorMensajes.addError(mensajes, "0226", 
	       				Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre, "00" , "");
			}else if(StringUtils.isEmpty(epigrafe.getNumeroDiasTrimestreEnCurso())){
				getLog().info("error: número dias trimestre vacío");
				GeneradorMensajes.addError(mensajes, "0226", 
	       				Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre, "00" , "");
			}
		}else{
			if(StringUtils.isNotEmpty(epigrafe.getNumeroDiasEjercicioAnterior()) 
					&& StringUtils.isEmpty(epigrafe.getNumeroDiasTrimestreEnCurso())){
				getLog().info("error: número dias trimestre vacío");
				GeneradorMensajes.addError(mensajes, "0226", 
	       				Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre, "00" , "");
			}
			if(StringUtils.isEmpty(epigrafe.getNumeroDiasEjercicioAnterior()) 
					&& StringUtils.isNotEmpty(epigrafe.getNumeroDiasTrimestreEnCurso())){
				getLog().info("error: número total dias vacío");
				GeneradorMensajes.addError(mensajes, "0226", 
	       				Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre, "00" , "");
			}
		}
		
		if(StringUtils.isNotEmpty(epigrafe.getNumeroDiasTrimestreEnCurso())){
			// new BigDecimal throws NumberFormatException for non-numeric text, and that exception
			// is not caught in this method.
			BigDecimal dias = new BigDecimal(epigrafe.getNumeroDiasTrimestreEnCurso());
			validarCasillaEpigrafe(Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre, 
				"0226", dias
				, DIAS_MAXIMOS_TRIMESTRE, numeroEpigrafe, false, true);
		}
		if(StringUtils.isNotEmpty(epigrafe.getNumeroDiasEjercicioAnterior())){
			//con índice corrector el máximo es el de ejercicio temporal
			BigDecimal diasTotal = new BigDecimal(epigrafe.getNumeroDiasEjercicioAnterior());
			// The corrector index raises the previous-year limit from 93 to 181 days.
			if(StringUtils.isNotEmpty(epigrafe.getIndiceCorrector())){
				validarCasillaEpigrafe(Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre, 
					"0226", diasTotal
					, DIAS_MAXIMOS_EJERCICIO_TEMPORAL, numeroEpigrafe, false, true);
			}else{
				validarCasillaEpigrafe(Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre, 
					"0226", diasTotal
					, DIAS_MAXIMOS_TRIMESTRE, numeroEpigrafe, false, true);
			}
		}
		
		// Returns false for any error in the shared list.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	
	
	/**
	 * Valida el bloque IGIC
	 * @param epigrafes
	 * @return
	 */
	
	public boolean isEpigrafesCuotaSoportadaOperacionesCorrientesValida(List<Epigrafe> epigrafes, boolean moduloImpresion){
		// Skipped when printing, like the day-count block.
		if(!moduloImpresion){
			if(epigrafes != null && epigrafes.size() > 0){
				for(int i = 0; i < epigrafes.size(); i ++){
					isCuotaSoportadaOperacionesCorrientesValida(epigrafes.get(i),i+1, false);
				}
			}
		}
		
		// Returns false for any error in the shared list.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Valida un epígrafe de cuota soportada operaciones corrientes
	 */
	@Override
	public boolean isCuotaSoportadaOperacionesCorrientesValida(Epigrafe epigrafe,final int numeroEpigrafe, boolean limpiarMensajes) {
		// Both quota boxes accept negatives and are only held below VALOR_MAXIMO_CASILLA. The days
		// of the current year must be below 181. Those messages carry epigraph number 0 rather
		// than the epigraph's position.
		if(limpiarMensajes){
			mensajes  = new ArrayList<>();
		}
		validarCasilla(Epigrafe.Campos.CUOTA_SOPORTADA_ULTIMO_TRIMESTRE.nombre, 
				epigrafe.getCuotaSoportadaUltimoTrimestre() , true);
		//dias ejercicio en curso
		if(StringUtils.isNotEmpty(epigrafe.getNumeroDiasEjercicioEnCurso())){
			try{
				// Non-numeric day text is only logged. No message is added, so it does not fail
				// validation.
				BigDecimal dias = new BigDecimal(epigrafe.getNumeroDiasEjercicioEnCurso());
				validarCasillaEpigrafe(Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_EN_CURSO.nombre, 
						"0227", dias
						, DIAS_MAXIMOS_EJERCICIO_TEMPORAL, 0, false, true);
			}catch(NumberFormatException ne){
				getLog().info("días ejercicio en curso no numéricos: " + 
						epigrafe.getNumeroDiasEjercicioEnCurso());
			}
		}
		validarCasilla(Epigrafe.Campos.CUOTA_RESULTANTE_ULTIMO_TRIMESTRE.nombre, 
				epigrafe.getCuotaResultanteUltimoTrimestre(), true);
		
		// Returns false for any error in the shared list.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	
	
	/**
	 * A null value always passes. Negatives are rejected unless negativo is true, and any value at
	 * or above VALOR_MAXIMO_CASILLA is rejected. It stops at the first failure, so a box gets at
	 * most one message, always under section "0211". Comparisons use doubleValue, so very precise
	 * BigDecimal values are rounded before comparing.
	 */
	private boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo){
		if(valorCasilla != null){
			if(!negativo && valorCasilla.doubleValue()< 0.0000){
				getLog().info("error: casilla " + nombreCasilla + " no admite valor negativo");
				GeneradorMensajes.addError(mensajes,"0211", 
						nombreCasilla,
						"06", "valores negativos");			

				return false;
			}
			// The limit is exclusive: a value equal to VALOR_MAXIMO_CASILLA is already rejected.
			if(valorCasilla.doubleValue() >= PAModuloUtils.VALOR_MAXIMO_CASILLA){
				getLog().info("error: el importe de la casilla " + nombreCasilla + " supera el valor mu00e1ximo permitido");
				GeneradorMensajes.addError(mensajes,"0211", 
						nombreCasilla,
						"06", "el importe debe ser inferior a 1.000.000.000.000");
				return false;
			}
		}

		
		return true;
	}
	
	/**
	 * Works like validarCasilla but uses the caller's section, epigraph number and limit. The
	 * error flag only changes how an excess is reported: an error "06" or a warning "11". A
	 * negative value is always an error. It returns false in both cases, even when only a warning
	 * was added.
	 */
	private boolean validarCasillaEpigrafe(String nombreCasilla, String seccion, 
			Number valorCasilla, Number valorMaximoCasilla, int numeroEpigrafe, boolean negativo, boolean error){
		if(valorCasilla != null){
			if(!negativo && valorCasilla.doubleValue()< 0.0000){
				getLog().info("error: casilla " + nombreCasilla + " no admite valor negativo");
				GeneradorMensajes.addError(mensajes,seccion, 
						nombreCasilla,
						"06",numeroEpigrafe,0, "(epígrafe " + numeroEpigrafe + ") valores negativos");			

				return false;
			}
			// The limit is exclusive. With a limit of 93, a value of 93 is flagged and 92 passes.
			if(valorCasilla.doubleValue() >= valorMaximoCasilla.doubleValue()){
				getLog().info("error: el importe de la casilla " + nombreCasilla + " supera el valor mu00e1ximo permitido");
				if(error){
					GeneradorMensajes.addError(mensajes,seccion, 
							nombreCasilla,
							"06", numeroEpigrafe, 0, "(epígrafe " + numeroEpigrafe + ") el valor introducido debe ser inferior a " 
							+ valorMaximoCasilla);
				}else{
					GeneradorMensajes.addAdvertencia(mensajes,seccion, 
							nombreCasilla, 
							"11", numeroEpigrafe, 0, "(epígrafe " + numeroEpigrafe + ") el valor introducido debe ser inferior a " 
									+ valorMaximoCasilla);
				}
				
				return false;
			}
		}

		
		return true;
	}

	/**
	 * Runs the range check with the four-argument validarCasilla that takes the section. Then it
	 * compares the declared quota with the computed one: within the margin when printing, and
	 * exactly otherwise. In the last period, for an epigraph with a reduction, the error explains
	 * the reduction percentage. Otherwise the message shows both values with comma decimals, for
	 * example "1234,50" against "1234,56 ±" followed by the margin, even though the margin was not
	 * applied.
	 */
	private boolean validaCuota(String codigoEpigrafe, String periodo, BigDecimal cuota, BigDecimal cuotaCalculada, BigDecimal margen, String nombreCampo, String seccion, int identificador, boolean negativo, boolean moduloImpresion){
		if(validarCasilla(nombreCampo, cuota, negativo, seccion)){
			//al imprimir se admite el margen; en otro caso los valores deben coincidir
			boolean valoresValidos = moduloImpresion ? OperacionesUtils.isValoresIgualesConMargen(cuota, cuotaCalculada, margen) 
				: OperacionesUtils.isValoresIgualesSinMargen(cuota, cuotaCalculada);
			if(!valoresValidos){
        		// StringUtils.equals is null-safe, so a null period simply fails this test and
        		// falls to the generic message.
        		if(StringUtils.equals(periodo, getCalculosModelo421().getUltimoPeriodo(2)) && getCalculosModelo421().isEpigrafeConPorcentajeReduccion(codigoEpigrafe, periodo)){
        			getLog().info("error: el importe de la casilla " + nombreCampo 
        					+ " no coincide con el valor calculado (admite reducción).");
        			BigDecimal porcentaje = getCalculosModelo421().getPorcentajeReduccion(codigoEpigrafe, periodo);
            		GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, 
            				"El epígrafe contempla reducción del " + ConversorNumerico.convierteNumeroCadena(porcentaje) 
            				+ "% para el período " + periodo + ". El valor establecido no coincide con el esperado.");			

        		}else{
        			getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado.");
            		GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, 
            				cuota != null ? cuota.toString().replace(".", ",") : "", 
            						cuotaCalculada != null ? cuotaCalculada.toString().replace(".", ",") + " ±" + margen.toString().replace(".", ",") : "");			
            		}
			}
		}
		
		// Returns false for any error in the shared list, including those from earlier epigraphs.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	
	//Validación colectivas
	
	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.mod421.logica.managers.Validador#isDeclaracionColectivaValida(org.bravanor.ext.pa.mod421.logica.dto.Declaracion)
	 */
	@Override
	public boolean isDeclaracionColectivaValida(Declaracion decSeleccionada) throws ModeloComunException {
		// Runs the full validation without printing relaxations, so mensajes is reset first. A
		// valid declaration is accepted when the payment form is "4" or "3", or, failing that,
		// when the result is zero or negative, there is no activity, or it is to be offset or
		// refunded. For example, form "3" with a result of 250 passes, while form "1" with 250 and
		// none of those flags adds an error "02". A ModeloComunException is printed, and the
		// method then returns false.
		try {
			//Validación ordinaria
			if(isDeclaracionValida(decSeleccionada, Boolean.FALSE)){
				//Formas de pago 4 y 3
				if((!StringUtils.isEmpty(decSeleccionada.getFormaPago()) && decSeleccionada.getFormaPago().equals("4")) ||
						!StringUtils.isEmpty(decSeleccionada.getFormaPago()) && decSeleccionada.getFormaPago().equals("3")) {
					return true;
				}
				//Resultado negativo a compensar o a devolver
				if(decSeleccionada.getResultadoAutoliquidacion() != null && decSeleccionada.getResultadoAutoliquidacion().doubleValue() <= 0.0000
						|| decSeleccionada.getSinActividad() == Boolean.TRUE
						|| decSeleccionada.isAcompensar() || decSeleccionada.isDevolucion()){
							return true;
				}
				// tipo resultado no válido
				GeneradorMensajes.addError(mensajes, "0900", DeclaracionBaseTributos.Campos.COLECTIVA.nombre,
						"02", "tipo de resultado no permitido para declaración colectiva");			
				return false;
			}
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}

		return false;
	}
	
	/**
	 * @return the calculosModelo421
	 */
	public CalculosModelo421 getCalculosModelo421() {
		// Casts the inherited calculation object. Configuring any other implementation would throw
		// ClassCastException on the first check that needs calculations.
		return (CalculosModelo421) getCalculosModelo();
	}

	/**
	 * @return the lectorItems421
	 */
	public LectorItems421 getLectorItems421() {
		// Returns whatever was set through setLectorItems421, or null if nothing was set.
		return lectorItems421;
	}


	/**
	 * @param lectorItems421 the lectorItems421 to set
	 */
	public void setLectorItems421(LectorItems421 lectorItems421) {
		// Only stores the reference. Nothing in this class reads it except getLectorItems421.
		this.lectorItems421 = lectorItems421;
	}


	/**
	 * Obtiene el log asociado al módulo
	 * @return
	 */
	private Logger getLog(){
		// Created on first use and then reused by every instance, because the field is static.
		if (log == null) {
			log = LogManager.getLogger(ValidadorImpl.class);
		}
		return log;
	}
	
}
