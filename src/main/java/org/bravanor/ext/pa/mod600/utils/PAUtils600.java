package org.bravanor.ext.pa.mod600.utils;

import java.io.File;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Clase con utilidades para el uso del Piden-Aeat de Modelo 600
 */
public class PAUtils600 extends PAUtils {

	/**
	 * Crea el fichero pdf cuyas caracter&iacute;sticas se indican y se comprueba que no existe en el directorio por defecto.
	 * En caso de existir uno ya en ese directorio con igual nombre se crea uno nuevo con el siguiente indice.
	 * 
	 * @param modelo     Modelo del fichero pdf
	 * @param tarifa     Tarifa del fichero pdf
	 * @param orden      Orden del fichero pdf
	 * @param total      Total de ficheros del que forma parte el fichero pdf
	 * @param nif        NIF del fichero pdf
	 * @param accion     Acci&oacute;n a realizar con el fichero pdf
	 * @param oat        Directorio a crear si es OAT o SET
	 * @return Fichero 'pdf' cuyo path ya se ha creado
	 * @throws Exception si falta el modelo, la tarifa o el NIF
	 */
	public static File crearFicheroDefecto(final String modelo, final String tarifa, final int orden, final int total, final String nif, final JFrameModeloTransmisiones.Accion accion, boolean oat) throws Exception {
		String nombreFichero = null;

		// All three checks run before any file or directory access, so missing input fails without
		// touching the disk.
		if (StringUtils.isEmpty(modelo)) {
			throw new Exception("Modelo vac\u00edo/nulo, se requiere para crear fichero " + (oat ? "OAT" : "por defecto"));
		}
		if (StringUtils.isEmpty(tarifa)) {
			throw new Exception("Tarifa vac\u00edo/nulo, se requiere para crear fichero " + (oat ? "OAT" : "por defecto"));
		}
		if (StringUtils.isEmpty(nif)) {
			throw new Exception("Nif vac\u00edo/nulo, se requiere para crear fichero " + (oat ? "OAT" : "por defecto"));
		}
		File f = null;

		Calendar c = Calendar.getInstance();
		// The date has eight digits with the year first, which lets mid(fecha, 0, 4) below take
		// the four-digit year.
		String fecha = FechaUtils.getFechaDesdeDate(c.getTime(), "yyyyMMdd");

		if (oat) {
			f = crearDirectorioDatosOAT(modelo, StringUtils.mid(fecha, 0, 4));
		} else {
			String home = System.getProperty("user.home");
			// A trailing separator lets the folder names below be appended directly.
			if (!home.endsWith(File.separator)) {
				home = home + File.separator;
			}
			// The documents folder names are tried in this order, and the home directory itself is
			// used when none of them exists.
			f = new File(home + "Documents" + File.separator);
			if (!f.exists()) {
				f = new File(home + "Documentos" + File.separator);
				if (!f.exists()) {
					f = new File(home + "My Documents" + File.separator);
					if (!f.exists()) {
						f = new File(home + "Mis Documentos" + File.separator);
						if (!f.exists()) {
							f = new File(home);
						}
					}
				}
			}
		}
		nombreFichero = f.getAbsolutePath();
		if (!nombreFichero.endsWith(File.separator)) {
			nombreFichero = nombreFichero + File.separator;
		}
		if (accion == JFrameModeloTransmisiones.Accion.PRESENTACION_PRESENCIAL || accion == JFrameModeloTransmisiones.Accion.PRESENTACION_TELEMATICA) {
			// For example, modelo "600", tarifa "T", orden 2, total 3 and nif "X" give
			// "600-<fecha>-T-2 de 3-X".
			nombreFichero += modelo + "-" + fecha + "-" + tarifa + "-" + orden + " de " + total + "-" + nif;
		} else if (accion == JFrameModeloTransmisiones.Accion.BORRADOR) {
			nombreFichero += "Borrador_" + modelo + "-" + fecha + "-" + tarifa + "-" + orden + " de " + total + "-" + nif;
		} else if (accion == JFrameModeloTransmisiones.Accion.PRESENTACION_PRESENCIAL_OPERACIONES_CONTINUADAS) {
			nombreFichero += modelo + "-" + fecha + "-" + tarifa + "-" + nif + "-" + "relaci\u00f3n";
		}
		f = new File(nombreFichero + ".pdf");
		int i = 0;
		// Suffixes are tried in order: base.pdf, then base-1.pdf, base-2.pdf and so on. Only an
		// unused path is returned; no file is created here.
		while (f.exists()) {
			i++;
			f = new File(nombreFichero + "-" + i + ".pdf");
		}
		return f;
	}

}
