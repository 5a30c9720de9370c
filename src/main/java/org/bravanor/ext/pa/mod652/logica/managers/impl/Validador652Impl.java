/*
 * Validates a model 652 declaration section by section, in a fixed order: declaration data,
 * beneficiary, representative, contracting party, assets, bonus regime, settlement data and
 * settlement result. Every check writes its findings into the `mensajes` list inherited from
 * `ValidadorImpl`. Each section then reports success only while that list holds no errors.
 * `isDeclaracionValida` starts a fresh list and stops at the first failing section, so the list
 * describes only that section and the ones before it. `isBienValido` and `isSeguroValido` are
 * public and can also be called on their own; passing `limpiarMensajes` true to `isBienValido`
 * resets the list first.
 */
package org.bravanor.ext.pa.mod652.logica.managers.impl;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.Configuracion;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;
import org.bravanor.ext.pa.mod652.logica.dto.DatosLiquidacion652;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod652.logica.managers.LectorItems652;
import org.bravanor.ext.pa.mod652.logica.managers.Validador652;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Bonificacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * Clase para realizar las validaciones del Service
 * 
 */
public class Validador652Impl extends ValidadorImpl implements Validador652 {

	/**
	 * Starts null and is only read or written through its getter and setter; none of the
	 * validation steps below use it.
	 */
	private LectorItems652 lectorItems652 = null;
	/**
	 * Kept alongside the copy handed to the superclass constructor. `setCalculosModelo` replaces
	 * only this field, so the superclass keeps the instance it received at construction.
	 */
	private CalculosModelo652 calculosModelo652 = null;

	// Log de la clase
	private static Logger log = null;

	/**
	 * Passes the same calculations object to the superclass and stores it here, so both start out
	 * referring to one instance.
	 */
	public Validador652Impl(CalculosModelo652 calculosModelo652) {
		super(calculosModelo652);
		this.calculosModelo652 = calculosModelo652;
	}

	/**
	 * Returns false for a null declaration before the message list is reset, so no message is
	 * added for that case. Otherwise each section is checked in order, and the first one that
	 * fails ends validation.
	 */
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		getLog().info("--------------- Validando declaración modelo 652 ------------------");

		// Because this returns before the reset below, `mensajes` still holds whatever a previous
		// call left in it.
		if (declaracion == null) {
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
		// Inicializar la lista de mensajes (resultado de la validación)
		super.mensajes = new ArrayList<>();

		////////////// Validación DATOS DE LA DECLARACIÓN //////////////////////
		if (!isDatosDeclaracionValidos(declaracion)) {
			// Reaching this log means `mensajes` already holds at least one error. The later
			// sections are skipped, so their problems are not reported until this one is
			// corrected.
			getLog().info("--- Datos declaración ---");
			return false;
		}
		////////////// Validación DATOS DEL BENEFICIARIO ///////////
		if (!isBeneficiarioValido(declaracion.getBeneficiario(), declaracion.getContratante())) {
			getLog().info("--- Datos beneficiario ---");
			return false;
		}
		////////////// Validación DATOS DEL REPRESENTANTE ///////////
		if (!isRepresentanteValido(declaracion.getRepresentante(), ConstantesSeccionesComun.SECCION_REPRESENTANTE)) {
			getLog().info("--- Datos representante ---");
			return false;
		}

		////////////// Validación DATOS DEL CONTRATANTE ///////////
		if (!isContratanteValido(declaracion.getContratante(), declaracion.getBeneficiario())) {
			getLog().info("--- Datos contratante ---");
			return false;
		}
		////////////// Validación DATOS DE LOS BIENES ///////////
		if (!validaBienes(declaracion)) {
			getLog().info("--- Datos de los bienes ---");
			return false;
		}

		////////////// Validación DATOS DE LA BONIFICACION ///////////
		if (!isBonificacionValida(declaracion.getBonificacion())) {
			getLog().info("--- Datos de bonificación ---");
			return false;
		}
		////////////// Validación DATOS DE LA LIQUIDACION ///////////
		if (!validaDatosLiquidacion(declaracion.getDatosLiquidacion652(), declaracion.getBeneficiario()
				.getFechaDevengo())) {
			// The accrual date comes from the beneficiary. Its format was already checked in
			// `isBeneficiarioValido`, which had to pass before this point was reached.
			getLog().info("--- Datos de la liquidación ---");
			return false;
		}
		////////////// Validación RESULTADO DE LA LIQUIDACION ///////////
		if (!validaResultado(declaracion.getDatosLiquidacion652())) {
			getLog().info("--- Resultado de la liquidación ---");
			return false;
		}

		// True only when every section returned true, that is, when `mensajes` never contained an
		// error.
		return true;
	}

