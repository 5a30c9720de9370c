/*
 * Runs model 600 work through ModuloPA600Impl on a fresh temporary directory. A helper builds a
 * dwelling sale with a taxpayer and, optionally, a transferor. Tests validate, calculate, print,
 * save and delete that sale, reading the printed PDFs back as text through texto. Other tests
 * reach pieces the window uses: the data-cloud text, the late-filing surcharge index and rate, the
 * list of continued operations, Swing combos and date fields bound with JGoodies, the notaries
 * table downloaded from a local HTTP server, and the window's worker writing a draft to a chosen
 * file. The tests that change system properties restore them in finally blocks.
 */
package org.bravanor.ext.pa.mod600;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFormattedTextField;

import org.apache.commons.io.FileUtils;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloPA600Impl;
import org.bravanor.ext.pa.mod600.utils.PAUtils600;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelNaturalezaBien;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosOperacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils.NubePuntosUtils;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones.Accion;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelResultadoIngreso;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelDatosIdentificativosMultiinterviniente;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.junit.Before;
import org.junit.Test;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.sun.net.httpserver.HttpServer;

/**
 * Model 600 jobs through the program's module: a sale of a dwelling (tariff TPI, 6,5 %) is
 * validated, calculated, printed (draft, in-person, online file), saved, listed and deleted.
 */
public class Modelo600Test {

	/**
	 * Replaced in each test. Two tests reassign it: one with a module on its own directory, one
	 * with the shared instance from Locator.
	 */
	private ModuloPA600Impl pa;

	@Before
	public void modulo() throws Exception {
		pa = new ModuloPA600Impl(Files.createTempDirectory("m600").toFile());
	}

	/**
	 * A party with the given role code, a NIF, a name, a 100 percent share and a complete address.
	 */
	private Interviniente interviniente(String tipo, String nif, String nombre) {
		Interviniente i = pa.crearNuevoInterviniente(tipo);
		i.getDatosPersonales().setNif(nif);
		i.getDatosPersonales().setNombre(nombre);
		i.getDatosPersonales().setPorcentajeParticipacion(new BigDecimal("100"));
		i.getDireccion().setCodSigla("CL");
		i.getDireccion().setNombreVia("MAYOR");
		i.getDireccion().setNumero("1");
		i.getDireccion().setCodPais("ES");
		i.getDireccion().setCodProvincia("35");
		i.getDireccion().setCodMunicipio("35016");
		i.getDireccion().setCodPostal("35001");
		return i;
	}

	private Declaracion compraventaVivienda(boolean conTransmitente) {
		Declaracion d = pa.crearNuevaDeclaracion();
		d.setCodAdministracion("35001");
		d.addSujetoPasivo(interviniente("SP", "12345678Z", "PEREZ MUÑOZ ANA"));
		// Without a transferor the TPI tariff fails validation, which two tests rely on.
		if (conTransmitente) {
			d.addTransmitente(interviniente("TR", "11111111H", "GARCIA LOPEZ LUIS"));
		}
		d.getDatosOperacion().setFechaDevengo("01/03/2026");
		d.getDatosOperacion().setConcepto("TPO");
		d.getDatosOperacion().setTarifa("TPI");
		d.getDatosOperacion().setTipoOperacion("SU");
		Bien bien = pa.crearNuevoBien();
		bien.getDatosBien().setNaturaleza("IU");
		bien.getDatosBien().setTipoBien("VI");
		bien.getDatosBien().setDescripcionBien("VIVIENDA EN LAS PALMAS");
		// 100000 times 6,5 % is the 6500 that the tests expect to pay.
		bien.getDatosBien().setValorTotalDeclarado(new BigDecimal("100000"));
		bien.getDatosBien().setValorDeclaradoParteAdquirida(new BigDecimal("100000"));
		d.addBien(bien);
		return d;
	}

	/** Text of the PDF pages: the content streams, inflated. */
	public static String texto(byte[] pdf) throws Exception {
		// ISO-8859-1 maps each byte to one char, so the stream bytes survive the trip into a
		// String and back.
		String crudo = new String(pdf, "ISO-8859-1");
		StringBuilder texto = new StringBuilder();
		// DOTALL and the lazy group take each stream body up to its own endstream, across line
		// breaks.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("stream\\r?\\n(.*?)\\r?\\nendstream", java.util.regex.Pattern.DOTALL).matcher(crudo);
		while (m.find()) {
			// Each stream gets its own Inflater, and end releases its native memory whether or not
			// the data was compressed.
			java.util.zip.Inflater inflater = new java.util.zip.Inflater();
			inflater.setInput(m.group(1).getBytes("ISO-8859-1"));
			byte[] buffer = new byte[1 << 16];
			try {
				int n;
				// Inflates in 64 KiB steps until inflate returns 0, which it does once the input
				// is used up.
				while ((n = inflater.inflate(buffer)) > 0) {
					texto.append(new String(buffer, 0, n, "ISO-8859-1"));
				}
			} catch (java.util.zip.DataFormatException e) {
				// not a compressed content stream (an image)
			}
			inflater.end();
		}
		return texto.toString();
	}

