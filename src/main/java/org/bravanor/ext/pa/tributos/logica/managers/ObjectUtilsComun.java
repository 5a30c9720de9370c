/*
 * Converts tributos DTOs to the JAXB objects that carry the same data in XML, and back, for
 * identification data, personas and addresses, the fraccionamiento request, the liquidación
 * result, the IGIC devengado and deducible blocks, statistics and operation totals. Writers read
 * DTO getters and fill JAXB setters, mostly turning null or empty values into absent elements and
 * amounts into strings through ConversorNumerico. Readers start from a DTO made by a nueva*
 * factory and overwrite it from the XML. Composite mappers delegate downward:
 * obtenerRESULTADOLIQUIDACION calls obtenerFRACCIONAMIENTO, which calls obtenerPERSONA, which
 * calls obtenerDATOSPERSONALES and obtenerDIRECCION. Besides constants and two shared date formats
 * the class holds no state, but some readers also write back into the JAXB object they are given,
 * such as the padded IBAN.
 */
package org.bravanor.ext.pa.tributos.logica.managers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TCAUSAS;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDIRECCION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDOCUMENTACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TPERSONA;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TSUPUESTOS;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DevengadoAiem;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.EntidadIGIC;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.InformacionAdicional;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesRECC;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.OPERACIONDATOSESTADISTICOS;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TBASECUOTA;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEDUCIBLE;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEVENGADO;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TENTIDADIGIC;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TIDENTIGIC;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TINFOADICIONAL;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TLIQUIDACION;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TOPERACIONESEJERCICIO;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TOPERACIONESRECC;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TOPERACIONESREPEP;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TREPRESENTANTE;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

/**
 * Static mappers between the tributos DTOs and the JAXB XML types. Methods named after the
 * upper-case JAXB types build XML objects; mixed-case names build DTOs. A null input gives null,
 * or no change for the void methods. DTOs are created through the nueva* factories, so each one
 * has gone through inicializa().
 */
public class ObjectUtilsComun {


	/**
	 * Written for null amounts in the fraccionamiento, and treated as "no amount" when read back.
	 */
	public static final String CEROS_CASILLAS_CALCULADAS = "00";

	/**
	 * SEC value for the block built by obtenerDatosIdentificativosDEC.
	 */
	public static final int SECUENCIA = 1;

	/**
	 * Pattern of a two-digit day, two-digit month and four-digit year separated by slashes. The
	 * field is public, static and not final, so every caller shares this one instance and any
	 * caller can replace it.
	 */
	public static SimpleDateFormat sdf_fe = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Same day, month and year fields as sdf_fe but with no separators, so every formatted value
	 * is eight characters long.
	 */
	public static SimpleDateFormat sdf_fim = new SimpleDateFormat("ddMMyyyy");

	/**
	 * Each nueva* factory runs inicializa() right after construction. Code that builds these DTOs
	 * directly gets objects on which inicializa() has not run.
	 */
	public static DeclaracionBaseTributos nuevaDeclaracionBaseTributos() {
		DeclaracionBaseTributos declaracionBase = new DeclaracionBaseTributos();
		declaracionBase.inicializa();
		return declaracionBase;
	}

	/**
	 * Uses the no-argument constructor, so tipoPersona and secuencia stay as the constructor and
	 * inicializa() leave them. obtenerPersona(TPERSONA), obtenerPersonaCombinada and
	 * obtenerFraccionamiento all start from this factory and then set those fields from TPE and
	 * SEC.
	 */
	public static Persona nuevaPersona () {
		Persona persona = new Persona();
		persona.inicializa();
		return persona;
	}

	/**
	 * obtenerRepresentante starts from this object and then replaces its datos personales and
	 * dirección with the ones read from the OTP block.
	 */
	public static Representante nuevoRepresentante() {
		Representante representante = new Representante();
		representante.inicializa();
		return representante;
	}

	/**
	 * tipoPersona reaches the constructor, and inicializa() runs only after the constructor has
	 * stored it.
	 */
	public static Persona nuevaPersona(String tipoPersona) {
		Persona persona = new Persona(tipoPersona);
		persona.inicializa();
		return persona;
	}

	/**
	 * Sets país "ES" on the address left by inicializa(), so getDireccion() must be non-null at
	 * that point.
	 */
	public static Persona nuevaPersonaEspanola() {
		Persona persona = new Persona();
		persona.inicializa();
		// Set after inicializa(), so the "ES" is not overwritten by it; getDireccion() returning
		// null at this point would throw NullPointerException.
		persona.getDireccion().setCodPais("ES");
		return persona;
	}

	public static Persona nuevaPersonaEspanola(String tipoPersona) {
		Persona persona = new Persona(tipoPersona);
		persona.inicializa();
		// Same order as the no-argument form: construct, initialise, then set the país on the
		// address that inicializa() left.
		persona.getDireccion().setCodPais("ES");
		return persona;
	}

	public static DatosPersonales nuevosDatosPersonales() {
		DatosPersonales datosPersonales = new DatosPersonales();
		datosPersonales.inicializa();
		return datosPersonales;
	}

	public static Direccion nuevaDireccion() {
		Direccion direccion = new Direccion();
		direccion.inicializa();
		return direccion;
	}

	public static Direccion nuevaDireccionEspanola() {
		Direccion direccion = new Direccion();
		direccion.inicializa();
		// A standalone Spanish address. obtenerDireccion(DeclaracionBaseTributos) does not call
		// this factory; it calls nuevaDireccion() and sets "ES" itself as its last step.
		direccion.setCodPais("ES");
		return direccion;
	}

	public static BaseCuota nuevaBaseCuota() {
		BaseCuota baseCuota = new BaseCuota();
		baseCuota.inicializa();
		return baseCuota;
	}

	/**
	 * indice goes to the constructor, before inicializa() runs.
	 */
	public static BaseCuota nuevaBaseCuotaConIndice(int indice) {
		BaseCuota baseCuota = new BaseCuota(indice);
		baseCuota.inicializa();
		return baseCuota;
	}

	public static OpcionesTributarias nuevaOpcionesTributarias() {
		OpcionesTributarias opcionesTributarias = new OpcionesTributarias();
		opcionesTributarias.inicializa();
		return opcionesTributarias;
	}

	public static IgicDevengado nuevoIgicDevengado() {
		IgicDevengado igicDevengado = new IgicDevengado();
		igicDevengado.inicializa();
		return igicDevengado;
	}

	public static IgicDeducible nuevoIgicDeducible() {
		IgicDeducible igicDeducible = new IgicDeducible();
		igicDeducible.inicializa();
		return igicDeducible;
	}

	public static Liquidacion nuevaLiquidacion() {
		Liquidacion liquidacion = new Liquidacion();
		liquidacion.inicializa();
		return liquidacion;
	}

	public static InformacionAdicional nuevaInformacionAdicional() {
		InformacionAdicional informacionaAdicional = new InformacionAdicional();
		informacionaAdicional.inicializa();
		return informacionaAdicional;
	}

	public static OperacionesRECC nuevaOperacionesRECC() {
		OperacionesRECC operacionesRECC = new OperacionesRECC();
		operacionesRECC.inicializa();
		return operacionesRECC;
	}

	public static OperacionesEjercicio nuevaOperacionesEjercicio() {
		OperacionesEjercicio operaciones = new OperacionesEjercicio();
		operaciones.inicializa();
		return operaciones;
	}

	public static OperacionesREPEP nuevaOperacionesREPEP() {
		OperacionesREPEP operacionesREPEP = new OperacionesREPEP();
		operacionesREPEP.inicializa();
		return operacionesREPEP;
	}

	public static DevengadoAiem nuevoDevengadoAiem() {
		DevengadoAiem devengadoAiem = new DevengadoAiem();
		devengadoAiem.inicializa();
		return devengadoAiem;
	}



	/**
	 * obtenerFraccionamiento writes the IBAN groups and the entidad straight into getIban() of the
	 * object built here, so that getter must return a non-null Iban after inicializa().
	 */
	public static Fraccionamiento nuevoFraccionamiento() {
		Fraccionamiento fraccionamiento = new Fraccionamiento();
		fraccionamiento.inicializa();
		return fraccionamiento;
	}

	public static Iban nuevoIban () {
		Iban iban = new Iban();
		iban.inicializa();
		return iban;
	}

	/**
	 * obtenerDatosEstadisticosActividad keeps the prorrataEspecial value from this factory unless
	 * ESP is "X", and obtenerOPERACIONDATOSESTADISTICOS reads that value as a boolean condition.
	 */
	public static DatosEstadisticosActividad nuevoDatosEstadisticosActividad() {
		DatosEstadisticosActividad datosEstadisticosActividad = new DatosEstadisticosActividad();
		datosEstadisticosActividad.inicializa();
		return datosEstadisticosActividad;
	}



	/**
	 * Builds the identification block from the flat address fields of the declaración. TPE, SEC
	 * and PAI are fixed to "SP", SECUENCIA and "ES". Número, escalera, piso, puerta, teléfono and
	 * fax are set only when non-empty. The remaining fields are copied even when null or empty.
	 */
	public static DATOSPERSONALES obtenerDatosIdentificativosDEC(DeclaracionBaseTributos declaracion) {
		// NIF and nombre go in as read, null or empty included; only the optional address parts
		// below are tested first.
		DATOSPERSONALES di = new DATOSPERSONALES();
		di.setNIF(declaracion.getNif());
		di.setNRS(declaracion.getNombre());
		di.setSVP(declaracion.getCodSigla());
		di.setNVP(declaracion.getNombreVia());
		// Guarding these parts keeps empty strings out of the XML.
		// obtenerDatosIdentificativosDeclaracion reads each skipped part back as null, so a
		// declaración with an empty número returns from a round trip with a null one.
		if (StringUtils.isNotEmpty(declaracion.getNumero())) {
			di.setNPK(declaracion.getNumero());
		}
		if (StringUtils.isNotEmpty(declaracion.getEscalera())) {
			di.setESC(declaracion.getEscalera());
		}
		if (StringUtils.isNotEmpty(declaracion.getPiso())) {
			di.setPIS(declaracion.getPiso());
		}
		if (StringUtils.isNotEmpty(declaracion.getPuerta())) {
			di.setPUE(declaracion.getPuerta());
		}

		if ( StringUtils.isNotEmpty(declaracion.getTelefono()) ) {
			di.setTEL(declaracion.getTelefono());
		}

		if ( StringUtils.isNotEmpty ( declaracion.getFax() ) ) {
			di.setFAX (declaracion.getFax());
		}

		di.setPOP(declaracion.getCodProvincia());
		di.setCMU(declaracion.getCodMunicipio());
		di.setCP (declaracion.getCodPostal());
		// TPE is taken from the constant and not from any field of the declaración, so the
		// declaración needs no tipo de persona of its own.
		di.setTPE(Persona.PERSONA_SUJETO_PASIVO);
		di.setSEC(SECUENCIA);
		di.setPAI("ES");
		return di;
	}

	/**
	 * Copies back into the declaración and overwrites every field, including with null. TPE, SEC
	 * and PAI are not read back. Does nothing when either argument is null.
	 */
	public static void obtenerDatosIdentificativosDeclaracion(DATOSPERSONALES dp, DeclaracionBaseTributos declaracion) {
		// Both arguments are tested because the result is written into the declaración in place
		// and nothing is returned.
		if ((dp == null) || (declaracion == null) ) {
			return;
		}

		// Fields skipped by obtenerDatosIdentificativosDEC come back as null here. An escalera of
		// "" therefore leaves the declaración with null after a write and a read.
		declaracion.setNif(dp.getNIF());
		declaracion.setNombre(dp.getNRS());
		declaracion.setCodSigla(dp.getSVP());
		declaracion.setNombreVia(dp.getNVP());
		declaracion.setNumero(dp.getNPK());
		declaracion.setEscalera(dp.getESC());
		declaracion.setPiso(dp.getPIS());
		declaracion.setPuerta(dp.getPUE());
		declaracion.setTelefono(dp.getTEL());
		declaracion.setCodProvincia(dp.getPOP());
		declaracion.setCodMunicipio(dp.getCMU());
		declaracion.setCodPostal(dp.getCP());
		// No fixed value is restored on this side: the declaración has no TPE, SEC or PAI field
		// filled here, and obtenerDireccion(DeclaracionBaseTributos) sets the país to "ES" again
		// when it builds a Direccion.
		declaracion.setFax(dp.getFAX());

	}

	/**
	 * Returns null for a null declaración. With null opciones the option elements stay unset.
	 */
	public static TIDENTIGIC obtenerDATOSIDENTIFICATIVOSIGIC(DeclaracionBaseTributos declaracion, OpcionesTributarias opcionesTributarias) {
		if (declaracion == null) return null;

		TIDENTIGIC tIdentIGIC = new TIDENTIGIC();
		// The OTP block is built from the declaración alone, so its TPE, SEC and PAI come from the
		// fixed values in obtenerDatosIdentificativosDEC. The opciones go onto the TIDENTIGIC
		// itself, outside OTP.
		tIdentIGIC.setOTP(obtenerDatosIdentificativosDEC(declaracion));
		completaOpcionesTributarias(tIdentIGIC, opcionesTributarias);
		return tIdentIGIC;
	}

