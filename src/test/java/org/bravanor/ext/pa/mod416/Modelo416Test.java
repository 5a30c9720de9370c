/*
 * Drives the 416 module through ModuloPA416Impl and ModuloMI416Impl, and then through the window's
 * bindings and controller over a frame built without a screen. declaracion() fills an individual
 * declaration: the declarant's personal data, address and representative, plus one key A operation
 * of 15000. It then recalculates the per-key summary so that validation sees matching counts. The
 * window tests make their Swing changes through invokeAndWait and then run an empty invokeAndWait,
 * so events queued by the change have been handled before anything is asserted.
 */
package org.bravanor.ext.pa.mod416;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.managers.impl.ModuloMI416Impl;
import org.bravanor.ext.pa.mod416.logica.managers.impl.ModuloPA416Impl;
import org.bravanor.ext.pa.mod416.vista.JFrameModelo416;
import org.bravanor.ext.pa.mod416.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosDocumento;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Model 416 (annual return of IGIC-exempt operations) through its module as the window joins it:
 * an individual declaration with one declared operation is totalled, validated, saved, opened,
 * deleted, exported and imported, printed as a draft and written as the online filing file;
 * then the rules of the summary, of the administration's name and of the notarial documents.
 */
public class Modelo416Test {

	private ModuloPA416Impl pa;

	@Before
	public void modulo() throws Exception {
		// Each test gets its own temporary store, so leerResumenes() starts empty.
		pa = new ModuloPA416Impl(Files.createTempDirectory("m416").toFile());
	}

	private Declarado operacion(String clave, String importe) {
		Declarado ddo = pa.crearNuevoDeclarado();
		ddo.setClave(clave);
		ddo.setNif("12345678Z");
		ddo.setNombre("PEREZ GARCIA JUAN");
		ddo.setImporteIndividualizadoOperacion(new BigDecimal(importe));
		ddo.setFechaOperacionDia("15");
		ddo.setFechaOperacionMes("06");
		// Movable goods to start with; the notarial tests switch the declared person to I.
		ddo.setTipoBien("M");
		return ddo;
	}

	/** The individual declaration as the user fills the declarant and declared tabs. */
	private Declaracion declaracion() {
		// The individual type is the one that getDeclaranteIndividual is read from below.
		Declaracion d = pa.crearNuevaDeclaracion(Declaracion.TIPO_DECLARACION_INDIVIDUAL);
		d.setCodAdministracion("35001");
		Presentacion p = d.getDeclaranteIndividual();
		p.getDatosPersonales().setNif("B35000009");
		p.getDatosPersonales().setNombre("COMERCIAL ATLANTICA SL");
		Direccion dir = p.getDireccion();
		dir.setCodSigla("CL");
		dir.setNombreVia("TRIANA");
		dir.setNumero("10");
		dir.setCodProvincia("35");
		dir.setCodMunicipio("35016");
		dir.setCodPostal("35001");
		// The printing module needs the municipality's name:
		// moduloDeImpresionLeeElFicheroYElAdicional is refused once it is null.
		dir.setDescMunicipio("LAS PALMAS DE GRAN CANARIA");
		p.getRepresentante().getDatosPersonales().setNif("43000000M");
		p.getRepresentante().getDatosPersonales().setNombre("MARTIN SUAREZ ANA");
		p.getRepresentante().setCargo("ADMINISTRADORA");
		p.addDeclarado(operacion("A", "15000"));
		// Without this call the summary would not match the declared list, which validation
		// checks, as elResumenDebeCoincidirConLosDeclarados shows.
		pa.recalculaResumenDeclaracionDeclarantes(d);
		return d;
	}

	private static boolean hay(List<Mensaje> mensajes, String campo) {
		for (Mensaje m : mensajes) {
			if (campo.equals(m.getCampo()) && m.getTipo() == 1) return true;
		}
		return false;
	}

	@Test
	public void calculaElResumenPorClave() throws Exception {
		Presentacion p = declaracion().getDeclaranteIndividual();
		// Summary counts are kept as strings and amounts as BigDecimal, hence the two kinds of
		// check.
		assertEquals("1", p.getNumeroTotalDeclaradosClaveA());
		assertEquals(0, new BigDecimal("15000").compareTo((BigDecimal) p.getImporteTotalOperacionesClaveA()));
		assertEquals("0", p.getNumeroTotalDeclaradosClaveB());
	}