	@Test
	public void borradorDeLaCompraventa() throws Exception {
		Declaracion d = compraventaVivienda(true);
		// Validation runs before the calculations, as in the other tests, and its result is not
		// checked here.
		pa.isDeclaracionValida(d);
		pa.completarCalculosDeclaracion(d);
		assertEquals(0, new BigDecimal("6500").compareTo((BigDecimal) d.getAutoliquidacion600().getTotalIngresar()));

		// Option 1 prints a draft for the given taxpayer NIF, and the first PDF of the returned
		// list is read.
		assertTrue(pa.generarPresentacion(d, "12345678Z", 1));
		String pdf = texto(pa.getImpreso600().get(0));
		assertTrue(pdf.contains("(BORRADOR)"));
		assertTrue(pdf.contains("12345678Z"));
		assertTrue(pdf.contains("TPI"));
	}

	@Test
	public void presentacionesGuardanLaDeclaracion() throws Exception {
		Declaracion d = compraventaVivienda(true);
		pa.isDeclaracionValida(d);
		pa.completarCalculosDeclaracion(d);

		assertTrue(pa.generarPresentacion(d, "12345678Z", 2));
		String presencial = texto(pa.getImpreso600().get(0));
		assertFalse(presencial.contains("(BORRADOR)"));
		assertTrue(presencial.contains("Ejemplar para la entidad"));
		// The official copy prints the amount with two decimals.
		assertTrue(presencial.contains("6500.00"));
		assertTrue(pa.generarPresentacion(d, "12345678Z", 3));
		// The telematic file decodes to content that carries the taxpayer's NIF.
		assertTrue(Codificador.decodifica(pa.getDEC600().get(0)).contains("12345678Z"));

		// Both prints saved the same declaration, so there is one summary, not two.
		assertEquals(1, pa.leerResumenes().size());
		Declaracion leida = pa.leer(d.getIdentificador());
		assertEquals("TPI", leida.getDatosOperacion().getTarifa());
		assertEquals("12345678Z", leida.getSujetosPasivos().get(0).getDatosPersonales().getNif());
		pa.eliminar(d.getIdentificador());
		assertEquals(0, pa.leerResumenes().size());
	}

	@Test
	public void laNubeDeUnXmlCortoDaLaLongitudDeSuTrozo() throws Exception {
		DatosDocumento documento = new DatosDocumento();
		documento.setTipoDocumento("NT");
		documento.setCodNotario("38038");
		documento.setNotarioAutoridad("NOTARIA UNO");
		documento.setFechaDocumento("01/03/2026");
		// The XML chunk is 14 characters long, so its length is written as 0014 after the chunk
		// header.
		String nube = Codificador.decodifica(NubePuntosUtils.generarTextoNubes("<DEC>600</DEC>", "2026", "35001",
				"6001234567890", "1", "12345678Z", "PEREZ MUÑOZ ANA", new BigDecimal("6500"), "TPI", documento).get(0));
		// after block 1 (130) and block 2 (82): the chunk header "201", the chunk's length and the chunk
		assertEquals("2010014<DEC>600</DEC>", nube.substring(130 + 82));
	}

	@Test
	public void relacionDeOperacionesContinuadas() throws Exception {
		Declaracion d = compraventaVivienda(true);
		BienContinuada bien = pa.crearNuevoBienOperacionContinuada();
		bien.getDatosBienContinuada().setNumeroOrdenLibroRegistro("15");
		bien.getDatosBienContinuada().setFechaLibroRegistro("10/02/2026");
		bien.getDatosBienContinuada().setDescripcionBienContinuadaLinea1("ANILLO DE ORO");
		d.addBienContinuada(bien);

		// 8 is the option passed for the list of continued operations; its PDF is read from
		// getImpreso rather than getImpreso600.
		assertTrue(pa.generarRelacionOperacionesContinuadas(d, 8));
		String pdf = texto(pa.getImpreso());
		assertTrue(pdf.contains("ANILLO DE ORO"));
		assertTrue(pdf.contains("12345678Z"));
	}

