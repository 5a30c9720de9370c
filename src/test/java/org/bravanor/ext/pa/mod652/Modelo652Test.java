/*
 * Drives the model 652 module through the program's own calls, each test on a module built over a
 * fresh temporary folder. The helpers fill one declaration: beneficiary, contracting party and a
 * single life policy, and then complete its liquidation. That declaration is printed, saved, read
 * back, exported and deleted. texto inflates the PDF content streams so the tests can search the
 * printed text. The module keeps the outcome of its last call: the printout, the online file and
 * the validation messages are read afterwards, so each check must follow the call that produced
 * it.
 */
package org.bravanor.ext.pa.mod652;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;

import org.bravanor.ext.pa.mod652.logica.dto.Bien;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod652.logica.managers.impl.ModuloPA652Impl;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Model 652 (life insurance) jobs through the program's module: a son of 36 receives 60.000 euros
 * of a life policy; the declaration is calculated, validated, printed (draft, in-person, online
 * file), saved, listed, exported, imported and deleted.
 */
public class Modelo652Test {

	private ModuloPA652Impl pa;

	@Before
	public void modulo() throws Exception {
		// A new folder for each test keeps saved declarations from leaking between tests, so the
		// summary counts of zero and one hold.
		pa = new ModuloPA652Impl(Files.createTempDirectory("m652").toFile());
	}

	private void persona(Persona p, String nif, String nombre) {
		p.getDatosPersonales().setNif(nif);
		p.getDatosPersonales().setNombre(nombre);
		p.getDireccion().setCodSigla("CL");
		p.getDireccion().setNombreVia("MAYOR");
		p.getDireccion().setNumero("1");
		p.getDireccion().setCodProvincia("35");
		p.getDireccion().setCodMunicipio("35016");
		p.getDireccion().setCodPostal("35001");
	}

	private Bien seguro(String poliza, String valor) {
		Bien b = pa.crearNuevoBien();
		b.getSeguroVida().setEntidadAseguradora("ASEGURADORA CANARIA SA");
		b.getSeguroVida().setNumeroPoliza(poliza);
		b.getSeguroVida().setFechaContratacion("01/01/2010");
		b.setNumeroBeneficiarios("1");
		b.setValorTotal(new BigDecimal(valor));
		b.getSeguroVida().setValorBeneficiario(new BigDecimal(valor));
		return b;
	}

	private Declaracion seguroDeVidaDelHijo() throws Exception {
		Declaracion d = pa.crearNuevaDeclaracion();
		d.setCodAdministracion("01");
		persona(d.getBeneficiario().getPersona(), "12345678Z", "PEREZ MUÑOZ ANA");
		d.getBeneficiario().getPersona().getDatosPersonales().setFechaNacimiento("01/01/1990");
		d.getBeneficiario().setFechaDevengo("15/01/2026");
		d.getBeneficiario().setParentesco("HA");
		// Called once birth date, accrual date and kinship are set, so the group is derived from a
		// filled beneficiary.
		d.getBeneficiario().setGrupoParentesco(pa.getGrupoParentescoContribuyente(d.getBeneficiario()));
		d.getBeneficiario().setPatrimonioPreexistente(new BigDecimal("100000"));
		persona(d.getContratante(), "11111111H", "PEREZ GARCIA LUIS");
		d.addBien(seguro("POL0001", "60000"));
		pa.completarDatosLiquidacion652(d);
		// Payment form "1" is what the draft later prints as EFECTIVO while there is an amount to
		// pay.
		d.getDatosLiquidacion652().setFormaPago("1");
		return d;
	}

