/*
 * Tests the model 651 gift-tax module with a fresh module and temporary directory for every test,
 * so saved-declaration counts start at zero each time. The donacionAlHijo helper builds a complete
 * declaration: persons, kinship group, document, one cash good and a calculated liquidation. Tests
 * then change one piece and recalculate with completarDatosLiquidacion651 before checking amounts,
 * validation, printing or storage. PDF output is checked through texto, which inflates each
 * content stream, and amounts through bd, which converts whatever type the getters return. The
 * last tests exercise the common inheritance and gift helpers directly: the delay-interest item,
 * the number conversions, and round-tripping a taxpayer and a document.
 */
package org.bravanor.ext.pa.mod651;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;

import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.mod651.vista.paneles.donante.PanelDatosDonante;
import org.bravanor.ext.pa.saf.logica.dto.DatosModelo;
import org.bravanor.ext.pa.saf.logica.managers.impl.ModuloFormularioSAFImpl;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemInteresesDemora;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ObjectUtilsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.utils.ConversorNumericoSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.junit.Before;
import org.junit.Test;

/**
 * Model 651 (gifts) jobs through the program's module: a son of 36 receives 100.000 euros in
 * cash from his father by private document; the declaration is calculated, validated, printed
 * (draft, in-person, online file, deferral request), saved, opened, exported, imported and
 * deleted. Plus the inheritance and gifts common rules used by 651, 652, 653 and 660.
 */
public class Modelo651Test {

	private ModuloPA651Impl pa;

	@Before
	public void modulo() throws Exception {
		// Rebuilt before every test, each time on a new empty directory.
		pa = new ModuloPA651Impl(Files.createTempDirectory("m651").toFile());
	}

	/**
	 * Unlike the 620 helper, it also sets the birth date, which the kinship group is derived from.
	 */
	private static void persona(Persona p, String nif, String nombre, String nacimiento) {
		p.getDatosPersonales().setNif(nif);
		p.getDatosPersonales().setNombre(nombre);
		p.getDatosPersonales().setFechaNacimiento(nacimiento);
		p.getDireccion().setCodSigla("CL");
		p.getDireccion().setNombreVia("MAYOR");
		p.getDireccion().setNumero("1");
		p.getDireccion().setCodProvincia("35");
		p.getDireccion().setCodMunicipio("35016");
		p.getDireccion().setCodPostal("35001");
	}

	/**
	 * A group D cash good held and given in full by the donor. Its values are computed for the
	 * accrual date the declaration uses.
	 */
	private Bien dinero(String valor) {
		Bien b = pa.crearNuevoBien(Bien.GrupoBien.D);
		b.setTipoBien("DI");
		b.setSubtipoBien("EF");
		b.setDescripcionBien("DINERO");
		b.setTitularidadDonante("PD");
		b.setDerechoDonado("PD");
		b.setGanancial("N");
		b.setValorTotal(new BigDecimal(valor));
		b.setPorcentajeDonado(new BigDecimal("100"));
		pa.calculaValoresDonacionParticipacionBien(b, "15/03/2026");
		return b;
	}

	private Declaracion donacionAlHijo() throws Exception {
		Declaracion d = pa.crearNuevaDeclaracion();
		// The administration code is set here; its absence is reported by the first validation
		// test.
		d.setCodAdministracion("01");
		persona(d.getContribuyente().getPersona(), "12345678Z", "GARCIA PEREZ JUAN", "01/01/1990");
		d.getContribuyente().setParentesco("DC");
		d.getContribuyente().setFechaDevengo("15/03/2026");
		// Needs the birth date and accrual date set first. Born 01/01/1990, the son is 36 on
		// 15/03/2026.
		d.getContribuyente().setGrupoParentesco(pa.getGrupoParentescoContribuyente(d.getContribuyente()));
		persona(d.getDonante().getPersona(), "87654321X", "GARCIA LOPEZ PEDRO", "01/01/1950");
		d.getDonante().setTipoMinusvalia("NO");
		d.getDatosDocumento().setTipoDocumento("PR");
		d.getDatosDocumento().setFechaDocumento("15/03/2026");
		d.addBien(dinero("100000"));
		// The liquidation is completed before the payment method is set.
		pa.completarDatosLiquidacion651(d);
		d.getDatosLiquidacion651().setFormaPago("1");
		return d;
	}

