/*
 * Converts tax declarations in both directions between the JAXB tree rooted at DEC and the
 * Declaracion and Epigrafe DTOs. crearDeclaracion reads a DEC into a Declaracion built from
 * nuevaDeclaracion defaults. crearDEC and crearDECGuardarDeclaracion write a Declaracion back into
 * a new DEC. The saving variant also emits the quarterly amounts and the per-epígrafe detail
 * fields, and it leaves the justificante blank. crearDECPresTelematica runs crearDEC and then
 * adjusts the payment elements. Personal data and installment elements are delegated to helpers
 * inherited from ObjectUtilsComun, and dates go through the inherited sdf_fim formatter so that
 * reading and writing use the same pattern.
 */
package org.bravanor.ext.pa.mod421.logica.managers;

import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod421.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.mod421.logica.xml.jaxb.TAUTOLIQUIDACION;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Clase de utilidades destinada a crear objetos de información según solicitados según consultas.
 */
public class ObjectUtils extends ObjectUtilsComun {
	
	/** Separador para campo de epígrafe */
	private final static String INDICADOR_ORDEN_EPIGRAFE = ".";
	/** Orden por defecto para el epígrafe */
	private final static int ORDEN_POR_DEFECTO_EPIGRAFE = 1;
	/**
	 * Constructor de la clase
	 *
	 */
	public ObjectUtils() {
		super();
	}
	
	/**
	 * Obtiene un objeto Model con la inicialización de los datos que no depende de la consulta
	 * 
	 * @return Declaracion
	 */
	public static Declaracion nuevaDeclaracion() {
		// inicializa runs first so that the three Configuracion values set below replace whatever
		// it put in place. crearDeclaracion builds on this and then overwrites modelo, ejercicio
		// and version from the XML.
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		
		/* Inicialización de propiedades de la clase por defecto */
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setVersion(Configuracion.VERSION);
		
		return declaracion;
	}
	
	/**
	 * Obtiene un objeto epígrafe
	 * 
	 * @return Epigrafe
	 */
	public static Epigrafe nuevoEpigrafe() {
		// crearDeclaracion does not use this factory: it creates each Epigrafe with the plain
		// constructor and never calls inicializa on it.
		Epigrafe epigrafe = new Epigrafe();
		epigrafe.inicializa();
		
		return epigrafe;
	}
	
