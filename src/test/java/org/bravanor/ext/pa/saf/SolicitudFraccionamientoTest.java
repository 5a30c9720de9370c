/*
 * Checks the payment deferral request's module and its printer. datosModelo builds what a model
 * passes on. solicitud creates a request, fills the notification from the subject, ticks one cause
 * and one case, and lets completarDatosFraccionamiento copy the model's data in. Validation leaves
 * its messages in getMensajes, which are read per section. obtenerFRACCIONAMIENTO turns a request
 * into the node that GeneradorImpresoSolicitudAFImpl renders as a JasperPrint or as PDF bytes.
 */
package org.bravanor.ext.pa.saf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;

import org.bravanor.ext.pa.comun.fraccionamiento.logica.manager.GeneradorImpresoSolicitudAF;
import org.bravanor.ext.pa.comun.fraccionamiento.logica.manager.impl.GeneradorImpresoSolicitudAFImpl;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.saf.logica.dto.DatosModelo;
import org.bravanor.ext.pa.saf.logica.managers.impl.ModuloFormularioSAFImpl;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.junit.Before;
import org.junit.Test;

/**
 * The payment deferral request that every model program opens: the form's module completes it
 * with the model's data, validates it and its printer writes the two-page PDF.
 */
public class SolicitudFraccionamientoTest {

	private ModuloFormularioSAFImpl saf;

	@Before
	public void modulo() throws Exception {
		// Each test gets a module whose item reader works over a fresh temporary directory;
		// descriptions such as the province and the bank come from it.
		saf = new ModuloFormularioSAFImpl(new LectorItemsWrapper(Files.createTempDirectory("saf").toString(), true));
	}

	/** What a model hands over: its subject, the IBAN and the amount to pay. */
	private static DatosModelo datosModelo(String modelo) {
		// The subject with a full address, from which the declarant and the notified party are
		// filled.
		Persona sujeto = ObjectUtilsComun.nuevaPersona("SP");
		sujeto.getDatosPersonales().setNif("12345678Z");
		sujeto.getDatosPersonales().setNombre("GARCIA PEREZ JUAN");
		sujeto.getDireccion().setCodSigla("CL");
		sujeto.getDireccion().setNombreVia("MAYOR");
		sujeto.getDireccion().setNumero("12");
		sujeto.getDireccion().setCodProvincia("35");
		sujeto.getDireccion().setCodMunicipio("35016");
		sujeto.getDireccion().setCodPostal("35001");
		Iban iban = ObjectUtilsComun.nuevoIban();
		// Six groups of four make the 24-character IBAN that getCodigoIban later returns joined.
		String[] grupos = { "ES91", "2100", "0418", "4502", "0005", "1332" };
		iban.setCodigoIbanGrupo1(grupos[0]);
		iban.setCodigoIbanGrupo2(grupos[1]);
		iban.setCodigoIbanGrupo3(grupos[2]);
		iban.setCodigoIbanGrupo4(grupos[3]);
		iban.setCodigoIbanGrupo5(grupos[4]);
		iban.setCodigoIbanGrupo6(grupos[5]);
		// Passes the model code, the subject, the IBAN and the amount 106,42; the other arguments
		// are null.
		return new DatosModelo(modelo, sujeto, null, iban, new BigDecimal("106.42"), null);
	}

	/** The form as the user fills it: postal notification to the subject, one cause, one case. */
	private Fraccionamiento solicitud(DatosModelo datos) {
		Fraccionamiento f = saf.crearNuevoFraccionamiento();
		// Notification and person types are set before actualizarNotificado copies the subject.
		// completarDatosFraccionamiento runs last, after the user's choices.
		f.getNotificado().getDireccion().setTipoDireccion("DP");
		f.getNotificado().setTipoPersona("SP");
		saf.actualizarNotificado(f.getNotificado(), datos.getSujeto());
		// Exactly one cause and one case are ticked; the rules test shows that no cause, or two
		// causes, fails.
		f.setCausasDificultadesEconomicasTransitorias(true);
		f.setSupuestosGeneralesDeudasHastaSinGarantia(true);
		f.setPropuestaDePago("SEIS PLAZOS MENSUALES");
		f.setDocumentacionModeloOficial(true);
		saf.completarDatosFraccionamiento(f, datos);
		return f;
	}

