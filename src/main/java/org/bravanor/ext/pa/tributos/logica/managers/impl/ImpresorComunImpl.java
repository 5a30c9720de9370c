package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XML11Serializer;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.fraccionamiento.logica.manager.impl.GeneradorImpresoSolicitudAFImpl;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.utils.CodigoBarrasUtils;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;
import org.bravanor.ext.pa.tributos.vista.utils.NubeWrapper;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class ImpresorComunImpl implements ImpresorComun{
	
	protected LectorItems lectorItems = null;
	protected HashMap<String, Object> parametros = null;
	protected Marshaller marshaller = null;
	protected List<Image> listaImagenesNubes = null;
	protected Class<?> claseDEC = null;
	private static Logger log = null;

//  variables utilizadas desde las clases extensores //	
	protected String paginaError = "";
	/**
	 * Codes read by the isPresentacion methods: 1 borrador, 2 oficial, 3 and 4 telematic, 5
	 * soporte and 99 BOC. The default 0 matches none of them.
	 */
	protected int tipoPresentacion = 0;  // indica el tipo de impresión de la autoliquidación para las extensiones
	
	
	/**
	 * Genera un impreso de solicitud de aplazamiento/fraccionamiento.
	 * @param fraccionamiento
	 * @param tipoImpresion
	 * @return JasperPrint
	 * @throws ModeloComunException
	 */
	@Override
	public JasperPrint generaImpresoSolicitudFraccionamiento(Fraccionamiento fraccionamiento, int tipoImpresion) throws ModeloComunException {
		JasperPrint retorno = null;
		TFRACCIONAMIENTO tf = ObjectUtilsComun.obtenerFRACCIONAMIENTO(fraccionamiento);
		// Type 2 prints with the flag set to true, and types 1, 3 and 4 with false. Any failure
		// inside this try, including the unrecognised-option exception just below, leaves with the
		// single generic message. Exceptions from building tf happen before the try and are not
		// wrapped.
		try {
			switch (tipoImpresion) {
				case OPCION_BORRADOR:
					retorno = GeneradorImpresoSolicitudAFImpl.obtenerImpreso(tf,false);
					break;
				case OPCION_OFICIAL_IMPRESO:
					retorno = GeneradorImpresoSolicitudAFImpl.obtenerImpreso(tf,true);
					break;
				case OPCION_TELEMATICA:
				case OPCION_TELEMATICA_Y_COPIA:
					retorno = GeneradorImpresoSolicitudAFImpl.obtenerImpreso(tf,false);
					break;
				default:
					throw new ModeloComunException("opci\u00f3n de impresi\u00f3n no reconocida");
			}
		} catch (Exception e) {
			throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento/fraccionamiento");
		}

		return retorno;
	}
	
	/**
	 * Genera el indicador IN del Documento para la presentación de una autoliquidación. Este método se utilizará en aquellas clases que implementen esta interface y no tengan un campo que identifique el tipo de presentación de la autoliquidación (borrador/oficial/telemática). Para utilizar una implementación diferente se sobreescribirá este método.
	 * @param moduloImpresion
	 * @return tipoPresentacion 
	 */
	@Override
	public String getProcedenciaDocumento(boolean moduloImpresion) {
		// Passing -1 means the document is never treated as telematic, so the result is "3" with
		// moduloImpresion and "2" without it.
		return this.getProcedenciaDocumento(moduloImpresion, -1);
	}
	
	
	/**
	 * Genera el indicador IN del Documento para la presentación de una autoliquidación. Este método se utilizará en aquellas clases que implementen esta interface y no tengan un campo que identifique el tipo de presentación de la autoliquidación (borrador/oficial/telemática). Para utilizar una implementación diferente se sobreescribirá este método.
	 * @param moduloImpresion
	 * @param tipoImpresion 1-> Borrador, 2-> Oficial, 3 y 4-> Presentación Telemática, 5-> Soporte oficial
	 * @return tipoPresentacion 
	 */
	@Override
	public String getProcedenciaDocumento(boolean moduloImpresion, int tipoImpresion) {
		if(moduloImpresion) {
			// Telematic types 3 and 4 yield "6" or "5". Every other value, including unknown ones,
			// yields "3" or "2".
			return (tipoImpresion == OPCION_TELEMATICA || tipoImpresion == OPCION_TELEMATICA_Y_COPIA) ? "6" : "3";
		} else {
			return (tipoImpresion == OPCION_TELEMATICA || tipoImpresion == OPCION_TELEMATICA_Y_COPIA) ? "5" : "2";
		}
	}
	
	public JasperPrint generaJasperPrint(String rutaArchivoJrxml, Collection<?> lista) throws JRException {
		// Resolved against the runtime class, so a relative path would depend on the subclass
		// package. generaPDFDeclaracion passes an absolute path.
		InputStream is = this.getClass().getResourceAsStream(rutaArchivoJrxml);
		JasperPrint jp = null;
	    jp = JasperFillManager.fillReport(is, this.getParametros(), new JRBeanCollectionDataSource(lista));
	    
	    return jp;
	}

	/**
	 * Incorpora una relación de Páginas de tipo {@link JRPrintPage} al JasperPrint destino, que se pasa por parámetro. 
	 * Método útil para agregar los listados al resto del documento para todas las declaraciones de la aplicación.
	 * @param destino <code>JasperPrint</code> - JasperPrint en el que se agregarán listas. (jp)
	 * @param origenes <code>JasperPrint...</code> - Listado de JasperPrint con las listas (plis)
	 */
	protected void addJasperReport(JasperPrint destino, JasperPrint... origenes) {
		List<?> listaPaginas;
		
		if (origenes != null && origenes.length>0) {
			// Pages are appended in argument order and null entries are skipped. A null or empty
			// array leaves destino untouched.
			for (JasperPrint origen : origenes) {
				if (origen!=null) {
					listaPaginas = origen.getPages();
					for (int i=0; i<listaPaginas.size(); i++) {
						destino.addPage((JRPrintPage)listaPaginas.get(i));
					}
				}
			}
		} 
	}
	
	/**
	 * Recibe una lista de objetos <code>Image</code> con todas las nubes de puntos generadas y devuelve una lista de objetos 
	 * de tipo <code>NubeWrapper</code> que servirán para rellenar la línea de nubes. Cada una de estas líneas puede contener
	 * 12 nubes en su interior. El objeto <code>NubeWrapper</code> contiene dos objetos <code>Image</code>, es decir, dos nubes, con el fin de 
	 * rellenar cada una de las columnas de dicha línea.
	 * @param List<Image> <b>listaNubes - Lista con todas las nubes de puntos</b>
	 * </br>
	 * @return List<NubeWrapper> <b>listaNubesWrapper - Lista de nubes wrapper (cuya misión es la de almacenar las parejas de nubes)</b>
	 * @throws JRException
	 */
	public List<NubeWrapper> generaListaNubes(List<Image> listaNubes) throws JRException {
		List<NubeWrapper> listaNubesWrapper = new ArrayList<NubeWrapper>();
		
		// Number of 12-image lines, rounded up. For example, 14 images give 14/12 = 1 plus 1 for
		// the remainder, so 2 lines. An empty list gives 0 and an empty result.
		int numRepeticiones = (listaNubes.size()/12) + ((listaNubes.size() % 12 == 0) ? 0 : 1);
		
		for (int i=0; i < numRepeticiones; i++) {
			// SEGMENTO 1 - primera nube de cada pareja
			int indiceInicioSegmento1 = i*12;
			// Within each line of 12, the first half (up to 6 images) becomes the first nube of
			// each pair. On the last line it stops at the end of the list.
			int indiceFinSegmento1 = (listaNubes.size() > (indiceInicioSegmento1+6)) ? indiceInicioSegmento1+6 : listaNubes.size();
			// SEGMENTO 2 - segunda nube de cada pareja
			int indiceInicioSegmento2 = indiceFinSegmento1;
			// The second half runs from where the first half ended up to the end of the line of 12
			// or of the list. It holds images only when the first half is full, and never more
			// than 6.
			int indiceFinSegmento2 = (listaNubes.size() > ((i+1)*12)) ? ((i+1)*12) : listaNubes.size();		
			
			List<NubeWrapper> listaNubesWrapperAux = new ArrayList<NubeWrapper>(); // lista auxiliar
			for(int j=indiceInicioSegmento1; j < indiceFinSegmento1; j++) {
				NubeWrapper nubesWrapper1 = new NubeWrapper(listaNubes.get(j),null);
				listaNubesWrapper.add(nubesWrapper1);
				listaNubesWrapperAux.add(nubesWrapper1);
			}
			
			int k = 0;
			// Pairs image k of the first half with image k + 6 of the same line. With 9 images,
			// wrappers 0 to 2 get images 6 to 8 as their second nube and wrappers 3 to 5 keep
			// null. With 14 images, the second line yields two wrappers whose second nube is null.
			for(int j=indiceInicioSegmento2; j < indiceFinSegmento2; j++) {
				listaNubesWrapperAux.get(k).setNube2(listaNubes.get(j));
				k++;
			}
		}
		
		return listaNubesWrapper;
	}
	
	
	
	
	protected HashMap<String, Object> getParametros() {
		// Created once and reused by every report this instance fills. Values put for one report
		// stay visible to later ones unless overwritten.
		if (parametros == null) {
			parametros = new HashMap<String, Object>();
			parametros.put("REPORT_LOCALE", new Locale("es", "ES"));
		}
		return parametros;
	}
	
	
	public Marshaller getMarshaller(Class<?> claseDEC) throws ModeloComunException {
		JAXBContext jaxbContext = null;
		
		if (claseDEC != null) {
			try {
				// The marshaller is rebuilt only when a different class is requested. Repeated
				// calls with the same class reuse the one cached in this instance.
				if (this.claseDEC==null || (this.claseDEC!=null && !(claseDEC.equals(this.claseDEC)))) {
					this.claseDEC = claseDEC;
					jaxbContext = JAXBContext.newInstance(claseDEC);
					marshaller = jaxbContext.createMarshaller();
					marshaller.setProperty(Marshaller.JAXB_ENCODING, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1.name());
				}
			} catch (Exception e) {
				throw new ModeloComunException("no se pudo generar el impreso");
			}
			
			return marshaller;
		}
		throw new ModeloComunException("no se pudo generar el impreso - DEC nulo");
	}
	
	public String obtenerXML(Class<?> claseDEC, Object objetoDEC) throws ModeloComunException {
		// Both arguments are required, and a null in either fails before any serialization.
		if (claseDEC==null || objetoDEC==null) {
			throw new ModeloComunException("error al obtener la 'string' del XML");
		}
		
		// configuramos el 'OutputFormat' con las propiedades adecuadas
		OutputFormat of = new OutputFormat();
		of.setPreserveSpace(false);
		of.setIndenting(false);
		of.setEncoding(ConfiguracionModelos.JUEGO_CARACTERES_ISO_8859_1.name());

		// el objeto 'ByteArray...' nos permite luego obtener la 'string' en el método 'toByteArray'.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		// 'XML11Serializer' para generar un XML sin tabulaciones ni saltos de párrafo.	
		XML11Serializer serializer = new XML11Serializer(of);
		
		// rellenamos el 'baos' -'byteArrayOutpuStream'- con el resultado serializado del 'objetoDEC'.
		serializer.setOutputByteStream(baos);
		try {
			// Marshalling goes through the serializer's content handler, so the bytes land in baos
			// formatted by the OutputFormat above, with no indenting.
			this.getMarshaller(claseDEC).marshal(objetoDEC, serializer.asContentHandler());
		} catch (JAXBException jaxbe) {
			throw new ModeloComunException("error al generar la nube de puntos");
		} catch (IOException ioe) {
			// se ignora
		}
		
		// devolvemos una 'string' con el contenido del 'byteArray...'.
		String s = new String(baos.toByteArray(), ConfiguracionModelos.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
		
		return s;
	}
	
	public List<Image> generaNubePuntos(Class<?> claseDEC, Object objetoDEC, String ejercicio, String identificadorNube, String version, String nif, String nombre) throws ModeloComunException {
		
		// obtenemos la 'string' del XML que servirá para las nubes de puntos
		String xml = obtenerXML(claseDEC, objetoDEC);
			
		getLog().debug("** XML incorporado en las nubes de puntos: \n" + xml + "\n** fin del XML ");
		
		// generamos el texto de cada una de las nubes de puntos
		List<String> nubesPunto = null;
			
		try {
			// Failures while building the text are logged with their full trace before being
			// wrapped. Failures drawing the images below are wrapped without logging.
			nubesPunto = NubePuntosUtils.generarTextoNubes(xml, ejercicio, identificadorNube, version, nif, nombre);
			if (nubesPunto!=null) {
				for (int i=0; i<nubesPunto.size(); i++) {
					getLog().debug("nube [" + i + "] =>\n" + nubesPunto.get(i));
				}
			}
		} catch (Exception e) {
			getLog().fatal("error al crear la nube de puntos: " + ExceptionUtils.getFullStackTrace(e));
			throw new ModeloComunException("no se pudo generar la nuebe de puntos");
		}
		
		try {
			
			return NubePuntosUtils.generaNubes(nubesPunto);
		} catch (Exception e) {
			throw new ModeloComunException("no se pudo generar la nube de puntos");
		}
		
	}
	
	public JasperPrint generaPDFDeclaracion(List<?> listaEntidades, String nombreJrxml) throws JRException, FileNotFoundException, ModeloComunException {
		JasperPrint jp = null;
		
		if (listaEntidades==null || listaEntidades.isEmpty()) {
			throw new ModeloComunException("no se pudo generar 'jasper', lista de 'entidades' nula/vac\u00eda");
		}
		// Checked before filling, so an empty list or name fails here with a specific message.
		if (StringUtils.isEmpty(nombreJrxml)) {
			throw new ModeloComunException("no se pudo generar 'jasper', ruta al mismo nula/vac\u00eda");
		}
		
		// The leading slash makes the path absolute on the classpath, so nombreJrxml is looked up
		// under /org_bravanor_ext_pa/jasper/.
		jp = generaJasperPrint("/org_bravanor_ext_pa/jasper/" +nombreJrxml, listaEntidades);
		
		
		
		return jp; 
	}
	
	/**
	 * Devuelve el código de barras de tipo 128 de nombre "Code 128" para el código de las
	 * Entidades Colaboradoras
	 * @return Image
	 */
	protected Image getCodigoBarrasCodigo128(String codigoEntidadesColaboradoras) {
		return CodigoBarrasUtils.codigo128(true, codigoEntidadesColaboradoras, null);
	}
	
	/**
	 * Devuelve el código de barras de tipo 39 de nombre "Code 3 of 9" o "Code 3 de 9"
	 * para el justificante.
	 * @return Image
	 */
	protected Image getCodigoBarrasCodigo39(String justificante) {
		return CodigoBarrasUtils.codigo39(true, justificante, 1f);
	}
	
	/**
	 * Exporta el resultado del Impreso al formato PDF
	 * @param jasperPrint jp Resultado del Impreso generado con <code>JasperFillManager</code>
	 * @return Array de bytes con el resultado del Impreso
	 * @throws ModeloComunException
	 */
	public byte[] exportarReportPDF(JasperPrint jasperPrint) throws ModeloComunException {
		byte[] bytesExportados = null;
		
		try {
			bytesExportados = JasperExportManager.exportReportToPdf(jasperPrint);
		} catch (JRException jre) {
			throw new ModeloComunException("no se pudo generar el impreso");
		} catch (JRFontNotFoundException jrfnfe) {
			this.getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			this.getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (RuntimeException re) {
			this.getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (Error error) {
			this.getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		return bytesExportados;
	}
	
	/**
	 * Sobreescribe los campos de las descripciones de los objetos <code>Direccion</code>.
	 * @param direccion objeto cuyas descripciones se reemplazarán.
	 * @throws ModeloComunException
	 */
	@Override
	public void anadirDescripciones(Direccion direccion) throws ModeloComunException {
		// A null direccion is left alone. Each empty code sets its description to null, and the
		// others are looked up through lectorItems, which must already be set.
		if (direccion != null) {
			// siglas
			direccion.setDescSigla((StringUtils.isEmpty(direccion.getCodSigla())) ? null : this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, direccion.getCodSigla()));
			// provincia
			direccion.setDescProvincia(StringUtils.isEmpty(direccion.getCodProvincia()) ? null : this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, direccion.getCodProvincia()));
			// municipio
			direccion.setDescMunicipio(StringUtils.isEmpty(direccion.getCodMunicipio()) ? null : this.getLectorItems().obtenerDescripcionMunicipio(direccion.getCodMunicipio()));
			// pais
			direccion.setDescPais(StringUtils.isEmpty(direccion.getCodPais()) ? null : this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PAIS, direccion.getCodPais()));
		}
	}
	
	/**
	 * Devuelve la lista de datos estadísticos de actividades para la impresión.
	 * En caso de no tener ninguno, únicamente devolverá un objeto sin inicializar
	 * para mantener la primera fila incluso cuando está vacío el listado.
	 * @return List<DatosEstadisticosActividad>
	 */
	public List<DatosEstadisticosActividad> getDatosEstadisticosActividad(List<DatosEstadisticosActividad> listaDEA) {
		ArrayList<DatosEstadisticosActividad> listaDEAImpresion = new ArrayList<DatosEstadisticosActividad>();
		
		if (listaDEA != null && listaDEA.size() > 0) {
			// se omite el primer elemento de la lista
			for (int i=1; i<listaDEA.size(); i++) {
				listaDEAImpresion.add(listaDEA.get(i));
			}
		}
		// para mantener siempre la primera fila del listado...
		if (listaDEAImpresion.size() == 0) {
			// A blank element is added so the report still draws its first row, whether the input
			// was null, empty or had a single element.
			listaDEAImpresion.add(ObjectUtilsComun.nuevoDatosEstadisticosActividad());
		}
		// ajusta la capacidad de la lista a su tamaño
		listaDEAImpresion.trimToSize();
		
		return listaDEAImpresion;
	}
	
	/**
	 * Se calcula el número de páginas por hoja
	 * @param totalElementos
	 * @param elementosPorHoja
	 */
	public void calculoPaginaPorHoja(int totalElementos,int elementosPorHoja){
		int numHojas = 0;
		if(totalElementos > elementosPorHoja){
			getParametros().put(PARAMETRO_OCULTA_PAGINADO,false);
			// Rounds up, so 25 elements at 10 per sheet give 3 sheets. An elementosPorHoja of 0
			// with a positive total throws ArithmeticException.
			numHojas = (totalElementos % elementosPorHoja) > 0 ? (totalElementos/elementosPorHoja)+1 : (totalElementos/elementosPorHoja);
			getParametros().put(PARAMETRO_TOTAL_PAGINAS,numHojas);
		}else{
			// totalPaginas is not set here, so a value from an earlier call stays in the shared
			// map.
			getParametros().put(PARAMETRO_OCULTA_PAGINADO,true);
		}
	}
	
	/**
	 * Procede a cargar los parámetros generales de la declaración
	 * @param clase Clase del DEC de la declaración
	 * @param declaracion Objeto del DEC
	 * @param moduloImpresion <code> true </code> si se trata de la impresión de una declaración ya presentada
	 * <code> false </code> en caso contrario
	 * @throws ModeloComunException En caso de error al cargar el logo de la Agencia Tributaria
	 */
	public void iniciaParametrosGenerales(Class<?> clase,DeclaracionBaseTributos declaracion,boolean moduloImpresion) throws ModeloComunException{
		// Throws ClassCastException when declaracion is not an instance of clase.
		getParametros().put(PARAMETRO_DECLARACION, clase.cast(declaracion));
		if(isPresentacionTelematica()){
			getParametros().put(PARAMETRO_INDICADOR,"PT-Copia de la autoliquidaci\u00f3n");
			getParametros().put(PARAMETRO_BORRADOR,Boolean.FALSE);
		}else{
			getParametros().put(PARAMETRO_INDICADOR,moduloImpresion ? "MI" : "PA");
			getParametros().put(PARAMETRO_BORRADOR,Boolean.TRUE);
		}
		// Always false here, whatever tipoPresentacion holds.
		getParametros().put(PARAMETRO_BOC,Boolean.FALSE);
		
		try {
			getParametros().put(PARAMETRO_IMAGEN_ADMINISTRACION, ImageIO.read(ImpresorComunImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
		} catch (IOException ioexception) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}
		
		if(StringUtils.isNotEmpty(declaracion.getFormaPago())){
			getParametros().put(PARAMETRO_TEXTO_FORMA_DE_PAGO, getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_FORMASPAGO, declaracion.getFormaPago()));
		}
		
		// Only a new print stamps the declaration. Reprints from the print module keep the stored
		// date, while the parameter below always takes the current time.
		if(!moduloImpresion){
			declaracion.setFechaImpresion( new Date(System.currentTimeMillis()) );
		}
		
		getParametros().put(PARAMETRO_FECHA_IMPRESION, new Date(System.currentTimeMillis()));
	}
	

	/**
	 * Indica si el modo de presentación de la autoliquidación es por soporte
	 * @return <code>true</code> en caso de que sea presentación por soporte <code>false</code> no se trata de una
	 * presentación por soporte
	 */
	protected boolean isPresentacionSoporte() {
		if (tipoPresentacion == OPCION_OFICIAL_SOPORTE) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Indica si es impresión oficial de la autoliquidación
	 * @return <code>true</code> si es impresión oficial <code>false</code> en caso contrario
	 */
	protected boolean isPresentacionOficialImpreso() {
		if (tipoPresentacion == OPCION_OFICIAL_IMPRESO) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Indica si se trata de una impresión borrador de la autoliquidación en curso
	 * @return <code>true</code> si se trata de una impresión borrador <code>false</code> en caso contrario
	 */
	protected boolean isPresentacionBorrador() {
		if (tipoPresentacion == OPCION_BORRADOR) {
			return true;
		}
		return false;
	}

	/**
	 * Indica si es impresión de presentación telemática
	 * @return <code>true</code> si es impresión telemática <code>false</code> en caso contrario
	 */
	protected boolean isPresentacionTelematica() {
		if (tipoPresentacion == OPCION_TELEMATICA || tipoPresentacion == OPCION_TELEMATICA_Y_COPIA) {
			return true;
		}
		
		return false;
	}
	
	
	
	protected boolean isImpresionBOC() {
		if (tipoPresentacion == OPCION_BOC) {
			return true;
		}
		
		return false;
	}
	
	/* Getters y setters */
	
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}
	
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ImpresorComunImpl.class);
		}
		return log;
	}
}
