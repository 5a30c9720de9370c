/*
 * Converts a declaration between the in-memory Declaracion object and the DEC JAXB tree used for
 * its XML form, in both directions. crearDEC walks the header, the personal data, the AUT
 * self-assessment block and the liquidation result, and writes each amount as text through
 * ConversorNumerico. crearDeclaracion reverses that mapping, starting from the defaults that
 * nuevaDeclaracion sets. crearDECPresTelematica runs crearDEC and then adjusts the payment data
 * for telematic filing. Every method apart from the constructor is static, and the only state they
 * share is the inherited helpers they call and the Configuracion constants.
 */
package org.bravanor.ext.pa.mod450.logica.managers;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod450.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod450.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.mod450.logica.Configuracion;

public class ObjectUtils extends ObjectUtilsComun {

	public ObjectUtils() {
		super();
	}

	/**
	 * Runs inicializa first and only then stamps model, fiscal year and version from
	 * Configuracion, so those three values win over anything inicializa sets; crearDeclaracion
	 * relies on this to get its defaults.
	 */
	public static Declaracion nuevaDeclaracion() {
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setVersion(Configuracion.VERSION);
		
		return declaracion;
	}
	
	/**
	 * Returns a position that inicializa has already prepared, which crearDeclaracion fills for
	 * each PE code it finds.
	 */
	public static PosicionEstadistica nuevaPosicionEstadistica() {
		PosicionEstadistica pEstadistica = new PosicionEstadistica();
		pEstadistica.inicializa();
		return pEstadistica;
	}	

