/*
 * Creates blank tax-declaration objects, deep-copies them, and converts them to and from their XML
 * (JAXB) counterparts. The objects are people, personal data, addresses and payment-deferral
 * (fraccionamiento) requests, and every method is a stateless static method. The nuevo* factories
 * fill each String field they touch with "" and each flag with false, so later code can call
 * getters on a fresh object without null checks; nuevoFraccionamiento nests three such blank
 * persons. The clonar overloads copy bottom-up: the Persona copy reuses the DatosPersonales and
 * Direccion copies, and the Fraccionamiento copy reuses the Persona copy for its three people. The
 * upper-case obtener methods map domain objects to XML objects, while the mixed-case ones map back
 * or pull the declarant out of a DeclaracionBaseTributos. Every converter and every clone returns
 * null for a null argument.
 */
package org.bravanor.ext.pa.tributos.logica.managers;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TCAUSAS;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDIRECCION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDOCUMENTACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TPERSONA;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TSUPUESTOS;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * Conjunto de operaciones auxiliares sobre objetos de dominio
 * 
 */
public class ObjectUtilsComun {
		
	/**
	 * Generar una copia independiente del objeto indicado, devolviendo la
	 * copia generada
	 * 
	 * @param personaOriginal
	 * @return
	 */
	public static Persona clonar(Persona personaOriginal) {
		// Starts as null so that a null original gives a null result rather than a blank Persona.
		Persona personaNueva = null;
		if (personaOriginal != null) {
			// nuevaPersona keeps the original's tipoPersona, but the blank personal data and
			// address it creates are replaced at once by the clones below, so a null part in the
			// original becomes null in the copy, not blank.
			personaNueva = nuevaPersona(personaOriginal.getTipoPersona());
			personaNueva.setDatosPersonales(clonar(personaOriginal
					.getDatosPersonales()));
			personaNueva.setDireccion(clonar(personaOriginal.getDireccion()));
			// The sequence is copied as it stands; obtenerFRACCIONAMIENTO later overwrites it in
			// XML with SECUENCIA anyway.
			personaNueva.setSecuencia(personaOriginal.getSecuencia());
		}
		return personaNueva;
	}

	/**
	 * Fills a blank instance with the six fields that nuevosDatosPersonales initialises, including
	 * anagrama, which the XML writer obtenerDATOSPERSONALES does not emit; a clone therefore keeps
	 * data that an XML round trip would lose.
	 */
	public static DatosPersonales clonar(
			DatosPersonales datosPersonalesOriginal) {
		DatosPersonales datosPersonalesNuevos = null;
		// Null in, null out, so clonar(Persona) can hand a missing part straight through.
		if (datosPersonalesOriginal != null) {
			datosPersonalesNuevos = nuevosDatosPersonales();
			datosPersonalesNuevos.setNif(datosPersonalesOriginal.getNif());
			datosPersonalesNuevos.setNombre(datosPersonalesOriginal.getNombre());
			datosPersonalesNuevos.setAnagrama(datosPersonalesOriginal
					.getAnagrama());
			datosPersonalesNuevos.setDenominacion(datosPersonalesOriginal
					.getDenominacion());
			datosPersonalesNuevos.setFechaFallecimiento(datosPersonalesOriginal
					.getFechaFallecimiento());
			datosPersonalesNuevos.setFechaNacimiento(datosPersonalesOriginal
					.getFechaNacimiento());
		}
		return datosPersonalesNuevos;
	}

	/**
	 * Copies every field that nuevaDireccion blanks, including tipoDireccion and the four
	 * description fields. obtenerDIRECCION never writes the descriptions, so cloning keeps them
	 * while an XML round trip drops them.
	 */
	public static Direccion clonar(Direccion direccionOriginal) {
		Direccion direccionNueva = null;
		// A null address stays null in the copy; no blank address is made for it.
		if (direccionOriginal != null) {
			direccionNueva = nuevaDireccion();
			direccionNueva.setCodSigla(direccionOriginal.getCodSigla());
			direccionNueva.setDescSigla(direccionOriginal.getDescSigla());
			direccionNueva.setNombreVia(direccionOriginal.getNombreVia());
			direccionNueva.setNumero(direccionOriginal.getNumero());
			direccionNueva.setEscalera(direccionOriginal.getEscalera());
			direccionNueva.setPiso(direccionOriginal.getPiso());
			direccionNueva.setPuerta(direccionOriginal.getPuerta());
			direccionNueva.setCodPais(direccionOriginal.getCodPais());
			direccionNueva.setDescPais(direccionOriginal.getDescPais());
			direccionNueva.setCodProvincia(direccionOriginal.getCodProvincia());
			direccionNueva.setDescProvincia(direccionOriginal
					.getDescProvincia());
			direccionNueva.setCodMunicipio(direccionOriginal.getCodMunicipio());
			direccionNueva.setDescMunicipio(direccionOriginal
					.getDescMunicipio());
			direccionNueva.setMunicipioExtranjero(direccionOriginal
					.getMunicipioExtranjero());
			direccionNueva.setCodPostal(direccionOriginal.getCodPostal());
			direccionNueva.setTelefono(direccionOriginal.getTelefono());
			direccionNueva.setFax(direccionOriginal.getFax());
			direccionNueva.setEmail(direccionOriginal.getEmail());
			direccionNueva.setBloque(direccionOriginal.getBloque());
			direccionNueva.setTelefonoMovil(direccionOriginal
					.getTelefonoMovil());
			direccionNueva.setTipoDireccion(direccionOriginal
					.getTipoDireccion());
		}
		return direccionNueva;
	}

