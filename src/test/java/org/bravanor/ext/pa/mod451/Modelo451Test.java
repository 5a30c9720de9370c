/*
 * Exercises refund model 451 through one ModuloPA451Impl on a fresh temporary directory. Helpers
 * build positions whose refund amount the module computes, and a declaration with one position, a
 * refund result and a six-group IBAN. The tests check the refund arithmetic, validation, saving,
 * printing and the telematic file. Two tests go past the module. One goes through the window base
 * and its bindings to get the error code of a save with no name. The other goes through a printer
 * subclass that reads the telematic parameter.
 */
package org.bravanor.ext.pa.mod451;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;

import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod451.logica.managers.impl.ImpresorImpl;
import org.bravanor.ext.pa.mod451.logica.managers.impl.ModuloPA451Impl;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

/**
 * Model 451 (AIEM refund request): the jobs of the window through ModuloPA451Impl and the
 * refund rule they rest on.
 */
public class Modelo451Test {

	private ModuloPA451Impl modulo;

	@Before
	public void setUp() throws Exception {
		modulo = new ModuloPA451Impl(Files.createTempDirectory("m451").toFile());
	}

	private PosicionEstadisticaRegimenGeneral posicion(String codigo, String soportada, String porcentaje) {
		PosicionEstadisticaRegimenGeneral pe = modulo.crearNuevaPosicionEstadistica();
		pe.setCodigoPosicionEstadistica(codigo);
		pe.setCuotaSoportada(new BigDecimal(soportada));
		pe.setPorcentajeUtilizacion(new BigDecimal(porcentaje));
		// The refund amount is computed from the paid quota and the use percentage: 500 at 50
		// gives 250.00, and 100 at 33.33 gives 33.33.
		pe.setCuotaDevolver(modulo.getCalculosModelo451().getCalculoDevolver(pe));
		return pe;
	}

