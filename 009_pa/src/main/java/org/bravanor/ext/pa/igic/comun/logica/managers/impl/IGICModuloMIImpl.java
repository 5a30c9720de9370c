package org.bravanor.ext.pa.igic.comun.logica.managers.impl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsImpl;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloMI;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Facade for the printing module. It wires one IGIC specification into the importer, validator,
 * printer and declaration manager, and keeps the results of the last generaModelo call.
 */
public class IGICModuloMIImpl extends ModuloMIComun implements IGICModuloMI {

	private static final boolean MODULO_IMPRESION = true;

	private ImpresorImpl impresorImpl = null;
	private ImportadorImpl importadorImpl = null;
	private GestorDeclaracionesImpl gestorDeclaracionesImpl = null;
	private ValidadorImpl validadorImpl = null;
	private CalculosIgic calculosIgic = null;
	private byte[] impreso = null;
	private byte[] copiaAutoliquidacion = null;
	private String DEC = null;
	private String contenidoTelematico = null;
	private File directorioBase = null;

	private EspecificaIGIC especificaIgic = null;

	private List<Mensaje> mensajes = null;
	/**
	 * Constructor de clase. Al especificar la clase de la especificación IGIC se establecen una serie de parámetros que hacen compatibles con IGIC una serie de componentes 
	 * (ImpresorImpl, ImportadorImpl, GestorDeclaracionesImpl, ValidadorImpl, CalculosIgic, etc.)
	 * @param especificaIgic - clase de una especificación IGIC
	 */
	public IGICModuloMIImpl(EspecificaIGIC especificaIgic) {
		this.especificaIgic = especificaIgic;

		// A single LectorItems instance is shared by the validator, the printer and the
		// declaration manager.
		LectorItems lectorItems = new LectorItemsImpl(true);

		setCalculosIgic(new CalculosIgic());

		ValidadorImpl validador = new ValidadorImpl();
		validador.setLectorItems(lectorItems);
		validador.setCalculosIgic(getCalculosIgic());
		validador.setModelo(especificaIgic.getModelo());
		validador.setEjercicio(especificaIgic.getEjercicio());
		validador.setVersion(especificaIgic.getVersion());
		validador.setDevolverCualquierPeriodo(especificaIgic.isPermitirDevolucionPorPeriodo());
		validador.setTipoPeriodo(especificaIgic.getPeriodo());
		validador.setModelo(especificaIgic.getModelo());
		setValidadorImpl(validador);

		ImpresorImpl impresor = new ImpresorImpl();
		impresor.setLectorItems(lectorItems);
		impresor.setGenericaIGIC(especificaIgic);
		setImpresorImpl(impresor);

		ImportadorImpl importador = new ImportadorImpl();
		importador.setModelo(especificaIgic.getModelo());
		importador.setEjercicio(especificaIgic.getEjercicio());
		importador.setVersion(especificaIgic.getVersion());
		setImportadorImpl(importador);


		GestorDeclaracionesImpl gestorDeclaracionesImpl = new GestorDeclaracionesImpl();
		gestorDeclaracionesImpl.setLectorItems(lectorItems);
		gestorDeclaracionesImpl.setEspecificaIGIC(especificaIgic);
		// If the working directory cannot be resolved, the manager keeps its default base, the
		// user home directory.
		if (getDirectorioBase() != null)
			gestorDeclaracionesImpl.setDirBase(getDirectorioBase());
		setGestorDeclaracionesImpl(gestorDeclaracionesImpl);

	}

