package org.bravanor.ext.pa.mod401.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod401.logica.managers.Importador;
import org.bravanor.ext.pa.mod401.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TMODELO401;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;

/**
 * Implementaci&oacute;n del interfaz de gestor de declaraciones
 *
 */
public class GestorDeclaracionesImpl
	extends GestorDeclaracionesComunImpl
	implements GestorDeclaraciones
{
	/**
	 * Importador de declaraciones
	 */
	protected Importador importador = null;

	/**
	 * Lector de items
	 */
	protected LectorItems lector = null;

	/** Logger */
	protected static Logger log = null;

	/**
	 * Constructor
	 */
	public GestorDeclaracionesImpl()
	{
	}

	public URL getSchema()
	{
		// No schema is supplied for this model.
		return null;
	}

	public String getPaquetesJAXB()
	{
		// The package of the generated TMODELO401 class is the JAXB context path.
		return TMODELO401.class.getPackage().getName();
	}

	public Declaracion leer( String identificador )
		throws ModeloComunException
	{
		// The cast assumes the common manager returns a Declaracion for this identifier. Any other
		// type throws ClassCastException.
		return (Declaracion) super.leer( identificador );
	}

	public TMODELO401 obtenerDEC( File fichero )
		throws ModeloComunException
	{
		// A null file gives null instead of an exception.
		if ( fichero == null )
		{
			return null;
		}
		return (TMODELO401) unmarshal( fichero );
	}

	public Object obtenerDEC( Object declaracion )
	{
		return ObjectUtils.crearDEC( ( Declaracion ) declaracion );
	}

	public DeclaracionBaseTributos obtenerDeclaracion( Object dec )
		throws ModeloComunException
	{
		Declaracion declaracion = null;

		// instanceof is already false for null, so null or any other type gives a null result.
		if ( dec != null && dec instanceof TMODELO401 )
		{
			declaracion = ObjectUtils.crearDeclaracion( ( TMODELO401 ) dec );
		}

		return declaracion;
	}

	public void guardar( Declaracion declaracion )
		throws ModeloComunException
	{
		super.guardar( declaracion );
	}

	public void borrar( String identificador )
		throws ModeloComunException
	{
		super.borrar( identificador );
	}

	public List<DeclaracionResumida> leerResumenes()
		throws ModeloComunException
	{
		String dirDeclaraciones = getNombreDir( getDirDeclaraciones() );

		// Checked before listing so that a missing directory is reported as ModeloComunException.
		if ( dirDeclaraciones == null )
		{
			getLog().error( "No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]" );
			throw new ModeloComunException( "no se pudo obtener el directorio de Declaraciones" );
		}

		getLog().info( "----- leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------" );

		// Lists every file directly in the declarations directory, whatever its extension, without
		// descending into subdirectories. A file that does not unmarshal is logged and skipped, so
		// one bad file never aborts the whole listing.
		Collection<File> ficheros = FileUtils.listFiles( getDirDeclaraciones(), null, false );
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();

		if ( ficheros != null && ficheros.size() > 0 )
		{
			for ( File fichero : ficheros )
			{
				TMODELO401 dec = (TMODELO401) unmarshal( fichero );
				if ( dec != null )
				{
					getLog().info( "  " + fichero.getName() + " => " + "OK" );
					DeclaracionResumida declaracionResumida = new DeclaracionResumida();
					// The file name becomes the identifier, so two declarations are told apart
					// only by their file names.
					declaracionResumida.setIdentificador( fichero.getName() );
					declaracionResumida.setNif( dec.getEMPRESARIO().getNIF() );
					declaracionResumida.setNombre( dec.getEMPRESARIO().getNOMBREAPELLIDOS() );
					declaracionResumida.setSustitutiva( dec.getDATOSGENERALES().isSUSTITUTIVA() );

					getLog().info( "resumen: " + declaracionResumida );

					resultado.add( declaracionResumida );
				}
				else
				{
					getLog().error( "  " + fichero.getName() + " => " + "ERR [fichero perdido]" );
				}
			}
		}
		else
		{
			getLog().info( "no hay ficheros" );
		}

		getLog().info( "----- fin leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------" );

		return resultado;
	}

	/**
	 * Dado un listado de entidades, comprueba si existe una entidad con
	 * el NIF indicado
	 *
	 * @param eDependientes
	 *              Listado de entidades dependientes
	 * @param nif
	 *              NIF que se requiere
	 * @return (true/false): true si existe, false si no.
	 */
	public boolean existeNifEntidadesDependientes( List<Entidad> eDependientes,
												String nif )
	{
		if ( eDependientes == null || eDependientes.size() == 0 )
		{
			return false;
		}
		// A null or empty NIF never matches, even if an entity has an empty NIF.
		if ( StringUtils.isEmpty( nif ) )
		{
			return false;
		}
		for (Entidad e : eDependientes)
		{
			// The comparison is exact and case-sensitive.
			if ( nif.equals( e.getDatosPersonales().getNif() ) )
			{
				return true;
			}
		}
		return false;
	}

	public String getContenidoXML( Declaracion declaracion )
		throws ModeloComunException
	{
		return super.getContenidoXML( declaracion );
	}

	public ArrayList<String> importarDeclaraciones( File[] ficherosAImportar,
													List<DeclaracionResumida> resumenes )
	{
		ArrayList<String> infoResultado = new ArrayList<String>();
		Declaracion declaracion;
		String mensaje;

		// Each entry of ficherosAImportar adds exactly one message to the result, in input order.
		// A null array throws NullPointerException before any message is added.
		for (File fichero : ficherosAImportar)
		{
			// file existe? y acaba con .atc
			if ( fichero != null && fichero.getName().endsWith( ".atc" ) )
			{
				// comprobar si ya existe la declaración que queremos importar
				if ( existeDeclaracion( fichero.getName(), resumenes ) )
				{
					mensaje = fichero.getName() + " - importación errónea - ya existe ";
					infoResultado.add( mensaje );
					continue;
				}
				try
				{
					// leer un fichero xml como TMODELO401
					TMODELO401 dec = (TMODELO401) unmarshal( fichero );

					if ( dec == null )
					{
						mensaje = fichero.getName() + " - importación errónea - formato incorrecto";
						infoResultado.add( mensaje );
						continue;
					}
					else if ( !"401".equals( dec.getDATOSGENERALES().getCODIGO() ) )
					{
						mensaje = fichero.getName() + " - importación errónea - modelo "
								+ dec.getDATOSGENERALES().getCODIGO() + " incorrecto";
						infoResultado.add( mensaje );
						continue;
					}
					else
					{
						declaracion = ObjectUtils.crearDeclaracion( dec );
						if ( declaracion != null )
						{
							// A ModeloComunException thrown while saving falls into the catch
							// below and is reported as "formato incorrecto", the same as an
							// unreadable file.
							guardar( declaracion );
							mensaje = fichero.getName() + " - importada con éxito";
							infoResultado.add( mensaje );
						}
						else
						{
							mensaje = fichero.getName() + " - importación errónea - formato incorrecto";
							infoResultado.add( mensaje );
						}
					}
				}
				catch ( ModeloComunException mce )
				{
					mensaje = fichero.getName() + " - importación errónea - formato incorrecto";
					infoResultado.add( mensaje );
					continue;
				}
			}
			else
			{
				mensaje = ( fichero != null ? fichero.getName() : "null" )
						+ " - importación errónea - fichero incorrecto";
				infoResultado.add( mensaje );
				continue;
			}
		}
		return infoResultado;
	}


	/**
	 * Busca cual es el listado de entidadesDependientes de la declaracion
	 * a la cual est&aacute; asociada la Entidad e pero sin asociarse
	 * &eacute;sta a la declaración.
	 *
	 * @param declaracion
	 *              declaración
	 * @param e
	 *              entidad
	 * @return (ArrayList): listado de entidades dependientes de la declaracion
	 *                       menos la entidad e
	 */
	public ArrayList<Entidad> getListaEntidadesDependientesDeclaracion( Declaracion declaracion, Entidad e )
		throws ModeloComunException
	{
		if ( declaracion == null )
		{
			throw new ModeloComunException( "La declaracion es nula" );
		}
		ArrayList<Entidad> lista = new ArrayList<Entidad>();
		for (Entidad d : declaracion.getEntidadesDependientes())
		{
			// Entities are compared with Entidad.equals. Kept entries are added as the result of
			// clonar(), not as the instances held by the declaration.
			if ( !d.equals( e ) )
			{
				lista.add( d.clonar() );
			}
		}
		return lista;
	}

	/**
	 * Consulta el importador de declaraciones en uso
	 *
	 * @return (Importador): importador de declaraciones en uso
	 */
	public Importador getImportador()
	{
		return importador;
	}

	/**
	 * Establece el importador de declaraciones en uso
	 *
	 * @param importador
	 *              importador de declaraciones en uso
	 */
	public void setImportador( Importador importador )
	{
		this.importador = importador;
	}

	/**
	 * Consulta el objeto que parsea los items introducidos en la aplicación
	 *
	 * @return (LectorItems): objeto que parsea los items introducidos en
	 *         la aplicación
	 */
	public LectorItems getLectorItems()
	{
		return lector;
	}

	/**
	 * Establece el objeto que parsea los items introducidos en la aplicación
	 *
	 * @param lector
	 *              objeto que parsea los items introducidos en la aplicación
	 */
	public void setLectorItems( LectorItems lector )
	{
		this.lector = lector;
	}

	/**
	 * Obtener el log para esta clase
	 * Carga (y crea si necesario) la propiedad log
	 *
	 * @return (Logger): instancia a log
	 */
	protected Logger getLog()
	{
		// The logger is static, so it is created on the first call and then shared by all
		// instances.
		if ( log == null )
		{
			log = Logger.getLogger( GestorDeclaracionesImpl.class );
		}
		return log;
	}
}
