/*
 * Converts a return between the editable DTO trees (Declaracion, Impreso and their parts) and the
 * JAXB DEC tree used for .mod600 files, and builds blank DTO trees. The nuevo* factories fill
 * fields with empty strings, nulls or FALSE. crearDeclaracion starts from nuevaDeclaracion and
 * overwrites it through the obtener* readers. The crearDEC overloads walk the DTOs through the
 * obtenerMultiple* writers, which mirror those readers field by field. Amounts are Strings in DEC
 * and Numbers in the DTOs, converted by ConversorNumericoTransmisiones. All methods are static;
 * shared state is the static date formatters and the BeanUtils converter setup that clonar
 * installs.
 */
package org.bravanor.ext.pa.mod600.logica.managers;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.DatosTransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.DesgloseGarantia;
import org.bravanor.ext.pa.mod600.logica.dto.DesgloseModalidad;
import org.bravanor.ext.pa.mod600.logica.dto.GarantiaHipotecaria;
import org.bravanor.ext.pa.mod600.logica.dto.Impreso;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod600.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.mod600.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemTcoOperacionContinuada;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod600.logica.Configuracion;

/**
 * Extends ObjectUtilsComun and calls its inherited helpers nuevoFraccionamiento,
 * obtenerFraccionamiento and obtenerFRACCIONAMIENTO without qualification. Everything here is
 * static, so the class is used as a namespace and is never instantiated by the code shown.
 */
public class ObjectUtils extends ObjectUtilsComun {
    
    /**
     * Passed as the second argument to nearly every ConversorNumericoTransmisiones call on both
     * the read and the write side. Some writers pass its negation (false) instead, among them base
     * imponible, base liquidable, participation percentages and every amount in BIE and OCO.
     * Changing this value therefore changes the text of most amount fields written to a DEC.
     */
    static public final Boolean AJUSTAR_SIN_CEROS_IZQUIERDA = true;
    /**
     * These four codes are written into every DEC unchanged: TDE, DVR.EST, DAL.FIM.LIN (only when
     * an autoliquidación is present) and DAL.TIN.DCA. No reader in this class takes them back from
     * a DEC, so editing them only affects output.
     */
    static public final String TIPO_DECLARACION = "14";
    static public final String CODIGO_ESTADO = "1";
    static public final String LUGAR_INGRESO = "01";
    static public final String DEDUCCION_CUOTAS_ANTERIORES = "0";
    /**
     * Compared with the item's tipoRegistro after that value is uppercased, so both "b" and "B"
     * select a bien and both "t" and "T" select a transmitter. Any other value makes
     * ImportarBienesOCOaDeclaracion throw.
     */
    private static final String REGISTRO_IMPORTADO_BIEN = "B";
    private static final String REGISTRO_IMPORTADO_TRANSMITENTE = "T";
    
    private static SimpleDateFormat fecha = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Pattern dd/MM/yyyy, used to parse DEC.FIM in crearDeclaracion and to format
     * fechaImpresionTelematica in both crearDEC overloads, so the written text reads back to the
     * same date. It is one public static instance shared by all callers. SimpleDateFormat is
     * lenient by default, so an out-of-range day such as 32 rolls into the next month instead of
     * raising ParseException.
     */
    public static SimpleDateFormat sdf_fe = new SimpleDateFormat("dd/MM/yyyy");
	
	/**
	 * Builds the default Declaracion that crearDeclaracion then overwrites, so any DEC section
	 * that is absent keeps these values. Modelo, ejercicio and version come from Configuracion.
	 * Justificante and administration code are empty, and both participation totals are zero. The
	 * list properties are passed null, while the representante is a blank "PR" Persona. Operation,
	 * document, autoliquidación and fraccionamiento are filled with their own blank factories.
	 */
	public static Declaracion nuevaDeclaracion() {
		
		Declaracion resultado = new Declaracion();
		resultado.setModelo(Configuracion.MODELO);
		resultado.setEjercicio(Configuracion.EJERCICIO);
		resultado.setVersion(Configuracion.VERSION);
		resultado.setJustificante("");
		resultado.setCodAdministracion("");
		resultado.setFechaImpresionTelematica(null);
		
		resultado.setTotalPorcentajeParticipacionSujetoPasivo(0.0);
		resultado.setTotalPorcentajeParticipacionTransmitente(0.0);
		
		resultado.setSujetosPasivos(null);
		resultado.setRepresentante(ObjectUtils.nuevaPersona600("PR"));
		resultado.setTransmitentes(null);
		
		resultado.setDatosOperacion(ObjectUtils.nuevosDatosOperacion());
		resultado.setDatosDocumento(ObjectUtils.nuevosDatosDocumento());
		resultado.setBienes(null);
                resultado.setBienesContinuadas(null);
		resultado.setAutoliquidacion600(ObjectUtils.nuevosDatosAutoliquidacion());
                resultado.setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());
		
