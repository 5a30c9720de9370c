/*
 * Checks model 420 through ModuloPA420Impl, its print module ModuloMI420Impl and the window's
 * controller. declaracion() builds a person's first-quarter return of 70 paid in cash, which is
 * filed in person. Tests switch the payment method to 5 to reach the online path, or the NIF to a
 * company's to reach the refusals. Two tests look at the print module after a failure: its
 * command-line class exits with status 1, and a failed run hands out no copy or DEC from an
 * earlier run. The last test drives the controller without a screen and records which actions
 * reach generarPresentacion.
 */
package org.bravanor.ext.pa.mod420;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloMI420Impl;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloPA420Impl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

/**
 * Model 420 (quarterly IGIC self-assessment): draft, in-person filing with its copies, bar code and
 * data clouds, online filing, saved declarations and the print module.
 */
public class Modelo420Test {

	private File dir;
	private ModuloPA420Impl modulo;

	@Before
	public void prepara() throws Exception {
		dir = Files.createTempDirectory("m420").toFile();
		modulo = new ModuloPA420Impl(dir);
	}

	/** A first-quarter return of a person, 1000 at 7%, paid in cash. */
	private Declaracion declaracion() {
		Declaracion d = modulo.crearNuevaDeclaracion();
		d.setPeriodo("1T");
		d.setNif("12345678Z");
		d.setNombre("PEREZ LOPEZ ANA");
		d.setCodSigla("CL");
		d.setNombreVia("MAYOR");
		d.setNumero("5");
		d.setCodProvincia("35");
		d.setCodMunicipio("35016");
		d.setCodPostal("35001");
		d.getIgicDevengado().getDevengado().getDevengado01().setBase(new BigDecimal("1000.00"));
		d.getIgicDevengado().getDevengado().getDevengado01().setTipoGravamen("7,00");
		d.getIgicDevengado().getDevengado().getDevengado01().setCuota(new BigDecimal("70.00"));
		// The call computes the totals and the result (70), which the amount paid then copies;
		// payment method 1 is cash.
		modulo.actualizarCalculosDeclaracion(d);
		d.setImporteIngreso(d.getResultadoAutoliquidacion());
		d.setTipoResultado("I");
		d.setFormaPago("1");
		d.setSinActividad(false);
		return d;
	}

	@Test
	public void borradorYPresentacionPresencial() throws Exception {
		Declaracion d = declaracion();
		assertEquals(0, new BigDecimal("70").compareTo((BigDecimal) d.getResultadoAutoliquidacion()));
		assertTrue(modulo.generaPresentacion(d, 1));
		// Page counts tell the draft from the in-person filing, which also assigns a receipt: 2 +
		// 2 + 1 + 1 = 6 pages in mode 2.
		assertEquals("the draft is the two pages", 2, new PdfReader(modulo.getImpreso()).getNumberOfPages());

		assertTrue(modulo.generaPresentacion(d, 2));
		assertNotNull(d.getJustificante());
		assertEquals("copies for the taxpayer and the annual envelope (two pages each), the collecting entity (first page) and the data clouds", 6, new PdfReader(modulo.getImpreso()).getNumberOfPages());
	}

	@Test
	public void presentacionTelematicaSegunFormaDePago() throws Exception {
		Declaracion d = declaracion();
		// The second argument is the presentation type. For type 2, cash is refused and payment
		// method 5 is accepted, and with 5 the same return files online in mode 3.
		assertFalse("cash is paid in person", modulo.isTipoPresentacionSegunFormaPagoValida(d.getFormaPago(), "2"));
		d.setFormaPago("5");
		assertTrue(modulo.isTipoPresentacionSegunFormaPagoValida(d.getFormaPago(), "2"));
		assertTrue(modulo.generaPresentacion(d, 3));
		// The quarter shows in the decoded DEC as PER="1T".
		assertTrue(Codificador.decodifica(modulo.getDEC()).contains("PER=\"1T\""));
	}

	@Test
	public void guardaAbreYElimina() throws Exception {
		Declaracion d = declaracion();
		// ModuloPA420Impl.guardar first reads the deferral form, a window; its declaration manager saves
		modulo.getGestorDeclaraciones().guardar(d);
		assertEquals("1T", modulo.leer(d.getIdentificador()).getPeriodo());
		assertEquals(1, modulo.leerResumenes().size());
		modulo.borrar(d.getIdentificador());
		assertEquals(0, modulo.leerResumenes().size());
	}

	@Test
	public void moduloDeImpresion() throws Exception {
		Declaracion d = declaracion();
		ModuloMI420Impl mi = new ModuloMI420Impl(dir);
		// Mode 2 is the in-person filing, accepted for a person paying cash.
		assertTrue(mi.generaModelo(modulo.generaXML(d, false), 2));
		assertNotNull(mi.getImpreso());

		// A company NIF that still pays cash makes the same job fail, and the reason comes back as
		// error messages.
		d.setNif("B35000009");
		assertFalse("a company files online", mi.generaModelo(modulo.generaXML(d, false), 2));
		assertTrue(GeneradorMensajes.contieneErrores(mi.getMensajes()));
	}

