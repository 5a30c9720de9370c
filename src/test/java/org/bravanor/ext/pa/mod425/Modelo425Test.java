/*
 * Drives the model 425 annual summary through ModuloPA425Impl and, in the last tests, through its
 * Swing panels and window worker. The resumen helpers fill identification, one statistical
 * activity and a 1000,00 base at the third general-regime rate, then run the regular-regime
 * quotas, the year's operations and the declaration totals in that order; the second overload
 * fills a declaration it is given, so the window test can fill the one its bindings hold. hay
 * finds type 1 messages on a field. The tests cover rates and module calculations, validation,
 * representatives, import rules, persistence, every generaPresentacion mode and the collective
 * file.
 */
package org.bravanor.ext.pa.mod425;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod421.logica.managers.impl.ModuloPA421Impl;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.impl.GestorDeclaracionesImpl;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloPA425Impl;
import org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos.PanelDatosEstadisticos;
import org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos.PanelRelacionOpeDatosEstadisticos;
import org.bravanor.ext.pa.mod425.vista.paneles.representante.PanelRepresentantes;
import org.bravanor.ext.pa.saf.logica.managers.impl.ModuloFormularioSAFImpl;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

/**
 * Model 425 through its module as the window joins it: an annual summary with 1.000,00 at the
 * 7 % rate and one simplified-regime epígrafe is calculated, validated, saved, opened, deleted,
 * exported and imported, printed as a draft and as the in-person form, and written as the online
 * and the collective filing files; then the rules of the rates and of the modules.
 */
public class Modelo425Test {

	private ModuloPA425Impl pa;

	@Before
	public void modulo() throws Exception {
		// Each test gets its own temporary directory, so summary counts start at zero.
		pa = new ModuloPA425Impl(Files.createTempDirectory("m425").toFile());
	}

	/** The form as the user fills it: identification, one activity, 1.000,00 at the third rate. */
	private Declaracion resumen(String nif) throws Exception {
		return resumen(pa.crearNuevaDeclaracion(), nif);
	}

	private Declaracion resumen(Declaracion d, String nif) throws Exception {
		d.getDeclarante().getDatosPersonales().setNif(nif);
		d.getDeclarante().getDatosPersonales().setNombre("GARCIA PEREZ JUAN");
		d.getDeclarante().getDireccion().setCodSigla("CL");
		d.getDeclarante().getDireccion().setNombreVia("TRIANA");
		d.getDeclarante().getDireccion().setNumero("12");
		d.getDeclarante().getDireccion().setCodProvincia("35");
		d.getDeclarante().getDireccion().setCodMunicipio("35016");
		d.getDeclarante().getDireccion().setCodPostal("35001");
		DatosEstadisticosActividad actividad = pa.crearNuevoDatosEstadisticosActividad();
		// Key 4, activity 647 and regime 1 make the single activity validation requires; without
		// it the declaration fails on codigoClave.
		actividad.setCodigoClave("4");
		actividad.setCodigoActividad("647");
		actividad.setCodigoRegimen("1");
		d.addOperacionDatosEstadisticos(actividad);
		d.getDatosEstadisticos().setOperacionesTercerasPersonas("N");
		d.getDatosEstadisticos().setRegimenEspecialCriterioCaja("N");
		// 1000,00 at RG03, whose rate is 7,00, gives a 70,00 quota once the regular-regime quotas
		// are recalculated.
		d.setBaseImponibleRG03(new BigDecimal("1000.00"));
		pa.actualizaCuotasDevengadasRegimenOrdinario(d);
		// The year's general-regime operations total 1000,00; the specific operations are
		// calculated before the declaration totals, which run last.
		d.getOperacionesEjercicio().setOperacionesRegimenGeneral(new BigDecimal("1000.00"));
		pa.actualizaCalculosOperacionesEspecificas(d.getOperacionesEjercicio());
		pa.actualizaCalculosDeclaracion(d);
		return d;
	}

	private static boolean hay(List<Mensaje> mensajes, String campo) {
		for (Mensaje m : mensajes) {
			if (campo.equals(m.getCampo()) && m.getTipo() == 1) return true;
		}
		return false;
	}

