/*
 * Implements the IGIC module. The constructor wires one shared CalculosIgic and the inherited
 * lector items wrapper into a validator, a printer, an importer and a declaration manager, all
 * built from the EspecificaIGIC settings, and most public methods then delegate to these.
 * generaPresentacion drives the main flow: it validates unless the option is borrador, prints,
 * builds the telematic content when asked, and saves through guardar, which first copies the
 * fraccionamiento form into the declaration. The fraccionamiento form (controlSAF) exists only
 * after crearNuevoFormularioFraccionamiento; until then its methods do nothing or return true or
 * null. The calculation helpers fill empty cuotas and totals on the declaration in place.
 */
package org.bravanor.ext.pa.igic.comun.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloPA;
import org.bravanor.ext.pa.igic.comun.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.igic.comun.controlSAF.ControlModeloIGICSAF;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class IGICModuloPAImpl extends ModuloPAComun implements IGICModuloPA{
	
	/**
	 * Telematic content left by the last successful non-borrador generaPresentacion; it is null
	 * unless that call used OPCION_TELEMATICA.
	 */
	private String DEC = null;
	/**
	 * Printed document from the last generaPresentacion that reached printing, borrador included.
	 */
	private byte[] impreso = null;
	/**
	 * Lazily resolved working directory for the modelo and ejercicio; it stays null while
	 * resolving fails.
	 */
	private File directorioBase=null;
	
	private EspecificaIGIC especificaIgic=null;
	
	private GestorDeclaracionesImpl gestorDeclaracionesImpl =null;
	private ValidadorImpl validadorImpl =null;
	private ImpresorImpl impresorImpl=null;
	private ImportadorImpl importadorImpl=null;
	private CalculosIgic calculosIgic=null;
	
	/**
	 * Fraccionamiento form controller; it is created once by crearNuevoFormularioFraccionamiento,
	 * and every fraccionamiento method checks it for null first.
	 */
	private ControlModeloIGICSAF controlSAF=null;
	
	/**
	 * The validator receives the same CalculosIgic instance both as calculosIgic and as
	 * calculosModelo, so it shares one set of calculations with this class. The base directory is
	 * passed to the manager only when getDirectorioBase resolves one here; otherwise the manager
	 * is built without it.
	 */
	public IGICModuloPAImpl(EspecificaIGIC especificaIgic) {
		this.especificaIgic=especificaIgic;
		setLectorItemsWrapper(getLectorItemsWrapper());
		
		setCalculosIgic(new CalculosIgic());
		getCalculosIgic().setLectorItems(getLectorItemsWrapper());
		
		ValidadorImpl validadorIGIC=new ValidadorImpl();
		validadorIGIC.setLectorItems(getLectorItemsWrapper());
		validadorIGIC.setCalculosIgic(getCalculosIgic());
		validadorIGIC.setCalculosModelo(getCalculosIgic());
		validadorIGIC.setModelo(especificaIgic.getModelo());
		validadorIGIC.setEjercicio(especificaIgic.getEjercicio());
		validadorIGIC.setVersion(especificaIgic.getVersion()); 
		validadorIGIC.setDevolverCualquierPeriodo(especificaIgic.isPermitirDevolucionPorPeriodo());
		validadorIGIC.setTipoPeriodo(especificaIgic.getPeriodo());
		setValidadorImpl(validadorIGIC);
		
		ImpresorImpl impresorIGIC=new ImpresorImpl();
		impresorIGIC.setLectorItems(getLectorItemsWrapper());
		impresorIGIC.setGenericaIGIC(especificaIgic);
		setImpresorImpl(impresorIGIC);
		
		ImportadorImpl importadorIGIC=new ImportadorImpl();
		importadorIGIC.setEjercicio(especificaIgic.getEjercicio());
		importadorIGIC.setModelo(especificaIgic.getModelo());
		importadorIGIC.setVersion(especificaIgic.getVersion());
		setImportadorImpl(importadorIGIC);
		
		GestorDeclaracionesImpl gestorDeclaracionesImpl= new GestorDeclaracionesImpl();
		gestorDeclaracionesImpl.setLectorItems(getLectorItemsWrapper());
		gestorDeclaracionesImpl.setEspecificaIGIC(especificaIgic);
		if (getDirectorioBase()!=null){
			gestorDeclaracionesImpl.setDirBase(getDirectorioBase());
		}
		setGestorDeclaracionesImpl(gestorDeclaracionesImpl);
	}
	
	@Override
	public File getDirectorioBase() {
		try {
			// The path is resolved only on first use. When resolving fails, null is returned and
			// nothing is cached, so the next call tries again.
			if (this.directorioBase==null) {
				this.directorioBase=PAUtils.getDirectorioTrabajoPorEjercicio(especificaIgic.getModelo(), especificaIgic.getEjercicio());
			}
		} catch (IOException ioe) {
			return null;
		}
		return directorioBase;
	}

	public String getModelo() {
		return getEspecificaIgic().getModelo();
	}

	public String getEjercicio() {
		return getEspecificaIgic().getEjercicio();
	}
	public String getVersion() {
		return getEspecificaIgic().getVersion();
	}

	/** El constructor de ModuloPAComun pide el modelo antes de asignarse el campo: se toma del Locator */
	private EspecificaIGIC getEspecificaIgic() {
		return especificaIgic!=null ? especificaIgic : Locator.getEspecificaIGIC();
	}

	public String getImpuesto() {
		return "IGIC";
	}
	
	public int getPeriodo() {
		return especificaIgic.getPeriodo();
	}
	
	public String[] getNombreImagen() {
		return especificaIgic.getNombreImagen();
	}
	
	public boolean isNifValido(String nif) {
		return getValidadorImpl().isNifValido(nif);
	}
	
	@Override
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago,	String tipoPresentacion) {
		return getValidadorImpl().isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);
	}
	
	@Override
	public boolean isTipoPresentacionSegunEntidadValida(String nif,	String tipoPresentacion) {
		return getValidadorImpl().isTipoPresentacionSegunEntidadValida(nif, tipoPresentacion);
	}
	
	public boolean isPermitirDevolucionPorPeriodo(){
		return especificaIgic.isPermitirDevolucionPorPeriodo();
	}
	
	public String[] getEncabezados() {
		return especificaIgic.getEncabezados();
	}
	/**
	 * Este m&eacute;todo recupera la declaraci&oacute;n correspondiente al identificador pasado por par&aacute;metro.
	 * Devuelve un objeto del tipo Declaracion cargado con la informaci&oacute;n del fichero XML. 
	 * @throws ModeloComunException
	 */
	public Declaracion leer (String identificador) throws ModeloComunException {
		return getGestorDeclaracionesImpl().leer(identificador);
	}
	/**
	 * Este m&eacute;todo recupera los res&uacute;menes de las declaraciones guardadas.
	 * Devuelve una lista de objetos del tipo DeclaracionResumida. 
	 * @throws ModeloComunException
	 */
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		return getGestorDeclaracionesImpl().leerResumenes();
	}
	/**
	 * Este m&eacute;todo borra el fichero XML correspondiente a la declaraci&oacute;n en cuesti&oacute;n.  
	 * @throws ModeloComunException
	 */
	public void borrar(String identificador) throws ModeloComunException {
		getGestorDeclaracionesImpl().borrar(identificador);
	}
	/**
	 * Este m&eacute;todo borra, de forma logica, la declaraci&oacute;n en cuesti&oacute;n.  
	 * @throws ModeloComunException
	 */
	public void borrarLogico(String identificador) throws ModeloComunException {
		getGestorDeclaracionesImpl().borrarLogico(identificador);
	}
	@Override
	public boolean eliminarDirectorioModelo() {
		return getGestorDeclaracionesImpl().eliminarDirectorioModeloEjercicioActual();
	}
	/**
	 * Este m&eacute;todo genera el contenido XML de la declaraci&oacute;n correspondiente;
	 * si tipo es true, genera el contenido telem&aacute;tico.
	 * @throws ModeloComunException
	 */
	public String generaXML(Declaracion declaracion, boolean tipo) throws ModeloComunException {
		// When tipo is true the telematic content is built with its flag set to false; otherwise
		// the plain XML serialization is returned.
		return tipo? getGestorDeclaracionesImpl().getContenidoTelematico(declaracion, false) : getGestorDeclaracionesImpl().getContenidoXML(declaracion);
	}
	
	/**
	 * Returns false only when a non-borrador declaration fails validation; exceptions from
	 * printing, telematic generation or saving propagate. On success the results are read through
	 * getImpreso and getDEC.
	 */
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion)	throws ModeloComunException {
		
		/* Si no es pre-impreso, se realiza la validación */
		if (ModuloComun.OPCION_BORRADOR!=opcionImpresion && !isDeclaracionValida(declaracion)) {				
			return false;
		}
		
		estableceProcedenciaProgramaAyuda(declaracion);
		
		/* Generación impreso. Este método debe hacerse antes de guardar,
		 *  ya que cambia algún valor del modelo que luego se guarda */
		byte[] impreso=getImpresorImpl().imprimir(declaracion, false, opcionImpresion, getEncabezados());
		
		// A borrador is printed but never saved, and DEC keeps whatever an earlier call left
		// there.
		if (ModuloComun.OPCION_BORRADOR==opcionImpresion) {
			this.impreso=impreso;
			return true;
		}
			
		// For any option other than OPCION_TELEMATICA, DEC ends up null and replaces earlier
		// telematic content.
		String DEC=null;
		if (ModuloComun.OPCION_TELEMATICA==opcionImpresion) {
			DEC=getGestorDeclaracionesImpl().getContenidoTelematico(declaracion, false);
		}
		
		// Both fields are assigned only after guardar returns, so when saving throws, getImpreso
		// and getDEC still hold the previous run's results.
		guardar(declaracion);
		this.impreso=impreso;
		this.DEC=DEC;
		
		return true;
	}
	
	public String generarRegistroImpresion(Declaracion declaracion) {
		return getImportadorImpl().generarRegistroImpresion(declaracion);
	}
	
	/** Devuelve una declaración nueva con los valores por defecto */
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion(getModelo(), getEjercicio(), getVersion());
	}
	
	/** Realiza la validación de la declaración */
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		// The returned result comes from the main validator and, for forma de pago "3", from the
		// fraccionamiento form, whose problems are also added to mensajes.
		boolean resultado=getValidadorImpl().isDeclaracionValida(declaracion, false);
		mensajes=getValidadorImpl().getMensajes();
		// The fraccionamiento form is checked only when the main validator reported no errors and
		// the payment method is the fraccionado one.
		if (!contieneErrores(mensajes)) {
			if (PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())) {
				// getMensajesFraccionamiento returns null when there is no form or the SAF control
				// fails, and then nothing is added.
				if (!isFraccionamientoValido()) {
					List<Mensaje> mensajesSAF = getMensajesFraccionamiento();
					if (mensajesSAF != null) {
						mensajes.addAll(mensajesSAF);
					}
					// A failing form forces the result to false even when the main validator
					// accepted the declaration.
					resultado=false;
				}
			}
		}
		return resultado;
	}
	
	/** Indica si existe informaci&oacute;n de liquidaci&oacute;n */
	public boolean existenDatosAutoliquidacion(Declaracion declaracion, boolean moduloImpresion) {
		return getCalculosIgic().existenDatosAutoliquidacion(declaracion, moduloImpresion);
	}

	@Override
	public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) {
		// Casts to Declaracion, so only IGIC declarations may be passed; the check runs with
		// moduloImpresion set to false.
		return existenDatosAutoliquidacion((Declaracion) declaracion, false);
	}
	
	public String getDEC() {
		return DEC;
	}

	public byte[] getImpreso() {
		return impreso;
	}
	/** 
	 * Calcula las casillas [07] a [12] que est&aacute;n vac&iacute;as
 	 * a partir de su base imponible y su tipo de gravamen.
	 */
	public void actualizarCuotasDevengadas(Declaracion declaracion) {
		// Only null cuotas are filled, so a value already entered is kept. A base must be a
		// BigDecimal, or the cast throws. A non-numeric tipo makes Double.valueOf throw
		// NumberFormatException. The else branches only run on cuotas that are already null.
		if (declaracion.getCuotaDevengada07()==null) {
			if (declaracion.getBaseImponible01()!=null && StringUtils.isNotEmpty(declaracion.getTipoGravamen01())){
				// Example: base 1000.00 and tipo "7,0" become 7.0, giving 1000.00 × 7 = 7000.00,
				// then ÷ 100 = 70.00. Dividing by 100 always terminates, so divide needs no
				// MathContext. A tipo such as "3,1" has no exact double, so its long binary
				// expansion is rounded back to two decimals HALF_UP.
				declaracion.setCuotaDevengada07(((BigDecimal)declaracion.getBaseImponible01())
						.multiply(new BigDecimal(Double.valueOf(declaracion.getTipoGravamen01().replace(",", ".")).doubleValue()))
						.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP));
			} else {
				declaracion.setCuotaDevengada07(null);
			}
		}
		if (declaracion.getCuotaDevengada08()==null) {
			if (declaracion.getBaseImponible02()!=null && StringUtils.isNotEmpty(declaracion.getTipoGravamen02())) {
				declaracion.setCuotaDevengada08(((BigDecimal)declaracion.getBaseImponible02())
						.multiply(new BigDecimal(Double.valueOf(declaracion.getTipoGravamen02().replace(",", ".")).doubleValue()))
						.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP));
			} else {
				declaracion.setCuotaDevengada08(null);
			}
		}
		if (declaracion.getCuotaDevengada09()==null) {
			if (declaracion.getBaseImponible03()!=null && StringUtils.isNotEmpty(declaracion.getTipoGravamen03())){
				declaracion.setCuotaDevengada09(((BigDecimal)declaracion.getBaseImponible03())
						.multiply(new BigDecimal(Double.valueOf(declaracion.getTipoGravamen03().replace(",", ".")).doubleValue()))
						.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP));
			} else {
				declaracion.setCuotaDevengada09(null);
			}
		}
		if (declaracion.getCuotaDevengada10()==null) {
			if (declaracion.getBaseImponible04()!=null && StringUtils.isNotEmpty(declaracion.getTipoGravamen04())){
				declaracion.setCuotaDevengada10(((BigDecimal)declaracion.getBaseImponible04())
						.multiply(new BigDecimal(Double.valueOf(declaracion.getTipoGravamen04().replace(",", ".")).doubleValue()))
						.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP));
			} else {
				declaracion.setCuotaDevengada10(null);
			}
		}
		if (declaracion.getCuotaDevengada11()==null) {
			if (declaracion.getBaseImponible05()!=null && StringUtils.isNotEmpty(declaracion.getTipoGravamen05())){
				declaracion.setCuotaDevengada11(((BigDecimal)declaracion.getBaseImponible05())
						.multiply(new BigDecimal(Double.valueOf(declaracion.getTipoGravamen05().replace(",", ".")).doubleValue()))
						.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP));
			} else {
				declaracion.setCuotaDevengada11(null);
			}
		}
		if (declaracion.getCuotaDevengada12()==null) {
			if (declaracion.getBaseImponible06()!=null && StringUtils.isNotEmpty(declaracion.getTipoGravamen06())){
				declaracion.setCuotaDevengada12(((BigDecimal)declaracion.getBaseImponible06())
						.multiply(new BigDecimal(Double.valueOf(declaracion.getTipoGravamen06().replace(",", ".")).doubleValue()))
						.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP));
			} else {
				declaracion.setCuotaDevengada12(null);
			}
		}	
	}
	
	/**
	 * Actualizar c&aacute;lculos globales.
	 * Actualiza los totales de cuotas devengadas y de cuotas deducibles.
	 * Actualiza la diferencia y resultado de la autoliquidación.  
	 */
	public void actualizarCalculosDeclaracion(Declaracion declaracion) {
		
		BigDecimal valorOperacion=null;
		
		valorOperacion=getCalculosIgic().calcularTotalCuotasDevengadas(declaracion);
		// The computed total is stored only when at least one contributing field is filled;
		// otherwise the total is left null, so an untouched group stays empty instead of taking
		// the calculator's value.
		if (declaracion.getCuotaDevengada07()==null && declaracion.getCuotaDevengada08()==null && declaracion.getCuotaDevengada09()==null && declaracion.getCuotaDevengada10()==null && declaracion.getCuotaDevengada11()==null && declaracion.getCuotaDevengada12()==null && declaracion.getCuotasDevengadasInversionSujetoPasivo()==null && declaracion.getRectificacionCuotasImpositivasRepercutidas()==null) {
			declaracion.setTotalCuotasDevengadas(null);
		} else {
			declaracion.setTotalCuotasDevengadas(valorOperacion);
		}
		
		valorOperacion=getCalculosIgic().calcularTotalCuotasDeducibles(declaracion);
		// Same rule for the deductible group: all six inputs null gives a null total.
		if (declaracion.getIgicDeducibleOperacionesInteriores()==null && declaracion.getIgicDeducibleImportaciones()==null && declaracion.getCompensacionesRegimenEspecialAgrGan()==null && declaracion.getRegularizacionInversionesCuotasSoportadas()==null && declaracion.getCuotasDevueltasRegimenViajeros()==null && declaracion.getRectificacionCuotasSoportadasDeducidas()==null) {
			declaracion.setTotalCuotasDeducibles(null);
		} else {
			declaracion.setTotalCuotasDeducibles(valorOperacion);
		}
		
		// This step reads the totals stored just above, so the four steps must keep this order;
		// the resultado step reads the diferencia stored here.
		valorOperacion=getCalculosIgic().calcularDiferencia(declaracion);
		if (declaracion.getTotalCuotasDevengadas()==null && declaracion.getTotalCuotasDeducibles()==null) {
			declaracion.setDiferencia(null);
		} else {
			declaracion.setDiferencia(valorOperacion);
		}
		
		valorOperacion=getCalculosIgic().calcularResultado(declaracion);
		// The resultado stays null only when diferencia, the compensation from earlier periods and
		// the a deducir field are all empty.
		if (declaracion.getDiferencia()==null && declaracion.getCuotasIgicCompensarPeriodosAnteriores()==null && declaracion.getDeducir()==null) {
			declaracion.setResultadoAutoliquidacion(null);
		} else {
			declaracion.setResultadoAutoliquidacion(valorOperacion);
		}
	}
	
	/** Indica si el campo es un base imponible de una instancia */
	public boolean esCampoInstanciaBaseImponible(String campo){
		// True when campo equals one of the six base imponible names; a null campo matches none
		// and gives false.
		if (!Declaracion.Campos.BASE_IMPONIBLE_01.nombre.equals(campo) &&
				!Declaracion.Campos.BASE_IMPONIBLE_02.nombre.equals(campo) &&
				!Declaracion.Campos.BASE_IMPONIBLE_03.nombre.equals(campo) &&
				!Declaracion.Campos.BASE_IMPONIBLE_04.nombre.equals(campo) &&
				!Declaracion.Campos.BASE_IMPONIBLE_05.nombre.equals(campo) &&
				!Declaracion.Campos.BASE_IMPONIBLE_06.nombre.equals(campo)){
			return false;
		} else {
			return true;
		}
	}
	/** Indica si el campo es un tipo gravamen de una instancia */
	public boolean esCampoInstanciaTipoGravamen(String campo){
		// True for any of the six tipo gravamen names; null gives false.
		if (!Declaracion.Campos.TIPO_GRAVAMEN_01.nombre.equals(campo) &&
				!Declaracion.Campos.TIPO_GRAVAMEN_02.nombre.equals(campo) &&
				!Declaracion.Campos.TIPO_GRAVAMEN_03.nombre.equals(campo) &&
				!Declaracion.Campos.TIPO_GRAVAMEN_04.nombre.equals(campo) &&
				!Declaracion.Campos.TIPO_GRAVAMEN_05.nombre.equals(campo) &&
				!Declaracion.Campos.TIPO_GRAVAMEN_06.nombre.equals(campo)){
			return false;
		} else {
			return true;
		}
	}
	/** Indica si el campo es una cuota devengada de una instancia */
	public boolean esCampoInstanciaCuotaDevengada(String campo){
		// True for any of the six cuota devengada names, the casillas filled by
		// actualizarCuotasDevengadas; null gives false.
		if (!Declaracion.Campos.CUOTA_DEVENGADA_07.nombre.equals(campo) &&
				!Declaracion.Campos.CUOTA_DEVENGADA_08.nombre.equals(campo) &&
				!Declaracion.Campos.CUOTA_DEVENGADA_09.nombre.equals(campo) &&
				!Declaracion.Campos.CUOTA_DEVENGADA_10.nombre.equals(campo) &&
				!Declaracion.Campos.CUOTA_DEVENGADA_11.nombre.equals(campo) &&
				!Declaracion.Campos.CUOTA_DEVENGADA_12.nombre.equals(campo)){
			return false;
		} else {
			return true;
		}
	}
	/** Indica si el campo es una cuota igic deducible de una instancia */
	public boolean esCampoInstanciaIgicDeducible(String campo){
		// Matches ten field names, including the inversion sujeto pasivo and rectification cuotas,
		// the compensation from earlier periods and a deducir, besides the deductible IGIC fields.
		if (!Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre.equals(campo) &&
				!Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre.equals(campo) &&
				!Declaracion.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre.equals(campo) &&
				!Declaracion.Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre.equals(campo) &&
				!Declaracion.Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre.equals(campo) &&
				!Declaracion.Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre.equals(campo) &&
				!Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre.equals(campo) &&
				!Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre.equals(campo) &&
				!Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre.equals(campo) &&
				!Declaracion.Campos.A_DEDUCIR.nombre.equals(campo)){
			return false;
		} else {
			return true;
		}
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

	public void setValidadorImpl(ValidadorImpl validadorImpl) {
		this.validadorImpl = validadorImpl;
	}
	public ImpresorImpl getImpresorImpl() {
		return impresorImpl;
	}

	public void setImpresorImpl(ImpresorImpl impresorImpl) {
		this.impresorImpl = impresorImpl;
	}

	public ImportadorImpl getImportadorImpl() {
		return importadorImpl;
	}

	public void setImportadorImpl(ImportadorImpl importadorImpl) {
		this.importadorImpl = importadorImpl;
	}

	public CalculosIgic getCalculosIgic() {
		return calculosIgic;
	}

	public void setCalculosIgic(CalculosIgic calculosIgic) {
		this.calculosIgic = calculosIgic;
	}

	@Override
	public File getDirBase() {
		return null;
	}

	@Override
	public void setDirBase(File f) {
	}
	
	public void guardar(Object declaracion) throws ModeloComunException{
		// The form data is copied into the declaration before it is written, so the stored file
		// carries the current Fraccionamiento or null. The argument must be a Declaracion, or the
		// cast throws.
		establecerFraccionamiento((Declaracion) declaracion);
		getGestorDeclaracionesImpl().guardar((Declaracion) declaracion);
	}
	
	// ============================================== FRACCIONAMIENTO ============================================
	
	public void actualizarSolicitudAplazamientoFraccionamiento(
			DeclaracionBaseTributos declaracion) {
		// Without a form the declaration is not touched.
		if (controlSAF!=null){
			controlSAF.setDeclaracion((Declaracion) declaracion);
		}
	}

	
	public void crearNuevoFormularioFraccionamiento(String modelo, ArrayList<Image> escudo){
		// Only the first call creates the form; later calls are ignored even with a different
		// modelo or escudo images.
		if (this.controlSAF==null){
			this.controlSAF=new ControlModeloIGICSAF(modelo);
			this.controlSAF.setImagenesEscudo(escudo);
			this.controlSAF.setLectorItemsWrapper(getLectorItemsWrapper());
		}
	}
	
	public void cargarSolicitudAplazamientoFraccionamiento(
			DeclaracionBaseTributos declaracion) {
		// The declaration is handed to the form before its data is loaded, without showing the
		// form.
		if (controlSAF!=null){
			controlSAF.setDeclaracion((Declaracion) declaracion);
			cargarDatosFraccionamiento(false, null);
		}
	}

	public boolean isFraccionamientoValido() {
		// With no form there is nothing to check and the result is true; an exception while
		// checking counts as invalid.
		if (controlSAF!=null){
			try {
				return controlSAF.isFraccionamientoValido();
			} catch (ModeloComunException e) {
				return false;
			}
		} else {
			return true;
		}
	}


	public Fraccionamiento generaFraccionamiento() {
		// Returns null both when there is no form and when the form fails to build the
		// Fraccionamiento.
		if (controlSAF!=null){
			try {
				return controlSAF.getFraccionamientoSAF();
			} catch (ModeloComunException e) {
				return null;
			}
		} else {
			return null;
		}
	}

	public void seleccionaComponenteVisibleFraccionamiento(Mensaje mensaje) {
		if (controlSAF!=null){
			// The form window is made visible before the component tied to the message is
			// selected.
			controlSAF.getPAFormularioSAF().getJFrame().setVisible(true);
			controlSAF.getPAFormularioSAF().seleccionaComponenteVisibleFraccionamiento(mensaje);
		}
	}

	@Override
	public void seleccionaComponenteVisibleFraccionamiento(String grupoRadio, String radioSeleccionado) {
	}

	public void mostrarFormularioFraccionamiento(boolean visible) {
		if (controlSAF!=null){
			controlSAF.getPAFormularioSAF().getJFrame().setVisible(visible);
		}
	}

	@Override
	public void cargarDatosFraccionamiento(boolean mostrar, Mensaje mensaje) {
		if (controlSAF!=null){
			try {
				controlSAF.cargarDatosFraccionamiento(mostrar, mensaje);
			} catch (ModeloComunException e) {
				// Load failures are only printed, so callers cannot detect them.
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isFraccionamientoSAFValido() {
		// This method and the two SAF variants below forward to the plain fraccionamiento methods
		// with the same results.
		return isFraccionamientoValido();
	}

	@Override
	public Fraccionamiento generaFraccionamientoSAF() {
		return generaFraccionamiento();
	}

	@Override
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		return getMensajesFraccionamiento();
	}

	public List<Mensaje> getMensajesFraccionamiento(){
		// Null means either that no form exists or that the form failed; isDeclaracionValida
		// treats both the same way.
		if (controlSAF!=null){
			try {
				return controlSAF.getMensajesSAF();
			} catch (ModeloComunException e) {
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * A null declaration is ignored.
	 */
	public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase){
		if (declaracionBase!= null){
			// Introducir datos del formulario dentro del objeto (borrador, propuesta o declaración)
			actualizarSolicitudAplazamientoFraccionamiento(declaracionBase);
			
			// Si es un ingreso con forma de pago "3" se genera el dto Fraccionamiento; si no, se deja vacío
			declaracionBase.setFraccionamiento((declaracionBase.isIngreso() && PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracionBase.getFormaPago())) ? generaFraccionamiento() : null);
		}
	}

	// ============================================== /FRACCIONAMIENTO ============================================

	public boolean isJustificanteValido(String justificante) {
		// The modelo comes from getModelo, which falls back to the Locator while the field is
		// unset.
		return getValidadorImpl().isJustificanteValido(justificante, getModelo());
	}
	
	public List<Item> leerFormasDePago(String item, String modelo) {
		List<Item> formasPago =null;
		try {
			// If reading fails, the exception is printed and formasPago stays null.
			formasPago = leerItems(item);
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
		// For modelos limited to telematic filing, the list is replaced by what
		// PAModuloUtils.getFormasPagoTelematico returns for it; otherwise the items are returned
		// as read.
		if (PAModuloUtils.isModeloSoloPresentacionTelematica(modelo)) {
			formasPago = PAModuloUtils.getFormasPagoTelematico(formasPago);	
		}
		return formasPago;
	}
	
}
