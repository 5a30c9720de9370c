/*
 * Implements module 401 by handing each request to one of four helpers built and wired in the
 * constructor: a declaration store, an importer, a validator and a printer. Every validation entry
 * point copies the validator's messages into the inherited mensajes field after the check, so
 * callers read the outcome from this object. generaPresentacion chains the steps: validate, print,
 * and, depending on the print option, save. The year, version and model code are fixed strings,
 * and the fraccionamiento and autoliquidacion methods do nothing or return false or null.
 */
package org.bravanor.ext.pa.mod401.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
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

public class ModuloPA401Impl extends ModuloPAComun implements ModuloPA401
{
	// gestor encargado de guardar y leer declaraciones del directorio de trabajo.
	GestorDeclaraciones gestorDeclaraciones = null;
	//gestor encargado de importar declaraciones.
	Importador importador = null;
	//gestor encargado de validar el contenido de la declaracion.
	Validador validador = null;
	//gestor encargado de imprimir la declaracion.
	Impresor impresor = null;
	
	/**
	 * The importer is built first because the declaration store needs it. The validator takes its
	 * model, year and version from the fixed getters below. A null directory leaves the store's
	 * base directory as GestorDeclaracionesImpl sets it.
	 */
	public ModuloPA401Impl(File directorioTrabajo)
	{
		// importador
		ImportadorImpl importador = new ImportadorImpl();
		// This same instance is later passed to the store, so both share one importer.
		setImportador(importador);

		// validador
		ValidadorImpl validador = new ValidadorImpl();
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		validador.setLectorItems(getLectorItemsWrapper());
		setValidador(validador);

		// impresor
		ImpresorImpl impresor = new ImpresorImpl();
		impresor.setLectorItems(getLectorItemsWrapper());		
		setImpresor(impresor);
		
		// gestor de declaraciones
		GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
		gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());
		// The store keeps its own reference to the importer. Calling setImportador later does not
		// change the importer used for importarDeclaraciones.
		gestorDeclaraciones.setImportador(importador);
		setGestorDeclaraciones(gestorDeclaraciones);

