/*
 * Drives the model 421 module end to end through ModuloPA421Impl, each test on a module rooted in
 * its own temporary directory. The helpers build the state the window would: epigrafe loads and
 * fills one epígrafe, autoliquidacion adds it to a declaration and runs the quarter and
 * declaration calculations in that order, and hay looks up the messages the module holds after a
 * validation. The tests then check the computed amounts, the validation messages, persistence,
 * export and import, and the output of generaPresentacion by mode: 1 draft, 2 in-person, 3 online.
 */
package org.bravanor.ext.pa.mod421;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.managers.impl.ModuloPA421Impl;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

/**
 * Model 421 through its module as the window joins it: a first-quarter self-assessment with one
 * simplified-regime epígrafe is calculated, validated, saved, opened, deleted, exported and
 * imported, printed as a draft and as the in-person form, and written as the online filing file;
 * then the rules of the modules and of the quarterly quota.
 */
public class Modelo421Test {

	private ModuloPA421Impl pa;

	@Before
	public void modulo() throws Exception {
		// A fresh temporary directory per test keeps declarations saved by one test out of
		// another's leerResumenes counts, which several tests expect to be empty or exactly one.
		pa = new ModuloPA421Impl(Files.createTempDirectory("m421").toFile());
	}

	/** Epígrafe 647 with 2 employees, 100 m2 and 50 units of energy, as the editor adds it. */
	private Epigrafe epigrafe(Declaracion d) throws Exception {
		Epigrafe e = pa.crearNuevoEpigrafe();
		e.setCodigoEpigrafe("647");
		// Loading module 1 for the epígrafe at the period's date fills its definitions, and the
		// test at the module calculation reads the first one back; the quantities set next are the
		// units those definitions price.
		pa.getModulo(e, 1, d.getFechaPeriodo());
		e.setModulo01(new BigDecimal("2"));
		e.setModulo02(new BigDecimal("100"));
		e.setModulo03(new BigDecimal("50"));
		// The total is computed here and stored, so later steps read it: 2 x 250 + 100 x 10 + 50 x
		// 5 = 1750,00. The false flag, municipality 35016 and empty reduction are the non-reduced
		// form of the arguments getPorcentajeReduccion takes below.
		e.setTotalModulos(pa.getTotalCuotasDevengadasEpigrafe(e, d.getPeriodo(), false, "35016", ""));
		return e;
	}

	/** The form as the user fills it, with the result to pay in cash. */
	private Declaracion autoliquidacion() throws Exception {
		Declaracion d = pa.crearNuevaDeclaracion();
		d.setCodAdministracion("35001");
		d.setPeriodo("1T");
		d.setNif("12345678Z");
		d.setNombre("GARCIA PEREZ JUAN");
		d.setCodSigla("CL");
		d.setNombreVia("TRIANA");
		d.setNumero("12");
		d.setCodProvincia("35");
		d.setCodMunicipio("35016");
		d.setCodPostal("35001");
		// epigrafe reads the declaration's period and period date, so the period must be set
		// before the epígrafe is built.
		d.addEpigrafe(epigrafe(d));
		// The per-epígrafe quarter quota is calculated before the declaration totals, which then
		// carry the 700,00 into the provisional base and the result.
		pa.actualizarCuotasResultantesTrimestre(d);
		pa.actualizarCalculosDeclaracion(d);
		d.setSinActividad(false);
		d.setTipoResultado("I");
		// The amount to pay is copied from the calculated result, so it is 700,00 and agrees with
		// it.
		d.setImporteIngreso(d.getResultadoAutoliquidacion());
		d.setFormaPago("1");
		return d;
	}

	/**
	 * True when any message names the field and has type 1; messages of other types on the same
	 * field do not count. Calling equals on the field name keeps a message with no field from
	 * throwing.
	 */
	private static boolean hay(List<Mensaje> mensajes, String campo) {
		for (Mensaje m : mensajes) {
			if (campo.equals(m.getCampo()) && m.getTipo() == 1) return true;
		}
		return false;
	}

	@Test
	public void nuevaDeclaracionVaciaYCopiaDeDatosIdentificativos() throws Exception {
		Declaracion vacia = pa.crearNuevaDeclaracion();
		assertEquals("421", vacia.getModelo());
		assertEquals(0, vacia.getNumeroEpigrafes());

		Declaracion copia = pa.crearNuevaDeclaracion();
		// Only identification data are copied: the copy gets the NIF and municipality but none of
		// the epígrafes.
		autoliquidacion().copiaDatosIdentificativos(copia);
		assertEquals("12345678Z", copia.getNif());
		assertEquals("35016", copia.getCodMunicipio());
		assertEquals(0, copia.getNumeroEpigrafes());
	}

