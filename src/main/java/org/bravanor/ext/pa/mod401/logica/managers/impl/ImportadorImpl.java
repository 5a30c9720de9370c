package org.bravanor.ext.pa.mod401.logica.managers.impl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.mod401.logica.dto.CausaPresentacion;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.managers.Importador;
import org.bravanor.ext.pa.mod401.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod401.logica.ConstantesSeccionesModelo;

/**
 * Turns a fixed-length model 401 file into a Declaracion using FlatPack and the layout resource.
 * Over-long or short lines and a repeated declaration record stop the import with an exception.
 * Most bad field values only add a Mensaje, and the import continues.
 */
public class ImportadorImpl implements Importador {
	private static Logger log = Logger.getLogger(ImportadorImpl.class);

	/**
	 * Validation messages from all the create methods are appended here through
	 * GeneradorMensajes.addError, and getMensajes returns this same list.
	 */
	private List<Mensaje> mensajes = new ArrayList<Mensaje>();

	public ImportadorImpl() {		
	}

	/**
	 * Recibe el contenido del fichero de entrada y devuelve un objeto de tipo "Declaracion".
	 * @param contenido  Contenido del fichero ha importar.
	 * @return Declaracion. Objeto de tipo "Declaracion", con los datos ya procesados.
	 */
	@Override
	public Declaracion importar(String contenido) throws ModeloComunException {
		this.getLog().info("----- Importando fichero con formato  [ Modelo401.xml ] ------");
		// Only the length of the file content is written to the log at info level.
		this.getLog().info("--- longitud del contenido: " + StringUtils.length(contenido) + " ---");
		int numEntidad = 0;
		DataSet dataSet = this.obtenerDataSet(contenido);

		// Null means the content was empty, the layout resource was missing, or the parser could
		// not be created. No messages are added in any of these cases.
		if (dataSet == null) {
			this.getLog().debug("El \"dataSet\" es nulo");
			return null;
		}
		// Si la carga con "FlatPack" tiene errores, se recuperan los errores (como por ejemplo longitud de registros incorrectas), se guardan en los mensajes y se lanza una excepción.
		if (dataSet.getErrorCount() > 0) {
			boolean hayErroresDeLineas = false;
			@SuppressWarnings("rawtypes")
			List errors = dataSet.getErrors();
			for (int i=0; i < errors.size(); i++) {
				DataError dataError = (DataError) errors.get(i);
				// Only errors above level 1 are turned into messages and stop the import. Level-1
				// entries are skipped silently.
				if (dataError.getErrorLevel() > 1) {
					hayErroresDeLineas = true;
					this.getLog().error("Error en línea [" + dataError + "]: " + dataError.getRawData());
					
					// Takes the first two tokens of the description that parse as integers: the
					// first is the actual length, the second the expected one. For example, the
					// words "length 98 expected 100" give actual=98 and esperado=100. A token with
					// punctuation attached, such as "98,", fails to parse and is skipped. If fewer
					// than two numbers are found, the missing value stays -1 and is reported as
					// "-1".
					String[] desc = dataError.getErrorDesc().split(" ");
					int actual = -1;
					int esperado = -1;
					for (int j=0; j<desc.length; j++) {
						try {
							int valor = Integer.parseInt(desc[j]);
							if (actual == -1) {
								actual = valor;
							} else if (esperado == -1) {
								esperado = valor;
							}
						} catch (Exception e) {
							// se ignora
						}
					}

					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, GeneradorMensajes.CAMPO_LINEA,
		    				GeneradorMensajes.CODIGO_ERRONEO,
		    				Integer.toString(actual),
		    				Integer.toString(esperado));
				}
			}
			// Throwing only after the loop means every faulty line has already been recorded in
			// mensajes, not just the first one.
			if (hayErroresDeLineas)
				throw new ModeloComunException("Existen líneas en el fichero que no cumplen el formato oficial");
		}

		Declaracion declaracion = null;
		Entidad eDependiente = null;
		// Interacionamos sobre los registros que nos devuelve el DataSet y se va creando un objeto de tipo "Declaracion" con los datos extraidos del fichero.
		while (dataSet.next()) {
			if (dataSet.isRecordID("DECLARACION")) {
				if (declaracion == null) {
					declaracion = this.crearDeclaracion(dataSet);
				} else {
					// A second declaration record aborts the whole import. Anything already built
					// is discarded.
					throw new ModeloComunException("No puede haber más de un registro para la declaración del modelo 401 en el fichero");
				}
			} else if (dataSet.isRecordID("ENTIDAD_DEPENDIENTE")) {
				// Dependants are numbered from 1 in the order they appear. The number only goes
				// into message texts, so a message can point to the right record.
				numEntidad++;
				eDependiente = this.crearEntidadDependiente(dataSet, numEntidad);
				if (declaracion == null)
					throw new ModeloComunException("El registro de la declaración del modelo 401 debe preceder a las entidades dependientes en el fichero");
				declaracion.addEntidadDependiente(eDependiente);
			}
		}
		this.getLog().info("----- Fin de la importación del fichero ------");

