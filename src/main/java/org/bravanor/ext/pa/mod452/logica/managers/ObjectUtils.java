/*
 * Converts declarations between the Declaracion model and the DEC XML binding in both directions,
 * and builds default declarations and exempt deliveries. Reading handles the base fields, then the
 * first OTP entry, then each INF entry. Writing handles the base fields with AUX, then one OTP
 * entry, then each delivery. Flags and amounts are written in the forms the reader accepts, and
 * dates in both directions use the inherited sdf_fim.
 */
package org.bravanor.ext.pa.mod452.logica.managers;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.mod452.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod452.logica.xml.jaxb.IDENTREGAEXENTA;
import org.bravanor.ext.pa.mod452.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod452.logica.Configuracion;

public class ObjectUtils extends ObjectUtilsComun
{	

	public static SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");

	
	/**
	 * Sets defaults: model, year and version come from Configuracion, the period is "0A", the
	 * codes are empty and both flags are FALSE; crearDeclaracion overwrites them from the XML.
	 */
	public static Declaracion nuevaDeclaracion() {

		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setPeriodo("0A");
		declaracion.setVersion(Configuracion.VERSION);
		declaracion.setCodAdministracion("");
		declaracion.setSustitutiva(Boolean.FALSE);
		declaracion.setComplementaria(Boolean.FALSE);
		declaracion.setCodSigla("");
		declaracion.setCodProvincia("");
		declaracion.setCodMunicipio("");
		
		return declaracion;		
	}


	public static EntregaExenta nuevaEntregaExenta() {
		EntregaExenta entregaExenta = new EntregaExenta();
		entregaExenta.inicializa();
		return entregaExenta;
	}
	
	/**
	 * Copies the properties of origen onto a new Declaracion with BeanUtils, after setting the
	 * shared converters so they do not throw, default to null and use no default array size.
	 */
	public static Declaracion clonar(Declaracion origen) throws Exception {
		
		Declaracion cloned = new Declaracion();
		BeanUtilsBean.getInstance().getConvertUtils().register(false, true, -1);
		BeanUtils.copyProperties(cloned, origen);;
		
		return cloned;
	}
	
	/****************************************************************************************/
	/* Métodos asociados a la settean de la clase Declaracion con los datos obtenidos del XML   */
	/****************************************************************************************/
	
	public static Declaracion crearDeclaracion(DEC dec)
	{
		if(dec == null)
			return null;
		// Starting from nuevaDeclaracion supplies defaults for absent tags, and the nested objects
		// that the two later setters dereference.
		Declaracion declaracion = nuevaDeclaracion();
		setDeclaracionBase(declaracion, dec);
		setDeclaracionDatosIdentificativos(declaracion, dec);
		setDeclaracionIdentificacionEntregaExenta(declaracion, dec);

		return declaracion;
	}
	
	private static void setDeclaracionBase(Declaracion declaracion, DEC dec)
	{
		// Only VER falls back to a default; the other tags are copied as they come, so a missing
		// tag replaces the default with null.
		declaracion.setVersion((dec.getVER() != null) ? dec.getVER() : Configuracion.VERSION);
		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setCodAdministracion(dec.getADM());
		declaracion.setJustificante(dec.getNDE());
		declaracion.setPeriodo(dec.getPER());
		// An empty or unparseable FIM leaves fechaImpresion unchanged, because the parse error is
		// dropped.
		if(StringUtils.isNotEmpty(dec.getFIM()))
		{
			try
			{
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			}
			catch (ParseException pe) {
				
			}
		}
		
		// Only an exact "X" gives TRUE; null, "" and "x" all give FALSE.
		declaracion.setSustitutiva(StringUtils.equals("X",dec.getSUS())?Boolean.TRUE:Boolean.FALSE);
		declaracion.setComplementaria(StringUtils.equals("X",dec.getCOM())?Boolean.TRUE:Boolean.FALSE);
		// An empty or absent NJA keeps the value already set.
		if(StringUtils.isNotEmpty(dec.getNJA()))
		{
			declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
		}
	}

	

	
	
	private static void setDeclaracionDatosIdentificativos(Declaracion declaracion, DEC dec)
	{
		// Only the first OTP entry is read; a null or empty list keeps the default personal data
		// and address.
		if(dec.getOTP() != null && !dec.getOTP().isEmpty())
		{
			declaracion.getDatosPersonales().setNif(dec.getOTP().get(0).getNIF());
			declaracion.getDatosPersonales().setNombre(dec.getOTP().get(0).getNRS());
			declaracion.getDireccion().setCodSigla(dec.getOTP().get(0).getSVP());
			declaracion.getDireccion().setNombreVia(dec.getOTP().get(0).getNVP());
			declaracion.getDireccion().setNumero(dec.getOTP().get(0).getNPK());
			declaracion.getDireccion().setEscalera(dec.getOTP().get(0).getESC());
			declaracion.getDireccion().setPiso(dec.getOTP().get(0).getPIS());
			declaracion.getDireccion().setPuerta(dec.getOTP().get(0).getPUE());
			declaracion.getDireccion().setTelefono(dec.getOTP().get(0).getTEL());
			declaracion.getDireccion().setCodProvincia(dec.getOTP().get(0).getPOP());
			declaracion.getDireccion().setCodMunicipio(dec.getOTP().get(0).getCMU());
			declaracion.getDireccion().setCodPostal(dec.getOTP().get(0).getCP());
			declaracion.getDireccion().setCodPais(dec.getOTP().get(0).getPAI());
			declaracion.getDireccion().setFax(dec.getOTP().get(0).getFAX());
		}
		
	}	
	private static void setDeclaracionIdentificacionEntregaExenta(Declaracion declaracion, DEC dec)
	{
		
		if(dec.getINF() == null || dec.getINF().size() <= 0)
			return;
		// Entries are appended in XML order to the existing list, and a null INF entry adds a null
		// element.
		for(int i = 0; i < dec.getINF().size(); i++) 
			declaracion.getEntregasExentas().add(obtenerEntregaExenta(dec.getINF().get(i)));
		
	}

