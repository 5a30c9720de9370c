/*
 * Translates model 652 declarations in both directions between the Declaracion DTO graph and the
 * JAXB DEC652 tree, and builds initialised DTOs through the nueva* factories. crearDeclaracion652
 * walks the DEC652 sections in turn (header, people, one Bien per SEG, BON, DDE, AUT and RES) and
 * copies only the sections present onto a new declaration. crearDEC goes the other way and always
 * emits BON, DDE, AUT and RES. Two thin wrappers adjust its result for saving to disk and for
 * telematic filing. The private helpers aTexto, aNumero and aSINO keep nulls, empty strings and
 * flags aligned in both directions.
 */
package org.bravanor.ext.pa.mod652.logica.managers;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;
import org.bravanor.ext.pa.mod652.logica.dto.DatosLiquidacion652;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod652.logica.dto.Liquidacion652;
import org.bravanor.ext.pa.mod652.logica.xml.jaxb.DEC652;
import org.bravanor.ext.pa.mod652.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Bonificacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ObjectUtilsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSDECLARACION;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Convierte las declaraciones del modelo 652 entre el DTO Declaracion y el tipo JAXB DEC652, en
 * los dos sentidos, y crea los DTO inicializados.
 */
public class ObjectUtils extends ObjectUtilsSucesiones {

	/**
	 * Each factory calls inicializa before returning, so callers get the state inicializa sets up
	 * rather than bare constructor defaults.
	 */
	public static Declaracion nuevaDeclaracion() {
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		return declaracion;
	}

	public static Bien nuevoBien() {
		Bien bien = new Bien();
		bien.inicializa();
		return bien;
	}

	public static DatosLiquidacion652 nuevosDatosLiquidacion652() {
		DatosLiquidacion652 datosLiquidacion652 = new DatosLiquidacion652();
		datosLiquidacion652.inicializa();
		return datosLiquidacion652;
	}

	public static Liquidacion652 nuevaLiquidacion652() {
		Liquidacion652 liquidacion652 = new Liquidacion652();
		liquidacion652.inicializa();
		return liquidacion652;
	}

