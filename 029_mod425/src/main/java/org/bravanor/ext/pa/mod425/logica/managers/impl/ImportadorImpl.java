/*
 * Turns the fixed-width text of a tax declaration file into a Declaracion object, and also writes
 * a Declaracion back out as fixed-width text for a print module. importar hands the text to a
 * flatpack fixed-length parser that is driven by an XML layout on the classpath. It refuses the
 * file if any line breaks that layout, then walks the records in order. A DECLARACION record
 * builds the declaration through crearDeclaracion, and each later EPIGRAFE or DATOSESTADISTICOS
 * record adds one child through crearEpigrafe or crearDatosEstadisticos. Field problems do not
 * stop the walk; they are collected in the mensajes list, which getMensajes returns. Finally
 * ajustarValorCasillas clears zero totals that nothing else in the declaration supports.
 */
package org.bravanor.ext.pa.mod425.logica.managers.impl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.sf.flatpack.DataError;
import net.sf.flatpack.DataSet;
import net.sf.flatpack.DefaultParserFactory;
import net.sf.flatpack.Parser;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.Importador;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod425.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import static org.bravanor.ext.pa.tributos.logica.dto.Epigrafe.Campos.*;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import java.text.Format;
import org.bravanor.ext.pa.mod425.logica.dto.OperacionDatosEstadisticos;
import org.bravanor.ext.pa.mod425.logica.dto.OperacionDatosEstadisticos.Campos;
import org.bravanor.ext.pa.mod425.logica.Locator;

/**
 * Per-call state lives in the mensajes field, which each importar call replaces. The messages from
 * one import can therefore be read only until the next import on the same instance starts. The
 * logger and the two date formatters are static and shared by all instances.
 */
public class ImportadorImpl implements Importador {

	private static final String FORMATO_NUMERICO_POSITIVO = "[0-9 ]+$";

	/**
	 * Record ids that importar dispatches on, together with the two below. Each must equal a
	 * record id declared in the Modelo425 XML layout. Lines whose id matches none of the three are
	 * read by the parser but ignored by the record loop.
	 */
	private static final String REGISTRO_DECLARACION = "DECLARACION";

	private static final String REGISTRO_EPIGRAFE = "EPIGRAFE";

	private static final String REGISTRO_DATOSESTADISTICOS = "DATOSESTADISTICOS";

	private static final String INDICE_CORRECTOR_CERO = "0,00";

	private static final String SEPARADOR_FECHA = "/";

	/**
	 * Pattern used to store power-of-attorney dates on Representante, so 5 March 2015 is kept as
	 * 05/03/2015. The field is public and static, so a single instance is shared by every importer
	 * and by any outside code that uses it.
	 */
	public static SimpleDateFormat sdf_fec = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Pattern of the eight-digit dates as they appear in the file. crearDeclaracion parses with
	 * this format and re-formats with sdf_fec. SimpleDateFormat is lenient unless it is told
	 * otherwise, so a text such as 32012015 parses as 1 February 2015 instead of failing.
	 */
	public static SimpleDateFormat sdf_fec_xml = new SimpleDateFormat("ddMMyyyy");

	private static final int TAMANO_EPIGRAFE = 5;

	private static final int TAMANO_MODULO_EPIGRAFE = 8;

	private static final int TAMANO_FECHA_PODER = 8;

	private static final int TAMANO_PORCENTAJE_PRORRATA = 6;

	/**
	 * Number of legal-person representative slots that follow the signing place in the record
	 * built by generarRegistroImpresion.
	 */
	private static final int NUMERO_REPRESENTANTES_MI = 3;

	private static final int NO_DECIMALES = 0;

	/**
	 * Messages from the current import. The field is null until importar first runs; after that
	 * each call gets a fresh list. obtenerDataSet and the crear helpers add to it, so they rely on
	 * importar having created the list first.
	 */
	private List<Mensaje> mensajes = null;

	/**
	 * Created on first use by getLog, and then shared by every instance of the class.
	 */
	private static Logger log = null;

	/**
	 * Returns the declaration built from the whole file. It returns null when the content is empty
	 * or the parser could not be set up; in those cases the reason is in getMensajes. Throws
	 * ModeloComunException when any line breaks the layout, or when crearDeclaracion rejects
	 * general-regime cuota 02. The full content is written to the log at info level before parsing
	 * starts.
	 */
	@Override
	public Declaracion importar(final String contenido) throws ModeloComunException {
		// A new list for each call, so messages left over from an earlier import on this instance
		// are dropped before any new ones are added.
		this.mensajes = new ArrayList<Mensaje>();
		Declaracion declaracion = null;
		getLog().info("----- Importando fichero con formato  [ Modelo425.xml ] ------");
		getLog().info("---\n" + contenido + "---\n");
		// Null comes back for empty content, for a layout resource that is not found, and for a
		// parser that cannot be built; every one of these cases takes the branch below.
		final DataSet dataSet = obtenerDataSet(contenido);
		if (dataSet == null) {
			getLog().debug("El \"dataSet\" es nulo");
			// Whatever the cause of the null dataset, the caller sees a single empty-input message
			// from this branch. The method returns null instead of throwing.
			GeneradorMensajes.addError(mensajes, "99", "tam_linea", "02", "fichero de entrada vacío");
			return declaracion;
		}
		// Running counts of EPIGRAFE and DATOSESTADISTICOS records. Each count goes up before its
		// helper is called, so the first record of each kind is passed 1. The number is used only
		// inside message text.
		int i = 0;
		int j = 0;
		// flatpack keeps parsing past lines that do not fit the layout and records a DataError for
		// each one. The whole import is refused if any of those errors is above level 1.
		if (dataSet.getErrorCount() > 0) {
			boolean hayErroresDeLineas = false;
			final List errors = dataSet.getErrors();
			for (int k = 0; k < errors.size(); k++) {
				final DataError dataError = (DataError) errors.get(k);
				// Errors at level 1 or lower are skipped entirely. They are not logged, not turned
				// into messages, and on their own they never cause the exception below.
				if (dataError.getErrorLevel() <= 1) {
					continue;
				}
				hayErroresDeLineas = true;
				getLog().error("Error en línea [" + dataError + "]: " + dataError.getRawData());

				// Extrae de la descripción del error la longitud actual y la esperada
				final String[] desc = dataError.getErrorDesc().split(" ");
				// The first integer found in the description becomes the actual length and the
				// second becomes the expected one; any later integers are ignored. For a
				// description whose words include 45 and then 50, actual is 45 and esperado is 50.
				// If fewer than two integers appear, the missing values stay -1 and are reported
				// as the text -1.
				int actual = -1;
				int esperado = -1;
				for (int l = 0; l < desc.length; l++) {
					try {
						// A word that is not a plain integer throws NumberFormatException, which
						// the empty catch swallows. This includes numbers carrying punctuation
						// such as 50. or (50), which are therefore not picked up as lengths.
						final int valor = Integer.parseInt(desc[l]);
						if (actual == -1) {
							actual = valor;
						} else if (esperado == -1) {
							esperado = valor;
						}
					} catch (final Exception e) {
						/* No hacemos nada con la excepcion */ }
				}
				// One message is added per failing line before the exception is thrown.
				// getMensajes therefore still lists every bad line after importar has failed.
				GeneradorMensajes.addError(mensajes, "99", "tam_linea", "02", Integer.toString(actual),
						Integer.toString(esperado));
			}
			if (hayErroresDeLineas) {
				// Thrown only after the loop has gone through all errors, so every bad line has
				// been reported first.
				throw new ModeloComunException("Existen líneas en el fichero que no cumplen el formato oficial");
			}
		}
		// Records are handled in file order. A DECLARACION record must come before any EPIGRAFE or
		// DATOSESTADISTICOS record, because those add to declaracion, which stays null until a
		// DECLARACION is read. A second DECLARACION replaces the first; later children attach to
		// the new one while the two counters keep running.
		while (dataSet.next()) {
			if (dataSet.isRecordID(ImportadorImpl.REGISTRO_DECLARACION)) {
				declaracion = crearDeclaracion(dataSet);
				continue;
			}
			if (dataSet.isRecordID(ImportadorImpl.REGISTRO_EPIGRAFE)) {
				i++;
				// The epigraph counter is raised before the call, so the first epigraph in the
				// file is numbered 1 in any message about it.
				declaracion.addEpigrafe(crearEpigrafe(dataSet, i));
			}
			if (dataSet.isRecordID(ImportadorImpl.REGISTRO_DATOSESTADISTICOS)) {
				j++;
				// Statistical operations are counted separately from epigraphs, so each kind is
				// numbered from 1 in its own messages.
				declaracion.addOperacionDatosEstadisticos(crearDatosEstadisticos(dataSet, j));

			}
		}
		// Runs once, after every record has been read, so it can see the epigraphs when it decides
		// which zero simplified-regime amounts to clear.
		ajustarValorCasillas(declaracion);
		getLog().info("----- Fin de la importación del fichero ------");
		return declaracion;
	}

	/**
	 * Builds a flatpack fixed-length parser from the bundled layout and the content, and returns
	 * the parsed DataSet. It returns null, without throwing, when the content is empty, when the
	 * layout resource is missing, or when the parser cannot be built. Only an exception raised
	 * while looking up the resource becomes a ModeloComunException.
	 */
	private DataSet obtenerDataSet(final String contenido) throws ModeloComunException {
		final DataSet dataSet = null;
		Parser parser = null;
		// StringUtils.isEmpty treats both null and the empty string as empty. Content made only of
		// blanks passes this test and goes on to the parser.
		if (StringUtils.isEmpty(contenido)) {
			getLog().info("contenido a importar vacío");
			GeneradorMensajes.addError(this.mensajes, "99", "registro", "02", "fichero entrada vacío");
			return dataSet;
		}
		// The leading slash makes getResourceAsStream resolve the name from the classpath root
		// instead of from this class's package.
		final String formato = "/org_bravanor_ext_pa/importacion/Modelo425" + ".xml";
		if (StringUtils.isEmpty(formato)) {
			getLog().info("formato vacío");
			return dataSet;
		}
		InputStream map = null;
		try {
			// A missing resource comes back as null rather than as an exception, so the null test
			// below is what catches the usual case.
			map = getClass().getResourceAsStream(formato);
			if (map == null) {
				getLog().error("fichero de formato no encontrado [ " + formato + " ]");
				return dataSet;
			}
		} catch (final Exception e) {
			getLog().error(
					"fichero de formato no encontrado [ " + formato + " ]\n" + ExceptionUtils.getFullStackTrace(e)
							+ "\n]");
			throw new ModeloComunException("fichero de formato no encontrado");
		}

		try {
			// getBytes encodes with the platform default charset and InputStreamReader decodes
			// with the same default. The parser therefore sees the original characters whenever
			// that charset can represent them. The layout XML is also decoded with the platform
			// default.
			final ByteArrayInputStream bais = new ByteArrayInputStream(contenido.getBytes());
			// The first reader is the XML layout that names the records and their columns; the
			// second reader is the data. Every column name that the crear helpers look up has to
			// exist in that layout.
			parser = DefaultParserFactory.getInstance().newFixedLengthParser(new InputStreamReader(map),
					new InputStreamReader(bais));
		} catch (final Exception e) {
			getLog().error("no se pudo crear el parser [\n" + ExceptionUtils.getFullStackTrace(e) + "\n]");
			return dataSet;
		}
		// With extra columns not ignored, a line longer than its record layout is reported as a
		// DataError. importar then turns that error into a line-length message.
		parser.setIgnoreExtraColumns(false);
		// parse reads every line in a single pass and leaves any errors inside the DataSet for
		// importar to inspect.
		return parser.parse();

	}

	
	