	private static EntregaExenta obtenerEntregaExenta(IDENTREGAEXENTA iee) {
		
		if(iee == null)
			return null;
		EntregaExenta entregaExenta = new EntregaExenta();
		entregaExenta.inicializa();
		entregaExenta.setNombre(iee.getNRS());
		entregaExenta.setNif(iee.getNIF());
		entregaExenta.setCodigoPosicionEstadistica(iee.getPE());
		// An empty IMP leaves the amount as inicializa set it; otherwise it is parsed by
		// ConversorNumerico.
		if(StringUtils.isNotEmpty(iee.getIMP()))
			entregaExenta.setImporte(ConversorNumerico.impA15ABSTypeToNumber(iee.getIMP()));
		
		return entregaExenta;
	}
	
	
	
	
	/****************************************************************************************/
	/* Métodos asociados al a settean del XML                                               */
	/****************************************************************************************/

	public static DEC crearDECGuardarDeclaracion(Declaracion declaracion)
	{
		DEC dec =  crearDEC(declaracion);
		// Si la declaración ya tiene justificante, la etiqueta NDE (JUSTIFICANTE NÚMERO) se deja vacía
		if(dec != null && StringUtils.isNotEmpty(declaracion.getJustificante()))
		{
			dec.setNDE("");
		}
		return dec;
	}
	
	
	public static DEC crearDEC(Declaracion declaracion) 
	{
		if(declaracion == null)
			return null;
		
		DEC dec = new DEC();
		ObjectFactory obj = new ObjectFactory();

		setDECBase(declaracion, dec);
		setDECDatosIdentificativos(declaracion, dec);
		setDECEntregasExentas(declaracion, dec);

		return dec;
	}

	private static void setDECBase(Declaracion declaracion, DEC dec) 
	{
		dec.setADM(declaracion.getCodAdministracion());
		dec.setANY(declaracion.getEjercicio());
		dec.setNDE(declaracion.getJustificante());
		dec.setMOD(declaracion.getModelo());
		// VER is always the current Configuracion.VERSION and ignores the declaration's own
		// version.
		dec.setVER(Configuracion.VERSION);
		dec.setPER(declaracion.getPeriodo());
		if (declaracion.getFechaImpresion() != null)
			dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
		// The flags are unboxed, so both must be non-null; "X" and "" are the values the reader
		// maps back to TRUE and FALSE.
		dec.setSUS(declaracion.getSustitutiva() ? "X" : "");
		dec.setCOM(declaracion.getComplementaria() ? "X" : "");
		if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva()))
			dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		// Aux
		ObjectFactory obj = new ObjectFactory();
		
		// A new AUX block is created on each call, and SIS holds getSistemaOperativo as a decimal
		// string.
		dec.setAUX(obj.createTAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(declaracion.getOrigen());

	}

	private static void setDECDatosIdentificativos(Declaracion declaracion, DEC dec) 
	{
		DATOSPERSONALES dp = obtenerDatosIdentificativosDEC(declaracion);
		
		// Exactly one OTP entry is added, which is the one the reader takes.
		dec.getOTP().add(dp);
	}


	private static void setDECEntregasExentas(Declaracion declaracion, DEC dec) 
	{
		if(declaracion.getEntregasExentas() == null || declaracion.getEntregasExentas().size() <= 0)
		 return;
	
		// Null deliveries become null INF elements.
		for(int i = 0; i < declaracion.getEntregasExentas().size(); i++) 
			dec.getINF().add(obtenerDATOSENTREGASEXENTAS(declaracion.getEntregasExentas().get(i)));

	}
	
	private static IDENTREGAEXENTA obtenerDATOSENTREGASEXENTAS(EntregaExenta entregaExenta) 
	{

		if(entregaExenta == null)
			return null;
		IDENTREGAEXENTA iee = new IDENTREGAEXENTA();
		iee.setNRS(entregaExenta.getNombre());
		iee.setNIF(entregaExenta.getNif());
		iee.setPE(entregaExenta.getCodigoPosicionEstadistica());
		// IMP is always set here, while the reader parses it only when it is non-empty.
		iee.setIMP(ConversorNumerico.numberToImpA15Type(entregaExenta.getImporte()));
		
		return iee;
	}
	
	
	public static DEC crearDECPresTelematica(Declaracion declaracion)
	{
		
		// declaracion must be non-null, because clonar runs before crearDEC's null check; unlike
		// crearDECGuardarDeclaracion, NDE keeps the justificante.
		Declaracion copiaDeclaracion = declaracion.clonar();
		
		return crearDEC(copiaDeclaracion);
	}
}