	/** Text of the PDF pages: the content streams, inflated. */
	private static String texto(byte[] pdf) throws Exception {
		// ISO-8859-1 maps every byte to one char and back, so the stream bytes survive the trip
		// through the regex unchanged.
		String crudo = new String(pdf, "ISO-8859-1");
		StringBuilder texto = new StringBuilder();
		// The lazy group stops each match at the nearest endstream, so each stream is taken
		// separately.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("stream\\r?\\n(.*?)\\r?\\nendstream", java.util.regex.Pattern.DOTALL).matcher(crudo);
		while (m.find()) {
			java.util.zip.Inflater inflater = new java.util.zip.Inflater();
			inflater.setInput(m.group(1).getBytes("ISO-8859-1"));
			// 64 KiB chunks; the inner loop keeps inflating until a call returns no bytes.
			byte[] buffer = new byte[1 << 16];
			try {
				int n;
				while ((n = inflater.inflate(buffer)) > 0) {
					texto.append(new String(buffer, 0, n, "ISO-8859-1"));
				}
			} catch (java.util.zip.DataFormatException e) {
				// an image, not a content stream
			}
			// Frees the native inflater for every stream, including one that was not deflated.
			inflater.end();
		}
		return texto.toString();
	}

	/**
	 * Goes through toString, so it works whether a getter returns a BigDecimal, another Number or
	 * a String.
	 */
	private static BigDecimal bd(Object o) {
		return new BigDecimal(o.toString());
	}

	@Test
	public void nuevaDeclaracionVacia() {
		Declaracion d = pa.crearNuevaDeclaracion();
		assertEquals("651", d.getModelo());
		assertEquals("2026", d.getEjercicio());
		// A new declaration has no goods.
		assertEquals(0, d.getBienes().size());
	}

	@Test
	public void liquidacionDeLaDonacion() throws Exception {
		Declaracion d = donacionAlHijo();
		// a descendant of 21 or more is in group II
		assertEquals("II", d.getContribuyente().getGrupoParentesco());
		assertEquals(0, new BigDecimal("100000").compareTo(bd(d.getBienes().get(0).getValorDeclaradoDonacion())));
		assertEquals(0, new BigDecimal("100000").compareTo(bd(d.getLiquidacion651().getBaseImponible())));
		// scale: 9.166,06 up to 79.880,52 and 16,15 % of the rest; multiplier 1 (group II, small estate)
		assertEquals(0, new BigDecimal("12415.36").compareTo(bd(d.getDatosLiquidacion651().getCuotaAIngresar())));
		// With no surcharge or interest, the amount paid is the whole total to pay.
		assertEquals(0, bd(d.getDatosLiquidacion651().getTotalAIngresar()).compareTo(bd(d.getDatosLiquidacion651().getImporteIngreso())));
		assertTrue(pa.isDeclaracionValida(d));
	}

	@Test
	public void unaDeudaDelBienBajaLaBase() throws Exception {
		Declaracion d = donacionAlHijo();
		Carga deuda = ObjectUtilsSucesiones.nuevaCarga(Carga.TipoCarga.DT);
		deuda.setTipoCarga("DT");
		deuda.setDescripcionCarga("PRESTAMO");
		deuda.setValorTotalCarga(new BigDecimal("1000"));
		deuda.setPorcentajeCarga(new BigDecimal("100"));
		// A 1000 loan weighing fully on the cash.
		d.getBienes().get(0).addCarga(deuda);
		// The good's charges are recalculated before the declaration, in that order.
		pa.calculaValorParticipacionCargasBien(d.getBienes().get(0));
		pa.completarDatosLiquidacion651(d);
		// 100000 minus the 1000 debt gives a base of 99000.
		assertEquals(0, new BigDecimal("99000").compareTo(bd(d.getLiquidacion651().getBaseImponible())));
	}

