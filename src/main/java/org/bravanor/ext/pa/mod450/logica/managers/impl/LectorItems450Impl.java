/*
 * Reads the fixed-length item file of statistical positions for model 450 and turns each row into
 * an ItemPosicionesEstadisticas with its general-regime and simplified-regime data. obtenerDataSet
 * finds the data file and the flatpack layout, builds a parser and keeps it in a field.
 * leerItemsPosicionesEstadisticas walks the returned DataSet, closes that parser and caches the
 * rows in a list, so the file is parsed once per instance while the cache is non-empty. Callers
 * always get a new list over the cached rows.
 */
package org.bravanor.ext.pa.mod450.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod450.logica.dto.item.ItemPosicionesEstadisticas;
import org.bravanor.ext.pa.mod450.logica.managers.LectorItems450;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenSimplificado;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod450.logica.dto.item.Items450;

/**
 * Clase de acceso a lista de items del modelo 450
 */

public class LectorItems450Impl implements LectorItems450 {

	/**
	 * Shared by every instance and used to parse FECHA_INICIAL and FECHA_FINAL as eight-digit
	 * year-month-day values; a value that does not match throws ParseException and aborts the
	 * whole load.
	 */
	private static SimpleDateFormat fecha_yyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Layout resource name, resolved on the classpath under ConstantesBase.RUTA_FORMATOS.
	 */
	private final String 			FICHERO_FORMATO_RESACTIVIDADES = "posicionesEstadisticas.xml";

	/**
	 * Created on first use by getLog rather than at construction.
	 */
	Logger log = null;

	protected HashMap<String,List<Item>> items = null;

	/**
	 * Cache of parsed rows; empty means not loaded yet.
	 */
	protected List<ItemPosicionesEstadisticas> itemPosicionesEstadisticas = null;
	/**
	 * Kept as a field because the DataSet is built in obtenerDataSet but the parser is closed in
	 * leerItemsPosicionesEstadisticas after iteration.
	 */
	private Parser parser = null;
	/**
	 * Directory handed to PAUtils.obtenerFicheroDatos when looking for data files.
	 */
	String rutaBase = null;

	/**
	 * Constructor que recibe la ruta base de los ficheros de datos
	 */
	public LectorItems450Impl (String rutaBase){
		this.rutaBase = rutaBase;
		this.items = new HashMap<String, List<Item>>();
		// Starting empty makes the first read trigger the parse.
		this.itemPosicionesEstadisticas = new ArrayList<ItemPosicionesEstadisticas>();
	}


