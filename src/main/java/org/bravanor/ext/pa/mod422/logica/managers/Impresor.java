package org.bravanor.ext.pa.mod422.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * Genera el PDF del modelo 422 (1 borrador, 2 presentación presencial, 3 copia de la telemática).
 */
public interface Impresor extends ImpresorComun {

	byte[] imprimir(Declaracion declaracion, int opcionImpresion) throws ModeloComunException;
}
