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
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Arrays;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.ORIGENPRESENTACION;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

/**
 * Contiene métodos para controlar la ejecución del programa de ayuda y bloqueo
 * de su ejecución. El bloqueo de la aplicación se acopla al número de modelo,
 * es decir, es posible ejecutar instancias de la aplicación tantas veces como
 * modelos haya.
 */
public class PAUtils extends ControlUtils 
{
	static Logger log = Logger.getLogger(PAUtils.class);

	// para controlar el bloqueo del programa
	static RandomAccessFile rafBloqueo = null;
	/**
	 * Both fields are set by existeInstanciaPrograma and released by eliminaBloqueo, and both
	 * methods are synchronized on the class. Only the most recently requested lock is tracked, so
	 * a second call replaces the references to the first.
	 */
	static File fBloqueo = null;

	/** Constante que indica Windows */
	public static final int OS_WINDOWS = 1;
	/** Constante que indica Unix */
	public static final int OS_UNIX = 2;
	/** Constante que indica Mac */
	public static final int OS_MAC = 3;
	/** Constante que indica que no se sabe */
	public static final int OS_INDETERMINADO = 99;

	/** nombre del directorio de declaraciones */
	public static final String NOMBRE_DIRECTORIO_DECLARACIONES = "Declaraciones";
	/** nombre del directorio de presentaciones */
	public static final String NOMBRE_DIRECTORIO_PRESENTACIONES = "Presentaciones";
	/** nombre del directorio de datos pdf */
	public static final String NOMBRE_DIRECTORIO_DATOS_OAT = "DatosPDF";
	/** nombre del directorio de datos */
	public static final String NOMBRE_DIRECTORIO_DATOS = "Datos";
	/** el fichero de notarios (adquiere el nombre que se establezca) */
	public static final String NOMBRE_FICHERO_NOTARIOS = "Notarios.txt";

	/**
	 * Devuelve el tipo de sistema operativo en el que se está ejecutando la aplicación.
	 * @return el tipo de sistema operativo en el que se está ejecutando la aplicación.
	 * 
	 * @see #OS_WINDOWS
	 * @see #OS_UNIX
	 * @see #OS_MAC
	 * @see #OS_INDETERMINADO
	 */
	public static int getSistemaOperativo() {
		String osName = System.getProperty("os.name").toLowerCase();
		
		// The order of the checks matters, because the first match wins. Names such as "SunOS"
		// match none of them and give OS_INDETERMINADO.
		if (osName.contains("win")) {
			return OS_WINDOWS;
		} else if (osName.contains("mac")) {
			return OS_MAC;
		} else if (osName.contains("nix") || osName.contains("nux")) {
			return OS_UNIX;
		} else {
			return OS_INDETERMINADO;
		}
	}

	/**
	 * Devuelve el origen de presentación en función del NRC y del modelo
	 * indicado.
	 * 
	 * @param justificante
	 *            el número de referencia completa o NRC
	 * @param numModelo
	 *            el número del modelo a presentar
	 * 
	 * @return el origen de presentación
	 */
	public static ORIGENPRESENTACION getOrigenPresentacion(String justificante,
			String numModelo) {
		// The help-program form is tested before the print-module form. If neither matches, the
		// result is null.
		if(JustificanteUtils.isJustificanteProgramaAyuda(justificante,numModelo)) {
			return ORIGENPRESENTACION.PA;
		} else if(JustificanteUtils.isJustificanteModuloImpresion(justificante,numModelo)) {
			return ORIGENPRESENTACION.MI;
		}
		
		return null;
	}

	/**
	 * Devuelve el nombre del directorio de trabajo por defecto, es decir, el
	 * subdirectorio de trabajo utilizado por el programa:
	 * 
	 * %home%/GobCan/tributos/modelo%num%/%version%
	 * 
	 * donde %home% es la ruta absoluta al directorio del usuario, %num% es el
	 * número de modelo y %version% es la versión corta sin el postfijo
	 * 
	 * @param modelo
	 *            el número de modelo
	 * @param version
	 *            la versión corta a la que pertenecen los usuarios del
	 *            subdirectorio
	 * @return el nombre del directorio de trabajo por defecto
	 * @throws IOException 
	 */
	@Deprecated
	public static File getDirectorioTrabajo(String modelo, String version) throws IOException {
		String dir = getNombreDirectorioTrabajo(modelo, version);
		
		File f = new File(dir);
		// If a plain file already has this name, it is returned as is and no directory is created.
		if (!f.exists())
			FileUtils.forceMkdir(f);
		return f;
	}
	
