package org.bravanor.ext.pa.mod455.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.DatosRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.dto.DatosRegimenSimplificado;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.dto.OperacionesEjercicio455;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.dto.item.ItemPosicionesEstadisticas;
import org.bravanor.ext.pa.mod455.logica.dto.item.Items455;
import org.bravanor.ext.pa.mod455.logica.managers.LectorItems455;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenSimplificado;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Implementa las operaciones de cálculo necesarias para los cálculos del modelo 455
 */
public class CalculosModelo455 extends CalculosTributos  {
    
    /**
     * This is created lazily by getLog, never directly.
     */
    private static Logger log = null;
    
    /**
     * objeto para la lectura de items
     */
    private LectorItems lectorItems = null;
    
    /**
     * objeto para la lectura de items específicos del modelo 455
     */
	private LectorItems455 lectorItems455 = null;
	
	/**
	 * Cálculo de la cuota de una posición estadística, para el regimen general, según el tipo impositivo y su base imponible
	 * 
	 * @param posicionEstadistica 
	 * @return BigDecimal La cuota calculada o null si no admite calculo según los datos de entrada
	 * @see PosicionEstadisticaRegimenGeneral
	 */	
	public BigDecimal getCuotaPosicionEstadisticaRegimenGeneral(PosicionEstadisticaRegimenGeneral posicionEstadistica){
	    // comprobación del objeto
	    if ((posicionEstadistica == null) || (posicionEstadistica.getCodigoPosicionEstadistica().equals("")) 
	            || (posicionEstadistica.getBaseImponible() == null) || !(posicionEstadistica.getBaseImponible().doubleValue() > 0) ||
	            (StringUtils.isEmpty(posicionEstadistica.getTipoImpositivo())) || (StringUtils.isEmpty(posicionEstadistica.getDatosAiemRegimenGeneral().get(0).getDescripcionUnidad())))
	        return null;
	    // Reaching this point means the base is strictly positive: a zero or negative base returns
	    // null, not zero. The rate is also non-empty here, and the first regime-general entry has
	    // a unit. The guard reads get(0), so the getDatosAiemRegimenGeneral list must hold at
	    // least one entry.
	    BigDecimal base = OperacionesUtils.getBigDecimalDeNumber(posicionEstadistica.getBaseImponible());
        // BigDecimal only parses a dot as the decimal separator, so a comma rate such as "1,5"
        // becomes 1.5. Any other non-numeric text throws NumberFormatException.
        BigDecimal tipo = new BigDecimal(posicionEstadistica.getTipoImpositivoSinUnidad().replace(",", "."));  
        // Only the first DatosAiemRegimenGeneral entry decides the unit, and with it how the rate
        // is applied.
        String unidad = posicionEstadistica.getDatosAiemRegimenGeneral().get(0).getDescripcionUnidad();
        
        // When the unit is "%", the rate goes to calculaPorcentaje. Any other unit is taken as an
        // amount per unit of base and multiplied by it.
        if (StringUtils.equals(unidad, "%"))    {// caso tipo de cuota con %
            return OperacionesUtils.calculaPorcentaje(base, tipo);
        }else    {// caso tipo de cuota asimilable a euros
            return OperacionesUtils.multiplica(base, tipo);}
	}    
	
	/**
	 * Calcula el total anual de los módulos 01, 02 y 03 (cuando existan) según la fórmula: 
	 *             (n.I. 01) * (anual) unitario 1 + (n.I. 02) * (anual) unitario 2 + (n.I. 03) * (anual) unitario 3
	 * 
	 * @param posicionEstadistica 
	 * @return BigDecimal El total anual de los módulos
	 * @see PosicionEstadistica
	 */	
	public BigDecimal getTotalAnualModulosPosicionEstadisticaRegimenSimplificado(PosicionEstadistica posicionEstadistica ){
        // comprobación del objeto
        if ((posicionEstadistica == null) || (posicionEstadistica.getCodigoPosicionEstadistica().equals(""))    )
            return new BigDecimal(0);
        
        // Each total stays null when its module is missing or has no unit description, and suma
        // receives it as null. By contrast, the guard above returns zero, not null.
        BigDecimal totalModulo1 = null ;
        BigDecimal totalModulo2 = null ;
        BigDecimal totalModulo3 = null ;

        // primer módulo
        if (posicionEstadistica.getModulosRegimenSimplificado().size() > 0 && !StringUtils.isEmpty(posicionEstadistica.getModulosRegimenSimplificado().get(0).getDescripcionUnidad())){
            // The count entered for module 01 is multiplied by the cuota of the first module. For
            // example, 3 units at 120 give 360. Modules 02 and 03 below pair with list positions 1
            // and 2 in the same way.
            totalModulo1 = OperacionesUtils.multiplica ( OperacionesUtils.getBigDecimalDeNumber(posicionEstadistica.getModulo01()) , OperacionesUtils.getBigDecimalDeNumber((posicionEstadistica.getModulosRegimenSimplificado().get(0)).getCuota() ) );
        }
        
        // segundo módulo
        if (posicionEstadistica.getModulosRegimenSimplificado().size() > 1 && !StringUtils.isEmpty(posicionEstadistica.getModulosRegimenSimplificado().get(1).getDescripcionUnidad())){
            totalModulo2 = OperacionesUtils.multiplica ( OperacionesUtils.getBigDecimalDeNumber(posicionEstadistica.getModulo02()) , OperacionesUtils.getBigDecimalDeNumber((posicionEstadistica.getModulosRegimenSimplificado().get(1)).getCuota() ) );
        }

        // tercer módulo
        if (posicionEstadistica.getModulosRegimenSimplificado().size() > 2 && !StringUtils.isEmpty(posicionEstadistica.getModulosRegimenSimplificado().get(2).getDescripcionUnidad())){
            totalModulo3 = OperacionesUtils.multiplica ( OperacionesUtils.getBigDecimalDeNumber(posicionEstadistica.getModulo03()) , OperacionesUtils.getBigDecimalDeNumber((posicionEstadistica.getModulosRegimenSimplificado().get(2)).getCuota() ));
        }
        
        return OperacionesUtils.suma(totalModulo1,OperacionesUtils.suma(totalModulo2,totalModulo3));
	} 

