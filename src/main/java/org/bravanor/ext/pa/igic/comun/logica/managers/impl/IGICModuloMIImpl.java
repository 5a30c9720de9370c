/*
 * Runs IGIC declaration content through import, presentation checks, full validation and then
 * either printing or telematic generation. The constructor wires one items reader into a
 * calculator, validator, printer and declaration manager, and configures them from the supplied
 * EspecificaIGIC. generaModelo is the entry point. It stores its outputs in instance fields, which
 * it clears at the start of each call, so the getters reflect only the latest call. When it
 * returns false, getMensajes holds the reason.
 */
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
import org.bravanor.ext.pa.igic.comun.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloPA;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * Módulo de impresión para declaraciones de IGIC.
 */
public class IGICModuloMIImpl extends ModuloMIComun implements IGICModuloMI {

	/**
	 * Passed as the only argument to the items reader that the constructor then shares with the
	 * calculator, validator, printer and declaration manager.
	 */
	private static final boolean	MODULO_IMPRESION 		= true;

	private ImpresorImpl 			impresorImpl 			= null;
	private ImportadorImpl 			importadorImpl 			= null;
	private GestorDeclaracionesImpl	gestorDeclaracionesImpl	= null;
	private ValidadorImpl 			validadorImpl 			= null;
	private CalculosIgic 			calculosIgic			= null;

	/**
	 * Filled only by the non-telematic branch of generaModelo, so it stays null after a telematic
	 * option.
	 */
	private byte[] 	impreso						= null;
	/**
	 * Filled only when the telematic-and-copy option is requested.
	 */
	private byte[] 	copiaAutoliquidacion		= null;
	/**
	 * Holds the same String instance as contenidoTelematico after a telematic generation.
	 */
	private String	DEC							= null;
	private String	contenidoTelematico			= null;
	/**
	 * Cached by getDirectorioBase after the first successful lookup; it stays null after a
	 * failure, so the next call tries again.
	 */
	private File	directorioBase				= null;

	private EspecificaIGIC especificaIgic = null;

	private List<Mensaje> mensajes = null;


	public IGICModuloMIImpl(EspecificaIGIC especificaIgic) {

		this.especificaIgic = especificaIgic;
		
		LectorItems lectorItems = new LectorItemsImpl(MODULO_IMPRESION);
		// The calculator is stored before the validator is built, because getCalculosIgic must
		// return it for the validator's two setters below.
		setCalculosIgic(new CalculosIgic());
		getCalculosIgic().setLectorItems( lectorItems );

		ValidadorImpl validador = new ValidadorImpl();
		validador.setLectorItems( lectorItems );
		validador.setCalculosIgic(getCalculosIgic());
		validador.setCalculosModelo(getCalculosIgic());
		validador.setModelo( especificaIgic.getModelo() );
		validador.setEjercicio( especificaIgic.getEjercicio() );
		validador.setVersion( especificaIgic.getVersion() );
		validador.setDevolverCualquierPeriodo( especificaIgic.isPermitirDevolucionPorPeriodo() );
		validador.setTipoPeriodo( especificaIgic.getPeriodo() );
		validador.setModelo( especificaIgic.getModelo() );
		setValidadorImpl(validador);

		ImpresorImpl impresor = new ImpresorImpl();
		impresor.setLectorItems( lectorItems );
		impresor.setGenericaIGIC(especificaIgic);
		setImpresorImpl(impresor);
		
		ImportadorImpl importador = new ImportadorImpl();
		importador.setModelo( especificaIgic.getModelo() );
		importador.setEjercicio( especificaIgic.getEjercicio() );
		importador.setVersion( especificaIgic.getVersion() );
		setImportadorImpl(importador);

		GestorDeclaracionesImpl gestorDeclaracionesImpl = new GestorDeclaracionesImpl();
		gestorDeclaracionesImpl.setLectorItems(lectorItems);
		gestorDeclaracionesImpl.setEspecificaIGIC(especificaIgic);
		// If the working directory cannot be resolved, setDirBase is simply not called on the
		// manager.
		if( getDirectorioBase() != null) {
			gestorDeclaracionesImpl.setDirBase( getDirectorioBase() );
		} 

		setGestorDeclaracionesImpl(gestorDeclaracionesImpl);
	}