	/**
	 * Devuelve el nombre del directorio de trabajo por defecto, es decir, el
	 * subdirectorio de trabajo utilizado por el programa:
	 * 
	 * %home%/GobCan/tributos/modelo%num%/%ejercicio%
	 * 
	 * donde %home% es la ruta absoluta al directorio del usuario, %num% es el
	 * número de modelo y %ejercicio% es el ejercicio de la declaración
	 * 
	 * @param modelo el número de modelo
	 * @param ejercicio el ejercicio de la declaración
	 * 
	 * @return el nombre del directorio de trabajo por defecto
	 * 
	 * @throws IOException 
	 */
	public static File getDirectorioTrabajoPorEjercicio(String modelo, String ejercicio) throws IOException {
		String dir = getNombreDirectorioTrabajoPorEjercicio(modelo, ejercicio);
		
		File f = new File(dir);
		if (!f.exists())
			FileUtils.forceMkdir(f);
		return f;
	}
	
	/**
	 * Devuelve (creándolo si no existe) el subdirectorio denominado
	 * NOMBRE_DIRECTORIO_DATOS_OAT dentro del directorio de trabajo del
	 * ejercicio
	 * 
	 * @param modelo
	 *            el número del modelo
	 * @param ejercicio
	 *            el ejercicio de la declaración
	 * 
	 * @return el subdirectorio denominado NOMBRE_DIRECTORIO_DATOS_OAT
	 * 			dentro del directorio de trabajo del ejercicio
	 * 
	 * @throws IOException si se ha producido algún error con el directorio
	 * 
	 * @see #NOMBRE_DIRECTORIO_DATOS_OAT
	 */
	public static File crearDirectorioDatosOAT(String modelo, String ejercicio)
			throws IOException {

		File f = getDirectorioDatosOAT(modelo, ejercicio);
		if (!f.exists())
			FileUtils.forceMkdir(f);
		return f;
	}

	/**
	 * Only the path is built and nothing is created; crearDirectorioDatosOAT creates it.
	 */
	public static File getDirectorioDatosOAT(String modelo, String ejercicio)
			throws IOException {

		String dir = getNombreDirectorioTrabajoPorEjercicio(modelo, ejercicio);
		if (!dir.endsWith(File.separator))
			dir += File.separator;
		return new File(dir + NOMBRE_DIRECTORIO_DATOS_OAT);
	}
	
	/**
	 * Devuelve el nombre del directorio de trabajo por defecto, es decir, el
	 * subdirectorio de trabajo utilizado por el programa (sin crearlo):
	 * 
	 * %home%/GobCan/tributos/modelo%num%/%version%
	 * 
	 * donde %home% es la ruta absoluta al directorio del usuario, %num% es el
	 * número de modelo y %version% es la versión corta sin el postfijo
	 * 
	 * @param modelo el número de modelo
	 * @param version la versión corta a la que pertenecen los usuarios del subdirectorio
	 * @return el nombre del directorio de trabajo por defecto
	 * 
	 * @deprecated incluye versión en en la ruta del directorio de trabajo
	 */
	@Deprecated
	public static String getNombreDirectorioTrabajo(String modelo, String version) {
		StringBuffer sb = new StringBuffer(System.getProperty("user.home"));
		if (!sb.toString().endsWith(File.separator))
			sb.append(File.separator);
		sb.append("GobCan").append(File.separator).append("tributos")
				.append(File.separator).append("modelo").append(modelo).append(
						File.separator);
		String versionCorta = getVersionCorta(version);
		// Dots become underscores in the directory name: version "1.00.h1" with modelo "600" gives
		// <home>/GobCan/tributos/modelo600/1_00/.
		versionCorta = versionCorta.replaceAll("\\.", "_");
		sb.append(versionCorta).append(File.separator);
		return sb.toString();
	}
	
