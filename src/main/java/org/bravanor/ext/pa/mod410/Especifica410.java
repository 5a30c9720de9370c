/*
 * Converts model 410 IGIC declarations between the application's Declaracion objects and the JAXB
 * DEC tree, and reads saved declaration files into summaries. crearDEC copies the declaration's
 * personal data, bases, rates, quotas, result and payment details into a new DEC.
 * crearDECGuardarDeclaracion and crearDECPresTelematica then adjust that tree for saving or for
 * telematic filing, and crearDeclaracion maps a DEC back. obtenerResumenes handles files: for each
 * one, unmarshal reads and decodes the text and getObject parses the XML with an unmarshaller that
 * is built on first use and kept in a field. The remaining getters give the caller fixed constants
 * for this model, exercise and version.
 */
package org.bravanor.ext.pa.mod410;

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
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.igic.comun.logica.ConfiguracionIGIC;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod410.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod410.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.xml.sax.SAXException;

public class Especifica410 implements EspecificaIGIC {
	
	/**
	 * Fixed exercise, model and version; crearDeclaracion stamps these three on every declaration
	 * it rebuilds instead of reading them back from the DEC.
	 */
	private static final String EJERCICIO = "2017";
	
	private static final String MODELO = "410";
	
	private static final String VERSION = "6.2.1";
	
	
	/**
	 * Returned by isPermitirDevolucionPorPeriodo, so this model reports that a refund may not be
	 * asked for in any period.
	 */
	private static final boolean DEVOLUCION_CUALQUIER_PERIODO = Boolean.FALSE;
	
	/**
	 * Header texts, cover HTML and copy labels are returned as these shared arrays and strings, so
	 * a caller that writes into a returned array changes it for every later caller.
	 */
	private static final String[] ENCABEZADOS = {"Grandes empresas","Autoliquidaci\u00F3n mensual"};
	
	private static final int PERIODO = 1;
	
	private static final String TEXTO_PORTADA = "<html><center>Autoliquidaci\u00F3n mensual</center><center>Grandes empresas</center></html>";
	
	private static final String[] EJEMPLARES = {"Ejemplar para la administraci\u00F3n",
		"Ejemplar para el sujeto pasivo","Ejemplar para la entidad colaboradora", "Ejemplar para el sobre anual"};
	
	private static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_410 = {"escudo410_16.gif","escudo410_32.gif"};

	private static Logger log = Logger.getLogger(Especifica410.class);	
	
	/**
	 * Built lazily by getObject on the first parse and reused by every later parse on this
	 * instance.
	 */
	private Unmarshaller unmarshaller = null;
	
	/**
	 * Reads a saved file, decodes it and parses it. Every failure (null file, read error, decode
	 * error) returns null instead of throwing, and obtenerResumenes logs that as a lost file.
	 */
	@SuppressWarnings("unchecked")
    private <T> T unmarshal(File fichero){
        if(fichero == null){
            return null;
        }
        String docCodificado;
		try {
			// The file is read as ISO-8859-1 text, because Codificador.decodifica takes the
			// encoded content as a String.
			docCodificado = FileUtils.readFileToString(fichero, ConfiguracionIGIC.JUEGO_CARACTERES_ISO_8859_1);
		} catch (IOException e1) { return null; }
        String documentoXML = null;
        try {
        	documentoXML = Codificador.decodifica(docCodificado);
            // The decoded XML, with all personal and tax data, goes to the debug log.
            log.debug("documento:" + "\n" + documentoXML);
        } catch (Exception e) {
            return null;
        }
        // The unchecked cast to T only holds because the context is built from DEC's package; the
        // caller casts the result to DEC.
        return (T) getObject(documentoXML);
    }

