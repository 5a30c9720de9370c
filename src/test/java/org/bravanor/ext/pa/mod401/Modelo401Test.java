/*
 * Exercises the model 401 module for a group of entities. grupo builds a complete, valid group,
 * and each test changes one part before checking validation, storage, export and import, or the
 * printed pages. A new module with its own temporary directory is made before each test, so counts
 * of stored returns such as one or none hold. Messages are read right after the
 * isDeclaracionValida call they belong to, and hay looks only at messages of type 1. Two tests
 * change the JVM default time zone and restore it in finally.
 */
package org.bravanor.ext.pa.mod401;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.TimeZone;

import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.managers.impl.ModuloPA401Impl;
import org.bravanor.ext.pa.mod401.logica.utils.PAModelo401Utils;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

/**
 * Model 401 (census declaration of a group of entities) through its module as the window joins
 * it: a group with its dominant entity, one dependent entity and one representative is
 * validated, saved, opened, copied, deleted, exported and imported, and printed as a draft and
 * as the in-person form; then the rules of the representation and of the entities.
 */
public class Modelo401Test {

	private ModuloPA401Impl pa;

	@Before
	public void modulo() throws Exception {
		// A fresh directory per test keeps saved returns from leaking into another test's summary
		// list.
		pa = new ModuloPA401Impl(Files.createTempDirectory("m401").toFile());
	}

	/**
	 * Fills every address field the forms use, giving each person the same sign, number type,
	 * number and qualifier.
	 */
	private static void domicilio(Direccion d, String via, String provincia, String municipio, String cp) {
		d.setCodSigla("CL");
		d.setNombreVia(via);
		d.setTipoNumero("NUM");
		d.setNumero("12");
		d.setCalificadorNumero("BIS");
		d.setCodProvincia(provincia);
		d.setCodMunicipio(municipio);
		d.setCodPostal(cp);
	}

	/** The group as the user fills the four tabs. */
	private Declaracion grupo() {
		Declaracion d = pa.crearNuevaDeclaracion();
		Entidad dominante = d.getEntidadDominante();
		dominante.getDatosPersonales().setNif("B35000009");
		dominante.getDatosPersonales().setNombre("GRUPO CANARIO DE PRUEBAS SA");
		domicilio(dominante.getDireccion(), "LEON Y CASTILLO", "35", "35016", "35001");
		// The dominant entity and the dependent both opt for the special regime on 15/12/2021,
		// before the effect date of 01/01/2022.
		dominante.setRegimenEspecialGrupoEntidades(Entidad.REGIMEN_ESPECIAL_GRUPO_ENTIDADES_OPCION);
		dominante.setFechaRegimenEspecialGrupoEntidades("15/12/2021");
		d.setFechaEfecto("01/01/2022");
		d.getCausaPresentacion().setComunicacionOpcionRegimenEspecial(Boolean.TRUE);

		// The dependent is created by the module and then added to the group; the representative
		// below is made the same way.
		Entidad filial = pa.crearNuevaEntidadDependiente();
		filial.getDatosPersonales().setNif("B38000006");
		filial.getDatosPersonales().setNombre("FILIAL TINERFENA SL");
		domicilio(filial.getDireccion(), "LA MARINA", "38", "38038", "38001");
		filial.setCuotaParticipacionEntidadDominante("100");
		filial.setFechaAdquisicionPerdidaDominio("15/12/2021");
		filial.setRegimenEspecialGrupoEntidades(Entidad.REGIMEN_ESPECIAL_GRUPO_ENTIDADES_OPCION);
		filial.setFechaRegimenEspecialGrupoEntidades("15/12/2021");
		d.addEntidadDependiente(filial);

		Representante r = pa.crearNuevoRepresentante();
		r.getDatosPersonales().setNif("12345678Z");
		r.getDatosPersonales().setNombre("PEREZ GARCIA JUAN");
		domicilio(r.getDireccion(), "TRIANA", "35", "35016", "35001");
		r.setTipoRepresentacion("IN");
		r.setTituloRepresentacion("PNO");
		d.addRepresentante(r);
		// The representation type and title are set both on the representative and on the
		// declaration.
		d.setTipoRepresentacion("IN");
		d.setTituloRepresentacion("PNO");
		return d;
	}

	private static boolean hay(List<Mensaje> mensajes, String campo) {
		for (Mensaje m : mensajes) {
			// Only messages of type 1 count, so the message that validaElGrupoYLosDatosQueFaltan
			// expects as a warning does not match.
			if (campo.equals(m.getCampo()) && m.getTipo() == 1) return true;
		}
		return false;
	}

