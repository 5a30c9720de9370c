/*
 * Drives the model 422 module through ModuloPA422Impl, each test on its own temporary directory.
 * reintegro builds a fourth-quarter declaration with two amounts and a compensation rate, runs the
 * declaration calculation once and copies the amount to refund into the refund request with its
 * IBAN groups; passing null as the rate builds a declaration that must fail validation. The tests
 * check the total and the refund, validation messages, persistence, export and import, and
 * generaPresentacion in modes 1, 2 and 3.
 */
package org.bravanor.ext.pa.mod422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.impl.GestorDeclaracionesImpl;
import org.bravanor.ext.pa.mod422.logica.managers.impl.ModuloPA422Impl;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

/**
 * Model 422 through its module as the window joins it: a refund of 1.000,00 + 250,50 at 12 % is
 * calculated, validated, saved, opened, deleted, exported and imported, printed as a draft and as
 * the in-person form, and written as the online filing file; then the rules of the totals.
 */
public class Modelo422Test {

	private ModuloPA422Impl pa;

	@Before
	public void modulo() throws Exception {
		// A fresh directory per test keeps saved declarations out of other tests' summary counts.
		pa = new ModuloPA422Impl(Files.createTempDirectory("m422").toFile());
	}

	/** The form as the user fills it; the refund panel takes the amount to refund, as the window does. */
	private Declaracion reintegro(String compensacion) {
		Declaracion d = pa.crearNuevaDeclaracion();
		d.setCodAdministracion("35001");
		d.setPeriodo("4T");
		d.setNif("12345678Z");
		d.setNombre("GARCIA PEREZ JUAN");
		d.setCodSigla("CL");
		d.setNombreVia("TRIANA");
		d.setNumero("12");
		d.setCodProvincia("35");
		d.setCodMunicipio("35016");
		d.setCodPostal("35001");
		// 1000,00 + 250,50 give the 1250,50 total; at 12,00 % the refund is 150,06.
		d.setEnviosExportaciones(new BigDecimal("1000.00"));
		d.setServiciosAccesorios(new BigDecimal("250.50"));
		d.setCompensacionAplicable(compensacion);
		// The calculation runs once, after the amounts and the rate are set; later changes need
		// another call, as the total and refund test makes after each new rate.
		pa.actualizarCalculosDeclaracion(d);
		d.setTipoResultado("D");
		// The refund amount is copied from the calculated one, so it holds 150,06, or null when
		// the rate is null.
		d.setImporteDevolucion(d.getImporteReintegrar());
		// The refund account is set group by group on the declaration's IBAN object.
		d.getIbanDevolucion().setCodigoIbanGrupo1("ES91");
		d.getIbanDevolucion().setCodigoIbanGrupo2("2100");
		d.getIbanDevolucion().setCodigoIbanGrupo3("0418");
		d.getIbanDevolucion().setCodigoIbanGrupo4("4502");
		d.getIbanDevolucion().setCodigoIbanGrupo5("0005");
		d.getIbanDevolucion().setCodigoIbanGrupo6("1332");
		return d;
	}

	/**
	 * Counts only type 1 messages on the named field; calling equals on the field name tolerates
	 * messages with no field.
	 */
	private static boolean hay(List<Mensaje> mensajes, String campo) {
		for (Mensaje m : mensajes) {
			if (campo.equals(m.getCampo()) && m.getTipo() == 1) return true;
		}
		return false;
	}

	@Test
	public void nuevaDeclaracionVaciaYCopiaDeDatosIdentificativos() {
		Declaracion vacia = pa.crearNuevaDeclaracion();
		assertEquals("422", vacia.getModelo());
		// An empty declaration has no self-assessment data, and neither does a copy holding only
		// identification, so identification alone does not count.
		assertFalse(pa.existenDatosAutoliquidacion(vacia));

		Declaracion copia = pa.crearNuevaDeclaracion();
		reintegro("12,00").copiaDatosIdentificativos(copia);
		assertEquals("12345678Z", copia.getNif());
		assertEquals("35016", copia.getCodMunicipio());
		assertFalse(pa.existenDatosAutoliquidacion(copia));
	}

	@Test
	public void calculaTotalEImporteAReintegrar() {
		Declaracion d = reintegro("12,00");
		assertEquals(0, new BigDecimal("1250.50").compareTo((BigDecimal) d.getTotal()));
		// 1250,50 x 12 % = 150,06.
		assertEquals(0, new BigDecimal("150.06").compareTo((BigDecimal) d.getImporteReintegrar()));
		d.setCompensacionAplicable("10,00");
		pa.actualizarCalculosDeclaracion(d);
		// After recalculating at 10,00 %: 1250,50 x 10 % = 125,05.
		assertEquals(0, new BigDecimal("125.05").compareTo((BigDecimal) d.getImporteReintegrar()));
		d.setCompensacionAplicable(null);
		pa.actualizarCalculosDeclaracion(d);
		assertNull("no rate, nothing to refund", d.getImporteReintegrar());
	}

