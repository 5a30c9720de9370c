/*
 * Converts a Modelo 401 declaration between the business DTOs (Declaracion with its Entidad,
 * CausaPresentacion, Representante and Direccion objects) and the JAXB TMODELO401 tree, in both
 * directions. crearDEC walks the DTO and builds each XML node through one lazily created
 * ObjectFactory. It hands people, addresses and regime blocks to private helpers. crearDeclaracion
 * starts from the defaults of nuevaDeclaracion and overwrites them from the XML through
 * mirror-image helpers. Date text is parsed with a clone of the inherited sdf_fe format on the way
 * out and rebuilt as dd/MM/yyyy from the calendar fields on the way in.
 */
package org.bravanor.ext.pa.mod401.logica.managers;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.mod401.logica.dto.CausaPresentacion;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TART98ED;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TCAUSAPRESENTACION;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TDIRECCIONRESIDENTE;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TMODELO401;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TPAIS;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TPERSONA;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TREDEMEED;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TREGEED;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TREGIMENESENTIDAD;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TREPRESENTANTE;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TSIGLA;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TTIPONUMERO;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TTIPOREPRESENTACION;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TTITULOREPRESENTACION;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;

/**
 * ObjectUtils
 * Utilidades para creación de objetos en el modelo de negocio
 * 
 */
public class ObjectUtils  extends ObjectUtilsComun {

	/**
	 * Starts null and is created on the first getObjectFactory call. The same instance then serves
	 * every XML node built by crearDEC and its helpers.
	 */
	private static ObjectFactory objectFactory = null;
	

	/**
	 * Crea un objeto nuevo de tipo Declaracion
	 * @return Declaracion
	 */
	public static Declaracion nuevaDeclaracion() {
		// Fills the defaults that crearDeclaracion later overwrites piece by piece, so anything
		// absent from the XML keeps these values.
		Declaracion declaracion = new Declaracion();
		declaracion.setModelo ( Configuracion.MODELO );
		declaracion.setEjercicio ( Configuracion.EJERCICIO );
		declaracion.setVersion ( Configuracion.VERSION );
		// Administration code starts as an empty string rather than null, and crearDeclaracion
		// never changes it.
		declaracion.setCodAdministracion ("");

		// A freshly initialized dominant entity is created so callers can use
		// getEntidadDominante() straight away; crearDEC dereferences it without a null check.
		declaracion.setEntidadDominante(nuevaEntidad(Entidad.TipoEntidad.DM));
		// Dependents and representatives start as null and are filled only through
		// addEntidadDependiente and addRepresentante in crearDeclaracion.
		declaracion.setEntidadesDependientes(null);
		// Both addresses start as empty Spanish addresses from the inherited factory, but
		// crearDeclaracion replaces them with null when the XML lacks the matching element.
		declaracion.setDomicilioEfectosNotificacionesEnCanarias(nuevaDireccionEspanola());
		declaracion.setDomicilioPermanentePrincipalEnCanarias(nuevaDireccionEspanola());
		// The cause must be non-null: crearDEC reads it unchecked, and crearDeclaracion sets flags
		// on it without creating a new one.
		declaracion.setCausaPresentacion(ObjectUtils.nuevaCausaPresentacion());
		declaracion.setRepresentantes(null);
		declaracion.setTipoRepresentacion("");
		declaracion.setTituloRepresentacion("");		
		return declaracion;
	}
	
	/**
	 *  Crea un objeto nuevo de tipo CausaPresentacion
	 * @return CausaPresentacion
	 */
	public static CausaPresentacion nuevaCausaPresentacion() {
		CausaPresentacion causa = new CausaPresentacion();
		// inicializa runs before the object is returned, so callers always receive a cause with
		// its default values already set.
		causa.inicializa();
		return causa;
	}
	
