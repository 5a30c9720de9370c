/*
 * Loads the late-payment interest table from a comma-delimited data file described by an XML
 * format file, keeps the rows in memory and answers queries over them. Both public methods load
 * the file only while the in-memory list is empty. leerFicheroInteresesDemora obtains the parsed
 * rows through obtenerDataSet, which stores the parser in a field so the reading method can close
 * it in its finally block. leerItemsInteresesDemora filters the rows by an inclusive exercise
 * range, and getFechaMaximaInteresesDemora builds a year-end date string from the last row. Only
 * leerItemsInteresesDemora is synchronized.
 */
package org.bravanor.ext.pa.mod412.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.sf.flatpack.DataSet;
import net.sf.flatpack.Parser;
import net.sf.flatpack.brparse.BuffReaderDelimParser;
import net.sf.flatpack.brparse.BuffReaderParseFactory;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.dto.item.ItemInteresesDemora;
import org.bravanor.ext.pa.mod412.logica.managers.LectorItems412;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod412.logica.dto.item.Items412;

public class LectorItems412Impl implements LectorItems412 {
	/**
	 * Public, static and shared by all instances. The pattern is day/month/four-digit year, as
	 * used by FECHAINICIO and FECHAFIN.
	 */
	public static SimpleDateFormat fechaInteres = new SimpleDateFormat("dd/MM/yyyy");

	private final String FICHERO_FORMATO_INTERESES_DEMORA = "InteresesDemora.xml";

	private final String DIR_CONTENIDO_ORIGINAL = "/org_bravanor_ext_pa_items/";

	private static Logger log = null;

	/**
	 * Handed to PAUtils.obtenerFicheroDatos to locate an external data file, which is tried before
	 * the bundled resource.
	 */
	String rutaBase = null;

	/**
	 * Row cache in file order. While it is empty, each public call tries to read the file again.
	 */
	protected List<ItemInteresesDemora> itemsInteresesDemora = null;

	/**
	 * Set by every obtenerDataSet call and closed in the finally block of
	 * leerFicheroInteresesDemora.
	 */
	private Parser parser = null;

	public LectorItems412Impl(String rutaBase) {
		this.rutaBase = rutaBase;
		this.itemsInteresesDemora = new ArrayList<ItemInteresesDemora>();
	}

	/**
	 * A bad date or number empties the list again, so no partial data is kept and later calls
	 * reread the file.
	 */
	private void leerFicheroInteresesDemora() {

		try {
			// A file with no data rows leaves the list empty, so it is read again on the next
			// call.
			if (itemsInteresesDemora.isEmpty()) {

				DataSet dataSetInteresesAltas = obtenerDataSet(
						Items412.ITEM_INTERESES_DEMORA, FICHERO_FORMATO_INTERESES_DEMORA);
				while (dataSetInteresesAltas.next()) { // Accedemos al dataset
					// A decimal comma is turned into a point before parsing, e.g. "3,75" becomes
					// 3.75. An empty INTERES, or any other empty column below, is stored as null.
					BigDecimal interes = (dataSetInteresesAltas.getString("INTERES").isEmpty()) ? null
							: new BigDecimal(Double.valueOf(
											dataSetInteresesAltas.getString("INTERES").replace(",", ".")).doubleValue());
					itemsInteresesDemora
							.add(
									new ItemInteresesDemora(
											(dataSetInteresesAltas.getString("EJERCICIO").isEmpty()) ? null
													: dataSetInteresesAltas.getString("EJERCICIO"),
											interes ,
											(dataSetInteresesAltas.getString("FECHAINICIO").isEmpty()) ? null
													: fechaInteres.parse(dataSetInteresesAltas
															.getString("FECHAINICIO")),
											(dataSetInteresesAltas.getString("FECHAFIN").isEmpty()) ? null
													: fechaInteres.parse(dataSetInteresesAltas
															.getString("FECHAFIN")),
											(dataSetInteresesAltas.getString("DIAS").isEmpty()) ? null
													: Integer.valueOf(Integer.parseInt(dataSetInteresesAltas
															.getString("DIAS")))));

				}
			}
		} catch (ParseException pse) {
			getLog().fatal("error al formatear fecha" + ExceptionUtils.getFullStackTrace(pse));
			// A bad date clears the list, as a bad number does below. The finally block still
			// closes the parser in both cases.
			itemsInteresesDemora.clear();
		} catch (NumberFormatException nfe) {
			getLog().fatal("error al formatear los días" + nfe.getMessage() + " causa: " + nfe.getCause());
			itemsInteresesDemora.clear();
			return;
		}
		catch (IOException ioe) {
			// Also catches the FileNotFoundException from obtenerDataSet. It is logged only at
			// trace level, and any rows added before the failure stay in the list.
			getLog().trace(
					"error al cerrar el parser del fichero InteresesDemora.txt: " + ioe);
		} finally {
			// The cast relies on the factory's delimited parser being a BuffReaderDelimParser.
			if (parser != null) {
				try {
					((BuffReaderDelimParser) parser).close();
					getLog().info("Cerrando fichero InteresesDemora.txt");
				} catch (IOException ioe) {
					getLog().trace(
							"error al cerrar el parser del fichero InteresesDemora.txt: "
									+ ioe);
				}
			}
		}
	}

