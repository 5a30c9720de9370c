/*
 * Converts model 420 declarations in both directions between the Declaracion form object and the
 * JAXB DEC tree, and reads stored declaration files into summaries. crearDEC builds the whole DEC
 * field by field. The saving and telematic variants call it first and then adjust NDE, FPA or the
 * instalment JUS. crearDeclaracion does the reverse: it turns the textual amounts back into
 * numbers and splits IBANs into six groups. obtenerResumenes reads each file as ISO-8859-1,
 * decodes it with Codificador and unmarshals it through an Unmarshaller that is created lazily and
 * kept in an instance field, keeping only files whose year matches EJERCICIO.
 */
package org.bravanor.ext.pa.mod420;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.bravanor.ext.codificador.Codificador;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.igic.comun.logica.ConfiguracionIGIC;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod420.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod420.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.xml.sax.SAXException;

/**
 * Especifica420.
 * Especificaciones propias del modelo 420.
 */
public class Especifica420 implements EspecificaIGIC
{
	/**
	 * Year of this model. crearDeclaracion seeds new declarations with it, and obtenerResumenes
	 * skips any file whose ANY differs from it.
	 */
	private static final String EJERCICIO = "2018";
	private static final String MODELO = "420";
	private static final String VERSION = "7.4.1";

    /**
     * Boolean.FALSE is unboxed when isPermitirDevolucionPorPeriodo returns it, so that method
     * always gives false.
     */
    private static final boolean DEVOLUCION_CUALQUIER_PERIODO = Boolean.FALSE;

    public static final String[] ENCABEZADOS = { "Régimen general", "Autoliquidación trimestral" };
    /**
     * Shows the same two lines as ENCABEZADOS, each centred, as HTML for the cover.
     */
    public static final String TEXTO_PORTADA = "<html><center>Régimen general</center><center>Autoliquidación trimestral</center></html>";

    /**
     * Ejemplares del modelo
     */
    private static final String[] EJEMPLARES = { "Ejemplar para el sujeto pasivo",
                                                 "Ejemplar para la entidad colaboradora",
                                                 "Ejemplar para el sobre anual" };

    /**
     * Icono del escudo del modelo a presentar
     */
    private static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_420 = { "escudo420_16.gif",
                                                                      "escudo420_32.gif" };

    /**
     * Periodo al que pertenece el modelo 420.
     */
    private static final int PERIODO = 2;

    private static Logger log = Logger.getLogger(Especifica420.class);

	/**
	 * Built by the first getObject call and reused for every later file. It is set back to null
	 * when the JAXB context cannot be created, so the next call tries again.
	 */
	private Unmarshaller unmarshaller = null;
	
	
	/*
	 * Métodos solicitados por EspecificaIGIC
	 */
	
	/**
	 * @see EspecificaIGIC#crearDECGuardarDeclaracion(Declaracion)
	 */
	@Override
	public Object crearDECGuardarDeclaracion(Declaracion declaracion)
	{
		// crearDEC returns null only for a null declaration, and the test below guards against
		// that case.
		DEC dec = (DEC) crearDEC(declaracion);
		
		// When a justificante exists, the NDE that crearDEC copied from it is blanked in the saved
		// DEC. Without one, NDE keeps whatever getJustificante returned.
		if (dec!=null && StringUtils.isNotEmpty(declaracion.getJustificante())) {
			dec.setNDE("");
		}

		return dec;
	}

	/**
	 * @see EspecificaIGIC#crearDECPresTelematica(Declaracion)
	 */
	@Override
	public Object crearDECPresTelematica(Declaracion declaracion)
	{
		DEC dec = (DEC) crearDEC(declaracion);

		if (dec!=null)
		{
			// FPA is overwritten with "1" only for an ingreso declaration whose payment form is
			// "5". Every other case keeps the FPA that crearDEC wrote.
			if (declaracion.isIngreso() && "5".equals(declaracion.getFormaPago()))
			{
				dec.getRESULTADOLIQUIDACION().setFPA("1");
			}

			// crearDEC has already attached a SAF block for payment form "3", so getSAF is not
			// null here and the justificante goes inside that block.
			if ("3".equals(declaracion.getFormaPago()))
			{
				dec.getRESULTADOLIQUIDACION().getSAF().setJUS(declaracion.getJustificante());
			}
		}

		return dec;
	}

