/*
 * Builds a module object that wires four helpers together and forwards almost every operation to
 * them. The constructor creates the importer, validator, printer and declarations manager, gives
 * the last three the item reader obtained from the superclass, and passes the same importer to the
 * manager, which also owns the base directory. Storage, listing, import, export and XML go to the
 * manager, descriptions and printing to the printer, and checks to the validator. The entity,
 * representative and declaration checks then copy the validator's messages into the inherited
 * mensajes field. generaPresentacion chains the helpers: it validates, prints, then saves unless
 * the draft option was chosen, leaving the printed bytes in the inherited impreso field.
 */
package org.bravanor.ext.pa.mod401.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod401.logica.managers.Importador;
import org.bravanor.ext.pa.mod401.logica.managers.Impresor;
import org.bravanor.ext.pa.mod401.logica.managers.ModuloPA401;
import org.bravanor.ext.pa.mod401.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod401.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

public class ModuloPA401Impl extends ModuloPAComun implements ModuloPA401 {

	/**
	 * The four helpers are null until the constructor assigns them; the public operations below
	 * reach them only through the getters, so a helper swapped in with a setter is used from the
	 * next call on.
	 */
	GestorDeclaraciones gestorDeclaraciones = null;
	Importador importador = null;
	Validador validador = null;
	Impresor impresor = null;

	/**
	 * The validator gets the model, exercise and version from this class's overridden getters.
	 * Those getters return constants, so they already answer correctly while the constructor runs.
	 */
	public ModuloPA401Impl(File directorioTrabajo) {
		super();

		// One importer instance is both stored here and handed to the declarations manager;
		// replacing it later with setImportador changes only this field, not the reference the
		// manager already holds.
		ImportadorImpl importador = new ImportadorImpl();
		setImportador(importador);

		ValidadorImpl validador = new ValidadorImpl();
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		// The validator, printer and manager each get the reader returned by
		// getLectorItemsWrapper, which is called only after super() has run.
		validador.setLectorItems(getLectorItemsWrapper());
		setValidador(validador);

		ImpresorImpl impresor = new ImpresorImpl();
		impresor.setLectorItems(getLectorItemsWrapper());
		setImpresor(impresor);

		GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
		gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());
		gestorDeclaraciones.setImportador(importador);
		setGestorDeclaraciones(gestorDeclaraciones);

