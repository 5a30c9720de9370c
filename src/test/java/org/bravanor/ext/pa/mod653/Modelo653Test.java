package org.bravanor.ext.pa.mod653;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bravanor.ext.pa.mod652.Modelo652Test;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.DatosLiquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod653.logica.managers.impl.ModuloPA653Impl;
import org.bravanor.ext.pa.mod653.logica.managers.impl.Validador653Impl;
import org.bravanor.ext.pa.saf.logica.dto.DatosModelo;
import org.bravanor.ext.pa.saf.logica.managers.impl.ModuloFormularioSAFImpl;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.junit.Before;
import org.junit.Test;

/**
 * Model 653 (consolidation of ownership) jobs through the program's module: the bare owner of a
 * dwelling worth 200.000 euros becomes full owner when the life usufructuary dies; the declaration
 * is calculated, validated, printed (draft, in-person, online file), saved, listed, exported,
 * imported and deleted.
 */
public class Modelo653Test {

	private ModuloPA653Impl pa;

	@Before
	public void modulo() throws Exception {
		pa = new ModuloPA653Impl(Files.createTempDirectory("m653").toFile());
	}

	private void persona(Persona p, String nif, String nombre) {
		p.getDatosPersonales().setNif(nif);
		p.getDatosPersonales().setNombre(nombre);
		p.getDireccion().setCodSigla("CL");
		p.getDireccion().setNombreVia("MAYOR");
		p.getDireccion().setNumero("1");
		p.getDireccion().setCodProvincia("35");
		p.getDireccion().setCodMunicipio("35016");
		p.getDireccion().setCodPostal("35001");
	}

	private Bien vivienda() {
		Bien b = pa.crearNuevoBien(Bien.GrupoBien.A);
		b.setDescripcionBien("VIVIENDA EN TELDE");
		b.setIdentificacion("9872023VH5797S0001WX");
		b.setValorTotal(new BigDecimal("200000"));
		return b;
	}

	/** Life usufruct set up in 2005 (usufructuary aged 65), extinguished by death in 2021. */
	private Declaracion consolidacionPorFallecimiento() throws Exception {
		Declaracion d = pa.crearNuevaDeclaracion();
		d.setCodAdministracion("01");
		persona(d.getContribuyente().getPersona(), "12345678Z", "PEREZ MUÑOZ ANA");
		d.getContribuyente().getPersona().getDatosPersonales().setFechaNacimiento("01/01/1970");
		d.getContribuyente().setFechaDevengo("10/01/2021");
		d.getContribuyente().setParentesco("HA");
		d.getContribuyente().setGrupoParentesco(pa.getGrupoParentescoContribuyente(d.getContribuyente()));
		d.getContribuyente().setPatrimonioPreexistente(new BigDecimal("100000"));
		persona(d.getUsufructo().getUsufructuario(), "11111111H", "MUÑOZ GARCIA MARIA");
		d.getUsufructo().getDatosUsufructo().setOrigen("SU");
		d.getUsufructo().getDatosUsufructo().setClaseUsufructo("V");
		d.getUsufructo().getDatosUsufructo().setFechaConstitucion("10/05/2005");
		d.getUsufructo().getDatosUsufructo().setFechaNacimientoUsufructuario("01/01/1940");
		d.getUsufructo().getDatosUsufructo().setFechaExtincion("10/01/2021");
		d.getUsufructo().getDatosUsufructo().setCausaExtincion("MU");
		d.getUsufructo().getDatosUsufructo().setNifCausante("22222222J");
		d.getUsufructo().getDatosUsufructo().setNombreRazonSocialCausante("PEREZ LOPEZ JUAN");
		d.getUsufructo().getDatosUsufructo().getDatosDocumento().setTipoDocumento("PR");
		d.getUsufructo().getDatosUsufructo().getDatosDocumento().setFechaDocumento("10/05/2005");
		d.getDatosLiquidacion653().setFechaDevengo("10/01/2021");
		d.getDatosLiquidacion653().setPorcentajeUsufructo(pa.getPorcentajeUsufructo(d.getUsufructo(), d.getEdadUsufructuarioConstitucionAdjudicacion()));
		d.getDatosLiquidacion653().setTipoMedioGravamen(new BigDecimal("8.50"));
		d.addBien(vivienda());
		pa.completarDatosLiquidacion653(d);
		d.getDatosLiquidacion653().setFormaPago("1");
		return d;
	}