	/**
	 * Lee un DEC652 en una declaración nueva; null si no se indica. Las secciones ausentes dejan
	 * los valores iniciales.
	 */
	public static Declaracion crearDeclaracion652(DEC652 dec) {
		if (dec == null)
			return null;

		Declaracion declaracion = nuevaDeclaracion();
		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setCodAdministracion(dec.getADM());
		declaracion.setJustificante(dec.getNDE());
		// An unparsable FIM has its stack trace printed to standard error and is skipped, leaving
		// the print date at its initial value instead of failing the whole read.
		if (StringUtils.isNotEmpty(dec.getFIM()))
			try {
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			} catch (ParseException pe) {
				pe.printStackTrace();
			}

		// The beneficiary is replaced only when CON carries an OTP; otherwise the one set up by
		// nuevaDeclaracion stays. This matters because the DDE block below writes fechaDevengo
		// onto that beneficiary.
		if (dec.getCON() != null && dec.getCON().getOTP() != null)
			declaracion.setBeneficiario(obtenerContribuyente(dec.getCON()));
		if (dec.getCTA() != null)
			declaracion.setContratante(obtenerPersona(dec.getCTA()));
		if (dec.getREP() != null)
			declaracion.setRepresentante(obtenerPersona(dec.getREP()));

		// Builds one Bien per SEG, in document order. The OBI order number of each SEG is not
		// read, and crearDEC renumbers the policies from 1 when it writes them back.
		for (DEC652.SEG seg : dec.getSEG()) {
			Bien bien = nuevoBien();
			bien.getSeguroVida().setNumeroPoliza(seg.getNPO());
			bien.getSeguroVida().setEntidadAseguradora(seg.getEAS());
			bien.getSeguroVida().setFechaContratacion(seg.getFCO());
			bien.getSeguroVida().setIndicadorCausaActosTerrorismoMisionesHumanitarias(SINOType.S.equals(seg.getTER()));
			// Both regime flags come from RDT alone. RDT = S gives general false and transitional
			// true; N or a missing RDT gives general true and transitional false. The two flags of
			// a policy read here are therefore always opposite.
			bien.getSeguroVida().getBonificacion().setRegimenGeneral(!SINOType.S.equals(seg.getRDT()));
			bien.getSeguroVida().getBonificacion().setRegimenDisposicionTransitoria(SINOType.S.equals(seg.getRDT()));
			bien.getSeguroVida().setValorBeneficiario(aNumero(seg.getVBE()));
			bien.setNumeroBeneficiarios(seg.getNBE());
			bien.setValorTotal(aNumero(seg.getVAT()));
			bien.setImpuestoSatisfechoExtranjero(aNumero(seg.getISE()));
			declaracion.addBien(bien);
		}

		// With no BON element, the declaration keeps the Bonificacion it had after inicializa.
		if (dec.getBON() != null) {
			Bonificacion bonificacion = declaracion.getBonificacion();
			bonificacion.setRegimenGeneral(SINOType.S.equals(dec.getBON().getRGE()));
			bonificacion.setRegimenDisposicionTransitoria(SINOType.S.equals(dec.getBON().getRDT()));
			bonificacion.setTotalValorExento(aNumero(dec.getBON().getTVE()));
			bonificacion.setReduccionBase(aNumero(dec.getBON().getRBA()));
			bonificacion.setPorcentaje(aNumero(dec.getBON().getPOR()));
			bonificacion.setImporteReduccion(aNumero(dec.getBON().getIRE()));
		}

		DatosLiquidacion652 dl = declaracion.getDatosLiquidacion652();
		if (dec.getDDE() != null) {
			dl.setLiquidacionComplementaria(SINOType.S.equals(dec.getDDE().getCOM()));
			dl.setJustificanteComplementaria(dec.getDDE().getNJA());
			dl.setFechaComplementaria(dec.getDDE().getFJA());
			dl.setCuotaIngresadaComplementaria(aNumero(dec.getDDE().getCJA()));
			dl.setFueraPlazo(SINOType.S.equals(dec.getDDE().getFUP()));
			dl.setFueraPlazoProrrogada(SINOType.S.equals(dec.getDDE().getMPP()));
			dl.setFechaPresentacion(dec.getDDE().getFEP());
			dl.setFechaFinPlazo(dec.getDDE().getFFP());
			dl.setNoSujeto(SINOType.S.equals(dec.getDDE().getNSJ()));
			dl.setPrescrito(SINOType.S.equals(dec.getDDE().getPRE()));
			// An empty FDE leaves the beneficiary's existing fechaDevengo in place rather than
			// clearing it.
			if (StringUtils.isNotEmpty(dec.getDDE().getFDE()))
				declaracion.getBeneficiario().setFechaDevengo(dec.getDDE().getFDE());
		}
		if (dec.getAUT() != null) {
			dl.setLiquidacionParcial(dec.getAUT().getLPA());
			dl.setReduccionParentesco(aNumero(dec.getAUT().getRPA()));
			dl.setReduccionMinusvaliaOEdad(aNumero(dec.getAUT().getRMI()));
			dl.setReduccionSeguros(aNumero(dec.getAUT().getRSE()));
			dl.setReduccionTotal(aNumero(dec.getAUT().getRTO()));
			dl.setCuotaAIngresar(aNumero(dec.getAUT().getCUO()));
			dl.setAplicarRecargoReducido(SINOType.S.equals(dec.getAUT().getARE()));
			// The surcharge percentage goes through the A5 conversion, while the other amounts use
			// the A15 conversion inside aNumero. crearDEC writes AUT.POR back with the matching A5
			// conversion.
			dl.setPorcentajeRecargo(StringUtils.isEmpty(dec.getAUT().getPOR()) ? null : ConversorNumerico.impA5TypeToNumber(dec.getAUT().getPOR()));
			dl.setRecargo(aNumero(dec.getAUT().getREC()));
			dl.setInteresesDemora(aNumero(dec.getAUT().getDEM()));
			dl.setTotalAIngresar(aNumero(dec.getAUT().getTOT()));
		}
		if (dec.getRES() != null) {
			dl.setFormaPago(dec.getRES().getFPA());
			dl.setImporteIngreso(aNumero(dec.getRES().getIMP()));
			if (StringUtils.isNotEmpty(dec.getRES().getIBAN())) {
				// Se completa con espacios hasta la longitud del IBAN para poder partirlo en sus seis grupos.
				String iban = StringUtils.rightPad(dec.getRES().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue());
				// Worked case: the input "ABCD1234EF" has ten characters. If the padded string
				// reaches 24 characters, the six groups after trim are "ABCD", "1234", "EF" and
				// three empty strings.
				dl.getIbanIngreso().setCodigoIbanGrupo1(iban.substring(0, 4).trim());
				dl.getIbanIngreso().setCodigoIbanGrupo2(iban.substring(4, 8).trim());
				dl.getIbanIngreso().setCodigoIbanGrupo3(iban.substring(8, 12).trim());
				dl.getIbanIngreso().setCodigoIbanGrupo4(iban.substring(12, 16).trim());
				dl.getIbanIngreso().setCodigoIbanGrupo5(iban.substring(16, 20).trim());
				dl.getIbanIngreso().setCodigoIbanGrupo6(iban.substring(20, 24).trim());
			}
			// The fraccionamiento is replaced only when RES carries SAF; otherwise the initial one
			// remains.
			if (dec.getRES().getSAF() != null)
				declaracion.setFraccionamiento(obtenerFraccionamiento(dec.getRES().getSAF()));
		}
		return declaracion;
	}

