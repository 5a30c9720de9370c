package org.bravanor.ext.pa.mod419.logica.managers.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.controlSAF.ControlModelo419SAF;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod419.logica.managers.Impresor;
import org.bravanor.ext.pa.mod419.logica.managers.ModuloMI419;
import org.bravanor.ext.pa.mod419.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod419.logica.Configuracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

/**
 * Implementación del modulo de impresión para el modelo 419.
 */
public class ModuloMI419Impl extends ModuloMIComun implements ModuloMI419 {
	
	/** Validador. */
	private Validador validador = null;
	
	/** Impresor. */
	private Impresor impresor = null;
	
	/** Gestor de declaraciones. */
	private GestorDeclaraciones gestorDeclaraciones = null;
	
	/** Cálculos específicos del modelo. */
	private CalculosModelo419 calculosModelo419 = null;
    
	/** Control del SAF para el fraccionamiento. */
    private ControlModelo419SAF controlSAF = null;
	
	/**
	 * Constructor sin parámetros.
	 */
	public ModuloMI419Impl() {
		this(null);
	}
	
	/**
	 * Constructor con parámetros.
	 * 
	 * @param directorioTrabajo directorio de trabajo.
	 */
	public ModuloMI419Impl(File directorioTrabajo) {
		super();
		this.directorioTrabajo = directorioTrabajo;
		
		// Every collaborator built below shares this one item reader. It reads from the
		// print-module data directory named from the working directory, model and fiscal year. The
		// no-argument constructor passes null here.
		setLectorItemsWrapper(
				new LectorItemsWrapper(
						PAUtils.getNombreDirectorioDatosModuloImpresion(PAUtils.getNombreDir(directorioTrabajo), getModelo(), getEjercicio()),
						true
				)
		);
		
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
		setGestorDeclaraciones(gestorDeclaraciones);
		
		// The first call to getControlSAF creates the control, so this is where it gets the shared
		// reader and the module flag.
		getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
		getControlSAF().setModuloImpresion(MODULO_IMPRESION);
		
		// This runs inside the constructor, so an override in a subclass would run before that
		// subclass's own fields are initialised.
		preparaTabsModelo();
	}
	
	/**
	 * @return  ejercicio.
	 */
	public String getEjercicio() {
		// The model and fiscal year also name the data directory opened in the constructor, so
		// changing them changes where items are read from.
		return Configuracion.EJERCICIO;
	}
	
	/**
	 * @return versión.
	 */
	public String getVersion() {
		return Configuracion.VERSION;
	}
	
	/**
	 * @return modelo.
	 */
	public String getModelo() {
		return Configuracion.MODELO;
	}
	
	/**
	 * @return periodo.
	 */
	public int getPeriodo() {
		return 1;
	}
	
	/**
	 * @return descripción del impuesto.
	 */
	public String getImpuesto() {
		return "IGIC";
	}
	
	/**
	 * Método que pide la Generación del Modelo.
	 * 
	 * @param contenido - Contenido XML de la declaración
	 * @param opcion Opción elegida, de 1 a 4; con 3 y 4 se genera además
	 * 		el contenido telemático y con 4 la copia de la autoliquidación
	 * @throws ModeloComunException si la opción no se reconoce o hay un error
	 * @return Si ha podido o no generar el modelo. 
	 */
	public boolean generaModelo(String contenido, int opcion) throws ModeloComunException {
		
		// The range is checked before the previous results are cleared, so a rejected option
		// leaves the last mensajes, impreso and contenidoTelematico intact.
		if (opcion < 1 || opcion > 4) {
			throw new ModeloComunException("opción no reconocida");
		}
		
		// Clears the results of any previous call, so a failed generation returns no stale PDF or
		// telematic content.
		mensajes = null;
		impreso = null;
		contenidoTelematico = null;
		copiaAutoliquidacion = null;
		dec = null;
		
		Declaracion declaracion = getGestorDeclaraciones().getDeclaracionDesdeXML(contenido);
		// A null declaration is treated as unparseable XML and reported as error 9900.
		if (declaracion == null) {
			if (mensajes == null)
				mensajes = new ArrayList<>();
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, GeneradorMensajes.CAMPO_PARAMETROS, GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "fichero_entrada: estructura xml errónea");
			return false;
		}
		
		declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
		