	/**
	 * Parses an XML string with the cached unmarshaller and returns the unmarshalled root, or null
	 * when reading or unmarshalling fails. Setup errors are not swallowed: they surface as
	 * RuntimeException.
	 */
	@SuppressWarnings("unchecked")
	private <T> T getObject(String XML) {
		if (unmarshaller == null) {

			// getPaquetesJAXB always returns DEC's package name here, so this branch only matters
			// if that method is overridden.
			if (this.getPaquetesJAXB() == null) {

				throw new RuntimeException("no se ha definido el paquete");
			} 
			else {

               SchemaFactory factory = SchemaFactory
						.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
				Schema schema;

				try {
					JAXBContext jaxbContext = JAXBContext
							.newInstance(getPaquetesJAXB());
					unmarshaller = jaxbContext.createUnmarshaller();

					// getSchema returns null, so no schema is set and the unmarshaller does no
					// schema validation.
					if (getSchema() != null) {

						schema = factory.newSchema(getSchema());
						unmarshaller.setSchema(schema);
					}

				} catch (SAXException saxe) {

					log.error("No se pudo obtener el esquema ["+getSchema()+"]: " + saxe);
					
					throw new RuntimeException("No se pudo obtener el esquema ["+getSchema()+"]");
				} catch (JAXBException jaxbe) {

					log.error("No se pudo generar el contenido jaxb : " + jaxbe);

					// Resetting the field makes the next call retry the whole setup instead of
					// using a half-built unmarshaller.
					unmarshaller = null;
					
					throw new RuntimeException("No se pudo generar el contenido jaxb");
				} 
			}
		}
		
		T objeto = null;
		
		try {
			// Lectura sin DTD ni entidades externas
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			XMLStreamReader lector = xif.createXMLStreamReader(new StringReader(XML));
			// Unmarshalling from the stream reader returns the root element object directly,
			// because the root is expected to be the annotated DEC class.
			objeto = (T) unmarshaller.unmarshal(lector);
			
		} catch (JAXBException e) {
				
			log.error("jaxbException al convertir de XML a objeto : " + e);
		} catch (XMLStreamException e) {

			log.error("error al leer el XML : " + e);
		}

		return objeto;
	}	

	private URL getSchema(){
		return null;
	}
	
	/**
	 * The package name is passed to JAXBContext.newInstance, which loads the ObjectFactory and
	 * generated classes of that package.
	 */
	public String getPaquetesJAXB(){
		return DEC.class.getPackage().getName();
	}
	
	/**
	 * Builds the DEC through crearDEC and, when the declaration already has a justificante, blanks
	 * NDE in the tree. For example, a declaration with justificante "X1" is written with NDE ""
	 * while every other field is kept.
	 */
	public Object crearDECGuardarDeclaracion(Declaracion declaracion) {

		DEC aux = (DEC) crearDEC(declaracion);

		if (aux != null && StringUtils.isNotEmpty(declaracion.getJustificante())) {

			aux.setNDE("");
		}

		return aux;
	}
	
	/**
	 * Builds the DEC through crearDEC and adapts the result section for telematic filing. For an
	 * ingreso paid by telematic filing, FPA is overwritten with "1", replacing the forma de pago
	 * copied by crearDEC.
	 */
	public Object crearDECPresTelematica(Declaracion declaracion) {

		DEC aux = (DEC) crearDEC(declaracion);

		if (aux != null) {

			if (declaracion.isIngreso()&& PAModuloUtils.FORMA_PAGO_PRES_TELEMATICA.equals(declaracion.getFormaPago())) {

				aux.getRESULTADOLIQUIDACION().setFPA("1");
			}

			// For a split payment, crearDEC has already set SAF under this same condition, and
			// here the justificante is added to it.
			if (PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())) {

				aux.getRESULTADOLIQUIDACION().getSAF().setJUS(declaracion.getJustificante());
			}
		}

