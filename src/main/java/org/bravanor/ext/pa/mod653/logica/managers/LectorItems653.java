package org.bravanor.ext.pa.mod653.logica.managers;

import java.math.BigDecimal;
import java.util.Date;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;

/**
 * M&eacute;todos para leer las tarifas seg&uacute;n los par&aacute;metros suministrados para la modelo 653.  
 */
public interface LectorItems653 {
	
	/**
	 * Obtiene la tarifa correspondiente para las condiciones suministradas.
	 * @param fecha
	 * @param edad
	 * @param grupo
	 * @return	La tarifa.
	 * @throws ModeloComunException
	 */
	public abstract Number getTarifaConsolidacion(Date fecha, BigDecimal edad, int grupo) throws ModeloComunException;
	
	/**
	 * Has the same signature as the method in ModuloPA653, which can pass the call straight
	 * through.
	 */
	public abstract String getEtiquetaIdentificacionBien(Bien.GrupoBien grupoBien)throws ModeloComunException;
}