	@Test
	public void losModulosDanLaCuotaDevengadaYLaCantidadACuentaDelTrimestre() throws Exception {
		Declaracion d = autoliquidacion();
		Epigrafe e = d.getEpigrafes().get(0);
		assertEquals("PERSONAL EMPLEADO", e.getDescripcionDefinicion01());
		// compareTo rather than equals, because BigDecimal.equals also compares scale and would
		// tell 1750.00 from 1750.
		assertEquals("2 x 250 + 100 x 10 + 50 x 5", 0, new BigDecimal("1750.00").compareTo((BigDecimal) e.getTotalModulos()));
		// 1750,00 x 40 % = 700,00.
		assertEquals("40 % in each of the first three quarters", 0, new BigDecimal("700.00").compareTo((BigDecimal) e.getCuotaResultanteTrimestre()));
		// With one epígrafe and nothing to compensate, the provisional base amount and the
		// self-assessment result both equal its quarter quota.
		assertEquals(0, new BigDecimal("700.00").compareTo((BigDecimal) d.getCantidadACuentaDatosBaseProvisionales()));
		assertEquals(0, new BigDecimal("700.00").compareTo((BigDecimal) d.getResultadoAutoliquidacion()));
	}

	@Test
	public void laReduccionDeLaPalmaSeAplicaALosEpigrafesDeSuLista() throws Exception {
		// The flag set and municipality 38024 mark the volcano case; the selected 60,00 only takes
		// effect in the fourth quarter.
		assertEquals("a volcano municipality gets 30 % outside the last quarter", 0, new BigDecimal("30").compareTo(
				pa.getCalculosModelo421().getPorcentajeReduccion("647", "1T", true, "38024", "60,00")));
		assertEquals("and the selected reduction in the last one", 0, new BigDecimal("60").compareTo(
				pa.getCalculosModelo421().getPorcentajeReduccion("647", "4T", true, "38024", "60,00")));
		assertEquals("elsewhere the quarter's value of the table", 0, new BigDecimal("5.00").compareTo(
				pa.getCalculosModelo421().getPorcentajeReduccion("721", "1T", false, "35016", "")));
		// With the flag set, 647 is on the reduction list and 011 is not.
		assertTrue(pa.getCalculosModelo421().isEpigrafeConPosibilidadReduccion("647", true));
		assertFalse(pa.getCalculosModelo421().isEpigrafeConPosibilidadReduccion("011", true));
	}

	@Test
	public void losDiasDelTrimestreProrrateanLaCuotaSinRedondearAntes() throws Exception {
		Declaracion d = autoliquidacion();
		Epigrafe e = d.getEpigrafes().get(0);
		// Days of the previous year and of the current quarter set a proration; neither takes
		// effect until the quarter quotas are recalculated below.
		e.setNumeroDiasEjercicioAnterior("91");
		e.setNumeroDiasTrimestreEnCurso("30");
		pa.actualizarCuotasResultantesTrimestre(d);
		// 700 x 30 / 91 = 230,769..., rounded once to 230,77; rounding 700 / 91 to 7,69 first
		// would give 230,70.
		assertEquals("700 x 30 / 91", 0, new BigDecimal("230.77").compareTo((BigDecimal) e.getCuotaResultanteTrimestre()));
	}

	@Test
	public void laReduccionDel60EnUnMunicipioDelVolcanDejaEl4444PorCientoDelPorcentaje() throws Exception {
		Epigrafe e = pa.crearNuevoEpigrafe();
		e.setCodigoEpigrafe("647");
		// With a 60,00 reduction the first-quarter percentage for other activities becomes 40 x
		// 44,44 % = 17,776, which the test expects rounded to 17,78.
		pa.getCalculosModelo421().getModuloLaPalma(e, 1, pa.getCalculosModelo421().getFechaPeriodo("1T"), "38024", "60,00");
		assertEquals("40 x 44,44 %", 0, new BigDecimal("17.78").compareTo((BigDecimal) e.getPorcentajeCuotaTrimestralOtrasActividades()));
	}