	/**
	 * Crea un objeto nuevo de tipo Entidad.
	 * @param tipoEntidad Tipo de entidad DM = Dominante / DP = Dependiente
	 * @return Entidad
	 */
	public static Entidad nuevaEntidad( Entidad.TipoEntidad tipoEntidad ) {
		Entidad entidad = new Entidad(tipoEntidad);
		// Every entity from here, dominant or dependent, is initialized before use;
		// crearDeclaracion and getEntidad build all their entities through this method.
		entidad.inicializa();
		return entidad;
	}

	
	/**
	 * Crea un objeto de tipo TMODELO401 a partir de lo suministrado en la interfaz Declaracion.
	 * @param declaracion Objeto de tipo Declaracion con información del DEC
	 * @return Objeto TMODELO401
	 */
	public static TMODELO401 crearDEC ( Declaracion declaracion ) {
		// A null declaration yields a null tree instead of an exception.
		if ( declaracion == null) {
			return null;
		}
		
		// The root is created first, and each section is then built and attached in turn; the
		// order of the sections does not affect the result.
		TMODELO401 dec = getObjectFactory().createTMODELO401();

		// Fecha de efectos
		dec.setFECHAEFECTOS ( getFechaComoXMLGregorianCalendar( declaracion.getFechaEfecto() ) );
		// Obligación de Presentar Modelo 400
		dec.setOBLIGACION400 ( declaracion.getEntidadDominante().isObligadoPresentarModelo400() );
		// DATOSGENERALES
		TMODELO401.DATOSGENERALES datosGenerales = getObjectFactory().createTMODELO401DATOSGENERALES();
		// Model and version are copied as stored on the DTO, which are the Configuracion values
		// unless crearDeclaracion replaced them.
		datosGenerales.setCODIGO ( declaracion.getModelo() );
		datosGenerales.setVERSIONPA ( declaracion.getVersion() );
		datosGenerales.setNUMEROJUSTIFICANTE ( declaracion.getJustificante() );
		datosGenerales.setNUMJUSTIFICANTECOMPSUST ( declaracion.getJustificanteComplementariaSustitutiva() );
		// A null sustitutiva flag is written as false, so the XML boolean is always set.
		datosGenerales.setSUSTITUTIVA (declaracion.getSustitutiva () != null ? declaracion.getSustitutiva () : false );
		dec.setDATOSGENERALES ( datosGenerales );
		
		// EMPRESARIO
		dec.setEMPRESARIO ( getTPERSONA(declaracion.getEntidadDominante()) );
		
		// DIRECCIONESTPRINCIPAL
		dec.setDIRECCIONESTPRINCIPAL ( getTDIRECCIONRESIDENTE(declaracion.getDomicilioPermanentePrincipalEnCanarias()) );

		// DIRECCIONNOTIFICACIONES
		dec.setDIRECCIONNOTIFICACIONES ( getTDIRECCIONRESIDENTE(declaracion.getDomicilioEfectosNotificacionesEnCanarias()) );

		
		// CAUSAPRESENTACION
		TCAUSAPRESENTACION causaPresentacion = getObjectFactory().createTCAUSAPRESENTACION();
		// Each presentation-cause flag is copied one to one; crearDeclaracion reads them back
		// field for field in the same order.
		causaPresentacion.setALCOMREGESP ( declaracion.getCausaPresentacion().getComunicacionOpcionRegimenEspecial ()); 
		causaPresentacion.setMODOMFISCAL ( declaracion.getCausaPresentacion().getModificacionDomicilioFiscalEntidadDominante ());
		causaPresentacion.setMOTRANSSOCIAL ( declaracion.getCausaPresentacion().getTransformacionSocialEntidadDominante ());
		causaPresentacion.setMOCAMBIONOMBRE ( declaracion.getCausaPresentacion ().getCambioDenominacionEntidadDominante ());
		causaPresentacion.setMODATOSENTDOM ( declaracion.getCausaPresentacion ().getModificacionOtrosDatosIdentificativosEntidadDominante ());
		causaPresentacion.setMODATOSENTDEP ( declaracion.getCausaPresentacion ().getModificacionDatosIdentificativosEntidadesDependientes ());
		causaPresentacion.setMODATOSCENSALES ( declaracion.getCausaPresentacion ().getModificacionOtrosDatosCensales ());
		causaPresentacion.setMOINTEGRNUEVAENT ( declaracion.getCausaPresentacion ().getComunicacionIntegracionNuevasEntidadesDependientesGrupo ());
		causaPresentacion.setMOINTEGROTRAS ( declaracion.getCausaPresentacion ().getComunicacionIntegracionNuevasEntidadesDependientesGrupoOtras ());
		causaPresentacion.setMOART98 ( declaracion.getCausaPresentacion ().getComunicacionOpcionRenunciaArt98Ley4 ());
		causaPresentacion.setMOREDEME ( declaracion.getCausaPresentacion ().getComunicacionAltaBajaRegistroDevolucionMensual ());
		causaPresentacion.setMOOTROS ( declaracion.getCausaPresentacion ().getOtrosModificacion ());
		// The free-text description is written only when non-empty, and it is cut to its first 150
		// characters. A 200-character text keeps characters 0 to 149, while a 150-character text
		// passes unchanged.
		if ( StringUtils.isNotEmpty(declaracion.getCausaPresentacion ().getDescripcionOtrosModificacion ()) ) {
			String _descripcion = declaracion.getCausaPresentacion ().getDescripcionOtrosModificacion();
			causaPresentacion.setMODESCROTROS ( _descripcion.length() <= 150 ? _descripcion : _descripcion.substring(0, 150) );
		}		
		// One string choice is spread over mutually exclusive booleans using exact, case-sensitive
		// equals. "global" sets CEGLOBAL true and CEINDIVIDUAL false. Null or any other value
		// leaves both false.
		causaPresentacion.setCEINDIVIDUAL ( "individual".equals(declaracion.getCausaPresentacion ().getComunicacionRenunciaRegimenEspecial ()) ); 
		causaPresentacion.setCEGLOBAL ( "global".equals(declaracion.getCausaPresentacion ().getComunicacionRenunciaRegimenEspecial ()) );
		// Same pattern with three options: "perdida" sets only CEPERDIDA. An unrecognized value
		// leaves all three false, which crearDeclaracion reads back as an empty string.
		causaPresentacion.setCEEXCLENT ( "exclusion".equals(declaracion.getCausaPresentacion ().getComunicacionExclusionPerdidaCeseRegimenEspecial ()) );
		causaPresentacion.setCEPERDIDA ( "perdida".equals(declaracion.getCausaPresentacion ().getComunicacionExclusionPerdidaCeseRegimenEspecial ()) );
		causaPresentacion.setCECESE ( "cese".equals(declaracion.getCausaPresentacion ().getComunicacionExclusionPerdidaCeseRegimenEspecial ()) );
		
		dec.setCAUSAPRESENTACION ( causaPresentacion );

		// REPRESENTANTES
		TREPRESENTANTE representante = null;
		// The container is created and attached even with no representatives, so REPRESENTANTES is
		// never null in the produced tree.
		TMODELO401.REPRESENTANTES representantes = getObjectFactory().createTMODELO401REPRESENTANTES();
		if ( declaracion.getRepresentantes() != null && declaracion.getRepresentantes().size() > 0 ) {
			// Items are added to the list returned by the JAXB getter, which is how they end up
			// inside the container.
			List<TREPRESENTANTE> listaRepresentantes = representantes.getREPRESENTANTE();
			
			for ( Representante r : declaracion.getRepresentantes() ) {
				representante = getObjectFactory().createTREPRESENTANTE();
				
				// Identity comes from each representative's own DatosPersonales, which must be
				// non-null. Type, title and the "otros" text come from the declaration, so every
				// representative receives the same three values.
				representante.setNIF( r.getDatosPersonales().getNif() );
				representante.setNOMBREAPELLIDOS( r.getDatosPersonales().getNombre());
				representante.setANAGRAMA( r.getDatosPersonales().getAnagrama());
				representante.setDIRECCIONRESIDENTE( getTDIRECCIONRESIDENTE ( r.getDireccion() ) );
				// An empty type or title maps to null. Any other text must be a value that the
				// enum's fromValue accepts.
				representante.setTIPOREPRESENTACION ( StringUtils.isEmpty( declaracion.getTipoRepresentacion()) ? null : TTIPOREPRESENTACION.fromValue(declaracion.getTipoRepresentacion()) );  
				representante.setTITULOREPRESENTACION ( StringUtils.isEmpty( declaracion.getTituloRepresentacion()) ? null :  TTITULOREPRESENTACION.fromValue(declaracion.getTituloRepresentacion())  );
				representante.setOTROS (  declaracion.getDescripcionOtros()  );
				
				listaRepresentantes.add(representante);
			}
		}
		dec.setREPRESENTANTES(representantes);
		
		// SITUACIONES
		TMODELO401.SITUACIONES situaciones = getObjectFactory().createTMODELO401SITUACIONES();
		
		// ENTDOMINANTE
		TMODELO401.SITUACIONES.ENTDOMINANTE eDominante = getObjectFactory().createTMODELO401SITUACIONESENTDOMINANTE();
		// ENTDOMINANTE receives its own TPERSONA, built separately from the EMPRESARIO one by a
		// second getTPERSONA call, but with the same content.
		eDominante.setDATOSENTIDAD( getTPERSONA(declaracion.getEntidadDominante()) );
		eDominante.setREGIMENESENTIDAD( getTREGIMENESENTIDAD(declaracion.getEntidadDominante()));
		situaciones.setENTDOMINANTE(eDominante);
		
		// ENTDEPENDIENTES		
		TMODELO401.SITUACIONES.ENTDEPENDIENTES.ENTDEPENDIENTE eDependiente = null;
		// Like the representatives, the dependents container is always attached, even when the
		// list is null or empty.
		TMODELO401.SITUACIONES.ENTDEPENDIENTES entidadesDependientes = getObjectFactory().createTMODELO401SITUACIONESENTDEPENDIENTES();
		if ( declaracion.getEntidadesDependientes() != null && declaracion.getEntidadesDependientes().size() > 0 ) {
			List<TMODELO401.SITUACIONES.ENTDEPENDIENTES.ENTDEPENDIENTE> listaEntidadesDependientes = entidadesDependientes.getENTDEPENDIENTE();

			for ( Entidad ed : declaracion.getEntidadesDependientes() ) {
				eDependiente = getObjectFactory().createTMODELO401SITUACIONESENTDEPENDIENTESENTDEPENDIENTE();
				// The share is taken from the entity's whole-number getter. crearDeclaracion turns
				// it back into text, with 0 becoming an empty string.
				eDependiente.setCUOTAPARTICIPACION( ed.getCuotaParticipacionEntidadDominanteEntera() );
				eDependiente.setFECHAADQUISICIONDOMINIO( getFechaComoXMLGregorianCalendar ( ed.getFechaAdquisicionPerdidaDominio() ) );
				eDependiente.setOBLIGACION400ENTIDAD( ed.isObligadoPresentarModelo400() );
				eDependiente.setDATOSENTIDAD( getTPERSONA(ed) );
				
				// Each dependent gets its three regime blocks through the same helper used for the
				// dominant entity.
				eDependiente.setREGIMENESENTIDAD( getTREGIMENESENTIDAD(ed));
				
				listaEntidadesDependientes.add(eDependiente);
			}
		}
		
		situaciones.setENTDEPENDIENTES(entidadesDependientes);
		dec.setSITUACIONES(situaciones);
		
		return dec;
	}

	

