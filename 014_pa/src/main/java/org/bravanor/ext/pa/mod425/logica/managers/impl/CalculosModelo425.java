package org.bravanor.ext.pa.mod425.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.LectorItems425;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.ModuloRES;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividades;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividadesReducciones;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Calculation helper for model 425. It covers representative rules derived from the declarant's
 * NIF, IGIC bases and quotas by regime, and the lookup of simplified-regime modules by epigraph,
 * sector and validity date.
 */
public class CalculosModelo425 extends CalculosTributos {

	/**
	 * Shared by all instances and created on first use by getLog.
	 */
	private static Logger log = null;
	private LectorItems425 lectorItems425 = null;
	
	/**
	 * Maps special epigraph codes to the only sector each one accepts; filled lazily by
	 * isEpigrafeEspecial.
	 */
	HashMap<String, String> epigrafesEspeciales = null;
	/**
	 * Appended after the minimum-quota percentage for non-agricultural activities.
	 */
	private static final String TEXTO_ACTIVIDAD_NO_AGRICOLA = " DE LA CUOTA DEVENGADA POR OPERACIONES CORRIENTES";
	private static final String TEXTO_PORCENTAJE = " %";

	public static final String REGIMEN_ESPECIAL_BIENES_USADOS = "REBUS";
	public static final String REGIMEN_ESPECIAL_OBJETOS_ARTE = "REOA";
	public static final String REGIMEN_ESPECIAL_CRITERIO_CAJA = "RECC";
	public static final String REGIMEN_ESPECIAL_AGENCIAS_VIAJE = "REAV";
	
	/**
	 * Appended by setCodigo once per extra repetition, so repeated codes stay distinct strings in
	 * lists while trim() still gives back the base code. getEpigrafe turns the number of trailing
	 * separators back into an order, so this must stay a single character that trim() removes.
	 */
	private final String DIFERENCIADOR_EPIGRAFE_REPETIDO = " ";	//Esto se usa para diferencia los epigrafes repetidos(mismo nombre), uso del espacio en blanco.(Por defecto un espacio)
		
	/**
	 * Obtiene los códigos de actividad de los datos estadísticos actividad segun
	 * el código de régimen.
	 * 
	 * @param operacionesDatosEstadisticos
	 * @param codigoRegimen
	 * @return
	 */
	public String getEpigrafesSegunRegimenEnDatosEstadisticos(
			List<DatosEstadisticosActividad> operacionesDatosEstadisticos,
			String codigoRegimen) {

		// Returns "" when nothing matches; otherwise the codes in list order inside brackets. For
		// example, "1" and "2" build "1, 2, ", which becomes "[1, 2]". codigoRegimen must not be
		// null once the list has entries.
		String epigrafes = "";

		if (operacionesDatosEstadisticos != null
				&& operacionesDatosEstadisticos.size() > 0) {

			for (DatosEstadisticosActividad op : operacionesDatosEstadisticos) {

				if (codigoRegimen.equals(op.getCodigoRegimen())) {
					epigrafes += op.getCodigoActividad() + ", ";
				}
			}
		}
		return StringUtils.isEmpty(epigrafes) ? epigrafes : "["
				+ epigrafes.substring(0, (epigrafes.length() - 2)) + "]";
	}

	/**
	 * Index of the first entry with the regime. Returns -1 when none matches or the list is null
	 * or empty. codigoRegimen must not be null once the list has entries.
	 */
	public int getPosicionEpigrafeSegunRegimenEnDatosEstadisticos(
			List<DatosEstadisticosActividad> operacionesDatosEstadisticos,
			String codigoRegimen) {

		if (operacionesDatosEstadisticos != null
				&& operacionesDatosEstadisticos.size() > 0) {

			for (int i = 0; i < operacionesDatosEstadisticos.size(); i++) {
				if (codigoRegimen.equals(operacionesDatosEstadisticos.get(i)
						.getCodigoRegimen())) {
					return i;
				}
			}

			return -1;
		}

		return -1;
	}

	/**
	 * Obtiene el tipo de representante requerido según el NIF del declarante:
	 * vacío si admite persona física o jurídica, "PF", "PJ" o null.
	 * 
	 * @param persona
	 * @return
	 */
	public String getTipoRepresentanteRequerido(Persona persona) {

		// Order matters. G, J or V initials return "" before the E/H or physical-person check can
		// yield "PF". Remaining legal-person NIFs yield "PJ", and anything else gives null.
		if (isAdmitidoRepresentantePersonaFisicaJuridica(persona
				.getDatosPersonales())) {
			return "";
		} else if (isAdmitidoRepresentantePersonaFisica(persona
				.getDatosPersonales())) {
			return "PF";
		} else if (isAdmitidoRepresentantePersonaJuridica(persona
				.getDatosPersonales())) {
			return "PJ";
		}
		return null;
	}

	/**
	 * Indica si el declarante admite representantes de persona física.
	 * 
	 * @param datosPersonales
	 * @return
	 */
	public boolean isAdmitidoRepresentantePersonaFisica(
			DatosPersonales datosPersonales) {

		// The NIF is trimmed and upper-cased, so a lower-case "e" with padding also counts. A null
		// NIF throws.
		return (datosPersonales.getNif().trim().toUpperCase()
				.matches("^(E|H).*"))
				|| datosPersonales.isNifFisica();
	}

	/**
	 * Indica si el declarante admite representantes de persona jurídica.
	 * 
	 * @param datosPersonales
	 * @return
	 */
	public boolean isAdmitidoRepresentantePersonaJuridica(
			DatosPersonales datosPersonales) {

		// E, H, G, J and V are excluded, so those legal-person NIFs are left to the other two
		// checks.
		return (datosPersonales.isNifJuridica())
				&& !(datosPersonales.getNif().trim().toUpperCase()
						.matches("^(E|H|G|J|V).*"));
	}

	/**
	 * Indica si el declarante admite representantes de persona física o
	 * jurídica.
	 * 
	 * @param datosPersonales
	 * @return
	 */
	public boolean isAdmitidoRepresentantePersonaFisicaJuridica(
			DatosPersonales datosPersonales) {

		return (datosPersonales.getNif().trim().toUpperCase()
				.matches("^(G|J|V).*"));
	}

	/**
	 * Indica si el declarante obligatoriamente tiene que poseer un
	 * representante.
	 * 
	 * @param persona
	 * @return
	 */
	public boolean isRepresentanteObligatorio(Persona persona) {

		// Only an empty NIF, and a physical-person NIF not starting with E or H, leave
		// representation optional.
		if (StringUtils.isEmpty(persona.getDatosPersonales().getNif())) {
			return false;
		} else if (persona.getDatosPersonales().getNif().trim().toUpperCase()
				.matches("^(E|H).*")) {
			return true;
		} else if (isAdmitidoRepresentantePersonaFisicaJuridica(persona
				.getDatosPersonales())) {
			return true;
		} else if (isAdmitidoRepresentantePersonaJuridica(persona
				.getDatosPersonales())) {
			return true;
		}
		return false;
	}

	/**
	 * Método que elimina los posibles representantes que no se pueden admitir
	 * viendo el NIF del declarante.
	 * 
	 * @param declaracion
	 */
	public void eliminaRepresentantesNoAdmitidosSegunNifDeclarante(Declaracion declaracion) {

		if (declaracion == null) {
			return;
		}

		if (declaracion.hayRepresentantes()) {

			// Removes a representative whose type contradicts the type required for the declarant.
			// When "" or null is required, neither of the first two rules applies.
			for (Representante rep : declaracion.getRepresentantes()) {

				if ("PF"
						.equals(this.getTipoRepresentanteRequerido(declaracion
								.getDeclarante()))
						&& "PJ"
								.equals(rep.getTipoRepresentacion())) {

					declaracion.eliminaRepresentante(rep);

				} else if ("PJ"
						.equals(this.getTipoRepresentanteRequerido(declaracion
								.getDeclarante()))
						&& "PF"
								.equals(rep.getTipoRepresentacion())) {

					declaracion.eliminaRepresentante(rep);

				} else if ("PJ"
						.equals(rep.getTipoRepresentacion())
						&& "PF"
								.equals(rep.getTipoRepresentacion())) {

					declaracion.eliminaRepresentante(rep);
				}
			}
		}
	}

