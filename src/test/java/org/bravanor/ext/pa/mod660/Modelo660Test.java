/*
 * Drives model 660 through its module as the window does, and each test starts from a fresh module
 * over an empty temporary directory. The sucesion helper builds one account left to one heir and
 * runs the steps the window runs on each add and on the reparto: descriptions, numeric id,
 * proportional reparto, completion and liquidation. Tests then validate, save, read, export, print
 * or build the online file from that declaration. The later tests create a screenless window with
 * ventanaConDeclaracion, bind the declaration to its panels, type into real fields with teclea and
 * fire actions through ControladorActionPerformed, checking the result after saving and reading it
 * back.
 */
package org.bravanor.ext.pa.mod660;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.managers.impl.ModuloPA660Impl;
import org.bravanor.ext.pa.mod660.vista.JFrameModelo660;
import org.bravanor.ext.pa.mod660.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod660.vista.paneles.reparto.PanelReparto;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.junit.Before;
import org.junit.Test;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Model 660 through its module as the window joins it: a succession of one account of 150.000,00
 * left to one adult child is completed and liquidated, validated, saved, opened, deleted,
 * exported and imported, printed as a draft and as the in-person form and written as the online
 * filing file; then the rules of the parties, the distribution and the payment forms.
 */
public class Modelo660Test {

	/**
	 * Module under test, replaced before each test so that nothing one test saves is seen by
	 * another.
	 */
	private ModuloPA660Impl pa;

	@Before
	public void modulo() throws Exception {
		// Each test gets its own temporary directory, so leerResumenes starts empty and counts
		// only what that test saved.
		pa = new ModuloPA660Impl(Files.createTempDirectory("m660").toFile());
	}

	/**
	 * Builds a heir with full address, parentesco and title, created for the same date the
	 * sucesion helper uses as the death date.
	 */
	private Interesado interesado(String nif, String nombre, String nacimiento) throws Exception {
		Interesado i = pa.crearNuevoInteresado("10/01/2026");
		i.getContribuyente().getPersona().getDatosPersonales().setNif(nif);
		i.getContribuyente().getPersona().getDatosPersonales().setNombre(nombre);
		i.getContribuyente().getPersona().getDatosPersonales().setFechaNacimiento(nacimiento);
		i.getContribuyente().getPersona().getDireccion().setCodSigla("CL");
		i.getContribuyente().getPersona().getDireccion().setNombreVia("REAL");
		i.getContribuyente().getPersona().getDireccion().setNumero("3");
		i.getContribuyente().getPersona().getDireccion().setCodProvincia("35");
		i.getContribuyente().getPersona().getDireccion().setCodMunicipio("35016");
		i.getContribuyente().getPersona().getDireccion().setCodPostal("35001");
		i.getContribuyente().setParentesco("HA");
		i.getContribuyente().setTituloSucesorio("HE");
		// The group is computed from the filled contributor, so it must come after the birth date
		// and parentesco are set. With these values a birth in 1980 gives II and one in 2010 gives
		// I, as the tests show.
		i.getContribuyente().setGrupoParentesco(pa.getGrupoParentescoContribuyente(i.getContribuyente()));
		// Descriptions are added last, after every code they describe is set.
		pa.anadirDescripciones(i);
		return i;
	}

