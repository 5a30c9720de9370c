/*
 * Serves the help program for one tax model. The constructor builds one calculation object, a
 * validator that uses it, a printer, a declaration manager and the fractioning control, all
 * reading items from the inherited item reader. Storage calls pass through to the declaration
 * manager, which also holds the base directory. Validation results are left in the inherited
 * mensajes field, and generaPresentacion validates, prints, saves and leaves the PDF in impreso
 * and any telematic text in dec. Fractioning checks run only for fractioned payment and only after
 * ordinary validation finds no errors.
 */
package org.bravanor.ext.pa.mod419.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.controlSAF.ControlModelo419SAF;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.mod419.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod419.logica.managers.Impresor;
import org.bravanor.ext.pa.mod419.logica.managers.ModuloPA419;
import org.bravanor.ext.pa.mod419.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.mod419.logica.Configuracion;

/** Implementación del modulo del programa de ayuda para el modelo 419. */
public class ModuloPA419Impl extends ModuloPAComun implements ModuloPA419 {
	
	/** Gestor de declaraciones. */
	private GestorDeclaraciones gestorDeclaraciones = null;
	
	/** Validador. */
	private ValidadorImpl validador = null;
	
	/** Impresor. */
	private Impresor impresor = null;	
    
	/** Cálculos específicos del modelo. */
    private CalculosModelo419 calculosModelo419 = null;
    
	/** Control del SAF para el fraccionamiento. */
    private ControlModelo419SAF controlSAF = null;
    
    /** Constructor sin parámetros. */
	public ModuloPA419Impl() {
		this(null);
	}
	
	/**
	 * Constructor con parámetros.
	 * @param directorioTrabajo directorio de trabajo.
	 */
	public ModuloPA419Impl(File directorioTrabajo) {
		super();
		
		// Built before the validator, which receives this same instance, so validation and later
		// recalculation use one calculation object over the inherited item reader.
		CalculosModelo419 calculos = new CalculosModelo419();
		calculos.setLectorItems(getLectorItemsWrapper());
		setCalculosModelo419(calculos);
		
		ValidadorImpl validador = new ValidadorImpl();
		validador.setLectorItems(getLectorItemsWrapper());
		validador.setCalculosModelo(getCalculosModelo419());
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		validador.setTipoPeriodo(getPeriodo());
		setValidador(validador);
		
		ImpresorImpl impresor = new ImpresorImpl();
		impresor.setLectorItems(getLectorItemsWrapper());
		setImpresor(impresor);
		
		GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
		gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());
		// With no directory the manager keeps its own base directory; getDirBase and setDirBase
		// later read and change it there rather than in this class.
		if (directorioTrabajo != null)
			gestorDeclaraciones.setDirBase(directorioTrabajo);
		setGestorDeclaraciones(gestorDeclaraciones);
		
