package org.bravanor.ext.pa.mod660.logica.managers.impl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.ResumenCaudal;
import org.bravanor.ext.pa.mod660.logica.managers.LectorItems660;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.CalculosModeloSucesiones;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Responsable de los cálculos básicos y comprobaciones de compatibilidad
 * de datos necesarias para realizar la Liquidacion/Autoliquidacion
 */
public class CalculosModelo660 extends CalculosModeloSucesiones {

	/**
	 * Stays null until setLectorItems660 is called, and the parentesco and título checks call it
	 * directly, so it must be set before those run.
	 */
	private LectorItems660 lectorItems660 = null;

	/**
	 * Fecha máxima para aplicación de bonificación de tributos en La Palma
	 */
	private static String FECHA_MAXIMA_BONIFICACION_LA_PALMA = "31/12/2022";

	/**
	 * Fecha inicial de aplicación de bonificación de tributos en La Palma
	 */
	private static String FECHA_INICIO_BONIFICACION_LA_PALMA = "19/09/2021";
	
	/**
	 * Calcula el valor total de los bienes a partir del resumen del caudal.
	 * Incluye en el calculo todos los bienes a excepción del ajuar y
	 * de los bienes que no forman parte del caudal hereditario
	 */
	public BigDecimal calculaValorTotalBienes(ResumenCaudal resumen) {

		// The ajuar is left out here and added back in calculaCaudalHereditarioNeto.
		BigDecimal total = OperacionesUtils.suma(resumen.getValorParticipacionBienesInmueblesUrbanos(),
				resumen.getValorParticipacionBienesInmueblesRusticos());

		total = OperacionesUtils.suma(total, resumen.getValorParticipacionActividadesEmpresariales());
		total = OperacionesUtils.suma(total, resumen.getValorParticipacionDepositos());
		total = OperacionesUtils.suma(total, resumen.getValorParticipacionCesionTerceros());
		total = OperacionesUtils.suma(total, resumen.getValorParticipacionFondosPropiosEntidades());
		total = OperacionesUtils.suma(total, resumen.getValorParticipacionVehiculos());
		total = OperacionesUtils.suma(total, resumen.getValorParticipacionOtrosBienes());

		return total;
	}

	/**
	 * Calcula el caudal hereditario neto a partir del valor neto de todos
	 * los bienes
	 */
	public BigDecimal calculaCaudalHereditarioNeto(ResumenCaudal resumen) {

		// Example: bienes 100000, legados 10000, cargas 5000, ajuar +3000, deudas 2000, gastos
		// 1000 gives 85000.
		BigDecimal caudal = OperacionesUtils.resta(resumen.getValorTotalBienesYDerechos(), resumen.getImporteBienesYDerechosLegados());

		caudal = OperacionesUtils.resta(caudal, resumen.getCargasDeducibles());
		caudal = OperacionesUtils.suma(caudal, resumen.getValorParticipacionAjuarDomestico());
		caudal = OperacionesUtils.resta(caudal, resumen.getValorParticipacionDeudasDeducibles());
		caudal = OperacionesUtils.resta(caudal, resumen.getValorParticipacionGastosDeducibles());

		return caudal;
	}

	/**
	 * Calcula el caudal hereditario fiscal a partir del caudal neto considerando los aumentos, reducciones
	 */
	public BigDecimal calculaCaudalHereditarioFiscal(ResumenCaudal resumen) {

		// Fiscal = neto + additional goods - exempt goods. Example: 85000 + 4000 - 9000 = 80000.
		BigDecimal caudal = OperacionesUtils.suma(resumen.getCaudalHereditarioNeto(), resumen.getValorParticipacionBienesAdicionales());
		caudal = OperacionesUtils.resta(caudal, resumen.getValorParticipacionBienesYDerechosExentos());

		return caudal;
	}