	/** The form as the user fills it, with the steps the window runs on each add and on the reparto. */
	private Declaracion sucesion(String formaPago) throws Exception {
		Declaracion d = pa.crearNuevaDeclaracion();
		d.setCodAdministracion("01");
		d.getCausante().getDatosPersonales().setNif("12345678Z");
		d.getCausante().getDatosPersonales().setNombre("GARCIA PEREZ JUAN");
		d.getCausante().getDatosPersonales().setFechaFallecimiento("10/01/2026");
		d.getCausante().getDireccion().setCodSigla("CL");
		d.getCausante().getDireccion().setNombreVia("MAYOR");
		d.getCausante().getDireccion().setNumero("12");
		d.getCausante().getDireccion().setCodProvincia("35");
		d.getCausante().getDireccion().setCodMunicipio("35016");
		d.getCausante().getDireccion().setCodPostal("35001");
		d.setSucesionTestada("S");
		d.getDatosDocumento().setTipoDocumento("PR");
		d.getDatosDocumento().setNotarioAutoridad("PARTICULARES");
		d.getDatosDocumento().setReferencia("REF1");
		d.getDatosDocumento().setFechaDocumento("15/01/2026");
		d.getDocumentosAdjuntos().setDocumentoPrivado(Boolean.TRUE);
		// The only heir, found later at index 0 and by NIF 11111111H.
		d.addInteresado(interesado("11111111H", "GARCIA LOPEZ ANA", "01/01/1980"));
		Bien b = pa.crearNuevoBien(Bien.GrupoBien.D);
		b.setTipoBien("CC");
		b.setDerecho("PD");
		b.setDescripcionBien("CUENTA BANCO");
		Iban iban = b.getDeposito().getIban();
		iban.setCodigoIbanGrupo1("ES91");
		iban.setCodigoIbanGrupo2("2100");
		iban.setCodigoIbanGrupo3("0418");
		iban.setCodigoIbanGrupo4("4502");
		iban.setCodigoIbanGrupo5("0005");
		iban.setCodigoIbanGrupo6("1332");
		b.setValorTotal(new BigDecimal("150000.00"));
		b.setValorParticipacionCausante(new BigDecimal("150000.00"));
		pa.anadirDescripciones(b);
		// Each added good takes the declaration's current maximum numeric id plus one.
		b.setIdentificadorNumerico(d.getIdentificadorMaximoBien() + 1);
		d.addBien(b);
		// The reparto must come before completion, because completion computes each heir's base
		// from the repartos. The reparto test shows this, with bases of 90.000,00 and 60.000,00
		// from two shares.
		pa.repartoProporcionalTodosBienes(d);
		pa.getCompletar660().completaDeclaracion(d);
		// Fills each heir's 660 liquidation data, such as the amount to pay, from the 650
		// liquidation that completion produced.
		pa.completarDatosLiquidaciones660ConLiquidador650(d);
		// The payment form is set after liquidation on the only heir, so each test chooses it
		// through the argument.
		d.getInteresados().get(0).getDatosLiquidacion660().setFormaPago(formaPago);
		return d;
	}

	/**
	 * Counts only messages of tipo 1 naming the given field; messages of any other tipo on that
	 * field are ignored.
	 */
	private static boolean hay(List<Mensaje> mensajes, String campo) {
		for (Mensaje m : mensajes) {
			if (m.getTipo() == 1 && campo.equals(m.getCampo())) return true;
		}
		return false;
	}

	/**
	 * Pages are numbered from 1, as PdfReader counts them, so the last page is getNumberOfPages().
	 */
	private static String texto(byte[] pdf, int pagina) throws Exception {
		return new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(pagina);
	}

	@Test
	public void nuevaDeclaracionVacia() throws Exception {
		Declaracion d = pa.crearNuevaDeclaracion();
		assertEquals("660", d.getModelo());
		assertEquals("2026", d.getEjercicio());
		assertTrue(d.getInteresados().isEmpty());
		assertTrue(d.getBienes().isEmpty());
	}

	@Test
	public void liquidaReduccionYBonificacion() throws Exception {
		Interesado i = sucesion("1").getInteresados().get(0);
		assertEquals("II", i.getContribuyente().getGrupoParentesco());
		assertEquals(0, new BigDecimal("150000.00").compareTo(i.getLiquidacion650().getBaseImponibleReal()));
		// The reductions take 33.956,87 off the base: 150.000,00 − 116.043,13.
		assertEquals(0, new BigDecimal("116043.13").compareTo(i.getLiquidacion650().getBaseLiquidableReal()));
		assertEquals(0, new BigDecimal("15006.32").compareTo(i.getLiquidacion650().getCuotaIntegraReal()));
		// la bonificación del 99,9 % deja a ingresar la milésima parte
		assertEquals(0, new BigDecimal("15.01").compareTo((BigDecimal) i.getDatosLiquidacion660().getTotalAIngresar()));
		// 15.006,32 × 0,001 = 15,006, which is kept at two decimals as 15,01, both as the total
		// and as the amount of the payment.
		assertEquals(0, new BigDecimal("15.01").compareTo((BigDecimal) i.getDatosLiquidacion660().getImporteIngreso()));
	}

