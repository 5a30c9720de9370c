/*
 * Stores, lists, imports and exports 412 returns as files in the returns directory that the
 * inherited base class supplies. Each Declaracion is converted to and from the JAXB-bound DEC tree
 * through ObjectUtils and the inherited marshal and unmarshal. Saving either writes a fresh file
 * named by an identifier generated from the NIF, or overwrites the current file and renames it
 * when the NIF no longer matches the identifier's first nine characters. Import checks both model
 * and exercise against Configuracion, while the summary listing checks only the exercise.
 */
package org.bravanor.ext.pa.mod412.logica.managers.impl;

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
import org.bravanor.ext.pa.mod412.logica.Configuracion;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod412.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod412.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;

public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones
{
	private static Logger log = null;
	
	private LectorItems lectorItems = null;
		
	@Override
	public URL getSchema()
	{
		return null;
	}

	/**
	 * Names the package of the DEC class, which holds the JAXB types of this model.
	 */
	@Override
	public String getPaquetesJAXB()
	{
		return DEC.class.getPackage().getName();
	}

	/**
	 * Handles each file on its own and appends one message per file, in input order, starting with
	 * the file name. A wrong extension, a null entry, a name already among resumenes, an
	 * unparsable tree, another model or exercise, and a failed save are each reported. A
	 * ModeloComunException from reading or saving becomes a format message and does not stop the
	 * loop.
	 */
	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes)
	{
		ArrayList<String> infoResultado = new ArrayList<String>();
		
		for(File fichero : ficherosAImportar)
		{
			// --- revisa la extensión del fichero
			if (fichero == null || !fichero.getName().endsWith(ControlUtils.EXTENSION_DEFECTO))
			{
				// A null entry is reported with an empty name before the dash.
				infoResultado.add((fichero != null ? fichero.getName() : "") + " - importación errónea - fichero incorrecto");
				continue;
			}
										
			// --- revisa si el fichero ya existe: si existe no se importa
			if (existeDeclaracion(fichero.getName(), resumenes))
			{
				// The check goes by file name against the summaries passed in, so resumenes has to
				// describe the same directory the files are saved to.
				infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
				continue;
			}

			try
			{
				DEC dec = (DEC)unmarshal(fichero);
				
				if (dec == null) // el fichero no está bien formado
				{				
					infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
				}
				// se comprueba si la declaración importada es de este modelo
				else if (!Configuracion.MODELO.equals(dec.getMOD()))
				{
					infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD() + " incorrecto");
				}
				// se comprueba si la declaración importada es del mismo ejercicio
				else if (!Configuracion.EJERCICIO.equals(dec.getANY()))
				{
					infoResultado.add(fichero.getName() + " - importación errónea - ejercicio " + dec.getANY() + " incoherente con la versión del programa");
				}
				else
				{
					// Only a tree of this model and exercise reaches conversion; guardar then
					// writes it into the returns directory under its own naming rules.
					Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);

					if (declaracion == null)
					{				
						infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
					}
					else
					{
						guardar(declaracion);
						
						infoResultado.add(fichero.getName() + " - importada con éxito");
					}
				}
			}
			catch(ModeloComunException me)
			{			
				infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
			}
		}
		
		return infoResultado;
	}

	/**
	 * Requires a non-empty NIF and name. With no identifier, it writes a new file and sets the
	 * identifier only afterwards, so a failed write leaves the declaration still new. With an
	 * identifier, it overwrites that file first and then renames it when the NIF changed. A failed
	 * rename throws and leaves the new content under the old name and identifier.
	 */
	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException
	{				
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null)
		{
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		
		if (StringUtils.isEmpty(declaracion.getNif()) || StringUtils.isEmpty(declaracion.getNombre()))
		{
			getLog().info("NIF o nombre vacíos [nif=" + declaracion.getNif() + ", nombre=" + declaracion.getNombre() + "]");
			throw new ModeloComunException("Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración");
		}
		
		if (StringUtils.isEmpty(declaracion.getIdentificador()))
		{	// nueva declaración
			String newId = generaIdFichero(declaracion.getNif());
			
			getLog().info("nuevo fichero con identificador " + newId);
			
			DEC dec = (DEC)ObjectUtils.crearDECGuardarDeclaracion(declaracion);
			
			// The directory string is used directly as a prefix, so the file lands inside the
			// directory only if that string ends with a separator.
			String nombreFichero = dirDeclaraciones + newId;
						
			if (!marshal(dec, new File(nombreFichero)))
			{
				getLog().error("no se pudo guardar el fichero con identificador " + newId);
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			declaracion.setIdentificador(newId);
		}
		else
		{	// declaración en edición
			DEC dec = (DEC)ObjectUtils.crearDECGuardarDeclaracion(declaracion);
			
			String nombreFicheroActual = dirDeclaraciones + declaracion.getIdentificador();
			
			if (!marshal(dec, new File(nombreFicheroActual)))
			{
				getLog().error("no se pudo guardar el fichero con identificador " + declaracion.getIdentificador());
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			
			// se compara el identificador con el nif de la declaración
			// si son distintos, hay que cambiar el identificador
			if (!declaracion.getNif().equals(declaracion.getIdentificador().substring(0,9)))
			{
				String newId = generaIdFichero(declaracion.getNif());
				
				String nombreFicheroNuevo = dirDeclaraciones + newId;
			
				// The rename comes after the overwrite, so the file that moves already holds the
				// freshly saved content.
				if (!(new File(nombreFicheroActual)).renameTo(new File(nombreFicheroNuevo)))
				{
					throw new ModeloComunException("no se pudo actualizar el fichero");
				}
				declaracion.setIdentificador(newId);
			}
			getLog().info("fichero guardado con identificador " + declaracion.getIdentificador());
		}
	}
		
	/**
	 * Throws for an empty identifier, an unavailable directory or a missing file, and returns null
	 * when the file exists but does not parse into a DEC. The identifier is the file name and is
	 * copied onto the declaration, so a later guardar overwrites this same file.
	 */
	@Override
	public Declaracion leer(String identificador) throws ModeloComunException
	{
		// se devuelve la declaración con el identificador recibido
		Declaracion declaracion = null;
		
		if (StringUtils.isEmpty(identificador))
		{
			throw new ModeloComunException("no se ha indicado la declaración a leer");
		}
		
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null)
		{
			throw new ModeloComunException("no se pudo crear el directorio de declaraciones");
		}
				
		File fdeclaracion = new File(dirDeclaraciones + identificador);
				
		if (!fdeclaracion.exists())
		{		
			getLog().info("el fichero [ " + fdeclaracion.getAbsolutePath() + " ] no existe");
			
			throw new ModeloComunException("El fichero no existe");
		}
		
		DEC dec = (DEC)unmarshal(fdeclaracion);
				
		if (dec != null)
		{
			declaracion = ObjectUtils.crearDeclaracion(dec);
						
			declaracion.setIdentificador(identificador);
		}
		
		return declaracion;
	}
	
	/**
	 * Scans the returns directory, without subfolders, for files with the extensions in
	 * ConstantesBase.EXTENSIONES_FICHEROS_PA. Each parsable file of the current exercise becomes a
	 * summary whose identifier is its file name. Files of another exercise, or that fail to parse,
	 * are logged and skipped, and an empty directory gives an empty list.
	 */
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException
	{
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null)
		{
			getLog().error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		
		getLog().info("----- leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");

		// The listing uses the File from getDirDeclaraciones; the string form serves only the null
		// check and the log lines.
		Collection<File> ficheros = FileUtils.listFiles(getDirDeclaraciones(), ConstantesBase.EXTENSIONES_FICHEROS_PA, false);
		
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
		
		if (ficheros != null && ficheros.size() > 0)
		{
			for(File fichero : ficheros)
			{
				DEC dec = (DEC)unmarshal(fichero);
							
				if (dec != null)
				{
					if (Configuracion.EJERCICIO.equals(dec.getANY()))
					{
						getLog().info("  " + fichero.getName() + " => OK");
						DeclaracionResumida declaracionResumida = new DeclaracionResumida();
						
						declaracionResumida.setIdentificador(fichero.getName());
						// Assumes at least one OTP entry; NIF and name are taken from the first.
						declaracionResumida.setNif(dec.getOTP().get(0).getNIF());
						declaracionResumida.setNombre(dec.getOTP().get(0).getNRS());
						declaracionResumida.setEjercicio(dec.getANY());
						declaracionResumida.setPeriodo(dec.getPER());
						declaracionResumida.setTipo(dec.getRES().getTIP());
						// A return counts as complementary only when COM is exactly "X"; null or
						// any other value gives false.
						declaracionResumida.setComplementaria("X".equals(dec.getCOM()));
						
						if (StringUtils.isNotEmpty(dec.getFIM()))
						{
							try
							{
								// A print date that sdf_fim cannot parse is ignored, and the
								// summary simply has no print date.
								declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
							}
							catch(Exception e) {}
						}
						
						getLog().info("resumen: " + declaracionResumida);
						
						resultado.add(declaracionResumida);
					}
					else
					{
						getLog().error("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
					}
				}
				else
				{
					getLog().error("  " + fichero.getName() + " => ERR [fichero perdido]");
				}
			}
		}
		else
		{
			getLog().info("no hay ficheros");
		}

		getLog().info("----- fin leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");
		
		return resultado;
	}

	/**
	 * Builds the tree with crearDECPresTelematica, not the crearDECGuardarDeclaracion used for
	 * saving or the crearDEC used by getContenidoXML, and throws if marshalling into the buffer
	 * fails.
	 */
	@Override
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException
	{
		DEC dec = ObjectUtils.crearDECPresTelematica(declaracion);
				
		StringBuffer sb = new StringBuffer();
		
		if (!marshal(dec, sb))
		{
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
		}
		
		return sb.toString();
		
	}
	
	/**
	 * Unlike getContenidoTelematico, this raises no ModeloComunException; the result is whatever
	 * the inherited getXML returns.
	 */
	@Override
	public String getContenidoXML(Declaracion declaracion)
	{
		// obtiene el DEC con la declaración
		DEC dec = ObjectUtils.crearDEC(declaracion);
				
		return getXML(dec);
	}
	
	@Override
	public Object obtenerDEC(Object declaracion)
	{
		return ObjectUtils.crearDEC((Declaracion)declaracion);
	}
	
	/**
	 * A null file gives null rather than an exception.
	 */
	@Override
	public Object obtenerDEC(File fichero) throws ModeloComunException
	{
		if(fichero == null)
		{
			return null;
		}
		
		return (DEC)unmarshal(fichero);
	}

	/**
	 * Returns null for null or for any object that is not a DEC.
	 */
	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException
	{
		Declaracion declaracion = null;
		
		if(dec != null && dec instanceof DEC)
		{
			declaracion = ObjectUtils.crearDeclaracion((DEC)dec);
		}
		
		return declaracion;
	}
	
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}
	
	/**
	 * Creates the shared static logger on the first call.
	 */
	private Logger getLog() 
	{
		if (log == null)
		{
			log = LogManager.getLogger(GestorDeclaracionesImpl.class);
		}
		return log;
	}
}
