package org.bravanor.ext.pa.mod600.logica.managers.impl;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.managers.Validador600;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Validators for the 600 model built on ValidadorImpl. Every check appends to the inherited
 * mensajes list rather than throwing, and the boolean methods report whether that shared list
 * holds errors, including errors left by earlier calls on the same instance.
 */
public class Validador600Impl extends ValidadorImpl implements Validador600 {

	/***
	 * Validamos que los importes del valor de referencia no se pueden rellenar
	 * @param datosBienUrbano
	 */
	public void validarNoPermitidoImportesValorReferenciaUrbano(DatosBienUrbano datosBienUrbano, String seccion) {
		// A null or zero amount is accepted. Any other value adds an error and the remaining
		// amounts are still checked. The method does not look at the accrual date, so the caller
		// decides when these amounts are forbidden.
		if(datosBienUrbano.getPrecio() != null && datosBienUrbano.getPrecio().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.PRECIO.nombre, "06", "importe PRECIO no implementado para devengos anteriores al ejercicio 2022");
		}
		if(datosBienUrbano.getPrecioParteAdquirida() != null && datosBienUrbano.getPrecioParteAdquirida().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre, "06", "importe PRECIO DE LA PARTE ADQUIRIDA no implementado para devengos anteriores al ejercicio 2022");
		}
		if(datosBienUrbano.getValorReferencia() != null && datosBienUrbano.getValorReferencia().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre, "06", "importe VALOR DE REFERENCIA no implementado para devengos anteriores al ejercicio 2022");
		}
		if(datosBienUrbano.getValorReferenciaParteAdquirida() != null && datosBienUrbano.getValorReferenciaParteAdquirida().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre, "06", "importe VALOR DE REFERENCIA DE LA PARTE ADQUIRIDA no implementado para devengos anteriores al ejercicio 2022");
		}
	}
	
	/**
	 * Validamos que los importes del valor de referencia no se pueden rellenar
	 * @param datosBienRustico
	 */
	public void validarNoPermitidoImportesValorReferenciaRustico(DatosBienRustico datosBienRustico, String seccion) {
		// Same rule as the urban variant: null or zero passes, and each non-zero amount adds its
		// own error.
		if(datosBienRustico.getPrecio() != null && datosBienRustico.getPrecio().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.PRECIO.nombre, "06", "importe PRECIO no implementado para devengos anteriores al ejercicio 2022");
		}
		if(datosBienRustico.getPrecioParteAdquirida() != null && datosBienRustico.getPrecioParteAdquirida().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre, "06", "importe PRECIO DE LA PARTE ADQUIRIDA no implementado para devengos anteriores al ejercicio 2022");
		}
		if(datosBienRustico.getValorReferencia() != null && datosBienRustico.getValorReferencia().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.VALOR_REFERENCIA.nombre, "06", "importe VALOR DE REFERENCIA no implementado para devengos anteriores al ejercicio 2022");
		}
		if(datosBienRustico.getValorReferenciaParteAdquirida() != null && datosBienRustico.getValorReferenciaParteAdquirida().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre, "06", "importe VALOR DE REFERENCIA DE LA PARTE ADQUIRIDA no implementado para devengos anteriores al ejercicio 2022");
		}
	}
	
	/**
	 * Validamos los datos de bienes de las operaciones continuadas
	 * @param bienContinuada
	 * @param listaNumeroOrdenLibro
	 * @param numDeclaracion
	 * @param orden
	 * @return
	 */
	public boolean isBienOperacionContinuadaValido(BienContinuada bienContinuada, String listaNumeroOrdenLibro, String fechaDevengo, String tarifa, int numDeclaracion, 
			int orden, String seccion, boolean moduloImpresion) throws ModeloComunException {
		
		boolean isFechaLibroRegistro = false;
		
		// Numero de orden libro-registro
		isCampoValido(seccion, DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre,
				bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro(),
				DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.formato, 
				DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.tamano, 0, true);
		
		// Duplicate check against the pipe-separated list of order numbers already declared. The
		// current number is expected to appear once, so only a second match counts as a repeat.
		if (!StringUtils.isEmpty(listaNumeroOrdenLibro)) {
        					
			String numeroRepetido = "";
			// The separator is taken literally, not as a regular expression. For "A||A" and number
			// "A" the parts are "A", "A" (adjacent separators give no empty token), so k reaches 2
			// and the number is reported as repeated.
			String[] separaNumero = StringUtils.splitByWholeSeparator(listaNumeroOrdenLibro, "|");
			int k = 0;
	
			for (int j=0; j<separaNumero.length; j++) {
				// Empty entries are skipped so a blank token never matches.
				if (!separaNumero[j].isEmpty() &&
						(separaNumero[j].equals(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro()))) {
					k++;			
				}		
				if (k > 1) {
					numeroRepetido = bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro();
				}
			}
			
			if (!StringUtils.isEmpty(numeroRepetido)) {
				getLog().info("error: el número de orden del Libro-registro repetido");
				GeneradorMensajes.addError(mensajes, "06", DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre, "06", 
						Integer.valueOf(1), Integer.valueOf(1), new Object[] { "el número de orden de policía ya existe. No se puede duplicar " } );
				if (mensajes != null && mensajes.size() > 0){
					completarMensajesErrorContinuada(numeroRepetido, "", "", mensajes);
				}
				// A repeated number ends validation here, so the date, description, price and
				// transmitter checks are not run for this item.
				return !GeneradorMensajes.contieneErrores(mensajes);
			}
			
		}
		
		// The libro-registro date is validated in both branches and its errors go to mensajes
		// either way. Outside printing mode a failure is also logged.
		if(moduloImpresion){
			
			isFechaLibroRegistro = isFechaLibroRegistroValida(seccion,
				bienContinuada.getDatosBienContinuada().getFechaLibroRegistro(),fechaDevengo, 0);
			
		}else{
			//Fecha Libro de registro
			if (!isFechaLibroRegistroValida(seccion,
					bienContinuada.getDatosBienContinuada().getFechaLibroRegistro(), fechaDevengo, 0)) {
				getLog().info("error: fecha del libro de registro errónea");
			}
		}		
		
		//Descripción del bien continuada
		isCampoValido(seccion, DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.nombre,
				bienContinuada.getDatosBienContinuada().getDescripcionBienContinuadaLinea1(),
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.formato,
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.tamano, 0, true);
		isCampoValido(seccion, DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.nombre,
				bienContinuada.getDatosBienContinuada().getDescripcionBienContinuadaLinea2(),
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.formato,
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.tamano, 0, false);
		isCampoValido(seccion, DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.nombre,
				bienContinuada.getDatosBienContinuada().getDescripcionBienContinuadaLinea3(),
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.formato,
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.tamano, 0, false);
		isCampoValido(seccion, DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.nombre,
				bienContinuada.getDatosBienContinuada().getDescripcionBienContinuadaLinea4(),
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.formato,
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.tamano, 0, false);

		//Precio de adquisición
		validarCasilla(DatosBienContinuada.Campos.PRECIO_ADQUISICION.nombre,
				bienContinuada.getDatosBienContinuada().getPrecioAdquisicion(), true, seccion,
				0, 0, false);

		// Only a non-null, non-zero price reaches the sentinel checks. A null or zero price goes
		// to the else branch and is reported with code "00", making the price mandatory.
		if (bienContinuada.getDatosBienContinuada().getPrecioAdquisicion() != null &&
				(bienContinuada.getDatosBienContinuada().getPrecioAdquisicion() == null || bienContinuada.getDatosBienContinuada().getPrecioAdquisicion().doubleValue() != Double.valueOf(0.00).doubleValue())) {

			// The converter stores marker values in the price when parsing fails. NO_NUMERICO
			// reports non-digit input and NO_LONGITUD reports a digit count out of range.
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bienContinuada.getDatosBienContinuada().getPrecioAdquisicion().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.PRECIO_ADQUISICION.nombre, "01", "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bienContinuada.getDatosBienContinuada().getPrecioAdquisicion().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.PRECIO_ADQUISICION.nombre, "02", " compruebe número máximo o mínimo de dígitos");
			}

		} else {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.PRECIO_ADQUISICION.nombre, "00", "");
		}

		// A null or zero transmitter total is rejected, since at least one transmitter is
		// required.
		if (bienContinuada.getDatosBienContinuada().getTotalTransmitentesBien() == null || (
				bienContinuada.getDatosBienContinuada().getTotalTransmitentesBien() != null &&
				bienContinuada.getDatosBienContinuada().getTotalTransmitentesBien().doubleValue() == Double.valueOf(0.00).doubleValue())) {

			GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.TOTAL_TRANSMITENTES_BIEN.nombre, "13", "como mínimo", "un transmitente");

		}
			
		// The whole message list is tagged with this item's order number, not just the messages
		// added by this call.
		if (mensajes != null && mensajes.size() > 0){
			completarMensajesErrorContinuada(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro(), "", "", mensajes);
		}		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validamos los datos del transmitente de las operaciones continuadas
	 * @param bienContinuada
	 * @param transmitenteContinuada
	 * @return
	 * @throws ModeloComunException 
	 */
	public boolean isTransmitenteOperacionContinuadaValido(BienContinuada bienContinuada, TransmitenteContinuada transmitenteContinuada,
			int numDeclaracion, 
			int orden,
			String seccion,
			boolean moduloImpresion) throws ModeloComunException {
		// Datos Personales		
		if ("ES".equals(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getCodPais())) {
			isDatosPersonalesNIFValidos(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales(), 0, seccion, "");
		} else { 
			isDatosPersonalesPasaporteValidos(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales(), 0, seccion, "");
		}

		// Dirección
		isDireccionValida(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion(), 0, 0, seccion, moduloImpresion);
		
		// Número de orden libro-registro
		
		isNumeroOrdenLibroRegistro(bienContinuada.getDatosBienContinuada(), seccion, moduloImpresion);
		
		if (mensajes != null && mensajes.size() > 0){
			completarMensajesErrorContinuada(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro(),
								transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNif(),
								transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte(),
								mensajes);
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
		
	}
	
	/**
	 * Checks format, size and presence of the item's order number and returns the state of the
	 * shared message list.
	 */
	public boolean isNumeroOrdenLibroRegistro(DatosBienContinuada datosBienContinuada, String seccion, boolean moduloImpresion) throws ModeloComunException {
		// Número de orden libro registro
		isCampoValido(seccion, DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre,
				datosBienContinuada.getNumeroOrdenLibroRegistro(),
				DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.formato,
				DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.tamano, 0, true);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validamos la campo FECHA COMPRAVENTA VPO
	 * @return
	 */
	public boolean isFechaCompraventaVPO(DatosOperacion datosOperacion, String seccion) {
		Date fechaCompraventaFinPlazo = null;
		if (isFormatoFechaValido(seccion,
				datosOperacion.getFechaCompraventaVPO(), DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, 0, 0, true)) {
			
			// Per the inline note, this is true when the VPO sale date falls after the accrual
			// date.
			if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(datosOperacion.getFechaDevengo()), 
					FechaUtils.getFechaDesdeString(datosOperacion.getFechaCompraventaVPO()), false)) {
				//error dia invalido, la fecha es posterior a la fecha de devengo
				getLog().info("error: " + DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre + " no puede ser posterior a la fecha del devengo");
				GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, "02", "no puede ser posterior a la fecha del devengo");
				return false;
			}
			
			// The date is parsed again for the tariff range checks, after the format check has
			// already passed.
			fechaCompraventaFinPlazo = FechaUtils.getFechaDesdeString(datosOperacion.getFechaCompraventaVPO());
			
			// validamos el rango de fechas según la tarifa
			if ("VPA".equals(datosOperacion.getTarifa())) {
				//la fecha no puede ser anterior al 01/01/1985
				if (FechaUtils.isFechaEnOrden(fechaCompraventaFinPlazo, FechaUtils.getFechaDesdeString("01/01/1985"), false)) {
					getLog().info("error: " + DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre + " no puede ser anterior al 01/01/1985");
					GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, "02", "para la tarifa " + datosOperacion.getTarifa() + " no puede ser anterior al 01/01/1985");
					return false;
				}
				
				//la fecha no puede ser posterior al 31/12/2004
				if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("31/12/2004"), fechaCompraventaFinPlazo, false)) {
					getLog().info("error: " + DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre + " no puede ser posterior al 31/12/2004");
					GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, "02", "para la tarifa " + datosOperacion.getTarifa() + " no puede ser posterior al 31/12/2004");
					return false;
				}
				
			} else if ("VPB".equals(datosOperacion.getTarifa())) {
				//la fecha no puede ser anterior al 01/01/2005
				if (FechaUtils.isFechaEnOrden(fechaCompraventaFinPlazo, FechaUtils.getFechaDesdeString("01/01/2005"), false)) {
					getLog().info("error: " + DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre + " no puede ser anterior al 01/01/2005");
					GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, "02", "para la tarifa " + datosOperacion.getTarifa() + " no puede ser anterior al 01/01/2005");
					return false;
				}
				//la fecha no puede ser posterior al 31/12/2012
				if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("31/12/2012"), fechaCompraventaFinPlazo, false)) {
					getLog().info("error: " + DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre + " no puede ser posterior al 31/12/2012");
					GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, "02", "para la tarifa " + datosOperacion.getTarifa() + " no puede ser posterior al 31/12/2012");
					return false;
				}
			} else if ("VPC".equals(datosOperacion.getTarifa())) {
				//la fecha no puede ser anterior al 01/01/2013
				if (FechaUtils.isFechaEnOrden(fechaCompraventaFinPlazo, FechaUtils.getFechaDesdeString("01/01/2013"), false)) {
					getLog().info("error: " + DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre + " no puede ser anterior al 01/01/2013");
					GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, "02", "para la tarifa " + datosOperacion.getTarifa() + " no puede ser anterior al 01/01/2013");
					return false;
				}
			}
			
			return true;
		}
	
		return false;
		
	}

	/**
	 * Delegates to the inherited overload with 0 as the extra argument, then reports whether
	 * mensajes contains any error, including errors from earlier checks.
	 */
	private boolean isDatosComplementariaValidos(Autoliquidacion600 autoliquidacion, String modelo, String fechaDevengo, String seccion, boolean moduloImpresion) throws ModeloComunException{
		isDatosComplementariaValidos(autoliquidacion, modelo, fechaDevengo, seccion, 0, moduloImpresion);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Same pattern: runs the inherited check with 0 as the extra argument, then reports the
	 * overall state of mensajes.
	 */
	private boolean isDatosFueraPlazoValidos(Autoliquidacion600 autoliquidacion, String fechaDevengo, String seccion, boolean moduloImpresion) {
		isDatosFueraPlazoValidos(autoliquidacion, fechaDevengo, seccion, 0, moduloImpresion);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

}