	@Test
	public void nuevaDeclaracionVacia() {
		Declaracion d = pa.crearNuevaDeclaracion();
		assertEquals("653", d.getModelo());
		assertEquals("2021", d.getEjercicio());
		assertTrue(d.getBienes().isEmpty());
		assertFalse(d.existeUlteriorNudoPropietarior());
	}

	@Test
	public void liquidacionDeLaConsolidacion() throws Exception {
		Declaracion d = consolidacionPorFallecimiento();
		DatosLiquidacion653 dl = d.getDatosLiquidacion653();
		// life usufruct at 65: 89 - 65 = 24 % of the full value
		assertEquals("24", dl.getPorcentajeUsufructo());
		assertEquals(0, new BigDecimal("200000").compareTo((BigDecimal) dl.getValorTotalBienesConsolidados()));
		assertEquals(0, new BigDecimal("48000").compareTo((BigDecimal) dl.getBaseImponible()));
		// cuota = base liquidable x tipo medio 8,50 %
		assertEquals(0, new BigDecimal("4080").compareTo((BigDecimal) dl.getCuotaIntegra()));
		assertEquals(dl.getTotalAIngresar(), dl.getImporteIngreso());
		assertTrue(pa.isDeclaracionValida(d));
	}

	@Test
	public void validacionDaSusMensajes() throws Exception {
		assertFalse(pa.isDeclaracionValida(pa.crearNuevaDeclaracion()));
		assertTrue(pa.contieneErrores());
		Bien sinReferencia = vivienda();
		sinReferencia.setIdentificacion("1234567DS1234N0001AB");
		assertFalse(pa.isBienValido(sinReferencia, true));
		assertEquals("3000", pa.getPrimerMensaje().getSeccion());
	}

	@Test
	public void borradorEnPdf() throws Exception {
		Declaracion d = consolidacionPorFallecimiento();
		assertTrue(pa.generaPresentacion(d, 1));
		String pdf = Modelo652Test.texto(pa.getImpreso());
		assertTrue(pdf.contains("BORRADOR"));
		assertTrue(pdf.contains("12345678Z"));
		assertTrue(pdf.contains("VIVIENDA EN TELDE"));
		assertEquals(0, pa.leerResumenes().size());
	}

	@Test
	public void presentacionPresencialYTelematica() throws Exception {
		Declaracion d = consolidacionPorFallecimiento();
		assertTrue(pa.generaPresentacion(d, 2));
		String pdf = Modelo652Test.texto(pa.getImpreso());
		assertFalse(pdf.contains("BORRADOR"));
		assertTrue(pdf.matches("(?s).*\\(653\\d{10}\\).*"));
		assertTrue(pdf.contains("Ejemplar para la entidad colaboradora"));
		assertEquals(1, pa.leerResumenes().size());

		assertTrue(pa.generaPresentacion(d, 3));
		assertFalse(pa.getDEC().isEmpty());
		String xml = pa.getGestorDeclaraciones653Impl().getContenidoXMLNoCodificado(d);
		assertTrue(xml.contains("<DEC653"));
		assertTrue(xml.contains("9872023VH5797S0001WX"));
	}

	/** The online file carries the multiplying coefficient with four decimals; reading it back keeps it. */
	@Test
	public void coeficienteMultiplicadorDelFicheroTelematico() throws Exception {
		Declaracion d = consolidacionPorFallecimiento();
		BigDecimal coeficiente = (BigDecimal) d.getDatosLiquidacion653().getCoeficienteMultiplicador();
		Declaracion leida = ObjectUtils.crearDeclaracion653(ObjectUtils.crearDEC653(d, true));
		assertEquals(0, coeficiente.compareTo((BigDecimal) leida.getDatosLiquidacion653().getCoeficienteMultiplicador()));
	}