	@Test
	public void laTarifaTPIExigeTransmitente() throws Exception {
		pa.isDeclaracionValida(compraventaVivienda(false));
		boolean falta = false;
		for (Mensaje m : pa.getMensajes()) {
			// Matches any message whose description mentions the transferor, whatever its field.
			falta |= m.getDescripcion().contains("transmitente");
		}
		assertTrue(falta);
	}

	@Test
	public void unaDeclaracionConErroresNoEsValida() throws Exception {
		assertFalse(pa.isDeclaracionValida(compraventaVivienda(false)));
		// Validation leaves its reasons in getMensajes.
		assertFalse(pa.getMensajes().isEmpty());
	}

	@Test
	public void elRecargoCreceConLosMesesDeRetraso() throws Exception {
		// A filing about two and a half months after the start gives index 2, and one more than
		// two years late gives 12.
		assertEquals("2", pa.getCalcularAutoliquidacion600Impl().getIndiceMesRecargo("01/04/2026", "15/06/2026"));
		assertEquals("12", pa.getCalcularAutoliquidacion600Impl().getIndiceMesRecargo("01/04/2024", "15/06/2026"));
		// Index 2 on a March devengo yields a 3 percent surcharge.
		assertEquals(0, new BigDecimal("3").compareTo(pa.getCalcularAutoliquidacion600Impl()
				.getPorcentajeRecargo(FechaDevengo.MARZO_2026, "2")));
	}

	@Test
	public void elRecargoCuentaMesesCompletosTrasUnFinDeMes() throws Exception {
		// the late period starts on 31 January: 30 March is one month and 30 days later
		assertEquals("1", pa.getCalcularAutoliquidacion600Impl().getIndiceMesRecargo("30/01/2026", "30/03/2026"));
		// One more day completes the second month, so the index becomes 2.
		assertEquals("2", pa.getCalcularAutoliquidacion600Impl().getIndiceMesRecargo("30/01/2026", "31/03/2026"));
	}

	@Test
	public void elTransmitenteDeOperacionesContinuadasSeIdentificaConSuUnicoDocumento() throws Exception {
		BienContinuada bien = pa.crearNuevoBienOperacionContinuada();
		bien.getDatosBienContinuada().setNumeroOrdenLibroRegistro("15");
		bien.getDatosBienContinuada().setFechaLibroRegistro("10/02/2026");
		bien.getDatosBienContinuada().setDescripcionBienContinuadaLinea1("ANILLO DE ORO");
		TransmitenteContinuada transmitente = pa.crearNuevoTransmitenteOperacionContinuada();
		transmitente.getDatosTransmitenteContinuada().setNumeroOrdenLibroRegistro("15");
		// the window's one field "NIF / NIE / Pasaporte", also for a Spanish resident
		transmitente.getDatosTransmitenteContinuada().getDatosPersonales().setPasaporte("11111111H");
		transmitente.getDatosTransmitenteContinuada().getDatosPersonales().setNombre("GARCIA LOPEZ LUIS");
		transmitente.getDatosTransmitenteContinuada().getDireccion().setCodSigla("CL");
		transmitente.getDatosTransmitenteContinuada().getDireccion().setNombreVia("MAYOR");
		transmitente.getDatosTransmitenteContinuada().getDireccion().setNumero("1");
		transmitente.getDatosTransmitenteContinuada().getDireccion().setCodPais("ES");
		transmitente.getDatosTransmitenteContinuada().getDireccion().setCodProvincia("35");
		transmitente.getDatosTransmitenteContinuada().getDireccion().setCodMunicipio("35016");
		transmitente.getDatosTransmitenteContinuada().getDireccion().setCodPostal("35001");

		// The passport field has to be accepted as the identification, so no message may fall on
		// the nif field.
		pa.isDatosTransmitenteOperacionContinuadaValidos(bien, transmitente, "06");
		for (Mensaje m : pa.getMensajes()) {
			assertFalse(m.getCampo() + ": " + m.getDescripcion(), "nif".equals(m.getCampo()));
		}
	}

