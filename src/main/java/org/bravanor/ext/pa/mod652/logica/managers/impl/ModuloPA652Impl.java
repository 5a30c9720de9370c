/*
 * Builds one 652 declaration module by wiring its collaborators, then hands each public operation
 * to the right one. The constructor creates a shared items reader and a calculations object, and
 * passes them with the superclass readers to the validator, liquidator, completer and printer. The
 * declaration manager holds the working directory and does reading, saving, deleting, import,
 * export and XML. Validation leaves its messages in the inherited mensajes field, and
 * generaPresentacion leaves its printed bytes in impreso and its telematic content in the
 * inherited dec field. Fractioned payments are checked through a SAF control object that is
 * created lazily and shared by validation and saving.
 */
package org.bravanor.ext.pa.mod652.logica.managers.impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.PAModelo652;
import org.bravanor.ext.pa.mod652.controlSAF.ControlModelo652SAF;
import org.bravanor.ext.pa.mod652.logica.Configuracion;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;
import org.bravanor.ext.pa.mod652.logica.dto.DatosLiquidacion652;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod652.logica.managers.Impresor652;
import org.bravanor.ext.pa.mod652.logica.managers.LectorItems652;
import org.bravanor.ext.pa.mod652.logica.managers.ModuloPA652;
import org.bravanor.ext.pa.mod652.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Bonificacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ModuloPASucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

public class ModuloPA652Impl extends ModuloPASucesiones implements ModuloPA652 {

	private LectorItems652 lectorItems652 = null;
	private GestorDeclaraciones652Impl gestorDeclaraciones652Impl = null;

	private Validador652Impl validador652Impl = null;

	private Impresor652 impresor = null;
	private Completar652Impl completar652Impl = null;

	private Liquidador652Impl liquidadorImpl = null;
	private CalculosModelo652 calculosModelo652 = null;

	/**
	 * Passed to every Liquidador652Impl this class builds; being static it is shared by all
	 * instances, and nothing here changes it from true.
	 */
	private static boolean bonificacionImpuestoSucesiones = true;

	/**
	 * Bytes of the last document printed by generaPresentacion; null until a call reaches the
	 * printer and returns true.
	 */
	private byte[] impreso = null;

	/**
	 * Created on first use by getControlSAF, or replaced through setControlModeloSAF.
	 */
	private ControlModelo652SAF controlSAF = null;

	public ModuloPA652Impl() {
		// A null directory leaves the declaration manager on its own default base directory.
		this(null);
	}

	/**
	 * Each collaborator takes the ones built before it through the getters, so the order matters:
	 * lectorItems652 must be set before the calculations object, calculations before the validator
	 * and liquidator, and the manager and liquidator before the completer. Moving a step earlier
	 * would hand it a null reference.
	 */
	public ModuloPA652Impl(File directorioTrabajo) {

		LectorItems652Impl lectorItems652Impl = new LectorItems652Impl();
		lectorItems652Impl.setLectorItems(getLectorItemsWrapper());
		lectorItems652Impl.setLectorItemsSucesiones(getLectorItemsSucesiones());
		setLectorItems652(lectorItems652Impl);

		CalculosModelo652 calculosModelo652 = new CalculosModelo652();
		calculosModelo652.setLectorItemsSucesiones(getLectorItemsSucesiones());
		calculosModelo652.setLectorItems652(getLectorItems652());
		setCalculosModelo652(calculosModelo652);

		Validador652Impl val = new Validador652Impl(getCalculosModelo652());
		val.setLectorItems652(getLectorItems652());
		val.setLectorItems(getLectorItemsWrapper());
		val.setLectorItemsSucesiones(getLectorItemsSucesiones());
		// These getters are overridden here to return Configuracion constants, so they give the
		// right values even while the constructor runs.
		val.setModelo(getModelo());
		val.setEjercicio(getEjercicio());
		val.setVersion(getVersion());
		setValidador652Impl(val);

		GestorDeclaraciones652Impl gestor = new GestorDeclaraciones652Impl();
		if (directorioTrabajo != null)
			gestor.setDirBase(directorioTrabajo);
		setGestorDeclaraciones652Impl(gestor);

		Liquidador652Impl liquidador652Impl = new Liquidador652Impl(
				bonificacionImpuestoSucesiones);
		liquidador652Impl.setLectorItemsWrapper(getLectorItemsWrapper());
		liquidador652Impl.setLectorItems652(getLectorItems652());
		liquidador652Impl.setLectorItemsSucesiones(getLectorItemsSucesiones());
		liquidador652Impl.setCalculosModelo(getCalculosModelo652());
		setLiquidadorImpl(liquidador652Impl);

		Completar652Impl completar652Impl = new Completar652Impl();
		completar652Impl.setLectorItemsWrapper(getLectorItemsWrapper());
		completar652Impl.setLectorItemsSucesiones(getLectorItemsSucesiones());
		completar652Impl.setLectorItems652(getLectorItems652());
		completar652Impl.setGestorDeclaraciones(getGestorDeclaraciones652Impl());
		completar652Impl.setLiquidadorImpl(getLiquidadorImpl());
		completar652Impl.setCalculosModelo(getCalculosModelo652());
		setCompletar652(completar652Impl);

		Impresor652Impl impresor652 = new Impresor652Impl(PAModelo652.nubeMagin);
		impresor652.setLectorItems(getLectorItemsWrapper());
		impresor652.setLectorItemsSucesiones(getLectorItemsSucesiones());
		impresor652.setLectorItems652(getLectorItems652());
		impresor652.setGestorDeclaraciones652(getGestorDeclaraciones652Impl());
		setImpresor(impresor652);
		
		// Calling getControlSAF here creates the SAF control, so it exists from construction on.
		getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
		
	}

