/*
 * Loads statistical-position rows from a fixed-width text file through the flatpack parser, using
 * an XML layout, and turns each row into an ItemPosicionesEstadisticas with its date range, regime
 * flags, ten general-regime entries and three simplified-regime entries. There are two read
 * methods. Each fills its own list on the first call, serves later calls from that list and
 * returns a fresh copy every time. obtenerDataSet opens the data and stores the parser in a field,
 * and the calling read method closes it after walking the rows, so the two always run as a pair.
 * The code lookup and the combustible filter build on leerItemsPosicionesEstadisticas rather than
 * reading the file themselves.
 */
package org.bravanor.ext.pa.mod452.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sf.flatpack.DataSet;
import net.sf.flatpack.Parser;
import net.sf.flatpack.brparse.BuffReaderFixedParser;
import net.sf.flatpack.brparse.BuffReaderParseFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.mod452.logica.dto.items.ItemPosicionesEstadisticas;
import org.bravanor.ext.pa.mod452.logica.managers.LectorItems452;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenSimplificado;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod452.logica.dto.items.Items452;

/**
 * Esta clase contiene metodos asociados a la obtención de items extraidos de ficheros de texto de ancho fijo.
 */
public class LectorItems452Impl implements LectorItems452 {

	/**
	 * Formateador fecha en formato yyyyMMdd.
	 */
	private static SimpleDateFormat fecha_yyyyMMdd = new SimpleDateFormat(
			"yyyyMMdd");

	/**
	 * Ruta del archivo con la descripción de posiciones estadísticas
	 */
	private final String FICHERO_FORMATO_RESACTIVIDADES = "posicionesEstadisticas.xml";

	/**
	 * Lectores comunes.
	 */
	private LectorItems lectorItems = null;

	/**
	 * Created on first use by getLog, so logging code should go through that method rather than
	 * read this field directly.
	 */
	Logger log = null;
	protected HashMap<String, List<Item>> items = null;
	/**
	 * Cache for leerItemsPosicionesEstadisticas. An empty list means "not loaded yet", so a data
	 * file with no rows is read again on every call.
	 */
	protected List<ItemPosicionesEstadisticas> itemPosicionesEstadisticas = null;
	/**
	 * Cache for the combustible-only reader. It is kept apart from the general one because its
	 * rows are built with different flag values.
	 */
	private List<ItemPosicionesEstadisticas> itemPosicionesEstadisticasCombustible = new ArrayList<ItemPosicionesEstadisticas>();

	/**
	 * Parser que utiliza para la obtención de los items desde archivos de texto de longitud fija. Con este objeto se
	 * puede leer los datos de archivos sin tener que conocer la descripción detallada de los campos de las filas de
	 * texto.
	 */
	private Parser parser = null;

	/**
	 * Ruta donde se encuentran los datos.
	 */
	String rutaBase = null;

	/**
	 * rutaBase is used only as the directory handed to PAUtils.obtenerFicheroDatos when locating
	 * the data file. Both caches start empty, so nothing is read until a read method is called.
	 */
	public LectorItems452Impl(String rutaBase) {
		this.rutaBase = rutaBase;
		this.items = new HashMap<String, List<Item>>();
		this.itemPosicionesEstadisticas = new ArrayList<ItemPosicionesEstadisticas>();
	}

