package org.bravanor.ext.pa.mod425.logica.managers.impl;

import static org.bravanor.ext.pa.tributos.logica.dto.Epigrafe.Campos.*;

import java.math.BigDecimal;
import java.util.List;
import net.sf.flatpack.DataSet;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod425.logica.managers.Importador;
import org.bravanor.ext.pa.mod425.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Reads one epigrafe row at a time from a flatpack DataSet and reports format errors through the
 * mensajes list instead of throwing.
 */
public class ImportadorImpl implements Importador {

	/**
	 * Every crearEpigrafe call on this instance adds to this list, and nothing here clears it, so
	 * errors for different rows pile up together.
	 */
	private List<Mensaje> mensajes = null;

	/**
	 * @param dataSet
	 * @param i
	 * @return Epigrafe; los errores de formato de los campos leidos se añaden a la lista de mensajes
	 * @throws ModeloComunException 
	 */
	protected Epigrafe crearEpigrafe(DataSet dataSet, int i) throws ModeloComunException {
		// A column missing from the DataSet leaves its field as nuevoEpigrafe created it. A value
		// that fails conversion is reported and left unset, and the other columns are still read.
		Epigrafe epigrafe = ObjectUtils.nuevoEpigrafe();
		boolean existenErrores = false;
		
		// Código de epígrafe
		if (dataSet.contains(CODIGO_EPIGRAFE.nombre) && StringUtils.isNotEmpty(dataSet.getString(CODIGO_EPIGRAFE.nombre)))
			epigrafe.setCodigoEpigrafe(StringUtils.trim(dataSet.getString(CODIGO_EPIGRAFE.nombre)));

		if (dataSet.contains(MODULO_01.nombre)) {
			String modulo = dataSet.getString(MODULO_01.nombre);
			try {
				// matches() tests the whole string, so only digits and spaces pass. A sign,
				// decimal separator or letter produces the "valores positivos" error. An empty
				// value fails the pattern but is skipped without a message.
				if (modulo.matches("[0-9 ]+$")) {
					epigrafe.setModulo01((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
				} else if (!StringUtils.isEmpty(modulo)) {
					GeneradorMensajes.addError(mensajes, "06", MODULO_01.nombre, "01", "valores positivos");
				}
		    } catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 1º: " + modulo);
				// Code "02" is the format error. Code "01" above is for a value outside the
				// allowed characters.
				GeneradorMensajes.addError(mensajes, "06", MODULO_01.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		// Unlike módulo 1, módulos 2 to 7 have no character check beforehand, so only the
		// converter decides what is accepted.
		if (dataSet.contains(MODULO_02.nombre)) {
			String modulo = dataSet.getString(MODULO_02.nombre);
			try {
				epigrafe.setModulo02((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 2º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_02.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		if (dataSet.contains(MODULO_03.nombre)) {
			String modulo = dataSet.getString(MODULO_03.nombre);
			try {
				epigrafe.setModulo03((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 3º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_03.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		if (dataSet.contains(MODULO_04.nombre)) {
			String modulo = dataSet.getString(MODULO_04.nombre);
			try {
				epigrafe.setModulo04((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 4º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_04.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		if (dataSet.contains(MODULO_05.nombre)) {
			String modulo = dataSet.getString(MODULO_05.nombre);
			try {
				epigrafe.setModulo05((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 5º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_05.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		if (dataSet.contains(MODULO_06.nombre)) {
			String modulo = dataSet.getString(MODULO_06.nombre);
			try {
				epigrafe.setModulo06((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 6º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_06.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		if (dataSet.contains(MODULO_07.nombre)) {
			String modulo = dataSet.getString(MODULO_07.nombre);
			try {
				epigrafe.setModulo07((BigDecimal)ConversorNumerico.impA15ABSTypeToNumber(modulo.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato modulo 7º: " + modulo);
				GeneradorMensajes.addError(mensajes, "06", MODULO_07.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + modulo + "'");
			}
		}

		if (dataSet.contains(CUOTA_ANUAL_DEVENGADA.nombre)) {
			String cuotaAnualDevengada = dataSet.getString(CUOTA_ANUAL_DEVENGADA.nombre);
			try {
				// cuotaAnualDevengada and totalModulos are both set from the same text, so they
				// always hold equal values. A conversion failure leaves both unset.
				epigrafe.setCuotaAnualDevengada((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuotaAnualDevengada.trim()));
				
				epigrafe.setTotalModulos((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuotaAnualDevengada.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato total anual: " + cuotaAnualDevengada);
				GeneradorMensajes.addError(mensajes, "06", CUOTA_ANUAL_DEVENGADA.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + cuotaAnualDevengada + "'");
			}
		}

		if (dataSet.contains(CUOTAS_SOPORTADAS.nombre)) {
			String cuotasSoportadas = dataSet.getString(CUOTAS_SOPORTADAS.nombre);
			try {
				epigrafe.setCuotasSoportadas((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuotasSoportadas.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuotas soportadas: " + cuotasSoportadas);
				GeneradorMensajes.addError(mensajes, "06", CUOTAS_SOPORTADAS.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + cuotasSoportadas + "'");
			}
		}

		// An empty indice corrector is skipped without a message, unlike the other numeric
		// columns.
		if (dataSet.contains(INDICE_CORRECTOR.nombre) && StringUtils.isNotEmpty(dataSet.getString(INDICE_CORRECTOR.nombre))) {
			String indiceCorrector = dataSet.getString(INDICE_CORRECTOR.nombre);
			try {
				// The converted text replaces the raw value, so the later "0,00" test compares the
				// converter's comma-decimal output rather than the file text.
				indiceCorrector = ConversorNumerico.impA5TypeToString(indiceCorrector.trim());
				// A zero index leaves the field unset, so it cannot be told apart from an absent
				// column.
				if (!"0,00".equals(indiceCorrector))
					epigrafe.setIndiceCorrector(indiceCorrector);
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato indice corrector: " + indiceCorrector);
				GeneradorMensajes.addError(mensajes, "06", INDICE_CORRECTOR.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + indiceCorrector + "'");
			}
		}

		if (dataSet.contains(DIFERENCIA.nombre)) {
			String diferencia = dataSet.getString(DIFERENCIA.nombre);
			try {
				epigrafe.setDiferencia((BigDecimal)ConversorNumerico.impA15TypeToNumber(diferencia.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato diferencia: " + diferencia);
				GeneradorMensajes.addError(mensajes, "06", DIFERENCIA.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + diferencia + "'");
			}
		}

		if (dataSet.contains(PORCENTAJE_CUOTA_MINIMA.nombre)) {
			String porcentajeCuotaMinima = dataSet.getString(PORCENTAJE_CUOTA_MINIMA.nombre);
			try {
				// The percentage uses the A5 converter, while the amounts in this method use A15.
				epigrafe.setPorcentajeCuotaMinima((BigDecimal)ConversorNumerico.impA5TypeToNumber(porcentajeCuotaMinima.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato porcentaje cuota mínima: " + porcentajeCuotaMinima);
				GeneradorMensajes.addError(mensajes, "06", PORCENTAJE_CUOTA_MINIMA.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + porcentajeCuotaMinima + "'");
			}
		}

		if (dataSet.contains(CUOTA_MINIMA.nombre)) {
			String cuotaMinima = dataSet.getString(CUOTA_MINIMA.nombre);
			try {
				epigrafe.setCuotaMinima((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuotaMinima.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota minima: " + cuotaMinima);
				GeneradorMensajes.addError(mensajes, "06", CUOTA_MINIMA.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + cuotaMinima + "'");
			}
		}
		
		if (dataSet.contains(CUOTA_ANUAL_DERIVADA.nombre)) {
			String cuotaAnualDerivada = dataSet.getString(CUOTA_ANUAL_DERIVADA.nombre);
			try {
				epigrafe.setCuotaAnualDerivada((BigDecimal)ConversorNumerico.impA15TypeToNumber(cuotaAnualDerivada.trim()));
			} catch (NumberFormatException nfe) {
				getLog().debug("Error formato cuota anual derivada: " + cuotaAnualDerivada);
				GeneradorMensajes.addError(mensajes, "06", CUOTA_ANUAL_DERIVADA.nombre, "02",
						"En epígrafe " + i + "formato incorrecto. Valor actual= '" + cuotaAnualDerivada + "'");
			}
		}
		
		// Errors are reported only through mensajes, and each failing field is already left unset.
		if (existenErrores)
			return null;
		return epigrafe;
	}

}
