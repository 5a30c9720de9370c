/*
 * Validates a model 455 declaration section by section and records each problem as an error or
 * warning in the inherited mensajes list through GeneradorMensajes. isDeclaracionValida starts a
 * fresh list and checks general data, identification, representatives, general regime, simplified
 * regime, operation results and specific operations in that order, stopping at the first section
 * that leaves an error. Most checks return whether the whole list is free of errors, so their
 * result also reflects errors recorded earlier in the same list. Public checks that take a
 * limpiarMensajes flag can run alone on a new list, or with false to add to the current one.
 * Expected amounts come from the CalculosModelo455 returned by getCalculosModelo455.
 */
package org.bravanor.ext.pa.mod455.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.Configuracion;
import org.bravanor.ext.pa.mod455.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod455.logica.dto.DatosRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.dto.DatosRegimenSimplificado;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.dto.OperacionesEjercicio455;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.dto.ResultadoOperaciones;
import org.bravanor.ext.pa.mod455.logica.managers.LectorItems455;
import org.bravanor.ext.pa.mod455.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenSimplificado;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Builds on the shared ValidadorComunImpl checks. The inherited mensajes list and
 * listaTiposGravamen make each instance stateful, so two validations running at once on one
 * instance would write into the same lists.
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {

	/**
	 * Shared by all instances and created on first use by getLog.
	 */
	private static Logger log = null;

	private LectorItems455 lectorItems455 = null;

	/**
	 * Holds the tax rates validaTipo has already accepted, so it can detect a repeated rate. It
	 * lasts across calls until inicializaListaTiposGravamen replaces it, and isDeclaracionValida
	 * does not clear it.
	 */
	List<String> listaTiposGravamen = null;

	// ---FLUJO PRINCIPAL DE LA VALIDACIÓN---
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		getLog().info("--------------- Validando declaración ------------------");

		// A null declaration returns false before the list is reset, so mensajes is left as the
		// previous call left it and no new message is added.
		if (declaracion == null) {
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}

		// Each run gets a new list so errors from an earlier declaration cannot fail this one;
		// every section below adds to this list.
		mensajes = new ArrayList<>();

		// The else-if chain stops at the first failing section, so later sections are neither
		// checked nor reported. Earlier sections returned true, which means the list held no
		// error, so the section that returns false is the one that recorded the error.
		if (!isDatosGeneralesModeloValidos(declaracion)) {
			getLog().info("--- Datos Período Liquidación ---");
			return false;
		} else if (!isDatosIdentificativosValidos(declaracion, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)) {
			getLog().info("--- Datos identificativos ---");
			return false;
		} else if (!isRepresentantesValidos(declaracion)) {
			getLog().info("--- Representantes ---");
			return false;
		} else if (!isAutoliquidacionRegimenGeneralValida(declaracion.getDatosLiquidacion().getDatosRegimenGeneral())) {
			getLog().info("--- Autoliquidación Régimen General ---");
			return false;
		} else if (!isAutoliquidacionRegimenSimplificadoValida(
				declaracion.getDatosLiquidacion().getDatosRegimenSimplificado())) {
			getLog().info("--- Autoliquidación Régimen Simplificado ---");
			return false;
		} else if (!isResultadoOperacionesValido(declaracion.getDatosLiquidacion().getResultadoOperaciones())) {
			getLog().info("--- Tipo de Resultado ---");
			return false;
		} else if (!isOperacionesEspecificasValido(declaracion)) {
			getLog().info("--- Tipo de Resultado ---");
			return false;
		}

		return true;
	}

	// ---VALIDACIÓN DE listaRepresentantes---
	private boolean isRepresentantesValidos(Declaracion declaracion) throws ModeloComunException {
		// validar que no hay a la vez datos en el apartado representante y en la
		// lista de representantes PJ
		if (!CalculosModelo455.isRepresentanteVacio(declaracion.getRepresentante())
				&& !getCalculosModelo455().isRepresentantesJuridicosVacios(declaracion.getRepresentantesJuridicos())) {
			// Filling in both kinds of representative is an error, but checking continues so each
			// filled-in part is still validated.
			getLog().info("--- Hay representantes físico y jurídico ---");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_REPRESENTANTE,
					DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
					"No pueden haber datos en representantes físico y jurídico a la vez");
		}

		// comprobar representante físico si no está vacío
		if (!CalculosModelo455.isRepresentanteVacio(declaracion.getRepresentante())) {
			// Runs only when the physical representative has data. Its errors go straight into
			// mensajes, which the final return reads.
			isRepresentanteFisicoValido(declaracion, ConstantesSeccionesModelo.SECCION_REPRESENTANTE_PERSONA_FISICA);
		}

		// comprobar representantes jurídicos si no están vacíos
		if (!getCalculosModelo455().isRepresentantesJuridicosVacios(declaracion.getRepresentantesJuridicos())) {
			isRepresentantesJuridicosValidos(declaracion, ConstantesSeccionesModelo.SECCION_REPRESENTANTE_PERSONA_JURIDICA);
		}

		// Because the list is shared, the physical-and-legal conflict above also makes this return
		// false even when each representative is correct on its own.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	private void isRepresentanteFisicoValido(Declaracion declaracion, String seccion) throws ModeloComunException {
		// The address is checked only after the type and personal data checks pass. Those checks
		// report on the whole list, so an error recorded earlier in it, such as the
		// physical-and-legal conflict, also skips the address check.
		if (isTipoRepresentanteFisicoValido(declaracion.getRepresentante(), declaracion.getDatosPersonales(), seccion)
				&& isDatosPersonalesValidos(declaracion.getRepresentante().getDatosPersonales(), seccion)) {
			isDireccionValida(declaracion.getRepresentante(), seccion);
		}
	}

	private void isRepresentantesJuridicosValidos(Declaracion declaracion, String seccion)
			throws ModeloComunException {
		// comprobamos si tiene rellenado el lugar de la firma
		if (StringUtils.isEmpty(declaracion.getLugarFirmaRepresentantesJuridicos())) {
			// A missing signature place is only a warning and is recorded before the count check,
			// so it appears even when there are too many representatives.
			getLog().info("advertencia: no se ha indicado un lugar de la firma personas juridicas");
			GeneradorMensajes.addAdvertencia(mensajes, seccion,
					Declaracion.Campos.LUGAR_FIRMA_REPRESENTANTES_JURIDICOS.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
					"No se ha indicado un lugar para la firma");
		}

		// Up to three legal representatives are checked one by one. With four or more, none of
		// them is validated and a single error is recorded that gives the list size, for example
		// 4, as its position.
		if (declaracion.getRepresentantesJuridicos().size() <= 3) {

			// consultar si hay algún representante repetido
			int posNifDuplicado = getCalculosModelo455()
					.hayNifDuplicadoEnListaRepresentantes(declaracion.getRepresentantesJuridicos());

			// Only a result above zero is reported. The warning points at that value plus one, so
			// a result of 2 is shown as position 3.
			if (posNifDuplicado > 0) {
				getLog().info("--- Hay nif duplicados en representantes jurídicos ---");
				GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
						posNifDuplicado + 1, "Hay nif duplicados en los representantes jurídicos");
			}

			// validar los representantes que hay rellenos
			for (int i = 0; i < declaracion.getRepresentantesJuridicos().size(); i++) {
				// Positions are 1-based, and limpiarMensajes is false so each representative's
				// messages join the shared list.
				isRepresentanteJuridicoValido(declaracion, declaracion.getRepresentantesJuridicos().get(i), seccion,
						(i + 1), false);
			}
		} else {
			getLog().info("--- El número de representantes jurídicos no puede ser superior a 3 ---");
			GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO,
					declaracion.getRepresentantesJuridicos().size(), "representantes jurídicos no puede ser mayor que 3");
		}
	}

	// Método de validación del tipo de representación del representante físico
	private boolean isTipoRepresentanteFisicoValido(Representante representante,
			DatosPersonales declaranteDatosPersonales, String seccion) throws ModeloComunException {
		// An empty type gives only the obligatorio error. The PF and declarant checks run only
		// when a type is given, and both can fire for the same representative.
		if (StringUtils.isEmpty(representante.getTipoRepresentacion())) {
			getLog().info("error: obligatorio tipo de representante física");
			GeneradorMensajes.addError(mensajes, seccion, Representante.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, 0, "");
		} else {
			// Only the exact, case-sensitive code "PF" is accepted for the physical
			// representative.
			if (!("PF".equals(representante.getTipoRepresentacion()))) {
				getLog().info("error: tipo de representante debe ser persona física");
				GeneradorMensajes.addError(mensajes, seccion, Representante.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
						0, 0, "tipo representante");
			}

			// CalculosModelo455 decides from the declarant's personal data, not the
			// representative's, whether the declarant may have a physical representative.
			if (!getCalculosModelo455().isAdmitidoRepresentantePersonaFisica(declaranteDatosPersonales)) {
				getLog().info("error: tipo de representante incoherente con tipo de nif del declarante");
				GeneradorMensajes.addError(mensajes, seccion, Representante.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
						0, 0, "declarante");
			}
		}
		// True only if no error exists anywhere in mensajes, including errors added before this
		// method ran.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/* true si todo ok y false si hay algún error */
	@Override
	public boolean isRepresentanteJuridicoValido(Declaracion declaracion, Representante representante, String seccion,
			int posicion, boolean limpiarMensajes) throws ModeloComunException {
		// With limpiarMensajes true a single representative can be validated on its own.
		// isRepresentantesJuridicosValidos passes false so results accumulate.
		if (limpiarMensajes) {
			mensajes = new ArrayList<>();
		}

		// The type and the personal data are checked independently, so both can add errors for the
		// same representative.
		isTipoRepresentanteJuridicoValido(representante, declaracion.getDatosPersonales(), seccion, posicion);

		isDatosPersonalesValidos(representante.getDatosPersonales(), posicion, seccion);

		// Solo controlamos notaría y fecha poder si es un representante de tipo
		// jurídico
		if ("PJ".equals(representante.getTipoRepresentacion())) {

			// Notaría and fecha de poder are checked only when the type is exactly "PJ", so an
			// empty or wrong type skips them.
			isCampoValido(seccion, Representante.Campos.NOTARIA.nombre, representante.getNotaria(),
					Representante.Campos.NOTARIA.formato, Representante.Campos.NOTARIA.tamano, posicion, true);

			// The earliest-date rule runs only after the date text passes its format check and
			// only when the parsed Date is non-null. A date before
			// Configuracion.getFechaMinimaPoder() is recorded as an error at this position.
			if (isFormatoFechaValido(seccion, representante.getFechaPoder(),
					Representante.Campos.FECHA_PODER.nombre, posicion, 0, true)) {
				if (representante.getFechaPoderTipoDate() != null && representante.getFechaPoderTipoDate()
						.before(Configuracion.getFechaMinimaPoder())) {
					getLog().info("error: la fecha poder no se puede ser anterior a 01/01/1993");
					GeneradorMensajes.addError(mensajes, seccion, Representante.Campos.FECHA_PODER.nombre, GeneradorMensajes.CODIGO_ERRONEO,
							posicion, "no puede ser anterior a 01/01/1993");
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	// Método de validación del tipo de representación del representante jurídico
	private boolean isTipoRepresentanteJuridicoValido(Representante representante,
			DatosPersonales declaranteDatosPersonales, String seccion, int posicion) throws ModeloComunException {

		// Same structure as the physical check: an empty type gives only the obligatorio error,
		// and the other two checks need a type.
		if (StringUtils.isEmpty(representante.getTipoRepresentacion())) {
			getLog().info("error: obligatorio tipo de representante jurídico");
			GeneradorMensajes.addError(mensajes, seccion, Representante.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
					posicion, "");
		} else {
			// Only the exact, case-sensitive code "PJ" is accepted here.
			if (!("PJ".equals(representante.getTipoRepresentacion()))) {
				getLog().info("error: tipo de representante debe ser persona jurídica");
				GeneradorMensajes.addError(mensajes, seccion, Representante.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
						posicion, 0, "tipo representante");
			}

			// CalculosModelo455 decides from the declarant's personal data whether a legal
			// representative is admitted.
			if (!getCalculosModelo455().isAdmitidoRepresentantePersonaJuridica(declaranteDatosPersonales)) {
				getLog().info("error: tipo de representante incoherente con tipo de nif del declarante");
				GeneradorMensajes.addError(mensajes, seccion, Representante.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 0,
						posicion, "declarante");
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Applies the same limit of three as isRepresentantesJuridicosValidos but can run alone. When
	 * limpiarMensajes is true, the result reflects this count only.
	 */
	@Override
	public boolean isNumeroRepresentantesJuridicosValido(int numeroRepresentantesJuridicos, String seccion,
			boolean limpiarMensajes) {
		if (limpiarMensajes) {
			mensajes = new ArrayList<>();
		}

		// Four or more fails and three or fewer passes. The error is recorded against the name
		// field with the literal code "11".
		if (numeroRepresentantesJuridicos > 3) {
			getLog().info("El número de representantes jurídicos supera el máximo permitido");
			GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.NOMBRE.nombre, "11",
					"Máximo 3 representantes jurídicos");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	private boolean isDireccionValida(Representante representante, String seccion) throws ModeloComunException {

		// The inherited address checks run first at position 0, then the rule for the number field
		// is added.
		isDireccionValida(representante.getDireccion(), 0, seccion);

		// el campo numero no puede ser 0
		if (StringUtils.isNotEmpty(representante.getDireccion().getNumero())
				&& representante.getDireccion().getNumero().equals("0")) {
			GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 0, 0, "valor 0");
		} else {
			isCampoValido(seccion, Direccion.Campos.NUMERO.nombre, representante.getDireccion().getNumero(),
					Direccion.Campos.NUMERO.formato, Direccion.Campos.NUMERO.tamano, 0, 0, false);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	// ---VALIDACIÓN DE DATOS GENERALES---
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion) throws ModeloComunException {

		// All five checks run without short-circuiting, so every general data problem is reported
		// at once, all under the identification section.
		isAdministracionValida(declaracion.getCodAdministracion(), DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre,
				ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre,
				ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre,
				ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isPeriodoValido(declaracion.getPeriodo(), DeclaracionBaseTributos.Campos.PERIODO.nombre,
				ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isDatosSustitutivaValidos(declaracion.getSustitutiva(), declaracion.getJustificanteComplementariaSustitutiva(),
				declaracion.getModelo(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/* si no está vacío da un error */
	private void isJustificanteVacio(String justificante, String nombreJustificante,
			String seccionDatosIdentificativos) {
		// Any non-empty justificante is an error because the program sets the value itself; null
		// or empty passes.
		if (!StringUtils.isEmpty(justificante)) {
			getLog().info("El justificante no puede tener datos de entrada");
			GeneradorMensajes.addError(mensajes, seccionDatosIdentificativos, nombreJustificante, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
					"establecido por el programa, no permitido como dato de entrada");
		}
	}

	/**
	 * Exposed through Validador so the period field can be checked on its own; it adds to the
	 * current list without resetting it.
	 */
	@Override
	public boolean isPeriodoValido(String periodo, String nombreCampo, String seccion) {

		// Only "0A" is accepted, ignoring case, so "0a" passes. A value such as "1T" gives an
		// error whose text shows the actual and expected values.
		if (StringUtils.isEmpty(periodo)) {
			getLog().info("error: periodo obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO);
		} else if (!periodo.equalsIgnoreCase("0A")) {
			getLog().info("error: periodo incorrecto");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
					"actual='" + periodo + "', esperado='" + "0A" + "'");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	// ---VALIDACIÓN AUTOLIQUIDACIÓN DE RÉGIMEN GENERAL---
	private boolean isAutoliquidacionRegimenGeneralValida(DatosRegimenGeneral datosRegimenGeneral) {

		// validar las posiciones estadísticas
		if (isPosicionesEstadisticasRegimenGeneralValidas(datosRegimenGeneral.getPosicionesEstadisticasRegimenGeneral())
				&& validarCasilla(DatosRegimenGeneral.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre,
						datosRegimenGeneral.getRectificacionCuotasImpositivasRepercutidas(), true,
						ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL)
				&& validarCasilla(DatosRegimenGeneral.Campos.RESULTADO_REGIMEN_GENERAL.nombre,
						datosRegimenGeneral.getResultadoRegimenGeneral(), true,
						ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL)) {

			// Reached only when the positions, the rectification field and the result field all
			// pass, because && short-circuits. The declared result is then compared with the value
			// CalculosModelo455 derives from the same data.
			isCasillaTotalesValida(datosRegimenGeneral.getResultadoRegimenGeneral(),
					DatosRegimenGeneral.Campos.RESULTADO_REGIMEN_GENERAL.nombre,
					getCalculosModelo455().getResultadoRegimenGeneral(datosRegimenGeneral),
					ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL);

		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	private boolean isPosicionesEstadisticasRegimenGeneralValidas(
			List<PosicionEstadisticaRegimenGeneral> posiciones) {

		// si hay al menos una posición estadística
		if (posiciones != null && posiciones.size() > 0) {
			// número de posiciones en listado
			int numeroPosicionesEstadisticas = (posiciones.size() > 0 ? posiciones.size() : 0);

			// validar número de posiciones estadísticas
			if (isNumeroPosicionesEstadisticasRegimenGeneralValido(numeroPosicionesEstadisticas, false)) {
				// validar las posiciones introducidas
				HashSet<String> codigosPosEstUnicos = new HashSet<String>();

				// The loop runs only for a non-empty list of at most 30 entries; a null or empty
				// list records nothing and passes. Each position is checked with limpiarMensajes
				// false and the date parsed from Configuracion.FECHA_PERIODO.
				for (int i = 0; i < posiciones.size(); i++) {
					isPosicionEstadisticaRegimenGeneralValida(posiciones.get(i), (i + 1),
							FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO), false);

					// isPosicionEstadisticaRegimenGeneralUnica, buscar y añadir si no se ha añadido
					// ya
					if (!codigosPosEstUnicos.add(posiciones.get(i).getCodigoPosicionEstadistica() + ":"
							+ posiciones.get(i).getTipoImpositivo())) {
						// The duplicate key is the code, ":" and tipoImpositivo, so one code may
						// appear with different rates. Two entries keyed "A:5" at positions 1 and
						// 2 give one error at position 2, because HashSet.add returns false on the
						// repeat.
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL,
								PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_REPETIDO,
								(i + 1),
								"Código de posicición estadística del régimen general repetido");
					}
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Used with false by the list check. With true it starts a new list, so the result reflects
	 * this count only.
	 */
	@Override
	public boolean isNumeroPosicionesEstadisticasRegimenGeneralValido(int numeroPosicionesEstadisticas,
			boolean limpiarMensajes) {
		if (limpiarMensajes) {
			mensajes = new ArrayList<>();
		}

		// More than 30 fails, and the position given is the count minus one, so 31 positions
		// report position 30.
		if (numeroPosicionesEstadisticas > 30) {
			getLog().info("Las posiciones estadísticas del régimen general superan el máximo permitido");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL,
					PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre, "11",
					(numeroPosicionesEstadisticas - 1),
					"Las posiciones estadísticas del régimen general superan el máximo permitido");

		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Checks one general regime position. The list check calls it per position with false, and it
	 * can also run alone with true.
	 */
	@Override
	public boolean isPosicionEstadisticaRegimenGeneralValida(PosicionEstadisticaRegimenGeneral perg,
			int numeroPosicionEstadistica, Date fechaPeriodo, boolean limpiarMensajes) {
		if (limpiarMensajes) {
			mensajes = new ArrayList<>();
		}

		// validar codigo posicion estadistica, obligatorio y valor dentro de la lista.
		// cargada con el MF.
		if (StringUtils.isEmpty(perg.getCodigoPosicionEstadistica())) {
			// A missing code gives only the obligatorio error, and no other field of the position
			// is checked.
			getLog().error("error: código de posición estadística obligatorio");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL,
					PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
					numeroPosicionEstadistica, "");
		} else {
			// Looks up the catalogue data for the code. Null means the code is not among the
			// items, and the remaining checks are skipped after the error.
			PosicionEstadisticaRegimenGeneral pergItem = getCalculosModelo455()
					.getDatosPosicionEstadisticaRegimenGeneralDesdeItems(perg.getCodigoPosicionEstadistica());
			if (pergItem == null) {
				getLog().error("error: código de posición estadística del régimen general no válido");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL,
						PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						numeroPosicionEstadistica, "Código de posicición estadística del régimen general no encontrado");
			} else {

				// validar que se han rellenado datos de tipo impositivo relacionados con la
				// posición estadística
				validarDatosAiemRegimenGeneral(perg, numeroPosicionEstadistica);

				// validar base imponible
				if (validarCasilla(PosicionEstadisticaRegimenGeneral.Campos.BASE_IMPONIBLE.nombre, perg.getBaseImponible(),
						false, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL, numeroPosicionEstadistica, true)) {

					// validar que el tipo introducido existe en los relacionados con la posición
					if (getCalculosModelo455().existeTipoEnDatosAiemRegimenGeneral(pergItem.getDatosAiemRegimenGeneral(),
							getCalculosModelo455()
									.getTipoImpositivoFormateadoSegunItem(perg.getTipoImpositivoSinUnidad()))) {
						// The cuota is compared only when the base imponible passes and the
						// entered rate, formatted the way the catalogue formats rates, is among
						// the rates of the catalogue entry pergItem.
						validaCuotaDevengadaPosEstRegGen(perg,
								PosicionEstadisticaRegimenGeneral.Campos.CUOTA.nombre,
								ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL, numeroPosicionEstadistica);
					} else {
						// When the rate is not found, an empty rate is reported as obligatorio and
						// any other rate as not valid for this position.
						if (StringUtils.isEmpty(perg.getTipoImpositivoSinUnidad())) {
							getLog().error("error: tipo impositivo obligatorio" + numeroPosicionEstadistica);
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL,
									PosicionEstadisticaRegimenGeneral.Campos.TIPO_IMPOSITIVO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
									numeroPosicionEstadistica, "Tipo impositivo");
						} else {
							getLog().error(
									"error: tipo impositivo no válido para la posición estadística " + numeroPosicionEstadistica);
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL,
									PosicionEstadisticaRegimenGeneral.Campos.TIPO_IMPOSITIVO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
									numeroPosicionEstadistica, "Tipo impositivo no válido");
						}
					}
				}
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/** Función que comprueba que un objeto perg no se repite en la lista posiciones*/
	@Override
	public boolean isPosicionEstadisticaRegimenGeneralUnica(PosicionEstadisticaRegimenGeneral perg,
			List<PosicionEstadisticaRegimenGeneral> posiciones, int numeroPosicionEstadistica, Date fechaPeriodo,
			boolean limpiarMensajes) {
		if (limpiarMensajes) {
			mensajes = new ArrayList<>();
		}

		// The candidate goes first, then the list. The caller must pass a list that does not
		// already hold the candidate, or the candidate matches itself and is flagged.
		List<PosicionEstadisticaRegimenGeneral> auxPos = new ArrayList<PosicionEstadisticaRegimenGeneral>();
		auxPos.add(perg);
		auxPos.addAll(posiciones);

		HashSet<String> posEstUnicos = new HashSet<String>();
		// Index i is 0-based over the combined list, so a clash between the candidate and
		// posiciones.get(2) is reported at 3. Repeats inside posiciones are flagged too.
		for (int i = 0; i < auxPos.size(); i++) {
			// Uses the same code ":" rate key as isPosicionesEstadisticasRegimenGeneralValidas.
			// String concatenation turns a null code or rate into the text "null".
			String cadena = (auxPos.get(i).getCodigoPosicionEstadistica() + ":" + auxPos.get(i).getTipoImpositivo());
			if (!posEstUnicos.add(cadena)) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL,
						PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_REPETIDO, i,
						"Código de posicición estadística del régimen general repetido");
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/** Función que comprueba que un objeto perg no se repite en la lista posiciones*/
	@Override
	public boolean isPosicionEstadisticaRegimenSimplificadoUnica(PosicionEstadistica perg,
			List<PosicionEstadistica> posiciones, int numeroPosicionEstadistica, Date fechaPeriodo,
			boolean limpiarMensajes) {
		if (limpiarMensajes) {
			mensajes = new ArrayList<>();
		}

		List<PosicionEstadistica> auxPos = new ArrayList<PosicionEstadistica>();
		auxPos.add(perg);
		auxPos.addAll(posiciones);

		HashSet<String> posEstUnicos = new HashSet<String>();
		for (int i = 0; i < auxPos.size(); i++) {
			// Only the code forms the key here, so the same code twice is a repeat whatever the
			// other data, again reported at the 0-based index of the combined list.
			if (!posEstUnicos.add(auxPos.get(i).getCodigoPosicionEstadistica())) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO,
						PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_REPETIDO, i,
						"Código de posicición estadística del régimen simplificado repetido");
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	private void validarDatosAiemRegimenGeneral(PosicionEstadisticaRegimenGeneral perg,
			int numeroPosicionEstadistica) {
		// Only the first entry of getDatosAiemRegimenGeneral() is inspected. Each missing tipo,
		// unidad and descripción de unidad adds its own error, so one position can get up to
		// three.
		if (perg.hayDatosRegimenGeneral()) {
			// tipo impositivo
			if (StringUtils.isEmpty(perg.getDatosAiemRegimenGeneral().get(0).getTipo())) {
				getLog().error("No hay definido un tipo impositivo para la posición estadística " + numeroPosicionEstadistica);
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL,
						PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						numeroPosicionEstadistica,
						"No hay definido un tipo impositivo para la posición estadística");
			}
			// unidad del tipo impositivo
			if (StringUtils.isEmpty(perg.getDatosAiemRegimenGeneral().get(0).getUnidad())) {
				getLog().error("No hay definida una unidad de tipo impositivo para la posición estadística " + numeroPosicionEstadistica);
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL,
						PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						numeroPosicionEstadistica,
						"No hay definida una unidad de tipo impositivo para la posición estadística");
			}
			// descripción de la unidad del tipo impositivo
			if (StringUtils.isEmpty(perg.getDatosAiemRegimenGeneral().get(0).getDescripcionUnidad())) {
				getLog().error("No hay definida una descripción de unidad de tipo impositivo para la posición estadística " + numeroPosicionEstadistica);
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL,
						PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						numeroPosicionEstadistica,
						"No hay definida una descripción de unidad de tipo impositivo para la posición estadística");
			}
		} else {
			// Without AIEM data a single error is recorded against the code field of this
			// position.
			getLog().error("No hay datos de la Aiem para la posición estadística " + numeroPosicionEstadistica);
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL,
					PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
					numeroPosicionEstadistica, "No hay Datos Aiem relacionados con la posición estadística");
		}
	}

	/**
	 * Compares the declared cuota of one general regime position with the value derived from its
	 * base and rate; errors and warnings go to the current list.
	 */
	public boolean validaCuotaDevengadaPosEstRegGen(PosicionEstadisticaRegimenGeneral perg, String nombreCampo,
			String seccion, int posicion) {
		// The expected cuota is worked out by getCuotaCalculada from the BaseCuota base and
		// tipoGravamen.
		BigDecimal cuotaCalculada = getCuotaCalculada(perg);
		BaseCuota valor = perg.getBaseCuota();

		// When exactly one of the declared and calculated cuotas is null, an error is recorded
		// showing the declared value, or empty, and the calculated value with ± the margin from
		// OperacionesUtils.getMargen.
		if ((valor.getCuota() == null && cuotaCalculada != null)
				|| (valor.getCuota() != null && cuotaCalculada == null)) {
			// si una de ellas es NULL
			getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, posicion,
					valor.getCuota() == null ? "" : GeneradorMensajes.formatoImporteToString(valor.getCuota()),
					cuotaCalculada == null ? ""
							: GeneradorMensajes.formatoImporteToString(cuotaCalculada) + " ±"
									+ GeneradorMensajes.formatoImporteToString(
											OperacionesUtils.getMargen((BigDecimal) valor.getBase(), valor.getTipoGravamen())));
		} else {
			// When both values are present, the declared one must first pass validarCasilla. An
			// exact match then passes silently, a difference within
			// PAModuloUtils.VALOR_MARGEN_CUOTA_10 is only a warning, and a larger difference is an
			// error whose text includes the margin.
			if (validarCasilla(nombreCampo, valor.getCuota(), false, seccion, posicion)) {
				// no son iguales y decimos que hay error
				if (!OperacionesUtils.isValoresIgualesSinMargen((BigDecimal) valor.getCuota(), cuotaCalculada)) {

					if (OperacionesUtils.isValoresIgualesConMargen((BigDecimal) valor.getCuota(), cuotaCalculada,
							PAModuloUtils.VALOR_MARGEN_CUOTA_10)) {
						getLog().info("Advertencia: el importe de la casilla " + nombreCampo
								+ " no coincide con el valor calculado");
						GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, posicion,
								GeneradorMensajes.formatoImporteToString(valor.getCuota()),
								GeneradorMensajes.formatoImporteToString(cuotaCalculada));
					} else {
						getLog().info("error: el importe de la casilla " + BaseCuota.Campos.CUOTA.nombre + nombreCampo
								+ " no coincide con el valor calculado");
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, posicion,
								GeneradorMensajes.formatoImporteToString(valor.getCuota()),
								GeneradorMensajes.formatoImporteToString(cuotaCalculada)
										+ OperacionesUtils.getTextoMargen((BigDecimal) valor.getBase(), GeneradorMensajes
												.formatoImporteToString(PAModuloUtils.VALOR_MARGEN_CUOTA_10)));
					}
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	private BigDecimal getCuotaCalculada(PosicionEstadisticaRegimenGeneral perg) {
		// The rate text may use a comma as decimal separator. It becomes a BigDecimal rounded
		// half-up to two decimals, so "7,125" becomes 7.13 and "5" becomes 5.00. Text that is not
		// a number makes the BigDecimal constructor throw NumberFormatException.
		BaseCuota importe = perg.getBaseCuota();
		BigDecimal tipoGravamenNumerico = null;

		// Percentage rates go through porcentajeMultiplicacion. Every other case uses a plain
		// multiplica of base and rate.
		if (StringUtils.isNotEmpty(importe.getTipoGravamen()) && perg.isTipoImpositivoPorcentaje()) {
			tipoGravamenNumerico = new BigDecimal(importe.getTipoGravamen().replace(",", "."))
					.setScale(2, RoundingMode.HALF_UP);
			return OperacionesUtils.porcentajeMultiplicacion((BigDecimal) importe.getBase(), tipoGravamenNumerico);
		} else {
			tipoGravamenNumerico = new BigDecimal(importe.getTipoGravamen().replace(",", "."))
					.setScale(2, RoundingMode.HALF_UP);
			return OperacionesUtils.multiplica((BigDecimal) importe.getBase(), tipoGravamenNumerico);
		}
	}

	// ---VALIDACIÓN AUTOLIQUIDACIÓN DE RÉGIMEN SIMPLIFICADO---
	private boolean isAutoliquidacionRegimenSimplificadoValida(DatosRegimenSimplificado datosRegimenSimplificado) {

		// total de cuotas devengadas declarado y calculado
		Number actualTotalCuotasDevengada = datosRegimenSimplificado.getTotalCuotasDevengadasRegimenSimplificado();
		// The calculated total of cuotas devengadas is used later only if the positions and the
		// declared total pass their checks.
		Number esperadoTotalCuotaDevengada = getCalculosModelo455()
				.getTotalCuotaDevengadaRegimenSimplificado(datosRegimenSimplificado);

		// validar las posiciones estadísticas
		if (isPosicionesEstadisticasRegimenSimplificadoValidas(datosRegimenSimplificado.getPosicionesEstadisticasRegimenSimplificado())
				&& validarCasilla(DatosRegimenSimplificado.Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO
						.nombre, actualTotalCuotasDevengada, false, ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO)) {

			if (actualTotalCuotasDevengada != null || esperadoTotalCuotaDevengada != BigDecimal.ZERO) {
				// The declared total is compared with the calculated one under the simplified
				// regime section.
				isCasillaTotalesValida(actualTotalCuotasDevengada,
						DatosRegimenSimplificado.Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO.nombre,
						esperadoTotalCuotaDevengada,
						ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO);
			}

			// The compensation and result fields are checked only after the positions and declared
			// total pass, and the result is compared with CalculosModelo455's figure only when
			// both fields pass.
			if (validarCasilla(DatosRegimenSimplificado.Campos.CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES.nombre,
					datosRegimenSimplificado.getCuotasACompensarPeriodosAnteriores(), false,
					ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO)
					&& validarCasilla(DatosRegimenSimplificado.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre,
							datosRegimenSimplificado.getResultadoRegimenSimplificado(), true,
							ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO)) {

				isCasillaTotalesValida(datosRegimenSimplificado.getResultadoRegimenSimplificado(),
						DatosRegimenSimplificado.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre,
						getCalculosModelo455().getResultadoRegimenSimplificado(datosRegimenSimplificado),
						ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO);
			}

		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Same structure as the general regime list check, but with a maximum of 5 positions and a
	 * duplicate key made of the code alone.
	 */
	private boolean isPosicionesEstadisticasRegimenSimplificadoValidas(
			List<PosicionEstadistica> posiciones) {

		// si hay al menos una posición estadística
		if (posiciones != null && posiciones.size() > 0) {
			// número de posiciones en listado
			int numeroPosicionesEstadisticas = (posiciones.size() > 0 ? posiciones.size() : 0);

			// validar número de posiciones estadísticas
			if (isNumeroPosicionesEstadisticasRegimenSimplificadoValido(numeroPosicionesEstadisticas, false)) {
				// validar las posiciones introducidas
				HashSet<String> codigosPosEstUnicos = new HashSet<String>();

				// Each position is checked with limpiarMensajes false and the date from
				// Configuracion.FECHA_PERIODO; nothing is checked for a null or empty list.
				for (int i = 0; i < posiciones.size(); i++) {
					isPosicionEstadisticaRegimenSimplificadoValida(posiciones.get(i), (i + 1),
							FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO), false);

					// comprobar que no se repite, buscar y añadir si no se ha añadido
					// ya
					if (!codigosPosEstUnicos.add(posiciones.get(i).getCodigoPosicionEstadistica())) {
						// Repeats are reported at the 1-based position of the second occurrence.
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO,
								PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_REPETIDO, (i + 1),
								"Código de posicición estadística del régimen simplificado repetido");
					}
				}
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/* true si todo ok y false si hay algún error */
	@Override
	public boolean isPosicionEstadisticaRegimenSimplificadoValida(PosicionEstadistica posicionEstadistica,
			int numeroPosicionEstadistica, Date fechaPeriodo, boolean limpiarMensajes) {
		if (limpiarMensajes) {
			mensajes = new ArrayList<>();
		}

		// A ModeloComunException thrown while the list of position items is read is caught and
		// turned into one error under the shared positions section instead of propagating.
		try {
			// validar código posición estadística y que el valor esté en la lista cargada
			// por el MF
			if (validaCampoEnLista(ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO,
					PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre,
					posicionEstadistica.getCodigoPosicionEstadistica(),
					getCalculosModelo455().getItemsPosicionesEstadisticasRegimenSimplificado(fechaPeriodo),
					numeroPosicionEstadistica)
					// validar módulos 1, 2, 3
					&& validaModulo(posicionEstadistica.getModulo01(), posicionEstadistica
							.getModulosRegimenSimplificado().get(0).getUnidad(), PosicionEstadistica.Campos.MODULO_01
									.nombre, numeroPosicionEstadistica,
									true)
					&& validaModulo(posicionEstadistica.getModulo02(), posicionEstadistica
							.getModulosRegimenSimplificado().get(1).getUnidad(), PosicionEstadistica.Campos.MODULO_02
									.nombre, numeroPosicionEstadistica,
									true)
					&& validaModulo(posicionEstadistica.getModulo03(), posicionEstadistica
							.getModulosRegimenSimplificado().get(2).getUnidad(), PosicionEstadistica.Campos.MODULO_03
									.nombre, numeroPosicionEstadistica,
									true)
					// validar los módulos 1, 2, 3 informados y correctos y el total anual
					&& validarCasilla(PosicionEstadistica.Campos.TOTAL_ANUAL_TRIMESTRAL.nombre,
							posicionEstadistica.getTotalAnualTrimestral(), false,
							ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO, numeroPosicionEstadistica)) {

				// Reached only when the code is listed for fechaPeriodo, all three modules pass
				// validaModulo and the annual total passes validarCasilla.
				// getModulosRegimenSimplificado() must hold at least three entries, or get(2)
				// throws IndexOutOfBoundsException.
				BigDecimal valor = posicionEstadistica.getTotalAnualTrimestral();
				BigDecimal totalTrimestralCalculado = getCalculosModelo455()
						.getTotalAnualModulosPosicionEstadisticaRegimenSimplificado(posicionEstadistica);

				// validar si el total calculado coincide con el dato de entrada
				if (!OperacionesUtils.isValoresIgualesSinMargen(posicionEstadistica.getTotalAnualTrimestral(),
						totalTrimestralCalculado)) {
					// The declared total must equal the total calculated from the modules exactly,
					// with no margin, so a declared 100.00 against a calculated 100.01 is an
					// error.
					getLog().info("error: el importe de la casilla " + BaseCuota.Campos.CUOTA.nombre
							+ PosicionEstadistica.Campos.TOTAL_ANUAL_TRIMESTRAL.nombre + " no coincide con el valor calculado");
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO,
							PosicionEstadistica.Campos.TOTAL_ANUAL_TRIMESTRAL.nombre, GeneradorMensajes.CODIGO_ERRONEO,
							numeroPosicionEstadistica,
							GeneradorMensajes.formatoImporteToString(valor),
							GeneradorMensajes.formatoImporteToString(totalTrimestralCalculado));
				}
			}
		} catch (ModeloComunException e) {
			getLog().info("error: lista de posiciones estadísticas no encontrada");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS,
					PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
					"lista de posiciciones estadísticas no encontrada");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Used with false by the simplified list check. With true, the result reflects this count
	 * only.
	 */
	@Override
	public boolean isNumeroPosicionesEstadisticasRegimenSimplificadoValido(int numeroPosicionesEstadisticas,
			boolean limpiarMensajes) {
		if (limpiarMensajes) {
			mensajes = new ArrayList<>();
		}

		// More than 5 fails, and the position given is the count minus one, so 6 positions report
		// position 5.
		if (numeroPosicionesEstadisticas > 5) {
			getLog().info("Las posiciones estadísticas del régimen simplificado superan el máximo permitido");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO,
					PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre, "11",
					(numeroPosicionesEstadisticas - 1),
					"Las posiciones estadísticas del régimen simplificado superan el máximo permitido");

		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	private boolean validaModulo(Number modulo, String unidad, String nombreCampo, int numeroPosicionEstadistica,
			boolean permitirCeros) {
		// Zero is detected through doubleValue, so 0, 0.0 and 0.00 all count as zero; null is not
		// zero.
		boolean isModuloCero = (modulo != null ? (modulo.doubleValue() == Double.valueOf("0")) : false);

		// A present module (zero only if permitirCeros) or an empty unit leads to the format
		// check, except that a nonzero module with no unit is not permitted. A unit with no module
		// is obligatorio. For example, 5 with an empty unit is not permitted, null with a unit is
		// obligatorio, and 0 with a unit and permitirCeros true goes to validarCasilla.
		if ((modulo != null && (permitirCeros || !isModuloCero)) || !StringUtils.isNotEmpty(unidad)) {
			if (!(modulo != null && modulo.doubleValue() != Double.valueOf("0") && StringUtils.isEmpty(unidad))) {
				return validarCasilla(nombreCampo, modulo, false, ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO,
						numeroPosicionEstadistica);
			} else {
				// modulo informado y unidad no
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO, nombreCampo,
						GeneradorMensajes.CODIGO_NO_PERMITIDO, numeroPosicionEstadistica, modulo);
				return false;
			}
		} else { // hay unidad y el modulo es obligatorio
			// When permitirCeros is false and the module is zero, the message text becomes "(No
			// puede ser 0)"; otherwise the module value itself is passed.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO,
					numeroPosicionEstadistica, modulo != null && modulo.doubleValue() == 0 ? "(No puede ser "+modulo+")" : modulo);
			return false;
		}
	}

	/**
	 * Comprueba que la cuota coincide con base*tipo/100; si no, añade un error
	 */
	public boolean validaCalculoCuota(Number base, Number tipo, Number cuota, int posicion) {
		// The expected value is rounded to cents and compared with no margin, unlike
		// validaCuotaDevengadaPosEstRegGen.
		double valorPresente = cuota.doubleValue();
		// The expected cuota is base times rate divided by 100, rounded half-up to cents, so a
		// base of 123.45 and a rate of 7 give 8.6415, kept as 8.64. Dividing by 100 always
		// terminates, so divide without a scale does not throw. base, tipo and cuota must not be
		// null.
		double valorEsperado = BigDecimal.valueOf(base.doubleValue()).multiply(BigDecimal.valueOf(tipo.doubleValue()))
				.divide(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP).doubleValue();
		// The comparison has no tolerance, so a declared 8.65 against an expected 8.64 is an
		// error.
		if ( valorPresente != valorEsperado ) {
			getLog().info("Error en cuota calculada: Valor presente = "+valorPresente+", valor esperado: "+valorEsperado);
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL, PosicionEstadisticaRegimenGeneral.Campos.CUOTA.nombre,
					GeneradorMensajes.CODIGO_ERRONEO, "Error en cuota calculada: Valor presente = "+valorPresente+", valor esperado: "+valorEsperado );
		}		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	public boolean validaBaseTipoCuota(BaseCuota valor, String nombreCampo, String seccion,
			boolean admiteTipoDuplicado) {
		// The three checks always run in this order, and each field name is the BaseCuota field
		// name with nombreCampo appended. validaTipo records the rate in listaTiposGravamen before
		// the cuota is checked.
		validaBase(valor, BaseCuota.Campos.BASE.nombre + nombreCampo, seccion);
		validaTipo(valor, BaseCuota.Campos.TIPO_GRAVAMEN.nombre + nombreCampo, seccion,
				admiteTipoDuplicado);
		validaCuotaDevengada(valor, BaseCuota.Campos.CUOTA.nombre + nombreCampo, seccion);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validamos el tipo de impositivo (obligatorio si hay base distinta de 0) y comprobamos que
	 * no se repita
	 * 
	 * @param valor
	 * @param nombreCampo
	 */
	public boolean validaTipo(BaseCuota valor, String nombreCampo, String seccion,
			boolean admiteTipoDuplicado) {

		// An empty rate is accepted when the base is null or zero. Only a nonzero base makes it
		// obligatorio, so a base of 100 with no rate is an error and a base of 0 is not.
		if (valor != null && !StringUtils.isNotEmpty(valor.getTipoGravamen())) {
			// hay base distinta de 0 e informar obligatorio
			if (valor.getBase() != null
					&& valor.getBase().doubleValue() != Double.valueOf("0")) {
				getLog().info("error: tipo gravamen obligatorio");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		} else { // buscar el tipo en los tipos aplicables para el ejercicio y periodo indicados
			// The rate must appear in the ITEM_TIPOSGRAVAMEN list; repetition is checked only
			// after that passes.
			if (validaCampoEnLista(seccion, nombreCampo, valor.getTipoGravamen(), ItemsTributos.ITEM_TIPOSGRAVAMEN)) {
				// hay que diferenciar rectificaciones de importaciones y adquisiciones
				// intracomunitarias que admiten repetición
				if (!admiteTipoDuplicado && getListaTiposGravamen().contains(valor.getTipoGravamen())) {
					if (valor.getBase() == null || (valor.getBase() != null
							&& valor.getBase().doubleValue() != Double.valueOf("0"))) {
						getLog().info("error: " + nombreCampo + " duplicado");
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_REPETIDO);
					}
				} else {
					// tipo válido y se añada a la lista de tipos para controlar repetidos
					getListaTiposGravamen().add(valor.getTipoGravamen());
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	// ---VALIDACIÓN DE RESULTADO DE OPERACIONES---
	private boolean isResultadoOperacionesValido(ResultadoOperaciones resultadoOperaciones) {

		String seccion = ConstantesSeccionesModelo.SECCION_RESULTADO_OPERACIONES;

		// The three amounts are validated independently, and every failure is kept.
		validarCasilla(ResultadoOperaciones.Campos.TOTAL_INGRESOS_REALIZADOS_EJERCICIO.nombre,
				resultadoOperaciones.getTotalIngresosRealizadosEjercicio(), false, seccion);

		validarCasilla(ResultadoOperaciones.Campos.IMPORTE_COMPENSAR.nombre, resultadoOperaciones.getImporteCompensar(),
				false, seccion);

		validarCasilla(ResultadoOperaciones.Campos.IMPORTE_DEVOLVER.nombre, resultadoOperaciones.getImporteDevolver(),
				false, seccion);

		// A compensar amount and a devolver amount exclude each other only when both are above
		// zero. Zero or null in either one passes, so 50 and 0 is accepted while 50 and 10 is an
		// error.
		if (resultadoOperaciones.getImporteCompensar() != null && resultadoOperaciones.getImporteCompensar().doubleValue() > 0
				&& resultadoOperaciones.getImporteDevolver() != null
				&& resultadoOperaciones.getImporteDevolver().doubleValue() > 0) {

			getLog().info("Las casillas a compensar y a devolver son excluyentes");
			GeneradorMensajes.addError(mensajes, seccion, ResultadoOperaciones.Campos.IMPORTE_COMPENSAR.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
					"Rellene sólo una casilla (A compensar / A devolver");
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	// ---VALIDACIÓN DE OPERACIONES ESPECÍFICAS---
	private boolean isOperacionesEspecificasValido(Declaracion declaracion) {

		String seccion = ConstantesSeccionesModelo.SECCION_OPERACIONES_ESPECIFICAS;

		OperacionesEjercicio455 operacionesEjercicio = declaracion.getDatosLiquidacion()
				.getOperacionesEjercicio();

		// The position counts decide whether each regime's operations box is expected to be filled
		// in.
		boolean hayOperacionesRegimenGeneral = declaracion.getDatosLiquidacion().getDatosRegimenGeneral()
				.getNumeroPosicionesEstadisticasRegimenGeneral() > 0;
		boolean hayOperacionesRegimenSimplificado = declaracion.getDatosLiquidacion().getDatosRegimenSimplificado()
				.getNumeroPosicionesEstadisticasRegimenSimplificado() > 0;

		// The sum of the general regime bases from CalculosModelo455 is compared with the declared
		// figure below.
		BigDecimal totalBasesReg = getCalculosModelo455().getTotalBasesImponiblesOperacionesRegimenGeneral(
				declaracion.getDatosLiquidacion().getDatosRegimenGeneral());

		// The declared figure is converted to a BigDecimal at two decimals for the comparison.
		BigDecimal totalDeclaradoReg = OperacionesUtils
				.getBigDecimalDeNumber(operacionesEjercicio.getOperacionesRegimenGeneral(), 2);

		// The comparison runs only when the field passes validarCasilla and at least one general
		// regime position exists. Without positions, any declared amount goes unchecked against
		// the bases.
		if (validarCasilla(
				OperacionesEjercicio455.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
				operacionesEjercicio.getOperacionesRegimenGeneral(), false, seccion)
				&& hayOperacionesRegimenGeneral) {

			// Positions exist but the box is empty, so an error is recorded.
			if (totalDeclaradoReg == null) {
				GeneradorMensajes.addError(mensajes, seccion,
						OperacionesEjercicio455.Campos.OPERACIONES_REGIMEN_GENERAL.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						"existen operaciones declaradas en el Régimen General");

			} else if (totalDeclaradoReg.compareTo(totalBasesReg) != 0) {
				// compareTo ignores scale, so 1000.0 equals 1000.00. A real difference such as
				// 1000.00 against 999.50 is only a warning that shows both values.
				GeneradorMensajes.addAdvertencia(mensajes, seccion,
						OperacionesEjercicio455.Campos.OPERACIONES_REGIMEN_GENERAL.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
						"el importe no coincide con el total de las bases de las operaciones del Régimen General [actual="
								+ totalDeclaradoReg + ", esperado=" + totalBasesReg + "]");
			}
		}

		// These three boxes get only the field check, with no total or consistency rule.
		validarCasilla(
				OperacionesEjercicio455.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre,
				operacionesEjercicio.getOperacionesInterioresExentasArticulo25(), false, seccion);

		validarCasilla(
				OperacionesEjercicio455.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION
						.nombre,
				operacionesEjercicio.getExportacionesDefinitivasYOperacionesAsimiladasExportacion(), false, seccion);

		validarCasilla(
				OperacionesEjercicio455.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre,
				operacionesEjercicio.getOperacionesRelativasAreasExentas(), false, seccion);

		if (validarCasilla(
				OperacionesEjercicio455.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre,
				operacionesEjercicio.getOperacionesRegimenSimplificado(), false, seccion)) {

			// A mismatch in either direction is only a warning: positions without the box filled,
			// or the box filled without positions.
			if (hayOperacionesRegimenSimplificado
					&& operacionesEjercicio.getOperacionesRegimenSimplificado() == null) {
				GeneradorMensajes.addAdvertencia(mensajes, seccion,
						OperacionesEjercicio455.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
						"existen actividades en el Régimen Simplificado");
			}

			if (!hayOperacionesRegimenSimplificado
					&& operacionesEjercicio.getOperacionesRegimenSimplificado() != null) {
				GeneradorMensajes.addAdvertencia(mensajes, seccion,
						OperacionesEjercicio455.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
						"cumplimentada sin actividades en el Régimen Simplificado");
			}
		}

		if (validarCasilla(
				OperacionesEjercicio455.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre,
				operacionesEjercicio.getTotalVolumenOperaciones(), false, seccion)) {

			// The declared total volume is compared with CalculosModelo455's total. A calculated
			// total of zero is passed as null rather than as zero.
			BigDecimal totalCalculado = getCalculosModelo455()
					.getTotalVolumenOperacionesEspecificas(operacionesEjercicio);
			isCasillaTotalesValida(
					operacionesEjercicio.getTotalVolumenOperaciones(),
					OperacionesEjercicio455.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre,
					totalCalculado.compareTo(BigDecimal.ZERO) == 0 ? null : totalCalculado,
					seccion);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	// ---MÉTODOS DE APOYO---
	private List<String> getListaTiposGravamen() {
		// Created lazily so validaTipo works even if inicializaListaTiposGravamen has never been
		// called.
		if (listaTiposGravamen == null) {
			listaTiposGravamen = new ArrayList<String>();
		}

		return listaTiposGravamen;
	}

	@Override
	public void inicializaListaTiposGravamen() {
		// Replaces the list and forgets every rate seen so far. Call it before validating a new
		// set of BaseCuota rows so rates from an earlier run are not counted as repeats.
		listaTiposGravamen = new ArrayList<String>();
	}

	// Obtiene los cálculos customizados de este módulo
	public CalculosModelo455 getCalculosModelo455() {
		// Casts the inherited calculator, which must be a CalculosModelo455 or the cast throws
		// ClassCastException.
		return (CalculosModelo455) getCalculosModelo();
	}

	public LectorItems455 getLectorItems455() {
		return lectorItems455;
	}

	public void setLectorItems455(LectorItems455 lectorItems455) {
		this.lectorItems455 = lectorItems455;
	}

	private Logger getLog() {
		// Lazily created. log4j returns the same logger for the same class, so if two threads both
		// run this, they still end up with the one logger.
		if (log == null) {
			log = Logger.getLogger(ValidadorImpl.class);
		}
		return log;
	}

}
