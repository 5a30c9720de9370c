/*
 * Starts one ServidorDatosPA for the whole class, with a free loopback port, a resources folder
 * and a key folder. The key folder is added to the context class loader. Before each test the
 * resources folder is emptied, pa.servicio.recursos is reset, and a local InteresesDemora table
 * with rate 4,0625 is written. Each test places a server-side file and calls
 * actualizaRecursosServicioMIDesatendido. It then checks the return value, the messages, the
 * estado and whether the local rate changed.
 */
package org.bravanor.ext.pa.tributos.logica.managers.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.apache.cxf.endpoint.Server;
import org.bravanor.ext.pa.mod412.logica.managers.impl.LectorItems412Impl;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.stubs.datospa.ServidorDatosPA;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The resource update of the unattended print module (actualizaRecursosServicioMIDesatendido): the
 * WS-Security client asks the stand-in of the data service, on a loopback port, for the tables newer
 * than 1 January of the year, and writes them into the module's tables folder.
 */
public class ServicioRecursosImplTest {

	/**
	 * These fields are static because the server is started once in arrancaServicio and destroyed
	 * in paraServicio.
	 */
	private static Server servidor;
	private static int puerto;
	private static File recursos;
	private static ClassLoader cargador;

	private File trabajo;
	private File tabla;

	@BeforeClass
	public static void arrancaServicio() throws Exception {
		recursos = Files.createTempDirectory("recursos").toFile();
		File claves = Files.createTempDirectory("claves").toFile();
		// The free port is found before start-up because the server address must contain it.
		puerto = puertoLibre();
		// The key folder is a new empty directory, so arrancar always generates all four key
		// stores with keytool here.
		servidor = ServidorDatosPA.arrancar(recursos, puerto, claves);
		// The client finds its key stores (sede_cliente_pa/*.p12) on the class path.
		cargador = Thread.currentThread().getContextClassLoader();
		// The previous loader is kept in cargador so that paraServicio can restore it.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { claves.toURI().toURL() }, cargador));
	}

	@AfterClass
	public static void paraServicio() {
		servidor.destroy();
		Thread.currentThread().setContextClassLoader(cargador);
		// The property is set in preparaCarpetas, so it is cleared here to stop it outliving the
		// class.
		System.clearProperty("pa.servicio.recursos");
	}

	@Before
	public void preparaCarpetas() throws Exception {
		// The server reports every file in modelo412 newer than the date asked, so leftovers from
		// one test would count as updates in the next.
		FileUtils.cleanDirectory(recursos);
		// This is reset for each test because conElServicioCaidoSeAvisaYSeSigue points it at a
		// dead port.
		System.setProperty("pa.servicio.recursos", "http://127.0.0.1:" + puerto + "/dpa");
		trabajo = Files.createTempDirectory("mi").toFile();
		// The local table lies under modelo412/2024/Datos, matching the model "412" and year
		// "2024" passed to ServicioRecursosImpl.
		tabla = new File(trabajo, "modelo412/2024/Datos/InteresesDemora.txt");
		FileUtils.writeStringToFile(tabla, "\"2024\",\"4,0625\",\"01/01/2024\",\"31/12/2024\",\"366\"\n", "ISO-8859-1");
	}

	private ServicioRecursosImpl servicio() {
		// The arguments "2024" and "412" select the year and model; trabajo is the working folder
		// that holds the tables.
		return new ServicioRecursosImpl(null, null, "2024", "IGIC", "412", "1.0", trabajo.getPath());
	}

