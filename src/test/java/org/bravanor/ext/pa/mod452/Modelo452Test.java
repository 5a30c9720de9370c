/*
 * Checks exempt-delivery model 452 through one ModuloPA452Impl on a fresh temporary directory. A
 * helper declaration holds one delivery. The tests cover the checks a single delivery must pass
 * before it joins the list, validation, saving, the draft's page break, the official print and the
 * telematic file.
 */
package org.bravanor.ext.pa.mod452;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Files;

import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.mod452.logica.managers.impl.ModuloPA452Impl;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

/**
 * Model 452 (exempt fuel deliveries): the jobs of the window through ModuloPA452Impl and the
 * rules of the deliveries list.
 */
public class Modelo452Test {

	private ModuloPA452Impl modulo;

	@Before
	public void setUp() throws Exception {
		modulo = new ModuloPA452Impl(Files.createTempDirectory("m452").toFile());
	}

	private EntregaExenta entrega(String nif, String posicion, String importe) {
		EntregaExenta e = modulo.crearNuevaEntregaExenta();
		e.setNif(nif);
		e.setNombre("GASOLINERA SL");
		e.setCodigoPosicionEstadistica(posicion);
		e.setImporte(new BigDecimal(importe));
		return e;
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
		// One delivery with a buyer NIF that the tests treat as valid and a position code present
		// in the table.
		d.addEntregaExenta(entrega("B35000009", "2710124500", "3000"));
		return d;
	}

	@Test
	public void entregasValidasYUnicas() throws Exception {
		Declaracion d = declaracion();
		// Validity checks the buyer's NIF check character and the position code. Uniqueness is a
		// separate call that compares buyer and position with the list already in the declaration.
		assertTrue(modulo.isEntregaExentaValida(entrega("B35000009", "2710124500", "10"), d));
		assertFalse("bad NIF", modulo.isEntregaExentaValida(entrega("B35000001", "2710124500", "10"), d));
		assertFalse("unknown position", modulo.isEntregaExentaValida(entrega("B35000009", "9999999999", "10"), d));
		assertFalse("same buyer and position twice", modulo.isEntregaExentaUnica(entrega("B35000009", "2710124500", "10"), d));
	}

	@Test
	public void validarGuardarYAbrir() throws Exception {
		Declaracion d = declaracion();
		assertTrue(modulo.getMensajes().toString(), modulo.isDeclaracionValida(d));
		modulo.getGestorDeclaraciones().guardar(d);
		Declaracion leida = modulo.leer(d.getIdentificador());
		assertEquals("B35000009", leida.getEntregasExentas().get(0).getNif());
		d.setNif("");
		assertFalse(modulo.isDeclaracionValida(d));
	}

	@Test
	public void borradorPasaALaSegundaHojaDesdeLaEntrega14() throws Exception {
		Declaracion d = declaracion();
		assertTrue(modulo.generaPresentacion(d, 1));
		assertEquals(1, new PdfReader(modulo.getImpreso()).getNumberOfPages());
		// Thirteen more deliveries make fourteen, and addEntregaExenta takes them although they
		// share buyer and position; the amounts run from 11 to 113.
		for (int i = 1; i < 14; i++) d.addEntregaExenta(entrega("12345678Z", "2710124500", "1" + i));
		assertTrue(modulo.generaPresentacion(d, 1));
		// One delivery fits on one sheet, and fourteen need a second.
		assertEquals(2, new PdfReader(modulo.getImpreso()).getNumberOfPages());
	}

	@Test
	public void impresoOficialLlevaJustificanteDescripcionYNubes() throws Exception {
		Declaracion d = declaracion();
		assertTrue(modulo.generaPresentacion(d, 2));
		assertNotNull(d.getJustificante());
		// Generation fills the delivery's description from the positions table, and the official
		// print also saves the declaration.
		assertEquals("Gasolina sin plomo", d.getEntregasExentas().get(0).getDescripcion());
		assertEquals("form and data clouds", 2, new PdfReader(modulo.getImpreso()).getNumberOfPages());
		assertEquals(1, modulo.leerResumenes().size());
	}

	@Test
	public void presentacionTelematica() throws Exception {
		assertTrue(modulo.generaPresentacion(declaracion(), 3));
		String dec = Codificador.decodifica(modulo.getDEC());
		assertTrue(dec, dec.contains("MOD=\"452\"") && dec.contains("B35000009"));
		assertEquals(1, modulo.leerResumenes().size());
	}

	/** An entry without NIF in the list, as an opened declaration may hold, does not stop the uniqueness check. */
	@Test
	public void unicidadConUnaEntregaSinNif() throws Exception {
		Declaracion d = declaracion();
		// The entry without NIF has the same position as the candidate. The candidate's buyer
		// differs from the NIF of the other entry, so the candidate is unique.
		d.addEntregaExenta(entrega(null, "2710124500", "10"));
		assertTrue(modulo.isEntregaExentaUnica(entrega("12345678Z", "2710124500", "10"), d));
	}
}
