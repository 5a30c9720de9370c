/*
 * Tests model 620 through the same module the window uses: calculation, validation, printing,
 * saving, the sales contract, the boat value and the surcharge tables, plus two checks that drive
 * the real Swing panels with no screen. One static module is shared by all tests, so any test that
 * saves counts its declarations relative to what was already stored. The velero helper builds a
 * complete, calculated declaration that most tests start from. Window tests run their Swing work
 * inside invokeAndWait, on the event thread.
 */
package org.bravanor.ext.pa.mod620;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ItemEvent;
import java.math.BigDecimal;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod600.Modelo600Test;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteEmbarcacion;
import org.bravanor.ext.pa.mod620.logica.managers.impl.ModuloPA620Impl;
import org.bravanor.ext.pa.mod620.vista.JFrameModelo620;
import org.bravanor.ext.pa.mod620.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones.Accion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jgoodies.binding.adapter.Bindings;

/**
 * Model 620 jobs through the program's module (Locator.getPA(), as the window uses it): the sale
 * of a used sailing boat, valued from the ministry table (OM03-BEN) and its age, at 5,5 %.
 */
public class Modelo620Test {

	/**
	 * Shared by every test and bound to the temporary working directory set in the class setup.
	 */
	private static ModuloPA620Impl pa;

	@BeforeClass
	public static void modulo() throws Exception {
		Locator.setDirectorioTrabajo(Files.createTempDirectory("m620").toFile());
		// Obtained only after the working directory is set, so it works in the temporary
		// directory.
		pa = Locator.getPA();
	}

	/**
	 * Fills the NIF, the name and a complete Spanish address, enough for a person to pass
	 * validation.
	 */
	private static void persona(Persona p, String nif, String nombre) {
		p.getDatosPersonales().setNif(nif);
		p.getDatosPersonales().setNombre(nombre);
		p.getDireccion().setCodSigla("CL");
		p.getDireccion().setNombreVia("MAYOR");
		p.getDireccion().setNumero("1");
		p.getDireccion().setCodPais("ES");
		p.getDireccion().setCodProvincia("35");
		p.getDireccion().setCodMunicipio("35016");
		p.getDireccion().setCodPostal("35001");
	}

	/** A velero bought for 30.000, calculated as the window does (validate, then complete). */
	private static Declaracion velero() throws Exception {
		Declaracion d = pa.crearNuevaDeclaracion();
		d.setCodigoMedioTransporte("3");
		d.setCodAdministracion("35001");
		d.setFechaDevengo("01/03/2022");
		persona(d.getSujetoPasivo(), "12345678Z", "PEREZ MUÑOZ ANA");
		persona(d.getTransmitente(), "11111111H", "GARCIA LOPEZ LUIS");
		d.getMedioTransporte().setAnnoFabricacion("2018");
		d.getMedioTransporte().setFechaMatriculacion("01/06/2018");
		d.getMedioTransporte().setNumeroMatricula("7GC-1-1-18");
		d.getMedioTransporte().setMarcaMedioTransporte("BEN");
		// Takes the second entry of the OM03-BEN model list, so the test follows whatever code the
		// table holds there.
		d.getMedioTransporte().setModeloMedioTransporte(pa.getItemModelosMedioTransporte("OM03-BEN").get(1).getCodigo());
		d.getMedioTransporte().getMedioTransporteEmbarcacion().setTipoEmbarcacion("03");
		d.getMedioTransporte().getMedioTransporteEmbarcacion().setTipoCombustible("G");
		// The 45000.00 prior valuation is what the age percentage is applied to in the base
		// calculation.
		d.getMedioTransporte().getMedioTransporteEmbarcacion().setValoracionPrevia(new BigDecimal("45000.00"));
		d.getAutoliquidacion620().setTipoOperacion("SU");
		d.getAutoliquidacion620().setPorcentajeAdquisicion(new BigDecimal("100"));
		d.getAutoliquidacion620().setFormaPago("01");
		d.getAutoliquidacion620().setPrecioConvenido(new BigDecimal("30000"));
		// The result is ignored here; borradorDelVelero asserts validity after the data have been
		// completed.
		pa.isDeclaracionValida(d);
		pa.completarDatosAutoliquidacion620(d);
		return d;
	}

