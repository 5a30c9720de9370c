/*
 * Builds the Sucesiones DTOs and converts the contribuyente and the notarial document to and from
 * their JAXB counterparts. Each creator constructs the object and calls inicializa before
 * returning it. The XML readers start from those creators, so objects read from XML are
 * initialised the same way. Reading turns null element values into empty strings through
 * defaultString, while writing copies DTO values unchanged. The contribuyente and documento
 * converters return null for null input.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.managers;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TPERSONA;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AcumulacionDonaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.ActividadEmpresarialProfesional;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AdicionBienes;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AjuarDomestico;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Bonificacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Deposito;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SobreimposicionDecenal;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.VehiculoEmbarcacionAeronave;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TCONTRIBUYENTE;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TNOTARIAL;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;

/**
 * Creación de los objetos comunes de Sucesiones y su paso a y desde el XML JAXB (contribuyente y
 * documento notarial). Lo común a todos los modelos se hereda de {@link ObjectUtilsComun}.
 */
public class ObjectUtilsSucesiones extends ObjectUtilsComun {

	/* Creadores */

	public static Contribuyente nuevoContribuyente(String tipoPersona, String fechaDevengo) {
		// tipoPersona goes to the inherited nuevaPersona. obtenerContribuyente calls this creator
		// with two nulls, then replaces fechaDevengo, and also replaces persona when the XML has
		// an OTP element.
		Contribuyente contribuyente = new Contribuyente();
		contribuyente.setPersona(nuevaPersona(tipoPersona));
		contribuyente.inicializa();
		// The devengo date is set after inicializa, so nothing done during inicializa can
		// overwrite the caller's value.
		contribuyente.setFechaDevengo(fechaDevengo);
		return contribuyente;
	}

	public static Inmueble nuevoInmueble(Inmueble.TipoInmueble tipoInmueble) {
		// Like every creator below, the type goes to the constructor and inicializa runs before
		// the object is returned. Constructing with new alone skips that step.
		Inmueble inmueble = new Inmueble(tipoInmueble);
		inmueble.inicializa();
		return inmueble;
	}

	public static ActividadEmpresarialProfesional nuevaActividadEmpresarialProfesinal() {
		ActividadEmpresarialProfesional actividad = new ActividadEmpresarialProfesional();
		actividad.inicializa();
		return actividad;
	}

	public static Deposito nuevoDeposito() {
		Deposito deposito = new Deposito();
		deposito.inicializa();
		return deposito;
	}

	public static TitulosDeudaAccionesParticipaciones nuevoTitulosDeudaAccionesParticipaciones() {
		TitulosDeudaAccionesParticipaciones titulos = new TitulosDeudaAccionesParticipaciones();
		titulos.inicializa();
		return titulos;
	}

	public static VehiculoEmbarcacionAeronave nuevoVehiculoEmbarcacionAeronave() {
		VehiculoEmbarcacionAeronave vehiculo = new VehiculoEmbarcacionAeronave();
		vehiculo.inicializa();
		return vehiculo;
	}

	public static AjuarDomestico nuevoAjuarDomestico() {
		AjuarDomestico ajuar = new AjuarDomestico();
		ajuar.inicializa();
		return ajuar;
	}

	public static AdicionBienes nuevaAdicionBienes(AdicionBienes.TipoAdicionBienes tipoAdicionBienes) {
		AdicionBienes adicion = new AdicionBienes(tipoAdicionBienes);
		adicion.inicializa();
		return adicion;
	}

	public static SeguroVida nuevoSeguroVida() {
		SeguroVida seguro = new SeguroVida();
		seguro.inicializa();
		return seguro;
	}

	public static Bonificacion nuevaBonificacion() {
		Bonificacion bonificacion = new Bonificacion();
		bonificacion.inicializa();
		return bonificacion;
	}

	public static AcumulacionDonaciones nuevaAcumulacionDonaciones() {
		AcumulacionDonaciones acumulacion = new AcumulacionDonaciones();
		acumulacion.inicializa();
		return acumulacion;
	}

