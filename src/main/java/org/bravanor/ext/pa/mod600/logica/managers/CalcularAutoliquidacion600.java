package org.bravanor.ext.pa.mod600.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Impreso;

/**
 * Builds the Impreso that backs the PDF preview of a self-assessment. The flag completa selects
 * the full validation type, so the same Impreso can pass with false and raise ModeloComunException
 * with true.
 */
public interface CalcularAutoliquidacion600 {

    /**
     * Método que calcula la impresión de una autoliquidación para visualizar un PDF.
     *
     * @param impreso Impreso válido para detectar qué datos de la autoliquidación deberían aparecer en pantalla.
     * @param completa true si se debe validar la información introducida con el tipo de validación completa.
     *
     * @return Impreso con los cálculos previos realizados.
     */
    Impreso calcularAutoliquidacionImpresa( Impreso impreso, boolean completa ) throws ModeloComunException;

}
