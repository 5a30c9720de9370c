/*
 * Drives the shared IGIC module, configured for model 411, through calculation, validation,
 * storage, printing, filing, and two paths through the window. All tests share one static module,
 * so its message list and stored returns carry over from test to test. Messages are read right
 * after the validation they belong to, and stored returns are found by NIF and deleted again.
 * ingreso builds the filled form that most tests start from, and hay searches the messages left by
 * the last validation.
 */
package org.bravanor.ext.pa.igic.comun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloPA;
import org.bravanor.ext.pa.igic.comun.logica.managers.impl.IGICModuloPAImpl;
import org.bravanor.ext.pa.igic.comun.vista.JFrameModeloIGIC;
import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod411.Especifica411;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Model 411 (IGIC, monthly) through the program's module: a return of 1.000,00 at 7 % and
 * 200,00 at 3 % with 10,00 deductible is calculated, validated, saved, opened, deleted, printed
 * as a draft and written as the online filing file; the print module reads the record that the
 * program writes.
 */
public class ModeloIGICTest {

	/**
	 * Created once for the whole class; it keeps the messages of the last validation and every
	 * return saved by the tests.
	 */
	private static IGICModuloPAImpl pa;

	@BeforeClass
	public static void modulo() {
		// The 411 specification is set before getPA so that the module obtained is the 411 one, as
		// the modelo check in nuevaDeclaracionDelModelo expects.
		Locator.setEspecificaIGIC(new Especifica411());
		pa = Locator.getPA();
	}

	/** The form as the user fills it; the result panel sets the ingreso as the window does. */
	static Declaracion ingreso(IGICModuloPAImpl pa) {
		Declaracion d = pa.crearNuevaDeclaracion();
		d.setPeriodo("01");
		d.setCodAdministracion("35001");
		d.setNif("12345678Z");
		d.setNombre("EMPRESA DE PRUEBA SL");
		d.setCodSigla("CL");
		d.setNombreVia("MAYOR");
		d.setNumero("12");
		d.setCodProvincia("35");
		d.setCodMunicipio("35016");
		d.setCodPostal("35001");
		d.setBaseImponible01(new BigDecimal("1000"));
		d.setTipoGravamen01("7,00");
		d.setBaseImponible02(new BigDecimal("200"));
		d.setTipoGravamen02("3,00");
		d.setIgicDeducibleImportaciones(new BigDecimal("10"));
		// Quotas are calculated before totals: 1000 at 7,00 gives 70 and 200 at 3,00 gives 6. The
		// totals then see 76 devengado and 10 deducible, for a result of 66.
		pa.actualizarCuotasDevengadas(d);
		pa.actualizarCalculosDeclaracion(d);
		d.setSinActividad(Boolean.FALSE);
		d.setTipoResultado("I");
		// The amount to pay is copied from the calculated result, as the result panel does.
		d.setImporteIngreso(d.getResultadoAutoliquidacion());
		d.setFormaPago("5");
		return d;
	}

	/**
	 * Matches on the field name and on text contained in the description. An empty text matches
	 * any message for that field.
	 */
	private static boolean hay(List<Mensaje> mensajes, String campo, String texto) {
		for (Mensaje m : mensajes) {
			if (campo.equals(m.getCampo()) && m.getDescripcion().contains(texto)) return true;
		}
		return false;
	}

	@Test
	public void nuevaDeclaracionDelModelo() {
		Declaracion d = pa.crearNuevaDeclaracion();
		assertEquals("411", d.getModelo());
		assertEquals("2018", d.getEjercicio());
		// A new return has no result until actualizarCalculosDeclaracion runs.
		assertNull(d.getResultadoAutoliquidacion());
	}

