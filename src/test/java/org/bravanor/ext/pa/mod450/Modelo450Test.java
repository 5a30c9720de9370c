/*
 * Drives quarterly model 450 through one ModuloPA450Impl built on a fresh temporary directory. A
 * helper fills a declaration the way the form does and runs the module's calculations. Each test
 * then validates, saves, reads, deletes, exports, imports or prints that declaration. Print jobs
 * go through generaPresentacion with option 1 for the draft, 2 for the official form and 3 for the
 * telematic file, and the output is read back through getImpreso or getDEC. The XML from generaXML
 * is also fed to the print module ModuloMI450Impl. The positions table reader is checked on the
 * table it reads and on a damaged copy written to the temporary directory.
 */
package org.bravanor.ext.pa.mod450;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod450.logica.dto.item.ItemPosicionesEstadisticas;
import org.bravanor.ext.pa.mod450.logica.managers.impl.LectorItems450Impl;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloMI450Impl;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloPA450Impl;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

/**
 * Model 450 (AIEM, quarterly): the jobs of the window through ModuloPA450Impl, the print module
 * through ModuloMI450Impl, and the rules they rest on.
 */
public class Modelo450Test {

	private File dir;
	private ModuloPA450Impl modulo;

	@Before
	public void setUp() throws Exception {
		// The directory is new for each test, so leerResumenes only counts declarations saved by
		// the test that is running.
		dir = Files.createTempDirectory("m450").toFile();
		modulo = new ModuloPA450Impl(dir);
	}

	/** A declaration as the form leaves it: general regime 1000 at 15%, one simplified position. */
	private Declaracion declaracion() throws Exception {
		// The order of the steps below matters. The period is set first because
		// getTotalTrimestralAnual reads it. The quota is recomputed only after its base and rate
		// are set. actualizarCalculosDeclaracion runs after the position is added, so the totals
		// include it.
		Declaracion d = modulo.crearNuevaDeclaracion();
		d.setPeriodo("1T");
		d.setCodAdministracion("35001");
		d.setNif("12345678Z");
		d.setNombre("EMPRESA DE PRUEBA SL");
		d.setCodSigla("CL");
		d.setNombreVia("MAYOR");
		d.setNumero("12");
		d.setCodProvincia("35");
		d.setCodMunicipio("35016");
		d.setCodPostal("35001");
		d.getDevengadoAiem().getDevengado().getDevengado01().setBase(new BigDecimal("1000"));
		// The rate is a text with a decimal comma, as the form's list holds it; 1000 at 15,00
		// gives a quota of 150.00.
		d.getDevengadoAiem().getDevengado().getDevengado01().setTipoGravamen("15,00");
		modulo.actualizarCuotaDevengada(d.getDevengadoAiem().getDevengado().getDevengado01());
		// The position comes from the module's table by its code, together with its module data;
		// 200 is the quantity entered for its first module.
		PosicionEstadistica pe = modulo.getCalculosModelo450().getDatosModulosPosicionEstadistica("6810110000");
		pe.setModulo01(new BigDecimal("200"));
		pe.setTotalAnualTrimestral(modulo.getCalculosModelo450().getTotalTrimestralAnual(pe, d.getPeriodo()));
		d.getDevengadoAiem().addPosicionEstadistica(pe);
		modulo.actualizarCalculosDeclaracion(d);
		d.setSinActividad(false);
		d.setTipoResultado("I");
		// The amount to pay is copied from the result only after the calculations, so it matches
		// the 155.00 of the result.
		d.setImporteIngreso(d.getResultadoAutoliquidacion());
		d.setFormaPago("5");
		return d;
	}

	private static int paginas(byte[] pdf) throws Exception {
		// The PDF header is checked before PdfReader counts the pages, so an output that is not a
		// PDF fails on a readable assertion.
		assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
		return new PdfReader(pdf).getNumberOfPages();
	}

	@Test
	public void rellenarCalculaCuotasYResultado() throws Exception {
		Declaracion d = declaracion();
		// compareTo is used rather than equals, because BigDecimal equals also compares scale, and
		// 150 would not equal 150.00.
		assertEquals(0, new BigDecimal("150.00").compareTo((BigDecimal) d.getDevengadoAiem().getDevengado().getDevengado01().getCuota()));
		assertEquals(0, new BigDecimal("150.00").compareTo((BigDecimal) d.getDevengadoAiem().getTotalCuotasDevengadasRegimenGeneral()));
		assertEquals(0, new BigDecimal("5.00").compareTo((BigDecimal) d.getDevengadoAiem().getTotalCuotasDevengadasRegimenSimplificado()));
		// The result is the general quota plus the simplified one: 150.00 + 5.00 = 155.00.
		assertEquals(0, new BigDecimal("155.00").compareTo((BigDecimal) d.getResultadoAutoliquidacion()));
	}