	/**
	 * Resolved once and cached. An IOException gives null without caching, so the next call tries
	 * again.
	 */
	private File getDirectorioBase() {
		try {
			if (directorioBase == null) {
				directorioBase = PAUtils.getDirectorioTrabajoPorEjercicio(especificaIgic.getModelo(), especificaIgic.getEjercicio());
			}
		} catch (IOException ioe) {
			return null;
		}
		return directorioBase;
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.logica.managers.ModuloMI#getModelo()
	 */
	@Override
	public String getModelo() {
		return especificaIgic.getModelo();
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.logica.managers.ModuloMI#getEncabezados()
	 */
	@Override
	public String[] getEncabezados() {
		return especificaIgic.getEncabezados();
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.logica.managers.ModuloMI#getImpreso()
	 */
	@Override
	public byte[] getImpreso() {
		return impreso;
	}

	/**
	 * Returns null on any failure, with mensajes holding the reason. The checks run in order:
	 * import exception, import messages with errors, payment form against the chosen presentation
	 * type, full validation.
	 */
	private Declaracion importaDeclaracion(String contenido, int opcion) throws ModeloComunException {
		Declaracion declaracion = null;
		this.mensajes = null;
		try {
			declaracion = importadorImpl.importar(contenido);
		} catch (ModeloComunException importacionException) {
			this.mensajes = importadorImpl.getMensajes();
			return null;
		}
		if (GeneradorMensajes.contieneErrores(importadorImpl.getMensajes())) {
			this.mensajes = importadorImpl.getMensajes();
			return null;
		}
		// This branch adds an error to mensajes, which are null at this point, so the list is
		// created first.
		if(!validadorImpl.isTipoPresentacionValida(declaracion.getFormaPago(), PAModuloUtils.getTipoPresentacion(opcion), MODULO_IMPRESION)) {

			if (this.mensajes == null) this.mensajes = new ArrayList<Mensaje>();
			GeneradorMensajes.addError(mensajes, "04", DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, "04",
					"opción de presentación elegida en los parámetros de entrada");
			return null;
		}
		if(!validadorImpl.isDeclaracionValida(declaracion,MODULO_IMPRESION)){
			this.mensajes = validadorImpl.getMensajes();
			return null;
		}
		return declaracion;
	}



	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloMI#generaModelo(java.lang.String, int)
	 */
	@Override
	public boolean generaModelo(String contenido,int opcion) throws ModeloComunException {
		// sólo se admiten las opciones 2, 3 y 4
		if (opcion < 2 || opcion > 4)
			throw new ModeloComunException("opción no reconocida");
		// These are cleared before importing so that, on a false return, getMensajes and
		// getImpreso reflect this call only.
		this.mensajes = null;
		impreso = null;
		contenidoTelematico = null;
		copiaAutoliquidacion = null;
		DEC = null;
		Declaracion declaracion = importaDeclaracion(contenido,opcion);
		if (declaracion == null) return false;
		estableceProcedenciaModuloImpresion(declaracion);

		// Option 2 prints using its own option number. Options 3 and 4 always print as option 3
		// and also produce the telematic content.
		if(opcion != 3 && opcion != 4) {
			impreso = this.impresorImpl.imprimir(declaracion, MODULO_IMPRESION, opcion,getEncabezados());	
		}
		else {
			byte[] _copiaAutoliquidacion = this.impresorImpl.imprimir(declaracion, MODULO_IMPRESION,3,getEncabezados());
			// Only option 4 keeps the printed copy. With option 3 it is generated and discarded.
			if (opcion == 4)
				copiaAutoliquidacion = _copiaAutoliquidacion;
			// The telematic content is stored in DEC and contenidoTelematico, which getDEC and
			// getContenidoTelematico return.
			DEC = getGestorDeclaracionesImpl().getContenidoTelematico(declaracion, MODULO_IMPRESION);	
			contenidoTelematico = DEC;
		}

		return true;
	}

	/**
	 * @return devuelve el contenido para la presentación telemática.
	 */
	@Override
	public String getContenidoTelematico(){
		return contenidoTelematico;
	}

	/**
	 * @return devuelve la declaración en formato de los ficheros XML DEC
	 */
	@Override
	public String getDEC(){
		return DEC;
	}

	/**
	 * @return devuelve la copia de la autoliquidación.
	 */
	@Override
	public byte[] getCopiaAutoliquidacion(){
		return copiaAutoliquidacion;
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloMI#getMensajes()
	 */
	@Override
	public List<Mensaje> getMensajes() {
		return mensajes;
	}

	/**
	 * Añade un mensaje de error indicando que ha habido un error en los parámetros enviados al módulo.
	 * @param codigo - código que indica qué parámetro se ha enviado mal
	 * @param parametro - descripción del parámetro erróneo
	 */
	@Override
	public void generaMensajeParametrosErroneos(String codigo, String parametro) {
		// Appends to any existing messages instead of replacing them, so parameter errors can
		// build up before generaModelo runs.
		if (this.mensajes == null) this.mensajes = new ArrayList<Mensaje>();
		GeneradorMensajes.addError(this.mensajes, "99", "parametros", codigo, parametro);
	}

	/**
	 * @return devuelve el objeto utilizado para obtener el documento a imprimir
	 */
	public ImpresorImpl getImpresorImpl() {
		return impresorImpl;
	}

	/**
	 * Establece el objeto utilizado para generar la presentación a imprimir
	 * @param impresorImpl - impresor
	 */
	public void setImpresorImpl(ImpresorImpl impresorImpl) {
		this.impresorImpl = impresorImpl;
	}

	/**
	 * @return devuelve el objeto utilizado para importar las declaraciones
	 */
	public ImportadorImpl getImportadorImpl() {
		return importadorImpl;
	}

	/**
	 * @param importadorImpl - objeto utilizado para importar las declaraciones
	 */
	public void setImportadorImpl(ImportadorImpl importadorImpl) {
		this.importadorImpl = importadorImpl;
	}

	/**
	 * @return devuelve el objeto utilizado para guardar y leer las declaraciones
	 */
	public GestorDeclaracionesImpl getGestorDeclaracionesImpl() {
		return gestorDeclaracionesImpl;
	}

	/**
	 * @param gestorDeclaracionesImpl - objeto utilizado para guardar y leer las declaraciones
	 */
	public void setGestorDeclaracionesImpl(GestorDeclaracionesImpl gestorDeclaracionesImpl) {
		this.gestorDeclaracionesImpl = gestorDeclaracionesImpl;
	}

	/**
	 * @return el objeto utilizado para validar las declaraciones
	 */
	public ValidadorImpl getValidadorImpl() {
		return validadorImpl;
	}

	/**
	 * @param validadorImpl - objeto utilizado para validar las declaraciones
	 */
	public void setValidadorImpl(ValidadorImpl validadorImpl) {
		this.validadorImpl = validadorImpl;
	}

	/**
	 * @return devuelve el objeto que contiene los métodos de cálculo específicos de IGIC que realizan las diferentes operaciones 
	 * aritméticas que son propias de esta figura tributaria.
	 */
	public CalculosIgic getCalculosIgic() {
		return calculosIgic;
	}

	/**
	 * @param calculosIgic - objeto que contiene las operaciones aritméticas específicas de IGIC.
	 */
	public void setCalculosIgic(CalculosIgic calculosIgic) {
		this.calculosIgic = calculosIgic;
	}

}