	/**
	 * Calcula el resultado de la autoliquidación para el regimen general según las bases imponibles de las diferentes posiciones estadísticas
	 * y el tipo impositivo de la misma
	 * 
	 * @param datosRegimenGeneral 
	 * @return BigDecimal El resultado de la autoliquidación según las bases imponibles y los tipos impositivos 
	 * introducidos en las posiciones estadísticas o null si no hay ninguna posición estadística 
	 * y la rectificación de cuotas impositivas es nula
	 * @see DatosRegimenGeneral
	 * @see PosicionEstadisticaRegimenGeneral
	 */	
	public BigDecimal getResultadoRegimenGeneral( DatosRegimenGeneral datosRegimenGeneral){
        
	    List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticas = datosRegimenGeneral.getPosicionesEstadisticasRegimenGeneral();
	    Number rectificacionCuotas = datosRegimenGeneral.getRectificacionCuotasImpositivasRepercutidas();
	    // comprobaciones
	    if ( (posicionesEstadisticas == null || posicionesEstadisticas.size() == 0 ) && rectificacionCuotas == null){ 
	        return null;
	    }
	    
		BigDecimal total =null;
		
        // total cuota devengada	
		if (posicionesEstadisticas != null) {
		    for (PosicionEstadisticaRegimenGeneral pe : posicionesEstadisticas) {
		        // This adds the cuota already stored on each position; it is not recalculated from
		        // the base and the rate here.
		        total = OperacionesUtils.suma(total,OperacionesUtils.getBigDecimalDeNumber(pe.getCuota()));
		    }
		}          
        
        // The rectification is added after all the position cuotas.
        total = OperacionesUtils.suma(total,OperacionesUtils.getBigDecimalDeNumber(rectificacionCuotas));
		
		return total;
		
	}	
	
    /**
     * Calcula el campo Total base imponible suma de las bases imponibles de las posiciones estadísticas de las operaciones del régimen general.
     * 
     * 
     * @param datosRegimenGeneral datos del régimen general
     * @return BigDecimal Total base imponible suma de las bases imponibles de las posiciones estadísticas de las operaciones del régimen general
     * @see DatosRegimenGeneral
     * @see PosicionEstadisticaRegimenGeneral
     */
    public BigDecimal getTotalBasesImponiblesOperacionesRegimenGeneral( DatosRegimenGeneral datosRegimenGeneral){
        
        List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticas = datosRegimenGeneral.getPosicionesEstadisticasRegimenGeneral();
        // comprobación del objeto
        if (posicionesEstadisticas == null || posicionesEstadisticas.size() == 0 ){
            return null;
        }
        
        BigDecimal total =null;
        for (PosicionEstadisticaRegimenGeneral pe : posicionesEstadisticas) {
            total = OperacionesUtils.suma(total,OperacionesUtils.getBigDecimalDeNumber(pe.getBaseImponible()));
        }
        return total;
    }
    
    
	/**
	 * Calcula el resultado de la autoliquidación para el regimen simplificado según las diferentes posiciones estadísticas
	 * y el total devengado
	 *  
	 * @param datosRegimenSimplificado 
	 * @return BigDecimal El resultado de la autoliquidación
	 * @see DatosRegimenSimplificado
	 * @see PosicionEstadistica
	 */	
	public BigDecimal getResultadoRegimenSimplificado( DatosRegimenSimplificado datosRegimenSimplificado){
	    // The cuotas to carry over from earlier periods are subtracted from the total accrued.
	    // That total is null when there are no simplified-regime positions.
	    return OperacionesUtils.resta(getTotalCuotaDevengadaRegimenSimplificado(datosRegimenSimplificado), 
	                                  OperacionesUtils.getBigDecimalDeNumber(datosRegimenSimplificado.getCuotasACompensarPeriodosAnteriores())); 
	}	
	
