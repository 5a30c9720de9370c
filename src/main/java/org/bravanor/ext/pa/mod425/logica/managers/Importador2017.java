/*
 * Turns a coded declaration file into a Declaracion DTO in two steps. unmarshal2017 reads the file
 * as ISO-8859-1 text, passes it through Codificador.decodifica and unmarshals the result with a
 * JAXB unmarshaller that setElementosJAXB builds once and keeps in static fields shared by every
 * call. crearDeclaracionImportada takes a DEC, the root type whose package that JAXB context is
 * built from. It walks the tree section by section: header flags, declarant, statistical data,
 * representatives, general and simplified regime liquidation, and yearly operation totals.
 * Version, period and fiscal year come from Configuracion rather than the file.
 */
package org.bravanor.ext.pa.mod425.logica.managers;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.util.Date;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.DATOSPERSONAJURIDICA;
import org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.DEC;
import org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.OPERACIONDATOSESTADISTICOS;
import org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.OPERACIONREGIMENSIMPLIFICADO;
import org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.SINOType;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.xml.GestorFicherosXML;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Extends GestorFicherosXML, but both of its instance hooks return null here. All importing runs
 * through static methods and the static JAXB objects further down, so no instance is needed to
 * read or convert a file.
 */
public class Importador2017 extends GestorFicherosXML
{

	/**
	 * Separator between an activity heading code and its order number inside the EPI text of a
	 * simplified regime operation, as in "651.2".
	 */
	private static final String INDICADOR_ORDEN_EPIGRAFE = ".";
	/**
	 * Order given to a heading whose EPI text has no separator, so "651" is imported as code "651"
	 * with order 1.
	 */
	private static final int ORDEN_POR_DEFECTO_EPIGRAFE = 1;