	@Override
	public void actualizaCalculoBonificacion(Declaracion declaracion) {
		getCalculosModelo652().calculoBonificacion(declaracion);
	}

	@Override
	public void completarDatosLiquidacion652(Declaracion declaracion) throws ModeloComunException {
		getCompletar652().completarDatosLiquidacion652(declaracion);
	}

	@Override
	public boolean generaPresentacion(Declaracion declaracion,
			int opcionImpresion) throws ModeloComunException, FileNotFoundException {
		if (ImpresorComun.OPCION_BORRADOR != opcionImpresion &&
				!isDeclaracionValida(declaracion))
			return false;
		byte[] impreso = getImpresor().imprimir(declaracion, opcionImpresion);
		if (ImpresorComun.OPCION_BORRADOR == opcionImpresion) {
			this.impreso = impreso;
			return true;
		} else {
			// Stays null for non-telematic, non-draft options, so such a call clears any telematic
			// content left in dec by an earlier call.
			String DEC = null;
			if (ImpresorComun.OPCION_TELEMATICA == opcionImpresion) {
				DEC = getGestorDeclaraciones652Impl().getContenidoTelematico(declaracion);
			}
			getGestorDeclaraciones652Impl().guardar(declaracion);
			this.impreso = impreso;
			dec = DEC;
			return true;
		}
	}
	
