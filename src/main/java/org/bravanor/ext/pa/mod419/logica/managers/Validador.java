/*
 * Declares the validation checks for modelo 419: whole declarations, single entities, NIF and
 * justificante formats, and whether a presentation type fits a payment method. getMensajes gives
 * the Mensaje list a caller reads back after these checks.
 */
package org.bravanor.ext.pa.mod419.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

public interface Validador {

    /**
     * moduloImpresion changes which rules apply to the declaration.
     */
    boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException;

    /**
     * Checks the pair together, since a presentation type may be allowed for some payment methods
     * only.
     */
    boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion);

    boolean isEntidadValida(Entidad entidad) throws ModeloComunException;

    boolean isNifValido(String nifObligado);

    /**
     * Valida el número de justificante.
     */
    boolean isJustificanteValido(String justificante, String modelo);
    
    /**
     * Returns the messages kept by this validator.
     */
    List<Mensaje> getMensajes();
}
