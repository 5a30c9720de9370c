package org.bravanor.ext.pa.tributos.utils;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JTextField;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;

/**
 * Clase para añadir metodos para utilizar en los proyectos de tributos
 */

public class PAUtils extends ControlUtils {


	// logger
	static Logger log = LogManager.getLogger( PAUtils.class );
			
	/**
	 * Raf para controlar que la aplicación se ejecuta solo una vez.
	 */
	static RandomAccessFile rafBloqueo = null;
	/**
	 * fBloqueo holds the path of the last lock checked, even when that lock was not taken.
	 * rafBloqueo is only set once the file was opened.
	 */
	static File fBloqueo = null;

	public final static int OS_WINDOWS = 1;
	public final static int OS_UNIX = 2;
	public final static int OS_MAC = 3;
	public final static int OS_INDETERMINADO = 99;

	// nombre de los directorios de trabajo donde se almacenan las datas de las distintas versiones y modelos
	public static final String NOMBRE_DIRECTORIO_BASE_GOBIERNO_CANARIAS = "GobCan";
	public static final String NOMBRE_DIRECTORIO_DECLARACIONES = "Declaraciones";
	public static final String NOMBRE_DIRECTORIO_PRESENTACIONES = "Presentaciones";
	public static final String NOMBRE_DIRECTORIO_DECLARACIONES_ELIMINADAS = "oldDec";
	public static final String NOMBRE_DIRECTORIO_DATOS_OAT = "DatosPDF";
	public static final String NOMBRE_DIRECTORIO_DATOS = "Datos";

	// nombre del fichero de notarios del directorio de datos de la aplicación que se
	// utiliza para las ayudas de los campos de notarios
	public static final String NOMBRE_FICHERO_NOTARIOS = "Notarios.txt";

	/**
	 * These are compared with equals against tipoRollingFile.
	 */
	public static final String TIPO_DAILY_ROLLING_FILE = "DailyRolling";
	public static final String TIPO_SIZE_BACKUP_ROLLING_FILE = "MaxSizeBackup";
	
	/** se establece el tamaño del fichero log como 1 Megabyte */
	public static final String LOG_MAX_FILE_SIZE = "1MB";
	/** se establece el número máximo de ficheros de rotación a ser creados */
	public static final String NUM_MAX_LOG_ROTATION_FILES = "6";
	
	/**
	 *
	 * Metodo para obtener del sistema en el que se esta ejecutando el programa
	 * su sistema de operativo. Los posibles valores devueltos son: OS_WINDOWS,
	 * OS_UNIX, OS_MAC u OS_INDETERMINADO si no se reconoce.
	 *
	 * @return Devuelve el código del sistema operativo asociado.
	 */
	public static int getSistemaOperativo() {
		// os.name is lowercased, so the checks ignore case. They run in this order, so a name
		// containing "win" is Windows even if it matches a later test. Names such as "SunOS" match
		// none.
		String osName = System.getProperty("os.name").toLowerCase();

		if(osName.contains("win")){
			return OS_WINDOWS;
		} else if(osName.contains("mac")) {
			return OS_MAC;
		} else if((osName.contains("nix")) || (osName.contains("nux"))) {
			return OS_UNIX;
		}
		return OS_INDETERMINADO;
	}




	/**
	 * obtiene el directorio de trabajo para la declaración declaración
	 * @param modelo
	 * @param version
	 * @return
	 */
	@Deprecated
	public static File getDirectorioTrabajo(String modelo, String version) throws IOException {
		String dir = getNombreDirectorioTrabajo(modelo, version);
		File f = new File(dir);
		if(!f.exists()) {
			FileUtils.forceMkdir(f);
		}
		return f;
	}



	/**
	 * If the folder is missing, it is created with any missing parents, and IOException is thrown
	 * on failure. modelo and ejercicio must not be null, because new File(null) throws
	 * NullPointerException.
	 */
	public static File getDirectorioTrabajoPorEjercicio(String modelo, String ejercicio)
			throws IOException {
		String dir = getNombreDirectorioTrabajoPorEjercicio(modelo, ejercicio);
		File f = new File(dir);
		if(!f.exists()) {
			FileUtils.forceMkdir(f);
		}
		return f;
	}

	public static File getDirectorioDatosPorEjercicio(String modelo, String ejercicio)
			throws IOException {
		String dir = getNombreDirectorioDatosPorEjercicio(modelo, ejercicio);
		File f = new File(dir);
		if(!f.exists()) {
			FileUtils.forceMkdir(f);
		}
		return f;
	}

	public static File getDirectorioTrabajoModuloImpresion(String nombreDirectorioTrabajo, String modelo, String ejercicio)
			throws IOException {
		// si el nombre del directorio de trabajo es nulo/vacío, se sustituye con el directorio del jar
		if (StringUtils.isEmpty(nombreDirectorioTrabajo)) {
			nombreDirectorioTrabajo = getNombreDirectorioJar();
		}
		String directorio = getNombreDirectorioTrabajoModuloImpresion(
				nombreDirectorioTrabajo, modelo, ejercicio);
		File f = new File(directorio);
		if(!f.exists()) {
			FileUtils.forceMkdir(f);
		}
		return f;
	}

