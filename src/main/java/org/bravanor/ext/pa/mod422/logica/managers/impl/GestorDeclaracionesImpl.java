/*
 * Stores Modelo 422 declarations on disk as files in the declarations directory and reads them
 * back, converting each Declaracion to and from the XML object DEC through ObjectUtils and the
 * inherited marshal/unmarshal. guardar creates or overwrites a file and records its name as the
 * declaration's identifier; leer and leerResumenes use that same file name to find and list
 * declarations. importarDeclaraciones checks each external file, turns it into a Declaracion and
 * saves it through guardar. The logger sits in a static field that is created on first use and
 * shared by all instances.
 */
package org.bravanor.ext.pa.mod422.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod422.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod422.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.mod422.logica.Configuracion;

/**
 * Implementación específica para el Modelo 422 de la clase para el acceso a las declaraciones - 
 * CRUD-, guardadas en disco<br/>
 * Los objetos relacionados con la gestión de declaraciones son
 * <br/><ol><li>org.bravanor.ext.pa.mod422.logica.dto.Declaracion</li>
 * <li>org.bravanor.ext.pa.mod422.logica.xml.jaxb.DEC</li>
 * </ol>
 */
public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl 
	implements GestorDeclaraciones
{	
    /** Interfaz con el sistema de log de la aplicación. */ 
    private static Logger log = null;
    
    
    private LectorItems lectorItems = null;
    
	
	@Override
	public URL getSchema()
	{
		return null;
	}


	
	@Override
	public String getPaquetesJAXB()
	{
		// The JAXB context is built from the package that holds DEC, so unmarshal can resolve
		// every class generated with it.
		return DEC.class.getPackage().getName();
	}

	
	
	/**
	 * Adds exactly one message per input file, in input order, because every branch appends one
	 * line. A ModeloComunException from unmarshal or guardar is caught and reported, not thrown,
	 * so one bad file does not stop the rest of the batch.
	 */
	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar,
		List<DeclaracionResumida> resumenes) 
	{
		ArrayList<String> infoResultado = new ArrayList<String>();
		
		for(File fichero : ficherosAImportar)
		{				
			Declaracion declaracion = null;
						
			if ((fichero != null) && (fichero.getName().endsWith(".atc")))
			{
				// Duplicates are detected by file name against the existing summaries, so a clash
				// is rejected before the file is parsed.
				if (existeDeclaracion(fichero.getName(), resumenes)) 
				{
					infoResultado.add((fichero.getName() + " - importaci" + (char)243 +
				      " err" + (char)243 + "nea - ya existe "));
				}
				else
				{	
					try 
					{
						// A null result and a thrown ModeloComunException both end up reported as
						// an incorrect format.
						DEC dec = (DEC)unmarshal(fichero);
						
						if (dec == null) 
						{
							infoResultado.add((fichero.getName() + " - importaci" + (char)243 +
						      " err" + (char)243 + "nea - formato incorrecto"));	
						}
						else if (!Configuracion.MODELO.equals(dec.getMOD()))
						{
							infoResultado.add((fichero.getName() + " - importaci" + (char)243 +
						      " err" + (char)243 + "nea - modelo " + dec.getMOD() + " incorrecto"));
						}
						else if (!Configuracion.EJERCICIO.equals(dec.getANY()))
						{
							infoResultado.add((fichero.getName() + " - importaci" + (char)243 +
						      " err" + (char)243 + "nea - ejercicio " + dec.getANY() + 
						      " incoherente con la versi" + (char)243 + "n del programa"));
						}
						else
						{
							declaracion = ObjectUtils.crearDeclaracion(dec);						
				            if (declaracion == null) 
				            {
				            	infoResultado.add((fichero.getName() + " - importaci" + (char)243 +
				                " err" + (char)243 + "nea - formato incorrecto"));
				            }
				            else
				            {
				                // guardar can still fail, for example with an empty NIF or name,
				                // and that lands in the catch below as an incorrect-format
				                // message.
				                guardar(declaracion);
				            	infoResultado.add((fichero.getName() + " - importada con " + (char)233 + "xito"));
				            }					
						}
					} 
					catch (ModeloComunException me422e) 
					{
						infoResultado.add((fichero.getName() + " - importaci" + (char)243 +
					      " err" + (char)243 + "nea - formato incorrecto"));
					}
				}
			}
			else
			{
				// Covers null entries and any name not ending in ".atc"; a null entry is reported
				// under the text "null".
				infoResultado.add(((fichero != null ? fichero.getName() : "null") + " - importaci" + (char)243 +
			      " err" + (char)243 + "nea - fichero incorrecto"));
			}			
		}
		
		return infoResultado;
	}

	

	/**
	 * Requires a directory plus a non-empty NIF and name. A declaration with no identifier gets a
	 * new file; otherwise its current file is overwritten and, if the NIF has changed, renamed.
	 * The identifier is written back to the object so that the next save updates the same file.
	 */
	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException 
	{
		// obtengo el directorio de declaraciones
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		
		if (dirDeclaraciones == null)
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		
		if (StringUtils.isEmpty(declaracion.getNif()) || StringUtils.isEmpty(declaracion.getNombre()))
		{
			getLog().info("NIF o nombre vac\u00edos [nif=" + declaracion.getNif() + 
					", nombre=" + declaracion.getNombre() + "]");
			throw new ModeloComunException(MENSAJE_ERROR_SIN_NIF_SIN_NOMBRE, "No se puede guardar la declaraci\u00f3n" +
											" si no se establece NIF y nombre");
		}
		
		if (StringUtils.isEmpty(declaracion.getIdentificador()))
		{	
			// es un nuevo fichero
			String newId = generaIdFichero(declaracion.getNif());
			getLog().info("nuevo fichero con identificador " + newId);
			
			// obtengo el DEC
			DEC dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion);
			
			// creo el nuevo fichero y guardo en él el DEC
			String nombreFichero = dirDeclaraciones + newId;
			
			// The identifier is set only after a successful write, so a failed write leaves the
			// declaration as new and the next attempt generates a fresh name.
			if (!this.marshal(dec, new File(nombreFichero)))
			{
				getLog().error("no se pudo guardar el fichero con identificador " + newId);
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			
			declaracion.setIdentificador(newId);	
		}
		else
		{
			// obtengo el DEC
			DEC dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion);
			
			// existe el fichero, lo actualizo			
			String nombreFicheroActual = dirDeclaraciones + declaracion.getIdentificador();
			
			// Overwrites the existing file in place before any rename, so the file holds the new
			// content even if the rename then fails.
			if (! this.marshal(dec, new File(nombreFicheroActual)))
			{
				getLog().error("no se pudo guardar el fichero con identificador " + declaracion.getIdentificador());
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			
			// si se ha modificado el NIF, renombro el fichero
			if (! declaracion.getNif().equals(declaracion.getIdentificador().substring(0,9)))
			{
				// The first nine characters of the identifier are taken as the NIF it was created
				// from. If the declaration's NIF no longer matches, a name is generated from the
				// new NIF and the file is moved to it.
				String newId = generaIdFichero(declaracion.getNif());
				
				String nombreFicheroNuevo = dirDeclaraciones + newId;
				
				// If the rename fails, the updated content stays under the old name and the
				// identifier is left unchanged.
				if (! (new File(nombreFicheroActual)).renameTo(new File(nombreFicheroNuevo))) 
					throw new ModeloComunException("no se pudo actualizar el fichero");
				
				declaracion.setIdentificador(newId);
			}
			
			getLog().info("fichero guardado con identificador " + declaracion.getIdentificador());
		}
	}

	
	
	
	/**
	 * Throws on an empty identifier, a missing directory or a missing file, and returns null when
	 * the file cannot be unmarshalled. The requested identifier is copied onto the result so that
	 * a later guardar overwrites this same file.
	 */
	@Override
	public Declaracion leer(String identificador) throws ModeloComunException 
	{
		Declaracion declaracion = null;
		
		if (StringUtils.isEmpty(identificador)) 
			throw new ModeloComunException("no se ha indicado la declaraci\u00f3n a leer");
		
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		
		if (dirDeclaraciones == null)
			throw new ModeloComunException("no se pudo crear el directorio de declaraciones");
		
		File fdeclaracion = new File(dirDeclaraciones + identificador);
		
		if (!fdeclaracion.exists())
		{
			getLog().info("el fichero [ " + 
				fdeclaracion.getAbsolutePath() + " ] no existe");
			throw new ModeloComunException("El fichero no existe");
		}
		
		DEC dec = (DEC)unmarshal(fdeclaracion);
		
		if (dec != null)
		{
			declaracion = ObjectUtils.crearDeclaracion(dec);
			// actualizo el identificador (es un extra, podría ser el mismo)
			declaracion.setIdentificador(identificador);
		}
		
		return declaracion;		
	}

	
	
	
	/**
	 * Reads every file with the application's extensions directly in the declarations directory,
	 * without subfolders. Files that cannot be read, or that belong to another exercise, are
	 * logged as errors and skipped, so the list can be shorter than the number of files.
	 */
	@Override
	public List<DeclaracionResumida> leerResumenes()
		throws ModeloComunException
	{	
		// obtengo el directorio de declaraciones
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		
		if (dirDeclaraciones == null)
		{
			getLog().error("No se pudo obtener el directorio de " +
				"declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}					
		
		getLog().info("----- leyendo res" + (char)250 + "menes de " +
			"declaraci" + (char)243 + "n [ dir = \"" + dirDeclaraciones + "\" ] ------");
		
		Collection<File> ficheros  = FileUtils.listFiles(getDirDeclaraciones(), 
				ConstantesBase.EXTENSIONES_FICHEROS_PA, false);		
		
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
		if ((ficheros != null) && (ficheros.size() > 0))
		{		
			for (File fichero : ficheros) 
			{
				DEC dec = (DEC)unmarshal(fichero);
				
				if (dec != null)
				{					
					if (!Configuracion.EJERCICIO.equals(dec.getANY()))
					{
						getLog().error("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
					}
					else
					{
						getLog().info("  " + fichero.getName() + " => OK");
					
						DeclaracionResumida declaracionResumida = new DeclaracionResumida();
						
						// The file name becomes the identifier, which is the value leer expects
						// and the value importarDeclaraciones compares against.
						declaracionResumida.setIdentificador(fichero.getName());// nombre del fichero						
						
						// nif							
						declaracionResumida.setNif(dec.getOTP().get(0).getNIF());
						
						// nombre
						declaracionResumida.setNombre(dec.getOTP().get(0).getNRS());
						
						// ejercicio			
						declaracionResumida.setEjercicio(dec.getANY());
						
						// periodo
						declaracionResumida.setPeriodo(dec.getPER());
						
						// tipo de declaración
						declaracionResumida.setTipo(dec.getRESULTADOLIQUIDACION().getTIP());
						
						// sustitutiva
						declaracionResumida.setSustitutiva("X".equals(dec.getSUS()));						
						
						// fecha impresion
						if (StringUtils.isNotEmpty(dec.getFIM()))
						{
							// A date that cannot be parsed is ignored, leaving the summary without
							// a print date.
							try { declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM())); }
							catch (Exception e) {}
						}						
						
						getLog().info("resumen: " + declaracionResumida);
						
						// lo añado al resultado
						resultado.add(declaracionResumida);
					}
				}
				else
				{
					getLog().error("  " + fichero.getName() + " => ERR [fichero perdido]");
				}				
			}		
		}
		else getLog().info("no hay ficheros");
		
		getLog().info("----- fin leyendo res" + (char)250 + "menes de " +
				"declaraci" + (char)243 + "n [ dir = \"" + dirDeclaraciones + "\" ] ------");
		
		return resultado;
	}

	
	
	/**
	 * Uses crearDEC rather than crearDECGuardarDeclaracion, so the receipt number is kept in the
	 * output, unlike in the copy saved to disk.
	 */
	@Override
	public String getContenidoTelematico(Declaracion declaracion) 
		throws ModeloComunException 
	{
		DEC dec = ObjectUtils.crearDEC(declaracion);
		StringBuffer sb = new StringBuffer();
		
		if (!marshal(dec, sb))
		{
			getLog().error("no se pudo generar el contenido telem\u00e1tico");
			throw new ModeloComunException("no se pudo generar el contenido para presentaci\u00f3n telem\u00e1tica");
		}
			
		return sb.toString();
	}

	
	
	@Override
	public String getContenidoXML(Declaracion declaracion) 
	{		
		// Builds the DEC the same way as the telematic content, but returns whatever getXML
		// produces without checking for failure.
		return getXML(ObjectUtils.crearDEC(declaracion));
	}
	
	
	@Override
	public Object obtenerDEC(Object declaracion)
	{
		// The argument must be a Declaracion; any other type fails with a ClassCastException.
		return (Object)ObjectUtils.crearDEC((Declaracion)declaracion);
	}
	
	@Override
	public DEC obtenerDEC(File fichero) throws ModeloComunException
	{
		if (fichero == null) return null;
		// A null file returns null without attempting to unmarshal.
		return (DEC)unmarshal(fichero);
	}
	
	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException
	{
		Declaracion declaracion = null;
		
		// Objects that are not a DEC, including null, give null instead of an error.
		if ((dec != null) && (dec instanceof DEC))	
			declaracion = ObjectUtils.crearDeclaracion((DEC)dec);
				
		return declaracion;
	}
	
	
	/**
	 * Devuelve la interfaz con el sistema de log de la aplicación. Si no está inicializada, 
	 * la inicializa.
	 * @return la interfaz con el sistema de log de la aplicación.
	 */
	private Logger getLog()
	{
		// The logger is created on first use and kept in the static field, so every instance
		// shares it.
		if (GestorDeclaracionesImpl.log == null)
			GestorDeclaracionesImpl.log = LogManager.getLogger(GestorDeclaracionesImpl.class);
		return log;
	}
	
	
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}
}