	@Test
	public void nuevaDeclaracionVaciaYCopiaDeDatosIdentificativos() throws Exception {
		Declaracion vacia = pa.crearNuevaDeclaracion();
		// A new declaration comes with its model and exercise preset and no activities.
		assertEquals("425", vacia.getModelo());
		assertEquals("2025", vacia.getEjercicio());
		assertTrue(vacia.getOperacionesDatosEstadisticos().isEmpty());

		Declaracion copia = pa.crearNuevaDeclaracion();
		// Only the declarant is carried to the new declaration, so it has the NIF and municipality
		// but no activities.
		copia.setDeclarante(resumen("12345678Z").getDeclarante().clonar());
		assertEquals("12345678Z", copia.getDeclarante().getDatosPersonales().getNif());
		assertEquals("35016", copia.getDeclarante().getDireccion().getCodMunicipio());
		assertTrue(copia.getOperacionesDatosEstadisticos().isEmpty());
	}

	@Test
	public void calculaCuotaYResultadoDelRegimenGeneral() throws Exception {
		Declaracion d = resumen("12345678Z");
		// 1000,00 x 7 % = 70,00, which the test expects unchanged in the total IGIC quotas, the
		// general-regime result and the liquidation result, as nothing is deducted.
		assertEquals(0, new BigDecimal("70.00").compareTo((BigDecimal) d.getCuotaDevengadaRG03()));
		assertEquals(0, new BigDecimal("70.00").compareTo((BigDecimal) d.getTotalCuotasIGIC()));
		assertEquals(0, new BigDecimal("70.00").compareTo((BigDecimal) d.getResultadoRegimenGeneral()));
		assertEquals(0, new BigDecimal("70.00").compareTo((BigDecimal) d.getLiquidacion().getResultadoLiquidacion()));
		// The year's volume of operations equals the 1000,00 entered.
		assertEquals(0, new BigDecimal("1000.00").compareTo((BigDecimal) d.getOperacionesEjercicio().getTotalVolumenOperaciones()));
	}

	@Test
	public void losTiposDeGravamenSalenDeLasTablasDeCadaRegimen() throws Exception {
		Declaracion d = pa.crearNuevaDeclaracion();
		// Each rate is a comma-decimal string preset on a new declaration from the table of its
		// regime.
		assertEquals(Arrays.asList("0,00", "3,00", "7,00", "9,50", "15,00", "20,00", "13,50"), Arrays.asList(d.getTipoGravamenRG01(),
				d.getTipoGravamenRG02(), d.getTipoGravamenRG03(), d.getTipoGravamenRG04(), d.getTipoGravamenRG05(), d.getTipoGravamenRG06(),
				d.getTipoGravamenRG06Bis()));
		assertEquals("3,00", d.getTipoGravamenREBUS07());
		assertEquals("7,00", d.getTipoGravamenREAV23());
		// 15,00 at 13,00 % gives 1,95; the rate is passed in the same comma-decimal form.
		assertEquals(0, new BigDecimal("1.95").compareTo(pa.getCalculosModelo425().getCuotaDevengada(new BigDecimal("15.00"), "13,00")));
	}

