/*
 * Exercises the model 412 module with a return of 1000 at 7 %, built by ingreso with a chosen
 * payment form. A new module with its own temporary directory is made before each test, so counts
 * of stored returns hold. Messages are read right after the isDeclaracionValida call that produced
 * them, and hay matches a field name with text from its description. The last tests check the
 * late-payment interest by exercise, the limits on its dates and the make-up of the result. Option
 * numbers 1, 2 and 3 of generaPresentacion give the draft, the in-person form and the online file,
 * as the test names show.
 */
package org.bravanor.ext.pa.mod412;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.dto.SupuestosIncumplimiento;
import org.bravanor.ext.pa.mod412.logica.managers.impl.ModuloPA412Impl;
import org.bravanor.ext.pa.saf.logica.dto.DatosModelo;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;

/**
 * Model 412 through its module as the window joins it: a declaration of 1.000,00 at 7 % is
 * calculated, validated, saved, opened, deleted, exported and imported, printed as a draft and as
 * the in-person form, and written as the online filing file; then the rules of late-payment
 * interest, of its dates and of the result.
 */
public class Modelo412Test {

	private ModuloPA412Impl pa;

	@Before
	public void modulo() throws Exception {
		// A fresh directory per test keeps saved returns from leaking into another test's summary
		// list.
		pa = new ModuloPA412Impl(Files.createTempDirectory("m412").toFile());
	}

	/** The form as the user fills it; the result panel sets the ingreso as the window does. */
	private Declaracion ingreso(String formaPago) throws Exception {
		Declaracion d = pa.crearNuevaDeclaracion();
		d.setPeriodo("01");
		d.setNif("12345678Z");
		d.setNombre("GARCIA PEREZ JUAN");
		d.setCodSigla("CL");
		d.setNombreVia("MAYOR");
		d.setNumero("12");
		d.setCodProvincia("35");
		d.setCodMunicipio("35016");
		d.setCodPostal("35001");
		d.setSituacionTributariaOtras(Boolean.TRUE);
		d.setHechoImponibleOtros(Boolean.TRUE);
		d.getIgicDevengado().getDevengado().getDevengado01().setBase(new BigDecimal("1000"));
		d.getIgicDevengado().getDevengado().getDevengado01().setTipoGravamen("7,00");
		// Only the first devengado row is recalculated, and then the result: 1000 at 7,00 gives a
		// quota of 70, which is also the total and the result.
		pa.actualizarCuotaDevengada(d.getIgicDevengado().getDevengado().getDevengado01());
		pa.actualizarCalculosResultadoAutoliquidacion(d);
		d.setTipoResultado("I");
		// The amount to pay is copied from the result, as the result panel does.
		d.setImporteIngreso(d.getResultadoAutoliquidacion());
		d.setFormaPago(formaPago);
		return d;
	}

	private static boolean hay(List<Mensaje> mensajes, String campo, String texto) {
		for (Mensaje m : mensajes) {
			if (campo.equals(m.getCampo()) && m.getDescripcion().contains(texto)) return true;
		}
		return false;
	}

	/**
	 * Counts the entries in the XObject resources of page 1, or returns 0 when the page has none;
	 * the tests treat that count as the number of images.
	 */
	private static int imagenesPagina1(byte[] pdf) throws Exception {
		PdfDictionary recursos = new PdfReader(pdf).getPageN(1).getAsDict(PdfName.RESOURCES);
		PdfDictionary xobjetos = recursos.getAsDict(PdfName.XOBJECT);
		return xobjetos == null ? 0 : xobjetos.size();
	}

	@Test
	public void nuevaDeclaracionVaciaYCopiaDeDatosIdentificativos() throws Exception {
		Declaracion vacia = pa.crearNuevaDeclaracion();
		assertEquals("412", vacia.getModelo());
		// A new 412 return has the exercise 2026 and no autoliquidation data.
		assertEquals("2026", vacia.getEjercicio());
		assertFalse(vacia.existenDatosAutoliquidacion());

		Declaracion copia = pa.crearNuevaDeclaracion();
		// copiaDatosIdentificativos copies the identification only, so the copy still has no
		// autoliquidation data.
		ingreso("1").copiaDatosIdentificativos(copia);
		assertEquals("12345678Z", copia.getNif());
		assertEquals("35016", copia.getCodMunicipio());
		assertFalse(copia.existenDatosAutoliquidacion());
	}

