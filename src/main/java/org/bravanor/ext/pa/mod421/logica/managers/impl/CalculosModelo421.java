package org.bravanor.ext.pa.mod421.logica.managers.impl;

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
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.dto.item.Items421;
import org.bravanor.ext.pa.mod421.logica.managers.LectorItems421;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividades;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividadesReducciones;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResIndicesCorrectores;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Calculations for model 421: quarterly and last-quarter cuotas per epigrafe, declaration totals,
 * and catalogue lookups of modules, sectors, reductions and correcting indices, with La Palma
 * variants.
 */
public class CalculosModelo421 extends CalculosTributos {

	private static Logger log     = null;
	
	/**
	 * Must be set through the setter before any catalogue read, because every lookup in this class
	 * goes through it.
	 */
	private LectorItems421 lectorItems421 = null;
	/**
	 * Map from special epigrafe code to its sector text, filled on first use by
	 * isEpigrafeEspecial.
	 */
	HashMap<String,String> epigrafesEspeciales = null;
	
	/**
	 * Appended after the percentage in the minimum-cuota display text.
	 */
	private static final String TEXTO_ACTIVIDAD_NO_AGRICOLA         = " DE LA CUOTA DEVENGADA POR OPERACIONES CORRIENTES";
	private static final String TEXTO_PORCENTAJE                    = " %";
	
	//Carácter que se añade al código para distinguir epígrafes repetidos
	private final String DIFERENCIADOR_EPIGRAFE_REPETIDO = " ";
	/**
	 * Dado un epígrafe, retorna su cuota resultante en el último trimestre
	 * <pre>
	 * 1) Se obtiene la cuota devengada por operaciones corrientes: Suma de las cuotas devengadas de los módulos.
	 * 2) Se obtiene la cuota derivada del régimen simplificado: Cuota devengada por operaciones corrientes-Cuota soportada por operaciones corrientes en último trimestre 
	 * 3) Se obtiene la cuota mínima: Se aplica un % a la cuota devengada
	 * 4) Si se ha informado el número de días de ejercicio en curso, se aplica a ambas cuotas el índice corrector derivado del número de días de la actividad en el ejercicio
	 * 5) Se retorna la cuota derivada del régimen simplificado, si es mayor que la cuota mínima, y la cuota mínima en caso contrario.
	 * </pre>
	 * @param epigrafe
	 * @param fechaPeriodo
	 * @return BigDecimal cuotaDerivadaRegimenSimplificado
	 */
	public BigDecimal getCuotaResultanteUltimoTrimestreCalculada(Epigrafe epigrafe, Date fechaPeriodo){

		BigDecimal cuota = new BigDecimal(0);
		// Missing amounts count as zero, so an epigrafe with no totals yields zero rather than
		// null.
		BigDecimal cuotaDevengada = epigrafe.getTotalModulos()==null?new BigDecimal(0):(BigDecimal)epigrafe.getTotalModulos();
		BigDecimal cuotaSoportada = epigrafe.getCuotaSoportadaUltimoTrimestre()==null?new BigDecimal(0):(BigDecimal)epigrafe.getCuotaSoportadaUltimoTrimestre();

		// The minimum is a percentage of the devengada cuota alone, not of its difference with the
		// soportada cuota.
		BigDecimal porcentajeCuotaMinima = epigrafe.getPorcentajeCuotaMinima()==null?new BigDecimal(0):(BigDecimal)epigrafe.getPorcentajeCuotaMinima();
		//Cuota mínima calculada sin aplicar índices    
		BigDecimal cuotaMinima = OperacionesUtils.calculaPorcentaje(cuotaDevengada, porcentajeCuotaMinima);

		//Cuando existe el campo "Número de días de ejercicio en curso" se aplica el índice corrector
		//derivado del número de días de la actividad en el ejercicio a la cuota derivada del RS y a la cuota mínima.
		//La cuota resultante será la cuota derivada del régimen simplificado, si es mayor que la cuota mínima
		//y la cuota mínima en caso contrario.

		//epigrafe.getTotalModulos()=cuota devengada por operaciones corrientes
		cuota = OperacionesUtils.resta(cuotaDevengada, cuotaSoportada);

		// Both values get the same index, so the final comparison is made on corrected figures. If
		// the lookup throws, the stack trace is printed and both stay uncorrected. If no range
		// contains the days, the index is zero and both become zero.
		if (StringUtils.isNotEmpty(epigrafe.getNumeroDiasEjercicioEnCurso())){
			//El índice corrector depende del rango de días
			try {
				BigDecimal indiceCorrector = getIndiceCorrector(epigrafe.getNumeroDiasEjercicioEnCurso(),fechaPeriodo);
				cuota = OperacionesUtils.multiplica(cuota,indiceCorrector);
				cuotaMinima = OperacionesUtils.multiplica(cuotaMinima,indiceCorrector);
			} catch (ModeloComunException e) {
				e.printStackTrace();
			}
		}
		// The larger value wins, and on a tie the cuota is returned. For example, a cuota of 100
		// against a minimum of 200 returns 200. With an index of 0.5 they become 50 and 100, and
		// 100 is returned.
		return cuota.compareTo(cuotaMinima) < 0 ? cuotaMinima: cuota ;
	}

