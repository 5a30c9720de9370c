/*
 * Exercises annual model 455 through one ModuloPA455Impl on a fresh temporary directory. A helper
 * builds a general-regime line from the positions table, with its quota computed by the module. A
 * declaration carries one such line, the year's income and the operations figures, and its totals
 * are recomputed by actualizarCalculosDeclaracion. The tests check these amounts, validation,
 * saving, the uniqueness of a line, and the page counts of the draft, the official print and the
 * telematic file.
 */
package org.bravanor.ext.pa.mod455;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Files;

import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.managers.impl.ModuloPA455Impl;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

/**
 * Model 455 (AIEM annual summary): the jobs of the window through ModuloPA455Impl and the
 * calculations they rest on.
 */
public class Modelo455Test {

	private ModuloPA455Impl modulo;

	@Before
	public void setUp() throws Exception {
		modulo = new ModuloPA455Impl(Files.createTempDirectory("m455").toFile());
	}

	/** A general-regime line as the editor builds it: position read from the table, base, rate. */
	private PosicionEstadisticaRegimenGeneral posicion(String base, String tipo) {
		// The line starts from the positions table data for this code, and its quota is computed
		// only after the base and rate are set.
		PosicionEstadisticaRegimenGeneral pe = modulo.getCalculosModelo455().getDatosPosicionEstadisticaRegimenGeneralDesdeItems("2201100000");
		pe.setBaseImponible(base == null ? null : new BigDecimal(base));
		// The rate is a text with a decimal comma and a percent sign, as the editor's list holds
		// it.
		pe.setTipoImpositivo(tipo);
		pe.setCuota(modulo.getCalculosModelo455().getCuotaPosicionEstadisticaRegimenGeneral(pe));
		return pe;
	}

	private Declaracion declaracion() {
		Declaracion d = modulo.crearNuevaDeclaracion();
		d.setCodAdministracion("35001");
		d.setNif("12345678Z");
		d.setNombre("EMPRESA DE PRUEBA SL");
		d.setCodSigla("CL");
		d.setNombreVia("MAYOR");
		d.setNumero("12");
		d.setCodProvincia("35");
		d.setCodMunicipio("35016");
		d.setCodPostal("35001");
		DatosLiquidacion l = d.getDatosLiquidacion();
		l.getDatosRegimenGeneral().addPosicionEstadisticaRegimenGeneral(posicion("2000", "5,00 %"));
		l.getResultadoOperaciones().setTotalIngresosRealizadosEjercicio(new BigDecimal("100"));
		l.getOperacionesEjercicio().setOperacionesRegimenGeneral(new BigDecimal("2000"));
		l.getOperacionesEjercicio().setOperacionesInterioresExentasArticulo25(new BigDecimal("500"));
		modulo.actualizarCalculosDeclaracion(d);
		return d;
	}

	@Test
	public void cuotasYTotales() {
		// 2000 at 5,00 % gives 100.00. Without a rate, or without a base, the quota stays null
		// instead of zero.
		assertEquals(0, new BigDecimal("100.00").compareTo((BigDecimal) posicion("2000", "5,00 %").getCuota()));
		assertNull("no rate yet: no amount", posicion("2000", null).getCuota());
		assertNull(posicion(null, "5,00 %").getCuota());
		Declaracion d = declaracion();
		// The general regime result equals the quota of its single line, 100.
		assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) d.getDatosLiquidacion().getDatosRegimenGeneral().getResultadoRegimenGeneral()));
		// The volume adds the general regime operations and the exempt interior ones: 2000 + 500 =
		// 2500.
		assertEquals(0, new BigDecimal("2500").compareTo((BigDecimal) d.getDatosLiquidacion().getOperacionesEjercicio().getTotalVolumenOperaciones()));
	}

	@Test
	public void validarGuardarYAbrir() throws Exception {
		Declaracion d = declaracion();
		assertTrue(modulo.getMensajes().toString(), modulo.isDeclaracionValida(d));
		modulo.getGestorDeclaraciones().guardar(d);
		Declaracion leida = modulo.leer(d.getIdentificador());
		assertEquals(1, leida.getDatosLiquidacion().getDatosRegimenGeneral().getNumeroPosicionesEstadisticasRegimenGeneral());
		// A second line with the same position code is not unique, whatever its base.
		assertFalse(modulo.isPosicionEstadisticaRegimenGeneralUnica(posicion("10", "5,00 %"), d));
		// An empty administration code makes the declaration invalid.
		d.setCodAdministracion("");
		assertFalse(modulo.isDeclaracionValida(d));
	}

	@Test
	public void borradorDosHojasEImpresoConEjemplaresYNubes() throws Exception {
		assertTrue(modulo.generaPresentacion(declaracion(), 1));
		// The draft has two pages.
		assertEquals(2, new PdfReader(modulo.getImpreso()).getNumberOfPages());
		assertTrue(modulo.generaPresentacion(declaracion(), 2));
		// two copies of two pages, and the data clouds with the administration's copy
		assertEquals(5, new PdfReader(modulo.getImpreso()).getNumberOfPages());
	}

	@Test
	public void presentacionTelematica() throws Exception {
		assertTrue(modulo.generaPresentacion(declaracion(), 3));
		String dec = Codificador.decodifica(modulo.getDEC());
		assertTrue(dec, dec.contains("MOD=\"455\"") && dec.contains("2201100000"));
		assertEquals(1, modulo.leerResumenes().size());
	}
}
