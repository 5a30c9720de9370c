/*
 * Reads a fixed-length text file into a Declaracion with its list of Epigrafe, and writes a
 * Declaracion back out as fixed-length text for printing. importar gets a Flatpack DataSet from
 * obtenerDataSet, which uses the Modelo421.xml mapping on the classpath. It stops with an
 * exception on line-length errors, then walks the records. A DECLARACION record is built by
 * crearDeclaracion, and each later EPIGRAFE record is built by crearEpigrafe and added to that
 * declaration. ajustarValorCasillas then clears zero amounts according to period and activity.
 * Field problems go into the mensajes list, which each importar call replaces and getMensajes
 * returns.
 */
package org.bravanor.ext.pa.mod421.logica.managers.impl;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.flatpack.DataError;
import net.sf.flatpack.DataSet;
import net.sf.flatpack.DefaultParserFactory;
import net.sf.flatpack.Parser;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod421.logica.Locator;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.dto.Epigrafe;
import org.bravanor.ext.pa.mod421.logica.managers.Importador;
import org.bravanor.ext.pa.mod421.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod421.util.ConversorNumerico421;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos.Campos;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * Importaci&oacute;n de datos
 */
public class ImportadorImpl implements Importador{
	
	/**
	 * Accepts text made only of digits, minus signs and spaces; String.matches tests the whole
	 * string, and the + means an empty value never matches. This pattern is used for DIFERENCIA,
	 * A_DEDUCIR_COMPLEMENTARIA and RESULTADO_AUTOLIQUIDACION, the amounts that may carry a sign.
	 */
	private static final String FORMATO_NUMERICO = "[0-9\\- ]+$";
	/**
	 * The same test without the minus sign, for amounts that must not be negative. For example
	 * "000000000012345" passes, while "-12" or "12,50" fails and produces a '01' message.
	 */
	private static final String FORMATO_NUMERICO_POSITIVO = "[0-9 ]+$";
	/**
	 * Accepts I, C or D in either case, or spaces, across the whole string. So "I" and "d" pass
	 * and "X" fails. An empty value is let through separately, before this pattern is tried.
	 */
	private static final String TIPOS_DE_RESULTADO_VALIDOS = "[icdICD ]+$";
	
	/**
	 * Compared with dataSet.isRecordID, the record id that the mapping gives each parsed line;
	 * header lines must carry this id.
	 */
	private static final String REGISTRO_DECLARACION = "DECLARACION";
	/**
	 * Lines with this record id become Epigrafe objects, and only after a DECLARACION line has
	 * been read.
	 */
	private static final String REGISTRO_EPIGRAFE = "EPIGRAFE";
	/**
	 * Width of the epígrafe code column in the print record. stringToStringEspaciosBlanco pads the
	 * code to this width.
	 */
	private static final int TAMANO_EPIGRAFE = 5;
	/**
	 * Messages from the current import. Each importar call replaces this list, and the builder
	 * methods add to it. It is null until the first call, so getMensajes returns null before any
	 * import has run.
	 */
	private List<Mensaje> mensajes = null;
	
	private static Logger log = Logger.getLogger(ImportadorImpl.class);

	/**
	 * Sets no state; mensajes stays null until importar runs.
	 */
	public ImportadorImpl(){
	}
	
	/**
	 * Recupera el diccionario de datos y obtiene un parser 
	 * utilizando la API Flatpack
	 * 
	 */
	public Declaracion importar(String contenido) throws ModeloComunException{
		// A new list for each call, so messages from an earlier import do not carry over into this
		// one.
		mensajes = new ArrayList<Mensaje>();
		log.info("----- Importando fichero con formato  [ Modelo421.xml ] ------");
		// Writes the whole input text to the log at info level before any checks are made.
		log.info("---\n"+contenido+"---\n");
		// Null means the content was empty, the mapping resource was missing, or the parser could
		// not be built. In those cases the caller gets null instead of an exception.
		DataSet dataSet = obtenerDataSet(contenido);
		if (dataSet == null){
			log.debug("El \"dataSet\" es nulo");
			return null;
		}else{
			// Only errors with a level above 1 count as bad lines; lower levels are skipped here
			// and the import goes on.
			if (dataSet.getErrorCount()>0){
				boolean hayErroresDeLineas = false;
				List<DataError> errors = dataSet.getErrors();
				for (int i=0;i<errors.size();i++){
					DataError dataError = (DataError)errors.get(i);
					if (dataError.getErrorLevel()>1){
						hayErroresDeLineas = true;
						// The raw text of the bad line goes into the log, so the offending line
						// can be found there.
						log.error("Error en línea ["+dataError+"]: "+dataError.getRawData());
						String errorDesc = dataError.getErrorDesc();
						// los dos primeros números de la descripción son el tamaño actual y el esperado
						String[] desc = errorDesc.split(" ");
						// Both values stay at -1 if the description has fewer than two integer
						// tokens. For a description such as "length 120 expected 130", the tokens
						// "120" and "130" give actual=120 and esperado=130. Any later integers are
						// ignored. A token with punctuation attached, such as "130.", does not
						// parse.
						int actual = -1;
						int esperado = -1;
						for (int j=0;j<desc.length;j++){
							try{
								// Words that are not numbers throw NumberFormatException, and the
								// empty catch skips them.
								int valor=Integer.parseInt(desc[j]);
								if (actual==-1) actual = valor;
								else{
									if (esperado==-1) esperado = valor;
								}
							}catch(Exception e){}
						}
						// One tam_linea message per bad line, carrying the measured and expected
						// sizes as text. A size that was not found shows as "-1".
						GeneradorMensajes.addError(mensajes, 
								"99", 
								"tam_linea", 
								"02", 
								Integer.toString(actual), 
								Integer.toString(esperado));
					}
				}
				// Thrown only after every bad line has been turned into a message, so the caller
				// can read all of them through getMensajes when it handles the exception.
				if (hayErroresDeLineas)	throw new ModeloComunException("Existen líneas en el fichero que no cumplen el formato oficial");
			}
		}

		// Null until a DECLARACION record is read. A second DECLARACION record replaces the first,
		// together with the epígrafes already added to it.
		Declaracion declaracion = null;
		// Records are handled in file order. That order matters because each epígrafe is attached
		// to the declaration read most recently.
		while (dataSet.next()){
			if (dataSet.isRecordID(REGISTRO_DECLARACION)){
				declaracion = crearDeclaracion(dataSet);
			}

			if (dataSet.isRecordID(REGISTRO_EPIGRAFE)){
				// Order rule: an EPIGRAFE line that comes before any DECLARACION line stops the
				// whole import.
				if (declaracion == null) throw new ModeloComunException("El fichero contiene epígrafes antes del registro de declaración");
				Epigrafe epigrafe = null;
				epigrafe = crearEpigrafe(dataSet);
				// agregamos el epígrafe en la declaración
				declaracion.addEpigrafe(epigrafe);
			}
		}
		// A file with only epígrafes, or with no known record ids, ends here with an exception.
		if (declaracion == null) throw new ModeloComunException("El fichero no contiene ningún registro de declaración");
		// Runs after all epígrafes are attached, because the clearing rules look at their totals
		// through existenDatosModulosEpigrafes.
		ajustarValorCasillas(declaracion);
		log.info("----- Fin de la importación del fichero ------");
		return declaracion;
	}
	