	/**
	 * Devuelve un boolean #T si la colección listaRepresentantes, existe ya un
	 * NIF identico al pasado como tercer parámetro. El boolean sera falso si el
	 * nif puede se utilizado como tal para el representante suministrado
	 * 
	 * @param listaRepresentantes
	 *            Lista de representantes
	 * @param representanteTabla
	 *            Representantes de la fila o elemento de la tabla actual, que
	 *            por defecto siempre se añade a la lista de Representantes
	 * @param nif
	 *            Nif introducido
	 * @return boolean true si el NIF ya existe
	 */
	public boolean isNifRepetido(List<Representante> listaRepresentantes,
			Representante representanteTabla, String nif) {

		if (listaRepresentantes == null) {
			return false;
		}
		if (StringUtils.isEmpty(nif)) {
			return false;
		}
		// representanteTabla is excluded by identity, not equals, so the row being edited never
		// matches itself while an equal copy still does. NIFs are compared exactly, without trim
		// or case folding.
		for (Representante rep : listaRepresentantes) {
			if (representanteTabla == null) {
				if (nif.equals(rep.getDatosPersonales().getNif())) {
					return true;
				}
			} else if (rep != representanteTabla) {
				if (nif.equals(rep.getDatosPersonales().getNif())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Metodo que completa el Getter del campo "totalModulos", del objeto
	 * Epigrafe a partir de las relaciones entre Epigrafe-Modulo y dada la
	 * cumplimentalidad del objeto.
	 * 
	 * @param declaracion
	 */
	public void completarModulosEpigrafes(Declaracion declaracion) {

		if (declaracion.getEpigrafes() == null
				|| declaracion.getEpigrafes().size() <= 0) {
			return;
		}
		Epigrafe epi = null;
		boolean isMunicipioDeLaPalma = false;

		for (int i = 0; i < declaracion.getEpigrafes().size(); i++) {

			epi = new Epigrafe();
			
			try {
				// True only when the description found for the declarant's municipality in
				// "Municipios-Administraciones" equals the literal code. A lookup failure counts
				// as false. This is evaluated again for each epigraph.
				isMunicipioDeLaPalma = StringUtils.isNotEmpty(
						declaracion.getDeclarante().getDireccion().getCodMunicipio())
						&& "38037".equals(
								this.getLectorItems().obtenerDescripcion("Municipios-Administraciones",
								declaracion.getDeclarante().getDireccion().getCodMunicipio()));
			} catch (ModeloComunException e) {
				isMunicipioDeLaPalma = false;
			}

			// Obtenemos el epigrafe que deberia de estar calculado a partir de todos los datos modificados (puede ser nulo)
			epi = this.getEpigrafe(declaracion.getEpigrafes().get(i),
					FechaUtils.getFechaDesdeString("31/12/" + 2023, "dd/MM/yyyy"), isMunicipioDeLaPalma,
					declaracion.getDeclarante().getDireccion().getCodMunicipio());
			
			// A null result leaves copia uncalled for that entry.
			if (epi != null)	epi.copia(declaracion.getEpigrafes().get(i));
		}
	}

	/**
	 * Obtiene el epígrafe completo con todos los datos a partir de las entradas
	 * recibidas (código epígrafe y módulos)
	 * 
	 * @param epigrafe
	 * @param fechaPeriodo
	 * @param isMunicipioLaPalma
	 * @return
	 */
	private Epigrafe getEpigrafe(Epigrafe epigrafe, Date fechaPeriodo, boolean isMunicipioLaPalma, String codMunicipio) {

		// Returns a candidate for the epigraph code valid on fechaPeriodo, filled with the
		// declared modules and totals. It returns null when none fits or the reader fails. The
		// order of the checks below decides which candidate wins.
		if (epigrafe == null || fechaPeriodo == null) {
			return null;
		}

		List<Epigrafe> listaEpigrafes = new ArrayList<Epigrafe>();
		List<Epigrafe> listaEpigrafesSeleccionados = new ArrayList<Epigrafe>();

		try {

			listaEpigrafes = this.getModulosEpigrafe(
					epigrafe.getCodigoEpigrafe(), fechaPeriodo);

			if (listaEpigrafes != null && listaEpigrafes.size() > 0) {

				boolean hayEpigrafeSinModulos = false;

				for (Epigrafe epi : listaEpigrafes) {

					epi.setModulo01(epigrafe.getModulo01());
					epi.setModulo02(epigrafe.getModulo02());
					epi.setModulo03(epigrafe.getModulo03());
					epi.setModulo04(epigrafe.getModulo04());
					epi.setModulo05(epigrafe.getModulo05());
					epi.setModulo06(epigrafe.getModulo06());
					epi.setModulo07(epigrafe.getModulo07());
					epi.setCuotasSoportadas(epigrafe.getCuotasSoportadas());
					epi.setIndiceCorrector(epigrafe.getIndiceCorrector());

					// The candidate's own cuotas multiplied by the declared modules. The result
					// already has the reduction percentage taken off.
					BigDecimal totalCuotasDevengadasEpigrafe = this.getTotalCuotasDevengadasEpigrafe(
									epi,
									isMunicipioLaPalma,	codMunicipio);
				
					// compareTo ignores scale, so 0.00 also counts as zero and clears both totals.
					if (totalCuotasDevengadasEpigrafe != null
							&& totalCuotasDevengadasEpigrafe.compareTo(BigDecimal.ZERO) != 0) {
						epi.setTotalModulos(totalCuotasDevengadasEpigrafe); 
						epi.setCuotaAnualDevengada(totalCuotasDevengadasEpigrafe);
					} else {
						epi.setTotalModulos(null);	
						epi.setCuotaAnualDevengada(null);
					}
					
					epi.setDiferencia(epigrafe.getDiferencia());
					epi.setCuotaMinima(epigrafe.getCuotaMinima());
					epi.setCuotaAnualDerivada(epigrafe.getCuotaAnualDerivada());

					/*
					 * Se selecciona el módulo si tiene un total calculado
					 * distinto de cero; si no, se deja de recorrer la lista.
					 */
					if (epi.getTotalModulos() != null
							&& !epi.getTotalModulos().equals(new BigDecimal(0))) {
						listaEpigrafesSeleccionados.add(epi);
					} else {
						hayEpigrafeSinModulos = true;
						break;
					}
				}
				
				// Sin total de módulos: se obtiene el módulo según el orden del sector recibido.
				if (hayEpigrafeSinModulos) {
					int orden = 1;
					if (!StringUtils.isEmpty(epigrafe.getSector())) {
						// The sector carries one trailing separator per position after the first
						// (see setCodigo), so the order is the length lost by trim() plus one. For
						// example, "A  " gives 3 - 1 + 1 = 3. An empty sector keeps order 1.
						orden = epigrafe.getSector().length() - epigrafe.getSector().trim().length() + 1;
					}	
					
					return this.getModulo(epigrafe, orden, fechaPeriodo);
				}

				// First pass: exact matches only, over every candidate, before any tolerance is
				// tried. An exact match later in the list therefore wins over a near match earlier
				// in it. On a match the declared totals are kept on the returned candidate.
				for (Epigrafe epigrafeSeleccionado : listaEpigrafesSeleccionados) {

					// Se compara con el total calculado
					if (OperacionesUtils.comparaValoresBigDecimal(epigrafe
							.getTotalModulos(), epigrafeSeleccionado
							.getTotalModulos()) == 0) {
						epigrafeSeleccionado.setTotalModulos(epigrafe
								.getTotalModulos());
						epigrafeSeleccionado.setCuotaAnualDevengada(epigrafe
								.getCuotaAnualDevengada());
						return epigrafeSeleccionado;
					}

					// Se compara con el total calculado si el epígrafe es susceptible de
					// una reducción de cuota.
					if (this.isEpigrafeConPosibilidadReduccion(epigrafe
							.getCodigoEpigrafe(), isMunicipioLaPalma)) {

						BigDecimal porcentaje = this.getPorcentajeReduccion(epigrafe
								.getCodigoEpigrafe(), isMunicipioLaPalma, codMunicipio);

						// The candidate total already had the reduction taken off once in
						// getTotalCuotasDevengadasEpigrafe. This compares the declared total with
						// that total reduced a second time by the same percentage.
						BigDecimal totalModulosConReduccion = OperacionesUtils.resta(
								epigrafeSeleccionado.getTotalModulos(), OperacionesUtils
										.calculaPorcentaje(epigrafeSeleccionado
												.getTotalModulos(), porcentaje));

						if (OperacionesUtils.comparaValoresBigDecimal(epigrafe
								.getTotalModulos(), totalModulosConReduccion) == 0) {
							epigrafeSeleccionado.setTotalModulos(epigrafe
									.getTotalModulos());
							epigrafeSeleccionado.setCuotaAnualDevengada(epigrafe
									.getCuotaAnualDevengada());
							return epigrafeSeleccionado;
						}
					}
				}

				// Second pass: accepts the declared total within VALOR_MARGEN_CUOTA_POR_DEFECTO
				// above or below the candidate total. It then tries the same window around the
				// reduced total.
				for (Epigrafe epigrafeSeleccionado : listaEpigrafesSeleccionados) {

					BigDecimal valorInferior = null;

					// Se compara con el total calculado con un margen de decimales
					// hacia arriba y hacia abajo
					BigDecimal valorSuperior = OperacionesUtils.suma(
							epigrafeSeleccionado.getTotalModulos(),
							PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);

					valorInferior = OperacionesUtils.resta(
							epigrafeSeleccionado.getTotalModulos(),
							PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);

					// The window is clamped at zero, so a negative declared total never matches in
					// this pass.
					if (valorInferior.compareTo(BigDecimal.ZERO) < 0) {
						valorInferior = new BigDecimal(0);
					}

					if (OperacionesUtils.comparaValoresBigDecimal(epigrafe
							.getTotalModulos(), valorSuperior) <= 0
							&& OperacionesUtils.comparaValoresBigDecimal(epigrafe
									.getTotalModulos(), valorInferior) >= 0) {

						epigrafeSeleccionado.setTotalModulos(epigrafe
								.getTotalModulos());
						epigrafeSeleccionado.setCuotaAnualDevengada(epigrafe
								.getCuotaAnualDevengada());
						return epigrafeSeleccionado;
					}

					// Se compara con el total calculado si el epígrafe es susceptible de una reducción de cuota.
					if (this.isEpigrafeConPosibilidadReduccion(epigrafe
							.getCodigoEpigrafe(), isMunicipioLaPalma)) {

						BigDecimal porcentaje = this.getPorcentajeReduccion(epigrafe
								.getCodigoEpigrafe(), isMunicipioLaPalma, codMunicipio);

						BigDecimal totalModulosConReduccion = OperacionesUtils.resta(
								epigrafeSeleccionado.getTotalModulos(), OperacionesUtils
										.calculaPorcentaje(epigrafeSeleccionado
												.getTotalModulos(), porcentaje));

						valorSuperior = OperacionesUtils.suma(totalModulosConReduccion,
								PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);

						valorInferior = OperacionesUtils
								.resta(totalModulosConReduccion,
										PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);

						if (valorInferior.compareTo(BigDecimal.ZERO) < 0) {
							valorInferior = new BigDecimal(0);
						}

						if (OperacionesUtils.comparaValoresBigDecimal(epigrafe
								.getTotalModulos(), valorSuperior) <= 0
								&& OperacionesUtils.comparaValoresBigDecimal(
										epigrafe.getTotalModulos(), valorInferior) >= 0) {

							epigrafeSeleccionado.setTotalModulos(epigrafe
									.getTotalModulos());
							epigrafeSeleccionado.setCuotaAnualDevengada(epigrafe
									.getCuotaAnualDevengada());
							return epigrafeSeleccionado;
						}
					}
				}

				return null; // Ningún epígrafe seleccionado coincide con el total recibido.
			} else {
				return null; // No se pudieron listar los módulos del epígrafe
								// actual.
			}
		} catch (ModeloComunException e1) {
			this
					.getLog()
					.error(
							"no se ha podido obtener la lista de módulos para el epígrafe "
									+ epigrafe);
		}
		return null;
	}

	/**
	 * Calcula el total de bases repercutidas del IGIC de la hoja de cálculo de
	 * la declaración.
	 * 
	 * @param declaracion
	 * @return
	 */
	public BigDecimal getTotalBasesIGICCalculada(Declaracion declaracion) {

		// Adds the four regime subtotals, the REAV base and the general-regime modification, then
		// subtracts the bad-debt modification. How each null field is treated follows
		// OperacionesUtils.
		BigDecimal totalBases = new BigDecimal(0);

		totalBases = OperacionesUtils.suma(this
				.getTotalBasesRegimenOrdinarioCalculada(declaracion), this
				.getTotalBasesRegimenEspecialBienesUsadosCalculado(declaracion));
		totalBases = OperacionesUtils.suma(totalBases, this
				.getTotalBasesRegimenEspecialObjetosArteCalculado(declaracion));
		totalBases = OperacionesUtils.suma(totalBases, this
				.getTotalBasesRegimenEspecialCriterioCaja(declaracion));
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleREAV23());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getModificacionBasesRepercutidasRegimenGeneral());
		totalBases = OperacionesUtils.resta(totalBases, declaracion
				.getModificacionBasesAcreedoresIncobrables());

		return totalBases;
	}

	/**
	 * Calcula el total de bases repercutidas del Régimen Ordinario de la hoja
	 * de cálculo de la declaración.
	 * 
	 * @param declaracion
	 * @return
	 */
	private BigDecimal getTotalBasesRegimenOrdinarioCalculada(
			Declaracion declaracion) {
		BigDecimal totalBases = new BigDecimal(0);

		totalBases = OperacionesUtils.suma(declaracion
				.getBaseImponibleRG01(), declaracion.getBaseImponibleRG02());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleRG03());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleRG04());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleRG05());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleRG06());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleRG06Bis());

		return totalBases;
	}

	/**
	 * Calcula el total de bases repercutidas del Régimen Especial de bienes
	 * usados de la hoja de cálculo de la declaración.
	 * 
	 * @param declaracion
	 * @return
	 */
	private BigDecimal getTotalBasesRegimenEspecialBienesUsadosCalculado(
			Declaracion declaracion) {

		BigDecimal totalBases = new BigDecimal(0);

		totalBases = OperacionesUtils.suma(declaracion
				.getBaseImponibleREBUS07(), declaracion
				.getBaseImponibleREBUS08());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleREBUS09());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleREBUS10());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleREBUS11());

		return totalBases;
	}

	/**
	 * Calcula el total de bases repercutidas del Régimen Especial de objetos de
	 * arte de la hoja de cálculo de la declaración.
	 * 
	 * @param declaracion
	 * @return
	 */
	private BigDecimal getTotalBasesRegimenEspecialObjetosArteCalculado(
			Declaracion declaracion) {

		BigDecimal totalBases = new BigDecimal(0);

		totalBases = OperacionesUtils.suma(declaracion
				.getBaseImponibleREOA12(), declaracion.getBaseImponibleREOA13());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleREOA14());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleREOA15());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleREOA16());

		return totalBases;
	}

	/**
	 * Calcula el total de bases repercutidas del Régimen Especial de criterio
	 * de caja de la hoja de cálculo de la declaración.
	 * 
	 * @param declaracion
	 * @return
	 */
	private BigDecimal getTotalBasesRegimenEspecialCriterioCaja(
			Declaracion declaracion) {
		BigDecimal totalBases = new BigDecimal(0);

		totalBases = OperacionesUtils.suma(declaracion
				.getBaseImponibleRECC17(), declaracion.getBaseImponibleRECC18());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleRECC19());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleRECC20());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleRECC21());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleRECC22());
		totalBases = OperacionesUtils.suma(totalBases, declaracion
				.getBaseImponibleRECC22Bis());

		return totalBases;
	}

	/**
	 * Calcula el total de cuotas repercutidas del IGIC de la hoja de cálculo de
	 * la declaración.
	 * 
	 * @param declaracion
	 * @return
	 */
	public BigDecimal getTotalCuotasIGICCalculada(Declaracion declaracion) {

		// Unlike the bases, the cuotas also add the reverse-charge investment quota and subtract
		// the quotas returned under the travellers' regime.
		BigDecimal totalCuotas = new BigDecimal(0);

		totalCuotas = OperacionesUtils.suma(this
				.getTotalCuotasRegimenOrdinario(declaracion), this
				.getTotalCuotasRegimenEspecialBienesUsados(declaracion));
		totalCuotas = OperacionesUtils.suma(totalCuotas, this
				.getTotalCuotasRegimenEspecialObjetosArteCalculado(declaracion));
		totalCuotas = OperacionesUtils.suma(totalCuotas, this
				.getTotalCuotasRegimenEspecialCriterioCajaCalculado(declaracion));
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaREAV23());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getModificacionCuotasRepercutidasRegimenGeneral());
		totalCuotas = OperacionesUtils.resta(totalCuotas, declaracion
				.getModificacionCuotasAcreedoresIncobrables());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaOperacionesInversionSujetoPasivo());
		totalCuotas = OperacionesUtils.resta(totalCuotas, declaracion
				.getCuotaCuotasDevueltasRegimenViajeros());
		return totalCuotas;
	}

	/**
	 * Calcula el total de cuotas repercutidas del Régimen Ordinario de la hoja
	 * de cálculo de la declaración.
	 * 
	 * @param declaracion
	 * @return
	 */
	private BigDecimal getTotalCuotasRegimenOrdinario(Declaracion declaracion) {

		BigDecimal totalCuotas = new BigDecimal(0);

		totalCuotas = OperacionesUtils.suma(declaracion
				.getCuotaDevengadaRG01(), declaracion.getCuotaDevengadaRG02());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaRG03());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaRG04());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaRG05());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaRG06());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaRG06Bis());

		return totalCuotas;
	}

	/**
	 * Calcula el total de cuotas repercutidas del Régimen Especial de bienes
	 * usados de la hoja de cálculo de la declaración.
	 * 
	 * @param declaracion
	 * @return
	 */
	private BigDecimal getTotalCuotasRegimenEspecialBienesUsados(
			Declaracion declaracion) {

		BigDecimal totalCuotas = new BigDecimal(0);

		totalCuotas = OperacionesUtils.suma(declaracion
				.getCuotaDevengadaREBUS07(), declaracion
				.getCuotaDevengadaREBUS08());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaREBUS09());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaREBUS10());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaREBUS11());

		return totalCuotas;
	}

	/**
	 * Calcula el total de cuotas repercutidas del Régimen Especial de objetos
	 * de arte de la hoja de cálculo de la declaración.
	 * 
	 * @param declaracion
	 * @return
	 */
	private BigDecimal getTotalCuotasRegimenEspecialObjetosArteCalculado(
			Declaracion declaracion) {

		BigDecimal totalCuotas = new BigDecimal(0);

		totalCuotas = OperacionesUtils.suma(declaracion
				.getCuotaDevengadaREOA12(), declaracion.getCuotaDevengadaREOA13());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaREOA14());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaREOA15());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaREOA16());

		return totalCuotas;
	}

	/**
	 * Calcula el total de cuotas repercutidas del Régimen Especial de criterio
	 * de caja de la hoja de cálculo de la declaración.
	 * 
	 * @param declaracion
	 * @return
	 */
	private BigDecimal getTotalCuotasRegimenEspecialCriterioCajaCalculado(
			Declaracion declaracion) {

		BigDecimal totalCuotas = new BigDecimal(0);

		totalCuotas = OperacionesUtils.suma(declaracion
				.getCuotaDevengadaRECC17(), declaracion
				.getCuotaDevengadaRECC18());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaRECC19());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaRECC20());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaRECC21());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaRECC22());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion
				.getCuotaDevengadaRECC22Bis());

		return totalCuotas;
	}

	/**
	 * Calcula el total de Cuotas Deducibles IGIC.
	 * 
	 * @param declaracion
	 * @return
	 */
	public BigDecimal getTotalCuotasDeduciblesCalculada(Declaracion declaracion) {

		BigDecimal totalSuma = new BigDecimal(0);

		totalSuma = OperacionesUtils.suma(declaracion
				.getCuotaIgicDeducibleOperacionesInterioresBienesCorrientes(),
				declaracion
						.getCuotaIgicDeducibleOperacionesInterioresBienesInversion());
		totalSuma = OperacionesUtils
				.suma(
						totalSuma,
						declaracion
								.getCuotaIgicDeducibleImportacionesBienesCorrientes());
		totalSuma = OperacionesUtils
				.suma(
						totalSuma,
						declaracion
								.getCuotaIgicDeducibleImportacionesBienesInversion());
		totalSuma = OperacionesUtils.suma(totalSuma, declaracion
				.getCuotaRectificacionDeducciones());
		totalSuma = OperacionesUtils
				.suma(
						totalSuma,
						declaracion
								.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());
		totalSuma = OperacionesUtils
				.suma(
						totalSuma,
						declaracion
								.getRegularizacionCuotasSoportadasBienesInversion());
		totalSuma = OperacionesUtils
				.suma(
						totalSuma,
						declaracion
								.getRegularizacionCuotasSoportadasAntesInicioActividad());
		totalSuma = OperacionesUtils
				.suma(
						totalSuma,
						declaracion
								.getRegularizacionAplicacionPorcentajeProrrata());

		return totalSuma;
	}

	/**
	 * Calcula Resultado Régimen General
	 * 
	 * El resultado del Régimen General se calcula restando al total de Cuotas
	 * del IGIC el total de Deducciones consignadas
	 * 
	 * @param declaracion
	 */
	public BigDecimal getResultadoRegimenGeneralCalculado(
			Declaracion declaracion) {

		// Works from the totals stored on the declaration, so those must be computed and set
		// first.
		return OperacionesUtils.resta(declaracion.getTotalCuotasIGIC(),
				declaracion.getTotalCuotasDeducibles());
	}

	/**
	 * Calcula el total de cuotas devengadas del epígrafe a partir de sus
	 * módulos, aplicando el porcentaje de reducción que corresponda.
	 * 
	 * @param epigrafe
	 * @return
	 */
	public BigDecimal getTotalCuotasDevengadasEpigrafe(
			Epigrafe epigrafe, boolean isMunicipioLaPalma, String codMunicipio) {

		// Si los modulos estan vacio no se calcula.
		if (epigrafe.getModulo01() == null && 
			epigrafe.getModulo02() == null && 
			epigrafe.getModulo03() == null && 
			epigrafe.getModulo04() == null && 
			epigrafe.getModulo05() == null && 
			epigrafe.getModulo06() == null && 
			epigrafe.getModulo07() == null) {
			// All seven modules null yields null, not zero, which getEpigrafe reads as an epigraph
			// without modules. A single non-null module is enough to compute a total.
			return null;
		}
		BigDecimal totalCalculado = new BigDecimal(0);

		totalCalculado = OperacionesUtils.suma(totalCalculado,
				OperacionesUtils.multiplica(epigrafe.getCuota01(), epigrafe
						.getModulo01()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,
				OperacionesUtils.multiplica(epigrafe.getCuota02(), epigrafe
						.getModulo02()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,
				OperacionesUtils.multiplica(epigrafe.getCuota03(), epigrafe
						.getModulo03()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,
				OperacionesUtils.multiplica(epigrafe.getCuota04(), epigrafe
						.getModulo04()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,
				OperacionesUtils.multiplica(epigrafe.getCuota05(), epigrafe
						.getModulo05()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,
				OperacionesUtils.multiplica(epigrafe.getCuota06(), epigrafe
						.getModulo06()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,
				OperacionesUtils.multiplica(epigrafe.getCuota07(), epigrafe
						.getModulo07()));

		// The reduction step runs for every epigraph. An epigraph missing from the reduction list
		// gets a percentage of zero.
		BigDecimal porcentaje = this.getPorcentajeReduccion(epigrafe
				.getCodigoEpigrafe(), isMunicipioLaPalma, codMunicipio);

		return OperacionesUtils.resta(totalCalculado, OperacionesUtils
				.calculaPorcentaje(totalCalculado, porcentaje));
	}

	/**
	 * Indica si un epígrafe es susceptible o no de reducción.
	 * 
	 * @param codigoEpigrafe
	 * @return
	 */
	public boolean isEpigrafeConPosibilidadReduccion(String codigoEpigrafe,
			boolean isMunicipioLaPalma) {

		if (StringUtils.isEmpty(codigoEpigrafe)) {
			return false;
		}

		try {

			List<ItemResActividadesReducciones> listaActividadesReducciones = null;

			if (isMunicipioLaPalma) {
				listaActividadesReducciones = this.getLectorItems425()
						.leerItemsResActividadesReduccionesLaPalma();
			} else {
				listaActividadesReducciones = this.getLectorItems425()
						.leerItemsResActividadesReducciones();
			}

			if (listaActividadesReducciones != null
					&& listaActividadesReducciones.size() > 0) {

				for (ItemResActividadesReducciones item : listaActividadesReducciones) {

					// Same untrimmed comparison as in getPorcentajeReduccion, so padded codes are
					// reported as not reducible.
					if (StringUtils.equals(codigoEpigrafe, item
							.getCodigoEpigrafe().trim())) {
						return true;
					}
				}
			}

			return false;

		} catch (ModeloComunException mce) {
			// Reader failures are printed and reported as no reduction.
			mce.printStackTrace();
			return false;
		}
	}

	public boolean isEpigrafeConPorcentajeReduccion(String codigoEpigrafe,
			boolean isMunicipioLaPalma, String codMunicipio) {

		// True only for a percentage strictly above zero.
		if (OperacionesUtils.comparaValoresBigDecimal(this
				.getPorcentajeReduccion(codigoEpigrafe, isMunicipioLaPalma, codMunicipio),
				BigDecimal.ZERO) > 0) {
			return true;
		}
		return false;
	}

	public BigDecimal getPorcentajeReduccion(String codigoEpigrafe, 
			boolean isAdministracionLaPalma, String codMunicipio) {

		if (StringUtils.isEmpty(codigoEpigrafe)) {
			return BigDecimal.ZERO;
		}

		try {

			List<ItemResActividadesReducciones> listaActividadesReducciones = null;

			if (isAdministracionLaPalma) {
				listaActividadesReducciones = this.getLectorItems425()
						.leerItemsResActividadesReduccionesLaPalma();
			} else {
				listaActividadesReducciones = this.getLectorItems425()
						.leerItemsResActividadesReducciones();
			}

			if (listaActividadesReducciones != null
					&& listaActividadesReducciones.size() > 0) {

				for (ItemResActividadesReducciones item : listaActividadesReducciones) {

					// codigoEpigrafe is compared untrimmed against the trimmed item code. A caller
					// value with padding, such as a setCodigo suffix, finds no match.
					if (StringUtils.equals(codigoEpigrafe, item
							.getCodigoEpigrafe().trim())) {
						// This municipality check does not depend on isAdministracionLaPalma. A
						// listed municipality gets 30 from whichever list matched, ignoring
						// reduccion4T. An epigraph absent from the list still gets zero there.
						if (this.isMunicipioLaPalmaAfectadoVolcan(codMunicipio)) {
							return new BigDecimal(30);
						} else {
							return item.getReduccion4T();
						}
					}
				}
			}

		} catch (ModeloComunException mce) {
			// Reader failures are printed and yield zero, meaning no reduction.
			mce.printStackTrace();
		}
		return BigDecimal.ZERO;
	}

	/**
	 * Metodo que calcula la diferencia de un determinado Epígrafe. Indice de
	 * correccion * ( Cuota Anual Devengada - Cuota Soportada )
	 * 
	 * @param epigrafe
	 * @return
	 */
	public BigDecimal getDiferenciaCalculada(Epigrafe epigrafe) {

		BigDecimal totalCalculado = OperacionesUtils.resta(epigrafe
				.getCuotaAnualDevengada(), epigrafe.getCuotasSoportadas());

		if (StringUtils.isNotEmpty(epigrafe.getIndiceCorrector())) {

			// The index is text with a comma decimal. It is rounded to two decimals half up before
			// use, so "0,845" becomes 0.85. Text that is not a number throws
			// NumberFormatException.
			BigDecimal indiceCorrector = new BigDecimal(epigrafe
					.getIndiceCorrector().replace(",", "."))
					.setScale(2, RoundingMode.HALF_UP);

			totalCalculado = OperacionesUtils.multiplica(totalCalculado,
					indiceCorrector);
		}
		return totalCalculado;
	}

	/**
	 * Metodo que calcula la Cuota Mínima de un determinado Epígrafe. Indice de
	 * correccion * ( Porcentaje Cuota Minima * Cuota Anual Devengada )
	 * 
	 * @param epigrafe
	 * @return
	 */
	public BigDecimal getCuotaMinimaCalculada(Epigrafe epigrafe) {

		BigDecimal totalCalculado = new BigDecimal(0);

		totalCalculado = OperacionesUtils.calculaPorcentaje(epigrafe
				.getCuotaAnualDevengada(), epigrafe.getPorcentajeCuotaMinima());

		// Same parsing and rounding of the index as in getDiferenciaCalculada.
		if (StringUtils.isNotEmpty(epigrafe.getIndiceCorrector())) {

			BigDecimal indiceCorrector = new BigDecimal(epigrafe
					.getIndiceCorrector().replace(",", "."))
					.setScale(2, RoundingMode.HALF_UP);

			totalCalculado = OperacionesUtils.multiplica(totalCalculado,
					indiceCorrector);
		}
		return totalCalculado;
	}

	/**
	 * Metodo que calcula la Cuota Anual Derivada de un determinado Epígrafe.
	 * 
	 * Se seleccionara el umbral con mayor cantidad
	 * 
	 * @param epigrafe
	 * @return
	 */
	public BigDecimal getCuotaAnualDerivadaCalculada(Epigrafe epigrafe) {

		// If either value is missing the result is zero. On a tie the minimum quota is returned,
		// which holds the same value.
		if (epigrafe.getDiferencia() != null
				&& epigrafe.getCuotaMinima() != null) {

			return epigrafe.getDiferencia().compareTo(epigrafe.getCuotaMinima()) > 0 ? epigrafe
					.getDiferencia()
					: epigrafe.getCuotaMinima();
		}
		return new BigDecimal(0);
	}

	/**
	 * Suma la coleccion de Cuota Anual Derivada.
	 * 
	 * @param epigrafes
	 * @return
	 */
	public BigDecimal getTotalCuotaAnualDerivadaRegimenSimplificadoCalculado(
			List<Epigrafe> epigrafes) {

		// A null or empty list gives null, not zero. The sum starts from null, so its result for
		// null operands is whatever OperacionesUtils.suma gives.
		BigDecimal totalCalculado = null;

		if (epigrafes == null || epigrafes.size() <= 0) {
			return totalCalculado;
		}

		for (int i = 0; i < epigrafes.size(); i++) {
			totalCalculado = OperacionesUtils.suma(totalCalculado, epigrafes
					.get(i).getCuotaAnualDerivada());
		}
		return totalCalculado;
	}

	/**
	 * Obtiene el Total de Cuotas Regimen Simplificado. Calcula la suma (1) Cuota
	 * Anual Régimen Simplificado (2) Cuotas devengadas por las entregas de
	 * activos fijos (3) Cuotas devengadas por los arrendamientos de bienes
	 * inmuebles (4) Rectificación de cuotas repercutidas en el Régimen
	 * Simplificado
	 * 
	 * @param declaracion
	 * @return
	 */
	public BigDecimal getTotalCuotasRegimenSimplificadoCalculado(
			Declaracion declaracion) {

		BigDecimal totalCalculado = OperacionesUtils.suma(declaracion
				.getTotalCuotaAnualRegimenSimplificado(), declaracion
				.getCuotasDevengadasEntregasActivosFijosInversion());
		totalCalculado = OperacionesUtils.suma(totalCalculado, declaracion
				.getCuotasDevengadasArrendamientosBienesInmuebles());
		totalCalculado = OperacionesUtils.suma(totalCalculado, declaracion
				.getRectificacionCuotasRepercutidasRegimenSimplificado());

		return totalCalculado;
	}

	/**
	 * Obtiene el Total Cuotas Deducibles Otras Operaciones RES.
	 * 
	 * Calcula la suma (1) Cuotas deducibles por importación de activos fijos
	 * (2) Cuotas deducibles por arrendamiento de bienes inmuebles
	 * 
	 * @param declaracion
	 * @return
	 */
	public BigDecimal getTotalCuotasDeduciblesOtrasOperacionesRESCalculado(
			Declaracion declaracion) {

		return OperacionesUtils.suma(declaracion
				.getCuotasDeduciblesImportacionActivosFijos(), declaracion
				.getCuotasDeduciblesArrendamientoBienesInmuebles());
	}

	/**
	 * Obtiene el Resultado Régimen Simplificado. Calcula la resta del (1) Total
	 * de Cuotas Regimen Simplificado (2) Total Cuotas Deducibles - Otras
	 * Operaciones RES
	 * 
	 * @param declaracion
	 * @return
	 */
	public BigDecimal getResultadoRegimenSimplificadoCalculado(
			Declaracion declaracion) {

		// Uses the stored totals, so both must be set before this runs.
		return OperacionesUtils.resta(declaracion
				.getTotalCuotasRegimenSimplificado(), declaracion
				.getTotalCuotasDeduciblesRES());
	}

	/**
	 * Obtiene la Suma de Resultados (Régimen General + Régimen Simplificado).
	 * Calcula la suma del (1) Resultado Régimen General (2) Resultado Régimen
	 * Simplificado
	 * 
	 * @param declaracion
	 * @return
	 */
	public BigDecimal getSumaResultadosLiquidacionAnualCalculado(
			Declaracion declaracion) {

		// Uses the stored results of both regimes, so they must be set first.
		return OperacionesUtils.suma(declaracion.getResultadoRegimenGeneral(),
				declaracion.getResultadoRegimenSimplificado());
	}

	/**
	 * Obtiene el Resultado Liquidación Anual IGIC y Otros Impuestos
	 * 
	 * Suma la regularización de cuotas y la suma de totales o resultados, y
	 * resta las cuotas IGIC a compensar de periodos anteriores.
	 * 
	 * @param liquidacion
	 * @return
	 */
	public BigDecimal getResultadoLiquidacionAnualCalculado(
			Liquidacion liquidacion) {

		// Adds the regularization to the summed results, then subtracts the amount to compensate
		// from earlier periods.
		BigDecimal totalCalculado = OperacionesUtils
				.suma(
						liquidacion.getRegularizacionCuotasArticulo2285(),
						liquidacion
								.getSumaTotalesOResultados());
		totalCalculado = OperacionesUtils.resta(totalCalculado, liquidacion
				.getCuotasIgicACompensarPeriodosAnteriores());

		return totalCalculado;
	}

	/**
	 * Obtiene el Volumen de Operaciones REPEP Total. Calcula la suma de los
	 * siguientes: (1) Importe de operaciones exentas por Régimen Especial del
	 * Pequeño Empresario (2) Importe de operaciones exentas por Régimen del
	 * Comerciante Minorista (3) Importe de operaciones habituales no sujetas
	 * al IGIC (4) Importe del supuesto de transmisión de patrimonio
	 * empresarial
	 * 
	 * @param operacionesREPEP
	 * @return
	 */
	public BigDecimal getTotalVolumenOperacionesREPEPCalculado(
			OperacionesREPEP operacionesREPEP) {

		// Starts from null, so the handling of absent amounts is whatever OperacionesUtils.suma
		// gives for null operands.
		BigDecimal totalCalculado = null;

		totalCalculado = OperacionesUtils.suma(totalCalculado,
				operacionesREPEP
						.getImporteOperacionesExentasRegimenEspecialPequenoEmpresario());
		totalCalculado = OperacionesUtils.suma(totalCalculado,
				operacionesREPEP
						.getImporteOperacionesExentasRegimenComercianteMinorista());
		totalCalculado = OperacionesUtils.suma(totalCalculado,
				operacionesREPEP
						.getImporteOperacionesHabitualesNoSujetasIgic());
		totalCalculado = OperacionesUtils.suma(totalCalculado,
				operacionesREPEP
						.getImporteSupuestoTransmisionPatrimonioEmpresarial());

		return totalCalculado;
	}

	/**
	 * Indica si la condición de Compensar/Devolver debe mostrarse habilitada o
	 * no según el valor de TotalIngresosIGIC y ResultadoLiquidacion. En
	 * concreto cumple la formula: ResultadoLiquidacion - TotalIngresosIGIC < 0
	 * 
	 * @param declaracion
	 * @return
	 */
	public boolean isCondicionCompensarDevolver(Declaracion declaracion) {
		BigDecimal valorOperacion = null;
		valorOperacion = OperacionesUtils.resta(declaracion.getLiquidacion()
				.getResultadoLiquidacion(), declaracion.getAutoliquidacion()
				.getTotalIngresosIGIC());
		// A null difference counts as false. doubleValue is used only for the sign, so its loss of
		// precision does not affect the result.
		if (valorOperacion != null && valorOperacion.doubleValue() < 0) {
			return true;
		}
		return false;
	}

	/**
	 * Devuelve un boolean #T si la coleccion de epígrafes tiene una que coincide con el epigrafe a buscar. Se esta utilizando del Regimen Simplificado.
	 * @param epigrafes
	 * @param epigrafe
	 * @return
	 */
	public boolean existeEpigrafeEnRegimenSimplificado(
			List<Epigrafe> epigrafes, String epigrafe) {

		if (StringUtils.isEmpty(epigrafe) || epigrafes == null
				|| epigrafes.size() <= 0) {
			return false;
		}

		for (int i = 0; i < epigrafes.size(); i++) {

			if (epigrafe.equals(epigrafes.get(i).getCodigoEpigrafe())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Devuelve true si alguno de los epigrafes de la coleccion tiene
	 * informado el total de modulos.
	 * 
	 * @param epigrafes
	 * @return
	 */
	public boolean existenDatosModulosEpigrafes(List<Epigrafe> epigrafes) {

		if (epigrafes == null || epigrafes.size() <= 0) {
			return false;
		}

		for (int i = 0; i < epigrafes.size(); i++) {

			if (epigrafes.get(i).getTotalModulos() != null) {
				return true;
			}
		}
		return false;
	}

	/** Devuelve un boolean #T si la coleccion "operacionesDEST" tiene una que
	 * coincide con el epigrafe a buscar..
	 * @param operacionesDEST
	 * @param epigrafe
	 * @return
	 */
	public boolean existeEpigrafeEnDatosEstadisticos(
			List<DatosEstadisticosActividad> operacionesDEST,
			String epigrafe) {
		
		if (StringUtils.isEmpty(epigrafe) || operacionesDEST == null
				|| operacionesDEST.size() <= 0) {
			return false;
		}

		for (int i = 0; i < operacionesDEST.size(); i++) {

			if (epigrafe.equals(operacionesDEST.get(i).getCodigoActividad())) {
				return true;
			}
		}
		return false;
	}

	private boolean isSectorContenidoEnEpigrafe(String codigoEpigrafe,
			String sector) {

		if (StringUtils.isEmpty(codigoEpigrafe) || StringUtils.isEmpty(sector)) {
			return false;
		}

		// A special epigraph matches only when the sector equals the description stored for that
		// code, untrimmed. Any other epigraph matches when the trimmed sector occurs anywhere in
		// the trimmed code, so sector "12" matches code "3124".
		if (this.isEpigrafeEspecial(codigoEpigrafe)) {
			return sector.equals(epigrafesEspeciales.get(codigoEpigrafe));
		}

		if (codigoEpigrafe.trim().indexOf(sector.trim()) != -1) {
			return true;
		}

		return false;
	}

	private boolean isEpigrafeEspecial(String codigoEpigrafe) {

		// Loads on first use, and again on every call while the loaded map is empty.
		if (epigrafesEspeciales == null || epigrafesEspeciales.isEmpty()) {
			cargarListaEpigrafesEspeciales();
		}

		return epigrafesEspeciales.containsKey(codigoEpigrafe);
	}

	public void cargarListaEpigrafesEspeciales() {
		// Replaces the map before reading, so a reader failure leaves it empty and the next call
		// retries.
		epigrafesEspeciales = new HashMap<String, String>();

		try {
			List<Item> lista = this.getLectorItems().leeItems(
					"ResActividadesEspeciales");

			if (lista != null && lista.size() > 0) {

				for (Item i : lista) {

					// Items with an empty code are skipped. A repeated code keeps the last
					// description read.
					if (StringUtils.isNotEmpty(i.getCodigo())) {
						epigrafesEspeciales.put(i.getCodigo(), i
								.getDescripcion());
					}
				}
			}
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Obtiene los epígrafes del IGIC
	 * 
	 * @return
	 * @throws ModeloComunException
	 */
	public List<Item> leerEpigrafes(Date fechaPeriodo)
			throws ModeloComunException {

		// i stays 1, so setCodigo returns each code unchanged.
		int i = 1;
		List<ItemResActividades> listaRes = this.getLectorItems425()
				.leerItemsResActividades();

		if (listaRes != null && listaRes.size() > 0) {
			List<Item> actividades = new ArrayList<Item>();

			// Index 0 is always an empty entry. An empty code in the source adds another blank
			// entry at its place.
			actividades.add(new Item("", ""));

			for (ItemResActividades res : listaRes) {
				// Si el código de epígrafe es vacío se añade un elemento vacío.
				if (StringUtils.isEmpty(res.getCodigoEpigrafe())) {
					actividades.add(new Item("", ""));
					continue;
				}

				// A row without an end date counts once it starts on or before the period. A row
				// with an end date needs the period inside its range.
				if (res.getFechaVigenciaFinalEpigrafe() == null
						&& FechaUtils.isFechaEnOrden(res.getFechaVigenciaInicialEpigrafe(), fechaPeriodo, true)) {
					res.setCodigoEpigrafe(this.setCodigo(res.getCodigoEpigrafe(), i));
					
					actividades.add(new Item(res.getCodigoEpigrafe(), res
							.getCodigoEpigrafe()
							+ " - " + res.getDescripcionEpigrafe()));
					
		
				} else if (FechaUtils.isFechaEnOrden(res.getFechaVigenciaInicialEpigrafe(), fechaPeriodo, true)
						&& FechaUtils.isFechaEnOrden(fechaPeriodo, res.getFechaVigenciaFinalEpigrafe(), true)) {
					res.setCodigoEpigrafe(this.setCodigo(res.getCodigoEpigrafe(), i));
					
					actividades.add(new Item(res.getCodigoEpigrafe(), res
							.getCodigoEpigrafe()
							+ " - " + res.getDescripcionEpigrafe()));
					
				}
			}
			return actividades;
		} else {
			// Returns null, not an empty list, when the reader gives nothing.
			return null;
		}
	}

	/**
	 * Obtiene los sectores vigentes en la fecha del periodo que están
	 * definidos para el código de epígrafe seleccionado.
	 *
	 * @param codigoEpigrafe
	 * @param fechaPeriodo
	 * @return
	 * @throws ModeloComunException
	 */
	public List<Item> leerSectorDelEpigrafe(String codigoEpigrafe, Date fechaPeriodo)
			throws ModeloComunException {

		// sector remembers the last code added, so only consecutive repeats get numbered.
		String sector = "";
		int i = 1;
		if (StringUtils.isEmpty(codigoEpigrafe)) {
			return null;
		}

		List<ItemResModulos> listaEpigrafes = this.getLectorItems425()
				.leerItemsResModulos();

		if (listaEpigrafes != null && listaEpigrafes.size() > 0) {

			List<Item> item = new ArrayList<Item>();
			item.add(new Item("", ""));

			for (ItemResModulos mod : listaEpigrafes) {

				if (this.isSectorContenidoEnEpigrafe(codigoEpigrafe, mod
						.getCodigoSector())) {
					//Si la fecha final es nula ó el periodo esta entre las fechas de vigencia.
					if( (mod.getFechaVigenciaFinal() == null &&	FechaUtils.isFechaEnOrden(mod.getFechaVigenciaInicial(), fechaPeriodo, true)) ||
						(FechaUtils.isFechaEnOrden(mod.getFechaVigenciaInicial(), fechaPeriodo, true) &&
						FechaUtils.isFechaEnOrden(fechaPeriodo, mod.getFechaVigenciaFinal(), true))){
        				
						//Si hay repetidos ponemos un separador para como concatenación
						if (mod.getCodigoSector().trim().equals(sector.trim())) {
							// Each consecutive repeat of a sector code gets one more trailing
							// separator: "A", "A", "A" become "A", "A ", "A  ". The reader's item
							// is changed in place.
							i++;
							mod.setCodigoSector(this.setCodigo(mod
									.getCodigoSector().trim(), i));
						} else {
							// Any different code restarts the count.
							i = 1;
						}
	
						// The description is padded and cut to 106 characters, then trimmed, so
						// longer descriptions are truncated.
						item.add(new Item(mod.getCodigoSector(),
								mod.getCodigoSector()
										+ " - "
										+ StringUtils.rightPad(mod
												.getDescripcionSector(), 106)
												.substring(0,
														106).trim()));
						sector = mod.getCodigoSector();
					}
				}
			}
			return item;
		} else {
			return null;
		}
	}

	/**
	 * Obtiene una colección de modulos de epígrafes
	 * 
	 * @param codigoEpigrafe
	 * @return
	 * @throws ModeloComunException
	 */
	public List<Epigrafe> getModulosEpigrafe(String codigoEpigrafe, Date fechaPeriodo)
			throws ModeloComunException {

		// Returns null for an empty code or a missing date, and an empty list when the reader has
		// no rows.
		List<Epigrafe> listaEpigrafes = new ArrayList<Epigrafe>();
		Epigrafe epigrafe = null;
		int ordenSector = 0;

		if (StringUtils.isEmpty(codigoEpigrafe)
				|| fechaPeriodo == null) {
			return null;
		}

		List<ItemResModulos> itemsResModulos = this.getLectorItems425()
				.leerItemsResModulos();

		if (itemsResModulos != null && itemsResModulos.size() > 0) {

			for (ItemResModulos item : itemsResModulos) {

				//O fecha final nula ó esta entre fecha de vigencia
				if (this.isSectorContenidoEnEpigrafe(codigoEpigrafe, item
						.getCodigoSector())) {
					if( (item.getFechaVigenciaFinal() == null && FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true)) ||
						(FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true) && 
						FechaUtils.isFechaEnOrden(fechaPeriodo, item.getFechaVigenciaFinal(), true))){
					
						// ordenSector counts only rows that pass both the sector filter and the
						// validity filter, in reader order. getModulo counts in exactly the same
						// way, so the suffix written into the sector here lets getEpigrafe find
						// the same row again. Both sets of filters must stay identical.
						ordenSector = ordenSector + 1;
						epigrafe = new Epigrafe();
						epigrafe.setCodigoEpigrafe(codigoEpigrafe);
						epigrafe.setDescripcionEpigrafe(this.quitaEspacios(item
								.getDescripcionSector()));
						epigrafe.setSector(this.setCodigo(item.getCodigoSector()
								.trim(), ordenSector));
						epigrafe.setOrden(ordenSector);
						epigrafe.setNota(this.quitaEspacios(item.getNota()));
						epigrafe.setMagnitudEspecifica(item
								.getMagnitudEspecifica());
						epigrafe.setDescripcionMagnitudEspecifica(item
								.getDescripcionMagnitudEspecifica());
						epigrafe.setIndiceCuota(item.getIndiceCuota());
						epigrafe.setPorcentajeCuotaTrimestral(item
								.getPorcentajeCuotaTrimestral());
						epigrafe.setPorcentajeCuotaMinima(item
								.getPorcentajeCuotaMinima());
						epigrafe
								.setPorcentajeCuotaTrimestralOtrasActividades(item
										.getPorcentajeCuotaTrimestralOtrasActividades());

						// isActividadAgricola is read on the epigraph being built, after the
						// setters above. Percentages are shown with a comma decimal and " %", so a
						// value printing as 2.5 becomes "2,5 %".
						epigrafe
								.setCuotaTrimestralFinal(epigrafe
										.isActividadAgricola() ? item
										.getPorcentajeCuotaTrimestral()
										.toString().replace('.', ',')
										+ TEXTO_PORCENTAJE : item
										.getPorcentajeCuotaTrimestralOtrasActividades()
										.toString().replace('.', ',')
										+ TEXTO_PORCENTAJE);

						// Agricultural activities carry no minimum-quota text and no magnitude
						// text.
						epigrafe.setCuotaMinimaFinal(epigrafe
								.isActividadAgricola() ? null
										: item
										.getPorcentajeCuotaMinima()
										.toString().replace('.', ',')
										+ TEXTO_PORCENTAJE
										+ TEXTO_ACTIVIDAD_NO_AGRICOLA);
						epigrafe
								.setMagnitudEspecificaFinal(epigrafe
										.isActividadAgricola() ? null : item
										.getMagnitudEspecifica()
										.toString().replace('.', ',')
										+ " "
										+ item
										.getDescripcionMagnitudEspecifica());

						// Each row must hold at least seven modules; fewer throws
						// IndexOutOfBoundsException.
						epigrafe.setDefinicion01(item.getModulos().get(0)
								.getDefinicion());
						epigrafe
								.setDescripcionDefinicion01(epigrafe
										.isActividadAgricola() ? "CUOTA DEVENGADA POR OPERACIONES CORRIENTES"
												: item.getModulos().get(0)
												.getDescripcionDefinicion());
						epigrafe.setUnidad01(item.getModulos().get(0)
								.getUnidad());
						epigrafe.setDescripcionUnidad01(item.getModulos().get(
								0).getDescripcionUnidad());
						// For agricultural activities the first quota is the row's indiceCuota
						// instead of module 0's quota.
						epigrafe
								.setCuota01(epigrafe.isActividadAgricola() ? item
										.getIndiceCuota()
										: (BigDecimal) item.getModulos()
										.get(0).getCuota());

						epigrafe.setDefinicion02(item.getModulos().get(1)
								.getDefinicion());
						epigrafe.setDescripcionDefinicion02(item.getModulos()
								.get(1).getDescripcionDefinicion());
						epigrafe.setUnidad02(item.getModulos().get(1)
								.getUnidad());
						epigrafe.setDescripcionUnidad02(item.getModulos().get(
								1).getDescripcionUnidad());
						epigrafe.setCuota02((BigDecimal) item.getModulos().get(
								1).getCuota());

						epigrafe.setDefinicion03(item.getModulos().get(2)
								.getDefinicion());
						epigrafe.setDescripcionDefinicion03(item.getModulos()
								.get(2).getDescripcionDefinicion());
						epigrafe.setUnidad03(item.getModulos().get(2)
								.getUnidad());
						epigrafe.setDescripcionUnidad03(item.getModulos().get(
								2).getDescripcionUnidad());
						epigrafe.setCuota03((BigDecimal) item.getModulos().get(
								2).getCuota());

						epigrafe.setDefinicion04(item.getModulos().get(3)
								.getDefinicion());
						epigrafe.setDescripcionDefinicion04(item.getModulos()
								.get(3).getDescripcionDefinicion());
						epigrafe.setUnidad04(item.getModulos().get(3)
								.getUnidad());
						epigrafe.setDescripcionUnidad04(item.getModulos().get(
								3).getDescripcionUnidad());
						epigrafe.setCuota04((BigDecimal) item.getModulos().get(
								3).getCuota());

						epigrafe.setDefinicion05(item.getModulos().get(4)
								.getDefinicion());
						epigrafe.setDescripcionDefinicion05(item.getModulos()
								.get(4).getDescripcionDefinicion());
						epigrafe.setUnidad05(item.getModulos().get(4)
								.getUnidad());
						epigrafe.setDescripcionUnidad05(item.getModulos().get(
								4).getDescripcionUnidad());
						epigrafe.setCuota05((BigDecimal) item.getModulos().get(
								4).getCuota());

						epigrafe.setDefinicion06(item.getModulos().get(5)
								.getDefinicion());
						epigrafe.setDescripcionDefinicion06(item.getModulos()
								.get(5).getDescripcionDefinicion());
						epigrafe.setUnidad06(item.getModulos().get(5)
								.getUnidad());
						epigrafe.setDescripcionUnidad06(item.getModulos().get(
								5).getDescripcionUnidad());
						epigrafe.setCuota06((BigDecimal) item.getModulos().get(
								5).getCuota());

						epigrafe.setDefinicion07(item.getModulos().get(6)
								.getDefinicion());
						epigrafe.setDescripcionDefinicion07(item.getModulos()
								.get(6).getDescripcionDefinicion());
						epigrafe.setUnidad07(item.getModulos().get(6)
								.getUnidad());
						epigrafe.setDescripcionUnidad07(item.getModulos().get(
								6).getDescripcionUnidad());
						epigrafe.setCuota07((BigDecimal) item.getModulos().get(
								6).getCuota());

						listaEpigrafes.add(epigrafe);
					}
				}
			}
			return listaEpigrafes;
		} else {
			return listaEpigrafes;
		}
	}

	/**
	 * Devuelve un objeto epigrafe completo con datos de dicho epígrafe segun su
	 * orden, este obtenido desde un documento fichero sector. DE LO contrario
	 * null.
	 * 
	 * @param epigrafe
	 * @param orden
	 * @param fechaPeriodo
	 * @return epigrafe
	 * @throws ModeloComunException
	 */
	public Epigrafe getModulo(Epigrafe epigrafe, int orden, Date fechaPeriodo)
			throws ModeloComunException {

		// Fills the passed epigraph in place and returns it. orden is 1-based over the rows that
		// pass the same filters as getModulosEpigrafe; an order out of range gives null.
		if (epigrafe == null || fechaPeriodo == null) {
			return null;
		}

		int ordenFichero = 0;

		List<ItemResModulos> itemsResModulos = this.getLectorItems425()
				.leerItemsResModulos();

		if (itemsResModulos != null && itemsResModulos.size() > 0) {

			//ordenFichero para contabilizar sector en el fichero(item) leido.
			for (ItemResModulos item : itemsResModulos) {
				if (this.isSectorContenidoEnEpigrafe(epigrafe
						.getCodigoEpigrafe(), item.getCodigoSector())) {
					if( (item.getFechaVigenciaFinal() == null  && FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true)) ||
						(FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true) &&
						FechaUtils.isFechaEnOrden(fechaPeriodo, item.getFechaVigenciaFinal(), true))){
	        			
						// ordenFichero grows only for rows that pass both filters.
						if(orden == ++ordenFichero ){
							epigrafe.setDescripcionEpigrafe(this.quitaEspacios(item
									.getDescripcionSector()));
							epigrafe.setOrden(orden);
							epigrafe.setSector(this.setCodigo(item.getCodigoSector()
									.trim(), orden));
							epigrafe.setNota(this.quitaEspacios(item.getNota()));
		
							epigrafe.setMagnitudEspecifica(item
									.getMagnitudEspecifica());
							epigrafe.setDescripcionMagnitudEspecifica(item
									.getDescripcionMagnitudEspecifica());
							epigrafe.setIndiceCuota(item.getIndiceCuota());
							epigrafe.setPorcentajeCuotaTrimestral(item
									.getPorcentajeCuotaTrimestral());
							epigrafe.setPorcentajeCuotaMinima(item
									.getPorcentajeCuotaMinima());
							epigrafe
									.setPorcentajeCuotaTrimestralOtrasActividades(item
											.getPorcentajeCuotaTrimestralOtrasActividades());
							epigrafe
									.setCuotaTrimestralFinal(epigrafe
											.isActividadAgricola() ? item
											.getPorcentajeCuotaTrimestral().toString()
											.replace('.', ',')
											+ TEXTO_PORCENTAJE : item
											.getPorcentajeCuotaTrimestralOtrasActividades()
											.toString().replace('.', ',')
											+ TEXTO_PORCENTAJE);
		
							epigrafe.setCuotaMinimaFinal(epigrafe
									.isActividadAgricola() ? null : item
											.getPorcentajeCuotaMinima().toString()
											.replace('.', ',')
											+ TEXTO_PORCENTAJE
											+ TEXTO_ACTIVIDAD_NO_AGRICOLA);
		
							epigrafe
									.setMagnitudEspecificaFinal(epigrafe
											.isActividadAgricola() ? null : item
											.getMagnitudEspecifica().toString()
											.replace('.', ',')
											+ " "
											+ item.getDescripcionMagnitudEspecifica());
		
							epigrafe.setDefinicion01(item.getModulos().get(0)
									.getDefinicion());
							epigrafe
									.setDescripcionDefinicion01(epigrafe
											.isActividadAgricola() ? "CUOTA DEVENGADA POR OPERACIONES CORRIENTES"
													: item.getModulos().get(0)
													.getDescripcionDefinicion());
		
							epigrafe.setUnidad01(item.getModulos().get(0).getUnidad());
							epigrafe.setDescripcionUnidad01(item.getModulos().get(0)
									.getDescripcionUnidad());
		
							epigrafe
									.setCuota01(epigrafe.isActividadAgricola() ? item
											.getIndiceCuota()
											: (BigDecimal) item.getModulos().get(0)
											.getCuota());
		
							epigrafe.setDefinicion02(item.getModulos().get(1)
									.getDefinicion());
							epigrafe.setDescripcionDefinicion02(item.getModulos().get(
									1).getDescripcionDefinicion());
		
							epigrafe.setUnidad02(item.getModulos().get(1).getUnidad());
							epigrafe.setDescripcionUnidad02(item.getModulos()
									.get(1).getDescripcionUnidad());
							epigrafe.setCuota02((BigDecimal) item.getModulos().get(1)
									.getCuota());
		
							epigrafe.setDefinicion03(item.getModulos().get(2)
									.getDefinicion());
							epigrafe.setDescripcionDefinicion03(item.getModulos().get(
									2).getDescripcionDefinicion());
							epigrafe.setUnidad03(item.getModulos().get(2).getUnidad());
							epigrafe.setDescripcionUnidad03(item.getModulos().get(2)
									.getDescripcionUnidad());
							epigrafe.setCuota03((BigDecimal) item.getModulos().get(2)
									.getCuota());
		
							epigrafe.setDefinicion04(item.getModulos().get(3)
									.getDefinicion());
							epigrafe.setDescripcionDefinicion04(item.getModulos().get(
									3).getDescripcionDefinicion());
							epigrafe.setUnidad04(item.getModulos().get(3).getUnidad());
							epigrafe.setDescripcionUnidad04(item.getModulos().get(3)
									.getDescripcionUnidad());
							epigrafe.setCuota04((BigDecimal) item.getModulos().get(3)
									.getCuota());
		
							epigrafe.setDefinicion05(item.getModulos().get(4)
									.getDefinicion());
							epigrafe.setDescripcionDefinicion05(item.getModulos().get(
									4).getDescripcionDefinicion());
							epigrafe.setUnidad05(item.getModulos().get(4).getUnidad());
							epigrafe.setDescripcionUnidad05(item.getModulos().get(4)
									.getDescripcionUnidad());
							epigrafe.setCuota05((BigDecimal) item.getModulos().get(4)
									.getCuota());
		
							epigrafe.setDefinicion06(item.getModulos().get(5)
									.getDefinicion());
							epigrafe.setDescripcionDefinicion06(item.getModulos().get(
									5).getDescripcionDefinicion());
							epigrafe.setUnidad06(item.getModulos().get(5).getUnidad());
							epigrafe.setDescripcionUnidad06(item.getModulos().get(5)
									.getDescripcionUnidad());
							epigrafe.setCuota06((BigDecimal) item.getModulos().get(5)
									.getCuota());
		
							epigrafe.setDefinicion07(item.getModulos().get(6)
									.getDefinicion());
							epigrafe.setDescripcionDefinicion07(item.getModulos().get(
									6).getDescripcionDefinicion());
							epigrafe.setUnidad07(item.getModulos().get(6).getUnidad());
							epigrafe.setDescripcionUnidad07(item.getModulos().get(6)
									.getDescripcionUnidad());
							epigrafe.setCuota07((BigDecimal) item.getModulos().get(6)
									.getCuota());
		
							return epigrafe;
						}
					}
				}
			}
		} else {
			return null;
		}
		return null;
	}

	public String quitaEspacios(String texto) {

		// Collapses every run of whitespace into one space and trims, so "  A   B " becomes "A B".
		// A null text throws from the StringTokenizer constructor.
		StringTokenizer tokens = new StringTokenizer(texto);

		texto = "";

		while (tokens.hasMoreTokens()) {
			texto += " " + tokens.nextToken();
		}

		texto = texto.toString();
		texto = texto.trim();

		return texto;
	}

	public String setCodigo(String codigo, int orden) {

		// An empty code or orden 0 gives "". Orden 1, or a negative orden, leaves the code
		// unchanged. Orden n adds n - 1 separators, so ("A", 3) gives "A" followed by two.
		if (StringUtils.isEmpty(codigo) || orden == 0) {
			return "";
		}

		if (orden > 1) { // Se añade un diferenciador por cada repetición del código.

			for (int i = 0; i < orden - 1; i++) {
				codigo += DIFERENCIADOR_EPIGRAFE_REPETIDO;
			}

		}

		return codigo;
	}

	public void cargarTiposGravamenDeclaracion(Declaracion declaracion)
			throws ModeloComunException {

		// Index 0 of each list is never used. The general list needs at least 8 items, REBUS and
		// REOA 6, RECC 8 and REAV 2; otherwise get throws.
		List<Item> tiposGravamen = new ArrayList<Item>();

		tiposGravamen = this.leerTiposGravamenSegunRegimen(null);
		declaracion.setTipoGravamenRG01(tiposGravamen.get(1).getDescripcion());
		declaracion.setTipoGravamenRG02(tiposGravamen.get(2).getDescripcion());
		declaracion.setTipoGravamenRG03(tiposGravamen.get(3).getDescripcion());
		declaracion.setTipoGravamenRG04(tiposGravamen.get(4).getDescripcion());
		declaracion.setTipoGravamenRG05(tiposGravamen.get(5).getDescripcion());
		declaracion.setTipoGravamenRG06(tiposGravamen.get(6).getDescripcion());
		declaracion.setTipoGravamenRG06Bis(tiposGravamen.get(7)
				.getDescripcion());

		tiposGravamen = this.leerTiposGravamenSegunRegimen("REBUS");
		declaracion
				.setTipoGravamenREBUS07(tiposGravamen.get(1).getDescripcion());
		declaracion
				.setTipoGravamenREBUS08(tiposGravamen.get(2).getDescripcion());
		declaracion
				.setTipoGravamenREBUS09(tiposGravamen.get(3).getDescripcion());
		declaracion
				.setTipoGravamenREBUS10(tiposGravamen.get(4).getDescripcion());
		declaracion
				.setTipoGravamenREBUS11(tiposGravamen.get(5).getDescripcion());

		tiposGravamen = this.leerTiposGravamenSegunRegimen("REOA");
		declaracion
				.setTipoGravamenREOA12(tiposGravamen.get(1).getDescripcion());
		declaracion
				.setTipoGravamenREOA13(tiposGravamen.get(2).getDescripcion());
		declaracion
				.setTipoGravamenREOA14(tiposGravamen.get(3).getDescripcion());
		declaracion
				.setTipoGravamenREOA15(tiposGravamen.get(4).getDescripcion());
		declaracion
				.setTipoGravamenREOA16(tiposGravamen.get(5).getDescripcion());

		tiposGravamen = this.leerTiposGravamenSegunRegimen("RECC");
		declaracion
				.setTipoGravamenRECC17(tiposGravamen.get(1).getDescripcion());
		declaracion
				.setTipoGravamenRECC18(tiposGravamen.get(2).getDescripcion());
		declaracion
				.setTipoGravamenRECC19(tiposGravamen.get(3).getDescripcion());
		declaracion
				.setTipoGravamenRECC20(tiposGravamen.get(4).getDescripcion());
		declaracion
				.setTipoGravamenRECC21(tiposGravamen.get(5).getDescripcion());
		declaracion
				.setTipoGravamenRECC22(tiposGravamen.get(6).getDescripcion());
		declaracion.setTipoGravamenRECC22Bis(tiposGravamen.get(7)
				.getDescripcion());

		tiposGravamen = this.leerTiposGravamenSegunRegimen("REAV");
		declaracion.setTipoGravamenREAV23(tiposGravamen.get(1).getDescripcion());
	}

	public List<Item> leerTiposGravamenSegunRegimen(String codRegimen)
			throws ModeloComunException {

		// Null or empty reads "TiposGravamen"; any other value reads "TiposGravamen-" plus the
		// code, e.g. "TiposGravamen-REOA".
		if (StringUtils.isEmpty(codRegimen)) {
			return this.getLectorItems().leeItems("TiposGravamen", Item.class);
		}
		return this.getLectorItems().leeItems(
				"TiposGravamen" + "-" + codRegimen, Item.class);
	}

	public boolean isMunicipioLaPalmaAfectadoVolcan(String codMunicipio) {

		if (StringUtils.isEmpty(codMunicipio)) {
			return false;
		} else {
			// matches needs the whole string to be one of the four codes, so padding or a longer
			// code gives false.
			return codMunicipio.matches("(38024|38027|38045|38014)");
		}
	}

	/**
	 * @return el campo lectorItems425
	 */
	public LectorItems425 getLectorItems425() {
		return lectorItems425;
	}

	/**
	 * @param lectorItems425
	 *            valor para el campo lectorItems425
	 */
	public void setLectorItems425(LectorItems425 lectorItems425) {
		this.lectorItems425 = lectorItems425;
	}

	private Logger getLog() {
		// Created on first use; concurrent first calls only repeat the lookup.
		if (log == null) {
			log = LogManager.getLogger(CalculosModelo425.class);
		}
		return log;
	}
}
