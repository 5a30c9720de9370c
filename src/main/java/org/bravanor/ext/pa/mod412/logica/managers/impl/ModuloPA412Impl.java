/*
 * Builds a service object for one tax form and delegates most work to it. The constructor creates
 * an item reader for the form's data directory, a calculator, a validator, a printer and a
 * declaration manager, all sharing the inherited item reader wrapper. It also gives the SAF
 * instalment control that same wrapper. Saving first copies the SAF instalment plan into the
 * declaration. Presenting validates (except for drafts), prints, optionally builds telematic
 * content and stores the declaration, leaving the results in inherited fields. Validation adds SAF
 * messages when payment form "3" is chosen.
 */
package org.bravanor.ext.pa.mod412.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.controlSAF.ControlModelo412SAF;
import org.bravanor.ext.pa.mod412.logica.Configuracion;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.managers.Impresor;
import org.bravanor.ext.pa.mod412.logica.managers.LectorItems412;
import org.bravanor.ext.pa.mod412.logica.managers.ModuloPA412;
import org.bravanor.ext.pa.mod412.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod412.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

public class ModuloPA412Impl extends ModuloPAComun implements ModuloPA412 {

	/**
	 * Static, so one formatter instance is shared by every instance of this class.
	 */
	public static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	
	private LectorItems412 lectorItems412;
	private GestorDeclaracionesImpl gestorDeclaracionesImpl;
	private Validador validador;
	private Impresor impresor;
	private CalculosModelo412 calculosModelo412;
	private ControlModelo412SAF controlSAF;

	protected ArrayList<Integer> listaEntidadesPresentacionOficialPermitida;
	
	/**
	 * Passes null, so the declaration manager keeps whatever base directory it starts with.
	 */
	public ModuloPA412Impl() {
		this(null);
	}

	/**
	 * Order matters here: the 412 item reader is set before the calculator reads it, and the
	 * calculator exists before the validator is given it. All collaborators take the same
	 * inherited wrapper from getLectorItemsWrapper().
	 */
	public ModuloPA412Impl(File directorioTrabajo) {
		this.lectorItems412 = null;
		this.gestorDeclaracionesImpl = null;
		this.validador = null;
		this.impresor = null;
		this.calculosModelo412 = null;
		this.controlSAF = null;
		
		// The data directory name comes from the constant model and exercise returned by
		// getModelo() and getEjercicio().
		setLectorItems412(new LectorItems412Impl(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio())));
		CalculosModelo412 calculos = new CalculosModelo412();
		calculos.setLectorItems412(getLectorItems412());
		calculos.setLectorItems(getLectorItemsWrapper());
		setCalculosModelo412(calculos);

		ValidadorImpl validador = new ValidadorImpl();
		validador.setLectorItems(getLectorItemsWrapper());
		validador.setLectorItems412(getLectorItems412());
		validador.setCalculosModelo(calculos);
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		// The validator's period type is fixed at 1 for this form.
		validador.setTipoPeriodo(1);
		setValidador(validador);

		ImpresorImpl impresor = new ImpresorImpl();
		impresor.setLectorItems(getLectorItemsWrapper());
		setImpresor(impresor);

		GestorDeclaracionesImpl gestorDeclaracionesImpl = new GestorDeclaracionesImpl();
		gestorDeclaracionesImpl.setLectorItems(getLectorItemsWrapper());
		// With a null directory, setDirBase is skipped and the manager's own default stays in
		// place.
		if (directorioTrabajo != null) {
			gestorDeclaracionesImpl.setDirBase(directorioTrabajo);
		}
		setGestorDeclaracionesImpl(gestorDeclaracionesImpl);