	/**
	 * @param contenido
	 * @return dataSet
	 * @throws ModeloComunException
	 * 
	 */
	private DataSet obtenerDataSet(String contenido) throws ModeloComunException{
		Parser parser = null;
		// Empty or null content returns null with only a log line, and importar in turn returns
		// null to its caller.
		if (StringUtils.isEmpty(contenido)){
			log.info("contenido a importar vacío");
			return null;
		}
		if (StringUtils.isEmpty("/org_bravanor_ext_pa/importacion/Modelo421.xml")){
			log.info("formato vacío");
			return null;
		}
		InputStreamReader formato = null;
		InputStream map = null;
		try{
			// Loads the Flatpack XML mapping from the classpath. The leading slash makes the path
			// absolute instead of relative to this class's package.
			map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/importacion/Modelo421.xml");
			// A resource that is not found gives null, and the import then ends quietly with a
			// null result instead of an exception.
			if (map==null){
				log.error("fichero de formato no encontrado [ /org_bravanor_ext_pa/importacion/Modelo421.xml ]");
				return null;
			}
		}catch (Exception e){
			log.error("fichero de formato no encontrado [ /org_bravanor_ext_pa/importacion/Modelo421.xml ]\n"+ExceptionUtils.getFullStackTrace(e)+"\n]");
			// An exception during the lookup, unlike a plain null, is turned into a
			// ModeloComunException for the caller.
			throw new ModeloComunException("fichero de formato no encontrado");
		}
		
		try{
			// The content is encoded with the platform default charset, and the InputStreamReader
			// below decodes it with the same default before the parser reads it.
			ByteArrayInputStream bais = new ByteArrayInputStream(contenido.getBytes());
			formato = new InputStreamReader(map);
			// In this fixed-length parser factory call, the mapping reader comes first and the
			// data reader second.
			parser = DefaultParserFactory.getInstance().newFixedLengthParser(formato, new InputStreamReader(bais));
		}catch (Exception e){
			log.error("no se pudo crear el parser [\n"+ExceptionUtils.getFullStackTrace(e)+"\n]");
			// If the parser cannot be built, the result is null, not an exception, unlike a failed
			// resource lookup.
			return null;
		}
		// Lines longer than their record layout stay as errors instead of being cut short, and
		// importar reports them as tam_linea messages.
		parser.setIgnoreExtraColumns(false);
		// Parses the whole input at once. importar checks the returned error list before it walks
		// the rows.
		DataSet dataSet = parser.parse();
		
		return dataSet;
	}
	
	/**
	 * Construye el objeto declaración a partir del registro actual
	 * 
	 * @param dataSet
	 * @return Declaracion
	 * @throws ModeloComunException
	 */
	protected Declaracion crearDeclaracion(DataSet dataSet) throws ModeloComunException{
		// Starts from the values set by ObjectUtils.nuevaDeclaracion. The modelo and ejercicio in
		// the file are checked against these values.
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion();

		//Modelo
		String modelo = null;
		// Each field is read only if the mapping defines it for this record. A missing column
		// leaves the starting value unchanged.
		if (dataSet.contains(Campos.MODELO.nombre)) {
			modelo = StringUtils.trim(dataSet.getString(Campos.MODELO.nombre));
			// A different modelo is reported, but the file value is not stored, so the declaration
			// keeps its own. equals is called on the stored value, so a null from the file also
			// counts as a mismatch.
			if (!declaracion.getModelo().equals(modelo)) GeneradorMensajes.addError(mensajes, "01", Campos.MODELO.nombre, "02",  modelo, declaracion.getModelo());
		}

		//Ejercicio
		String ejercicio = null;
		if (dataSet.contains(Campos.EJERCICIO.nombre)) {
			ejercicio = StringUtils.trim(dataSet.getString(Campos.EJERCICIO.nombre));
			// Same rule as modelo: a different ejercicio is reported and not stored.
			if (!declaracion.getEjercicio().equals(ejercicio)) GeneradorMensajes.addError(mensajes, "01", Campos.EJERCICIO.nombre, "02",  ejercicio, declaracion.getEjercicio());
		}
		
		//Código administración
		if (dataSet.contains(Campos.COD_ADMINISTRACION.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.COD_ADMINISTRACION.nombre))) {
			String codAdministracion = StringUtils.trim(dataSet.getString(Campos.COD_ADMINISTRACION.nombre));
			// A code made only of zeros, such as "00000", is treated as absent and leaves the
			// field unset.
			if (!codAdministracion.matches("^0+$")){
				declaracion.setCodAdministracion(codAdministracion);
			}
		}
		
		//Período
		if (dataSet.contains(Campos.PERIODO.nombre)) {
			String periodo = StringUtils.trim(dataSet.getString(Campos.PERIODO.nombre));
			// An empty period is reported with code '00' and left unset. Later,
			// getUltimoPeriodo().equals(null) is false, so the clearing rules take their
			// not-last-period branch.
			if (StringUtils.isNotEmpty(periodo)){
				declaracion.setPeriodo(periodo);
			}else{
				log.debug("error: no existe valor para el período");
				GeneradorMensajes.addError(mensajes, "01", Campos.PERIODO.nombre, "00", "");
			}
		}

		//Complementaria
		if (dataSet.contains(Campos.COMPLEMENTARIA.nombre)) {
			String complementaria = StringUtils.trim(dataSet.getString(Campos.COMPLEMENTARIA.nombre));
			// Only exactly "S" or "N" after trimming is accepted. Lower case or blank text is
			// reported with '01' and leaves the flag unchanged.
			if ("S".equals(complementaria)){
				declaracion.setComplementaria(Boolean.TRUE);
			}else if("N".equals(complementaria)){
				declaracion.setComplementaria(Boolean.FALSE);
			}else{
				log.debug("error: marca de complementaria errónea");
				GeneradorMensajes.addError(mensajes, "01", Campos.COMPLEMENTARIA.nombre, "01",  "");	
			}
		}

