/*
 * Drives model 418 through ModuloPA418Impl and ModuloMI418Impl, each on a fresh temporary
 * directory. Tests start from declaracion(), a dominant entity's January return whose totals come
 * from one call to actualizarCalculosDeclaracion. The result is checked twice: as a computed value
 * of 70 and as box 71 of the draft. Two tests reach the window's code without a screen. One builds
 * the frame by reflection and binds the declaration into its panels; the other gives an amount box
 * the document that limits its input.
 */
package org.bravanor.ext.pa.mod418;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JTextField;

import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod418.logica.managers.impl.ModuloMI418Impl;
import org.bravanor.ext.pa.mod418.logica.managers.impl.ModuloPA418Impl;
import org.bravanor.ext.pa.mod418.vista.JFrameModelo418;
import org.bravanor.ext.pa.mod418.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Model 418 (individual return of an entity of an IGIC group): its jobs through ModuloPA418Impl and
 * ModuloMI418Impl; the result is not paid here but carried to the group's model 419.
 */
public class Modelo418Test {

	private File dir;
	private ModuloPA418Impl modulo;

	@Before
	public void prepara() throws Exception {
		dir = Files.createTempDirectory("m418").toFile();
		modulo = new ModuloPA418Impl(dir);
	}

	/** The dominant entity's January return: 1000 at 7% of general-regime operations. */
	private Declaracion declaracion() {
		Declaracion d = modulo.crearNuevaDeclaracion();
		d.setPeriodo("01");
		d.setNif("B35000009");
		d.setNombre("EMPRESA DE PRUEBA SL");
		d.setCodSigla("CL");
		d.setNombreVia("MAYOR");
		d.setNumero("1");
		d.setCodProvincia("35");
		d.setCodMunicipio("35016");
		d.setCodPostal("35001");
		// DM marks the dominant entity, which names no dominant NIF, as
		// laEntidadDependienteIndicaLaDominante requires.
		d.getEntidad().setTipoEntidad("DM");
		d.getIgicDevengado().getDevengado().getDevengado01().setBase(new BigDecimal("1000.00"));
		d.getIgicDevengado().getDevengado().getDevengado01().setTipoGravamen("7,00");
		d.getIgicDevengado().getDevengado().getDevengado01().setCuota(new BigDecimal("70.00"));
		// A single call fills every total and the liquidation result (70, from the one 70.00
		// quota), where the model 417 test calls each calculation in turn.
		modulo.actualizarCalculosDeclaracion(d);
		// as PAModelo418Base.actualizarPanelResultado does once there are data
		d.setSinActividad(false);
		d.setTipoResultado(null);
		return d;
	}

	@Test
	public void borradorYPresentacionTelematica() throws Exception {
		Declaracion d = declaracion();
		// The cast is needed because the getter is not typed BigDecimal; compareTo lets 70 match
		// 70.00.
		assertEquals(0, new BigDecimal("70").compareTo((BigDecimal) d.getLiquidacion().getResultadoLiquidacion()));
		assertTrue(modulo.generaPresentacion(d, 1));
		assertTrue(new String(modulo.getImpreso(), 0, 4, "ISO-8859-1").startsWith("%PDF"));
		assertTrue(modulo.generaPresentacion(d, 3));
		String dec = Codificador.decodifica(modulo.getDEC());
		// The decoded DEC names model 418 and carries the entity type set in declaracion().
		assertTrue(dec.contains("MOD=\"418\"") && dec.contains("TPE=\"DM\""));
	}

	@Test
	public void elBorradorLlevaElResultadoEnLaCasilla71() throws Exception {
		assertTrue(modulo.generaPresentacion(declaracion(), 1));
		// The draft is read at page 3; with (?s) the regex allows any whitespace, line breaks
		// included, between the label and 70,00 as PdfTextExtractor lays them out.
		String hoja = new PdfTextExtractor(new PdfReader(modulo.getImpreso())).getTextFromPage(3);
		assertTrue(hoja, hoja.matches("(?s).*Resultado de la autoliquidación\\s*70,00.*"));
	}

	@Test
	public void guardaAbreYElimina() throws Exception {
		Declaracion d = declaracion();
		modulo.guardar(d);
		Declaracion leida = modulo.leer(d.getIdentificador());
		assertEquals("DM", leida.getEntidad().getTipoEntidad());
		assertEquals(1, modulo.leerResumenes().size());
		modulo.borrar(d.getIdentificador());
		assertEquals(0, modulo.leerResumenes().size());
	}

	@Test
	public void moduloDeImpresion() throws Exception {
		String xml = modulo.generaXML(declaracion(), false);
		ModuloMI418Impl mi = new ModuloMI418Impl(dir);
		assertTrue(mi.generaModelo(xml, 1));
		assertNotNull(mi.getImpreso());
		// Mode 4 produces the copy of the filing; below, an entity type XX in the XML makes even
		// the draft fail.
		assertTrue(mi.generaModelo(xml, 4));
		assertNotNull("the copy of the filing", mi.getCopiaAutoliquidacion());
		assertFalse(mi.generaModelo(xml.replace("TPE=\"DM\"", "TPE=\"XX\""), 1));
	}

