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
	public boolean isDeclaracionValida(Declaracion declaracionGlobal, boolean moduloImpresion) throws ModeloComunException;
	
	/**
	 * numeroEntregaExenta gives the entry's position in the list, and limpiarMensajes starts a
	 * fresh message list.
	 */
	public boolean isEntregaExentaValida(EntregaExenta entregaExenta, int numeroEntregaExenta, boolean limpiarMensajes)
			throws ModeloComunException;
	
	/**
	 * Takes the same numeroEntregaExenta and limpiarMensajes as isEntregaExentaValida, but
	 * declares no checked exception.
	 */
	public boolean isEntregaExentaUnica(EntregaExenta entregaExenta, List<EntregaExenta> listaEntregasExentas, int numeroEntregaExenta, boolean limpiarMensajes);
	
	public boolean hayEntregaExenta(List<EntregaExenta> listaEntregasExentas);
	
	
	@Override
	public List<Mensaje> getMensajes();

 }
