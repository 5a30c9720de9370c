/*
 * Checks model 419 through ModuloPA419Impl and ModuloMI419Impl on a fresh temporary directory.
 * declaracion() builds the group return from a list of entity results, each an Entidad made by
 * entidad(). It then computes the totals and, after them, the result type, so the tests on totals
 * and type read values derived from the entity list. Saving, the draft, online filing and the
 * print module run on that same kind of declaration.
 */
package org.bravanor.ext.pa.mod419;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.mod419.logica.managers.impl.ModuloMI419Impl;
import org.bravanor.ext.pa.mod419.logica.managers.impl.ModuloPA419Impl;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Model 419 (integrated return of an IGIC group): the list of the group's entities, the totals and
 * result type computed from it, and the filing and print-module jobs.
 */
public class Modelo419Test {

	private File dir;
	private ModuloPA419Impl modulo;

	@Before
	public void prepara() throws Exception {
		dir = Files.createTempDirectory("m419").toFile();
		modulo = new ModuloPA419Impl(dir);
	}

	/**
	 * Each entity carries a receipt in the form JustificanteUtils generates for model 418, which
	 * isEntidadValida checks, and a signed result that may be negative.
	 */
	private Entidad entidad(String nif, String resultado) {
		Entidad e = modulo.crearNuevaEntidad();
		e.setNifEntidad(nif);
		e.setNombreEntidad("ENTIDAD " + nif);
		e.setJustificanteEntidad(JustificanteUtils.generarJustificante("418", 2023, "5"));
		e.setResultadoEntidad(new BigDecimal(resultado));
		e.setSinActividadEntidad(false);
		return e;
	}

	/** The dominant entity's return with the given entity results, computed as the window does. */
	private Declaracion declaracion(String... resultados) {
		Declaracion d = modulo.crearNuevaDeclaracion();
		d.setPeriodo("01");
		d.setCodAdministracion("35001");
		d.setNif("B35000009");
		d.setNombre("EMPRESA DOMINANTE SL");
		d.setCodSigla("CL");
		d.setNombreVia("MAYOR");
		d.setNumero("1");
		d.setCodProvincia("35");
		d.setCodMunicipio("35016");
		d.setCodPostal("35001");
		String[] nifs = { "B35000009", "A28000008" };
		for (int i = 0; i < resultados.length; i++) {
			d.addEntidad(entidad(nifs[i], resultados[i]));
		}
		modulo.actualizarCalculosDeclaracion(d);
		modulo.actualizarTipoResultado(d);
		d.setFormaPago("5");
		d.setSinActividad(false);
		return d;
	}

	@Test
	public void elResultadoSumaLasEntidades() {
		Declaracion d = declaracion("120.00", "-20.00");
		assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) d.getResultadoAutoliquidacion()));
		assertEquals("I", d.getTipoResultado());
		assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) d.getImporteIngreso()));

		d = declaracion("-50.00");
		assertEquals("C", d.getTipoResultado());
		d = declaracion("0.00");
		assertEquals("S", d.getTipoResultado());
	}

	@Test
	public void listaDeEntidades() throws Exception {
		Declaracion d = declaracion("120.00");
		assertEquals(1, d.getNumEntidades());
		// Clearing the returned list leaves the declaration's own list untouched.
		d.getEntidades().clear();
		assertEquals("the list handed out is a copy", 1, d.getNumEntidades());
		assertTrue(modulo.isDeclaracionValida(d));

		d = declaracion();
		assertFalse("at least one entity", modulo.isDeclaracionValida(d));
		Entidad mala = entidad("A28000008", "1.00");
		// A receipt that generarJustificante did not make fails the entity check.
		mala.setJustificanteEntidad("4180000000000");
		assertFalse("the entity's receipt is checked", modulo.isEntidadValida(mala));
	}

	@Test
	public void guardaBorradorYPresentacion() throws Exception {
		Declaracion d = declaracion("120.00");
		modulo.guardar(d);
		assertEquals(1, modulo.leerResumenes().size());
		assertEquals(1, modulo.leer(d.getIdentificador()).getNumEntidades());

		assertTrue(modulo.generaPresentacion(d, 1));
		assertTrue(new String(modulo.getImpreso(), 0, 4, "ISO-8859-1").startsWith("%PDF"));
		assertTrue(modulo.generaPresentacion(d, 3));
		assertTrue(Codificador.decodifica(modulo.getDEC()).contains("ADM=\"35001\""));
		modulo.borrar(d.getIdentificador());
		assertEquals(0, modulo.leerResumenes().size());
	}

	@Test
	public void moduloDeImpresion() throws Exception {
		String xml = modulo.generaXML(declaracion("120.00"), false);
		ModuloMI419Impl mi = new ModuloMI419Impl(dir);
		assertTrue("the draft, as MIModelo419.getBorrador asks for it", mi.generaModelo(xml, 1));
		assertNotNull(mi.getImpreso());
		assertTrue(mi.generaModelo(xml, 3));
		assertNotNull(mi.getDEC());
		assertEquals(mi.getDEC(), mi.getContenidoTelematico());
		// Switching the payment method from 5 to 1 in the XML makes mode 3 fail.
		assertFalse("a payment method that is not online", mi.generaModelo(xml.replace("FPA=\"5\"", "FPA=\"1\""), 3));
	}

	@Test
	public void elImpresoLlevaFechaDeImpresionYAdministracion() throws Exception {
		Declaracion d = declaracion("120.00");
		assertTrue(modulo.generaPresentacion(d, 1));
		String hoja = new PdfTextExtractor(new PdfReader(modulo.getImpreso())).getTextFromPage(1);
		// The print date is stored on the declaration, so the test formats that same value to the
		// minute and looks for it on page 1.
		assertTrue("the date the printer puts on the declaration", hoja.contains(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(d.getFechaImpresion())));
		assertTrue("the description of administration 35001", hoja.contains("ADMINISTRACI"));
	}
}
