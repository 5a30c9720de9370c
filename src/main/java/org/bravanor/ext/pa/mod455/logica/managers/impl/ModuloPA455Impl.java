/*
 * Builds a facade for modelo 455 from five collaborators: a 455-specific item reader, a
 * calculation engine, a validator, a printer and a declaration store (gestor). The constructor
 * creates them in a fixed order, because the calculation engine needs the item reader and the
 * validator needs the calculation engine. Most public methods delegate to one of these
 * collaborators. After every validation call, the validator's messages are copied into the
 * inherited mensajes field, and presentation stores the printed bytes and telematic content in the
 * inherited impreso and dec fields. Model, exercise and version come from Configuracion constants,
 * and the fraccionamiento operations have empty bodies or fixed results.
 */
package org.bravanor.ext.pa.mod455.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.Configuracion;
import org.bravanor.ext.pa.mod455.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod455.logica.managers.Impresor;
import org.bravanor.ext.pa.mod455.logica.managers.LectorItems455;
import org.bravanor.ext.pa.mod455.logica.managers.ModuloPA455;
import org.bravanor.ext.pa.mod455.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod455.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

/**
 * Implements ModuloPA455 on top of ModuloPAComun, from which it takes getLectorItemsWrapper() and
 * the mensajes, impreso and dec fields it writes.
 */
public class ModuloPA455Impl extends ModuloPAComun implements ModuloPA455 
{

	/**
	 * Atributos
	 */
	private Validador validador = null;
	/**
	 * Every collaborator starts null and is assigned once by the constructor. The public setters
	 * can replace any of them later, but a replacement is not passed to the others; for example, a
	 * new CalculosModelo455 set afterwards is not given to the existing validator.
	 */
	private LectorItems455 lectorItems455 = null; 
	private CalculosModelo455 calculosModelo455 = null;
	private GestorDeclaraciones gestorDeclaraciones = null;
	private Impresor impresor = null;
	
