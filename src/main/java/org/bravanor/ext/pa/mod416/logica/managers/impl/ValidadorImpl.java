package org.bravanor.ext.pa.mod416.logica.managers.impl;

import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.dto.item.Items416;
import org.bravanor.ext.pa.mod416.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemNotario;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/** Validador.
 * <br>Realiza la validación de los datos introducidos por el usuario.
 * <br>Está estructurado en varios métodos por partes, que se pueden invocar por separado. 
 * <br>Cada método de validación de parte de la declaración devuelve true si la parte validada es correcta
 * y false en caso contrario. Para conocer la lista de errores se puede invocar a getMensajes.
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {

	/**
	 * Created lazily and shared by all instances. Read it through getLog(), since the field stays
	 * null until the first call.
	 */
	protected static Logger log = null;

	/** Lista completa de notarios. */
	private List<ItemNotario> itemsNotarios = null;

	/**
	 * Must be set through SetCalculosModelo416 before declarants are validated. It is dereferenced
	 * without a null check in the repeat and total checks.
	 */
	private CalculosModelo416 calculosModelo416 = null;

	/** Patrón de NIF de entidades no admitidas como declarado de clave A (salvo que el NIF sea de persona física).
	 *  Entidades: E, H, J, P, R, S.
	 */
	private static final String PATRON_NIF_ENTIDADES_NO_PERMITIDAS_CLAVE_A = "^(E|H|J|P|R|S).*";
	/** Patrón de NIF de personas jurídicas.
	 *  Entidades: A, B, C, D, F, G, N, Q, U, V, W.
	 */
	private static final String PATRON_NIF_ENTIDADES_JURIDICAS = "^(A|B|C|D|F|G|N|Q|U|V|W).*";


	/** Valida la declaración completa.
	 * <br> Realiza todas las validaciones sobre la declaración completa.
	 * @param declaracion declaración a validar, con todos sus campos rellenos.
	 * @return true si se supera correctamente la validación, false en caso contrario.
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		getLog().info("--------------- Validando declaración modelo 660 ------------------");
		if (declaracion == null) {
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
		
		// All later section checks append to this single list. isTipoDeclaracionValido also
		// replaces it, so it must stay the first check, or earlier messages would be lost.
		mensajes = new ArrayList<Mensaje>();
		if (!isTipoDeclaracionValido(declaracion.getTipoDeclaracion())) {
			getLog().info("--- Tipo de presentación (individual/colectiva ---");
			return false;
		}
		if (!isDatosDeclaracionValidos(declaracion)) {
			getLog().info("--- Datos declaración ---");
			return false;
		}
		// Each section returns at the first failure, so messages from later sections are only
		// produced once the earlier ones pass.
		if (declaracion.isColectiva()) {
			if (!isDatosColectivaValidos(declaracion)) {
				getLog().info("--- Datos colectiva ---");
				return false;
			}
		}
		if (!validaDeclarantes(declaracion.getDeclarantes(), declaracion.getCodAdministracion(), declaracion.isIndividual())) { 
			getLog().info("--- Datos declarantes-declarados ---");
			return false;
		}
		return true;
	}

	/** Valida el tipo de declaración.
	 * @param tipoPresentacion tipo de declaración a validar (individual/colectiva).
	 * @return true si se supera correctamente la validación, false en caso contrario.
	 */
	@Override
	public boolean isTipoDeclaracionValido(String tipoPresentacion) {
		// Calling this method on its own discards any messages gathered before.
		mensajes = new ArrayList<Mensaje>();
		if (StringUtils.isEmpty(tipoPresentacion)) {
			getLog().info("error: tipo de presentación obligatorio");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_INICIO, Declaracion.Campos.TIPO_DECLARACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
		}
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}

	/** Valida los datos de la declaración.
	 * @param declaracion declaración a validar, con todos sus campos relativos a la declaración rellenos.
	 * @return true si se supera correctamente la validación, false en caso contrario.
	 * @throws ModeloComunException 
	 */
	private boolean isDatosDeclaracionValidos(Declaracion declaracion) throws ModeloComunException {
		// Messages about the declaration header go to section "2002" for an individual declaration
		// and "2000" for a collective one.
		String seccion = declaracion.isIndividual() ? ConstantesSeccionesComun.SECCION_DECLARANTE : ConstantesSeccionesComun.SECCION_PRESENTADOR;
		isModeloValido(getModelo(), declaracion.getModelo(), Declaracion.Campos.MODELO.nombre, seccion);
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), Declaracion.Campos.EJERCICIO.nombre, seccion);
		isAdministracionValida(declaracion.getCodAdministracion(), Declaracion.Campos.COD_ADMINISTRACION.nombre, seccion);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/** Valida los datos de una declaración colectiva.
	 * @param declaracion declaración a validar, con todos sus campos relativos a la declaración y al resumen rellenos.
	 * @return true si se supera correctamente la validación, false en caso contrario.
	 */
	private boolean isDatosColectivaValidos(Declaracion declaracion) throws ModeloComunException {
		// PRESENTADOR
		if (isDatosIdentificativosValidos(declaracion.getPresentador(), ConstantesSeccionesComun.SECCION_PRESENTADOR, declaracion.getCodAdministracion())) {
			// The presenter's representative is checked only when the presenter's own
			// identification passes and at least one representative field is filled.
			// getRepresentante() must not return null.
			if (existenDatosRepresentante(declaracion.getPresentador().getRepresentante())) {
				isRepresentanteValido(declaracion.getPresentador().getRepresentante(), 0, ConstantesSeccionesComun.SECCION_PRESENTADOR_REPRESENTANTE);
			}
		}
		// A collective declaration needs at least two declarants. The summary totals are compared
		// only when that holds.
		if (!declaracion.existeMasDeUnDeclarante()) {
			// una colectiva tiene que tener al menos dos declarantes
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARANTE, Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.nombre, GeneradorMensajes.CODIGO_ERRONEO, 
									   "Presentación colectiva con menos de dos declarantes");
		
		} else {
			validaResumenDeclaracionColectiva(declaracion);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/** Valida los datos de los declarantes-declarados de la declaración completa.
	 * <br>Para que la declaración sea validada, los declarantes introducidos también tienen que estar validados.
	 * @param listaDeclarantes lista de todos los declarantes (con todos sus campos relativos a la declaración y al resumen rellenos).
	 * @return true si se supera correctamente la validación, false en caso contrario.
	 */
	private boolean validaDeclarantes(List<Presentacion> listaDeclarantes, String codAdministracion, boolean declaracionIndividual) throws ModeloComunException {
		if (declaracionIndividual) {
			if (listaDeclarantes != null && listaDeclarantes.size() > 0) {
				// An individual declaration validates only the first declarant, with identificador
				// 0. The missing-declarados error is added only after that declarant passes.
				if (isDeclaranteValido(listaDeclarantes.get(0), listaDeclarantes, codAdministracion, false, false, 0, false)) {
					if (!listaDeclarantes.get(0).existenDeclarados()) {
						getLog().info("error: declarante sin declarados");
						// error: es necesario que existan declarados
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.DECLARADOS.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
					}
				}
			} else {
				getLog().info("error: introduzca declarante");
				// error: es necesario que exista el declarante
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARANTE, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "introduzca declarante");
			}
		
		} else {
			if (listaDeclarantes != null && listaDeclarantes.size() > 0) {
				// In a collective declaration, a declarant without declarados gets the error and
				// is not validated further. Numbering starts at 1.
				for (int i = 0; i < listaDeclarantes.size(); i++) {
					if (!listaDeclarantes.get(i).existenDeclarados()) {
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.DECLARADOS.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, 0, i+1);
					} else {
						isDeclaranteValido(listaDeclarantes.get(i), listaDeclarantes, codAdministracion, false, false, i+1, false);
					}
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/** Valida los datos de un declarante completo (o un campo concreto).
	 * <br>Realiza todas las validaciones sobre un declarante completo. Interviene en el caso de que el
	 * usuario introduzca un declarante, o al cambiar el valor de un campo de declarante, de forma que se
	 * pueda invocar la validación aun cuando el declarante no esté completo.
	 * @param declarante declarante a validar.
	 * @param listaDeclarantes lista de los declarantes (+ el que se está editando)
	 * @param codAdministracion código de la administración del presentador.
	 * @param isNuevaEdicion indica que se está editando el declarante, y que todos sus valores ya consideran las modificaciones.
	 * @param isCambioCampo indica que se está editando un declarante y sólo se ha modificado un campo.
	 * @param identificador identificador del declarante en edición. Es el número de orden, empezando por 1.
	 * @param limpiarMensajes true si se deben limpiar los mensajes actuales y generar una nueva lista.
	 * @return true si se supera correctamente la validación, false en caso contrario.
	 */
	@Override
	public boolean isDeclaranteValido(Presentacion declarante, List<Presentacion> listaDeclarantes, String codAdministracion, boolean isNuevaEdicion, boolean isCambioCampo, int identificador, boolean limpiarMensajes) throws ModeloComunException {
		if (limpiarMensajes){
			mensajes = new ArrayList<Mensaje>();
		}
		// The repeat check runs against the NIFs of the whole list, which includes the declarant
		// being checked. isNuevaEdicion and isCambioCampo are passed through to decide how that is
		// counted.
		if (isCampoRepetido(declarante.getNif(), 
						    getCalculosModelo416().getListaNifDeclarantes(listaDeclarantes), 
						    isNuevaEdicion, isCambioCampo)) {
			getLog().info("error: declarante repetido");
			// error: declarante repetido
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARANTE, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador,
									   "nif "+declarante.getNif()+" repetido");
		}
	
		// Marking both complementaria and sustitutiva stops every other check for this declarant.
		if (declarante.getComplementaria() && declarante.getSustitutiva()) {
			// error: complementaria y sustitutiva a la vez es incompatible
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARANTE, Presentacion.Campos.MODALIDAD.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador,
									   "marcas de complementaria y sustitutiva simultáneas incompatibles");
		
		} else if (isDatosSustitutivaValidos(
				declarante.getSustitutiva(), 
				declarante.getJustificanteComplementariaSustitutiva(), 
				Configuracion.MODELO, ConstantesSeccionesComun.SECCION_DECLARANTE, identificador) && 
			isDatosIdentificativosValidos(declarante, ConstantesSeccionesComun.SECCION_DECLARANTE, codAdministracion, identificador) && 
			isDatosResumenValidos(declarante, identificador)) {
			if (existenDatosRepresentante(declarante.getRepresentante())) {
				if (isRepresentanteValido(declarante.getRepresentante(), identificador, ConstantesSeccionesComun.SECCION_DECLARANTE_REPRESENTANTE)) {
					validaDeclarados(declarante.getDeclarados(), declarante.getNif(), identificador);
				}
			} else {
				validaDeclarados(declarante.getDeclarados(), declarante.getNif(), identificador);
			}
		}
		// The result reflects every error in the shared list. Without limpiarMensajes, an earlier
		// error makes this return false even if this declarant is correct.
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/** Valida los datos de resumen de una declaración colectiva.
	 * @param declaracion declaración a validar (todos los datos de la declaración y de la colectiva).
	 */
	private boolean validaResumenDeclaracionColectiva(Declaracion declaracion) {
		if (declaracion == null) {
			return false;
		}
				
		// An unparseable total is treated as 0. The format error itself comes from isCampoValido
		// just above.
		Integer numeroTotal = 0;
		isCampoValido(ConstantesSeccionesComun.SECCION_PRESENTADOR, Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.nombre, declaracion.getNumeroTotalDeclarantes(), Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.formato, Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.tamano.intValue(),false);
		try{
			numeroTotal = Integer.parseInt(declaracion.getNumeroTotalDeclarantes());
		}catch(Exception e){
			numeroTotal = 0;
		}
		// For example, a stated total of "3" with 2 declarants loaded adds an error carrying both
		// values.
		if ( numeroTotal != declaracion.getNumeroDeclarantes()) { 
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_PRESENTADOR, Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getNumeroTotalDeclarantes(), declaracion.getNumeroDeclarantes());
	
		}
		isCampoValido(ConstantesSeccionesComun.SECCION_PRESENTADOR, Declaracion.Campos.NUMERO_TOTAL_DECLARADOS.nombre, declaracion.getNumeroTotalDeclarados(), Declaracion.Campos.NUMERO_TOTAL_DECLARADOS.formato, Declaracion.Campos.NUMERO_TOTAL_DECLARADOS.tamano.intValue(),false);
		try{
			numeroTotal = Integer.parseInt(declaracion.getNumeroTotalDeclarados());
		}catch(Exception e){
			numeroTotal = 0;
		}
		if ( numeroTotal != declaracion.getNumeroDeclarados()) { 
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_PRESENTADOR, Declaracion.Campos.NUMERO_TOTAL_DECLARADOS.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getNumeroTotalDeclarados(), declaracion.getNumeroDeclarados());
	
		}
		return (! GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/** Valida los datos de resumen de los datos identificativos de un declarante.
	 * @param declarante declarante (presentación) a validar.
	 * @param identificador identificador del declarante. Indica a qué declarante de la declaración colectiva corresponden estos datos.
	 * Es el número de orden, empezando por 1.
	 */
	private boolean isDatosResumenValidos(Presentacion declarante, int identificador) {
		// declarados claves A
		isCampoValido(ConstantesSeccionesComun.SECCION_DECLARANTE, Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.nombre, declarante.getNumeroTotalDeclaradosClaveA(), 
					  Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.formato, Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.tamano.intValue(), identificador, false);
		validarCasilla(Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_A.nombre, declarante.getImporteTotalOperacionesClaveA(), false, ConstantesSeccionesComun.SECCION_DECLARANTE, identificador, false);
		validaResumenDeclarante(declarante, "A", identificador);
		
		// declarados claves B
		isCampoValido(ConstantesSeccionesComun.SECCION_DECLARANTE, Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.nombre, declarante.getNumeroTotalDeclaradosClaveB(), 
					  Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.formato, Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.tamano.intValue(), identificador, false);
		validarCasilla(Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_B.nombre, declarante.getImporteTotalOperacionesClaveB(), false, ConstantesSeccionesComun.SECCION_DECLARANTE, identificador, false);
		validaResumenDeclarante(declarante, "B", identificador);
		
		return (! GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/** Valida los datos de resumen de un declarante por su clave.
	 * @param declarante declarante a validar.
	 * @param clave clave del declarado a validar (A o B)
	 * @param identificador identificador del declarante. Indica a qué declarante de la declaración colectiva corresponden estos datos.
	 * Es el número de orden, empezando por 1.
	 */
	private boolean validaResumenDeclarante(Presentacion declarante, String clave, int identificador) {
		if (declarante == null || StringUtils.isEmpty(clave)) {
			return false;
		}
		Integer numeroTotalDeclarados = 0;
		try {
			numeroTotalDeclarados = Integer.parseInt(declarante.getNumeroTotalDeclaradosClave(clave));
		} catch (Exception e) {
			numeroTotalDeclarados = 0;
		}
		// The stated count for the clave must equal the number of declarados actually carrying
		// that clave. An unparseable count counts as 0.
		if ( numeroTotalDeclarados != declarante.getNumeroDeclaradosClave(clave)) { 
			// error: El número de registros de la clave no concuerda con el total introducido 
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARANTE, Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, 
					  declarante.getNumeroTotalDeclaradosClave(clave), declarante.getNumeroDeclaradosClave(clave)+"' clave '"+clave);
		}
		
		// The stated amount for the clave is compared with the sum from CalculosModelo416 with no
		// tolerance. For example, 100.00 stated against 99.99 summed is an error.
		BigDecimal importeTotal = getCalculosModelo416().totalImporteDeclarados(declarante, clave);
		if (!OperacionesUtils.isValoresIgualesSinMargen(
			OperacionesUtils.getBigDecimalDeNumber(declarante.getImporteTotalOperacionesClave(clave)), 
			importeTotal)) {
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARANTE, Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, 
					  declarante.getImporteTotalOperacionesClave(clave), importeTotal+"' clave '"+clave);
		}
		
		return (! GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/** Valida los datos de una lista de declarados.
	 * @param listaDeclarados lista de declarados a validar.
	 * @param nifDeclarante NIF del declarante al que pertenecen los declarados introducidos.
	 * @param identificador identificador del declarante. Indica a qué declarante de la declaración colectiva corresponden estos
	 * declarados. Es el número de orden, empezando por 1.
	 */
	private boolean validaDeclarados(List<Declarado> listaDeclarados, String nifDeclarante, int identificador) throws ModeloComunException {
		if (listaDeclarados != null && listaDeclarados.size() > 0) {
			for (int i = 0; i < listaDeclarados.size(); i++) {
				// Declarados are numbered from 1 within their own declarant.
				isDeclaradoValido(listaDeclarados.get(i), nifDeclarante, i+1, identificador, false);
				
				// advertencia: declarado de clave A cuyo nif no es de persona jurídica
				if ("A".equals(listaDeclarados.get(i).getClave()) && 
					! isNifPersonaJuridica416(listaDeclarados.get(i).getNif())) {
					GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, i+1, 
													 identificador, "no es persona jurídica");
				}
			}
		}
		return (! GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/** Valida los datos de un declarado.
	 * @param declarado declarado a validar.
	 * @param nifDeclarante NIF del declarante al que pertenece el declarado.
	 * @param identificador identificador del declarado. Es el número de orden de este declarado en su declarante, empezando por 1.
	 * @param identificadorPadre identificador del declarante. Indica a qué declarante corresponde este declarado. Es el número de orden, empezando por 1.
	 * @param limpiarMensajes true si se deben limpiar los mensajes actuales y generar una nueva lista.
	 */
	@Override
	public boolean isDeclaradoValido(Declarado declarado, String nifDeclarante, int identificador, int identificadorPadre, boolean limpiarMensajes) throws ModeloComunException {
		if (limpiarMensajes){
			mensajes = new ArrayList<Mensaje>();
		}
		
		// Clave B requires the declarant's NIF to start with one of A, B, C, D, F, G, N, Q, U, V
		// or W. This is checked only when the clave itself is in the "Claves" list.
		if (validaCampoEnLista(ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.CLAVE.nombre, declarado.getClave(), Items416.ITEM_CLAVES, identificador, identificadorPadre)) {
			// compruebo que concuerda con el nif del declarante
			if ("B".equals(declarado.getClave()) && !isNifPersonaJuridica416(nifDeclarante)) {
				// error: la clave B exige que el declarante sea persona jurídica
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.CLAVE.nombre, GeneradorMensajes.CODIGO_ERRONEO,
										   identificador, identificadorPadre, "nif declarante no es persona jurídica sujeta al Impuesto de Sociedades");
			}
		}
		
		if (PAValidacionUtils.isNifValido(declarado.getNif(), DatosPersonales.Campos.NIF.nombre, ConstantesSeccionesComun.SECCION_DECLARADO, identificador, 
									  identificadorPadre, getMensajes())) {
			// nifDeclarante must be non-null. This comparison runs only when the declarado's NIF
			// passes isNifValido.
			if (nifDeclarante.equals(declarado.getNif())) {
				// error: el nif del declarado coincide con el del declarante
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, identificadorPadre,
										   "coincide con el nif del declarante");
			
			} else if ("A".equals(declarado.getClave()) && !isNifClaveA(declarado.getNif())) {
				// error: el nif corresponde a un tipo de organización no admitida como declarado de clave A
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, identificadorPadre,
										   "tipo de organización no admitida como declarado de clave A");
			}
		}
		
		isCampoValido(ConstantesSeccionesComun.SECCION_DECLARADO, DatosPersonales.Campos.NOMBRE.nombre, declarado.getNombre(), DatosPersonales.Campos.NOMBRE.formato,
					  Declarado.Campos.NOMBRE_DECLARADO.tamano.intValue(), identificador, identificadorPadre, true);
		validaImportes(declarado, nifDeclarante, identificador, identificadorPadre);
		
		// TIPO BIEN
		if (StringUtils.isEmpty(declarado.getTipoBien())) {
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.TIPO_BIEN.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);
		} else {
			validaCampoEnLista(ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.TIPO_BIEN.nombre, declarado.getTipoBien(), ItemsTributos.ITEM_TIPO_BIEN_416, identificador, identificadorPadre);
		}
		
		// los datos del documento sólo se admiten para el tipo de bien "I"
		if ("I".equals(declarado.getTipoBien())) {
			isDatosDocumentoValido(declarado.getDatosDocumento(), ConstantesSeccionesComun.SECCION_DECLARADO, identificador, identificadorPadre);
		} else if (StringUtils.isNotEmpty(declarado.getDatosDocumento().getTipoDocumento()) ||
				   StringUtils.isNotEmpty(declarado.getDatosDocumento().getCodigoNotario()) ||
				   StringUtils.isNotEmpty(declarado.getDatosDocumento().getProtocolo()) ||
				   StringUtils.isNotEmpty(declarado.getDatosDocumento().getReferencia()) ||
				   PAValidacionUtils.existeFecha(declarado.getDatosDocumento().getFechaDocumento())) {
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.TIPO_BIEN.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, identificadorPadre,
									   "Datos del documento");
		}
	
		return (! GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/** Valida los datos del documento de un declarado concreto.
	 * @param datosDocumento documento a validar.
	 * @param seccion identificador de la sección en la que se envían los mensajes.
	 * @param identificador identificador del declarado. Es el número de orden, empezando por 1.
	 * @param identificadorPadre identificador del declarante. Indica a qué declarante corresponde este declarado. Es el número de orden, empezando por 1.
	 */
	public boolean isDatosDocumentoValido(DatosDocumento datosDocumento, String seccion, int identificador, int identificadorPadre) {
		// TIPO DOCUMENTO
		if (validaCampoEnLista(seccion, DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, datosDocumento.getTipoDocumento(), "TipoDocumento416", identificador, identificadorPadre)) {
			if (datosDocumento.isDocumentoNotarial()) {
				// PROTOCOLO
				isCampoValido(seccion, DatosDocumento.Campos.PROTOCOLO.nombre, datosDocumento.getProtocolo(), DatosDocumento.Campos.PROTOCOLO.formato, Declarado.Campos.PROTOCOLO.tamano.intValue(), identificador, identificadorPadre, true);
			
				// FECHA DOCUMENTO
				if (isFormatoFechaValido(seccion, datosDocumento.getFechaDocumento(), DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, identificador, identificadorPadre, true)) {
					// The lower bound is checked first, so a date before the minimum never also
					// gets the future-date error.
					if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento()))) {
						GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, 
									   GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, identificadorPadre, "(no puede ser inferior a 01/01/1800)");
							
					} else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento()))) {
						// la fecha del documento es futura
						getLog().info("error: la fecha del documento es futura");
						GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, 
												   GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, identificadorPadre, "(no puede ser posterior a la actual)");
					}
				}
			
				// CODIGO NOTARIO
				try {
					// The notary must appear in the list of notaries current on the document date,
					// narrowed by the document's municipio or provincia. leerNotarios returns null
					// for a null date, and isCodigoNotarioEnLista then returns false, so this
					// error is also raised when no date can be obtained.
					if(!isCodigoNotarioEnLista(datosDocumento.getCodigoNotario(),
							FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento()), datosDocumento.getCodigoProvincia(), datosDocumento.getCodigoMunicipio())) {
						GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.CODIGO_NOTARIO.nombre, 
												   GeneradorMensajes.CODIGO_ERRONEO, identificador, identificadorPadre, "notario vacío o no es coherente con la fecha del documento");
					}
				} catch (ModeloComunException e) {
					e.printStackTrace();
				}
			
			
			} else {
				// el código notario, el protocolo y la fecha deben estar vacíos, porque son datos notariales
				if (StringUtils.isNotEmpty(datosDocumento.getCodigoNotario()) ||
					StringUtils.isNotEmpty(datosDocumento.getProtocolo()) ||
					PAValidacionUtils.existeFecha(datosDocumento.getFechaDocumento())) {
					// Outside notarial documents, notary, protocol and date must be empty.
					// Referencia is still accepted.
					GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
											   identificador, identificadorPadre, "datos notariales: código notario, protocolo y fecha del documento");
				}
			}
		}
		return (! GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/** Comprueba que un código de notario pertenezca a la lista de notarios vigentes en la fecha del documento.
	 * @param codigoNotario código notario.
	 * @param fechaDocumento fecha del documento notarial.
	 * @param provincia código de provincia por el que filtrar (opcional).
	 * @param municipio código de municipio por el que filtrar (opcional).
	 * @return true si el notario está en la lista.
	 */
	public boolean isCodigoNotarioEnLista(String codigoNotario, Date fechaDocumento, String provincia, String municipio) throws ModeloComunException {
		boolean esta = false;
		// An empty code is never in the list, so a notarial document without a notary always gets
		// the notary error.
		if (StringUtils.isEmpty(codigoNotario)) {
			return false;
		}
		List<Item> listaNotarios = leerNotarios(fechaDocumento, provincia, municipio);
		if (listaNotarios != null && listaNotarios.size() > 0) {
			for (Item notario : listaNotarios) {
			    if (codigoNotario.equals(notario.getCodigo())) {
			    	esta = true;
			    	break;
			    }
			}
		}
		return esta;
	}
	

	/** Valida los datos relacionados con importes de un declarado concreto.
	 * @param declarado declarado a validar.
	 * @param nifDeclarante NIF del declarante al que pertenece el declarado.
	 * @param identificador identificador del declarado. Es el número de orden, empezando por 1.
	 * @param indice identificador del declarante. Indica a qué declarante corresponde este declarado. Es el número de orden, empezando por 1.
	 */
	private boolean validaImportes(Declarado declarado, String nifDeclarante, int identificador, int indice) {
		// Exactly one of importe individualizado and pago anticipado must be given. Neither, or
		// both, is an error.
		if (declarado.getImporteIndividualizadoOperacion() == null && declarado.getPagoAnticipado() == null) {
			// error: importe de la operación o pago anticipado es obligatorio
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.IMPORTE_INDIVIDUALIZADO_OPERACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, 
									   identificador, indice, "(o en su defecto importe individualizado operación)");
		
		} else if ((declarado.getImporteIndividualizadoOperacion() != null) && (declarado.getPagoAnticipado() != null)) {
			// error: importe de operación y pago anticipado son incompatibles
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.IMPORTE_INDIVIDUALIZADO_OPERACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
										identificador, indice, "pago anticipado");
		
		} else if (declarado.getImporteIndividualizadoOperacion() != null) {
			// The operation date is checked only after the amount passes validarCasilla.
			if (validarCasilla(Declarado.Campos.IMPORTE_INDIVIDUALIZADO_OPERACION.nombre, declarado.getImporteIndividualizadoOperacion(), 
					               false, ConstantesSeccionesComun.SECCION_DECLARADO, identificador, indice, false)){
				// fecha de la operación: Día
				isFormatoFechaValido(ConstantesSeccionesComun.SECCION_DECLARADO, declarado.getFechaOperacionConEjercicio(), Declarado.Campos.FECHA_OPERACION_DIA.nombre, identificador, indice, true);
			}
		
		} else if (declarado.getPagoAnticipado() != null) {
			// A pago anticipado must not carry an operation date. The amount is only checked when
			// the date is empty.
			if (StringUtils.isNotEmpty(declarado.getFechaOperacion())) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DECLARADO, Declarado.Campos.FECHA_OPERACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
										   identificador, indice, "pago anticipado");
			} else {
				validarCasilla(Declarado.Campos.PAGO_ANTICIPADO.nombre, declarado.getPagoAnticipado(), false, ConstantesSeccionesComun.SECCION_DECLARADO, identificador, indice, false);
			}
		}
		return (! GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/** Valida los datos de representante o apoderado.
	 * @param representante representante a validar.
	 * @param identificador identificador del declarante (0 para el presentador de la declaración colectiva). 
	 * @param seccion identificador de la sección en la que se envían los mensajes.
	 */
	private boolean isRepresentanteValido(Representante representante, int identificador, String seccion) {
		// The NIF result is not used to stop the remaining checks. Name and cargo are validated
		// regardless.
		PAValidacionUtils.isNifValido(representante.getNif(), seccion, identificador, getMensajes()); 
		isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, representante.getNombre(), DatosPersonales.Campos.NOMBRE.formato, 
					  DatosPersonales.Campos.NOMBRE.tamano.intValue(), identificador, true);
		isCampoValido(seccion, Representante.Campos.CARGO.nombre, representante.getCargo(), Representante.Campos.CARGO.formato,
					  Representante.Campos.CARGO.tamano.intValue(), identificador, true);
		return (! GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/** Comprueba si existen datos del representante (cualquiera de sus campos rellenos).
	 * @param representante representante a comprobar.
	 */
	private boolean existenDatosRepresentante(Representante representante) {
		// A representative counts as present if any of NIF, nombre or cargo is filled. The
		// argument must not be null.
		if (!StringUtils.isNotEmpty(representante.getNif()) &&
			!StringUtils.isNotEmpty(representante.getNombre()) &&
			!StringUtils.isNotEmpty(representante.getCargo())) {
			return false;
		} else {
			return true;
		}
	}
	
	/** Valida el tipo de presentación según la obligatoriedad o no de presentar el fichero telemáticamente.
	 * @param declaracion declaración con los declarantes.
	 * @param tipoPresentacion tipo de presentación
	 */
	@Override
	public boolean isTipoPresentacionSegunEntidadDeclarantesValida(Declaracion declaracion, String tipoPresentacion){
		// Only tipos "1" and "5" are restricted. They are rejected when any declarant's NIF is of
		// an entity obliged to file telematically. All other tipos, including null, pass.
		if ("1".equals(tipoPresentacion) || "5".equals(tipoPresentacion)) {
			if(existenDeclarantesRequierenPresentacionTelematicaObligatoria(declaracion)){
				return false;
			}
		}
		return true;
	}
	
	/** Comprueba si alguno de los declarantes es una entidad con obligatoriedad de presentación telemática.
	 */
	public boolean existenDeclarantesRequierenPresentacionTelematicaObligatoria(Declaracion declaracion){
		// With no declarants there is nothing that can require telematic filing.
		if(!declaracion.existenDeclarantes()){
			return false;
		}
		for (Presentacion dte : declaracion.getDeclarantes()) {
    		if(PAModuloUtils.isEntidadPresentacionTelematicaObligatoria(dte.getNif())){
    			return true;
    		}
		}
		return false;
	}

	/** Completa el nombre del notario en los documentos notariales de los declarados.
	 * @param declaracion declaración.
	 */
	@Override
	public void completaNombreNotarioDeclarados(Declaracion declaracion) {
		if (declaracion == null) {
			return;
		}
		if (declaracion.existenDeclarantes()) {
		    for (Presentacion dte : declaracion.getDeclarantes()) {
		    	if (dte.existenDeclarados()) {
		    		for (Declarado ddo : dte.getDeclarados()) {
		    			// The name lookup ignores dates and location and takes the first matching
		    			// code in the name-sorted catalogue. A code that is not found leaves an
		    			// empty name.
		    			if (ddo.getDatosDocumento().isDocumentoNotarial()) {
		    				ddo.getDatosDocumento().setNotarioAutoridad(getNombreNotario(ddo.getDatosDocumento().getCodigoNotario()));
		    			}
		    		}
		    	}
		    }
		}
	}

	/** Obtiene el nombre de un notario.
	 * @param codigoNotario código del notario.
	 * @return nombre del notario, o una cadena vacía si no se encuentra.
	 */
	private String getNombreNotario(String codigoNotario) {
		if (StringUtils.isEmpty(codigoNotario)) {
			return "";
		}
		try {
			List<Item> listaNotarios = leerNotarios();
	        if (listaNotarios != null && listaNotarios.size() > 0) {
	            for (Item notario : listaNotarios) {
	    		    if (codigoNotario.equals(notario.getCodigo())) {
	    		    	return notario.getDescripcion();
	    		    }
	    		}
	        }
		} catch (ModeloComunException e) {
			// A failure reading the catalogue yields an empty name instead of propagating, so
			// completing names never aborts.
			return "";
		}
		return "";
	}
	

	/** Vuelve a leer la lista de notarios, limpiando la caché del lector de ítems.
	 */
	@Override
	public void actualizarItemsNotarios() throws ModeloComunException {
		// vacío la lista para forzar su nueva lectura
		itemsNotarios = new ArrayList<ItemNotario>();
				
		// The reader's cache is cleared before the read so that leerItemsNotarios fetches fresh
		// data instead of the previously cached items.
		getLectorItems().limpiarCache();
		leerItemsNotarios();
	}
	
	/** Devuelve true si el NIF es válido para declarados de clave A: no es de una entidad no permitida
	 * como clave A, o bien es de persona física.
	 * @param nif nif a comprobar.
	 * @return true si el NIF es válido para claves A.
	 */
	private boolean isNifClaveA(String nif) {
		// An empty NIF is never accepted for clave A.
		if (StringUtils.isEmpty(nif)) {
			return false;
		}
		// entidades no permitidas como clave A, salvo que el nif sea de persona física
		if (nif.matches(PATRON_NIF_ENTIDADES_NO_PERMITIDAS_CLAVE_A) && !isNifPersonaFisica(nif)) {
			return false;
		}
		return true;
	}
	
	/** Devuelve true si el NIF pertenece a una persona jurídica.
	 * @param nif nif a comprobar.
	 * @return true si el NIF es de persona jurídica.
	 */
	private boolean isNifPersonaJuridica416(String nif) {
		if (StringUtils.isEmpty(nif)) {
			return false;
		}
		// The pattern looks only at the first character and is case-sensitive, so a lowercase
		// initial letter never matches.
		return nif.matches(PATRON_NIF_ENTIDADES_JURIDICAS);
	}

	/** Devuelve true si el NIF pertenece a una persona física.
	 * @param nif nif a comprobar.
	 * @return true si el NIF es de persona física.
	 */
	private boolean isNifPersonaFisica(String nif) {
		if (StringUtils.isEmpty(nif)) {
			return false;
		}
		return NifCifUtils.isPersonaFisica(nif);
	}
	
	/** Lee la lista de notarios.
	 * <br> Se obtiene una lista de objetos notarios de la lista de ITEMS para manipularla más fácilmente.
	 * @return  lista de ItemNotario.
	 * @throws ModeloComunException Indica que se produjo un error al leer los notarios.
	 */
	public List<ItemNotario> leerItemsNotarios() throws ModeloComunException {
		// The cache counts as not loaded while the list is null or empty. An empty list is
		// therefore re-read from the item reader on every call, which is how
		// actualizarItemsNotarios forces a reload.
		if (itemsNotarios == null) {
			itemsNotarios = new ArrayList<ItemNotario>();
		}
		
		if (itemsNotarios.isEmpty()) {
			if (getLectorItems() != null) { 
				itemsNotarios = getLectorItems().leeItems(ItemsTributos.ITEM_NOTARIOS, ItemNotario.class);
				if (itemsNotarios != null) {
					for (ItemNotario ie : itemsNotarios) {
						try {
							// relleno el municipio con ceros por la izquierda; la provincia son sus dos primeros dígitos
							ie.setMunicipio(StringUtils.leftPad(ie.getMunicipio(), 5, '0'));
							ie.setProvincia(StringUtils.isEmpty(ie.getMunicipio()) ? null :  ie.getMunicipio().substring(0, 2));
							ie.setNombre(ie.getNombre() == null ? null :  ie.getNombre().toUpperCase());
						} catch (Exception e) {
							// The offending item is logged before the error is propagated, so the
							// log shows which catalogue entry could not be normalised.
							getLog().info(ie.toString());
							throw (ModeloComunException) e.getCause();
						}
					}
					// ordeno la lista por nombre de notario
					Collections.sort(itemsNotarios, comparaItemNotario);
				}
			} else {
				getLog().error("El lectorItemsWrapper  es nulo");
			}
		}
		// Callers receive a new list, so sorting or removing entries in it does not alter the
		// cached order. The ItemNotario objects themselves are shared with the cache.
		return itemsNotarios == null ? new ArrayList<ItemNotario>() : new ArrayList<ItemNotario>(itemsNotarios);
	}

	/**
	 * PRIMARY strength compares base letters only, so names differing only in accents or case sort
	 * as equal, for example "PÉREZ" and "PEREZ". The collator uses the default locale.
	 */
	private Comparator<ItemNotario> comparaItemNotario = new Comparator<ItemNotario>() {
		/** Compara dos notarios por nombre. */
		public int compare(ItemNotario item1, ItemNotario item2) {
			Collator comparador = Collator.getInstance();
			comparador.setStrength(Collator.PRIMARY);
			return comparador.compare(StringUtils.defaultString(item1.getNombre()), StringUtils.defaultString(item2.getNombre()));
		}
	};

	/** Lee la lista de todos los notarios, precedida de un elemento vacío.
	 * @return  lista de Item de notarios.
	 * @throws ModeloComunException Indica que se produjo un error al leer los notarios.
	 */
	@Override
	public List<Item> leerNotarios() throws ModeloComunException {
		getLog().info("leer notarios");
		List<ItemNotario> listaNotarios = leerItemsNotarios();
		List<Item> notarios = new ArrayList<Item>();
		getLog().info("leyo notarios");
		if (listaNotarios != null && listaNotarios.size() > 0) {
			// The blank first element is added only when the catalogue has entries. An empty
			// catalogue yields a list with no blank entry.
			notarios.add(new Item("", ""));
			for (ItemNotario itemNotario : listaNotarios) {
				if (StringUtils.isNotEmpty(itemNotario.getCodigo())) {
					notarios.add(new Item(itemNotario.getCodigo(), itemNotario.getNombre()));
				}
			}
		}
		return getLectorItems().eliminaDuplicadosListaItem(notarios);
	}
	

	/** Lee la lista de notarios vigentes en una fecha, filtrando por municipio o, en su defecto, por provincia.
	 * @param fechaDocumento fecha del documento notarial para el que se quieren obtener los notarios.
	 * @param provincia código de provincia (opcional).
	 * @param municipio código de municipio (opcional).
	 * @return  lista de Item de notarios.
	 * @throws ModeloComunException Indica que se produjo un error al leer los notarios.
	 */
	@Override
	public List<Item> leerNotarios(Date fechaDocumento, String provincia, String municipio) throws ModeloComunException {
		// With no date, null is returned rather than an empty list. Callers must treat null as "no
		// notaries".
		if (fechaDocumento == null) {
			return null;
		}
		List<ItemNotario> listaNotarios = leerItemsNotarios();
        if (listaNotarios != null && listaNotarios.size() > 0) {
        	List<Item> notarios = new ArrayList<Item>();
        	for (ItemNotario itemNotario : listaNotarios) {
    			if (StringUtils.isNotEmpty(itemNotario.getCodigo())) {
    				// The condition reads as (no end date and start on or before the document
    				// date) or (start on or before and end on or after the document date), because
    				// && binds tighter than ||. A notary with no end date counts as current from
    				// its start date onward. Both bounds are inclusive.
    				if ((itemNotario.getFechaHasta() == null) &&
    					 FechaUtils.isFechaEnOrden(itemNotario.getFechaDesde(), fechaDocumento, true) ||
    					(FechaUtils.isFechaEnOrden(itemNotario.getFechaDesde(), fechaDocumento, true) &&
    					 FechaUtils.isFechaEnOrden(fechaDocumento, itemNotario.getFechaHasta(), true))) {
    						// A non-empty municipio filter takes precedence and provincia is then
    						// ignored. Provincia applies only when municipio is empty. With both
    						// empty, every notary current on the date is kept.
    						if (StringUtils.isNotEmpty(municipio)) {
    	    					 if (municipio.equals(itemNotario.getMunicipio())) {
    	    						 notarios.add(new Item(itemNotario.getCodigo(), itemNotario.getNombre()));
    	    					 }
    						} else if (StringUtils.isNotEmpty(provincia)) {
   	    					 if (provincia.equals(itemNotario.getProvincia())) {
   	    						 notarios.add(new Item(itemNotario.getCodigo(), itemNotario.getNombre()));
   	    					 }
   						} else {	
    	    					 notarios.add(new Item(itemNotario.getCodigo(), itemNotario.getNombre()));
    						}
    				}
    			} else {
    				// Catalogue entries with an empty code add an empty item here rather than
    				// being skipped. leerNotarios() without arguments skips them instead.
    				notarios.add(new Item("", ""));
    			}
    		}
        	return getLectorItems().eliminaDuplicadosListaItem(notarios);
        }
        
		// An empty catalogue also yields null, not an empty list.
		return null;
	}
	

	/** Busca la provincia del notario filtrando por la fecha del documento.
	 * @param fechaDocumento fecha de un documento notarial.
	 * @param codigoNotario código del notario.
	 * @return código de la provincia donde está el notario.
	 */
	@Override
	public String getProvinciaNotario(Date fechaDocumento, String codigoNotario) throws ModeloComunException {
		if (fechaDocumento == null) {
			return "";
		}
		List<ItemNotario> listaNotarios = leerItemsNotarios();
		if (listaNotarios != null && listaNotarios.size() > 0) {
			for (ItemNotario not : listaNotarios) {
			    if (StringUtils.isNotEmpty(not.getCodigo()) &&
			    	((not.getFechaHasta() == null) &&
			    	  FechaUtils.isFechaEnOrden(not.getFechaDesde(), fechaDocumento, true) ||
			    	 (FechaUtils.isFechaEnOrden(not.getFechaDesde(), fechaDocumento, true) &&
			    	  FechaUtils.isFechaEnOrden(fechaDocumento, not.getFechaHasta(), true)))
			    	&&
			    	codigoNotario.equals(not.getCodigo())) {
			    	    return not.getProvincia();
			    }
			}
		}
		return "";
	}
	
	/** Busca el municipio donde está el notario, filtrando por su fecha de documento.
	 * @param fechaDocumento fecha de un documento notarial.
	 * @param codigoNotario código del notario.
	 * @return código del municipio donde está el notario.
	 */
	@Override
	public String getMunicipioNotario(Date fechaDocumento, String codigoNotario) throws ModeloComunException {
		if (fechaDocumento == null) {
			return "";
		}
		List<ItemNotario> listaNotarios = leerItemsNotarios();
		if (listaNotarios != null && listaNotarios.size() > 0) {
		    for (ItemNotario itemNotario : listaNotarios) {
			    if (StringUtils.isNotEmpty(itemNotario.getCodigo()) &&
			    	((itemNotario.getFechaHasta() == null) &&
			    	  FechaUtils.isFechaEnOrden(itemNotario.getFechaDesde(), fechaDocumento, true) ||
			    	 (FechaUtils.isFechaEnOrden(itemNotario.getFechaDesde(), fechaDocumento, true) &&
			    	  FechaUtils.isFechaEnOrden(fechaDocumento, itemNotario.getFechaHasta(), true)))
			    	 && codigoNotario.equals(itemNotario.getCodigo())) {
			    	    return itemNotario.getMunicipio();
			    }
			}
		}
		return "";
	}

	public CalculosModelo416 getCalculosModelo416() {
		return calculosModelo416;
	}

	public void SetCalculosModelo416(CalculosModelo416 calculosModelo416) {
		this.calculosModelo416 = calculosModelo416;
	}

	/** Devuelve la lista de errores detectados en la validación.
	 * @return lista de errores de validación.
	 */
	@Override
	public List<Mensaje> getMensajes() {
		return mensajes;
	}
	
	protected Logger getLog() {
		if (null == log) {
			log = LogManager.getLogger(ValidadorImpl.class);
		}
		return log;
	}

}
