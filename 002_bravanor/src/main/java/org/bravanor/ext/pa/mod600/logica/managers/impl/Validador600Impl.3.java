package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.managers.Validador600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * Validation for modelo 600. Every check adds its errors to the shared this.mensajes list, and
 * each method returns true only if that list holds no errors at all, including errors added by
 * earlier calls.
 */
public class Validador600Impl extends ValidadorImpl implements Validador600 {

	private boolean isDatosIdentificacionAutoliquidacionValidos(Declaracion declaracion, String seccion,	
			boolean moduloImpresion) throws ModeloComunException {
			
		if (StringUtils.isEmpty(declaracion.getModelo())) {
			getLog().info("error: modelo obligatorio");
			GeneradorMensajes.addError(this.mensajes, seccion, DeclaracionBaseTributos.Campos.MODELO.nombre, "00");
		} else if(!"600".equals(declaracion.getModelo())) {
			getLog().info("error: modelo erróneo");
			GeneradorMensajes.addError(this.mensajes, seccion, DeclaracionBaseTributos.Campos.MODELO.nombre, "02", declaracion.getModelo(), "600");
		}
			
		
		if (StringUtils.isEmpty(declaracion.getEjercicio())) {
			getLog().info("error: ejercicio obligatorio");
			GeneradorMensajes.addError(this.mensajes, seccion, DeclaracionBaseTributos.Campos.EJERCICIO.nombre, "00");				
		}
		
		if (StringUtils.isEmpty(declaracion.getVersion())) {
			getLog().info("error: codigo de versión obligatorio");
			GeneradorMensajes.addError(this.mensajes, seccion, Declaracion.Campos.VERSION.nombre, "00");			
		}
			
		isAdministracionValida(declaracion.getCodAdministracion(), DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, seccion);
			
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}
	
	/*MULTINTERVINIENTES*/
	