		// A null directory skips setDirBase, leaving the manager with whatever base directory it
		// holds after construction; setDirBase can still set one later.
		if (directorioTrabajo != null) {
			gestorDeclaraciones.setDirBase(directorioTrabajo);
		}

	}

	/**
	 * Exercise, version and model are fixed Configuracion constants rather than per-instance
	 * state; getModelo is also the model code passed to justificante validation.
	 */
	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}

	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}

	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	/**
	 * The base directory is kept only by the declarations manager, so this setter and the getter
	 * below read and write that object's value.
	 */
	@Override
	public void setDirBase(File f) {
		getGestorDeclaraciones().setDirBase(f);
	}

	@Override
	public File getDirBase() {
		return getGestorDeclaraciones().getDirBase();
	}

	@Override
	public boolean eliminarDirectorioModelo() {
		return getGestorDeclaraciones()
				.eliminarDirectorioModeloEjercicioActual();
	}

	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		return getGestorDeclaraciones().leer(identificador);
	}

	@Override
	public void anadirDescripciones(Declaracion declaracion)
			throws ModeloComunException {
		getImpresor().anadirDescripciones(declaracion);
	}

	@Override
	public void anadirDescripciones(Representante representante)
			throws ModeloComunException {
		getImpresor().anadirDescripciones(representante);
	}

	@Override
	public void anadirDescripciones(Entidad entidad)
			throws ModeloComunException {
		getImpresor().anadirDescripciones(entidad);
	}

	@Override
	public void borrar(String identificador) throws ModeloComunException {
		getGestorDeclaraciones().borrar(identificador);
	}

	/**
	 * Validation runs first and refreshes mensajes; on failure it returns false before anything is
	 * printed or saved. Otherwise the printer builds the bytes. With OPCION_BORRADOR they are kept
	 * in impreso and the declaration is not saved, and with any other option the declaration is
	 * saved first. Example: an invalid declaration returns false and leaves impreso untouched,
	 * while a valid one with the draft option returns true with impreso set and nothing stored.
	 */
	@Override
	public boolean generaPresentacion(Declaracion declaracion,
			boolean moduloImpresion, int opcionImpresion)
			throws ModeloComunException {
		if (!isDeclaracionValida(declaracion, moduloImpresion)) {
			return false;
		}

		byte[] impreso = getImpresor().imprimir(declaracion, moduloImpresion,
				opcionImpresion);

		// Con la opcion 1 no se guarda la declaracion
		if (ModuloComun.OPCION_BORRADOR == opcionImpresion) {
			this.impreso = impreso;
			return true;
		}

		// impreso is assigned only after guardar returns, so if saving throws, the previously
		// printed bytes stay in impreso and the exception propagates.
		getGestorDeclaraciones().guardar(declaracion);
		this.impreso = impreso;

		return true;
	}

	/**
	 * The cast throws ClassCastException for any object that is not a Declaracion, before the
	 * manager is reached.
	 */
	@Override
	public void guardar(Object declaracion) throws ModeloComunException {
		getGestorDeclaraciones().guardar((Declaracion) declaracion);
	}

	@Override
	public List<DeclaracionResumida> leerResumenes()
			throws ModeloComunException {
		return getGestorDeclaraciones().leerResumenes();
	}

	@Override
	public String generaXML(Declaracion declaracion)
			throws ModeloComunException {
		return getGestorDeclaraciones().getContenidoXML(declaracion);
	}

	@Override
	public void guardarDeclaracionClonada(Declaracion declaracion)
			throws ModeloComunException {

	}

	/**
	 * The three checks run left to right and stop at the first false. The first tests the entity
	 * against the declaration, the second tests the entity on its own at the declaration's
	 * effective date, and the third tests the dominant entity's NIF against the dependent entities
	 * the manager lists for entidadSeleccionada. Messages are read from the validator after
	 * whichever checks ran.
	 */
	@Override
	public boolean isEntidadValida(Declaracion declaracion, Entidad entidad,
			Entidad entidadSeleccionada, int identificador)
			throws ModeloComunException {
		boolean resultado = getValidador()
				.validaEntidadDependienteDeclaracion(declaracion, entidad,
						identificador, true)
				&& getValidador().isEntidadDependienteValida(entidad,
						declaracion.getFechaEfecto(), 0, true)
				&& getValidador().validaNifCifEntidadDependiente(
						declaracion.getEntidadDominante().getDatosPersonales()
								.getNif(),
						getGestorDeclaraciones()
								.getListaEntidadesDependientesDeclaracion(
										declaracion, entidadSeleccionada),
						entidad);
		// Copying into the inherited mensajes field exposes the validator's messages after the
		// boolean is returned.
		mensajes = getValidador().getMensajes();
		return resultado;
	}

	/**
	 * A null representative or declaration fails with ModeloComunException before any field is
	 * touched.
	 */
	@Override
	public boolean isRepresentanteValido(Representante representante,
			Declaracion declaracion) throws ModeloComunException {

		if (representante == null) {
			throw new ModeloComunException("representante nulo");
		}

		if (declaracion == null) {
			throw new ModeloComunException("declaracion nula");
		}

		// The representative is modified in place: its representation type, title and
		// other-description are overwritten with the declaration's before validation, and they
		// keep those values whatever the result.
		representante.setTipoRepresentacion(declaracion
				.getTipoRepresentacion());
		representante.setTituloRepresentacion(declaracion
				.getTituloRepresentacion());
		representante.setDescripcionOtros(declaracion.getDescripcionOtros());

		boolean resultado = getValidador().isOtrosDatosCensalesValidos(
				representante, 0, true);
		mensajes = getValidador().getMensajes();
		return resultado;
	}

	/**
	 * generaPresentacion also calls this, so every presentation attempt replaces mensajes.
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion,
			boolean moduloImpresion) throws ModeloComunException {
		boolean resultado = getValidador().isDeclaracionValida(declaracion,
				moduloImpresion);
		mensajes = getValidador().getMensajes();
		return resultado;
	}

	@Override
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}

	/**
	 * New dependent entities are created with type DP.
	 */
	@Override
	public Entidad crearNuevaEntidadDependiente() {
		return ObjectUtils.nuevaEntidad(Entidad.TipoEntidad.DP);
	}

	@Override
	public Representante crearNuevoRepresentante() {
		return ObjectUtils.nuevoRepresentante();
	}

	/**
	 * The one-argument form hands the validator a null entity type.
	 */
	@Override
	public boolean isNifValido(String nif) {
		return isNifValido(nif, null);
	}

	@Override
	public boolean isNifValido(String nif, Entidad.TipoEntidad tipoEntidad) {
		return getValidador().isNifValido(nif, tipoEntidad);
	}

	@Override
	public boolean isNifCifEntidadDominanteEnListaEntidadesDependientes(
			String nif, List<Entidad> lista) {
		return getValidador().isNifCifEnListaEntidadesDependientes(nif, lista);
	}

	/**
	 * The justificante is checked against this module's own model code from getModelo.
	 */
	@Override
	public boolean isJustificanteValido(String justificante) {
		return getValidador().isJustificanteValido(justificante, getModelo());
	}

	@Override
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago,
			String tipoPresentacion) {
		return false;
	}

	@Override
	public boolean isTipoPresentacionSegunEntidadValida(String nif,
			String tipoPresentacion) {
		return false;
	}

	@Override
	public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) {
		return false;
	}

	@Override
	public void mostrarFormularioFraccionamiento(boolean visible) {
		
	}

	@Override 
	public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracionBase){
		
	}
	
	@Override 
	public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase){
		
	}
	
	@Override
	public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion){
		
	}
	
	@Override
	public void crearNuevoFormularioFraccionamiento(String modelo, ArrayList<Image> escudo){
		
	}
	
	@Override
	public boolean isFraccionamientoSAFValido(){
		return false;
	}
	
	@Override 
	public Fraccionamiento generaFraccionamientoSAF(){
		return null;
	}
	
	@Override
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		return null;
	}
	
	@Override
	public void seleccionaComponenteVisibleFraccionamiento(String seccion, String campo) {
		
	}
	
	@Override
	public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje mensaje){
		
	}
	
	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(
			GestorDeclaraciones gestorFicheros) {
		this.gestorDeclaraciones = gestorFicheros;
	}

	public Importador getImportador() {
		return importador;
	}

	public void setImportador(Importador importador) {
		this.importador = importador;
	}

	public Validador getValidador() {
		return validador;
	}

	public void setValidador(Validador validador) {
		this.validador = validador;
	}

	public Impresor getImpresor() {
		return impresor;
	}

	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
	}

	/**
	 * Import goes through the manager, which holds the same importer created in the constructor,
	 * and the returned list comes straight from it.
	 */
	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar,
			List<DeclaracionResumida> resumenes) {
		return getGestorDeclaraciones().importarDeclaraciones(
				ficherosAImportar, resumenes);
	}

	@Override
	public String getNombreDir(File f) {
		return getGestorDeclaraciones().getNombreDir(f);
	}

	@Override
	public boolean exportarDeclaraciones(File origen, File destino)
			throws ModeloComunException {
		return getGestorDeclaraciones().exportarDeclaraciones(origen, destino);
	}

}