	@Test
	public void calculaCuotaTotalesYResultado() throws Exception {
		Declaracion d = ingreso("1");
		assertEquals(0, new BigDecimal("70").compareTo((BigDecimal) d.getIgicDevengado().getDevengado().getDevengado01().getCuota()));
		assertEquals(0, new BigDecimal("70").compareTo((BigDecimal) d.getIgicDevengado().getTotalCuotasDevengadas()));
		assertEquals(0, new BigDecimal("70").compareTo((BigDecimal) d.getResultadoAutoliquidacion()));
	}

	@Test
	public void validaConSusMensajes() throws Exception {
		assertFalse(pa.isDeclaracionValida(pa.crearNuevaDeclaracion()));
		// The empty return is refused, with a message that the period is required.
		assertTrue(hay(pa.getMensajes(), "periodo", "es obligatorio"));

		Declaracion sinFormaPago = ingreso(null);
		assertFalse(pa.isDeclaracionValida(sinFormaPago));
		assertTrue(hay(pa.getMensajes(), "formaPago", "obligatorio"));
		// A return with no payment form is also refused by generaPresentacion for the in-person
		// form.
		assertFalse("errors block the in-person filing", pa.generaPresentacion(sinFormaPago, 2));

		assertTrue(pa.isDeclaracionValida(ingreso("1")));
		assertFalse(pa.contieneErrores(pa.getMensajes()));
	}

	@Test
	public void guardaAbreYElimina() throws Exception {
		Declaracion d = ingreso("1");
		// The return is saved through the declaration manager, while leer and borrar are called on
		// the module itself.
		pa.getGestorDeclaracionesImpl().guardar(d);
		assertEquals(1, pa.leerResumenes().size());
		Declaracion leida = pa.leer(d.getIdentificador());
		assertEquals(0, new BigDecimal("70").compareTo((BigDecimal) leida.getResultadoAutoliquidacion()));
		assertEquals("1", leida.getFormaPago());
		pa.borrar(d.getIdentificador());
		assertTrue(pa.leerResumenes().isEmpty());
	}

	@Test
	public void exportaEImporta() throws Exception {
		Declaracion d = ingreso("1");
		pa.getGestorDeclaracionesImpl().guardar(d);
		// The stored file is named by the identifier inside the manager's declarations directory.
		File origen = new File(pa.getNombreDir(pa.getGestorDeclaracionesImpl().getDirDeclaraciones()) + d.getIdentificador());
		File exportada = new File(Files.createTempDirectory("exp").toFile(), d.getIdentificador());
		assertTrue(pa.exportarDeclaraciones(origen, exportada));

		ModuloPA412Impl otro = new ModuloPA412Impl(Files.createTempDirectory("m412b").toFile());
		List<String> resultado = otro.importarDeclaraciones(new File[] { exportada }, otro.leerResumenes());
		assertTrue(resultado.get(0), resultado.get(0).contains("importada con"));
		assertEquals("12345678Z", otro.leerResumenes().get(0).getNif());
		resultado = pa.importarDeclaraciones(new File[] { exportada }, pa.leerResumenes());
		assertTrue(resultado.get(0), resultado.get(0).contains("ya existe"));
	}

	@Test
	public void borradorSinJustificanteNiNubes() throws Exception {
		Declaracion d = ingreso("1");
		assertTrue(pa.generaPresentacion(d, 1));
		byte[] pdf = pa.getImpreso();
		assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
		// The draft has two pages, no justificante and only one image on page 1.
		assertEquals(2, new PdfReader(pdf).getNumberOfPages());
		assertTrue(StringUtils.isEmpty(d.getJustificante()));
		assertEquals("only the logo", 1, imagenesPagina1(pdf));
	}