	@Test
	public void validaConSusMensajes() throws Exception {
		// An empty declaration fails. getMensajes then holds the messages of that validation,
		// among them one on codAdministracion.
		assertFalse(pa.isDeclaracionValida(pa.crearNuevaDeclaracion()));
		assertTrue(hay(pa.getMensajes(), "codAdministracion"));

		Declaracion sinManifestacion = sucesion("1");
		// With the private-document flag off, validation reports on manifestacionHerencia.
		sinManifestacion.getDocumentosAdjuntos().setDocumentoPrivado(Boolean.FALSE);
		assertFalse(pa.isDeclaracionValida(sinManifestacion));
		assertTrue(hay(pa.getMensajes(), "manifestacionHerencia"));
		// Type 2 is the in-person filing; it returns false here because the declaration has
		// errors.
		assertFalse("errors block the in-person filing", pa.generaPresentacion(sinManifestacion, 2, true, true, Arrays.asList("11111111H")));

		// The full form passes, and contieneErrores confirms that the messages left by this
		// validation carry no error.
		assertTrue(pa.isDeclaracionValida(sucesion("1")));
		assertFalse(pa.contieneErrores(pa.getMensajes()));
	}

	/** A death date of another year is reported on the death date, not on the accrual date. */
	@Test
	public void fallecimientoDeOtroEjercicioSeSenalaEnSuCampo() throws Exception {
		Declaracion d = sucesion("1");
		// Only the death date moves back a year; the rest of the form is left as it is.
		d.getCausante().getDatosPersonales().setFechaFallecimiento("10/01/2025");
		assertFalse(pa.isDeclaracionValida(d));
		assertTrue(hay(pa.getMensajes(), "fechaFallecimiento"));
	}

	@Test
	public void guardaAbreYElimina() throws Exception {
		Declaracion d = sucesion("1");
		// guardar writes the declaration under its identificador, and leer restores the heirs and
		// the account's single reparto from that file.
		pa.guardar(d);
		assertEquals(1, pa.leerResumenes().size());
		Declaracion leida = pa.leer(d.getIdentificador());
		assertEquals("GARCIA LOPEZ ANA", leida.getInteresados().get(0).getContribuyente().getPersona().getDatosPersonales().getNombre());
		assertEquals(1, leida.getBienes().get(0).getRepartos().size());
		// After borrar the summary list is empty again.
		pa.borrar(d.getIdentificador());
		assertTrue(pa.leerResumenes().isEmpty());
	}

	@Test
	public void documentoNotarialGuardadoYAbierto() throws Exception {
		Declaracion d = sucesion("1");
		// Switches the document to a notarial one and fills the fields that must survive saving,
		// the notary refresh and validation.
		d.getDatosDocumento().setTipoDocumento("NT");
		d.getDatosDocumento().setCodigoProvincia("35");
		d.getDatosDocumento().setCodigoMunicipio("35016");
		d.getDatosDocumento().setCodigoNotario("3501601");
		d.getDatosDocumento().setProtocolo("123");
		d.getDatosDocumento().setNotarioAutoridad("NOTARIO PRIMERO DE LAS PALMAS");
		pa.guardar(d);
		Declaracion leida = pa.leer(d.getIdentificador());
		// as the window does on opening it
		pa.actualizaNotariosDeclaracion(leida);
		assertEquals("NOTARIO PRIMERO DE LAS PALMAS", leida.getDatosDocumento().getNotarioAutoridad());
		assertTrue(pa.isDeclaracionValida(leida));
	}

	@Test
	public void exportaEImporta() throws Exception {
		Declaracion d = sucesion("1");
		pa.guardar(d);
		// The saved file lies in the declarations directory under the identificador; it is
		// exported to a second temporary directory under the same name.
		File origen = new File(pa.getNombreDir(pa.getDirDeclaraciones()) + d.getIdentificador());
		File exportada = new File(Files.createTempDirectory("exp").toFile(), d.getIdentificador());
		assertTrue(pa.exportarDeclaraciones(origen, exportada));
		// Importing while the declaration still exists is refused, and the first entry of the
		// returned list holds the message saying so.
		List<String> resultado = pa.importarDeclaraciones(new File[] { exportada }, pa.leerResumenes());
		assertTrue(resultado.get(0), resultado.get(0).contains("ya existe"));
		pa.borrar(d.getIdentificador());
		// Once the declaration is deleted, the same file imports and shows again among the
		// summaries, read back by the causante's NIF.
		pa.importarDeclaraciones(new File[] { exportada }, pa.leerResumenes());
		assertEquals("12345678Z", pa.leerResumenes().get(0).getNif());
	}

