/*
 * Converts tax model 425 declarations in both directions between the JAXB element tree rooted at
 * DEC and the Declaracion DTO, and wraps several already serialised declarations into a collective
 * COLDEC. crearDeclaracion walks each optional DEC block and copies it into a Declaracion.
 * crearDEC walks the DTO the other way and emits a block only when the DTO's existenDatos… checks
 * report data. Most amounts pass through ConversorNumerico, and base/rate/quota triples use
 * TBASECUOTA on both sides. The only shared state is two JAXB factories and a logger, each created
 * lazily on first use and then reused.
 */
package org.bravanor.ext.pa.mod425.logica.managers;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.mod425.logica.dto.DatosEstadisticos425;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.TAUTOLIQUIDACION425;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.TDATOSESTADISTICOS425;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.TDEVENGADO425;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.TMODULO;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.TREGIMENGENERAL425;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.COLDEC;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.OPERACIONDATOSESTADISTICOS;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TBASECUOTA;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEDUCIBLE;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TREPRESENTANTE;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Stateless static helpers; the unqualified calls such as sdf_fim, obtenerSiNo,
 * obtenerPersonaCombinada, obtenerLiquidacion and their reverse counterparts are inherited from
 * ObjectUtilsComun.
 */
public class ObjectUtils extends ObjectUtilsComun {

	/**
	 * Created on the first getLog call rather than at class load.
	 */
	private static Logger log = null;

	/**
	 * Separates the epigraph code from its order number inside the EPI text, e.g. "114.2" is code
	 * "114" with order 2.
	 */
	private static final String INDICADOR_ORDEN_EPIGRAFE = ".";
	// valor del orden por defecto para los epígrafes sin orden
	private static final int ORDEN_POR_DEFECTO_EPIGRAFE = 1;

	/**
	 * Factory for the model 425 JAXB types (auxiliary data, identification, simplified regime,
	 * modules), built on first use by getObjectFactory.
	 */
	private static ObjectFactory objectFactory = null;
	/**
	 * Factory from the shared tributos package, used here only to build the collective COLDEC.
	 */
	private static org.bravanor.ext.pa.tributos.logica.xml.jaxb.ObjectFactory objectFactory_COL = null;

	/**
	 * Builds one collective document from declarations already serialised as strings, stamping
	 * year, model and version from Configuracion rather than from the declarations themselves.
	 */
	public static COLDEC crearDECColectiva(List<String> declaraciones) {

		COLDEC decColectiva = getObjectFactory_COL().createCOLDEC();
		decColectiva.setANY(Configuracion.EJERCICIO);
		decColectiva.setMOD(Configuracion.MODELO);
		decColectiva.setVER(Configuracion.VERSION);
		// The count is written as text, so a list of three declarations gives NUM "3"; an empty
		// list gives "0" and no PRE entries.
		decColectiva.setNUM(declaraciones.size() + "");

		// Each string must have at least 60 characters, otherwise substring throws
		// StringIndexOutOfBoundsException and no COLDEC is returned; exactly 60 characters yields
		// an empty PRE entry.
		for (String declaracion : declaraciones) {
			// se descarta la cabecera de 60 caracteres de cada declaración
			decColectiva.getPRE().add(declaracion.substring(60));
		}
		
        return decColectiva;

	}

	/**
	 * inicializa runs first, so the model, version, year and period from Configuracion set
	 * afterwards are the values the new declaration keeps.
	 */
	public static Declaracion nuevaDeclaracion() {
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setVersion(Configuracion.VERSION);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setPeriodo(Configuracion.PERIODO);
		return declaracion;
	}

	/**
	 * Returns an initialised statistical activity record ready to be filled.
	 */
	public static DatosEstadisticosActividad nuevaOperacionDatosEstadisticos() {
		DatosEstadisticosActividad operacionDatosEstadisticos = new DatosEstadisticosActividad();
		operacionDatosEstadisticos.inicializa();
		return operacionDatosEstadisticos;
	}

	/**
	 * Returns an initialised self-assessment DTO; obtenerAutoliquidacion425 fills it from XML.
	 */
	public static Autoliquidacion nuevaAutoliquidacion() {
		Autoliquidacion autoliquidacion = new Autoliquidacion();
		autoliquidacion.inicializa();
		return autoliquidacion;
	}

	/**
	 * Returns an initialised epigraph; crearDeclaracion creates one per TMODULO element.
	 */
	public static Epigrafe nuevoEpigrafe() {
		Epigrafe epigrafe = new Epigrafe();
		epigrafe.inicializa();
		return epigrafe;
	}