	@Test
	public void presentacionPresencialConJustificanteCodigoDeBarrasYNubes() throws Exception {
		Declaracion d = ingreso("1");
		assertTrue(pa.generaPresentacion(d, 2));
		// The in-person form sets a justificante beginning with 412 on the return itself.
		assertTrue(d.getJustificante(), d.getJustificante().startsWith("412"));
		assertEquals("logo, bar code and data cloud", 3, imagenesPagina1(pa.getImpreso()));
		assertEquals("the filed declaration is saved", 1, pa.leerResumenes().size());
	}

	@Test
	public void presentacionTelematicaEscribeElFicheroAPresentar() throws Exception {
		Declaracion d = ingreso("5");
		assertTrue(pa.generaPresentacion(d, 3));
		// The online file is decoded with Codificador before the NIF and the model are looked for
		// in it.
		String dec = Codificador.decodifica(pa.getDEC());
		assertTrue(dec.contains("12345678Z"));
		assertTrue(dec.contains("412"));
		assertNotNull(pa.getImpreso());
	}

	@Test
	public void borradorConFraccionamientoAnadeLaSolicitud() throws Exception {
		Declaracion d = ingreso("3");
		// Setting the model on the request adds the request's pages to the draft paid with form 3.
		d.getFraccionamiento().setModelo("412");
		assertTrue(pa.generaPresentacion(d, 1));
		assertEquals("two pages of the form and two of the request", 4, new PdfReader(pa.getImpreso()).getNumberOfPages());
	}

	@Test
	public void laSolicitudDeAplazamientoRecibeLosDatosDeLaDeclaracion() throws Exception {
		Bindings412 bindings = new Bindings412(pa);
		// The data models must exist before getDeclaracion returns the declaration to fill.
		bindings.crearModelosDatos();
		Declaracion d = bindings.getDeclaracion();
		// The identification comes from a filled return, and the amount and two IBAN groups are
		// set by hand.
		ingreso("3").copiaDatosIdentificativos(d);
		d.setImporteIngreso(new BigDecimal("70"));
		d.getIbanIngreso().setCodigoIbanGrupo1("ES91");
		d.getIbanIngreso().setCodigoIbanGrupo2("2100");
		// The SAF control reads the declaration through these bindings, so they are set before
		// getDatosModelo.
		pa.getControlSAF().setBindings(bindings);

		DatosModelo datos = pa.getControlSAF().getDatosModelo();
		assertEquals("412", datos.getModelo());
		assertEquals("12345678Z", datos.getSujeto().getNif());
		assertEquals("35016", datos.getSujeto().getDireccion().getCodMunicipio());
		assertEquals(0, new BigDecimal("70").compareTo((BigDecimal) datos.getImporteIngreso()));
		assertEquals("2100", datos.getIban().getCodigoIbanGrupo2());
		// The data handed to the request carry no representative.
		assertNull("the model sends no representative", datos.getRepresentante());
	}

	// ---------------------------------------------------------------- rules

	private static SupuestosIncumplimiento supuesto(String cuota, String desde, String hasta) {
		// Built from a new Declaration's own SupuestosIncumplimiento; a null cuota leaves the
		// article 25 quota empty.
		SupuestosIncumplimiento s = new Declaracion().getSupuestosIncumplimiento();
		s.getIncumplimientoArticulo25().setCuota(cuota == null ? null : new BigDecimal(cuota));
		s.setFechaInteresesDemoraDesde(desde);
		s.setFechaInteresesDemoraHasta(hasta);
		return s;
	}