	@Test
	public void borradorDel660YDel650() throws Exception {
		Declaracion d = sucesion("1");
		// Type 1 prints the draft, for the heir whose NIF is in the list; getImpreso then returns
		// the PDF bytes of this print.
		assertTrue(pa.generaPresentacion(d, 1, true, true, Arrays.asList("11111111H")));
		byte[] pdf = pa.getImpreso();
		// A PDF file begins with the bytes %PDF.
		assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
		String primera = texto(pdf, 1);
		assertTrue(primera.contains("BORRADOR"));
		assertTrue(primera.contains("Modelo 660"));
		assertTrue(primera.contains("GARCIA LOPEZ ANA"));
		// the draft has no point clouds, so its last page is the 650 self-assessment
		assertTrue(texto(pdf, new PdfReader(pdf).getNumberOfPages()).contains("15,01"));
	}

	/** A donation the heir had from the causante (group O) puts him on the average-rate liquidation: the draft's 650 page prints his base liquidable and adjusted quota, as the filed 650 carries them. */
	@Test
	public void borradorDel650ConAcumulacionDeDonaciones() throws Exception {
		Declaracion d = sucesion("1");
		// Group O is the accumulated donation, attributed to the heir by NIF and valued at
		// 150.000,00.
		Bien donacion = pa.crearNuevoBien(Bien.GrupoBien.O);
		donacion.setTipoBien("BI");
		donacion.setDerecho("PD");
		donacion.setAtribucionInteresado("11111111H");
		donacion.setDescripcionBien("PISO DONADO");
		donacion.setValorParticipacionCausante(new BigDecimal("150000.00"));
		pa.anadirDescripciones(donacion);
		donacion.setIdentificadorNumerico(d.getIdentificadorMaximoBien() + 1);
		d.addBien(donacion);
		// The donation goes wholly to the one heir through repartoIndividualPrefijado, not through
		// the proportional split.
		d.addRepartoIndividual(donacion, pa.repartoIndividualPrefijado(pa.getInteresadoReparto("11111111H", d.getInteresados())));
		// Completion and liquidation run again after the good is added; otherwise the printed 650
		// would keep the first figures.
		pa.getCompletar660().completaDeclaracion(d);
		pa.completarDatosLiquidaciones660ConLiquidador650(d);
		assertTrue(pa.generaPresentacion(d, 1, true, true, Arrays.asList("11111111H")));
		byte[] pdf = pa.getImpreso();
		String autoliquidacion = texto(pdf, new PdfReader(pdf).getNumberOfPages());
		// The base liquidable stays at 116.043,13, while the adjusted quota rises from 15.006,32
		// to 20.411,99. The donation moves the rate, not the base.
		assertTrue(autoliquidacion, autoliquidacion.contains("Base liquidable116043,13"));
		assertTrue(autoliquidacion, autoliquidacion.contains("Cuota tributaria ajustada20411,99"));
	}

	@Test
	public void presentacionPresencialConEjemplaresYNubes() throws Exception {
		Declaracion d = sucesion("1");
		// A model 660 justificante is set before printing, and the in-person copies print it on
		// the first page.
		d.setJustificante(JustificanteUtils.generarJustificante("660", 2026, "2"));
		assertTrue(pa.generaPresentacion(d, 2, true, true, Arrays.asList("11111111H")));
		byte[] pdf = pa.getImpreso();
		String primera = texto(pdf, 1);
		assertFalse(primera.contains("BORRADOR"));
		assertTrue(primera.contains("Ejemplar para la administración"));
		assertTrue(primera.contains(d.getJustificante()));
		// 660 para la administración y para el interesado, y 650 con sus cuatro ejemplares
		assertTrue(new PdfReader(pdf).getNumberOfPages() >= 10);
		assertEquals("saved after printing", 1, pa.leerResumenes().size());
	}

	@Test
	public void ficheroDePresentacionTelematica() throws Exception {
		// Payment form 3 and a justificante are set before the XML is built; the XML carries both
		// the causante's and the heir's NIF.
		Declaracion d = sucesion("3");
		d.setJustificante(JustificanteUtils.generarJustificante("660", 2026, "5"));
		String xml = pa.obtenerXMLPresTelem660(d);
		assertTrue(xml, xml.startsWith("<DEC660"));
		assertTrue(xml.contains("12345678Z"));
		assertTrue(xml.contains("11111111H"));
		assertTrue(pa.isTipoPresentacionSegunFormasPagoCedidosValida("3", "2"));
		assertFalse("cash only in person", pa.isTipoPresentacionSegunFormasPagoCedidosValida("1", "2"));
	}

