/*
 * Printing contract for modelo 419, extending the shared ImpresorComun with a method that returns
 * the printout as bytes.
 */
package org.bravanor.ext.pa.mod419.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

public interface Impresor extends ImpresorComun {
    /**
     * The flag and option number select the print variant.
     */
    byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException;

}
