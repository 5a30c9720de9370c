/*
 * Serves as the entry point for model 451: the constructor builds an item reader, a calculator, a
 * validator, a printer and a declaration store, and most methods then delegate to one of them. The
 * validator, reader and printer all get the same item wrapper from the superclass, and the
 * validator gets the same calculator instance held here. A typical flow is
 * actualizarCalculosDeclaracion to refresh the stored total, then isDeclaracionValida to fill
 * mensajes, then generaPresentacion to print and, except for drafts, save. Results are left in the
 * inherited fields mensajes, impreso and dec for callers to read afterwards. Fraccionamiento,
 * payment-form and NIF hooks do nothing or return fixed values.
 */
package org.bravanor.ext.pa.mod451.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.Bindings451;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod451.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod451.logica.managers.Impresor;
import org.bravanor.ext.pa.mod451.logica.managers.LectorItems451;
import org.bravanor.ext.pa.mod451.logica.managers.ModuloPA451;
import org.bravanor.ext.pa.mod451.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod451.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod451.logica.Configuracion;

public class ModuloPA451Impl 
	extends ModuloPAComun 
	implements ModuloPA451 {

	/**
	 * Collaborators are set once in the constructor through their setters and never recreated
	 * here, so replacing one through a setter affects every later call that delegates to it.
	 */
	private Validador validador = null;
	private LectorItems451 lectorItems451 = null;
	
	private CalculosModelo451 calculosModelo451 = null;
	private GestorDeclaraciones gestorDeclaraciones = null;

	/**
	 * Created by getBindings on first use and reused after that.
	 */
	private Bindings451 bindings = null;
	
	private Impresor impresor=null;

	/**
	 * getModelo, getEjercicio and getVersion are read while the object is still being built; this
	 * works because their overrides return static Configuracion constants and read no instance
	 * field. A null directorioTrabajo leaves the store with its own default base directory.
	 */
	public ModuloPA451Impl(File directorioTrabajo) {
		LectorItems451Impl lectoritems451impl = 
				new LectorItems451Impl(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio()));
		lectoritems451impl.setLectorItems(getLectorItemsWrapper());
		setLectorItems451(lectoritems451impl);
		
		// Must exist before the validator is built, because the validator is handed this same
		// instance through getCalculosModelo451 and ValidadorImpl later casts it back to
		// CalculosModelo451.
		setCalculosModelo451(new CalculosModelo451());
		
		ValidadorImpl validadorImpl = new ValidadorImpl();
		validadorImpl.setCalculosModelo(getCalculosModelo451());
		validadorImpl.setLectorItems(getLectorItemsWrapper());
		validadorImpl.setModelo(getModelo());
		validadorImpl.setEjercicio(getEjercicio());
		validadorImpl.setVersion(getVersion());
		setValidador(validadorImpl);

		
		ImpresorImpl impresorImpl = new ImpresorImpl();
		impresorImpl.setLectorItems(getLectorItemsWrapper());
		setImpresor(impresorImpl);
		
		GestorDeclaracionesImpl gestorDeclaracionesImpl = new GestorDeclaracionesImpl();
		if(directorioTrabajo!=null){
			gestorDeclaracionesImpl.setDirBase(directorioTrabajo);
		}
		setGestorDeclaraciones(gestorDeclaracionesImpl);
		
	}
	
	@Override
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}


	/**
	 * Recomputes totalDevolver from the positions and stores it on the declaration.
	 * ValidadorImpl.isDevolucionValido compares this stored total with importeDevolucion, so call
	 * this after editing positions and before validating, or a stale total is compared.
	 */
	@Override
	public void actualizarCalculosDeclaracion(Declaracion declaracion) {
		
		declaracion.setTotalDevolver(getCalculosModelo451().getTotalDevolver(declaracion.getPosicionesEstadisticas()));
		
	}

	
	/**
	 * Returns false only when a non-draft declaration fails validation, leaving the validator's
	 * messages in mensajes. For OPCION_BORRADOR it prints without validating or saving and returns
	 * true. Any other option validates, prints, saves, and stores the printed bytes in impreso and
	 * the telematic content in dec; dec stays null unless the option is OPCION_TELEMATICA.
	 */
	@Override
	public boolean generaPresentacion(
							Declaracion declaracion,
							int opcionImpresion)
			throws ModeloComunException {
		// 1: borrador (no se valida ni se guarda); 3: además se genera el contenido telemático
		if (ModuloComun.OPCION_BORRADOR!=opcionImpresion && !isDeclaracionValida(declaracion))
			return false;

		
		// Marks the declaration's origin first, so the mark is already set when the declaration is
		// printed and later saved.
		estableceProcedenciaProgramaAyuda(declaracion);
		byte[] impreso = getImpresor().imprimir(declaracion,false,opcionImpresion);

		
		if (ModuloComun.OPCION_BORRADOR==opcionImpresion) {
			this.impreso = impreso;
			return true;
		} else {
			String DEC = null;
			if (ModuloComun.OPCION_TELEMATICA==opcionImpresion) {
				DEC = getGestorDeclaraciones().getContenidoTelematico(declaracion);
			}
			// Saving comes after the telematic content is built, so an exception from
			// getContenidoTelematico stops the method before anything is written.
			getGestorDeclaraciones().guardar(declaracion);
				
			this.impreso=impreso;
			this.dec=DEC;
		}
		
		return true;
	}
	
	/**
	 * tipo true selects the telematic format and false the plain XML; the declaration store
	 * produces both.
	 */
	@Override
	public String generaXML(Declaracion declaracion,boolean tipo) throws ModeloComunException {
		if(tipo)
			return getGestorDeclaraciones().getContenidoTelematico(declaracion);
		else
			return getGestorDeclaraciones().getContenidoXML(declaracion);
	}


	/**
	 * The validator's own boolean is ignored: the result is recomputed from its message list, so
	 * an error message from any stage makes this false. moduloImpresion is passed as false.
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) 
			throws ModeloComunException {
		getValidador().isDeclaracionValida(declaracion, false);
		mensajes=getValidador().getMensajes();
		return (! GeneradorMensajes.contieneErrores(mensajes));
	}
	

	@Override
	public boolean isPosicionEstadisticaValida(
			List<PosicionEstadisticaRegimenGeneral> listaPosicionesEstadisticas,
			PosicionEstadisticaRegimenGeneral posicionEstadistica,
			PosicionEstadisticaRegimenGeneral posicionEstadisticaTabla) {
		
		// numeroPosicion is 0 here, unlike the 1-based numbers used when a whole declaration is
		// validated. posicionEstadisticaTabla is the row instance that the repeat search skips.
		// Messages are copied even when the result is true, so the caller also sees warnings.
		boolean resultado = getValidador().isPosicionEstadisticaValida(listaPosicionesEstadisticas, posicionEstadistica, posicionEstadisticaTabla, 0, PAValidacionUtils.LIMPIAR_MENSAJES);
		
		mensajes=getValidador().getMensajes();
		
		return resultado;
	}
	
	
	
	@Override
	public List<Item> leerPosicionesEstadisticas() throws ModeloComunException {
		return getLectorItems451().leerPosicionesEstadisticas();
	}

	@Override
	public void IntroduceCerosModulosSinUnidad(
			PosicionEstadisticaRegimenGeneral posicionEstadistica) {
			//No hacemos nada
	}

	@Override
	public String getUltimoPeriodo() {
		return null; //Se deja en blanco en este caso
	}
	
	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		return getGestorDeclaraciones().leer(identificador);
	}
	

	@Override
	public List<Item> leerFormasDePago(String item, String modelo) {
		return null;
	}
	
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		return getGestorDeclaraciones().leerResumenes();
	}
	
	@Override
	public void guardarDeclaracionClonada(Declaracion declaracion)
			throws ModeloComunException {
		//No se hace nada
	}

	@Override
	public boolean exportarDeclaraciones(File origen,File destino) throws ModeloComunException {
		return getGestorDeclaraciones().exportarDeclaraciones(origen,destino);
	}
	
	@Override
	public File getDirDeclaraciones()throws ModeloComunException{
		return getGestorDeclaraciones().getDirDeclaraciones();
	}
	
	@Override
	public void setDirBase(File f){
		getGestorDeclaraciones().setDirBase(f);
	}

	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
		return getGestorDeclaraciones().importarDeclaraciones(ficherosAImportar,resumenes);
	}

	@Override
	public PosicionEstadisticaRegimenGeneral crearNuevaPosicionEstadistica(){
		return ObjectUtils.nuevaPosicionEstadistica();
	}
	
	@Override
	public File getDirBase(){
		return getGestorDeclaraciones().getDirBase();
	}

	@Override
	public boolean eliminarDirectorioModelo() {
		return false;
	}


	/**
	 * The cast throws ClassCastException for anything that is not a Declaracion.
	 */
	@Override
	public void guardar(Object declaracion) throws ModeloComunException {
		getGestorDeclaraciones().guardar((Declaracion)declaracion);
	}

	public Bindings451 getBindings() {
		if (bindings == null) {
			bindings = new Bindings451(getModuloPA());
		}
		return bindings;
	}
	
	@Override
	public void borrar(String identificador) throws ModeloComunException {
		getGestorDeclaraciones().borrar(identificador);
	}
	
	/**
	 * Every NIF is reported as invalid, and both tipoPresentacion checks below likewise return
	 * false for every input.
	 */
	@Override
	public boolean isNifValido(String nif) {
		return false;
	}

	/**
	 * Checks the justificante against this module's fixed model code from Configuracion.
	 */
	@Override
	public boolean isJustificanteValido(String justificante) {
		return getValidador().isJustificanteValido(justificante, this.getModelo());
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
	public void crearNuevoFormularioFraccionamiento(String modelo, ArrayList<Image> escudo) {
		//No se hace nada
	}
	
	@Override
	public void cargarSolicitudAplazamientoFraccionamiento(
		DeclaracionBaseTributos declaracionBase) {
		//No se hace nada
	}
	
	@Override
	public void actualizarSolicitudAplazamientoFraccionamiento(
		DeclaracionBaseTributos declaracion) {
		//No se hace nada
	}
		
	@Override
	public void mostrarFormularioFraccionamiento(boolean visible) {
		//No se hace nada
	}

	@Override
	public void establecerFraccionamiento(
		DeclaracionBaseTributos declaracionBase) {
		//No se hace nada
	}

	@Override
	public void seleccionaComponenteVisibleFraccionamiento(String seccion,
		String campo) {
		//No se hace nada
	}
	
	@Override
	public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje mensaje) {
		//No se hace nada
	}

	@Override
	public boolean isFraccionamientoSAFValido() {
		return false; //no usado en este modelo
	}

	@Override
	public Fraccionamiento generaFraccionamientoSAF() {
		return null; //no usado en este modelo
	}
	
	@Override
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		return null; //no usado en este modelo
	}
	
	@Override
	public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) {
		return false;
	}
	
	/**
	 * Fixed values from Configuracion; the constructor also uses them to configure the reader and
	 * the validator.
	 */
	@Override
	public String getModelo(){
		return Configuracion.MODELO;
	}

	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}
	
	@Override
	public String getVersion(){
		return Configuracion.VERSION;
	}

	public LectorItems451 getLectorItems451() {
		return lectorItems451;
	}

	public void setLectorItems451(LectorItems451 lectorItems451) {
		this.lectorItems451 = lectorItems451;
	}

	public void setCalculosModelo451(CalculosModelo451 calculosModelo451) {
		this.calculosModelo451 = calculosModelo451;
	}

	public CalculosModelo451 getCalculosModelo451() {
		return calculosModelo451;
	}

	public void setValidador(Validador validador) {
		this.validador = validador;
	}

	public Validador getValidador() {
		return validador;
	}
	
	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(GestorDeclaraciones gestorFicheros) {
		this.gestorDeclaraciones = gestorFicheros;
	}
	
	@Override
	public String getNombreDir(File f) {
		return getGestorDeclaraciones().getNombreDir(f);
	}

	/**
	 * Returns this instance; getBindings passes it to Bindings451.
	 */
	public ModuloPA451Impl getModuloPA() {
		return this;
	}
	
	/**
	 * Bytes stored by the last generaPresentacion call that reached the printing step.
	 */
	@Override
	public byte[] getImpreso(){
		return impreso;
	}

	
	public Impresor getImpresor() {
		return impresor;
	}
	
	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
	}
		
}
