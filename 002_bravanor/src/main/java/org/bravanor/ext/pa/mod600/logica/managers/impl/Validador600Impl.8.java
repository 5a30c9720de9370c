package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.ReferenciaCatastralUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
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
 * Validation of the 600 form's property data and tax-base limits. Every check appends to the
 * inherited mensajes instead of throwing, and each method reports success from the whole of
 * mensajes.
 */
public class Validador600Impl extends ValidadorImpl implements Validador600 {

	/**
	 * Validates the urban data of one bien, recording every failure under seccion rather than
	 * stopping at the first one.
	 */
	public boolean isBienUrbanoValido(DatosBienUrbano datosBienUrbano, String MUNICIPIO, String concepto, int numDeclaracion, int orden, String seccion, boolean moduloImpresion) throws ModeloComunException {

		validaCampoEnLista(seccion, DatosBienUrbano.Campos.COD_SIGLA.nombre, datosBienUrbano.getCodSigla(), "Siglas", numDeclaracion, orden);

		isCampoValido(seccion, DatosBienUrbano.Campos.NOMBRE_VIA.nombre, datosBienUrbano.getNombreVia(), DatosBienUrbano.Campos.NOMBRE_VIA.formato, DatosBienUrbano.Campos.NOMBRE_VIA.tamano, numDeclaracion, orden, true);

		isCampoValido(seccion, DatosBienUrbano.Campos.NUMERO.nombre, datosBienUrbano.getNumero(), DatosBienUrbano.Campos.NUMERO.formato, DatosBienUrbano.Campos.NUMERO.tamano, numDeclaracion, orden, false);

		isCampoValido(seccion, DatosBienUrbano.Campos.ESCALERA.nombre, datosBienUrbano.getEscalera(), DatosBienUrbano.Campos.ESCALERA.formato, DatosBienUrbano.Campos.ESCALERA.tamano, numDeclaracion, orden, false);

		isCampoValido(seccion, DatosBienUrbano.Campos.PISO.nombre, datosBienUrbano.getPiso(), DatosBienUrbano.Campos.PISO.formato, DatosBienUrbano.Campos.PISO.tamano, numDeclaracion, orden, false);

		isCampoValido(seccion, DatosBienUrbano.Campos.PUERTA.nombre, datosBienUrbano.getPuerta(), DatosBienUrbano.Campos.PUERTA.formato, DatosBienUrbano.Campos.PUERTA.tamano, numDeclaracion, orden, false);

		// Sólo se permite "ES" como código de país.
		if (!"ES".equals(datosBienUrbano.getCodPais())) {
			// A null or empty country code also fails here with code 06, because only an exact
			// "ES" passes.
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_PAIS.nombre, "06", "");
		}