	@Test
	public void validaElGrupoYLosDatosQueFaltan() throws Exception {
		assertTrue(pa.isDeclaracionValida(grupo(), false));
		// The group is valid, and any messages it leaves must not count as errors.
		assertFalse("the SII notice is a warning", pa.contieneErrores(pa.getMensajes()));

		Declaracion vacia = pa.crearNuevaDeclaracion();
		assertFalse(pa.isDeclaracionValida(vacia, false));
		// An empty declaration leaves messages on both the nif and the nombre fields.
		assertTrue(hay(pa.getMensajes(), "nif"));
		assertTrue(hay(pa.getMensajes(), "nombre"));

		Declaracion sinFecha = grupo();
		sinFecha.setFechaEfecto(null);
		assertFalse(pa.isDeclaracionValida(sinFecha, false));
		assertTrue(hay(pa.getMensajes(), "fechaEfecto"));
		// The same empty declaration is also refused by generaPresentacion with option 2, the
		// in-person filing.
		assertFalse("errors block the in-person filing", pa.generaPresentacion(vacia, false, 2));
	}

	@Test
	public void guardaAbreCopiaYElimina() throws Exception {
		Declaracion d = grupo();
		pa.guardar(d);
		// The summary is listed under the dominant entity's NIF.
		assertEquals(1, pa.leerResumenes().size());
		assertEquals("B35000009", pa.leerResumenes().get(0).getNif());
		Declaracion leida = pa.leer(d.getIdentificador());
		assertEquals("FILIAL TINERFENA SL", leida.getEntidadesDependientes().get(0).getDatosPersonales().getNombre());
		assertEquals("IN", leida.getTipoRepresentacion());

		// copying the identification keeps the dominant entity only
		Declaracion copia = pa.crearNuevaDeclaracion();
		// clonar copies the dominant entity alone into the new declaration, so no dependent comes
		// with it.
		copia.setEntidadDominante(leida.getEntidadDominante().clonar());
		assertEquals("B35000009", copia.getEntidadDominante().getNif());
		assertTrue(copia.getEntidadesDependientes().isEmpty());

		pa.borrar(d.getIdentificador());
		// borrar removes the only stored return, which leaves the list empty.
		assertTrue(pa.leerResumenes().isEmpty());
	}

	/** A representative living abroad keeps the country of the address after saving and opening. */
	@Test
	public void elPaisDeUnRepresentanteExtranjeroVuelveAlAbrir() throws Exception {
		Declaracion d = grupo();
		// FR replaces the country of the representative's address before saving; reading the
		// return back must give FR again.
		d.getRepresentantes().get(0).getDireccion().setCodPais("FR");
		pa.guardar(d);
		assertEquals("FR", pa.leer(d.getIdentificador()).getRepresentantes().get(0).getDireccion().getCodPais());
	}