	/**
	 * Only the three persons are rebuilt, each through clonar(Persona); amounts, flags, texts,
	 * propuestaDePago and the IBAN groups are passed across exactly as their getters return them.
	 */
	public static Fraccionamiento clonar(
			Fraccionamiento fraccionamientoOriginal) {
		Fraccionamiento fraccionamientoNuevo = null;
		// A null request clones to null, with no blank request built from nuevoFraccionamiento.
		if (fraccionamientoOriginal != null) {
			fraccionamientoNuevo = nuevoFraccionamiento();
			fraccionamientoNuevo.setVersion(fraccionamientoOriginal
					.getVersion());
			fraccionamientoNuevo.setExpedienteDeuda(fraccionamientoOriginal
					.getExpedienteDeuda());
			fraccionamientoNuevo.setJustificanteDeuda(fraccionamientoOriginal
					.getJustificanteDeuda());
			fraccionamientoNuevo.setImporteDeuda(fraccionamientoOriginal
					.getImporteDeuda());
			fraccionamientoNuevo
					.setImporteIngresadoACuentaDeuda(fraccionamientoOriginal
							.getImporteIngresadoACuentaDeuda());

			// The declarant keeps its own tipoPersona from the original, unlike the representative
			// below.
			fraccionamientoNuevo.setDeclarante(clonar(fraccionamientoOriginal
					.getDeclarante()));
			fraccionamientoNuevo
					.setRepresentante(clonar(fraccionamientoOriginal
							.getRepresentante()));
			// A cloned representative is always tagged "RP", whatever type the source
			// representative had.
			if (fraccionamientoNuevo.getRepresentante() != null) {
				fraccionamientoNuevo.getRepresentante().setTipoPersona("RP");
			}
			// The notified person also keeps its original type, and a null notified person stays
			// null.
			fraccionamientoNuevo.setNotificado(clonar(fraccionamientoOriginal
					.getNotificado()));

			// The causasOtras flag is copied directly here, whereas the XML reader has to rebuild
			// it from the text because the writer never sends the flag itself.
			fraccionamientoNuevo
					.setCausasDificultadesEconomicasTransitorias(fraccionamientoOriginal
							.isCausasDificultadesEconomicasTransitorias());
			fraccionamientoNuevo.setCausasOtras(fraccionamientoOriginal
					.isCausasOtras());
			fraccionamientoNuevo.setCausasOtrasTexto(fraccionamientoOriginal
					.getCausasOtrasTexto());

			// The seven supuestos flags and their free text are copied one to one; the
			// transmisionesOtros flag is copied here too, although XML only carries its text.
			fraccionamientoNuevo
					.setSupuestosGeneralesDeudasHastaSinGarantia(fraccionamientoOriginal
							.isSupuestosGeneralesDeudasHastaSinGarantia());
			fraccionamientoNuevo
					.setSupuestosGeneralesDeudasSuperioresConGarantia(fraccionamientoOriginal
							.isSupuestosGeneralesDeudasSuperioresConGarantia());
			fraccionamientoNuevo
					.setSupuestosEspecialesSucesionesArticulo82SinGarantia(fraccionamientoOriginal
							.isSupuestosEspecialesSucesionesArticulo82SinGarantia());
			fraccionamientoNuevo
					.setSupuestosEspecialesSucesionesArticulo83ConGarantia(fraccionamientoOriginal
							.isSupuestosEspecialesSucesionesArticulo83ConGarantia());
			fraccionamientoNuevo
					.setSupuestosEspecialesSucesionesArticulo39SinGarantia(fraccionamientoOriginal
							.isSupuestosEspecialesSucesionesArticulo39SinGarantia());
			fraccionamientoNuevo
					.setSupuestosEspecialesSucesionesArticulo39ConGarantia(fraccionamientoOriginal
							.isSupuestosEspecialesSucesionesArticulo39ConGarantia());
			fraccionamientoNuevo
					.setSupuestosEspecialesTransmisionesArticulo113SinGarantia(fraccionamientoOriginal
							.isSupuestosEspecialesTransmisionesArticulo113SinGarantia());
			fraccionamientoNuevo
					.setSupuestosEspecialesTransmisionesOtros(fraccionamientoOriginal
							.isSupuestosEspecialesTransmisionesOtros());
			fraccionamientoNuevo
					.setSupuestosEspecialesTransmisionesOtrosTexto(fraccionamientoOriginal
							.getSupuestosEspecialesTransmisionesOtrosTexto());

			// propuestaDePago is handed over from its getter as it is, without being rebuilt.
			fraccionamientoNuevo
					.setPropuestaDePago(fraccionamientoOriginal
							.getPropuestaDePago());

			// All eight documentation flags and the free-text field are copied, including the four
			// that nuevoFraccionamiento(String) sets only for IGIC models.
			fraccionamientoNuevo
					.setDocumentacionModeloOficial(fraccionamientoOriginal
							.isDocumentacionModeloOficial());
			fraccionamientoNuevo
					.setDocumentacionCompromisoAvalSolidario(fraccionamientoOriginal
							.isDocumentacionCompromisoAvalSolidario());
			fraccionamientoNuevo
					.setDocumentacionCertificadoSeguroCaucion(fraccionamientoOriginal
							.isDocumentacionCertificadoSeguroCaucion());
			fraccionamientoNuevo
					.setDocumentacionOtrasHipotecaPrenda(fraccionamientoOriginal
							.isDocumentacionOtrasHipotecaPrenda());
			fraccionamientoNuevo
					.setDocumentacionOtrosTexto(fraccionamientoOriginal
							.getDocumentacionOtrosTexto());
			fraccionamientoNuevo
					.setDocumentacionFacturasEmitidasNoCobradas(fraccionamientoOriginal
							.isDocumentacionFacturasEmitidasNoCobradas());
			fraccionamientoNuevo
					.setDocumentacionJustificacionDocumentalDeudasNoSatisfechas(fraccionamientoOriginal
							.isDocumentacionJustificacionDocumentalDeudasNoSatisfechas());
			fraccionamientoNuevo
					.setDocumentacionFacturasRecibidasConIdentificacion(fraccionamientoOriginal
							.isDocumentacionFacturasRecibidasConIdentificacion());
			fraccionamientoNuevo
					.setDocumentacionCopiaRequerimientosActuaciones(fraccionamientoOriginal
							.isDocumentacionCopiaRequerimientosActuaciones());

			// The IBAN is held as six separate groups; copying them one by one keeps the split
			// that obtenerFraccionamiento produced when reading XML.
			fraccionamientoNuevo
					.setCodigoIbanSolicitudGrupo1(fraccionamientoOriginal
							.getCodigoIbanSolicitudGrupo1());
			fraccionamientoNuevo
					.setCodigoIbanSolicitudGrupo2(fraccionamientoOriginal
							.getCodigoIbanSolicitudGrupo2());
			fraccionamientoNuevo
					.setCodigoIbanSolicitudGrupo3(fraccionamientoOriginal
							.getCodigoIbanSolicitudGrupo3());
			fraccionamientoNuevo
					.setCodigoIbanSolicitudGrupo4(fraccionamientoOriginal
							.getCodigoIbanSolicitudGrupo4());
			fraccionamientoNuevo
					.setCodigoIbanSolicitudGrupo5(fraccionamientoOriginal
							.getCodigoIbanSolicitudGrupo5());
			fraccionamientoNuevo
					.setCodigoIbanSolicitudGrupo6(fraccionamientoOriginal
							.getCodigoIbanSolicitudGrupo6());
			fraccionamientoNuevo
					.setDenominacionEntidad(fraccionamientoOriginal
							.getDenominacionEntidad());
		}
		return fraccionamientoNuevo;
	}

