package org.bravanor.ext.pa.mod417.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class CalculosModelo417 extends CalculosTributos {
	
	/** 
	 * Log de la clase
	 */
	private static Logger log=null;

	/**
	 * En el modelo 417 la diferencia final es total cuotas devengadas - total de cuotas deducibles calculadas
	 */
	public BigDecimal calcularDiferencia(Declaracion declaracion) {
		return OperacionesUtils.resta(getTotalCuotasDevengadas(declaracion.getIgicDevengado()), getTotalCuotasDeduciblesCalculadas(declaracion.getIgicDeducible()));
	}
	
	/**
	 * The result starts as zero only when there is additional information or RECC-only data.
	 * Otherwise null is the first operand of the sum.
	 */
	public BigDecimal calcularResultado(Declaracion declaracion) {
		BigDecimal resultado = null;
		// primero comprobamos si existen datos en las informaciones adicionales, esto nos permite definir el importe inicial
		if (declaracion.getInformacionAdicional().existenDatosInformacionAdicional() || 
				declaracion.getOperacionesRECC().existenDatosExclusivamenteRECC()) {
			resultado = BigDecimal.ZERO;
		}
		// a partir de aquí, importe inicial suma la diferencia (que
		// está calculada sumando los devengados y restando los deducibles calculados)
		resultado = OperacionesUtils.suma(resultado, calcularDiferencia(declaracion));
		// ahora sumamos la regularización de cuotas conforme al artículo 2285
		resultado = OperacionesUtils.suma(resultado, (BigDecimal)declaracion.getLiquidacion().getRegularizacionCuotasArticulo2285());
		
		// restamos las cuotas
		// a compensar periodos anteriores y
		// a deducir por autoliquidación complementaria
		resultado = OperacionesUtils.resta(resultado, (BigDecimal)declaracion.getLiquidacion().getCuotasIgicACompensarPeriodosAnteriores());
		resultado = OperacionesUtils.resta(resultado, (BigDecimal)declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria());
		
		// With a difference of 700, a 2285 regularisation of 50, 100 to offset from earlier
		// periods and 20 from a complementary return, the result is 700 + 50 - 100 - 20 = 630.
		return resultado;
	}
	
	public List<Item> getCodigosCNAE(){
		List<Item> codigosCNAE = new ArrayList<Item>();
		// The blank entry is always first, so the list is never empty, even when reading fails or
		// yields nothing.
		codigosCNAE.add(new Item("",""));
		try{
			List<Item> lista = getLectorItems().leeItems(ItemsTributos.ITEM_CODIGOS_CNAE);
			if (lista != null && lista.size() > 0){
				for (Item cnae : lista){
					// Entries without a code are skipped. The label shows "code - description".
					if (StringUtils.isNotEmpty(cnae.getCodigo()))
						codigosCNAE.add(new Item(cnae.getCodigo(),(cnae.getCodigo() + " - " + cnae.getDescripcion())));
				}
			}
		}catch (ModeloComunException me){
			// si falla la lectura se devuelve la lista solo con el elemento vacío
		}
		return codigosCNAE;
	}
	
	/**
     * Inicializa el logger de la clase
     * @return Log de la clase
     */
    Logger getLog() {
    	// Created on first use and shared by all instances through the static field.
    	if (log==null){
    		log = LogManager.getLogger(CalculosModelo417.class);
    	}
		return log;
	}

}