	public boolean isDatosMultiintervinienteValidos(Interviniente interviniente, int numDeclaracion, int orden, int size,
			Date fechaDevengo, String fundamento, String tarifa, List<Bien> listaBienes,
			String seccion, String tipo, Number importeIngresar, boolean generarPDF) throws ModeloComunException {

		// Orden 0 starts a new message list. Later intervinientes add to the same list, so the
		// first interviniente must be validated first, and the result covers all intervinientes
		// checked so far.
		if (orden == 0) {
			this.mensajes = new ArrayList<>();
		}
		       
		try{
			isDatosMultiintervinienteValido(interviniente, numDeclaracion, orden, seccion, tipo,
				getModuloPA600Impl().getTipoNIFSP(fechaDevengo, tarifa),
				getModuloPA600Impl().getTipoNIFTR(fechaDevengo, tarifa),
				getModuloPA600Impl().isObligatorioFechaNacimiento(fechaDevengo, tarifa),
				fechaDevengo, generarPDF);
		
		// Holds the result of isFechaNacimientoValida. The age-limit checks below run only when it
		// is true, so getFechaDesdeString only gets a birth date that has already passed
		// validation.
		boolean isFechaInv = false;
				
		//tarifaAJHTPVTPA
		if (tarifa.matches("(TPV|AJH|TPA)") && "SP".equals(tipo)) {

			// Only for the TPV, AJH and TPA tarifas and only for the sujeto pasivo. The pattern
			// must match the whole tarifa, and tarifa must not be null here.
			isTarifaMunicipio(fechaDevengo, tarifa,
					"SP", interviniente.getDireccion().getCodMunicipio(), seccion);

		}

		if("SP".equals(tipo)){
			
			// Both age rules can apply to the same tarifa, and each one validates the birth date
			// again before checking its own limit.
			if(getModuloPA600Impl().isLimiteEdadFNacimiento(fechaDevengo, fundamento, tarifa)){
				isFechaInv = isFechaNacimientoValida(interviniente.getDatosPersonales().getFechaNacimiento(),
						fechaDevengo, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
						seccion, numDeclaracion, orden, tipo, true);

				if(isFechaInv)
				{
					this.isLimiteEdadFNacimiento(
							FechaUtils.getFechaDesdeString(interviniente.getDatosPersonales().getFechaNacimiento()),
							fechaDevengo, fundamento, tarifa, seccion, orden);
				}
			}
	
			if(getModuloPA600Impl().isLimiteEdadTarifa(fechaDevengo, tarifa)){
				isFechaInv = isFechaNacimientoValida(interviniente.getDatosPersonales().getFechaNacimiento(),
						fechaDevengo, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
						seccion, numDeclaracion, orden, tipo, true);
				if(isFechaInv)
				{
					this.isLimiteEdadTarifa(
							FechaUtils.getFechaDesdeString(interviniente.getDatosPersonales().getFechaNacimiento()),
								fechaDevengo, tarifa, seccion, orden);
				}
			}
		}
		
				
		//Actuaciones se comprueban solo si sp
		if (generarPDF && "SP".equals(tipo)) {		
			// When generating the PDF, actuaciones are always checked for the sujeto pasivo.
			// Otherwise they are checked only when size > 1, with generarPDF passed as false.
			isActuacionesSujetoPasivoValidas(interviniente.getActuaciones(),
					numDeclaracion, orden, size, "600", listaBienes, seccion, fechaDevengo, tarifa, importeIngresar, true);
		} 
		else if("SP".equals(tipo) && size>1){					
			isActuacionesSujetoPasivoValidas(interviniente.getActuaciones(),
					numDeclaracion, orden, size, "600", listaBienes, seccion, fechaDevengo, tarifa, importeIngresar, false);
		} 		
		}catch (FileNotFoundException fnfe) {
			// This exception is only printed, not added as an error. The result then reflects only
			// the messages recorded before it was thrown.
			fnfe.printStackTrace();
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}	
	
	public boolean isActuacionesSujetoPasivoValidas(ActuacionesSujetoPasivo actuaciones, int numDeclaracion, int orden,
			int size, String modelo, List<Bien> listaBienes, String seccion, 
			Date fechaDevengo, String tarifa, Number importeIngresar,
			boolean generarPDF) throws ModeloComunException {

		// Both checks always run, so complementaria errors do not stop the forma de pago check.
		isDatosComplementariaActuacionesValidos(actuaciones, modelo,
				fechaDevengo, seccion, numDeclaracion, orden, generarPDF);

		isFormaPagoActuacionesValidos(actuaciones, size, listaBienes, seccion,
				numDeclaracion, orden, fechaDevengo, tarifa, importeIngresar, generarPDF, "");

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}
	
	// ***COMPLEMENTARIA
	public boolean isDatosComplementariaActuacionesValidos(ActuacionesSujetoPasivo actuaciones,
			String modelo, Date fechaDevengo, String seccion,
			int numDeclaracion, int orden, boolean generarPDF) throws ModeloComunException {

		// With the complementaria flag set, a justificante is required and the date and amount are
		// checked. Without it, the justificante, the date and a non-zero amount are each reported
		// as not allowed.
		if (actuaciones.isIndicadorComplementaria()) {
			
			/**
			 * Si es complementaria
			 * Justificante requerido
			 */
			
			isJustificanteValido(actuaciones.getJustificanteComplementaria(),
					modelo, seccion,
					ActuacionesSujetoPasivo.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre,
					numDeclaracion, orden);

			/**
			 * Cuando se da por cubiertas las comprobaciones iniciales
			 * se refrendan
			 */
			//Se comprueba el formato en primer lugar
			if (StringUtils.isNotBlank(actuaciones.getFechaComplementaria()) && 
					!"__/__/____".equals(actuaciones.getFechaComplementaria())
					&& isFormatoFechaValido(seccion,
						actuaciones.getFechaComplementaria(),
						ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre,
						numDeclaracion, orden, false)) {
				
				// A future date ends validation at once with false. The devengo order and cuota
				// checks are then skipped.
				if(FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(actuaciones.getFechaComplementaria())))
				{
					getLog().info("error: la fecha de presentación complementaria " +
							"debe ser anterior a la fecha de hoy");
					GeneradorMensajes.addError(this.mensajes, seccion,
						ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre,
						"02",
						numDeclaracion,
						orden,
						new Object[]{"debe ser anterior a la fecha de hoy"});
					
					return false;
				}
				
				/*La fecha de presentación de la autoliquidación complementaria
				 * no será anterior a la fecha de devengo*/
				if (FechaUtils.isFechaEnOrden(
						FechaUtils.getFechaDesdeString(actuaciones.getFechaComplementaria()),
						fechaDevengo, false)) {
					
					getLog().info("error: " +
							ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre +
							" debe ser posterior a la fecha del devengo");
					
					// For orden 0 the error is recorded without declaracion and orden numbers.
					if (orden == 0) {
						GeneradorMensajes.addError(this.mensajes, seccion,
								ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre,
								"02", "debe ser posterior a la fecha del devengo");
					} else {
						GeneradorMensajes.addError(this.mensajes, seccion,
								ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre, "02",
								numDeclaracion, orden,
								new Object[] { "debe ser posterior a la fecha del devengo" });
					}
				}
			}

			// Numerico
			validarCasilla(ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre,
					actuaciones.getCuotaIngresada(), true, seccion, numDeclaracion, orden, false);

			//Siempre que la cantidad se distinta de 0
			if (!(actuaciones.getCuotaIngresada() == null || actuaciones.getCuotaIngresada().doubleValue() == Double.valueOf(
					0.0).doubleValue())) {
				// The amount carries the converter's sentinel values when the input was not
				// numeric or had too many digits. The comparison is done as float, so the sentinel
				// must survive that conversion.
				if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == actuaciones.getCuotaIngresada()
						.floatValue()) {
					GeneradorMensajes.addError(this.mensajes, seccion,
							ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre,
							"01", "[0-9]");
				}

				if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == actuaciones.getCuotaIngresada()
						.doubleValue()) {
					GeneradorMensajes
					.addError(this.mensajes, seccion,
							ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre,
							"02",
							" compruebe número máximo o mínimo de dígitos");
				}
			}

		} else {
			/**
			 * Si NO es complementaria
			 * Justificante no permitido
			 */
			if (StringUtils.isNotEmpty(actuaciones.getJustificanteComplementaria())) {
				
				// The generarPDF flag only changes the wording of the error, not whether it is
				// raised.
				getLog().info("error: " + 
					ActuacionesSujetoPasivo.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre + 
					" establezca previamente marca de autoliquidación complementaria");
				
				if(generarPDF)
					GeneradorMensajes.addError(
						this.mensajes, seccion, ActuacionesSujetoPasivo.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, "06",
							numDeclaracion, orden,
							new Object[] { "marque previamente indicador complementaria a 'S'" });
				else
					GeneradorMensajes.addError(
							this.mensajes, seccion, ActuacionesSujetoPasivo.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, "06",
								numDeclaracion, orden,
								new Object[] { "establezca previamente marca de autoliquidación complementaria" });
			}

			if (PAValidacionUtils.existeFecha(actuaciones.getFechaComplementaria())) {
				
				getLog().info("error: " + 
					ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre
					+ " establezca previamente marca de autoliquidación complementaria");
				
				if(generarPDF)
					GeneradorMensajes.addError(
						this.mensajes, seccion, ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre, "06",
							numDeclaracion, orden,
							new Object[] { "marque previamente indicador complementaria a 'S'" });
				else
					GeneradorMensajes.addError(
							this.mensajes, seccion, ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre, "06",
								numDeclaracion, orden,
								new Object[] { "establezca previamente marca de autoliquidación complementaria" });
			}

			//Siempre que la cantidad se distinta de 0
			if (!(actuaciones.getCuotaIngresada() == null || 
					actuaciones.getCuotaIngresada().doubleValue() == Double.valueOf(0.0).doubleValue())) {
				
				getLog().info("error: " + 
					ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre
					+ " establezca previamente marca de autoliquidación complementaria");
				
				if(generarPDF)
					GeneradorMensajes.addError(
						this.mensajes, seccion, ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, "06",
							numDeclaracion, orden,
							new Object[] { "marque previamente indicador complementaria a 'S'" });
				else
					GeneradorMensajes.addError(
							this.mensajes, seccion, ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, "06",
								numDeclaracion, orden,
								new Object[] { "establezca previamente marca de autoliquidación complementaria" });
			}
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	//FORMA PAGO -> ACTUACIONES
	public boolean isFormaPagoActuacionesValidos(ActuacionesSujetoPasivo actuaciones,
			int size, List<Bien> listaBienes, String seccion,
			int numDeclaracion, int orden, Date fechaDevengo,
			String tarifa, Number importeIngresar, boolean generarPDF,
			String claseCalculo) throws ModeloComunException {

		// In PDF mode the list of payment forms is loaded as if there were one more declaration.
		if (generarPDF) { 
			size = size + 1;
		}
			
		List<Item> listaFormasPago = getModuloPA600Impl()
				.cargaSublistaFormasPagoActuaciones(size, claseCalculo,
				getModuloPA600Impl().isUrbanaTPO(listaBienes, fechaDevengo, tarifa),
					isAIngresar(importeIngresar, generarPDF));

		// The chosen form is validated only when more than one form is offered. With a single
		// option, and outside PDF mode, the form and IBAN are blanked instead.
		if (listaFormasPago.size() > 1) {
			//Contiene forma pago
			if (validaCampoEnLista(seccion,
					ActuacionesSujetoPasivo.Campos.FORMA_PAGO_ACTUACIONES.nombre,
					actuaciones.getFormaPagoActuaciones(), listaFormasPago, 
					numDeclaracion,	orden)) {
				
					// Forms 02, 04 and 05 require a valid IBAN, and getIbanIngreso must not be
					// null for them. Any other form drops the IBAN.
					if ("02".equals(actuaciones.getFormaPagoActuaciones())) {
		
					PAValidacionUtils.isCodigoIbanValido(actuaciones.getIbanIngreso().getCodigoIban(), 
							Iban.Campos.CODIGO_IBAN.nombre,
							numDeclaracion,
							orden,
							seccion,							
							this.mensajes);
				} else if (!("04".equals(actuaciones.getFormaPagoActuaciones())  ||
						"05".equals(actuaciones.getFormaPagoActuaciones()))) {
				//No tiene código iban
					
					Iban ibanIngreso = actuaciones.getIbanIngreso();
					// The IBAN is cleared before the check below, so the local copy is what
					// decides whether one was supplied. Outside PDF mode it is dropped silently.
					actuaciones.setIbanIngreso(null);
		
					if (generarPDF)
					{				
						if(ibanIngreso != null && StringUtils.isNotEmpty(ibanIngreso.getCodigoIban()))
						{
							getLog().info("error: " + Iban.Campos.CODIGO_IBAN.nombre +
									" la forma de pago no permite el código de " +
									"identificación bancaria");
							
							GeneradorMensajes.addError(this.mensajes, seccion,
									Iban.Campos.CODIGO_IBAN.nombre, "06",
									"la forma de pago no permite el código de identificación bancaria");
						}
					}
				} else {
					PAValidacionUtils.isCodigoIbanValido(actuaciones.getIbanIngreso().getCodigoIban(), 
						Iban.Campos.CODIGO_IBAN.nombre,
						numDeclaracion,
						orden,
						seccion,
						this.mensajes);
				}
			}
		} else if(!generarPDF) {
			//Si la lista no tiene más de una forma de pago, no hay forma de pago que elegir
			actuaciones.setFormaPagoActuaciones("");
			actuaciones.setIbanIngreso(null);
		}
			
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}
	
	/**
	 * The persona is always validated as orden 0.
	 */
	private boolean isDatosPersonaValidos(Persona persona, String seccion, boolean generarPDF) throws ModeloComunException {
		this.isPersonaValida(persona, 0, seccion, generarPDF);
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}
	
	
}
