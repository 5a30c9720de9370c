/*
 * Validates a model 451 declaration and collects its findings in the inherited mensajes list.
 * isDeclaracionValida resets that list and runs four stages in order (general model data,
 * identification, statistical positions, refund result), stopping at the first stage whose check
 * fails. Each stage runs its checks for their effect on mensajes and then answers with
 * GeneradorMensajes.contieneErrores, so a stage's answer reflects everything recorded so far. A
 * single position can also be checked alone, with limpiarMensajes true to start a fresh list.
 * Expected refund amounts come from the calculator set by the owning module.
 */
package org.bravanor.ext.pa.mod451.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.PAModelo451Base;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod451.logica.managers.LectorItems451;
import org.bravanor.ext.pa.mod451.logica.managers.Validador;
import org.bravanor.ext.pa.mod451.vista.JFrameModelo451;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.mod451.logica.dto.item.Items451;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ValidadorImpl 
	extends ValidadorComunImpl 
	implements Validador {

	/**
	 * Created by getLog on first use and shared by all instances.
	 */
	private static Logger log = null;
	
	private LectorItems451 lectorItems451 = null;

	private PAModelo451Base paModelo451Base = null; 
	
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion,
			boolean moduloImpresion) throws ModeloComunException {
		
		getLog().info("--------------- Validando declaración ------------------");

		// A null declaration returns false before mensajes is reset, so the list keeps whatever
		// the previous validation left in it.
		if (declaracion==null) {
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
		
		// One fresh list per validation; every later stage only appends to it.
		mensajes = new ArrayList<>();

		if (!isDatosGeneralesModeloValidos(declaracion)){
			getLog().info("--- Datos Período Liquidación ---");
			return false;
		}
		
		if (!isDatosIdentificativosValidos(declaracion, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)){
			getLog().info("--- Datos identificativos ---");
			return false;
		}
		
		if (!isPosicionesEstadisticasValidas(declaracion.getPosicionesEstadisticas())){
			getLog().info("--- Posiciones estadísticas ---");
			return false;
		}
		
		if (!isDevolucionValido(declaracion)){
			getLog().info("--- Resultado---");
			return false;
		}
		
		return true;
	}
	
	/**
	 * All four checks run even when an earlier one fails, so a single pass can report several
	 * errors in the identification section.
	 */
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion)
			throws ModeloComunException {

		isAdministracionValida(declaracion.getCodAdministracion(), DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isDatosSustitutivaValidos(declaracion.getSustitutiva(), declaracion.getJustificanteComplementariaSustitutiva(), declaracion.getModelo(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);

		return (! GeneradorMensajes.contieneErrores(mensajes));
	}

	/**
	 * A null list skips every check and adds no message. The count check adds an error and returns
	 * false for 0 or more than 10 positions, which also skips the loop. For 1 to 10 positions,
	 * each one is checked with its 1-based index, and the same instance is passed as both position
	 * and table row so the repeat search skips only that entry.
	 */
	private boolean isPosicionesEstadisticasValidas(List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticas)
			throws ModeloComunException {
		
		if (posicionesEstadisticas!=null &&
				isNumeroPosicionesEstadisticasValido(posicionesEstadisticas.size(), false) &&
				posicionesEstadisticas!=null && posicionesEstadisticas.size()>0){

			for (int i = 0; i < posicionesEstadisticas.size(); i++){
				isPosicionEstadisticaValida(posicionesEstadisticas, posicionesEstadisticas.get(i), posicionesEstadisticas.get(i), (i+1), false);
			}
			
		}
			
		return (! GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/**
	 * The IBAN is checked only when the stored totalDevolver equals importeDevolucion and
	 * validarCasilla then accepts importeDevolucion; a mismatch leaves its message and skips both
	 * later checks. The total is not recomputed here: it is whatever actualizarCalculosDeclaracion
	 * last stored.
	 */
	public boolean isDevolucionValido(Declaracion declaracion) {
		
		
		if (isImporteResultadoCalculadoIgualImporteResultado(
				declaracion.getTotalDevolver(),
				declaracion.getImporteDevolucion(),
				DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre,
				ConstantesSeccionesComun.SECCION_RESULTADO)){
			
			if (validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, declaracion.getImporteDevolucion(), false, ConstantesSeccionesComun.SECCION_RESULTADO, true)) {
				PAValidacionUtils.isCodigoIbanValido(
						declaracion.getIbanDevolucion().getCodigoIban(),
						Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre+"Devolucion",
						ConstantesSeccionesComun.SECCION_RESULTADO, mensajes);
			}
		}
		
		return (! GeneradorMensajes.contieneErrores(mensajes));
	}

	/**
	 * Accepts 1 to 10 positions. A count of 0 adds a mandatory-field error and 11 or more adds an
	 * error naming the maximum of 10; both are reported against the position code field.
	 */
	private boolean isNumeroPosicionesEstadisticasValido(
			int numeroPosicionesEstadisticas, boolean limpiarMensajes) {
		
		if (limpiarMensajes)
			mensajes = new ArrayList<>();
		
		
		if (numeroPosicionesEstadisticas == 0){
			GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS,
					PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO, ". Debe incluir al menos una posición estadística");
		}
		if (numeroPosicionesEstadisticas > 10){
			GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS,
					PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre,
					GeneradorMensajes.CODIGO_ERRONEO,
					"supera el número máximo de posiciones permitidas: 10");
		}
		

		return (! GeneradorMensajes.contieneErrores(mensajes));
	}

	
	/**
	 * Checks, in order: a repeated code, the code's presence in the position description item
	 * list, cuota soportada, porcentaje de utilización and cuota a devolver. It then compares the
	 * entered refund with the calculated one. Each check appends to mensajes and none stops the
	 * next.
	 */
	@Override
	public boolean isPosicionEstadisticaValida(
			List<PosicionEstadisticaRegimenGeneral> listaPosicionesEstadisticas,
			PosicionEstadisticaRegimenGeneral posicionEstadistica,
			PosicionEstadisticaRegimenGeneral posicionEstadisticaTabla,
			int numeroPosicion, boolean limpiarMensajes) {
		
		if (limpiarMensajes)
			mensajes = new ArrayList<>();
		

		if (isPosisicionEstadisticaRepetida(listaPosicionesEstadisticas, posicionEstadisticaTabla, posicionEstadistica.getCodigoPosicionEstadistica())){
			getLog().info("error: posicion estadística repetida");	
			GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS,
					PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre,
					GeneradorMensajes.CODIGO_ERRONEO,
					numeroPosicion,
					"repetida");
		}
		

		validaCampoEnLista(ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS, PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre, posicionEstadistica.getCodigoPosicionEstadistica(), Items451.ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS, numeroPosicion);
		validarCasilla(PosicionEstadisticaRegimenGeneral.Campos.CUOTA_SOPORTADA.nombre, posicionEstadistica.getCuotaSoportada(), false, ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS, numeroPosicion, true);
		// The upper bound is tested only after validarCasilla accepts the percentage. A value
		// equal to VALOR_PORCENTAJE_UTILIZACION_MAXIMO passes; only a greater one adds the error.
		if (validarCasilla(PosicionEstadisticaRegimenGeneral.Campos.PORCENTAJE_UTILIZACION.nombre, posicionEstadistica.getPorcentajeUtilizacion(), false, ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS, numeroPosicion, true)){
			
			if (posicionEstadistica.getPorcentajeUtilizacion().doubleValue() > PosicionEstadisticaRegimenGeneral.VALOR_PORCENTAJE_UTILIZACION_MAXIMO ){
				getLog().info("error: el porcentaje de utilización supera el valor máximo permitido (100,01");	
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS,
						PosicionEstadisticaRegimenGeneral.Campos.PORCENTAJE_UTILIZACION.nombre,
						GeneradorMensajes.CODIGO_NO_PERMITIDO, numeroPosicion,
						"El valor debe ser menor de " + PosicionEstadisticaRegimenGeneral.VALOR_PORCENTAJE_UTILIZACION_MAXIMO );
				
			}
			
		}
		validarCasilla(PosicionEstadisticaRegimenGeneral.Campos.CUOTA_DEVOLVER.nombre, posicionEstadistica.getCuotaDevolver(), false, ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS, numeroPosicion, true);
		
		
		BigDecimal cuotaADevolverCalculada = getCalculosModelo451().getCalculoDevolver(posicionEstadistica);
		
		// Flags a mismatch when exactly one of the entered and calculated amounts is null, or when
		// both exist and the absolute calculated value differs numerically from the entered one.
		// compareTo ignores scale, so 12.50 against 12.5 matches. A calculated -12.50 against an
		// entered 12.50 also matches, because of abs().
		if (((posicionEstadistica.getCuotaDevolver()==null && cuotaADevolverCalculada!=null) ||
			(posicionEstadistica.getCuotaDevolver()!=null && cuotaADevolverCalculada==null)) ||
			( posicionEstadistica.getCuotaDevolver()!=null && cuotaADevolverCalculada!=null &&
			(cuotaADevolverCalculada.abs().compareTo((BigDecimal) posicionEstadistica.getCuotaDevolver())!=0))){
			
			

			getLog().info("Advertencia: el importe de la cuota a devolver  "
					+ PosicionEstadisticaRegimenGeneral.Campos.CUOTA_DEVOLVER.nombre
					+ " no coincide con el valor calculado");	

			
			// Recorded with addAdvertencia rather than addError; the message carries both the
			// entered and the calculated amount.
			GeneradorMensajes.addAdvertencia(
					mensajes,
					ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS,
					PosicionEstadisticaRegimenGeneral.Campos.CUOTA_DEVOLVER.nombre,
					GeneradorMensajes.CODIGO_ERRONEO, numeroPosicion,
					posicionEstadistica.getCuotaDevolver(),cuotaADevolverCalculada);
		}
		
		
		return (! GeneradorMensajes.contieneErrores(mensajes));
	}
	
	
	/**
	 * Returns false for a null list or an empty code. When posicionEstadistica is null, every
	 * entry with the code counts, including the one being checked. Otherwise that instance is
	 * skipped by identity, not by equals. Example: two distinct rows both coded X each find the
	 * other, so both are flagged.
	 */
	private boolean isPosisicionEstadisticaRepetida(
			List<PosicionEstadisticaRegimenGeneral> listaPosicionesEstadisticas,
			PosicionEstadisticaRegimenGeneral posicionEstadistica,
			String codigoPosESt) {
		
		if (listaPosicionesEstadisticas == null)
			return false;
		
		if (StringUtils.isEmpty(codigoPosESt)){
			return false;
		}
		
		// Se ignora la propia posición (misma instancia) al buscar el código repetido
		for (PosicionEstadisticaRegimenGeneral pos : listaPosicionesEstadisticas ){
			if (posicionEstadistica == null) {
				if ( codigoPosESt.equals(pos.getCodigoPosicionEstadistica()) )
					return true;
			} else {
				if ((pos!=posicionEstadistica)&&( codigoPosESt.equals(pos.getCodigoPosicionEstadistica())) )
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Casts the calculator inherited from ValidadorComunImpl. ModuloPA451Impl sets a
	 * CalculosModelo451; any other type would fail here with ClassCastException.
	 */
	public CalculosModelo451 getCalculosModelo451() {
		return (CalculosModelo451)getCalculosModelo();
	}
	
	/** Devuelve el frame asociado al MODELO 451
	 */
	
	protected JFrameModelo451 getJFrame() {
		return getPAModelo451Base().getJFrame();
	}

	
	public LectorItems451 getLectorItems451() {
		return lectorItems451;
	}

	/**
	 * Stores into lectorItems451, the field that getLectorItems451 returns.
	 */
	public void setLectorItems450(LectorItems451 lectorItems450) {
		this.lectorItems451 = lectorItems450;
	}
	
	protected PAModelo451Base getPAModelo451Base() {
		return paModelo451Base;
	}

	
	private Logger getLog() {
		if (log==null)
			log = Logger.getLogger(ValidadorImpl.class);
		return log;
	}
	
}