	/**
	 * Generar un nuevo objeto persona
	 */
	public static Persona nuevaPersona() {
		// Equivalent to nuevaPersona(""), with a blank tipoPersona; secuencia is left at whatever
		// the Persona constructor gives it.
		Persona persona = new Persona();
		persona.setTipoPersona("");
		persona.setDatosPersonales(nuevosDatosPersonales());
		persona.setDireccion(nuevaDireccion());
		return persona;
	}

	/**
	 * The declaration's own address fields have no country code;
	 * obtenerDireccion(DeclaracionBaseTributos) fixes the country separately when it builds the
	 * declarant's address.
	 */
	public static DeclaracionBaseTributos nuevaDeclaracionBaseTributos() {
		DeclaracionBaseTributos declaracion = new DeclaracionBaseTributos();
		// GENERALES
		declaracion.setOrigen("");
		declaracion.setModelo("");
		declaracion.setVersion("");
		declaracion.setEjercicio("");
		declaracion.setPeriodo("");
		declaracion.setAcreedores(false);
		declaracion.setComplementaria(false);
		declaracion.setSustitutiva(false);
		declaracion.setJustificanteComplementariaSustitutiva("");
		declaracion.setJustificante("");

		// DECLARANTE
		declaracion.setCodAdministracion("");
		declaracion.setDescAdministracion("");
		declaracion.setNif("");
		declaracion.setNombre("");

		declaracion.setCodSigla("");
		declaracion.setDescSigla("");
		declaracion.setNombreVia("");
		declaracion.setNumero("");
		declaracion.setEscalera("");
		declaracion.setPiso("");
		declaracion.setPuerta("");

		declaracion.setCodProvincia("");
		declaracion.setDescProvincia("");
		declaracion.setCodMunicipio("");
		declaracion.setDescMunicipio("");
		declaracion.setCodPostal("");
		declaracion.setTelefono("");
		declaracion.setFax("");
		declaracion.setTelefonoMovil("");
		declaracion.setEmail("");
		declaracion.setBloque("");

		// RESULTADO
		declaracion.setFormaPago("");
		declaracion.setCodigoIbanIngresoGrupo1("");
		declaracion.setCodigoIbanIngresoGrupo2("");
		declaracion.setCodigoIbanIngresoGrupo3("");
		declaracion.setCodigoIbanIngresoGrupo4("");
		declaracion.setCodigoIbanIngresoGrupo5("");
		declaracion.setCodigoIbanIngresoGrupo6("");
		declaracion.setCodigoIbanDevolucionGrupo1("");
		declaracion.setCodigoIbanDevolucionGrupo2("");
		declaracion.setCodigoIbanDevolucionGrupo3("");
		declaracion.setCodigoIbanDevolucionGrupo4("");
		declaracion.setCodigoIbanDevolucionGrupo5("");
		declaracion.setCodigoIbanDevolucionGrupo6("");
		declaracion.setSinActividad(false);
		declaracion.setTipoResultado("");
		// The four result amounts start as null rather than a number, so any caller that does
		// arithmetic on them must check for null first.
		declaracion.setResultadoAutoliquidacion(null);
		declaracion.setImporteIngreso(null);
		declaracion.setImporteDevolucion(null);
		declaracion.setImporteCompensar(null);

		// Uses the model-independent nuevoFraccionamiento(), because modelo is still "" at this
		// point; the IGIC documentation flags are therefore not set, even if the model is later
		// changed to an IGIC one.
		declaracion.setFraccionamiento(nuevoFraccionamiento());

		return declaracion;
	}

	/**
	 * Generar un nuevo objeto persona con los campos iniciales no mandatorios
	 * de dicho tipo puestos a blanco
	 * 
	 * @param tipoPersona
	 * @return
	 */
	public static Persona nuevaPersona(String tipoPersona) {
		// Both nested objects are blank and never null, so code such as the representative check
		// in obtenerFRACCIONAMIENTO can call getDatosPersonales().getNif() on a fresh person.
		Persona persona = new Persona();
		persona.setTipoPersona(tipoPersona);
		persona.setDatosPersonales(nuevosDatosPersonales());
		persona.setDireccion(nuevaDireccion());
		return persona;
	}

	/**
	 * Generar un nuevo objeto datos personales con los campos iniciales
	 * puestos a blanco
	 * 
	 * @return
	 */
	public static DatosPersonales nuevosDatosPersonales() {
		// Blank strings rather than null: obtenerDATOSPERSONALES treats "" and null alike for
		// denominación, and passes the dates through existeFecha before writing them.
		DatosPersonales datosPersonales = new DatosPersonales();
		datosPersonales.setNif("");
		datosPersonales.setNombre("");
		datosPersonales.setDenominacion("");
		datosPersonales.setAnagrama("");
		datosPersonales.setFechaNacimiento("");
		datosPersonales.setFechaFallecimiento("");
		return datosPersonales;
	}

	/**
	 * Generar un nuevo objeto dirección con los campos iniciales puestos a
	 * blanco
	 * 
	 * @return
	 */
	public static Direccion nuevaDireccion() {
		// Each field set here starts as ""; given to obtenerDIRECCION, such a blank address sets
		// none of the TDIRECCION fields, because every write there is guarded by
		// StringUtils.isEmpty.
		Direccion direccion = new Direccion();
		direccion.setTipoDireccion("");
		direccion.setCodSigla("");
		direccion.setDescSigla("");
		direccion.setNombreVia("");
		direccion.setNumero("");
		direccion.setEscalera("");
		direccion.setBloque("");
		direccion.setPiso("");
		direccion.setPuerta("");
		direccion.setCodPostal("");
		direccion.setCodProvincia("");
		direccion.setDescProvincia("");
		direccion.setCodMunicipio("");
		direccion.setDescMunicipio("");
		direccion.setMunicipioExtranjero("");
		direccion.setTelefono("");
		direccion.setTelefonoMovil("");
		direccion.setFax("");
		direccion.setEmail("");
		direccion.setCodPais("");
		direccion.setDescPais("");
		return direccion;
	}
	