	/**
	 * @see EspecificaIGIC#crearDEC(Declaracion)
	 */
	@Override
	public Object crearDEC(Declaracion declaracion)
	{
		DATOSPERSONALES dp;
		
		// A null declaration yields null, and both wrapper methods check for this before touching
		// the DEC.
		if (declaracion==null)
		{
			return null;
		}
		
		DEC dec = new DEC();
		
		dec.setADM(declaracion.getCodAdministracion());
		dec.setANY(declaracion.getEjercicio());
		dec.setNDE(declaracion.getJustificante());
		
		dec.setMOD(declaracion.getModelo());
		dec.setVER(declaracion.getVersion());
		dec.setPER(declaracion.getPeriodo());
		// FIM is filled only when a print date exists. It is formatted with the shared sdf_fim
		// pattern that crearDeclaracion and obtenerResumenes use to parse it back.
		if (declaracion.getFechaImpresion()!=null)
			dec.setFIM(ObjectUtils.sdf_fim.format(declaracion.getFechaImpresion()));
		
		// Set flags become "X" and unset ones are left empty, which is the exact value
		// crearDeclaracion and obtenerResumenes test for.
		if ( declaracion.getComplementaria() ) 
			dec.setCOM("X");
		if ( StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva()))
			dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		
		if ( declaracion.getAcreedores() ) 
			dec.setACR("X");
		
		// One ObjectFactory creates the AUX, AUT and RESULTADOLIQUIDACION children. Each child
		// must be set before the getters below dereference it.
		ObjectFactory obj = new ObjectFactory();
		dec.setAUX(obj.createTAUXILIAR());
		// SIS holds the operating-system code from PAUtils, written as decimal text.
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(declaracion.getOrigen());
		
		// The identification block is added as the only OTP entry. crearDeclaracion and
		// obtenerResumenes read it back from index 0.
		dp = ObjectUtils.obtenerDatosIdentificativosDEC(declaracion);
		dec.getOTP().add(dp);
		
