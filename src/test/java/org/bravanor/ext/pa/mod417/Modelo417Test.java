/*
 * Drives model 417 end to end through ModuloPA417Impl, the window's logic module, and
 * ModuloMI417Impl, the print module, each built on a fresh temporary directory. Most tests start
 * from declaracion(), one valid January return. They then change one field to see a check fail, or
 * feed the return's XML from generaXML to the print module. The totals are filled in the order the
 * window computes them, because the later calculations read the earlier totals from the
 * declaration. One test runs the print module's command-line class in a child JVM to check its
 * exit code and errors file.
 */
package org.bravanor.ext.pa.mod417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.managers.impl.CalculosModelo417;
import org.bravanor.ext.pa.mod417.logica.managers.impl.ModuloMI417Impl;
import org.bravanor.ext.pa.mod417.logica.managers.impl.ModuloPA417Impl;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Model 417 (monthly IGIC self-assessment, SII): the jobs of the window and of the print module through
 * ModuloPA417Impl / ModuloMI417Impl, and the rules they rest on.
 */
public class Modelo417Test {

	private File dir;
	private ModuloPA417Impl modulo;

	@Before
	public void prepara() throws Exception {
		// A new directory per test keeps saved declarations from leaking between tests, so the
		// summary counts below can expect exactly one and then zero.
		dir = Files.createTempDirectory("m417").toFile();
		modulo = new ModuloPA417Impl(dir);
	}

	/** A January return with 1000 at 7% to pay online, totals computed as the window does. */
	private Declaracion declaracion() {
		Declaracion d = modulo.crearNuevaDeclaracion();
		d.setPeriodo("01");
		d.setNif("B35000009");
		d.setNombre("EMPRESA DE PRUEBA SL");
		d.setCodSigla("CL");
		d.setNombreVia("MAYOR");
		d.setNumero("1");
		d.setCodProvincia("35");
		d.setCodMunicipio("35016");
		d.setCodPostal("35001");
		// The quota is set, not computed: 1000.00 at the rate "7,00" (text, comma decimal) gives
		// 70.00, the figure that every later total and the result follow from.
		d.getIgicDevengado().getDevengado().getDevengado01().setBase(new BigDecimal("1000.00"));
		d.getIgicDevengado().getDevengado().getDevengado01().setTipoGravamen("7,00");
		d.getIgicDevengado().getDevengado().getDevengado01().setCuota(new BigDecimal("70.00"));
		// Each step reads what the previous one stored in the declaration: the accrued and
		// deductible totals first, then the difference (70 - 0 = 70), then the result built on it
		// (70, with nothing carried over from earlier periods).
		CalculosModelo417 c = modulo.getCalculosModelo417();
		d.getIgicDevengado().setTotalCuotasDevengadas(c.getTotalCuotasDevengadas(d.getIgicDevengado()));
		d.getIgicDeducible().setTotalCuotasDeducibles(c.getTotalCuotasDeduciblesCalculadas(d.getIgicDeducible()));
		d.getLiquidacion().setDiferencia(c.calcularDiferencia(d));
		d.setResultadoAutoliquidacion(c.calcularResultado(d));
		d.setImporteIngreso(d.getResultadoAutoliquidacion());
		d.setFormaPago("5");
		d.setTipoResultado("I");
		d.setSinActividad(false);
		return d;
	}

	@Test
	public void borradorYPresentacionTelematica() throws Exception {
		Declaracion d = declaracion();
		// Mode 1 yields the draft; the first four bytes of the PDF are its %PDF header.
		assertTrue(modulo.generaPresentacion(d, 1));
		assertTrue(new String(modulo.getImpreso(), 0, 4, "ISO-8859-1").startsWith("%PDF"));

		// Mode 3 files online on the same declaration, which then holds a receipt number, and
		// produces encoded DEC content that Codificador.decodifica turns back into text.
		assertTrue(modulo.generaPresentacion(d, 3));
		assertNotNull("the filing gets a receipt number", d.getJustificante());
		String dec = Codificador.decodifica(modulo.getDEC());
		assertTrue(dec.contains("MOD=\"417\"") && dec.contains("B35000009"));
	}

