/*
 * Runs the shared IGIC module under the model 410 specification for a return paid by direct debit.
 * One test saves and reopens the return; the other turns it into the print module's record and
 * reads that record back with the importer. Each test builds a new module from the specification
 * set in Locator.
 */
package org.bravanor.ext.pa.mod410;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.impl.IGICModuloPAImpl;
import org.bravanor.ext.pa.igic.comun.logica.managers.impl.ImportadorImpl;
import org.junit.Test;

/**
 * Model 410 (IGIC, large companies): a payment by direct debit keeps its IBAN through save and
 * open, and the print module's record gives the result type of its amounts.
 */
public class Modelo410Test {

	private static IGICModuloPAImpl modulo() {
		// The 410 specification is stored in Locator first, and the new module is built from the
		// one Locator then holds.
		Locator.setEspecificaIGIC(new Especifica410());
		return new IGICModuloPAImpl(Locator.getEspecificaIGIC());
	}

	private static Declaracion domiciliada(IGICModuloPAImpl pa) {
		Declaracion d = pa.crearNuevaDeclaracion();
		d.setPeriodo("01");
		d.setCodAdministracion("38001");
		d.setNif("12345678Z");
		d.setNombre("EMPRESA DE PRUEBA SL");
		d.setCodSigla("CL");
		d.setNombreVia("MAYOR");
		d.setCodProvincia("38");
		d.setCodMunicipio("38038");
		d.setCodPostal("38001");
		d.setBaseImponible01(new BigDecimal("500"));
		d.setTipoGravamen01("7,00");
		// 500 at 7,00 gives a quota of 35, which becomes the result and the amount to pay.
		pa.actualizarCuotasDevengadas(d);
		pa.actualizarCalculosDeclaracion(d);
		d.setSinActividad(Boolean.FALSE);
		d.setTipoResultado("I");
		d.setImporteIngreso(d.getResultadoAutoliquidacion());
		d.setFormaPago("4");
		// The IBAN is entered in six groups of four characters, and getCodigoIban joins them into
		// the 24-character IBAN.
		d.getIbanIngreso().setCodigoIbanGrupo1("ES91");
		d.getIbanIngreso().setCodigoIbanGrupo2("2100");
		d.getIbanIngreso().setCodigoIbanGrupo3("0418");
		d.getIbanIngreso().setCodigoIbanGrupo4("4502");
		d.getIbanIngreso().setCodigoIbanGrupo5("0005");
		d.getIbanIngreso().setCodigoIbanGrupo6("1332");
		return d;
	}

	@Test
	public void domiciliacionGuardaYAbreElIban() throws Exception {
		IGICModuloPAImpl pa = modulo();
		Declaracion d = domiciliada(pa);
		assertTrue(pa.isDeclaracionValida(d));
		pa.guardar(d);
		Declaracion leida = pa.leer(pa.leerResumenes().get(0).getIdentificador());
		assertEquals("ES9121000418450200051332", leida.getIbanIngreso().getCodigoIban());
		// The reopened return carries the exercise 2017 for this model.
		assertEquals("2017", leida.getEjercicio());
		assertEquals(35.0, leida.getResultadoAutoliquidacion().doubleValue(), 0.001);
	}

	@Test
	public void registroDelModuloDeImpresionDaElTipoDeResultado() throws Exception {
		IGICModuloPAImpl pa = modulo();
		ImportadorImpl importador = new ImportadorImpl();
		// The importer is given the model and exercise before it parses the record.
		importador.setModelo("410");
		importador.setEjercicio("2017");
		Declaracion leida = importador.importar(pa.generarRegistroImpresion(domiciliada(pa)));
		assertEquals("I", leida.getTipoResultado());
		assertEquals(35.0, leida.getImporteIngreso().doubleValue(), 0.001);
		assertEquals("ES9121000418450200051332", leida.getIbanIngreso().getCodigoIban());
	}
}
