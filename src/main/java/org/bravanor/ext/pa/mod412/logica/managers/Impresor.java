package org.bravanor.ext.pa.mod412.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/** Gestor de impresion de la Declaracion */
public interface Impresor extends ImpresorComun {

	/** Impresion generica */
	byte[] imprimir(Declaracion declaracion, int usuarioImpresion) throws ModeloComunException;

}