	@Test
	public void guardarAbrirExportarImportarYEliminar() throws Exception {
		Declaracion d = consolidacionPorFallecimiento();
		// the program's save also asks the deferral form (a window) for its data; the declaration
		// manager writes the file
		pa.getGestorDeclaraciones653Impl().guardar(d);
		String id = d.getIdentificador();

		Declaracion leida = pa.leer(id);
		assertEquals("PEREZ MUÑOZ ANA", leida.getContribuyente().getPersona().getDatosPersonales().getNombre());
		assertEquals("11111111H", leida.getUsufructo().getUsufructuario().getDatosPersonales().getNif());
		assertEquals("10/05/2005", leida.getUsufructo().getDatosUsufructo().getFechaConstitucion());
		assertEquals("MU", leida.getUsufructo().getDatosUsufructo().getCausaExtincion());
		assertEquals("SU", leida.getUsufructo().getDatosUsufructo().getOrigen());
		assertEquals("VIVIENDA EN TELDE", leida.getBienes().get(0).getDescripcionBien());

		File exportada = new File(Files.createTempDirectory("exp653").toFile(), id);
		assertTrue(pa.exportarDeclaraciones(new File(pa.getNombreDir(pa.getDirDeclaraciones()) + id), exportada));
		ModuloPA653Impl otro = new ModuloPA653Impl(Files.createTempDirectory("m653b").toFile());
		assertTrue(otro.importarDeclaraciones(new File[] {exportada}, new ArrayList<>()).isEmpty());
		assertEquals("12345678Z", otro.leerResumenes().get(0).getNif());

		pa.borrar(id);
		assertEquals(0, pa.leerResumenes().size());
	}

	@Test
	public void prescritaSinCuota() throws Exception {
		Declaracion d = consolidacionPorFallecimiento();
		d.getDatosLiquidacion653().setNoSujeto(true);
		pa.completarDatosLiquidacion653(d);
		assertNull(d.getDatosLiquidacion653().getBaseImponible());
		assertNull(d.getDatosLiquidacion653().getTotalAIngresar());
	}

	/**
	 * Late filing (end of term 10/07/2021, filed 16/12/2026): surcharge and late interest. When
	 * the filing stops being late (the window unticks the box and clears its dates), neither is
	 * owed: the total is the amount to pay, and the saved declaration keeps no interest.
	 */
	@Test
	public void sinInteresesDeDemoraFueraDelRetraso() throws Exception {
		Declaracion d = consolidacionPorFallecimiento();
		DatosLiquidacion653 dl = d.getDatosLiquidacion653();
		dl.setFueraPlazo(true);
		dl.setFechaFinPlazo("10/07/2021");
		dl.setFechaPresentacion("16/12/2026");
		pa.completarDatosLiquidacion653(d);
		assertTrue(dl.existeInteresesDemora());

		dl.setFueraPlazo(false);
		dl.setFechaFinPlazo("");
		dl.setFechaPresentacion("");
		pa.completarDatosLiquidacion653(d);
		assertNull(dl.getRecargo());
		assertNull(dl.getInteresesDemora());
		assertEquals(0, ((BigDecimal) dl.getCuotaAIngresar()).compareTo((BigDecimal) dl.getTotalAIngresar()));

		pa.getGestorDeclaraciones653Impl().guardar(d);
		assertNull(pa.leer(d.getIdentificador()).getDatosLiquidacion653().getInteresesDemora());
	}

	@Test
	public void formasDePagoSegunLaPresentacion() {
		// presencial (1): cash, debit or deferral; online (2): online payment, direct debit or deferral
		assertTrue(pa.isTipoPresentacionSegunFormasPagoCedidosValida("1", "1"));
		assertFalse(pa.isTipoPresentacionSegunFormasPagoCedidosValida("1", "2"));
		assertTrue(pa.isTipoPresentacionSegunFormasPagoCedidosValida("5", "2"));
		assertTrue(pa.isTipoPresentacionSegunFormasPagoCedidosValida("", "1"));
	}