	/**
	 * Devuelve la cuota a ingresar por la herencia de una persona física
	 * en el modelo 660.
	 * Teniendo en cuenta sus propias condiciones personales y las posibles
	 * deducciones o bonificaciones aplicables sobre su cuota integra autonómica
	 * (Cuota satisfecha por dobnle imposición, bonificación por grupos de parentesco, deducción
	 * por donaciones cuotas complementarias anteriores)
	 */
	public BigDecimal getCuotaAIngresar660(Interesado interesado) {

		if (interesado == null)
			return null;

		// A prescribed, non-taxable condition has no amount to pay.
		if (interesado.getDatosLiquidacion660().isCondicionNoSujetaPrescrita()){
			return null;
		}
				
		BigDecimal cuota = null;

		// Cuota intregra - Cuota satisfecha por doble imposición
		cuota = OperacionesUtils.resta(interesado.getLiquidacion650().getCuotaIngresoLiquidable(), interesado.getLiquidacion650().getImporteIngresadoPorDobleImposicion(), -1);
		// Cuota a ingresar - Bonificación por parentesco
		cuota = OperacionesUtils.resta(cuota, interesado.getLiquidacion650().getBonificacionGruposParentesco());
		// Cuota a ingresar - Descuento quotas complementarias y cuotas en donaciones anteriores satisfechas
		cuota = OperacionesUtils.resta(cuota, getDeduccionCuotasAnteriores(interesado));

		// A null or negative result is returned as null, not zero. A prescribed condition also
		// returns null.
		return ((cuota == null) || (cuota.compareTo(BigDecimal.ZERO) < 0)) ? null : cuota;
	}


	/**
	 * Devuelve el total de descuento asociado al total de las cuotas complementarias ingresadas
	 * y por las cuotas en donaciones Anteriores
	 */
	public BigDecimal getDeduccionCuotasAnteriores(Interesado interesado) {
		// Adds the complementary quota already paid to the ITPyAJD amount from the 650
		// liquidation.
		return OperacionesUtils.suma((BigDecimal) interesado.getDatosLiquidacion660().getCuotaIngresadaComplementaria(),
				interesado.getLiquidacion650().getImporteITPyAJD(), -1);
	}


	/**
	 * Determina si existe compatibilidad entre el bien y
	 * el concepto de reducción indicados
	 */
	public boolean isCompatibleReduccionBienes(Bien bien, String conceptoReduccion) {

		if (bien == null)	// Bien no indicado
			return false;

		if (StringUtils.isEmpty(conceptoReduccion))		// Concepto reduccion no indicado
			return false;

		try {

			// The catalogue value is a regular expression matched against the whole grupo code.
			// Null means the concept has no restriction.
			String compatible = getLectorItemsSucesiones().getBienesCompatiblesConceptoReduccion(conceptoReduccion);
			if (compatible == null)		// Sin restricciones de compatibilidad
					return true;

			return bien.getGrupoBien().matches(compatible);

		} catch (ModeloComunException e) {
			// A lookup failure counts as compatible, so a catalogue read error never rejects the
			// item.
			return true;
		}
	}

	
	/**
	 * Determina si el grupo del bien es compatible con el tipo
	 * de exencion del bien que se está validando
	 */
	public boolean isCompatibleTipoExencion(Bien bien) {

		if (bien == null)	// Bien no indicado
			return false;

		if ((bien.getExencion() == null) || (StringUtils.isEmpty(bien.getExencion().getTipoExencion())))
			return false;	// Exencion o su tipo no indicados

		try {

			String compatible = getLectorItemsSucesiones().getBienesCompatiblesTipoExencion(bien.getExencion().getTipoExencion());
			if (compatible == null)		// Sin restricciones de compatibilidad
					return true;

			return bien.getGrupoBien().matches(compatible);

		} catch (ModeloComunException e) {
			// As in isCompatibleReduccionBienes, a failed lookup is treated as compatible.
			return true;
		}

	}



	/**
	 * Devuelve el porcentaje de reduccion que corresponde
	 * según el concepto y subconcepto de la reduccion
	 */
	public BigDecimal getPorcentajeReduccionSegunConcepto(Reduccion reduccion) {

		// EA and FR percentages depend on the subconcept. Every other concept is looked up by the
		// concept alone.
		if("EA".equals(reduccion.getConceptoReduccion())) {
			return getLectorItemsSucesiones().getPorcentajeReduccionAgraria(reduccion.getSubconceptoReduccion());
		} else if("FR".equals(reduccion.getConceptoReduccion())) {
			return getLectorItemsSucesiones().getPorcentajeReduccionForestal(reduccion.getSubconceptoReduccion());
		} 

		return getLectorItemsSucesiones().getPorcentajeReduccionGeneral(reduccion.getConceptoReduccion());
	}