		//NºJustificante complementaria/sustitutiva
		if (dataSet.contains(Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre))) {
			String justificanteSustituido = StringUtils.trim(dataSet.getString(Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre));
			// As with the administration code, a justificante made only of zeros means no
			// justificante.
			if (!justificanteSustituido.matches("^0+$")){
				declaracion.setJustificanteComplementariaSustitutiva(justificanteSustituido);
			}
		}

		//Concurso de acreedores
		if (dataSet.contains(Campos.CONCURSO_ACREEDORES.nombre)) {
			String concursoAcreedores = StringUtils.trim(dataSet.getString(Campos.CONCURSO_ACREEDORES.nombre));
			// Same S/N rule as complementaria. An invalid mark is reported with '01' and leaves
			// the flag unchanged.
			if ("S".equals(concursoAcreedores)) {
				declaracion.setAcreedores(Boolean.TRUE);
			}else if ("N".equals(concursoAcreedores)) {
				declaracion.setAcreedores(Boolean.FALSE);
			}else{
				GeneradorMensajes.addError(mensajes, "01", Campos.CONCURSO_ACREEDORES.nombre, "01",  "");									
			}
		}
		
		//NIF
		if (dataSet.contains(Campos.NIF.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.NIF.nombre))) {
			declaracion.setNif(StringUtils.trim(dataSet.getString(Campos.NIF.nombre)));
		}

		//Nombre o denominación
		if (dataSet.contains(Campos.NOMBRE.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.NOMBRE.nombre))) {
			declaracion.setNombre(StringUtils.trim(dataSet.getString(Campos.NOMBRE.nombre)));
		}
		
		//Código sigla de la vía pública
		if (dataSet.contains(Campos.COD_SIGLA.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.COD_SIGLA.nombre))) {
			declaracion.setCodSigla(StringUtils.trim(dataSet.getString(Campos.COD_SIGLA.nombre)));
		}
		
		//Nombre de la vía pública
		if (dataSet.contains(Campos.NOMBRE_VIA.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.NOMBRE_VIA.nombre))) {
			declaracion.setNombreVia(StringUtils.trim(dataSet.getString(Campos.NOMBRE_VIA.nombre)));
		}
		
		//Número
		if (dataSet.contains(Campos.NUMERO.nombre)) {
			try {
				String num = dataSet.getString(Campos.NUMERO.nombre);
				if (!StringUtils.isEmpty(num)) {
					// The round trip through int drops leading zeros, so "0012" is stored as "12".
					// A zero leaves the field unset. Any text that is not an int, including a
					// number too large for one, is caught below and reported as '01'.
					int numInt = Integer.parseInt(num);
					if (numInt != 0) {
						declaracion.setNumero(new StringBuilder(String.valueOf(numInt)).toString());
					}
				}
			}catch(Exception e) {
				GeneradorMensajes.addError(mensajes, "01", Campos.NUMERO.nombre, "01",  "");
			}
		}
		
		//Escalera
		if (dataSet.contains(Campos.ESCALERA.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.ESCALERA.nombre))) {
			declaracion.setEscalera(StringUtils.trim(dataSet.getString(Campos.ESCALERA.nombre)));
		}

		//Piso
		if (dataSet.contains(Campos.PISO.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.PISO.nombre))) {
			declaracion.setPiso(StringUtils.trim(dataSet.getString(Campos.PISO.nombre)));
		}
		
		//Puerta
		if (dataSet.contains(Campos.PUERTA.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.PUERTA.nombre))) {
			declaracion.setPuerta(StringUtils.trim(dataSet.getString(Campos.PUERTA.nombre)));
		}
		
		//Teléfono
		if (dataSet.contains(Campos.TELEFONO.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.TELEFONO.nombre))) {
			String telefono = StringUtils.trim(dataSet.getString(Campos.TELEFONO.nombre));
			try{
				// A numeric phone value loses its leading zeros through Long, so "000123" becomes
				// "123". Text that is not a plain long is stored trimmed as it was.
				Long tel = Long.parseLong(telefono);
				declaracion.setTelefono(String.valueOf(tel));
			}catch(Exception e){
				declaracion.setTelefono(telefono);
			}
		}
		
		//Código provincia
		if (dataSet.contains(Campos.COD_PROVINCIA.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.COD_PROVINCIA.nombre))) {
			declaracion.setCodProvincia(StringUtils.trim(dataSet.getString(Campos.COD_PROVINCIA.nombre)));
		}

		//Código municipio
		if (dataSet.contains(Campos.COD_MUNICIPIO.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.COD_MUNICIPIO.nombre))) {
			declaracion.setCodMunicipio(StringUtils.trim(dataSet.getString(Campos.COD_MUNICIPIO.nombre)));
		}
		
		//Descripción municipio
		if (dataSet.contains(Campos.DESC_MUNICIPIO.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.DESC_MUNICIPIO.nombre))) {
			declaracion.setDescMunicipio(StringUtils.trim(dataSet.getString(Campos.DESC_MUNICIPIO.nombre)));
		}
		
		//Código postal
		if (dataSet.contains(Campos.COD_POSTAL.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.COD_POSTAL.nombre))) {
			declaracion.setCodPostal(StringUtils.trim(dataSet.getString(Campos.COD_POSTAL.nombre)));
		}
		
		//Fax
		if (dataSet.contains(Campos.FAX.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.FAX.nombre))) {
			String fax = StringUtils.trim(dataSet.getString(Campos.FAX.nombre));
			try{
				// Same as the phone field: numeric values lose leading zeros, and anything else is
				// kept as the trimmed text.
				Long faxNum = Long.parseLong(fax);
				declaracion.setFax(String.valueOf(faxNum));
			}catch(Exception e){
				declaracion.setFax(fax);
			}
		}
		
		//Cantidad a cuenta según datos base provisionales
		if (dataSet.contains(Declaracion.Campos.CANTIDAD_A_CUENTA_DATOS_BASE_PROVISIONALES.nombre)){
			// The amounts that follow share one pattern. The untrimmed value must match the regex,
			// and then the trimmed value is converted by ConversorNumerico.impA15ABSTypeToNumber.
			// A failed regex gives code '01' and a NumberFormatException gives '02'. An empty
			// value fails the regex, so it is reported here, unlike in crearEpigrafe.
			String cuota = dataSet.getString(Declaracion.Campos.CANTIDAD_A_CUENTA_DATOS_BASE_PROVISIONALES.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					// A zero amount is stored here as well; ajustarValorCasillas decides later
					// whether it becomes null.
					declaracion.setCantidadACuentaDatosBaseProvisionales((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim()));
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CANTIDAD_A_CUENTA_DATOS_BASE_PROVISIONALES.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CANTIDAD_A_CUENTA_DATOS_BASE_PROVISIONALES.nombre, "02",  "formato no numérico: "+cuota);
			}
		}
		
		//Cuota anual devengada: operaciones corrientes
		if (dataSet.contains(Declaracion.Campos.CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES.nombre)){
			String cuota = dataSet.getString(Declaracion.Campos.CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					declaracion.setCuotaAnualDevengadaOperacionesCorrientes((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim()));
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES.nombre, "02",  "formato no numérico: "+cuota);
			}
		}
		
		//Cuotas soportadas: operaciones corrientes
		if (dataSet.contains(Declaracion.Campos.CUOTAS_SOPORTADAS_OPERACIONES_CORRIENTES.nombre)){
			String cuota = dataSet.getString(Declaracion.Campos.CUOTAS_SOPORTADAS_OPERACIONES_CORRIENTES.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					declaracion.setCuotasSoportadasOperacionesCorrientes((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim()));
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_SOPORTADAS_OPERACIONES_CORRIENTES.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_SOPORTADAS_OPERACIONES_CORRIENTES.nombre, "02",  "formato no numérico: "+cuota);
			}
		}
		
		//Cuota anual derivada del régimen simplificado
		if (dataSet.contains(Declaracion.Campos.CUOTA_ANUAL_DERIVADA_REGIMEN_SIMPLIFICADO.nombre)){
			String cuota = dataSet.getString(Declaracion.Campos.CUOTA_ANUAL_DERIVADA_REGIMEN_SIMPLIFICADO.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					declaracion.setCuotaAnualDerivadaRegimenSimplificado((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim()));
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTA_ANUAL_DERIVADA_REGIMEN_SIMPLIFICADO.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTA_ANUAL_DERIVADA_REGIMEN_SIMPLIFICADO.nombre, "02",  "formato no numérico: "+cuota);
			}
		}
		
		//Cantidades a cuenta de trimestres anteriores
		if (dataSet.contains(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES.nombre)){
			String cuota = dataSet.getString(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					// Unlike the earlier amounts, zero is not stored here. The setter is skipped,
					// so the field keeps the value nuevaDeclaracion gave it.
					BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
					if ( (bd!=null) && (bd.doubleValue()!=Double.valueOf(0))){
						declaracion.setCantidadACuentaTrimestralesAnteriores(bd);
					}
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES.nombre, "02",  "formato no numérico: "+cuota);
			}
		}

		//Diferencia
		if (dataSet.contains(Declaracion.Campos.DIFERENCIA.nombre)){
			String cuota = dataSet.getString(Declaracion.Campos.DIFERENCIA.nombre);
			try{
				// This field uses FORMATO_NUMERICO, so text with a minus sign passes the regex and
				// its sign is left to the converter.
				if (cuota.matches(FORMATO_NUMERICO)){
					declaracion.setDiferencia((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim()));
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.DIFERENCIA.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.DIFERENCIA.nombre, "02",  "formato no numérico: "+cuota);
			}
		}
		
		//Cuotas devengadas: entregas de activos fijos
		if (dataSet.contains(Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS.nombre)){
			String cuota = dataSet.getString(Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					// As with the quarterly amount, a zero here skips the setter. The same applies
					// to the next four cuota fields.
					BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
					if ( (bd!=null) && (bd.doubleValue()!=Double.valueOf(0))){
						declaracion.setCuotasDevengadasEntregasActivosFijos(bd);
					}
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS.nombre, "02",  "formato no numérico: "+cuota);
			}
		}

		//Cuotas devengadas: arrendamiento de bienes inmuebles
		if (dataSet.contains(Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES.nombre)){
			String cuota = dataSet.getString(Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
					if ( (bd!=null) && (bd.doubleValue()!=Double.valueOf(0))){
						declaracion.setCuotasDevengadasArrendamientoBienesInmuebles(bd);
					}
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, "02",  "formato no numérico: "+cuota);
			}
		}
		
		//Rectificación de cuotas impositivas repercutidas
		if (dataSet.contains(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre)){
			String cuota = dataSet.getString(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
					if ( (bd!=null) && (bd.doubleValue()!=Double.valueOf(0))){
						declaracion.setRectificacionCuotasImpositivasRepercutidas(bd);
					}
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre, "02",  "formato no numérico: "+cuota);
			}
		}
		
		//Cuotas deducibles: adquisición de activos fijos
		if (dataSet.contains(Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS.nombre)){
			String cuota = dataSet.getString(Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
					if ( (bd!=null) && (bd.doubleValue()!=Double.valueOf(0))){
						declaracion.setCuotasDeduciblesAdquisicionesActivosFijos(bd);
					}
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS.nombre, "02",  "formato no numérico: "+cuota);
			}
		}
		
		//Cuotas deducibles: arrendamiento de bienes inmuebles
		if (dataSet.contains(Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre)){
			String cuota = dataSet.getString(Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
					if ( (bd!=null) && (bd.doubleValue()!=Double.valueOf(0))){
						declaracion.setCuotasDeduciblesArrendamientoBienesInmuebles(bd);
					}
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, "02",  "formato no numérico: "+cuota);
			}
		}
		
		//Cuotas IGIC a compensar de periodos anteriores
		if (dataSet.contains(Declaracion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre)){
			String cuota = dataSet.getString(Declaracion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
					if ( (bd!=null) && (bd.doubleValue()!=Double.valueOf(0))){
						declaracion.setCuotasIgicACompensarPeriodosAnteriores(bd);
					}
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, "02",  "formato no numérico: "+cuota);
			}
		}

		//Auto-liquidación complementaria: A deducir
		if (dataSet.contains(Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre)){
			String cuota = dataSet.getString(Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre);
			try{
				// Allows a minus sign, like diferencia, and also skips zero, like the cuota fields
				// above.
				if (cuota.matches(FORMATO_NUMERICO)){
					BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
					if ( (bd!=null) && (bd.doubleValue()!=Double.valueOf(0))){
						declaracion.setaDeducirComplementaria(bd);
					}
				}else{
					GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre, "02",  "formato no numérico: "+cuota);
			}
		}

		//Resultado de la autoliquidación
		if (dataSet.contains(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre)){
			String cuota = dataSet.getString(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre);
			try{
				// The result may carry a sign. A zero result is stored here and may be cleared in
				// ajustarValorCasillas if every other amount is absent.
				if (cuota.matches(FORMATO_NUMERICO)){
					declaracion.setResultadoAutoliquidacion((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim()));
				}else{
					GeneradorMensajes.addError(mensajes, "05", DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, "02",  "formato no numérico: "+cuota);
			}
		}

		//Importe a ingresar
		if (dataSet.contains(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre)){
			String cuota = dataSet.getString(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre);
			try{
				// The payment fields use message group '06' instead of '05', but they follow the
				// same regex-then-convert pattern.
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					declaracion.setImporteIngreso((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim()));
				}else{
					GeneradorMensajes.addError(mensajes, "06", DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "06", DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre, "02",  "formato no numérico: "+cuota);
			}
		}

		//Cantidad a devolver
		if (dataSet.contains(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre)){
			String cuota = dataSet.getString(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					declaracion.setImporteDevolucion((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim()));
				}else{
					GeneradorMensajes.addError(mensajes, "06", DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "06", DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, "02",  "formato no numérico: "+cuota);
			}
		}

		//Cantidad a compensar
		if (dataSet.contains(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre)){
			String cuota = dataSet.getString(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre);
			try{
				if (cuota.matches(FORMATO_NUMERICO_POSITIVO)){
					declaracion.setImporteCompensar((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim()));
				}else{
					GeneradorMensajes.addError(mensajes, "06", DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "06", DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre, "02",  "formato no numérico: "+cuota);
			}
		}

		// Códigos IBAN de ingreso y devolución, repartidos en grupos de 4 caracteres
		String _iban = "";
		// A blank payment IBAN leaves all six groups unset.
		if (!StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO.nombre)).isEmpty()) {
			
			_iban = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO.nombre));
			
			if (StringUtils.isNotEmpty(_iban)) {
				
				// isAlphanumeric rejects spaces and punctuation. An IBAN with blanks inside is
				// therefore reported with '01' against the group-1 field name, and no group is
				// set.
				if (StringUtils.isAlphanumeric(_iban)){
					// Padding with spaces to the column width makes the six fixed 4-character cuts
					// possible. For example, a 22-character value padded to 24 gives a last group
					// of two characters plus two spaces. The column width must be at least 24, and
					// characters after the 24th are not kept.
					_iban = StringUtils.rightPad(_iban, DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO.tamano);
					
					declaracion.setCodigoIbanIngresoGrupo1(_iban.substring(0,    4));
					declaracion.setCodigoIbanIngresoGrupo2(_iban.substring(4,    8));
					declaracion.setCodigoIbanIngresoGrupo3(_iban.substring(8,   12));
					declaracion.setCodigoIbanIngresoGrupo4(_iban.substring(12, 16));
					declaracion.setCodigoIbanIngresoGrupo5(_iban.substring(16, 20));
					declaracion.setCodigoIbanIngresoGrupo6(_iban.substring(20, 24));					
				} else {
					
					GeneradorMensajes.addError(mensajes, "06" , DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO_GRUPO_1.nombre, "01", "");
				}
			
			}
		}
		


		// The refund IBAN follows exactly the payment IBAN rules, using its own column width and
		// group setters.
		if (!StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.CODIGO_IBAN_DEVOLUCION.nombre)).isEmpty()){
			
			_iban = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.CODIGO_IBAN_DEVOLUCION.nombre));
			
			if (StringUtils.isNotEmpty(_iban)) {

				if(StringUtils.isAlphanumeric(_iban)){
					_iban = StringUtils.rightPad(_iban, DeclaracionBaseTributos.Campos.CODIGO_IBAN_DEVOLUCION.tamano);
					
					declaracion.setCodigoIbanDevolucionGrupo1(_iban.substring(0,    4));
					declaracion.setCodigoIbanDevolucionGrupo2(_iban.substring(4,    8));
					declaracion.setCodigoIbanDevolucionGrupo3(_iban.substring(8,   12));
					declaracion.setCodigoIbanDevolucionGrupo4(_iban.substring(12, 16));
					declaracion.setCodigoIbanDevolucionGrupo5(_iban.substring(16, 20));
					declaracion.setCodigoIbanDevolucionGrupo6(_iban.substring(20, 24));	
				} else {
					
					GeneradorMensajes.addError(mensajes, "06" , DeclaracionBaseTributos.Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_1.nombre , "01", "");
				}
			}
		}
		
		// Forma de pago
		if (dataSet.contains(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre)){
			String formaPago = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre));
			
			// An invalid payment method is reported only when its trimmed length equals the column
			// width. A shorter or blank value is dropped without a message and leaves the field
			// unset.
			if (PAValidacionUtils.isTipoPagoValido(formaPago)){
				declaracion.setFormaPago(formaPago);
			} else {
				
				if(formaPago.length() == DeclaracionBaseTributos.Campos.FORMA_PAGO.tamano)	GeneradorMensajes.addError(mensajes, "06", DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, "02", "");					
			}
		}

		// Tipo de resultado
		if (dataSet.contains(DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre)){
			String tipoResultado = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre));
			// An empty tipo de resultado is accepted and stored. The sin actividad block below
			// depends on that emptiness.
			if (!StringUtils.isEmpty(tipoResultado) && !tipoResultado.matches(TIPOS_DE_RESULTADO_VALIDOS)){
				GeneradorMensajes.addError(mensajes, "06", DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "01", "I/C/D/ ");
			}else{
				declaracion.setTipoResultado(tipoResultado);
			}
			
		}

		// Sin actividad
		if (dataSet.contains(DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre)){			
			String sinActividad = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre));
			// "S" is accepted only when no I, C or D result was given. It then sets tipo de
			// resultado to "S", which generarRegistroImpresion writes back as a blank.
			if ("S".equals(sinActividad)){
				if (StringUtils.isEmpty(declaracion.getTipoResultado())){
					declaracion.setSinActividad(Boolean.TRUE);
					declaracion.setTipoResultado("S");					
				}else{
					// When a result is already present, the conflict is reported against the
					// TIPO_RESULTADO field, and sinActividad is not set.
					GeneradorMensajes.addError(mensajes, "06", DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "06",  "marca de 'sin actividad' incompatible con otros resultados (I/D/C)");
				}
			}else if ("N".equals(sinActividad)){				
				declaracion.setSinActividad(Boolean.FALSE);
			}else{
				GeneradorMensajes.addError(mensajes, "06", DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre, "01",  "S o N");				
			}
		}

		// Fecha impresión
		if (dataSet.contains(DeclaracionBaseTributos.Campos.FECHA_IMPRESION.nombre)){
			String fecha = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.FECHA_IMPRESION.nombre));
			// The print date is required. A blank value is reported with code '00' and the date
			// stays unset.
			if (StringUtils.isEmpty(fecha)){
				log.info("error: fecha de impresion obligatoria");
				GeneradorMensajes.addError(mensajes, "06", DeclaracionBaseTributos.Campos.FECHA_IMPRESION.nombre, "00");
			}else{
				SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
				// With lenient parsing off, a day 31 in month 02 fails instead of rolling over
				// into the next month. Any failure is reported with the expected pattern ddMMaaaa.
				sdf.setLenient(Boolean.FALSE);
				try{
					declaracion.setFechaImpresion(sdf.parse(fecha));
				}catch (ParseException e){
				    GeneradorMensajes.addError(mensajes, "06", DeclaracionBaseTributos.Campos.FECHA_IMPRESION.nombre, "01",  "ddMMaaaa");
				}
			}
		}
		
		return declaracion;
	}
	
	/**
	 * Construye el epígrafe a partir del registro actual
	 * 
	 * @param dataSet
	 * @return Epigrafe
	 * @throws ModeloComunException
	 */
	protected Epigrafe crearEpigrafe(DataSet dataSet) throws ModeloComunException{
		Epigrafe epigrafe = new Epigrafe();
		boolean existenErrores = false;
		
		// Código epígrafe
		if (dataSet.contains(Epigrafe.Campos.CODIGO_EPIGRAFE.nombre) && StringUtils.isNotEmpty(dataSet.getString(Epigrafe.Campos.CODIGO_EPIGRAFE.nombre))) {
			// The code is stored trimmed. A blank code leaves it unset.
			epigrafe.setCodigoEpigrafe(StringUtils.trim(dataSet.getString(Epigrafe.Campos.CODIGO_EPIGRAFE.nombre)));
		}
		
		// Módulo 01
		if (dataSet.contains(Epigrafe.Campos.MODULO_01.nombre)){
			// The modules follow the same regex-then-convert pattern as the declaration amounts,
			// but an empty value is skipped with no message. A value of only spaces matches the
			// regex and reaches the converter trimmed to empty, and what happens then depends on
			// the converter.
			String modulo = dataSet.getString(Epigrafe.Campos.MODULO_01.nombre);
			try{
				if (modulo.matches(FORMATO_NUMERICO_POSITIVO)){
					epigrafe.setModulo01((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
				}else{
					if (!StringUtils.isEmpty(modulo)) GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_01.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_01.nombre, "02",  "formato no numérico: "+modulo);
			}
		}
		
		// Módulo 02
		if (dataSet.contains(Epigrafe.Campos.MODULO_02.nombre)){
			String modulo = dataSet.getString(Epigrafe.Campos.MODULO_02.nombre);
			try{
				if (modulo.matches(FORMATO_NUMERICO_POSITIVO)){
					epigrafe.setModulo02((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
				}else{
					if (!StringUtils.isEmpty(modulo)) GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_02.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_02.nombre, "02",  "formato no numérico: "+modulo);
			}
		}
		
		// Módulo 03
		if (dataSet.contains(Epigrafe.Campos.MODULO_03.nombre)){
			String modulo = dataSet.getString(Epigrafe.Campos.MODULO_03.nombre);
			try{
				if (modulo.matches(FORMATO_NUMERICO_POSITIVO)){
					epigrafe.setModulo03((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
				}else{
					if (!StringUtils.isEmpty(modulo)) GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_03.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_03.nombre, "02",  "formato no numérico: "+modulo);
			}
		}
		
		// Módulo 04
		if (dataSet.contains(Epigrafe.Campos.MODULO_04.nombre)){
			String modulo = dataSet.getString(Epigrafe.Campos.MODULO_04.nombre);
			try{
				if (modulo.matches(FORMATO_NUMERICO_POSITIVO)){
					epigrafe.setModulo04((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
				}else{
					if (!StringUtils.isEmpty(modulo)) GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_04.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_04.nombre, "02",  "formato no numérico: "+modulo);
			}
		}
		
		// Módulo 05
		if (dataSet.contains(Epigrafe.Campos.MODULO_05.nombre)){
			String modulo = dataSet.getString(Epigrafe.Campos.MODULO_05.nombre);
			try{
				if (modulo.matches(FORMATO_NUMERICO_POSITIVO)){
					epigrafe.setModulo05((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
				}else{
					if (!StringUtils.isEmpty(modulo)) GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_05.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_05.nombre, "02",  "formato no numérico: "+modulo);
			}
		}
		
		// Módulo 06
		if (dataSet.contains(Epigrafe.Campos.MODULO_06.nombre)){
			String modulo = dataSet.getString(Epigrafe.Campos.MODULO_06.nombre);
			try{
				if (modulo.matches(FORMATO_NUMERICO_POSITIVO)){
					epigrafe.setModulo06((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
				}else{
					if (!StringUtils.isEmpty(modulo)) GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_06.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_06.nombre, "02",  "formato no numérico: "+modulo);
			}
		}
		
		// Módulo 07
		if (dataSet.contains(Epigrafe.Campos.MODULO_07.nombre)){
			String modulo = dataSet.getString(Epigrafe.Campos.MODULO_07.nombre);
			try{
				if (modulo.matches(FORMATO_NUMERICO_POSITIVO)){
					epigrafe.setModulo07((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
				}else{
					if (!StringUtils.isEmpty(modulo)) GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_07.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.MODULO_07.nombre, "02",  "formato no numérico: "+modulo);
			}
		}
		
		// Total módulos
		if (dataSet.contains(Epigrafe.Campos.TOTAL_MODULOS.nombre)){
			// The total is read on its own and is not compared with the sum of the seven modules.
			String total = dataSet.getString(Epigrafe.Campos.TOTAL_MODULOS.nombre);
			try{
				if (total.matches(FORMATO_NUMERICO_POSITIVO)){
					epigrafe.setTotalModulos((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(total.trim()));
				}else{
					if (!StringUtils.isEmpty(total)) GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.TOTAL_MODULOS.nombre, "01",  "requiere valores numéricos positivos");
				}
			}catch(NumberFormatException nfe){
				GeneradorMensajes.addError(mensajes, "05", Epigrafe.Campos.TOTAL_MODULOS.nombre, "02",  "formato no numérico: "+total);
			}
		}
		
		if (existenErrores) 
			return null;
		else
			return epigrafe;
	}
	
	/**
	 * Ajustamos el valor de las casillas y ponemos a null las que son 0
	 * @param declaracion, objeto a modificar
	 */
	private void ajustarValorCasillas(Declaracion declaracion){
		
		// A zero base-provisional amount is cleared in the last period. In other periods it is
		// cleared when no epígrafe has a total, or when sin actividad is set. Otherwise the zero
		// stays.
		if (declaracion.getCantidadACuentaDatosBaseProvisionales()!=null){
			if (declaracion.getCantidadACuentaDatosBaseProvisionales().doubleValue()==Double.valueOf(0)){
				// Each getUltimoPeriodo call reads the PeriodosTrimestrales table again through
				// Locator. If the table cannot be read, the empty string it returns matches only
				// an empty periodo.
				if (getUltimoPeriodo().equals(declaracion.getPeriodo())){					
					declaracion.setCantidadACuentaDatosBaseProvisionales(null);
				} else {
					if (!existenDatosModulosEpigrafes(declaracion.getEpigrafes()))	{
						declaracion.setCantidadACuentaDatosBaseProvisionales(null);
					}else{
						// getSinActividad is unboxed here, so it must already be set to TRUE or
						// FALSE when this branch runs.
						if (declaracion.getSinActividad()){
							declaracion.setCantidadACuentaDatosBaseProvisionales(null);
						}
					}
				}
			} 
		}

		// This is the opposite of the rule above. A zero is cleared outside the last period, and
		// in the last period only when sin actividad is set. For example, a zero in an earlier
		// period always becomes null, while a zero in the last period with sin actividad false
		// stays.
		if (declaracion.getCuotaAnualDevengadaOperacionesCorrientes()!=null){
			if (declaracion.getCuotaAnualDevengadaOperacionesCorrientes().doubleValue()==Double.valueOf(0)){
				if (!getUltimoPeriodo().equals(declaracion.getPeriodo())){
					declaracion.setCuotaAnualDevengadaOperacionesCorrientes(null);
				} else {
					if (declaracion.getSinActividad())	declaracion.setCuotaAnualDevengadaOperacionesCorrientes(null);
				}
			} 
		}
		
		// A zero for cuotas soportadas is always cleared, whatever the period or activity.
		if (declaracion.getCuotasSoportadasOperacionesCorrientes()!=null){
			if (declaracion.getCuotasSoportadasOperacionesCorrientes().doubleValue()==Double.valueOf(0)){
				declaracion.setCuotasSoportadasOperacionesCorrientes(null);
				}
			}
		
		// Same period and activity rule as the annual cuota above.
		if (declaracion.getCuotaAnualDerivadaRegimenSimplificado()!=null){
			if (declaracion.getCuotaAnualDerivadaRegimenSimplificado().doubleValue()==Double.valueOf(0)){					
				if (!getUltimoPeriodo().equals(declaracion.getPeriodo())){
					declaracion.setCuotaAnualDerivadaRegimenSimplificado(null);
				} else {
					if (declaracion.getSinActividad())	declaracion.setCuotaAnualDerivadaRegimenSimplificado(null);
				}
			}
		}

		// Same rule again. A zero seldom reaches this point, because crearDeclaracion already
		// skips storing it.
		if (declaracion.getCantidadACuentaTrimestralesAnteriores()!=null){
			if (declaracion.getCantidadACuentaTrimestralesAnteriores().doubleValue()==Double.valueOf(0)){
				if (!getUltimoPeriodo().equals(declaracion.getPeriodo())){
					declaracion.setCantidadACuentaTrimestralesAnteriores(null);
				} else {
					if (declaracion.getSinActividad())	declaracion.setCantidadACuentaTrimestralesAnteriores(null);
				}
			}
		}

		// Runs after the two fields above have been settled. A zero diferencia is considered only
		// when both of them are already null, and then the same period and activity rule applies.
		if (
			(declaracion.getCuotaAnualDerivadaRegimenSimplificado()==null) &&
			(declaracion.getCantidadACuentaTrimestralesAnteriores()==null) &&
			(declaracion.getDiferencia()!=null) &&
			(declaracion.getDiferencia().doubleValue()==Double.valueOf(0))
		){
			if (!getUltimoPeriodo().equals(declaracion.getPeriodo())){									
				declaracion.setDiferencia(null);
			} else {
				if (declaracion.getSinActividad())	declaracion.setDiferencia(null);
			}
		}

		// A zero result is cleared only when every amount above is null. This block must therefore
		// come after all the earlier clearing steps.
		if (
				(declaracion.getCantidadACuentaDatosBaseProvisionales()==null) &&
				(declaracion.getDiferencia()==null) && 
				(declaracion.getCuotasDevengadasEntregasActivosFijos()==null) &&
				(declaracion.getCuotasDevengadasArrendamientoBienesInmuebles()==null) &&
				(declaracion.getRectificacionCuotasImpositivasRepercutidas()==null) &&
				(declaracion.getCuotasDeduciblesAdquisicionesActivosFijos()==null) &&
				(declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles()==null) &&
				(declaracion.getCuotasIgicACompensarPeriodosAnteriores()==null) &&
				(declaracion.getaDeducirComplementaria()==null) &&
				(declaracion.getResultadoAutoliquidacion()!=null) && 
				(declaracion.getResultadoAutoliquidacion().doubleValue()==Double.valueOf(0))
			) declaracion.setResultadoAutoliquidacion(null);

		// Zero payment, refund and compensation amounts are cleared only when there is no result.
		// When a result is present, they keep their zeros.
		if (declaracion.getResultadoAutoliquidacion() == null) {
			if (declaracion.getImporteIngreso()!=null && 
					(declaracion.getImporteIngreso().doubleValue()==Double.valueOf(0))) declaracion.setImporteIngreso(null);
			if (declaracion.getImporteDevolucion()!=null && 
					(declaracion.getImporteDevolucion().doubleValue()==Double.valueOf(0))) declaracion.setImporteDevolucion(null);
			if (declaracion.getImporteCompensar()!=null && 
					(declaracion.getImporteCompensar().doubleValue()==Double.valueOf(0))) declaracion.setImporteCompensar(null);
		}
		
		// With sin actividad, a zero total de módulos is cleared on each epígrafe. Module values
		// 01 to 07 are left as they are. existenDatosModulosEpigrafes has already seen these
		// totals before they are cleared.
		if (declaracion.getSinActividad() && (declaracion.getEpigrafes() != null) && (declaracion.getEpigrafes().size() > 0)) {
			for (int i=0;i<declaracion.getEpigrafes().size();i++){
				if(
						(declaracion.getEpigrafes().get(i).getTotalModulos()!=null) &&
						(declaracion.getEpigrafes().get(i).getTotalModulos().doubleValue()==Double.valueOf(0))
				  ) declaracion.getEpigrafes().get(i).setTotalModulos(null);
			}
		}		
	}
	
	/**
	 * Existen datos en el módulo de epígrafes (total de módulos distinto de null).
	 * @param epigrafes
	 * @return true si algún epígrafe tiene total de módulos
	 */
	public boolean existenDatosModulosEpigrafes( List<Epigrafe> epigrafes){
		// Returns true as soon as one epígrafe has a non-null total, even a zero one. A null or
		// empty list returns false.
		if (epigrafes != null && epigrafes.size() > 0){
			for (int i=0;i<epigrafes.size();i++){
				if (epigrafes.get(i).getTotalModulos() != null)	return true;
			}
			return false;
		}else {
			return false;
		}
	}
	
	/**
	 * Returns the list itself from the latest importar call, not a copy. It is null before the
	 * first call.
	 */
	public List<Mensaje> getMensajes(){
		return mensajes;
	}
	
	/**
	 * 
	 * @param date
	 * @return String
	 */
	public String convertirFechaString(Date date){
		// Same ddMMyyyy pattern, with no separators, as the one used to parse the print date.
		Format formatter = new SimpleDateFormat("ddMMyyyy");
		return formatter.format(date);
		
	}
	
	/**
	 * Genera el fichero de texto con el formato necesario para el módulo de impresión de las declaraciones.
	 * @return String (contenido del fichero)
	 */
	public String generarRegistroImpresion (Declaracion declaracion){
		// A null declaration gives a null result, and nothing is written to the log.
		if (declaracion == null) return null;
		
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
		log.info("----- Generando fichero de entrada para el módulo de impresión del modelo -----");

		// The header fields are joined on one line with no newline. The epígrafe lines are added
		// after it, each starting with a newline.
		StringBuffer registroImpresion = new StringBuffer();
			
		// Header fields follow the layout order. Text fields are padded by
		// stringToStringEspaciosBlanco to their tamano, and amounts are formatted by
		// numberToImpA15CerosType. The literal "0" after modelo is written as it is. The
		// complementaria, acreedores and sinActividad flags are unboxed, so they must be set. A
		// tipo de resultado of "S" is written as a blank, because sin actividad already carries
		// that mark.
		registroImpresion
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getModelo(), 		Campos.MODELO.tamano))
			.append("0")
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodAdministracion(), Campos.COD_ADMINISTRACION.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getEjercicio(), 	Campos.EJERCICIO.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getPeriodo(),		Campos.PERIODO.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getComplementaria().booleanValue()?"S":"N"), Campos.COMPLEMENTARIA.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getJustificanteComplementariaSustitutiva(), Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getAcreedores().booleanValue()?"S":"N"), Campos.CONCURSO_ACREEDORES.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getNif(), Campos.NIF.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getNombre(), Campos.NOMBRE.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodSigla(), Campos.COD_SIGLA.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getNombreVia(), Campos.NOMBRE_VIA.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getNumero(), Campos.NUMERO.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getEscalera(), Campos.ESCALERA.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getPiso(), Campos.PISO.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getPuerta(), Campos.PUERTA.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getTelefono(), Campos.TELEFONO.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodProvincia(), Campos.COD_PROVINCIA.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodMunicipio(),	Campos.COD_MUNICIPIO.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodPostal(), Campos.COD_POSTAL.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getFax(), Campos.FAX.tamano))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCantidadACuentaDatosBaseProvisionales()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaAnualDevengadaOperacionesCorrientes()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasSoportadasOperacionesCorrientes()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaAnualDerivadaRegimenSimplificado()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCantidadACuentaTrimestralesAnteriores()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getDiferencia()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDevengadasEntregasActivosFijos()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDevengadasArrendamientoBienesInmuebles()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getRectificacionCuotasImpositivasRepercutidas()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDeduciblesAdquisicionesActivosFijos()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasIgicACompensarPeriodosAnteriores()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getaDeducirComplementaria()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoAutoliquidacion()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getImporteIngreso()))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getFormaPago(),Campos.FORMA_PAGO.tamano))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodigoIBANIngreso(),Campos.CODIGO_IBAN_INGRESO.tamano))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getImporteDevolucion()))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodigoIBANDevolucion(),Campos.CODIGO_IBAN_DEVOLUCION.tamano))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getImporteCompensar()))
			.append(("S".equals(declaracion.getTipoResultado())?" ":declaracion.getTipoResultado()))
			.append((declaracion.getSinActividad().booleanValue()?"S":"N"));
		
		// A stored date is padded to the column width. Without one, today's date is written in
		// ddMMyyyy, eight characters with no padding.
		if(declaracion.getFechaImpresion() != null){
			registroImpresion.append(ConversorNumerico.stringToStringEspaciosBlanco(sdf.format(declaracion.getFechaImpresion()), Campos.FECHA_IMPRESION.tamano));
		} else {
			// Sin fecha de impresión se usa la fecha actual del sistema.
			registroImpresion.append(sdf.format(new Date(System.currentTimeMillis())));
		}


		// Each module value is written with width 15 through ConversorNumerico421, while the code
		// column uses TAMANO_EPIGRAFE.
		int tamano_epigrafe = 15;
		// Each epígrafe becomes its own line, starting with "\n" and the record type "1". No
		// newline follows the last line. getEpigrafes must not be null here.
		for (Epigrafe epigrafe:declaracion.getEpigrafes()){
			registroImpresion
				.append("\n")
				.append("1")
				.append(ConversorNumerico.stringToStringEspaciosBlanco(epigrafe.getCodigoEpigrafe(), TAMANO_EPIGRAFE))
				.append(ConversorNumerico421.numberToImpABS15CerosType(epigrafe.getModulo01(), tamano_epigrafe))
				.append(ConversorNumerico421.numberToImpABS15CerosType(epigrafe.getModulo02(), tamano_epigrafe))
				.append(ConversorNumerico421.numberToImpABS15CerosType(epigrafe.getModulo03(), tamano_epigrafe))
				.append(ConversorNumerico421.numberToImpABS15CerosType(epigrafe.getModulo04(), tamano_epigrafe))
				.append(ConversorNumerico421.numberToImpABS15CerosType(epigrafe.getModulo05(), tamano_epigrafe))
				.append(ConversorNumerico421.numberToImpABS15CerosType(epigrafe.getModulo06(), tamano_epigrafe))
				.append(ConversorNumerico421.numberToImpABS15CerosType(epigrafe.getModulo07(), tamano_epigrafe))
				.append(ConversorNumerico421.numberToImpABS15CerosType(epigrafe.getTotalModulos(), tamano_epigrafe));
		}
		return registroImpresion.toString();
	}

	/**
	 * Asks PAModuloUtils for the last period from the PeriodosTrimestrales items read through
	 * Locator.getPA(), passing 2 as given. The clearing rules call this once for each check.
	 */
	public String getUltimoPeriodo() {
		try {
			return PAModuloUtils.getUltimoPeriodo(2, Locator.getPA().leerItems("PeriodosTrimestrales"));
		} catch (FileNotFoundException e) {
			log.error("No pudo cargar tabla de períodos - método getUltimoPeriodo()");
			// If the table is missing, the empty string is returned. The last-period checks in
			// ajustarValorCasillas then match no non-empty periodo.
			return "";
		}
	}
	
}