	@Test
	public void validaConSusMensajes() throws Exception {
		assertFalse(pa.isDeclaracionValida(pa.crearNuevaDeclaracion()));
		// The empty declaration's expected message is on periodo.
		assertTrue(hay(pa.getMensajes(), "periodo"));

		Declaracion sinCompensacion = reintegro(null);
		// Without a rate the declaration fails on compensacionAplicable, and mode 2 then refuses
		// to print it.
		assertFalse(pa.isDeclaracionValida(sinCompensacion));
		assertTrue(hay(pa.getMensajes(), "compensacionAplicable"));
		assertFalse("errors block the in-person filing", pa.generaPresentacion(sinCompensacion, 2));

		Declaracion totalAlterado = reintegro("12,00");
		// A total set by hand to 1,00 no longer matches the 1250,50 of its amounts and is flagged
		// on total.
		totalAlterado.setTotal(new BigDecimal("1.00"));
		assertFalse(pa.isDeclaracionValida(totalAlterado));
		assertTrue(hay(pa.getMensajes(), "total"));

		assertTrue(pa.isDeclaracionValida(reintegro("12,00")));
	}

	@Test
	public void guardaAbreYElimina() throws Exception {
		Declaracion d = reintegro("12,00");
		// Model 422 saves through the module itself; the rate string comes back unchanged as 12,00
		// and the refund as 150,06.
		pa.guardar(d);
		assertEquals(1, pa.leerResumenes().size());
		Declaracion leida = pa.leer(d.getIdentificador());
		assertEquals(0, new BigDecimal("150.06").compareTo((BigDecimal) leida.getImporteReintegrar()));
		assertEquals("12,00", leida.getCompensacionAplicable());
		pa.borrar(d.getIdentificador());
		assertTrue(pa.leerResumenes().isEmpty());
	}

	@Test
	public void exportaEImporta() throws Exception {
		Declaracion d = reintegro("12,00");
		pa.guardar(d);
		// The declarations directory is read through the manager's implementation class, hence the
		// cast; the saved file is that directory's name followed by the identificador.
		File origen = new File(pa.getNombreDir(((GestorDeclaracionesImpl) pa.getGestorDeclaraciones()).getDirDeclaraciones()) + d.getIdentificador());
		File exportada = new File(Files.createTempDirectory("exp").toFile(), d.getIdentificador());
		assertTrue(pa.exportarDeclaraciones(origen, exportada));

		// A second module with its own empty directory imports the exported file and reports
		// success in its first message.
		ModuloPA422Impl otro = new ModuloPA422Impl(Files.createTempDirectory("m422b").toFile());
		List<String> resultado = otro.importarDeclaraciones(new File[] { exportada }, otro.leerResumenes());
		assertTrue(resultado.get(0), resultado.get(0).contains("importada con"));
		assertEquals("12345678Z", otro.leerResumenes().get(0).getNif());
	}

	@Test
	public void borradorSinJustificante() throws Exception {
		Declaracion d = reintegro("12,00");
		assertTrue(pa.generaPresentacion(d, 1));
		assertEquals("%PDF", new String(pa.getImpreso(), 0, 4, "ISO-8859-1"));
		// The draft is a single page, gets no justificante and leaves the summary list empty.
		assertEquals(1, new PdfReader(pa.getImpreso()).getNumberOfPages());
		assertTrue(StringUtils.isEmpty(d.getJustificante()));
		assertTrue("a draft is not saved", pa.leerResumenes().isEmpty());
	}

	@Test
	public void presentacionPresencialConJustificanteYDosEjemplares() throws Exception {
		Declaracion d = reintegro("12,00");
		assertTrue(pa.generaPresentacion(d, 2));
		assertTrue(d.getJustificante(), d.getJustificante().startsWith("422"));
		// The in-person form prints two pages and its justificante starts with the model number.
		assertEquals(2, new PdfReader(pa.getImpreso()).getNumberOfPages());
		assertEquals("the filed declaration is saved", 1, pa.leerResumenes().size());
	}

	@Test
	public void presentacionTelematicaEscribeElFicheroAPresentar() throws Exception {
		Declaracion d = reintegro("12,00");
		assertTrue(pa.generaPresentacion(d, 3));
		// Decoded, the online filing content holds the NIF and the model number.
		String dec = Codificador.decodifica(pa.getDEC());
		assertTrue(dec.contains("12345678Z"));
		assertTrue(dec, dec.contains("422"));
	}
}