	/**
	 * Obtiene un XMLGregorianCalendar correspondiente a un String que representa una fecha.
	 * @param fecha Cadena con la fecha.
	 * @return XMLGregorianCalendar o NULL
	 */
	private static XMLGregorianCalendar getFechaComoXMLGregorianCalendar(
			String fecha) {
		// Null or empty date text yields null, so the XML date element stays unset.
		if (StringUtils.isEmpty(fecha))
			return null;
		try {			
			// Parsed in the Canary zone, the zone of the calendar it becomes, so the day typed is the day written.
			DateFormat formato = (DateFormat) sdf_fe.clone();
			formato.setTimeZone(FechaUtils.TIME_ZONE_POR_DEFECTO);
			return FechaUtils.dateToXMLGregorianCalendar( formato.parse(fecha) );
		} catch (ParseException e) {
			// Text that cannot be parsed is dropped silently, so a malformed date produces a null
			// XML date instead of an error.
			return null;
		}
	}
	
	/**
	 * Obtiene la fecha dd/MM/yyyy del día escrito en un XMLGregorianCalendar, sea cual sea la zona horaria de la JVM.
	 * @param fecha XMLGregorianCalendar o NULL
	 * @return Cadena con la fecha o NULL
	 */
	private static String getFechaComoString(XMLGregorianCalendar fecha) {
		// Day, month and year are read straight from the calendar fields, with no time-zone
		// conversion. Day and month are zero-padded to two digits and the year to four, so day 5
		// becomes "05".
		return fecha == null ? null : String.format("%02d/%02d/%04d", fecha.getDay(), fecha.getMonth(), fecha.getYear());
	}
	