	/**
	 * Calcula el total devengado por las operaciones del régimen simplificado según las diferentes posiciones estadísticas
	 * introducidas en los datos del régimen simplificado
	 * 
	 * @param datosRegimenSimplificado 
	 * @return BigDecimal El total devengado o null si no hay ninguna posición estadística
	 * @see DatosRegimenSimplificado
	 * @see PosicionEstadistica
	 */	
	public BigDecimal getTotalCuotaDevengadaRegimenSimplificado( DatosRegimenSimplificado datosRegimenSimplificado){
	    List<PosicionEstadistica> posicionesEstadisticas = datosRegimenSimplificado.getPosicionesEstadisticasRegimenSimplificado();
	    // comprobación del objeto
	    if (posicionesEstadisticas == null || posicionesEstadisticas.size() == 0 ){
	        return null;
	    }
	    BigDecimal total = null;
	    for (PosicionEstadistica pe : posicionesEstadisticas) {
	        // This adds the total annual/quarterly value stored on each position; it does not
	        // recompute the module totals.
	        total = OperacionesUtils.suma(total, OperacionesUtils.getBigDecimalDeNumber(pe.getTotalAnualTrimestral()));}
		return total;
	}
	
    /**
     * Calcula el campo Total volumen operaciones, suma de los volúmenes de operaciones de las operaciones especificas introducidos en los datos fijos de la declaración.
     * 
     * 
     * @param operacionesEjercicio operaciones del ejercicios
     * @return BigDecimal Total volumen operaciones
     * @see OperacionesEjercicio455
     */
    public BigDecimal getTotalVolumenOperacionesEspecificas(OperacionesEjercicio455 operacionesEjercicio){
        
        // This starts at zero, unlike the other totals, which start as null.
        BigDecimal total = BigDecimal.ZERO;
        
        
        // The result is the sum of five fields: general-regime operations, exempt internal
        // operations under article 25, definitive exports and similar operations, operations in
        // exempt areas, and simplified-regime operations.
        total = OperacionesUtils.suma(total, OperacionesUtils.getBigDecimalDeNumber(operacionesEjercicio.getOperacionesRegimenGeneral()));
        
        total = OperacionesUtils.suma(total, OperacionesUtils.getBigDecimalDeNumber(operacionesEjercicio.getOperacionesInterioresExentasArticulo25()));
        total = OperacionesUtils.suma(total, OperacionesUtils.getBigDecimalDeNumber(operacionesEjercicio.getExportacionesDefinitivasYOperacionesAsimiladasExportacion()));
        total = OperacionesUtils.suma(total, OperacionesUtils.getBigDecimalDeNumber(operacionesEjercicio.getOperacionesRelativasAreasExentas()));
        
        total = OperacionesUtils.suma(total, OperacionesUtils.getBigDecimalDeNumber(operacionesEjercicio.getOperacionesRegimenSimplificado()));

        return total;
    }     
    
    /**
     * devuelve la lista de items de posiciones estadisticas
     * @param fechaPeriodo fecha del periodo
     * @return List<Item> lista de items
     * @throws ModeloComunException 
     */
    public List<Item> getItemsPosicionesEstadisticasRegimenGeneral(Date fechaPeriodo) throws ModeloComunException {
        
        List<ItemPosicionesEstadisticas> listaPosicionesEstadisticas = getLectorItems455().leerItemsPosicionesEstadisticas();
        
        if (listaPosicionesEstadisticas != null && listaPosicionesEstadisticas.size() > 0){
            
            List<Item> posicionesEstadisticas = new ArrayList<Item>();
            // The blank first item gives the list an empty choice at the top. The list is built
            // even if no position passes the filter, in which case it holds just this entry.
            posicionesEstadisticas.add(new Item(("") , ("")));

            for (ItemPosicionesEstadisticas pos : listaPosicionesEstadisticas) {
                
                // An item is kept only when its code is non-empty, fechaPeriodo falls within its
                // validity dates as FechaUtils.isFechaEnOrden checks them, and it is flagged for
                // the general regime.
                if ( StringUtils.isNotEmpty(pos.getPosicionEstadistica()) &&
                        FechaUtils.isFechaEnOrden(pos.getFechaVigenciaInicial(), fechaPeriodo, true) &&
                        FechaUtils.isFechaEnOrden(fechaPeriodo, pos.getFechaVigenciaFinal(), true) && pos.getIndicadorRegimenGeneral() )  {

                    posicionesEstadisticas.add(new Item(pos.getPosicionEstadistica() , pos.getPosicionEstadistica()));
                }
                
            }
            return posicionesEstadisticas;
        }
        // null is returned only when the reader yields no items at all; an empty filter result
        // still returns the list with the blank entry.
        return null;
    }
    