	/**
	 * Construye el DEC652 de la declaración; null si no se indica. Con nubePuntos se escribe además
	 * el importe del ingreso.
	 */
	public static DEC652 crearDEC(Declaracion declaracion, boolean nubePuntos) {
		if (declaracion == null)
			return null;
		ObjectFactory of = new ObjectFactory();
		DEC652 dec = of.createDEC652();
		// AUX records the operating system and the fixed help-program origin on every document,
		// whatever the declaration holds.
		dec.setAUX(new TAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
		dec.setMOD(declaracion.getModelo());
		dec.setANY(declaracion.getEjercicio());
		// VER is written from the declaration, but crearDeclaracion652 does not read it back.
		dec.setVER(declaracion.getVersion());
		dec.setADM(declaracion.getCodAdministracion());
		dec.setNDE(declaracion.getJustificante());
		if (declaracion.getFechaImpresion() != null)
			dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));

		// CON is always emitted. CTA and REP are written only when that person has a NIF or a
		// name, so an untouched contratante or representante produces no element.
		dec.setCON(obtenerCONTRIBUYENTE(declaracion.getBeneficiario(), true, nubePuntos));
		if (StringUtils.isNotEmpty(declaracion.getContratante().getDatosPersonales().getNif())
				|| StringUtils.isNotEmpty(declaracion.getContratante().getDatosPersonales().getNombre()))
			dec.setCTA(obtenerOTP(declaracion.getContratante()));
		if (StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNif())
				|| StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNombre()))
			dec.setREP(obtenerOTP(declaracion.getRepresentante()));

		// OBI is a running counter starting at 1, written as text: the first policy gets "1" and
		// the third gets "3".
		int orden = 0;
		for (Bien b : declaracion.getBienes()) {
			DEC652.SEG seg = of.createDEC652SEG();
			seg.setOBI(Integer.toString(++orden));
			seg.setNPO(b.getSeguroVida().getNumeroPoliza());
			seg.setEAS(b.getSeguroVida().getEntidadAseguradora());
			seg.setFCO(b.getSeguroVida().getFechaContratacion());
			seg.setNBE(b.getNumeroBeneficiarios());
			seg.setVAT(aTexto(b.getValorTotal()));
			seg.setVBE(aTexto(b.getSeguroVida().getValorBeneficiario()));
			seg.setISE(aTexto(b.getImpuestoSatisfechoExtranjero()));
			// aSINO turns both null and false into N, so a null indicator is written as N and
			// reads back as false.
			seg.setTER(aSINO(b.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias()));
			seg.setRDT(aSINO(b.getSeguroVida().getBonificacion().isRegimenDisposicionTransitoria()));
			dec.getSEG().add(seg);
		}

		// BON, DDE and AUT are emitted even when all their values are empty. Reading the result
		// back therefore always takes the present-section branches of crearDeclaracion652.
		Bonificacion bonificacion = declaracion.getBonificacion();
		DEC652.BON bon = of.createDEC652BON();
		bon.setRGE(aSINO(bonificacion.isRegimenGeneral()));
		bon.setRDT(aSINO(bonificacion.isRegimenDisposicionTransitoria()));
		bon.setTVE(aTexto(bonificacion.getTotalValorExento()));
		bon.setRBA(aTexto(bonificacion.getReduccionBase()));
		bon.setPOR(aTexto(bonificacion.getPorcentaje()));
		bon.setIRE(aTexto(bonificacion.getImporteReduccion()));
		dec.setBON(bon);

		DatosLiquidacion652 dl = declaracion.getDatosLiquidacion652();
		TDATOSDECLARACION dde = of.createTDATOSDECLARACION();
		dde.setCOM(aSINO(dl.getLiquidacionComplementaria()));
		dde.setNJA(dl.getJustificanteComplementaria());
		// A date that fails existeFecha is written as an empty string rather than left unset.
		dde.setFJA(PAValidacionUtils.existeFecha(dl.getFechaComplementaria()) ? dl.getFechaComplementaria() : "");
		dde.setCJA(aTexto(dl.getCuotaIngresadaComplementaria()));
		dde.setFUP(aSINO(dl.getFueraPlazo()));
		dde.setMPP(aSINO(dl.getFueraPlazoProrrogada()));
		dde.setFEP(PAValidacionUtils.existeFecha(dl.getFechaPresentacion()) ? dl.getFechaPresentacion() : "");
		dde.setFFP(PAValidacionUtils.existeFecha(dl.getFechaFinPlazo()) ? dl.getFechaFinPlazo() : "");
		dde.setFDE(PAValidacionUtils.existeFecha(declaracion.getBeneficiario().getFechaDevengo()) ? declaracion.getBeneficiario().getFechaDevengo() : "");
		dde.setNSJ(aSINO(dl.getNoSujeto()));
		dde.setPRE(aSINO(dl.getPrescrito()));
		dec.setDDE(dde);

		DEC652.AUT aut = of.createDEC652AUT();
		aut.setLPA(dl.getLiquidacionParcial());
		aut.setRPA(aTexto(dl.getReduccionParentesco()));
		aut.setRMI(aTexto(dl.getReduccionMinusvaliaOEdad()));
		aut.setRSE(aTexto(dl.getReduccionSeguros()));
		aut.setRTO(aTexto(dl.getReduccionTotal()));
		aut.setCUO(aTexto(dl.getCuotaAIngresar()));
		aut.setARE(aSINO(dl.getAplicarRecargoReducido()));
		aut.setPOR(dl.getPorcentajeRecargo() == null ? null : ConversorNumerico.numberToImpA5Type(dl.getPorcentajeRecargo()));
		aut.setREC(aTexto(dl.getRecargo()));
		aut.setDEM(aTexto(dl.getInteresesDemora()));
		aut.setTOT(aTexto(dl.getTotalAIngresar()));
		dec.setAUT(aut);

		RESULTADOLIQUIDACION resultado = of.createRESULTADOLIQUIDACION();
		// TIP is always "I". IMP is filled only when nubePuntos is true, so files written through
		// crearDECGuardarDeclaracion carry no ingreso amount, while telematic content does.
		resultado.setTIP("I");
		resultado.setIMP(nubePuntos ? aTexto(dl.getImporteIngreso()) : null);
		resultado.setFPA(dl.getFormaPago());
		// The IBAN is taken whole from getCodigoIban, the reverse of the six-group split done on
		// reading.
		resultado.setIBAN(dl.getIbanIngreso().getCodigoIban());
		// Los datos del fraccionamiento solo se escriben con la forma de pago fraccionada.
		if (dl.isFormaPagoFraccionado())
			resultado.setSAF(obtenerFRACCIONAMIENTO(declaracion.getFraccionamiento()));
		dec.setRES(resultado);
		return dec;
	}

	/**
	 * Igual que crearDEC, pero el justificante se guarda vacío.
	 */
	public static DEC652 crearDECGuardarDeclaracion(Declaracion declaracion) {
		// Called with nubePuntos false, so IMP stays null. NDE is overwritten only when the
		// justificante is non-empty; an empty one is already written as it is.
		DEC652 dec = crearDEC(declaracion, false);
		if (dec != null && StringUtils.isNotEmpty(declaracion.getJustificante()))
			dec.setNDE("");
		return dec;
	}

	/**
	 * DEC652 para la presentación telemática: con importes y con el justificante en los datos del
	 * fraccionamiento.
	 */
	public static DEC652 crearDECPresTelematica(Declaracion declaracion) {
		// JUS is set only when SAF exists, and crearDEC adds SAF only for the fractioned payment
		// form.
		DEC652 dec = crearDEC(declaracion, true);
		if (dec != null && dec.getRES().getSAF() != null)
			dec.getRES().getSAF().setJUS(declaracion.getJustificante());
		return dec;
	}

	/**
	 * Null passes through as null, so an absent amount stays absent instead of becoming zero.
	 */
	private static String aTexto(Number numero) {
		return numero == null ? null : ConversorNumerico.numberToImpA15Type(numero);
	}

	/**
	 * Both null and "" map to null, so an empty element reads as no value rather than as zero.
	 */
	private static Number aNumero(String texto) {
		return StringUtils.isEmpty(texto) ? null : ConversorNumerico.impA15TypeToNumber(texto);
	}

	/**
	 * Only Boolean.TRUE gives S; null and false both give N.
	 */
	private static SINOType aSINO(Boolean valor) {
		return Boolean.TRUE.equals(valor) ? SINOType.S : SINOType.N;
	}
}
