/*
 * Drives the 415 module end to end through ModuloPA415Impl. Each test gets a fresh module in its
 * own temporary directory, so saved declarations never carry over from one test to the next. The
 * helpers build a filled declaration whose one declared person has clave B and quarterly amounts
 * 5000 and 2500.50. That declaration is then totalled, validated, saved and read back, printed,
 * encoded or imported, and each result is read from the module's getters right after the call. The
 * registro helper builds fixed-width records from the importer's XML layout resources, so every
 * offered import format can be fed a file.
 */
package org.bravanor.ext.pa.mod415;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.mod415.logica.dto.TotalClave;
import org.bravanor.ext.pa.mod415.logica.managers.impl.ImportadorImpl;
import org.bravanor.ext.pa.mod415.logica.managers.impl.ModuloMI415Impl;
import org.bravanor.ext.pa.mod415.logica.managers.impl.ModuloPA415Impl;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Model 415 (annual return of operations with third parties) through its module as the window
 * joins it: a declarant with one declared person is totalled, validated, saved, opened, deleted,
 * printed as a draft and written as the online filing file with its copy; then the rules of the
 * amounts and of the exercise.
 */
public class Modelo415Test {

	/**
	 * Replaced before every test by modulo(), so no test sees another's module state.
	 */
	private ModuloPA415Impl pa;

	@Before
	public void modulo() throws Exception {
		// A new temporary root means leerResumenes() starts empty, which the draft and save tests
		// count on.
		pa = new ModuloPA415Impl(Files.createTempDirectory("m415").toFile());
	}

	private Declarado declarado(String clave, String t1, String t2) {
		Declarado ddo = pa.crearNuevoDeclarado();
		ddo.setClave(clave);
		ddo.setNifDeclarado("12345678Z");
		ddo.setNombreDeclarado("PEREZ GARCIA JUAN");
		ddo.setImporte1T(new BigDecimal(t1));
		ddo.setImporte2T(new BigDecimal(t2));
		// Must follow both quarterly setters: the total of 5000 + 2500.50 = 7500.50 that later
		// asserts read is only filled in by this call.
		pa.actualizaImporte(ddo);
		return ddo;
	}

	/** The declarant tab as the user fills it, and one declared person of clave B. */
	private Declaracion declaracion() {
		Declaracion d = pa.crearNuevaDeclaracion();
		d.setCodAdministracion("35001");
		d.setNif("B35000009");
		d.setNombre("COMERCIAL ATLANTICA SL");
		d.setCodSigla("CL");
		d.setNombreVia("TRIANA");
		d.setTipoNumero("NUM");
		d.setNumero("10");
		d.setCodProvincia("35");
		d.setCodMunicipio("35016");
		d.setCodPostal("35001");
		d.setNifRepresentante("43000000M");
		d.setNombreRepresentante("MARTIN SUAREZ ANA");
		d.setCargo("ADMINISTRADORA");
		// The only declared person, which is why tests reach it as getDeclarado(0).
		d.addDeclarado(declarado("B", "5000", "2500.50"));
		return d;
	}

	/**
	 * True only for a message of tipo 1 whose field name equals campo exactly; messages of other
	 * types on the same field are ignored.
	 */
	private static boolean hay(List<Mensaje> mensajes, String campo) {
		for (Mensaje m : mensajes) {
			if (campo.equals(m.getCampo()) && m.getTipo() == 1) return true;
		}
		return false;
	}

	@Test
	public void sumaLosTrimestresYLosTotalesPorClave() throws Exception {
		Declaracion d = declaracion();
		// compareTo instead of equals because BigDecimal.equals also compares scale, so 7500.50
		// would not equal 7500.5.
		assertEquals(0, new BigDecimal("7500.50").compareTo((BigDecimal) d.getDeclarado(0).getImporteTotalOperaciones()));
		List<TotalClave> totales = pa.totalesClave(d);
		// The module returns seven key totals in a fixed order: clave B sits at index 1, and index
		// 0 exists with zero declared persons.
		assertEquals(7, totales.size());
		assertEquals("B", totales.get(1).getClave());
		assertEquals(Long.valueOf(1), totales.get(1).getTotalDeclarados());
		assertEquals(0, new BigDecimal("7500.50").compareTo(totales.get(1).getTotalImporte()));
		assertEquals(Long.valueOf(0), totales.get(0).getTotalDeclarados());
	}