		// Null if the file held no DECLARACION record.
		return declaracion;
	}



	/**
	 * Crea un objeto "DataSet" a partir del contenido del fichero de entrada y del formato del fichero.
	 * @return DataSet. Objeto de tipo "DataSet" de la clase "FlatPack" con el contenido del fichero de entrada y listo para obtener los datos.
	 */
	protected DataSet obtenerDataSet(String contenido) throws ModeloComunException {
		InputStream map;
		Parser parser = null;

		// Comprobamos que tenemos contenido que importar.
		if (StringUtils.isEmpty(contenido)) {
			this.getLog().info("contenido a importar vacío");
			return null;
		}

		// Comprobamos que tenemos el fichero con el formato.
		if (StringUtils.isEmpty(ConstantesBase.RUTA_IMPORTACION + Configuracion.FORMATO_FICHERO_MI_TMODELO401)) {
			this.getLog().info("formato vacío");
			return null;
		}
		// Si tenemos el formato obtenemos el recurso con la definición del formato.
		try {
			// The path starts with "/", so it is resolved from the classpath root and not relative
			// to this class's package.
			map = this.getClass().getResourceAsStream(ConstantesBase.RUTA_IMPORTACION + Configuracion.FORMATO_FICHERO_MI_TMODELO401);
			if (map == null) {
				this.getLog().error("fichero de formato no encontrado [ /org_bravanor_ext_pa/importacion/Modelo401.xml ]");
				return null;
			}
		} catch (Exception e) {
			this.getLog().error("fichero de formato no encontrado [ /org_bravanor_ext_pa/importacion/Modelo401.xml ]\n"+ExceptionUtils.getFullStackTrace(e)+"\n]");
			throw new ModeloComunException("fichero de formato no encontrado");
		}
		// Intentamos crear un objeto de tipo "DataSet" a partir del fichero de formato y del fichero de entrada.
		try {
			// Encoding with getBytes and decoding with the InputStreamReader both use the platform
			// default charset, so the text comes back as it went in. Changing only one side would
			// garble accented characters and could shift the fixed-length column positions.
			ByteArrayInputStream bais = new ByteArrayInputStream(contenido.getBytes());
			// The layout resource defines the record IDs DECLARACION and ENTIDAD_DEPENDIENTE and
			// the column names that the rest of this class looks up.
			parser = DefaultParserFactory.getInstance().newFixedLengthParser(new InputStreamReader(map), new InputStreamReader(bais));
		} catch (Exception e) {
			this.getLog().error("no se pudo crear el parser [\n"+ExceptionUtils.getFullStackTrace(e)+"\n]");
			return null;
		}
		// With extra columns not ignored, a line longer than its layout is reported as a DataError
		// instead of being cut short. importar then turns such errors into "tam_linea" messages
		// and an exception.
		parser.setIgnoreExtraColumns(false);
		return parser.parse();
	}

	/**
	 * Creamos un objeto de tipo "Declaración" y rellenamos sus atributos mediante los valores obtenidos del "DataSet".
	 * @param dataSet. Objeto de la clase "DataSet" de la clase "FlatPack". Contiene el contenido del fichero de entrada importado.
	 */
	protected Declaracion crearDeclaracion(DataSet dataSet) throws ModeloComunException {
		// Obtenemos una instancia de la Clase "Declaracion".
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion();
		// Non-lenient parsing rejects impossible dates such as "30022012" instead of rolling them
		// into the next month. The formatter is only used to validate: the date is stored as the
		// original ddMMyyyy text.
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
		sdf.setLenient(Boolean.FALSE);
		// Each check runs only if the layout defines the column. A wrong or blank value adds a
		// message, and the import goes on.
		if (dataSet.contains("modelo"))
			if (StringUtils.isNotEmpty(dataSet.getString("modelo"))) {
				if (!Configuracion.MODELO.equals(StringUtils.trim(dataSet.getString("modelo"))))
	    			// 02: Formato incorrecto
	    			GeneradorMensajes .addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "modelo", GeneradorMensajes.CODIGO_ERRONEO, " número modelo erróneo");
			} else
    			// 02: Formato incorrecto
    			GeneradorMensajes .addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "modelo", GeneradorMensajes.CODIGO_ERRONEO, " número modelo vacío");
		// The declaration record must carry TIPO "0". Dependent-entity records are checked against
		// "1" in crearEntidadDependiente.
		if (dataSet.contains("TIPO"))
			if (StringUtils.isNotEmpty(dataSet.getString("TIPO"))) {
				if (!"0".equals(StringUtils.trim(dataSet.getString("TIPO"))))
	    			// 02: Formato incorrecto
	    			GeneradorMensajes .addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "TIPO", GeneradorMensajes.CODIGO_ERRONEO, " tipo registro erróneo");
			} else
    			// 02: Formato incorrecto
    			GeneradorMensajes .addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "TIPO", GeneradorMensajes.CODIGO_ERRONEO, " tipo registro vacío");

		// An all-zero code counts as not provided. For example, "0000" leaves codAdministracion
		// unset.
		if (dataSet.contains(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre)
				&& org.apache.commons.lang.StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre))) {
			String codAdministracion = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
			// Si el código no es sólo ceros
			if (!codAdministracion.matches("^0+$"))
				declaracion.setCodAdministracion(codAdministracion);
		}

		// "S" sets TRUE and a blank value sets FALSE. Any other value adds a message and leaves
		// sustitutiva unset.
		if (dataSet.contains(DeclaracionBaseTributos.Campos.SUSTITUTIVA.nombre)) {
			String sustitutiva = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.SUSTITUTIVA.nombre));
			if (org.apache.commons.lang.StringUtils.isNotEmpty(sustitutiva)) {
				// Si es la marca de sustitutiva
				if ("S".equals(sustitutiva))
					declaracion.setSustitutiva(Boolean.TRUE);
				else {
					this.getLog().debug("error: marca de complementaria errónea");
					// 01: Datos Obligatorios
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "");
				}
			}
			else {
				declaracion.setSustitutiva(Boolean.FALSE);
			}
		}

		// An all-zero justificante counts as not provided and is not stored.
		if (dataSet.contains(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre)
			&& org.apache.commons.lang.StringUtils.isNotEmpty(dataSet.getString(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre))) {
			String justificanteSustituido = StringUtils.trim(dataSet.getString(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre));
			// Si el código no es sólo ceros
			if (!justificanteSustituido.matches("^0+$"))
				declaracion.setJustificanteComplementariaSustitutiva(justificanteSustituido);
		}
		// Con el objeto de tipo "Entidad Dominante" que contiene la "Declaración"...
		// ... sacamos los atributos referentes a los "Datos Personales" y metemos sus valores obtenidos del objeto de tipo "DataSet".
		obtenerDatos(dataSet, null, declaracion.getEntidadDominante().getDatosPersonales(), DatosPersonales.class.getName());
		// ... sacamos los atributos referentes a la "Dirección" y metemos sus valores obtenidos del objeto de tipo "DataSet".
		obtenerDatos(dataSet, null, declaracion.getEntidadDominante().getDireccion(), Direccion.class.getName());
		
		// false: for this address only numero and telefono are cleared when they are all zeros.
		ajustarAtributosDireccion(declaracion.getEntidadDominante().getDireccion(), false);

		// "S" is stored as "SI" and "N" as "NO". A null or unmatched value adds a message and
		// leaves the flag unset.
		if (dataSet.contains(Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400.nombre)) {
			String obligadoModelo400 = StringUtils.trim(dataSet.getString(Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400.nombre));
			if (obligadoModelo400 == null || !obligadoModelo400.matches("[S|N]")) {
				this.getLog().debug("error: indicador de obligación de presentar modelo 400 errónea");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "");
			} else {
				declaracion.getEntidadDominante().setObligadoPresentarModelo400(obligadoModelo400.equals("S") ? "SI" : "NO");
			}
		}

		// The suffix is the capitalised field name appended to every property name. The columns
		// for this block are therefore "<propiedad>" followed by that name with its first letter
		// in upper case.
		obtenerDatos(dataSet, StringUtils.capitalize(Declaracion.Campos.DOMICILIO_PERMANENTE_PRINCIPAL_EN_CANARIAS.nombre),
						declaracion.getDomicilioPermanentePrincipalEnCanarias(), Direccion.class.getName());
		// true: for this address, all-zero municipio, provincia and codPostal are also cleared.
		ajustarAtributosDireccion(declaracion.getDomicilioPermanentePrincipalEnCanarias(), true);

		obtenerDatos(dataSet, StringUtils.capitalize(Declaracion.Campos.DOMICILIO_EFECTOS_NOTIFICACIONES_EN_CANARIAS.nombre),
				declaracion.getDomicilioEfectosNotificacionesEnCanarias(), Direccion.class.getName());
		ajustarAtributosDireccion(declaracion.getDomicilioEfectosNotificacionesEnCanarias(), true);

		// This date is mandatory when its column exists. A blank value adds a message with code
		// "00" and a malformed one with code "01". The other dates in this method are optional: a
		// blank value is skipped without any message.
		if (dataSet.contains(Declaracion.Campos.FECHA_EFECTO.nombre)) {
			String fecha = StringUtils.trim(dataSet.getString(Declaracion.Campos.FECHA_EFECTO.nombre));
			if (StringUtils.isEmpty(fecha)) {
				this.getLog().info("error: fecha efecto obligatoria");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, Declaracion.Campos.FECHA_EFECTO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
			} else {
				try {
					sdf.parse(fecha);
					declaracion.setFechaEfecto(fecha);
				} catch (ParseException pe) {
					// 01: Fecha incorrecta
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, Declaracion.Campos.FECHA_EFECTO.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "ddMMaaaa");
				}
			}
		}

		// Creamos el objeto "Causa de Presentación" a partir de los datos obtenidos del "DataSet".
		declaracion.setCausaPresentacion(this.crearCausaPresentacion(dataSet));

		// Creamos los objetos "Representantes" a partir de los datos obtenidos del "DataSet".
		declaracion.setRepresentantes(this.crearRepresentantes(dataSet));

		// The trimmed value must be a single character from the class. Anything else adds a
		// message, and the attribute stays unset.
		if (dataSet.contains(Declaracion.Campos.TIPO_REPRESENTACION.nombre) && org.apache.commons.lang.StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.TIPO_REPRESENTACION.nombre))) {
			String tipoRepresentacion = org.apache.commons.lang.StringUtils.trim(dataSet.getString(Declaracion.Campos.TIPO_REPRESENTACION.nombre));
			if (tipoRepresentacion.matches("[I|S|M]"))
				declaracion.setTipoRepresentacion(org.apache.commons.lang.StringUtils.trim(dataSet.getString(Declaracion.Campos.TIPO_REPRESENTACION.nombre)));
			else {
				this.getLog().debug("error: tipo de representación");
				// 02: Dato erróneo
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES, Declaracion.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
			}
		}

		if (dataSet.contains(Declaracion.Campos.TITULO_REPRESENTACION.nombre) && org.apache.commons.lang.StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.TITULO_REPRESENTACION.nombre))) {
			String tipoRepresentacion = org.apache.commons.lang.StringUtils.trim(dataSet.getString(Declaracion.Campos.TITULO_REPRESENTACION.nombre));
			if (tipoRepresentacion.matches("[N|F|S|C|O]"))
				declaracion.setTituloRepresentacion(org.apache.commons.lang.StringUtils.trim(dataSet.getString(Declaracion.Campos.TITULO_REPRESENTACION.nombre)));
			else {
				this.getLog().debug("error: título de representación");
				// 02: Dato erróneo
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES, Declaracion.Campos.TITULO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
			}
		}

		// En el caso de que el título de representación sea de tipo "Otros" rellenamos el atributo
		if (dataSet.contains(Declaracion.Campos.DESCRIPCION_OTROS.nombre) && org.apache.commons.lang.StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.DESCRIPCION_OTROS.nombre)))
			declaracion.setDescripcionOtros(org.apache.commons.lang.StringUtils.trim(dataSet.getString(Declaracion.Campos.DESCRIPCION_OTROS.nombre)));

		// The dominant entity accepts O or R here. A dependent entity also accepts P.
		if (dataSet.contains(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre) && StringUtils.isNotEmpty(dataSet.getString(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre))) {
			String regEspGrupoEntidades = org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre));
			if (regEspGrupoEntidades.matches("[O|R]"))
				declaracion.getEntidadDominante().setRegimenEspecialGrupoEntidades(org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre)));
			else {
				this.getLog().debug("error: indicador reg. especial grupo entidades, entidad dominante");
				// 02: Dato erróneo
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
			}
		}

		// Optional date: a blank value is skipped with no message, and a present one must be a
		// real ddMMyyyy date.
		if (dataSet.contains(Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre)) {
			String fecha = StringUtils.trim(dataSet.getString(Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre));
			if (StringUtils.isNotEmpty(fecha)) {
				try {
					sdf.parse(fecha);
					declaracion.getEntidadDominante().setFechaRegimenEspecialGrupoEntidades(fecha);
				} catch (ParseException pe) {
					this.getLog().info("error: fecha reg. especial grupo entidades, formato erróneo");
					// 01: Fecha incorrecta
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "ddMMaaaa");
				}
			}
		}

		if (dataSet.contains(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre) && StringUtils.isNotEmpty(dataSet.getString(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre))) {
			String opcionArt98 = org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre));
			if (opcionArt98.matches("[O|R]"))
				declaracion.getEntidadDominante().setOpcionArt98Ley4(org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre)));
			else {
				this.getLog().debug("error: indicador opcion art. 58, entidad dominante");
				// 02: Dato erróneo
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
			}
		}

		if (dataSet.contains(Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre)) {
			String fecha = StringUtils.trim(dataSet.getString(Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre));
			if (StringUtils.isNotEmpty(fecha)) {
				try {
					sdf.parse(fecha);
					declaracion.getEntidadDominante().setFechaOpcionArt98Ley4(fecha);
				} catch (ParseException pe) {
					this.getLog().info("error: fecha opcion art. 58 (ent. dominante), formato erróneo");
					// 01: Fecha incorrecta
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "ddMMaaaa");
				}
			}
		}

		if (dataSet.contains(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre) && StringUtils.isNotEmpty(dataSet.getString(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre))) {
			String inscripcionRegDevMensual = org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre));
			if (inscripcionRegDevMensual.matches("[A|B]"))
				declaracion.getEntidadDominante().setInscripcionRegistroDevolucionMensual(org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre)));
			else {
				this.getLog().debug("error: indicador inscripcion reg. devolucion mensual, entidad dominante");
				// 02: Dato erróneo
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
			}
		}

		if (dataSet.contains(Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre)) {
			String fecha = StringUtils.trim(dataSet.getString(Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre));
			if (StringUtils.isNotEmpty(fecha)) {
				try {
					sdf.parse(fecha);
					declaracion.getEntidadDominante().setFechaInscripcionRegistroDevolucionMensual(fecha);
				} catch (ParseException pe) {
					this.getLog().info("error: fecha inscripcion reg. dev. mensual, formato erróneo");
					// 01: Fecha incorrecta
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "ddMMaaaa");
				}
			}
		}

		return declaracion;
	}

	/**
	 * Creamos un objeto de tipo "Entidad" y rellenamos sus atributos mediante los valores obtenidos del "DataSet".
	 * @param dataSet. Objeto de la clase "DataSet" de la clase "FlatPack". Contiene el contenido del fichero de entrada importado.
	 */
	protected Entidad crearEntidadDependiente(DataSet dataSet, int numEntidad) throws ModeloComunException {
		// Dependent entities are created with type DP. The dominant entity comes with the
		// Declaracion from ObjectUtils.nuevaDeclaracion.
		Entidad entidad = ObjectUtils.nuevaEntidad(Entidad.TipoEntidad.DP);
		// Con el objeto de tipo "Entidad" que contiene la "Declaracion"...
		// ... sacamos los atributos referentes a los "DatosPersonales" y metemos sus valores obtenidos del objeto de tipo "DataSet".
		obtenerDatos(dataSet, null, entidad.getDatosPersonales(), DatosPersonales.class.getName());
		// ... sacamos los atributos referentes a la "Dirección" y metemos sus valores obtenidos del objeto de tipo "DataSet".
		obtenerDatos(dataSet, null, entidad.getDireccion(), Direccion.class.getName());

		ajustarAtributosDireccion(entidad.getDireccion(), false);

		// SimpleDateFormat is not thread-safe. Creating it inside each call keeps it from being
		// shared between concurrent imports.
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
		sdf.setLenient(Boolean.FALSE);
		if (dataSet.contains("modelo"))
			if (StringUtils.isNotEmpty(dataSet.getString("modelo"))) {
				if (!Configuracion.MODELO.equals(StringUtils.trim(dataSet.getString("modelo"))))
	    			// 02: Formato incorrecto
	    			GeneradorMensajes .addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "modelo", GeneradorMensajes.CODIGO_ERRONEO, " número modelo erróneo, entidad: " + numEntidad);
			} else
    			// 02: Formato incorrecto
    			GeneradorMensajes .addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "modelo", GeneradorMensajes.CODIGO_ERRONEO, " número modelo vacío, entidad: " + numEntidad);
		if (dataSet.contains("TIPO"))
			if (StringUtils.isNotEmpty(dataSet.getString("TIPO"))) {
				// Dependent-entity records must carry TIPO "1", unlike the "0" of the declaration
				// record.
				if (!"1".equals(StringUtils.trim(dataSet.getString("TIPO"))))
	    			// 02: Formato incorrecto
	    			GeneradorMensajes .addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "TIPO", GeneradorMensajes.CODIGO_ERRONEO, " tipo registro erróneo, entidad: " + numEntidad);
			} else
    			// 02: Formato incorrecto
    			GeneradorMensajes .addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "TIPO", GeneradorMensajes.CODIGO_ERRONEO, " tipo registro vacío, entidad: " + numEntidad);

		// A zero-filled cuota counts as not provided and is not stored.
		if (dataSet.contains(Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre) && StringUtils.isNotEmpty(dataSet.getString(Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre))) {
			String cuota = org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre));
			// Si la cuota no es sólo ceros
			if (!cuota.matches("^0+$"))
				entidad.setCuotaParticipacionEntidadDominante(cuota);
		}

		// Every message from a dependant adds "entidad: " plus numEntidad to its detail, so
		// repeated dependants can be told apart.
		if (dataSet.contains(Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre)) {
			String fecha = StringUtils.trim(dataSet.getString(Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre));
			if (StringUtils.isNotEmpty(fecha)) {
				try {
					sdf.parse(fecha);
					entidad.setFechaAdquisicionPerdidaDominio(fecha);
				}
				catch (ParseException pe) {
					this.getLog().info("error: fecha adquisicion/perdida dominio, formato erróneo");
					// 01: Fecha incorrecta
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "ddMMaaaa, entidad: " + numEntidad);
				}
			}
		}

		if (dataSet.contains(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre) && StringUtils.isNotEmpty(dataSet.getString(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre))) {
			String regEspGrupoEntidades = org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre));
			if (regEspGrupoEntidades.matches("[O|R|P]"))
				entidad.setRegimenEspecialGrupoEntidades(org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre)));
			else {
				this.getLog().debug("error: indicador reg. especial grupo entidades, entidad dependiente");
				// 02: Dato erróneo
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_ERRONEO, "entidad: " + numEntidad);
			}
		}

		if (dataSet.contains(Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre)) {
			String fecha = StringUtils.trim(dataSet.getString(Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre));
			if (StringUtils.isNotEmpty(fecha)) {
				try {
					sdf.parse(fecha);
					entidad.setFechaRegimenEspecialGrupoEntidades(fecha);
				} catch (ParseException pe) {
					this.getLog().info("error: fecha reg. especial grupo entidades, formato erróneo");
					// 01: Fecha incorrecta
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "ddMMaaaa, entidad: " + numEntidad);
				}
			}
		}

		if (dataSet.contains(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre) && StringUtils.isNotEmpty(dataSet.getString(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre))) {
			String opcionArt98 = org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre));
			if (opcionArt98.matches("[O|R]"))
				entidad.setOpcionArt98Ley4(org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre)));
			else {
				this.getLog().debug("error: indicador opcion art. 58, entidad dependiente");
				// 02: Dato erróneo
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_ERRONEO, "entidad: " + numEntidad);
			}
		}

		if (dataSet.contains(Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre)) {
			String fecha = StringUtils.trim(dataSet.getString(Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre));
			if (StringUtils.isNotEmpty(fecha)) {
				try {
					sdf.parse(fecha);
					entidad.setFechaOpcionArt98Ley4(fecha);
				} catch (ParseException pe) {
					this.getLog().info("error: fecha opcion art. 58 (ent. dependiente), formato erróneo");
					// 01: Fecha incorrecta
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "ddMMaaaa, entidad: " + numEntidad);
				}
			}
		}

		if (dataSet.contains(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre) && StringUtils.isNotEmpty(dataSet.getString(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre))) {
			String inscripcionRegDevMensual = org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre));
			if (inscripcionRegDevMensual.matches("[A|B]"))
				entidad.setInscripcionRegistroDevolucionMensual(org.apache.commons.lang.StringUtils.trim(dataSet.getString(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre)));
			else {
				this.getLog().debug("error: indicador inscripcion reg. devolucion mensual, entidad dependiente");
				// 02: Dato erróneo
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_ERRONEO, "entidad: " + numEntidad);
			}
		}

		if (dataSet.contains(Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre)) {
			String fecha = StringUtils.trim(dataSet.getString(Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre));
			if (StringUtils.isNotEmpty(fecha)) {
				try {
					sdf.parse(fecha);
					entidad.setFechaInscripcionRegistroDevolucionMensual(fecha);
				} catch (ParseException pe) {
					this.getLog().info("error: fecha inscripcion reg. dev. mensual, formato erróneo");
					// 01: Fecha incorrecta
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "ddMMaaaa, entidad: " + numEntidad);
				}
			}
		}

		return entidad;
	}

	/**
	 * Creamos un objeto de tipo "Causa de Presentación" y rellenamos sus atributos mediante los valores obtenidos del "DataSet".
	 * @param dataSet. Objeto de la clase "DataSet" de la clase "FlatPack". Contiene el contenido del fichero de entrada importado.
	 */
	protected CausaPresentacion crearCausaPresentacion(DataSet dataSet) throws ModeloComunException {
		// Obtenemos una instancia de la Clase "CausaPresentacion".
		CausaPresentacion causa = ObjectUtils.nuevaCausaPresentacion();
		// Every checkbox field below follows the same rule: "X" sets TRUE and a blank value sets
		// FALSE. Any other value adds a message and leaves the attribute unset, which is different
		// from FALSE.
		if (dataSet.contains(CausaPresentacion.Campos.COMUNICACION_OPCION_REGIMEN_ESPECIAL.nombre)) {
			String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.COMUNICACION_OPCION_REGIMEN_ESPECIAL.nombre));
			if (StringUtils.isNotEmpty(opcion)) {
				if ("X".equals(opcion))
					causa.setComunicacionOpcionRegimenEspecial(Boolean.TRUE);
				else {
					this.getLog().info("error: marca de comunicación opción reg. especial erronea");
					// 02: Formato incorrecto
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.COMUNICACION_OPCION_REGIMEN_ESPECIAL.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter X");
				}
			}
			else {
				causa.setComunicacionOpcionRegimenEspecial(Boolean.FALSE);
			}
		}

	    if (dataSet.contains(CausaPresentacion.Campos.MODIFICACION_DOMICILIO_FISCAL_ENTIDAD_DOMINANTE.nombre)) {
	    	String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.MODIFICACION_DOMICILIO_FISCAL_ENTIDAD_DOMINANTE.nombre));
	    	if (StringUtils.isNotEmpty(opcion)) {
	    		if ("X".equals(opcion))
	    			causa.setModificacionDomicilioFiscalEntidadDominante(Boolean.TRUE);
	    		else {
	    			this.getLog().info("error: marca de modificación domicilio fiscal entidad dominante");
	    			// 02: Formato incorrecto
	    			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.MODIFICACION_DOMICILIO_FISCAL_ENTIDAD_DOMINANTE.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter X");
	    		}
	    	}
	    	else {
	    		causa.setModificacionDomicilioFiscalEntidadDominante(Boolean.FALSE);
	    	}
	    }

		if (dataSet.contains(CausaPresentacion.Campos.TRANSFORMACION_SOCIAL_ENTIDAD_DOMINANTE.nombre)) {
			String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.TRANSFORMACION_SOCIAL_ENTIDAD_DOMINANTE.nombre));
			if (StringUtils.isNotEmpty(opcion)) {
				if ("X".equals(opcion))
					causa.setTransformacionSocialEntidadDominante(Boolean.TRUE);
				else {
					this.getLog().info("error: marca de transformacion social entidad dominante");
					// 02: Formato incorrecto
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.TRANSFORMACION_SOCIAL_ENTIDAD_DOMINANTE.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter X");
				}
			}
			else {
				causa.setTransformacionSocialEntidadDominante(Boolean.FALSE);
			}
		}

		if (dataSet.contains(CausaPresentacion.Campos.CAMBIO_DENOMINACION_ENTIDAD_DOMINANTE.nombre)) {
			String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.CAMBIO_DENOMINACION_ENTIDAD_DOMINANTE.nombre));
			if (StringUtils.isNotEmpty(opcion)) {
				if ("X".equals(opcion))
					causa.setCambioDenominacionEntidadDominante(Boolean.TRUE);
				else {
					this.getLog().info("error: marca de cambio denominacion entidad dominante");
					// 02: Formato incorrecto
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.CAMBIO_DENOMINACION_ENTIDAD_DOMINANTE.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter X");
				}
			}
			else {
				causa.setCambioDenominacionEntidadDominante(Boolean.FALSE);
			}
		}

		if (dataSet.contains(CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE.nombre)) {
			String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE.nombre));
			if (StringUtils.isNotEmpty(opcion)) {
				if ("X".equals(opcion))
					causa.setModificacionOtrosDatosIdentificativosEntidadDominante(Boolean.TRUE);
				else {
					this.getLog().info("error: marca de modificación otros datos identificativos entidad dominante");
					// 02: Formato incorrecto
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter X");
				}
			}
			else {
				causa.setModificacionOtrosDatosIdentificativosEntidadDominante(Boolean.FALSE);
			}
		}

		if (dataSet.contains(CausaPresentacion.Campos.MODIFICACION_DATOS_IDENTIFICATIVOS_ENTIDADES_DEPENDIENTES.nombre)) {
			String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.MODIFICACION_DATOS_IDENTIFICATIVOS_ENTIDADES_DEPENDIENTES.nombre));
			if (StringUtils.isNotEmpty(opcion)) {
				if ("X".equals(opcion))
					causa.setModificacionDatosIdentificativosEntidadesDependientes(Boolean.TRUE);
				else {

					this.getLog().info("error: marca de modificación datos identificativos entidad dependiente");
					// 02: Formato incorrecto
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.MODIFICACION_DATOS_IDENTIFICATIVOS_ENTIDADES_DEPENDIENTES.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter X");
				}
			}
			else {
				causa.setModificacionDatosIdentificativosEntidadesDependientes(Boolean.FALSE);
			}
		}

		if (dataSet.contains(CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_CENSALES.nombre)) {
			String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_CENSALES.nombre));
			if (StringUtils.isNotEmpty(opcion)) {
				if ("X".equals(opcion))
					causa.setModificacionOtrosDatosCensales(Boolean.TRUE);
				else {
					this.getLog().info("error: marca de modificación otros datos censales");
					// 02: Formato incorrecto
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_CENSALES.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter X");
				}
			}
			else {
				causa.setModificacionOtrosDatosCensales(Boolean.FALSE);
			}
		}

		if (dataSet.contains(CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO.nombre)) {
			String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO.nombre));
			if (StringUtils.isNotEmpty(opcion)) {
				if ("X".equals(opcion))
					causa.setComunicacionIntegracionNuevasEntidadesDependientesGrupo(Boolean.TRUE);
				else {
					this.getLog().info("error: marca de comunicacion integracion nuevas entidades dependientes del grupo");
					// 02: Formato incorrecto
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter X");
				}
			}
			else {
				causa.setComunicacionIntegracionNuevasEntidadesDependientesGrupo(Boolean.FALSE);
			}
	    }

	    if (dataSet.contains(CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO_OTRAS.nombre)) {
	    	String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO_OTRAS.nombre));
	    	if (StringUtils.isNotEmpty(opcion)) {
	    		if ("X".equals(opcion))
	    			causa.setComunicacionIntegracionNuevasEntidadesDependientesGrupoOtras(Boolean.TRUE);
	    		else {
	    			this.getLog().info("error: marca de comunicacion integracion nuevas entidades dependientes del grupo, otras");
	    			// 02: Formato incorrecto
	    			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO_OTRAS.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter X");
	    		}
	    	}
	    	else {
	    		causa.setComunicacionIntegracionNuevasEntidadesDependientesGrupoOtras(Boolean.FALSE);
	    	}
	    }

		if (dataSet.contains(CausaPresentacion.Campos.COMUNICACION_OPCION_RENUNCIA_ART98_Ley4_2012.nombre)) {
			String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.COMUNICACION_OPCION_RENUNCIA_ART98_Ley4_2012.nombre));
			if (StringUtils.isNotEmpty(opcion)) {
				if ("X".equals(opcion))
					causa.setComunicacionOpcionRenunciaArt98Ley4(Boolean.TRUE);
				else
    			{
    				this.getLog().info("error: marca de comunicacion opcion renuncia art. 98 Ley 4/2012");
    				// 02: Formato incorrecto
    				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.COMUNICACION_OPCION_RENUNCIA_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter X");
    			}
			}
			else {
				causa.setComunicacionOpcionRenunciaArt98Ley4(Boolean.FALSE);
			}
		}

		if (dataSet.contains(CausaPresentacion.Campos.COMUNICACION_ALTA_BAJA_REGISTRO_DEVOLUCION_MENSUAL.nombre)) {
			String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.COMUNICACION_ALTA_BAJA_REGISTRO_DEVOLUCION_MENSUAL.nombre));
			if (StringUtils.isNotEmpty(opcion)) {
				if ("X".equals(opcion))
					causa.setComunicacionAltaBajaRegistroDevolucionMensual(Boolean.TRUE);
				else {
					this.getLog().info("error: marca de comunicacion alta/baja reg. devolucion mensual");
					// 02: Formato incorrecto
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.COMUNICACION_ALTA_BAJA_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter X");
				}
			}
			else {
				causa.setComunicacionAltaBajaRegistroDevolucionMensual(Boolean.FALSE);
			}
		}

		if (dataSet.contains(CausaPresentacion.Campos.OTROS_MODIFICACION.nombre)) {
			String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.OTROS_MODIFICACION.nombre));
			if (StringUtils.isNotEmpty(opcion)) {
				if ("X".equals(opcion))
					causa.setOtrosModificacion(Boolean.TRUE);
				else
    			{
    				this.getLog().info("error: marca de otros modificacion");
    				// 02: Formato incorrecto
    				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.OTROS_MODIFICACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter X");
    			}
			}
			else {
				causa.setOtrosModificacion(Boolean.FALSE);
			}
		}

		if (dataSet.contains(CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.nombre)
				&& org.apache.commons.lang.StringUtils.isNotEmpty(dataSet.getString(CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.nombre)))
			causa.setDescripcionOtrosModificacion(org.apache.commons.lang.StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.nombre)));

		// "I" is stored as "individual" and "G" as "global". A blank value stores an empty string,
		// not null.
		if (dataSet.contains(CausaPresentacion.Campos.COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL.nombre)) {
			String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL.nombre));
			if (StringUtils.isNotEmpty(opcion)) {
				if (opcion.matches("[I|G]"))
					if ("I".equals(opcion))
						causa.setComunicacionRenunciaRegimenEspecial("individual");
					else
						causa.setComunicacionRenunciaRegimenEspecial("global");
				else
    			{
    				this.getLog().info("error: marca de comunicacion renuncia reg. especial entidades dependientes");
    				// 02: Formato incorrecto
    				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter [I|G]");
    			}
			}
			else {
				causa.setComunicacionRenunciaRegimenEspecial("");
			}
		}

		// "E" is stored as "exclusion", "P" as "perdida" and "C" as "cese". A blank value stores
		// an empty string.
		if (dataSet.contains(CausaPresentacion.Campos.COMUNICACION_EXCLUSION_PERDIDA_CESE_REGIMEN_ESPECIAL.nombre)) {
			String opcion = StringUtils.trim(dataSet.getString(CausaPresentacion.Campos.COMUNICACION_EXCLUSION_PERDIDA_CESE_REGIMEN_ESPECIAL.nombre));
			if (StringUtils.isNotEmpty(opcion)) {
				if (opcion.matches("[E|P|C]"))
					if ("E".equals(opcion))
						causa.setComunicacionExclusionPerdidaCeseRegimenEspecial("exclusion");
					else if ("P".equals(opcion))
						causa.setComunicacionExclusionPerdidaCeseRegimenEspecial("perdida");
					else
						causa.setComunicacionExclusionPerdidaCeseRegimenEspecial("cese");
    			else
    			{
    				this.getLog().info("error: marca de comunicacion exclusion, perdida, cese reg. especial");
    				// 02: Formato incorrecto
    				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, CausaPresentacion.Campos.COMUNICACION_EXCLUSION_PERDIDA_CESE_REGIMEN_ESPECIAL.nombre, GeneradorMensajes.CODIGO_ERRONEO, " debe ser un caracter [E|P|C]");
    			}
			}
			else {
				causa.setComunicacionExclusionPerdidaCeseRegimenEspecial("");
			}
		}

		return causa;
	}

	/**
	 * Si está la información, creamos dos objetos "Representante" de tipo "Representante Independiente" y "Representante Solidario o Mancomunado" y los valores obtenidos del "DataSet".
	 * @param dataSet. Objeto de la clase "DataSet" de la clase "FlatPack". Contiene el contenido del fichero de entrada importado.
	 * @return ArrayList<Representante>. Array de objetos de tipo "Representante Independiente" o "Representante Solidario o Mancomunado".
	 */
	protected List<Representante> crearRepresentantes(DataSet dataSet) throws ModeloComunException {
		// The list is never null. It holds between zero and two entries: the independent
		// representative first, then the joint and several one.
		List<Representante> representantes = new ArrayList<Representante>();
		// Every column for the first representative is named "<propiedad>" followed by the
		// capitalised field name.
		String sufijo = StringUtils.capitalize(Representante.Campos.REPRESENTANTE.nombre);

		Representante representante = ObjectUtils.nuevoRepresentante();
		// Con el objeto de tipo "Representante" que es el objeto común...
		// ... sacamos los atributos referentes a "DatosPersonales" y metemos sus valores obtenidos del objeto de tipo "DataSet".
		obtenerDatos(dataSet, sufijo, representante.getDatosPersonales(), DatosPersonales.class.getName());
		// ... sacamos los atributos referentes a la "Direccion" y metemos sus valores obtenidos del objeto de tipo "DataSet".
		obtenerDatos(dataSet, sufijo, representante.getDireccion(), Direccion.class.getName());

		ajustarAtributosDireccion(representante.getDireccion(), false);

		// Si se ha cargado algún dato del representante en el objeto
		if (!representante.equals(ObjectUtils.nuevoRepresentante()))
			representantes.add(representante);

		// Renombramos el sufijo del TipoRepresentante Independiente a Solidario o Mancomunado
		sufijo = sufijo + "SolidarioMancomunado";
		representante = ObjectUtils.nuevoRepresentante();
		// Con el objeto de tipo "Representante Solidario o Mancomunado" que es el objeto común...
		// ... sacamos los atributos referentes a "DatosPersonales" y metemos sus valores obtenidos del objeto de tipo "DataSet".
		obtenerDatos(dataSet, sufijo, representante.getDatosPersonales(), DatosPersonales.class.getName());
		// ... sacamos los atributos referentes a la "Direccion" y metemos sus valores obtenidos del objeto de tipo "DataSet".
		obtenerDatos(dataSet, sufijo, representante.getDireccion(), Direccion.class.getName());

		ajustarAtributosDireccion(representante.getDireccion(), false);

		// Si se ha cargado algún dato del representante en el objeto
		if (!representante.equals(ObjectUtils.nuevoRepresentante()))
			representantes.add(representante);

		return representantes;
	}

	/**
	 * Si la dirección no es nula, se ponen a null los campos relativos a la dirección no informados.
	 * @param direccion
	 * @param municipioProvinciaCodPostal  Si se debe comprobar este bloque de campos vacíos
	 */
	private void ajustarAtributosDireccion(Direccion direccion, boolean municipioProvinciaCodPostal) {
		// "^0+$" treats a zero-filled fixed-width field as not filled in. For example, "00000"
		// becomes null while "00100" is kept. An empty string does not match, because "+" needs at
		// least one zero.
		if (direccion != null) {
			if (direccion.getNumero() != null && direccion.getNumero().matches("^0+$")) direccion.setNumero(null);
			if (direccion.getTelefono() != null && direccion.getTelefono().matches("^0+$")) direccion.setTelefono(null);
			if (municipioProvinciaCodPostal) {
				if (direccion.getCodMunicipio() != null && direccion.getCodMunicipio().matches("^0+$")) direccion.setCodMunicipio(null);
				if (direccion.getCodProvincia() != null && direccion.getCodProvincia().matches("^0+$")) direccion.setCodProvincia(null);
				if (direccion.getCodPostal() != null && direccion.getCodPostal().matches("^0+$")) direccion.setCodPostal(null);
			}
		}
	}

	/**
	 * Método que obtiene los datos de la variable de tipo "DataSet" para rellenar un obejto pasado como parámetro.
	 * Se comprueban todos los atributos de objeto para rellenarlos con el valor correspondiente en el caso de que esté en el "DataSet".
	 * @param dataSet. Objeto de la clase "DataSet" de la clase "FlatPack". Contiene el contenido del fichero de entrada importado.
	 * @param sufijo. Sufijo que se añade al nombre de cada atributo para buscarlo en el "DataSet".
	 * @param object. Objeto genérico cuyo valor se quiere rellenar.
	 * @param nombreClase. Nombre de la clase del objeto que se quiere rellenar. Se utiliza para obtener el método "set" de cada atributo.
	 */
	private void obtenerDatos(DataSet dataSet, String sufijo, Object object, String nombreClase) throws ModeloComunException {
		// Comprobamos las variables de entrada.
		if (dataSet == null) throw new ModeloComunException("El 'DataSet' no puede ser nulo");
		// All three arguments are required. The class name is resolved with Class.forName, so it
		// must be fully qualified, as the DatosPersonales.class.getName() and
		// Direccion.class.getName() calls supply.
		if (object == null) throw new ModeloComunException("El objeto sobre el que vamos a invocar los mét. donde establecer los valores tomados de 'dataSet' no puede ser nulo");
		if (StringUtils.isEmpty(nombreClase)) throw new ModeloComunException("El 'nombre de la clase' desde la que vamos a invocar los mét. en los que inyectar los valores del 'dataSet' no puede ser nulo");
		// Sacamos todos los métodos del objeto
		String atributo = null;
		try {
			Class<?> clase = Class.forName(nombreClase);
			// getMethods returns the public methods, inherited ones included. Every method whose
			// name starts with "set" gives a column name: the rest of the name, uncapitalised,
			// plus the suffix. For example, setCodPostal with no suffix looks up "codPostal", and
			// with suffix "Representante" it looks up "codPostalRepresentante".
			for (Method metodo : clase.getMethods()) {
				// Cogemos sólo los métodos "set"
				if (metodo.getName().startsWith("set")) {
					// Sacamos el nombre del atributo con el sufijo (si es diferente de null) para ver si existe en el "DataSet".
					atributo = StringUtils.uncapitalize(metodo.getName().replaceFirst("set", "")) + (sufijo == null ? "" : sufijo);
					// Only present, non-blank columns are applied, so a blank column never
					// overwrites a value already on the object. Each matching setter receives the
					// trimmed String. A setter that does not take exactly one String makes invoke
					// throw an unchecked IllegalArgumentException, which is not caught here.
					if (dataSet.contains(atributo) && StringUtils.isNotEmpty(dataSet.getString(atributo))) {
						try {
							//Aqui se ejecuta el objeto "Direccion" y su campo "CodMunicipio" (por ejemplo).
							metodo.invoke(object, StringUtils.trim(dataSet.getString(atributo)));

						} catch (IllegalAccessException iae) {
							iae.printStackTrace();
							// Reflection failures are rethrown as ModeloComunException carrying
							// only the message. The stack trace goes to standard error, not to the
							// log.
							throw new ModeloComunException(iae.getMessage());
						} catch (InvocationTargetException ite) {
							ite.printStackTrace();
							throw new ModeloComunException(ite.getMessage());
						}
					}
				}
			}
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
			throw new ModeloComunException(cnfe.getMessage());
		}
	}

	/**
	 * Método que genera el contenido correspondiente al fichero de entrada para el módulo de impresión.
	 * @param declaracion.		Objeto de tipo "Declaración" de la que se obtiene el contenido para el registro de impresión.
	 */
	@Override
	public String generarRegistroImpresion(Declaracion declaracion) {
		// A null declaration gives null.
		if (declaracion == null) return null;
		this.getLog().info("----- Generando fichero de entrada para el módulo de impresión del modelo -----");
		StringBuffer registroImpresion = new StringBuffer();

		return registroImpresion.toString();
	}

	/**
	 * Método que devuelve el registro de mensajes de salida (validaciones, errores, avisos, etc...) obtenido al importar el fichero.
	 * @return ArrayList<Mensaje>. Array de objetos de tipo "Mensaje".
	 */
	@Override
	public List<Mensaje> getMensajes() {
		return mensajes;
	}

	private Logger getLog() {
		// The logger is static, so one instance serves all importers. If the field has been left
		// null, it is fetched again here.
		if (log == null) log = Logger.getLogger(ImportadorImpl.class);
		return log;
	}
}
