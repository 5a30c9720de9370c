package org.bravanor.ext.pa.mod420.logica.managers;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod420.logica.Configuracion;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod420.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod420.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

/**
 * Métodos útiles para la conversión entre objetos poco habituales.
 * 
 * 
 */
public class ObjectUtils extends ObjectUtilsComun {

	/**
	 * Shared by all calls; created on first use by getObjectFactory.
	 */
	private static ObjectFactory objectFactory=null;

	/**
	 * Crear el XML para impresión.
	 * @param declaracion
	 * @return
	 */
	public static DEC crearDEC(Declaracion declaracion) {
		
		// A null declaration gives a null DEC.
		if (declaracion==null) return null;
		
		DEC dec = getObjectFactory().createDEC();

		// VER is always the current application version, never the version stored in the
		// declaration.
		dec.setVER(Configuracion.VERSION);

		dec.setNDE(declaracion.getJustificante());
		dec.setMOD(declaracion.getModelo());
		dec.setANY(declaracion.getEjercicio());
		dec.setPER(declaracion.getPeriodo());

		// Aunque sea complementaria hay que poner "X" si el campo está marcado a "true".
		if (declaracion.getComplementaria())	{
			// COM is left unset when not complementaria. On reading, anything other than "X",
			// absence included, means not complementaria.
			dec.setCOM("X");
		}
		
		// Justificante complementaria.
		if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva())) {
			dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		}

		// Fecha
		if (declaracion.getFechaImpresion()!=null) 
			dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));

		// Datos auxiliares
		dec.setAUX(getObjectFactory().createTAUXILIAR());
		dec.getAUX().setORG(declaracion.getOrigen());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));

		// IDENTIFICADOR DECLARACION (ZRG_IDE)
		dec.setIDE(obtenerDATOSIDENTIFICATIVOSIGIC(declaracion, declaracion.getOpcionesTributarias()));

		// IGIC DEVENGADO (IGIDEV)
		if (declaracion.getIgicDevengado().existenDatosIgicDevengado()) {
			// Sections without data are left out of the XML rather than written empty. IDE and RES
			// are always written.
			dec.setIGIDEV(obtenerTDEVENGADO(declaracion.getIgicDevengado()));
		}
		
		// IGIC DEDUCIBLE (IGIDED)
		if (declaracion.getIgicDeducible().existenDatosIgicDeducible()) {
			dec.setIGIDED(obtenerTDEDUCIBLE(declaracion.getIgicDeducible()));
		}
		
		// LIQUIDACION (ZRG_LIQ)
		if (declaracion.getLiquidacion().existenDatosLiquidacion()) {
			// The result is written only inside LIQ. When the liquidation has no data, LIQ is
			// omitted and crearDeclaracion cannot take the result back from RLI.
			dec.setLIQ(obtenerLIQUIDACION(declaracion.getLiquidacion(), declaracion.getResultadoAutoliquidacion()));
		}
		
		// RESULTADO DE LA LIQUIDACION (ZRG_RES)
		dec.setRES(obtenerRESULTADOLIQUIDACION(declaracion));
		
		// DATOS ADICIONALES
		if (declaracion.getInformacionAdicional().existenDatosInformacionAdicional()) {
			dec.setADI(obtenerINFORMACIONADICIONAL(declaracion.getInformacionAdicional()));
		}
		
		// RECARGO EQUIVALENCIA Y REGIMEN ESPECIAL DE LA AGRICULTURA, GANADERIA Y PESCA
		if (declaracion.getOperacionesRECC().existenDatosExclusivamenteRECC()) {
			dec.setRCC(obtenerOPERACIONESRECC(declaracion.getOperacionesRECC()));
		}
		
		return dec;
	}


	/**
	 * Crear un nuevo objeto Declaración a partir del XML equivalente.
	 * @param dec
	 * @return
	 */
	public static Declaracion crearDeclaracion(DEC dec) {
		
		if (dec == null) return null;

		// Starting from a new declaration, any part missing from the XML keeps its initialised
		// value. Modelo, ejercicio and periodo are then replaced by the XML values, even when
		// these are null. Version is replaced only if VER is present.
		Declaracion declaracion = nuevaDeclaracion();

		// Versión.
		if (null != dec.getVER()) {
			declaracion.setVersion(dec.getVER());
		}

		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setPeriodo(dec.getPER());

		// Fecha de impresión.
		if (StringUtils.isNotEmpty(dec.getFIM())) {
			try {
				// An unparsable date is dropped silently and the print date stays unset.
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			} catch (ParseException e) {}
		}

		// Complementaria.
		declaracion.setComplementaria("X".equals(dec.getCOM()));
		
		// Justificante complementaria:
		if (StringUtils.isNotEmpty(dec.getNJA())) {
			declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
		}		
		
		// IDENTIFICADOR DECLARACION (ZRG_IDE)
		if (dec.getIDE() != null) {
			// The identifying data comes from OTP; the tax options are read from the whole IDE.
			obtenerDatosIdentificativosDeclaracion(dec.getIDE().getOTP(), declaracion);
			declaracion.setOpcionesTributarias(obtenerOpcionesTributarias(dec.getIDE()));
		}
		
		// IGIC DEVENGADO (IGIDEV)
		if (dec.getIGIDEV() !=null) {
			declaracion.setIgicDevengado(obtenerIgicDevengado(dec.getIGIDEV()));
		}
		
		// IGIC DEDUCIBLE (IGIDED)
		if (dec.getIGIDED() != null) {
			declaracion.setIgicDeducible(obtenerIgicDeducible(dec.getIGIDED()));
		}
		
		// LIQUIDACION (ZRG_LIQ)
		if (dec.getLIQ() != null) {
			declaracion.setLiquidacion(obtenerLiquidacion(dec.getLIQ()));
			// El resultado está en la liquidación.
			declaracion.setResultadoAutoliquidacion(ConversorNumerico.impA15TypeToNumber(dec.getLIQ().getRLI()));
		}
		
		// DATOS ADICIONALES (ZRG_ADI)
		if (dec.getADI() != null) {
			declaracion.setInformacionAdicional(obtenerInformacionAdicional(dec.getADI()));
		}
		
		// OPERACIONES SUJETAS AL RECARGO DE EQUIVALENCIA Y RÉGIMEN ESPECIAL DE LA AGRICULTURA, GANADERÍA Y PESCA (ZRG_RCC)
		if (dec.getRCC() != null) {
			declaracion.setOperacionesRECC(obtenerOperacionesRECC(dec.getRCC()));
		}
		
		// RESULTADO (ZRG_RES)
		if (dec.getRES() != null) {
			// Obtener los datos de resultado liquidación
			obtenerResultadoLiquidacion(dec.getRES(), declaracion);
		}
		
		return declaracion;
	}

	/**
	 * Crear el XML para guardar la declaración.
	 * @param declaracion
	 * @return
	 */
	public static Object crearDECGuardarDeclaracion(Declaracion declaracion) {
		DEC dec = crearDEC(declaracion);

		// Eliminar número de justificante cuando sea una declaración guardada para continuar. 
		if (dec!=null && StringUtils.isNotEmpty(declaracion.getJustificante())) {
			// Only the XML copy loses the justificante; the declaration keeps it.
			dec.setNDE("");
		}

		return dec;
	}

	/**
	 * Crear el XML para presentación telemática.
	 * @param declaracion
	 * @return
	 */
	public static DEC crearDECPresTelematica(Declaracion declaracion) {
		
		DEC dec = crearDEC(declaracion);

		if (dec==null) return null;

		// Para ingresos manifiestos, se envía una forma de pago telemática.
		if (declaracion.isIngreso() 
				&& PAModuloUtils.FORMA_PAGO_PRES_TELEMATICA.equals(declaracion.getFormaPago())) {
			
			// Only the XML sent is changed; the declaration keeps forma de pago "5".
			dec.getRES().setFPA("1");
		}

		// Solo relleno el número de justificante SAF 
		// cuando la forma de pago es "3".
		if (PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())) {
			// For any other forma de pago, JUS keeps whatever crearDEC produced.
			dec.getRES().getSAF().setJUS(declaracion.getJustificante());
		}

		return dec;
	}

	/**
	 * Crear una nueva declaración generada desde ceros.
	 * 
	 * @return
	 */
	public static Declaracion nuevaDeclaracion() {
		
		// Identification is set after inicializa, so these values remain whatever inicializa
		// resets.
		Declaracion declaracion = new Declaracion();

		// Inicialización de datos
		declaracion.inicializa();

		// Identificacion
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setVersion(Configuracion.VERSION);

		return declaracion;
	}


	private static ObjectFactory getObjectFactory() {
		if (objectFactory==null) {
			objectFactory = new ObjectFactory();			
		}
		return objectFactory;
	}
	
}