	@Test
	public void elModuloDeImpresionFallaSiNoPuedeEscribirElImpreso() throws Exception {
		File entrada = new File(dir, "in.xml");
		Files.write(entrada.toPath(), modulo.generaXML(declaracion(), false).getBytes("ISO-8859-1"));
		File errores = new File(dir, "err.txt");
		// the print module ends in System.exit, so it runs as the command line starts it
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "--add-opens", "java.base/java.net=ALL-UNNAMED",
				"--add-opens", "java.base/java.lang=ALL-UNNAMED", "--add-exports", "java.xml/com.sun.org.apache.xerces.internal.dom=ALL-UNNAMED",
				"-Djava.awt.headless=true", "-Duser.home=" + dir, "-cp", System.getProperty("java.class.path"), MIModelo420.class.getName(),
				"-E=" + entrada, "-T=" + dir + "/", "-S=I", "-P=no_existe/impreso.pdf", "-R=" + errores, "-W=" + dir,
				"-F=" + new File(dir, "lock")).redirectErrorStream(true).redirectOutput(new File(dir, "salida.txt")).start();
		// -P points into a directory the test never creates, so the print module cannot write the
		// form; it must exit with 1 and name the file in the -R errors file.
		assertEquals("a printed form that cannot be written", 1, p.waitFor());
		assertTrue(new String(Files.readAllBytes(errores.toPath()), "ISO-8859-1").contains("impreso.pdf"));
	}

	@Test
	public void elModuloDeImpresionNoDevuelveLaCopiaDeUnaDeclaracionAnterior() throws Exception {
		Declaracion d = declaracion();
		d.setFormaPago("5");
		ModuloMI420Impl mi = new ModuloMI420Impl(dir);
		// Mode 4 gives the copy for a return paid online.
		assertTrue(mi.generaModelo(modulo.generaXML(d, false), 4));
		assertNotNull(mi.getCopiaAutoliquidacion());

		d.setFormaPago("1");
		// The same module then fails on a cash return, and its copy and DEC read null, so nothing
		// from the earlier successful run is handed out.
		assertFalse("cash is paid in person", mi.generaModelo(modulo.generaXML(d, false), 4));
		assertNull(mi.getCopiaAutoliquidacion());
		assertNull(mi.getDEC());
	}

	@Test
	public void laLiquidacionSeComprueba() throws Exception {
		Declaracion d = declaracion();
		assertTrue(modulo.isDeclaracionValida(d));
		// A stored difference of 69.00 against the 70 the quota gives is rejected.
		d.getLiquidacion().setDiferencia(new BigDecimal("69.00"));
		assertFalse(modulo.isDeclaracionValida(d));
		d = declaracion();
		// A deduction for a complementary return is rejected even after it is recomputed into the
		// totals.
		d.getLiquidacion().setAdeducirAutoliquidacionComplementaria(new BigDecimal("10.00"));
		modulo.actualizarCalculosDeclaracion(d);
		assertFalse("only complementary returns deduct", modulo.isDeclaracionValida(d));
	}

	/**
	 * The window's controller on the form's declaration; with no window, generarPresentacion records what
	 * reaches it, and a refusal (an error dialog) cannot show.
	 */
	@Test
	public void laPresentacionPresencialSeCompruebaAntesDelImpreso() throws Exception {
		final List<Accion> generadas = new ArrayList<Accion>();
		// The anonymous subclass replaces generarPresentacion with a recorder, so each action that
		// passes the controller's checks is counted instead of producing a form.
		PAModelo420Base base = new PAModelo420Base(dir, dir, new ArrayList<Image>(), false) {
			@Override
			public void generarPresentacion(Accion accion) {
				generadas.add(accion);
			}
		};
		// crearModelosDatos gives the bindings a declaration; the test edits that same object, so
		// the controller sees the changes.
		base.getBindings().crearModelosDatos();
		Declaracion d = base.getBindings().getDeclaracion();
		d.setNif("12345678Z");
		d.setFormaPago("1");
		JButton boton = new JButton();
		// The button is named after the in-person action, and the event reaches the controller
		// from it as its source.
		boton.setName(Accion.PRESENTACION_PRESENCIAL.name());
		ControladorActionPerformedBase controlador = new ControladorActionPerformedBase(base);
		controlador.actionPerformed(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, ""));
		assertEquals("a person paying cash files in person", 1, generadas.size());

		// With a company NIF the controller refuses in-person filing and shows why in a dialog;
		// without a screen the dialog throws HeadlessException, and the count still at 1 shows
		// generarPresentacion was not reached.
		d.setNif("B35000009");
		try {
			controlador.actionPerformed(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, ""));
			fail("a company files online: the controller shows why");
		} catch (HeadlessException e) {
			assertEquals(1, generadas.size());
		}
	}
}