	/**
	 * The empty-base fallback happens inside getNombreDirectorioDatosModuloImpresion.
	 */
	public static File getDirectorioDatosModuloImpresion(String nombreDirectorioTrabajo, String modelo, String ejercicio)
			throws IOException {
		String directorio = getNombreDirectorioDatosModuloImpresion(nombreDirectorioTrabajo, modelo, ejercicio);
		File f = new File(directorio);
		if(!f.exists()) {
			FileUtils.forceMkdir(f);
		}
		return f;
	}

	public static File crearDirectorioDatosOAT(String modelo, String ejercicio)
			throws IOException {
		File f = getDirectorioDatosOAT(modelo, ejercicio);
		if(!f.exists()) {
			FileUtils.forceMkdir(f);
		}
		return f;
	}

	/**
	 * This only builds {base}/modelo{modelo}/{ejercicio}/DatosPDF; crearDirectorioDatosOAT creates
	 * it. A null argument makes dir null, and endsWith then throws.
	 */
	public static File getDirectorioDatosOAT(String modelo, String ejercicio) throws IOException {
		String dir = getNombreDirectorioTrabajoPorEjercicio(modelo, ejercicio);
		if (!dir.endsWith(File.separator)) {
			dir += File.separator;
		}
		return new File(dir + NOMBRE_DIRECTORIO_DATOS_OAT);
	}

	/**
	 * devuelve el directorio de trabajo para la declaración
	 * @param modelo
	 * @param version
	 * @return
	 */
	@Deprecated
	public static String getNombreDirectorioTrabajo(String modelo, String version) {
		StringBuffer sb = new StringBuffer(System.getProperty("user.home"));
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append(NOMBRE_DIRECTORIO_BASE_GOBIERNO_CANARIAS).append(File.separator)
				  .append("tributos")
				  .append(File.separator)
				  .append("modelo").append(modelo).append(File.separator);
		String versionCorta = getVersionCorta(version);
		// se sustituye el punto "." por el "_" para poder ver en Windown el nombre completo del directorio
		versionCorta = versionCorta.replaceAll("\\.", "_");
		sb.append(versionCorta).append(File.separator);
		return sb.toString();
	}

	/**
	 * Returns null when either argument is null, and an empty ejercicio leaves out that level.
	 * Modelo 600 and ejercicio 2021 give {user.home}/GobCan/tributos/modelo600/2021/.
	 */
	public static String getNombreDirectorioTrabajoPorEjercicio(String modelo, String ejercicio) {
		if(modelo == null || ejercicio == null){
			return null;
		}
		// ejemplo del nombre del directorio de trabajo base: C:Usuarios/usuario/GobCan/tributos
		StringBuffer sb = new StringBuffer(getNombreDirectorioTrabajoBase());
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append("modelo").append(modelo).append(File.separator);
		if(StringUtils.isNotEmpty(ejercicio)) {
			sb.append(ejercicio).append(File.separator);
		}
		return sb.toString();
	}

	/**
	 * This is the same path plus Datos/, as in .../modelo600/2021/Datos/.
	 */
	public static String getNombreDirectorioDatosPorEjercicio(String modelo, String ejercicio) {
		if(modelo == null || ejercicio == null){
			return null;
		}
		// ejemplo del nombre del directorio de trabajo base: C:Usuarios/usuario/GobCan/tributos
		StringBuffer sb = new StringBuffer(getNombreDirectorioTrabajoBase());
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append("modelo").append(modelo).append(File.separator);
		if(StringUtils.isNotEmpty(ejercicio)) {
			sb.append(ejercicio).append(File.separator);
		}
		sb.append(NOMBRE_DIRECTORIO_DATOS).append(File.separator);
		return sb.toString();
	}

	/**
	 * directorioTrabajo takes the place of the GobCan/tributos base. An empty value falls back to
	 * the jar directory.
	 */
	public static String getNombreDirectorioTrabajoModuloImpresion(
			String directorioTrabajo, String modelo, String ejercicio) {
		if(modelo == null || ejercicio == null){
			return null;
		}
		// si el nombre del directorio de trabajo es nulo/vacío, se sustituye con el directorio del jar
		if (StringUtils.isEmpty(directorioTrabajo)) {
			directorioTrabajo = getNombreDirectorioJar();
		}
		StringBuffer sb = new StringBuffer(directorioTrabajo);
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append("modelo").append(modelo).append(File.separator);
		if(StringUtils.isNotEmpty(ejercicio)) {
			sb.append(ejercicio).append(File.separator);
		}
		directorioTrabajo = sb.toString();
		return directorioTrabajo;
	}

	public static String getNombreDirectorioDatosModuloImpresion(
			String directorioTrabajo, String modelo, String ejercicio) {
		if(modelo == null || ejercicio == null){
			return null;
		}
		// si el nombre del directorio de trabajo es nulo/vacío, se sustituye con el directorio del jar
		if (StringUtils.isEmpty(directorioTrabajo)) {
			directorioTrabajo = getNombreDirectorioJar();
		}
		StringBuffer sb = new StringBuffer(directorioTrabajo);
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append("modelo").append(modelo).append(File.separator);
		if(StringUtils.isNotEmpty(ejercicio)) {
			sb.append(ejercicio).append(File.separator);
		}
		sb.append(NOMBRE_DIRECTORIO_DATOS).append(File.separator);
		directorioTrabajo = sb.toString();
		return directorioTrabajo;
	}