	@Test
	public void validaConSusMensajes() throws Exception {
		// The message list is the failure text, so a failing run shows why validation refused.
		assertTrue(pa.getMensajes().toString(), pa.isDeclaracionValida(declaracion()));

		// A blank declaration must fail, with messages on at least nif and codAdministracion.
		assertFalse(pa.isDeclaracionValida(pa.crearNuevaDeclaracion()));
		assertTrue(hay(pa.getMensajes(), "nif"));
		assertTrue(hay(pa.getMensajes(), "codAdministracion"));

		Declaracion sinCargo = declaracion();
		sinCargo.setCargo(null);
		// generaPresentacion in mode 4 returns false here and leaves its reasons in getMensajes,
		// just as isDeclaracionValida does.
		assertFalse("a company needs its representative's post", pa.generaPresentacion(sinCargo, 4));
		assertTrue(hay(pa.getMensajes(), "cargo"));
	}

	@Test
	public void guardaAbreYElimina() throws Exception {
		Declaracion d = declaracion();
		pa.guardar(d);
		assertEquals(1, pa.leerResumenes().size());
		// The identifier from the summary is the handle that leer and borrar take.
		String id = pa.leerResumenes().get(0).getIdentificador();
		Declaracion leida = pa.leer(id);
		assertEquals("COMERCIAL ATLANTICA SL", leida.getNombre());
		assertEquals(1, leida.getNumDeclarados());
		pa.borrar(id);
		assertTrue(pa.leerResumenes().isEmpty());
	}

	@Test
	public void borradorConDeclaranteDeclaradosEInmuebles() throws Exception {
		assertTrue(pa.generaPresentacion(declaracion(), 1));
		assertEquals(3, new PdfReader(pa.getImpreso()).getNumberOfPages());
		// Mode 1 only prints: unlike mode 4 in presentacionTelematicaConFicheroYCopia, nothing
		// reaches the store.
		assertTrue("a draft is not saved", pa.leerResumenes().isEmpty());
	}

	@Test
	public void elBorradorDaLosTotalesPorClaveComoElFormulario() throws Exception {
		Declaracion d = declaracion();
		d.getDeclarado(0).setImporteArrendamientos1T(new BigDecimal("3600"));
		// The leasing amount only enters the declared person's figures through this call; the
		// sheet then shows 7500.50 + 3600 = 11100.50 in Spanish notation, with a dot for thousands
		// and a comma for decimals.
		pa.actualizaImporteArrendamientos(d.getDeclarado(0));
		assertTrue(pa.generaPresentacion(d, 1));
		String hoja = new PdfTextExtractor(new PdfReader(pa.getImpreso())).getTextFromPage(1);
		assertTrue(hoja, hoja.contains("Clave B: 1 declarados, importe 11.100,50"));
	}

	@Test
	public void presentacionTelematicaConFicheroYCopia() throws Exception {
		Declaracion d = declaracion();
		assertTrue(pa.generaPresentacion(d, 4));
		assertTrue(d.getJustificante(), d.getJustificante().startsWith("415"));
		// getDEC gives the encoded filing file; decoding it yields the plain text in which both
		// the declarant's and the declared person's NIF must appear.
		String dec = Codificador.decodifica(pa.getDEC());
		assertTrue(dec, dec.contains("B35000009"));
		assertTrue(dec.contains("12345678Z"));
		assertNotNull(pa.getImpreso());
		assertEquals("the filed declaration is saved", 1, pa.leerResumenes().size());
	}

	@Test
	public void moduloDeImpresionLeeElFicheroYElAdicional() throws Exception {
		Declaracion d = declaracion();
		// The cast reaches generarContenido and generarContenidoAdicional, the main and additional
		// contents that the printing module reads.
		ImportadorImpl importador = (ImportadorImpl) pa.getImportador();
		ModuloMI415Impl mi = new ModuloMI415Impl(Files.createTempDirectory("mi415").toFile());
		assertTrue(mi.generaModelo(importador.generarContenido(d), importador.generarContenidoAdicional(d), 1));
		assertEquals(3, new PdfReader(mi.getCopiaAutoliquidacion()).getNumberOfPages());

		// The first 100 characters of the content are shorter than a full layout line, so the
		// printing module must refuse them and say why.
		String cortado = importador.generarContenido(d).substring(0, 100);
		assertFalse("a line off the layout is refused", mi.generaModelo(cortado, null, 1));
		assertFalse(mi.getMensajes().isEmpty());
	}

