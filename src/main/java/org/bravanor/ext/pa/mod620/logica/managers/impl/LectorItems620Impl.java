/*
 * Builds the option lists and text lookups used by the 620 transport forms: vehicle, motorbike and
 * boat types, uses, fuels, brands, operation types, exemption reasons and payment forms. Most
 * methods choose a named list from Items620 by a code and pass it to one of two injected readers:
 * lectorItemsTransmisiones returns whole lists, and lectorItems returns one description. The one
 * exception is the table of models, which is read straight from a comma-delimited resource file
 * with flatpack into the shared field itemsVehiculosMinisterio. getItemsModelosMedioTransporte
 * turns that table into padded display rows. getDatosTransporteSeleccionadoORMI then searches the
 * same cached table, so it must run after a read has filled it.
 */
package org.bravanor.ext.pa.mod620.logica.managers.impl;

import static org.apache.commons.lang.StringUtils.isEmpty;
import static org.apache.commons.lang.StringUtils.isNotEmpty;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.sf.flatpack.DataSet;
import net.sf.flatpack.Parser;
import net.sf.flatpack.brparse.BuffReaderDelimParser;
import net.sf.flatpack.brparse.BuffReaderParseFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Configuracion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemCodigoDescripcion;
import org.bravanor.ext.pa.mod620.logica.dto.item.ItemVehiculosMinisterio;
import org.bravanor.ext.pa.mod620.logica.managers.LectorItems620;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.LectorItemsTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.mod620.logica.dto.item.Items620;

/**
 * Both readers start as null and must be injected through their setters before any method that
 * uses them is called. The cached model table and the open parser are instance state that the
 * file-reading methods share.
 */
public class LectorItems620Impl implements LectorItems620 {

   
    /**
     * Field initializers run before this body, so the lists created here replace the null values
     * declared below.
     */
    public LectorItems620Impl(){
	
    	itemsVehiculosMinisterio = new ArrayList<ItemVehiculosMinisterio>();
    	itemsCodigoDescripcion = new ArrayList<ItemCodigoDescripcion>();
    }

    
    
    /**
     * Holds the rows of the last model table read; getDatosTransporteSeleccionadoORMI searches
     * this cache.
     */
    protected List<ItemVehiculosMinisterio> itemsVehiculosMinisterio = null;
    protected List<ItemCodigoDescripcion> itemsCodigoDescripcion = null;
    
  
    /**
     * Matched against the CODIGOMEDIOTRANSPORTE column to separate vehicle rows ("OM") from boat
     * rows ("EM"). Rows carrying any other code are skipped when rows are built and when a
     * selection is searched.
     */
    public static final String ORIGEN_ORMI_VEHICULO = "OM";
    public static final String ORIGEN_ORMI_EMBARCACION = "EM";

    
    /**
     * Classpath folder that holds the data files, each named <table code>.txt.
     */
    private final String DIR_CONTENIDO_ORIGINAL = "/org_bravanor_ext_pa_items/";

    /**
     * Flatpack layout XML that gives the column names read in leerFicheroVehiculosMinisterio.
     */
    private final String FICHERO_FORMATO_VEHICULOSMINISTERIO = "tabla_vehiculos_ministerio.xml";
    private final String FICHERO_FORMATO_CONCEPTO_DESCRIPCION = "codigo_descripcion.xml";
   

    Logger log = Logger.getLogger(LectorItems620Impl.class);
    
    /**
     * Used for single-description lookups, in the form obtenerDescripcion(list, key).
     */
    private LectorItems lectorItems=null;
    /**
     * lector de items de la otros módulos
     */
    private LectorItemsTransmisiones lectorItemsTransmisiones=null;