	/**
	 * True when the section has a message of tipo 1; messages of other tipos are ignored.
	 */
	private static boolean hay(List<Mensaje> mensajes, String seccion) {
		for (Mensaje m : mensajes) {
			if (seccion.equals(m.getSeccion()) && m.getTipo() == 1) return true;
		}
		return false;
	}

	/**
	 * Matches only an element whose whole text equals the given one, on any page, so a value
	 * counts only when it is printed as its own element.
	 */
	private static boolean contieneTexto(JasperPrint jp, String texto) {
		for (int i = 0; i < jp.getPages().size(); i++) {
			for (JRPrintElement e : jp.getPages().get(i).getElements()) {
				if (e instanceof JRPrintText && texto.equals(((JRPrintText) e).getFullText())) return true;
			}
		}
		return false;
	}

	@Test
	public void seCompletaConLosDatosDelModelo() {
		Fraccionamiento f = solicitud(datosModelo("412"));
		assertEquals("412", f.getModelo());
		// The debt's expediente is filled with the model code.
		assertEquals("412", f.getExpedienteDeuda());
		assertEquals("12345678Z", f.getDeclarante().getDatosPersonales().getNif());
		assertEquals("12345678Z", f.getNotificado().getDatosPersonales().getNif());
		assertEquals(0, new BigDecimal("106.42").compareTo((BigDecimal) f.getImporteDeuda()));
		// The six groups joined without spaces.
		assertEquals("ES9121000418450200051332", f.getIban().getCodigoIban());
		assertEquals("CAIXABANK, S.A.", f.getIban().getDenominacionEntidad());
		assertEquals("LAS PALMAS", f.getNotificado().getDireccion().getDescProvincia());
	}

	@Test
	public void validaLaSolicitud() throws Exception {
		// The request is valid, and every message left by its validation is of tipo 0.
		assertTrue(saf.isFraccionamientoValido(solicitud(datosModelo("412"))));
		for (Mensaje m : saf.getMensajes()) {
			assertEquals(m.getDescripcion(), 0, m.getTipo());
		}
	}

	@Test
	public void reglasDeCausasSupuestosYNotificacion() throws Exception {
		// Each case starts from a fresh valid request and changes one thing, so the section found
		// points to that change: no cause or a second cause in 9006, no case in 9007, no
		// notification medium in 9003.
		Fraccionamiento sinCausa = solicitud(datosModelo("412"));
		sinCausa.setCausasDificultadesEconomicasTransitorias(false);
		assertFalse(saf.isFraccionamientoValido(sinCausa));
		assertTrue(hay(saf.getMensajes(), "9006"));

		Fraccionamiento dosCausas = solicitud(datosModelo("412"));
		dosCausas.setCausasOtras(true);
		dosCausas.setCausasOtrasTexto("OTRA");
		assertFalse(saf.isFraccionamientoValido(dosCausas));
		assertTrue(hay(saf.getMensajes(), "9006"));

		Fraccionamiento sinSupuesto = solicitud(datosModelo("412"));
		sinSupuesto.setSupuestosGeneralesDeudasHastaSinGarantia(false);
		assertFalse(saf.isFraccionamientoValido(sinSupuesto));
		assertTrue(hay(saf.getMensajes(), "9007"));

		Fraccionamiento sinMedio = solicitud(datosModelo("412"));
		sinMedio.getNotificado().getDireccion().setTipoDireccion("");
		assertFalse(saf.isFraccionamientoValido(sinMedio));
		assertTrue(hay(saf.getMensajes(), "9003"));
	}

