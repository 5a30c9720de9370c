/*
 * Converts one fixed-width record into a Declaracion, and a Declaracion back into a fixed-width
 * print line. On import, importar gets a flatpack DataSet from obtenerDataSet and stops on
 * line-length errors. It then passes the first row to crearDeclaracion and lets
 * ajustarValorCasillas prune totals and amounts and pick the tipo de resultado from what survived.
 * The box blocks depend on each other in order: bases before tipos, tipos before cuotas, and every
 * box before the adjustment. On export, generarRegistroImpresion takes field widths through
 * obtenerAtributoLongitud from a map that getDatosPzmapMI loads lazily from the same resource path
 * the parser uses and caches on the instance.
 */
package org.bravanor.ext.pa.igic.comun.logica.managers.impl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sf.flatpack.DataError;
import net.sf.flatpack.DataSet;
import net.sf.flatpack.DefaultParserFactory;
import net.sf.flatpack.Parser;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.igic.comun.logica.ConfiguracionIGIC;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.Importador;
import org.bravanor.ext.pa.igic.comun.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.igic.comun.logica.utils.PAIgicUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.igic.comun.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloPA;

/**
 * Turns one fixed-length record into a Declaracion, using the layout resource read by flatpack,
 * and writes the print record in the layout's field order. Field problems are collected in
 * mensajes rather than thrown; only line-length errors throw. Per-call state lives in mensajes,
 * and modelo, ejercicio and version come from the setters. One instance should therefore not run
 * two imports at once, and the setters must be called before importar.
 */
public class ImportadorImpl implements Importador {
	
	/**
	 * Used with String.matches, so the whole value must consist of digits, minus signs and spaces.
	 * An empty string fails because of the "+", while an all-blank field passes. Signed boxes pair
	 * this pattern with impA15TypeToNumber.
	 */
	private static final String FORMATO_NUMERICO="[0-9\\- ]+$";
	/**
	 * The same as FORMATO_NUMERICO without the minus sign. Example: "000000000012345" passes both
	 * patterns, while "-00000000012345" passes only FORMATO_NUMERICO and gives a "01" error on a
	 * positive-only box.
	 */
	private static final String FORMATO_NUMERICO_POSITIVO="[0-9 ]+$";
	
	/**
	 * Compared by string equality with the stored tipo de gravamen. A zero cuota devengada is kept
	 * only when its tipo equals exactly this text.
	 */
	private static final String TIPO_GRAVAMEN_CERO="0,00";
	
	/**
	 * Null until setModelo is called. importar never resets it, so the value set once serves every
	 * later import on this instance and is the one the file's modelo is compared against.
	 */
	private String modelo = null;
	
	/**
	 * Null until setEjercicio is called and kept across imports. crearDeclaracion hands it to
	 * nuevaDeclaracion, and the ejercicio read from the record is only checked against the
	 * declaration built from it.
	 */
	private String ejercicio = null;
	
	/**
	 * Read in only one place, as the third argument to ObjectUtils.nuevaDeclaracion. It plays no
	 * part in parsing or in the print record.
	 */
	private String version = null; 
	
	/**
	 * Null until the first importar, so getMensajes returns null before any import. Each import
	 * assigns a new list, and a list a caller took from an earlier import keeps that import's
	 * messages.
	 */
	private List<Mensaje> mensajes = null;
	
	/**
	 * Cache of layout attributes keyed by field name, filled on first use by getDatosPzmapMI.
	 * importar never clears it, so it lives as long as the instance.
	 */
	private HashMap<String, String> datosPzmapMI = null;
	
	/**
	 * Static, so every instance shares one logger. It is assigned lazily in getLog, and all
	 * logging in the class goes through that getter rather than this field.
	 */
	private static Logger log = null;
	
	/**
	 * Three outcomes are possible. Null comes back with one message when no data set could be
	 * built, and null comes back with no message when the data set has no row. A
	 * ModeloComunException comes when opening the layout resource fails or a line error above
	 * level 1 is found. In every other case a declaration is returned, even if crearDeclaracion
	 * recorded field errors, so callers must inspect getMensajes as well as the return value.
	 */
	@Override
	public Declaracion importar(String contenido) throws ModeloComunException {
		
		// Reset on every call, so getMensajes reports only the last import.
		mensajes = new ArrayList<>();
		
		// The whole input is written to the info log before any check, including identification,
		// address and account fields, and including content that later fails to parse.
		this.getLog().info("----- Importando fichero con formato  [ ModeloIGIC.xml ] ------");
		this.getLog().info("---\n"+contenido+"---\n");
		
		// A null data set covers empty content, a missing layout resource and a parser that could
		// not be built. All three end in the same "fichero de entrada vacío" message.
		DataSet dataSet = obtenerDataSet(contenido);
		
		/* comprobar lineas con error */
		if(dataSet==null){
			
			this.getLog().debug("El \"dataSet\" es nulo");
			// The message carries the miscellaneous section, the line field and the erroneous
			// code, so an empty file is reported against the line field like a length error.
			GeneradorMensajes.addError(mensajes,IGICModuloPA.SECCION_MISCELANEA,GeneradorMensajes.CAMPO_LINEA,GeneradorMensajes.CODIGO_ERRONEO,"fichero de entrada vacío");
			
			// Returning here skips crearDeclaracion and ajustarValorCasillas, so the one message
			// above is the only output of the call.
			return null;
		}
		// A positive count alone does not stop the import; only the level test inside the loop
		// does. When every error is level 1 or lower, reading continues as if there were none and
		// no message is added for them.
		if(dataSet.getErrorCount()>0){
			
			// Set by the first error above level 1 and never reset, so one such error among many
			// is enough to make the method throw after the loop.
			boolean hayErroresDeLineas = false;
			
			@SuppressWarnings("unchecked")
			List<Object> errors = dataSet.getErrors();
			
			// Errors of level 1 or lower are ignored here and the record is still read. Every
			// higher-level error is logged and recorded before throwing, so the caller sees all
			// bad lines and not only the first.
			for(int i=0;i<errors.size();i++){
				
				// getErrors comes back as a raw list, so each element is cast to DataError before
				// its level and description can be read.
				DataError dataError = (DataError)errors.get(i);
				//Si es un error por longitud de linea incorrecta.
				if(dataError.getErrorLevel()>1){
					
					hayErroresDeLineas = true;
					
					// The log line combines the DataError's own string form with the raw text of
					// the offending line, so the full bad line appears in the log.
					this.getLog().error("Error en línea ["+dataError+"]: "+dataError.getRawData());
					
					
					// The actual and expected lengths are the first and second integer tokens of
					// the flatpack description. Tokens that do not parse as integers are skipped,
					// so one with attached punctuation such as "12," is not counted. Either value
					// stays -1 when the description holds fewer numbers.
					String[] desc = dataError.getErrorDesc().split(" ");
					
					// Worked example: for a description whose tokens include "118" and later
					// "120", actual becomes 118 and esperado 120. A third integer is ignored
					// because both variables are already set. Because of the -1 sentinel, a real
					// value of -1 in the text would be taken as still unset.
					int actual = -1;
					int esperado = -1;
					//Avanzamos en la lectura de la descripcion del error
					for(int j=0;j<desc.length;j++){
						
						try{
							
							// Integer.parseInt accepts a leading minus sign, so a token like "-3"
							// is counted as a number. Any token that fails, including an empty one
							// from two adjacent spaces, throws and is skipped by the catch below.
							int valor = Integer.parseInt(desc[j]);
							
							if(actual==-1){
								
								actual = valor;
							}
							else if(esperado==-1){
								
								esperado = valor;
							}
						}
						catch(Exception e){
							
							//Ignore exception
						}
					}
					
					// Both numbers are passed as text, so a value that was not found appears in
					// the message as "-1". One message is added per bad line, in the order
					// flatpack reported them.
					GeneradorMensajes.addError(mensajes,IGICModuloPA.SECCION_MISCELANEA,GeneradorMensajes.CAMPO_LINEA,GeneradorMensajes.CODIGO_ERRONEO,Integer.toString(actual),Integer.toString(esperado));
					
				}
			}
			
			// Thrown only after the loop, so the messages collected so far stay available through
			// getMensajes.
			if(hayErroresDeLineas){
				
				// The exception text is fixed and names no line. The per-line detail exists only
				// in the log and in mensajes, which the caller can still read after catching this.
				throw new ModeloComunException("Existen líneas en el fichero que no cumplen el formato oficial");
			}
		}
		
		// Stays null when the data set has no row, and that null skips the adjustment below.
		Declaracion declaracion = null;
		
		// Only the first record is read; any further lines in the content are not imported. With
		// no record, null is returned without adding a message.
		if(dataSet.next()){
			
			// dataSet.next has already positioned the set on the first row, which crearDeclaracion
			// needs because it reads fields with getString on the current row and never advances
			// it.
			declaracion = crearDeclaracion(dataSet);
		}
		else{
			
			this.getLog().debug("El \"dataSet\" no tiene registros");
		}
		
		if(declaracion!=null){
			
			// Runs only after every box is loaded, because it compares the totals against the
			// individual boxes.
			ajustarValorCasillas(declaracion);
		}
		
		this.getLog().info("----- Fin de la importación del fichero ------");
		
		// A non-null declaration here may still have failed checks; those are visible only through
		// getMensajes.
		return declaracion;
	}
	