	@Test
	public void borradorDelVelero() throws Exception {
		Declaracion d = velero();
		// Base 25200 is 56 % of the 45000 valuation for a boat registered in June 2018 and taxed
		// in March 2022, and it is lower than the agreed price of 30000.
		assertEquals(0, new BigDecimal("25200").compareTo((BigDecimal) d.getAutoliquidacion620().getBaseImponible()));
		// 5,5 % of 25200 is 1386, the amount to pay.
		assertEquals(0, new BigDecimal("1386").compareTo((BigDecimal) d.getAutoliquidacion620().getTotalIngresar()));
		assertTrue(pa.isDeclaracionValida(d));

		assertTrue(pa.generaPresentacion(d, 1));
		// Modelo600Test.texto extracts the PDF text, so the check can look for the draft mark and
		// the seller's NIF.
		String pdf = Modelo600Test.texto(pa.getImpreso());
		assertTrue(pdf.contains("(BORRADOR)"));
		assertTrue(pdf.contains("11111111H"));
	}

	@Test
	public void presentacionesGuardanLaDeclaracion() throws Exception {
		// Counted first because the module and its directory are shared with the other tests.
		int guardadas = pa.leerResumenes().size();
		Declaracion d = velero();
		assertTrue(pa.generaPresentacion(d, 2));
		String presencial = Modelo600Test.texto(pa.getImpreso());
		assertFalse(presencial.contains("(BORRADOR)"));
		// The in-person form prints the amount to pay with two decimals.
		assertTrue(presencial.contains("1386.00"));
		assertTrue(pa.generaPresentacion(d, 3));
		assertTrue(Codificador.decodifica(pa.getDEC()).contains("12345678Z"));

		// The in-person and upload presentations of the same declaration add one summary between
		// them, not two.
		assertEquals(guardadas + 1, pa.leerResumenes().size());
		Declaracion leida = pa.leer(d.getIdentificador());
		assertEquals("BEN", leida.getMedioTransporte().getMarcaMedioTransporte());
		assertEquals("11111111H", leida.getTransmitente().getDatosPersonales().getNif());
		// Deleting it brings the count back to where it started, leaving the shared directory as
		// it was found.
		pa.eliminar(d.getIdentificador());
		assertEquals(guardadas, pa.leerResumenes().size());
	}

	@Test
	public void contratoDeCompraventa() throws Exception {
		Declaracion d = velero();
		d.getContrato().setFechaCompraVenta("01/03/2022");
		d.getContrato().setTratamientoComprador("2");
		d.getContrato().setTratamientoVendedor("1");
		d.getContrato().setNumeroCopias("2");
		d.getContrato().setCodProvinciaContrato("35");
		d.getContrato().setCodMunicipio("35016");
		// The contract needs its own sale date, both parties' forms of address, the number of
		// copies and the place; mode 1 then prints it.
		assertTrue(pa.generaContratoCompraVenta(d, 1));
		assertTrue(Modelo600Test.texto(pa.getImpreso()).contains("Contrato de compraventa"));
	}

	@Test
	public void elValorDelVeleroBajaConLaAntiguedad() throws Exception {
		// Called only for its side effects on the shared module; its result is not used.
		velero();
		BigDecimal base = new BigDecimal("45000.00");
		// 2018 to 2022 keeps 56 %: 45000 × 0,56 = 25200.
		assertEquals(0, new BigDecimal("25200").compareTo(pa.getValorBaseEmbarcacionSinMotor("03", "01/06/2018", "01/03/2022", base)));
		// Less than a year old keeps the full 45000.
		assertEquals(0, new BigDecimal("45000").compareTo(pa.getValorBaseEmbarcacionSinMotor("03", "01/06/2021", "01/03/2022", base)));
		// A 1990 boat falls to 10 %, so the value is 4500.
		assertEquals(0, new BigDecimal("4500").compareTo(pa.getValorBaseEmbarcacionSinMotor("03", "01/06/1990", "01/03/2022", base)));
	}

	@Test
	public void elRecargoSeReduceSiEsExtemporaneo() throws Exception {
		// With the last argument false the surcharge is 3 %. With true it is cut by a quarter, 3 ×
		// 0,75 = 2,25.
		assertEquals(0, new BigDecimal("3").compareTo(pa.getObtenerPorcentajeRecargo("01/04/2022", "15/06/2022", Boolean.FALSE)));
		assertEquals(0, new BigDecimal("2.25").compareTo(pa.getObtenerPorcentajeRecargo("01/04/2022", "15/06/2022", Boolean.TRUE)));
	}

	@Test
	public void losMensajesDeLaVentanaLlevanCodigoNumerico() throws Exception {
		PAModelo620 ventana = new PAModelo620();
		// Prepares the window's tabs before a declaration is validated.
		ventana.preparaTabsModelo();
		Declaracion d = velero();
		// Removing the agreed price is enough to make the otherwise complete declaration invalid.
		d.getAutoliquidacion620().setPrecioConvenido(null);
		assertFalse(pa.isDeclaracionValida(d));
		// read on every focus change of the Autoliquidación tab while messages show
		assertFalse(ventana.isHabilitaVentanaMensaje());
		for (Mensaje m : pa.getMensajes()) {
			// The code is passed as the assertion message, so a failure shows the offending code.
			assertTrue(m.getCodigo(), m.getCodigo().matches("[0-9]+"));
		}
	}

