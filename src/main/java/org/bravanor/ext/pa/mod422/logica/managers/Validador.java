package org.bravanor.ext.pa.mod422.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

/**
 * Validación de la declaración del modelo 422; los mensajes quedan en getMensajes().
 */
public interface Validador extends ValidadorComun {

	boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;
}
