/*
 * Points user.home at a temporary folder for each test, so the notaries' Datos folder under it
 * starts empty. It sets pa.tablas.url either to a loopback HttpServer or to a port nothing listens
 * on, then calls actualizarFicheroNotarios. On success Notarios.txt must hold the downloaded
 * table; on failure it must keep its old text. In both cases the folder must hold only that file.
 */
package org.bravanor.ext.pa.tributos.logica.managers.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.bravanor.ext.pa.mod412.logica.managers.impl.ModuloPA412Impl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The notaries' table download (ACTUALIZAR_NOTARIOS, ModuloPAComun.actualizarFicheroNotarios) from the
 * tables' site, here a folder served on a loopback port and named by the pa.tablas.url setting.
 */
public class DescargaNotariosTest {

	/**
	 * System properties are JVM-wide, so the real user.home is saved here and restored in restaura
	 * to keep it from leaking into other tests.
	 */
	private String home;
	private File datos;

	@Before
	public void preparaCarpetas() throws Exception {
		home = System.getProperty("user.home");
		File nuevaHome = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", nuevaHome.getPath());
		// The path under the new home uses the module's ejercicio; the assertions expect
		// Notarios.txt in this folder.
		datos = new File(nuevaHome, "GobCan/tributos/modelo412/" + new ModuloPA412Impl().getEjercicio() + "/Datos");
	}

	@After
	public void restaura() {
		System.setProperty("user.home", home);
		// Clearing the URL keeps later tests from reaching a server that is already stopped.
		System.clearProperty("pa.tablas.url");
	}

	@Test
	public void laTablaDelSitioSustituyeALaDeNotarios() throws Exception {
		// Port 0 lets the system choose any free loopback port; the chosen port is read back for
		// pa.tablas.url.
		HttpServer sitio = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The remote name is Notarios-TP.txt under the /tablas/ base, while the local copy is
		// Notarios.txt.
		sitio.createContext("/tablas/Notarios-TP.txt", intercambio -> {
			byte[] tabla = "\"35016\",\"19960101\",\"\",\"NOTARIO PRIMERO DE LAS PALMAS\",\"3501601\"\n".getBytes("ISO-8859-1");
			intercambio.sendResponseHeaders(200, tabla.length);
			intercambio.getResponseBody().write(tabla);
			intercambio.close();
		});
		sitio.start();
		try {
			System.setProperty("pa.tablas.url", "http://127.0.0.1:" + sitio.getAddress().getPort() + "/tablas/");
			// An old table is written first, so the replacement is visible in the file's content.
			FileUtils.writeStringToFile(new File(datos, "Notarios.txt"), "antigua\n", "ISO-8859-1");

			assertTrue(new ModuloPA412Impl().actualizarFicheroNotarios());
			assertTrue(FileUtils.readFileToString(new File(datos, "Notarios.txt"), "ISO-8859-1").contains("NOTARIO PRIMERO DE LAS PALMAS"));
			// Only Notarios.txt may remain; no download leftovers are allowed.
			assertArrayEquals(new String[] { "Notarios.txt" }, datos.list());
		} finally {
			// stop runs in finally, so the port is released even when an assertion fails.
			sitio.stop(0);
		}
	}

	@Test
	public void sinSitioSeAvisaYQuedaLaTablaAnterior() throws Exception {
		int puerto;
		// Binding to port 0 and closing right away yields a port with no listener, so the
		// download's connection fails.
		try (ServerSocket libre = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			puerto = libre.getLocalPort();
		}
		System.setProperty("pa.tablas.url", "http://127.0.0.1:" + puerto + "/tablas/");
		FileUtils.writeStringToFile(new File(datos, "Notarios.txt"), "antigua\n", "ISO-8859-1");

		assertFalse(new ModuloPA412Impl().actualizarFicheroNotarios());
		// After the failed download the old text must be byte-for-byte unchanged.
		assertEquals("antigua\n", FileUtils.readFileToString(new File(datos, "Notarios.txt"), "ISO-8859-1"));
		assertArrayEquals("no temporary file is left", new String[] { "Notarios.txt" }, datos.list());
	}

}