	/**
	 * assertEquals on BigDecimal also compares scale, so the totals must have two decimals. Only
	 * rounding the sum of the unrounded tranches (18,904 + 20,034 = 38,938) gives 38,94; rounding
	 * each tranche first would give 38,93. The whole year 2025 gives 1000 × 4,0625 % = 40,625,
	 * which rounds to 40,63.
	 */
	@Test
	public void interesesDeDemoraPorTramosDeCadaEjercicio() throws Exception {
		// 2022 at 3,75 % for 184 days and 2023 at 4,0625 % for 180 days: 18,90 + 20,03
		assertEquals(new BigDecimal("38.94"),
				pa.getCalculosModelo412().getTotalInteresesDemora(supuesto("1000", "01/07/2022", "30/06/2023")));
		// a whole year at 4,0625 %
		assertEquals(new BigDecimal("40.63"),
				pa.getCalculosModelo412().getTotalInteresesDemora(supuesto("1000", "01/01/2025", "01/01/2026")));
		// Without a start date no interest is calculated, and the total is null rather than zero.
		assertNull(pa.getCalculosModelo412().getTotalInteresesDemora(supuesto("1000", null, "01/01/2026")));
		// The latest date allowed for the interest is read from the module's item list.
		assertEquals("31/12/2026", pa.getLectorItems412().getFechaMaximaInteresesDemora());
	}

	/** A declaration with a breach quota and the given interest dates, validated by the module. */
	private List<Mensaje> validaFechas(String desde, String hasta) throws Exception {
		Declaracion d = ingreso("1");
		// The 100 of the reduced-rate housing breach gives the return a breach quota, which the
		// interest dates apply to.
		d.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().setCuota(new BigDecimal("100"));
		d.getSupuestosIncumplimiento().setFechaInteresesDemoraDesde(desde);
		d.getSupuestosIncumplimiento().setFechaInteresesDemoraHasta(hasta);
		pa.actualizarCalculosResultadoAutoliquidacion(d);
		d.setImporteIngreso(d.getResultadoAutoliquidacion());
		// Every case here must be refused, and the messages of this validation are returned to the
		// caller.
		assertFalse(pa.isDeclaracionValida(d));
		return pa.getMensajes();
	}

	@Test
	public void fechasDeLosInteresesDeDemora() throws Exception {
		assertTrue(hay(validaFechas(null, "01/01/2026"), "fechaInteresesDemoraDesde", "es obligatorio"));
		// A start before 01/01/1993 is refused, and the message names that limit.
		assertTrue(hay(validaFechas("31/12/1992", "01/01/2026"), "fechaInteresesDemoraDesde", "01/01/1993"));
		assertTrue(hay(validaFechas("01/01/2020", "01/01/2027"), "fechaInteresesDemoraHasta", "ejercicio 2027"));
		// An end in an earlier year is refused with a message that mentions the current date.
		assertTrue(hay(validaFechas("01/01/2020", "01/01/2021"), "fechaInteresesDemoraHasta", "la fecha actual"));
	}

	@Test
	public void resultadoSumaIncumplimientosEInteresesYRestaLoADeducir() throws Exception {
		Declaracion d = ingreso("1");
		d.setSupuestosIncumplimiento(supuesto("100", "01/01/2025", "01/01/2026"));
		// The article 25 quota is cleared, so the 100 comes only from the housing breach, and the
		// interest is on that 100.
		d.getSupuestosIncumplimiento().getIncumplimientoArticulo25().setCuota(null);
		d.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().setCuota(new BigDecimal("100"));
		d.setAdeducirAutoliquidacionComplementaria(new BigDecimal("20"));
		// Interest for 2025 is 100 × 4,0625 % = 4,0625, which rounds to 4,06, so the result is 70
		// + 100 + 4,06 - 20.
		pa.actualizarCalculosResultadoAutoliquidacion(d);
		// 70 + 100 + 4,06 - 20
		assertEquals(0, new BigDecimal("154.06").compareTo((BigDecimal) d.getResultadoAutoliquidacion()));

		Declaracion conADeducir = ingreso("1");
		conADeducir.setAdeducirAutoliquidacionComplementaria(new BigDecimal("20"));
		pa.actualizarCalculosResultadoAutoliquidacion(conADeducir);
		conADeducir.setImporteIngreso(conADeducir.getResultadoAutoliquidacion());
		// The amount to deduct is refused here, and its message names complementary returns.
		assertFalse(pa.isDeclaracionValida(conADeducir));
		assertTrue("a deducir only for a complementary return",
				hay(pa.getMensajes(), "adeducirAutoliquidacionComplementaria", "complementarias"));
	}
}