	@Test
	public void sinFormaDePagoElComboNoVuelveSobreSiMismo() throws Exception {
		Autoliquidacion600 autoliquidacion = pa.crearNuevaDeclaracion().getAutoliquidacion600();
		autoliquidacion.setFormaPago("");
		PanelResultadoIngreso panel = new PanelResultadoIngreso();
		// Binds the combo, loaded with the TiposFormaDePago items, to the payment form property.
		new ComboBoxAdapter(pa.leerItems("TiposFormaDePago"), panel.getJcmbFormaPago(),
				new PresentationModel<Autoliquidacion600>(autoliquidacion).getModel(Autoliquidacion.Campos.FORMA_PAGO.nombre));
		final List<Object> cambios = new ArrayList<Object>();
		// as the window answers a change: the validator writes "" back and the payment list is loaded again
		autoliquidacion.addPropertyChangeListener(evento -> {
			// Records each change. The listener itself writes "" and disables the combo again, so
			// any event here would run through the same path once more.
			cambios.add(evento.getNewValue());
			autoliquidacion.setFormaPago("");
			panel.setHabilitaComboFormasPago(false);
		});

		// Disabling the combo while the value is already empty must fire no change event.
		panel.setHabilitaComboFormasPago(false);
		assertEquals("", autoliquidacion.getFormaPago());
		assertTrue("no change: " + cambios, cambios.isEmpty());
	}

	@Test
	public void alVaciarElComboLaNaturalezaDelBienQuedaVaciaYNoNull() throws Exception {
		DatosBien datosBien = pa.crearNuevoBien().getDatosBien();
		PanelNaturalezaBien panel = new PanelNaturalezaBien();
		new ComboBoxAdapter(pa.getListaNaturalezaBien(pa.getTiposNaturaleza(FechaDevengo.MARZO_2026, "TPI")), panel.getJcmbNaturalezaBien(),
				new PresentationModel<DatosBien>(datosBien).getModel(DatosBien.Campos.NATURALEZA_BIEN.nombre));
		// Selecting index 1 writes IU into the bound nature property.
		panel.getJcmbNaturalezaBien().setSelectedIndex(1);
		assertEquals("IU", datosBien.getNaturaleza());
		// as the window answers a change of nature: the types of goods of the new nature are loaded
		final List<Object> tipos = new ArrayList<Object>();
		// Each change loads the goods types of the new nature, and the cast expects a String.
		datosBien.addPropertyChangeListener(evento -> tipos.add(pa.getListaTipoBien((String) evento.getNewValue())));

		// a new empty declaration clears the combo of the goods editor
		panel.setHabilitarComboNaturaleza(false);
		// Disabling the combo leaves an empty string, not null, and fires exactly one change.
		assertEquals("", datosBien.getNaturaleza());
		assertEquals(1, tipos.size());
	}

	@Test
	public void laPrimeraFechaDeDevengoTecleadaSeQueda() throws Exception {
		final DatosPersonales transmitente = pa.crearNuevoInterviniente("TR").getDatosPersonales();
		final DatosOperacion operacion = pa.crearNuevaDeclaracion().getDatosOperacion();
		final JFormattedTextField nacimiento = new PanelDatosIdentificativosMultiinterviniente("600", "TR").getJtxfFechaNacimiento();
		final JFormattedTextField devengo = new PanelDatosOperacion().getJtxfFechaDevengo();
		// as the window binds them: leaving any field commits each date, the birth date first
		Bindings.bind(nacimiento, new PresentationModel<DatosPersonales>(transmitente).getModel(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre), true);
		// The third argument makes the field commit its text to the model on focus lost.
		Bindings.bind(devengo, new PresentationModel<DatosOperacion>(operacion).getModel(DatosOperacion.Campos.FECHA_DEVENGO.nombre), true);
		// A different devengo is set in the model before the masks are first applied.
		operacion.setFechaDevengo("16/12/2026");
		// as the window answers a change: the date masks are applied again from the declaration
		PropertyChangeListener mascaras = evento -> {
			SwingUtils.aplicaMascara(nacimiento, transmitente.getFechaNacimiento());
			SwingUtils.aplicaMascara(devengo, operacion.getFechaDevengo());
		};
		// Applies the masks once by hand, before any listener is registered, so both fields start
		// with the model's dates.
		mascaras.propertyChange(null);
		transmitente.addPropertyChangeListener(mascaras);
		operacion.addPropertyChangeListener(mascaras);

		// Types another date and calls every focus-lost listener of the field, as leaving the
		// field would.
		devengo.setText("10/12/2026");
		for (FocusListener foco : devengo.getFocusListeners()) {
			foco.focusLost(new FocusEvent(devengo, FocusEvent.FOCUS_LOST));
		}
		// The typed date reaches the model, and the field keeps it instead of the mask step
		// bringing back the earlier date.
		assertEquals("10/12/2026", operacion.getFechaDevengo());
		assertEquals("10/12/2026", devengo.getText());
	}