		// The first call to getControlSAF creates the fractioning control, which is then pointed
		// at the same item reader as the other helpers.
		getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
	}
	
	/** @return Este método devuelve 419. */
	public String getModelo() {
		return Configuracion.MODELO;
	}
	
	/** @return Este metodo devuelve 2026. */
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}
	
	/** @return Este metodo devuelve 4.11.0. */
	public String getVersion() {
		return Configuracion.VERSION;
	}
	
	/** @return Este metodo devuelve 1. */
	public int getPeriodo() {
		return 1;
	}
	
	@Override
	public File getDirBase() {
		return getGestorDeclaraciones().getDirBase();
	}
	
	@Override
	public void setDirBase(File dirBase) {
		getGestorDeclaraciones().setDirBase(dirBase);
	}
	
	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		return getGestorDeclaraciones().leer(identificador);
	}
	
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		return getGestorDeclaraciones().leerResumenes();
	}
	
	@Override
	public void guardar(Object declaracion) throws ModeloComunException {
		// The cast means any argument other than a Declaracion fails with ClassCastException
		// before anything is written; establecerFraccionamiento runs before the write.
		establecerFraccionamiento((Declaracion) declaracion);
		getGestorDeclaraciones().guardar((Declaracion) declaracion);
	}
	
	@Override
	public void borrar(String identificador) throws ModeloComunException {
		getGestorDeclaraciones().borrar(identificador);
	}
	
	@Override
	public boolean eliminarDirectorioModelo() {
		return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
	}
	
	@Override
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}
	
	@Override
	public Entidad crearNuevaEntidad() {
		return ObjectUtils.nuevaEntidad();
	}
	
	@Override
	public String generaXML(Declaracion declaracion, boolean tipo) throws ModeloComunException {
		// true gives the telematic content and false the XML content, both built by the
		// declaration manager from the same declaration.
		return (tipo) ? getGestorDeclaraciones().getContenidoTelematico(declaracion) : getGestorDeclaraciones().getContenidoXML(declaracion);
	}
	
	@Override
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException {
		
		// The draft option skips validation entirely; any other option stops here with false,
		// leaving impreso and dec untouched and the validation messages in mensajes.
		if (ModuloComun.OPCION_BORRADOR != opcionImpresion && !isDeclaracionValida(declaracion)) {
			return false;
		}
		
		estableceProcedenciaProgramaAyuda(declaracion);
		// Printing happens before saving, so a print failure throws before anything is stored.
		byte[] impreso = getImpresor().imprimir(declaracion, false, opcionImpresion);
		
		if (ModuloComun.OPCION_BORRADOR == opcionImpresion) {
			// La opción 1 solo devuelve el pdf, no guarda la declaración
			this.impreso = impreso;
			return true;
		}
		
		// Starts as null so that options other than the telematic one overwrite dec with null,
		// clearing content left by an earlier call.
		String decTelematico = null;
		// La opción 3 genera además el contenido telemático
		if (ModuloComun.OPCION_TELEMATICA == opcionImpresion) {
			decTelematico = getGestorDeclaraciones().getContenidoTelematico(declaracion);
		}
		
		// Guarda la declaración y devuelve el pdf
		getGestorDeclaraciones().guardar(declaracion);
		// Both fields are set only after guardar returns; if saving throws they keep their
		// previous values.
		this.impreso = impreso;
		dec = decTelematico;
		
		return true;
	}
	
	@Override
	public void estableceProcedenciaProgramaAyuda(DeclaracionBaseTributos declaracionBase) {
		if (declaracionBase != null) {
			declaracionBase.setOrigen("PA");		
		}	
	}
	
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		// The validator is called with false, and its message list is then taken as this object's
		// messages.
		getValidador().isDeclaracionValida(declaracion, false);
		mensajes = getValidador().getMensajes();
		
		if (!GeneradorMensajes.contieneErrores(mensajes) && declaracion.isFormaPagoFraccionado()) {
			// Forma de pago fraccionada
			isFraccionamientoSAFValido();
			// The boolean result above is ignored; only error messages from the SAF control decide
			// validity. A null list, returned when the control throws, adds nothing and so cannot
			// fail validation.
			List<Mensaje> mensajesSAF = getMensajesFraccionamientoSAF();
			if (mensajesSAF != null) {
				mensajes.addAll(mensajesSAF);
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	@Override
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion) {
		return getValidador().isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);
	}
	
	@Override
	public boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion) {
		return false;
	}
	
	@Override
	public boolean isEntidadValida(Entidad entidad) throws ModeloComunException {
		// Takes the result from the validator, and its messages replace mensajes even when the
		// entity is valid.
		final boolean resultado = getValidador().isEntidadValida(entidad);
		mensajes = getValidador().getMensajes();
		return resultado;
	}
	
	@Override
	public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) {
		return ((Declaracion) declaracion).existenDatosAutoliquidacion();
	}
	
	@Override
	public boolean isNifValido(String nif) {
		return NifCifUtils.isValido(nif);
	}
	
	@Override
	public boolean isJustificanteValido(String justificante) {
		return getValidador().isJustificanteValido(justificante, Configuracion.MODELO);
	}
	
	@Override
	public boolean isJustificanteComplementariaValido(String justificante) {
		// Complementary receipts follow the same check as ordinary ones for this model.
		return isJustificanteValido(justificante); 
	}
	
	@Override
	public void actualizarCalculosDeclaracion(Declaracion declaracion) {
		BigDecimal valor = null;
		// The total is stored before the result is computed and before the null check below reads
		// it back.
		valor = getCalculosModelo419().calculaTotalGrupoEntidades(declaracion);
		declaracion.setTotalGrupoEntidades(valor);
		valor = getCalculosModelo419().calculaResultado(declaracion);
		// If the total, the previous-period offsets and the deduction are all null, the result is
		// cleared instead of set, so an empty declaration shows no result; otherwise the computed
		// value, possibly null, is stored.
		if (declaracion.getTotalGrupoEntidades() == null
				&& declaracion.getCuotasIgicCompensarPeriodosAnteriores() == null
				&& declaracion.getDeducir() == null) {
			declaracion.setResultadoAutoliquidacion(null);
		} else {
			declaracion.setResultadoAutoliquidacion(valor);
		}
	}
	
	@Override
	public void actualizarTipoResultado(Declaracion declaracion) {
		// A null result, as left by actualizarCalculosDeclaracion for an empty declaration, leaves
		// the amounts and the type unchanged.
		if (declaracion.getResultadoAutoliquidacion() != null) {
			BigDecimal resultado = (BigDecimal) declaracion.getResultadoAutoliquidacion();
			// The sign decides the outcome, compared as a double: for example 250.00 becomes the
			// income amount with TIPO_INGRESO, and the offset and refund amounts are cleared.
			if (resultado.doubleValue() > Double.valueOf(0.00)) {
				declaracion.setImporteIngreso(resultado);
				declaracion.setImporteCompensar(null);
				declaracion.setImporteDevolucion(null);
				declaracion.setTipoResultado(DeclaracionBaseTributos.TIPO_INGRESO);
			} else if (resultado.doubleValue() < Double.valueOf(0.00)) {
				// A negative result becomes an amount to offset only when neither the offset nor
				// the refund flag is already set; with either flag the amounts and type stay as
				// they were. For example -150.00 with both flags false sets importeCompensar to
				// -150.00 and the type to TIPO_COMPENSAR.
				if (!declaracion.isAcompensar() && !declaracion.isDevolucion()) {
					declaracion.setImporteCompensar(resultado);
					declaracion.setImporteDevolucion(null);
					declaracion.setImporteIngreso(null);
					declaracion.setTipoResultado(DeclaracionBaseTributos.TIPO_COMPENSAR);
				}
			} else {
				// Exactly zero clears all three amounts and sets the type code "S".
				declaracion.setImporteIngreso(null);
				declaracion.setImporteCompensar(null);
				declaracion.setImporteDevolucion(null);
				declaracion.setTipoResultado("S");
			}
		}
	}
	
	@Override
	public List<Item> leerFormasDePago(String item, String modelo) {
		List<Item> formasPago = null;
		try {
			// On a read failure the trace is printed and formasPago stays null, which is then
			// returned or passed to the telematic filter.
			formasPago = leerItems(item);
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}
		// Si el modelo solo admite presentación telemática
		// se dejan únicamente las formas de pago telemáticas
		if (PAModuloUtils.isModeloSoloPresentacionTelematica(modelo)) {
			formasPago = PAModuloUtils.getFormasPagoTelematico(formasPago);
		}
		return formasPago;
	}
	
	@Override
	public boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException {
		return getGestorDeclaraciones().exportarDeclaraciones(origen, destino);
	}
	
	@Override
	public File getDirDeclaraciones() throws ModeloComunException {
		return getGestorDeclaraciones().getDirDeclaraciones();
	}
	
	@Override
	public String getNombreDir(File directorio) {
		return getGestorDeclaraciones().getNombreDir(directorio);
	}
	
	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
		return getGestorDeclaraciones().importarDeclaraciones(ficherosAImportar, resumenes);
	}
	
	@Override
	public void crearNuevoFormularioFraccionamiento(String modelo, ArrayList<Image> escudo) {
	}
	
	@Override
	public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracionBase) {
		
	}
	
	@Override
	public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion) {
		
	}
	
	@Override
	public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje mensaje) {
		try {
			// Errors from the control are printed and swallowed, so callers see no failure.
			getControlSAF().cargarDatosFraccionamiento(mostrarFormulario, mensaje);
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void mostrarFormularioFraccionamiento(boolean visible) {
	}
	
	@Override
	public boolean isFraccionamientoSAFValido() {
		try {
			// A control exception counts as an invalid fractioning.
			return getControlSAF().isFraccionamientoValido();
		} catch (ModeloComunException e) {
			return false;
		}
	}
	
	@Override
	public Fraccionamiento generaFraccionamientoSAF() {
		try {
			// Returns null when the control throws.
			return getControlSAF().getFraccionamientoSAF();
		} catch (ModeloComunException e) {
			return null;
		}
	}
	
	@Override
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		try {
			// Returns null on exception, which isDeclaracionValida treats as no extra messages.
			return getControlSAF().getMensajesSAF();
		} catch (ModeloComunException e) {
			return null;
		}
	}
	
	/**
	 * Sin efecto en este modelo.
	 * 
	 * @param declaracionBase Declaración a la que introducir el fraccionamiento.
	 */
	public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase) {
	}
	
	@Override
	public void seleccionaComponenteVisibleFraccionamiento(String seccion, String campo) {
		
	}
	
	/**
	 * @return controlModelo419SAF
	 */
	public ControlModelo419SAF getControlSAF() {
		// Created lazily so the constructor and later callers share one instance until
		// setControlModelo19SAF replaces it.
		if (controlSAF == null) {
			controlSAF = new ControlModelo419SAF();
		}
		return controlSAF;
	}
	
	/**
	 * @param controlModelo419SAF control de fraccionamiento
	 */
	public void setControlModelo19SAF(ControlModelo419SAF controlModelo419SAF) {
		this.controlSAF = controlModelo419SAF;
	}
	
	/**
	 * @return gestor de declaraciones.
	 */
	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}
	
	/**
	 * @param gestorDeclaraciones gestor de declaraciones a establecer.
	 */
	public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
		this.gestorDeclaraciones = gestorDeclaraciones;
	}
	
	/**
	 * @return el validador.
	 */
	public ValidadorImpl getValidador() {
		return validador;
	}
	
	/**
	 * @param validador el validador a establecer.
	 */
	public void setValidador(ValidadorImpl validador) {
		this.validador = validador;
	}
	
	/**
	 * @return Impresor a usar.
	 */
	public Impresor getImpresor() {
		return impresor;
	}
	
	/**
	 * @param  impresor Impresor a usar.
	 */
	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
	}
	
	/**
	 * @return cálculos modelo.
	 */
	public CalculosModelo419 getCalculosModelo419() {
		return calculosModelo419;
	}
	
	/**
	 * @param calculosModelo419 cálculos modelo a establecer.
	 */
	public void setCalculosModelo419(CalculosModelo419 calculosModelo419) {
		this.calculosModelo419 = calculosModelo419;
	}
	
}
