package org.bravanor.ext.pa.mod652.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;

/**
 * Verificaciones de los bienes (seguros de vida) de la declaración del modelo 652.
 */
public interface Validador652 {

	public boolean isBienValido(Bien bien, String fechaDevengo, int identificador, boolean limpiarMensajes) throws ModeloComunException;
}