	public static DatosDocumento nuevosDatosDocumento() {
		// obtenerDatosDocumento builds on this creator, so documents read from XML are initialised
		// the same way.
		DatosDocumento datosDocumento = new DatosDocumento();
		datosDocumento.inicializa();
		return datosDocumento;
	}

	public static DatosUsufructo nuevoDatosUsufructo() {
		DatosUsufructo datosUsufructo = new DatosUsufructo();
		datosUsufructo.inicializa();
		return datosUsufructo;
	}

	public static Carga nuevaCarga(Carga.TipoCarga tipoCarga) {
		Carga carga = new Carga(tipoCarga);
		carga.inicializa();
		return carga;
	}

	public static Reduccion nuevaReduccion() {
		Reduccion reduccion = new Reduccion();
		reduccion.inicializa();
		return reduccion;
	}

	public static Exencion nuevaExencion() {
		Exencion exencion = new Exencion();
		exencion.inicializa();
		return exencion;
	}

	public static SobreimposicionDecenal nuevaSobreimposicion() {
		SobreimposicionDecenal sobreimposicion = new SobreimposicionDecenal();
		sobreimposicion.inicializa();
		return sobreimposicion;
	}

	/* XML -> objetos */

	public static Contribuyente obtenerContribuyente(TCONTRIBUYENTE con) {
		// Null XML gives null, not an empty contribuyente, so callers must check the result.
		if (con == null) {
			return null;
		}
		Contribuyente contribuyente = nuevoContribuyente(null, null);
		// Without an OTP element, the persona built by nuevaPersona(null) is kept.
		if (con.getOTP() != null) {
			contribuyente.setPersona(obtenerPersona(con.getOTP()));
		}
		// defaultString maps a missing element to the empty string, so these DTO fields are never
		// null after reading.
		contribuyente.setParentesco(StringUtils.defaultString(con.getPAR()));
		contribuyente.setGrupoParentesco(StringUtils.defaultString(con.getGRU()));
		contribuyente.setTramo(StringUtils.defaultString(con.getTRA()));
		// Patrimonio is the exception: an absent or empty PPR stays null rather than zero, which
		// keeps "not entered" apart from an entered 0. isPatrimonioPreexistenteValido rejects any
		// non-null value for legal persons.
		contribuyente.setPatrimonioPreexistente(StringUtils.isEmpty(con.getPPR()) ? null : ConversorNumerico.impA15TypeToNumber(con.getPPR()));
		contribuyente.setGradoMinusvalia(StringUtils.defaultString(con.getGMI()));
		contribuyente.setTipoMinusvalia(StringUtils.defaultString(con.getTMI()));
		contribuyente.setTituloSucesorio(StringUtils.defaultString(con.getTSU()));
		// Only the exact text "S" gives true. "N", a missing element or a lower-case "s" all give
		// false.
		contribuyente.setConvivenciaCausante("S".equals(con.getCCA()));
		// Overwrites the null devengo date passed to nuevoContribuyente above.
		contribuyente.setFechaDevengo(StringUtils.defaultString(con.getFDE()));
		return contribuyente;
	}

	public static DatosDocumento obtenerDatosDocumento(TNOTARIAL doc) {
		if (doc == null) {
			return null;
		}
		DatosDocumento datosDocumento = nuevosDatosDocumento();
		// As with the contribuyente, every element read here becomes an empty string when it is
		// absent.
		datosDocumento.setTipoDocumento(StringUtils.defaultString(doc.getTIP()));
		datosDocumento.setCodigoNotario(StringUtils.defaultString(doc.getNOT()));
		datosDocumento.setNotarioAutoridad(StringUtils.defaultString(doc.getNAU()));
		datosDocumento.setProtocolo(StringUtils.defaultString(doc.getPRO()));
		datosDocumento.setReferencia(StringUtils.defaultString(doc.getREF()));
		datosDocumento.setCodigoProvincia(StringUtils.defaultString(doc.getPRV()));
		datosDocumento.setCodigoMunicipio(StringUtils.defaultString(doc.getMUN()));
		datosDocumento.setFechaDocumento(StringUtils.defaultString(doc.getFEC()));
		return datosDocumento;
	}

