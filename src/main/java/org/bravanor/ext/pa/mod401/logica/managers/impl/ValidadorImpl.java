/*
 * Validates a tax declaration made of Declaracion, Entidad, CausaPresentacion and Representante
 * objects. Problems are not thrown: each one is recorded as an error or warning in the inherited
 * mensajes list through GeneradorMensajes. isDeclaracionValida resets that list and runs a fixed
 * chain of stages: declaration header, dominant entity identification, effect date format and
 * validity window, presentation cause, representatives, dominant entity indicators, then each
 * dependent entity. The chain stops at the first stage that reports failure. Most helpers report
 * success as the absence of errors in the whole list, so a result also reflects errors left by
 * earlier calls. Public methods with a limpiarMensajes flag let a caller check one dependent
 * entity or representative on its own by starting a fresh list; otherwise they append to the
 * current one.
 */
package org.bravanor.ext.pa.mod401.logica.managers.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.mod401.logica.dto.CausaPresentacion;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.dto.item.Items401;
import org.bravanor.ext.pa.mod401.logica.managers.Validador;
import org.bravanor.ext.pa.mod401.logica.utils.PAModelo401Utils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod401.logica.ConstantesSeccionesModelo;

/**
 * Inherits the mensajes list and the field helpers (isCampoValido, validaCampoEnLista,
 * isPersonaValida, isDatosPersonalesValidos, isDireccionCensalValida) from ValidadorComunImpl. All
 * methods here share that one list. Errors carry over from one call to the next unless a method
 * replaces the list, so the order in which callers reset and validate decides what a later true or
 * false means.
 */
public final class ValidadorImpl extends ValidadorComunImpl implements Validador {

	/**
	 * Starts as null and is created on first use by getLog. Code must go through getLog rather
	 * than read this field directly.
	 */
	private static Logger log = null;
	
	/**
	 * Entity codes handed to NifCifUtils.getArrayEntidades to build the list that isNifValido
	 * accepts for a dominant entity. It holds every code of the dependent list plus two more.
	 */
	private static ArrayList<Integer> cifPermitidosEntidadDominante = 
			NifCifUtils.getArrayEntidades(1101, 1102, 1103, 1104, 1106, 1201, 1202);

	/**
	 * Narrower list of entity codes that isNifValido accepts for any entity type other than the
	 * dominant one.
	 */
	private static ArrayList<Integer> cifPermitidosEntidadDependiente = 
			NifCifUtils.getArrayEntidades(1101, 1102, 1103, 1104, 1106);