	@Test
	public void losModulosDelEpigrafeDanLaCuotaDerivadaDelRegimenSimplificado() throws Exception {
		Epigrafe e = pa.crearNuevoEpigrafe();
		e.setCodigoEpigrafe("647");
		// Module 1's definitions are loaded for the epígrafe at a period-end date before the
		// quantities are set.
		pa.getModulo(e, 1, FechaUtils.getFechaDesdeString("31/12/2025", "dd/MM/yyyy"));
		assertEquals("PERSONAL EMPLEADO", e.getDescripcionDefinicion01());
		e.setModulo01(new BigDecimal("2"));
		e.setModulo02(new BigDecimal("100"));
		e.setModulo03(new BigDecimal("50"));
		// The epígrafe calculation only runs when called, so it is called again after the
		// corrector index changes.
		pa.actualizaCalculosEpigrafeRegimenSimplificado(e);
		assertEquals("2 x 250 + 100 x 10 + 50 x 5", 0, new BigDecimal("1750.00").compareTo((BigDecimal) e.getTotalModulos()));
		assertEquals("20 % of the devengada", 0, new BigDecimal("350.00").compareTo((BigDecimal) e.getCuotaMinima()));
		assertEquals("the greater of difference and minimum", 0, new BigDecimal("1750.00").compareTo((BigDecimal) e.getCuotaAnualDerivada()));
		// With a corrector index of 1,50 the difference becomes 1750,00 x 1,5 = 2625,00.
		e.setIndiceCorrector("1,50");
		pa.actualizaCalculosEpigrafeRegimenSimplificado(e);
		assertEquals(0, new BigDecimal("2625.00").compareTo((BigDecimal) e.getDiferencia()));

		Epigrafe taxi = pa.crearNuevoEpigrafe();
		taxi.setCodigoEpigrafe("721");
		// In model 425 the reduction list holds 721 but not 647, unlike model 421 with its flag
		// set.
		assertTrue(pa.isEpigrafeConPosibilidadReduccion("721"));
		assertFalse(pa.isEpigrafeConPosibilidadReduccion("647"));
	}

	@Test
	public void validaConSusMensajes() throws Exception {
		assertFalse(pa.isDeclaracionValida(pa.crearNuevaDeclaracion()));
		// An empty declaration's expected message is on nif.
		assertTrue(hay(pa.getMensajes(), "nif"));

		Declaracion sinActividad = resumen("12345678Z");
		// Removing the only activity leaves none; validation flags codigoClave and mode 2 refuses
		// to print.
		sinActividad.eliminaOperacionDatosEstadisticos(0);
		assertFalse(pa.isDeclaracionValida(sinActividad));
		assertTrue(hay(pa.getMensajes(), "codigoClave"));
		assertFalse("errors block the in-person filing", pa.generaPresentacion(sinActividad, 2));

		assertTrue(pa.isDeclaracionValida(resumen("12345678Z")));
	}

	@Test
	public void alImportarSeQuitanDosActividadesSeguidasQueYaNoExisten() throws Exception {
		Declaracion d = resumen("12345678Z");
		// Activities 998 and 999 are appended right after 647, next to each other, so the import
		// cleanup has to drop two adjacent entries and keep the first.
		for (String codigo : new String[] { "998", "999" }) {
			DatosEstadisticosActividad obsoleta = pa.crearNuevoDatosEstadisticosActividad();
			obsoleta.setCodigoClave("5");
			obsoleta.setCodigoActividad(codigo);
			obsoleta.setCodigoRegimen("1");
			d.addOperacionDatosEstadisticos(obsoleta);
		}
		// The import recalculation removes both, leaving one activity, 647, at index 0.
		pa.actualizarCalculosDeclaracionImportada(d);
		assertEquals(1, d.getNumeroOperacionesDatosEstadisticos());
		assertEquals("647", d.getOperacionDatosEstadisticos(0).getCodigoActividad());
	}

	@Test
	public void listasDeActividadesYRepresentantes() throws Exception {
		Declaracion d = resumen("12345678Z");
		DatosEstadisticosActividad otra = pa.crearNuevoDatosEstadisticosActividad();
		otra.setCodigoClave("5");
		otra.setCodigoActividad("721");
		otra.setCodigoRegimen("1");
		d.addOperacionDatosEstadisticos(otra);
		assertEquals(2, d.getNumeroOperacionesDatosEstadisticos());
		// The indexed getter and the list return the same entry, so a change through one shows
		// through the other.
		d.getOperacionDatosEstadisticos(1).setCodigoRegimen("5");
		assertEquals("5", d.getOperacionesDatosEstadisticos().get(1).getCodigoRegimen());
		d.eliminaOperacionDatosEstadisticos(1);
		assertEquals(1, d.getNumeroOperacionesDatosEstadisticos());

		Representante r = pa.crearNuevoRepresentante();
		r.getDatosPersonales().setNif("11111111H");
		d.addRepresentante(r);
		assertEquals(1, d.getNumeroRepresentantes());
		// For the natural-person declarant the required representative type is PF.
		assertEquals("a natural person is represented by a natural person", "PF", pa.getTipoRepresentanteRequerido(d.getDeclarante()));
	}