	/**
	 * Builds a new Declaracion from an unmarshalled DEC root. Each optional section is copied only
	 * when its element is present, so an absent section leaves whatever the ObjectUtils factories
	 * put in the new objects. Empty or null amount strings become null amounts and empty rate
	 * strings become "", so blank boxes stay blank instead of turning into zero.
	 */
	public static Declaracion crearDeclaracionImportada(DEC decFicheroXML)
	{
		// Null input gives null rather than an empty declaration, so callers must check the
		// result.
		if (decFicheroXML == null)
			return null;
		// Nested parts such as the declarant, statistics, tax options, self-assessment and
		// operation groups are dereferenced below without null checks, so
		// ObjectUtils.nuevaDeclaracion must create all of them.
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion();
		// ---------------------------
		// version, ejercicio, periodo, sustitutiva, acreedores, fecha_impresion (/DEC)
		// ---------------------------
		declaracion.setJustificante("");
		// Version, period and fiscal year are taken from the current Configuracion, not from the
		// file, so an imported declaration always carries the settings of the running program.
		declaracion.setVersion(Configuracion.VERSION);
		declaracion.setPeriodo(Configuracion.PERIODO);
		// The print date is cleared, so the imported declaration carries no print date of its own.
		declaracion.setFechaImpresion(null);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		// ---------------------------
		if ("X".equals(decFicheroXML.getSUS()))
			declaracion.setSustitutiva(true);
		// Like SUS above, SUSA only switches its flag on when it is exactly "X". Any other value,
		// null included, leaves the default from nuevaDeclaracion untouched.
		if ("X".equals(decFicheroXML.getSUSA()))
			declaracion.setAcreedores(true);
		// isNotEmpty is false for both null and "", so the reference to the complemented or
		// substituted declaration is only copied when it has text.
		if (StringUtils.isNotEmpty(decFicheroXML.getNJA()))
		{
			declaracion.setJustificanteComplementariaSustitutiva(decFicheroXML.getNJA());
		}
		// EXPOTR set to "X" marks registration for monthly refunds in the tax options; otherwise
		// the option keeps its default.
		if ("X".equals(decFicheroXML.getEXPOTR()))
			declaracion.getOpcionesTributarias().setRegistroDevolucionMensual(true);
		// ---------------------------
		// OTP (DECLARANTE)
		// ---------------------------
		if (decFicheroXML.getOTP() != null)
		{
			// Declarant identity and address are copied field by field as raw strings, with no
			// trimming, conversion or validation here. The whole block is skipped when OTP is
			// absent.
			declaracion.getDeclarante().getDatosPersonales().setNif(decFicheroXML.getOTP().getNIF());
			declaracion.getDeclarante().getDatosPersonales().setNombre(decFicheroXML.getOTP().getNRS());
			declaracion.getDeclarante().getDireccion().setCodSigla(decFicheroXML.getOTP().getSVP());
			declaracion.getDeclarante().getDireccion().setNombreVia(decFicheroXML.getOTP().getNVP());
			declaracion.getDeclarante().getDireccion().setNumero(decFicheroXML.getOTP().getNPK());
			declaracion.getDeclarante().getDireccion().setEscalera(decFicheroXML.getOTP().getESC());
			declaracion.getDeclarante().getDireccion().setPiso(decFicheroXML.getOTP().getPIS());
			declaracion.getDeclarante().getDireccion().setPuerta(decFicheroXML.getOTP().getPUE());
			declaracion.getDeclarante().getDireccion().setTelefono(decFicheroXML.getOTP().getTEL());
			declaracion.getDeclarante().getDireccion().setCodProvincia(decFicheroXML.getOTP().getPOP());
			declaracion.getDeclarante().getDireccion().setCodMunicipio(decFicheroXML.getOTP().getCMU());
			declaracion.getDeclarante().getDireccion().setCodPostal(decFicheroXML.getOTP().getCP());
			declaracion.getDeclarante().getDireccion().setFax(decFicheroXML.getOTP().getFAX());
			declaracion.getDeclarante().getDireccion().setCodPais(decFicheroXML.getOTP().getPAI());
		}
		// ---------------------------
		// DEST (datos estadisticos)
		// ---------------------------
		if (decFicheroXML.getDEST() != null)
		{
			// Only the first DEST element is read, and once the list is non-null it must hold at
			// least one element for get(0). SINOType.S maps to "S"; any other value, null
			// included, maps to "N".
			declaracion.getDatosEstadisticos().setOperacionesTercerasPersonas( SINOType.S.equals(decFicheroXML.getDEST().get(0).getSUP()) ? "S" : "N" );
			// Same S/N mapping for the cash criterion special regime flag.
			declaracion.getDatosEstadisticos().setRegimenEspecialCriterioCaja( SINOType.S.equals(decFicheroXML.getDEST().get(0).getRECC()) ? "S" : "N" );
			//
			declaracion.getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta().setNif(decFicheroXML.getDEST().get(0).getSPDC().getNIF());
			// SPDC is dereferenced directly, so the first DEST entry must carry it for the joint
			// declaration taxpayer's NIF and name to be copied.
			declaracion.getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta().setNombre(decFicheroXML.getDEST().get(0).getSPDC().getNRS());
			//
			if ((decFicheroXML.getDEST() != null) && (decFicheroXML.getDEST().get(0).getACT() != null) && (decFicheroXML.getDEST().get(0).getACT().size() > 0))
			{
				DatosEstadisticosActividad destActividad = ObjectUtils.nuevoDatosEstadisticosActividad();
				// Each ACT operation of the first DEST entry becomes its own activity, added to
				// the declaration in file order.
				for (OPERACIONDATOSESTADISTICOS opDest : decFicheroXML.getDEST().get(0).getACT())
				{
					destActividad = ObjectUtils.nuevaOperacionDatosEstadisticos();
					// Key, activity heading and regime codes are copied as text without
					// conversion.
					destActividad.setCodigoClave(opDest.getCLA());
					destActividad.setCodigoActividad(opDest.getEPI());
					destActividad.setCodigoRegimen(opDest.getREG());
					// Provisional and definitive prorations go through impA5TypeToNumber and are
					// truncated by intValue, so a converted 87.9 is stored as "87". An empty or
					// null attribute gives "" rather than "0".
					destActividad.setProrrataProvisional( ( (StringUtils.isEmpty(opDest.getPRO())) ? "" : Integer.toString(ConversorNumerico.impA5TypeToNumber( opDest.getPRO() ).intValue()) ));
					destActividad.setProrrataDefinitiva( ( (StringUtils.isEmpty(opDest.getDEF())) ? "" : Integer.toString(ConversorNumerico.impA5TypeToNumber( opDest.getDEF() ).intValue()) ));
					// ---------------------------
					// DEST (datos estadisticos)/ACT (operaciones de DEST)
					// ---------------------------
					if ("X".equals(opDest.getESP()))
						destActividad.setProrrataEspecial(true);
					// ESP set to "X" turns on special proration. The activity is added only after
					// all its fields are set.
					declaracion.addOperacionDatosEstadisticos(destActividad);
				}
			}
		}
		// ---------------------------
		// PFR (representantes fisicos)
		// ---------------------------
		Representante representante = null;
		// The signing place is copied whether or not any representatives exist.
		declaracion.setLugarFirma(decFicheroXML.getLUG()); // LUG
		// Only the first PFR entry is imported, as a natural-person representative of type "PF".
		// Any further PFR entries are not read.
		if ((decFicheroXML.getPFR() != null) && (decFicheroXML.getPFR().size() > 0))
		{
			representante = ObjectUtils.nuevoRepresentante();
			representante.setTipoRepresentacion("PF");
			representante.getDatosPersonales().setNif(decFicheroXML.getPFR().get(0).getNIF());
			representante.getDatosPersonales().setNombre(decFicheroXML.getPFR().get(0).getNRS());
			// Address fields mirror the declarant block, read from that first PFR entry.
			representante.getDireccion().setCodSigla(decFicheroXML.getPFR().get(0).getSVP());
			representante.getDireccion().setNombreVia(decFicheroXML.getPFR().get(0).getNVP());
			representante.getDireccion().setNumero(decFicheroXML.getPFR().get(0).getNPK());
			representante.getDireccion().setEscalera(decFicheroXML.getPFR().get(0).getESC());
			representante.getDireccion().setPiso(decFicheroXML.getPFR().get(0).getPIS());
			representante.getDireccion().setPuerta(decFicheroXML.getPFR().get(0).getPUE());
			representante.getDireccion().setTelefono(decFicheroXML.getPFR().get(0).getTEL());
			representante.getDireccion().setCodProvincia(decFicheroXML.getPFR().get(0).getPOP());
			representante.getDireccion().setCodMunicipio(decFicheroXML.getPFR().get(0).getCMU());
			representante.getDireccion().setCodPostal(decFicheroXML.getPFR().get(0).getCP());
			representante.getDireccion().setFax(decFicheroXML.getPFR().get(0).getFAX());
			representante.getDireccion().setCodPais(decFicheroXML.getPFR().get(0).getPAI());
			//
			declaracion.addRepresentante(representante);
		}
		// ---------------------------
		// PJR (representantes jur&iacute;dicos)
		// ---------------------------
		if ((decFicheroXML.getPJR() != null) && (decFicheroXML.getPJR().size() > 0))
		{
			// Every PJR entry becomes a legal-entity representative of type "PJ" and is appended
			// after the natural person. The resulting order is the PF entry first, then the PJ
			// entries in file order.
			for (DATOSPERSONAJURIDICA rep : decFicheroXML.getPJR())
			{
				representante = ObjectUtils.nuevoRepresentante();
				representante.setTipoRepresentacion("PJ");
				representante.getDatosPersonales().setNif(rep.getNIF());
				representante.getDatosPersonales().setNombre(rep.getNRS());
				// The notary is copied as text. The power-of-attorney date is handled separately
				// below.
				representante.setNotaria(rep.getNOT());
				// A non-empty date is parsed with ObjectUtils.sdf_fim and rewritten with sdf_fe,
				// moving it from the file's layout to the DTO's layout. An empty or null date is
				// stored as "".
				if (StringUtils.isNotEmpty(rep.getFEC()))
				{
					Date fecha;
					try
					{
						fecha = ObjectUtils.sdf_fim.parse(rep.getFEC());
						// Format runs only after a successful parse, so on a ParseException the
						// setter is never reached.
						representante.setFechaPoder(ObjectUtils.sdf_fe.format(fecha));
					}
					catch (ParseException e)
					{
						/*
						 * En caso de error, se quedan los datos como estaban
						 */
					}
				}
				else
				{
					representante.setFechaPoder("");
				}
				// The representative is added even when its date could not be parsed.
				declaracion.addRepresentante(representante);
			}
		}
		// ---------------------------
		// LIQ (liquidacion) (DRG - Datos Regimen General)
		// Para cada grupo de c's hay que ver si se aplican al resto de recuadros
		// ---------------------------
		if (decFicheroXML.getLIQ() != null)
		{
			if (decFicheroXML.getLIQ().getDRG() != null)
			{
				// ---------------------------
				// LIQ (liquidacion)/DRG (Datos Regimen General)
				// Bases Imponibles
				// ---------------------------
				declaracion.setBaseImponibleRG01( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC01()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC01() )) );
				declaracion.setBaseImponibleRG02( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC03()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC03() )) );
				declaracion.setBaseImponibleRG03( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC05()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC05() )) );
				declaracion.setBaseImponibleRG04( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC07()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC07() )) );
				declaracion.setBaseImponibleRG05( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC09()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC09() )) );
				declaracion.setBaseImponibleRG06( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC11()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC11() )) );
				// REBUS (regimen especial de bienes usados)
				declaracion.setBaseImponibleREBUS07( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC13()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC13() )) );
				declaracion.setBaseImponibleREBUS08( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC15()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC15() )) );
				declaracion.setBaseImponibleREBUS09( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC17()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC17() )) );
				declaracion.setBaseImponibleREBUS10( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC19()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC19() )) );
				declaracion.setBaseImponibleREBUS11( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC21()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC21() )) );
				// REOA (regimen especial del oro de inversi&oacute;n)
				declaracion.setBaseImponibleREOA12( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC23()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC23() )) );
				declaracion.setBaseImponibleREOA13( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC25()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC25() )) );
				declaracion.setBaseImponibleREOA14( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC27()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC27() )) );
				declaracion.setBaseImponibleREOA15( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC29()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC29() )) );
				declaracion.setBaseImponibleREOA16( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC31()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC31() )) );
				// RECC (regimen especial del criterio de caja)
				declaracion.setBaseImponibleRECC17( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC33()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC33() )) );
				declaracion.setBaseImponibleRECC18( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC35()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC35() )) );
				declaracion.setBaseImponibleRECC19( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC37()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC37() )) );
				declaracion.setBaseImponibleRECC20( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC39()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC39() )) );
				declaracion.setBaseImponibleRECC21( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC41()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC41() )) );
				declaracion.setBaseImponibleRECC22( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC43()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC43() )) );
				// REAV (regimen especial de tributaci&oacute;n para la actividad de venta de viviendas)
				declaracion.setBaseImponibleREAV23( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC45()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC45() )) );
				// ---------------------------
				// LIQ (liquidacion)/DRG (Datos Regimen General)
				// Tipos de Gravamen
				// ---------------------------
				declaracion.setTipoGravamenRG01( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT01()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT01() )) );
				declaracion.setTipoGravamenRG02( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT02()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT02() )) );
				declaracion.setTipoGravamenRG03( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT03()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT03() )) );
				declaracion.setTipoGravamenRG04( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT04()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT04() )) );
				declaracion.setTipoGravamenRG05( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT05()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT05() )) );
				declaracion.setTipoGravamenRG06( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT06()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT06() )) );
				// REBUS (regimen especial de bienes usados)
				declaracion.setTipoGravamenREBUS07( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT07()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT07() )) );
				declaracion.setTipoGravamenREBUS08( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT08()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT08() )) );
				declaracion.setTipoGravamenREBUS09( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT09()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT09() )) );
				declaracion.setTipoGravamenREBUS10( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT10()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT10() )) );
				declaracion.setTipoGravamenREBUS11( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT11()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT11() )) );
				// REOA (regimen especial del oro de inversi&oacute;n)
				declaracion.setTipoGravamenREOA12( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT12()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT12() )) );
				declaracion.setTipoGravamenREOA13( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT13()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT13() )) );
				declaracion.setTipoGravamenREOA14( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT14()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT14() )) );
				declaracion.setTipoGravamenREOA15( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT15()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT15() )) );
				declaracion.setTipoGravamenREOA16( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT16()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT16() )) );
				// RECC (regimen especial del criterio de caja)
				declaracion.setTipoGravamenRECC17( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT17()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT17() )) );
				declaracion.setTipoGravamenRECC18( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT18()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT18() )) );
				declaracion.setTipoGravamenRECC19( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT19()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT19() )) );
				declaracion.setTipoGravamenRECC20( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT20()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT20() )) );
				declaracion.setTipoGravamenRECC21( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT21()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT21() )) );
				declaracion.setTipoGravamenRECC22( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT22()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT22() )) );
				// REAV (regimen especial de tributaci&oacute;n para la actividad de venta de viviendas)
				declaracion.setTipoGravamenREAV23( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getT23()) ? "" : ConversorNumerico.impA5TypeToString( decFicheroXML.getLIQ().getDRG().getT23() )) );
				// ---------------------------
				// LIQ (liquidacion)/DRG (Datos Regimen General)
				// Cuotas Devengadas
				// ---------------------------
				declaracion.setCuotaDevengadaRG01( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC02()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC02() )) );
				declaracion.setCuotaDevengadaRG02( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC04()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC04() )) );
				declaracion.setCuotaDevengadaRG03( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC06()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC06() )) );
				declaracion.setCuotaDevengadaRG04( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC08()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC08() )) );
				declaracion.setCuotaDevengadaRG05( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC10()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC10() )) );
				declaracion.setCuotaDevengadaRG06( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC12()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC12() )) );
				declaracion.setCuotaDevengadaREBUS07( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC14()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC14() )) );
				declaracion.setCuotaDevengadaREBUS08( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC16()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC16() )) );
				declaracion.setCuotaDevengadaREBUS09( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC18()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC18() )) );
				declaracion.setCuotaDevengadaREBUS10( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC20()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC20() )) );
				declaracion.setCuotaDevengadaREBUS11( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC22()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC22() )) );
				declaracion.setCuotaDevengadaREOA12( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC24()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC24() )) );
				declaracion.setCuotaDevengadaREOA13( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC26()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC26() )) );
				declaracion.setCuotaDevengadaREOA14( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC28()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC28() )) );
				declaracion.setCuotaDevengadaREOA15( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC30()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC30() )) );
				declaracion.setCuotaDevengadaREOA16( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC32()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC32() )) );
				declaracion.setCuotaDevengadaRECC17( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC34()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC34() )) );
				declaracion.setCuotaDevengadaRECC18( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC36()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC36() )) );
				declaracion.setCuotaDevengadaRECC19( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC38()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC38() )) );
				declaracion.setCuotaDevengadaRECC20( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC40()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC40() )) );
				declaracion.setCuotaDevengadaRECC21( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC42()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC42() )) );
				declaracion.setCuotaDevengadaRECC22( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC44()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC44() )) );
				declaracion.setCuotaDevengadaREAV23( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC46()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC46() )) );
				// C47 to C50 hold modifications, first of general regime bases and quotas, then of
				// bases and quotas for unrecoverable debts.
				declaracion.setModificacionBasesRepercutidasRegimenGeneral((StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC47()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getDRG().getC47())));
				declaracion.setModificacionCuotasRepercutidasRegimenGeneral(( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC48()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC48() )) ));
				declaracion.setModificacionBasesAcreedoresIncobrables(( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC49()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getDRG().getC49())) ));
				declaracion.setModificacionCuotasAcreedoresIncobrables( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC50()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC50() )) );
				// C52 is the quota on investment operations by the taxpayer. C54 to C57 split
				// deductible IGIC into domestic and import operations, each for current and for
				// investment goods.
				declaracion.setCuotaOperacionesInversionSujetoPasivo(( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC52()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC52() )) ));
				declaracion.setCuotaIgicDeducibleOperacionesInterioresBienesCorrientes(( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC54()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC54() )) ));
				declaracion.setCuotaIgicDeducibleOperacionesInterioresBienesInversion(( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC55()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC55() )) ));
				declaracion.setCuotaIgicDeducibleImportacionesBienesCorrientes(( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC56()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC56() )) ));
				declaracion.setCuotaIgicDeducibleImportacionesBienesInversion(( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC57()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC57() )) ));
				// C58, the agriculture, livestock and fishing compensation, and C61, the deduction
				// rectification, close the DRG block.
				declaracion.setCompensacionRegimenEspecialAgriculturaGanaderiaPesca(( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC58()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRG().getC58() )) ));
				declaracion.setCuotaRectificacionDeducciones((StringUtils.isEmpty(decFicheroXML.getLIQ().getDRG().getC61()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getDRG().getC61())));
			}
			// ---------------------------
			// LIQ (liquidacion)/DRS (Datos Regimen Simplificado)
			// Para cada grupo de c's hay que ver si se aplican al resto de recuadros
			// ---------------------------
			if ((decFicheroXML.getLIQ().getDRS() != null) && (decFicheroXML.getLIQ().getDRS().getOPE() != null) && (decFicheroXML.getLIQ().getDRS().getOPE().size() > 0))
			{
				// The simplified regime is read only when DRS has at least one OPE. Otherwise its
				// totals C73 to C79 are skipped too, since they are read inside the same block.
				Epigrafe epigrafe = null;
				for (OPERACIONREGIMENSIMPLIFICADO ope : decFicheroXML.getLIQ().getDRS().getOPE())
				{
					// A new Epigrafe is made for each operation. If EPI is null, code and order
					// are not set here and keep the factory defaults.
					epigrafe = ObjectUtils.nuevoEpigrafe();
					// -----
					if (ope.getEPI() != null)
					{
						// indexOf finds the first dot. "651.2" gives pos 3, code "651" and order
						// 2, while "651" gives pos -1 and falls back to order 1. The text after
						// the first dot must parse as an int, or Integer.parseInt throws
						// NumberFormatException out of this method.
						int pos = ope.getEPI().indexOf(INDICADOR_ORDEN_EPIGRAFE);
						if (pos > -1)
						{
							epigrafe.setCodigoEpigrafe( ope.getEPI().substring(0, pos));
							epigrafe.setOrden(Integer.parseInt(ope.getEPI().substring(pos + 1, ope.getEPI().length())));
						}
						else
						{
							epigrafe.setCodigoEpigrafe( ope.getEPI());
							epigrafe.setOrden(ORDEN_POR_DEFECTO_EPIGRAFE);
						}
					}
					// -----
					epigrafe.setSector( ope.getSEC() );
					// The sector is copied as text. Modules 1 to 7 use impA8BSTypeToNumber, a
					// converter separate from the A15 one used for amounts, and stay null when
					// empty.
					epigrafe.setModulo01((StringUtils.isEmpty(ope.getMOD1()) ? null : (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(ope.getMOD1())));
					epigrafe.setModulo02((StringUtils.isEmpty(ope.getMOD2()) ? null : (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(ope.getMOD2())));
					epigrafe.setModulo03((StringUtils.isEmpty(ope.getMOD3()) ? null : (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(ope.getMOD3())));
					epigrafe.setModulo04((StringUtils.isEmpty(ope.getMOD4()) ? null : (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(ope.getMOD4())));
					epigrafe.setModulo05((StringUtils.isEmpty(ope.getMOD5()) ? null : (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(ope.getMOD5())));
					epigrafe.setModulo06((StringUtils.isEmpty(ope.getMOD6()) ? null : (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(ope.getMOD6())));
					epigrafe.setModulo07((StringUtils.isEmpty(ope.getMOD7()) ? null : (BigDecimal) ConversorNumerico.impA8BSTypeToNumber(ope.getMOD7())));
					//
					epigrafe.setTotalModulos((StringUtils.isEmpty(ope.getCASA()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(ope.getCASA())));
					// CASA through CASG fill the heading's quota chain. Amounts use the A15
					// converter, while CASC and CASE use the A5 converters.
					epigrafe.setCuotaAnualDevengada((StringUtils.isEmpty(ope.getCASA()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(ope.getCASA())));
					epigrafe.setCuotasSoportadas((StringUtils.isEmpty(ope.getCASB()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(ope.getCASB())));
					// The correction index stays text, "" when empty. CASE is a percentage turned
					// into a BigDecimal by impA5TypeToNumber.
					epigrafe.setIndiceCorrector((StringUtils.isEmpty(ope.getCASC()) ? "" : ConversorNumerico.impA5TypeToString(ope.getCASC())));
					epigrafe.setDiferencia((StringUtils.isEmpty(ope.getCASD()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(ope.getCASD())));
					epigrafe.setPorcentajeCuotaMinima((StringUtils.isEmpty(ope.getCASE()) ? null : (BigDecimal) ConversorNumerico.impA5TypeToNumber(ope.getCASE())));
					epigrafe.setCuotaMinima((StringUtils.isEmpty(ope.getCASF()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(ope.getCASF())));
					epigrafe.setCuotaAnualDerivada((StringUtils.isEmpty(ope.getCASG()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(ope.getCASG())));
					// -----
					declaracion.addEpigrafe(epigrafe);
				}
				//
				declaracion.setTotalCuotaAnualRegimenSimplificado((StringUtils.isEmpty(decFicheroXML.getLIQ().getDRS().getC73()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getDRS().getC73())));//Cuota Devengada
				// The DRS totals follow: C73 is the total annual simplified quota, C74 and C75
				// accrued quotas on fixed asset deliveries and property leases, C76 the
				// rectification of charged quotas, and C78 and C79 deductible quotas.
				declaracion.setCuotasDevengadasEntregasActivosFijosInversion((StringUtils.isEmpty(decFicheroXML.getLIQ().getDRS().getC74()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getDRS().getC74())));
				declaracion.setCuotasDevengadasArrendamientosBienesInmuebles((StringUtils.isEmpty(decFicheroXML.getLIQ().getDRS().getC75()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getDRS().getC75())));
				declaracion.setRectificacionCuotasRepercutidasRegimenSimplificado(( (StringUtils.isEmpty(decFicheroXML.getLIQ().getDRS().getC76()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getDRS().getC76() )) ));
				declaracion.setCuotasDeduciblesImportacionActivosFijos((StringUtils.isEmpty(decFicheroXML.getLIQ().getDRS().getC78()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getDRS().getC78())));
				declaracion.setCuotasDeduciblesArrendamientoBienesInmuebles((StringUtils.isEmpty(decFicheroXML.getLIQ().getDRS().getC79()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getDRS().getC79())));
			}
			// ---------------------------
			// LIQ (liquidacion)
			// Autoliquidacion
			// ---------------------------
			declaracion.getAutoliquidacion().setTotalIngresosIGIC((StringUtils.isEmpty(decFicheroXML.getLIQ().getC84()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC84())));
			// Together with C84 above, C84 to C87 fill the self-assessment: total IGIC payments,
			// monthly refunds, and last year's result to offset or to refund.
			declaracion.getAutoliquidacion().setTotalDevolucionesMensualesIGIC(( (StringUtils.isEmpty(decFicheroXML.getLIQ().getC85()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber( decFicheroXML.getLIQ().getC85() )) ));
			declaracion.getAutoliquidacion().setResultadoUltimoAnyoACompensar((StringUtils.isEmpty(decFicheroXML.getLIQ().getC86()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC86())));
			declaracion.getAutoliquidacion().setResultadoUltimoAnyoADevolver((StringUtils.isEmpty(decFicheroXML.getLIQ().getC87()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC87())));
		}
		
		// ----------------------------
		// APARTADO RESULTADO EJERCICIO
        // ----------------------------
        if (decFicheroXML.getLIQ() != null)
        {
            // Yearly operation totals are read only when LIQ exists, as in the block above. Boxes
            // are matched by name, not in box order; for example, C95 is read between C88 and C89.
            declaracion.getOperacionesEjercicio().setOperacionesRegimenGeneral((StringUtils.isEmpty(decFicheroXML.getLIQ().getC88()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC88())));
            declaracion.getOperacionesEjercicio().setOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja((StringUtils.isEmpty(decFicheroXML.getLIQ().getC95()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC95())));
            declaracion.getOperacionesEjercicio().setExportacionesDefinitivasYOperacionesAsimiladasExportacion((StringUtils.isEmpty(decFicheroXML.getLIQ().getC89()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC89())));
            declaracion.getOperacionesEjercicio().setOperacionesRelativasAreasExentas((StringUtils.isEmpty(decFicheroXML.getLIQ().getC90()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC90())));
            declaracion.getOperacionesEjercicio().setOtrasOperacionesExentasDerechoDeduccion((StringUtils.isEmpty(decFicheroXML.getLIQ().getC91()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC91())));
            declaracion.getOperacionesEjercicio().setOperacionesExentasSinDerechoDeduccion((StringUtils.isEmpty(decFicheroXML.getLIQ().getC92()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC92())));
            declaracion.getOperacionesEjercicio().setOperacionesRegimenSimplificado((StringUtils.isEmpty(decFicheroXML.getLIQ().getC93()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC93())));
            declaracion.getOperacionesEjercicio().setOperacionesNoSujetasPorReglasLocalizacion((StringUtils.isEmpty(decFicheroXML.getLIQ().getC97()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC97())));
            declaracion.getOperacionesEjercicio().setOperacionesRegimenEspecialAgriculturaGanaderiaPesca((StringUtils.isEmpty(decFicheroXML.getLIQ().getC94()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC94())));
            declaracion.getOperacionesEjercicio().setEntregasBienesInmueblesYOperacionesFinancierasNoHabituales((StringUtils.isEmpty(decFicheroXML.getLIQ().getC98()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC98())));
            declaracion.getOperacionesEjercicio().setEntregasBienesInversionTransmitente((StringUtils.isEmpty(decFicheroXML.getLIQ().getC99()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC99())));
            // C101 to C103 cover exempt investment goods imports, non-deductible IGIC and other
            // non-subject operations with a right to deduct.
            declaracion.getOperacionesEjercicio().setImportacionesBienesInversionExentosArticulo25((StringUtils.isEmpty(decFicheroXML.getLIQ().getC101()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC101())));
            declaracion.getOperacionesEjercicio().setCuotasIgicSoportadoNoDeducible((StringUtils.isEmpty(decFicheroXML.getLIQ().getC102()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC102())));
            declaracion.getOperacionesEjercicio().setOtrasOperacionesNoSujetasConDerechoDeduccion((StringUtils.isEmpty(decFicheroXML.getLIQ().getC103()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC103())));
            // C104 to C107 are base and quota pairs for cash criterion deliveries and
            // acquisitions. They are written into two nested objects of getOperacionesRECC that
            // nuevaDeclaracion must create.
            declaracion.getOperacionesRECC().getImportesEntregasBienesServiciosRecc().setBase((StringUtils.isEmpty(decFicheroXML.getLIQ().getC104()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC104())));
            declaracion.getOperacionesRECC().getImportesEntregasBienesServiciosRecc().setCuota((StringUtils.isEmpty(decFicheroXML.getLIQ().getC105()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC105())));
            declaracion.getOperacionesRECC().getImportesAdquisicionesBienesServiciosRecc().setBase((StringUtils.isEmpty(decFicheroXML.getLIQ().getC106()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC106())));
            declaracion.getOperacionesRECC().getImportesAdquisicionesBienesServiciosRecc().setCuota((StringUtils.isEmpty(decFicheroXML.getLIQ().getC107()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(decFicheroXML.getLIQ().getC107())));
        }
		// ----------------------------
		return declaracion;
	}

	/**
	 * Reads, decodes and unmarshals a declaration file. A null file, an IOException, a decoding
	 * exception or null result, and a JAXB or SAX parser error all end in a null return. A
	 * RuntimeException from setElementosJAXB is not caught and reaches the caller.
	 */
	public static Object unmarshal2017(File fichero)
	{
		if (fichero == null)
			return null;
		try
		{
			// The bytes are read as ISO-8859-1, the charset the marshaller is also set to. With it
			// every byte maps to one char, so reading cannot fail on malformed encoding; only I/O
			// errors reach the outer catch.
			String docCodificado = FileUtils.readFileToString(fichero, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
			String documentoXML = null;
			try
			{
				// Decoding is left to Codificador. Any exception it throws becomes null here, and
				// a null result is treated the same way just below.
				documentoXML = Codificador.decodifica(docCodificado);
			}
			catch (Exception e)
			{
				return null;
			}
			if (documentoXML == null)
				return null;
			// The JAXB objects are built lazily after the first successful decode, so a file that
			// fails earlier never creates the context.
			setElementosJAXB();
			Object unidadXML = null;
			try
			{
				// lector XML que no resuelve entidades ni DTD externos
				SAXParserFactory parserFactory = SAXParserFactory.newInstance();
				// Unmarshalling from a SAXSource depends on namespace-aware SAX events for JAXB to
				// match elements to the generated classes.
				parserFactory.setNamespaceAware(true);
				parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				// A fresh parser and reader are created for every file, and only the unmarshaller
				// is shared between calls.
				XMLReader lectorXML = parserFactory.newSAXParser().getXMLReader();
				// The decoded text goes in through a StringReader, so the characters are already
				// decoded and any encoding named in the XML declaration is not applied.
				unidadXML = unmarshaller.unmarshal(new SAXSource(lectorXML, new InputSource(new StringReader(documentoXML))));
			}
			catch (JAXBException | ParserConfigurationException | SAXException e)
			{
				return null;
			}
			// The object is returned as is; its concrete type is whatever root JAXB found in the
			// document.
			return unidadXML;
		}
		catch (IOException e)
		{
			return null;
		}
	}
	
	// ------------------------------------
	// ------------------------------------
	// ATRIBUTOS DE GESTOR DE FICHEROS XML: nombre del paquete JAXB donde estan las clases generadas, marshaller y unmarshaller
	// ------------------------------------
	static Marshaller marshaller = null;
	/**
	 * These fields are shared by all calls and created together by setElementosJAXB. A null
	 * unmarshaller is the signal that both still need to be built.
	 */
	static Unmarshaller unmarshaller = null;

	/**
	 * Creates the JAXB context for the DEC package once. On a JAXBException both fields are reset
	 * to null before the RuntimeException, so the next call tries again instead of keeping
	 * half-built state.
	 */
	private static void setElementosJAXB()
	{
		if (unmarshaller == null)
		{
			if (getPaquetesJAXB2017() == null)
				throw new RuntimeException("no se ha definido el paquete");
			try
			{
				// Both the marshaller and the unmarshaller come from this one context, so they
				// share the same set of classes.
				JAXBContext jaxbContext = JAXBContext.newInstance(getPaquetesJAXB2017());
				marshaller = jaxbContext.createMarshaller();
				// The output encoding is set by charset name to match the ISO-8859-1 reading in
				// unmarshal2017.
				marshaller.setProperty(Marshaller.JAXB_ENCODING, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1.name());
				unmarshaller = jaxbContext.createUnmarshaller();
			}
			catch (JAXBException e)
			{
				marshaller = null;
				unmarshaller = null;
				throw new RuntimeException("NO se pudo generar el contenido jaxb");
			}
		}
	}
	
	/**
	 * Package name of the DEC root type. JAXBContext.newInstance(String) loads the classes of that
	 * package, which requires its ObjectFactory or a jaxb.index file there.
	 */
	private static String getPaquetesJAXB2017()
	{
		return DEC.class.getPackage().getName();
	}

	/**
	 * Returns null. This importer builds its context from getPaquetesJAXB2017 in setElementosJAXB
	 * and does not call this hook.
	 */
	@Override
	public String getPaquetesJAXB()
	{
		return null;
	}

	/**
	 * Returns null, so no schema is provided through this hook. unmarshal2017 sets no schema on
	 * its unmarshaller either, so input is not validated against one during import.
	 */
	@Override
	public URL getSchema()
	{
		return null;
	}

}