	@Test
	public void validarDaErroresQueBloqueanYAvisosQueNo() throws Exception {
		Declaracion d = declaracion();
		// If the valid declaration is rejected, the assertion message shows the module's messages.
		assertTrue(modulo.getMensajes().toString(), modulo.isDeclaracionValida(d));
		// The same digits with a different check letter: this NIF error alone must make the
		// declaration invalid.
		d.setNif("12345678A");
		assertFalse(modulo.isDeclaracionValida(d));
		// A fresh declaration is built, so the missing period is the only thing wrong in the
		// second case.
		d = declaracion();
		d.setPeriodo(null);
		assertFalse(modulo.isDeclaracionValida(d));
	}

	@Test
	public void guardarAbrirYEliminar() throws Exception {
		Declaracion d = declaracion();
		modulo.getGestorDeclaraciones().guardar(d);
		List<DeclaracionResumida> resumenes = modulo.leerResumenes();
		assertEquals(1, resumenes.size());
		Declaracion leida = modulo.leer(d.getIdentificador());
		assertEquals("12345678Z", leida.getNif());
		// The reloaded declaration keeps its single statistical position, identified below by its
		// code.
		assertEquals(1, leida.getDevengadoAiem().getNumeroPosicionesEstadisticas());
		assertEquals("6810110000", leida.getDevengadoAiem().getPosicionesEstadisticas().get(0).getCodigoPosicionEstadistica());
		modulo.borrar(d.getIdentificador());
		assertEquals(0, modulo.leerResumenes().size());
	}

	@Test
	public void borradorEsUnaPaginaYNoSeGuarda() throws Exception {
		// Option 1 gives a one-page draft and leaves nothing saved, unlike options 2 and 3 in the
		// tests below.
		assertTrue(modulo.generaPresentacion(declaracion(), 1));
		assertEquals(1, paginas(modulo.getImpreso()));
		assertEquals(0, modulo.leerResumenes().size());
	}

	@Test
	public void presentacionTelematicaDaElFicheroCodificadoYGuarda() throws Exception {
		assertTrue(modulo.generaPresentacion(declaracion(), 3));
		String dec = Codificador.decodifica(modulo.getDEC());
		// online payment (5) goes to the file as payment form 1
		assertTrue(dec, dec.contains("NIF=\"12345678Z\"") && dec.contains("MOD=\"450\"") && dec.contains("FPA=\"1\""));
		assertEquals(1, modulo.leerResumenes().size());
	}

	@Test
	public void impresoOficialLlevaTresEjemplaresYLasNubes() throws Exception {
		Declaracion d = declaracion();
		d.setFormaPago("1");
		assertTrue(modulo.generaPresentacion(d, 2));
		// The official print with payment form 1 has four pages, which the test name reads as
		// three copies and the data clouds; a justificante is also set on the declaration.
		assertEquals(4, paginas(modulo.getImpreso()));
		assertNotNull(d.getJustificante());
	}

	/**
	 * Generar presentación oficial as the window's worker runs it (the form's declaration held by
	 * the bindings; no file, so no viewer): the official form, saved with its justificante.
	 */
	@Test
	public void presentacionPresencialPorElTrabajadorDeLaVentana() throws Exception {
		final Declaracion d = declaracion();
		d.setFormaPago("1");
		// An anonymous window base whose bindings are created once, on first use, and whose
		// getDeclaracion returns the helper's declaration, so the worker prints exactly this
		// declaration.
		PAModelo450Base pa = new PAModelo450Base(dir, dir, new ArrayList<Image>(), false) {
			private Bindings450 bindings;
			@Override
			public Bindings450 getBindings() {
				if (bindings == null) bindings = new Bindings450(getModuloPA()) {
					@Override
					public Declaracion getDeclaracion() {
						return d;
					}
				};
				return bindings;
			}
		};
		// The worker returns null here. The result is then read from the window's own module,
		// which has also saved the declaration.
		assertNull(new AccionWorker(pa, JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL, new Object[] { null }).doInBackground());
		assertEquals(4, paginas(pa.getModuloPA().getImpreso()));
		assertNotNull(d.getJustificante());
		assertEquals(1, pa.getModuloPA().leerResumenes().size());
	}

	@Test
	public void posicionLeidaRecibeSuDescripcion() throws Exception {
		Declaracion d = declaracion();
		modulo.getGestorDeclaraciones().guardar(d);
		Declaracion leida = modulo.leer(d.getIdentificador());
		// After reading, the description is looked up by position code through
		// anadirInfoEstadistica.
		modulo.getCalculosModelo450().anadirInfoEstadistica(leida);
		assertEquals("Bloques y ladrillos de cemento", leida.getDevengadoAiem().getPosicionesEstadisticas().get(0).getDescripcion());
	}