	/**
	 * Dado un epígrafe, retorna su cuota resultante en el trimestre
	 * <pre>
	 * 1) Se obtiene la cuota: Cuota devengada por operaciones corrientes * Porcentaje cuota trimestral
	 *    (porcentaje de actividad agrícola o de otras actividades según el epígrafe)
	 * 2) Si se han informado los días de ejercicio anterior y del trimestre en curso, sin índice corrector:
	 *    Cuota / Días de ejercicio anterior * Días del trimestre en curso
	 * 3) Si además se ha informado el índice corrector:
	 *    Cuota * Días del trimestre en curso * Índice corrector / Días de ejercicio anterior
	 * </pre>
	 * @param epigrafe
	 * @param fechaPeriodo
	 * @return BigDecimal con dos decimales
	 */
	public BigDecimal getCuotaResultanteTrimestreCalculada(Epigrafe epigrafe, Date fechaPeriodo){
		BigDecimal cuota = BigDecimal.ZERO;
		// Day counts must be numeric text, so "90" becomes 90.00. Empty text counts as absent and
		// yields zero.
		BigDecimal numeroDiasEjercicioAnterior = StringUtils.isNotEmpty(epigrafe.getNumeroDiasEjercicioAnterior())?new BigDecimal(epigrafe.getNumeroDiasEjercicioAnterior()).setScale(2, RoundingMode.HALF_UP):new BigDecimal(0);
		BigDecimal numeroDiasTrimestreEnCurso  = StringUtils.isNotEmpty(epigrafe.getNumeroDiasTrimestreEnCurso() )?new BigDecimal(epigrafe.getNumeroDiasTrimestreEnCurso()).setScale(2, RoundingMode.HALF_UP):new BigDecimal(0);		
		// The index accepts a comma as decimal separator and is rounded half up to two decimals,
		// so "0,755" becomes 0.76.
		BigDecimal indiceCorrector             = StringUtils.isNotEmpty(epigrafe.getIndiceCorrector() )?new BigDecimal(epigrafe.getIndiceCorrector().replace(",", ".")).setScale(2, RoundingMode.HALF_UP):new BigDecimal(0);		

		//Sin días ni índice corrector: solo se aplica el porcentaje de cuota trimestral
		if (StringUtils.isEmpty(epigrafe.getNumeroDiasEjercicioAnterior())
				&&  StringUtils.isEmpty(epigrafe.getNumeroDiasTrimestreEnCurso()) 
				&&  StringUtils.isEmpty(epigrafe.getIndiceCorrector()) ){
			// Agricultural epigrafes use the cuota trimestral percentage and all others the otras
			// actividades percentage. The same choice repeats in the branches below. A missing
			// total or percentage leaves the cuota at zero.
			if (!epigrafe.isActividadAgricola())
			{
				if(epigrafe.getTotalModulos()!=null && epigrafe.getPorcentajeCuotaTrimestralOtrasActividades()!=null)
					cuota = OperacionesUtils.calculaPorcentaje(epigrafe.getTotalModulos(),epigrafe.getPorcentajeCuotaTrimestralOtrasActividades());
			}
			else
			{
				if(epigrafe.getTotalModulos()!=null && epigrafe.getPorcentajeCuotaTrimestral()!=null)
					cuota = OperacionesUtils.calculaPorcentaje(epigrafe.getTotalModulos(),epigrafe.getPorcentajeCuotaTrimestral());
			}
		}
		//Con días informados y sin índice corrector:
		// CUOTA RESULTANTE TRIMESTRE = (CUOTA DEVENGADA POR OPERACIONES CORRIENTES*Nº DÍAS DEL TRIMESTRE)/Nº DÍAS DE EJERCICIO ANTERIOR  
		else if (numeroDiasEjercicioAnterior.compareTo(BigDecimal.ZERO) != 0 
				&& numeroDiasTrimestreEnCurso.compareTo(BigDecimal.ZERO) != 0 
				&& indiceCorrector.compareTo(BigDecimal.ZERO) == 0)
		{
			// In this branch the cuota is multiplied by the quarter days before it is divided by
			// the previous-year days and rounded half up to two decimals. For example, a cuota of
			// 500 times 90 over 365 days gives 123.29.
			if (!epigrafe.isActividadAgricola())
			{
				if(epigrafe.getTotalModulos()!=null && epigrafe.getPorcentajeCuotaTrimestralOtrasActividades()!=null)
					cuota = OperacionesUtils.calculaPorcentaje(epigrafe.getTotalModulos(),epigrafe.getPorcentajeCuotaTrimestralOtrasActividades());
			}
			else
			{
				if(epigrafe.getTotalModulos()!=null && epigrafe.getPorcentajeCuotaTrimestral()!=null)
					cuota = OperacionesUtils.calculaPorcentaje(epigrafe.getTotalModulos(),epigrafe.getPorcentajeCuotaTrimestral());
			}
			//(cuota * numeroDiasTrimestreEnCurso) / numeroDiasEjercicioAnterior
			cuota=cuota.multiply(numeroDiasTrimestreEnCurso).divide(numeroDiasEjercicioAnterior,2,BigDecimal.ROUND_HALF_UP);
		}
		
		//Con días e índice corrector informados:
		// CUOTA RESULTANTE TRIMESTRE = (CUOTA DEVENGADA POR OPERACIONES CORRIENTES*Nº DÍAS DEL TRIMESTRE * INDICE CORRECTOR)/Nº DÍAS DE EJERCICIO ANTERIOR
		else if (numeroDiasEjercicioAnterior.compareTo(BigDecimal.ZERO) != 0 
				&& numeroDiasTrimestreEnCurso.compareTo(BigDecimal.ZERO) != 0 
				&& indiceCorrector.compareTo(BigDecimal.ZERO) != 0)
		{
			// Like the branch above, this one multiplies by the quarter days and the index
			// before dividing by the previous-year days, and leaves the division to
			// OperacionesUtils.divide.
			if (!epigrafe.isActividadAgricola())
			{
				if(epigrafe.getTotalModulos()!=null && epigrafe.getPorcentajeCuotaTrimestralOtrasActividades()!=null)
						cuota = OperacionesUtils.calculaPorcentaje(epigrafe.getTotalModulos(),epigrafe.getPorcentajeCuotaTrimestralOtrasActividades());
			}
			else
			{
				if(epigrafe.getTotalModulos()!=null && epigrafe.getPorcentajeCuotaTrimestral()!=null)
					cuota = OperacionesUtils.calculaPorcentaje(epigrafe.getTotalModulos(),epigrafe.getPorcentajeCuotaTrimestral());
			}
			if (numeroDiasEjercicioAnterior.compareTo(BigDecimal.ZERO) != 0)
				cuota = OperacionesUtils.divide(OperacionesUtils.multiplica(cuota, OperacionesUtils.multiplica(numeroDiasTrimestreEnCurso,indiceCorrector)),numeroDiasEjercicioAnterior);
		} 
		// When only some of the three fields are given, or a given day count is zero, no branch
		// applies and the result is 0.00. A day count of "0" is non-empty text, so it also skips
		// the first branch.
		return cuota.setScale(2, RoundingMode.HALF_UP);
	}
	/**
	 * Actualiza las cuotas resultantes de los epígrafes de la declaración
	 * @param declaracion
	 */
	public void actualizarCuotasResultantesTrimestres(Declaracion declaracion){
		// The last-quarter path is taken only when the period equals getUltimoPeriodo(2). A null
		// period goes to the quarterly path.
		if (getUltimoPeriodo(2).equals(declaracion.getPeriodo())) {
			//Último trimestre: se calcula la cuota resultante del último trimestre
			//a partir de la cuota soportada en el último trimestre
			if (declaracion.getEpigrafes() != null && declaracion.getEpigrafes().size() > 0) {
				for (int i = 0; i < declaracion.getEpigrafes().size(); i++) {
					// With neither a soportada cuota nor days in the current year, the total of
					// modules is used as is, so no minimum cuota applies in that case.
					if (declaracion.getEpigrafes().get(i).getCuotaSoportadaUltimoTrimestre()==null
							&& StringUtils.isEmpty(declaracion.getEpigrafes().get(i).getNumeroDiasEjercicioEnCurso()))
						declaracion.getEpigrafes().get(i).setCuotaResultanteUltimoTrimestre(declaracion.getEpigrafes().get(i).getTotalModulos());
					else
						declaracion.getEpigrafes().get(i).setCuotaResultanteUltimoTrimestre(getCuotaResultanteUltimoTrimestreCalculada(declaracion.getEpigrafes().get(i),
							declaracion.getFechaPeriodo()));
					//Dejamos en blanco los valores de número de días para no volver a entrar en el caso en el que aparecen días
					declaracion.getEpigrafes().get(i).setNumeroDiasEjercicioAnterior("");
					declaracion.getEpigrafes().get(i).setNumeroDiasTrimestreEnCurso("");
					declaracion.getEpigrafes().get(i).setIndiceCorrector("");
				}
			}
		} else {
			if(declaracion.getEpigrafes()!=null && declaracion.getEpigrafes().size()>0){
				for(int i=0; i<declaracion.getEpigrafes().size(); i++) {
					declaracion.getEpigrafes().get(i).setCuotaResultanteTrimestre(getCuotaResultanteTrimestreCalculada(declaracion.getEpigrafes().get(i),declaracion.getFechaPeriodo()));
					//Dejamos en blanco los campos propios del cálculo del último trimestre
					declaracion.getEpigrafes().get(i).setNumeroDiasEjercicioEnCurso("");
					// Blanked strings and a null soportada cuota read as absent in both
					// calculations, so a later pass with another period starts from empty inputs
					// for the other mode.
					declaracion.getEpigrafes().get(i).setCuotaSoportadaUltimoTrimestre(null);
				}
			}
		}
	}
	
	/**
	 * Dado un epígrafe, para un período, suma las cuotas devengadas de todos los módulos
	 * @param epigrafe
	 * @param periodo
	 * @return BigDecimal totalCalculado
	 */

	public BigDecimal getTotalCuotasDevengadasEpigrafe(Epigrafe epigrafe, String periodo, boolean isAdministracion,
																														 String codMunicipio, String reduccionSeleccionada) {
		// The result is null only when all seven module quantities are null. A single quantity is
		// enough to produce a total, even a zero one.
		if ( (epigrafe.getModulo01()==null)
				&& (epigrafe.getModulo02()==null)
				&& (epigrafe.getModulo03()==null)
				&& (epigrafe.getModulo04()==null)
				&& (epigrafe.getModulo05()==null)
				&& (epigrafe.getModulo06()==null)
				&& (epigrafe.getModulo07()==null)
		){
			return null;
		}

		BigDecimal totalCalculado = new BigDecimal(0);
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota01(), epigrafe.getModulo01()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota02(), epigrafe.getModulo02()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota03(), epigrafe.getModulo03()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota04(), epigrafe.getModulo04()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota05(), epigrafe.getModulo05()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota06(), epigrafe.getModulo06()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.multiplica(epigrafe.getCuota07(), epigrafe.getModulo07()));

