/*
 * Loads the statistical-position items from a fixed-length data file, parsing it with flatpack
 * according to an XML layout resource, and caches them in memory. On the first call, or on any
 * call while the cache is still empty, leerItemsPosicionesEstadisticas asks obtenerDataSet for a
 * DataSet. It then builds one ItemPosicionesEstadisticas per record, with ten general-regime and
 * three simplified-regime AIEM entries, and closes the parser that obtenerDataSet stored in a
 * field. Each call returns a new list holding the cached items.
 */
package org.bravanor.ext.pa.mod455.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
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
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod455.logica.dto.item.ItemPosicionesEstadisticas;
import org.bravanor.ext.pa.mod455.logica.managers.LectorItems455;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenSimplificado;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod455.logica.dto.item.Items455;

/**
 * Se encarga de gestionar todo lo referente a los items
 * de posiciones estadísticas para la cumplimentación de
 * la principal usadas en Estadisticas
 * <p>
 */
public class LectorItems455Impl implements LectorItems455 {

	/**
	 * Formato de fecha para lectura de ficheros flat pack
	 */
	private SimpleDateFormat fecha_yyyyMMdd = new SimpleDateFormat("yyyyMMdd");

	/**
	 * Layout resource name, appended to ConstantesBase.RUTA_FORMATOS in obtenerDataSet to describe
	 * the record columns.
	 */
	private final String FICHERO_FORMATO_RESACTIVIDADES = "posicionesEstadisticas.xml";

	Logger log = null;

	/**
	 * Mapas de items
	 */
	protected HashMap<String, List<Item>> items = null;

	/**
	 * Lista de items de posiciones estadísticas usados en Estadisticas
	 */
	protected List<ItemPosicionesEstadisticas> itemPosicionesEstadisticas = null;

	/**
	 * Parser usado para leer ficheros flat pack
	 */
	private Parser parser = null;

	/**
	 * ruta base para la obtención de datos
	 */
	String rutaBase = null;

	/**
	 * Constructor
	 */
	public LectorItems455Impl(String rutaBase) {
		super();
		// rutaBase is the first location searched for the data file; the empty list marks the
		// cache as not yet loaded.
		this.rutaBase = rutaBase;
		this.items = new HashMap<String, List<Item>>();
		this.itemPosicionesEstadisticas = new ArrayList<ItemPosicionesEstadisticas>();
	}

	/**
	 * Se encarga de leer todas las posiciones estadísticas
	 * disponibles para Estadisticas
	 *
	 * @return {@link List}&lt;{@link ItemPosicionesEstadisticas}&gt;
	 * @throws ModeloComunException
	 */
	@Override
	public List<ItemPosicionesEstadisticas> leerItemsPosicionesEstadisticas() throws ModeloComunException {

		try {
			// Emptiness is the only load test, so a data file with no records leaves the cache
			// empty and is read again on the next call.
			if(itemPosicionesEstadisticas.isEmpty()) {

				DataSet dataSet = obtenerDataSet(Items455.ITEM_POSICIONES_ESTADISTICAS, FICHERO_FORMATO_RESACTIVIDADES);

				// Records are gathered in a local list and assigned to the cache only after the
				// whole loop, so a bad date midway leaves the cache as it was.
				List<ItemPosicionesEstadisticas> leidos = new ArrayList<ItemPosicionesEstadisticas>();

				while (dataSet.next()) {
					leidos.add(
							new ItemPosicionesEstadisticas(
									dataSet.getString("POS_ESTADISTICA"),
									fecha_yyyyMMdd.parse(dataSet.getString("FECHA_INICIAL")),
									fecha_yyyyMMdd.parse(dataSet.getString("FECHA_FINAL")),
									"S".equals(dataSet.getString("IND_REGIMEN_GENERAL")),
									"S".equals(dataSet.getString("IND_REGIMEN_SIMPLIFICADO")),
									"S".equals(dataSet.getString("IND_REGIMEN_COMBUSTIBLE")),
									getDatosAiemRegimenGeneral(dataSet),
									getDatosAiemRegimenSimplificado(dataSet)
									)
							);
				}
				itemPosicionesEstadisticas = leidos;

				((BuffReaderFixedParser)this.parser).close();
			}
		} catch (ParseException pse) {
			getLog().fatal(new StringBuilder("error al formatear fecha").append(ExceptionUtils.getFullStackTrace(pse)).toString());
			throw new ModeloComunException("Ha sido imposible formatear fecha");
		} catch (FileNotFoundException fnfe) {
			// Raised by obtenerDataSet when neither rutaBase nor the classpath provides the data
			// file.
			getLog().fatal(new StringBuilder("no se pudo obtener alguna descripción al imprimir la principal: ").append(ExceptionUtils.getFullStackTrace(fnfe)).toString());
			throw new ModeloComunException("Ha sido imposible generar el impreso");
		} catch (IOException ioe) {
			// FileNotFoundException is a subclass of IOException but is caught above, so this
			// branch covers the remaining I/O failures, such as closing the parser.
			getLog().trace(new StringBuilder("error al cerrar el parser del fichero ResActividades.txt: ").append(ioe).toString());
			throw new ModeloComunException("Error al cerrar parser fichero");
		}

		// A new list over the same item objects: callers may add or remove entries without
		// touching the cache, but the items themselves are shared.
		return new ArrayList<ItemPosicionesEstadisticas>(this.itemPosicionesEstadisticas);
	}