	@Test
	public void exportarEImportar() throws Exception {
		Declaracion d = declaracion();
		modulo.getGestorDeclaraciones().guardar(d);
		File destino = Files.createTempDirectory("exp").toFile();
		File exportado = new File(destino, d.getIdentificador());
		// Exports the saved file from the module's declarations folder to a new folder, under the
		// same identifier.
		assertTrue(modulo.exportarDeclaraciones(new File(modulo.getDirDeclaraciones(), d.getIdentificador()), exportado));
		File[] exportados = { exportado };
		// Importing while the original still exists gives back a list of messages, and the first
		// of them contains "ya existe".
		List<String> repetido = modulo.importarDeclaraciones(exportados, modulo.leerResumenes());
		assertTrue(repetido.toString(), repetido.get(0).contains("ya existe"));
		modulo.borrar(d.getIdentificador());
		// After the original is deleted, the same exported file imports and shows up as one
		// summary.
		modulo.importarDeclaraciones(exportados, modulo.leerResumenes());
		assertEquals(1, modulo.leerResumenes().size());
	}

	@Test
	public void moduloImpresionGeneraBorradorYFicheroYRechazaDatosErroneos() throws Exception {
		String xml = modulo.generaXML(declaracion(), false);
		// The XML built by the window module is the input of the print module, which applies its
		// own checks to it.
		ModuloMI450Impl mi = new ModuloMI450Impl(dir);
		assertTrue(String.valueOf(mi.getMensajes()), mi.generaModelo(xml, 1));
		assertEquals(1, paginas(mi.getImpreso()));
		assertTrue(mi.generaModelo(xml, 3));
		assertTrue(Codificador.decodifica(mi.getDEC()).contains("12345678Z"));
		// For option 3 the telematic content is the same value that getDEC returns.
		assertEquals(mi.getDEC(), mi.getContenidoTelematico());
		// A four-digit NIF in the XML makes generation fail, with at least one message whose field
		// is nif.
		assertFalse(mi.generaModelo(xml.replace("NIF=\"12345678Z\"", "NIF=\"1234\""), 1));
		boolean errorNif = false;
		for (Mensaje m : mi.getMensajes()) errorNif |= "nif".equals(m.getCampo());
		assertTrue(errorNif);
		// A truncated XML is rejected with a false result rather than an exception.
		assertFalse(mi.generaModelo("<DEC", 1));
	}

	@Test
	public void hastaCuatroPosicionesEstadisticas() {
		// The limit is inclusive: four positions pass and five do not.
		assertTrue(modulo.isNumeroPosicionesEstadisticasValido(4));
		assertFalse(modulo.isNumeroPosicionesEstadisticasValido(5));
	}

	@Test
	public void tablaDePosicionesEstadisticas() throws Exception {
		List<ItemPosicionesEstadisticas> items = new LectorItems450Impl(dir.getPath()).leerItemsPosicionesEstadisticas();
		ItemPosicionesEstadisticas bloques = null;
		for (ItemPosicionesEstadisticas i : items) if ("6810110000".equals(i.getPosicionEstadistica())) bloques = i;
		assertNotNull(bloques);
		// The concrete-block position is marked for the simplified regime, and its first module is
		// measured in KG.
		assertTrue(bloques.getIndicadorRegimenSimplificado());
		assertEquals("KG", bloques.getDatosRegimenSimplificado().get(0).getUnidad());
		assertNull("unit 000 means no module", bloques.getDatosRegimenSimplificado().get(1).getUnidad());
	}

	/** A later row of the positions table has an unreadable date: no read gives the rows before it. */
	@Test
	public void tablaConFechaIlegibleNoQuedaAMedias() throws Exception {
		// Takes the table bundled as a resource, keeps its first two rows, and rewrites the date
		// field of the third row, characters 10 to 17.
		List<String> filas = IOUtils.readLines(getClass().getResourceAsStream("/org_bravanor_ext_pa_items/PosicionesEstadisticas.txt"), "ISO-8859-1");
		String fila = filas.get(2);
		filas = new ArrayList<String>(filas.subList(0, 2));
		filas.add(fila.substring(0, 10) + "XXXXXXXX" + fila.substring(18));
		FileUtils.writeLines(new File(dir, "PosicionesEstadisticas.txt"), "ISO-8859-1", filas);
		// The reader points to the temporary directory, where the damaged copy was written under
		// the table's own name.
		LectorItems450Impl lector = new LectorItems450Impl(dir.getPath() + File.separator);
		// Two reads are made, so a second call cannot pass by returning rows kept from the first
		// failed read. fail throws AssertionError, which this catch does not swallow.
		for (int i = 1; i <= 2; i++) {
			try {
				fail("read " + i + " gave " + lector.leerItemsPosicionesEstadisticas().size() + " rows");
			} catch (ModeloComunException e) {
			}
		}
	}
}