	/**
	 * Stands in for a missing amount in both directions. The writer sends it when an amount is
	 * null, and the reader turns it back into null, so null → "00" → null survives an XML round
	 * trip.
	 */
	public static final String CEROS_CASILLAS_CALCULADAS = "00";

	/**
	 * Written into SEC for each person that obtenerFRACCIONAMIENTO emits, replacing the sequence
	 * that obtenerPERSONA copied from the Persona.
	 */
	public static final int SECUENCIA = 1;

	/**
	 * Generar un nuevo objeto Fraccionamiento con los valores iniciales puestos
	 * a blanco; para los modelos IGIC se marcan además las casillas de
	 * documentación específicas
	 * 
	 * @param modelo
	 * @return
	 */
	public static Fraccionamiento nuevoFraccionamiento(String modelo) {
		// Builds the general blank request first, then turns on four documentation flags, but only
		// for models that ModelosUtils.isModeloIgic accepts; every other model keeps those flags
		// false.
		Fraccionamiento fraccionamiento = nuevoFraccionamiento();
		if (ModelosUtils.isModeloIgic(modelo)) {
			fraccionamiento.setDocumentacionFacturasEmitidasNoCobradas(true);
			fraccionamiento
					.setDocumentacionJustificacionDocumentalDeudasNoSatisfechas(true);
			fraccionamiento
					.setDocumentacionFacturasRecibidasConIdentificacion(true);
			fraccionamiento
					.setDocumentacionCopiaRequerimientosActuaciones(true);
		}
		return fraccionamiento;
	}
	
	/**
	 * Generar un nuevo objeto Fraccionamiento con los valores iniciales puestos
	 * a blanco
	 * 
	 * @return
	 */
	public static Fraccionamiento nuevoFraccionamiento() {
		// Both debt amounts start as null, so until they are filled in the XML writer sends
		// CEROS_CASILLAS_CALCULADAS for them.
		Fraccionamiento fraccionamiento = new Fraccionamiento();
		fraccionamiento.setVersion("");
		fraccionamiento.setExpedienteDeuda("");
		fraccionamiento.setJustificanteDeuda("");
		fraccionamiento.setImporteDeuda(null);
		fraccionamiento.setImporteIngresadoACuentaDeuda(null);
		// The declarant is typed "SP", the representative "RP" and the notified person blank; all
		// three are non-null blank persons, so a fresh request can go straight into
		// obtenerFRACCIONAMIENTO.
		fraccionamiento.setDeclarante(nuevaPersona("SP"));
		fraccionamiento.setRepresentante(nuevaPersona("RP"));
		fraccionamiento.setNotificado(nuevaPersona(""));
		fraccionamiento.setCausasDificultadesEconomicasTransitorias(false);
		fraccionamiento.setCausasOtras(false);
		fraccionamiento.setCausasOtrasTexto("");
		fraccionamiento.setSupuestosGeneralesDeudasHastaSinGarantia(false);
		fraccionamiento
				.setSupuestosGeneralesDeudasSuperioresConGarantia(false);
		fraccionamiento
				.setSupuestosEspecialesSucesionesArticulo82SinGarantia(false);
		fraccionamiento
				.setSupuestosEspecialesSucesionesArticulo83ConGarantia(false);
		fraccionamiento
				.setSupuestosEspecialesSucesionesArticulo39SinGarantia(false);
		fraccionamiento
				.setSupuestosEspecialesSucesionesArticulo39ConGarantia(false);
		fraccionamiento
				.setSupuestosEspecialesTransmisionesArticulo113SinGarantia(false);
		fraccionamiento.setSupuestosEspecialesTransmisionesOtros(false);
		fraccionamiento.setSupuestosEspecialesTransmisionesOtrosTexto("");

		// The official-model documentation flag is the only flag that starts as true;
		// obtenerFraccionamiento does not reproduce this default when the XML has no DOCUMENTACION
		// section.
		fraccionamiento.setDocumentacionModeloOficial(true);
		fraccionamiento.setDocumentacionCompromisoAvalSolidario(false);
		fraccionamiento.setDocumentacionCertificadoSeguroCaucion(false);
		fraccionamiento.setDocumentacionOtrasHipotecaPrenda(false);
		fraccionamiento.setDocumentacionOtrosTexto("");
		fraccionamiento.setDocumentacionFacturasEmitidasNoCobradas(false);
		fraccionamiento
				.setDocumentacionJustificacionDocumentalDeudasNoSatisfechas(false);
		fraccionamiento
				.setDocumentacionFacturasRecibidasConIdentificacion(false);
		fraccionamiento.setDocumentacionCopiaRequerimientosActuaciones(false);

		fraccionamiento.setCodigoIbanSolicitudGrupo1("");
		fraccionamiento.setCodigoIbanSolicitudGrupo2("");
		fraccionamiento.setCodigoIbanSolicitudGrupo3("");
		fraccionamiento.setCodigoIbanSolicitudGrupo4("");
		fraccionamiento.setCodigoIbanSolicitudGrupo5("");
		fraccionamiento.setCodigoIbanSolicitudGrupo6("");
		fraccionamiento.setDenominacionEntidad("");
		return fraccionamiento;
	}

	/**
	 * Obtener un objeto XML con los datos especificados en el objeto indicado
	 * 
	 * @param persona
	 * @return
	 */
	public static TPERSONA obtenerPERSONA(Persona persona) {
		// Null in, null out; obtenerFRACCIONAMIENTO depends on this to skip SEC for an absent
		// notified person.
		TPERSONA tPersona = null;
		if (persona != null) {
			tPersona = new TPERSONA();
			tPersona.setTPE(persona.getTipoPersona());
			// The sequence copied here is overwritten with SECUENCIA whenever the person goes out
			// through obtenerFRACCIONAMIENTO.
			tPersona.setSEC(persona.getSecuencia());
			// A null datosPersonales or direccion produces a null PER or DIR, because both
			// converters pass null straight through.
			tPersona.setPER(obtenerDATOSPERSONALES(persona
					.getDatosPersonales()));
			tPersona.setDIR(obtenerDIRECCION(persona.getDireccion()));
		}

		return tPersona;
	}