	@Test
	public void aplazamientoSoloConFormaDePagoFraccionada() throws Exception {
		// Payment form 4 is the one isFormaPagoFraccionado reports. Setting form 3 turns the flag
		// off, so the flag follows the stored form.
		Interesado i = sucesion("4").getInteresados().get(0);
		assertTrue(i.getDatosLiquidacion660().isFormaPagoFraccionado());
		i.getDatosLiquidacion660().setFormaPago("3");
		assertFalse(i.getDatosLiquidacion660().isFormaPagoFraccionado());
	}

	@Test
	public void interesadosAnadirModificarEliminar() throws Exception {
		Declaracion d = sucesion("1");
		Interesado nuevo = interesado("22222222J", "GARCIA LOPEZ LUIS", "01/01/2010");
		// The new heir is checked against the heirs already in the list before it is added, as the
		// window does.
		assertTrue(pa.isInteresadoValido(d.getInteresados(), nuevo, null, d.getCausante().getDatosPersonales(), 0, true));
		d.addInteresado(nuevo);
		// The heir count is kept as a string and follows the list: 2 after this add and 1 after
		// the removal below.
		assertEquals("2", d.getNumeroInteresadosSucesion());
		// un hijo menor de 21 años es del grupo I
		assertEquals("I", nuevo.getContribuyente().getGrupoParentesco());
		assertFalse("the same NIF twice", pa.isInteresadoValido(d.getInteresados(), interesado("22222222J", "OTRO", "01/01/2010"), null,
				d.getCausante().getDatosPersonales(), 0, true));

		// The heir's repartos are removed from every good before the heir itself is removed, and
		// the account is left with none.
		pa.eliminaRepartosInteresado("11111111H", d.getBienes());
		d.eliminaInteresado(d.getInteresados().get(0));
		assertEquals("1", d.getNumeroInteresadosSucesion());
		assertTrue(d.getBienes().get(0).getRepartos().isEmpty());
	}

	@Test
	public void repartoProporcionalEntreInteresados() throws Exception {
		Declaracion d = sucesion("1");
		d.addInteresado(interesado("22222222J", "GARCIA LOPEZ LUIS", "01/01/1985"));
		// Two heirs get 1/2 each from repartoProporcional.
		List<Reparto> repartos = pa.repartoProporcional(d.getInteresados());
		assertEquals(2, repartos.size());
		assertEquals("1/2", repartos.get(0).getAsignacionTitulo());
		assertEquals("HR", repartos.get(1).getTituloSucesorioTitulo());
		// Replaces the account's single reparto from sucesion with one reparto per heir, two in
		// all.
		pa.repartoProporcionalTodosBienes(d);
		assertEquals(2, d.getBienes().get(0).getRepartos().size());
		// Removes the repartos of every good and leaves each list empty.
		pa.eliminaRepartoTodosBienes(d.getBienes());
		assertTrue(d.getBienes().get(0).getRepartos().isEmpty());
	}

	@Test
	public void limiteDeLaReduccionPorViviendaHabitual() throws Exception {
		// The item reader holds a housing reduction limit per code; for a code without a limit it
		// returns null.
		assertEquals(0, new BigDecimal("122606.47").compareTo(pa.getLectorItems660().getLimiteReduccionVivienda("HR")));
		assertEquals(null, pa.getLectorItems660().getLimiteReduccionVivienda("AR"));
	}

	@Test
	public void formasDePagoSegunImporte() throws Exception {
		// A zero amount selects the payment-form list without IBAN, and 0,01 already selects the
		// list with IBAN.
		assertEquals("FormasPagoCedidosSinIBAN", pa.getItemFormasPago(BigDecimal.ZERO));
		assertEquals("FormasPagoCedidos", pa.getItemFormasPago(new BigDecimal("0.01")));
		// leerItems finds the list that is chosen for the test's 15,01.
		assertNotNull(pa.leerItems(pa.getItemFormasPago(new BigDecimal("15.01"))));
	}

	/** The window's frame without a screen: made without its constructor, it shows the real panels. */
	static class VentanaSinPantalla extends JFrameModelo660 {
		/**
		 * Created lazily, because the reflective creation in ventanaConDeclaracion runs no
		 * constructor or field initializer of this class.
		 */
		private PanelHoja hoja;

		VentanaSinPantalla() {
			super(false, null, "660");
		}

		@Override
		public PanelHoja getPanelHoja() {
			// The first call creates the panel and later calls return the same one, so every
			// caller shares a single sheet.
			if (hoja == null) {
				hoja = new PanelHoja();
			}
			return hoja;
		}
	}

