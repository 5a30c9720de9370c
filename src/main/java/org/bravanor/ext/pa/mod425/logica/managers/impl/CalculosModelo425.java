/*
 * Computes and cross-checks the figures of a tax declaration held in a Declaracion. Its public
 * methods sum the per-regime bases and quotas, deductions and results. It decides which kind of
 * representative a declarant needs from the first letter of the NIF. It also builds Epigrafe rows
 * from the module catalog read through lectorItems425 and matches a user-entered epigrafe to one
 * of those rows by its total quota. Summary methods such as getResultadoRegimenGeneralCalculado
 * read totals already stored on the declaration, so the matching ...Calculada results must be
 * stored first. setCodigo pads sector codes with trailing spaces to encode their order, and
 * getEpigrafe reads that order back from the padding.
 */
package org.bravanor.ext.pa.mod425.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.LectorItems425;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividades;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividadesReducciones;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Extends CalculosTributos and uses its getLectorItems() for the generic item lists, while the
 * lists specific to this declaration come from lectorItems425.
 */
public class CalculosModelo425 extends CalculosTributos {
	/**
	 * Shared by all instances and created on first use by getLog.
	 */
	private static Logger log = null;
	/**
	 * Stays null until setLectorItems425 is called; every catalog-reading method dereferences it
	 * through getLectorItems425, so it must be set first.
	 */
	private LectorItems425 lectorItems425 = null;
	
	/**
	 * Maps each special epigrafe code to the one sector code allowed for it, taken from the item's
	 * description. It is filled on demand by isEpigrafeEspecial and rebuilt whenever
	 * cargarListaEpigrafesEspeciales runs.
	 */
	HashMap<String,String> epigrafesEspeciales = null;
	
	/**
	 * Appended after the minimum-quota percentage text, which is built only for non-agricultural
	 * activities.
	 */
	private static final String TEXTO_ACTIVIDAD_NO_AGRICOLA = " DE LA CUOTA DEVENGADA POR OPERACIONES CORRIENTES";
	/**
	 * Suffix for the percentage texts after the decimal point has been turned into a comma, for
	 * example "2,5 %".
	 */
	private static final String TEXTO_PORCENTAJE = " %";

	/**
	 * The cast makes the call resolve to the BigDecimal overload inherited from CalculosTributos.
	 * A Number that is not a BigDecimal throws ClassCastException, while null passes through the
	 * cast unchanged.
	 */
	public BigDecimal getCuotaDevengada(Number baseImponible, String tipoGravamen) {
		return getCuotaDevengada((BigDecimal) baseImponible, tipoGravamen);
	}
	
	/**
	 * These regime codes select the tax-rate list in leerTiposGravamenSegunRegimen, which builds a
	 * list name such as "TiposGravamen-REBUS".
	 */
	public static final String REGIMEN_ESPECIAL_BIENES_USADOS = "REBUS";
	public static final String REGIMEN_ESPECIAL_OBJETOS_ARTE = "REOA";
	public static final String REGIMEN_ESPECIAL_CRITERIO_CAJA = "RECC";
	public static final String REGIMEN_ESPECIAL_AGENCIAS_VIAJE = "REAV";
	
	private final String DIFERENCIADOR_EPIGRAFE_REPETIDO = " ";
	
	/**
	 * Collects the activity codes of every statistical entry whose regime equals codigoRegimen.
	 * The codes are joined with ", " and wrapped in brackets. codigoRegimen must not be null when
	 * the list has entries, because equals is called on it.
	 */
	public String getEpigrafesSegunRegimenEnDatosEstadisticos(List<DatosEstadisticosActividad> operacionesDatosEstadisticos,String codigoRegimen) {
		String epigrafes = "";
		if (operacionesDatosEstadisticos!=null && operacionesDatosEstadisticos.size()>0){
			for (DatosEstadisticosActividad op: operacionesDatosEstadisticos) {
				if (codigoRegimen.equals(op.getCodigoRegimen())) {
					epigrafes+=op.getCodigoActividad()+", ";					
				}				
			}
		}	
		// Each code was added with a trailing ", ", so the last two characters are cut off. For
		// entries A and B the buffer is "A, B, ", which becomes "[A, B]". When nothing matches,
		// the empty string is returned without brackets.
		return StringUtils.isEmpty(epigrafes)?epigrafes:"["+epigrafes.substring(0,epigrafes.length()-2)+"]";
	}
	
	/**
	 * Returns the index of the first entry with the given regime, or -1 for a null list, an empty
	 * list or no match. codigoRegimen must not be null once the list has entries.
	 */
	public int getPosicionEpigrafeSegunRegimenEnDatosEstadisticos(List<DatosEstadisticosActividad> operacionesDatosEstadisticos,String codigoRegimen) {		
		if (operacionesDatosEstadisticos!=null && operacionesDatosEstadisticos.size()>0){
			for (int i=0; i<operacionesDatosEstadisticos.size(); i++) {
				if (codigoRegimen.equals(operacionesDatosEstadisticos.get(i).getCodigoRegimen())) {
					return i;			
				}				
			}
		}	
		return -1;
	}
	
	
	/**
	 * The checks run in a fixed order. A NIF starting with G, J or V gives "" (either kind of
	 * representative is accepted). Otherwise an E or H prefix or a physical-person NIF gives "PF".
	 * A juridical NIF outside those letters gives "PJ", and anything else gives null. The NIF must
	 * be non-null because each check trims it.
	 */
	public String getTipoRepresentanteRequerido(Persona declarante) {
		if (isAdmitidoRepresentantePersonaFisicaJuridica(declarante.getDatosPersonales())) {
			return "";
		}
		if (isAdmitidoRepresentantePersonaFisica(declarante.getDatosPersonales())) {
			return "PF";
		}
		if (isAdmitidoRepresentantePersonaJuridica(declarante.getDatosPersonales())) {
			return "PJ";
		}
		return null; 		
	}
	
	
	/**
	 * The NIF is trimmed and upper-cased before the regex, so " e123" counts as starting with E.
	 */
	public boolean isAdmitidoRepresentantePersonaFisica(DatosPersonales datosPersonales) {
		return datosPersonales.getNif().trim().toUpperCase().matches("^(E|H).*") || datosPersonales.isNifFisica();
	}

	public boolean isAdmitidoRepresentantePersonaJuridica(DatosPersonales datosPersonales) {
		// Juridical NIFs starting with E, H, G, J or V are excluded, which keeps this case apart
		// from the E/H and G/J/V cases handled above.
		return datosPersonales.isNifJuridica() && !datosPersonales.getNif().trim().toUpperCase().matches("^(E|H|G|J|V).*");
	}

	public boolean isAdmitidoRepresentantePersonaFisicaJuridica(DatosPersonales datosPersonales) {
		// Only the first letter after trimming and upper-casing matters. The isNif flags are not
		// consulted here.
		return datosPersonales.getNif().trim().toUpperCase().matches("^(G|J|V).*");
	}

	/**
	 * A representative is mandatory for NIFs starting with E or H, for those starting with G, J or
	 * V, and for juridical NIFs outside those letters. A physical NIF with any other first letter
	 * gives false.
	 */
	public boolean isRepresentanteObligatorio(Persona declarante) {
		// Returning early on a null or empty NIF avoids calling trim on null in the checks below.
		if (StringUtils.isEmpty(declarante.getDatosPersonales().getNif())) {
			return false;
		}
		return declarante.getDatosPersonales().getNif().trim().toUpperCase().matches("^(E|H).*") || 
				isAdmitidoRepresentantePersonaFisicaJuridica(declarante.getDatosPersonales()) ||
				isAdmitidoRepresentantePersonaJuridica(declarante.getDatosPersonales());
	}
	
	
	/**
	 * Removes the representatives whose kind conflicts with the kind required for the declarant. A
	 * required "PF" removes "PJ" representatives, and a required "PJ" removes "PF" ones. When the
	 * requirement is "" or null, the first test never matches.
	 */
	public void eliminaRepresentantesNoAdmitidosSegunNifDeclarante(Declaracion declaracion) {
		if (declaracion == null) {
			return;
		}
		if (declaracion.hayRepresentantes()) {
			for (Representante rep: declaracion.getRepresentantes()) {
				
				// && binds tighter than ||, so the test reads as two pairs: required PF with a PJ
				// representative, or required PJ with a PF representative.
				if ("PF".equals(getTipoRepresentanteRequerido(declaracion.getDeclarante())) && "PJ".equals(rep.getTipoRepresentacion()) ||
					"PJ".equals(getTipoRepresentanteRequerido(declaracion.getDeclarante())) && "PF".equals(rep.getTipoRepresentacion())) {
					declaracion.eliminaRepresentante(rep);
				} else 
					if ("PJ".equals(rep.getTipoRepresentacion()) && "PF".equals(rep.getTipoRepresentacion())) {
					declaracion.eliminaRepresentante(rep);
				}
				
			}
		}
	}
	