		return resultado;
	}
        
        /**
         * Same defaults as nuevaDeclaracion, but an Impreso holds one sujeto pasivo instead of a
         * list. It is pre-built here as a blank "SP" Interviniente with empty personal data,
         * address and actuaciones. No continued-operation bienes and no fraccionamiento are set on
         * an Impreso.
         */
        public static Impreso nuevoImpreso() {
		
		Impreso resultado = new Impreso();
		resultado.setModelo(Configuracion.MODELO);
		resultado.setEjercicio(Configuracion.EJERCICIO);
		resultado.setVersion(Configuracion.VERSION);
		resultado.setJustificante("");
		resultado.setCodAdministracion("");
		resultado.setFechaImpresionTelematica(null);
		
		resultado.setTotalPorcentajeParticipacionSujetoPasivo(0.0);
		resultado.setTotalPorcentajeParticipacionTransmitente(0.0);
		
		resultado.setSujetoPasivo(ObjectUtils.nuevoInterviniente("SP"));
		resultado.setRepresentante(ObjectUtils.nuevaPersona600("PR"));
		resultado.setTransmitentes(null);
		
		resultado.setDatosOperacion(ObjectUtils.nuevosDatosOperacion());
		resultado.setBienes(null);
		resultado.setAutoliquidacion600(ObjectUtils.nuevosDatosAutoliquidacion());
		resultado.setDatosDocumento(ObjectUtils.nuevosDatosDocumento());
		
		return resultado;
	}
		
	/**
	 * Differs from nuevaDeclaracion by not calling the sujetos pasivos, representante or
	 * transmitentes setters. Those properties keep whatever the Declaracion constructor leaves in
	 * them. The percentage totals are passed as int 0 rather than 0.0.
	 */
	public static Declaracion nuevaDeclaracionTest() {
		
		Declaracion resultado = new Declaracion();
		resultado.setModelo(Configuracion.MODELO);
		resultado.setEjercicio(Configuracion.EJERCICIO);
		resultado.setVersion(Configuracion.VERSION);
		resultado.setJustificante("");
		resultado.setCodAdministracion("");
		resultado.setFechaImpresionTelematica(null);
		
		resultado.setTotalPorcentajeParticipacionSujetoPasivo(0);
		resultado.setTotalPorcentajeParticipacionTransmitente(0);
		
		resultado.setDatosOperacion(ObjectUtils.nuevosDatosOperacion());
		resultado.setBienes(null);
                resultado.setBienesContinuadas(null);
		resultado.setAutoliquidacion600(ObjectUtils.nuevosDatosAutoliquidacion());
		resultado.setDatosDocumento(ObjectUtils.nuevosDatosDocumento());
                resultado.setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());
		
		return resultado;
	}
	
	//funcion con la que creo un nuevo sujeto pasivo, transmitente, representante con todos los campos vacíos.
	public static org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente nuevoInterviniente(String tpe) {
		
		Interviniente resultado = new Interviniente();
		
		resultado.setTipoPersona(tpe);
		// Sequence 0 is a placeholder. crearDEC numbers the OTP records it writes on the OTP
		// objects themselves. It does not update this field.
		resultado.setSecuencia(0);
		resultado.setDatosPersonales(nuevosDatosPersonalesInterviniente());
		resultado.setDireccion(nuevaDireccion());
		resultado.setActuaciones(nuevaActuacion());
		
		return resultado;
	}
	
	/**
	 * Unlike nuevosDatosPersonales600, this also blanks fechaNacimiento and zeroes
	 * porcentajeParticipacion. Those two fields are read and written only for SP and TR records.
	 */
	public static DatosPersonales nuevosDatosPersonalesInterviniente() {
		
		DatosPersonales resultado = new DatosPersonales();
		
		resultado.setNif("");
		resultado.setNombre("");
		resultado.setFechaNacimiento("");
		resultado.setPorcentajeParticipacion(0);
		
		return resultado;
	}
	
	/**
	 * Country defaults to "ES" while every other field is empty. The country matters because
	 * transmitters whose country is not "ES" keep their locality in municipioExtranjero instead of
	 * descMunicipio, both when read from and when written to a DEC.
	 */
	public static Direccion nuevaDireccion() {
		
		Direccion resultado = new Direccion();
		
		resultado.setCodSigla("");
		resultado.setDescSigla("");
		resultado.setNombreVia("");
		resultado.setNumero("");
		resultado.setEscalera("");
		resultado.setPiso("");
		resultado.setPuerta("");
		
		resultado.setCodPais("ES");
		resultado.setDescPais("");
		resultado.setCodProvincia("");
		resultado.setDescProvincia("");
		resultado.setCodMunicipio("");
		resultado.setDescMunicipio("");
                resultado.setMunicipioExtranjero("");
		
		resultado.setCodPostal("");
		resultado.setTelefono("");
		resultado.setEmail("");
		
		return resultado;
	}
	
	/**
	 * Complementaria starts as FALSE, text fields start empty, and the amounts and the IBAN start
	 * as null. On write, obtenerMultipleOTP turns a null or zero cuota or importe into "0".
	 */
	public static ActuacionesSujetoPasivo nuevaActuacion() {
		
		ActuacionesSujetoPasivo resultado = new ActuacionesSujetoPasivo();
		
		resultado.setJustificanteSujetoPasivo("");
		resultado.setComplementariaActuaciones(Boolean.FALSE);
		resultado.setJustificanteComplementaria("");
		resultado.setFechaComplementaria("");
		resultado.setCuotaIngresada(null);
		
		resultado.setFormaPagoActuaciones("");
		resultado.setDescFormaPago("");
		
		resultado.setIbanIngreso(null);

		resultado.setImporteAIngresar(null);
				
		return resultado;
	}
	
	/**
	 * Builds a blank person without actuaciones, used for the representante. Sequence 0 is again
	 * only a placeholder until crearDEC numbers the OTP records.
	 */
	public static Persona nuevaPersona600(String tpe) {
		
		Persona resultado = new Persona();
		
		resultado.setTipoPersona(tpe);
		resultado.setSecuencia(0);
		resultado.setDatosPersonales(nuevosDatosPersonales600());
                resultado.setDireccion(nuevaDireccion());
		
		return resultado;
	}
	
	/**
	 * Only NIF, pasaporte and nombre are blanked. The pasaporte field is the one the
	 * continued-operation transmitter readers and writers use for the identifier.
	 */
	public static DatosPersonales nuevosDatosPersonales600() {
		
		DatosPersonales resultado = new DatosPersonales();
		
		resultado.setNif("");
                resultado.setPasaporte("");
		resultado.setNombre("");
		
		return resultado;
	}
	
	/**
	 * Tarifa starts as "". crearDEC calls matches("(TMP|TMV)") on it, and an empty string fails
	 * that match. A fresh operation therefore takes the ordinary BIE path, not the OCO/TCO path.
	 */
	public static DatosOperacion nuevosDatosOperacion() {
		
		DatosOperacion resultado = new DatosOperacion();
		
		resultado.setFechaDevengo("");
                resultado.setFechaCompraventaVPO("");
		resultado.setConcepto("");
		resultado.setDescConcepto("");
		resultado.setTarifa("");
		resultado.setDescripcionTarifa("");
		resultado.setTipoOperacion("");
		resultado.setDescTipoOperacion("");
		resultado.setFundamento("");
		resultado.setDescripcionFundamento("");
		resultado.setDescripcionOperacion("");
		resultado.setDescripcionFundamentoOtros("");
		// Passing null leaves the percentage unset; obtenerDatosOperacion later fills it from
		// OPE.PSU when reading a DEC.
		resultado.setPorcentajeFundamentoOtros(null);
		
		return resultado;
	}
	
	/**
	 * All four sub-objects are created, so writers that dereference getDatosBien() or the urban
	 * and rústico parts find them present. Naturaleza starts as "", so obtenerMultipleBIE writes
	 * neither an INU nor an INR block until it is set to "IU" or "IR".
	 */
	public static Bien nuevoBien() {
		
		Bien resultado = new Bien();
		resultado.setDatosBien(nuevosDatosBien());
		resultado.setDatosBienUrbano(nuevosDatosBienUrbano());
		resultado.setDatosBienRustico(nuevosDatosBienRustico());
		resultado.setGarantiaHipotecaria(nuevosDatosGarantiaHipotecaria());
		
		return resultado;
	}

	
	public static DatosBien nuevosDatosBien() {
		
		DatosBien resultado = new DatosBien();
		
		resultado.setOrden(null);
		resultado.setNaturaleza("");
		resultado.setDescNaturaleza("");
		resultado.setTipoBien("");
		resultado.setDescTipoBien("");
		resultado.setDescripcionBien("");
		resultado.setValorTotalDeclarado(null);
		resultado.setValorDeclaradoParteAdquirida(null);

		return resultado;
	}

	
	/**
	 * Amounts start null and text fields empty, with country "ES". obtenerMultipleBIE writes a
	 * null amount as "0", so a blank urban part writes zeros.
	 */
	public static DatosBienUrbano nuevosDatosBienUrbano() {
		DatosBienUrbano resultado = new DatosBienUrbano();
		resultado.setPrecio(null);
		resultado.setPrecioParteAdquirida(null);
		resultado.setValorReferencia(null);
		resultado.setValorReferenciaParteAdquirida(null);
		resultado.setReferenciaCatastral("");
		
		resultado.setCodSigla("");
		resultado.setDescSigla("");
		resultado.setNombreVia("");
		resultado.setNumero("");
		resultado.setEscalera("");
		resultado.setPiso("");
		resultado.setPuerta("");
		
		resultado.setCodPais("ES");
		resultado.setCodProvincia("");
		resultado.setDescProvincia("");
		resultado.setCodMunicipio("");
		resultado.setDescMunicipio("");
		
		resultado.setCodPostal("");
                resultado.setSuperficie(null);
		return resultado;		
	}
	
	/**
	 * Paraje, polígono and parcela replace the street fields of the urban variant. Superficie
	 * starts null and is written as "0" until set.
	 */
	public static DatosBienRustico nuevosDatosBienRustico() {
		DatosBienRustico resultado = new DatosBienRustico();
		resultado.setPrecio(null);
		resultado.setPrecioParteAdquirida(null);
		resultado.setValorReferencia(null);
		resultado.setValorReferenciaParteAdquirida(null);
		resultado.setReferenciaCatastral("");		
		
		resultado.setParaje("");
		resultado.setPoligono("");
		resultado.setParcela("");
		
		resultado.setCodPais("ES");
		resultado.setCodProvincia("");
		resultado.setDescProvincia("");
		resultado.setCodMunicipio("");
		resultado.setDescMunicipio("");
		
		resultado.setSuperficie(null);
		return resultado;
		
	}
	
	/**
	 * garantia=false makes obtenerMultipleBIE write HGS as the N value. The four amounts start
	 * null and are written as "0".
	 */
	public static GarantiaHipotecaria nuevosDatosGarantiaHipotecaria() {
		
		GarantiaHipotecaria resultado = new GarantiaHipotecaria();
		
		resultado.setGarantia(false);
		
		resultado.setPrincipal(null);
		resultado.setIntereses(null);
		resultado.setCostas(null);
		resultado.setOtros(null);		
		
		return resultado;
	}
	
	/**
	 * Returns a continued-operation bien whose only content is blank DatosBienContinuada from
	 * nuevosDatosBienContinuada.
	 */
	public static BienContinuada nuevoBienOperacionContinuada() {
		
		BienContinuada resultado = new BienContinuada();
		
		resultado.setDatosBienContinuada(nuevosDatosBienContinuada());
                TransmitenteContinuada linea = new TransmitenteContinuada();
                linea.setDatosTransmitenteContinuada(nuevosDatosTransmitenteContinuada());
		
		return resultado;
	}
	
	/**
	 * numeroOrdenLibroRegistro is the key crearDEC uses to pair bienes with transmitters, by exact
	 * string equality. Both start as "", so two fresh objects would pair with each other.
	 */
	public static DatosBienContinuada nuevosDatosBienContinuada() {
		
		DatosBienContinuada resultado = new DatosBienContinuada();
                
                resultado.setNumeroOrdenLibroRegistro("");
                resultado.setFechaLibroRegistro("");
		resultado.setDescripcionBienContinuadaLinea1("");
                resultado.setDescripcionBienContinuadaLinea2("");
                resultado.setDescripcionBienContinuadaLinea3("");
                resultado.setDescripcionBienContinuadaLinea4("");
		resultado.setPrecioAdquisicion(null);
                
		return resultado;
	}
        
        /**
         * Wraps blank DatosTransmitenteContinuada, which carries its own register number, personal
         * data and address.
         */
        public static TransmitenteContinuada nuevoTransmitenteOperacionContinuada() {
		
		TransmitenteContinuada resultado = new TransmitenteContinuada();
		
		resultado.setDatosTransmitenteContinuada(nuevosDatosTransmitenteContinuada());
		
		return resultado;
	}
        
        /**
         * The empty register number must later be set to the number of the bien this transmitter
         * belongs to. Otherwise crearDEC never writes it as a TCO.
         */
        public static DatosTransmitenteContinuada nuevosDatosTransmitenteContinuada() {
		
		DatosTransmitenteContinuada resultado = new DatosTransmitenteContinuada();
                
                resultado.setNumeroOrdenLibroRegistro("");
                resultado.setDatosPersonales(nuevosDatosPersonales600());
                resultado.setDireccion(nuevaDireccion()); 
		
		return resultado;
	}
	
	/**
	 * Flags start FALSE, amounts and dates null, and the six observation lines empty.
	 * DesgloseModalidad and DesgloseGarantia are created rather than left null because crearDEC
	 * dereferences both whenever an autoliquidación is present.
	 */
	public static Autoliquidacion600 nuevosDatosAutoliquidacion() {
		
		Autoliquidacion600 resultado = new Autoliquidacion600();
		
		resultado.setComplementaria(Boolean.FALSE);
		resultado.setJustificanteComplementaria("");
		resultado.setFechaComplementaria(null);
		resultado.setCuotaIngresada(null);
		resultado.setFueraPlazo(Boolean.FALSE);
		resultado.setFechaFinPlazo(null);
		resultado.setFechaPrevistaPresentacion(null);
		resultado.setExtemporaneo(Boolean.FALSE);
		resultado.setBaseImponible(null);
		resultado.setPorcentajeReduccion(null);
		resultado.setImporteReduccion(null);
		resultado.setBaseLiquidable(null);
		resultado.setCuotaFija(Boolean.FALSE);
		resultado.setCuotaSegunModalidad(null);
		resultado.setPorcentajeBonificacion(null);
		resultado.setImporteBonificacion(null);
		resultado.setCuotaResultante(null);
		resultado.setPorcentajeRecargo(null);
		resultado.setImporteRecargo(null);
                resultado.setInteresesDemora(null);
                resultado.setInteresesLegales(null);
		resultado.setTotalIngresar(null);
		resultado.setImporteIngresado(null);
		resultado.setFormaPago("");
		resultado.setIbanIngreso(null);
		
		resultado.setObservacionLinea1("");
		resultado.setObservacionLinea2("");
		resultado.setObservacionLinea3("");
		resultado.setObservacionLinea4("");
		resultado.setObservacionLinea5("");
		resultado.setObservacionLinea6("");
		
		resultado.setDesgloseModalidad(nuevosDatosDesgloseModalidad());
		resultado.setDesgloseGarantia(nuevosDatosDesgloseGarantia());
		
		return resultado;
	}
	
	/**
	 * Every scale and rate value starts null. crearDEC writes the EAR block only when
	 * escalaImporteDe is non-null and the TII block only when tipoImpositivo is non-null, so a
	 * fresh desglose writes empty CUF, TII and EAR sub-blocks.
	 */
	public static DesgloseModalidad nuevosDatosDesgloseModalidad() {
		DesgloseModalidad resultado = new DesgloseModalidad();
		resultado.setTipoImpositivo(null);
		resultado.setEscalaImporteDe(null);
		resultado.setEscalaImporteHasta(null);
		resultado.setEscalaImporte401(null);
		resultado.setEscalaImporteResto(null);
		resultado.setEscalaImporteA(null);
		resultado.setEscalaImportePorCada(null);
		resultado.setEscalaImporte402(null);
		resultado.setEscalaImporteTotal(null);
		resultado.setCuotaFija(null);
		return resultado;
		
	}
	
	/**
	 * Null amounts here are written as "0" in DAL.AUT.DES by crearDEC.
	 */
	public static DesgloseGarantia nuevosDatosDesgloseGarantia() {
		DesgloseGarantia resultado = new DesgloseGarantia();
		resultado.setPrincipal(null);
		resultado.setIntereses(null);
		resultado.setCostas(null);
		resultado.setOtros(null);
		return resultado;
		
	}
	
	/**
	 * Every document field starts as an empty string, including country. crearDEC always writes
	 * DOC.PAI as "ES", whatever this object holds.
	 */
	public static DatosDocumento nuevosDatosDocumento() {
		DatosDocumento resultado = new DatosDocumento();
		
		resultado.setCodMunicipioDocumento("");
		resultado.setCodNotario("");
		resultado.setCodPais("");
		resultado.setCodProvinciaDocumento("");
		resultado.setDescMunicipioDocumento("");
		resultado.setDescNotario("");
		resultado.setDescProvinciaDocumento("");
		resultado.setDescTipoDocumento("");
		resultado.setFechaDocumento("");
		resultado.setNotarioAutoridad("");
		resultado.setProtocolo("");
		resultado.setReferencia("");
		resultado.setTipoDocumento("");
		
		return resultado;
	}

	/**
	 * Shallow copy. BeanUtils.copyProperties copies each readable property value into the new
	 * instance, so nested DTOs and lists are shared with origen, not duplicated. Conversion or
	 * access problems surface as the declared Exception.
	 */
	public static Declaracion clonar(Declaracion origen) throws Exception {
		
		Declaracion resultado = new Declaracion();
			
		// Reconfigures the process-wide BeanUtilsBean singleton, not just this call.
		// ConvertUtilsBean.register(false, true, -1) installs converters that return a default
		// instead of throwing on a failed conversion, that use null as the default for wrapper
		// types, and that default arrays to null. Every later BeanUtils use in the same class
		// loader sees these converters.
		BeanUtilsBean.getInstance().getConvertUtils().register(false, true, -1);
			
		BeanUtils.copyProperties(resultado, origen);
		
		return resultado;
	}
        
	//funcion con la que creo un objeto declaracion a partir de uno DEC (del fichero .mod600)
	public static Declaracion crearDeclaracion(DEC dec) {

		// A null DEC yields null, not an empty Declaracion, so callers must check the result.
		if (dec == null) return null;

		// Starting from the defaults means sections absent from the DEC keep blank values, not
		// nulls. The representante keeps the blank "PR" Persona unless an OTP of type PR is found.
		Declaracion resultado = nuevaDeclaracion();

		resultado.setJustificante(dec.getNDE());

		// An empty or null MOD or ANY falls back to the Configuracion value. An empty NDE, by
		// contrast, is copied as is into the justificante.
		resultado.setModelo(StringUtils.isNotEmpty(dec.getMOD())?dec.getMOD():Configuracion.MODELO);
		resultado.setEjercicio(StringUtils.isNotEmpty(dec.getANY())?dec.getANY():Configuracion.EJERCICIO);
		// A FIM that fails to parse is only reported through printStackTrace.
		// fechaImpresionTelematica then stays null and the rest of the conversion continues.
		if (StringUtils.isNotEmpty(dec.getFIM())) {
			try {
				resultado.setFechaImpresionTelematica(ObjectUtils.sdf_fe.parse(dec.getFIM()));
			}
			catch (ParseException pe) {
				pe.printStackTrace();
			}
		}

		// The version falls back to Configuracion.VERSION both when the DVR block is missing and
		// when its VER is empty.
		if (dec.getDVR() == null)
			resultado.setVersion(Configuracion.VERSION);
		else
			resultado.setVersion(StringUtils.isNotEmpty(dec.getDVR().getVER())?dec.getDVR().getVER():Configuracion.VERSION);
		
		// DDE is dereferenced without a check, so a DEC without a DDE block makes this method
		// throw NullPointerException. obtenerDatosAutoliquidacion also reads DDE.OBS.
		resultado.setCodAdministracion(dec.getDDE().getDEL());

		//recorro los otp para obtener sp,tr y p
		if (dec.getOTP() != null) {
			// OTP records are dispatched on TPE. "SP" and "TR" are appended in file order, "PR"
			// replaces the representante, and any other TPE is skipped. With two PR records the
			// later one wins. Example: OTPs SP, TR, PR, SP give two sujetos pasivos, one
			// transmitter and that representante.
			for(DEC.OTP otp : dec.getOTP()) {

				if ("SP".equals(otp.getTPE())) {
					resultado.addSujetoPasivo(obtenerInterviniente(otp, "SP"));
				}
				else if ("TR".equals(otp.getTPE())) {
					resultado.addTransmitente(obtenerInterviniente(otp, "TR"));
				}
				else if ("PR".equals(otp.getTPE())) {
					resultado.setRepresentante(obtenerPersona(otp));
				}
			}
		}

                //obtengo los datos de la operacion para saber si es de bien_continuado o bien 
		resultado.setDatosOperacion(obtenerDatosOperacion(dec));              
		resultado.setBienes(null);
                resultado.setBienesContinuadas(null);
                
                //si la tarifa es TMP o TMV cargo los dec.OCO y dec.TCO, en otro caso cargo los dec.BIE
                if (resultado.getDatosOperacion().getTarifa().matches("(TMP|TMV)")) {     
                    
                    // Continued-operation records are loaded only when both OCO and TCO are
                    // present. A TMP or TMV declaration with bienes but no transmitters therefore
                    // reads back with neither. Each OCO becomes one bien and each TCO one
                    // transmitter, in file order; they are paired later by register number, not
                    // here.
                    if (dec.getOCO() != null && dec.getTCO() != null) {
                        for (DEC.OCO oco :  dec.getOCO()) {
                            resultado.addBienContinuada(obtenerBienContinuada(oco));
                        }
                    
                        for (DEC.TCO tco : dec.getTCO()) {
                            resultado.addTransmitenteContinuada(obtenerTransmitenteContinuada(tco));
                        }
                    }
                }
                else {
                    //recorro los bien para obtener los dec.BIE y ponerlos en la lista de bienes 
                    if (dec.getBIE() != null) {
                        // For any tarifa other than TMP or TMV, each BIE becomes one Bien in file
                        // order, and OCO/TCO records in the DEC are ignored.
                        for(DEC.BIE bie : dec.getBIE()) {                            
                            resultado.addBien(obtenerBien(bie));
                        }                        
                    }
                }

		// DAL is read after the bienes and people; obtenerDatosAutoliquidacion needs DAL, DAL.FUP,
		// DAL.AUT and DDE to be non-null. DOC must also be present, since obtenerDatosDocumento
		// dereferences it directly.
		resultado.setAutoliquidacion600(obtenerDatosAutoliquidacion(dec));
		resultado.setDatosDocumento(obtenerDatosDocumento(dec.getDOC()));

		return resultado;
	}

	/**
	 * A null OTP yields a bare new Interviniente, not the blank tree from nuevoInterviniente. Only
	 * "SP" records get actuaciones, and only SP records with an SAF block get a fraccionamiento.
	 * TR records carry personal data and address alone.
	 */
	public static Interviniente obtenerInterviniente(DEC.OTP otp, String tipoInterviniente) {
		Interviniente resultado = new Interviniente();

		if (otp != null) {
			resultado.setSecuencia(otp.getSEC());
			resultado.setTipoPersona(otp.getTPE());
			resultado.setDatosPersonales(obtenerDatosPersonales(otp, tipoInterviniente));
			resultado.setDireccion(obtenerDireccion(otp, tipoInterviniente));
			if ("SP".equals(tipoInterviniente)) {
				resultado.setActuaciones(obtenerActuacionesSujetoPasivo(otp));
                                //si viene la estructura SAF se cargan los datos del fraccionamiento
                                if (otp.getSAF() != null) {                                                
                                    resultado.setFraccionamiento(obtenerFraccionamiento(otp.getSAF()));
                                }
			}

		}

		return resultado;
	}

	/**
	 * Takes NIF, name (NRS) and birth date (FNA) directly. The participation percentage is parsed
	 * only for SP and TR, so a PR record leaves it unset.
	 */
	public static DatosPersonales obtenerDatosPersonales(DEC.OTP otp, String tipoInterviniente) {
		DatosPersonales resultado = new DatosPersonales();
		resultado.setNif(otp.getNIF());
		resultado.setNombre(otp.getNRS());
		resultado.setFechaNacimiento(otp.getFNA());

		if ("SP".equals(tipoInterviniente) || "TR".equals(tipoInterviniente)) {
			// POR is parsed with arguments (4, 7, "A7"). obtenerMultipleOTP writes it back with
			// numberToImpA7Type and the negated flag, writing "0" when it is null or zero.
			resultado.setPorcentajeParticipacion(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(otp.getPOR(), 4, 7, "A7"));
		}
		
		return resultado;
	}

	/**
	 * The address fields map from OTP one to one. LOC lands in descMunicipio, and the transmitter
	 * rule below may move it.
	 */
	public static Direccion obtenerDireccion(DEC.OTP otp, String TipoInterviniente) {
		Direccion resultado = new Direccion();

		resultado.setCodSigla(otp.getSVP());
		resultado.setNombreVia(otp.getNVP());
		resultado.setNumero(otp.getNPK()); 
		resultado.setEscalera(otp.getESC());
		resultado.setPiso(otp.getPIS());
		resultado.setPuerta(otp.getPUE());

		resultado.setCodPais(otp.getPAI());
		resultado.setCodProvincia(otp.getPOP());
		resultado.setCodMunicipio(otp.getCMU());
		resultado.setDescMunicipio(otp.getLOC());

                // For a transmitter whose country is not "ES", and also when PAI is null, since
                // "ES".equals(null) is false, LOC is moved to municipioExtranjero and
                // descMunicipio is blanked. obtenerMultipleOTP reverses this on write. Sujeto
                // pasivo and representante addresses keep LOC in descMunicipio whatever their
                // country.
                if ("TR".equals(TipoInterviniente) && !"ES".equals(resultado.getCodPais())) {
                    resultado.setMunicipioExtranjero(otp.getLOC());
                    resultado.setDescMunicipio("");
                }
                
		resultado.setCodPostal(otp.getCP());
		resultado.setTelefono(otp.getTEL());
		resultado.setEmail(otp.getEMA());

		return resultado;
	}

	/**
	 * CPL turns into TRUE only when it equals the S constant's text; anything else, including null
	 * or the N value, leaves FALSE. CUO is always passed to StringImporteRecibidoToNumber, while
	 * AIN is converted only when non-empty and is otherwise stored as null.
	 */
	public static ActuacionesSujetoPasivo obtenerActuacionesSujetoPasivo(DEC.OTP otp) {
		ActuacionesSujetoPasivo resultado = new ActuacionesSujetoPasivo();

		resultado.setJustificanteSujetoPasivo(otp.getNJI());
		resultado.setComplementariaActuaciones(Boolean.FALSE);
		if (otp.getCPL() != null && SINOType.S.toString().equals(otp.getCPL()))
			resultado.setComplementariaActuaciones(Boolean.TRUE);
		resultado.setJustificanteComplementaria(otp.getJUS());
		resultado.setFechaComplementaria(otp.getFPR());

		resultado.setCuotaIngresada(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(otp.getCUO(), 3, 15, "A15"));

		resultado.setFormaPagoActuaciones(otp.getFPG());

		// Relies on a new ActuacionesSujetoPasivo exposing a non-null Iban from getIbanIngreso(),
		// since the groups are set on it directly.
		if (StringUtils.isNotEmpty(otp.getIBA()))  {
                    // Padding to Iban.Campos.CODIGO_IBAN.tamano lets the six fixed four-character
                    // slices from 0 to 24 run on a shorter code; the padded length must be at
                    // least 24 or substring throws. The padded value is written back into the OTP,
                    // which mutates the caller's DEC. Example: a 22-character code gives five full
                    // groups and a sixth group of two characters after trim().
                    otp.setIBA(StringUtils.rightPad(otp.getIBA(), Iban.Campos.CODIGO_IBAN.tamano));
                    resultado.getIbanIngreso().setCodigoIbanGrupo1(otp.getIBA().substring(0, 4).trim());
                    resultado.getIbanIngreso().setCodigoIbanGrupo2(otp.getIBA().substring(4, 8).trim());
                    resultado.getIbanIngreso().setCodigoIbanGrupo3(otp.getIBA().substring(8, 12).trim());
                    resultado.getIbanIngreso().setCodigoIbanGrupo4(otp.getIBA().substring(12, 16).trim());
                    resultado.getIbanIngreso().setCodigoIbanGrupo5(otp.getIBA().substring(16, 20).trim());
		    resultado.getIbanIngreso().setCodigoIbanGrupo6(otp.getIBA().substring(20, 24).trim());
                }
		else {
                    resultado.getIbanIngreso().setCodigoIbanGrupo1("");
                    resultado.getIbanIngreso().setCodigoIbanGrupo2("");
                    resultado.getIbanIngreso().setCodigoIbanGrupo3("");
                    resultado.getIbanIngreso().setCodigoIbanGrupo4("");
                    resultado.getIbanIngreso().setCodigoIbanGrupo5("");
                    resultado.getIbanIngreso().setCodigoIbanGrupo6("");
                }

                resultado.setImporteAIngresar(StringUtils.isNotEmpty(otp.getAIN()) ? ConversorNumericoTransmisiones.impA15ABSTypeToNumber(otp.getAIN(), AJUSTAR_SIN_CEROS_IZQUIERDA) : null);

		return resultado;
	}

	/**
	 * A representante is read with tipo "PR", so no participation percentage is parsed and LOC
	 * always stays in descMunicipio. A null OTP yields a bare new Persona.
	 */
	private static Persona obtenerPersona(DEC.OTP otp) {
		Persona resultado = new Persona();

		if (otp != null) {
			resultado.setSecuencia(otp.getSEC());
			resultado.setTipoPersona(otp.getTPE());
			resultado.setDatosPersonales(obtenerDatosPersonales(otp,"PR"));
			resultado.setDireccion(obtenerDireccion(otp,"PR"));
		}

		return resultado;
	}

	/**
	 * OPE is dereferenced on every line, so a DEC without an OPE block throws. COP is stored as
	 * the tarifa, and crearDeclaracion tests it right after this call, so a null COP would also
	 * fail there.
	 */
	public static DatosOperacion obtenerDatosOperacion(DEC dec) {
		DatosOperacion resultado = new DatosOperacion();

                resultado.setFechaDevengo(dec.getOPE().getFEC());
                resultado.setFechaCompraventaVPO(dec.getOPE().getFCV());
		resultado.setConcepto(dec.getOPE().getCON());
		resultado.setTarifa(dec.getOPE().getCOP());
                resultado.setTipoOperacion(dec.getOPE().getTOP());
                resultado.setFundamento(dec.getOPE().getCSU());
                resultado.setDescripcionFundamentoOtros(dec.getOPE().getTSU());

		// PSU is read into porcentajeFundamentoOtros. On write, crearDEC fills PSU from the
		// reduction or bonus percentage of the autoliquidación instead, so after a round trip this
		// field holds whichever of those was written.
		resultado.setPorcentajeFundamentoOtros(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getOPE().getPSU(), 3, 5, "A5"));

		resultado.setDescripcionOperacion(dec.getOPE().getDOP());

		return resultado;
	}

	/**
	 * Only parts present in the BIE are read. A missing INU, INR or GHI leaves that property as
	 * the Bien constructor left it, not as the blanks nuevoBien would create. A null BIE yields a
	 * bare Bien.
	 */
	public static Bien obtenerBien(DEC.BIE bie) {
		Bien resultado = new Bien();

		if (bie != null) {
			resultado.setDatosBien(obtenerDatosBien(bie));

			if (bie.getINU() != null) {
				resultado.setDatosBienUrbano(obtenerDatosBienUrbano(bie.getINU()));
			}

			if (bie.getINR() != null) {
				resultado.setDatosBienRustico(obtenerDatosBienRustico(bie.getINR()));
			}

			if (bie.getGHI() != null) {
				resultado.setGarantiaHipotecaria(obtenerDatosGarantiaHipotecaria(bie.getGHI()));
			}
		}

		return resultado;
	}

	/**
	 * Mirrors obtenerMultipleBIE. OBI becomes orden, BIM becomes the value of the acquired part,
	 * and VAT becomes the total declared value. Both amounts are parsed with arguments (3, 15,
	 * "A15").
	 */
	public static DatosBien obtenerDatosBien(DEC.BIE bie) {
		DatosBien resultado  = new DatosBien();

		resultado.setOrden(bie.getOBI());
		resultado.setNaturaleza(bie.getGBI());
		resultado.setTipoBien(bie.getTBI());
                resultado.setValorDeclaradoParteAdquirida(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(bie.getBIM(), 3, 15, "A15"));
		resultado.setValorTotalDeclarado(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(bie.getVAT(), 3, 15, "A15"));
		resultado.setDescripcionBien(bie.getDEC());

		return resultado;
	}

	/**
	 * Reads every urban amount with (3, 15, "A15"), except superficie. The address fields map one
	 * to one, and LOC lands in descMunicipio.
	 */
	public static DatosBienUrbano obtenerDatosBienUrbano(DEC.BIE.INU inu) {
		DatosBienUrbano resultado = new DatosBienUrbano();

		resultado.setReferenciaCatastral(inu.getRFC());
		resultado.setPrecio(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(inu.getPRC(), 3, 15, "A15"));
                resultado.setPrecioParteAdquirida(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(inu.getPPA(), 3, 15, "A15"));
		resultado.setValorReferencia(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(inu.getVRE(), 3, 15, "A15"));
                resultado.setValorReferenciaParteAdquirida(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(inu.getVRP(), 3, 15, "A15"));
		// Superficie uses arguments (3, 9, "A10"), unlike the amounts. The rústico reader uses (5,
		// 9, "A12"), and the two writers also differ (numberToImpA15BSType here,
		// numberToImpA15_4Type for rústico), so both sides must change together.
		resultado.setSuperficie(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(inu.getSUP(), 3, 9, "A10"));
		resultado.setCodSigla(inu.getSVP());
		resultado.setNombreVia(inu.getNVP());
                resultado.setNumero(inu.getNUV());
		resultado.setEscalera(inu.getESC());
		resultado.setPiso(inu.getPIS());
		resultado.setPuerta(inu.getPUE());
                resultado.setCodPostal(inu.getCP());
                resultado.setDescMunicipio(inu.getLOC());
                resultado.setCodProvincia(inu.getPRO());
                resultado.setCodPais(inu.getPAI());
		resultado.setCodMunicipio(inu.getCMU());
                

		return resultado;
	}

        /**
         * Same price and reference-value parsing as the urban reader. Location is taken as paraje
         * (NLU), polígono and parcela instead of a street address.
         */
        public static DatosBienRustico obtenerDatosBienRustico(DEC.BIE.INR inr) {
		DatosBienRustico resultado = new DatosBienRustico();

		resultado.setReferenciaCatastral(inr.getRFC());
		
                resultado.setPrecio(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(inr.getPRC(), 3, 15, "A15"));
                resultado.setPrecioParteAdquirida(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(inr.getPPA(), 3, 15, "A15"));
		resultado.setValorReferencia(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(inr.getVRE(), 3, 15, "A15"));
                resultado.setValorReferenciaParteAdquirida(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(inr.getVRP(), 3, 15, "A15"));
		resultado.setSuperficie(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(inr.getSUP(), 5, 9, "A12"));
		
                resultado.setParaje(inr.getNLU());
		resultado.setPoligono(inr.getPOL());
		resultado.setParcela(inr.getPAR());
                resultado.setCodMunicipio(inr.getCMU());
                resultado.setDescMunicipio(inr.getLOC());
		resultado.setCodPais(inr.getPAI());
                resultado.setCodProvincia(inr.getPRO());
		

		return resultado;
	}
	
	/**
	 * Garantía turns TRUE only when HGS equals the S constant's text; null, empty or any other
	 * value gives FALSE. The four amounts are parsed with (3, 15, "A15") whether or not the flag
	 * is set.
	 */
	public static GarantiaHipotecaria obtenerDatosGarantiaHipotecaria(DEC.BIE.GHI ghi) {
		GarantiaHipotecaria resultado = new GarantiaHipotecaria();

		resultado.setGarantia(Boolean.FALSE);
		if (ghi.getHGS() != null && StringUtils.isNotEmpty(ghi.getHGS()) && SINOType.S.toString().equals(ghi.getHGS()))
			resultado.setGarantia(Boolean.TRUE);

		resultado.setPrincipal(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(ghi.getPRI(), 3, 15, "A15"));
		resultado.setIntereses(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(ghi.getINT(), 3, 15, "A15"));
		resultado.setCostas(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(ghi.getCOS(), 3, 15, "A15"));
		resultado.setOtros(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(ghi.getOTR(), 3, 15, "A15"));
		
		return resultado;
	}

        /**
         * Wraps the OCO data in a BienContinuada. A null OCO yields a bare BienContinuada with no
         * datos.
         */
        private static BienContinuada obtenerBienContinuada(DEC.OCO oco) {
            BienContinuada resultado = new BienContinuada();

            if (oco != null) {
                    resultado.setDatosBienContinuada(obtenerDatosBienContinuada(oco));
            }

            return resultado;
        }
        
	/**
	 * NLR becomes the register number that crearDEC later matches against each transmitter's
	 * number. The four description lines and the register date are copied as is, and PAD is parsed
	 * as the acquisition price.
	 */
	public static DatosBienContinuada obtenerDatosBienContinuada(DEC.OCO oco) {
		DatosBienContinuada resultado  = new DatosBienContinuada();

                resultado.setNumeroOrdenLibroRegistro(oco.getNLR());
		resultado.setFechaLibroRegistro(oco.getFLR());
                resultado.setDescripcionBienContinuadaLinea1(oco.getDB1());
                resultado.setDescripcionBienContinuadaLinea2(oco.getDB2());
                resultado.setDescripcionBienContinuadaLinea3(oco.getDB3());
                resultado.setDescripcionBienContinuadaLinea4(oco.getDB4());
                resultado.setPrecioAdquisicion(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(oco.getPAD(), 3, 15, "A15"));
                
		return resultado;
	}

	/**
	 * Wraps the TCO data in a TransmitenteContinuada. A null TCO yields a bare object with no
	 * datos.
	 */
	private static TransmitenteContinuada obtenerTransmitenteContinuada(DEC.TCO tco) {
            TransmitenteContinuada resultado = new TransmitenteContinuada();

            if (tco != null) {
                    resultado.setDatosTransmitenteContinuada(obtenerDatosTransmitenteContinuada(tco));
            }

            return resultado;
	}
        
	/**
	 * The register number links this transmitter to the bien with the same NLR. No link is made
	 * here, and no match is checked.
	 */
	public static DatosTransmitenteContinuada obtenerDatosTransmitenteContinuada(DEC.TCO tco) {
		DatosTransmitenteContinuada resultado  = new DatosTransmitenteContinuada();

                resultado.setNumeroOrdenLibroRegistro(tco.getNLR());
                resultado.setDatosPersonales(obtenerDatosPersonales(tco));
                resultado.setDireccion(obtenerDireccion(tco));
                
		return resultado;
	}
        
        /**
         * TCO.NIF is stored in the pasaporte field, not nif. obtenerMultipleTCO writes pasaporte
         * back into NIF, so the identifier survives a round trip.
         */
        public static DatosPersonales obtenerDatosPersonales(DEC.TCO transmitente) {
            DatosPersonales resultado = new DatosPersonales();
            resultado.setPasaporte(transmitente.getNIF());
            resultado.setNombre(transmitente.getNRS());

            return resultado;
	}
        
        /**
         * Unlike the OTP reader, this has no person-type test. Every continued-operation
         * transmitter with a country other than "ES", or with a null PAI, gets LOC in
         * municipioExtranjero and an empty descMunicipio.
         */
        public static Direccion obtenerDireccion(DEC.TCO transmitente) {
            Direccion resultado = new Direccion();

            resultado.setCodSigla(transmitente.getSVP());
            resultado.setNombreVia(transmitente.getNVP());
            resultado.setNumero(transmitente.getNPK());
            resultado.setEscalera(transmitente.getESC());
            resultado.setPiso(transmitente.getPIS());
            resultado.setPuerta(transmitente.getPUE());
            resultado.setCodPais(transmitente.getPAI());
            resultado.setCodProvincia(transmitente.getPOP());
            resultado.setCodMunicipio(transmitente.getCMU());
            resultado.setDescMunicipio(transmitente.getLOC());
            
            if (!"ES".equals(resultado.getCodPais())) {
                resultado.setMunicipioExtranjero(transmitente.getLOC());
                resultado.setDescMunicipio("");
            }

            resultado.setCodPostal(transmitente.getCP());
            resultado.setTelefono(transmitente.getTEL());
            resultado.setEmail(transmitente.getEMA());

            return resultado;
	}
                
	/**
	 * DAL, DAL.FUP and DAL.AUT are dereferenced without checks and must be present. DCM, TIN and
	 * FIM are optional, and their DTO fields stay null when they are missing. Percentages go
	 * through impA5TypeToNumber, most amounts through impA15ABSTypeToNumber, and base imponible
	 * through StringImporteRecibidoToNumber.
	 */
	public static Autoliquidacion600 obtenerDatosAutoliquidacion(DEC dec) {
		Autoliquidacion600 resultado = new Autoliquidacion600();
		
		resultado.setComplementaria(Boolean.FALSE);
		// Without a DCM block complementaria stays FALSE and the justificante, date and cuota stay
		// unset. With one, COM counts as TRUE only when it equals the S constant's text.
		if (dec.getDAL().getDCM() != null) {
			if (dec.getDAL().getDCM().getCOM() != null && StringUtils.isNotEmpty(dec.getDAL().getDCM().getCOM()) && SINOType.S.toString().equals(dec.getDAL().getDCM().getCOM())) 
				resultado.setComplementaria(Boolean.TRUE);
			
			resultado.setJustificanteComplementaria(dec.getDAL().getDCM().getNAA());
			resultado.setFechaComplementaria(dec.getDAL().getDCM().getFEP());
			
			// An empty TOI is stored as null, not zero. On write, crearDEC turns null or zero back
			// into "0".
			resultado.setCuotaIngresada(StringUtils.isNotEmpty(dec.getDAL().getDCM().getTOI()) ? ConversorNumericoTransmisiones.impA15ABSTypeToNumber(dec.getDAL().getDCM().getTOI(),AJUSTAR_SIN_CEROS_IZQUIERDA) : null);
		}
	              
		// RRE and FUP.FPI follow the same rule: only the S constant's text gives TRUE, and
		// anything else, including null, gives FALSE.
		resultado.setExtemporaneo(Boolean.FALSE);
		if (dec.getDAL().getRRE() != null && StringUtils.isNotEmpty(dec.getDAL().getRRE()) && SINOType.S.toString().equals(dec.getDAL().getRRE())) 
			resultado.setExtemporaneo(Boolean.TRUE);
		
		resultado.setFueraPlazo(Boolean.FALSE);
		if (dec.getDAL().getFUP().getFPI() != null && StringUtils.isNotEmpty(dec.getDAL().getFUP().getFPI()) && SINOType.S.toString().equals(dec.getDAL().getFUP().getFPI())) 
			resultado.setFueraPlazo(Boolean.TRUE);
		
		resultado.setFechaFinPlazo(dec.getDAL().getFUP().getFFT());
		resultado.setFechaPrevistaPresentacion(dec.getDAL().getFUP().getFEP());
                
                // Only DDE.OBS is read here, and it is split into six lines of 60 characters.
                if (StringUtils.isNotEmpty(dec.getDDE().getOBS())){
                        dec.getDDE().setOBS(StringUtils.rightPad(dec.getDDE().getOBS(),Autoliquidacion600.Campos.OBSERVACION.tamano));
                        resultado.setObservacionLinea1(dec.getDDE().getOBS().substring(0, 60).trim());
                        resultado.setObservacionLinea2(dec.getDDE().getOBS().substring(60,120).trim());
                        resultado.setObservacionLinea3(dec.getDDE().getOBS().substring(120,180).trim());
                        resultado.setObservacionLinea4(dec.getDDE().getOBS().substring(180,240).trim());
                        resultado.setObservacionLinea5(dec.getDDE().getOBS().substring(240,300).trim());
                        resultado.setObservacionLinea6(dec.getDDE().getOBS().substring(300,360).trim());
                }
                else {
                    resultado.setObservacionLinea1("");
                    resultado.setObservacionLinea2("");
                    resultado.setObservacionLinea3("");
                    resultado.setObservacionLinea4("");
                    resultado.setObservacionLinea5("");
                    resultado.setObservacionLinea6("");
                }
		
		resultado.setBaseImponible(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(dec.getDAL().getAUT().getBIM(), 3, 15, "A15"));
		
		// PRE, CUO, PBO and BON are handled the same way. A null value leaves the field unset, an
		// empty string stores null, and otherwise the value is converted. Importe de reducción and
		// base liquidable are not read back from AUT here.
		if (dec.getDAL().getAUT().getPRE() != null) 
			resultado.setPorcentajeReduccion(StringUtils.isNotEmpty(dec.getDAL().getAUT().getPRE()) ? ConversorNumericoTransmisiones.impA5TypeToNumber(dec.getDAL().getAUT().getPRE(),AJUSTAR_SIN_CEROS_IZQUIERDA) : null);
		

		if (dec.getDAL().getAUT().getCUO() != null)
			resultado.setCuotaSegunModalidad(StringUtils.isNotEmpty(dec.getDAL().getAUT().getCUO()) ? ConversorNumericoTransmisiones.impA15ABSTypeToNumber(dec.getDAL().getAUT().getCUO(),AJUSTAR_SIN_CEROS_IZQUIERDA) : null);
	
		if (dec.getDAL().getAUT().getPBO() != null)
			resultado.setPorcentajeBonificacion(StringUtils.isNotEmpty(dec.getDAL().getAUT().getPBO()) ? ConversorNumericoTransmisiones.impA5TypeToNumber(dec.getDAL().getAUT().getPBO(),AJUSTAR_SIN_CEROS_IZQUIERDA) : null);
		if (dec.getDAL().getAUT().getBON() != null)
			resultado.setImporteBonificacion(StringUtils.isNotEmpty(dec.getDAL().getAUT().getBON()) ? ConversorNumericoTransmisiones.impA15ABSTypeToNumber(dec.getDAL().getAUT().getBON(),AJUSTAR_SIN_CEROS_IZQUIERDA) : null);
			
		//cuota resultante
		if (dec.getDAL().getTIN() != null) {
			// Every TIN field follows the empty-to-null rule. Percentage of recargo uses the A5
			// converter; the cuota, recargo, interest and total amounts use the A15 absolute
			// converter.
			resultado.setCuotaResultante(StringUtils.isNotEmpty(dec.getDAL().getTIN().getCAI()) ? ConversorNumericoTransmisiones.impA15ABSTypeToNumber(dec.getDAL().getTIN().getCAI(),AJUSTAR_SIN_CEROS_IZQUIERDA) : null);
			resultado.setPorcentajeRecargo(StringUtils.isNotEmpty(dec.getDAL().getTIN().getPOR()) ? ConversorNumericoTransmisiones.impA5TypeToNumber(dec.getDAL().getTIN().getPOR(),AJUSTAR_SIN_CEROS_IZQUIERDA) : null);
			resultado.setImporteRecargo(StringUtils.isNotEmpty(dec.getDAL().getTIN().getREC()) ? ConversorNumericoTransmisiones.impA15ABSTypeToNumber(dec.getDAL().getTIN().getREC(),AJUSTAR_SIN_CEROS_IZQUIERDA) : null);
                        resultado.setInteresesDemora(StringUtils.isNotEmpty(dec.getDAL().getTIN().getIND()) ? ConversorNumericoTransmisiones.impA15ABSTypeToNumber(dec.getDAL().getTIN().getIND(),AJUSTAR_SIN_CEROS_IZQUIERDA) : null);
                        resultado.setInteresesLegales(StringUtils.isNotEmpty(dec.getDAL().getTIN().getINL()) ? ConversorNumericoTransmisiones.impA15ABSTypeToNumber(dec.getDAL().getTIN().getINL(),AJUSTAR_SIN_CEROS_IZQUIERDA) : null);
			resultado.setTotalIngresar(StringUtils.isNotEmpty(dec.getDAL().getTIN().getTAI()) ? ConversorNumericoTransmisiones.impA15ABSTypeToNumber(dec.getDAL().getTIN().getTAI(),AJUSTAR_SIN_CEROS_IZQUIERDA) : null);
		}
		
		if (dec.getDAL().getFIM() != null) {
                        // FIN becomes the forma de pago. CBA is split into six IBAN groups with
                        // the same padding rule, and the padded value is written back into the
                        // DEC, as for the sujeto pasivo's IBA.
                        resultado.setFormaPago(dec.getDAL().getFIM().getFIN());
                        
                        if (StringUtils.isNotEmpty(dec.getDAL().getFIM().getCBA())) {
                            dec.getDAL().getFIM().setCBA(StringUtils.rightPad(dec.getDAL().getFIM().getCBA(), Iban.Campos.CODIGO_IBAN.tamano));
                            resultado.getIbanIngreso().setCodigoIbanGrupo1(dec.getDAL().getFIM().getCBA().substring(0, 4).trim());
                            resultado.getIbanIngreso().setCodigoIbanGrupo2(dec.getDAL().getFIM().getCBA().substring(4, 8).trim());
                            resultado.getIbanIngreso().setCodigoIbanGrupo3(dec.getDAL().getFIM().getCBA().substring(8, 12).trim());
                            resultado.getIbanIngreso().setCodigoIbanGrupo4(dec.getDAL().getFIM().getCBA().substring(12, 16).trim());
                            resultado.getIbanIngreso().setCodigoIbanGrupo5(dec.getDAL().getFIM().getCBA().substring(16, 20).trim());
                            resultado.getIbanIngreso().setCodigoIbanGrupo6(dec.getDAL().getFIM().getCBA().substring(20, 24).trim());
                        }
                        else {
                            resultado.getIbanIngreso().setCodigoIbanGrupo1("");
                            resultado.getIbanIngreso().setCodigoIbanGrupo2("");
                            resultado.getIbanIngreso().setCodigoIbanGrupo3("");
                            resultado.getIbanIngreso().setCodigoIbanGrupo4("");
                            resultado.getIbanIngreso().setCodigoIbanGrupo5("");
                            resultado.getIbanIngreso().setCodigoIbanGrupo6("");
                        }
                }

		return resultado;
	}

	/**
	 * DOC must be non-null. TIP, NOT, NOM, PAI, PRO, MUN and FEC map one to one.
	 */
	public static DatosDocumento obtenerDatosDocumento(DEC.DOC doc) {
		DatosDocumento resultado = new DatosDocumento();

		resultado.setTipoDocumento(doc.getTIP());
		resultado.setCodNotario(doc.getNOT());
		resultado.setNotarioAutoridad(doc.getNOM());
                
                // REF is routed by document type. For "NT" it becomes the protocolo and referencia
                // is blanked; for any other type it becomes the referencia. crearDEC writes REF
                // back from the protocolo when that is non-empty, otherwise from the referencia.
                // Example: type "NT" with protocolo " 123 " writes REF "123" and reads back as
                // protocolo "123".
                if ("NT".equals(doc.getTIP())) {
                    resultado.setProtocolo(doc.getREF());
                    resultado.setReferencia("");
                }
                else {
                    resultado.setProtocolo("");
                    resultado.setReferencia(doc.getREF());
                }		
                
		resultado.setCodPais(doc.getPAI());
		resultado.setCodProvinciaDocumento(doc.getPRO());
		resultado.setCodMunicipioDocumento(doc.getMUN());
		resultado.setFechaDocumento(doc.getFEC());

		return resultado;
	}
        
        /**
         * Builds the DEC used when saving, through crearDEC.
         */
        public static DEC crearDECGuardarDeclaracion(Declaracion declaracion) {
            DEC dec = crearDEC(declaracion);
            
            //al guardar la declaracion se manda el justificante vacio
            if (dec != null && StringUtils.isNotEmpty(declaracion.getJustificante())) {
                // Only the top-level NDE is blanked when a justificante exists. DDE.JUS, set by
                // crearDEC, still carries the justificante in the saved file.
                dec.setNDE("");
            }
            
            return dec;
        }

	//funcion con la que creo un objeto DEC (fichero .mod600) con los datos de la declaracion
	public static DEC crearDEC(Declaracion declaracion) {
		// A null Declaracion yields null. Otherwise the DEC is assembled in a fixed order: header,
		// people, DVR, DDE, DOC, OPE, bienes, continued records, then the DAL sub-blocks.
		if (declaracion == null) 
                    return null;

		DEC dec = new DEC();
                ObjectFactory obj = new ObjectFactory();

                // The AUX block records the operating system code from PAUtils and the fixed
                // origin value from PAModuloUtils.
                dec.setAUX(obj.createTAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
                dec.getAUX().setORG(PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
                
		dec.setTDE(TIPO_DECLARACION);
		dec.setNDE(declaracion.getJustificante());
		dec.setNCP("");
		dec.setMOD(declaracion.getModelo());
		dec.setPER("");
		// ANY is written from Configuracion.EJERCICIO, not from the declaration's ejercicio. A
		// declaration read with a different ANY is saved with the configured year; DVR.ANY below
		// does the same.
		dec.setANY(Configuracion.EJERCICIO);
		dec.setFIM(declaracion.getFechaImpresionTelematica() == null ? "" : sdf_fe.format(declaracion.getFechaImpresionTelematica()));
                
                // One counter numbers every OTP across all three groups. Sujetos pasivos come
                // first, then transmitters, then the representante. Example: two SP, one TR and a
                // representante get SEC 1, 2, 3 and 4.
                int secuencia = 0;
                DEC.OTP otp = null;
                //recorro la lista sujetoPasivos para cargar los datos del interviniente dentro de la estructura OTP
                if (!declaracion.getSujetosPasivos().isEmpty()) {
                    // A null Interviniente in the list makes obtenerMultipleOTP return null, so it
                    // is skipped and does not consume a sequence number.
                    for (Interviniente s : declaracion.getSujetosPasivos()) {

			otp = obtenerMultipleOTP(s, "SP");
			    if (otp != null) {
                                secuencia++;
				otp.setSEC(secuencia);
				dec.getOTP().add(otp);
			    }

                    }
                }
                
                //recorro la lista transmitentes para cargar los datos del interviniente dentro de la estructura OTP
                if (!declaracion.getTransmitentes().isEmpty()) {
		    for (Interviniente t : declaracion.getTransmitentes()) {
			otp = obtenerMultipleOTP(t, "TR");
			if (otp != null) {
                            secuencia++;
                            otp.setSEC(secuencia);
                            dec.getOTP().add(otp);
			}

                    }
                }
                
                //en el caso que tenga rellena la información del representante también lo carga
                if (declaracion.getRepresentante() != null) {
                    // Any non-null representante is written, even one whose NIF and name are
                    // blank; nuevaDeclaracion always supplies a blank one. The Impreso overload
                    // adds the extra check that NIF and name are non-blank.
                    otp = obtenerOTP(declaracion.getRepresentante(),"PR");
                    if (otp != null) {
                        secuencia++;
                        otp.setSEC(secuencia);
                        dec.getOTP().add(otp);
                    }
		}

                // DVR repeats the modelo, takes version and year from Configuracion, and always
                // writes CODIGO_ESTADO as the status.
                dec.setDVR(obj.createDECDVR());
                dec.getDVR().setMOD(declaracion.getModelo());
                dec.getDVR().setVER(Configuracion.VERSION);
                dec.getDVR().setANY(Configuracion.EJERCICIO);
                dec.getDVR().setEST(CODIGO_ESTADO);

                // DDE carries the justificante and administration code. NSU and PRE become the S
                // value only when the operation type is "NS" or "PE" respectively, and the N value
                // for any other type.
                dec.setDDE(obj.createDECDDE());
                dec.getDDE().setJUS(declaracion.getJustificante());
                dec.getDDE().setDEL(declaracion.getCodAdministracion());
                
                if (declaracion.getDatosOperacion() != null) {
                    dec.getDDE().setFEC(declaracion.getDatosOperacion().getFechaDevengo());
                    dec.getDDE().setNSU("NS".equals(declaracion.getDatosOperacion().getTipoOperacion()) ? SINOType.S : SINOType.N);
                    dec.getDDE().setPRE("PE".equals(declaracion.getDatosOperacion().getTipoOperacion()) ? SINOType.S : SINOType.N);
                }
                
                // getObservacion() is expected to give the single text that
                // obtenerDatosAutoliquidacion later splits into six 60-character lines.
                if (declaracion.getAutoliquidacion600() != null)
                    dec.getDDE().setOBS(declaracion.getAutoliquidacion600().getObservacion());
              
		dec.setDOC(obj.createDECDOC());
		if (declaracion.getDatosDocumento() != null) {
			dec.getDOC().setTIP(declaracion.getDatosDocumento().getTipoDocumento());
			dec.getDOC().setNOT(declaracion.getDatosDocumento().getCodNotario());
			dec.getDOC().setNOM(declaracion.getDatosDocumento().getNotarioAutoridad());
			// REF holds the trimmed protocolo when that is non-empty, otherwise the trimmed
			// referencia, which matches how obtenerDatosDocumento routes it back by document type.
			dec.getDOC().setREF(StringUtils.isNotEmpty(declaracion.getDatosDocumento().getProtocolo())?StringUtils.trim(declaracion.getDatosDocumento().getProtocolo()):StringUtils.trim(declaracion.getDatosDocumento().getReferencia()));
			dec.getDOC().setPAI("ES");
			dec.getDOC().setPRO(declaracion.getDatosDocumento().getCodProvinciaDocumento());
			dec.getDOC().setMUN(declaracion.getDatosDocumento().getCodMunicipioDocumento());
			// The literal mask "__/__/____" counts as no date and is written as "". The same rule
			// applies to the plazo, complementaria and birth dates elsewhere in this method.
			dec.getDOC().setFEC("__/__/____".equals(declaracion.getDatosDocumento().getFechaDocumento()) ? "" : declaracion.getDatosDocumento().getFechaDocumento());
		}
	
		dec.setOPE(obj.createDECOPE());
		if (declaracion.getDatosOperacion() != null) {
			
			dec.getOPE().setCON(declaracion.getDatosOperacion().getConcepto());
			dec.getOPE().setFEC(declaracion.getDatosOperacion().getFechaDevengo());
                        dec.getOPE().setFCV(declaracion.getDatosOperacion().getFechaCompraventaVPO());
			dec.getOPE().setTOP(declaracion.getDatosOperacion().getTipoOperacion());
			dec.getOPE().setCSU(declaracion.getDatosOperacion().getFundamento());
			dec.getOPE().setTSU(declaracion.getDatosOperacion().getDescripcionFundamentoOtros());
                        //se almacena el porcentaje de reduccion o, si no lo hay, el porcentaje de bonificacion
                        if (declaracion.getAutoliquidacion600().getPorcentajeReduccion() != null && declaracion.getAutoliquidacion600().getPorcentajeReduccion().doubleValue() != Double.valueOf(0)) {
                            // PSU takes the reduction percentage when it is non-null and non-zero.
                            // Otherwise it takes a non-zero bonus percentage, or "0" when the
                            // bonus is null. When the reduction is absent or zero and the bonus is
                            // exactly zero, no branch sets PSU. Example: reduction null, bonus 2.5
                            // writes the converted 2.5.
                            dec.getOPE().setPSU(ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getPorcentajeReduccion(),AJUSTAR_SIN_CEROS_IZQUIERDA));
                        }
                        else if (declaracion.getAutoliquidacion600().getPorcentajeBonificacion() != null) {
                            if (declaracion.getAutoliquidacion600().getPorcentajeBonificacion().doubleValue() != Double.valueOf(0)) {
                                dec.getOPE().setPSU(ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getPorcentajeBonificacion(),AJUSTAR_SIN_CEROS_IZQUIERDA));
                            }
                        }
                        else {
                            dec.getOPE().setPSU("0");
                        }
			dec.getOPE().setCOP(declaracion.getDatosOperacion().getTarifa());
			dec.getOPE().setDOP(declaracion.getDatosOperacion().getDescripcionOperacion());
		}
                
                // The counter restarts at zero, so bienes get OBI 1, 2, 3, and so on, independent
                // of the OTP numbering.
                secuencia = 0;
                DEC.BIE bie = null;
                //recorro la lista de bienes para cargarlos dentro de la estructura BIE
		if (!declaracion.getBienes().isEmpty()) {
                    // BIE records are written whenever the bienes list is non-empty, whatever the
                    // tarifa. The reader loads BIE only for tarifas other than TMP and TMV.
                    for (Bien b : declaracion.getBienes()) {                 
                        bie = obtenerMultipleBIE(b);
                        if (bie != null) {
                            secuencia++;
                            bie.setOBI(secuencia);
                            dec.getBIE().add(bie);                            
                        }
                    }
                }
		
                secuencia = 0;
                DEC.OCO oco = null;
                DEC.TCO tco = null;
                //si la tarifa es TMP o TMV se cargan las estructuras OCO y TCO
                if (declaracion.getDatosOperacion().getTarifa().matches("(TMP|TMV)")) {     
                    // OCO records carry no sequence number; only the register number links them to
                    // TCO records.
                    if (!declaracion.getBienesContinuadas().isEmpty()) {
			for (BienContinuada b : declaracion.getBienesContinuadas()) {
                            oco = obtenerMultipleOCO(b);
                            if (oco != null) 
				dec.getOCO().add(oco);
                              
                            if (!declaracion.getTransmitentesContinuadas().isEmpty()) {
                                for(TransmitenteContinuada t : declaracion.getTransmitentesContinuadas()) {
                                    // Pairing is exact string equality of register numbers. For
                                    // each bien, every matching transmitter is appended at once,
                                    // so TCO order follows bien order. Example: bienes "1", "2"
                                    // and transmitters T(2), T(1), T(1) give TCO order T(1), T(1),
                                    // T(2). A transmitter matching no bien is not written.
                                    if (oco.getNLR().toString().equals(t.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro())) {
                                        tco = obtenerMultipleTCO(t);
                                        if (tco != null) {                                        
                                            dec.getTCO().add(tco);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                
		// FUP is created before the autoliquidación check, so an empty FUP block is present even
		// without an autoliquidación.
		dec.setDAL(obj.createDECDAL());
		dec.getDAL().setFUP(obj.createDECDALFUP());
		
		if (declaracion.getAutoliquidacion600() != null) {
			// The fuera de plazo flag is written as the S or N text. The mask date is written as
			// "".
			dec.getDAL().getFUP().setFPI(declaracion.getAutoliquidacion600().isIndicadorFueraPlazo() ? SINOType.S.toString() : SINOType.N.toString());
			dec.getDAL().getFUP().setFFT("__/__/____".equals(declaracion.getAutoliquidacion600().getFechaFinPlazo()) ? "" : declaracion.getAutoliquidacion600().getFechaFinPlazo());
			dec.getDAL().getFUP().setFEP("__/__/____".equals(declaracion.getAutoliquidacion600().getFechaPrevistaPresentacion()) ? "" : declaracion.getAutoliquidacion600().getFechaPrevistaPresentacion());
		}
		
		dec.getDAL().setRRE(declaracion.getAutoliquidacion600().isIndicadorExtemporaneo() ? SINOType.S.toString() : SINOType.N.toString() );
		
		dec.getDAL().setDCM(obj.createDECDALDCM());
		
		if (declaracion.getAutoliquidacion600() != null) {
			dec.getDAL().getDCM().setCOM(declaracion.getAutoliquidacion600().isIndicadorComplementaria() ? SINOType.S.toString() : SINOType.N.toString());
                        dec.getDAL().getDCM().setNAA(declaracion.getAutoliquidacion600().getJustificanteComplementaria());
                        dec.getDAL().getDCM().setFEP("__/__/____".equals(declaracion.getAutoliquidacion600().getFechaComplementaria()) ? "" : declaracion.getAutoliquidacion600().getFechaComplementaria());	
			// Every amount below uses the same pattern: a null or exactly zero value becomes the
			// literal "0", and any other value goes through the converter. Example: a cuota
			// ingresada of 0.00 writes "0", and 150.5 writes the converter's text for 150.5.
			dec.getDAL().getDCM().setTOI((declaracion.getAutoliquidacion600().getCuotaIngresada() != null) && (declaracion.getAutoliquidacion600().getCuotaIngresada() != null && declaracion.getAutoliquidacion600().getCuotaIngresada().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getCuotaIngresada(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
		}
	
		dec.getDAL().setFIM(obj.createDECDALFIM());
		
		if (declaracion.getAutoliquidacion600() != null) {
			dec.getDAL().getFIM().setLIN(LUGAR_INGRESO);
			// A blank forma de pago, including one made only of whitespace, is written as "".
			dec.getDAL().getFIM().setFIN(StringUtils.isBlank(declaracion.getAutoliquidacion600().getFormaPago()) ? "" : declaracion.getAutoliquidacion600().getFormaPago());
                    
			// An empty Iban writes CBA as "", and otherwise the joined getCodigoIban() text, which
			// obtenerDatosAutoliquidacion splits again into six groups on read.
			if (declaracion.getAutoliquidacion600().getIbanIngreso().isEmpty()) 
                            dec.getDAL().getFIM().setCBA("");
                        else
                            dec.getDAL().getFIM().setCBA(declaracion.getAutoliquidacion600().getIbanIngreso().getCodigoIban());

			// IIN repeats the total a ingresar, the same value written to TIN.TAI below.
			dec.getDAL().getFIM().setIIN((declaracion.getAutoliquidacion600().getTotalIngresar() != null) && (declaracion.getAutoliquidacion600().getTotalIngresar() != null && declaracion.getAutoliquidacion600().getTotalIngresar().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getTotalIngresar(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
		}

		dec.getDAL().setTIN(obj.createDECDALTIN());
		
		if (declaracion.getAutoliquidacion600() != null) {
                        // DCA is written as the constant DEDUCCION_CUOTAS_ANTERIORES, with no
                        // field from the declaration.
                        dec.getDAL().getTIN().setDCA(DEDUCCION_CUOTAS_ANTERIORES);
			dec.getDAL().getTIN().setCAI((declaracion.getAutoliquidacion600().getCuotaResultante() != null) && (declaracion.getAutoliquidacion600().getCuotaResultante() != null && declaracion.getAutoliquidacion600().getCuotaResultante().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getCuotaResultante(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			dec.getDAL().getTIN().setPOR((declaracion.getAutoliquidacion600().getPorcentajeRecargo() != null) && (declaracion.getAutoliquidacion600().getPorcentajeRecargo() != null && declaracion.getAutoliquidacion600().getPorcentajeRecargo().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA5Type(declaracion.getAutoliquidacion600().getPorcentajeRecargo(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			dec.getDAL().getTIN().setREC((declaracion.getAutoliquidacion600().getImporteRecargo() != null) && (declaracion.getAutoliquidacion600().getImporteRecargo() != null && declaracion.getAutoliquidacion600().getImporteRecargo().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getImporteRecargo(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        dec.getDAL().getTIN().setIND((declaracion.getAutoliquidacion600().getInteresesDemora() != null) && (declaracion.getAutoliquidacion600().getInteresesDemora() != null && declaracion.getAutoliquidacion600().getInteresesDemora().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getInteresesDemora(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        dec.getDAL().getTIN().setINL((declaracion.getAutoliquidacion600().getInteresesLegales() != null) && (declaracion.getAutoliquidacion600().getInteresesLegales() != null && declaracion.getAutoliquidacion600().getInteresesLegales().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getInteresesLegales(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			dec.getDAL().getTIN().setTAI((declaracion.getAutoliquidacion600().getTotalIngresar() != null) && (declaracion.getAutoliquidacion600().getTotalIngresar() != null && declaracion.getAutoliquidacion600().getTotalIngresar().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getTotalIngresar(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
		}
		
		dec.getDAL().setAUT(obj.createDECDALAUT());
		if (declaracion.getAutoliquidacion600() != null) {
			// BIM and BLI pass the negated flag to the converter, unlike the other AUT amounts.
			dec.getDAL().getAUT().setBIM((declaracion.getAutoliquidacion600().getBaseImponible() != null) && (declaracion.getAutoliquidacion600().getBaseImponible() != null && declaracion.getAutoliquidacion600().getBaseImponible().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getBaseImponible(),!AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			dec.getDAL().getAUT().setPRE((declaracion.getAutoliquidacion600().getPorcentajeReduccion() != null) && (declaracion.getAutoliquidacion600().getPorcentajeReduccion() != null && declaracion.getAutoliquidacion600().getPorcentajeReduccion().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA5Type(declaracion.getAutoliquidacion600().getPorcentajeReduccion(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			dec.getDAL().getAUT().setRED((declaracion.getAutoliquidacion600().getImporteReduccion() != null) && (declaracion.getAutoliquidacion600().getImporteReduccion() != null && declaracion.getAutoliquidacion600().getImporteReduccion().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getImporteReduccion(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			dec.getDAL().getAUT().setBLI((declaracion.getAutoliquidacion600().getBaseLiquidable() != null) && (declaracion.getAutoliquidacion600().getBaseLiquidable() != null && declaracion.getAutoliquidacion600().getBaseLiquidable().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getBaseLiquidable(),!AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			dec.getDAL().getAUT().setCUO((declaracion.getAutoliquidacion600().getCuotaSegunModalidad() != null) && (declaracion.getAutoliquidacion600().getCuotaSegunModalidad() != null && declaracion.getAutoliquidacion600().getCuotaSegunModalidad().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getCuotaSegunModalidad(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			dec.getDAL().getAUT().setPBO((declaracion.getAutoliquidacion600().getPorcentajeBonificacion() != null) && (declaracion.getAutoliquidacion600().getPorcentajeBonificacion() != null && declaracion.getAutoliquidacion600().getPorcentajeBonificacion().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA5Type(declaracion.getAutoliquidacion600().getPorcentajeBonificacion(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			dec.getDAL().getAUT().setBON((declaracion.getAutoliquidacion600().getImporteBonificacion() != null) && (declaracion.getAutoliquidacion600().getImporteBonificacion() != null && declaracion.getAutoliquidacion600().getImporteBonificacion().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getImporteBonificacion(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			
			dec.getDAL().getAUT().setDES(obj.createDECDALAUTDES());
			// The guarantee breakdown is dereferenced without a check. It relies on
			// nuevosDatosAutoliquidacion, or an equivalent, having created the DesgloseGarantia.
			dec.getDAL().getAUT().getDES().setPRI((declaracion.getAutoliquidacion600().getDesgloseGarantia().getPrincipal() != null) && (declaracion.getAutoliquidacion600().getDesgloseGarantia().getPrincipal() != null && declaracion.getAutoliquidacion600().getDesgloseGarantia().getPrincipal().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getDesgloseGarantia().getPrincipal(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			dec.getDAL().getAUT().getDES().setINT((declaracion.getAutoliquidacion600().getDesgloseGarantia().getIntereses() != null) && (declaracion.getAutoliquidacion600().getDesgloseGarantia().getIntereses() != null && declaracion.getAutoliquidacion600().getDesgloseGarantia().getIntereses().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getDesgloseGarantia().getIntereses(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			dec.getDAL().getAUT().getDES().setCOS((declaracion.getAutoliquidacion600().getDesgloseGarantia().getCostas() != null) && (declaracion.getAutoliquidacion600().getDesgloseGarantia().getCostas() != null && declaracion.getAutoliquidacion600().getDesgloseGarantia().getCostas().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getDesgloseGarantia().getCostas(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			dec.getDAL().getAUT().getDES().setOTR((declaracion.getAutoliquidacion600().getDesgloseGarantia().getOtros() != null) && (declaracion.getAutoliquidacion600().getDesgloseGarantia().getOtros() != null && declaracion.getAutoliquidacion600().getDesgloseGarantia().getOtros().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getDesgloseGarantia().getOtros(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
			
			dec.getDAL().getAUT().setCUF(obj.createDECDALAUTCUF());
                        // The CUF and TII sub-blocks are always created. Their values are set only
                        // when the source is non-null, so a null cuota fija or tipo impositivo
                        // leaves an empty sub-block, not "0".
                        if (declaracion.getAutoliquidacion600().getDesgloseModalidad().getCuotaFija() != null) {
                            dec.getDAL().getAUT().getCUF().setCUO((declaracion.getAutoliquidacion600().getDesgloseModalidad().getCuotaFija() != null) && (declaracion.getAutoliquidacion600().getDesgloseModalidad().getCuotaFija() != null && declaracion.getAutoliquidacion600().getDesgloseModalidad().getCuotaFija().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getDesgloseModalidad().getCuotaFija(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        }
                        
			dec.getDAL().getAUT().setTII(obj.createDECDALAUTTII());	
                        if (declaracion.getAutoliquidacion600().getDesgloseModalidad().getTipoImpositivo() != null) {
                            dec.getDAL().getAUT().getTII().setTIP((declaracion.getAutoliquidacion600().getDesgloseModalidad().getTipoImpositivo() != null) && (declaracion.getAutoliquidacion600().getDesgloseModalidad().getTipoImpositivo() != null && declaracion.getAutoliquidacion600().getDesgloseModalidad().getTipoImpositivo().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA5Type(declaracion.getAutoliquidacion600().getDesgloseModalidad().getTipoImpositivo(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        }
                        
			dec.getDAL().getAUT().setEAR(obj.createDECDALAUTEAR());
                        // The whole EAR scale is written only when escalaImporteDe is non-null;
                        // the other scale values are then written even when null, as "0".
                        if (declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteDe() != null) {
                            dec.getDAL().getAUT().getEAR().setDE((declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteDe() != null) && (declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteDe() != null && declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteDe().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteDe(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                            dec.getDAL().getAUT().getEAR().setHAS((declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteHasta() != null) && (declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteHasta() != null && declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteHasta().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteHasta(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                            dec.getDAL().getAUT().getEAR().setCU1((declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte401() != null) && (declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte401() != null && declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte401().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte401(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                            dec.getDAL().getAUT().getEAR().setRES((declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteResto() != null) && (declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteResto() != null && declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteResto().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteResto(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                            // The A value is cast to BigDecimal, multiplied by 100 and rounded
                            // HALF_UP to four decimals, instead of going through a converter. It
                            // must be a BigDecimal at run time. Example: 0.0125 becomes "1.2500".
                            dec.getDAL().getAUT().getEAR().setA((declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteA() != null) && (declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteA() != null && declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteA().doubleValue() != Double.valueOf(0)) ? ((BigDecimal)declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteA()).multiply(new BigDecimal(100)).setScale(4,RoundingMode.HALF_UP).toString() : "0");
                            dec.getDAL().getAUT().getEAR().setPOR((declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImportePorCada() != null) && (declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImportePorCada() != null && declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImportePorCada().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImportePorCada(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                            dec.getDAL().getAUT().getEAR().setCU2((declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte402() != null) && (declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte402() != null && declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte402().doubleValue() != Double.valueOf(0))  ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte402(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                            dec.getDAL().getAUT().getEAR().setTOT((declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteTotal() != null) && (declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteTotal() != null && declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteTotal().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(declaracion.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteTotal(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        }
		}
		
                return dec;
            
        }
        
        /**
         * Returns null for a null Interviniente, otherwise a filled OTP. TPE is copied from the
         * Interviniente, while tipoPersona drives only the transmitter locality rule, the CPL
         * value and the SAF decision. CEX and CPA are always blank.
         */
        private static DEC.OTP obtenerMultipleOTP(org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente interviniente, String tipoPersona) {
            DEC.OTP otp = null;

            if (interviniente != null) {
                otp = new DEC.OTP();
                otp.setCEX("");
                otp.setCPA("");
                otp.setSVP(interviniente.getDireccion().getCodSigla());
                otp.setTPE(interviniente.getTipoPersona());
                otp.setESC(interviniente.getDireccion().getEscalera());
                // LOC starts as descMunicipio and is replaced for foreign transmitters just below.
                // This mirrors obtenerDireccion on read.
                otp.setLOC(interviniente.getDireccion().getDescMunicipio());
                otp.setNIF(interviniente.getDatosPersonales().getNif());
                otp.setCP(interviniente.getDireccion().getCodPostal());
                otp.setNPK(interviniente.getDireccion().getNumero());
                otp.setNVP(interviniente.getDireccion().getNombreVia());
                otp.setNRS(interviniente.getDatosPersonales().getNombre());
                otp.setPIS(interviniente.getDireccion().getPiso());
                otp.setPOP(interviniente.getDireccion().getCodProvincia());
                otp.setTEL(interviniente.getDireccion().getTelefono());
                otp.setPUE(interviniente.getDireccion().getPuerta());
                otp.setPAI(interviniente.getDireccion().getCodPais());
                
                // A transmitter whose country is not "ES", including a null country, writes
                // municipioExtranjero as LOC.
                if ("TR".equals(tipoPersona) && !"ES".equals(interviniente.getDireccion().getCodPais()))
                    otp.setLOC(interviniente.getDireccion().getMunicipioExtranjero());
                
                otp.setEMA(interviniente.getDireccion().getEmail());
                otp.setCMU(interviniente.getDireccion().getCodMunicipio());
                // A birth date equal to the mask is written as "".
                otp.setFNA("__/__/____".equals(interviniente.getDatosPersonales().getFechaNacimiento()) ? "" : interviniente.getDatosPersonales().getFechaNacimiento());
                
                // POR is written with numberToImpA7Type and the negated flag. A null or zero
                // participation becomes "0".
                otp.setPOR((interviniente.getDatosPersonales().getPorcentajeParticipacion() != null) && (interviniente.getDatosPersonales().getPorcentajeParticipacion() != null && interviniente.getDatosPersonales().getPorcentajeParticipacion().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA7Type(interviniente.getDatosPersonales().getPorcentajeParticipacion(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");

                otp.setNJI(interviniente.getActuaciones().getJustificanteSujetoPasivo());		
                // Only a sujeto pasivo writes CPL, as the S or N text. Any other person writes "",
                // which obtenerActuacionesSujetoPasivo would read as FALSE.
                if ("SP".equals(tipoPersona))
                    otp.setCPL(interviniente.getActuaciones().isIndicadorComplementaria() ? SINOType.S.toString() : SINOType.N.toString());
                else
                    otp.setCPL(""); 

                otp.setJUS(interviniente.getActuaciones().getJustificanteComplementaria());
                otp.setFPR("__/__/____".equals(interviniente.getActuaciones().getFechaComplementaria()) ? "" : interviniente.getActuaciones().getFechaComplementaria());
                // CUO uses numberToImpA15BSType. A null or zero cuota writes "0", which the reader
                // converts back through StringImporteRecibidoToNumber.
                otp.setCUO((interviniente.getActuaciones().getCuotaIngresada() != null) && (interviniente.getActuaciones().getCuotaIngresada() != null && interviniente.getActuaciones().getCuotaIngresada().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(interviniente.getActuaciones().getCuotaIngresada(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                otp.setFPG(StringUtils.isBlank(interviniente.getActuaciones().getFormaPagoActuaciones()) ? "" : interviniente.getActuaciones().getFormaPagoActuaciones());
                // An empty Iban writes IBA as ""; otherwise the joined code is written and later
                // split into six groups on read.
                if (interviniente.getActuaciones().getIbanIngreso().isEmpty())
                    otp.setIBA("");
                else
                    otp.setIBA(interviniente.getActuaciones().getIbanIngreso().getCodigoIban());
                
                // With no forma de pago, AIN is "0" even if an importe a ingresar is set. With
                // one, a null or zero importe also gives "0".
                if (StringUtils.isBlank(interviniente.getActuaciones().getFormaPagoActuaciones()))
                    otp.setAIN("0");
                else
                    otp.setAIN((interviniente.getActuaciones().getImporteAIngresar() != null) && (interviniente.getActuaciones().getImporteAIngresar() != null && interviniente.getActuaciones().getImporteAIngresar().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(interviniente.getActuaciones().getImporteAIngresar(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                
                //si el sujeto pasivo va a fraccionar el inpuesto se rellenan los campos con SAF.
                if ("05".equals(otp.getFPG()) || "04".equals(otp.getFPG())) {
                    // SAF is filled only for forma de pago "05" or "04" and a non-null
                    // fraccionamiento, through the inherited obtenerFRACCIONAMIENTO. Other forms
                    // of payment write no SAF even when a fraccionamiento exists.
                    if (interviniente.getFraccionamiento() != null) {
                        otp.setSAF(obtenerFRACCIONAMIENTO(interviniente.getFraccionamiento()));
                    }
                }
            }

            return otp;
    	}
        
        /**
         * Writes a representante. TPE is always "PR", birth date is always "", and POR is always
         * "0", whatever the Persona holds. Unlike obtenerMultipleOTP, no actuación, CPL, IBAN or
         * amount fields are set.
         */
        private static DEC.OTP obtenerOTP(org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona persona, String tipoPersona) {
            DEC.OTP otp = null;
            
            if (persona != null) {                
                otp = new DEC.OTP();
                otp.setCEX("");
                otp.setCPA("");
                otp.setSVP(persona.getDireccion().getCodSigla());
                otp.setTPE("PR");
                otp.setESC(persona.getDireccion().getEscalera());
                otp.setLOC(persona.getDireccion().getDescMunicipio());
                otp.setNIF(persona.getDatosPersonales().getNif());
                otp.setCP(persona.getDireccion().getCodPostal());
                otp.setNPK(persona.getDireccion().getNumero());
                otp.setNVP(persona.getDireccion().getNombreVia());
                otp.setNRS(persona.getDatosPersonales().getNombre());
                otp.setPIS(persona.getDireccion().getPiso());
                otp.setPOP(persona.getDireccion().getCodProvincia());
                otp.setTEL(persona.getDireccion().getTelefono());
                otp.setPUE(persona.getDireccion().getPuerta());
                otp.setPAI(persona.getDireccion().getCodPais());
                otp.setEMA(persona.getDireccion().getEmail());
                otp.setCMU(persona.getDireccion().getCodMunicipio());
                otp.setFNA("");
                otp.setPOR("0");
            }

            return otp;
	}
                
        /**
         * Returns null for a null Bien. Otherwise DatosBien must be present, and the bien's
         * amounts are written with numberToImpA15BSType and the negated flag, null or zero
         * becoming "0".
         */
        private static DEC.BIE obtenerMultipleBIE(Bien bien) {
            DEC.BIE bie = null;
                    
            if (bien != null) {
                bie = new DEC.BIE();        
                bie.setBIM((bien.getDatosBien().getValorDeclaradoParteAdquirida() != null) && (bien.getDatosBien().getValorDeclaradoParteAdquirida() != null && bien.getDatosBien().getValorDeclaradoParteAdquirida().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(bien.getDatosBien().getValorDeclaradoParteAdquirida(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                bie.setVAT((bien.getDatosBien().getValorTotalDeclarado() != null) && (bien.getDatosBien().getValorTotalDeclarado() != null && bien.getDatosBien().getValorTotalDeclarado().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(bien.getDatosBien().getValorTotalDeclarado(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                bie.setDEC(bien.getDatosBien().getDescripcionBien());
                bie.setTBI(bien.getDatosBien().getTipoBien());
                bie.setGBI(bien.getDatosBien().getNaturaleza());

                // Naturaleza picks the detail block. "IU" writes INU from the urban part, "IR"
                // writes INR from the rústico part, and any other value writes neither. An INU or
                // INR is attached even when its source part is null, left empty.
                if ("IU".equals(bie.getGBI())) {
                    DEC.BIE.INU inu = new DEC.BIE.INU();
                    
                    if (bien.getDatosBienUrbano() != null) {
                        inu.setPRC((bien.getDatosBienUrbano().getPrecio() != null) && (bien.getDatosBienUrbano().getPrecio() != null && bien.getDatosBienUrbano().getPrecio().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(bien.getDatosBienUrbano().getPrecio(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        inu.setPPA((bien.getDatosBienUrbano().getPrecioParteAdquirida() != null) && (bien.getDatosBienUrbano().getPrecioParteAdquirida() != null && bien.getDatosBienUrbano().getPrecioParteAdquirida().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(bien.getDatosBienUrbano().getPrecioParteAdquirida(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        inu.setVRE((bien.getDatosBienUrbano().getValorReferencia() != null) && (bien.getDatosBienUrbano().getValorReferencia() != null && bien.getDatosBienUrbano().getValorReferencia().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(bien.getDatosBienUrbano().getValorReferencia(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        inu.setVRP((bien.getDatosBienUrbano().getValorReferenciaParteAdquirida() != null) && (bien.getDatosBienUrbano().getValorReferenciaParteAdquirida() != null && bien.getDatosBienUrbano().getValorReferenciaParteAdquirida().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(bien.getDatosBienUrbano().getValorReferenciaParteAdquirida(),!AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        inu.setRFC(bien.getDatosBienUrbano().getReferenciaCatastral());
                        inu.setSUP((bien.getDatosBienUrbano().getSuperficie() != null) && (bien.getDatosBienUrbano().getSuperficie() != null && bien.getDatosBienUrbano().getSuperficie().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(bien.getDatosBienUrbano().getSuperficie(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        inu.setSVP(bien.getDatosBienUrbano().getCodSigla());
                        inu.setNVP(bien.getDatosBienUrbano().getNombreVia());
                        inu.setNUV(bien.getDatosBienUrbano().getNumero());
                        inu.setESC(bien.getDatosBienUrbano().getEscalera());
                        inu.setPIS(bien.getDatosBienUrbano().getPiso());
                        inu.setPUE(bien.getDatosBienUrbano().getPuerta());
                        inu.setCP(bien.getDatosBienUrbano().getCodPostal());
                        inu.setLOC(bien.getDatosBienUrbano().getDescMunicipio());
                        inu.setPRO(bien.getDatosBienUrbano().getCodProvincia());
                        inu.setPAI(bien.getDatosBienUrbano().getCodPais());
                        inu.setCMU(bien.getDatosBienUrbano().getCodMunicipio());
					}
                    
                    bie.setINU(inu);
                }
				else if ("IR".equals(bie.getGBI())) {
					DEC.BIE.INR inr = new DEC.BIE.INR();
                    
                    if (bien.getDatosBienRustico() != null) {
                        inr.setPRC((bien.getDatosBienRustico().getPrecio() != null) && (bien.getDatosBienRustico().getPrecio() != null && bien.getDatosBienRustico().getPrecio().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(bien.getDatosBienRustico().getPrecio(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        inr.setPPA((bien.getDatosBienRustico().getPrecioParteAdquirida() != null) && (bien.getDatosBienRustico().getPrecioParteAdquirida() != null && bien.getDatosBienRustico().getPrecioParteAdquirida().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(bien.getDatosBienRustico().getPrecioParteAdquirida(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        inr.setVRE((bien.getDatosBienRustico().getValorReferencia() != null) && (bien.getDatosBienRustico().getValorReferencia() != null && bien.getDatosBienRustico().getValorReferencia().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(bien.getDatosBienRustico().getValorReferencia(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        inr.setVRP((bien.getDatosBienRustico().getValorReferenciaParteAdquirida() != null) && (bien.getDatosBienRustico().getValorReferenciaParteAdquirida() != null && bien.getDatosBienRustico().getValorReferenciaParteAdquirida().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(bien.getDatosBienRustico().getValorReferenciaParteAdquirida(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        inr.setRFC(bien.getDatosBienRustico().getReferenciaCatastral());
                        // Rústico superficie uses numberToImpA15_4Type, while the urban one uses
                        // numberToImpA15BSType. The readers use different parse arguments to
                        // match.
                        inr.setSUP((bien.getDatosBienRustico().getSuperficie() != null) && (bien.getDatosBienRustico().getSuperficie() != null && bien.getDatosBienRustico().getSuperficie().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15_4Type(bien.getDatosBienRustico().getSuperficie(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        inr.setNLU(bien.getDatosBienRustico().getParaje());
                        inr.setPOL(bien.getDatosBienRustico().getPoligono());
                        inr.setPAR(bien.getDatosBienRustico().getParcela());
                        inr.setLOC(bien.getDatosBienRustico().getDescMunicipio());
                        inr.setPRO(bien.getDatosBienRustico().getCodProvincia());
                        inr.setPAI(bien.getDatosBienRustico().getCodPais());
                        inr.setCMU(bien.getDatosBienRustico().getCodMunicipio());
					}
                    
                    bie.setINR(inr);
                }
                
                // A GHI block is attached to every BIE. When the Bien has no guarantee part, it is
                // empty.
                DEC.BIE.GHI ghi = new DEC.BIE.GHI();
                
                if (bien.getGarantiaHipotecaria() != null) {
                    // HGS is the S text only for Boolean TRUE; null or false give the N text. The
                    // guarantee amounts use numberToImpA15Type with the plain flag, unlike the
                    // bien amounts above.
                    ghi.setHGS(bien.getGarantiaHipotecaria().getGarantia() != null && bien.getGarantiaHipotecaria().getGarantia() == true ? SINOType.S.toString() : SINOType.N.toString());
                    ghi.setPRI((bien.getGarantiaHipotecaria().getPrincipal() != null) && (bien.getGarantiaHipotecaria().getPrincipal() != null && bien.getGarantiaHipotecaria().getPrincipal().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(bien.getGarantiaHipotecaria().getPrincipal(), AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                    ghi.setCOS((bien.getGarantiaHipotecaria().getCostas() != null) && (bien.getGarantiaHipotecaria().getCostas() != null && bien.getGarantiaHipotecaria().getCostas().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(bien.getGarantiaHipotecaria().getCostas(), AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                    ghi.setINT((bien.getGarantiaHipotecaria().getIntereses() != null) && (bien.getGarantiaHipotecaria().getIntereses() != null && bien.getGarantiaHipotecaria().getIntereses().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(bien.getGarantiaHipotecaria().getIntereses(), AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                    ghi.setOTR((bien.getGarantiaHipotecaria().getOtros() != null) && (bien.getGarantiaHipotecaria().getOtros() != null && bien.getGarantiaHipotecaria().getOtros().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(bien.getGarantiaHipotecaria().getOtros(), AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                }
                
                bie.setGHI(ghi);
            }
            
            return bie;
		}
        
        //estructura OCO para operacion continuada
        private static DEC.OCO obtenerMultipleOCO(BienContinuada bienContinuada) {
            // Returns null for a null bien. The precio de adquisición is written with
            // numberToImpA15BSType and the negated flag, null or zero as "0". The register number
            // is copied last and is what crearDEC compares with transmitters.
            DEC.OCO oco = null;
                    
            if (bienContinuada != null) {
                oco = new DEC.OCO();
                oco.setPAD((bienContinuada.getDatosBienContinuada().getPrecioAdquisicion() != null) && (bienContinuada.getDatosBienContinuada().getPrecioAdquisicion() != null && bienContinuada.getDatosBienContinuada().getPrecioAdquisicion().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(bienContinuada.getDatosBienContinuada().getPrecioAdquisicion(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                oco.setDB1(bienContinuada.getDatosBienContinuada().getDescripcionBienContinuadaLinea1());
                oco.setDB2(bienContinuada.getDatosBienContinuada().getDescripcionBienContinuadaLinea2());
                oco.setDB3(bienContinuada.getDatosBienContinuada().getDescripcionBienContinuadaLinea3());
                oco.setDB4(bienContinuada.getDatosBienContinuada().getDescripcionBienContinuadaLinea4());
                oco.setFLR(bienContinuada.getDatosBienContinuada().getFechaLibroRegistro());
                oco.setNLR(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro());
            }
            
            return oco;
        }
        //estructura tco para operacion continuada
	private static DEC.TCO obtenerMultipleTCO(TransmitenteContinuada transmitenteContinuada) {
                // Returns null for a null transmitter. The identifier is taken from pasaporte,
                // matching how obtenerDatosPersonales(DEC.TCO) stores TCO.NIF.
                DEC.TCO tco = null;

                if (transmitenteContinuada != null) {
                    tco = new DEC.TCO();
                    tco.setNLR(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro());
                    tco.setNIF(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte());
                    tco.setNRS(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNombre());
                    
                    tco.setSVP(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getCodSigla());
                    tco.setNVP(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getNombreVia());
                    tco.setNPK(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getNumero()); 
                    tco.setESC(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getEscalera());
                    tco.setPIS(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getPiso());
                    tco.setPUE(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getPuerta());
                    tco.setPAI(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getCodPais());
                    tco.setPOP(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getCodProvincia());
                    tco.setCMU(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getCodMunicipio());
                    tco.setCP(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getCodPostal());
                    tco.setLOC(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getDescMunicipio());
                    
                    // A transmitter whose country is not "ES", or is null, writes
                    // municipioExtranjero as LOC in place of descMunicipio.
                    if (!"ES".equals(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getCodPais()))
                        tco.setLOC(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getMunicipioExtranjero());
                    
                    tco.setTEL(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getTelefono());
                    tco.setEMA(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getEmail());
                }
                
                return tco;
	}
        
        /**
         * Header, DVR, DDE, DOC and OPE follow the Declaracion overload. Here there is one sujeto
         * pasivo, not a list, and DCM and FIM are copied from its written OTP.
         */
        public static DEC crearDEC(Impreso impreso) {
            if (impreso == null) 
                return null;
            
            DEC dec = new DEC();
            ObjectFactory obj = new ObjectFactory();

            dec.setAUX(obj.createTAUXILIAR());
            dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
            dec.getAUX().setORG(PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
            dec.setTDE(TIPO_DECLARACION);
            dec.setNDE(impreso.getJustificante());
            dec.setNCP("");
            dec.setMOD(impreso.getModelo());
            dec.setPER("");
            dec.setANY(Configuracion.EJERCICIO);
            dec.setFIM(impreso.getFechaImpresionTelematica() == null ? "" : sdf_fe.format(impreso.getFechaImpresionTelematica()));
            
            int secuencia = 0;
            DEC.OTP otp = null;
            
            // DAL is created only inside this branch. Later code calls getDAL() without a check,
            // so an Impreso must have a sujeto pasivo.
            if (impreso.getSujetoPasivo() != null) {
                otp = obtenerMultipleOTP(impreso.getSujetoPasivo(), "SP");

                if (otp != null) {
                    secuencia++;
                    otp.setSEC(secuencia);
                    dec.getOTP().add(otp);

                    dec.setDAL(obj.createDECDAL());
                    dec.getDAL().setDCM(obj.createDECDALDCM());
					
                    if (impreso.getAutoliquidacion600() != null) {
                        // The complementaria fields come from the sujeto pasivo's OTP, not from
                        // the Impreso's autoliquidación, which here only gates the copy. CPL, JUS,
                        // FPR and CUO are already converted Strings.
                        dec.getDAL().getDCM().setCOM(otp.getCPL());
                        dec.getDAL().getDCM().setNAA(otp.getJUS());
                        dec.getDAL().getDCM().setFEP(otp.getFPR());	
                        dec.getDAL().getDCM().setTOI(otp.getCUO());
                    }
					
                    // FIM likewise reuses the OTP's forma de pago, IBA and AIN, so FIM.IIN equals
                    // the sujeto pasivo's importe a ingresar, not the total a ingresar.
                    dec.getDAL().setFIM(obj.createDECDALFIM());
					
                    if (impreso.getAutoliquidacion600() != null) {
                        dec.getDAL().getFIM().setLIN(LUGAR_INGRESO);
                        dec.getDAL().getFIM().setFIN(otp.getFPG());
                        dec.getDAL().getFIM().setCBA(otp.getIBA());
                        dec.getDAL().getFIM().setIIN(otp.getAIN());
                    }
                }
            }
            
            // Transmitters continue the sequence after the sujeto pasivo, which has SEC 1 when
            // present.
            if (!impreso.getTransmitentes().isEmpty()) {
		for (Interviniente t : impreso.getTransmitentes()) {
                    otp = obtenerMultipleOTP(t, "TR");

                    if (otp != null) {
                        secuencia++;
                        otp.setSEC(secuencia);
                        dec.getOTP().add(otp);
                    }
		}
            }
            
            if (impreso.getRepresentante() != null) {
                otp = obtenerOTP(impreso.getRepresentante(), "PR");
                // The representante is written only when both NIF and name are non-blank. A blank
                // default representante therefore adds no OTP and uses no sequence number.
                if (otp != null && !StringUtils.isBlank(impreso.getRepresentante().getDatosPersonales().getNif()) 
                                && !StringUtils.isBlank(impreso.getRepresentante().getDatosPersonales().getNombre())) {
                    secuencia++;
                    otp.setSEC(secuencia);
                    dec.getOTP().add(otp);
                }
            }
            
            dec.setDVR(obj.createDECDVR());
            dec.getDVR().setMOD(impreso.getModelo());
            dec.getDVR().setVER(Configuracion.VERSION);
            dec.getDVR().setANY(Configuracion.EJERCICIO);
            dec.getDVR().setEST(CODIGO_ESTADO);
            
            dec.setDDE(obj.createDECDDE());
            dec.getDDE().setJUS(impreso.getJustificante());
            dec.getDDE().setDEL(impreso.getCodAdministracion());
            if (impreso.getDatosOperacion() != null) {
                dec.getDDE().setFEC(impreso.getDatosOperacion().getFechaDevengo());
                dec.getDDE().setNSU("NS".equals(impreso.getDatosOperacion().getTipoOperacion()) ? SINOType.S : SINOType.N);
                dec.getDDE().setPRE("PE".equals(impreso.getDatosOperacion().getTipoOperacion()) ? SINOType.S : SINOType.N);	
            }
            
            if (impreso.getAutoliquidacion600() != null)
                dec.getDDE().setOBS(impreso.getAutoliquidacion600().getObservacion());
              
            dec.setDOC(obj.createDECDOC());
            if (impreso.getDatosDocumento() != null) {                
                dec.getDOC().setTIP(impreso.getDatosDocumento().getTipoDocumento());
                dec.getDOC().setNOT(impreso.getDatosDocumento().getCodNotario());
                dec.getDOC().setNOM(impreso.getDatosDocumento().getNotarioAutoridad());
                dec.getDOC().setREF(StringUtils.isNotEmpty(impreso.getDatosDocumento().getProtocolo())?StringUtils.trim(impreso.getDatosDocumento().getProtocolo()):StringUtils.trim(impreso.getDatosDocumento().getReferencia()));
                dec.getDOC().setPAI("ES");
                dec.getDOC().setPRO(impreso.getDatosDocumento().getCodProvinciaDocumento());
                dec.getDOC().setMUN(impreso.getDatosDocumento().getCodMunicipioDocumento());
                // The document date is copied as is. Unlike the Declaracion overload, the mask
                // "__/__/____" is not turned into "".
                dec.getDOC().setFEC(impreso.getDatosDocumento().getFechaDocumento());
            }
            
            dec.setOPE(obj.createDECOPE());
            if (impreso.getDatosOperacion() != null) {                
                dec.getOPE().setCON(impreso.getDatosOperacion().getConcepto());
                dec.getOPE().setFEC(impreso.getDatosOperacion().getFechaDevengo());
                dec.getOPE().setFCV(impreso.getDatosOperacion().getFechaCompraventaVPO());
                dec.getOPE().setTOP(impreso.getDatosOperacion().getTipoOperacion());
                dec.getOPE().setCSU(impreso.getDatosOperacion().getFundamento());
                dec.getOPE().setTSU(impreso.getDatosOperacion().getDescripcionFundamentoOtros());	
                // PSU here is only the reduction percentage, written as "0" when null or zero. The
                // bonus percentage is not considered, unlike the Declaracion overload.
                dec.getOPE().setPSU((impreso.getAutoliquidacion600().getPorcentajeReduccion() != null) && (impreso.getAutoliquidacion600().getPorcentajeReduccion() != null && impreso.getAutoliquidacion600().getPorcentajeReduccion().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getPorcentajeReduccion(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getOPE().setCOP(impreso.getDatosOperacion().getTarifa());
                dec.getOPE().setDOP(impreso.getDatosOperacion().getDescripcionOperacion());
            }
            
            secuencia = 0;
            DEC.BIE bie = null;
            if (!impreso.getBienes().isEmpty()) {
                for (Bien b : impreso.getBienes()) {
                    // obtenerMultipleBIE writes the standard fields. BIM and, when a guarantee
                    // exists, the four guarantee amounts are then overwritten from
                    // getImpresoDatosBien(). A null Bien in the list would return null here and
                    // fail on the next line.
                    bie = obtenerMultipleBIE(b);

                    bie.setBIM((b.getImpresoDatosBien().getValorDeclaradoParteAdquirida() != null) && (b.getImpresoDatosBien().getValorDeclaradoParteAdquirida() != null && b.getImpresoDatosBien().getValorDeclaradoParteAdquirida().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15BSType(b.getImpresoDatosBien().getValorDeclaradoParteAdquirida(), !AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");

                    if (b.getGarantiaHipotecaria() != null) {
                        bie.getGHI().setPRI((b.getImpresoDatosBien().getPrincipal() != null) && (b.getImpresoDatosBien().getPrincipal() != null && b.getImpresoDatosBien().getPrincipal().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(b.getImpresoDatosBien().getPrincipal(), AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        bie.getGHI().setCOS((b.getImpresoDatosBien().getCostas() != null) && (b.getImpresoDatosBien().getCostas() != null && b.getImpresoDatosBien().getCostas().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(b.getImpresoDatosBien().getCostas(), AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        bie.getGHI().setINT((b.getImpresoDatosBien().getIntereses()!= null) && (b.getImpresoDatosBien().getIntereses() != null && b.getImpresoDatosBien().getIntereses().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(b.getImpresoDatosBien().getIntereses(), AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                        bie.getGHI().setOTR((b.getImpresoDatosBien().getOtros() != null) && (b.getImpresoDatosBien().getOtros() != null && b.getImpresoDatosBien().getOtros().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(b.getImpresoDatosBien().getOtros(), AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                    }
                    
                    if (bie != null) {
                        secuencia++;
                        bie.setOBI(secuencia);
                        dec.getBIE().add(bie);
                    }
                }    
            }

            // DAL is reused from the sujeto pasivo branch. FUP dates are copied as is, with no
            // mask check.
            dec.getDAL().setFUP(obj.createDECDALFUP());
            if (impreso.getAutoliquidacion600() != null) {
                dec.getDAL().getFUP().setFPI(impreso.getAutoliquidacion600().isIndicadorFueraPlazo() ? SINOType.S.toString() : SINOType.N.toString());
                dec.getDAL().getFUP().setFFT(impreso.getAutoliquidacion600().getFechaFinPlazo());
                dec.getDAL().getFUP().setFEP(impreso.getAutoliquidacion600().getFechaPrevistaPresentacion());
            }

            // The extemporáneo flag is written as the S or N text.
            dec.getDAL().setRRE(impreso.getAutoliquidacion600().isIndicadorExtemporaneo() ? SINOType.S.toString() : SINOType.N.toString() );
            
            dec.getDAL().setTIN(obj.createDECDALTIN());
            if (impreso.getAutoliquidacion600() != null) {
                // The TIN and AUT sections below use the same null-or-zero-to-"0" conversions as
                // the Declaracion overload. Base imponible and base liquidable pass the negated
                // flag.
                dec.getDAL().getTIN().setDCA(DEDUCCION_CUOTAS_ANTERIORES);
                dec.getDAL().getTIN().setCAI((impreso.getAutoliquidacion600().getCuotaResultante() != null) && (impreso.getAutoliquidacion600().getCuotaResultante() != null && impreso.getAutoliquidacion600().getCuotaResultante().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getCuotaResultante(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getTIN().setPOR((impreso.getAutoliquidacion600().getPorcentajeRecargo() != null) && (impreso.getAutoliquidacion600().getPorcentajeRecargo() != null && impreso.getAutoliquidacion600().getPorcentajeRecargo().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA5Type(impreso.getAutoliquidacion600().getPorcentajeRecargo(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getTIN().setREC((impreso.getAutoliquidacion600().getImporteRecargo() != null) && (impreso.getAutoliquidacion600().getImporteRecargo() != null && impreso.getAutoliquidacion600().getImporteRecargo().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getImporteRecargo(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getTIN().setIND((impreso.getAutoliquidacion600().getInteresesDemora() != null) && (impreso.getAutoliquidacion600().getInteresesDemora() != null && impreso.getAutoliquidacion600().getInteresesDemora().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getInteresesDemora(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getTIN().setINL((impreso.getAutoliquidacion600().getInteresesLegales() != null) && (impreso.getAutoliquidacion600().getInteresesLegales() != null && impreso.getAutoliquidacion600().getInteresesLegales().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getInteresesLegales(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getTIN().setTAI((impreso.getAutoliquidacion600().getTotalIngresar() != null) && (impreso.getAutoliquidacion600().getTotalIngresar() != null && impreso.getAutoliquidacion600().getTotalIngresar().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getTotalIngresar(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
            }
            
            dec.getDAL().setAUT(obj.createDECDALAUT());
            if (impreso.getAutoliquidacion600() != null) {
                dec.getDAL().getAUT().setBIM((impreso.getAutoliquidacion600().getBaseImponible() != null) && (impreso.getAutoliquidacion600().getBaseImponible() != null && impreso.getAutoliquidacion600().getBaseImponible().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getBaseImponible(),!AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getAUT().setPRE((impreso.getAutoliquidacion600().getPorcentajeReduccion() != null) && (impreso.getAutoliquidacion600().getPorcentajeReduccion() != null && impreso.getAutoliquidacion600().getPorcentajeReduccion().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA5Type(impreso.getAutoliquidacion600().getPorcentajeReduccion(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getAUT().setRED((impreso.getAutoliquidacion600().getImporteReduccion() != null) && (impreso.getAutoliquidacion600().getImporteReduccion() != null && impreso.getAutoliquidacion600().getImporteReduccion().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getImporteReduccion(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getAUT().setBLI((impreso.getAutoliquidacion600().getBaseLiquidable() != null) && (impreso.getAutoliquidacion600().getBaseLiquidable() != null && impreso.getAutoliquidacion600().getBaseLiquidable().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getBaseLiquidable(),!AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getAUT().setCUO((impreso.getAutoliquidacion600().getCuotaSegunModalidad() != null) && (impreso.getAutoliquidacion600().getCuotaSegunModalidad() != null && impreso.getAutoliquidacion600().getCuotaSegunModalidad().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getCuotaSegunModalidad(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getAUT().setPBO((impreso.getAutoliquidacion600().getPorcentajeBonificacion() != null) && (impreso.getAutoliquidacion600().getPorcentajeBonificacion() != null && impreso.getAutoliquidacion600().getPorcentajeBonificacion().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA5Type(impreso.getAutoliquidacion600().getPorcentajeBonificacion(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getAUT().setBON((impreso.getAutoliquidacion600().getImporteBonificacion() != null) && (impreso.getAutoliquidacion600().getImporteBonificacion() != null && impreso.getAutoliquidacion600().getImporteBonificacion().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getImporteBonificacion(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                
                dec.getDAL().getAUT().setDES(obj.createDECDALAUTDES());
                dec.getDAL().getAUT().getDES().setPRI((impreso.getAutoliquidacion600().getDesgloseGarantia().getPrincipal() != null) && (impreso.getAutoliquidacion600().getDesgloseGarantia().getPrincipal() != null && impreso.getAutoliquidacion600().getDesgloseGarantia().getPrincipal().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getDesgloseGarantia().getPrincipal(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getAUT().getDES().setINT((impreso.getAutoliquidacion600().getDesgloseGarantia().getIntereses() != null) && (impreso.getAutoliquidacion600().getDesgloseGarantia().getIntereses() != null && impreso.getAutoliquidacion600().getDesgloseGarantia().getIntereses().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getDesgloseGarantia().getIntereses(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getAUT().getDES().setCOS((impreso.getAutoliquidacion600().getDesgloseGarantia().getCostas() != null) && (impreso.getAutoliquidacion600().getDesgloseGarantia().getCostas() != null && impreso.getAutoliquidacion600().getDesgloseGarantia().getCostas().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getDesgloseGarantia().getCostas(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                dec.getDAL().getAUT().getDES().setOTR((impreso.getAutoliquidacion600().getDesgloseGarantia().getOtros() != null) && (impreso.getAutoliquidacion600().getDesgloseGarantia().getOtros() != null && impreso.getAutoliquidacion600().getDesgloseGarantia().getOtros().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getDesgloseGarantia().getOtros(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                
                dec.getDAL().getAUT().setCUF(obj.createDECDALAUTCUF());
                if (impreso.getAutoliquidacion600().getDesgloseModalidad().getCuotaFija() != null) {
                    dec.getDAL().getAUT().getCUF().setCUO((impreso.getAutoliquidacion600().getDesgloseModalidad().getCuotaFija() != null) && (impreso.getAutoliquidacion600().getDesgloseModalidad().getCuotaFija() != null && impreso.getAutoliquidacion600().getDesgloseModalidad().getCuotaFija().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getDesgloseModalidad().getCuotaFija(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                }

                dec.getDAL().getAUT().setTII(obj.createDECDALAUTTII());	
                if (impreso.getAutoliquidacion600().getDesgloseModalidad().getTipoImpositivo() != null) {
                    dec.getDAL().getAUT().getTII().setTIP((impreso.getAutoliquidacion600().getDesgloseModalidad().getTipoImpositivo() != null) && (impreso.getAutoliquidacion600().getDesgloseModalidad().getTipoImpositivo() != null && impreso.getAutoliquidacion600().getDesgloseModalidad().getTipoImpositivo().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA5Type(impreso.getAutoliquidacion600().getDesgloseModalidad().getTipoImpositivo(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                }

                dec.getDAL().getAUT().setEAR(obj.createDECDALAUTEAR());
                if (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteDe() != null) {
                    dec.getDAL().getAUT().getEAR().setDE((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteDe() != null) && (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteDe() != null && impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteDe().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteDe(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                    dec.getDAL().getAUT().getEAR().setHAS((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteHasta() != null) && (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteHasta() != null && impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteHasta().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteHasta(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                    dec.getDAL().getAUT().getEAR().setCU1((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte401() != null) && (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte401() != null && impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte401().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte401(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                    dec.getDAL().getAUT().getEAR().setRES((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteResto() != null) && (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteResto() != null && impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteResto().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteResto(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                    dec.getDAL().getAUT().getEAR().setA((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteA() != null) && (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteA() != null && impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteA().doubleValue() != Double.valueOf(0)) ? ((BigDecimal)impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteA()).multiply(new BigDecimal(100)).setScale(4,RoundingMode.HALF_UP).toString() : "0");
                    dec.getDAL().getAUT().getEAR().setPOR((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImportePorCada() != null) && (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImportePorCada() != null && impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImportePorCada().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImportePorCada(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                    dec.getDAL().getAUT().getEAR().setCU2((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte402() != null) && (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte402() != null && impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte402().doubleValue() != Double.valueOf(0))  ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte402(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                    dec.getDAL().getAUT().getEAR().setTOT((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteTotal() != null) && (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteTotal() != null && impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteTotal().doubleValue() != Double.valueOf(0)) ? ConversorNumericoTransmisiones.numberToImpA15Type(impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteTotal(),AJUSTAR_SIN_CEROS_IZQUIERDA) : "0");
                }
            }
            
            return dec;
        }
        
        /**
         * Appends imported continued-operation records to d and returns d itself. A null d or null
         * list returns null, and an empty list returns d unchanged.
         */
        public static Declaracion ImportarBienesOCOaDeclaracion(Declaracion d, List<ItemTcoOperacionContinuada> lista) throws FileNotFoundException {
            if (d == null) 
                return null;
            
            if (lista == null) 
                return null;
                    
            if (lista != null && lista.size() > 0) {                
                for (ItemTcoOperacionContinuada iTCO : lista) {
                    // tipoRegistro must be non-null, since it is uppercased. "B" adds a bien and
                    // "T" adds a transmitter. Any other value throws FileNotFoundException, and
                    // records added before it stay in d. Example: items B, T, X add one bien and
                    // one transmitter, then throw.
                    if (REGISTRO_IMPORTADO_BIEN.equals(iTCO.getTipoRegistro().toUpperCase())) 
                        d.addBienContinuada(importarBienContinuada(iTCO));
                    else if (REGISTRO_IMPORTADO_TRANSMITENTE.equals(iTCO.getTipoRegistro().toUpperCase()))          
                        d.addTransmitenteContinuada(importarTransmitenteContinuada(iTCO));
                    else
                        throw new FileNotFoundException("error controlado: campo TIPOREGISTRO distinto de B y T");
                }
                return d;
            }
            else
                return d;
	}
                
	/**
	 * Wraps the imported bien data. A null item yields a bare BienContinuada.
	 */
	private static BienContinuada importarBienContinuada(ItemTcoOperacionContinuada iTCO) {
            BienContinuada bc = new BienContinuada();

            if (iTCO != null)
                bc.setDatosBienContinuada(importarDatosBienContinuada(iTCO));

            return bc;
	}

	public static DatosBienContinuada importarDatosBienContinuada(ItemTcoOperacionContinuada iTCO) {
            DatosBienContinuada resultado  = new DatosBienContinuada();

            // The number is uppercased here, as for transmitters. crearDEC pairs
            // transmitters with bienes by exact string equality of this number.
            resultado.setNumeroOrdenLibroRegistro(iTCO.getNumeroLibroRegistro().toUpperCase());
            resultado.setFechaLibroRegistro(iTCO.getNifNiePasaporte());
            
            // The item's nombre is padded to
            // DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA.tamano, which must be at
            // least 240, and cut into four trimmed 60-character lines. The padded nombre is
            // written back into the item. Example: a 130-character nombre gives lines of 60, 60
            // and 10 characters and an empty fourth line.
            if (StringUtils.isNotEmpty(iTCO.getNombre())) {
                iTCO.setNombre(StringUtils.rightPad(iTCO.getNombre(),DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA.tamano));
                resultado.setDescripcionBienContinuadaLinea1(iTCO.getNombre().substring(0, 60).trim());
                resultado.setDescripcionBienContinuadaLinea2(iTCO.getNombre().substring(60,120).trim());
                resultado.setDescripcionBienContinuadaLinea3(iTCO.getNombre().substring(120,180).trim());
                resultado.setDescripcionBienContinuadaLinea4(iTCO.getNombre().substring(180,240).trim());
            }
            else {
                resultado.setDescripcionBienContinuadaLinea1("");
                resultado.setDescripcionBienContinuadaLinea2("");
                resultado.setDescripcionBienContinuadaLinea3("");
                resultado.setDescripcionBienContinuadaLinea4("");
            }            
            
            resultado.setPrecioAdquisicion(ConversorNumericoTransmisiones.StringImporteRecibidoToNumber(iTCO.getSigla(), 3, 15, "A15"));

            return resultado;
	}
        
        /**
         * Wraps the imported transmitter data. A null item yields a bare TransmitenteContinuada.
         */
        private static TransmitenteContinuada importarTransmitenteContinuada(ItemTcoOperacionContinuada iTCO) {
            TransmitenteContinuada tc = new TransmitenteContinuada();

            if (iTCO != null)
                tc.setDatosTransmitenteContinuada(importarDatosTransmitenteContinuada(iTCO));

            return tc;
	}

        /**
         * The uppercased register number must equal the one on an imported bien for crearDEC to
         * write this transmitter as a TCO.
         */
        public static DatosTransmitenteContinuada importarDatosTransmitenteContinuada(ItemTcoOperacionContinuada iTCO) {
            DatosTransmitenteContinuada resultado  = new DatosTransmitenteContinuada();

            // The number is uppercased, as for bienes.
            resultado.setNumeroOrdenLibroRegistro(iTCO.getNumeroLibroRegistro().toUpperCase());
            resultado.setDatosPersonales(importarDatosPersonales(iTCO));
            resultado.setDireccion(importarDireccion(iTCO));                
            
            return resultado;
	}       

        /**
         * The NIF, NIE or passport goes into pasaporte, the field obtenerMultipleTCO writes as
         * TCO.NIF. The name is uppercased, so it must be non-null.
         */
        public static DatosPersonales importarDatosPersonales(ItemTcoOperacionContinuada iTCO) {
            DatosPersonales resultado = new DatosPersonales();
            
            resultado.setPasaporte(iTCO.getNifNiePasaporte());
            resultado.setNombre(iTCO.getNombre().toUpperCase());            

            return resultado;
	}

        /**
         * Sigla, street, staircase, floor, door, locality and email are uppercased, so each must
         * be non-null. Number, country, province, municipality code, postal code and telephone are
         * copied as is.
         */
        public static Direccion importarDireccion(ItemTcoOperacionContinuada iTCO) {
            Direccion resultado = new Direccion();

            resultado.setCodSigla(iTCO.getSigla().toUpperCase());
            resultado.setNombreVia(iTCO.getNombreVia().toUpperCase());
            resultado.setNumero(iTCO.getNumero()); 
            resultado.setEscalera(iTCO.getEscalera().toUpperCase());
            resultado.setPiso(iTCO.getPiso().toUpperCase());
            resultado.setPuerta(iTCO.getPuerta().toUpperCase());
            resultado.setCodPais(iTCO.getPais());
            resultado.setCodProvincia(iTCO.getProvincia());
            resultado.setCodMunicipio(iTCO.getMunicipio());
            resultado.setDescMunicipio(iTCO.getLocalidad().toUpperCase());
            
            // For a country other than "ES", or a null country, the locality is kept in
            // municipioExtranjero as given, not uppercased, and descMunicipio is blanked.
            // obtenerMultipleTCO later writes it as LOC.
            if (!"ES".equals(resultado.getCodPais())) {
                resultado.setMunicipioExtranjero(iTCO.getLocalidad());
                resultado.setDescMunicipio("");
            }

            resultado.setCodPostal(iTCO.getCodigoPostal());
            resultado.setTelefono(iTCO.getTelefono());
            resultado.setEmail(iTCO.getEmail().toUpperCase());

            return resultado;
	}
         
}