	/**
	 * Looks for the data file with PAUtils.obtenerFicheroDatos under rutaBase first, then falls
	 * back to the classpath resource /org_bravanor_ext_pa_items/<codigo>.txt, and throws
	 * FileNotFoundException when neither exists. Each call replaces this.parser, and the parser is
	 * left open for the caller to close.
	 */
	private DataSet obtenerDataSet(String codigoListaItems, String estructuraXML) throws FileNotFoundException {
		InputStream isFormato = null;
		isFormato = this.getClass().getResourceAsStream(ConstantesBase.RUTA_FORMATOS + estructuraXML);
		getLog().trace("isFormato [" + ConstantesBase.RUTA_FORMATOS + estructuraXML + "] => " + isFormato);
		// The layout is read with the platform default charset; only the data file is given an
		// explicit one.
		InputStreamReader pzmap = new InputStreamReader(isFormato);
		InputStream inputStream = null;

		inputStream = PAUtils.obtenerFicheroDatos(codigoListaItems, rutaBase);

		if (null==inputStream){
			inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
		}
		if (null==inputStream){
			getLog().info("No se ha podido generar el input stream para : /org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
			throw new FileNotFoundException("/org_bravanor_ext_pa_items/" + codigoListaItems + ".txt");
		}
		// ISO-8859-1 maps each byte to exactly one char, so fixed-length column positions count
		// bytes one for one.
		InputStreamReader reader = new InputStreamReader(inputStream, Charset.forName("ISO-8859-1"));
		this.parser = BuffReaderParseFactory.getInstance().newFixedLengthParser(pzmap, reader);
		return this.parser.parse();
	}

	/**
	 * Returns the cached statistical positions, parsing the file only when the cache is empty, and
	 * wraps date, missing-file and close errors in ModeloComunException.
	 */
	@SuppressWarnings({ "resource", "deprecation" })
	@Override
	public List<ItemPosicionesEstadisticas> leerItemsPosicionesEstadisticas() throws ModeloComunException {
		try {
			// A file with no rows leaves the cache empty, so every later call parses the file
			// again.
			if (itemPosicionesEstadisticas.isEmpty()) {
				DataSet dataSet = obtenerDataSet(Items450.ITEM_POSICIONES_ESTADISTICAS, FICHERO_FORMATO_RESACTIVIDADES);


				itemPosicionesEstadisticas = new ArrayList<ItemPosicionesEstadisticas>();
				// Each row yields one item; the parser is closed only after the last row is read.
				while (dataSet.next()) {
					// Ten general-regime slots, RG_*_01 to RG_*_10, are added to drg in column
					// order, each with type, unit and unit description copied as raw strings.
					List<DatosAiemRegimenGeneral> drg = new ArrayList<DatosAiemRegimenGeneral>();
					DatosAiemRegimenGeneral rg = new DatosAiemRegimenGeneral();
					rg.setTipo(dataSet.getString("RG_TIPO_01"));
					rg.setTipo(dataSet.getString("RG_TIPO_01"));
					rg.setTipo(dataSet.getString("RG_TIPO_01"));
					rg.setTipo(dataSet.getString("RG_TIPO_01"));
					rg.setUnidad(dataSet.getString("RG_UNIDAD_01"));
					rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_01"));
					drg.add(rg);
					rg = new DatosAiemRegimenGeneral();
					rg.setTipo(dataSet.getString("RG_TIPO_02"));
					rg.setUnidad(dataSet.getString("RG_UNIDAD_02"));
					rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_02"));
					drg.add(rg);
					rg = new DatosAiemRegimenGeneral();
					rg.setTipo(dataSet.getString("RG_TIPO_03"));
					rg.setUnidad(dataSet.getString("RG_UNIDAD_03"));
					rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_03"));
					drg.add(rg);
					rg = new DatosAiemRegimenGeneral();
					rg.setTipo(dataSet.getString("RG_TIPO_04"));
					rg.setUnidad(dataSet.getString("RG_UNIDAD_04"));
					rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_04"));
					drg.add(rg);

					rg = new DatosAiemRegimenGeneral();
					rg.setTipo(dataSet.getString("RG_TIPO_05"));
					rg.setUnidad(dataSet.getString("RG_UNIDAD_05"));
					rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_05"));
					drg.add(rg);

					rg = new DatosAiemRegimenGeneral();
					rg.setTipo(dataSet.getString("RG_TIPO_06"));
					rg.setUnidad(dataSet.getString("RG_UNIDAD_06"));
					rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_06"));
					drg.add(rg);

					rg = new DatosAiemRegimenGeneral();
					rg.setTipo(dataSet.getString("RG_TIPO_07"));
					rg.setUnidad(dataSet.getString("RG_UNIDAD_07"));
					rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_07"));
					drg.add(rg);

					rg = new DatosAiemRegimenGeneral();
					rg.setTipo(dataSet.getString("RG_TIPO_08"));
					rg.setUnidad(dataSet.getString("RG_UNIDAD_08"));
					rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_08"));
					drg.add(rg);

					rg = new DatosAiemRegimenGeneral();
					rg.setTipo(dataSet.getString("RG_TIPO_09"));
					rg.setUnidad(dataSet.getString("RG_UNIDAD_09"));
					rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_09"));
					drg.add(rg);

					rg = new DatosAiemRegimenGeneral();
					rg.setTipo(dataSet.getString("RG_TIPO_10"));
					rg.setUnidad(dataSet.getString("RG_UNIDAD_10"));
					rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_10"));
					drg.add(rg);

					// Three simplified-regime slots follow. A blank cuota becomes zero, as does
					// one that throws NumberFormatException. A unit of "000" is stored as null.
					List<DatosAiemRegimenSimplificado> drs = new ArrayList<DatosAiemRegimenSimplificado>();
					DatosAiemRegimenSimplificado rs = new DatosAiemRegimenSimplificado();
					BigDecimal valor;
					try {
						valor = StringUtils.isNotEmpty(dataSet.getString("RS_CUOTA_01"))?(BigDecimal) ConversorNumerico.impA8BSTypeToNumber(dataSet.getString("RS_CUOTA_01")):BigDecimal.ZERO;
					} catch (NumberFormatException nfe) {
						valor = BigDecimal.ZERO;
					}
					rs.setCuota(valor);
					rs.setUnidad("000".equals(dataSet.getString("RS_UNIDAD_01")) ? null : dataSet.getString("RS_UNIDAD_01"));
					rs.setDescripcionUnidad(dataSet.getString("RS_DES_UNIDAD_01"));
					drs.add(rs);

					rs = new DatosAiemRegimenSimplificado();
					try {
						valor = StringUtils.isNotEmpty(dataSet.getString("RS_CUOTA_02"))?(BigDecimal) ConversorNumerico.impA8BSTypeToNumber(dataSet.getString("RS_CUOTA_02")):BigDecimal.ZERO;
					} catch (NumberFormatException nfe) {
						valor = BigDecimal.ZERO;
					}
					rs.setCuota(valor);
					rs.setUnidad("000".equals(dataSet.getString("RS_UNIDAD_02")) ? null : dataSet.getString("RS_UNIDAD_02"));
					rs.setDescripcionUnidad(dataSet.getString("RS_DES_UNIDAD_02"));
					drs.add(rs);

					rs = new DatosAiemRegimenSimplificado();
					try {
						// Only the third cuota is rounded, to two decimals with HALF_UP; for
						// example 1.005 becomes 1.01 and 1.004 becomes 1.00.
						valor = StringUtils.isNotEmpty(dataSet.getString("RS_CUOTA_03"))?((BigDecimal)ConversorNumerico.impA8BSTypeToNumber(dataSet.getString("RS_CUOTA_03"))).setScale(2, RoundingMode.HALF_UP):BigDecimal.ZERO;
					} catch (NumberFormatException nfe) {
						valor = BigDecimal.ZERO;
					}
					rs.setCuota(valor);
					rs.setUnidad("000".equals(dataSet.getString("RS_UNIDAD_03")) ? null : dataSet.getString("RS_UNIDAD_03"));
					rs.setDescripcionUnidad(dataSet.getString("RS_DES_UNIDAD_03"));
					drs.add(rs);

					// Each regime flag is true only for exactly "S"; any other value, lowercase or
					// null, gives false.
					itemPosicionesEstadisticas
					.add(new ItemPosicionesEstadisticas(
							dataSet.getString("POS_ESTADISTICA"),
							fecha_yyyyMMdd.parse(dataSet.getString("FECHA_INICIAL")),
							fecha_yyyyMMdd.parse(dataSet.getString("FECHA_FINAL")),
							"S".equals(dataSet.getString("IND_REGIMEN_GENERAL")),
							"S".equals(dataSet.getString("IND_REGIMEN_SIMPLIFICADO")),
							"S".equals(dataSet.getString("IND_REGIMEN_COMBUSTIBLE")),
							drg,
							drs));
				}
				((BuffReaderFixedParser) parser).close();
			}
		} catch (ParseException pse) {
			// Clearing drops rows added before the bad date, so the next call parses from scratch
			// instead of keeping a partial list.
			itemPosicionesEstadisticas.clear();
			getLog().fatal("error al formatear fecha" + ExceptionUtils.getFullStackTrace(pse));
			throw new ModeloComunException("Ha sido imposible formatear fecha");
		} catch (FileNotFoundException fnfe) {
			// Raised by obtenerDataSet before any row is read, so the cache is still empty here.
			getLog().fatal("no se pudo obtener alguna descripción al imprimir la principal: " + ExceptionUtils.getFullStackTrace(fnfe));
			throw new ModeloComunException("Ha sido imposible generar el impreso");
		} catch (IOException ioe) {
			// Logged at trace only, and still rethrown as ModeloComunException.
			getLog().trace("error al cerrar el parser del fichero ResActividades.txt: " + ioe);
			throw new ModeloComunException("Error al cerrar parser fichero");
		}
		// A new list on each call, so callers can add or remove entries without touching the
		// cache; the item objects themselves are shared.
		return new ArrayList<ItemPosicionesEstadisticas>(itemPosicionesEstadisticas);
	}


	private Logger getLog(){
		if (null==log){
			log = LogManager.getLogger(LectorItems450Impl.class);
		}
		return (log);
	}

}
