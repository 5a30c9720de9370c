/*
 * Converts a gift declaration between its domain objects (Declaracion, Bien and their nested DTOs)
 * and the DEC651 JAXB tree, in both directions, using the shared person, address, document and
 * instalment helpers inherited from ObjectUtilsSucesiones. crearDeclaracion reads a DEC651 into a
 * freshly initialised Declaracion. crearDEC writes one back, and its nubePuntos flag switches on
 * extra computed liquidation figures, alternate codes and per-group numbering of the assets.
 * crearDECGuardarDeclaracion and crearDECPresTelematica call crearDEC and then adjust a few fields
 * of its result. On reading, empty XML strings become null numbers; on writing, null numbers
 * become null strings.
 */
package org.bravanor.ext.pa.mod651.logica.managers;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod651.logica.Configuracion;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.Bien.GrupoBien;
import org.bravanor.ext.pa.mod651.logica.dto.Bien.TipoDerecho;
import org.bravanor.ext.pa.mod651.logica.dto.DatosLiquidacion651;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.dto.Liquidacion651;
import org.bravanor.ext.pa.mod651.logica.xml.jaxb.DEC651;
import org.bravanor.ext.pa.mod651.logica.xml.jaxb.DEC651.AUT;
import org.bravanor.ext.pa.mod651.logica.xml.jaxb.DEC651.BIE;
import org.bravanor.ext.pa.mod651.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AcumulacionDonaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble.TipoInmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ObjectUtilsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TCARGADEUDA;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSDECLARACION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSUSUFRUCTO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDONACIONES;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TEXENCION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TINMUEBLE;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TREDUCCION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TTITULO;
import org.bravanor.ext.pa.sucesiones.comun.utils.ConversorNumericoSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class ObjectUtils extends ObjectUtilsSucesiones {

	public static SimpleDateFormat sdf_fe = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Reads and writes the FIM print date as eight digits, day then month then year, with no
	 * separators; both directions use this same static instance, so a date read here is written
	 * back in the same shape.
	 */
	public static SimpleDateFormat sdf_fim = new SimpleDateFormat("ddMMyyyy");

	/**
	 * Sequence number written into the SEC field of every person block: contributor,
	 * representative and donor alike.
	 */
	private static final int SECUENCIA_PERSONA = 1;

	/**
	 * crearDeclaracion starts from this initialised instance so that it can write straight into
	 * getDatosLiquidacion651() and add assets without creating those parts itself.
	 */
	public static Declaracion nuevaDeclaracion() {
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		return declaracion;
	}

	/**
	 * Builds the liquidation data the same way: construct, then inicializa before returning.
	 */
	public static DatosLiquidacion651 nuevoDatosLiquidacion651() {
		DatosLiquidacion651 liquidacion = new DatosLiquidacion651();
		liquidacion.inicializa();
		return liquidacion;
	}

	/**
	 * Obtiene el objeto Declaracion a partir del XML obtenido desde el XML JAXB.
	 * 
	 * @param dec modelo en XML JAXB
	 * 
	 * @return el objeto Declaracion a partir del XML obtenido desde el XML JAXB
	 */
	public static Declaracion crearDeclaracion(DEC651 dec) {
		// A null tree maps to null rather than to an empty declaration.
		if (dec == null) {
			return null;
		}

		Declaracion declaracion = nuevaDeclaracion();

		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setCodAdministracion(dec.getADM());
		declaracion.setJustificante(dec.getNDE());
		// An empty or absent FIM leaves the print date unset. A value that does not match sdf_fim
		// prints its stack trace, also leaves the date unset, and the conversion carries on with
		// the rest of the tree.
		if (StringUtils.isNotEmpty(dec.getFIM())) {
			try {
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			} catch (ParseException pe) {
				pe.printStackTrace();
			}
		}

		// Contributor and donor go through obtenerContribuyente, while the representative goes
		// through obtenerPersona; each block is converted only when its element is present, so an
		// absent one keeps what nuevaDeclaracion set up.
		if (dec.getCON() != null) {
			declaracion.setContribuyente(obtenerContribuyente(dec.getCON()));
		}
		if (dec.getREP() != null) {
			declaracion.setRepresentante(obtenerPersona(dec.getREP()));
		}
		if (dec.getDNT() != null) {
			declaracion.setDonante(obtenerContribuyente(dec.getDNT()));
		}

		if (dec.getDOC() != null) {
			declaracion.setDatosDocumento(obtenerDatosDocumento(dec.getDOC()));
		}

		if (dec.getBIE() != null && dec.getBIE().size() > 0) {
			Bien bien = null;
			// An unrecognised GBI code makes fromValue throw, and the catch turns that into an
			// asset with a null group instead of aborting the whole read. The branches below test
			// the raw GBI string, not the resolved group, so such an asset falls into the final
			// else branch and gets no property, title or donation block.
			for (BIE b : dec.getBIE()) {
				try {
					bien = new Bien(GrupoBien.fromValue(b.getGBI()));
				} catch (Exception e) {
					bien = new Bien(null);
				}

				bien.setDescripcionBien(b.getDBI());
				bien.setTipoBien(b.getTBI());
				bien.setSubtipoBien(b.getSBI());
				bien.setGanancial(b.getGAN());
				bien.setTitularidadDonante(b.getTDO());
				bien.setDerechoDonado(b.getDER());
				bien.setReferenciaCatastral(b.getRFC());
				// Every amount follows the same rule: an empty or missing string becomes null, and
				// otherwise the converter named after the field's XML type parses it. crearDEC
				// applies the matching number-to-string converter, so values survive a round trip.
				bien.setPorcentajeDonado(StringUtils.isEmpty(b.getPDO()) ? null : ConversorNumericoSucesiones.impA15_4ABSTypeToNumber(b.getPDO()));
				bien.setValorTotal(StringUtils.isEmpty(b.getVAT()) ? null : ConversorNumerico.impA15TypeToNumber(b.getVAT()));
				bien.setValorDeclaradoDonacion(StringUtils.isEmpty(b.getVDD()) ? null : ConversorNumerico.impA15TypeToNumber(b.getVDD()));
				bien.setImporteGasto(StringUtils.isEmpty(b.getIMG()) ? null : ConversorNumerico.impA15TypeToNumber(b.getIMG()));
				bien.setValorCatastral(StringUtils.isEmpty(b.getVAC()) ? null : ConversorNumerico.impA15TypeToNumber(b.getVAC()));
				bien.setBonificacionDonacionAnterior(b.getBDA());
				bien.setClaveBeneficioFiscal1(b.getBF1());
				bien.setClaveBeneficioFiscal2(b.getBF2());

				// Usufruct fields are copied as raw strings, with no date parsing; crearDEC writes
				// FNA back unchanged only when it passes existeFecha.
				bien.getDatosUsufructo().setClaseUsufructo(b.getUSUFRUCTO().getCLU());
				bien.getDatosUsufructo().setDuracionUsufructo(b.getUSUFRUCTO().getDUR());
				bien.getDatosUsufructo().setFechaNacimientoUsufructuario(b.getUSUFRUCTO().getFNA());
				bien.getDatosUsufructo().setComputoUsufructo(b.getUSUFRUCTO().getCPT());
				bien.getDatosUsufructo().setComputoDerechoUsoHabitacion(b.getUSUFRUCTO().getCUH());

				// Groups A and B fill the urban and rustic property slots. Together with D, these
				// are the only groups whose BVO code is turned into the four bonus flags; the
				// other groups leave those flags untouched here.
				if (GrupoBien.A.value().equals(b.getGBI())) {
					if (b.getINMUEBLE() != null) {
						Inmueble inmuebleUrbano = new Inmueble(TipoInmueble.U);
						// The converter's result is cast to BigDecimal for the area; the rustic
						// branch below repeats the same conversion.
						inmuebleUrbano.setSuperficie(
								StringUtils.isEmpty(b.getINMUEBLE().getSUP()) ? null :
										(BigDecimal) ConversorNumericoSucesiones.impA15_4ABSTypeToNumber(b.getINMUEBLE().getSUP()));
						inmuebleUrbano.setDireccion(obtenerDireccion(b.getINMUEBLE().getDIRECCION()));
						bien.setInmuebleUrbano(inmuebleUrbano);
					}

					setMarcasBonificacionVolcanLaPalma(bien, b.getBVO());

				} else if (GrupoBien.B.value().equals(b.getGBI())) {
					if (b.getINMUEBLE() != null) {
						Inmueble inmuebleRustico = new Inmueble(TipoInmueble.R);
						inmuebleRustico.setPoligono(b.getINMUEBLE().getPOL());
						inmuebleRustico.setParcela(b.getINMUEBLE().getPAR());
						inmuebleRustico.setNombreParaje(b.getINMUEBLE().getPJE());
						inmuebleRustico.setSuperficie(
								StringUtils.isEmpty(b.getINMUEBLE().getSUP()) ? null :
										(BigDecimal) ConversorNumericoSucesiones.impA15_4ABSTypeToNumber(b.getINMUEBLE().getSUP()));
						inmuebleRustico.setDireccion(obtenerDireccion(b.getINMUEBLE().getDIRECCION()));
						bien.setInmuebleRustico(inmuebleRustico);
					}

					setMarcasBonificacionVolcanLaPalma(bien, b.getBVO());

				} else if (GrupoBien.HU.value().equals(b.getGBI()) || GrupoBien.HR.value().equals(b.getGBI())) {
					if (b.getINMUEBLE() != null) {
						Inmueble inmuebleFueraCanarias = null;
						if (TipoInmueble.U.value().equals(b.getINMUEBLE().getTIP())) {
							inmuebleFueraCanarias = new Inmueble(TipoInmueble.U);
						} else {
							inmuebleFueraCanarias = new Inmueble(TipoInmueble.R);
						}
						inmuebleFueraCanarias.setDireccion(obtenerDireccion(b.getINMUEBLE().getDIRECCION()));
						bien.setInmuebleFueraCanarias(inmuebleFueraCanarias);
					}

				} else if (GrupoBien.C.value().equals(b.getGBI())) {
					// A group C asset gets its title data only when a TITULO element exists; the
					// quoted value uses the same empty-to-null rule as the other amounts.
					if (b.getTITULO() != null) {
						TitulosDeudaAccionesParticipaciones titulo = new TitulosDeudaAccionesParticipaciones();
						titulo.setNifEmisor(b.getTITULO().getNIF());
						titulo.setRazonSocialEmisor(b.getTITULO().getNRS());
						titulo.setEntidadDepositaria(b.getTITULO().getDEP());
						titulo.setValorCotizacion(StringUtils.isEmpty(b.getTITULO().getVAC()) ? null : ConversorNumerico.impA15TypeToNumber(b.getTITULO().getVAC()));
						titulo.setNumeroTitulos(b.getTITULO().getTIT());
						bien.setTitulosDeudaAccionesParticipaciones(titulo);
					}

				} else {
					if (GrupoBien.D.value().equals(b.getGBI())) {
						setMarcasBonificacionVolcanLaPalma(bien, b.getBVO());
					}

					// For group G, an AcumulacionDonaciones is created whenever DONACIONES exists,
					// even without a DOC child. crearDEC therefore emits a DONACIONES element for
					// it again.
					if (GrupoBien.G.value().equals(b.getGBI())) {
						if (b.getDONACIONES() != null) {
							AcumulacionDonaciones donaciones = new AcumulacionDonaciones();
							if (b.getDONACIONES().getDOC() != null) {
								donaciones.setDatosEscritura(obtenerDatosDocumento(b.getDONACIONES().getDOC()));
							}
							bien.setAcumulacionDonaciones(donaciones);
						}
					}
				}

				// Each TCARGADEUDA becomes a new Carga appended to the asset's list in XML order;
				// an absent or empty list adds nothing.
				if (b.getCARGA() != null && b.getCARGA().size() > 0) {
					Carga c = null;
					for (TCARGADEUDA carga : b.getCARGA()) {
						c = new Carga();
						c.setTipoCarga(carga.getTIP());
						c.setDescripcionCarga(carga.getDES());
						c.setPorcentajeCarga(StringUtils.isEmpty(carga.getPOR()) ? null : ConversorNumerico.impA7TypeToNumber(carga.getPOR()));
						c.setValorTotalCarga(StringUtils.isEmpty(carga.getVAT()) ? null : ConversorNumerico.impA15TypeToNumber(carga.getVAT()));
						c.setValorParticipacionCarga(StringUtils.isEmpty(carga.getVAP()) ? null : ConversorNumerico.impA15TypeToNumber(carga.getVAP()));
						bien.getCargas().add(c);
					}
				}

				// Reduction and exemption are read whenever their element exists, even with an
				// empty concept or type. crearDEC writes them back only when that concept or type
				// is non-empty.
				if (b.getREDUCCION() != null) {
					Reduccion reduccion = new Reduccion();
					reduccion.setConceptoReduccion(b.getREDUCCION().getCON());
					reduccion.setBaseReduccion(StringUtils.isEmpty(b.getREDUCCION().getBAS()) ? null : ConversorNumerico.impA15TypeToNumber(b.getREDUCCION().getBAS()));
					reduccion.setPorcentajeReduccion(StringUtils.isEmpty(b.getREDUCCION().getPOR()) ? null : ConversorNumerico.impA5TypeToNumber(b.getREDUCCION().getPOR()));
					reduccion.setSubconceptoReduccion(b.getREDUCCION().getSUB());
					bien.setReduccion(reduccion);
				}

				if (b.getEXENCION() != null) {
					Exencion exencion = new Exencion();
					exencion.setTipoExencion(b.getEXENCION().getTIP());
					exencion.setBaseExencion(StringUtils.isEmpty(b.getEXENCION().getBAS()) ? null : ConversorNumerico.impA15TypeToNumber(b.getEXENCION().getBAS()));
					bien.setExencion(exencion);
				}

				// IDI follows the plain amount rule and is taken for every group.
				bien.setImpuestoSatisfechoExtranjero(StringUtils.isEmpty(b.getIDI()) ? null : ConversorNumerico.impA15TypeToNumber(b.getIDI()));

				declaracion.addBien(bien);
			}
		}


		// Yes/no fields become true only for SINOType.S, so N and an absent value both read as
		// false. The date fields stay as strings.
		if (dec.getDDE() != null) {
			declaracion.getDatosLiquidacion651().setLiquidacionComplementaria(SINOType.S.equals(dec.getDDE().getCOM()));
			declaracion.getDatosLiquidacion651().setJustificanteComplementaria(dec.getDDE().getNJA());
			declaracion.getDatosLiquidacion651().setFechaComplementaria(dec.getDDE().getFJA());
			declaracion.getDatosLiquidacion651().setCuotaIngresadaComplementaria(StringUtils.isEmpty(dec.getDDE().getCJA()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getDDE().getCJA()));
			declaracion.getDatosLiquidacion651().setFueraPlazo(SINOType.S.equals(dec.getDDE().getFUP()));
			declaracion.getDatosLiquidacion651().setFechaPresentacion(dec.getDDE().getFEP());
			declaracion.getDatosLiquidacion651().setFechaFinPlazo(dec.getDDE().getFFP());
			declaracion.getDatosLiquidacion651().setNoSujeto(SINOType.S.equals(dec.getDDE().getNSJ()));
			declaracion.getDatosLiquidacion651().setPrescrito(SINOType.S.equals(dec.getDDE().getPRE()));
			declaracion.getDatosLiquidacion651().setDonacionSometidaCondicionSuspensiva(SINOType.S.equals(dec.getDDE().getDCS()));
		}

		// Only the payment fields of AUT are read back. The computed figures that crearDEC writes
		// in nubePuntos mode are not restored, and neither are DCA, BON and BOV.
		if (dec.getAUT() != null) {
			declaracion.getDatosLiquidacion651().setCuotaAIngresar(StringUtils.isEmpty(dec.getAUT().getCIN()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getCIN()));
			declaracion.getDatosLiquidacion651().setAplicarRecargoReducido(SINOType.S.equals(dec.getAUT().getARE()));
			declaracion.getDatosLiquidacion651().setPorcentajeRecargo(StringUtils.isEmpty(dec.getAUT().getPOR()) ? null : ConversorNumerico.impA5TypeToNumber(dec.getAUT().getPOR()));
			declaracion.getDatosLiquidacion651().setRecargo(StringUtils.isEmpty(dec.getAUT().getREC()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getREC()));
			declaracion.getDatosLiquidacion651().setInteresesDemora(StringUtils.isEmpty(dec.getAUT().getDEM()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getDEM()));
			declaracion.getDatosLiquidacion651().setTotalAIngresar(StringUtils.isEmpty(dec.getAUT().getTOT()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getTOT()));
		}

		if (dec.getRES() != null) {
			declaracion.getDatosLiquidacion651().setFormaPago(dec.getRES().getFPA());
			if (StringUtils.isNotEmpty(dec.getRES().getIBAN())) {
				// Right-padding the IBAN lets it be cut into six four-character groups even when
				// it is shorter; trim then strips the padding, so groups past the supplied
				// characters come out empty. The padded value is written back into the source
				// tree's RES element.
				dec.getRES().setIBAN(StringUtils.rightPad(dec.getRES().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano));
				declaracion.getDatosLiquidacion651().getIbanIngreso().setCodigoIbanGrupo1(dec.getRES().getIBAN().substring(0, 4).trim());
				declaracion.getDatosLiquidacion651().getIbanIngreso().setCodigoIbanGrupo2(dec.getRES().getIBAN().substring(4, 8).trim());
				declaracion.getDatosLiquidacion651().getIbanIngreso().setCodigoIbanGrupo3(dec.getRES().getIBAN().substring(8, 12).trim());
				declaracion.getDatosLiquidacion651().getIbanIngreso().setCodigoIbanGrupo4(dec.getRES().getIBAN().substring(12, 16).trim());
				declaracion.getDatosLiquidacion651().getIbanIngreso().setCodigoIbanGrupo5(dec.getRES().getIBAN().substring(16, 20).trim());
				declaracion.getDatosLiquidacion651().getIbanIngreso().setCodigoIbanGrupo6(dec.getRES().getIBAN().substring(20, 24).trim());
			}
			// Instalment data is read only when RES carries a SAF element.
			if (dec.getRES().getSAF() != null) {
				declaracion.setFraccionamiento(obtenerFraccionamiento(dec.getRES().getSAF()));
			}
		}

		return declaracion;
	}

	/**
	 * Sets all four bonus flags from a single code: each flag is true only when the code equals
	 * its constant, and a null or unknown code clears all four. A null asset is ignored.
	 */
	private static void setMarcasBonificacionVolcanLaPalma(Bien bien, String codigoBonificacion) {
		if (bien != null) {
			bien.setBonificacionVolcanLaPalmaBienA(Bien.BONIFICACION_LP_EDIFICACIONES_SOLARES.equals(codigoBonificacion));
			bien.setBonificacionVolcanLaPalmaBienB(Bien.BONIFICACION_LP_BIENES_RUSTICOS.equals(codigoBonificacion));
			bien.setBonificacionVolcanLaPalmaBienD(Bien.BONIFICACION_LP_EN_METALICO.equals(codigoBonificacion));
			bien.setBonificacionVolcanLaPalmaParcelaDecreto_1_2022(Bien.BONIFICACION_LP_PARCELAS_DECRETO_LEY_1_2022.equals(codigoBonificacion));
		}
	}

	/**
	 * Obtiene el DEC a partir de la declaracion.
	 * 
	 * @param declaracion declaración a transferir al XML JAXB
	 * @param nubePuntos indica si el DEC se genera para la nube de puntos
	 * 
	 * @return el DEC a partir de la declaracion
	 */
	public static DEC651 crearDEC(Declaracion declaracion, boolean nubePuntos) {
		// A null declaration produces no tree.
		if (declaracion == null) {
			return null;
		}

		DEC651 dec = new DEC651();

		ObjectFactory of = new ObjectFactory();

		// The AUX block records the operating-system code from PAUtils and a fixed origin
		// constant. VER takes the program's configured version rather than anything stored in the
		// declaration.
		dec.setAUX(new TAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
		dec.setMOD(declaracion.getModelo());
		dec.setANY(declaracion.getEjercicio());
		dec.setVER(Configuracion.VERSION);

		dec.setADM(declaracion.getCodAdministracion());
		dec.setNDE(declaracion.getJustificante());
		if (declaracion.getFechaImpresion() != null) {
			dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
		}

		if (declaracion.getContribuyente() != null) {
			// obtenerCONTRIBUYENTE receives true for the contributor and false for the donor, plus
			// nubePuntos; the following SEC assignment needs the OTP child it returns.
			dec.setCON(obtenerCONTRIBUYENTE(declaracion.getContribuyente(), true, nubePuntos));
			dec.getCON().getOTP().setSEC(SECUENCIA_PERSONA);
		}
		// A representative is written only when its NIF or name is non-empty, so an initialised
		// but blank representative produces no REP element.
		if (declaracion.getRepresentante() != null && (StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNif())
				|| StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNombre()))) {
			dec.setREP(obtenerOTP(declaracion.getRepresentante()));
			dec.getREP().setSEC(SECUENCIA_PERSONA);
		}
		if (declaracion.getDonante() != null) {
			dec.setDNT(obtenerCONTRIBUYENTE(declaracion.getDonante(), false, nubePuntos));
			dec.getDNT().getOTP().setSEC(SECUENCIA_PERSONA);
			// The donor's FDE is always sent as an empty string.
			dec.getDNT().setFDE("");
		}

		// DOC is written unconditionally, unlike the person blocks above.
		dec.setDOC(obtenerDATOSDOCUMENTO(declaracion.getDatosDocumento()));

		if (declaracion.getBienes() != null && declaracion.getBienes().size() > 0) {
			for (Bien b : declaracion.getBienes()) {
				BIE bien = new BIE();

				// In nubePuntos mode, an asset whose isBienInmuebleFueraCanarias() holds is tagged
				// with the shared code "H" in place of its own group. The branches below still
				// test the model's getGrupoBien(), so its property block is written all the same,
				// and ajustarOrdenBienesParaNubePuntos later depends on this "H" tag.
				bien.setGBI(nubePuntos ?
						b.isBienInmuebleFueraCanarias() ? "H" : b.getGrupoBien() :
						b.getGrupoBien());
				bien.setTBI(b.getTipoBien());
				bien.setSBI(b.getSubtipoBien());
				bien.setDBI(b.getDescripcionBien());
				bien.setTDO(b.getTitularidadDonante());
				// In nubePuntos mode, "NN" replaces the donated right whenever
				// isDerechoDonadoNudaPropiedadDonanteNudoPropietario() holds; otherwise the stored
				// code passes through unchanged.
				bien.setDER(
						nubePuntos ? (b.isDerechoDonadoNudaPropiedadDonanteNudoPropietario() ? "NN" : b.getDerechoDonado()) : b.getDerechoDonado()
						);
				bien.setGAN(b.getGanancial());

				bien.setRFC(b.getReferenciaCatastral());

				bien.setPDO(b.getPorcentajeDonado() == null ? null : ConversorNumericoSucesiones.numberToImpA15_4Type(b.getPorcentajeDonado()));
				bien.setVAT(b.getValorTotal() == null ? null : ConversorNumerico.numberToImpA15Type(b.getValorTotal()));
				bien.setVDD(b.getValorDeclaradoDonacion() == null ? null : ConversorNumerico.numberToImpA15Type(b.getValorDeclaradoDonacion()));
				bien.setIMG(b.getImporteGasto() == null ? null : ConversorNumerico.numberToImpA15Type(b.getImporteGasto()));
				bien.setVAC(b.getValorCatastral() == null ? null : ConversorNumerico.numberToImpA15Type(b.getValorCatastral()));

				bien.setBF1(b.getClaveBeneficioFiscal1());
				bien.setBF2(b.getClaveBeneficioFiscal2());
				bien.setBDA(b.getBonificacionDonacionAnterior());
				// BVO is written for every group from the bonus flags, while crearDeclaracion only
				// reads it for A, B and D. VRC and VRP are always sent empty.
				bien.setBVO(obtenerCodigoBonificacionLaPalma(b));
				bien.setVRC("");
				bien.setVRP("");

				TDATOSUSUFRUCTO usu = of.createTDATOSUSUFRUCTO();
				usu.setCLU(b.getDatosUsufructo().getClaseUsufructo());
				usu.setDUR(b.getDatosUsufructo().getDuracionUsufructo());
				// A birth date that existeFecha rejects is sent as an empty string instead of the
				// stored value; the same rule applies to the DDE dates below.
				usu.setFNA(PAValidacionUtils.existeFecha(b.getDatosUsufructo().getFechaNacimientoUsufructuario()) ? 
						b.getDatosUsufructo().getFechaNacimientoUsufructuario() : "");
				usu.setCPT(b.getDatosUsufructo().getComputoUsufructo());
				usu.setCUH(b.getDatosUsufructo().getComputoDerechoUsoHabitacion());
				bien.setUSUFRUCTO(usu);

				// The urban and rustic blocks also write AFE, which crearDeclaracion does not read
				// back.
				if (GrupoBien.A.value().equals(b.getGrupoBien())) {
					if (b.getInmuebleUrbano() != null) {
						TINMUEBLE inm = of.createTINMUEBLE();
						inm.setTIP(b.getInmuebleUrbano().getTipoInmueble().value());
						inm.setSUP(b.getInmuebleUrbano().getSuperficie() == null ? null : ConversorNumericoSucesiones.numberToImpA15_4Type(b.getInmuebleUrbano().getSuperficie()));
						inm.setDIRECCION(obtenerDIRECCION(b.getInmuebleUrbano().getDireccion()));
						inm.setAFE(b.getInmuebleUrbano().getActividadAfecto());
						bien.setINMUEBLE(inm);
					}

				} else if (GrupoBien.B.value().equals(b.getGrupoBien())) {
					if (b.getInmuebleRustico() != null) {
						TINMUEBLE inm = of.createTINMUEBLE();
						inm.setTIP(b.getInmuebleRustico().getTipoInmueble().value());
						inm.setPOL(b.getInmuebleRustico().getPoligono());
						inm.setPAR(b.getInmuebleRustico().getParcela());
						inm.setPJE(b.getInmuebleRustico().getNombreParaje());
						inm.setSUP(b.getInmuebleRustico().getSuperficie() == null ? null : ConversorNumericoSucesiones.numberToImpA15_4Type(b.getInmuebleRustico().getSuperficie()));
						inm.setDIRECCION(obtenerDIRECCION(b.getInmuebleRustico().getDireccion()));
						inm.setAFE(b.getInmuebleRustico().getActividadAfecto());
						bien.setINMUEBLE(inm);
					}

				} else if (GrupoBien.HU.value().equals(b.getGrupoBien()) || GrupoBien.HR.value().equals(b.getGrupoBien())) {
					// For HU and HR, only the type and address are written, matching what
					// crearDeclaracion reads.
					if (b.getInmuebleFueraCanarias() != null) {
						TINMUEBLE inm = of.createTINMUEBLE();
						inm.setTIP(b.getInmuebleFueraCanarias().getTipoInmueble().value());
						inm.setDIRECCION(obtenerDIRECCION(b.getInmuebleFueraCanarias().getDireccion()));
						bien.setINMUEBLE(inm);
					}

				} else if (GrupoBien.C.value().equals(b.getGrupoBien())) {
					if (b.getTitulosDeudaAccionesParticipaciones() != null) {
						TTITULO tit = of.createTTITULO();
						tit.setNIF(b.getTitulosDeudaAccionesParticipaciones().getNifEmisor());
						tit.setNRS(b.getTitulosDeudaAccionesParticipaciones().getRazonSocialEmisor());
						tit.setDEP(b.getTitulosDeudaAccionesParticipaciones().getEntidadDepositaria());
						tit.setTIT(b.getTitulosDeudaAccionesParticipaciones().getNumeroTitulos());
						tit.setVAC(b.getTitulosDeudaAccionesParticipaciones().getValorCotizacion() == null ? null : ConversorNumerico.numberToImpA15Type(b.getTitulosDeudaAccionesParticipaciones().getValorCotizacion()));
						bien.setTITULO(tit);
					}

				} else {
					// For G, the DONACIONES element is written whenever the accumulation object
					// exists; its DOC comes from the stored deed data.
					if (GrupoBien.G.value().equals(b.getGrupoBien())) {
						if (b.getAcumulacionDonaciones() != null) {
							TDONACIONES don = of.createTDONACIONES();
							if (b.getAcumulacionDonaciones() != null) {
								don.setDOC(obtenerDATOSDOCUMENTO(b.getAcumulacionDonaciones().getDatosEscritura()));
							}
							bien.setDONACIONES(don);
						}
					}
				}

				// Charges are written in list order, each with its own empty-to-null conversions;
				// POR uses the converter that matches impA7TypeToNumber on the reading side.
				if (b.getCargas() != null && b.getCargas().size() > 0) {
					TCARGADEUDA cargas = null;
					for (Carga c : b.getCargas()) {
						cargas = new TCARGADEUDA();
						cargas.setTIP(c.getTipoCarga());
						cargas.setDES(c.getDescripcionCarga());
						cargas.setVAT(c.getValorTotalCarga() == null ? null : ConversorNumerico.numberToImpA15Type(c.getValorTotalCarga()));
						cargas.setPOR(c.getPorcentajeCarga() == null ? null : ConversorNumerico.numberToImpA7Type(c.getPorcentajeCarga()));
						cargas.setVAP(c.getValorParticipacionCarga() == null ? null : ConversorNumerico.numberToImpA15Type(c.getValorParticipacionCarga()));
						bien.getCARGA().add(cargas);
					}
				}

				// A reduction with an empty concept is skipped entirely. In nubePuntos mode, CON
				// carries getCodigoReduccionMagin() instead of the concept code.
				if (b.getReduccion() != null && StringUtils.isNotEmpty(b.getReduccion().getConceptoReduccion())) {
					TREDUCCION red = of.createTREDUCCION();
					red.setCON(nubePuntos ?
							b.getReduccion().getCodigoReduccionMagin() :
							b.getReduccion().getConceptoReduccion());
					red.setBAS(b.getReduccion().getBaseReduccion() == null ? null : ConversorNumerico.numberToImpA15Type(b.getReduccion().getBaseReduccion()));
					red.setPOR(b.getReduccion().getPorcentajeReduccion() == null ? null : ConversorNumerico.numberToImpA5Type(b.getReduccion().getPorcentajeReduccion()));
					red.setSUB(b.getReduccion().getSubconceptoReduccion());
					bien.setREDUCCION(red);
				}

				// An exemption is written only when its type is non-empty.
				if (b.getExencion() != null && StringUtils.isNotEmpty(b.getExencion().getTipoExencion())) {
					TEXENCION exe = of.createTEXENCION();
					exe.setTIP(b.getExencion().getTipoExencion());
					exe.setBAS(b.getExencion().getBaseExencion() == null ? null : ConversorNumerico.numberToImpA15Type(b.getExencion().getBaseExencion()));
					bien.setEXENCION(exe);
				}

				bien.setIDI(b.getImpuestoSatisfechoExtranjero() == null ? null : ConversorNumerico.numberToImpA15Type(b.getImpuestoSatisfechoExtranjero()));

				dec.getBIE().add(bien);
			}
		}


		// The DDE block is always written, even when nothing in it was set; each boolean becomes S
		// or N.
		DatosLiquidacion651 dl = declaracion.getDatosLiquidacion651();

		TDATOSDECLARACION tDatosDeclaracion = of.createTDATOSDECLARACION();

		tDatosDeclaracion.setCOM(dl.getLiquidacionComplementaria() ? SINOType.S : SINOType.N);

		tDatosDeclaracion.setNJA(dl.getJustificanteComplementaria());

		tDatosDeclaracion.setFJA(PAValidacionUtils.existeFecha(dl.getFechaComplementaria()) ? dl.getFechaComplementaria() : "");

		tDatosDeclaracion.setCJA(dl.getCuotaIngresadaComplementaria() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getCuotaIngresadaComplementaria()));

		tDatosDeclaracion.setFUP(dl.getFueraPlazo() ? SINOType.S : SINOType.N);

		tDatosDeclaracion.setFEP(PAValidacionUtils.existeFecha(dl.getFechaPresentacion()) ? dl.getFechaPresentacion() : "");

		tDatosDeclaracion.setFFP(PAValidacionUtils.existeFecha(dl.getFechaFinPlazo()) ? dl.getFechaFinPlazo() : "");

		tDatosDeclaracion.setNSJ(dl.getNoSujeto() ? SINOType.S : SINOType.N);

		tDatosDeclaracion.setPRE(dl.getPrescrito() ? SINOType.S : SINOType.N);

		tDatosDeclaracion.setDCS(dl.getDonacionSometidaCondicionSuspensiva() ? SINOType.S : SINOType.N);

		dec.setDDE(tDatosDeclaracion);


		// liq is read outside the nubePuntos block too, for BON and BOV, so getLiquidacion651()
		// must return a non-null object in both modes.
		Liquidacion651 liq = declaracion.getLiquidacion651();

		AUT aut = of.createDEC651AUT();

		if (nubePuntos) {
			// Numbering runs here, after the loop has appended every BIE, because each asset's
			// number depends on those before it in the list.
			ajustarOrdenBienesParaNubePuntos(dec.getBIE());

			aut.setINU(liq.getImporteBienesInmueblesUrbanos() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getImporteBienesInmueblesUrbanos()));
			aut.setINR(liq.getImporteBienesInmueblesRusticos() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getImporteBienesInmueblesRusticos()));
			aut.setVRE(liq.getImporteValoresRepresentativosParticipacionEntidades() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getImporteValoresRepresentativosParticipacionEntidades()));
			aut.setOBD(liq.getImporteOtrosBienesyDerechos() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getImporteOtrosBienesyDerechos()));
			aut.setVAT(liq.getImporteValorTotalBienesyDerechos() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getImporteValorTotalBienesyDerechos()));
			aut.setCDD(liq.getImporteCargasyDeudasDeducibles() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getImporteCargasyDeudasDeducibles()));
			aut.setBIR(liq.getBaseImponible() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getBaseImponible()));
			aut.setVPD(liq.getImporteValorPlenoDominio() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getImporteValorPlenoDominio()));
			aut.setVNP(liq.getImporteValorNudaPropiedad() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getImporteValorNudaPropiedad()));
			aut.setDOA(liq.getImporteDonacionesAcumulables() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getImporteDonacionesAcumulables()));
			aut.setDFC(liq.getImporteBienInmuebleFueraCanarias() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getImporteBienInmuebleFueraCanarias()));
			aut.setBIT(liq.getBaseImponibleTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getBaseImponibleTeorica()));
			// BLR prefers the real liquidable base and falls back to the theoretical one. For
			// example, a null real base and a theoretical base of 1000 send 1000; if both are
			// null, BLR is null.
			aut.setBLR(
					liq.getBaseLiquidable() != null ? ConversorNumerico.numberToImpA15Type(liq.getBaseLiquidable()) :
						liq.getBaseLiquidableRealTeorica() != null ? ConversorNumerico.numberToImpA15Type(liq.getBaseLiquidableRealTeorica()) :
							null);
			aut.setBLT(liq.getBaseLiquidableTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getBaseLiquidableTeorica()));
			aut.setCUI(liq.getCuotaIntegra() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getCuotaIntegra()));
			aut.setCUT(liq.getCuotaTributaria() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getCuotaTributaria()));
			aut.setREC(liq.getReduccionExcesoCuota() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionExcesoCuota()));
			aut.setTME(liq.getTipoMedioEfectivoTeorico() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getTipoMedioEfectivoTeorico()));
			// CUA uses the same fallback: adjusted tax first, then the theoretical adjusted tax,
			// then null.
			aut.setCUA(
					liq.getCuotaTributariaAjustada() != null ? ConversorNumerico.numberToImpA15Type(liq.getCuotaTributariaAjustada()) :
						liq.getCuotaTributariaAjustadaTeorica() != null ? ConversorNumerico.numberToImpA15Type(liq.getCuotaTributariaAjustadaTeorica()) :
							null);
			aut.setH501(liq.getBaseLiquidableHasta() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getBaseLiquidableHasta()));
			aut.setC501(liq.getCuotaHasta() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getCuotaHasta()));
			aut.setR502(liq.getResto() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getResto()));
			aut.setP502(liq.getPorcentajeResto() == null ? null : ConversorNumerico.numberToImpA5Type(liq.getPorcentajeResto()));
			aut.setC502(liq.getCuotaResto() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getCuotaResto()));
			aut.setP503(liq.getCoeficienteMultiplicador() == null ? null : ConversorNumerico.numberToImpA15_4Type(liq.getCoeficienteMultiplicador()));
			aut.setP504(liq.getTipoMedio() == null ? null : ConversorNumerico.numberToImpA5Type(liq.getTipoMedio()));
			aut.setH601(liq.getBaseLiquidableHastaTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getBaseLiquidableHastaTeorica()));
			aut.setC601(liq.getCuotaHastaTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getCuotaHastaTeorica()));
			aut.setR602(liq.getRestoTeorico() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getRestoTeorico()));
			aut.setP602(liq.getPorcentajeRestoTeorico() == null ? null : ConversorNumerico.numberToImpA5Type(liq.getPorcentajeRestoTeorico()));
			aut.setC602(liq.getCuotaRestoTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getCuotaRestoTeorica()));
			aut.setC603(liq.getCuotaIntegraTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getCuotaIntegraTeorica()));
			aut.setP604(liq.getCoeficienteMultiplicadorTeorico() == null ? null : ConversorNumerico.numberToImpA15_4Type(liq.getCoeficienteMultiplicadorTeorico()));
			aut.setC605(liq.getCuotaTributariaTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getCuotaTributariaTeorica()));
			aut.setC606(liq.getReduccionExcesoCuotaTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionExcesoCuotaTeorica()));
			aut.setC607(liq.getCuotaAjustadaTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getCuotaAjustadaTeorica()));
			aut.setC101(liq.getReduccionPorActividadEmpresarial() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorActividadEmpresarial()));
			aut.setC102(liq.getReduccionPorParticipacionEntidades() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorParticipacionEntidades()));
			aut.setC103(liq.getReduccionPorBienesInteresCultural() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorBienesInteresCultural()));
			aut.setC104(liq.getReduccionPorExplotacionAgraria() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorExplotacionAgraria()));
			aut.setC105(liq.getReduccionPorDonacionViviendaHabitual() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorDonacionViviendaHabitual()));
			aut.setC106(liq.getReduccionPorDonacionEmpresa() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorDonacionEmpresa()));
			aut.setC107(liq.getReduccionPorAportacionDiscapacitados() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorAportacionDiscapacitados()));
			aut.setC108(liq.getReduccionPorOtrasReducciones() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorOtrasReducciones()));
			aut.setC201(liq.getReduccionPorActividadEmpresarialTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorActividadEmpresarialTeorica()));
			aut.setC202(liq.getReduccionPorParticipacionEntidadesTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorParticipacionEntidadesTeorica()));
			aut.setC203(liq.getReduccionPorBienesInteresCulturalTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorBienesInteresCulturalTeorica()));
			aut.setC204(liq.getReduccionPorExplotacionAgrariaTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorExplotacionAgrariaTeorica()));
			aut.setC205(liq.getReduccionPorDonacionViviendaHabitualTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorDonacionViviendaHabitualTeorica()));
			aut.setC206(liq.getReduccionPorDonacionEmpresaTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorDonacionEmpresaTeorica()));
			aut.setC207(liq.getReduccionPorAportacionDiscapacitadosTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorAportacionDiscapacitadosTeorica()));
			aut.setC208(liq.getReduccionPorOtrasReduccionesTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getReduccionPorOtrasReduccionesTeorica()));
			aut.setTRR(liq.getTotalReducciones() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getTotalReducciones()));
			aut.setTRT(liq.getTotalReduccionesTeorica() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getTotalReduccionesTeorica()));
			aut.setDDI(liq.getImporteIngresadoPorDobleImposicion() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getImporteIngresadoPorDobleImposicion()));
		}
		// These payment fields are written in both modes; BON and BOV come from liq, the rest from
		// the liquidation data.
		aut.setDCA(dl.getDeduccionCuotasAnteriores() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getDeduccionCuotasAnteriores()));
		aut.setCIN(dl.getCuotaAIngresar() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getCuotaAIngresar()));
		aut.setARE(dl.getAplicarRecargoReducido() ? SINOType.S : SINOType.N);
		aut.setREC(dl.getRecargo() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getRecargo()));
		aut.setPOR(dl.getPorcentajeRecargo() == null ? null : ConversorNumerico.numberToImpA5Type(dl.getPorcentajeRecargo()));
		aut.setDEM(dl.getInteresesDemora() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getInteresesDemora()));
		aut.setBON(liq.getBonificacionGrupoIyII() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getBonificacionGrupoIyII()));
		aut.setBOV(liq.getBonificacionAfectoVolcanLaPalma() == null ? null : ConversorNumerico.numberToImpA15Type(liq.getBonificacionAfectoVolcanLaPalma()));
		aut.setTOT(dl.getTotalAIngresar() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getTotalAIngresar()));
		dec.setAUT(aut);


		RESULTADOLIQUIDACION res = of.createRESULTADOLIQUIDACION();

		// RES always has TIP "I". The IBAN is sent as the full code, not as the six groups that
		// crearDeclaracion splits it into.
		res.setTIP("I");
		res.setIMP(dl.getImporteIngreso() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getImporteIngreso()));
		res.setFPA(dl.getFormaPago());
		res.setIBAN(dl.getIbanIngreso().getCodigoIban());
		// SAF is created only for instalment payment; crearDECPresTelematica relies on this when
		// it fills SAF's JUS under the same condition.
		if (declaracion.getDatosLiquidacion651().isFormaPagoFraccionado()) {
			res.setSAF(obtenerFRACCIONAMIENTO(declaracion.getFraccionamiento()));
		}

		dec.setRES(res);

		return dec;
	}

	private static String obtenerCodigoBonificacionLaPalma(Bien bien) {

		// Checks the flags in a fixed order (A, then B, then D, then the parcel flag) and returns
		// the code of the first one set, so at most one code is sent even if several flags are
		// true; no flag set, or a null asset, gives null.
		return bien == null ? null :
			bien.hayBonificacionVolcanLaPalmaBienA() ? Bien.BONIFICACION_LP_EDIFICACIONES_SOLARES :
				bien.hayBonificacionVolcanLaPalmaBienB() ? Bien.BONIFICACION_LP_BIENES_RUSTICOS :
					bien.hayBonificacionVolcanLaPalmaBienD() ? Bien.BONIFICACION_LP_EN_METALICO :
						bien.hayBonificacionVolcanLaPalmaParcelaDecreto_1_2022() ? Bien.BONIFICACION_LP_PARCELAS_DECRETO_LEY_1_2022 :
							null;
	}

	/**
	 * Asigna a cada bien un número de orden (OBI) dentro de su grupo, empezando en 1. Los bienes fuera de Canarias
	 * ("H") se numeran juntos en un mismo contador.
	 * 
	 * @param bienes lista de bienes de la declaración
	 */
	private static void ajustarOrdenBienesParaNubePuntos(List<DEC651.BIE> bienes) {
		// Keeps one counter per GrupoBien ordinal. "H" entries count in the HU slot, and every
		// other GBI must resolve through fromValue. For example, GBI values A, A, H, C, H get OBI
		// 1, 2, 1, 1, 2.
		if (bienes == null || bienes.size() <= 0) {
			return;
		}

		int[] contadorBienes = new int[GrupoBien.values().length];
		for (DEC651.BIE bie : bienes) {
			int c;
			if ("H".equals(bie.getGBI())) {
				contadorBienes[GrupoBien.HU.ordinal()]++;
				c = contadorBienes[GrupoBien.HU.ordinal()];
			} else {
				contadorBienes[GrupoBien.fromValue(bie.getGBI()).ordinal()]++;
				c = contadorBienes[GrupoBien.fromValue(bie.getGBI()).ordinal()];
			}
			bie.setOBI(Integer.toString(c));
		}
	}

	/**
	 * Builds the tree as crearDEC does, then blanks NDE whenever the declaration has a
	 * justificante, so the saved tree never carries a non-empty NDE.
	 */
	public static DEC651 crearDECGuardarDeclaracion(Declaracion declaracion, boolean nubePuntos) {
		DEC651 dec = crearDEC(declaracion, nubePuntos);
		if (dec != null) {
			if (StringUtils.isNotEmpty(declaracion.getJustificante())) {
				dec.setNDE("");
			}
		}
		return dec;
	}

	public static DEC651 crearDECPresTelematica(Declaracion declaracion) {
		// Always builds in nubePuntos mode.
		DEC651 dec = crearDEC(declaracion, Boolean.TRUE);

		if (dec != null) {
			if (declaracion.isIngreso()) {
				// Con ingreso, la forma de pago 3 se envía como 1
				if ("3".equals(declaracion.getFormaPago())) {
					dec.getRES().setFPA("1");
				}
			}
			if (declaracion.getDatosLiquidacion651().isFormaPagoFraccionado()) {
				// getSAF() is non-null here because crearDEC created it under this same instalment
				// condition.
				dec.getRES().getSAF().setJUS(declaracion.getJustificante());
			}
		}

		// Drops the first two characters of the contributor's PAR when it is longer than two:
		// "ABCDE" becomes "CDE", while "AB" is left as it is.
		if (dec != null && dec.getCON() != null && dec.getCON().getPAR().length() > 2) {
			dec.getCON().setPAR(dec.getCON().getPAR().substring(2));
		}

		return dec;
	}

	public static Bien nuevoBien() {
		// Delegates with a null group, which also gives an out-of-region property with a null
		// type.
		return nuevoBien(null);
	}

	public static Bien nuevoBien(GrupoBien grupoBien) {
		Bien bien = new Bien(grupoBien);
		bien.inicializa();
		// Assets whose isBienConceptoDerecho() holds start with an empty right; all others default
		// to the PD right.
		bien.setDerechoDonado(bien.isBienConceptoDerecho() ? "" : TipoDerecho.PD.value());

		// Both address country codes are set to "ES", which needs the property and address objects
		// that inicializa has just prepared.
		bien.getInmuebleUrbano().getDireccion().setCodPais("ES");
		bien.getInmuebleRustico().getDireccion().setCodPais("ES");

		// HU gets an urban out-of-region property, HR a rustic one, and any other group a property
		// with a null type, so the slot is never left empty.
		if (GrupoBien.HU.equals(grupoBien)) {
			bien.setInmuebleFueraCanarias(nuevoInmueble(TipoInmueble.U));
		} else if (GrupoBien.HR.equals(grupoBien)) {
			bien.setInmuebleFueraCanarias(nuevoInmueble(TipoInmueble.R));
		} else {
			bien.setInmuebleFueraCanarias(nuevoInmueble(null));
		}

		return bien;
	}

}
