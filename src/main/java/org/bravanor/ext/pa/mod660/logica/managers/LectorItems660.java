/*
 * Table lookups for this module: each method takes a year, a count of years or a concept string
 * and returns a code, a BigDecimal percentage or limit, or a string of compatible values, throwing
 * ModeloComunException when the lookup fails. leerItemsEpigrafesIae returns a whole item list
 * instead of a single value.
 */
package org.bravanor.ext.pa.mod660.logica.managers;

import java.math.BigDecimal;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

public interface LectorItems660 {
	
	String getCodigoSobreimposicionDecenalAplicada(int anioVivienda) throws ModeloComunException;
	BigDecimal getPorcentajeReduccionDecenal(int anios) throws ModeloComunException;
	BigDecimal getLimiteReduccionVivienda(String concepto) throws ModeloComunException;
	String getTitulosCompatiblesConceptoReduccion(String concepto) throws ModeloComunException;
	String getParentescosCompatiblesConceptoReduccion(String concepto) throws ModeloComunException;
	
	List<Item> leerItemsEpigrafesIae() throws ModeloComunException;
}
