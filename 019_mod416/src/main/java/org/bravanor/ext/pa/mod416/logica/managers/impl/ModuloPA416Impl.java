package org.bravanor.ext.pa.mod416.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.Locator;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod416.logica.managers.Importador;
import org.bravanor.ext.pa.mod416.logica.managers.Impresor;
import org.bravanor.ext.pa.mod416.logica.managers.ModuloPA416;
import org.bravanor.ext.pa.mod416.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod416.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * 
 * Clase para PA
 */

public class ModuloPA416Impl extends ModuloPAComun implements ModuloPA416 {

	private GestorDeclaraciones gestorDeclaraciones = null;
	private Validador validador = null;
	private Impresor impresor = null;
	private Importador importador = null;
	private CalculosModelo416 calculos = null;
	/**
	 * Set only by generaPresentacion. It stays null until an option other than 1 or 3 has been
	 * run.
	 */
	private String TER = null;

	public ModuloPA416Impl() {
		this(null);
	}

	/**
	 * Builds and wires the collaborators. The order matters, because each one is handed its
	 * dependencies through the getters, so anything set later would be passed as null. If
	 * directorioTrabajo is null, the gestor keeps its own base directory.
	 */
	public ModuloPA416Impl(File directorioTrabajo) {
		super();

		// The calculator is registered first because both the validator and the printer read it
		// back through getCalculosModelo416().
		CalculosModelo416 calculos = new CalculosModelo416();
		setCalculosModelo416(calculos);

		ValidadorImpl validador = new ValidadorImpl();
		validador.setLectorItems(getLectorItemsWrapper());
		validador.SetCalculosModelo416(getCalculosModelo416());
		// The model, fiscal year and version come from the fixed getters below. Overriding them in
		// a subclass would run before that subclass is initialised.
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		setValidador(validador);

		// The importer must be set before the printer and the gestor, since both receive it via
		// getImportador().
		ImportadorImpl importador = new ImportadorImpl();
		importador.setLectorItems(getLectorItemsWrapper());
		setImportador(importador);

		ImpresorImpl impresor = new ImpresorImpl();
		impresor.setLectorItems(getLectorItemsWrapper());
		impresor.setImportador(getImportador());
		impresor.setCalculosModelo416(getCalculosModelo416());
		setImpresor(impresor);

		GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
		gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());
		gestorDeclaraciones.setImportador(getImportador());
		// Only a non-null directory replaces the gestor's default base directory.
		if (directorioTrabajo != null)
			gestorDeclaraciones.setDirBase(directorioTrabajo);
		setGestorDeclaraciones(gestorDeclaraciones);
	}

	public String getModelo() {
		return "416";
	}

	public String getEjercicio() {
		return "2020";
	}

	public String getVersion() {
		return "4.3.0";
	}

	public File getDirBase() {
		return getGestorDeclaraciones().getDirBase();
	}

	public void setDirBase(File f) {
		getGestorDeclaraciones().setDirBase(f);
	}

	/**
	 * Lee una declaración por su identificador.
	 * 
	 * @param identificadorDeclaracion
	 * @return
	 * @throws ModeloComunException
	 */
	public Declaracion leer(String identificadorDeclaracion) throws ModeloComunException {
		getLog().info("lee declaración...");
		// The declaration returned by the gestor is completed in place with the notary names
		// before it is handed back.
		final Declaracion d = getGestorDeclaraciones().leerDeclaracion(identificadorDeclaracion);
		getLog().info("completa nombre de notarios...");
		getValidador().completaNombreNotarioDeclarados(d);
		getLog().info("fin de completa ...");
		return d;
	}

	/**
	 * Lee los resúmenes de declaraciones (sólo la parte resumida).
	 * 
	 * @return
	 * @throws ModeloComunException
	 */
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		return getGestorDeclaraciones().leerResumenes();
	}

	/**
	 * Guarda una declaración
	 * 
	 * @param declaracion
	 * @throws ModeloComunException
	 */
	public void guardar(Object declaracion) throws ModeloComunException {
		// Descriptions are added before saving so the stored copy includes them. A non-Declaracion
		// argument fails with ClassCastException.
		getImpresor().anadirDescripciones((Declaracion) declaracion);
		getGestorDeclaraciones().guardar((Declaracion) declaracion);
	}

	/**
	 * Borra una declaración
	 * 
	 * @param declaracion
	 * @throws ModeloComunException
	 */
	@Override
	public void borrar(String declaracion) throws ModeloComunException {
		getGestorDeclaraciones().borrar(declaracion);
	}

	/**
	 * Elimina el directorio de declaraciones (incluyendo todas sus
	 * declaraciones).
	 * 
	 * @return
	 */
	@Override
	public boolean eliminarDirectorioModelo() {
		return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
	}

	/**
	 * Crea el directorio para las declaraciones del modelo.
	 * 
	 * @return
	 * @throws ModeloComunException
	 */
	public File crearDirectorioDatosOAT() throws ModeloComunException {
		return getGestorDeclaraciones().crearDirectorioDatosOAT();
	}

	/**
	 * Obtiene el contenido del fichero TER
	 * 
	 * @return
	 */
	public String getTER() {
		return TER;
	}

	/**
	 * Crea una nueva declaración (con tipo por defecto).
	 * 
	 * @return
	 */
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}

	/**
	 * Crea una nueva declaración del tipo especificado.
	 * 
	 * @param tipoDeclaracion
	 * @return
	 */
	public Declaracion crearNuevaDeclaracion(String tipoDeclaracion) {
		return ObjectUtils.nuevaDeclaracion(tipoDeclaracion);
	}

	/**
	 * Crea una nueva presentación del tipo de persona especificado.
	 * 
	 * @param tipoPersona
	 * @return
	 */
	public Presentacion crearNuevaPresentacion(String tipoPersona) {
		return ObjectUtils.nuevaPresentacion(tipoPersona);
	}

	/**
	 * Crea un nuevo declarado.
	 * 
	 * @return
	 */
	public Declarado crearNuevoDeclarado() {
		return ObjectUtils.nuevoDeclarado();
	}

	/**
	 * Genera el contenido XML de la declaración dada.
	 * 
	 * @param declaracion
	 * @return
	 */
	public String generaXML(Declaracion declaracion) {
		return getGestorDeclaraciones().getContenidoXML(declaracion);
	}

	/**
	 * Ejecuta el evento Generar Presentación (XML, TER, IMPRESO).
	 * 
	 * @param declaracion
	 * @param opcionImpresion
	 * @return
	 */
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException {

		// The origin is changed on the caller's object before anything else, so it changes even
		// when printing fails or only the printout is requested.
		declaracion.setOrigen("PA"); // Cambia el origen a PA.
		byte[] impreso = getImpresor().imprimir(declaracion, false, opcionImpresion);
		// Option 1 only keeps the printed bytes. Nothing is saved, and dec and TER keep whatever a
		// previous call left in them.
		if (1 == opcionImpresion) {
			this.impreso = impreso;
			return true;
		}
		// These locals shadow the fields and are copied over only after the save succeeds. If
		// guardar throws, the previous dec, TER and printout stay in place.
		String DEC = null;
		String TER = null;
		// Option 3 produces the telematic content and leaves TER null. Any other option produces
		// TER and leaves dec null.
		if (3 == opcionImpresion) {
			DEC = getGestorDeclaraciones().getContenidoTelematico(declaracion, Boolean.FALSE);
		} else {
			TER = getImportador().generaDatosTER(declaracion);
		}
		// The declaration is saved with the origin already changed to PA.
		getGestorDeclaraciones().guardar(declaracion);

		this.impreso = impreso;
		this.dec = DEC;
		this.TER = TER;

		// The result is always true; failures surface only as ModeloComunException.
		return true;
	}

	/**
	 * Imprime los declarados del declarante especificado.
	 * 
	 * @param declaracion
	 * @param nifDeclarantes
	 * @param isListaSimple
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public boolean imprimirDeclaradosPorDeclarante(Declaracion declaracion, List<String> nifDeclarantes,
			boolean isListaSimple) throws ModeloComunException {
		// The stored printout is overwritten even when the printer returns null, so a failed call
		// discards the previous printout.
		impreso = getImpresor().imprimirDeclaradosPorDeclarante(declaracion, nifDeclarantes, isListaSimple);
		if (impreso != null)
			return true;
		return false;
	}

	/**
	 * Indica si la declaración es válida.
	 * 
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		boolean resultado = getValidador().isDeclaracionValida(declaracion);
		// Messages are copied from the shared validator after every check, so mensajes always
		// reflects the most recent validation call.
		mensajes = getValidador().getMensajes();
		return resultado;
	}

	/**
	 * Indica si el tipo declaración es válido
	 *
	 * @param tipoPresentacion
	 * @return
	 */
	@Override
	public boolean isTipoDeclaracionValido(String tipoPresentacion) {
		boolean resultado = getValidador().isTipoDeclaracionValido(tipoPresentacion);
		mensajes = getValidador().getMensajes();
		return resultado;
	}

	/**
	 * Indica si el declarante es válido.
	 * 
	 * @param declarante
	 * @param listaDeclarantes
	 * @param codAdministracion
	 * @return
	 * @throws ModeloComunException
	 */
	public boolean isDeclaranteValido(Presentacion declarante, List<Presentacion> listaDeclarantes,
			String codAdministracion, boolean isNuevaEdicion, boolean isCambioCampo) throws ModeloComunException {

		boolean resultado = getValidador().isDeclaranteValido(declarante, listaDeclarantes, codAdministracion,
				isNuevaEdicion, isCambioCampo, 0,
				PAValidacionUtils.LIMPIAR_MENSAJES);
		mensajes = getValidador().getMensajes();
		return resultado;
	}

	/**
	 * Indica si el declarado es válido.
	 * 
	 * @param declarado
	 * @param nifDeclarante
	 * @return
	 * @throws ModeloComunException
	 */
	public boolean isDeclaradoValido(Declarado declarado, String nifDeclarante) throws ModeloComunException {
		boolean resultado = getValidador().isDeclaradoValido(declarado, nifDeclarante,
				0, 0, PAValidacionUtils.LIMPIAR_MENSAJES);
		mensajes = getValidador().getMensajes();
		return resultado;
	}

	/**
	 * Método usado para validar un NIF.
	 * 
	 * @param NIF
	 * @return
	 */
	@Override
	public boolean isNifValido(String NIF) {
		boolean resultado = getValidador().isNifValido(NIF);
		mensajes = getValidador().getMensajes();
		return resultado;
	}

	/**
	 * Método usado para validar un NIF. La forma en válida el NIF dependerá de
	 * la sección.
	 * 
	 * @param NIF
	 * @param seccion
	 * @return
	 */
	@Override
	public boolean isNifValido(String NIF, String seccion) {
		boolean resultado = getValidador().isNifValido(NIF, seccion);
		mensajes = getValidador().getMensajes();
		return resultado;
	}

	/**
	 * Valida la estructura y la composición del número justificante asociado a
	 * una declaración.
	 * 
	 * @param justificante
	 * @return
	 */
	@Override
	public boolean isJustificanteValido(String justificante) {
		// Unlike the other checks, this one does not refresh mensajes; they still hold the result
		// of the previous validation.
		return getValidador().isJustificanteValido(justificante, getModelo());
	}

	/**
	 * Recalcula el importe total de la declaración para un declarante.
	 * 
	 * @param declaracion
	 * @param declarante
	 */
	@Override
	public void recalculaResumenDeclaracionDeclarante(Declaracion declaracion, Presentacion declarante) {
		getCalculosModelo416().recalculaResumenDeclaracionDeclarante(declaracion, declarante);
	}

	/**
	 * Recalcula el importe total de la declaración para todos los declarantes.
	 * 
	 * @param declaracion
	 */
	@Override
	public void recalculaResumenDeclaracionDeclarantes(Declaracion declaracion) {
		getCalculosModelo416().recalculaResumenDeclaracionDeclarantes(declaracion);
	}

	/**
	 * Exporta todas las declaraciones a la ubicación especificada.
	 * 
	 * @param origen
	 * @param destino
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException {
		return getGestorDeclaraciones().exportarDeclaraciones(origen, destino);
	}

	/**
	 * Obtiene la ubicación donde se almacena una declaración.
	 * 
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public File getDirDeclaraciones() throws ModeloComunException {
		return getGestorDeclaraciones().getDirDeclaraciones();
	}

	/**
	 * Obtiene el nombre del directorio de trabajo de la PA.
	 * 
	 * @param dirctorio
	 * @return
	 */
	@Override
	public String getNombreDir(File dirctorio) {
		return getGestorDeclaraciones().getNombreDir(dirctorio);
	}

	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar,
			List<DeclaracionResumida> listaResumenesPosibles) {
		return getGestorDeclaraciones().importarDeclaraciones(ficherosAImportar, listaResumenesPosibles);
	}

	@Override
	public String generarRegistroImpresion(Declaracion declaracion) {
		return getImportador().generarRegistroImpresion(declaracion);
	}

	@Override
	public String generarRegistroImpresionAdicional(Declaracion declaracion) {
		return getImportador().generarRegistroImpresionAdicional(declaracion);
	}

	@Override
	public Declaracion declaracionIndividualAColectiva(Declaracion dec) {
		// The new collective declaration is created through Locator.getPA(), not through this
		// instance.
		Declaracion decFinal = Locator.getPA().crearNuevaDeclaracion("C");

		// The individual declarant is carried over only when it exists and has a non-empty NIF.
		// Otherwise the collective declaration is returned with no declarants.
		if (dec.existenDeclarantes() && StringUtils.isNotEmpty(dec.getDeclaranteIndividual().getNif())) {
			// A clone is added so the two declarations do not share the same Presentacion.
			Presentacion presentacion = dec.getDeclaranteIndividual().clonar();
			decFinal.addDeclarante(presentacion);
		}

		return decFinal;
	}

	@Override
	public Declaracion declaracionColectivaAIndividual(String nifDeclarante, Declaracion decDeclarantes) {
		Presentacion pAux = null;
		Declaracion dec = Locator.getPA().crearNuevaDeclaracion("I");

		// A null or empty NIF, or a declaration without declarants, yields an empty individual
		// declaration.
		if (StringUtils.isNotEmpty(nifDeclarante) && decDeclarantes.existenDeclarantes()) {
			for (Presentacion presentacionAux : decDeclarantes.getDeclarantes()) {
				// Every declarant with a matching NIF is cloned, so duplicated NIFs in the
				// collective result in several declarants here.
				if (nifDeclarante.equals(presentacionAux.getNif())) {
					pAux = presentacionAux.clonar();
					// Only the clone's justificante is cleared; the declarant in the collective
					// declaration keeps its own.
					pAux.setJustificante("");
					dec.addDeclarante(pAux);
				}
			}
		} else
			return dec;

		return dec;
	}

	@Override
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion) {
		return false;
	}

	@Override
	public boolean isTipoPresentacionSegunEntidadDeclarantesValida(Declaracion dec, String tipoPresentacion) {
		return getValidador().isTipoPresentacionSegunEntidadDeclarantesValida(dec, tipoPresentacion);
	}

	@Override
	public List<Item> leerNotarios(Date fechaPresentacion, String valor, String nivel) throws ModeloComunException {
		return getValidador().leerNotarios(fechaPresentacion, valor, nivel);
	}

	@Override
	public String getProvinciaNotario(Date fechaPresentacion, String codNotario) throws ModeloComunException {
		return getValidador().getProvinciaNotario(fechaPresentacion, codNotario);
	}

	@Override
	public String getMunicipioNotario(Date fechaPresentacion, String codNotario) throws ModeloComunException {
		return getValidador().getMunicipioNotario(fechaPresentacion, codNotario);
	}

	/**
	 * A failure while refreshing the notary items is not propagated. Only the exception's cause is
	 * logged at info level, and the method returns false.
	 */
	public boolean actualizarItemsNotarios() {
		try {
			getValidador().actualizarItemsNotarios();
			return true;
		} catch (ModeloComunException fnfe) {
			getLog().info("No se ha podido actualizar la lista de 'items' notarios: " + fnfe.getCause());
			return false;
		}
	}

	@Override
	public DatosDocumento crearNuevoDatosDocumento() {
		return ObjectUtils.nuevosDatosDocumento();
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

	public Importador getImportador() {
		return importador;
	}

	public void setImportador(Importador importador) {
		this.importador = importador;
	}

	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
		this.gestorDeclaraciones = gestorDeclaraciones;
	}

	public CalculosModelo416 getCalculosModelo416() {
		return calculos;
	}

	public void setCalculosModelo416(CalculosModelo416 calculosModelo416) {
		this.calculos = calculosModelo416;
	}

	public void anadirDescripciones(Declaracion dec) throws ModeloComunException {
		getImpresor().anadirDescripciones(dec);
	}

	@Override
	public void anadirDescripciones(Presentacion presentacion) throws ModeloComunException {
		getImpresor().anadirDescripciones(presentacion);
	}

	@Override
	public void anadirDescripciones(Declarado declarado) throws ModeloComunException {
		getImpresor().anadirDescripciones(declarado);
	}

	// ----------------------------------------------------------------------------------------
	// SECCION CON METODOS ASOCIADOS AL FRACCIONAMIENTO
	// ----------------------------------------------------------------------------------------
	@Override
	public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos decBase) {

	}

	@Override
	public void establecerFraccionamiento(DeclaracionBaseTributos decBase) {
	}

	@Override
	public void cargarDatosFraccionamiento(boolean isAyuntamiento, Mensaje m) {
	}

	@Override
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		return null;
	}

	@Override
	public boolean isTipoPresentacionSegunEntidadValida(String nifEntidad, String tipoPresentacion) {
		return false;
	}

	@Override
	public void crearNuevoFormularioFraccionamiento(String colorFondo, java.util.ArrayList<Image> logos) {
	}

	@Override
	public void seleccionaComponenteVisibleFraccionamiento(String nifAyuntamiento, String tipoPresentacion) {

	}

	@Override
	public void mostrarFormularioFraccionamiento(final boolean ocultarPanel) {

	}

	@Override
	public boolean isFraccionamientoSAFValido() {
		return false;
	}

	@Override
	public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos decBase) {
		return false;
	}

	@Override
	public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos decBase) {
	}

	@Override
	public Fraccionamiento generaFraccionamientoSAF() {
		return null;
	}

}