	@Test
	public void imprimeLaSolicitudDeIgicYLaGeneral() throws Exception {
		// Model 412 with the flag true prints the IGIC/AIEM form on two pages without the draft
		// mark. Model 600 with the flag false, below, prints the general form marked BORRADOR.
		JasperPrint igic = GeneradorImpresoSolicitudAFImpl.obtenerImpreso(saf.obtenerFRACCIONAMIENTO(solicitud(datosModelo("412"))), true);
		assertEquals(2, igic.getPages().size());
		assertTrue(contieneTexto(igic, "Solicitud de fraccionamiento de IGIC/AIEM"));
		// The amount prints with a comma decimal, as 106,42.
		assertTrue(contieneTexto(igic, "106,42"));
		assertTrue(contieneTexto(igic, "CAIXABANK, S.A."));

		JasperPrint general = GeneradorImpresoSolicitudAFImpl.obtenerImpreso(saf.obtenerFRACCIONAMIENTO(solicitud(datosModelo("600"))), false);
		assertTrue(contieneTexto(general, "Solicitud de fraccionamiento de deudas tributarias y no tributarias (excepto IGIC/AIEM)"));
		assertTrue("the draft is marked", contieneTexto(general, "BORRADOR"));
		assertFalse(contieneTexto(igic, "BORRADOR"));

		// generaImpresoSolicitud returns PDF bytes instead of a JasperPrint.
		byte[] pdf = GeneradorImpresoSolicitudAFImpl.generaImpresoSolicitud(saf.obtenerFRACCIONAMIENTO(solicitud(datosModelo("412"))), true);
		assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
	}

	/** Electronic notification: the interested party's address is the declaration's, and the type prints as text. */
	@Test
	public void imprimeLaDireccionDelInteresadoYElTipoDeNotificacion() throws Exception {
		// Only the electronic notification type is set before completion, so the notified address
		// comes from the model's subject.
		Fraccionamiento f = saf.crearNuevoFraccionamiento();
		f.getNotificado().getDireccion().setTipoDireccion("DE");
		saf.completarDatosFraccionamiento(f, datosModelo("412"));
		JasperPrint jp = GeneradorImpresoSolicitudAFImpl.obtenerImpreso(saf.obtenerFRACCIONAMIENTO(f), true);
		assertTrue(contieneTexto(jp, "MAYOR"));
		assertTrue(contieneTexto(jp, "Direcci\u00f3n electr\u00f3nica"));
	}

	/** The interested party's mobile is checked on its own value, not on the landline's. */
	@Test
	public void validaElMovilDelInteresado() throws Exception {
		Fraccionamiento f = solicitud(datosModelo("412"));
		// A valid landline and a mobile written with spaces: at least one error must appear in
		// section 9001, and every error there must be on the mobile field.
		f.getDeclarante().getDireccion().setTelefono("928123456");
		f.getDeclarante().getDireccion().setTelefonoMovil("612 345 678");
		assertFalse(saf.isFraccionamientoValido(f));
		boolean errorMovil = false;
		for (Mensaje m : saf.getMensajes()) {
			if ("9001".equals(m.getSeccion()) && m.getTipo() == 1) {
				assertEquals(Direccion.Campos.TELEFONO_MOVIL.nombre, m.getCampo());
				errorMovil = true;
			}
		}
		assertTrue(errorMovil);
	}

	/** The same request printed on screen and then as PDF shows the same amounts both times. */
	@Test
	public void imprimeDosVecesLaMismaSolicitud() throws Exception {
		// One node is printed three times: on screen, as PDF, and on screen again with the other
		// flag. The amount must still print after each call.
		TFRACCIONAMIENTO nodo = saf.obtenerFRACCIONAMIENTO(solicitud(datosModelo("412")));
		// An instance of the generator, used through its interface rather than the static calls of
		// the other tests.
		GeneradorImpresoSolicitudAF generador = new GeneradorImpresoSolicitudAFImpl();
		assertTrue(contieneTexto(generador.obtenerJasperImpreso(nodo, false), "106,42"));
		assertEquals("%PDF", new String(generador.obtenerImpresoSolicitud(nodo, true), 0, 4, "ISO-8859-1"));
		assertTrue(contieneTexto(generador.obtenerJasperImpreso(nodo, true), "106,42"));
	}
}
