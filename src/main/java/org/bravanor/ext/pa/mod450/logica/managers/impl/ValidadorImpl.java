/*
 * Checks a model 450 tax return section by section and stops at the first section that leaves
 * errors behind. Each section method adds messages through GeneradorMensajes to the inherited
 * mensajes list and then reports validity by asking whether that whole list contains errors.
 * Because of this, errors pile up across sections during one isDeclaracionValida call, and the
 * list is reset only at its start. Computed totals come from the calculator returned by
 * getCalculosModelo450. A declared total is compared with its computed one using compareTo, and a
 * null on only one side counts as a mismatch. The two public position checks can also be called
 * alone and reset the list themselves when limpiarMensajes is true.
 */
package org.bravanor.ext.pa.mod450.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.Configuracion;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod450.logica.managers.LectorItems450;
import org.bravanor.ext.pa.mod450.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DevengadoAiem;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/**
 * Validador del modelo 450
 *          
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador{

    /**
     * Logger.
     */
    private static Logger log = null;

    /**
     * Lector de items del modelo 450.
     */
    private LectorItems450 lectorItems450 = null;

    /**
	 * @param declaracion
	 */	
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		getLog().info("--------------- Validando declaración ------------------");
		// A null declaration returns false before mensajes is replaced, so the messages from any
		// earlier call are still in place.
		if (declaracion == null) {
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
		// A fresh list per declaration is needed because every section tests the cumulative list;
		// leftover errors from an earlier declaration would make every section here fail.
		mensajes = new ArrayList<>();
		// The sections run in a fixed order and each runs only if no error exists so far, so a
		// later section never sees input that an earlier section rejected.
		if (!isDatosGeneralesModeloValidos(declaracion))
		{
			getLog().info("--- Datos Período Liquidación ---");
		    return false;
	    }
	    if (!isDatosIdentificativosValidos(declaracion,ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS))
	    {
	        getLog().info("--- Datos identificativos ---");
	        return false;
	    }	    	   
	    if (!isAutoliquidacionRegimenGeneralValida(declaracion))
	    {
	        getLog().info("--- Autoliquidación Régimen General ---");
	        return false;
	    }
	    // Positions are checked before the simplified regime, which computes each position's total
	    // again from the same list.
	    if (!isPosicionesEstadisticasValidas(declaracion.getDevengadoAiem().getPosicionesEstadisticas(),declaracion.getFechaPeriodo(),declaracion.getPeriodo()))        
        {
            getLog().info("--- Posiciones estadísticas ---");
            return false;
        }
	    if (!isAutoliquidacionRegimenSimplificadoValida(declaracion))
	    {
	        getLog().info("--- Autoliquidación Régimen Simplificado ---");
	        return false;
	    }
	    // The literal 2 is the same value given to isUltimoPeriodo in the simplified-regime
	    // checks, and the last argument tells the base check whether autoliquidation data are
	    // present.
	    if (!isResultadoValido(declaracion, 2, Configuracion.DEVOLUCION_CUALQUIER_PERIODO, declaracion.existenDatosAutoliquidacion()))
	    {
	    	getLog().info("--- Tipo de Resultado ---");
	    	return false;
	    }
		return true;
	}
	
	/**
	 * @param declaracion
	 * @return 
	 */
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion) throws ModeloComunException {
		//Administración tributaria
		isAdministracionValida(declaracion.getCodAdministracion(),DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre,ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		//Modelo
		isModeloValido (getModelo(),declaracion.getModelo(),DeclaracionBaseTributos.Campos.MODELO.nombre,ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		//Ejercicio
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		//Período
		isPeriodoValido(declaracion.getPeriodo(),DeclaracionBaseTributos.Campos.PERIODO.nombre,ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);				
		//Complementaria
		isDatosComplementariaValidos(declaracion.getComplementaria(), declaracion.getJustificanteComplementariaSustitutiva(), declaracion.getModelo(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);		    		
		// The boolean results of the individual checks above are ignored; they matter only through
		// the messages they add, which this line tests together.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Valida los datos de Autoliquidación Régimen General
	 * 
	 * @param declaracion
	 * @return boolean
	 */
	private boolean isAutoliquidacionRegimenGeneralValida(Declaracion declaracion) throws ModeloComunException {
	    //se crea una lista de tipos de gravamen sin sus valores para validar los totales de base
        //tipo cuota
        inicializaListaTiposGravamen();
        // These three rows run after inicializaListaTiposGravamen, which per the existing note
        // builds the list of rates, without values, used to check the base/type/cuota totals.
        validaBaseTipoCuota(declaracion.getDevengadoAiem().getDevengado().getDevengado01(),DevengadoAiem.Campos.DEVENGADO_AIEM_01.nombre,ConstantesSeccionesComun.SECCION_REGIMEN_GENERAL);
		validaBaseTipoCuota(declaracion.getDevengadoAiem().getDevengado().getDevengado02(),DevengadoAiem.Campos.DEVENGADO_AIEM_02.nombre,ConstantesSeccionesComun.SECCION_REGIMEN_GENERAL);
		validaBaseTipoCuota(declaracion.getDevengadoAiem().getDevengado().getDevengado03(),DevengadoAiem.Campos.DEVENGADO_AIEM_03.nombre,ConstantesSeccionesComun.SECCION_REGIMEN_GENERAL);
		DevengadoAiem devengado = declaracion.getDevengadoAiem();
		validarCasilla(DevengadoAiem.Campos.CUOTA_ENTREGA_PRODUCTOS_DERIVADOS_PETROLEO.nombre,devengado.getCuotaEntregaProductosDerivadosPetroleo().getCuota(),false, ConstantesSeccionesComun.SECCION_REGIMEN_GENERAL);		
		validarCasilla(DevengadoAiem.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre,devengado.getRectificacionCuotasImpositivasRepercutidas().getCuota(),true, ConstantesSeccionesComun.SECCION_REGIMEN_GENERAL);				
		// The calculator derives the expected general-regime total from the whole declaration,
		// including the rows just validated.
		BigDecimal totalCuotaDevengadaCalculada = (getCalculosModelo450().getTotalCuotaDevengadaRegGeneral(declaracion));
		// An error is added when exactly one side is null, or when both are present and compareTo
		// is not zero. Both null passes. compareTo ignores scale, so a declared 10.0 matches a
		// computed 10.00.
		if ((devengado.getTotalCuotasDevengadasRegimenGeneral() != null)&&(totalCuotaDevengadaCalculada == null) ||
			((devengado.getTotalCuotasDevengadasRegimenGeneral() == null) && (totalCuotaDevengadaCalculada != null)) || 
			((devengado.getTotalCuotasDevengadasRegimenGeneral() != null)&&(totalCuotaDevengadaCalculada != null)&&(((BigDecimal) devengado.getTotalCuotasDevengadasRegimenGeneral()).compareTo(totalCuotaDevengadaCalculada) != 0))) 
		{			
			// The message carries both the declared value and the computed value so the difference
			// can be shown.
			GeneradorMensajes.addError(mensajes,ConstantesSeccionesComun.SECCION_REGIMEN_GENERAL,DevengadoAiem.Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_GENERAL.nombre,GeneradorMensajes.CODIGO_ERRONEO,devengado.getTotalCuotasDevengadasRegimenGeneral(),totalCuotaDevengadaCalculada);
		}		
	    return !GeneradorMensajes.contieneErrores(mensajes);
	}
		
	/**
	 * Valida las posiciones estadísticas
	 * 
	 * @param posicionesEstadisticas
	 * @return
	 */
	private boolean isPosicionesEstadisticasValidas(List<PosicionEstadistica> posicionesEstadisticas,Date fechaPeriodo,String periodo)
	{
	    // A null or empty list adds nothing, and the result then reflects only errors already in
	    // the list.
	    if ((posicionesEstadisticas!= null)&&(posicionesEstadisticas.size()>0))
	    {
	        int numeroPosicionesEstadisticas = (posicionesEstadisticas.size() > 0) ? posicionesEstadisticas.size() : 0;
	        // Passing false keeps the current list. If there are too many positions, the method
	        // returns at once and none of the individual positions is checked.
	        if(!isNumeroPosicionesEstadisticasValido(numeroPosicionesEstadisticas,false)) 
	        	return !GeneradorMensajes.contieneErrores(mensajes);
	        for(int i = 0; i < posicionesEstadisticas.size();i++) {
	            // Messages number positions from 1. Each position is checked even if an earlier
	            // one failed, because the return value is ignored and errors gather in the list.
	            isPosicionEstadisticaValida(posicionesEstadisticas.get(i),i+1,fechaPeriodo,periodo,false);
	        }	        
	    }
	    return !GeneradorMensajes.contieneErrores(mensajes);
	}	
	
	/**
	 * @param numeroPosicionesEstadisticas
	 * @return boolean
	 */
	@Override
	public boolean isNumeroPosicionesEstadisticasValido(int numeroPosicionesEstadisticas, boolean limpiarMensajes) 
	{
    	// The reset happens only for a standalone call; inside isDeclaracionValida false is passed
    	// so that earlier messages are kept.
    	if (limpiarMensajes) mensajes = new ArrayList<>();
    	//el n.º de posiciones estadísticas introducidas no puede superar 4
    	if (numeroPosicionesEstadisticas > 4)
    	{
    		// For example, five positions produce this error, while four or fewer add nothing.
    		GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS, DevengadoAiem.Campos.POSICIONES_ESTADISTICAS.nombre,GeneradorMensajes.CODIGO_ERRONEO,"supera el número maximo permitido: 4");
        }
    	// Since the whole list is tested, this can be false with four or fewer positions if
    	// another error was recorded earlier.
    	return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * @param posicionEstadistica
	 * @param numeroPosicionEstadistica
	 * @param periodo 
	 * @param fechaPeriodo 
	 * @param limpiarMensajes
	 * @return boolean
	 */
	@Override
	public boolean isPosicionEstadisticaValida(PosicionEstadistica posicionEstadistica, int numeroPosicionEstadistica, Date fechaPeriodo, String periodo, boolean limpiarMensajes) 
	{
    	if (limpiarMensajes) mensajes = new ArrayList<>();
    	try {
	    	// The code must be one of the items the calculator gives for the period date. If it is
	    	// not, the method returns before checking the modules or the total.
	    	if (!validaCampoEnLista(ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS,PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre, posicionEstadistica.getCodigoPosicionEstadistica(),getCalculosModelo450().getItemsPosicionesEstadisticas(fechaPeriodo),numeroPosicionEstadistica)) 
	    	{
	    		return !GeneradorMensajes.contieneErrores(mensajes);
	    	}
	    	// The first three entries of getModulosRegimenSimplificado supply the units for
	    	// modules 01 to 03, so that list needs at least three entries. The first module that
	    	// fails ends the method.
	    	if (!validaModulo(posicionEstadistica.getModulo01(), posicionEstadistica.getModulosRegimenSimplificado().get(0).getUnidad(), PosicionEstadistica.Campos.MODULO_01.nombre, numeroPosicionEstadistica))
	    	return !GeneradorMensajes.contieneErrores(mensajes);
	    	if (!validaModulo(posicionEstadistica.getModulo02(), posicionEstadistica.getModulosRegimenSimplificado().get(1).getUnidad(), PosicionEstadistica.Campos.MODULO_02.nombre, numeroPosicionEstadistica))
	    	return !GeneradorMensajes.contieneErrores(mensajes);
	    	if (!validaModulo(posicionEstadistica.getModulo03(), posicionEstadistica.getModulosRegimenSimplificado().get(2).getUnidad(), PosicionEstadistica.Campos.MODULO_03.nombre, numeroPosicionEstadistica))
	    	return !GeneradorMensajes.contieneErrores(mensajes);
	    		    
	    	// The total is compared only when one was declared. A declared null passes here, while
	    	// a declared 5 against a computed 6, or against a computed null, adds an error.
	    	BigDecimal totalTrimestral = getCalculosModelo450().getTotalTrimestralAnual(posicionEstadistica,periodo);
	    	if ((posicionEstadistica.getTotalAnualTrimestral()!= null)&&((totalTrimestral == null)||(posicionEstadistica.getTotalAnualTrimestral().compareTo(totalTrimestral) != 0)))
	    	{
	            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS, PosicionEstadistica.Campos.TOTAL_ANUAL_TRIMESTRAL.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroPosicionEstadistica, posicionEstadistica.getTotalAnualTrimestral(), totalTrimestral);
	        } 	    	
	    } catch (ModeloComunException e){
	    	// Any ModeloComunException raised in the try block becomes a validation message here
	    	// rather than being passed to the caller.
	    	getLog().info("error: lista de posiciones estadísticas no encontrada");
	    	GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS, PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_ERRONEO,"lista de posiciciones estadísticas no encontrada");	    	
	    }
	    return !GeneradorMensajes.contieneErrores(mensajes);	    
	}
    
	/**
	 * Pairs a module value with its unit. A module is required when there is a unit, and a
	 * non-zero module is not allowed without a unit. For example, a module of 0 with an empty
	 * unit, or a null module with an empty unit, passes on to validarCasilla.
	 */
	private boolean validaModulo(Number modulo,String unidad,String nombreCampo, int numeroPosicionEstadistica)
	{        
	    if ((modulo == null)&&(StringUtils.isNotEmpty(unidad)))
	    {
	        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS, nombreCampo,GeneradorMensajes.CODIGO_OBLIGATORIO, numeroPosicionEstadistica, modulo);
	        return false;
	    } else 
	    	if ((modulo != null)&&(modulo.doubleValue() != 0.0)&&(StringUtils.isEmpty(unidad)))
	    { 
	        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS, nombreCampo,GeneradorMensajes.CODIGO_NO_PERMITIDO, numeroPosicionEstadistica, modulo);
	        return false;
	    }
	    // The generic casilla check runs only after the module/unit pairing is consistent, and a
	    // failure there also ends the caller's checks.
	    if (!validarCasilla(nombreCampo,modulo,false,ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS,numeroPosicionEstadistica)) return false; 	    
	    return true;  
	}
	

	/**
	 * Valida si es válida la autoliquidación del regmen simplificado
	 * @param declaracion
	 * @return
	 */
	private boolean isAutoliquidacionRegimenSimplificadoValida(Declaracion declaracion) throws ModeloComunException {
	    BigDecimal totalTrimestralAnual = null;
		DevengadoAiem devengado = declaracion.getDevengadoAiem();
		//comprobamos si se han introducido las posiciones estadísticas
		if (devengado.getPosicionesEstadisticas() != null){
			if (devengado.getPosicionesEstadisticas().size()>0){
				for (int i=0; i < devengado.getPosicionesEstadisticas().size(); i++){					
					// The total is recomputed for every position. Unlike
					// isPosicionEstadisticaValida, a declared null against a non-null computed
					// total is an error here, which is the main case this loop adds.
					totalTrimestralAnual = getCalculosModelo450().getTotalTrimestralAnual(devengado.getPosicionesEstadisticas().get(i),declaracion.getPeriodo());
					//si el total trimestral anual no es el mismo al calculado devolvemos uno de los siguientes errores
					if ((((devengado.getPosicionesEstadisticas().get(i).getTotalAnualTrimestral()) != null) && (totalTrimestralAnual == null))||
						((devengado.getPosicionesEstadisticas().get(i).getTotalAnualTrimestral() == null) && (totalTrimestralAnual != null))||
						((devengado.getPosicionesEstadisticas().get(i).getTotalAnualTrimestral() != null) && (totalTrimestralAnual != null) && 
						(devengado.getPosicionesEstadisticas().get(i).getTotalAnualTrimestral().compareTo(totalTrimestralAnual) != 0))) 
                		GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS, PosicionEstadistica.Campos.TOTAL_ANUAL_TRIMESTRAL.nombre,GeneradorMensajes.CODIGO_ERRONEO, i+1, (devengado.getPosicionesEstadisticas().get(i).getTotalAnualTrimestral()),(totalTrimestralAnual));						
				}
			} 
		}
		// The inherited check compares the declared simplified-regime total with the calculator's
		// figure.
		isCasillaTotalesValida(declaracion.getDevengadoAiem().getTotalCuotasDevengadasRegimenSimplificado(),DevengadoAiem.Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO.nombre,getCalculosModelo450().getTotalCuotaDevengadaRegSimplificado(declaracion), ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO);				
		validarCasilla(DevengadoAiem.Campos.CANTIDADES_TRIMESTRALES_ANTERIORES_DECLARADAS.nombre,devengado.getCantidadesTrimestralesAnterioresDeclaradas().getCuota(),false, ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO);
		// Amounts from earlier quarters may be entered only when isUltimoPeriodo(2, periodo)
		// holds; in any other period a non-null cuota is not allowed.
		if(!isUltimoPeriodo(2,declaracion.getPeriodo()) && (devengado.getCantidadesTrimestralesAnterioresDeclaradas().getCuota() != null)){			
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO, DevengadoAiem.Campos.CANTIDADES_TRIMESTRALES_ANTERIORES_DECLARADAS.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO);							
		}
		// The compensation rule runs only if the casilla itself passed validarCasilla.
		if (validarCasilla(DevengadoAiem.Campos.CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES.nombre,devengado.getCuotasACompensarPeriodosAnteriores().getCuota(),false,ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO))
		{
			// Outside the last period, the compensation may not exceed the declared simplified
			// total. For example, 150 against 100 adds an error. When the total is null, no
			// comparison is made.
			if(!isUltimoPeriodo(2,declaracion.getPeriodo()) && (devengado.getCuotasACompensarPeriodosAnteriores()!= null) && (devengado.getCuotasACompensarPeriodosAnteriores().getCuota() != null)){			
				if ((declaracion.getDevengadoAiem().getTotalCuotasDevengadasRegimenSimplificado() != null)&&
					(((BigDecimal) devengado.getCuotasACompensarPeriodosAnteriores().getCuota()).compareTo((BigDecimal) declaracion.getDevengadoAiem().getTotalCuotasDevengadasRegimenSimplificado()) > 0))						
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO, DevengadoAiem.Campos.CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, GeneradorMensajes.CODIGO_ERRONEO,"no puede superar el valor de la casilla total cuota devengada regimen simplificado");							
			}
		}
		validarCasilla(DevengadoAiem.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre,devengado.getAdeducirAutoliquidacionComplementaria().getCuota(),true,ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO);
		// A deduction is allowed only when complementaria is exactly Boolean.TRUE, so a null flag
		// counts as a return that is not complementary.
		if(!Boolean.TRUE.equals(declaracion.getComplementaria()) && (devengado.getAdeducirAutoliquidacionComplementaria().getCuota() != null)){			
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO, DevengadoAiem.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO);
		}
		// The result uses the same mismatch rule as the general-regime total: null on one side
		// only, or a compareTo that is not zero, adds an error.
		BigDecimal resultadoCalculado = getCalculosModelo450().getResultadoAutoliquidacion(declaracion);
		if( (declaracion.getResultadoAutoliquidacion() != null)&&(resultadoCalculado == null)||
			(declaracion.getResultadoAutoliquidacion() == null)&&(resultadoCalculado != null)||
			(declaracion.getResultadoAutoliquidacion() != null)&&(resultadoCalculado != null)&&
			(((BigDecimal) declaracion.getResultadoAutoliquidacion()).compareTo(resultadoCalculado) != 0))
		{
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO, DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, GeneradorMensajes.CODIGO_ERRONEO,declaracion.getResultadoAutoliquidacion(), resultadoCalculado);
		}	    
	    return !GeneradorMensajes.contieneErrores(mensajes);
	}	
	
	/**
     * CalculosModelo450 
     *
     * @return CalculosModelo450
     */
	public CalculosModelo450 getCalculosModelo450(){
		// The calculator held by the base class must be a CalculosModelo450; any other type makes
		// this cast throw ClassCastException.
		return (CalculosModelo450) getCalculosModelo();
	}
	


    /**
     * Getter.
     * @return the lectorItems450
     */
    public LectorItems450 getLectorItems450() {
        return lectorItems450;
    }

    /**
     * Setter.
     * @param lectorItems450 the lectorItems450 to set
     */
    public void setLectorItems450(LectorItems450 lectorItems450) {
        this.lectorItems450 = lectorItems450;
    }

    /**
     * @return el logger
     */
    private Logger getLog() {
        // The logger is created on first use and kept in the static field that all instances
        // share.
        if (log == null) {
            log = Logger.getLogger(ValidadorImpl.class);
        }
        return log;
    }
}