	/**
	 * Returns null instead of throwing when the content is empty, the layout resource is missing
	 * or the parser cannot be created. Only an exception while opening the resource is rethrown.
	 */
	public DataSet obtenerDataSet(String contenido) throws ModeloComunException{
		
		// Declared up front so that the parser built inside the try below can be configured and
		// used after it.
		Parser parser = null;
		
		// StringUtils.isEmpty is true only for null or "", so content made only of spaces or line
		// breaks is still handed to the parser.
		if(StringUtils.isEmpty(contenido)){
			
			this.getLog().info("contenido a importar vacío");
			return null;
		}
	
		if(StringUtils.isEmpty(ConstantesBase.RUTA_IMPORTACION + ConfiguracionIGIC.FICHERO_FORMATO_MI_MODELO_IGIC)){
			
			this.getLog().info("formato vacío");
			return null;
		}
	
		// Held outside the try so the same stream can be passed to the parser factory once the
		// lookup has succeeded.
		InputStream map = null;
		
		try{
			// Class.getResourceAsStream resolves a path without a leading slash relative to this
			// class's package, and one with a leading slash from the classpath root. The form of
			// the joined constants therefore decides where the layout is looked up.
			map = this.getClass().getResourceAsStream(ConstantesBase.RUTA_IMPORTACION + ConfiguracionIGIC.FICHERO_FORMATO_MI_MODELO_IGIC);
			
			if(map==null){
				this.getLog().error("fichero de formato no encontrado [ /org_bravanor_ext_pa/importacion/ModeloIGIC.xml ]");
				
				return null;
			}
		}
		catch(Exception e){
			
			this.getLog().error("fichero de formato no encontrado [ /org_bravanor_ext_pa/importacion/ModeloIGIC.xml ]\n"+ExceptionUtils.getFullStackTrace(e)+"\n]");
			
			// The caught exception is only logged; the thrown one carries a fixed message and no
			// cause, so the stack trace exists only in the log.
			throw new ModeloComunException("fichero de formato no encontrado");
		}
		
		try{
			// getBytes uses the platform default charset, and the InputStreamReader below decodes
			// with that same default.
			ByteArrayInputStream bais = new ByteArrayInputStream(contenido.getBytes());
		
			// The factory takes the layout definition reader first and the data reader second.
			// Swapping them would make flatpack read the record as the layout.
			parser = DefaultParserFactory.getInstance().newFixedLengthParser(
					new InputStreamReader(map),
					new InputStreamReader(bais)
		        );
		}
		catch(Exception e){
			
			// A failure here is logged with its stack trace and turned into a null data set.
			// importar then reports it as an empty input file, not as a parser problem.
			this.getLog().error("no se pudo crear el parser [\n"+ExceptionUtils.getFullStackTrace(e)+"\n]");
			
			return null;
		}
		
		// With extra columns not ignored, lines longer than the layout are reported as errors
		// rather than cut short.
		parser.setIgnoreExtraColumns(false);

		// Row problems found while parsing are kept inside the returned DataSet and exposed
		// through getErrorCount and getErrors, which importar checks before reading any row.
		return parser.parse();
	}
	
	/**
	 * Reads the current row field by field into a new declaration in a fixed order and never
	 * throws for bad field content. Each problem adds a message and leaves that field at whatever
	 * nuevaDeclaracion gave it. Most blocks first ask dataSet.contains, so a field missing from
	 * the layout is skipped silently; the two account blocks read their columns without that
	 * check. Only a NumberFormatException from the numeric converters is caught, so any other
	 * runtime exception from them leaves the method.
	 */
	protected Declaracion crearDeclaracion(DataSet dataSet) throws ModeloComunException{
		
		// Built from the values given to the setters. The modelo and ejercicio read from the file
		// are only checked against them and never replace them.
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion(this.modelo, this.ejercicio, version);
		
		// ----------------------------------------

	    if(dataSet.contains(DeclaracionBaseTributos.Campos.MODELO.nombre)){
	    	
	    	// This local hides the modelo field. A mismatch adds a "00" error, but reading
	    	// continues.
	    	String modelo = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.MODELO.nombre));
	    	