	/** 425's representatives read its own TipoPersona; the deferral form, here 421's, the shared one. */
	@Test
	public void el425YElFormularioDeAplazamientoLeenCadaUnoSuTipoPersona() throws Exception {
		// With null, the module's own TipoPersona list reads as an empty first item and the two
		// person types.
		assertEquals("[, Persona física, Persona jurídica]", pa.leerTipoPersonaRepresentantes(null).toString());
		ModuloPA421Impl pa421 = new ModuloPA421Impl(Files.createTempDirectory("m421").toFile());
		// The deferral form built on model 421's item reader reads a TipoPersona with different
		// items.
		assertEquals("[, Sujeto pasivo, Representante]", new ModuloFormularioSAFImpl(pa421.getLectorItemsWrapper()).leerItems("TipoPersona").toString());
	}

	@Test
	public void guardaAbreYElimina() throws Exception {
		Declaracion d = resumen("12345678Z");
		pa.guardar(d);
		// One summary after saving; leer restores the 70,00 quota and the activity, and borrar
		// empties the list again.
		assertEquals(1, pa.leerResumenes().size());
		Declaracion leida = pa.leer(d.getIdentificador());
		assertEquals(0, new BigDecimal("70.00").compareTo((BigDecimal) leida.getCuotaDevengadaRG03()));
		assertEquals("647", leida.getOperacionDatosEstadisticos(0).getCodigoActividad());
		pa.borrar(d.getIdentificador());
		assertTrue(pa.leerResumenes().isEmpty());
	}

	@Test
	public void guardaYAbreLasOperacionesNoSujetasFueraDeCanariasSinOtroImporteREPEP() throws Exception {
		Declaracion d = resumen("12345678Z");
		// The only REPEP amount set is the one for habitual operations not subject to IGIC outside
		// the Canary Islands; it must survive a save and read on its own.
		d.getOperacionesREPEP().setImporteOperacionesHabitualesNoSujetasIgicFueraCanarias(new BigDecimal("500.00"));
		pa.guardar(d);
		Declaracion leida = pa.leer(d.getIdentificador());
		assertEquals(0, new BigDecimal("500.00").compareTo((BigDecimal) leida.getOperacionesREPEP().getImporteOperacionesHabitualesNoSujetasIgicFueraCanarias()));
	}

	@Test
	public void exportaEImportaYRechazaElEjercicioActualComoAnterior() throws Exception {
		Declaracion d = resumen("12345678Z");
		pa.guardar(d);
		// The declarations directory comes from the manager's implementation class, hence the
		// cast; the saved file is that directory's name followed by the identificador.
		File origen = new File(pa.getNombreDir(((GestorDeclaracionesImpl) pa.getGestorDeclaraciones()).getDirDeclaraciones()) + d.getIdentificador());
		File exportada = new File(Files.createTempDirectory("exp").toFile(), d.getIdentificador());
		assertTrue(pa.exportarDeclaraciones(origen, exportada));

		ModuloPA425Impl otro = new ModuloPA425Impl(Files.createTempDirectory("m425b").toFile());
		List<String> resultado = otro.importarDeclaraciones(new File[] { exportada }, otro.leerResumenes());
		assertTrue(resultado.get(0), resultado.get(0).contains("importada con"));
		assertEquals("12345678Z", otro.leerResumenes().get(0).getNif());

		ModuloPA425Impl tercero = new ModuloPA425Impl(Files.createTempDirectory("m425c").toFile());
		// The import that takes any exercise but the current one refuses this declaration of the
		// current exercise, with a message naming the current version.
		resultado = tercero.importarDeclaracionesCualquierAnyoMenosActual(new File[] { exportada }, tercero.leerResumenes());
		assertTrue(resultado.get(0), resultado.get(0).contains("versión actual"));
	}