	/**
	 * Obtener un objeto XML con los datos especificados en el objeto indicado
	 * 
	 * @param datosPersonales
	 * @return
	 */
	public static TDATOSPERSONALES obtenerDATOSPERSONALES(
			DatosPersonales datosPersonales) {
		TDATOSPERSONALES otp = null;
		if (datosPersonales != null) {
			otp = new TDATOSPERSONALES();
			// NIF and name are written even when they are empty or null. Denominación, below, is
			// skipped when it is empty, and anagrama has no XML field here, so it is dropped.
			otp.setNIF(datosPersonales.getNif());
			otp.setNRS(datosPersonales.getNombre());
			if (!StringUtils.isEmpty(datosPersonales.getDenominacion())) {
				otp.setDEN(datosPersonales.getDenominacion());
			}
			// A date that PAValidacionUtils.existeFecha rejects is written as an empty string
			// rather than left unset, so FNA and FFA are always assigned.
			otp
					.setFNA(PAValidacionUtils.existeFecha(datosPersonales
							.getFechaNacimiento()) ? datosPersonales
							.getFechaNacimiento() : "");
			otp
					.setFFA(PAValidacionUtils.existeFecha(datosPersonales
							.getFechaFallecimiento()) ? datosPersonales
							.getFechaFallecimiento() : "");
		}
		return otp;
	}

	/**
	 * Obtener un objeto XML con los datos especificados en el objeto indicado
	 * 
	 * @param direccion
	 * @return
	 */
	public static TDIRECCION obtenerDIRECCION(Direccion direccion) {
		TDIRECCION dir = null;
		if (direccion != null) {
			// StringUtils.isEmpty is true for both null and "", so either one leaves the XML field
			// unset. The description fields are never written here; obtenerFRACCIONAMIENTO adds
			// three of them, for the notified person only.
			dir = new TDIRECCION();

			if (!StringUtils.isEmpty(direccion.getTipoDireccion())) {
				dir.setTDI(direccion.getTipoDireccion());
			}

			if (!StringUtils.isEmpty(direccion.getCodSigla())) {
				dir.setSVP(direccion.getCodSigla());
			}

			if (!StringUtils.isEmpty(direccion.getNombreVia())) {
				dir.setNVP(direccion.getNombreVia());
			}

			if (!StringUtils.isEmpty(direccion.getNumero())) {
				dir.setNPK(direccion.getNumero());
			}

			if (!StringUtils.isEmpty(direccion.getEscalera())) {
				dir.setESC(direccion.getEscalera());
			}

			if (!StringUtils.isEmpty(direccion.getBloque())) {
				dir.setBLO(direccion.getBloque());
			}

			if (!StringUtils.isEmpty(direccion.getPiso())) {
				dir.setPIS(direccion.getPiso());
			}

			if (!StringUtils.isEmpty(direccion.getPuerta())) {
				dir.setPUE(direccion.getPuerta());
			}

			if (!StringUtils.isEmpty(direccion.getCodProvincia())) {
				dir.setPOP(direccion.getCodProvincia());
			}

			if (!StringUtils.isEmpty(direccion.getCodMunicipio())) {
				dir.setCMU(direccion.getCodMunicipio());
			}

			if (!StringUtils.isEmpty(direccion.getCodPostal())) {
				dir.setCP(direccion.getCodPostal());
			}

			if (!StringUtils.isEmpty(direccion.getMunicipioExtranjero())) {
				dir.setLOC(direccion.getMunicipioExtranjero());
			}

			if (!StringUtils.isEmpty(direccion.getCodPais())) {
				dir.setPAI(direccion.getCodPais());
			}

			if (!StringUtils.isEmpty(direccion.getEmail())) {
				dir.setEMA(direccion.getEmail());
			}

			if (!StringUtils.isEmpty(direccion.getTelefono())) {
				dir.setTEL(direccion.getTelefono());
			}

			if (!StringUtils.isEmpty(direccion.getTelefonoMovil())) {
				dir.setMOV(direccion.getTelefonoMovil());
			}

			if (!StringUtils.isEmpty(direccion.getFax())) {
				dir.setFAX(direccion.getFax());
			}
		}

		return dir;
	}