	@Test
	public void losNotariosDelSitioSeOfrecenYSeAceptanTodos() throws Exception {
		// An HTTP server on the loopback address with port 0, so the system picks a free port.
		HttpServer sitio = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		sitio.createContext("/tablas/Notarios-TP.txt", intercambio -> {
			// Two rows for the same notarial code, with different start dates and notary codes.
			byte[] tabla = ("\"38038\",\"20000101\",\"\",\"NOTARIA UNO\",\"3803811\"\n"
					+ "\"38038\",\"20100101\",\"\",\"NOTARIA DOS\",\"3803812\"\n").getBytes("ISO-8859-1");
			intercambio.sendResponseHeaders(200, tabla.length);
			intercambio.getResponseBody().write(tabla);
			intercambio.close();
		});
		sitio.start();
		File trabajo = Files.createTempDirectory("m600").toFile();
		try {
			// The tables URL points at the local server before the module is built and asked for
			// the notaries file.
			System.setProperty("pa.tablas.url", "http://127.0.0.1:" + sitio.getAddress().getPort() + "/tablas/");
			pa = new ModuloPA600Impl(trabajo);
			pa.getFicheroNotariosURL();
		} finally {
			// Cleared and stopped in finally, so a failure leaves neither the property nor the
			// server behind for later tests.
			System.clearProperty("pa.tablas.url");
			sitio.stop(0);
		}
		// The download is stored as received, under Datos in the work directory.
		assertTrue(FileUtils.readFileToString(new File(trabajo, "Datos/Notarios-TP.txt"), "ISO-8859-1").startsWith("\"38038\",\"20000101\""));
		java.util.Date fecha = FechaUtils.getFechaDesdeString("01/03/2026");
		List<String> ofrecidos = new ArrayList<String>();
		for (Item notario : pa.getListaNotarios(fecha, "38038")) {
			ofrecidos.add(notario.getCodigo());
		}
		// The list starts with an empty entry and offers both notaries, the row with the later
		// date first.
		assertEquals(java.util.Arrays.asList("", "3803812", "3803811"), ofrecidos);
		// On the same date, each notary code resolves to the name on its own row.
		assertEquals("NOTARIA UNO", pa.getCodigoTablaNotario(fecha, "38038", "3803811"));
		assertEquals("NOTARIA DOS", pa.getCodigoTablaNotario(fecha, "38038", "3803812"));
	}

	@Test
	public void elBorradorSeEscribeEnUnaCarpetaConGuion() throws Exception {
		// Uses the program's shared module instead of the per-test one, and compraventaVivienda
		// then builds through it.
		pa = Locator.getPA();
		final Declaracion d = compraventaVivienda(true);
		pa.isDeclaracionValida(d);
		pa.completarCalculosDeclaracion(d);
		// The window's bindings return the prepared declaration, and a new Bindings600 is built on
		// each call.
		PAModelo600Base ventana = new PAModelo600Base(Files.createTempDirectory("m600").toFile(), new ArrayList<java.awt.Image>(), false) {
			@Override
			public Bindings600 getBindings() {
				return new Bindings600(pa) {
					@Override
					public Declaracion getDeclaracion() {
						return d;
					}
				};
			}
		};
		// While the default file path is built, user.home is moved to a temporary folder whose
		// name contains a hyphen; it is restored in finally.
		String home = System.getProperty("user.home");
		File fichero;
		try {
			System.setProperty("user.home", Files.createTempDirectory("home-x").toFile().getPath());
			fichero = PAUtils600.crearFicheroDefecto("600", "TPI", 1, 1, "12345678Z", Accion.BORRADOR, false);
		} finally {
			System.setProperty("user.home", home);
		}
		// the window's worker: the viewer cannot open here, the PDF is written before
		new AccionWorker(ventana, Accion.BORRADOR, new Object[] { fichero }).doInBackground();
		// The written file holds a draft PDF.
		assertTrue(texto(FileUtils.readFileToByteArray(fichero)).contains("(BORRADOR)"));
	}

	/**
	 * Holds the date constant shared by the tests; it is parsed once, when the class initializes.
	 */
	private static class FechaDevengo {
		static final java.util.Date MARZO_2026 = org.bravanor.ext.comunes.utils.FechaUtils.getFechaDesdeString("01/03/2026");
	}
}
