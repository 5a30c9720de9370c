package org.bravanor.ext.pa.mod452.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

/**
 * Model 452 checks for the whole declaration and for single exempt deliveries, added to
 * ValidadorComun.
 */
public interface Validador extends ValidadorComun
{
	public boolean isDeclaracionValida(Declaracion declaracionGlobal, boolean bGenerar) throws ModeloComunException;
	
	/**
	 * bGenerar and bCrear let callers run the same checks in different modes. indice gives the
	 * entry's position in the list.
	 */
	public boolean isEntregaExentaValida(EntregaExenta entregaExenta, int indice, boolean bCrear)
			throws ModeloComunException;
	
	/**
	 * Takes the same indice and bCrear as isEntregaExentaValida, but declares no checked
	 * exception.
	 */
	public boolean isEntregaExentaUnica(EntregaExenta datosCuenta, List<EntregaExenta> listaEntregasExentas, int indice, boolean bCrear);
	
	public boolean hayEntregaExenta(List<EntregaExenta> listaEntregasExentas);
	
	
	@Override
	public List<Mensaje> getMensajes();

 }