    /**
     * Holds the parser created by the latest obtenerDataSet, so that
     * leerFicheroVehiculosMinisterio can close it in its finally block. Because this is shared
     * mutable state, the callers that use it are synchronized.
     */
    private Parser parser = null;

  
    /**
     * Reloads the model table for tablaORMI into itemsVehiculosMinisterio. Any failure leaves the
     * list empty rather than being thrown.
     */
    private void leerFicheroVehiculosMinisterio(final String tablaORMI) {
    	// The cache is replaced on every call, so rows from an earlier table never mix with the
    	// new one.
    	itemsVehiculosMinisterio = new ArrayList<ItemVehiculosMinisterio>();

		try {

		    // The list was emptied just above, so this test passes on every call and the file is
		    // read again each time.
		    if (itemsVehiculosMinisterio.isEmpty()) {
			// creamos un DataSet para este fichero y formato
			DataSet ds = obtenerDataSet(tablaORMI,FICHERO_FORMATO_VEHICULOSMINISTERIO);
			// Each next() moves to the following data record. The loop ends once the file is
			// exhausted.
			while (ds.next()) {

			   // A blank column becomes null in the item. VALORBASEIMPONIBLE is the only column
			   // converted, through impTypeToNumber with argument 2, and the result is cast to
			   // BigDecimal.
			   this.itemsVehiculosMinisterio.add(new ItemVehiculosMinisterio(
					(ds.getString("CODIGOMEDIOTRANSPORTE").isEmpty()) ? null : ds.getString("CODIGOMEDIOTRANSPORTE"),
					(ds.getString("CODIGOTIPOEMBARCACION").isEmpty()) ? null : ds.getString("CODIGOTIPOEMBARCACION"),
					(ds.getString("MARCAMEDIOTRANSPORTE").isEmpty()) ? null : ds.getString("MARCAMEDIOTRANSPORTE"),
					(ds.getString("MODELOMEDIOTRANSPORTE").isEmpty()) ? null : ds.getString("MODELOMEDIOTRANSPORTE"),
					(ds.getString("PERIODOCOMERCIAL").isEmpty()) ? null : ds.getString("PERIODOCOMERCIAL"),
					(ds.getString("NUMEROCILINDROS").isEmpty()) ? null : ds.getString("NUMEROCILINDROS"),
					(ds.getString("CILINDRADA").isEmpty()) ? null : ds.getString("CILINDRADA"),
					(ds.getString("POTENCIAFISCAL").isEmpty()) ? null : ds.getString("POTENCIAFISCAL"),
					(ds.getString("POTENCIACV").isEmpty()) ? null : ds.getString("POTENCIACV"),
					(ds.getString("POTENCIAKW").isEmpty()) ? null : ds.getString("POTENCIAKW"),
					(ds.getString("CO2").isEmpty()) ? null : ds.getString("CO2"),
					(ds.getString("COMBUSTIBLE").isEmpty()) ? null : ds.getString("COMBUSTIBLE"),
					(ds.getString("ESLORA").isEmpty()) ? null : ds.getString("ESLORA"),
					(ds.getString("MANGA").isEmpty()) ? null : ds.getString("MANGA"),
					(ds.getString("VELA").isEmpty()) ? null : ds.getString("VELA"),
					(ds.getString("NUMEROMOTORES").isEmpty()) ? null : ds.getString("NUMEROMOTORES"),
					(ds.getString("VALORBASEIMPONIBLE").isEmpty()) ? null : (BigDecimal)ConversorNumericoTransmisiones.impTypeToNumber(ds.getString("VALORBASEIMPONIBLE"), 2)));

			}

		    }

		} catch (IOException ioe) {

		    // A missing data file raises FileNotFoundException, which is an IOException, so it
		    // also ends up here. It is only logged at trace level, and the empty list then makes
		    // leerItemsVehiculosMinisterio throw.
		    log.trace("error al cerrar el parser del fichero: " + tablaORMI + ".txt " + ioe);

		} finally {
		    try {
				// The parser is closed whether parsing succeeded or failed, which releases the
				// underlying readers.
				if (parser != null) {
				    ((BuffReaderDelimParser) parser).close();
	
				    log.info("Cerrando fichero " + tablaORMI + ".txt ");
				}
		    } catch (IOException e) {
	
		    	log.trace("error al cerrar el parser del fichero:" + tablaORMI + ".txt " + e);
		    }
		}
    }