	/* objetos -> XML */

	public static TPERSONA obtenerOTP(Persona persona) {
		// Thin alias over the inherited obtenerPERSONA, named after the OTP element it fills.
		return obtenerPERSONA(persona);
	}

	/**
	 * @param datosContribuyente con los datos de parentesco, tramo y patrimonio (el donante no
	 *            los lleva)
	 * @param nubePuntos para la nube de puntos el parentesco va precedido del grupo en dos
	 *            posiciones
	 */
	public static TCONTRIBUYENTE obtenerCONTRIBUYENTE(Contribuyente contribuyente, boolean datosContribuyente, boolean nubePuntos) {
		if (contribuyente == null) {
			return null;
		}
		TCONTRIBUYENTE con = new TCONTRIBUYENTE();
		// The person element is written in both modes; only the four fields below depend on
		// datosContribuyente.
		con.setOTP(obtenerOTP(contribuyente.getPersona()));
		// When datosContribuyente is false, PAR, GRU, TRA and PPR are never set on the new
		// TCONTRIBUYENTE.
		if (datosContribuyente) {
			// In point-cloud mode the group is right-padded to two characters and the parentesco
			// is appended. Group "1" with parentesco "HI" gives "1 HI", and an empty group gives "
			// HI". rightPad does not truncate, so a group longer than two characters shifts the
			// parentesco to the right.
			con.setPAR(nubePuntos
					? StringUtils.rightPad(StringUtils.defaultString(contribuyente.getGrupoParentescoEntero()), 2)
							+ StringUtils.defaultString(contribuyente.getParentesco())
					: StringUtils.defaultString(contribuyente.getParentesco()));
			con.setGRU(contribuyente.getGrupoParentesco());
			con.setTRA(contribuyente.getTramo());
			// A null patrimonio leaves PPR null, which matches the reader, since it maps an empty
			// PPR back to null.
			con.setPPR(contribuyente.getPatrimonioPreexistente() == null ? null
					: ConversorNumerico.numberToImpA15Type(contribuyente.getPatrimonioPreexistente()));
		}
		// Unlike the reader, these values are copied without defaultString, so nulls pass to the
		// XML object unchanged.
		con.setGMI(contribuyente.getGradoMinusvalia());
		con.setTMI(contribuyente.getTipoMinusvalia());
		con.setTSU(contribuyente.getTituloSucesorio());
		// Boolean.TRUE.equals writes "N" for both false and null, so a null convivencia reads back
		// as false.
		con.setCCA(Boolean.TRUE.equals(contribuyente.getConvivenciaCausante()) ? "S" : "N");
		con.setFDE(contribuyente.getFechaDevengo());
		return con;
	}

	public static TNOTARIAL obtenerDATOSDOCUMENTO(DatosDocumento datosDocumento) {
		// Null input gives null. Otherwise all eight fields are copied as they are, with no
		// defaulting.
		if (datosDocumento == null) {
			return null;
		}
		TNOTARIAL doc = new TNOTARIAL();
		doc.setTIP(datosDocumento.getTipoDocumento());
		doc.setNOT(datosDocumento.getCodigoNotario());
		doc.setNAU(datosDocumento.getNotarioAutoridad());
		doc.setPRO(datosDocumento.getProtocolo());
		doc.setREF(datosDocumento.getReferencia());
		doc.setPRV(datosDocumento.getCodigoProvincia());
		doc.setMUN(datosDocumento.getCodigoMunicipio());
		doc.setFEC(datosDocumento.getFechaDocumento());
		return doc;
	}

}
