/*
 * Builds the PDF printout of a modelo 401 declaration with JasperReports. imprimir and imprimirBOC
 * each clear the inherited parametros map, fill it with headers, flags, the declaration, list
 * counts, page limits and the logo, and then render two copies. Each copy is built by
 * generaJasperPrintModelo401, which walks the page templates in
 * Configuracion.JASPERS_DECLARACION_401. For each page, generaPDFDeclaracion401 either returns a
 * filled page or null, and the pages are concatenated. On option 2, imprimir first stores the
 * point-cloud images in the nubes field, which the nubes page then reads. Every failure surfaces
 * as ModeloComunException.
 */
package org.bravanor.ext.pa.mod401.logica.managers.impl;

import java.awt.Image;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.mod401.logica.dto.CausaPresentacion;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.managers.Impresor;
import org.bravanor.ext.pa.mod401.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TMODELO401;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * Inherits the shared parameter map, page filling, barcode and point-cloud helpers from
 * ImpresorComunImpl, and adds the 401-specific page selection.
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {
	private static Logger log = Logger.getLogger(ImpresorImpl.class);
	
	// si el número de representantes supera el max, se listan en otra hoja
	private static int MAX_NUM_REPRESENANTES_JASPER_REPRESENTANTES = 4; // modificar también el jasper !!!!!!!!!!!
	/**
	 * The first relation page lists one dependent entity, and modelo401RelacionEntidadesBis takes
	 * the rest; with 3 entities, index 0 goes to the first page and indices 1 and 2 go to Bis.
	 */
	private static int MAX_NUM_ENTIDADES_JASPER_RELACION_ENTIDADES = 1; // modificar también el jasper !!!!!!!!!!!
	
	/**
	 * Filled by imprimir only when the option is 2, and read by the nubes page during the same
	 * call.
	 */
	private List<Image> nubes = null;

	@Override
	public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException {
		getLog().info("------------------------------------ Generando impreso [ modelo 401 ] --------------------------------");
		JasperPrint resultado = null;
		// Drops any map left by a previous call, so parameters from an earlier declaration do not
		// leak into this printout.
		parametros = null;
		
		if (declaracion == null){
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}
		
		// Normal layout; imprimirBOC puts TRUE here instead.
		getParametros().put("boc", Boolean.FALSE);
		// Only these two options pass, and any other value throws before any page is built.
		switch (opcionImpresion) {
		case ImpresorComun.OPCION_BORRADOR: // borrador
			getParametros().put("borrador", Boolean.TRUE);
		break;
		case ImpresorComun.OPCION_OFICIAL_IMPRESO: // presentación
			getParametros().put("impreso", Boolean.TRUE);
		break;
		default:	
			throw new ModeloComunException("opción de impresión no reconocida");
		}

		// Añadir encabezado
		getParametros().put("encabezadoModelo1", Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO)); 
		getParametros().put("encabezadoModelo2", Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO)); 
		getParametros().put("encabezadoModelo3", Configuracion.ENCABEZADOS[2].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO)); 

		// si se está generando en el módulo de impresión de borradores, no es necesario poner la fecha:
		if (!moduloImpresion){
			// Stamps the current time only outside the draft-printing module.
			declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
		}
		
		// Añadir declaración/entidad dominante
		getParametros().put("declaracion",declaracion);
		getParametros().put("entidadDominante",declaracion.getEntidadDominante());

		
		// Limits and totals let the templates decide whether continuation pages appear; e.g. 6
		// representatives with a limit of 4 put 4 on the first page and 2 on the Bis page.
		getParametros().put("maxNumEntidadesPrimeraHoja", MAX_NUM_ENTIDADES_JASPER_RELACION_ENTIDADES);
		getParametros().put("totalEntidadesDependientes", declaracion.getEntidadesDependientes().size());
		getParametros().put("totalRepresentantes", declaracion.getRepresentantes().size());
		getParametros().put("maxNumRepresentantesPrimeraHoja", MAX_NUM_REPRESENANTES_JASPER_REPRESENTANTES);
		try {
			// The logo is read from the classpath, and an IOException becomes a "no logo" error.
			getParametros().put("imagenAdministracion",ImageIO.read(ImpresorImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
		} catch (IOException e) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}

		try {
			// Codes are resolved to descriptions before rendering; any failure is logged in full
			// and rethrown with a generic message.
			anadirDescripciones(declaracion);
		} catch (ModeloComunException fnfe){
			getLog().fatal(new StringBuilder("no se pudo obtener alguna descripción al imprimir: ").append(ExceptionUtils.getFullStackTrace(fnfe)).toString());
			throw new ModeloComunException("Ha sido imposible generar el impreso");
		}
		
		// Inicialización justificante/imagen cod. barras 
		if (2 == opcionImpresion){
			
			// The version is set before the justificante, the point clouds and the left footer,
			// because all three use it.
			declaracion.setVersion(Configuracion.VERSION);
			
			// The ejercicio string is parsed as an int, so a non-numeric value throws
			// NumberFormatException here.
			declaracion.setJustificante(JustificanteUtils.generarJustificante(declaracion.getModelo(), 
					Integer.valueOf(declaracion.getEjercicio()).intValue(), 
					getProcedenciaDocumento(moduloImpresion)));
			
			getLog().debug("creando la/s nube/s de puntos :");
			// The declaration is converted to its JAXB form and encoded into images, together with
			// ejercicio, justificante, version and the dominant entity's NIF and name.
			setNubes(generaNubePuntos(TMODELO401.class, ObjectUtils.crearDEC(declaracion),
					 declaracion.getEjercicio(), 
	 				 declaracion.getJustificante(), 	
	 				 declaracion.getVersion(),
	 				 declaracion.getEntidadDominante().getNif(),
	 				 declaracion.getEntidadDominante().getNombre()));
			getLog().debug(new StringBuilder("se han creado ").append(nubes.size()).append(" nubes de puntos").toString());
			// The justificante is also printed as a Code 39 barcode.
			getParametros().put("codigoBarras", getCodigoBarrasCodigo39(declaracion.getJustificante()));
		}
		
		// parámetros base pie izquierdo
		getParametros().put("pieIzquierdo", new StringBuilder((moduloImpresion?"MI":"PA")).append("-").append(declaracion.getModelo()).append("-")
				.append(declaracion.getVersion()).append("-")
				.append(declaracion.getEntidadDominante().getDatosPersonales().getNif()).append("-")
				.append(declaracion.getEjercicio())
				.append(2 == opcionImpresion?new StringBuilder("-").append(declaracion.getJustificante()).toString():"").toString());
		// domicilio fiscal en Canarias
		getParametros().put("domicilioEnCanarias", 
									PAValidacionUtils.isCodigoProvinciaCanaria(declaracion.getEntidadDominante().getDireccion().getCodProvincia()));
		
		
		// The left footer above joins MI or PA, modelo, version, the dominant entity's NIF and
		// ejercicio with dashes, and appends "-justificante" only on option 2; e.g.
		// PA-401-V-N-E-J. The first label must match the nubes page check exactly.
		String [] ejemplares = new String[]{ "Ejemplar para la administración", "Ejemplar para el sujeto pasivo"} ;
		// The administration copy is always built.
		resultado = generaJasperPrintModelo401(declaracion, opcionImpresion, ejemplares[0], false);
		// Any accepted option other than 1 appends the taxpayer copy after the administration
		// copy.
		if (opcionImpresion != 1){
			addJasperReport(resultado, generaJasperPrintModelo401(declaracion, opcionImpresion, ejemplares[1], false));
		}

		byte [] pdf = null;
		try {
			// JRFontNotFoundException is a subclass of JRRuntimeException, which is a
			// RuntimeException, so the catches must stay in this narrowest-first order or the code
			// will not compile.
			pdf = JasperExportManager.exportReportToPdf(resultado);
		} catch (JRException jre){
			// The cause is not logged here, only replaced.
			throw new ModeloComunException("no se pudo generar el impreso");
		} catch (JRFontNotFoundException jrfnfe){
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException  jrre){
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (RuntimeException re){
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (Error error){
			// Even JVM Errors end up as ModeloComunException after a fatal log entry.
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		getLog().info("------------------------------------ FIN Generando impreso [ modelo 401 ] --------------------------------");
		return pdf;
	}

	/**
	 * genera jasper print (original/copia si procede según opción de impresión)
	 * @param declaracion
	 * @param opcionImpresion
	 * @param ejemplar (administración/sujeto pasivo/..)
	 * @param boc booleano, si es true, no se imprime la hoja de nubes ni las siguientes
	 * @return JasperPrint
	 * @throws ModeloComunException
	 */
	private JasperPrint generaJasperPrintModelo401(Declaracion declaracion, int opcionImpresion, String ejemplar, boolean boc) throws ModeloComunException {
		
		// A null or empty label is rejected, because the right footer and the nubes page both
		// depend on it.
		if (StringUtils.isEmpty(ejemplar)){
			throw new ModeloComunException("Tipo de ejemplar nulo/vacío");
		}

		JasperPrint resultado = null;
		JasperPrint jp = null;
		// The right footer shows the copy label only on option 2.
		getParametros().put("pieDerecho", (2 == opcionImpresion?ejemplar:""));
		
		// Pages follow the configured order. The first non-null page becomes the base and later
		// ones are appended. If every page returns null, the method returns null.
		for (String pagina: Configuracion.JASPERS_DECLARACION_401){
			
			// hoja no se imprime si es boc
			if (boc && pagina.equals("modelo401Nubes.jasper")) {
				// break, not continue: in BOC mode the nubes page and every page after it are left
				// out.
				break;
			}
			
			try {
				if (resultado == null) {
					resultado = generaPDFDeclaracion401(declaracion, pagina, opcionImpresion, ejemplar);
				} else {
					jp = generaPDFDeclaracion401(declaracion, pagina, opcionImpresion, ejemplar);
					if (jp != null){
						addJasperReport(resultado, jp);
					}
				}
			} catch (FileNotFoundException fnfe) {
				// A missing template is rethrown without logging.
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (JRException jre) {
				getLog().error(ExceptionUtils.getFullStackTrace(jre));
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (JRFontNotFoundException jrfnfe){
				getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
				throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
			} catch (JRRuntimeException  jrre){
				getLog().error(ExceptionUtils.getFullStackTrace(jrre));
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (RuntimeException re){
				// Also writes the trace to standard error, besides the log.
				re.printStackTrace();
				getLog().fatal(ExceptionUtils.getFullStackTrace(re));
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (Error error){
				getLog().fatal(ExceptionUtils.getFullStackTrace(error));
				throw new ModeloComunException("No se pudo generar el impreso");
			}
		}	
		return resultado;
	}

	/**
	 * construye la/s página/s correspondiente/s
	 * @param declaracion
	 * @param paginaJasper
	 * @param opcionImpresion
	 * @param ejemplar
	 * @return JasperPrint
	 * @throws JRException
	 * @throws FileNotFoundException
	 * @throws ModeloComunException
	 */
	private JasperPrint generaPDFDeclaracion401(Declaracion declaracion, String paginaJasper, int opcionImpresion, String ejemplar) throws JRException, FileNotFoundException, ModeloComunException {
		
		// modelo casuístico, revisar función
		getLog().trace(new StringBuilder("imprimiendo jasper: ").append(paginaJasper).append("\tejemplar: ").append(ejemplar).append("\topcionImpresion: ").append(opcionImpresion).toString());
		// Dispatch is by exact template file name. An unknown name falls through to null and the
		// caller skips it.
		if (paginaJasper.equals("modelo401DatosIdentificativos.jasper")) {
			List<Declaracion> _datosDeclaracion = new ArrayList<Declaracion>();
			_datosDeclaracion.add(declaracion);
			// A one-element data source renders the page once, for the whole declaration.
			return generaJasperPrint(new StringBuilder(ConstantesBase.RUTA_JASPERS).append(paginaJasper).toString(), _datosDeclaracion);
			
		} else if (paginaJasper.equals("modelo401CausaPresentacion.jasper")){
			List<CausaPresentacion> _causa = new ArrayList<CausaPresentacion>();
			_causa.add(declaracion.getCausaPresentacion());
			return generaJasperPrint(new StringBuilder(ConstantesBase.RUTA_JASPERS).append(paginaJasper).toString(), _causa);
			
		} else if (paginaJasper.equals("modelo401Representantes.jasper")){
			// No representatives means no page. Otherwise the list is padded to exactly the limit;
			// e.g. 2 representatives give 2 clones plus 2 blank ones from nuevoRepresentante.
			if (!declaracion.getRepresentantes().isEmpty()){
				List<Representante> _representantes = new ArrayList<Representante>();
				for (int i=0; i<MAX_NUM_REPRESENANTES_JASPER_REPRESENTANTES; i++){
					if (i<declaracion.getRepresentantes().size()){
						_representantes.add(declaracion.getRepresentantes().get(i).clonar());
					} else {
						_representantes.add(ObjectUtilsComun.nuevoRepresentante());
					}
				}
				return generaJasperPrint(new StringBuilder(ConstantesBase.RUTA_JASPERS).append(paginaJasper).toString(), _representantes);
			}
			
		} else if (paginaJasper.equals("modelo401RepresentantesBis.jasper")){
			// Only used when representatives exceed the limit; with 6, indices 4 and 5 are cloned
			// here.
			if (declaracion.getRepresentantes().size()>MAX_NUM_REPRESENANTES_JASPER_REPRESENTANTES){
				List<Representante> _representantes = new ArrayList<Representante>();
				for (int i=MAX_NUM_REPRESENANTES_JASPER_REPRESENTANTES; i<declaracion.getRepresentantes().size(); i++){
					_representantes.add(declaracion.getRepresentantes().get(i).clonar());
				}
				return generaJasperPrint(new StringBuilder(ConstantesBase.RUTA_JASPERS).append(paginaJasper).toString(), _representantes);
			}
			
		} else if (paginaJasper.equals("modelo401RelacionEntidades.jasper")){
			// Only index 0 is placed on this page, whatever the value of
			// MAX_NUM_ENTIDADES_JASPER_RELACION_ENTIDADES.
			if (declaracion.getEntidadesDependientes().size()>0){
				List<Entidad> _entidades = new ArrayList<Entidad>();
				_entidades.add(declaracion.getEntidadesDependientes().get(0).clonar());
				return generaJasperPrint(new StringBuilder(ConstantesBase.RUTA_JASPERS).append(paginaJasper).toString(), _entidades);
			}
			
		} else if (paginaJasper.equals("modelo401RelacionEntidadesBis.jasper")){
			// Starts at the limit, so with the limit of 1 every entity after the first goes here.
			if (declaracion.getEntidadesDependientes().size()>MAX_NUM_ENTIDADES_JASPER_RELACION_ENTIDADES){
				List<Entidad> _entidades = new ArrayList<Entidad>();
				for (int i=MAX_NUM_ENTIDADES_JASPER_RELACION_ENTIDADES; i<declaracion.getEntidadesDependientes().size(); i++){
					_entidades.add(declaracion.getEntidadesDependientes().get(i).clonar());
				}
				return generaJasperPrint(new StringBuilder(ConstantesBase.RUTA_JASPERS).append(paginaJasper).toString(), _entidades);
			}
		
		} else if (paginaJasper.equals("modelo401Nubes.jasper")){
			// Point clouds print only on the administration copy with option 2, and the label is
			// compared by exact text.
			if ("Ejemplar para la administración".equals(ejemplar) && 2 == opcionImpresion){
				// Añadir nubes
				getParametros().put("nubes",getNubes());
				List<Object> coleccion = new ArrayList<Object>();
				// A dummy element gives the data source one row, so the page is generated even
				// though the images come from parameters.
				coleccion.add(new Object());
					
				// un único elemento para que se genere la hoja
				return generaJasperPrint(new StringBuilder(ConstantesBase.RUTA_JASPERS).append(paginaJasper).toString(), coleccion);
			}
		}
	// Null means the page does not apply to this declaration or copy.
	return null;
	}

	/**
	 * añade la descripción correspondiente a los códigos de ids. de la declaración
	 * @param declaracion
	 * @throws ModeloComunException
	 */
	@Override
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
		// A null declaration is silently ignored.
		if (declaracion != null){
			// entidad/es
			
			// domicilio fiscal
			anadirDescripciones(declaracion.getEntidadDominante().getDireccion());
			
			// domicilio permanente principal en canarias
			if (!declaracion.getDomicilioPermanentePrincipalEnCanarias().isDireccionVacia()){
				anadirDescripciones(declaracion.getDomicilioPermanentePrincipalEnCanarias());
			}
			
			// domicilio efectos notificaciones en canarias
			if (!declaracion.getDomicilioEfectosNotificacionesEnCanarias().isDireccionVacia()){
				anadirDescripciones(declaracion.getDomicilioEfectosNotificacionesEnCanarias());
			}
			
			// entidades dependientes (relación de entidades)
			for (Entidad e: declaracion.getEntidadesDependientes()){
				// Each dependent entity and each representative delegates to its own overload,
				// which resolves the address.
				anadirDescripciones(e);
			}

			
			// representantes legales de la entidad
			for (Representante r: declaracion.getRepresentantes()){
				anadirDescripciones(r);
			}
		}
	}
	
	/**
	 * Returns the static logger, creating it first if it is null.
	 */
	protected Logger getLog() {
		if (log == null){
			log = Logger.getLogger(ImpresorImpl.class);
		}
		return log;
	}

	/**
	 * imprime el documento para el BOC
	 * @param declaracion
	 * @return byte [] modelo 401 para boc
	 * @throws ModeloComunException 
	 */
	public byte[] imprimirBOC(Declaracion declaracion) throws ModeloComunException {
		// BOC variant: no print date, no description lookup, no justificante, barcode or point
		// clouds, and the headers are not upper-cased.
		getLog().info("------------------------------------ Generando impreso [ modelo 417 ] --------------------------------");
		JasperPrint resultado = null;
		parametros = null;
		
		if (declaracion == null){
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}
		
		// Añadir encabezado
		getParametros().put("encabezadoModelo1", Configuracion.ENCABEZADOS[0]); 
		getParametros().put("encabezadoModelo2", Configuracion.ENCABEZADOS[1]); 
		getParametros().put("encabezadoModelo3", Configuracion.ENCABEZADOS[2]); 
		
		// Añadir declaración/entidad dominante
		getParametros().put("declaracion",declaracion);
		// TRUE lets the templates switch to the BOC layout.
		getParametros().put("boc", Boolean.TRUE);
		getParametros().put("entidadDominante",declaracion.getEntidadDominante());
		
		getParametros().put("maxNumEntidadesPrimeraHoja", MAX_NUM_ENTIDADES_JASPER_RELACION_ENTIDADES);
		getParametros().put("totalEntidadesDependientes", declaracion.getEntidadesDependientes().size());
		getParametros().put("totalRepresentantes", declaracion.getRepresentantes().size());
		getParametros().put("maxNumRepresentantesPrimeraHoja", MAX_NUM_REPRESENANTES_JASPER_REPRESENTANTES);
		
		try {
			getParametros().put("imagenAdministracion",ImageIO.read(ImpresorImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
		} catch (IOException e) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}

		String [] ejemplares = new String[]{ "Ejemplar para la administración", "Ejemplar para el sujeto pasivo"} ;
		// Option 2 is hard-coded so both copies carry their footer labels. boc=true stops each
		// copy before the nubes page, so the nubes field is not read.
		resultado = generaJasperPrintModelo401(declaracion, 2, ejemplares[0], true);
		addJasperReport(resultado, generaJasperPrintModelo401(declaracion, 2, ejemplares[1], true));

		byte [] pdf = null;
		try {
			// Same exception mapping as imprimir.
			pdf = JasperExportManager.exportReportToPdf(resultado);
		} catch (JRException jre){
			throw new ModeloComunException("no se pudo generar el impreso");
		} catch (JRFontNotFoundException jrfnfe){
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException  jrre){
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (RuntimeException re){
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (Error error){
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		getLog().info("------------------------------------ Fin Generando impreso BOC [ modelo 401 ] --------------------------------");
		return pdf;
	}
	
	/**
	 * añade la descripción correspondiente a los códigos de ids. de la entidad
	 * @throws ModeloComunException
	 */
	@Override
	public void anadirDescripciones(Entidad entidad) throws ModeloComunException {
		// A null entity is ignored; otherwise only its address is resolved.
		if (entidad != null){
			anadirDescripciones(entidad.getDireccion());
		}
	}
	
	/**
	 * añade la descripción correspondiente a los códigos de ids. del representante
	 * @throws ModeloComunException
	 */
	@Override
	public void anadirDescripciones(Representante representante) throws ModeloComunException {
		// A null representative is ignored; otherwise only its address is resolved.
		if (representante != null){
			anadirDescripciones(representante.getDireccion());
		}
	}

	/**
	 * Returns the images stored by imprimir, or null if they have not been generated.
	 */
	private List<Image> getNubes() {
		return nubes;
	}

	/**
	 * Called only from imprimir under option 2.
	 */
	private void setNubes(List<Image> nubes) {
		this.nubes = nubes;
	}
}