    /**
     * devuelve la lista de items de posiciones estadisticas
     * @param fechaPeriodo fecha del periodo
     * @return List<Item> lista de items
     * @throws ModeloComunException 
     */
    public List<Item> getItemsPosicionesEstadisticasRegimenSimplificado(Date fechaPeriodo) throws ModeloComunException {
        
        List<ItemPosicionesEstadisticas> listaPosicionesEstadisticas = getLectorItems455().leerItemsPosicionesEstadisticas();
        
        if (listaPosicionesEstadisticas != null && listaPosicionesEstadisticas.size() > 0){
            
            List<Item> posicionesEstadisticas = new ArrayList<Item>();
            posicionesEstadisticas.add(new Item(("") , ("")));

            for (ItemPosicionesEstadisticas pos : listaPosicionesEstadisticas) {

                // The filter is the same as for the general regime, but it requires the
                // simplified-regime flag instead.
                if ( StringUtils.isNotEmpty(pos.getPosicionEstadistica()) && 
                        FechaUtils.isFechaEnOrden(pos.getFechaVigenciaInicial(), fechaPeriodo, true) &&
                        FechaUtils.isFechaEnOrden(fechaPeriodo, pos.getFechaVigenciaFinal(), true) && pos.getIndicadorRegimenSimplificado() ) {

                    posicionesEstadisticas.add(new Item(pos.getPosicionEstadistica() , pos.getPosicionEstadistica()));
                }
                
            }
            return posicionesEstadisticas;
        }
        // null is returned only when the reader yields no items at all.
        return null;
    }    
 
    
    /**
     * Si alguno de los módulos está vacío y no tiene unidad se pone a cero en cuadro módulos
     * @param posicionEstadistica la posicion estadistica del regimen simplificado
     * 
     * @see DatosAiemRegimenSimplificado
     * @see PosicionEstadistica
     */        
    public void IntroduceCerosModulosSinUnidad(PosicionEstadistica posicionEstadistica){
        
        // comprobación del objeto
        if (posicionEstadistica == null)
            return;

        // A module is set to 0 only when it is still null, exists in the list and has an empty
        // getUnidad. This checks getUnidad, while the annual total checks getDescripcionUnidad.
        // The position passed in is changed in place.
        if ( posicionEstadistica.getModulo01() == null && posicionEstadistica.getModulosRegimenSimplificado().size() > 0 && 
                StringUtils.isEmpty(posicionEstadistica.getModulosRegimenSimplificado().get(0).getUnidad()) ){
            posicionEstadistica.setModulo01(0);
        }

        if ( posicionEstadistica.getModulo02() == null && posicionEstadistica.getModulosRegimenSimplificado().size() > 1 && 
                StringUtils.isEmpty(posicionEstadistica.getModulosRegimenSimplificado().get(1).getUnidad()) ){
            posicionEstadistica.setModulo02(0);
        }

        if ( posicionEstadistica.getModulo03() == null && posicionEstadistica.getModulosRegimenSimplificado().size() > 2 && 
                StringUtils.isEmpty(posicionEstadistica.getModulosRegimenSimplificado().get(2).getUnidad()) ){
            posicionEstadistica.setModulo03(0);
        }
    }    
    
    /**
     * Añade a las posiciones estadísticas de regimen general y simplificado información extra tomada de los items
     * @param declaracion la declaración
     * @throws ModeloComunException 
     */    
    public void addInfoEstadistica(Declaracion declaracion) throws ModeloComunException{
        // The general regime is filled before the simplified one. Each step returns early when its
        // own list of positions is null.
        addInfoEstadisticaRegimenGeneral(declaracion);
        addInfoEstadisticaRegimenSimplificado(declaracion);
    }
    