	/**
	 * Obtiene un TPERSONA a partir de una Persona.
	 * @param persona Persona
	 * @return TPERSONA o NULL.
	 */
	private static TPERSONA getTPERSONA(Persona persona) {
		// A null person gives null, which leaves the receiving XML element unset.
		if (persona == null)
			return null;
		TPERSONA tPersona = getObjectFactory().createTPERSONA();

		tPersona.setNIF(persona.getNif());
		tPersona.setNOMBREAPELLIDOS(persona.getNombre());
		tPersona.setANAGRAMA(persona.getAnagrama());
		// The nested address is converted by getTDIRECCIONRESIDENTE, so the same empty-to-null
		// rules apply to it.
		tPersona.setDIRECCIONRESIDENTE(getTDIRECCIONRESIDENTE(persona.getDireccion()));

		return tPersona;
	}

	/**
	 * Obtiene un objeto TREGIMENESENTIDAD correspondiente con el objeto Entidad suministrado
	 * @param entidad Entidad
	 * @return TREGIMENESENTIDAD o NULL
	 */
	private static TREGIMENESENTIDAD getTREGIMENESENTIDAD( Entidad entidad ) {
		// With a null entity the whole regime block is left unset.
		if (entidad == null) {
			return null;
		}

		// All three sub-blocks are always created and attached, even when their values and dates
		// are empty, so only their inner fields can be null.
		TREGIMENESENTIDAD regimenesEntidad = getObjectFactory().createTREGIMENESENTIDAD();
		
		TREGEED regEspecialGrupoEntidades = getObjectFactory().createTREGEED();
		// Régimen Especial de Grupo de Entidades
		regEspecialGrupoEntidades.setREGEED( StringUtils.isEmpty(entidad.getRegimenEspecialGrupoEntidades()) ? null : entidad.getRegimenEspecialGrupoEntidades() );
		regEspecialGrupoEntidades.setFECHAREGEED( getFechaComoXMLGregorianCalendar(entidad.getFechaRegimenEspecialGrupoEntidades()) );
		regimenesEntidad.setREGREGEED(regEspecialGrupoEntidades );
		
		// Opciones del artículo 98
		TART98ED optArt98 = getObjectFactory().createTART98ED();
		// The article 98 option follows the same empty-to-null rule, with its date parsed by
		// getFechaComoXMLGregorianCalendar.
		optArt98.setART98ED ( StringUtils.isEmpty(entidad.getOpcionArt98Ley4()) ? null : entidad.getOpcionArt98Ley4()  );
		optArt98.setFECHAART98ED( getFechaComoXMLGregorianCalendar(entidad.getFechaOpcionArt98Ley4()) );
		regimenesEntidad.setREGART98ED(optArt98);
		
		// Inscripción en el registro de devolución mensual
		TREDEMEED inscripcionRegDevMensual = getObjectFactory().createTREDEMEED();
		// The monthly-refund registration follows the same empty-to-null rule. An unparseable date
		// becomes null.
		inscripcionRegDevMensual.setREDEMEED( StringUtils.isEmpty(entidad.getInscripcionRegistroDevolucionMensual()) ? null : entidad.getInscripcionRegistroDevolucionMensual() );
		inscripcionRegDevMensual.setFECHAREDEMEED( getFechaComoXMLGregorianCalendar(entidad.getFechaInscripcionRegistroDevolucionMensual()) );
		regimenesEntidad.setREGREDEMEED(inscripcionRegDevMensual);

		return regimenesEntidad;
	}	
	