	@Test
	public void validaConSusMensajes() throws Exception {
		// The return value is ignored: what is checked is that the messages left behind hold no
		// errors by contieneErrores, so warnings are allowed.
		pa.isDeclaracionValida(declaracion());
		assertFalse("the natural-person warning does not block", pa.contieneErrores(pa.getMensajes()));

		Declaracion sinAdministracion = declaracion();
		sinAdministracion.setCodAdministracion(null);
		assertFalse(pa.isDeclaracionValida(sinAdministracion));
		assertTrue(hay(pa.getMensajes(), "codAdministracion"));
	}

	@Test
	public void guardaAbreYElimina() throws Exception {
		pa.guardar(declaracion());
		String id = pa.leerResumenes().get(0).getIdentificador();
		Declaracion leida = pa.leer(id);
		assertEquals("COMERCIAL ATLANTICA SL", leida.getDeclaranteIndividual().getNombre());
		assertEquals("A", leida.getDeclaranteIndividual().getDeclarados().get(0).getClave());
		pa.borrar(id);
		assertTrue(pa.leerResumenes().isEmpty());
	}

	@Test
	public void exportaEImporta() throws Exception {
		pa.guardar(declaracion());
		String id = pa.leerResumenes().get(0).getIdentificador();
		File exportada = new File(Files.createTempDirectory("exp").toFile(), id);
		// The saved file's path is the declarations directory name with the identifier appended;
		// the export keeps that identifier as its file name.
		assertTrue(pa.exportarDeclaraciones(new File(pa.getNombreDir(pa.getDirDeclaraciones()) + id), exportada));
		// A second module on a separate directory shows the import stands on the exported file
		// alone.
		ModuloPA416Impl otro = new ModuloPA416Impl(Files.createTempDirectory("m416b").toFile());
		// The target's current summaries are passed in, empty here, and one result string comes
		// back per file.
		List<String> resultado = otro.importarDeclaraciones(new File[] { exportada }, otro.leerResumenes());
		assertTrue(resultado.get(0), resultado.get(0).contains("importada con"));
		assertEquals("B35000009", otro.leerResumenes().get(0).getNif());
		Declaracion importada = otro.leer(otro.leerResumenes().get(0).getIdentificador());
		assertEquals("the declared persons come with it", 1, importada.getDeclaranteIndividual().getDeclarados().size());
	}

	@Test
	public void borradorConDeclaranteYDeclarados() throws Exception {
		assertTrue(pa.generaPresentacion(declaracion(), 1));
		assertEquals(2, new PdfReader(pa.getImpreso()).getNumberOfPages());
		assertTrue("a draft is not saved", pa.leerResumenes().isEmpty());
	}

	@Test
	public void presentacionTelematicaEscribeElFicheroAPresentar() throws Exception {
		Declaracion d = declaracion();
		// Mode 3 writes the filing file, sets the receipt number and saves the declaration.
		assertTrue(pa.generaPresentacion(d, 3));
		String dec = Codificador.decodifica(pa.getDEC());
		assertTrue(dec, dec.contains("B35000009"));
		assertTrue(d.getDeclaranteIndividual().getJustificante().startsWith("416"));
		assertNotNull(pa.getImpreso());
		assertEquals("the filed declaration is saved", 1, pa.leerResumenes().size());
	}

	/** A copy of a filed declaration keeps the receipt number its declarant was given. */
	@Test
	public void laCopiaDeUnaDeclaracionPresentadaConservaElJustificante() throws Exception {
		Declaracion d = declaracion();
		assertTrue(pa.generaPresentacion(d, 3));
		// The receipt is compared on the declaration itself and on its clone, after the filing set
		// it.
		assertEquals(d.getJustificante(), d.clonar().getJustificante());
	}

	/** A declarant with an accented name and an \u00d1 keeps them in the online filing file. */
	@Test
	public void laPresentacionTelematicaConservaLosAcentos() throws Exception {
		Declaracion d = declaracion();
		d.getDeclaranteIndividual().getDatosPersonales().setNombre("MU\u00d1OZ ALVAREZ JOS\u00c9");
		assertTrue(pa.generaPresentacion(d, 3));
		String dec = Codificador.decodifica(pa.getDEC());
		assertTrue(dec, dec.contains("MU\u00d1OZ ALVAREZ JOS\u00c9"));
	}

