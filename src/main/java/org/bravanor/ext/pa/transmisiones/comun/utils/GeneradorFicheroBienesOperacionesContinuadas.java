/*
 * Writes continued-operation goods items to a text file, one quoted, comma-separated record per
 * line. A caller first sets the Datos folder with setDirBase, then calls
 * getFicheroBienesOperacionesContinuadas. That call opens the file, builds each line with
 * generaRegistro and closes the file. Folder and file name sit in instance fields, so an instance
 * keeps writing to the same path until those fields are changed.
 */
package org.bravanor.ext.pa.transmisiones.comun.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.transmisiones.comun.logica.ConfiguracionTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemTcoOperacionContinuada;

public class GeneradorFicheroBienesOperacionesContinuadas {

	private static Logger log = Logger.getLogger(GeneradorFicheroBienesOperacionesContinuadas.class);
	
	/**
	 * Starts as an empty list from the constructor. Generation works on the list passed to
	 * getFicheroBienesOperacionesContinuadas, not on this field.
	 */
	protected List<ItemTcoOperacionContinuada> itemsTcoOperacionContinuada = null;
	
	private String directorioDatos = "";
	/**
	 * Joined to FICHERO_SALIDA with no separator added, so it must be empty or end with a
	 * separator, as setDirBase makes it.
	 */
	public String DIRECTORIO_DESCARGA_FICHEROS = "";
	/**
	 * Public and assignable, so a caller can rename the output before generating; the log line and
	 * the error message read the same field.
	 */
	public String FICHERO_SALIDA ="BienesOCOImportadas.txt";
	
	
	public GeneradorFicheroBienesOperacionesContinuadas() {
		super();
		this.itemsTcoOperacionContinuada = new ArrayList<ItemTcoOperacionContinuada>();
	}
	
	/**
	 * The file goes to the Datos folder of the base, where LectorItems600Impl reads it. If this is
	 * never called, or is called with null, the file name is used on its own and resolves against
	 * the working directory.
	 */
	public void setDirBase(File f) {
		if (f != null) {
			this.directorioDatos = new File(f, "Datos").getAbsolutePath() + File.separator;
			DIRECTORIO_DESCARGA_FICHEROS = directorioDatos;
			File fDestino = new File(directorioDatos);
			if(!fDestino.exists()) {
				try {
					// A failure here is only printed. The later file open then fails and is rethrown
					// unchecked by getFicheroBienesOperacionesContinuadas.
					FileUtils.forceMkdir(fDestino);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Always returns null. The result is the file written as a side effect; a write failure is
	 * thrown as an unchecked exception.
	 */
	public List<ItemTcoOperacionContinuada> getFicheroBienesOperacionesContinuadas(List<ItemTcoOperacionContinuada> listaBienesOperacionesContinuadas) {
		
		try {
			generaTablaBienesOperacionesContinuadas(listaBienesOperacionesContinuadas);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw new RuntimeException("Error generando " + DIRECTORIO_DESCARGA_FICHEROS + FICHERO_SALIDA, ioe);
		}
		
		return null;
	}
	
	private void generaTablaBienesOperacionesContinuadas(List<ItemTcoOperacionContinuada> listaBienesOperacionesContinuadas) throws IOException{
		BufferedWriter bw;
		
		// Counts the items visited, for the log line only.
		long contador = 0;
		
		// Overwrites any existing file, in ISO-8859-1 as LectorItems600Impl reads it. A null or
		// empty list still leaves an empty file.
		bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(DIRECTORIO_DESCARGA_FICHEROS+FICHERO_SALIDA),
				ConfiguracionTransmisiones.JUEGO_CARACTERES_ISO_8859_1));
		if (listaBienesOperacionesContinuadas != null && listaBienesOperacionesContinuadas.size() > 0) {
			for (ItemTcoOperacionContinuada iTCO : listaBienesOperacionesContinuadas) {
				
				try {
					// Each line ends in "\n" on any platform. An item whose record throws
					// ParseException is left out, though it is still counted.
					bw.write(generaRegistro(iTCO)+"\n");
				} catch (ParseException pe) {
					pe.printStackTrace();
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
	 * Builds seventeen fields in a fixed order, each between double quotes and followed by a comma
	 * except the last. A null value appears as the text null between the quotes.
	 */
	private String generaRegistro(ItemTcoOperacionContinuada itemTcoOperacionContinuada) throws ParseException{
		
		StringBuffer registro = new StringBuffer();
		
		registro.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getTipoRegistro()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getNumeroLibroRegistro()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getNifNiePasaporte()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getNombre()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getSigla()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getNombreVia()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getNumero()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getEscalera()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getPiso()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getPuerta()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getPais()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getLocalidad()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getProvincia()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getMunicipio()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getCodigoPostal()).append('"').append(",").toString())
						.append ((new StringBuilder()).append('"').append(itemTcoOperacionContinuada.getTelefono()).append('"').append(",").toString())
						
						.append ('"' + itemTcoOperacionContinuada.getEmail() + '"'); //Ultimo campo sin coma

		
		return registro.toString();
	}
	
}
