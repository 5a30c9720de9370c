/*
 * Extends the common validator with model 421 checks on a whole declaration, on the presentation
 * type against the IBAN and on each epigraph. Most of these checks take a completa flag, and the
 * epigraph checks also take a quarter or a month. getMensajes exposes a list of Mensaje objects
 * alongside the boolean results.
 */
package org.bravanor.ext.pa.mod421.logica.managers;

import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

public interface Validador extends ValidadorComun {

	boolean isDeclaracionValida(Declaracion declaracion, boolean completa) throws ModeloComunException;
	
	public boolean isTipoPresentacionSegunFormaPagoValida(String tipoImprPres, String iban);
	
	boolean isEpigrafeValido(Epigrafe epigrafe, int trimestre, Date ocurrenFecha, String especialDiscapacitados, boolean explotacionLaPalma, String municipio, String municipioExplotacion, boolean isAG, boolean completa);
	
	boolean isCantidadACuentaDatosBaseProvisionalesValida(Epigrafe epigrafe, int mes, boolean completa);
	
	boolean isCuotaSoportadaOperacionesCorrientesValida(Epigrafe epigrafe, int mes, boolean completa);
	
	public List<Mensaje> getMensajes();
}