		return aux;
	}	
	
	/**
	 * Maps a Declaracion field by field onto a new DEC and returns null for a null declaration.
	 * Numbers go through ConversorNumerico into the fixed-format strings of the XML, and a null
	 * amount becomes a null element.
	 */
	public Object crearDEC(Declaracion declaracion){

		if(declaracion == null){
		    
			return null;
		}

		DEC dec_i = new DEC();
		
		dec_i.setADM(declaracion.getCodAdministracion());
		dec_i.setANY(declaracion.getEjercicio());
		dec_i.setNDE(declaracion.getJustificante());
		dec_i.setMOD(declaracion.getModelo());
		dec_i.setVER(declaracion.getVersion());
		dec_i.setPER(declaracion.getPeriodo());
		if (declaracion.getFechaImpresion() != null)
		    dec_i.setFIM(sdf.format(declaracion.getFechaImpresion()));
		// Boolean flags are written as "X" when true and left unset when false; crearDeclaracion
		// reads only "X" back as true.
		if (declaracion.getComplementaria())
		    dec_i.setCOM("X");
		dec_i.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		if (declaracion.getAcreedores())
		    dec_i.setACR("X");

		ObjectFactory obj = new ObjectFactory();
		
		dec_i.setAUX(obj.createTAUXILIAR());
		dec_i.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec_i.getAUX().setORG(declaracion.getOrigen());

		// Exactly one personal-data entry is created, so the index 0 accesses below and the reads
		// in crearDeclaracion and obtenerResumenes all target it.
		dec_i.getOTP().add(obj.createDATOSPERSONALES());

		dec_i.getOTP().get(0).setNIF(declaracion.getNif());

		dec_i.getOTP().get(0).setNRS(declaracion.getNombre());
		dec_i.getOTP().get(0).setSVP(declaracion.getCodSigla());
		dec_i.getOTP().get(0).setNVP(declaracion.getNombreVia());
		dec_i.getOTP().get(0).setNPK(declaracion.getNumero());
		dec_i.getOTP().get(0).setESC(declaracion.getEscalera());
		dec_i.getOTP().get(0).setPIS(declaracion.getPiso());
		dec_i.getOTP().get(0).setPUE(declaracion.getPuerta());
		dec_i.getOTP().get(0).setTEL(declaracion.getTelefono());

		dec_i.getOTP().get(0).setPOP(declaracion.getCodProvincia());
		dec_i.getOTP().get(0).setCMU(declaracion.getCodMunicipio());
		dec_i.getOTP().get(0).setCP(declaracion.getCodPostal());
		dec_i.getOTP().get(0).setFAX(declaracion.getFax());
		// The personal-data entry is always marked with type "SP" and sequence 1, whatever the
		// declaration holds.
		dec_i.getOTP().get(0).setTPE("SP");			
		dec_i.getOTP().get(0).setSEC(1);
		
		dec_i.setAUT(obj.createDECAUT());
		dec_i.getAUT().setBAS01(declaracion.getBaseImponible01() == null?null:ConversorNumerico.numberToImpA15Type(declaracion.getBaseImponible01()));
		dec_i.getAUT().setBAS02(declaracion.getBaseImponible02() == null?null:ConversorNumerico.numberToImpA15Type(declaracion.getBaseImponible02()));
		dec_i.getAUT().setBAS03(declaracion.getBaseImponible03() == null?null:ConversorNumerico.numberToImpA15Type(declaracion.getBaseImponible03()));
		dec_i.getAUT().setBAS04(declaracion.getBaseImponible04() == null?null:ConversorNumerico.numberToImpA15Type(declaracion.getBaseImponible04()));
		dec_i.getAUT().setBAS05(declaracion.getBaseImponible05() == null?null:ConversorNumerico.numberToImpA15Type(declaracion.getBaseImponible05()));
		dec_i.getAUT().setBAS06(declaracion.getBaseImponible06() == null?null:ConversorNumerico.numberToImpA15Type(declaracion.getBaseImponible06()));

		// Rates are strings that may use a decimal comma. "7,00" becomes "7.00" and then 7.0
		// before conversion, and an empty string gives a null element. getTipoGravamenNN must not
		// return null, because isEmpty is called on it directly.
		dec_i.getAUT().setT01(declaracion.getTipoGravamen01().isEmpty()?null:ConversorNumerico.numberToImpA4BSType(Double.valueOf(declaracion.getTipoGravamen01().replace(",", "."))));
		dec_i.getAUT().setT02(declaracion.getTipoGravamen02().isEmpty()?null:ConversorNumerico.numberToImpA4BSType(Double.valueOf(declaracion.getTipoGravamen02().replace(",", "."))));
		dec_i.getAUT().setT03(declaracion.getTipoGravamen03().isEmpty()?null:ConversorNumerico.numberToImpA4BSType(Double.valueOf(declaracion.getTipoGravamen03().replace(",", "."))));
		dec_i.getAUT().setT04(declaracion.getTipoGravamen04().isEmpty()?null:ConversorNumerico.numberToImpA4BSType(Double.valueOf(declaracion.getTipoGravamen04().replace(",", "."))));
		dec_i.getAUT().setT05(declaracion.getTipoGravamen05().isEmpty()?null:ConversorNumerico.numberToImpA4BSType(Double.valueOf(declaracion.getTipoGravamen05().replace(",", "."))));
		dec_i.getAUT().setT06(declaracion.getTipoGravamen06().isEmpty()?null:ConversorNumerico.numberToImpA4BSType(Double.valueOf(declaracion.getTipoGravamen06().replace(",", "."))));

		dec_i.getAUT().setC07(declaracion.getCuotaDevengada07()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getCuotaDevengada07()));
		dec_i.getAUT().setC08(declaracion.getCuotaDevengada08()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getCuotaDevengada08()));
		dec_i.getAUT().setC09(declaracion.getCuotaDevengada09()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getCuotaDevengada09()));
		dec_i.getAUT().setC10(declaracion.getCuotaDevengada10()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getCuotaDevengada10()));
		dec_i.getAUT().setC11(declaracion.getCuotaDevengada11()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getCuotaDevengada11()));
		dec_i.getAUT().setC12(declaracion.getCuotaDevengada12()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getCuotaDevengada12()));
		dec_i.getAUT().setC13(declaracion.getCuotasDevengadasInversionSujetoPasivo()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDevengadasInversionSujetoPasivo()));
		dec_i.getAUT().setC14(declaracion.getRectificacionCuotasImpositivasRepercutidas()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getRectificacionCuotasImpositivasRepercutidas()));
		dec_i.getAUT().setC15(declaracion.getTotalCuotasDevengadas()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getTotalCuotasDevengadas()));
		dec_i.getAUT().setC16(declaracion.getIgicDeducibleOperacionesInteriores()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getIgicDeducibleOperacionesInteriores()));
		dec_i.getAUT().setC17(declaracion.getIgicDeducibleImportaciones()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getIgicDeducibleImportaciones()));
		dec_i.getAUT().setC18(declaracion.getCompensacionesRegimenEspecialAgrGan()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getCompensacionesRegimenEspecialAgrGan()));
		dec_i.getAUT().setC19(declaracion.getRegularizacionInversionesCuotasSoportadas()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getRegularizacionInversionesCuotasSoportadas()));
		dec_i.getAUT().setC20(declaracion.getCuotasDevueltasRegimenViajeros()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getCuotasDevueltasRegimenViajeros()));
		dec_i.getAUT().setC21(declaracion.getRectificacionCuotasSoportadasDeducidas()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getRectificacionCuotasSoportadasDeducidas()));
		dec_i.getAUT().setC22(declaracion.getTotalCuotasDeducibles()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getTotalCuotasDeducibles()));
		dec_i.getAUT().setC23(declaracion.getDiferencia()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getDiferencia()));
		dec_i.getAUT().setC24(declaracion.getCuotasIgicCompensarPeriodosAnteriores()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getCuotasIgicCompensarPeriodosAnteriores()));
		dec_i.getAUT().setC25(declaracion.getDeducir()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getDeducir()));		
		// Unlike the other amounts, a missing result is written as "00" instead of leaving C26
		// unset.
		dec_i.getAUT().setC26(declaracion.getResultadoAutoliquidacion()==null?"00":ConversorNumerico.numberToImpA15Type(declaracion.getResultadoAutoliquidacion()));		

		dec_i.setRESULTADOLIQUIDACION(obj.createRESULTADOLIQUIDACION());
		dec_i.getRESULTADOLIQUIDACION().setTIP(declaracion.getTipoResultado());			
		// IMP holds the absolute value of the result: for example -150.25 is written as 150.25,
		// and whether it is paid or refunded comes from TIP. The cast requires
		// getResultadoAutoliquidacion to return a BigDecimal.
		dec_i.getRESULTADOLIQUIDACION().setIMP(declaracion.getResultadoAutoliquidacion()==null?null:ConversorNumerico.numberToImpA15Type(((BigDecimal)declaracion.getResultadoAutoliquidacion()).abs()));
		
		// Only an ingreso carries a forma de pago and the payment IBAN. A refund carries the
		// refund IBAN, and any other result type writes neither. The matching Iban object must be
		// non-null on each path.
		if(DeclaracionBaseTributos.TIPO_INGRESO.equals(declaracion.getTipoResultado())){
		
			dec_i.getRESULTADOLIQUIDACION().setFPA(declaracion.getFormaPago());

			dec_i.getRESULTADOLIQUIDACION().setIBAN(declaracion.getIbanIngreso().getCodigoIban()==null?null:declaracion.getIbanIngreso().getCodigoIban());
		}
		else if(DeclaracionBaseTributos.TIPO_DEVOLVER.equals(declaracion.getTipoResultado())){
		
			dec_i.getRESULTADOLIQUIDACION().setIBAN(declaracion.getIbanDevolucion().getCodigoIban()==null?null:declaracion.getIbanDevolucion().getCodigoIban());			
		}
		
		// The split-payment block is built only for the split forma de pago, and
		// crearDECPresTelematica relies on this when it fills in JUS.
		if(PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())){
			dec_i.getRESULTADOLIQUIDACION().setSAF(ObjectUtils.obtenerFRACCIONAMIENTO(declaracion.getFraccionamiento()));
		}
		
		return dec_i;
	}
	
	/**
	 * Rebuilds a Declaracion from a DEC and returns null for null or non-DEC input. The
	 * declaration starts from ObjectUtils.nuevaDeclaracion with this class's model, exercise and
	 * version, so the ANY, MOD and VER values in the tree are not read back.
	 */
	public Declaracion crearDeclaracion(Object obj, String identificador){

		if(obj == null){

			return null;
		}
		else if(!(obj instanceof DEC)){

			return null;
		}

		DEC dec_i = (DEC)obj;

		final Declaracion aux = ObjectUtils.nuevaDeclaracion(MODELO, EJERCICIO, VERSION);

		aux.setIdentificador(identificador);

		aux.setCodAdministracion(dec_i.getADM());
		aux.setJustificante(dec_i.getNDE());
		aux.setPeriodo(dec_i.getPER());
		
        // An unparseable print date is ignored and leaves fechaImpresion as nuevaDeclaracion set
        // it.
        if (StringUtils.isNotEmpty(dec_i.getFIM())) {
            try {
                aux.setFechaImpresion(sdf.parse(dec_i.getFIM()));
            } catch (ParseException pe) {
            }
        }
		
		// Only "X" sets these flags to true; any other value leaves the default from
		// nuevaDeclaracion.
		if("X".equals(dec_i.getCOM())){
        
			aux.setComplementaria(Boolean.TRUE);
		}

		aux.setJustificanteComplementariaSustitutiva(dec_i.getNJA());

		if("X".equals(dec_i.getACR())){
        
			aux.setAcreedores(Boolean.TRUE);
		}

		// Personal data is copied only from the first entry, and is skipped when the list is
		// empty.
		if(dec_i.getOTP() != null && dec_i.getOTP().size() > 0){
        
			aux.setNif(dec_i.getOTP().get(0).getNIF());
			
			aux.setNombre(dec_i.getOTP().get(0).getNRS());
			aux.setCodSigla(dec_i.getOTP().get(0).getSVP());
			aux.setNombreVia(dec_i.getOTP().get(0).getNVP());
			aux.setNumero(dec_i.getOTP().get(0).getNPK());
			aux.setEscalera(dec_i.getOTP().get(0).getESC());
			aux.setPiso(dec_i.getOTP().get(0).getPIS());
			aux.setPuerta(dec_i.getOTP().get(0).getPUE());
			aux.setTelefono(dec_i.getOTP().get(0).getTEL());
			
			aux.setCodProvincia(dec_i.getOTP().get(0).getPOP());
			aux.setCodMunicipio(dec_i.getOTP().get(0).getCMU());
			aux.setCodPostal(dec_i.getOTP().get(0).getCP());
			aux.setFax(dec_i.getOTP().get(0).getFAX());
		}	
		
		if(dec_i.getAUT() != null){		
				
			// An empty or missing amount string becomes null, which matches crearDEC writing null
			// for null amounts, so unset values stay unset on a round trip.
			aux.setBaseImponible01((StringUtils.isEmpty(dec_i.getAUT().getBAS01()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getBAS01()));
			aux.setBaseImponible02((StringUtils.isEmpty(dec_i.getAUT().getBAS02()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getBAS02()));
			aux.setBaseImponible03((StringUtils.isEmpty(dec_i.getAUT().getBAS03()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getBAS03()));
			aux.setBaseImponible04((StringUtils.isEmpty(dec_i.getAUT().getBAS04()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getBAS04()));
			aux.setBaseImponible05((StringUtils.isEmpty(dec_i.getAUT().getBAS05()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getBAS05()));			
			aux.setBaseImponible06((StringUtils.isEmpty(dec_i.getAUT().getBAS06()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getBAS06()));			

			// Missing rates come back as "", not null, because crearDEC calls isEmpty on these
			// strings.
			aux.setTipoGravamen01((StringUtils.isEmpty(dec_i.getAUT().getT01()))?"":ConversorNumerico.impA4TypeToString(dec_i.getAUT().getT01()));
			aux.setTipoGravamen02((StringUtils.isEmpty(dec_i.getAUT().getT02()))?"":ConversorNumerico.impA4TypeToString(dec_i.getAUT().getT02()));
			aux.setTipoGravamen03((StringUtils.isEmpty(dec_i.getAUT().getT03()))?"":ConversorNumerico.impA4TypeToString(dec_i.getAUT().getT03()));
			aux.setTipoGravamen04((StringUtils.isEmpty(dec_i.getAUT().getT04()))?"":ConversorNumerico.impA4TypeToString(dec_i.getAUT().getT04()));
			aux.setTipoGravamen05((StringUtils.isEmpty(dec_i.getAUT().getT05()))?"":ConversorNumerico.impA4TypeToString(dec_i.getAUT().getT05()));			
			aux.setTipoGravamen06((StringUtils.isEmpty(dec_i.getAUT().getT06()))?"":ConversorNumerico.impA4TypeToString(dec_i.getAUT().getT06()));			

			aux.setCuotaDevengada07((StringUtils.isEmpty(dec_i.getAUT().getC07()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC07()));
			aux.setCuotaDevengada08((StringUtils.isEmpty(dec_i.getAUT().getC08()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC08()));
			aux.setCuotaDevengada09((StringUtils.isEmpty(dec_i.getAUT().getC09()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC09()));
			aux.setCuotaDevengada10((StringUtils.isEmpty(dec_i.getAUT().getC10()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC10()));
			aux.setCuotaDevengada11((StringUtils.isEmpty(dec_i.getAUT().getC11()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC11()));			
			aux.setCuotaDevengada12((StringUtils.isEmpty(dec_i.getAUT().getC12()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC12()));
			
			aux.setCuotasDevengadasInversionSujetoPasivo((StringUtils.isEmpty(dec_i.getAUT().getC13()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC13()));
			
			aux.setRectificacionCuotasImpositivasRepercutidas((StringUtils.isEmpty(dec_i.getAUT().getC14()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC14()));
			
			aux.setTotalCuotasDevengadas((StringUtils.isEmpty(dec_i.getAUT().getC15()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC15()));
			
			aux.setIgicDeducibleOperacionesInteriores((StringUtils.isEmpty(dec_i.getAUT().getC16()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC16()));
			aux.setIgicDeducibleImportaciones((StringUtils.isEmpty(dec_i.getAUT().getC17()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC17()));
			aux.setCompensacionesRegimenEspecialAgrGan((StringUtils.isEmpty(dec_i.getAUT().getC18()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC18()));
			aux.setRegularizacionInversionesCuotasSoportadas((StringUtils.isEmpty(dec_i.getAUT().getC19()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC19()));
			aux.setCuotasDevueltasRegimenViajeros((StringUtils.isEmpty(dec_i.getAUT().getC20()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC20()));				
			aux.setRectificacionCuotasSoportadasDeducidas((StringUtils.isEmpty(dec_i.getAUT().getC21()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC21()));			
			
			aux.setTotalCuotasDeducibles((StringUtils.isEmpty(dec_i.getAUT().getC22()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC22()));
			
			aux.setDiferencia((StringUtils.isEmpty(dec_i.getAUT().getC23()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC23()));			
			aux.setCuotasIgicCompensarPeriodosAnteriores((StringUtils.isEmpty(dec_i.getAUT().getC24()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC24()));
			aux.setDeducir((StringUtils.isEmpty(dec_i.getAUT().getC25()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC25()));
			
			aux.setResultadoAutoliquidacion((StringUtils.isEmpty(dec_i.getAUT().getC26()))?null:ConversorNumerico.impA15TypeToNumber(dec_i.getAUT().getC26()));						
		}		

		if(dec_i.getRESULTADOLIQUIDACION() != null){

			aux.setTipoResultado(dec_i.getRESULTADOLIQUIDACION().getTIP());

			aux.setFormaPago(dec_i.getRESULTADOLIQUIDACION().getFPA());

			// Result types are matched on the literals "I", "D" and "C". Each sets its own amount
			// field to the absolute value of IMP, and an unmatched type sets no amount.
			if("I".equals(dec_i.getRESULTADOLIQUIDACION().getTIP())){
            
				aux.setImporteIngreso((StringUtils.isEmpty(dec_i.getRESULTADOLIQUIDACION().getIMP()))?null:((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec_i.getRESULTADOLIQUIDACION().getIMP())).abs());
				
				if(!StringUtils.isEmpty(dec_i.getRESULTADOLIQUIDACION().getIBAN())){
					// The IBAN is right-padded with spaces to the CODIGO_IBAN width and written
					// back into the DEC, so the input tree is changed. It is then cut into six
					// 4-character groups, each trimmed. For example, a 22-character value padded
					// to 24 yields a sixth group holding only its last two characters. A width
					// below 24 would make substring(20,24) throw.
					dec_i.getRESULTADOLIQUIDACION().setIBAN(StringUtils.rightPad(dec_i.getRESULTADOLIQUIDACION().getIBAN(),Iban.Campos.CODIGO_IBAN.tamano.intValue()));
					aux.getIbanIngreso().setCodigoIbanGrupo1(dec_i.getRESULTADOLIQUIDACION().getIBAN().substring(0,4).trim());
					aux.getIbanIngreso().setCodigoIbanGrupo2(dec_i.getRESULTADOLIQUIDACION().getIBAN().substring(4,8).trim());
					aux.getIbanIngreso().setCodigoIbanGrupo3(dec_i.getRESULTADOLIQUIDACION().getIBAN().substring(8,12).trim());
					aux.getIbanIngreso().setCodigoIbanGrupo4(dec_i.getRESULTADOLIQUIDACION().getIBAN().substring(12,16).trim());
					aux.getIbanIngreso().setCodigoIbanGrupo5(dec_i.getRESULTADOLIQUIDACION().getIBAN().substring(16,20).trim());
					aux.getIbanIngreso().setCodigoIbanGrupo6(dec_i.getRESULTADOLIQUIDACION().getIBAN().substring(20,24).trim());
				}
			}
			else if("D".equals(dec_i.getRESULTADOLIQUIDACION().getTIP())){
            
				aux.setImporteDevolucion((StringUtils.isEmpty(dec_i.getRESULTADOLIQUIDACION().getIMP()))?null:((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec_i.getRESULTADOLIQUIDACION().getIMP())).abs());
				
				if(!StringUtils.isEmpty(dec_i.getRESULTADOLIQUIDACION().getIBAN())){
					// Same padding and 4-character split as for the payment IBAN, stored in the
					// refund IBAN groups.
					dec_i.getRESULTADOLIQUIDACION().setIBAN(StringUtils.rightPad(dec_i.getRESULTADOLIQUIDACION().getIBAN(),Iban.Campos.CODIGO_IBAN.tamano.intValue()));
					aux.getIbanDevolucion().setCodigoIbanGrupo1(dec_i.getRESULTADOLIQUIDACION().getIBAN().substring(0,4).trim());
					aux.getIbanDevolucion().setCodigoIbanGrupo2(dec_i.getRESULTADOLIQUIDACION().getIBAN().substring(4,8).trim());
					aux.getIbanDevolucion().setCodigoIbanGrupo3(dec_i.getRESULTADOLIQUIDACION().getIBAN().substring(8,12).trim());
					aux.getIbanDevolucion().setCodigoIbanGrupo4(dec_i.getRESULTADOLIQUIDACION().getIBAN().substring(12,16).trim());
					aux.getIbanDevolucion().setCodigoIbanGrupo5(dec_i.getRESULTADOLIQUIDACION().getIBAN().substring(16,20).trim());
					aux.getIbanDevolucion().setCodigoIbanGrupo6(dec_i.getRESULTADOLIQUIDACION().getIBAN().substring(20,24).trim());
				}
			}
			else if("C".equals(dec_i.getRESULTADOLIQUIDACION().getTIP())){
            
				// A compensation result carries an amount but no IBAN.
				aux.setImporteCompensar((StringUtils.isEmpty(dec_i.getRESULTADOLIQUIDACION().getIMP()))?null:((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec_i.getRESULTADOLIQUIDACION().getIMP())).abs());
			}

			// The split-payment block is converted back only when present, whatever forma de pago
			// was read.
			if(dec_i.getRESULTADOLIQUIDACION().getSAF() != null){

            
			aux.setFraccionamiento(ObjectUtils.obtenerFraccionamiento(dec_i.getRESULTADOLIQUIDACION().getSAF()));
			}
		}

		return aux;
	}

	/**
	 * Unmarshals each file and builds a summary from it. A null collection returns null, and an
	 * empty one returns an empty list. Files that fail to read, decode or parse are logged and
	 * left out, so the result can be shorter than the input.
	 */
	public List<DeclaracionResumida> obtenerResumenes(Collection<File> ficheros){
		if(ficheros == null)
        {
            return null;
        }

        final List<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();

        if(ficheros.size() > 0) {
            DeclaracionResumida resumen = null;
            DEC dec = null;
            for (File fichero : ficheros) {
                dec = (DEC) unmarshal(fichero);

                if (dec != null) {
                    resumen = new DeclaracionResumida();
                    log.info("  " + fichero.getName() + " => OK");
                    
                    // The file name serves as the summary identifier, which lets the caller find
                    // the file again.
                    resumen.setIdentificador(fichero.getName());
                    
                    // A parsed DEC must contain at least one personal-data entry, otherwise get(0)
                    // throws and ends the whole loop.
                    resumen.setNif(dec.getOTP().get(0).getNIF());
                    resumen.setNombre(dec.getOTP().get(0).getNRS());
                    resumen.setEjercicio(dec.getANY());
                    resumen.setPeriodo(dec.getPER());
                    resumen.setComplementaria("X".equals(dec.getCOM()));

                    if(StringUtils.isNotEmpty(dec.getFIM())){
                        try {
							// A bad print date is logged, but the summary is still added without
							// that date.
							resumen.setFechaImpresion(sdf.parse(dec.getFIM()));
						} catch (ParseException pe) {
							log.error("  " + fichero.getName() + " => ERR [analizando fecha impresión: "+dec.getFIM()+" ]");
						}
                    }
                    log.info("resumen: " + resumen);
                    resultado.add(resumen);
                } else {
                    log.error("  " + fichero.getName() + " => ERR [fichero perdido]");
                }

            }
        }
		else{

			log.info("no hay ficheros");
		}

		log.info("----- fin leyendo resúmenes de declaración ------");

		return resultado;
	}

	
	public String getModelo() {
		return MODELO;
	}

	
	public String getEjercicio() {
		return EJERCICIO;
	}

	
	public String getVersion() {
		return VERSION;
	}

	
	public boolean isPermitirDevolucionPorPeriodo() {
		return DEVOLUCION_CUALQUIER_PERIODO;
	}

	
	public String[] getEncabezados() {
		return ENCABEZADOS;
	}

	
	public int getPeriodo() {
		return PERIODO;
	}

	
	public String[] getEjemplares() {
		return EJEMPLARES;
	}

	
	public String getTextoPortada() {
		return TEXTO_PORTADA;
	}

	
	public String[] getNombreImagen() {
		return NOMBRE_ICONOS_ESCUDO_MODELO_410;
	}
	
	
	/**
	 * Builds a new context for DEC on each call, separate from the one getObject keeps. A
	 * JAXBException is swallowed and null is returned.
	 */
	public JAXBContext getJAXBContext() {

		JAXBContext jaxbContext = null;
		try {
			jaxbContext = JAXBContext.newInstance(DEC.class);
		} catch (JAXBException e) {
			
		}
		return jaxbContext;
	}


}