	@Test
	public void calculaCuotasYTotales() {
		Declaracion d = ingreso(pa);
		assertEquals(0, new BigDecimal("70.00").compareTo((BigDecimal) d.getCuotaDevengada07()));
		assertEquals(0, new BigDecimal("6.00").compareTo((BigDecimal) d.getCuotaDevengada08()));
		assertEquals(76.0, d.getTotalCuotasDevengadas().doubleValue(), 0.001);
		assertEquals(10.0, d.getTotalCuotasDeducibles().doubleValue(), 0.001);
		assertEquals(66.0, d.getDiferencia().doubleValue(), 0.001);
		assertEquals(66.0, d.getResultadoAutoliquidacion().doubleValue(), 0.001);
	}

	@Test
	public void cuotaEscritaNoSeRecalculaYSinDatosNoHayTotales() {
		Declaracion d = pa.crearNuevaDeclaracion();
		d.setBaseImponible01(new BigDecimal("1000"));
		d.setTipoGravamen01("7,00");
		// actualizarCuotasDevengadas keeps a quota the user typed (71 instead of the computed 70).
		d.setCuotaDevengada07(new BigDecimal("71"));
		pa.actualizarCuotasDevengadas(d);
		assertEquals(71.0, d.getCuotaDevengada07().doubleValue(), 0.001);
		Declaracion vacia = pa.crearNuevaDeclaracion();
		pa.actualizarCalculosDeclaracion(vacia);
		// With no bases or deductions, the totals and the result stay null rather than zero.
		assertNull(vacia.getTotalCuotasDevengadas());
		assertNull(vacia.getResultadoAutoliquidacion());
	}

	@Test
	public void validaDeclaracion() throws Exception {
		assertFalse(pa.isDeclaracionValida(pa.crearNuevaDeclaracion()));
		// The empty return fails, and the message for codAdministracion is expected to say that
		// the field is required.
		assertTrue(hay(pa.getMensajes(), "codAdministracion", "obligatorio"));
		assertTrue(pa.isDeclaracionValida(ingreso(pa)));
		// getMensajes now holds the messages of this second validation, and they must contain no
		// errors.
		assertFalse(pa.contieneErrores(pa.getMensajes()));
	}

	/** 411 refunds in any month: the window offers the refund, and its module validates it. */
	@Test
	public void devolucionEnCualquierPeriodo() throws Exception {
		PAModeloIGICBase ventana = new PAModeloIGICBase(null, null, null, false);
		// The bindings' data models must exist before getDeclaracion is used. The window is built
		// with no directories or images.
		ventana.getBindings().crearModelosDatos();
		ventana.getBindings().getDeclaracion().setPeriodo("05");
		assertTrue(ventana.isPeriodoDeDevolucion());
		assertTrue(pa.getValidadorImpl().isUltimoPeriodo(pa.getPeriodo(), "12"));
		Declaracion d = ingreso(pa);
		d.setPeriodo("05");
		d.setIgicDeducibleOperacionesInteriores(new BigDecimal("100"));
		// Deductions rise to 100 + 10 = 110 against 76 devengado, so the result becomes 76 - 110 =
		// -34.
		pa.actualizarCalculosDeclaracion(d);
		d.setTipoResultado("D");
		// A refund carries no payment amount or payment form. The refund of 34 goes to the IBAN
		// entered below in six groups of four characters.
		d.setImporteIngreso(null);
		d.setFormaPago(null);
		d.setImporteDevolucion(new BigDecimal("34"));
		d.getIbanDevolucion().setCodigoIbanGrupo1("ES91");
		d.getIbanDevolucion().setCodigoIbanGrupo2("2100");
		d.getIbanDevolucion().setCodigoIbanGrupo3("0418");
		d.getIbanDevolucion().setCodigoIbanGrupo4("4502");
		d.getIbanDevolucion().setCodigoIbanGrupo5("0005");
		d.getIbanDevolucion().setCodigoIbanGrupo6("1332");
		assertEquals(-34.0, d.getResultadoAutoliquidacion().doubleValue(), 0.001);
		assertTrue(pa.isDeclaracionValida(d));
	}