	/**
	 * Devuelve el nombre del directorio de trabajo por defecto, es decir, el
	 * subdirectorio de trabajo utilizado por el programa
	 * 
	 * %home%/GobCan/tributos/modelo%num%/%ejercicio%
	 * 
	 * donde %home% es la ruta absoluta al directorio del usuario, %num% es el
	 * número de modelo y %ejercicio% es el ejercicio de la declaración
	 * 
	 * @param modelo	el número de modelo
	 * @param ejercicio	el ejercicio de la declaración
	 * 
	 * @return el nombre del directorio de trabajo por defecto
	 */
	public static String getNombreDirectorioTrabajoPorEjercicio(String modelo, String ejercicio) {
		// A null modelo or ejercicio gives null, but an empty ejercicio is allowed and leaves out
		// the ejercicio level, giving <base>/modelo600/.
		if (modelo == null || ejercicio == null)
			return null;
		
		StringBuffer sb = new StringBuffer(getNombreDirectorioTrabajoBase());
		
		if (!sb.toString().endsWith(File.separator))
			sb.append(File.separator);
			
		sb.append("modelo").append(modelo).append(File.separator);
		if (StringUtils.isNotEmpty(ejercicio))
			sb.append(ejercicio).append(File.separator);
		
		return sb.toString();
	}
	
	/**
	 * Devuelve el directorio base de trabajo del programa
	 * 
	 * @return el directorio base de trabajo del programa
	 */
	@Deprecated
	public static String getNombreDirectorioTrabajoBase() {
		StringBuffer sb = new StringBuffer(System.getProperty("user.home"));
		if (!sb.toString().endsWith(File.separator))
			sb.append(File.separator);
		sb.append("GobCan").append(File.separator).append("tributos").append(File.separator);
		return sb.toString();
	}

	/**
	 * Devuelve el nombre del directorio correspondiente a la ubicación del
	 * directorio de trabajo de los ficheros relativos a la gestión de los
	 * notarios= %directorio trabajo%/Datos/
	 * 
	 * @return el nombre del directorio correspondiente a la ubicación del
	 *         directorio de trabajo de los ficheros relativos a la gestión de
	 *         los notarios
	 */
	@Deprecated
	public static String getNombreDirectorioNotarios() {
		StringBuffer sb = new StringBuffer(getNombreDirectorioTrabajoBase());
		if (!sb.toString().endsWith(File.separator))
			sb.append(File.separator);
		sb.append(NOMBRE_DIRECTORIO_DATOS).append(File.separator);
		return sb.toString();				
	}
	
	/**
	 * Devuelve el nombre del directorio de datos por defecto, es decir, el
	 * subdirectorio detrabajo utilizado para guardar los datos extra
	 * necesarios para la ejecución de la aplicación
	 * 
	 * %home%/GobCan/tributos/modelo%num%/%ejercicio%/Datos/
	 * 
	 * donde %home% es la ruta absoluta al directorio del usuario, %num% es el
	 * número de modelo y %ejercicio% es el ejercicio de la declaración
	 * 
	 * @param modelo	el número de modelo
	 * @param ejercicio	el ejercicio de la declaración
	 * 
	 * @return el nombre del directorio de trabajo por defecto
	 */
	public static String getNombreDirectorioDatos(String modelo, String ejercicio) {
		String directorioTrabajoPorEjercicio = getNombreDirectorioTrabajoPorEjercicio(modelo, ejercicio);
		// A null from the working-directory name propagates as null here.
		if (StringUtils.isEmpty(directorioTrabajoPorEjercicio))
			return null;
		
		StringBuffer sb = new StringBuffer(directorioTrabajoPorEjercicio);
		if (!sb.toString().endsWith(File.separator))
			sb.append(File.separator);
		sb.append("Datos").append(File.separator);
		return sb.toString();
	}
	
	/**
	 * Devuelve <code>true</code> si y sólo si existe el fichero de notarios
	 * 
	 * @return <code>true</code> si y sólo si existe el fichero de notarios
	 */
	@Deprecated
	public static boolean existeFicheroNotarios() {
		StringBuffer sb = new StringBuffer(getNombreDirectorioNotarios());
		if (!sb.toString().endsWith(File.separator))
			sb.append(File.separator);
		sb.append(NOMBRE_FICHERO_NOTARIOS);
		File ficheroNotarios = new File(sb.toString());
		return ficheroNotarios.exists() && ficheroNotarios.isFile();
	}
	
