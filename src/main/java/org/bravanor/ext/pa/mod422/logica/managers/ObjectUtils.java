package org.bravanor.ext.pa.mod422.logica.managers;

import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod422.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod422.logica.Configuracion;

/**
 * Clase de utilidades para obtener objetos relacionados con la declaración del 
 * Modelo 422, escenciales para la persistencia en disco de los datos de la 
 * declaración.<br/>
 * Los objetos que considera esta clase son<br/><ol>
 * <li><b><i>org.bravanor.ext.pa.mod422.logica.dto.Declaracion</i></b></li>
 * <li><b><i>org.bravanor.ext.pa.mod422.logica.xml.jaxb.DEC</i></b></li>
 * </ol>
 */
public class ObjectUtils extends ObjectUtilsComun
{	
	/** Clase para generar los objetos previa a la exportación de declaraciones. */
	private static ObjectFactory objectFactory = null;
	
	
	/**
	 * Devuelve un objeto de tipo <b><i>Declaracion</i></b> para editar una nueva
	 * declaración del Modelo 422.<br/>
	 * El nuevo objeto tiene seteado el código de ejercicio, el modelo y la versión
	 * de la declaración (por defecto la vigente "5.6.0" )
	 * @return Declaracion - objeto con los valores básicos iniciales seteados
	 */
	public static Declaracion nuevaDeclaracion()
	{
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();

		// seteo manualmente el modelo, la versión y el ejercicio activo (valores constantes),
		// que deben coincidir con DEC.MOD, DEC.VER y DEC.ANY
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setVersion(Configuracion.VERSION);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		
		return declaracion;
	}