	@Override
	public void resetearDatosNifPersonaFisica(Contribuyente beneficiario) {
		beneficiario.setTramo("");
		beneficiario.setParentesco("");
		beneficiario.setGrupoParentesco("");
		beneficiario.setGradoMinusvalia("");
		beneficiario.setPatrimonioPreexistente(null);
		beneficiario.getPersona().getDatosPersonales().setFechaNacimiento("");
	}

	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		return getGestorDeclaraciones652Impl().leerDeclaracion(identificador);
	}

	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		return getGestorDeclaraciones652Impl().leerResumenes();
	}

	@Override
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}

	@Override
	public Bien crearNuevoBien() {
		return ObjectUtils.nuevoBien();
	}

	@Override
	public SeguroVida crearNuevoSeguroVida() {
		return ObjectUtils.nuevoSeguroVida();
	}

	@Override
	public Bonificacion crearNuevaBonificacion() {
		return ObjectUtils.nuevaBonificacion();
	}
	
	@Override
	public DatosLiquidacion652 crearNuevosDatosLiquidacion() {
		return ObjectUtils.nuevosDatosLiquidacion652();
	}

	@Override
	public void anadirDescripciones(Declaracion declaracion) 
						throws FileNotFoundException, ModeloComunException {
		getImpresor().anadirDescripciones(declaracion);
	}
	
	public LectorItems652 getLectorItems652() {
		return lectorItems652;
	}

	public void setLectorItems652(LectorItems652 lectorItems652) {
		this.lectorItems652 = lectorItems652;
	}

	public GestorDeclaraciones652Impl getGestorDeclaraciones652Impl() {
		return gestorDeclaraciones652Impl;
	}

	public void setGestorDeclaraciones652Impl(
			GestorDeclaraciones652Impl gestorDeclaraciones652Impl) {
		this.gestorDeclaraciones652Impl = gestorDeclaraciones652Impl;
	}

	public Validador652Impl getValidador652Impl() {
		return validador652Impl;
	}

	public void setValidador652Impl(Validador652Impl validador652Impl) {
		this.validador652Impl = validador652Impl;
	}

	public Impresor652 getImpresor() {
		return impresor;
	}

	public void setImpresor(Impresor652 impresor) {
		this.impresor = impresor;
	}

	public Completar652Impl getCompletar652() {
		return completar652Impl;
	}

	public void setCompletar652(Completar652Impl completar652Impl) {
		this.completar652Impl = completar652Impl;
	}

	public void setLiquidadorImpl(Liquidador652Impl liquidadorImpl) {
		this.liquidadorImpl = liquidadorImpl;
	}

	public Liquidador652Impl getLiquidadorImpl() {
		return liquidadorImpl;
	}

	public CalculosModelo652 getCalculosModelo652() {
		return calculosModelo652;
	}

	public void setCalculosModelo652(CalculosModelo652 calculosModelo) {
		this.calculosModelo652 = calculosModelo;
	}
	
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

	/**
	 * The base directory lives only in the declaration manager; these two methods read and write
	 * it there.
	 */
	@Override
	public File getDirBase() {
		return getGestorDeclaraciones652Impl().getDirBase();
	}

	@Override
	public void setDirBase(File f) {
		getGestorDeclaraciones652Impl().setDirBase(f);
	}

	@Override
	public boolean eliminarDirectorioModelo() {
		return getGestorDeclaraciones652Impl().eliminarDirectorioModeloEjercicioActual();
	}

	@Override
	public String getFechaPresentacionPredeterminada() {
		return getCalculosModelo652().getFechaPresentacionPredeterminada();
	}
	
	@Override
	public String getFechaFinPlazoPredeterminada(String fecha)
			throws ModeloComunException {
		return getCalculosModelo652().getFechaFinPlazoPredeterminada(fecha, 6);
	}

	@Override
	public String getFechaFinPlazoPredeterminada(String fecha, boolean prorrogada) 
							throws ModeloComunException {		
		// Example: prorrogada true passes 12, false passes 6.
		return getCalculosModelo652().getFechaFinPlazoPredeterminada(fecha, 
				(prorrogada ? 12 : 6));
	}

	@Override
	public String getGrupoParentescoContribuyente(Contribuyente beneficiario) {
		// A null beneficiary gives null without consulting the calculations object.
		return (null==beneficiario ? null : getCalculosModelo652().getGrupoParentescoContribuyente(beneficiario));
	}

	@Override
	public boolean isNifValido(String nif) {
		return getValidador652Impl().isNifValido(nif);
	}

	@Override
	public boolean isNifValido(String nif, String seccion) {
		return getValidador652Impl().isNifValido(nif, seccion);
	}

	@Override
	public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombre) {
		return getValidador652Impl().isJustificanteValido(justificante, modelo, seccion, nombre);
	}

	@Override
	public boolean isDeclaracionValida(Declaracion declaracion)	throws ModeloComunException {
		// The returned flag comes from the validator, and a failing SAF check makes it false. SAF
		// messages are appended when there are no errors yet and the payment is fractioned.
		// Only in that case is getDatosLiquidacion652() read, so it must not be null then.
		boolean resultado = getValidador652Impl().isDeclaracionValida(declaracion);
		// Replaces mensajes on every call, so messages from a previous validation are not kept.
		mensajes = getValidador652Impl().getMensajes();
		if (!GeneradorMensajes.contieneErrores(mensajes) &&
				declaracion.getDatosLiquidacion652().isFormaPagoFraccionado() && 
						!isFraccionamientoSAFValido()) {
			List<Mensaje> mensajesSAF = getMensajesFraccionamientoSAF();
			// A null list here means the SAF control threw while building its messages; the
			// declaration is still marked invalid.
			if (mensajesSAF != null)
				mensajes.addAll(mensajesSAF);
			resultado = false;
		}
		return resultado;
	}

	@Override
	public boolean isBienValido(Bien bien, String fechaDevengo, int identificador, boolean limpiarMensajes)
								throws ModeloComunException {
		boolean resultado = getValidador652Impl().isBienValido(bien, fechaDevengo, identificador, limpiarMensajes);
		mensajes = getValidador652Impl().getMensajes();		
		return resultado;
	}

	@Override
	public byte[] getImpreso() {
		return impreso;
	}

	@Override
	public void borrar(String identificador) throws ModeloComunException {
		getGestorDeclaraciones652Impl().borrar(identificador);
	}

	@Override
	public void borrarLogico(String identificador) throws ModeloComunException {
		getGestorDeclaraciones652Impl().borrarLogico(identificador);
	}

	/**
	 * A non-Declaracion argument throws ClassCastException. The SAF split is copied in first, the
	 * liquidation data completed next, and only then is the declaration persisted, so the stored
	 * copy holds both. A ModeloComunException from the SAF step stops it before anything is saved.
	 */
	@Override
	public void guardar(Object declaracion) throws ModeloComunException {
		((Declaracion) declaracion).setFraccionamiento(getControlSAF().getFraccionamientoSAF());
		completarDatosLiquidacion652((Declaracion) declaracion);
		getGestorDeclaraciones652Impl().guardar((Declaracion) declaracion);
	}

	public boolean exportarDeclaraciones(File origen, File destino)
			throws ModeloComunException {
		return getGestorDeclaraciones652Impl().exportarDeclaraciones(origen, destino);
	}

	public File getDirDeclaraciones() throws ModeloComunException {
		return getGestorDeclaraciones652Impl().getDirDeclaraciones();
	}

	public String getNombreDir(File f) {
		return getGestorDeclaraciones652Impl().getNombreDir(f);
	}

	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar,
			List<DeclaracionResumida> resumenes) {
		return getGestorDeclaraciones652Impl().importarDeclaraciones(ficherosAImportar, resumenes);
	}
	
	@Override
	public String generaXML(Declaracion declaracion, boolean tipo) throws ModeloComunException { 
		if (tipo)
			return getGestorDeclaraciones652Impl().getContenidoTelematico(declaracion);
		else
			return getGestorDeclaraciones652Impl().getContenidoXMLNoCodificado(declaracion);
	}
	
	@Override
	public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje mensaje) {
		try {
			getControlSAF().cargarDatosFraccionamiento(mostrarFormulario, mensaje);
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
	}

	public ControlModelo652SAF getControlSAF() {
		// Creates the control on first call and keeps it; later calls return the same object.
		if (null == controlSAF) {
			controlSAF = new ControlModelo652SAF();
		}
		return controlSAF;
	}

	public void setControlModeloSAF(ControlModelo652SAF controlModelo652SAF) {
		controlSAF = controlModelo652SAF;
	}

	public boolean isFraccionamientoSAFValido() {
		// Any SAF failure counts as an invalid split.
		try {
			return getControlSAF().isFraccionamientoValido();
		} catch (ModeloComunException e) {
			return false;
		}
	}
	
	/**
	 * Returns null instead of throwing when the SAF control fails.
	 */
	public Fraccionamiento generaFraccionamientoSAF() {
		try {
			return getControlSAF().getFraccionamientoSAF();
		} catch (ModeloComunException e) {
			return null;
		}
	}
	
	/**
	 * Returns null on SAF failure, which isDeclaracionValida checks before adding the messages.
	 */
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		try {
			return getControlSAF().getMensajesSAF();
		} catch (ModeloComunException e) {
			return null;
		}
	}

	@Override
	public String getItemFormasPago(Number importeIngreso) {
		return getGestorDeclaraciones652Impl().getItemFormasPago(importeIngreso);
	}
	
	@Override
	public boolean isTipoPresentacionSegunFormasPagoCedidosValida(String formaPago, String tipoPresentacion) {
		return getValidador652Impl().isTipoPresentacionSegunFormasPagoCedidosValida(formaPago, tipoPresentacion);
	}
}
