package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.managers.Validador600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Validator for the 600 model: checks for continued-operation records (goods and
 * transmitters), their registry order numbers and identifiers, and the checks for
 * the accrual, document and registry-book dates.
 */
public class Validador600Impl extends ValidadorImpl implements Validador600 {

	/**
	 * Prefixes each pending message with the police order number and, when one is given, the NIF
	 * (or the passport when the NIF is blank), e.g. "(Orden policía: #12# NIF o Pasaporte: #X1#) "
	 * followed by the original text. It runs over the whole shared list on every call, so the
	 * flags below mark a message as done and keep it from being prefixed twice.
	 */
	private void completarMensajesErrorContinuada(final String numeroOrdenLibroRegistro, final String nif, final String pasaporte, final List<Mensaje> mensajes) {

		String identificacion = "";
		if (StringUtils.isNotBlank(nif)) {
			identificacion = nif;
		} else if (StringUtils.isNotBlank(pasaporte)) {
			identificacion = pasaporte;
		}
		Iterator<Mensaje> iteradorErrores = null;
		if (mensajes != null && mensajes.size() > 0) {
			Mensaje msj;
			for (iteradorErrores = mensajes.iterator(); iteradorErrores.hasNext();) {
				msj = iteradorErrores.next();
				// A zero iterador2 marks a message not yet prefixed. Setting it to 1 marks it as
				// handled.
				if (msj.getIterador2() == 0) {
					msj.setIterador2(1);
					//Metemos el nif / pasaporte y el nº de orden de policia
					if (StringUtils.isNotBlank(identificacion)) {
						msj.setDescripcion(new StringBuilder("(Orden polic\u00eda: #").append(numeroOrdenLibroRegistro).append("# NIF o Pasaporte: #").append(identificacion).append("#)").append(" ").append(msj.getDescripcion()).toString());
					} else {
						msj.setDescripcion(new StringBuilder("(Orden polic\u00eda: #").append(numeroOrdenLibroRegistro).append("#)").append(" ").append(msj.getDescripcion()).toString());
					}
				} else {
					//Si es un error del detalle
					if (msj.getIterador1() == 1 && msj.getIterador2() != 0) {
						msj.setIterador1(2);
						//Metemos el nif / pasaporte y el nº de orden de policia
						if (StringUtils.isNotBlank(identificacion)) {
							msj.setDescripcion(new StringBuilder("(Orden polic\u00eda: #").append(numeroOrdenLibroRegistro).append("# NIF o Pasaporte: #").append(identificacion).append("#)").append(" ").append(msj.getDescripcion()).toString());
						} else {
							msj.setDescripcion(new StringBuilder("(Orden polic\u00eda: #").append(numeroOrdenLibroRegistro).append("#)").append(" ").append(msj.getDescripcion()).toString());
						}
					}
				}
			}
		}
	}