	@Test
	public void borradorSinJustificante() throws Exception {
		Declaracion d = resumen("12345678Z");
		assertTrue(pa.generaPresentacion(d, 1));
		assertEquals("%PDF", new String(pa.getImpreso(), 0, 4, "ISO-8859-1"));
		assertEquals("identification, general regime, result, operations, clouds", 5, new PdfReader(pa.getImpreso()).getNumberOfPages());
		assertTrue(StringUtils.isEmpty(d.getJustificante()));
	}

	@Test
	public void presentacionPresencialConJustificanteYDosEjemplares() throws Exception {
		Declaracion d = resumen("12345678Z");
		assertTrue(pa.generaPresentacion(d, 2));
		assertTrue(d.getJustificante(), d.getJustificante().startsWith("425"));
		// The in-person form prints ten pages, twice the five of the draft, and saves the
		// declaration.
		assertEquals(10, new PdfReader(pa.getImpreso()).getNumberOfPages());
		assertEquals("the filed declaration is saved", 1, pa.leerResumenes().size());
	}

	@Test
	public void presentacionTelematicaIndividualYColectiva() throws Exception {
		Declaracion d = resumen("12345678Z");
		// Mode 3 leaves the encoded content in getDEC, which Codificador decodes.
		assertTrue(pa.generaPresentacion(d, 3));
		String dec = Codificador.decodifica(pa.getDEC());
		assertTrue(dec, dec.contains("12345678Z") && dec.contains("MOD=\"425\""));

		// Two declarations with different NIFs are saved first, then written together; getDEC then
		// holds the collective content, and both NIFs must be in it.
		List<Declaracion> colectiva = new ArrayList<Declaracion>(Arrays.asList(resumen("12345678Z"), resumen("11111111H")));
		for (Declaracion guardada : colectiva) pa.guardar(guardada);
		pa.generaPresentacioncolectiva(colectiva);
		dec = Codificador.decodifica(pa.getDEC());
		assertTrue(dec, dec.contains("12345678Z") && dec.contains("11111111H"));
	}

