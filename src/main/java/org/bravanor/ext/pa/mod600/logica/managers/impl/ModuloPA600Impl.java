/*
 * Front for the tax form "600" module. The constructor builds and wires helper objects: the item
 * reader, the calculator, the validator, the declaration manager, the completer, two printers and
 * two file generators. Almost every public method hands its work to one of these helpers.
 * Validation methods copy the validator's messages into the inherited mensajes list, so callers
 * read them right after each call. isDeclaracionValida also runs a fraccionamiento check through a
 * lazily created ControlModelo600SAF. The generar methods print a declaration, save it and keep
 * the resulting bytes or content for the caller to collect.
 */
package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.controlSAF.ControlModelo600SAF;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod600.logica.dto.Impreso;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemFundamentoAccion;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadB;
import org.bravanor.ext.pa.mod600.logica.managers.ModuloPA600;
import org.bravanor.ext.pa.mod600.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloPATransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.GeneradorFicheroBienesOperacionesContinuadas;
import org.bravanor.ext.pa.transmisiones.comun.utils.GeneradorFicheroNotarios;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.mod600.logica.Configuracion;
import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesSeccionesSAF;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.Impresor;

public class ModuloPA600Impl extends ModuloPATransmisiones implements ModuloPA600 {

	/**
	 * The constructor sets each helper below exactly once. The setters let a caller or subclass
	 * swap one out, but a swapped helper is not rewired into the others that already hold the old
	 * one.
	 */
	private LectorItems600Impl lectorItems600Impl = null;
	private GestorDeclaraciones600Impl gestorDeclaraciones600Impl = null;
	private Validador600Impl validador600Impl = null;
	private Impresor600Impl impresor600Impl = null;
	private ImpresorOperacionContinuada600Impl impresorOperacionContinuada600Impl = null;
	private CompletarDeclaracion600Impl completarDeclaracion600Impl = null;
	private CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl = null;
	/**
	 * Created on first call to getControlSAF, so it may be null until then; use the getter rather
	 * than the field.
	 */
	private ControlModelo600SAF control600SAF = null;
	private GeneradorFicheroNotarios generadorFicheroNotarios = null;
	private GeneradorFicheroBienesOperacionesContinuadas generadorFicheroBienesOperacionesContinuadas = null;
	/**
	 * Static and never changed in this class, so every instance passes the same value to the
	 * Impresor600Impl constructor.
	 */
	private static boolean nubeMagin=false;
	/**
	 * Returned as-is by getDEC.
	 */
	private String DEC = null;
	/**
	 * Bytes of the last relation printed by generarRelacionOperacionesContinuadas; each call
	 * overwrites them.
	 */
	private byte[] impreso=null;

	public ModuloPA600Impl() {
		// Passing null leaves every helper on its own default base directory, because each
		// setDirBase call below is guarded by a null check.
		this(null);
	}

	/**
	 * The order of construction matters: each helper receives objects built earlier. The item
	 * reader comes first because the calculator uses it. The calculator must exist before the
	 * validator, which takes it as a constructor argument, and before the completer and the
	 * printer, which are given it by setter.
	 */
	public ModuloPA600Impl(File directorioTrabajo) {
		// getLectorItemsTransmisiones() comes from the superclass and is shared by the reader, the
		// calculator and the validator.
		LectorItems600Impl lectorItems = new LectorItems600Impl(true);
		lectorItems.setLectorItemsTransmisiones(getLectorItemsTransmisiones());
		if (directorioTrabajo != null) {
			lectorItems.setDirBase(directorioTrabajo);
		}
		setLectorItems600Impl(lectorItems);

		CalcularAutoliquidacion600Impl calculos = new CalcularAutoliquidacion600Impl();
		calculos.setLectorItems600(getLectorItems600Impl());
		calculos.setLectorItemsTransmisiones(getLectorItemsTransmisiones());
		setCalcularAutoliquidacion600Impl(calculos);

		// The validator gets three readers: the inherited wrapper, the 600-specific reader built
		// above and the transmisiones reader.
		Validador600Impl validador = new Validador600Impl(getCalcularAutoliquidacion600Impl());
		validador.setLectorItems(getLectorItemsWrapper());
		validador.setLectorItems600(getLectorItems600Impl());
		validador.setLectorItemsTransmisiones(getLectorItemsTransmisiones());
		setValidador600Impl(validador);

		GestorDeclaraciones600Impl gestor = new GestorDeclaraciones600Impl();
		if (directorioTrabajo != null) {
			gestor.setDirBase(directorioTrabajo);
		}
		setGestorDeclaraciones600Impl(gestor);

		CompletarDeclaracion600Impl completar = new CompletarDeclaracion600Impl();
		completar.setLectorItems(getLectorItemsWrapper());
		completar.setCalcularAutoliquidacion600Impl(getCalcularAutoliquidacion600Impl());
		setCompletarDeclaracion600Impl(completar);

		// The only helper built with the static nubeMagin flag.
		Impresor600Impl impresor = new Impresor600Impl(nubeMagin);
		impresor.setLectorItems(getLectorItemsWrapper());
		impresor.setCalcularAutoliquidacion600Impl(getCalcularAutoliquidacion600Impl());
		setImpresor600Impl(impresor);
		
		ImpresorOperacionContinuada600Impl impresorOperacionContinuada = new ImpresorOperacionContinuada600Impl();
		impresorOperacionContinuada.setLectorItems(getLectorItemsWrapper());
		setImpresorOperacionContinuada600Impl(impresorOperacionContinuada);

		GeneradorFicheroNotarios generadorFicheroNotarios = new GeneradorFicheroNotarios();
		if (directorioTrabajo != null) {
			generadorFicheroNotarios.setDirBase(directorioTrabajo);
		}
		setGeneradorFicheroNotarios(generadorFicheroNotarios);
		
		GeneradorFicheroBienesOperacionesContinuadas generadorFicheroBienesOperacionesContinuadas = new GeneradorFicheroBienesOperacionesContinuadas();
		if (directorioTrabajo != null) {
			generadorFicheroBienesOperacionesContinuadas.setDirBase(directorioTrabajo);
		}
		setGeneradorFicheroBienesOperacionesContinuadas(generadorFicheroBienesOperacionesContinuadas);
		// Calling getControlSAF here forces the lazy SAF control into existence and gives it the
		// same item wrapper the other helpers use.
		getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
		
	}

