package org.bravanor.ext.pa.mod600.logica.managers;

import java.math.BigDecimal;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;

/**
 * Fills in a Declaracion on the object passed in. The completing methods and getDescripciones
 * return nothing, so any result they produce must be left on dto. The parameter completa selects
 * the full validation type, as elsewhere in the module. The two sums return BigDecimal and declare
 * no checked exception. The String tipo chooses which list is summed, transmitente or sujeto
 * pasivo, so a value matching neither still compiles. getImporteAIngresarSegunCoeficiente takes
 * one Interviniente at a time, so a caller wanting every amount has to loop over the list.
 */
public interface CompletarDeclaracion600 {

    /**
     * Método que cumplimenta los datos de la autoliquidación con los datos de la declaración.
     *
     * @param dto Declaración a cumplimentar.
     * @param completa true si se debe validar la información introducida con el tipo de validación completa.
     */
    void completarDatosDeclaracion( Declaracion dto, boolean completa ) throws ModeloComunException;

    /**
     * Método que completa los cálculos de la declaración del impuesto.
     *
     * @param dto Declaración del impuesto.
     * @param completa true si se debe validar la información introducida con el tipo de validación completa.
     */
    void completarCalculosDeclaracion( Declaracion dto, boolean completa ) throws ModeloComunException;

    /**
     * Método que calcula el importe a ingresar según el coeficiente del intervinientes.
     * @param declaracion     Declaración a la que se desea obtener el importe a ingresar.
     * @param interviniente   Interviniente sobre el que se calculará el importe a ingresar.
     *
     * @return Importe a ingresar calculado.
     *
     * @throws ModeloComunException En el caso de que ocurra un error durante la validación..
     */
    public BigDecimal getImporteAIngresarSegunCoeficiente( Declaracion declaracion, Interviniente interviniente ) throws ModeloComunException;

    /**
     * Método calcula la suma total de los porcentajes de participación y coeficientes de los intervinientes.
     * El método busca por tipo (transmitente o sujeto pasivo).
     *
     * @param dto  Declaración a partir de la cual se obtendrá la lista de intervinientes.
     * @param tipo Tipo de lista de intervinientes sobre la que se calcula (transmitente o sujeto pasivo).
     *
     * @return Un BigDecimal con la suma de los porcentajes y coeficientes.
     */
    BigDecimal sumarPorcentajeParticipacion( Declaracion dto, String tipo );

    /**
     * Método que suma la lista de precios de adquisición.
     *
     * @param dto Declaración a buscar en la carpeta de preliquidación.
     * @return Suma total de preliquidación.
     */
    BigDecimal sumarPrecioAdquisicion( Declaracion dto );

    /**
     * Método que obtiene las descripciones de los campos de transmitentes y sujetos pasivos de una declaración.
     *
     * @param dto Declaración sobre la que se quiere obtener los campos con descripción.
     * @throws org.bravanor.ext.pa.comun.logica.manager.ModeloComunException Si ocurre una excepción en el método.
     */
    void getDescripciones( Declaracion dto ) throws ModeloComunException;

}