	@Test
	public void laEntidadDependienteIndicaLaDominante() throws Exception {
		Declaracion d = declaracion();
		// A dependent entity without a dominant NIF fails, then one giving the declarant's own NIF
		// fails, then a dominant entity that names a NIF fails; only a dominant entity with no NIF
		// passes.
		d.getEntidad().setTipoEntidad("DP");
		assertFalse("a dependent entity names its dominant one", modulo.isDeclaracionValida(d));
		d.getEntidad().setNifEntidad("B35000009");
		assertFalse("not its own NIF", modulo.isDeclaracionValida(d));
		d.getEntidad().setNifEntidad("A28000008");
		d.getEntidad().setTipoEntidad("DM");
		assertFalse("a dominant entity names none", modulo.isDeclaracionValida(d));
		d.getEntidad().setNifEntidad(null);
		assertTrue(modulo.isDeclaracionValida(d));
	}

	@Test
	public void sinDatosEsSinActividad() {
		// A fresh declaration has no self-assessment data and no result at all (null, not zero);
		// additional information counts as present once any amount is set, here exports of 10.
		Declaracion d = modulo.crearNuevaDeclaracion();
		assertFalse(d.existenDatosAutoliquidacion());
		assertNull(d.getLiquidacion().getResultadoLiquidacion());
		assertFalse(d.existeInformacionAdicional());
		d.getInformacionAdicional().setExportacionesYOperacionesAsimiladas(new BigDecimal("10"));
		assertTrue(d.existeInformacionAdicional());
	}

	/** The window's frame without a screen: made without its constructor, it shows the real panels. */
	static class VentanaSinPantalla extends JFrameModelo418 {
		/**
		 * The serialization constructor runs no constructor of this class, so this field starts
		 * null; the getter creates the panel on first use so the bindings find one.
		 */
		private PanelHoja hoja;

		VentanaSinPantalla() {
			// The test never calls this; it creates the frame through ReflectionFactory instead.
			super(false, null);
		}

		@Override
		public PanelHoja getPanelHoja() {
			if (hoja == null) {
				hoja = new PanelHoja();
			}
			return hoja;
		}
	}

	/** Boxes 46 600,00 and 47 42,00, opened in the window: the box 66 placed in the panel shows 42,00. */
	@Test
	public void laCasilla66DeLaVentanaMuestraElTotalDeducible() throws Exception {
		// The constructor for serialization runs only Object's no-argument constructor, so no
		// JFrame constructor runs, and none of them can fail for lack of a screen.
		final JFrameModelo418 ventana = (JFrameModelo418) sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(VentanaSinPantalla.class, Object.class.getDeclaredConstructor()).newInstance();
		// The window's base is handed the headless frame in place of its own through getJFrame.
		PAModelo418Base base = new PAModelo418Base(dir, dir, new ArrayList<Image>(), false) {
			@Override
			public JFrameModelo418 getJFrame() {
				return ventana;
			}
		};
		Declaracion d = declaracion();
		d.getIgicDeducible().getIgicDeducibleOperacionesIntragrupoBienesCorrientes().setBase(new BigDecimal("600.00"));
		d.getIgicDeducible().getIgicDeducibleOperacionesIntragrupoBienesCorrientes().setCuota(new BigDecimal("42.00"));
		// The totals are recomputed so the deductible total includes the 42.00 quota before the
		// declaration is bound.
		modulo.actualizarCalculosDeclaracion(d);
		// The frame is bound first, then the declaration, whose values fill the panels' fields.
		base.getBindings().inicializa(ventana, new ControladorPropertyChange(base));
		base.getBindings().setDeclaracion(d);
		// The loop keeps the last JTextField in the panel's component order, which is taken to be
		// box 66; if the panel has none, the assertion throws NullPointerException.
		JTextField casilla66 = null;
		for (Component c : ventana.getPanelIGICDeducible().getComponents()) {
			if (c instanceof JTextField) {
				casilla66 = (JTextField) c;
			}
		}
		assertEquals("42,00", casilla66.getText());
	}

	/**
	 * An amount box of the window, as Bindings418 sets it (12 integer digits, 2 decimals): a paste of
	 * more digits or with a leading zero is refused, into it empty or over all its text.
	 */
	@Test
	public void unaCasillaDeImporteRechazaElPegadoQueNoCabe() {
		JTextField casilla = new JTextField();
		casilla.setDocument(new DocumentoNumerico(true, 12, 2, false));
		// Thirteen digits exceed the 12 allowed, so the whole paste is refused and the box stays
		// empty.
		casilla.replaceSelection("1234567890123");
		assertEquals("", casilla.getText());
		// A leading zero is refused as well.
		casilla.replaceSelection("007");
		assertEquals("", casilla.getText());
		// Exactly 12 digits fit.
		casilla.replaceSelection("123456789012");
		assertEquals("123456789012", casilla.getText());
		casilla.selectAll();
		// Replacing all the text with 0123 is refused as a whole and leaves the old 12 digits,
		// while the valid paste 45 does replace them.
		casilla.replaceSelection("0123");
		assertEquals("123456789012", casilla.getText());
		casilla.selectAll();
		casilla.replaceSelection("45");
		assertEquals("45", casilla.getText());
	}
}
