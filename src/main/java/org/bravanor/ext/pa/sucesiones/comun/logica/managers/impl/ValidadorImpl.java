package org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.ReferenciaCatastralUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SobreimposicionDecenal;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.VehiculoEmbarcacionAeronave;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.Validador;
import org.bravanor.ext.pa.sucesiones.comun.utils.ConversorNumericoSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * Validator for the Sucesiones forms. Every check appends to the inherited message list
 * `mensajes`, and most checks return whether that whole list holds any error. A false result can
 * therefore come from an earlier, unrelated field. Callers that need a result for one call must
 * clear the list first, which the liquidation checks allow through limpiarMensajes. The
 * constructor does not set lectorItemsSucesiones, so it must be injected through its setter before
 * any check that reads item lists.
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {

	// VARIABLES MIEMBRO
	private LectorItemsSucesiones lectorItemsSucesiones = null;
	private CalculosModeloSucesiones calculosModeloSucesiones = null;
	
	/**
	 * Upper bound for the disability grade. 100 itself is accepted, because only values strictly
	 * above it are rejected.
	 */
	private final static BigDecimal VALOR_MAXIMO_MINUSVALIA = new BigDecimal(100);
	private static Logger log = null;
	 
	// CONSTRUCTOR
	public ValidadorImpl(CalculosModeloSucesiones calculosModeloSucesiones) {
		this.calculosModeloSucesiones = calculosModeloSucesiones;
	}

	@Override
	public boolean isAdministracionValida(String administracion, String nombreCampo, String seccion) throws ModeloComunException {
	
		// Administration is mandatory and must be in the "AdministracionesSucesiones" list;
		// messages carry identifier 0.
		if (StringUtils.isEmpty(administracion)){
			getLog().info("error: administración obligatoria");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
		}
		else{
			validaCampoEnLista(seccion, nombreCampo, administracion, ItemsSucesiones.ITEM_ADMINISTRACIONES_SUCESIONES, 0);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
		
	}
	
	/**
	 * comprueba los datos personales, y la dirección (si los datos personales son válidos)
	 */
	@Override
	public boolean isPersonaValida(Persona persona, int identificador, String seccion) throws ModeloComunException{
		return isPersonaValida(persona, identificador, seccion, false);
	}

	/**
	 * comprueba los datos personales, y la dirección (si los datos personales son válidos)
	 */
	@Override
	public boolean isPersonaSoloFisicaValida(Persona persona, int identificador, String seccion) throws ModeloComunException{
		// Same as isPersonaValida, but only a natural person's NIF is accepted.
		return isPersonaValida(persona, identificador, seccion, true);
	}

	/**
	 * comprueba los datos personales, y la dirección (si los datos personales son válidos)
	 */
	private boolean isPersonaValida(Persona persona, int identificador, String seccion, boolean nifPersonaFisica) throws ModeloComunException{
	
		// The address is checked only when the personal-data check returns true, so address errors
		// appear only once the personal data pass.
		if (isDatosPersonalesValidos(persona.getDatosPersonales(), identificador, seccion, nifPersonaFisica)){
			isDireccionValida(persona.getDireccion(), identificador, seccion);
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	
	}
	
	/**
	* comprueba los datos personales
	 */
	@Override
	public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, int identificador, String seccion) throws ModeloComunException {
		return isDatosPersonalesValidos(datosPersonales, identificador, seccion, false);
	}

	/**
	* comprueba los datos personales, admitiendo solo NIF de persona física
	 */
	@Override
	public boolean isDatosPersonalesSoloFisicaValidos(DatosPersonales datosPersonales, int identificador, String seccion) throws ModeloComunException {
		return isDatosPersonalesValidos(datosPersonales, identificador, seccion, true);
	}

	/**
	* comprueba la dirección
	* <li>casillas Sigla Vía, Domicilio, Número, Escalera, Piso y Puerta</li>
	* <li>casilla Municipio</li>
	* <li>casilla Código Postal</li>
	* <li>si es necesario, Provincia</li>
	* <li>casillas Municipio Extranjero, Código Postal Extranjero, País, Teléfono y E-mail</li>
	 */
	@Override
	public boolean isDireccionValida(Direccion direccion, int identificador, String seccion) throws ModeloComunException {

		// sigla via
		validaCampoEnLista(seccion, Direccion.Campos.COD_SIGLA.nombre, direccion.getCodSigla(), ItemsSucesiones.ITEM_SIGLAS, identificador);

		// nombre via
		isCampoValido(seccion, Direccion.Campos.NOMBRE_VIA.nombre, direccion.getNombreVia(), Direccion.Campos.NOMBRE_VIA.formato, Direccion.Campos.NOMBRE_VIA.tamano, identificador, true);

		// numero
		isCampoValido(seccion, Direccion.Campos.NUMERO.nombre, direccion.getNumero(), Direccion.Campos.NUMERO.formato, Direccion.Campos.NUMERO.tamano, identificador, false);

		// escalera
		isCampoValido(seccion, Direccion.Campos.ESCALERA.nombre, direccion.getEscalera(), Direccion.Campos.ESCALERA.formato, Direccion.Campos.ESCALERA.tamano, identificador, false);

		// piso
		isCampoValido(seccion, Direccion.Campos.PISO.nombre, direccion.getPiso(), Direccion.Campos.PISO.formato, Direccion.Campos.PISO.tamano, identificador, false);

		// puerta
		isCampoValido(seccion, Direccion.Campos.PUERTA.nombre, direccion.getPuerta(), Direccion.Campos.PUERTA.formato, Direccion.Campos.PUERTA.tamano, identificador, false);

		// pais
		validaCampoEnLista(seccion, Direccion.Campos.COD_PAIS.nombre, direccion.getCodPais(), ItemsSucesiones.ITEM_PAIS, identificador);
		// Spanish addresses need a province, municipality and postal code from the lists. For
		// other countries, province and municipality must be empty, and the foreign municipality
		// and zip code are mandatory.
		if ("ES".equals(direccion.getCodPais())){

			// Provincia
			validaCampoEnLista(seccion, Direccion.Campos.COD_PROVINCIA.nombre, direccion.getCodProvincia(), ItemsSucesiones.ITEM_PROVINCIAS, identificador);
				
			// codigo municipio
			isMunicipioValido(direccion.getCodMunicipio(), direccion.getCodProvincia(), seccion, identificador);

			// codigo postal
			isCodigoPostalValido(direccion.getCodPostal(), direccion.getCodMunicipio(), seccion, identificador);
		}else{
			
			if (StringUtils.isNotEmpty(direccion.getCodProvincia()))
				GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_PROVINCIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para países distintos de España");
			

			if (StringUtils.isNotEmpty(direccion.getCodMunicipio()))
				GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para países distintos de España");
			
			// municipio extranjero
			isCampoValido(seccion, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, direccion.getMunicipioExtranjero(), Direccion.Campos.MUNICIPIO_EXTRANJERO.formato, Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, identificador, true);

			// codigoZip extranjero
			isCampoValido(seccion, Direccion.Campos.CODIGO_ZIP.nombre, direccion.getCodigoZip(), Direccion.Campos.CODIGO_ZIP.formato, Direccion.Campos.CODIGO_ZIP.tamano, identificador, true);

		}
		
		// telefono
		isCampoValido(seccion, Direccion.Campos.TELEFONO.nombre, direccion.getTelefono(), Direccion.Campos.TELEFONO.formato, Direccion.Campos.TELEFONO.tamano, identificador, false);

		// email
		isCampoValido(seccion, Direccion.Campos.EMAIL.nombre, direccion.getEmail(), "^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$", "______@____.__", Direccion.Campos.EMAIL.tamano, identificador, false);
				
		return !GeneradorMensajes.contieneErrores(mensajes);
		
	}
	
	/**
	 * comprueba que la fecha de nacimiento:
	 *  <li>se haya establecido en caso de NIF persona física</li>
	 *  <li>sea anterior a la fecha actual</li>
	 *  <li>sea posterior a 01/01/1800</li>
	 * y que no exista en caso de ser persona jurídica
	 */
	@Override
	public boolean isFechaNacimientoValida(Persona persona, String seccion, int identificador){
	
		// Only natural persons need a birth date; for anyone else, any real date is an error.
		if (persona.getDatosPersonales().isNifFisica()){
			
			// obligatoria
			if (isFormatoFechaValido(
					seccion,
					persona.getDatosPersonales().getFechaNacimiento(),
					DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, identificador, 0, true)){
			
	
				// entre la fecha mínima y la fecha actual
				if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(persona.getDatosPersonales().getFechaNacimiento()))){
					GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, "no puede ser inferior a 01/01/1800");
				}
				else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(persona.getDatosPersonales().getFechaNacimiento()))){
					getLog().info("error: la fecha de devengo es inferior a la fecha de fallecimiento del causante");
					GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, "no puede ser superior a la actual ");
				}
			}
			
		}
		// datos personales introducidos no son de persona física
		else{
			// "__/__/____" is the empty date mask and counts as no date, so a legal person may
			// send it without error.
			if (StringUtils.isNotEmpty(persona.getDatosPersonales().getFechaNacimiento()) && !"__/__/____".equals(persona.getDatosPersonales().getFechaNacimiento())){
				getLog().info("error: fecha de nacimiento incoherente con persona jurídica");
				GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "persona jurídica ");
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
		
	}
	
	/**
	 * se comprueba que la fecha fallecimiento tenga formato válido,
	 * que coincida con el ejercicio y que no sea futura
	 */
	@Override
	public boolean isFechaFallecimientoValida (String fechaFallecimiento, String ejercicio, String seccion, int identificador){
	
		// fecha fallecimiento obligatoria
		if (isFormatoFechaValido(
				seccion,
				fechaFallecimiento,
				DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, identificador, 0, true)){
			
			// el ejercicio es compatible con el ejercicio de esta versión del programa
			if(isFechaDentroEjercicio(fechaFallecimiento, ejercicio, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, seccion, identificador)){
				
				// no debe ser futura
				if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaFallecimiento))){
					getLog().info("error: la fecha de fallecimiento es futura");
					GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, "(no puede ser posterior a la actual)");
				}
			}
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
		
	}
	
	/**
	 *se comprueba que la fecha devengo tenga formato válido y que coincida con el ejercicio
	 */
	@Override
	public boolean isFechaDevengoValida (String fechaDevengo, String ejercicio, String campo, String seccion, int identificador){
		// fecha devengo obligatoria
		if (isFormatoFechaValido(
				seccion,
				fechaDevengo,
				campo, identificador, 0, true)){
			
			// el ejercicio es compatible con el ejercicio de esta versión del programa
			isFechaDentroEjercicio(fechaDevengo, ejercicio, campo, seccion, identificador);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);

	}
	
	/**
	 * Se comprueba que la fecha coincide con el ejercicio de esta versión del programa.
	 */
	@Override
	public boolean isFechaDentroEjercicio(String fecha, String ejercicio, String campo, String seccion, int identificador){
		
		// coincide con el ejercicio
		if (!fecha.endsWith(ejercicio)){
			getLog().info("error: " + campo + " incompatible con el ejercicio de esta versión del programa" );
			GeneradorMensajes.addError(mensajes, seccion, campo, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, "(incompatible con el ejercicio de esta versión del programa)");
		}	
		return !GeneradorMensajes.contieneErrores(mensajes);

	}
	
	/**
	 * se comprueba que todos los datos del documento sean válidos
	 */
	@Override
	public boolean isDatosDocumentoValido(DatosDocumento datosDocumento, String seccion, int identificador) {
	
		return isDatosDocumentoValido(datosDocumento, seccion, identificador, 0);

	}
	
	/**
	 * se comprueba que todos los datos del documento sean válidos
	 */
	@Override
	public boolean isDatosDocumentoValido(DatosDocumento datosDocumento, String seccion, int identificador, int identificadorPadre) {
	
		// tipo de documento: obligatorio
		if (validaCampoEnLista(seccion, DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, datosDocumento.getTipoDocumento(), ItemsSucesiones.ITEM_TIPO_DOCUMENTO, identificador, identificadorPadre)){
		
			// The notary or authority is optional only for type "PR"; "NT" and every other type
			// make it mandatory.
			if (!"NT".equals(datosDocumento.getTipoDocumento())){
				if("PR".equals(datosDocumento.getTipoDocumento())){
					isCampoValido(seccion, DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, datosDocumento.getNotarioAutoridad(), DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato, DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano, identificador, identificadorPadre, false);
				}else{
					isCampoValido(seccion, DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, datosDocumento.getNotarioAutoridad(), DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato, DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano, identificador, identificadorPadre, true); // cualquier otro tipo -> obligatorio campo notario autoridad
				}
			}else{
				isCampoValido(seccion, DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, datosDocumento.getNotarioAutoridad(), DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato, DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano, identificador, identificadorPadre, true); // tipo notario -> obligatorio campo notario autoridad
			}
			// protocolo / referencia
			if (datosDocumento.isDocumentoNotarial()){ // documento notarial -> obligatorio protocolo
				
				isCampoValido(seccion, DatosDocumento.Campos.PROTOCOLO.nombre, datosDocumento.getProtocolo(), DatosDocumento.Campos.PROTOCOLO.formato, DatosDocumento.Campos.PROTOCOLO.tamano, identificador, identificadorPadre, true);
				
			}else{ // no documento notarial -> referencia opcional
				
				isCampoValido(seccion, DatosDocumento.Campos.REFERENCIA.nombre, datosDocumento.getReferencia(), DatosDocumento.Campos.REFERENCIA.formato, DatosDocumento.Campos.REFERENCIA.tamano, identificador, identificadorPadre, false);
			}
	
			// fecha documento 
			if (isFormatoFechaValido(seccion, datosDocumento.getFechaDocumento(), DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, identificador, 0, true)){
			
				// entre la fecha mínima y la fecha actual
				if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento()))){
					GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, identificadorPadre, "(no puede ser inferior a 01/01/1800)");
				}
				else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento()))){
					getLog().info("error: la fecha del documento es futura");
					GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, identificadorPadre, "(no puede ser posterior a la actual)");
				}
			}
			
			// Runs independently of the format check above. A missing date also gets this warning,
			// because the notary lookup below needs the date.
			if (!PAValidacionUtils.existeFecha(datosDocumento.getFechaDocumento())){
				GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre, "para obtener la lista de notarios");
			}		
			
			// si documento es notarial -> código / nombre notario
			if (datosDocumento.isDocumentoNotarial()){
					
				// A failure to read the notary list is only printed. No message is added, so the
				// document is not rejected for it.
				try {
					if (!getLectorItemsWrapper().isCodigoNotarioEnLista(datosDocumento.getCodigoNotario(), FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento()), datosDocumento.getCodigoProvincia(), datosDocumento.getCodigoMunicipio())){
						GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.CODIGO_NOTARIO.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, identificadorPadre, "el notario no existe o ha cambiado de notaría");
					}
					else if (StringUtils.isEmpty(datosDocumento.getCodigoNotario())){ // código del notario: obligatorio
						GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.CODIGO_NOTARIO.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, "el notario no existe o ha cambiado de notaría");
					}
				} catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
			}
			else {
				// si no es tipo notarial código notario no debe introducirse
				if (StringUtils.isNotEmpty(datosDocumento.getCodigoNotario())) {
					GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.CODIGO_NOTARIO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, identificadorPadre, "tipo de documento");
				}
			}
			
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * <li>para personas físicas, se comprueba que:
	 *		<li>el parentesco sea obligatorio</li>
	 *      <li>sea una de las clases disponibles</li>
	 *      <li>si es mayor de edad, no sea el valor 'Menor de edad'</li>
	 * </li>
	 * <li> para personas jurídicas, se comprueba que el parentesco no se establezca  </li>
	 */
	@Override
	public boolean isParentescoValido(Contribuyente contribuyente, String seccion, int identificador){
	
		return isParentescoValido(contribuyente, ItemsSucesiones.ITEM_PARENTESCO, seccion, identificador);
		
	}
	
	
	/**
	 * <li>para personas físicas, se comprueba que:
	 *		<li>el parentesco sea obligatorio</li>
	 *      <li>sea una de las clases disponibles</li>
	 *      <li>si es mayor de edad, no sea el valor 'Menor de edad'</li>
	 * </li>
	 * <li> para personas jurídicas, se comprueba que el parentesco no se establezca  </li>
	 */
	@Override
	public boolean isParentescoValido(Contribuyente contribuyente, String item, String seccion, int identificador){
	
		if (contribuyente.getPersona().getDatosPersonales().isNifFisica()){ // persona física

			// For natural persons the parentesco is mandatory and must be in the list named by
			// item, which is "Parentesco" by default.
			if(StringUtils.isEmpty(contribuyente.getParentesco())){ 
				getLog().info("error: parentesco obligatorio");
				GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.PARENTESCO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador);
			}
			else{
				try {
					if (!getLectorItemsSucesiones().isCodigoEnLista(getLectorItemsSucesiones().getItemsParentesco(item), contribuyente.getParentesco().trim())){
						getLog().info("error: parentesco erróneo");
						GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.PARENTESCO.nombre, GeneradorMensajes.CODIGO_ERRONEO_LISTA, identificador);				
					}
					else if ("MA".equals(contribuyente.getParentesco()) && contribuyente.isMayorEdad()){ // parentesco "menor de edad" no válido para un contribuyente mayor de edad
						getLog().info("error: parentesco erróneo. Contribuyente no es menor de edad");
						GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.PARENTESCO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "contribuyente mayor de edad ");
					}
				} catch (ModeloComunException e) {
					getLog().info("error: lista de parentescos no encontrada");
				}
			}
		}
		else{ // el contribuyente es persona jurídica
		
			if (!StringUtils.isEmpty(contribuyente.getParentesco())){
				getLog().info("error: parentesco incoherente con persona jurídica");
				GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.PARENTESCO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "persona jurídica");
			}
			
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * <li>para personas físicas, se comprueba que:
	 *		<li>el grupo parentesco coincida con el asignado según el valor de parentesco</li>
	 * </li>
	 * <li> para personas jurídicas, se comprueba que el grupo de parentesco no se establezca</li>
	 */
	@Override
	public boolean isGrupoParentescoValido(Contribuyente contribuyente, String seccion, int identificador){
		
		return isGrupoParentescoValido(contribuyente, ItemsSucesiones.ITEM_PARENTESCO, seccion, identificador);
	}
	
	/**
	 * <li>para personas físicas, se comprueba que:
	 *		<li>el grupo parentesco coincida con el asignado según el valor de parentesco</li>
	 * </li>
	 * <li> para personas jurídicas, se comprueba que el grupo de parentesco no se establezca</li>
	 */
	@Override
	public boolean isGrupoParentescoValido(Contribuyente contribuyente, String item, String seccion, int identificador){

		if (contribuyente.getPersona().getDatosPersonales().isNifFisica()){ // es fisica
			
			// The group is compared only when a parentesco exists; an empty parentesco is reported
			// by isParentescoValido instead.
			if (!StringUtils.isEmpty(contribuyente.getParentesco())){ // solo si hay parentesco
				String grupoParentesco = getCalculosModeloSucesiones().getGrupoParentescoContribuyente(contribuyente, item);
				
				// The expected group is derived from the parentesco; the message carries both the
				// entered and the expected group.
				if (!grupoParentesco.equals(contribuyente.getGrupoParentesco())){ // si no coincide con el esperado			
					GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.GRUPO_PARENTESCO.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, contribuyente.getGrupoParentesco(), grupoParentesco);
				}
			}

		}else{
			if (!StringUtils.isEmpty(contribuyente.getGrupoParentesco())){
				getLog().info("error: grupo parentesco incoherente con persona jurídica");
				GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.GRUPO_PARENTESCO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "persona jurídica ");
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
		
	}
	
	/**
	 * <li>para personas físicas, se comprueba que la casilla particular sea un importe válido</li>
	 * <li>para personas jurídicas, se comprueba que este campo no tenga valor</li>
	 */
	@Override
	public boolean isPatrimonioPreexistenteValido(Contribuyente contribuyente, String seccion, int identificador){
	
		if (contribuyente.getPersona().getDatosPersonales().isNifFisica()){
				
			// casilla particular
			validarCasilla(Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre, contribuyente.getPatrimonioPreexistente(), false, seccion, identificador, false);	
			
		}else{ // persona jurídica -> no debe haber valor
			// Legal persons must leave it null; any value, zero included, is an error.
			if (contribuyente.getPatrimonioPreexistente() != null){
				getLog().info("error: patrimonio preexistente incoherente con persona jurídica");
				GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "persona jurídica ");
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * <li>para personas físicas, se comprueba que:
	 *  	<li>esté cumplimentada</li>
	 *  	<li>coincida con el tramo que corresponde al patrimonio preexistente</li>
	 * </li>
	 * <li>para personas jurídicas, se comprueba que este campo no tenga valor</li>
	 */
	@Override
	public boolean isTramoValido(Contribuyente contribuyente, String seccion, int identificador){
	
		if (contribuyente.getPersona().getDatosPersonales().isNifFisica()){ // persona física
		
			if (StringUtils.isEmpty(contribuyente.getTramo())){
				getLog().info("error: tramo obligatorio");
				GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.TRAMO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador);
			}
			else{
				try {
					// The expected bracket is derived from the preexisting wealth, which must be a
					// BigDecimal or null for this cast. A mismatch reports both the entered and
					// the expected bracket.
					String tramoCalculado = getLectorItemsSucesiones().getTramoPatrimonioContribuyente((BigDecimal)contribuyente.getPatrimonioPreexistente());
					if (!tramoCalculado.equals(contribuyente.getTramo())){
						getLog().info("error: tramo erróneo: " + contribuyente.getTramo() + " esperado: " + tramoCalculado);
						GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.TRAMO.nombre,  GeneradorMensajes.CODIGO_ERRONEO, identificador, contribuyente.getTramo(), tramoCalculado);
					}
				} catch (ModeloComunException e) {
					getLog().error("error al obtener el fichero de cálculo de tramos");
				}
			}
		}else{ // persona juridica -> no debe haber valor
			if(!StringUtils.isEmpty(contribuyente.getTramo())){
				getLog().info("error: tramo incoherente con persona jurídica");
				GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.TRAMO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "persona jurídica");
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * se comprueba que el grado de minusvalía sea un número no superior a 100
	 */
	@Override
	public boolean isMinusvaliaValida(Contribuyente contribuyente, String seccion, int identificador) {

		if (contribuyente.getPersona().getDatosPersonales().isNifFisica()){
			if (!StringUtils.isEmpty(contribuyente.getGradoMinusvalia())){
			
				BigDecimal porcentajeMin = BigDecimal.ZERO;
				try{
					// A null conversion counts as 0. Only values above 100 are errors, so "100"
					// passes and "101" fails. An unparsable grade is caught below and reported
					// under code 04.
					porcentajeMin = ConversorNumericoSucesiones.impTypeToNumber(contribuyente.getGradoMinusvalia(), 0) == null ? BigDecimal.ZERO
							: (BigDecimal)ConversorNumericoSucesiones.impTypeToNumber(contribuyente.getGradoMinusvalia(), 0);
					if (porcentajeMin.compareTo(VALOR_MAXIMO_MINUSVALIA) > 0) {
						GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.GRADO_MINUSVALIA.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, "no puede ser superior a 100");
					}
				} catch (NumberFormatException e) {
					GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.GRADO_MINUSVALIA.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "");
				}	
			}
		}else{
			if (!StringUtils.isEmpty(contribuyente.getGradoMinusvalia())){
				getLog().info("error: minusvalía incoherente con persona jurídica");
				GeneradorMensajes.addError(mensajes, seccion, Contribuyente.Campos.GRADO_MINUSVALIA.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "persona jurídica");
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * valida los datos del Inmueble (urbano/rústico)
	 */
	@Override
	public boolean isInmuebleValido(Inmueble inmueble, int identificador, String seccion, boolean afecto) throws ModeloComunException { 
		// actividad a la que está afecto
		if (afecto){
			if (StringUtils.isEmpty(inmueble.getActividadAfecto())){
				getLog().info("error: " + Inmueble.Campos.ACTIVIDAD_AFECTO.nombre + " nulo o vacío");
				GeneradorMensajes.addError(mensajes, seccion, Inmueble.Campos.ACTIVIDAD_AFECTO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		}

		// nombre paraje
		if (inmueble.isInmuebleRustico()){
			isCampoValido(seccion, Inmueble.Campos.NOMBRE_PARAJE.nombre, inmueble.getNombreParaje(), Inmueble.Campos.NOMBRE_PARAJE.formato, Inmueble.Campos.NOMBRE_PARAJE.tamano, identificador, true);
			
			// poligono
			isCampoValido(seccion, Inmueble.Campos.POLIGONO.nombre, inmueble.getPoligono(), Inmueble.Campos.POLIGONO.formato, Inmueble.Campos.POLIGONO.tamano, identificador, false);
		    
			// parcela
			isCampoValido(seccion, Inmueble.Campos.PARCELA.nombre, inmueble.getParcela(), Inmueble.Campos.PARCELA.formato, Inmueble.Campos.PARCELA.tamano, identificador, false);
		
			validaCampoEnLista(seccion, Direccion.Campos.COD_PAIS.nombre, inmueble.getDireccion().getCodPais(), ItemsSucesiones.ITEM_PAIS, identificador);
			if ("ES".equals(inmueble.getDireccion().getCodPais())){

				// Provincia
				validaCampoEnLista(seccion, Direccion.Campos.COD_PROVINCIA.nombre, inmueble.getDireccion().getCodProvincia(), ItemsSucesiones.ITEM_PROVINCIAS, identificador);
					
				// codigo municipio
				isMunicipioValido(inmueble.getDireccion().getCodMunicipio(), inmueble.getDireccion().getCodProvincia(), seccion, identificador);
			}else{
				if (StringUtils.isNotEmpty(inmueble.getDireccion().getCodProvincia()))
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_PROVINCIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para países distintos de España");
				
				if (StringUtils.isNotEmpty(inmueble.getDireccion().getCodMunicipio()))
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para países distintos de España");

				// municipio extranjero
				isCampoValido(seccion, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, inmueble.getDireccion().getMunicipioExtranjero(), Direccion.Campos.MUNICIPIO_EXTRANJERO.formato, Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, identificador, true);
			}
		    
		}
		
		// Urban property gets the full address validation, including street, postal code and
		// contact fields.
		if (inmueble.isInmuebleUrbano()){
			// direccion del inmueble
			isDireccionValida(inmueble.getDireccion(), identificador, seccion);
			
		}

		
		// superficie en metros cuadrados
		validarCasilla(Inmueble.Campos.SUPERFICIE.nombre, inmueble.getSuperficie(), false, seccion, identificador, false);

		return !GeneradorMensajes.contieneErrores(mensajes);
		
	}
	
	/**
	 * se comprueba:
	 * <li>NIF del emisor correcto
	 * <li>la razon social esté cumplimentada
	 * <li>la entidad depositaria esté cumplimentada (si será necesario)
	 * <li>el valor de cotización, si existe
	 */
	@Override
	public boolean isTitulosDeudaObligacionesAccionesValido(TitulosDeudaAccionesParticipaciones titulo, boolean validaEntidad, int identificador, String seccion){
	
		// nif
		PAValidacionUtils.isNifValido(titulo.getNifEmisor(), TitulosDeudaAccionesParticipaciones.Campos.NIF_EMISOR.nombre, seccion, identificador, getMensajes());
	
		// razon social
		isCampoValido(seccion, TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.nombre, titulo.getRazonSocialEmisor(), TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.formato, TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.tamano, identificador, true);

		// entidad depositaria
		if (validaEntidad)
			isCampoValido(seccion, TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.nombre, titulo.getEntidadDepositaria(), TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.formato, TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.tamano, identificador, true);
	
		// valor cotizacion
		if (titulo.getValorCotizacion() != null)
			validarCasilla(TitulosDeudaAccionesParticipaciones.Campos.VALOR_COTIZACION.nombre, titulo.getValorCotizacion(), false, seccion, identificador, false);
			
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * comprueba los datos de un vehículo, embarcación o aeronave:
	 * <li>casilla marca</li>
	 * <li>casilla modelo</li>
	 * <li>casilla matrícula</li>
	 * <li>fecha de primera matriculación</li>
	 */
	@Override
	public boolean isVehiculoEmbarcacionAeronaveValido(VehiculoEmbarcacionAeronave vehiculo, int identificador, String seccion) {
		
		// marca
		isCampoValido(seccion, VehiculoEmbarcacionAeronave.Campos.MARCA.nombre, vehiculo.getMarca(), VehiculoEmbarcacionAeronave.Campos.MARCA.formato, VehiculoEmbarcacionAeronave.Campos.MARCA.tamano, identificador, false);
		
		// modelo
		isCampoValido(seccion, VehiculoEmbarcacionAeronave.Campos.MODELO.nombre, vehiculo.getModelo(), VehiculoEmbarcacionAeronave.Campos.MODELO.formato, VehiculoEmbarcacionAeronave.Campos.MODELO.tamano, identificador, false);

		// matrícula: opcional
		isCampoValido(seccion, VehiculoEmbarcacionAeronave.Campos.MATRICULA.nombre, vehiculo.getMatricula(), VehiculoEmbarcacionAeronave.Campos.MATRICULA.formato, VehiculoEmbarcacionAeronave.Campos.MATRICULA.tamano, identificador, false);

		// fecha primera matriculación
		if (StringUtils.isNotEmpty(vehiculo.getFechaPrimeraMatriculacion()) && isFormatoFechaValido(seccion, vehiculo.getFechaPrimeraMatriculacion(), VehiculoEmbarcacionAeronave.Campos.FECHA_PRIMERA_MATRICULACION.nombre, identificador, 0, false)){
			
			// entre la fecha mínima y la fecha actual
			if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(vehiculo.getFechaPrimeraMatriculacion()))){
				GeneradorMensajes.addError(mensajes, seccion, VehiculoEmbarcacionAeronave.Campos.FECHA_PRIMERA_MATRICULACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, "(no puede ser inferior a 01/01/1800)");
			}
			else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(vehiculo.getFechaPrimeraMatriculacion()))){
				getLog().info("error: la fecha de matriculación es futura");
				GeneradorMensajes.addError(mensajes, seccion, VehiculoEmbarcacionAeronave.Campos.FECHA_PRIMERA_MATRICULACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, "(no puede ser posterior a la actual)");
			}
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
		
	/**
	 * Se comprueba que se hayan establecido:
	 *  <li>la descripción la carga</li>
	 *  <li>la casilla valor total de la carga</li>
	 *  <li>la casilla porcentaje de la carga</li>
	 *  <li>la casilla valor participación de la carga</li>
	 */
	@Override
	public boolean isCargaDeudaValida(Carga carga, String seccion, int identificador, int identificadorPadre, boolean porcentajeObligatorio) throws ModeloComunException{
		
		// concepto
		if (StringUtils.isEmpty(carga.getDescripcionCarga())){
			getLog().info("error: obligatorio descripción de la carga");
			GeneradorMensajes.addError(mensajes, seccion, Carga.Campos.DESCRIPCION_CARGA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);			
		}
		
		// valor total carga
		validarCasilla(Carga.Campos.VALOR_TOTAL_CARGA.nombre, carga.getValorTotalCarga(), false, seccion, identificador, identificadorPadre, true);

		// porcentaje
		if (validarCasilla(Carga.Campos.PORCENTAJE_CARGA.nombre, carga.getPorcentajeCarga(), false, seccion, identificador, porcentajeObligatorio)){
			// The 100 cap applies only when the percentage is mandatory, and exactly 100 is
			// accepted.
			if (porcentajeObligatorio){
				if (CIEN.compareTo((BigDecimal) carga.getPorcentajeCarga()) < 0)
					GeneradorMensajes.addError(mensajes, seccion, Carga.Campos.PORCENTAJE_CARGA.nombre, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser superior a 100");
			}	
		}
		
		// valor participacion carga
		validarCasilla(Carga.Campos.VALOR_PARTICIPACION_CARGA.nombre, carga.getValorParticipacionCarga(), false, seccion, identificador, identificadorPadre, true);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**	 
	 * Se comprueba que:
	 *  <li>el porcentaje coincida con el porcentaje calculado</li>
	 *  <li>si se establece el concepto o la base de la reducción, se establezcan ambos</li>
	 *  <li>la base de la reducción no supera la reducción máxima</li>
	 * Devuelve false si no hay reducción, reducción máxima, concepto ni base.
	 */
	@Override
	public boolean isReduccionValida(Reduccion reduccion, BigDecimal porcentajeCalculado, String seccion, int identificador, BigDecimal reduccionMaxima) throws ModeloComunException{
		
		// Returns false without adding any message in three cases: there is no reduction, there is
		// no maximum, or neither concept nor base was entered. Callers must not read that false as
		// a validation error. A negative maximum throws instead of producing a user message.
		if (reduccion != null && reduccionMaxima!=null){
			
			if (BigDecimal.ZERO.compareTo(reduccionMaxima) > 0)
				throw new ModeloComunException("El valor máximo de la reducción no puede ser negativa");
			
			else{

				// campos opcionales	
				if (StringUtils.isNotEmpty(reduccion.getConceptoReduccion()) || reduccion.getBaseReduccion() != null){ // si introducido algún campo es obligatorio introducir el resto
					// concepto
					isCampoValido(seccion, Reduccion.Campos.CONCEPTO_REDUCCION.nombre, reduccion.getConceptoReduccion(), Reduccion.Campos.CONCEPTO_REDUCCION.formato, Reduccion.Campos.CONCEPTO_REDUCCION.tamano, identificador, true);
	
					// base
					if (validarCasilla(Reduccion.Campos.BASE_REDUCCION.nombre, reduccion.getBaseReduccion(), false, seccion, identificador, true)){ 
						// A base equal to the maximum passes; only a strictly larger base is
						// reported. For example, maximum 1000 with base 1000.01 is an error.
						if (reduccionMaxima.compareTo((BigDecimal)reduccion.getBaseReduccion()) < 0){
							GeneradorMensajes.addError(mensajes, seccion, Reduccion.Campos.BASE_REDUCCION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "supera reducción máxima");
						}
					}
										
					// porcentaje
					if (validarCasilla(Reduccion.Campos.PORCENTAJE_REDUCCION.nombre, reduccion.getPorcentajeReduccion(), false, seccion, identificador, true)){ 
						
						// The declared percentage must equal the calculated one by value.
						// compareTo ignores scale, so 10.0 and 10.00 match while 10.01 does not. A
						// value on one side and null on the other is also reported.
						if (((porcentajeCalculado != null && reduccion.getPorcentajeReduccion() == null) || porcentajeCalculado == null && reduccion.getPorcentajeReduccion() != null) ||
							  porcentajeCalculado.compareTo((BigDecimal)reduccion.getPorcentajeReduccion()) != 0){
							GeneradorMensajes.addError(mensajes, seccion, Reduccion.Campos.PORCENTAJE_REDUCCION.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, reduccion.getPorcentajeReduccion(), porcentajeCalculado);
						}
					}
					return !GeneradorMensajes.contieneErrores(mensajes);
				}
			}
		}
		return false;
	}
	
	/**
	 * Se comprueba que:
	 *  <li>el tipo de exención debe ser de la lista</li>
	 *  <li>la base de la exención no supera la exención máxima</li>
	 * Devuelve false si no hay exención, exención máxima, tipo ni base.
	 */
	@Override
	public boolean isExencionValida(Exencion exencion, String seccion, int identificador, BigDecimal exencionMaxima) throws ModeloComunException{
		
		if (exencion != null && exencionMaxima!=null){
			
			if (BigDecimal.ZERO.compareTo(exencionMaxima) > 0)
				throw new ModeloComunException("El valor máximo de la exención no puede ser negativa");
			
			else{

				// campos opcionales	
				if (StringUtils.isNotEmpty(exencion.getTipoExencion()) || exencion.getBaseExencion() != null){ // si introducido algún campo es obligatorio introducir el resto
					
					//  tipo de exención
					validaCampoEnLista(seccion, Exencion.Campos.TIPO_EXENCION.nombre, exencion.getTipoExencion(), ItemsSucesiones.ITEM_TIPO_EXENCION, identificador);

					// base exención
					if (validarCasilla(Exencion.Campos.BASE_EXENCION.nombre, exencion.getBaseExencion(), false, seccion, identificador, true)){ 
						// A base equal to the maximum passes; only a strictly larger base is an
						// error.
						if (exencionMaxima.compareTo((BigDecimal)exencion.getBaseExencion()) < 0){
							GeneradorMensajes.addError(mensajes, seccion, Exencion.Campos.BASE_EXENCION.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, "supera exención máxima");
						}
					}
					return !GeneradorMensajes.contieneErrores(mensajes);
				}
			}
		}
		return false;
	}
		
	/**
	 * Si hay sobreimposición, se comprueban los siguientes campos:
	 * <li>fecha de devengo: establecida y no futura</li>
	 * <li>fecha de la transmisión anterior: válida, no posterior a la fecha de devengo y no inferior a 01/01/1800</li>
	 * <li>impuesto satisfecho en la transmisión anterior</li>
	 */
	@Override
	public boolean isSobreimposicionDecenalValida(SobreimposicionDecenal sobreimposicion, String seccion, int identificador, String fechaDevengo) throws ModeloComunException{
		
		// Returns false without adding messages when there is no ten-year surcharge, so here false
		// does not mean invalid.
		if (sobreimposicion != null && sobreimposicion.haySobreimposicionDecenal()){

			// fecha de devengo
			if(StringUtils.isEmpty(fechaDevengo)){
				GeneradorMensajes.addError(mensajes, seccion, SobreimposicionDecenal.Campos.FECHA_TRANSMISION_ANTERIOR.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(introduzca fecha de devengo para continuar)");
			}
			if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaDevengo))){
				GeneradorMensajes.addError(mensajes, seccion, SobreimposicionDecenal.Campos.FECHA_TRANSMISION_ANTERIOR.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(corrija fecha de devengo para continuar)");
			}

			// fecha de la transmisión anterior
			if (StringUtils.isNotEmpty(sobreimposicion.getFechaTransmisionAnterior()) && isFormatoFechaValido(seccion, sobreimposicion.getFechaTransmisionAnterior(), SobreimposicionDecenal.Campos.FECHA_TRANSMISION_ANTERIOR.nombre, identificador, 0, false)){

				// entre la fecha mínima y la fecha de devengo
				if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(sobreimposicion.getFechaTransmisionAnterior()))){
					GeneradorMensajes.addError(mensajes, seccion, SobreimposicionDecenal.Campos.FECHA_TRANSMISION_ANTERIOR.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser inferior a 01/01/1800)");
				}
				else if (!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(sobreimposicion.getFechaTransmisionAnterior()), FechaUtils.getFechaDesdeString(fechaDevengo), true)){
					getLog().info("error: la fecha de transmisión anterior es posterior a la fecha de devengo");
					GeneradorMensajes.addError(mensajes, seccion, SobreimposicionDecenal.Campos.FECHA_TRANSMISION_ANTERIOR.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser posterior a la fecha de devengo)");

				}
			}
			
			// impuesto satisfecho en la transmisión anterior
			validarCasilla(SobreimposicionDecenal.Campos.IMPUESTO_SATISFECHO.nombre, sobreimposicion.getImpuestoSatisfecho(), false, seccion, identificador, true);

			return !GeneradorMensajes.contieneErrores(mensajes);
		}
		return false;
		
	}
	
	/**
	 * se comprueba que el valor total no sea inferior al valor de participación
	 */
	public void validarValorTotalValorParticipacion(Number valorTotal, Number valorParticipacion, String seccion, String nombre, int identificador){
		
		// Both values must be present and BigDecimal. Equal values pass; only a total below the
		// share is reported.
		if (valorTotal != null && valorParticipacion != null && ((BigDecimal)valorTotal).compareTo((BigDecimal)valorParticipacion) < 0){
			getLog().info("error: el valor total no puede ser inferior al valor de participación");
			GeneradorMensajes.addError(mensajes, seccion, nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "valor total");
		}
		
	}

	@Override
	public boolean isDatosLiquidacionValidos(DatosLiquidacion liquidacion, String fechaDevengo, int mesesFinPlazo, String modelo, String seccion, int identificador, boolean limpiarMensajes) throws ModeloComunException{
		
		// With limpiarMensajes the shared list is replaced, so the result covers only this call.
		// Without it, errors left by earlier validations also make this return false.
		if (limpiarMensajes) mensajes = new ArrayList<Mensaje>();
		
		// liquidación complementaria/fecha liquidación definitiva/cuota ingresada
		validaDatosComplementaria(liquidacion, modelo, seccion, identificador);		

		// fuera del plazo/plazo prorrogado/fecha del fin de plazo/fecha de presentación fuera de plazo
		validaDatosFueraPlazoyPlazoProrrogado(liquidacion, fechaDevengo, mesesFinPlazo, seccion, identificador);
		
		// demora
		validaDatosDemora(liquidacion, fechaDevengo, seccion, identificador);
		
		return !GeneradorMensajes.contieneErrores(mensajes);

	}
	
	@Override
	public boolean isDatosLiquidacionValidosProrroga(DatosLiquidacion liquidacion, String fechaDevengo, int mesesFinPlazo, String modelo, String seccion, int identificador, boolean limpiarMensajes) throws ModeloComunException{
		
		// Extended-term variant with two differences: it also warns when the end-of-term date
		// precedes devengo, and missing interest is an error instead of a warning.
		if (limpiarMensajes) mensajes = new ArrayList<Mensaje>();
		
		// liquidación complementaria/fecha liquidación definitiva/cuota ingresada
		validaDatosComplementaria(liquidacion, modelo, seccion, identificador);		

		// fuera del plazo/plazo prorrogado/fecha del fin de plazo/fecha de presentación fuera de plazo
		_validaDatosFueraPlazoyPlazoProrrogado(liquidacion, fechaDevengo, mesesFinPlazo, seccion, identificador);
		
		// demora
		validaDatosDemoraProrroga(liquidacion, fechaDevengo, seccion, identificador);
		
		return !GeneradorMensajes.contieneErrores(mensajes);

	}
	
	
	@Override
	public void validaDatosComplementaria(DatosLiquidacion liquidacion, String modelo, String seccion, int identificador){
		// With the complementary mark the three fields are validated; without it they must all be
		// empty.
		if (!liquidacion.getLiquidacionComplementaria()){
			validaDatosComplementariaSinMarca(liquidacion, seccion, identificador);
		}else{
			validaDatosComplementariaConMarca(liquidacion, modelo, seccion, identificador);
		}
	}
	
	@Override
	public void validaDatosComplementariaSinMarca(DatosLiquidacion liquidacion, String seccion, int identificador){
		// justificante/fecha complementaria/cuota ingresada; sin marca de complementaria: deben estar vacíos
		
		if (StringUtils.isNotEmpty(liquidacion.getJustificanteComplementaria())){
			getLog().info("error: justificante de complementaria sin marcar complementaria");
			// Parent identifier 0 means these messages are not tied to a parent item.
			GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, "(establezca marca de liquidación complementaria)");
		}
		
		if (PAValidacionUtils.existeFecha(liquidacion.getFechaComplementaria())){
			getLog().info("error: fecha de complementaria sin marcar complementaria");
			GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, "(establezca marca de liquidación complementaria)");
		}
	
		if (liquidacion.getCuotaIngresadaComplementaria() != null){
			getLog().info("error: cuota a ingresar de complementaria sin marcar complementaria");
			GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, "(establezca marca de liquidación complementaria)");
		}
	}
	
	@Override
	public void validaDatosComplementariaConMarca(DatosLiquidacion liquidacion, String modelo, String seccion, int identificador){
		// justificante/fecha complementaria/cuota ingresada; con marca de complementaria
		
		// justificante de complementaria
		isJustificanteValido(liquidacion.getJustificanteComplementaria(), modelo, seccion, DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre);
		
		// fecha complementaria: opcional, pero si existe debe ser válida
		if (isFormatoFechaValido(seccion, liquidacion.getFechaComplementaria(), DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, identificador, 0, false) && FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(liquidacion.getFechaComplementaria()))){
			GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser inferior a 01/01/1800)");
		}
		
		// cuota ingresada complementaria: opcional, pero si existe debe ser válida
		validarCasilla(DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, liquidacion.getCuotaIngresadaComplementaria(), false, seccion, identificador, false);

	}
	
	@Override
	public boolean validaPeriodoInteresesDemora(DatosLiquidacion datosLiquidacion, String fechaDevengo, int identificador, String seccion) throws ModeloComunException{

		// The interest table only reaches a certain date, and a later presentation date cannot be
		// priced. That case adds only a warning.
		if (getCalculosModeloSucesiones().isDemora(datosLiquidacion, fechaDevengo) || getCalculosModeloSucesiones().isDemoraProrroga(datosLiquidacion, fechaDevengo)){
			if (!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaPresentacion()), FechaUtils.getFechaDesdeString(getLectorItemsSucesiones().getFechaLimiteInteresesDemora()))){
				getLog().info("advertencia: no se pueden obtener los intereses de demora para la fecha de presentación proporcionada");
				GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosLiquidacion.Campos.INTERESES_DEMORA.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "No establecido el tipo de interés de demora para la fecha de presentación. Actualizar la tabla de intereses.");
			}
		}		
		
		// Always returns true; the outcome is carried only by the warning.
		return true;
	}
		
	@Override
	public void validaDatosFueraPlazoyPlazoProrrogado(DatosLiquidacion liquidacion, String fechaDevengo, int mesesFinPlazo, String seccion, int identificador) throws ModeloComunException{
		// The two flags give three cases: none set, both set (an error), or exactly one set, which
		// then requires both dates.
		if (!liquidacion.getFueraPlazo() && !liquidacion.getFueraPlazoProrrogada()){ // las casillas no están marcadas: fechas fin de plazo y presentación fuera de plazo tienen que estar vacías
			
			// fecha fin de plazo: si hay fecha -> debe estar marcada casilla fuera de plazo o plazo prorrogado 
			if (PAValidacionUtils.existeFecha(liquidacion.getFechaFinPlazo())){
				getLog().info("error: fecha de fin de plazo/plazo prorrogado sin marcar");
				GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, "(establezca marca de liquidación fuera de plazo/plazo prorrogado)");
			}
			
			// fecha presentación fuera de plazo: si hay fecha -> debe estar marcada casilla fuera de plazo o plazo prorrogado
			if (PAValidacionUtils.existeFecha(liquidacion.getFechaPresentacion())){
				getLog().info("error: fecha de presentación fin plazo/plazo prorrogado sin marcar");
				GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, "(establezca marca de liquidación fuera de plazo/plazo prorrogado)");
			}
			
			// A devengo older than the legal term with no flag set raises only a warning.
			if (getCalculosModeloSucesiones().isFechaDevengoFueraPlazo(FechaUtils.getFechaDesdeString(fechaDevengo), mesesFinPlazo)){
				getLog().info("advertencia: declaración fuera de plazo sin marcar casilla - liquidación " + identificador);
				GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosLiquidacion.Campos.FUERA_PLAZO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "sin marca específica establecida");
			}
		}
		else if (liquidacion.getFueraPlazo() && liquidacion.getFueraPlazoProrrogada()){ // las casillas están ambas marcadas
			getLog().info("error: fecha de liquidación fin plazo/plazo prorrogado marcadas");
			// The both-flags error is filed under the presentation-date field.
			GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, "(establecida marca de liquidación fuera de plazo/plazo prorrogado)");
		}
		else{ // comprobacion de fecha del fin del plazo y fecha de la presentación con una de las casillas marcada

			// fecha fin de plazo
			if (isFormatoFechaValido(seccion, liquidacion.getFechaFinPlazo(), DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, identificador, 0, true)){

				if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(liquidacion.getFechaFinPlazo()))){
					getLog().info("error: fecha de fin de plazo anterior a fecha mínima");
					GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, "(no puede ser inferior a 01/01/1800");
				}
				else if (PAValidacionUtils.existeFecha(liquidacion.getFechaFinPlazo())){ // comprobaciones adicionales si existe fecha
					
					// si la fecha fin de plazo no corresponde a la predeterminada -> advertencia
					if (liquidacion.getFueraPlazo()){ // fuera de plazo normal
						// The dates are compared as exact strings, so the entered date must have
						// the same text form as the computed one. A mismatch is only a warning,
						// because the term can be extended or suspended.
						if (!liquidacion.getFechaFinPlazo().equals(getCalculosModeloSucesiones().getFechaFinPlazoPredeterminada(fechaDevengo, mesesFinPlazo))){
							getLog().info("advertencia: la fecha fin plazo interesado " + identificador + " no corresponde a " + mesesFinPlazo +  " meses desde la fecha devengo");
							GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "debe ser igual a " + mesesFinPlazo + " meses desde la fecha devengo, salvo prórroga o supensión del plazo");
						}
					}
					else{ // plazo prorrogado
						// The extended term adds six months. With mesesFinPlazo 6, the expected
						// end date is the one computed for 12 months after devengo.
						if (!liquidacion.getFechaFinPlazo().equals(getCalculosModeloSucesiones().getFechaFinPlazoPredeterminada(fechaDevengo, mesesFinPlazo + 6))){
							getLog().info("advertencia: la fecha fin plazo interesado " + identificador + " no corresponde a 6 meses prorrogados desde la fecha fin de plazo");
							GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "debe ser igual a 6 meses prorrogados desde la fecha fin de plazo original del devengo");							
						}
					}
				}
			}
			
			// fecha de la presentación
			if (isFormatoFechaValido(seccion, liquidacion.getFechaPresentacion(), DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, identificador, 0, true)){
				if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(liquidacion.getFechaPresentacion()))){
					getLog().info("advertencia: la fecha fin plazo interesado " + identificador + " no corresponde a " + mesesFinPlazo +  " meses desde la fecha devengo");
					GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, "(no puede ser inferior a 01/01/1800");
				}
				else if (PAValidacionUtils.existeFecha(liquidacion.getFechaFinPlazo())){

					if (liquidacion.getFueraPlazoProrrogada()){ // plazo prorrogado
						// For the extended term, the presentation date is compared with the
						// default end date built from getMesesFinPlazoPorDefecto, not with the
						// entered end date. A presentation before that default date means the
						// filing was on time and the mark is wrong.
						if (!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(getCalculosModeloSucesiones().getFechaFinPlazoPredeterminada(fechaDevengo, liquidacion.getMesesFinPlazoPorDefecto())), FechaUtils.getFechaDesdeString(liquidacion.getFechaPresentacion()), false)){
							getLog().info("error: la declaración no está fuera de plazo - anterior al fin de plazo por defecto");
							GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "marca plazo prorrogado. Declaración en plazo");
						}
					}
					else{ // fuera de plazo normal
						// With the normal late mark, the presentation must come after the entered
						// end date; otherwise the filing is on time.
						if (!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(liquidacion.getFechaFinPlazo()), FechaUtils.getFechaDesdeString(liquidacion.getFechaPresentacion()), false)){
							getLog().info("error: la declaración no está fuera de plazo");
							GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "marca fuera de plazo. Declaración en plazo");
						}
					}
				}
			}
		}
	}

	/**
	 * Same rules as validaDatosFueraPlazoyPlazoProrrogado, plus a warning when the end-of-term
	 * date falls before devengo.
	 */
	@Override
	public void _validaDatosFueraPlazoyPlazoProrrogado(DatosLiquidacion liquidacion, String fechaDevengo, int mesesFinPlazo, String seccion, int identificador) throws ModeloComunException{
		if (!liquidacion.getFueraPlazo() && !liquidacion.getFueraPlazoProrrogada()){ // las casillas no están marcadas: fechas fin de plazo y presentación fuera de plazo tienen que estar vacías
			
			// fecha fin de plazo: si hay fecha -> debe estar marcada casilla fuera de plazo o plazo prorrogado 
			if (PAValidacionUtils.existeFecha(liquidacion.getFechaFinPlazo())){
				getLog().info("error: fecha de fin de plazo/plazo prorrogado sin marcar");
				GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, "(establezca marca de liquidación fuera de plazo/plazo prorrogado)");
			}
			
			// fecha presentación fuera de plazo: si hay fecha -> debe estar marcada casilla fuera de plazo o plazo prorrogado
			if (PAValidacionUtils.existeFecha(liquidacion.getFechaPresentacion())){
				getLog().info("error: fecha de presentación fin plazo/plazo prorrogado sin marcar");
				GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, "(establezca marca de liquidación fuera de plazo/plazo prorrogado)");
			}
			
			if (getCalculosModeloSucesiones().isFechaDevengoFueraPlazo(FechaUtils.getFechaDesdeString(fechaDevengo), mesesFinPlazo)){
				getLog().info("advertencia: declaración fuera de plazo sin marcar casilla - liquidación " + identificador);
				GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosLiquidacion.Campos.FUERA_PLAZO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "sin marca específica establecida");
			}
		}
		else if (liquidacion.getFueraPlazo() && liquidacion.getFueraPlazoProrrogada()){ // las casillas están ambas marcadas
			getLog().info("error: fecha de liquidación fin plazo/plazo prorrogado marcadas");
			GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, "(establecida marca de liquidación fuera de plazo/plazo prorrogado)");
		}
		else{ // comprobacion de fecha del fin del plazo y fecha de la presentación con una de las casillas marcada

			// fecha fin de plazo
			if (isFormatoFechaValido(seccion, liquidacion.getFechaFinPlazo(), DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, identificador, 0, true)){

				if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(liquidacion.getFechaFinPlazo()))){
					getLog().info("error: fecha de fin de plazo anterior a fecha mínima");
					GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, "(no puede ser inferior a 01/01/1800");
				}
				else if (PAValidacionUtils.existeFecha(liquidacion.getFechaFinPlazo())){ // comprobaciones adicionales si existe fecha
					
					// la fecha fin de plazo no puede ser anterior a la fecha de devengo
					if(FechaUtils.getFechaDesdeString(liquidacion.getFechaFinPlazo()).before(FechaUtils.getFechaDesdeString(fechaDevengo))){
						getLog().info("error: la fecha fin plazo interesado " + identificador + " es anteior a la fecha devengo");
						GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "no puede ser anterior a la fecha de devengo: " + fechaDevengo);
					}
					
					// si la fecha fin de plazo no corresponde a la predeterminada -> advertencia
					if (liquidacion.getFueraPlazo()){ // fuera de plazo normal
						if (!liquidacion.getFechaFinPlazo().equals(getCalculosModeloSucesiones().getFechaFinPlazoPredeterminada(fechaDevengo, mesesFinPlazo))){
							getLog().info("advertencia: la fecha fin plazo interesado " + identificador + " no corresponde a " + mesesFinPlazo +  " meses desde la fecha devengo");
							GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "debe ser igual a " + mesesFinPlazo + " meses desde la fecha devengo, salvo prórroga o supensión del plazo");
						}
					}
					else{ // plazo prorrogado
						if (!liquidacion.getFechaFinPlazo().equals(getCalculosModeloSucesiones().getFechaFinPlazoPredeterminada(fechaDevengo, mesesFinPlazo + 6))){
							getLog().info("advertencia: la fecha fin plazo interesado " + identificador + " no corresponde a 6 meses prorrogados desde la fecha fin de plazo");
							GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "debe ser igual a 6 meses prorrogados desde la fecha fin de plazo original del devengo");							
						}
					}
				}
			}
			
			// fecha de la presentación
			if (isFormatoFechaValido(seccion, liquidacion.getFechaPresentacion(), DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, identificador, 0, true)){
				if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(liquidacion.getFechaPresentacion()))){
					getLog().info("advertencia: la fecha fin plazo interesado " + identificador + " no corresponde a " + mesesFinPlazo +  " meses desde la fecha devengo");
					GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, "(no puede ser inferior a 01/01/1800");
				}
				else if (PAValidacionUtils.existeFecha(liquidacion.getFechaFinPlazo())){

					if (liquidacion.getFueraPlazoProrrogada()){ // plazo prorrogado
						if (!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(getCalculosModeloSucesiones().getFechaFinPlazoPredeterminada(fechaDevengo, liquidacion.getMesesFinPlazoPorDefecto())), FechaUtils.getFechaDesdeString(liquidacion.getFechaPresentacion()), false)){
							getLog().info("error: la declaración no está fuera de plazo - anterior al fin de plazo por defecto");
							GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "marca plazo prorrogado. Declaración en plazo");
						}
					}
					else{ // fuera de plazo normal
						if (!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(liquidacion.getFechaFinPlazo()), FechaUtils.getFechaDesdeString(liquidacion.getFechaPresentacion()), false)){
							getLog().info("error: la declaración no está fuera de plazo");
							GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "marca fuera de plazo. Declaración en plazo");
						}
					}
				}
			}
		}
	}	
	
	@Override
	public void validaDatosDemora(DatosLiquidacion liquidacion, String fechaDevengo, String seccion, int identificador) throws ModeloComunException{
		// In the normal flow, missing interest with an existing delay is only a warning.
		if (getCalculosModeloSucesiones().isDemora(liquidacion, fechaDevengo)){
			if (liquidacion.getInteresesDemora() == null) {
				getLog().info("advertencia: existe demora pero no se han establecido intereses. Liquidación " + identificador);
				// The message uses the extended-term wording when the prórroga flag is set, and
				// the twelve-month wording otherwise.
				GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosLiquidacion.Campos.INTERESES_DEMORA.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "sin cumplimentar. Presentaciones con " + (liquidacion.getFueraPlazoProrrogada() ? "plazo prorrogado" : "más de 12 meses de retraso") + " comportan demora");
			}
		}
	}
	
	/**
	 * In the extended-term flow the interest amount is mandatory, so its absence is an error.
	 */
	@Override
	public void validaDatosDemoraProrroga(DatosLiquidacion liquidacion, String fechaDevengo, String seccion, int identificador) throws ModeloComunException{
		if (getCalculosModeloSucesiones().isDemora(liquidacion, fechaDevengo)){
			if (liquidacion.getInteresesDemora() == null) {
				getLog().info("error: existe demora pero no se han establecido intereses. Liquidación " + identificador);
				GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.INTERESES_DEMORA.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, "sin cumplimentar. Presentaciones con " + (liquidacion.getFueraPlazoProrrogada() ? "plazo prorrogado" : "más de 12 meses de retraso") + " comportan demora.");
			}
		}
	}

	@Override
	public boolean isResultadoValido(DatosLiquidacion datosLiquidacion, String modelo, String seccion, int identificador, boolean limpiarMensajes) throws ModeloComunException{

		if (limpiarMensajes) mensajes = new ArrayList<Mensaje>();
		
		// The payment form is required only when there is an amount to pay. isFormaPagoValida is
		// then called with isIngreso true, so its first branch never fires from here.
		if (datosLiquidacion.getImporteIngreso() != null ) {
			if (StringUtils.isEmpty(datosLiquidacion.getFormaPago())) {
				getLog().info("error: forma de pago obligatoria");
				GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador);
			}
			else
				isFormaPagoValida(datosLiquidacion.getFormaPago(), true, seccion, mensajes);
		}
		
		// valida IBAN 
		if (!isRequeridoCodigoIban(datosLiquidacion.getFormaPago())) {
			
			if (StringUtils.isNotEmpty(datosLiquidacion.getIbanIngreso().getCodigoIban())){				
				getLog().info("error: código IBAN incoherente con el tipo de pago seleccionado");
				GeneradorMensajes.addError(mensajes, seccion, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, " el tipo de pago seleccionado");				
			}
		}
		else
			isIbanEntidadColaboradoraValido(datosLiquidacion.getIbanIngreso().getCodigoIban(), Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", identificador, seccion);				
		
		// importe a ingresar tiene que ser el mismo que el total a ingresar de la casilla final
		if (datosLiquidacion.getImporteIngreso() != null && datosLiquidacion.getTotalAIngresar() != null && ((BigDecimal)datosLiquidacion.getImporteIngreso()).compareTo((BigDecimal)datosLiquidacion.getTotalAIngresar()) != 0){
			getLog().info("error: importe a ingresar distinto a total a ingresar");
			GeneradorMensajes.addError(mensajes, seccion, DatosLiquidacion.Campos.IMPORTE_INGRESO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser superior a la casilla Total a ingresar");
		}		
		
		return !GeneradorMensajes.contieneErrores(mensajes);

	}

	/**
	 * Formas de pago que piden IBAN: las de la tabla de los tributos cedidos (2, 4 y 5).
	 */
	protected boolean isRequeridoCodigoIban(String formaPago) {
		return PASucesionesUtils.isRequeridoCodigoIban(formaPago);
	}

	/**
	 * comprueba que el dato de la escritura de acumulación de donaciones sea del tipo notarial
	 */
	protected boolean validaDatosEscrituraAcumulacionDonaciones(DatosDocumento datosEscritura, String seccion, int identificador){
		
		// Escritura data is checked only when a document type was entered. It must be notarial,
		// and then it gets the full document validation with parent 0.
		if (StringUtils.isNotEmpty(datosEscritura.getTipoDocumento())){ //  con que exista algun dato de la escritura comprobamos los datos

			if (!datosEscritura.isDocumentoNotarial()){
				
				getLog().debug("error: tipo documento: " + datosEscritura.getTipoDocumento() + ", esperado: notarial ");
				GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, "bien Acumulacion Donaciones. Esperado: notarial");				
				
			}
			else{
				isDatosDocumentoValido(datosEscritura, seccion, identificador);
			}
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	
	}
	
	public String getDescripcionPersona(String modelo, String seccion){
		try {
			// The description key is modelo followed by seccion; for example, "M" and "S" give
			// "MS". Returns null when the list cannot be read.
			return getLectorItems().obtenerDescripcion(ItemsSucesiones.ITEM_TIPO_CONTRIBUYENTE, modelo+seccion);
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public boolean isIbanEntidadColaboradoraValido(String codigoIban, String nombreCampo, String seccion){
		return isIbanEntidadColaboradoraValido(codigoIban, nombreCampo, 0, seccion);
	}
	
	@Override
	public boolean isIbanEntidadColaboradoraValido(String codigoIban, String nombreCampo, int identificador, String seccion){
		
		String codIban;
		
		// An empty code is a mandatory-field error.
		if (StringUtils.isEmpty(codigoIban)){
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador);
		}
		else{
		
			// The code is right-padded to the IBAN field length before slicing. As long as that
			// length is at least eight, an input shorter than eight characters yields a blank
			// slice at positions 4 to 7 instead of throwing. For example, "ES91" alone pads out
			// and is reported as incomplete. Those four characters follow the country code and
			// check digits, which in a Spanish IBAN hold the entity code.
			codIban = StringUtils.rightPad(codigoIban, Iban.Campos.CODIGO_IBAN.tamano);

			if (codIban.substring(4,8).trim().equals("")){
				getLog().info("error: iban ingreso incompleto");
			    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, "incompleto");
			}
			else{
				// debe estar dentro del código IBAN permitido
				if (PAModuloUtils.isEntidadColaboradoraEnCodigoIban(codigoIban, getLectorItems())){
					// On this path the IBAN check's own result is returned, not the state of the
					// whole message list.
					return PAValidacionUtils.isCodigoIbanValido(codigoIban, nombreCampo, identificador, seccion, mensajes);
				}
				else{
					getLog().info("error: codigo de entidad NO es colaboradora - ingreso");
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, "no pertenece a una entidad colaboradora");		
				}									
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	public boolean isReferenciaCatastralValida(String seccion, String nombreCampo, String referenciaCatastral, int identificador, boolean obligatorio) {
		
		// The utility returns an int code. 0 is accepted. 1 is treated as missing and is an error
		// only when obligatorio is set. Any other value is a format error.
		int referenciaCatastralValidada = ReferenciaCatastralUtils.isReferenciaCatastralValida(referenciaCatastral);
		
		if (obligatorio && 1 == referenciaCatastralValidada){
			getLog().info("error: referencia catastral obligatoria");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador);
		}
		else if (0 != referenciaCatastralValidada && 1 != referenciaCatastralValidada){
			getLog().info("error: referencia catastral formato erróneo");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador);			
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
			
	public boolean isRepresentanteValido(Persona representante, String seccion) throws ModeloComunException{
		return isRepresentanteValido(representante, 0, seccion);
	}
	
	public boolean isRepresentanteValido(Persona representante, int identificador, String seccion) throws ModeloComunException{
					
		// sólo se valida si está cumplimentado el NIF o el nombre, o bien no se han introducido pero sí la dirección
		if (StringUtils.isNotEmpty(representante.getDatosPersonales().getNif())
		|| StringUtils.isNotEmpty(representante.getDatosPersonales().getNombre())
		|| (StringUtils.isEmpty(representante.getDatosPersonales().getNif()) 
						&& StringUtils.isEmpty(representante.getDatosPersonales().getNombre())
						&& getCalculosModeloSucesiones().existeDatosDireccion(representante.getDireccion()))){
					
			// se valida como una persona más
			isPersonaValida(representante, identificador, seccion);			
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	
	
	// METODOS PRIVADOS DE AUXILIARES 
	/**
	 * se comprueba que la forma de pago a cumplimentar:
	 * <li>sea necesaria para el tipo de resultado</li>
	 * <li>esté establecida</li>
	 * <li>tenga un valor correcto </li>
	 */
	private boolean isFormaPagoValida(String formaPago, boolean isIngreso, String seccion, List<Mensaje> mensajes){

		if (!isIngreso){
			getLog().info("error: no es necesario establecer la forma de pago para este tipo de resultado");
			GeneradorMensajes.addError(mensajes, seccion, PAValidacionUtils.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para el tipo de resultado de la liquidación");
			return false;
		}
		if(StringUtils.isEmpty(formaPago)) {
			getLog().info("error: forma de pago obligatoria");
			GeneradorMensajes.addError(mensajes, seccion, PAValidacionUtils.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");			
			return false;
		}
		if (!isTipoPagoCedidosValido(formaPago)){
			getLog().info("error: forma de pago telemático/presencial errónea");
			GeneradorMensajes.addError(mensajes, seccion, PAValidacionUtils.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "");
			return false;		
		}
		
		return true;
	}

	//	MÉTODOS GETTER/SETTER RELATIVOS A ATRIBUTOS DE LA CLASE	
	private LectorItemsWrapper getLectorItemsWrapper(){
		// The injected reader must be a LectorItemsSucesionesImpl; any other implementation makes
		// this cast fail.
		return ((LectorItemsSucesionesImpl) getLectorItemsSucesiones()).getLectorItemsWrapper();
	}
	
	public LectorItemsSucesiones getLectorItemsSucesiones() {
		return lectorItemsSucesiones;
	}

	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}

	private CalculosModeloSucesiones getCalculosModeloSucesiones() {
		return calculosModeloSucesiones;
	}
	
	private Logger getLog(){
		// The logger is created on first use and shared by all instances through the static field.
		if (log == null)
			log = LogManager.getLogger(ValidadorImpl.class);
		
		return log;
	}

	/**
	 * An empty payment form always passes. Otherwise, tipoPresentacion "1" needs an in-person form
	 * and "2" a telematic one; any other or empty type fails.
	 */
	@Override
	public boolean isTipoPresentacionSegunFormasPagoCedidosValida(String formaPago, String tipoPresentacion) {
		
		// tipo de presentación: 1 presencial, 2 telemática
		if(StringUtils.isEmpty(formaPago))
			return true;
		else if(!StringUtils.isEmpty(formaPago) && !StringUtils.isEmpty(tipoPresentacion)){
			
			if("1".equals(tipoPresentacion))
				return PASucesionesUtils.isFormaPagoCedidosPresencial(formaPago);
			else if ("2".equals(tipoPresentacion))
				return PASucesionesUtils.isFormaPagoCedidosPresTelematica(formaPago);
			else
				return false;
				
		}
			
		return false;
	}
	
	/**
	 * Only payment codes "1" to "5" are accepted; empty or null is rejected.
	 */
	public static boolean isTipoPagoCedidosValido(String formaPago){
		return StringUtils.isEmpty(formaPago) ? false : ("1".equals(formaPago) || "2".equals(formaPago) || "3".equals(formaPago) || "4".equals(formaPago) || "5".equals(formaPago));
	}

	@Override
	public boolean isNifRepetido(String nifA, String nifB, String nombreCampoA, String nombreCampoB, String seccion, int identificador) {
		
		// An empty first NIF is never a repeat. The match is exact and case-sensitive, and the
		// error is attached to field A.
		if (StringUtils.isNotEmpty(nifA) && nifA.equals(nifB)) {
			GeneradorMensajes.addError(mensajes, seccion, nombreCampoA, GeneradorMensajes.CODIGO_ERRONEO, identificador, "igual al NIF del "+ nombreCampoB);
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}
	

}