	/**
	 * Crea el objeto <i>Declaracion</i> a partir del objeto <i>DEC</i>
	 * @param dec - objeto con los datos de la declaración
	 * @return Declaracion - objeto con los datos extraídos de la declaración
	 */
	public static Declaracion crearDeclaracion(DEC dec)
	{
		if (dec == null) return null;
		
		// Starts from the defaults of nuevaDeclaracion and overwrites them from the file. MOD,
		// ANY, ADM and NDE replace the defaults even when null, but a null VER keeps "5.6.0".
		Declaracion declaracion = nuevaDeclaracion();
		
		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setCodAdministracion(dec.getADM());
		declaracion.setJustificante(dec.getNDE());
		
		if (dec.getVER() != null) declaracion.setVersion(dec.getVER());
		
		if (StringUtils.isNotEmpty(dec.getFIM()))
		{
			// A FIM that does not parse leaves the print date unset without an error.
			try { declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM())); } 
			catch (ParseException e) {}
		}
		declaracion.setPeriodo(dec.getPER());
		// Any SUS value other than "X", including null, means not sustitutiva.
		declaracion.setSustitutiva("X".equals(dec.getSUS()));
		if (StringUtils.isNotEmpty(dec.getNJA())) declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
		
		// Only the first OTP entry is read. crearDEC always writes exactly one.
		if ((dec.getOTP() != null) && (dec.getOTP().size() > 0))
			obtenerDatosIdentificativosDeclaracion(dec.getOTP().get(0), declaracion);		
		
		if (dec.getAUT() != null)
		{
			declaracion.setEnviosExportaciones(ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC01()));
			declaracion.setServiciosAccesorios(ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC02()));
			// An empty C03 becomes null. C01, C02 and C05 go to the converter as they are.
			declaracion.setTotal(StringUtils.isEmpty(dec.getAUT().getC03()) ? null :
								 ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC03()));
			declaracion.setCompensacionAplicable(ConversorNumerico.impA5TypeToString(dec.getAUT().getC04()));
			declaracion.setImporteReintegrar(ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC05()));
		}

		// Resultado de la liquidación
		if (dec.getRESULTADOLIQUIDACION() != null)
		{
			// Stored as an absolute value, so a negative IMP comes back positive. The cast
			// requires the converter to return a BigDecimal for this field.
			declaracion.setImporteDevolucion(StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIMP()) ? null : 
											((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getRESULTADOLIQUIDACION().getIMP())).abs());
			if (!StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIBAN())) 
			{
				// Pads the IBAN with spaces to the field length so the fixed four-character slices
				// below stay in range for a shorter code, and trim drops the padding again. The
				// slices assume that length is at least 24. The padded value is written back into
				// dec.
				dec.getRESULTADOLIQUIDACION().setIBAN(StringUtils.rightPad(dec.getRESULTADOLIQUIDACION().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano));
				declaracion.getIbanDevolucion().setCodigoIbanGrupo1(dec.getRESULTADOLIQUIDACION().getIBAN().substring(0, 4).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo2(dec.getRESULTADOLIQUIDACION().getIBAN().substring(4, 8).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo3(dec.getRESULTADOLIQUIDACION().getIBAN().substring(8, 12).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo4(dec.getRESULTADOLIQUIDACION().getIBAN().substring(12, 16).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo5(dec.getRESULTADOLIQUIDACION().getIBAN().substring(16, 20).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo6(dec.getRESULTADOLIQUIDACION().getIBAN().substring(20, 24).trim());
			}
			declaracion.setTipoResultado(dec.getRESULTADOLIQUIDACION().getTIP());
		}
				
		return declaracion;
	}
	
	
	/**
	 * Crea el objeto <i>DEC</i> a partir del objeto <i>Declaracion</i>
	 * para ser almacenada en disco. Se diferencia del crearDEC en que vacía
	 * el número de justificante si la declaración ya tiene uno
	 * @param declaracion declaración que está siendo guardada en disco
	 * @return DEC - objeto con los datos de la declaración
	 */
	public static DEC crearDECGuardarDeclaracion(Declaracion declaracion) 
	{
		// The null check below also protects the declaracion access, because crearDEC returns null
		// only for a null declaracion.
		DEC dec = crearDEC(declaracion);
		
		// la NDE no tiene sentido si ya existe una anterior y,simplemente, 
		// se trata de una recuperación a partir de un fichero importado
		if ((dec != null) && (StringUtils.isNotEmpty(declaracion.getJustificante())))
			dec.setNDE("");
		
		return dec;
	}
	
	
	/**
	 * Crea el objeto <i>DEC(ObjectFactory)</i> a partir del objeto <i>Declaracion</i>
	 * para ser almacenado en disco
	 * @param declaracion declaración que está siendo tramitada
	 * @return DEC - objeto con los datos de la declaración
	 */
	public static DEC crearDEC(Declaracion declaracion) 
	{
		if (declaracion == null) return null;			
		
		DEC dec = new DEC();		
		
		dec.setADM(declaracion.getCodAdministracion());
		dec.setANY(declaracion.getEjercicio());
		dec.setNDE(declaracion.getJustificante());
		dec.setMOD(declaracion.getModelo());
		// Always "5.6.0", whatever version was read, so reading and saving a file rewrites VER. It
		// must match nuevaDeclaracion.
		dec.setVER(Configuracion.VERSION);
		dec.setFIM((declaracion.getFechaImpresion() != null) ? 
				sdf_fim.format(declaracion.getFechaImpresion()) : null);		
		dec.setAUX(getObjectFactory().createTAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(declaracion.getOrigen());
		dec.setPER(declaracion.getPeriodo());		
		// SUS is left unset when false. crearDeclaracion reads that as not sustitutiva.
		if (declaracion.getSustitutiva()) dec.setSUS("X");
		if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva()))
			dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		
		DATOSPERSONALES dp = obtenerDatosIdentificativosDEC(declaracion);
		dec.getOTP().add(dp);
		
		dec.setAUT(getObjectFactory().createDECAUT());
		
		dec.getAUT().setC01(declaracion.getEnviosExportaciones() == null ? null :
				ConversorNumerico.numberToImpA15Type(declaracion.getEnviosExportaciones()));
		
		dec.getAUT().setC02(declaracion.getServiciosAccesorios() == null ? null :
			ConversorNumerico.numberToImpA15Type(declaracion.getServiciosAccesorios()));
		
		dec.getAUT().setC03(declaracion.getTotal() == null ? null :
			ConversorNumerico.numberToImpA15Type(declaracion.getTotal()));
		
		if (StringUtils.isNotEmpty(declaracion.getCompensacionAplicable()))
		{	
			// The stored text may use a decimal comma, e.g. "12,5" becomes 12.5. Text that is not
			// a number throws NumberFormatException from here.
			dec.getAUT().setC04(ConversorNumerico.numberToImpA5Type(
									Double.valueOf(declaracion.getCompensacionAplicable().replace(",", "."))));					
		}
		dec.getAUT().setC05(declaracion.getImporteReintegrar() == null ? null :
			ConversorNumerico.numberToImpA15Type(declaracion.getImporteReintegrar()));
		// Resultado de la liquidacion
		dec.setRESULTADOLIQUIDACION(getObjectFactory().createRESULTADOLIQUIDACION());
		dec.getRESULTADOLIQUIDACION().setTIP(declaracion.getTipoResultado());
		// IMP is always written as an absolute value, like crearDeclaracion reads it.
		if (declaracion.getImporteDevolucion() != null) 
			dec.getRESULTADOLIQUIDACION().setIMP(declaracion.getImporteDevolucion() == null ? null :
								ConversorNumerico.numberToImpA15Type(((BigDecimal)declaracion.getImporteDevolucion()).abs()));
		if (StringUtils.isNotEmpty(declaracion.getIbanDevolucion().getCodigoIban()))
			dec.getRESULTADOLIQUIDACION().setIBAN(declaracion.getIbanDevolucion().getCodigoIban());
		
		return dec;
	}
	
	
	/**
	 * Inicializa una instancia de <i>ObjectFactory</i>
	 * @return una instancia del objeto <i>ObjectFactory</i>
	 */
	private static ObjectFactory getObjectFactory()
	{
		// Created on first use and shared by every call of this class.
		if (objectFactory == null) objectFactory = new ObjectFactory();
		return objectFactory;
	}
}
