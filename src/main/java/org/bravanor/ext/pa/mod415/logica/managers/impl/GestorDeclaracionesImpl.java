package org.bravanor.ext.pa.mod415.logica.managers.impl;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.cripto.utils.MD5Utils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod415.logica.dto.TotalClave;
import org.bravanor.ext.pa.mod415.logica.dto.item.Items415;
import org.bravanor.ext.pa.mod415.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod415.logica.managers.Importador;
import org.bravanor.ext.pa.mod415.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.COLECTIVA;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.DETALLE;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.RESUMEN;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.TERType;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.xml.GestorFicherosXML;

/**
 * Stores each declaration as an XML file in dirBase/Declaraciones, and the file name is the
 * declaration's identificador. guardar and getContenidoTelematico call importador directly, so
 * importador and lector must be set before either is used.
 */
public class GestorDeclaracionesImpl extends GestorFicherosXML implements GestorDeclaraciones {
	
	protected Importador importador = null;
	protected LectorItems lector = null;
	
	/**
	 * directorio base para las declaraciones
	 */
	private File dirBase = null;
	
	/**
	 * directorio específico para las declaraciones
	 */
	private File dirDeclaraciones = null;
	
	private static Logger log = LogManager.getLogger(GestorDeclaracionesImpl.class);
	
	
	
	/**
	 * Constructor
	 */
	public GestorDeclaracionesImpl() {
		// directorio base preseteado con el del usuario
		dirBase = FileUtils.getUserDirectory();
	}
	
	
	
	// ------------------------------------------------------------------------
	//   MÉTODOS ESTÁNDAR SOBRECARGADOS
	// ------------------------------------------------------------------------
	
	/**
	 * no se valida contra ningún schema (devuelve null)
	 */
	@Override
	public URL getSchema() {
		return null;
	}
	
	/**
	 * obtiene el nombre del paquete de las clases JAXB para XML
	 */
	@Override
	public String getPaquetesJAXB() {
		return DEC.class.getPackage().getName();
	}
	
	
	
	// ------------------------------------------------------------------------
	//   GETTER/SETTER
	// ------------------------------------------------------------------------
	
	public Importador getImportador() {
		return importador;
	}
	
	public void setImportador(Importador importador) {
		this.importador = importador;
	}
	
	public LectorItems getLector() {
		return lector;
	}
	
	public void setLector(LectorItems lector) {
		this.lector = lector;
	}
	
	@Override
	public File getDirBase() {
		return dirBase;
	}
	
	@Override
	public void setDirBase(File dirBase) {
		// A null argument is ignored. The new directory is created first, and dirBase changes only
		// if that succeeds. Clearing dirDeclaraciones makes the next lookup rebuild the path under
		// the new base.
		if (dirBase!=null) {
			// realizamos también un reset del directorio contenedor de ficheros
			try {
				FileUtils.forceMkdir(dirBase);
				this.dirBase = dirBase;
				dirDeclaraciones = null;
			}
			catch (IOException ioe) {
				log.error("No se pudo cambiar el directorio. Se deja como está [" + dirBase.getAbsolutePath() + "]");
			}
		}
	}
	
	public File getDirDeclaraciones() {
		// The path is rebuilt from dirBase and created on every call. If creation fails, the last
		// cached value is returned instead, which is null right after a successful setDirBase.
		String dirBasePath = getNombreDir(getDirBase());
		
		try {
			File f = new File(dirBasePath + "Declaraciones");
			FileUtils.forceMkdir(f);
			dirDeclaraciones = f;
		}
		catch (Exception e) {
			log.error("no se puede obtener el directorio de las declaraciones");
		}
		
		return dirDeclaraciones;
	}
	
	
	
	// ------------------------------------------------------------------------
	//   MÉTODOS PÚBLICOS
	// ------------------------------------------------------------------------
	
	/**
	 * (non-Javadoc)
	 * @see org.bravanor.ext.pa.mod415.logica.managers.GestorDeclaraciones#leer(java.lang.String)
	 */
	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		Declaracion declaracion = null;
		
		// fichero de la declaración
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		// This is null only when getDirDeclaraciones could not supply a directory.
		if (dirDeclaraciones==null) {
			throw new ModeloComunException("no se pudo crear el directorio de declaraciones");
		}
		// identificador is a bare file name, appended to a path that always ends in a separator.
		File ficheroDeclaracion = new File(dirDeclaraciones + identificador);
		DEC dec = null;
		