	@Test
	public void unaFechaDeVeranoVuelveComoSeEscribioFueraDeCanarias() throws Exception {
		TimeZone zona = TimeZone.getDefault();
		// The zone is changed for this test only and restored in finally, so later tests run in
		// the original zone.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			Declaracion d = grupo();
			d.getEntidadDominante().setInscripcionRegistroDevolucionMensual(Entidad.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL_ALTA);
			d.getEntidadDominante().setFechaInscripcionRegistroDevolucionMensual("20/10/2022");
			pa.guardar(d);
			// The date saved as text must come back as the same day, not shifted by the zone.
			assertEquals("20/10/2022", pa.leer(d.getIdentificador()).getEntidadDominante().getFechaInscripcionRegistroDevolucionMensual());
		} finally {
			TimeZone.setDefault(zona);
		}
	}

	/** The effect date's first/last day of the exercise rule reads the typed day in any JVM time zone. */
	@Test
	public void primerYUltimoDiaDelEjercicioFueraDeCanarias() {
		TimeZone zona = TimeZone.getDefault();
		// The Madrid zone is one hour apart from the Canary Islands, so the first-day and last-day
		// checks must read the date as it was typed.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
		try {
			assertTrue(PAModelo401Utils.isPrimerDiaEjercicio(FechaUtils.getFechaDesdeString("01/01/2023")));
			// The second of January is not the first day of the exercise, while 31/12/2021 is the
			// last day of 2021.
			assertFalse(PAModelo401Utils.isPrimerDiaEjercicio(FechaUtils.getFechaDesdeString("02/01/2023")));
			assertTrue(PAModelo401Utils.isUltimoDiaEjercicio(FechaUtils.getFechaDesdeString("31/12/2021")));
		} finally {
			TimeZone.setDefault(zona);
		}
	}

	@Test
	public void exportaEImporta() throws Exception {
		Declaracion d = grupo();
		pa.guardar(d);
		// The stored file sits under the base directory's Declaraciones folder and is named by the
		// declaration's identifier.
		File origen = new File(pa.getNombreDir(new File(pa.getDirBase(), "Declaraciones")) + d.getIdentificador());
		File exportada = new File(Files.createTempDirectory("exp").toFile(), d.getIdentificador());
		assertTrue(pa.exportarDeclaraciones(origen, exportada));

		// A second module with its own directory holds no copy yet, so it accepts the import.
		ModuloPA401Impl otro = new ModuloPA401Impl(Files.createTempDirectory("m401b").toFile());
		List<String> resultado = otro.importarDeclaraciones(new File[] { exportada }, otro.leerResumenes());
		assertTrue(resultado.get(0), resultado.get(0).contains("importada con"));
		assertEquals("B35000009", otro.leerResumenes().get(0).getNif());
		// Importing into the module that already holds the return reports that it exists.
		resultado = pa.importarDeclaraciones(new File[] { exportada }, pa.leerResumenes());
		assertTrue(resultado.get(0), resultado.get(0).contains("ya existe"));
	}

	@Test
	public void borradorConUnaHojaPorApartado() throws Exception {
		// Option 1 is the draft.
		assertTrue(pa.generaPresentacion(grupo(), false, 1));
		// identification, cause, representatives and entities; no data clouds in a draft
		assertEquals(4, new PdfReader(pa.getImpreso()).getNumberOfPages());
		// A draft leaves no stored return.
		assertTrue("a draft is not saved", pa.leerResumenes().isEmpty());
	}

	@Test
	public void presentacionPresencialConJustificanteNubesYDosEjemplares() throws Exception {
		Declaracion d = grupo();
		assertTrue(pa.generaPresentacion(d, false, 2));
		// The justificante of the in-person form begins with the model number 401.
		assertTrue(d.getJustificante(), d.getJustificante().startsWith("401"));
		// administration copy with the data clouds page, then the taxpayer's copy without it
		assertEquals(9, new PdfReader(pa.getImpreso()).getNumberOfPages());
		// Unlike the draft, the in-person filing stores the return.
		assertEquals("the filed declaration is saved", 1, pa.leerResumenes().size());
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void tipoDeRepresentacionSegunElNumeroDeRepresentantes() throws Exception {
		Declaracion solidaria = grupo();
		solidaria.setTipoRepresentacion("SO");
		// A single representative with type SO is refused, with the message on tipoRepresentacion.
		assertFalse("one representative must act individually", pa.isDeclaracionValida(solidaria, false));
		assertTrue(hay(pa.getMensajes(), "tipoRepresentacion"));

		Declaracion sinRepresentantes = grupo();
		sinRepresentantes.setRepresentantes(null);
		// With the representatives removed but type and title still set, each of those two fields
		// gets a message.
		assertFalse("no type without representatives", pa.isDeclaracionValida(sinRepresentantes, false));
		assertTrue(hay(pa.getMensajes(), "tipoRepresentacion"));
		assertTrue(hay(pa.getMensajes(), "tituloRepresentacion"));
	}

	@Test
	public void elGrupoNecesitaEntidadesYUnNifDistintoDelDeLaDominante() throws Exception {
		Declaracion sinFiliales = grupo();
		// A group with no dependent entities is invalid.
		sinFiliales.setEntidadesDependientes(null);
		assertFalse(pa.isDeclaracionValida(sinFiliales, false));

		Declaracion d = grupo();
		// The check is true for the dependent's own NIF and false for the dominant's NIF, which is
		// not in the list.
		assertTrue(pa.isNifCifEntidadDominanteEnListaEntidadesDependientes("B38000006", d.getEntidadesDependientes()));
		assertFalse(pa.isNifCifEntidadDominanteEnListaEntidadesDependientes("B35000009", d.getEntidadesDependientes()));
		// For B35000009, the even places give 5+0+0 = 5 and the odd places doubled give 6+0+0+0 =
		// 6. The total is 11, so the control is 10 - 1 = 9, and the same CIF ending in 8 fails.
		assertTrue(pa.isNifValido("B35000009", Entidad.TipoEntidad.DM));
		assertFalse(pa.isNifValido("B35000008", Entidad.TipoEntidad.DM));
	}
}
