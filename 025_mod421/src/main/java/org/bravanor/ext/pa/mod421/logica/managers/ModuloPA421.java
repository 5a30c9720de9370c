/*
 * Declares the operations that model 421 offers to its front end. They cover stored declarations
 * addressed by a String id, lookup lists (epigrafes, sectors, modules, correction indices,
 * provinces, municipalities and postal codes), new declarations and epigrafes, validation checks,
 * amount calculations, and XML and submission output. Most calculations take either a list of
 * Epigrafe or a whole Declaracion. Several lookups take the last date of the period, so their
 * results can depend on that date.
 */
package org.bravanor.ext.pa.mod421.logica.managers;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;

public interface ModuloPA421 {
	
	/** Obtiene el nombre del impuesto. */
	String getImpuesto();
	
	/** Obtiene el texto de la portada. */
	String getTextoPortada();
	
	/**
	 * Returns shield icon file names as an array.
	 */
	String[] getNombreIconosEscudoModelo();
	
	File getDirBase();
	
	void setDirBase(File dirBase);
	
	/**
	 * The same id is used by leer, borrar and borrarLogico to address one stored declaration.
	 */
	Declaracion leer(String id)throws ModeloComunException;
	
	List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	
	void borrar(String id)throws ModeloComunException;
	
	/** Marca la declaracion (si existe) como borrada (nada mas) . */
	void borrarLogico(String id)throws ModeloComunException;
	
	/**
	 * The list to read is chosen by name, so the result depends on the String passed.
	 */
	List<Item> leerItems(String nombreLista) throws ModeloComunException;
	
	List<Item> leerEpigrafes(Date ultimaFecha) throws ModeloComunException;
	
	/**
	 * Returns the sectors for one epigrafe code, taking the period date into account.
	 */
	List<Item> leerSectorDelEpigrafe(String codEpigrafe, Date ultimaFecha) throws ModeloComunException;
	
	List<ItemResModulos> leerItemsResModulos() throws ModeloComunException;
	
	/**
	 * Takes an epigrafe, the int index of the selected activity and a date, and returns an
	 * Epigrafe.
	 */
	Epigrafe getModulo(Epigrafe epigrafe, int actividadSeleccionada, Date ultimaFecha) throws ModeloComunException;
	
	List<Item> leerIndicesCorrectores(Date ultimaFecha) throws ModeloComunException;
	
	Declaracion crearNuevaDeclaracion();
	
	Epigrafe crearNuevoEpigrafe();
	
	/**
	 * The enviar flag selects whether the XML is produced for sending.
	 */
	String generaXML(Declaracion declaracion, boolean enviar) throws ModeloComunException;
		
	/**
	 * The kind of submission is given as an int code, and the boolean result reports the outcome.
	 */
	boolean generaPresentacion(Declaracion declaracion, int tipoEnvio) throws ModeloComunException;
	
	boolean isDeclaracionValida(Declaracion declaracion)throws ModeloComunException;
	
	boolean isTipoPresentacionSegunFormaPagoValida(String tipoPresentacion, String tributosFormaPagoId);
	
	/**
	 * The allowed sectors come in as a single String rather than a list.
	 */
	boolean isEpigrafeValido(Epigrafe epigrafe, Date ultimaFecha, String sectorList);
	
	boolean isCantidadACuentaDatosBaseProvisionalesValida(Epigrafe epigrafe);
	
	boolean isCuotaSoportadaOperacionesCorrientesValida(Epigrafe epigrafe);
	
	boolean isProvinciaValida(String	codigoProvincia);
	
	boolean isMunicipioValido(String codigoMunicipio);
	
	boolean isNifValido(String nif);
	
	boolean isJustificanteValido(String codigoJustificante);
	
	/**
	 * Unlike the other date parameters in this interface, the last date is passed here as a
	 * String.
	 */
	BigDecimal getTotalCuotasDevengadasEpigrafe(Epigrafe epigrafe, String ultimaFecha);
	
	BigDecimal getCuotaAnualDevengadaOperacionesCorrientesCalculada(List<Epigrafe> epigrafes);
	
	BigDecimal getCantidadACuentaDatosBaseProvisionalesCalculada(List<Epigrafe> epigrafes);
	
	BigDecimal getCuotasSoportadasOperacionesCorrientesCalculada(List<Epigrafe> epigrafes);
	
	BigDecimal getCuotaAnualDerivadaRegimenSimplificadoCalculada(List<Epigrafe> epigrafes);
	
	/**
	 * The difference and the self-assessment result are computed from the whole declaration, not
	 * from a list of epigrafes.
	 */
	BigDecimal getDiferenciaCalculada(Declaracion declaracion);
	
	BigDecimal getResultadoAutoliquidacionCalculado(Declaracion declaracion);
	
	BigDecimal getCantidadACuentaTrimestralesAnterioresCalculada(Declaracion declaracion);
	
	/**
	 * The current-quarter and last-quarter resulting quotas are computed per epigrafe for a given
	 * date.
	 */
	BigDecimal getCuotaResultanteTrimestreCalculada(Epigrafe epigrafe, Date fecha);
	
	BigDecimal getCuotaResultanteUltimoTrimestreCalculada(Epigrafe epigrafe, Date fecha);
	
	/**
	 * These methods return nothing, so any result must be stored in the declaration passed in or
	 * elsewhere.
	 */
	void actualizarCalculosDeclaracion(Declaracion declaracion);
	
	void actualizarCuotasResultantesTrimestre(Declaracion declaracion);
	
	void completarModulosEpigrafes(Declaracion declaracion);
	
	void limpiarCasillasEpigrafeTrimestre(Declaracion declaracion);
	
	String getUltimoPeriodo();
	
	/**
	 * Returns whether the model directory was removed.
	 */
	boolean eliminarDirectorioModelo();
	
	
	// CODIGOS POSTALES
	
	/** Obtiene la lista de las provincias. */
	List<Item> obtenerListaProvincias() throws ModeloComunException;
	

	/** Obtiene la lista de municipios de la provincia seleccionada. */
	List<Item> obtenerListaMunicipios(String codigoProvincia) throws ModeloComunException;
	
	/** Carga la lista de códigos postales para el municipio seleccionado */
	List<Item> obtenerListaCodigoPostal(String codigoMunicipio) throws ModeloComunException;


}
