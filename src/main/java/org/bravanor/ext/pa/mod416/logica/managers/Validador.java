/*
 * Declares model 416 validation on top of the shared ValidadorComun contract, for a whole
 * declaration, one declarant or one declared person. It also provides notary lists, notary
 * province and municipality lookups, and a call that fills in notary names on a declaration's
 * declared persons.
 */
package org.bravanor.ext.pa.mod416.logica.managers;

import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

public interface Validador extends ValidadorComun {
	public abstract boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Besides the declarant and its list of declarants, it receives the record identifier and
	 * whether the declaration is complementary.
	 */
	public abstract boolean isDeclaranteValido(Presentacion declarante, List<Presentacion> declarantes, String clavePlano, boolean primerRepresentado, boolean esSoloRepresentante, int identificadorRegistro, boolean declaracionComplementaria) throws ModeloComunException;

	/**
	 * Takes the record identifier, a supplement type and a copia216 flag in addition to the
	 * declared person and clavePlano.
	 */
	public abstract boolean isDeclaradoValido(Declarado declarado, String clavePlano, int identificadorRegistro, int tipoSuplemento, boolean copia216) throws ModeloComunException;

	public abstract boolean isTipoDeclaracionValido(String tipoDeclaracion);

	public abstract boolean isTipoPresentacionSegunEntidadDeclarantesValida(Declaracion declaracion, String tipoPresentacion);
	
	/**
	 * Two overloads: one with no arguments and one taking a date, a province and a municipality.
	 */
	public abstract List<Item> leerNotarios() throws ModeloComunException;

	public abstract List<Item> leerNotarios(Date fecha, String provincia, String municipio) throws ModeloComunException;

	public abstract void completaNombreNotarioDeclarados(Declaracion declaracion);
	
	public abstract String getProvinciaNotario(Date fecha, String idNotario) throws ModeloComunException;
	
	public abstract String getMunicipioNotario(Date fecha, String idNotario) throws ModeloComunException;
	
	public abstract void actualizarItemsNotarios() throws ModeloComunException;
}