	/**
	 * Crea un objeto Declaracion a partir de un dataset
	 * @param dataSet
	 * @return Declaracion
	 */
	protected Declaracion crearDeclaracion(DataSet dataSet) throws ModeloComunException {
		// Each field below is read only when the layout defines its column, so a column missing
		// from the layout leaves the template value untouched. The template already holds the
		// modelo and ejercicio that the file is checked against. S/N flags whose file value is
		// rejected keep whatever value the template holds.
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion();
		
		//
		// Datos globales de la declaración
		//
		
		if (dataSet.contains(Declaracion.Campos.MODELO.nombre)) {
			// The modelo is compared, never copied. On a mismatch a message carries the file value
			// and the expected one, and the template value stays on the declaration.
			String modelo = StringUtils.trim(dataSet.getString(Declaracion.Campos.MODELO.nombre));
			if (!declaracion.getModelo().equals(modelo))
				GeneradorMensajes.addError(mensajes, "01", Declaracion.Campos.MODELO.nombre, "02", modelo, declaracion.getModelo());
		}
		
		if (dataSet.contains(Declaracion.Campos.EJERCICIO.nombre)) {
			// Same check for the fiscal year. If the template held 2015 and the file held 2014,
			// the message would carry both years and the declaration would keep 2015.
			String ejercicio = StringUtils.trim(dataSet.getString(Declaracion.Campos.EJERCICIO.nombre));
			if (!declaracion.getEjercicio().equals(ejercicio))
				GeneradorMensajes.addError(mensajes, "01", Declaracion.Campos.EJERCICIO.nombre, "02", ejercicio, declaracion.getEjercicio());
		}
		
		// The raw value must be non-empty before trimming. A value made only of blanks passes this
		// test and is stored as an empty string, because an empty string does not match ^0+$.
		if (dataSet.contains(Declaracion.Campos.COD_ADMINISTRACION.nombre) 
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.COD_ADMINISTRACION.nombre))) {
			String codAdministracion = StringUtils.trim(dataSet.getString(Declaracion.Campos.COD_ADMINISTRACION.nombre));
			// A code made only of zeros, such as 000, is treated as not given and leaves the
			// template value in place.
			if (!codAdministracion.matches("^0+$"))
				declaracion.setCodAdministracion(codAdministracion);
		}
		
		// Unlike the administration code, this field has no emptiness test. An all-zero
		// justificante is likewise treated as absent and is not stored.
		if (dataSet.contains(Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre)) {
			String justificanteSustitutiva = StringUtils.trim(dataSet.getString(Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre));
			if (!justificanteSustitutiva.matches("^0+$"))
				declaracion.setJustificanteComplementariaSustitutiva(justificanteSustitutiva);
			
		}
		
		// S maps to TRUE and N to FALSE. Any other value, a blank one included, adds a message
		// listing the accepted values and leaves the template's flag as it was.
		if (dataSet.contains(Declaracion.Campos.GRAN_EMPRESA.nombre)) {
			String granEmpresa = StringUtils.trim(dataSet.getString(Declaracion.Campos.GRAN_EMPRESA.nombre));
			if ("S".equals(granEmpresa)) 
				 declaracion.setGranEmpresa(Boolean.TRUE);
			else if ("N".equals(granEmpresa))
				 declaracion.setGranEmpresa(Boolean.FALSE);
			else {
				getLog().debug("error: marca de gran empresa errónea");
				GeneradorMensajes.addError(mensajes, "01", Declaracion.Campos.GRAN_EMPRESA.nombre, "01", "S o N");
			}
		 }
		
		// Same S/N rule as the large-company flag, applied to the monthly refund register mark.
		if (dataSet.contains(Declaracion.Campos.REGISTRO_DEVOLUCION_MENSUAL.nombre)) {
			String registroDevolucionMensual = StringUtils.trim(dataSet.getString(Declaracion.Campos.REGISTRO_DEVOLUCION_MENSUAL.nombre));
			if ("S".equals(registroDevolucionMensual))
				declaracion.setRegistroDevolucionMensual(Boolean.TRUE);
			else if ("N".equals(registroDevolucionMensual))
				declaracion.setRegistroDevolucionMensual(Boolean.FALSE);
			else {
				getLog().debug("error: marca de devolución mensual errónea");
				GeneradorMensajes.addError(mensajes, "01", Declaracion.Campos.REGISTRO_DEVOLUCION_MENSUAL.nombre, "01", "S o N");
			}
		}
		
		// Same S/N rule, applied to the substitute-declaration mark.
		if (dataSet.contains(Declaracion.Campos.SUSTITUTIVA.nombre)) {
			String sustitutiva = StringUtils.trim(dataSet.getString(Declaracion.Campos.SUSTITUTIVA.nombre));
			if ("S".equals(sustitutiva))
				declaracion.setSustitutiva(Boolean.TRUE);
			else if ("N".equals(sustitutiva))
				declaracion.setSustitutiva(Boolean.FALSE);
			else {
				getLog().debug("error: marca de sustitutiva errónea");
				GeneradorMensajes.addError(mensajes, "01", Declaracion.Campos.SUSTITUTIVA.nombre, "01", "S o N");
			}
		}
		
		// Same S/N rule for the creditors' proceedings mark; a valid value is stored through
		// setAcreedores.
		if (dataSet.contains(Declaracion.Campos.CONCURSO_ACREEDORES.nombre)) {
			String sustitutivaConcursoAcreedores = StringUtils.trim(dataSet.getString(Declaracion.Campos.CONCURSO_ACREEDORES.nombre));
			if ("S".equals(sustitutivaConcursoAcreedores))
				declaracion.setAcreedores(Boolean.TRUE);
			else if ("N".equals(sustitutivaConcursoAcreedores))
				declaracion.setAcreedores(Boolean.FALSE);
			else {
				getLog().debug("error: marca de sustitutiva acreedores errónea");
				GeneradorMensajes.addError(mensajes, "01", Declaracion.Campos.CONCURSO_ACREEDORES.nombre, "01", "S o N");

			}
		}
		
		//
		// Datos personales (Sujeto pasivo)
		//

		if (dataSet.contains(DatosPersonales.Campos.NIF.nombre))
			declaracion.getDeclarante().getDatosPersonales().setNif(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NIF.nombre)));
		if (dataSet.contains(DatosPersonales.Campos.NOMBRE.nombre))
			declaracion.getDeclarante().getDatosPersonales().setNombre(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NOMBRE.nombre)));

		// Declarant address fields are copied trimmed, without any pattern check. Of all the
		// address fields, only the representative's municipality code further down is padded and
		// validated.
		if (dataSet.contains(Direccion.Campos.COD_SIGLA.nombre))
			declaracion.getDeclarante().getDireccion().setCodSigla(StringUtils.trim(dataSet.getString(Direccion.Campos.COD_SIGLA.nombre)));
		
		if (dataSet.contains(Direccion.Campos.NOMBRE_VIA.nombre))
			declaracion.getDeclarante().getDireccion().setNombreVia(StringUtils.trim(dataSet.getString(Direccion.Campos.NOMBRE_VIA.nombre)));
		
		if (dataSet.contains(Direccion.Campos.NUMERO.nombre))
			declaracion.getDeclarante().getDireccion().setNumero(StringUtils.trim(dataSet.getString(Direccion.Campos.NUMERO.nombre)));
		
		if (dataSet.contains(Direccion.Campos.ESCALERA.nombre))
			declaracion.getDeclarante().getDireccion().setEscalera(StringUtils.trim(dataSet.getString(Direccion.Campos.ESCALERA.nombre)));
		
		if (dataSet.contains(Direccion.Campos.PISO.nombre))
			declaracion.getDeclarante().getDireccion().setPiso(StringUtils.trim(dataSet.getString(Direccion.Campos.PISO.nombre)));
		
		if (dataSet.contains(Direccion.Campos.PUERTA.nombre))
			declaracion.getDeclarante().getDireccion().setPuerta(StringUtils.trim(dataSet.getString(Direccion.Campos.PUERTA.nombre)));
		
		if (dataSet.contains(Direccion.Campos.TELEFONO.nombre))
			declaracion.getDeclarante().getDireccion().setTelefono(StringUtils.trim(dataSet.getString(Direccion.Campos.TELEFONO.nombre)));
		
		if (dataSet.contains(Direccion.Campos.COD_PROVINCIA.nombre))
			declaracion.getDeclarante().getDireccion().setCodProvincia(StringUtils.trim(dataSet.getString(Direccion.Campos.COD_PROVINCIA.nombre)));
		
		if (dataSet.contains(Direccion.Campos.COD_MUNICIPIO.nombre))
			declaracion.getDeclarante().getDireccion().setCodMunicipio(StringUtils.trim(dataSet.getString(Direccion.Campos.COD_MUNICIPIO.nombre)));
		
		if (dataSet.contains(Direccion.Campos.COD_POSTAL.nombre))
			declaracion.getDeclarante().getDireccion().setCodPostal(StringUtils.trim(dataSet.getString(Direccion.Campos.COD_POSTAL.nombre)));
		
		if (dataSet.contains(Direccion.Campos.FAX.nombre))
			declaracion.getDeclarante().getDireccion().setFax(StringUtils.trim(dataSet.getString(Direccion.Campos.FAX.nombre)));
		
		// These two regime marks are kept as trimmed text, not converted to booleans like the S/N
		// flags above.
		if (dataSet.contains(Declaracion.Campos.OPERACIONES_TERCERAS_PERSONAS.nombre))
			declaracion.setOperacionesTercerasPersonas(StringUtils.trim(dataSet.getString(Declaracion.Campos.OPERACIONES_TERCERAS_PERSONAS.nombre)));
		if (dataSet.contains(Declaracion.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre))
			declaracion.setRegimenCriterioCaja(StringUtils.trim(dataSet.getString(Declaracion.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre)));
		
		// Joint-declaration columns use the declarant field names plus the suffix SPConjutas. That
		// suffix must match the spelling used in the layout exactly, or these values are never
		// read.
		if (dataSet.contains(DatosPersonales.Campos.NIF.nombre+"SPConjutas"))
			declaracion.getSujetoPasivoDeclaracionConjunta().setNif(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NIF.nombre+"SPConjutas")));
		
		if (dataSet.contains(DatosPersonales.Campos.NOMBRE.nombre+"SPConjutas"))
			declaracion.getSujetoPasivoDeclaracionConjunta().setNombre(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NOMBRE.nombre+"SPConjutas")));
		
				
		//
		// REBT
		//
		
		if (dataSet.contains(Declaracion.Campos.REGIMEN_ESPECIAL_BIENES_USADOS.nombre)) {
			// S/N rule for the used-goods special regime flag.
			String regimenEspecialBienesUsados = StringUtils.trim(dataSet.getString(Declaracion.Campos.REGIMEN_ESPECIAL_BIENES_USADOS.nombre));
			if ("S".equals(regimenEspecialBienesUsados))
				declaracion.setRegimenEspecialBienesUsados(Boolean.TRUE);
			else if ("N".equals(regimenEspecialBienesUsados))
				declaracion.setRegimenEspecialBienesUsados(Boolean.FALSE);
			else {
				getLog().debug("error: marca de regimen especial de bienes usados errónea");
				GeneradorMensajes.addError(mensajes, "01", Declaracion.Campos.REGIMEN_ESPECIAL_BIENES_USADOS.nombre, "01", "S o N");
			}
		}
		
		//
		// REOAS
		//
		
		if (dataSet.contains(Declaracion.Campos.REGIMEN_ESPECIAL_OBJETOS_ARTE.nombre)) {
			// S/N rule for the art-objects special regime flag, using that flag's own column name
			// in the message.
			String regimenEspecialObjetosArte = StringUtils.trim(dataSet.getString(Declaracion.Campos.REGIMEN_ESPECIAL_OBJETOS_ARTE.nombre));
			if ("S".equals(regimenEspecialObjetosArte))
				declaracion.setRegimenEspecialObjetosArte(Boolean.TRUE);
			else if ("N".equals(regimenEspecialObjetosArte))
				declaracion.setRegimenEspecialObjetosArte(Boolean.FALSE);
			else {
				getLog().debug("error: marca de regimen especial de bienes usados errónea");
				GeneradorMensajes.addError(mensajes, "01", Declaracion.Campos.REGIMEN_ESPECIAL_OBJETOS_ARTE.nombre, "01", "S o N");
			}
		}
		
		
		//
		// Datos personales (representantes)
		//
		
		// Representantes persona física
		
		Representante representante = ObjectUtils.nuevoRepresentante();
		
		// The natural-person representative uses the Rep suffix. Its type is set to PF only when
		// the NIF column exists, and the object is kept only if that NIF turns out non-empty.
		if(dataSet.contains(DatosPersonales.Campos.NIF.nombre+"Rep"))
		{
			representante.getDatosPersonales().setNif(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NIF.nombre+"Rep")));
			representante.setTipoRepresentacion("PF");
		}

		if (dataSet.contains(DatosPersonales.Campos.NOMBRE.nombre+"Rep"))
			representante.getDatosPersonales().setNombre(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NOMBRE.nombre+"Rep")));

		if (dataSet.contains(Direccion.Campos.COD_SIGLA.nombre+"Rep"))
			representante.getDireccion().setCodSigla(StringUtils.trim(dataSet.getString(Direccion.Campos.COD_SIGLA.nombre+"Rep")));
		
		if (dataSet.contains(Direccion.Campos.NOMBRE_VIA.nombre+"Rep"))
			representante.getDireccion().setNombreVia(StringUtils.trim(dataSet.getString(Direccion.Campos.NOMBRE_VIA.nombre+"Rep")));
		
		if (dataSet.contains(Direccion.Campos.NUMERO.nombre+"Rep"))
			representante.getDireccion().setNumero(StringUtils.trim(dataSet.getString(Direccion.Campos.NUMERO.nombre+"Rep")));
		
		if (dataSet.contains(Direccion.Campos.ESCALERA.nombre+"Rep"))
			representante.getDireccion().setEscalera(StringUtils.trim(dataSet.getString(Direccion.Campos.ESCALERA.nombre+"Rep")));
		
		if (dataSet.contains(Direccion.Campos.PISO.nombre+"Rep"))
			representante.getDireccion().setPiso(StringUtils.trim(dataSet.getString(Direccion.Campos.PISO.nombre+"Rep")));
		
		if (dataSet.contains(Direccion.Campos.PUERTA.nombre+"Rep"))
			representante.getDireccion().setPuerta(StringUtils.trim(dataSet.getString(Direccion.Campos.PUERTA.nombre+"Rep")));
		
		if (dataSet.contains(Direccion.Campos.TELEFONO.nombre+"Rep"))
			representante.getDireccion().setTelefono(StringUtils.trim(dataSet.getString(Direccion.Campos.TELEFONO.nombre+"Rep")));
		
		if (dataSet.contains(Direccion.Campos.COD_PROVINCIA.nombre+"Rep"))
			representante.getDireccion().setCodProvincia(StringUtils.trim(dataSet.getString(Direccion.Campos.COD_PROVINCIA.nombre+"Rep")));
		
		if (dataSet.contains(Direccion.Campos.COD_MUNICIPIO.nombre+"Rep"))
		{
			// A short municipality code is left-padded with zeros to the field size before the
			// pattern check. With a size of 3, for instance, 7 becomes 007. An empty code is
			// neither padded nor reported.
			String codMunicipio = StringUtils.trim(dataSet.getString(Direccion.Campos.COD_MUNICIPIO.nombre+"Rep"));
			if ( StringUtils.isNotEmpty(codMunicipio) && codMunicipio.length() < Direccion.Campos.COD_MUNICIPIO.tamano) {
				codMunicipio = StringUtils.leftPad(codMunicipio,Direccion.Campos.COD_MUNICIPIO.tamano, "0");
			}
			// A non-empty code that still fails the pattern after padding is reported and not
			// stored. An empty code is stored only if the pattern happens to accept an empty
			// string.
			if (codMunicipio.matches(Direccion.Campos.COD_MUNICIPIO.formato)) {
				representante.getDireccion().setCodMunicipio(codMunicipio);
			} else if (StringUtils.isNotEmpty(codMunicipio)) {
				getLog().debug("error: código municipio del representante PF formato erróneo");
				GeneradorMensajes.addError(mensajes, "01", Direccion.Campos.COD_MUNICIPIO.nombre, 
						"02", "formato incorrecto. Valor actual= '"+codMunicipio+"'");
			}
		}
			
		if (dataSet.contains(Direccion.Campos.COD_POSTAL.nombre+"Rep"))
			representante.getDireccion().setCodPostal(StringUtils.trim(dataSet.getString(Direccion.Campos.COD_POSTAL.nombre+"Rep")));
		
		if (dataSet.contains(Direccion.Campos.FAX.nombre+"Rep"))
			representante.getDireccion().setFax(StringUtils.trim(dataSet.getString(Direccion.Campos.FAX.nombre+"Rep")));
		
		// The representative is added only when a non-empty NIF was read. A block that has a name
		// or address but no NIF is dropped without any message.
		if(!representante.getDatosPersonales().getNif().isEmpty())
			declaracion.addRepresentante(representante);

		// Ultima fila
		if (dataSet.contains(Declaracion.Campos.LUGAR_FIRMA.nombre))
			declaracion.setLugarFirma(StringUtils.trim(dataSet.getString(Declaracion.Campos.LUGAR_FIRMA.nombre)));
		
		// Representante persona jurídica 1
		if(dataSet.contains(DatosPersonales.Campos.NIF.nombre+"Rep1") && 
				StringUtils.isNotEmpty(dataSet.getString(DatosPersonales.Campos.NIF.nombre+"Rep1"))){
			
			// Rep1 is built only when its NIF column has text. That NIF is checked against the NIF
			// pattern; one that fails is reported and left unset, and the representative is still
			// added, with neither a NIF nor a type.
			Representante representante1 = ObjectUtils.nuevoRepresentante();

			if(dataSet.contains(DatosPersonales.Campos.NIF.nombre+"Rep1"))
			{
				String nifRep = StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NIF.nombre+"Rep1"));
				if (nifRep.matches(DatosPersonales.Campos.NIF.formato)) {
					representante1.getDatosPersonales().setNif(nifRep);
					representante1.setTipoRepresentacion("PJ");
				} else if (StringUtils.isNotEmpty(nifRep)) {
					getLog().debug("error: nif representante1 PJ formato erróneo");
					GeneradorMensajes.addError(mensajes, "01", DatosPersonales.Campos.NIF.nombre, 
							"02", "formato incorrecto. Valor actual= '"+nifRep+"'");
				}
			}

			if (dataSet.contains(DatosPersonales.Campos.NOMBRE.nombre+"Rep1"))
				representante1.getDatosPersonales().setNombre(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NOMBRE.nombre+"Rep1")));

			if (dataSet.contains(Representante.Campos.NOTARIA.nombre+"Rep1"))
				representante1.setNotaria(StringUtils.trim(dataSet.getString(Representante.Campos.NOTARIA.nombre+"Rep1")));
			

			if (dataSet.contains(Representante.Campos.FECHA_PODER.nombre+"Rep1"))
			{
				// The file carries the date as ddMMyyyy and it is stored as dd/MM/yyyy, so
				// 05032015 becomes 05/03/2015. generarRegistroImpresion removes the slashes again
				// when writing.
				String fechaPoder = StringUtils.trim(dataSet.getString(Representante.Campos.FECHA_PODER.nombre+"Rep1"));
							
				Date fecha = null;
				try {
					// A blank or non-numeric date throws ParseException, so an empty date column
					// is reported as a format error rather than being skipped.
					fecha = sdf_fec_xml.parse(fechaPoder);
					if(fecha!=null){
						representante1.setFechaPoder(sdf_fec.format(fecha));
					}
				} catch (ParseException e) {
					getLog().error("No se pudo obtener la fecha rep1"+ExceptionUtils.getFullStackTrace(e));
					GeneradorMensajes.addError(mensajes, "01", Representante.Campos.FECHA_PODER.nombre, 
							"02", "formato incorrecto. Valor actual= '"+fechaPoder+"'");
				}
				if(fecha!=null){
					representante1.setFechaPoder(sdf_fec.format(fecha));
				}
			}

			// Added whether or not its individual fields passed their checks.
			declaracion.addRepresentante(representante1);
					
		}
		
		// Representante persona jurídica 2
		if(dataSet.contains(DatosPersonales.Campos.NIF.nombre+"Rep2") && 
				StringUtils.isNotEmpty(dataSet.getString(DatosPersonales.Campos.NIF.nombre+"Rep2"))){
			// Rep2 follows the Rep1 pattern, except that its NIF is stored without a pattern check
			// while its name and notary are checked.
			Representante representante2 = ObjectUtils.nuevoRepresentante();
			
			if(dataSet.contains(DatosPersonales.Campos.NIF.nombre+"Rep2")){

				representante2.getDatosPersonales().setNif(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NIF.nombre+"Rep2")));
				representante2.setTipoRepresentacion("PJ");
			}
			if (dataSet.contains(DatosPersonales.Campos.NOMBRE.nombre+"Rep2")) {
				String nombreRep = StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NOMBRE.nombre+"Rep2"));
				// A name that fails the pattern is reported and left unset. An empty name that
				// fails is left unset without a message.
				if (nombreRep.matches(DatosPersonales.Campos.NOMBRE.formato)) {
					representante2.getDatosPersonales().setNombre(nombreRep);
				} else if (StringUtils.isNotEmpty(nombreRep)) {
					getLog().debug("error: nombre representante2 PJ formato erróneo");
					GeneradorMensajes.addError(mensajes, "01", DatosPersonales.Campos.NOMBRE.nombre,
							"02", "formato incorrecto. Valor actual= '"+nombreRep+"'");
				}
			}

			if (dataSet.contains(Representante.Campos.NOTARIA.nombre+"Rep2")) {
				String notaria = StringUtils.trim(dataSet.getString(Representante.Campos.NOTARIA.nombre+"Rep2"));
				// Notary values follow the same rule: a non-empty value that fails the pattern is
				// reported, and an empty one that fails is silently skipped.
				if (notaria.matches(Representante.Campos.NOTARIA.formato)) {
					representante2.setNotaria(notaria);
				} else if (StringUtils.isNotEmpty(notaria)) {
					getLog().debug("error: notaria representante2 PJ formato erróneo");
					GeneradorMensajes.addError(mensajes, "01", Representante.Campos.NOTARIA.nombre,
							"02", "formato incorrecto. Valor actual= '"+notaria+"'");
				}
			}
			
			if (dataSet.contains(Representante.Campos.FECHA_PODER.nombre+"Rep2"))
			{
				
				// Same ddMMyyyy to dd/MM/yyyy conversion as Rep1. After a parse failure fecha
				// stays null, so nothing is stored for the date.
				String fechaPoder = StringUtils.trim(dataSet.getString(Representante.Campos.FECHA_PODER.nombre+"Rep2"));

				Date fecha = null;
				try {
					fecha = sdf_fec_xml.parse(fechaPoder);
				} catch (ParseException e) {
					getLog().error("No se pudo obtener la fecha rep2"+ExceptionUtils.getFullStackTrace(e));
					GeneradorMensajes.addError(mensajes, "01", Representante.Campos.FECHA_PODER.nombre,
							"02", "formato incorrecto. Valor actual= '"+fechaPoder+"'");
				}
				if(fecha!=null){
					representante2.setFechaPoder(sdf_fec.format(fecha));
				}
				
			}

			declaracion.addRepresentante(representante2);

		}
		
		// Representante persona jurídica 3
		if(dataSet.contains(DatosPersonales.Campos.NIF.nombre+"Rep3") && 
				StringUtils.isNotEmpty(dataSet.getString(DatosPersonales.Campos.NIF.nombre+"Rep3"))){
			// Rep3 checks its NIF, name and notary against their patterns. Any of those fields can
			// be missing from the added representative when its check fails.
			Representante representante3 = ObjectUtils.nuevoRepresentante();
			
			if(dataSet.contains(DatosPersonales.Campos.NIF.nombre+"Rep3"))
			{
				String nifRep = StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NIF.nombre+"Rep3"));
				if (nifRep.matches(DatosPersonales.Campos.NIF.formato))
				{
					representante3.getDatosPersonales().setNif(nifRep);
					representante3.setTipoRepresentacion("PJ");
				} else if (StringUtils.isNotEmpty(nifRep)) {
					getLog().debug("error: nif representante3 PJ formato erróneo");
					GeneradorMensajes.addError(mensajes, "01", DatosPersonales.Campos.NIF.nombre, 
							"02", "formato incorrecto. Valor actual= '"+nifRep+"'");
				}
			}
			if (dataSet.contains(DatosPersonales.Campos.NOMBRE.nombre+"Rep3")) {
				String nombreRep = StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NOMBRE.nombre+"Rep3"));
				if (nombreRep.matches(DatosPersonales.Campos.NOMBRE.formato)) {
					representante3.getDatosPersonales().setNombre(nombreRep);
				} else if (StringUtils.isNotEmpty(nombreRep)) {
					getLog().debug("error: nombre representante3 PJ formato erróneo");
					GeneradorMensajes.addError(mensajes, "01", DatosPersonales.Campos.NOMBRE.nombre,
							"02", "formato incorrecto. Valor actual= '"+nombreRep+"'");
				}
			}
			if (dataSet.contains(Representante.Campos.NOTARIA.nombre+"Rep3")) {
				String notaria = StringUtils.trim(dataSet.getString(Representante.Campos.NOTARIA.nombre+"Rep3"));
				if (notaria.matches(Representante.Campos.NOTARIA.formato)) {
					representante3.setNotaria(notaria);
				} else if (StringUtils.isNotEmpty(notaria)) {
					getLog().debug("error: notaria representante3 PJ formato erróneo");
					GeneradorMensajes.addError(mensajes, "01", Representante.Campos.NOTARIA.nombre,
							"02", "formato incorrecto. Valor actual= '"+notaria+"'");
				}
			}

			if (dataSet.contains(Representante.Campos.FECHA_PODER.nombre+"Rep3"))
			{
				
				// Same date conversion as for Rep1 and Rep2; an invalid date is reported and
				// leaves the field unset.
				String fechaPoder = StringUtils.trim(dataSet.getString(Representante.Campos.FECHA_PODER.nombre+"Rep3"));
				Date fecha = null;
				try {
					fecha = sdf_fec_xml.parse(fechaPoder);
				} catch (ParseException e) {
					getLog().error("No se pudo obtener la fecha rep3"+ExceptionUtils.getFullStackTrace(e));
					GeneradorMensajes.addError(mensajes, "01", Representante.Campos.FECHA_PODER.nombre,
							"02", "formato incorrecto. Valor actual= '"+fechaPoder+"'");
				}
				if(fecha!=null){
					representante3.setFechaPoder(sdf_fec.format(fecha));
				}
				
			}

			// The representatives end up in read order: Rep (if it had a NIF), then Rep1, Rep2 and
			// Rep3. generarRegistroImpresion depends on this order because it treats the first
			// entry specially.
			declaracion.addRepresentante(representante3);

		}
		
		//
		// Régimen general
		//
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre))
		{
			// Bases are converted with the ABS helper and stored only when non-zero, so a zero
			// base leaves its field null. The cuota blocks further down read these fields, which
			// means the bases have to be read first.
			String baseImponibleRG01 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre));

			try 
			{
				// The value is trimmed twice, by StringUtils.trim and again by String.trim, before
				// conversion. A null result from the helper also leaves the field unset.
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleRG01.trim());
				// The comparison is done as a double, so 0.00 at any scale counts as zero, whereas
				// BigDecimal.equals would treat 0.00 and 0 as different values.
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleRG01(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				// A non-numeric base is reported and left null, and the import carries on with the
				// next field.
				getLog().debug("Error formato base imponible: "+baseImponibleRG01);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre,
						"02", "formato no numérico:  "+baseImponibleRG01);
			} 
		}

		// Base 03 follows the rule of base 01. Whether it ends up null decides later whether a
		// zero cuota 04 is kept.
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_03.nombre))
		{
			String baseImponibleRG03 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_03.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleRG03.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleRG03(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleRG03);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_03.nombre,
						"02", "formato no numérico:  "+baseImponibleRG03);
			} 
		}

		// Base 05 pairs with cuota 06 further down. A zero here leaves the field null and so takes
		// away the anchor that a zero cuota 06 would need.
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre))
		{
			String baseImponibleRG05 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleRG05.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleRG05(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleRG05);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre,
						"02", "formato no numérico:  "+baseImponibleRG05);
			} 
		}

		// Base 07, paired with cuota 08; zero or unreadable input leaves it null.
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_07.nombre))
		{
			String baseImponibleRG07 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_07.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleRG07.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleRG07(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleRG07);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_07.nombre,
						"02", "formato no numérico:  "+baseImponibleRG07);
			} 
		}

		// Base 09, paired with cuota 10, with the same zero and error handling.
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_09.nombre))
		{
			String baseImponibleRG09 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_09.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleRG09.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleRG09(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleRG09);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_09.nombre,
						"02", "formato no numérico:  "+baseImponibleRG09);
			} 
		}

		// Base 11, the last general-regime base, paired with cuota 12.
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_11.nombre))
		{
			String baseImponibleRG11 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_11.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleRG11.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleRG11(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleRG11);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_11.nombre,
						"02", "formato no numérico:  "+baseImponibleRG11);
			} 
		}

		//
		// Rebt
		//
		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_13.nombre))
		{
			// Used-goods bases 13 to 21 use the same conversion and zero rule. Base 13 anchors
			// cuota 14.
			String baseImponibleREBUS13 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_13.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleREBUS13.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleREBUS13(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleREBUS13);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_13.nombre,
						"02", "formato no numérico:  "+baseImponibleREBUS13);
			} 
		}

		// Base 15 anchors cuota 16; a zero base is not stored.
		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_15.nombre))
		{
			String baseImponibleREBUS15 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_15.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleREBUS15.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleREBUS15(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleREBUS15);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_15.nombre,
						"02", "formato no numérico:  "+baseImponibleREBUS15);
			} 
		}

		// Base 17 anchors cuota 18.
		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_17.nombre))
		{
			String baseImponibleREBUS17 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_17.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleREBUS17.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleREBUS17(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleREBUS17);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_17.nombre,
						"02", "formato no numérico:  "+baseImponibleREBUS17);
			} 
		}

		// Base 19 anchors cuota 20.
		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_19.nombre))
		{
			String baseImponibleREBUS19 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_19.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleREBUS19.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleREBUS19(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleREBUS19);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_19.nombre,
						"02", "formato no numérico:  "+baseImponibleREBUS19);
			} 
		}

		// Base 21 anchors cuota 22, the last used-goods pair.
		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_21.nombre))
		{
			String baseImponibleREBUS21 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_21.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleREBUS21.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleREBUS21(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleREBUS21);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_21.nombre,
						"02", "formato no numérico:  "+baseImponibleREBUS21);
			} 
		}

		//
		// REOAS
		//
		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_23.nombre))
		{
			// Art-object bases 23 to 31 follow the same pattern. Base 23 anchors cuota 24.
			String baseImponibleREOA23 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_23.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleREOA23.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleREOA23(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleREOA23);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_23.nombre,
						"02", "formato no numérico:  "+baseImponibleREOA23);
			} 
		}

		// Base 25 anchors cuota 26.
		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_25.nombre))
		{
			String baseImponibleREOA25 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_25.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleREOA25.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleREOA25(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleREOA25);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_25.nombre,
						"02", "formato no numérico:  "+baseImponibleREOA25);
			} 
		}

		// Base 27 anchors cuota 28.
		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_27.nombre))
		{
			String baseImponibleREOA27 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_27.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleREOA27.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleREOA27(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleREOA27);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_27.nombre,
						"02", "formato no numérico:  "+baseImponibleREOA27);
			} 
		}

		// Base 29 anchors cuota 30.
		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_29.nombre))
		{
			String baseImponibleREOA29 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_29.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleREOA29.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleREOA29(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleREOA29);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_29.nombre,
						"02", "formato no numérico:  "+baseImponibleREOA29);
			} 
		}

		// Base 31 anchors cuota 32, the last art-object pair.
		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_31.nombre))
		{
			String baseImponibleREOA31 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_31.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleREOA31.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleREOA31(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleREOA31);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_31.nombre,
						"02", "formato no numérico:  "+baseImponibleREOA31);
			} 
		}


		//
		// Rec
		//
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_33.nombre))
		{
			// Cash-criterion bases 33 to 43 follow the same pattern. Base 33 anchors cuota 34.
			String baseImponibleRECC33 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_33.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleRECC33.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleRECC33(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleRECC33);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_33.nombre,
						"02", "formato no numérico:  "+baseImponibleRECC33);
			} 
		}

		// Base 35 anchors cuota 36.
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_35.nombre))
		{
			String baseImponibleRECC35 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_35.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleRECC35.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleRECC35(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleRECC35);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_35.nombre,
						"02", "formato no numérico:  "+baseImponibleRECC35);
			} 
		}

		// Base 37 anchors cuota 38.
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_37.nombre))
		{
			String baseImponibleRECC37 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_37.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleRECC37.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleRECC37(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleRECC37);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_37.nombre,
						"02", "formato no numérico:  "+baseImponibleRECC37);
			} 
		}

		// Base 39 anchors cuota 40.
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_39.nombre))
		{
			String baseImponibleRECC39 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_39.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleRECC39.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleRECC39(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleRECC39);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_39.nombre,
						"02", "formato no numérico:  "+baseImponibleRECC39);
			} 
		}

		// Base 41 anchors cuota 42.
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_41.nombre))
		{
			String baseImponibleRECC41 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_41.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleRECC41.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleRECC41(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleRECC41);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_41.nombre,
						"02", "formato no numérico:  "+baseImponibleRECC41);
			} 
		}

		// Base 43 anchors cuota 44, the last cash-criterion pair.
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_43.nombre))
		{
			String baseImponibleRECC43 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_43.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleRECC43.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleRECC43(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleRECC43);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_43.nombre,
						"02", "formato no numérico:  "+baseImponibleRECC43);
			} 
		}

		//
		// Rav
		//
		if (dataSet.contains(Declaracion.Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_45.nombre))
		{
			// The single travel-agency base, 45, anchors cuota 46.
			String baseImponibleREAV45 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_45.nombre));

			try 
			{
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(baseImponibleREAV45.trim());
				if(bd!=null && bd.doubleValue() != Double.valueOf(0).doubleValue()) 
				{
					declaracion.setBaseImponibleREAV45(bd);
				}
			}
			catch (NumberFormatException nfe) 
			{
				getLog().debug("Error formato base imponible: "+baseImponibleREAV45);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_45.nombre,
						"02", "formato no numérico:  "+baseImponibleREAV45);
			} 
		}

		
		//
		// Tipos de gravamen
		//
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.nombre)) {
			// Rates stay as text produced by impA5TypeToString. Unlike the bases, a rate is stored
			// even when it is zero, and nothing is logged when conversion fails; only a message is
			// added.
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.nombre));
			try {
				declaracion.setTipoGravamenRG01(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.nombre, 
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}
		
		// General-regime rates 02 to 06 repeat the rule of rate 01, each reading its own column.
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_02.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_02.nombre));
			try {
				declaracion.setTipoGravamenRG02(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_02.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_03.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_03.nombre));
			try {
				declaracion.setTipoGravamenRG03(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_03.nombre, 
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}
		
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_04.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_04.nombre));
			try {
				declaracion.setTipoGravamenRG04(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_04.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}
		
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_05.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_05.nombre));
			try {
				declaracion.setTipoGravamenRG05(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_05.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}
		
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06.nombre));
			try {
				declaracion.setTipoGravamenRG06(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		// Used-goods rates 07 to 11 use the same text conversion and are stored whatever their
		// value.
		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_07.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_07.nombre));
			try {
				declaracion.setTipoGravamenREBUS07(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_07.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_08.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_08.nombre));
			try {
				declaracion.setTipoGravamenREBUS08(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_08.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_09.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_09.nombre));
			try {
				declaracion.setTipoGravamenREBUS09(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_09.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_10.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_10.nombre));
			try {
				declaracion.setTipoGravamenREBUS10(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_10.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_11.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_11.nombre));
			try {
				declaracion.setTipoGravamenREBUS11(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_11.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		// Art-object rates 12 to 16 follow the same rule.
		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12.nombre));
			try {
				declaracion.setTipoGravamenREOA12(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13.nombre));
			try {
				declaracion.setTipoGravamenREOA13(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14.nombre));
			try {
				declaracion.setTipoGravamenREOA14(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15.nombre));
			try {
				declaracion.setTipoGravamenREOA15(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16.nombre));
			try {
				declaracion.setTipoGravamenREOA16(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		// Cash-criterion rates 17 to 22 follow the same rule.
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17.nombre));
			try {
				declaracion.setTipoGravamenRECC17(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18.nombre));
			try {
				declaracion.setTipoGravamenRECC18(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19.nombre));
			try {
				declaracion.setTipoGravamenRECC19(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20.nombre));
			try {
				declaracion.setTipoGravamenRECC20(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21.nombre));
			try {
				declaracion.setTipoGravamenRECC21(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22.nombre));
			try {
				declaracion.setTipoGravamenRECC22(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		// The single travel-agency rate, 23; it is written out in generarRegistroImpresion after
		// rate 22.
		if (dataSet.contains(Declaracion.Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.nombre)) {
			String tipoGravamen = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.nombre));
			try {
				declaracion.setTipoGravamenREAV23(ConversorNumerico.impA5TypeToString(tipoGravamen));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.nombre,
						"02", "formato no numérico: '" + tipoGravamen + "'");
			}
		}

		//
		// Rég. Ord. Cuotas repercutidas
		//
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_02.nombre)) {
			// Cuota 02 is kept when it is non-zero, or when base 01 was stored above. Since bases
			// are stored only when non-zero, a zero cuota survives only beside a non-zero base.
			// With base 1000 and cuota 0 both are kept; with both at zero both stay null.
			String cuotaDevengadaRG02 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_02.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaRG02.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleRG01() != null)) {
					declaracion.setCuotaDevengadaRG02(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaRG02);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_02.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaRG02);
				// Unlike every other amount, an unreadable cuota 02 aborts the import: the message
				// is added and then the exception propagates out of importar, so no declaration is
				// returned.
				throw new ModeloComunException("Error formato cuota devengada: "+cuotaDevengadaRG02);
			}
		}

		// From cuota 04 onwards an unreadable value is only reported, and the field stays unset
		// while the import continues. Cuota 04 is anchored by base 03.
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre)) {
			String cuotaDevengadaRG04 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaRG04.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleRG03() != null)) {
					declaracion.setCuotaDevengadaRG04(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaRG04);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaRG04);
				}
		}

		// Cuota 06 is kept at zero only when base 05 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre)) {
			String cuotaDevengadaRG06 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaRG06.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleRG05() != null)) {
					declaracion.setCuotaDevengadaRG06(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaRG06);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaRG06);
			}
		}

		// Cuota 08 is kept at zero only when base 07 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_08.nombre)) {
			String cuotaDevengadaRG08 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_08.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaRG08.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleRG07() != null)) {
					declaracion.setCuotaDevengadaRG08(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaRG08);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_08.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaRG08);
			}
		}

		// Cuota 10 is kept at zero only when base 09 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_10.nombre)) {
			String cuotaDevengadaRG10 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_10.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaRG10.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleRG09() != null)) {
					declaracion.setCuotaDevengadaRG10(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaRG10);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_10.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaRG10);
			} 
			
		}

		// Cuota 12 is kept at zero only when base 11 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_12.nombre)) {
			String cuotaDevengadaRG12 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_12.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaRG12.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleRG11() != null)) {
					declaracion.setCuotaDevengadaRG12(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaRG12);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_12.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaRG12);
			}
		}

		//
		// Rebt: Cuotas devengadas
		//
		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_14.nombre)) {
			// Used-goods cuota 14 pairs with base 13. Its failure message goes to the log at info
			// level instead of debug.
			String cuotaDevengadaREBUS14 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_14.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaREBUS14.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleREBUS13() != null)) {
					declaracion.setCuotaDevengadaREBUS14(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().info("Error formato base imponible: "+cuotaDevengadaREBUS14);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_14.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaREBUS14);
				} 
		}

		// Cuota 16 is kept at zero only when base 15 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_16.nombre)) {
			String cuotaDevengadaREBUS16 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_16.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaREBUS16.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleREBUS15() != null)) {
					declaracion.setCuotaDevengadaREBUS16(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaREBUS16);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_16.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaREBUS16);
			} 
		}

		// Cuota 18 is kept at zero only when base 17 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_18.nombre)) {
			String cuotaDevengadaREBUS18 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_18.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaREBUS18.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleREBUS17() != null)) {
					declaracion.setCuotaDevengadaREBUS18(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaREBUS18);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_18.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaREBUS18);
			} 
		}

		// Cuota 20 is kept at zero only when base 19 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_20.nombre)) {
			String cuotaDevengadaREBUS20 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_20.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaREBUS20.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleREBUS19() != null)) {
					declaracion.setCuotaDevengadaREBUS20(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaREBUS20);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_20.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaREBUS20);
			} 
		}

		// Cuota 22 is kept at zero only when base 21 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_22.nombre)) {
			String cuotaDevengadaREBUS22 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_22.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaREBUS22.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleREBUS21() != null)) {
					declaracion.setCuotaDevengadaREBUS22(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaREBUS22);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_22.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaREBUS22);
			}
		}

		//
		// Reoas
		//
		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_24.nombre)) {
			// Art-object cuota 24 pairs with base 23 under the same zero rule.
			String cuotaDevengadaREOA24 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_24.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaREOA24.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleREOA23() != null)) {
					declaracion.setCuotaDevengadaREOA24(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaREOA24);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_24.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaREOA24);
			} 
		}

		// Cuota 26 is kept at zero only when base 25 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_26.nombre)) {
			String cuotaDevengadaREOA26 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_26.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaREOA26.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleREOA25() != null)) {
					declaracion.setCuotaDevengadaREOA26(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaREOA26);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_26.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaREOA26);
			} 
		}

		// Cuota 28 is kept at zero only when base 27 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_28.nombre)) {
			String cuotaDevengadaREOA28 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_28.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaREOA28.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleREOA27() != null)) {
					declaracion.setCuotaDevengadaREOA28(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaREOA28);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_28.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaREOA28);
			} 
		}

		// Cuota 30 is kept at zero only when base 29 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_30.nombre)) {
			String cuotaDevengadaREOA30 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_30.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaREOA30.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleREOA29() != null)) {
					declaracion.setCuotaDevengadaREOA30(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaREOA30);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_30.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaREOA30);
			} 
		}

		// Cuota 32 is kept at zero only when base 31 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_32.nombre)) {
			String cuotaDevengadaREOA32 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_32.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaREOA32.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleREOA31() != null)) {
					declaracion.setCuotaDevengadaREOA32(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaREOA32);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_32.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaREOA32);
			} 
		}

		//
		// Rec
		//
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_34.nombre)) {
			// Cash-criterion cuota 34 pairs with base 33 under the same zero rule.
			String cuotaDevengadaRECC34 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_34.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaRECC34.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleRECC33() != null)) {
					declaracion.setCuotaDevengadaRECC34(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaRECC34);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_34.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaRECC34);
			} 
		}

		// Cuota 36 is kept at zero only when base 35 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_36.nombre)) {
			String cuotaDevengadaRECC36 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_36.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaRECC36.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleRECC35() != null)) {
					declaracion.setCuotaDevengadaRECC36(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaRECC36);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_36.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaRECC36);
			} 
		}

		// Cuota 38 is kept at zero only when base 37 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_38.nombre)) {
			String cuotaDevengadaRECC38 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_38.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaRECC38.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleRECC37() != null)) {
					declaracion.setCuotaDevengadaRECC38(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaRECC38);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_38.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaRECC38);
			} 
		}

		// Cuota 40 is kept at zero only when base 39 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_40.nombre)) {
			String cuotaDevengadaRECC40 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_40.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaRECC40.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleRECC39() != null)) {
					declaracion.setCuotaDevengadaRECC40(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaRECC40);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_40.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaRECC40);
			} 
		}

		// Cuota 42 is kept at zero only when base 41 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_42.nombre)) {
			String cuotaDevengadaRECC42 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_42.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaRECC42.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleRECC41() != null)) {
					declaracion.setCuotaDevengadaRECC42(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaRECC42);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_42.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaRECC42);
			} 
		}

		// Cuota 44 is kept at zero only when base 43 was stored.
		if (dataSet.contains(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_44.nombre)) {
			String cuotaDevengadaRECC44 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_44.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaRECC44.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleRECC43() != null)) {
					declaracion.setCuotaDevengadaRECC44(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaRECC44);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_44.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaRECC44);
			} 
		}

		//
		// Rav
		//
		if (dataSet.contains(Declaracion.Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_46.nombre)) {
			// Travel-agency cuota 46 is kept at zero only when base 45 was stored.
			String cuotaDevengadaREAV46 = StringUtils.trim(dataSet.getString(Declaracion.Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_46.nombre));
			try {
				BigDecimal bd = (BigDecimal) ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengadaREAV46.trim());
				// Establecer el valor a menos que sea cero y la base imponible también sea cero
				if (bd != null && (bd.doubleValue() != Double.valueOf(0).doubleValue() || declaracion.getBaseImponibleREAV45() != null)) {
					declaracion.setCuotaDevengadaREAV46(bd);
				}
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota devengada: "+cuotaDevengadaREAV46);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_46.nombre,
						"02", "formato no numérico:  "+cuotaDevengadaREAV46);
			} 
		}

		//
		// Modificación de bases y cuotas repercutidas
		//
		if (dataSet.contains(Declaracion.Campos.MODIFICACION_BASES_REPERCUTIDAS.nombre)) {
			// From here on, amounts use impA15TypeToNumber instead of the ABS variant and are
			// stored even when zero; ajustarValorCasillas later clears zero totals that nothing
			// supports. A value here, even zero, keeps a zero total bases from being cleared.
			String modificacionBasesRepercutidas = StringUtils.trim(dataSet.getString(Declaracion.Campos.MODIFICACION_BASES_REPERCUTIDAS.nombre));
			try {
				declaracion.setModificacionBasesRepercutidas(ConversorNumerico.impA15TypeToNumber(modificacionBasesRepercutidas));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error modificacion Bases Repercutidas: "+modificacionBasesRepercutidas);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.MODIFICACION_BASES_REPERCUTIDAS.nombre,
						"02", "formato no numérico:  "+modificacionBasesRepercutidas);
			}
		}

		// Any value here, zero included, keeps a zero total cuotas from being cleared in
		// ajustarValorCasillas.
		if (dataSet.contains(Declaracion.Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre)) {
			String modificacionCuotasRepercutidasRegimenGeneral = StringUtils.trim(dataSet.getString(Declaracion.Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre));
			try {
				declaracion.setModificacionCuotasRepercutidasRegimenGeneral(ConversorNumerico.impA15TypeToNumber(modificacionCuotasRepercutidasRegimenGeneral));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modificacion Cuotas Repercutidas Regimen General: "+modificacionCuotasRepercutidasRegimenGeneral);
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre,
						"02", "formato no numérico:  "+modificacionCuotasRepercutidasRegimenGeneral);
			}
		}
		// Like the base modification above, any value here keeps a zero total bases in place.
		if (dataSet.contains(Declaracion.Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre)) {
			String modificacionBasesAcreedoresIncobrables = StringUtils.trim(dataSet.getString(Declaracion.Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre));
			try {
				declaracion.setModificacionBasesAcreedoresIncobrables(ConversorNumerico.impA15TypeToNumber(modificacionBasesAcreedoresIncobrables));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre,
						"02", "formato no numérico:  "+modificacionBasesAcreedoresIncobrables);
			}
		}
		// Any value here keeps a zero total cuotas in place.
		if (dataSet.contains(Declaracion.Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre)) {
			String modificacionCuotasAcreedoresIncobrables = StringUtils.trim(dataSet.getString(Declaracion.Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre));
			try {
				declaracion.setModificacionCuotasAcreedoresIncobrables(ConversorNumerico.impA15TypeToNumber(modificacionCuotasAcreedoresIncobrables));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre,
						"02", "formato no numérico:  "+modificacionCuotasAcreedoresIncobrables);
			}
		}


		//
		// Total Bases imponibles y Total cuotas
		//
		if (dataSet.contains(Declaracion.Campos.TOTAL_BASES_IGIC.nombre)) {
			// Stored even at zero. ajustarValorCasillas nulls a zero total when there is no
			// general-regime box data and neither base modification was read. A null total then
			// also lets a zero general-regime operations figure be cleared.
			String totalBasesIGIC = StringUtils.trim(dataSet.getString(Declaracion.Campos.TOTAL_BASES_IGIC.nombre));
			try {
				declaracion.setTotalBasesIGIC(ConversorNumerico.impA15TypeToNumber(totalBasesIGIC));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.TOTAL_BASES_IGIC.nombre,
						"02", "formato no numérico:  "+totalBasesIGIC);
			}
		}
		
		// The third field whose presence keeps a zero total cuotas from being cleared.
		if (dataSet.contains(Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre)) {
			String cuotasDevengadasInversionSujetoPasivo = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre));
			try {
				declaracion.setCuotasDevengadasInversionSujetoPasivo(ConversorNumerico.impA15TypeToNumber(cuotasDevengadasInversionSujetoPasivo));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre,
						"02", "formato no numérico:  "+cuotasDevengadasInversionSujetoPasivo);
			}
		}
		

		// A zero total is cleared when no general-regime box data exists and the two cuota
		// modifications and reverse-charge cuotas are all absent. Once cleared, it allows a zero
		// general-regime result to be cleared as well.
		if (dataSet.contains(Declaracion.Campos.TOTAL_CUOTAS_IGIC.nombre)) {
			String totalCuotasIGIC = StringUtils.trim(dataSet.getString(Declaracion.Campos.TOTAL_CUOTAS_IGIC.nombre));
			try {
				declaracion.setTotalCuotasIGIC(ConversorNumerico.impA15TypeToNumber(totalCuotasIGIC));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "04", Declaracion.Campos.TOTAL_CUOTAS_IGIC.nombre,
						"02", "formato no numérico:  "+totalCuotasIGIC);
			}
		}

		//
		//  Liquidación
		//
		if (dataSet.contains(Declaracion.Campos.CUOTAS_SOPORTADAS_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre)) {
			// The first message argument changes from 04 to 05 in this group, and to 06, 07 and 08
			// in later groups. This field is one of the eight deduction inputs; any value in them
			// keeps a zero suma de deducciones.
			String cuotasSoportadasOperacionesInterioresBienesCorrientes = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTAS_SOPORTADAS_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre));
			try {
				declaracion.setCuotasSoportadasOperacionesInterioresBienesCorrientes(ConversorNumerico.impA15TypeToNumber(cuotasSoportadasOperacionesInterioresBienesCorrientes));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_SOPORTADAS_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
						"02", "formato no numérico:  "+cuotasSoportadasOperacionesInterioresBienesCorrientes);
			}
		}
		// Deduction input checked by existenRegimenGeneralDeducciones.
		if (dataSet.contains(Declaracion.Campos.CUOTAS_SOPORTADAS_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre)) {
			String cuotasSoportadasOperacionesInterioresBienesInversion = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTAS_SOPORTADAS_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre));
			try {
				declaracion.setCuotasSoportadasOperacionesInterioresBienesInversion(ConversorNumerico.impA15TypeToNumber(cuotasSoportadasOperacionesInterioresBienesInversion));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_SOPORTADAS_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
						"02", "formato no numérico:  "+cuotasSoportadasOperacionesInterioresBienesInversion);
			}
		}
		
		// Deduction input checked by existenRegimenGeneralDeducciones.
		if (dataSet.contains(Declaracion.Campos.CUOTAS_SOPORTADAS_IMPORTACIONES_BIENES_CORRIENTES.nombre)) {
			String cuotasSoportadasImportacionesBienesCorrientes = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTAS_SOPORTADAS_IMPORTACIONES_BIENES_CORRIENTES.nombre));
			try {
				declaracion.setCuotasSoportadasImportacionesBienesCorrientes(ConversorNumerico.impA15TypeToNumber(cuotasSoportadasImportacionesBienesCorrientes));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_SOPORTADAS_IMPORTACIONES_BIENES_CORRIENTES.nombre,
						"02", "formato no numérico:  "+cuotasSoportadasImportacionesBienesCorrientes);
			}
		}
		// Deduction input checked by existenRegimenGeneralDeducciones.
		if (dataSet.contains(Declaracion.Campos.CUOTAS_SOPORTADAS_IMPORTACIONES_BIENES_INVERSION.nombre)) {
			String cuotasSoportadasImportacionesBienesInversion = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTAS_SOPORTADAS_IMPORTACIONES_BIENES_INVERSION.nombre));
			try {
				declaracion.setCuotasSoportadasImportacionesBienesInversion(ConversorNumerico.impA15TypeToNumber(cuotasSoportadasImportacionesBienesInversion));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_SOPORTADAS_IMPORTACIONES_BIENES_INVERSION.nombre,
						"02", "formato no numérico:  "+cuotasSoportadasImportacionesBienesInversion);
			}
		}
		// Deduction input checked by existenRegimenGeneralDeducciones.
		if (dataSet.contains(Declaracion.Campos.COMPENSACIONES_REGIMEN_AGRICULTURA_GANADERIA.nombre)) {
			String compensacionesRegimenAgriculturaGanaderia = StringUtils.trim(dataSet.getString(Declaracion.Campos.COMPENSACIONES_REGIMEN_AGRICULTURA_GANADERIA.nombre));
			try {
				declaracion.setCompensacionesRegimenAgriculturaGanaderia(ConversorNumerico.impA15TypeToNumber(compensacionesRegimenAgriculturaGanaderia));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.COMPENSACIONES_REGIMEN_AGRICULTURA_GANADERIA.nombre,
						"02", "formato no numérico:  "+compensacionesRegimenAgriculturaGanaderia);
			}
		}
		// Deduction input checked by existenRegimenGeneralDeducciones; the setter keeps its own
		// spelling of the name.
		if (dataSet.contains(Declaracion.Campos.REGULARIZACION_INVERSIONES_O_CUOTAS_INICIO_ACTIVIDAD.nombre)) {
			String regularizacionInversionesOCoutasInicioActividad = StringUtils.trim(dataSet.getString(Declaracion.Campos.REGULARIZACION_INVERSIONES_O_CUOTAS_INICIO_ACTIVIDAD.nombre));
			try {
				declaracion.setRegularizacionInversionesOCoutasInicioActividad(ConversorNumerico.impA15TypeToNumber(regularizacionInversionesOCoutasInicioActividad));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.REGULARIZACION_INVERSIONES_O_CUOTAS_INICIO_ACTIVIDAD.nombre,
						"02", "formato no numérico:  "+regularizacionInversionesOCoutasInicioActividad);
			}
		}
		// Deduction input checked by existenRegimenGeneralDeducciones.
		if (dataSet.contains(Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre)) {
			String cuotasDevueltasRegimenViajeros = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre));
			try {
				declaracion.setCuotasDevueltasRegimenViajeros(ConversorNumerico.impA15TypeToNumber(cuotasDevueltasRegimenViajeros));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
						"02", "formato no numérico:  "+cuotasDevueltasRegimenViajeros);
			}
		}
		// Last of the eight deduction inputs checked by existenRegimenGeneralDeducciones.
		if (dataSet.contains(Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre)) {
			String rectificacionCuotasSoportadasDeducidas = StringUtils.trim(dataSet.getString(Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre));
			try {
				declaracion.setRectificacionCuotasSoportadasDeducidas(ConversorNumerico.impA15TypeToNumber(rectificacionCuotasSoportadasDeducidas));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre,
						"02", "formato no numérico:  "+rectificacionCuotasSoportadasDeducidas);
			}
		}
		// A zero sum is dropped when none of the eight deduction inputs above was read.
		if (dataSet.contains(Declaracion.Campos.SUMA_DEDUCCIONES.nombre)) {
			String sumaDeducciones = StringUtils.trim(dataSet.getString(Declaracion.Campos.SUMA_DEDUCCIONES.nombre));
			try {
				declaracion.setSumaDeducciones(ConversorNumerico.impA15TypeToNumber(sumaDeducciones));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.SUMA_DEDUCCIONES.nombre,
						"02", "formato no numérico:  "+sumaDeducciones);
			}
		}
		// A zero general-regime result is dropped when both total cuotas and suma de deducciones
		// ended up null after adjustment.
		if (dataSet.contains(Declaracion.Campos.RESULTADO_REGIMEN_GENERAL.nombre)) {
			String resultadoRegimenGeneral = StringUtils.trim(dataSet.getString(Declaracion.Campos.RESULTADO_REGIMEN_GENERAL.nombre));
			try {
				declaracion.setResultadoRegimenGeneral(ConversorNumerico.impA15TypeToNumber(resultadoRegimenGeneral));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.RESULTADO_REGIMEN_GENERAL.nombre,
						"02", "formato no numérico:  "+resultadoRegimenGeneral);
			}
		}
		// Any value here, zero included, keeps a zero general-regime self-assessment result from
		// being cleared.
		if (dataSet.contains(Declaracion.Campos.CUOTAS_A_COMPENSAR_REGIMEN_GENERAL.nombre)) {
			String cuotasACompensarRegimenGeneral = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTAS_A_COMPENSAR_REGIMEN_GENERAL.nombre));
			try {
				declaracion.setCuotasACompensarRegimenGeneral(ConversorNumerico.impA15TypeToNumber(cuotasACompensarRegimenGeneral));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_A_COMPENSAR_REGIMEN_GENERAL.nombre,
						"02", "formato no numérico:  "+cuotasACompensarRegimenGeneral);
			}
		}
		// A zero value is dropped when the general-regime result and cuotas a compensar are both
		// null.
		if (dataSet.contains(Declaracion.Campos.RESULTADO_AUTOLIQUIDACIONES_REGIMEN_GENERAL.nombre)) {
			String resultadoAutoliquidacionesRegimenGeneral = StringUtils.trim(dataSet.getString(Declaracion.Campos.RESULTADO_AUTOLIQUIDACIONES_REGIMEN_GENERAL.nombre));
			try {
				declaracion.setResultadoAutoliquidacionesRegimenGeneral(ConversorNumerico.impA15TypeToNumber(resultadoAutoliquidacionesRegimenGeneral));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.RESULTADO_AUTOLIQUIDACIONES_REGIMEN_GENERAL.nombre,
						"02", "formato no numérico:  "+resultadoAutoliquidacionesRegimenGeneral);
			}
		}
		
		
		// Simplified-regime group, message code 06. A zero annual cuota is dropped when no
		// epigraph carries a totalModulos value.
		if (dataSet.contains(Declaracion.Campos.TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO.nombre)) {
			String totalCuotaAnualRegimenSimplificado = StringUtils.trim(dataSet.getString(Declaracion.Campos.TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO.nombre));
			try {
				declaracion.setTotalCuotaAnualRegimenSimplificado(ConversorNumerico.impA15TypeToNumber(totalCuotaAnualRegimenSimplificado));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "06", Declaracion.Campos.TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO.nombre,
						"02", "formato no numérico:  "+totalCuotaAnualRegimenSimplificado);
			}
		}
		// One of three simplified cuotas whose presence keeps a zero simplified total in place.
		if (dataSet.contains(Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre)) {
			String cuotasDevengadasEntregasActivosFijosInversion = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre));
			try {
				declaracion.setCuotasDevengadasEntregasActivosFijosInversion(ConversorNumerico.impA15TypeToNumber(cuotasDevengadasEntregasActivosFijosInversion));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "06", Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre,
						"02", "formato no numérico:  "+cuotasDevengadasEntregasActivosFijosInversion);
			}
		}
		// Second of those three simplified cuotas.
		if (dataSet.contains(Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre)) {
			String cuotasDevengadasArrendamientosBienesInmuebles = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre));
			try {
				declaracion.setCuotasDevengadasArrendamientosBienesInmuebles(ConversorNumerico.impA15TypeToNumber(cuotasDevengadasArrendamientosBienesInmuebles));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "06", Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre,
						"02", "formato no numérico:  "+cuotasDevengadasArrendamientosBienesInmuebles);
			}
		}
		// Third of those simplified cuotas; it is checked separately from the first two.
		if (dataSet.contains(Declaracion.Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre)) {
			String rectificacionCuotasRepercutidasRegimenSimplificado = StringUtils.trim(dataSet.getString(Declaracion.Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre));
			try {
				declaracion.setRectificacionCuotasRepercutidasRegimenSimplificado(ConversorNumerico.impA15TypeToNumber(rectificacionCuotasRepercutidasRegimenSimplificado));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "06", Declaracion.Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre,
						"02", "formato no numérico:  "+rectificacionCuotasRepercutidasRegimenSimplificado);
			}
		}
		// A zero total is dropped when the annual cuota is null and the three simplified cuotas
		// above are all absent.
		if (dataSet.contains(Declaracion.Campos.TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO.nombre)) {
			String totalCuotasRegimenSimplificado = StringUtils.trim(dataSet.getString(Declaracion.Campos.TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO.nombre));
			try {
				declaracion.setTotalCuotasRegimenSimplificado(ConversorNumerico.impA15TypeToNumber(totalCuotasRegimenSimplificado));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "06", Declaracion.Campos.TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO.nombre,
						"02", "formato no numérico:  "+totalCuotasRegimenSimplificado);
			}
		}
		
		
		// Group with message code 07. Any value here keeps a zero total deductible cuotas in
		// place.
		if (dataSet.contains(Declaracion.Campos.CUOTA_DEDUCIBLE_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre)) {
			String cuotaDeducibleImportacionActivosFijos = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTA_DEDUCIBLE_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre));
			try {
				declaracion.setCuotaDeducibleImportacionActivosFijos(ConversorNumerico.impA15TypeToNumber(cuotaDeducibleImportacionActivosFijos));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "07", Declaracion.Campos.CUOTA_DEDUCIBLE_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre,
						"02", "formato no numérico:  "+cuotaDeducibleImportacionActivosFijos);
			}
		}
		// The other input that keeps a zero total deductible cuotas in place.
		if (dataSet.contains(Declaracion.Campos.CUOTA_DEDUCIBLE_ARRENDAMIENTO_BIENES_INMUEBLES.nombre)) {
			String cuotaDeducibleArrendamientoBienesInmuebles = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTA_DEDUCIBLE_ARRENDAMIENTO_BIENES_INMUEBLES.nombre));
			try {
				declaracion.setCuotaDeducibleArrendamientoBienesInmuebles(ConversorNumerico.impA15TypeToNumber(cuotaDeducibleArrendamientoBienesInmuebles));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "07", Declaracion.Campos.CUOTA_DEDUCIBLE_ARRENDAMIENTO_BIENES_INMUEBLES.nombre,
						"02", "formato no numérico:  "+cuotaDeducibleArrendamientoBienesInmuebles);
			}
		}
		// A zero total is dropped when neither deductible cuota above was read.
		if (dataSet.contains(Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre)) {
			String totalCuotasDeducibles = StringUtils.trim(dataSet.getString(Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre));
			try {
				declaracion.setTotalCuotasDeducibles(ConversorNumerico.impA15TypeToNumber(totalCuotasDeducibles));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "07", Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,
						"02", "formato no numérico:  "+totalCuotasDeducibles);
			}
		}
		// A zero simplified result is dropped when both the simplified total cuotas and the total
		// deductible cuotas are null.
		if (dataSet.contains(Declaracion.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre)) {
			String resultadoRegimenSimplificado = StringUtils.trim(dataSet.getString(Declaracion.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre));
			try {
				declaracion.setResultadoRegimenSimplificado(ConversorNumerico.impA15TypeToNumber(resultadoRegimenSimplificado));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "07", Declaracion.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre,
						"02", "formato no numérico:  "+resultadoRegimenSimplificado);
			}
		}
		// Any value here keeps a zero simplified self-assessment result in place.
		if (dataSet.contains(Declaracion.Campos.CUOTAS_A_COMPENSAR_REGIMEN_SIMPLIFICADO.nombre)) {
			String cuotasACompensarRegimenSimplificado = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTAS_A_COMPENSAR_REGIMEN_SIMPLIFICADO.nombre));
			try {
				declaracion.setCuotasACompensarRegimenSimplificado(ConversorNumerico.impA15TypeToNumber(cuotasACompensarRegimenSimplificado));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "07", Declaracion.Campos.CUOTAS_A_COMPENSAR_REGIMEN_SIMPLIFICADO.nombre,
						"02", "formato no numérico:  "+cuotasACompensarRegimenSimplificado);
			}
		}
		// A zero value is dropped when the simplified result and cuotas a compensar are both null.
		if (dataSet.contains(Declaracion.Campos.RESULTADO_AUTOLIQUIDACIONES_REGIMEN_SIMPLIFICADO.nombre)) {
			String resultadoAutoliquidacionesRegimenSimplificado = StringUtils.trim(dataSet.getString(Declaracion.Campos.RESULTADO_AUTOLIQUIDACIONES_REGIMEN_SIMPLIFICADO.nombre));
			try {
				declaracion.setResultadoAutoliquidacionesRegimenSimplificado(ConversorNumerico.impA15TypeToNumber(resultadoAutoliquidacionesRegimenSimplificado));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "07", Declaracion.Campos.RESULTADO_AUTOLIQUIDACIONES_REGIMEN_SIMPLIFICADO.nombre,
						"02", "formato no numérico:  "+resultadoAutoliquidacionesRegimenSimplificado);
			}
		}
		
		
		// Group with message code 08. ajustarValorCasillas never touches this field, so it is kept
		// exactly as read, zero included.
		if (dataSet.contains(Declaracion.Campos.TOTAL_INGRESOS_IGIC.nombre)) {
			String totalIngresosIGIC = StringUtils.trim(dataSet.getString(Declaracion.Campos.TOTAL_INGRESOS_IGIC.nombre));
			try {
				declaracion.setTotalIngresosIGIC(ConversorNumerico.impA15TypeToNumber(totalIngresosIGIC));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.TOTAL_INGRESOS_IGIC.nombre,
						"02", "formato no numérico:  "+totalIngresosIGIC);
			}
		}
		// Not adjusted later; it is kept as read.
		if (dataSet.contains(Declaracion.Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre)) {
			String totalDevolucionesMensualesIGIC = StringUtils.trim(dataSet.getString(Declaracion.Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre));
			try {
				declaracion.setTotalDevolucionesMensualesIGIC(ConversorNumerico.impA15TypeToNumber(totalDevolucionesMensualesIGIC));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre,
						"02", "formato no numérico:  "+totalDevolucionesMensualesIGIC);
			}
		}
		// Not adjusted later; it is kept as read.
		if (dataSet.contains(Declaracion.Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre)) {
			String resultadoUltimoAnyoACompensar = StringUtils.trim(dataSet.getString(Declaracion.Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre));
			try {
				declaracion.setResultadoUltimoAnyoACompensar(ConversorNumerico.impA15TypeToNumber(resultadoUltimoAnyoACompensar));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre,
						"02", "formato no numérico:  "+resultadoUltimoAnyoACompensar);
			}
		}
		// Not adjusted later; it is kept as read.
		if (dataSet.contains(Declaracion.Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre)) {
			String resultadoUltimoAnyoADevolver = StringUtils.trim(dataSet.getString(Declaracion.Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre));
			try {
				declaracion.setResultadoUltimoAnyoADevolver(ConversorNumerico.impA15TypeToNumber(resultadoUltimoAnyoADevolver));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre,
						"02", "formato no numérico:  "+resultadoUltimoAnyoADevolver);
			}
		}
		// A zero value is dropped when total bases is null after adjustment. Any value that
		// remains keeps a zero total volume in place.
		if (dataSet.contains(Declaracion.Campos.OPERACIONES_REGIMEN_GENERAL.nombre)) {
			String operacionesRegimenGeneral = StringUtils.trim(dataSet.getString(Declaracion.Campos.OPERACIONES_REGIMEN_GENERAL.nombre));
			try {
				declaracion.setOperacionesRegimenGeneral(ConversorNumerico.impA15TypeToNumber(operacionesRegimenGeneral));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
						"02", "formato no numérico:  "+operacionesRegimenGeneral);
			}
		}
		// Any value here keeps a zero total volume of operations in place.
		if (dataSet.contains(Declaracion.Campos.EXPORTACIONES.nombre)) {
			String exportaciones = StringUtils.trim(dataSet.getString(Declaracion.Campos.EXPORTACIONES.nombre));
			try {
				declaracion.setExportaciones(ConversorNumerico.impA15TypeToNumber(exportaciones));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.EXPORTACIONES.nombre,
						"02", "formato no numérico:  "+exportaciones);
			}
		}
		// Another input whose presence keeps a zero total volume.
		if (dataSet.contains(Declaracion.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre)) {
			String operacionesRelativasAreasExentas = StringUtils.trim(dataSet.getString(Declaracion.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre));
			try {
				declaracion.setOperacionesRelativasAreasExentas(ConversorNumerico.impA15TypeToNumber(operacionesRelativasAreasExentas));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre,
						"02", "formato no numérico:  "+operacionesRelativasAreasExentas);
			}
		}
		// Another input whose presence keeps a zero total volume.
		if (dataSet.contains(Declaracion.Campos.OPERACIONES_EXENTAS_CON_DERECHO_DEDUCCION.nombre)) {
			String operacionesConDerechoDeduccion = StringUtils.trim(dataSet.getString(Declaracion.Campos.OPERACIONES_EXENTAS_CON_DERECHO_DEDUCCION.nombre));
			try {
				declaracion.setOperacionesConDerechoDeduccion(ConversorNumerico.impA15TypeToNumber(operacionesConDerechoDeduccion));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.OPERACIONES_EXENTAS_CON_DERECHO_DEDUCCION.nombre,
						"02", "formato no numérico:  "+operacionesConDerechoDeduccion);
			}
		}
		// Another input whose presence keeps a zero total volume.
		if (dataSet.contains(Declaracion.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre)) {
			String operacionesSinDerechoDeduccion = StringUtils.trim(dataSet.getString(Declaracion.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre));
			try {
				declaracion.setOperacionesSinDerechoDeduccion(ConversorNumerico.impA15TypeToNumber(operacionesSinDerechoDeduccion));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre,
						"02", "formato no numérico:  "+operacionesSinDerechoDeduccion);
			}
		}
		// A zero value is dropped when no epigraph carries totalModulos. Any remaining value keeps
		// a zero total volume.
		if (dataSet.contains(Declaracion.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre)) {
			String operacionesRegimenSimplificado = StringUtils.trim(dataSet.getString(Declaracion.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre));
			try {
				declaracion.setOperacionesRegimenSimplificado(ConversorNumerico.impA15TypeToNumber(operacionesRegimenSimplificado));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre,
						"02", "formato no numérico:  "+operacionesRegimenSimplificado);
			}
		}
		// Another input whose presence keeps a zero total volume.
		if (dataSet.contains(Declaracion.Campos.OPERACIONES_REGIMEN_AGRICULTURA_GANADERIA.nombre)) {
			String operacionesRegimenAgriculturaGanaderia = StringUtils.trim(dataSet.getString(Declaracion.Campos.OPERACIONES_REGIMEN_AGRICULTURA_GANADERIA.nombre));
			try {
				declaracion.setOperacionesRegimenAgriculturaGanaderia(ConversorNumerico.impA15TypeToNumber(operacionesRegimenAgriculturaGanaderia));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.OPERACIONES_REGIMEN_AGRICULTURA_GANADERIA.nombre,
						"02", "formato no numérico:  "+operacionesRegimenAgriculturaGanaderia);
			}
		}
		// Last of the eight inputs that keep a zero total volume.
		if (dataSet.contains(Declaracion.Campos.OPERACIONES_REGIMEN_CRITERIO_CAJA.nombre)) {
			String operacionesRegimenCriterioCaja = StringUtils.trim(dataSet.getString(Declaracion.Campos.OPERACIONES_REGIMEN_CRITERIO_CAJA.nombre));
			try {
				declaracion.setOperacionesRegimenCriterioCaja(ConversorNumerico.impA15TypeToNumber(operacionesRegimenCriterioCaja));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.OPERACIONES_REGIMEN_CRITERIO_CAJA.nombre,
						"02", "formato no numérico:  "+operacionesRegimenCriterioCaja);
			}
		}
		// A zero total volume is dropped only when all eight operation figures above are null
		// after adjustment.
		if (dataSet.contains(Declaracion.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre)) {
			String totalVolumenOperaciones = StringUtils.trim(dataSet.getString(Declaracion.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre));
			try {
				declaracion.setTotalVolumenOperaciones(ConversorNumerico.impA15TypeToNumber(totalVolumenOperaciones));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre,
						"02", "formato no numérico:  "+totalVolumenOperaciones);
			}
		}
		// Not adjusted later; it is kept as read.
		if (dataSet.contains(Declaracion.Campos.OPERACIONES_INVERSION.nombre)) {
			String operacionesInversion = StringUtils.trim(dataSet.getString(Declaracion.Campos.OPERACIONES_INVERSION.nombre));
			try {
				declaracion.setOperacionesInversion(ConversorNumerico.impA15TypeToNumber(operacionesInversion));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.OPERACIONES_INVERSION.nombre,
						"02", "formato no numérico:  "+operacionesInversion);
			}
		}
		//
		// Datos Informativos de base por Operaciones
		//
		if (dataSet.contains(Declaracion.Campos.ENTREGAS_BIENES_INMUEBLES_OPERACIONES_NO_HABITUALES.nombre)) {
			// The informative amounts from here on are never adjusted; each is kept exactly as
			// read.
			String entregasBienesInmueblesOperacionesNoHabituales = StringUtils.trim(dataSet.getString(Declaracion.Campos.ENTREGAS_BIENES_INMUEBLES_OPERACIONES_NO_HABITUALES.nombre));
			try {
				declaracion.setEntregasBienesInmueblesOperacionesNoHabituales(ConversorNumerico.impA15TypeToNumber(entregasBienesInmueblesOperacionesNoHabituales));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.ENTREGAS_BIENES_INMUEBLES_OPERACIONES_NO_HABITUALES.nombre,
						"02", "formato no numérico:  "+entregasBienesInmueblesOperacionesNoHabituales);
			}
		}
		// Informative amount, kept as read.
		if (dataSet.contains(Declaracion.Campos.ENTREGAS_BIENES_INVERSION_PARA_TRANSMITENTE.nombre)) {
			String entregasBienesInversionParaTransmitente = StringUtils.trim(dataSet.getString(Declaracion.Campos.ENTREGAS_BIENES_INVERSION_PARA_TRANSMITENTE.nombre));
			try {
				declaracion.setEntregasBienesInversionParaTransmitente(ConversorNumerico.impA15TypeToNumber(entregasBienesInversionParaTransmitente));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.ENTREGAS_BIENES_INVERSION_PARA_TRANSMITENTE.nombre,
						"02", "formato no numérico:  "+entregasBienesInversionParaTransmitente);
			}
		}
		// Informative amount, kept as read.
		if (dataSet.contains(Declaracion.Campos.ENTREGAS_BIENES_INVERSION_PARA_ADQUIRIENTE.nombre)) {
			String entregasBienesInversionParaAdquiriente = StringUtils.trim(dataSet.getString(Declaracion.Campos.ENTREGAS_BIENES_INVERSION_PARA_ADQUIRIENTE.nombre));
			try {
				declaracion.setEntregasBienesInversionParaAdquiriente(ConversorNumerico.impA15TypeToNumber(entregasBienesInversionParaAdquiriente));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.ENTREGAS_BIENES_INVERSION_PARA_ADQUIRIENTE.nombre,
						"02", "formato no numérico:  "+entregasBienesInversionParaAdquiriente);
			}
		}
		// Informative amount, kept as read.
		if (dataSet.contains(Declaracion.Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ART_25.nombre)) {
			String importacionesBienesInversionExentosArt25 = StringUtils.trim(dataSet.getString(Declaracion.Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ART_25.nombre));
			try {
				declaracion.setImportacionesBienesInversionExentosArt25(ConversorNumerico.impA15TypeToNumber(importacionesBienesInversionExentosArt25));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ART_25.nombre,
						"02", "formato no numérico:  "+importacionesBienesInversionExentosArt25);
			}
		}
		// Informative amount, kept as read.
		if (dataSet.contains(Declaracion.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre)) {
			String cuotasIGICSoportadoNoDeducible = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre));
			try {
				declaracion.setCuotasIGICSoportadoNoDeducible(ConversorNumerico.impA15TypeToNumber(cuotasIGICSoportadoNoDeducible));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre,
						"02", "formato no numérico:  "+cuotasIGICSoportadoNoDeducible);
			}
		}
		// Informative amount, kept as read.
		if (dataSet.contains(Declaracion.Campos.OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre)) {
			String operacionesNoSujetasConDerechoDeduccion = StringUtils.trim(dataSet.getString(Declaracion.Campos.OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre));
			try {
				declaracion.setOperacionesNoSujetasConDerechoDeduccion(ConversorNumerico.impA15TypeToNumber(operacionesNoSujetasConDerechoDeduccion));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre,
						"02", "formato no numérico:  "+operacionesNoSujetasConDerechoDeduccion);
			}
		}


		// Cash-criterion informative amounts, kept as read; the setters use names that differ
		// slightly from the field constants.
		if (dataSet.contains(Declaracion.Campos.BASE_ENTREGAS_BIENES_PRESTACIONES_SERVICIOS_REGIMEN_CRITERIO_CAJA.nombre)) {
			String baseEntregasBienesPrestacionesServiciosRegimenCriterioCaja = StringUtils.trim(dataSet.getString(Declaracion.Campos.BASE_ENTREGAS_BIENES_PRESTACIONES_SERVICIOS_REGIMEN_CRITERIO_CAJA.nombre));
			try {
				declaracion.setBaseEntregasBienesPrestacionesServiciosRegimenCriterioCaja(ConversorNumerico.impA15TypeToNumber(baseEntregasBienesPrestacionesServiciosRegimenCriterioCaja));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.BASE_ENTREGAS_BIENES_PRESTACIONES_SERVICIOS_REGIMEN_CRITERIO_CAJA.nombre,
						"02", "formato no numérico:  "+baseEntregasBienesPrestacionesServiciosRegimenCriterioCaja);
			}
		}
		// Cash-criterion informative amount, kept as read.
		if (dataSet.contains(Declaracion.Campos.CUOTA_ENTREGAS_BIENES_PRESTACIONES_SERVICIOS_REGIMEN_CRITERIO_CAJA.nombre)) {
			String cuotaEntregasBienesPrestacionesServiciosRegimenCriterioCaja = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTA_ENTREGAS_BIENES_PRESTACIONES_SERVICIOS_REGIMEN_CRITERIO_CAJA.nombre));
			try {
				declaracion.setCuotaEntregasBienesPrestacionesServiciosRegimenCriterioCaja(ConversorNumerico.impA15TypeToNumber(cuotaEntregasBienesPrestacionesServiciosRegimenCriterioCaja));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.CUOTA_ENTREGAS_BIENES_PRESTACIONES_SERVICIOS_REGIMEN_CRITERIO_CAJA.nombre,
						"02", "formato no numérico:  "+cuotaEntregasBienesPrestacionesServiciosRegimenCriterioCaja);
			}
		}
		// Cash-criterion informative amount, kept as read.
		if (dataSet.contains(Declaracion.Campos.BASE_ADQUISICION_BIENES_SERVICIOS_REGIMEN_CRITERIO_CAJA.nombre)) {
			String baseAdquisicionBienesPrestacionesServiciosRegimenCriterioCaja = StringUtils.trim(dataSet.getString(Declaracion.Campos.BASE_ADQUISICION_BIENES_SERVICIOS_REGIMEN_CRITERIO_CAJA.nombre));
			try {
				declaracion.setBaseAdquisicionBienesPrestacionesServiciosRegimenCriterioCaja(ConversorNumerico.impA15TypeToNumber(baseAdquisicionBienesPrestacionesServiciosRegimenCriterioCaja));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.BASE_ADQUISICION_BIENES_SERVICIOS_REGIMEN_CRITERIO_CAJA.nombre,
						"02", "formato no numérico:  "+baseAdquisicionBienesPrestacionesServiciosRegimenCriterioCaja);
			}
		}
		// Last cash-criterion informative amount; it is also the last field written on the main
		// print line.
		if (dataSet.contains(Declaracion.Campos.CUOTA_ADQUISICION_BIENES_SERVICIOS_REGIMEN_CRITERIO_CAJA.nombre)) {
			String cuotaAdquisicionBienesPrestacionesServiciosRegimenCriterioCaja = StringUtils.trim(dataSet.getString(Declaracion.Campos.CUOTA_ADQUISICION_BIENES_SERVICIOS_REGIMEN_CRITERIO_CAJA.nombre));
			try {
				declaracion.setCuotaAdquisicionBienesPrestacionesServiciosRegimenCriterioCaja(ConversorNumerico.impA15TypeToNumber(cuotaAdquisicionBienesPrestacionesServiciosRegimenCriterioCaja));
			} catch (NumberFormatException nfe) {
				GeneradorMensajes.addError(mensajes, "08", Declaracion.Campos.CUOTA_ADQUISICION_BIENES_SERVICIOS_REGIMEN_CRITERIO_CAJA.nombre,
						"02", "formato no numérico:  "+cuotaAdquisicionBienesPrestacionesServiciosRegimenCriterioCaja);
			}
		}
		
		// The declaration is returned even when messages were added; only an unreadable cuota 02
		// stops the method early.
		return declaracion;

	}

	/**
	 * @param dataSet
	 * @param i
	 * @return Epigrafe; los errores de formato de los campos leidos se añaden a la lista de mensajes
	 * @throws ModeloComunException 
	 */
	protected Epigrafe crearEpigrafe(DataSet dataSet, int i) throws ModeloComunException {
		// Builds one epigraph from an EPIGRAFE record; i is its position among the epigraphs and
		// appears only in message text. A format problem is reported and leaves that field unset,
		// and the epigraph is still returned.
		Epigrafe epigrafe = ObjectUtils.nuevoEpigrafe();
		boolean existenErrores = false;
		
		// Código de epígrafe
		if (dataSet.contains(CODIGO_EPIGRAFE.nombre) && StringUtils.isNotEmpty(dataSet.getString(CODIGO_EPIGRAFE.nombre)))
			epigrafe.setCodigoEpigrafe(StringUtils.trim(dataSet.getString(CODIGO_EPIGRAFE.nombre)));

		// Only module 01 is screened before conversion. The untrimmed text must consist of digits
		// and spaces, so a sign, comma or point is rejected with a positive-values message. An
		// empty string fails the pattern and is skipped without a message.
		if (dataSet.contains(MODULO_01.nombre)) {
			String modulo = dataSet.getString(MODULO_01.nombre);
			try {
				if (modulo.matches("[0-9 ]+$")) {
					epigrafe.setModulo01((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
				} else if (!StringUtils.isEmpty(modulo)) {
					GeneradorMensajes.addError(mensajes, "06", MODULO_01.nombre, "01", "valores positivos");
				}
		    } catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 1º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_01.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		// Modules 02 to 07 go straight to the converter, so only what the converter itself rejects
		// gets reported.
		if (dataSet.contains(MODULO_02.nombre)) {
			String modulo = dataSet.getString(MODULO_02.nombre);
			try {
				epigrafe.setModulo02((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 2º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_02.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		// Module 03 is handled like module 02.
		if (dataSet.contains(MODULO_03.nombre)) {
			String modulo = dataSet.getString(MODULO_03.nombre);
			try {
				epigrafe.setModulo03((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 3º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_03.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		if (dataSet.contains(MODULO_04.nombre)) {
			String modulo = dataSet.getString(MODULO_04.nombre);
			try {
				epigrafe.setModulo04((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 4º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_04.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		// Module 05 is handled like module 02.
		if (dataSet.contains(MODULO_05.nombre)) {
			String modulo = dataSet.getString(MODULO_05.nombre);
			try {
				epigrafe.setModulo05((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 5º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_05.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		if (dataSet.contains(MODULO_06.nombre)) {
			String modulo = dataSet.getString(MODULO_06.nombre);
			try {
				epigrafe.setModulo06((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 6º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_06.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		// Module 07 is the last module; it is written as the seventh eight-position field on the
		// epigraph print line.
		if (dataSet.contains(MODULO_07.nombre)) {
			String modulo = dataSet.getString(MODULO_07.nombre);
			try {
				epigrafe.setModulo07((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 7º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_07.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		if (dataSet.contains(CUOTA_ANUAL_DEVENGADA.nombre)) {
			String cuotaAnualDevengada = dataSet.getString(CUOTA_ANUAL_DEVENGADA.nombre);
			try {
				epigrafe.setCuotaAnualDevengada((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuotaAnualDevengada.trim()));
				
				// The same annual cuota is stored again as totalModulos.
				// existenDatosModulosEpigrafes looks only at that field, so an epigraph with an
				// annual cuota counts as carrying module data even when the cuota is zero.
				epigrafe.setTotalModulos((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuotaAnualDevengada.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato total anual: " + cuotaAnualDevengada);
				GeneradorMensajes.addError(mensajes, "06", CUOTA_ANUAL_DEVENGADA.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + cuotaAnualDevengada + "'");
			}
		}

		if (dataSet.contains(CUOTAS_SOPORTADAS.nombre)) {
			String cuotasSoportadas = dataSet.getString(CUOTAS_SOPORTADAS.nombre);
			try {
				epigrafe.setCuotasSoportadas((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuotasSoportadas.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuotas soportadas: " + cuotasSoportadas);
				GeneradorMensajes.addError(mensajes, "06", CUOTAS_SOPORTADAS.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + cuotasSoportadas + "'");
			}
		}

		// A converted value of 0,00 is treated as no index and is not stored. The catch reports
		// the raw file text, because the reassignment happens only when conversion succeeds.
		if (dataSet.contains(INDICE_CORRECTOR.nombre) && StringUtils.isNotEmpty(dataSet.getString(INDICE_CORRECTOR.nombre))) {
			String indiceCorrector = dataSet.getString(INDICE_CORRECTOR.nombre);
			try {
				indiceCorrector = ConversorNumerico.impA5TypeToString(indiceCorrector.trim());
				if (!"0,00".equals(indiceCorrector))
					epigrafe.setIndiceCorrector(indiceCorrector);
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato indice corrector: " + indiceCorrector);
				GeneradorMensajes.addError(mensajes, "06", INDICE_CORRECTOR.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + indiceCorrector + "'");
			}
		}

		if (dataSet.contains(DIFERENCIA.nombre)) {
			String diferencia = dataSet.getString(DIFERENCIA.nombre);
			try {
				epigrafe.setDiferencia((BigDecimal)ConversorNumerico.impA15TypeToNumber(diferencia.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato diferencia: " + diferencia);
				GeneradorMensajes.addError(mensajes, "06", DIFERENCIA.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + diferencia + "'");
			}
		}

		if (dataSet.contains(PORCENTAJE_CUOTA_MINIMA.nombre)) {
			String porcentajeCuotaMinima = dataSet.getString(PORCENTAJE_CUOTA_MINIMA.nombre);
			try {
				// The percentage uses the five-position converter instead of the fifteen-position
				// one that the amounts use.
				epigrafe.setPorcentajeCuotaMinima((BigDecimal)ConversorNumerico.impA5TypeToNumber(porcentajeCuotaMinima.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato porcentaje cuota mínima: " + porcentajeCuotaMinima);
				GeneradorMensajes.addError(mensajes, "06", PORCENTAJE_CUOTA_MINIMA.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + porcentajeCuotaMinima + "'");
			}
		}

		if (dataSet.contains(CUOTA_MINIMA.nombre)) {
			String cuotaMinima = dataSet.getString(CUOTA_MINIMA.nombre);
			try {
				// Minimum cuota is stored even at zero; nothing later clears epigraph amounts.
				epigrafe.setCuotaMinima((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuotaMinima.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota minima: " + cuotaMinima);
				GeneradorMensajes.addError(mensajes, "06", CUOTA_MINIMA.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + cuotaMinima + "'");
			}
		}
		
		if (dataSet.contains(CUOTA_ANUAL_DERIVADA.nombre)) {
			String cuotaAnualDerivada = dataSet.getString(CUOTA_ANUAL_DERIVADA.nombre);
			try {
				// Last epigraph amount; on the print line it follows the minimum cuota.
				epigrafe.setCuotaAnualDerivada((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuotaAnualDerivada.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota anual derivada: " + cuotaAnualDerivada);
				GeneradorMensajes.addError(mensajes, "06", CUOTA_ANUAL_DERIVADA.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + cuotaAnualDerivada + "'");
			}
		}
		
		if (existenErrores)
			return null;
		return epigrafe;
	}
    
    

    /**
     * Builds one statistical operation from a DATOSESTADISTICOS record; i numbers it in messages.
     * The three codes must match their layout patterns, and each prorrata column is split into a
     * whole percent and decimals that must be 00. The special prorrata flag is read as S or N.
     */
    protected OperacionDatosEstadisticos crearDatosEstadisticos(DataSet dataSet, int i) throws ModeloComunException {
	OperacionDatosEstadisticos datosEstadisticos = ObjectUtils.nuevaOperacionDatosEstadisticos();

	// codigo clave
	if (dataSet.contains(Campos.CODIGO_CLAVE.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.CODIGO_CLAVE.nombre))) {

	    // Codes are trimmed first, so each pattern sees the value without its padding blanks.
	    String codigoClave = StringUtils.trim(dataSet.getString(Campos.CODIGO_CLAVE.nombre));

	    // Comprobar formato
	    if (codigoClave.matches(Campos.CODIGO_CLAVE.formato)) {
		datosEstadisticos.setCodigoClave(codigoClave);
	    } else if (StringUtils.isNotEmpty(codigoClave)) {
		getLog().debug("error: codigoClave formato erróneo");
		GeneradorMensajes.addError(mensajes, "02", Campos.CODIGO_CLAVE.nombre, "02",
			"En datos estadísticos "+i+"formato incorrecto. Valor actual= '"+codigoClave+"'");
	    }
	}

	// CODIGO ACTIVIDAD
	if (dataSet.contains(Campos.CODIGO_ACTIVIDAD.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.CODIGO_ACTIVIDAD.nombre))) {

	    String codigoActividad = StringUtils.trim(dataSet.getString(Campos.CODIGO_ACTIVIDAD.nombre));

	    // Comprobar formato codigoACtividad
	    if (codigoActividad.matches(Campos.CODIGO_ACTIVIDAD.formato)) {
		datosEstadisticos.setCodigoActividad(codigoActividad);
	    } else if (StringUtils.isNotEmpty(codigoActividad)) {
		getLog().debug("error: codigoActividad formato erróneo");
		GeneradorMensajes.addError(mensajes, "02", Campos.CODIGO_ACTIVIDAD.nombre, "02",
			"En datos estadísticos "+i+"formato incorrecto. Valor actual= '"+codigoActividad+"'");
	    }
	}

	// CODIGO REGIMEN
	if (dataSet.contains(Campos.CODIGO_REGIMEN.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.CODIGO_REGIMEN.nombre))) {

	    String codigoRegimen = StringUtils.trim(dataSet.getString(Campos.CODIGO_REGIMEN.nombre));

	    // Comprobar formato codigoRegimen
	    if (codigoRegimen.matches(Campos.CODIGO_REGIMEN.formato)) {
		datosEstadisticos.setCodigoRegimen(codigoRegimen);
	    } else if (StringUtils.isNotEmpty(codigoRegimen)) {
		getLog().debug("error: codigoRegimen formato erróneo");
		GeneradorMensajes.addError(mensajes, "02", Campos.CODIGO_REGIMEN.nombre, "02",
			"En datos estadísticos "+i+"formato incorrecto. Valor actual= '"+codigoRegimen+"'");
	    }
	}
	
	// prorrata is reused for both prorrata columns. The separate provisional and definitiva
	// strings keep the whole-percent part, which is the text shown in the catch messages.
	String prorrata="";
	String prorrataProvisional="";
	String prorrataDefinitiva="";
	
	// PORORRATA PROVISIONAL
	if (dataSet.contains(Campos.PRORRATA_PROVISIONAL.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.PRORRATA_PROVISIONAL.nombre))) {
	   
	    prorrata = StringUtils.trim(dataSet.getString(Campos.PRORRATA_PROVISIONAL.nombre));

	    // The first three characters are the whole percent and the next two are the decimals. For
	    // 05000 the percent is 050 and the decimals are 00, and the value is stored as 50.
	    prorrataProvisional=StringUtils.substring(prorrata, 0, 3).trim();
	    
	    try{
		
		// A trimmed length of 6 means the value did not start with a blank. It is reported, but
		// processing goes on and the value may still be stored: for 100000 the message is added,
		// the decimals 00 pass and 100 is stored.
		if(prorrata.length()==6){
		    getLog().debug("error: porcenaje prorrata provisional formato erróneo");
			GeneradorMensajes.addError(mensajes, "02",Campos.PRORRATA_PROVISIONAL.nombre, "02",
				"En datos estadísticos "+i+" formato erróneo. (esperado: ' NNN00')");
		}
		// Non-zero decimals are rejected with a request to round up, so 05050 reports an error and
		// stores nothing. A value shorter than four characters, such as 5, yields empty decimals
		// and is rejected the same way.
		if(!"00".equals(StringUtils.substring(prorrata, 3, 5))){
	
		    	getLog().debug("error: porcenaje prorrata provisional erróneo");
			GeneradorMensajes.addError(mensajes, "02", Campos.PRORRATA_PROVISIONAL.nombre, "02",
					    "En datos estadísticos "+i+" porcentaje prorrata no admite decimales. Debe redondear a la unidad superior ("+prorrata+")");
		} else {
		// A percent of 000 clears the field to an empty string rather than storing 0.
		if("000".equals(prorrataProvisional)){
		    datosEstadisticos.setProrrataProvisional("");
		    
		} else if (prorrataProvisional.matches(Campos.PRORRATA_PROVISIONAL.formato)) {
		   
		    
		    // parseInt drops leading zeros, so 007 is stored as 7. A non-zero percent that fails
		    // the pattern is neither stored nor reported.
		    datosEstadisticos.setProrrataProvisional(Integer.toString(Integer.parseInt(prorrataProvisional)));
		    
		}
		}
	    }catch (NumberFormatException nfe){
		
		getLog().debug("Error formato prorrata Provisional ");
	    	GeneradorMensajes.addError(mensajes, "02", Campos.PRORRATA_PROVISIONAL.nombre, "02",
				"En datos estadísticos "+i+"formato incorrecto. Valor actual= '"+prorrataProvisional+"'");
	    }
	}
	// PRORRATA DEFINITIVA
	if (dataSet.contains(Campos.PRORRATA_DEFINITIVA.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.PRORRATA_DEFINITIVA.nombre))) {
	  
	    // The definitive prorrata follows exactly the provisional rules, applied to its own
	    // column.
	    prorrata =StringUtils.trim(dataSet.getString(Campos.PRORRATA_DEFINITIVA.nombre));
	    
	    prorrataDefinitiva =StringUtils.substring(prorrata, 0, 3).trim();
	    try {
		
		if(prorrata.length()==6){
		    	
		    getLog().debug("error: porcenaje prorrata definitiva formato erróneo");
	    	    	GeneradorMensajes.addError(mensajes, "02", Campos.PRORRATA_DEFINITIVA.nombre, "02",
				    "En datos estadísticos "+i+" formato erróneo. (esperado: ' NNN00')");
		}
		if(!"00".equals(StringUtils.substring(prorrata, 3, 5))){
		    
		    	getLog().debug("error: porcenaje prorrata definitiva erróneo");
	    	    	GeneradorMensajes.addError(mensajes, "02", Campos.PRORRATA_DEFINITIVA.nombre, "02",
					    "En datos estadísticos "+i+" porcentaje prorrata no admite decimales. Debe redondear a la unidad superior ("+prorrata+")");
		    
	    	} else {
	    	    
		    // Comprobar formato porcentaje prorrata definitiva
		    if("000".equals(prorrataDefinitiva)){
			datosEstadisticos.setProrrataDefinitiva("");
			
		    } else if (prorrataDefinitiva.matches(Campos.PRORRATA_DEFINITIVA.formato)) {
			
			
			datosEstadisticos.setProrrataDefinitiva(Integer.toString(Integer.parseInt(prorrataDefinitiva)));
		    
		    }
		    }
		    
	    } catch (NumberFormatException nfe) {
		getLog().debug("Error formato prorrata definitiva ");
		GeneradorMensajes.addError(mensajes, "02", Campos.PRORRATA_DEFINITIVA.nombre, "02",
			"En datos estadísticos "+i+"formato incorrecto. Valor actual= '"+prorrataDefinitiva+"'");
	    }
	}

	// PRORRATA ESPECIAL
	if (dataSet.contains(Campos.PRORRATA_ESPECIAL.nombre)) {

	    // S gives TRUE, and an empty value or N gives FALSE. Any other value leaves the field as
	    // created and adds no message.
	    String prorrataEspecial = StringUtils.trim(dataSet.getString(Campos.PRORRATA_ESPECIAL.nombre));
	    if ("S".equals(prorrataEspecial)) {
		datosEstadisticos.setProrrataEspecial(Boolean.TRUE);
	    	} else if (prorrataEspecial.isEmpty() || " ".equals(prorrataEspecial) || "N".equals(prorrataEspecial) ) {
	    	    datosEstadisticos.setProrrataEspecial(Boolean.FALSE);
		}
	}


	
	return datosEstadisticos;
    }

   
   
    /**
     * Returns true as soon as one epigraph has a totalModulos value, which crearEpigrafe copies
     * from the annual cuota. A null or empty list gives false. ajustarValorCasillas calls a method
     * of this name on the object from Locator.getMI(), not on this instance.
     */
    public boolean existenDatosModulosEpigrafes(List<Epigrafe> epigrafes) {

	if (epigrafes != null && epigrafes.size() > 0) {
	    for (int i = 0; i < epigrafes.size(); i++) {

		if (epigrafes.get(i).getTotalModulos() != null) {
		    return true;
		}
	    }
	    return false;
	} else {
	    return false;
	}
    }

    /**
     * Returns true when any of the eight deduction inputs was read. A zero value counts as
     * present, since those fields are stored even at zero. ajustarValorCasillas uses this to
     * decide whether a zero suma de deducciones should be kept.
     */
    private boolean existenRegimenGeneralDeducciones(Declaracion declaracion) {
	if (declaracion.getCuotasSoportadasOperacionesInterioresBienesCorrientes() == null && declaracion.getCuotasSoportadasOperacionesInterioresBienesInversion() == null
		&& declaracion.getCuotasSoportadasImportacionesBienesCorrientes() == null
		&& declaracion.getCuotasSoportadasImportacionesBienesInversion() == null && declaracion.getCompensacionesRegimenAgriculturaGanaderia() == null
		&& declaracion.getRegularizacionInversionesOCoutasInicioActividad() == null && declaracion.getCuotasDevueltasRegimenViajeros() == null
		&& declaracion.getRectificacionCuotasSoportadasDeducidas() == null) {
	    return false;
	} else {
	    return true;

	}
    }

    /**
     * Returns the list from the latest importar call itself, not a copy, or null if importar has
     * never run on this instance.
     */
    @Override
    public List<Mensaje> getMensajes() {

	return mensajes;
    }
    
    /**
     * Formats a date as ddMMyyyy, so 5 March 2015 gives 05032015. A new formatter is created for
     * each call rather than using the shared static ones.
     */
    public String convertirFechaString(Date date) {
	Format formatter = null;
	formatter = new SimpleDateFormat("ddMMyyyy");
	return formatter.format(date);
    }

    /**
     * Builds the fixed-width text used as input for the print module: one main line
     * followed by one line per statistical operation ("1") and per epigraph ("2").
     * Returns null when the declaration is null.
     */
    @Override
    public String generarRegistroImpresion(Declaracion declaracion) {

        if (declaracion == null) {
            return null;
        }

        getLog().info("----- Generando fichero de entrada para el módulo de impresión del modelo -----");
        // Each field is written through a helper that is given the field's layout size. The
        // position of every value in the output therefore depends only on the order of the
        // appends, and moving or dropping one shifts every field after it.
        StringBuffer registroImpresion = new StringBuffer();
        
        // A literal 0 sits between modelo and ejercicio. The boolean flags are unboxed by the
        // ternaries and written as S or N, so each of them must hold a value.
        registroImpresion.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getModelo(), Declaracion.Campos.MODELO.tamano)).
        append("0").
        append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getEjercicio(), Declaracion.Campos.EJERCICIO.tamano)).
        append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodAdministracion(), Declaracion.Campos.COD_ADMINISTRACION.tamano)).
        append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getGranEmpresa()) ? "S" : "N", Declaracion.Campos.GRAN_EMPRESA.tamano)).
        append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getRegistroDevolucionMensual()) ? "S" : "N", Declaracion.Campos.REGISTRO_DEVOLUCION_MENSUAL.tamano)).
        append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getSustitutiva()) ? "S" : "N", Declaracion.Campos.SUSTITUTIVA.tamano)).
        append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getAcreedores()) ? "S" : "N", Declaracion.Campos.CONCURSO_ACREEDORES.tamano)).
        append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getJustificanteComplementariaSustitutiva(), Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano));

        // Telephone and fax are written with the TELEFONO_LONGITUD_LARGA and FAX_LONGITUD_LARGA
        // sizes rather than the TELEFONO and FAX sizes.
        registroImpresion.append(
                ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDatosPersonales().getNif(), DatosPersonales.Campos.NIF.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDatosPersonales().getNombre(), DatosPersonales.Campos.NOMBRE.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getCodSigla(), Direccion.Campos.COD_SIGLA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getNombreVia(), Direccion.Campos.NOMBRE_VIA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getNumero(), Direccion.Campos.NUMERO.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getEscalera(), Direccion.Campos.ESCALERA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getPiso(), Direccion.Campos.PISO.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getPuerta(), Direccion.Campos.PUERTA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getTelefono(), Direccion.Campos.TELEFONO_LONGITUD_LARGA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getCodProvincia(), Direccion.Campos.COD_PROVINCIA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getCodMunicipio(), Direccion.Campos.COD_MUNICIPIO.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getCodPostal(), Direccion.Campos.COD_POSTAL.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getFax(), Direccion.Campos.FAX_LONGITUD_LARGA.tamano));

        registroImpresion.append(
                ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getOperacionesTercerasPersonas(), Declaracion.Campos.OPERACIONES_TERCERAS_PERSONAS.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRegimenCriterioCaja(), Declaracion.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getSujetoPasivoDeclaracionConjunta().getNif(), DatosPersonales.Campos.NIF.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getSujetoPasivoDeclaracionConjunta().getNombre(), DatosPersonales.Campos.NOMBRE.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getRegimenEspecialBienesUsados()) ? "S" : "N", Declaracion.Campos.REGIMEN_ESPECIAL_BIENES_USADOS.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getRegimenEspecialObjetosArte()) ? "S" : "N", Declaracion.Campos.REGIMEN_ESPECIAL_BIENES_USADOS.tamano));
        
        // i is declared outside the loop so that afterwards it still holds the number of
        // representatives, which the padding decision below relies on.
        int i = 0;

        // Layout from here: one natural-person block (NIF, name and full address), then the
        // signing place, then legal-person slots of NIF, name, notary and an eight-digit date. The
        // first representative decides whether the natural-person block is filled.
        if (declaracion.getRepresentantes()!=null && declaracion.getRepresentantes().size()>0){
            for (i=0; i<declaracion.getRepresentantes().size(); i++){
                if (i==0){
                	// A first entry of type PF fills the natural-person block. crearDeclaracion
                	// sets PF only on the Rep block, which it adds before any other
                	// representative.
                	if("PF".equals(declaracion.getRepresentantes().get(i).getTipoRepresentacion())){//persona fisica
                		registroImpresion.append(
                        		ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDatosPersonales().getNif(), DatosPersonales.Campos.NIF.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDatosPersonales().getNombre(), DatosPersonales.Campos.NOMBRE.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getCodSigla(), Direccion.Campos.COD_SIGLA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getNombreVia(), Direccion.Campos.NOMBRE_VIA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getNumero(), Direccion.Campos.NUMERO.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getEscalera(), Direccion.Campos.ESCALERA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getPiso(), Direccion.Campos.PISO.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getPuerta(), Direccion.Campos.PUERTA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getTelefono(), Direccion.Campos.TELEFONO_LONGITUD_LARGA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getCodProvincia(), Direccion.Campos.COD_PROVINCIA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getCodMunicipio(), Direccion.Campos.COD_MUNICIPIO.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getCodPostal(), Direccion.Campos.COD_POSTAL.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getFax(), Direccion.Campos.FAX_LONGITUD_LARGA.tamano));
                		registroImpresion.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getLugarFirma(), Declaracion.Campos.LUGAR_FIRMA.tamano));
                		// With at most three representatives the first slot is still written, blank
                		// with an all-zero date; with more, the later ones fill all three slots. Either
                		// way three slots follow the signing place.
                		if (declaracion.getRepresentantes().size() <= NUMERO_REPRESENTANTES_MI)
                		registroImpresion.append(
                        		ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NIF.tamano)).
                        			append(ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NOMBRE.tamano)).
                        			append(ConversorNumerico.stringToStringEspaciosBlanco("", Representante.Campos.NOTARIA.tamano)).
                        			append(StringUtils.leftPad("", 8, "0"));
                	}else{//no es persona fisica
                		// Any other first entry leaves the natural-person block blank and becomes
                		// the first legal-person slot, written right after the signing place.
                		registroImpresion.append(
                        		ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NIF.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NOMBRE.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_SIGLA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.NOMBRE_VIA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.NUMERO.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.ESCALERA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.PISO.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.PUERTA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.TELEFONO_LONGITUD_LARGA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_PROVINCIA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_MUNICIPIO.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_POSTAL.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.FAX_LONGITUD_LARGA.tamano));
                		registroImpresion.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getLugarFirma(), Declaracion.Campos.LUGAR_FIRMA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDatosPersonales().getNif(), DatosPersonales.Campos.NIF.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDatosPersonales().getNombre(), DatosPersonales.Campos.NOMBRE.tamano)).
		        			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getNotaria(), Representante.Campos.NOTARIA.tamano));
		        		// Dates are stored as dd/MM/yyyy, so removing the slashes restores the
		        		// eight-digit form, for example 05/03/2015 to 05032015. A missing date is
		        		// written as eight zeros.
		        		if(StringUtils.isNotEmpty(declaracion.getRepresentantes().get(i).getFechaPoder())){ 
		        			registroImpresion.append(declaracion.getRepresentantes().get(i).getFechaPoder().replace("/", ""));
		        		}else{
		        			registroImpresion.append(StringUtils.leftPad("", 8, "0"));
		        		}
                	}
                }else{//no es el primer representante
    				// Every later entry, whatever its type, is written as a legal-person slot with
    				// its notary and date.
    				registroImpresion.append(
                    		ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDatosPersonales().getNif(), DatosPersonales.Campos.NIF.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDatosPersonales().getNombre(), DatosPersonales.Campos.NOMBRE.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getNotaria(), Representante.Campos.NOTARIA.tamano));
                    if(StringUtils.isNotEmpty(declaracion.getRepresentantes().get(i).getFechaPoder())){ 
                    	registroImpresion.append(declaracion.getRepresentantes().get(i).getFechaPoder().replace("/", ""));
                    }else{
                    	registroImpresion.append(StringUtils.leftPad("", 8, "0"));
                    }				
                }
            }
            
            // With fewer than three entries, blank slots are added until there are three. With a
            // single non-PF entry i is 1 and two blank slots follow. With PF first and two
            // entries, the blank slot written earlier, one PJ slot and one padding slot also make
            // three.
            if(i<=2){//si no hay 3 representantes se rellena con blancos
            	int representantesACompletar = 3 - i;
            	for (i=0; i<representantesACompletar; i++){
            		registroImpresion.append(
                            ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NIF.tamano)).
                            append(ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NOMBRE.tamano)).
                            append(ConversorNumerico.stringToStringEspaciosBlanco("", Representante.Campos.NOTARIA.tamano)).
                            append(StringUtils.leftPad("", 8, "0"));
            	}
            }
            
        }else{//si no hay representantes se rellena con blancos
    		// With no representatives, a blank natural-person block, the signing place and three
    		// blank slots keep the line aligned with the other branches.
    		registroImpresion.append(
                    ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NIF.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NOMBRE.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_SIGLA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.NOMBRE_VIA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.NUMERO.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.ESCALERA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.PISO.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.PUERTA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.TELEFONO_LONGITUD_LARGA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_PROVINCIA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_MUNICIPIO.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_POSTAL.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.FAX_LONGITUD_LARGA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getLugarFirma(), Declaracion.Campos.LUGAR_FIRMA.tamano));
    		for (i=0; i<3; i++){    		
	    		registroImpresion.append(
	                    ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NIF.tamano)).
	        		append(ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NOMBRE.tamano)).
	        		append(ConversorNumerico.stringToStringEspaciosBlanco("", Representante.Campos.NOTARIA.tamano)).
	        		append(StringUtils.leftPad("", 8, "0"));
    		}        
        }
        
        // The 23 rates go first, each with two decimals. Then come the 46 base and cuota amounts
        // in box order (base, cuota, base, cuota), followed by the modification, total,
        // liquidation, simplified-regime and informative amounts. The main line ends with a
        // newline.
        registroImpresion.append(
                ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRG01(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRG02(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_02.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRG03(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_03.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRG04(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_04.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRG05(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_05.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRG06(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREBUS07(), Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_07.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREBUS08(), Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_08.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREBUS09(), Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_09.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREBUS10(), Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_10.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREBUS11(), Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_11.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREOA12(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREOA13(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREOA14(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREOA15(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREOA16(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRECC17(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRECC18(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRECC19(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRECC20(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRECC21(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRECC22(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREAV23(), Declaracion.Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.tamano, 2)).        	
                    
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRG01())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRG02())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRG03())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRG04())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRG05())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRG06())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRG07())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRG08())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRG09())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRG10())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRG11())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRG12())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREBUS13())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREBUS14())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREBUS15())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREBUS16())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREBUS17())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREBUS18())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREBUS19())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREBUS20())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREBUS21())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREBUS22())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREOA23())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREOA24())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREOA25())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREOA26())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREOA27())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREOA28())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREOA29())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREOA30())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREOA31())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREOA32())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRECC33())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRECC34())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRECC35())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRECC36())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRECC37())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRECC38())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRECC39())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRECC40())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRECC41())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRECC42())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRECC43())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRECC44())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREAV45())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREAV46())).        	

        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getModificacionBasesRepercutidas())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getModificacionCuotasRepercutidasRegimenGeneral())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getModificacionBasesAcreedoresIncobrables())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getModificacionCuotasAcreedoresIncobrables())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalBasesIGIC())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDevengadasInversionSujetoPasivo())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalCuotasIGIC())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasSoportadasOperacionesInterioresBienesCorrientes())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasSoportadasOperacionesInterioresBienesInversion())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasSoportadasImportacionesBienesCorrientes())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasSoportadasImportacionesBienesInversion())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCompensacionesRegimenAgriculturaGanaderia())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getRegularizacionInversionesOCoutasInicioActividad())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDevueltasRegimenViajeros())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getRectificacionCuotasSoportadasDeducidas())).
            
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getSumaDeducciones())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoRegimenGeneral())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasACompensarRegimenGeneral())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoAutoliquidacionesRegimenGeneral())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalCuotaAnualRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDevengadasEntregasActivosFijosInversion())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDevengadasArrendamientosBienesInmuebles())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getRectificacionCuotasRepercutidasRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalCuotasRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDeducibleImportacionActivosFijos())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDeducibleArrendamientoBienesInmuebles())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalCuotasDeducibles())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasACompensarRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoAutoliquidacionesRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalIngresosIGIC())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalDevolucionesMensualesIGIC())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoUltimoAnyoACompensar())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoUltimoAnyoADevolver())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesRegimenGeneral())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getExportaciones())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesRelativasAreasExentas())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesConDerechoDeduccion())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesSinDerechoDeduccion())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesRegimenAgriculturaGanaderia())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesRegimenCriterioCaja())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalVolumenOperaciones())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesInversion())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getEntregasBienesInmueblesOperacionesNoHabituales())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getEntregasBienesInversionParaTransmitente())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getEntregasBienesInversionParaAdquiriente())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getImportacionesBienesInversionExentosArt25())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasIGICSoportadoNoDeducible())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesNoSujetasConDerechoDeduccion())).
        	
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseEntregasBienesPrestacionesServiciosRegimenCriterioCaja())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaEntregasBienesPrestacionesServiciosRegimenCriterioCaja())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseAdquisicionBienesPrestacionesServiciosRegimenCriterioCaja())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaAdquisicionBienesPrestacionesServiciosRegimenCriterioCaja())).append("\n");

        // One line per statistical operation, each starting with 1, written before any epigraph
        // line. A prorrata stored as a whole number such as 50 is written in six positions with
        // two decimals. The special flag is unboxed, so it must hold a value.
        if (declaracion.getOperacionesDatosEstadisticos()!=null && declaracion.getOperacionesDatosEstadisticos().size()>0){
            for (OperacionDatosEstadisticos ope: declaracion.getOperacionesDatosEstadisticos()){
                registroImpresion.append("1").
                    append(ConversorNumerico.stringToImpCerosType(false, ope.getCodigoClave(), OperacionDatosEstadisticos.Campos.CODIGO_CLAVE.tamano, 0)).
                    append(ConversorNumerico.stringToStringEspaciosBlanco(ope.getCodigoActividad(), 5)).
                    append(ConversorNumerico.stringToImpCerosType(false, ope.getCodigoRegimen(), OperacionDatosEstadisticos.Campos.CODIGO_REGIMEN.tamano, 0));
                registroImpresion.append(ConversorNumerico.stringToImpCerosType(true, ope.getProrrataProvisional(), 6, 2));
                registroImpresion.append(ConversorNumerico.stringToImpCerosType(true, ope.getProrrataDefinitiva(), 6, 2));
                registroImpresion.append(ConversorNumerico.stringToStringEspaciosBlanco((ope.getProrrataEspecial()) ? "S" : "N", OperacionDatosEstadisticos.Campos.PRORRATA_ESPECIAL.tamano)).
                    append("\n");
            }
        }

        // One line per epigraph, starting with 2: the code in five positions, the seven modules in
        // eight positions with two decimals each, then the amounts, the index and the
        // minimum-cuota percentage.
        if (declaracion.getEpigrafes()!=null && declaracion.getEpigrafes().size()>0){
            for (Epigrafe epigrafe : declaracion.getEpigrafes()){
                registroImpresion.append("2").
                    append(ConversorNumerico.stringToStringEspaciosBlanco(epigrafe.getCodigoEpigrafe(), 5)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo01(), 8, 2)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo02(), 8, 2)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo03(), 8, 2)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo04(), 8, 2)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo05(), 8, 2)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo06(), 8, 2)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo07(), 8, 2)).
                    append(ConversorNumerico.numberToImpA15CerosType(epigrafe.getCuotaAnualDevengada())).
                    append(ConversorNumerico.numberToImpA15CerosType(epigrafe.getCuotasSoportadas())).
                    append(ConversorNumerico.stringToImpCerosType(true, epigrafe.getIndiceCorrector(), Epigrafe.Campos.INDICE_CORRECTOR.tamano, 2)).
                    append(ConversorNumerico.numberToImpA15CerosType(epigrafe.getDiferencia())).
                    append(ConversorNumerico.numberToImpCerosType(true, epigrafe.getPorcentajeCuotaMinima(), Epigrafe.Campos.PORCENTAJE_CUOTA_MINIMA.tamano, 2)).
                    append(ConversorNumerico.numberToImpA15CerosType(epigrafe.getCuotaMinima())).
                    append(ConversorNumerico.numberToImpA15CerosType(epigrafe.getCuotaAnualDerivada())).append("\n");
            }
        }
        return registroImpresion.toString();
    }

    /*
     * Clears zero-valued amounts in a Declaracion when no related data
     * supports them.
     */
    private void ajustarValorCasillas(final Declaracion declaracion) {
        // The checks run top to bottom, and later ones read fields that earlier ones may have
        // cleared, so their order matters. For example, a zero total cuotas and a zero suma de
        // deducciones with no supporting inputs are both cleared. That in turn lets a zero result,
        // and then a zero self-assessment result, be cleared too.
        if ((declaracion.getTotalBasesIGIC() != null)
                && (declaracion.getTotalBasesIGIC().doubleValue() == 0.0)) {
            // The check for general-regime box data is delegated to the object returned by
            // Locator.getMI(). Only when it reports no data, and neither base modification exists,
            // is the zero total dropped.
            if (!Locator.getMI()
                        .existenDatosCasillasRegimenGeneral(declaracion)
                    && (declaracion.getModificacionBasesRepercutidas() == null)
                    && (declaracion.getModificacionBasesAcreedoresIncobrables() == null)) {
                declaracion.setTotalBasesIGIC(null);
            }
        }

        if ((declaracion.getTotalCuotasIGIC() != null)
                && (declaracion.getTotalCuotasIGIC().doubleValue() == 0.0)) {
            // The cuotas total also requires both cuota modifications and the reverse-charge
            // cuotas to be empty before a zero is dropped.
            if (!Locator.getMI()
                        .existenDatosCasillasRegimenGeneral(declaracion)
                    &&
                    (declaracion.getModificacionCuotasRepercutidasRegimenGeneral() == null)
                    &&
                    (declaracion.getModificacionCuotasAcreedoresIncobrables() == null)
                    &&
                    (declaracion.getCuotasDevengadasInversionSujetoPasivo() == null)) {
                declaracion.setTotalCuotasIGIC(null);
            }
        }

        if ((declaracion.getSumaDeducciones() != null)
                && (declaracion.getSumaDeducciones().doubleValue() == 0.0)) {
            // Cleared only when none of the eight deduction inputs was read.
            if (!existenRegimenGeneralDeducciones(declaracion)) {
                declaracion.setSumaDeducciones(null);
            }
        }

        if (((declaracion.getResultadoRegimenGeneral() != null)
                && (declaracion.getResultadoRegimenGeneral().doubleValue() == 0.0))) {
            // Depends on the two clearings just above; a non-null total or sum keeps a zero
            // result.
            if ((declaracion.getTotalCuotasIGIC() == null)
                    && (declaracion.getSumaDeducciones() == null)) {
                declaracion.setResultadoRegimenGeneral(null);
            }
        }

        // Depends on the result check just above and on cuotas a compensar.
        if ((declaracion.getResultadoAutoliquidacionesRegimenGeneral() != null)
                && (declaracion.getResultadoAutoliquidacionesRegimenGeneral().doubleValue() == 0.0)) {
            if ((declaracion.getResultadoRegimenGeneral() == null)
                    && (declaracion.getCuotasACompensarRegimenGeneral() == null)) {
                declaracion.setResultadoAutoliquidacionesRegimenGeneral(null);
            }
        }

        // The epigraph check goes through Locator.getMI() again. A zero simplified annual cuota is
        // dropped when no epigraph has totalModulos.
        if (!Locator.getMI()
                    .existenDatosModulosEpigrafes(declaracion.getEpigrafes())
                && (declaracion.getTotalCuotaAnualRegimenSimplificado() != null)
                && (declaracion.getTotalCuotaAnualRegimenSimplificado().doubleValue() == 0.0)) {
            declaracion.setTotalCuotaAnualRegimenSimplificado(null);
        }

        // Depends on the annual cuota possibly cleared just above and on the three other
        // simplified cuotas.
        if ((declaracion.getTotalCuotasRegimenSimplificado() != null)
                && (declaracion.getTotalCuotasRegimenSimplificado().doubleValue() == 0.0)) {
            if ((declaracion.getTotalCuotaAnualRegimenSimplificado() == null) &&
                ((declaracion.getCuotasDevengadasEntregasActivosFijosInversion() == null) &
                (declaracion.getCuotasDevengadasArrendamientosBienesInmuebles() == null)) &&
                (declaracion.getRectificacionCuotasRepercutidasRegimenSimplificado() == null)) {
                declaracion.setTotalCuotasRegimenSimplificado(null);
            }
        }

        // Independent of the earlier checks; it looks only at the two deductible cuota inputs.
        if ((declaracion.getTotalCuotasDeducibles() != null)
                && (declaracion.getTotalCuotasDeducibles().doubleValue() == 0.0)) {
            if ((declaracion.getCuotaDeducibleImportacionActivosFijos() == null) &&
                (declaracion.getCuotaDeducibleArrendamientoBienesInmuebles() == null)) {
                declaracion.setTotalCuotasDeducibles(null);
            }
        }

        // Depends on the two simplified totals that may have been cleared above.
        if (((declaracion.getResultadoRegimenSimplificado() != null)
                && (declaracion.getResultadoRegimenSimplificado().doubleValue() == 0.0))) {
            if ((declaracion.getTotalCuotasRegimenSimplificado() == null)
                    && (declaracion.getTotalCuotasDeducibles() == null)) {
                declaracion.setResultadoRegimenSimplificado(null);
            }
        }

        // Depends on the simplified result just checked and on cuotas a compensar.
        if ((declaracion.getResultadoAutoliquidacionesRegimenSimplificado() != null)
                && (declaracion.getResultadoAutoliquidacionesRegimenSimplificado().doubleValue() == 0.0)) {
            if ((declaracion.getResultadoRegimenSimplificado() == null)
                    && (declaracion.getCuotasACompensarRegimenSimplificado() == null)) {
                declaracion.setResultadoAutoliquidacionesRegimenSimplificado(null);
            }
        }

        // A zero general-regime operations figure is dropped only when total bases was itself
        // cleared above or never read.
        if ((declaracion.getTotalBasesIGIC() == null)
                && (declaracion.getOperacionesRegimenGeneral() != null)
                && (declaracion.getOperacionesRegimenGeneral().doubleValue() == 0.0)) {
            declaracion.setOperacionesRegimenGeneral(null);
        }

        // Same epigraph test as the annual cuota check, applied to the simplified operations
        // figure.
        if (!Locator.getMI()
                    .existenDatosModulosEpigrafes(declaracion.getEpigrafes())
                && (declaracion.getOperacionesRegimenSimplificado() != null)
                && (declaracion.getOperacionesRegimenSimplificado().doubleValue() == 0.0)) {
            declaracion.setOperacionesRegimenSimplificado(null);
        }

        // Runs last because it reads operacionesRegimenGeneral and operacionesRegimenSimplificado,
        // which the two checks just before it may have cleared.
        if ((declaracion.getTotalVolumenOperaciones() != null)
                && (declaracion.getTotalVolumenOperaciones().doubleValue() == 0.0)) {
            if ((declaracion.getOperacionesRegimenGeneral() == null) &&
                (declaracion.getExportaciones() == null) &&
                (declaracion.getOperacionesRelativasAreasExentas() == null) &&
                (declaracion.getOperacionesConDerechoDeduccion() == null) &&
                (declaracion.getOperacionesSinDerechoDeduccion() == null) &&
                (declaracion.getOperacionesRegimenSimplificado() == null) &&
                (declaracion.getOperacionesRegimenAgriculturaGanaderia() == null) &&
                (declaracion.getOperacionesRegimenCriterioCaja() == null)) {
                declaracion.setTotalVolumenOperaciones(null);
            }
        }
    }

    /**
     * Creates the shared logger the first time it is needed and returns the same one afterwards.
     */
    private Logger getLog() {
        if (log == null) {
            log = Logger.getLogger(ImportadorImpl.class);
        }

        return log;
    }
}