	private List<DatosAiemRegimenGeneral> getDatosAiemRegimenGeneral(
			DataSet dataSet) {
		List<DatosAiemRegimenGeneral> drg = new ArrayList<DatosAiemRegimenGeneral>();
		DatosAiemRegimenGeneral rg = null;
		// Each record always yields ten entries, one per suffix, e.g. "03" reads RG_TIPO_03,
		// RG_UNIDAD_03 and RG_DES_UNIDAD_03 as plain text.
		for(String codigo : new String[]{"01","02","03","04","05","06","07","08","09","10"}) {
			rg = new DatosAiemRegimenGeneral();
			rg.setTipo(dataSet.getString("RG_TIPO_"+codigo));
			rg.setUnidad(dataSet.getString("RG_UNIDAD_"+codigo));
			rg.setDescripcionUnidad(dataSet.getString("RG_DES_UNIDAD_"+codigo));
			drg.add(rg);
		}
		return drg;
	}

	private List<DatosAiemRegimenSimplificado> getDatosAiemRegimenSimplificado(
			DataSet dataSet) {

		List<DatosAiemRegimenSimplificado> drs = new ArrayList<DatosAiemRegimenSimplificado>();
		DatosAiemRegimenSimplificado rs = null;

		for(String codMod : new String[]{"01","02","03"}) {
			rs = new DatosAiemRegimenSimplificado();
			BigDecimal valor = null;
			try {
				// An empty RS_CUOTA column gives zero, and so does a value that makes the
				// converter throw NumberFormatException; any other value is converted and cast to
				// BigDecimal.
				valor = StringUtils.isNotEmpty(dataSet.getString("RS_CUOTA_"+codMod))?((BigDecimal) ConversorNumerico.impA8BSTypeToNumber(dataSet.getString("RS_CUOTA_"+codMod))):BigDecimal.ZERO;
			} catch (NumberFormatException nfe) {
				valor = BigDecimal.ZERO;
			}

			rs.setCuota(valor);
			// A unit of "000" is stored as null; any other text is kept as read.
			rs.setUnidad(("000".equals(dataSet.getString("RS_UNIDAD_"+codMod)))?null:dataSet.getString("RS_UNIDAD_"+codMod));

			rs.setDescripcionUnidad(dataSet.getString("RS_DES_UNIDAD_"+codMod));

			drs.add(rs);
		}
		return drs;
	}

	/**
	 * Se encarga de generar en flat pack un dataset
	 * para una lista de items particular
	 *
	 * @param codigoListaItems
	 * @param estructuraXML
	 * @return
	 * @throws FileNotFoundException
	 */
	private DataSet obtenerDataSet(String codigoListaItems, String estructuraXML) throws FileNotFoundException {

		InputStream isFormato = null;
		// The layout comes from the classpath under RUTA_FORMATOS and is read with the platform
		// default charset.
		isFormato = this.getClass().getResourceAsStream(new StringBuilder(ConstantesBase.RUTA_FORMATOS).append(estructuraXML).toString());

		getLog().trace(new StringBuilder("isFormato [").append(ConstantesBase.RUTA_FORMATOS).append(estructuraXML).append("] => ").append(isFormato).toString());

		InputStreamReader pzmap  = new InputStreamReader(isFormato);

		InputStream inputStream = null;
		// The data file is first requested from PAUtils for this list code and rutaBase; only when
		// that gives null is the bundled classpath copy named after the code plus ".txt" tried.
		inputStream = PAUtils.obtenerFicheroDatos(codigoListaItems, this.rutaBase);

		if (inputStream == null) {
			inputStream = this.getClass().getResourceAsStream(ConstantesBase.RUTA_BASE_RECURSOS_ITEMS+codigoListaItems+".txt");
		}

		if(inputStream==null){
			getLog().info("No se ha podido generar el input stream para : "+ConstantesBase.RUTA_BASE_RECURSOS_ITEMS+codigoListaItems+".txt");
			throw new FileNotFoundException(ConstantesBase.RUTA_BASE_RECURSOS_ITEMS+codigoListaItems+".txt");
		}

		// The data itself is decoded with the ISO-8859-1 charset constant, independently of the
		// layout reader.
		InputStreamReader reader = new InputStreamReader(inputStream, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);

		// Kept in a field so leerItemsPosicionesEstadisticas can close it after iterating; each
		// call replaces the previous parser.
		this.parser = BuffReaderParseFactory.getInstance().newFixedLengthParser(pzmap, reader);

		return this.parser.parse();
	}

	/**
	 * Se encarga de obtener el log de la clase
	 * @return {@link Logger}
	 */
	private Logger getLog() {
		if(log == null) {
			log = Logger.getLogger(LectorItems455Impl.class);
		}
		return log;
	}
}