	@Test
	public void fueraDePlazoLlevaRecargo() throws Exception {
		Declaracion d = donacionAlHijo();
		d.getDatosLiquidacion651().setFueraPlazo(true);
		// The filing term ends on 15/04 and filing is on 20/07: three whole months plus five days.
		d.getDatosLiquidacion651().setFechaFinPlazo("15/04/2026");
		d.getDatosLiquidacion651().setFechaPresentacion("20/07/2026");
		pa.completarDatosLiquidacion651(d);
		// three whole months late: 1 % + 1 % a month
		assertEquals(0, new BigDecimal("4").compareTo(bd(d.getDatosLiquidacion651().getPorcentajeRecargo())));
		// 4 % of 12415,36 is 496,6144, shown as 496,61.
		assertEquals(0, new BigDecimal("496.61").compareTo(bd(d.getDatosLiquidacion651().getRecargo())));
		BigDecimal total = bd(d.getDatosLiquidacion651().getCuotaAIngresar()).add(bd(d.getDatosLiquidacion651().getRecargo()))
				.add(d.getDatosLiquidacion651().getInteresesDemora() == null ? BigDecimal.ZERO : bd(d.getDatosLiquidacion651().getInteresesDemora()));
		assertEquals(0, total.compareTo(bd(d.getDatosLiquidacion651().getTotalAIngresar())));
	}

	@Test
	public void elRecargoCuentaMesesCompletosDesdeUnDia31() throws Exception {
		Declaracion d = donacionAlHijo();
		d.getDatosLiquidacion651().setFueraPlazo(true);
		// late from 31 January: 29 March is one whole month and 29 days later
		d.getDatosLiquidacion651().setFechaFinPlazo("30/01/2026");
		d.getDatosLiquidacion651().setFechaPresentacion("29/03/2026");
		pa.completarDatosLiquidacion651(d);
		// 1 % plus 1 % for the single whole month.
		assertEquals(0, new BigDecimal("2").compareTo(bd(d.getDatosLiquidacion651().getPorcentajeRecargo())));
	}

	@Test
	public void validacionDaSusMensajesConElNombreDelCampo() throws Exception {
		// An empty declaration must fail, with a type-1 message naming the Administración
		// tributaria field.
		assertFalse(pa.isDeclaracionValida(pa.crearNuevaDeclaracion()));
		boolean administracion = false;
		for (Mensaje m : pa.getMensajes()) {
			if (m.getTipo() == 1 && m.getDescripcion().contains("Administración tributaria")) administracion = true;
		}
		assertTrue(administracion);

		Bien sinDescripcion = dinero("5000");
		// An empty description makes an otherwise complete cash good invalid.
		sinDescripcion.setDescripcionBien("");
		assertFalse(pa.isBienValido(donacionAlHijo(), sinDescripcion, 0, true));
		boolean descripcion = false;
		for (Mensaje m : pa.getMensajes()) {
			if (m.getDescripcion().contains("Descripción del bien")) descripcion = true;
		}
		assertTrue(descripcion);
	}

	@Test
	public void borradorEnPdf() throws Exception {
		Declaracion d = donacionAlHijo();
		assertTrue(pa.generaPresentacion(d, 1));
		String pdf = texto(pa.getImpreso());
		assertTrue(pdf.contains("BORRADOR"));
		assertTrue(pdf.contains("12345678Z"));
		assertTrue(pdf.contains("87654321X"));
		// a draft is not saved
		assertEquals(0, pa.leerResumenes().size());
	}

