package org.bravanor.ext.pa.mod600.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;

/**
 * Unlike Impresor600, the continued-operations printout takes neither a template directory nor a
 * validation flag. getDescripciones has the same signature as in CompletarDeclaracion600, so one
 * class can implement both with a single method.
 */
public interface ImpresorOperacionContinuada600 {

    /**
     * Método que genera e imprime la relación de operaciones continuadas de un contribuyente.
     *
     * @param dto    Declaración a imprimir.
     * @param copias Número de copias a generar.
     *
     * @return PDF con la autoliquidación en una matriz de bytes.
     */
    public byte[] imprimirOperacionContinuada( Declaracion dto, int copias ) throws ModeloComunException;

    /**
     * Método que obtiene las descripciones de una oficina liquidadora dada.
     *
     * @param dto Datos de una presentación que tendrá, a su vez, unos datos de presentador, con una oficina liquidadora.
     */
    public void getDescripciones( Declaracion dto ) throws ModeloComunException;

}
