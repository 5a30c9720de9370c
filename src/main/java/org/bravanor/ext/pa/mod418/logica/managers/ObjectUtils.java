/*
 * Converts a model 418 Declaracion into the JAXB DEC tree and back, using the shared conversion
 * helpers and the sdf_fim date format from ObjectUtilsComun. crearDEC always writes the header,
 * AUX, IDE and RES parts, and adds each other section only when that section's existenDatos check
 * is true. crearDeclaracion starts from the defaults of nuevaDeclaracion and overwrites only the
 * sections present in the DEC. Prorrata activities store their CNAE code in EPI when written and
 * get it back from EPI when read.
 */
package org.bravanor.ext.pa.mod418.logica.managers;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod418.logica.Configuracion;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod417.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.OPERACIONDATOSESTADISTICOS;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEDUCIBLE;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TIDENTIGIC;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class ObjectUtils extends ObjectUtilsComun {
	
	/**
	 * Shared by all calls; getObjectFactory creates it on first use and reuses it afterwards.
	 */
	private static ObjectFactory	objectFactory = null;

	/**
	 * Returns null for a null declaration; otherwise each DEC element is built in one pass over
	 * the DTO.
	 */
	public static DEC crearDEC(Declaracion declaracion) {
		if (declaracion == null) return null;
		DEC dec = getObjectFactory().createDEC();
		dec.setVER(Configuracion.VERSION);
		dec.setNDE(declaracion.getJustificante());
		dec.setMOD(declaracion.getModelo());
		dec.setANY(declaracion.getEjercicio());
		dec.setPER(declaracion.getPeriodo());
		// A complementary return is marked with "X" and a normal one leaves COM unset;
		// crearDeclaracion reads only "X" back as true.
		if (declaracion.getComplementaria()) {
			dec.setCOM("X");
		}
		if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva())) {
			dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		}
		if (declaracion.getFechaImpresion() != null) {
			// The same sdf_fim format parses this value back in crearDeclaracion, so the two
			// directions match.
			dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
		}
		dec.setAUX(getObjectFactory().createTAUXILIAR());
		dec.getAUX().setORG(declaracion.getOrigen());
		// The operating system code from PAUtils is stored as a decimal string.
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		
		dec.setIDE(obtenerDATOSIDENTIFICATIVOSIGIC418(declaracion, declaracion.getOpcionesTributarias()));
		if (declaracion.getIgicDevengado().existenDatosIgicDevengado()) {
			dec.setIGIDEV(obtenerTDEVENGADO(declaracion.getIgicDevengado()));
		}
		if (declaracion.getIgicDeducible().existenDatosIgicDeducible()) {
			dec.setIGIDED(obtenerTDEDUCIBLE(declaracion.getIgicDeducible()));
		}
		if (declaracion.getLiquidacion().existenDatosLiquidacion()) {
			dec.setLIQ(obtenerLIQUIDACION(declaracion.getLiquidacion(), declaracion.getLiquidacion().getResultadoLiquidacion()));
		}
		dec.setRES(obtenerRESULTADOLIQUIDACION(declaracion));
		if (declaracion.getInformacionAdicional().existenDatosInformacionAdicional()) {
			dec.setADI(obtenerINFORMACIONADICIONAL(declaracion.getInformacionAdicional()));
		}
		if (declaracion.getOperacionesRECC().existenDatosExclusivamenteRECC()) {
			dec.setRCC(obtenerOPERACIONESRECC(declaracion.getOperacionesRECC()));
		}
		// Each statistical activity becomes one ACTEST entry in list order; an empty list adds
		// none.
		for (DatosEstadisticosActividad dea : declaracion.getActividadesEstadisticas()) {
			dec.getACTEST().add(obtenerOPERACIONDATOSESTADISTICOS(dea));
		}
		if (declaracion.getOperacionesEjercicio().existenDatosOperacionesEspecificas()) {
			dec.setOPE(obtenerOPERACIONES(declaracion.getOperacionesEjercicio()));
		}
		OPERACIONDATOSESTADISTICOS ode = null;
		for (DatosEstadisticosActividad deap : declaracion.getActividadesProrrata()) {
			ode = obtenerOPERACIONDATOSESTADISTICOS(deap);
			// EPI is overwritten with the CNAE code, which crearDeclaracion reads back from EPI.
			ode.setEPI(deap.getCodigoCNAE());
			dec.getACTPRO().add(ode);
		}
		for (IgicDeducible id : declaracion.getActividadesDeduccion()) {
			dec.getACTDED().add(obtenerTDEDUCIBLE(id));
		}		
		return dec;
	}

	/**
	 * Returns null for a null DEC; any section missing from the DEC keeps the value set by
	 * nuevaDeclaracion.
	 */
	public static Declaracion crearDeclaracion(DEC dec) {
		if (dec == null) return null;
		Declaracion declaracion = nuevaDeclaracion();
		declaracion.setVersion(dec.getVER());
		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setPeriodo(dec.getPER());
		if (StringUtils.isNotEmpty(dec.getFIM())) {
			try {
				// If parsing fails, the exception is swallowed and this step sets no print date.
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			} catch (ParseException pe) {
				// no se pudo parsear la fecha de impresión
			}
		}
		// Any COM value other than "X", including null, gives a non-complementary declaration.
		declaracion.setComplementaria(("X".equals(dec.getCOM())));
		if (StringUtils.isNotEmpty(dec.getNJA())) {
			declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
		}
		// Identification data, entity and tax options are read only when IDE is present.
		if (dec.getIDE() != null) {
			obtenerDatosIdentificativosDeclaracion(dec.getIDE().getOTP(), declaracion);
			declaracion.setEntidad(obtenerEntidadIGIC(dec.getIDE().getENT()));
			declaracion.setOpcionesTributarias(obtenerOpcionesTributarias(dec.getIDE()));
		}
		if (dec.getIGIDEV() != null) {
			declaracion.setIgicDevengado(obtenerIgicDevengado(dec.getIGIDEV()));
		}
		if (dec.getIGIDED() != null) {
			declaracion.setIgicDeducible(obtenerIgicDeducible(dec.getIGIDED()));
		}
		if (dec.getLIQ() != null) {
			declaracion.setLiquidacion(obtenerLiquidacion(dec.getLIQ()));
		}
		if (dec.getADI() != null) {
			declaracion.setInformacionAdicional(obtenerInformacionAdicional(dec.getADI()));
		}
		if (dec.getRCC() != null) {
			declaracion.setOperacionesRECC(obtenerOperacionesRECC(dec.getRCC()));
		}
		if (dec.getRES() != null) {
			// This helper writes the result fields into the declaration itself instead of
			// returning a value.
			obtenerResultadoLiquidacion(dec.getRES(), declaracion);
		}
		for (OPERACIONDATOSESTADISTICOS ae : dec.getACTEST()) {
			declaracion.addActividadEstadistica(obtenerDatosEstadisticosActividad(ae));
		}
		if (dec.getOPE() != null) {
			declaracion.setOperacionesEjercicio(obtenerOperacionesEjercicio(dec.getOPE()));
		}
		DatosEstadisticosActividad prorrata = null;
		for (OPERACIONDATOSESTADISTICOS ap : dec.getACTPRO()) {
			prorrata = obtenerDatosEstadisticosActividad(ap);
			// Prorrata entries carry an empty activity code, because they are identified by the
			// CNAE code taken from EPI.
			prorrata.setCodigoActividad("");
			prorrata.setCodigoCNAE(ap.getEPI());
			declaracion.addActividadProrrata(prorrata);
		}
		for (TDEDUCIBLE id : dec.getACTDED()) {
			declaracion.addActividadDeduccion(obtenerIgicDeducible(id));
		}
		return declaracion;
	}
	
	public static DEC crearDECPresTelematica(Declaracion declaracion) {
		// Telematic submission uses exactly the same DEC as crearDEC builds.
		return crearDEC(declaracion);
	}
	
	/**
	 * Builds the common IGIC identification block, then sets ENT from the declaration's entity and
	 * clears VAO; a null block is returned unchanged.
	 */
	private static TIDENTIGIC obtenerDATOSIDENTIFICATIVOSIGIC418(Declaracion declaracion, OpcionesTributarias opcionesTributarias) {
		TIDENTIGIC tIdentIGIC = obtenerDATOSIDENTIFICATIVOSIGIC(declaracion, opcionesTributarias);
		if (tIdentIGIC != null) {
			tIdentIGIC.setENT(obtenerTENTIDADIGIC(declaracion.getEntidad()));
			tIdentIGIC.setVAO(null);
		}
		return tIdentIGIC;
	}

	/**
	 * inicializa runs first, and then model, year and version are taken from Configuracion.
	 */
	public static Declaracion nuevaDeclaracion() {
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setVersion(Configuracion.VERSION);		
		return declaracion;
	}

	private static ObjectFactory getObjectFactory() {
		if (objectFactory == null) {
			objectFactory = new ObjectFactory();
		}
		return objectFactory;
	}
	
}