	/**
	 * Returns null for a null input; otherwise it expects getDevengadoAiem and its nested
	 * Devengado01 to 03 and cuota holders to be non-null, since they are dereferenced without
	 * checks and a missing one throws NullPointerException.
	 */
	public static DEC crearDEC(Declaracion declaracion) {
		if (declaracion == null) return null;

		DEC dec = new DEC();

		// Header fields are copied as they are, so a null in the Declaracion leaves the matching
		// DEC element null.
		dec.setADM(declaracion.getCodAdministracion());
		
		dec.setANY(declaracion.getEjercicio());
		dec.setNDE(declaracion.getJustificante());
		dec.setMOD(declaracion.getModelo());
		// VER is always Configuracion.VERSION, whatever getVersion() holds. crearDeclaracion falls
		// back to the same constant when VER is absent, as nuevaDeclaracion does.
		dec.setVER(Configuracion.VERSION);
		dec.setPER(declaracion.getPeriodo());

		// FIM is written only when a print date exists, formatted with the inherited sdf_fim;
		// crearDeclaracion parses it back with the same formatter.
		if (declaracion.getFechaImpresion() != null) {
			dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
		}

		if (declaracion.getFechaImpresion() != null) {
			dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
		}
		
		// Complementaria
		if (declaracion.getComplementaria()) {
			dec.setCOM("X");
		}

		// Complementaria Justificante
		if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva())) {
			dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		}
		

		// AUXILIAR
		ObjectFactory obj = new ObjectFactory();
		dec.setAUX(obj.createTAUXILIAR());
		// SIS holds the integer from PAUtils.getSistemaOperativo written as decimal text.
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(declaracion.getOrigen());
		
		// DATOS PERSONALES
		dec.setOTP(obj.createDATOSPERSONALES());
		// The OTP element ends up holding the DATOSPERSONALES that the inherited helper builds
		// from the declaration.
		DATOSPERSONALES dp = obtenerDatosIdentificativosDEC(declaracion);
		dec.setOTP(dp);
		
		
		// AUTOLIQUIDACION
		dec.setAUT(obj.createDECAUT());

		// BASES
		if (declaracion.getDevengadoAiem().getDevengado().getDevengado01().getBase() != null) {
			dec.getAUT().setBAS01(ConversorNumerico.numberToImpA15BSType(declaracion.getDevengadoAiem().getDevengado().getDevengado01().getBase()));
		}

		if (declaracion.getDevengadoAiem().getDevengado().getDevengado02().getBase() != null) {
			dec.getAUT().setBAS02(ConversorNumerico.numberToImpA15BSType(declaracion.getDevengadoAiem().getDevengado().getDevengado02().getBase()));
		}

		if (declaracion.getDevengadoAiem().getDevengado().getDevengado03().getBase() != null) {
			dec.getAUT().setBAS03(ConversorNumerico.numberToImpA15BSType(declaracion.getDevengadoAiem().getDevengado().getDevengado03().getBase()));
		}


		// TIPOS DE GRAVAMEN (admiten coma decimal)
		if (StringUtils.isNotEmpty(declaracion.getDevengadoAiem().getDevengado().getDevengado01().getTipoGravamen())) {
			String tgravamen = declaracion.getDevengadoAiem().getDevengado().getDevengado01().getTipoGravamen();
			dec.getAUT().setT01(StringUtils.isEmpty(tgravamen) ? null : ConversorNumerico.numberToImpA5Type( Double.valueOf(tgravamen.replace(",", ".")) ));
		}

		if (StringUtils.isNotEmpty(declaracion.getDevengadoAiem().getDevengado().getDevengado02().getTipoGravamen())) {
			String tgravamen = declaracion.getDevengadoAiem().getDevengado().getDevengado02().getTipoGravamen();
			dec.getAUT().setT02(StringUtils.isEmpty(tgravamen) ? null : ConversorNumerico.numberToImpA5Type( Double.valueOf(tgravamen.replace(",", ".")) ));
		}

		if (StringUtils.isNotEmpty(declaracion.getDevengadoAiem().getDevengado().getDevengado03().getTipoGravamen())) {
			String tgravamen = declaracion.getDevengadoAiem().getDevengado().getDevengado03().getTipoGravamen();
			dec.getAUT().setT03(StringUtils.isEmpty(tgravamen) ? null : ConversorNumerico.numberToImpA5Type( Double.valueOf(tgravamen.replace(",", ".")) ));
		}


		// CUOTAS DEVENGADAS
		if (declaracion.getDevengadoAiem().getDevengado().getDevengado01().getCuota() != null) {
			dec.getAUT().setC01(ConversorNumerico.numberToImpA15Type(declaracion.getDevengadoAiem().getDevengado().getDevengado01().getCuota()));
		}

		if (declaracion.getDevengadoAiem().getDevengado().getDevengado02().getCuota() != null) {
			dec.getAUT().setC02(ConversorNumerico.numberToImpA15Type(declaracion.getDevengadoAiem().getDevengado().getDevengado02().getCuota()));
		}

		if (declaracion.getDevengadoAiem().getDevengado().getDevengado03().getCuota() != null) {
			dec.getAUT().setC03(ConversorNumerico.numberToImpA15Type(declaracion.getDevengadoAiem().getDevengado().getDevengado03().getCuota()));
		}

		// 20  Cuota por entrega de productos derivados del petróleo
		if (declaracion.getDevengadoAiem().getCuotaEntregaProductosDerivadosPetroleo().getCuota() != null) {
			dec.getAUT().setC04(ConversorNumerico.numberToImpA15Type(declaracion.getDevengadoAiem().getCuotaEntregaProductosDerivadosPetroleo().getCuota()));
		}
		//21  Rectificación de cuotas impositivas repercutidas
		if (declaracion.getDevengadoAiem().getRectificacionCuotasImpositivasRepercutidas().getCuota() != null) {
			dec.getAUT().setC05(ConversorNumerico.numberToImpA15Type(declaracion.getDevengadoAiem().getRectificacionCuotasImpositivasRepercutidas().getCuota()));
		}
		
		//22  Total de cuotas devengadas Régimen General
		if (declaracion.getDevengadoAiem().getTotalCuotasDevengadasRegimenGeneral() != null) {
			dec.getAUT().setC06(ConversorNumerico.numberToImpA15Type(declaracion.getDevengadoAiem().getTotalCuotasDevengadasRegimenGeneral()));
		}
		
		//23 Posiciones Estadisticas (como máximo se vuelcan cuatro)
		if (declaracion.getDevengadoAiem().getPosicionesEstadisticas().size() > 0) {
			for (int i= 0 ; i<declaracion.getDevengadoAiem().getPosicionesEstadisticas().size(); i++ ) {
				PosicionEstadistica pe = declaracion.getDevengadoAiem().getPosicionesEstadisticas().get(i);
				String codPosEst = pe.getCodigoPosicionEstadistica() == null ? null : pe.getCodigoPosicionEstadistica();
				String mod1 = pe.getModulo01() == null ? null : ConversorNumerico.numberToImpA15Type(pe.getModulo01());
				String mod2 = pe.getModulo02() == null ? null : ConversorNumerico.numberToImpA15Type(pe.getModulo02());
				String mod3 = pe.getModulo03() == null ? null : ConversorNumerico.numberToImpA15Type(pe.getModulo03());
				String total = pe.getTotalAnualTrimestral() == null ? null : ConversorNumerico.numberToImpA15Type(pe.getTotalAnualTrimestral());
				switch (i) {
				case 0:
					dec.getAUT().setPE1(codPosEst);
					if (mod1 != null) {
						dec.getAUT().setMOD11(mod1);
					}
					if (mod2 != null) {
						dec.getAUT().setMOD12(mod2);
					}
					if (mod3 != null) {
						dec.getAUT().setMOD13(mod3);
					}
					dec.getAUT().setC07(total);
					
			    	break;
				case 1:
					dec.getAUT().setPE2(codPosEst);
					if (mod1 != null) {
						dec.getAUT().setMOD21(mod1);
					}
					if (mod2 != null) {
						dec.getAUT().setMOD22(mod2);
					}
					if (mod3 != null) {
						dec.getAUT().setMOD23(mod3);
					}
					dec.getAUT().setC08(total);
					
			    	break;
				case 2:
					dec.getAUT().setPE3(codPosEst);
					if (mod1 != null) {
						dec.getAUT().setMOD31(mod1);
					}
					if (mod2 != null) {
						dec.getAUT().setMOD32(mod2);
					}
					if (mod3 != null) {
						dec.getAUT().setMOD33(mod3);
					}
					dec.getAUT().setC09(total);
					
			    	break;
				case 3:
					dec.getAUT().setPE4(codPosEst);
					if (mod1 != null) {
						dec.getAUT().setMOD41(mod1);
					}
					if (mod2 != null) {
						dec.getAUT().setMOD42(mod2);
					}
					if (mod3 != null) {
						dec.getAUT().setMOD43(mod3);
					}
					dec.getAUT().setC10(total);
			    	break;
			    default:
			        //nada
				}
				
			}
		}
		
		//24  Total de cuotas devengadas Régimen Simplificado
		if (declaracion.getDevengadoAiem().getTotalCuotasDevengadasRegimenSimplificado() != null) {
			dec.getAUT().setC11(ConversorNumerico.numberToImpA15Type(declaracion.getDevengadoAiem().getTotalCuotasDevengadasRegimenSimplificado()));
		}
		//25  Cantidades trimestrales anteriores declaradas
		if (declaracion.getDevengadoAiem().getCantidadesTrimestralesAnterioresDeclaradas().getCuota() != null) {
			dec.getAUT().setC12(ConversorNumerico.numberToImpA15Type(declaracion.getDevengadoAiem().getCantidadesTrimestralesAnterioresDeclaradas().getCuota()));
		}
		//26  Cuotas a compensar de periodos anteriores
		if (declaracion.getDevengadoAiem().getCuotasACompensarPeriodosAnteriores().getCuota() != null) {
			dec.getAUT().setC13(ConversorNumerico.numberToImpA15Type(declaracion.getDevengadoAiem().getCuotasACompensarPeriodosAnteriores().getCuota()));
		}
		//27  A deducir en autoliquidaciones complementarias
		if (declaracion.getDevengadoAiem().getAdeducirAutoliquidacionComplementaria().getCuota() != null) {
			dec.getAUT().setC14(ConversorNumerico.numberToImpA15Type(declaracion.getDevengadoAiem().getAdeducirAutoliquidacionComplementaria().getCuota()));
		}
		// AUTOLIQUIDACION - Resultado
		if (declaracion.getResultadoAutoliquidacion() != null) {
			dec.getAUT().setC15(ConversorNumerico.numberToImpA15Type(declaracion.getResultadoAutoliquidacion()));
		}

		// RESULTADO LIQUIDACION
		dec.setRESULTADOLIQUIDACION(obtenerRESULTADOLIQUIDACION(declaracion));

		return dec;
	}

	/**
	 * Returns null for a null DEC. Otherwise it starts from nuevaDeclaracion, so any field this
	 * method does not overwrite keeps its default.
	 */
	public static Declaracion crearDeclaracion(DEC dec) {
		if (dec == null) return null;

		Declaracion declaracion = nuevaDeclaracion();	// carga valores por defecto
		
		// Only the version falls back to Configuracion.VERSION; a null MOD, ANY, ADM, NDE or PER
		// overwrites the default with null.
		declaracion.setVersion(dec.getVER() != null ? dec.getVER() : Configuracion.VERSION);
		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setCodAdministracion(dec.getADM());
		declaracion.setJustificante(dec.getNDE());
		declaracion.setPeriodo(dec.getPER());

		// A FIM that does not parse is ignored, which leaves the print date at its default instead
		// of failing the whole conversion.
		if (StringUtils.isNotEmpty(dec.getFIM())) {
			try {
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			}
			catch (ParseException e) {	}			
		}
		
		// Complementaria
		if ("X".equals(dec.getCOM())) {
			declaracion.setComplementaria(true);
		}
		// Complementaria Justificante
		if (StringUtils.isNotEmpty(dec.getNJA())) {
			declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
		}

		// Personal data and everything below, including AUT and the liquidation result, is read
		// only when OTP is present. Within this branch AUT is assumed non-null, because getAUT()
		// is dereferenced without a check.
		if (dec.getOTP() != null) {
			obtenerDatosIdentificativosDeclaracion(dec.getOTP(), declaracion);

			// BASES
			if (dec.getAUT().getBAS01() != null) {
				declaracion.getDevengadoAiem().getDevengado().getDevengado01().setBase(ConversorNumerico.impA15ABSTypeToNumber(dec.getAUT().getBAS01()));
			}
			if (dec.getAUT().getBAS02() != null) {
				declaracion.getDevengadoAiem().getDevengado().getDevengado02().setBase(ConversorNumerico.impA15ABSTypeToNumber(dec.getAUT().getBAS02()));
			}
			if (dec.getAUT().getBAS03() != null) {
				declaracion.getDevengadoAiem().getDevengado().getDevengado03().setBase(ConversorNumerico.impA15ABSTypeToNumber(dec.getAUT().getBAS03()));
			}

			// TIPO DE GRAVAMEN
			if (dec.getAUT().getT01() != null) {
				declaracion.getDevengadoAiem().getDevengado().getDevengado01().setTipoGravamen(StringUtils.isEmpty(dec.getAUT().getT01()) ? "" : ConversorNumerico.impA5TypeToString(dec.getAUT().getT01()));
			}
			if (dec.getAUT().getT02() != null) {
				declaracion.getDevengadoAiem().getDevengado().getDevengado02().setTipoGravamen(StringUtils.isEmpty(dec.getAUT().getT02()) ? "" : ConversorNumerico.impA5TypeToString(dec.getAUT().getT02()));
			}
			if (dec.getAUT().getT03() != null) {
				declaracion.getDevengadoAiem().getDevengado().getDevengado03().setTipoGravamen(StringUtils.isEmpty(dec.getAUT().getT03()) ? "" : ConversorNumerico.impA5TypeToString(dec.getAUT().getT03()));
			}

			// CUOTAS DEVENGADAS

			if (dec.getAUT().getC01() != null) {
				declaracion.getDevengadoAiem().getDevengado().getDevengado01().setCuota(ConversorNumerico.impA15ABSTypeToNumber(dec.getAUT().getC01()));
			}

			if (dec.getAUT().getC02() != null) {
				declaracion.getDevengadoAiem().getDevengado().getDevengado02().setCuota(ConversorNumerico.impA15ABSTypeToNumber(dec.getAUT().getC02()));
			}

			if (dec.getAUT().getC03() != null) {
				declaracion.getDevengadoAiem().getDevengado().getDevengado03().setCuota(ConversorNumerico.impA15ABSTypeToNumber(dec.getAUT().getC03()));
			}

			// 20  Cuota por entrega de productos derivados del petróleo
			if (dec.getAUT().getC04() != null) {
				declaracion.getDevengadoAiem().getCuotaEntregaProductosDerivadosPetroleo().setCuota(ConversorNumerico.impA15ABSTypeToNumber(dec.getAUT().getC04()));
			}

			//21  Rectificación de cuotas impositivas repercutidas
			if (dec.getAUT().getC05() != null) {
				declaracion.getDevengadoAiem().getRectificacionCuotasImpositivasRepercutidas().setCuota(ConversorNumerico.impA15ABSTypeToNumber(dec.getAUT().getC05()));
			}

			//22 Total de cuotas devengadas Régimen General
			if (dec.getAUT().getC06() != null) {
				declaracion.getDevengadoAiem().setTotalCuotasDevengadasRegimenGeneral(ConversorNumerico.impA15ABSTypeToNumber(dec.getAUT().getC06()));
			}
			
			//23 Posiciones Estadísticas
			PosicionEstadistica pos=null;
				//PE1
			if (dec.getAUT().getPE1() != null) {
				pos = nuevaPosicionEstadistica();
				pos.setCodigoPosicionEstadistica(dec.getAUT().getPE1());
				pos.setModulo01(dec.getAUT().getMOD11() == null ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getMOD11()));
				pos.setModulo02(dec.getAUT().getMOD12() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getMOD12()));
				pos.setModulo03(dec.getAUT().getMOD13() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getMOD13()));
				pos.setTotalAnualTrimestral(dec.getAUT().getC07() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC07()));
				declaracion.getDevengadoAiem().addPosicionEstadistica(pos);
			}
				//PE2
			if (dec.getAUT().getPE2() != null) {
				pos = nuevaPosicionEstadistica();
				pos.setCodigoPosicionEstadistica(dec.getAUT().getPE2());
				pos.setModulo01(dec.getAUT().getMOD21() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getMOD21()));
				pos.setModulo02(dec.getAUT().getMOD22() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getMOD22()));
				pos.setModulo03(dec.getAUT().getMOD23() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getMOD23()));
				pos.setTotalAnualTrimestral(dec.getAUT().getC08() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC08()));
				declaracion.getDevengadoAiem().addPosicionEstadistica(pos);
			}
				//PE3
			if (dec.getAUT().getPE3() != null) {
				pos = nuevaPosicionEstadistica();
				pos.setCodigoPosicionEstadistica(dec.getAUT().getPE3());
				pos.setModulo01(dec.getAUT().getMOD31() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getMOD31()));
				pos.setModulo02(dec.getAUT().getMOD32() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getMOD32()));
				pos.setModulo03(dec.getAUT().getMOD33() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getMOD33()));
				pos.setTotalAnualTrimestral(dec.getAUT().getC09() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC09()));
				declaracion.getDevengadoAiem().addPosicionEstadistica(pos);
			}
				//PE4
			if (dec.getAUT().getPE4() != null) {
				pos = nuevaPosicionEstadistica();
				pos.setCodigoPosicionEstadistica(dec.getAUT().getPE4());
				pos.setModulo01(dec.getAUT().getMOD41() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getMOD41()));
				pos.setModulo02(dec.getAUT().getMOD42() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getMOD42()));
				pos.setModulo03(dec.getAUT().getMOD43() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getMOD43()));
				pos.setTotalAnualTrimestral(dec.getAUT().getC10() == null ? null :ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC10()));
				declaracion.getDevengadoAiem().addPosicionEstadistica(pos);
			}

			//24 Total de cuotas devengadas Régimen Simplificado
			if (dec.getAUT().getC11() != null) {
				declaracion.getDevengadoAiem().setTotalCuotasDevengadasRegimenSimplificado(ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC11()));
			}

			//25 Cantidades trimestrales anteriores declaradas
			if (dec.getAUT().getC12() != null) {
				declaracion.getDevengadoAiem().getCantidadesTrimestralesAnterioresDeclaradas().setCuota(ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC12()));
			}

			//26 Cuotas a compensar de periodos anteriores
			if (dec.getAUT().getC13() != null) {
				declaracion.getDevengadoAiem().getCuotasACompensarPeriodosAnteriores().setCuota(ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC13()));
			}

			//27 A deducir en autoliquidaciones complementarias
			if (dec.getAUT().getC14() != null) {
				declaracion.getDevengadoAiem().getAdeducirAutoliquidacionComplementaria().setCuota(ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC14()));
			}

			// AUTOLIQUIDACION - Resultado
			if (dec.getAUT().getC15() != null) {
				declaracion.setResultadoAutoliquidacion(ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC15()));
			}

			// RESULTADO LIQUIDACION
			if (dec.getRESULTADOLIQUIDACION() != null) {
				obtenerResultadoLiquidacion(dec.getRESULTADOLIQUIDACION(), declaracion);
			}
		}

		return declaracion;
	}

	/**
	 * A null declaration gives a null DEC from crearDEC, and both adjustments are then skipped.
	 * When a DEC is returned, its RESULTADOLIQUIDACION block must exist, and for a fractioned
	 * payment its SAF element must exist too, since both are dereferenced without checks.
	 */
	public static DEC crearDECPresTelematica(Declaracion declaracion) {
		DEC dec = crearDEC(declaracion);
		if (dec != null) {
			// Lo actualizamos para la presentación telemática
			if (declaracion.isIngreso() && PAModuloUtils.FORMA_PAGO_PRES_TELEMATICA.equals(declaracion.getFormaPago())) {
				dec.getRESULTADOLIQUIDACION().setFPA("1");
			}
			// For fractioned payment the declaration's justificante is copied into SAF.JUS; this
			// check does not depend on isIngreso.
			if (PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())) {
				dec.getRESULTADOLIQUIDACION().getSAF().setJUS(declaracion.getJustificante());
			}
		}
		
		return dec;
	}
	
}