	/**
	 * Devuelve el dataset con el contenido de la lista de items
	 * <code>codigoListaItems</code> formateado con el formato del fichero
	 * <code>estructuraXML</code>
	 *
	 * Si no se encuentra el fichero de contenido lanza una
	 * FileNotFoundException
	 *
	 * @param codigoListaItems
	 *            - código de la lista de items (fichero de contenido)
	 * @param estructuraXML
	 *            - nombre del fichero de formato (estructura)
	 * @return dataset con los valores del fichero de contenido
	 */
	private DataSet obtenerDataSet(String codigoListaItems, String estructuraXML)
			throws FileNotFoundException {
		InputStream isFormato = null;
		// The format description comes from the classpath under ConstantesBase.RUTA_FORMATOS. The
		// path text in the trace line is fixed and is not read from that constant.
		isFormato = getClass().getResourceAsStream(
				ConstantesBase.RUTA_FORMATOS + estructuraXML);
		getLog().trace("isFormato [/org_bravanor_ext_pa/items/formato/" + estructuraXML + "] => " + isFormato);
		InputStreamReader formatoReader = new InputStreamReader(isFormato);

		InputStream inputStream = null;
		// Whatever PAUtils.obtenerFicheroDatos returns for rutaBase takes precedence. Only when it
		// returns null is the bundled resource used, e.g. "InteresesDemora" reads
		// /org_bravanor_ext_pa_items/InteresesDemora.txt, decoded as ISO-8859-1.
		inputStream = PAUtils.obtenerFicheroDatos(codigoListaItems, rutaBase);
		if (inputStream == null) {
			inputStream = getClass().getResourceAsStream(
					DIR_CONTENIDO_ORIGINAL + codigoListaItems + ".txt");
		}

		// Reached only when neither the external file nor the bundled resource exists.
		if (inputStream == null) {
			getLog().info("No se ha podido generar el input stream para : " + DIR_CONTENIDO_ORIGINAL + codigoListaItems + ".txt");
			throw new FileNotFoundException(DIR_CONTENIDO_ORIGINAL + codigoListaItems + ".txt");
		}

		InputStreamReader reader = new InputStreamReader(inputStream,
				ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);

		// Fields are separated by commas and may be enclosed in double quotes.
		parser = BuffReaderParseFactory.getInstance()
				.newDelimitedParser(formatoReader, reader, ',', '"', false);

		return parser.parse();
	}

	@Override
	public synchronized List<ItemInteresesDemora> leerItemsInteresesDemora(int ejercicioDesde, int ejercicioHasta)
			throws ModeloComunException {

		List<ItemInteresesDemora> itemsInteresesDemoraEntreFechas = new ArrayList<ItemInteresesDemora>();

		if (itemsInteresesDemora.isEmpty()) {
			leerFicheroInteresesDemora();
		}

		if (itemsInteresesDemora != null && itemsInteresesDemora.size() > 0) {
			for (int i = 0; i < itemsInteresesDemora.size(); i++) {
				// Both bounds are inclusive, so rows whose EJERCICIO equals either bound are kept.
				// A null EJERCICIO makes Integer.parseInt throw NumberFormatException.
				if (ejercicioDesde <= Integer.parseInt(itemsInteresesDemora.get(i).getEjercicio())
						&& ejercicioHasta >= Integer.parseInt(itemsInteresesDemora.get(i).getEjercicio())) {
					itemsInteresesDemoraEntreFechas.add(itemsInteresesDemora.get(i));
				}
			}

			return itemsInteresesDemoraEntreFechas;
		}

		// Reached when the list is still empty after the read attempt, for example after a parse
		// error or a missing file.
		throw new ModeloComunException("error inesperado: fichero de intereses desaparecido");
	}

	@Override
	public String getFechaMaximaInteresesDemora() {

		// The result is "31/12/" plus the EJERCICIO of the last row in file order, not of the
		// largest one. With no rows the method returns "".
		String fechaMaximaInteresDemora = "31/12/";
		if (itemsInteresesDemora == null || itemsInteresesDemora.isEmpty()) {
			leerFicheroInteresesDemora();
		}

		if (itemsInteresesDemora != null && itemsInteresesDemora.size() > 0) {
			int i = itemsInteresesDemora.size() - 1;
			fechaMaximaInteresDemora = (itemsInteresesDemora.get(i).getEjercicio().isEmpty()) ? ""
					: fechaMaximaInteresDemora.concat(itemsInteresesDemora.get(i).getEjercicio());
			getLog().info("FechaMaxima" + fechaMaximaInteresDemora);
			return fechaMaximaInteresDemora;
		}

		return "";
	}

	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(LectorItems412Impl.class);
		}
		return log;
	}
}
