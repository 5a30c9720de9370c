/*
 * Saves a declaration with GestorDeclaracionesImpl into a fresh temporary base folder and reads
 * the file back raw as ISO-8859-1 text. It checks that the file is encoded, that
 * Codificador.decodifica recovers the NIF, that leer restores the fields, and that leerResumenes
 * lists it. A second test checks that unmarshal returns null for a file holding plain XML.
 */
package org.bravanor.ext.pa.tributos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod412.logica.managers.impl.GestorDeclaracionesImpl;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.junit.Test;

/**
 * The saved-declaration format: a declaration goes through GestorFicherosXML (JAXB) and Codificador
 * (deflate + uuencode) into a file, and comes back the same.
 */
public class FicheroDeclaracionTest {

	@Test
	public void guardaYLeeLaDeclaracionCodificada() throws Exception {
		// A new empty base folder means leerResumenes sees only the declaration saved here, so the
		// size-1 assertion holds.
		File base = Files.createTempDirectory("dec").toFile();
		GestorDeclaracionesImpl gestor = new GestorDeclaracionesImpl();
		gestor.setDirBase(base);

		Declaracion declaracion = ObjectUtils.nuevaDeclaracion();
		declaracion.setNif("12345678Z");
		declaracion.setNombre("PÉREZ MUÑOZ ANA");
		declaracion.getIgicDevengado().getDevengado().getDevengado01().setBase(new BigDecimal("1000.00"));
		gestor.guardar(declaracion);

		// The saved file lives in getDirDeclaraciones and is named by the declaration's
		// identifier.
		File fichero = new File(gestor.getDirDeclaraciones(), declaracion.getIdentificador());
		String contenido = FileUtils.readFileToString(fichero, "ISO-8859-1");
		// The NIF must be absent from the raw text yet present after decoding.
		assertFalse("the file is encoded, not plain XML", contenido.contains("12345678Z"));
		assertTrue(Codificador.decodifica(contenido).contains("12345678Z"));

		Declaracion leida = gestor.leer(declaracion.getIdentificador());
		assertEquals("12345678Z", leida.getNif());
		assertEquals("PÉREZ MUÑOZ ANA", leida.getNombre());
		// compareTo is used because BigDecimal.equals also compares scale: "1000.00" and "1000"
		// are not equal by equals, but compareTo returns 0.
		assertEquals(0, new BigDecimal("1000").compareTo((BigDecimal) leida.getIgicDevengado().getDevengado().getDevengado01().getBase()));

		List<DeclaracionResumida> resumenes = gestor.leerResumenes();
		assertEquals(1, resumenes.size());
		assertEquals(declaracion.getIdentificador(), resumenes.get(0).getIdentificador());
		assertNotNull(resumenes.get(0).getNif());
	}

	@Test
	public void unFicheroQueNoEstaCodificadoNoSeLee() throws Exception {
		// "<DEC/>" is written without going through Codificador, so the expected result is null
		// rather than an exception.
		File fichero = File.createTempFile("dec", ".atc");
		FileUtils.writeStringToFile(fichero, "<DEC/>", "ISO-8859-1");
		assertEquals(null, new GestorDeclaracionesImpl().unmarshal(fichero));
	}
}