	@Test
	public void unaTablaMasNuevaSustituyeALaDeLaCarpetaDeTablas() throws Exception {
		// The file was just written, so its modification time is after 1 January 2024; the server
		// lists it and answers AC.
		FileUtils.writeStringToFile(new File(recursos, "modelo412/InteresesDemora.txt"), "\"2024\",\"5,5\",\"01/01/2024\",\"31/12/2024\",\"366\"\n", "ISO-8859-1");
		ServicioRecursosImpl servicio = servicio();

		assertTrue(servicio.actualizaRecursosServicioMIDesatendido(null));
		// A successful update leaves no messages.
		assertEquals("[]", servicio.getMensajesServicio().toString());
		assertEquals("\"2024\",\"5,5\",\"01/01/2024\",\"31/12/2024\",\"366\"", FileUtils.readFileToString(tabla, "ISO-8859-1").trim());
		// The estado is AC because the server's list of updates was not empty.
		assertEquals("AC", servicio.getDatosConfiguracionServicio().getEstado());
		// the model's reader takes the table of the tables folder before the one it ships
		assertEquals(0, new BigDecimal("5.5").compareTo(new LectorItems412Impl(tabla.getParent() + File.separator)
				.leerItemsInteresesDemora(2024, 2024).get(0).getInteres()));
	}

	@Test
	public void unaTablaConAcentosSeGuardaTalCual() throws Exception {
		// The accented text is written in ISO-8859-1, and reading the local copy in the same
		// charset must give back the same characters.
		FileUtils.writeStringToFile(new File(recursos, "modelo412/InteresesDemora.txt"), "\"2024\",\"5,5\",\"01/01/2024\",\"31/12/2024\",\"366\",\"Año Ñandú\"\n", "ISO-8859-1");

		assertTrue(servicio().actualizaRecursosServicioMIDesatendido(null));
		assertEquals("\"2024\",\"5,5\",\"01/01/2024\",\"31/12/2024\",\"366\",\"Año Ñandú\"", FileUtils.readFileToString(tabla, "ISO-8859-1").trim());
	}

	@Test
	public void sinNadaMasNuevoLasTablasQuedanComoEstaban() throws Exception {
		File antigua = new File(recursos, "modelo412/InteresesDemora.txt");
		FileUtils.writeStringToFile(antigua, "\"2024\",\"5,5\",\"01/01/2024\",\"31/12/2024\",\"366\"\n", "ISO-8859-1");
		// 15/12/2023 is before 1 January 2024, so lastModified > desde is false, the list stays
		// empty and the estado is OK.
		antigua.setLastModified(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("15/12/2023").getTime());
		ServicioRecursosImpl servicio = servicio();

		assertTrue(servicio.actualizaRecursosServicioMIDesatendido(null));
		assertEquals("OK", servicio.getDatosConfiguracionServicio().getEstado());
		assertEquals("[]", servicio.getMensajesServicio().toString());
		// With nothing newer, the local rate 4,0625 remains.
		assertTrue(FileUtils.readFileToString(tabla, "ISO-8859-1").contains("4,0625"));
	}

	@Test
	public void conElServicioCaidoSeAvisaYSeSigue() throws Exception {
		// The server does hold a newer file, but the client is then sent to another free port, so
		// the call itself fails.
		FileUtils.writeStringToFile(new File(recursos, "modelo412/InteresesDemora.txt"), "nueva", "ISO-8859-1");
		System.setProperty("pa.servicio.recursos", "http://127.0.0.1:" + puertoLibre() + "/dpa");
		ServicioRecursosImpl servicio = servicio();

		// A failed service still returns true; the failure shows up only as one message.
		assertTrue(servicio.actualizaRecursosServicioMIDesatendido(null));
		assertEquals(1, servicio.getMensajesServicio().size());
		Mensaje mensaje = servicio.getMensajesServicio().get(0);
		// The description is passed as the assertion message, so a mismatch prints the text
		// actually received.
		assertTrue(mensaje.getDescripcion(), mensaje.getDescripcion().contains("Error de actualización del programa. No se ha podido obtener la actualización"));
		// The local table keeps its original rate after the failure.
		assertTrue(FileUtils.readFileToString(tabla, "ISO-8859-1").contains("4,0625"));
	}

	private static int puertoLibre() throws Exception {
		// The socket is closed on return, so the port is unbound when the caller uses it.
		try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			return s.getLocalPort();
		}
	}

}