	/**
	 * Checks model and fiscal year the same way: an empty value gives an "obligatorio" error;
	 * otherwise it must equal the `Configuracion` constant exactly, or an "erróneo" error records
	 * both values. All of these errors are filed under the beneficiary section.
	 */
	private boolean isDatosDeclaracionValidos(Declaracion declaracion) throws ModeloComunException {
		if (StringUtils.isEmpty(declaracion.getModelo())) {
			getLog().info("error: modelo obligatorio");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BENEFICIARIO, Declaracion.Campos.MODELO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
					"");
		} else {
			// Calling `equals` on the constant is what runs here; the empty case was already
			// handled by the branch above.
			if (!Configuracion.MODELO.equals(declaracion.getModelo())) {
				getLog().info("error: modelo erróneo");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BENEFICIARIO, Declaracion.Campos.MODELO.nombre,
						GeneradorMensajes.CODIGO_ERRONEO, declaracion.getModelo(), Configuracion.MODELO);
			}
		}
		if (StringUtils.isEmpty(declaracion.getEjercicio())) {
			getLog().info("error: ejercicio obligatorio");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BENEFICIARIO, Declaracion.Campos.EJERCICIO.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO, "");
		} else {
			if (!Configuracion.EJERCICIO.equals(declaracion.getEjercicio())) {
				getLog().info("error: ejercicio erróneo o incoherente con la versión del programa");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BENEFICIARIO, Declaracion.Campos.EJERCICIO.nombre,
						GeneradorMensajes.CODIGO_ERRONEO, declaracion.getEjercicio(), Configuracion.EJERCICIO);
			}
		}
		// The boolean result is ignored. Any error this check adds reaches the caller through the
		// `contieneErrores` call on the next line.
		isAdministracionValida(declaracion.getCodAdministracion(), Declaracion.Campos.COD_ADMINISTRACION.nombre, ConstantesSeccionesComun.SECCION_BENEFICIARIO);
		// Inspects the whole shared list, so errors left by any earlier step would also make this
		// false.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Relationship, kinship group, birth date, accrual date, pre-existing wealth, bracket and
	 * disability are checked only when the personal data passes. A beneficiary with bad personal
	 * data therefore reports just those errors.
	 */
	private boolean isBeneficiarioValido(Contribuyente beneficiario, Persona contratante)
			throws ModeloComunException {
		// DATOS PERSONALES DEL BENEFICIARIO
		if (isPersonaValida(beneficiario.getPersona(), 0, ConstantesSeccionesComun.SECCION_BENEFICIARIO)) {
			// PARENTESCO DEL BENEFICIARIO
			isParentescoValido(beneficiario, ConstantesSeccionesComun.SECCION_BENEFICIARIO, 0);
			// GRUPO DE PARENTESCO DEL BENEFICIARIO
			isGrupoParentescoValido(beneficiario, ConstantesSeccionesComun.SECCION_BENEFICIARIO, 0);
			// FECHA NACIMIENTO DEL BENEFICIARIO
			isFechaNacimientoValida(beneficiario.getPersona(), ConstantesSeccionesComun.SECCION_BENEFICIARIO, 0);
			// FECHA DEVENGO
			isFechaDevengoValida(beneficiario.getFechaDevengo(), Configuracion.EJERCICIO,
					Contribuyente.Campos.FECHA_DEVENGO.nombre, ConstantesSeccionesComun.SECCION_BENEFICIARIO, 0);
			// VALIDAR FLAG PATRIMONIO PREEXISTENTE
			isPatrimonioPreexistenteValido(beneficiario, ConstantesSeccionesComun.SECCION_BENEFICIARIO, 0);
			// VALIDACIÓN TRAMO
			isTramoValido(beneficiario, ConstantesSeccionesComun.SECCION_BENEFICIARIO, 0);
			// VALIDACIÓN MINUSVALÍA
			isMinusvaliaValida(beneficiario, ConstantesSeccionesComun.SECCION_BENEFICIARIO, 0);
		}

		// The individual checks above are not tested one by one; their outcome reaches the caller
		// through the accumulated list.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * The contracting party must pass `isPersonaSoloFisicaValida`. Only then is its NIF compared
	 * with the beneficiary's NIF and its province code checked.
	 */
	private boolean isContratanteValido(Persona contratante, Contribuyente beneficiario) throws ModeloComunException {
		//DATOS DEL CONTRATANTE
		if (isPersonaSoloFisicaValida(contratante, 0, ConstantesSeccionesComun.SECCION_CONTRATANTE)) {

			// Reads the beneficiary's NIF directly, which depends on the beneficiary having been
			// validated first in `isDeclaracionValida`.
			isNifRepetido(contratante.getNif(), beneficiario.getPersona().getNif(),
					DatosPersonales.Campos.NIF.nombre, Declaracion.Campos.BENEFICIARIO.nombre, ConstantesSeccionesComun.SECCION_CONTRATANTE, 0);

			// A province code for which `PAValidacionUtils.isCodigoProvinciaCanaria` is false gets
			// the "no puede ser fuera de Canarias" error.
			if(!PAValidacionUtils.isCodigoProvinciaCanaria(contratante.getDireccion().getCodProvincia())){
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CONTRATANTE, Direccion.Campos.COD_PROVINCIA.nombre,
						GeneradorMensajes.CODIGO_ERRONEO, "no puede ser fuera de Canarias");				
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * A null or empty asset list produces one error. Otherwise each asset is validated against the
	 * beneficiary's accrual date and given a 1-based identifier; for example, three assets are
	 * reported as 1, 2 and 3.
	 */
	private boolean validaBienes(Declaracion declaracion) throws ModeloComunException {
		if (declaracion.getBienes() == null || declaracion.getBienes().size() <= 0) {
			getLog().info("error: debe existir al menos un bien en la declaración");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.BIENES.nombre,
					GeneradorMensajes.CODIGO_ERRONEO, "debe existir al menos un bien en la declaración");
		} else {
			for (int i = 0; i < declaracion.getBienes().size(); i++) {
				// Passes `limpiarMensajes` as false so the per-asset errors add to the
				// declaration's list instead of replacing it.
				isBienValido(declaracion.getBienes().get(i), declaracion.getBeneficiario().getFechaDevengo(), (i + 1), false);
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * With `limpiarMensajes` true the list is recreated, so a single asset can be validated on its
	 * own. A null asset adds nothing and just returns the current state of the list.
	 */
	@Override
	public boolean isBienValido(Bien bien, String fechaDevengo, int identificador,
			boolean limpiarMensajes) throws ModeloComunException {
		// Each asset's checks, including its life insurance, use `identificador` to mark the asset
		// in the messages.
		if (bien != null) {
			if (limpiarMensajes) {
				// Inicializar la lista de mensajes (resultado de la validación)
				mensajes = new ArrayList<>();
			}
			// NÚMERO DE BENEFICIARIOS
			isCampoValido(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.NUMERO_BENEFICIARIOS.nombre, bien.getNumeroBeneficiarios(),
					Bien.Campos.NUMERO_BENEFICIARIOS.formato, Bien.Campos.NUMERO_BENEFICIARIOS.tamano.intValue(),
					identificador, false);
			// VALOR DECLARADO DEL BIEN/DERECHO
			validarCasilla(Bien.Campos.VALOR_TOTAL.nombre, bien.getValorTotal(), false, ConstantesSeccionesComun.SECCION_BIENES,
					identificador, false);
			// IMPUESTO SATISFECHO EN EL EXTRANJERO
			if(bien.getImpuestoSatisfechoExtranjero()!=null)
				validarCasilla(Bien.Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre, bien.getImpuestoSatisfechoExtranjero(), 
					false, ConstantesSeccionesComun.SECCION_BIENES, identificador,false);
			// VALIDACIÓN SEGURO
			isSeguroValido(bien.getSeguroVida(), fechaDevengo, identificador, ConstantesSeccionesComun.SECCION_BIENES);
		}
		// Can be false because of errors recorded before this asset when the list was not cleared.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validates insurer, contract date, policy number and beneficiary value. An `identificador` of
	 * 0 selects the message form without a position; any other value adds the position to every
	 * error.
	 */
	public boolean isSeguroValido(SeguroVida seguro, String fechaDevengo, int identificador, String seccion) throws ModeloComunException {
		// The final `true` argument is passed the same way to the policy number and beneficiary
		// value checks below.
		isCampoValido(seccion, SeguroVida.Campos.ENTIDAD_ASEGURADORA.nombre, seguro.getEntidadAseguradora(), 
				SeguroVida.Campos.ENTIDAD_ASEGURADORA.formato, SeguroVida.Campos.ENTIDAD_ASEGURADORA.tamano.intValue(),
			identificador, true);
		// The date range checks run only after the format check passes, so the string can be
		// parsed by `FechaUtils.getFechaDesdeString`.
		if(isFormatoFechaValido(seccion, seguro.getFechaContratacion(), SeguroVida.Campos.FECHA_CONTRATACION.nombre, 
				identificador, 0, true)){
			// The minimum-date error and the two checks in the else branch exclude each other. A
			// date below the minimum reports only that error.
			if(FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(seguro.getFechaContratacion()))){
				if(identificador==0)
					GeneradorMensajes.addError(mensajes, seccion, SeguroVida.Campos.FECHA_CONTRATACION.nombre,
						GeneradorMensajes.CODIGO_ERRONEO, "no puede ser inferior a 01/01/1800");
				else
					GeneradorMensajes.addError(mensajes, seccion, SeguroVida.Campos.FECHA_CONTRATACION.nombre,
							GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "no puede ser inferior a 01/01/1800");
			}
			else{
				// This check and the ordering check below are independent. A future date that is
				// also after the accrual date adds both errors.
				if(FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(seguro.getFechaContratacion()))){
					getLog().info("error: la fecha de contratación del seguro es futura");
					if(identificador==0)
						GeneradorMensajes.addError(mensajes, seccion, SeguroVida.Campos.FECHA_CONTRATACION.nombre,
								GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser posterior a la actual)");
					else
						GeneradorMensajes.addError(mensajes, seccion, SeguroVida.Campos.FECHA_CONTRATACION.nombre,
								GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, 0, "(no puede ser posterior a la actual)");
				}
				// Compares the contract date with the accrual date. When the order check fails,
				// the error says the contract date cannot be after the accrual date.
				if(!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(seguro.getFechaContratacion()), 
						FechaUtils.getFechaDesdeString(fechaDevengo), false)){
					getLog().info("error: la fecha de contratación no puede ser posterior a la fecha de devengo");
					if(identificador==0)
						GeneradorMensajes.addError(mensajes, seccion, SeguroVida.Campos.FECHA_CONTRATACION.nombre, 
								GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "(no puede ser posterior a la fecha de devengo)");
					else
						GeneradorMensajes.addError(mensajes, seccion, SeguroVida.Campos.FECHA_CONTRATACION.nombre,
								GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, 0, "(no puede ser posterior a la fecha de devengo)");
				}
			}
		}
		isCampoValido(seccion, SeguroVida.Campos.NUMERO_POLIZA.nombre, seguro.getNumeroPoliza(), 
				SeguroVida.Campos.NUMERO_POLIZA.formato, SeguroVida.Campos.NUMERO_POLIZA.tamano.intValue(),
			identificador, true);
		// The beneficiary value is always reported under the assets section, whatever `seccion`
		// is.
		validarCasilla(SeguroVida.Campos.VALOR_BENEFICIARIO.nombre, seguro.getValorBeneficiario(), 
			false, ConstantesSeccionesComun.SECCION_BIENES, identificador, true);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Exactly one regime must be set. Both set gives an incoherence error naming the transitional
	 * regime; neither set gives a "requiere" error. One set adds nothing.
	 */
	private boolean isBonificacionValida(Bonificacion bonificacion) {
		if (bonificacion.isRegimenGeneral() && bonificacion.isRegimenDisposicionTransitoria()) {
			getLog().info("error: regímenes incompatibles");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES, Bonificacion.Campos.REGIMEN_GENERAL.nombre,
					GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, Bonificacion.Campos.REGIMEN_DISPOSICION_TRANSITORIA_4ª_LEY_29_87.nombre);
		} else if (!bonificacion.isRegimenGeneral() && !bonificacion.isRegimenDisposicionTransitoria()) {
			getLog().info("error: requiere un régimen");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES, Bonificacion.Campos.REGIMEN_GENERAL.nombre,
					GeneradorMensajes.CODIGO_REQUIERE, "", "al menos un régimen");
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Delegates to the inherited `isDatosDeclaracionValidos`, passing the model constant, the
	 * settlement section and identifier 0 along with the accrual date. The return value of that
	 * call is ignored in favour of the list state.
	 */
	private boolean validaDatosLiquidacion(DatosLiquidacion652 datosLiquidacion, String fechaDevengo)
			throws ModeloComunException {
		isDatosLiquidacionValidos(datosLiquidacion, fechaDevengo, 
				6, Configuracion.MODELO, ConstantesSeccionesComun.SECCION_LIQUIDACION, 0, false);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Same pattern as `validaDatosLiquidacion`: the inherited check records errors, and only the
	 * list decides the result.
	 */
	private boolean validaResultado(DatosLiquidacion652 datosLiquidacion) throws ModeloComunException {
		isResultadoValido(datosLiquidacion, Configuracion.MODELO, ConstantesSeccionesComun.SECCION_LIQUIDACION, 0, false);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Creates the logger lazily on first use; the static field is then shared by all instances.
	 */
	private Logger getLog() {
		if (log == null)
			log = LogManager.getLogger(Validador652Impl.class);
		return log;
	}

	/**
	 * Returns this subclass's field, which may differ from the superclass copy after
	 * `setCalculosModelo` has been called.
	 */
	@Override
	public CalculosModelo652 getCalculosModelo() {
		return calculosModelo652;
	}

	public void setCalculosModelo(CalculosModelo652 calculosModelo) {
		this.calculosModelo652 = calculosModelo;
	}

	public LectorItems652 getLectorItems652() {
		return lectorItems652;
	}

	public void setLectorItems652(LectorItems652 lectorItems652) {
		this.lectorItems652 = lectorItems652;
	}

}