	/** Text of the PDF pages: the content streams, inflated. */
	public static String texto(byte[] pdf) throws Exception {
		// ISO-8859-1 maps every byte to exactly one char and back, so the compressed bytes survive
		// the trip through a String.
		String crudo = new String(pdf, "ISO-8859-1");
		StringBuilder texto = new StringBuilder();
		// DOTALL lets the lazy group span line breaks inside binary data; each match is the body
		// of one stream.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("stream\\r?\\n(.*?)\\r?\\nendstream", java.util.regex.Pattern.DOTALL).matcher(crudo);
		while (m.find()) {
			java.util.zip.Inflater inflater = new java.util.zip.Inflater();
			inflater.setInput(m.group(1).getBytes("ISO-8859-1"));
			byte[] buffer = new byte[1 << 16];
			try {
				int n;
				// inflate returns 0 once the stream is finished or needs more input, which ends
				// the loop for that stream.
				while ((n = inflater.inflate(buffer)) > 0) {
					texto.append(new String(buffer, 0, n, "ISO-8859-1"));
				}
			} catch (java.util.zip.DataFormatException e) {
				// not a compressed content stream (an image)
			}
			// end frees the native zlib memory; it sits outside the try, so it also runs after a
			// stream that is skipped.
			inflater.end();
		}
		// The page texts of every stream are joined, so a search finds a value on any page.
		return texto.toString();
	}

	@Test
	public void nuevaDeclaracionVacia() {
		Declaracion d = pa.crearNuevaDeclaracion();
		assertEquals("652", d.getModelo());
		assertEquals("2026", d.getEjercicio());
		assertEquals(0, d.getNumeroBienes());
		assertTrue(d.getBonificacion().isRegimenGeneral());
		assertEquals("S", d.getDatosLiquidacion652().getLiquidacionParcial());
	}

	@Test
	public void liquidacionDelSeguro() throws Exception {
		Declaracion d = seguroDeVidaDelHijo();
		// a descendant of 21 or more is in group II
		assertEquals("II", d.getBeneficiario().getGrupoParentesco());
		// compareTo ignores scale, where equals would tell 60000 from 60000.00.
		assertEquals(0, new BigDecimal("60000").compareTo(d.getLiquidacion652().getBaseImponible()));
		// The getter returns a wider type, hence the cast; a reduction of 18000 is expected on the
		// 60000 base.
		assertEquals(0, new BigDecimal("18000").compareTo((BigDecimal) d.getDatosLiquidacion652().getReduccionParentesco()));
		BigDecimal total = (BigDecimal) d.getDatosLiquidacion652().getTotalAIngresar();
		// With nothing deducted, the amount to pay in equals the total to pay.
		assertEquals(total, d.getDatosLiquidacion652().getImporteIngreso());
		assertTrue(pa.isDeclaracionValida(d));
	}

	@Test
	public void validacionDaSusMensajes() throws Exception {
		assertFalse(pa.isDeclaracionValida(pa.crearNuevaDeclaracion()));
		// contieneErrores reads the messages that the isDeclaracionValida call just before it left
		// on the module.
		assertTrue(pa.contieneErrores());
		Bien sinValor = seguro("POL0002", "1000");
		sinValor.getSeguroVida().setValorBeneficiario(null);
		assertFalse(pa.isBienValido(sinValor, "15/01/2026", 0, true));
		// The first message comes from the isBienValido call above, on the policy with no
		// beneficiary value.
		Mensaje m = pa.getPrimerMensaje();
		assertEquals("3000", m.getSeccion());
	}

	@Test
	public void borradorEnPdf() throws Exception {
		Declaracion d = seguroDeVidaDelHijo();
		// getImpreso returns the PDF of the most recent generaPresentacion call.
		assertTrue(pa.generaPresentacion(d, 1));
		String pdf = texto(pa.getImpreso());
		assertTrue(pdf.contains("BORRADOR"));
		assertTrue(pdf.contains("12345678Z"));
		assertTrue(pdf.contains("POL0001"));
		// a draft is not saved
		assertEquals(0, pa.leerResumenes().size());
	}