		// Tratamiento de las propiedades básicas de los datos de la declaración
		dec.setAUT(obj.createDECAUT());
		// Null amounts stay null, so an empty box is left unset in the DEC; any other value is
		// formatted with numberToImpA15Type.
		dec.getAUT().setC01(declaracion.getBaseImponible01() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getBaseImponible01()));
		dec.getAUT().setC02(declaracion.getBaseImponible02() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getBaseImponible02()));
		dec.getAUT().setC03(declaracion.getBaseImponible03() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getBaseImponible03()));
		dec.getAUT().setC04(declaracion.getBaseImponible04() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getBaseImponible04()));
		dec.getAUT().setC05(declaracion.getBaseImponible05() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getBaseImponible05()));
		dec.getAUT().setC06(declaracion.getBaseImponible06() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getBaseImponible06()));

		// Rates are held as text that may use a decimal comma: "7,5" becomes "7.5", then the
		// Double 7.5, before numberToImpA4BSType. An empty text leaves the rate unset, and
		// crearDeclaracion supplies empty text for missing rates.
		dec.getAUT().setT01(declaracion.getTipoGravamen01().isEmpty() ? null: ConversorNumerico.numberToImpA4BSType(Double.valueOf(declaracion.getTipoGravamen01().replace(",", "."))));
		dec.getAUT().setT02(declaracion.getTipoGravamen02().isEmpty() ? null: ConversorNumerico.numberToImpA4BSType(Double.valueOf(declaracion.getTipoGravamen02().replace(",", "."))));
		dec.getAUT().setT03(declaracion.getTipoGravamen03().isEmpty() ? null: ConversorNumerico.numberToImpA4BSType(Double.valueOf(declaracion.getTipoGravamen03().replace(",", "."))));
		dec.getAUT().setT04(declaracion.getTipoGravamen04().isEmpty() ? null: ConversorNumerico.numberToImpA4BSType(Double.valueOf(declaracion.getTipoGravamen04().replace(",", "."))));
		dec.getAUT().setT05(declaracion.getTipoGravamen05().isEmpty() ? null: ConversorNumerico.numberToImpA4BSType(Double.valueOf(declaracion.getTipoGravamen05().replace(",", "."))));
		dec.getAUT().setT06(declaracion.getTipoGravamen06().isEmpty() ? null: ConversorNumerico.numberToImpA4BSType(Double.valueOf(declaracion.getTipoGravamen06().replace(",", "."))));

		dec.getAUT().setC07(declaracion.getCuotaDevengada07() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getCuotaDevengada07()));
		dec.getAUT().setC08(declaracion.getCuotaDevengada08() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getCuotaDevengada08()));
		dec.getAUT().setC09(declaracion.getCuotaDevengada09() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getCuotaDevengada09()));
		dec.getAUT().setC10(declaracion.getCuotaDevengada10() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getCuotaDevengada10()));
		dec.getAUT().setC11(declaracion.getCuotaDevengada11() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getCuotaDevengada11()));
		dec.getAUT().setC12(declaracion.getCuotaDevengada12() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getCuotaDevengada12()));
		dec.getAUT().setC13(declaracion.getCuotasDevengadasInversionSujetoPasivo() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDevengadasInversionSujetoPasivo()));
		dec.getAUT().setC14(declaracion.getRectificacionCuotasImpositivasRepercutidas() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getRectificacionCuotasImpositivasRepercutidas()));
		dec.getAUT().setC15(declaracion.getTotalCuotasDevengadas() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getTotalCuotasDevengadas()));

		dec.getAUT().setC16(declaracion.getIgicDeducibleOperacionesInteriores() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getIgicDeducibleOperacionesInteriores()));
		dec.getAUT().setC17(declaracion.getIgicDeducibleImportaciones() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getIgicDeducibleImportaciones()));
		dec.getAUT().setC18(declaracion.getCompensacionesRegimenEspecialAgrGan() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getCompensacionesRegimenEspecialAgrGan()));
		dec.getAUT().setC19(declaracion.getRegularizacionInversionesCuotasSoportadas() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getRegularizacionInversionesCuotasSoportadas()));
		dec.getAUT().setC20(declaracion.getCuotasDevueltasRegimenViajeros() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDevueltasRegimenViajeros()));
		dec.getAUT().setC21(declaracion.getRectificacionCuotasSoportadasDeducidas() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getRectificacionCuotasSoportadasDeducidas()));
		dec.getAUT().setC22(declaracion.getTotalCuotasDeducibles() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getTotalCuotasDeducibles()));
		
		dec.getAUT().setC23(declaracion.getDiferencia() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getDiferencia()));
		dec.getAUT().setC24(declaracion.getCuotasIgicCompensarPeriodosAnteriores() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getCuotasIgicCompensarPeriodosAnteriores()));
		dec.getAUT().setC25(declaracion.getDeducir() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getDeducir()));
		dec.getAUT().setC26(declaracion.getResultadoAutoliquidacion() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getResultadoAutoliquidacion()));

		// Tratamiento del resultado de la liquidación
		dec.setRESULTADOLIQUIDACION(obj.createRESULTADOLIQUIDACION());
		dec.getRESULTADOLIQUIDACION().setTIP(declaracion.getTipoResultado());
		// IMP stores the absolute value of the self-assessment result, so -150.25 and 150.25 both
		// give 150.25. The cast requires the stored Number to be a BigDecimal.
		dec.getRESULTADOLIQUIDACION().setIMP(declaracion.getResultadoAutoliquidacion()==null ? null : ConversorNumerico.numberToImpA15Type(((BigDecimal) declaracion.getResultadoAutoliquidacion()).abs()));
		
		// Payment form and the income IBAN are written only for TIP "I". For "D" only the refund
		// IBAN is written, and any other result type gets neither. An empty IBAN code is stored as
		// null.
		if ("I".equals(declaracion.getTipoResultado()))
		{
			dec.getRESULTADOLIQUIDACION().setFPA(declaracion.getFormaPago());
			dec.getRESULTADOLIQUIDACION().setIBAN(StringUtils.isEmpty(declaracion.getIbanIngreso().getCodigoIban()) ?
						null :
						declaracion.getIbanIngreso().getCodigoIban());
		}
		else if ("D".equals(declaracion.getTipoResultado()))
		{
			dec.getRESULTADOLIQUIDACION().setIBAN(StringUtils.isEmpty(declaracion.getIbanDevolucion().getCodigoIban()) ?
					null : 
					declaracion.getIbanDevolucion().getCodigoIban());
		}

		// The instalment block is built whenever the payment form is "3", whatever TIP is.
		// crearDECPresTelematica relies on it existing.
		if ("3".equals(declaracion.getFormaPago()))
		{
			dec.getRESULTADOLIQUIDACION().setSAF(ObjectUtils.obtenerFRACCIONAMIENTO(declaracion.getFraccionamiento()));
		}
		
		return dec;
	}
	
	/**
	 * @see EspecificaIGIC#crearDeclaracion(Object)
	 */
	@Override
	public Declaracion crearDeclaracion(Object objeto)
	{
		DATOSPERSONALES dp;
		
		// Null, or any object that is not a DEC, yields null instead of an exception.
		if (objeto==null)
			return null;
		
		if (!(objeto instanceof DEC))
			return null;
		
		DEC dec = (DEC) objeto;
	
		// nuevaDeclaracion supplies the defaults. The setters below then overwrite model, year,
		// version-independent fields and the rest with what the DEC carries, so a file's own ANY
		// replaces EJERCICIO.
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion(MODELO, EJERCICIO, VERSION);
		
		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setCodAdministracion(dec.getADM());
		declaracion.setJustificante(dec.getNDE());
		declaracion.setPeriodo(dec.getPER());
		// An unparsable FIM is dropped silently, and the print date keeps the value
		// nuevaDeclaracion gave it.
		if (StringUtils.isNotEmpty(dec.getFIM()))
			try {
				declaracion.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
			} catch (ParseException pe) {
				// Una fecha de impresión no válida se ignora
			}
		
		// Only "X" sets these flags; any other value, including null, leaves the defaults
		// untouched.
		if ("X".equals(dec.getCOM()))
			declaracion.setComplementaria(Boolean.TRUE);
		// NJA is copied as is, so a missing value sets null.
		declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
		if ("X".equals(dec.getACR()))
			declaracion.setAcreedores(Boolean.TRUE);
		
		// Tratamiento de las propiedades básicas de los datos de carácter personal
		if (dec.getOTP() != null && dec.getOTP().size() > 0)
		{
			dp = (DATOSPERSONALES)dec.getOTP().get(0);
			ObjectUtils.obtenerDatosIdentificativosDeclaracion(dp, declaracion);

		}
		
		// Tratamiento de las propiedades básicas de los datos de la declaración
		if (dec.getAUT()!=null)
		{
			// Missing or empty amount text maps to null, mirroring how crearDEC skips null
			// amounts.
			declaracion.setBaseImponible01(StringUtils.isEmpty(dec.getAUT().getC01()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC01()));
			declaracion.setBaseImponible02(StringUtils.isEmpty(dec.getAUT().getC02()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC02()));
			declaracion.setBaseImponible03(StringUtils.isEmpty(dec.getAUT().getC03()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC03()));
			declaracion.setBaseImponible04(StringUtils.isEmpty(dec.getAUT().getC04()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC04()));
			declaracion.setBaseImponible05(StringUtils.isEmpty(dec.getAUT().getC05()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC05()));
			declaracion.setBaseImponible06(StringUtils.isEmpty(dec.getAUT().getC06()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC06()));
			
			// Missing rates become an empty string rather than null, because crearDEC calls
			// isEmpty on the rate text when the declaration is turned back into a DEC.
			declaracion.setTipoGravamen01(StringUtils.isEmpty(dec.getAUT().getT01()) ? "" : ConversorNumerico.impA4TypeToString(dec.getAUT().getT01()));
			declaracion.setTipoGravamen02(StringUtils.isEmpty(dec.getAUT().getT02()) ? "" : ConversorNumerico.impA4TypeToString(dec.getAUT().getT02()));
			declaracion.setTipoGravamen03(StringUtils.isEmpty(dec.getAUT().getT03()) ? "" : ConversorNumerico.impA4TypeToString(dec.getAUT().getT03()));
			declaracion.setTipoGravamen04(StringUtils.isEmpty(dec.getAUT().getT04()) ? "" : ConversorNumerico.impA4TypeToString(dec.getAUT().getT04()));
			declaracion.setTipoGravamen05(StringUtils.isEmpty(dec.getAUT().getT05()) ? "" : ConversorNumerico.impA4TypeToString(dec.getAUT().getT05()));
			declaracion.setTipoGravamen06(StringUtils.isEmpty(dec.getAUT().getT06()) ? "" : ConversorNumerico.impA4TypeToString(dec.getAUT().getT06()));

			declaracion.setCuotaDevengada07(StringUtils.isEmpty(dec.getAUT().getC07()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC07()));
			declaracion.setCuotaDevengada08(StringUtils.isEmpty(dec.getAUT().getC08()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC08()));
			declaracion.setCuotaDevengada09(StringUtils.isEmpty(dec.getAUT().getC09()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC09()));
			declaracion.setCuotaDevengada10(StringUtils.isEmpty(dec.getAUT().getC10()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC10()));
			declaracion.setCuotaDevengada11(StringUtils.isEmpty(dec.getAUT().getC11()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC11()));
			declaracion.setCuotaDevengada12(StringUtils.isEmpty(dec.getAUT().getC12()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC12()));
			declaracion.setCuotasDevengadasInversionSujetoPasivo(StringUtils.isEmpty(dec.getAUT().getC13()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC13()));
			declaracion.setRectificacionCuotasImpositivasRepercutidas(StringUtils.isEmpty(dec.getAUT().getC14()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC14()));
			declaracion.setTotalCuotasDevengadas(StringUtils.isEmpty(dec.getAUT().getC15()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC15()));

			declaracion.setIgicDeducibleOperacionesInteriores(StringUtils.isEmpty(dec.getAUT().getC16()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC16()));
			declaracion.setIgicDeducibleImportaciones(StringUtils.isEmpty(dec.getAUT().getC17()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC17()));
			declaracion.setCompensacionesRegimenEspecialAgrGan(StringUtils.isEmpty(dec.getAUT().getC18()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC18()));
			declaracion.setRegularizacionInversionesCuotasSoportadas(StringUtils.isEmpty(dec.getAUT().getC19()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC19()));
			declaracion.setCuotasDevueltasRegimenViajeros(StringUtils.isEmpty(dec.getAUT().getC20()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC20()));
			declaracion.setRectificacionCuotasSoportadasDeducidas(StringUtils.isEmpty(dec.getAUT().getC21()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC21()));
			declaracion.setTotalCuotasDeducibles(StringUtils.isEmpty(dec.getAUT().getC22()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC22()));
			
			declaracion.setDiferencia(StringUtils.isEmpty(dec.getAUT().getC23()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC23()));
			declaracion.setCuotasIgicCompensarPeriodosAnteriores(StringUtils.isEmpty(dec.getAUT().getC24()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC24()));
			declaracion.setDeducir(StringUtils.isEmpty(dec.getAUT().getC25()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC25()));
			declaracion.setResultadoAutoliquidacion(StringUtils.isEmpty(dec.getAUT().getC26()) ? null : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC26()));
		}
		
		// Tratamiento del resultado de la liquidación
		if (dec.getRESULTADOLIQUIDACION()!=null)
		{
			declaracion.setTipoResultado(dec.getRESULTADOLIQUIDACION().getTIP());
			declaracion.setFormaPago(dec.getRESULTADOLIQUIDACION().getFPA());
			
			// SinActividad is cleared for every result type except "S". For "S" it keeps the value
			// from nuevaDeclaracion.
			if (!"S".equals(dec.getRESULTADOLIQUIDACION().getTIP()))
				declaracion.setSinActividad(Boolean.FALSE);
			
			if ("I".equals(dec.getRESULTADOLIQUIDACION().getTIP()))
			{
				// The amount goes to the income, refund or offset field according to TIP, always
				// as an absolute value, so the sign is never restored.
				declaracion.setImporteIngreso(StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIMP()) ? null : ((BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRESULTADOLIQUIDACION().getIMP())).abs());
				if (!StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIBAN()))
				{
					// The IBAN is right-padded with spaces to the field size and written back into
					// the DEC itself, so the caller's object is changed. The substrings need that
					// size to be at least 24. A 22-character IBAN gains two spaces, and trim turns
					// the sixth group into its last two characters.
					dec.getRESULTADOLIQUIDACION().setIBAN(StringUtils.rightPad(dec.getRESULTADOLIQUIDACION().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
					declaracion.getIbanIngreso().setCodigoIbanGrupo1(dec.getRESULTADOLIQUIDACION().getIBAN().substring(0, 4).trim());
					declaracion.getIbanIngreso().setCodigoIbanGrupo2(dec.getRESULTADOLIQUIDACION().getIBAN().substring(4, 8).trim());
					declaracion.getIbanIngreso().setCodigoIbanGrupo3(dec.getRESULTADOLIQUIDACION().getIBAN().substring(8, 12).trim());
					declaracion.getIbanIngreso().setCodigoIbanGrupo4(dec.getRESULTADOLIQUIDACION().getIBAN().substring(12, 16).trim());
					declaracion.getIbanIngreso().setCodigoIbanGrupo5(dec.getRESULTADOLIQUIDACION().getIBAN().substring(16, 20).trim());
					declaracion.getIbanIngreso().setCodigoIbanGrupo6(dec.getRESULTADOLIQUIDACION().getIBAN().substring(20, 24).trim());
				}
			}
			else if ("D".equals(dec.getRESULTADOLIQUIDACION().getTIP()))
			{
				// Same padding and six-group split as the income branch, but filling the refund
				// IBAN.
				declaracion.setImporteDevolucion(StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIMP()) ? null : ((BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRESULTADOLIQUIDACION().getIMP())).abs());
				if (!StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIBAN()))
				{
					dec.getRESULTADOLIQUIDACION().setIBAN(StringUtils.rightPad(dec.getRESULTADOLIQUIDACION().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
					declaracion.getIbanDevolucion().setCodigoIbanGrupo1(dec.getRESULTADOLIQUIDACION().getIBAN().substring(0, 4).trim());
					declaracion.getIbanDevolucion().setCodigoIbanGrupo2(dec.getRESULTADOLIQUIDACION().getIBAN().substring(4, 8).trim());
					declaracion.getIbanDevolucion().setCodigoIbanGrupo3(dec.getRESULTADOLIQUIDACION().getIBAN().substring(8, 12).trim());
					declaracion.getIbanDevolucion().setCodigoIbanGrupo4(dec.getRESULTADOLIQUIDACION().getIBAN().substring(12, 16).trim());
					declaracion.getIbanDevolucion().setCodigoIbanGrupo5(dec.getRESULTADOLIQUIDACION().getIBAN().substring(16, 20).trim());
					declaracion.getIbanDevolucion().setCodigoIbanGrupo6(dec.getRESULTADOLIQUIDACION().getIBAN().substring(20, 24).trim());
				}
			}
			else if ("C".equals(dec.getRESULTADOLIQUIDACION().getTIP()))
			{
				// For "C" only the offset amount is read; no IBAN is taken.
				declaracion.setImporteCompensar(StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIMP()) ? null : ((BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRESULTADOLIQUIDACION().getIMP())).abs());
			}
			
			// The instalment block is read back whenever it is present, whatever the payment form
			// is.
			if (dec.getRESULTADOLIQUIDACION().getSAF()!=null)
			{
				declaracion.setFraccionamiento(ObjectUtils.obtenerFraccionamiento(dec.getRESULTADOLIQUIDACION().getSAF()));
			}
		}
		
		return declaracion;
	}

	/**
	 * Devuelve el esquema XSD, si existe.
	 */
	private URL getSchema()
	{
		// Always returns null, so getObject builds its unmarshaller without attaching a schema.
		return null;
	}

	@Override
	public String getPaquetesJAXB()
	{
		// Context path passed to JAXBContext.newInstance in getObject: the package that holds the
		// DEC classes.
		return DEC.class.getPackage().getName();
	}

	/**
	 * Returns null for a null file, a read error or a decoding failure. Otherwise it returns
	 * whatever getObject produces from the decoded text.
	 */
	private Object unmarshal(File fichero)
	{
		if (fichero==null)
			return null;

		Object objeto;

		try {
			// The stored file is read as ISO-8859-1 text, and Codificador.decodifica then turns
			// that text into the XML document.
			String docCodificado = FileUtils.readFileToString(fichero, ConfiguracionIGIC.JUEGO_CARACTERES_ISO_8859_1);

			String documentoXML = null;
			try {
				documentoXML = Codificador.decodifica(docCodificado);
				// The full decoded document is logged at debug level.
				log.debug("documento:\n" + documentoXML);
			} catch(Exception e) {
				// Any decoding exception is swallowed, and callers receive the same null as for an
				// unreadable file.
				return null;
			}

			objeto = getObject(documentoXML);

			return objeto;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Turns XML text into a JAXB object, creating the shared unmarshaller on first use. It returns
	 * null if parsing or unmarshalling fails, and throws only while setting up.
	 */
	private Object getObject(String XML)
	{
		if(unmarshaller == null)
		{
			if (getPaquetesJAXB() == null)
			{
				throw new RuntimeException("no se ha definido el paquete");
			}
			// The factory is used only when getSchema returns a URL.
			SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

			try
			{
				JAXBContext jaxbContext = JAXBContext.newInstance(getPaquetesJAXB());
				unmarshaller = jaxbContext.createUnmarshaller();
				if (getSchema() != null)
				{
					Schema schema = factory.newSchema(getSchema());
					unmarshaller.setSchema(schema);
				}
			}
			catch (SAXException saxe)
			{
				log.error("No se pudo obtener el esquema [" + getSchema() + "]: " + saxe);
				throw new RuntimeException("No se pudo obtener el esquema [" + getSchema() + "]");
			}
			catch (JAXBException jaxbe)
			{
				log.error("No se pudo generar el contenido jaxb : " + jaxbe);
				// Clearing the field makes the next call retry context creation instead of using a
				// half-built unmarshaller.
				unmarshaller = null;
				throw new RuntimeException("No se pudo generar el contenido jaxb");
			}
		}
		
		try
		{
			// Lector sin resolución de entidades externas
			XMLInputFactory xif = XMLInputFactory.newFactory();
			// External entities are switched off on the StAX reader, and the unmarshaller reads
			// from this reader rather than from the raw string, so the setting applies to every
			// document.
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			XMLStreamReader lector = xif.createXMLStreamReader(new StringReader(XML));
			return unmarshaller.unmarshal(lector);
		}
		catch(JAXBException e)
		{
			// Unmarshalling errors and stream errors are both logged and turned into null, which
			// obtenerResumenes reports as a lost file.
			log.error("jaxbException al convertir de XML a objeto : " + e);
			return null;
		}
		catch(XMLStreamException e)
		{
			log.error("jaxbException al convertir de XML a objeto : " + e);
			return null;
		}
	}

    /**
     * @see EspecificaIGIC#obtenerResumenes(Collection)
     */
    @Override
    public List<DeclaracionResumida> obtenerResumenes(Collection<File> ficheros)
    {
        // A null collection gives null, while an empty one gives an empty list after logging that
        // there are no files.
        if (ficheros == null)
        {
            return null;
        }

        List<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();

        if (ficheros.size()>0)
        {
            DeclaracionResumida declaracionResumida = null;

            DEC dec = null;

            for (File fichero : ficheros)
            {
                // Each file is decoded and unmarshalled on its own. A file that yields null is
                // logged and skipped, and the loop moves on to the next one.
                dec = (DEC) unmarshal(fichero);

                if (dec != null)
                {
                    // Files from a year other than EJERCICIO are logged and left out of the
                    // result.
                    if (getEjercicio().equals(dec.getANY()))
                    {
                        declaracionResumida = new DeclaracionResumida();

                        log.info("  " + fichero.getName() + " => OK");
                        declaracionResumida.setIdentificador(fichero.getName());
						// Reads index 0 of OTP and the RESULTADOLIQUIDACION block, so both must be
						// present; crearDEC always writes both.
						declaracionResumida.setNif(((DATOSPERSONALES)dec.getOTP().get(0)).getNIF());
						declaracionResumida.setNombre(((DATOSPERSONALES)dec.getOTP().get(0)).getNRS());
            			declaracionResumida.setEjercicio(dec.getANY());
            			declaracionResumida.setPeriodo(dec.getPER());
            			declaracionResumida.setTipo(dec.getRESULTADOLIQUIDACION().getTIP());
                        declaracionResumida.setComplementaria("X".equals(dec.getCOM()));
                        
                        // A bad print date is logged, but the summary is still added without it.
                        if (StringUtils.isNotEmpty(dec.getFIM()))
                        	try {
                        		declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
                        	} catch(ParseException pe) {
                               	log.error("  " + fichero.getName() + " => ERR [analizando fecha impresión: " + dec.getFIM() + " ]");
                        	}

                        log.info("resumen: " + declaracionResumida);
                        resultado.add(declaracionResumida);
                    }
                    else
                    {
                        log.error("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
                    }
                }
                else
                {
                	log.error("  " + fichero.getName() + " => ERR [fichero perdido]");
                }
            }
        }
        else
        {
            log.info("no hay ficheros");
        }

        // Logged whenever the collection is not null, including when no file was usable.
        log.info("----- fin leyendo resúmenes de declaración ------");
        
        return resultado;
    }

	@Override
	public String getModelo()
	{
		return MODELO;
	}


	@Override
	public String getEjercicio()
	{
		return EJERCICIO;
	}


	@Override
	public String getVersion()
	{
		return VERSION;
	}


	@Override
	public boolean isPermitirDevolucionPorPeriodo()
	{
		// Unboxes the constant, so the result is always false.
		return DEVOLUCION_CUALQUIER_PERIODO;
	}
	
	@Override
	public String[] getEncabezados()
	{
		return ENCABEZADOS;
	}

	@Override
	public int getPeriodo()
	{
		return PERIODO;
	}

	@Override
	public String[] getEjemplares() {
		return EJEMPLARES;
	}

	@Override
	public String getTextoPortada() {
		return TEXTO_PORTADA;
	}

	@Override
	public String[] getNombreImagen() {
		return NOMBRE_ICONOS_ESCUDO_MODELO_420;
	}

	@Override
	public JAXBContext getJAXBContext() {
		// Builds a new context bound to DEC.class on each call, separate from the cached
		// unmarshaller in getObject. A creation failure returns null instead of throwing.
		JAXBContext jaxbContext = null;
		try {
			jaxbContext = JAXBContext.newInstance(DEC.class);
		} catch (JAXBException e) {
			// Si no se puede crear el contexto se devuelve null
		}
		return jaxbContext;
	}
}