	/**
	 * A group G good (an earlier gift, accumulated) takes its type from the list its window's combo
	 * offers: it is accepted as the window adds it, and the draft prints its type and, the liquidation
	 * being theoretical, its base liquidable, as the filed 651 (BLR) carries it.
	 */
	@Test
	public void bienDeAcumulacionDeDonaciones() throws Exception {
		Declaracion d = donacionAlHijo();
		Bien g = pa.crearNuevoBien(Bien.GrupoBien.G);
		g.setTipoBien("BM");
		g.setTitularidadDonante("PD");
		g.setDerechoDonado("PD");
		g.setGanancial("N");
		g.setDescripcionBien("JOYAS DONADAS EN 2024");
		g.setValorDeclaradoDonacion(new BigDecimal("12000"));
		// The earlier gift's own notarial deed: notary code, name, protocol and date.
		DatosDocumento escritura = g.getAcumulacionDonaciones().getDatosEscritura();
		escritura.setTipoDocumento("NT");
		escritura.setCodigoNotario("3501601");
		escritura.setNotarioAutoridad("NOTARIO PRIMERO DE LAS PALMAS");
		escritura.setProtocolo("1234");
		escritura.setFechaDocumento("10/05/2024");
		assertTrue(pa.isBienValido(d, g, 1, true));
		d.addBien(g);
		pa.completarDatosLiquidacion651(d);
		assertTrue(pa.isDeclaracionValida(d));
		assertTrue(pa.generaPresentacion(d, 1));
		assertTrue(texto(pa.getImpreso()).contains("BIEN MUEBLE"));
		// The first string after the Base liquidable label must be 100000,00, with a decimal
		// comma; [^(]* keeps the match from skipping to a later value.
		assertTrue(texto(pa.getImpreso()).matches("(?s).*\\(Base liquidable\\)[^(]*\\(100000,00\\).*"));
	}

	/**
	 * A good as a saved file gives it back (built by its constructor, with no reduction or
	 * exemption yet): the exemption ceiling and the reduction base are computed, not a crash.
	 */
	@Test
	public void bienSinReduccionNiExencionDaSusBases() {
		// Built directly rather than through the module, with only a declared value of 1000.
		Bien b = new Bien(Bien.GrupoBien.D);
		b.setValorDeclaradoDonacion(new BigDecimal("1000"));
		assertEquals(0, new BigDecimal("1000").compareTo(b.getBaseMaximaExencion()));
		assertEquals(0, new BigDecimal("1000").compareTo(b.getBaseMaximaReduccion()));
		// The theoretical reduction base stays null while the other two bases equal the declared
		// value.
		assertEquals(null, b.getBaseReduccionTeorica());
	}

	/** Clearing the donor's panel clears its phone and email too, not only name and address. */
	@Test
	public void limpiarElDonanteVaciaSuContacto() {
		PanelDatosDonante panel = new PanelDatosDonante();
		panel.getJtxfNombre().setText("GARCIA LOPEZ PEDRO");
		panel.getJtxfTelefono().setText("928000000");
		panel.getJtxfEmail().setText("pedro@example.com");
		panel.limpiar();
		assertEquals("", panel.getJtxfNombre().getText());
		assertEquals("", panel.getJtxfTelefono().getText());
		assertEquals("", panel.getJtxfEmail().getText());
	}

	/** A company name with a hyphen, as many have, is a valid issuer and depository. */
	@Test
	public void valoresDeUnaSociedadConGuionEnElNombre() throws Exception {
		Bien c = pa.crearNuevoBien(Bien.GrupoBien.C);
		c.setTipoBien("SC");
		c.setTitularidadDonante("PD");
		c.setDerechoDonado("PD");
		c.setGanancial("N");
		c.setDescripcionBien("ACCIONES");
		c.setValorTotal(new BigDecimal("20000"));
		c.setPorcentajeDonado(new BigDecimal("100"));
		c.getTitulosDeudaAccionesParticipaciones().setNifEmisor("B12345674");
		// Hyphens in the issuer's and the depository's names.
		c.getTitulosDeudaAccionesParticipaciones().setRazonSocialEmisor("TRANSPORTES GRAN CANARIA-TENERIFE S.L.");
		c.getTitulosDeudaAccionesParticipaciones().setEntidadDepositaria("BANCO SANTA CRUZ-LAS PALMAS");
		c.getTitulosDeudaAccionesParticipaciones().setNumeroTitulos("100");
		pa.calculaValoresDonacionParticipacionBien(c, "15/03/2026");
		assertTrue(pa.isBienValido(donacionAlHijo(), c, 1, true));
	}