	/**
	 * Devuelve <code>true</code> si y sólo si existe el fichero de notarios
	 * 
	 * @return <code>true</code> si y sólo si existe el fichero de notarios
	 */
	public static boolean existeFicheroNotarios(String modelo, String ejercicio) {
		String nombreDirectorioDatos = getNombreDirectorioDatos(modelo, ejercicio);
		// A missing directory name means there is no file.
		if (StringUtils.isEmpty(nombreDirectorioDatos))
			return false;
		
		StringBuffer sb = new StringBuffer(nombreDirectorioDatos);
		if (!sb.toString().endsWith(File.separator))
			sb.append(File.separator);
		sb.append(NOMBRE_FICHERO_NOTARIOS);
		File ficheroNotarios = new File(sb.toString());
		return ficheroNotarios.exists() && ficheroNotarios.isFile();
	}

	/**
	 * Devuelve la versión del modelo sin el postfijo (si lo tuviera)
	 * 
	 * @param version
	 *            la versión del modelo
	 * @return la versión corta
	 */
	public static String getVersionCorta(String version) {
		if (version == null)
			return null;

		// a veces hay una extensión de comunicación 1.00.h1
		// como se escapa el punto, hay que escaparlo
		String[] divide = version.split("\\.");
		// A version without a dot yields null. "1.00.h1" and "1.00" both yield "1.00".
		if (divide.length < 2)
			return null;

		return divide[0] + "." + divide[1];
	}

	/**
	 * Devuelve el directorio correspondiente a la versión anterior a la
	 * definida since este método espera que el nombre del directorio sea la
	 * versión
	 * 
	 * @param directorioTrabajo
	 *            parámetro de entrada
	 * @return el directorio correspondiente a la versión anterior al pasado por
	 *         parámetro
	 * 
	 */
	public static File getDirectorioVersionAnterior(File directorioTrabajo) {
		if (directorioTrabajo == null)
			return null;

		File padre = directorioTrabajo.getParentFile();
		File[] directorios = padre.listFiles();

		// A single entry means the parent holds only the working directory itself.
		if (directorios == null || directorios.length == 1)
			return null;

		// File sorts by its abstract path compared as a string, so "previous" means the
		// lexicographic predecessor among all entries, including plain files. For example, "1_10"
		// sorts before "1_9".
		Arrays.sort(directorios);

		for (int i = 0; i < directorios.length; i++) {
			// The match is by abstract path, so the argument must have the same parent path as the
			// one listFiles builds the children from.
			if (directorios[i].equals(directorioTrabajo)) {
				if (i == 0)
					return null;
				else
					return directorios[i - 1];
			}
		}
		return null;
	}

	/**
	 * Indica si la URL telemática indica un entorno de producción o no
	 * @param URLTelematica la URL telemática del modelo
	 * 
	 * @return <code>true</code> si y sólo si el entorno es de producción
	 */
	public static boolean isEntornoProduccion(String URLTelematica) {
		if (URLTelematica == null)
			return false;
		
		// Any URL containing "pre-" is treated as non-production, and so is a null URL.
		if (URLTelematica.contains("pre-"))
			return false;
		
		return true;
	}
	
	/**
	 * Devuelve un fichero hijo en función del fichero padre y del nombre del
	 * fichero hijo
	 * 
	 * @param padre directorio padre
	 * @param nombreHijo nombre hijo
	 * @return el fichero hijo
	 */
	public static File ficheroHijo(File padre, String nombreHijo) {
		if (padre == null || nombreHijo == null)
			return null;
		
		// The absolute path is used, so a relative parent is resolved against the working
		// directory.
		StringBuffer nombreFich = new StringBuffer(padre.getAbsolutePath());
		
		if (!nombreFich.toString().endsWith(File.separator))
			nombreFich.append(File.separator);
		
		nombreFich.append(nombreHijo);
		
		return new File(nombreFich.toString());
	}
	