		if(directorioTrabajo!=null)
			gestorDeclaraciones.setDirBase(directorioTrabajo);

	}
	
	@Override
	public String getEjercicio()
	{
		// The year is also given to the validator in the constructor, so the validator keeps this
		// value.
		return "2021";
	}

	@Override
	public String getVersion()
	{
		return "3.3.0";
	}

	@Override
	public String getModelo()
	{
		return "401";
	}
	
	

	/**
	 * The base directory lives only in the store. setDirBase and getDirBase act on it directly,
	 * and a later call replaces the directory given to the constructor.
	 */
	@Override
	public void setDirBase(File f)
	{
		getGestorDeclaraciones().setDirBase(f);
	}
	
	@Override
	public File getDirBase()
	{
		return getGestorDeclaraciones().getDirBase();
	}

	@Override
	public boolean eliminarDirectorioModelo()
	{
		return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
	}

	@Override
	public Declaracion leer(String identificador) throws ModeloComunException
	{
		return getGestorDeclaraciones().leer(identificador);
	}

	@Override
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException
	{
		getImpresor().anadirDescripciones(declaracion);
	}
	

	@Override
	public void anadirDescripciones(Representante representante) throws ModeloComunException
	{
		getImpresor().anadirDescripciones(representante);
	}
	

	@Override
	public void anadirDescripciones(Entidad entidad) throws ModeloComunException
	{
		getImpresor().anadirDescripciones(entidad);
	}

	@Override
	public void borrar(String identificador) throws ModeloComunException
	{
		getGestorDeclaraciones().borrar(identificador);
	}

	/**
	 * Trace: an invalid declaration returns false with nothing printed, and mensajes holds the
	 * reasons. With a valid one and opcionImpresion 1, the bytes are kept in impreso and nothing
	 * is saved. With any other option, for example 2, the declaration is saved first and then
	 * impreso is set.
	 */
	@Override
	public boolean generaPresentacion(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException
	{

		// Besides the check, this call refreshes mensajes, so a false result leaves the
		// validator's messages ready for the caller.
		if (!isDeclaracionValida(declaracion, moduloImpresion))
			return false;

		// primero siempre se imprime
		byte[] impreso = getImpresor().imprimir(declaracion, moduloImpresion, opcionImpresion);
		// con la opcion 1 solo se imprime, sin guardar
		if (1 == opcionImpresion) {
			// Option 1 stops here, so the working directory is not written.
			this.impreso = impreso;
			return true;
		}

		// en otro caso, solo si todo ha ido bien se guarda la declaracion
		getGestorDeclaraciones().guardar(declaracion);
		this.impreso = impreso;
		return true;
	}

	@Override
	public void guardar(Object declaracion) throws ModeloComunException
	{
		// The argument must be a Declaracion, or the cast throws ClassCastException.
		getGestorDeclaraciones().guardar((Declaracion)declaracion);
	}

	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException
	{
		return getGestorDeclaraciones().leerResumenes();
	}

	@Override
	public String generaXML(Declaracion declaracion) throws ModeloComunException
	{
		return getGestorDeclaraciones().getContenidoXML(declaracion);
	}

	@Override
	public void guardarDeclaracionClonada(Declaracion declaracion) throws ModeloComunException
	{
		
	}

	@Override
	public boolean isEntidadValida(Declaracion declaracion, Entidad entidad, Entidad entidadSeleccionada, int identificador) throws ModeloComunException
	{
		// The three checks are joined with &&, so once one fails the rest are skipped. The third
		// check reads the dominant entity's NIF through
		// getEntidadDominante().getDatosPersonales(), which must be non-null when reached. It
		// compares that NIF with the dependent entities listed by the store for
		// entidadSeleccionada.
		boolean resultado = getValidador().validaEntidadDependienteDeclaracion(declaracion, entidad, identificador, true) &&
		  					getValidador().isEntidadDependienteValida(entidad, declaracion.getFechaEfecto(), 0, true) &&
		  					getValidador().validaNifCifEntidadDependiente(declaracion.getEntidadDominante().getDatosPersonales().getNif(), getGestorDeclaraciones().getListaEntidadesDependientesDeclaracion(declaracion, entidadSeleccionada), entidad);
		
		// Messages are copied whether the result is true or false. They hold only what the checks
		// that actually ran produced.
		mensajes = getValidador().getMensajes();
		return resultado;
	}

	@Override
	public boolean isRepresentanteValido(Representante representante, Declaracion declaracion) throws ModeloComunException
	{
		// Both null checks run before the representante is changed, so a rejected call leaves it
		// untouched.
		if(representante == null)
			throw new ModeloComunException("representante nulo");
		
		if(declaracion == null)
			throw new ModeloComunException("declaracion nula");
		
		// se copian al representante los datos de representacion de la declaracion
		representante.setTipoRepresentacion(declaracion.getTipoRepresentacion());
		representante.setTituloRepresentacion(declaracion.getTituloRepresentacion());
		representante.setDescripcionOtros(declaracion.getDescripcionOtros());
		
		boolean resultado = getValidador().isOtrosDatosCensalesValidos(representante, 0, true); 
		
		mensajes = getValidador().getMensajes();
		return resultado;
	}

	@Override
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException
	{
		boolean resultado = getValidador().isDeclaracionValida(declaracion, moduloImpresion);
		
		mensajes = getValidador().getMensajes();
		return resultado;
	}

	@Override
	public Declaracion crearNuevaDeclaracion()
	{
		return ObjectUtils.nuevaDeclaracion();
	}

	@Override
	public Entidad crearNuevaEntidadDependiente()
	{
		// Dependent entities are always created with type DP.
		return ObjectUtils.nuevaEntidad(Entidad.TipoEntidad.DP);
	}

	@Override
	public Representante crearNuevoRepresentante()
	{
		return ObjectUtils.nuevoRepresentante();
	}

	@Override
	public boolean isNifValido(String nif)
	{
		// A null type is passed on, so the validator decides how a NIF with no entity type is
		// checked.
		return isNifValido(nif,null);
	}

	@Override
	public boolean isNifValido(String nif, Entidad.TipoEntidad tipoEntidad)
	{
		return getValidador().isNifValido(nif, tipoEntidad);
	}

	@Override
	public boolean isNifCifEntidadDominanteEnListaEntidadesDependientes(String nif, List<Entidad> lista) 
	{
		return getValidador().isNifCifEnListaEntidadesDependientes(nif, lista);
	}

	@Override
	public boolean isJustificanteValido(String justificante)
	{
		// The receipt is checked against this module's model code, "401".
		return getValidador().isJustificanteValido(justificante,getModelo());
	}

	@Override
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion)
	{
		// en este modelo no se usa
		return false;
	}

	@Override
	public boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion)
	{
		// en este modelo no se usa
		return false;
	}

	@Override
	public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion)
	{
		// Always false, so callers never see autoliquidacion data from this model.
		return false;
	}
	
	/**
	 * This and the other fraccionamiento setters and loaders below have empty bodies, so calling
	 * them has no effect.
	 */
	@Override
	public void mostrarFormularioFraccionamiento(boolean visible)
	{
	}

	@Override
	public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracionBase)
	{
	}

	@Override
	public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase)
	{
	}
	
	@Override
	public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion)
	{
	}
	
	@Override
	public void crearNuevoFormularioFraccionamiento(String modelo, ArrayList<Image> escudo)
	{
	}

	@Override
	public boolean isFraccionamientoSAFValido()
	{
		return false;
	}

	@Override
	public Fraccionamiento generaFraccionamientoSAF()
	{
		return null;
	}

	@Override
	public List<Mensaje> getMensajesFraccionamientoSAF()
	{
		// Returns null rather than an empty list, so callers must handle null.
		return null;
	}

	@Override
	public void seleccionaComponenteVisibleFraccionamiento(String seccion, String campo)
	{
	}

	@Override
	public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje mensaje)
	{
	}

	/**
	 * Devuelve el gestor de ficheros de trabajo
	 * @return el gestor de ficheros
	 */
	public GestorDeclaraciones getGestorDeclaraciones() 
	{
		// Holds the store created in the constructor unless setGestorDeclaraciones replaces it.
		// Every delegating method reads it through this getter.
		return gestorDeclaraciones;
	}

	/**
	 * Establece el gestor de ficheros de trabajo.
	 * 
	 * @param gestorFicheros
	 */
	public void setGestorDeclaraciones(GestorDeclaraciones gestorFicheros) 
	{
		gestorDeclaraciones = gestorFicheros;
	}

	/**
	 * Devuelve el importador.
	 * @return el importador.
	 */
	public Importador getImportador() 
	{
		return importador;
	}

	/**
	 * Establece el importador
	 * @param importador
	 */
	public void setImportador(Importador importador) 
	{
		// Replaces only this class's reference. The store built in the constructor still uses the
		// importer it was given.
		this.importador = importador;
	}

	/**
	 * Devuelve el validador.
	 * @return el validador.
	 */
	public Validador getValidador() 
	{
		return validador;
	}
	
	/**
	 * Establece el validador.
	 * @param validador
	 */
	public void setValidador(Validador validador) 
	{
		this.validador = validador;
	}

	/**
	 * Devuelve el impresor.
	 * @return el impresor.
	 */
	public Impresor getImpresor() 
	{
		return impresor;
	}
	
	/**
	 * Establece el impresor.
	 * @param impresor
	 */
	public void setImpresor(Impresor impresor) 
	{
		this.impresor = impresor;
	}

	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) 
	{
		// The import runs through the store, using the importer it received in the constructor.
		return getGestorDeclaraciones().importarDeclaraciones(ficherosAImportar,resumenes);
	}

	@Override
	public String getNombreDir(File f) 
	{
		return getGestorDeclaraciones().getNombreDir(f);
	}

	@Override
	public boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException 
	{
		// Delegates to the store, and any ModeloComunException it raises reaches the caller.
		return getGestorDeclaraciones().exportarDeclaraciones(origen,destino);
	}
}