	/**
	 * Reads the file on the first call and keeps all three regime flags. A flag is true only for
	 * the exact value "S", so "s", blank or "N" all give false. Both dates must match yyyyMMdd
	 * exactly as parsed by SimpleDateFormat; a date that cannot be parsed raises ParseException
	 * and the load is abandoned.
	 */
	@Override
	public List<ItemPosicionesEstadisticas> leerItemsPosicionesEstadisticas()
			throws ModeloComunException {
		DataSet dataSet;
		try {
			if (this.itemPosicionesEstadisticas.isEmpty()) {
				dataSet = obtenerDataSet(Items452.ITEM_POSICIONES_ESTADISTICAS,
						FICHERO_FORMATO_RESACTIVIDADES);
				// The fresh list is assigned before it is filled, so rows go straight into the
				// cache. A failure midway would leave it partly filled, which the ParseException
				// handler undoes.
				this.itemPosicionesEstadisticas = new ArrayList<ItemPosicionesEstadisticas>();
				
				while (dataSet.next()) {
					this.itemPosicionesEstadisticas
							.add(new ItemPosicionesEstadisticas(
									dataSet.getString("POS_ESTADISTICA"),
									fecha_yyyyMMdd.parse(dataSet
											.getString("FECHA_INICIAL")),
									fecha_yyyyMMdd.parse(dataSet
											.getString("FECHA_FINAL")),
									"S".equals(dataSet
											.getString("IND_REGIMEN_GENERAL")),
									"S".equals(dataSet
											.getString("IND_REGIMEN_SIMPLIFICADO")),
									"S".equals(dataSet
											.getString("IND_REGIMEN_COMBUSTIBLE")),
									getDatosAiemRegimenGeneral(dataSet),
									getDatosAiemRegimenSimplificado(dataSet)));
				}
				((BuffReaderFixedParser) parser).close();
			}
		} catch (ParseException pse) {
			// Clearing matters because the cache test is isEmpty. Without it, a partly filled list
			// would be taken as fully loaded on the next call.
			this.itemPosicionesEstadisticas.clear();
			getLog().fatal("error al formatear fecha"
					+ ExceptionUtils.getFullStackTrace(pse));
			throw new ModeloComunException("Ha sido imposible formatear fecha");
		} catch (FileNotFoundException fnfe) {
			// FileNotFoundException is a subclass of IOException, so this handler has to stay
			// before the IOException one. This is the path taken when obtenerDataSet finds no data
			// file.
			getLog().fatal(
					"no se pudo obtener alguna descripción al imprimir la principal: "
							+ ExceptionUtils.getFullStackTrace(fnfe));
			throw new ModeloComunException("Ha sido imposible generar el impreso");
		} catch (IOException ioe) {
			// Reached for other I/O errors, such as those thrown by close(). Unlike the date
			// handler it logs at trace level and leaves the cache as already filled.
			getLog().trace(
					"error al cerrar el parser del fichero ResActividades.txt: "
							+ ioe);
			throw new ModeloComunException("Error al cerrar parser fichero");
		}
		// Returns a new list, so callers can add or remove entries without touching the cache; the
		// item objects inside are the same instances.
		return new ArrayList<ItemPosicionesEstadisticas>(itemPosicionesEstadisticas);
	}

	/**
	 * Lee las posiciones estadísticas conservando solo el indicador de régimen de combustible; los indicadores de
	 * régimen general y simplificado quedan a falso.
	 */
	@Override
	public List<ItemPosicionesEstadisticas> leerItemsPosicionesEstadisticasRegimenCombustible()
			throws ModeloComunException {
		DataSet dataSet;
		try {
			// This keeps its own cache, separate from leerItemsPosicionesEstadisticas, so each
			// method returns rows with its own flags.
			if (this.itemPosicionesEstadisticasCombustible.isEmpty()) {
				// Uses the same layout and data file as the general reader; only the flag values
				// passed to the constructor differ.
				dataSet = obtenerDataSet(Items452.ITEM_POSICIONES_ESTADISTICAS,
						FICHERO_FORMATO_RESACTIVIDADES);
				this.itemPosicionesEstadisticasCombustible = new ArrayList<ItemPosicionesEstadisticas>();

				while (dataSet.next()) {
					this.itemPosicionesEstadisticasCombustible
							.add(new ItemPosicionesEstadisticas(
									dataSet.getString("POS_ESTADISTICA"),
									fecha_yyyyMMdd.parse(dataSet
											.getString("FECHA_INICIAL")),
									fecha_yyyyMMdd.parse(dataSet
											.getString("FECHA_FINAL")),
									false,
									false,
									"S".equals(dataSet
											.getString("IND_REGIMEN_COMBUSTIBLE")),
									getDatosAiemRegimenGeneral(dataSet),
									getDatosAiemRegimenSimplificado(dataSet)));
				}
				((BuffReaderFixedParser) parser).close();
			}
		} catch (ParseException pse) {
			// Same reason as in the general reader: an emptied cache makes the next call retry the
			// whole read instead of trusting a partial list.
			this.itemPosicionesEstadisticasCombustible.clear();
			getLog().fatal("error al formatear fecha"
					+ ExceptionUtils.getFullStackTrace(pse));
			throw new ModeloComunException("Ha sido imposible formatear fecha");
		} catch (FileNotFoundException fnfe) {
			getLog().fatal(
					"no se pudo obtener alguna descripción al imprimir la principal: "
							+ ExceptionUtils.getFullStackTrace(fnfe));
			throw new ModeloComunException("Ha sido imposible generar el impreso");
		} catch (IOException ioe) {
			getLog().trace(
					"error al cerrar el parser del fichero ResActividades.txt: "
							+ ioe);
			throw new ModeloComunException("Error al cerrar parser fichero");
		}
		// A copy again, so this cache cannot be changed through the returned list.
		return new ArrayList<ItemPosicionesEstadisticas>(itemPosicionesEstadisticasCombustible);
	}

