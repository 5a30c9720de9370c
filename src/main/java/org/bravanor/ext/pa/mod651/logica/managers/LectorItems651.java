/*
 * Read access to reference values. The two vivienda habitual getters take an ejercicio and return
 * a single BigDecimal, while the list getters return Item lists.
 */
package org.bravanor.ext.pa.mod651.logica.managers;

import java.math.BigDecimal;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

public interface LectorItems651 {

    BigDecimal getLimiteReduccionViviendaHabitual(String ejercicio) throws ModeloComunException;

    BigDecimal getPorcentajeReduccionViviendaHabitual(String ejercicio) throws ModeloComunException;

    /**
     * grupo selects which subtypes come back.
     */
    List<Item> getItemsSubtiposGrupoD(String grupo) throws ModeloComunException;

    List<Item> getItemsMunicipiosLaPalma() throws ModeloComunException;

    List<Item> getItemsBonificacionesLaPalma() throws ModeloComunException;

}
