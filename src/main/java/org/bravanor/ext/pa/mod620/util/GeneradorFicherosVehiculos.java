package org.bravanor.ext.pa.mod620.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sf.flatpack.DataSet;
import net.sf.flatpack.Parser;
import net.sf.flatpack.brparse.BuffReaderParseFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod620.logica.Configuracion;
import org.bravanor.ext.pa.mod620.logica.dto.item.ItemVehiculosMinisterio;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;

/**
 * Clase que genera ficheros a partir del fichero VehiculosMinisterio.txt 
 */
public class GeneradorFicherosVehiculos 
{
	Logger log = Logger.getLogger(GeneradorFicherosVehiculos.class);
	
	/** El directorio donde se encuentran los ficheros del ministerio */
	public static String DIRECTORIO_DESCARGA_FICHEROS = "C:/Temp/mod620/TablasModelo620/";
	
	/**El nombre del fichero de vehiculos del ministerio*/
	public static String FICHERO_VEHICULOS = "VehiculosMinisterio.txt";
	
	/**Prefijo del nombre de los ficheros que se generan por marca*/
	public static String FICHERO_SALIDA = "OM03-";
	
	/**Prefijo del nombre del fichero que se generara con todas las marcas de los vehiculos*/	
	public static String FICHERO_MARCAS = "MarcasEmbarcaciones";
	
	private Parser parser = null;
		
	/**El nombre del fichero de estructura con el formato de los datos de vehiculos*/
	private final String FICHERO_FORMATO_VEHICULOS = "tabla_vehiculos_ministerio.xml";
		
	/**Lista con los items vehiculos del ministerio*/
	protected List<ItemVehiculosMinisterio> itemsVehiculosMinisterio;
	
