/*
 * Writes notary entries to Notarios-TP.txt as quoted, comma-separated records, one per line. A
 * caller sets the Datos folder with setDirBase first. getFicheroNotariosURL then opens the file,
 * turns each ItemNotarioURL into a five-field record and closes the file.
 */
package org.bravanor.ext.pa.transmisiones.comun.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.transmisiones.comun.logica.ConfiguracionTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemNotario;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemNotarioURL;

public class GeneradorFicheroNotarios {

	private static Logger log = Logger.getLogger(GeneradorFicheroNotarios.class);
	private  static SimpleDateFormat fecha_yyyyMMdd   = new SimpleDateFormat("yyyyMMdd");
	
	
	
	protected List<ItemNotario> itemsNotarios = null;
	
	private String directorioDatos = "";
	/**
	 * Prefixed to FICHERO_SALIDA directly, so it must be empty or end with a separator.
	 */
	public String DIRECTORIO_DESCARGA_FICHEROS = "";
	public String FICHERO_SALIDA ="Notarios-TP.txt";

	public GeneradorFicheroNotarios() {
		super();
		this.itemsNotarios = new ArrayList<ItemNotario>();
	}
	
	/**
	 * The file goes to the Datos folder of the base. Without a non-null base, the file name
	 * resolves against the working directory.
	 */
	public void setDirBase(File f) {
		if (f != null) {
			this.directorioDatos = new File(f, "Datos").getAbsolutePath() + File.separator;
			DIRECTORIO_DESCARGA_FICHEROS = directorioDatos;
			File fDestino = new File(directorioDatos);
			if(!fDestino.exists()) {
				try {
					FileUtils.forceMkdir(fDestino);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Always returns null. An IOException while writing is only printed, so the caller gets no
	 * sign that the file is missing or partial.
	 */
	public List<ItemNotarioURL> getFicheroNotariosURL(List<ItemNotarioURL> listaNotariosURL) {
				
		try {
			generaTablaNotarios(listaNotariosURL);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	private void generaTablaNotarios(List<ItemNotarioURL> listaNotariosURL) throws IOException{
		BufferedWriter bw;
		
		long contador = 0;
		
		// Overwrites any existing file, in ISO-8859-1 as the readers read it. An empty list leaves an
		// empty file.
		bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(DIRECTORIO_DESCARGA_FICHEROS+FICHERO_SALIDA),
				ConfiguracionTransmisiones.JUEGO_CARACTERES_ISO_8859_1));
		if (listaNotariosURL != null && listaNotariosURL.size() > 0) {
			for (ItemNotarioURL iN : listaNotariosURL) {
				try {
					// Each line ends in "\n", and an item whose record throws ParseException is
					// left out but still counted.
					bw.write(generaRegistro(iN)+"\n");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				contador++;
			}
		}
		
		if (bw != null){
			log.info("Numero de registros "+FICHERO_SALIDA+": " + contador);
		}
			
		bw.close();
		
		
	}

	/**
	 * Fields go in the order municipio, fechaInicioVigencia, fechaFinVigencia, nombre and codigo,
	 * each between double quotes with no comma after the last. A null value appears as the text
	 * null, and the dates are written as their getters return them.
	 */
	private String generaRegistro(ItemNotarioURL itemNotario) throws ParseException{
		
		StringBuffer registro = new StringBuffer();
		
		registro.append ((new StringBuilder()).append('"').append(itemNotario.getMunicipio()).append('"').append(",").toString())
				.append ((new StringBuilder()).append('"').append(itemNotario.getFechaInicioVigencia()).append('"').append(",").toString())
				.append ((new StringBuilder()).append('"').append(itemNotario.getFechaFinVigencia()).append('"').append(",").toString())
				.append ((new StringBuilder()).append('"').append(itemNotario.getNombre()).append('"').append(",").toString())
				.append ('"' + itemNotario.getCodigo() + '"'); //Ultimo campo sin coma

				
		return registro.toString();
	}
	
}
