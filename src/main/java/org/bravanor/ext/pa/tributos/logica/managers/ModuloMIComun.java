package org.bravanor.ext.pa.tributos.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ServicioRecursosImpl;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

/**
 * Esta clase será extendida por todos los manager de cada modelo implementando los métodos que 
 * sean particulares en cada caso.
 */
public abstract class ModuloMIComun extends ModuloComun {
	/**
	 * Static, so one logger is shared by every subclass. It is created lazily in getLog.
	 */
	private static Logger log = null;
	
	/** Se indica que estamos en el módulo de impresión */
	public static final boolean MODULO_IMPRESION = true;
	
    // Constantes recurso comunes
    public static final int TABLA_ADMINISTRACIONES  = 1;	
	/**
	 * These are the codigoTabla values for getRecurso. A new table needs both a switch case there
	 * and a rule in isRecursoValido. Without the rule the call returns null, and without the case
	 * it returns an empty list.
	 */
	public static final int TABLA_PROVINCIAS        = 2;
	public static final int TABLA_SIGLAS            = 3;
	public static final int TABLA_TIPO_NUMERO       = 4;
	public static final int TABLA_FORMAS_PAGO       = 5;
	
	//Constantes recurso modelo 416
	public static final int TABLA_TIPOS_BIEN_416    = 20;
	public static final int TABLA_TIPOS_DOCUMENTO_416 = 21;
	
	//Constantes resumen
	public static final int TABLA_CLAVES_ACTIVIDAD_DATOS_ESTADISTICOS = 30; // Claves de actividad datos estadísticos
	public static final int TABLA_REGIMEN_APLICABLE_DATOS_ESTADISTICOS = 31; // Régimen aplicable
	public static final int TABLA_EPIGRAFES_REGIMEN_GENERAL            = 32; // Epigrafes para regimen general 
	public static final int TABLA_EPIGRAFES_RES                        = 33; // Epigrafes para res 
	
	//Constantes CNAE
	public static final int TABLA_CODIGOS_CNAE                         = 34; //Código CNAE
	
	public static final int TABLA_PAISES = 98;			//Recurso generico de paises
	
	public static final int TABLA_NOTARIOS = 99;
	/**
	 * Parsed once, when the class is loaded.
	 */
	public static final Date FECHA_INICIAL_CONSULTA_NOTARIOS = FechaUtils.getFechaDesdeString("01/01/1900");
	
	/** Directorio de trabajo. */
	protected File directorioTrabajo = null;
	
	/** Cliente de recursos de tributos. */
	protected ServicioRecursosImpl servicio = null;

	/** Copia local de la autoliquidacion en forma binaria. */
	protected byte[] copiaAutoliquidacion = null;

	/** Contenido telemático de la autoliquidacion. */
	protected String contenidoTelematico = null;

	/** Mapa sección -> pestaña del modelo. */
	protected java.util.HashMap<String, Integer> tabsModelo = null;
	
	/**
	 * Passed to ServicioRecursosImpl when creaClienteServicio builds the client.
	 */
	public abstract String getImpuesto();
	
	/**
	 * @return Devuelve copiaAutoliquidacion.
	 */
	public byte[] getCopiaAutoliquidacion() {
		return copiaAutoliquidacion;
	}
	
	/**
	 * @return Devuelve el contenido telemático.
	 */
	public String getContenidoTelematico() {
		return contenidoTelematico;
	}
	
	/**
	 * @param declaracionBase asigna el origen al manager
	 * estableciendo el origen de la declaracion a Modulo de Impresión
	 */
	public void estableceProcedenciaModuloImpresion(DeclaracionBaseTributos declaracionBase){
		// A null declaration is ignored, with no error.
		if ( declaracionBase != null )
			declaracionBase.setOrigen(PAModuloUtils.ORIGEN_PRESENTACION_MODULO_IMPRESION);
	}
	
	/**
	 * Se crea el cliente de acceso a los recursos de tributos
	 */
	public void creaClienteServicio(String directorioRecursos) {
		// The client is built only once. Later calls keep the first directorioRecursos, and the
		// ejercicio, impuesto, modelo and version values read at that moment, so those must be set
		// before the first call.
		if ( servicio == null )
			servicio = new ServicioRecursosImpl(getMensajes(),null
									   ,getEjercicio()
									   ,getImpuesto()
									   ,getModelo()
									   ,getVersion()
									   ,directorioRecursos);
	}
	
	/**
	 * @return Devuelve servicio.
	 */
	public ServicioRecursos getServicio() {
		// Null until creaClienteServicio has run.
		return servicio;
	}