	/**
	 * Obtener un objeto XML con los datos del fraccionamiento
	 * 
	 * @param fraccionamiento
	 * @return
	 */
	public static TFRACCIONAMIENTO obtenerFRACCIONAMIENTO(
			Fraccionamiento fraccionamiento) {
		TFRACCIONAMIENTO tFraccionamiento = null;
		if (fraccionamiento != null) {
			// A new TFRACCIONAMIENTO is built on each call, with CAUSAS, SUPUESTOS and
			// DOCUMENTACION always created below, even when every value in them is false or empty.
			tFraccionamiento = new TFRACCIONAMIENTO();

			tFraccionamiento.setVER(fraccionamiento.getVersion());

			tFraccionamiento.setINTERESADO(obtenerPERSONA(fraccionamiento
					.getDeclarante()));
			// The converted declarant is dereferenced at once to force its sequence to SECUENCIA,
			// so getDeclarante() has to be non-null when this method is called.
			tFraccionamiento.getINTERESADO().setSEC(SECUENCIA);
			// The representative is emitted only when it is present and its NIF is non-empty, so
			// its personal data must be non-null here. nuevoFraccionamiento always provides
			// both.
			if (fraccionamiento.getRepresentante() != null
					&& !StringUtils.isEmpty(fraccionamiento.getRepresentante()
					.getDatosPersonales().getNif())) {
				tFraccionamiento
						.setREPRESENTANTE(obtenerPERSONA(fraccionamiento
								.getRepresentante()));
				tFraccionamiento.getREPRESENTANTE().setSEC(SECUENCIA);
			}
			// The notified person is sent whenever it is present, even with an empty NIF, unlike
			// the representative above.
			tFraccionamiento.setNOTIFICADO(obtenerPERSONA(fraccionamiento
					.getNotificado()));
			if (tFraccionamiento.getNOTIFICADO() != null) {
				tFraccionamiento.getNOTIFICADO().setSEC(SECUENCIA);
			}
			// A non-null DIR means obtenerDIRECCION received a non-null Direccion, so the
			// getDireccion() chain below cannot return null. The three descriptions are written
			// without isEmpty guards, so empty descriptions still reach the XML as empty strings.
			if (tFraccionamiento.getNOTIFICADO() != null
					&& tFraccionamiento.getNOTIFICADO().getDIR() != null) {
				tFraccionamiento.getNOTIFICADO().getDIR().setSIG(
						fraccionamiento.getNotificado().getDireccion()
								.getDescSigla());
				tFraccionamiento.getNOTIFICADO().getDIR().setPRO(
						fraccionamiento.getNotificado().getDireccion()
								.getDescProvincia());
				tFraccionamiento.getNOTIFICADO().getDIR().setMUN(
						fraccionamiento.getNotificado().getDireccion()
								.getDescMunicipio());
			}

			tFraccionamiento.setEXP(fraccionamiento.getExpedienteDeuda());
			tFraccionamiento.setJUS(fraccionamiento.getJustificanteDeuda());
			// A null amount is sent as "00"; any other value is formatted by
			// ConversorNumerico.numberToImpA15Type. For example, a null importeDeuda gives IMP
			// "00", which obtenerFraccionamiento reads back as null.
			tFraccionamiento
					.setIMP(fraccionamiento.getImporteDeuda() == null ? CEROS_CASILLAS_CALCULADAS
							: ConversorNumerico
									.numberToImpA15Type(fraccionamiento
											.getImporteDeuda()));
			tFraccionamiento
					.setING(fraccionamiento
							.getImporteIngresadoACuentaDeuda() == null ? CEROS_CASILLAS_CALCULADAS
							: ConversorNumerico
									.numberToImpA15Type(fraccionamiento
											.getImporteIngresadoACuentaDeuda()));

			// The IBAN comes from one combined getter; the reader later cuts it into six
			// four-character groups.
			tFraccionamiento.setIBAN(fraccionamiento.getCodigoIBANSolicitud());

			tFraccionamiento.setENT(fraccionamiento.getDenominacionEntidad());

			// Only the dificultades flag and the otras text are sent for the causes; the
			// causasOtras flag itself is not, and the reader infers it from whether the text is
			// empty.
			tFraccionamiento.setCAUSAS(new TCAUSAS());

			tFraccionamiento.getCAUSAS().setCADET(
					fraccionamiento.isCausasDificultadesEconomicasTransitorias());
			tFraccionamiento.getCAUSAS().setCAOTR(
					fraccionamiento.getCausasOtrasTexto());

			// The seven supuesto flags are sent, but the transmisionesOtros flag is not; only its
			// text SUESOTR carries it, and the reader rebuilds the flag from that text.
			tFraccionamiento.setSUPUESTOS(new TSUPUESTOS());

			tFraccionamiento.getSUPUESTOS().setSUGESG(
					fraccionamiento
							.isSupuestosGeneralesDeudasHastaSinGarantia());
			tFraccionamiento.getSUPUESTOS()
					.setSUGECG(
							fraccionamiento
									.isSupuestosGeneralesDeudasSuperioresConGarantia());
			tFraccionamiento
					.getSUPUESTOS()
					.setSUESA82SG(
							fraccionamiento
									.isSupuestosEspecialesSucesionesArticulo82SinGarantia());
			tFraccionamiento
					.getSUPUESTOS()
					.setSUESA83CG(
							fraccionamiento
									.isSupuestosEspecialesSucesionesArticulo83ConGarantia());
			tFraccionamiento
					.getSUPUESTOS()
					.setSUESA39SG(
							fraccionamiento
									.isSupuestosEspecialesSucesionesArticulo39SinGarantia());
			tFraccionamiento
					.getSUPUESTOS()
					.setSUESA39CG(
							fraccionamiento
									.isSupuestosEspecialesSucesionesArticulo39ConGarantia());
			tFraccionamiento
					.getSUPUESTOS()
					.setSUESA113SG(
							fraccionamiento
									.isSupuestosEspecialesTransmisionesArticulo113SinGarantia());
			tFraccionamiento
					.getSUPUESTOS()
					.setSUESOTR(
							fraccionamiento
									.getSupuestosEspecialesTransmisionesOtrosTexto());

			tFraccionamiento.setPRO(fraccionamiento.getPropuestaDePago());

			// All eight documentation flags and the free-text field go across one to one, and
			// obtenerFraccionamiento maps them back field for field.
			tFraccionamiento.setDOCUMENTACION(new TDOCUMENTACION());

			tFraccionamiento.getDOCUMENTACION().setDOAUMOF(
					fraccionamiento.isDocumentacionModeloOficial());
			tFraccionamiento.getDOCUMENTACION().setDOGACAS(
					fraccionamiento.isDocumentacionCompromisoAvalSolidario());
			tFraccionamiento.getDOCUMENTACION().setDOGACSC(
					fraccionamiento.isDocumentacionCertificadoSeguroCaucion());
			tFraccionamiento.getDOCUMENTACION().setDOGAOTG(
					fraccionamiento.isDocumentacionOtrasHipotecaPrenda());
			tFraccionamiento.getDOCUMENTACION().setDOOTRDOC(
					fraccionamiento.getDocumentacionOtrosTexto());
			tFraccionamiento.getDOCUMENTACION().setDOODSFAE(
					fraccionamiento.isDocumentacionFacturasEmitidasNoCobradas());
			tFraccionamiento
					.getDOCUMENTACION()
					.setDOODSJDO(
							fraccionamiento
									.isDocumentacionJustificacionDocumentalDeudasNoSatisfechas());
			tFraccionamiento
					.getDOCUMENTACION()
					.setDOODSFAR(
							fraccionamiento
									.isDocumentacionFacturasRecibidasConIdentificacion());
			tFraccionamiento
					.getDOCUMENTACION()
					.setDOODSCOP(
							fraccionamiento
									.isDocumentacionCopiaRequerimientosActuaciones());
		}
		return tFraccionamiento;
	}