	/**
	 * @return el directorio de trabajo del modelo por ejercicio, o null si no puede obtenerse.
	 */
	private File getDirectorioBase() {

		// A failed lookup returns null without caching, so the lookup repeats on the next call.
		try {
			if(directorioBase==null) {
				directorioBase = PAUtils.getDirectorioTrabajoPorEjercicio(especificaIgic.getModelo(), especificaIgic.getEjercicio());
			}
		} catch (IOException ioe) {
			return null;
		}

		return directorioBase;
	}

	@Override
	public String getEjercicio() {
		return especificaIgic.getEjercicio();
	}

	@Override
	public String getVersion() {
		return especificaIgic.getVersion();
	}

	@Override
	public String getModelo() {
		return especificaIgic.getModelo();
	}
	
	@Override
	public String getImpuesto() {
		return "IGIC";
	}

	@Override
	public String[] getEncabezados() {
		return especificaIgic.getEncabezados();
	}

	@Override
	public byte[] getImpreso() {
		return impreso;
	}

	/**
	 * Importa la declaración IGIC a partir de su contenido.
	 * @param contenido: contenido con la declaración
	 * @param opcion: opción de generación solicitada
	 * @return Declaracion o null si hay errores. En el caso de null debe consultarse getMensajes()
	 */
	private Declaracion importaDeclaracion(String contenido, int opcion) 
																throws ModeloComunException {

		Declaracion declaracion = null;
		// Cleared so that a successful import leaves no messages; each failure path below replaces
		// it with the importer's list.
		mensajes = null;

		try {
			declaracion = importadorImpl.importar(contenido);
		}
		catch (ModeloComunException mIGICe) {
			// The importer's exception is not rethrown; its messages explain the failure and the
			// caller gets null.
			this.mensajes = importadorImpl.getMensajes();
			return null;
		}

		// Si la importación ha dejado errores no se devuelve la declaración
		
		if(GeneradorMensajes.contieneErrores( importadorImpl.getMensajes() )) {
			this.mensajes = importadorImpl.getMensajes();
			return null;
		}

		return declaracion;

	}
	
