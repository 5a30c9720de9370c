package org.bravanor.ext.pa.igic.comun.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * Se encarga de leer el contenido del objeto y trasformarlo a un array de
 * bytes.
 *
 *
 */
public interface Impresor extends ImpresorComun {
	
	/**
	 * El modelo se rellena con los datos de la declaración. El impreso es la salida del objeto.
	 *
	 * @return el array de byte con el impreso.
	 */
	public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion, String[] encabezados )throws ModeloComunException;	
	/**
	 * Supplies the model-specific behaviour this printer works with.
	 */
	public void setGenericaIGIC(EspecificaIGIC generica);
}