	@Test
	public void moduloDeImpresionLeeElFicheroYElAdicional() throws Exception {
		Declaracion d = declaracion();
		ModuloMI416Impl mi = new ModuloMI416Impl(Files.createTempDirectory("mi416").toFile());
		assertTrue(mi.generaModelo(pa.generarRegistroImpresion(d), pa.generarRegistroImpresionAdicional(d), 1));
		assertEquals(2, new PdfReader(mi.getImpreso()).getNumberOfPages());

		d.getDeclaranteIndividual().getDireccion().setDescMunicipio(null);
		assertFalse(mi.generaModelo(pa.generarRegistroImpresion(d), pa.generarRegistroImpresionAdicional(d), 1));
		assertTrue(hay(mi.getMensajes(), "descMunicipio"));
	}

	@Test
	public void moduloDeImpresionConDocumentoNotarial() throws Exception {
		Declaracion d = declaracion();
		Declarado ddo = d.getDeclaranteIndividual().getDeclarados().get(0);
		ddo.setTipoBien("I");
		// A notarial document needs real estate (I), a notary code, a protocol and a date for the
		// printing module to accept it.
		ddo.getDatosDocumento().setTipoDocumento("NT");
		ddo.getDatosDocumento().setCodigoNotario("3501601");
		ddo.getDatosDocumento().setProtocolo("123");
		ddo.getDatosDocumento().setFechaDocumento("15/06/2020");
		ModuloMI416Impl mi = new ModuloMI416Impl(Files.createTempDirectory("mi416").toFile());
		assertTrue(String.valueOf(mi.getMensajes()), mi.generaModelo(pa.generarRegistroImpresion(d), pa.generarRegistroImpresionAdicional(d), 1));
		assertNotNull(mi.getImpreso());
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void elResumenDebeCoincidirConLosDeclarados() throws Exception {
		Declaracion d = declaracion();
		// The summary now claims 2 key A declared persons while the list holds one.
		d.getDeclaranteIndividual().setNumeroTotalDeclaradosClaveA("2");
		assertFalse(pa.isDeclaracionValida(d));
		assertTrue(hay(pa.getMensajes(), "numeroTotalDeclaradosClave"));
	}

	@Test
	public void elBorradorNombraLaAdministracion() throws Exception {
		assertTrue(pa.generaPresentacion(declaracion(), 1));
		String hoja = new PdfTextExtractor(new PdfReader(pa.getImpreso())).getTextFromPage(1);
		assertTrue(hoja, hoja.contains("ADMINISTRACI\u00d3N DE LAS PALMAS DE GRAN CANARIA"));
	}

	@Test
	public void unDocumentoPrivadoNoLlevaDatosNotariales() throws Exception {
		Declaracion d = declaracion();
		Declarado ddo = d.getDeclaranteIndividual().getDeclarados().get(0);
		ddo.getDatosDocumento().setTipoDocumento("PR");
		// A private document on movable goods is refused with its message on tipoBien.
		assertFalse("document data only for real estate", pa.isDeclaracionValida(d));
		assertTrue(hay(pa.getMensajes(), "tipoBien"));

		// Once the goods are real estate, a protocol on a private document is refused with its
		// message on tipoDocumento.
		ddo.setTipoBien("I");
		ddo.getDatosDocumento().setProtocolo("123");
		assertFalse(pa.isDeclaracionValida(d));
		assertTrue(hay(pa.getMensajes(), "tipoDocumento"));
	}

	/** The window's frame without a screen: made without its constructor, it shows the real panels. */
	static class VentanaSinPantalla extends JFrameModelo416 {
		private PanelHoja hoja;

		VentanaSinPantalla() {
			super(false, null);
		}

		@Override
		public PanelHoja getPanelHoja() {
			// The instance is made without running any constructor, so the panel has to be built
			// on the first call.
			if (hoja == null) {
				hoja = new PanelHoja();
			}
			return hoja;
		}
	}

	/** The user types the notarial document's date and leaves the field, on the event thread as in the window. */
	private static void teclea(JFormattedTextField campo, String texto) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			campo.setText(texto);
			// Leaving the field is done by hand: FOCUS_LOST is handed to every registered
			// listener, as the window would do when focus moves away.
			for (FocusListener escucha : campo.getFocusListeners()) {
				escucha.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
			}
		});
		// Tasks the listeners queued run before this empty task, so the combos are settled when
		// the method returns.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** The program's base over a screenless window, on the declared tab, with a real estate declared person in a notarial document. */
	private PAModelo416Base ventanaConDeclaradoNotarial() throws Exception {
		// Only Object's no-argument constructor runs, so no JFrameModelo416 or Swing frame
		// constructor code runs and no screen is needed.
		final JFrameModelo416 ventana = (JFrameModelo416) sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(VentanaSinPantalla.class, Object.class.getDeclaredConstructor()).newInstance();
		File dir = Files.createTempDirectory("m416v").toFile();
		// This anonymous subclass makes the base work on the screenless frame instead of building
		// its own.
		PAModelo416Base base = new PAModelo416Base(dir, dir, new ArrayList<Image>(), false) {
			@Override
			public JFrameModelo416 getJFrame() {
				return ventana;
			}
		};
		// The bindings are wired to the frame with a ControladorPropertyChange over this base, so
		// field changes go through the window's controller.
		base.getBindings().inicializa(ventana, new ControladorPropertyChange(base));
		base.getBindings().setDeclaracion(declaracion());
		// The declared tab is selected before the declared person is set into the bindings.
		ventana.getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_DECLARADO);
		Declarado ddo = operacion("A", "15000");
		base.getBindings().setDeclarado(ddo);
		// Set after setDeclarado, on the same object the bindings now hold.
		ddo.setTipoBien("I");
		ddo.getDatosDocumento().setTipoDocumento("NT");
		return base;
	}

	/** A wrong notarial date, through the window's controller, empties the notary combo; a good date typed next fills it again. */
	@Test
	public void unaFechaErroneaVaciaLosNotariosYUnaBuenaLosDevuelve() throws Exception {
		JFrameModelo416 ventana = ventanaConDeclaradoNotarial().getJFrame();
		JFormattedTextField fecha = ventana.getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento();
		JComboBox notarios = ventana.getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario();

		teclea(fecha, "32/13/2025");
		// An impossible date must leave the notary combo with at most one item.
		assertTrue("no notary without a valid date", notarios.getItemCount() <= 1);

		teclea(fecha, "15/06/2020");
		List<String> codigos = new ArrayList<String>();
		for (int i = 0; i < notarios.getItemCount(); i++) {
			codigos.add(((Item) notarios.getItemAt(i)).getCodigo());
		}
		assertTrue(codigos.toString(), codigos.contains("3501601"));
	}

	/** After "Actualizar notarios", a notary picked before the province, through the window's controller, stays chosen and sets its province and municipality. */
	@Test
	public void unNotarioElegidoSeConservaYPoneSuProvinciaYMunicipio() throws Exception {
		PAModelo416Base base = ventanaConDeclaradoNotarial();
		final PanelDatosDocumento panel = base.getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento();
		teclea(panel.getJtxfFechaDocumento(), "15/06/2020");
		// The notary list is loaded first, so the combo has entries once the date is accepted.
		assertTrue(base.getModuloPA().actualizarItemsNotarios());

		// Index 1 is the first entry after index 0.
		SwingUtilities.invokeAndWait(() -> panel.getJcmbNotario().setSelectedIndex(1));
		SwingUtilities.invokeAndWait(() -> { });
		// Values are read back from the declared person the bindings hold, so they show what the
		// controller wrote.
		DatosDocumento datos = base.getBindings().getDeclarado().getDatosDocumento();
		assertEquals("3501601", datos.getCodigoNotario());
		assertEquals("35", datos.getCodigoProvincia());
		assertEquals("35016", datos.getCodigoMunicipio());
		assertEquals("LAS PALMAS", panel.getJcmbProvincia().getSelectedItem().toString());
		assertEquals("NOTARIO PRIMERO DE LAS PALMAS", datos.getNotarioAutoridad());
	}

	/** "Actualizar notarios", run off the event thread as the window's worker runs it (the event thread busy meanwhile), keeps a saved person's notary and leaves the half-typed person in the editor. */
	@Test
	public void actualizarNotariosConservaElNotarioGuardadoYElDeclaradoEnEdicion() throws Exception {
		PAModelo416Base base = ventanaConDeclaradoNotarial();
		Declarado enEdicion = base.getBindings().getDeclarado();
		Declarado guardado = base.getBindings().getDeclaracion().getDeclaranteIndividual().getDeclarados().get(0);
		guardado.setTipoBien("I");
		guardado.getDatosDocumento().setTipoDocumento("NT");
		guardado.getDatosDocumento().setFechaDocumento("15/06/2020");
		guardado.getDatosDocumento().setProtocolo("123");
		// The saved person's document is in province 38 with notary 3803801, while the one being
		// edited is in 35.
		guardado.getDatosDocumento().setCodigoProvincia("38");
		guardado.getDatosDocumento().setCodigoMunicipio("38038");
		guardado.getDatosDocumento().setCodigoNotario("3803801");

		assertTrue(base.getModuloPA().actualizarItemsNotarios());
		Semaphore ocupado = new Semaphore(0);
		// The semaphore starts with no permits, so this task blocks the event thread until
		// release, and the two calls below run on the test thread while the event thread is busy.
		SwingUtilities.invokeLater(ocupado::acquireUninterruptibly);
		try {
			base.actualizarCombosNotarios();
			base.getModuloPA().actualizaNotarios(base.getBindings().getDeclaracion());
		} finally {
			// Released in finally so the event thread is not left blocked if either call throws.
			ocupado.release();
		}
		// Waits for everything queued during the calls to run before checking the results.
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals("3803801", guardado.getDatosDocumento().getCodigoNotario());
		assertEquals("NOTARIO PRIMERO DE SANTA CRUZ DE TENERIFE", guardado.getDatosDocumento().getNotarioAutoridad());
		// assertSame checks identity, so the editor must hold the very same object and not a copy
		// of it.
		assertSame("the editor still holds the half-typed person", enEdicion, base.getBindings().getDeclarado());
	}

	/** A collective declaration's declarants, shown in the declarant and declared tabs as the controller loads them, sort by their count of key A declared persons when the user clicks that column's header. */
	@Test
	public void losDeclarantesSeOrdenanPorSuNumeroDeDeclarados() throws Exception {
		final JFrameModelo416 ventana = ventanaConDeclaradoNotarial().getJFrame();
		// Two declarants: B35000009 gets two key A operations and B38000002 gets one.
		Declaracion d = pa.crearNuevaDeclaracion(Declaracion.TIPO_DECLARACION_COLECTIVA);
		for (String nif : new String[] { "B35000009", "B38000002" }) {
			Presentacion p = pa.crearNuevaPresentacion("SP");
			p.getDatosPersonales().setNif(nif);
			p.getDatosPersonales().setNombre("DECLARANTE " + nif);
			p.addDeclarado(operacion("A", "1000"));
			if (nif.startsWith("B35")) {
				p.addDeclarado(operacion("A", "2000"));
			}
			d.addDeclarante(p);
		}
		final List<Presentacion> declarantes = d.getDeclarantes();
		final List<Object> primeros = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(() -> {
			ventana.getPanelDeclarante().setDeclarantes(declarantes);
			ventana.getPanelDeclarado().setDeclarantes(declarantes);
			for (JTable tabla : new JTable[] { ventana.getPanelDeclarante().getPanelRelacionDeclarantes().getJTable(),
					ventana.getPanelDeclarado().getPanelRelacionDeclarantesDeclarados().getJTable() }) {
				// The first toggle sorts column 3 ascending, and getValueAt reads view rows, so
				// row 0 is the declarant with the fewest key A declared persons; column 1 holds
				// the NIF.
				tabla.getRowSorter().toggleSortOrder(3);
				primeros.add(tabla.getValueAt(0, 1));
			}
		});
		// Both tables must put B38000002, with one declared person, before B35000009, with two.
		assertEquals("fewest key A declared persons first", Arrays.asList("B38000002", "B38000002"), primeros);
	}
}
