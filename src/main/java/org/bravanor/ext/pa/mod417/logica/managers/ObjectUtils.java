/*
 * Converts between the Declaracion model and the JAXB DEC element of the model 417 XML, and builds
 * the collective COLDEC wrapper. crearDEC walks each section of a declaration and writes most
 * optional sections only when that section's existenDatos check passes. crearDeclaracion reads a
 * DEC back, skipping absent elements, and starts from the defaults of nuevaDeclaracion.
 * crearDECPresTelematica runs crearDEC and then adjusts the result section according to the
 * payment form. Two object factories are created on first use and kept in static fields shared by
 * every caller.
 */
package org.bravanor.ext.pa.mod417.logica.managers;

import java.text.ParseException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod417.logica.Configuracion;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod417.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.COLDEC;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.OPERACIONDATOSESTADISTICOS;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEDUCIBLE;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class ObjectUtils extends ObjectUtilsComun {

	/**
	 * Factory for the model 417 JAXB types; created by the first call to getObjectFactory and
	 * reused afterwards.
	 */
	private static ObjectFactory objectFactory = null;
	/**
	 * Factory for the shared tributos JAXB types such as COLDEC; created by the first call to
	 * getObjectFactory_COL.
	 */
	private static org.bravanor.ext.pa.tributos.logica.xml.jaxb.ObjectFactory objectFactory_COL = null;

	/**
	 * Wraps already built declaration texts in one COLDEC. Exercise, model and version come from
	 * Configuracion, and NUM is the list size as text. Each entry contributes only its characters
	 * from index 60 onward, so three entries give NUM "3" and three PRE items. Every string must
	 * be at least 60 characters long or substring throws, and an empty list gives NUM "0" with no
	 * PRE items.
	 */
	public static COLDEC crearDECColectiva(List<String> listaDeclaraciones) {
		
		COLDEC decColectiva = getObjectFactory_COL().createCOLDEC();

		decColectiva.setANY(Configuracion.EJERCICIO);
		decColectiva.setMOD(Configuracion.MODELO);
		decColectiva.setVER(Configuracion.VERSION);
		decColectiva.setNUM(listaDeclaraciones.size() + "");

		for (String declaracionNorm : listaDeclaraciones) {
			decColectiva.getPRE().add(declaracionNorm.substring(60));
		}

		return decColectiva;
	}

	/**
	 * Returns null for a null declaration. COM gets "X" only for complementary declarations, and
	 * NJA is set only when the substitute justificante is non-empty; otherwise both elements stay
	 * unset.
	 */
	public static DEC crearDEC (Declaracion declaracion) {

		if (declaracion == null) return null;

		DEC dec = getObjectFactory().createDEC();

		dec.setVER(Configuracion.VERSION);

		dec.setNDE(declaracion.getJustificante());
		dec.setMOD(declaracion.getModelo());
		dec.setANY(declaracion.getEjercicio());
		dec.setPER(declaracion.getPeriodo());

		if (declaracion.getComplementaria()) dec.setCOM("X");

		if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva())) {
			dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		}

		// sdf_fim comes from the parent class; with no print date FIM is left unset.
		if (declaracion.getFechaImpresion() != null)
			dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
		
		/** Auxiliares técnicos */

		dec.setAUX(getObjectFactory().createTAUXILIAR());

		// AUX is always created just above, so its COL flag, origin and operating system code can
		// be set directly; SIS holds the operating system code as decimal text.
		if (declaracion.isColectiva()) dec.getAUX().setCOL("X");
		dec.getAUX().setORG(declaracion.getOrigen());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));


		/** Identificación */

		dec.setIDE(obtenerDATOSIDENTIFICATIVOSIGIC(declaracion, declaracion.getOpcionesTributarias()));

		/** Datos devengados */

		if (declaracion.getIgicDevengado().existenDatosIgicDevengado()) {
			dec.setIGIDEV(obtenerTDEVENGADO(declaracion.getIgicDevengado()));
		}

		/** Cuota deducible */
		
		if (declaracion.getIgicDeducible().existenDatosIgicDeducible()) {
			dec.setIGIDED(obtenerTDEDUCIBLE(declaracion.getIgicDeducible()));
		}
		
		/** Liquidación */
		
		if (declaracion.getLiquidacion().existenDatosLiquidacion()) {
			// The liquidation element also receives the declaration's autoliquidation result, and
			// RES below is written without any existence check.
			dec.setLIQ(
				obtenerLIQUIDACION(declaracion.getLiquidacion(), declaracion.getResultadoAutoliquidacion())
			);
		}
		
		/** Resultado liquidación */

		dec.setRES(obtenerRESULTADOLIQUIDACION(declaracion));
		
		/** Información adicional */ 

		if (declaracion.getInformacionAdicional().existenDatosInformacionAdicional()) {
			dec.setADI(obtenerINFORMACIONADICIONAL(declaracion.getInformacionAdicional()));
		}

		/** Información adicional RECC */
		
		if (declaracion.getOperacionesRECC().existenDatosExclusivamenteRECC()) {
			dec.setRCC(obtenerOPERACIONESRECC(declaracion.getOperacionesRECC()));
		}
		
		/** Datos estadísticos por actividad */
		
		for (DatosEstadisticosActividad dea : declaracion.getActividadesEstadisticas()) {
			// Every statistical activity is appended in list order, with no existence check.
			dec.getACTEST().add(obtenerOPERACIONDATOSESTADISTICOS(dea));
		}
		
		/** Información opcional para el cálculo de la prorrata */
		
		if (declaracion.getOperacionesEjercicio().existenDatosOperacionesEspecificas()) {
			dec.setOPE(obtenerOPERACIONES(declaracion.getOperacionesEjercicio()));
		}
		
		/** Datos específicos opcionales de actividades de la prorrata */
		
		OPERACIONDATOSESTADISTICOS ode = null;
		// Prorrata activities reuse the statistical conversion and then add the CNAE code as EPI;
		// crearDeclaracion reads EPI back into the CNAE code.
		for (DatosEstadisticosActividad deap : declaracion.getActividadesProrrata()) {
			ode = obtenerOPERACIONDATOSESTADISTICOS(deap);
			ode.setEPI(deap.getCodigoCNAE());
			dec.getACTPRO().add(ode);
		}
		
		/** Datos específicos opcionales de actividades con régimen deducibles */
		
		for (IgicDeducible id : declaracion.getActividadesDeduccion()) {
			// Deduction activities use the same TDEDUCIBLE conversion as the main deductible
			// section.
			dec.getACTDED().add(obtenerTDEDUCIBLE(id));
		}
		
		return dec;
	}

	/**
	 * Inverse of crearDEC, returning null for a null DEC. Model, exercise and period overwrite the
	 * nuevaDeclaracion defaults even when null, while the version is replaced only when VER is
	 * present.
	 */
	public static Declaracion crearDeclaracion(DEC dec) {

		if (dec == null) return null;

		Declaracion declaracion = nuevaDeclaracion();

		if (dec.getVER() != null) declaracion.setVersion(dec.getVER());
		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setPeriodo(dec.getPER());

		if (StringUtils.isNotEmpty(dec.getFIM()))
			try {
				// An unparsable FIM is ignored and the print date keeps its previous value.
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			} catch (ParseException e) {}

		// Any COM value other than "X", null included, marks the declaration as not complementary.
		declaracion.setComplementaria("X".equals(dec.getCOM()));
		
		if (StringUtils.isNotEmpty(dec.getNJA())) {
			declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
		}

		/** Información identificativa */

		if (dec.getIDE() != null) {
			// Identification data is read from the OTP child of IDE, while the tax options are
			// built from IDE as a whole.
			obtenerDatosIdentificativosDeclaracion(dec.getIDE().getOTP(), declaracion);
			declaracion.setOpcionesTributarias(obtenerOpcionesTributarias(dec.getIDE()));
		}

		/** IGICDEV */

		if (dec.getIGIDEV() != null)
			declaracion.setIgicDevengado(obtenerIgicDevengado(dec.getIGIDEV()));


		/** IGICDED */

		if (dec.getIGIDED() != null)
			declaracion.setIgicDeducible(obtenerIgicDeducible(dec.getIGIDED()));

		
		/** Liquidación */

		if (dec.getLIQ() != null) {
			declaracion.setLiquidacion(obtenerLiquidacion(dec.getLIQ()));
			// The autoliquidation result is taken from RLI inside LIQ, matching crearDEC, which
			// passes that result into obtenerLIQUIDACION.
			declaracion.setResultadoAutoliquidacion(ConversorNumerico.impA15TypeToNumber(dec.getLIQ().getRLI()));
		}

		/** Información adicional */

		if (dec.getADI() != null)
			declaracion.setInformacionAdicional(obtenerInformacionAdicional(dec.getADI()));

		/** Información adicional RECC */

		if (dec.getRCC() != null)
			declaracion.setOperacionesRECC(obtenerOperacionesRECC(dec.getRCC()));


		/** RES */

		if (dec.getRES() != null)
			obtenerResultadoLiquidacion(dec.getRES(), declaracion);


		/** ACTEST */

		for (OPERACIONDATOSESTADISTICOS ae : dec.getACTEST()) {
			declaracion.addActividadEstadistica(obtenerDatosEstadisticosActividad(ae));
		}

		/** OPE */

		if (dec.getOPE() != null) 
			declaracion.setOperacionesEjercicio(obtenerOperacionesEjercicio(dec.getOPE()));


		/** ACTPRO */
		
		DatosEstadisticosActividad prorrata = null;
		for (OPERACIONDATOSESTADISTICOS ap : dec.getACTPRO()) {
			prorrata = obtenerDatosEstadisticosActividad(ap);
			// Prorrata entries get an empty activity code and keep only the CNAE code read from
			// EPI.
			prorrata.setCodigoActividad("");
			prorrata.setCodigoCNAE(ap.getEPI());
			declaracion.addActividadProrrata(prorrata);
		}

		/** ACTDED */

		for (TDEDUCIBLE id : dec.getACTDED()) {
			declaracion.addActividadDeduccion(obtenerIgicDeducible(id));
		}

		return declaracion;
	}

	/**
	 * Adds telematic payment details on top of crearDEC and returns null when crearDEC does. It
	 * relies on crearDEC always setting RES, and the payment form "3" branch also expects RES to
	 * already hold a SAF element.
	 */
	public static DEC crearDECPresTelematica(Declaracion declaracion) {
		
		DEC dec = crearDEC(declaracion);
		
		if (dec == null) return null;

		/*
		 * Informar las forma de pago 5-Como ingreso parcial o total de deudas tributarias
		 * el campo FPA <TD_FPA> de la casilla 608 <RES>. 
		 */
		if (declaracion.isIngreso() && "5".equals(declaracion.getFormaPago())) {
	        // An ingreso paid with form "5" is written to FPA as "1"; in every other case FPA
	        // keeps the value produced when RES was built.
	        dec.getRES().setFPA("1");
		}
		
		/*
		 * Cumplimentar el Nº de Justificante,(Campo JUS <TD_LJUSTIF>)
		 * Cuando la cuota de liquidación viene precedida por un ingreso en el momento de
		 * devengo del Impuesto no procesado por las Entidades colaboradoras,en caso de
		 * recibirlo.(casilla 608)
		 */
		if ("3".equals(declaracion.getFormaPago())) {
	        // With payment form "3", the declaration's own justificante is copied into the JUS
	        // field of SAF, whether or not the result is an ingreso.
	        dec.getRES().getSAF().setJUS(declaracion.getJustificante());
		}
        
        return dec;
	}
	
	/**
	 * Builds an initialized declaration stamped with the configured model, exercise and version;
	 * crearDeclaracion uses it as its starting point.
	 */
	public static Declaracion nuevaDeclaracion() {
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setVersion(Configuracion.VERSION);
		
		return declaracion;
	}

	/** Métodos de apoyo */
	
	private static ObjectFactory getObjectFactory() {
		// The first call builds the factory and later calls return the same instance.
		if (objectFactory == null) objectFactory = new ObjectFactory();
		
		return objectFactory;
	}

	private static org.bravanor.ext.pa.tributos.logica.xml.jaxb.ObjectFactory getObjectFactory_COL() {
		if (objectFactory_COL == null) objectFactory_COL = new org.bravanor.ext.pa.tributos.logica.xml.jaxb.ObjectFactory();
		
		return objectFactory_COL;
	}

	
}