	@Override
	public boolean generaModelo( String contenido, int opcion ) throws ModeloComunException {
		
		// Only 2, 3 and 4 are accepted, so 1 or 5 throw here, before any output field or mensajes
		// is cleared.
		if( opcion < 2 || opcion > 4 )
			throw new ModeloComunException("opción no reconocida");

		// These outputs are cleared so that a false return never exposes the results of an earlier
		// call in these fields.
		mensajes = null;
		impreso = null;
		contenidoTelematico = null;
		copiaAutoliquidacion = null;
		DEC = null;

		// Importamos el contenido con los datos del modelo
		Declaracion declaracion = this.importaDeclaracion(contenido, opcion);
		// mensajes already holds the importer's messages in this case.
		if(declaracion == null) return false;

		// Control de forma pago / tipo presentación
		if(!validadorImpl.isTipoPresentacionSegunFormaPagoValida(declaracion.getFormaPago(), 
								PAModuloUtils.getTipoPresentacion(opcion))) {
			// After a successful import mensajes is null, so a new list is created for this single
			// error.
			if(mensajes==null) mensajes = new ArrayList<Mensaje>();
			// The error text follows the presentation code, for example code "1" gives
			// "presentación presencial", "2" gives "presentación telemática" and any other code
			// gives an empty string.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO, 
								DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
								"1".equals( PAModuloUtils.getTipoPresentacion(opcion) ) ? "presentación presencial" : 
								"2".equals( PAModuloUtils.getTipoPresentacion(opcion) ) ? "presentación telemática" : "");
			return false;
		}
		// Control adicional del NIF según el tipo de presentación
		if(!validadorImpl.isTipoPresentacionSegunEntidadValida(declaracion.getNif(), 
								PAModuloUtils.getTipoPresentacion(opcion))) {
			if(mensajes==null) mensajes = new ArrayList<Mensaje>();
			// Unlike the payment-form check, this error always names presencial presentation,
			// whatever the requested option.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_DATOS_IDENTIFICATIVOS, 
								DeclaracionBaseTributos.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
								"presentación presencial");
			return false;
		}


		// The validator's message list replaces mensajes, so only its errors reach the caller.
		if(! validadorImpl.isDeclaracionValida(declaracion, true) ) {
			this.mensajes = validadorImpl.getMensajes();
			return false;
		} 
				
		// Marca la declaración como procedente del módulo de impresión
		estableceProcedenciaModuloImpresion(declaracion);
		
		// Generación de los formatos solicitados		
		if( opcion == IGICModuloMI.OPCION_TELEMATICA || opcion == IGICModuloMI.OPCION_TELEMATICA_Y_COPIA) {

			// Options 3 and 4 both print in mode 3, but only option 4 keeps the result, so under
			// option 3 this print is discarded. DEC and contenidoTelematico are set in both cases.
			byte[] _copiaAutoliquidacion = impresorImpl.imprimir(declaracion, true, ImpresorComun.OPCION_TELEMATICA, getEncabezados());
			if( opcion == IGICModuloMI.OPCION_TELEMATICA_Y_COPIA) copiaAutoliquidacion = _copiaAutoliquidacion;
			// The telematic content comes from the declaration manager, and both fields then point
			// to this same string.
			DEC = this.getGestorDeclaracionesImpl().getContenidoTelematico(declaracion, true);
			contenidoTelematico = DEC;

		} else {

			// The option value is passed to the printer unchanged as its print mode, and only this
			// branch fills impreso.
			impreso = impresorImpl.imprimir(declaracion, true, opcion, getEncabezados());

		}
				
		// true means every check passed and the requested output fields are filled; the other
		// outputs remain null from the reset above.
		return true;

	}

	@Override
	public String getContenidoTelematico() {
		return contenidoTelematico;
	}

	@Override
	public String getDEC() {
		return DEC;
	}
	
	@Override
	public byte[] getCopiaAutoliquidacion() {
		return copiaAutoliquidacion;
	}

	@Override
	public List<Mensaje> getMensajes() {
		return mensajes;
	}
	
	@Override
	public void generaMensajeParametrosErroneos( String codigo, String parametro ) {
		// Appends to any messages already present, and the next generaModelo call discards them.
		if(this.mensajes==null) mensajes = new ArrayList<Mensaje>();
		GeneradorMensajes.addError(this.mensajes, IGICModuloPA.SECCION_MISCELANEA, GeneradorMensajes.CAMPO_PARAMETROS, codigo, parametro);
	}
	
	public ImpresorImpl getImpresorImpl() {
		return impresorImpl;
	}

	/**
	 * A printer set here replaces the constructor's one, which had the shared items reader and the
	 * EspecificaIGIC; the new one gets neither.
	 */
	public void setImpresorImpl(ImpresorImpl impresorImpl) {
		this.impresorImpl = impresorImpl;
	}

	public ImportadorImpl getImportadorImpl() {
		return importadorImpl;
	}

	/**
	 * A replacement importer does not receive the modelo, ejercicio and version that the
	 * constructor set on the original.
	 */
	public void setImportadorImpl(ImportadorImpl importadorImpl) {
		this.importadorImpl = importadorImpl;
	}

	public GestorDeclaracionesImpl getGestorDeclaracionesImpl() {
		return gestorDeclaracionesImpl;
	}

	public void setGestorDeclaracionesImpl(
			GestorDeclaracionesImpl gestorDeclaracionesImpl) {
		this.gestorDeclaracionesImpl = gestorDeclaracionesImpl;
	}

	public ValidadorImpl getValidadorImpl() {
		return validadorImpl;
	}

	/**
	 * A replacement validator loses the configuration made in the constructor, including the items
	 * reader, calculator and period settings.
	 */
	public void setValidadorImpl(ValidadorImpl validadorImpl) {
		this.validadorImpl = validadorImpl;
	}

	public CalculosIgic getCalculosIgic() {
		return calculosIgic;
	}

	/**
	 * Replacing the calculator does not update the validator, which keeps the instance it was
	 * given in the constructor.
	 */
	public void setCalculosIgic(CalculosIgic calculosIgic) {
		this.calculosIgic = calculosIgic;
	}
}