    /**
     * Añade a las posiciones estadísticas del regimen general información extra tomada de los items
     * @param declaracion la declaración
     * @throws ModeloComunException 
     */    
    private void addInfoEstadisticaRegimenGeneral(Declaracion declaracion) throws ModeloComunException {
        
        // The chain through getDatosLiquidacion and getDatosRegimenGeneral must not contain nulls.
        if (declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getPosicionesEstadisticasRegimenGeneral() == null)
            return;
        
        PosicionEstadisticaRegimenGeneral pergLeida = null;
        
        for (PosicionEstadisticaRegimenGeneral perg : declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getPosicionesEstadisticasRegimenGeneral()) {

            // busco información estadística para la posición estadística leída.        
            pergLeida = getDatosPosicionEstadisticaRegimenGeneralDesdeItems(perg.getCodigoPosicionEstadistica());

            // si existe copio la información
            if (pergLeida != null){
                // This follows the same convention as copia further down: the receiver is the
                // source and the argument the target. So the data read from the items lands in the
                // declaration's own position perg. A code not found in the items leaves perg
                // untouched.
                pergLeida.copiaDatosRegimenGeneral(perg);
            }
        }
    }
    
    /**
     * Añade a las posiciones estadísticas del regimen simplificado información extra tomada de los items
     * @param declaracion la declaración
     * @throws ModeloComunException 
     */    
    private void addInfoEstadisticaRegimenSimplificado(Declaracion declaracion) throws ModeloComunException {
        
        // The chain through getDatosLiquidacion and getDatosRegimenSimplificado must not contain
        // nulls.
        if (declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getPosicionesEstadisticasRegimenSimplificado() == null)
            return;
        
        PosicionEstadistica peLeida = null;
        
        for (PosicionEstadistica pe : declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getPosicionesEstadisticasRegimenSimplificado()) {
            
        
            // busco información estadística para la posición estadística leída.        
            peLeida = getDatosPosicionEstadisticaRegimenSimplicadoDesdeItems(pe.getCodigoPosicionEstadistica());
            
        
            // si existe copio la información
            if (peLeida != null){
                peLeida.copiaDatosRegimenSimplificado(pe);
            }
        }
    }    
    
    /**
     * busca en los items una posicion estadistica de régimen general
     * para añadir info 
     * @param codigoPosicionEstadistica dato filtro para obtención de Posición Estadística
     * @return delPosicionEstadisticaRegimenGeneral objeto de la posición estadísica
     */
    public PosicionEstadisticaRegimenGeneral getDatosPosicionEstadisticaRegimenGeneralDesdeItems(String codigoPosicionEstadistica) {

        if (StringUtils.isEmpty(codigoPosicionEstadistica))
            return null;
        
        // A failure of the reader is only logged, and the caller then gets null, the same result
        // as a code that is not found.
        try {

            // lee la lista de items de posiciones estadísticas
            List<ItemPosicionesEstadisticas> listaPosicionesEstadisticas = getLectorItems455().leerItemsPosicionesEstadisticas();

            // si existe la lista de posiciones estadísticas
            if (listaPosicionesEstadisticas != null && listaPosicionesEstadisticas.size() > 0) {

                // busco en la lista la posición estadística
                for (int i = 0; i < listaPosicionesEstadisticas.size(); i++) {
                    // si la encuentro
                    if (listaPosicionesEstadisticas.get(i).getPosicionEstadistica().equals(codigoPosicionEstadistica) &&
                        listaPosicionesEstadisticas.get(i).getIndicadorRegimenGeneral()) {
                        
                        // leo los datos de la misma
                        PosicionEstadisticaRegimenGeneral delPosicionEstadisticaRegimenGeneral = new PosicionEstadisticaRegimenGeneral();
                        delPosicionEstadisticaRegimenGeneral.setCodigoPosicionEstadistica(listaPosicionesEstadisticas.get(i).getPosicionEstadistica());
                        // The description comes from the shared item reader under the key
                        // "DescripcionPosicionesEstadisticas".
                        delPosicionEstadisticaRegimenGeneral.setDescripcion(this.getLectorItems().obtenerDescripcion(Items455.ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS, 
                                codigoPosicionEstadistica)); 
                        
                        DatosAiemRegimenGeneral regGen = null;
                        
                        // si existe información regimen general en la lista de items
                        if (listaPosicionesEstadisticas.get(i).getDatosRegimenGeneral() != null && listaPosicionesEstadisticas.get(i).getDatosRegimenGeneral().size() > 0 ){
                            for (DatosAiemRegimenGeneral regimenGeneral : listaPosicionesEstadisticas.get(i).getDatosRegimenGeneral()) {
                                regGen = new DatosAiemRegimenGeneral();
                                // Each entry is copied into a fresh object, so the returned
                                // position never shares DatosAiemRegimenGeneral instances with the
                                // item list.
                                regimenGeneral.copia(regGen);
                                delPosicionEstadisticaRegimenGeneral.getDatosAiemRegimenGeneral().add(regGen);
                            }        
                        }
                        
                        // The first item whose code matches and is flagged for the general regime
                        // wins; later matches are ignored.
                        return delPosicionEstadisticaRegimenGeneral;
                    }
                }
            }

        } catch (ModeloComunException e) {
            getLog().info("error lectura de lista posiciones estadísticas");
        }
        
        return null;
    }
    