	/**
	 * The draft names the payment form from the list the window offers for the amount: a paying
	 * declaration's "1" is EFECTIVO; with nothing to pay it is SIN INGRESO, also once saved and
	 * opened again (the amount comes back empty from the file).
	 */
	@Test
	public void borradorConLaFormaDePagoSegunImporte() throws Exception {
		Declaracion d = seguroDeVidaDelHijo();
		assertTrue(pa.generaPresentacion(d, 1));
		assertTrue(texto(pa.getImpreso()).contains("EFECTIVO"));

		// Lowering both the asset total and the beneficiary value to 10000 and recalculating
		// brings the amount to pay down to zero.
		d.getBien(0).setValorTotal(new BigDecimal("10000"));
		d.getBien(0).getSeguroVida().setValorBeneficiario(new BigDecimal("10000"));
		pa.completarDatosLiquidacion652(d);
		assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) d.getDatosLiquidacion652().getImporteIngreso()));
		assertTrue(pa.generaPresentacion(d, 1));
		String pdf = texto(pa.getImpreso());
		assertTrue(pdf.contains("SIN INGRESO"));
		assertFalse(pdf.contains("EFECTIVO"));

		// Writes through the declaration manager, so the draft below is printed from the
		// declaration as read back from the file.
		pa.getGestorDeclaraciones652Impl().guardar(d);
		assertTrue(pa.generaPresentacion(pa.leer(d.getIdentificador()), 1));
		assertTrue(texto(pa.getImpreso()).contains("SIN INGRESO"));
	}

	@Test
	public void presentacionPresencialYTelematica() throws Exception {
		Declaracion d = seguroDeVidaDelHijo();
		assertTrue(pa.generaPresentacion(d, 2));
		String pdf = texto(pa.getImpreso());
		// the in-person form carries a 13-digit justificante of model 652 (the saved file does not)
		assertTrue(pdf.matches("(?s).*\\(652\\d{10}\\).*"));
		assertFalse(pdf.contains("BORRADOR"));
		assertTrue(pdf.contains("Ejemplar para la entidad colaboradora"));
		// Unlike the draft, the in-person filing leaves one saved declaration.
		assertEquals(1, pa.leerResumenes().size());

		assertTrue(pa.generaPresentacion(d, 3));
		// the file to upload is the coded content; the same declaration as plain XML:
		assertFalse(pa.getDEC().isEmpty());
		// With false, generaXML gives the uncoded XML, so the attributes can be searched directly.
		String xml = pa.generaXML(d, false);
		assertTrue(xml.contains("<DEC652"));
		assertTrue(xml.contains("12345678Z"));
		assertTrue(xml.contains("NPO=\"POL0001\""));
	}

	@Test
	public void guardarAbrirExportarImportarYEliminar() throws Exception {
		Declaracion d = seguroDeVidaDelHijo();
		// the program's save also asks the deferral form (a window) for its data; the declaration
		// manager writes the file
		pa.getGestorDeclaraciones652Impl().guardar(d);
		String id = d.getIdentificador();
		// The identifier starts with the beneficiary's NIF.
		assertTrue(id.startsWith("12345678Z"));

		Declaracion leida = pa.leer(id);
		assertEquals("PEREZ MUÑOZ ANA", leida.getBeneficiario().getPersona().getDatosPersonales().getNombre());
		assertEquals("11111111H", leida.getContratante().getDatosPersonales().getNif());
		assertEquals("15/01/2026", leida.getBeneficiario().getFechaDevengo());
		assertEquals(1, leida.getNumeroBienes());
		assertEquals("POL0001", leida.getBien(0).getSeguroVida().getNumeroPoliza());
		assertEquals(0, new BigDecimal("60000").compareTo((BigDecimal) leida.getBien(0).getSeguroVida().getValorBeneficiario()));

		File exportada = new File(Files.createTempDirectory("exp652").toFile(), id);
		// The saved file is named by the identifier alone inside the declarations folder.
		assertTrue(pa.exportarDeclaraciones(new File(pa.getNombreDir(pa.getDirDeclaraciones()) + id), exportada));
		ModuloPA652Impl otro = new ModuloPA652Impl(Files.createTempDirectory("m652b").toFile());
		// A second module on its own folder imports the exported file; an empty result is expected
		// for a good import.
		assertTrue(otro.importarDeclaraciones(new File[] {exportada}, new ArrayList<>()).isEmpty());
		assertEquals("12345678Z", otro.leerResumenes().get(0).getNif());

		// After borrar the declaration no longer shows among the summaries.
		pa.borrar(id);
		assertEquals(0, pa.leerResumenes().size());
	}

	@Test
	public void noSujetaSinReduccionesNiCuota() throws Exception {
		Declaracion d = seguroDeVidaDelHijo();
		d.getDatosLiquidacion652().setNoSujeto(true);
		// Recalculating after the no-subject flag leaves reductions and quota null and the amount
		// to pay at zero.
		pa.completarDatosLiquidacion652(d);
		assertNull(d.getDatosLiquidacion652().getReduccionTotal());
		assertNull(d.getDatosLiquidacion652().getCuotaAIngresar());
		assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) d.getDatosLiquidacion652().getImporteIngreso()));
	}

	/**
	 * Pre-existing wealth with no tramo (as a saved file without one opens): the liquidation is
	 * calculated.
	 */
	@Test
	public void liquidacionConPatrimonioYSinTramo() throws Exception {
		Declaracion d = seguroDeVidaDelHijo();
		// An empty tramo, not null, is what the test sets before recalculating.
		d.getBeneficiario().setTramo("");
		pa.completarDatosLiquidacion652(d);
		assertEquals(0, new BigDecimal("60000").compareTo(d.getLiquidacion652().getBaseImponible()));
		assertTrue(d.getLiquidacion652().getCuotaTributariaAjustada().signum() > 0);
	}

	@Test
	public void formasDePagoSegunImporteYPresentacion() {
		// An amount of zero picks the item list without IBAN; any positive amount, 10 here, picks
		// the full one.
		assertEquals("FormasPagoCedidosSinIBAN", pa.getItemFormasPago(BigDecimal.ZERO));
		assertEquals("FormasPagoCedidos", pa.getItemFormasPago(new BigDecimal("10")));
		// online payment (3) only online; cash (1) only in person
		assertTrue(pa.isTipoPresentacionSegunFormasPagoCedidosValida("3", "2"));
		assertFalse(pa.isTipoPresentacionSegunFormasPagoCedidosValida("3", "1"));
		assertTrue(pa.isTipoPresentacionSegunFormasPagoCedidosValida("1", "1"));
	}

	/**
	 * "Actualizar intereses demora" (the window's worker calls these two): the late-interest table
	 * of the tables' site, here a loopback folder named by pa.tablas.url, takes the place of the
	 * one in use.
	 */
	@Test
	public void actualizarInteresesDeDemora() throws Exception {
		// Port 0 lets the system choose a free port on the loopback interface; the real port is
		// read back below.
		HttpServer sitio = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		sitio.createContext("/tablas/InteresesDemora.txt", intercambio -> {
			// Two rows in the table's quoted, comma-decimal layout; the 2026 row carries 9,5.
			byte[] tabla = "\"2025\",\"4,0625\",\"01/01/2025\",\"31/12/2025\",\"365\"\n\"2026\",\"9,5\",\"01/01/2026\",\"31/12/2026\",\"365\"\n"
					.getBytes("ISO-8859-1");
			// Sending the exact length sets a fixed Content-Length before the body is written.
			intercambio.sendResponseHeaders(200, tabla.length);
			intercambio.getResponseBody().write(tabla);
			intercambio.close();
		});
		sitio.start();
		// user.home is kept here and restored in finally, so later tests see the real value after
		// the temporary home set below.
		String home = System.getProperty("user.home");
		try {
			System.setProperty("user.home", Files.createTempDirectory("home").toString());
			// The URL uses the port chosen at start and ends in a slash, so the file name of the
			// table is appended to it.
			System.setProperty("pa.tablas.url", "http://127.0.0.1:" + sitio.getAddress().getPort() + "/tablas/");
			ModuloPA652Impl modulo = new ModuloPA652Impl(Files.createTempDirectory("m652c").toFile());
			// The file must be fetched before the items are reloaded from it; the two calls run in
			// this order.
			assertTrue(modulo.actualizarFicheroInteresesDemora());
			assertTrue(modulo.actualizarItemsInteresesDemora());
			// The "9,5" of 2026 is read as 9.5.
			assertEquals(0, new BigDecimal("9.5").compareTo(modulo.getLectorItemsSucesiones().getInteresesDemora(2026, 2026).get(0).getInteres()));
		} finally {
			System.setProperty("user.home", home);
			System.clearProperty("pa.tablas.url");
			// stop(0) closes the server without waiting for open exchanges.
			sitio.stop(0);
		}
	}
}