	/**
	 * Metodo que obtiene un Dataset a partir de los parametros que se le pasan
	 * @param codigoListaItems, el codigo de la lista 
	 * @param estructuraXML, el nombre del fichero de estructura (.xml) que indica el formato de los datos para flatpack
	 * @return  un dataSet que represente los items que se deseen obtener a partir de los datos obtenidos en la ejecucion
	 */	
	public DataSet obtenerDataSet(String codigoListaItems,String estructuraXML) throws FileNotFoundException
	{
		// Both statics are public and not final, so the path is built on every call and
		// reassigning them redirects every later read.
		File fichero = new File(DIRECTORIO_DESCARGA_FICHEROS+FICHERO_VEHICULOS);
		
		// Checked before any stream is opened, so a missing data file ends with a logged
		// FileNotFoundException and nothing opened.
		if (!fichero.exists()) 
		{
			log.info("el fichero [ "+FICHERO_VEHICULOS+" ] no existe");
			throw new FileNotFoundException("El fichero no existe");
		}
		
		InputStream isFormato = null;
		
		/**Busco el fichero correspondiente al formato del xml */
		isFormato =  this.getClass().getResourceAsStream("/org_bravanor_ext_pa/items/formato/" + estructuraXML);
		
		// getResourceAsStream gives null when the format resource is not on the classpath, and
		// that null is what gets logged here.
		log.trace("isFormato [/org_bravanor_ext_pa/items/formato/" + estructuraXML + "] => " + isFormato);
		
		// The flatpack mapping is read with the platform default charset, while the data file
		// below is read as ISO-8859-1.
		InputStreamReader pzmap = new InputStreamReader(isFormato);
		/** Formateador del fichero de datos a partir del fichero de estructura (.xml) */
		
		/** El stream que apunta a los datos */
		InputStream inputStream = new FileInputStream(fichero);
		/** El stream del datos a procesar */
		InputStreamReader reader = new InputStreamReader(inputStream, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		// Comma-delimited with '"' as text qualifier. The final false keeps the first line as a
		// data record instead of skipping it.
		parser = 
				BuffReaderParseFactory.getInstance().newDelimitedParser(pzmap, reader, ',', '"', false);
		return parser.parse();
	}

	/**
	 * Lee la lista de vehiculos desde VehiculosMinisterio.txt
	 * @return la lista de items de vehiculos ordenada por marca
	 */
	public List<ItemVehiculosMinisterio> leerItemsVehiculosMinisterio () throws FileNotFoundException
	{
		// Every call re-reads and re-parses the whole file and replaces itemsVehiculosMinisterio.
		DataSet dataSet = obtenerDataSet
							(FICHERO_VEHICULOS, FICHERO_FORMATO_VEHICULOS);
		
		itemsVehiculosMinisterio = new ArrayList<ItemVehiculosMinisterio>();
		while (dataSet.next())
		{
				// Column text is passed as read. VALORBASEIMPONIBLE is the only converted column:
				// empty gives null, otherwise it must parse as BigDecimal (e.g. "1234.50"), or
				// NumberFormatException stops the whole load.
				itemsVehiculosMinisterio.add(
						new ItemVehiculosMinisterio(
								dataSet.getString("CODIGOMEDIOTRANSPORTE").isEmpty() ? "" 	 : dataSet.getString("CODIGOMEDIOTRANSPORTE"),
								dataSet.getString("CODIGOTIPOEMBARCACION").isEmpty() ? "" 	 : dataSet.getString("CODIGOTIPOEMBARCACION"),
								dataSet.getString("MARCAMEDIOTRANSPORTE" ).isEmpty() ? "" 	 : dataSet.getString("MARCAMEDIOTRANSPORTE" ),
								dataSet.getString("MODELOMEDIOTRANSPORTE").isEmpty() ? "" 	 : dataSet.getString("MODELOMEDIOTRANSPORTE"),
								dataSet.getString("PERIODOCOMERCIAL"     ).isEmpty() ? "" 	 : dataSet.getString("PERIODOCOMERCIAL"     ),
								dataSet.getString("NUMEROCILINDROS"      ).isEmpty() ? "" 	 : dataSet.getString("NUMEROCILINDROS"      ),
								dataSet.getString("CILINDRADA"           ).isEmpty() ? "" 	 : dataSet.getString("CILINDRADA"           ),
								dataSet.getString("POTENCIAFISCAL"       ).isEmpty() ? "" 	 : dataSet.getString("POTENCIAFISCAL"       ),
								dataSet.getString("POTENCIACV"           ).isEmpty() ? "" 	 : dataSet.getString("POTENCIACV"           ),
								dataSet.getString("POTENCIAKW"           ).isEmpty() ? "" 	 : dataSet.getString("POTENCIAKW"           ),
								dataSet.getString("CO2"                  ).isEmpty() ? "" 	 : dataSet.getString("CO2"                  ),
								dataSet.getString("COMBUSTIBLE"          ).isEmpty() ? "" 	 : dataSet.getString("COMBUSTIBLE"          ),
								dataSet.getString("ESLORA"               ).isEmpty() ? "" 	 : dataSet.getString("ESLORA"               ),
								dataSet.getString("MANGA"                ).isEmpty() ? "" 	 : dataSet.getString("MANGA"                ),
								dataSet.getString("VELA"                 ).isEmpty() ? "" 	 : dataSet.getString("VELA"                 ),
								dataSet.getString("NUMEROMOTORES"        ).isEmpty() ? "" 	 : dataSet.getString("NUMEROMOTORES"        ),
								dataSet.getString("VALORBASEIMPONIBLE"   ).isEmpty() ? null : new BigDecimal(dataSet.getString("VALORBASEIMPONIBLE"))	 ));

		}
		/** Ordenamos el contenido de la lista de items */
		Collections.sort(itemsVehiculosMinisterio, comparaItemVehiculos);
		
		// Sorted by brand. Collections.sort is stable, so the rows of one brand keep their file
		// order.
		return itemsVehiculosMinisterio;
	}
	
	/**
	 * Metodo que implementa el comparador entre dos marcas de vehiculos
	 */
	private Comparator<ItemVehiculosMinisterio> comparaItemVehiculos = new Comparator<ItemVehiculosMinisterio>()
	{
		@Override
		public int compare(ItemVehiculosMinisterio item1, ItemVehiculosMinisterio item2) 
		{
			// PRIMARY strength in the default locale ignores case and accents, so brands differing
			// only in those compare equal and sort next to each other.
			Collator comparador = Collator.getInstance();
			comparador.setStrength(Collator.PRIMARY);
			return comparador.compare(item1.getMarcaMedioTransporte(), item2.getMarcaMedioTransporte());
		}		
	};	
	
	/**
	 * Metodo que genera el registro del fichero VehiculosMinisterio.txt a partir de un objeto itemVehiculo
	 * @param itemVehiculo 
	 * @return registro en el formato VehiculosMinisterio.txt
	 */
	private String generaRegistro(ItemVehiculosMinisterio itemVehiculo)
	{
		// Each field is wrapped in quotes and followed by a comma, the same qualified comma format
		// that obtenerDataSet parses. For example, values A and B start the record as "A","B",.
		StringBuffer registro = new StringBuffer();
		
		     registro.append('"' + itemVehiculo.getCodigoMedioTransporte()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getCodigoTipoEmbarcacion()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getMarcaMedioTransporte()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getModeloMedioTransporte()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getPeriodoComercial()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getNumeroCilindros()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getCilindrada()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getPotenciaFiscal()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getPotenciaCV()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getPotenciaKW()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getCO2()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getCombustible()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getEslora()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getManga()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getVela()).append('"').append(",");
		     registro.append('"' + itemVehiculo.getNumeroMotores()).append('"').append(",");
		     registro.append(itemVehiculo.getValorBaseImponible() == null ? "" :'"' + itemVehiculo.getValorBaseImponible().toString() + '"');
			return registro.toString();
	}

	/**
	 * Metodo que permite separara el fichero de vehiculos del ministerio por marcas
	 * debe ejecutarse de forma puntual pues se utiliza para analizar los datos obtenidos del ministerio
	 * 	const FICHERO_SALIDA = "OM03-"
	 */
	public void separarFicheroVehiculosPorMarca () throws IOException
	{
		// Relies on the list being sorted by brand: a new file is opened each time the upper-cased
		// brand differs from the previous item's.
		List<ItemVehiculosMinisterio> vehiculos = leerItemsVehiculosMinisterio();
		String marca 		= "";
		String mar_ca		= "";
		long contador 		= 0;
		long numFile 		= 0;	
		BufferedWriter bw 	= null;

		if (vehiculos != null && vehiculos.size() > 0) 
		{
			for (ItemVehiculosMinisterio vh:vehiculos)
			{
				if (!marca.toUpperCase().equals(vh.getMarcaMedioTransporte().toUpperCase()))
				{
					if (bw != null) 
					{
						bw.close();																		
						log.info ("Numero de registros "+FICHERO_SALIDA+numFile+"-"+marca.toUpperCase()+
								": "+contador);
					}
					// The counter restarts for each brand. numFile only appears in the log, never
					// in the file name.
					contador = 0;
					numFile++;
					marca = vh.getMarcaMedioTransporte();
					// Spaces become underscores in the file name, e.g. "MARCA A" is written to
					// OM03-MARCA_A.txt.
					mar_ca = StringUtils.replace(marca," ","_");
					/*Escritura en fichero*/
					bw = new BufferedWriter (new FileWriter(DIRECTORIO_DESCARGA_FICHEROS+FICHERO_SALIDA+mar_ca+".txt"));					
					// First record of the brand just opened.
					bw.write(generaRegistro(vh)+"\n");	
					contador++;
					
				}else 
				{									
						bw.write(generaRegistro(vh)+"\n");	
						contador++;				
				}
			}
		}
		// The loop leaves the last brand's file open, so it is logged and closed here.
		if (bw != null) 
		{
			log.info ("Numero de registros "+FICHERO_SALIDA+numFile+"-"+marca.toUpperCase()+
					": "+contador);
			bw.close();
		}
		
	}
	
	/**
	 * Metodo que obtiene un nuevo fichero con las entradas que correspondan a la marca cuyo nombre se pasa por parametro (marca)
	 * FICHERO_SALIDA= "OM03-"
	 */
	public void obtenerFicheroPorMarca (String marca) throws IOException
	{
		// A null or empty brand only logs and returns, and no file is created.
		if (StringUtils.isEmpty(marca))
		{
			log.info("proceso interrumpido: introduzca una marca");
			return;
		}
		
		long contador = 0;
		List<ItemVehiculosMinisterio> vehiculos = leerItemsVehiculosMinisterio();
		/*Escritura en fichero*/
		BufferedWriter bw = new BufferedWriter (new FileWriter(DIRECTORIO_DESCARGA_FICHEROS+FICHERO_SALIDA+marca+".txt"));					

		// The file is created before filtering, so a brand with no matches still leaves an empty
		// OM03-<marca>.txt. The brand is used as given, without replacing spaces.
		if (vehiculos != null && vehiculos.size() > 0) 
		{
			for (ItemVehiculosMinisterio vh:vehiculos)
			{
				// Case-insensitive match on the whole brand name.
				if (marca.toUpperCase().equals(vh.getMarcaMedioTransporte().toUpperCase()))
				{
					bw.write(generaRegistro(vh)+"\n");	
					contador++;
				}
			}
		}
		log.info ("Numero de registros "+FICHERO_SALIDA+marca.toUpperCase()+
				": "+contador);
		bw.close();
	}
	
	/**
	 * Metodo que obtiene un fichero con todas las marcas (MarcasEmbarcaciones.txt)
	 * const FICHERO_MARCAS	= "MarcasEmbarcaciones"
	 */
    public void obtenerFicheroMarcas () throws IOException 
    {
    	List<ItemVehiculosMinisterio> vehiculos = leerItemsVehiculosMinisterio();
    	// marca is still empty when the output file is opened, so the file is always named
    	// FICHERO_MARCAS + ".txt".
    	String marca 		= "";
    	String mar_ca		= "";
    	long contador 		= 0;
    	long numFile 		= 0;
    	String numero		= "";
    	
    	/*Escritura en fichero*/
    	BufferedWriter bw = new BufferedWriter (new FileWriter(DIRECTORIO_DESCARGA_FICHEROS+FICHERO_MARCAS+marca.toUpperCase()+".txt"));					
    	
    	if (vehiculos != null && vehiculos.size() > 0) 
		{
			for (ItemVehiculosMinisterio vh:vehiculos)
			{
				// One line per distinct upper-cased brand. The sort makes repeats adjacent, so
				// only a change from the previous brand writes.
				if (!marca.toUpperCase().equals(vh.getMarcaMedioTransporte().toUpperCase()))
				{
					marca = vh.getMarcaMedioTransporte();
					mar_ca = StringUtils.replace(marca," ","_");
					numFile++;
					numero = ConversorNumericoTransmisiones.numberToImpType(numFile,3,0);
					// Line format: underscored name, then the original name, both quoted, e.g.
					// "MARCA_A","MARCA A".
					bw.write('"' + mar_ca +'"'+","+'"' + vh.getMarcaMedioTransporte()+'"'+"\n");	 
					contador++;
				}
			}
		}
		if (bw != null) 
		{
			log.info ("Numero de registros "+FICHERO_MARCAS+": "+contador);
		}
		bw.close();
	}
}