	/**
	 * Obtiene un TDIRECCIONRESIDENTE a partir de un objeto Direccion.
	 * @param direccion Direccion
	 * @return TDIRECCIONRESIDENTE o NULL 
	 */
	private static TDIRECCIONRESIDENTE getTDIRECCIONRESIDENTE(Direccion direccion) {
		// A null address gives null. This is also how a representative without an address is
		// written.
		if ( direccion == null) {
			return null;
		}
		TDIRECCIONRESIDENTE direccionResidente = getObjectFactory().createTDIRECCIONRESIDENTE();

		// Coded fields (SIGLA, TIPONUMERO, PAIS) go through their enum's fromValue when non-empty,
		// and plain text fields only get empty-to-null.
		direccionResidente.setSIGLA( StringUtils.isEmpty(direccion.getCodSigla()) ? null : TSIGLA.fromValue(direccion.getCodSigla() ) ); 
		direccionResidente.setNOMBREVIA( StringUtils.isEmpty(direccion.getNombreVia()) ? null : direccion.getNombreVia()  ); 
		direccionResidente.setTIPONUMERO( StringUtils.isEmpty(direccion.getTipoNumero()) ? null : TTIPONUMERO.fromValue(direccion.getTipoNumero()) ); 
		try {
			// The street number is stored as an integer: "12" becomes 12, while "12B" throws
			// NumberFormatException and leaves NUMERO unset.
			if ( StringUtils.isNotEmpty(direccion.getNumero()) ) {
				direccionResidente.setNUMERO( Integer.valueOf(direccion.getNumero()) ); 
			}
		} catch ( NumberFormatException e ) {
			// Número no numérico: se deja sin informar
		}
		// Each optional text field below is normalized the same way, so an empty string is never
		// written to the XML.
		direccionResidente.setCALIFICACION( StringUtils.isEmpty(direccion.getCalificadorNumero()) ? null :  direccion.getCalificadorNumero() ); 
		direccionResidente.setBLOQUE( StringUtils.isEmpty(direccion.getBloque()) ? null : direccion.getBloque() ); 
		direccionResidente.setPORTAL( StringUtils.isEmpty(direccion.getPortal()) ? null : direccion.getPortal() ); 
		direccionResidente.setESCALERA( StringUtils.isEmpty(direccion.getEscalera()) ? null : direccion.getEscalera() ); 
		direccionResidente.setPLANTA( StringUtils.isEmpty(direccion.getPiso()) ? null : direccion.getPiso() );
		direccionResidente.setPUERTA( StringUtils.isEmpty(direccion.getPuerta()) ? null : direccion.getPuerta() );
		direccionResidente.setCOMPLEMENTO( StringUtils.isEmpty(direccion.getComplemento()) ? null : direccion.getComplemento() ); 
		direccionResidente.setLOCALIDAD( StringUtils.isEmpty(direccion.getLocalidad()) ? null : direccion.getLocalidad() );
		direccionResidente.setEMAIL( StringUtils.isEmpty(direccion.getEmail()) ? null : direccion.getEmail()  );
		direccionResidente.setPAIS( StringUtils.isEmpty(direccion.getCodPais()) ? null : TPAIS.fromValue(direccion.getCodPais()) ); 
		
		try {
			if ( StringUtils.isNotEmpty(direccion.getCodProvincia ()) ) {
				// The province code is parsed to an integer, which drops leading zeros: "05"
				// becomes 5. getDireccion pads it back to "05" when reading.
				direccionResidente.setPROVINCIA( Integer.valueOf(direccion.getCodProvincia()) ); 
			}
		} catch ( NumberFormatException e ) {
			// Provincia no numérica: se deja sin informar
		}
				
		// Municipality and postal code stay as text, so any leading zeros survive both directions.
		direccionResidente.setCODMUNICIPIO( StringUtils.isEmpty(direccion.getCodMunicipio()) ? null : direccion.getCodMunicipio() ); 
		direccionResidente.setCODIGOPOSTAL( StringUtils.isEmpty(direccion.getCodPostal()) ? null :  direccion.getCodPostal() );
		direccionResidente.setTELEFONO( StringUtils.isEmpty(direccion.getTelefono()) ? null : direccion.getTelefono());
		direccionResidente.setMOVIL( StringUtils.isEmpty(direccion.getTelefonoMovil()) ? null : direccion.getTelefonoMovil());
		direccionResidente.setFAX( StringUtils.isEmpty(direccion.getFax()) ? null : direccion.getFax() );
		
		
		// The returned object carries only the fields that passed the checks above; everything
		// else stays unset.
		return direccionResidente;		
	}
	