	/**
	 * Reads a parsed DEC into a new Declaracion, returning null for null input. Each top-level
	 * block (IDE, EST, REP, REG, RES, LIQ, AUT, OPE, RCC, RPE) is copied only when present, so
	 * absent blocks leave the defaults set by nuevaDeclaracion.
	 */
	public static Declaracion crearDeclaracion(DEC dec) {
		if (dec == null) {
			return null;
		}

		Declaracion declaracion = nuevaDeclaracion();
		declaracion.setJustificante(dec.getNDE());
		// The model is taken from the XML, replacing the Configuracion value set by
		// nuevaDeclaracion.
		declaracion.setModelo(dec.getMOD());
		// A missing VER keeps the current Configuracion version instead of clearing it.
		if (dec.getVER() != null) {
			declaracion.setVersion(dec.getVER());
		}

		// The print date is parsed with the inherited sdf_fim pattern; when the text does not
		// parse, the exception is caught and the print date is not set from the XML.
		if (StringUtils.isNotEmpty(dec.getFIM())) {
			try {
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			} catch (ParseException e) {
			}
		}

		// Year and period are always copied, so a missing ANY or PER replaces the Configuracion
		// defaults with null.
		declaracion.setEjercicio(dec.getANY());
		declaracion.setPeriodo(dec.getPER());
		// Only the exact text "X" marks the flags; any other value, including null, leaves the
		// flag as initialised.
		if ("X".equals(dec.getSUS())) {
			declaracion.setSustitutiva(Boolean.TRUE);
		}
		if ("X".equals(dec.getSUA())) {
			declaracion.setAcreedores(Boolean.TRUE);
		}

		if (StringUtils.isNotEmpty(dec.getNJA())) {
			declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
		}

		// IDE carries both the tax options and the declarant (its OTP child), so both are read
		// only when it exists.
		if (dec.getIDE() != null) {
			declaracion.setOpcionesTributarias(ObjectUtils.obtenerOpcionesTributarias(dec.getIDE()));
			declaracion.setDeclarante(obtenerPersonaCombinada(dec.getIDE().getOTP()));
		}
		// EST supplies the two yes/no indicators, the joint-declaration taxpayer and the activity
		// list.
		if (dec.getEST() != null) {
			declaracion.getDatosEstadisticos().setOperacionesTercerasPersonas(obtenerSiNo(dec.getEST().getDTP()));
			declaracion.getDatosEstadisticos().setRegimenEspecialCriterioCaja(obtenerSiNo(dec.getEST().getRECC()));
			declaracion.getDatosEstadisticos()
					.setSujetoPasivoDeclaracionConjunta(obtenerDatosPersonales(dec.getEST().getPER()));
			// Activities are appended in XML order, one DatosEstadisticosActividad each.
			for (OPERACIONDATOSESTADISTICOS actEst : dec.getEST().getACT()) {
				declaracion.addOperacionDatosEstadisticos(obtenerDatosEstadisticosActividad(actEst));
			}
		}

		declaracion.setLugarFirma(dec.getLUG());

		// Representatives are appended in XML order; their SEC numbers are not used for ordering
		// here.
		if (dec.getREP() != null && dec.getREP().size() > 0) {
			for (TREPRESENTANTE rep : dec.getREP()) {
				declaracion.addRepresentante(obtenerRepresentante(rep));
			}
		}

		if (dec.getREG() != null) {
			if (dec.getREG().getDEV() != null) {
				if (dec.getREG().getDEV().getRGO() != null && dec.getREG().getDEV().getRGO().size() > 0) {
					// Each RGO entry is routed by its TIP value to a fixed RG slot, so element
					// order in the list does not matter and a later entry with the same TIP
					// overwrites an earlier one.
					for (TBASECUOTA tBaseTipoCuotaRGO : dec.getREG().getDEV().getRGO()) {
						obtenerBaseCuotaRG(declaracion, tBaseTipoCuotaRGO);
					}
				}
				if (dec.getREG().getDEV().getRBU() != null && dec.getREG().getDEV().getRBU().size() > 0) {
					for (TBASECUOTA tBaseTipoCuotaRBU : dec.getREG().getDEV().getRBU()) {
						obtenerBaseCuotaREBUS(declaracion, tBaseTipoCuotaRBU);
					}
				}
				if (dec.getREG().getDEV().getROA() != null && dec.getREG().getDEV().getROA().size() > 0) {
					for (TBASECUOTA tBaseTipoCuotaROA : dec.getREG().getDEV().getROA()) {
						obtenerBaseCuotaREOA(declaracion, tBaseTipoCuotaROA);
					}
				}
				if (dec.getREG().getDEV().getRCC() != null && dec.getREG().getDEV().getRCC().size() > 0) {
					for (TBASECUOTA tBaseTipoCuotaRCC : dec.getREG().getDEV().getRCC()) {
						obtenerBaseCuotaRECC(declaracion, tBaseTipoCuotaRCC);
					}
				}
				// REA is a single element, not a list, so it is passed straight to its router.
				if (dec.getREG().getDEV().getREA() != null) {
					obtenerBaseCuotaREAV(declaracion, dec.getREG().getDEV().getREA());
				}

				// MBC carries both a base and a quota; obtenerBase and obtenerCuota each return
				// null when the element is absent.
				declaracion.setModificacionBasesRepercutidasRegimenGeneral(obtenerBase(dec.getREG().getDEV().getMBC()));
				declaracion.setModificacionCuotasRepercutidasRegimenGeneral(obtenerCuota(dec.getREG().getDEV().getMBC()));

				declaracion.setModificacionBasesAcreedoresIncobrables(obtenerBase(dec.getREG().getDEV().getMCA()));
				declaracion.setModificacionCuotasAcreedoresIncobrables(obtenerCuota(dec.getREG().getDEV().getMCA()));

				// TBA and TCU are plain amounts, not TBASECUOTA pairs, so they are converted
				// directly.
				declaracion.setTotalBasesIGIC(ConversorNumerico.impA15TypeToNumber(dec.getREG().getDEV().getTBA()));

				declaracion.setBaseOperacionesInversionSujetoPasivo(obtenerBase(dec.getREG().getDEV().getOIN()));
				declaracion.setCuotaOperacionesInversionSujetoPasivo(obtenerCuota(dec.getREG().getDEV().getOIN()));

				declaracion.setBaseCuotasDevueltasRegimenViajeros(obtenerBase(dec.getREG().getDEV().getCRV()));
				declaracion.setCuotaCuotasDevueltasRegimenViajeros(obtenerCuota(dec.getREG().getDEV().getCRV()));

				declaracion.setTotalCuotasIGIC(ConversorNumerico.impA15TypeToNumber(dec.getREG().getDEV().getTCU()));
			}
			// The deductions block mirrors obtenerTDEDUCIBLE: five base/quota pairs, four
			// quota-only elements and a total.
			if (dec.getREG().getDED() != null) {
				declaracion.setBaseIgicDeducibleOperacionesInterioresBienesCorrientes(
						obtenerBase(dec.getREG().getDED().getOIC()));
				declaracion.setCuotaIgicDeducibleOperacionesInterioresBienesCorrientes(
						obtenerCuota(dec.getREG().getDED().getOIC()));

				declaracion.setBaseIgicDeducibleOperacionesInterioresBienesInversion(
						obtenerBase(dec.getREG().getDED().getOII()));
				declaracion.setCuotaIgicDeducibleOperacionesInterioresBienesInversion(
						obtenerCuota(dec.getREG().getDED().getOII()));

				declaracion.setBaseIgicDeducibleImportacionesBienesCorrientes(
						obtenerBase(dec.getREG().getDED().getIMC()));
				declaracion.setCuotaIgicDeducibleImportacionesBienesCorrientes(
						obtenerCuota(dec.getREG().getDED().getIMC()));

				declaracion.setBaseIgicDeducibleImportacionesBienesInversion(
						obtenerBase(dec.getREG().getDED().getIMI()));
				declaracion.setCuotaIgicDeducibleImportacionesBienesInversion(
						obtenerCuota(dec.getREG().getDED().getIMI()));

				declaracion.setBaseRectificacionDeducciones(obtenerBase(dec.getREG().getDED().getRED()));
				declaracion.setCuotaRectificacionDeducciones(obtenerCuota(dec.getREG().getDED().getRED()));

				// These four elements are written with the quota-only overload, so only their
				// quota is read back.
				declaracion.setCompensacionRegimenEspecialAgriculturaGanaderiaPesca(
						obtenerCuota(dec.getREG().getDED().getCRA()));
				declaracion.setRegularizacionCuotasSoportadasBienesInversion(obtenerCuota(dec.getREG().getDED().getRBI()));
				declaracion.setRegularizacionCuotasSoportadasAntesInicioActividad(
						obtenerCuota(dec.getREG().getDED().getRIA()));
				declaracion.setRegularizacionAplicacionPorcentajeProrrata(obtenerCuota(dec.getREG().getDED().getRPP()));

				declaracion.setTotalCuotasDeducibles(ConversorNumerico.impA15TypeToNumber(dec.getREG().getDED().getTOT()));
			}
			// The general regime result is read whenever REG exists, even when neither DEV nor DED
			// is present.
			declaracion.setResultadoRegimenGeneral(ConversorNumerico.impA15TypeToNumber(dec.getREG().getRES()));
		}

		// The simplified regime block holds the per-epigraph modules and the CRS totals.
		if (dec.getRES() != null) {
			if (dec.getRES().getMOD() != null && dec.getRES().getMOD().size() > 0) {
				Epigrafe epigrafe = null;
				// A fresh Epigrafe is created for every module, so no values carry over between
				// iterations.
				for (TMODULO mod : dec.getRES().getMOD()) {
					epigrafe = nuevoEpigrafe();
					// A null EPI leaves the code and order as inicializa set them; the remaining
					// module fields are still copied.
					if (mod.getEPI() != null) {
						// hay epígrafes con orden detrás del código de epígrafe separados por un punto
						// decimal, ejemplo: 114.1
						int pos = mod.getEPI().indexOf(INDICADOR_ORDEN_EPIGRAFE);
						// With "114.3", pos is 3, the code becomes "114" and the order 3; with
						// "114" there is no dot and the order defaults to 1.
						if (pos > -1) {
							epigrafe.setCodigoEpigrafe(mod.getEPI().substring(0, pos));
							// Everything after the first dot goes to Integer.parseInt, so text
							// such as "114.a" or "114." throws NumberFormatException out of
							// crearDeclaracion.
							epigrafe.setOrden(Integer.parseInt(mod.getEPI().substring(pos + 1, mod.getEPI().length())));
						} else {
							epigrafe.setCodigoEpigrafe(mod.getEPI());
							epigrafe.setOrden(ORDEN_POR_DEFECTO_EPIGRAFE);
						}
					}
					epigrafe.setSector(mod.getSEC());
					// Each module value is null when its text is empty or null; otherwise the
					// converter result is cast to BigDecimal.
					epigrafe.setModulo01(StringUtils.isEmpty(mod.getMOD1()) ? null
							: (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(mod.getMOD1()));
					epigrafe.setModulo02(StringUtils.isEmpty(mod.getMOD2()) ? null
							: (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(mod.getMOD2()));
					epigrafe.setModulo03(StringUtils.isEmpty(mod.getMOD3()) ? null
							: (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(mod.getMOD3()));
					epigrafe.setModulo04(StringUtils.isEmpty(mod.getMOD4()) ? null
							: (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(mod.getMOD4()));
					epigrafe.setModulo05(StringUtils.isEmpty(mod.getMOD5()) ? null
							: (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(mod.getMOD5()));
					epigrafe.setModulo06(StringUtils.isEmpty(mod.getMOD6()) ? null
							: (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(mod.getMOD6()));
					epigrafe.setModulo07(StringUtils.isEmpty(mod.getMOD7()) ? null
							: (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(mod.getMOD7()));
					// CASA feeds both the modules total and the annual accrued quota; crearDEC
					// writes CASA back only from the accrued quota.
					epigrafe.setTotalModulos(StringUtils.isEmpty(mod.getCASA()) ? null
							: (BigDecimal) ConversorNumerico.impA15TypeToNumber(mod.getCASA()));
					epigrafe.setCuotaAnualDevengada(StringUtils.isEmpty(mod.getCASA()) ? null
							: (BigDecimal) ConversorNumerico.impA15TypeToNumber(mod.getCASA()));
					epigrafe.setCuotasSoportadas(StringUtils.isEmpty(mod.getCASB()) ? null
							: (BigDecimal) ConversorNumerico.impA15TypeToNumber(mod.getCASB()));
					// The correction index stays a string and becomes the empty string, not null,
					// when CASC is missing; crearDEC relies on that when it calls isEmpty.
					epigrafe.setIndiceCorrector(StringUtils.isEmpty(mod.getCASC()) ? StringUtils.EMPTY
							: ConversorNumerico.impA5TypeToString(mod.getCASC()));
					epigrafe.setDiferencia(StringUtils.isEmpty(mod.getCASD()) ? null
							: (BigDecimal) ConversorNumerico.impA15TypeToNumber(mod.getCASD()));
					epigrafe.setPorcentajeCuotaMinima(StringUtils.isEmpty(mod.getCASE()) ? null
							: (BigDecimal) ConversorNumerico.impA5TypeToNumber(mod.getCASE()));
					epigrafe.setCuotaMinima(
							StringUtils.isEmpty(mod.getCASF()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(mod.getCASF()));
					epigrafe.setCuotaAnualDerivada(StringUtils.isEmpty(mod.getCASG()) ? null
							: (BigDecimal) ConversorNumerico.impA15TypeToNumber(mod.getCASG()));
					declaracion.addEpigrafe(epigrafe);
				}
			}

			// Each CRS amount becomes null when its text is empty, matching the null checks
			// crearDEC applies when writing.
			if (dec.getRES().getCRS() != null) {
				declaracion.setTotalCuotaAnualRegimenSimplificado(StringUtils.isEmpty(dec.getRES().getCRS().getTRS())
						? null
						: (BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getCRS().getTRS()));
				declaracion.setCuotasDevengadasEntregasActivosFijosInversion(
						StringUtils.isEmpty(dec.getRES().getCRS().getCAF()) ? null
								: (BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getCRS().getCAF()));
				declaracion.setCuotasDevengadasArrendamientosBienesInmuebles(
						StringUtils.isEmpty(dec.getRES().getCRS().getCBI()) ? null
								: (BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getCRS().getCBI()));
				declaracion.setRectificacionCuotasRepercutidasRegimenSimplificado(
						StringUtils.isEmpty(dec.getRES().getCRS().getRCU()) ? null
								: (BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getCRS().getRCU()));
				declaracion.setTotalCuotasRegimenSimplificado(StringUtils.isEmpty(dec.getRES().getCRS().getTOT()) ? null
						: (BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getCRS().getTOT()));
				declaracion.setCuotasDeduciblesImportacionActivosFijos(
						StringUtils.isEmpty(dec.getRES().getCRS().getDAF()) ? null
								: (BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getCRS().getDAF()));
				declaracion.setCuotasDeduciblesArrendamientoBienesInmuebles(
						StringUtils.isEmpty(dec.getRES().getCRS().getDBI()) ? null
								: (BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getCRS().getDBI()));
				declaracion.setTotalCuotasDeduciblesRES(StringUtils.isEmpty(dec.getRES().getCRS().getTOD()) ? null
						: (BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getCRS().getTOD()));

				// The simplified regime result comes from RES itself, but this line sits inside
				// the CRS branch, so it is read only when CRS is present.
				declaracion.setResultadoRegimenSimplificado(StringUtils.isEmpty(dec.getRES().getRES()) ? null
						: (BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getRES()));
			}
		}

		// The liquidation block is converted by the inherited obtenerLiquidacion helper.
		if (dec.getLIQ() != null) {
			declaracion.setLiquidacion(obtenerLiquidacion(dec.getLIQ()));
		}

		// Self-assessment totals are read through obtenerAutoliquidacion425 below.
		if (dec.getAUT() != null) {
			declaracion.setAutoliquidacion(obtenerAutoliquidacion425(dec.getAUT()));
		}

		// The operations, cash-criterion and REPEP blocks are each optional and are converted by
		// inherited helpers.
		if (dec.getOPE() != null) {
			declaracion.setOperacionesEjercicio(obtenerOperacionesEjercicio(dec.getOPE()));
		}

		if (dec.getRCC() != null) {
			declaracion.setOperacionesRECC(obtenerOperacionesRECC(dec.getRCC()));
		}

		if (dec.getRPE() != null) {
			declaracion.setOperacionesREPEP(obtenerOperacionesREPEP(dec.getRPE()));
		}

		return declaracion;
	}

	/**
	 * Reads a DEC as a new declaration for the current period: content is kept, while identity and
	 * period data are reset.
	 */
	public static Declaracion crearDeclaracionImportada(DEC dec) {
		if (dec == null) {
			return null;
		}

		// The null case was handled above, so crearDeclaracion always returns an object here.
		Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);
		// Clearing the receipt number and print date makes the imported data count as not yet
		// issued; version, year and period switch to the Configuracion values.
		declaracion.setJustificante(StringUtils.EMPTY);
		declaracion.setVersion(Configuracion.VERSION);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setPeriodo(Configuracion.PERIODO);
		declaracion.setFechaImpresion(null);

		return declaracion;
	}

	/**
	 * Builds the XML tree from a Declaracion, returning null for null input. Optional blocks are
	 * emitted only when the DTO reports data for them, so empty sections are omitted from the
	 * output.
	 */
	public static DEC crearDEC(Declaracion declaracion) {
		if (declaracion == null) {
			return null;
		}

		DEC dec = new DEC();

		dec.setNDE(declaracion.getJustificante());
		dec.setMOD(declaracion.getModelo());
		// Version and period always come from Configuracion, while the year comes from the
		// declaration.
		dec.setVER(Configuracion.VERSION);
		// The print date is formatted with the same inherited sdf_fim pattern crearDeclaracion
		// parses with.
		dec.setFIM(declaracion.getFechaImpresion() == null ? null
				: ObjectUtils.sdf_fim.format(declaracion.getFechaImpresion()));
		dec.setANY(declaracion.getEjercicio());
		dec.setPER(Configuracion.PERIODO);

		// The flags are written as "X" only when set; otherwise the element is left unset,
		// matching the "X" test on reading.
		if (declaracion.getSustitutiva()) {
			dec.setSUS("X");
		}

		if (declaracion.getAcreedores()) {
			dec.setSUA("X");
		}

		if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva())) {
			dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		}

		// datos auxiliares
		dec.setAUX(ObjectUtils.getObjectFactory().createTAUXILIAR());
		dec.getAUX().setORG(declaracion.getOrigen());
		// The operating system code from PAUtils is stored as text.
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));

		// opciones tributarias
		dec.setIDE(ObjectUtils.getObjectFactory().createTIDENTIGIC());
		// The tax options are copied into the new identification element before the declarant is
		// attached, since both live under IDE.
		completaOpcionesTributarias(dec.getIDE(), declaracion.getOpcionesTributarias());
		dec.getIDE().setOTP(obtenerPERSONACOMBINADA(declaracion.getDeclarante()));
		// The declarant is always written with sequence 1, person type "SP" and country "ES",
		// whatever the DTO holds.
		dec.getIDE().getOTP().setSEC(1);
		dec.getIDE().getOTP().setTPE("SP");
		dec.getIDE().getOTP().setPAI("ES");

		// operaciones datos estadísticos
		dec.setEST(obtenerTDATOSESTADISTICOS425(declaracion.getDatosEstadisticos()));
		// obtenerTDATOSESTADISTICOS425 already set DTP, RECC and PER; these lines replace them
		// using the inherited converters, so the later values are the ones written.
		dec.getEST().setDTP(obtenerSINOType(declaracion.getDatosEstadisticos().getOperacionesTercerasPersonas()));
		dec.getEST().setRECC(obtenerSINOType(declaracion.getDatosEstadisticos().getRegimenEspecialCriterioCaja()));
		dec.getEST().setPER(obtenerDATOSPERSONALES(declaracion.getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta()));
		// Activities are emitted in DTO order.
		for (DatosEstadisticosActividad dea : declaracion.getOperacionesDatosEstadisticos()) {
			dec.getEST().getACT().add(obtenerOPERACIONDATOSESTADISTICOS(dea));
		}

		if (StringUtils.isNotEmpty(declaracion.getLugarFirma())) {
			dec.setLUG(declaracion.getLugarFirma());
		}

		// Each added representative gets a 1-based sequence and country "ES" in its address.
		// get(i) refers to the element just added only because the REP list of a new DEC starts
		// empty.
		if (declaracion.getRepresentantes() != null && declaracion.getRepresentantes().size() > 0) {
			for (int i = 0; i < declaracion.getRepresentantes().size(); i++) {
				dec.getREP().add(obtenerTREPRESENTANTE(declaracion.getRepresentante(i)));
				dec.getREP().get(i).getOTP().setSEC(i + 1);
				dec.getREP().get(i).getOTP().getDIR().setPAI("ES");
			}
		}

		// Declaración
		if (declaracion.existenDatosCasillasRegimenGeneralCompleto()) {
			// REG is emitted only when the DTO reports data in any general regime box; otherwise
			// the element is left out.
			dec.setREG(obtenerTREGIMENGENERAL425(declaracion));
		}

		// The RES block is created when any simplified regime data exists, even if it has no
		// modules.
		if (declaracion.existenDatosRegimenSimplificado()) {
			// incorporando los datos RES
			dec.setRES(ObjectUtils.getObjectFactory().createTREGIMENSIMPLIFICADO425());

			// Modules are written in the order of getEpigrafes.
			if (declaracion.getNumeroEpigrafes() > 0) {
				TMODULO modulo = null;
				for (Epigrafe epi : declaracion.getEpigrafes()) {
					modulo = ObjectUtils.getObjectFactory().createTMODULO();
					// Only orders above 1 get a suffix: order 2 on code " 114 " writes "114.2",
					// while order 1 or null writes just "114", so reading back yields the default
					// order 1.
					if (epi.getOrden() != null && epi.getOrden() > 1) {
						// quita los espacios y añade el punto decimal con el orden
						modulo.setEPI(epi.getCodigoEpigrafe().trim() + ObjectUtils.INDICADOR_ORDEN_EPIGRAFE
								+ Integer.toString(epi.getOrden()));
					} else {
						modulo.setEPI(epi.getCodigoEpigrafe().trim());
					}
					modulo.setSEC(epi.getSector());
					if (epi.getModulo01() != null) {
						modulo.setMOD1(ConversorNumerico.numberToImpA8BSType(epi.getModulo01()));
					}
					if (epi.getModulo02() != null) {
						modulo.setMOD2(ConversorNumerico.numberToImpA8BSType(epi.getModulo02()));
					}
					if (epi.getModulo03() != null) {
						modulo.setMOD3(ConversorNumerico.numberToImpA8BSType(epi.getModulo03()));
					}
					if (epi.getModulo04() != null) {
						modulo.setMOD4(ConversorNumerico.numberToImpA8BSType(epi.getModulo04()));
					}
					if (epi.getModulo05() != null) {
						modulo.setMOD5(ConversorNumerico.numberToImpA8BSType(epi.getModulo05()));
					}
					if (epi.getModulo06() != null) {
						modulo.setMOD6(ConversorNumerico.numberToImpA8BSType(epi.getModulo06()));
					}
					if (epi.getModulo07() != null) {
						modulo.setMOD7(ConversorNumerico.numberToImpA8BSType(epi.getModulo07()));
					}
					// Only the accrued quota is written to CASA; the modules total read from the
					// same element is not written separately.
					modulo.setCASA(
							epi.getCuotaAnualDevengada() == null ? null : ConversorNumerico.numberToImpA15Type(epi.getCuotaAnualDevengada()));
					modulo.setCASB(epi.getCuotasSoportadas() == null ? null : ConversorNumerico.numberToImpA15Type(epi.getCuotasSoportadas()));
					// The index text may use a decimal comma, e.g. "1,25" becomes 1.25 before
					// conversion; text that is not a number makes Double.valueOf throw
					// NumberFormatException.
					modulo.setCASC(epi.getIndiceCorrector().isEmpty() ? null
							: ConversorNumerico.numberToImpA5Type(Double.valueOf(epi.getIndiceCorrector().replace(",", "."))));
					modulo.setCASD(epi.getDiferencia() == null ? null : ConversorNumerico.numberToImpA15Type(epi.getDiferencia()));
					modulo.setCASE(
							epi.getPorcentajeCuotaMinima() == null ? null : ConversorNumerico.numberToImpA5Type(epi.getPorcentajeCuotaMinima()));
					modulo.setCASF(epi.getCuotaMinima() == null ? null : ConversorNumerico.numberToImpA15Type(epi.getCuotaMinima()));
					modulo.setCASG(epi.getCuotaAnualDerivada() == null ? null : ConversorNumerico.numberToImpA15Type(epi.getCuotaAnualDerivada()));
					dec.getRES().getMOD().add(modulo);
				}
			}
			// CRS is created only when some accrued or deductible simplified amount exists.
			if (declaracion.existenDatosDevengadosDeduciblesRegimenSimplificado()) {
				// incorporando los datos RES/CRS
				dec.getRES().setCRS(ObjectUtils.getObjectFactory().createTSIMPLIFICADO());
				dec.getRES().getCRS()
						.setTRS(declaracion.getTotalCuotaAnualRegimenSimplificado() == null ? null
								: ConversorNumerico.numberToImpA15Type(declaracion.getTotalCuotaAnualRegimenSimplificado()));
				dec.getRES().getCRS()
						.setCAF(declaracion.getCuotasDevengadasEntregasActivosFijosInversion() == null ? null
								: ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDevengadasEntregasActivosFijosInversion()));
				dec.getRES().getCRS()
						.setCBI(declaracion.getCuotasDevengadasArrendamientosBienesInmuebles() == null ? null
								: ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDevengadasArrendamientosBienesInmuebles()));
				dec.getRES().getCRS().setRCU(declaracion.getRectificacionCuotasRepercutidasRegimenSimplificado() == null
						? null
						: ConversorNumerico.numberToImpA15Type(declaracion.getRectificacionCuotasRepercutidasRegimenSimplificado()));
				dec.getRES().getCRS().setTOT(declaracion.getTotalCuotasRegimenSimplificado() == null ? null
						: ConversorNumerico.numberToImpA15Type(declaracion.getTotalCuotasRegimenSimplificado()));
				dec.getRES().getCRS().setDAF(declaracion.getCuotasDeduciblesImportacionActivosFijos() == null ? null
						: ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDeduciblesImportacionActivosFijos()));
				dec.getRES().getCRS().setDBI(declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles() == null ? null
						: ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles()));
				dec.getRES().getCRS().setTOD(declaracion.getTotalCuotasDeduciblesRES() == null ? null
						: ConversorNumerico.numberToImpA15Type(declaracion.getTotalCuotasDeduciblesRES()));
			}
			// The simplified result is written whenever RES exists, independent of the CRS check.
			dec.getRES().setRES(declaracion.getResultadoRegimenSimplificado() == null ? null
					: ConversorNumerico.numberToImpA15Type(declaracion.getResultadoRegimenSimplificado()));
		}

