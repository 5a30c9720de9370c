/*
 * Converts between a fixed-length text declaration file and a Declaracion tree made of a
 * presenter, declarants and declarados, in both directions. Import loads a flatpack mapping
 * resource named by the format and parses the content. It throws when any line has a row-level
 * error, then walks the records in file order, grouping each declarado under the most recent
 * declarant and recording validation problems as Mensaje objects instead of throwing. Export walks
 * the same tree, presenter first and then each declarant with its declarados, and joins
 * fixed-width records built with the ConversorNumerico helpers, one per line. The message list is
 * instance state that each import replaces and getMensajes reads, and the injected item reader is
 * needed to derive the presenter's municipality from its postal code.
 */
package org.bravanor.ext.pa.mod416.logica.managers.impl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.flatpack.DataError;
import net.sf.flatpack.DataSet;
import net.sf.flatpack.DefaultParserFactory;
import net.sf.flatpack.Parser;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.managers.Importador;
import org.bravanor.ext.pa.mod416.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Keeps per-call state in the message list and an injected item reader, so an instance only
 * exposes the messages of its latest import.
 */
public class ImportadorImpl implements Importador {
	
	/**
	 * Static, so it is shared by all instances; getLog creates it on first use.
	 */
	private static Logger log = null;
	
	/**
	 * Used with String.matches, which must match the whole value, so an amount passes only when it
	 * is non-empty and made of digits and spaces: '001 50' passes, while '-150', '12,50' and '' do
	 * not.
	 */
	private final static String FORMATO_NUMERICO_POSITIVO = "[0-9 ]+$";
	
	/**
	 * Record IDs declared in the flatpack mapping; DataSet.isRecordID compares the current line's
	 * record type against these names, so they must match the mapping resource exactly.
	 */
	private final static String REGISTRO_PRESENTADOR = "PRESENTADOR";
	private final static String REGISTRO_DECLARANTE = "DECLARANTE";
	private final static String REGISTRO_DECLARADO = "DECLARADO";
	/**
	 * Leading record codes written into generated TER and print records: presenter, declarant and
	 * declarado, in that order.
	 */
	private final static String REGISTRO_NUMERICO_PRESENTADOR = "0";
	private final static String REGISTRO_NUMERICO_DECLARANTE = "1";
	private final static String REGISTRO_NUMERICO_DECLARADO = "2";
	
	/**
	 * Suffix appended to base field names to form the representative's columns, so the mapping
	 * must declare, for example, the NIF field name followed by this text.
	 */
	private final static String NOMBRE_REPRESENTANTE = "Representante";

	/**
	 * Recreated at the start of each importar call, and problems are appended here rather than
	 * thrown; it is null until the first import.
	 */
	private List<Mensaje> mensajes = null;
	
	private final static String SALTO_LINEA = "\n";
	
	/**
	 * Injected through setLectorItems; it supplies the postal code list used to derive the
	 * presenter's municipality and stays null until set.
	 */
	private LectorItemsWrapper lectorItems = null;
	
	/**
	 * Uses the format constant from Configuracion as the mapping resource name.
	 */
	@Override
    public Declaracion importar(String contenido) throws ModeloComunException {
		return importar(contenido, Configuracion.FORMATO_FICHERO_MI_MODELO_416);
	}
	/**
	 * Parses the text with the mapping named by formato and builds a Declaracion. It returns null,
	 * with one 'tam_linea' message, whenever obtenerDataSet yields no DataSet. Row-level parse
	 * errors are all recorded before a single ModeloComunException is thrown. Field-level problems
	 * only add messages, and the declaration is still returned.
	 */
	@Override
	public Declaracion importar(String contenido, String formato) throws ModeloComunException{
		// A fresh list per call keeps messages from an earlier import out of this result.
		mensajes = new ArrayList<Mensaje>();
		// Zero-based position of the declarant being built; it only rises when a previous
		// declarant is flushed, so messages add one to show a one-based position.
		int numeroDeclarante = 0;
		int numeroDeclarado = 0;
		// Holds the declarant whose declarados are still being read; it is attached to the
		// declaration only when the next declarant starts or the records end.
		Presentacion declarante = null;
		
        getLog().info("----- Importando fichero con formato  [ " + formato + " ] ------");
        // The whole input is written to the log between markers, so large files produce large log
        // entries.
        getLog().info("---"+SALTO_LINEA + contenido+"---" + SALTO_LINEA);		
		
		DataSet dataSet = obtenerDataSet(contenido,formato);
		
		if(dataSet == null){
			getLog().debug("El \"dataSet\" es nulo");
			// Every null DataSet, whatever the cause (empty content, empty format, missing mapping
			// or a parser that could not be built), is reported as an empty input under the
			// line-length key.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "tam_linea", GeneradorMensajes.CODIGO_ERRONEO, "fichero de entrada vacío");
	    	return null;
		}
		// Flatpack records per-line problems in the DataSet instead of throwing, so they are
		// inspected here before any record is read.
		if(dataSet.getErrorCount() > 0){
			boolean hayErroresDeLineas = false;
	    	
	    	List<?> errors = dataSet.getErrors();
	    	for (int i = 0; i < errors.size(); i++) {
	    		DataError dataError = (DataError)errors.get(i);
	    		// solo se consideran aquellos errores que sean de ancho de línea, es decir,
	    		// los que tengan una severidad de error 2:ERROR_LEVEL_ROW
	    		if(dataError.getErrorLevel() > 1) {
	    			hayErroresDeLineas = true;
	    			// para diagnóstico se registra la línea errónea en el log
	    			getLog().error("Error en línea ["+dataError+"]: "+dataError.getRawData());
	    			
	    			// se procede a recuperar los tamaños incorrecto y correcto a partir de la descripción del error
	    			int actual = -1;
	    			int esperado = -1;
	    			// The actual and expected lengths are taken from the error text. The first
	    			// token that parses as an integer becomes actual, and the second becomes
	    			// esperado; later numbers and non-numeric words are skipped. For the tokens 'x
	    			// 120 y 118' this gives actual 120 and esperado 118, and with fewer than two
	    			// numbers the missing value stays -1 in the message.
	    			String[] desc = dataError.getErrorDesc().split(" ");
	    			for (int j = 0; j < desc.length; j++) {
	    				try {
	    					int valor = Integer.parseInt(desc[j]);
	    					if(actual == -1){
	    						actual = valor;
	    					} else if(esperado == -1){
	    						esperado = valor;
	    					}
	    				} catch(Exception e){ }
	    			}
	    			// One message per faulty line, each carrying both lengths as text, so a file
	    			// with three bad lines yields three messages before the exception.
	    			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "tam_linea", GeneradorMensajes.CODIGO_ERRONEO, Integer.toString(actual), Integer.toString(esperado));
	    		}
			}
	    	// Thrown only after every error has been examined, so getMensajes lists all bad lines,
	    	// not just the first.
	    	if(hayErroresDeLineas){
	    		throw new ModeloComunException("Existen líneas en el fichero que no cumplen el formato oficial");
	    	}
		}
		