	/**
	 * Reports whether nif belongs to some representative in the list other than
	 * representanteTabla. The row being edited is skipped by identity, not by equality, so its own
	 * NIF never counts as a repeat. A null list or an empty nif gives false.
	 */
	public boolean isNifRepetido(List<Representante> listaRepresentantes, Representante representanteTabla, String nif) {
		if (listaRepresentantes==null) {
			return false;
		}
		
		if (StringUtils.isEmpty(nif)) {
			return false;
		}
		
		for (Representante rep: listaRepresentantes) {
			// With no row being edited, any exact NIF match counts. For example, adding a new
			// representative whose NIF is already listed returns true.
			if (representanteTabla==null) {
				if (nif.equals(rep.getDatosPersonales().getNif())) {
					return true;
				}
			} else {
				// The row passed in is skipped even when its NIF matches. Another row with the
				// same NIF still returns true.
				if (rep!=representanteTabla 	
						&& nif.equals(rep.getDatosPersonales().getNif())) {
						return true;
					}
			}
			
		}
		return false;
		
	}
	
	
	
	/**
	 * For each epigrafe entered in the declaration, looks up the matching catalog row valid at the
	 * configured period date. When a match is found, the declaration's entry is passed to copia on
	 * it.
	 */
	public void completarModulosEpigrafes(Declaracion declaracion) {
		Epigrafe epi = null;
		if (declaracion.getEpigrafes()!=null && declaracion.getEpigrafes().size()>0) {
			for (int i=0;i<declaracion.getEpigrafes().size();i++) {
				epi = new Epigrafe();
				// The period date is parsed from Configuracion.FECHA_PERIODO_VIGENCIA with the
				// pattern dd/MM/yyyy on every iteration. If that yields null, getEpigrafe returns
				// null and the entry is left alone.
				epi = getEpigrafe(declaracion.getEpigrafes().get(i), FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA,"dd/MM/yyyy"));
				if (epi!=null) {
					epi.copia(declaracion.getEpigrafes().get(i));
				}
			}
		}
		
	}
	
	
	/**
	 * Builds one candidate per catalog sector of the epigrafe's code valid at fechaPeriodo, copies
	 * the user's module quantities, supported quotas and corrector into each, and computes the
	 * candidate's total. If a candidate's total is missing or zero, the search ends by loading the
	 * sector given by the padding of the user's sector code. Otherwise a first pass looks for an
	 * exact total match and a second pass accepts totals within the default margin. Each pass also
	 * tries the candidate's reduced total. The chosen candidate takes the user's totalModulos and
	 * cuotaAnualDevengada.
	 */
	private Epigrafe getEpigrafe(Epigrafe epigrafe,Date fechaPeriodo) {
		if (epigrafe==null || fechaPeriodo==null) {
			return null;
		}
		List<Epigrafe> listaEpigrafes = new ArrayList<Epigrafe>();
		List<Epigrafe> listaEpigrafesSeleccionados = new ArrayList<Epigrafe>();
		try {
			listaEpigrafes = getModulosEpigrafe(epigrafe.getCodigoEpigrafe(), fechaPeriodo);
			if (listaEpigrafes!= null && listaEpigrafes.size()>0) {
				for (Epigrafe epi : listaEpigrafes) {
					//Se copian los datos introducidos en el epígrafe generado
					epi.setModulo01(epigrafe.getModulo01());
					epi.setModulo02(epigrafe.getModulo02());
					epi.setModulo03(epigrafe.getModulo03());
					epi.setModulo04(epigrafe.getModulo04());
					epi.setModulo05(epigrafe.getModulo05());
					epi.setModulo06(epigrafe.getModulo06());
					epi.setModulo07(epigrafe.getModulo07());
					epi.setCuotasSoportadas(epigrafe.getCuotasSoportadas());
					epi.setIndiceCorrector(epigrafe.getIndiceCorrector());					
					
					//Se calcula siempre el total de cuota devengada del epígrafe generado
					BigDecimal totalCuotasDevengadasEpigrafe = getTotalCuotasDevengadasEpigrafe(epi);
					// A zero total is stored as null, so the candidate looks as if no module was
					// entered and the test below sends it to getModulo.
					if (totalCuotasDevengadasEpigrafe!=null && totalCuotasDevengadasEpigrafe.compareTo(BigDecimal.ZERO)!=0) {
						epi.setTotalModulos(totalCuotasDevengadasEpigrafe);
						epi.setCuotaAnualDevengada(totalCuotasDevengadasEpigrafe);
					} else {
						epi.setTotalModulos(null);
						epi.setCuotaAnualDevengada(null);
					}
					epi.setDiferencia(epigrafe.getDiferencia());
					epi.setCuotaMinima(epigrafe.getCuotaMinima());
					epi.setCuotaAnualDerivada(epigrafe.getCuotaAnualDerivada());
					
					int orden = 1;
					if (epi.getTotalModulos() == null || epi.getTotalModulos().equals(new BigDecimal(0))) {
						if (!StringUtils.isEmpty(epigrafe.getSector())) {
							// setCodigo adds orden-1 spaces, so length minus trimmed length plus
							// one gives the order back. For example, a sector "S  " has length 3
							// and trimmed length 1, which gives orden 3. An empty sector keeps
							// orden 1.
							orden = epigrafe.getSector().length()-epigrafe.getSector().trim().length()+1;
						}
						
						// getModulo fills the user's own epigrafe, not the candidate, and its
						// result ends the whole search even when other candidates remain.
						return getModulo(epigrafe, orden, fechaPeriodo);
						
					}
					listaEpigrafesSeleccionados.add(epi);
					
				}
				//1.- Mira que el total de cuota devengada sea exactamente el mismo
				for (Epigrafe epigrafeSeleccionado: listaEpigrafesSeleccionados) {
					// A comparaValoresBigDecimal result of 0 is taken as equality between the
					// total entered by the user and the candidate's computed total.
					if (OperacionesUtils.comparaValoresBigDecimal(epigrafe.getTotalModulos(),epigrafeSeleccionado.getTotalModulos())==0) {
						epigrafeSeleccionado.setTotalModulos(epigrafe.getTotalModulos());
						epigrafeSeleccionado.setCuotaAnualDevengada(epigrafe.getCuotaAnualDevengada());
						return epigrafeSeleccionado;
					}
					// For epigrafes listed with a reduction, the entered total is also compared
					// with the candidate total minus calculaPorcentaje of that total at the
					// epigrafe's reduction percentage.
					if (isEpigrafeConPosibilidadReduccion(epigrafe.getCodigoEpigrafe())) {
						BigDecimal porcentaje = getPorcentajeReduccion(epigrafe.getCodigoEpigrafe());				
						BigDecimal totalModulosConReduccion = OperacionesUtils.resta(epigrafeSeleccionado.getTotalModulos(), OperacionesUtils.calculaPorcentaje(epigrafeSeleccionado.getTotalModulos(), porcentaje));
						if (OperacionesUtils.comparaValoresBigDecimal(epigrafe.getTotalModulos(),totalModulosConReduccion)==0) {
							epigrafeSeleccionado.setTotalModulos(epigrafe.getTotalModulos());
							epigrafeSeleccionado.setCuotaAnualDevengada(epigrafe.getCuotaAnualDevengada());
							return epigrafeSeleccionado;
						} 
					}				
				}
				
				//2.- Mira que el total de cuota devengada esté dentro del margen por defecto.
				for (Epigrafe epigrafeSeleccionado: listaEpigrafesSeleccionados) {
					BigDecimal valorSuperior = null;
					BigDecimal valorInferior = null;
					
					// The accepted window is candidate total ±
					// PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO, inclusive at both ends, and
					// the first candidate whose window holds the entered total wins.
					valorSuperior = OperacionesUtils.suma(epigrafeSeleccionado.getTotalModulos(), PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);
					valorInferior = OperacionesUtils.resta(epigrafeSeleccionado.getTotalModulos(), PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);
					// When the margin exceeds the candidate total, the lower bound would be
					// negative. For example, total 100 with margin 150 gives -50, which is raised
					// to 0.
					if (valorInferior.compareTo(new BigDecimal(0))<0) {
						//no permite rangos negativos
						valorInferior = new BigDecimal(0);
					}
					
					if (OperacionesUtils.comparaValoresBigDecimal(epigrafe.getTotalModulos(),valorSuperior)<=0 &&
							OperacionesUtils.comparaValoresBigDecimal(epigrafe.getTotalModulos(),valorInferior)>=0) {	
						epigrafeSeleccionado.setTotalModulos(epigrafe.getTotalModulos());
						epigrafeSeleccionado.setCuotaAnualDevengada(epigrafe.getCuotaAnualDevengada());
						return epigrafeSeleccionado;
					}
					if (isEpigrafeConPosibilidadReduccion(epigrafe.getCodigoEpigrafe())) {
						BigDecimal porcentaje = getPorcentajeReduccion(epigrafe.getCodigoEpigrafe());				
						// The same window is rebuilt around the reduced total, so a total entered
						// after the reduction is still recognised within the margin.
						BigDecimal totalModulosConReduccion = OperacionesUtils.resta(epigrafeSeleccionado.getTotalModulos(), OperacionesUtils.calculaPorcentaje(epigrafeSeleccionado.getTotalModulos(), porcentaje));
																											
					
						valorSuperior = OperacionesUtils.suma(totalModulosConReduccion, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);
						valorInferior = OperacionesUtils.resta(totalModulosConReduccion, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);
						if (valorInferior.compareTo(new BigDecimal(0))<0) {
							//no permite rangos negativos
							valorInferior = new BigDecimal(0);
						}
						
						if (OperacionesUtils.comparaValoresBigDecimal(epigrafe.getTotalModulos(),valorSuperior)<=0 &&
								OperacionesUtils.comparaValoresBigDecimal(epigrafe.getTotalModulos(),valorInferior)>=0) {	
							epigrafeSeleccionado.setTotalModulos(epigrafe.getTotalModulos());
							epigrafeSeleccionado.setCuotaAnualDevengada(epigrafe.getCuotaAnualDevengada());
							return epigrafeSeleccionado;
						} 
					}							
				}
				// No candidate matched in either pass, so the caller leaves the declaration's
				// entry unchanged.
				return null;
				
			}
			
		} catch (ModeloComunException e) {
			// A failure reading the catalog is logged and swallowed, and the method falls through
			// to return null.
			getLog().error("no se ha podido obtener la lista de módulos para el epígrafe "+epigrafe);
		}
		
		
		
		return null;
	}

	
	
	/*
	 * Calcula el getTotalBasesIGIC del registro
	 */
	public BigDecimal getTotalBasesIGICCalculada(Declaracion declaracion) {
		// Adds the four regime subtotals, the REAV23 base and the change to bases charged in the
		// general regime, then subtracts the change for bad-debt creditors last.
		BigDecimal totalBases = new BigDecimal(0);
		totalBases = OperacionesUtils.suma(getTotalBasesRegimenOrdinarioCalculada(declaracion),getTotalBasesRegimenEspecialBienesUsadosCalculado(declaracion));
		totalBases = OperacionesUtils.suma(totalBases, getTotalBasesRegimenEspecialObjetosArteCalculado(declaracion));
		totalBases = OperacionesUtils.suma(totalBases, getTotalBasesRegimenEspecialCriterioCaja(declaracion));
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleREAV23());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getModificacionBasesRepercutidasRegimenGeneral());
		totalBases = OperacionesUtils.resta(totalBases, declaracion.getModificacionBasesAcreedoresIncobrables());		
		
		return totalBases;
	}
	
	/**
	 * Sums the general-regime bases RG01 to RG06 and RG06Bis.
	 */
	private BigDecimal getTotalBasesRegimenOrdinarioCalculada(Declaracion declaracion) {
		BigDecimal totalBases = new BigDecimal(0);
		totalBases = OperacionesUtils.suma(declaracion.getBaseImponibleRG01(),declaracion.getBaseImponibleRG02());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleRG03());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleRG04());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleRG05());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleRG06());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleRG06Bis());
		return totalBases;
	}

	/**
	 * Sums the REBUS07 to REBUS11 bases.
	 */
	private BigDecimal getTotalBasesRegimenEspecialBienesUsadosCalculado(Declaracion declaracion) {
		BigDecimal totalBases = new BigDecimal(0);
		totalBases = OperacionesUtils.suma(declaracion.getBaseImponibleREBUS07(),declaracion.getBaseImponibleREBUS08());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleREBUS09());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleREBUS10());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleREBUS11());
		return totalBases;
	}

	/**
	 * Sums the REOA12 to REOA16 bases.
	 */
	private BigDecimal getTotalBasesRegimenEspecialObjetosArteCalculado(Declaracion declaracion) {
		BigDecimal totalBases = new BigDecimal(0);
		totalBases = OperacionesUtils.suma(declaracion.getBaseImponibleREOA12(),declaracion.getBaseImponibleREOA13());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleREOA14());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleREOA15());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleREOA16());
		return totalBases;
	}
	
	/**
	 * Sums the RECC17 to RECC22 and RECC22Bis bases.
	 */
	private BigDecimal getTotalBasesRegimenEspecialCriterioCaja(Declaracion declaracion) {
		BigDecimal totalBases = new BigDecimal(0);
		totalBases = OperacionesUtils.suma(declaracion.getBaseImponibleRECC17(),declaracion.getBaseImponibleRECC18());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleRECC19());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleRECC20());
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleRECC21());   
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleRECC22()); 
		totalBases = OperacionesUtils.suma(totalBases, declaracion.getBaseImponibleRECC22Bis()); 
				
		return totalBases;		
	}




	/*
	 * Calcula el getTotalCuotasIGIC del registro
	 */
	public BigDecimal getTotalCuotasIGICCalculada(Declaracion declaracion) {
		// Follows the same layout as the base total, and then also adds the quota for operations
		// with reverse charge and subtracts the quotas refunded under the travellers regime.
		BigDecimal totalCuotas = new BigDecimal(0);
		totalCuotas = OperacionesUtils.suma(getTotalCuotasRegimenOrdinario(declaracion),getTotalCuotasRegimenEspecialBienesUsados(declaracion));
		totalCuotas = OperacionesUtils.suma(totalCuotas, getTotalCuotasRegimenEspecialObjetosArteCalculado(declaracion));
		totalCuotas = OperacionesUtils.suma(totalCuotas, getTotalCuotasRegimenEspecialCriterioCajaCalculado(declaracion));
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaREAV23());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getModificacionCuotasRepercutidasRegimenGeneral());
		totalCuotas = OperacionesUtils.resta(totalCuotas, declaracion.getModificacionCuotasAcreedoresIncobrables());		
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaOperacionesInversionSujetoPasivo());
		totalCuotas = OperacionesUtils.resta(totalCuotas, declaracion.getCuotaCuotasDevueltasRegimenViajeros());
		return totalCuotas;
	}
	
	/**
	 * Sums the general-regime quotas RG01 to RG06 and RG06Bis, matching the bases summed above.
	 */
	private BigDecimal getTotalCuotasRegimenOrdinario(Declaracion declaracion) {
		BigDecimal totalCuotas = new BigDecimal(0);
		totalCuotas = OperacionesUtils.suma(declaracion.getCuotaDevengadaRG01(),declaracion.getCuotaDevengadaRG02());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaRG03());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaRG04());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaRG05());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaRG06());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaRG06Bis());
		return totalCuotas;
	}
	/**
	 * Sums the REBUS07 to REBUS11 quotas.
	 */
	private BigDecimal getTotalCuotasRegimenEspecialBienesUsados(Declaracion declaracion) {
		BigDecimal totalCuotas = new BigDecimal(0);
		totalCuotas = OperacionesUtils.suma(declaracion.getCuotaDevengadaREBUS07(),declaracion.getCuotaDevengadaREBUS08());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaREBUS09());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaREBUS10());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaREBUS11());
		return totalCuotas;
	}

	/**
	 * Sums the REOA12 to REOA16 quotas.
	 */
	private BigDecimal getTotalCuotasRegimenEspecialObjetosArteCalculado(Declaracion declaracion) {
		BigDecimal totalCuotas = new BigDecimal(0);
		
		totalCuotas = OperacionesUtils.suma(declaracion.getCuotaDevengadaREOA12(),declaracion.getCuotaDevengadaREOA13());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaREOA14());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaREOA15());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaREOA16());
		return totalCuotas;
	}

	/**
	 * Sums the RECC17 to RECC22 and RECC22Bis quotas.
	 */
	private BigDecimal getTotalCuotasRegimenEspecialCriterioCajaCalculado(Declaracion declaracion) {
		BigDecimal totalCuotas = new BigDecimal(0);
		totalCuotas = OperacionesUtils.suma(declaracion.getCuotaDevengadaRECC17(),declaracion.getCuotaDevengadaRECC18());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaRECC19());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaRECC20());
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaRECC21());  
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaRECC22());  
		totalCuotas = OperacionesUtils.suma(totalCuotas, declaracion.getCuotaDevengadaRECC22Bis());  				
		return totalCuotas;		
	}

	/*
	 * Calcula el getTotalCuotasDeducibles del registro
	 */
	public BigDecimal getTotalCuotasDeduciblesCalculada(Declaracion declaracion) {
		// Adds nine deduction amounts: interior and import purchases of current and investment
		// goods, the deduction rectification, the agriculture compensation and the three
		// regularisations.
		BigDecimal totalSuma = new BigDecimal(0);				
		totalSuma = OperacionesUtils.suma(declaracion.getCuotaIgicDeducibleOperacionesInterioresBienesCorrientes(), declaracion.getCuotaIgicDeducibleOperacionesInterioresBienesInversion());
		totalSuma = OperacionesUtils.suma(totalSuma, declaracion.getCuotaIgicDeducibleImportacionesBienesCorrientes());
		totalSuma = OperacionesUtils.suma(totalSuma, declaracion.getCuotaIgicDeducibleImportacionesBienesInversion());
		totalSuma = OperacionesUtils.suma(totalSuma, declaracion.getCuotaRectificacionDeducciones());
		totalSuma = OperacionesUtils.suma(totalSuma, declaracion.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());				
		totalSuma = OperacionesUtils.suma(totalSuma, declaracion.getRegularizacionCuotasSoportadasBienesInversion());
		totalSuma = OperacionesUtils.suma(totalSuma, declaracion.getRegularizacionCuotasSoportadasAntesInicioActividad());
		totalSuma = OperacionesUtils.suma(totalSuma, declaracion.getRegularizacionAplicacionPorcentajeProrrata());
		
		return totalSuma;
	}
	
	/*
	 * Calcula el resultado Régimen General del registro
	 */
	public BigDecimal getResultadoRegimenGeneralCalculado(Declaracion declaracion) { 
		// Reads the totals already stored on the declaration, not the calculated ones, so
		// setTotalCuotasIGIC and setTotalCuotasDeducibles must be given the results of the methods
		// above first.
		return OperacionesUtils.resta(declaracion.getTotalCuotasIGIC(),declaracion.getTotalCuotasDeducibles());
	}
	
	/*
	 * Calcula el total de cuotas tributarias devengadas de un epígrafe
	 */
	public BigDecimal getTotalCuotasDevengadasEpigrafe(Epigrafe epigrafe) {
		// Returns null only when all seven module quantities are null. A single quantity of zero
		// still produces a numeric total.
		if (epigrafe.getModulo01() == null && 
			epigrafe.getModulo02() == null && 
			epigrafe.getModulo03() == null && 
			epigrafe.getModulo04() == null && 
			epigrafe.getModulo05() == null && 
			epigrafe.getModulo06() == null && 
			epigrafe.getModulo07() == null 
			) return null;
		BigDecimal totalCalculado = new BigDecimal(0);
		// Each line adds quota times quantity for one module. For example, cuota01 2 with modulo01
		// 10 and cuota02 3 with modulo02 5 give 35 before the reduction.
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota01(),epigrafe.getModulo01())); 
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota02(),epigrafe.getModulo02()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota03(),epigrafe.getModulo03()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota04(),epigrafe.getModulo04()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota05(),epigrafe.getModulo05()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota06(),epigrafe.getModulo06()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota07(),epigrafe.getModulo07()));
		
		/*
		 * Hay que aplicar la reducción al total de cuota devengada
		 * Si es que el epígrafe está identificado que existe reducción
		 */
		BigDecimal porcentaje = getPorcentajeReduccion(epigrafe.getCodigoEpigrafe());
		// getPorcentajeReduccion gives ZERO for codes without a reduction row, so only listed
		// epigrafes have a share of the total removed.
		return OperacionesUtils.resta(totalCalculado, OperacionesUtils.calculaPorcentaje(totalCalculado, porcentaje));
	}        
	/**
	 * The reduction list is read again on every call. Each row's code is trimmed before comparing,
	 * but the argument is not, so a code padded by setCodigo does not match. A read failure prints
	 * the stack trace and gives false.
	 */
	public boolean isEpigrafeConPosibilidadReduccion(String codigoEpigrafe) {
		if (StringUtils.isEmpty(codigoEpigrafe)) {
			return false;
		}
		List<ItemResActividadesReducciones> listaActividadesReducciones = null;
		try {
			listaActividadesReducciones = getLectorItems425().leerItemsResActividadesReducciones();
			if (listaActividadesReducciones!=null && listaActividadesReducciones.size()>0) {
				for (ItemResActividadesReducciones item: listaActividadesReducciones) {
					if (StringUtils.equals(codigoEpigrafe, item.getCodigoEpigrafe().trim())) {
						return true;
					}
				}
			}
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
			return false;
		}
		
		return false;
		
	}
	
	/**
	 * Unlike isEpigrafeConPosibilidadReduccion, which accepts any listed row, this is true only
	 * when the listed percentage is strictly greater than zero.
	 */
	public boolean isEpigrafeConPorcentajeReduccion(String codigoEpigrafe) {
		return OperacionesUtils.comparaValoresBigDecimal(getPorcentajeReduccion(codigoEpigrafe), BigDecimal.ZERO) > 0;
	}
	
	/**
	 * Returns the reduccion4T value of the first row whose trimmed code equals the argument. It
	 * gives ZERO for an empty code, no matching row or a read failure.
	 */
	public BigDecimal getPorcentajeReduccion(String codigoEpigrafe) {
		if (StringUtils.isEmpty(codigoEpigrafe)) {
			return BigDecimal.ZERO;
		}
		List<ItemResActividadesReducciones> listaActividadesReducciones = null;
		try {
			listaActividadesReducciones = getLectorItems425().leerItemsResActividadesReducciones();
			if (listaActividadesReducciones!=null && listaActividadesReducciones.size()>0) {
				for (ItemResActividadesReducciones item: listaActividadesReducciones) {
					if (StringUtils.equals(codigoEpigrafe, item.getCodigoEpigrafe().trim())) {
						return item.getReduccion4T();
					}
				}
			}
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}
		
		return BigDecimal.ZERO;
		
	}
	
	
	/*
	 * Calcula la diferencia del epígrafe
	 */		
	public BigDecimal getDiferenciaCalculada(Epigrafe epigrafe) {
		// The difference is the annual accrued quota minus the supported quotas, before any
		// corrector is applied.
		BigDecimal totalCalculado = OperacionesUtils.resta(epigrafe.getCuotaAnualDevengada(),epigrafe.getCuotasSoportadas());
		if (StringUtils.isNotEmpty(epigrafe.getIndiceCorrector())) {
			//hay un indice corrector, aplicaríamos sobre el total de lo calculado
			BigDecimal indiceCorrector = new BigDecimal(epigrafe.getIndiceCorrector().replace(",", "."))
					.setScale(2, RoundingMode.HALF_UP);
			totalCalculado = OperacionesUtils.multiplica(totalCalculado, indiceCorrector);
		}
		
		return totalCalculado;	
	}
	
	/*
	 * Calcula la cuota mínima del epígrafe
	 */
	public BigDecimal getCuotaMinimaCalculada(Epigrafe epigrafe) {
		BigDecimal totalCalculado = new BigDecimal(0);
		// The minimum quota is porcentajeCuotaMinima applied to the annual accrued quota, then
		// multiplied by the same corrector as the difference.
		totalCalculado = OperacionesUtils.calculaPorcentaje(epigrafe.getCuotaAnualDevengada(),epigrafe.getPorcentajeCuotaMinima());
		if (StringUtils.isNotEmpty(epigrafe.getIndiceCorrector())) {
			//hay un indice corrector, aplicaríamos sobre el total de lo calculado
			BigDecimal indiceCorrector = new BigDecimal(epigrafe.getIndiceCorrector().replace(",", "."))
					.setScale(2, RoundingMode.HALF_UP);
			totalCalculado = OperacionesUtils.multiplica(totalCalculado, indiceCorrector);
		}
		
		return totalCalculado;	
	}
	
	/*
	 * Calcula la cuota anual derivada del epígrafe
	 */	
	public BigDecimal getCuotaAnualDerivadaCalculada(Epigrafe epigrafe) {
		// Returns zero unless both values are present. When both are present, it returns the
		// larger: a difference of 120 with a minimum of 150 gives 150, and equal values give the
		// minimum. Both fields must hold BigDecimal values for the casts.
		if (epigrafe.getDiferencia()==null || epigrafe.getCuotaMinima()==null) {
			return new BigDecimal(0);
		} else {
			return (((BigDecimal) epigrafe.getDiferencia()).compareTo((BigDecimal) epigrafe.getCuotaMinima())>0?(BigDecimal) epigrafe.getDiferencia():(BigDecimal) epigrafe.getCuotaMinima());		
		}
	}
	
	/*
	 * Calcula la getTotalCuotaAnualDerivada del registro
	 */	
	public BigDecimal getTotalCuotaAnualDerivadaRegimenSimplificadoCalculado(List<Epigrafe> epigrafes) {
		// The total starts as null rather than zero, and a null or empty list returns that null.
		BigDecimal totalCalculado = null;
		if (epigrafes!= null && epigrafes.size()>0) {
			for (int i=0;i<epigrafes.size(); i++) {
				// Adds each epigrafe's stored cuotaAnualDerivada, so
				// getCuotaAnualDerivadaCalculada must have been stored on each epigrafe first.
				totalCalculado = OperacionesUtils.suma(totalCalculado, epigrafes.get(i).getCuotaAnualDerivada());
			}
		} else {
			return totalCalculado;
		}
		
		return totalCalculado;
	}
	
	
	
	/*
	 * Calcula el getTotalCuotasRegimenSimplificado del registro
	 */	
	public BigDecimal getTotalCuotasRegimenSimplificadoCalculado(Declaracion declaracion) {
		// Adds the simplified-regime annual quota, the quotas on sales of fixed assets and on
		// property rentals, and the rectification of charged quotas.
		BigDecimal totalCalculado = OperacionesUtils.suma(declaracion.getTotalCuotaAnualRegimenSimplificado(),declaracion.getCuotasDevengadasEntregasActivosFijosInversion());
		totalCalculado = OperacionesUtils.suma(totalCalculado,declaracion.getCuotasDevengadasArrendamientosBienesInmuebles());
		totalCalculado = OperacionesUtils.suma(totalCalculado,declaracion.getRectificacionCuotasRepercutidasRegimenSimplificado());
		return totalCalculado;		
	}
	
	/*
	 * Calcula el getTotalCuotasDeduciblesOtrasOperacionesRES del registro
	 */	
	public BigDecimal getTotalCuotasDeduciblesOtrasOperacionesRESCalculado(Declaracion declaracion) {
		// Adds the deductible quotas on fixed-asset imports and on property rentals.
		return OperacionesUtils.suma(declaracion.getCuotasDeduciblesImportacionActivosFijos(),declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles());
	}
	
	/*
	 * Calcula el resultadoRegimenSimplificado del registro
	 */		
	public BigDecimal getResultadoRegimenSimplificadoCalculado(Declaracion declaracion) {
		// Uses the stored simplified totals, so those setters must have been given the results of
		// the two methods above first.
		return OperacionesUtils.resta(declaracion.getTotalCuotasRegimenSimplificado(),declaracion.getTotalCuotasDeduciblesRES());
	}	
	
	/*
	 * Calcula la sumaResultadosLiquidacionAnual del registro
	 */			
	public BigDecimal getSumaResultadosLiquidacionAnualCalculado(Declaracion declaracion) {
		// Combines the stored general and simplified results, so both must be set before this is
		// called.
		return OperacionesUtils.suma(declaracion.getResultadoRegimenGeneral(),declaracion.getResultadoRegimenSimplificado());
	}

	public BigDecimal getResultadoLiquidacionAnualCalculado(Liquidacion liquidacion) {
		// Adds the regularisation for article 2285 to the sum of totals, then subtracts the quotas
		// carried over from earlier periods.
		BigDecimal totalCalculado = OperacionesUtils.suma(liquidacion.getRegularizacionCuotasArticulo2285(),liquidacion.getSumaTotalesOResultados());
		totalCalculado = OperacionesUtils.resta(totalCalculado, liquidacion.getCuotasIgicACompensarPeriodosAnteriores());		
		return totalCalculado;
	}
	
	public BigDecimal getTotalVolumenOperacionesREPEPCalculado(OperacionesREPEP operacionesREPEP) {
		// The sum starts from null, so the result depends only on the five volume amounts passed
		// through OperacionesUtils.suma.
		BigDecimal totalCalculado = null;
		totalCalculado = OperacionesUtils.suma(totalCalculado, operacionesREPEP.getImporteOperacionesExentasRegimenEspecialPequenoEmpresario());
		totalCalculado = OperacionesUtils.suma(totalCalculado, operacionesREPEP.getImporteOperacionesExentasRegimenComercianteMinorista());
		totalCalculado = OperacionesUtils.suma(totalCalculado, operacionesREPEP.getImporteOperacionesHabitualesNoSujetasIgic());
		totalCalculado = OperacionesUtils.suma(totalCalculado, operacionesREPEP.getImporteOperacionesHabitualesNoSujetasIgicFueraCanarias());
		totalCalculado = OperacionesUtils.suma(totalCalculado, operacionesREPEP.getImporteSupuestoTransmisionPatrimonioEmpresarial());		
		
		return totalCalculado;
	}
	
	/**
	 * Método para calcular la condición de compensar o devolver
	 */
	public boolean isCondicionCompensarDevolver(Declaracion declaracion) {
		BigDecimal valorOperacion = null;		
		/* Condición: resultado liquidación menor que los ingresos realizados */
		valorOperacion = OperacionesUtils.resta(declaracion.getLiquidacion().getResultadoLiquidacion(), declaracion.getAutoliquidacion().getTotalIngresosIGIC());

		// A null difference gives false. The comparison goes through doubleValue, so a value of
		// exactly zero is not counted.
		if (valorOperacion!=null && valorOperacion.doubleValue()<Double.valueOf(0)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * The code comparison is exact and untrimmed, so a code padded by setCodigo does not equal its
	 * unpadded form.
	 */
	public boolean existeEpigrafeEnRegimenSimplificado(List<Epigrafe> epigrafes, String epigrafe) {
		
		if (StringUtils.isEmpty(epigrafe) || epigrafes == null || epigrafes.size()<=0 ) {
			return false;
		}
		for (int i=0;i<epigrafes.size();i++) {			
			if (epigrafe.equals(epigrafes.get(i).getCodigoEpigrafe())) {
				return true;		
			}
		}
		return false;
		
	}
	
	
	/**
	 * True as soon as any epigrafe has a totalModulos. A null or empty list gives false.
	 */
	public boolean existenDatosModulosEpigrafes(List<Epigrafe> epigrafes) {
		if ( epigrafes == null || epigrafes.size()<=0 ) {
			return false;
		}
		for (int i=0;i<epigrafes.size();i++) {			
			if (epigrafes.get(i).getTotalModulos()!=null) {
				return true;		
			}
		}
		return false;
	}	
	
	
	/**
	 * Looks for an exact, untrimmed match on the activity code of the statistical entries.
	 */
	public boolean existeEpigrafeEnDatosEstadisticos(List<DatosEstadisticosActividad> operacionesDEST, String epigrafe) {
		
		if (StringUtils.isEmpty(epigrafe) || operacionesDEST == null || operacionesDEST.size()<=0 ) {
			return false;
		}
		for (int i=0;i<operacionesDEST.size();i++) {			
			if (epigrafe.equals(operacionesDEST.get(i).getCodigoActividad())) {
				return true;		
			}
		}
		return false;
		
	}
	
	/**
	 * A special epigrafe accepts only the single sector mapped to it, by exact equality. Any other
	 * epigrafe accepts a sector whose trimmed code occurs anywhere inside the trimmed epigrafe
	 * code. For example, code "A12" accepts sectors "A1" and "12".
	 */
	private boolean isSectorContenidoEnEpigrafe(String codigoEpigrafe, String sector) {
		if (StringUtils.isEmpty(codigoEpigrafe) || StringUtils.isEmpty(sector)) {
			return false;
		}
		if (isEpigrafeEspecial(codigoEpigrafe)) {
			// The sector is not trimmed here, so a sector padded by setCodigo does not equal the
			// mapped value.
			return sector.equals(epigrafesEspeciales.get(codigoEpigrafe));
		} else {
			return codigoEpigrafe.trim().indexOf(sector.trim())!=-1; 
		}
	}
	
	private boolean isEpigrafeEspecial(String codigoEpigrafe) {
		// The map is loaded on first use. If the load leaves it empty, it is reloaded on each
		// call.
		if (epigrafesEspeciales == null || epigrafesEspeciales.isEmpty()) {
			cargarListaEpigrafesEspeciales();
		}
		return epigrafesEspeciales.containsKey(codigoEpigrafe);
	}
	
	public void cargarListaEpigrafesEspeciales() {
		// A new map replaces the old one before reading, so a failed read leaves it empty or
		// partly filled. The exception is printed, not thrown.
		epigrafesEspeciales = new HashMap<String, String>();
		try {
			List<Item> lista = getLectorItems().leeItems(ItemsTributos.ITEM_RES_ACTIVIDADES_ESPECIALES);
			if (lista != null && lista.size()>0) {
				for (Item i: lista) {
					// Items with an empty code are skipped. A repeated code keeps the description
					// of the last item read.
					if (StringUtils.isNotEmpty(i.getCodigo())) {
						epigrafesEspeciales.put(i.getCodigo(), i.getDescripcion());
					}
				}
			}			
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Builds the selectable epigrafe list for fechaPeriodo. It starts with a blank entry and adds
	 * one "code - description" entry per row valid at that date. A row is valid when it has no end
	 * date and starts by the date, or when its start and end surround the date. A row with an
	 * empty code adds another blank entry. Returns null when the reader returns nothing.
	 */
	public List<Item> leerEpigrafes(Date fechaPeriodo) throws ModeloComunException {	    
		List<Item> actividades = null;
		int i = 1;
		List<ItemResActividades> listaRes = getLectorItems425().leerItemsResActividades();
		if (listaRes!=null && listaRes.size()>0) {			
		    actividades = new ArrayList<Item>();
		    actividades.add(new Item("", ""));
			for (ItemResActividades res: listaRes) {
				if (StringUtils.isNotEmpty(res.getCodigoEpigrafe())) {
					if (res.getFechaVigenciaFinalEpigrafe() == null && FechaUtils.isFechaEnOrden(res.getFechaVigenciaInicialEpigrafe(), fechaPeriodo, true)) {
						// i is always 1, so setCodigo leaves the code as it is and no padding is
						// added here.
						res.setCodigoEpigrafe(setCodigo(res.getCodigoEpigrafe(),i));
						actividades.add(new Item(res.getCodigoEpigrafe(),res.getCodigoEpigrafe()+" - "+res.getDescripcionEpigrafe()));
					} else
					if (FechaUtils.isFechaEnOrden(res.getFechaVigenciaInicialEpigrafe(), fechaPeriodo, true) && FechaUtils.isFechaEnOrden(fechaPeriodo, res.getFechaVigenciaFinalEpigrafe(), true)) {
						res.setCodigoEpigrafe(setCodigo(res.getCodigoEpigrafe(),i));
						actividades.add(new Item(res.getCodigoEpigrafe(),res.getCodigoEpigrafe()+" - "+res.getDescripcionEpigrafe()));
						
					}					
				}else {
					actividades.add(new Item("",""));
				}
								    
			}	
			return actividades;		
		}
		return null;
		
	}  	
	
	/**
	 * Builds the sector list for an epigrafe at fechaPeriodo, starting with a blank entry.
	 * Consecutive valid rows with the same trimmed sector code are numbered by padding: the first
	 * stays "S", the next becomes "S " and the third "S  ". A different code resets the count. The
	 * rows' codigoSector is rewritten in place. Descriptions are padded to 106 characters and cut
	 * there before trimming, so longer descriptions are truncated.
	 */
	public List<Item> leerSectorDelEpigrafe(String codigoEpigrafe,Date fechaPeriodo) throws ModeloComunException {
		List<Item> item = null;
		String sector = "";
		int i = 1;
		if (StringUtils.isEmpty(codigoEpigrafe)) {
			return null;
		}
		List<ItemResModulos> listaEpigrafes = getLectorItems425().leerItemsResModulos();
		if (listaEpigrafes!=null && listaEpigrafes.size()>0) {
			item = new ArrayList<Item>();
			item.add(new Item("", ""));
			for (ItemResModulos mod: listaEpigrafes) {
				if (isSectorContenidoEnEpigrafe(codigoEpigrafe, mod.getCodigoSector())) {
					if (mod.getFechaVigenciaFinal() == null && FechaUtils.isFechaEnOrden(mod.getFechaVigenciaInicial(), fechaPeriodo, true)) {
						// Comparing against the previous code after trimming lets a padded earlier
						// entry still match its repeat.
						if (mod.getCodigoSector().trim().equals(sector.trim())) {
							mod.setCodigoSector(setCodigo(mod.getCodigoSector().trim(), ++i));
						}else {
							i = 1;
						}
						item.add(new Item(mod.getCodigoSector(),mod.getCodigoSector()+" - "+StringUtils.rightPad(mod.getDescripcionSector(),106).substring(0, 106).trim()));
						sector = mod.getCodigoSector();
					}else if (FechaUtils.isFechaEnOrden(mod.getFechaVigenciaInicial(), fechaPeriodo, true) && FechaUtils.isFechaEnOrden(fechaPeriodo, mod.getFechaVigenciaFinal(), true)){
						if (mod.getCodigoSector().trim().equals(sector.trim())) {
							mod.setCodigoSector(setCodigo(mod.getCodigoSector().trim(), ++i));
						}else {
							i = 1;
						}
						item.add(new Item(mod.getCodigoSector(),mod.getCodigoSector()+" - "+StringUtils.rightPad(mod.getDescripcionSector(),106).substring(0, 106).trim()));
						sector = mod.getCodigoSector();
					}
				}
			}
			return item;
		}
		return null;
	}
	
	/**
	 * Creates one candidate Epigrafe for each catalog row whose sector belongs to the code and is
	 * valid at fechaPeriodo. ordenSector counts only those rows, and the sector code is padded
	 * with ordenSector-1 spaces, so the second valid sector gets one trailing space. Each row must
	 * carry at least seven modules, read at positions 0 to 6. Returns an empty list when no row
	 * matches, and null for an empty code or a null date.
	 */
	public List<Epigrafe> getModulosEpigrafe(String codigoEpigrafe,Date fechaPeriodo) throws ModeloComunException {
		
		List<Epigrafe> listaEpigrafes = new ArrayList<Epigrafe>();
		Epigrafe epigrafe = null;
		int ordenSector = 0;
		if (!StringUtils.isEmpty(codigoEpigrafe) && fechaPeriodo!=null) {
			List<ItemResModulos> itemsResModulos = getLectorItems425().leerItemsResModulos();
			if (itemsResModulos!=null && itemsResModulos.size()>0) {
				for (ItemResModulos item : itemsResModulos) {
					
					//Sectores del epígrafe vigentes en la fecha del periodo
					if (isSectorContenidoEnEpigrafe(codigoEpigrafe, item.getCodigoSector())&&
						((item.getFechaVigenciaFinal() == null && FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true)) ||
					     (FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true) && FechaUtils.isFechaEnOrden(fechaPeriodo, item.getFechaVigenciaFinal(), true)))
						) {
						ordenSector++;
							epigrafe = new Epigrafe();
							epigrafe.setCodigoEpigrafe(codigoEpigrafe);
															
							epigrafe.setDescripcionEpigrafe(quitaEspacios(item.getDescripcionSector()));
							epigrafe.setSector(setCodigo(item.getCodigoSector().trim(),ordenSector));
							epigrafe.setOrden(ordenSector);
							
							epigrafe.setNota(quitaEspacios(item.getNota()));
							epigrafe.setMagnitudEspecifica(item.getMagnitudEspecifica());
							epigrafe.setDescripcionMagnitudEspecifica(item.getDescripcionMagnitudEspecifica());
							epigrafe.setIndiceCuota(item.getIndiceCuota());
							epigrafe.setPorcentajeCuotaTrimestral(item.getPorcentajeCuotaTrimestral());
							epigrafe.setPorcentajeCuotaMinima(item.getPorcentajeCuotaMinima());
							
							epigrafe.setPorcentajeCuotaTrimestralOtrasActividades(item.getPorcentajeCuotaTrimestralOtrasActividades());
							
							//Textos diferenciados para la cuota trimestral y la cuota mínima según la actividad sea agrícola o no
							epigrafe.setCuotaTrimestralFinal(epigrafe.isActividadAgricola()?item.getPorcentajeCuotaTrimestral().toString().replace('.', ',')+TEXTO_PORCENTAJE:item.getPorcentajeCuotaTrimestralOtrasActividades().toString().replace('.', ',')+TEXTO_PORCENTAJE);														
							epigrafe.setCuotaMinimaFinal(epigrafe.isActividadAgricola()?null:item.getPorcentajeCuotaMinima().toString().replace('.', ',')+TEXTO_PORCENTAJE+TEXTO_ACTIVIDAD_NO_AGRICOLA);								
							epigrafe.setMagnitudEspecificaFinal(epigrafe.isActividadAgricola()?null:item.getMagnitudEspecifica().toString().replace('.', ',')+" "+item.getDescripcionMagnitudEspecifica());
							
							
						
							
							epigrafe.setDefinicion01(item.getModulos().get(0).getDefinicion());
							// For agricultural activities, module one takes a fixed description
							// and its quota comes from indiceCuota instead of the first module
							// row.
							epigrafe.setDescripcionDefinicion01(epigrafe.isActividadAgricola()?"CUOTA DEVENGADA POR OPERACIONES CORRIENTES":item.getModulos().get(0).getDescripcionDefinicion());							
							epigrafe.setUnidad01(item.getModulos().get(0).getUnidad());
							epigrafe.setDescripcionUnidad01(item.getModulos().get(0).getDescripcionUnidad());
							epigrafe.setCuota01(epigrafe.isActividadAgricola()?item.getIndiceCuota():item.getModulos().get(0).getCuota());
							
							
						
							
							epigrafe.setDefinicion02(item.getModulos().get(1).getDefinicion());
							epigrafe.setDescripcionDefinicion02(item.getModulos().get(1).getDescripcionDefinicion());
							epigrafe.setUnidad02(item.getModulos().get(1).getUnidad());
							epigrafe.setDescripcionUnidad02(item.getModulos().get(1).getDescripcionUnidad());
							epigrafe.setCuota02(item.getModulos().get(1).getCuota());
															
							epigrafe.setDefinicion03(item.getModulos().get(2).getDefinicion());
							epigrafe.setDescripcionDefinicion03(item.getModulos().get(2).getDescripcionDefinicion());
							epigrafe.setUnidad03(item.getModulos().get(2).getUnidad());
							epigrafe.setDescripcionUnidad03(item.getModulos().get(2).getDescripcionUnidad());
							epigrafe.setCuota03(item.getModulos().get(2).getCuota());
															
							epigrafe.setDefinicion04(item.getModulos().get(3).getDefinicion());
							epigrafe.setDescripcionDefinicion04(item.getModulos().get(3).getDescripcionDefinicion());
							epigrafe.setUnidad04(item.getModulos().get(3).getUnidad());
							epigrafe.setDescripcionUnidad04(item.getModulos().get(3).getDescripcionUnidad());
							epigrafe.setCuota04(item.getModulos().get(3).getCuota());
															
							epigrafe.setDefinicion05(item.getModulos().get(4).getDefinicion());
							epigrafe.setDescripcionDefinicion05(item.getModulos().get(4).getDescripcionDefinicion());
							epigrafe.setUnidad05(item.getModulos().get(4).getUnidad());
							epigrafe.setDescripcionUnidad05(item.getModulos().get(4).getDescripcionUnidad());
							epigrafe.setCuota05(item.getModulos().get(4).getCuota());
																				
							epigrafe.setDefinicion06(item.getModulos().get(5).getDefinicion());
							epigrafe.setDescripcionDefinicion06(item.getModulos().get(5).getDescripcionDefinicion());
							epigrafe.setUnidad06(item.getModulos().get(5).getUnidad());
							epigrafe.setDescripcionUnidad06(item.getModulos().get(5).getDescripcionUnidad());
							epigrafe.setCuota06(item.getModulos().get(5).getCuota());
															
							epigrafe.setDefinicion07(item.getModulos().get(6).getDefinicion());
							epigrafe.setDescripcionDefinicion07(item.getModulos().get(6).getDescripcionDefinicion());
							epigrafe.setUnidad07(item.getModulos().get(6).getUnidad());
							epigrafe.setDescripcionUnidad07(item.getModulos().get(6).getDescripcionUnidad());
							epigrafe.setCuota07(item.getModulos().get(6).getCuota());
															
							listaEpigrafes.add(epigrafe);
					}				
				}
				
			}  
				
			return listaEpigrafes;
			
		} else return null;
		
		
	}
	
	//Completa el epígrafe con los módulos del sector vigente que ocupa la posición indicada por orden
	public Epigrafe getModulo(Epigrafe epigrafe, int orden,Date fechaPeriodo) throws ModeloComunException {		
		if (epigrafe==null || fechaPeriodo==null) {
			return null;
		}
		int ordenFichero = 0;
		List<ItemResModulos> itemsResModulos = getLectorItems425().leerItemsResModulos();
		if (itemsResModulos!=null && itemsResModulos.size()>0) {
			for (ItemResModulos item : itemsResModulos) {	
				// && short-circuits, so ordenFichero grows only for rows that pass the sector and
				// date checks. It therefore counts sectors the same way as ordenSector in
				// getModulosEpigrafe, and orden 2 selects the second valid sector. The given
				// epigrafe is filled in place and returned. Null is returned when fewer valid
				// sectors exist than orden.
				if (isSectorContenidoEnEpigrafe(epigrafe.getCodigoEpigrafe(), item.getCodigoSector())&&
					((item.getFechaVigenciaFinal() == null && FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true)) ||
						(FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true) && FechaUtils.isFechaEnOrden(fechaPeriodo, item.getFechaVigenciaFinal(), true)))
					&& orden == ++ordenFichero) {														
				
						epigrafe.setDescripcionEpigrafe(quitaEspacios(item.getDescripcionSector()));
						epigrafe.setOrden(orden);
						epigrafe.setSector(setCodigo(item.getCodigoSector().trim(), orden));
						epigrafe.setNota(quitaEspacios(item.getNota()));
						
						epigrafe.setMagnitudEspecifica(item.getMagnitudEspecifica());
						epigrafe.setDescripcionMagnitudEspecifica(item.getDescripcionMagnitudEspecifica());
						epigrafe.setIndiceCuota(item.getIndiceCuota());
						epigrafe.setPorcentajeCuotaTrimestral(item.getPorcentajeCuotaTrimestral());
						epigrafe.setPorcentajeCuotaMinima(item.getPorcentajeCuotaMinima());
						
						epigrafe.setPorcentajeCuotaTrimestralOtrasActividades(item.getPorcentajeCuotaTrimestralOtrasActividades());						
						
						//Textos diferenciados para la cuota trimestral y la cuota mínima según la actividad sea agrícola o no
						epigrafe.setCuotaTrimestralFinal(epigrafe.isActividadAgricola()?item.getPorcentajeCuotaTrimestral().toString().replace('.', ',')+TEXTO_PORCENTAJE:item.getPorcentajeCuotaTrimestralOtrasActividades().toString().replace('.', ',')+TEXTO_PORCENTAJE);														
						epigrafe.setCuotaMinimaFinal(epigrafe.isActividadAgricola()?null:item.getPorcentajeCuotaMinima().toString().replace('.', ',')+TEXTO_PORCENTAJE+TEXTO_ACTIVIDAD_NO_AGRICOLA);								
						epigrafe.setMagnitudEspecificaFinal(epigrafe.isActividadAgricola()?null:item.getMagnitudEspecifica().toString().replace('.', ',')+" "+item.getDescripcionMagnitudEspecifica());
						
						
						              									
						epigrafe.setDefinicion01(item.getModulos().get(0).getDefinicion());										
						epigrafe.setDescripcionDefinicion01(epigrafe.isActividadAgricola()?"CUOTA DEVENGADA POR OPERACIONES CORRIENTES":item.getModulos().get(0).getDescripcionDefinicion());							
						epigrafe.setUnidad01(item.getModulos().get(0).getUnidad());									
						epigrafe.setDescripcionUnidad01(item.getModulos().get(0).getDescripcionUnidad());									
						epigrafe.setCuota01(epigrafe.isActividadAgricola()?item.getIndiceCuota():item.getModulos().get(0).getCuota());						
							
						epigrafe.setDefinicion02(item.getModulos().get(1).getDefinicion());									
						epigrafe.setDescripcionDefinicion02(item.getModulos().get(1).getDescripcionDefinicion());									
						epigrafe.setUnidad02(item.getModulos().get(1).getUnidad());									
						epigrafe.setDescripcionUnidad02(item.getModulos().get(1).getDescripcionUnidad());									
						epigrafe.setCuota02(item.getModulos().get(1).getCuota());																					           									
						epigrafe.setDefinicion03(item.getModulos().get(2).getDefinicion());									
						epigrafe.setDescripcionDefinicion03(item.getModulos().get(2).getDescripcionDefinicion());									
						epigrafe.setUnidad03(item.getModulos().get(2).getUnidad());									
						epigrafe.setDescripcionUnidad03(item.getModulos().get(2).getDescripcionUnidad());									
						epigrafe.setCuota03(item.getModulos().get(2).getCuota());									
						epigrafe.setDefinicion04(item.getModulos().get(3).getDefinicion());									
						epigrafe.setDescripcionDefinicion04(item.getModulos().get(3).getDescripcionDefinicion());									
						epigrafe.setUnidad04(item.getModulos().get(3).getUnidad());									
						epigrafe.setDescripcionUnidad04(item.getModulos().get(3).getDescripcionUnidad());									
						epigrafe.setCuota04(item.getModulos().get(3).getCuota());									
						epigrafe.setDefinicion05(item.getModulos().get(4).getDefinicion());									
						epigrafe.setDescripcionDefinicion05(item.getModulos().get(4).getDescripcionDefinicion());									
						epigrafe.setUnidad05(item.getModulos().get(4).getUnidad());									
						epigrafe.setDescripcionUnidad05(item.getModulos().get(4).getDescripcionUnidad());									
						epigrafe.setCuota05(item.getModulos().get(4).getCuota());									
						epigrafe.setDefinicion06(item.getModulos().get(5).getDefinicion());									
						epigrafe.setDescripcionDefinicion06(item.getModulos().get(5).getDescripcionDefinicion());									
						epigrafe.setUnidad06(item.getModulos().get(5).getUnidad());									
						epigrafe.setDescripcionUnidad06(item.getModulos().get(5).getDescripcionUnidad());									
						epigrafe.setCuota06(item.getModulos().get(5).getCuota());									
						epigrafe.setDefinicion07(item.getModulos().get(6).getDefinicion());									
						epigrafe.setDescripcionDefinicion07(item.getModulos().get(6).getDescripcionDefinicion());									
						epigrafe.setUnidad07(item.getModulos().get(6).getUnidad());									
						epigrafe.setDescripcionUnidad07(item.getModulos().get(6).getDescripcionUnidad());									
						epigrafe.setCuota07(item.getModulos().get(6).getCuota());									
						return epigrafe;								
					}					
				}				
			}      
		
				
		return null;
		
	}
	
	
	/**
	 * Collapses every run of whitespace to one space and trims the ends. For example, "  A   B "
	 * becomes "A B". A null text makes the StringTokenizer constructor throw NullPointerException.
	 */
	public String quitaEspacios(String texto) {
		StringTokenizer tokens = new StringTokenizer(texto);
		texto = "";
		while (tokens.hasMoreTokens()) {
			texto += " "+tokens.nextToken();
		}
		texto = texto.toString();
		texto = texto.trim();
		return texto;
	}
	
	//retorna el código formateado para ser diferenciado si se introducen las líneas desde el mismo epígrafe
	public String setCodigo(String codigo,int orden) {
		// Appends orden-1 spaces, so ("X", 3) gives "X  ". An orden of 1 or a negative orden
		// returns the code unchanged, and an empty code or orden 0 returns "". getEpigrafe counts
		// these spaces to recover the order.
		if (!StringUtils.isEmpty(codigo) && orden!=0){
			if (orden>1) {
				for (int i=0;i<orden-1;i++) {
					codigo=codigo+" ";
				}
			}
			return codigo;
		} else {
			return "";
		}
		
	}
	
	public void cargarTiposGravamenDeclaracion(Declaracion declaracion) throws ModeloComunException {
		// Position 0 of each rate list is never read. Positions 1 onward fill the fields in order,
		// so the general list needs at least eight entries, REBUS and REOA six, RECC eight and
		// REAV two, or get throws IndexOutOfBoundsException.
		List<Item> tiposGravamen = new ArrayList<Item>();
		//Régimen general
		tiposGravamen = leerTiposGravamenSegunRegimen(null);
		declaracion.setTipoGravamenRG01(tiposGravamen.get(1).getDescripcion());
		declaracion.setTipoGravamenRG02(tiposGravamen.get(2).getDescripcion());
		declaracion.setTipoGravamenRG03(tiposGravamen.get(3).getDescripcion());
		declaracion.setTipoGravamenRG04(tiposGravamen.get(4).getDescripcion());
		declaracion.setTipoGravamenRG05(tiposGravamen.get(5).getDescripcion());
		declaracion.setTipoGravamenRG06(tiposGravamen.get(6).getDescripcion());
		declaracion.setTipoGravamenRG06Bis(tiposGravamen.get(7).getDescripcion());
		
		//Regimen especial de bienes usados
		tiposGravamen = leerTiposGravamenSegunRegimen(REGIMEN_ESPECIAL_BIENES_USADOS);	
		declaracion.setTipoGravamenREBUS07(tiposGravamen.get(1).getDescripcion());
		declaracion.setTipoGravamenREBUS08(tiposGravamen.get(2).getDescripcion());
		declaracion.setTipoGravamenREBUS09(tiposGravamen.get(3).getDescripcion());
		declaracion.setTipoGravamenREBUS10(tiposGravamen.get(4).getDescripcion());
		declaracion.setTipoGravamenREBUS11(tiposGravamen.get(5).getDescripcion());
		
		//Regimen especial de objetos de arte
		tiposGravamen = leerTiposGravamenSegunRegimen(REGIMEN_ESPECIAL_OBJETOS_ARTE);
		declaracion.setTipoGravamenREOA12(tiposGravamen.get(1).getDescripcion());
		declaracion.setTipoGravamenREOA13(tiposGravamen.get(2).getDescripcion());
		declaracion.setTipoGravamenREOA14(tiposGravamen.get(3).getDescripcion());
		declaracion.setTipoGravamenREOA15(tiposGravamen.get(4).getDescripcion());
		declaracion.setTipoGravamenREOA16(tiposGravamen.get(5).getDescripcion());
		
		//Regimen especial del criterio de caja
		tiposGravamen = leerTiposGravamenSegunRegimen(REGIMEN_ESPECIAL_CRITERIO_CAJA);
		declaracion.setTipoGravamenRECC17(tiposGravamen.get(1).getDescripcion());
		declaracion.setTipoGravamenRECC18(tiposGravamen.get(2).getDescripcion());
		declaracion.setTipoGravamenRECC19(tiposGravamen.get(3).getDescripcion());
		declaracion.setTipoGravamenRECC20(tiposGravamen.get(4).getDescripcion());
		declaracion.setTipoGravamenRECC21(tiposGravamen.get(5).getDescripcion());
		declaracion.setTipoGravamenRECC22(tiposGravamen.get(6).getDescripcion());
		declaracion.setTipoGravamenRECC22Bis(tiposGravamen.get(7).getDescripcion());
		
		//Regimen especial de agencias de viajes
		tiposGravamen = leerTiposGravamenSegunRegimen(REGIMEN_ESPECIAL_AGENCIAS_VIAJE);
		declaracion.setTipoGravamenREAV23(tiposGravamen.get(1).getDescripcion());
	}
	
	/**
	 * An empty code reads the general list, and any other code reads the list named
	 * "TiposGravamen-" plus the code, for example "TiposGravamen-RECC".
	 */
	public List<Item> leerTiposGravamenSegunRegimen(String codRegimen) throws ModeloComunException {
		if (StringUtils.isEmpty(codRegimen)) {
			return getLectorItems().leeItems(ItemsTributos.ITEM_TIPOSGRAVAMEN,Item.class);
		}
		return getLectorItems().leeItems("TiposGravamen"+"-"+codRegimen,Item.class);
	}
	
	public LectorItems425 getLectorItems425() {
		return lectorItems425;
	}

	/**
	 * Must be called before any method that reads the reduction, activity or module catalogs.
	 */
	public void setLectorItems425(LectorItems425 lectorItems425) {
		this.lectorItems425 = lectorItems425;
	}

	/**
	 * Creates the shared logger on the first call and reuses it afterwards.
	 */
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(CalculosModelo425.class);			
		}
		return log;
	}


}