	/**
	 * Determina si existe compatibilidad de la reduccion por convivencia con
	 * el causante teniendo en cuenta el parentesco y su edad
	 */
	public boolean isConvivenciaCausanteCompatible(Interesado interesado) {
		// Uses the same code set as isParentescoNoCompatibleReduccionViviendaHabitual, so a change
		// to one list affects how the two reductions line up.
		return interesado.getContribuyente().isMayor65() &&
				isParentescoConvivenciaCausante(interesado.getContribuyente().getParentesco());
	}


	/**
	 * Determina si el parentesco del interesado es compatible con los requisitos
	 * de la aplicación de la reducción por vivienda habitual para el bien a liquidar
	 */
	public boolean isCompatibleReduccionViviendaHabitualCanaria(Bien bien, Interesado interesado) {

		boolean compatible = true;

		// CS, CT and CQ heirs qualify only if they are over 65 and lived with the causante. Every
		// other kinship passes this step.
		if (isParentescoNoCompatibleReduccionViviendaHabitual(interesado.getContribuyente().getParentesco()))
					compatible = interesado.getContribuyente().isMayor65() && interesado.getContribuyente().getConvivenciaCausante();

		// Urban and rural properties must also be in a Canarian province. Other goods are judged
		// only on kinship.
		if (bien.isBienInmuebleUrbano() || bien.isBienInmuebleRustico()) {
			Inmueble inmueble =  bien.isBienInmuebleUrbano() ? bien.getInmuebleUrbano() :bien.getInmuebleRustico();
			compatible = compatible && PAValidacionUtils.isCodigoProvinciaCanaria(inmueble.getDireccion().getCodProvincia());
		}

		return compatible;
	}


	/**
	 * Determina si el parentesco del interesado es compatible con los requisitos
	 * de la aplicación de la reducción por vivienda habitual
	 */
	public boolean isCompatibleReduccionViviendaHabitualEstatal(Interesado interesado) {

		// Same kinship rule as the Canarian variant, but with no location requirement.
		if (isParentescoNoCompatibleReduccionViviendaHabitual(interesado.getContribuyente().getParentesco()))
			return interesado.getContribuyente().isMayor65() && interesado.getContribuyente().getConvivenciaCausante();

		return true;
	}



	/**
	 * Determina si es compatible el parentesco del interesado con el concepto de reduccion del bien
	 * teniendo en cuenta el reparto del título del bien, tomando el concepto de reducción
	 * del propio bien
	 */
	public boolean isCompatibleReduccionParentescoTituloBienes(Bien bien, Interesado interesado, String conceptoRepartoTitulo) {
		// Takes the concept from the item's own reduction, so the item must have one.
		return isCompatibleReduccionParentescoTituloBienes(bien, interesado, bien.getReduccion().getConceptoReduccion(), conceptoRepartoTitulo);
	}


	/**
	 * Determina si es compatible el parentesco del interesado con el concepto de reduccion indicado
	 * teniendo en cuenta el reparto del título del bien
	 */
	public boolean isCompatibleReduccionParentescoTituloBienes(Bien bien, Interesado interesado, String conceptoReduccion, String conceptoRepartoTitulo) {

		// Only AR and PR distinguish descendants. Every other concept is always looked up without
		// the suffix.
		boolean hayDescendientes = "AR".equals(conceptoReduccion) || "PR".equals(conceptoReduccion) ?
				isParentescoDescendientesOAdoptados(interesado.getContribuyente().getParentesco()) : false;

		// All three checks must pass. Each one treats a missing catalogue entry as no restriction.
		return isCompatibleReduccionParentesco(conceptoReduccion, interesado.getContribuyente().getParentesco(), hayDescendientes) &&
				isCompatibleReduccionBienes(bien, conceptoReduccion) &&
				isCompatibleReduccionTitulo(conceptoReduccion, conceptoRepartoTitulo);
	}


	/**
	 * Determina si la reduccion de la participación de una entidad es compatible
	 * dentro del marco de la Comunidad Autónoma Canaria, ya que para ello tiene
	 * que ser sobre acciones/participaciones o deuda/obligaciones y además tiene que tener asignada una reducción
	 */
	public boolean isCompatibleReduccionParticipacionEntidadCanaria(Bien bien) {

		// Only shares, participations, debt or obligations that already carry a reduction qualify.
		if (!(bien.isBienAccionesParticipaciones() || bien.isBienDeudaObligaciones()) || !bien.hayReduccion())
			return false;

		return true;
	}