		// comprobación fichero de Declaración
		if (!ficheroDeclaracion.exists()) {
			log.info("el fichero [ " + ficheroDeclaracion.getAbsolutePath() + " ] no existe");
			throw new ModeloComunException("El fichero no existe");
		}
		dec = obtenerDEC(ficheroDeclaracion);
		declaracion = obtenerDeclaracion(dec);
		
		// The file name wins over any identifier stored inside the DEC.
		if (declaracion!=null) {
			// corregimos el identificador
			declaracion.setIdentificador(identificador);
		}
		
		return declaracion;
	}
	
	
	/** 
	 * devuelve el objeto declaración contenido en el fichero xml
	 */
	@Override
	public DEC obtenerDEC(File fichero) throws ModeloComunException {
		// A null file gives a null DEC, and obtenerDeclaracion then returns null without error.
		if (fichero == null) {
			return null;
		}
		
		return (DEC) unmarshal(fichero);
	}
	

	@Override
	public Declaracion obtenerDeclaracion(DEC dec) throws ModeloComunException {
		Declaracion declaracion = null;
		
		// si se ha identificado el fichero, obtenemos el objeto DEC
		if (dec!=null) {
			// A missing TER aborts with an exception. A missing importador or a failed import is
			// only logged, so the declaration keeps the DEC data but gets no declarados or
			// inmuebles.
			declaracion = ObjectUtils.crearDeclaracion(dec); 
			
			// comprobamos que la declaración contiene el TER
			if (dec.getTER() == null) {
				log.error("La declaración es incorrecta [falta el TER]");
				throw new ModeloComunException("La declaración está corrupta");
			}
			else {
				// obtenemos el contenido del TER
				String TER = dec.getTER().getValue();
				
				// verificamos si tenemos el importador para obtener el contenido del TER
				if (getImportador()==null) {
					log.error("No se ha definido el importador (no se puede leer el TER autocontenido");
				}
				else {
					try {
						copiarContenido(declaracion, getImportador().importar(TER));
					}
					catch (ModeloComunException mce) {
						log.error("No se puedo realizar la importación, " + mce.getMessage());
					}
				}
			}
		}
		
		return declaracion;
	}
	

	/** 
	 * método auxiliar para copiar el contenido del TER a la información 
	 * contenida en DEC
	 */
	protected void copiarContenido(Declaracion decDec, Declaracion decTer) throws ModeloComunException {
		
		// no colectivas
		if (!decDec.isColectiva()) {
			// copiamos el array de declarados
			for (int j=0; j<decTer.getNumDeclarados(); j++) {
				// Non-collective case: every declarado and inmueble of the TER declaration is
				// added to decDec in the TER's order.
				decDec.addDeclarado(decTer.getDeclarado(j));
			}
			// copiamos el listado de inmuebles
			for (int j=0; j<decTer.getNumInmuebles(); j++) {
				decDec.addInmueble(decTer.getInmueble(j));
			}
		}
		// colectivas
		else {
			// Collective case: each sub-declaration is paired with the first TER declaration whose
			// NIF is equal. defaultString makes a null NIF match an empty one. Sub-declarations
			// with no match are left as they were.
			for (int i=0; i<decDec.getNumDeclaraciones(); i++) {
				// obtenemos la declaración i-ésima de la declaración colectiva
				Declaracion decDecAux = decDec.getDeclaracion(i);
				
				// obtenemos el correspondiente en el TER
				Declaracion decTerAux = null;
				for (int j=0; j<decTer.getNumDeclaraciones(); j++) {
					// identificamos el declarante
					if (StringUtils.defaultString(decTer.getDeclaracion(j).getNif()).equals(StringUtils.defaultString(decDecAux.getNif()))) {
						decTerAux = decTer.getDeclaracion(j);
						break;
					}
				}
				
				// si se ha localizado el declarante
				if (decTerAux!=null) {
					// copiamos el array de declarados
					for (int j=0; j<decTerAux.getNumDeclarados(); j++) {
						decDecAux.addDeclarado(decTerAux.getDeclarado(j));
					}
					// copiamos el listado de inmuebles
					for (int j=0; j<decTerAux.getNumInmuebles(); j++) {
						decDecAux.addInmueble(decTerAux.getInmueble(j));
					}
				}
			}
		}
		
	}
	
	

	/**
	 * (non-Javadoc)
	 * @see org.bravanor.ext.pa.mod415.logica.managers.GestorDeclaraciones#guardar(org.bravanor.ext.pa.mod415.logica.dto.Declaracion)
	 */
	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones==null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		
		
		// se verifica si se trata de crear una nueva declaración
		if (StringUtils.isEmpty(declaracion.getIdentificador())) {
			// el NIF y el nombre se requieren para crear un nuevo fichero
			if (StringUtils.isEmpty(declaracion.getNif()) || StringUtils.isEmpty(declaracion.getNombre())) {
				log.info("NIF o nombre vacíos [nif=" + declaracion.getNif() + ", nombre=" + declaracion.getNombre() + "]");
				throw new ModeloComunException("No se puede guardar la declaración si no se establece NIF y nombre");
			}
			
			// damos un nombre al fichero
			String newId = null;
			// Names have the form nif-millis.atc, so with nif "A1" and a clock of 1000 the name is
			// "A1-1000.atc". Because the clock is read on every pass, the loop ends once it ticks
			// past a name that is already taken.
			do {
				newId = nuevoNombreFichero(declaracion.getNif(), declaracion.getNombre());
			} while (existe(dirDeclaraciones + newId));
			log.info("nuevo fichero con identificador " + newId);
			

			// obtenemos la lista de claves
			List<Item> claves = null;
			try {
				// Without the Claves list the save is aborted before anything is written.
				claves = getLector().leeItems(Items415.ITEM_CLAVES);
			}
			catch (ModeloComunException fnfe) {
				log.error("No se pudo leer la lista de claves");
				throw new ModeloComunException("No se pudo guardar la declaración");
			}
			
			
			// creamos el DEC a partir de la Declaracion dto
			DEC dec = ObjectUtils.crearDEC(declaracion, claves);
			
			// sólo si la Declaración no es colectiva totalizamos
			if (!declaracion.isColectiva()) {
				// RES is built only for non-collective declarations. A failure while totalling is
				// only logged, so the file is still written with whatever DET entries were added.
				// Each IMP is the 16-wide text from convierteATexto with every 'N' replaced by
				// '-'. A null total of declarados is stored as 0.
				dec.setRES(new RESUMEN());
				try {
					List<TotalClave> totales = ObjectUtils.totalesClave(getLector().leeItems(Items415.ITEM_CLAVES), declaracion);
					for (TotalClave t : totales) {
						DETALLE det = new DETALLE();
						det.setCLA((t.getClave()));
						det.setIMP(ObjectUtils.convierteATexto(t.getTotalImporteSegunOperacion(), 16, true).replace("N", "-"));
						det.setNUM(t.getTotalDeclarados()==null? 0: t.getTotalDeclarados().intValue());
						dec.getRES().getDET().add(det);
					}
				}
				catch (Exception e) {
					log.error("No se pudo establecer el resumen");
				}
			}
			
			// Añadimos el TER a DEC
			TERType terType = new TERType();
			terType.setValue(importador.generarContenido(declaracion));
			try {
				// The MD5 of the TER text is stored with it. Any digest failure aborts the save
				// before the file is written.
				terType.setMD5(MD5Utils.generaDigestMD5(terType.getValue()));
			}
			catch (Exception e) {
				throw new ModeloComunException("error generación del TER");
			}
			dec.setTER(terType);
			
			
			// guardamos declaración
			String nombreFichero = dirDeclaraciones + newId;
			if (!marshal(dec, new File(nombreFichero))) {
				log.error("no se pudo guardar el fichero con identificador " + newId);
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			
			// identificador is set only after a successful write, so a failed first save leaves it
			// empty and the next guardar creates a new name.
			declaracion.setIdentificador(newId);
		}
		// actualización de datos de una declaración
		else {
			// obtenemos la lista de claves
			List<Item> claves = null;
			try {
				claves = getLector().leeItems(Items415.ITEM_CLAVES);
			}
			catch (ModeloComunException fnfe) {
				log.error("No se pudo leer la lista de claves");
				throw new ModeloComunException("No se pudo guardar la declaración");
			}
			
			// creamos el DEC a partir de la Declaracion dto
			DEC dec = ObjectUtils.crearDEC(declaracion, claves);
			
			// sólo si la Declaración no es colectiva totalizamos
			if (!declaracion.isColectiva()) {
				dec.setRES(new RESUMEN());
				try {
					List<TotalClave> totales = ObjectUtils.totalesClave(getLector().leeItems(Items415.ITEM_CLAVES), declaracion);
					for (TotalClave t : totales) {
						DETALLE det = new DETALLE();
						det.setCLA( (t.getClave()) );
						det.setIMP( ObjectUtils.convierteATexto(t.getTotalImporteSegunOperacion(), 16, true).replace("N", "-") );
						det.setNUM( t.getTotalDeclarados()==null? 0: t.getTotalDeclarados().intValue() );
						dec.getRES().getDET().add(det);
					}
				}
				catch (Exception e) {
					log.error("No se pudo establecer el resumen");
				}
			}
			
			// Añadimos el TER a DEC
			TERType terType = new TERType();
			terType.setValue(importador.generarContenido(declaracion));
			try {
				terType.setMD5(MD5Utils.generaDigestMD5(terType.getValue()));
			}
			catch (Exception e) {
				throw new ModeloComunException("error generación del TER");
			}
			dec.setTER(terType);
			
			// guardamos declaración
			String nombreFichero = dirDeclaraciones + declaracion.getIdentificador();
			// The file named by identificador is written with no check that it already exists.
			if (!marshal(dec, new File(nombreFichero))) {
				log.error("no se pudo guardar el fichero con identificador " + declaracion.getIdentificador());
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			
			log.info("fichero guardado con identificador " + declaracion.getIdentificador());
		}
	}
	
	/**
	 * (non-Javadoc)
	 * @see org.bravanor.ext.pa.mod415.logica.managers.GestorDeclaraciones#borrar(java.lang.String)
	 */
	@Override
	public void borrar(String identificador) throws ModeloComunException {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones==null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		
		// An empty identificador would make the path the Declaraciones directory itself, and
		// forceDelete would then remove the whole directory.
		if (StringUtils.isEmpty(identificador)) {
			throw new ModeloComunException("no se ha indicado la declaración a eliminar");
		}
		
		// OBTENEMOS EL FICHERO DE LA DECLARACIÓN
		String nombreFichero = dirDeclaraciones + identificador;
		try {
			// Any failure to delete is reported as a missing declaration.
			FileUtils.forceDelete(new File(nombreFichero));
		}
		catch (Exception e) {
			throw new ModeloComunException("la declaración indicada no existe");
		}
	}
	
	/**
	 * (non-Javadoc)
	 * @see org.bravanor.ext.pa.mod415.logica.managers.GestorDeclaraciones#leerResumenes()
	 */
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones==null) {
			log.error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		
		// recorremos los ficheros
		log.info("----- leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");
		// Only files directly inside the directory are listed, of any extension, without
		// recursion.
		Collection<File> ficheros = FileUtils.listFiles(getDirDeclaraciones(), null, false);
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
		
		if (ficheros!=null && ficheros.size()>0) {
			for (File fichero : ficheros) {
				// contenido
				DEC dec = (DEC) unmarshal(fichero);
				if (dec!=null) {
					// comprobamos si se trata del ejercicio actual
					if (Configuracion.EJERCICIO.equals(dec.getANY())) {
						log.info("  " + fichero.getName() + " => OK");
						// extracción de información
						DeclaracionResumida decRes = new DeclaracionResumida();
						decRes.setIdentificador(fichero.getName());
						decRes.setNif(dec.getOTP().getNIF());
						decRes.setNombre(dec.getOTP().getNRS());
						decRes.setColectiva(SINOType.S.equals(dec.getCOLattribute()));
						decRes.setEjercicio(dec.getANY());
						
						// total declarados [NO COLECTIVAS]
						if (dec.getRDC()!=null && dec.getRDC().getDDO()!=null) {
							// numero starts from the DDO of RDC, and the NUM of every DET is then
							// added. For example, DDO 3 with DET NUM values 2 and 5 gives 10.
							decRes.setNumero(dec.getRDC().getDDO().intValue());
						}
						if (dec.getRES()!=null && dec.getRES().getDET()!=null) {
							for (DETALLE det : dec.getRES().getDET()) {
								if (det.getNUM()!=null) {
									decRes.setNumero(decRes.getNumero() + det.getNUM().intValue() );
								}
							}
						}
						
						// declarantes [COLECTIVAS]
						if (SINOType.S.equals(dec.getCOLattribute())) {
							// lista de declarantes
							for (COLECTIVA col : dec.getCOL()) {
								// COM and SUS count as set only when they are exactly "X".
								decRes.addDeclarante(
										col.getOTP().getNIF()
										, col.getOTP().getNRS()
										, "X".equals(col.getCOM())
										, "X".equals(col.getSUS())
										, col.getNJA()
								);
							}
						}
						
						// fecha de impresión
						if (StringUtils.isNotEmpty(dec.getFIM())) {
							try {
								// An unparseable FIM is ignored and leaves fechaImpresion unset.
								decRes.setFechaImpresion(ObjectUtils.df.parse(dec.getFIM()));
							}
							catch (Exception e) {
							}
						}
						
						
						log.info("resumen: " + decRes);
						resultado.add(decRes);
					}
					else {
						log.error("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
					}
				}
				else {
					log.error("  " + fichero.getName() + " => ERR [fichero perdido]");
				}
			}
		}
		else {
			log.info("no hay ficheros");
		}
		log.info("----- fin leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");
		
		return resultado;
	}
	
	
	
	// ------------------------------------------------------------------------
	//   MÉTODOS PRIVADOS / PROTECTED
	// ------------------------------------------------------------------------
	
	private String nuevoNombreFichero(String nif, String nombre) {
		return nif + "-" + System.currentTimeMillis() + ".atc";
	}
	
	private boolean existe(String nombreFichero) {
		// A null name counts as not existing.
		if (nombreFichero==null) {
			return false;
		}
		
		File f = new File(nombreFichero);
		if (!f.exists()) {
			return false;
		}
		
		return true;
	}
	
	protected String getNombreDir(File f) {
		if (f==null) {
			return null;
		}
		
		String absolutePath = f.getAbsolutePath();
		// The trailing separator lets callers append file names directly. For example, "/home/u"
		// becomes "/home/u/".
		if (!absolutePath.endsWith(File.separator)) {
			absolutePath = absolutePath + File.separator;
		}
		
		return absolutePath;
	}
	
	
	
	// ------------------------------------------------------------------------
	//   INTERFAZ FUNCIONALIDADES BÁSICAS DE LA PAPLICACIÓN (PARA RESTO DE PAPP'S)
	// ------------------------------------------------------------------------
	
	/**
	 * (non-Javadoc)
	 * @see org.bravanor.ext.pa.mod415.logica.managers.GestorDeclaraciones#eliminarDirectorioModeloEjercicioActual()
	 */
	@Override
	public boolean eliminarDirectorioModeloEjercicioActual() {
		// Removes all of dirBase, including Declaraciones and anything else stored in it. Returns
		// false when dirBase is the user's home directory; otherwise true only when
		// deleteDirectory completes without an IOException.
		String directorioBase = getNombreDir(getDirBase());
		if (directorioBase.equals(getNombreDir(FileUtils.getUserDirectory()))) {
			this.getLog().error("no se elimina el directorio de usuario: " + directorioBase);
			return false;
		}
		
		try {
			FileUtils.deleteDirectory(new File(directorioBase));
			return true;
		}
		catch (IOException e) {
			this.getLog().error("no se puede eliminar el directorio: " + directorioBase);
		}
		
		return false;
	}
	
	
	/**
	 * (non-Javadoc)
	 * @see org.bravanor.ext.pa.mod415.logica.managers.GestorDeclaraciones#getContenidoTelematico(org.bravanor.ext.pa.mod415.logica.dto.Declaracion, boolean)
	 */
	@Override
	public String getContenidoTelematico(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		
		// obtenemos la lista de claves
		List<Item> claves = null;
		try {
			claves = getLector().leeItems(Items415.ITEM_CLAVES);
		}
		catch (ModeloComunException fnfe) {
			log.error("No se pudo leer la lista de claves");
			throw new ModeloComunException("No se pudo guardar la declaración");
		}
		
		// creamos el DEC a partir de la Declaracion dto
		DEC dec = ObjectUtils.crearDECPresTelematica(declaracion, claves, moduloImpresion);
		
		// totalizamos
		if (!declaracion.isColectiva()) {
			dec.setRES(new RESUMEN());
			try {
				List<TotalClave> totales = ObjectUtils.totalesClave(getLector().leeItems(Items415.ITEM_CLAVES), declaracion);
				for (TotalClave t : totales) {
					DETALLE det = new DETALLE();
					det.setCLA((t.getClave()));
					det.setIMP(ObjectUtils.convierteATexto(t.getTotalImporteSegunOperacion(), 16, true).replace("N", "-"));
					det.setNUM(t.getTotalDeclarados()==null? 0: t.getTotalDeclarados().intValue());
					dec.getRES().getDET().add(det);
				}
			}
			catch (Exception e) {
				log.error("No se pudo establecer el resumen");
			}
		}
		
		// Añadimos el TER a DEC
		TERType terType = new TERType();
		terType.setValue(importador.generarContenido(declaracion));
		try {
			terType.setMD5(MD5Utils.generaDigestMD5(terType.getValue()));
		}
		catch (Exception e) {
			throw new ModeloComunException("error generación del TER");
		}
		dec.setTER(terType);
		
		// realizamos el marshall
		StringBuffer sb = new StringBuffer();
		// The whole result must be built before returning, because a marshal failure discards it
		// with an exception.
		if (!marshal(dec, sb)) {
			log.error("no se pudo generar el contenido telemático");
			throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
		}
		
		return sb.toString();
	}

	private Logger getLog() {
		if (log==null) {
			log = LogManager.getLogger(GestorDeclaracionesImpl.class);
		}
		return log;
	}
	
}
