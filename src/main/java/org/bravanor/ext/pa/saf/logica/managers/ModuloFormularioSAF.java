/*
 * Operations the form uses: reading code lists, checking codes, validating a Fraccionamiento,
 * filling it from a DatosModelo, copying person data between persons and building new DTOs.
 */
package org.bravanor.ext.pa.saf.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.saf.logica.dto.DatosModelo;
import org.bravanor.ext.pa.saf.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

public interface ModuloFormularioSAF {
	
	public String getVersion();

	/**
	 * Returns the item list stored under the given list code; lookup errors come out as
	 * ModeloComunException.
	 */
	public List<Item> leerItems(String codigoItem) throws ModeloComunException;

	public List<Item> leerMunicipios(String codProvincia) throws ModeloComunException;
	
	public List<Item> leerCodigosPostales (String codMunicipio) throws ModeloComunException;

	
	/**
	 * In the implementation shown, the messages produced by this check can then be read through
	 * getMensajes.
	 */
	public boolean isFraccionamientoValido(Fraccionamiento fraccionamiento) throws ModeloComunException;

	public boolean isDatosIntroducidosMIValidos(Fraccionamiento fraccionamiento) throws ModeloComunException;
	
	/**
	 * Returns false for an empty code or a failing lookup instead of throwing.
	 */
	public boolean isProvinciaValida(String codProvincia);
	
	public boolean isMunicipioValido (String codMunicipio);


	public List<Item> getListaVacia();
	
	/**
	 * Fills the Fraccionamiento in place; either argument being null makes it do nothing.
	 */
	public void completarDatosFraccionamiento(Fraccionamiento fraccionamiento, DatosModelo datosModelo);
	
	public Declaracion crearNuevaDeclaracion();
	
	public Fraccionamiento crearNuevoFraccionamiento();
	
	public Persona crearNuevaPersona(String tipoPersona);
	
	public TFRACCIONAMIENTO obtenerFRACCIONAMIENTO(Fraccionamiento fraccionamiento);
	
	/**
	 * Messages of the most recent validation call; null if none has run.
	 */
	public List<Mensaje> getMensajes();
	
	public String obtenerDescripcion(String codigoListaItems, String codigo) throws ModeloComunException;
	
	public String obtenerDescripcionMunicipio(String codMunicipio) throws ModeloComunException;
	
	public boolean isCodigoIbanEntidadColaboradoraLista(String codigo) throws ModeloComunException;
	
	/**
	 * Copies the subject's name, NIF, denomination and postal address into the notified person.
	 */
	public void actualizarNotificado (Persona notificado, Persona sujeto);

	public void actualizarNotificadoNombreNifDenominacion (Persona notificado, Persona sujeto);

	public void actualizarNotificadoDireccion (Persona notificado, Persona sujeto);

	/**
	 * Copies name, NIF and contact fields from the second person into the first.
	 */
	public void cargarRepresentanteDePA (Persona representanteSAF, Persona reprsentantePA);

}