	@Test
	public void guardaAbreYElimina() throws Exception {
		Declaracion d = declaracion();
		// ModuloPA417Impl.guardar first reads the deferral form, a window; its declaration manager saves
		modulo.getGestorDeclaraciones().guardar(d);
		assertEquals(1, modulo.leerResumenes().size());
		Declaracion leida = modulo.leer(d.getIdentificador());
		assertEquals("EMPRESA DE PRUEBA SL", leida.getNombre());
		// The getter's value needs the cast; compareTo ignores scale, so 70 matches whatever scale
		// the saved value is read back with, where equals would not.
		assertEquals(0, new BigDecimal("70").compareTo((BigDecimal) leida.getResultadoAutoliquidacion()));
		modulo.borrar(d.getIdentificador());
		assertEquals(0, modulo.leerResumenes().size());
	}

	@Test
	public void moduloDeImpresion() throws Exception {
		String xml = modulo.generaXML(declaracion(), false);
		ModuloMI417Impl mi = new ModuloMI417Impl(dir);
		assertTrue(mi.generaModelo(xml, 1));
		assertNotNull(mi.getImpreso());
		assertTrue(mi.generaModelo(xml, 3));
		assertNotNull(mi.getDEC());
		assertEquals(mi.getDEC(), mi.getContenidoTelematico());

		// A truncated document makes generaModelo return false instead of throwing, and the reason
		// is the first message.
		assertFalse("a file that is not a declaration", mi.generaModelo("<DEC><roto", 1));
		assertEquals("9900", mi.getMensajes().get(0).getSeccion());
	}

