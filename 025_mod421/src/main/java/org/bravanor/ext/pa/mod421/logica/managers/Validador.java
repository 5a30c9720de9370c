/*
 * Extends the common validator with checks specific to model 421, for whole declarations,
 * collective declarations, single epigrafes and two epigrafe amounts. The outcome of each check is
 * a boolean, and getMensajes returns messages as a list.
 */
package org.bravanor.ext.pa.mod421.logica.managers;

import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

/**
 * Conjunto de servicios relacionados con el recurso "validar".
 * 
 */
public interface Validador extends ValidadorComun {
	/**
	 * The modoFirma flag is also passed to the per-epigrafe checks below.
	 */
	boolean isDeclaracionValida(Declaracion declaracion, boolean modoFirma) throws ModeloComunException;
		
	boolean isDeclaracionColectivaValida(Declaracion declaracion) throws ModeloComunException;
	
	@Override
	boolean isTipoPresentacionSegunFormaPagoValida(String tipoPresentacion,	String tributosFormaPagoId);
	
	/**
	 * The indice parameter is the epigrafe's position, and obligatorio tells whether the epigrafe
	 * must be filled in.
	 */
	boolean isEpigrafeValido(Epigrafe epigrafe, int indice, Date ultimaFecha, String sectorList, boolean obligatorio, boolean modoFirma);
		
	boolean isCantidadACuentaDatosBaseProvisionalesValida(Epigrafe epigrafe, int indice, boolean modoFirma);
	
	boolean isCuotaSoportadaOperacionesCorrientesValida(Epigrafe epigrafe, int indice, boolean modoFirma);
	
	@Override
	List<Mensaje> getMensajes();

}
