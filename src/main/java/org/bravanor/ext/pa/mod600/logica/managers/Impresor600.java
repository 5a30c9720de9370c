package org.bravanor.ext.pa.mod600.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;

/**
 * Returns the self-assessment PDF in memory as a byte array, so the caller decides where it goes.
 * The full validation type is chosen by completa, and its failures arrive as ModeloComunException.
 */
public interface Impresor600 {

    /**
     * Método que genera e imprime la autoliquidación.
     *
     * @param dto        Declaración a imprimir.
     * @param directorio Directorio donde se encuentra el modelo.
     * @param copias     Número de copias a generar.
     * @param completa   true si se debe validar la información introducida con el tipo de validación completa.
     *
     * @return PDF con la autoliquidación en una matriz de bytes.
     */
    public byte[] imprimir( Declaracion dto, String directorio, int copias, boolean completa ) throws ModeloComunException;

}