		// Each remaining block is emitted only when its own existenDatos… check reports content.
		if (declaracion.getLiquidacion().existenDatosLiquidacion()) {
			dec.setLIQ(obtenerLIQUIDACION(declaracion.getLiquidacion()));
		}

		if (declaracion.getAutoliquidacion().existenDatosLiquidacion()) {
			dec.setAUT(obtenerAUTOLIQUIDACION425(declaracion.getAutoliquidacion()));
		}

		if (declaracion.getOperacionesEjercicio().existenDatosOperacionesEspecificas()) {
			dec.setOPE(obtenerOPERACIONES(declaracion.getOperacionesEjercicio()));
		}

		if (declaracion.getOperacionesRECC().existenDatosExclusivamenteRECC()) {
			dec.setRCC(obtenerOPERACIONESRECC(declaracion.getOperacionesRECC()));
		}

		if (declaracion.getOperacionesREPEP().existenDatosREPEP()) {
			dec.setRPE(obtenerOPERACIONESREPEP(declaracion.getOperacionesREPEP()));
		}

		// datos auxiliares
		dec.setAUX(ObjectUtils.getObjectFactory().createTAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(declaracion.getOrigen());

		return dec;
	}
	
	/**
	 * Serialises a declaration for saving, blanking NDE when the declaration has a receipt number.
	 * When the input is null, crearDEC returns null and the short-circuit means getJustificante is
	 * never called.
	 */
	public static DEC crearDECGuardarDeclaracion(Declaracion declaracion) {
	    DEC dec = crearDEC(declaracion);
	    if (dec != null && StringUtils.isNotEmpty(declaracion.getJustificante())) {
	        dec.setNDE(StringUtils.EMPTY);	
	    }
	    return dec;
	}

