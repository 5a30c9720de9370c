/*
 * Wires the 420-specific managers (item reader, calculations, validator, printer, declaration
 * manager and SAF control) around the item wrapper from getLectorItemsWrapper() in the
 * constructor, then forwards most requests to one of them. Validation joins the validator's
 * messages with those of the SAF fractioning control when the payment form is fractioned.
 * generaPresentacion validates (except for drafts), prints, saves non-draft declarations and keeps
 * the printed bytes and telematic content in the impreso and dec fields for later reads. The SAF
 * control is created lazily and may be replaced through setControlModeloSAF.
 */
package org.bravanor.ext.pa.mod420.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.controlSAF.ControlModelo420SAF;
import org.bravanor.ext.pa.mod420.logica.Configuracion;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod420.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod420.logica.managers.Impresor;
import org.bravanor.ext.pa.mod420.logica.managers.LectorItems420;
import org.bravanor.ext.pa.mod420.logica.managers.ModuloPA420;
import org.bravanor.ext.pa.mod420.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod420.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Implementación del manager principal del 420 para el programa de ayuda.
 * Las referencias a otros managers específicos del 420, tales como {@link LectorItems420} {@link Validador}
 * {@link CalculosModelo420} {@link GestorDeclaraciones} y {@link Impresor} se crearán en el constructor.
 * Algunos atributos volátiles, como el contenido del impreso o la declaración en formato telemático, 
 * se almacenan en el manager correspondiente a la presentación consultada.
 * 
 */
public class ModuloPA420Impl extends ModuloPAComun implements ModuloPA420{
	
	//atributos
	/** aspecto lógico para la validación de la declaración */
	private Validador validador=null;
	/** aspecto lógico para el manejo de items */
	private LectorItems420 lectorItems420=null;
	/** aspecto lógico para el calculo correspondiente al 420 */
	private CalculosModelo420 calculosModelo420=null;
	/** aspecto lógico para la gestión de declaraciones */
	private GestorDeclaraciones gestorDeclaraciones=null;
	/** aspecto lógico para la impresión en pdf de la declaración*/
	private Impresor impresor=null;
	/**
	 * Stays null until getControlSAF() first runs or setControlModeloSAF is called, so the rest of
	 * the class reaches it through getControlSAF() rather than the field.
	 */
	private ControlModelo420SAF controlSAF = null;
	
