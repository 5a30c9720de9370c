/*
 * Converts 620 declarations between the Declaracion object model and the DEC tree of the mod620
 * JAXB package, and builds empty declarations whose fields start blank, FALSE or null.
 * nuevaDeclaracion assembles an empty Declaracion from the nuevo* factories. crearDeclaracion
 * starts from that empty object and overwrites it with values read from a DEC. crearDEC walks a
 * Declaracion to fill a new DEC, and crearDECGuardarDeclaracion also clears its NDE for saving.
 * Both directions use the same fixed positions in the OTP list for the three interveners and share
 * the date format sdf_fe under the class lock. The remaining helpers classify motorcycle codes,
 * derive the cuota fija flag, copy the first vehicle-registry item into transport objects and
 * build " * "-separated identification strings.
 */
package org.bravanor.ext.pa.mod620.logica.managers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod620.logica.dto.Autoliquidacion620;
import org.bravanor.ext.pa.mod620.logica.dto.ContratoCompraVenta;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporte;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteAeronave;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteEmbarcacion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteMoto;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteVehiculo;
import org.bravanor.ext.pa.mod620.logica.dto.item.ItemVehiculosMinisterio;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.mod620.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod620.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.mod620.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod620.logica.Configuracion;

/**
 * Every member is static; the only shared mutable state is the sdf_fe formatter, so callers never
 * create an instance.
 */
public class ObjectUtils {
	
	/**
	 * Fixed values written into every DEC by crearDEC: COI, DVR.EST, NCP and FIM.LIN, in that
	 * order.
	 */
	private static final String CODIGO_INTERNO_MODELO = "01";
	private static final String CODIGO_ESTADO = "1";
	private static final String NUMERO_CARTA_PAGO = "";
	private static final String LUGAR_INGRESO = "01";	
	
	/**
	 * Intervener type codes. They are set as tipoPersona on the empty Declaracion, written as TPE
	 * by crearDEC, and compared with the TPE values that crearDeclaracion reads.
	 */
	private static final String TIPO_SUJETOPASIVO = "SP";
	private static final String TIPO_TRANSMITENTE = "TR";
	private static final String TIPO_REPRESENTANTE = "RE";
	/**
	 * Positions of the three interveners in the DEC OTP list. crearDEC adds them in this order and
	 * crearDeclaracion reads the same positions back, so a change here must keep both directions
	 * in step.
	 */
	private static final int INDEX_SUJETOPASIVO = 0; 
	private static final int INDEX_TRANSMITENTE = 1;	
	private static final int INDEX_REPRESENTANTE = 2;
	/**
	 * Values written into each intervener's SEC field; each is one above that intervener's list
	 * index.
	 */
	private static final int SECUENCIA_SUJETOPASIVO = 1;
	private static final int SECUENCIA_TRANSMITENTE = 2;
	private static final int SECUENCIA_REPRESENTANTE = 3;
	
	/**
	 * Day/month/four-digit-year pattern used both to parse FIM in crearDeclaracion and to format
	 * it in crearDEC. A SimpleDateFormat keeps working state inside the instance, so both uses in
	 * this class run inside synchronized(ObjectUtils.class) to avoid corrupting it across threads.
	 */
	public static SimpleDateFormat sdf_fe = new SimpleDateFormat("dd/MM/yyyy");	
	
	/**
	 * Crear un objeto Declaracion vacio con los contenidos mínimos requeridos
	 * @return Un objeto Declaracion con los objetos Persona, Direccion, ..., incializados a vacio
	 */
	public static Declaracion nuevaDeclaracion() {
		// Model, year and version come from Configuracion. The other header strings start empty,
		// and the telematic print date stays null until crearDeclaracion parses a non-empty FIM.
		Declaracion declaracion= new Declaracion();
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setVersion(Configuracion.VERSION);
		declaracion.setCodAdministracion("");
		declaracion.setFechaDevengo("");
		declaracion.setFechaImpresionTelematica(null);
		declaracion.setTipoMedioTransporte("");
		
		// Each intervener gets its standard type code here. crearDeclaracion never copies TPE from
		// the DEC; it only blanks the one type it finds inconsistent, so these defaults are what
		// normally survive.
		declaracion.setSujetoPasivo(ObjectUtils.nuevaPersona(TIPO_SUJETOPASIVO));
		declaracion.setTransmitente(ObjectUtils.nuevaPersona(TIPO_TRANSMITENTE));
		declaracion.setRepresentante(ObjectUtils.nuevaPersona(TIPO_REPRESENTANTE));
		declaracion.setAutoliquidacion620(ObjectUtils.nuevosDatosAutoliquidacion());
		
		// All four transport sub-objects are created whatever kind is later chosen. crearDEC and
		// crearDeclaracion then dereference them without null checks, for example when marking
		// fields of another kind or reading the vehicle's MA2.
		declaracion.setMedioTransporte(ObjectUtils.nuevosDatosMedioTransporte());
		declaracion.getMedioTransporte().setMedioTransporteVehiculo(ObjectUtils.nuevosDatosMedioTransporteVehiculo());
		declaracion.getMedioTransporte().setMedioTransporteMoto(ObjectUtils.nuevosDatosMedioTransporteMoto());
		declaracion.getMedioTransporte().setMedioTransporteEmbarcacion(ObjectUtils.nuevosDatosMedioTransporteEmbarcacion());
		declaracion.getMedioTransporte().setMedioTransporteAeronave(ObjectUtils.nuevosDatosMedioTransporteAeronave());
		
		declaracion.setContrato(ObjectUtils.nuevosDatosContratoCompraVenta());
		
		// The Fraccionamiento object comes from the shared ObjectUtilsComun factory rather than
		// from a factory in this class.
		declaracion.setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());
		