	/**
	 * The representatives editor as ControladorActionPerformed joins it: each button carries the
	 * name of the Accion the controller dispatches on. Then, as its handlers do, a company's two
	 * legal representatives are added, one is changed and the other deleted, and the list shows
	 * what is left.
	 */
	@Test
	public void editorDeRepresentantes() throws Exception {
		PanelRepresentantes panel = new PanelRepresentantes();
		final List<Accion> acciones = new ArrayList<Accion>();
		// The listener records the Accion named by the clicked button's name, the same name the
		// controller dispatches on.
		panel.addActionListenerBotones(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				acciones.add(Accion.valueOf(((Component) e.getSource()).getName()));
			}
		});
		// doClick(0) fires the button's action at once, with no visible press.
		panel.getPanelEdicionRepresentantes().getJbtnNuevo().doClick(0);
		// Editing mode is switched on after Nuevo and before the other three buttons; all four
		// clicks must be recorded, in that order.
		panel.setEditando(true);
		panel.getPanelEdicionRepresentantes().getJbtnModificar().doClick(0);
		panel.getPanelEdicionRepresentantes().getJbtnEliminar().doClick(0);
		panel.getPanelEdicionRepresentantes().getJbtnCancelar().doClick(0);
		assertEquals(Arrays.asList(Accion.ANADIR_REPRESENTANTE, Accion.MODIFICAR_REPRESENTANTE, Accion.ELIMINAR_REPRESENTANTE,
				Accion.CANCELAR_REPRESENTANTE), acciones);

		Declaracion d = resumen("B35123454");
		// The test treats this declarant as a company, which is invalid without representatives.
		assertFalse("a company needs its representatives", pa.isDeclaracionValida(d));
		List<Representante> representantes = new ArrayList<Representante>();
		for (String nif : new String[] { "12345678Z", "11111111H" }) {
			Representante r = pa.crearNuevoRepresentante();
			// Each PJ representative carries a notary and a power date and is checked against the
			// current count before it is added.
			r.setTipoRepresentacion("PJ");
			r.getDatosPersonales().setNif(nif);
			r.getDatosPersonales().setNombre("PEREZ LOPEZ " + nif);
			r.setNotaria("NOTARIA UNO");
			r.setFechaPoder("01/02/2024");
			assertTrue(pa.isRepresentanteValido(d, r, null, d.getNumeroRepresentantes()));
			d.addRepresentante(r);
			representantes.add(r);
		}
		// The edit works on a clone of the second representative; validation gets the original it
		// replaces and index 0, and copia then carries the edited values into the representative
		// held in the list.
		Representante edicion = representantes.get(1).clonar();
		edicion.getDatosPersonales().setNombre("GARCIA RUIZ ANA");
		assertTrue(pa.isRepresentanteValido(d, edicion, representantes.get(1), 0));
		edicion.copia(representantes.get(1));
		// Deleting the first leaves the edited one as the only row, its name in column 1, and the
		// declaration valid again.
		d.eliminaRepresentante(representantes.get(0));
		panel.getPanelRelacionRepresentantes().setRepresentantes(d.getRepresentantes());
		assertEquals(1, panel.getPanelRelacionRepresentantes().getJTable().getRowCount());
		assertEquals("GARCIA RUIZ ANA", panel.getPanelRelacionRepresentantes().getJTable().getValueAt(0, 1));
		assertTrue(pa.isDeclaracionValida(d));
	}

	/**
	 * The statistical data table as the window holds it: a click on a row passes the activity on to
	 * the editor, unless the relation panel was disabled.
	 */
	@Test
	public void unaTablaDeDatosEstadisticosDeshabilitadaNoPasaElClic() throws Exception {
		PanelDatosEstadisticos panel = new PanelDatosEstadisticos();
		final List<Object> pasadas = new ArrayList<Object>();
		panel.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				pasadas.add(e.getItem());
			}
		});
		PanelRelacionOpeDatosEstadisticos relacion = panel.getPanelRelacionOpeDatosEstadisticos();
		// The table gets the single activity of a filled summary, so a click near its top left
		// hits that row.
		relacion.setOperacionesDatosEstadisticos(resumen("12345678Z").getOperacionesDatosEstadisticos());
		MouseEvent clic = new MouseEvent(relacion.getJTable(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false);
		// mouseClicked is called directly; with the panel enabled it passes the activity on as an
		// item event.
		relacion.mouseClicked(clic);
		assertEquals(1, pasadas.size());
		// Once the relation panel is disabled, the same click passes nothing.
		relacion.setEnabled(false);
		relacion.mouseClicked(clic);
		assertEquals(1, pasadas.size());
	}

	/**
	 * The single online filing as the window's worker runs it on the bound declaration: the file to
	 * upload is named after the declarant and written before the dialog that offers it (which needs
	 * a display, so it is not reached here).
	 */
	@Test
	public void presentacionTelematicaIndividualDesdeLaVentana() throws Exception {
		File trabajo = Files.createTempDirectory("m425w").toFile();
		// The window base takes the working directory twice, an empty icon list and false; its
		// bindings need crearModelosDatos before they hold a declaration to fill.
		PAModelo425Base base = new PAModelo425Base(trabajo, trabajo, new ArrayList<Image>(), false);
		base.getBindings().crearModelosDatos();
		resumen(base.getBindings().getDeclaracion(), "12345678Z");
		// doInBackground is called directly on the test thread with a FALSE argument, so the
		// worker writes the filing without starting a background thread.
		new AccionWorker(base, Accion.PRESENTACION_TELEMATICA, new Object[] { Boolean.FALSE }).doInBackground();
		// Exactly one file is written, named with the NIF and a dash; its content is read as
		// ISO-8859-1 and decoded to check the NIF and model attributes.
		File[] ficheros = new File(trabajo, "Presentaciones").listFiles();
		assertEquals(1, ficheros.length);
		assertTrue(ficheros[0].getName(), ficheros[0].getName().startsWith("12345678Z-"));
		String dec = Codificador.decodifica(FileUtils.readFileToString(ficheros[0], "ISO-8859-1"));
		assertTrue(dec, dec.contains("NIF=\"12345678Z\"") && dec.contains("MOD=\"425\""));
	}
}