	@Test
	public void validaConSusMensajes() throws Exception {
		// An empty declaration fails with a message on periodo; getMensajes is read right after
		// each validation, since each check expects the messages of the call just made.
		assertFalse(pa.isDeclaracionValida(pa.crearNuevaDeclaracion()));
		assertTrue(hay(pa.getMensajes(), "periodo"));

		Declaracion sinFormaPago = autoliquidacion();
		sinFormaPago.setFormaPago(null);
		assertFalse(pa.isDeclaracionValida(sinFormaPago));
		assertTrue(hay(pa.getMensajes(), "formaPago"));
		// Mode 2 validates first and returns false without printing when errors remain.
		assertFalse("errors block the in-person filing", pa.generaPresentacion(sinFormaPago, 2));

		assertTrue(pa.isDeclaracionValida(autoliquidacion()));
	}

	@Test
	public void lasCuotasACompensarDePeriodosAnterioresNoAdmitenNegativos() throws Exception {
		Declaracion d = autoliquidacion();
		// A negative amount carried from earlier periods is flagged on its own field although the
		// rest of the declaration is complete.
		d.setCuotasIgicACompensarPeriodosAnteriores(new BigDecimal("-100"));
		assertFalse(pa.isDeclaracionValida(d));
		assertTrue(hay(pa.getMensajes(), "cuotasIgicACompensarPeriodosAnteriores"));
	}

	@Test
	public void guardaAbreYElimina() throws Exception {
		Declaracion d = autoliquidacion();
		// Saving goes through the declaration manager; the summary list then holds just this
		// declaration, and leer by its identificador brings back the epígrafe and the 700,00.
		pa.getGestorDeclaraciones().guardar(d);
		assertEquals(1, pa.leerResumenes().size());
		Declaracion leida = pa.leer(d.getIdentificador());
		assertEquals("647", leida.getEpigrafes().get(0).getCodigoEpigrafe());
		assertEquals(0, new BigDecimal("700.00").compareTo((BigDecimal) leida.getResultadoAutoliquidacion()));
		pa.borrar(d.getIdentificador());
		assertTrue(pa.leerResumenes().isEmpty());
	}

	@Test
	public void exportaEImporta() throws Exception {
		Declaracion d = autoliquidacion();
		pa.getGestorDeclaraciones().guardar(d);
		// The saved file is located as the declarations directory name followed by the
		// identificador, and exported to a file of the same name in a separate directory.
		File origen = new File(pa.getNombreDir(pa.getDirDeclaraciones()) + d.getIdentificador());
		File exportada = new File(Files.createTempDirectory("exp").toFile(), d.getIdentificador());
		assertTrue(pa.exportarDeclaraciones(origen, exportada));

		// A second module on its own directory starts with no declarations, so the import is
		// checked against an empty summary list and its first message reports success.
		ModuloPA421Impl otro = new ModuloPA421Impl(Files.createTempDirectory("m421b").toFile());
		List<String> resultado = otro.importarDeclaraciones(new File[] { exportada }, otro.leerResumenes());
		assertTrue(resultado.get(0), resultado.get(0).contains("importada con"));
		assertEquals("12345678Z", otro.leerResumenes().get(0).getNif());
	}

	@Test
	public void borradorSinJustificante() throws Exception {
		Declaracion d = autoliquidacion();
		assertTrue(pa.generaPresentacion(d, 1));
		// Mode 1 leaves the PDF bytes in getImpreso; the first four bytes are the PDF header, read
		// as ISO-8859-1 so each byte is one character.
		assertEquals("%PDF", new String(pa.getImpreso(), 0, 4, "ISO-8859-1"));
		// A draft gets no justificante.
		assertTrue(StringUtils.isEmpty(d.getJustificante()));
		assertTrue("a draft is not saved", pa.leerResumenes().isEmpty());
	}

	@Test
	public void presentacionPresencialConJustificanteEjemplaresYNubes() throws Exception {
		Declaracion d = autoliquidacion();
		assertTrue(pa.generaPresentacion(d, 2));
		// Mode 2 assigns a justificante that starts with the model number, prints four pages and
		// saves the declaration.
		assertTrue(d.getJustificante(), d.getJustificante().startsWith("421"));
		assertEquals("three copies and the data clouds", 4, new PdfReader(pa.getImpreso()).getNumberOfPages());
		assertEquals(1, pa.leerResumenes().size());
	}

	@Test
	public void presentacionTelematicaEscribeElFicheroAPresentar() throws Exception {
		Declaracion d = autoliquidacion();
		assertTrue(pa.generaPresentacion(d, 3));
		// Mode 3 leaves the encoded filing content in getDEC; decoded, it carries the NIF and the
		// epígrafe as an EPI attribute.
		String dec = Codificador.decodifica(pa.getDEC());
		assertTrue(dec, dec.contains("12345678Z") && dec.contains("EPI=\"647\""));
	}
}