		// The payment method must fit the presentation type derived from the option (the draft has
		// none). On failure mensajes holds only this error, because full validation has not run yet.
		if (ModuloComun.OPCION_BORRADOR != opcion && !validador.isTipoPresentacionSegunFormaPagoValida(declaracion.getFormaPago(), PAModuloUtils.getTipoPresentacion(opcion))) {
			if (mensajes == null)
				mensajes = new ArrayList<>();
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "opción de presentación elegida en los parámetros de entrada");
			return false;
		}
		if (!isDeclaracionValida(declaracion)) {
			return false;
		}
		
		// Si entramos aquí es porque la declaración ya se ha validado
		estableceProcedenciaModuloImpresion(declaracion);
		
		// Options 1 and 2 store the PDF in impreso. Options 3 and 4 print with the module flag and a
		// fixed option 3, leave impreso null and put the telematic content in dec and
		// contenidoTelematico. Only option 4 keeps the printed bytes, as the self-assessment copy.
		if (opcion != ModuloComun.OPCION_TELEMATICA && opcion != ModuloComun.OPCION_TELEMATICA_Y_COPIA) {
			impreso = impresor.imprimir(declaracion, true, opcion);
		} else {
			byte[] copia = impresor.imprimir(declaracion, MODULO_IMPRESION, ImpresorComun.OPCION_TELEMATICA);
			if (opcion == ModuloComun.OPCION_TELEMATICA_Y_COPIA) {
				this.copiaAutoliquidacion = copia;
			}
			dec = getGestorDeclaraciones().getContenidoTelematico(declaracion);
			contenidoTelematico = dec;
		}
		return true;        
	}
	
	/**
	 * @param declaracion declaración a validar.
	 * @return true si la declaración es válida.
	 * @throws ModeloComunException si ocurre algún error.
	 */
	private boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		// The boolean result is ignored; validity is decided only by whether mensajes contains
		// errors.
		getValidador().isDeclaracionValida(declaracion, MODULO_IMPRESION);
		mensajes = getValidador().getMensajes();
		
		// The SAF instalment check runs only when base validation found no errors and payment is
		// split. Its messages then replace the validator's list instead of being added to it.
		if (!GeneradorMensajes.contieneErrores(mensajes) && declaracion.isFormaPagoFraccionado()) {
			// Forma de pago fraccionada
			getControlSAF().setDeclaracion(declaracion);
			// Loads the instalment data without showing a form and with no message.
			getControlSAF().cargarDatosFraccionamiento(false, null);
			getControlSAF().isFraccionamientoValido();
			mensajes = getControlSAF().getMensajesSAF();
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Método que devuelve el contenido de un recurso si lo hay.
	 * @param codigoTabla código de la tabla del recurso
	 * @throws Exception error genérico
	 * @return Recurso solicitado
	 */
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
		return getRecurso(codigoTabla, Configuracion.MODELO);
	}
	
	/**
	 * Rellena el mapa de pestañas del modelo.
	 */
	public void preparaTabsModelo() {
		// Every tab code listed here maps to tab 0.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, 0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_ENTIDADES, 0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, 0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO, 0);
		GeneradorMensajes.setTabsModelo(getTabsModelo(), true);
	}
	
	public void preparaApartadosModelo() {
	}

	/**
	 * @return validador.
	 */
	public Validador getValidador() {
		return validador;
	}
	
	/**
	 * @param validador validador a establecer.
	 */
	public void setValidador(Validador validador) {
		this.validador = validador;
	}
	
	/**
	 * @return impresor.
	 */
	public Impresor getImpresor() {
		return impresor;
	}
	
	/**
	 * @param impresor impresor a establecer.
	 */
	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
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
	
	/**
	 * @return Control del SAF para el fraccionamiento. 
	 */
	public ControlModelo419SAF getControlSAF() {
		// Created on first use. A control passed in through setModulo419PruebaAbstractSAF after
		// construction does not get the reader or module flag set in the constructor.
		if (controlSAF == null) {
			controlSAF = new ControlModelo419SAF();
		}
		return controlSAF;
	}
	
	/**
	 * @param controlSAF Control del SAF para el fraccionamiento a asignar. 
	 */
	public void setModulo419PruebaAbstractSAF(ControlModelo419SAF controlSAF) {
		this.controlSAF = controlSAF;
	}
	
}