	/**
	 * Obtiene los datos de una posición estadística a partir de su código. La descripción se obtiene de la lista
	 * "DescripcionPosicionesEstadisticas".
	 * 
	 * @param codigoPosicionEstadistica
	 *            Código de la posición estadística.
	 * @return Datos de la posición estadística.
	 */
	@Override
	public EntregaExenta getDatosPosicionEstadistica(
			String codigoPosicionEstadistica) {
		List<ItemPosicionesEstadisticas> listaPosicionesEstadisticas;

		// Null or empty codes return null without touching the file.
		if (StringUtils.isEmpty(codigoPosicionEstadistica))
			return null;
		try {
			// May trigger the first file read. A read failure turns into a null result through the
			// catch below.
			listaPosicionesEstadisticas = leerItemsPosicionesEstadisticas();
			if (listaPosicionesEstadisticas != null
					&& listaPosicionesEstadisticas.size() > 0) {
				for (int i = 0; i < listaPosicionesEstadisticas.size(); i++) {
					// Exact, case-sensitive match on the code, and the first matching row wins.
					if (listaPosicionesEstadisticas.get(i)
							.getPosicionEstadistica().equals(codigoPosicionEstadistica)) {
						EntregaExenta posicionEstadistica = new EntregaExenta();
						posicionEstadistica
								.setCodigoPosicionEstadistica(listaPosicionesEstadisticas
										.get(i).getPosicionEstadistica());
						// The description comes from a separate item list through the shared
						// LectorItems, so setLectorItems must have been called before a match
						// reaches this line.
						posicionEstadistica
								.setDescripcion(getLectorItems()
										.obtenerDescripcion(
												Items452.ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS,
												codigoPosicionEstadistica));
						return posicionEstadistica;
					}
				}
				return null;
			}
			return null;
		} catch (ModeloComunException e) {
			// Logged at info level only. Callers get null both for a read error and for an unknown
			// code and cannot tell them apart.
			getLog().info("error lectura de lista posiciones estadísticas");
			return null;
		}
	}

	/**
	 * Builds a selection list of positions valid for fechaPeriodo that have the combustible flag.
	 * It reads the general cache, which keeps that flag, and returns null when no rows were
	 * loaded.
	 */
	@Override
	public List<Item> getItemsPosicionesEstadisticasRegimenCombustible(
			Date fechaPeriodo) throws ModeloComunException {
		List<ItemPosicionesEstadisticas> listaPosicionesEstadisticas = leerItemsPosicionesEstadisticas();

		if (listaPosicionesEstadisticas != null
				&& listaPosicionesEstadisticas.size() > 0) {
			List<Item> posicionesEstadisticas = new ArrayList<Item>();
			// The first entry is an empty code and label pair, so a non-null result has at least
			// one element even when no position matches.
			posicionesEstadisticas.add(new Item("", ""));
			for (ItemPosicionesEstadisticas pos : listaPosicionesEstadisticas) {
				// A row is kept only if its code is non-empty, FechaUtils.isFechaEnOrden places
				// fechaPeriodo after the start date and before the end date, and its combustible
				// flag is true.
				if (StringUtils.isNotEmpty(pos.getPosicionEstadistica())
						&& FechaUtils.isFechaEnOrden(
								pos.getFechaVigenciaInicial(), fechaPeriodo,
								true)
						&& FechaUtils.isFechaEnOrden(fechaPeriodo,
								pos.getFechaVigenciaFinal(), true)
						&& pos.getIndicadorRegimenCombustible()) {
					// The position code serves as both the value and the visible text of the item.
					posicionesEstadisticas.add(new Item(pos
							.getPosicionEstadistica(), pos
							.getPosicionEstadistica()));
				}
			}

			return posicionesEstadisticas;
		}
		return null;
	}

