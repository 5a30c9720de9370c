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

public class ImportadorImpl implements Importador {

	private static final String FORMATO_NUMERICO_POSITIVO = "[0-9 ]+$";

	private static final String REGISTRO_DECLARACION = "DECLARACION";

	private static final String REGISTRO_EPIGRAFE = "EPIGRAFE";

	private static final String REGISTRO_DATOSESTADISTICOS = "DATOSESTADISTICOS";

	private static final String INDICE_CORRECTOR_CERO = "0,00";

	private static final String SEPARADOR_FECHA = "/";

	public static SimpleDateFormat sdf_fec = new SimpleDateFormat("dd/MM/yyyy");

	public static SimpleDateFormat sdf_fec_xml = new SimpleDateFormat("ddMMyyyy");

	private static final int TAMANO_EPIGRAFE = 5;

	private static final int TAMANO_MODULO_EPIGRAFE = 8;

	private static final int TAMANO_FECHA_PODER = 8;

	private static final int TAMANO_PORCENTAJE_PRORRATA = 6;

	private static final int NUMERO_REPRESENTANTES_MI = 3;

	private static final int NO_DECIMALES = 0;

	private List<Mensaje> mensajes = null;

	private static Logger log = null;

	@Override
	public Declaracion importar(final String contenido) throws ModeloComunException {
		this.mensajes = new ArrayList<Mensaje>();
		Declaracion declaracion = null;
		getLog().info("----- Importando fichero con formato  [ Modelo425.xml ] ------");
		getLog().info("---\n" + contenido + "---\n");
		final DataSet dataSet = obtenerDataSet(contenido);
		// A null dataSet ends the import with a null declaracion and an error message.
		if (dataSet == null) {
			getLog().debug("El \"dataSet\" es nulo");
			GeneradorMensajes.addError(mensajes, "99", "tam_linea", "02", "fichero de entrada vacío");
			return declaracion;
		}
		int i = 0;
		int j = 0;
		if (dataSet.getErrorCount() > 0) {
			boolean hayErroresDeLineas = false;
			final List errors = dataSet.getErrors();
			for (int k = 0; k < errors.size(); k++) {
				final DataError dataError = (DataError) errors.get(k);
				// Errors of level 1 or lower are skipped. Only higher levels count as bad lines
				// and stop the import.
				if (dataError.getErrorLevel() <= 1) {
					continue;
				}
				hayErroresDeLineas = true;
				getLog().error("Error en línea [" + dataError + "]: " + dataError.getRawData());

				// Extrae de la descripción del error la longitud actual y la esperada
				final String[] desc = dataError.getErrorDesc().split(" ");
				int actual = -1;
				int esperado = -1;
				// Takes the first two integers in the error description as the actual and the
				// expected line length. If either is missing, -1 is reported in its place.
				for (int l = 0; l < desc.length; l++) {
					try {
						final int valor = Integer.parseInt(desc[l]);
						if (actual == -1) {
							actual = valor;
						} else if (esperado == -1) {
							esperado = valor;
						}
					} catch (final Exception e) {
						/* No hacemos nada con la excepcion */ }
				}
				GeneradorMensajes.addError(mensajes, "99", "tam_linea", "02", Integer.toString(actual),
						Integer.toString(esperado));
			}
			// The exception is thrown only after every bad line has added its message, so the
			// caller sees all of them.
			if (hayErroresDeLineas) {
				throw new ModeloComunException("Existen líneas en el fichero que no cumplen el formato oficial");
			}
		}
		// The counters i and j number EPIGRAFE and DATOSESTADISTICOS records separately, starting
		// at 1.
		while (dataSet.next()) {
			if (dataSet.isRecordID(ImportadorImpl.REGISTRO_DECLARACION)) {
				declaracion = crearDeclaracion(dataSet);
				continue;
			}
			if (dataSet.isRecordID(ImportadorImpl.REGISTRO_EPIGRAFE)) {
				i++;
				declaracion.addEpigrafe(crearEpigrafe(dataSet, i));
			}
			if (dataSet.isRecordID(ImportadorImpl.REGISTRO_DATOSESTADISTICOS)) {
				j++;
				declaracion.addOperacionDatosEstadisticos(crearDatosEstadisticos(dataSet, j));

			}
		}
		ajustarValorCasillas(declaracion);
		getLog().info("----- Fin de la importación del fichero ------");
		return declaracion;
	}

	/**
	 * Returns null when the content is empty, the format resource is missing, or the parser cannot
	 * be built. It throws only if looking up the resource itself fails.
	 */
	private DataSet obtenerDataSet(final String contenido) throws ModeloComunException {
		final DataSet dataSet = null;
		Parser parser = null;
		if (StringUtils.isEmpty(contenido)) {
			getLog().info("contenido a importar vacío");
			GeneradorMensajes.addError(this.mensajes, "99", "registro", "02", "fichero entrada vacío");
			return dataSet;
		}
		final String formato = "/org_bravanor_ext_pa/importacion/Modelo425" + ".xml";
		if (StringUtils.isEmpty(formato)) {
			getLog().info("formato vacío");
			return dataSet;
		}
		InputStream map = null;
		try {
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
			// The content is encoded and decoded with the platform default charset on both sides.
			final ByteArrayInputStream bais = new ByteArrayInputStream(contenido.getBytes());
			parser = DefaultParserFactory.getInstance().newFixedLengthParser(new InputStreamReader(map),
					new InputStreamReader(bais));
		} catch (final Exception e) {
			getLog().error("no se pudo crear el parser [\n" + ExceptionUtils.getFullStackTrace(e) + "\n]");
			return dataSet;
		}
		// Lines longer than the mapping are reported as errors, not cut short, so they reach the
		// length check in importar.
		parser.setIgnoreExtraColumns(false);
		return parser.parse();

	}

}
