/*
 * Tests the 620 module that builds a declaration from an input file rather than from the window. A
 * single input file, read once, is reused by every test, and each test changes only the attribute
 * it needs with a plain text replace. The second argument of generaModelo picks the output: 1
 * gives a draft PDF, 2 the in-person form, 3 the coded file for upload. A false result leaves
 * messages whose field names the tests look for.
 */
package org.bravanor.ext.pa.mod620;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.apache.commons.io.IOUtils;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod600.Modelo600Test;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.managers.impl.ModuloMI620Impl;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The 620 print module: an input declaration file (datos620.xml, a velero of the ministry table
 * paid at a bank) gives the draft, the in-person form or the file to upload; bad input gives
 * messages for the errors file.
 */
public class MIModelo620Test {

	/**
	 * Raw text of datos620.xml, shared read-only by all tests; each test works on its own replaced
	 * copy.
	 */
	private static String entrada;

	@BeforeClass
	public static void entrada() throws Exception {
		// Points the Locator at a fresh temporary directory before any module is obtained, so runs
		// never write into a previous run's files.
		Locator.setDirectorioTrabajo(Files.createTempDirectory("mi620").toFile());
		// Read as ISO-8859-1 so the attribute values keep their bytes; the replaces below match
		// plain ASCII text inside it.
		entrada = IOUtils.toString(MIModelo620Test.class.getResourceAsStream("datos620.xml"), "ISO-8859-1");
	}

	@Test
	public void borradorEImpresoDesdeElFichero() throws Exception {
		ModuloMI620Impl mi = Locator.getMI();
		// Mode 1 prints the draft; its PDF text is checked for the draft mark.
		assertTrue(mi.generaModelo(entrada, 1));
		assertTrue(Modelo600Test.texto(mi.getImpreso()).contains("(BORRADOR)"));
		assertTrue(mi.generaModelo(entrada, 2));
		// Only the accent-free prefix of the form's copy label is matched, so the test does not
		// depend on how the accented letter is encoded in the PDF.
		assertTrue(Modelo600Test.texto(mi.getImpreso()).contains("Ejemplar para la administraci"));
	}

	@Test
	public void ficheroParaPresentacionTelematica() throws Exception {
		ModuloMI620Impl mi = Locator.getMI();
		// The upload only succeeds once the payment attribute FIN is switched from 01 to 03; the
		// next test shows that 01 is rejected in mode 3.
		assertTrue(mi.generaModelo(entrada.replace("FIN=\"01\"", "FIN=\"03\""), 3));
		assertNotNull(mi.getDEC());
		// The DEC content is coded, so it is decoded before looking for the taxpayer's NIF.
		assertTrue(Codificador.decodifica(mi.getDEC()).contains("12345678Z"));
		// The upload content and the DEC are the same string.
		assertEquals(mi.getDEC(), mi.getContenidoTelematico());
	}

	@Test
	public void laFormaDePagoEnEntidadNoCabeEnLaTelematica() throws Exception {
		ModuloMI620Impl mi = Locator.getMI();
		// The unmodified file (FIN="01") fails in mode 3.
		assertFalse(mi.generaModelo(entrada, 3));
		boolean formaPago = false;
		for (Mensaje m : mi.getMensajes()) {
			// OR-ing over every message makes the flag true if any message names the formaPago
			// field, whatever its position or how many others there are.
			formaPago |= "formaPago".equals(m.getCampo());
		}
		assertTrue(formaPago);
	}

	@Test
	public void unFicheroDeOtraVersionNoSeAdmite() throws Exception {
		ModuloMI620Impl mi = Locator.getMI();
		// A file claiming version 6.2.0 instead of 6.3.1 is refused. The replace only changes the
		// input if the file carries exactly VER="6.3.1".
		assertFalse(mi.generaModelo(entrada.replace("VER=\"6.3.1\"", "VER=\"6.2.0\""), 1));
		boolean version = false;
		for (Mensaje m : mi.getMensajes()) {
			version |= "version".equals(m.getCampo());
		}
		assertTrue(version);
	}
}