	@Test
	public void elModuloDeImpresionFallaSiNoPuedeEscribirElImpreso() throws Exception {
		File entrada = new File(dir, "in.xml");
		Files.write(entrada.toPath(), modulo.generaXML(declaracion(), false).getBytes("ISO-8859-1"));
		// This is the errors file the child writes to; the child's home directory is also set to
		// the temporary directory.
		File errores = new File(dir, "err.txt");
		// the print module ends in System.exit, so it runs as the command line starts it
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "--add-opens", "java.base/java.net=ALL-UNNAMED",
				"--add-opens", "java.base/java.lang=ALL-UNNAMED", "--add-exports", "java.xml/com.sun.org.apache.xerces.internal.dom=ALL-UNNAMED",
				"-Djava.awt.headless=true", "-Duser.home=" + dir, "-cp", System.getProperty("java.class.path"), MIModelo417.class.getName(),
				"-E=" + entrada, "-T=" + dir + "/", "-S=B", "-P=no_existe/impreso.pdf", "-R=" + errores, "-W=" + dir,
				"-F=" + new File(dir, "lock")).redirectErrorStream(true).redirectOutput(new File(dir, "salida.txt")).start();
		// The -P path lies in a subdirectory the test never creates, so writing the printed form
		// fails; the child must exit with status 1 and name the file in the -R errors file.
		assertEquals("a printed form that cannot be written", 1, p.waitFor());
		assertTrue(new String(Files.readAllBytes(errores.toPath()), "ISO-8859-1").contains("impreso.pdf"));
	}

	@Test
	public void laPresentacionColectivaPideAlMenosDosDeclaraciones() throws Exception {
		// The regex strips the XML declaration so the single return can be nested as an element
		// inside COL_DEC/PRE.
		String dec = modulo.generaXML(declaracion(), false).replaceFirst("<\\?xml[^>]*\\?>", "");
		ModuloMI417Impl mi = new ModuloMI417Impl(dir);
		// A collective filing that holds only one return is refused in mode 3, and the refusal is
		// reported as error messages rather than as an exception.
		assertFalse(mi.generaModelo("<COL_DEC><PRE>" + dec + "</PRE></COL_DEC>", 3));
		assertTrue(GeneradorMensajes.contieneErrores(mi.getMensajes()));
	}

	@Test
	public void totalesYResultadoSeComprueban() throws Exception {
		Declaracion d = declaracion();
		// The return from declaracion() passes, and a passing check leaves no error messages
		// behind.
		assertTrue(modulo.isDeclaracionValida(d));
		assertFalse("errors block printing", GeneradorMensajes.contieneErrores(modulo.getMensajes()));

		// The stored accrued total no longer matches the 70.00 quota, so the return is rejected.
		d.getIgicDevengado().setTotalCuotasDevengadas(new BigDecimal("69.00"));
		assertFalse(modulo.isDeclaracionValida(d));

		d = declaracion();
		// The result of 70 is an amount to pay, so result type D is rejected.
		d.setTipoResultado("D");
		assertFalse("an amount to pay is type I", modulo.isDeclaracionValida(d));

		d = declaracion();
		d.setFormaPago(null);
		assertFalse("paying needs a payment method", modulo.isDeclaracionValida(d));
	}

	@Test
	public void calculosDeLaLiquidacion() {
		Declaracion d = declaracion();
		// Worked case: accrued 70, deductible 20, so the difference is 50; then 5 to offset from
		// earlier periods brings the result to 45. The deductible total is recomputed first
		// because calcularDiferencia reads it from the declaration.
		d.getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesCorrientes().setCuota(new BigDecimal("20.00"));
		d.getLiquidacion().setCuotasIgicACompensarPeriodosAnteriores(new BigDecimal("5.00"));
		CalculosModelo417 c = modulo.getCalculosModelo417();
		d.getIgicDeducible().setTotalCuotasDeducibles(c.getTotalCuotasDeduciblesCalculadas(d.getIgicDeducible()));
		assertEquals(0, new BigDecimal("50").compareTo(c.calcularDiferencia(d)));
		assertEquals(0, new BigDecimal("45").compareTo(c.calcularResultado(d)));
		// The quota helper takes the base and the text rate: 500 at "7,00" gives 35.00.
		assertEquals(0, new BigDecimal("35.00").compareTo(c.getCuotaDevengada(new BigDecimal("500"), "7,00")));
	}

	@Test
	public void actividadesEstadisticasYCodigosCNAE() {
		assertEquals("clave 4 keeps the 0xx and 6xx headings", "647",
				modulo.getActividadesSegunClave("4").get(modulo.getActividadesSegunClave("4").size() - 1).getCodigo());
		assertEquals("", modulo.getCodigosCNAE().get(0).getCodigo());
		// A new activity with only key "9" set fails validation, and every message it raises
		// belongs to section 0215.
		DatosEstadisticosActividad a = modulo.crearNuevoDatosEstadisticosActividad();
		a.setCodigoClave("9");
		assertFalse(modulo.isDatosEstadisticosActividadValidos(a));
		for (Mensaje m : modulo.getMensajes()) {
			assertEquals("0215", m.getSeccion());
		}
	}

	@Test
	public void laHojaDeDatosEstadisticosImprimeTodasLasActividades() throws Exception {
		Declaracion d = declaracion();
		// Two statistical activities are added to a period 12 return, and general-regime
		// operations get an amount; the check then reads the text of page 3 of the draft.
		d.setPeriodo("12");
		String[][] actividades = { { "1", "151", "1" }, { "4", "647", "5" } };
		for (String[] a : actividades) {
			DatosEstadisticosActividad act = modulo.crearNuevoDatosEstadisticosActividad();
			act.setCodigoClave(a[0]);
			act.setCodigoActividad(a[1]);
			act.setCodigoRegimen(a[2]);
			d.addActividadEstadistica(act);
		}
		d.getOperacionesEjercicio().setOperacionesRegimenGeneral(new BigDecimal("1000"));
		assertTrue(modulo.generaPresentacion(d, 1));
		// Page 3 is the statistics sheet, and the descriptions of both activities must appear on
		// it.
		String hoja3 = new PdfTextExtractor(new PdfReader(modulo.getImpreso())).getTextFromPage(3);
		assertTrue("the first activity, which the report prints itself", hoja3.contains("Actividades empresariales"));
		assertTrue(hoja3.contains("Comercio y otras actividades"));
	}
}