	/**
	 * A null Persona gives null. PER and DIR come out null when the Persona has no datos
	 * personales or dirección.
	 */
	public static TPERSONA obtenerPERSONA(Persona persona) {

		TPERSONA tPersona = null;
		if (persona == null) {
			return tPersona;
		}
		tPersona = new TPERSONA();
		// TPE and SEC are copied as the Persona holds them. obtenerFRACCIONAMIENTO later overrides
		// them on the returned TPERSONA for its interesado and representante, and
		// obtenerTREPRESENTANTE keeps them as they are.
		tPersona.setTPE(persona.getTipoPersona());
		tPersona.setSEC(persona.getSecuencia());
		tPersona.setPER(obtenerDATOSPERSONALES(persona.getDatosPersonales()));
		tPersona.setDIR(obtenerDIRECCION(persona.getDireccion()));
		return tPersona;
	}

	/**
	 * Denominación is set only when non-empty, and the dates only when existeFecha accepts them,
	 * so rejected dates are omitted.
	 */
	public static TDATOSPERSONALES obtenerDATOSPERSONALES(DatosPersonales datosPersonales) {

		TDATOSPERSONALES otp = null;
		if (datosPersonales == null) {
			return otp;
		}

		otp = new TDATOSPERSONALES();
		// NIF and nombre are copied even when null or empty; only denominación and the dates are
		// tested.
		otp.setNIF(datosPersonales.getNif());
		otp.setNRS(datosPersonales.getNombre());
		if (StringUtils.isNotEmpty(datosPersonales.getDenominacion())) {
			otp.setDEN(datosPersonales.getDenominacion());
		}
		// A date that existeFecha rejects never reaches FNA. obtenerDatosPersonales sets a fecha
		// only from a non-empty element, so the date read back is whatever nuevosDatosPersonales()
		// left.
		if (PAValidacionUtils.existeFecha(datosPersonales.getFechaNacimiento())) {
			otp.setFNA(datosPersonales.getFechaNacimiento());
		}
		if (PAValidacionUtils.existeFecha(datosPersonales.getFechaFallecimiento())) {
			otp.setFFA(datosPersonales.getFechaFallecimiento());
		}

		return otp;
	}

	/**
	 * Every field is copied only when non-empty, so empty strings become absent elements.
	 */
	public static TDIRECCION obtenerDIRECCION(Direccion direccion) {

		TDIRECCION dir = null;
		if (direccion == null) {
			return dir;
		}

		// Each field here is tested, while obtenerDireccion(TDIRECCION) copies every field as
		// read. An empty localidad therefore becomes null on the way back.
		dir = new TDIRECCION();

		if (StringUtils.isNotEmpty(direccion.getTipoDireccion())) {
			dir.setTDI(direccion.getTipoDireccion());
		}

		if (StringUtils.isNotEmpty(direccion.getCodSigla())) {
			dir.setSVP(direccion.getCodSigla());
		}

		if (StringUtils.isNotEmpty(direccion.getNombreVia())) {
			dir.setNVP(direccion.getNombreVia());
		}

		if (StringUtils.isNotEmpty(direccion.getNumero())) {
			dir.setNPK(direccion.getNumero());
		}

		if (StringUtils.isNotEmpty(direccion.getEscalera())) {
			dir.setESC(direccion.getEscalera());
		}

		if (StringUtils.isNotEmpty(direccion.getBloque())) {
			dir.setBLO(direccion.getBloque());
		}

		if (StringUtils.isNotEmpty(direccion.getPiso())) {
			dir.setPIS(direccion.getPiso());
		}

		if (StringUtils.isNotEmpty(direccion.getPuerta()))
		{
			dir.setPUE(direccion.getPuerta());
		}

		if (StringUtils.isNotEmpty(direccion.getLocalidad()))
		{
			dir.setLOC(direccion.getLocalidad());
		}

		if (StringUtils.isNotEmpty(direccion.getComplemento()))
		{
			dir.setCOM(direccion.getComplemento());
		}

		if (StringUtils.isNotEmpty(direccion.getMunicipioExtranjero()))
		{
			dir.setMUN(direccion.getMunicipioExtranjero());
		}

		if (StringUtils.isNotEmpty(direccion.getCodigoZip()))
		{
			dir.setZIP(direccion.getCodigoZip());
		}

		// Province, municipality and postal code are tested here, while obtenerPERSONACOMBINADA
		// and obtenerDatosIdentificativosDEC copy them as read. The same Direccion can therefore
		// give an absent POP in TDIRECCION and an empty POP in DATOSPERSONALES.
		if (StringUtils.isNotEmpty(direccion.getCodProvincia()))
		{
			dir.setPOP(direccion.getCodProvincia());
		}

		if (StringUtils.isNotEmpty(direccion.getCodMunicipio()))
		{
			dir.setCMU(direccion.getCodMunicipio());
		}

		if (StringUtils.isNotEmpty(direccion.getCodPostal()))
		{
			dir.setCP(direccion.getCodPostal());
		}

		if (StringUtils.isNotEmpty(direccion.getMunicipioExtranjero()))
		{
			dir.setMUN(direccion.getMunicipioExtranjero());
		}

		// PAI is written only when the Direccion holds a país. An address from
		// nuevaDireccionEspanola or nuevaPersonaEspanola carries "ES" into PAI.
		if (StringUtils.isNotEmpty(direccion.getCodPais()))
		{
			dir.setPAI(direccion.getCodPais());
		}

		// The contact fields are tested in the same way, and obtenerDireccion reads EMA, TEL, MOV
		// and FAX back as read.
		if (StringUtils.isNotEmpty(direccion.getEmail())) {
			dir.setEMA(direccion.getEmail());
		}

		if (StringUtils.isNotEmpty(direccion.getTelefono()))
		{
			dir.setTEL(direccion.getTelefono());
		}
		if (StringUtils.isNotEmpty(direccion.getTelefonoMovil())) {
			dir.setMOV(direccion.getTelefonoMovil());
		}
		if (StringUtils.isNotEmpty(direccion.getFax()))
		{
			dir.setFAX(direccion.getFax());
		}

		return dir;
	}

	/**
	 * Flattens a Persona into one DATOSPERSONALES block. getDatosPersonales() and getDireccion()
	 * must both be non-null. POP, CMU and CP are always copied; the other address fields only when
	 * non-empty.
	 */
	public static DATOSPERSONALES obtenerPERSONACOMBINADA(Persona persona) {
		DATOSPERSONALES datosPersonales = null;
		if (persona != null) {
			datosPersonales = new DATOSPERSONALES();
			// TPE comes from the Persona, and no SEC is written in this flattened block, unlike in
			// obtenerDatosIdentificativosDEC.
			datosPersonales.setTPE(persona.getTipoPersona());
			datosPersonales.setNIF(persona.getDatosPersonales().getNif());
			datosPersonales.setNRS(persona.getDatosPersonales().getNombre());
			datosPersonales.setSVP(persona.getDireccion().getCodSigla());
			datosPersonales.setNVP(persona.getDireccion().getNombreVia());

			// tipoNumero and portal are written here and read back by obtenerPersonaCombinada.
			// obtenerDIRECCION and obtenerDireccion do not handle either of them.
			if ( StringUtils.isNotEmpty ( persona.getDireccion().getTipoNumero() ) ) {
				datosPersonales.setTIP( persona.getDireccion().getTipoNumero() );
			}

			if ( StringUtils.isNotEmpty ( persona.getDireccion().getNumero() ) ) {
				datosPersonales.setNPK( persona.getDireccion().getNumero() );
			}

			if ( StringUtils.isNotEmpty ( persona.getDireccion().getEscalera()) ) {
				datosPersonales.setESC( persona.getDireccion().getEscalera() );
			}

			if ( StringUtils.isNotEmpty( persona.getDireccion().getPiso() ) ) {
				datosPersonales.setPIS( persona.getDireccion().getPiso() );
			}

			if ( StringUtils.isNotEmpty( persona.getDireccion().getPuerta() ) ) {
				datosPersonales.setPUE( persona.getDireccion().getPuerta() );
			}

			if ( StringUtils.isNotEmpty( persona.getDireccion().getBloque() ) ) {
				datosPersonales.setBLO( persona.getDireccion().getBloque() );
			}

			if ( StringUtils.isNotEmpty( persona.getDireccion().getPortal() ) ) {
				datosPersonales.setPOR( persona.getDireccion().getPortal() );
			}

			if ( StringUtils.isNotEmpty( persona.getDireccion().getComplemento() ) ) {
				datosPersonales.setCOM( persona.getDireccion().getComplemento() );
			}

			if ( StringUtils.isNotEmpty( persona.getDireccion().getLocalidad() ) ) {
				datosPersonales.setLOC( persona.getDireccion().getLocalidad() );
			}

			datosPersonales.setPOP(persona.getDireccion().getCodProvincia());
			datosPersonales.setCMU(persona.getDireccion().getCodMunicipio());
			datosPersonales.setCP (persona.getDireccion().getCodPostal());

			// País is written only when set, with no "ES" fallback, unlike
			// obtenerDatosIdentificativosDEC, which always writes "ES".
			if ( StringUtils.isNotEmpty ( persona.getDireccion().getCodPais() ) ) {
				datosPersonales.setPAI( persona.getDireccion().getCodPais() );
			}

			if ( StringUtils.isNotEmpty ( persona.getDireccion().getTelefono() ) ) {
				datosPersonales.setTEL ( persona.getDireccion().getTelefono() );
			}

			if ( StringUtils.isNotEmpty ( persona.getDireccion().getTelefonoMovil() ) ) {
				datosPersonales.setMOV( persona.getDireccion().getTelefonoMovil() );
			}

			if ( StringUtils.isNotEmpty ( persona.getDireccion().getEmail() ) ) {
				datosPersonales.setEMA ( persona.getDireccion().getEmail() );
			}

			if ( StringUtils.isNotEmpty ( persona.getDireccion().getFax() ) ) {
				datosPersonales.setFAX( persona.getDireccion().getFax() );
			}
		}
		return  datosPersonales;
	}