		// Concept "OS" accepts any province in the "Provincias" list. Every other concept,
		// including a null one, is limited to "ProvinciasCanarias".
		if ("OS".equals(concepto)) {
			validaCampoEnLista(seccion, DatosBienUrbano.Campos.COD_PROVINCIA.nombre, datosBienUrbano.getCodProvincia(), "Provincias", numDeclaracion, orden);
		} else {
			validaCampoEnLista(seccion, DatosBienUrbano.Campos.COD_PROVINCIA.nombre, datosBienUrbano.getCodProvincia(), "ProvinciasCanarias", numDeclaracion, orden);
		}
		// A blank MUNICIPIO marks the first bien. Its municipio is checked against the province,
		// and its postal code is checked only once the municipio passes. Every later bien must
		// carry exactly the first bien's municipio code and skips both checks.
		if (StringUtils.isBlank(MUNICIPIO)) {
			if (this.isMunicipioValido(datosBienUrbano.getCodMunicipio(), datosBienUrbano.getCodProvincia(), seccion, numDeclaracion, orden)) {
				this.isCodigoPostalValido(datosBienUrbano.getCodPostal(), datosBienUrbano.getCodMunicipio(), seccion, numDeclaracion, orden);
			}
		} else if (!MUNICIPIO.equals(datosBienUrbano.getCodMunicipio())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_MUNICIPIO.nombre, "05", "Todos los bienes han de radicar en el mismo municipio que el primer bien");
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getReferenciaCatastral())) {
			// The cadastral reference is checked only when filled, and it is rejected with code 05
			// whenever the utility returns anything other than 0.
			if (ReferenciaCatastralUtils.isReferenciaCatastralValida(datosBienUrbano.getReferenciaCatastral()) != 0) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.nombre, "05", "");
			}
		}

		validarCasilla(DatosBienUrbano.Campos.SUPERFICIE.nombre, datosBienUrbano.getSuperficie(), true, seccion, 0, 0, false);
		// A null or zero superficie skips the NO_NUMERICO and NO_LONGITUD checks below, so only a
		// filled superficie can raise codes 01 or 02.
		if (datosBienUrbano.getSuperficie() != null && (datosBienUrbano.getSuperficie() == null || datosBienUrbano.getSuperficie().doubleValue() != Double.valueOf(0).doubleValue())) {

			// A superficie equal to NO_NUMERICO is reported as non-numeric with code 01.
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienUrbano.getSuperficie().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.SUPERFICIE.nombre, "01", "[0-9]");
			}

			// A superficie equal to NO_LONGITUD is reported with code 02, as having too many or
			// too few digits.
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienUrbano.getSuperficie().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.SUPERFICIE.nombre, "02", " compruebe número máximo o mínimo de dígitos");
			}

		}

		// Errors accumulate in the inherited mensajes, so this returns false if any earlier
		// validation on the same instance already added an error, not only the checks above.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Reports with code 06 every urban field that is filled although the naturaleza rules out
	 * urban data. descNaturaleza is quoted in the message.
	 */
	public boolean validarNoPermitidosUrbano(DatosBienUrbano datosBienUrbano, String descNaturaleza, int numDeclaracion, int orden, String seccion) throws ModeloComunException {
		if (StringUtils.isNotEmpty(datosBienUrbano.getCodSigla())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_SIGLA.nombre, "06", "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getNombreVia())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.NOMBRE_VIA.nombre, "06", "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getNumero())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.NUMERO.nombre, "06", "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getEscalera())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.ESCALERA.nombre, "06", "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getPiso())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.PISO.nombre, "06", "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getPuerta())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.PUERTA.nombre, "06", "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getCodPais())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_PAIS.nombre, "06", "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getCodProvincia())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_PROVINCIA.nombre, "06", "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getCodMunicipio())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_MUNICIPIO.nombre, "06", "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getCodPostal())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_POSTAL.nombre, "06", "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getReferenciaCatastral())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.nombre, "06", "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		// A zero superficie is treated like a null one, as not given.
		if (datosBienUrbano.getSuperficie() != null && datosBienUrbano.getSuperficie().doubleValue() != Double.valueOf(0).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.SUPERFICIE.nombre, "06", "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validar los campos del datos del bien RUSTICO
	 */
	public boolean isBienRusticoValido(DatosBienRustico datosBienRustico, String MUNICIPIO, String concepto, int numDeclaracion, int orden, String seccion, boolean moduloImpresion) throws ModeloComunException {

		// Follows the same order as the urban check, but there is no sigla or street name, and no
		// postal code check.
		isCampoValido(seccion, DatosBienRustico.Campos.PARAJE.nombre, datosBienRustico.getParaje(), DatosBienRustico.Campos.PARAJE.formato, DatosBienRustico.Campos.PARAJE.tamano, numDeclaracion, orden, false);

		isCampoValido(seccion, DatosBienRustico.Campos.POLIGONO.nombre, datosBienRustico.getPoligono(), DatosBienRustico.Campos.POLIGONO.formato, DatosBienRustico.Campos.POLIGONO.tamano, numDeclaracion, orden, false);

		isCampoValido(seccion, DatosBienRustico.Campos.PARCELA.nombre, datosBienRustico.getParcela(), DatosBienRustico.Campos.PARCELA.formato, DatosBienRustico.Campos.PARCELA.tamano, numDeclaracion, orden, false);

		// Sólo se permite "ES" como código de país.
		if (!"ES".equals(datosBienRustico.getCodPais())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.COD_PAIS.nombre, "06", "");
		}

		if ("OS".equals(concepto)) {
			validaCampoEnLista(seccion, DatosBienRustico.Campos.COD_PROVINCIA.nombre, datosBienRustico.getCodProvincia(), "Provincias", numDeclaracion, orden);
		} else {
			validaCampoEnLista(seccion, DatosBienRustico.Campos.COD_PROVINCIA.nombre, datosBienRustico.getCodProvincia(), "ProvinciasCanarias", numDeclaracion, orden);
		}

		if (StringUtils.isBlank(MUNICIPIO)) {
			// For the first rustic bien only the municipio is validated, because this data has no
			// postal code.
			this.isMunicipioValido(datosBienRustico.getCodMunicipio(), datosBienRustico.getCodProvincia(), seccion, numDeclaracion, orden);
		} else if (!MUNICIPIO.equals(datosBienRustico.getCodMunicipio())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.COD_MUNICIPIO.nombre, "05", "Todos los bienes han de radicar en el mismo municipio que el primer bien");
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getReferenciaCatastral())) {
			if (ReferenciaCatastralUtils.isReferenciaCatastralValida(datosBienRustico.getReferenciaCatastral()) != 0) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.REFERENCIA_CATASTRAL.nombre, "05", "");
			}
		}

		validarCasilla(DatosBienRustico.Campos.SUPERFICIE.nombre, datosBienRustico.getSuperficie(), true, seccion, 0, 0, false);
		if (datosBienRustico.getSuperficie() != null && (datosBienRustico.getSuperficie() == null || datosBienRustico.getSuperficie().doubleValue() != Double.valueOf(0).doubleValue())) {

			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienRustico.getSuperficie().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.SUPERFICIE.nombre, "01", "[0-9]");
			}

			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienRustico.getSuperficie().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.SUPERFICIE.nombre, "02", " compruebe número máximo o mínimo de dígitos");
			}

		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validar campos del datosBien con naturaleza RUSTICO que no deben informarse
	 */
	public boolean validarNoPermitidosRustico(DatosBienRustico datosBienRustico, String descNaturaleza, int numDeclaracion, int orden, String seccion) throws ModeloComunException {

		// This is the rustic counterpart of validarNoPermitidosUrbano. Each filled rustic field
		// gets code 06, and a null or zero superficie counts as not filled.
		if (StringUtils.isNotEmpty(datosBienRustico.getParaje())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.PARAJE.nombre, "06", "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getPoligono())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.POLIGONO.nombre, "06", "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getParcela())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.PARCELA.nombre, "06", "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getCodPais())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.COD_PAIS.nombre, "06", "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getCodProvincia())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.COD_PROVINCIA.nombre, "06", "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getCodMunicipio())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.COD_MUNICIPIO.nombre, "06", "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getReferenciaCatastral())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.REFERENCIA_CATASTRAL.nombre, "06", "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (datosBienRustico.getSuperficie() != null && datosBienRustico.getSuperficie().doubleValue() != Double.valueOf(0).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.SUPERFICIE.nombre, "06", "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * The range check applies only when the fundamento and tarifa in force at the fecha de devengo
	 * carry a tax-base limit. In that case the value declared for the acquired part must lie
	 * between the desde and hasta amounts returned for them.
	 */
	public boolean isLimiteBIFundamento(Declaracion declaracion, BigDecimal valorDeclaradoParteAdquirida, boolean moduloImpresion) {

		try {
			if(getModuloPA600Impl().isLimiteBIFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa())) {
				if(!OperacionesUtils.isValorDentroMargenes(valorDeclaradoParteAdquirida, (BigDecimal) getModuloPA600Impl().getImporteDesdeFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()), (BigDecimal) getModuloPA600Impl().getImporteHastaFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))) {

					String valorImporteDesde = formateadorNumerico.format((BigDecimal) getModuloPA600Impl().getImporteDesdeFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))+"\u20AC";
					String valorImporteHasta = formateadorNumerico.format((BigDecimal) getModuloPA600Impl().getImporteHastaFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))+"\u20AC";

					// In impresion mode the error points at the declared value of the acquired
					// part, and otherwise at the base imponible. Both go to section "07" with code
					// 13.
					if (moduloImpresion) {
						GeneradorMensajes.addError(mensajes, "07", DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre, "13", "para aplicar la bonificación en cuota "+declaracion.getDatosOperacion().getFundamento()+" a la tarifa "+declaracion.getDatosOperacion().getTarifa(), "que el valor declarado de la parte adquirida sea entre "+valorImporteDesde+" y "+valorImporteHasta+".");
					} else {
						GeneradorMensajes.addError(mensajes, "07", Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, "13", "para aplicar la bonificación en cuota "+declaracion.getDatosOperacion().getFundamento()+" a la tarifa "+declaracion.getDatosOperacion().getTarifa(), "que la base imponible sea entre "+valorImporteDesde+" y "+valorImporteHasta+".");
					}
				}
			}
		} catch (FileNotFoundException fnfe) {
			// The exception is only printed. The method then returns from whatever mensajes
			// already holds, so a failed lookup adds no error by itself.
			fnfe.printStackTrace();
		}

		return !GeneradorMensajes.contieneErrores(mensajes);

	}

}