	/**
	 * Crea un objeto de tipo Declaracion a partir de un objeto TMODELO401.
	 * @param dec Objeto TMODELO401 con información del DEC
	 * @return Declaracion
	 */
	public static Declaracion crearDeclaracion( TMODELO401 dec ) {
		// A null tree yields a null declaration.
		if ( dec == null ) {
			return null;
		}
		
		// Starting from nuevaDeclaracion guarantees a non-null CausaPresentacion and default
		// values for everything the XML does not supply.
		Declaracion declaracion = nuevaDeclaracion();
		
		
		// Fecha de efectos
		if ( dec.getFECHAEFECTOS ()!= null )
			declaracion.setFechaEfecto( getFechaComoString( dec.getFECHAEFECTOS () ) );

		// EMPRESARIO - Entidad dominante
		declaracion.setEntidadDominante( getEntidad ( dec.getEMPRESARIO(), Entidad.TipoEntidad.DM ) );
		// The 400 obligation is stored in three forms that must agree: the "SI"/"NO" text plus two
		// opposite booleans.
		declaracion.getEntidadDominante().setObligadoPresentarModelo400( dec.isOBLIGACION400() ? "SI" : "NO" );
		declaracion.getEntidadDominante().setObligadoPresentarModelo400_NO(  !dec.isOBLIGACION400() );
		declaracion.getEntidadDominante().setObligadoPresentarModelo400_SI( dec.isOBLIGACION400() );
		
		// Model and version overwrite the defaults only when DATOSGENERALES is present. Otherwise
		// "401" and Configuracion.VERSION remain.
		if ( dec.getDATOSGENERALES() != null ) {
			// Justificante, complementary justificante and sustitutiva are likewise updated only
			// inside this block.
			declaracion.setModelo ( dec.getDATOSGENERALES().getCODIGO()) ;
			declaracion.setVersion ( dec.getDATOSGENERALES().getVERSIONPA() );			
			declaracion.setJustificante ( dec.getDATOSGENERALES().getNUMEROJUSTIFICANTE() );			
			declaracion.setJustificanteComplementariaSustitutiva ( dec.getDATOSGENERALES().getNUMJUSTIFICANTECOMPSUST() );			
			declaracion.setSustitutiva ( dec.getDATOSGENERALES().isSUSTITUTIVA() );			
		}
		
		// DIRECCIONESTPRINCIPAL
		declaracion.setDomicilioPermanentePrincipalEnCanarias( getDireccion(dec.getDIRECCIONESTPRINCIPAL()));
		
		// DIRECCIONNOTIFICACIONES
		declaracion.setDomicilioEfectosNotificacionesEnCanarias( getDireccion(dec.getDIRECCIONNOTIFICACIONES()) );

		// CAUSAPRESENTACION
		if ( dec.getCAUSAPRESENTACION() != null ) {
			// Without CAUSAPRESENTACION the cause keeps the defaults set by inicializa.
			declaracion.getCausaPresentacion ().setComunicacionOpcionRegimenEspecial ( dec.getCAUSAPRESENTACION().isALCOMREGESP());
			declaracion.getCausaPresentacion ().setModificacionDomicilioFiscalEntidadDominante ( dec.getCAUSAPRESENTACION().isMODOMFISCAL());
			declaracion.getCausaPresentacion ().setTransformacionSocialEntidadDominante ( dec.getCAUSAPRESENTACION().isMOTRANSSOCIAL());
			declaracion.getCausaPresentacion ().setCambioDenominacionEntidadDominante ( dec.getCAUSAPRESENTACION().isMOCAMBIONOMBRE());
			declaracion.getCausaPresentacion ().setModificacionOtrosDatosIdentificativosEntidadDominante ( dec.getCAUSAPRESENTACION().isMODATOSENTDOM());
			declaracion.getCausaPresentacion ().setModificacionDatosIdentificativosEntidadesDependientes ( dec.getCAUSAPRESENTACION().isMODATOSENTDEP());
			declaracion.getCausaPresentacion ().setModificacionOtrosDatosCensales ( dec.getCAUSAPRESENTACION().isMODATOSCENSALES());
			declaracion.getCausaPresentacion ().setComunicacionIntegracionNuevasEntidadesDependientesGrupo ( dec.getCAUSAPRESENTACION().isMOINTEGRNUEVAENT());
			declaracion.getCausaPresentacion ().setComunicacionIntegracionNuevasEntidadesDependientesGrupoOtras ( dec.getCAUSAPRESENTACION().isMOINTEGROTRAS());
			declaracion.getCausaPresentacion ().setComunicacionOpcionRenunciaArt98Ley4 ( dec.getCAUSAPRESENTACION().isMOART98());
			declaracion.getCausaPresentacion ().setComunicacionAltaBajaRegistroDevolucionMensual ( dec.getCAUSAPRESENTACION().isMOREDEME());
			declaracion.getCausaPresentacion ().setOtrosModificacion ( dec.getCAUSAPRESENTACION().isMOOTROS());
			// The description is read back as stored, with no length cut. Only crearDEC cuts it to
			// 150 characters.
			declaracion.getCausaPresentacion ().setDescripcionOtrosModificacion ( dec.getCAUSAPRESENTACION().getMODESCROTROS() ); 
			
			// Reverse of the split in crearDEC. If both flags are true, "individual" wins because
			// it is tested first; if neither is set, the value is an empty string.
			if ( dec.getCAUSAPRESENTACION ().isCEINDIVIDUAL() )
				declaracion.getCausaPresentacion ().setComunicacionRenunciaRegimenEspecial ("individual");
			else
			if ( dec.getCAUSAPRESENTACION ().isCEGLOBAL() )
				declaracion.getCausaPresentacion ().setComunicacionRenunciaRegimenEspecial ( "global" );
			else
				declaracion.getCausaPresentacion ().setComunicacionRenunciaRegimenEspecial ( "" );
			
			// Priority is exclusion, then perdida, then cese. The intermediate empty assignments
			// are overwritten, so CEPERDIDA and CECESE both true gives "perdida", and none true
			// gives "".
			if ( dec.getCAUSAPRESENTACION ().isCEEXCLENT() )
				declaracion.getCausaPresentacion ().setComunicacionExclusionPerdidaCeseRegimenEspecial ( "exclusion" );
			else {
				declaracion.getCausaPresentacion ().setComunicacionExclusionPerdidaCeseRegimenEspecial ( "" );
				if ( dec.getCAUSAPRESENTACION ().isCEPERDIDA() )
					declaracion.getCausaPresentacion ().setComunicacionExclusionPerdidaCeseRegimenEspecial ( "perdida" );
				else {
					declaracion.getCausaPresentacion ().setComunicacionExclusionPerdidaCeseRegimenEspecial ( "" );
					if ( dec.getCAUSAPRESENTACION ().isCECESE() )
						declaracion.getCausaPresentacion ().setComunicacionExclusionPerdidaCeseRegimenEspecial ( "cese" );
					else
						declaracion.getCausaPresentacion ().setComunicacionExclusionPerdidaCeseRegimenEspecial ( "" );
				}
			}
		}
		
		// REPRESENTANTES
		if ( dec.getREPRESENTANTES() != null  ) {
			TMODELO401.REPRESENTANTES representantes = dec.getREPRESENTANTES();
			// Each XML representative becomes a new Representante with its own personal data and
			// address.
			if ( representantes.getREPRESENTANTE().size() > 0) {
				Representante representante = null;
				for ( TREPRESENTANTE r : representantes.getREPRESENTANTE() ) {
					// Each representative starts from the common factory's defaults; a null type
					// or title enum leaves that default in place.
					representante = ObjectUtilsComun.nuevoRepresentante();
					representante.setDatosPersonales( getDatosPersonales(r) );
					representante.setDireccion( getDireccion(r.getDIRECCIONRESIDENTE()) );
					
					if (  r.getTIPOREPRESENTACION() != null )
						representante.setTipoRepresentacion ( r.getTIPOREPRESENTACION().toString() ); 
					
					if ( r.getTITULOREPRESENTACION() != null )
						representante.setTituloRepresentacion ( r.getTITULOREPRESENTACION().toString() );
					
					representante.setDescripcionOtros ( r.getOTROS());					
					declaracion.addRepresentante(representante);
				}

				// Declaration-level type, title and "otros" text are taken from the first
				// representative. This mirrors crearDEC, which writes those declaration values
				// onto every representative. The list is non-empty here because the loop added at
				// least one entry.
				declaracion.setTipoRepresentacion  ( declaracion.getRepresentantes().get(0).getTipoRepresentacion() );
				declaracion.setTituloRepresentacion( declaracion.getRepresentantes().get(0).getTituloRepresentacion() );
				declaracion.setDescripcionOtros ( declaracion.getRepresentantes().get(0).getDescripcionOtros() );
			}
		}
		
		
		// Entidades
		// ENTDOMINANTE
		establecerRegimenesEntidad( declaracion.getEntidadDominante(), dec.getSITUACIONES().getENTDOMINANTE().getREGIMENESENTIDAD() );		

		// ENTDEPENDIENTES
		if ( dec.getSITUACIONES().getENTDEPENDIENTES() != null ) {
			// Each XML dependent becomes a new DP entity appended with addEntidadDependiente, in
			// document order.
			List<TMODELO401.SITUACIONES.ENTDEPENDIENTES.ENTDEPENDIENTE> eDependientes = dec.getSITUACIONES().getENTDEPENDIENTES().getENTDEPENDIENTE();
			if ( eDependientes.size() > 0 ) {
				Entidad entidad = null;
				for ( TMODELO401.SITUACIONES.ENTDEPENDIENTES.ENTDEPENDIENTE ed : eDependientes ) {
					entidad = nuevaEntidad(Entidad.TipoEntidad.DP);
					
					// DATOSENTIDAD must be present for each dependent. Personal data and address
					// are copied separately, to the same effect as getEntidad.
					entidad.setDatosPersonales( getDatosPersonales(ed.getDATOSENTIDAD()));
					entidad.setDireccion( getDireccion(ed.getDATOSENTIDAD().getDIRECCIONRESIDENTE()) );
					establecerRegimenesEntidad( entidad, ed.getREGIMENESENTIDAD() );
					// Same three-way SI/NO encoding as the dominant entity, kept consistent in
					// both branches.
					if ( ed.isOBLIGACION400ENTIDAD() ) {
						entidad.setObligadoPresentarModelo400("SI");
						entidad.setObligadoPresentarModelo400_SI(true);
						entidad.setObligadoPresentarModelo400_NO(false);						
					} else {
						entidad.setObligadoPresentarModelo400("NO");
						entidad.setObligadoPresentarModelo400_SI(false);
						entidad.setObligadoPresentarModelo400_NO(true);						
					}
					// Null share stays null, a positive share becomes its decimal text, and 0 or a
					// negative value becomes an empty string. For example, 60 becomes "60" and 0
					// becomes "".
					entidad.setCuotaParticipacionEntidadDominante( ed.getCUOTAPARTICIPACION() == null ? null : ed.getCUOTAPARTICIPACION() > 0 ? Integer.toString(ed.getCUOTAPARTICIPACION()) : "" );
					// A missing acquisition date gives a null string through getFechaComoString.
					entidad.setFechaAdquisicionPerdidaDominio ( getFechaComoString( ed.getFECHAADQUISICIONDOMINIO() ) );
					declaracion.addEntidadDependiente(entidad);
				}
			}
		}
		
		
		return declaracion;
	}
	
