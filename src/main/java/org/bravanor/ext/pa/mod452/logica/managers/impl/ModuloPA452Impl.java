/*
 * Presents model 452 to the user interface as one ModuloPA object, handing each request to a
 * validator, a printer, a declaration manager or the 452 item reader. The constructor wires these
 * in a fixed order. The item reader comes first because the validator receives it; the validator,
 * printer and declaration manager follow, each given the inherited items wrapper. Validation and
 * printing results are kept in the inherited fields mensajes, impreso and dec rather than
 * returned. Model, exercise and version come from Configuracion constants, which is why they can
 * already be read inside the constructor.
 */
package org.bravanor.ext.pa.mod452.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.mod452.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod452.logica.managers.Impresor;
import org.bravanor.ext.pa.mod452.logica.managers.LectorItems452;
import org.bravanor.ext.pa.mod452.logica.managers.ModuloPA452;
import org.bravanor.ext.pa.mod452.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod452.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod452.logica.Configuracion;

/**
 * Esta clase implementa el modulo PA para el modelo 452. Esta clase se encarga de integrar los diferentes gestores de
 * logica del modelo concreto en una interfaz que oculte a la capa de interfaz de usuario cual es
 * el modelo con el que se esta trabajando.
 */
public class ModuloPA452Impl extends ModuloPAComun implements
		ModuloPA452 {

	/** Instancia del validador. */
	private Validador validador = null;
	/** Instancia del lector de items del modelo. */
	private LectorItems452Impl lectorItems452Impl = null;
	/** Instancia del gestor de declaraciones. */
	private GestorDeclaraciones gestorDeclaraciones = null;
	/** Instancia del impresor. */
	private Impresor impresor = null;

	/**
	 * directorioTrabajo may be null, in which case the declaration manager keeps whatever base
	 * directory it sets itself. getModelo and getEjercicio only return constants, so they give
	 * their final values even this early in construction.
	 */
	public ModuloPA452Impl(File directorioTrabajo) {
		super();
		this.setLectorItems452Impl(new LectorItems452Impl(PAUtils.getNombreDirectorioDatos(this.getModelo(), this.getEjercicio())));
		// Links the 452 reader to the common items wrapper, which its description lookups depend
		// on.
		this.getLectorItems452Impl().setLectorItems(getLectorItemsWrapper());
		// Must follow the reader setup, because iniciarValidador passes this.lectorItems452Impl,
		// which would still be null if the order were swapped.
		this.iniciarValidador();
		this.iniciarImpresor();
		this.iniciarGestorDeclaraciones(directorioTrabajo);
	}

	/**
	 * Inicia el validador del M452.
	 */
	private void iniciarValidador() {
		ValidadorImpl validador = new ValidadorImpl();
		validador.setLectorItems(getLectorItemsWrapper());
		validador.setLectorItems452(this.lectorItems452Impl);
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		validador.setTipoPeriodo(3);
		setValidador(validador);
	}

	/**
	 * Inicia el gestor de declaraciones.
	 * 
	 * @param directorioTrabajo
	 *            Directorio de trabajo.
	 */
	private void iniciarGestorDeclaraciones(File directorioTrabajo) {
		GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
		gestorDeclaraciones.setLectorItems(this.getLectorItemsWrapper());
		// Only an explicit directory is applied; null leaves the manager's own setting untouched.
		if (directorioTrabajo != null) {
			gestorDeclaraciones.setDirBase(directorioTrabajo);
		}
		setGestorDeclaraciones(gestorDeclaraciones);
	}

	/**
	 * Inicia el impresor.
	 */
	private void iniciarImpresor() {
		ImpresorImpl impresor = new ImpresorImpl();
		impresor.setLectorItems(getLectorItemsWrapper());
		setImpresor(impresor);
	}

	/*
	 * METODOS DE LA INTERFAZ DE LA CLASE ModuloPA
	 */

	/** {@inheritDoc} */
	@Override
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}

	/** {@inheritDoc} */
	@Override
	public void actualizarCalculosDeclaracion(Declaracion declaracion) {

	}

	/** {@inheritDoc} */
	@Override
	public boolean generaPresentacion(Declaracion declaracion,
			int opcionImpresion) throws ModeloComunException {

		// Draft printing skips validation. Any other option must first pass isDeclaracionValida. A
		// failure returns false with nothing printed or saved, although mensajes has already been
		// updated.
		if (ModuloComun.OPCION_BORRADOR != opcionImpresion) {
			if (!isDeclaracionValida(declaracion)) {
				return false;
			}
		}

		// Runs before both imprimir and guardar, so the printed bytes and the saved declaration
		// both reflect this step.
		this.estableceProcedenciaProgramaAyuda(declaracion);
		
		byte[] impreso = this.getImpresor().imprimir(declaracion, false,
				opcionImpresion);

		// Drafts stop here. The bytes are kept, but the declaration is not saved and dec keeps its
		// previous value.
		if (ModuloComun.OPCION_BORRADOR == opcionImpresion) {
			this.impreso= impreso;
			return true;
		}

		String DEC = null;
		// Only the telematic option produces content; any other non-draft option leaves DEC null,
		// and that null is stored in dec below.
		if (ModuloComun.OPCION_TELEMATICA == opcionImpresion) {
			DEC = this.getGestorDeclaraciones().getContenidoTelematico(
					declaracion);
		}

		// guardamos automaticamente la declaracion
		this.getGestorDeclaraciones().guardar(declaracion);

		// The fields are updated only after guardar returns, so a ModeloComunException from saving
		// leaves the previous impreso and dec in place.
		this.impreso = impreso;
		this.dec = DEC;
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public String generaXML(Declaracion declaracion, boolean tipo)
			throws ModeloComunException {
		// true selects the telematic content, false the plain XML content.
		return tipo ? this.getGestorDeclaraciones().getContenidoTelematico(
				declaracion) : this.getGestorDeclaraciones().getContenidoXML(
				declaracion);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion)
			throws ModeloComunException {
		// The boolean from the validator is ignored. Validity is judged by whether the collected
		// messages contain an error, so warnings alone still let the declaration pass.
		getValidador().isDeclaracionValida(declaracion,
				false);

		this.mensajes = getValidador().getMensajes();
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isEntregaExentaValida(EntregaExenta entregaExenta,
			Declaracion declaracion) throws ModeloComunException {
		// Validates a single delivery at index 0 and passes LIMPIAR_MENSAJES, then copies the
		// validator's messages into mensajes.
		boolean resultado = this.getValidador().isEntregaExentaValida(
				entregaExenta, 0,
				PAValidacionUtils.LIMPIAR_MENSAJES);
		this.mensajes = this.getValidador().getMensajes();
		return resultado;
	}

	/**
	 * Checks the delivery against the declaration's existing exempt deliveries. It passes the
	 * negation of LIMPIAR_MENSAJES where isEntregaExentaValida passes the flag itself, so the two
	 * calls treat earlier messages differently.
	 */
	public boolean isEntregaExentaUnica(EntregaExenta entregaExenta,
			Declaracion declaracion) throws ModeloComunException {
		boolean resultado = this.getValidador().isEntregaExentaUnica(
				entregaExenta, declaracion.getEntregasExentas(),
				0,
				!PAValidacionUtils.LIMPIAR_MENSAJES);
		this.mensajes = this.getValidador().getMensajes();
		return resultado;
	}

	/** {@inheritDoc} */
	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		return getGestorDeclaraciones().leer(identificador);
	}

	/** {@inheritDoc} */
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		return getGestorDeclaraciones().leerResumenes();
	}

	/** {@inheritDoc} */
	@Override
	public boolean exportarDeclaraciones(File origen, File destino)
			throws ModeloComunException {
		return getGestorDeclaraciones().exportarDeclaraciones(origen, destino);
	}

	/** {@inheritDoc} */
	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar,
			List<DeclaracionResumida> resumenes) {
		return getGestorDeclaraciones()
				.importarDeclaraciones(ficherosAImportar, resumenes);
	}

	/** {@inheritDoc} */
	@Override
	public EntregaExenta crearNuevaEntregaExenta() {
		return ObjectUtils.nuevaEntregaExenta();
	}

	/** {@inheritDoc} */
	@Override
	public File getDirBase() {
		return getGestorDeclaraciones().getDirBase();
	}

	/** {@inheritDoc} */
	@Override
	public void setDirBase(File f) {
		getGestorDeclaraciones().setDirBase(f);
	}

	/** {@inheritDoc} */
	@Override
	public boolean eliminarDirectorioModelo() {
		return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
	}

	/** {@inheritDoc} */
	@Override
	public void guardar(Object declaracion) throws ModeloComunException {
		// The argument must be a Declaracion; anything else fails with ClassCastException before
		// reaching the manager.
		getGestorDeclaraciones().guardar(((Declaracion) declaracion));
	}

	/** {@inheritDoc} */
	@Override
	public void borrar(String identificador) throws ModeloComunException {
		getGestorDeclaraciones().borrar(identificador);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isNifValido(String nif) {
		// null is passed as the second argument of the validator's entity-type NIF check.
		return getValidador().isNifSegunTipoEntidadValido(nif, null);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isJustificanteValido(String justificante) {
		// The justificante is checked against this module's model code from Configuracion.
		return getValidador().isJustificanteValido(justificante,
				this.getModelo());
	}

	/** {@inheritDoc} */
	@Override
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago,
			String tipoPresentacion) {
		return getValidador().isTipoPresentacionSegunFormaPagoValida(
				formaPago, tipoPresentacion);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isTipoPresentacionSegunEntidadValida(String nif,
			String tipoPresentacion) {
		return getValidador().isTipoPresentacionSegunEntidadValida(nif,
				tipoPresentacion);
	}

	/** {@inheritDoc} */
	@Override
	public void crearNuevoFormularioFraccionamiento(String modelo, ArrayList<Image> escudo)
	{

	}

	@Override
	public void cargarSolicitudAplazamientoFraccionamiento(
			DeclaracionBaseTributos declaracionBase) 
	{
	
	}

	/** {@inheritDoc} */
	@Override
	public void actualizarSolicitudAplazamientoFraccionamiento(
			DeclaracionBaseTributos declaracion) 
	{
		
	}

	/** {@inheritDoc} */
	@Override
	public void mostrarFormularioFraccionamiento(boolean visible) 
	{
	
	}

	/** {@inheritDoc} */
	@Override
	public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase) 
	{
		
		
	}

	/** {@inheritDoc} */
	@Override
	public void seleccionaComponenteVisibleFraccionamiento(String seccion,
			String campo) {}

	/** {@inheritDoc} */
	@Override
	public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje mensaje) {}

	/** {@inheritDoc} */
	@Override
	public boolean isFraccionamientoSAFValido() {
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public Fraccionamiento generaFraccionamientoSAF() {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		return null;
	}
	
	@Override
	public boolean existenDatosAutoliquidacion(
			DeclaracionBaseTributos declaracion) {
		// Same precondition: declaracion must be a Declaracion. The answer depends only on whether
		// it holds exempt deliveries.
		return ((Declaracion)declaracion).existenEntregasExentas();
	}
	
	/** {@inheritDoc} */
    @Override
	public void guardarDeclaracionClonada(Declaracion declaracion) throws ModeloComunException {};

	/*
	 * METODOS IMPLEMENTADOS DE LA CLASE ABSTRACTA ModuloPAComun
	 */

	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}

	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}
	
	@Override
	public String getPeriodo() {
		return "0A";
	}

	@Override
	public String getNombreDir(File f) {
		return getGestorDeclaraciones().getNombreDir(f);
	}

	@Override
	public File getDirDeclaraciones() throws ModeloComunException {
		return getGestorDeclaraciones().getDirDeclaraciones();
	}

	/*
	 * GETTERS / SETTERS
	 */

	public Validador getValidador() {
		return validador;
	}

	public void setValidador(Validador validador) {
		this.validador = validador;
	}

	public LectorItems452Impl getLectorItems452Impl() {
		return lectorItems452Impl;
	}

	public void setLectorItems452Impl(LectorItems452 lectorItems452) {
		// Casts to the implementation class, so passing any other LectorItems452 fails with
		// ClassCastException.
		this.lectorItems452Impl = (LectorItems452Impl) lectorItems452;
	}

	public GestorDeclaraciones getGestorDeclaraciones() {
		return this.gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
		this.gestorDeclaraciones = gestorDeclaraciones;
	}

	public Impresor getImpresor() {
		return this.impresor;
	}

	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
	}
}