	/**
	 * Determina si viabilidad aplicar la reducción de actividad profesional
	 * teniendo en cuenta el marco de la comunidad Canaria
	 */
	public boolean isCompatibleReduccionActividadProfesionalCanaria(Bien bien) {

		// Only business or professional activity items that carry a reduction qualify.
		if (!bien.isBienActividadEmpresarialProfesional() || !bien.hayReduccion())
			return false;

		BigDecimal vn = bien.getValorNeto();

		// Salvo para los tipos PR y AR, el valor neto del bien no puede superar el máximo de la reducción
		return ("PR".equals(bien.getTipoBien()) ||
				"AR".equals(bien.getTipoBien())) ? true :
					(vn == null) || vn.doubleValue() <= Reduccion.VALOR_MAXIMO_REDUCCION_ACTIVIDAD_PROFESIONAL_CANARIA_DEMAS_CONCEPTOS.doubleValue();
	}

	

	/**
	 * Determina si es compatible el parentesco del interesado con el concepto de reduccion indicado
	 */
	private boolean isCompatibleReduccionParentesco(String conceptoReduccion, String parentesco, boolean hayDescendientes) {

		try {
			// For AR and PR with a descendant or adopted heir, the key gets a "+" suffix to select
			// its own catalogue entry. For example, "AR" is looked up as "AR+".
			String compatible = getLectorItems660().getParentescosCompatiblesConceptoReduccion(
					hayDescendientes ? conceptoReduccion + "+" : conceptoReduccion);

			if (compatible == null)
				return true;		// Sin restricciones de compatibilidad

			return parentesco.matches(compatible);

		} catch (ModeloComunException e) {
			// A failed lookup does not block the reduction.
			return true;
		}
	}

	
	/**
	 * Determina si es compatible el concepto de reduccion con el reparto del título seleccionado
	 */
	private boolean isCompatibleReduccionTitulo(String conceptoReduccion, String conceptoRepartoTitulo) {

		try {
			String compatible = getLectorItems660().getTitulosCompatiblesConceptoReduccion(conceptoReduccion);
			if (compatible == null)
				return true;		// Sin restricciones de compatibilidad

			return conceptoRepartoTitulo.matches(compatible);

		} catch (ModeloComunException e) {
			// A failed lookup does not block the reduction.
			return true;
		}
	}
	


	/**
	 * Determina si el parentesco es compatible con los requisitos
	 * para la reducción por Seguro de vida
	 */
	public boolean isParentescoCompatibleReduccionSeguroVida(String parentesco) {
		return ("CJ".equals(parentesco) || "UE".equals(parentesco) || "AC".equals(parentesco) ||
				"AD".equals(parentesco) || "MA".equals(parentesco) || "MP".equals(parentesco) ||
				"HA".equals(parentesco) || "RD".equals(parentesco));
	}


	/**
	 * Determina si el parentesco es compatible con los requisitos
	 * para la reducción por sobreimposición decenal
	 */
	public boolean isParentescoCompatibleSobreimposicionDecenal(String parentesco) {
		return ("SP".equals(parentesco) || "CS".equals(parentesco) || "CT".equals(parentesco) || "AF".equals(parentesco) ||
				"DF".equals(parentesco) || "CQ".equals(parentesco) || "MA".equals(parentesco) || "MP".equals(parentesco) ||
				"HA".equals(parentesco) || "RD".equals(parentesco));
	}


	/**
	 * Determina si el parentesco es compatible con los requisitos
	 * para las exencines de la herencia
	 */
	public boolean isParentescoCompatibleExencion(String parentesco) {
		return ("CJ".equals(parentesco) || "UE".equals(parentesco) || "AC".equals(parentesco) || "AD".equals(parentesco));
	}


	/**
	 * Determina si el parentesco no es compatible por sí solo con los requisitos
	 * para las reducción por vivienda habitual
	 */
	public boolean isParentescoNoCompatibleReduccionViviendaHabitual(String parentesco) {
		return ("CS".equals(parentesco) || "CT".equals(parentesco) || "CQ".equals(parentesco));
	}


	/**
	 * Determina si el parentesco es etiquetado con un parentesco de descendiente
	 * o adoptado.
	 */
	public boolean isParentescoDescendientesOAdoptados(String parentesco) {
		return ("MA".equals(parentesco) || "HA".equals(parentesco) || "RD".equals(parentesco));
	}


