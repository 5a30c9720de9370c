/*
 * Declares the reads of the reference tables model 421 needs: activity, module, correcting-index
 * and activity-reduction summaries, each as a list of typed items. Modules and activity reductions
 * also have La Palma variants. Every read may fail with ModeloComunException.
 */
package org.bravanor.ext.pa.mod421.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividades;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividadesReducciones;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResIndicesCorrectores;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;

public interface LectorItems421 {
    List<ItemResActividades> leerItemsResActividades() throws ModeloComunException;

    List<ItemResModulos> leerItemsResModulos() throws ModeloComunException;

    List<ItemResIndicesCorrectores> leerItemsResIndicesCorrectores() throws ModeloComunException;

    List<ItemResActividadesReducciones> leerItemsResActividadesReducciones() throws ModeloComunException;

    List<ItemResModulos> leerItemsResModulosLaPalma() throws ModeloComunException;

    List<ItemResActividadesReducciones> leerItemsResActividadesReduccionesLaPalma() throws ModeloComunException;
}