	@Test
	public void presentacionPresencialYTelematica() throws Exception {
		Declaracion d = donacionAlHijo();
		assertTrue(pa.generaPresentacion(d, 2));
		String pdf = texto(pa.getImpreso());
		// the in-person form carries a 13-digit justificante of model 651
		assertTrue(pdf.matches("(?s).*\\(651\\d{10}\\).*"));
		assertFalse(pdf.contains("BORRADOR"));
		// The in-person presentation saves the declaration, giving one summary.
		assertEquals(1, pa.leerResumenes().size());

		// The payment method is switched to 3 before the upload presentation.
		d.getDatosLiquidacion651().setFormaPago("3");
		assertTrue(pa.generaPresentacion(d, 3));
		assertFalse(pa.getDEC().isEmpty());
		// Built with false as its second argument; the XML must carry the model tag and both NIFs.
		String xml = pa.generaXML(d, false);
		assertTrue(xml.contains("DEC651"));
		assertTrue(xml.contains("12345678Z"));
		assertTrue(xml.contains("87654321X"));
	}

	@Test
	public void solicitudDeFraccionamientoEnElImpreso() throws Exception {
		Declaracion d = donacionAlHijo();
		d.getDatosLiquidacion651().setFormaPago("4");
		// The deferral form has its own module, with its own temporary directory for its item
		// tables.
		ModuloFormularioSAFImpl saf = new ModuloFormularioSAFImpl(new LectorItemsWrapper(Files.createTempDirectory("saf").toString(), true));
		Iban iban = ObjectUtilsComun.nuevoIban();
		// The IBAN is entered in six groups of four; the form prints them joined as one
		// 24-character string.
		iban.setCodigoIbanGrupo1("ES91");
		iban.setCodigoIbanGrupo2("2100");
		iban.setCodigoIbanGrupo3("0418");
		iban.setCodigoIbanGrupo4("4502");
		iban.setCodigoIbanGrupo5("0005");
		iban.setCodigoIbanGrupo6("1332");
		Persona sujeto = d.getContribuyente().getPersona();
		Fraccionamiento f = saf.crearNuevoFraccionamiento();
		f.getNotificado().getDireccion().setTipoDireccion("DP");
		f.getNotificado().setTipoPersona("SP");
		// The notified person's data are copied from the taxpayer, with the address type set just
		// before.
		saf.actualizarNotificado(f.getNotificado(), sujeto);
		f.setCausasDificultadesEconomicasTransitorias(true);
		f.setSupuestosGeneralesDeudasHastaSinGarantia(true);
		f.setPropuestaDePago("DOCE PLAZOS MENSUALES");
		f.setDocumentacionModeloOficial(true);
		// The request is completed with the model, the taxpayer, the IBAN and the total to pay,
		// then validated before it is attached.
		saf.completarDatosFraccionamiento(f, new DatosModelo("651", sujeto, null, iban, bd(d.getDatosLiquidacion651().getTotalAIngresar()), null));
		assertTrue(saf.isFraccionamientoValido(f));
		d.setFraccionamiento(f);

		assertTrue(pa.generaPresentacion(d, 1));
		String pdf = texto(pa.getImpreso());
		assertTrue(pdf.contains("DOCE PLAZOS MENSUALES"));
		assertTrue(pdf.contains("ES9121000418450200051332"));
	}

	@Test
	public void guardarAbrirExportarImportarYEliminar() throws Exception {
		Declaracion d = donacionAlHijo();
		// the program's save also asks the deferral form (a window) for its data; the declaration
		// manager writes the file
		pa.getGestorDeclaraciones651Impl().guardar(d);
		String id = d.getIdentificador();
		// The identifier begins with the taxpayer's NIF.
		assertTrue(id.startsWith("12345678Z"));

		Declaracion leida = pa.leer(id);
		assertEquals("GARCIA PEREZ JUAN", leida.getContribuyente().getPersona().getDatosPersonales().getNombre());
		assertEquals("87654321X", leida.getDonante().getPersona().getDatosPersonales().getNif());
		assertEquals("15/03/2026", leida.getContribuyente().getFechaDevengo());
		assertEquals(1, leida.getBienes().size());
		assertEquals("DINERO", leida.getBienes().get(0).getDescripcionBien());
		assertEquals(0, new BigDecimal("100000").compareTo(bd(leida.getBienes().get(0).getValorTotal())));

		File exportada = new File(Files.createTempDirectory("exp651").toFile(), id);
		// The source file is the declarations directory path followed by the identifier.
		assertTrue(pa.exportarDeclaraciones(new File(pa.getNombreDir(pa.getDirDeclaraciones()) + id), exportada));
		ModuloPA651Impl otro = new ModuloPA651Impl(Files.createTempDirectory("m651b").toFile());
		// Imported into a second module on its own directory; the result is expected to be empty,
		// and the summary then shows the imported NIF.
		assertTrue(otro.importarDeclaraciones(new File[] {exportada}, new ArrayList<>()).isEmpty());
		assertEquals("12345678Z", otro.leerResumenes().get(0).getNif());

		// Deleting leaves this test's module with no summaries.
		pa.borrar(id);
		assertEquals(0, pa.leerResumenes().size());
	}