		//En el último trimestre se aplica el porcentaje de reducción del epígrafe
		if(StringUtils.equals(periodo, getUltimoPeriodo(2))) {
			// Only the last period subtracts the reduction, looked up with the same municipality
			// and selection as the declaration. Other periods return the plain sum.
			BigDecimal porcentaje = getPorcentajeReduccion(epigrafe.getCodigoEpigrafe(), periodo, isAdministracion, codMunicipio, reduccionSeleccionada);
			return OperacionesUtils.resta(totalCalculado, OperacionesUtils.calculaPorcentaje(totalCalculado, porcentaje));
		} else {
			return totalCalculado;
		}
	}

	/**
	 * Obtiene el porcentaje de reducción del epigrafe para el periodo indicado y si la administración es
	 * la Palma.
	 * En los municipios afectados por el volcán la reducción es del 30% salvo en el último trimestre,
	 * donde se toma la reducción seleccionada (en Fuencaliente siempre el 30%).
	 * @param codigoEpigrafe
	 * @param periodo
	 * @param isAdministracion
	 * @param codMunicipio
	 * @param reduccionSeleccionada
	 * @return
	 */
	public BigDecimal getPorcentajeReduccion(String codigoEpigrafe, String periodo, boolean isAdministracion,
																					 String codMunicipio, String reduccionSeleccionada){
    // An empty code or period means no reduction.
    if (StringUtils.isEmpty(codigoEpigrafe)  || StringUtils.isEmpty(periodo)){
      return BigDecimal.ZERO;
    }
		BigDecimal porcentaje = BigDecimal.ZERO;
		try {
			List<ItemResActividadesReducciones> listaActividadesReducciones = null;
			// The La Palma administration reads its own reduction list. The volcano rule below
			// depends on the municipality, not on this flag.
			if (isAdministracion)
				listaActividadesReducciones = getLectorItems421().leerItemsResActividadesReduccionesLaPalma();
			else
				listaActividadesReducciones = getLectorItems421().leerItemsResActividadesReducciones();

			if(listaActividadesReducciones!=null && listaActividadesReducciones.size()>0){
				for (ItemResActividadesReducciones item : listaActividadesReducciones) {
					// The first catalogue row with this code decides. Only the row's code is
					// trimmed, so the given code must arrive without padding.
					if (StringUtils.equals(codigoEpigrafe, item.getCodigoEpigrafe().trim())){

						// For the volcano municipalities the row only proves that the epigrafe is
						// eligible. Its per-quarter values are ignored.
						if(this.isMunicipioLaPalmaAfectadoVolcan(codMunicipio)){
							// Outside the last period these municipalities always get 30. In the
							// last period Fuencaliente stays at 30, and the rest use the
							// selection, which must be exactly "30,00", "60,00" or "100,00". Any
							// other value, null included, falls through and ends in 0.
							if(!getUltimoPeriodo(2).equals(periodo)) {
								return new BigDecimal(30);
							} else {
								if(isMunicipioFuencaliente(codMunicipio)){
									return new BigDecimal(30);
								} else {
									if("60,00".equals(reduccionSeleccionada)) {
										return new BigDecimal(60);
									}else if("100,00".equals(reduccionSeleccionada)) {
										return new BigDecimal(100);
									}else if("30,00".equals(reduccionSeleccionada)) {
										return new BigDecimal(30);
									}
								}
							}
						}else{
							// Periods other than "1T" to "4T" match nothing here and also end in
							// 0.
							if (StringUtils.equals("1T", periodo)){
								porcentaje = item.getReduccion1T();
								return porcentaje;
							} else if (StringUtils.equals("2T", periodo)){
								porcentaje = item.getReduccion2T();
								return porcentaje;
							} else if (StringUtils.equals("3T", periodo)){
								porcentaje = item.getReduccion3T();
								return porcentaje;
							} else if (StringUtils.equals("4T", periodo)){
								porcentaje = item.getReduccion4T();
								return porcentaje;
							}
						}

					}
				}
			}
		} catch (ModeloComunException mce) {
			// A catalogue read failure prints the stack trace and gives 0, the same result as no
			// match.
			mce.printStackTrace();
		}
		porcentaje = BigDecimal.ZERO;
		return porcentaje;
	}
	
	/**
	 * Funcion que informa si el epigrafe tiene en el periodo indicado un porcentaje
	 * de reducción mayor que cero
	 * @param codigoEpigrafe
	 * @param periodo
	 * @param isAdministracionLaPalma
	 * @param codMunicipio
	 * @param reduccionSeleccionada
	 * @return true si el epigrafe tiene porcentaje de reducción mayor que cero
	 */
	public boolean isEpigrafeConPorcentajeReduccion(String codigoEpigrafe, String periodo, boolean isAdministracionLaPalma, 
																									String codMunicipio, String reduccionSeleccionada){

		// Only a percentage above zero counts.
		if (OperacionesUtils.comparaValoresBigDecimal(getPorcentajeReduccion(codigoEpigrafe, periodo, isAdministracionLaPalma, codMunicipio, reduccionSeleccionada), BigDecimal.ZERO) > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Función que informa si el epigrafe puede aplicar una reducción, 
	 * es decir, si aparece en la lista de actividades con reducción
	 * @param codigoEpigrafe
	 * @param isAdministracionLaPalma
	 * @return true si el epigrafe tiene reduccion posible
	 */
	public boolean isEpigrafeConPosibilidadReduccion(String codigoEpigrafe, boolean isAdministracionLaPalma){
    if (StringUtils.isEmpty(codigoEpigrafe) ){
      return false;
    }
		try {
			List<ItemResActividadesReducciones> listaActividadesReducciones = null;
			if (isAdministracionLaPalma)
				listaActividadesReducciones = getLectorItems421().leerItemsResActividadesReduccionesLaPalma();
			else
				listaActividadesReducciones = getLectorItems421().leerItemsResActividadesReducciones();

			if(listaActividadesReducciones!=null && listaActividadesReducciones.size()>0){
				for (ItemResActividadesReducciones item : listaActividadesReducciones) {
					// Only membership matters: a listed code counts even when all its quarterly
					// reductions are zero.
					if (StringUtils.equals(codigoEpigrafe, item.getCodigoEpigrafe().trim())){
						return true;
					}
				}
			}
		} catch (ModeloComunException mce){
			// A read failure answers false.
			mce.printStackTrace();
		}
		return false;
	}

	/**
	 * Función que asigna el porcentaje de cuota trimestral OTRAS ACTIVIDADES en caso de que el codigo municipio
	 * que indicó el usuario se encuente entre los afectados por el volcan y el epigrafe
	 * tenga una reducción posible
	 * @param codigoEpigrafe
	 * @param porcentajeCuotaTrimestralLaPalma
	 * @param codMunicipio
	 * @param reduccionSeleccionada
	 * @return
	 */
	private BigDecimal getPorcentajeCuotaTrimestralMunicipiosVolcan(String codigoEpigrafe,BigDecimal porcentajeCuotaTrimestralLaPalma, 
																																	String codMunicipio,
																																	String reduccionSeleccionada){

		// Both constants are truncated to two decimals and used as percentages of the base
		// percentage. Fuencaliente and the "30,00" selection apply reduccion, "60,00" applies
		// reduccion60, and "100,00" gives zero.
		BigDecimal reduccion = new BigDecimal ("77.78");
		BigDecimal reduccion60 = new BigDecimal ("44.44");

		// Eligibility is always checked against the La Palma list, whatever administration the
		// declaration has.
		if(isEpigrafeConPosibilidadReduccion(codigoEpigrafe, true)){
			if(isMunicipioFuencaliente(codMunicipio)) {
				return OperacionesUtils.calculaPorcentaje(porcentajeCuotaTrimestralLaPalma, OperacionesUtils.truncarDecimales(reduccion,2));
			} else {
				if("60,00".equals(reduccionSeleccionada)) {
					return OperacionesUtils.calculaPorcentaje(porcentajeCuotaTrimestralLaPalma, OperacionesUtils.truncarDecimales(reduccion60,2));
				}else if("100,00".equals(reduccionSeleccionada)) {
					return BigDecimal.ZERO;
				}else if("30,00".equals(reduccionSeleccionada)) {
					return OperacionesUtils.calculaPorcentaje(porcentajeCuotaTrimestralLaPalma, OperacionesUtils.truncarDecimales(reduccion,2));
				}
			}
		}
		// Epigrafes not in that list, and selections other than the three accepted texts, keep the
		// base percentage.
		return porcentajeCuotaTrimestralLaPalma;
	}
	
	/**
	 * Actualiza el porcentaje de cuota trimestral OTRAS ACTIVIDADES de los epígrafes con posible reducción
	 * para el nuevo periodo y, si alguno cambia, recalcula las cuotas resultantes
	 * @param declaracion
	 * @param nuevoPeriodo
	 * @throws ModeloComunException 
	 */
	public void actualizarPorcentajeTrimestralOtrasActividadesEpigrafes(Declaracion declaracion, String nuevoPeriodo) 
																												throws ModeloComunException{
		boolean actualizado = false;
		for(Epigrafe epigrafe:declaracion.getEpigrafes()){

			// Only epigrafes eligible for reduction are replaced. The others keep their current
			// percentage.
			if(isEpigrafeConPosibilidadReduccion(epigrafe.getCodigoEpigrafe(), declaracion.isAdministracionLaPalma())){
				Epigrafe nuevoEpigrafe = epigrafe.clonar();
				Epigrafe epigrafeItem = null;
				//Se vuelve a obtener el módulo del epígrafe para la fecha del nuevo periodo
				if(declaracion.isAdministracionLaPalma())
					epigrafeItem=getModuloLaPalma(epigrafe, epigrafe.getOrden(), getFechaPeriodo(nuevoPeriodo), 
																														declaracion.getCodMunicipio(), declaracion.getCodigoReduccionLaPalma());						
				else
					epigrafeItem=getModulo(epigrafe, epigrafe.getOrden(), getFechaPeriodo(nuevoPeriodo));
				// The module is looked up again by the epigrafe's stored orden on the first day of
				// the new period. Only its otras actividades percentage is taken, and every other
				// value comes from the clone.
				nuevoEpigrafe.setPorcentajeCuotaTrimestralOtrasActividades(epigrafeItem.getPorcentajeCuotaTrimestralOtrasActividades());
				declaracion.eliminaEpigrafe(epigrafe);
				declaracion.addEpigrafe(nuevoEpigrafe);
				actualizado = true;
			}
		}
		// Results are recomputed only when some epigrafe was replaced. The recomputation uses the
		// period and date stored in the declaration, not nuevoPeriodo.
		if(actualizado){
			actualizarCuotasResultantesTrimestres(declaracion);
		}
	}
	
	/**
	 * Función que retorna el primer dia del primer mes del periodo indicado, en el año 2022
	 * Se consideran los periodos 1T,2T,3T o 4T
	 */
	public Date getFechaPeriodo(String periodo){
		
		final String ENERO     = "01";
		final String ABRIL     = "04";
		final String JULIO     = "07";
		final String OCTUBRE   = "10";
		
		String mes="";
		// A null or empty period maps to the first quarter. "2T" gives 1 April, "3T" 1 July and
		// "4T" 1 October, always in 2022.
		if(StringUtils.isEmpty(periodo) || "1T".equals(periodo)){
			mes = ENERO;
		}else if("2T".equals(periodo)){
			mes = ABRIL;
		}else if("3T".equals(periodo)){
			mes = JULIO;
		}else if("4T".equals(periodo)){
			mes = OCTUBRE;
		}
		
		String fecha = Configuracion.EJERCICIO+mes+"01";
		return FechaUtils.getFechaDesdeString(fecha,"yyyyMMdd");
	}
	
	/***
	 * Suma de las cuotas resultantes de los trimestres de los epígrafes
	 * @param epigrafes
	 * @return
	 */
	public BigDecimal getCantidadACuentaDatosBaseProvisionalesCalculada(List<Epigrafe> epigrafes){
		// The total stays null for a null or empty list and when no epigrafe has a result, so
		// callers get null rather than zero.
		BigDecimal totalCalculado = null;
	
		if(epigrafes!=null && epigrafes.size()>0){
			for(int i=0;i<epigrafes.size();i++){
				if (epigrafes.get(i).getCuotaResultanteTrimestre()!=null){					
					totalCalculado = OperacionesUtils.suma(totalCalculado, epigrafes.get(i).getCuotaResultanteTrimestre());
				}
			}
		}else{
			return totalCalculado;
		}
		return totalCalculado;
	}
	
	/**
	 * Cálculo de la cuota anual devengada por operaciones corrientes.
	 * Es el total de las cuotas devengadas de todos los epígrafes de una declaración
	 * @param epigrafes
	 * @return totalCalculado
	 */
	public BigDecimal getCuotaAnualDevengadaOperacionesCorrientesCalculada(List<Epigrafe> epigrafes){
		// Epigrafes without a total are skipped. The result is null when none has one.
		BigDecimal totalCalculado = null;

		if(epigrafes!=null && epigrafes.size()>0){
			for(int i=0;i<epigrafes.size();i++){
				if (epigrafes.get(i).getTotalModulos()!=null){
					totalCalculado = OperacionesUtils.suma(totalCalculado, epigrafes.get(i).getTotalModulos());
				}
			}
		}else{
			return totalCalculado;
		}
		return totalCalculado;
	}

	/**
	 * Cálculo de las cuotas soportadas por operaciones corrientes.
	 * Es el total de las cuotas soportadas del último trimestre de todos los epígrafes de una declaración
	 * @param epigrafes
	 * @return totalCalculado
	 */
	public BigDecimal getCuotasSoportadasOperacionesCorrientesCalculada(List<Epigrafe> epigrafes){
		// Epigrafes without a soportada cuota are skipped. The result is null when none has one.
		BigDecimal totalCalculado = null;

		if(epigrafes!=null && epigrafes.size()>0){
			for(int i=0;i<epigrafes.size();i++){
				if (epigrafes.get(i).getCuotaSoportadaUltimoTrimestre()!=null){
					totalCalculado = OperacionesUtils.suma(totalCalculado, epigrafes.get(i).getCuotaSoportadaUltimoTrimestre());
				}
			}
		}else{
			return totalCalculado;
		}
		return totalCalculado;
	}

	/**
	 * Calculo de la cuota anual derivada del régimen simplificado
	 * @param epigrafes
	 * @return totalCalculado
	 */
	public BigDecimal getCuotaAnualDerivadaRegimenSimplificadoCalculada(List<Epigrafe> epigrafes){
		// Sums the last-quarter results. The result is null when none is set.
		BigDecimal totalCalculado = null;

		if(epigrafes!=null && epigrafes.size()>0){
			for(int i=0;i<epigrafes.size();i++){
				if (epigrafes.get(i).getCuotaResultanteUltimoTrimestre()!=null){
					totalCalculado = OperacionesUtils.suma(totalCalculado,epigrafes.get(i).getCuotaResultanteUltimoTrimestre());
				}
			}
		}else{
			return totalCalculado;
		}
		return totalCalculado;
	}

	/**
	 * Total cantidad a cuenta trimestrales anteriores
	 * La suma de las cantidades a cuenta de los trimestres anteriores
	 * @param declaracion
	 * @return
	 */
	public BigDecimal getCantidadACuentaTrimestralesAnterioresCalculada(Declaracion declaracion){
		// Only quarters one to three are summed. The fourth is not included.
		return OperacionesUtils.suma(declaracion.getCantidadACuentaTrimestre01(),
																		OperacionesUtils.suma(declaracion.getCantidadACuentaTrimestre02(),
																		declaracion.getCantidadACuentaTrimestre03()));
	}

	/***
	 * Cuota anual derivada del régimen simplificado - Cantidad a cuenta trimestrales anteriores
	 * @param declaracion
	 * @return
	 */
	public BigDecimal getDiferenciaCalculada(Declaracion declaracion){
		// Reads the stored annual cuota and the stored sum of previous quarters, so both must be
		// set before this runs.
		return OperacionesUtils.resta(declaracion.getCuotaAnualDerivadaRegimenSimplificado(), declaracion.getCantidadACuentaTrimestralesAnteriores());
	}

	/**
	 * Resultado de la autoliquidación
	 * @param declaracion
	 * @return
	 */
	public BigDecimal getResultadoAutoliquidacionCalculado(Declaracion declaracion){
		BigDecimal totalCalculado = null;

		// The starting amount is the provisional base amount in quarterly periods and the
		// difference in the last one. Both are read from the declaration, so they must be
		// calculated and stored first.
		if (!getUltimoPeriodo(2).equals(declaracion.getPeriodo())) {
			totalCalculado = OperacionesUtils.suma(totalCalculado,declaracion.getCantidadACuentaDatosBaseProvisionales());
		} else {
			totalCalculado = OperacionesUtils.suma(totalCalculado,declaracion.getDiferencia());
		}
		totalCalculado = OperacionesUtils.suma(totalCalculado,declaracion.getCuotasDevengadasEntregasActivosFijos());
		totalCalculado = OperacionesUtils.suma(totalCalculado,declaracion.getCuotasDevengadasArrendamientoBienesInmuebles());
		totalCalculado = OperacionesUtils.resta(totalCalculado,declaracion.getRectificacionCuotasImpositivasRepercutidas());
		totalCalculado = OperacionesUtils.resta(totalCalculado,declaracion.getCuotasDeduciblesAdquisicionesActivosFijos());
		totalCalculado = OperacionesUtils.resta(totalCalculado,declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles());
		totalCalculado = OperacionesUtils.resta(totalCalculado,declaracion.getCuotasIgicACompensarPeriodosAnteriores());
		totalCalculado = OperacionesUtils.resta(totalCalculado,declaracion.getaDeducirComplementaria());

		return totalCalculado;
	}	
	
	/**
	 * Completa la información de los epígrafes con sus datos correspondientes a los módulos seleccionados para el epígrafe
	 * @param declaracion
	 */
	public void completarModulosEpigrafes(Declaracion declaracion){
		Epigrafe epi = null;
		if(declaracion.getEpigrafes()!=null && declaracion.getEpigrafes().size()>0){
			for(Epigrafe epigrafe:declaracion.getEpigrafes()){
				// Each stored epigrafe is matched against the catalogue for the declaration's
				// date, period and municipality. When none matches, it is left untouched.
				epi=getEpigrafe(epigrafe,declaracion.getFechaPeriodo(),declaracion.getPeriodo(),
												declaracion.isAdministracionLaPalma(),declaracion.getCodMunicipio(), 
												declaracion.getCodigoReduccionLaPalma());
				if(epi!=null){
					epi.copia(epigrafe);
				}
			}
		}
	}
	/**
	 * La idea es obtener todos los modulos que coinciden con el epígrafe y depurarlos
	 * para ello se coteja la cuota devengada que ya existe en los datos de entrada dentro del Epigrafe.
	 * En todos los módulos que pueden coincidir con el epígrafe se calcula la cuota en caliente.
	 * Si algún módulo no tiene cuota calculable, se busca el módulo por el orden del sector.
	 * 
	 * @param epigrafe
	 * @param fechaPeriodo
	 * @return Epígrafe
	 */
	private Epigrafe getEpigrafe(Epigrafe epigrafe, Date fechaPeriodo, String periodo, boolean isAdministracionLaPalma, 
																				String codMunicipio, String reduccionSeleccionada){

		if(epigrafe==null || fechaPeriodo==null){
			return null;
		}

		List<Epigrafe> listaEpigrafes = new ArrayList<Epigrafe>();
		List<Epigrafe> listaEpigrafesSeleccionados = new ArrayList<Epigrafe>();
		try {
			listaEpigrafes = getModulosEpigrafe(epigrafe.getCodigoEpigrafe(), fechaPeriodo, 
																					isAdministracionLaPalma, 
																					codMunicipio, 
																					reduccionSeleccionada);
			if(listaEpigrafes!=null && listaEpigrafes.size()>0){
				for (Epigrafe epi:listaEpigrafes){
					epi.setModulo01(epigrafe.getModulo01());
					epi.setModulo02(epigrafe.getModulo02());
					epi.setModulo03(epigrafe.getModulo03());
					epi.setModulo04(epigrafe.getModulo04());
					epi.setModulo05(epigrafe.getModulo05());
					epi.setModulo06(epigrafe.getModulo06());
					epi.setModulo07(epigrafe.getModulo07());
					epi.setNumeroDiasEjercicioAnterior(epigrafe.getNumeroDiasEjercicioAnterior());
					epi.setNumeroDiasTrimestreEnCurso(epigrafe.getNumeroDiasTrimestreEnCurso());
					epi.setIndiceCorrector(epigrafe.getIndiceCorrector());
					epi.setCuotaResultanteTrimestre(epigrafe.getCuotaResultanteTrimestre());
					epi.setCuotaSoportadaUltimoTrimestre(epigrafe.getCuotaSoportadaUltimoTrimestre());
					epi.setNumeroDiasEjercicioEnCurso(epigrafe.getNumeroDiasEjercicioEnCurso());
					epi.setCuotaResultanteUltimoTrimestre(epigrafe.getCuotaResultanteUltimoTrimestre());
					// The user's module quantities, day counts, index and result fields are copied
					// onto every candidate, so each candidate recomputes a total from its own
					// catalogue cuotas.
					BigDecimal totalCuotasDevengadasEpigrafe = getTotalCuotasDevengadasEpigrafe(epi,periodo, isAdministracionLaPalma, codMunicipio, reduccionSeleccionada);
					if(totalCuotasDevengadasEpigrafe!=null && totalCuotasDevengadasEpigrafe.compareTo(BigDecimal.ZERO)!=0){
						epi.setTotalModulos(totalCuotasDevengadasEpigrafe);
					}else{
						epi.setTotalModulos(null);
					}
					// As soon as one candidate has no computable total, the search stops and the
					// module is taken by sector order instead. Zero is mapped to null just above,
					// so it counts as no total. The remaining candidates are not looked at.
					if((epi.getTotalModulos()==null) || (epi.getTotalModulos().equals(new BigDecimal(0)))){
						//Sin cuota calculable se busca el módulo entre los registros vigentes
						//según el orden indicado por los espacios del sector
						int orden=1;
						// Recovers the sector order from the padding that setCodigo added: length
						// minus trimmed length, plus one. A sector "ABC  " with two pad spaces
						// gives orden 3, and an empty sector gives 1. Leading spaces count too,
						// since trim removes both ends.
						if(!StringUtils.isEmpty(epigrafe.getSector()))
							orden=(epigrafe.getSector().length()-epigrafe.getSector().trim().length())+1;
						if(isAdministracionLaPalma)
							return getModuloLaPalma(epigrafe, orden, fechaPeriodo, codMunicipio, reduccionSeleccionada);
						else
							return getModulo(epigrafe, orden, fechaPeriodo);
					}
					listaEpigrafesSeleccionados.add(epi);
				}
				//El total de las cuotas devengadas debería de coincidir si coincide todo
				for(Epigrafe epigrafeSeleccionado:listaEpigrafesSeleccionados){
					// Exact match first. Candidate totals include the last-period reduction from
					// getTotalCuotasDevengadasEpigrafe, so an exact match needs the stored total
					// to include the same reduction. The stored epigrafe must carry a total here,
					// since it is compared directly.
					if(((BigDecimal)epigrafe.getTotalModulos()).compareTo((BigDecimal)epigrafeSeleccionado.getTotalModulos())==0){
						//Epigrafes iguales
						return epigrafeSeleccionado;
					}
				}
				//Los epigrafes tienen diferente total, se admite una diferencia dentro del margen por defecto
				for(Epigrafe epigrafeSeleccionado:listaEpigrafesSeleccionados){
					// The second pass accepts the first candidate, in catalogue order, whose total
					// lies within plus or minus VALOR_MARGEN_CUOTA_POR_DEFECTO, both ends
					// inclusive. The lower bound is clamped at zero.
					BigDecimal valorSuperior = OperacionesUtils.suma(epigrafeSeleccionado.getTotalModulos(), PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);
					BigDecimal valorInferior = OperacionesUtils.resta(epigrafeSeleccionado.getTotalModulos(), PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);
					if(valorInferior.compareTo(BigDecimal.ZERO)<0){
						valorInferior = new BigDecimal(0);
					}
					//En caso de que coincida con un pequeño margen de error lo utilizamos porque interesa conocer el 
					//sector
					if((((BigDecimal)epigrafe.getTotalModulos()).compareTo(valorSuperior)<=0) && (((BigDecimal)epigrafe.getTotalModulos()).compareTo(valorInferior)>=0)){
						// The chosen candidate keeps the user's stored total, not its own
						// recomputed one, so the declared amount is not moved by the margin.
						epigrafeSeleccionado.setTotalModulos(epigrafe.getTotalModulos());
						return epigrafeSeleccionado;
					}
				}
			}
		} catch (ModeloComunException e) {
			getLog().info("Error al obtener epígrafe guardado");
		}
		// No candidate within the margin, no candidates at all, or a catalogue read failure all
		// end here with null. The read failure is logged at info level.
		return null;
	}	
	
	private boolean isSectorContenidoEnEpigrafe(String codigoEpigrafe, String sector){

		if(StringUtils.isEmpty(codigoEpigrafe) || StringUtils.isEmpty(sector)){
			return false;
		}
		// Special codes, which appear with several sectors, match only the sector text stored as
		// description for that code. This comparison does not trim.
		if(isEpigrafeEspecial(codigoEpigrafe)){
			//Existen sectores especiales, con el mismo código epígrafe que puede aparecer varias veces pero con sectores diferentes
			//la descripción del epígrafe sirve para saber en que basarse
			return sector.equals(epigrafesEspeciales.get(codigoEpigrafe));
		}else{
			// For ordinary codes this is a substring test on trimmed values, so a sector found
			// anywhere inside the code matches: sector "12" matches code "A123".
			int pos = codigoEpigrafe.trim().indexOf(sector.trim());
			if(pos!=-1){
				return true;
			}
		}	
		return false;
	}
	
	private boolean isEpigrafeEspecial(String codigoEpigrafe) {
		// The map is reloaded whenever it is empty, so an empty catalogue or a failed load
		// triggers a new read on every call.
		if ((epigrafesEspeciales == null) || (epigrafesEspeciales.isEmpty())){
			cargarListaEpigrafesEspeciales();
		}
		return epigrafesEspeciales.containsKey(codigoEpigrafe);
	}
	
	public void cargarListaEpigrafesEspeciales(){

		// The map is replaced before reading, so a failed read leaves it empty. A repeated code
		// keeps the last description.
		epigrafesEspeciales = new HashMap<String,String>();
		try {
			List<Item> lista = getLectorItems().leeItems(Items421.ITEM_RES_ACTIVIDADES_ESPECIALES);
			if (lista!=null && lista.size()>0){
				for (Item i:lista){
					if(StringUtils.isNotEmpty(i.getCodigo()))
					epigrafesEspeciales.put(i.getCodigo(), i.getDescripcion());
				}
			}
		} catch (ModeloComunException e) {
			getLog().info("Error de carga lista epígrafes especiales");
		}
	}
	/**
	 * Se toman todos los epígrafes vigentes para el período indicado
	 * @param fechaPeriodo
	 * @return
	 * @throws ModeloComunException 
	 */
	public List<Item> leerEpigrafes(Date fechaPeriodo) throws ModeloComunException{
		int i=1;
		List<ItemResActividades> listaRes = getLectorItems421().leerItemsResActividades();
		if(listaRes!=null && listaRes.size()>0){
			List<Item> actividades = new ArrayList<Item>();
			// The list starts with an empty item. Blank separator rows keep their place as empty
			// items, while rows outside the date are dropped.
			actividades.add(new Item("",""));
			for(ItemResActividades res:listaRes){
				//Existen filas en blanco separadoras de epígrafes
				if(StringUtils.isNotEmpty(res.getCodigoEpigrafe())){
					if(res.getFechaVigenciaFinalEpigrafe()==null && FechaUtils.isFechaEnOrden(res.getFechaVigenciaInicialEpigrafe(),fechaPeriodo,true)){
						// With i at 1, setCodigo returns the code unchanged, and the row's code is
						// overwritten with that value.
						res.setCodigoEpigrafe(setCodigo(res.getCodigoEpigrafe(),i));
						actividades.add(new Item (res.getCodigoEpigrafe(), res.getCodigoEpigrafe() + " - "
																	+ res.getDescripcionEpigrafe()));
					}else if(FechaUtils.isFechaEnOrden(res.getFechaVigenciaInicialEpigrafe(),fechaPeriodo,true) &&
								   FechaUtils.isFechaEnOrden(fechaPeriodo,res.getFechaVigenciaFinalEpigrafe(),true)){
							res.setCodigoEpigrafe(setCodigo(res.getCodigoEpigrafe(),i));
						actividades.add(new Item (res.getCodigoEpigrafe(), res.getCodigoEpigrafe() + " - "
																	+ res.getDescripcionEpigrafe()));
					}	
				}else{
					//A veces un epígrafe está separado por una fila en blanco
					actividades.add(new Item ("", ""));
				}
			}	
			return actividades;
		}else{
			// An empty or missing catalogue returns null, not an empty list.
			return null;
		}
	}
	/**
	 * Se toman todos los índices correctores vigentes para el período indicado
	 * @param fechaPeriodo
	 * @return
	 * @throws ModeloComunException 
	 */
	public List<Item> leerIndicesCorrectores(Date fechaPeriodo) throws ModeloComunException{
		List<ItemResIndicesCorrectores> listaIndices = getLectorItems421().leerItemsResIndicesCorrectores();
		if(listaIndices!=null && listaIndices.size()>0){
			List<Item> indices = new ArrayList<Item>();
			// Same layout as leerEpigrafes: a leading empty item, an empty item for each row
			// without an index, and null for an empty catalogue.
			indices.add(new Item("",""));
			for(ItemResIndicesCorrectores ind:listaIndices){
				if(ind.getIndiceCorrector()!=null){
					if((ind.getFechaVigenciaFinal()==null && FechaUtils.isFechaEnOrden(ind.getFechaVigenciaInicial(),fechaPeriodo,true)) || 
							(FechaUtils.isFechaEnOrden(ind.getFechaVigenciaInicial(),fechaPeriodo,true) && 
									FechaUtils.isFechaEnOrden(fechaPeriodo,ind.getFechaVigenciaFinal(),true))	){
						indices.add(new Item (ind.getIndiceCorrector(), ind.getIndiceCorrector() + " - "
								+ ind.getDescripcion()));
					}
				}else{
					//Fila sin índice corrector
					indices.add(new Item ("", ""));
				}
			}
			return indices;
		}else{
			return null;
		}
	}
	/**
	 * Se toman los sectores relativos al epígrafe
	 * 
	 * Varios sectores contendrán el mismo código, por ello hay que repetirlo
	 * añadiendo espacios
	 * 
	 * @param codigoEpigrafe
	 * @param fechaPeriodo
	 * @param isAdministracionLaPalma
	 * @return
	 * @throws ModeloComunException 
	 */
	
	public List<Item> leerSectorDelEpigrafe(String codigoEpigrafe, Date fechaPeriodo, boolean isAdministracionLaPalma)
			throws ModeloComunException {
		String sector = "";
		int i = 1;
		if (StringUtils.isEmpty(codigoEpigrafe)) 
			return null;
		List<ItemResModulos> listaEpigrafes = null;
		if (isAdministracionLaPalma)
			listaEpigrafes = getLectorItems421().leerItemsResModulosLaPalma();
		else
			listaEpigrafes = getLectorItems421().leerItemsResModulos();
		if (listaEpigrafes != null && listaEpigrafes.size() > 0) {
			List<Item> item = new ArrayList<Item>();
			item.add(new Item("", ""));
			for (ItemResModulos mod : listaEpigrafes) {
				if (isSectorContenidoEnEpigrafe(codigoEpigrafe, mod.getCodigoSector())) {
					if (mod.getFechaVigenciaFinal() == null && FechaUtils
							.isFechaEnOrden(mod.getFechaVigenciaInicial(), fechaPeriodo, true)) {
						//Si el sector está repetido se le añade un espacio en blanco más a la derecha
						if (mod.getCodigoSector().trim().equals(sector.trim())) {
							// A sector equal to the previous listed one, after trimming, gets one
							// more trailing space each time: "S", "S", "S" become "S", "S ", "S
							// ". The count restarts at 1 on any different sector, so only
							// consecutive repeats are told apart.
							i = i + 1;
							// The catalogue row's own code is changed here. That padded code is
							// the one listed and remembered as the previous sector.
							mod.setCodigoSector(setCodigo(mod.getCodigoSector().trim(), i));
						} else {
							i = 1;
						}
						// The description is padded to 106 characters, cut there and trimmed, so
						// it shows at most 106 characters.
						item.add(new Item(mod.getCodigoSector(), 
															mod.getCodigoSector() + " - " + StringUtils
																.rightPad(mod.getDescripcionSector(), 106).substring(0,106)
																.trim()));

						sector = mod.getCodigoSector();
					} else if (FechaUtils.isFechaEnOrden(mod.getFechaVigenciaInicial(),fechaPeriodo, true) && FechaUtils
															.isFechaEnOrden(fechaPeriodo, mod.getFechaVigenciaFinal(), true)) {
						if (mod.getCodigoSector().trim().equals(sector.trim())) {
							i = i + 1;
							mod.setCodigoSector(setCodigo(mod.getCodigoSector().trim(), i));
						} else {
							i = 1;
						}
						item.add(new Item(mod.getCodigoSector(), mod.getCodigoSector()
																					+ " - " + StringUtils
																	.rightPad(mod.getDescripcionSector(), 106).substring(0, 106)
																	.trim()));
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
	 * Obtiene los módulos vigentes en la fecha indicada cuyos sectores pertenecen al epígrafe,
	 * como una lista de epígrafes con los datos de cada módulo
	 * @param codigoEpigrafe
	 * @param fechaPeriodo
	 * @param isAdministracionLaPalma
	 * @param codMunicipio
	 * @param reduccionSeleccionada
	 * @return
	 * @throws ModeloComunException 
	 */
	public List<Epigrafe> getModulosEpigrafe(String codigoEpigrafe, Date fechaPeriodo, boolean isAdministracionLaPalma, 
																					 String codMunicipio, String reduccionSeleccionada)
			throws ModeloComunException {
		List<Epigrafe> listaEpigrafes = new ArrayList<Epigrafe>();
		Epigrafe epigrafe = null;
		int ordenSector=0;
		
		// An empty code or null date returns null. An empty catalogue returns an empty list.
		if (StringUtils.isEmpty(codigoEpigrafe) || fechaPeriodo==null) 
			return null;
		List<ItemResModulos> itemsResModulos = null;
		if (isAdministracionLaPalma)
			itemsResModulos = getLectorItems421().leerItemsResModulosLaPalma();
		else
			itemsResModulos= getLectorItems421().leerItemsResModulos();
		if (itemsResModulos != null && itemsResModulos.size() > 0) {
			for (ItemResModulos item : itemsResModulos) {
				if (isSectorContenidoEnEpigrafe(codigoEpigrafe, item.getCodigoSector())) {
					if ((item.getFechaVigenciaFinal() == null && FechaUtils
							.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo,true)) || FechaUtils
									.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true) && FechaUtils.isFechaEnOrden(fechaPeriodo,item.getFechaVigenciaFinal(), true)) {
						// ordenSector counts every vigente module of this epigrafe in catalogue
						// order, starting at 1, and the sector gets ordenSector minus one trailing
						// spaces. getModulo and getModuloLaPalma count the same way, so the orden
						// read back from the sector finds this same module.
						ordenSector=ordenSector+1;
						epigrafe= new Epigrafe();
						epigrafe.setCodigoEpigrafe(codigoEpigrafe);
						epigrafe.setDescripcionEpigrafe(quitaEspacios(item.getDescripcionSector()));
						//El sector lleva tantos espacios añadidos como su orden
						epigrafe.setSector(setCodigo(item.getCodigoSector().trim(), ordenSector));
						epigrafe.setOrden(ordenSector);
						epigrafe.setNota(quitaEspacios(item.getNota()));
						epigrafe.setMagnitudEspecifica(item.getMagnitudEspecifica());
						epigrafe.setDefinicionMagnitudEspecifica(item.getDefinicionMagnitudEspecifica());
						epigrafe.setDescripcionMagnitudEspecifica(item.getDescripcionMagnitudEspecifica());
						//Índice al que aplica el tipo de gravamen de la cuota reducida
						epigrafe.setIndiceCuota(item.getIndiceCuota());
						//Porcentaje cuota trimestral
						epigrafe.setPorcentajeCuotaTrimestral(item.getPorcentajeCuotaTrimestral());
						//Porcentaje cuota mínima
						epigrafe.setPorcentajeCuotaMinima(item.getPorcentajeCuotaMinima());
						//Cuota trimestral otras actividades
						if(this.isMunicipioLaPalmaAfectadoVolcan(codMunicipio)) {
							// Volcano municipalities get the base otras actividades percentage
							// scaled by the selected reduction.
							epigrafe.setPorcentajeCuotaTrimestralOtrasActividades(this.getPorcentajeCuotaTrimestralMunicipiosVolcan(
																						codigoEpigrafe, item.getPorcentajeCuotaTrimestralOtrasActividades(), 
																						codMunicipio,reduccionSeleccionada));
						} else {
							epigrafe.setPorcentajeCuotaTrimestralOtrasActividades(item.getPorcentajeCuotaTrimestralOtrasActividades());
						}
						// The selection is recorded only when it is given and the epigrafe appears
						// in the reduction list for this administration.
						if(!StringUtils.isEmpty(reduccionSeleccionada) && isEpigrafeConPosibilidadReduccion(codigoEpigrafe, isAdministracionLaPalma)){
							epigrafe.setPorcentajeReduccionLaPalma(reduccionSeleccionada);  
						}
						//Sólo se muestra el % al que aplica el epigrafe si su tributación es agrícola 
						//mientras que mostramos el % para otras actividades cuando su tributación no es agrícola
						epigrafe.setCuotaTrimestralFinal(epigrafe.isActividadAgricola()?(item.getPorcentajeCuotaTrimestral().toString().replace('.', ',')+TEXTO_PORCENTAJE):
																																						(epigrafe.getPorcentajeCuotaTrimestralOtrasActividades().toString().replace('.', ',')+TEXTO_PORCENTAJE));
						//Cuota mínima final texto
						//Sólo se muestra la cuota mínima en las actividades no agrícolas
						epigrafe.setCuotaMinimaFinal(epigrafe.isActividadAgricola()?null:(item.getPorcentajeCuotaMinima().toString().replace('.', ',')+TEXTO_PORCENTAJE+TEXTO_ACTIVIDAD_NO_AGRICOLA));
						//Magnitud específica final con formato
						epigrafe.setMagnitudEspecificaFinal(epigrafe.isActividadAgricola()?null:(item.getMagnitudEspecifica().toString().replace('.', ',')+" "+item.getDescripcionMagnitudEspecifica()));
						
						// The display texts above swap the decimal point for a comma, so 4.50
						// shows as "4,50 %". For non-agricultural epigrafes that text shows the
						// possibly scaled percentage. Each catalogue row must hold at least seven
						// modules, because positions 0 to 6 fill modules 01 to 07.
						epigrafe.setDefinicion01(item.getModulos().get(0).getDefinicion());
						//Cuando la actividad es agrícola, se muestra como descripción la cuota devengada
						epigrafe.setDescripcionDefinicion01(epigrafe.isActividadAgricola()?"CUOTA DEVENGADA POR OPERACIONES CORRIENTES":
																																						item.getModulos().get(0).getDescripcionDefinicion());
						epigrafe.setUnidad01(item.getModulos().get(0).getUnidad());
						epigrafe.setDescripcionUnidad01(item.getModulos().get(0).getDescripcionUnidad());
						//Cuando la actividad es agrícola, se muestra como tipo del primer módulo el índice cuota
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
		} else {
			return listaEpigrafes;
		}
		return listaEpigrafes;
	}
	/**
	 * Dado un orden, recuperar el módulo
	 * @param epigrafe
	 * @param orden
	 * @param fechaPeriodo
	 * @return
	 * @throws ModeloComunException 
	 */
	public Epigrafe getModulo(Epigrafe epigrafe, int orden, Date fechaPeriodo) throws ModeloComunException {

		if(epigrafe==null || fechaPeriodo==null)
			return null;
		List<ItemResModulos> itemsResModulos = null;
		int ordenFichero=0;
		// This always reads the general catalogue. La Palma modules and the volcano scaling are
		// handled by getModuloLaPalma.
		itemsResModulos = getLectorItems421().leerItemsResModulos();
		if (itemsResModulos != null && itemsResModulos.size() > 0) {
			for (ItemResModulos item : itemsResModulos) {
				if (isSectorContenidoEnEpigrafe(epigrafe.getCodigoEpigrafe(),item.getCodigoSector())) {
					if ((item.getFechaVigenciaFinal() == null && FechaUtils
							.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true))
							|| (FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true)
									&& FechaUtils.isFechaEnOrden(fechaPeriodo, item.getFechaVigenciaFinal(), true))) {
						// Orden is the 1-based position among the vigente modules of this
						// epigrafe, in catalogue order, as numbered by getModulosEpigrafe.
						ordenFichero=ordenFichero+1;
						if(orden==ordenFichero){
							// The passed epigrafe is filled in place and returned. The catalogue
							// row must hold at least seven modules.
							epigrafe.setDescripcionEpigrafe(quitaEspacios(item.getDescripcionSector()));
							epigrafe.setOrden(orden);
							epigrafe.setSector(setCodigo(item.getCodigoSector().trim(),orden));
							epigrafe.setNota(quitaEspacios(item.getNota()));
							epigrafe.setMagnitudEspecifica(item.getMagnitudEspecifica());
							epigrafe.setDefinicionMagnitudEspecifica(item.getDefinicionMagnitudEspecifica());
							epigrafe.setDescripcionMagnitudEspecifica(item.getDescripcionMagnitudEspecifica());
							//Índice al que aplica el tipo de gravamen de la cuota reducida
							epigrafe.setIndiceCuota(item.getIndiceCuota());
							//Porcentaje cuota trimestral
							epigrafe.setPorcentajeCuotaTrimestral(item.getPorcentajeCuotaTrimestral());
							//Porcentaje cuota mínima
							epigrafe.setPorcentajeCuotaMinima(item.getPorcentajeCuotaMinima());
							//Cuota trimestral otras actividades
							epigrafe.setPorcentajeCuotaTrimestralOtrasActividades(item.getPorcentajeCuotaTrimestralOtrasActividades());
							//Sólo se muestra el % al que aplica el epigrafe si su tributación es agrícola
							epigrafe.setCuotaTrimestralFinal(epigrafe.isActividadAgricola()?(item.getPorcentajeCuotaTrimestral().toString().replace('.', ',')+TEXTO_PORCENTAJE):
								(epigrafe.getPorcentajeCuotaTrimestralOtrasActividades().toString().replace('.', ',')+TEXTO_PORCENTAJE));
							//Cuota mínima final texto
							//Sólo se muestra la cuota mínima en las actividades no agrícolas
							epigrafe.setCuotaMinimaFinal(epigrafe.isActividadAgricola()?null:(item.getPorcentajeCuotaMinima().toString().replace('.', ',')+TEXTO_PORCENTAJE+TEXTO_ACTIVIDAD_NO_AGRICOLA));
							//Magnitud específica final con formato
							epigrafe.setMagnitudEspecificaFinal(epigrafe.isActividadAgricola()?null:(item.getMagnitudEspecifica().toString().replace('.', ',')+" "+item.getDescripcionMagnitudEspecifica()));
							epigrafe.setDefinicion01(item.getModulos().get(0).getDefinicion());
							//Cuando la actividad es agrícola, se muestra como descripción la cuota devengada
							epigrafe.setDescripcionDefinicion01(epigrafe.isActividadAgricola()?"CUOTA DEVENGADA POR OPERACIONES CORRIENTES":
								item.getModulos().get(0).getDescripcionDefinicion());
							epigrafe.setUnidad01(item.getModulos().get(0).getUnidad());
							epigrafe.setDescripcionUnidad01(item.getModulos().get(0).getDescripcionUnidad());
							//Cuando la actividad es agrícola, se muestra como tipo del primer módulo el índice cuota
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
			}
		} else {
			return null;
		}
		// An orden beyond the number of vigente modules gives null.
		return null;
	}
	/**
	 * Dado un orden, recuperar el módulo de la administración de la Palma
	 * @param epigrafe
	 * @param orden
	 * @param fechaPeriodo
	 * @param codMunicipio
	 * @param reduccionSeleccionada
	 * @return
	 * @throws ModeloComunException 
	 */
	public Epigrafe getModuloLaPalma(Epigrafe epigrafe, int orden, Date fechaPeriodo, String codMunicipio, 
																	 String reduccionSeleccionada) throws ModeloComunException {

		if(epigrafe==null || fechaPeriodo==null)
			return null;
		List<ItemResModulos> itemsResModulos = null;
		int ordenFichero=0;
		// Same counting as getModulo, over the La Palma catalogue.
		itemsResModulos = getLectorItems421().leerItemsResModulosLaPalma(); 
		if (itemsResModulos != null && itemsResModulos.size() > 0) {
			for (ItemResModulos item : itemsResModulos) {
				if (isSectorContenidoEnEpigrafe(epigrafe.getCodigoEpigrafe(),item.getCodigoSector())) {
					if ((item.getFechaVigenciaFinal() == null && FechaUtils
							.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true))
							|| (FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true)
									&& FechaUtils.isFechaEnOrden(fechaPeriodo, item.getFechaVigenciaFinal(), true))) {
						ordenFichero=ordenFichero+1;
						if(orden==ordenFichero){
							epigrafe.setDescripcionEpigrafe(quitaEspacios(item.getDescripcionSector()));
							epigrafe.setOrden(orden);
							epigrafe.setSector(setCodigo(item.getCodigoSector().trim(),orden));
							epigrafe.setNota(quitaEspacios(item.getNota()));
							epigrafe.setMagnitudEspecifica(item.getMagnitudEspecifica());
							epigrafe.setDefinicionMagnitudEspecifica(item.getDefinicionMagnitudEspecifica());
							epigrafe.setDescripcionMagnitudEspecifica(item.getDescripcionMagnitudEspecifica());
							//Índice al que aplica el tipo de gravamen de la cuota reducida
							epigrafe.setIndiceCuota(item.getIndiceCuota());
							//Porcentaje cuota trimestral
							epigrafe.setPorcentajeCuotaTrimestral(item.getPorcentajeCuotaTrimestral());
							//Porcentaje cuota mínima
							epigrafe.setPorcentajeCuotaMinima(item.getPorcentajeCuotaMinima());
							//Cuota trimestral otras actividades
							if(this.isMunicipioLaPalmaAfectadoVolcan(codMunicipio)) {
								// Unlike getModulo, this scales the otras actividades percentage
								// for volcano municipalities.
								epigrafe.setPorcentajeCuotaTrimestralOtrasActividades(this.getPorcentajeCuotaTrimestralMunicipiosVolcan(
																							epigrafe.getCodigoEpigrafe(), item.getPorcentajeCuotaTrimestralOtrasActividades(), 
																							codMunicipio,reduccionSeleccionada));
							} else {
								epigrafe.setPorcentajeCuotaTrimestralOtrasActividades(item.getPorcentajeCuotaTrimestralOtrasActividades());
							}
							// Eligibility is checked against the La Palma list.
							if(!StringUtils.isEmpty(reduccionSeleccionada) && isEpigrafeConPosibilidadReduccion(epigrafe.getCodigoEpigrafe(), true)){
								epigrafe.setPorcentajeReduccionLaPalma(reduccionSeleccionada);  
							}
							//Sólo se muestra el % al que aplica el epigrafe si su tributación es agrícola 
							//mientras que mostramos el % para otras actividades cuando su tributación no es agrícola
							epigrafe.setCuotaTrimestralFinal(epigrafe.isActividadAgricola()?(item.getPorcentajeCuotaTrimestral().toString().replace('.', ',')+TEXTO_PORCENTAJE):
																																							(epigrafe.getPorcentajeCuotaTrimestralOtrasActividades().toString().replace('.', ',')+TEXTO_PORCENTAJE));
							//Cuota mínima final texto
							//Sólo se muestra la cuota mínima en las actividades no agrícolas
							epigrafe.setCuotaMinimaFinal(epigrafe.isActividadAgricola()?null:(item.getPorcentajeCuotaMinima().toString().replace('.', ',')+TEXTO_PORCENTAJE+TEXTO_ACTIVIDAD_NO_AGRICOLA));
							//Magnitud específica final con formato
							epigrafe.setMagnitudEspecificaFinal(epigrafe.isActividadAgricola()?null:(item.getMagnitudEspecifica().toString().replace('.', ',')+" "+item.getDescripcionMagnitudEspecifica()));
							
							epigrafe.setDefinicion01(item.getModulos().get(0).getDefinicion());
							//Cuando la actividad es agrícola, se muestra como descripción la cuota devengada
							epigrafe.setDescripcionDefinicion01(epigrafe.isActividadAgricola()?"CUOTA DEVENGADA POR OPERACIONES CORRIENTES":
																																							item.getModulos().get(0).getDescripcionDefinicion());
							epigrafe.setUnidad01(item.getModulos().get(0).getUnidad());
							epigrafe.setDescripcionUnidad01(item.getModulos().get(0).getDescripcionUnidad());
							//Cuando la actividad es agrícola, se muestra como tipo del primer módulo el índice cuota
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
			}
		} else {
			return null;
		}
		return null;
	}
	/**
	 * Añade al código tantos espacios como indique el orden menos uno
	 * @param codigo
	 * @param orden
	 * @return
	 */
	public String setCodigo(String codigo, int orden) {
		// An empty code or orden 0 gives an empty string. A negative orden returns the code
		// unchanged.
		if (StringUtils.isEmpty(codigo) || orden ==0)
			return "";
		// Orden n appends n minus one spaces, so ("X", 3) gives "X  ". getEpigrafe reverses this
		// by counting the spaces.
		if (orden >1) {
			for (int i = 0; i < orden - 1; i++){
				codigo=codigo+DIFERENCIADOR_EPIGRAFE_REPETIDO;
			}
			return codigo;
		} else {
			return codigo;
		}
	}

	/**
	 * Obtiene el índice corrector que corresponde al número de días de actividad
	 * @param diasActividad
	 * @param fechaPeriodo
	 * @return
	 * @throws ModeloComunException 
	 */
	public BigDecimal getIndiceCorrector(String diasActividad, Date fechaPeriodo) throws ModeloComunException {

		// Empty days give null. getCuotaResultanteUltimoTrimestreCalculada only calls this when
		// the field is filled.
		if(StringUtils.isEmpty(diasActividad))
			return null;
		List<ItemResIndicesCorrectores> listaIndices= getIndicesCorrectores(fechaPeriodo);
		BigDecimal dias;
		// The days must be numeric text, otherwise new BigDecimal throws NumberFormatException.
		// The first range with minimum <= days <= maximum, both inclusive, wins, so overlapping
		// ranges resolve by catalogue order.
		for (ItemResIndicesCorrectores item : listaIndices){
			dias = new BigDecimal(diasActividad);
			if ((dias.compareTo(item.getMinimoDias())>=0) && (dias.compareTo(item.getMaximoDias())<=0)){
				// A comma decimal separator is accepted. A matching row with no index gives zero.
				return (StringUtils.isNotEmpty(item.getIndiceCorrector())?new BigDecimal(item.getIndiceCorrector().replace(",", ".")):new BigDecimal(0)) ;
			}
		}
		// No matching range gives zero, which zeroes both the cuota and the minimum in the
		// last-quarter calculation.
		return BigDecimal.ZERO;
	}		

	/**
	 * Obtiene los índices correctores vigentes en la fecha indicada
	 * @param fechaPeriodo
	 * @return
	 * @throws ModeloComunException 
	 */
	public List<ItemResIndicesCorrectores> getIndicesCorrectores(Date fechaPeriodo) throws ModeloComunException {
		List<ItemResIndicesCorrectores> itemsResIndicesCorrectores = getLectorItems421().leerItemsResIndicesCorrectores();
		List<ItemResIndicesCorrectores> listaIndices= new ArrayList<ItemResIndicesCorrectores>();
		if (itemsResIndicesCorrectores != null && itemsResIndicesCorrectores.size() > 0) {
			for (ItemResIndicesCorrectores item : itemsResIndicesCorrectores) {
				// A row is kept when it is open-ended and has started by the date, or when the
				// date lies between its start and end, as isFechaEnOrden with true decides. The
				// result is an empty list, never null.
				if (item.getFechaVigenciaFinal() == null && FechaUtils
						.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true)) {
					listaIndices.add(item);
				} else if (FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true)
						&& FechaUtils
								.isFechaEnOrden(fechaPeriodo, item.getFechaVigenciaFinal(), true)) {
					listaIndices.add(item);
				} 
			}
		}
		return listaIndices;
	}		
	
	public boolean isMunicipioLaPalmaAfectadoVolcan(String codMunicipio){
		if (StringUtils.isEmpty(codMunicipio))
			return false;
		// String.matches requires the whole string to equal one of the four codes, so padded or
		// longer codes do not match.
		return codMunicipio.matches("(38024|38027|38045|38014)");
	}
	
	public boolean isMunicipioFuencaliente(String codMunicipio){
		if (StringUtils.isEmpty(codMunicipio))
			return false;
		// This code is also in the affected set above, so Fuencaliente always takes the volcano
		// branches as well.
		return codMunicipio.matches("(38014)");
	}
	
	private String quitaEspacios(String texto){
		// Collapses every run of whitespace into one space and trims, so "  A   B " becomes "A B".
		// The text must not be null, since StringTokenizer rejects it.
		StringTokenizer tokens = new StringTokenizer(texto);
		texto = "";
	    while (tokens.hasMoreTokens()) {
	      texto+=" "+tokens.nextToken();
	    }
	    texto=texto.toString();
	    texto=texto.trim();
	    return texto;
	}

	public LectorItems421 getLectorItems421() {
		return lectorItems421;
	}

	public void setLectorItems421(LectorItems421 lectorItems421) {
		this.lectorItems421 = lectorItems421;
	}

	private Logger getLog() {
		// The logger is created on first use and kept in a static field shared by all instances.
		if (log == null){
			log = LogManager.getLogger(CalculosModelo421.class);
		}
		return log;
	}	
}