	/**
	 * Copies the three regime blocks onto an existing entity and does nothing when either argument
	 * is null. A missing block or value becomes an empty string. A date is written only when
	 * present, so a missing one leaves whatever value the entity already had.
	 */
	private static void establecerRegimenesEntidad ( Entidad entidad, TREGIMENESENTIDAD tRegimen ) {
		if ( entidad == null) { return; }
		if ( tRegimen == null) { return; }
		
		// Régimen Especial de Grupo de Entidades
		if ( tRegimen.getREGREGEED() == null) {
			// An absent sub-block and a present block with a null value both become "", undoing
			// the empty-to-null step of getTREGIMENESENTIDAD.
			entidad.setRegimenEspecialGrupoEntidades ( "" ); 
		} else {
			entidad.setRegimenEspecialGrupoEntidades (tRegimen.getREGREGEED ().getREGEED() == null ? "" : tRegimen.getREGREGEED ().getREGEED() );
			if ( tRegimen.getREGREGEED().getFECHAREGEED() != null )
				entidad.setFechaRegimenEspecialGrupoEntidades(  getFechaComoString(tRegimen.getREGREGEED().getFECHAREGEED())  );
		}
		
		// Opciones del artículo 98
		if ( tRegimen.getREGART98ED() == null) {
			// The article 98 option follows the same rule, with its date converted to dd/MM/yyyy.
			entidad.setOpcionArt98Ley4 ( "" ); 
		} else {
			entidad.setOpcionArt98Ley4 ( tRegimen.getREGART98ED().getART98ED() == null ? "" : tRegimen.getREGART98ED().getART98ED() );
			if ( tRegimen.getREGART98ED().getFECHAART98ED() != null )
				entidad.setFechaOpcionArt98Ley4 ( getFechaComoString(tRegimen.getREGART98ED().getFECHAART98ED())  );
		}		

		// Inscripción en el registro de devolución mensual
		if ( tRegimen.getREGREDEMEED() == null) {
			// Monthly-refund registration follows the same rule as the other two blocks.
			entidad.setInscripcionRegistroDevolucionMensual ( "" ); 
		} else {
			entidad.setInscripcionRegistroDevolucionMensual ( tRegimen.getREGREDEMEED().getREDEMEED() == null ? "" : tRegimen.getREGREDEMEED().getREDEMEED() );
			if ( tRegimen.getREGREDEMEED().getFECHAREDEMEED() != null )
				entidad.setFechaInscripcionRegistroDevolucionMensual ( getFechaComoString(tRegimen.getREGREDEMEED().getFECHAREDEMEED())  );
		}				
	}
	