	/**
	 * Obtiene el dataSet de items para un identificador y código de estructura XML determinado.
	 * 
	 * @param codigoListaItems
	 *            Codigo de la lista de items.
	 * @param estructuraXML
	 *            Estructura XML desde la cual se parsean los archivos.
	 * @return dataSet
	 * @throws FileNotFoundException
	 *             FileNotFoundException
	 */
	private DataSet obtenerDataSet(String codigoListaItems, String estructuraXML) throws FileNotFoundException {
		InputStream isFormato = null;
		isFormato = getClass().getResourceAsStream(
				ConstantesBase.RUTA_FORMATOS + estructuraXML);
		getLog().trace(
				"isFormato [/org_bravanor_ext_pa/items/formato/" + estructuraXML
						+ "] => " + isFormato);

		// The layout reader uses the platform default charset, while the data reader below uses
		// ISO-8859-1.
		InputStreamReader formatoReader = new InputStreamReader(isFormato);

		InputStreamReader reader;
		InputStream inputStream = null;

		// Data is looked for first through PAUtils under rutaBase, then on the classpath as
		// /org_bravanor_ext_pa_items/<codigoListaItems>.txt.
		inputStream =  PAUtils.obtenerFicheroDatos(codigoListaItems, rutaBase);
		if (inputStream == null) {
			inputStream = getClass().getResourceAsStream(
					"/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
		}
		if (inputStream == null) {
			getLog().info("No se ha podido generar el input stream para : /org_bravanor_ext_pa_items/"
						+ codigoListaItems + ".txt");
			// Neither source gave data. Callers translate this exception into a
			// ModeloComunException.
			throw new FileNotFoundException("/org_bravanor_ext_pa_items/"
					+ codigoListaItems + ".txt");
		}
		
		reader = new InputStreamReader(inputStream, Charset
				.forName("ISO-8859-1"));

		// Stored in the field so the calling method can close it after iterating. A second read
		// started before that close would overwrite the reference.
		parser = BuffReaderParseFactory.getInstance().newFixedLengthParser(
				formatoReader, reader);
		return parser.parse();
	}
	
	/**
	 * Obtiene los datos del regimen general.
	 * */
	private List<DatosAiemRegimenGeneral> getDatosAiemRegimenGeneral(
			DataSet dataSet) {
		List<DatosAiemRegimenGeneral> drg = new ArrayList<DatosAiemRegimenGeneral>();
		DatosAiemRegimenGeneral rg = null;
		// Produces exactly ten entries in suffix order 01 to 10, one per RG_TIPO_xx, RG_UNIDAD_xx
		// and RG_DES_UNIDAD_xx group. Entries are added even when the columns are empty.
		String[] codigosRegGen = new String[] { "01", "02", "03", "04", "05",
				"06", "07", "08", "09", "10" };

		for (String codigo : codigosRegGen) {
			rg = new DatosAiemRegimenGeneral();

			rg.setTipo(dataSet.getString("RG_TIPO_" + codigo));
			rg.setUnidad(dataSet.getString("RG_UNIDAD_" + codigo));
			rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_"
					+ codigo));
			drg.add(rg);
		}
		return drg;
	}

	/**
	 * Obtiene los datos del regimen simplificado.
	 * */
	private List<DatosAiemRegimenSimplificado> getDatosAiemRegimenSimplificado(
			DataSet dataSet) {
		List<DatosAiemRegimenSimplificado> drs = new ArrayList<DatosAiemRegimenSimplificado>();
		DatosAiemRegimenSimplificado rs = null;
		// Three entries per row, suffixes 01 to 03, always in that order.
		String[] codigosModelo = new String[] { "01", "02", "03" };

		for (String codMod : codigosModelo) {
			rs = new DatosAiemRegimenSimplificado();

			BigDecimal valor = null;
			try {
				// An empty cuota column gives zero. Otherwise ConversorNumerico converts the text
				// and the result is cast to BigDecimal; text it rejects with NumberFormatException
				// also falls back to zero.
				valor = StringUtils.isNotEmpty(dataSet.getString("RS_CUOTA_"
						+ codMod)) ? (BigDecimal) ConversorNumerico
						.impA8BSTypeToNumber(dataSet.getString("RS_CUOTA_"
								+ codMod)) : BigDecimal.ZERO;
			} catch (NumberFormatException nfe) {
				valor = BigDecimal.ZERO;
			}

			rs.setCuota(valor);
			// A unit code of "000" is stored as null and any other value as read. For example,
			// RS_UNIDAD_02 = "000" leaves the second entry with no unit.
			rs.setUnidad(("000").equals(dataSet.getString("RS_UNIDAD_"
					+ codMod)) ? null : dataSet.getString("RS_UNIDAD_"
					+ codMod));
			rs.setDescripcionUnidad(dataSet.getString("RS_DES_UNIDAD_"
					+ codMod));
			drs.add(rs);
		}
		return drs;
	}

	/**
	 * Must be set before getDatosPosicionEstadistica finds a match, since that is where
	 * descriptions are read.
	 */
	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	public LectorItems getLectorItems() {
		return this.lectorItems;
	}

	/*
	 * GETTERS Y SETTERS
	 */
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(LectorItems452Impl.class);
		}
		return log;
	}
}