	/**
	 * Devuelve el directorio en el que está el fichero jar en el que se
	 * ejecuta la aplicación
	 * 
	 * @return el directorio en el que está el jar en el que se ejecuta la
	 *         aplicación
	 */	
	public static File getDirectorioJar() {
		URL url;
		try {
			// Try to get the location of this jar via &quot;standard&quot; means.
			url = PAUtils.class.getProtectionDomain().getCodeSource()
					.getLocation();
		} catch (SecurityException ex) {
			// That didn't work. Let's try an alternative: get this class file as a resource.
			url = PAUtils.class.getResource(PAUtils.class.getSimpleName()+ ".class");
		} 
		
		String extURL = url.toExternalForm();

		// Code loaded from a jar reports the jar itself; cutting at the last "/" leaves its
		// directory.
		if (extURL.endsWith(".jar")) {
			// Extract the path part of the url
			extURL = extURL.substring(0, extURL.lastIndexOf("/"));
		} else {
			// Remove our resource name from the url, which should give us the root of the package.
			String suffix = "/" + PAUtils.class.getName().replace(".", "/") + ".class";
			// For a class directory this removes the package path:
			// ".../classes/org/bravanor/ext/pa/tributos/utils/PAUtils.class" becomes ".../classes".
			extURL = extURL.replace(suffix, "");
			
			// This handles the resource form: "jar:file:/x/app.jar!/org/.../PAUtils.class" becomes
			// "jar:file:/x/app.jar!" after the replace, and then "file:/x".
			if (extURL.startsWith("jar:") && extURL.endsWith(".jar!")) {
				extURL = extURL.substring(4, extURL.lastIndexOf("/"));
			}
		}
		
		try {
			// If the rebuilt text is not a valid URL, url keeps the value obtained above.
			url = new URL(extURL);
		} catch (MalformedURLException mue) {
		}

		try {
			// toURI decodes escapes such as %20. The getPath fallback keeps them encoded.
			return new File(url.toURI());
		} catch (URISyntaxException ex) {
		}

		// Bail to the alternative.
		return new File(url.getPath());
	}
	