	/** As the window leaves it: one position, the refund amount and its IBAN. */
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
		d.addPosicionEstadistica(posicion("2201100000", "500", "50"));
		// Totals are recomputed after the position is added, and only then is the refund amount
		// copied from getTotalDevolver.
		modulo.actualizarCalculosDeclaracion(d);
		d.setTipoResultado("D");
		d.setImporteDevolucion(d.getTotalDevolver());
		iban(d, "ES91", "2100", "0418", "4502", "0005", "1332");
		return d;
	}

	/**
	 * Sets the six IBAN groups in order, so exactly six strings are expected.
	 */
	private static void iban(Declaracion d, String... g) {
		d.getIbanDevolucion().setCodigoIbanGrupo1(g[0]);
		d.getIbanDevolucion().setCodigoIbanGrupo2(g[1]);
		d.getIbanDevolucion().setCodigoIbanGrupo3(g[2]);
		d.getIbanDevolucion().setCodigoIbanGrupo4(g[3]);
		d.getIbanDevolucion().setCodigoIbanGrupo5(g[4]);
		d.getIbanDevolucion().setCodigoIbanGrupo6(g[5]);
	}

	@Test
	public void cuotaADevolverEsLaSoportadaPorElPorcentaje() {
		assertEquals(0, new BigDecimal("250.00").compareTo((BigDecimal) posicion("2201100000", "500", "50").getCuotaDevolver()));
		assertEquals(0, new BigDecimal("33.33").compareTo((BigDecimal) posicion("2201100000", "100", "33.33").getCuotaDevolver()));
		Declaracion d = declaracion();
		d.addPosicionEstadistica(posicion("6810110000", "100", "100"));
		modulo.actualizarCalculosDeclaracion(d);
		// The 250.00 of the first position plus 100 at 100 percent gives 350.00.
		assertEquals(0, new BigDecimal("350.00").compareTo(d.getTotalDevolver()));
	}

	@Test
	public void validar() throws Exception {
		Declaracion d = declaracion();
		assertTrue(modulo.getMensajes().toString(), modulo.isDeclaracionValida(d));
		// With only the first group left, the IBAN is incomplete and the declaration invalid.
		iban(d, "ES91", "", "", "", "", "");
		assertFalse(modulo.isDeclaracionValida(d));
		// A position code that is not in the table is rejected, checked against the list of a
		// fresh declaration.
		assertFalse(modulo.isPosicionEstadisticaValida(declaracion().getPosicionesEstadisticas(), posicion("9999999999", "1", "1"), null));
	}

	@Test
	public void guardarAbrirYEliminar() throws Exception {
		Declaracion d = declaracion();
		modulo.getGestorDeclaraciones().guardar(d);
		Declaracion leida = modulo.leer(d.getIdentificador());
		assertEquals(1, leida.getNumeroPosicionesEstadisticas());
		// compareTo ignores scale, so the reloaded amount matches 250 whatever scale it was stored
		// with.
		assertEquals(0, new BigDecimal("250").compareTo(leida.getTotalDevolver()));
		modulo.borrar(d.getIdentificador());
		assertEquals(0, modulo.leerResumenes().size());
	}

	/**
	 * The save that the controller's guardarAntesAccion runs before a draft or a filing, on the
	 * form's declaration with the name left empty: the error carries the code that the controller
	 * compares to show "Introduzca nif y nombre..." (its dialogs cannot show headless).
	 */
	@Test
	public void guardarSinNombreDaElCodigoQueMuestraElControlador() throws Exception {
		File dir = Files.createTempDirectory("m451v").toFile();
		PAModelo451Base pa = new PAModelo451Base(dir, dir, new ArrayList<Image>(), false);
		// crearModelosDatos runs before the form's declaration is read, as the window does.
		pa.getBindings().crearModelosDatos();
		pa.getBindings().getDeclaracion().setNif("12345678Z");
		try {
			pa.getModuloPA().guardar(pa.getBindings().getDeclaracion());
			fail("no name, no save");
		} catch (ModeloComunException mce) {
			assertEquals("Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración", mce.getCodigoError());
		}
	}

	@Test
	public void impresoOficialLlevaJustificanteYNubes() throws Exception {
		Declaracion d = declaracion();
		// Option 2 sets a justificante on the declaration.
		assertTrue(modulo.generaPresentacion(d, 2));
		assertNotNull(d.getJustificante());
		assertEquals("form and data clouds", 2, new PdfReader(modulo.getImpreso()).getNumberOfPages());
	}

	@Test
	public void borradorYPresentacionTelematica() throws Exception {
		assertTrue(modulo.generaPresentacion(declaracion(), 1));
		byte[] pdf = modulo.getImpreso();
		assertEquals(1, new PdfReader(pdf).getNumberOfPages());
		// After option 3 exactly one summary is listed.
		assertTrue(modulo.generaPresentacion(declaracion(), 3));
		String dec = Codificador.decodifica(modulo.getDEC());
		assertTrue(dec, dec.contains("MOD=\"451\"") && dec.contains("2201100000"));
		assertEquals(1, modulo.leerResumenes().size());
	}

	/** A BOC print after a draft on the same printer takes the telematic flag of its own option. */
	@Test
	public void impresoBOCTomaLaOpcionDeEstaLlamada() throws Exception {
		// var keeps the anonymous class's type, which is what lets the added telematica method be
		// called. That method reads the protected parameters left by the last imprimirBOC call.
		var impresor = new ImpresorImpl() {
			Object telematica() {
				return getParametros().get(PARAMETRO_PRESENTACION_TELEMATICA);
			}
		};
		impresor.imprimirBOC(declaracion(), 1);
		// The second call, with option 3, must replace the flag that the draft call left on the
		// same printer.
		impresor.imprimirBOC(declaracion(), 3);
		assertEquals(Boolean.TRUE, impresor.telematica());
	}
}