	/**
	 * The interesado always gets TPE "SP" and SEC 1, whatever the Persona holds. The representante
	 * is written only when its NIF is non-empty, and is then tagged "RP" with SEC 1. The
	 * declarante, representante, notificado and IBAN are dereferenced without checks, so the
	 * Fraccionamiento must have all of them set.
	 */
	public static TFRACCIONAMIENTO obtenerFRACCIONAMIENTO(Fraccionamiento fraccionamiento) {
		TFRACCIONAMIENTO tFraccionamiento = null;
		if (fraccionamiento != null) {
			tFraccionamiento = new TFRACCIONAMIENTO();
			tFraccionamiento.setVER(fraccionamiento.getVersion());
			// The overrides on the next two lines act on the TPERSONA just built, so the
			// declarante DTO keeps its own TPE and SEC.
			tFraccionamiento.setINTERESADO(obtenerPERSONA(fraccionamiento.getDeclarante()));
			tFraccionamiento.getINTERESADO().setTPE(Persona.PERSONA_SUJETO_PASIVO);
			tFraccionamiento.getINTERESADO().setSEC(1);
			// The test looks only at the NIF. A representante with a name but no NIF is left out
			// entirely, and obtenerFraccionamiento then keeps the representante created by
			// nuevoFraccionamiento().
			if (StringUtils.isNotEmpty(fraccionamiento.getRepresentante().getDatosPersonales().getNif())) {
				tFraccionamiento.setREPRESENTANTE(obtenerPERSONA(fraccionamiento.getRepresentante()));
				tFraccionamiento.getREPRESENTANTE().setTPE(Persona.PERSONA_REPRESENTANTE);
				tFraccionamiento.getREPRESENTANTE().setSEC(1);
			}
			// The notificado keeps its own TPE, unlike the interesado and representante; only SEC
			// is forced to 1.
			tFraccionamiento.setNOTIFICADO(obtenerPERSONA(fraccionamiento.getNotificado()));
			tFraccionamiento.getNOTIFICADO().setSEC(1);
			// SIG, PRO and MUN are filled only here, from the dirección's desc* getters;
			// obtenerDIRECCION does not write them.
			if ((tFraccionamiento.getNOTIFICADO() != null) && (tFraccionamiento.getNOTIFICADO().getDIR() != null)) { 
				// This branch runs only when obtenerDIRECCION returned a DIR, which it does only
				// for a non-null dirección. getNotificado().getDireccion() is therefore non-null
				// on these lines.
				tFraccionamiento.getNOTIFICADO().getDIR().setSIG(fraccionamiento.getNotificado().getDireccion().getDescSigla());
				tFraccionamiento.getNOTIFICADO().getDIR().setPRO(fraccionamiento.getNotificado().getDireccion().getDescProvincia());
				tFraccionamiento.getNOTIFICADO().getDIR().setMUN(fraccionamiento.getNotificado().getDireccion().getDescMunicipio());
			}
		
			// Expediente and justificante are copied as read, null included.
			tFraccionamiento.setEXP(fraccionamiento.getExpedienteDeuda());
			tFraccionamiento.setJUS(fraccionamiento.getJustificanteDeuda());

			// A null amount is written as CEROS_CASILLAS_CALCULADAS rather than omitted.
			// obtenerFraccionamiento maps that value back to null.
			tFraccionamiento.setIMP(fraccionamiento.getImporteDeuda() ==  null ? CEROS_CASILLAS_CALCULADAS
					: ConversorNumerico.numberToImpA15Type(fraccionamiento.getImporteDeuda()));
			tFraccionamiento.setING(fraccionamiento.getImporteIngresadoACuentaDeuda() ==  null ? CEROS_CASILLAS_CALCULADAS
					: ConversorNumerico.numberToImpA15Type(fraccionamiento.getImporteIngresadoACuentaDeuda()));

			// The IBAN is written as the single string from getCodigoIban().
			// obtenerFraccionamiento splits it back into six groups when it reads it.
			tFraccionamiento.setIBAN(fraccionamiento.getIban().getCodigoIban());
			tFraccionamiento.setENT(fraccionamiento.getIban().getDenominacionEntidad());
			// CAUSAS, SUPUESTOS and DOCUMENTACION are always created, even when every flag is
			// false.
			tFraccionamiento.setCAUSAS(new TCAUSAS());
			// The causa flags are passed as the DTO holds them, and obtenerFraccionamiento copies
			// CADET back to the same field.
			tFraccionamiento.getCAUSAS().setCADET(fraccionamiento.isCausasDificultadesEconomicasTransitorias());
			// Only the text of the other causa is written, not its flag. obtenerFraccionamiento
			// rebuilds causasOtras from the text being non-empty.
			tFraccionamiento.getCAUSAS().setCAOTR(fraccionamiento.getCausasOtrasTexto());
			tFraccionamiento.setSUPUESTOS(new TSUPUESTOS());
			tFraccionamiento.getSUPUESTOS().setSUGESG(fraccionamiento.isSupuestosGeneralesDeudasHastaSinGarantia());
			tFraccionamiento.getSUPUESTOS().setSUGECG(fraccionamiento.isSupuestosGeneralesDeudasSuperioresConGarantia());
			tFraccionamiento.getSUPUESTOS().setSUESA82SG(fraccionamiento.isSupuestosEspecialesSucesionesArticulo82SinGarantia());
			tFraccionamiento.getSUPUESTOS().setSUESA83CG(fraccionamiento.isSupuestosEspecialesSucesionesArticulo83ConGarantia());
			tFraccionamiento.getSUPUESTOS().setSUESA39SG(fraccionamiento.isSupuestosEspecialesSucesionesArticulo39SinGarantia());
			tFraccionamiento.getSUPUESTOS().setSUESA39CG(fraccionamiento.isSupuestosEspecialesSucesionesArticulo39ConGarantia());
			tFraccionamiento.getSUPUESTOS().setSUESA113SG(fraccionamiento.isSupuestosEspecialesTransmisionesArticulo113SinGarantia());
			// As with the causas, only the text is written for the other supuestos. The reader
			// sets supuestosEspecialesTransmisionesOtros from a non-empty SUESOTR.
			tFraccionamiento.getSUPUESTOS().setSUESOTR(fraccionamiento.getSupuestosEspecialesTransmisionesOtrosTexto());
			// The propuesta de pago is copied as read and returned unchanged by
			// obtenerFraccionamiento.
			tFraccionamiento.setPRO(fraccionamiento.getPropuestaDePago());
			tFraccionamiento.setDOCUMENTACION(new TDOCUMENTACION());
			tFraccionamiento.getDOCUMENTACION().setDOAUMOF(fraccionamiento.isDocumentacionModeloOficial());
			tFraccionamiento.getDOCUMENTACION().setDOGACAS(fraccionamiento.isDocumentacionCompromisoAvalSolidario());
			tFraccionamiento.getDOCUMENTACION().setDOGACSC(fraccionamiento.isDocumentacionCertificadoSeguroCaucion());
			tFraccionamiento.getDOCUMENTACION().setDOGAOTG(fraccionamiento.isDocumentacionOtrasHipotecaPrenda());
			tFraccionamiento.getDOCUMENTACION().setDOOTRDOC(fraccionamiento.getDocumentacionOtrosTexto());
			tFraccionamiento.getDOCUMENTACION().setDOODSFAE(fraccionamiento.isDocumentacionFacturasEmitidasNoCobradas());
			tFraccionamiento.getDOCUMENTACION().setDOODSJDO(fraccionamiento.isDocumentacionJustificacionDocumentalDeudasNoSatisfechas());
			tFraccionamiento.getDOCUMENTACION().setDOODSFAR(fraccionamiento.isDocumentacionFacturasRecibidasConIdentificacion());
			tFraccionamiento.getDOCUMENTACION().setDOODSCOP(fraccionamiento.isDocumentacionCopiaRequerimientosActuaciones());
		}
		return tFraccionamiento;
	}

	/**
	 * An empty tipo or NIF is written as null so that the element is omitted.
	 */
	public static TENTIDADIGIC obtenerTENTIDADIGIC(EntidadIGIC entidad) {
		TENTIDADIGIC tEntidadIGIC = null;
		if (entidad != null) {
			tEntidadIGIC = new TENTIDADIGIC();
			// An empty tipo becomes null here, and obtenerEntidadIGIC then passes that null to
			// TipoEntidad.fromValue when the element is read back.
			tEntidadIGIC.setTPE(StringUtils.isEmpty(entidad.getTipoEntidad()) ? null : entidad.getTipoEntidad());
			tEntidadIGIC.setNIFD(StringUtils.isEmpty(entidad.getNifEntidad()) ? null : entidad.getNifEntidad());
		}
		return tEntidadIGIC;
	}

	/**
	 * TPE is passed to TipoEntidad.fromValue as read.
	 */
	public static EntidadIGIC obtenerEntidadIGIC(TENTIDADIGIC tEntidadIGIC) {
		EntidadIGIC entidad = null;
		if (tEntidadIGIC != null) {
			// The tipo is resolved first because EntidadIGIC takes it as a constructor argument.
			// The NIF is set afterwards and may be null.
			entidad = new EntidadIGIC(EntidadIGIC.TipoEntidad.fromValue(tEntidadIGIC.getTPE()));
			entidad.setNifEntidad(tEntidadIGIC.getNIFD());
		}
		return entidad;
	}

	/**
	 * A missing PER or DIR passes null to the setters, replacing the objects that nuevaPersona()
	 * created.
	 */
	public static Persona obtenerPersona(TPERSONA otp) {

		Persona persona = null;

		if (otp == null) {
			return persona;
		}

		persona = nuevaPersona();
		// SEC and TPE are copied as read, with no default, so an absent TPE leaves tipoPersona
		// null.
		persona.setSecuencia(otp.getSEC());
		persona.setTipoPersona(otp.getTPE());
		persona.setDatosPersonales(obtenerDatosPersonales(otp.getPER()));
		persona.setDireccion(obtenerDireccion(otp.getDIR()));

		return persona;
	}

	/**
	 * Only NIF and nombre go into the datos personales. The address always gets país "ES".
	 */
	public static Persona obtenerPersona(DeclaracionBaseTributos declaracionBase) {
		if (declaracionBase == null) {
			return null;
		}
		// tipoPersona and secuencia are not touched, so they stay as nuevaPersona() left them. The
		// declaración has no fields for them.
		Persona persona = nuevaPersona();
		persona.setDatosPersonales(obtenerDatosPersonales(declaracionBase));
		persona.setDireccion(obtenerDireccion(declaracionBase));
		return persona;
	}


	/**
	 * The fechas are copied only when non-empty. Denominación is copied as read.
	 */
	public static DatosPersonales obtenerDatosPersonales (TDATOSPERSONALES per) {

		DatosPersonales datosPersonales = null;

		if (per == null ) {
			return datosPersonales;
		}

		datosPersonales = nuevosDatosPersonales();
		// Denominación is copied even when the element is absent. A missing DEN therefore replaces
		// what nuevosDatosPersonales() set with null.
		datosPersonales.setNif(per.getNIF());
		datosPersonales.setNombre(per.getNRS());
		datosPersonales.setDenominacion(per.getDEN());
		// The dates are copied as strings without any check or parsing. Only the write side
		// filters them through existeFecha.
		if (StringUtils.isNotEmpty(per.getFNA())) {
			datosPersonales.setFechaNacimiento(per.getFNA());
		}
		if (StringUtils.isNotEmpty(per.getFFA())) {
			datosPersonales.setFechaFallecimiento(per.getFFA());
		}
		return datosPersonales;
	}

	public static DatosPersonales obtenerDatosPersonales(DeclaracionBaseTributos declaracionBase) {
		if (declaracionBase == null) {
			return null;
		}

		// Only NIF and nombre exist on the declaración, so denominación and both fechas keep their
		// values from nuevosDatosPersonales().
		DatosPersonales personales =  nuevosDatosPersonales();
		personales.setNif(declaracionBase.getNif());
		personales.setNombre(declaracionBase.getNombre());
		return personales;
	}

	/**
	 * Inverse of obtenerDIRECCION. Every field is copied without a test, so an element absent from
	 * the XML becomes null in the DTO and replaces what nuevaDireccion() set. tipoNumero, portal
	 * and the desc* fields are not read and keep their initial values.
	 */
	public static Direccion obtenerDireccion(TDIRECCION dir) {
		Direccion direccion = null;

		if (dir == null) {
			return direccion;
		}

		direccion = nuevaDireccion();
		direccion.setTipoDireccion(dir.getTDI());
		direccion.setCodSigla(dir.getSVP());
		direccion.setNombreVia(dir.getNVP());
		direccion.setNumero(dir.getNPK());
		direccion.setLocalidad(dir.getLOC());
		direccion.setComplemento(dir.getCOM());
		direccion.setMunicipioExtranjero(dir.getMUN());
		direccion.setCodigoZip(dir.getZIP());
		direccion.setEscalera(dir.getESC());
		direccion.setBloque(dir.getBLO());
		direccion.setPiso(dir.getPIS());
		direccion.setPuerta(dir.getPUE());
		direccion.setCodProvincia(dir.getPOP());
		direccion.setCodMunicipio(dir.getCMU());
		direccion.setCodPostal(dir.getCP());
		direccion.setMunicipioExtranjero(dir.getMUN());
		direccion.setCodPais(dir.getPAI());
		direccion.setTelefono(dir.getTEL());
		direccion.setTelefonoMovil(dir.getMOV());
		direccion.setEmail(dir.getEMA());
		direccion.setFax(dir.getFAX());
		return direccion;
	}

	/**
	 * País is fixed to "ES" whatever the declaración holds. Fields with no place in the
	 * declaración stay as inicializa() left them.
	 */
	public static Direccion obtenerDireccion(DeclaracionBaseTributos declaracionBase) {
		if (declaracionBase == null) {
			return null;
		}
		Direccion direccion = nuevaDireccion();
		direccion.setCodSigla(declaracionBase.getCodSigla());
		direccion.setNombreVia(declaracionBase.getNombreVia());
		direccion.setNumero(declaracionBase.getNumero());
		direccion.setEscalera(declaracionBase.getEscalera());
		direccion.setPiso(declaracionBase.getPiso());
		direccion.setPuerta(declaracionBase.getPuerta());
		direccion.setCodProvincia(declaracionBase.getCodProvincia());
		direccion.setCodMunicipio(declaracionBase.getCodMunicipio());
		direccion.setCodPostal(declaracionBase.getCodPostal());
		direccion.setTelefono(declaracionBase.getTelefono());
		direccion.setFax(declaracionBase.getFax());
		// País is set last and without a condition. A declaración filled by
		// obtenerDatosIdentificativosDeclaracion, which never reads PAI, therefore still yields a
		// Spanish Direccion.
		direccion.setCodPais("ES");
		return direccion;

	}

	/**
	 * Writes into the objects returned by getDatosPersonales() and getDireccion(), so
	 * nuevaPersona() must return a Persona with both set. Every field is copied, null included.
	 */
	public static Persona obtenerPersonaCombinada (DATOSPERSONALES datosPersonales ) {

		Persona persona = null;
		if (datosPersonales != null) {
			// Unlike obtenerPersona(TPERSONA), this keeps the objects created by nuevaPersona()
			// and fills them. Fields the flattened block lacks, such as denominación, fechas, tipo
			// de dirección, zip and municipio extranjero, stay as inicializa() left them.
			persona = nuevaPersona();
			// SEC is not read, so secuencia stays as nuevaPersona() left it.
			persona.setTipoPersona(datosPersonales.getTPE());
			persona.getDatosPersonales().setNif(datosPersonales.getNIF());
			persona.getDatosPersonales().setNombre(datosPersonales.getNRS());
			persona.getDireccion().setCodSigla(datosPersonales.getSVP());
			persona.getDireccion().setNombreVia(datosPersonales.getNVP());
			persona.getDireccion().setTipoNumero(datosPersonales.getTIP());
			persona.getDireccion().setNumero(datosPersonales.getNPK());
			persona.getDireccion().setEscalera(datosPersonales.getESC());
			persona.getDireccion().setPiso(datosPersonales.getPIS());
			persona.getDireccion().setPuerta(datosPersonales.getPUE());
			persona.getDireccion().setBloque(datosPersonales.getBLO());
			persona.getDireccion().setPortal(datosPersonales.getPOR());
			persona.getDireccion().setComplemento(datosPersonales.getCOM());
			persona.getDireccion().setLocalidad(datosPersonales.getLOC());
			persona.getDireccion().setCodProvincia(datosPersonales.getPOP());
			persona.getDireccion().setCodMunicipio(datosPersonales.getCMU());
			persona.getDireccion().setCodPostal(datosPersonales.getCP());
			persona.getDireccion().setCodPais(datosPersonales.getPAI());
			persona.getDireccion().setTelefono(datosPersonales.getTEL());
			persona.getDireccion().setTelefonoMovil(datosPersonales.getMOV());
			persona.getDireccion().setEmail(datosPersonales.getEMA());
			persona.getDireccion().setFax(datosPersonales.getFAX());
		}
		return persona;
	}