	/**
	 * Devuelve y construye las propiedades de control de la ejecución del
	 * programa. A saber, parámetros log4j
	 * 
	 * @param directorioBase el directorio de trabajo de los ficheros previsto
	 * @param modelo el número de modelo a presentar
	 * @return las propiedades independientes del entorno
	 */
	public static Properties crearProperties(File directorioBase, String modelo) {

		if(directorioBase == null)
			return null;
		
		if(StringUtils.isEmpty(modelo))
			return null;
		
		Properties props = new Properties();	
		
		String nombreFich = directorioBase.getAbsolutePath();
		if (!nombreFich.endsWith(File.separator))
			nombreFich += File.separator;
		
		File ficheroLog4j = new File(nombreFich + "log4j.properties");
		// An existing log4j.properties is used as is, so edits made by the user persist. Otherwise
		// a default is built and stored for later runs. Load and store errors are ignored, and
		// props is returned anyway, possibly empty or partial.
		if(ficheroLog4j.exists()) {
			try {
				props.load(new FileInputStream(ficheroLog4j));
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		} else {
			props.put("log4j.appender.FICHERO","org.apache.log4j.DailyRollingFileAppender");
			// For modelo "600" the log goes to <directorioBase>/logs/modelo600.log.
			props.put("log4j.appender.FICHERO.File",nombreFich+"logs"+File.separator+"modelo"+modelo+".log");
			props.put("log4j.appender.FICHERO.layout","org.apache.log4j.PatternLayout");
			// Only the message and a line break are written, with no timestamp or level.
			props.put("log4j.appender.FICHERO.layout.ConversionPattern","%m%n");
			props.put("log4j.logger.org.bravanor.ext.pa","INFO, FICHERO");
			try {
				props.store(new FileOutputStream(ficheroLog4j),null);
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
		
		return props;		
	}
	
	/**
	 * Copia el texto de entrada al portapapeles del sistema
	 * @param textoCopia el texto a copiar al portapapeles
	 */
	public static void copiarAlPortapapeles(String textoCopia) {
		Transferable transferable = new StringSelection(textoCopia);
		Clipboard portapapeles = Toolkit.getDefaultToolkit().getSystemClipboard();
		// With a null owner, the caller is not told when another application replaces the
		// clipboard contents.
		portapapeles.setContents(transferable, null);
	}
	
	/**
	 * Indica si existe otra instancia del programa en ejecución
	 * 
	 * @param directorioBase el directorio en el que se guarda el fichero de bloqueo
	 * @param numModelo el número del modelo (obligatorio para asegurar el único modelo por aplicación)
	 * @return <code>true</code> si el fichero de bloqueo no se pudo eliminar
	 *         (ya hay una instancia abierta)
	 * @throws Exception si el directorio base es nulo o el número de modelo está vacío
	 */
	public static synchronized boolean existeInstanciaPrograma(
										File directorioBase, String numModelo) throws Exception {
		
		if (directorioBase == null)
			throw( new Exception("el directorio base es nulo"));
		if (StringUtils.isEmpty(numModelo))
			throw( new Exception("el número de modelo es nulo/vacío"));

		// The lock file is named lock.<numModelo>, so each model has its own lock and instances of
		// different models can run side by side, as the class description says.
		fBloqueo = new File((directorioBase.getAbsolutePath().endsWith(File.separator) ? 
							 directorioBase.getAbsolutePath() :
							 directorioBase.getAbsolutePath() + File.separator) + 
							"lock."+numModelo);
		
		// An existing lock file counts as free only if no other instance holds a lock on it
		// through its RandomAccessFile and it can be deleted. A file
		// left behind by a run that ended abnormally is deleted here and then recreated.
		boolean creoFich = (!fBloqueo.exists()) || 				// Si no existe el fichero (todavía) se crea
						   (fBloqueo.exists() && !bloqueadoPorOtro(fBloqueo) && fBloqueo.delete()); // Si existe el fichero se elimina
										// para volver a crearlo (puede ocurrir si existe una ejecución
										// anterior y la aplicación se ha cerrado de forma anormal)
		
		if (creoFich) {
			try {
				// The handle stays open in rafBloqueo until eliminaBloqueo. Holding it open with
				// its lock is what makes a second instance's attempt fail.
				rafBloqueo = new RandomAccessFile(fBloqueo, "rw");
				rafBloqueo.getChannel().tryLock();
			} catch (IOException e) {
				// Both branches return false, so failing to open the lock file never blocks
				// start-up.
				if (rafBloqueo == null)
					return false;
			}
			
			log.info("Se establece el fichero de bloqueo para el modelo "+numModelo);
			
			return false;			
		}

		log.info("NO se establece el fichero de bloqueo para el modelo "+numModelo+
				 " (ya está abierta la aplicación)");
		
		return true;
	}
	
	private static boolean bloqueadoPorOtro(File f) {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(f, "rw");
			FileLock lock = raf.getChannel().tryLock();
			if (lock == null)
				return true;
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
	 * Libera el fichero para indicar que se ha cerrado el programa y no hay
	 * instancia del mismo en ejecución
	 * 
	 * @return si se ha eliminado (o cerrado en caso de no existir el fichero) el fichero de bloqueo
	 */
	public static synchronized boolean eliminaBloqueo() {
	  // rafBloqueo is non-null only after existeInstanciaPrograma opened the lock. Without it the
	  // method returns false and only logs.
	  if (rafBloqueo != null) {
			try {
				// The handle is closed before the delete so this process's own open handle does
				// not stop the file from being removed.
				rafBloqueo.close();
			} catch (IOException e) {
			}
			boolean borrar = fBloqueo.delete();
			log.info("El fichero de bloqueo '"+fBloqueo.getName()+"'  " + (borrar ? "SI" : "NO") + " pudo ser eliminado");

			return borrar;
		}
	  
		log.info(fBloqueo != null ? "La referencia al fichero de bloqueo '"+fBloqueo.getName()+"' es NULA" :
								  "La referencia y el fichero de bloqueo son NULOS");
		
		return false;
	}
	
	/**
	 * Devuelve un fichero que se puede utilizar para guardar el contenido de
	 * justificante. Se genera por defecto el nombre con el siguiente formato:
	 * 
	 * %modelo%-%ejercicio%-%nif%.pdf
	 * 
	 * Si es un borrador se genera con el formato:
	 * 
	 * Borrador-%modelo%-%ejercicio%-%nif%.pdf
	 * 
	 * %modelo% es el número del modelo, %ejercicio% es el ejercicio de la
	 * declaración y %nif% el nif del contribuyente
	 * 
	 * @param modelo	el número del modelo de la declaración a presentar
	 * @param ejercicio	el ejercicio de la declaración
	 * @param nif	el nif del contribuyente
	 * @param oficial	si el justificante es el oficial o el sea el borrador
	 * @return el fichero que se puede utilizar para guardar el contenido de justificante
	 * 
	 * @throws Exception si se ha producido algún error
	 */
	public static File crearFicheroDefecto(String modelo, String ejercicio,
			String nif, boolean oficial) throws Exception {
		
		return crearFicheroDefecto(modelo, ejercicio, nif, oficial, false);
	}

	/**
	 * Devuelve un fichero que se puede utilizar para guardar el contenido de
	 * justificante. Se genera por defecto el nombre con el siguiente formato:
	 * 
	 * %modelo%-%ejercicio%-%nif%.pdf
	 * 
	 * Si es un borrador se genera con el formato:
	 * 
	 * Borrador-%modelo%-%ejercicio%-%nif%.pdf
	 * 
	 * %modelo% es el número del modelo, %ejercicio% es el ejercicio de la
	 * declaración y %nif% el nif del contribuyente. Si el fichero ya existe se
	 * añade un sufijo numérico (-1, -2, ...).
	 * 
	 * @param modelo
	 *            el número del modelo de la declaración a presentar
	 * @param ejercicio
	 *            el ejercicio de la declaración
	 * @param nif
	 *            el nif del contribuyente
	 * @param oficial
	 *            si el justificante es el oficial o el sea el borrador
	 * @param
	 *            oat si se incluye en el directorio DatosPDF
	 * 
	 * @return el fichero que se puede utilizar para guardar el contenido de
	 *         justificante
	 * 
	 * @throws Exception
	 *             si se ha producido algún error
	 */
	public static File crearFicheroDefecto(String modelo, String ejercicio,
			String nif, boolean oficial, boolean oat) throws Exception {
		
		if (StringUtils.isEmpty(modelo))
			throw( new Exception("Modelo vacío/nulo, se requiere para crear fichero "+(oat ? "OAT":"por defecto")) );

		if (StringUtils.isEmpty(ejercicio))
			throw( new Exception("Ejercicio vacío/nulo, se requiere para crear fichero "+(oat ? "OAT":"por defecto")) );

		if (StringUtils.isEmpty(nif))
			throw( new Exception("Nif vacío/nulo, se requiere para crear fichero "+(oat ? "OAT":"por defecto")) );

		File f = null;
		
		if (oat) {
			f = crearDirectorioDatosOAT(modelo, ejercicio);
		} else {
			String home = System.getProperty("user.home");
			if (!home.endsWith(File.separator)) home += File.separator;
	
			// se busca el directorio de documentos del usuario; si no existe, el home
			f = new File(home+"Documents"+File.separator);
			if (!f.exists()) {
				f = new File(home+"Documentos"+File.separator);
				if (!f.exists()) {
					f = new File(home+"My Documents"+File.separator);
					if (!f.exists()) {
						f = new File(home+"Mis Documentos"+File.separator);
						if (!f.exists())
							f = new File(home);
					}
				}
			}
		}
		
		String nombre = f.getAbsolutePath();
		if (!nombre.endsWith(File.separator)) nombre += File.separator;

		if (oficial) {
			nombre += modelo +"-"+ejercicio+"-"+nif;
		} else {
			nombre += "Borrador-"+modelo +"-"+ejercicio+"-"+nif;
		}
		
		File fich = new File(nombre+".pdf");
		
		// If "600-E-NIF.pdf" exists, the next candidates are "600-E-NIF-1.pdf", "600-E-NIF-2.pdf",
		// and so on. The file is not created here, so the name is free only at the moment of the
		// check.
		int i = 0;
		while (fich.exists()) {
			i++;
			fich = new File(nombre+"-"+i+".pdf");
		}

		return fich;
	}
	
	/**
	 * Genera un id para un fichero cuyo nombre no corresponde a ningún
	 * fichero existente
	 * 
	 * @return nuevo id de fichero
	 * @param nif del destinatario para generar el nombre del fichero
	 */
	public static String generaIdFichero(String nif) {
		String newId;
		// The name is relative to the working directory. A retry gives a new name only once the
		// millisecond clock has moved on; for nif "X" a name looks like "X-<millis>.atc".
		do {
			newId = nuevoNombreFichero(nif);
		} while (existe(newId));
		
		return newId;
	}
	
	/**
	 * Indica si existe el fichero de nombre 'nombreFichero'
	 * 
	 * @param nombreFichero
	 *            el nombre de fichero a buscar
	 * @return <code>true</code> si existe un fichero con nombre 'nombreFichero'
	 */
	private static boolean existe(String nombreFichero) {
		// A null name counts as not existing.
		if (nombreFichero == null)
			return false;
		
		File f = new File(nombreFichero);
		
		return f.exists();
	}


	/**
	 * Genera un nombre de fichero de declaración borrador (guardada) con el
	 * formato "%nif%-CURRENTMILLIS.atc"
	 * 
	 * @return nuevo nombre de fichero
	 * @param nif del destinatario de la declaración
	 */
	private static String nuevoNombreFichero(String nif) {
		return nif + "-" + System.currentTimeMillis() + ".atc";
	}
	
}