	/**
	 * Builds the statistics element with only the two indicators and the joint-declaration person.
	 * An indicator is written as SINOType.S only for the exact text "S"; any other value leaves it
	 * null.
	 */
	public static TDATOSESTADISTICOS425 obtenerTDATOSESTADISTICOS425(DatosEstadisticos425 datosEstadisticos425) {
		if (datosEstadisticos425 == null) {
			return null;
		}
		TDATOSESTADISTICOS425 tDatosEstadisticos425 = new TDATOSESTADISTICOS425();
		tDatosEstadisticos425.setDTP("S".equals(datosEstadisticos425.getOperacionesTercerasPersonas())
				? SINOType.S
				: null);
		tDatosEstadisticos425.setRECC("S".equals(datosEstadisticos425.getRegimenEspecialCriterioCaja())
				? SINOType.S
				: null);
		tDatosEstadisticos425
				.setPER(obtenerDATOSPERSONALES(datosEstadisticos425.getSujetoPasivoDeclaracionConjunta()));
		return tDatosEstadisticos425;
	}

	/**
	 * Builds the general regime element, filling DEV and DED only when their own box groups have
	 * data.
	 */
	private static TREGIMENGENERAL425 obtenerTREGIMENGENERAL425(Declaracion declaracion) {

		if (declaracion == null) {
			return null;
		}

		TREGIMENGENERAL425 tRG425 = new TREGIMENGENERAL425();

		if (declaracion.existenDatosCasillasRegimenGeneralDevengado()) {
			tRG425.setDEV(obtenerTDEVENGADO425(declaracion));
		}

		if (declaracion.existenDatosCasillasRegimenGeneralDeducciones()) {
			tRG425.setDED(obtenerTDEDUCIBLE(declaracion));
		}

		// The general regime result is converted whenever it is non-null, independent of DEV and
		// DED.
		tRG425.setRES(declaracion.getResultadoRegimenGeneral() == null ? null
				: ConversorNumerico.numberToImpA15Type(declaracion.getResultadoRegimenGeneral()));

		return tRG425;
	}