    /**
     * busca en los items una posicion estadistica de régimen simplificado
     * para añadir info 
     * @param codigoPosicionEstadistica dato filtro para obtención de Posición Estadística
     * @return delPosicionEstadisticaRegimenSimplificado objeto de la posición estadísica
     */
    public PosicionEstadistica getDatosPosicionEstadisticaRegimenSimplicadoDesdeItems(String codigoPosicionEstadistica) {

        if (StringUtils.isEmpty(codigoPosicionEstadistica))
            return null;
        
        try {

            // lee la lista de items de posiciones estadísticas
            List<ItemPosicionesEstadisticas> listaPosicionesEstadisticas = getLectorItems455().leerItemsPosicionesEstadisticas();

            // si existe la lista de posiciones estadísticas
            if (listaPosicionesEstadisticas != null && listaPosicionesEstadisticas.size() > 0) {

                // busco en la lista la posición estadística
                for (int i = 0; i < listaPosicionesEstadisticas.size(); i++) {
                    // si la encuentro
                    if (listaPosicionesEstadisticas.get(i).getPosicionEstadistica().equals(codigoPosicionEstadistica) &&
                        listaPosicionesEstadisticas.get(i).getIndicadorRegimenSimplificado()) {
                        
                        // leo los datos de la misma
                        PosicionEstadistica delPosicionEstadisticaRegimenSimplificado = new PosicionEstadistica();
                        delPosicionEstadisticaRegimenSimplificado.setCodigoPosicionEstadistica(listaPosicionesEstadisticas.get(i).getPosicionEstadistica());
                        delPosicionEstadisticaRegimenSimplificado.setDescripcion(this.getLectorItems().obtenerDescripcion(Items455.ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS, 
                                codigoPosicionEstadistica)); 
                        
                        DatosAiemRegimenSimplificado mod = null;
                        
                        // si existe información regimen simplificado
                        if (listaPosicionesEstadisticas.get(i).getDatosRegimenSimplificado() != null && listaPosicionesEstadisticas.get(i).getDatosRegimenSimplificado().size() > 0 ){
                            for (DatosAiemRegimenSimplificado modulo : listaPosicionesEstadisticas.get(i).getDatosRegimenSimplificado()) {
                                mod = new DatosAiemRegimenSimplificado();
                                // Each module is copied into a fresh object, so edits to the
                                // returned position do not reach the item list.
                                modulo.copia(mod);
                                delPosicionEstadisticaRegimenSimplificado.getModulosRegimenSimplificado().add(mod);
                            }        
                        }
                        
                        // The first item whose code matches and is flagged for the simplified
                        // regime wins.
                        return delPosicionEstadisticaRegimenSimplificado;
                    }
                }
            }

        } catch (ModeloComunException e) {
            getLog().info("error lectura de lista posiciones estadísticas");
        }
        
        return null;
    }
    
    /**
     * comprueba qué tipo de representante es requerido en función de los datos personales
     * @param datosPersonales datos personales del representado
     * @return String tipo: "PF"para representante de tipo "Persona Física", "PJ" para representante de tipo "Persona Jurídica" y "" para ambos casos 
     */
    public String getTipoRepresentanteRequerido(DatosPersonales datosPersonales) {
        
        // caso el nif sea de una entidad que admite persona física o jurídica
        if (isAdmitidoRepresentantePersonaFisicaJuridica(datosPersonales))
            return "";
        
        // caso el nif sea de persona física admitida
        if (isAdmitidoRepresentantePersonaFisica(datosPersonales))
            return "PF";
        
        // caso el nif sea de una entidad que admite representante persona jurídica
        if (isAdmitidoRepresentantePersonaJuridica(datosPersonales))
            return "PJ";
        
        // caso no admitido
        return null;
    }
    
    /**
     * indica si un nif determinado admite calcular el representante como personalfísica
     * @param datosPersonales dato personales a comprobar
     * @return boolean true si el nif de persona física es admitido
     */
    public boolean isAdmitidoRepresentantePersonaFisica(DatosPersonales datosPersonales) {
        // NIFs starting with E, G or H are accepted besides those of physical persons.
        // getTipoRepresentanteRequerido checks the both-kinds rule first, so a G NIF yields ""
        // there, while E and H yield "PF".
        return datosPersonales.isNifFisica() || datosPersonales.getNif().trim().toUpperCase().matches("^(E|G|H).*");
    }
    