	/**
	 * Obtener un objeto con los datos especificados en el objeto XML indicado
	 * 
	 * @param otp
	 * @return
	 */
	public static Persona obtenerPersona(TPERSONA otp) {
		// Builds the Persona with new Persona() rather than nuevaPersona, so a missing PER or DIR
		// leaves that part null instead of blank.
		Persona persona = null;
		if (otp != null) {
			persona = new Persona();
			persona.setSecuencia(otp.getSEC());
			persona.setTipoPersona(otp.getTPE());
			persona.setDatosPersonales(obtenerDatosPersonales(otp.getPER()));
			persona.setDireccion(obtenerDireccion(otp.getDIR()));
		}
		return persona;
	}
	/**
	 * Obtener una persona con los datos del declarante de la declaración
	 * 
	 * @param declaracionBase
	 * @return
	 */
	public static Persona obtenerPersona(
			DeclaracionBaseTributos declaracionBase) {
		if (declaracionBase == null) {
			return null;
		}
		// nuevaPersona() supplies a blank tipoPersona; its blank personal data and address are
		// then replaced by the declaration's declarant fields.
		Persona persona = nuevaPersona();
		persona.setDatosPersonales(obtenerDatosPersonales(declaracionBase));
		persona.setDireccion(obtenerDireccion(declaracionBase));
		return persona;
	}

	/**
	 * Obtener un objeto con los datos especificados en el objeto XML indicado
	 * 
	 * @param per
	 * @return
	 */
	public static DatosPersonales obtenerDatosPersonales(TDATOSPERSONALES per) {
		DatosPersonales datosPersonales = null;
		if (per != null) {
			// Starts from a blank instance, so anagrama, which has no XML field, stays "" rather
			// than null; the other five fields take the XML values, which may be null.
			datosPersonales = nuevosDatosPersonales();
			datosPersonales.setNif(per.getNIF());
			datosPersonales.setNombre(per.getNRS());
			datosPersonales.setDenominacion(per.getDEN());
			datosPersonales.setFechaNacimiento(per.getFNA());
			datosPersonales.setFechaFallecimiento(per.getFFA());
		}
		return datosPersonales;
	}

	/**
	 * Obtener los datos personales (NIF y nombre) del declarante
	 * 
	 * @param declaracionBase
	 * @return
	 */
	public static DatosPersonales obtenerDatosPersonales(
			DeclaracionBaseTributos declaracionBase) {
		if (declaracionBase == null) {
			return null;
		}
		// Only NIF and name come from the declaration; denominación, anagrama and both dates keep
		// the blank values from nuevosDatosPersonales.
		DatosPersonales personales = nuevosDatosPersonales();
		personales.setNif(declaracionBase.getNif());
		personales.setNombre(declaracionBase.getNombre());
		return personales;
	}

	/**
	 * Obtener un objeto con los datos especificados en el objeto XML indicado
	 * 
	 * @param dir
	 * @return
	 */
	public static Direccion obtenerDireccion(TDIRECCION dir) {
		Direccion direccion = null;
		if (dir != null) {
			// Builds the address with new Direccion() rather than nuevaDireccion, so the
			// description fields, and any XML field that was left unset, are not defaulted to ""
			// here.
			direccion = new Direccion();
			direccion.setTipoDireccion(dir.getTDI());
			direccion.setCodSigla(dir.getSVP());
			direccion.setNombreVia(dir.getNVP());
			direccion.setNumero(dir.getNPK());
			direccion.setEscalera(dir.getESC());
			direccion.setBloque(dir.getBLO());
			direccion.setPiso(dir.getPIS());
			direccion.setPuerta(dir.getPUE());
			direccion.setCodProvincia(dir.getPOP());
			direccion.setCodMunicipio(dir.getCMU());
			direccion.setCodPostal(dir.getCP());
			direccion.setMunicipioExtranjero(dir.getLOC());
			direccion.setCodPais(dir.getPAI());
			direccion.setTelefono(dir.getTEL());
			direccion.setTelefonoMovil(dir.getMOV());
			direccion.setFax(dir.getFAX());
			direccion.setEmail(dir.getEMA());
		}
		return direccion;
	}

	/**
	 * Obtener la dirección del declarante de la declaración
	 * 
	 * @param declaracionBase
	 * @return
	 */
	public static Direccion obtenerDireccion(
			DeclaracionBaseTributos declaracionBase) {
		if (declaracionBase == null) {
			return null;
		}
		// Starts from a blank address. Bloque, email, mobile phone and the description fields all
		// exist on the declaration but are not copied, so they stay "".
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

		// After the telephone and fax, the country code is set to "ES" whatever the declaration
		// holds, because the declaration has no country field of its own.
		direccion.setTelefono(declaracionBase.getTelefono());
		direccion.setFax(declaracionBase.getFax());

		// PAIS
		direccion.setCodPais("ES");

		return direccion;
	}