	public static File getDirectorioDeclaracionesPorEjercicio(String modelo, String ejercicio) throws IOException {
		String dir = getNombreDirectorioDeclaracionesPorEjercicio(modelo, ejercicio);
		File f = new File(dir);
		if(!f.exists()) {
			FileUtils.forceMkdir(f);
		}
		return f;
	}

	public static String getNombreDirectorioDeclaracionesPorEjercicio(String modelo, String ejercicio){
		if(modelo == null || ejercicio == null){
			return null;
		}
		StringBuffer sb = new StringBuffer(getNombreDirectorioTrabajoPorEjercicio(modelo, ejercicio));
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append(NOMBRE_DIRECTORIO_DECLARACIONES).append(File.separator);
		return sb.toString();
	}

	/**
	 * Obtiene el nombre del directorio base (sin tener en cuenta el modelo,
	 * versión) donde se guardan los datos de las aplicaciones.
	 * ejemplo del nombre del directorio de trabajo base: C:Usuarios/usuario/GobCan/tributos
	 * @return
	 */
	@Deprecated
	public static String getNombreDirectorioTrabajoBase() {
		StringBuffer sb = new StringBuffer(System.getProperty("user.home"));
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append(NOMBRE_DIRECTORIO_BASE_GOBIERNO_CANARIAS).append(File.separator)
				  .append("tributos")
				  .append(File.separator);
		return sb.toString();
	}

	/**
	 * devuelve el nombre del directorio del fichero de datos de Notarios
	 * (C:User/usuario/GobCan/tributos/Datos)
	 * @return
	 */
	@Deprecated
	public static String getNombreDirectorioNotarios() {
		StringBuffer sb = new StringBuffer(getNombreDirectorioTrabajoBase());
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append(NOMBRE_DIRECTORIO_DATOS).append(File.separator);
		return sb.toString();
	}



	/**
	 * obtiene el directorio de datos de la aplicación
	 * @param modelo
	 * @param ejercicio
	 * @return
	 */

	public static String getNombreDirectorioDatos(String modelo, String ejercicio) {
		// This gives the same path as getNombreDirectorioDatosPorEjercicio, since
		// NOMBRE_DIRECTORIO_DATOS is also "Datos".
		String directorioTrabajoPorEjercicio = getNombreDirectorioTrabajoPorEjercicio(modelo, ejercicio);
		if(StringUtils.isEmpty(directorioTrabajoPorEjercicio)){
			return null;
		}
		StringBuffer sb = new StringBuffer(directorioTrabajoPorEjercicio);
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append(NOMBRE_DIRECTORIO_DATOS).append(File.separator);
		return sb.toString();
	}

	/**
	 * obtiene el nombre del directorio donde se encuentran almacenados
	 * las clases .jar
	 * @return
	 */
	public static String getNombreDirectorioJar() {
		// When the jar directory does not exist, the result is the separator alone.
		File fj = PAUtils.getDirectorioJar();
		String directorio = "";
		if (fj.exists()) {
			directorio = fj.toString();
		}
		return directorio + File.separator;
	}