	/**
	 * Inverse of obtenerFRACCIONAMIENTO. It starts from nuevoFraccionamiento() and overwrites only
	 * what the XML carries, so absent blocks keep their factory values instead of becoming null.
	 * It also changes saf, whose IBAN is replaced by its padded form.
	 */
	public static Fraccionamiento obtenerFraccionamiento(TFRACCIONAMIENTO saf) {
		Fraccionamiento fraccionamiento = null;
		if (saf != null) {
			fraccionamiento = nuevoFraccionamiento();
			// The version is copied as read, null included.
			fraccionamiento.setVersion(saf.getVER());
			// A missing INTERESADO or REPRESENTANTE leaves the declarante or representante from
			// nuevoFraccionamiento() in place rather than setting null.
			if (saf.getINTERESADO() != null) {
				fraccionamiento.setDeclarante(obtenerPersona(saf.getINTERESADO()));
			}
			if (saf.getREPRESENTANTE() != null) {
				fraccionamiento.setRepresentante(obtenerPersona(saf.getREPRESENTANTE()));
			}
			if (saf.getNOTIFICADO() != null) {
				// The notificado is rebuilt field by field instead of through
				// obtenerPersona(TPERSONA). This lets its dirección be chosen by TDI below instead
				// of being replaced with the result of obtenerDireccion.
				fraccionamiento.setNotificado(nuevaPersona());
				fraccionamiento.getNotificado().setSecuencia(saf.getNOTIFICADO().getSEC());
				fraccionamiento.getNotificado().setTipoPersona(saf.getNOTIFICADO().getTPE());
				fraccionamiento.getNotificado().setDatosPersonales(obtenerDatosPersonales(saf.getNOTIFICADO().getPER()));
				// Only a "DP" address is mapped in full. For "DE" the notificado keeps the address
				// created by nuevaPersona(), with just tipoDireccion set. Any other TDI, or a
				// missing DIR, leaves that address untouched. The "DE" branch needs nuevaPersona()
				// to return a non-null direccion.
				if ((saf.getNOTIFICADO().getDIR() != null) && (StringUtils.equals(Direccion.TIPO_DIRECCION_POSTAL, 
						saf.getNOTIFICADO().getDIR().getTDI()))) {
					fraccionamiento.getNotificado().setDireccion(obtenerDireccion(saf.getNOTIFICADO().getDIR()));
				} else if ((saf.getNOTIFICADO().getDIR() != null) && (StringUtils.equals(Direccion.TIPO_DIRECCION_ELECTRONICA, 
						saf.getNOTIFICADO().getDIR().getTDI()))){
					fraccionamiento.getNotificado().getDireccion().setTipoDireccion(saf.getNOTIFICADO().getDIR().getTDI());
				}
			}
			// Expediente and justificante are copied as read, so absent elements give null.
			fraccionamiento.setExpedienteDeuda(saf.getEXP());
			fraccionamiento.setJustificanteDeuda(saf.getJUS());
			// An empty IMP, or the "00" that obtenerFRACCIONAMIENTO writes for a null amount,
			// reads back as null, so a null importe survives the round trip.
			fraccionamiento.setImporteDeuda( ((StringUtils.isEmpty(saf.getIMP())) || (CEROS_CASILLAS_CALCULADAS.equals(saf.getIMP()))) ? null
					: ConversorNumerico.impA15TypeToNumber(saf.getIMP()));
			fraccionamiento.setImporteIngresadoACuentaDeuda(((StringUtils.isEmpty(saf.getING())) || (CEROS_CASILLAS_CALCULADAS.equals(saf.getING()))) ? null 
					: ConversorNumerico.impA15TypeToNumber(saf.getING()));
			// Pads the IBAN with spaces to Iban.Campos.CODIGO_IBAN.tamano and cuts six 4-character
			// groups from index 0 to 24, trimming each. A 22-character code therefore gives a
			// 2-character sixth group. The cuts reach index 24, so the padded value must be at
			// least 24 characters long or substring throws. Characters past 24 are not copied. The
			// padded value is also written back into saf.
			if (StringUtils.isNotEmpty(saf.getIBAN())) {
				saf.setIBAN(StringUtils.rightPad(saf.getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
				// Worked case: a padded code "AAAABBBBCCCCDDDDEEEEFFFF" gives groups "AAAA",
				// "BBBB", "CCCC", "DDDD", "EEEE" and "FFFF". A group made only of pad spaces trims
				// to "".
				fraccionamiento.getIban().setCodigoIbanGrupo1((saf.getIBAN().substring(0, 4)).trim());
				fraccionamiento.getIban().setCodigoIbanGrupo2((saf.getIBAN().substring(4, 8)).trim());
				fraccionamiento.getIban().setCodigoIbanGrupo3((saf.getIBAN().substring(8, 12)).trim());
				fraccionamiento.getIban().setCodigoIbanGrupo4((saf.getIBAN().substring(12, 16)).trim());
				fraccionamiento.getIban().setCodigoIbanGrupo5((saf.getIBAN().substring(16, 20)).trim());
				fraccionamiento.getIban().setCodigoIbanGrupo6((saf.getIBAN().substring(20, 24)).trim());
			}
			// ENT is copied even when no IBAN was given.
			fraccionamiento.getIban().setDenominacionEntidad(saf.getENT());
			// A missing CAUSAS block leaves every causa flag and text at its
			// nuevoFraccionamiento() value.
			if (saf.getCAUSAS() != null) {
				fraccionamiento.setCausasDificultadesEconomicasTransitorias(saf.getCAUSAS().getCADET());
				fraccionamiento.setCausasOtrasTexto(saf.getCAUSAS().getCAOTR());
				// causasOtras is only ever set to true here, from a non-empty CAOTR text. An empty
				// text leaves the value from nuevoFraccionamiento().
				if (StringUtils.isNotEmpty(saf.getCAUSAS().getCAOTR())) {
					fraccionamiento.setCausasOtras(true);
				}
			}
			// A missing SUPUESTOS block leaves all seven supuesto flags and the otros text and
			// flag as the factory set them.
			if (saf.getSUPUESTOS() != null) {
				fraccionamiento.setSupuestosGeneralesDeudasHastaSinGarantia(saf.getSUPUESTOS().getSUGESG());
				fraccionamiento.setSupuestosGeneralesDeudasSuperioresConGarantia(saf.getSUPUESTOS().getSUGECG());
				fraccionamiento.setSupuestosEspecialesSucesionesArticulo82SinGarantia(saf.getSUPUESTOS().getSUESA82SG());
				fraccionamiento.setSupuestosEspecialesSucesionesArticulo83ConGarantia(saf.getSUPUESTOS().getSUESA83CG());
				fraccionamiento.setSupuestosEspecialesSucesionesArticulo39SinGarantia(saf.getSUPUESTOS().getSUESA39SG());
				fraccionamiento.setSupuestosEspecialesSucesionesArticulo39ConGarantia(saf.getSUPUESTOS().getSUESA39CG());
				fraccionamiento.setSupuestosEspecialesTransmisionesArticulo113SinGarantia(saf.getSUPUESTOS().getSUESA113SG());
				fraccionamiento.setSupuestosEspecialesTransmisionesOtrosTexto(saf.getSUPUESTOS().getSUESOTR());
				// Same rule as causasOtras: a non-empty SUESOTR text sets the flag, and it is
				// never cleared here.
				if (StringUtils.isNotEmpty(saf.getSUPUESTOS().getSUESOTR())) {
					fraccionamiento.setSupuestosEspecialesTransmisionesOtros(true);
				}
			}
			// PRO is copied as read and is not guarded by any block test.
			fraccionamiento.setPropuestaDePago(saf.getPRO());
			// A missing DOCUMENTACION block leaves the eight documentation flags and the otros
			// text at their factory values.
			if (saf.getDOCUMENTACION() != null) {	
				fraccionamiento.setDocumentacionModeloOficial(saf.getDOCUMENTACION().getDOAUMOF());
				fraccionamiento.setDocumentacionCompromisoAvalSolidario(saf.getDOCUMENTACION().getDOGACAS());
				fraccionamiento.setDocumentacionCertificadoSeguroCaucion(saf.getDOCUMENTACION().getDOGACSC());
				fraccionamiento.setDocumentacionOtrasHipotecaPrenda(saf.getDOCUMENTACION().getDOGAOTG());
				fraccionamiento.setDocumentacionOtrosTexto(saf.getDOCUMENTACION().getDOOTRDOC());
				fraccionamiento.setDocumentacionFacturasEmitidasNoCobradas(saf.getDOCUMENTACION().getDOODSFAE());
				fraccionamiento.setDocumentacionJustificacionDocumentalDeudasNoSatisfechas(saf.getDOCUMENTACION().getDOODSJDO());
				fraccionamiento.setDocumentacionFacturasRecibidasConIdentificacion(saf.getDOCUMENTACION().getDOODSFAR());
				fraccionamiento.setDocumentacionCopiaRequerimientosActuaciones(saf.getDOCUMENTACION().getDOODSCOP());
			}
		}
		return fraccionamiento;
	}

	/**
	 * Reads a liquidación result into an existing declaración instead of returning a new object.
	 * Only the importe field that matches TIP is written, so for a TIP of "I" the devolución and
	 * compensar amounts keep whatever the declaración held before.
	 */
	public static void obtenerResultadoLiquidacion(RESULTADOLIQUIDACION res, DeclaracionBaseTributos declaracion) {
		if ((res == null) || (declaracion == null)) {
			return;
		}
		// tipoResultado and formaPago are overwritten even when null, before any branch runs. A
		// FPA written only for ingreso results therefore reads back as a null formaPago for every
		// other TIP.
		declaracion.setTipoResultado(res.getTIP());
		declaracion.setFormaPago(res.getFPA());
		// Any TIP other than "S", null included, sets sinActividad to false. "S" leaves the value
		// the declaración already had.
		if (!DeclaracionBaseTributos.TIPO_SIN_ACTIVIDAD.equals(res.getTIP())) {
			declaracion.setSinActividad(Boolean.FALSE);
		}
		// IMP lands in a different field for each TIP: "I" goes to ingreso, "D" to devolución and
		// "C" to compensar. Other codes store no amount. The cast requires the converter to return
		// a BigDecimal; any other Number type throws ClassCastException.
		if (DeclaracionBaseTributos.TIPO_INGRESO.equals(res.getTIP())) {
			declaracion.setImporteIngreso(StringUtils.isEmpty(res.getIMP()) ? null 
					: (BigDecimal) ConversorNumerico.impA15TypeToNumber(res.getIMP()));
			// Same split as for the fraccionamiento IBAN. The padded value is written back into
			// res, and the groups go to the ingreso IBAN.
			if (!StringUtils.isEmpty(res.getIBAN())) {
				// The groups go into the Iban the declaración already holds, so getIbanIngreso()
				// must be non-null. An empty IBAN leaves all six groups as they were.
				res.setIBAN(StringUtils.rightPad(res.getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
				declaracion.getIbanIngreso().setCodigoIbanGrupo1((res.getIBAN().substring(0, 4)).trim());
				declaracion.getIbanIngreso().setCodigoIbanGrupo2((res.getIBAN().substring(4, 8)).trim());
				declaracion.getIbanIngreso().setCodigoIbanGrupo3((res.getIBAN().substring(8, 12)).trim());
				declaracion.getIbanIngreso().setCodigoIbanGrupo4((res.getIBAN().substring(12, 16)).trim());
				declaracion.getIbanIngreso().setCodigoIbanGrupo5((res.getIBAN().substring(16, 20)).trim());
				declaracion.getIbanIngreso().setCodigoIbanGrupo6((res.getIBAN().substring(20, 24)).trim());
			}
		} else if (DeclaracionBaseTributos.TIPO_DEVOLVER.equals(res.getTIP())) {
			declaracion.setImporteDevolucion(StringUtils.isEmpty(res.getIMP()) ? null 
					: (BigDecimal) ConversorNumerico.impA15TypeToNumber(res.getIMP()));
			// Same split, but the groups go to the devolución IBAN.
			if (!StringUtils.isEmpty(res.getIBAN())) {
				// Same precondition for getIbanDevolucion(): the six groups are written into the
				// existing object, and an empty IBAN leaves them unchanged.
				res.setIBAN(StringUtils.rightPad(res.getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
				declaracion.getIbanDevolucion().setCodigoIbanGrupo1((res.getIBAN().substring(0, 4)).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo2((res.getIBAN().substring(4, 8)).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo3((res.getIBAN().substring(8, 12)).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo4((res.getIBAN().substring(12, 16)).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo5((res.getIBAN().substring(16, 20)).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo6((res.getIBAN().substring(20, 24)).trim());
			}
		} else if (DeclaracionBaseTributos.TIPO_COMPENSAR.equals(res.getTIP())) {
			// For compensar no IBAN is read, even when res carries one.
			declaracion.setImporteCompensar(StringUtils.isEmpty(res.getIMP()) ? null 
					: (BigDecimal) ConversorNumerico.impA15TypeToNumber(res.getIMP()));
		}
		// SAF is read whenever present, independent of TIP.
		if (res.getSAF() != null) {
			// obtenerFraccionamiento returns a new Fraccionamiento that replaces the declaración's
			// one. It also rewrites the IBAN inside res.getSAF() with its padded form.
			declaracion.setFraccionamiento(obtenerFraccionamiento(res.getSAF()));
		}
	}

	/**
	 * Builds the liquidación result from the declaración. TIP is copied as read, and it is TIP,
	 * not the sign of the resultado, that tells obtenerResultadoLiquidacion which importe field
	 * IMP belongs in.
	 */
	public static RESULTADOLIQUIDACION obtenerRESULTADOLIQUIDACION(DeclaracionBaseTributos declaracion) {
		if (declaracion == null) {
			return null;
		}
		// A null declaración returns before anything is built, so no empty RESULTADOLIQUIDACION is
		// ever returned.
		RESULTADOLIQUIDACION rl = new RESULTADOLIQUIDACION();
		rl.setTIP(declaracion.getTipoResultado());
		// The absolute value is written, so IMP never carries the sign of the result. The
		// direction is left to TIP. For example, -125.50 is written exactly as 125.50 would be.
		rl.setIMP(declaracion.getResultadoAutoliquidacion() == null ? null : 
			ConversorNumerico.numberToImpA15Type(((BigDecimal) declaracion.getResultadoAutoliquidacion()).abs()));
		// FPA is written only for "I". For "D" only the IBAN is written, and other types get
		// neither.
		if (DeclaracionBaseTributos.TIPO_INGRESO.equals(declaracion.getTipoResultado())) {
			// obtenerResultadoLiquidacion reads FPA for every TIP. Writing it only here means
			// formaPago comes back null for every non-ingreso result.
			rl.setFPA(declaracion.getFormaPago());
			// IBAN is the ingreso code, or null when there is none. getIbanIngreso() must be
			// non-null for this line.
			rl.setIBAN(declaracion.getIbanIngreso().getCodigoIban() == null ? null : declaracion.getIbanIngreso().getCodigoIban());
		} else if (DeclaracionBaseTributos.TIPO_DEVOLVER.equals(declaracion.getTipoResultado())) {
			// getIbanDevolucion() must be non-null here. FPA is not written, so a devolución
			// result reads back with a null formaPago.
			rl.setIBAN(declaracion.getIbanDevolucion().getCodigoIban() == null ? null : declaracion.getIbanDevolucion().getCodigoIban());
		}
		// The fraccionamiento is attached whenever formaPago is "3", whatever the TIP.
		if (PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())) {
			// A null fraccionamiento gives a null SAF without an error. A non-null one must meet
			// the preconditions of obtenerFRACCIONAMIENTO.
			rl.setSAF(obtenerFRACCIONAMIENTO(declaracion.getFraccionamiento()));
		}
		return rl;
	}

	/**
	 * Reads the statistics block. CLA, EPI, REG and TIP are copied as read, the prorrata
	 * percentages become integer strings, and the amounts become Numbers.
	 */
	public static DatosEstadisticosActividad obtenerDatosEstadisticosActividad(OPERACIONDATOSESTADISTICOS datosEstadisticos) {
		if (datosEstadisticos == null) {
			return null;
		}
		DatosEstadisticosActividad de = nuevoDatosEstadisticosActividad();
		de.setCodigoClave(datosEstadisticos.getCLA());
		de.setCodigoActividad(datosEstadisticos.getEPI());
		de.setCodigoRegimen(datosEstadisticos.getREG());
		// intValue() truncates toward zero, so a converted 87.6 is stored as "87". An empty PRO or
		// DEF gives "" rather than null, and obtenerOPERACIONDATOSESTADISTICOS turns "" back into
		// null.
		de.setProrrataProvisional(StringUtils.isEmpty(datosEstadisticos.getPRO()) ? "" : 
			Integer.toString((ConversorNumerico.impA5TypeToNumber(datosEstadisticos.getPRO())).intValue()));
		// Same path as PRO: the converted definitiva is truncated to an int, so a value of 99.9 is
		// stored as "99".
		de.setProrrataDefinitiva(StringUtils.isEmpty(datosEstadisticos.getDEF()) ? "" :
			Integer.toString((ConversorNumerico.impA5TypeToNumber(datosEstadisticos.getDEF())).intValue()));
		// Only "X" sets the flag. Any other value leaves what nuevoDatosEstadisticosActividad()
		// set.
		if ("X".equals(datosEstadisticos.getESP())) {
			de.setProrrataEspecial(Boolean.TRUE);
		}
		// The tipo de prorrata is copied as read. The write side omits an empty one, so it comes
		// back null.
		de.setCodigoTipoProrrata(datosEstadisticos.getTIP());
		// The cast requires the converter to return a BigDecimal for IMD. An empty IMD stores null
		// without calling the converter.
		de.setImporteOperacionesDerechoDeduccion(StringUtils.isEmpty(datosEstadisticos.getIMD()) ? null 
				: (BigDecimal) ConversorNumerico.impA15TypeToNumber(datosEstadisticos.getIMD()));
		// IMP has no empty test, so an absent IMP reaches impA15TypeToNumber as null, and the
		// converter decides the stored total.
		de.setImporteTotalOperaciones(ConversorNumerico.impA15TypeToNumber(datosEstadisticos.getIMP()));
		return de;
	}

	/**
	 * Writes the statistics block. Codes are set only when non-empty, so "" is never written and
	 * reads back as null. The prorrata strings are parsed back to numbers before they are
	 * formatted.
	 */
	public static OPERACIONDATOSESTADISTICOS obtenerOPERACIONDATOSESTADISTICOS(DatosEstadisticosActividad datosEstadisticos) {
		if (datosEstadisticos == null) {
			return null;
		}
		OPERACIONDATOSESTADISTICOS de = new OPERACIONDATOSESTADISTICOS();
		// Tested so that an empty clave is omitted instead of being written as an empty element.
		if (StringUtils.isNotEmpty(datosEstadisticos.getCodigoClave())) {
			de.setCLA(datosEstadisticos.getCodigoClave());
		}
		if (StringUtils.isNotEmpty(datosEstadisticos.getCodigoActividad())) { 
			de.setEPI(datosEstadisticos.getCodigoActividad());
		}
		if (StringUtils.isNotEmpty(datosEstadisticos.getCodigoRegimen())) {
			de.setREG(datosEstadisticos.getCodigoRegimen());
		}
		// The prorrata strings are parsed with Double.valueOf, which needs a dot as decimal
		// separator and throws NumberFormatException on any other text.
		de.setPRO(StringUtils.isEmpty(datosEstadisticos.getProrrataProvisional()) ? null 
				: ConversorNumerico.numberToImpA5Type(Double.valueOf(datosEstadisticos.getProrrataProvisional())));
		// A "99" stored by the read side parses to 99.0 here, so a percentage that had decimals in
		// the XML returns without them.
		de.setDEF(StringUtils.isEmpty(datosEstadisticos.getProrrataDefinitiva()) ? null 
				: ConversorNumerico.numberToImpA5Type(Double.valueOf(datosEstadisticos.getProrrataDefinitiva())));
		// ESP is written only as "X" and otherwise left unset, which matches the read side.
		if (datosEstadisticos.getProrrataEspecial()) {
			de.setESP("X");
		}
		// An empty tipo de prorrata is omitted, the same as the three codes above.
		if (StringUtils.isNotEmpty(datosEstadisticos.getCodigoTipoProrrata())) {
			de.setTIP(datosEstadisticos.getCodigoTipoProrrata());
		}
		// A null amount leaves IMD unset. The read side then stores null for an empty IMD.
		de.setIMD(datosEstadisticos.getImporteOperacionesDerechoDeduccion() == null ? null 
				: ConversorNumerico.numberToImpA15Type(datosEstadisticos.getImporteOperacionesDerechoDeduccion()));
		// IMP is tested here, but the read side passes IMP to the converter without an empty test.
		de.setIMP(datosEstadisticos.getImporteTotalOperaciones() == null ? null 
				: ConversorNumerico.numberToImpA15Type(datosEstadisticos.getImporteTotalOperaciones()));
		return de;
	}

	/**
	 * Index 0 is used for single BaseCuota elements that sit outside the numbered DEV and DEG
	 * lists.
	 */
	public static BaseCuota obtenerBaseCuota(TBASECUOTA tBaseCuota){
		if (tBaseCuota == null) {
			return null;
		}
		// Delegates with indice 0 so that single elements and list entries share the same
		// conversion rules.
		return obtenerBaseCuotaConIndice(tBaseCuota, 0);
	}

	/**
	 * An empty TIP becomes "" rather than null. BAS and CUO go to the converter as read.
	 */
	public static BaseCuota obtenerBaseCuotaConIndice(TBASECUOTA tBaseCuota, int indice) {
		if (tBaseCuota == null) {
			return null;
		}
		BaseCuota bc = nuevaBaseCuota();
		// Base and cuota are converted as read, so an absent BAS or CUO reaches the converter as
		// null.
		bc.setBase(ConversorNumerico.impA15TypeToNumber(tBaseCuota.getBAS()));
		// The tipo is kept as text in the DTO. obtenerTBASECUOTA parses it back with
		// Double.valueOf after replacing a comma with a dot.
		bc.setTipoGravamen(StringUtils.isEmpty(tBaseCuota.getTIP()) ? ""
				: ConversorNumerico.impA5TypeToString(tBaseCuota.getTIP()));
		bc.setCuota(ConversorNumerico.impA15TypeToNumber(tBaseCuota.getCUO()));
		// The indice is set after nuevaBaseCuota() has run inicializa(), so the value passed here
		// replaces anything that call left.
		bc.setIndice(indice);
		return bc;
	}

	/**
	 * Maps the DEV and DEG lists by position onto slots 1 to 8 and sets each BaseCuota's indice to
	 * its 1-based position. Entries past the eighth are ignored. Slots with no entry keep what
	 * nuevoIgicDevengado() gave them.
	 */
	public static IgicDevengado obtenerIgicDevengado (TDEVENGADO tDevengado){
		if (null == tDevengado) {
			return null;
		}
		IgicDevengado idevengado = nuevoIgicDevengado();
		if ((tDevengado.getDEV() != null) && (tDevengado.getDEV().size() > 0)) {
			// Slot n takes list element n-1 with indice n. A three-entry DEV fills slots 1 to 3
			// with indices 1, 2 and 3 and leaves slots 4 to 8 alone.
			idevengado.getDevengado().setDevengado01(obtenerBaseCuotaConIndice(tDevengado.getDEV().get(0), 1));
			if (tDevengado.getDEV().size() > 1) {
				idevengado.getDevengado().setDevengado02(obtenerBaseCuotaConIndice(tDevengado.getDEV().get(1), 2));
			}
			if (tDevengado.getDEV().size() > 2) {
				idevengado.getDevengado().setDevengado03(obtenerBaseCuotaConIndice(tDevengado.getDEV().get(2), 3));
			}
			if (tDevengado.getDEV().size() > 3) {
				idevengado.getDevengado().setDevengado04(obtenerBaseCuotaConIndice(tDevengado.getDEV().get(3), 4));
			}
			if (tDevengado.getDEV().size() > 4) {
				idevengado.getDevengado().setDevengado05(obtenerBaseCuotaConIndice(tDevengado.getDEV().get(4), 5));
			}
			if (tDevengado.getDEV().size() > 5) {
				idevengado.getDevengado().setDevengado06(obtenerBaseCuotaConIndice(tDevengado.getDEV().get(5), 6));
			}
			if (tDevengado.getDEV().size() > 6) {
				idevengado.getDevengado().setDevengado07(obtenerBaseCuotaConIndice(tDevengado.getDEV().get(6), 7));
			}
			if (tDevengado.getDEV().size() > 7) {
				idevengado.getDevengado().setDevengado08(obtenerBaseCuotaConIndice(tDevengado.getDEV().get(7), 8));
			}
		}
		// DEG fills getDevengadoIntragrupo() the same way, however many DEV entries there were.
		if ((tDevengado.getDEG() != null) && (tDevengado.getDEG().size() > 0)) {
			idevengado.getDevengadoIntragrupo().setDevengado01(obtenerBaseCuotaConIndice(tDevengado.getDEG().get(0), 1));	
			if (tDevengado.getDEG().size() > 1) {
				idevengado.getDevengadoIntragrupo().setDevengado02(obtenerBaseCuotaConIndice(tDevengado.getDEG().get(1), 2));
			}
			if (tDevengado.getDEG().size() > 2) {
				idevengado.getDevengadoIntragrupo().setDevengado03(obtenerBaseCuotaConIndice(tDevengado.getDEG().get(2), 3));
			}
			if (tDevengado.getDEG().size() > 3) {
				idevengado.getDevengadoIntragrupo().setDevengado04(obtenerBaseCuotaConIndice(tDevengado.getDEG().get(3), 4));
			}
			if (tDevengado.getDEG().size() > 4) {
				idevengado.getDevengadoIntragrupo().setDevengado05(obtenerBaseCuotaConIndice(tDevengado.getDEG().get(4), 5));
			}
			if (tDevengado.getDEG().size() > 5) {
				idevengado.getDevengadoIntragrupo().setDevengado06(obtenerBaseCuotaConIndice(tDevengado.getDEG().get(5), 6));
			}
			if (tDevengado.getDEG().size() > 6) {
				idevengado.getDevengadoIntragrupo().setDevengado07(obtenerBaseCuotaConIndice(tDevengado.getDEG().get(6), 7));
			}
			if (tDevengado.getDEG().size() > 7) {
				idevengado.getDevengadoIntragrupo().setDevengado08(obtenerBaseCuotaConIndice(tDevengado.getDEG().get(7), 8));
			}
		}
		// An absent element yields null for that field, not an empty BaseCuota.
		idevengado.setOperacionesInversionSujetoPasivo(obtenerBaseCuota(tDevengado.getOIN()));
		// Each single element goes through obtenerBaseCuota, so it carries indice 0.
		idevengado.setModificacionBasesCuotas(obtenerBaseCuota(tDevengado.getMBC()));
		idevengado.setModificacionBasesCuotasIntragrupo(obtenerBaseCuota(tDevengado.getGBC()));
		idevengado.setCuotasDevueltasRegimenViajeros(obtenerBaseCuota(tDevengado.getCRV()));		
		idevengado.setCompensacionRegimenEspecialAgriGanPesca(obtenerBaseCuota(tDevengado.getCAT()));
		// The total is converted as read and is not recomputed from the slots.
		idevengado.setTotalCuotasDevengadas(ConversorNumerico.impA15TypeToNumber(tDevengado.getTOT()));			
		return idevengado;
	}

	/**
	 * Only slots whose existeDatosBaseTipoCuota() holds are added, so each list is compacted. If
	 * only slots 1 and 3 hold data, DEV gets two entries, and obtenerIgicDevengado reads the
	 * slot-3 values back into slot 2 with indice 2. DEV and DEG follow this rule independently.
	 */
	public static TDEVENGADO obtenerTDEVENGADO (IgicDevengado igicDevengado){
		if (null == igicDevengado) {
			return null;
		}
		TDEVENGADO tDevengado = new TDEVENGADO();
		// Every slot and single BaseCuota is dereferenced without a null test, so all must be
		// non-null. A DTO read by obtenerIgicDevengado from XML that lacked, for example, OIN
		// holds null there and needs that field filled before it comes back through this method.
		if (igicDevengado.getDevengado().getDevengado01().existeDatosBaseTipoCuota()) {
			tDevengado.getDEV().add(obtenerTBASECUOTA(igicDevengado.getDevengado().getDevengado01()));
		}
		if (igicDevengado.getDevengado().getDevengado02().existeDatosBaseTipoCuota()) {
			tDevengado.getDEV().add(obtenerTBASECUOTA(igicDevengado.getDevengado().getDevengado02()));
		}
		if (igicDevengado.getDevengado().getDevengado03().existeDatosBaseTipoCuota()) {
			tDevengado.getDEV().add(obtenerTBASECUOTA(igicDevengado.getDevengado().getDevengado03()));
		}
		if (igicDevengado.getDevengado().getDevengado04().existeDatosBaseTipoCuota()) {
			tDevengado.getDEV().add(obtenerTBASECUOTA(igicDevengado.getDevengado().getDevengado04()));
		}
		if (igicDevengado.getDevengado().getDevengado05().existeDatosBaseTipoCuota()) {
			tDevengado.getDEV().add(obtenerTBASECUOTA(igicDevengado.getDevengado().getDevengado05()));
		}
		if (igicDevengado.getDevengado().getDevengado06().existeDatosBaseTipoCuota()) {
			tDevengado.getDEV().add(obtenerTBASECUOTA(igicDevengado.getDevengado().getDevengado06()));
		}
		if (igicDevengado.getDevengado().getDevengado07().existeDatosBaseTipoCuota()) {
			tDevengado.getDEV().add(obtenerTBASECUOTA(igicDevengado.getDevengado().getDevengado07()));
		}
		if (igicDevengado.getDevengado().getDevengado08().existeDatosBaseTipoCuota()) {
			tDevengado.getDEV().add(obtenerTBASECUOTA(igicDevengado.getDevengado().getDevengado08()));
		}
		// DEG is compacted on its own. An empty intragrupo slot 1 with data in slot 2 still gives
		// a DEG list whose first entry is slot 2.
		if (igicDevengado.getDevengadoIntragrupo().getDevengado01().existeDatosBaseTipoCuota()) {
			tDevengado.getDEG().add(obtenerTBASECUOTA(igicDevengado.getDevengadoIntragrupo().getDevengado01()));
		}
		if (igicDevengado.getDevengadoIntragrupo().getDevengado02().existeDatosBaseTipoCuota()) {
			tDevengado.getDEG().add(obtenerTBASECUOTA(igicDevengado.getDevengadoIntragrupo().getDevengado02()));
		}
		if (igicDevengado.getDevengadoIntragrupo().getDevengado03().existeDatosBaseTipoCuota()) {
			tDevengado.getDEG().add(obtenerTBASECUOTA(igicDevengado.getDevengadoIntragrupo().getDevengado03()));
		}
		if (igicDevengado.getDevengadoIntragrupo().getDevengado04().existeDatosBaseTipoCuota()) {
			tDevengado.getDEG().add(obtenerTBASECUOTA(igicDevengado.getDevengadoIntragrupo().getDevengado04()));
		}
		if (igicDevengado.getDevengadoIntragrupo().getDevengado05().existeDatosBaseTipoCuota()) {
			tDevengado.getDEG().add(obtenerTBASECUOTA(igicDevengado.getDevengadoIntragrupo().getDevengado05()));
		}
		if (igicDevengado.getDevengadoIntragrupo().getDevengado06().existeDatosBaseTipoCuota()) {
			tDevengado.getDEG().add(obtenerTBASECUOTA(igicDevengado.getDevengadoIntragrupo().getDevengado06()));
		}
		if (igicDevengado.getDevengadoIntragrupo().getDevengado07().existeDatosBaseTipoCuota()) {
			tDevengado.getDEG().add(obtenerTBASECUOTA(igicDevengado.getDevengadoIntragrupo().getDevengado07()));
		}
		if (igicDevengado.getDevengadoIntragrupo().getDevengado08().existeDatosBaseTipoCuota()) {
			tDevengado.getDEG().add(obtenerTBASECUOTA(igicDevengado.getDevengadoIntragrupo().getDevengado08()));
		}
		// A single BaseCuota with no data is left unset, not written as zero.
		if (igicDevengado.getOperacionesInversionSujetoPasivo().existeDatosBaseTipoCuota()) {
			tDevengado.setOIN(obtenerTBASECUOTA(igicDevengado.getOperacionesInversionSujetoPasivo()));
		}
		if (igicDevengado.getModificacionBasesCuotas().existeDatosBaseTipoCuota()) {
			tDevengado.setMBC(obtenerTBASECUOTA(igicDevengado.getModificacionBasesCuotas()));
		}
		if (igicDevengado.getCuotasDevueltasRegimenViajeros().existeDatosBaseTipoCuota()) {
			tDevengado.setCRV(obtenerTBASECUOTA(igicDevengado.getCuotasDevueltasRegimenViajeros()));
		}
		if (igicDevengado.getCompensacionRegimenEspecialAgriGanPesca().existeDatosBaseTipoCuota()) {
			tDevengado.setCAT(obtenerTBASECUOTA(igicDevengado.getCompensacionRegimenEspecialAgriGanPesca()));
		}
		if (igicDevengado.getModificacionBasesCuotasIntragrupo().existeDatosBaseTipoCuota()) {
			tDevengado.setGBC(obtenerTBASECUOTA(igicDevengado.getModificacionBasesCuotasIntragrupo()));
		}
		// A null total leaves TOT null.
		tDevengado.setTOT(igicDevengado.getTotalCuotasDevengadas() == null ? null 
				: ConversorNumerico.numberToImpA15Type(igicDevengado.getTotalCuotasDevengadas()));
		return tDevengado;
	}

	/**
	 * Each absent element yields null for its field, because obtenerBaseCuota returns null for it.
	 */
	public static IgicDeducible obtenerIgicDeducible (TDEDUCIBLE tDeducible){
		if (null == tDeducible) {
			return null;
		}
		IgicDeducible ideducible = nuevoIgicDeducible();
		// Each BaseCuota read here comes with indice 0 from obtenerBaseCuota.
		ideducible.setIgicDeducibleOperacionesInterioresBienesCorrientes(obtenerBaseCuota(tDeducible.getOIC()));
		ideducible.setIgicDeducibleOperacionesInterioresBienesInversion(obtenerBaseCuota(tDeducible.getOII()));
		ideducible.setIgicDeducibleImportacionesBienesCorrientes(obtenerBaseCuota(tDeducible.getIMC()));
		ideducible.setIgicDeducibleImportacionesBienesInversion(obtenerBaseCuota(tDeducible.getIMI()));
		ideducible.setRectificacionDeducciones(obtenerBaseCuota(tDeducible.getRED()));
		ideducible.setCompensacionRegimenEspecialAgriculturaGanaderiaPesca(obtenerBaseCuota(tDeducible.getCRA()));
		ideducible.setRegularizacionCuotasSoportadasBienesInversion(obtenerBaseCuota(tDeducible.getRBI()));
		ideducible.setRegularizacionCuotasSoportadasAntesInicioActividad(obtenerBaseCuota(tDeducible.getRIA()));
		ideducible.setRegularizacionAplicacionPorcentajeProrrata(obtenerBaseCuota(tDeducible.getRPP()));
		ideducible.setIgicDeducibleOperacionesIntragrupoBienesCorrientes(obtenerBaseCuota(tDeducible.getOGC()));
		ideducible.setIgicDeducibleOperacionesIntragrupoBienesInversion(obtenerBaseCuota(tDeducible.getOGI()));
		ideducible.setRectificacionDeduccionesOperacionesIntragrupo(obtenerBaseCuota(tDeducible.getREG()));
		// The total is converted as read, with no empty test, so an absent TOT reaches the
		// converter as null.
		ideducible.setTotalCuotasDeducibles(ConversorNumerico.impA15TypeToNumber(tDeducible.getTOT()));
		return ideducible;
	}

	/**
	 * Writes each deducible BaseCuota only when existeDatosBaseTipoCuota() holds, and leaves the
	 * element unset otherwise. Every getter is dereferenced without a test, so all twelve
	 * BaseCuotas must be non-null, which obtenerIgicDeducible does not ensure for absent elements.
	 */
	public static TDEDUCIBLE obtenerTDEDUCIBLE (IgicDeducible igicDeducible){
		if (null == igicDeducible) {
			return null;
		}
		TDEDUCIBLE tDeducible = new TDEDUCIBLE();				
		if (igicDeducible.getIgicDeducibleOperacionesInterioresBienesCorrientes().existeDatosBaseTipoCuota()) {
			tDeducible.setOIC(obtenerTBASECUOTA(igicDeducible.getIgicDeducibleOperacionesInterioresBienesCorrientes()));
		}
		if (igicDeducible.getIgicDeducibleOperacionesInterioresBienesInversion().existeDatosBaseTipoCuota()) {
			tDeducible.setOII(obtenerTBASECUOTA(igicDeducible.getIgicDeducibleOperacionesInterioresBienesInversion()));
		}
		if (igicDeducible.getIgicDeducibleImportacionesBienesCorrientes().existeDatosBaseTipoCuota()) {
			tDeducible.setIMC(obtenerTBASECUOTA(igicDeducible.getIgicDeducibleImportacionesBienesCorrientes()));
		}
		if (igicDeducible.getIgicDeducibleImportacionesBienesInversion().existeDatosBaseTipoCuota()) {
			tDeducible.setIMI(obtenerTBASECUOTA(igicDeducible.getIgicDeducibleImportacionesBienesInversion()));
		}
		if (igicDeducible.getRectificacionDeducciones().existeDatosBaseTipoCuota()){
			tDeducible.setRED(obtenerTBASECUOTA(igicDeducible.getRectificacionDeducciones()));
		}
		if (igicDeducible.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca().existeDatosBaseTipoCuota()) {
			tDeducible.setCRA(obtenerTBASECUOTA(igicDeducible.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca()));
		}
		if (igicDeducible.getRegularizacionCuotasSoportadasBienesInversion().existeDatosBaseTipoCuota()) {
			tDeducible.setRBI(obtenerTBASECUOTA(igicDeducible.getRegularizacionCuotasSoportadasBienesInversion()));
		}
		if (igicDeducible.getRegularizacionCuotasSoportadasAntesInicioActividad().existeDatosBaseTipoCuota()) {
			tDeducible.setRIA(obtenerTBASECUOTA(igicDeducible.getRegularizacionCuotasSoportadasAntesInicioActividad()));
		}
		if (igicDeducible.getRegularizacionAplicacionPorcentajeProrrata().existeDatosBaseTipoCuota()) {
			tDeducible.setRPP(obtenerTBASECUOTA(igicDeducible.getRegularizacionAplicacionPorcentajeProrrata()));
		}
		if (igicDeducible.getIgicDeducibleOperacionesIntragrupoBienesCorrientes().existeDatosBaseTipoCuota()) {
			tDeducible.setOGC(obtenerTBASECUOTA(igicDeducible.getIgicDeducibleOperacionesIntragrupoBienesCorrientes()));
		}
		if (igicDeducible.getIgicDeducibleOperacionesIntragrupoBienesInversion().existeDatosBaseTipoCuota()) {
			tDeducible.setOGI(obtenerTBASECUOTA(igicDeducible.getIgicDeducibleOperacionesIntragrupoBienesInversion()));
		}
		if (igicDeducible.getRectificacionDeduccionesOperacionesIntragrupo().existeDatosBaseTipoCuota()) {
			tDeducible.setREG(obtenerTBASECUOTA(igicDeducible.getRectificacionDeduccionesOperacionesIntragrupo()));
		}
		// The total goes to numberToImpA15Type as read, with no null test, so that converter
		// decides what a null total becomes.
		tDeducible.setTOT(ConversorNumerico.numberToImpA15Type(igicDeducible.getTotalCuotasDeducibles()));
		return tDeducible;
	}

	/**
	 * Reads only the option elements of TIDENTIGIC; its OTP block is handled by
	 * obtenerDatosIdentificativosDeclaracion.
	 */
	public static OpcionesTributarias obtenerOpcionesTributarias(TIDENTIGIC tIdentIGIC) {
		if (tIdentIGIC == null) {
			return null;
		}
		OpcionesTributarias opcionesTributarias = nuevaOpcionesTributarias();
		// Only SINOType.S counts as true. N and an absent element both give false.
		opcionesTributarias.setAutoliquidacionConjunta(SINOType.S.equals(tIdentIGIC.getACO()));
		opcionesTributarias.setRegistroDevolucionMensual(SINOType.S.equals(tIdentIGIC.getRDM()));
		opcionesTributarias.setRegimenEspecialCriterioCaja(SINOType.S.equals(tIdentIGIC.getRECC()));
		opcionesTributarias.setRegimenAplicableArticulo98cinco(SINOType.S.equals(tIdentIGIC.getTRA()));
		opcionesTributarias.setGranEmpresa(SINOType.S.equals(tIdentIGIC.getGEM()));
		opcionesTributarias.setRegimenEspecialPequenoEmpresario(SINOType.S.equals(tIdentIGIC.getRPE()));
		opcionesTributarias.setDestinatarioOperacionesRegimenEspecialCriterioCaja(SINOType.S.equals(tIdentIGIC.getDRECC()));
		opcionesTributarias.setEntidadNoEstablecidaConObligacionesPeriodicas(SINOType.S.equals(tIdentIGIC.getEOP()));
		opcionesTributarias.setConcursoAcreedores(SINOType.S.equals(tIdentIGIC.getACR()));
		// FAC and TAC are copied as read. The write side drops a date that existeFecha rejects and
		// an empty TAC, so both read back as null in those cases.
		opcionesTributarias.setFechaAutoConcursoAcreedores(tIdentIGIC.getFAC());
		opcionesTributarias.setCodigoTipoAutoliquidacionConcursoAcreedores(tIdentIGIC.getTAC());
		opcionesTributarias.setExisteVolumenAnualOperacionesArticulo66(SINOType.S.equals(tIdentIGIC.getVAO()));
		return opcionesTributarias;
	}

	/**
	 * A null in either argument leaves tIdentIGIC unchanged.
	 */
	public static void completaOpcionesTributarias(TIDENTIGIC tIdentIGIC, OpcionesTributarias opcionesTributarias) {

		if ((tIdentIGIC == null) || (opcionesTributarias == null)) {
			return;
		}

		// A false option is written as null rather than SINOType.N, so the element is omitted and
		// obtenerOpcionesTributarias reads it back as false.
		tIdentIGIC.setACO(opcionesTributarias.getAutoliquidacionConjunta() ? SINOType.S : null);
		// Every boolean option uses the same S-or-null encoding, so a round trip through
		// obtenerOpcionesTributarias keeps each flag's value.
		tIdentIGIC.setRDM(opcionesTributarias.getRegistroDevolucionMensual() ? SINOType.S : null);
		tIdentIGIC.setRECC(opcionesTributarias.getRegimenEspecialCriterioCaja() ? SINOType.S : null);
		tIdentIGIC.setDRECC(opcionesTributarias.getDestinatarioOperacionesRegimenEspecialCriterioCaja() ? SINOType.S : null);
		tIdentIGIC.setTRA(opcionesTributarias.getRegimenAplicableArticulo98cinco() ? SINOType.S : null);
		tIdentIGIC.setGEM(opcionesTributarias.getGranEmpresa() ? SINOType.S : null);
		tIdentIGIC.setRPE(opcionesTributarias.getRegimenEspecialPequenoEmpresario() ? SINOType.S : null);
		tIdentIGIC.setEOP(opcionesTributarias.getEntidadNoEstablecidaConObligacionesPeriodicas() ? SINOType.S : null);
		tIdentIGIC.setACR(opcionesTributarias.getConcursoAcreedores() ? SINOType.S : null);
		// FAC is written only when existeFecha accepts the date; otherwise it is null.
		tIdentIGIC.setFAC(PAValidacionUtils.existeFecha(opcionesTributarias.getFechaAutoConcursoAcreedores()) 
				? opcionesTributarias.getFechaAutoConcursoAcreedores() : null);
		// An empty code is written as null so that the element is omitted, and
		// obtenerOpcionesTributarias reads it back as null.
		tIdentIGIC.setTAC(StringUtils.isEmpty(opcionesTributarias.getCodigoTipoAutoliquidacionConcursoAcreedores()) ? null 
				: opcionesTributarias.getCodigoTipoAutoliquidacionConcursoAcreedores());
		// Set last, with the same S-or-null encoding as the other options.
		tIdentIGIC.setVAO(opcionesTributarias.getExisteVolumenAnualOperacionesArticulo66() ? SINOType.S : null);
	}

	/**
	 * tipoGravamen may use a comma as decimal separator: "7,5" becomes 7.5 before formatting. Text
	 * that is still not numeric throws NumberFormatException. A null base or cuota leaves BAS or
	 * CUO null.
	 */
	public static TBASECUOTA obtenerTBASECUOTA (BaseCuota baseCuota){
		if (null == baseCuota) {
			return null;
		}
		TBASECUOTA tBaseCuota = new TBASECUOTA();
		// Base and cuota go through numberToImpA15Type and the tipo through numberToImpA5Type, the
		// reverse of obtenerBaseCuotaConIndice, which reads them with impA15TypeToNumber and
		// impA5TypeToString.
		tBaseCuota.setBAS (baseCuota.getBase() == null ? null : ConversorNumerico.numberToImpA15Type(baseCuota.getBase()));
		tBaseCuota.setTIP (StringUtils.isEmpty(baseCuota.getTipoGravamen()) ? null : 
			ConversorNumerico.numberToImpA5Type(Double.valueOf((baseCuota.getTipoGravamen()).replace(",", "."))));
		// A null cuota leaves CUO unset, so a BaseCuota with only a base writes just BAS and, if
		// present, TIP.
		tBaseCuota.setCUO (baseCuota.getCuota() == null ? null : ConversorNumerico.numberToImpA15Type(baseCuota.getCuota()));
		return tBaseCuota;
	}

	/**
	 * Reads the six liquidación amounts. Each goes to impA15TypeToNumber as read, with no empty
	 * test, while the writer omits null amounts.
	 */
	public static Liquidacion obtenerLiquidacion (TLIQUIDACION tLiquidacion){
		if (null == tLiquidacion) {
			return null;
		}

		Liquidacion liquidacion = nuevaLiquidacion();		
		liquidacion.setDiferencia(ConversorNumerico.impA15TypeToNumber(tLiquidacion.getDIF()));
		liquidacion.setRegularizacionCuotasArticulo2285(ConversorNumerico.impA15TypeToNumber(tLiquidacion.getRCU()));
		liquidacion.setCuotasIgicACompensarPeriodosAnteriores(ConversorNumerico.impA15TypeToNumber(tLiquidacion.getCPA()));
		liquidacion.setAdeducirAutoliquidacionComplementaria(ConversorNumerico.impA15TypeToNumber(tLiquidacion.getDAC()));
		liquidacion.setSumaTotalesOResultados(ConversorNumerico.impA15TypeToNumber(tLiquidacion.getSUT()));
		liquidacion.setResultadoLiquidacion (ConversorNumerico.impA15TypeToNumber(tLiquidacion.getRLI()));
		return liquidacion;
	}

	/**
	 * Uses the liquidación's own resultado. The two-argument form lets the caller write a
	 * different RLI.
	 */
	public static TLIQUIDACION obtenerLIQUIDACION(Liquidacion liquidacion) {
		if (liquidacion == null) {
			return null;
		}
		// Delegates so that both forms share one set of null rules. RLI here is the liquidación's
		// own resultado.
		return obtenerLIQUIDACION(liquidacion, liquidacion.getResultadoLiquidacion());
	}

	/**
	 * RLI comes from importeResultado, not from the liquidación. Each null amount leaves its
	 * element null.
	 */
	public static TLIQUIDACION obtenerLIQUIDACION (Liquidacion liquidacion, Number importeResultado){
		if (null == liquidacion) {
			return null;
		}
		TLIQUIDACION tLiquidacion = new TLIQUIDACION();				
		tLiquidacion.setDIF(liquidacion.getDiferencia() == null ?  null 
				: ConversorNumerico.numberToImpA15Type(liquidacion.getDiferencia()));
		tLiquidacion.setRCU(liquidacion.getRegularizacionCuotasArticulo2285() == null ? null 
				: ConversorNumerico.numberToImpA15Type(liquidacion.getRegularizacionCuotasArticulo2285()));
		tLiquidacion.setCPA(liquidacion.getCuotasIgicACompensarPeriodosAnteriores() == null ? null 
				: ConversorNumerico.numberToImpA15Type(liquidacion.getCuotasIgicACompensarPeriodosAnteriores()));
		tLiquidacion.setDAC(liquidacion.getAdeducirAutoliquidacionComplementaria() == null ? null 
				: ConversorNumerico.numberToImpA15Type(liquidacion.getAdeducirAutoliquidacionComplementaria()));
		tLiquidacion.setSUT(liquidacion.getSumaTotalesOResultados() == null ? null : 
			ConversorNumerico.numberToImpA15Type(liquidacion.getSumaTotalesOResultados()));
		// Passing null as importeResultado omits RLI even when the liquidación has a resultado of
		// its own.
		tLiquidacion.setRLI(importeResultado == null ? null : 
			ConversorNumerico.numberToImpA15Type(importeResultado));
		return tLiquidacion;
	}

	/**
	 * Reads the two additional-information amounts, each converted as read with no empty test.
	 */
	public static InformacionAdicional obtenerInformacionAdicional (TINFOADICIONAL tInfoAdicional) {
		if (null == tInfoAdicional) {
			return null;
		}
		InformacionAdicional informacionAdicional = nuevaInformacionAdicional();		
		informacionAdicional.setExportacionesYOperacionesAsimiladas(ConversorNumerico.impA15TypeToNumber(tInfoAdicional.getEOA()));
		informacionAdicional.setOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(ConversorNumerico.impA15TypeToNumber(tInfoAdicional.getODD()));
		return informacionAdicional;
	}

	/**
	 * Writes the two amounts, leaving each element unset when its amount is null.
	 */
	public static TINFOADICIONAL obtenerINFORMACIONADICIONAL (InformacionAdicional informacionAdicional){
		if (null == informacionAdicional) {
			return null;
		}
		TINFOADICIONAL tInfoAdicional = new TINFOADICIONAL();			
		tInfoAdicional.setEOA(informacionAdicional.getExportacionesYOperacionesAsimiladas() == null ? null : 
			ConversorNumerico.numberToImpA15Type(informacionAdicional.getExportacionesYOperacionesAsimiladas()));
		tInfoAdicional.setODD(informacionAdicional.getOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion() 
				== null ? null
						: ConversorNumerico.numberToImpA15Type(informacionAdicional.getOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion()));
		return tInfoAdicional;
	}

	/**
	 * Reads the RECC block into the two BaseCuotas created by nuevaOperacionesRECC(), so both
	 * getters must be non-null.
	 */
	public static OperacionesRECC obtenerOperacionesRECC(TOPERACIONESRECC tOperacionesRECC){
		if (tOperacionesRECC == null) {
			return null;
		}
		OperacionesRECC operacionesRECC = nuevaOperacionesRECC();
		// A missing IEB or IAB leaves the BaseCuota from nuevaOperacionesRECC() untouched. Only
		// base and cuota are copied, not tipo.
		if (tOperacionesRECC.getIEB() != null) {
			// Base and cuota are set on the existing BaseCuota instead of replacing it, so its
			// indice and tipo keep their factory values.
			operacionesRECC.getImportesEntregasBienesServiciosRecc().setBase(ConversorNumerico.impA15TypeToNumber(tOperacionesRECC.getIEB().getBAS()));
			operacionesRECC.getImportesEntregasBienesServiciosRecc().setCuota(ConversorNumerico.impA15TypeToNumber(tOperacionesRECC.getIEB().getCUO()));
		}
		if (tOperacionesRECC.getIAB() != null){
			operacionesRECC.getImportesAdquisicionesBienesServiciosRecc().setBase(ConversorNumerico.impA15TypeToNumber(tOperacionesRECC.getIAB().getBAS()));			
			operacionesRECC.getImportesAdquisicionesBienesServiciosRecc().setCuota(ConversorNumerico.impA15TypeToNumber(tOperacionesRECC.getIAB().getCUO()));					
		}
		return operacionesRECC;
	}

	/**
	 * Writes the RECC block. Both BaseCuotas are dereferenced without a test, so each must be
	 * non-null.
	 */
	public static TOPERACIONESRECC obtenerOPERACIONESRECC(OperacionesRECC operacionesRECC){
		if (operacionesRECC == null) {
			return null;
		}
		// Only BaseCuotas with data are written; the others stay unset.
		TOPERACIONESRECC tOperacionesRECC = new TOPERACIONESRECC();						
		if (operacionesRECC.getImportesEntregasBienesServiciosRecc().existeDatosBaseTipoCuota()) {
			tOperacionesRECC.setIEB(obtenerTBASECUOTA(operacionesRECC.getImportesEntregasBienesServiciosRecc()));
		}
		if (operacionesRECC.getImportesAdquisicionesBienesServiciosRecc().existeDatosBaseTipoCuota()){
			tOperacionesRECC.setIAB(obtenerTBASECUOTA(operacionesRECC.getImportesAdquisicionesBienesServiciosRecc()));
		}
		return tOperacionesRECC;
	}

	/**
	 * Reads each of the eighteen amounts with impA15TypeToNumber as read, with no empty test, so
	 * an absent element reaches the converter as null.
	 */
	public static OperacionesEjercicio obtenerOperacionesEjercicio(TOPERACIONESEJERCICIO tOperaciones) {
		if (tOperaciones == null){
			return null;
		}
		OperacionesEjercicio op = nuevaOperacionesEjercicio();
		op.setOperacionesRegimenGeneral(ConversorNumerico.impA15TypeToNumber(tOperaciones.getREG()));
		op.setOperacionesRegimenSimplificado(ConversorNumerico.impA15TypeToNumber(tOperaciones.getRES()));
		op.setOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja(ConversorNumerico.impA15TypeToNumber(tOperaciones.getREC()));
		op.setExportacionesDefinitivasYOperacionesAsimiladasExportacion(ConversorNumerico.impA15TypeToNumber(tOperaciones.getEXP()));
		op.setOperacionesRelativasAreasExentas(ConversorNumerico.impA15TypeToNumber(tOperaciones.getEXE()));
		op.setOperacionesInterioresExentasArticulo25(ConversorNumerico.impA15TypeToNumber(tOperaciones.getOIE()));
		op.setOtrasOperacionesExentasDerechoDeduccion(ConversorNumerico.impA15TypeToNumber(tOperaciones.getECD()));
		op.setOperacionesExentasSinDerechoDeduccion(ConversorNumerico.impA15TypeToNumber(tOperaciones.getESD()));
		op.setOperacionesNoSujetasPorReglasLocalizacion(ConversorNumerico.impA15TypeToNumber(tOperaciones.getNSJ()));
		op.setOperacionesRegimenEspecialAgriculturaGanaderiaPesca(ConversorNumerico.impA15TypeToNumber(tOperaciones.getREAG()));
		op.setOperacionesRegimenEspecialBienesUsadosYObjetosArte(ConversorNumerico.impA15TypeToNumber(tOperaciones.getREBU()));
		op.setOperacionesRegimenEspecialAgenciasViaje(ConversorNumerico.impA15TypeToNumber(tOperaciones.getREAV()));
		op.setEntregasBienesInmueblesYOperacionesFinancierasNoHabituales(ConversorNumerico.impA15TypeToNumber(tOperaciones.getEBI()));
		op.setEntregasBienesInversionTransmitente(ConversorNumerico.impA15TypeToNumber(tOperaciones.getEBT()));
		op.setImportacionesBienesInversionExentosArticulo25(ConversorNumerico.impA15TypeToNumber(tOperaciones.getIBE()));
		op.setCuotasIgicSoportadoNoDeducible(ConversorNumerico.impA15TypeToNumber(tOperaciones.getCND()));
		op.setOtrasOperacionesNoSujetasConDerechoDeduccion(ConversorNumerico.impA15TypeToNumber(tOperaciones.getODD()));
		// The total is read like the other amounts and is not recomputed from them.
		op.setTotalVolumenOperaciones(ConversorNumerico.impA15TypeToNumber(tOperaciones.getTOT()));
		return op;
	}

	/**
	 * Each null amount leaves its element null, so that element is omitted.
	 */
	public static TOPERACIONESEJERCICIO obtenerOPERACIONES(OperacionesEjercicio operacionesEjercicio) {
		if (operacionesEjercicio == null){
			return null;
		}
		TOPERACIONESEJERCICIO tOperaciones = new TOPERACIONESEJERCICIO();
		tOperaciones.setREG(operacionesEjercicio.getOperacionesRegimenGeneral() == null ? null 
				: ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getOperacionesRegimenGeneral()));
		tOperaciones.setRES(operacionesEjercicio.getOperacionesRegimenSimplificado() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getOperacionesRegimenSimplificado()));
		tOperaciones.setREC(operacionesEjercicio.getOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja() == null ? null 
				: ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja()));
		tOperaciones.setEXP(operacionesEjercicio.getExportacionesDefinitivasYOperacionesAsimiladasExportacion() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getExportacionesDefinitivasYOperacionesAsimiladasExportacion()));
		tOperaciones.setEXE(operacionesEjercicio.getOperacionesRelativasAreasExentas() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getOperacionesRelativasAreasExentas()));
		tOperaciones.setOIE(operacionesEjercicio.getOperacionesInterioresExentasArticulo25() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getOperacionesInterioresExentasArticulo25()));
		tOperaciones.setECD(operacionesEjercicio.getOtrasOperacionesExentasDerechoDeduccion() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getOtrasOperacionesExentasDerechoDeduccion()));
		tOperaciones.setESD(operacionesEjercicio.getOperacionesExentasSinDerechoDeduccion() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getOperacionesExentasSinDerechoDeduccion()));
		tOperaciones.setNSJ(operacionesEjercicio.getOperacionesNoSujetasPorReglasLocalizacion() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getOperacionesNoSujetasPorReglasLocalizacion()));
		tOperaciones.setREAG(operacionesEjercicio.getOperacionesRegimenEspecialAgriculturaGanaderiaPesca() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getOperacionesRegimenEspecialAgriculturaGanaderiaPesca()));		
		tOperaciones.setREBU(operacionesEjercicio.getOperacionesRegimenEspecialBienesUsadosYObjetosArte() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getOperacionesRegimenEspecialBienesUsadosYObjetosArte()));
		tOperaciones.setREAV(operacionesEjercicio.getOperacionesRegimenEspecialAgenciasViaje() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getOperacionesRegimenEspecialAgenciasViaje()));
		tOperaciones.setEBI(operacionesEjercicio.getEntregasBienesInmueblesYOperacionesFinancierasNoHabituales() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getEntregasBienesInmueblesYOperacionesFinancierasNoHabituales()));
		tOperaciones.setEBT(operacionesEjercicio.getEntregasBienesInversionTransmitente() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getEntregasBienesInversionTransmitente()));
		tOperaciones.setIBE(operacionesEjercicio.getImportacionesBienesInversionExentosArticulo25() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getImportacionesBienesInversionExentosArticulo25()));		
		tOperaciones.setCND(operacionesEjercicio.getCuotasIgicSoportadoNoDeducible() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getCuotasIgicSoportadoNoDeducible()));
		tOperaciones.setODD(operacionesEjercicio.getOtrasOperacionesNoSujetasConDerechoDeduccion() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getOtrasOperacionesNoSujetasConDerechoDeduccion()));
		// The total is written as held, not checked against the sum of the other seventeen
		// amounts.
		tOperaciones.setTOT(operacionesEjercicio.getTotalVolumenOperaciones() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesEjercicio.getTotalVolumenOperaciones()));
		return tOperaciones;
	}

	/**
	 * Reads the six REPEP amounts, each converted as read with no empty test.
	 */
	public static OperacionesREPEP obtenerOperacionesREPEP(TOPERACIONESREPEP tOperacionesREPEP){
		if ( null == tOperacionesREPEP) {
			return null;
		}
		OperacionesREPEP operacionesREPEP = nuevaOperacionesREPEP();
		operacionesREPEP.setImporteOperacionesExentasRegimenEspecialPequenoEmpresario(ConversorNumerico.impA15TypeToNumber(tOperacionesREPEP.getEPE()));
		operacionesREPEP.setImporteOperacionesExentasRegimenComercianteMinorista(ConversorNumerico.impA15TypeToNumber(tOperacionesREPEP.getECM()));
		operacionesREPEP.setImporteOperacionesHabitualesNoSujetasIgic(ConversorNumerico.impA15TypeToNumber(tOperacionesREPEP.getONS()));
		operacionesREPEP.setImporteOperacionesHabitualesNoSujetasIgicFueraCanarias(ConversorNumerico.impA15TypeToNumber(tOperacionesREPEP.getOFC()));
		operacionesREPEP.setImporteSupuestoTransmisionPatrimonioEmpresarial(ConversorNumerico.impA15TypeToNumber(tOperacionesREPEP.getIST()));
		// The REPEP total is read as given and is not derived from the five amounts above.
		operacionesREPEP.setTotalVolumenOperacionesREPEP(ConversorNumerico.impA15TypeToNumber(tOperacionesREPEP.getTOT()));
		return operacionesREPEP;
	}

	/**
	 * Same null rule as the other writers: a null amount gives a null element.
	 */
	public static TOPERACIONESREPEP obtenerOPERACIONESREPEP(OperacionesREPEP operacionesREPEP){
		if ( null == operacionesREPEP) {
			return null;
		}
		TOPERACIONESREPEP tOperacionesREPEP = new TOPERACIONESREPEP();		
		tOperacionesREPEP.setEPE(operacionesREPEP.getImporteOperacionesExentasRegimenEspecialPequenoEmpresario() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesREPEP.getImporteOperacionesExentasRegimenEspecialPequenoEmpresario()));
		tOperacionesREPEP.setECM(operacionesREPEP.getImporteOperacionesExentasRegimenComercianteMinorista() == null ? null :
			ConversorNumerico.numberToImpA15Type(operacionesREPEP.getImporteOperacionesExentasRegimenComercianteMinorista()));
		tOperacionesREPEP.setONS(operacionesREPEP.getImporteOperacionesHabitualesNoSujetasIgic() == null ? null :
			ConversorNumerico.numberToImpA15Type(operacionesREPEP.getImporteOperacionesHabitualesNoSujetasIgic()));
		tOperacionesREPEP.setOFC(operacionesREPEP.getImporteOperacionesHabitualesNoSujetasIgicFueraCanarias() == null ? null :
			ConversorNumerico.numberToImpA15Type(operacionesREPEP.getImporteOperacionesHabitualesNoSujetasIgicFueraCanarias()));
		tOperacionesREPEP.setIST(operacionesREPEP.getImporteSupuestoTransmisionPatrimonioEmpresarial() == null ? null :
			ConversorNumerico.numberToImpA15Type(operacionesREPEP.getImporteSupuestoTransmisionPatrimonioEmpresarial()));
		tOperacionesREPEP.setTOT(operacionesREPEP.getTotalVolumenOperacionesREPEP() == null ? null : 
			ConversorNumerico.numberToImpA15Type(operacionesREPEP.getTotalVolumenOperacionesREPEP()));	
		return tOperacionesREPEP;
	}

	/**
	 * An empty or null importe returns null instead of reaching the converter.
	 */
	public Number obtenerImporte (String importe){
		// Unlike the rest of the class this is an instance method, so callers need an
		// ObjectUtilsComun object to use it.
		if (StringUtils.isEmpty(importe)) {
			return null;
		} else {
			return ConversorNumerico.impA15TypeToNumber(importe);
		}	 
	}

	/**
	 * FPO is written as "" rather than null when existeFecha rejects the date. The representante
	 * supplies its own OTP persona block.
	 */
	public static TREPRESENTANTE obtenerTREPRESENTANTE(Representante representante) {
		TREPRESENTANTE tRepresentante = null;
		if (representante != null) {
			tRepresentante = new TREPRESENTANTE();
			// CAP, TIP, CAR, TIT, OTR and NOT are copied as read, null included.
			tRepresentante.setCAP(representante.getCausaPresentacion());
			tRepresentante.setTIP(representante.getTipoRepresentacion());
			tRepresentante.setCAR(representante.getCausaRepresentacion());
			tRepresentante.setTIT(representante.getTituloRepresentacion());
			tRepresentante.setOTR(representante.getDescripcionOtros());
			tRepresentante.setNOT(representante.getNotaria());
			// obtenerRepresentante copies FPO back as read, so a rejected date returns as ""
			// instead of null.
			tRepresentante.setFPO(PAValidacionUtils.existeFecha(representante.getFechaPoder()) ? representante.getFechaPoder() : "");
			// The Representante is passed as a Persona, so OTP carries its own TPE and SEC. Unlike
			// in obtenerFRACCIONAMIENTO, nothing overrides them.
			tRepresentante.setOTP(obtenerPERSONA(representante));
		}
		return tRepresentante;
	}

	/**
	 * OTP must be present; a missing OTP throws NullPointerException.
	 */
	public static Representante obtenerRepresentante(TREPRESENTANTE tRepresentante) {
		Representante representante = null;
		if (tRepresentante != null) {
			representante = nuevoRepresentante();
			representante.setCausaPresentacion(tRepresentante.getCAP());
			representante.setTipoRepresentacion(tRepresentante.getTIP());
			representante.setCausaRepresentacion(tRepresentante.getCAR());
			representante.setTituloRepresentacion(tRepresentante.getTIT());
			representante.setDescripcionOtros(tRepresentante.getOTR());
			representante.setNotaria(tRepresentante.getNOT());
			representante.setFechaPoder(tRepresentante.getFPO());
			// The persona fields are filled into this Representante by hand, because
			// obtenerPersona(TPERSONA) returns a new Persona. A missing PER or DIR replaces the
			// objects from nuevoRepresentante() with null.
			representante.setSecuencia(tRepresentante.getOTP().getSEC());
			representante.setTipoPersona(tRepresentante.getOTP().getTPE());
			representante.setDatosPersonales(obtenerDatosPersonales(tRepresentante.getOTP().getPER()));
			representante.setDireccion(obtenerDireccion(tRepresentante.getOTP().getDIR()));
		}
		return representante;
	}

	/**
	 * The match ignores case: "s" and "S" both give S. Any other non-empty text, such as "X",
	 * gives N. Empty or null gives null.
	 */
	public static SINOType obtenerSINOType(String opcion) {
		if (StringUtils.isEmpty(opcion)) {
			return null;
		}
		return "S".equals(opcion.toUpperCase()) ? SINOType.S : SINOType.N;
	}


	/**
	 * Reverse of obtenerSINOType. null stays null.
	 */
	public static String obtenerSiNo(SINOType opcionType) {
		if (opcionType != null) {
			// Anything but S gives "N", so the result is always "S", "N" or null.
			return SINOType.S.equals(opcionType) ? "S" : "N";
		}
		return null;
	}
}