	/**
	 * Builds the accrued block. Each regime list gets its full fixed set of entries when that
	 * regime has any data, and the single-element and total fields are set whenever non-null.
	 */
	private static TDEVENGADO425 obtenerTDEVENGADO425(Declaracion declaracion) {

		if (declaracion == null) {
			return null;
		}

		TDEVENGADO425 tDev425 = new TDEVENGADO425();

		// Objetos de list
		if (declaracion.existenDatosCasillasRegimenOrdinario()) {
			// All seven ordinary-regime slots are added in fixed order; a slot with null base and
			// quota comes back as null from obtenerTBASECUOTA and that null is added as is.
			tDev425.getRGO().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRG01(), declaracion.getTipoGravamenRG01(),
					declaracion.getCuotaDevengadaRG01()));
			tDev425.getRGO().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRG02(), declaracion.getTipoGravamenRG02(),
					declaracion.getCuotaDevengadaRG02()));
			tDev425.getRGO().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRG03(), declaracion.getTipoGravamenRG03(),
					declaracion.getCuotaDevengadaRG03()));
			tDev425.getRGO().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRG04(), declaracion.getTipoGravamenRG04(),
					declaracion.getCuotaDevengadaRG04()));
			tDev425.getRGO().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRG05(), declaracion.getTipoGravamenRG05(),
					declaracion.getCuotaDevengadaRG05()));
			tDev425.getRGO().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRG06(), declaracion.getTipoGravamenRG06(),
					declaracion.getCuotaDevengadaRG06()));
			tDev425.getRGO().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRG06Bis(),
					declaracion.getTipoGravamenRG06Bis(), declaracion.getCuotaDevengadaRG06Bis()));
		}

		if (declaracion.existenDatosCasillasREBUS()) {
			tDev425.getRBU().add(obtenerTBASECUOTA(declaracion.getBaseImponibleREBUS07(),
					declaracion.getTipoGravamenREBUS07(), declaracion.getCuotaDevengadaREBUS07()));
			tDev425.getRBU().add(obtenerTBASECUOTA(declaracion.getBaseImponibleREBUS08(),
					declaracion.getTipoGravamenREBUS08(), declaracion.getCuotaDevengadaREBUS08()));
			tDev425.getRBU().add(obtenerTBASECUOTA(declaracion.getBaseImponibleREBUS09(),
					declaracion.getTipoGravamenREBUS09(), declaracion.getCuotaDevengadaREBUS09()));
			tDev425.getRBU().add(obtenerTBASECUOTA(declaracion.getBaseImponibleREBUS10(),
					declaracion.getTipoGravamenREBUS10(), declaracion.getCuotaDevengadaREBUS10()));
			tDev425.getRBU().add(obtenerTBASECUOTA(declaracion.getBaseImponibleREBUS11(),
					declaracion.getTipoGravamenREBUS11(), declaracion.getCuotaDevengadaREBUS11()));
		}

		if (declaracion.existenDatosCasillasREOA()) {
			tDev425.getROA().add(obtenerTBASECUOTA(declaracion.getBaseImponibleREOA12(),
					declaracion.getTipoGravamenREOA12(), declaracion.getCuotaDevengadaREOA12()));
			tDev425.getROA().add(obtenerTBASECUOTA(declaracion.getBaseImponibleREOA13(),
					declaracion.getTipoGravamenREOA13(), declaracion.getCuotaDevengadaREOA13()));
			tDev425.getROA().add(obtenerTBASECUOTA(declaracion.getBaseImponibleREOA14(),
					declaracion.getTipoGravamenREOA14(), declaracion.getCuotaDevengadaREOA14()));
			tDev425.getROA().add(obtenerTBASECUOTA(declaracion.getBaseImponibleREOA15(),
					declaracion.getTipoGravamenREOA15(), declaracion.getCuotaDevengadaREOA15()));
			tDev425.getROA().add(obtenerTBASECUOTA(declaracion.getBaseImponibleREOA16(),
					declaracion.getTipoGravamenREOA16(), declaracion.getCuotaDevengadaREOA16()));
		}

		if (declaracion.existenDatosCasillasRECC()) {
			tDev425.getRCC().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRECC17(),
					declaracion.getTipoGravamenRECC17(), declaracion.getCuotaDevengadaRECC17()));
			tDev425.getRCC().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRECC18(),
					declaracion.getTipoGravamenRECC18(), declaracion.getCuotaDevengadaRECC18()));
			tDev425.getRCC().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRECC19(),
					declaracion.getTipoGravamenRECC19(), declaracion.getCuotaDevengadaRECC19()));
			tDev425.getRCC().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRECC20(),
					declaracion.getTipoGravamenRECC20(), declaracion.getCuotaDevengadaRECC20()));
			tDev425.getRCC().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRECC21(),
					declaracion.getTipoGravamenRECC21(), declaracion.getCuotaDevengadaRECC21()));
			tDev425.getRCC().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRECC22(),
					declaracion.getTipoGravamenRECC22(), declaracion.getCuotaDevengadaRECC22()));
			tDev425.getRCC().add(obtenerTBASECUOTA(declaracion.getBaseImponibleRECC22Bis(),
					declaracion.getTipoGravamenRECC22Bis(), declaracion.getCuotaDevengadaRECC22Bis()));
		}

		// objetos que no son de list
		tDev425.setREA(
				obtenerTBASECUOTA(declaracion.getBaseImponibleREAV23(), declaracion.getTipoGravamenREAV23(),
						declaracion.getCuotaDevengadaREAV23()));

		// The two-argument overload leaves TIP unset, so these pairs carry only a base and a
		// quota.
		tDev425.setMBC(obtenerTBASECUOTA(declaracion.getModificacionBasesRepercutidasRegimenGeneral(),
				declaracion.getModificacionCuotasRepercutidasRegimenGeneral()));

		tDev425.setMCA(obtenerTBASECUOTA(declaracion.getModificacionBasesAcreedoresIncobrables(),
				declaracion.getModificacionCuotasAcreedoresIncobrables()));

		// Totals are converted only when non-null, otherwise the element is omitted.
		tDev425.setTBA(declaracion.getTotalBasesIGIC() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getTotalBasesIGIC()));

		tDev425.setOIN(obtenerTBASECUOTA(declaracion.getBaseOperacionesInversionSujetoPasivo(),
				declaracion.getCuotaOperacionesInversionSujetoPasivo()));

		tDev425.setCRV(obtenerTBASECUOTA(declaracion.getBaseCuotasDevueltasRegimenViajeros(),
				declaracion.getCuotaCuotasDevueltasRegimenViajeros()));

		tDev425.setTCU(declaracion.getTotalCuotasIGIC() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getTotalCuotasIGIC()));

		return tDev425;
	}

	/**
	 * Builds the deductions block from five base/quota pairs, four quota-only items and the total;
	 * every element is null when its amounts are null.
	 */
	private static TDEDUCIBLE obtenerTDEDUCIBLE(Declaracion declaracion) {

		if (declaracion == null) {
			return null;
		}

		TDEDUCIBLE tDed = new TDEDUCIBLE();

		tDed.setOIC(obtenerTBASECUOTA(declaracion.getBaseIgicDeducibleOperacionesInterioresBienesCorrientes(),
				declaracion.getCuotaIgicDeducibleOperacionesInterioresBienesCorrientes()));

		tDed.setOII(obtenerTBASECUOTA(declaracion.getBaseIgicDeducibleOperacionesInterioresBienesInversion(),
				declaracion.getCuotaIgicDeducibleOperacionesInterioresBienesInversion()));

		tDed.setIMC(obtenerTBASECUOTA(declaracion.getBaseIgicDeducibleImportacionesBienesCorrientes(),
				declaracion.getCuotaIgicDeducibleImportacionesBienesCorrientes()));

		tDed.setIMI(obtenerTBASECUOTA(declaracion.getBaseIgicDeducibleImportacionesBienesInversion(),
				declaracion.getCuotaIgicDeducibleImportacionesBienesInversion()));

		tDed.setRED(obtenerTBASECUOTA(declaracion.getBaseRectificacionDeducciones(),
				declaracion.getCuotaRectificacionDeducciones()));

		// este es solo de cuota
		tDed.setCRA(obtenerTBASECUOTA(declaracion.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca()));

		// este es solo de cuota
		tDed.setRBI(obtenerTBASECUOTA(declaracion.getRegularizacionCuotasSoportadasBienesInversion()));

		// este es solo de cuota
		tDed.setRIA(obtenerTBASECUOTA(declaracion.getRegularizacionCuotasSoportadasAntesInicioActividad()));

		// este es solo de cuota
		tDed.setRPP(obtenerTBASECUOTA(declaracion.getRegularizacionAplicacionPorcentajeProrrata()));

		// The deductible total is converted only when non-null.
		tDed.setTOT(declaracion.getTotalCuotasDeducibles() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getTotalCuotasDeducibles()));

		return tDed;

	}

	/**
	 * Maps one ordinary-regime entry to its DTO slot by exact match on the TIP text; the rate is
	 * stored back through impA5TypeToString.
	 */
	private static void obtenerBaseCuotaRG(Declaracion declaracion, TBASECUOTA tBaseTipoCuotaRGO) {

		// An entry without TIP cannot be routed and is dropped, together with its base and quota.
		if (StringUtils.isEmpty(tBaseTipoCuotaRGO.getTIP())) {
			return;
		}

		// The text must match exactly: "000" fills slot 01, while a differently padded equivalent
		// matches nothing and is ignored.
		if ("000".equals(tBaseTipoCuotaRGO.getTIP())) {
			declaracion.setBaseImponibleRG01(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getBAS()));
			declaracion.setTipoGravamenRG01(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRGO.getTIP()));
			declaracion.setCuotaDevengadaRG01(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getCUO()));
		} else if ("300".equals(tBaseTipoCuotaRGO.getTIP())) {
			declaracion.setBaseImponibleRG02(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getBAS()));
			declaracion.setTipoGravamenRG02(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRGO.getTIP()));
			declaracion.setCuotaDevengadaRG02(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getCUO()));
		} else if ("700".equals(tBaseTipoCuotaRGO.getTIP())) {
			declaracion.setBaseImponibleRG03(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getBAS()));
			declaracion.setTipoGravamenRG03(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRGO.getTIP()));
			declaracion.setCuotaDevengadaRG03(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getCUO()));
		} else if ("950".equals(tBaseTipoCuotaRGO.getTIP())) {
			declaracion.setBaseImponibleRG04(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getBAS()));
			declaracion.setTipoGravamenRG04(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRGO.getTIP()));
			declaracion.setCuotaDevengadaRG04(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getCUO()));
		} else if ("1500".equals(tBaseTipoCuotaRGO.getTIP())) {
			declaracion.setBaseImponibleRG05(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getBAS()));
			declaracion.setTipoGravamenRG05(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRGO.getTIP()));
			declaracion.setCuotaDevengadaRG05(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getCUO()));
		} else if ("2000".equals(tBaseTipoCuotaRGO.getTIP())) {
			declaracion.setBaseImponibleRG06(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getBAS()));
			declaracion.setTipoGravamenRG06(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRGO.getTIP()));
			declaracion.setCuotaDevengadaRG06(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getCUO()));
		} else if ("500".equals(tBaseTipoCuotaRGO.getTIP())) {
			// "500" goes to the 06Bis slot, not slot 07, so the slot number does not follow the
			// order of the TIP values.
			declaracion.setBaseImponibleRG06Bis(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getBAS()));
			declaracion.setTipoGravamenRG06Bis(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRGO.getTIP()));
			declaracion.setCuotaDevengadaRG06Bis(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRGO.getCUO()));
		}
	}

	/**
	 * Same routing as the ordinary regime, limited to five TIP values for slots 07 to 11; any
	 * other TIP is ignored.
	 */
	private static void obtenerBaseCuotaREBUS(Declaracion declaracion, TBASECUOTA tBaseTipoCuotaRBU) {

		if (StringUtils.isEmpty(tBaseTipoCuotaRBU.getTIP())) {
			return;
		}

		if ("000".equals(tBaseTipoCuotaRBU.getTIP())) {
			declaracion.setBaseImponibleREBUS07(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRBU.getBAS()));
			declaracion.setTipoGravamenREBUS07(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRBU.getTIP()));
			declaracion.setCuotaDevengadaREBUS07(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRBU.getCUO()));
		} else if ("300".equals(tBaseTipoCuotaRBU.getTIP())) {
			declaracion.setBaseImponibleREBUS08(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRBU.getBAS()));
			declaracion.setTipoGravamenREBUS08(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRBU.getTIP()));
			declaracion.setCuotaDevengadaREBUS08(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRBU.getCUO()));
		} else if ("700".equals(tBaseTipoCuotaRBU.getTIP())) {
			declaracion.setBaseImponibleREBUS09(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRBU.getBAS()));
			declaracion.setTipoGravamenREBUS09(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRBU.getTIP()));
			declaracion.setCuotaDevengadaREBUS09(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRBU.getCUO()));
		} else if ("950".equals(tBaseTipoCuotaRBU.getTIP())) {
			declaracion.setBaseImponibleREBUS10(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRBU.getBAS()));
			declaracion.setTipoGravamenREBUS10(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRBU.getTIP()));
			declaracion.setCuotaDevengadaREBUS10(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRBU.getCUO()));
		} else if ("1500".equals(tBaseTipoCuotaRBU.getTIP())) {
			declaracion.setBaseImponibleREBUS11(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRBU.getBAS()));
			declaracion.setTipoGravamenREBUS11(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRBU.getTIP()));
			declaracion.setCuotaDevengadaREBUS11(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRBU.getCUO()));
		}
	}

	/**
	 * Same routing for slots 12 to 16, using the same five TIP values.
	 */
	private static void obtenerBaseCuotaREOA(Declaracion declaracion, TBASECUOTA tBaseTipoCuotaROA) {

		if (StringUtils.isEmpty(tBaseTipoCuotaROA.getTIP())) {
			return;
		}

		if ("000".equals(tBaseTipoCuotaROA.getTIP())) {
			declaracion.setBaseImponibleREOA12(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaROA.getBAS()));
			declaracion.setTipoGravamenREOA12(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaROA.getTIP()));
			declaracion.setCuotaDevengadaREOA12(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaROA.getCUO()));
		} else if ("300".equals(tBaseTipoCuotaROA.getTIP())) {
			declaracion.setBaseImponibleREOA13(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaROA.getBAS()));
			declaracion.setTipoGravamenREOA13(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaROA.getTIP()));
			declaracion.setCuotaDevengadaREOA13(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaROA.getCUO()));
		} else if ("700".equals(tBaseTipoCuotaROA.getTIP())) {
			declaracion.setBaseImponibleREOA14(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaROA.getBAS()));
			declaracion.setTipoGravamenREOA14(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaROA.getTIP()));
			declaracion.setCuotaDevengadaREOA14(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaROA.getCUO()));
		} else if ("950".equals(tBaseTipoCuotaROA.getTIP())) {
			declaracion.setBaseImponibleREOA15(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaROA.getBAS()));
			declaracion.setTipoGravamenREOA15(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaROA.getTIP()));
			declaracion.setCuotaDevengadaREOA15(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaROA.getCUO()));
		} else if ("1500".equals(tBaseTipoCuotaROA.getTIP())) {
			declaracion.setBaseImponibleREOA16(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaROA.getBAS()));
			declaracion.setTipoGravamenREOA16(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaROA.getTIP()));
			declaracion.setCuotaDevengadaREOA16(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaROA.getCUO()));
		}
	}

	/**
	 * Same routing as the ordinary regime for slots 17 to 22 plus 22Bis, again with "500" mapped
	 * to the Bis slot.
	 */
	private static void obtenerBaseCuotaRECC(Declaracion declaracion, TBASECUOTA tBaseTipoCuotaRCC) {

		if (StringUtils.isEmpty(tBaseTipoCuotaRCC.getTIP())) {
			return;
		}

		if ("000".equals(tBaseTipoCuotaRCC.getTIP())) {
			declaracion.setBaseImponibleRECC17(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getBAS()));
			declaracion.setTipoGravamenRECC17(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRCC.getTIP()));
			declaracion.setCuotaDevengadaRECC17(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getCUO()));
		} else if ("300".equals(tBaseTipoCuotaRCC.getTIP())) {
			declaracion.setBaseImponibleRECC18(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getBAS()));
			declaracion.setTipoGravamenRECC18(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRCC.getTIP()));
			declaracion.setCuotaDevengadaRECC18(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getCUO()));
		} else if ("700".equals(tBaseTipoCuotaRCC.getTIP())) {
			declaracion.setBaseImponibleRECC19(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getBAS()));
			declaracion.setTipoGravamenRECC19(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRCC.getTIP()));
			declaracion.setCuotaDevengadaRECC19(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getCUO()));
		} else if ("950".equals(tBaseTipoCuotaRCC.getTIP())) {
			declaracion.setBaseImponibleRECC20(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getBAS()));
			declaracion.setTipoGravamenRECC20(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRCC.getTIP()));
			declaracion.setCuotaDevengadaRECC20(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getCUO()));
		} else if ("1500".equals(tBaseTipoCuotaRCC.getTIP())) {
			declaracion.setBaseImponibleRECC21(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getBAS()));
			declaracion.setTipoGravamenRECC21(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRCC.getTIP()));
			declaracion.setCuotaDevengadaRECC21(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getCUO()));
		} else if ("2000".equals(tBaseTipoCuotaRCC.getTIP())) {
			declaracion.setBaseImponibleRECC22(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getBAS()));
			declaracion.setTipoGravamenRECC22(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRCC.getTIP()));
			declaracion.setCuotaDevengadaRECC22(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getCUO()));
		} else if ("500".equals(tBaseTipoCuotaRCC.getTIP())) {
			declaracion.setBaseImponibleRECC22Bis(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getBAS()));
			declaracion.setTipoGravamenRECC22Bis(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaRCC.getTIP()));
			declaracion.setCuotaDevengadaRECC22Bis(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaRCC.getCUO()));
		}
	}

	/**
	 * The single REAV entry is kept only when its TIP is exactly "700"; every other value leaves
	 * slot 23 empty.
	 */
	private static void obtenerBaseCuotaREAV(Declaracion declaracion, TBASECUOTA tBaseTipoCuotaREA) {

		if (StringUtils.isEmpty(tBaseTipoCuotaREA.getTIP())) {
			return;
		}

		if ("700".equals(tBaseTipoCuotaREA.getTIP())) {
			declaracion.setBaseImponibleREAV23(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaREA.getBAS()));
			declaracion.setTipoGravamenREAV23(ConversorNumerico.impA5TypeToString(tBaseTipoCuotaREA.getTIP()));
			declaracion.setCuotaDevengadaREAV23(ConversorNumerico.impA15TypeToNumber(tBaseTipoCuotaREA.getCUO()));
		}
	}

	/**
	 * Copies the four self-assessment amounts (TOA, TOM, IMC, IMD) into a new initialised DTO;
	 * null input returns null.
	 */
	public static Autoliquidacion obtenerAutoliquidacion425(TAUTOLIQUIDACION425 tAutoliquidacion) {
		if (tAutoliquidacion == null) {
			return null;
		}

		Autoliquidacion autoLiquidacion = nuevaAutoliquidacion();
		autoLiquidacion.setTotalIngresosIGIC(ConversorNumerico.impA15TypeToNumber(tAutoliquidacion.getTOA()));
		autoLiquidacion.setTotalDevolucionesMensualesIGIC(ConversorNumerico.impA15TypeToNumber(tAutoliquidacion.getTOM()));
		autoLiquidacion.setResultadoUltimoAnyoACompensar(ConversorNumerico.impA15TypeToNumber(tAutoliquidacion.getIMC()));
		autoLiquidacion.setResultadoUltimoAnyoADevolver(ConversorNumerico.impA15TypeToNumber(tAutoliquidacion.getIMD()));

		return autoLiquidacion;
	}

	/**
	 * Reverse of obtenerAutoliquidacion425: each amount is converted only when non-null, so
	 * missing amounts become absent elements.
	 */
	public static TAUTOLIQUIDACION425 obtenerAUTOLIQUIDACION425(Autoliquidacion autoliquidacion) {
		if (autoliquidacion == null) {
			return null;
		}

		TAUTOLIQUIDACION425 tAutoliquidacion = new TAUTOLIQUIDACION425();
		tAutoliquidacion.setTOA(autoliquidacion.getTotalIngresosIGIC() == null ? null : ConversorNumerico.numberToImpA15Type(autoliquidacion.getTotalIngresosIGIC()));
		tAutoliquidacion.setTOM(autoliquidacion.getTotalDevolucionesMensualesIGIC() == null ? null : ConversorNumerico.numberToImpA15Type(autoliquidacion.getTotalDevolucionesMensualesIGIC()));
		tAutoliquidacion.setIMC(autoliquidacion.getResultadoUltimoAnyoACompensar() == null ? null : ConversorNumerico.numberToImpA15Type(autoliquidacion.getResultadoUltimoAnyoACompensar()));
		tAutoliquidacion.setIMD(autoliquidacion.getResultadoUltimoAnyoADevolver() == null ? null : ConversorNumerico.numberToImpA15Type(autoliquidacion.getResultadoUltimoAnyoADevolver()));

		return tAutoliquidacion;
	}

	/**
	 * Quota-only pair: base null and an empty rate, so the result has only CUO, or is null when
	 * the quota is null.
	 */
	private static TBASECUOTA obtenerTBASECUOTA(Number cuota) {
		return obtenerTBASECUOTA(null, StringUtils.EMPTY, cuota);
	}

	/**
	 * Base and quota pair with an empty rate, so TIP ends up null.
	 */
	private static TBASECUOTA obtenerTBASECUOTA(Number base, Number cuota) {
		return obtenerTBASECUOTA(base, StringUtils.EMPTY, cuota);
	}

	/**
	 * Shared builder for all pairs; the other two overloads delegate here.
	 */
	private static TBASECUOTA obtenerTBASECUOTA(Number base, String tipoGravamen, Number cuota) {
		// Returning null when both amounts are missing lets callers assign the result directly and
		// leave the element absent; a rate with no amounts is discarded.
		if (base == null && cuota == null) {
			return null;
		}
		TBASECUOTA tBaseCuota = new TBASECUOTA();
		tBaseCuota.setBAS(base == null ? null : ConversorNumerico.numberToImpA15Type(base));
		// The rate may use a decimal comma: "7,00" becomes 7.0 before conversion; an empty rate
		// writes no TIP, and non-numeric text throws NumberFormatException.
		tBaseCuota.setTIP(StringUtils.isEmpty(tipoGravamen) ? null : ConversorNumerico.numberToImpA5Type(Double.valueOf(tipoGravamen.replace(",", "."))));
		tBaseCuota.setCUO(cuota == null ? null : ConversorNumerico.numberToImpA15Type(cuota));
		return tBaseCuota;
	}

	/**
	 * Null-safe read of a pair's base, so callers can pass an absent element straight through.
	 */
	public static Number obtenerBase(TBASECUOTA tBaseCuota) {
		if (tBaseCuota == null) {
			return null;
		}
		return ConversorNumerico.impA15TypeToNumber(tBaseCuota.getBAS());
	}

	/**
	 * Null-safe read of a pair's quota, used for both full pairs and quota-only elements.
	 */
	public static Number obtenerCuota(TBASECUOTA tBaseCuota) {
		if (tBaseCuota == null) {
			return null;
		}
		return ConversorNumerico.impA15TypeToNumber(tBaseCuota.getCUO());
	}

	/**
	 * Creates the model 425 factory on first use and returns the same instance afterwards.
	 */
	private static ObjectFactory getObjectFactory() {
		if (objectFactory == null) {
			objectFactory = new ObjectFactory();
		}
		return objectFactory;
	}

	/**
	 * Same lazy pattern for the factory from the shared tributos package.
	 */
	private static org.bravanor.ext.pa.tributos.logica.xml.jaxb.ObjectFactory getObjectFactory_COL() {
		if (objectFactory_COL == null) {
			objectFactory_COL = new org.bravanor.ext.pa.tributos.logica.xml.jaxb.ObjectFactory();
		}
		return objectFactory_COL;
	}

	/**
	 * Creates the class logger on first call and returns it from then on.
	 */
	private static Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ObjectUtils.class);
		}
		return log;
	}

}