	@Test
	public void limiteDeLaReduccionPorViviendaSegunMinusvalia() throws Exception {
		// 651's own table (TablaLimiteReduccionVivienda651): 200.000, 240.000 from 33 %, 300.000 from 65 %
		assertEquals(0, new BigDecimal("200000").compareTo(pa.getLectorItems651().getLimiteReduccionViviendaHabitual("0")));
		// 40 % is above 33 % but below 65 %, so the limit is 240000.
		assertEquals(0, new BigDecimal("240000").compareTo(pa.getLectorItems651().getLimiteReduccionViviendaHabitual("40")));
		assertEquals(0, new BigDecimal("300000").compareTo(pa.getLectorItems651().getLimiteReduccionViviendaHabitual("65")));
	}

	@Test
	public void interesesDeDemoraDeLaTabla() {
		ItemInteresesDemora item = new ItemInteresesDemora();
		item.setEjercicio("2026");
		// The rate is given with a decimal comma and read back as 4.0625.
		item.setInteres("4,0625");
		item.setFechaInicio("01/01/2026");
		item.setFechaFin("31/12/2026");
		item.setDias(365);
		assertEquals(0, new BigDecimal("4.0625").compareTo(item.getInteres()));
		assertEquals("2026", item.getEjercicio());
		assertNotNull(item.getFechaInicio());
		assertEquals(Integer.valueOf(365), item.getDias());
	}

	@Test
	public void importesDelFicheroDeSucesiones() {
		// The last two digits are decimals: 123450 with 2 decimals is 1234.5.
		assertEquals(0, new BigDecimal("1234.5").compareTo(bd(ConversorNumericoSucesiones.impTypeToNumber("123450", 2))));
		// Padded with zeros to four digits, no decimals.
		assertEquals("0007", ConversorNumericoSucesiones.numberToImpA4CerosSinDecimalesType(7));
	}

	@Test
	public void contribuyenteYDocumentoIdaYVuelta() {
		Contribuyente c = ObjectUtilsSucesiones.nuevoContribuyente("SP", "15/03/2026");
		persona(c.getPersona(), "12345678Z", "GARCIA PEREZ JUAN", "01/01/1990");
		c.setParentesco("DC");
		c.setGrupoParentesco("II");
		// Converted to the file structure and back; the flags passed are true and false.
		Contribuyente vuelta = ObjectUtilsSucesiones.obtenerContribuyente(ObjectUtilsSucesiones.obtenerCONTRIBUYENTE(c, true, false));
		assertEquals("12345678Z", vuelta.getPersona().getDatosPersonales().getNif());
		assertEquals("DC", vuelta.getParentesco());
		assertEquals("15/03/2026", vuelta.getFechaDevengo());

		DatosDocumento doc = ObjectUtilsSucesiones.nuevosDatosDocumento();
		doc.setTipoDocumento("NT");
		doc.setNotarioAutoridad("PEREZ NOTARIO LUIS");
		doc.setProtocolo("123");
		doc.setFechaDocumento("15/03/2026");
		// The same round trip for a notarial document: type, protocol and date survive.
		DatosDocumento docVuelta = ObjectUtilsSucesiones.obtenerDatosDocumento(ObjectUtilsSucesiones.obtenerDATOSDOCUMENTO(doc));
		assertEquals("NT", docVuelta.getTipoDocumento());
		assertEquals("123", docVuelta.getProtocolo());
		assertEquals("15/03/2026", docVuelta.getFechaDocumento());
	}
}