	/**
	 * Método constructor.
	 * Se inicializan todos los atributos.
	 */
	public ModuloPA420Impl(File directorioTrabajo){
		super();
		//inicializamos el manager para obtener el contenido de los items correspondientes al 420
		setLectorItems420(new LectorItems420Impl(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio())));
		//inicializamos el manager con los calculos del 420
		CalculosModelo420 calculos=new CalculosModelo420();
		// The same calculator instance is later handed to the validator, so validation uses the
		// same calculator and item wrapper that this module exposes through
		// getCalculosModelo420().
		calculos.setLectorItems(getLectorItemsWrapper());
		setCalculosModelo420(calculos);
		//inicializamos el manager que se encarga de la validación
		ValidadorImpl validador=new ValidadorImpl();
		// The validator, printer, declaration manager and SAF control below all receive the same
		// wrapper object, so they read items from one source.
		validador.setLectorItems(getLectorItemsWrapper());
		validador.setCalculosModelo(calculos);
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		validador.setTipoPeriodo(2);
		setValidador(validador);
		//inicializamos el manager que se encarga de la impresión del 420
		ImpresorImpl impresor=new ImpresorImpl();
		impresor.setLectorItems(getLectorItemsWrapper());
		setImpresor(impresor);
		//inicializamos el manager para la gestión de declaraciones del 420 (no el de recursos)
		GestorDeclaracionesImpl gestorFicheros=new GestorDeclaracionesImpl();
		gestorFicheros.setLectorItems(getLectorItemsWrapper());		
		// With a null directory the declaration manager keeps its own default base directory,
		// because setDirBase is skipped.
		if(directorioTrabajo!=null) {
			gestorFicheros.setDirBase(directorioTrabajo);
		}
		setGestorDeclaraciones(gestorFicheros);		
		getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
	}
	
	@Override
	public String getModelo(){
		return Configuracion.MODELO;
	}
	
	@Override
	public String getEjercicio(){
		return Configuracion.EJERCICIO;
	}
	
	@Override
	public String getVersion(){
		return Configuracion.VERSION;
	}
	
	@Override
	public File getDirBase() {
		// The base directory is held only by the declaration manager, so the constructor argument
		// and later setDirBase calls change the same value.
		return getGestorDeclaraciones().getDirBase();
	}

	@Override
	public void setDirBase(File f) {
		getGestorDeclaraciones().setDirBase(f);
	}
	
	@Override
	public boolean eliminarDirectorioModelo() {
		return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
	}

	@Override
	public boolean isNifValido(String nif){
		return getValidador().isNifSegunTipoEntidadValido(nif,null);
	}

	@Override
	public boolean isJustificanteValido(String justificante) {
		return getValidador().isJustificanteValido(justificante, getModelo());
	}
	
	@Override
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion) {
		return getValidador().isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);
	}
	
	@Override
	public boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion) {
		// The result is inverted: presentation is allowed only when the NIF does not match the
		// entity types in LISTA_ENTIDADES_PT_OBLIGATORIA; tipoPresentacion is not consulted.
		return !getValidador().isNifSegunTipoEntidadValido(nif, Configuracion.LISTA_ENTIDADES_PT_OBLIGATORIA);
	}

	@Override
	public boolean isDeclaracionValida(Declaracion declaracion)throws ModeloComunException{		
		// The value returned is the validator's own result, made false when the SAF form is not
		// valid; its errors are added to mensajes below.
		boolean resultado=getValidador().isDeclaracionValida(declaracion);
		// mensajes is replaced with the validator's list on each call, so messages from an earlier
		// validation are not carried over.
		mensajes=getValidador().getMensajes();
		// SAF checks run only when the validator reported no errors and the payment form equals
		// FORMA_PAGO_FRACCIONADO; for example, a valid declaration paid in instalments with an
		// invalid SAF form returns false with the SAF messages added to the validator's list.
		if(!GeneradorMensajes.contieneErrores(mensajes) && PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())) {
			if(!isFraccionamientoSAFValido()) {
				List<Mensaje> mensajesSAF=getMensajesFraccionamientoSAF();
				// getMensajesFraccionamientoSAF returns null when the SAF control throws, and then
				// nothing is appended, although the result is still false.
				if(mensajesSAF!=null) {
					mensajes.addAll(mensajesSAF);
				}
				resultado=false;
			}
		}
		return resultado;
	}

	@Override
	public void guardar(Object declaracion) throws ModeloComunException {
		((Declaracion)declaracion).setFraccionamiento(getControlSAF().getFraccionamientoSAF());
		getGestorDeclaraciones().guardar((Declaracion)declaracion);		
	}

	@Override
	public Declaracion leer(String identificador) throws ModeloComunException{
		return getGestorDeclaraciones().leer(identificador);
	}
	
	@Override
	public List<DeclaracionResumida> leerResumenes()throws ModeloComunException{		
		return getGestorDeclaraciones().leerResumenes();
	}

	@Override
	public void borrar(String identificador) throws ModeloComunException{
		getGestorDeclaraciones().borrar(identificador);
	}
	
	@Override
	public boolean generaPresentacion(Declaracion declaracion,int opcionImpresion) throws ModeloComunException{
		// Drafts skip validation entirely, so a draft can be printed from data that would fail
		// validation.
		if(ModuloComun.OPCION_BORRADOR!=opcionImpresion) {
			if(!isDeclaracionValida(declaracion)) return false;
		}
		// The origin is marked before printing and saving so both see it.
		estableceProcedenciaProgramaAyuda(declaracion);
		byte[] impreso=getImpresor().imprimir(declaracion,false,opcionImpresion);

		// A draft is neither saved nor given telematic content, and dec keeps whatever an earlier
		// call left in it.
		if(ModuloComun.OPCION_BORRADOR==opcionImpresion){
			this.impreso=impreso;
			return true;
		}
		// Stays null for non-draft options other than OPCION_TELEMATICA, so dec is cleared for
		// them.
		String DEC=null;
		if(ModuloComun.OPCION_TELEMATICA==opcionImpresion) {
			DEC=getGestorDeclaraciones().getContenidoTelematico(declaracion);			
		}
		// The fields are assigned only after the save returns; if it throws, impreso and dec keep
		// their previous values.
		getGestorDeclaraciones().guardar(declaracion);
		
		this.impreso=impreso;
		this.dec=DEC;
		return true;
	}

	@Override
	public String generaXML(Declaracion declaracion,boolean telematico) throws ModeloComunException{		
		// telematico selects the telematic format; otherwise the plain XML content of the
		// declaration is produced.
		return telematico?getGestorDeclaraciones().getContenidoTelematico(declaracion):getGestorDeclaraciones().getContenidoXML(declaracion);
	}

	@Override
	public void anadirDescripciones(Declaracion declaracion)throws ModeloComunException{
		getImpresor().anadirDescripciones(declaracion);
	}
	
	@Override
	public void guardarDeclaracionClonada(Declaracion declaracion) throws ModeloComunException{
		//sin implementación en este modelo
	}
	
	
	@Override
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}
	
	@Override
	public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) {
		return ((Declaracion)declaracion).existenDatosAutoliquidacion();
	}
	
	/**
	 * Sin efecto en este modelo.
	 * @deprecated
	 */
	@Override
	@Deprecated
	public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion) {
	}

	@Deprecated
	@Override
	public void crearNuevoFormularioFraccionamiento(String variante,ArrayList<Image> imagenes) {
	}
	
	@Override
	public boolean isFraccionamientoSAFValido() {
		// Any ModeloComunException is reported as an invalid form, so callers cannot tell a
		// failure apart from a form that fails its checks.
		try {
			return getControlSAF().isFraccionamientoValido();
		} catch (ModeloComunException e) {
			return false;			
		}
	}

	@Override
	public Fraccionamiento generaFraccionamientoSAF() {
		try {
			// Returns null when the SAF control throws.
			return getControlSAF().getFraccionamientoSAF();
		} catch (ModeloComunException e) {
			return null;			
		}
	}	

	@Override
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		try {
			return getControlSAF().getMensajesSAF();
		} catch (ModeloComunException e) {
			return null;
		}
	}


	@Deprecated
	@Override
	public void seleccionaComponenteVisibleFraccionamiento(String campoTabla, String variante){
	}
	
	/**
	 * Sin efecto en este modelo.
	 * @param visible 
	 * @deprecated
	 */
	@Override
	@Deprecated
	public void mostrarFormularioFraccionamiento(boolean visible) {
	}

	/**
	 * Sin efecto en este modelo.
	 * @param declaracionBase declaración de la que se cargaría la solicitud
	 * @deprecated
	 */
	@Deprecated
	@Override
	public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracionBase) {
	}
	
	/**
	 * Sin efecto en este modelo.
	 * @param declaracionBase declaración a la que se asignaría el fraccionamiento
	 * @deprecated
	 */
	@Override
	@Deprecated
	public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase) {
	}
	
	@Override
	public List<Item> leerFormasDePago(String bloque,String modelo) {
		// If reading the block fails, the stack trace is printed and the list stays null, and that
		// null is what the telematic filter or the caller receives.
		List<Item> formasPago = null;
		try {
			formasPago = leerItems(bloque);
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}
		// For models that allow only telematic presentation, the list is narrowed by
		// PAModuloUtils.getFormasPagoTelematico.
		if(PAModuloUtils.isModeloSoloPresentacionTelematica(modelo)) {
			formasPago=PAModuloUtils.getFormasPagoTelematico(formasPago);
		}
		return formasPago;
	}
	
	@Override
	public void actualizarCuotaDevengada(BaseCuota baseCuota){
		getCalculosModelo420().establecerCuota(baseCuota);
	}
	
	@Override
	public void actualizarCalculosDeclaracion(Declaracion declaracion) {
		// Order matters: the accrued and deductible totals are stored first, and
		// calcularDiferencia and calcularResultado then receive the declaration with those totals
		// already set, followed by the difference once it is stored.
		declaracion.getIgicDevengado().setTotalCuotasDevengadas(getCalculosModelo420().getTotalCuotasDevengadas(declaracion.getIgicDevengado()));
		declaracion.getIgicDeducible().setTotalCuotasDeducibles(getCalculosModelo420().getTotalCuotasDeduciblesCalculadas(declaracion.getIgicDeducible()));
		declaracion.getLiquidacion().setDiferencia(getCalculosModelo420().calcularDiferencia(declaracion));
		declaracion.setResultadoAutoliquidacion(getCalculosModelo420().calcularResultado(declaracion));
	}

	@Override
	public boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException {
		return getGestorDeclaraciones().exportarDeclaraciones(dirOrigen, dirDestino);
	}

	@Override
	public File getDirDeclaraciones() throws ModeloComunException {
		return getGestorDeclaraciones().getDirDeclaraciones();
	}
	
	@Override
	public String getNombreDir(File dirBase) {
		return getGestorDeclaraciones().getNombreDir(dirBase);
	}
	
	@Override
	public ArrayList<String> importarDeclaraciones(File[] dirFicheros, List<DeclaracionResumida> resumenes) {
		return getGestorDeclaraciones().importarDeclaraciones(dirFicheros, resumenes);
	}
	
	///////////////////
	//setters&getters//
	///////////////////
	public LectorItems420 getLectorItems420() {
		return lectorItems420;
	}
	public void setLectorItems420(LectorItems420 lectorItems420) {
		this.lectorItems420 = lectorItems420;
	}	
	public Validador getValidador() {
		return validador;
	}
	public void setValidador(Validador validador) {
		this.validador = validador;
	}
	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}
	public void setGestorDeclaraciones(GestorDeclaraciones gestorFicheros) {
		this.gestorDeclaraciones = gestorFicheros;
	}
	public CalculosModelo420 getCalculosModelo420() {
		return calculosModelo420;
	}
	public void setCalculosModelo420(CalculosModelo420 calculosModelo420) {
		this.calculosModelo420 = calculosModelo420;
	}
	public Impresor getImpresor() {
		return impresor;
	}
	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
	}

	@Override
	public byte[] getImpreso() {
		// Holds the bytes stored by the last generaPresentacion call that reached an assignment.
		return this.impreso;
	}	

	@Override
	public void cargarDatosFraccionamiento(boolean esNivelRecaudacion,Mensaje mensaje) {
		try {
			// Failures are only printed; the caller gets no signal that the fractioning data was
			// not loaded.
			getControlSAF().cargarDatosFraccionamiento(esNivelRecaudacion,mensaje);
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
	}

	public ControlModelo420SAF getControlSAF() {
		if(this.controlSAF==null) {
			// Created on first use; a control built here has no item wrapper until one is set, as
			// the constructor does.
			this.controlSAF=new ControlModelo420SAF();
		}
		return controlSAF;
	}

	public void setControlModeloSAF(ControlModelo420SAF controlModelo420SAF) {
		// The replacement is used as given; unlike the constructor path, no item wrapper is set on
		// it here.
		this.controlSAF=controlModelo420SAF;
	}
}