	/** The window's frame without a screen: made without its constructor, it shows the real panels. */
	static class VentanaSinPantalla extends JFrameModelo620 {
		/**
		 * Created lazily because this frame is built without running any constructor, so field
		 * initialisers never run.
		 */
		private PanelHoja hoja;

		VentanaSinPantalla() {
			// Never actually called: the tests build this class through a serialization
			// constructor that runs only Object's constructor.
			super(false, null);
		}

		@Override
		public PanelHoja getPanelHoja() {
			// The first call creates the real panel, and later calls return the same instance, so
			// the selected tab persists between calls.
			if (hoja == null) {
				hoja = new PanelHoja();
			}
			return hoja;
		}
	}

	@Test
	public void elMensajeDelMedioDeTransporteLlevaALaPestanaDeInicio() throws Exception {
		Declaracion d = pa.crearNuevaDeclaracion();
		// An empty declaration fails validation, and its first message belongs to section 00, the
		// start tab.
		assertFalse(pa.isDeclaracionValida(d));
		Mensaje inicio = pa.getMensajes().get(0);
		assertEquals("00", inicio.getSeccion());
		PAModelo620 ventana = new PAModelo620();
		// Builds the frame without running the JFrameModelo620 constructors, so no window is
		// shown; only Object's constructor is run.
		ventana.jframe = (JFrameModelo620) sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(VentanaSinPantalla.class, Object.class.getDeclaredConstructor()).newInstance();
		ventana.bindings = new Bindings620(pa);
		// The binding setup and the tab changes touch Swing components, so they run on the event
		// thread and the test waits for them.
		SwingUtilities.invokeAndWait(() -> {
			try {
				ventana.bindings.inicializa(ventana.jframe, ventana);
			} catch (Exception e) {
				// Runnable cannot throw checked exceptions, so a failure is rethrown unchecked and
				// the test fails.
				throw new IllegalStateException(e);
			}
			// Starts from tab 4 so a move back to tab 0 can only come from the message click.
			ventana.jframe.getPanelHoja().getJTabbedPane().setSelectedIndex(4);
			// as the messages panel reports a click on the message
			ventana.itemStateChanged(new ItemEvent(ventana.jframe.getPanelMensajes(), ItemEvent.ITEM_STATE_CHANGED, inicio, ItemEvent.SELECTED));
		});
		// Read after invokeAndWait returns, so the event thread has handled the selection.
		assertEquals(0, ventana.jframe.getPanelHoja().getJTabbedPane().getSelectedIndex());
	}

	@Test
	public void laCopiaConservaValoracionYPrecioTrasEditar() throws Exception {
		Declaracion d = velero();
		MedioTransporteEmbarcacion barco = d.getMedioTransporte().getMedioTransporteEmbarcacion();
		// Engine data are added and the liquidation recalculated before saving, so the copy starts
		// from a boat with an engine.
		barco.setNumeroMotores("1");
		barco.setPotenciaFiscal(new BigDecimal("20"));
		barco.setFechaFabricacionMotor("01/06/2018");
		pa.completarDatosAutoliquidacion620(d);
		// Saved so the copy action can find the declaration by its identifier.
		pa.guardar(d);
		PAModelo620 ventana = new PAModelo620();
		ventana.jframe = (JFrameModelo620) sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(VentanaSinPantalla.class, Object.class.getDeclaredConstructor()).newInstance();
		ventana.bindings = new Bindings620(pa);
		SwingUtilities.invokeAndWait(() -> {
			try {
				ventana.bindings.inicializa(ventana.jframe, ventana);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// two copies in one run, each followed by an edit: leaving a field commits every bound field
		for (int copia = 0; copia < 2; copia++) {
			// Runs the worker's body directly on the test thread, so each copy has finished before
			// the commit that follows it.
			new AccionWorker(ventana, Accion.NUEVA_AUTOLIQUIDACION_COPIA, new Object[] { null, d.getIdentificador() }).doInBackground();
			// Committing on the event thread plays the role of the user leaving a field after the
			// copy.
			SwingUtilities.invokeAndWait(Bindings::commitImmediately);
		}
		Declaracion copiada = ventana.bindings.getDeclaracion();
		// BigDecimal equals compares scale too, so these asserts also require two decimals: the
		// price was entered as 30000 and must read back as 30000.00.
		assertEquals(new BigDecimal("45000.00"), copiada.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia());
		assertEquals(new BigDecimal("30000.00"), copiada.getAutoliquidacion620().getPrecioConvenido());
	}
}