	/**
	 * Devuelve si el parentesco corresponde con alguno de los códigos
	 * que admiten la convivencia con el causante
	 */
	public boolean isParentescoConvivenciaCausante(String parentesco) {
		return ("CS".equals(parentesco) || "CT".equals(parentesco) || "CQ".equals(parentesco));
	}


	/**
	 * Determina si el parentesco del interesado es valido para la reduccion
	 * por actividad empresarial, de acuerdo con los requisitos
	 * de la reduccion Estatal
	 */
	public boolean isParentescoActividadEmpresarialEstatal(String parentesco) {
		return ("AC".equals(parentesco) || "AD".equals(parentesco) || "CS".equals(parentesco) ||
				"CT".equals(parentesco) || "MP".equals(parentesco));
	}


	/**
	 * Determina si el parentesco del interesado es valido para la reduccion
	 * del valor de las participaciones de una entidad, de acuerdo con los requisitos
	 * de la reduccion Estatal
	 */
	public boolean isParentescoParticipacionEntidadesEstatal(String parentesco) {
		return ("AC".equals(parentesco) || "AD".equals(parentesco) || "CS".equals(parentesco) ||
				"CT".equals(parentesco) || "MP".equals(parentesco));
	}


	/**
	 * Devuelve el número de bienes asignados al grupo
	 * de bienes indicado en el parámetro grupo
	 */
	public int getNumeroBienesSegunGrupo(List<Bien> bienes, String grupo) {

		// A null list, an empty list or an empty grupo all give 0.
		if ((bienes == null) || (bienes.size() <= 0) || StringUtils.isEmpty(grupo))
			return 0;

		int sumBienes = 0;

		// Exact, case-sensitive match. Items with a null grupo are never counted.
		for (Bien b: bienes)
			if (grupo.equals(b.getGrupoBien()))
				sumBienes++;

		return sumBienes;
	}

	
	/**
	 * Devuelve el identificador del bien etiquetado como ajuar
	 * @return 'identificador del bien' (0 si no hay ninguno)
	 */
	public int getIdentificadorBienAjuar(List<Bien> bienes) {		
		if ((bienes == null) || (bienes.size() <= 0))
			return 0;

		// Returns the item's position in the list, for the first ajuar found.
		for (int i=0; i<bienes.size(); i++) 
			if (bienes.get(i).isBienAjuarDomestico())
				return i;

		return 0;
	}

	
	/**
	 * Determina si existe algun bien que requiera de que el ajuar domestico sea un bien
	 * presente en la declaración
	 */
	public boolean existenBienesRequierenAjuar(List<Bien> bienes) {
		
		if ((bienes == null) || (bienes.size() == 0))
			return false;

		// Stops at the first item that requires the ajuar.
		for (Bien b: bienes)
			if (b.isRequeridoAjuar())
				return true;
		
		return false;
	}

	public LectorItems660 getLectorItems660() {
		return lectorItems660;
	}

	public void setLectorItems660(LectorItems660 lectorItems660) {
		this.lectorItems660 = lectorItems660;
	}
	
	public boolean isGrupoParentescoAptoBonificacionLaPalma(Interesado interesado,Declaracion declaracion) {
		
		
		// Para un primer o segundo grupo de parentesco
			if(interesado.getContribuyente().getParentesco().matches("(SP|CQ)")) {
				
				//Sin fecha de devengo no se aplica la bonificación
				if(interesado.getContribuyente().getFechaDevengo().isEmpty()) {
					return false;
				}else {
					
					// fecha de devengo del interesado
					Date fechaDevengo = FechaUtils.getFechaDesdeString(interesado.getContribuyente().getFechaDevengo());
					
					// fecha máxima para aplicación bonificación
					Date fechaTope = FechaUtils.getFechaDesdeString(FECHA_MAXIMA_BONIFICACION_LA_PALMA);
					
					// fecha inicial aplicación bonificación
					Date fechaInicio = FechaUtils.getFechaDesdeString(FECHA_INICIO_BONIFICACION_LA_PALMA);
					
					//Fecha de devengo comprendida entre fecha máxima y fecha inicio
					if(	FechaUtils.isFechaEnOrden(fechaInicio,fechaDevengo,true) && FechaUtils.isFechaEnOrden(fechaDevengo, fechaTope, true) && declaracion.getDatosDocumento().getTipoDocumento() != null &&
						declaracion.getDatosDocumento().getTipoDocumento().equals("NT")) {
						return true;
					}else
						return false;
				}
				
					
			}else {
				return false;
			}
		}
}
