/*
 * Stores, reads, summarizes, imports and serializes declarations as XML files in a declarations
 * directory, converting between Declaracion DTOs and JAXB DEC objects through ObjectUtils and the
 * inherited marshal/unmarshal helpers. guardar writes each declaration to a file named by an
 * identifier derived from the NIF, and leerDeclaracion and leerResumenes read those files back.
 * The two import methods unmarshal candidate files, check model and year, and then hand each
 * accepted declaration to guardar. The collective path builds each declaration's content, decodes
 * it, and wraps everything in a COLDEC. While that COLDEC is marshalled, the contextoJAXB flag
 * makes getPaquetesJAXB report COLDEC's package instead of DEC's.
 */
package org.bravanor.ext.pa.mod425.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod425.logica.managers.Importador2017;
import org.bravanor.ext.pa.mod425.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.COLDEC;

/**
 *  El objeto encargado de realizar las operaciones de almacenamiento, recuperación, importación y generación del fichero digital
 */
public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {

	/**
	 * Shared by every instance and created lazily by getLog on first use.
	 */
	private static Logger log = null;
	
	private LectorItems lectorItems = null;
	
	/**
	 * Selects the package name returned by getPaquetesJAXB: true gives COLDEC's package, false
	 * gives DEC's. Only getContenidoTelematicoColectiva changes it, around marshalling the
	 * collective.
	 */
	private boolean contextoJAXB = false;
	
	public URL getSchema() {
		return null;
	}	

	public String getPaquetesJAXB() {
		return (contextoJAXB ? COLDEC.class: DEC.class).getPackage().getName();
	}

	/**
	 * Guarda la declaración, asignandole un identificador si fuera necesario
	 * @param declaracion  la declaración a almacenar
	 * @throws ModeloComunException 
	 */
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		// File paths below are built by appending the identifier directly to this name, so the
		// file name equals the identifier.
		String dirDeclaraciones = getNombreDir( getDirDeclaraciones());
		
		if( dirDeclaraciones == null)
			throw new ModeloComunException( "no se pudo obtener el directorio de Declaraciones");
		
		/** 
		 * no guardarla si no se ha introducido previamente el nif y el nombre del 
		 * declarante, pues en otro caso posteriormente no es posible identificarla
		 */
		if( StringUtils.isEmpty( declaracion.getDeclarante().getDatosPersonales().getNif()) ||
			StringUtils.isEmpty( declaracion.getDeclarante().getDatosPersonales().getNombre())) {
			getLog().info( "NIF o nombre vacíos ["+
							"nif="+declaracion.getDeclarante().getDatosPersonales().getNif()+", "+
							"nombre="+declaracion.getDeclarante().getDatosPersonales().getNombre()+"]");
			throw new ModeloComunException( MENSAJE_ERROR_SIN_NIF_SIN_NOMBRE, "No se puede guardar la declaración si no se establece NIF y nombre");
		}
			
		DEC dec = null;
		
		// An empty identifier means the declaration has never been stored. The identifier is set
		// on the declaration only after the write succeeds, so a failed first save leaves it
		// empty.
		if( StringUtils.isEmpty( declaracion.getIdentificador())) {
			String newId = generaIdFichero( declaracion.getDeclarante().getDatosPersonales().getNif());
			getLog().info( "nuevo fichero con identificador "+newId);
			dec = ObjectUtils.crearDECGuardarDeclaracion( declaracion);
			if( !marshal( dec, new File( dirDeclaraciones+newId))) {
				getLog().error( "no se pudo guardar el fichero con identificador "+newId);
				throw new ModeloComunException( "no se pudo guardar el fichero");
			}
			else
				declaracion.setIdentificador( newId);
		}
		else {
			// For an existing declaration, the file is overwritten under its current identifier
			// first. Afterwards the first nine characters of the identifier are compared with the
			// current NIF, because the code treats them as the NIF the file was created with.
			dec = ObjectUtils.crearDECGuardarDeclaracion( declaracion);
			String nombreFicheroActual = dirDeclaraciones+declaracion.getIdentificador();
			if( !marshal( dec, new File( nombreFicheroActual))) {
				getLog().error( "no se pudo guardar el fichero con identificador "+declaracion.getIdentificador());
				throw new ModeloComunException( "no se pudo guardar el fichero");
			}
			else if( !declaracion.getDeclarante().getDatosPersonales().getNif().equals( 
					 declaracion.getIdentificador().substring( 0, 9))) {
				// el NIF ha cambiado: se renombra el fichero con un identificador nuevo
				String newId = generaIdFichero( declaracion.getDeclarante().getDatosPersonales().getNif());
				// Example: an identifier starting "12345678Z" whose declarant's NIF is now
				// "87654321X" gets a new identifier generated from the new NIF, and the file is
				// renamed to it. If renameTo returns false, the content has already been written
				// under the old name and the declaration keeps the old identifier.
				if( !new File( nombreFicheroActual).renameTo( new File( dirDeclaraciones+newId)))
					throw new ModeloComunException( "no se pudo actualizar el fichero");
				else
					declaracion.setIdentificador( newId);
			}
			getLog().info( "fichero guardado con identificador "+declaracion.getIdentificador());
		}
	}

	/**
	 * Lee una declaración dado su identificador
	 * @param identificador  el identificador de la declaración
	 * @return la declaración leída del sistema
	 * @throws ModeloComunException 
	 */
	public Declaracion leerDeclaracion(String identificador) throws ModeloComunException {
		Declaracion declaracion = null;
		
		// A null or empty identifier is rejected before any file access.
		if( StringUtils.isEmpty( identificador)) 
			throw new ModeloComunException( "no se ha indicado la declaración a leer");
		
		String dirDeclaraciones = getNombreDir( getDirDeclaraciones());
		if( dirDeclaraciones == null)
			throw new ModeloComunException( "no se pudo crear el directorio de declaraciones");
		
		File fdeclaracion = new File( dirDeclaraciones+identificador);
		// A missing file raises an exception instead of returning null.
		if( !fdeclaracion.exists()){
			getLog().info( "el fichero [ "+fdeclaracion.getAbsolutePath()+" ] no existe");
			throw new ModeloComunException( "El fichero no existe");
		}
						
		DEC dec = getDEC( fdeclaracion);
				
		// If the file cannot be turned into a DEC, the method returns null rather than throwing.
		if( dec != null) {
			declaracion = ObjectUtils.crearDeclaracion( dec);
			// The identifier is the file name the caller passed in, so it is set after conversion.
			declaracion.setIdentificador( identificador);
		}
		
		return declaracion;
	}

	/**
	 * Obtiene un resumen de las declaraciones en el sistema 
	 * @return	la lista de resúmenes de las declaraciones
	 * @throws ModeloComunException 
	 */
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		
		String dirDeclaraciones = getNombreDir( getDirDeclaraciones());
		if( dirDeclaraciones == null) {
			getLog().error( "No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException( "no se pudo obtener el directorio de Declaraciones");	
		}
		
		getLog().info( "----- leyendo resúmenes de declaración [ dir = \""+dirDeclaraciones+"\" ] ------");
		
		// Lists files carrying the shared PA extensions directly in the directory; the false
		// argument keeps subdirectories out of the search.
		Collection<File> ficheros = FileUtils.listFiles( getDirDeclaraciones(),  ConstantesBase.EXTENSIONES_FICHEROS_PA, false);
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
		
		if( ficheros != null && ficheros.size() > 0) {
			for( File fichero: ficheros) {
				// A file that does not unmarshal is logged as lost and skipped, so a bad file
				// never aborts the listing.
				DEC dec = (DEC)unmarshal( fichero);
				if( dec != null) {
					// Only files whose ANY matches the program's exercise are summarized; files
					// from other years are logged and left out.
					if( Configuracion.EJERCICIO.equals( dec.getANY())) {
						getLog().info( "  "+fichero.getName()+" => OK");
						DeclaracionResumida declaracionResumida = new DeclaracionResumida();
							
						// The summary's identifier is the file name, which is exactly what
						// leerDeclaracion expects.
						declaracionResumida.setIdentificador( fichero.getName());
						declaracionResumida.setNif( (dec.getIDE().getOTP()).getNIF());
						declaracionResumida.setNombre( (dec.getIDE().getOTP()).getNRS());
						
						declaracionResumida.setEjercicio( dec.getANY());
						
						// Period and type are filled with the placeholder "-".
						declaracionResumida.setPeriodo( "-");
						declaracionResumida.setTipo( "-");													
						// Sustitutiva is true only when SUS is exactly "X"; null or any other
						// value gives false.
						declaracionResumida.setSustitutiva( "X".equals( dec.getSUS()) ? true : false);
						if( StringUtils.isNotEmpty( dec.getFIM())) {
							try {
								// An unparseable print date is only logged, and the summary is
								// still added without it.
								declaracionResumida.setFechaImpresion( ObjectUtils.sdf_fim.parse( dec.getFIM()));
							}
							catch( ParseException pe) {
								getLog().error( "  "+fichero.getName()+" => ERR [analizando fecha impresión: "+dec.getFIM()+" ]");
							}
						}
						
						getLog().info( "resumen: "+declaracionResumida);
	
						resultado.add( declaracionResumida);
					}
					else 
						getLog().error( "  "+fichero.getName()+" => ERR [fichero de otro ejercicio]");
				}
				else {
					getLog().error( "  "+fichero.getName()+" => ERR [fichero perdido]");
				}
			}
		}
		else {
			getLog().info( "no hay ficheros");
		}
		
		getLog().info( "----- fin leyendo resúmenes de declaración [ dir = \""+dirDeclaraciones+"\" ] ------");
		
		// With no matching files, the result is an empty list, not null.
		return resultado;
	}

	/**
	 * Obtiene un objeto que contiene el contenido digital para la presentación telemática de la
	 * declaración pasada como parámetro
	 * @param declaracion
	 * @return el objeto con el contenido digital para su presentación
	 * @throws ModeloComunException 
	 */
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException {
		// Uses crearDEC, the builder for submission content, rather than
		// crearDECGuardarDeclaracion, which guardar uses for storage.
		DEC dec = ObjectUtils.crearDEC( declaracion);
		StringBuffer sb = new StringBuffer();

		if( !marshal( dec, sb)) {
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException( "no se pudo generar el contenido para presentación telemática");
		}
		
		return sb.toString();
	}
	
	@Override
	public String getContenidoTelematicoColectiva( List<Declaracion> declaraciones, boolean moduloImpresion) throws ModeloComunException {
		List<String> declaracionesXML = new ArrayList<String>();
		
		Declaracion declaracionIndividual = null;
		
		for( Declaracion declaracion : declaraciones) {
			// Each declaration in the collective gets a fresh justificante, built from the model,
			// the exercise parsed as an int and "5".
			declaracion.setJustificante( JustificanteUtils.generarJustificante( Configuracion.MODELO,  Integer.valueOf( Configuracion.EJERCICIO).intValue(), "5"));
			declaracion.setFechaImpresion( new Date( System.currentTimeMillis()));
			declaracion.setColectiva( Boolean.TRUE);
			
			// Outside print-module mode, the stored copy is reloaded by identifier, given the same
			// print date and collective flag, and saved again. The new justificante is set only on
			// the in-memory declaration, not on this stored copy.
			if( !moduloImpresion ) {
				declaracionIndividual = leerDeclaracion( declaracion.getIdentificador() );
				declaracionIndividual.setFechaImpresion( declaracion.getFechaImpresion() );
				declaracionIndividual.setColectiva( declaracion.isColectiva() );
				
				guardar(declaracionIndividual);
			}
			
			// A declaration whose content cannot be produced or decoded stops the collective
			// with an error.
			try {
				// Content comes from the in-memory declaration, which includes the new
				// justificante. It is decoded with Codificador, and the results are collected in
				// input order.
				declaracionesXML.add( Codificador.decodifica( getContenidoTelematico( declaracion)));
			} 
			catch (Exception e) {
				getLog().error( "no se pudo generar el contenido telemático de la declaración "+declaracion.getIdentificador(), e);
				throw new ModeloComunException( "no se pudo generar el contenido para presentación telemática");
			}
			
		}
		
		COLDEC dec = ObjectUtils.crearDECColectiva( declaracionesXML);

		StringBuffer sb = new StringBuffer();
		// mientras se genera la colectiva, el contexto JAXB usa el paquete de COLDEC
		contextoJAXB = true;
		if( !marshal( dec, sb)) {
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException( "no se pudo generar el contenido para presentación telemática");
		}
		// Reset after a successful marshal, so later single-declaration marshalling uses DEC's
		// package again.
		contextoJAXB = false;
		return sb.toString();
	}
	
	@Override
	public String getContenidoXML(Declaracion declaracion) {
		DEC dec = ObjectUtils.crearDEC( declaracion);
		// The result of getXML is returned as is, without a failure check.
		return getXML( dec);
	}
	
	@Override
	public Declaracion getDeclaracionDesdeXML(String xml) {
		// Null or empty input returns null without parsing.
		if( StringUtils.isEmpty( xml))
			return null;
		
		DEC dec = (DEC)getObject( xml);
		
		return ObjectUtils.crearDeclaracion( dec);
	}

	/**
	 *  Importa uno o más declaraciones a partir de una lista
	 *  de ficheros XML que las contienen.
	 *  
	 *  Nota: las declaraciones importadas, se añaden al almacén, sin comprobar si ya existe con anterioridad
	 *  alguna declaración con los mismos datos del contribuyente.
	 *  
	 *  devuelve una colección de mensajes indicando el estado del proceso ("importada con éxito",
	 *  "importación errónea")
	 *  @return la lista de mensajes con el resultado de la importación
	 */
	public ArrayList<String> importarDeclaraciones( File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
		// One message is added per input element that is rejected or imported, in array order.
		ArrayList<String> infoResultado = new ArrayList<String>();
		String mensajeFinal = " - importació"+"n err"+"ón"+"ea";
		File fichero;
		
		for( int i = 0; i < ficherosAImportar.length; i++) {
			fichero = ficherosAImportar[i];
			// Only non-null files whose name ends in ".atc" (case-sensitive) are processed.
			// Anything else is reported as an incorrect file, with an empty name when the element
			// is null.
			if(( fichero != null) && fichero.getName().endsWith( ".atc")) {
				// A file that existeDeclaracion matches against the given summaries is reported as
				// already existing and is never read.
				if( existeDeclaracion( fichero.getName(), resumenes))
					infoResultado.add( fichero.getName()+mensajeFinal+" - ya existe ");
				else {
					try {
						// Checks run in this order: unreadable content, then a different MOD, then
						// an ANY different from the program's exercise. The first one that fails
						// decides the message.
						Object dec = unmarshal( fichero);
						if(dec == null ) {
							infoResultado.add( fichero.getName()+mensajeFinal+" - formato incorrecto");
						} else if( !Configuracion.MODELO.equals( ((DEC)dec).getMOD())) {
							infoResultado.add( fichero.getName()+mensajeFinal+" - modelo "+((DEC)dec).getMOD()+" incompatible"
									+ " con el programa");
						} else if( !Configuracion.EJERCICIO.equals( ((DEC)dec).getANY())) {
							infoResultado.add( fichero.getName()+mensajeFinal+" - ejercicio "+((DEC)dec).getANY()+" incoherente"
									+ " con la versión del programa");
						} else {
							Declaracion declaracion = ObjectUtils.crearDeclaracion( (DEC)dec);
							if( declaracion == null)
								infoResultado.add( fichero.getName()+mensajeFinal+" - formato incorrecto");
							else {
								// If guardar throws, for example because the NIF or name is empty,
								// the catch below reports the file as having an incorrect format.
								guardar( declaracion);
								infoResultado.add( fichero.getName()+" - importada con éxito");								
							}
						}
					}
					catch( ModeloComunException me422e) {
						infoResultado.add( fichero.getName()+mensajeFinal+" - formato incorrecto");
					}
				}
			}
			else
				infoResultado.add( ( fichero != null ? fichero.getName() : "")+mensajeFinal+" - fichero incorrecto");
		}
		
		return infoResultado;
	}

	/**
	 * Follows the same steps as importarDeclaraciones, except that the year check is inverted:
	 * only files whose ANY differs from the current exercise are accepted.
	 */
	public ArrayList<String> importarDeclaracionesCualquierAnyoMenosActual( File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
		ArrayList<String> infoResultado = new ArrayList<String>();
		String mensajeFinal = " - importació"+"n err"+"ón"+"ea";
		File fichero;
		
		for( int i = 0; i < ficherosAImportar.length; i++) {
			fichero = ficherosAImportar[i];
			if(( fichero != null) && fichero.getName().endsWith( ".atc")) {
				if( existeDeclaracion( fichero.getName(), resumenes))
					infoResultado.add( fichero.getName()+mensajeFinal+" - ya existe ");
				else {
					try {
						Object dec = unmarshal( fichero);
						if(dec == null ) {
							infoResultado.add( fichero.getName()+mensajeFinal+" - formato incorrecto");
						} else if( !Configuracion.MODELO.equals( ((DEC)dec).getMOD())) {
							infoResultado.add( fichero.getName()+mensajeFinal+" - modelo "+((DEC)dec).getMOD()+" incorrecto"); 
						} else if( Configuracion.EJERCICIO.equals( ((DEC)dec).getANY())) {
							infoResultado.add( fichero.getName()+mensajeFinal+" - ejercicio "+((DEC)dec).getANY()+" es de la versión actual"); 
						} else {
							Declaracion declaracion = ObjectUtils.crearDeclaracion( (DEC)dec);
							if( declaracion == null)
								infoResultado.add( fichero.getName()+mensajeFinal+" - formato incorrecto");
							else {
								// Re-stamped with the current exercise and version before saving.
								// The stored file then counts as this year's, which leerResumenes
								// requires before it will list it.
								declaracion.setEjercicio( Configuracion.EJERCICIO);
								declaracion.setVersion( Configuracion.VERSION);
								guardar( declaracion);
							}
						}
					}
					catch( ModeloComunException me422e) {
						infoResultado.add( fichero.getName()+mensajeFinal+" - formato incorrecto");
					}
				}
			}
			else
				infoResultado.add( ( fichero != null ? fichero.getName() : "")+mensajeFinal+" - fichero incorrecto");
		}
		
		return infoResultado;
	}
	
	public DEC getDEC( File fdeclaracionDEC) {
		// Casts the inherited unmarshal result to DEC; leerDeclaracion treats a null result as an
		// unreadable file.
		return (DEC)unmarshal( fdeclaracionDEC);
	}
	
	public org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.DEC getDEC2017( File fdeclaracionDEC) {
		// Reads files in the pre-2018 schema through Importador2017 and returns that package's DEC
		// type, which is a different class from the DEC used elsewhere here.
		return (org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.DEC)Importador2017.unmarshal2017( fdeclaracionDEC);
	}
	
	public Object obtenerDEC( Object declaracion) {
		// The argument must be a Declaracion; any other type fails with ClassCastException.
		return ObjectUtils.crearDEC( (Declaracion)declaracion);
	}
	
	public DEC obtenerDEC( File fichero) throws ModeloComunException {
		
		// A null file returns null without attempting to unmarshal.
		if( fichero == null)
			return null;
		
		return (DEC)unmarshal( fichero);
	}
	
	public DeclaracionBaseTributos obtenerDeclaracion( Object dec) throws ModeloComunException {
		return null;
	}
	
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}
	
	private Logger getLog() {
		if( log == null)
			log = LogManager.getLogger( GestorDeclaracionesImpl.class);
		
		return log;
	}	

}