    /**
     * Opens the layout XML under /org_bravanor_ext_pa/items/formato/ and the data file
     * <codigoListaItems>.txt under DIR_CONTENIDO_ORIGINAL, decoded as ISO-8859-1. Throws
     * FileNotFoundException when the data file is absent. The parser is left open in the field for
     * the caller to close.
     */
    private DataSet obtenerDataSet(String codigoListaItems, String estructuraXML) throws FileNotFoundException {

		// The layout stream is read with the platform default charset, while the data stream below
		// is read as ISO-8859-1.
		InputStream isFormato = null;
		isFormato = getClass().getResourceAsStream("/org_bravanor_ext_pa/items/formato/" + estructuraXML);
	
		log.trace("isFormato [" + "/org_bravanor_ext_pa/items/formato/" + estructuraXML + "] => " + isFormato);
	
		InputStreamReader lectorFormato = new InputStreamReader(isFormato);
	
		InputStream inputStream = getClass().getResourceAsStream(DIR_CONTENIDO_ORIGINAL + codigoListaItems + ".txt");
	
		// Only the data file is checked for absence here. The check throws before a parser is
		// created, so the parser field keeps whatever value it had before.
		if (inputStream == null) {
		    log.info("No se ha podido generar el InputStream para: " + DIR_CONTENIDO_ORIGINAL + codigoListaItems + ".txt");
		    throw new FileNotFoundException(DIR_CONTENIDO_ORIGINAL + codigoListaItems + ".txt");
		}
	
		InputStreamReader reader = new InputStreamReader(inputStream, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
	
		// se crea un parser delimitado por comas y entrecomillados dobles
	
		parser = BuffReaderParseFactory.getInstance().newDelimitedParser(lectorFormato, reader, ',', '"', false);
	
		// The whole file is parsed into a DataSet, and the caller walks it row by row with next().
		return parser.parse();
    }

   /**
    * Synchronized because it rewrites the shared cache and the parser field. An empty or null code
    * returns null without reading anything.
    */
   @Override
    public synchronized List<ItemVehiculosMinisterio> leerItemsVehiculosMinisterio(String tablaORMI) throws FileNotFoundException {

		// validamos el código
		if (isEmpty(tablaORMI))
		    return null;
	
		// The caller receives a new list holding the same item objects, so changes to the returned
		// list leave the cache untouched.
		List<ItemVehiculosMinisterio> listaVehiculosMinisterio = new ArrayList<ItemVehiculosMinisterio>();
	
		leerFicheroVehiculosMinisterio(tablaORMI);
	
		// An empty result covers both a missing file and a file with no rows. Either way the
		// method throws FileNotFoundException instead of returning an empty list.
		if (itemsVehiculosMinisterio != null && itemsVehiculosMinisterio.size() > 0) {
		    for (ItemVehiculosMinisterio iVM : itemsVehiculosMinisterio) {
		    	listaVehiculosMinisterio.add(iVM);
		    }
	
		    return listaVehiculosMinisterio;
		} else {
		    throw new FileNotFoundException("error inesperado: " + tablaORMI + ".txt, desaparecido.");
		}
	
    }

    /**
     * Vehicle type list chosen by medium and flag. An empty code, or code "1" with the flag true,
     * gives ITEM_TIPOS_VEHICULOS_NO_ORMI. Code "1" with the flag false gives
     * ITEM_TIPOS_VEHICULOS_ORMI. Any other code gives the reader's empty list, not null.
     */
    @Override
    public List<Item> getItemsTiposTransporte(String codigoMedioTransporte, boolean indicadorORMI) throws FileNotFoundException {

		// SI NO SE INFORMA EN LA JSP QUE TIPO SE USA Y EL SERVICIO DEFECTO VEHICULOS:
		if (isEmpty(codigoMedioTransporte)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_VEHICULOS_NO_ORMI);
		}
	
		if ("1".equals(codigoMedioTransporte)) {
	
		    if (indicadorORMI) {
				return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_VEHICULOS_NO_ORMI);
		    } else {
				return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_VEHICULOS_ORMI);
		    }
		}
		return getLectorItemsTransmisiones().obtenerListaVacia();
    }

    /**
     * Type list for medium codes without the flag: "2" gives motorbike types and "3" gives boat
     * types. An empty code falls back to ITEM_TIPOS_VEHICULOS_NO_ORMI, and other codes, "1"
     * included, get the empty list.
     */
    @Override
    public List<Item> getItemsTiposTransporte(String codigoMedioTransporte) throws FileNotFoundException {

		if (isEmpty(codigoMedioTransporte)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_VEHICULOS_NO_ORMI);
		}
	
		if ("2".equals(codigoMedioTransporte)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_MOTOS);
		}
	
		if ("3".equals(codigoMedioTransporte)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_EMBARCACIONES);
		}
	
		return getLectorItemsTransmisiones().obtenerListaVacia();
    }

    /**
     * Turns a "|"-separated list of vehicle type codes into items whose descriptions come from
     * ITEM_TIPOS_VEHICULOS_ORMI. For example, "A|B" gives ("",""), ("A", description of A), ("B",
     * description of B). An empty or null input returns null.
     */
    @Override
    public List<Item> getListaTiposVehiculos(String tiposVehiculos) throws FileNotFoundException {
	
		String [] identificaVehiculo;
	
		if (isEmpty(tiposVehiculos)) {
	
		    return null;
	
		} else {
		    List<Item> item = new ArrayList<Item>();

			// The blank first entry acts as the empty choice at the top of the list.
			item.add(new Item("","")); 
	
		    // Separador '|'
		    identificaVehiculo = StringUtils.splitByWholeSeparator(tiposVehiculos, "|");
	
		    try {
				for (int i = 0; i < identificaVehiculo.length; i++) {
				    item.add(new Item(identificaVehiculo[i],
				    			getLectorItems().obtenerDescripcion(Items620.ITEM_TIPOS_VEHICULOS_ORMI,
				    					identificaVehiculo[i])));
				}
		    } catch (ModeloComunException mce) {
		    	// A failed lookup ends the loop. The items built so far, including the blank one,
		    	// are still returned.
		    	mce.printStackTrace();
		    }
	
		    return item;
		}
    }

    /**
     * Use lists: "1" gives the list with taxi use and "2" the list without it. An empty code or
     * any other code returns null.
     */
    @Override
    public List<Item> getItemsUsosTransporte(String codigoMedioTransporte) throws FileNotFoundException {

		if (isEmpty(codigoMedioTransporte)) {
		    return null;
		}
	
		if ("1".equals(codigoMedioTransporte)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_USOS_VEHICULO_CON_AUTOTAXI);
		} else if ("2".equals(codigoMedioTransporte)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_USOS_VEHICULO_SIN_AUTOTAXI);
		}
	
		return null;
    }

    /**
     * Fuel list for vehicles ("1"), motorbikes ("2") or boats ("3"). Any other or empty code
     * returns null.
     */
    @Override
    public List<Item> getItemsTiposCombustible(String codigoMedioTransporte) throws FileNotFoundException {

		if (isEmpty(codigoMedioTransporte)) {
		    return null;
		}
		if ("1".equals(codigoMedioTransporte)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_COMBUSTIBLE_VEHICULO);
		} else if ("2".equals(codigoMedioTransporte)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_COMBUSTIBLE_MOTO);
		} else if ("3".equals(codigoMedioTransporte)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_COMBUSTIBLE_EMBARCACION);
		}
	
		return null;
    }

    /**
     * The operation types list does not depend on any input.
     */
    @Override
    public List<Item> getItemsTiposOperacion() throws FileNotFoundException {
		return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_OPERACION);
    }

    /**
     * Brand lists exist only for vehicles ("1") and boats ("3"). Other codes, including "2", null
     * and empty, return null.
     */
    @Override
    public List<Item> getItemsMarcasMedioTransporte(String codigoMedioTransporte) throws FileNotFoundException {

		if ("1".equals(codigoMedioTransporte)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_MARCAS_VEHICULOS);
	
		} else if ("3".equals(codigoMedioTransporte)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_MARCAS_EMBARCACIONES);
		}
	
		return null;
	
    }

    /**
     * Builds the model choice list for table TABLA_ORMI. Each item's code joins the key fields
     * with " * ", and its description is a set of fixed-width columns for display. The table is
     * also left cached for getDatosTransporteSeleccionadoORMI.
     */
    @Override
    public List<Item> getItemsModelosMedioTransporte(String TABLA_ORMI) throws FileNotFoundException {

		if (isEmpty(TABLA_ORMI)) {
		    return null;
		}
	
		// Al usar un DataSet, cargo los datos con un método intermedio
		List<ItemVehiculosMinisterio> listaVehiculosMinisterio = leerItemsVehiculosMinisterio(TABLA_ORMI);
	
		// leerItemsVehiculosMinisterio throws rather than returning an empty list, so this null
		// return is reached only if that contract changes.
		if (listaVehiculosMinisterio != null && listaVehiculosMinisterio.size() > 0) {
	
		    List<Item> item = new ArrayList<Item>(); 
		    // The leading blank item is the empty choice.
		    item.add(new Item("",""));
		    
		    String descripcionModelo;
		    String periodoComercial;
		    String cilindrada;
		    String potenciaFiscal;
	
		    String eslora;
		    String manga;
		    String vela;
		    String nMotores;
		    String CV;
	
		    for (ItemVehiculosMinisterio iVM : listaVehiculosMinisterio) {
				// Vehicle row. The code is model * period * cylinder capacity * fiscal power *
				// value. For example, model "IBIZA", period "2010", capacity "1390", power "11"
				// and value 9000 give "IBIZA * 2010 * 1390 * 11 * 9000".
				if (ORIGEN_ORMI_VEHICULO.equals(iVM.getCodigoMedioTransporte())) {
				    if (isNotEmpty(iVM.getModeloMedioTransporte())) {
	
						// Relleno de forma fija la longitud según las necesidades de
						// visualización
						descripcionModelo = StringUtils.rightPad(iVM.getModeloMedioTransporte(), 68).substring(0, 68);
						descripcionModelo = descripcionModelo.trim();
	
						// A blank field becomes a single space, so the " * " positions in the code
						// stay in place. getDatosTransporteSeleccionadoORMI applies the same
						// substitution when it compares values.
						periodoComercial = isNotEmpty(iVM.getPeriodoComercial()) ? iVM.getPeriodoComercial() : " ";
						cilindrada = isNotEmpty(iVM.getCilindrada()) ? iVM.getCilindrada() : " ";
						potenciaFiscal = isNotEmpty(iVM.getPotenciaFiscal()) ? iVM.getPotenciaFiscal() : " ";
	
						// With an empty pad string, commons-lang rightPad pads with spaces. The
						// description columns are therefore 68, 12, 8 and 8 characters wide,
						// followed by the value.
						item.add(new Item(iVM.getModeloMedioTransporte() + " * " + periodoComercial + " * "
								+ cilindrada + " * " + potenciaFiscal + " * " + iVM.getValorBaseImponible(),
								StringUtils.rightPad(descripcionModelo, 68, "")
								+ StringUtils.rightPad(periodoComercial, 12, "")
								+ StringUtils.rightPad(cilindrada, 8, "")
								+ StringUtils.rightPad(potenciaFiscal, 8, "") + iVM.getValorBaseImponible()));
				    } else {
						// A row with no model still adds a blank item, so several blank entries
						// can appear.
						item.add(new Item("",""));
				    }
				} else if (ORIGEN_ORMI_EMBARCACION.equals(iVM.getCodigoMedioTransporte())) {
	
				    if (isNotEmpty(iVM.getModeloMedioTransporte())) {
	
						// The model name is cut and padded to 59 characters, which is the width of
						// the first boat column.
						descripcionModelo = StringUtils.rightPad(iVM.getModeloMedioTransporte(),59).substring(0, 59);
						descripcionModelo = descripcionModelo.trim();
	
						eslora = isNotEmpty(iVM.getEslora()) ? iVM.getEslora() : " ";
						manga = isNotEmpty(iVM.getManga()) ? iVM.getManga() : " ";
						vela = isNotEmpty(iVM.getVela()) ? iVM.getVela() : " ";
						nMotores = isNotEmpty(iVM.getNumeroMotores()) ? iVM.getNumeroMotores() : " ";
						CV = isNotEmpty(iVM.getPotenciaFiscal()) ? iVM.getPotenciaFiscal() : " ";
	
						// Boat columns are 59, 8, 7, 9, 5 and 8 characters wide, followed by the
						// value. Beam and engine count are shown in the description but are not
						// part of the code.
						item.add(new Item(iVM.getModeloMedioTransporte() + " * " + eslora + " * " + vela + " * "
								+ CV + " * " + iVM.getValorBaseImponible(),
								StringUtils.rightPad(descripcionModelo, 59, "")
								+ StringUtils.rightPad(eslora, 8, "")
								+ StringUtils.rightPad(manga, 7, "")
								+ StringUtils.rightPad(vela, 9, "")
								+ StringUtils.rightPad(nMotores, 5, "")
								+ StringUtils.rightPad(CV, 8, "") + iVM.getValorBaseImponible()));
					}
				    else {
						// A boat row with no model also adds a blank item.
						item.add(new Item("",""));
				    }
				}
		    }
		    return item;
		}
		return null;
    }
    /**
     * Returns the cached rows that match a selection. For vehicles the array holds [0] model, [1]
     * period, [2] capacity, [3] fiscal power and [4] value. For boats, [1] is the length (eslora).
     * It reads the cache left by the last table read and throws FileNotFoundException when that
     * cache is empty.
     */
    @Override
    public synchronized List<ItemVehiculosMinisterio> getDatosTransporteSeleccionadoORMI(String []identificaSeleccion) throws FileNotFoundException {

		List<ItemVehiculosMinisterio> datosVehiculoSeleccionadoORMI = new ArrayList<ItemVehiculosMinisterio>();
	
		Number  valorNum = null;
		// The selected value is converted in the same way as the VALORBASEIMPONIBLE column, so
		// BigDecimal.equals can compare the two, including their scale.
		valorNum = ConversorNumericoTransmisiones.impTypeToNumber(identificaSeleccion[4], 2);
		BigDecimal valorDec = valorNum == null ? null : (BigDecimal)valorNum;
	
		if (itemsVehiculosMinisterio != null && itemsVehiculosMinisterio.size() > 0) {
	
		    String potenciaFiscal = "";
		    String periodoComercial = "";
		    String cilindrada = "";
		    String eslora = "";
	
		    for (ItemVehiculosMinisterio iVM : itemsVehiculosMinisterio) {
	
				if (ORIGEN_ORMI_VEHICULO.equals(iVM.getCodigoMedioTransporte())) {
	
				    // Blank period and capacity become " ", as in the item codes. Blank fiscal
				    // power becomes "" instead, which is what selects among the branches below.
				    periodoComercial = isNotEmpty(iVM.getPeriodoComercial()) ? iVM.getPeriodoComercial() : " ";
				    cilindrada = isNotEmpty(iVM.getCilindrada()) ? iVM.getCilindrada() : " ";
				    potenciaFiscal = isNotEmpty(iVM.getPotenciaFiscal()) ? iVM.getPotenciaFiscal() : "";
	
				    // hay potencia fiscal y hay cilindrada
				    if (!StringUtils.isEmpty(potenciaFiscal) && !StringUtils.isEmpty(cilindrada)) {
	
						// Model, capacity and fiscal power are compared ignoring case, but the
						// period must match exactly. A selected value of zero matches any row
						// value; otherwise the value must be equal.
						if (identificaSeleccion[0].toUpperCase().equals(iVM.getModeloMedioTransporte().toUpperCase())
							&& identificaSeleccion[1].equals(periodoComercial) && identificaSeleccion[2].toUpperCase().equals(cilindrada)
							&& identificaSeleccion[3].toUpperCase().equals(potenciaFiscal)
							&& (((valorDec.doubleValue()) == (Double.valueOf(0.0)).doubleValue())
								  || (valorDec.equals(iVM.getValorBaseImponible())))) {
					
						    datosVehiculoSeleccionadoORMI.add(iVM);
				    	}
				    } // no hay potencia fiscal ni cilindrada
				    else if (StringUtils.isEmpty(potenciaFiscal) && StringUtils.isEmpty(cilindrada)) {
	
						// When the row has neither fiscal power nor capacity, only the model,
						// period and value are compared.
						if (identificaSeleccion[0].toUpperCase().equals(iVM.getModeloMedioTransporte().toUpperCase())
							&& identificaSeleccion[1].equals(periodoComercial)
							&& (((valorDec.doubleValue()) == (Double.valueOf(0.0)).doubleValue())
								  || (valorDec.equals(iVM.getValorBaseImponible())))) {
		    				datosVehiculoSeleccionadoORMI.add(iVM);
						}
	
				    } // no hay potencia fiscal pero si hay cilindrada
				    else if (!StringUtils.isNotEmpty(potenciaFiscal)) {
	
						// When the row has no fiscal power, the model, period, capacity and value
						// are compared. For example, selection {"IBIZA","2010","1390","",v}
						// matches an "OM" row with model "ibiza", period "2010", capacity "1390"
						// and blank power.
						if (identificaSeleccion[0].toUpperCase().equals(iVM.getModeloMedioTransporte().toUpperCase())
							&& identificaSeleccion[1].equals(periodoComercial) && identificaSeleccion[2].toUpperCase().equals(cilindrada)
							&& (((valorDec.doubleValue()) == (Double.valueOf(0.0)).doubleValue())
								  || (valorDec.equals(iVM.getValorBaseImponible())))) {
							datosVehiculoSeleccionadoORMI.add(iVM);
						}
	
				    } // hay potencia fiscal pero no hay cilindrada
				    else if (!StringUtils.isNotEmpty(cilindrada)) {
	
						// When the row has no capacity, the model, period, fiscal power and value
						// are compared.
						if (identificaSeleccion[0].toUpperCase().equals(iVM.getModeloMedioTransporte().toUpperCase())
							&& identificaSeleccion[1].equals(periodoComercial) && identificaSeleccion[3].toUpperCase().equals(potenciaFiscal)
							&& (((valorDec.doubleValue()) == (Double.valueOf(0.0)).doubleValue())
								  || (valorDec.equals(iVM.getValorBaseImponible())))) {
		    				datosVehiculoSeleccionadoORMI.add(iVM);
						}
	
				    }
	
				} else if (ORIGEN_ORMI_EMBARCACION.equals(iVM.getCodigoMedioTransporte())) {
				    // A boat match uses only the model, the length and the value. A blank length
				    // is compared as " ", just as it appears in the item code.
				    eslora = isNotEmpty(iVM.getEslora()) ? iVM.getEslora() : " ";
	
				    if (identificaSeleccion[0].toUpperCase().equals(iVM.getModeloMedioTransporte().toUpperCase())
					    && identificaSeleccion[1].toUpperCase().equals(eslora)
					    && (((valorDec.doubleValue()) == (Double.valueOf(0.0)).doubleValue())
					    	|| (valorDec.equals(iVM.getValorBaseImponible())))) {
						
						datosVehiculoSeleccionadoORMI.add(iVM);
				    }
				}
			
		    }
		} else {
			throw new FileNotFoundException("error inesperado: " + identificaSeleccion[0] + "no encontrado.");
		}
	
		return datosVehiculoSeleccionadoORMI;
    }
    /**
     * Looks up the valuation percentage for vehicles by the given years key. A failed lookup is
     * printed and gives "".
     */
    @Override
    public String getPorcentajeVehiculos(String annos) {
	
		try {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_VALORACION_VEHICULOS, annos);
		} catch (ModeloComunException e) {
		    
			e.printStackTrace();
		    return "";
		}
    }
    /**
     * Looks up the valuation percentage for motor boats. A failed lookup gives "".
     */
    @Override
    public String getPorcentajeEmbarcacionesMotor(String anios) {
	
		try {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_VALORACION_EMBARCACIONES_MOTOR, anios);
		} catch (ModeloComunException e) {
		    
			e.printStackTrace();
		    return "";
		}
    }
    
    
    /**
     * Looks up the valuation percentage from the sail boat list
     * (ITEM_VALORACION_EMBARCACIONES_VELA). A failed lookup gives "".
     */
    @Override
    public String getPorcentajeEmbarcacionesNoMotor(String annos) {
	
		try {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_VALORACION_EMBARCACIONES_VELA, annos);
		} catch (ModeloComunException e) {
		    
			e.printStackTrace();
		    return "";
		}
    }
    
    /**
     * Looks up the taxable base for a cylinder capacity band. The result is the description text,
     * and "" is returned on failure.
     */
    @Override
    public String getBaseImponiblePorCilindrada(String tramo) {
	
		try {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_BASE_IMPONIBLE_POR_CILINDRADA, tramo);
		} catch (ModeloComunException e) {
		    
			e.printStackTrace();
		    return "";
		}
    }
    /**
     * Looks up the reduction that applies to a use code. A failed lookup gives "".
     */
    @Override
    public String getObtenerReduccionPorTipoDeUso(String tipoUsoVehiculo){
	
		try {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_REDUCCION_USO_MEDIO_TRANSPORTE, tipoUsoVehiculo);
		} catch (ModeloComunException e) {
		    e.printStackTrace();
		    return "";
		}
    }
    /**
     * Looks up the valuation percentage for marine engines by years. A failed lookup gives "".
     */
    @Override
    public String getPorcentajeMotoresMarinos(String annos) {
	
		try {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_VALORACION_MOTORES_MARINOS, annos);
		} catch (ModeloComunException e) {
		    
			e.printStackTrace();
		    return "";
		}
    }
    
    /**
     * Looks up the fixed fee for a cylinder capacity band. A failed lookup gives "".
     */
    @Override
    public String getValorCuotaFija(String tramo) {
	
		try {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_CUOTA_FIJA_POR_CILINDRADA, tramo);
		} catch (ModeloComunException e) {
		    
			e.printStackTrace();
		    return "";
		}
    }
    /**
     * Looks up a type description in the list for the medium: "1" uses
     * ITEM_TIPOS_VEHICULOS_NO_ORMI, "2" motorbikes and "3" boats. Other codes and failed lookups
     * give "".
     */
    @Override
    public String getDescripcionTipoTransporte(String codigoMedioTransporte, String codigoTipo) {
	
		try {
		    if ("1".equals(codigoMedioTransporte)) {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_TIPOS_VEHICULOS_NO_ORMI, codigoTipo);
		    } else if ("2".equals(codigoMedioTransporte)) {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_TIPOS_MOTOS, codigoTipo);
		    } else if ("3".equals(codigoMedioTransporte)) {
		    	return getLectorItems().obtenerDescripcion(Items620.ITEM_TIPOS_EMBARCACIONES, codigoTipo);
		    }
		} catch (ModeloComunException e) {
		    
			e.printStackTrace();
		    return "";
		}
	
		return "";
    }
    /**
     * Looks up a type description directly in the boat list, without checking the medium. A failed
     * lookup gives "".
     */
    @Override
    public String getDescripcionTipoEmbarcacion(String codigoTipo) {
	
		try {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_TIPOS_EMBARCACIONES, codigoTipo);
		} catch (ModeloComunException e) {
		    
			e.printStackTrace();
		    return "";
		}
	
    }
    /**
     * Looks up a use description in the list with taxi use ("1") or without it ("2"). Other codes
     * and failures give "".
     */
    @Override
    public String getDescripcionUsoDelVehiculo(String codigoMedioTransporte, String codigoUso) {
	
		try {
	
		    if ("1".equals(codigoMedioTransporte)) {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_TIPOS_USOS_VEHICULO_CON_AUTOTAXI, codigoUso);
		    } else if ("2".equals(codigoMedioTransporte)) {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_TIPOS_USOS_VEHICULO_SIN_AUTOTAXI, codigoUso);
		    }
		} catch (ModeloComunException e) {
		    
			e.printStackTrace();
		    return "";
		}
	
		return "";
    }
    /**
     * Looks up a fuel description in the vehicle, motorbike or boat list, chosen by medium code.
     * Other codes and failures give "".
     */
    @Override
    public String getDescripcionTipoCombustible(String codigoMedioTransporte, String codigoTipo) {
	
		try {
		    if ("1".equals(codigoMedioTransporte)) {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_TIPOS_COMBUSTIBLE_VEHICULO, codigoTipo);
		    } else if ("2".equals(codigoMedioTransporte)) {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_TIPOS_COMBUSTIBLE_MOTO, codigoTipo);
		    } else if ("3".equals(codigoMedioTransporte)) {
		    	return getLectorItems().obtenerDescripcion(Items620.ITEM_TIPOS_COMBUSTIBLE_EMBARCACION, codigoTipo);
		    }
		} catch (ModeloComunException e) {
		    
			e.printStackTrace();
		    return "";
		}
    
		return "";
    }

    /**
     * Looks up a fuel code in the ITEM_TIPOS_COMBUSTIBLE_MAGIN list.
     */
    @Override
    public String getCombustibleMAGIN(String codigoCombustible) {
	
		try {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_TIPOS_COMBUSTIBLE_MAGIN, codigoCombustible);
		} catch (ModeloComunException e) {
		    
			e.printStackTrace();
		    return "";
		}
    }

    /**
     * Looks up the given field name in ITEM_NODOS_MODELO620MI and returns its description, or ""
     * on failure.
     */
    @Override
    public String getNODOcampo(String campo) {
	
		try {
		    return getLectorItems().obtenerDescripcion(Items620.ITEM_NODOS_MODELO620MI, campo);
		} catch (ModeloComunException e) {
		    
			e.printStackTrace();
		    return "";
		}
	
    }
    /**
     * Reason lists by operation type: "EX" gives exemption reasons and "NS" gives non-subjection
     * reasons. An empty type or any other type returns null.
     */
    @Override
    public List<Item> getItemsMotivosExencionNoSujecion(String tipoOperacion) throws FileNotFoundException {
    	
    	if (isEmpty(tipoOperacion)) {
		    return null;
		}
    	
		if ("EX".equals(tipoOperacion)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_MOTIVOS_EXENCION);
		} else if ("NS".equals(tipoOperacion)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_MOTIVOS_NO_SUJECION);
		}
	
		return null;
    }
    
    /**
     * Describes a reason code for an "EX" or "NS" operation. Other types and failed lookups both
     * give "".
     */
    @Override
    public String getDescripcionMotivosExencionNoSujecion(String tipoOperacion, String codigoMotivo){
    	
		try {
		    if("EX".equals(tipoOperacion)){
			  return getLectorItems().obtenerDescripcion(Items620.ITEM_MOTIVOS_EXENCION, codigoMotivo);
		    }else if ("NS".equals(tipoOperacion)) {
			  return getLectorItems().obtenerDescripcion(Items620.ITEM_MOTIVOS_NO_SUJECION, codigoMotivo);
		    }
		}catch (ModeloComunException fnfe) {
		    fnfe.printStackTrace();
		}
		return "";
	
    }
    /**
     * Payment forms are listed only for type "SU". Every other type, including an empty one,
     * returns null.
     */
    @Override
    public List<Item> getItemsFormasPago(String tipoOperacion) throws FileNotFoundException {
    
    	if (isEmpty(tipoOperacion)) {
		    return null;
		}
    	
		if ("SU".equals(tipoOperacion)) {
		    return getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_FORMA_INGRESO);
		}
	
		return null;
    }

	/**
	 * Accessors for the injected readers. Each getter returns whatever has been set, and that
	 * value is null until the matching setter is called.
	 */
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	public LectorItemsTransmisiones getLectorItemsTransmisiones() {
		return lectorItemsTransmisiones;
	}

	public void setLectorItemsTransmisiones(
			LectorItemsTransmisiones lectorItemsTransmisiones) {
		this.lectorItemsTransmisiones = lectorItemsTransmisiones;
	}
   
}