	/**
	 * Obtener un objeto con los datos especificados en el objeto XML indicado
	 * 
	 * @param saf
	 * @return
	 */
	public static Fraccionamiento obtenerFraccionamiento(TFRACCIONAMIENTO saf) {
		Fraccionamiento fraccionamiento = null;
		if (saf != null) {
			// Builds the request with new Fraccionamiento() rather than nuevoFraccionamiento, so
			// any section missing from the XML leaves its fields at whatever the constructor sets,
			// not at the blank defaults.
			fraccionamiento = new Fraccionamiento();

			fraccionamiento.setVersion(saf.getVER());

			// A missing INTERESADO, REPRESENTANTE or NOTIFICADO leaves that person unset.
			// obtenerFRACCIONAMIENTO cannot write such an object back without a declarant,
			// because it expects one.
			if (saf.getINTERESADO() != null) {
				fraccionamiento.setDeclarante(obtenerPersona(saf.getINTERESADO()));
			}

			if (saf.getREPRESENTANTE() != null) {
				fraccionamiento.setRepresentante(obtenerPersona(saf.getREPRESENTANTE()));
			}

			if (saf.getNOTIFICADO() != null) {
				fraccionamiento.setNotificado(obtenerPersona(saf.getNOTIFICADO()));
			}

			fraccionamiento.setExpedienteDeuda(saf.getEXP());
			fraccionamiento.setJustificanteDeuda(saf.getJUS());

			// An empty IMP, or one equal to "00", becomes null; anything else is parsed by
			// ConversorNumerico.impA15TypeToNumber. This mirrors the writer's placeholder, so "00"
			// → null. The ING rule below is the same.
			fraccionamiento.setImporteDeuda(!StringUtils.isEmpty(saf.getIMP())
					&& !CEROS_CASILLAS_CALCULADAS.equals(saf.getIMP()) ? ConversorNumerico
					.impA15TypeToNumber(saf.getIMP())
					: null);
			fraccionamiento.setImporteIngresadoACuentaDeuda(!StringUtils.isEmpty(saf.getING())
					&& !CEROS_CASILLAS_CALCULADAS.equals(saf.getING()) ? ConversorNumerico
					.impA15TypeToNumber(saf.getING())
					: null);

			// An empty IBAN leaves the six groups unset. Otherwise the value is right-padded with
			// spaces to CODIGO_IBAN.tamano and written back into saf, so the input object itself
			// is changed.
			if (!StringUtils.isEmpty(saf.getIBAN())) {
				saf.setIBAN(StringUtils.rightPad(saf.getIBAN(),
						Fraccionamiento.Campos.CODIGO_IBAN.tamano.intValue()));
				// The groups are taken at offsets 0–4 through 20–24 and each is trimmed, so the
				// padded length has to reach 24 or substring throws; characters past 24 are
				// dropped. For example, "AB12345678" padded to 24 gives "AB12", "3456", "78", "",
				// "", "".
				fraccionamiento.setCodigoIbanSolicitudGrupo1(saf.getIBAN()
						.substring(0, 4).trim());
				fraccionamiento.setCodigoIbanSolicitudGrupo2(saf.getIBAN()
						.substring(4, 8).trim());
				fraccionamiento.setCodigoIbanSolicitudGrupo3(saf.getIBAN()
						.substring(8, 12).trim());
				fraccionamiento.setCodigoIbanSolicitudGrupo4(saf.getIBAN()
						.substring(12, 16).trim());
				fraccionamiento.setCodigoIbanSolicitudGrupo5(saf.getIBAN()
						.substring(16, 20).trim());
				fraccionamiento.setCodigoIbanSolicitudGrupo6(saf.getIBAN()
						.substring(20, 24).trim());
			}

			fraccionamiento.setDenominacionEntidad(saf.getENT());

			// An absent CAUSAS section leaves both cause flags untouched. causasOtras is only ever
			// set to true here, from non-empty text; empty text never sets it to false.
			if (saf.getCAUSAS() != null) {
				fraccionamiento
						.setCausasDificultadesEconomicasTransitorias(saf.getCAUSAS().getCADET());
				fraccionamiento.setCausasOtrasTexto(saf.getCAUSAS().getCAOTR());
				if (!StringUtils.isEmpty(saf.getCAUSAS().getCAOTR())) {
					fraccionamiento.setCausasOtras(true);
				}
			}

			// An absent SUPUESTOS section leaves all supuesto fields untouched. The
			// transmisionesOtros flag follows the same rule as causasOtras: it is set to true only
			// when SUESOTR is non-empty.
			if (saf.getSUPUESTOS() != null) {
				fraccionamiento.setSupuestosGeneralesDeudasHastaSinGarantia(saf
						.getSUPUESTOS().getSUGESG());
				fraccionamiento.setSupuestosGeneralesDeudasSuperioresConGarantia(saf
						.getSUPUESTOS().getSUGECG());
				fraccionamiento
						.setSupuestosEspecialesSucesionesArticulo82SinGarantia(saf
								.getSUPUESTOS().getSUESA82SG());
				fraccionamiento
						.setSupuestosEspecialesSucesionesArticulo83ConGarantia(saf
								.getSUPUESTOS().getSUESA83CG());
				fraccionamiento
						.setSupuestosEspecialesSucesionesArticulo39SinGarantia(saf
								.getSUPUESTOS().getSUESA39SG());
				fraccionamiento
						.setSupuestosEspecialesSucesionesArticulo39ConGarantia(saf
								.getSUPUESTOS().getSUESA39CG());
				fraccionamiento
						.setSupuestosEspecialesTransmisionesArticulo113SinGarantia(saf
								.getSUPUESTOS().getSUESA113SG());
				fraccionamiento.setSupuestosEspecialesTransmisionesOtrosTexto(saf
						.getSUPUESTOS().getSUESOTR());
				if (!StringUtils.isEmpty(saf.getSUPUESTOS().getSUESOTR())) {
					fraccionamiento.setSupuestosEspecialesTransmisionesOtros(true);
				}
			}

			fraccionamiento.setPropuestaDePago(saf.getPRO());

			// An absent DOCUMENTACION section leaves the official-model flag unset, unlike
			// nuevoFraccionamiento, which starts it as true.
			if (saf.getDOCUMENTACION() != null) {
				fraccionamiento.setDocumentacionModeloOficial(saf.getDOCUMENTACION().getDOAUMOF());
				fraccionamiento.setDocumentacionCompromisoAvalSolidario(saf
						.getDOCUMENTACION().getDOGACAS());
				fraccionamiento.setDocumentacionCertificadoSeguroCaucion(saf
						.getDOCUMENTACION().getDOGACSC());
				fraccionamiento.setDocumentacionOtrasHipotecaPrenda(saf
						.getDOCUMENTACION().getDOGAOTG());
				fraccionamiento.setDocumentacionOtrosTexto(saf.getDOCUMENTACION().getDOOTRDOC());
				fraccionamiento.setDocumentacionFacturasEmitidasNoCobradas(saf
						.getDOCUMENTACION().getDOODSFAE());
				fraccionamiento
						.setDocumentacionJustificacionDocumentalDeudasNoSatisfechas(saf
								.getDOCUMENTACION().getDOODSJDO());
				fraccionamiento
						.setDocumentacionFacturasRecibidasConIdentificacion(saf
								.getDOCUMENTACION().getDOODSFAR());
				fraccionamiento
						.setDocumentacionCopiaRequerimientosActuaciones(saf
								.getDOCUMENTACION().getDOODSCOP());
			}
		}
		// A null saf returns null; otherwise the request holds only the sections the XML carried.
		return fraccionamiento;
	}
}