	/**
	 * comprueba si existe el fichero de datos de Notarios
	 * @return
	 */
	@Deprecated
	public static boolean existeFicheroNotarios() {
		// This looks in the shared {base}/Datos folder, not a model or year folder.
		StringBuffer sb = new StringBuffer(getNombreDirectorioNotarios());
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append(NOMBRE_FICHERO_NOTARIOS);
		File ficheroNotarios = new File(sb.toString());
		if (ficheroNotarios.exists() && ficheroNotarios.isFile()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * comprueba si existe el fichero de datos de Notarios
	 * @return
	 */
	public static boolean existeFicheroNotarios(String modelo, String ejercicio) {
		// Null modelo or ejercicio counts as no file. A directory named Notarios.txt does not
		// count either.
		String nombreDirectorioDatos = getNombreDirectorioDatos(modelo, ejercicio);
		if(StringUtils.isEmpty(nombreDirectorioDatos)){
			return false;
		}
		StringBuffer sb = new StringBuffer(nombreDirectorioDatos);
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append(NOMBRE_FICHERO_NOTARIOS);
		File ficheroNotarios = new File(sb.toString());
		if (ficheroNotarios.exists() && ficheroNotarios.isFile()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * obtiene las primeras cifras de un String que representa la versión
	 * si se pasa 1.9.1.3          --> 1.9
	 * la cadena 1.9.1.3-SNAPSHOT  --> 1.9
	 *
	 * @param version
	 * @return
	 */
	public static String getVersionCorta(String version) {
		if (version == null) {
			return null;
		} else {
			String[] divide = version.split("\\.");
			if (divide.length < 2) {
				return null;
			} else {
				return divide[0] + "." + divide[1];
			}
		}
	}

	/**
	 * devuelve el directorio que corresponde a la versión anterior
	 * @param directorioTrabajo
	 * @return
	 */
	public static File getDirectorioVersionAnterior(File directorioTrabajo) {
		if (directorioTrabajo == null) {
			return null;
		} else {
			// directorioTrabajo must have a parent, because its siblings are the candidates.
			File padre = directorioTrabajo.getParentFile();
			File[] directorios = padre.listFiles();
			// listFiles gives null when the parent cannot be listed. A single entry is taken to be
			// directorioTrabajo itself. Plain files in the parent count as entries too.
			if (directorios == null || directorios.length == 1) {
				// sólo existe el directorio del ejercicio actual
				return null;
			} else {
				// buscamos el directorio que se corresponde con el ejercicio
				// anterior
				Arrays.sort(directorios);
				// Arrays.sort orders File by path name, not by number or date. For 2019, 2020 and
				// 2021, the result for 2021 is 2020. Names must sort in the intended order, as
				// fixed-width years do.
				for (int i = 0; i < directorios.length; i++) {
					if (directorios[i].equals(directorioTrabajo)) {
						if (i == 0) {
							return null;
						} else {
							return directorios[i - 1];
						}
					}
				}
			}
		}
		// Also reached when directorioTrabajo is not among the listed entries.
		return null;
	}

	/**
	 * devuelve un boolean si la dirección decide que estamos en entorno de producción
	 * definiendolo según lo siguiente:
		si la cadena URLTelematica NO contiene  la cadena pre- --> ES DE PRODUCCIÓN
		si la cadena URLTelematica contiene la cadena pre-	   --> ES DE PRE-PRODUCCIÓN
	 * @param URLTelematica
	 * @return
	 */
	public static boolean isEntornoProduccion(String URLTelematica) {
		// Null counts as pre-production. Any other URL without "pre-", including an empty one,
		// counts as production.
		if (URLTelematica == null) {
			return false;
		} else if (URLTelematica.contains("pre-")) {
			return false;
		} else {
			return true;
		}
	}


	/**
	 * obtiene un fichero a partir del nombre del directorio padre y del nombre del
	 * fichero
	 * @param padre
	 * @param nombreHijo
	 * @return
	 */
	public static File ficheroHijo(File padre, String nombreHijo) {
		// padre's absolute path is used, so a relative padre is first resolved against the working
		// directory.
		if (padre == null || nombreHijo == null) {
			return null;
		} else {
			StringBuffer nombreFich = new StringBuffer(padre.getAbsolutePath());
			if (!nombreFich.toString().endsWith(File.separator)) {
				nombreFich.append(File.separator);
			}
			nombreFich.append(nombreHijo);
			return new File(nombreFich.toString());
		}
	}

	/**
	 * obtiene el nombre del directorio donde se encuentra el .jar
	 * @return
	 */
	public static File getDirectorioJar() {
		URL url;
		try {
			// getProtectionDomain throws SecurityException when a security manager denies it. The
			// class's own resource URL is used instead; it names the .class file and is handled by
			// the else branch below.
			url = PAUtils.class.getProtectionDomain().getCodeSource().getLocation();
		} catch (SecurityException ex) {
			url = PAUtils.class.getResource(PAUtils.class.getSimpleName() + ".class");
		}
		String extURL;
		extURL = url.toExternalForm();
		// A code source ending in .jar is the jar file itself, so its last segment is cut to leave
		// the directory: file:/opt/app/x.jar becomes file:/opt/app.
		if (extURL.endsWith(".jar")) {
			// Si se inicia desde un JAR, se retira el nombre del JAR del URL
			extURL = extURL.substring(0, extURL.lastIndexOf("/"));
		} else {
            // Elimina la parte final, con el nombre de la clase de la aplicación para obtener el directorio donde se inicia la aplicación.
			extURL = extURL.replace('/' + PAUtils.class.getName().replace(".", "/") + ".class", "");

            // Remueve el prefijo "jar:" y el nombre del JAR
			if (extURL.startsWith("jar:") && extURL.endsWith(".jar!")) {
				// After the package path and class name are removed, a resource inside a jar reads
				// jar:file:/dir/x.jar!. The 4-character "jar:" prefix and the last segment are
				// dropped, which leaves file:/dir.
				extURL = extURL.substring(4, extURL.lastIndexOf("/"));
			}
		}
		// If the trimmed text is not a valid URL, the earlier location is kept. The result may
		// then name the jar or class file instead of its directory.
		try {
			URL newUrl = new URL(extURL);
			url = newUrl;
		} catch (MalformedURLException mfe2) {

		}

		// toURI decodes escapes such as %20 in folder names. The getPath fallback leaves them
		// encoded.
		File aPath;
		try {
			aPath = new File(url.toURI());
		} catch (URISyntaxException ex) {
			aPath = new File(url.getPath());
		}
		return aPath;
	}

	/**
	 * crea el fichero de propiedades a utilizar por log4j para almacenar los errores
	 * Se almacena creará en el directorio donde estén las instalaciones del programa con
	 * el nombre: log4j.properties
	 * el contenido por defecto es:
	 *	 log4j.appender.FICHERO.File={directorioBase}/logs/modelo{modelo}.log
	 *	 log4j.appender.FICHERO.layout=org.apache.log4j.PatternLayout
	 *	 log4j.appender.FICHERO.layout.ConversionPattern=%m%n
	 *	 log4j.logger.org.bravanor.ext.pa=INFO, FICHERO
	 *	 log4j.appender.FICHERO=org.apache.log4j.DailyRollingFileAppender
	 *
	 * el dato {modelo} será sustituido por el valor de la variable de entrada "modelo"
	 *
	 * @param directorioBase -- directorio donde se encuentran instalados los programas
	 * @param modelo -- número de modelo que sustituirá en el nombre del fichero de log
	 * 				 {modelo}
	 *
	 * @return
	 */
	public static Properties crearLog4jProperties(File directorioBase, String modelo) {
		return crearLog4jProperties(directorioBase, modelo, null);
	}
	
	/**
	 * crea el fichero de propiedades a utilizar por log4j para almacenar los errores
	 * Se almacena creará en el directorio donde estén las instalaciones del programa con
	 * el nombre: log4j.properties
	 * el contenido por defecto es:
	 *	 log4j.appender.FICHERO.File={directorioBase}/logs/modelo{modelo}.log
	 *	 log4j.appender.FICHERO.layout=org.apache.log4j.PatternLayout
	 *	 log4j.appender.FICHERO.layout.ConversionPattern=%m%n
	 *	 log4j.logger.org.bravanor.ext.pa=INFO, FICHERO
	 *	 log4j.appender.FICHERO=org.apache.log4j.DailyRollingFileAppender
	 *
	 * el dato {modelo} será sustituido por el valor de la variable de entrada "modelo"
	 *
	 * @param directorioBase -- directorio donde se encuentran instalados los programas
	 * @param modelo -- número de modelo que sustituirá en el nombre del fichero de log
	 * 				 {modelo}
	 * @param tipoRollingFile -- tipo de log que se utilizará para la rotación de ficheros de log (PAUtils.TIPO_DAILY_ROLLING_FILE | PAUtils.TIPO_SIZE_BACKUP_ROLLING_FILE)
	 *
	 * @return
	 */
	public static Properties crearLog4jProperties(File directorioBase, String modelo, String tipoRollingFile) {
		if (directorioBase == null) {
			return null;
		}
		if (StringUtils.isEmpty(modelo)) {
			return null;
		}
		Properties props = new Properties();
		String nombreFich = directorioBase.getAbsolutePath();
		if (!nombreFich.endsWith(File.separator)) {
			nombreFich += File.separator;
		}

		File ficheroLog4j = new File(nombreFich + "log4j.properties");
		// An existing log4j.properties is loaded as it is, and modelo and tipoRollingFile are
		// ignored. Read errors are swallowed, so the result may be empty.
		if (ficheroLog4j.exists()) {
			try {
				props.load(new FileInputStream(ficheroLog4j));
			} catch (FileNotFoundException e1) {
			} catch (IOException e2) {
			}
		} else {
			// se genera el fichero por defecto
			props.put("log4j.appender.FICHERO.File", nombreFich + "logs" + File.separator + "modelo" + modelo + ".log");
			props.put("log4j.appender.FICHERO.layout", "org.apache.log4j.PatternLayout");
			props.put("log4j.appender.FICHERO.layout.ConversionPattern", "%m%n");
			props.put("log4j.logger.org.bravanor.ext.pa", "INFO, FICHERO");
			
			// Any value other than TIPO_SIZE_BACKUP_ROLLING_FILE, including null, selects daily
			// rotation. The size mode rolls at 1MB and keeps up to 6 backups.
			if (TIPO_SIZE_BACKUP_ROLLING_FILE.equals(tipoRollingFile)) {
			    // fija los parámetros para que se mantenga de forma automática la rotación de ficheros 
                props.put("log4j.appender.FICHERO.MaxFileSize", LOG_MAX_FILE_SIZE);
                props.put("log4j.appender.FICHERO.MaxBackupIndex", NUM_MAX_LOG_ROTATION_FILES);
            } else {
                // fija la rotación diaria de los ficheros de log
                props.put("log4j.appender.FICHERO", "org.apache.log4j.DailyRollingFileAppender");
            }

			// Only the defaults are written. A failed write is ignored, and the defaults are still
			// returned.
			try {
				props.store(new FileOutputStream(ficheroLog4j), null);
			} catch (FileNotFoundException e1) {
			} catch (IOException e2) {
			}
		}
		return props;
	}

	/**
	 * coloca la cadena textoCopia en el portapapeles del sistema
	 * @param textoCopia
	 */
	public static void copiarAlPortapapeles(String textoCopia) {
		// se inicia generando un objeto transferible con el texto de la declaración
		Transferable transferable = new StringSelection(textoCopia);
		// A null owner means no notice when other content replaces this text. A headless
		// environment throws HeadlessException.
		Clipboard portapapeles = Toolkit.getDefaultToolkit().getSystemClipboard();
		portapapeles.setContents(transferable, null);
	}


	/**
	 * This follows the same rules as crearLog4jProperties, for log4j2.properties. An existing file
	 * is loaded unchanged, and only a missing one gets the defaults.
	 */
	public static Properties crearLog4j2Properties(File directorioBase, String modelo, String tipoRollingFile) {
		if (directorioBase == null) {
			return null;
		}
		if (StringUtils.isEmpty(modelo)) {
			return null;
		}
		Properties props = new Properties();
		String nombreFich = directorioBase.getAbsolutePath();
		if (!nombreFich.endsWith(File.separator)) {
			nombreFich += File.separator;
		}

		File ficheroLog4j = new File(nombreFich + "log4j2.properties");
		if (ficheroLog4j.exists()) {
			try {
				props.load(new FileInputStream(ficheroLog4j));
			} catch (FileNotFoundException e1) {
			} catch (IOException e2) {
			}
		} else {
		    // se genera el fichero por defecto
			props.put("appender.rolling.type", "RollingFile");
			props.put("appender.rolling.name", "RollingFile");
			props.put("appender.rolling.fileName", nombreFich + "logs" + File.separator + "modelo" + modelo);
			props.put("appender.rolling.filePattern",nombreFich + "logs" + File.separator + "modelo" + modelo + "-%d{dd-MM-yyyy}-%i.log");
			props.put("appender.rolling.layout.type", "PatternLayout");
			props.put("appender.rolling.layout.pattern", "%d{HH:mm:ss} %d{dd-MM-yyyy}[%t] %-5p %c %x - %m%n");
			props.put("appender.rolling.policies.type", "Policies");

			props.put("logger.rolling.name", "org.bravanor.ext.pa");
			props.put("logger.rolling.level", "info");
			props.put("logger.rolling.additivity", "false");
			props.put("logger.rolling.appenderRef.rolling.ref", "RollingFile");


			// The size mode rolls at 1MB and keeps up to 6 files through strategy.max. Any other
			// value, null included, rolls with an interval of 1 in the smallest unit of the date
			// pattern, which here is one day.
			if (TIPO_SIZE_BACKUP_ROLLING_FILE.equals(tipoRollingFile)) {
			    // fija los parámetros para que se mantenga de forma automática la rotación de ficheros según el tamaño
                props.put("appender.rolling.strategy.type", "DefaultRolloverStrategy");
                props.put("appender.rolling.policies.size.type", "SizeBasedTriggeringPolicy");
                props.put("appender.rolling.policies.size.size", LOG_MAX_FILE_SIZE);
                props.put("appender.rolling.strategy.max", NUM_MAX_LOG_ROTATION_FILES);
            } else {
                // fija los parámetros para que se mantenga de forma automática la rotación de ficheros según la fecha
                props.put("appender.rolling.policies.time.type", "TimeBasedTriggeringPolicy");
                props.put("appender.rolling.policies.time.interval", "1");
                // Properties.put replaces the filePattern set above. In daily mode, rotated files
                // are therefore named by date and counter only, without the model, as in
                // logs/05-03-2021-05-1.log.
                props.put("appender.rolling.filePattern", nombreFich + "logs" + File.separator + "%d{dd-MM-yyyy-dd}-%i.log");
            }


			try {
				props.store(new FileOutputStream(ficheroLog4j), null);
			} catch (FileNotFoundException e1) {
			} catch (IOException e2) {
			}
		}
		return props;
	}

	/**
	 * Comprueba si se ejecuta solo una vez una aplicacion.
	 * <p>
	 * Bloquea un 'lock file' nombrado con el número de modelo.
	 * Si el fichero no existe o puede borrarse, crea uno nuevo y asigna la referencia
	 * al RandomAccessFile para mantener bloqueado dicho fichero.
	 * <p>
	 * Si el fichero no puede ser borrado devuelve true. En caso contrario devuelve false.
	 *
	 * @param directorioBase -- directorio base donde crear el fichero
	 * @param numModelo -- cifras que conforman el	modelo
	 * @return true si ya existe en ejecución una instancia, false en caso contrario
	 * @throws Exception
	 */
	public static synchronized boolean existeInstanciaPrograma(File directorioBase, String numModelo) throws Exception {

		if (directorioBase == null) {
			throw new Exception("el directorio base es nulo");
		}
		if (StringUtils.isEmpty(numModelo) ) {
			throw new Exception("el número de modelo es nulo/vacío");
		}

		// The lock file is named "lock." plus the model number inside directorioBase, so each
		// model has its own lock and different models can run at the same time. The path is kept
		// in fBloqueo so that eliminaBloqueo can delete it later.
		fBloqueo = new File(new StringBuilder(directorioBase.getAbsolutePath().endsWith(File.separator)? directorioBase.getAbsolutePath() : directorioBase.getAbsolutePath()+File.separator)
			.append("lock.").append(numModelo)
			.toString());

		//Si el fichero no existe o  existe, nadie lo tiene bloqueado y lo puede Borrar
		boolean creoFich = (!fBloqueo.exists()) || ( fBloqueo.exists() && !bloqueadoPorOtro(fBloqueo) && fBloqueo.delete());

        // creoFich is true when the file was missing or was free and could be deleted. A file that
        // another instance holds locked, or that cannot be deleted, is taken as a running
        // instance, and true is returned.
        if(creoFich){
            try {
                //Crea el fichero para bloquearlo
                rafBloqueo = new RandomAccessFile(fBloqueo, "rw");
                rafBloqueo.getChannel().tryLock();
            } catch (IOException e) {
                //Puede ocurrir que haya un error al crear el fichero nuevo.
                if (rafBloqueo == null){
                    // When the file cannot be opened, the method still reports no other instance.
                    // If a handle is left from an earlier call, it falls through to the log and
                    // also returns false.
                    return false;
                }
            }

            // rafBloqueo stays open in the static field until eliminaBloqueo closes it. That open
            // handle and its lock are what hold the lock for this process.
            log.info("Se establece el fichero de bloqueo para el modelo " + numModelo);
            return false;
        } else {
            log.info("NO se establece el fichero de bloqueo para el modelo " + numModelo + " (ya está abierta la aplicación)");
            return true;
        }
	}

	/**
	 * Indica si otra instancia tiene bloqueado el fichero de bloqueo
	 */
	private static boolean bloqueadoPorOtro(File f) {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(f, "rw");
			FileLock lock = raf.getChannel().tryLock();
			if (lock == null) {
				return true;
			}
			lock.release();
			return false;
		} catch (OverlappingFileLockException e) {
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Libera y elimina el fichero de bloqueo
	 * @return true si el fichero de bloqueo pudo ser eliminado
	 */
	public static synchronized boolean  eliminaBloqueo() {
		// The handle is closed before the delete so that this process no longer holds the file
		// open. Calling this without a lock taken only logs and returns false.
		if (rafBloqueo != null) {
			try {
				rafBloqueo.close();

			} catch (IOException e) {
			}

			//Se borrara el fichero a continuación
			boolean borrar = fBloqueo.delete();

			log.info("El fichero de bloqueo '" + fBloqueo.getName() + "'  " + (borrar ? "SI" : "NO")  + " pudo ser eliminado");

			return borrar;
		} else {
		    // fBloqueo can be set while rafBloqueo is null, for example after a lock check that
		    // found a running instance. The file is then left in place.
		    log.info(fBloqueo != null ?
		        new StringBuilder("La referencia al fichero de bloqueo '").append(fBloqueo.getName()).append("' es NULA").toString() :
		        "La referencia y el fichero de bloqueo son NULOS"
            );
		}
        return false;
	}

	/**
	 * Creación de un fichero por defecto en el directorio del usuario
	 * @param modelo -- modelo que se crea con el fichero
	 * @param ejercicio -- ejercicio que se crea con el fichero
	 * @param nif -- nif que se adjunta con el fichero
	 * @param oficial -- indica si se le nombra al fichero como si fuera el oficial o no
	 * @return
	 * @throws Exception
	 */
	public static File crearFicheroDefecto(String modelo, String ejercicio, String nif, boolean oficial) throws Exception {
		return crearFicheroDefecto(modelo, ejercicio, nif, oficial, false, true);
	}

	/**
	 * Creación de un fichero por defecto en el directorio del usuario
	 * @param modelo -- modelo que se crea con el fichero
	 * @param ejercicio -- ejercicio que se crea con el fichero
	 * @param nif -- nif que se adjunta con el fichero
	 * @param oficial -- indica si se le nombra al fichero como si fuera el oficial o no
	 * @param oat --  indica si el fichero se ubica en el directorio de datos OAT o en el directorio de documentos del usuario
	 * @return
	 * @throws Exception
	 */
	public static File crearFicheroDefecto(String modelo, String ejercicio, String nif, boolean oficial, boolean oat) throws Exception {
		return crearFicheroDefecto(modelo, ejercicio, nif, oficial, oat, true);
	}

	/**
	 * Creación de un fichero por defecto en el directorio del usuario
	 * @param modelo -- modelo que se crea con el fichero
	 * @param ejercicio -- ejercicio que se crea con el fichero
	 * @param nif -- nif que se adjunta con el fichero
	 * @param oficial -- indica si se le nombra al fichero como si fuera el oficial o no
	 * @param oat --  indica si el fichero se ubica en el directorio de datos OAT o en el directorio de documentos del usuario
	 * @param isEjercicio -- datos de incluir o no ejercicio a la hora de considerarlo, dentro del NICK
	 * @return
	 * @throws Exception
	 */
	public static File crearFicheroDefecto(String modelo, String ejercicio, String nif, boolean oficial, boolean oat,
			boolean isEjercicio) throws Exception {

		// ejercicio may be empty only when isEjercicio is false, and then the name leaves it out.
		// With oat true it must still be non-null, because it builds the folder path.
		if (StringUtils.isEmpty(modelo)) {
			throw new Exception("Modelo vacío/nulo, se requiere para crear fichero " + (oat ? "OAT" : "por defecto"));
		}
		//isEjercicio TRUE ->  Se requiere el ejercicio. Es decir para el nick incluiremos el modelo: modelo-ejercicio-nif.pdf
		//isEjercicio FALSE -> No se requiere el ejercicio. Es decir para el nick incluiremos solo el modelo: modelo-nif.pdf
		if (StringUtils.isEmpty(ejercicio) && isEjercicio) {
			throw new Exception("Ejercicio vacío/nulo, se requiere para crear fichero " + (oat ? "OAT" : "por defecto"));
		}
		if (StringUtils.isEmpty(nif)) {
			throw new Exception("Nif vacío/nulo, se requiere para crear fichero " + (oat ? "OAT" : "por defecto"));
		}
		File f = null;
		if (oat) {
			f = crearDirectorioDatosOAT(modelo, ejercicio);
		} else {
			f = crearFicheroUsuario();
		}

		// Names follow {modelo}[-{ejercicio}]-{nif}, prefixed with Borrador- when not oficial.
		// Modelo 600, ejercicio 2021 and nif X give 600-2021-X.pdf.
		String ruta = f.getAbsolutePath();
		if (!ruta.endsWith(File.separator)) {
			ruta += File.separator;
		}

		//Se establece el nombre del fichero por defecto
		if (oficial) {
			//se concatena el modelo-ejercicio-nif
			ruta += new StringBuilder(modelo).append(isEjercicio ? "-" + ejercicio: "").append("-").append(nif).toString();
		} else {
			//se concatena Borrador-modelo-ejercicio-nif
			ruta += new StringBuilder("Borrador-").append(modelo).append(isEjercicio ? "-" + ejercicio: "").append("-").append(nif).toString();
		}

		File fich = new File(ruta + ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF);

		// si ya existe, se añade un sufijo numérico empezando por 1
		int i = 0;
		// The first free name is chosen: 600-2021-X.pdf, then 600-2021-X-1.pdf, -2 and so on.
		// Nothing is created here, so the name is only free at the moment of the check.
		while (fich.exists()) {
			i++;
			fich = new File(ruta + "-" + i + ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF);
		}

		return fich;
	}


	/**
	 * obtiene el directorio de documentos del usuario (o su directorio personal si no existe)
	 * @return
	 */
	public static File crearFicheroUsuario() throws Exception {
		// This tries Documents, Documentos, My Documents and Mis Documentos under user.home, in
		// that order, and otherwise falls back to user.home. Folders are only looked up; none is
		// created.
		File f = null;
		String home = System.getProperty("user.home");
		if (!home.endsWith(File.separator)) {
			home += File.separator;
		}

		f = new File(home + "Documents" + File.separator);
		if (!f.exists())
		{
			f = new File(home + "Documentos"+ File.separator);
			if (!f.exists())
			{
				f = new File(home + "My Documents"+ File.separator);
				if (!f.exists())
				{
					f = new File(home + "Mis Documentos"+ File.separator);
					if (!f.exists())
					{
						f = new File(home);
					}
				}
			}
		}
		return f;

	}

	/**
	 *
	 * @param codigoListaItems -- código de la lista de códigos PA que se deben obtener
	 * @param ruta -- ruta dónde están los datos
	 * @return
	 */
	public static InputStream obtenerFicheroDatos(String codigoListaItems, String ruta) {
		// ruta is joined without a separator, so it must end with one. The caller closes the
		// stream, and null means not found.
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(ruta + codigoListaItems + ".txt");
		} catch (FileNotFoundException fnf) {
			return obtenerFicheroDatosModelo(codigoListaItems, ruta);
		}
		return inputStream;
	}

	/**
	 * Copia propia del modelo de una tabla que varios modelos nombran igual con otro contenido:
	 * /org_bravanor_ext_pa_items/modeloNNN/codigo.txt, con la carpeta "modeloNNN" de la ruta de
	 * datos del modelo (getNombreDirectorioDatos). null si el modelo no tiene copia propia.
	 */
	public static InputStream obtenerFicheroDatosModelo(String codigoListaItems, String ruta) {
		for (File f = (ruta == null) ? null : new File(ruta); f != null; f = f.getParentFile()) {
			if (f.getName().startsWith("modelo")) {
				return PAUtils.class.getResourceAsStream(ConstantesBase.RUTA_BASE_RECURSOS_ITEMS + f.getName() + "/" + codigoListaItems + ".txt");
			}
		}
		return null;
	}

	/**
	 *
	 * @param f
	 * @return devuelve el nombre del directorio añadiéndole fileSeparator
	 */
	public static String getNombreDir(File f) {
		// The result always ends with the separator, so names can be appended directly.
		if (f == null) {
			return null;
		}
		String absolutePath = f.getAbsolutePath();
		if (!absolutePath.endsWith(File.separator)) {
			absolutePath +=File.separator;
		}
		return absolutePath;
	}

	/**
	 * indica si un JTextField es 0
	 * @param jText
	 * @return
	 */
	public static boolean isCeroJTextField(JTextField jText) {
		// A comma is taken as the decimal mark, so "0,00" is zero. Empty or non-numeric text such
		// as "1.234,5" gives false.
		if (jText != null) {
			try {
				if (!StringUtils.isEmpty(jText.getText())) {
					if (Double.parseDouble(jText.getText().replace(',', '.')) == 0.0) {
						return true;
					}
				}
				return false;
			} catch (NumberFormatException nfe) {
				return false;
			}
		}
		return false;
	}


	/**
	 * Indica si el cambio de un campo de fecha es s&oacute;lo la m&aacute;scara vac&iacute;a ("  /  /    ") que el
	 * campo formateado pone sobre un valor vac&iacute;o: ese cambio no es un dato nuevo.
	 */
	public static boolean isSetMascaraFecha(String anterior, String nuevo) {
		return StringUtils.isBlank(anterior) && nuevo != null && StringUtils.isBlank(nuevo.replace('/', ' '));
	}
}