	@Override
	public void guardar(Object declaracion) throws ModeloComunException {
		// The cast throws ClassCastException if the caller passes anything other than a
		// Declaracion.
		this.getGestorDeclaraciones600Impl().guardar((Declaracion) declaracion);
	}

	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		return getGestorDeclaraciones600Impl().leerResumenes();
	}

	public List<DeclaracionResumida> leerResumenes(String nifSP) throws ModeloComunException {
		// Overload without @Override. It lets the manager narrow the summaries by the taxpayer
		// NIF.
		return getGestorDeclaraciones600Impl().leerResumenes(nifSP);
	}

	@Override
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}

	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		return getGestorDeclaraciones600Impl().leer(identificador);
	}

	@Override
	public void getDescripciones(Declaracion declaracion) throws ModeloComunException {
		getCompletarDeclaracion600Impl().getDescripciones(declaracion);
	}

	@Override
	public void getDescripcionesDatosBien(Bien bien) throws ModeloComunException {
		// Fills descriptions for all three views of the asset in turn: general, urban and rustic.
		// Each is handed to the completer separately, whatever the asset's kind.
		getCompletarDeclaracion600Impl().getDescripcionesDatosBien(bien.getDatosBien());
		getCompletarDeclaracion600Impl().getDescripcionesDatosBien(bien.getDatosBienUrbano());
		getCompletarDeclaracion600Impl().getDescripcionesDatosBien(bien.getDatosBienRustico());
	}

	@Override
	public Interviniente crearNuevoInterviniente(String tipoPersona) {
		return ObjectUtils.nuevoInterviniente(tipoPersona);
	}

	public BigDecimal sumarPorcentajeParticipacion(Declaracion declaracion, String tipoPersona) {
		return getCompletarDeclaracion600Impl().sumarPorcentajeParticipacion(declaracion, tipoPersona);
	}

	public BigDecimal sumarPrecioAdquisicion(Declaracion declaracion) {
		return getCompletarDeclaracion600Impl().sumarPrecioAdquisicion(declaracion);
	}

	@Override
	public Bien crearNuevoBien() {
		return ObjectUtils.nuevoBien();
	}

	@Override
	public BienContinuada crearNuevoBienOperacionContinuada() {
		return ObjectUtils.nuevoBienOperacionContinuada();
	}

	@Override
	public TransmitenteContinuada crearNuevoTransmitenteOperacionContinuada() {
		return ObjectUtils.nuevoTransmitenteOperacionContinuada();
	}

	@Override
	public void completarDatosDeclaracion(Declaracion declaracion) throws ModeloComunException {
		getCompletarDeclaracion600Impl().completarDatosDeclaracion(declaracion, false);
	}

	@Override
	public void getFicheroNotariosURL() throws FileNotFoundException {
		getGeneradorFicheroNotarios().getFicheroNotariosURL(getLectorItems600Impl().getItemsNotariosURL());
	}

	public boolean isContratoValido(Declaracion declaracion) throws ModeloComunException {
		this.mensajes = getValidador600Impl().getMensajes();
		return true;
	}

	@Override
	public void cargarSolicitudFraccionamiento(DeclaracionBaseTributos declaracion) {
		// No aplica su implementación en el modelo 600
	}

	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		// The boolean the validator returns is ignored here. Validity is taken only from whether
		// the message list it leaves behind contains errors.
		getValidador600Impl().isDeclaracionValida(declaracion, false);
		this.mensajes = getValidador600Impl().getMensajes();
		// For example, a message list with only warnings gives true, and any error gives false.
		boolean resultado = !GeneradorMensajes.contieneErrores(mensajes);
		
		//Cargo la forma de pago principal para validaciones
		if(declaracion.getSujetosPasivos().size() == 1) {
			declaracion.getSujetosPasivos().get(0).getActuaciones().setDescFormaPago(declaracion.getAutoliquidacion600().getDescFormaPago());
			declaracion.getSujetosPasivos().get(0).getActuaciones().setFormaPagoActuaciones(declaracion.getAutoliquidacion600().getFormaPago());
			declaracion.getSujetosPasivos().get(0).getActuaciones().setIbanIngreso(declaracion.getAutoliquidacion600().getIbanIngreso());
		}
		
		if ((resultado == true) && (declaracion.getSujetosPasivos() != null) && (declaracion.getSujetosPasivos().size() > 0)) {
			if(declaracion.getSujetosPasivos().size() > 1) {
				// With several taxpayers, each one's own actuaciones payment code decides whether
				// it is checked. One failing taxpayer does not stop the loop, so messages build up
				// for all of them.
				for(Interviniente itv: declaracion.getSujetosPasivos()) {
					//Sólo disparo la comprobación de fraccionamiento cuando está seleccionado fraccionar
					if(("04".equals(itv.getActuaciones().getFormaPagoActuaciones())) || ("05".equals(itv.getActuaciones().getFormaPagoActuaciones()))) {
						// The SAF control works on one interviniente at a time, so it is loaded
						// with the result of clonar() before each check.
						getControlSAF().setIntervinientePA(itv.clonar());
						// false means no form is shown. An exception inside is printed and
						// swallowed, so the validity check below still runs.
						cargarDatosFraccionamiento(false, null);
						if(isFraccionamientoSAFValido() == false) {
							// Prefixes each SAF message with the taxpayer's NIF and the section
							// label before the messages are added to the main list.
							completarMensajesErrorSAF(itv.getDatosPersonales().getNif(), getMensajesFraccionamientoSAF());
							List<Mensaje> mensajesSAF = getMensajesFraccionamientoSAF();
							if (mensajesSAF != null) {
								this.mensajes.addAll(mensajesSAF);
							}
							// Boolean.FALSE is unboxed into the primitive result.
							resultado = Boolean.FALSE;
						}
					}
				}
			}
			else {
				if(("05".equals(declaracion.getAutoliquidacion600().getFormaPago())) || ("04".equals(declaracion.getAutoliquidacion600().getFormaPago()))) {
					getControlSAF().setIntervinientePA(declaracion.getSujetosPasivos().get(0).clonar());
					cargarDatosFraccionamiento(false, null);
					if(isFraccionamientoSAFValido() == false) {
						completarMensajesErrorSAF(declaracion.getSujetosPasivos().get(0).getDatosPersonales().getNif(), getMensajesFraccionamientoSAF());
						List<Mensaje> mensajesSAF = getMensajesFraccionamientoSAF();
						if (mensajesSAF != null) {
							this.mensajes.addAll(mensajesSAF);
						}
						resultado = Boolean.FALSE;
					}
				}
			}
		}
		return resultado;
	}

	@Override
	public boolean isRequeridoBien(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isRequeridoBien(fechaDevengo, tarifa);
	}

	@Override
	public String getOpcionBien(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getOpcionBien(fechaDevengo, tarifa);
	}

	@Override
	public String getModalidadTarifa(String tarifa) {
		return getLectorItems600Impl().getTipoModalidadTarifa(tarifa);
	}

	public boolean isFechaFinPlazo(String seccion, String fechaFinPlazo, String fechaDevengo) {
		return getValidador600Impl().isFechaFinPlazo(seccion, fechaFinPlazo, fechaDevengo, 0);
	}

	public boolean isFechaPrevistaPresentacion(String seccion, String fechaPrevistaPresentacion, String fechaDevengo) {
		return getValidador600Impl().isFechaPrevistaPresentacion(seccion, fechaPrevistaPresentacion, fechaDevengo, 0);
	}

	@Override
	public boolean isUrbanaTPO(List<Bien> bien, Date fechaDevengo, String tarifa) {
		return getValidador600Impl().isUrbanaTPO(bien, fechaDevengo, tarifa);
	}

	@Override
	public boolean isAIngresar(Number totalIngresar, boolean moduloImpresion) {
		return getValidador600Impl().isAIngresar(totalIngresar, moduloImpresion);
	}

	/**
	 * Payment options at declaration level. For example, size 2 gives an empty list whatever the
	 * amount. Size 1 with isAIngresar true gives the reader's list. Size 1 with false gives an
	 * empty list.
	 */
	public List<Item> cargaSublistaFormasPago(int size, String accion, boolean isUrbana, boolean isAIngresar) {
		try {
			if (size > 1) {
				return getListaVacia();
			} else if (isAIngresar) {
				return getListaFormasPago(accion, isUrbana);
			} else {
				return getListaVacia();
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
		return null;
	}

	/**
	 * The mirror of cargaSublistaFormasPago: options appear only when size > 1 and there is an
	 * amount to pay. So for a given size and amount, at most one of the two methods returns real
	 * options.
	 */
	public List<Item> cargaSublistaFormasPagoActuaciones(int size, String accion, boolean isUrbana, boolean isAIngresar) {
		try {
			if (size > 1) {
				if (isAIngresar) {
					return getListaFormasPago(accion, isUrbana);
				} else {
					return getListaVacia();
				}
			} else {
				return getListaVacia();
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
		return null;
	}

	@Override
	public List<Item> getListaFormasPago(String accion, boolean isUrbana) throws FileNotFoundException {
		return getLectorItems600Impl().getListaFormasPago(accion, isUrbana);
	}

	public String getFechaDelDia() {
		return getCalcularAutoliquidacion600Impl().getFechaDelDia();
	}

	@Override
	public void eliminar(String identificador) throws ModeloComunException {
		getGestorDeclaraciones600Impl().eliminar(identificador);
	}

	@Override
	public boolean generarPresentacion(Declaracion declaracion, String nifSujetoPasivo, int opcionImpresion) throws ModeloComunException {
		Impreso impreso = null;
		// Clears the receipt left by any earlier print on the shared printer before printing
		// again.
		getImpresor600Impl().impresoJustificante = null;
		byte[] impreso600 = getImpresor600Impl().imprimir(declaracion, nifSujetoPasivo, opcionImpresion, false);
		// A draft is only added to the impreso list. It returns before the declaration is saved
		// and never produces telematic content.
		if (opcionImpresion == Impresor.OPCION_BORRADOR) {
			getImpreso600().add(impreso600);
			return true;
		} else if (opcionImpresion == Impresor.OPCION_TELEMATICA) {
			impreso = getImpresor600Impl().copiarImpreso(declaracion, nifSujetoPasivo, opcionImpresion, false);
			dec = getGestorDeclaraciones600Impl().getContenidoTelematico(impreso);
			getDEC600().add(dec);
		}
		
		// Reached for every option except draft, telematic included. The declaration is saved
		// before its bytes are added.
		getGestorDeclaraciones600Impl().guardar(declaracion);
		getImpreso600().add(impreso600);
		return true;
	}
	
	@Override
	public boolean generarRelacionOperacionesContinuadas(Declaracion declaracion, int opcionImpresion) throws ModeloComunException {
		byte[] impreso = getImpresorOperacionContinuada600Impl().imprimirOperacionContinuada(declaracion, opcionImpresion);
		getGestorDeclaraciones600Impl().guardar(declaracion);
		this.impreso = impreso;
		return true;
	}

	/** Valores devueltos las columnas de las tablas */
	@Override
	public boolean isValorReferencia(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isValorReferencia(fechaDevengo, tarifa);
	}

	@Override
	public boolean isObligatorioPrecio(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isObligatorioPrecio(fechaDevengo, tarifa);
	}

	@Override
	public boolean isRequeridaGarantiaHipotecaria(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isRequeridaGarantiaHipotecaria(fechaDevengo, tarifa);
	}

	@Override
	public String getOpcionGarantiaHipotecaria(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getOpcionGarantiaHipotecaria(fechaDevengo, tarifa);
	}

	@Override
	public boolean isObligatorioTransmitente(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isObligatorioTransmitente(fechaDevengo, tarifa);
	}

	@Override
	public boolean isObligatorioFechaNacimiento(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isObligatorioFechaNacimiento(fechaDevengo, tarifa);
	}

	@Override
	public String getTiposNaturaleza(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getTiposNaturaleza(fechaDevengo, tarifa);
	}

	@Override
	public Number getTarifaTipoImpositivo(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getTarifaTipoImpositivo(fechaDevengo, tarifa);
	}

	@Override
	public Number getTarifaCuotaFija(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getTarifaCuotaFija(fechaDevengo, tarifa);
	}

	@Override
	public String getTiposDocumento(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getTiposDocumento(fechaDevengo, tarifa);
	}

	@Override
	public String getTipoNIFSP(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getTipoNIFSP(fechaDevengo, tarifa);
	}

	@Override
	public String getTipoNIFTR(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getTipoNIFTR(fechaDevengo, tarifa);
	}

	@Override
	public void completarCalculosDeclaracion(Declaracion declaracion) throws ModeloComunException {
		getCompletarDeclaracion600Impl().completarCalculosDeclaracion(declaracion, false);
	}

	@Override
	public void mostrarDatosSegunModalidad(Declaracion declaracion) throws ModeloComunException {
		getCompletarDeclaracion600Impl().mostrarDatosSegunModalidad(declaracion);
	}

	@Override
	public boolean isFechaCompraventaVPO(DatosOperacion datosOperacion, String seccion) {
		return getValidador600Impl().isFechaCompraventaVPO(datosOperacion, seccion);
	}

	private void completarMensajesErrorSAF(String nif, List<Mensaje> mensajes) {
		// Rewrites each message's description in place, so the caller's list now holds the
		// prefixed text.
		String seccion_saf = StringUtils.EMPTY;
		if ((mensajes != null) && (mensajes.size() > 0)) {
			for(Mensaje msj: mensajes) {
				if(msj.getSeccion().equals(ConstantesSeccionesSAF.SECCION_SAF_NOTIFICADO))
					seccion_saf = " del NOTIFICADO ";
				else
					if(msj.getSeccion().equals(ConstantesSeccionesSAF.SECCION_SAF_INTERESADO))
						seccion_saf = " del INTERESADO ";
					else
						if(msj.getSeccion().equals(ConstantesSeccionesSAF.SECCION_SAF_REPRESENTANTE))
							seccion_saf = " del REPRESENTANTE ";
						else
							if(msj.getSeccion().equals("0110"))
								seccion_saf = " del REPRESENTANTE DEL NOTIFICADO ";
				// For example, NIF 12345678Z, field NOMBRE, a NOTIFICADO section and description
				// "obligatorio" give "(Sol. fraccionamiento: 12345678Z) NOMBRE del NOTIFICADO
				// obligatorio".
				msj.setDescripcion("(Sol. fraccionamiento: " + nif + ") " + msj.getCampo() + seccion_saf + msj.getDescripcion());
			}
		}
	}

	@Override
	public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje mensaje) {
		try {
		    getControlSAF().cargarDatosFraccionamiento(mostrarFormulario, mensaje);
		} catch (ModeloComunException mce) {
		    mce.printStackTrace();
		}
	}

	@Override
	public Fraccionamiento generaFraccionamientoSAF() {
		try {
			return getControlSAF().getFraccionamientoSAF();
		} catch (ModeloComunException e) {
			return null;
		}
	}

	@Override
	public boolean isFraccionamientoSAFValido() {
		try {
			return getControlSAF().isFraccionamientoValido();
		} catch (ModeloComunException e) {
			return false;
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

	public void getDescripciones(DatosBien datosBien) throws ModeloComunException {
		getCompletarDeclaracion600Impl().getDescripcionesDatosBien(datosBien);
	}

	public void getDescripciones(DatosBienUrbano datosBienUrbano) throws ModeloComunException {
		getCompletarDeclaracion600Impl().getDescripcionesDatosBien(datosBienUrbano);
	}

	public void getDescripciones(DatosBienRustico datosBienRustico) throws ModeloComunException {
		getCompletarDeclaracion600Impl().getDescripcionesDatosBien(datosBienRustico);
	}

	@Override
	public boolean eliminarDirectorioModelo() {
		return getGestorDeclaraciones600Impl().eliminarDirectorioModeloEjercicioActual();
	}

	public boolean isConceptoValido(String concepto) {
		// Only null or "" fail. A blank string such as " " counts as valid because
		// StringUtils.isEmpty does not trim.
		if (StringUtils.isEmpty(concepto)) {
			return false;
		}
		return true;
	}

	public List<Item> getItemListaProvinciasBien(String concepto) throws ModeloComunException {
		return getLectorItems600Impl().getItemListaProvinciasBien(concepto);
	}

	public boolean isDatosMultiintervinienteValidos(Interviniente interviniente, int size, Date fechaDevengo, String fundamento, String tarifa, List<Bien> bienes, String seccion, Number totalIngresar, String tipoPersona) throws ModeloComunException {
		// The validator's message list replaces this one straight after, so the fresh list is seen
		// only if the validator throws.
		this.mensajes = new ArrayList<Mensaje>();
		// The validator takes tipoPersona before totalIngresar, the reverse of this method's own
		// parameter order.
		boolean resultado = getValidador600Impl().isDatosMultiintervinienteValidos(interviniente, 0, 0, size, fechaDevengo, fundamento, tarifa, bienes, seccion, tipoPersona, totalIngresar, false);
		this.mensajes = getValidador600Impl().getMensajes();
		return resultado;
	}

	public boolean isDatosBienValidos(Bien bien, Date fechaDevengo, String municipio, String concepto, String tarifa, String fundamento, String seccion) throws ModeloComunException {
		this.mensajes = new ArrayList<Mensaje>();
		boolean resultado = false;
		// Without a naturaleza the validator is not called and the result stays false. mensajes is
		// still replaced with whatever list the validator holds.
		if (StringUtils.isNotEmpty(bien.getDatosBien().getNaturaleza())) {
			resultado = getValidador600Impl().isDatosBienValidos(bien, 0, 0, fechaDevengo, municipio, concepto, tarifa, fundamento, seccion, false);
		}
		this.mensajes = getValidador600Impl().getMensajes();
		return resultado;
	}
	
	public boolean isDatosBienOperacionContinuadaValidos(Declaracion declaracion, BienContinuada bienContinuada, String fechaDevengo, String tarifa, String seccion) throws ModeloComunException {
		this.mensajes = new ArrayList<Mensaje>();
		boolean resultado = false;
		resultado = getValidador600Impl().isDatosBienOperacionContinuadaValidos(declaracion, bienContinuada, 0, 0, fechaDevengo, tarifa, seccion, false);
		// The second check runs only after the first passes. Its return value then becomes the
		// result.
		if (resultado) {
			resultado = getValidador600Impl().isNumeroOrdenLibroRegistroRepetido(declaracion, 0, 0, seccion);
		}
		this.mensajes = getValidador600Impl().getMensajes();
		return resultado;
	}

	public boolean isDatosTransmitenteOperacionContinuadaValidos(BienContinuada bienContinuada, TransmitenteContinuada transmitenteContinuada, String seccion) throws ModeloComunException {
		this.mensajes = new ArrayList<Mensaje>();
		boolean resultado = false;
		resultado = getValidador600Impl().isDatosTransmitenteOperacionContinuadaValidos(bienContinuada, transmitenteContinuada, 0, 0, seccion, false);
		this.mensajes = getValidador600Impl().getMensajes();
		return resultado;
	}

	public boolean isHabilitaMensajeSujetoPasivo(List<Mensaje> listaMensajes) throws ModeloComunException {
		// StringUtils.contains returns false for a null code, so messages without a code are
		// skipped. A null listaMensajes throws NullPointerException in the for-each.
		for (Mensaje mensaje : listaMensajes) {
			if (StringUtils.contains(mensaje.getCodigo(), "01000000654321")) {
				return true;
			}
		}
		return false;
	}

	public boolean isHabilitaMensajeTransmitente(List<Mensaje> listaMensajes) throws ModeloComunException {
		for (Mensaje mensaje : listaMensajes) {
			if (StringUtils.contains(mensaje.getCodigo(), "01000000654322")) {
				return true;
			}
		}
		return false;
	}

	public boolean isHabilitaMensajeBienContinuada(List<Mensaje> listaMensajes) throws ModeloComunException {
		for (Mensaje mensaje : listaMensajes) {
			if (StringUtils.contains(mensaje.getCodigo(), "01000000654324")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks the messages in order and returns the first of the two codes found. Within one message
	 * the first code is tested before the second. Returns "" when neither appears.
	 */
	public String codigoMensajeVentana(List<Mensaje> listaMensajes) throws ModeloComunException {
		for (Mensaje mensaje : listaMensajes) {
			if (StringUtils.contains(mensaje.getCodigo(), "01000000654321")) {
				return "01000000654321";
			}
			if (StringUtils.contains(mensaje.getCodigo(), "01000000654322")) {
				return "01000000654322";
			}
		}
		return "";
	}

	@Override
	public List<Item> getListaConcepto(Date fechaDevengo) throws FileNotFoundException {
		return getLectorItems600Impl().getListaConcepto(fechaDevengo);
	}

	@Override
	public List<Item> getListaTarifasPorConcepto(Date fechaDevengo, String tarifasConcepto) throws FileNotFoundException {
		return getLectorItems600Impl().getListaTarifasPorConcepto(fechaDevengo, tarifasConcepto);
	}

	@Override
	public List<Item> getListaTipoOperaciones(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		// The prescription flag is worked out from the accrual date first, so the reader can
		// filter the operation list with it.
		boolean isLiquidacionPrescrita = getValidador600Impl().isLiquidacionPrescrita(fechaDevengo);
		return getLectorItems600Impl().getListaTipoOperaciones(fechaDevengo, tarifa, isLiquidacionPrescrita);
	}

	@Override
	public List<ItemTarifaModalidadB> cargarDatosTarifaModalidadB(Declaracion declaracion ) throws FileNotFoundException {
		return getValidador600Impl().cargaDatosTarifaModalidadB(declaracion) ;
	}

	@Override
	public List<ItemTarifaModalidadB> cargaDatosTarifaModalidadB(Impreso impreso) throws FileNotFoundException {
		return getValidador600Impl().cargaDatosTarifaModalidadB(impreso) ;
	}

	@Override
	public List<ItemTarifaModalidadB> getTarifaModalidadB(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getSeleccionTarifaModalidadB(fechaDevengo, tarifa) ;
	}

	@Override
	public List<Item> getListaFundamentosDeLaTarifa(Date fechaDevengo, String tarifa, String operacion) throws FileNotFoundException {
		return getLectorItems600Impl().getListaFundamentosDeLaTarifa(fechaDevengo, tarifa, operacion);
	}

	@Override
	public String getCodigoReduccion301(Date fechaDevengo, String descripcion) throws FileNotFoundException {
		return getLectorItems600Impl().getCodigoReduccion301(fechaDevengo, descripcion);
	}

	@Override
	public List<Item> getListaReduccion301(Date fechaDevengo, String codigo) throws FileNotFoundException {
		return getLectorItems600Impl().getListaReduccion301(fechaDevengo, codigo);
	}

	@Override
	public List<Item> getListaNaturalezaBien(String tiposNaturaleza) throws FileNotFoundException {
		return getLectorItems600Impl().getListaNaturalezaBien(tiposNaturaleza);
	}

	@Override
	public List<Item> getListaTipoBien(String naturaleza) {
		return getLectorItems600Impl().getListaTipoBien(naturaleza);
	}

	@Override
	public List<Item> getListaTiposBienAccion(String naturaleza, String tipos) throws FileNotFoundException {
		return getLectorItems600Impl().getListaTiposBienAccion(naturaleza, tipos);
	}

	public boolean isLimiteBIFundamento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isLimiteBIFundamento(fechaDevengo, fundamento, tarifa);
	}

	public Number getImporteDesdeFundamento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getImporteDesdeFundamento(fechaDevengo, fundamento, tarifa);
	}

	public Number getImporteHastaFundamento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getImporteHastaFundamento(fechaDevengo, fundamento, tarifa);
	}

	public boolean isPorcentajeFundamento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isPorcentajeFundamento(fechaDevengo, fundamento, tarifa);
	}

	public String getOperacionFundamento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getOperacionFundamento(fechaDevengo, fundamento, tarifa);
	}

	public Number getPorcentajeFundamento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getPorcentajeFundamento(fechaDevengo, fundamento, tarifa);
	}

	public boolean isLimiteEdadFNacimiento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isLimiteEdadFNacimiento(fechaDevengo, fundamento, tarifa);
	}

	public Number getLimiteEdadFNacimiento(Date fechaDevengo, String fundamento, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getLimiteEdadFNacimiento(fechaDevengo, fundamento, tarifa);
	}

	public boolean isTiposBienFundamento(Date fechaDevengo, String fundamento) throws FileNotFoundException {
		return getLectorItems600Impl().isTiposBienFundamento(fechaDevengo, fundamento);
	}

	public boolean isTarifaTipoCero(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isTarifaTipoCero(fechaDevengo, tarifa);
	}

	public boolean isTiposBienTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isTiposBienTarifa(fechaDevengo, tarifa);
	}

	public String getTiposBienFundamento(Date fechaDevengo, String fundamento) throws FileNotFoundException {
		return getLectorItems600Impl().getTiposBienFundamento(fechaDevengo, fundamento);
	}

	public String getTiposBienTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getTiposBienTarifa(fechaDevengo, tarifa);
	}

	public boolean isLimiteEdadTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isLimiteEdadTarifa(fechaDevengo, tarifa);
	}

	public Number getLimiteEdadTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getLimiteEdadTarifa(fechaDevengo, tarifa);
	}

	public boolean isLimiteBITarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().isLimiteBITarifa(fechaDevengo, tarifa);
	}

	public Number getImporteDesdeTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getImporteDesdeTarifa(fechaDevengo, tarifa);
	}

	public Number getImporteHastaTarifa(Date fechaDevengo, String tarifa) throws FileNotFoundException {
		return getLectorItems600Impl().getImporteHastaTarifa(fechaDevengo, tarifa);
	}

	@Override
	public boolean isTarifaMunicipio(Date fechaDevengo, String tarifa, String entidad, String municipio) throws FileNotFoundException {
		return getLectorItems600Impl().isTarifaMunicipio(fechaDevengo, tarifa, entidad, municipio);
	}

	@Override
	public List<Item> getListaTiposDocumento(String tipos) throws FileNotFoundException {
		return getLectorItems600Impl().getListaTiposDocumento(tipos);
	}

	@Override
	public boolean isFormaPagoActuacionesValidos(ActuacionesSujetoPasivo actuaciones, int size, List<Bien> bienes, String seccion, int numDeclaracion, int orden, Date fechaDevengo,
			String tarifa, Number totalIngresar, boolean moduloImpresion, String accion) throws ModeloComunException {
		return getValidador600Impl().isFormaPagoActuacionesValidos(actuaciones, size, bienes, seccion, numDeclaracion, orden, fechaDevengo, tarifa, totalIngresar, moduloImpresion, accion);
	}

	@Override
	public boolean isResultadoFormaPagoValidos(Autoliquidacion autoliquidacion, int size, List<Bien> bienes, String seccion, int numDeclaracion, int orden, Date fechaDevengo, String tarifa,
			Number totalIngresar, boolean moduloImpresion, String accion) throws ModeloComunException {
		return getValidador600Impl().isResultadoFormaPagoValidos(autoliquidacion, size, bienes, seccion, numDeclaracion, orden, fechaDevengo, tarifa, totalIngresar, moduloImpresion, accion);
	}

	@Override
	public boolean isExcepcionesPresentacionOficial(DatosOperacion datosOperacion) throws ModeloComunException {
		return getValidador600Impl().isExcepcionesPresentacionOficial(datosOperacion);
	}

	@Override
	public boolean isPersonaFisica(String nif, DatosPersonales datosPersonales, String seccion, int identificador) throws ModeloComunException {
		// The validator takes identificador before seccion, and the trailing true is fixed here.
		return getValidador600Impl().isPersonaFisica(nif, datosPersonales, identificador, seccion, true);
	}

	/** Obligar fecha documento del día */
	public void obligarFechaDocumento(DatosDocumento datosDocumento) {
		// Overwrites any date already set with the current system date, formatted with FechaUtils'
		// pattern.
		datosDocumento.setFechaDocumento(FechaUtils.getPatron().format(Calendar.getInstance().getTime()));
	}

	@Override
	public List<Item> getListaNotarios(Date fechaDocumento, String municipio) throws FileNotFoundException {
		return getLectorItems600Impl().getListaNotarios(fechaDocumento, municipio);
	}

	@Override
	public String getNombreNotario(String codigo, Date fechaDocumento) throws FileNotFoundException {
		return getLectorItems600Impl().getNombreNotario(codigo, fechaDocumento);
	}

	@Override
	public String getProvinciaNotario(String codigo, Date fechaDocumento) throws FileNotFoundException {
		return null;
	}

	@Override
	public String getMunicipioNotario(String codigo, Date fechaDocumento) throws FileNotFoundException {
		return null;
	}

	@Override
	public String getCodigoTablaNotario(Date fechaDocumento, String municipio, String codigoNotario) throws FileNotFoundException {
		return getLectorItems600Impl().getCodigoTablaNotario(fechaDocumento, municipio, codigoNotario);
	}

	public boolean isNIFValido(String nif) {
		return NifCifUtils.isValido(nif);
	}

	@Override
	public String generarXML(Declaracion declaracion) throws ModeloComunException {
		return getGestorDeclaraciones600Impl().getContenidoXML(declaracion);
	}

	@Override
	public String getDEC() {
		return DEC;
	}
	
	public byte[] getImpreso() {
		return impreso;
	}

	public boolean isMedioTransporteSeleccionado(String codigoMedioTransporte) {
		// Same rule as isConceptoValido: only null or "" give false.
		if (StringUtils.isEmpty(codigoMedioTransporte)) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isFechaDevengo(String fechaDevengo, String nombreCampo, String seccion, int identificador) {
		return getValidador600Impl().isFechaDevengoValida(fechaDevengo,nombreCampo, seccion, identificador);
	}

	public boolean isFechaMatriculacion(String fechaMatriculacion, String ejercicio, String fechaDevengo, String periodoComercial, boolean indicadorORMI, String nombreCampo, String seccion, int identificador) {
		return getValidador600Impl().isFechaMatriculacionValida(fechaMatriculacion, ejercicio, fechaDevengo, periodoComercial, indicadorORMI, nombreCampo, seccion, identificador);
	}

	public boolean isFechaFabricacionMotor(String fechaFabricacionMotor, String fechaDevengo, String nombreCampo, String seccion, int identificador, Boolean isNumeroMotores, Boolean isPotenciaFiscal) {
		return getValidador600Impl().isFechaFabricacionMotorValida(fechaFabricacionMotor, fechaDevengo, nombreCampo, seccion, identificador, isNumeroMotores, isPotenciaFiscal);
	}

	public Date getFechaFueraPlazo(Date fecha) {
		return getCalcularAutoliquidacion600Impl().getFechaFueraPlazo(fecha);
	}

	public String getFechaFinPlazo(String fechaDevengo) {
		return getCalcularAutoliquidacion600Impl().getFechaFinPlazoPredeterminada(fechaDevengo, 1);
	}

	public String getFechaPrevistaPresentacion() {
		return getCalcularAutoliquidacion600Impl().getFechaPresentacionPredeterminada();
	}

	public String getFechaPresentacionAutoliquidacionVPO() {
		return getCalcularAutoliquidacion600Impl().getFechaPresentacionAutoliquidacionVPO();
	}

	public BigDecimal getImporteAIngresarSegunCoeficiente(Declaracion declaracion, Interviniente interviniente) throws ModeloComunException {
		return getCompletarDeclaracion600Impl().getImporteAIngresarSegunCoeficiente(declaracion, interviniente);
	}

	/**
	 * The months between the deadline and the planned filing pick the base surcharge rate. For a
	 * late filing a non-zero rate is cut to three quarters: for example, 10 becomes 10 × 0.75 =
	 * 7.50.
	 */
	public BigDecimal getPorcentajeRecargo(Date fechaDevengo, String fechaFinPlazo, String fechaPrevistaPresentacion, boolean extemporaneo) throws FileNotFoundException {
		String meses = getCalcularAutoliquidacion600Impl().getIndiceMesRecargo(fechaFinPlazo, fechaPrevistaPresentacion);
		BigDecimal porcentajeRecargo = getCalcularAutoliquidacion600Impl().getPorcentajeRecargo(fechaDevengo, meses);
		if (porcentajeRecargo != BigDecimal.ZERO && extemporaneo) {
			// new BigDecimal(0.75) is exact because 0.75 has an exact binary form. The product's
			// scale is the sum of both scales.
			porcentajeRecargo = porcentajeRecargo.multiply(new BigDecimal(0.75));
		}
		return porcentajeRecargo;
	}

	public Declaracion setImportarBienesOCOaDeclaracion(Declaracion declaracion) throws FileNotFoundException {
		// The reader supplies the continued-operations items used to turn those assets into assets
		// of the declaration.
		return ObjectUtils.ImportarBienesOCOaDeclaracion(declaracion, getLectorItems600Impl().getItemsTcoOperacionContinuada());
	}
	
	@Override
	public List<ItemFundamentoAccion> getFundamentoAccion(Date fechaDevengo, String fundamento, String tarifa, String accion) throws FileNotFoundException {
		// No aplica su implementación en el modelo 600
		return null;
	}

	@Override
	@Deprecated
	public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion) {
		// No aplica su implementación en el modelo 600
	}

	@Deprecated
	public void crearNuevoFormularioFraccionamiento(String modelo, ArrayList<Image> escudo) {
		// No aplica su implementación en el modelo 600
	}

	@Deprecated
	public void seleccionaComponenteVisibleFraccionamiento(String campo) {
		// No aplica su implementación en el modelo 600
	}

	@Deprecated
	public void mostrarFormularioFraccionamiento(boolean visible) {
		// No aplica su implementación en el modelo 600
	}

	@Deprecated
	public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion) {
		// No aplica su implementación en el modelo 600
	}

	@Override
	@Deprecated
	public void establecerFraccionamiento(DeclaracionBaseTributos declaracion) {
		// No aplica su implementación en el modelo 600
	}

	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}

	public String getVersion() {
		return Configuracion.VERSION;
	}

	public LectorItems600Impl getLectorItems600Impl() {
		return lectorItems600Impl;
	}

	public void setLectorItems600Impl(LectorItems600Impl lectorItems600Impl) {
		this.lectorItems600Impl = lectorItems600Impl;
	}

	public GestorDeclaraciones600Impl getGestorDeclaraciones600Impl() {
		return gestorDeclaraciones600Impl;
	}

	public void setGestorDeclaraciones600Impl(GestorDeclaraciones600Impl gestorDeclaraciones600Impl) {
		this.gestorDeclaraciones600Impl = gestorDeclaraciones600Impl;
	}

	public Validador600Impl getValidador600Impl() {
		return validador600Impl;
	}

	public void setValidador600Impl(Validador600Impl validador600Impl) {
		this.validador600Impl = validador600Impl;
	}

	public Impresor600Impl getImpresor600Impl() {
		return impresor600Impl;
	}

	public void setImpresor600Impl(Impresor600Impl impresor600Impl) {
		this.impresor600Impl = impresor600Impl;
	}

	public ImpresorOperacionContinuada600Impl getImpresorOperacionContinuada600Impl() {
		return impresorOperacionContinuada600Impl;
	}

	public void setImpresorOperacionContinuada600Impl(ImpresorOperacionContinuada600Impl impresorOperacionContinuada600Impl) {
		this.impresorOperacionContinuada600Impl = impresorOperacionContinuada600Impl;
	}

	public CompletarDeclaracion600Impl getCompletarDeclaracion600Impl() {
		return completarDeclaracion600Impl;
	}

	public void setCompletarDeclaracion600Impl(CompletarDeclaracion600Impl completarDeclaracion600Impl) {
		this.completarDeclaracion600Impl = completarDeclaracion600Impl;
	}

	public CalcularAutoliquidacion600Impl getCalcularAutoliquidacion600Impl() {
		return calcularAutoliquidacion600Impl;
	}

	public void setCalcularAutoliquidacion600Impl(CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl) {
		this.calcularAutoliquidacion600Impl = calcularAutoliquidacion600Impl;
	}

	public GeneradorFicheroNotarios getGeneradorFicheroNotarios() {
		return generadorFicheroNotarios;
	}

	public void setGeneradorFicheroNotarios(GeneradorFicheroNotarios generadorFicheroNotarios) {
		this.generadorFicheroNotarios = generadorFicheroNotarios;
	}

	public ControlModelo600SAF getControlSAF() {
		// Created on first use. If setControlModelo600SAF is given null, the next call builds a
		// fresh instance, which lacks the item wrapper the constructor set on the first one.
		if(control600SAF == null)
			control600SAF = new ControlModelo600SAF();
		return control600SAF;
	}

	/**
	 * The replacement does not receive the item wrapper the constructor gave the original, so the
	 * caller must set it.
	 */
	public void setControlModelo600SAF(ControlModelo600SAF control600SAF) {
		this.control600SAF = control600SAF;
	}

}