	/**
	 * Obtiene una entidad de tipo Entidad a partir de un objeto TPersona y tipoEntidad
	 * @param tPersona
	 * @param tipoEntidad Entidad.TipoEntidad.DM ó Entidad.TipoEntidad.DP según el tipo de entidad que se quiera obtener. 
	 * @return Entidad
	 */
	private static Entidad getEntidad(TPERSONA tPersona, Entidad.TipoEntidad tipoEntidad) {
		// Returns null for a missing person; otherwise builds a freshly initialized entity of the
		// requested type with personal data and address.
		if (tPersona == null) {
			return null;
		}

		// Only identity and address are filled here. Regimes and the 400 obligation are set
		// afterwards by crearDeclaracion.
		Entidad entidad = nuevaEntidad(tipoEntidad);
		entidad.setDatosPersonales(getDatosPersonales(tPersona));
		entidad.setDireccion(getDireccion(tPersona.getDIRECCIONRESIDENTE()));
		return entidad;
	}

	/**
	 * Obtiene un objeto de tipo DatosPersonales a partir de un objeto TPERSONA
	 * @param tPersona
	 * @return DatosPersonales
	 */
	private static DatosPersonales getDatosPersonales(TPERSONA tPersona) {
		if (tPersona == null) {
			return null;
		}

		// Only NIF, name and anagram are carried over; other DatosPersonales fields keep the
		// common factory's defaults.
		DatosPersonales datosPersonales = ObjectUtilsComun.nuevosDatosPersonales();
		datosPersonales.setNif(tPersona.getNIF());
		datosPersonales.setNombre(tPersona.getNOMBREAPELLIDOS());
		datosPersonales.setAnagrama(tPersona.getANAGRAMA());

		return datosPersonales;
	}

	
	/**
	 * Obtiene un objeto de tipo Direccion a partir de un objeto TDIRECCIONRESIDENTE.
	 * @param tDireccionResidente TDIRECCIONRESIDENTE
	 * @return Direccion o NULL.
	 */
	private static Direccion getDireccion(TDIRECCIONRESIDENTE tDireccionResidente) {
		if ( tDireccionResidente == null) {
			return null;
		}

		// Starts from a default Spanish address, so fields left unset below (null enums) keep
		// those defaults.
		Direccion direccion = ObjectUtilsComun.nuevaDireccionEspanola();
		if ( tDireccionResidente.getSIGLA() != null )
			direccion.setCodSigla( tDireccionResidente.getSIGLA().toString());
		direccion.setNombreVia( tDireccionResidente.getNOMBREVIA() );
		if ( tDireccionResidente.getTIPONUMERO()!= null )
			direccion.setTipoNumero( tDireccionResidente.getTIPONUMERO().toString() );
		// Zero or negative numbers read back as null, so a number lost to a parse failure in
		// getTDIRECCIONRESIDENTE never reappears as "0". For example, 12 becomes "12".
		direccion.setNumero( tDireccionResidente.getNUMERO() > 0 ? Integer.toString( tDireccionResidente.getNUMERO() ) : null );
		direccion.setCalificadorNumero( tDireccionResidente.getCALIFICACION()  );
		direccion.setBloque(tDireccionResidente.getBLOQUE());
		direccion.setPortal(tDireccionResidente.getPORTAL());
		direccion.setEscalera(tDireccionResidente.getESCALERA());
		direccion.setPiso(tDireccionResidente.getPLANTA());
		direccion.setPuerta(tDireccionResidente.getPUERTA());
		direccion.setComplemento(tDireccionResidente.getCOMPLEMENTO());
		direccion.setLocalidad(tDireccionResidente.getLOCALIDAD());
		direccion.setEmail(tDireccionResidente.getEMAIL());
		if ( tDireccionResidente.getPAIS() != null )
			direccion.setCodPais( tDireccionResidente.getPAIS().value() );
		// A positive province code is padded to two digits: 5 becomes "05" and 28 stays "28". Zero
		// or negative values become null.
		direccion.setCodProvincia( tDireccionResidente.getPROVINCIA() > 0 ? StringUtils.leftPad (Integer.toString(tDireccionResidente.getPROVINCIA()), 2, "0") : null  ); 
		direccion.setCodMunicipio(tDireccionResidente.getCODMUNICIPIO());
		direccion.setCodPostal(tDireccionResidente.getCODIGOPOSTAL());
		direccion.setTelefono(tDireccionResidente.getTELEFONO());
		direccion.setTelefonoMovil(tDireccionResidente.getMOVIL());
		// Phone, mobile and fax are copied as they are, including null.
		direccion.setFax(tDireccionResidente.getFAX());		
		return direccion;
	}

	
	
	/**
	 * Obtiene una instancia de ObjectFactory.
	 * @return ObjectFactory 
	 */
	private static ObjectFactory getObjectFactory() {
		// Created on first use and reused afterwards; every create call in this class goes through
		// this instance.
		if (objectFactory == null) {
			objectFactory = new ObjectFactory();
		}
		return objectFactory;
	}

}