	/** 411 is filed only online: a saved or imported return paid in cash (form 1) is refused. */
	@Test
	public void formaDePagoPresencialEsError() throws Exception {
		Declaracion d = ingreso(pa);
		// Payment form 1 is set on an otherwise valid return. Any message on formaPago satisfies
		// the check, whatever its text.
		d.setFormaPago("1");
		assertFalse(pa.isDeclaracionValida(d));
		assertTrue(hay(pa.getMensajes(), "formaPago", ""));
	}

	@Test
	public void tipoDeGravamenRepetidoEsError() throws Exception {
		Declaracion d = ingreso(pa);
		d.setTipoGravamen02("7,00");
		// The row 08 quota is cleared so that it is recalculated at the repeated rate, because a
		// written quota is kept. 200 at 7,00 gives 14.
		d.setCuotaDevengada08(null);
		pa.actualizarCuotasDevengadas(d);
		pa.actualizarCalculosDeclaracion(d);
		// The payment amount follows the new result: 70 + 14 - 10 = 74.
		d.setImporteIngreso(d.getResultadoAutoliquidacion());
		assertFalse(pa.isDeclaracionValida(d));
		assertTrue(hay(pa.getMensajes(), "tipoGravamen02", "repetido"));
	}

	@Test
	public void soloFormasDePagoTelematicas() {
		assertFalse(pa.isTipoPresentacionSegunFormaPagoValida("1", "2"));
		assertTrue(pa.isTipoPresentacionSegunFormaPagoValida("5", "2"));
		for (org.bravanor.ext.pa.tributos.logica.dto.Item i : pa.leerFormasDePago("FormasPago", "411")) {
			// No payment form listed for 411 may have code 1 or 2.
			assertFalse("1".equals(i.getCodigo()) || "2".equals(i.getCodigo()));
		}
	}

	@Test
	public void guardaAbreYElimina() throws Exception {
		Declaracion d = ingreso(pa);
		pa.guardar(d);
		// The return is found by NIF among all stored summaries; if several match, the last one
		// wins.
		String id = null;
		for (DeclaracionResumida r : pa.leerResumenes()) {
			if ("12345678Z".equals(r.getNif())) id = r.getIdentificador();
		}
		assertNotNull(id);
		Declaracion leida = pa.leer(id);
		assertEquals(66.0, leida.getResultadoAutoliquidacion().doubleValue(), 0.001);
		// The rate comes back as the same text it was saved with.
		assertEquals("7,00", leida.getTipoGravamen01());
		pa.borrar(id);
		for (DeclaracionResumida r : pa.leerResumenes()) {
			assertFalse(id.equals(r.getIdentificador()));
		}
	}

	@Test
	public void borradorEsUnPdf() throws Exception {
		assertTrue(pa.generaPresentacion(ingreso(pa), IGICModuloPA.OPCION_BORRADOR));
		// The first bytes are read as ISO-8859-1 so that the PDF header compares as plain text.
		assertTrue(new String(pa.getImpreso(), 0, 5, "ISO-8859-1").startsWith("%PDF"));
	}

	@Test
	public void presentacionTelematicaGeneraElFichero() throws Exception {
		Declaracion d = ingreso(pa);
		assertTrue(pa.generaPresentacion(d, IGICModuloPA.OPCION_TELEMATICA));
		assertTrue(pa.getDEC().length() > 0);
		// Filing sets a justificante of 13 characters on the return itself.
		assertEquals(13, d.getJustificante().length());
		Declaracion erronea = pa.crearNuevaDeclaracion();
		// A new, empty return cannot be filed online.
		assertFalse(pa.generaPresentacion(erronea, IGICModuloPA.OPCION_TELEMATICA));
	}

