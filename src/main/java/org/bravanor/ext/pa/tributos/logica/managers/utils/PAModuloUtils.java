package org.bravanor.ext.pa.tributos.logica.managers.utils;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class PAModuloUtils {

	// Define los tipos de periodo
	public static final int APERIODICO = 0;
	public static final int PERIODO_MENSUAL = 1;
	public static final int PERIODO_TRIMESTRAL = 2;
	public static final int PERIODO_ANUAL = 3;
	public static final int PERIODO_MENSUAL_Y_TRIMESTRAL = 4;
		
	// Define las formas de pago
	public static final String FORMA_PAGO_EN_EFECTIVO = "1";
	public static final String FORMA_PAGO_ADEUDO_EN_CUENTA = "2";
	public static final String FORMA_PAGO_FRACCIONADO = "3";
	public static final String FORMA_PAGO_DOMICILIACION_BANCARIA = "4";
	public static final String FORMA_PAGO_PRES_TELEMATICA = "5";
	
	// Define los tipos de Ingresos
	public static final String TIPO_INGRESO = "I";
	public static final String TIPO_DEVOLVER = "D";
	public static final String TIPO_COMPENSAR = "C";
	public static final String TIPO_SIN_ACTIVIDAD = "S";
	
	// Define los tipos de presentación
	public static final String PRESENTACION_PRESENCIAL = "1"; 
	public static final String PRESENTACION_TELEMATICA = "2" ;
	public static final String PRESENTACION_TELEMATICA_PRESENCIAL = "3";
	public static final String PRESENTACION_SOPORTE = "5";

	// Define las descripciones del tipo de presentación
	public static final String DESCRIPCION_PRESENTACION_PRESENCIAL = "presentación presencial"; 
	public static final String DESCRIPCION_PRESENTACION_TELEMATICA = "presentación telemática" ;
	
	//define los formatos 
	public static final String FORMATO_EMAIL = "^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$";
	
	//Define los valores máximos
	public static final Double VALOR_MAXIMO_CASILLA = new Double("1000000000000.00");
	public static final Double VALOR_PORCENTAJE_MAXIMO = new Double("100.00");
	public static final Double VALOR_AVISO_IMPORTE_ELEVADO = new Double("100000000.00");
	/**
	 * Text form of VALOR_AVISO_IMPORTE_ELEVADO; keep the two in step.
	 */
	public static final String DESCRIPCION_VALOR_AVISO_IMPORTE_ELEVADO = "100.000.000,00";
	public static final Double CUOTA_MAXIMA_MODULO_AGRICOLA_RES = new Double("300000.00");
	public static final Double CUOTA_MAXIMA_MODULO_RES = new Double("450000.00");
	public static final Double CUOTA_MAXIMA_MODULO_ULTIMO_PERIODO_RES = new Double("999999.99");

	public static final BigDecimal VALOR_MARGEN_CUOTA_POR_DEFECTO = new BigDecimal(20.0);
	public static final BigDecimal VALOR_MARGEN_TRAMO_CIENMIL = new BigDecimal(100000.0);
	public static final BigDecimal VALOR_MARGEN_TRAMO_UNMILLON = new BigDecimal(1E06);
	public static final BigDecimal VALOR_MARGEN_CUOTA_10 = new BigDecimal(10.0);
	public static final BigDecimal VALOR_MARGEN_CUOTA_40 = new BigDecimal(40.0);
	public static final BigDecimal VALOR_MARGEN_CUOTA_200 = new BigDecimal(200.0);
	
	/**
	 * Built from a double, so it holds the binary value nearest 0.02, not exactly 0.02. Compare it
	 * with compareTo.
	 */
	public static final BigDecimal PORCENTAJE_TRAMO_MARGEN = new BigDecimal(0.02);

	// Define claves para el envío de presentaciones por correo
	public static final String ORIGEN_PRESENTACION_PROGRAMA_AYUDA = "PA";
	public static final String ORIGEN_PRESENTACION_MODULO_IMPRESION = "MI";
	public static final String ORIGEN_PRESENTACION_MODULO_LIQUIDACION = "ML";

	//Patron que lo conforman todos los CIFs que necesitan presentación telematica de toda su presentación
	private static final String PATRON_NIF_ENTIDADES_PRESENTACION_TELEMATICA_OBLIGATORIA = "^(A|B).*";
	//Códigos de entidades con presentación telemática obligatoria
	private static final ArrayList<Integer> ENTIDADES_PRESENTACION_TELEMATICA_OBLIGATORIA =
		NifCifUtils.getArrayEntidades(1101,1102); 
	/**
	 * Indica el comstante definido de los periodos
	 * @param tipoPeriodo
	 * @return
	 */
	public static String getPeriodoItem(int tipoPeriodo){

		String resultado = null;
		
		// Returns null outside 0..4. Types 0 (aperiodic) and 3 (annual) have no list and give "".
		if(tipoPeriodo >= PAModuloUtils.APERIODICO && tipoPeriodo <= PAModuloUtils.PERIODO_MENSUAL_Y_TRIMESTRAL){
			
			switch(tipoPeriodo){
				
			case PERIODO_TRIMESTRAL : 
				resultado = ItemsTributos.ITEM_PERIODOS_TRIMESTRALES;
				break;
			case PERIODO_MENSUAL : 
				resultado = ItemsTributos.ITEM_PERIODOS_MENSUALES;
				break;
			case PERIODO_MENSUAL_Y_TRIMESTRAL : 
				resultado = ItemsTributos.ITEM_PERIODOS_MESUALES_Y_TRIMESTRALES;
				break;
			default : resultado = "";
			}
		}
		
		return resultado;
		
	}
	
	/**
	 * Comprueba si e tipoPeriodo es un periodo valido
	 * @param tipoPeriodo
	 * @return
	 */
	public static boolean isPeriodo(int tipoPeriodo) {

		boolean resultado = false;
		
		// Accepts 0..3 only; PERIODO_MENSUAL_Y_TRIMESTRAL (4) is not a valid period here.
		if(tipoPeriodo >= PAModuloUtils.APERIODICO && tipoPeriodo <= PAModuloUtils.PERIODO_ANUAL){
			resultado = true;
		}
		
		return resultado;
	}

	/**
	 * Define el periodo actual de liquidación considerando la fecha actual y el tipo de periodo
	 * @param tipoPeriodo
	 * @param listaPeriodos
	 * @return
	 */
	public static String getPeriodoActual(int tipoPeriodo, List<Item> listaPeriodos){

		// Unknown types, and an empty or null list, give "". Uses the current date in the default
		// time zone.
		String resultado = new String();
		
		// Obtiene la fecha actual
		Calendar fecha = null;
		
		switch(tipoPeriodo){
			
			case APERIODICO : 
								resultado = "AP";
							  	break;
				
			case PERIODO_MENSUAL : 
								if(listaPeriodos!=null && listaPeriodos.size() > 0){

									fecha = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO,FechaUtils.LOCALE_POR_DEFECTO);
								 
									//Obtenemos el periodo mensual del último periodo en la lista de meses (el último valor de la lista)
									//en este caso el último será el de diciembre
									//el manejador de calendar contiene los meses de 0 a 11
									int mes =((fecha.get(Calendar.MONTH)+1));
									
									// January takes the last entry; month m otherwise takes index
									// m-1. December reads index 11, so the list needs at least 12
									// entries.
									resultado =  	mes == PAModuloUtils.PERIODO_MENSUAL 
													? listaPeriodos.get(listaPeriodos.size() - 1).getDescripcion() 
													: listaPeriodos.get(mes - 1).getDescripcion();									 									 									 
								 
								}//fin if
								
	
								break;
							
			case PERIODO_TRIMESTRAL : 
									
								if(listaPeriodos!=null && listaPeriodos.size() > 0){
									
									fecha = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO,FechaUtils.LOCALE_POR_DEFECTO);
									
									//el manejador de calendar contiene los meses de 0 a 11
									int mes =((fecha.get(Calendar.MONTH)+1));
									
									// Rounds month/3 upward: month 3 gives 1, month 5 gives 1+1=2,
									// month 12 gives 4. Quarter 4 reads index 3, so the list needs
									// at least 4 entries.
									int trimestre = (mes/3) + ((mes%3)==0? 0: 1);
													
									//en el primer trimestre se toma el último periodo de la lista
									resultado =  	trimestre == 1 
											? listaPeriodos.get(listaPeriodos.size() - 1).getDescripcion() 
											: listaPeriodos.get(trimestre - 1).getDescripcion();									 									 									

								}//fin if
								
								
								
								break;
			case PERIODO_ANUAL : 
								resultado = "0A"; 
								break;
		}				

		return resultado;
		
	}//fin metodo getper
	
	/**
	 * Obtiene el último valor de la lista del periodo que entra 
	 * @param tipoPeriodo
	 * @param periodos
	 * @return
	 */
	@Deprecated
	public static String getUltimoPeriodo(int tipoPeriodo, List<Item> periodos){
		
		String ultimoPeriodo = new String();
		
		switch(tipoPeriodo){		
			case PAModuloUtils.PERIODO_TRIMESTRAL : 
			case PAModuloUtils.PERIODO_MENSUAL : 
				if(periodos!=null && periodos.size() > 0){
					ultimoPeriodo = periodos.get(periodos.size() - 1).getCodigo();
				}//fin if
				break;
				
		}		
		
		return ultimoPeriodo;
		
	}//fin del método
	
	/**
	 * Obtiene el tipo de periodo
	 * 
	 * @param periodo
	 * @param lectorItems
	 * @return
	 */
	public static int getTipoPeriodoMensualOTrimestral(String periodo, LectorItems lectorItems) {
		if (StringUtils.isEmpty(periodo) || lectorItems == null) {
			return PERIODO_MENSUAL_Y_TRIMESTRAL;
		}
		try {
			// Monthly is checked first, so a code in both lists counts as monthly. Empty input, a
			// null reader or a lookup error gives 4.
			if (lectorItems.existeCodigo(ItemsTributos.ITEM_PERIODOS_MENSUALES, periodo)) {
				return PERIODO_MENSUAL;
			}
			if (lectorItems.existeCodigo(ItemsTributos.ITEM_PERIODOS_TRIMESTRALES, periodo)) {
				return PERIODO_TRIMESTRAL;
			}
			return PERIODO_MENSUAL_Y_TRIMESTRAL;
		} catch (ModeloComunException e) {
			//Si da algún error que sea Mensual & Trimestral
			return PERIODO_MENSUAL_Y_TRIMESTRAL;
		}
	}
	
	/**
	 * Indica si es requerido el código Iban para la forma de pago indicada
	 * @return
	 */
	public static boolean isRequeridoCodigoIban(String formaPago){

		//si es vacia no requiere
		if(StringUtils.isEmpty(formaPago))
			return false;
		else{
			
			// Code "3" (fraccionado) also counts as both presencial and telemática below.
			return 	formaPago.equals(PAModuloUtils.FORMA_PAGO_DOMICILIACION_BANCARIA) ||
					formaPago.equals(PAModuloUtils.FORMA_PAGO_ADEUDO_EN_CUENTA) ||
					formaPago.equals(PAModuloUtils.FORMA_PAGO_FRACCIONADO);
								
		}
				
	}
		
	/**
	 * Indica si el código es válido para la forma de pago presencial
	 * @return
	 */
	public static boolean isFormaPagoPresencial(String formaPago){

		//si es vacia no es presencial
		if(StringUtils.isEmpty(formaPago))
			return false;
		else{
			
			return 	formaPago.equals(PAModuloUtils.FORMA_PAGO_EN_EFECTIVO) ||
					formaPago.equals(PAModuloUtils.FORMA_PAGO_ADEUDO_EN_CUENTA) ||
					formaPago.equals(PAModuloUtils.FORMA_PAGO_FRACCIONADO);
								
		}
				
	}

	/**
	 * Indica si el código es válido para la informacion de la forma. No es presencial
	 * @return
	 */
	public static boolean isFormaPagoPresTelematica(String formaPago){

		//si es vacia no es presentacion telematica
		if(StringUtils.isEmpty(formaPago))
			return false;
		else{
			
			return 	formaPago.equals(PAModuloUtils.FORMA_PAGO_PRES_TELEMATICA) ||
					formaPago.equals(PAModuloUtils.FORMA_PAGO_DOMICILIACION_BANCARIA) ||
					formaPago.equals(PAModuloUtils.FORMA_PAGO_FRACCIONADO);
								
		}//fin validar forma pago
				
	}//fin metodo forma de pago presentacion telematica
	
	/**
	 * Indica si el código Iban es de una entidad colaboradora
	 * @return
	 */
	public static boolean isEntidadColaboradoraEnCodigoIban(String codigoIban, LectorItems lector){

		//si es vacia no requiere
		if(lector == null)
			return false;
		
		if(StringUtils.isEmpty(codigoIban))
			return false;
		else{				
			
			//verificar que sea mayor o igual a 8 (4 fijos de ES + DC + entidad (4))
			if(codigoIban.length() < 8)
				return false;
			
			//obtener la parte de la entidad y ver si es numérico
			if(!codigoIban.substring(4, 8).matches("[0-9]{4}"))
					return false;
			
			//Verificar que la entidad sea colaboradora
			return isCodigoEntidadColaboradora(codigoIban.substring(4, 8), lector);
									
		}
				
	}
	
	/**
	 * Indica si el codigo de entidad es una entidad colaboradora registrada.
	 * @param entidad
	 * @return
	 */
	public static boolean isCodigoEntidadColaboradora(String entidad, LectorItems lector){
		
		//si es vacia no requiere
		if(lector == null)
			return false;
		
		if(StringUtils.isEmpty(entidad))
			return false;
		else{
			
			try {
				// A lookup error is printed to standard output and treated as not collaborating.
				return lector.existeCodigo(ItemsTributos.ITEM_ENTIDADES_COLABORADORAS, entidad);
			} catch (ModeloComunException mce) {
				System.out.println(mce.getMensajeError());
				return false;
			}								
		}
	}

	/**
	 * Indica si un Locale está definido en la jvm
	 * @param locale
	 * @return
	 */
	private static boolean existeLocaleEnJVM(Locale locale) {
		
		if (locale != null) {
			
			Locale[] localeDisponibles = Locale.getAvailableLocales();
			
			if (localeDisponibles != null) {
				
				for (Locale l : localeDisponibles) {
					
					// Compares only language and country; the variant is ignored.
					if (l.getLanguage().equals(locale.getLanguage()) && 
							l.getCountry().equals(locale.getCountry())) {
						
						return true;
					}
				}
			}
			else {
				
				return false;
			}
		}
		
		return false;
	}
	
	/**
	 * Indica si un Charset está definido en la jvm
	 * @param charset
	 * @return
	 */
	private static boolean existeCharsetEnJVM(Charset charset) {
		
		if (charset != null) {
			
			SortedMap<String,Charset> charsetDisponibles = Charset.availableCharsets();  
			
			if (charsetDisponibles != null) {
				
				return charsetDisponibles.containsValue(charset);
				
			} else {
				
				return false;
			}
		}
		
		return false;
	}
	
		
	/**
	 * Establece el juego de caracteres y locale a usar en la jvm
	 * @throws Exception 
	 */
	public static void estableceJVMLocaleyCharSet() throws Exception {
		//Establecer el Locale y el Charset por defecto que va a usar la APP
		estableceJVMLocaleyCharSet(FechaUtils.LOCALE_POR_DEFECTO, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
	}

	
	/**
	 * Establece el juego de caracteres y locale a usar en la jvm
	 * @throws Exception 
	 */
	public static void estableceJVMLocaleyCharSet(Locale locale, Charset charset) throws Exception {
		
		//Establecer el Locale y el CharSet		
		if (existeLocaleEnJVM(locale)) {
			//Verificar si el charset existe en la JVM
			//nota: si no existe, al usarlo saldría una: UnsupportedEncodingException
			if (existeCharsetEnJVM(charset)) {
				//Establecer el juego de caracteres_nombre de fichero del sistema operativo

				System.setProperty("file.encoding",charset.name());
				System.setProperty("user.language", locale.getLanguage());
				System.setProperty("user.country", locale.getCountry());

				//Establecer el Locale por defecto
				Locale.setDefault(locale);
			}
			else {
				throw new Exception("El conjunto de caracteres solicitados no está definido en la JVM");
			}
		}	
		else {
			throw new Exception("El 'locale' solicitado no está definido en la JVM");
		}		
	}
	
	public static List<Item> getFormasPagoTelematico(List<Item> formasPago){
		
		// The first element is always an empty item, even for null input. Matching items are added
		// as the same instances.
		List<Item> formasPagoTelematico = new ArrayList<Item>();
		//Agregar el item vacio
		formasPagoTelematico.add(new Item("",""));
		
		if(formasPago!=null && formasPago.size() > 0){
			
			for (Item fp : formasPago) {
				
				if(PAModuloUtils.isFormaPagoPresTelematica(fp.getCodigo()))
					formasPagoTelematico.add(fp);
				
			}
			
			
		}
		
		return formasPagoTelematico;
	}


	/**
	 * Indica las formas de pago que por en la copia de presentación se indica que es presencial
	 * @return
	 */
	public static List<Item> getFormasPagoPresencial(List<Item> formasPago){
		
		List<Item> formasPagoPresencial = new ArrayList<Item>();
		//Agregar el item vacio
		formasPagoPresencial.add(new Item("",""));
		
		if(formasPago!=null && formasPago.size() > 0){
			
			for (Item fp : formasPago) {
				
				if(PAModuloUtils.isFormaPagoPresencial(fp.getCodigo()))
					formasPagoPresencial.add(fp);
				
			}
			
			
		}
		
		return formasPagoPresencial;
	}
	
	/**
	 * Indica si la presentación del modelo es telemática entonces no existe una pagina de presentación presencial
	 * @param modelo
	 * @return
	 */
	public static boolean isModeloSoloPresentacionTelematica(String modelo){

		if(StringUtils.isEmpty(modelo))
			return false;

		// String.matches needs the whole string to match, so "4100" or " 410" is not accepted.
		return modelo.matches("(410|411|417|418|419)");
	}
	
	/**
	 * Indica si el modelo tiene necesidad de que el 
	 * pago sea presencial y no puede ser telemático
	 * @param modelo
	 * @return
	 */
	public static boolean isModeloSoloPresentacionPresencial(String modelo) {

		if(StringUtils.isEmpty(modelo))
			return false;

		return modelo.matches(ConstantesBase.MODELOS_PRESENTACION_PRESENCIAL_OBLIGATORIA);
	}

	/**
	 * Indica si el modelo está habilitado solo para Notarios
	 * @param modelo
	 * @return
	 */
	public static boolean isModeloConNotarios(String modelo){

		if(StringUtils.isEmpty(modelo))
			return false;

		return modelo.matches(ConstantesBase.MODELOS_CON_NOTARIOS);
	}

	/**
	 * Define si un modelo esta considerado de importación
	 * @param modelo
	 * @return boolean
	 */
	public static boolean isModeloConImportacion(String modelo) {
		if(StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.MODELOS_CON_IMPORTACION);
	}
	
	/**
	 * Indica si un NIF es de entidades que deben de presentar de forma obligatoria por internet
	 * @param nif
	 * @return
	 */
	public static boolean isEntidadPresentacionTelematicaObligatoria(String nif){
		if(StringUtils.isEmpty(nif))
			return false;


		// Only the first character is checked, and only upper-case A or B match.
		if (nif.matches(PATRON_NIF_ENTIDADES_PRESENTACION_TELEMATICA_OBLIGATORIA)){
			return true;
		}
		
		return false;
		
				
	}

	/**
	 * Obtiene el tipo de presentación correspondiente a la opción indicada
	 * @param opcion
	 * @return
	 */
	public static String getTipoPresentacion(int opcion){
		//SOLO PRESENTACION
		if (opcion == ModuloComun.OPCION_OFICIAL_IMPRESO || opcion ==ModuloComun.OPCION_OFICIAL_SOPORTE){
			return(PAModuloUtils.PRESENTACION_PRESENCIAL);
		}
		
		//PRESENTACION TELEMATICA
		if (opcion == ModuloComun.OPCION_TELEMATICA || opcion == ModuloComun.OPCION_TELEMATICA_Y_COPIA){
			return(PAModuloUtils.PRESENTACION_TELEMATICA);
		}
		
		return("");
	}

	/**
	 * Abre la URL de un recurso publicado (p.ej. una tabla) y devuelve su contenido.
	 * @param urlRecurso direcci&oacute;n del recurso
	 * @return flujo de lectura del recurso
	 * @throws ModeloComunException si no se puede acceder al recurso
	 */
	public static java.io.InputStream obtenerInputStreamURLRecurso(String urlRecurso) throws ModeloComunException {
		// The system property pa.tablas.url (a folder address ending in "/") takes the place of the
		// folder of urlRecurso: only the file name is kept.
		if (System.getProperty("pa.tablas.url") != null)
			urlRecurso = System.getProperty("pa.tablas.url") + urlRecurso.substring(urlRecurso.lastIndexOf('/') + 1);
		try {
			return new java.net.URL(urlRecurso).openStream();
		} catch (java.io.IOException e) {
			throw new ModeloComunException("No se pudo acceder al recurso " + urlRecurso, e);
		}
	}
}
