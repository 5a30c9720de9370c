package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.Date;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.managers.Validador600;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Validations specific to form 600. Failures are recorded in the inherited mensajes list through
 * GeneradorMensajes, and callers read the outcome from that list or from the boolean returned.
 */
public class Validador600Impl extends ValidadorImpl implements Validador600 {

	/**
	 * Checks the declared value of the acquired share against the amount range of the tariff in
	 * force on the fecha de devengo. The check applies only when the module reports a limit for
	 * that tariff.
	 */
	public boolean isLimiteBITarifa(Declaracion declaracion,
			BigDecimal valorDeclaradoParteAdquirida, boolean moduloImpresion) {
		String valorImporteDesde, valorImporteHasta;

		// A FileNotFoundException from the module lookups is printed and swallowed. No range error
		// is added, so the result depends only on messages already present.
		try {
			if (getModuloPA600Impl().isLimiteBITarifa(
					FechaUtils.getFechaDesdeString(declaracion
							.getDatosOperacion().getFechaDevengo()),
					declaracion.getDatosOperacion().getTarifa())) {
				// Each bound is looked up separately for the same date and tariff. The date string
				// is parsed again for every lookup.
				if (!OperacionesUtils.isValorDentroMargenes(
						valorDeclaradoParteAdquirida,
						(BigDecimal) getModuloPA600Impl().getImporteDesdeTarifa(
								FechaUtils
										.getFechaDesdeString(declaracion
												.getDatosOperacion()
												.getFechaDevengo()),
								declaracion.getDatosOperacion().getTarifa()),
						(BigDecimal) getModuloPA600Impl().getImporteHastaTarifa(
								FechaUtils
										.getFechaDesdeString(declaracion
												.getDatosOperacion()
												.getFechaDevengo()),
								declaracion.getDatosOperacion().getTarifa()))) {
					// The bounds are fetched a third time to build the message text. Each is
					// formatted with formateadorNumerico and followed by a euro sign.
					valorImporteDesde = formateadorNumerico.format((BigDecimal) getModuloPA600Impl()
							.getImporteDesdeTarifa(
									FechaUtils.getFechaDesdeString(declaracion
											.getDatosOperacion()
											.getFechaDevengo()),
									declaracion.getDatosOperacion().getTarifa()))
							+ "€";

					valorImporteHasta = formateadorNumerico.format((BigDecimal) getModuloPA600Impl()
							.getImporteHastaTarifa(
									FechaUtils.getFechaDesdeString(declaracion
											.getDatosOperacion()
											.getFechaDevengo()),
									declaracion.getDatosOperacion().getTarifa()))
							+ "€";
					// With moduloImpresion the error points at the declared value of the acquired
					// share. Otherwise the same range is reported against the base imponible.
					if (moduloImpresion) {
						GeneradorMensajes.addError(
								mensajes,
								"07",
								DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,
								"13",
								"para la tarifa "
										+ declaracion.getDatosOperacion()
												.getTarifa(),
								"que el valor declarado de la parte adquirida sea entre "
										+ valorImporteDesde
										+ " y "
										+ valorImporteHasta + ".");
					} else {
						GeneradorMensajes.addError(mensajes, "07",
								Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,
								"13",
								"para la tarifa "
										+ declaracion.getDatosOperacion()
												.getTarifa(),
								"que la base imponible sea entre "
										+ valorImporteDesde + " y "
										+ valorImporteHasta + ".");
					}
				}
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}

		// The result reflects every error in mensajes, including any added before this call, not
		// only the range check made here.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Adds error 06 on COD_MUNICIPIO when the module says the tariff does not apply to the given
	 * entity and municipality on that date. Section "01" gets the wording about the domicile; any
	 * other section gets the wording about the property.
	 */
	public boolean isTarifaMunicipio(Date fechaDevengo, String tarifa,
			String entidad, String municipio, String seccion) {
		try {
			if (!getModuloPA600Impl().isTarifaMunicipio(fechaDevengo, tarifa,
					entidad, municipio)) {
				// seccion and tarifa are dereferenced only on this failure path, where a null
				// value throws NullPointerException.
				if (seccion.equals("01")) {
					GeneradorMensajes
							.addError(
									mensajes,
									seccion,
									DatosBienUrbano.Campos.COD_MUNICIPIO.nombre,
									"06",
									"para la tarifa "
											+ tarifa
											+ ", se requiere que el domicilio esté ubicado en un municipio de la isla de La Palma");
				} else {
					if (tarifa.equals("TPA")) {
						GeneradorMensajes
								.addError(
										mensajes,
										seccion,
										DatosBienUrbano.Campos.COD_MUNICIPIO.nombre,
										"06",
										"para la tarifa "
												+ tarifa
												+ ", se requiere que el bien esté ubicado en un municipio de la isla de La Palma");
					} else {
						GeneradorMensajes
								.addError(
										mensajes,
										seccion,
										DatosBienUrbano.Campos.COD_MUNICIPIO.nombre,
										"06",
										"para la tarifa "
												+ tarifa
												+ ", se requiere que el bien esté ubicado en un municipio de la isla de La Palma");
					}
				}
			}
		} catch (FileNotFoundException fnfe) {
			// As in the range check, a missing resource leaves mensajes untouched here.
			fnfe.printStackTrace();
		}

		// This also returns false when errors were added by earlier validations.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validates the price and reference-value pairs of an urban property, in this order: the
	 * generic check for each amount, then the marker values, then the cross checks between the
	 * whole amount and the acquired share. Errors accumulate, so one field can receive several
	 * messages.
	 */
	public void validarImportesValorReferenciaUrbano(
			DatosBienUrbano datosBienUrbano, String seccion, Date fechaDevengo,
			String tarifa) throws FileNotFoundException {
		// validarCasilla runs before the marker checks, so a single bad input may produce messages
		// from both.
		validarCasilla(DatosBienUrbano.Campos.PRECIO.nombre,
				datosBienUrbano.getPrecio(), true, seccion,
				0, 0, false);
		// Null and zero are treated alike: both skip the marker checks and fall through to the
		// mandatory-price rule in the else branch.
		if (datosBienUrbano.getPrecio() != null
				&& (datosBienUrbano.getPrecio() == null || datosBienUrbano
						.getPrecio().doubleValue() != new Double(0).doubleValue())) {
			// This comparison is made at float precision, so error 01 is raised only when the
			// value equals NO_NUMERICO as a float.
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienUrbano
					.getPrecio().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienUrbano.Campos.PRECIO.nombre, "01", "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienUrbano
					.getPrecio().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienUrbano.Campos.PRECIO.nombre, "02",
						" compruebe número máximo o mínimo de dígitos");
			}
		} else {
			// If both price fields are empty or zero and price is mandatory for this date and
			// tariff, error 00 is added twice, once for each field.
			if (getModuloPA600Impl().isObligatorioPrecio(fechaDevengo, tarifa)) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienUrbano.Campos.PRECIO.nombre, "00", "");
			}
		}
		// The acquired-share price follows the same rules as the full price, including the
		// mandatory check.
		validarCasilla(DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
				datosBienUrbano.getPrecioParteAdquirida(), true, seccion,
				0, 0, false);
		if (datosBienUrbano.getPrecioParteAdquirida() != null
				&& (datosBienUrbano.getPrecioParteAdquirida() == null || datosBienUrbano
						.getPrecioParteAdquirida().doubleValue() != new Double(0).doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienUrbano
					.getPrecioParteAdquirida().floatValue()) {
				GeneradorMensajes.addError(
						mensajes,
						seccion,
						DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
						"01", "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienUrbano
					.getPrecioParteAdquirida().doubleValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
								"02",
								" compruebe número máximo o mínimo de dígitos");
			}
		} else {
			if (getModuloPA600Impl().isObligatorioPrecio(fechaDevengo, tarifa)) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
						"00", "");
			}
		}

		// The comparison runs only when both prices are present and nonzero. For example, a precio
		// of 100000 with a parte adquirida of 120000 adds error 02, attached to PRECIO rather than
		// to the acquired-share field. Because compareTo ignores scale, 100.0 against 100.00
		// counts as equal and adds nothing.
		if (datosBienUrbano.getPrecio() != null && datosBienUrbano.getPrecio().doubleValue() != new Double(0).doubleValue()
				&& datosBienUrbano.getPrecioParteAdquirida() != null && datosBienUrbano.getPrecioParteAdquirida().doubleValue() != new Double(0).doubleValue()) {
			// The cast requires the getter to return a BigDecimal instance; any other Number
			// subtype throws ClassCastException here.
			BigDecimal precio = (BigDecimal) datosBienUrbano.getPrecio();
			BigDecimal precioParteAdquirida = (BigDecimal) datosBienUrbano.getPrecioParteAdquirida();
			
			if (precioParteAdquirida.compareTo(precio) > 0) {
				GeneradorMensajes
				.addError(
						mensajes,
						seccion,
						DatosBienUrbano.Campos.PRECIO.nombre,
						"02",
						" el precio de la parte adquirida no puede ser superior al precio");
			}
		}
		
		
		// The reference-value checks run after the price checks, which fixes the order of the
		// resulting messages.
		validarCasilla(DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre,
				datosBienUrbano.getValorReferencia(), true,
				seccion, 0, 0, false);
		// Unlike price, an empty or zero reference value is never required on its own here. It
		// becomes mandatory only through the pairing checks below.
		if (datosBienUrbano.getValorReferencia() != null
				&& (datosBienUrbano.getValorReferencia() == null || datosBienUrbano
						.getValorReferencia().doubleValue() != new Double(0)
						.doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienUrbano
					.getValorReferencia().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre, "01",
						"[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienUrbano
					.getValorReferencia().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre, "02",
						" compruebe número máximo o mínimo de dígitos");
			}
		}
		
		validarCasilla(
				DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
				datosBienUrbano.getValorReferenciaParteAdquirida(), true,
				seccion, 0, 0, false);
		if (datosBienUrbano.getValorReferenciaParteAdquirida() != null
				&& (datosBienUrbano.getValorReferenciaParteAdquirida() == null || datosBienUrbano
						.getValorReferenciaParteAdquirida().doubleValue() != new Double(0)
						.doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienUrbano
					.getValorReferenciaParteAdquirida().floatValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
								"01", "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienUrbano
					.getValorReferenciaParteAdquirida().doubleValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
								"02",
								" compruebe número máximo o mínimo de dígitos");
			}
		}
		
		// A nonzero reference value with a null or zero acquired share adds error 00 on the
		// acquired-share field. The next block is the mirror case, so the two values must be given
		// together or not at all.
		if(datosBienUrbano.getValorReferencia() != null
				&& datosBienUrbano.getValorReferencia().doubleValue() != new Double(0).doubleValue()
				&& (datosBienUrbano.getValorReferenciaParteAdquirida() == null ||
						(datosBienUrbano
								.getValorReferenciaParteAdquirida() != null && datosBienUrbano
								.getValorReferenciaParteAdquirida().doubleValue() == new Double(0)
								.doubleValue()))){
			GeneradorMensajes
			.addError(
					mensajes,
					seccion,
					DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
					"00",
					" si rellena el importe de Valor de referencia");
		}
		
		if(datosBienUrbano.getValorReferenciaParteAdquirida() != null
				&& datosBienUrbano.getValorReferenciaParteAdquirida().doubleValue() != new Double(0).doubleValue()
				&& (datosBienUrbano.getValorReferencia() == null ||
						(datosBienUrbano
								.getValorReferencia() != null && datosBienUrbano
								.getValorReferencia().doubleValue() == new Double(0)
								.doubleValue()))){
			GeneradorMensajes
			.addError(
					mensajes,
					seccion,
					DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre,
					"00",
					" si rellena el importe de Valor de referencia de la parte adquirida");
		}

		// For example, a reference value of 80000 with an acquired share of 90000 adds error 02 on
		// VALOR_REFERENCIA.
		if (datosBienUrbano.getValorReferencia() != null && datosBienUrbano.getValorReferencia().doubleValue() != new Double(0).doubleValue()
				&& datosBienUrbano.getValorReferenciaParteAdquirida() != null && datosBienUrbano.getValorReferenciaParteAdquirida().doubleValue() != new Double(0).doubleValue()) {
			BigDecimal valorReferencia = (BigDecimal) datosBienUrbano.getValorReferencia();
			BigDecimal valorReferenciaParteAdquirida = (BigDecimal) datosBienUrbano.getValorReferenciaParteAdquirida();
			
			if (valorReferenciaParteAdquirida.compareTo(valorReferencia) > 0) {
				GeneradorMensajes
				.addError(
						mensajes,
						seccion,
						DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre,
						"02",
						" el Valor de referencia de la parte adquirida no puede ser superior al Valor de referencia");
			}
		}
	}

	/**
	 * Runs the same sequence of checks and messages as the urban version, using the rustic field
	 * names. A rule changed in one method needs the same change in the other to keep both property
	 * types consistent.
	 */
	public void validarImportesValorReferenciaRustico(
			DatosBienRustico datosBienRustico, String seccion,
			Date fechaDevengo, String tarifa) throws FileNotFoundException {
		
		validarCasilla(DatosBienRustico.Campos.PRECIO.nombre,
				datosBienRustico.getPrecio(), true, seccion,
				0, 0, false);
		if (datosBienRustico.getPrecio() != null
				&& (datosBienRustico.getPrecio() == null || datosBienRustico
						.getPrecio().doubleValue() != new Double(0).doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienRustico
					.getPrecio().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienRustico.Campos.PRECIO.nombre, "01", "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienRustico
					.getPrecio().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienRustico.Campos.PRECIO.nombre, "02",
						" compruebe número máximo o mínimo de dígitos");
			}
		} else {
			if (getModuloPA600Impl().isObligatorioPrecio(fechaDevengo, tarifa)) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienRustico.Campos.PRECIO.nombre, "00", "");
			}
		}
		
		validarCasilla(DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
				datosBienRustico.getPrecioParteAdquirida(), true, seccion,
				0, 0, false);
		if (datosBienRustico.getPrecioParteAdquirida() != null
				&& (datosBienRustico.getPrecioParteAdquirida() == null || datosBienRustico
						.getPrecioParteAdquirida().doubleValue() != new Double(0).doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienRustico
					.getPrecioParteAdquirida().floatValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
								"01", "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienRustico
					.getPrecioParteAdquirida().doubleValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
								"02",
								" compruebe número máximo o mínimo de dígitos");
			}
		} else {
			if (getModuloPA600Impl().isObligatorioPrecio(fechaDevengo, tarifa)) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
						"00", "");
			}
		}
		
		// As for urban property, this runs only with two nonzero prices, and the error is attached
		// to PRECIO.
		if (datosBienRustico.getPrecio() != null && datosBienRustico.getPrecio().doubleValue() != new Double(0).doubleValue()
				&& datosBienRustico.getPrecioParteAdquirida() != null && datosBienRustico.getPrecioParteAdquirida().doubleValue() != new Double(0).doubleValue()) {
			BigDecimal precio = (BigDecimal) datosBienRustico.getPrecio();
			BigDecimal precioParteAdquirida = (BigDecimal) datosBienRustico.getPrecioParteAdquirida();
			
			if (precioParteAdquirida.compareTo(precio) > 0) {
				GeneradorMensajes
				.addError(
						mensajes,
						seccion,
						DatosBienRustico.Campos.PRECIO.nombre,
						"02",
						" el precio de la parte adquirida no puede ser superior al precio");
			}
		}
		
		
		validarCasilla(DatosBienRustico.Campos.VALOR_REFERENCIA.nombre,
				datosBienRustico.getValorReferencia(), true,
				seccion, 0, 0, false);
		if (datosBienRustico.getValorReferencia() != null
				&& (datosBienRustico.getValorReferencia() == null || datosBienRustico
						.getValorReferencia().doubleValue() != new Double(0)
						.doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienRustico
					.getValorReferencia().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienRustico.Campos.VALOR_REFERENCIA.nombre, "01",
						"[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienRustico
					.getValorReferencia().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienRustico.Campos.VALOR_REFERENCIA.nombre, "02",
						" compruebe número máximo o mínimo de dígitos");
			}
		}
		
		validarCasilla(
				DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
				datosBienRustico.getValorReferenciaParteAdquirida(), true,
				seccion, 0, 0, false);
		if (datosBienRustico.getValorReferenciaParteAdquirida() != null
				&& (datosBienRustico.getValorReferenciaParteAdquirida() == null || datosBienRustico
						.getValorReferenciaParteAdquirida().doubleValue() != new Double(0)
						.doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienRustico
					.getValorReferenciaParteAdquirida().floatValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
								"01", "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienRustico
					.getValorReferenciaParteAdquirida().doubleValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
								"02",
								" compruebe número máximo o mínimo de dígitos");
			}
		}
		
		// Rustic reference values follow the same rule: both present or neither.
		if(datosBienRustico.getValorReferencia() != null
				&& datosBienRustico.getValorReferencia().doubleValue() != new Double(0).doubleValue()
				&& (datosBienRustico.getValorReferenciaParteAdquirida() == null ||
						(datosBienRustico
								.getValorReferenciaParteAdquirida() != null && datosBienRustico
								.getValorReferenciaParteAdquirida().doubleValue() == new Double(0)
								.doubleValue()))){
			GeneradorMensajes
			.addError(
					mensajes,
					seccion,
					DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
					"00",
					" si rellena el importe de Valor de referencia");
		}
		
		if(datosBienRustico.getValorReferenciaParteAdquirida() != null
				&& datosBienRustico.getValorReferenciaParteAdquirida().doubleValue() != new Double(0).doubleValue()
				&& (datosBienRustico.getValorReferencia() == null ||
						(datosBienRustico
								.getValorReferencia() != null && datosBienRustico
								.getValorReferencia().doubleValue() == new Double(0)
								.doubleValue()))){
			GeneradorMensajes
			.addError(
					mensajes,
					seccion,
					DatosBienRustico.Campos.VALOR_REFERENCIA.nombre,
					"00",
					" si rellena el importe de Valor de referencia de la parte adquirida");
		}

		if (datosBienRustico.getValorReferencia() != null && datosBienRustico.getValorReferencia().doubleValue() != new Double(0).doubleValue()
				&& datosBienRustico.getValorReferenciaParteAdquirida() != null && datosBienRustico.getValorReferenciaParteAdquirida().doubleValue() != new Double(0).doubleValue()) {
			BigDecimal valorReferencia = (BigDecimal) datosBienRustico.getValorReferencia();
			BigDecimal valorReferenciaParteAdquirida = (BigDecimal) datosBienRustico.getValorReferenciaParteAdquirida();
			
			if (valorReferenciaParteAdquirida.compareTo(valorReferencia) > 0) {
				GeneradorMensajes
				.addError(
						mensajes,
						seccion,
						DatosBienRustico.Campos.VALOR_REFERENCIA.nombre,
						"02",
						" el Valor de referencia de la parte adquirida no puede ser superior al Valor de referencia");
			}
		}
	}
}