	    	// Worked example: with setModelo given "420" and the record holding "421", the error
	    	// carries "421" as the found value and "420" as the expected one. The declaration
	    	// keeps "420". A blank field trims to "" and is reported the same way.
	    	if(!declaracion.getModelo().equals(modelo)){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_ADMINISTRACION,DeclaracionBaseTributos.Campos.MODELO.nombre,GeneradorMensajes.CODIGO_ERRONEO,modelo,declaracion.getModelo());
	    	}
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.EJERCICIO.nombre)){
	    	
	    	String ejercicio = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.EJERCICIO.nombre));
	    	
	    	// The same comparison as modelo: a mismatch or a blank value adds an error with the
	    	// file value and the configured value, and the configured ejercicio stays in the
	    	// declaration.
	    	if(!declaracion.getEjercicio().equals(ejercicio)){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_ADMINISTRACION,DeclaracionBaseTributos.Campos.EJERCICIO.nombre,GeneradorMensajes.CODIGO_ERRONEO,ejercicio,declaracion.getEjercicio());
	    	}
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre))){
	    	
	    	// A value made only of zeros counts as absent and leaves codAdministracion unset.
	    	String codAdministracion = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));

	    	// With String.matches the pattern must cover the whole trimmed value. For example,
	    	// "000" is treated as absent, while "0010" is stored as "0010" with its leading zeros
	    	// kept.
	    	if(!codAdministracion.matches("^0+$"))
	    		declaracion.setCodAdministracion(codAdministracion);
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.PERIODO.nombre)){
	    	
	    	// A period that is present but blank is reported as a missing value.
	    	String periodo = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.PERIODO.nombre));
	    	
	    	// StringUtils.trim returns null for null, and isNotEmpty is false for both null and
	    	// "", so either case leads to the obligatory-field error.
	    	if(StringUtils.isNotEmpty(periodo))
	    		declaracion.setPeriodo(periodo);
	    	else{
	    		
	    		this.getLog().debug("error: no existe valor para el período");
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_PERIODO_DECLARACION,DeclaracionBaseTributos.Campos.PERIODO.nombre,GeneradorMensajes.CODIGO_OBLIGATORIO,"");
	    	}
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre)){
	    	
	    	// Only exactly "S" or "N" after trimming is accepted; a blank value leaves the flag
	    	// unset and adds an error.
	    	String complementaria = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre));
	    	
	    	// The comparison is case-sensitive, so "s" or "n" fall through to the error branch.
	    	// The expected format shown in the message is the field's own formato text.
	    	if("S".equals(complementaria)){
	    		
	    		declaracion.setComplementaria(Boolean.TRUE);
	    	}
	    	else if("N".equals(complementaria)){
	    		
	    		declaracion.setComplementaria(Boolean.FALSE);
	    	}
	    	else{
	    		
	    		this.getLog().debug("error: marca de complementaria errónea");
	    		// The error is filed under the period section, the same section as the periodo
	    		// check above, not under the administration section used for modelo and ejercicio.
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_PERIODO_DECLARACION,DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,DeclaracionBaseTributos.Campos.COMPLEMENTARIA.formato);
	    	}
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre))){
	    	
	    	// As with the administration code, all zeros means there is no replaced justificante.
	    	String justificanteSustituido = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre));
	    	
	    	if(!justificanteSustituido.matches("^0+$"))
	    		declaracion.setJustificanteComplementariaSustitutiva(justificanteSustituido);
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.CONCURSO_ACREEDORES.nombre)){
	    	
	    	String concursoAcreedores = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.CONCURSO_ACREEDORES.nombre));
	    	
	    	// The same case-sensitive S/N rule as complementaria. A blank or other value adds a
	    	// format error and leaves acreedores unset, which generarRegistroImpresion later
	    	// unboxes.
	    	if("S".equals(concursoAcreedores)){
	    		
	    		declaracion.setAcreedores(Boolean.TRUE);
	    	}
	    	else if("N".equals(concursoAcreedores)){
	    		
	    		declaracion.setAcreedores(Boolean.FALSE);
	    	}
	    	else{
	    	
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_PERIODO_DECLARACION,DeclaracionBaseTributos.Campos.CONCURSO_ACREEDORES.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,DeclaracionBaseTributos.Campos.CONCURSO_ACREEDORES.formato);
	    	}
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.NIF.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.NIF.nombre))){
	    	
	    	// isNotEmpty is tested on the raw, untrimmed value, so a field made only of spaces
	    	// passes and trim stores "" rather than leaving the NIF unset. NOMBRE, COD_SIGLA,
	    	// NOMBRE_VIA, ESCALERA, PISO, PUERTA, COD_PROVINCIA, COD_MUNICIPIO, DESC_MUNICIPIO and
	    	// COD_POSTAL follow the same rule.
	    	declaracion.setNif(StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.NIF.nombre)));
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.NOMBRE.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.NOMBRE.nombre))){
	    	
	    	declaracion.setNombre(StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.NOMBRE.nombre)));
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.COD_SIGLA.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.COD_SIGLA.nombre))){
	    	
	    	declaracion.setCodSigla(StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.COD_SIGLA.nombre)));
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.NOMBRE_VIA.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.NOMBRE_VIA.nombre))){
	    	
	    	declaracion.setNombreVia(StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.NOMBRE_VIA.nombre)));
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.NUMERO.nombre)){
	    	
	    	// Unlike the neighbouring address fields there is no emptiness test, so a blank numero
	    	// is stored as "" and a null one as null.
	    	declaracion.setNumero(StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.NUMERO.nombre)));
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.ESCALERA.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.ESCALERA.nombre))){
	    	
	    	declaracion.setEscalera(StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.ESCALERA.nombre)));
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.PISO.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.PISO.nombre))){
	    	
	    	declaracion.setPiso(StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.PISO.nombre)));
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.PUERTA.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.PUERTA.nombre))){
	    	
	    	declaracion.setPuerta(StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.PUERTA.nombre)));
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.TELEFONO.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.TELEFONO.nombre))){
	    	
	    	// Parsing as a long drops leading zeros, so "0000123456" becomes "123456". Text that
	    	// is not a number, or does not fit in a long, is kept trimmed as it is.
	    	String telefono = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.TELEFONO.nombre));
	    	
	    	try{
	    		// Long.parseLong accepts a leading minus sign, so "-12" is stored as "-12". Text
	    		// with inner spaces or letters throws, and the catch below keeps the trimmed
	    		// original.
	    		declaracion.setTelefono(String.valueOf(Long.parseLong(telefono)));
	    	}
	    	catch(Exception e){
	    		
	    		declaracion.setTelefono(telefono);
	    	}
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.COD_PROVINCIA.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.COD_PROVINCIA.nombre))){
	    	
	    	declaracion.setCodProvincia(StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.COD_PROVINCIA.nombre)));
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.COD_MUNICIPIO.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.COD_MUNICIPIO.nombre))){
	    	
	    	declaracion.setCodMunicipio(StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.COD_MUNICIPIO.nombre)));
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.DESC_MUNICIPIO.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.DESC_MUNICIPIO.nombre))){
	    	
	    	declaracion.setDescMunicipio(StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.DESC_MUNICIPIO.nombre)));
	    }

	    if(dataSet.contains(DeclaracionBaseTributos.Campos.COD_POSTAL.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.COD_POSTAL.nombre))){
	    	
	    	declaracion.setCodPostal(StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.COD_POSTAL.nombre)));
	    }
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.FAX.nombre)
	    		&& StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.FAX.nombre))){
	    	
	    	// The same leading-zero rule as the phone number.
	    	String fax = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.FAX.nombre));
	    	
	    	try{
	    		declaracion.setFax(String.valueOf(Long.parseLong(fax)));
	    	}
	    	catch(Exception e){
	    		
	    		declaracion.setFax(fax);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.BASE_IMPONIBLE_01.nombre)){
	    	
	    	// The raw field is matched with its padding, which the pattern allows. A zero amount
	    	// leaves the box null instead of storing zero. Bases 02 to 06 repeat this block.
	    	String baseImponible = dataSet.getString(Declaracion.Campos.BASE_IMPONIBLE_01.nombre);
	    	
	    	try{
	    		
	    		if(baseImponible.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			// The match is done on the raw field, but the converter gets the trimmed text.
	    			// A null result leaves the box unset. A NumberFormatException is caught below
	    			// and reported with the untrimmed raw value. The cast requires the converter
	    			// to return a BigDecimal for these boxes.
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(baseImponible.trim());
	    			
					// doubleValue makes 0 and 0.00 compare equal to zero. A small non-zero amount
					// is still stored, and a stored amount is what later makes a zero total count
					// as backed.
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setBaseImponible01(bd);
	    		}
	    		else{
	    			
	    			// The pattern has no decimal point or letters, so a field such as "12.50"
	    			// lands here with a format error. The box stays unset, so a later total over
	    			// it may be pruned as if the box were zero.
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.BASE_IMPONIBLE_01.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		// Reached only when the pattern accepted the text but the converter rejected it.
	    		// The message quotes the raw field with its padding.
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.BASE_IMPONIBLE_01.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+baseImponible);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.BASE_IMPONIBLE_02.nombre)){
	    	
	    	String baseImponible = dataSet.getString(Declaracion.Campos.BASE_IMPONIBLE_02.nombre);
	    	
	    	try{
	    		
	    		if(baseImponible.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(baseImponible.trim());
	    			
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setBaseImponible02(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.BASE_IMPONIBLE_02.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.BASE_IMPONIBLE_02.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+baseImponible);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.BASE_IMPONIBLE_03.nombre)){
	    	
	    	String baseImponible = dataSet.getString(Declaracion.Campos.BASE_IMPONIBLE_03.nombre);
	    	
	    	try{
	    		
	    		if(baseImponible.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(baseImponible.trim());
	    			
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setBaseImponible03(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.BASE_IMPONIBLE_03.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.BASE_IMPONIBLE_03.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+baseImponible);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.BASE_IMPONIBLE_04.nombre)){
	    	
	    	String baseImponible = dataSet.getString(Declaracion.Campos.BASE_IMPONIBLE_04.nombre);
	    	
	    	try{
	    		
	    		if(baseImponible.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(baseImponible.trim());
	    			
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setBaseImponible04(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.BASE_IMPONIBLE_04.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.BASE_IMPONIBLE_04.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+baseImponible);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.BASE_IMPONIBLE_05.nombre)){
	    	
	    	String baseImponible = dataSet.getString(Declaracion.Campos.BASE_IMPONIBLE_05.nombre);
	    	
	    	try{
	    		
	    		if(baseImponible.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(baseImponible.trim());
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setBaseImponible05(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.BASE_IMPONIBLE_05.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.BASE_IMPONIBLE_05.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+baseImponible);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.BASE_IMPONIBLE_06.nombre)){
	    	
	    	String baseImponible = dataSet.getString(Declaracion.Campos.BASE_IMPONIBLE_06.nombre);
	    	
	    	try{
	    		
	    		if(baseImponible.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(baseImponible.trim());
	    			
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setBaseImponible06(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.BASE_IMPONIBLE_06.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.BASE_IMPONIBLE_06.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+baseImponible);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.TIPO_GRAVAMEN_01.nombre)){
	    	
	    	String tipoGravamen = dataSet.getString(Declaracion.Campos.TIPO_GRAVAMEN_01.nombre);
	    	
	    	try{
	    		
	    		// The blank check is needed because the pattern accepts an all-space field. The
	    		// tipo is stored only when base 01 holds a non-zero value, so the bases must be
	    		// loaded before this block. Tipos 02 to 06 follow the same rule with their own
	    		// base.
	    		if(tipoGravamen.matches(FORMATO_NUMERICO_POSITIVO) && StringUtils.isNotEmpty(tipoGravamen.trim())){
	    			
	    			// Worked example: a base field of all zeros leaves base 01 null. A valid tipo
	    			// in the same row then passes the pattern and the blank test, is not stored,
	    			// and produces no message. The cuota 07 block below sees a null tipo.
	    			if((declaracion.getBaseImponible01()!=null) && declaracion.getBaseImponible01().doubleValue()!= Double.valueOf(0)){
	    				
	    				// The untrimmed field goes to the converter, and its String result is what
	    				// cuota 07 compares with TIPO_GRAVAMEN_CERO and what the print record
	    				// writes back with two decimals.
	    				declaracion.setTipoGravamen01(ConversorNumerico.impA4TypeToString(tipoGravamen));
	    			}
	    		}
	    		else{
	    			
	    			// An all-space tipo fails the blank test and is reported even when its base is
	    			// empty, so a blank tipo always produces an error, unlike a blank base.
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TIPO_GRAVAMEN_01.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"valores positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TIPO_GRAVAMEN_01.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: '"+tipoGravamen+"'");
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.TIPO_GRAVAMEN_02.nombre)){
	    	
	    	String tipoGravamen = dataSet.getString(Declaracion.Campos.TIPO_GRAVAMEN_02.nombre);
	    	
	    	try{
	    		
	    		if(tipoGravamen.matches(FORMATO_NUMERICO_POSITIVO) && StringUtils.isNotEmpty(tipoGravamen.trim())){
	    			
	    			if((declaracion.getBaseImponible02()!=null) && declaracion.getBaseImponible02().doubleValue()!= Double.valueOf(0))
	    				declaracion.setTipoGravamen02(ConversorNumerico.impA4TypeToString(tipoGravamen));
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TIPO_GRAVAMEN_02.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"valores positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TIPO_GRAVAMEN_02.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: '"+tipoGravamen+"'");
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.TIPO_GRAVAMEN_03.nombre)){
	    	
	    	String tipoGravamen = dataSet.getString(Declaracion.Campos.TIPO_GRAVAMEN_03.nombre);
	    	
	    	try{
	    		
	    		if(tipoGravamen.matches(FORMATO_NUMERICO_POSITIVO) && StringUtils.isNotEmpty(tipoGravamen.trim())){
	    			
	    			if((declaracion.getBaseImponible03()!=null) && declaracion.getBaseImponible03().doubleValue()!= Double.valueOf(0))
	    				declaracion.setTipoGravamen03(ConversorNumerico.impA4TypeToString(tipoGravamen));
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TIPO_GRAVAMEN_03.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"valores positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TIPO_GRAVAMEN_03.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: '"+tipoGravamen+"'");
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.TIPO_GRAVAMEN_04.nombre)){
	    	
	    	String tipoGravamen = dataSet.getString(Declaracion.Campos.TIPO_GRAVAMEN_04.nombre);
	    	
	    	try{
	    		
	    		if(tipoGravamen.matches(FORMATO_NUMERICO_POSITIVO) && StringUtils.isNotEmpty(tipoGravamen.trim())){
	    			
	    			if((declaracion.getBaseImponible04()!=null) && declaracion.getBaseImponible04().doubleValue()!= Double.valueOf(0))
	    				declaracion.setTipoGravamen04(ConversorNumerico.impA4TypeToString(tipoGravamen));
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TIPO_GRAVAMEN_04.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"valores positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TIPO_GRAVAMEN_04.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: '"+tipoGravamen+"'");
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.TIPO_GRAVAMEN_05.nombre)){
	    	
	    	String tipoGravamen = dataSet.getString(Declaracion.Campos.TIPO_GRAVAMEN_05.nombre);
	    	
	    	try{
	    		
	    		if(tipoGravamen.matches(FORMATO_NUMERICO_POSITIVO) && StringUtils.isNotEmpty(tipoGravamen.trim())){
	    			
	    			if((declaracion.getBaseImponible05()!=null) && declaracion.getBaseImponible05().doubleValue()!= Double.valueOf(0))
	    				declaracion.setTipoGravamen05(ConversorNumerico.impA4TypeToString(tipoGravamen));
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TIPO_GRAVAMEN_05.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"valores positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TIPO_GRAVAMEN_05.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: '"+tipoGravamen+"'");
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.TIPO_GRAVAMEN_06.nombre)){
	    	
	    	String tipoGravamen = dataSet.getString(Declaracion.Campos.TIPO_GRAVAMEN_06.nombre);
	    	
	    	try{
	    		
	    		if(tipoGravamen.matches(FORMATO_NUMERICO_POSITIVO) && StringUtils.isNotEmpty(tipoGravamen.trim())){
	    			
	    			if((declaracion.getBaseImponible06()!=null) && declaracion.getBaseImponible06().doubleValue()!= Double.valueOf(0))
	    				declaracion.setTipoGravamen06(ConversorNumerico.impA4TypeToString(tipoGravamen));
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TIPO_GRAVAMEN_06.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"valores positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TIPO_GRAVAMEN_06.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: '"+tipoGravamen+"'");
	    	}
	    }
	    
	    // ----------------------------------------

		if(dataSet.contains(Declaracion.Campos.CUOTA_DEVENGADA_07.nombre)){
	    	
	    	// This block must stay after the tipo blocks. A zero cuota is kept only when tipo 01
	    	// equals TIPO_GRAVAMEN_CERO; any other zero cuota stays null like the other zero
	    	// boxes. Boxes 08 to 12 follow the same rule with tipos 02 to 06.
	    	String cuotaDevengada = dataSet.getString(Declaracion.Campos.CUOTA_DEVENGADA_07.nombre);
	    	
	    	try{
	    		
	    		if(cuotaDevengada.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengada.trim());
	    			
					// TIPO_GRAVAMEN_CERO.equals(null) is false. So when tipo 01 was skipped
					// because base 01 was zero or blank, a zero cuota 07 is dropped too. A zero
					// cuota is kept only in the chain base non-zero, tipo stored as exactly
					// "0,00", cuota zero.
					if(bd!=null && ((bd.doubleValue()!= Double.valueOf(0)) || TIPO_GRAVAMEN_CERO.equals(declaracion.getTipoGravamen01())))
	    				declaracion.setCuotaDevengada07(bd);
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTA_DEVENGADA_07.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTA_DEVENGADA_07.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuotaDevengada);
	    	}
	    }
	    
		if(dataSet.contains(Declaracion.Campos.CUOTA_DEVENGADA_08.nombre)){
	    	
	    	String cuotaDevengada = dataSet.getString(Declaracion.Campos.CUOTA_DEVENGADA_08.nombre);
	    	
	    	try{
	    		
	    		if(cuotaDevengada.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengada.trim());
	    			
	    			
					if(bd!=null && ((bd.doubleValue()!= Double.valueOf(0)) || TIPO_GRAVAMEN_CERO.equals(declaracion.getTipoGravamen02())))
	    				declaracion.setCuotaDevengada08(bd);
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTA_DEVENGADA_08.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTA_DEVENGADA_08.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuotaDevengada);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.CUOTA_DEVENGADA_09.nombre)){
	    	
	    	String cuotaDevengada = dataSet.getString(Declaracion.Campos.CUOTA_DEVENGADA_09.nombre);
	    	
	    	try{
	    		
	    		if(cuotaDevengada.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengada.trim());
	    			
	    			
					if(bd!=null && ((bd.doubleValue()!= Double.valueOf(0)) || TIPO_GRAVAMEN_CERO.equals(declaracion.getTipoGravamen03())))
	    				declaracion.setCuotaDevengada09(bd);
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTA_DEVENGADA_09.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTA_DEVENGADA_09.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuotaDevengada);
	    	}
	    }
	    
		if(dataSet.contains(Declaracion.Campos.CUOTA_DEVENGADA_10.nombre)){
	    	
	    	String cuotaDevengada = dataSet.getString(Declaracion.Campos.CUOTA_DEVENGADA_10.nombre);
	    	
	    	try{
	    		
	    		if(cuotaDevengada.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengada.trim());
	    			
	    			
					if(bd!=null && ((bd.doubleValue()!= Double.valueOf(0)) || TIPO_GRAVAMEN_CERO.equals(declaracion.getTipoGravamen04())))
	    				declaracion.setCuotaDevengada10(bd);
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTA_DEVENGADA_10.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTA_DEVENGADA_10.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuotaDevengada);
	    	}
	    }
	    
		if(dataSet.contains(Declaracion.Campos.CUOTA_DEVENGADA_11.nombre)){
	    	
	    	String cuotaDevengada = dataSet.getString(Declaracion.Campos.CUOTA_DEVENGADA_11.nombre);
	    	
	    	try{
	    		
	    		if(cuotaDevengada.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengada.trim());
	    			
	    			
					if(bd!=null && ((bd.doubleValue()!= Double.valueOf(0)) || TIPO_GRAVAMEN_CERO.equals(declaracion.getTipoGravamen05())))
	    				declaracion.setCuotaDevengada11(bd);
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTA_DEVENGADA_11.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTA_DEVENGADA_11.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuotaDevengada);
	    	}
	    }
	    
		if(dataSet.contains(Declaracion.Campos.CUOTA_DEVENGADA_12.nombre)){
	    	
	    	String cuotaDevengada = dataSet.getString(Declaracion.Campos.CUOTA_DEVENGADA_12.nombre);
	    	
	    	try{
	    		
	    		if(cuotaDevengada.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuotaDevengada.trim());
	    			
	    			
					if(bd!=null && ((bd.doubleValue()!= Double.valueOf(0)) || TIPO_GRAVAMEN_CERO.equals(declaracion.getTipoGravamen06())))
	    				declaracion.setCuotaDevengada12(bd);
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTA_DEVENGADA_12.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTA_DEVENGADA_12.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuotaDevengada);
	    	}
	    }
	    
	    // ----------------------------------------
	    
	    if(dataSet.contains(Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre)){
	    	
	    	String cuota = dataSet.getString(Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			// Unsigned like the bases; a zero value leaves the box null and so does not
	    			// count for existenCuotasDevengadas.
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setCuotasDevengadasInversionSujetoPasivo(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre)){
	    	
	    	// A rectification may be negative, so it uses the signed pattern; zero still leaves it
	    	// null.
	    	String cuota = dataSet.getString(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO)){
	    			
	    			// The signed converter is paired with the signed pattern, so "-00000000012345"
	    			// is accepted here while the same text is a format error on a base or cuota
	    			// box.
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15TypeToNumber(cuota.trim());
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setRectificacionCuotasImpositivasRepercutidas(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"valores numéricos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre)){
	    	
	    	// Totals are stored even when zero, and ajustarValorCasillas later decides whether a
	    	// zero total stays.
	    	String cuota = dataSet.getString(Declaracion.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO)){
	    			
	    			// No zero filter, and the converter's result is stored as returned, null
	    			// included. A format error on this box leaves the total null, which
	    			// ajustarValorCasillas then treats as missing.
	    			declaracion.setTotalCuotasDevengadas((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuota.trim()));
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    // ----------------------------------------
	    
	    if(dataSet.contains(Declaracion.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre)){
	    	
	    	// Deductible boxes accept only unsigned values, except the regularisation and
	    	// rectification boxes, which use the signed pattern and impA15TypeToNumber. Zero
	    	// leaves any of them null.
	    	String cuota = dataSet.getString(Declaracion.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setIgicDeducibleOperacionesInteriores(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre)){
	    	
	    	String cuota = dataSet.getString(Declaracion.Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setIgicDeducibleImportaciones(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre)){
	    	
	    	String cuota = dataSet.getString(Declaracion.Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setCompensacionesRegimenEspecialAgrGan(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre)){
	    	
	    	String cuota = dataSet.getString(Declaracion.Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15TypeToNumber(cuota.trim());
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setRegularizacionInversionesCuotasSoportadas(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"valores numéricos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre)){
	    	
	    	String cuota = dataSet.getString(Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setCuotasDevueltasRegimenViajeros(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre)){
	    	
	    	String cuota = dataSet.getString(Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO)){
	    			
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15TypeToNumber(cuota.trim());
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setRectificacionCuotasSoportadasDeducidas(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"valores numéricos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    if(dataSet.contains(Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre)){
	    	
	    	String cuota = dataSet.getString(Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO)){
	    			
	    			// Kept even when zero, like the devengadas total; ajustarValorCasillas drops a
	    			// zero value only when existenCuotasDeducibles finds no box.
	    			declaracion.setTotalCuotasDeducibles((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuota.trim()));
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    /* Diferencia */
	    
	    if(dataSet.contains(Declaracion.Campos.DIFERENCIA.nombre)){
	    	
	    	// Stored even when zero, so ajustarValorCasillas can clear it when both totals are
	    	// absent.
	    	String cuota = dataSet.getString(Declaracion.Campos.DIFERENCIA.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO)){
	    			
	    			// Signed and unfiltered, so a negative diferencia is stored as read. Only a
	    			// zero one is subject to the later clearing rule.
	    			declaracion.setDiferencia((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuota.trim()));
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.DIFERENCIA.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.DIFERENCIA.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    /* Cuotas y/o IGIC que han de compensarse en este autoliquidación.. */
	    
	    if(dataSet.contains(Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre)){
	    	
	    	String cuota = dataSet.getString(Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO_POSITIVO)){
	    			
	    			// Zero leaves this null, and a null here counts as absent when
	    			// ajustarValorCasillas decides whether the resultado survives.
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
	    			
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setCuotasIgicCompensarPeriodosAnteriores(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"requiere valores numéricos positivos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    /* A deducir: */
	    
	    if(dataSet.contains(Declaracion.Campos.A_DEDUCIR.nombre)){
	    	
	    	// A_DEDUCIR accepts signed values and drops zero.
	    	String cuota = dataSet.getString(Declaracion.Campos.A_DEDUCIR.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO)){
	    			
	    			// Like the compensation above, a zero A_DEDUCIR counts as absent for the
	    			// resultado rule in ajustarValorCasillas.
	    			BigDecimal bd = (BigDecimal)ConversorNumerico.impA15TypeToNumber(cuota.trim());
	    			
					if(bd!=null && bd.doubleValue()!= Double.valueOf(0))
	    				declaracion.setDeducir(bd);
	    			
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.A_DEDUCIR.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"valores numéricos");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Declaracion.Campos.A_DEDUCIR.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    /* Resultado de la autoliquidación */
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre)){
	    	
	    	// Stored even when zero; whether it stays decides whether the three importes survive.
	    	String cuota = dataSet.getString(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre);
	    	
	    	try{
	    		
	    		if(cuota.matches(FORMATO_NUMERICO)){
	    			
	    			// Stored unfiltered and signed. It is later dropped whatever its value if
	    			// diferencia, the compensation and A_DEDUCIR all ended up null.
	    			declaracion.setResultadoAutoliquidacion((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuota.trim()));
	    		}
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    /* Importe ingeso */
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre)){
	    	
	    	// The importe boxes keep zero values and are cleared only when no resultado remains.
	    	String cuota = dataSet.getString(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre);
	    	
	    	try{
	    		
	    		// Stored even when zero, unlike the tax boxes. ajustarValorCasillas then chooses
	    		// TIPO_INGRESO only when the amount is greater than zero.
	    		if(cuota.matches(FORMATO_NUMERICO_POSITIVO))
	    			declaracion.setImporteIngreso((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim()));
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO,DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO,DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }

	    /* Importe devolución */
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre)){
	    	
	    	String cuota = dataSet.getString(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre);
	    	
	    	try{
	    		
	    		// Same handling as the ingreso amount: zero is stored, and only a positive value
	    		// selects TIPO_DEVOLVER.
	    		if(cuota.matches(FORMATO_NUMERICO_POSITIVO))
	    			declaracion.setImporteDevolucion((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim()));
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO,DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO,DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    /* Importe compensar */
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre)){
	    	
	    	String cuota = dataSet.getString(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre);
	    	
	    	try{
	    		
	    		// A zero compensar is stored too. Because the tipo rule tests this amount only for
	    		// presence, a zero value can still select TIPO_COMPENSAR.
	    		if(cuota.matches(FORMATO_NUMERICO_POSITIVO))
	    			declaracion.setImporteCompensar((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim()));
	    		else{
	    			
	    			GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO,DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"");
	    		}
	    	}
	    	catch(NumberFormatException nfe){
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO,DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre,GeneradorMensajes.CODIGO_ERRONEO,"formato no numérico: "+cuota);
	    	}
	    }
	    
	    /* CCC Ingreso */
		String _iban = "";
		// The trimmed field must be non-empty and contain only letters and digits. Inner spaces or
		// symbols add an error instead of setting the groups.
		if (!StringUtils.trim(dataSet.getString(Iban.Campos.CODIGO_IBAN.nombre + "Ingreso")).isEmpty()) {
			// The column read is the whole-code field name followed by "Ingreso". The import fills
			// only the six groups of the ingreso account, never a single whole-code value.
			_iban = StringUtils.trim(dataSet.getString(Iban.Campos.CODIGO_IBAN.nombre + "Ingreso"));
			if (StringUtils.isNotEmpty(_iban)) {
				// isAlphanumeric checks each character as a letter or digit, so accented letters
				// such as "Ñ" pass too; spaces, punctuation and symbols fail.
				if(StringUtils.isAlphanumeric(_iban)) {
					// Right-padding with spaces to the field size lets a shorter code be cut into
					// six groups of four, so the padded length must be at least 24. A 22-character
					// code gives a last group of two characters followed by two spaces.
					_iban = StringUtils.rightPad(_iban, Iban.Campos.CODIGO_IBAN.tamano);
					// Worked example: a 24-character code is cut at 0-4, 4-8, 8-12, 12-16, 16-20
					// and 20-24. rightPad never shortens, so a code longer than 24 characters
					// keeps only its first 24 in the groups.
					declaracion
							.getIbanIngreso()
							.setCodigoIbanGrupo1(_iban.substring(0, 4));
					declaracion
							.getIbanIngreso()
							.setCodigoIbanGrupo2(_iban.substring(4, 8));
					declaracion
							.getIbanIngreso()
							.setCodigoIbanGrupo3(_iban.substring(8, 12));
					declaracion
							.getIbanIngreso()
							.setCodigoIbanGrupo4(_iban.substring(12, 16));
					declaracion
							.getIbanIngreso()
							.setCodigoIbanGrupo5(_iban.substring(16, 20));
					declaracion
							.getIbanIngreso()
							.setCodigoIbanGrupo6(_iban.substring(20, 24));
				} else {
					// The error is filed under the group 1 name with "Ingreso" appended, not under
					// the whole-code name.
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "ESXXXXXXXXXXXXXXXXXX");
				}
			}
		}
	    
	    /* CCC Devolucion */
		if (!StringUtils.trim(dataSet.getString(Iban.Campos.CODIGO_IBAN.nombre + "Devolucion")).isEmpty()) {
			// This reuses _iban from the ingreso block; the same padding and grouping apply to the
			// refund account.
			_iban = StringUtils.trim(dataSet.getString(Iban.Campos.CODIGO_IBAN.nombre + "Devolucion"));
			if (StringUtils.isNotEmpty(_iban)) {
				if(StringUtils.isAlphanumeric(_iban)) {
					_iban = StringUtils.rightPad(_iban, Iban.Campos.CODIGO_IBAN.tamano);
					declaracion
							.getIbanDevolucion()
							.setCodigoIbanGrupo1(_iban.substring(0, 4));
					declaracion
							.getIbanDevolucion()
							.setCodigoIbanGrupo2(_iban.substring(4, 8));
					declaracion
							.getIbanDevolucion()
							.setCodigoIbanGrupo3(_iban.substring(8, 12));
					declaracion
							.getIbanDevolucion()
							.setCodigoIbanGrupo4(_iban.substring(12, 16));
					declaracion
							.getIbanDevolucion()
							.setCodigoIbanGrupo5(_iban.substring(16, 20));
					declaracion
							.getIbanDevolucion()
							.setCodigoIbanGrupo6(_iban.substring(20, 24));
				} else {
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion", GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "ESXXXXXXXXXXXXXXXXXX");
				}
			}
		}
		
	    /* Forma pago */
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre)){
	    	
	    	String formaPago = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre));
	    	
	    	// A value that is not a valid tipo de pago is reported only when its trimmed length
	    	// equals the field size. A shorter value, such as a blank field trimmed to length 0,
	    	// is left unset with no error.
	    	if(PAValidacionUtils.isTipoPagoValido(formaPago)){
	    		
	    		// Stored trimmed, so a valid value with surrounding spaces still sets the forma de
	    		// pago.
	    		declaracion.setFormaPago(formaPago);
	    	}
	    	else if(formaPago.length()==DeclaracionBaseTributos.Campos.FORMA_PAGO.tamano.intValue()){
	    		
	    		// The check compares against tamano.intValue(). For example, with a field size of
	    		// 1, a single invalid character is reported, while anything shorter after trimming
	    		// is dropped without an error.
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO,DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre,GeneradorMensajes.CODIGO_ERRONEO,"");
	    	}
	    }
	    
	    /* Sin actividad */
	    
	    if(dataSet.contains(DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre)){
	    	
	    	// The same S/N rule as complementaria.
	    	String pago = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre));
	    	
	    	if("S".equals(pago)){
	    		
	    		declaracion.setSinActividad(Boolean.TRUE);
	    	}
	    	else if("N".equals(pago)){
	    		
	    		declaracion.setSinActividad(Boolean.FALSE);
	    	}
	    	else{
	    		
	    		GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO,DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.formato);
	    	}
	    }
	    
	    /* Fecha impresion */

		if (dataSet.contains(DeclaracionBaseTributos.Campos.FECHA_IMPRESION.nombre)) {

			String fecha = StringUtils.trim(dataSet
					.getString(DeclaracionBaseTributos.Campos.FECHA_IMPRESION.nombre));

			if (StringUtils.isEmpty(fecha)) {

				this.getLog().info("error: fecha de impresion obligatoria");

				// This addError call has no detail text, unlike the other errors in this method.
				GeneradorMensajes
						.addError(mensajes, ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO, DeclaracionBaseTributos.Campos.FECHA_IMPRESION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
			} else {

				// Non-lenient parsing rejects an out-of-range day or month instead of rolling it
				// over. The message shows the expected format as "ddMMaaaa".
				SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
				// DateFormat.parse(String) needs only a leading part of the text to match, so
				// characters after a complete eight-digit date are ignored. A day such as 32 or a
				// month such as 13 throws ParseException instead of rolling over.
				sdf.setLenient(Boolean.FALSE);

				try {
					// The parsed Date replaces whatever fechaImpresion nuevaDeclaracion set. On a
					// parse failure that value stays and a format error is added.
					declaracion.setFechaImpresion(sdf.parse(fecha));
				} catch (ParseException e) {

					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO, DeclaracionBaseTributos.Campos.FECHA_IMPRESION.nombre,
							GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "ddMMaaaa");
				}
			}
		}
	    
	    // Returned even when errors were recorded; importar runs ajustarValorCasillas on it before
	    // handing it back.
	    return declaracion;
	}

	/**
	 * Each step reads the result of the one before, so the order must stay: totals, then
	 * diferencia, then resultado, then the three importes. Zero checks go through doubleValue, so
	 * 0 and 0.00 are treated alike.
	 */
	private void ajustarValorCasillas(Declaracion declaracion) {

		// A zero total is dropped only when none of the boxes checked by existenCuotasDevengadas
		// was kept. Zero boxes were stored as null, so a zero total backed only by zero boxes
		// disappears.
		if (declaracion.getTotalCuotasDevengadas() != null
				&& declaracion.getTotalCuotasDevengadas().doubleValue() == Double.valueOf(0).doubleValue())
			if (!existenCuotasDevengadas(declaracion))
				declaracion.setTotalCuotasDevengadas(null);
		
		// Worked example: both totals zero and every box zero means all boxes were stored null, so
		// both totals become null. Diferencia zero is then cleared. With no compensation and no
		// A_DEDUCIR the resultado goes, then the three importes, and no tipo de resultado is set.
		if (declaracion.getTotalCuotasDeducibles() != null
				&& declaracion.getTotalCuotasDeducibles().doubleValue() == Double.valueOf(0).doubleValue())
			if (!existenCuotasDeducibles(declaracion))
				declaracion.setTotalCuotasDeducibles(null);

		// A zero diferencia survives as long as either total survived.
		if (declaracion.getDiferencia() != null
				&& declaracion.getDiferencia().doubleValue() == Double.valueOf(0).doubleValue())
			if (declaracion.getTotalCuotasDevengadas() == null && declaracion.getTotalCuotasDeducibles() == null)
				declaracion.setDiferencia(null);

		// Resultado is dropped, whatever its value, when diferencia, the compensation from earlier
		// periods and A_DEDUCIR are all absent.
		if (declaracion.getDiferencia() == null
				&& declaracion.getCuotasIgicCompensarPeriodosAnteriores() == null && declaracion.getDeducir() == null)
			declaracion.setResultadoAutoliquidacion(null);

		// Without a resultado, the ingreso, devolución and compensar amounts are cleared as well.
		if (declaracion.getResultadoAutoliquidacion() == null) {

			// This runs before the tipo de resultado is chosen, so an ingreso of 100 with no
			// surviving resultado ends with ingreso cleared and no tipo set from it.
			declaracion.setImporteIngreso(null);
			declaracion.setImporteDevolucion(null);
			// Only compensar is tested for presence alone below. With ingreso 0, devolución 0 and
			// compensar 0 all kept, the tipo becomes TIPO_COMPENSAR. When no branch applies,
			// setTipoResultado is not called and the declaration keeps its earlier value.
			declaracion.setImporteCompensar(null);
		}

		// El registro no incluye el tipo de resultado: se deduce de los importes consignados
		if (declaracion.getImporteIngreso() != null && declaracion.getImporteIngreso().doubleValue() > 0)
			declaracion.setTipoResultado(DeclaracionBaseTributos.TIPO_INGRESO);
		else if (declaracion.getImporteDevolucion() != null && declaracion.getImporteDevolucion().doubleValue() > 0)
			declaracion.setTipoResultado(DeclaracionBaseTributos.TIPO_DEVOLVER);
		else if (declaracion.getImporteCompensar() != null)
			declaracion.setTipoResultado(DeclaracionBaseTributos.TIPO_COMPENSAR);
	}
	
	/**
	 * True when at least one devengada box holds a value. Zero boxes were read as null and count
	 * as absent, except a zero cuota kept for a "0,00" tipo.
	 */
	private boolean existenCuotasDevengadas(Declaracion declaracion){
		
		// The bases and tipos are not in this list. Example: when only the rectification box holds
		// -5, the method returns true and a zero total is kept.
		if (declaracion.getCuotaDevengada07() == null
				&& declaracion.getCuotaDevengada08() == null
				&& declaracion.getCuotaDevengada09() == null
				&& declaracion.getCuotaDevengada10() == null
				&& declaracion.getCuotaDevengada11() == null
				&& declaracion.getCuotaDevengada12() == null
				&& declaracion.getCuotasDevengadasInversionSujetoPasivo() == null
				&& declaracion.getRectificacionCuotasImpositivasRepercutidas() == null)
			return false;
				
		return true;
	}
	
	/**
	 * The same test for the deductible boxes; a zero box was left null and counts as absent.
	 */
	private boolean existenCuotasDeducibles(Declaracion declaracion){
		
		// Example: with only the regularisation box set, even a negative one, the method returns
		// true and a zero total deducible survives. The total's own value is not compared with the
		// boxes.
		if(declaracion.getIgicDeducibleOperacionesInteriores() == null
				&& declaracion.getIgicDeducibleImportaciones() == null
				&& declaracion.getCompensacionesRegimenEspecialAgrGan() == null
				&& declaracion.getRegularizacionInversionesCuotasSoportadas() == null
				&& declaracion.getCuotasDevueltasRegimenViajeros() == null
				&& declaracion.getRectificacionCuotasSoportadasDeducidas() == null)
			return false;
		
		return true;
	}
	
	/**
	 * Returns -1 when the name is empty, the layout data could not be loaded, the name is missing
	 * from it, or its value is not an integer. Integer.valueOf on a null lookup also throws
	 * NumberFormatException. The -1 is then passed on as a width to the padding helpers.
	 */
	private int obtenerAtributoLongitud(String nombre) {

		try {

			// Keys are field names as passed in, including the account names with "Ingreso" or
			// "Devolucion" appended.
			if (StringUtils.isEmpty(nombre))
				return -1;

			// Integer.valueOf does not trim, so a layout value such as " 15" also fails and ends
			// as -1.
			return Integer.valueOf(getAtributoLongitudXmlModeloIGIC(nombre));
		} catch (NumberFormatException nfe) {

			// The failure is only logged and -1 is returned, so the print record is still built,
			// with that width passed on to the padding helper.
			this.getLog().error(
					"Error en la conversión a entero de la 'longitud' del atributo: " + nombre + "\n"
							+ nfe);
		}

		return -1;
	}
	
	/**
	 * Fields are appended in the fixed order of the print layout, so reordering one or changing
	 * its width shifts every later field. Returns null for a null declaration.
	 */
	@Override
	public String generarRegistroImpresion(Declaracion declaracion){
		
		// No mensajes are produced here, and the instance's import state is neither read nor
		// changed.
		if(declaracion==null)
			return null;
		
		this.getLog().info("----- Generando fichero de entrada para el módulo de impresión del modelo -----");
			
		// The same pattern importar uses to read the date, so a parsed date prints back in the
		// same eight-digit form.
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
		
		// Never assigned in this method. It only supplies the empty string padded for a missing
		// account.
		String strigAuxiliar = "";

		// The chain below writes escalera, puerta and piso in that order, which is not the order
		// crearDeclaracion reads them. It does not write the municipality description. Amounts use
		// numberToImpA15CerosType with no width lookup, while each tipo asks the layout for its
		// width and passes 2.
		StringBuffer registroImpresion = new StringBuffer();
		
		// getComplementaria and getAcreedores are unboxed here, so both must hold a value before
		// this call. An empty forma de pago is written as one space.
		registroImpresion
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getModelo(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.MODELO.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodAdministracion(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getEjercicio(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.EJERCICIO.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getPeriodo(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.PERIODO.nombre)))
			.append(declaracion.getComplementaria().booleanValue()?"S":"N")
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getJustificanteComplementariaSustitutiva(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre)))
			.append(declaracion.getAcreedores().booleanValue()?"S":"N")
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getNif(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.NIF.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getNombre(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.NOMBRE.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodSigla(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.COD_SIGLA.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getNombreVia(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.NOMBRE_VIA.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getNumero(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.NUMERO.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getEscalera(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.ESCALERA.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getPuerta(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.PUERTA.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getPiso(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.PISO.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getTelefono(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.TELEFONO.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodProvincia(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.COD_PROVINCIA.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodMunicipio(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.COD_MUNICIPIO.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodPostal(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.COD_POSTAL.nombre)))
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getFax(),obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.FAX.nombre)))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponible01()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponible02()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponible03()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponible04()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponible05()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponible06()))
			.append(ConversorNumerico.stringToImpCerosType(Boolean.FALSE,declaracion.getTipoGravamen01(),obtenerAtributoLongitud(Declaracion.Campos.TIPO_GRAVAMEN_01.nombre),2))
			.append(ConversorNumerico.stringToImpCerosType(Boolean.FALSE,declaracion.getTipoGravamen02(),obtenerAtributoLongitud(Declaracion.Campos.TIPO_GRAVAMEN_02.nombre),2))
			.append(ConversorNumerico.stringToImpCerosType(Boolean.FALSE,declaracion.getTipoGravamen03(),obtenerAtributoLongitud(Declaracion.Campos.TIPO_GRAVAMEN_03.nombre),2))
			.append(ConversorNumerico.stringToImpCerosType(Boolean.FALSE,declaracion.getTipoGravamen04(),obtenerAtributoLongitud(Declaracion.Campos.TIPO_GRAVAMEN_04.nombre),2))
			.append(ConversorNumerico.stringToImpCerosType(Boolean.FALSE,declaracion.getTipoGravamen05(),obtenerAtributoLongitud(Declaracion.Campos.TIPO_GRAVAMEN_05.nombre),2))
			.append(ConversorNumerico.stringToImpCerosType(Boolean.FALSE,declaracion.getTipoGravamen06(),obtenerAtributoLongitud(Declaracion.Campos.TIPO_GRAVAMEN_06.nombre),2))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengada07()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengada08()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengada09()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengada10()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengada11()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengada12()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDevengadasInversionSujetoPasivo()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getRectificacionCuotasImpositivasRepercutidas()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalCuotasDevengadas()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getIgicDeducibleOperacionesInteriores()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getIgicDeducibleImportaciones()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCompensacionesRegimenEspecialAgrGan()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getRegularizacionInversionesCuotasSoportadas()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDevueltasRegimenViajeros()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getRectificacionCuotasSoportadasDeducidas()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalCuotasDeducibles()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getDiferencia()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasIgicCompensarPeriodosAnteriores()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getDeducir()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoAutoliquidacion()))
			.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getImporteIngreso()))
			.append((StringUtils.isEmpty(declaracion.getFormaPago()))?" ":declaracion.getFormaPago());
			
			// A missing account is written as blanks of the layout width. strigAuxiliar is empty,
			// so rightPad yields only spaces.
			if (declaracion.getIbanIngreso().getCodigoIban() != null) {
				// The width comes from the layout entry named like the import column, the
				// whole-code name plus "Ingreso", so both directions rely on the same key.
				registroImpresion
						.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion
								.getIbanIngreso().getCodigoIban(), obtenerAtributoLongitud(Iban.Campos.CODIGO_IBAN.nombre + "Ingreso")));
			} else {
				// StringUtils.rightPad returns its input unchanged when the width is zero or
				// negative. With a -1 width from a missing layout entry, nothing is written here
				// and every later field shifts left.
				registroImpresion
						.append(StringUtils.rightPad(strigAuxiliar.trim(),
								obtenerAtributoLongitud(Iban.Campos.CODIGO_IBAN.nombre + "Ingreso")));
			}
			// In the layout, the devolución amount sits between the two accounts.
			registroImpresion
				.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getImporteDevolucion()));

			// Same rule as the ingreso account, using the "Devolucion" width key for both the
			// filled and the blank branch.
			if (declaracion.getIbanDevolucion().getCodigoIban() != null) {
				registroImpresion
						.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion
								.getIbanDevolucion().getCodigoIban(), obtenerAtributoLongitud(Iban.Campos.CODIGO_IBAN.nombre + "Devolucion")));
			} else {
				registroImpresion
						.append(StringUtils.rightPad(strigAuxiliar.trim(),
								obtenerAtributoLongitud(Iban.Campos.CODIGO_IBAN.nombre + "Devolucion")));
			}

			// Only Boolean.TRUE prints "S"; null and FALSE both print "N".
			registroImpresion.append(ConversorNumerico.numberToImpA15CerosType(declaracion.getImporteCompensar()))
			.append((Boolean.TRUE == declaracion.getSinActividad())?"S":"N");
			
			// A stored date is formatted and then padded to the layout width. The branch below
			// writes today's eight characters with no width lookup.
			if (declaracion.getFechaImpresion() != null) {
				registroImpresion
						.append(ConversorNumerico.stringToStringEspaciosBlanco(sdf.format(declaracion
								.getFechaImpresion()), obtenerAtributoLongitud(DeclaracionBaseTributos.Campos.FECHA_IMPRESION.nombre)));
			} else {
				// Without a stored date the current date is printed, as ddMMyyyy with no width
				// padding.
				registroImpresion
						.append(sdf.format(new Date(System.currentTimeMillis())));
			}

		return registroImpresion.toString();
	}
	
	private String getAtributoLongitudXmlModeloIGIC(String nombre) {
		
		// Null when the layout data could not be loaded or the name is not in it.
		return ((getDatosPzmapMI()!=null)? getDatosPzmapMI().get(nombre):null);
	}

	private HashMap<String, String> getDatosPzmapMI() {
		
		// Loaded once and cached. A failure is swallowed and leaves the map null, so the next call
		// tries again.
		if(datosPzmapMI==null){
			
			try {
				// The same resource path as obtenerDataSet, so the widths used for printing and
				// the layout used for parsing come from one file.
				datosPzmapMI = PAIgicUtils.getAtributosXmlModelo(ConstantesBase.RUTA_IMPORTACION + ConfiguracionIGIC.FICHERO_FORMATO_MI_MODELO_IGIC);
			} catch(Exception e) {
			}
		}
		
		return datosPzmapMI;
	}
	
	private Logger getLog() {
		// Static and created lazily on first use by any instance.
		if(log == null) {
			// Logger.getLogger returns the same logger for the same class, so if two callers both
			// find the field null, the second assignment stores the same object.
			log = Logger.getLogger(ImportadorImpl.class);
		}
		return log;
	}

	@Override
	public List<Mensaje> getMensajes() {
		
		// The live list is returned, not a copy. Changes a caller makes to it show in later calls
		// until the next importar replaces it.
		return mensajes;
	}
	
	public void setModelo(String modelo){
		
		// Takes effect on the next importar. No check is made, and a null stays until set again.
		this.modelo = modelo;
	}
	
	public void setEjercicio(String ejercicio){
		
		// Same as setModelo: read at the next import when the declaration is built and compared.
		this.ejercicio = ejercicio;
	}
	
	public void setVersion(String version){
		
		// Only nuevaDeclaracion reads this value; it does not affect parsing or printing.
		this.version = version;
	}
}