	/** The user types into the field and leaves it, on the event thread as in the window. */
	private static void teclea(JTextField campo, String texto) throws Exception {
		// setText and every focus-lost listener run on the event thread, so the field's listeners
		// act as they do after real typing.
		SwingUtilities.invokeAndWait(() -> {
			campo.setText(texto);
			for (FocusListener escucha : campo.getFocusListeners()) {
				escucha.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
			}
		});
		// The empty task returns only after whatever those listeners queued on the event thread
		// has run, since the queue runs tasks in order.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** The program's base over a screenless window, with the declaration bound to its panels. */
	private static PAModelo660Base ventanaConDeclaracion(Declaracion d) throws Exception {
		// Creates the window through Object's no-argument constructor, so none of the window's or
		// JFrame's constructors run and no screen is needed.
		final JFrameModelo660 ventana = (JFrameModelo660) sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(VentanaSinPantalla.class, Object.class.getDeclaredConstructor()).newInstance();
		File dir = Files.createTempDirectory("m660v").toFile();
		// The anonymous base returns the screenless window, so the controllers reach its panels.
		PAModelo660Base base = new PAModelo660Base(dir, dir, new ArrayList<Image>(), false) {
			@Override
			public JFrameModelo660 getJFrame() {
				return ventana;
			}
		};
		// Bindings are initialised with the window and a property-change controller before the
		// declaration is set, so that setting it reaches the panels.
		base.getBindings().inicializa(ventana, new ControladorPropertyChange(base), null);
		base.getBindings().setDeclaracion(d);
		return base;
	}

	/** "Actualizar" on the Liquidaciones tab, through the window's controller: the heir takes the edit and the declaration asks to be saved. */
	@Test
	public void actualizarLiquidacionPideGuardar() throws Exception {
		Declaracion d = sucesion("3");
		PAModelo660Base base = ventanaConDeclaracion(d);
		JFrameModelo660 ventana = base.getJFrame();
		// Aligning the base's last-modified date with the declaration's makes the start clean:
		// requiereAccionGuardar stays false until the action.
		base.setFechaUltimaModificacion(d.getFechaUltimaModificacion());
		Interesado heredera = d.getInteresados().get(0);
		ventana.getPanelLiquidaciones().setInteresados(d.getInteresados());
		ventana.getPanelLiquidaciones().seleccionaInteresado(heredera);
		// The edit is made on a clone, so the heir keeps form 3 until the action copies form 1 in.
		Interesado edicion = heredera.clonar();
		edicion.getDatosLiquidacion660().setFormaPago("1");
		base.getBindings().setInteresadoLiquidacion(edicion);
		assertFalse(base.requiereAccionGuardar());
		// The button only carries the action's name as the event source, as the window's own
		// buttons do.
		JButton actualizar = new JButton();
		actualizar.setName(Accion.ACTUALIZAR_LIQUIDACION.name());
		new ControladorActionPerformed(base).actionPerformed(new ActionEvent(actualizar, ActionEvent.ACTION_PERFORMED, ""));
		assertEquals("1", heredera.getDatosLiquidacion660().getFormaPago());
		assertTrue("Guardar writes it and Salir asks to save", base.requiereAccionGuardar());
	}

	/** A group O good (accumulated donation) typed in its panel and added through the window's controller: its checked value is kept, saved and liquidated. */
	@Test
	public void acumulacionDonacionesAnadidaGuardadaYLiquidada() throws Exception {
		Declaracion d = sucesion("3");
		PAModelo660Base base = ventanaConDeclaracion(d);
		JFrameModelo660 ventana = base.getJFrame();
		Bien donacion = pa.crearNuevoBien(Bien.GrupoBien.O);
		donacion.setTipoBien("BI");
		donacion.setAtribucionInteresado("11111111H");
		donacion.setDescripcionBien("PISO DONADO");
		// The donation's notarial deed is filled on the model; only the checked value goes through
		// the panel.
		DatosDocumento escritura = donacion.getAcumulacionDonaciones().getDatosEscritura();
		escritura.setTipoDocumento("NT");
		escritura.setFechaDocumento("12/03/2020");
		escritura.setCodigoProvincia("35");
		escritura.setCodigoMunicipio("35016");
		escritura.setCodigoNotario("3501601");
		escritura.setNotarioAutoridad("NOTARIO PRIMERO DE LAS PALMAS");
		escritura.setProtocolo("4455");
		// Binding the good links the accumulated-donation panel to this object, so the typed value
		// lands in it.
		base.getBindings().setBien(donacion);
		// the user types the panel's only amount, "Valor comprobado", and leaves the field
		JTextField valorComprobado = ventana.getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getJtxfValorComprobado();
		// Typed with a comma decimal, as the user writes it; it is read back as 30000.00.
		teclea(valorComprobado, "30000,00");
		assertTrue("the validator takes the typed value", pa.isBienValido(donacion, d.getInteresados(), 0, true, "10/01/2026"));
		JButton anadir = new JButton();
		anadir.setName(Accion.ANADIR_BIEN.name());
		new ControladorActionPerformed(base).actionPerformed(new ActionEvent(anadir, ActionEvent.ACTION_PERFORMED, ""));
		// Added after the account, so it is at index 1 once read back.
		assertEquals("the O good is added", 2, d.getBienes().size());

		pa.guardar(d);
		Declaracion leida = pa.leer(d.getIdentificador());
		Bien leido = leida.getBienes().get(1);
		assertTrue(leido.isBienAcumulacionDonaciones());
		assertEquals("BI", leido.getTipoBien());
		assertEquals("11111111H", leido.getAtribucionInteresado());
		assertEquals("4455", leido.getAcumulacionDonaciones().getDatosEscritura().getProtocolo());
		// The typed checked value is saved as the causante's participation value, and completion
		// passes it to the heir's 650 as valorAcumulacionDonaciones.
		assertEquals(0, new BigDecimal("30000.00").compareTo((BigDecimal) leido.getValorParticipacionCausante()));
		pa.getCompletar660().completaDeclaracion(leida);
		assertEquals(0, new BigDecimal("30000.00").compareTo(leida.getInteresados().get(0).getLiquidacion650().getValorAcumulacionDonaciones()));
	}

	/** On the Reparto tab one heir's share of the account is given by percentage, the title copied to the adjudication as the panel starts, and the other's by fraction in both, ticked on the panel's radio buttons, typed and added through the window's controller: both are kept with their option and value, saved, reopened and liquidated. */
	@Test
	public void repartoPorPorcentajeYPorFraccionAnadidoGuardadoYLiquidado() throws Exception {
		Declaracion d = sucesion("3");
		d.addInteresado(interesado("22222222J", "GARCIA LOPEZ LUIS", "01/01/1985"));
		// Removes the proportional repartos from sucesion, so the two shares added below are the
		// only ones.
		pa.eliminaRepartoTodosBienes(d.getBienes());
		PAModelo660Base base = ventanaConDeclaracion(d);
		PanelReparto panel = base.getJFrame().getPanelReparto();
		// Binds the account as the good being distributed; the bound reparto is then edited and
		// added once for each heir.
		base.getBindings().setBienReparto(d.getBienes().get(0));
		JButton anadir = new JButton();
		anadir.setName(Accion.ANADIR_REPARTO.name());
		// Each row holds the heir's NIF, the share as typed, the buttons clicked in order and the
		// fields typed into. The first heir types only the title field and the adjudication copies
		// it; the second heir types into both fields.
		Object[][] repartos = { { "11111111H", "60", new AbstractButton[] { panel.getJradioAsignarPorcentajeTituloSucesorio() }, new JTextField[] { panel.getJtxfAsignacionTitulo() } },
				{ "22222222J", "2/5", new AbstractButton[] { panel.getJradioAsignarFraccionTituloSucesorio(), panel.getJchkIgualarRepartos(), panel.getJradioAsignarFraccionAdjudicacion() },
						new JTextField[] { panel.getJtxfAsignacionTitulo(), panel.getJtxfAsignacionAdjudicacion() } } };
		for (Object[] r : repartos) {
			// the user, on the event thread as in the window, ticks the option (and, for the second heir, unticks "Igualar" and ticks the adjudication's), types the share and leaves the field
			SwingUtilities.invokeAndWait(() -> {
				// Heir, title and acquisition concepts are set on the bound reparto directly; only
				// the option and the share go through the panel.
				base.getBindings().getReparto().setNifInteresado((String) r[0]);
				base.getBindings().getReparto().setTituloSucesorioTitulo("HR");
				base.getBindings().getReparto().setConceptoAdquisicionTitulo("PD");
				base.getBindings().getReparto().setConceptoAdquisicionAdjudicacion("PD");
				for (AbstractButton opcion : (AbstractButton[]) r[2]) {
					opcion.doClick();
				}
			});
			for (JTextField asignacion : (JTextField[]) r[3]) {
				teclea(asignacion, (String) r[1]);
			}
			// The bound reparto is checked as it stands after typing, then added through the
			// controller.
			assertTrue("the validator takes the share of " + r[0], pa.isRepartoIndividualValido(base.getBindings().getReparto(), d.getInteresados(), 0, 0, true));
			new ControladorActionPerformed(base).actionPerformed(new ActionEvent(anadir, ActionEvent.ACTION_PERFORMED, ""));
		}
		assertEquals("both shares are added", 2, d.getBienes().get(0).getRepartos().size());

		pa.guardar(d);
		Declaracion leida = pa.leer(d.getIdentificador());
		Reparto porcentaje = leida.getBienes().get(0).getRepartos().get(0);
		Reparto fraccion = leida.getBienes().get(0).getRepartos().get(1);
		assertTrue(porcentaje.getPorcentajeTitulo() && !porcentaje.getFraccionTitulo() && porcentaje.getPorcentajeAdjudicacion() && !porcentaje.getFraccionAdjudicacion());
		// The percentage is stored with four decimals and a comma, and the adjudication holds the
		// same value.
		assertEquals("60,0000", porcentaje.getAsignacionTitulo());
		assertEquals("60,0000", porcentaje.getAsignacionAdjudicacion());
		assertTrue(fraccion.getFraccionTitulo() && !fraccion.getPorcentajeTitulo() && fraccion.getFraccionAdjudicacion() && !fraccion.getPorcentajeAdjudicacion());
		assertEquals("2/5", fraccion.getAsignacionTitulo());
		assertEquals("2/5", fraccion.getAsignacionAdjudicacion());
		pa.getCompletar660().completaDeclaracion(leida);
		// 60 % of 150.000,00 is 90.000,00 and 2/5 of it is 60.000,00; together they make the whole
		// account.
		assertEquals(0, new BigDecimal("90000.00").compareTo(leida.getInteresados().get(0).getLiquidacion650().getBaseImponibleReal()));
		assertEquals(0, new BigDecimal("60000.00").compareTo(leida.getInteresados().get(1).getLiquidacion650().getBaseImponibleReal()));
	}

	/** A business activity with no goods attached to it: completing the declaration gives its reparto the heir's value, as for any other good, as the filed reparto carries it. */
	@Test
	public void actividadSinBienesAfectosConValorDeReparto() throws Exception {
		Declaracion d = sucesion("1");
		// An activity good of group C1 with an IAE heading and no attached goods.
		Bien actividad = pa.crearNuevoBien(Bien.GrupoBien.C1);
		actividad.setTipoBien("EM");
		actividad.setDerecho("PD");
		actividad.setDescripcionBien("TALLER");
		actividad.getActividadEmpresarialProfesional().setEpigrafeIAE("691");
		actividad.setValorParticipacionCausante(new BigDecimal("40000.00"));
		pa.anadirDescripciones(actividad);
		actividad.setIdentificadorNumerico(d.getIdentificadorMaximoBien() + 1);
		d.addBien(actividad);
		// The proportional reparto also covers the activity; with one heir, the reparto value
		// after completion is the full 40.000,00.
		pa.repartoProporcionalTodosBienes(d);
		pa.getCompletar660().completaDeclaracion(d);
		Number valor = actividad.getRepartos().get(0).getValorRepartoTitulo();
		assertNotNull("the activity's reparto has its value", valor);
		assertEquals(0, new BigDecimal("40000.00").compareTo((BigDecimal) valor));
	}

	/** An account with a 22-character foreign IBAN is saved and opened again, its last group short. */
	@Test
	public void depositoConIbanCortoGuardadoYAbierto() throws Exception {
		Declaracion d = sucesion("1");
		Iban iban = d.getBienes().get(0).getDeposito().getIban();
		iban.setCodigoIbanGrupo1("DE89");
		iban.setCodigoIbanGrupo2("3704");
		iban.setCodigoIbanGrupo3("0044");
		iban.setCodigoIbanGrupo4("0532");
		iban.setCodigoIbanGrupo5("0130");
		// The sixth group has two characters: 5 × 4 + 2 = 22.
		iban.setCodigoIbanGrupo6("00");
		pa.guardar(d);
		Iban leido = pa.leer(d.getIdentificador()).getBienes().get(0).getDeposito().getIban();
		// Groups 5 and 6 come back exactly as typed, and the short group is not padded.
		assertEquals("0130", leido.getCodigoIbanGrupo5());
		assertEquals("00", leido.getCodigoIbanGrupo6());
	}
}