	@Test
	public void convierteUnModelo347() throws Exception {
		// The replace turns the "35000009B" part of the header into "B35000009", so the type 1
		// record carries the declarant's NIF.
		StringBuilder m347 = new StringBuilder("1347202435000009B".replace("35000009B", "B35000009"));
		// The name is padded to 40 characters and then 443 blanks fill out the fixed width of the
		// type 1 record.
		m347.append(String.format("%-40s", "COMERCIAL ATLANTICA SL")).append(String.format("%-443s", "")).append('\n');
		m347.append("23472024B3500000912345678Z         ").append(String.format("%-40s", "PEREZ GARCIA JUAN"));
		// The amount 000000000750050 is read with its last two digits as cents, which gives the
		// 7500.50 asserted below.
		m347.append("D35   B 000000000750050  ").append(String.format("%-400s", "")).append('\n');
		ImportadorImpl importador = (ImportadorImpl) pa.getImportador();
		// The format code picks the layout that the importer reads the 347 lines with.
		Declaracion d = importador.importar(m347.toString(), "Modelo_347_BOE_2011");
		assertEquals("B35000009", d.getNif());
		assertEquals("B", d.getDeclarado(0).getClave());
		assertEquals(0, new BigDecimal("7500.50").compareTo((BigDecimal) d.getDeclarado(0).getImporteTotalOperaciones()));
		// Writing the imported declaration back out as 415 content puts the model number 415 in
		// the header, where the input had 347.
		assertTrue(importador.generarContenido(d).startsWith("14152024B35000009COMERCIAL ATLANTICA SL"));
	}

	/** One record of a format's layout, each column filled from the value given after its name. */
	private static String registro(String formato, String tipo, String... valores) throws Exception {
		// valores holds name and value in turns; an odd count would throw
		// ArrayIndexOutOfBoundsException at valores[i + 1].
		Map<String, String> porNombre = new HashMap<>();
		for (int i = 0; i < valores.length; i += 2) porNombre.put(valores[i], valores[i + 1]);
		InputStream diseno = ImportadorImpl.class.getResourceAsStream("/org_bravanor_ext_pa/importacion/" + formato + ".xml");
		assertNotNull(formato + " has no layout", diseno);
		String layout = IOUtils.toString(diseno, "UTF-8");
		// DOTALL lets .*? run across lines, and being lazy it stops at the first </RECORD>, so
		// only the record with this id is taken.
		Matcher registro = Pattern.compile("<RECORD id=\"" + tipo + "\".*?</RECORD>", Pattern.DOTALL).matcher(layout);
		assertTrue(formato + " " + tipo, registro.find());
		StringBuilder linea = new StringBuilder();
		// Columns are found only where name and length stand next to each other in that order, and
		// they are appended in the order they appear.
		Matcher columna = Pattern.compile("name=\"(\\w+)\" length=\"(\\d+)\"").matcher(registro.group());
		while (columna.find()) {
			// Columns the caller leaves out become "0" when their name starts with importe or
			// declarados, and empty otherwise.
			String valor = porNombre.getOrDefault(columna.group(1), columna.group(1).matches("importe.*|declarados.*") ? "0" : "");
			int largo = Integer.parseInt(columna.group(2));
			// All-digit values are zero-padded on the left and anything else is space-padded on
			// the right, so "750050" in a 15-wide column becomes 000000000750050; a value longer
			// than its column is left as it is.
			linea.append(valor.matches("[0-9]+") ? StringUtils.leftPad(valor, largo, '0') : StringUtils.rightPad(valor, largo));
		}
		return linea.append('\n').toString();
	}