		return declaracion;
	}
	
	/**
	 * Crear un objeto Declaracion vacio con los contenidos mínimos requeridos
	 * @return Un objeto Declaracion con los objetos Persona, Direccion, ..., incializados a vacio
	 */
	public static Declaracion declaracionMIconErrores() {
		// Builds the same empty Declaracion as nuevaDeclaracion, step for step, with identical
		// defaults; if one factory changes, the other has to change as well to stay equal.
		Declaracion declaracion= new Declaracion();
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setVersion(Configuracion.VERSION);
		declaracion.setCodAdministracion("");
		declaracion.setFechaDevengo("");
		declaracion.setFechaImpresionTelematica(null);
		declaracion.setTipoMedioTransporte("");
		
		declaracion.setSujetoPasivo(ObjectUtils.nuevaPersona(TIPO_SUJETOPASIVO));
		declaracion.setTransmitente(ObjectUtils.nuevaPersona(TIPO_TRANSMITENTE));
		declaracion.setRepresentante(ObjectUtils.nuevaPersona(TIPO_REPRESENTANTE));
		declaracion.setAutoliquidacion620(ObjectUtils.nuevosDatosAutoliquidacion());
		
		declaracion.setMedioTransporte(ObjectUtils.nuevosDatosMedioTransporte());
		declaracion.getMedioTransporte().setMedioTransporteVehiculo(ObjectUtils.nuevosDatosMedioTransporteVehiculo());
		declaracion.getMedioTransporte().setMedioTransporteMoto(ObjectUtils.nuevosDatosMedioTransporteMoto());
		declaracion.getMedioTransporte().setMedioTransporteEmbarcacion(ObjectUtils.nuevosDatosMedioTransporteEmbarcacion());
		declaracion.getMedioTransporte().setMedioTransporteAeronave(ObjectUtils.nuevosDatosMedioTransporteAeronave());
		
		declaracion.setContrato(ObjectUtils.nuevosDatosContratoCompraVenta());
		
		declaracion.setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());
		
		return declaracion;
	}
		

	/**
	 * Crear un objeto Persona vacio con los contenidos mínimos requeridos
	 * @return un objeto Persona con los objetos DatosPersona y Direccion incializados a vacio 
	 */
	public static Persona nuevaPersona() {
		// Unlike the overload below, leaves tipoPersona at whatever the Persona constructor gives
		// it; only the personal data and address are filled with blank objects.
		Persona persona= new Persona();
		persona.setDatosPersonales(ObjectUtils.nuevosDatosPersonales());
		persona.setDireccion( ObjectUtils.nuevaDireccion());
		
		return persona;				
	}
	
	/**
	 * Crear un objeto Persona vacio con los contenidos mínimos requeridos en funcion del tipo de persona
	 * @return un objeto Persona con los objetos DatosPersona y Direccion incializados a vacio 
	 */
	public static Persona nuevaPersona(String tipoPersona) {
		// Used by both declaration factories with SP, TR or RE; the given code is stored as it is,
		// without any check against those three values.
		Persona persona= new Persona();
		persona.setTipoPersona(tipoPersona);
		persona.setDatosPersonales(ObjectUtils.nuevosDatosPersonales());
		persona.setDireccion( ObjectUtils.nuevaDireccion());
		
		return persona;				
	}	

	/**
	 * Crear un objeto DatosPersonales vacio con los contenidos mínimos requeridos
	 * @return un objeto DatosPersonales incializado a vacio 
	 */
	public static DatosPersonales nuevosDatosPersonales() {
		DatosPersonales datosPersonales= new DatosPersonales();	
		// Only NIF and name are blanked; any other DatosPersonales properties keep their
		// constructor values.
		datosPersonales.setNif("");
		datosPersonales.setNombre("");
		
		return datosPersonales;
	}
	
	/**
	 * Crear un objeto Direccion vacio con los contenidos mínimos requeridos
	 * @return un objeto Direccion incializado a vacio 
	 */
	public static Direccion nuevaDireccion() {
		Direccion direccion= new Direccion();
		
		// All address text starts empty except the country code.
		direccion.setCodSigla("");
		direccion.setDescSigla("");
		direccion.setEscalera("");
		direccion.setCodPostal("");
		direccion.setNumero("");
		direccion.setNombreVia("");
		direccion.setPiso("");
		direccion.setCodProvincia("");
		direccion.setDescProvincia("");
		direccion.setTelefono("");
		direccion.setPuerta("");
		// The country is the only non-empty default. crearDeclaracion later overwrites it with PAI
		// from the DEC, whatever that value is, including an empty one.
		direccion.setCodPais("ES");
		direccion.setEmail("");
		direccion.setCodMunicipio("");
		direccion.setDescMunicipio("");
	
		return direccion;
	}
	
	/**
	 * Crear un objeto DatosAutoliquidacion vacio con los contenidos mínimos requeridos
	 * @return un objeto DatosAutoliquidacion incializado a vacio 
	 */
	public static Autoliquidacion620 nuevosDatosAutoliquidacion() {
		Autoliquidacion620 autoliquidacion= new Autoliquidacion620();
		
		// Booleans start FALSE, text empty, and amounts and dates null. crearDEC turns every null
		// amount into "0" and every date that fails existeFecha into "".
		autoliquidacion.setComplementaria(Boolean.FALSE);
		autoliquidacion.setJustificanteComplementaria("");
		autoliquidacion.setFechaComplementaria(null);
		autoliquidacion.setCuotaIngresada(null);
		autoliquidacion.setFueraPlazo(Boolean.FALSE);
		autoliquidacion.setFechaFinPlazo(null);
		autoliquidacion.setFechaPrevistaPresentacion(null);
		autoliquidacion.setExtemporaneo(Boolean.FALSE);
		autoliquidacion.setTipoOperacion("");
		autoliquidacion.setMotivoExencion("");
		autoliquidacion.setDescripcionExencion("");
		autoliquidacion.setPorcentajeAdquisicion(null);
		autoliquidacion.setValorCalculado(null);
		autoliquidacion.setPrecioConvenido(null);
		autoliquidacion.setBaseImponible(null);
		autoliquidacion.setTipoImpositivo(null);
		autoliquidacion.setCuotaFija(Boolean.FALSE);
		autoliquidacion.setCuotaTributaria(null);
		autoliquidacion.setPorcentajeRecargo(null);
		autoliquidacion.setImporteRecargo(null);
		autoliquidacion.setInteresesDemora(null);
		autoliquidacion.setTotalIngresar(null);
		autoliquidacion.setImporteIngresado(null);
		autoliquidacion.setFormaPago("");
		// Assumes that a new Autoliquidacion620 already holds an Iban object, because
		// getIbanIngreso() is dereferenced directly. Its six four-character groups start empty and
		// are filled by crearDeclaracion from CBA.
		autoliquidacion.getIbanIngreso().setCodigoIbanGrupo1("");
		autoliquidacion.getIbanIngreso().setCodigoIbanGrupo2("");
		autoliquidacion.getIbanIngreso().setCodigoIbanGrupo3("");
		autoliquidacion.getIbanIngreso().setCodigoIbanGrupo4("");
		autoliquidacion.getIbanIngreso().setCodigoIbanGrupo5("");
		autoliquidacion.getIbanIngreso().setCodigoIbanGrupo6("");
		
		return autoliquidacion;
	}
	
	/**
	 * Crear un objeto DatosMedioTransporte vacio con los contenidos mínimos requeridos
	 * @return un objeto DatosMedioTransporte incializado a vacio 
	 */
	public static MedioTransporte nuevosDatosMedioTransporte() {
		MedioTransporte medioTransporte= new MedioTransporte();
		
		// The ORMI indicator starts FALSE. crearDEC unboxes it into ORM as SINOType.S or N, so it
		// must not be left null.
		medioTransporte.setIndicadorORMI(Boolean.FALSE);
		medioTransporte.setAnnoFabricacion("");
		medioTransporte.setFechaMatriculacion(null);
		medioTransporte.setNumeroMatricula("");
		medioTransporte.setMarcaMedioTransporte("");
		medioTransporte.setModeloMedioTransporte("");		

		return medioTransporte;
	}

	/**
	 * Crear un objeto DatosMedioTransporteVehiculo vacio con los contenidos mínimos requeridos
	 * @return un objeto DatosMedioTransporteVehiculo incializado a vacio 
	 */
	public static MedioTransporteVehiculo nuevosDatosMedioTransporteVehiculo() {
		MedioTransporteVehiculo medioTransporteVehiculo= new MedioTransporteVehiculo();
		
		// sustituyeSiniestrado is a text flag. crearDeclaracion sets it to "S" or "N" depending on
		// whether MA2 is filled.
		medioTransporteVehiculo.setSustituyeSiniestrado("");
		medioTransporteVehiculo.setNumeroMatriculaSiniestrado("");
		medioTransporteVehiculo.setCertificadoValoracionPrevia("");
		medioTransporteVehiculo.setValoracionPrevia(null);
		medioTransporteVehiculo.setFechaValoracionPrevia(null);
		medioTransporteVehiculo.setCSV("");
		medioTransporteVehiculo.setTipoVehiculo("");
		medioTransporteVehiculo.setTipoUsoVehiculo("");
		medioTransporteVehiculo.setPeriodoComercial("");
		// Potencia fiscal and the valuation are numbers starting null; the power in CV and kW,
		// CO2, cylinders and cylinder capacity are kept as text.
		medioTransporteVehiculo.setPotenciaFiscal(null);
		medioTransporteVehiculo.setPotenciaCV("");
		medioTransporteVehiculo.setPotenciaKW("");
		medioTransporteVehiculo.setCO2("");
		medioTransporteVehiculo.setTipoCombustible("");
		medioTransporteVehiculo.setNumeroBastidor("");
		medioTransporteVehiculo.setNumeroCilindros("");
		medioTransporteVehiculo.setCilindrada("");
		// Starts FALSE; crearDEC writes it to HIS as S or N by unboxing, so it needs a non-null
		// value.
		medioTransporteVehiculo.setVehiculoHistorico(Boolean.FALSE);

		return medioTransporteVehiculo;
	}
	
	/**
	 * Crear un objeto DatosMedioTransporteMoto vacio con los contenidos mínimos requeridos
	 * @return un objeto DatosMedioTransporteMoto incializado a vacio 
	 */
	public static MedioTransporteMoto nuevosDatosMedioTransporteMoto() {
		// The motorcycle object has fewer fields than the vehicle one: it has no valuation
		// certificate, valuation date, CSV, commercial period, CV, kW or CO2, and crearDEC writes
		// blanks for those when the declaration is a motorcycle.
		MedioTransporteMoto medioTransporteMoto = new MedioTransporteMoto();
		
		medioTransporteMoto.setSustituyeSiniestrado("");
		medioTransporteMoto.setNumeroMatriculaSiniestrado("");
		medioTransporteMoto.setValoracionPrevia(null);
		medioTransporteMoto.setTipoMoto("");
		medioTransporteMoto.setTipoUsoVehiculo("");
		medioTransporteMoto.setPotenciaFiscal(null);
		medioTransporteMoto.setTipoCombustible("");
		medioTransporteMoto.setNumeroBastidor("");
		medioTransporteMoto.setNumeroCilindros("");
		medioTransporteMoto.setCilindrada("");
		medioTransporteMoto.setVehiculoHistorico(Boolean.FALSE);

		return medioTransporteMoto;
	}
	
	/**
	 * Crear un objeto DatosMedioTranporteEmbarcacion vacio con los contenidos mínimos requeridos
	 * @return un objeto DatosMedioTranporteEmbarcacion incializado a vacio 
	 */
	public static MedioTransporteEmbarcacion nuevosDatosMedioTransporteEmbarcacion() {
		MedioTransporteEmbarcacion medioTransporteEmbarcacion= new MedioTransporteEmbarcacion();
		
		// Numeric measurements and values of the boat start null, so crearDEC sends each of them
		// as "0" unless it has been filled with a non-zero number.
		medioTransporteEmbarcacion.setCertificadoValoracionPrevia("");
		medioTransporteEmbarcacion.setValoracionPrevia(null);
		medioTransporteEmbarcacion.setFechaValoracionPrevia(null);	
		medioTransporteEmbarcacion.setCSV("");
		medioTransporteEmbarcacion.setTipoEmbarcacion("");
		medioTransporteEmbarcacion.setPotenciaFiscal(null);
		medioTransporteEmbarcacion.setTipoCombustible("");
		medioTransporteEmbarcacion.setEslora(null);
		medioTransporteEmbarcacion.setVela(null);
		medioTransporteEmbarcacion.setManga(null);	
		medioTransporteEmbarcacion.setNumeroMotores("");
		medioTransporteEmbarcacion.setFechaFabricacionMotor(null);
		medioTransporteEmbarcacion.setValorSinMotor(null);
		medioTransporteEmbarcacion.setValorDelMotor(null);

		return medioTransporteEmbarcacion;
	}
	
	/**
	 * Crear un objeto DatosMedioTransporteAeronave vacio con los contenidos mínimos requeridos
	 * @return un objeto DatosMedioTransporteAeronave incializado a vacio 
	 */
	public static MedioTransporteAeronave nuevosDatosMedioTransporteAeronave() {
		MedioTransporteAeronave medioTransporteAeronave= new MedioTransporteAeronave();
		
		// Aircraft data is limited to potencia fiscal, number of engines, maximum take-off weight
		// and engine make.
		medioTransporteAeronave.setPotenciaFiscal(null);
		medioTransporteAeronave.setNumeroMotores("");
		medioTransporteAeronave.setPesoMaximoDespegue(null);
		medioTransporteAeronave.setMarcaDelMotor("");

		return medioTransporteAeronave;
	}
	
	/**
	 * Crear un objeto DatosContratoCompraVenta vacio con los contenidos mínimos requeridos
	 * @return un objeto DatosContratoCompraVenta incializado a vacio 
	 */
	public static ContratoCompraVenta nuevosDatosContratoCompraVenta() {
		ContratoCompraVenta datosContratoCompraVenta= new ContratoCompraVenta();
		
		// Contract strings, including the sale date and number of copies, start empty.
		// crearDeclaracion replaces them only when the DEC carries a CCV block, and crearDEC
		// always writes them back into a new CCV.
		datosContratoCompraVenta.setTratamientoComprador("");
		datosContratoCompraVenta.setNombreComprador("");
		datosContratoCompraVenta.setTratamientoVendedor("");
		datosContratoCompraVenta.setNombreVendedor("");
		datosContratoCompraVenta.setCodProvinciaContrato("");
		datosContratoCompraVenta.setCodMunicipio("");
		datosContratoCompraVenta.setFechaCompraVenta("");
		datosContratoCompraVenta.setNumeroCopias("");
		
		return datosContratoCompraVenta;
	}
	
	
	/**
	 * Crear un objeto Declaracion 620 que es clon de otro Declaracion 620
	 * @return Un objeto Declaracion 620
	 */
	public static Declaracion clonar(Declaracion origen) throws Exception{
		// Registers converters on the shared BeanUtilsBean instance that return null instead of
		// throwing when a conversion fails, then copies each readable property of origen onto a
		// new Declaracion. The converter registration stays in effect for later BeanUtils calls
		// using that same instance. BeanUtils copies properties shallowly, so nested objects such
		// as the interveners, transport data and autoliquidacion are shared between origen and the
		// result. Any exception raised while copying propagates to the caller.
		Declaracion destino= new Declaracion();
		
		// Registrar el conversor para tratar nulos
		BeanUtilsBean.getInstance().getConvertUtils().register(false, true, -1);	
		
		// Copiar todos los elementos
		BeanUtils.copyProperties(destino, origen);
		
		return destino;
	}
		
	/**
	 * Se construye un objeto Declaracion con contenidos desde un objeto DEC para crear la declaracion.
	 * @param dec
	 * @return
	 */
	public static Declaracion crearDeclaracion(DEC dec) {
		// A null DEC yields null, not an empty declaration.
		if (dec==null) {
			return null;
		}
		
		// Records the first intervener whose TPE is neither empty nor its expected code. Because
		// of the else-if chain only one role is ever flagged, and the representative is checked
		// only when the list has more than two entries. Example: TPE "TR" in slot 0 and "XX" in
		// slot 1 flags only SP.
		String errorTipoInterviniente = "";
		// tipo persona
		if (!"".equals(dec.getOTP().get(INDEX_SUJETOPASIVO).getTPE())
				&& (!TIPO_SUJETOPASIVO.equals(dec.getOTP().get(INDEX_SUJETOPASIVO).getTPE()))) {
			errorTipoInterviniente = TIPO_SUJETOPASIVO;
		} else if (!"".equals(dec.getOTP().get(INDEX_TRANSMITENTE).getTPE())
				&& !TIPO_TRANSMITENTE.equals(dec.getOTP().get(INDEX_TRANSMITENTE).getTPE())) {
			errorTipoInterviniente = TIPO_TRANSMITENTE;
		} else if (dec.getOTP().size() > 2 && !"".equals(dec.getOTP().get(INDEX_REPRESENTANTE).getTPE())
				&& !TIPO_REPRESENTANTE.equals(dec.getOTP().get(INDEX_REPRESENTANTE).getTPE())) {
			errorTipoInterviniente = TIPO_REPRESENTANTE;
		}
		
		// The type codes are never copied from the DEC. The empty declaration already carries SP,
		// TR and RE, and the block below only clears the flagged role.
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion();
		
		// When a role was flagged, its tipoPersona is set to the empty string, so that role shows
		// no type instead of its standard code.
		if (errorTipoInterviniente != "") {
			// Error en tipo intervinientes no reconocido por defecto se igualan a ""
			if (TIPO_SUJETOPASIVO.equals(errorTipoInterviniente)) {
				declaracion.getSujetoPasivo().setTipoPersona("");
			}
			if (TIPO_TRANSMITENTE.equals(errorTipoInterviniente)) {
				declaracion.getTransmitente().setTipoPersona("");
			}
			if (TIPO_REPRESENTANTE.equals(errorTipoInterviniente)) {
				declaracion.getRepresentante().setTipoPersona("");
			}
		}

		// DDE and OPE are dereferenced without checks, so the DEC must contain them. MOD and ANY
		// fall back to Configuracion when empty, while DEL, NDE and PER are copied as they are.
		declaracion.setCodAdministracion(dec.getDDE().getDEL());
		declaracion.setJustificante(dec.getNDE());
		declaracion.setModelo(StringUtils.isNotEmpty(dec.getMOD())?dec.getMOD():Configuracion.MODELO);
		
		// Either a missing DVR block or an empty VER falls back to Configuracion.VERSION.
		if (dec.getDVR() == null) {
			declaracion.setVersion(Configuracion.VERSION);
		} else {
			declaracion.setVersion(StringUtils.isNotEmpty(dec.getDVR().getVER()) ? dec.getDVR().getVER() : Configuracion.VERSION);
		}
		
		declaracion.setEjercicio(StringUtils.isNotEmpty(dec.getANY())?dec.getANY():Configuracion.EJERCICIO);
		declaracion.setPeriodo(dec.getPER());
		declaracion.setFechaDevengo(dec.getDDE().getFEC());
		declaracion.setTipoMedioTransporte(dec.getOPE().getMET());
		// FIM is parsed only when it is non-empty. An unparsable value prints the stack trace and
		// leaves the print date null, and the conversion carries on. The parse runs under the same
		// class lock that crearDEC uses to format with sdf_fe.
		if (StringUtils.isNotEmpty(dec.getFIM())) {
			try {
				synchronized (ObjectUtils.class) {
					declaracion.setFechaImpresionTelematica(sdf_fe.parse(dec.getFIM()));
				}
			} catch (ParseException pe) {
				pe.printStackTrace();
			}
		}
		
		// datos sujeto pasivo
		if (dec.getOTP().get(INDEX_SUJETOPASIVO) != null) {
			// Each OTP entry maps NIF and NRS to the personal data and the rest field by field to
			// the address. LOC goes to the municipality description and CMU to the municipality
			// code. The same mapping is repeated for the transmitter and the representative.
			declaracion.getSujetoPasivo().getDatosPersonales().setNif(dec.getOTP().get(INDEX_SUJETOPASIVO).getNIF());
			declaracion.getSujetoPasivo().getDatosPersonales().setNombre(dec.getOTP().get(INDEX_SUJETOPASIVO).getNRS());
			declaracion.getSujetoPasivo().getDireccion().setCodSigla(dec.getOTP().get(INDEX_SUJETOPASIVO).getSVP());
			declaracion.getSujetoPasivo().getDireccion().setEscalera(dec.getOTP().get(INDEX_SUJETOPASIVO).getESC());
			declaracion.getSujetoPasivo().getDireccion().setDescMunicipio(dec.getOTP().get(INDEX_SUJETOPASIVO).getLOC());
			declaracion.getSujetoPasivo().getDireccion().setCodPostal(dec.getOTP().get(INDEX_SUJETOPASIVO).getCP());
			declaracion.getSujetoPasivo().getDireccion().setNumero(dec.getOTP().get(INDEX_SUJETOPASIVO).getNPK());
			declaracion.getSujetoPasivo().getDireccion().setNombreVia(dec.getOTP().get(INDEX_SUJETOPASIVO).getNVP());
			declaracion.getSujetoPasivo().getDireccion().setPiso(dec.getOTP().get(INDEX_SUJETOPASIVO).getPIS());
			declaracion.getSujetoPasivo().getDireccion().setCodProvincia(dec.getOTP().get(INDEX_SUJETOPASIVO).getPOP());
			declaracion.getSujetoPasivo().getDireccion().setTelefono(dec.getOTP().get(INDEX_SUJETOPASIVO).getTEL());
			declaracion.getSujetoPasivo().getDireccion().setPuerta(dec.getOTP().get(INDEX_SUJETOPASIVO).getPUE());
			declaracion.getSujetoPasivo().getDireccion().setCodPais(dec.getOTP().get(INDEX_SUJETOPASIVO).getPAI());
			declaracion.getSujetoPasivo().getDireccion().setEmail(dec.getOTP().get(INDEX_SUJETOPASIVO).getEMA());
			declaracion.getSujetoPasivo().getDireccion().setCodMunicipio(dec.getOTP().get(INDEX_SUJETOPASIVO).getCMU());
		}
		
		// datos transmitente
		if (dec.getOTP().get(INDEX_TRANSMITENTE) != null) {
			declaracion.getTransmitente().getDatosPersonales().setNif(dec.getOTP().get(INDEX_TRANSMITENTE).getNIF());
			declaracion.getTransmitente().getDatosPersonales().setNombre(dec.getOTP().get(INDEX_TRANSMITENTE).getNRS());
			declaracion.getTransmitente().getDireccion().setCodSigla(dec.getOTP().get(INDEX_TRANSMITENTE).getSVP());
			declaracion.getTransmitente().getDireccion().setEscalera(dec.getOTP().get(INDEX_TRANSMITENTE).getESC());
			declaracion.getTransmitente().getDireccion().setDescMunicipio(dec.getOTP().get(INDEX_TRANSMITENTE).getLOC());
			declaracion.getTransmitente().getDireccion().setCodPostal(dec.getOTP().get(INDEX_TRANSMITENTE).getCP());
			declaracion.getTransmitente().getDireccion().setNumero(dec.getOTP().get(INDEX_TRANSMITENTE).getNPK());
			declaracion.getTransmitente().getDireccion().setNombreVia(dec.getOTP().get(INDEX_TRANSMITENTE).getNVP());
			declaracion.getTransmitente().getDireccion().setPiso(dec.getOTP().get(INDEX_TRANSMITENTE).getPIS());
			declaracion.getTransmitente().getDireccion().setCodProvincia(dec.getOTP().get(INDEX_TRANSMITENTE).getPOP());
			declaracion.getTransmitente().getDireccion().setTelefono(dec.getOTP().get(INDEX_TRANSMITENTE).getTEL());
			declaracion.getTransmitente().getDireccion().setPuerta(dec.getOTP().get(INDEX_TRANSMITENTE).getPUE());
			declaracion.getTransmitente().getDireccion().setCodPais(dec.getOTP().get(INDEX_TRANSMITENTE).getPAI());
			declaracion.getTransmitente().getDireccion().setEmail(dec.getOTP().get(INDEX_TRANSMITENTE).getEMA());
			declaracion.getTransmitente().getDireccion().setCodMunicipio(dec.getOTP().get(INDEX_TRANSMITENTE).getCMU());
		}
		
		// datos representante
		if (dec.getOTP().size() > 2 && dec.getOTP().get(INDEX_REPRESENTANTE) != null) {
			// The representative is read only when the OTP list has more than two entries, so a
			// DEC with two interveners keeps the blank representative built by nuevaDeclaracion.
			declaracion.getRepresentante().getDatosPersonales().setNif(dec.getOTP().get(INDEX_REPRESENTANTE).getNIF());
			declaracion.getRepresentante().getDatosPersonales().setNombre(dec.getOTP().get(INDEX_REPRESENTANTE).getNRS());
			declaracion.getRepresentante().getDireccion().setCodSigla(dec.getOTP().get(INDEX_REPRESENTANTE).getSVP());
			declaracion.getRepresentante().getDireccion().setEscalera(dec.getOTP().get(INDEX_REPRESENTANTE).getESC());
			declaracion.getRepresentante().getDireccion().setDescMunicipio(dec.getOTP().get(INDEX_REPRESENTANTE).getLOC());
			declaracion.getRepresentante().getDireccion().setCodPostal(dec.getOTP().get(INDEX_REPRESENTANTE).getCP());
			declaracion.getRepresentante().getDireccion().setNumero(dec.getOTP().get(INDEX_REPRESENTANTE).getNPK());
			declaracion.getRepresentante().getDireccion().setNombreVia(dec.getOTP().get(INDEX_REPRESENTANTE).getNVP());
			declaracion.getRepresentante().getDireccion().setPiso(dec.getOTP().get(INDEX_REPRESENTANTE).getPIS());
			declaracion.getRepresentante().getDireccion().setCodProvincia(dec.getOTP().get(INDEX_REPRESENTANTE).getPOP());
			declaracion.getRepresentante().getDireccion().setTelefono(dec.getOTP().get(INDEX_REPRESENTANTE).getTEL());
			declaracion.getRepresentante().getDireccion().setPuerta(dec.getOTP().get(INDEX_REPRESENTANTE).getPUE());
			declaracion.getRepresentante().getDireccion().setCodPais(dec.getOTP().get(INDEX_REPRESENTANTE).getPAI());
			declaracion.getRepresentante().getDireccion().setEmail(dec.getOTP().get(INDEX_REPRESENTANTE).getEMA());
			declaracion.getRepresentante().getDireccion().setCodMunicipio(dec.getOTP().get(INDEX_REPRESENTANTE).getCMU());
		}
		
		// DAL and its CMT and CGE blocks are dereferenced without checks, so they must be present.
		// Make, model, year of manufacture, registration date and plate go to the shared
		// MedioTransporte, whatever the transport kind.
		declaracion.getMedioTransporte().setMarcaMedioTransporte(dec.getDAL().getCMT().getMAR());
		declaracion.getMedioTransporte().setModeloMedioTransporte(dec.getDAL().getCMT().getMMT());
		// The ORMI indicator is true only for SINOType.S; N or a missing value gives false.
		declaracion.getMedioTransporte().setIndicadorORMI((SINOType.S.equals(dec.getDAL().getCMT().getORM())?true:false));
		declaracion.getMedioTransporte().setAnnoFabricacion(dec.getDAL().getCGE().getANF());
		declaracion.getMedioTransporte().setFechaMatriculacion(dec.getDAL().getCGE().getFMA());
		declaracion.getMedioTransporte().setNumeroMatricula(dec.getDAL().getCGE().getMAT());
		
		// MET chooses which sub-object is filled. Any code other than 01, 02 or 03 fills none of
		// them, so all four keep their empty defaults. Within 01, TIV decides between vehicle and
		// motorcycle through isMoto, and a blank TIV counts as a vehicle.
		if ("01".equals(dec.getOPE().getMET())) { // 01=Vehiculo
			if (!isMoto(dec.getOPE().getTIV())) {// no es moto
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setTipoVehiculo(dec.getOPE().getTIV());
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setNumeroMatriculaSiniestrado(dec.getDAL().getCGE().getMA2());
				// sustituyeSiniestrado is derived rather than read. It becomes "S" when MA2 gave a
				// non-empty plate and "N" when MA2 was null or empty.
				if (!StringUtils.isEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroMatriculaSiniestrado()))
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setSustituyeSiniestrado("S");
				else
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setSustituyeSiniestrado("N");
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setCertificadoValoracionPrevia(dec.getDAL().getCMT().getCVP());
				// Amount strings are parsed by ConversorNumericoTransmisiones with arguments that
				// differ per field. The valuation uses 3, 15 and "A15", like the other monetary
				// amounts in this method.
				declaracion.getMedioTransporte().getMedioTransporteVehiculo()
						.setValoracionPrevia(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(
								dec.getDAL().getCMT().getVPR(), 3, 15, "A15"));
				declaracion.getMedioTransporte().getMedioTransporteVehiculo()
						.setFechaValoracionPrevia(dec.getDAL().getCMT().getFVP());
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setCSV(dec.getDAL().getCMT().getCSV());
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setTipoUsoVehiculo(dec.getOPE().getUSV());
				declaracion.getMedioTransporte().getMedioTransporteVehiculo()
						.setPeriodoComercial(dec.getDAL().getCMT().getPCO());
				// Potencia fiscal of vehicles and motorcycles is parsed with 3, 5, "A8", while
				// boats use 3, 8, "A8" and aircraft 3, 10, "A10". Keep each call matched to its
				// own field when editing.
				declaracion.getMedioTransporte().getMedioTransporteVehiculo()
						.setPotenciaFiscal(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(
								dec.getDAL().getCMT().getPF(), 3, 5, "A8"));
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setPotenciaCV(dec.getDAL().getCMT().getPCV());
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setPotenciaKW(dec.getDAL().getCMT().getPKW());
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setCO2(dec.getDAL().getCMT().getCO2());
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setTipoCombustible(dec.getDAL().getCGE().getCOM());
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setNumeroBastidor(dec.getDAL().getCMT().getBAS());
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setNumeroCilindros(dec.getDAL().getCMT().getNCI());
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setCilindrada(dec.getDAL().getCMT().getCIL());
				// Historic is true only for SINOType.S in HIS.
				declaracion.getMedioTransporte().getMedioTransporteVehiculo()
						.setVehiculoHistorico(SINOType.S.equals(dec.getDAL().getCMT().getHIS()) ? true : false);
			} else if (isMoto(dec.getOPE().getTIV())) { // En caso de venir informando Codigo Moto
				// TIV is stored as the motorcycle type. Only the fields the motorcycle object has
				// are read, and the valuation, certificate, CSV, period, CV, kW and CO2 fields of
				// the DEC are not copied here.
				declaracion.getMedioTransporte().getMedioTransporteMoto().setTipoMoto( dec.getOPE().getTIV());
				declaracion.getMedioTransporte().getMedioTransporteMoto().setNumeroMatriculaSiniestrado(dec.getDAL().getCGE().getMA2());
				if (!StringUtils.isEmpty(declaracion.getMedioTransporte().getMedioTransporteMoto().getNumeroMatriculaSiniestrado()))
					declaracion.getMedioTransporte().getMedioTransporteMoto().setSustituyeSiniestrado("S");
				else
					declaracion.getMedioTransporte().getMedioTransporteMoto().setSustituyeSiniestrado("N");
				declaracion.getMedioTransporte().getMedioTransporteMoto().setTipoUsoVehiculo(dec.getOPE().getUSV());
				declaracion.getMedioTransporte().getMedioTransporteMoto()
						.setPotenciaFiscal(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(
								dec.getDAL().getCMT().getPF(), 3, 5, "A8"));
				declaracion.getMedioTransporte().getMedioTransporteMoto().setTipoCombustible(dec.getDAL().getCGE().getCOM());
				declaracion.getMedioTransporte().getMedioTransporteMoto().setNumeroBastidor(dec.getDAL().getCMT().getBAS());
				declaracion.getMedioTransporte().getMedioTransporteMoto().setNumeroCilindros(dec.getDAL().getCMT().getNCI());
				declaracion.getMedioTransporte().getMedioTransporteMoto().setCilindrada(dec.getDAL().getCMT().getCIL());
				declaracion.getMedioTransporte().getMedioTransporteMoto()
						.setVehiculoHistorico(SINOType.S.equals(dec.getDAL().getCMT().getHIS()) ? true : false);
			}
		} else if ("02".equals(dec.getOPE().getMET())) { // 02=Embarcacion (Barco)
			// For boats, TIV is stored as the boat type and MA2 is not read; the vehicle and
			// motorcycle objects keep their empty defaults.
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setTipoEmbarcacion(dec.getOPE().getTIV());
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setCertificadoValoracionPrevia(dec.getDAL().getCMT().getCVP());
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion()
					.setValoracionPrevia(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(
							dec.getDAL().getCMT().getVPR(), 3, 15, "A15"));
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion()
					.setFechaValoracionPrevia(dec.getDAL().getCMT().getFVP());
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setCSV(dec.getDAL().getCMT().getCSV());
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion()
					.setPotenciaFiscal(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(
							dec.getDAL().getCMT().getPF(), 3, 8, "A8"));
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion()
					.setTipoCombustible(dec.getDAL().getCGE().getCOM());
			// Length is parsed with 3, 5, "A5", while sail and beam use 3, 6, "A8"; values with
			// and without engine use the monetary arguments.
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion()
					.setEslora(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(
							dec.getDAL().getCMT().getESL(), 3, 5, "A5"));
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setVela(
					ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getCMT().getVEL(),
							3, 6, "A8"));
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion()
					.setManga(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(
							dec.getDAL().getCMT().getMGA(), 3, 6, "A8"));
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setNumeroMotores(dec.getDAL().getCMT().getNMO());
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion()
					.setFechaFabricacionMotor(dec.getDAL().getCMT().getFFA());
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion()
					.setValorSinMotor(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(
							dec.getDAL().getCMT().getVSM(), 3, 15, "A15"));
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion()
					.setValorDelMotor(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(
							dec.getDAL().getCMT().getVMM(), 3, 15, "A15"));
		} else if ("03".equals(dec.getOPE().getMET())) { // 03=Aeronave
			// For aircraft, potencia fiscal and maximum take-off weight are both parsed with 3,
			// 10, "A10", and the number of engines and engine make are copied as text.
			declaracion.getMedioTransporte().getMedioTransporteAeronave().setPotenciaFiscal(
					ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getCMT().getPF(),
							3, 10, "A10"));
			declaracion.getMedioTransporte().getMedioTransporteAeronave().setNumeroMotores(dec.getDAL().getCMT().getNMO());
			declaracion.getMedioTransporte().getMedioTransporteAeronave()
					.setPesoMaximoDespegue(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(
							dec.getDAL().getCMT().getPMD(), 3, 10, "A10"));
			declaracion.getMedioTransporte().getMedioTransporteAeronave().setMarcaDelMotor(dec.getDAL().getCMT().getMAM());
		}
		
		// Runs only for DECs whose AUX.ORG equals the printing-module origin, and AUX must be
		// present. Fields filled in CMT or OPE that belong to a transport kind other than MET are
		// recorded as 1 or "1" in that other kind's sub-object, instead of their real values.
		// isNotBlank treats whitespace-only strings as absent.
		if (PAModuloUtils.ORIGEN_PRESENTACION_MODULO_IMPRESION.equals(dec.getAUX().getORG())) {
			// Marca con "1" los campos informados que no corresponden al tipo de medio de transporte
			if ("01".equals(dec.getOPE().getMET())) {
				// For MET 01, any filled boat or aircraft field is marked. Example: a vehicle DEC
				// whose ESL is "12" ends with Eslora set to 1 in the boat sub-object, not 12.
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getESL())) {
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setEslora(1);
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getVEL())) {
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setVela(1);
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getMGA())) {
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setManga(1);
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getNMO())) {
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setNumeroMotores("1");
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getFFA())) {
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setFechaFabricacionMotor("1");
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getVSM())) {
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setValorSinMotor(1);
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getVMM())) {
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setValorDelMotor(1);
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getPMD())) {
					declaracion.getMedioTransporte().getMedioTransporteAeronave().setPesoMaximoDespegue(1);
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getMAM())) {
					declaracion.getMedioTransporte().getMedioTransporteAeronave().setMarcaDelMotor("1");
				}
				// For a motorcycle, the vehicle-only fields (certificate, valuation, valuation
				// date, CSV, period, CV, kW and CO2) are marked in the vehicle sub-object. The
				// motorcycle branch above did not copy them.
				if (isMoto(dec.getOPE().getTIV())) {
					if (StringUtils.isNotBlank(dec.getDAL().getCMT().getCVP())) {
						declaracion.getMedioTransporte().getMedioTransporteVehiculo().setCertificadoValoracionPrevia("1");						
					}
					if (StringUtils.isNotBlank(dec.getDAL().getCMT().getVPR())) {
						declaracion.getMedioTransporte().getMedioTransporteVehiculo().setValoracionPrevia(1);						
					}
					if (StringUtils.isNotBlank(dec.getDAL().getCMT().getFVP())) {
						declaracion.getMedioTransporte().getMedioTransporteVehiculo().setFechaValoracionPrevia("1");
					}
					if (StringUtils.isNotBlank(dec.getDAL().getCMT().getCSV())) {
						declaracion.getMedioTransporte().getMedioTransporteVehiculo().setCSV("1");
					}
					if (StringUtils.isNotBlank(dec.getDAL().getCMT().getPCO())) {
						declaracion.getMedioTransporte().getMedioTransporteVehiculo().setPeriodoComercial("1");
					}
					if (StringUtils.isNotBlank(dec.getDAL().getCMT().getPCV())) {
						declaracion.getMedioTransporte().getMedioTransporteVehiculo().setPotenciaCV("1");
					}
					if (StringUtils.isNotBlank(dec.getDAL().getCMT().getPKW())) {
						declaracion.getMedioTransporte().getMedioTransporteVehiculo().setPotenciaKW("1");
					}
					if (StringUtils.isNotBlank(dec.getDAL().getCMT().getCO2())) {
						declaracion.getMedioTransporte().getMedioTransporteVehiculo().setCO2("1");
					}
				}
			} else if ("02".equals(dec.getOPE().getMET())) {
				// For MET 02, filled vehicle fields, including USV taken from OPE, and the
				// aircraft-only fields are marked.
				if (StringUtils.isNotBlank(dec.getOPE().getUSV())) {
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setTipoUsoVehiculo("1");
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getPCO())) {
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setPeriodoComercial("1");
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getPCV())) {
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setPotenciaCV("1");
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getPKW())) {
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setPotenciaKW("1");
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getCO2())) {
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setCO2("1");
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getBAS())) {
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setNumeroBastidor("1");
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getNCI())) {
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setNumeroCilindros("1");
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getCIL())) {
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setCilindrada("1");
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getPMD())) {
					declaracion.getMedioTransporte().getMedioTransporteAeronave().setPesoMaximoDespegue(1);
				}
				if (StringUtils.isNotBlank(dec.getDAL().getCMT().getMAM())) {
					declaracion.getMedioTransporte().getMedioTransporteAeronave().setMarcaDelMotor("1");
				}
			} else if ("03".equals(dec.getOPE().getMET())) {
				// Aeronave: no se marca ningun campo
			}
		}
		
		
		// The complementary, late and extemporaneous flags are true only for SINOType.S. DCM and
		// FUP must be present, and their dates are copied as text without validation.
		declaracion.getAutoliquidacion620().setComplementaria((SINOType.S.equals(dec.getDAL().getDCM().getCOM())?true:false));
		declaracion.getAutoliquidacion620().setJustificanteComplementaria(dec.getDAL().getDCM().getNAA());
		declaracion.getAutoliquidacion620().setFechaComplementaria(dec.getDAL().getDCM().getFEP());
		declaracion.getAutoliquidacion620().setCuotaIngresada( 
				ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getDCM().getTOI(),
						3, 15, "A15" ));
		declaracion.getAutoliquidacion620().setFueraPlazo((SINOType.S.equals(dec.getDAL().getFUP().getFPI())?true:false));
		declaracion.getAutoliquidacion620().setFechaFinPlazo(dec.getDAL().getFUP().getFFT());
		declaracion.getAutoliquidacion620().setFechaPrevistaPresentacion(dec.getDAL().getFUP().getFEP());
		declaracion.getAutoliquidacion620().setExtemporaneo((SINOType.S.equals(dec.getDAL().getFUP().getEXT())?true:false));
		// Operation type, exemption motive and exemption text come from OPE, not from DAL.
		declaracion.getAutoliquidacion620().setTipoOperacion(dec.getOPE().getTOP());
		declaracion.getAutoliquidacion620().setMotivoExencion(dec.getOPE().getCOF());
		declaracion.getAutoliquidacion620().setDescripcionExencion(dec.getOPE().getTXF());
		// The acquisition percentage is parsed with 5, 7, "A7" and the tax rate with 3, 5, "A5";
		// the calculated value, agreed price, taxable base and cuota use 3, 15, "A15".
		declaracion.getAutoliquidacion620().setPorcentajeAdquisicion( 
				ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getAUT().getPJA(),
						5, 7, "A7" ));
		declaracion.getAutoliquidacion620().setValorCalculado( 
				ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getAUT().getVCA(),
						3, 15, "A15" ));
		declaracion.getAutoliquidacion620().setPrecioConvenido( 
				ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getAUT().getVDE(),
						3, 15, "A15" ));
		declaracion.getAutoliquidacion620().setBaseImponible( 
				ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getAUT().getBIM(),
						3, 15, "A15" ));
		declaracion.getAutoliquidacion620().setTipoImpositivo( 
				ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getAUT().getTIG(),
						3, 5, "A5" ));
		declaracion.getAutoliquidacion620().setCuotaTributaria(
				ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getAUT().getCUO(),
						3, 15, "A15" ));
		if (dec.getDAL().getTIN()==null) {
			// si tasa intereses no informada nos la saltamos
			declaracion.getAutoliquidacion620().setPorcentajeRecargo(null);
			declaracion.getAutoliquidacion620().setImporteRecargo(null);
			declaracion.getAutoliquidacion620().setInteresesDemora(null);
			declaracion.getAutoliquidacion620().setTotalIngresar(null);
		} else {
			// When TIN is present, all four of its strings are parsed: POR with the rate arguments
			// 3, 5, "A5" and the others with 3, 15, "A15". crearDEC always writes a TIN block, so
			// a DEC built by this class always takes this branch when read back.
			declaracion.getAutoliquidacion620().setPorcentajeRecargo( 
					ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getTIN().getPOR(),
							3, 5, "A5" ));
			declaracion.getAutoliquidacion620().setImporteRecargo( 
					ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getTIN().getREC(),
							3, 15, "A15" ));
			declaracion.getAutoliquidacion620().setInteresesDemora( 
					ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getTIN().getIND(),
							3, 15, "A15" ));
			declaracion.getAutoliquidacion620().setTotalIngresar( 
					ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getTIN().getTAI(),
							3, 15, "A15" ));
		}
		
		// FIM must be present. IIN becomes the amount paid and FIN the payment form, copied
		// without defaults.
		declaracion.getAutoliquidacion620().setImporteIngresado(
				ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getFIM().getIIN(),
						3, 15, "A15" ));
		declaracion.getAutoliquidacion620().setFormaPago(dec.getDAL().getFIM().getFIN());
		// A non-empty CBA is padded on the right to the length of Iban.Campos.CODIGO_IBAN and then
		// cut into six four-character slices at offsets 0, 4, 8, 12, 16 and 20, each trimmed so
		// padding does not end up in a short final group. The padded value is written back into
		// the DEC passed in, so the caller's object changes.
		if (!StringUtils.isEmpty(dec.getDAL().getFIM().getCBA())) {
			dec.getDAL().getFIM().setCBA(StringUtils.rightPad(dec.getDAL().getFIM().getCBA(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
			declaracion.getAutoliquidacion620().getIbanIngreso().setCodigoIbanGrupo1(dec.getDAL().getFIM().getCBA().substring(0, 4).trim());
			declaracion.getAutoliquidacion620().getIbanIngreso().setCodigoIbanGrupo2(dec.getDAL().getFIM().getCBA().substring(4, 8).trim());
			declaracion.getAutoliquidacion620().getIbanIngreso().setCodigoIbanGrupo3(dec.getDAL().getFIM().getCBA().substring(8,12).trim());
			declaracion.getAutoliquidacion620().getIbanIngreso().setCodigoIbanGrupo4(dec.getDAL().getFIM().getCBA().substring(12,16).trim());
			declaracion.getAutoliquidacion620().getIbanIngreso().setCodigoIbanGrupo5(dec.getDAL().getFIM().getCBA().substring(16, 20).trim());
			declaracion.getAutoliquidacion620().getIbanIngreso().setCodigoIbanGrupo6(dec.getDAL().getFIM().getCBA().substring(20,24).trim());
		}
		
		// The contract is optional in the DEC; without CCV the contract keeps the empty strings
		// from nuevosDatosContratoCompraVenta.
		if (dec.getCCV()!= null) {
			declaracion.getContrato().setTratamientoComprador(dec.getCCV().getTCO());
			declaracion.getContrato().setNombreComprador(dec.getCCV().getNCO());
			declaracion.getContrato().setTratamientoVendedor(dec.getCCV().getTVE());
			declaracion.getContrato().setNombreVendedor(dec.getCCV().getNVE());
			declaracion.getContrato().setCodProvinciaContrato(dec.getCCV().getPRC());
			declaracion.getContrato().setCodMunicipio(dec.getCCV().getMUC());			
			declaracion.getContrato().setFechaCompraVenta(dec.getCCV().getFCC());
			declaracion.getContrato().setNumeroCopias(dec.getCCV().getNUC());
		}
			
		return declaracion;
	}
	
	/**
	 * Se construye un objeto DEC para guardar la declaracion. Si la declaracion tiene justificante,
	 * se rellena el campo NDE a vacio
	 * @param declaracion
	 * @return
	 */
	public static DEC crearDECGuardarDeclaracion(Declaracion declaracion) {
		
		// Only NDE is cleared. DDE.JUS keeps the justificante that crearDEC copied, so the saved
		// DEC still carries the number there. A null declaration gives null, because crearDEC
		// returns null before the justificante is read.
		DEC dec = crearDEC(declaracion);
		
		if (dec != null) {
			if (StringUtils.isNotEmpty(declaracion.getJustificante())) {
				// vaciar numero de justificante
				dec.setNDE("");
			}
		}
		
		return dec;
	}
	/**
	 * Extaer objeto DEC
	 * @param declaracion
	 * @return
	 */
	public static DEC crearDEC(Declaracion declaracion) {
		// Null in, null out. Otherwise every nested object of the Declaracion is dereferenced
		// without checks, as the nuevaDeclaracion factory guarantees.
		if(declaracion==null)  {
			return null;
		}

		DEC dec = new DEC();
		
		ObjectFactory obj = new ObjectFactory();
		
		// SIS holds the decimal text of PAUtils.getSistemaOperativo(), and ORG is set to the
		// help-program origin constant.
		dec.setAUX(obj.createTAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
		
		dec.setCOI(CODIGO_INTERNO_MODELO);
		// NDE takes the justificante as it is, possibly null or empty, while NCP and PER are
		// always fixed.
		dec.setNDE(declaracion.getJustificante());
		dec.setNCP(NUMERO_CARTA_PAGO);
		dec.setMOD(declaracion.getModelo());
		dec.setPER("");
		dec.setANY(declaracion.getEjercicio());
		// A null print date becomes ""; otherwise it is formatted under the class lock shared with
		// the parse in crearDeclaracion.
		synchronized (ObjectUtils.class) {
			dec.setFIM((declaracion.getFechaImpresionTelematica()==null)?"" : sdf_fe.format(declaracion.getFechaImpresionTelematica()));
		}
		
		// DVR repeats model and year beside the version and the fixed state code.
		dec.setDVR(obj.createDECDVR());
		dec.getDVR().setMOD(declaracion.getModelo());
		dec.getDVR().setVER(declaracion.getVersion());
		dec.getDVR().setANY(declaracion.getEjercicio());
		dec.getDVR().setEST(CODIGO_ESTADO);
		
		dec.setDDE(obj.createDECDDE());
		// JUS is "" when the justificante is null or empty. The accrual date goes to both DDE.FEC
		// and OPE.FEC, and only when existeFecha accepts it; otherwise both get "".
		dec.getDDE().setJUS((StringUtils.isNotEmpty(declaracion.getJustificante())?declaracion.getJustificante():""));
		dec.getDDE().setFEC( (PAValidacionUtils.existeFecha(declaracion.getFechaDevengo())?declaracion.getFechaDevengo():""));
		dec.getDDE().setDEL(declaracion.getCodAdministracion());
		
		dec.setOPE(obj.createDECOPE());
		dec.getOPE().setFEC((PAValidacionUtils.existeFecha(declaracion.getFechaDevengo())?declaracion.getFechaDevengo():""));

		dec.getOPE().setTOP(declaracion.getAutoliquidacion620().getTipoOperacion());
		dec.getOPE().setCOF(declaracion.getAutoliquidacion620().getMotivoExencion());
		dec.getOPE().setTXF(declaracion.getAutoliquidacion620().getDescripcionExencion());
		//Vehiculos
		if (declaracion.isMedioVehiculos()) {
			// The Declaracion predicates are tested in this order. Vehicles and motorcycles share
			// MET 01 and differ only in TIV and USV. Anything that is not a vehicle, motorcycle or
			// boat is written as 03 with blank TIV and USV, with no separate aircraft test.
			dec.getOPE().setMET("01");
			dec.getOPE().setTIV(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo());
			dec.getOPE().setUSV(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoUsoVehiculo());
			//Motos
		}else if (declaracion.isMedioMotos()) {
			dec.getOPE().setMET("01");
			dec.getOPE().setTIV(declaracion.getMedioTransporte().getMedioTransporteMoto().getTipoMoto());
			dec.getOPE().setUSV(declaracion.getMedioTransporte().getMedioTransporteMoto().getTipoUsoVehiculo());
			//Embarcacion
		}else if (declaracion.isMedioEmbarcaciones()) {
			dec.getOPE().setMET("02");
			dec.getOPE().setTIV(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion());
			dec.getOPE().setUSV("");
		
		}else {
			//Aeronave
			dec.getOPE().setMET("03");
			dec.getOPE().setTIV("");
			dec.getOPE().setUSV("");
		}
		
				
		// datos sujeto pasivo
		dec.getOTP().add(INDEX_SUJETOPASIVO,obj.createDATOSPERSONALES());	// guardamos declarante
		// The list of a new DEC is filled by adding at positions 0, 1 and 2 in this order, so all
		// three interveners are always written, even an empty representative. CEX and CPA are
		// always blank, and TPE and SEC come from the constants rather than from tipoPersona, so a
		// role blanked by crearDeclaracion is written back with its standard code.
		dec.getOTP().get(INDEX_SUJETOPASIVO).setCEX("");
		dec.getOTP().get(INDEX_SUJETOPASIVO).setCPA("");
		dec.getOTP().get(INDEX_SUJETOPASIVO).setTPE(TIPO_SUJETOPASIVO);
		dec.getOTP().get(INDEX_SUJETOPASIVO).setSEC(SECUENCIA_SUJETOPASIVO);
		dec.getOTP().get(INDEX_SUJETOPASIVO).setNIF(declaracion.getSujetoPasivo().getDatosPersonales().getNif());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setNRS(declaracion.getSujetoPasivo().getDatosPersonales().getNombre());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setSVP(declaracion.getSujetoPasivo().getDireccion().getCodSigla());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setESC(declaracion.getSujetoPasivo().getDireccion().getEscalera());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setLOC(declaracion.getSujetoPasivo().getDireccion().getDescMunicipio());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setCP(declaracion.getSujetoPasivo().getDireccion().getCodPostal());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setNPK(declaracion.getSujetoPasivo().getDireccion().getNumero());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setNVP(declaracion.getSujetoPasivo().getDireccion().getNombreVia());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setPIS(declaracion.getSujetoPasivo().getDireccion().getPiso());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setPOP(declaracion.getSujetoPasivo().getDireccion().getCodProvincia());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setTEL(declaracion.getSujetoPasivo().getDireccion().getTelefono());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setPUE(declaracion.getSujetoPasivo().getDireccion().getPuerta());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setPAI(declaracion.getSujetoPasivo().getDireccion().getCodPais());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setEMA(declaracion.getSujetoPasivo().getDireccion().getEmail());
		dec.getOTP().get(INDEX_SUJETOPASIVO).setCMU(declaracion.getSujetoPasivo().getDireccion().getCodMunicipio());
		
		// datos transmitente
		dec.getOTP().add(INDEX_TRANSMITENTE,obj.createDATOSPERSONALES()); // guardamos transmitente
		// Same field mapping as the sujeto pasivo, with the transmitter's constants.
		dec.getOTP().get(INDEX_TRANSMITENTE).setCEX("");
		dec.getOTP().get(INDEX_TRANSMITENTE).setCPA("");
		dec.getOTP().get(INDEX_TRANSMITENTE).setTPE(TIPO_TRANSMITENTE);
		dec.getOTP().get(INDEX_TRANSMITENTE).setSEC(SECUENCIA_TRANSMITENTE);
		dec.getOTP().get(INDEX_TRANSMITENTE).setNIF(declaracion.getTransmitente().getDatosPersonales().getNif());
		dec.getOTP().get(INDEX_TRANSMITENTE).setNRS(declaracion.getTransmitente().getDatosPersonales().getNombre());
		dec.getOTP().get(INDEX_TRANSMITENTE).setSVP(declaracion.getTransmitente().getDireccion().getCodSigla());
		dec.getOTP().get(INDEX_TRANSMITENTE).setESC(declaracion.getTransmitente().getDireccion().getEscalera());
		dec.getOTP().get(INDEX_TRANSMITENTE).setLOC(declaracion.getTransmitente().getDireccion().getDescMunicipio());
		dec.getOTP().get(INDEX_TRANSMITENTE).setCP(declaracion.getTransmitente().getDireccion().getCodPostal());
		dec.getOTP().get(INDEX_TRANSMITENTE).setNPK(declaracion.getTransmitente().getDireccion().getNumero());
		dec.getOTP().get(INDEX_TRANSMITENTE).setNVP(declaracion.getTransmitente().getDireccion().getNombreVia());
		dec.getOTP().get(INDEX_TRANSMITENTE).setPIS(declaracion.getTransmitente().getDireccion().getPiso());
		dec.getOTP().get(INDEX_TRANSMITENTE).setPOP(declaracion.getTransmitente().getDireccion().getCodProvincia());
		dec.getOTP().get(INDEX_TRANSMITENTE).setTEL(declaracion.getTransmitente().getDireccion().getTelefono());
		dec.getOTP().get(INDEX_TRANSMITENTE).setPUE(declaracion.getTransmitente().getDireccion().getPuerta());
		dec.getOTP().get(INDEX_TRANSMITENTE).setPAI(declaracion.getTransmitente().getDireccion().getCodPais());
		dec.getOTP().get(INDEX_TRANSMITENTE).setEMA(declaracion.getTransmitente().getDireccion().getEmail());
		dec.getOTP().get(INDEX_TRANSMITENTE).setCMU(declaracion.getTransmitente().getDireccion().getCodMunicipio());
		
		// datos representante
		dec.getOTP().add(INDEX_REPRESENTANTE,obj.createDATOSPERSONALES()); // guardamos representante
		// Same mapping for the representative; the slot is filled with the Persona's values even
		// when they are all empty.
		dec.getOTP().get(INDEX_REPRESENTANTE).setCEX("");
		dec.getOTP().get(INDEX_REPRESENTANTE).setCPA("");
		dec.getOTP().get(INDEX_REPRESENTANTE).setTPE(TIPO_REPRESENTANTE);
		dec.getOTP().get(INDEX_REPRESENTANTE).setSEC(SECUENCIA_REPRESENTANTE);
		dec.getOTP().get(INDEX_REPRESENTANTE).setNIF(declaracion.getRepresentante().getDatosPersonales().getNif());
		dec.getOTP().get(INDEX_REPRESENTANTE).setNRS(declaracion.getRepresentante().getDatosPersonales().getNombre());
		dec.getOTP().get(INDEX_REPRESENTANTE).setSVP(declaracion.getRepresentante().getDireccion().getCodSigla());
		dec.getOTP().get(INDEX_REPRESENTANTE).setESC(declaracion.getRepresentante().getDireccion().getEscalera());
		dec.getOTP().get(INDEX_REPRESENTANTE).setLOC(declaracion.getRepresentante().getDireccion().getDescMunicipio());
		dec.getOTP().get(INDEX_REPRESENTANTE).setCP(declaracion.getRepresentante().getDireccion().getCodPostal());
		dec.getOTP().get(INDEX_REPRESENTANTE).setNPK(declaracion.getRepresentante().getDireccion().getNumero());
		dec.getOTP().get(INDEX_REPRESENTANTE).setNVP(declaracion.getRepresentante().getDireccion().getNombreVia());
		dec.getOTP().get(INDEX_REPRESENTANTE).setPIS(declaracion.getRepresentante().getDireccion().getPiso());
		dec.getOTP().get(INDEX_REPRESENTANTE).setPOP(declaracion.getRepresentante().getDireccion().getCodProvincia());
		dec.getOTP().get(INDEX_REPRESENTANTE).setTEL(declaracion.getRepresentante().getDireccion().getTelefono());
		dec.getOTP().get(INDEX_REPRESENTANTE).setPUE(declaracion.getRepresentante().getDireccion().getPuerta());
		dec.getOTP().get(INDEX_REPRESENTANTE).setPAI(declaracion.getRepresentante().getDireccion().getCodPais());
		dec.getOTP().get(INDEX_REPRESENTANTE).setEMA(declaracion.getRepresentante().getDireccion().getEmail());
		dec.getOTP().get(INDEX_REPRESENTANTE).setCMU(declaracion.getRepresentante().getDireccion().getCodMunicipio());
		
		// Medio de transporte
		dec.setDAL(obj.createDECDAL());
		// CGE carries year of manufacture, registration date and plate for every kind; a
		// registration date rejected by existeFecha becomes "".
		dec.getDAL().setCGE(obj.createDECDALCGE());
		dec.getDAL().getCGE().setANF(declaracion.getMedioTransporte().getAnnoFabricacion());
		dec.getDAL().getCGE().setFMA((PAValidacionUtils.existeFecha(declaracion.getMedioTransporte().getFechaMatriculacion())?declaracion.getMedioTransporte().getFechaMatriculacion():""));
		dec.getDAL().getCGE().setMAT(declaracion.getMedioTransporte().getNumeroMatricula());
		dec.getDAL().getCGE().setMA2(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroMatriculaSiniestrado());
		
		// Each kind writes its own MA2 and COM. Vehicles and motorcycles take them from their own
		// sub-object, boats write a blank MA2 and their fuel, and the last case blanks both.
		if (declaracion.isMedioVehiculos()) {
			dec.getDAL().getCGE().setMA2(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroMatriculaSiniestrado());
			dec.getDAL().getCGE().setCOM(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoCombustible());
		}else if (declaracion.isMedioMotos()) {
			dec.getDAL().getCGE().setMA2(declaracion.getMedioTransporte().getMedioTransporteMoto().getNumeroMatriculaSiniestrado());
			dec.getDAL().getCGE().setCOM(declaracion.getMedioTransporte().getMedioTransporteMoto().getTipoCombustible());	
		}else if (declaracion.isMedioEmbarcaciones()) {
			dec.getDAL().getCGE().setMA2("");
			dec.getDAL().getCGE().setCOM(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoCombustible());
		}else {
			//Aeronave
			dec.getDAL().getCGE().setMA2("");
			dec.getDAL().getCGE().setCOM("");
		}
		
		// Make and model are copied as text; ORM unboxes the ORMI indicator into SINOType.S or N.
		dec.getDAL().setCMT(obj.createDECDALCMT());
		dec.getDAL().getCMT().setMAR(declaracion.getMedioTransporte().getMarcaMedioTransporte());
		dec.getDAL().getCMT().setMMT(declaracion.getMedioTransporte().getModeloMedioTransporte());
		dec.getDAL().getCMT().setORM((declaracion.getMedioTransporte().getIndicadorORMI()?SINOType.S:SINOType.N));
		
		/**
		 * Los importes nulos o a cero se envian como "0"
		 */
		if (declaracion.isMedioVehiculos()) {
			// A null or empty valuation certificate is written as "".
			dec.getDAL().getCMT().setCVP(
					(StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCertificadoValoracionPrevia())?
							declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCertificadoValoracionPrevia():""));
			// Example of the rule used for each amount in this method: a ValoracionPrevia of null
			// or 0.0 is written as "0", and any other value is formatted by
			// ConversorNumerico.numberToImpA15Type.
			dec.getDAL().getCMT()
				.setVPR(( (declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia()==null ||
						(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia() != null &&
						declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":
							ConversorNumerico.numberToImpA15Type(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia())));
			// The valuation date is kept only if existeFecha accepts it; CSV and the commercial
			// period are copied without checks.
			dec.getDAL().getCMT().setFVP((PAValidacionUtils.existeFecha(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia())?declaracion.getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia():""));
			dec.getDAL().getCMT().setCSV((declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCSV()));
			dec.getDAL().getCMT().setPCO((declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial()));
			dec.getDAL().getCMT().setNCI(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroCilindros());
			// Potencia fiscal uses the numberToImpA8BSType formatter, not the A15 one.
			dec.getDAL().getCMT()
				.setPF(
						((declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal()==null ||
								(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal() != null &&
								declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":
							ConversorNumerico.numberToImpA8BSType(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal()) ));
			dec.getDAL().getCMT().setPCV(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaCV());
			dec.getDAL().getCMT().setPKW(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaKW());
			dec.getDAL().getCMT().setCO2(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCO2());
			dec.getDAL().getCMT().setBAS(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroBastidor());
			dec.getDAL().getCMT().setCIL(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCilindrada());
			// HIS unboxes the historic flag, so a null value would not reach the ternary.
			dec.getDAL().getCMT().setHIS((declaracion.getMedioTransporte().getMedioTransporteVehiculo().getVehiculoHistorico()?SINOType.S:SINOType.N));
			// Fields belonging to other kinds get fixed filler: ESL, VEL, MGA, VSM, NMO and VMM
			// get "0", while FFA, PMD and MAM get "".
			dec.getDAL().getCMT().setESL("0");
			dec.getDAL().getCMT().setVEL("0");
			dec.getDAL().getCMT().setMGA("0");
			dec.getDAL().getCMT().setVSM("0");
			dec.getDAL().getCMT().setNMO("0");
			dec.getDAL().getCMT().setFFA("");
			dec.getDAL().getCMT().setVMM("0");
			dec.getDAL().getCMT().setPMD("");
			dec.getDAL().getCMT().setMAM("");
		}else if (declaracion.isMedioMotos()) {
			// Vehicle-only fields that a motorcycle lacks are blanked, except VPR, which gets "0";
			// cylinders, frame number, cylinder capacity and potencia fiscal come from the
			// motorcycle object.
			dec.getDAL().getCMT().setCVP("");
			dec.getDAL().getCMT().setVPR("0");
			dec.getDAL().getCMT().setFVP("");
			dec.getDAL().getCMT().setPCO("");
			dec.getDAL().getCMT().setCSV("");
			dec.getDAL().getCMT().setNCI(declaracion.getMedioTransporte().getMedioTransporteMoto().getNumeroCilindros());
			dec.getDAL().getCMT()
				.setPF((declaracion.getMedioTransporte().getMedioTransporteMoto().getPotenciaFiscal()==null || 
							(declaracion.getMedioTransporte().getMedioTransporteMoto().getPotenciaFiscal() != null &&
							declaracion.getMedioTransporte().getMedioTransporteMoto().getPotenciaFiscal().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":
							ConversorNumerico.numberToImpA8BSType(declaracion.getMedioTransporte().getMedioTransporteMoto().getPotenciaFiscal()));
			dec.getDAL().getCMT().setPCV("");
			dec.getDAL().getCMT().setPKW("");
			dec.getDAL().getCMT().setCO2("");
			dec.getDAL().getCMT().setBAS(declaracion.getMedioTransporte().getMedioTransporteMoto().getNumeroBastidor());
			dec.getDAL().getCMT().setCIL(declaracion.getMedioTransporte().getMedioTransporteMoto().getCilindrada());
			dec.getDAL().getCMT().setHIS((declaracion.getMedioTransporte().getMedioTransporteMoto().getVehiculoHistorico()?SINOType.S:SINOType.N));
			dec.getDAL().getCMT().setESL("0");
			dec.getDAL().getCMT().setVEL("0");
			dec.getDAL().getCMT().setMGA("0");
			dec.getDAL().getCMT().setVSM("0");
			dec.getDAL().getCMT().setNMO("0");
			dec.getDAL().getCMT().setFFA("");
			dec.getDAL().getCMT().setVMM("0");
			dec.getDAL().getCMT().setPMD("");
			dec.getDAL().getCMT().setMAM("");	
		}else if (declaracion.isMedioEmbarcaciones()) {
			// The boat's certificate, valuation, date and CSV follow the same rules as the vehicle
			// branch; the fields of vehicles and motorcycles are blanked.
			dec.getDAL().getCMT().setCVP((StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getCertificadoValoracionPrevia())?
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getCertificadoValoracionPrevia():""));
			dec.getDAL().getCMT()
				.setVPR( ((declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia()==null ||
							(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia() != null &&
							declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":
								ConversorNumerico.numberToImpA15Type(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia())));
			dec.getDAL().getCMT().setFVP((PAValidacionUtils.existeFecha(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia())?declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia():""));
			dec.getDAL().getCMT().setCSV((declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getCSV()));
			dec.getDAL().getCMT().setPCO("");
			dec.getDAL().getCMT().setNCI("");
			dec.getDAL().getCMT()
				.setPF((		(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal()==null ||
							(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal() != null &&
							declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":
									ConversorNumerico.numberToImpA8BSType(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal())));
			dec.getDAL().getCMT().setPCV("");
			dec.getDAL().getCMT().setPKW("");
			dec.getDAL().getCMT().setCO2("");
			dec.getDAL().getCMT().setBAS("");
			dec.getDAL().getCMT().setCIL("");
			// Boats always write HIS as N.
			dec.getDAL().getCMT().setHIS(SINOType.N);
			// Length, sail and beam are formatted with numberToImpA5Type, while the values without
			// and with engine use numberToImpA15Type, each with the same null-or-zero-to-"0" rule.
			dec.getDAL().getCMT().setESL(		(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora()==null ||
					(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora() != null &&
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":
							ConversorNumerico.numberToImpA5Type(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora()));
			dec.getDAL().getCMT().setVEL(		(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela()==null ||
					(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela() != null &&
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":
							ConversorNumerico.numberToImpA5Type(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela()));
			dec.getDAL().getCMT().setMGA(		(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga()==null ||
					(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga() != null &&
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":			
							ConversorNumerico.numberToImpA5Type(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga()));
			dec.getDAL().getCMT().setVSM(		(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor()==null ||
					(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor() != null &&
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":
							ConversorNumerico.numberToImpA15Type(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor()));
			// The number of engines is copied as text; the engine manufacture date goes through
			// existeFecha and becomes "" when rejected.
			dec.getDAL().getCMT().setNMO(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getNumeroMotores());
			dec.getDAL().getCMT().setFFA((PAValidacionUtils.existeFecha(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor())?declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor():""));
			dec.getDAL().getCMT().setVMM(	(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor()==null ||
					(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor() != null &&
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":				
							ConversorNumerico.numberToImpA15Type(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor()));				
			dec.getDAL().getCMT().setPMD("");
			dec.getDAL().getCMT().setMAM("");
		}else if (declaracion.isMedioAeronaves()) {
			// For aircraft, the maximum take-off weight is formatted with the A15 formatter and
			// potencia fiscal with the A8BS one, while the number of engines and engine make are
			// copied; boat fields get "0" and vehicle fields "".
			dec.getDAL().getCMT().setCVP("");
			dec.getDAL().getCMT().setVPR("0");
			dec.getDAL().getCMT().setFVP("");
			dec.getDAL().getCMT().setCSV("");
			dec.getDAL().getCMT().setPCO("");
			dec.getDAL().getCMT().setNCI("");
			dec.getDAL().getCMT()
				.setPF( (declaracion.getMedioTransporte().getMedioTransporteAeronave().getPotenciaFiscal()==null ||
							(declaracion.getMedioTransporte().getMedioTransporteAeronave().getPotenciaFiscal() != null &&
							declaracion.getMedioTransporte().getMedioTransporteAeronave().getPotenciaFiscal().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":			
								ConversorNumerico.numberToImpA8BSType(declaracion.getMedioTransporte().getMedioTransporteAeronave().getPotenciaFiscal()));
			dec.getDAL().getCMT().setPCV("");
			dec.getDAL().getCMT().setPKW("");
			dec.getDAL().getCMT().setCO2("");
			dec.getDAL().getCMT().setBAS("");
			dec.getDAL().getCMT().setCIL("");
			dec.getDAL().getCMT().setHIS(SINOType.N);
			dec.getDAL().getCMT().setESL("0");
			dec.getDAL().getCMT().setVEL("0");
			dec.getDAL().getCMT().setMGA("0");
			dec.getDAL().getCMT().setVSM("0");
			dec.getDAL().getCMT().setNMO(declaracion.getMedioTransporte().getMedioTransporteAeronave().getNumeroMotores());
			dec.getDAL().getCMT().setFFA("");
			dec.getDAL().getCMT().setVMM("0");
			dec.getDAL().getCMT().setPMD(	(declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue()==null ||
						(declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue() != null &&
						declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":		
							ConversorNumerico.numberToImpA15Type(declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue()));
			dec.getDAL().getCMT().setMAM(declaracion.getMedioTransporte().getMedioTransporteAeronave().getMarcaDelMotor());	
		}else {// otro caso
			// Reached when none of the four predicates holds. Here PF is "" rather than "0", and
			// the OPE section above has already written MET 03 for this case.
			dec.getDAL().getCMT().setCVP("");
			dec.getDAL().getCMT().setVPR("0");
			dec.getDAL().getCMT().setFVP("");
			dec.getDAL().getCMT().setCSV("");
			dec.getDAL().getCMT().setPCO("");
			dec.getDAL().getCMT().setNCI("");
			dec.getDAL().getCMT().setPF("");
			dec.getDAL().getCMT().setPCV("");
			dec.getDAL().getCMT().setPKW("");
			dec.getDAL().getCMT().setCO2("");
			dec.getDAL().getCMT().setBAS("");
			dec.getDAL().getCMT().setCIL("");
			dec.getDAL().getCMT().setHIS(SINOType.N);
			dec.getDAL().getCMT().setESL("0");
			dec.getDAL().getCMT().setVEL("0");
			dec.getDAL().getCMT().setMGA("0");
			dec.getDAL().getCMT().setVSM("0");
			dec.getDAL().getCMT().setNMO("0");
			dec.getDAL().getCMT().setFFA("");
			dec.getDAL().getCMT().setVMM("0");
			dec.getDAL().getCMT().setPMD("");
			dec.getDAL().getCMT().setMAM("");	
		}
		
		// COM is S or N from the complementary flag, NAA is "" when the complementary justificante
		// is empty, and FEP is "" when existeFecha rejects the date.
		dec.getDAL().setDCM(obj.createDECDALDCM());
		dec.getDAL().getDCM().setCOM((declaracion.getAutoliquidacion620().getComplementaria()?SINOType.S:SINOType.N));
		dec.getDAL().getDCM().setNAA((StringUtils.isNotEmpty(declaracion.getAutoliquidacion620().getJustificanteComplementaria())?declaracion.getAutoliquidacion620().getJustificanteComplementaria():""));
		dec.getDAL().getDCM().setFEP((PAValidacionUtils.existeFecha(declaracion.getAutoliquidacion620().getFechaComplementaria())?declaracion.getAutoliquidacion620().getFechaComplementaria():""));
		// The amount already paid follows the null-or-zero-to-"0" rule with the A15 formatter.
		dec.getDAL().getDCM()
			.setTOI(((declaracion.getAutoliquidacion620().getCuotaIngresada()==null ||
					(declaracion.getAutoliquidacion620().getCuotaIngresada() != null &&
					declaracion.getAutoliquidacion620().getCuotaIngresada().doubleValue() == Double.valueOf(0).doubleValue())  )? "0":		
						ConversorNumerico.numberToImpA15Type(declaracion.getAutoliquidacion620().getCuotaIngresada())));
		
		// The late and extemporaneous flags are unboxed to S or N, and both deadline dates go
		// through existeFecha.
		dec.getDAL().setFUP(obj.createDECDALFUP());
		dec.getDAL().getFUP().setFPI((declaracion.getAutoliquidacion620().getFueraPlazo()?SINOType.S:SINOType.N));
		dec.getDAL().getFUP().setFFT((PAValidacionUtils.existeFecha(declaracion.getAutoliquidacion620().getFechaFinPlazo())?declaracion.getAutoliquidacion620().getFechaFinPlazo():""));
		dec.getDAL().getFUP().setFEP((PAValidacionUtils.existeFecha(declaracion.getAutoliquidacion620().getFechaPrevistaPresentacion())?declaracion.getAutoliquidacion620().getFechaPrevistaPresentacion():""));
		dec.getDAL().getFUP().setEXT((declaracion.getAutoliquidacion620().getExtemporaneo()?SINOType.S:SINOType.N));
		
		// BIM, VDE, VCA and CUO use the A15 formatter, PJA the A7 one and TIG the A5 one, each
		// writing "0" for null or zero.
		dec.getDAL().setAUT(obj.createDECDALAUT());
		dec.getDAL().getAUT()
			.setBIM(((declaracion.getAutoliquidacion620().getBaseImponible()==null ||
						(declaracion.getAutoliquidacion620().getBaseImponible() != null &&
						declaracion.getAutoliquidacion620().getBaseImponible().doubleValue() == Double.valueOf(0).doubleValue())  ) ? "0":	
							ConversorNumerico.numberToImpA15Type(declaracion.getAutoliquidacion620().getBaseImponible())));
		dec.getDAL().getAUT()
			.setPJA((	(declaracion.getAutoliquidacion620().getPorcentajeAdquisicion()==null ||
						(declaracion.getAutoliquidacion620().getPorcentajeAdquisicion() != null &&
						declaracion.getAutoliquidacion620().getPorcentajeAdquisicion().doubleValue() == Double.valueOf(0).doubleValue())  ) ? "0":
							ConversorNumerico.numberToImpA7Type(declaracion.getAutoliquidacion620().getPorcentajeAdquisicion())));
		dec.getDAL().getAUT()
			.setVDE((	(declaracion.getAutoliquidacion620().getPrecioConvenido()==null ||
						(declaracion.getAutoliquidacion620().getPrecioConvenido() != null &&
						declaracion.getAutoliquidacion620().getPrecioConvenido().doubleValue() == Double.valueOf(0).doubleValue())  ) ? "0":			
							ConversorNumerico.numberToImpA15Type(declaracion.getAutoliquidacion620().getPrecioConvenido())));
		dec.getDAL().getAUT()
			.setVCA((	(declaracion.getAutoliquidacion620().getValorCalculado()==null ||
						(declaracion.getAutoliquidacion620().getValorCalculado() != null &&
						declaracion.getAutoliquidacion620().getValorCalculado().doubleValue() == Double.valueOf(0).doubleValue())  ) ? "0":					
							ConversorNumerico.numberToImpA15Type(declaracion.getAutoliquidacion620().getValorCalculado())));
		dec.getDAL().getAUT()
			.setTIG(((declaracion.getAutoliquidacion620().getTipoImpositivo()==null ||
					(declaracion.getAutoliquidacion620().getTipoImpositivo() != null &&
					declaracion.getAutoliquidacion620().getTipoImpositivo().doubleValue() == Double.valueOf(0).doubleValue())  ) ? "0":		
						ConversorNumerico.numberToImpA5Type(declaracion.getAutoliquidacion620().getTipoImpositivo())));		
		dec.getDAL().getAUT()
			.setCUO(((declaracion.getAutoliquidacion620().getCuotaTributaria()==null ||
					(declaracion.getAutoliquidacion620().getCuotaTributaria() != null &&
					declaracion.getAutoliquidacion620().getCuotaTributaria().doubleValue() == Double.valueOf(0).doubleValue())  ) ? "0":				
						 ConversorNumerico.numberToImpA15Type(declaracion.getAutoliquidacion620().getCuotaTributaria())));
		// TIN is always created, even when all four amounts are null. A null amount is written as
		// "0", so reading this DEC back parses TIN's strings instead of leaving the amounts null.
		dec.getDAL().setTIN(obj.createDECDALTIN());
		dec.getDAL().getTIN()
			.setPOR(((declaracion.getAutoliquidacion620().getPorcentajeRecargo()==null ||
					(declaracion.getAutoliquidacion620().getPorcentajeRecargo() != null &&
					declaracion.getAutoliquidacion620().getPorcentajeRecargo().doubleValue() == Double.valueOf(0).doubleValue())  ) ? "0":	
						ConversorNumerico.numberToImpA5Type(declaracion.getAutoliquidacion620().getPorcentajeRecargo())));	
		dec.getDAL().getTIN()
			.setREC(((declaracion.getAutoliquidacion620().getImporteRecargo()==null ||
					(declaracion.getAutoliquidacion620().getImporteRecargo() != null &&
					declaracion.getAutoliquidacion620().getImporteRecargo().doubleValue() == Double.valueOf(0).doubleValue())  ) ? "0":					
						ConversorNumerico.numberToImpA15Type(declaracion.getAutoliquidacion620().getImporteRecargo())));				
		dec.getDAL().getTIN()
			.setIND(((declaracion.getAutoliquidacion620().getInteresesDemora()==null ||
					(declaracion.getAutoliquidacion620().getInteresesDemora() != null &&
					declaracion.getAutoliquidacion620().getInteresesDemora().doubleValue() == Double.valueOf(0).doubleValue())  ) ? "0":	
						ConversorNumerico.numberToImpA15Type(declaracion.getAutoliquidacion620().getInteresesDemora())));
		dec.getDAL().getTIN()
			.setTAI(((declaracion.getAutoliquidacion620().getTotalIngresar()==null ||
					(declaracion.getAutoliquidacion620().getTotalIngresar() != null &&
					declaracion.getAutoliquidacion620().getTotalIngresar().doubleValue() == Double.valueOf(0).doubleValue())  ) ? "0":	
						ConversorNumerico.numberToImpA15Type(declaracion.getAutoliquidacion620().getTotalIngresar())));
		
		// LIN is always the fixed place of payment. FIN is "00" when the payment form is blank,
		// and CBA is the full code from getCodigoIban(), or "" when blank.
		dec.getDAL().setFIM(obj.createDECDALFIM());
		dec.getDAL().getFIM().setLIN(LUGAR_INGRESO);
		dec.getDAL().getFIM().setFIN((StringUtils.isBlank(declaracion.getAutoliquidacion620().getFormaPago())?"00":declaracion.getAutoliquidacion620().getFormaPago()));
		dec.getDAL().getFIM().setCBA((StringUtils.isBlank(declaracion.getAutoliquidacion620().getIbanIngreso().getCodigoIban())?"":declaracion.getAutoliquidacion620().getIbanIngreso().getCodigoIban()));
		// IIN is computed from TotalIngresar exactly as TAI is, so both fields carry the same
		// text; the importeIngresado property is not read here.
		dec.getDAL().getFIM().setIIN(
				((declaracion.getAutoliquidacion620().getTotalIngresar()==null ||
				(declaracion.getAutoliquidacion620().getTotalIngresar() != null &&
				declaracion.getAutoliquidacion620().getTotalIngresar().doubleValue() == Double.valueOf(0).doubleValue())  ) ? "0":
					ConversorNumerico.numberToImpA15Type(declaracion.getAutoliquidacion620().getTotalIngresar())));
		
		// CCV is always written. Contract fields are copied as they are, except the number of
		// copies, which becomes "" when blank.
		dec.setCCV(obj.createTCONTRATO());
		
		dec.getCCV().setTCO(declaracion.getContrato().getTratamientoComprador());
		dec.getCCV().setNCO(declaracion.getContrato().getNombreComprador());
		dec.getCCV().setTVE(declaracion.getContrato().getTratamientoVendedor());
		dec.getCCV().setNVE(declaracion.getContrato().getNombreVendedor());
		dec.getCCV().setPRC(declaracion.getContrato().getCodProvinciaContrato());
		dec.getCCV().setMUC(declaracion.getContrato().getCodMunicipio());
		dec.getCCV().setFCC(declaracion.getContrato().getFechaCompraVenta());
		dec.getCCV().setNUC(StringUtils.isBlank(declaracion.getContrato().getNumeroCopias())?"":declaracion.getContrato().getNumeroCopias());
		
		return dec;
	}
	
	/**
	 * A blank or null code is never a motorcycle. Otherwise the result is true only for the eight
	 * listed TIV codes, compared case-sensitively and without trimming. Example: "MO" gives true,
	 * while "mo" and " MO" give false.
	 */
	public static boolean isMoto(String codigo) {
		if (StringUtils.isBlank(codigo)) {
			return false;
		}
		// Codigos de tipo de vehiculo que corresponden a motos
		if ("CM".equals(codigo) || "MO".equals(codigo) || "50".equals(codigo) || "51".equals(codigo)
				|| "52".equals(codigo) || "7H".equals(codigo) || "90".equals(codigo) || "91".equals(codigo)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Determinar si hay Tipo Impositivo
	 * @param declaracion Modelo Declaracion
	 */
	public static void getDeterminarTipoImpositivo(Declaracion declaracion) {
		//Sustitucion
		if (!declaracion.isSustituyeSiniestrado()) {
			// When isSustituyeSiniestrado() is false, the flag follows the tax rate and the cuota
			// tributaria, treating null and zero alike. If both are absent the flag is false, a
			// non-zero rate gives false, and only a cuota with no rate gives true. Examples: rate
			// null and cuota 30 give true; rate 4 and cuota 30 give false; rate 0 and cuota 0 give
			// false.
			if ((declaracion.getAutoliquidacion620().getTipoImpositivo() == null
					|| (declaracion.getAutoliquidacion620().getTipoImpositivo() != null
							&& declaracion.getAutoliquidacion620().getTipoImpositivo().doubleValue() == Double
									.valueOf(0).doubleValue()))
					&& (declaracion.getAutoliquidacion620().getCuotaTributaria() == null
							|| (declaracion.getAutoliquidacion620().getCuotaTributaria() != null
									&& declaracion.getAutoliquidacion620().getCuotaTributaria()
											.doubleValue() == Double.valueOf(0).doubleValue()))) {
				declaracion.getAutoliquidacion620().setCuotaFija(false);
			} else {
				// Reached when the rate or the cuota is non-zero. The condition holds exactly when
				// the rate is non-null and non-zero, so the else branch covers a cuota without a
				// rate.
				if ((declaracion.getAutoliquidacion620().getTipoImpositivo() != null) && (declaracion
						.getAutoliquidacion620().getTipoImpositivo() == null
						|| declaracion.getAutoliquidacion620().getTipoImpositivo().doubleValue() != Double
								.valueOf(0).doubleValue())) {
					declaracion.getAutoliquidacion620().setCuotaFija(false);
				} else {
					declaracion.getAutoliquidacion620().setCuotaFija(true);
				}
			}
		} else {
			// En caso de siniestrado no hay cuota fija
			declaracion.getAutoliquidacion620().setCuotaFija(false);
		}

	}
	
	/**
	 * Copies the first ItemVehiculosMinisterio into a new MedioTransporteVehiculo. The list must
	 * hold at least one item, and later items are ignored. Fields not set here keep the
	 * constructor values rather than the blanks from nuevosDatosMedioTransporteVehiculo.
	 */
	public static MedioTransporteVehiculo getDatosVehiculoSeleccionadoORMI(List<ItemVehiculosMinisterio> datosVehiculoSeleccionadoORMI) {

		MedioTransporteVehiculo medioTransporteVehiculo = new MedioTransporteVehiculo();
		
		// The valuation is taken directly from getValorBaseImponible, with no conversion.
		medioTransporteVehiculo.setValoracionPrevia(datosVehiculoSeleccionadoORMI.get(0).getValorBaseImponible());
		// The vehicle type is read from the item's getCodigoTipoEmbarcacion, the same getter the
		// boat variant uses.
		medioTransporteVehiculo.setTipoVehiculo(datosVehiculoSeleccionadoORMI.get(0).getCodigoTipoEmbarcacion());
		medioTransporteVehiculo.setPeriodoComercial(datosVehiculoSeleccionadoORMI.get(0).getPeriodoComercial());
		// Potencia fiscal is converted from the item's text with impTypeToNumber and the argument
		// 2, as are the boat measurements below.
		medioTransporteVehiculo.setPotenciaFiscal(ConversorNumericoTransmisiones.impTypeToNumber(datosVehiculoSeleccionadoORMI.get(0).getPotenciaFiscal(), 2));
		medioTransporteVehiculo.setPotenciaCV(datosVehiculoSeleccionadoORMI.get(0).getPotenciaCV());
		medioTransporteVehiculo.setPotenciaKW(datosVehiculoSeleccionadoORMI.get(0).getPotenciaKW());
		medioTransporteVehiculo.setCO2(datosVehiculoSeleccionadoORMI.get(0).getCO2());
		// StringUtils.upperCase returns null for null, so a missing fuel stays null instead of
		// failing.
		medioTransporteVehiculo.setTipoCombustible(StringUtils.upperCase(datosVehiculoSeleccionadoORMI.get(0).getCombustible()));
		medioTransporteVehiculo.setNumeroCilindros(datosVehiculoSeleccionadoORMI.get(0).getNumeroCilindros());
		medioTransporteVehiculo.setCilindrada(datosVehiculoSeleccionadoORMI.get(0).getCilindrada());
		
		return medioTransporteVehiculo;
	}
	
	/**
	 * Same pattern for boats: only the first list item is read, the valuation and type are copied
	 * directly, and length, sail, beam and potencia fiscal are converted with impTypeToNumber(...,
	 * 2).
	 */
	public static MedioTransporteEmbarcacion getDatosEmbarcacionSeleccionadaORMI(List<ItemVehiculosMinisterio> datosVehiculoSeleccionadoORMI) {
		
		MedioTransporteEmbarcacion medioTransporteEmbarcacion = new MedioTransporteEmbarcacion();
		
		medioTransporteEmbarcacion.setValoracionPrevia(datosVehiculoSeleccionadoORMI.get(0).getValorBaseImponible());	
		medioTransporteEmbarcacion.setTipoEmbarcacion(datosVehiculoSeleccionadoORMI.get(0).getCodigoTipoEmbarcacion());
		medioTransporteEmbarcacion.setEslora(ConversorNumericoTransmisiones.impTypeToNumber(datosVehiculoSeleccionadoORMI.get(0).getEslora(), 2));
		medioTransporteEmbarcacion.setVela(ConversorNumericoTransmisiones.impTypeToNumber(datosVehiculoSeleccionadoORMI.get(0).getVela(), 2));
		medioTransporteEmbarcacion.setManga(ConversorNumericoTransmisiones.impTypeToNumber(datosVehiculoSeleccionadoORMI.get(0).getManga(), 2));
		medioTransporteEmbarcacion.setNumeroMotores(datosVehiculoSeleccionadoORMI.get(0).getNumeroMotores());		
		medioTransporteEmbarcacion.setPotenciaFiscal(ConversorNumericoTransmisiones.impTypeToNumber(datosVehiculoSeleccionadoORMI.get(0).getPotenciaFiscal(), 2));

		return medioTransporteEmbarcacion;		
	}	
	
	/**
	 * Joins the given model with commercial period, cylinder capacity, potencia fiscal and a fixed
	 * "00" using " * ". Empty or null parts become a single space. Example: model "M", empty
	 * period, cylinder capacity "1600" and null power give "M *   * 1600 *   * 00".
	 */
	public static String PreparaIdentificacionSeleccionVehiculo(String modeloVehiculo, MedioTransporteVehiculo medioTransporteVehiculo) {
		
		String modeloMedioTransporte = "";
		String potenciaFiscal = "";
		
		String periodoComercial = StringUtils.isNotEmpty(medioTransporteVehiculo.getPeriodoComercial()) ? medioTransporteVehiculo.getPeriodoComercial() : " ";
		String cilindrada = StringUtils.isNotEmpty(medioTransporteVehiculo.getCilindrada()) ? medioTransporteVehiculo.getCilindrada() : " ";
		// A non-null potencia fiscal is written with the number's own toString().
		if (medioTransporteVehiculo.getPotenciaFiscal() == null ) {
			potenciaFiscal = " ";
		} else {
			potenciaFiscal = medioTransporteVehiculo.getPotenciaFiscal().toString();
		}		
		
		// The last element is always the fixed text "00"; the vehicle's valuation is not used.
		String valorBaseImponible = "00";
					
		modeloMedioTransporte = modeloVehiculo + " * "
								+ periodoComercial + " * " 
								+ cilindrada + " * " 
								+ potenciaFiscal + " * "
								+ valorBaseImponible;

		return modeloMedioTransporte;
	}	
	
	
	/**
	 * Joins the given model with length, sail, potencia fiscal and a fixed "00" using " * ". Each
	 * missing part becomes a single space. Example: model "X" with a length that prints as 8.5 and
	 * nulls elsewhere gives "X * 8.5 *   *   * 00".
	 */
	public static String PreparaIdentificacionSeleccionEmbarcacion(String modeloVehiculo, MedioTransporteEmbarcacion medioTransporteEmbarcacion) {
		
		String modeloMedioTransporte = "";
		String eslora = " ";
		String vela = " ";
		String potenciaCV = " ";
		
		// A value equal, compared as float, to NO_NUMERICO or NO_LONGITUD from
		// ConversorNumericoTransmisiones is treated like null and left as a space.
		if (medioTransporteEmbarcacion.getEslora() != null && 
				ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() != medioTransporteEmbarcacion.getEslora().floatValue()
				&& ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() != medioTransporteEmbarcacion.getEslora().floatValue()) {
			eslora = medioTransporteEmbarcacion.getEslora().toString();
		}
		
		if (medioTransporteEmbarcacion.getVela() != null &&
				ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() != medioTransporteEmbarcacion.getVela().floatValue()
				&& ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() != medioTransporteEmbarcacion.getVela().floatValue()) {
			vela = medioTransporteEmbarcacion.getVela().toString();
		}
		
		// Potencia fiscal, under the same checks, fills the slot held in the potenciaCV variable.
		if (medioTransporteEmbarcacion.getPotenciaFiscal() != null && 
				ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() != medioTransporteEmbarcacion.getPotenciaFiscal().floatValue()
				&& ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() != medioTransporteEmbarcacion.getPotenciaFiscal().floatValue()) {
			potenciaCV = medioTransporteEmbarcacion.getPotenciaFiscal().toString();
		}
		// The last element is always the fixed text "00", whatever values the boat holds.
		String valorBaseImponible = "00";
					
		modeloMedioTransporte =  modeloVehiculo + " * "
								+ eslora + " * " 
								+ vela + " * "
								+ potenciaCV + " * "
								+ valorBaseImponible;

		return modeloMedioTransporte;	
		
	}
	
}