		// El control SAF necesita el lector de items
		getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
	}

	public String getModelo() {
		return Configuracion.MODELO;
	}

	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}

	public String getVersion() {
		return Configuracion.VERSION;
	}

	public String getImpuesto() {
		return "IGIC";
	}

	@Override
	public String getTextoPortada() {
		return "Autoliquidación ocasional";
	}
	
	/**
	 * Reads straight from the declaration manager, so the base directory has a single owner.
	 */
	public File getDirBase() {
		return getGestorDeclaracionesImpl().getDirBase();
	}

	public void setDirBase(File f) {
		getGestorDeclaracionesImpl().setDirBase(f);
	}

	public Declaracion leer(String identificador) throws ModeloComunException {
		return getGestorDeclaracionesImpl().leer(identificador);
	}

	public List<DeclaracionResumida> leerResumenes()
			throws ModeloComunException {
		return getGestorDeclaracionesImpl().leerResumenes();
	}

	/**
	 * The argument is cast to Declaracion, so any other type fails with ClassCastException. If
	 * reading the SAF plan throws ModeloComunException, nothing is saved.
	 */
	public void guardar(Object declaracion) throws ModeloComunException {
		// Antes de guardar se actualiza el fraccionamiento de la declaración
		((Declaracion)declaracion).setFraccionamiento(getControlSAF().getFraccionamientoSAF());
		
		getGestorDeclaracionesImpl().guardar((Declaracion) declaracion);
	}

	public void borrar(String identificador) throws ModeloComunException {
		getGestorDeclaracionesImpl().borrar(identificador);
	}

	/**
	 * Reads the items for the given code, keeps only telematic payment forms when the model is
	 * presentation-only-telematic, and then removes IBAN-requiring forms when the amount is
	 * exactly zero. For example, 0.0 drops them, while 0.01 keeps the full list.
	 */
	public List<Item> leerFormasDePago(String item, String modelo, Number importeIngreso)
			throws ModeloComunException {
		
		List<Item> formasPago = null;
		
		formasPago = leerItems(item);
		
		if (PAModuloUtils.isModeloSoloPresentacionTelematica(modelo)) {
			formasPago = PAModuloUtils.getFormasPagoTelematico(formasPago);
		}
		
		if (importeIngreso.doubleValue() == Double.valueOf(0).doubleValue() ) {
			return getFormasPagoSinIban(formasPago);
		}
		
		return formasPago;
	}
	
	/**
	 * Always returns a new list, empty for null or empty input, keeping the input order and
	 * skipping each form whose code requires an IBAN.
	 */
	private static List<Item> getFormasPagoSinIban(List<Item> formasPago) {
		List<Item> formasPagoSinIban = new ArrayList<Item>();
		Item fp;
		
		if (formasPago == null || formasPago.size() <= 0) {
			return formasPagoSinIban;
		}
		
		for (int i = 0; i < formasPago.size(); i++) {
			fp = formasPago.get(i);
			if (!PAModuloUtils.isRequeridoCodigoIban(fp.getCodigo())) {
				formasPagoSinIban.add(fp);
			}
		}
		
		return formasPagoSinIban;
	}

	public boolean eliminarDirectorioModelo() {
		return getGestorDeclaracionesImpl().eliminarDirectorioModeloEjercicioActual();
	}

	/**
	 * true yields the telematic content and false the plain XML content of the same declaration.
	 */
	public String generaXML(Declaracion declaracion, boolean generarXML) throws ModeloComunException {
		if (generarXML) {
			return getGestorDeclaracionesImpl().getContenidoTelematico(declaracion);
		}
		else {
			return getGestorDeclaracionesImpl().getContenidoXML(declaracion);
		}
	}
	
	/**
	 * Drafts skip validation and are not saved: only the printed bytes are stored, and dec keeps
	 * its previous value. Other options return false on invalid data, with messages left in
	 * mensajes by isDeclaracionValida. Valid ones are printed and saved; dec becomes the telematic
	 * content for the telematic option and null otherwise.
	 */
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException {
		byte[] impreso = null;
		String dec = null;

		if (ModuloComun.OPCION_BORRADOR != opcionImpresion && !this.isDeclaracionValida(declaracion)) {
			return false;
		}

		// Called before printing and saving, so both work on the declaration after this step.
		estableceProcedenciaProgramaAyuda(declaracion);
		
		impreso = getImpresor().imprimir(declaracion, opcionImpresion);

		if (ModuloComun.OPCION_BORRADOR == opcionImpresion) {
			this.impreso = impreso;
			return true;
		}
		if (ModuloComun.OPCION_TELEMATICA == opcionImpresion) {
			dec = getGestorDeclaracionesImpl().getContenidoTelematico(declaracion);
		}
		// This calls the manager directly, not this.guardar, so the SAF plan is not copied into
		// the declaration at this point.
		getGestorDeclaracionesImpl().guardar(declaracion);

		this.impreso = impreso;
		this.dec = dec;
		
		return true;
	}
	
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}

	/**
	 * The message list is replaced by the validator's messages on every call. A passing validation
	 * still ends false when form "3" has an invalid SAF plan.
	 */
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		boolean resultado = getValidador().isDeclaracionValida(declaracion);
		this.mensajes = getValidador().getMensajes();
		
		// Con forma de pago "3", si el fraccionamiento no es válido se añaden sus mensajes
		if (!GeneradorMensajes.contieneErrores(this.mensajes) && "3".equals(declaracion.getFormaPago())) {  
			// An exception inside the SAF check also counts as invalid. Its messages may then be
			// null, and they are not added.
			if (!this.isFraccionamientoSAFValido()) {
				List<Mensaje> mensajesSAF = getMensajesFraccionamientoSAF();
				if (mensajesSAF != null) {
					this.mensajes.addAll(mensajesSAF);
				}
				resultado = false;
			}
		}
		
		return resultado;
	}

	public boolean isNifValido(String nif) {
		return getValidador().isNifValido(nif);
	}

	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago,	String tipoPresentacion) {
		return getValidador().isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);
	}

	public boolean isJustificanteValido(String justificante) {
		return getValidador().isJustificanteValido(justificante, getModelo());
	}
	
	public boolean isProvinciaValida(String codProvincia) {
		return super.isProvinciaValida(codProvincia);
	}
	
	public boolean isMunicipioValido(String codMunicipio) {
		return super.isMunicipioValido(codMunicipio);
	}
	
	/**
	 * The three totals are stored first and the result is computed last from the whole
	 * declaration, so it sees the updated totals.
	 */
	public void actualizarCalculosResultadoAutoliquidacion(Declaracion declaracion)  throws ModeloComunException {
		declaracion.getIgicDevengado().setTotalCuotasDevengadas(
				getCalculosModelo412().getTotalCuotasDevengadas(declaracion.getIgicDevengado()));
		declaracion.getIgicDeducible().setTotalCuotasDeducibles(
				getCalculosModelo412().getTotalCuotasDeduciblesCalculadas(declaracion.getIgicDeducible()));
		declaracion.getSupuestosIncumplimiento().setTotalInteresesDemora(
				getCalculosModelo412().getTotalInteresesDemora(declaracion.getSupuestosIncumplimiento()));
		declaracion.setResultadoAutoliquidacion(
				getCalculosModelo412().getResultadoAutoliquidacion(declaracion));
	}
	
	public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) {
		return ((Declaracion)declaracion).existenDatosAutoliquidacion();
	}
	
	/**
	 * When establecer is true, only missing dates are filled with the current date in the
	 * FechaUtils pattern, and existing dates are kept. When it is false, both dates are cleared to
	 * empty strings.
	 */
	public void establecerFechaInteresesDemora(Declaracion declaracion, boolean establecer)
	{
  	  if (establecer)
  	  {
  		  if(!PAValidacionUtils.existeFecha(declaracion.getSupuestosIncumplimiento().getFechaInteresesDemoraDesde()))
  			  declaracion.getSupuestosIncumplimiento().setFechaInteresesDemoraDesde(FechaUtils.getPatron().format(Calendar.getInstance().getTime()));
  		  if(!PAValidacionUtils.existeFecha(declaracion.getSupuestosIncumplimiento().getFechaInteresesDemoraHasta()))
  			  declaracion.getSupuestosIncumplimiento().setFechaInteresesDemoraHasta(FechaUtils.getPatron().format(Calendar.getInstance().getTime()));
  	  }
  	  else
  	  {
  		  declaracion.getSupuestosIncumplimiento().setFechaInteresesDemoraDesde("");
  		  declaracion.getSupuestosIncumplimiento().setFechaInteresesDemoraHasta("");
  	  }
  	  
	}
	
	public List<Item> getListaVacia() {
		return super.getListaVacia();
	}
	
	public boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException {
		return this.getGestorDeclaracionesImpl().exportarDeclaraciones(origen, destino);
	}

	public String getNombreDir(File f) {
		return this.getGestorDeclaracionesImpl().getNombreDir(f);
	}
	
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
		return getGestorDeclaracionesImpl().importarDeclaraciones(ficherosAImportar, resumenes);
	}

	public LectorItems412 getLectorItems412() {
		return lectorItems412;
	}

	public void setLectorItems412(LectorItems412 lectorItems412) {
		this.lectorItems412 = lectorItems412;
	}

	public GestorDeclaracionesImpl getGestorDeclaracionesImpl() {
		return gestorDeclaracionesImpl;
	}

	public void setGestorDeclaracionesImpl(GestorDeclaracionesImpl gestorDeclaracionesImpl) {
		this.gestorDeclaracionesImpl = gestorDeclaracionesImpl;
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

	public CalculosModelo412 getCalculosModelo412() {
		return calculosModelo412;
	}

	public void setCalculosModelo412(CalculosModelo412 calculosModelo412) {
		this.calculosModelo412 = calculosModelo412;
	}
	
	/**
	 * Empty body; the inherited method is kept only to satisfy the contract.
	 */
	@Deprecated
	@Override
	public void actualizarSolicitudAplazamientoFraccionamiento( DeclaracionBaseTributos declaracion ) { }
	
	/**
	 * A ModeloComunException from the control is turned into false rather than passed on.
	 */
	@Override
	public boolean isFraccionamientoSAFValido() {
		try {
			return getControlSAF().isFraccionamientoValido();
		} catch (ModeloComunException e) {
			return false;
		}
	}
	
	/**
	 * Returns null when the control throws, so callers must handle a missing plan.
	 */
	@Override
	public Fraccionamiento generaFraccionamientoSAF() {
		try {
			return getControlSAF().getFraccionamientoSAF();
		} catch (ModeloComunException e) {
			return null;
		}
	}

	@Deprecated
	@Override
	public void seleccionaComponenteVisibleFraccionamiento(String seccion,	String campo) { }

	@Deprecated
	@Override
	public void mostrarFormularioFraccionamiento(boolean visible) { }

	
	/**
	 * Returns null on failure; isDeclaracionValida checks for this before adding the messages.
	 */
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
	public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion) {}
	@Deprecated
	@Override
	public void crearNuevoFormularioFraccionamiento(String modelo, ArrayList<Image> escudo) { }
	@Deprecated
	@Override
	public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase) { }

	/**
	 * Returns false for every NIF and presentation type.
	 */
	@Override
	public boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion) {
		return false;
	}
	
	public void actualizarCuotaDevengada(BaseCuota baseCuota) {
		getCalculosModelo412().establecerCuota(baseCuota);
	}
	
	/**
	 * Exceptions are printed and swallowed, so the caller gets no signal that loading failed.
	 */
	public void cargarDatosFraccionamiento(boolean esEdicionFormulario, Mensaje msg) {
		try {
			getControlSAF().cargarDatosFraccionamiento(esEdicionFormulario, msg);
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates the control on first use. A control set through setControlModeloSAF after
	 * construction does not get the item wrapper that the constructor assigns, so the caller must
	 * supply it.
	 */
	public ControlModelo412SAF getControlSAF() {
		if (controlSAF == null) {
			controlSAF = new ControlModelo412SAF();
		}
		return controlSAF;
	}
	
	public void setControlModeloSAF(ControlModelo412SAF controlModelo412SAF) {
		this.controlSAF = controlModelo412SAF;
	}
}