    /**
     * indica si un nif determinado admite calcular el representante como persona jurídica
     * @param datosPersonales dato personales a comprobar
     * @return boolean true si el nif de persona jurídica es admitido
     */
    public boolean isAdmitidoRepresentantePersonaJuridica(DatosPersonales datosPersonales) {
        // E, G and H are excluded here, so they can never yield "PJ". When none of the three rules
        // match, getTipoRepresentanteRequerido returns null, not "".
        return datosPersonales.isNifJuridica() && !datosPersonales.getNif().trim().toUpperCase().matches("^(K|L|M|X|E|G|H|Y|Z).*");
    }  

    /**
     * indica si un nif determinado admite calcular el representante como persona física y como jurídica
     * @param datosPersonales dato personales a comprobar
     * @return boolean
     */
    public boolean isAdmitidoRepresentantePersonaFisicaJuridica(DatosPersonales datosPersonales) {
        // G, J and V accept both kinds of representative. The NIF is trimmed and uppercased first,
        // so " g123" matches. getNif must not be null in this method or the two below.
        return datosPersonales.getNif().trim().toUpperCase().matches("^(G|J|V).*");
    }
    
    
    /**
     * indica si un nif determinado ya existe en la lista de representantes
     * @param listaRepresentantes representantes a comprobar
     * @param nif nif del que se quiere consultar su dupicidad
     * @return boolean  true si el elemento existe en la lista 
     */
    public boolean isNifRepresentanteRepetido(List<Representante> listaRepresentantes , String nif) {
        
        // A null list or an empty NIF counts as not repeated.
        if (listaRepresentantes == null || StringUtils.isEmpty(nif)) {
            return false;
        }

        for (Representante rep : listaRepresentantes) {
            // The match is exact: the NIF is not trimmed or uppercased, unlike in the isAdmitido
            // methods.
            if (nif.equals(rep.getDatosPersonales().getNif())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Método para saber si hay NifDuplicado en una lista de representantes.
     * @param representantes lista de representantes a comprobar
     * @return int posición del primer nif duplicado encontrado o 0 si no hay duplicados
     */
    public int hayNifDuplicadoEnListaRepresentantes(List<Representante> representantes){
    	 
    	// This returns j, the index of the later copy, and j is always at least 1, so 0 can only
    	// mean no duplicate. For example, NIFs A, B, A give 2. StringUtils.equals counts two null
    	// NIFs as equal. The NIF is read from the representative itself, not from its
    	// DatosPersonales as the methods around it do. The list must not be null.
    	for(int i=0;i<representantes.size();i++){
        	for(int j=i+1;j<representantes.size();j++){
        		if(StringUtils.equals(representantes.get(i).getNif(), representantes.get(j).getNif())){
        			return j;
        		}
        	} 	
        } 
        return 0;
    }
    
    /**
     * indica si un nif determinado ya existe en la lista de representantes
     * @param listaRepresentantes representantes a comprobar
     * @param representante representante a excluir de la comprobación(en el caso de una modificación el propio representante debe estar excluido ya que el nif no ha cambiado con lo cual ya estaría en la lista)
     * @param nif nif del que se quiere consultar su dupicidad
     * @return boolean  true si el elemento existe en la lista 
     */
    public boolean isNifRepetido(List<Representante> listaRepresentantes , Representante representante, String nif) {
        
        if (listaRepresentantes == null || StringUtils.isEmpty(nif)) {
            return false;
        }

        for (Representante rep : listaRepresentantes) {
            
            if (representante == null){
                if (nif.equals(rep.getDatosPersonales().getNif())) {
                    return true;
                }
            }// en caso de modificación excluir al representante modificado de la comprobación    
            else if (rep != representante && nif.equals(rep.getDatosPersonales().getNif())) {
                    return true;
            }            
        }
        return false;
    }    
    
    /**
     * indica si existe alguno de los representantes con pertenencia jurídica
     * @param representantes la lista de representanres a comprobar
     * @return boolean true si todos los representantes son de pertenencia jurídica vacíos (no representa persona jurídica)
     * @see Representante
     */
    public boolean isRepresentantesJuridicosVacios (List<Representante> representantes){
         
        // The method returns true when every representative is empty; a null or empty list also
        // counts as empty. The loop checks every entry even after one that is not empty is found.
        boolean isRepresentanteVacio = true;
        
        if (representantes == null)
            return true;

        // busco en la lista de representantes
        for (Representante representante : representantes) {
            if (!isRepresentanteVacio(representante))
                isRepresentanteVacio = false;
        }
        return isRepresentanteVacio;
    }
    
    
    /**
     * Comprueba si el representante dado es un representante vacío, es decir, no contiene ni siquiera datos personales
     * @param representante el representante a comprobar
     * @return boolean true si el representante no contiene datos
     */
    public static boolean isRepresentanteVacio(Representante representante){
        
        // A null representative counts as empty. Otherwise getDireccion must not be null.
        if (representante == null)
            return true;
        
        // se requiere que todos los atributos estén vacíos
        if (! isDatosPersonalesVacio(representante.getDatosPersonales()) ||
             ! representante.getDireccion().isDireccionVacia() ||
             ! StringUtils.isEmpty(representante.getCausaRepresentacion()) ||
             ! StringUtils.isEmpty(representante.getTituloRepresentacion()) ||
             ! StringUtils.isEmpty(representante.getCausaPresentacion()) ||
             ! StringUtils.isEmpty(representante.getCargo()) ||
             ! StringUtils.isEmpty(representante.getDescripcionOtros())||
             ! StringUtils.isEmpty(representante.getDescripcionTipoRepresentacion()) ||
             ! StringUtils.isEmpty(representante.getDescripcionCausaRepresentacion()) ||
             ! StringUtils.isEmpty(representante.getDescripcionTituloRepresentacion()) ||
             ! StringUtils.isEmpty(representante.getDescripcionCausaPresentacion()) ||
             ! StringUtils.isEmpty(representante.getFechaPoder())||
             ! StringUtils.isEmpty(representante.getNotaria())
             ) {
            return false;    
        }
        
        return true;                                                                                           
    }
    
    /**
     * comprueba si los datos personales están vacíos
     * @param datosPersonales datos a comprobar
     * @return boolean true si no hay ningún dato relleno en los datos personales
     * @see DatosPersonales
     */
    public static boolean isDatosPersonalesVacio(DatosPersonales datosPersonales) {
        
        // Null personal data counts as empty; it is non-empty as soon as any one of the listed
        // fields holds text.
        if (datosPersonales == null)
            return true;        
        
        if ( ! StringUtils.isEmpty(datosPersonales.getNif()) ||
             ! StringUtils.isEmpty(datosPersonales.getNombre()) ||
             ! StringUtils.isEmpty(datosPersonales.getDenominacion()) ||
             ! StringUtils.isEmpty(datosPersonales.getFechaFallecimiento()) ||
             ! StringUtils.isEmpty(datosPersonales.getFechaNacimiento()) ||
             ! StringUtils.isEmpty(datosPersonales.getAnagrama()) ||
             ! StringUtils.isEmpty(datosPersonales.getIdentificador()) ) {
            return false;    
        }
        return true;
    }    
    
    /**
     * Comprueba si existe un tipo dado de datos Aiem en una lista de datos Aiem
     * @param datosAiem lista de datos aiem
     * @param tipo tipo a comprobar
     * @return boolean true si existe el elemento buscado
     */
    public boolean existeTipoEnDatosAiemRegimenGeneral(List<DatosAiemRegimenGeneral> datosAiem, String tipo) {
        
        // busco en la lista de datos aiem el tipo dado
        for (DatosAiemRegimenGeneral darg : datosAiem) {
            // datosAiem must not be null, and every entry checked must have a non-null tipo.
            if (darg.getTipo().equals(tipo)) 
                return true;
        }
        return false;
    }     
    
    /**
     * Formatea el tipo impositivo según el campo tipo impositivo de los items
     * @param tipo el tipo impositivo
     * @return el item impositivo formateado
     */
    public String getTipoImpositivoFormateadoSegunItem(final String tipo){
        if (StringUtils.isNotEmpty(tipo)){
            String prefijo = "";
            // The rate is scaled by 100 as a float and cut to an int, then zero-padded. For
            // example, "3,5" gives 350 and returns "00350", and "12,5" gives 1250 and returns
            // "01250". Rates of 100 or more come out with six or more digits. Any fraction left
            // after scaling is truncated, not rounded. A non-numeric tipo throws
            // NumberFormatException, while a null or empty tipo is returned unchanged above.
            Number number = Double.valueOf(tipo.replace(",", "."));
            float temp = number.floatValue() * 100;
            prefijo = (temp < 1000)?"00":"0"; 
            return prefijo + (int)temp;}
        return tipo;
   }    
    
    /**
     * This must be set before any items are read; the field starts as null.
     */
    public LectorItems455 getLectorItems455() {
        return lectorItems455;
    }

    public void setLectorItems455(LectorItems455 lectorItems455) {
        this.lectorItems455 = lectorItems455;
    }    
    
    /**
     * This overrides the CalculosTributos accessor. The class keeps its own field, and only
     * setLectorItems fills it.
     */
    @Override
    public LectorItems getLectorItems() {
        return lectorItems;
    }

    @Override
    public void setLectorItems(LectorItems lectorItems) {
        this.lectorItems = lectorItems;
    }   
    
    /**
     * The logger is created on first use without locking. If two first calls race, no harm
     * follows, because log4j returns the same logger for the same name.
     */
    private Logger getLog(){
        if (log == null)
            log = Logger.getLogger(CalculosModelo455.class);
        return log;
    }
    
}