	/**
	 * Constructor
	 */
	public ModuloPA455Impl(File directorioTrabajo) 
	{
		// Must run first, because iniciarCalculosModelo reads getLectorItems455(). The data
		// directory name comes from getModelo() and getEjercicio(), which return Configuracion
		// constants and so work before any field is set.
		setLectorItems455(new LectorItems455Impl(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio())));
		// The calculation engine must exist before iniciarValidador, which hands it to the
		// validator. The impresor and the gestor depend only on the item reader wrapper, so their
		// order does not matter.
		iniciarCalculosModelo();
		iniciarValidador();
		iniciarImpresor();
		iniciarGestorDeclaraciones(directorioTrabajo);
	}
	
	/**
	 * Gestiones para cargar el módulo de cálculos
	 */
	private void iniciarCalculosModelo() 
	{
		setCalculosModelo455( new CalculosModelo455() );
		// The engine receives both readers: the 455-specific one built in the constructor and the
		// shared wrapper from the superclass.
		getCalculosModelo455().setLectorItems455(getLectorItems455());
		getCalculosModelo455().setLectorItems(getLectorItemsWrapper());
	}

	/**
	 * Gestiones para cargar el módulo de validación
	 */
	private void iniciarValidador() 
	{
		ValidadorImpl validador = new ValidadorImpl();
		
		validador.setCalculosModelo(getCalculosModelo455());
		validador.setLectorItems(getLectorItemsWrapper());
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		validador.setTipoPeriodo(3);
		
		setValidador(validador);
	}
	
	/**
	 * Gestiones para cargar el módulo de declaraciones
	 */
	private void iniciarGestorDeclaraciones(File directorioTrabajo) 
	{
		GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
		gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());
		
		// With a null directory the gestor keeps its own default base directory; setDirBase can
		// still change it later.
		if ( null != directorioTrabajo )
		{
			gestorDeclaraciones.setDirBase(directorioTrabajo);
		}
		
		setGestorDeclaraciones(gestorDeclaraciones);
	}

	/**
	 * Gestiones para cargar el módulo de impresión
	 */
	private void iniciarImpresor() 
	{
		ImpresorImpl impresor = new ImpresorImpl();
		impresor.setLectorItems(getLectorItemsWrapper());
		setImpresor(impresor);
	}
	
	@Override
	public Declaracion crearNuevaDeclaracion()
	{
		return ObjectUtils.nuevaDeclaracion();
	}

	/**
	 * Recomputes derived totals in place on the given declaration. It assumes
	 * getDatosLiquidacion() and its three sections are non-null; otherwise a NullPointerException
	 * is thrown.
	 */
	@Override
	public void actualizarCalculosDeclaracion(Declaracion declaracion)
	{
		// Se actualizan los importes a ingresar para el régimen general y el simplificado
		// y el volumen total de operaciones relativas a productos específicos
		declaracion.getDatosLiquidacion().getDatosRegimenGeneral().setResultadoRegimenGeneral(
				getCalculosModelo455().getResultadoRegimenGeneral(declaracion.getDatosLiquidacion().getDatosRegimenGeneral()));
		
		// The simplified-regime total of accrued quotas is stored before the simplified result is
		// computed from the same section object. Any use of that total by
		// getResultadoRegimenSimplificado therefore sees the fresh value, and swapping these two
		// statements would risk a stale total.
		declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().setTotalCuotasDevengadasRegimenSimplificado(
				getCalculosModelo455().getTotalCuotaDevengadaRegimenSimplificado(declaracion.getDatosLiquidacion().getDatosRegimenSimplificado()));
		
		declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().setResultadoRegimenSimplificado(
				getCalculosModelo455().getResultadoRegimenSimplificado(declaracion.getDatosLiquidacion().getDatosRegimenSimplificado()));
		
		declaracion.getDatosLiquidacion().getOperacionesEjercicio().setTotalVolumenOperaciones(
				getCalculosModelo455().getTotalVolumenOperacionesEspecificas(declaracion.getDatosLiquidacion().getOperacionesEjercicio()));
	}
	
	/**
	 * With OPCION_BORRADOR it skips validation, prints, keeps the bytes in impreso and returns
	 * true without saving or touching dec. With OPCION_TELEMATICA it validates, prints, builds the
	 * telematic content, saves, then sets impreso and dec. Any other option validates, prints,
	 * saves and sets dec to null, clearing content left by an earlier call. If validation fails it
	 * returns false, leaving impreso and dec unchanged and the errors in mensajes.
	 */
	@Override
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException
	{
		// Salvo en la opción 1 (solo impresión) aplicamos las validaciones generales
		// En caso de que hubiera validaciones incorrectas entonces el documento no sería imprimible
		if ( (ModuloComun.OPCION_BORRADOR != opcionImpresion ) && !isDeclaracionValida(declaracion) )
		{
			return false;
		}
		
		// Establecemos a programa de ayuda para la generacion del documento
		estableceProcedenciaProgramaAyuda(declaracion);
		
		// Imprimimos el documento
		byte[] impreso = getImpresor().imprimir(declaracion, false, opcionImpresion);
		
		// Draft output is returned here before guardar, so a draft never overwrites the stored
		// declaration.
		if ( ModuloComun.OPCION_BORRADOR == opcionImpresion )
		{
			this.impreso = impreso;
			return true;
		}

		// En la opción 3 se genera primero el contenido telemático de la declaración
		String DEC = null;
		// The content is built before guardar, so an exception thrown here leaves the declaration
		// unsaved and impreso and dec unchanged.
		if ( ModuloComun.OPCION_TELEMATICA == opcionImpresion )
		{
			DEC = getGestorDeclaraciones().getContenidoTelematico(declaracion);
		}

		// Se guarda la declaración y establecemos DEC e impreso
		getGestorDeclaraciones().guardar(declaracion);
		// Both fields are assigned only after guardar returns, so a save that throws leaves their
		// previous values in place.
		this.impreso = impreso;
		dec = DEC;
		return true;
	}
	
	/**
	 * True returns the telematic content, the same call generaPresentacion uses; false returns the
	 * XML content. Neither path validates the declaration first.
	 */
	@Override
	public String generaXML(Declaracion declaracion, boolean tipo) throws ModeloComunException
	{
		// Si el tipo es true, lo pedido es un dec
		return tipo ? getGestorDeclaraciones().getContenidoTelematico(declaracion) : getGestorDeclaraciones().getContenidoXML(declaracion);
	}
	
	/**
	 * The boolean the validator returns is ignored; validity is decided only from its messages. A
	 * declaration whose messages GeneradorMensajes does not class as errors still counts as valid.
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException	
	{
		// Lanzamos las validaciones que se dan para la presentación
		getValidador().isDeclaracionValida(declaracion, false);

		// Almacenamos los mensajes generados por si se necesitasen recuperar
		mensajes = getValidador().getMensajes();
		
		// La declaración es válida si ninguno de los mensajes generados es un error
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	@Override
	public boolean isRepresentanteJuridicoValido(Representante representante, Declaracion declaracion) throws ModeloComunException
	{ 
		// The validator checks the representative in the legal-person representative section at
		// index 0, with the last argument fixed to true.
		boolean resultado = getValidador().isRepresentanteJuridicoValido(declaracion, representante, ConstantesSeccionesModelo.SECCION_REPRESENTANTE_PERSONA_JURIDICA, 0, true);

		// Almacenamos los mensajes generados por si se necesitasen recuperar
		mensajes = getValidador().getMensajes();		
		// mensajes now holds only this call's messages, replacing whatever an earlier validation
		// stored; the same holds after every validation method below.
		return resultado;
	}
	
	@Override
	public boolean isPosicionEstadisticaRegimenSimplificadoValida(PosicionEstadistica posicionEstadistica,
																Declaracion declaracion)	throws ModeloComunException 
	{
		// The declaration parameter is not used. The position is checked on its own at index 0
		// against the date parsed from Configuracion.FECHA_PERIODO on each call, with
		// LIMPIAR_MENSAJES as the last argument.
		boolean resultado = getValidador().isPosicionEstadisticaRegimenSimplificadoValida(posicionEstadistica,
																				   0,
																				   FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO),
																				   PAValidacionUtils.LIMPIAR_MENSAJES );

		// Almacenamos los mensajes generados por si se necesitasen recuperar
		mensajes = getValidador().getMensajes();		
		return resultado;
	}
	
	@Override
	public boolean isPosicionEstadisticaRegimenGeneralValida(PosicionEstadisticaRegimenGeneral posicionEstadistica,
														  	 Declaracion declaracion) throws ModeloComunException	
	{
		boolean resultado = getValidador().isPosicionEstadisticaRegimenGeneralValida(	posicionEstadistica,
																				      	0,
																				      	FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO),
																				      	PAValidacionUtils.LIMPIAR_MENSAJES); 
		// Almacenamos los mensajes generados por si se necesitasen recuperar
		mensajes = getValidador().getMensajes();		
		return resultado;
	}
	
	public boolean isPosicionEstadisticaRegimenGeneralUnica(PosicionEstadisticaRegimenGeneral posicionEstadistica,
															Declaracion declaracion) throws ModeloComunException 
	{
		// Unlike the validity checks, this compares the position with the declaration's
		// general-regime list. It also passes the negated LIMPIAR_MENSAJES flag, the opposite
		// setting from isPosicionEstadisticaRegimenGeneralValida.
		boolean resultado = getValidador().isPosicionEstadisticaRegimenGeneralUnica(posicionEstadistica,
				  declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getPosicionesEstadisticasRegimenGeneral(),
				  0,
				  FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO),
				  !PAValidacionUtils.LIMPIAR_MENSAJES);

		// Almacenamos los mensajes generados por si se necesitasen recuperar
		mensajes = getValidador().getMensajes();		
		return resultado;	
	}
	
	public boolean isPosicionEstadisticaRegimenSimplificadoUnica(PosicionEstadistica posicionEstadistica,
															     Declaracion declaracion) throws ModeloComunException 
	{
		// Runs the same uniqueness check against the simplified-regime list. The declaration must
		// have non-null liquidation data and a simplified section, or the list lookup throws a
		// NullPointerException.
		boolean resultado = getValidador().isPosicionEstadisticaRegimenSimplificadoUnica(posicionEstadistica,
				  declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getPosicionesEstadisticasRegimenSimplificado(),
				  0,
				  FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO),
				  !PAValidacionUtils.LIMPIAR_MENSAJES);
		
		// Almacenamos los mensajes generados por si se necesitasen recuperar
		mensajes = getValidador().getMensajes();		
		return resultado;	
	}

	@Override
	public boolean isNumeroRepresentantesJuridicosValido(int numeroRepresentantesJuridicos) 
	{
		// Count checks receive only the number, so the caller supplies what is counted. Each
		// passes true as its last argument and replaces mensajes.
		boolean resultado = getValidador().isNumeroRepresentantesJuridicosValido(numeroRepresentantesJuridicos,
				  	 																  ConstantesSeccionesModelo.SECCION_REPRESENTANTE_PERSONA_JURIDICA,
				  	 																  	  true);
		// Almacenamos los mensajes generados por si se necesitasen recuperar
		mensajes = getValidador().getMensajes();		
		return resultado;
	}

	@Override
	public boolean isNumeroPosicionesEstadisticasRegimenSimplificadoValido(int numeroPosicionesEstadisticas) 
	{
		boolean resultado = getValidador().isNumeroPosicionesEstadisticasRegimenSimplificadoValido(numeroPosicionesEstadisticas,
			  	 																  				       true);
		// Almacenamos los mensajes generados por si se necesitasen recuperar
		mensajes = getValidador().getMensajes();		
		return resultado;
	}

	@Override
	public boolean isNumeroPosicionesEstadisticasRegimenGeneralValido(int numeroPosicionesEstadisticas) 
	{
		boolean resultado = getValidador().isNumeroPosicionesEstadisticasRegimenGeneralValido(numeroPosicionesEstadisticas,
			  	 																  				       true);
		// Almacenamos los mensajes generados por si se necesitasen recuperar
		mensajes = getValidador().getMensajes();		
		return resultado;
	}
		

	/**
	 * Persistence calls from here to borrar forward to the gestor unchanged, so their results,
	 * exceptions and base directory all come from GestorDeclaraciones.
	 */
	@Override
	public Declaracion leer(String identificador) throws ModeloComunException 
	{
		return getGestorDeclaraciones().leer(identificador);
	}

	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException
	{
		return getGestorDeclaraciones().leerResumenes();
	}
	
	/**
	 * Leaves the position unchanged; this module adds no descriptions.
	 */
	@Override
	public void anadirDescripciones(PosicionEstadistica posicionEstadistica) throws ModeloComunException
	{
		return;
	}
	
	
	/**
	 * Does nothing here: the declaration passed in is not stored.
	 */
	@Override
	public void guardarDeclaracionClonada(Declaracion declaracion) throws ModeloComunException 
	{
		return;
	}
	
	@Override
	public boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException 
	{	
		return getGestorDeclaraciones().exportarDeclaraciones(origen, destino);
	}

	@Override
	public File getDirDeclaraciones() throws ModeloComunException 
	{
		return getGestorDeclaraciones().getDirDeclaraciones();
	}

	@Override
	public String getNombreDir(File f) 
	{
		return getGestorDeclaraciones().getNombreDir(f);
	}

	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) 
	{
		return getGestorDeclaraciones().importarDeclaraciones(ficherosAImportar, resumenes);
	}
	
	@Override
	public PosicionEstadistica crearNuevaPosicionEstadisticaRegimenSimplificado() 
	{
		return ObjectUtils.nuevaPosicionEstadisticaRegimenSimplificado();
	}	
	
	@Override
	public PosicionEstadisticaRegimenGeneral crearNuevaPosicionEstadisticaRegimenGeneral() 
	{
		return ObjectUtils.nuevaPosicionEstadisticaRegimenGeneral();
	}
	
 	@Override
	public File getDirBase() 
	{
		return getGestorDeclaraciones().getDirBase();
	}

	@Override
	public void setDirBase(File f) 
	{
		getGestorDeclaraciones().setDirBase(f);
	}
	
	/**
	 * Maps onto the gestor's eliminarDirectorioModeloEjercicioActual and returns its result.
	 */
	@Override
	public boolean eliminarDirectorioModelo() 
	{
		return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
	}
	
	@Override
	public void guardar(Object declaracion) throws ModeloComunException
	{
		// The cast means anything other than a Declaracion throws ClassCastException before the
		// gestor is reached.
		getGestorDeclaraciones().guardar((Declaracion)declaracion);
	}

	@Override
	public void borrar(String identificador) throws ModeloComunException
	{
		getGestorDeclaraciones().borrar(identificador);
	}

	@Override
	public boolean isNifValido(String nif) 
	{
		// Null is passed as the second argument of the validator call.
		return getValidador().isNifSegunTipoEntidadValido(nif, null);
	}

	@Override
	public boolean isJustificanteValido(String justificante) 
	{
		// The justificante is checked against this module's model value from Configuracion.
		return getValidador().isJustificanteValido(justificante, getModelo() );
	}
	
	@Override
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion) 
	{
		return getValidador().isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);
	}

	@Override
	public boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion) 
	{
		return getValidador().isTipoPresentacionSegunEntidadValida(nif, tipoPresentacion);
	}

	/**
	 * The fraccionamiento methods from here to getMensajesFraccionamientoSAF have empty bodies or
	 * fixed results.
	 */
	@Override
	public void crearNuevoFormularioFraccionamiento(String modelo,ArrayList<Image> escudo) {}

	@Override
	public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracionBase) {} 
	
	@Override
	public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion) {}

	@Override
	public void mostrarFormularioFraccionamiento(boolean visible) {}

	@Override
	public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase) {}

	@Override
	public void seleccionaComponenteVisibleFraccionamiento(String seccion,String campo) {}

	@Override
	public void cargarDatosFraccionamiento(boolean mostrarFormulario,Mensaje mensaje){}

	/**
	 * Always true, so a fraccionamiento check never blocks the caller.
	 */
	@Override
	public boolean isFraccionamientoSAFValido() 
	{
		return true;
	}

	@Override
	public Fraccionamiento generaFraccionamientoSAF() 
	{
		// Returns null, as does the next method, so callers must handle both a missing
		// fraccionamiento and a missing message list.
		return null;
	}

	@Override
	public List<Mensaje> getMensajesFraccionamientoSAF() 
	{
		return null;
	}

	@Override
	public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) 
	{
		// Follows the same cast rule as guardar: a DeclaracionBaseTributos that is not a
		// Declaracion throws ClassCastException.
		return ((Declaracion)declaracion).existenDatosAutoliquidacion();
	}

	@Override
	public String getModelo() 
	{
		return Configuracion.MODELO;
	}

	@Override
	public String getEjercicio() 
	{
		return Configuracion.EJERCICIO;
	}

	@Override
	public String getVersion() 
	{
		return Configuracion.VERSION;
	}

	@Override
	public String getPeriodo() 
	{
		// Returns a fixed period code that does not depend on Configuracion.
		return "0A";
	}

	public Validador getValidador() {
		return validador;
	}

	public void setValidador(Validador validador) {
		this.validador = validador;
	}

	public LectorItems455 getLectorItems455() {
		return lectorItems455;
	}

	public void setLectorItems455(LectorItems455 lectorItems455) {
		this.lectorItems455 = lectorItems455;
	}
	 
	public CalculosModelo455 getCalculosModelo455() {
		return calculosModelo455;
	}

	public void setCalculosModelo455(CalculosModelo455 calculosModelo455) {
		this.calculosModelo455 = calculosModelo455;
	}

	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
		this.gestorDeclaraciones = gestorDeclaraciones;
	}

	public Impresor getImpresor() {
		return impresor;
	}

	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
	}

	/**
	 * Passes the given position to the calculation engine; nothing is returned.
	 */
	public void IntroduceCerosModulosSinUnidad(PosicionEstadistica posicionEstadistica) {
		getCalculosModelo455().IntroduceCerosModulosSinUnidad(posicionEstadistica);
		
	}

	public Representante crearNuevoRepresentante(String tipoRepresentacion) {
		// Sets the requested representation type on the representative obtained from ObjectUtils
		// before returning it.
		Representante representante = ObjectUtils.nuevoRepresentante();
		representante.setTipoRepresentacion(tipoRepresentacion);
		return representante;
	}

}