	@Test
	public void moduloImpresionLeeElRegistroDelPrograma() throws Exception {
		String registro = pa.generarRegistroImpresion(ingreso(pa));
		// The print module accepts the record the program writes, and its getDEC and
		// getContenidoTelematico must give the same text.
		assertTrue(Locator.getMI().generaModelo(registro, 4));
		assertTrue(Locator.getMI().getDEC().length() > 0);
		assertEquals(Locator.getMI().getDEC(), Locator.getMI().getContenidoTelematico());
		assertTrue(new String(Locator.getMI().getCopiaAutoliquidacion(), 0, 5, "ISO-8859-1").startsWith("%PDF"));
		// A record cut to its first 100 characters is refused and leaves messages in the print
		// module.
		assertFalse(Locator.getMI().generaModelo(registro.substring(0, 100), 3));
		assertFalse(Locator.getMI().getMensajes().isEmpty());
	}

	/** With ingresos at a rate, the result box is required: a form without it is refused. */
	@Test
	public void resultadoObligatorioConCuotasDevengadas() throws Exception {
		Declaracion d = ingreso(pa);
		// Without importaciones the result becomes 76. It is then cleared by hand to check that an
		// empty result box is refused while devengado quotas exist.
		d.setIgicDeducibleImportaciones(null);
		pa.actualizarCalculosDeclaracion(d);
		d.setResultadoAutoliquidacion(null);
		assertFalse(pa.isDeclaracionValida(d));
		assertTrue(hay(pa.getMensajes(), "resultadoAutoliquidacion", ""));
	}

	/** A name with accents and eñe is listed as it was saved. */
	@Test
	public void guardaYListaNombreConAcentos() throws Exception {
		Declaracion d = ingreso(pa);
		d.setNif("87654321X");
		d.setNombre("PEÑA ÁLVAREZ SL");
		pa.guardar(d);
		String nombre = null;
		for (DeclaracionResumida r : pa.leerResumenes()) {
			if ("87654321X".equals(r.getNif())) {
				nombre = r.getNombre();
				// The return is deleted as soon as it is found, so the shared module's store keeps
				// no leftover return for other tests.
				pa.borrar(r.getIdentificador());
			}
		}
		assertEquals("PEÑA ÁLVAREZ SL", nombre);
	}

	/** The window's frame without a screen: made without its constructor, it shows the real sheet. */
	static class VentanaSinPantalla extends JFrameModeloIGIC {
		private PanelHoja hoja;

		VentanaSinPantalla() {
			super(false, null, "411");
		}

		@Override
		public PanelHoja getPanelHoja() {
			// No constructor ran, so the field starts null and the sheet for 411 is created on
			// first use.
			if (hoja == null) {
				hoja = new PanelHoja("411");
			}
			return hoja;
		}
	}

	/** Deductible importaciones of 10,00, opened in the window: the frame's deductible section shows them. */
	@Test
	public void elIgicDeducibleDeLaVentanaMuestraLaDeclaracion() throws Exception {
		// The serialization constructor runs only Object's no-argument constructor. None of the
		// frame constructors execute, and no screen is needed. Field initializers of the window
		// classes are skipped as well.
		final JFrameModeloIGIC ventana = (JFrameModeloIGIC) sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(VentanaSinPantalla.class, Object.class.getDeclaredConstructor()).newInstance();
		// One temporary directory serves as both directories the base takes.
		File dir = Files.createTempDirectory("migic").toFile();
		// The override returns the prebuilt window, so the bindings work on it instead of on a
		// frame of their own.
		PAModeloIGICBase base = new PAModeloIGICBase(dir, dir, new ArrayList<Image>(), false) {
			@Override
			public JFrameModeloIGIC getJFrame() {
				return ventana;
			}
		};
		base.getBindings().inicializa(ventana, new ControladorPropertyChange(base));
		// Setting the declaration pushes its values into the window's fields, where the
		// importaciones of 10 show as "10,00".
		base.getBindings().setDeclaracion(ingreso(pa));
		assertEquals("10,00", ventana.getPanelIGICDeducible().getJtxfImportaciones().getText());
	}
}