	public boolean isDatosBienValidos(Bien bien, int numDeclaracion, int orden, Date fechaDevengo, String municipio, String concepto, String tarifa, String fundamento, String seccion, boolean moduloImpresion) throws ModeloComunException {
		// orden 0 starts a fresh message list. Calls with later orden values add to the same list,
		// so a sequence must begin with orden 0.
		if (orden == 0) {
			mensajes = new ArrayList<Mensaje>();
		}
		this.isBienValido(bien, fechaDevengo, municipio, concepto, tarifa, fundamento, numDeclaracion, orden, seccion, moduloImpresion);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	public boolean isDatosBienOperacionContinuadaValidos(Declaracion declaracion, BienContinuada bienContinuada, int numDeclaracion, int orden, String fechaDevengo, String tarifa, String seccion, boolean moduloImpresion) throws ModeloComunException {
		boolean resultado = false;
		String listaNumeroOrdenLibro = "";
		// The order-number list is built only on the first call of a sequence. For later calls it
		// stays "".
		if (orden == 0) {
			mensajes = new ArrayList<Mensaje>();
			listaNumeroOrdenLibro = getListaNumeroOrdenLibro(declaracion);
		}
		resultado = isBienOperacionContinuadaValido(bienContinuada, listaNumeroOrdenLibro, fechaDevengo, tarifa, numDeclaracion, orden, seccion, moduloImpresion);

		return resultado;
	}

	public boolean isDatosTransmitenteOperacionContinuadaValidos(BienContinuada bienContinuada, TransmitenteContinuada transmitenteContinuada, int numDeclaracion, int orden, String seccion, boolean moduloImpresion) throws ModeloComunException {
		if (orden == 0) {
			mensajes = new ArrayList<Mensaje>();
		}
		isTransmitenteOperacionContinuadaValido(bienContinuada, transmitenteContinuada, numDeclaracion, orden, seccion, moduloImpresion);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Builds a "|"-terminated list of the police order numbers of every continued good, e.g.
	 * "12|15|". Returns "" when there are none.
	 */
	public String getListaNumeroOrdenLibro(Declaracion declaracion) {

		String listaNumeroOrdenLibro = "";
		if (declaracion.getBienesContinuadas() != null && declaracion.getBienesContinuadas().size() > 0) {
			BienContinuada bienContinuada = null;
			for (int i = 0; i < declaracion.getBienesContinuadas().size(); i++) {
				bienContinuada = (BienContinuada) declaracion.getBienesContinuadas().get(i);
				listaNumeroOrdenLibro = new StringBuilder(listaNumeroOrdenLibro).append(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro()).append("|").toString();
			}
		}
		return listaNumeroOrdenLibro;
	}

	public boolean isNifNiePasaporteRepetidos(Declaracion declaracion, BienContinuada bienContinuada, int numDeclaracion, int orden, String seccion, boolean moduloImpresion) throws ModeloComunException {
		int j, k;
		String nifRepetido;
		String listaNIFbienContinuada = "";
		TransmitenteContinuada transmitenteContinuada = null;
		// Only transmitters with the same police order number as bienContinuada are added to the
		// list and checked.
		for (int i = 0; i < declaracion.getTransmitentesContinuadas().size(); i++) {
			transmitenteContinuada = (TransmitenteContinuada) declaracion.getTransmitentesContinuadas().get(i);
			if (bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro().equals(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro())) {
				if (StringUtils.isNotBlank(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNif())) {
					listaNIFbienContinuada = new StringBuilder(listaNIFbienContinuada).append(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNif()).append("|").toString();
				}
				if (StringUtils.isNotBlank(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte())) {
					listaNIFbienContinuada = new StringBuilder(listaNIFbienContinuada).append(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte()).append("|").toString();
				}
				// k counts how many entries in the list so far equal this transmitter's NIF or
				// passport, its own entries included.
				k = 0;
				nifRepetido = "";
				if (i > 0) {
					String[] separaNIF = StringUtils.splitByWholeSeparator(listaNIFbienContinuada, "|");
					for (j = 0; j < separaNIF.length; j++) {
						if (separaNIF[j].isEmpty()) {
							continue;
						}
						if (separaNIF[j].equals(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNif())) {
							k++;
							if (k > 1) {
								nifRepetido = transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNif();
							}
						}
						if (separaNIF[j].equals(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte())) {
							k++;
							if (k > 1) {
								nifRepetido = transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte();
							}
						}
					}
					if (k > 1) {
						// i + 1 is the 1-based position of the transmitter in the declaration's
						// full list.
						GeneradorMensajes.addError(mensajes, "06", DatosPersonales.Campos.PASAPORTE.nombre, "06", Integer.valueOf(1), Integer.valueOf(i + 1), "no se puede duplicar dentro de la misma Orden de la polic\u00eda");
					}
				}
				//Para meterle el nº de orden de policía y el NIF o pasaporte
				if (mensajes != null && mensajes.size() > 0) {
					completarMensajesErrorContinuada(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro(), transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNif(), transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte(), mensajes);
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	public boolean isNumeroOrdenLibroRegistroRepetido(Declaracion declaracion, int numDeclaracion, int orden, String seccion) throws ModeloComunException {
		int j, k;
		String numeroRepetido;
		String listaNumeroOrdenLibro = "";
		if (declaracion.getBienesContinuadas() != null && declaracion.getBienesContinuadas().size() > 0) {
			BienContinuada bienContinuada = null;
			for (int i = 0; i < declaracion.getBienesContinuadas().size(); i++) {
				bienContinuada = (BienContinuada) declaracion.getBienesContinuadas().get(i);
				listaNumeroOrdenLibro = new StringBuilder(listaNumeroOrdenLibro).append(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro()).append("|").toString();
				k = 0;
				numeroRepetido = "";
				// The first good has nothing before it to clash with, so the check starts at i =
				// 1.
				if (i > 0) {
					String[] separaNumero = StringUtils.splitByWholeSeparator(listaNumeroOrdenLibro, "|");
					for (j = 0; j < separaNumero.length; j++) {
						// Empty entries between separators are skipped so that a blank number
						// never counts as a match.
						if (separaNumero[j].isEmpty()) {
							continue;
						}
						if (!separaNumero[j].equals(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro())) {
							continue;
						}
						k++;
						if (k > 1) {
							numeroRepetido = bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro();
						}
					}
					// The list includes the current good's own entry, so k counts it once. At
					// orden 0 the threshold is one higher. Example: numbers 5, 7, 5 give "5|7|5|"
					// at i = 2 and k = 2, which is reported only when orden is not 0.
					if ((orden == 0 && k > 2) || (orden != 0 && k > 1)) {
						// i + 1 is the 1-based position of the good that repeats an earlier
						// number.
						GeneradorMensajes.addError(mensajes, "06", DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre, "06", Integer.valueOf(1), Integer.valueOf(i + 1), "el n\u00famero de orden de polic\u00eda ya existe. No se puede duplicar ");
					}
				}
				//Para meterle el nº de orden de policía
				if (mensajes != null && mensajes.size() > 0) {
					completarMensajesErrorContinuada(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro(), "", "", mensajes);
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	//fecha devengo es String
	@Override
	public boolean isFechaDevengoValida(final String fechaDevengo, final String nombreCampo, final String seccion, final int identificador) {

		// A bad format has already recorded its own error, so only the message list decides the
		// result.
		if (isFormatoFechaValido(seccion, fechaDevengo, nombreCampo, identificador, 0, true)) {
			if (isAnnoLimite(FechaUtils.getFechaDesdeString(fechaDevengo))) {
				// A future accrual date is only a warning, so the result still depends only on
				// errors already in mensajes.
				if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaDevengo))) {
					getLog().info(new StringBuilder("aviso: ").append(nombreCampo).append(" recuerde: no puede ser posterior a la fecha de hoy").toString());
					// identificador 0 means a single field, and the message is added without a
					// position.
					if (identificador == 0) {
						GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", "recuerde: (no puede ser posterior a la fecha de presentaci\u00f3n de la autoliquidaci\u00f3n)");
					} else {
						GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", Integer.valueOf(identificador), Integer.valueOf(0), "recuerde: (no puede ser posterior a la fecha de presentaci\u00f3n de la autoliquidaci\u00f3n)");
					}
					return !GeneradorMensajes.contieneErrores(mensajes);
				}
				return true;
			} else {
				// isAnnoLimite rejects years before 1988 as an error.
				getLog().info("error: el a\u00f1o del devengo no puede ser inferior a 1988");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "no puede ser inferior a 1988");
				return !GeneradorMensajes.contieneErrores(mensajes);
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	public boolean isFechaDocumentoValida(final String fechaDocumento, final String fechaDevengo, final String concepto, final String nombreCampo, final String seccion, final int identificador) {
		if (isFormatoFechaValido(seccion, fechaDocumento, nombreCampo, identificador, 0, true)) {
			// For the VPO concept the document date must be the same day as the accrual date. The
			// later-than-accrual and not-future checks apply only to other concepts.
			if ("VPO".equals(concepto)) {
				if (!PATransmisionesUtils.isMismoDiaMesAnno(fechaDevengo, fechaDocumento, "dd/MM/yyyy")) {
					getLog().info(new StringBuilder("error: ").append(nombreCampo).append(" debe ser la fecha de la resoluci\u00f3n que acuerde de forma provisional la descalificaci\u00f3n.").toString());
					if (identificador == 0) {
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "para la Descalificaci\u00f3n VPO debe ser la de la propuesta/resoluci\u00f3n que acuerde de forma provisional la descalificaci\u00f3n.");
					} else {
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", Integer.valueOf(identificador), Integer.valueOf(0), "para la Descalificaci\u00f3n VPO debe ser la de la propuesta/resoluci\u00f3n que acuerde de forma provisional la descalificaci\u00f3n.");
					}
				}
			} else if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaDocumento), FechaUtils.getFechaDesdeString(fechaDevengo), false)) {
				getLog().info(new StringBuilder("error: ").append(nombreCampo).append(" debe ser posterior a la fecha del devengo").toString());
				if (identificador == 0) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "debe ser posterior a la fecha del devengo");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", Integer.valueOf(identificador), Integer.valueOf(0), "debe ser posterior a la fecha del devengo");
				}
			} else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaDocumento))) {
				getLog().info("error: la fecha del documento es futura");
				if (identificador == 0) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "05", "no puede ser posterior a la actual");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "05", Integer.valueOf(identificador), Integer.valueOf(0), "no puede ser posterior a la actual");
				}
			}
		}
		// Returns whether mensajes holds any error, including errors from earlier checks.
		return GeneradorMensajes.contieneErrores(mensajes);
	}

	@Override
	public boolean isFechaLibroRegistroValida(String seccion, String fechaLibroRegistro, String fechaDevengo, int identificador) {
		// Returns false when the format is invalid or the registry date falls on the wrong side of
		// the accrual date.
		if (isFormatoFechaValido(seccion, fechaLibroRegistro, DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre, identificador, 0, true)) {
			if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaDevengo), FechaUtils.getFechaDesdeString(fechaLibroRegistro), false)) {
				getLog().info(new StringBuilder("error: ").append(DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre).append(" no puede ser posterior a la fecha del devengo").toString());
				if (identificador == 0) {
					GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre, "02", "no puede ser posterior a la fecha del devengo");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre, "02", Integer.valueOf(identificador), Integer.valueOf(0), "no puede ser posterior a la fecha del devengo");
				}
				return false;
			}
			// A gap of one month or more between the registry and accrual dates is recorded as an
			// error in mensajes, but the method still returns true.
			if (PATransmisionesUtils.getMesesEntreFechas(FechaUtils.getFechaDesdeString(fechaLibroRegistro), FechaUtils.getFechaDesdeString(fechaDevengo)) >= 1) {
				getLog().info(new StringBuilder("error: ").append(DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre).append(" entre la fecha de inscripci\u00f3n en el libro de registro y la fecha de devengo no debe superar un mes").toString());
				if (identificador == 0) {
					GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre, "02", " entre la fecha de inscripci\u00f3n en el libro de registro y la fecha de devengo no debe superar un mes");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre, "02", Integer.valueOf(identificador), Integer.valueOf(0), " entre la fecha de inscripci\u00f3n en el libro de registro y la fecha de devengo no debe superar un mes");
				}
			}
			return true;
		} else {
			return false;
		}
	}

}
