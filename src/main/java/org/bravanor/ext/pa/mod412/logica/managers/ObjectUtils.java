/*
 * Converts a model 412 tax return between its JAXB form (DEC) and the Declaracion DTO, in both
 * directions, and creates DTOs with default settings. crearDeclaracion reads a DEC section by
 * section, handing each section to a helper and copying the results into one Declaracion. crearDEC
 * walks the DTO the other way and adds a section only when the DTO reports data for it.
 * crearDECGuardarDeclaracion and crearDECPresTelematica adjust what crearDEC returns. Yes/no flags
 * map to SINOType.S when true and to null when false; in the other direction, anything other than
 * S reads as false.
 */
package org.bravanor.ext.pa.mod412.logica.managers;

import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod412.logica.Configuracion;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.dto.SupuestosIncumplimiento;
import org.bravanor.ext.pa.mod412.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod412.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.mod412.logica.xml.jaxb.THECHOIMPONIBLE;
import org.bravanor.ext.pa.mod412.logica.xml.jaxb.TSITUACIONTRIBUTARIA;
import org.bravanor.ext.pa.mod412.logica.xml.jaxb.TSUPUESTOSINCUMPLIMIENTO;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TLIQUIDACION;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Clase de utilidades que asiste en la obtención de objetos DTO rellenos
 * automaticamente con valores por defecto necesarios.
 */
public class ObjectUtils extends ObjectUtilsComun {

	/** Método que crea una declaración. */
	public static Declaracion nuevaDeclaracion() {
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		// Modelo, ejercicio and version come from Configuracion here, but crearDeclaracion
		// overwrites all three with the values read from the DEC.
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setVersion(Configuracion.VERSION);
		return declaracion;
	}

	/** Método que crea unos supuestos de incumplimiento.
	 */
	public static SupuestosIncumplimiento nuevoSupuestosIncumplimiento() {
		SupuestosIncumplimiento supuestosIncumplimiento = new SupuestosIncumplimiento();
		// obtenerSupuestosIncumplimiento builds its result through this factory, so any defaults
		// that inicializa sets apply there too.
		supuestosIncumplimiento.inicializa();
		return supuestosIncumplimiento;
	}

