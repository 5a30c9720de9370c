package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.managers.Validador600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Validations for model 600. Errors are accumulated in the inherited mensajes list rather than
 * thrown, and the callers read that list afterwards.
 */
public class Validador600Impl extends ValidadorImpl implements Validador600 {

	public boolean isDatosDocumentoValidos(DatosDocumento datosDocumento,
			String fechaDevengo, String concepto, String seccion,
			int identificador, boolean moduloImpresion)
			throws ModeloComunException {

		// All flags start false. If a lookup fails, the checks that depend on that flag are
		// skipped.
		boolean isFechaDocumento = false;
		boolean isTipoDocumento = false;
		boolean isMunicipio = false;

		// Validar que la fecha de documento sea lógica
		isFechaDocumento = !isFechaDocumentoValida(datosDocumento
				.getFechaDocumento(), fechaDevengo, concepto,
				DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, seccion,
				identificador);

		// Comprobar si el tipo de documento pertenece a la lista de
		// tipos de documento
		try {
			// Only these four pipe-separated document types are accepted; NT is the notarial one
			// and PR the private one.
			List<Item> listaTipoDocumentos = getModuloPA600Impl()
					.getListaTiposDocumento("NT|JD|AD|PR");
			isTipoDocumento = validaCampoEnLista(seccion,
					DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, datosDocumento
							.getTipoDocumento(), listaTipoDocumentos, 0);
		} catch (FileNotFoundException fnfe) {
			// Only the trace is printed and no message is added. isTipoDocumento stays false, so
			// every later document check is skipped.
			fnfe.printStackTrace();
		}

		// Every remaining check depends on the document type being one of the accepted ones.
		if (isTipoDocumento) {
			// Validar el notario o autoridad
			if ("NT".equals(datosDocumento.getTipoDocumento())) {
				// Si el tipo de documento es Notarial se utiliza solo el
				// campo código de notario
				if (!StringUtils.isNotBlank(datosDocumento.getCodNotario())) {
					GeneradorMensajes
							.addError(mensajes, seccion,
									DatosDocumento.Campos.COD_NOTARIO.nombre,
									"00", "");
				}
			} else if (!"PR".equals(datosDocumento.getTipoDocumento())) {
				// Si el tipo de documento es distinto de Notarial se utiliza solo el
				// campo notario o autoridad
				isCampoValido(seccion,
						DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre,
						datosDocumento.getNotarioAutoridad(),
						DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato,
						DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano,
						identificador, true);				
			} else {
				// En el documento privado el notario o autoridad no es obligatorio
				isCampoValido(seccion,
						DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre,
						datosDocumento.getNotarioAutoridad(),
						DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato,
						DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano,
						identificador, false);
			}

			// Validar el protocolo o la referencia
			if ("NT".equals(datosDocumento.getTipoDocumento())) {
				// Si el tipo de documento es Notarial se utiliza solo el
				// protocolo
				isCampoValido(seccion,
						DatosDocumento.Campos.PROTOCOLO.nombre, StringUtils.trim(datosDocumento
								.getProtocolo()),
						DatosDocumento.Campos.PROTOCOLO.formato,
						DatosDocumento.Campos.PROTOCOLO.tamano,
						identificador, true);
			} else {
				// Si el tipo de documento no es Notarial se utiliza solo la
				// referencia
				isCampoValido(seccion,
						DatosDocumento.Campos.REFERENCIA.nombre,
						StringUtils.trim(datosDocumento.getReferencia()),
						DatosDocumento.Campos.REFERENCIA.formato,
						DatosDocumento.Campos.REFERENCIA.tamano,
						identificador, false);
			}

			try {
				// The boolean result is ignored; only the message it may add to the list matters.
				validaCampoEnLista(seccion,
						DatosDocumento.Campos.COD_PROVINCIA.nombre,
						datosDocumento.getCodProvinciaDocumento(), "Provincias",
						identificador);
				isMunicipio = isMunicipioValido(datosDocumento
						.getCodMunicipioDocumento(), datosDocumento
						.getCodProvinciaDocumento(), seccion, identificador);
				
				// The municipality validator reports under the generic field "codMunicipio", so
				// such messages are moved to the document's own municipality field and their text
				// is reworded. This touches every message in the list with that field, including
				// ones added before this method ran.
				if(!isMunicipio){
					Iterator<Mensaje> iteratoMensaje = mensajes.iterator();
					while (iteratoMensaje.hasNext()) {
						Mensaje mensaje = iteratoMensaje.next();
						if(mensaje.getCampo().equals("codMunicipio")){
							mensaje.setCampo(DatosDocumento.Campos.COD_MUNICIPIO_DOCUMENTO.nombre);
							mensaje.setDescripcion(StringUtils.replace(mensaje.getDescripcion(), "municipio", "municipio de otorgamiento"));
						}
					}
				}
			} catch(ModeloComunException mce){
				// If the province or municipality check throws, isMunicipio stays false and the
				// notary lookup below does not run.
				mce.printStackTrace();
			}

			// Si el tipo de documento es Notarial
			if ("NT".equals(datosDocumento.getTipoDocumento())) {
				// Si la Fecha de Documento no es válida
				if (!isFechaDocumento) {

					// An identificador of 0 means a single document, so the message carries no
					// item index.
					if (identificador == 0) {
						GeneradorMensajes
								.addError(
										mensajes,
										seccion,
										DatosDocumento.Campos.FECHA_DOCUMENTO.nombre,
										"00",
										"para obtener la lista de notarios");
					} else {
						GeneradorMensajes
								.addError(
										mensajes,
										seccion,
										DatosDocumento.Campos.FECHA_DOCUMENTO.nombre,
										"00",
										identificador, 0, "para obtener la lista de notarios");
					}
				} else { // Si la Fecha de Documento es válida
					// The notary table is keyed by municipality, so the lookup only runs once the
					// municipality is valid.
					if (isMunicipio) { // Si el municipio del documento es
										// correcto seguimos con la
										// validacion del notario
						try {							
							// Consultamos la tabla de notarios para obtener el notario
							String municipio = datosDocumento.getCodMunicipioDocumento();
							// Only one leading zero is stripped, and at most four characters are
							// kept from index 1 on. For example, "01234" becomes "1234".
							if(municipio.startsWith("0")){
								municipio = StringUtils.mid(municipio, 1, 4);
							}
							
							// This overwrites whatever notary or authority the user entered with
							// the table result. A null result means the notary code was not found
							// for that date and municipality.
							datosDocumento.setNotarioAutoridad(
									getModuloPA600Impl().getCodigoTablaNotario(
										FechaUtils
												.getFechaDesdeString(datosDocumento
														.getFechaDocumento()),
										municipio,
										datosDocumento
												.getCodNotario()));
							
							// Si no se obtiene el notario
							if (datosDocumento.getNotarioAutoridad() == null) {
								GeneradorMensajes.addError(mensajes, seccion,
										DatosDocumento.Campos.COD_NOTARIO.nombre,
										"03", "");
							}

						} catch (FileNotFoundException fnfe) {
							fnfe.printStackTrace();
						}
					}
				}
			}
		}

		// Validity is judged on the whole shared message list. An error added by an earlier
		// section also makes this return false.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validar los bienes
	 * @param declaracion
	 * @param moduloImpresion
	 */
	private void ValidarBienes(Declaracion declaracion, boolean moduloImpresion) {
		// Section "05" holds the bienes and section "07" holds the self-assessment base.
		getLog().info("----- Secci\u00f3n de bienes ----");

		if ((declaracion.getBienes() != null)
				&& (declaracion.getBienes().size() > 0)) {
			try {
				// Según la tarifa el tipo de bien no es admitido
				if ("N".equals(getModuloPA600Impl().getOpcionBien(
						FechaUtils.getFechaDesdeString(declaracion
								.getDatosOperacion().getFechaDevengo()),
						declaracion.getDatosOperacion().getTarifa()))) {
					// Option "N" means the tariff admits no bienes. With no bienes, "S" makes a
					// bien mandatory and "O" makes the base imponible mandatory instead.
					GeneradorMensajes.addError(mensajes, "05",
							DatosBien.Campos.NATURALEZA_BIEN.nombre,
							"06",
							"la tarifa "
									+ declaracion.getDatosOperacion()
											.getTarifa() + " no admite bienes");
					// Según la tarifa se admiten bienes y la base imponible
					// no debe informarse
				} else if (moduloImpresion) {
					// When the tariff takes bienes, a base imponible must not also be given. Null
					// or zero is accepted.
					if (("S".equals(getModuloPA600Impl().getOpcionBien(
							FechaUtils.getFechaDesdeString(declaracion
									.getDatosOperacion().getFechaDevengo()),
							declaracion.getDatosOperacion().getTarifa())) || "O"
							.equals(getModuloPA600Impl().getOpcionBien(
									FechaUtils.getFechaDesdeString(declaracion
											.getDatosOperacion()
											.getFechaDevengo()),
									declaracion.getDatosOperacion().getTarifa())))
							&& declaracion.getAutoliquidacion600().getBaseImponible() != null
							&& declaracion.getAutoliquidacion600()
									.getBaseImponible().doubleValue() != Double
									.valueOf(0.00).doubleValue()) {
						GeneradorMensajes.addError(mensajes, "07",
								Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,
								"06",
								"se requiere valor declarado de la parte adquirida");
					}
				}
			} catch (FileNotFoundException fnfe) {
				// If the tariff lookup fails, the tariff checks are skipped but each bien is still
				// validated.
				fnfe.printStackTrace();
			}

			// This is the sum of the declared value of the acquired part over all bienes, with
			// null values skipped. Both limit checks after the loop use it.
			BigDecimal valorDeclaradoParteAdquirida = new BigDecimal(0);
			Bien bien = null;
			String referenciaCastastral = "";
			String municipioBien = "";
			for (int i = 0; i < declaracion.getBienes().size(); i++) {
				bien = (Bien) declaracion.getBienes().get(i);

				// Obtenemos la naturaleza del bien
				String provincia = "";
				String municipio = "";
				// The municipality is only taken from the first bien. Later bienes are validated
				// with an empty municipality.
				if (i == 0) {
					if ("IR".equals(bien.getDatosBien().getNaturaleza())) {
						provincia = bien.getDatosBienRustico()
								.getCodProvincia();
						municipio = bien.getDatosBienRustico()
								.getCodMunicipio();
					} else if ("IU".equals(bien.getDatosBien()
							.getNaturaleza())) {
						provincia = bien.getDatosBienUrbano().getCodProvincia();
						municipio = bien.getDatosBienUrbano().getCodMunicipio();
					}
				}

				// Realizar la validacion del bien
				try {
					// Bienes are numbered from 1 in messages, hence i + 1.
					if (!isDatosBienValidos(bien, 1, i + 1, FechaUtils
							.getFechaDesdeString(declaracion
									.getDatosOperacion().getFechaDevengo()),
							municipio, declaracion.getDatosOperacion()
									.getConcepto(), declaracion
									.getDatosOperacion().getTarifa(),
							declaracion.getDatosOperacion().getFundamento(),
							"05", moduloImpresion)) {
						if (moduloImpresion) {
							// Se recorre la lista de mensajes para añadir (Bien) y el numero que representa
							for (Mensaje mensaje : mensajes) {
								// The suffix is appended to every message in the list, not only
								// this bien's. A message already present gets one more "(Bien) n"
								// on each later failing bien.
								mensaje.setDescripcion(mensaje
										.getDescripcion()
										+ " "
										+ "(Bien)"
										+ " " + (i + 1));
							}
						}
					}
				} catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
				
				// Se recorre la lista de mensajes para poner la provincia adecuada 
				if (moduloImpresion) {
					// In print mode, generic field names are renamed to the bien-specific ones.
					// This runs over the whole list on each iteration, so messages from other
					// sections with these field names are renamed too.
					Iterator<Mensaje> iteratoMensaje = mensajes.iterator();
					while (iteratoMensaje.hasNext()) {
						Mensaje mensaje = iteratoMensaje.next();
						if(mensaje.getCampo().equals("numero")){
							mensaje.setCampo("numeroBien");
						}
						if(mensaje.getCampo().equals("codProvincia")){
							mensaje.setCampo("codProvinciaBien");
							mensaje.setDescripcion(StringUtils.replace(mensaje.getDescripcion(), "no se encuentra en la lista establecida", "s\u00f3lo admite provincias canarias"));
						}
					}
				}

				// The pair check always compares the bienes at index 0 and 1, whatever i is, and
				// takes the nature from bien 0. Only the first two bienes are ever checked against
				// each other.
				if (moduloImpresion) {
					// Comprobar que dos bienes reúnen las condiciones para
					// declrarse como un bien o dos porciones
					if (i == 0) {
						if ("IR".equals(((Bien) declaracion.getBienes().get(0))
								.getDatosBien().getNaturaleza())) {
							referenciaCastastral = ((Bien) declaracion.getBienes().get(
									0)).getDatosBienRustico()
									.getReferenciaCatastral();
							municipioBien = ((Bien) declaracion.getBienes().get(0))
									.getDatosBienRustico().getCodMunicipio();
						} else if ("IU".equals(((Bien) declaracion.getBienes().get(0))
								.getDatosBien().getNaturaleza())) {
							referenciaCastastral = ((Bien) declaracion.getBienes().get(
									0)).getDatosBienUrbano()
									.getReferenciaCatastral();
							municipioBien = ((Bien) declaracion.getBienes().get(0))
									.getDatosBienUrbano().getCodMunicipio();
						}
					} else {
						// Si la naturaleza del bien es rustico
						if ("IR".equals(((Bien) declaracion.getBienes().get(0))
								.getDatosBien().getNaturaleza())) {
							// La referencia catastral debe ser distinta al
							// otro bien
							if (StringUtils.isNotBlank(referenciaCastastral)
									&& referenciaCastastral.equals(((Bien) declaracion
											.getBienes().get(1))
											.getDatosBienRustico()
											.getReferenciaCatastral())) {
								GeneradorMensajes
										.addError(
												mensajes,
												"05",
												DatosBienRustico.Campos.REFERENCIA_CATASTRAL.nombre,
												"02",
												"debe ser distinta a la del otro bien");
							}

							// Los bienes deben de pertenecer al mismo
							// municipio.
							if (StringUtils.isNotBlank(municipioBien)) {
								// If the second bien has no rustic municipality, its urban
								// municipality is compared instead. The same fallback, the other
								// way round, applies at 398.
								if (((Bien) declaracion.getBienes().get(1))
												.getDatosBienRustico()
												.getCodMunicipio() != null) {
									if (!municipioBien.equals(((Bien) declaracion
											.getBienes().get(1))
											.getDatosBienRustico()
											.getCodMunicipio())) {
										GeneradorMensajes
												.addError(
														mensajes,
														"05",
														DatosBienRustico.Campos.COD_MUNICIPIO.nombre,
														"02",
														"debe pertenecer al mismo municipio que el otro bien");
									}
								} else if (((Bien) declaracion.getBienes().get(1))
										.getDatosBienUrbano().getCodMunicipio() != null) {
									if (!municipioBien.equals(((Bien) declaracion
											.getBienes().get(1))
											.getDatosBienUrbano()
											.getCodMunicipio())) {
										GeneradorMensajes
												.addError(
														mensajes,
														"05",
														DatosBienUrbano.Campos.COD_MUNICIPIO.nombre,
														"02",
														"debe pertenecer al mismo municipio que el otro bien");
									}
								}
							}
							// Si la naturaleza del bien es urbano
						} else if ("IU".equals(((Bien) declaracion.getBienes().get(0))
								.getDatosBien().getNaturaleza())) {
							// La referencia catastral debe ser distinta al
							// otro bien
							if (StringUtils.isNotBlank(referenciaCastastral)
									&& referenciaCastastral.equals(((Bien) declaracion
											.getBienes().get(1))
											.getDatosBienUrbano()
											.getReferenciaCatastral())) {
								GeneradorMensajes
										.addError(
												mensajes,
												"05",
												DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.nombre,
												"02",
												"debe ser distinta a la del otro bien");
							}

							// Los bienes deben de pertenecer al mismo
							// municipio.
							if (StringUtils.isNotBlank(municipioBien)) {
								if (((Bien) declaracion.getBienes().get(1))
												.getDatosBienUrbano()
												.getCodMunicipio() != null) {
									if (!municipioBien.equals(((Bien) declaracion
											.getBienes().get(1))
											.getDatosBienUrbano()
											.getCodMunicipio())) {
										GeneradorMensajes
												.addError(
														mensajes,
														"05",
														DatosBienUrbano.Campos.COD_MUNICIPIO.nombre,
														"02",
														"debe pertenecer al mismo municipio que el otro bien");
									}
								} else if (((Bien) declaracion.getBienes().get(1))
										.getDatosBienRustico().getCodMunicipio() != null) {
									if (!municipioBien.equals(((Bien) declaracion
											.getBienes().get(1))
											.getDatosBienRustico()
											.getCodMunicipio())) {
										GeneradorMensajes
												.addError(
														mensajes,
														"05",
														DatosBienRustico.Campos.COD_MUNICIPIO.nombre,
														"02",
														"debe pertenecer al mismo municipio que el otro bien");
									}
								}
							}
						}
					}
				}

				// Vamos sumando el valor declarado de la parte adquirida de cada bien
				if(bien.getDatosBien().getValorDeclaradoParteAdquirida()!=null){
					valorDeclaradoParteAdquirida = valorDeclaradoParteAdquirida
					.add((BigDecimal) bien.getDatosBien().getValorDeclaradoParteAdquirida());
				}
			}

			// La Base imponible no puede superar el límite del fundamento
			isLimiteBIFundamento(declaracion, valorDeclaradoParteAdquirida,
					moduloImpresion);

			// La Base imponible no puede superar el límite de la tarifa
			isLimiteBITarifa(declaracion, valorDeclaradoParteAdquirida,
					moduloImpresion);
		} else {
			// Si no tenemos bienes
			if (moduloImpresion) {
				// Con fecha de devengo válida y tarifa informada se comprueba
				// si la tarifa exige bien o base imponible
				if (isFechaDevengoValida(declaracion.getDatosOperacion()
						.getFechaDevengo(),
						DatosOperacion.Campos.FECHA_DEVENGO.nombre, "04", 0)) {
					// The tariff check needs a valid accrual date, since the option is looked up
					// by date and tariff.
					if (!declaracion.getDatosOperacion().getTarifa().isEmpty()) {
						// Según la tarifa el bien es obligatorio
						try {
							if ("S".equals(getModuloPA600Impl().getOpcionBien(
									FechaUtils
											.getFechaDesdeString(declaracion
													.getDatosOperacion()
													.getFechaDevengo()),
									declaracion.getDatosOperacion().getTarifa()))) {
								GeneradorMensajes
										.addError(mensajes, "05",
												DatosBien.Campos.NATURALEZA_BIEN.nombre,
												"00", "");
							} else if ("O".equals(getModuloPA600Impl().getOpcionBien(
									FechaUtils
											.getFechaDesdeString(declaracion
													.getDatosOperacion()
													.getFechaDevengo()),
									declaracion.getDatosOperacion().getTarifa()))) {
								validarCasilla(
										Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,
										declaracion.getAutoliquidacion600()
												.getBaseImponible(), true, "07",
										0, 0, false);
								// This passes only when the base imponible is present and
								// non-zero. A missing or zero value falls to the "00" error below.
								if (declaracion.getAutoliquidacion600()
										.getBaseImponible() != null
										&& (declaracion.getAutoliquidacion600()
												.getBaseImponible() == null || declaracion
												.getAutoliquidacion600()
												.getBaseImponible().doubleValue() != Double
												.valueOf(0.00).doubleValue())) {
									// 01 - No es un valor numérico
									if (ConversorNumericoTransmisiones.NO_NUMERICO
											.floatValue() == declaracion
											.getAutoliquidacion600()
											.getBaseImponible().floatValue()) {
										GeneradorMensajes
												.addError(
														mensajes,
														"07",
														Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,
														"01",
														"[0-9]");
									}
									// 02 - No está dentro de las longitudes marcadas
									if (ConversorNumericoTransmisiones.NO_LONGITUD
											.floatValue() == declaracion
											.getAutoliquidacion600()
											.getBaseImponible().doubleValue()) {
										GeneradorMensajes
												.addError(
														mensajes,
														"07",
														Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,
														"02",
														" compruebe n\u00famero m\u00e1ximo o m\u00ednimo de d\u00edgitos");
									}
								} else {
									// A missing or zero base imponible is reported as required
									// ("00").
									GeneradorMensajes
											.addError(mensajes, "07",
													Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,
													"00", "");
								}
							}
						} catch (FileNotFoundException fnfe) {
							fnfe.printStackTrace();
						}
					}						
				}
			}
		}
	}

	
	/**
	 * Validar los bienes de operaciones continuadas
	 * @param declaracion
	 * @param moduloImpresion
	 */
	private void validarOperacionesContinuadas(Declaracion declaracion,
			boolean moduloImpresion) {
		// Section "06" holds the continued operations.
		getLog().info(
				"----- Secci\u00f3n de bienes de operaciones continuadas ----");

		// Comprobar si hay bienes de operaciones continuadas
		if ((declaracion.getBienesContinuadas() != null)
				&& (declaracion.getBienesContinuadas().size() > 0)) {
			BienContinuada bienContinuada = null;
			String listaNumeroOrdenLibro = "";
			for (int i = 0; i < declaracion.getBienesContinuadas().size(); i++) {
				bienContinuada = (BienContinuada) declaracion
						.getBienesContinuadas().get(i);

				// Each entry adds a trailing "|", so "12" and "13" give "12|13|". The string is
				// never empty once a bien has been read.
				listaNumeroOrdenLibro = listaNumeroOrdenLibro
						+ bienContinuada.getDatosBienContinuada()
								.getNumeroOrdenLibroRegistro() + "|";

				// Realizar la validacion del bien
				try {
					// Si los datos del bien no son validos
					if (!isDatosBienOperacionContinuadaValidos(declaracion,
							bienContinuada, 1, i + 1, declaracion
									.getDatosOperacion().getFechaDevengo(),
							declaracion.getDatosOperacion().getTarifa(), "06",
							moduloImpresion)) {
						if (moduloImpresion) {
							// Se recorre la lista de mensajes para añadir (Bien) y el numero que representa
							for (Mensaje mensaje : mensajes) {
								mensaje
										.setDescripcion(mensaje
												.getDescripcion()
												+ " "
												+ "(Bien operacion continuada)"
												+ " " + (i + 1));
							}
						}
					}

					// Comprobar los NIF's de los transmitentes no se repitan
					obtenerNumeroTransmitentesDelBienOperacionContinuada(
							declaracion, bienContinuada);
					isNifNiePasaporteRepetidos(declaracion, bienContinuada, 1,
							i + 1, "06", moduloImpresion);
				} catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
			}
			// Validar que el Numero de orden Libro de registro no se repita
			if (!StringUtils.isEmpty(listaNumeroOrdenLibro)) {
				try {
					// The repetition check runs once over all bienes, after each one has been
					// validated.
					isNumeroOrdenLibroRegistroRepetido(declaracion, 1, 1, "06");
				} catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
			}

			// Transmitentes
			TransmitenteContinuada transmitenteContinuada = null;
			// Here bienContinuada still holds the last bien from the loop above, so every
			// transmitter is checked against that bien.
			for (int i = 0; i < declaracion.getTransmitentesContinuadas()
					.size(); i++) {
				transmitenteContinuada = (TransmitenteContinuada) declaracion
						.getTransmitentesContinuadas().get(i);
				try {
					if (!isTransmitenteOperacionContinuadaValido(bienContinuada, transmitenteContinuada, 1, i + 1, "06", moduloImpresion)) {
						if (moduloImpresion) {
							// Se recorre la lista de mensajes para añadir (Bien) y el numero que representa
							for (Mensaje mensaje : mensajes) {
								mensaje
										.setDescripcion(mensaje
												.getDescripcion()
												+ " "
												+ "(Bien operacion continuada)"
												+ " " + (i + 1));
							}
						}
					}
				} catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
			}
		} else {
			// Outside print mode, at least one continued-operation bien is mandatory. In print
			// mode, having none is accepted.
			if (!moduloImpresion) {
				GeneradorMensajes.addError(mensajes, "06", Declaracion.Campos.EDITOR_BIENES_OPERACIONES_CONTINUADAS.nombre, 
						"00", "(requiere al menos un bien de operaci\u00f3n continuada)");
			}
		}
	}

}
