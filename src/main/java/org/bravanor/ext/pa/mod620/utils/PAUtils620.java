package org.bravanor.ext.pa.mod620.utils;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Útiles para el módulo de operaciones del 620, casi todos heredan de la clase
 * de útiles comunes {@link PAUtils}
 */
public class PAUtils620 extends PAUtils {

	/** Crea un fichero para las caracteristicas dadas, en la carpeta de documentos
	 * del usuario o, si no existe, en su directorio home.
	 * El nombre de fichero se compone con el modelo, el ejercicio, el nif y la
	 * matricula, separados por guion.<br/>
	 * Si ya existe el fichero, se le añade un sufijo para que sea único.
	 * @param modelo
	 * @param ejercicio
	 * @param nif
	 * @param matricula
	 * @param accion
	 * @return el fichero
	 * @throws Exception
	 */
	public static File crearFicheroDefecto(String modelo, String ejercicio, String nif, String matricula, JFrameModeloTransmisiones.Accion accion) throws Exception {
		// Same as the six-argument form with the OAT flag set to false, so the file goes under the
		// user's documents or home folder.
		return crearFicheroDefecto(modelo, ejercicio, nif, matricula, accion, false);
	}


	/** Crea un fichero para las caracteristicas dadas, en la carpeta de documentos
	 * del usuario o, si no existe, en su directorio home.
	 * El nombre de fichero se compone con el modelo, el ejercicio, el nif y la
	 * matricula, separados por guion.
	 * Si se trata de una llamada para crear el fichero para el directorio OAT, el parametro
	 * oat_directorio valdrá true, y el fichero se crea en el subdirectorio de datos OAT
	 * para modelo y ejercicio.<br/>
	 * Si ya existe el fichero, se le añade un sufijo para que sea único.
	 * @param modelo
	 * @param ejercicio
	 * @param nif
	 * @param matricula
	 * @param accion
	 * @param oat_directorio, indicador de que es para el directorio OAT
	 * @return el fichero
	 */
	public static File crearFicheroDefecto(String modelo, String ejercicio, String nif, String matricula, JFrameModeloTransmisiones.Accion accion, boolean oat_directorio) throws Exception {
		String nombre;
		// All four values are required in every mode. They are checked before any folder is looked
		// up or created, and the message says which kind of file was being built.
		if (StringUtils.isEmpty(modelo)) {
			throw new Exception("Modelo vacío/nulo, se requiere para crear fichero " + (oat_directorio ? "OAT" : "por defecto"));
		}
		if (StringUtils.isEmpty(ejercicio)) {
			throw new Exception("Ejercicio vacío/nulo, se requiere para crear fichero " + (oat_directorio ? "OAT" : "por defecto"));
		}
		if (StringUtils.isEmpty(nif)) {
			throw new Exception("Nif vacío/nulo, se requiere para crear fichero " + (oat_directorio ? "OAT" : "por defecto"));
		}
		if (StringUtils.isEmpty(matricula)) {
			throw new Exception("Matrícula vacía/nula, se requiere para crear fichero " + (oat_directorio ? "OAT" : "por defecto"));
		}

		File f = null;
		if (oat_directorio) {
			// In OAT mode the folder comes from the shared utility for this modelo and ejercicio,
			// and the Documents folders are not looked at.
			f = PAUtils.crearDirectorioDatosOAT(modelo, ejercicio);
		} else {
			String home = System.getProperty("user.home");
			if(!home.endsWith(File.separator)){
			    home += File.separator;
			}
			// Primero probamos con mis documentos, sea la version que fuere
			f = new File(home+"Documents"+File.separator);
			if (!f.exists()) {
			    f = new File(home+"Documentos"+File.separator);
			    if (!f.exists()) {
			        f = new File(home+"My Documents"+File.separator);
			        if (!f.exists()) {
			            f = new File(home+"Mis Documentos"+File.separator);
			            if (!f.exists()) {
			                f = new File(home);
			            }
			        }
			    }
			}
		}
		// The folder path may lack a trailing separator, so one is added before the file name is
		// appended.
		nombre = f.getAbsolutePath();
		if (!nombre.endsWith(File.separator))
			nombre += File.separator;

		// The name depends on accion. For example, a presentation of modelo 620 gives
		// "620-<ejercicio>-<nif>-<matricula>", a draft adds the prefix "Borrador-", and a contract
		// presentation adds the suffix "-contrato".
		if (accion == JFrameModeloTransmisiones.Accion.PRESENTACION_PRESENCIAL || accion == JFrameModeloTransmisiones.Accion.PRESENTACION_TELEMATICA) {
			nombre += modelo + "-" + ejercicio + "-" + nif + "-" + matricula;	 
		}
		else if (accion == JFrameModeloTransmisiones.Accion.BORRADOR) {
			nombre += "Borrador-" + modelo + "-" + ejercicio + "-" + nif + "-" + matricula; 
		}
		else if (accion == JFrameModeloTransmisiones.Accion.PRESENTACION_PRESENCIAL_CONTRATO) {
			nombre += modelo + "-" + ejercicio + "-" + nif + "-" + matricula + "-" + "contrato"; 
		}
		// No file is written here; only a path is chosen. If X.pdf exists it tries X-1.pdf,
		// X-2.pdf and so on, and returns the first name that did not exist when checked.
		File fich = new File(nombre+".pdf");
		int i = 0;
		while (fich.exists()) {
			i++;
			fich = new File(nombre+"-"+i+".pdf");
		}
		return fich;
	}


}