	/**
	 * Obtiene la conversión de DEC a objeto del modelo
	 * 
	 * @param dec Solicitud en XML convertida en objeto
	 * @return Objeto Modelo con los datos del XML DEC
	 */
	public static Declaracion crearDeclaracion(DEC dec) {
		// A null DEC yields a null Declaracion rather than an empty one, so callers must check the
		// result.
		if (dec == null) {
			return null;
		}
		
		// Starts from the configured defaults; every field set below then overrides them.
		Declaracion declaracion = nuevaDeclaracion();
		// Only the version falls back to the configured value when absent. MOD and ANY are copied
		// even when null, so a missing element replaces the default with null.
		declaracion.setVersion(dec.getVER() != null ? dec.getVER() : Configuracion.VERSION);
		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setCodAdministracion(dec.getADM());
		declaracion.setJustificante(dec.getNDE());
		declaracion.setPeriodo(dec.getPER());
		
		// If FIM cannot be parsed, the exception is swallowed and the print date keeps the value
		// left by nuevaDeclaracion; no error reaches the caller.
		if (StringUtils.isNotEmpty(dec.getFIM())) {
			try {
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			} catch (ParseException pe) {}
		}
		// Only the exact string "X" turns the flag on. Any other value, including null or
		// lowercase, leaves the default from inicializa.
		if("X".equals(dec.getCOM())) {
			declaracion.setComplementaria(true);
		}
		// The substitute-declaration justificante is copied only when non-empty, so an empty NJA
		// keeps the default.
		if (StringUtils.isNotEmpty(dec.getNJA())) declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
		if("X".equals(dec.getACR())) {
			declaracion.setAcreedores(true);
		}
		
		// Otros detalles
		if (dec.getOTP() != null && dec.getOTP().size() > 0) {
			obtenerDatosIdentificativosDeclaracion(dec.getOTP().get(0), declaracion);
		}
		
		// Datos de la liquidación
		declaracion.setCodigoReduccionLaPalma(StringUtils.isEmpty(dec.getAUT().getRED()) ? "" : ConversorNumerico.impA5TypeToString(dec.getAUT().getRED()));
    	// Each amount follows the same pattern: an empty or null field gives null, and anything
    	// else is converted and cast to BigDecimal. The converter must therefore return a
    	// BigDecimal, or the cast throws ClassCastException. Keeping null apart from zero lets the
    	// writers omit the element again.
    	declaracion.setCantidadACuentaDatosBaseProvisionales(StringUtils.isEmpty(dec.getAUT().getC06()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC06())));
    	declaracion.setCuotaAnualDevengadaOperacionesCorrientes(StringUtils.isEmpty(dec.getAUT().getC07()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC07())));
    	declaracion.setCuotasSoportadasOperacionesCorrientes(StringUtils.isEmpty(dec.getAUT().getC08()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC08())));
    	declaracion.setCuotaAnualDerivadaRegimenSimplificado(StringUtils.isEmpty(dec.getAUT().getC09()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC09())));
    	declaracion.setCantidadACuentaTrimestralesAnteriores(StringUtils.isEmpty(dec.getAUT().getC10()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC10())));
    	declaracion.setDiferencia(StringUtils.isEmpty(dec.getAUT().getC11()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC11())));
    	declaracion.setCuotasDevengadasEntregasActivosFijos(StringUtils.isEmpty(dec.getAUT().getC12()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC12())));
    	declaracion.setCuotasDevengadasArrendamientoBienesInmuebles(StringUtils.isEmpty(dec.getAUT().getC13()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC13())));
    	declaracion.setRectificacionCuotasImpositivasRepercutidas(StringUtils.isEmpty(dec.getAUT().getC14()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC14())));
    	declaracion.setCuotasDeduciblesAdquisicionesActivosFijos(StringUtils.isEmpty(dec.getAUT().getC15()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC15())));
    	declaracion.setCuotasDeduciblesArrendamientoBienesInmuebles(StringUtils.isEmpty(dec.getAUT().getC16()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC16())));
    	declaracion.setCuotasIgicACompensarPeriodosAnteriores(StringUtils.isEmpty(dec.getAUT().getC17()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC17())));
    	declaracion.setaDeducirComplementaria(StringUtils.isEmpty(dec.getAUT().getC18()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC18())));
    	declaracion.setResultadoAutoliquidacion(StringUtils.isEmpty(dec.getAUT().getC19()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC19())));
    	// TRIM1 to TRIM3 are read here, but only crearDECGuardarDeclaracion writes them back;
    	// crearDEC leaves them out.
    	declaracion.setCantidadACuentaTrimestre01(StringUtils.isEmpty(dec.getAUT().getTRIM1()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getTRIM1())));
    	declaracion.setCantidadACuentaTrimestre02(StringUtils.isEmpty(dec.getAUT().getTRIM2()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getTRIM2())));
    	declaracion.setCantidadACuentaTrimestre03(StringUtils.isEmpty(dec.getAUT().getTRIM3()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getTRIM3())));
    	
    	// Resultado de la liquidación
    	if (dec.getRESULTADOLIQUIDACION() != null) {
    		declaracion.setTipoResultado(dec.getRESULTADOLIQUIDACION().getTIP());
    		declaracion.setFormaPago(dec.getRESULTADOLIQUIDACION().getFPA());
    		
    		// This only ever clears the flag. For TIP "S" the value set by inicializa stands, and
    		// the flag is never set to true here.
    		if (!"S".equals(dec.getRESULTADOLIQUIDACION().getTIP())) {
    			declaracion.setSinActividad(false);
    		}
    		// The amount goes to a different field depending on TIP "I", "D" or "C", and any other
    		// TIP stores no amount. The stored value is the absolute value: a converted amount of
    		// -150.00 is kept as 150.00, so the direction is carried by TIP alone.
    		if ("I".equals(dec.getRESULTADOLIQUIDACION().getTIP())) {
    			declaracion.setImporteIngreso(StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIMP()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getRESULTADOLIQUIDACION().getIMP())).abs());
    			if (!StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIBAN())) {
    				// Padding to the IBAN field size lets the six fixed substrings below run
    				// without bounds errors, as long as that size is at least 24. The padded value
    				// is written back into the caller's DEC, so the input object is changed.
    				dec.getRESULTADOLIQUIDACION().setIBAN(StringUtils.rightPad(dec.getRESULTADOLIQUIDACION().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
    				// The IBAN is split into six four-character groups with trailing padding
    				// trimmed. For example, a 22-character code gives five full groups and a sixth
    				// group of 2 characters. Characters past position 24 are not copied.
    				declaracion.getIbanIngreso().setCodigoIbanGrupo1(dec.getRESULTADOLIQUIDACION().getIBAN().substring(0, 4).trim());
    				declaracion.getIbanIngreso().setCodigoIbanGrupo2(dec.getRESULTADOLIQUIDACION().getIBAN().substring(4, 8).trim());
    				declaracion.getIbanIngreso().setCodigoIbanGrupo3(dec.getRESULTADOLIQUIDACION().getIBAN().substring(8, 12).trim());
    				declaracion.getIbanIngreso().setCodigoIbanGrupo4(dec.getRESULTADOLIQUIDACION().getIBAN().substring(12, 16).trim());
    				declaracion.getIbanIngreso().setCodigoIbanGrupo5(dec.getRESULTADOLIQUIDACION().getIBAN().substring(16, 20).trim());
    				declaracion.getIbanIngreso().setCodigoIbanGrupo6(dec.getRESULTADOLIQUIDACION().getIBAN().substring(20, 24).trim());
    			}
    		} else if ("D".equals(dec.getRESULTADOLIQUIDACION().getTIP())) {
    			// Same handling as the ingreso branch, but the absolute amount and IBAN groups go
    			// to the devolución fields.
    			declaracion.setImporteDevolucion(StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIMP()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getRESULTADOLIQUIDACION().getIMP())).abs());
    			if (!StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIBAN())) {
    				dec.getRESULTADOLIQUIDACION().setIBAN(StringUtils.rightPad(dec.getRESULTADOLIQUIDACION().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
    				declaracion.getIbanDevolucion().setCodigoIbanGrupo1(dec.getRESULTADOLIQUIDACION().getIBAN().substring(0, 4).trim());
    				declaracion.getIbanDevolucion().setCodigoIbanGrupo2(dec.getRESULTADOLIQUIDACION().getIBAN().substring(4, 8).trim());
    				declaracion.getIbanDevolucion().setCodigoIbanGrupo3(dec.getRESULTADOLIQUIDACION().getIBAN().substring(8, 12).trim());
    				declaracion.getIbanDevolucion().setCodigoIbanGrupo4(dec.getRESULTADOLIQUIDACION().getIBAN().substring(12, 16).trim());
    				declaracion.getIbanDevolucion().setCodigoIbanGrupo5(dec.getRESULTADOLIQUIDACION().getIBAN().substring(16, 20).trim());
    				declaracion.getIbanDevolucion().setCodigoIbanGrupo6(dec.getRESULTADOLIQUIDACION().getIBAN().substring(20, 24).trim());
    			}
    		} else if ("C".equals(dec.getRESULTADOLIQUIDACION().getTIP())) {
    			// A compensation result stores only the absolute amount; no IBAN is read for TIP
    			// "C".
    			declaracion.setImporteCompensar(StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIMP()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getRESULTADOLIQUIDACION().getIMP())).abs());
    		}
    		
    		// Si se ha solicitado fraccionamiento
    		if (dec.getRESULTADOLIQUIDACION().getSAF() != null) {
    			declaracion.setFraccionamiento(obtenerFraccionamiento(dec.getRESULTADOLIQUIDACION().getSAF()));
    		}
    	}
    	
    	// Epígrafes
		if (dec.getAUT().getEPIGRAFES() != null && dec.getAUT().getEPIGRAFES().getEPIGRAFE() != null && dec.getAUT().getEPIGRAFES().getEPIGRAFE().size() > 0) {
			Epigrafe epigrafe = null;
			for (TAUTOLIQUIDACION.EPIGRAFES.EPIGRAFE epi : dec.getAUT().getEPIGRAFES().getEPIGRAFE()) {
				epigrafe = new Epigrafe();
				// The code is split at the first dot. "6591.2" gives code "6591" and orden 2,
				// while "6591" gives orden 1. A suffix that is not an integer, such as in "6591."
				// or "6591.a", throws NumberFormatException and aborts the whole conversion. A
				// null EPI throws NullPointerException.
				int pos = epi.getEPI().indexOf(INDICADOR_ORDEN_EPIGRAFE);
				if (pos > -1) {
					epigrafe.setCodigoEpigrafe(epi.getEPI().substring(0, pos));
					epigrafe.setOrden(Integer.parseInt(epi.getEPI().substring(pos + 1, epi.getEPI().length())));
				} else {
					epigrafe.setCodigoEpigrafe(epi.getEPI());
					epigrafe.setOrden(ORDEN_POR_DEFECTO_EPIGRAFE);
				}
				epigrafe.setSector(epi.getSEC());
				// The seven module values use the A8BS conversion, while the total and the cuotas
				// below use the A15 conversion. Both results are cast to BigDecimal.
				epigrafe.setModulo01(StringUtils.isEmpty(epi.getMOD1()) ? null : ((BigDecimal)ConversorNumerico.impA8BSTypeToNumber(epi.getMOD1())));
				epigrafe.setModulo02(StringUtils.isEmpty(epi.getMOD2()) ? null : ((BigDecimal)ConversorNumerico.impA8BSTypeToNumber(epi.getMOD2())));
				epigrafe.setModulo03(StringUtils.isEmpty(epi.getMOD3()) ? null : ((BigDecimal)ConversorNumerico.impA8BSTypeToNumber(epi.getMOD3())));
				epigrafe.setModulo04(StringUtils.isEmpty(epi.getMOD4()) ? null : ((BigDecimal)ConversorNumerico.impA8BSTypeToNumber(epi.getMOD4())));
				epigrafe.setModulo05(StringUtils.isEmpty(epi.getMOD5()) ? null : ((BigDecimal)ConversorNumerico.impA8BSTypeToNumber(epi.getMOD5())));
				epigrafe.setModulo06(StringUtils.isEmpty(epi.getMOD6()) ? null : ((BigDecimal)ConversorNumerico.impA8BSTypeToNumber(epi.getMOD6())));
				epigrafe.setModulo07(StringUtils.isEmpty(epi.getMOD7()) ? null : ((BigDecimal)ConversorNumerico.impA8BSTypeToNumber(epi.getMOD7())));
				epigrafe.setTotalModulos(StringUtils.isEmpty(epi.getTOT()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(epi.getTOT())));
				
				// The day counts and the corrector index are copied as they are, with no
				// empty-to-null conversion.
				epigrafe.setNumeroDiasEjercicioAnterior(epi.getDIASEJEANT());
				epigrafe.setNumeroDiasTrimestreEnCurso(epi.getDIASTRICUR());
				epigrafe.setIndiceCorrector(epi.getINDCOR());
				epigrafe.setCuotaResultanteTrimestre(StringUtils.isEmpty(epi.getCUORESTRIM()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(epi.getCUORESTRIM())));
				epigrafe.setCuotaSoportadaUltimoTrimestre(StringUtils.isEmpty(epi.getCUOSOP()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(epi.getCUOSOP())));
				epigrafe.setNumeroDiasEjercicioEnCurso(epi.getDIASEJECUR());
				epigrafe.setCuotaResultanteUltimoTrimestre(StringUtils.isEmpty(epi.getCUORESULTTRIM()) ? null : ((BigDecimal)ConversorNumerico.impA15TypeToNumber(epi.getCUORESULTTRIM())));
				
				// As with the declaration-level code, an empty RED becomes an empty string rather
				// than null.
				epigrafe.setPorcentajeReduccionLaPalma(StringUtils.isEmpty(epi.getRED()) ? "" : ConversorNumerico.impA5TypeToString(epi.getRED()));
				
				// Epígrafes are added in XML order, which the writers later reproduce by index.
				declaracion.addEpigrafe(epigrafe);
			}
    	}
		
		return declaracion;
	}
	
	/**
	 * Obtiene la conversión de un objeto del modelo a XML DEC
	 * 
	 * @param declaracion Declaración que se convierte a XML
	 * @return XML DEC que contiene los datos de la declaración
	 */
	public static DEC crearDEC(Declaracion declaracion) {
		// A null declaration yields a null DEC; crearDECPresTelematica relies on this to skip its
		// adjustments.
		if (declaracion == null) return null;
		
		DEC dec = new DEC();
		dec.setADM(declaracion.getCodAdministracion());
		dec.setANY(declaracion.getEjercicio());
		dec.setNDE(declaracion.getJustificante());
		dec.setMOD(declaracion.getModelo());
		// The version always comes from Configuracion, not from declaracion.getVersion(), unlike
		// crearDECGuardarDeclaracion.
		dec.setVER(Configuracion.VERSION);
		dec.setPER(declaracion.getPeriodo());
		
		// Fecha de generación del documento
		if (declaracion.getFechaImpresion() != null) dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
		
		// Información de complementaria y acreedores
		if (declaracion.getComplementaria()) dec.setCOM("X");
		// The flags are written as "X" only when true, matching the exact "X" test used when
		// reading.
		if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva())) dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		if (declaracion.getAcreedores()) dec.setACR("X");
		
		// Se crea el elemento auxiliar y el origen de la presentación
		ObjectFactory obj = new ObjectFactory();
		// AUX is always created; SIS holds the integer from PAUtils.getSistemaOperativo as a
		// decimal string.
		dec.setAUX(obj.createTAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(declaracion.getOrigen());
		
		// Se crea el elemento de los datos personales de la declaración
		DATOSPERSONALES dp = obtenerDatosIdentificativosDEC(declaracion);
		// Exactly one personal-data entry is added, which is the entry crearDeclaracion reads back
		// from index 0.
		dec.getOTP().add(dp);
		
		// Datos de la liquidación
		dec.setAUT(obj.createTAUTOLIQUIDACION());
		// A comma decimal separator is accepted: "12,5" becomes 12.5 before conversion. A value
		// that is not numeric throws NumberFormatException, and an empty value leaves RED null.
		dec.getAUT().setRED(StringUtils.isEmpty(declaracion.getCodigoReduccionLaPalma()) ? null :
    									ConversorNumerico.numberToImpA5Type(Double.valueOf(declaracion.getCodigoReduccionLaPalma().replace(",", "."))));
    	// C06 to C11 and C19 are set explicitly to null when the DTO value is null, so they carry
    	// no value in the output.
    	dec.getAUT().setC06(declaracion.getCantidadACuentaDatosBaseProvisionales() == null ? null :
    									ConversorNumerico.numberToImpA15Type(declaracion.getCantidadACuentaDatosBaseProvisionales()));
    	dec.getAUT().setC07(declaracion.getCuotaAnualDevengadaOperacionesCorrientes() == null ? null :
    									ConversorNumerico.numberToImpA15Type(declaracion.getCuotaAnualDevengadaOperacionesCorrientes()));
    	dec.getAUT().setC08(declaracion.getCuotasSoportadasOperacionesCorrientes() == null ? null :
    									ConversorNumerico.numberToImpA15Type(declaracion.getCuotasSoportadasOperacionesCorrientes()));
    	dec.getAUT().setC09(declaracion.getCuotaAnualDerivadaRegimenSimplificado() == null ? null :
    									ConversorNumerico.numberToImpA15Type(declaracion.getCuotaAnualDerivadaRegimenSimplificado()));
    	dec.getAUT().setC10(declaracion.getCantidadACuentaTrimestralesAnteriores() == null ? null :
    									ConversorNumerico.numberToImpA15Type(declaracion.getCantidadACuentaTrimestralesAnteriores()));
    	dec.getAUT().setC11(declaracion.getDiferencia() == null ? null :
    									ConversorNumerico.numberToImpA15Type(declaracion.getDiferencia()));
    	
    	// C12 to C18 are set only when the DTO value is present.
    	if (declaracion.getCuotasDevengadasEntregasActivosFijos() != null) dec.getAUT().setC12(ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDevengadasEntregasActivosFijos()));
    	if (declaracion.getCuotasDevengadasArrendamientoBienesInmuebles() != null) dec.getAUT().setC13(ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDevengadasArrendamientoBienesInmuebles()));
    	if (declaracion.getRectificacionCuotasImpositivasRepercutidas() != null) dec.getAUT().setC14(ConversorNumerico.numberToImpA15Type(declaracion.getRectificacionCuotasImpositivasRepercutidas()));
    	if (declaracion.getCuotasDeduciblesAdquisicionesActivosFijos() != null) dec.getAUT().setC15(ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDeduciblesAdquisicionesActivosFijos()));
    	if (declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles() != null) dec.getAUT().setC16(ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles()));
    	if (declaracion.getCuotasIgicACompensarPeriodosAnteriores() != null) dec.getAUT().setC17(ConversorNumerico.numberToImpA15Type(declaracion.getCuotasIgicACompensarPeriodosAnteriores()));
    	if (declaracion.getaDeducirComplementaria() != null) dec.getAUT().setC18(ConversorNumerico.numberToImpA15Type(declaracion.getaDeducirComplementaria()));
    	
    	dec.getAUT().setC19(declaracion.getResultadoAutoliquidacion() == null ? null :
								ConversorNumerico.numberToImpA15Type(declaracion.getResultadoAutoliquidacion()));
    	
    	// Resultado liquidación
    	dec.setRESULTADOLIQUIDACION(obj.createRESULTADOLIQUIDACION());
    	// RESULTADOLIQUIDACION is always created and TIP is always copied, even when the tipo is
    	// null.
    	dec.getRESULTADOLIQUIDACION().setTIP(declaracion.getTipoResultado());
    	// IMP is the absolute value of the result, so -150.00 is written as 150.00 and TIP carries
    	// the sign. The cast requires getResultadoAutoliquidacion to hold a BigDecimal.
    	if (declaracion.getResultadoAutoliquidacion() != null) {
    		dec.getRESULTADOLIQUIDACION().setIMP(ConversorNumerico.numberToImpA15Type(((BigDecimal)declaracion.getResultadoAutoliquidacion()).abs()));
    	}
    	
    	// Información específica según tipo
    	if ("I".equals(declaracion.getTipoResultado())) {
    		// Forma de pago
    		dec.getRESULTADOLIQUIDACION().setFPA(declaracion.getFormaPago());
    		// IBAN
    		if (StringUtils.isNotEmpty(declaracion.getIbanIngreso().getCodigoIban())) dec.getRESULTADOLIQUIDACION().setIBAN(declaracion.getIbanIngreso().getCodigoIban());
    	} else if ("D".equals(declaracion.getTipoResultado())) {
    		// IBAN
    		if (StringUtils.isNotEmpty(declaracion.getIbanDevolucion().getCodigoIban())) dec.getRESULTADOLIQUIDACION().setIBAN(declaracion.getIbanDevolucion().getCodigoIban());
    	}
    	
    	// Epígrafes
    	if (declaracion.getEpigrafes() != null && declaracion.getEpigrafes().size() > 0) {
    		// EPIGRAFES is created only for a non-empty list; the loop then iterates up to
    		// getNumeroEpigrafes and reads each entry by index.
    		dec.getAUT().setEPIGRAFES(obj.createTAUTOLIQUIDACIONEPIGRAFES());
			for (int i = 0; i < declaracion.getNumeroEpigrafes(); i++) {
				TAUTOLIQUIDACION.EPIGRAFES.EPIGRAFE epigrafe = new TAUTOLIQUIDACION.EPIGRAFES.EPIGRAFE();
				// Only an orden greater than 1 is appended after the dot, as in code "6591" with
				// orden 2 giving "6591.2". An orden of 1 or null writes the bare code, so "6591.1"
				// read in comes back out as "6591". A null code throws NullPointerException at
				// trim.
				if (declaracion.getEpigrafe(i).getOrden() != null && declaracion.getEpigrafe(i).getOrden().intValue() > ORDEN_POR_DEFECTO_EPIGRAFE) {
					epigrafe.setEPI(new StringBuilder(declaracion.getEpigrafe(i).getCodigoEpigrafe().trim()).append(INDICADOR_ORDEN_EPIGRAFE)
							.append(Integer.toString(declaracion.getEpigrafe(i).getOrden())).toString());
				} else {
					epigrafe.setEPI(declaracion.getEpigrafe(i).getCodigoEpigrafe().trim());
				}
				// This writer emits only the modules, the total and RED for each epígrafe. Sector,
				// day counts, index and cuotas are written only by crearDECGuardarDeclaracion.
				if (declaracion.getEpigrafe(i).getModulo01() != null) epigrafe.setMOD1(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo01()));
				if (declaracion.getEpigrafe(i).getModulo02() != null) epigrafe.setMOD2(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo02()));
				if (declaracion.getEpigrafe(i).getModulo03() != null) epigrafe.setMOD3(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo03()));
				if (declaracion.getEpigrafe(i).getModulo04() != null) epigrafe.setMOD4(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo04()));
				if (declaracion.getEpigrafe(i).getModulo05() != null) epigrafe.setMOD5(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo05()));
				if (declaracion.getEpigrafe(i).getModulo06() != null) epigrafe.setMOD6(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo06()));
				if (declaracion.getEpigrafe(i).getModulo07() != null) epigrafe.setMOD7(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo07()));
				epigrafe.setTOT(declaracion.getEpigrafe(i).getTotalModulos() == null ? null :
										ConversorNumerico.numberToImpA15Type(declaracion.getEpigrafe(i).getTotalModulos()));			
				// Same comma-to-dot conversion as the declaration-level RED. An empty percentage
				// leaves the element null.
				epigrafe.setRED(StringUtils.isEmpty(declaracion.getEpigrafe(i).getPorcentajeReduccionLaPalma()) ? null :
										ConversorNumerico.numberToImpA5Type(Double.valueOf(declaracion.getEpigrafe(i).getPorcentajeReduccionLaPalma().replace(",", "."))));
				// Entries are appended in index order, preserving the order they had when read.
				dec.getAUT().getEPIGRAFES().getEPIGRAFE().add(epigrafe);
			}
		}
    	
    	// Fraccionamiento
    	if ("3".equals(declaracion.getFormaPago())) {
    		// SAF is built only for forma de pago "3"; crearDECPresTelematica depends on this when
    		// it fills the justificante.
    		dec.getRESULTADOLIQUIDACION().setSAF(obtenerFRACCIONAMIENTO(declaracion.getFraccionamiento()));
    	}
		
		return dec;
	}
	
	/**
	 * Obtiene la conversión de un objeto del modelo a XML DEC para el caso en que se vaya a generar en el fichero del usuario
	 * 
	 * @param declaracion Declaración que se convierte a XML
	 * 
	 * @return XML DEC con la composición de la declaración
	 */
	public static DEC crearDECGuardarDeclaracion(Declaracion declaracion) {
		// A null declaration yields a null DEC.
		if (declaracion == null) return null;
		
		DEC dec = new DEC();
		dec.setADM(declaracion.getCodAdministracion());
		dec.setANY(declaracion.getEjercicio());
		// En cualquier caso el justificante es el blanco
		dec.setNDE("");
		dec.setMOD(declaracion.getModelo());
		// Unlike crearDEC, the version comes from the declaration itself, so a saved file keeps
		// the version that was loaded.
		dec.setVER(declaracion.getVersion());
		dec.setPER(declaracion.getPeriodo());
		
		// Fecha de generación del documento
		if (declaracion.getFechaImpresion() != null) dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
		
		// Información de complementaria y acreedores
		if (declaracion.getComplementaria()) dec.setCOM("X");
		if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva())) dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		if (declaracion.getAcreedores()) dec.setACR("X");
		
		// Se crea el elemento auxiliar y el origen de la presentación
		ObjectFactory obj = new ObjectFactory();
		// The AUX, personal-data and amount sections below follow crearDEC step by step. A field
		// added to one writer has to be added to the other.
		dec.setAUX(obj.createTAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(declaracion.getOrigen());
		
		// Se crea el elemento de los datos personales de la declaración
		DATOSPERSONALES dp = obtenerDatosIdentificativosDEC(declaracion);
		dec.getOTP().add(dp);
		
		// Datos de la liquidación
		dec.setAUT(obj.createTAUTOLIQUIDACION());
		// Same RED conversion as crearDEC: comma decimals are accepted and text that is not
		// numeric throws NumberFormatException.
		dec.getAUT().setRED(StringUtils.isEmpty(declaracion.getCodigoReduccionLaPalma()) ? null :
    									ConversorNumerico.numberToImpA5Type(Double.valueOf(declaracion.getCodigoReduccionLaPalma().replace(",", "."))));
    	dec.getAUT().setC06(declaracion.getCantidadACuentaDatosBaseProvisionales() == null ? null :
    									ConversorNumerico.numberToImpA15Type(declaracion.getCantidadACuentaDatosBaseProvisionales()));
    	dec.getAUT().setC07(declaracion.getCuotaAnualDevengadaOperacionesCorrientes() == null ? null :
    									ConversorNumerico.numberToImpA15Type(declaracion.getCuotaAnualDevengadaOperacionesCorrientes()));
    	dec.getAUT().setC08(declaracion.getCuotasSoportadasOperacionesCorrientes() == null ? null :
    									ConversorNumerico.numberToImpA15Type(declaracion.getCuotasSoportadasOperacionesCorrientes()));
    	dec.getAUT().setC09(declaracion.getCuotaAnualDerivadaRegimenSimplificado() == null ? null :
    									ConversorNumerico.numberToImpA15Type(declaracion.getCuotaAnualDerivadaRegimenSimplificado()));
    	dec.getAUT().setC10(declaracion.getCantidadACuentaTrimestralesAnteriores() == null ? null :
    									ConversorNumerico.numberToImpA15Type(declaracion.getCantidadACuentaTrimestralesAnteriores()));
    	dec.getAUT().setC11(declaracion.getDiferencia() == null ? null :
										ConversorNumerico.numberToImpA15Type(declaracion.getDiferencia()));

    	if (declaracion.getCuotasDevengadasEntregasActivosFijos() != null) dec.getAUT().setC12(ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDevengadasEntregasActivosFijos()));
    	if (declaracion.getCuotasDevengadasArrendamientoBienesInmuebles() != null) dec.getAUT().setC13(ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDevengadasArrendamientoBienesInmuebles()));
    	if (declaracion.getRectificacionCuotasImpositivasRepercutidas() != null) dec.getAUT().setC14(ConversorNumerico.numberToImpA15Type(declaracion.getRectificacionCuotasImpositivasRepercutidas()));
    	if (declaracion.getCuotasDeduciblesAdquisicionesActivosFijos() != null) dec.getAUT().setC15(ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDeduciblesAdquisicionesActivosFijos()));
    	if (declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles() != null) dec.getAUT().setC16(ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles()));
    	if (declaracion.getCuotasIgicACompensarPeriodosAnteriores() != null) dec.getAUT().setC17(ConversorNumerico.numberToImpA15Type(declaracion.getCuotasIgicACompensarPeriodosAnteriores()));
    	if (declaracion.getaDeducirComplementaria() != null) dec.getAUT().setC18(ConversorNumerico.numberToImpA15Type(declaracion.getaDeducirComplementaria()));
    	
    	dec.getAUT().setC19(declaracion.getResultadoAutoliquidacion() == null ? null :
								ConversorNumerico.numberToImpA15Type(declaracion.getResultadoAutoliquidacion()));
    	
    	// Cantidades a cuenta de anteriores trimestres
    	if (declaracion.getCantidadACuentaTrimestre01() != null) dec.getAUT().setTRIM1(ConversorNumerico.numberToImpA15Type(declaracion.getCantidadACuentaTrimestre01()));
    	// The quarterly amounts are written only by this method, each one only when present.
    	if (declaracion.getCantidadACuentaTrimestre02() != null) dec.getAUT().setTRIM2(ConversorNumerico.numberToImpA15Type(declaracion.getCantidadACuentaTrimestre02()));
    	if (declaracion.getCantidadACuentaTrimestre03() != null) dec.getAUT().setTRIM3(ConversorNumerico.numberToImpA15Type(declaracion.getCantidadACuentaTrimestre03()));
    	
    	// Resultado liquidación
    	dec.setRESULTADOLIQUIDACION(obj.createRESULTADOLIQUIDACION());
    	// The result section, its absolute IMP and the IBAN choice by TIP behave as in crearDEC.
    	dec.getRESULTADOLIQUIDACION().setTIP(declaracion.getTipoResultado());
    	if (declaracion.getResultadoAutoliquidacion() != null) {
    		dec.getRESULTADOLIQUIDACION().setIMP(ConversorNumerico.numberToImpA15Type(((BigDecimal)declaracion.getResultadoAutoliquidacion()).abs()));
    	}
    	
    	// Información específica según tipo
    	if ("I".equals(declaracion.getTipoResultado())) {
    		// Forma de pago
    		dec.getRESULTADOLIQUIDACION().setFPA(declaracion.getFormaPago());
    		// IBAN
    		if (StringUtils.isNotEmpty(declaracion.getIbanIngreso().getCodigoIban())) dec.getRESULTADOLIQUIDACION().setIBAN(declaracion.getIbanIngreso().getCodigoIban());
    	} else if ("D".equals(declaracion.getTipoResultado())) {
    		// IBAN
    		if (StringUtils.isNotEmpty(declaracion.getIbanDevolucion().getCodigoIban())) dec.getRESULTADOLIQUIDACION().setIBAN(declaracion.getIbanDevolucion().getCodigoIban());
    	}
    	
    	// Unlike crearDEC, each epígrafe here also carries its sector, day counts, corrector index
    	// and cuotas, so a saved file holds everything crearDeclaracion reads.
    	if (declaracion.getEpigrafes() != null && declaracion.getEpigrafes().size() > 0) {
    		dec.getAUT().setEPIGRAFES(obj.createTAUTOLIQUIDACIONEPIGRAFES());
			for (int i = 0; i < declaracion.getNumeroEpigrafes(); i++) {
				TAUTOLIQUIDACION.EPIGRAFES.EPIGRAFE epigrafe = new TAUTOLIQUIDACION.EPIGRAFES.EPIGRAFE();
				// Same orden rule as crearDEC: a suffix is added only above orden 1.
				if (declaracion.getEpigrafe(i).getOrden() != null && declaracion.getEpigrafe(i).getOrden().intValue() > ORDEN_POR_DEFECTO_EPIGRAFE) {
					epigrafe.setEPI(new StringBuilder(declaracion.getEpigrafe(i).getCodigoEpigrafe().trim()).append(INDICADOR_ORDEN_EPIGRAFE)
							.append(Integer.toString(declaracion.getEpigrafe(i).getOrden())).toString());
				} else {
					epigrafe.setEPI(declaracion.getEpigrafe(i).getCodigoEpigrafe().trim());
				}
				// The sector is copied as it is, null included.
				epigrafe.setSEC(declaracion.getEpigrafe(i).getSector());
				if (declaracion.getEpigrafe(i).getModulo01() != null) epigrafe.setMOD1(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo01()));
				if (declaracion.getEpigrafe(i).getModulo02() != null) epigrafe.setMOD2(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo02()));
				if (declaracion.getEpigrafe(i).getModulo03() != null) epigrafe.setMOD3(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo03()));
				if (declaracion.getEpigrafe(i).getModulo04() != null) epigrafe.setMOD4(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo04()));
				if (declaracion.getEpigrafe(i).getModulo05() != null) epigrafe.setMOD5(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo05()));
				if (declaracion.getEpigrafe(i).getModulo06() != null) epigrafe.setMOD6(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo06()));
				if (declaracion.getEpigrafe(i).getModulo07() != null) epigrafe.setMOD7(ConversorNumerico.numberToImpA8BSType(declaracion.getEpigrafe(i).getModulo07()));
				epigrafe.setTOT(declaracion.getEpigrafe(i).getTotalModulos() == null ? null :
    									ConversorNumerico.numberToImpA15Type(declaracion.getEpigrafe(i).getTotalModulos()));
				// The day counts and the index are written only when non-null. DIASEJECUR is
				// written through toString(), while the other two day counts and the index are
				// passed on directly.
				if (declaracion.getEpigrafe(i).getNumeroDiasEjercicioAnterior() != null) epigrafe.setDIASEJEANT(declaracion.getEpigrafe(i).getNumeroDiasEjercicioAnterior());
				if (declaracion.getEpigrafe(i).getNumeroDiasTrimestreEnCurso() != null) epigrafe.setDIASTRICUR(declaracion.getEpigrafe(i).getNumeroDiasTrimestreEnCurso());
				if (declaracion.getEpigrafe(i).getIndiceCorrector() != null) epigrafe.setINDCOR(declaracion.getEpigrafe(i).getIndiceCorrector());
				if (declaracion.getEpigrafe(i).getCuotaResultanteTrimestre() != null) epigrafe.setCUORESTRIM(ConversorNumerico.numberToImpA15Type(declaracion.getEpigrafe(i).getCuotaResultanteTrimestre()));
				if (declaracion.getEpigrafe(i).getCuotaSoportadaUltimoTrimestre() != null) epigrafe.setCUOSOP(ConversorNumerico.numberToImpA15Type(declaracion.getEpigrafe(i).getCuotaSoportadaUltimoTrimestre()));
				if (declaracion.getEpigrafe(i).getNumeroDiasEjercicioEnCurso() != null) epigrafe.setDIASEJECUR(declaracion.getEpigrafe(i).getNumeroDiasEjercicioEnCurso().toString());
				if (declaracion.getEpigrafe(i).getCuotaResultanteUltimoTrimestre() != null) epigrafe.setCUORESULTTRIM(ConversorNumerico.numberToImpA15Type(declaracion.getEpigrafe(i).getCuotaResultanteUltimoTrimestre()));
				epigrafe.setRED(StringUtils.isEmpty(declaracion.getEpigrafe(i).getPorcentajeReduccionLaPalma()) ? null :
										ConversorNumerico.numberToImpA5Type(Double.valueOf(declaracion.getEpigrafe(i).getPorcentajeReduccionLaPalma().replace(",", "."))));
				dec.getAUT().getEPIGRAFES().getEPIGRAFE().add(epigrafe);
			}
		}
    	
    	// Fraccionamiento
    	if ("3".equals(declaracion.getFormaPago())) {
    		// As in crearDEC, SAF is produced only for forma de pago "3".
    		dec.getRESULTADOLIQUIDACION().setSAF(obtenerFRACCIONAMIENTO(declaracion.getFraccionamiento()));
    	}
		
		return dec;
	}
	
	/**
	 * Obtiene la conversión de un objeto del modelo a XML DEC para la presentación de telemática de la declaración
	 * 
	 * @param declaracion Declaración que se convierte a XML
	 * 
	 * @return XML DEC con la composición de la declaración
	 */
	public static DEC crearDECPresTelematica(Declaracion declaracion) {
		// Builds the DEC with crearDEC, so its null handling and its field selection apply here
		// too.
		DEC dec = crearDEC(declaracion);
		
		// Ajustes para presentación telemática
		if (dec != null) {
			// For an ingreso with forma de pago "5", the emitted FPA becomes "1". Only the DEC is
			// changed; the declaration keeps "5".
			if (declaracion.isIngreso() && "5".equals(declaracion.getFormaPago())) dec.getRESULTADOLIQUIDACION().setFPA("1");
			// SAF is present here because crearDEC creates it under the same "3" check. The SAF
			// gets the declaration's justificante.
			if ("3".equals(declaracion.getFormaPago())) dec.getRESULTADOLIQUIDACION().getSAF().setJUS(declaracion.getJustificante());
		}
		
		// Returns null when the declaration was null, because crearDEC does and the adjustments
		// above are skipped.
		return dec;
	}
}