	/**
	 * Método de conversión de un DEC en Declaracion (meta-modelo).
	 * 
	 * @param dec
	 *            Declaracion jaxb.
	 * @return Declaracion
	 */
	public static Declaracion crearDeclaracion(DEC dec) {
		// A null DEC gives null, and no empty Declaracion is built.
		if (dec == null) {
			return null;
		}
		Declaracion declaracion = nuevaDeclaracion();
		// These three values replace the Configuracion defaults that nuevaDeclaracion set a few
		// lines earlier.
		declaracion.setVersion(dec.getVER());
		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setJustificante(dec.getNDE());
		declaracion.setPeriodo(dec.getPER());
		// Only the exact value "X" sets the complementary flag; null or any other value leaves the
		// flag as nuevaDeclaracion set it.
		if ("X".equals(dec.getCOM())) {
			declaracion.setComplementaria(Boolean.TRUE);
		}
		if (StringUtils.isNotEmpty(dec.getNJA())) {
			declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
		}
		if (StringUtils.isNotEmpty(dec.getFIM())) {
			try {
				// If FIM cannot be parsed, fechaImpresion stays unset and the exception is
				// swallowed, so the rest of the conversion still runs.
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			} catch (ParseException e) {
				// Nada que hacer en una recepción.
			}
		}
		// datos identificativos.
		if (dec.getOTP() != null && dec.getOTP().size() > 0) {
			// Only the first OTP entry is read, and any further entries are ignored; crearDEC
			// likewise writes exactly one entry.
			obtenerDatosIdentificativosDeclaracion(dec.getOTP().get(0), declaracion);
		}
		// situación tributaria
		if (dec.getSIT() != null) {
			obtenerSituacionTributaria(dec.getSIT(), declaracion);
		}
		// hecho imponible
		if (dec.getHIM() != null) {
			obtenerHechoImponible(dec.getHIM(), declaracion);
		}
		// IGIC DEVENGADO
		if (dec.getIGIDEV() != null) {
			declaracion.setIgicDevengado(obtenerIgicDevengado(dec.getIGIDEV()));
		}
		// IGIC DEDUCIBLE
		if (dec.getIGIDED() != null) {
			declaracion.setIgicDeducible(obtenerIgicDeducible(dec.getIGIDED()));
		}
		// supuestos incumplimiento
		if (dec.getSUI() != null) {
			declaracion.setSupuestosIncumplimiento(obtenerSupuestosIncumplimiento(dec.getSUI()));
		}
		// liquidacion
		if (dec.getLIQ() != null) {
			// Both LIQ amounts pass through the numeric converter on their own; one missing amount
			// does not stop the other from being copied.
			declaracion.setAdeducirAutoliquidacionComplementaria(ConversorNumerico.impA15TypeToNumber(dec.getLIQ().getDAC()));
			declaracion.setResultadoAutoliquidacion(ConversorNumerico.impA15TypeToNumber(dec.getLIQ().getRLI()));
		}
		// resultado liquidacion
		if (dec.getRES() != null) {
			// TIP and FPA are copied whatever their values; the amount and the account are read
			// only when TIP is "I" (payment) or "D" (refund).
			declaracion.setTipoResultado(dec.getRES().getTIP());
			declaracion.setFormaPago(dec.getRES().getFPA());
			if ("I".equals(dec.getRES().getTIP())) {
				// The amount is stored as its absolute value, so a sign in the text is dropped: an
				// IMP that converts to -150.00 becomes an importeIngreso of 150.00. An empty IMP
				// gives null.
				declaracion.setImporteIngreso(StringUtils.isEmpty(dec.getRES().getIMP()) ? null
								: ((BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getIMP())).abs());
				if (! StringUtils.isEmpty(dec.getRES().getIBAN())) {
					// The IBAN is padded with spaces up to the CODIGO_IBAN length before it is cut
					// into 4-character slices. If that length is 24, a 22-character code still
					// slices cleanly, and its sixth group is the last two characters. This padding
					// also writes back into the incoming DEC.
					dec.getRES().setIBAN(StringUtils.rightPad(dec.getRES().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
					// Each group is trimmed, so the padding spaces never reach the DTO.
					declaracion.getIbanIngreso().setCodigoIbanGrupo1(dec.getRES().getIBAN().substring(0, 4).trim());
					declaracion.getIbanIngreso().setCodigoIbanGrupo2(dec.getRES().getIBAN().substring(4, 8).trim());
					declaracion.getIbanIngreso().setCodigoIbanGrupo3(dec.getRES().getIBAN().substring(8, 12).trim());
					declaracion.getIbanIngreso().setCodigoIbanGrupo4(dec.getRES().getIBAN().substring(12, 16).trim());
					declaracion.getIbanIngreso().setCodigoIbanGrupo5(dec.getRES().getIBAN().substring(16, 20).trim());
					declaracion.getIbanIngreso().setCodigoIbanGrupo6(dec.getRES().getIBAN().substring(20, 24).trim());
				}
			} 
			else if ("D".equals(dec.getRES().getTIP())) {
				// The refund amount is normalised the same way as the payment amount, and stored
				// as an absolute value.
				declaracion.setImporteDevolucion(StringUtils.isEmpty(dec.getRES().getIMP()) ? null
								: ((BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getIMP())).abs());
				if (! StringUtils.isEmpty(dec.getRES().getIBAN())) {
					// The same padding and write-back into the DEC applies to the refund account.
					dec.getRES().setIBAN(StringUtils.rightPad(dec.getRES().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
					declaracion.getIbanDevolucion().setCodigoIbanGrupo1(dec.getRES().getIBAN().substring(0, 4).trim());
					declaracion.getIbanDevolucion().setCodigoIbanGrupo2(dec.getRES().getIBAN().substring(4, 8).trim());
					declaracion.getIbanDevolucion().setCodigoIbanGrupo3(dec.getRES().getIBAN().substring(8, 12).trim());
					declaracion.getIbanDevolucion().setCodigoIbanGrupo4(dec.getRES().getIBAN().substring(12, 16).trim());
					declaracion.getIbanDevolucion().setCodigoIbanGrupo5(dec.getRES().getIBAN().substring(16, 20).trim());
					declaracion.getIbanDevolucion().setCodigoIbanGrupo6(dec.getRES().getIBAN().substring(20, 24).trim());
				}
			}
			// fraccionamiento
			if (dec.getRES().getSAF() != null) {
				// The fractionation block is read whenever SAF is present, whatever the result
				// type.
				declaracion.setFraccionamiento(obtenerFraccionamiento(dec.getRES().getSAF()));
			}
		}
		return declaracion;
	}

	/** Método de conversión de Declaracion (meta-modelo) a DEC.
	 * @param declaracion Declaracion.
	 * @return DEC.
	 */
	public static DEC crearDEC(Declaracion declaracion) {
		if (declaracion == null) {
			return null;
		}
		DEC dec = new DEC();
		// VER is set from Configuracion here but is overwritten four lines below with the DTO's
		// own version, so the DTO's value is the one written.
		dec.setVER(Configuracion.VERSION);
		dec.setANY(declaracion.getEjercicio());
		dec.setNDE(declaracion.getJustificante());
		dec.setMOD(declaracion.getModelo());
		dec.setVER(declaracion.getVersion());
		dec.setPER(declaracion.getPeriodo());
		if (declaracion.getFechaImpresion() != null) {
			dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
		}
		// COM is written as "X" only when the flag is true, which mirrors the check in
		// crearDeclaracion.
		if (declaracion.getComplementaria()) {
			dec.setCOM("X");
		}
		if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva())) {
			dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		}
		// AUX
		ObjectFactory obj = new ObjectFactory();
		// The AUX block is built new on every call: SIS holds the numeric code from
		// PAUtils.getSistemaOperativo as text, and ORG holds the DTO's origin. crearDeclaracion
		// does not read AUX back.
		dec.setAUX(obj.createTAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(declaracion.getOrigen());
		// datos identificativos
		DATOSPERSONALES dp = obtenerDatosIdentificativosDEC(declaracion);
		// Exactly one identification entry is added, which matches crearDeclaracion reading only
		// the first one.
		dec.getOTP().add(dp);
		// situacion tributaria
		if (declaracion.existenDatosSituacionTributaria()) {
			// The situación tributaria, hecho imponible, IGIC and incumplimiento sections are
			// written only when the DTO reports data for them, so empty sections are left out.
			dec.setSIT(obtenerTSITUACIONTRIBUTARIA(declaracion));
		}
		// hecho imponible
		if (declaracion.existenDatosHechoImponible()) {
			dec.setHIM(obtenerTHECHOIMPONIBLE(declaracion));
		}
		// IGIC DEVENGADO
		if (declaracion.getIgicDevengado().existenDatosIgicDevengado()) {
			dec.setIGIDEV(obtenerTDEVENGADO(declaracion.getIgicDevengado()));
		}
		// IGIC DEDUCIBLE
		if (declaracion.getIgicDeducible().existenDatosIgicDeducible()) {
			dec.setIGIDED(obtenerTDEDUCIBLE(declaracion.getIgicDeducible()));
		}
		// supuestos incumplimiento
		if (declaracion.getSupuestosIncumplimiento().existenDatosSupuestoIncumplimiento()) {
			dec.setSUI(obtenerTSUPUESTOSINCUMPLIMIENTO(declaracion.getSupuestosIncumplimiento()));
		}
		// liquidacion
		if (declaracion.getAdeducirAutoliquidacionComplementaria() != null
						|| declaracion.getResultadoAutoliquidacion() != null) {
			// LIQ is created when either amount is present, and the missing amount stays null
			// inside it.
			dec.setLIQ(new TLIQUIDACION());
			dec.getLIQ().setDAC((declaracion.getAdeducirAutoliquidacionComplementaria() == null) ? null
							: ConversorNumerico.numberToImpA15Type(declaracion.getAdeducirAutoliquidacionComplementaria()));
			dec.getLIQ().setRLI((declaracion.getResultadoAutoliquidacion() == null) ? null
							: ConversorNumerico.numberToImpA15Type(declaracion.getResultadoAutoliquidacion()));
		}
		// resultado liquidacion
		dec.setRES(new RESULTADOLIQUIDACION());
		if (StringUtils.isNotEmpty(declaracion.getTipoResultado())) {
			dec.getRES().setTIP(declaracion.getTipoResultado());
		}
		// IMP comes from resultadoAutoliquidacion when that is set, and otherwise from
		// importeDevolucion; importeIngreso is not read. The value is written as an absolute
		// value, so a result of -80.00 is written as 80.00.
		if (declaracion.getResultadoAutoliquidacion() != null) {
			dec.getRES().setIMP(ConversorNumerico.numberToImpA15Type(((BigDecimal) declaracion.getResultadoAutoliquidacion()).abs()));
		} 
		else if (declaracion.getImporteDevolucion() != null) {
			dec.getRES().setIMP(ConversorNumerico.numberToImpA15Type(((BigDecimal) declaracion.getImporteDevolucion()).abs()));
		}
		// FPA is written only for a payment ("I"). For both "I" and "D", an empty IBAN is written
		// as null rather than as an empty string.
		if ("I".equals(declaracion.getTipoResultado())) {
			dec.getRES().setFPA(declaracion.getFormaPago());
			dec.getRES().setIBAN((StringUtils.isEmpty(declaracion.getIbanIngreso().getCodigoIban())) ? null : declaracion.getIbanIngreso().getCodigoIban());
		} 
		else if ("D".equals(declaracion.getTipoResultado())) {
			dec.getRES().setIBAN((StringUtils.isEmpty(declaracion.getIbanDevolucion().getCodigoIban())) ? null : declaracion.getIbanDevolucion().getCodigoIban());
		}
		// Forma de pago "3" is the only value that produces a fractionation block;
		// crearDECPresTelematica depends on this when it fills in SAF.
		if ("3".equals(declaracion.getFormaPago())) {
			dec.getRES().setSAF(obtenerFRACCIONAMIENTO(declaracion.getFraccionamiento()));
		}
		return dec;
	}

	/** Método de conversión de Declaracion (meta-modelo) a DEC para guardarla, sin número de justificante.
	 * @param declaracion Declaracion.
	 * @return DEC.
	 */
	public static Object crearDECGuardarDeclaracion(Declaracion declaracion) {
		// If the DTO has a justificante, the copy gets an empty NDE, while the DTO keeps its own
		// value. A null DTO gives null, because the dec check short-circuits first.
		DEC dec = crearDEC(declaracion);
		if (dec != null && StringUtils.isNotEmpty(declaracion.getJustificante())) {
			dec.setNDE("");
		}
		return dec;
	}

	/** Método de conversión de Declaracion (meta-modelo) a DEC para la presentación telemática.
	 * @param declaracion Declaracion.
	 * @return DEC.
	 */
	public static DEC crearDECPresTelematica(Declaracion declaracion) {
		DEC dec = crearDEC(declaracion);
		if (dec != null) {
			// For a payment with forma de pago "5", the FPA sent is "1", while the DTO keeps "5".
			if (declaracion.isIngreso() && "5".equals(declaracion.getFormaPago())) {
				dec.getRES().setFPA("1");
			}
			if ("3".equals(declaracion.getFormaPago())) {
				// SAF is known to exist here, because crearDEC builds it under the same forma de
				// pago "3" condition. It gets the return's justificante as JUS.
				dec.getRES().getSAF().setJUS(declaracion.getJustificante());
			}
		}
		return dec;
	}

	/** Método que permite obtener una TSITUACIONTRIBUTARIA a partir de unos valores de una Declaracion (meta-modelo).
	 * @param declaracion Declaracion.
	 * @return TSITUACIONTRIBUTARIA.
	 */
	public static TSITUACIONTRIBUTARIA obtenerTSITUACIONTRIBUTARIA(Declaracion declaracion) {
		if (declaracion == null) {
			return null;
		}
		TSITUACIONTRIBUTARIA sit = new TSITUACIONTRIBUTARIA();
		// Each boolean becomes SINOType.S when true and null when false, so only yes answers are
		// written; obtenerSituacionTributaria turns them back into booleans.
		sit.setREAG(declaracion.getSituacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca()? SINOType.S : null);
		sit.setEOE(declaracion.getSituacionTributariaOperacionesExentas()				? SINOType.S : null);
		sit.setENE(declaracion.getSituacionTributariaNoEstablecidosSinObligacionPeriodica() ? SINOType.S : null);
		sit.setICO(declaracion.getSituacionTributariaIncumplimientoArticulo25()		? SINOType.S : null);
		sit.setOST(declaracion.getSituacionTributariaOtras()							? SINOType.S : null);
		return sit;
	}

	/** Método que permite obtener unos THECHOIMPONIBLE a partir de unos valores de una Declaracion (meta-modelo).
	 * @param declaracion Declaracion (meta-modelo).
	 * @return THECHOIMPONIBLE.
	 */
	public static THECHOIMPONIBLE obtenerTHECHOIMPONIBLE(Declaracion declaracion) {
		if (declaracion == null) {
			return null;
		}
		THECHOIMPONIBLE hi = new THECHOIMPONIBLE();
		// The same S-or-null mapping applies to the hecho imponible flags, and
		// obtenerHechoImponible reverses it.
		hi.setTBI(declaracion.getHechoImponibleTransmisionBienesInmuebles()			? SINOType.S : null);
		hi.setTOB(declaracion.getHechoImponibleTransmisionOtrosBienes()				? SINOType.S : null);
		hi.setISP(declaracion.getHechoImponibleInversionSujetoPasivo()					? SINOType.S : null);
		hi.setEBS(declaracion.getHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos() ? SINOType.S : null);
		hi.setOHI(declaracion.getHechoImponibleOtros()									? SINOType.S : null);
		return hi;
	}

	/** Método que permite obtener unos TSUPUESTOSINCUMPLIMIENTO a partir de unos valores de unos SupuestosIncumplimiento (meta-modelo).
	 * @param supuestosIncumplimiento SupuestosIncumplimiento (meta-modelo).
	 * @return TSUPUESTOSINCUMPLIMIENTO.
	 */
	public static TSUPUESTOSINCUMPLIMIENTO obtenerTSUPUESTOSINCUMPLIMIENTO(SupuestosIncumplimiento supuestosIncumplimiento) {
		if (supuestosIncumplimiento == null) {
			return null;
		}
		TSUPUESTOSINCUMPLIMIENTO tSupuestosIncumplimiento = new TSUPUESTOSINCUMPLIMIENTO();
		// Each of the four base/rate/quota blocks is converted only when it holds data; the others
		// stay null in the JAXB object.
		if (supuestosIncumplimiento.getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota()) {
			tSupuestosIncumplimiento.setIRV(obtenerTBASECUOTA(supuestosIncumplimiento.getIncumplimientoAplicacionTipoReducidoVivienda()));
		}
		if (supuestosIncumplimiento.getIncumplimientoArticulo25().existeDatosBaseTipoCuota()) {
			tSupuestosIncumplimiento.setICA(obtenerTBASECUOTA(supuestosIncumplimiento.getIncumplimientoArticulo25()));
		}
		if (supuestosIncumplimiento.getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota()) {
			tSupuestosIncumplimiento.setITV(obtenerTBASECUOTA(supuestosIncumplimiento.getIncumplimientoTemporalVehiculos()));
		}
		if (supuestosIncumplimiento.getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()) {
			tSupuestosIncumplimiento.setIEC(obtenerTBASECUOTA(supuestosIncumplimiento.getIncumplimientoEquipamientoComunitario()));
		}
		// Interest dates are copied only when PAValidacionUtils.existeFecha accepts them, and
		// otherwise set to null. TID, on the next lines, is converted with no such check.
		tSupuestosIncumplimiento.setFDE(PAValidacionUtils.existeFecha(supuestosIncumplimiento.getFechaInteresesDemoraDesde()) ? supuestosIncumplimiento.getFechaInteresesDemoraDesde() : null);
		tSupuestosIncumplimiento.setFHA(PAValidacionUtils.existeFecha(supuestosIncumplimiento.getFechaInteresesDemoraHasta()) ? supuestosIncumplimiento.getFechaInteresesDemoraHasta() : null);
		tSupuestosIncumplimiento.setTID(ConversorNumerico.numberToImpA15Type(supuestosIncumplimiento.getTotalInteresesDemora()));
		return tSupuestosIncumplimiento;
	}



	/*
	 * Métodos que permiten transforman objetos JAXB a DTO (meta-modelo).
	 */
	/** Método que permite transformar unos datos de situación tributaria en formato jaxb a un DTO.
	 * @param tSituacionTributaria TSITUACIONTRIBUTARIA.
	 * @param declaracion Declaracion.
	 */
	public static void obtenerSituacionTributaria(TSITUACIONTRIBUTARIA tSituacionTributaria, Declaracion declaracion) {
		// If either argument is null, nothing changes. Otherwise all five flags are overwritten,
		// and an element missing from the source sets its flag to false.
		if (tSituacionTributaria != null && declaracion != null) {
			declaracion.setSituacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca(SINOType.S.equals(tSituacionTributaria.getREAG()) ? true : false);
			declaracion.setSituacionTributariaOperacionesExentas(SINOType.S.equals(tSituacionTributaria.getEOE()) ? true : false);
			declaracion.setSituacionTributariaNoEstablecidosSinObligacionPeriodica(SINOType.S.equals(tSituacionTributaria.getENE()) ? true : false);
			declaracion.setSituacionTributariaIncumplimientoArticulo25(SINOType.S.equals(tSituacionTributaria.getICO()) ? true : false);
			declaracion.setSituacionTributariaOtras(SINOType.S.equals(tSituacionTributaria.getOST()) ? true : false);
		}
	}

	/** Método que permite transformar unos datos del hecho impositivo en formato jaxb a un DTO.
	 * @param tHechoImponible THECHOIMPONIBLE.
	 * @param declaracion Declaracion.
	 */
	public static void obtenerHechoImponible(THECHOIMPONIBLE tHechoImponible, Declaracion declaracion) {
		if (tHechoImponible != null && declaracion != null) {
			// Only SINOType.S gives true; null or any other value gives false, which mirrors
			// obtenerTHECHOIMPONIBLE.
			declaracion.setHechoImponibleTransmisionBienesInmuebles(SINOType.S.equals(tHechoImponible.getTBI()) ? true : false);
			declaracion.setHechoImponibleTransmisionOtrosBienes(SINOType.S.equals(tHechoImponible.getTOB()) ? true : false);
			declaracion.setHechoImponibleInversionSujetoPasivo(SINOType.S.equals(tHechoImponible.getISP()) ? true : false);
			declaracion.setHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos(SINOType.S.equals(tHechoImponible.getEBS()) ? true : false);
			declaracion.setHechoImponibleOtros(SINOType.S.equals(tHechoImponible.getOHI()) ? true : false);
		}
	}

	/** Método que permite obtener unos SupuestosIncumplimiento a partir de unos valores de unos TSUPUESTOSINCUMPLIMIENTO.
	 * @param tSupIncumplimiento TSUPUESTOSINCUMPLIMIENTO.
	 * @return SupuestosIncumplimiento.
	 */
	public static SupuestosIncumplimiento obtenerSupuestosIncumplimiento(TSUPUESTOSINCUMPLIMIENTO tSupIncumplimiento) {
		if (tSupIncumplimiento == null) {
			return null;
		}
		SupuestosIncumplimiento supuestosIncumplimento = nuevoSupuestosIncumplimiento();
		// Each block is rebuilt with the box identifier for its kind of breach. This happens even
		// when the JAXB block is absent, and what that produces depends on
		// obtenerBaseCuotaConIndice.
		supuestosIncumplimento.setIncumplimientoAplicacionTipoReducidoVivienda(obtenerBaseCuotaConIndice(tSupIncumplimiento.getIRV(), SupuestosIncumplimiento.IDENTIFICADOR_CASILLA_INCUMP_TIPO_REDUCIDO_VIVIENDA));
		supuestosIncumplimento.setIncumplimientoArticulo25(obtenerBaseCuotaConIndice(tSupIncumplimiento.getICA(), SupuestosIncumplimiento.IDENTIFICADOR_CASILLA_INCUMP_ART25));
		supuestosIncumplimento.setIncumplimientoTemporalVehiculos(obtenerBaseCuotaConIndice(tSupIncumplimiento.getITV(), SupuestosIncumplimiento.IDENTIFICADOR_CASILLA_INCUMP_TEMP_VEHICULOS));
		supuestosIncumplimento.setIncumplimientoEquipamientoComunitario(obtenerBaseCuotaConIndice(tSupIncumplimiento.getIEC(), SupuestosIncumplimiento.IDENTIFICADOR_CASILLA_INCUMP_EQUIPAMIENTO_COMUNITARIO));
		// Dates are copied as they are, without the existeFecha check that the reverse conversion
		// applies.
		supuestosIncumplimento.setFechaInteresesDemoraDesde(tSupIncumplimiento.getFDE());
		supuestosIncumplimento.setFechaInteresesDemoraHasta(tSupIncumplimiento.getFHA());
		supuestosIncumplimento.setTotalInteresesDemora(ConversorNumerico.impA15TypeToNumber(tSupIncumplimiento.getTID()));
		return supuestosIncumplimento;
	}

}