	/**
	 * Payment form "Solicitud de aplazamiento o fraccionamiento": validation fills the request
	 * from the declaration's IBAN (ModuloFormularioSAFImpl, as the SAF form does), and the window
	 * validates again on each change that the declaration relays. Filling it again with what it
	 * already holds must relay nothing, or the round never ends.
	 */
	@Test
	public void solicitudDeAplazamientoSinVueltasSinFin() throws Exception {
		Declaracion d = consolidacionPorFallecimiento();
		Iban iban = d.getDatosLiquidacion653().getIbanIngreso();
		iban.addPropertyChangeListener(d); // as Bindings653 joins them
		ModuloFormularioSAFImpl saf = new ModuloFormularioSAFImpl(new LectorItemsWrapper(Files.createTempDirectory("saf").toString(), true));
		Fraccionamiento f = saf.crearNuevoFraccionamiento();
		DatosModelo datos = new DatosModelo("653", d.getContribuyente().getPersona(), null, iban, (Number) d.getDatosLiquidacion653().getImporteIngreso(), f);
		List<String> cambios = new ArrayList<>();
		d.addPropertyChangeListener(e -> {
			cambios.add(e.getPropertyName());
			if (cambios.size() < 10) {
				saf.completarDatosFraccionamiento(f, datos);
			}
		});

		saf.completarDatosFraccionamiento(f, datos);
		assertTrue("no IBAN yet: nothing changes", cambios.isEmpty());

		iban.setCodigoIbanGrupo2("2100");
		assertEquals(Arrays.asList("codigoIbanGrupo2", "denominacionEntidad"), cambios);
		assertEquals("CAIXABANK, S.A.", f.getIban().getDenominacionEntidad());
	}

	/**
	 * 653 takes its payment forms from the FormasPago table (3: deferral request, 5: online
	 * payment), as its window does: the deferral asks for the IBAN its instalments are charged
	 * to, online payment does not; the draft names the form chosen.
	 */
	@Test
	public void aplazamientoConIbanHastaElBorrador() throws Exception {
		Declaracion d = consolidacionPorFallecimiento();
		d.getDatosLiquidacion653().setFormaPago("3");
		Validador653Impl v = pa.getValidador653Impl();
		assertFalse(v.isDeclaracionValida(d));
		assertTrue(v.getMensajes().stream().anyMatch(m -> "codigoIbanGrupo1Ingreso".equals(m.getCampo())));

		Iban iban = d.getDatosLiquidacion653().getIbanIngreso();
		iban.setCodigoIbanGrupo1("ES91");
		iban.setCodigoIbanGrupo2("2100");
		iban.setCodigoIbanGrupo3("0418");
		iban.setCodigoIbanGrupo4("4502");
		iban.setCodigoIbanGrupo5("0005");
		iban.setCodigoIbanGrupo6("1332");
		assertTrue(v.getMensajes().toString(), v.isDeclaracionValida(d));
		assertTrue(pa.generaPresentacion(d, 1));
		assertTrue(Modelo652Test.texto(pa.getImpreso()).contains("SOLICITUD DE APLAZAMIENTO O FRACCIONAMIENTO"));

		d.getDatosLiquidacion653().setFormaPago("5");
		iban.inicializa();
		assertTrue(v.isDeclaracionValida(d));
	}

	/**
	 * Deferral request (payment form 3) that does not pass its own check (here the request form,
	 * a window, cannot open): the declaration is not valid, and the filing is neither saved nor
	 * made.
	 */
	@Test
	public void aplazamientoSinSolicitudValidaNoSePresenta() throws Exception {
		Declaracion d = consolidacionPorFallecimiento();
		d.getDatosLiquidacion653().setFormaPago("3");
		Iban iban = d.getDatosLiquidacion653().getIbanIngreso();
		iban.setCodigoIbanGrupo1("ES91");
		iban.setCodigoIbanGrupo2("2100");
		iban.setCodigoIbanGrupo3("0418");
		iban.setCodigoIbanGrupo4("4502");
		iban.setCodigoIbanGrupo5("0005");
		iban.setCodigoIbanGrupo6("1332");
		assertTrue(pa.getValidador653Impl().isDeclaracionValida(d));
		assertFalse(pa.isFraccionamientoSAFValido());

		assertFalse("a failing deferral request blocks the filing", pa.generaPresentacion(d, 2));
		assertEquals(0, pa.leerResumenes().size());
	}
}