	/**
	 * Used only by the static initializer to build the lower date bound, with the time zone and
	 * locale defaults from FechaUtils.
	 */
	private static Calendar c = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);

	// Fecha mínima admitida para las fechas de acuerdo (01/01/1993)
	protected static final Date FECHA_INFERIOR_POR_DEFECTO;

	static {
		// Calendar months start at zero, so 0 means January. set(year, month, day) changes only
		// those three fields, so the time of day stays at the instant the class was loaded.
		c.set(1993, 0, 1);
		// Fixed lower bound that validaFechaAcuerdo checks every agreement and domain date
		// against.
		FECHA_INFERIOR_POR_DEFECTO = c.getTime();
	}

	/**
	 * Runs the stages in a fixed order because later stages depend on earlier ones. The effect
	 * date is parsed only after its format check. The cause is validated before representatives
	 * and entities, whose rules branch on the cause flags. A false result means mensajes holds the
	 * reason; a null declaration is the one case that returns false with nothing added.
	 */
	@Override
	public boolean isDeclaracionValida(final Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		
		// Stays false on every early return and becomes true only after the last stage passes.
		boolean isDatosDeclaracionValidos = false;
		getLog().info("--------------- Validando declaración ------------------");
		// Returns before the list is replaced, so messages from a previous run stay readable after
		// a null call.
		if(declaracion==null){
			getLog().info("Sin datos que validar [declaración vacía]");
			return isDatosDeclaracionValidos;
		}
		// A fresh list is needed because every stage answers through contieneErrores on the whole
		// list; errors left over from an earlier declaration would fail the first stage here.
		mensajes = new ArrayList<>();
		if (!isDatosDeclaracionValidos(declaracion, moduloImpresion)) {
			getLog().info("--- Datos declaración ---");
			return isDatosDeclaracionValidos;
		}
		if (!isDatosIdentificativosValidos(declaracion)) {
			getLog().info("--- Datos entidad dominante ---");
			return isDatosDeclaracionValidos;
		}
		// The format must be checked first: the range test below parses the same string, and a
		// malformed date must stop here with its own message rather than reach the parser.
		if (!isFormatoFechaValido(ConstantesSeccionesComun.SECCION_CAUSAS, declaracion.getFechaEfecto(), Declaracion.Campos.FECHA_EFECTO.nombre, true)){
			getLog().info("--- Fecha efecto ---");
			return isDatosDeclaracionValidos;
		}
		// The effect date must fall in order between the model's start and end of validity, as
		// FechaUtils.isFechaEnOrden judges both pairs. Failing either side adds one CODIGO_ERRONEO
		// error on FECHA_EFECTO in the causes section.
		if (!FechaUtils.isFechaEnOrden(PAModelo401Utils.getFechaInicioVigencia(), 
				FechaUtils.getFechaDesdeString(declaracion.getFechaEfecto())) 
			    || 
			!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(declaracion.getFechaEfecto()), 
					PAModelo401Utils.getFechaFinVigencia())){
			getLog().info("--- Fecha efecto ---");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, Declaracion.Campos.FECHA_EFECTO.nombre, GeneradorMensajes.CODIGO_ERRONEO);
			return isDatosDeclaracionValidos;
		}
		
		// The cause must be valid before any entity check, because both the dominant and dependent
		// indicator rules pick their branch from the cause flags.
		if (!isCausaPresentacionValida(declaracion)) {
			getLog().info("--- Causa presentación ---");
			return isDatosDeclaracionValidos;
		}

		// Representatives are checked before the entity indicators. Their errors therefore stop
		// the chain before any regime rules run.
		if(!validaRepresentacion(declaracion)){
			getLog().info("--- Datos del/los representante/s ---");
			return isDatosDeclaracionValidos;
		}
		// Dependents are validated only once the dominant entity passes, because several dependent
		// rules compare against the dominant's indicator values.
		if(!_validaEntidadDominante(declaracion)){
			getLog().info("--- Datos entidad dominante (otros datos) ---");
			return isDatosDeclaracionValidos;			
		}
		if(!validaEntidadesDependientes(declaracion)){
			getLog().info("--- Datos entidades dependientes ---");
			return isDatosDeclaracionValidos;			
		}
		isDatosDeclaracionValidos = true;
		return isDatosDeclaracionValidos;			
	}

	/**
	 * Bloque Entidad Dominante
	 * 
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	private boolean _validaEntidadDominante(final Declaracion declaracion) throws ModeloComunException {
		// Otros Datos Censales
		if (_isEntidadValida(declaracion.getEntidadDominante(), declaracion, 0, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE)) {
			// The indicator rules run only when the base entity data left no errors in the whole
			// list. This keeps regime messages from piling onto an entity whose identity fields
			// already failed.
			validaCompatibilidadIndicadoresEntidadDominante_2(declaracion);
		}
		// Enforces how many dependents the cause allows. A cause that needs dependents with an
		// empty list gives CODIGO_OBLIGATORIO. A cause that neither needs nor allows them, but has
		// a non-empty list, gives CODIGO_ERRONEO_INCOHERENTE. Here the list is expected to be
		// non-null, since size() is called on it directly.
		if(declaracion.getCausaPresentacion().isCausaConEntidadDependiente()){
			if (declaracion.getEntidadesDependientes().size()==0){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Declaracion.Campos.ENTIDAD.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		}
		else{
			if(declaracion.getEntidadesDependientes().size()>0 &&
				!declaracion.getCausaPresentacion().isCausaConPosibleEntidadDependiente()){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Declaracion.Campos.ENTIDAD.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "");
			}
		}
		// Reports the state of the whole list, so errors added above by _isEntidadValida or the
		// indicator rules also make this false.
		return !GeneradorMensajes.contieneErrores(mensajes);	
	}
	/**
	 * Bloque Entidades Dependientes
	 * 
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	private boolean validaEntidadesDependientes(final Declaracion declaracion) throws ModeloComunException {
		// Unlike _validaEntidadDominante, this method accepts a null list and treats it like an
		// empty one.
		List<Entidad> entidadesDependientes = declaracion.getEntidadesDependientes();
		if(entidadesDependientes !=null && entidadesDependientes.size()>0){
			// Every dependent is validated even after an earlier one fails, so the user sees all
			// errors at once. Passing false keeps the list built so far. The identifier i+1 turns
			// the zero-based loop index into the position shown in messages.
			for (int i=0;i<entidadesDependientes.size();i++){
				Entidad eDependiente = entidadesDependientes.get(i);
				validaEntidadDependienteDeclaracion(declaracion, eDependiente, (i+1), false);
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);	
	}

	/**
	 * Bloque Entidades Dependientes
	 * 
	 * @param declaracion
	 * @param eDependiente
	 * @param identificador
	 * @param limpiarMensajes
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public boolean validaEntidadDependienteDeclaracion(final Declaracion declaracion, 
			final Entidad eDependiente, int identificador,  
			boolean limpiarMensajes) throws ModeloComunException {
	
		// A null declaration throws here rather than returning false, because the cause and the
		// dominant entity are read from it further down.
		if (declaracion == null) {
			throw new ModeloComunException("La declaración es nula");
		}
		// Inicializar mensajes	
		if(limpiarMensajes){
			// When limpiarMensajes is true, only this dependent's errors decide the result;
			// otherwise earlier errors in the list also make it false.
			mensajes = new ArrayList<>();
		}	
		// An entity that is null or not flagged as dependent is reported as incoherent, and no
		// further checks run on it.
		if(eDependiente!=null && eDependiente.isEntidadDependiente()){
			// When the cause forbids dependents, the entity gets CODIGO_NO_PERMITIDO and its
			// detailed checks are skipped, since they would only add noise.
			if(declaracion.getCausaPresentacion().isCausaSinEntidadDependiente()){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Declaracion.Campos.ENTIDAD.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
			}
			else{
				_isEntidadDependienteValida(declaracion, eDependiente, identificador);
			}
		}
		else{
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Declaracion.Campos.ENTIDAD.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "");
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida que el NIF de la entidad dependiente no coincide con el de la dominante
	 * ni está repetido en las Entidades Dependientes
	 * 
	 * @param nifDominante
	 * @param lista entidades dependientes
	 * @param edActual entidad dependiente actual
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public boolean validaNifCifEntidadDependiente(String nifDominante, 
			List<Entidad> lista, Entidad edActual) throws ModeloComunException {
	
		// Runs two independent checks on a dependent's NIF: it must differ from the dominant's
		// NIF, and it must not appear in the given list. Both can add an error in the same call.
		// The result is the state of the whole list. Anything other than a dependent entity adds
		// nothing.
		if(edActual!=null && edActual.isEntidadDependiente()){
			// An empty dominant NIF skips the comparison, so two empty NIFs never count as a match
			// here.
			if(StringUtils.isNotEmpty(nifDominante) && nifDominante.equals(edActual.getDatosPersonales().getNif())){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO, "coincide con el de la dominante");
			}
			// The boolean returned is not needed, because the called method records its own error
			// when it finds the NIF.
			isNifCifEnListaEntidadesDependientes(edActual.getDatosPersonales().getNif(), lista);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	/**
	 * Valida que no está repetido el NIF en las Entidades Dependientes
	 * 
	 * @param nif 
	 * @param lista entidades dependientes
	 * @return
	 */
	@Override
	public boolean isNifCifEnListaEntidadesDependientes(String nif, 
			List<Entidad> lista) {
		
		// True here means the NIF was found and an error was added. This is the reverse of the
		// other methods in this class, which return true when the data is valid.
		if(isNifEnListaEntidades(nif, lista)){
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO, "repetido");
			return true;
		}
	return false;
	}


	/**
	 * Bloque Entidad Dependiente validaciones comunes (1022)
	 * @param declaracion
	 * @param eDependiente 
	 * @param identificador
	 * @return
	 * @throws ModeloComunException
	 */
	private boolean _isEntidadDependienteValida(final Declaracion declaracion, 
			final Entidad eDependiente, int identificador) throws ModeloComunException {
	
		// All messages for dependents go to the same section; the entity's position is carried by
		// identificador.
		String seccion = ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES;
		// Order matters here. The base entity data is checked first. Then come the rules that
		// compare the dependent with the dominant, and then the participation quota and domain
		// date. Only when the whole list is still free of errors do the dependent's own indicator
		// rules run. An error left by an earlier dependent in the same run therefore also skips
		// that last step for this one.
		if (eDependiente != null && eDependiente.isEntidadDependiente() &&
			_isEntidadValida(eDependiente, declaracion, identificador, seccion)) {
			
			_validaCompatibilidadIndicadoresEntidadDependienteConDominante_2(declaracion, eDependiente);
			validaCuotaParticipacionFechaDominio(eDependiente, declaracion, 0);
			
			if(!GeneradorMensajes.contieneErrores(mensajes)){
				_validaCompatibilidadIndicadoresEntidadDependiente_2(declaracion, eDependiente);
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}	
	/**
	 * Valida los datos de una entidad (0107/1022)
	 * 
	 * @param entidad
	 * @param declaracion
	 * @param identificador
	 * @param seccion
	 * @return
	 * @throws ModeloComunException
	 */
	private boolean _isEntidadValida(final Entidad entidad,final Declaracion declaracion, 
			int identificador, String seccion) throws ModeloComunException {

		// A null entity adds nothing and simply reports the current state of the list.
		if (entidad != null) {
			// A dependent that is obliged to present model 400 gets only its personal data
			// checked, with false as the last flag. Every other entity gets the full person check
			// plus the address fields below.
			if(entidad.isEntidadDependiente() && entidad.isObligadoPresentarModelo400())
			{
				isDatosPersonalesValidos(entidad.getDatosPersonales(), 
					identificador, seccion, false);
			}
			else{
				//Datos pers.
				isPersonaValida(entidad, identificador, seccion);
				
				//Anagrama
				if(entidad.isEntidadDominante()){
					// Only the dominant entity has its anagram checked against the field's format
					// and size.
					isCampoValido(seccion, DatosPersonales.Campos.ANAGRAMA.nombre,
							entidad.getDatosPersonales().getAnagrama(),
							DatosPersonales.Campos.ANAGRAMA.formato, 
							DatosPersonales.Campos.ANAGRAMA.tamano, 
							identificador, false);
				}
				//Domicilio
				//Tipo-Numero
				validaCampoEnLista(seccion, Direccion.Campos.TIPO_NUMERO.nombre,
						entidad.getDireccion().getTipoNumero(), 
						ItemsTributos.ITEM_TIPOS_NUMERO, 
						identificador);
				// The number qualifier is passed with false as the last flag here, whereas the
				// representative and stand-alone dependent checks pass true when the number type
				// is not "SN".
				isCampoValido(seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre, entidad.getDireccion().getCalificadorNumero(), 
						Direccion.Campos.CALIFICADOR_NUMERO.formato, Direccion.Campos.CALIFICADOR_NUMERO.tamano, 
					identificador, false);
				isCampoValido(seccion, Direccion.Campos.COMPLEMENTO.nombre, entidad.getDireccion().getComplemento(), 
						Direccion.Campos.COMPLEMENTO.formato, Direccion.Campos.COMPLEMENTO.tamano, 
					identificador, false);
				isCampoValido(seccion, Direccion.Campos.LOCALIDAD.nombre, entidad.getDireccion().getLocalidad(), 
						Direccion.Campos.LOCALIDAD.formato, Direccion.Campos.LOCALIDAD.tamano, 
					identificador, false);
				
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Wrapper that runs the void validator and returns the state of the whole list. Callers use
	 * the result to decide whether to go on and test the specific code the entity carries.
	 */
	private boolean isValidoIndicadorEntidadRegimenEspecial(final Entidad entidad, 
			int entidadIndex, final Date fechaEfecto,
			int identificador, String seccion, boolean requerido) {

		validaIndicadorEntidadRegimenEspecial(entidad, entidadIndex, 
				fechaEfecto, identificador, seccion, requerido);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}	

	/**
	 * Rules for the special group regime indicator. If a code is present, it must be in the item
	 * list, and only then is its agreement date checked against the effect date. If the code is
	 * absent, requerido adds CODIGO_OBLIGATORIO, and a date given without a code is
	 * CODIGO_ERRONEO. For example, an absent code with a date and requerido true adds two errors,
	 * one per field. A null entity adds nothing.
	 */
	private void validaIndicadorEntidadRegimenEspecial(  final Entidad entidad, 
			int entidadIndex, final Date fechaEfecto,
			int identificador, String seccion, boolean requerido) {

		if (entidad != null){ 
			if(StringUtils.isNotEmpty(entidad.getRegimenEspecialGrupoEntidades())){
				// Dependents and the dominant are checked against different item lists, chosen by
				// isEntidadDependiente.
				if(validaCampoEnLista(seccion, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, 
						entidad.getRegimenEspecialGrupoEntidades(), 
						(entidad.isEntidadDependiente()?Items401.ITEM_REGIMEN_ESPECIAL_GRUPO_ENTIDADES:Items401.ITEM_REGIMEN_ESPECIAL_GRUPO_ENTIDADES_DOMINANTE), 
						identificador)){
					// The date is checked only after the code is accepted, so an invalid code does
					// not also produce date messages.
					validaFechaAcuerdo(entidad.getFechaRegimenEspecialGrupoEntidades(), fechaEfecto, seccion, 
							Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre);
				}	
			}
			else{
				if(requerido){
					GeneradorMensajes.addError(mensajes, seccion, 
						Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
				}
				// A date with no code is rejected even when the indicator is optional, because the
				// pair must be given together.
				if(PAValidacionUtils.existeFecha(entidad.getFechaRegimenEspecialGrupoEntidades())){
					GeneradorMensajes.addError(mensajes, seccion, 
						Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_ERRONEO);
				}
			}
		}
	}	

	/**
	 * Same wrapper pattern as isValidoIndicadorEntidadRegimenEspecial, here for the Art. 98 option
	 * indicator.
	 */
	private boolean isValidoIndicadorEntidadOpcionArt98(final Entidad entidad, 
			int entidadIndex, final Date fechaEfecto,
			int identificador, String seccion, boolean requerido) {

		validaIndicadorEntidadOpcionArt98(entidad, entidadIndex, 
				fechaEfecto, identificador, seccion, requerido);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}	

	/**
	 * Follows the same rules as validaIndicadorEntidadRegimenEspecial. The difference is that both
	 * dependents and the dominant use the single list ITEM_OPCION_ART98_CINCO_LEY4_2012.
	 */
	private void validaIndicadorEntidadOpcionArt98(  final Entidad entidad, 
			int entidadIndex, final Date fechaEfecto,
			int identificador, String seccion, boolean requerido) { 

		if (entidad != null){
			// A present code is first checked against its list, and its date is checked only if
			// the code passes.
			if (StringUtils.isNotEmpty(entidad.getOpcionArt98Ley4())) {
				if(validaCampoEnLista(seccion, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, 
						entidad.getOpcionArt98Ley4(), 
						Items401.ITEM_OPCION_ART98_CINCO_LEY4_2012, 
						identificador)){
					validaFechaAcuerdo(entidad.getFechaOpcionArt98Ley4(), fechaEfecto, seccion, 
							Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre);
				}	
			}
			else{ 
				if(requerido){
					GeneradorMensajes.addError(mensajes, seccion, 
						Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
				}
				// An option date without an option code is an error even when requerido is false.
				if(PAValidacionUtils.existeFecha(entidad.getFechaOpcionArt98Ley4())){
					GeneradorMensajes.addError(mensajes, seccion, 
						Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_ERRONEO);
				}
			}
		}
	}	
	/**
	 * Same wrapper pattern again, here for the monthly refund register indicator.
	 */
	private boolean isValidoIndicadorRegistroDevolucionMensual(final Entidad entidad, 
			int entidadIndex, final Date fechaEfecto,
			int identificador, String seccion, boolean requerido) {

		validaIndicadorEntidadRegistroDevolucionMensual(entidad, entidadIndex, 
				fechaEfecto, identificador, seccion, requerido);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}	

	/**
	 * Same code and date rules as the other two indicators, checked against
	 * ITEM_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL for every entity type.
	 */
	private void validaIndicadorEntidadRegistroDevolucionMensual(  final Entidad entidad, 
			int entidadIndex, final Date fechaEfecto,
			int identificador, String seccion, boolean requerido) { 

		if (entidad != null){
			if (StringUtils.isNotEmpty(entidad.getInscripcionRegistroDevolucionMensual())) {
				if(validaCampoEnLista(seccion, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, 
						entidad.getInscripcionRegistroDevolucionMensual(), 
						Items401.ITEM_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL, 
						identificador)){
					validaFechaAcuerdo(entidad.getFechaInscripcionRegistroDevolucionMensual(), fechaEfecto, seccion, 
							Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre);
				}	
			}
			else{ 
				if(requerido){
					GeneradorMensajes.addError(mensajes, seccion, 
						Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
				}
				// A register date without a register code is an error whether the indicator is
				// required or not.
				if(PAValidacionUtils.existeFecha(entidad.getFechaInscripcionRegistroDevolucionMensual())){
					GeneradorMensajes.addError(mensajes, seccion, 
						Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_ERRONEO);
				}
			}
		}
	}	

	/**
	 * Shared date rule for every indicator and for the domain date. A missing date gives
	 * CODIGO_OBLIGATORIO, and a date FechaUtils cannot parse gives CODIGO_ERRONEO. A parsed date
	 * must also be in order after FECHA_INFERIOR_POR_DEFECTO and before the effect date. Both
	 * range errors can be added in one call; for example, a date in 1990 with an effect date in an
	 * earlier year breaks both.
	 */
	private void validaFechaAcuerdo(String fechaAcuerdo, Date fechaEfecto, String seccion, String nombre){
		if (!PAValidacionUtils.existeFecha(fechaAcuerdo)){
			GeneradorMensajes.addError(mensajes, seccion, nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
		}
		else {
			// A null result from the parser is what separates a present but malformed date from a
			// valid one.
			Date fecha_Acuerdo =FechaUtils.getFechaDesdeString(fechaAcuerdo);
			if (fecha_Acuerdo != null) {
				if (!FechaUtils.isFechaEnOrden(FECHA_INFERIOR_POR_DEFECTO, fecha_Acuerdo)){
					GeneradorMensajes.addError(mensajes, seccion, nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "fecha inferior (01/01/1993)");
				}
				// When the effect date could not be parsed (null), only the lower bound is
				// checked.
				if (fechaEfecto != null && !FechaUtils.isFechaEnOrden(fecha_Acuerdo, fechaEfecto)){
					GeneradorMensajes.addError(mensajes, seccion, nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "fecha efecto");
				}
			} 
			else {
				GeneradorMensajes.addError(mensajes, seccion, nombre, GeneradorMensajes.CODIGO_ERRONEO);
			}
		}
	}

	/**
	 * Dependent-side indicator rules, chosen by the first cause group that matches. The groups
	 * are: option to apply the regime; modification, with its sub-causes; and renunciation,
	 * exclusion, loss or cease. The effect date is parsed once and shared by every date check in
	 * the chosen branch.
	 */
	private void _validaCompatibilidadIndicadoresEntidadDependiente_2(final Declaracion declaracion, 
			final Entidad eDependiente) {
	
		CausaPresentacion causa = declaracion.getCausaPresentacion();
		Date fechaEfecto = FechaUtils.getFechaDesdeString(declaracion.getFechaEfecto());
		// indexOf finds the entity by equals. If it is not in the list, it returns -1, so the
		// position shown in messages becomes 0.
		int indiceListaEntidades = declaracion.getEntidadesDependientes().indexOf(eDependiente);
		// Under the option to apply the regime, the regime indicator is required and must be "OP".
		// The Art. 98 option is optional but must not be "RE". The register indicator is optional
		// but must not be "BA".
		if(causa.isOpcionAplicacionRegimenEspecial()){
			if(isValidoIndicadorEntidadRegimenEspecial(eDependiente, indiceListaEntidades+1, 
					fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, true)){
				// Reached only when the list has no errors at all. A code that failed its list
				// check is therefore not reported a second time as the wrong code.
				if(!"OP".equals(eDependiente.getRegimenEspecialGrupoEntidades())){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}		
			}	
			if(isValidoIndicadorEntidadOpcionArt98(eDependiente, indiceListaEntidades+1, 
					fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, false)){
				if("RE".equals(eDependiente.getOpcionArt98Ley4())){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}		
			}
			if(isValidoIndicadorRegistroDevolucionMensual(eDependiente, indiceListaEntidades+1, 
					fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, false)){
				if("BA".equals(eDependiente.getInscripcionRegistroDevolucionMensual())){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}		
			}
		}
		else if(causa.isModificacion()){
			// An Art. 98 communication makes the option indicator required, and the regime and
			// register indicators must be absent.
			if(causa.getComunicacionOpcionRenunciaArt98Ley4()){
				validaIndicadorEntidadOpcionArt98(eDependiente, indiceListaEntidades+1, 
						fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, true);
				if(eDependiente.hayRegimenEspecialGrupoEntidades()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}	
				if(eDependiente.hayInscripcionRegistroDevolucionMensual()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}		
			}
			else if(causa.getComunicacionAltaBajaRegistroDevolucionMensual()){
				// A register communication makes the register indicator required, and the regime
				// and Art. 98 indicators are reported as incoherent if present.
				validaIndicadorEntidadRegistroDevolucionMensual(eDependiente, indiceListaEntidades+1, 
						fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, true);
				if(eDependiente.hayRegimenEspecialGrupoEntidades()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}	
				if(eDependiente.hayOpcionArt98Ley4()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}		
			}
			else if(causa.existeComunicacionIntegracionNuevasEntidadesDependientesGrupo()){
				// For the integration of new dependents, the regime indicator is required, and the
				// quota and Art. 98 rules below run only if the whole list is still free of
				// errors.
				if(isValidoIndicadorEntidadRegimenEspecial(eDependiente, indiceListaEntidades+1, 
					fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, true)){
					if(!"OP".equals(eDependiente.getRegimenEspecialGrupoEntidades())){
						if(causa.isOpcionAplicacionRegimenEspecial() && 
								!"RE".equals(eDependiente.getRegimenEspecialGrupoEntidades())){
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, 
								Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, 
									GeneradorMensajes.CODIGO_NO_PERMITIDO, (indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
						}
						// When the cause also carries an exclusion communication, a regime code
						// other than "OP" must be "EX".
						if(causa.existeComunicacionExclusionRegimenEspecial() && 
								!"EX".equals(eDependiente.getRegimenEspecialGrupoEntidades())){
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, 
								Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, 
									GeneradorMensajes.CODIGO_NO_PERMITIDO, (indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
					
						}
					}	
					// The quota range depends on the regime code. "OP" needs 50 to 100, "EX" needs
					// 0 to 49, and "RE" allows no quota at all. For example, a quota of 60 with
					// "EX" fails the 0..49 check. A negative integer quota takes the else branch,
					// where "OP" is reported because it needs a quota.
					if(eDependiente.getCuotaParticipacionEntidadDominanteEntera()>=0){
						if("OP".equals(eDependiente.getRegimenEspecialGrupoEntidades())){
							validaCuotaParticipacion(eDependiente.getCuotaParticipacionEntidadDominanteEntera(),
									50, 100);
						}
						else if("EX".equals(eDependiente.getRegimenEspecialGrupoEntidades())){
							validaCuotaParticipacion(eDependiente.getCuotaParticipacionEntidadDominanteEntera(),
									0, 49);
						}
						else if("RE".equals(eDependiente.getRegimenEspecialGrupoEntidades())){
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, 
								Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre, 
									GeneradorMensajes.CODIGO_NO_PERMITIDO, (indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
								
						}
					}
					else{
						if("OP".equals(eDependiente.getRegimenEspecialGrupoEntidades())){
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
									(indiceListaEntidades+1) /* índice empezando por 1 */, 0, " al no poseer valor para la cuota");
						}	
					}	
					// Newly integrated dependents may not carry the Art. 98 option.
					if(eDependiente.hayOpcionArt98Ley4()){
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
								(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
					}	
				}	
			}
		}	
		else if(causa.existeRenunciaExclusionPerdidaCeseRegimenEspecial()){
			// Individual renunciation by dependents needs the regime indicator set to "RE" and
			// forbids both the Art. 98 and register indicators.
			if(causa.isRenunciaRegimenEspecialIndividualEntidadesDependientes()){
				if(isValidoIndicadorEntidadRegimenEspecial(eDependiente, indiceListaEntidades+1, 
						fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, true)){
					if(!"RE".equals(eDependiente.getRegimenEspecialGrupoEntidades())){
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
								(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
					}		
				}	
				if(eDependiente.hayOpcionArt98Ley4()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}		
				if(eDependiente.hayInscripcionRegistroDevolucionMensual()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}		
			}	
			else if(causa.isRenunciaRegimenEspecialGlobalGrupoEntidades()){
				// Global renunciation applies the same three rules as the individual one to each
				// dependent.
				if(isValidoIndicadorEntidadRegimenEspecial(eDependiente, indiceListaEntidades+1, 
						fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, true)){
					if(!"RE".equals(eDependiente.getRegimenEspecialGrupoEntidades())){
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
								(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
					}		
				}
				if(eDependiente.hayOpcionArt98Ley4()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}		
				if(eDependiente.hayInscripcionRegistroDevolucionMensual()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}		
			}
			else if(causa.isExclusionRegimenEspecial()){
				// Exclusion needs the regime code "EX", reported as CODIGO_NO_PERMITIDO when
				// different, and forbids the Art. 98 option. The register indicator is not checked
				// in this branch.
				if(isValidoIndicadorEntidadRegimenEspecial(eDependiente, indiceListaEntidades+1, 
						fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, true)){
					if(!"EX".equals(eDependiente.getRegimenEspecialGrupoEntidades())){
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
								(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
					}		
				}	
				if(eDependiente.hayOpcionArt98Ley4()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}		
			}
			else if(causa.existeComunicacionPerdidaCeseRegimenEspecial()){
				// For loss or cease of the regime, all three indicators must be absent from the
				// dependent.
				if(eDependiente.hayRegimenEspecialGrupoEntidades()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}	
				if(eDependiente.hayOpcionArt98Ley4()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}		
				if(eDependiente.hayInscripcionRegistroDevolucionMensual()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}		
			}
		}
	}

	/**
	 * Rules that tie a dependent's indicators to the dominant's. Under the option to apply the
	 * regime, each of the Art. 98 and register indicators must either match the dominant's code or
	 * be absent. Under the modification sub-causes, the dependent must copy the dominant's value.
	 * When the field is rejected, the error names the code field if its existe getter is true and
	 * the date field otherwise.
	 */
	private void _validaCompatibilidadIndicadoresEntidadDependienteConDominante_2(final Declaracion declaracion, 
			final Entidad eDependiente) {

		Entidad eDominante = declaracion.getEntidadDominante();
		CausaPresentacion causa = declaracion.getCausaPresentacion();
		// As in the dependent-side rules, an entity not in the list gets position 0 in its
		// messages.
		int indiceListaEntidades = declaracion.getEntidadesDependientes().indexOf(eDependiente);
		// A dominant Art. 98 option of "OP" forces the same code on every dependent. Any other
		// dominant value, or none, means the dependent must not carry the option at all.
		if(causa.isOpcionAplicacionRegimenEspecial()){
			if (eDominante.existeOpcionArt98Ley4() &&
					"OP".equals(eDominante.getOpcionArt98Ley4())){
				if(!"OP".equals(eDependiente.getOpcionArt98Ley4())){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}	
			}	
			else{
				if(eDependiente.hayOpcionArt98Ley4()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, 
						eDependiente.existeOpcionArt98Ley4()?
							Entidad.Campos.OPCION_ART98_Ley4_2012.nombre:
								Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre,
						GeneradorMensajes.CODIGO_NO_PERMITIDO, (indiceListaEntidades+1), 0, "");					
				}
			}
			// The register indicator follows the same pattern as the Art. 98 option, with "AL" as
			// the value the dominant passes down to dependents.
			if (eDominante.existeInscripcionRegistroDevolucionMensual() &&
					"AL".equals(eDominante.getInscripcionRegistroDevolucionMensual())){
				if(!"AL".equals(eDependiente.getInscripcionRegistroDevolucionMensual())){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}	
			}	
			else{
				if(eDependiente.hayInscripcionRegistroDevolucionMensual()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, 
						eDependiente.existeInscripcionRegistroDevolucionMensual()?
							Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre:
								Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre,
						GeneradorMensajes.CODIGO_NO_PERMITIDO, (indiceListaEntidades+1), 0, "");					
				}
			}
		}
		else if(causa.isModificacion()){
			// For an Art. 98 communication, the dominant must carry the option and each dependent
			// must hold the same code. An empty dependent code gives CODIGO_OBLIGATORIO and a
			// different one gives CODIGO_ERRONEO. A missing dominant option is reported on the
			// dependent, with the suffix "entidad dominante".
			if (causa.getComunicacionOpcionRenunciaArt98Ley4()){
				if (eDominante.existeOpcionArt98Ley4()){
					// Calling getOpcionArt98Ley4 on the dominant is only reached after
					// existeOpcionArt98Ley4 is true.
					if (!eDominante.getOpcionArt98Ley4().equals(
							eDependiente.getOpcionArt98Ley4())){
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, 
								StringUtils.isEmpty(eDependiente.getOpcionArt98Ley4())? GeneradorMensajes.CODIGO_OBLIGATORIO :GeneradorMensajes.CODIGO_ERRONEO, 
								(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");

					}
					else{ 
						//ya es RE
						if("RE".equals(eDominante.getOpcionArt98Ley4())){
							//CPD/Fecha: no informable en los dependientes
							if(StringUtils.isNotEmpty(eDependiente.getCuotaParticipacionEntidadDominante())){
								// When both entities carry "RE", the dependent may not give a
								// participation quota.
								GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
										(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
							}	
							// The domain date is likewise refused when both carry "RE", so the
							// quota and date stay out as a pair.
							if(PAValidacionUtils.existeFecha(eDependiente.getFechaAdquisicionPerdidaDominio())){
								GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
										(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
							}	
						}
					}	
				}	
				else{
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "entidad dominante");
				}		
			}
			else if (causa.getComunicacionAltaBajaRegistroDevolucionMensual()){
				// For a register communication, a dependent with no register code gets
				// CODIGO_OBLIGATORIO, and one whose code differs from the dominant's is reported
				// as incoherent.
				if(eDominante.existeInscripcionRegistroDevolucionMensual()){
					if(!eDependiente.existeInscripcionRegistroDevolucionMensual()){
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, 
								(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
					}
					else if(!eDominante.getInscripcionRegistroDevolucionMensual().equals(
							eDependiente.getInscripcionRegistroDevolucionMensual())){
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
								(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");

					}
				}
				else{
					// Without a dominant register code, every dependent is told the register
					// indicator is required. The error is raised per dependent, not once for the
					// dominant.
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, 
							(indiceListaEntidades+1) /* índice empezando por 1 */, 0, "");
				}
			}
			else if(causa.existeComunicacionIntegracionNuevasEntidadesDependientesGrupo()){
				// Sin validaciones de compatibilidad con la dominante
			}
		}
		else if(causa.existeRenunciaExclusionPerdidaCeseRegimenEspecial()
				&& !causa.isRenunciaRegimenEspecialIndividualEntidadesDependientes()
				&& !causa.isRenunciaRegimenEspecialGlobalGrupoEntidades()
				&& !causa.isExclusionRegimenEspecial()
				&& causa.existeComunicacionPerdidaCeseRegimenEspecial()){
			// Sin validaciones de compatibilidad con la dominante
		}
	}

	/**
	 * @param declaracion
	 */
	private void validaCompatibilidadIndicadoresEntidadDominante_2(final Declaracion declaracion) {

		// Dominant-side counterpart of the dependent indicator rules, with the same cause groups
		// in the same order. Messages use the dominant section, and -1 is passed as the entity
		// index, so they carry no list position.
		Entidad eDominante = declaracion.getEntidadDominante();
		CausaPresentacion causa = declaracion.getCausaPresentacion();
		Date fechaEfecto = FechaUtils.getFechaDesdeString(declaracion.getFechaEfecto());

		// Under the option to apply the regime, the regime indicator is required and must be "OP".
		// The Art. 98 option is optional and may not be "RE". The register indicator is optional
		// and may not be "BA".
		if(causa.isOpcionAplicacionRegimenEspecial()){
			if(isValidoIndicadorEntidadRegimenEspecial(eDominante, -1 /* entidad dominante */, 
					fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, true)){
				if(!"OP".equals(eDominante.getRegimenEspecialGrupoEntidades())){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "");
				}		
			}	
			if(isValidoIndicadorEntidadOpcionArt98(eDominante, -1 /* entidad dominante */, 
				fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, false)){
				if("RE".equals(eDominante.getOpcionArt98Ley4())){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "");
				}		
			}
			if(isValidoIndicadorRegistroDevolucionMensual(eDominante, -1 /* entidad dominante */, 
				fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, false)){
				if("BA".equals(eDominante.getInscripcionRegistroDevolucionMensual())){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "");
				}		
			}	
		}
		else if(causa.isModificacion()){
			// An Art. 98 communication needs the option and forbids the other two indicators. A
			// rejected indicator names its code field if its existe getter is true, and its date
			// field otherwise.
			if(causa.getComunicacionOpcionRenunciaArt98Ley4()){
				validaIndicadorEntidadOpcionArt98(eDominante, -1 /* entidad dominante */, 
						fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, true);
				if(eDominante.hayRegimenEspecialGrupoEntidades()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeRegimenEspecialGrupoEntidades()?
							Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre:
								Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, 
					GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}	
				if(eDominante.hayInscripcionRegistroDevolucionMensual()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeInscripcionRegistroDevolucionMensual()?
							Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre:
								Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, 
							GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}	
			}
			else if(causa.getComunicacionAltaBajaRegistroDevolucionMensual()){
				// A register communication needs the register indicator and forbids the regime and
				// Art. 98 indicators on the dominant.
				validaIndicadorEntidadRegistroDevolucionMensual(eDominante, -1 /* entidad dominante */, 
						fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, true);
				if(eDominante.hayRegimenEspecialGrupoEntidades()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeRegimenEspecialGrupoEntidades()?
							Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre:
								Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, 			
						GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}	
				if(eDominante.hayOpcionArt98Ley4()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeOpcionArt98Ley4()?
							Entidad.Campos.OPCION_ART98_Ley4_2012.nombre:
								Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre, 
						GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}		
			}
			else if(causa.existeComunicacionIntegracionNuevasEntidadesDependientesGrupo()){
				// The integration of new dependents allows none of the three indicators on the
				// dominant.
				if(eDominante.hayRegimenEspecialGrupoEntidades()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeRegimenEspecialGrupoEntidades()?
							Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre:
								Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, 			
					GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}
				if(eDominante.hayOpcionArt98Ley4()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeOpcionArt98Ley4()?
							Entidad.Campos.OPCION_ART98_Ley4_2012.nombre:
								Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre, 
						GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}
				if(eDominante.hayInscripcionRegistroDevolucionMensual()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeInscripcionRegistroDevolucionMensual()?
							Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre:
								Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, 
						GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}	
			}		
			else{
				//Otras modificaciones: validar las fechas de los indicadores informados
				if(eDominante.hayRegimenEspecialGrupoEntidades()){
					// Other modifications check only the agreement dates of the indicators that
					// are present; the codes are not checked against their lists here.
					validaFechaAcuerdo(eDominante.getFechaRegimenEspecialGrupoEntidades(), fechaEfecto, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
							Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre);
				}	
				if(eDominante.hayOpcionArt98Ley4()){
					validaFechaAcuerdo(eDominante.getFechaOpcionArt98Ley4(), fechaEfecto, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
							Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre);	
				}	
				if(eDominante.hayInscripcionRegistroDevolucionMensual()){
					validaFechaAcuerdo(eDominante.getFechaInscripcionRegistroDevolucionMensual(), fechaEfecto, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
							Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre);
				}	
			}	
		}			
		else if (causa.existeRenunciaExclusionPerdidaCeseRegimenEspecial()){
			// Individual renunciation by dependents and exclusion both leave the dominant with
			// none of the three indicators.
			if(causa.isRenunciaRegimenEspecialIndividualEntidadesDependientes() 
				|| causa.isExclusionRegimenEspecial()){
				if(eDominante.hayRegimenEspecialGrupoEntidades()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeRegimenEspecialGrupoEntidades()?
							Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre:
								Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, 
							GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}	
				if(eDominante.hayOpcionArt98Ley4()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeOpcionArt98Ley4()?
							Entidad.Campos.OPCION_ART98_Ley4_2012.nombre:
								Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre, 
							GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}		
				if(eDominante.hayInscripcionRegistroDevolucionMensual()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeInscripcionRegistroDevolucionMensual()?
							Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre:
								Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, 
							GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}		
			}
			else if(causa.isRenunciaRegimenEspecialGlobalGrupoEntidades()){
				// Global renunciation needs the dominant's regime code "RE". A different code is
				// reported as CODIGO_ERRONEO, whereas the dependent-side check uses
				// CODIGO_ERRONEO_INCOHERENTE.
				if(isValidoIndicadorEntidadRegimenEspecial(eDominante, -1 /* entidad dominante */, 
						fechaEfecto, 0, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, true)){
					if(!"RE".equals(eDominante.getRegimenEspecialGrupoEntidades())){
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
					}		
				}	
				if(eDominante.hayOpcionArt98Ley4()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeOpcionArt98Ley4()?
							Entidad.Campos.OPCION_ART98_Ley4_2012.nombre:
								Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre, 
							GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}		
				if(eDominante.hayInscripcionRegistroDevolucionMensual()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeInscripcionRegistroDevolucionMensual()?
							Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre:
								Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, 
							GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}		
			}
			else if(causa.existeComunicacionPerdidaCeseRegimenEspecial()){
				// Loss or cease forbids all three indicators on the dominant.
				if(eDominante.hayRegimenEspecialGrupoEntidades()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeRegimenEspecialGrupoEntidades()?
							Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre:
								Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, 			
							GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}	
				if(eDominante.hayOpcionArt98Ley4()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeOpcionArt98Ley4()?
							Entidad.Campos.OPCION_ART98_Ley4_2012.nombre:
								Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre, 
							GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}		
				if(eDominante.hayInscripcionRegistroDevolucionMensual()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, 
						eDominante.existeInscripcionRegistroDevolucionMensual()?
								Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre:
									Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, 
							GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
				}						
			}
		}
	}

	/**
	 * Decides how the participation quota and the domain date must appear, taking the first case
	 * that applies. If the entity does not permit a quota for this cause, both must be empty. If
	 * the quota is mandatory, both are required and the quota must be 50..100 for an Art. 98
	 * communication, otherwise 0..100. An exclusion communication allows an optional quota of
	 * 0..49 that must come with a date. In every other case, both are optional but must be given
	 * together.
	 */
	private void validaCuotaParticipacionFechaDominio(final Entidad eDependiente, 
			final Declaracion declaracion, int identificador) {
		CausaPresentacion causa = declaracion.getCausaPresentacion();
		// When the quota is not permitted, each field that is present gets its own
		// CODIGO_NO_PERMITIDO error.
		if(!eDependiente.isPermitidaCuotaParticipacionEntidadDominante(causa)){
			if(StringUtils.isNotEmpty(eDependiente.getCuotaParticipacionEntidadDominante())){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
			}
			if(PAValidacionUtils.existeFecha(eDependiente.getFechaAdquisicionPerdidaDominio())){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
			}	
		}
		else if(eDependiente.isObligatoriaCuotaParticipacionEntidadDominante(causa)){
			if(StringUtils.isEmpty(eDependiente.getCuotaParticipacionEntidadDominante())){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}	
			else{
				// An Art. 98 communication raises the lower bound to 50, so a quota of 40 is
				// rejected here but would pass 0..100 under any other cause.
				if(causa.getComunicacionOpcionRenunciaArt98Ley4()){
					validaCuotaParticipacion(eDependiente.getCuotaParticipacionEntidadDominanteEntera(),
						50 /* li */, 100/* ls */);
				}
				else{
					validaCuotaParticipacion(eDependiente.getCuotaParticipacionEntidadDominanteEntera(),
						0 /* li */, 100/* ls */);
				}
			}
			// In the mandatory case, a missing date gives CODIGO_OBLIGATORIO, whatever the quota
			// check found.
			if(!PAValidacionUtils.existeFecha(eDependiente.getFechaAdquisicionPerdidaDominio())){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
			else{
				validaFechaDominio(eDependiente.getFechaAdquisicionPerdidaDominio(), 
					declaracion.getFechaEfecto());
			}	
		}
		else if(causa.existeComunicacionExclusionRegimenEspecial()){	
			//Opcional; CPD 0%->49%
			if(StringUtils.isNotEmpty(eDependiente.getCuotaParticipacionEntidadDominante())){
				//Validar CPD debe ser 0-49%
				validaCuotaParticipacion(eDependiente.getCuotaParticipacionEntidadDominanteEntera(),
						0 /* li */, 49/* ls */);
				// With an exclusion quota of 30 and no date, the quota passes 0..49 and the
				// missing date gets CODIGO_ERRONEO.
				if(PAValidacionUtils.existeFecha(eDependiente.getFechaAdquisicionPerdidaDominio())){
					validaFechaDominio(eDependiente.getFechaAdquisicionPerdidaDominio(), 
						declaracion.getFechaEfecto());
				}
				else{
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
				}	
			}
			else{
				//Si existe fecha -> error (se requiere %)
				if(PAValidacionUtils.existeFecha(eDependiente.getFechaAdquisicionPerdidaDominio())){
					// A date without a quota reports the missing quota, and the date is still
					// checked against its bounds.
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
					validaFechaDominio(eDependiente.getFechaAdquisicionPerdidaDominio(), 
						declaracion.getFechaEfecto());

				}
			}
		}
		//Fecha/CPD opcionales: si se informa una debe incluirse la otra
		else if(StringUtils.isNotEmpty(eDependiente.getCuotaParticipacionEntidadDominante())){
			// With no special case, a given quota only needs to be 0..100 and must be paired with
			// a date.
			validaCuotaParticipacion(eDependiente.getCuotaParticipacionEntidadDominanteEntera(), 
				0 /* li */, 100/* ls */);
			if(PAValidacionUtils.existeFecha(eDependiente.getFechaAdquisicionPerdidaDominio())){
				validaFechaDominio(eDependiente.getFechaAdquisicionPerdidaDominio(), 
					declaracion.getFechaEfecto());
			}
			else{
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
			}	
		}
		else if (PAValidacionUtils.existeFecha(eDependiente.getFechaAdquisicionPerdidaDominio())){
			// A lone date blames the missing quota and is still range-checked, so both fields can
			// carry errors.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
			validaFechaDominio(eDependiente.getFechaAdquisicionPerdidaDominio(), 
				declaracion.getFechaEfecto());
		}
	}

	/**
	 * Both bounds are inclusive. With 50..100, the values 50 and 100 pass while 49 and 101 fail.
	 * Errors always go to the dependents section on the quota field, without a position.
	 */
	private void validaCuotaParticipacion(int cuota, int limiteInferior, int limiteSuperior) {
		if (cuota < limiteInferior || cuota > limiteSuperior) {
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
		}
	}

	/**
	 * The effect date arrives as text and is parsed here. If it cannot be parsed,
	 * validaFechaAcuerdo checks only the lower bound.
	 */
	private void validaFechaDominio(String fechaDominio, String fechaEfecto) {
		validaFechaAcuerdo(fechaDominio, FechaUtils.getFechaDesdeString(fechaEfecto), ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, 
				Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre);
	}

	/**
	 * Valida entidad dependiente pero sin tener acceso a la declaración, p.ej. carga archivos
	 * 
	 * @param eDependiente
	 * @param fechaEfecto
	 * @param identificador
	 * @param limpiarMensajes
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isEntidadDependienteValida(final Entidad eDependiente,  
			String fechaEfecto, int identificador, 
			boolean limpiarMensajes) throws ModeloComunException {

		// Without a declaration, there is no cause or dominant to compare against, so only each
		// entity's own data and its indicator dates are checked. A null or dominant entity returns
		// false before the list is touched, leaving any earlier messages in place.
		if(eDependiente==null){
			return false;
		}
		if(eDependiente.isEntidadDominante()){
			return false;
		}
		// Inicializar mensajes	
		if(limpiarMensajes){
			mensajes = new ArrayList<>();
		}
		// All messages go to the dependents section, and identificador gives the position.
		String seccion = ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES;
		
		// Datos personales
		isDatosPersonalesValidos(eDependiente.getDatosPersonales(), 
			identificador, seccion);

		// Domicilio
		if(eDependiente.getObligadoPresentarModelo400_NO()){
			// The address is checked only when getObligadoPresentarModelo400_NO is true. Otherwise
			// the address is skipped entirely.
			isDireccionValida(eDependiente.getDireccion(), identificador, seccion);
			validaCampoEnLista(seccion, Direccion.Campos.TIPO_NUMERO.nombre, 
					eDependiente.getDireccion().getTipoNumero(), ItemsTributos.ITEM_TIPOS_NUMERO, identificador);

			// Number type "SN" forbids a qualifier; any other type validates the qualifier with
			// true as its last flag.
			if("SN".equals(eDependiente.getDireccion().getTipoNumero())){
				//Con SN no debe informarse el calificador del número
				if (StringUtils.isNotEmpty(eDependiente.getDireccion().getCalificadorNumero())) {
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
				}
			}
			else{
				isCampoValido(seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre, eDependiente.getDireccion().getCalificadorNumero(), 
						Direccion.Campos.CALIFICADOR_NUMERO.formato, Direccion.Campos.CALIFICADOR_NUMERO.tamano, 
					identificador, true);		
			}
			isCampoValido(seccion, Direccion.Campos.COMPLEMENTO.nombre, eDependiente.getDireccion().getComplemento(), 
					Direccion.Campos.COMPLEMENTO.formato, Direccion.Campos.COMPLEMENTO.tamano, 
					identificador, false);
			isCampoValido(seccion, Direccion.Campos.LOCALIDAD.nombre, eDependiente.getDireccion().getLocalidad(), 
					Direccion.Campos.LOCALIDAD.formato, Direccion.Campos.LOCALIDAD.tamano, 
					identificador, false);
			}

		// Each indicator is checked against the dependent item list, and its date is checked only
		// if the code passes. Here a date without a code gets CODIGO_OBLIGATORIO, whereas the
		// declaration-based indicator checks report it as CODIGO_ERRONEO.
		if (StringUtils.isNotEmpty(eDependiente.getRegimenEspecialGrupoEntidades())){
			if (validaCampoEnLista(seccion, Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, 
					eDependiente.getRegimenEspecialGrupoEntidades(), Items401.ITEM_REGIMEN_ESPECIAL_GRUPO_ENTIDADES, identificador)){
				// The effect date string is parsed for each indicator. A null parse result only
				// drops the upper-bound check.
				validaFechaAcuerdo(eDependiente.getFechaRegimenEspecialGrupoEntidades(), 
						FechaUtils.getFechaDesdeString(fechaEfecto), seccion, 
						Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre);
			}
		}	
		else {
			if (PAValidacionUtils.existeFecha(eDependiente.getFechaRegimenEspecialGrupoEntidades())) {
				GeneradorMensajes.addError(mensajes, seccion, Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		}
		// The Art. 98 option follows the same code-then-date rule, with the same list used for
		// every entity type.
		if (StringUtils.isNotEmpty(eDependiente.getOpcionArt98Ley4())){
			if (validaCampoEnLista(seccion, Entidad.Campos.OPCION_ART98_Ley4_2012.nombre, 
					eDependiente.getOpcionArt98Ley4(),
					Items401.ITEM_OPCION_ART98_CINCO_LEY4_2012, identificador)){
				validaFechaAcuerdo(eDependiente.getFechaOpcionArt98Ley4(), 
						FechaUtils.getFechaDesdeString(fechaEfecto), seccion, 
						Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre);
			}
		}	
		else {
			if (PAValidacionUtils.existeFecha(eDependiente.getFechaOpcionArt98Ley4())) {
				GeneradorMensajes.addError(mensajes, seccion, Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		}
		// The register indicator also pairs its code and date; a date alone is refused.
		if (StringUtils.isNotEmpty(eDependiente.getInscripcionRegistroDevolucionMensual())){
			if (validaCampoEnLista(seccion, Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, 
					eDependiente.getInscripcionRegistroDevolucionMensual(),
					Items401.ITEM_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL, identificador)){
				validaFechaAcuerdo(eDependiente.getFechaInscripcionRegistroDevolucionMensual(), 
						FechaUtils.getFechaDesdeString(fechaEfecto), seccion, 
						Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre);
			}
		}	
		else {
			if (PAValidacionUtils.existeFecha(eDependiente.getFechaInscripcionRegistroDevolucionMensual())) {
				GeneradorMensajes.addError(mensajes, seccion, 
					Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		}
		// When limpiarMensajes was false, errors from earlier entities also make this return
		// false.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	


	/**
	 * Datos del Representante/s de las Entidades
	 * 
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	private boolean validaRepresentacion(final Declaracion declaracion) throws ModeloComunException {
		
		// Representation data is stored both on the declaration (type and title) and on each
		// representative, and the two must agree with the list size.
		List<Representante> representantes = declaracion.getRepresentantes();
		// With at least one representative, the type and title are required. A single
		// representative needs individual representation and several forbid it. For example, two
		// representatives with individual type get one CODIGO_ERRONEO error on the type.
		if(representantes!=null && representantes.size()>0){
			
			// An empty type skips both count rules, so only the obligatory error is shown.
			if (StringUtils.isEmpty(declaracion.getTipoRepresentacion())) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES, Declaracion.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			} else if (representantes.size()==1){
				if (!declaracion.isTipoRepresentacionIndividual()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES, Declaracion.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, 
							"si hay un representante, debe ser individual");
				}
			} else if (declaracion.isTipoRepresentacionIndividual()){
				   GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES, Declaracion.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, 
						" si hay más un representante, no puede ser individual");
			}
			// The title check runs after the type check, so both errors can be reported together.
			if (StringUtils.isEmpty(declaracion.getTituloRepresentacion())){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES, Declaracion.Campos.TITULO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}

			// Each representative is validated without resetting the list. Positions start at 1,
			// in list order.
			for (int i=0; i<representantes.size();i++){
				_isOtrosDatosCensalesValidos(declaracion, representantes.get(i), (i+1), false);
			}
		}
		else{
			// With no representatives, any declared type or title is not permitted.
			if (StringUtils.isNotEmpty(declaracion.getTipoRepresentacion())) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES, Declaracion.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
			} 
			if (StringUtils.isNotEmpty(declaracion.getTituloRepresentacion())) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES, Declaracion.Campos.TITULO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
			} 
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Datos identificativos de la entidad dominante y domicilios en Canarias
	 * 
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	private boolean isDatosIdentificativosValidos(final Declaracion declaracion) throws ModeloComunException {

		// The dominant entity is dereferenced without a check, so the declaration must carry one.
		Entidad eDominante = declaracion.getEntidadDominante();
		
		// The && short-circuits: when the personal data fail, the address is not checked in this
		// call, and the province-based checks below run only when both pass.
		if (isDatosPersonalesValidos(eDominante.getDatosPersonales(), 
			0, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE) &&
			isDireccionCensalValida(eDominante.getDireccion(), 
			0, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE)){
			// String.matches needs the whole code to be one of the two alternatives, so "350" or
			// "3" does not match. The extra addresses are examined only for a province outside
			// those two.
			if (!eDominante.getDireccion().getCodProvincia().matches("(35|38)")){
				// Both extra addresses are asked for only when
				// isRequeridoEstablecimientoPermanenteNotificacionesEnCanarias is true.
				if(isRequeridoEstablecimientoPermanenteNotificacionesEnCanarias(declaracion)){
					// The notifications address is optional: it is checked only if the permanent
					// address passes and the notifications address is not empty.
					if(isDireccionCensalValida(declaracion.getDomicilioPermanentePrincipalEnCanarias(), 
						0, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_PERMANENTE_CANARIAS)
						&& declaracion.getDomicilioEfectosNotificacionesEnCanarias().isDireccionVacia()==false){
						isDireccionCensalValida(declaracion.getDomicilioEfectosNotificacionesEnCanarias(), 
							0, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_NOTIFICACIONES);
					}
				}
			}
		}	
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Control de DatosDeclaración
	 * 
	 * @param declaracion
	 * @param moduloImpresion
	 * @return
	 * @throws ModeloComunException
	 */
	private boolean isDatosDeclaracionValidos(final Declaracion declaracion, boolean moduloImpresion) 
			throws ModeloComunException {
		// The same expected model code is compared with the declaration and passed on to the
		// substitute-declaration check.
		String codigoModelo = Configuracion.MODELO;
	

		//Modelo
		if (StringUtils.isEmpty(declaracion.getModelo())) {
			// An empty model skips the comparison, so only the obligatory error is added.
			getLog().info("error: modelo obligatorio");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, DeclaracionBaseTributos.Campos.MODELO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
		} else {
			// The model must equal "401" and the exercise Configuracion.EJERCICIO. Neither check returns early, so
			// both errors can be added in one pass.
			if(codigoModelo.equals(declaracion.getModelo())==false)  {
				getLog().info("error: modelo erróneo");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, DeclaracionBaseTributos.Campos.MODELO.nombre, GeneradorMensajes.CODIGO_ERRONEO, 
					declaracion.getModelo(), codigoModelo);
			}
		}
		//Ejercicio
		if (StringUtils.isEmpty(declaracion.getEjercicio())) {
			getLog().info("error: ejercicio obligatorio");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, DeclaracionBaseTributos.Campos.EJERCICIO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO , "");
		} else{
			// The expected exercise comes from Configuracion rather than from the declaration.
			String ejercicioCorrecto = Configuracion.EJERCICIO;
			if(ejercicioCorrecto.equals(declaracion.getEjercicio())==false)  {
				getLog().info("error: ejercicio erróneo o incoherente con la versión del programa");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, DeclaracionBaseTributos.Campos.EJERCICIO.nombre, GeneradorMensajes.CODIGO_ERRONEO, 
						declaracion.getEjercicio(), ejercicioCorrecto);
			}
		}

		//Sustitutiva si/no/en blanco
		isDatosSustitutivaValidos(declaracion.getSustitutiva(),
				declaracion.getJustificanteComplementariaSustitutiva(), codigoModelo, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);

		// The result also covers any errors isDatosSustitutivaValidos added just above.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * @param representante
	 * @param identificador
	 * @param limpiarMensajes
	 * @return 
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isOtrosDatosCensalesValidos(final Representante representante, int identificador, 
			boolean limpiarMensajes) throws ModeloComunException {
	
		// A null representative adds nothing and does not reset the list; it just reports the
		// current state.
		if(representante != null) {
			String seccion = ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES;
			if(limpiarMensajes==true){
				mensajes = new ArrayList<>();
			}
			isPersonaValida(representante, identificador, seccion);

			// The anagram field is checked under the label "Nombre comercial" instead of the
			// field's own name.
			isCampoValido(seccion, "Nombre comercial", representante.getDatosPersonales().getAnagrama(), 
					DatosPersonales.Campos.ANAGRAMA.formato, DatosPersonales.Campos.ANAGRAMA.tamano,
					identificador, false);	
			//Domicilio
			validaCampoEnLista(seccion, Direccion.Campos.TIPO_NUMERO.nombre, representante.getDireccion().getTipoNumero(), 
					ItemsTributos.ITEM_TIPOS_NUMERO, identificador);
			// With number type "SN", a qualifier is an error; with any other type, the qualifier
			// is validated with true as its last flag.
			if("SN".equals(representante.getDireccion().getTipoNumero())){
				//Con SN no debe informarse el calificador del número
				if (StringUtils.isNotEmpty(representante.getDireccion().getCalificadorNumero())) {
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
				}
			}
			else{
				isCampoValido(seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre, representante.getDireccion().getCalificadorNumero(), 
						Direccion.Campos.CALIFICADOR_NUMERO.formato, Direccion.Campos.CALIFICADOR_NUMERO.tamano, 
					identificador, true);
			}
			isCampoValido(seccion, Direccion.Campos.COMPLEMENTO.nombre, representante.getDireccion().getComplemento(), 
					Direccion.Campos.COMPLEMENTO.formato, Direccion.Campos.COMPLEMENTO.tamano, 
				identificador, false);
			isCampoValido(seccion, Direccion.Campos.LOCALIDAD.nombre, representante.getDireccion().getLocalidad(), 
					Direccion.Campos.LOCALIDAD.formato, Direccion.Campos.LOCALIDAD.tamano, 
				identificador, false);		
			//Tipo representación
			validaCampoEnLista(seccion, Representante.Campos.TIPO_REPRESENTACION.nombre, representante.getTipoRepresentacion(), 
					Items401.ITEM_TIPO_REPRESENTACION, identificador);

			//Título representación
			if(validaCampoEnLista(seccion, Representante.Campos.TITULO_REPRESENTACION.nombre, representante.getTituloRepresentacion(), 
					Items401.ITEM_TITULO_REPRESENTACION, identificador)){
				// The description depends on the title. Title "OTR" validates the description with
				// true as its last flag, and any other accepted title must leave it empty. If the
				// title fails its list check, the description is not examined.
				if("OTR".equals(representante.getTituloRepresentacion())){
					isCampoValido(seccion, Representante.Campos.DESCRIPCION_OTROS.nombre, representante.getDescripcionOtros(),
							Representante.Campos.DESCRIPCION_OTROS.formato, Representante.Campos.DESCRIPCION_OTROS.tamano, 
							identificador, true);
				}
				else if (StringUtils.isNotEmpty(representante.getDescripcionOtros())) {
					GeneradorMensajes.addError(mensajes, seccion, Representante.Campos.DESCRIPCION_OTROS.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * @param declaracion
	 * @param representante
	 * @param identificador
	 * @param limpiarMensajes
	 * @return 
	 * @throws ModeloComunException
	 */
	public boolean _isOtrosDatosCensalesValidos(final Declaracion declaracion, final Representante representante, int identificador, 
			boolean limpiarMensajes) throws ModeloComunException {
	
		// Runs the same checks, in the same order, as isOtrosDatosCensalesValidos.
		// validaRepresentacion calls it with limpiarMensajes false, so each representative's
		// errors join the declaration's list.
		if(representante != null) {
			String seccion = ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES;
			if(limpiarMensajes==true){
				mensajes = new ArrayList<>();
				
			}
			isPersonaValida(representante, identificador, seccion);

			isCampoValido(seccion, "Nombre comercial", representante.getDatosPersonales().getAnagrama(), 
					DatosPersonales.Campos.ANAGRAMA.formato, DatosPersonales.Campos.ANAGRAMA.tamano,
					identificador, false);	
			//Domicilio
			validaCampoEnLista(seccion, Direccion.Campos.TIPO_NUMERO.nombre, 
					representante.getDireccion().getTipoNumero(), ItemsTributos.ITEM_TIPOS_NUMERO, identificador);
			// As in the public variant, "SN" forbids a number qualifier.
			if("SN".equals(representante.getDireccion().getTipoNumero())){
				//Con SN no debe informarse el calificador del número
				if (StringUtils.isNotEmpty(representante.getDireccion().getCalificadorNumero())) {
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
				}
			}
			else{
				isCampoValido(seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre, representante.getDireccion().getCalificadorNumero(), 
						Direccion.Campos.CALIFICADOR_NUMERO.formato, Direccion.Campos.CALIFICADOR_NUMERO.tamano, 
					identificador, true);
			}
			isCampoValido(seccion, Direccion.Campos.COMPLEMENTO.nombre, representante.getDireccion().getComplemento(), 
					Direccion.Campos.COMPLEMENTO.formato, Direccion.Campos.COMPLEMENTO.tamano, 
				identificador, false);
			isCampoValido(seccion, Direccion.Campos.LOCALIDAD.nombre, representante.getDireccion().getLocalidad(), 
					Direccion.Campos.LOCALIDAD.formato, Direccion.Campos.LOCALIDAD.tamano, 
				identificador, false);		
			//Tipo representación
			validaCampoEnLista(seccion, Representante.Campos.TIPO_REPRESENTACION.nombre, representante.getTipoRepresentacion(), 
					Items401.ITEM_TIPO_REPRESENTACION, identificador);

			//Título representación
			if(validaCampoEnLista(seccion, Representante.Campos.TITULO_REPRESENTACION.nombre, representante.getTituloRepresentacion(), 
					Items401.ITEM_TITULO_REPRESENTACION, identificador)){
				// "OTR" needs a description; other accepted titles must not have one.
				if("OTR".equals(representante.getTituloRepresentacion())){
					isCampoValido(seccion, Representante.Campos.DESCRIPCION_OTROS.nombre, representante.getDescripcionOtros(),
							Representante.Campos.DESCRIPCION_OTROS.formato, Representante.Campos.DESCRIPCION_OTROS.tamano, 
							identificador, true);
				}
				else if (StringUtils.isNotEmpty(representante.getDescripcionOtros())) {
					GeneradorMensajes.addError(mensajes, seccion, Representante.Campos.DESCRIPCION_OTROS.nombre, GeneradorMensajes.CODIGO_ERRONEO, "");
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	@Override
	public boolean isDatosEntidadValidos(final Entidad entidad) throws ModeloComunException {

		mensajes = new ArrayList<>();
		return false;
	}

	/**
	 * @param fecha
	 * @return false si la fecha es anterior al ejercicio declarado
	 */
	public boolean isFechaImpresionValida(final Date fecha) {
	
		// This uses the JVM default time zone and locale, unlike the static calendar. fecha must
		// not be null, because Calendar.setTime dereferences it. Example: 31/12/2021 gives year
		// 2021, which is below 2022, so it returns false.
		Calendar calendario = Calendar.getInstance();
		calendario.setTime(fecha);
		// Only the year is compared, so any date in the declared exercise year or later passes.
		// Integer.parseInt throws NumberFormatException if Configuracion.EJERCICIO is not a plain
		// integer.
		if(calendario.get(Calendar.YEAR)< Integer.parseInt(Configuracion.EJERCICIO)){
			getLog().info("error: la fecha de impresión no puede ser anterior al Ejercicio declarado");
			return false;
		}
		return true;
	}

	/**
	 * Valida la causa de presentación y su coherencia con la fecha de efecto
	 *  
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	public boolean isCausaPresentacionValida(final Declaracion declaracion) 
			throws ModeloComunException {

		// The cause must belong to at least one of three groups: option to apply the regime,
		// modification, or renunciation, exclusion, loss or cease. If it fits none,
		// CODIGO_OBLIGATORIO is added and the method returns at once.
		CausaPresentacion cp = declaracion.getCausaPresentacion();
		if(cp.isOpcionAplicacionRegimenEspecial() 
				|| cp.isModificacion() 
				|| cp.existeRenunciaExclusionPerdidaCeseRegimenEspecial()){
		}
		else{
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, Declaracion.Campos.CAUSA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			return false;
		}
		// The effect date is read as text and parsed separately for each date rule below.
		String fe = declaracion.getFechaEfecto();
		// Opción de aplicación, integración (otras) and the Art. 98 communication need an effect
		// date on the first day of the exercise. A renuncia without opción needs the last day, and
		// the message year is 2022 - 1 = 2021, giving "31/12/2021". Either failure returns at
		// once, skipping the exclusivity checks and the warnings below.
		if((cp.isOpcionAplicacionRegimenEspecial()
				|| cp.getComunicacionIntegracionNuevasEntidadesDependientesGrupoOtras()
				|| cp.getComunicacionOpcionRenunciaArt98Ley4())
				&& PAModelo401Utils.isPrimerDiaEjercicio(FechaUtils.getFechaDesdeString(fe))==false){
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, 
					Declaracion.Campos.FECHA_EFECTO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, " la fecha debe corresponder al 1 de enero");
			return false;
		}
		else if(cp.isOpcionAplicacionRegimenEspecial()==false
				&& cp.existeComunicacionRenunciaRegimenEspecial()
				&& PAModelo401Utils.isUltimoDiaEjercicio(FechaUtils.getFechaDesdeString(fe))==false){
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, 
					Declaracion.Campos.FECHA_EFECTO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, " la fecha debe corresponder a 31/12/" + 
							(Integer.valueOf(Configuracion.EJERCICIO)-1));
			return false;
		}
		else{
			//Exclusividad de la opción de aplicación con el resto de causas
			if(cp.isOpcionAplicacionRegimenEspecial()){
				// The option to apply the regime must stand alone; combining it with any other
				// group adds one incoherence error.
				if(cp.isModificacion() || cp.existeRenunciaExclusionPerdidaCeseRegimenEspecial()){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, 
							Declaracion.Campos.CAUSA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "otra/s causa/s");
				}
			}
			else{		
				// A modification marked as "other" needs a description, and any other modification
				// must leave the description empty.
				if(cp.isModificacion()){
					if(cp.getOtrosModificacion()){
						if(StringUtils.isEmpty(cp.getDescripcionOtrosModificacion())){
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, 
								CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
						}
					}
					else{
						if(StringUtils.isNotEmpty(cp.getDescripcionOtrosModificacion())){
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, 
									CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "");
						}
					}
					// Inside a modification, the only renunciation or exclusion causes allowed are
					// individual renunciation by dependents and exclusion communications. Those
					// are then checked for mutual compatibility.
					if(cp.existeRenunciaExclusionPerdidaCeseRegimenEspecial()){
						if(cp.isRenunciaRegimenEspecialIndividualEntidadesDependientes() 						
							|| cp.existeComunicacionExclusionRegimenEspecial()/* Dependientes */){
							isRenunciaExclusionPerdidaCeseRegimenEspecialCompatible(cp);
						}
						else{
							// The error names the field of the cause that is not allowed. Global
							// renunciation is named first, then loss, and cease otherwise.
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, 
									cp.isRenunciaRegimenEspecialGlobalGrupoEntidades()?
									CausaPresentacion.Campos.COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL_GLOBAL.nombre:
										cp.isPerdidaRegimenEspecial()?
									CausaPresentacion.Campos.COMUNICACION_PERDIDA_REGIMEN_ESPECIAL_ENTIDAD_DOMINANTE.nombre:
										CausaPresentacion.Campos.COMUNICACION_CESE_REGIMEN_ESPECIAL_ENTIDAD_DOMINANTE.nombre
									, GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
						}
					}			
				}
				else{
					// Without a modification, a renunciation or exclusion cause still goes through
					// the compatibility check.
					if(cp.existeRenunciaExclusionPerdidaCeseRegimenEspecial()){
						isRenunciaExclusionPerdidaCeseRegimenEspecialCompatible(cp);
					}
				}
			}

			// Warnings go to the same list as errors but do not return early. They are added after
			// the exclusivity checks, so a declaration with errors still shows them.
			if(cp.getComunicacionOpcionRegimenEspecial() ||
				cp.getComunicacionIntegracionNuevasEntidadesDependientesGrupo() ||
				cp.getComunicacionIntegracionNuevasEntidadesDependientesGrupoOtras()
				){
				GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, 
					Declaracion.Campos.CAUSA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, 
					"RE grupo entidades lleva obligación de llevanza de los libros registros del IGIC a través de la sede electrónica de la ATC (SII)");			
			}	
			// A second warning is added when a renunciation or an exclusion, loss or cease
			// communication is present; it can appear together with the first.
			if(StringUtils.isNotEmpty(cp.getComunicacionRenunciaRegimenEspecial()) ||
				StringUtils.isNotEmpty(cp.getComunicacionExclusionPerdidaCeseRegimenEspecial())){
				GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, 
					Declaracion.Campos.CAUSA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, 
						"apdo c) lleva exclusión de llevanza de los libros registros del IGIC a través de la sede electr. de la ATC (SII), salvo GE,REDEME u opc. voluntaria");			
			}	
		}
		// Reports errors from the whole list, including those from the compatibility helper, whose
		// own return value is ignored.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}	

	private boolean isRenunciaExclusionPerdidaCeseRegimenEspecialCompatible(CausaPresentacion causaPresentacion){

		// A renunciation cannot be combined with an exclusion, loss or cease communication; each
		// conflicting one adds its own error. Without a renunciation, nothing is added.
		if(causaPresentacion.existeComunicacionRenunciaRegimenEspecial()){
			if(causaPresentacion.existeComunicacionExclusionRegimenEspecial()){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, 
						CausaPresentacion.Campos.COMUNICACION_EXCLUSION_REGIMEN_ESPECIAL_ENTIDADES_DEPENDIENTES.nombre, 
						GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, " con la comunicación de renuncia al régimen especial");				
			}
			if(causaPresentacion.isPerdidaRegimenEspecial()){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, 
						CausaPresentacion.Campos.COMUNICACION_PERDIDA_REGIMEN_ESPECIAL_ENTIDAD_DOMINANTE.nombre, 
						GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, " con la comunicación de renuncia al régimen especial");
			}
			if(causaPresentacion.isCeseRegimenEspecial()){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CAUSAS, 
					CausaPresentacion.Campos.COMUNICACION_CESE_REGIMEN_ESPECIAL_ENTIDAD_DOMINANTE.nombre, 
					GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, " con la comunicación de renuncia al régimen especial");
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	@Override
	public boolean isDomicilioEntidadRestoEspaña(final Entidad entidad) {
		// A null entity is never treated as having an address elsewhere in the country.
		if(entidad==null){
			return false;
		}
		// An empty province code returns false, so an unknown province is never counted as outside
		// the islands.
		return 
		StringUtils.isNotEmpty(entidad.getDireccion().getCodProvincia()) && 
		PAValidacionUtils.isCodigoProvinciaCanaria(entidad.getDireccion().getCodProvincia())==false;
	}
	
	@Override
	public boolean isDomicilioEntidadEnCanarias(final Entidad entidad) {
		// Unlike the sibling method, there is no empty-code test here; an empty province code is
		// left to PAValidacionUtils.isCodigoProvinciaCanaria.
		if(entidad==null){
			return false;
		}
		return 
		PAValidacionUtils.isCodigoProvinciaCanaria(entidad.getDireccion().getCodProvincia());
	}
	
	/**
	 * True only when the dominant entity's address counts as outside the islands and it is not
	 * obliged to present model 400. A null declaration gives false.
	 */
	protected boolean isRequeridoEstablecimientoPermanenteNotificacionesEnCanarias(Declaracion declaracion){
		
		boolean requerido = false;
		if(declaracion!=null){
			requerido = isDomicilioEntidadRestoEspaña(declaracion.getEntidadDominante());
			if(requerido && declaracion.getEntidadDominante().isObligadoPresentarModelo400()){
				requerido = false;
			}
		}
	return requerido;
	}

	private boolean isNifEnListaEntidades(String nif, List<Entidad> entidades) {
		// An empty NIF never counts as a match, so entities with no NIF are never reported as
		// repeated.
		if (StringUtils.isEmpty(nif)) {
			return false;
		}
		// A null or empty list returns false. Otherwise the first entity with an equal NIF ends
		// the scan.
		if (entidades != null && entidades.size() != 0) {
			for (Entidad e : entidades) {
				if (nif.equals(e.getDatosPersonales().getNif())) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	@Override
	public boolean isNifValido(String nif, Entidad.TipoEntidad tipoEntidad) {
		// A null entity type falls back to the inherited NIF rule. Otherwise the value of DM
		// selects the dominant code list, and every other type uses the dependent list.
		return (tipoEntidad==null?
				super.isNifValido(nif):
				NifCifUtils.isValido(nif, 11, (
					Entidad.TipoEntidad.DM.value().equals(tipoEntidad.value()) ? 
					cifPermitidosEntidadDominante:
					cifPermitidosEntidadDependiente
				)));
	}

	protected Logger getLog() {
		// Created on first call and reused afterwards. Every log line in this class goes through
		// this accessor.
		if(log==null){
			log = Logger.getLogger(ValidadorImpl.class);
		}
		return log;
	}
}