	/**
	 * Devuelve los items de la tabla indicada como líneas "codigo","descripcion",
	 * o null si la tabla no está disponible para el modelo.
	 */
	public ArrayList<String> getRecurso(int codigoTabla,String modelo ) throws Exception {
		// A table not allowed for the model returns null, not an empty list, after adding error
		// 99/recurso/02 to the messages.
		if ( !isRecursoValido(codigoTabla, modelo )) {
			GeneradorMensajes.addError(getMensajes(),"99",GeneradorMensajes.CAMPO_RECURSO,GeneradorMensajes.CODIGO_ERRONEO,"no disponible para el modelo");
			return null;
		}
    	
    	List<Item> lista = null;    	
    	ArrayList<String> listaSalida = new ArrayList<String>();
    	// A ModeloComunException is rethrown as a plain Exception carrying only its message.
    	try {    		    		
	        switch (codigoTabla) {
	        case TABLA_ADMINISTRACIONES:
	            lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_ADMINISTRACIONES);
	            break;
	        case TABLA_PROVINCIAS:
	        	lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_PROVINCIAS);
	            break;
	        case TABLA_SIGLAS:
	        	lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_SIGLAS);
	            break;
	        case TABLA_TIPO_NUMERO:
	        	lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_TIPOS_NUMERO);
	            break;
	        case TABLA_FORMAS_PAGO:
	        	lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_FORMASPAGO);
	            break;
	        case TABLA_TIPOS_BIEN_416:
	        	lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_TIPO_BIEN_416);
	            break;
	        case TABLA_TIPOS_DOCUMENTO_416:
	        	lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_TIPO_DOCUMENTO_416);
	            break;
	        case TABLA_CLAVES_ACTIVIDAD_DATOS_ESTADISTICOS:
	        	lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_CLAVES_DATOS_ESTADISTICOS);
	        	break;
	        case TABLA_REGIMEN_APLICABLE_DATOS_ESTADISTICOS:
	        	lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_REGIMENES_DATOS_ESTADISTICOS);
	        	break;
	        case TABLA_EPIGRAFES_REGIMEN_GENERAL:
	        	lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_EPIGRAFES_REGIMEN_GENERAL);
	        	break;
	        case TABLA_EPIGRAFES_RES:
	        	lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_RES_ACTIVIDADES);
	        	break;
	        case TABLA_CODIGOS_CNAE:
	        	lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_CODIGOS_CNAE);
	        	break;
	        case TABLA_PAISES:
	        	lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_PAIS);
	        	break;
	        case TABLA_NOTARIOS:
	        	// Notaries are not read by group name. They are loaded through ValidadorComunImpl,
	        	// using this manager's item reader.
	        	ValidadorComunImpl vc = new ValidadorComunImpl();
	        	vc.setLectorItems(this.getLectorItemsWrapper());
	        	lista =  vc.leerNotarios();
	        	break;
	        // A code allowed by isRecursoValido but with no case here yields an empty list.
	        default:
	            break;
	        }
    	}catch(ModeloComunException mce){
    		throw new Exception(mce.getMessage());
    	}
        // Items whose code is null or empty are skipped. Each line is built as code then
        // description, each in double quotes and separated by a comma. For example, code A1 with
        // description X gives "A1","X". A null description is written as the text null.
        if ( lista != null && lista.size()>0 ) {
        	for ( Item itm:lista ) {
        		if ( !StringUtils.isEmpty(itm.getCodigo()) )    		
        			listaSalida.add("\"" + itm.getCodigo() + "\",\"" + itm.getDescripcion()+ "\"");
        	}
        }
        
        // Se eliminan los notarios repetidos conservando el orden
        if ( TABLA_NOTARIOS == codigoTabla ){
        	// LinkedHashSet keeps the first occurrence of each line in its original order. Lines
        	// are compared whole, so the same code with different descriptions stays twice.
        	LinkedHashSet<String> lhs = new LinkedHashSet<String>();
        	lhs.addAll(listaSalida);
        	listaSalida.clear();
        	listaSalida.addAll(lhs);
        }
        
        return listaSalida;
	}
	
	/**
	 * The checks below are independent, and any one that matches makes the table valid. For
	 * example, TABLA_CLAVES_ACTIVIDAD_DATOS_ESTADISTICOS is allowed both to models with a
	 * last-period summary and to IGIC summary models.
	 */
	private boolean isRecursoValido(int codigoTabla, String modelo ) {
		boolean recurso = false;
		
		if ( StringUtils.isEmpty(modelo) )
			recurso = false;
		
		//Administraciones, provincias y siglas para igic
		if ( (ModelosUtils.isModeloIgic(modelo)) && 
				(( TABLA_ADMINISTRACIONES == codigoTabla ) || (TABLA_PROVINCIAS == codigoTabla ) || (TABLA_SIGLAS == codigoTabla )))
			recurso = true;
		
		//Formas de pago autoliquidación ingreso
		if ( ModelosUtils.isAutoliquidacionConIngreso( modelo ) && (  ( TABLA_FORMAS_PAGO == codigoTabla ) ) )
					recurso = true;
    	
		//Tabla para el modelo 415 informativo
		if ( ModelosUtils.isModeloInformativo415( modelo ) && ( ( TABLA_TIPO_NUMERO == codigoTabla ) || ( TABLA_PAISES == codigoTabla )  ) )
			recurso = true;

		//Tabla para el modelo 416 informativo
		if ( ModelosUtils.isModeloInformativo416( modelo ) && ( ( TABLA_TIPOS_BIEN_416 == codigoTabla ) || ( TABLA_TIPOS_DOCUMENTO_416 == codigoTabla )  ) )
			recurso = true;
		
		//Tabla para modelos que contengan resumen del ultimo periodo
		if ( ModelosUtils.isModeloConResumenUltimoPeriodo(modelo) && 
			 ( TABLA_CLAVES_ACTIVIDAD_DATOS_ESTADISTICOS == codigoTabla || TABLA_REGIMEN_APLICABLE_DATOS_ESTADISTICOS == codigoTabla ||
			   TABLA_EPIGRAFES_REGIMEN_GENERAL == codigoTabla || TABLA_CODIGOS_CNAE == codigoTabla ) )
			recurso = true;
		
		//Tabla para modelos de resumen de igic
		if ( ModelosUtils.isModeloResumenIgic(modelo) && 
			 ( TABLA_CLAVES_ACTIVIDAD_DATOS_ESTADISTICOS == codigoTabla || TABLA_REGIMEN_APLICABLE_DATOS_ESTADISTICOS == codigoTabla ||
			   TABLA_EPIGRAFES_REGIMEN_GENERAL == codigoTabla ) )
			recurso = true;
		
		//Tabla para los modelos con epígrafes RES
		if ( ModelosUtils.isModeloEpigrafesRES( modelo ) && ( TABLA_EPIGRAFES_RES == codigoTabla) )
			recurso = true;
		
		//Tabla para los modelos de notarios
		if ( ModelosUtils.isModeloNotarios( modelo ) && ( TABLA_NOTARIOS == codigoTabla) )
			recurso = true;

		return recurso;
	};
    
	/**
	 * The check and assignment are not synchronized. Log4j returns the same logger for the same
	 * name, so creating it twice from two threads is harmless.
	 */
	/**
	 * Método para acceder al mapa de tabs del modelo
	 *
	 * @return mapa
	 */
	/**
	 * Devuelve como texto XML cada nodo del contenido que responde a la expresión XPath indicada
	 * (por ejemplo "/COL_DEC/PRE/DEC"). Si el contenido no es XML válido o no tiene esos nodos, la
	 * lista queda vacía.
	 */
	public List<String> getNodoDEC(String contenido, String expresion) {
		List<String> nodos = new ArrayList<String>();
		try {
			javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			org.w3c.dom.Document documento = dbf.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(contenido)));
			org.w3c.dom.NodeList lista = (org.w3c.dom.NodeList) javax.xml.xpath.XPathFactory.newInstance().newXPath()
					.evaluate(expresion, documento, javax.xml.xpath.XPathConstants.NODESET);
			javax.xml.transform.Transformer transformer = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
			for (int i = 0; i < lista.getLength(); i++) {
				java.io.StringWriter sw = new java.io.StringWriter();
				transformer.transform(new javax.xml.transform.dom.DOMSource(lista.item(i)), new javax.xml.transform.stream.StreamResult(sw));
				nodos.add(sw.toString());
			}
		} catch (Exception e) {
			getLog().error("no se pudieron obtener los nodos " + expresion + ": " + e.getMessage());
		}
		return nodos;
	}

	public java.util.HashMap<String, Integer> getTabsModelo() {
		if (tabsModelo == null) {
			tabsModelo = new java.util.HashMap<String, Integer>();
		}
		return tabsModelo;
	}

	protected Logger getLog(){
		if ( log == null ) {
			log  = LogManager.getLogger(ModuloMIComun.class);
		}
		return log;
	}
	  
}