		// Records are read in file order, and grouping depends on it: each declarado belongs to
		// the latest declarant seen before it.
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion();
		while(dataSet.next()) {
			// A presenter record marks the declaration as collective ('C'). It is built with
			// position 0, which also lets crearSujeto take the administration code from it.
			if(dataSet.isRecordID(REGISTRO_PRESENTADOR)) {
				declaracion.setTipoDeclaracion("C");
				declaracion.setPresentador(crearSujeto(dataSet,0,declaracion,REGISTRO_PRESENTADOR));
			} else if(dataSet.isRecordID(REGISTRO_DECLARANTE)){
				// Starting a new declarant flushes the previous one. For the records presenter,
				// D1, d, d, D2, d, D1 is added here with position 0 when D2 arrives, D2 gets
				// position 1 and is added after the loop, and the declarado positions run 0, 1 and
				// then 0 again.
				if(declarante != null){
					declaracion.addDeclarante(declarante);
					numeroDeclarante++;
				}
				declarante = crearSujeto(dataSet, numeroDeclarante,declaracion,REGISTRO_DECLARANTE);
				// The declarado counter restarts for each declarant, so declarado positions in
				// messages are relative to their own declarant.
				numeroDeclarado = 0;
			} else if(dataSet.isRecordID(REGISTRO_DECLARADO)){
				// A declarado before any declarant cannot be attached. It is reported against
				// nifDeclarante and dropped, but the counter still advances so later positions
				// stay in step with the file.
				if(declarante == null){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, "nifDeclarante", GeneradorMensajes.CODIGO_ERRONEO, numeroDeclarado+1, numeroDeclarante+1, new Object[] {"registro de declarado sin declarante previo"});
				} else {
					// The declarant's NIF is passed so crearDeclarado can compare it with the NIF
					// repeated on the declarado line.
					declarante.addDeclarado(crearDeclarado(dataSet, declarante.getNif(), numeroDeclarante, numeroDeclarado));
				}
				numeroDeclarado++;
			}
		}
		// No later record flushes the last declarant, so it is added here; without this step the
		// final declarant and its declarados would be lost.
		if(declarante != null){
			declaracion.addDeclarante(declarante);
		}
		
		// When isColectiva reports false, the type is set to 'I', replacing any 'C' set by a
		// presenter record.
		if (!declaracion.isColectiva()) {
			declaracion.setTipoDeclaracion("I");
		}
		
		getLog().info("----- Fin de la importación del fichero ------");
		
		return declaracion;
	}
	
	// Recupera un objeto "DataSet", que contiene listas de "Sujetos" y sus correspondientes "Declaraciones" (a terceros),
	private DataSet obtenerDataSet(String contenido, String formato) throws ModeloComunException {
		// Returns null without throwing for empty content, an empty format, a mapping that is not
		// found, or a parser that cannot be built. Only an exception while opening the resource
		// becomes a ModeloComunException, and the caller treats every null as an empty input.
		Parser parser = null;
		
		// StringUtils.isEmpty treats null and '' alike, so either one ends the import early.
		if(StringUtils.isEmpty(contenido)) {
			getLog().info("contenido a importar vacío");
			return null;
		}
		
		if(StringUtils.isEmpty(formato)) {
			getLog().info("formato vacío");
			return null;
		}
		
		InputStream map = null;
		
		try {
			// The format name is a classpath resource under /org_bravanor_ext_pa/importacion/. By
			// default it is Modelo416.xml. A missing resource returns null, and only an exception
			// while loading it is rethrown.
			map = getClass().getResourceAsStream("/org_bravanor_ext_pa/importacion/"+formato);
			if(map == null){
				getLog().error("formato no encontrado [ " + formato + " ]");
				return null;
			}
		} catch(Exception e) {
			getLog().error("formato no reconocido [ " + formato + " ] ["+SALTO_LINEA+ExceptionUtils.getFullStackTrace(e)+SALTO_LINEA+"]");
			throw new ModeloComunException("formato de importación no reconocido");
		}
		
		try {
			// String.getBytes and InputStreamReader both use the platform default charset, so the
			// text is decoded with the same charset it was encoded with.
			ByteArrayInputStream bais = new ByteArrayInputStream(contenido.getBytes());
			// The first reader supplies the column and record layout; the second supplies the
			// content, read against that layout as fixed-length lines.
			parser = DefaultParserFactory.getInstance().newFixedLengthParser(
					new InputStreamReader(map),
					new InputStreamReader(bais));
		} catch(Exception e) {
			getLog().error("no se pudo crear el parser ["+SALTO_LINEA+ExceptionUtils.getFullStackTrace(e)+SALTO_LINEA+"]");
			return null;
		}
		
		// Extra characters beyond the mapped columns are not ignored, so an over-long line is
		// recorded as a parse error instead of being cut.
		parser.setIgnoreExtraColumns(false);
		return parser.parse();
	}
	
	/**
	 * Crea el objeto \c DTO "Sujeto" a partir del fichero importado
	 * @param dataSet	objeto flatpack que contiene los datos importados
	 */
	protected Presentacion crearSujeto(DataSet dataSet, int numeroSujeto, Declaracion declaracion, String tipoRegistro) throws ModeloComunException {
		// Builds a presenter or declarant from the current record. Each field is read only when
		// DataSet.contains reports it, and most are skipped when blank, so a missing column leaves
		// the DTO default. The declaration itself also receives the administration code and the
		// totals, so call order matters: the last record carrying a total wins.
		Presentacion sujeto = new Presentacion();
		// Only the presenter record type maps to the presenter section; any other value, including
		// DECLARANTE, uses the declarant section in messages.
		String seccion = REGISTRO_PRESENTADOR.equals(tipoRegistro)?ConstantesSeccionesComun.SECCION_PRESENTADOR:ConstantesSeccionesComun.SECCION_DECLARANTE;

		// MODELO
		if(dataSet.contains(Declaracion.Campos.MODELO.nombre)){
			String modelo = StringUtils.trim(dataSet.getString(Declaracion.Campos.MODELO.nombre));
			if(!Configuracion.MODELO.equals(modelo)) {
				// Modelo and ejercicio errors report position 0 for the presenter and the
				// one-based position numeroSujeto+1 for a declarant, and they carry the value read
				// alongside the expected one.
				GeneradorMensajes.addError(mensajes, seccion, Declaracion.Campos.MODELO.nombre, GeneradorMensajes.CODIGO_ERRONEO, ConstantesSeccionesComun.SECCION_PRESENTADOR.equals(seccion)?0:numeroSujeto+1, new Object[] {modelo,Configuracion.MODELO});
			}
		}
		
		// EJERCICIO
		if(dataSet.contains(Declaracion.Campos.EJERCICIO.nombre)){
			String ejercicio = StringUtils.trim(dataSet.getString(Declaracion.Campos.EJERCICIO.nombre));
			if(!Configuracion.EJERCICIO.equals(ejercicio)){
				GeneradorMensajes.addError(mensajes, seccion, Declaracion.Campos.EJERCICIO.nombre, GeneradorMensajes.CODIGO_ERRONEO, ConstantesSeccionesComun.SECCION_PRESENTADOR.equals(seccion)?0:numeroSujeto+1, new Object[] {ejercicio,Configuracion.EJERCICIO} );
			}
		}
			
		// CODIGO DE ADMINISTRACION
		if(numeroSujeto == 0){ // el código de administración solo se toma del primer sujeto
			if(dataSet.contains(Declaracion.Campos.COD_ADMINISTRACION.nombre) &&
			   StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.COD_ADMINISTRACION.nombre))) {
				String codAdministracion = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
				// si todos sus dígitos son cero se considera un cero
				if(!codAdministracion.matches("^0+$")){
					declaracion.setCodAdministracion(codAdministracion);
				}
			}
		}
		
		// DATOS PERSONALES
		// identificativo
		if(dataSet.contains(DatosPersonales.Campos.NIF.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(DatosPersonales.Campos.NIF.nombre))) {
			sujeto.getDatosPersonales().setNif(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NIF.nombre)));
		}
		// nombre
		if(dataSet.contains(DatosPersonales.Campos.NOMBRE.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(DatosPersonales.Campos.NOMBRE.nombre))) {
			sujeto.getDatosPersonales().setNombre(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NOMBRE.nombre)));
		}
		
		// MODALIDAD (complementaria o sustitutiva)
		if(dataSet.contains(Presentacion.Campos.MODALIDAD.nombre)) {
			String modalidad = StringUtils.trim(dataSet.getString(Presentacion.Campos.MODALIDAD.nombre));
			// 'C' and 'S' each set one flag. A blank value means an ordinary return and sets
			// neither, while any other value, such as 'X', adds a format error showing the
			// expected format and leaves both flags unset.
			if("C".equals(modalidad)) {
				sujeto.setComplementaria(true);
			} else if("S".equals(modalidad)) {
				sujeto.setSustitutiva(true);
			} else if(!StringUtils.isEmpty(modalidad)) { // tipo declaración ordinaria se considera correcta si viene vacía 
				GeneradorMensajes.addError(mensajes, seccion, Presentacion.Campos.MODALIDAD.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, numeroSujeto+1, new Object[] {Presentacion.Campos.MODALIDAD.formato});
			}
		}
		// JUSTIFICANTE COMPLEMENTARIA/SUSTITUTIVA
		if(dataSet.contains(Presentacion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Presentacion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre))) {
			String justificanteSustituido = StringUtils.trim(dataSet.getString(Presentacion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre));
			// si todos sus dígitos son cero se considera un cero
			if(!justificanteSustituido.matches("^0+$")){
				sujeto.setJustificanteComplementariaSustitutiva(justificanteSustituido);
			}
		}
		
		// DIRECCION
		// sigla
		if(dataSet.contains(Direccion.Campos.COD_SIGLA.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Direccion.Campos.COD_SIGLA.nombre))) {
			sujeto.getDireccion().setCodSigla(StringUtils.trim(dataSet.getString(Direccion.Campos.COD_SIGLA.nombre)));
		}
		// nombre calle
		if(dataSet.contains(Direccion.Campos.NOMBRE_VIA.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Direccion.Campos.NOMBRE_VIA.nombre))) {
			sujeto.getDireccion().setNombreVia(StringUtils.trim(dataSet.getString(Direccion.Campos.NOMBRE_VIA.nombre)));
		}
		// numero
		if(dataSet.contains(Direccion.Campos.NUMERO.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Direccion.Campos.NUMERO.nombre))) {
			sujeto.getDireccion().setNumero(StringUtils.trim(dataSet.getString(Direccion.Campos.NUMERO.nombre)));
		}
		// escalera
		if(dataSet.contains(Direccion.Campos.ESCALERA.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Direccion.Campos.ESCALERA.nombre))) {
			sujeto.getDireccion().setEscalera(StringUtils.trim(dataSet.getString(Direccion.Campos.ESCALERA.nombre)));
		}
		// piso
		if(dataSet.contains(Direccion.Campos.PISO.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Direccion.Campos.PISO.nombre))) {
			sujeto.getDireccion().setPiso(StringUtils.trim(dataSet.getString(Direccion.Campos.PISO.nombre)));
		}
		// puerta
		if(dataSet.contains(Direccion.Campos.PUERTA.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Direccion.Campos.PUERTA.nombre))) {
			sujeto.getDireccion().setPuerta(StringUtils.trim(dataSet.getString(Direccion.Campos.PUERTA.nombre)));
		}
		// telefono: Es numérico pero por si llega en formato alfanumérico admitimos importarlo como cadena y convertirlo a numérico
		if(dataSet.contains(Direccion.Campos.TELEFONO.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Direccion.Campos.TELEFONO.nombre))) {
			String telefono = StringUtils.trim(dataSet.getString(Direccion.Campos.TELEFONO.nombre));
			Integer _telefono  = null;
			// The trimmed text is parsed as an int, so leading zeros are dropped ('0091234'
			// becomes '91234') and an all-zero value becomes ''. Text with spaces or letters, or a
			// number above 2147483647, throws NumberFormatException and is stored as read.
			try {  
				 _telefono = Integer.parseInt(telefono);
				 sujeto.getDireccion().setTelefono(_telefono!=null&&_telefono!=0?String.valueOf(_telefono):"");
			} catch(Exception e) {
				sujeto.getDireccion().setTelefono(telefono);
			}
		}
		// codigo provincia
		if(dataSet.contains(Direccion.Campos.COD_PROVINCIA.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Direccion.Campos.COD_PROVINCIA.nombre))) {
			sujeto.getDireccion().setCodProvincia(StringUtils.trim(dataSet.getString(Direccion.Campos.COD_PROVINCIA.nombre)));
		}
		// codigo municipio
		if(dataSet.contains(Direccion.Campos.COD_MUNICIPIO.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Direccion.Campos.COD_MUNICIPIO.nombre))) {
			sujeto.getDireccion().setCodMunicipio(StringUtils.trim(dataSet.getString(Direccion.Campos.COD_MUNICIPIO.nombre)));
		}
		// descripcion del municipio
		if(dataSet.contains(Direccion.Campos.DESC_MUNICIPIO.nombre) &&
		   dataSet.getString(Direccion.Campos.DESC_MUNICIPIO.nombre) != null) {
			// Unlike the fields above, this one is read whenever present, even if blank, so a
			// blank municipality description is stored as '' and reported as mandatory.
			sujeto.getDireccion().setDescMunicipio(StringUtils.trim(dataSet.getString(Direccion.Campos.DESC_MUNICIPIO.nombre)));
			if(StringUtils.isEmpty(sujeto.getDireccion().getDescMunicipio())) {
				GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.DESC_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, numeroSujeto+1, new Object[0]);
			}
		}
		// codigo postal: en el presentador se obtiene además el código de municipio a partir de él
		if(dataSet.contains(Direccion.Campos.COD_POSTAL.nombre) &&
		   dataSet.getString(Direccion.Campos.COD_POSTAL.nombre) != null) {
			sujeto.getDireccion().setCodPostal(StringUtils.trim(dataSet.getString(Direccion.Campos.COD_POSTAL.nombre)));
			// For the presenter, the municipality code is looked up from the postal code and
			// overwrites any code read from the municipality column above, so this block must stay
			// after it. A blank or unlisted postal code gives '' and an error.
			if(REGISTRO_PRESENTADOR.equals(tipoRegistro)){
				sujeto.getDireccion().setCodMunicipio(this.getCodigoMunicipioPorCodigoPostal(sujeto.getDireccion().getCodPostal()));
				if(StringUtils.isEmpty(sujeto.getDireccion().getCodMunicipio())) {
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_POSTAL.nombre, GeneradorMensajes.CODIGO_ERRONEO, "vacío o no se encuentra en lista");
				}
			}
		}
		// fax: Es numérico pero por si llega en formato alfanumérico admitimos importarlo como cadena y convertirlo a numérico
		if(dataSet.contains(Direccion.Campos.FAX.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Direccion.Campos.FAX.nombre))) {
			String fax = StringUtils.trim(dataSet.getString(Direccion.Campos.FAX.nombre));
			Integer _fax  = null;
			// Same rule as the phone: numeric text loses its leading zeros and zero becomes '',
			// while anything int parsing rejects is kept as read.
			try {  
				 _fax = Integer.parseInt(fax);
				 sujeto.getDireccion().setFax(_fax!=null&&_fax!=0?String.valueOf(_fax):"");
			} catch(Exception e) {
				sujeto.getDireccion().setFax(fax);
			}
		}
		
		// NUMERO TOTAL DE DECLARANTES Y NUMERO TOTAL DE DECLARADOS
		if(dataSet.contains(Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.nombre)){
			String numeroDeclarantes = dataSet.getString(Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.nombre);
			try {
				// Integer.parseInt throws NumberFormatException for null as well as for
				// non-numeric text, so both add a message. A zero total is stored as '', so
				// '00000' becomes '' and '00012' becomes '12'.
				int num = Integer.parseInt(numeroDeclarantes);
    			declaracion.setNumeroTotalDeclarantes(num==0?"":Integer.toString(num));
    		} catch (NumberFormatException nfe) {
                // The declaration-wide totals are reported without a position, unlike the
                // per-subject values below.
                GeneradorMensajes.addError(mensajes, seccion, Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.nombre, GeneradorMensajes.CODIGO_ERRONEO, "formato no numérico: " + numeroDeclarantes);
    		} 
		}
		if(dataSet.contains(Declaracion.Campos.NUMERO_TOTAL_DECLARADOS.nombre)) {
			String numeroDeclarados = dataSet.getString(Declaracion.Campos.NUMERO_TOTAL_DECLARADOS.nombre);
			try {
				int num = Integer.parseInt(numeroDeclarados);
    			declaracion.setNumeroTotalDeclarados(num==0?"":Integer.toString(num));
    		} catch (NumberFormatException nfe) {
                GeneradorMensajes.addError(mensajes, seccion, Declaracion.Campos.NUMERO_TOTAL_DECLARADOS.nombre, GeneradorMensajes.CODIGO_ERRONEO, "formato no numérico: " + numeroDeclarados);
    		}
		}
		
		// DATOS DE PRESENTACION
		// NUMERO TOTAL DECLARADOS CLAVE A
		if(dataSet.contains(Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.nombre)){
			String numeroDeclarados = dataSet.getString(Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.nombre);
			try {
				// Per-subject counts follow the same zero-to-blank rule, but their messages carry
				// the one-based position numeroSujeto+1.
				int num = Integer.parseInt(numeroDeclarados);
    			sujeto.setNumeroTotalDeclaradosClaveA(num==0?"":Integer.toString(num));
    		} catch (NumberFormatException nfe) {
                GeneradorMensajes.addError(mensajes, seccion, Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroSujeto+1, new Object[] {"formato no numérico: " + numeroDeclarados});
    		} 
		}
		// IMPORTE_TOTAL_OPERACIONES_CLAVE_A
		if(dataSet.contains(Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_A.nombre)){
			String cuota = dataSet.getString(Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_A.nombre);
			try {
				// The whole value must be digits and spaces. An empty value fails the pattern and
				// is reported here, unlike the declarado amounts, which accept blank.
				if(cuota.matches(FORMATO_NUMERICO_POSITIVO)) {
                   	// trim removes only outer spaces, so inner spaces allowed by the pattern reach
                   	// the converter unchanged.
                   	BigDecimal importe = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
    				// An amount equal to zero is stored as null, so the subject keeps no total for
    				// that key.
    				sujeto.setImporteTotalOperacionesClaveA(OperacionesUtils.isValoresIgualesSinMargen(importe, BigDecimal.ZERO)?null:importe);
	            } else {
	                GeneradorMensajes.addError(mensajes, seccion, Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_A.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroSujeto+1, new Object[] {"formato no numérico: " + cuota});
	            }
			} catch (NumberFormatException nfe) {
                GeneradorMensajes.addError(mensajes, seccion, Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_A.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroSujeto+1, new Object[] {"formato no numérico: " + cuota});
    		}
		}

		// NUMERO TOTAL DECLARADOS CLAVE B
		if(dataSet.contains(Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.nombre)) {
			String numeroDeclarados = dataSet.getString(Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.nombre);
			try {
				int num = Integer.parseInt(numeroDeclarados);
    			sujeto.setNumeroTotalDeclaradosClaveB(num==0?"":Integer.toString(num));
    		} catch (NumberFormatException nfe) {
                GeneradorMensajes.addError(mensajes, seccion, Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroSujeto+1, new Object[] {"formato no numérico: " + numeroDeclarados});
    		}
		}
		// IMPORTE_TOTAL_OPERACIONES_CLAVE_B
		if(dataSet.contains(Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_B.nombre)) {
			String cuota = dataSet.getString(Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_B.nombre);
			try {
				// Same rules as the key A amount: digits and spaces only, an empty value is an
				// error, and zero becomes null.
				if(cuota.matches(FORMATO_NUMERICO_POSITIVO)) {
                   	BigDecimal importe = (BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(cuota.trim());
    				sujeto.setImporteTotalOperacionesClaveB(OperacionesUtils.isValoresIgualesSinMargen(importe, BigDecimal.ZERO)?null:importe);
	            } else {
	                GeneradorMensajes.addError(mensajes, seccion, Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_B.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroSujeto+1, new Object[] {"formato no numérico: " + cuota});
	            }
			} catch (NumberFormatException nfe) {
                GeneradorMensajes.addError(mensajes, seccion, Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_B.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroSujeto+1, new Object[] {"formato no numérico: " + cuota});
    		}
		}

	    // REPRESENTANTE
	    // nif
	    if(dataSet.contains(DatosPersonales.Campos.NIF.nombre+NOMBRE_REPRESENTANTE) &&
		   StringUtils.isNotEmpty(dataSet.getString(DatosPersonales.Campos.NIF.nombre+NOMBRE_REPRESENTANTE))) {
	    	   // Appending NOMBRE_REPRESENTANTE gives the representative separate NIF, name and
	    	   // role columns from the subject's own.
	    	   sujeto.getRepresentante().getDatosPersonales().setNif(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NIF.nombre+NOMBRE_REPRESENTANTE)));
		}
	    // nombre
		if(dataSet.contains(DatosPersonales.Campos.NOMBRE.nombre+NOMBRE_REPRESENTANTE) &&
		   StringUtils.isNotEmpty(dataSet.getString(DatosPersonales.Campos.NOMBRE.nombre+NOMBRE_REPRESENTANTE))) {
			sujeto.getRepresentante().getDatosPersonales().setNombre(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NOMBRE.nombre+NOMBRE_REPRESENTANTE)));
		}
		// cargo
		if(dataSet.contains(Representante.Campos.CARGO.nombre+NOMBRE_REPRESENTANTE) &&
		   StringUtils.isNotEmpty(dataSet.getString(Representante.Campos.CARGO.nombre+NOMBRE_REPRESENTANTE))) {
			sujeto.getRepresentante().setCargo(StringUtils.trim(dataSet.getString(Representante.Campos.CARGO.nombre+NOMBRE_REPRESENTANTE)));
		}
		return sujeto;
	}
	
	/**
	 * Crea el objeto \c DTO "Declarado" a partir del fichero importado
	 * @param dataSet	objeto \c flatpack que contiene los datos importados
	 */
	protected Declarado crearDeclarado(DataSet dataSet, String nifDeclarante, int numeroDeclarante, int numeroDeclarado) throws ModeloComunException {
		// Builds one declarado from the current record. Its messages use the declarado section and
		// carry two one-based positions: the declarado within its declarant and the declarant
		// within the file. Problems never stop the build, so the object is always returned and
		// attached.
		Declarado declarado = new Declarado();
		declarado.inicializa();
		
		// MODELO
		if(dataSet.contains(Declaracion.Campos.MODELO.nombre)){
			String modelo = StringUtils.trim(dataSet.getString(Declaracion.Campos.MODELO.nombre));
			if(!Configuracion.MODELO.equals(modelo)){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declaracion.Campos.MODELO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
			 	numeroDeclarado+1, numeroDeclarante+1, new Object[] {modelo,Configuracion.MODELO});
			}
		}
		
		// EJERCICIO
		if(dataSet.contains(Declaracion.Campos.EJERCICIO.nombre)){
			String ejercicio = StringUtils.trim(dataSet.getString(Declaracion.Campos.EJERCICIO.nombre));
			if(!Configuracion.EJERCICIO.equals(ejercicio)){
		    	GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declaracion.Campos.EJERCICIO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
		    	numeroDeclarado+1, numeroDeclarante+1, new Object[] {ejercicio,Configuracion.EJERCICIO});
		    }
		}
		// --nif declarante
		if(dataSet.contains("nifDeclarante") &&
				StringUtils.isNotEmpty(dataSet.getString("nifDeclarante"))){
			String nif = StringUtils.trim(dataSet.getString("nifDeclarante"));
			// A mismatch only adds a message; the declarado is still attached to the declarant
			// being built. A blank NIF on the line skips the check.
			if(!nif.equals(nifDeclarante)) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, "nifDeclarante", GeneradorMensajes.CODIGO_ERRONEO, numeroDeclarado+1, numeroDeclarante+1, new Object[] {"nif de declarante no coincidentes" });
			}
		}
		// DATOS PERSONALES
		// identificativo
		if(dataSet.contains(DatosPersonales.Campos.NIF.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(DatosPersonales.Campos.NIF.nombre))) {
			declarado.setNif(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NIF.nombre)));
		}
		// nombre
		if(dataSet.contains(DatosPersonales.Campos.NOMBRE.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(DatosPersonales.Campos.NOMBRE.nombre))) {
			declarado.setNombre(StringUtils.trim(dataSet.getString(DatosPersonales.Campos.NOMBRE.nombre)));
		}
		// --clave
		if(dataSet.contains(Declarado.Campos.CLAVE.nombre) &&
				StringUtils.isNotEmpty(dataSet.getString(Declarado.Campos.CLAVE.nombre))){
			declarado.setClave(StringUtils.trim(dataSet.getString(Declarado.Campos.CLAVE.nombre)));
		}

		// IMPORTE_INDIVIDUALIZADO_OPERACION
		if(dataSet.contains(Declarado.Campos.IMPORTE_INDIVIDUALIZADO_OPERACION.nombre)){
			String importe = dataSet.getString(Declarado.Campos.IMPORTE_INDIVIDUALIZADO_OPERACION.nombre);
			try {
				// Digits and spaces are converted, and a zero amount becomes null. A blank value
				// is accepted and leaves the field unset, while any other text, such as '-100' or
				// '12,50', adds a format message.
				if(importe.matches(FORMATO_NUMERICO_POSITIVO)) {
					declarado.setImporteIndividualizadoOperacion((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(importe.trim()));
					// compareTo ignores scale, so 0, 0.00 and any other zero all count as zero.
					if(((BigDecimal)declarado.getImporteIndividualizadoOperacion()).compareTo(BigDecimal.ZERO) == 0) {
						declarado.setImporteIndividualizadoOperacion(null);
					}
	            } else if(StringUtils.isNotEmpty(importe)){
                	GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.IMPORTE_INDIVIDUALIZADO_OPERACION.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,
                	numeroDeclarado+1, numeroDeclarante+1, new Object[] {"requiere valores numéricos positivos"});
	            }
			} catch (NumberFormatException nfe) {
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.IMPORTE_INDIVIDUALIZADO_OPERACION.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                numeroDeclarado+1, numeroDeclarante+1, new Object[] {"formato no numérico: " + importe});
    		}
		}

		// FECHA DE LA OPERACION
		if(dataSet.contains(Declarado.Campos.FECHA_OPERACION.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Declarado.Campos.FECHA_OPERACION.nombre))){
			String fechaOperacion = StringUtils.trim(dataSet.getString(Declarado.Campos.FECHA_OPERACION.nombre));
			// The date is split by position as ddMM, so '1503' gives day '15' and month '03'.
			// StringUtils.substring clips to the string length, so a shorter value such as '5'
			// gives day '5' and month '' instead of throwing.
			declarado.setFechaOperacionDia(StringUtils.substring(fechaOperacion, 0, 2));
			declarado.setFechaOperacionMes(StringUtils.substring(fechaOperacion, 2, 4));
		}

		// PAGO ANTICIPADO
		if(dataSet.contains(Declarado.Campos.PAGO_ANTICIPADO.nombre)){
			String importe = dataSet.getString(Declarado.Campos.PAGO_ANTICIPADO.nombre);
			try {
				if(importe.matches(FORMATO_NUMERICO_POSITIVO)) {
					// Zero is stored as null, as for the individual amount.
					declarado.setPagoAnticipado((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(importe.trim()));
					if(((BigDecimal)declarado.getPagoAnticipado()).compareTo(BigDecimal.ZERO) == 0) {
						declarado.setPagoAnticipado(null);
					}
	            } else if(!StringUtils.isEmpty(importe)){ // PagoAnticipado es opcional, pero si viene se valida al menos como numérico
                	GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.PAGO_ANTICIPADO.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,
	                numeroDeclarado+1, numeroDeclarante+1, new Object[] {"requiere valores numéricos positivos"});
	            }
			} catch (NumberFormatException nfe) {
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.PAGO_ANTICIPADO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                numeroDeclarado+1, numeroDeclarante+1, new Object[] {"formato no numérico: " + importe});
    		}
		}

		// TIPO_BIEN
		if(dataSet.contains(Declarado.Campos.TIPO_BIEN.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(Declarado.Campos.TIPO_BIEN.nombre))){
			declarado.setTipoBien(StringUtils.trim(dataSet.getString(Declarado.Campos.TIPO_BIEN.nombre)));
		}

		// TIPO DOCUMENTO
		if(dataSet.contains(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre))){
			// The one-letter codes N, P and O become NT, PR and OT. Any other code is stored as
			// read, but codificaTipoDocumento416 writes such a code back as blank.
			declarado.getDatosDocumento().setTipoDocumento(codificaTipoDocumento416ADatosDocumento(StringUtils.trim(dataSet.getString(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre))));
		}
		
		// CODIGO NOTARIO
		if(dataSet.contains(DatosDocumento.Campos.CODIGO_NOTARIO.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(DatosDocumento.Campos.CODIGO_NOTARIO.nombre))){
			declarado.getDatosDocumento().setCodigoNotario(StringUtils.trim(dataSet.getString(DatosDocumento.Campos.CODIGO_NOTARIO.nombre)));
		}

		// FECHA DOCUMENTO
		if(dataSet.contains(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre))){
			String fechaDocumento = StringUtils.trim(dataSet.getString(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre));
			// se convierte la los datos formato 416 'ddMMyyyy' al formato 'dd/MM/yyyy' (uso interno de la aplicación)
			if(StringUtils.isNotEmpty(fechaDocumento)) {
				// generaRegistroDeclarado converts the value back to ddMMyyyy, so the two patterns
				// must stay in step.
				Date fecha = FechaUtils.getFechaDesdeString(fechaDocumento, "ddMMyyyy");
				fechaDocumento = FechaUtils.getFechaDesdeDate(fecha, "dd/MM/yyyy");
			}
			declarado.getDatosDocumento().setFechaDocumento(fechaDocumento);
		}

		// PROTOCOLO
		if(dataSet.contains(DatosDocumento.Campos.PROTOCOLO.nombre) &&
		   StringUtils.isNotEmpty(dataSet.getString(DatosDocumento.Campos.PROTOCOLO.nombre))){
			String protocolo = StringUtils.trim(dataSet.getString(DatosDocumento.Campos.PROTOCOLO.nombre));
			// se quitan en cero de relleno para importes inferiores al tamaño máximo,
			// por ejemplo para el valor 021400000, se importará 21400000
			protocolo = protocolo.replaceFirst("^0*", "");
			// si todos sus dígitos son cero se considera un cero
			if(!protocolo.matches("^0+$")) {
				declarado.getDatosDocumento().setProtocolo(protocolo);
			}
		}
		
		return declarado;
	}
	
	/**
	 * Generación del contenido del fichero TER para el modelo 416.
	 * @param declaracion
	 * @throws ModeloComunException 
	 */
	@Override
	public String generaDatosTER(Declaracion declaracion) throws ModeloComunException {
		// Writes the presenter record only for a collective declaration, then each declarant
		// followed by its declarados in list order. Every record ends with a newline, including
		// the last, and each declarado line is given its declarant's NIF.
		StringBuffer ter = new StringBuffer();
		getLog().info("----- Generando fichero [ TER - Modelo 416 ] ------");
		if(declaracion.isColectiva()) {
			ter.append(generaRegistroPresentador(declaracion));
			ter.append(SALTO_LINEA);
		}
		// Declarant and declarado loops run only when existenDeclarantes and existenDeclarados
		// report entries.
		if(declaracion.existenDeclarantes()){
			for (Presentacion declarante : declaracion.getDeclarantes()) {
				ter.append(generaRegistroDeclarante(declaracion, declarante));
				ter.append(SALTO_LINEA);
				if(declarante.existenDeclarados()){
					for (Declarado declarado : declarante.getDeclarados()) {
						ter.append(generaRegistroDeclarado(declaracion, declarado, declarante.getNif()));
						ter.append(SALTO_LINEA);
					}
				}
			}
		}
		getLog().info("----- fin de la generación del fichero TER [ modelo 416  ] ------" + SALTO_LINEA);
		return ter!=null?ter.toString():null;
	}
	
	/**
	 * Genera y devuelve el contenido del registro identificativo del presentador en el fichero TER.
	 * @param declaracion
	 * @return
	 */
	private StringBuffer generaRegistroPresentador(Declaracion declaracion) {
		
		getLog().info("----- Generando contenido TER del registro del presentador ------");
		
		Presentacion presentador = declaracion.getPresentador();
		StringBuffer registro = new StringBuffer();
		// The record starts with code '0', modelo and ejercicio, followed by fixed-width fields.
		// Text goes through the truncating helper with each field's tamano, and numbers go through
		// stringToImpCerosType. The totals come from the integer counts getNumeroDeclarantes and
		// getNumeroDeclarados, not from the text totals stored during import.
		registro.append(REGISTRO_NUMERICO_PRESENTADOR)
			.append(Configuracion.MODELO).append(Configuracion.EJERCICIO)
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(  
				presentador.getNif(), DatosPersonales.Campos.NIF.tamano)) // nif
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano( 
				presentador.getNombre(), Presentacion.Campos.NOMBRE_SUJETO.tamano)) // nombre
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(
				presentador.getDireccion().getCodSigla(), Direccion.Campos.COD_SIGLA.tamano)) // sigla
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(
				presentador.getDireccion().getNombreVia(), Presentacion.Campos.NOMBRE_VIA_SUJETO.tamano)) // nombre via
			.append(ConversorNumerico.stringToImpCerosType(false, presentador.getDireccion().getNumero(), Direccion.Campos.NUMERO.tamano, 0)) // numero
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano( 
				presentador.getDireccion().getCodPostal(), Direccion.Campos.COD_POSTAL.tamano)) // codigo postal
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(
				presentador.getDireccion().getDescMunicipio(), Presentacion.Campos.DESC_MUNICIPIO_SUJETO.tamano)) // desc. municipio
			.append(ConversorNumerico.stringToImpCerosType(false, presentador.getDireccion().getTelefono(), Presentacion.Campos.TELEFONO_SUJETO.tamano, 0)) // teléfono
			.append(ConversorNumerico.stringToImpCerosType(false, Integer.toString(declaracion.getNumeroDeclarantes()), Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.tamano, 0)) // numero total de declarantes
			.append(ConversorNumerico.stringToImpCerosType(false, Integer.toString(declaracion.getNumeroDeclarados()), Declaracion.Campos.NUMERO_TOTAL_DECLARADOS.tamano, 0)) // numero total de declarados
		;	
		return registro;
	}

	/**
	 * Genera y devuelve el contenido del registro identificativo del declarante en el fichero TER.
	 * @param declaracion
	 * @param declarante
	 * @return
	 */
	private StringBuffer generaRegistroDeclarante(Declaracion declaracion, Presentacion declarante) {
		
		getLog().info("----- Generando contenido TER del registro del declarante ------");
		
		StringBuffer registro = new StringBuffer();
		// The per-key counts come from getNumeroDeclaradosClave with 'A' and 'B', and both totals
		// use the same 15 and 2 arguments as the declarado amounts. The order of these appends is
		// the record layout, so reordering them changes the file.
		registro.append(REGISTRO_NUMERICO_DECLARANTE)
			.append(Configuracion.MODELO).append(Configuracion.EJERCICIO)
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(  
					declarante.getNif(), DatosPersonales.Campos.NIF.tamano)) // nif 
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano( 
					declarante.getNombre(), Presentacion.Campos.NOMBRE_SUJETO.tamano)) // nombre
			.append(ConversorNumerico.stringToImpCerosType(false, Integer.toString(declarante.getNumeroDeclaradosClave("A")), Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.tamano, 0)) // numero total declarados operaciones clave A
			.append(ConversorNumerico.numberToImpCerosType(false, declarante.getImporteTotalOperacionesClaveA(), 15, 2)) // importe total operaciones clave A
			.append(ConversorNumerico.stringToImpCerosType(false, Integer.toString(declarante.getNumeroDeclaradosClave("B")), Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.tamano, 0)) // numero total declarados operaciones clave B
			.append(ConversorNumerico.numberToImpCerosType(false, declarante.getImporteTotalOperacionesClaveB(), 15, 2)) // importe total operaciones clave B
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(
					declarante.getModalidad(), Presentacion.Campos.MODALIDAD.tamano)) // modalidad
			.append(ConversorNumerico.stringToImpCerosType(false, declarante.getJustificanteComplementariaSustitutiva(), Presentacion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano, 0)) // justificante complementaria/sustitutiva
		;
		return registro;
	}
		

	/**
	 * Genera y devuelve el contenido del registro identificativo del declarado en el fichero TER.
	 * @param declaracion
	 * @param declarado
	 * @return
	 */
	private StringBuffer generaRegistroDeclarado(Declaracion declaracion, Declarado declarado, String nifDeclarante) {
		getLog().info("----- Generando contenido TER del registro del declarado ------");
		
		StringBuffer registro = new StringBuffer();
		
		// The stored dd/MM/yyyy date is turned back into the file's ddMMyyyy form; a blank date
		// skips the conversion and is passed on unchanged.
		String fechaDocumento = declarado.getDatosDocumento().getFechaDocumento();
		if(StringUtils.isNotEmpty(fechaDocumento)) {
			Date fecha = FechaUtils.getFechaDesdeString(fechaDocumento, "dd/MM/yyyy");
			fechaDocumento = FechaUtils.getFechaDesdeDate(fecha, "ddMMyyyy");
		}
		
		// Every declarado line carries its declarant's NIF right after modelo and ejercicio;
		// crearDeclarado compares it with the declarant when the file is read back.
		registro.append(REGISTRO_NUMERICO_DECLARADO)
			.append(Configuracion.MODELO).append(Configuracion.EJERCICIO)
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(
					nifDeclarante, DatosPersonales.Campos.NIF.tamano)) // nif del declarante al que pertenece el declarado
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(
					declarado.getClave(), Declarado.Campos.CLAVE.tamano)) // clave
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(
					declarado.getNif(), DatosPersonales.Campos.NIF.tamano)) // nif
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano( 
					declarado.getNombre(), Declarado.Campos.NOMBRE_DECLARADO.tamano)) // nombre
			.append(ConversorNumerico.numberToImpCerosType(false, declarado.getImporteIndividualizadoOperacion(), 
				15, 2)) // importe individualizado de la operación
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano( 
					declarado.getFechaOperacion(), Declarado.Campos.FECHA_OPERACION.tamano)) // Fecha ddMM
			.append(ConversorNumerico.numberToImpCerosType(false, declarado.getPagoAnticipado(), 15, 2)) // pago anticipado
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(
					declarado.getTipoBien(), Declarado.Campos.TIPO_BIEN.tamano)) // tipo bien
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(
					codificaTipoDocumento416(declarado.getDatosDocumento().getTipoDocumento()), Declarado.Campos.TIPO_DOCUMENTO.tamano)) // tipo documento
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(
					declarado.getDatosDocumento().getCodigoNotario(), Declarado.Campos.CODIGO_NOTARIO.tamano)) // codigo notario
			.append(ConversorNumerico.stringToImpCerosType(false, declarado.getDatosDocumento().getProtocolo(), Declarado.Campos.PROTOCOLO.tamano, 0)) // protocolo
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(fechaDocumento, 8)) // Fecha del documento ddMMyyyy
		;
		return registro;
	}
	
	/**
	 * Maps the internal two-letter document type to the file's single letter. Null or any other
	 * value gives '', so only NT, PR and OT survive a write.
	 */
	private String codificaTipoDocumento416(String tipoDocumento) {
		if("NT".equals(tipoDocumento)) {
			return "N";
		} else if("PR".equals(tipoDocumento)) {
			return "P";
		} else if("OT".equals(tipoDocumento)) {
			return "O";
		}
		return "";
	}
	
	/**
	 * Reverse of codificaTipoDocumento416 for N, P and O; any other value is returned as read.
	 */
	private String codificaTipoDocumento416ADatosDocumento(String tipoDocumento) {
		if("N".equals(tipoDocumento)) {
			return "NT";
		} else if("P".equals(tipoDocumento)) {
			return "PR";
		} else if("O".equals(tipoDocumento)) {
			return "OT";
		}
		return tipoDocumento;
	}
	
	
	/**
	 * Scans the full list and returns the code of the first item whose description equals the
	 * postal code. A null or empty list, a ModeloComunException from the reader, or no match all
	 * give ''. lectorItems must already be set, and the postal code must not be null; crearSujeto
	 * only passes a non-null trimmed value.
	 */
	public String getCodigoMunicipioPorCodigoPostal(String codigoPostal){
		try {
			List<Item> codigosPostales = this.getLectorItems().leerListaCodigosPostalesCompleta();
			if (codigosPostales != null && codigosPostales.size() > 0){
				for (Item item : codigosPostales) {
					if (codigoPostal.equals(item.getDescripcion())){
						return item.getCodigo();
					}
				}
			} else {
				return "";
			}
		} catch (ModeloComunException e) {
			return "";
		}
		return "";
	}
	
	/**
	 * Produces the same records, in the same order, as generaDatosTER, but returns null for a null
	 * declaration instead of reading it.
	 */
	@Override
	public String generarRegistroImpresion(Declaracion declaracion) {
		if(declaracion == null){
			return null;
		}
		getLog().info("----- Generando fichero de entrada para el módulo de impresión del modelo -----");
		
		StringBuffer registroImpresion = new StringBuffer();
		
		if(declaracion.isColectiva()) {
			registroImpresion.append(generaRegistroPresentador(declaracion));
			registroImpresion.append(SALTO_LINEA);
		}
		if(declaracion.existenDeclarantes()){
			for (Presentacion declarante : declaracion.getDeclarantes()) {
				registroImpresion.append(generaRegistroDeclarante(declaracion, declarante));
				registroImpresion.append(SALTO_LINEA);
				if(declarante.existenDeclarados()){
					for (Declarado declarado : declarante.getDeclarados()) {
						registroImpresion.append(generaRegistroDeclarado(declaracion, declarado, declarante.getNif()));
						registroImpresion.append(SALTO_LINEA);
					}
				}
			}
		}
		getLog().info("----- fin de la generación del registro de impresión [ modelo 416  ] ------" + SALTO_LINEA);
		return registroImpresion!=null?registroImpresion.toString():null;
	}
	
	
	/**
	 * Builds the supplementary print input: a presenter record for a collective declaration and
	 * one record per declarant, with no declarado records, each line ending in a newline.
	 */
	@Override
	public String generarRegistroImpresionAdicional(Declaracion declaracion) {
		if(declaracion == null){
			return null;
		}
		getLog().info("----- Generando fichero de entrada para el módulo de impresión del modelo -----");
		
		StringBuffer registroImpresion = new StringBuffer();
		
		if(declaracion.isColectiva()) {
			registroImpresion.append(generaRegistroImpresionAdicionalPresentador(declaracion));
			registroImpresion.append(SALTO_LINEA);
		}
		if(declaracion.existenDeclarantes()){
			for (Presentacion declarante : declaracion.getDeclarantes()) {
				registroImpresion.append(generaRegistroImpresionAdicionalDeclarante(declaracion, declarante));
				registroImpresion.append(SALTO_LINEA);
			}
		}
		getLog().info("----- fin de la generación del registro de impresión adicional [ modelo 416  ] ------" + SALTO_LINEA);
		return registroImpresion!=null?registroImpresion.toString():null;
	}

	/**
	 * Carries the presenter data the TER record omits, such as the administration code, staircase,
	 * floor, door, fax and representative. Most text fields use stringToStringEspaciosBlanco
	 * rather than the truncating helper used for TER records.
	 */
	private StringBuffer generaRegistroImpresionAdicionalPresentador(Declaracion declaracion) {
		
		getLog().info("----- Generando contenido del registro de impresión adicional del presentador ------");
		
		Presentacion presentador = declaracion.getPresentador();
		StringBuffer registro = new StringBuffer();
		registro.append(REGISTRO_NUMERICO_PRESENTADOR) // Código de registro
			.append(Configuracion.MODELO).append(Configuracion.EJERCICIO)
			.append(ConversorNumerico.stringToStringEspaciosBlanco(  
				presentador.getNif(), DatosPersonales.Campos.NIF.tamano)) // Nif del presentador
				.append(ConversorNumerico.stringToImpCerosType(false, declaracion.getCodAdministracion(), Declaracion.Campos.COD_ADMINISTRACION.tamano, 0)) // Código administración
			.append(ConversorNumerico.stringToImpCerosType(false, presentador.getDireccion().getCodProvincia(), Direccion.Campos.COD_PROVINCIA.tamano, 0)) // Código provincia
			.append(ConversorNumerico.stringToStringEspaciosBlanco(presentador.getDireccion().getEscalera(), Direccion.Campos.ESCALERA.tamano)) // Escalera del domicilio fiscal
			.append(ConversorNumerico.stringToStringEspaciosBlanco(presentador.getDireccion().getPiso(), Direccion.Campos.PISO.tamano)) // Piso del domicilio fiscal
			.append(ConversorNumerico.stringToStringEspaciosBlanco(presentador.getDireccion().getPuerta(), Direccion.Campos.PUERTA.tamano)) // Puerta del domicilio fiscal
			.append(ConversorNumerico.stringToImpCerosType(false, presentador.getDireccion().getFax(), Presentacion.Campos.FAX_SUJETO.tamano, 0)) // Número de fax
			.append(ConversorNumerico.stringToStringEspaciosBlanco(presentador.getRepresentante().getNif(), DatosPersonales.Campos.NIF.tamano)) // Nif del representante
			.append(ConversorNumerico.stringToStringEspaciosBlanco(presentador.getRepresentante().getNombre(), Presentacion.Campos.NOMBRE_SUJETO.tamano)) // Nombre del representante
			.append(ConversorNumerico.stringToStringEspaciosBlanco(presentador.getRepresentante().getCargo(), Representante.Campos.CARGO.tamano)) // Cargo del representante
		;	
		return registro;
	}
	
	/**
	 * For each declarant: record code '1', the administration code shared by the whole
	 * declaration, then the full address including municipality, province and postal code, and
	 * finally the representative. The street name and municipality description use the truncating
	 * helper, and the other text fields use the plain padding one.
	 */
	private StringBuffer generaRegistroImpresionAdicionalDeclarante(Declaracion declaracion, Presentacion declarante) {
		
		getLog().info("----- Generando contenido TER del registro del declarante ------");
		
		StringBuffer registro = new StringBuffer();
		registro.append(REGISTRO_NUMERICO_DECLARANTE) // Código de registro
			.append(Configuracion.MODELO).append(Configuracion.EJERCICIO)
			.append(ConversorNumerico.stringToStringEspaciosBlanco(  
					declarante.getNif(), DatosPersonales.Campos.NIF.tamano)) // Nif 
			.append(ConversorNumerico.stringToImpCerosType(false, declaracion.getCodAdministracion(), Declaracion.Campos.COD_ADMINISTRACION.tamano, 0)) // Código administración
			.append(ConversorNumerico.stringToStringEspaciosBlanco(  
					declarante.getDireccion().getCodSigla(), Direccion.Campos.COD_SIGLA.tamano)) // Código sigla
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano( 
					declarante.getDireccion().getNombreVia(), Presentacion.Campos.NOMBRE_VIA_SUJETO.tamano)) // Nombre de la vía publica
			.append(ConversorNumerico.stringToImpCerosType(false, declarante.getDireccion().getNumero(), Direccion.Campos.NUMERO.tamano, 0)) // Número del domicilio fiscal
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declarante.getDireccion().getEscalera(), Direccion.Campos.ESCALERA.tamano)) // Escalera del domicilio fiscal
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declarante.getDireccion().getPiso(), Direccion.Campos.PISO.tamano)) // Piso del domicilio fiscal
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declarante.getDireccion().getPuerta(), Direccion.Campos.PUERTA.tamano)) // Puerta del domicilio fiscal
			.append(ConversorNumerico.stringToImpCerosType(false, declarante.getDireccion().getTelefono(), Presentacion.Campos.TELEFONO_SUJETO.tamano, 0)) // número de teléfono del domicilio fiscal
			.append(ConversorNumerico.stringToImpCerosType(false, declarante.getDireccion().getFax(), Presentacion.Campos.FAX_SUJETO.tamano, 0)) // Número de fax
			.append(ConversorNumerico.stringToImpCerosType(false, declarante.getDireccion().getCodMunicipio(), Direccion.Campos.COD_MUNICIPIO.tamano, 0)) // Código municipio del domicilio fiscal
			.append(ConversorNumerico.stringToStringEspaciosBlancoTruncaTamano(
					declarante.getDireccion().getDescMunicipio(), Presentacion.Campos.DESC_MUNICIPIO_SUJETO.tamano)) // desc. municipio
			.append(ConversorNumerico.stringToImpCerosType(false, declarante.getDireccion().getCodProvincia(), Direccion.Campos.COD_PROVINCIA.tamano, 0)) // Código provincia
			.append(ConversorNumerico.stringToImpCerosType(false, declarante.getDireccion().getCodPostal(), Direccion.Campos.COD_POSTAL.tamano, 0)) // Código postal
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declarante.getRepresentante().getNif(), DatosPersonales.Campos.NIF.tamano)) // Nif del representante
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declarante.getRepresentante().getNombre(), Presentacion.Campos.NOMBRE_SUJETO.tamano)) // Nombre del representante
			.append(ConversorNumerico.stringToStringEspaciosBlanco(declarante.getRepresentante().getCargo(), Representante.Campos.CARGO.tamano)) // Cargo del representante
		;	 
		return registro;
	}
	
	public LectorItemsWrapper getLectorItems() {
		return lectorItems;
	}
	/**
	 * Must be called before importing a file whose presenter record has a postal code column,
	 * because the municipality lookup reads the list through this reader.
	 */
	public void setLectorItems(LectorItemsWrapper lectorItems) {
		this.lectorItems = lectorItems;
	}

	/**
	 * Returns the list built by the latest importar call, which is filled even when that call
	 * threw or returned null; it is null if importar has never run.
	 */
	@Override
	public List<Mensaje> getMensajes() {
		return mensajes;
	}
	
	/**
	 * Creates the shared static logger on first use and reuses it afterwards.
	 */
	private Logger getLog() {
		if(log == null){
			log = LogManager.getLogger(ImportadorImpl.class);
		}
		return log;
	}
}