	@Test
	public void importaEnCadaFormatoOfrecido() throws Exception {
		for (Item formato : pa.getFormatosDisponibles()) {
			// Characters 7 to 9 of the code give the model, for example "415" from
			// "Modelo_415_BOC_2015".
			String f = formato.getCodigo(), modelo = f.substring(7, 10);
			String contenido = registro(f, "DECLARACION", "tipoRegistro", "1", "modelo", modelo, "nif", "B35000009",
					"nombre", "COMERCIAL ATLANTICA SL", "declaradosClaveB", "1", "importeClaveB", "750050")
				+ registro(f, "DECLARADO", "tipoRegistro", "2", "modelo", modelo, "nif", "B35000009", "tipoHoja", "D",
					"nombreDeclarado", "PEREZ GARCIA JUAN", "clave", "B", "importeTotalOperaciones", "750050");
			Declaracion d = pa.importar(contenido, f);
			// Each format must import without any message at all, not merely without failing.
			assertTrue(f + " " + pa.getMensajes(), pa.getMensajes().isEmpty());
			assertEquals(f, "PEREZ GARCIA JUAN", d.getDeclarado(0).getNombreDeclarado());
			assertEquals(f, 0, new BigDecimal("7500.50").compareTo((BigDecimal) d.getDeclarado(0).getImporteTotalOperaciones()));
		}
	}

	/** A file that opens with a declarado record, before any type 0 or 1 record. */
	@Test
	public void ficheroQueEmpiezaPorUnDeclarado() throws Exception {
		String f = "Modelo_415_BOC_2015";
		// Only a DECLARADO record is built, with no header record before it.
		String contenido = registro(f, "DECLARADO", "tipoRegistro", "2", "modelo", "415", "nif", "B35000009", "tipoHoja", "D",
				"nombreDeclarado", "PEREZ GARCIA JUAN", "clave", "B", "importeTotalOperaciones", "750050");
		ImportadorImpl importador = (ImportadorImpl) pa.getImportador();
		try {
			importador.importar(contenido, f);
			// Reached only if the importer accepted the file instead of throwing
			// ModeloComunException.
			fail("the file is refused");
		} catch (ModeloComunException esperada) {
			assertFalse(importador.getMensajes().isEmpty());
		}
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void municipioDeOtraProvincia() throws Exception {
		Declaracion d = declaracion();
		// Province 38 no longer matches the municipality 35016, which stays as it was set.
		d.setCodProvincia("38");
		assertFalse(pa.isDeclaracionValida(d));
		assertTrue(hay(pa.getMensajes(), "codMunicipio"));
	}

	/** Collective filing whose presenter has a municipio and postal code but no province. */
	@Test
	public void presentadorSinProvinciaDaSuMensaje() throws Exception {
		Declaracion presentacion = declaracion();
		presentacion.setCodProvincia(null);
		// Attaching two full declarations makes this a collective filing whose presenter keeps its
		// municipality and postal code but has no province.
		presentacion.addDeclaracion(declaracion());
		presentacion.addDeclaracion(declaracion());
		assertFalse(pa.isDeclaracionValida(presentacion));
		assertTrue(pa.getMensajes().toString(), hay(pa.getMensajes(), "codProvincia"));
	}

	@Test
	public void ejercicioYDeclaracionesDeEjerciciosAnteriores() throws Exception {
		Declaracion d = declaracion();
		// A new declaration defaults to exercise 2024; an earlier exercise is refused with a
		// message on that field.
		assertEquals("2024", d.getEjercicio());
		d.setEjercicio("2023");
		assertFalse(pa.isDeclaracionValida(d));
		assertTrue(hay(pa.getMensajes(), "ejercicio"));
	}

	@Test
	public void cadaDeclaradoNecesitaClaveYNombre() throws Exception {
		Declaracion d = declaracion();
		d.getDeclarado(0).setClave(null);
		d.getDeclarado(0).setNombreDeclarado(null);
		assertFalse(pa.isDeclaracionValida(d));
		assertTrue(hay(pa.getMensajes(), "clave"));
		assertTrue(hay(pa.getMensajes(), "nombreDeclarado"));
	}

	/** OAT start whose working folder could not be made: the cleanup leaves the user's home. */
	@Test
	public void limpiezaOatSinDirectorioDeTrabajoNoBorraElHome() throws Exception {
		// System properties are shared by the whole JVM, so the real home is restored in finally.
		String home = System.getProperty("user.home");
		java.io.File casa = Files.createTempDirectory("home415").toFile();
		java.io.File dato = new java.io.File(casa, "dato.txt");
		Files.write(dato.toPath(), "x".getBytes());
		try {
			System.setProperty("user.home", casa.getPath());
			// A module built with a null directory must report false from its cleanup, and
			// dato.txt in the fake home must survive it.
			assertFalse(new ModuloPA415Impl(null).eliminarDirectorioModelo());
		} finally {
			System.setProperty("user.home", home);
		}
		assertTrue(dato.exists());
	}
}
