package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Bindable bean for a tax reduction: a concept code, an optional subconcept, a base and a
 * percentage. Setters fire change events only on real changes.
 */
public class Reduccion extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * Subconcept codes for the EA concept. "EA" is used both here and as a concept code below, but
	 * the two are compared against different fields.
	 */
	public static final String REDUCCION_EA_TRANSMISION_INTEGRA_CONYUGE_SUPERSTITE = "ES";
	public static final String REDUCCION_EA_TRANSMISION_INTEGRA_TITULAR_OTRA_EA_PRIORITARIA = "EA";
	public static final String REDUCCION_EA_TRANSMISION_INTEGRA_AGRICULTOR_JOVEN_O_ASALARIADO = "EB";
	public static final String REDUCCION_EA_TRANSMISION_PARCIAL_TITULAR_OTRA_EA_PRIORITARIA = "EC";
	public static final String REDUCCION_EA_TRANSMISION_PARCIAL_AGRICULTOR_JOVEN_O_ASALARIADO = "ED";
	public static final String REDUCCION_EA_ADQUISICION_TERRENOS_COMPLETAR_UNA_SOLA_LINDE = "EF";
	
	/**
	 * Subconcept codes for the FR concept. They have three characters, so they do not fit the
	 * concept field's two-letter format.
	 */
	public static final String REDUCCION_FR_PLANES_PROTECCION_INTERES_NATURAL = "FR1";
	public static final String REDUCCION_FR_PLAN_ORDENACION_FORESTAL = "FR2";
	public static final String REDUCCION_FR_DEMAS_SUPERFICIES_DEDICACION_FORESTAL = "FR3";
	
	public static final String REDUCCION_EXPLOTACIONES_AGRARIAS = "EA";
	public static final String REDUCCION_EXPLOTACIONES_FINCAS_RUSTICAS_FORESTALES = "FR";
	public static final String REDUCCION_ACTIVIDAD_EMPRESARIAL_NORMATIVA_ESTATAL = "AR";
	public static final String REDUCCION_ACTIVIDAD_EMPRESARIAL_NORMATIVA_CANARIA = "CA";
	public static final String REDUCCION_PARTICIPACION_ENTIDADES_NORMATIVA_CANARIA = "CP";
	public static final String REDUCCION_PARTICIPACION_ENTIDADES_NORMATIVA_ESTATAL = "PR";
	public static final String REDUCCION_BIENES_INTERES_CULTURAL = "BR";
	public static final String REDUCCION_VIVIENDA_HABITUAL_CANARIAS = "CH";
	public static final String REDUCCION_VIVIENDA_HABITUAL_ESTATAL = "HR";
	public static final String REDUCCION_BIENES_PATRIMONIO_NATURAL = "PN";
	/**
	 * Shares the value "HR" with REDUCCION_VIVIENDA_HABITUAL_ESTATAL, so a concept holding "HR"
	 * matches both constants.
	 */
	public static final String REDUCCION_DONACION_BIENES_INTERES_CULTURAL = "HR";

	public static final String REDUCCION_DONACION_CANTIDADES_METALICO_VIVIENDA_HABITUAL = "MR";
	public static final String REDUCCION_DONACION_CANTIDADES_METALICO_EMPRESA = "CM";
	public static final String REDUCCION_APORTACIONES_PATRIMONIOS_PROTEGIDOS_DISCAPACITADOS = "CD";
	/**
	 * Kept as text in day/month/year form.
	 */
	public static final String FECHA_INICIO_REDUCCION_FINCA_RUSTICA_FORESTAL = "25/07/1995";
	
	public enum Campos {
		/**
		 * Only the concept has a length (2) and a pattern (two capital letters). The other fields
		 * carry just the property name.
		 */
		CONCEPTO_REDUCCION("conceptoReduccion", 2, "[A-Z]{2}$"), BASE_REDUCCION("baseReduccion"), PORCENTAJE_REDUCCION("porcentajeReduccion"), SUBCONCEPTO_REDUCCION("subconceptoReduccion");

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		Campos(final String nombre) {
			this(nombre, null);
		}

		Campos(final String nombre, final Integer tamano) {
			this(nombre, tamano, null);
		}

		Campos(final String nombre, final Integer tamano, final String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}

	}

	/**
	 * The same two-letter concept codes as the constants above. The stored concept is a plain
	 * String, not this enum.
	 */
	public enum ConceptoReduccion {
		AR, // REDUCCION_ACTIVIDAD_EMPRESARIAL_NORMATIVA_ESTATAL = "AR"; 
		CA, // REDUCCION_ACTIVIDAD_EMPRESARIAL_NORMATIVA_CANARIA = "CA";
		PR, // REDUCCION_PARTICIPACION_ENTIDADES_NORMATIVA_ESTATAL = "PR";
		CP, // REDUCCION_PARTICIPACION_ENTIDADES_NORMATIVA_CANARIA = "CP";
		HR, // REDUCCION_VIVIENDA_HABITUAL_ESTATAL = "HR"; 
		CH, // REDUCCION_VIVIENDA_HABITUAL_CANARIAS = "CH";
		BR, // REDUCCION_BIENES_INTERES_CULTURAL = "BR";
		EA, // REDUCCION_EXPLOTACIONES_AGRARIAS = "EA"; 
		FR, // REDUCCION_EXPLOTACIONES_FINCAS_RUSTICAS_FORESTALES = "FR"; 
		PN, // REDUCCION_BIENES_PATRIMONIO_NATURAL = "PN";
		CM, // REDUCCION_DONACION_CANTIDADES_METALICO_EMPRESA = "CM";
		CD, // REDUCCION_APORTACIONES_PATRIMONIOS_PROTEGIDOS_DISCAPACITADOS = "CD";
		MR; // REDUCCION_DONACION_CANTIDADES_METALICO_VIVIENDA_HABITUAL = "MR";

		public String value() {
			return name();
		}

		/**
		 * Unlike TipoInmueble.fromValue, there is no empty check. Null throws
		 * NullPointerException, and "" or an unknown code throws IllegalArgumentException.
		 */
		public static ConceptoReduccion fromValue(final String v) {
			return valueOf(v);
		}

		/**
		 * Overloads Object.equals rather than overriding it. A null argument gives false.
		 */
		public boolean equals(final ConceptoReduccion cr) {
			return cr != null ? value().equals(cr.value()) : false;
		}
	}

	/**
	 * These are public and not final, so any code can reassign them. Percentages use the 0 to 100
	 * scale, so 95.00 means 95%.
	 */
	public static Double VALOR_MAXIMO_REDUCCION_ACTIVIDAD_PROFESIONAL_CANARIA_VIVIENDA = 1000000.00;
	public static Double VALOR_MAXIMO_REDUCCION_ACTIVIDAD_PROFESIONAL_CANARIA_DEMAS_CONCEPTOS = 3000000.00;
	public static Double VALOR_MAXIMO_REDUCCION_PARTICIPACION_ENTIDAD_CANARIA = 3000000.00;	
	public static Double PORCENTAJE_REDUCCION_95 = 95.00;
	public static Double PORCENTAJE_REDUCCION_50 = 50.00;
	
	private static Logger log = Logger.getLogger(Reduccion.class);

	private String conceptoReduccion;
	private String subconceptoReduccion;
	private String codigoReduccionMagin; 
	private BigDecimal baseReduccion;
	private BigDecimal porcentajeReduccion;

	/**
	 * The concept starts as "" rather than null, and base and percentage start as null, so
	 * hayReduccion is false.
	 */
	public Reduccion() {
		this("", null, null);
	}

	public Reduccion(final String conceptoReduccion, final BigDecimal baseReduccion, final BigDecimal porcentajeReduccion) {
		this.conceptoReduccion = conceptoReduccion;
		this.baseReduccion = baseReduccion;
		this.porcentajeReduccion = porcentajeReduccion;
	}

	public String getConceptoReduccion() {
		return conceptoReduccion;
	}

	public void setConceptoReduccion(final String conceptoReduccion) {
		final String anterior = this.conceptoReduccion;
		final String nuevo = conceptoReduccion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.conceptoReduccion = conceptoReduccion;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CONCEPTO_REDUCCION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CONCEPTO_REDUCCION.nombre, anterior, nuevo);
		}
	}

	public Number getBaseReduccion() {
		return baseReduccion;
	}

	public void setBaseReduccion(final Number baseReduccion) {
		final BigDecimal anterior = this.baseReduccion;
		// Converted through doubleValue and rounded half up to 2 decimals. For example, 95 becomes
		// 95.00 and 0.1 becomes 0.10.
		BigDecimal nuevo = baseReduccion == null ? null : new BigDecimal(baseReduccion.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Scale matters in BigDecimal.equals, so a constructor value with a different scale counts
		// as a change. An equal value still fires below with a null old value, so listeners are
		// notified again.
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseReduccion = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.BASE_REDUCCION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.BASE_REDUCCION.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// Se notifica de nuevo aunque el valor no haya cambiado
			firePropertyChange(Campos.BASE_REDUCCION.nombre, null, nuevo);
		}
	}

	public Number getPorcentajeReduccion() {
		return porcentajeReduccion;
	}

	public void setPorcentajeReduccion(final Number porcentajeReduccion) {
		final BigDecimal anterior = this.porcentajeReduccion;
		BigDecimal nuevo = porcentajeReduccion == null ? null : new BigDecimal(porcentajeReduccion.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.porcentajeReduccion = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PORCENTAJE_REDUCCION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.PORCENTAJE_REDUCCION.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// Se notifica de nuevo aunque el valor no haya cambiado
			firePropertyChange(Campos.PORCENTAJE_REDUCCION.nombre, null, nuevo);
		}
	}

	public String getSubconceptoReduccion() {
		return subconceptoReduccion;
	}

	public void setSubconceptoReduccion(String subconceptoReduccion) {
		final String anterior = this.subconceptoReduccion;
		final String nuevo = subconceptoReduccion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.subconceptoReduccion = subconceptoReduccion;
			log.debug("[ref=" + this.hashCode() 
					+ ", campo = " + Campos.SUBCONCEPTO_REDUCCION.nombre 
					+ ", anterior='" + anterior 
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.SUBCONCEPTO_REDUCCION.nombre, anterior, nuevo);
		}
	}

	
	public String getCodigoReduccionMagin() {
		return codigoReduccionMagin;
	}

	/**
	 * Unlike the other setters, this one fires no event, so bound views are not told of the
	 * change.
	 */
	public void setCodigoReduccionMagin(String codigoReduccionMagin) {
		this.codigoReduccionMagin = codigoReduccionMagin;
	}

	/**
	 * Retorna si existe reducción.
	 * 
	 * @return true si existe reducción, false en caso contrario.
	 */	
	public boolean hayReduccion() {
		// Needs a non-empty concept and a non-null base. A zero base still counts, and the
		// percentage is not checked.
		if (StringUtils.isNotEmpty(this.getConceptoReduccion()) && this.getBaseReduccion() != null) {
			return true;
		} else return false;
	}
	
	/**
	 * Si la reducción es por explotación agraria.
	 * 
	 * @return true si la reducción es por explotación agraria, false en caso contrario.
	 */	
	public boolean isReduccionExplotacionAgraria() {
		return Reduccion.REDUCCION_EXPLOTACIONES_AGRARIAS.equals(this.getConceptoReduccion());
	}
	
	/**
	 * Si la reducción es por explotación forestal.
	 * 
	 * @return true si la reducción es por explotación forestal, false en caso contrario.
	 */	
	public boolean isReduccionExplotacionForestal() {
		return Reduccion.REDUCCION_EXPLOTACIONES_FINCAS_RUSTICAS_FORESTALES.equals(this.getConceptoReduccion());
	}
	
	/**
	 * Si la reducción por explotación agraria es por transmisión íntegra al cónyuge supérstite.
	 * 
	 * @return true si la reducción por explotación agraria es por transmisión íntegra al cónyuge supérstite, false en caso contrario.
	 */	
	public boolean isReduccionExplotacionAgrariaConyugeSuperstite() {
		// Only the subconcept is checked, not whether the concept is EA.
		return Reduccion.REDUCCION_EA_TRANSMISION_INTEGRA_CONYUGE_SUPERSTITE.equals(this.getSubconceptoReduccion());
	}
	
	/**
	 * Si la reducción es por actividad empresarial o profesional Canaria.
	 * 
	 * @return true si la reducción es por actividad empresarial o profesional Canaria, false en caso contrario.
	 */	
	public boolean isReduccionActividadEmpresarialCanarias() {
		return Reduccion.REDUCCION_ACTIVIDAD_EMPRESARIAL_NORMATIVA_CANARIA.equals(this.getConceptoReduccion());
	}
	
	/**
	 * Si la reducción es por actividad empresarial o profesional Estatal.
	 * 
	 * @return true si la reducción es por actividad empresarial o profesional Estatal, false en caso contrario.
	 */	
	public boolean isReduccionActividadEmpresarialEstatal() {
		return Reduccion.REDUCCION_ACTIVIDAD_EMPRESARIAL_NORMATIVA_ESTATAL.equals(this.getConceptoReduccion());
	}

	/**
	 * Si la reducción es por participación en entidades Canarias.
	 * 
	 * @return true si la reducción es por participación en entidades Canarias, false en caso contrario.
	 */	
	public boolean isReduccionParticipacionEntidadesCanarias() {
		return Reduccion.REDUCCION_PARTICIPACION_ENTIDADES_NORMATIVA_CANARIA.equals(this.getConceptoReduccion());
	}
	
	/**
	 * Si la reducción es por participación en entidades Estatal.
	 * 
	 * @return true si la reducción es por participación en entidades Estatal, false en caso contrario.
	 */	
	public boolean isReduccionParticipacionEntidadesEstatal() {
		return Reduccion.REDUCCION_PARTICIPACION_ENTIDADES_NORMATIVA_ESTATAL.equals(this.getConceptoReduccion());
	}
	
	
	/**
	 * Si la reducción es por bienes de patrimonio natural.
	 * 
	 * @return true si la reducción es por bienes de patrimonio natural, false en caso contrario.
	 */	
	public boolean isReduccionBienesPatrimonioNatural() {
		return Reduccion.REDUCCION_BIENES_PATRIMONIO_NATURAL.equals(this.getConceptoReduccion());
	}
	
	/**
	 * Si la reducción es por bienes de interés cultural.
	 * 
	 * @return true si la reducción es por bienes de interés cultural, false en caso contrario.
	 */	
	public boolean isReduccionBienesInteresCultural() {
		return Reduccion.REDUCCION_BIENES_INTERES_CULTURAL.equals(this.getConceptoReduccion());
	}
	
	/**
	 * Si la reducción es por vivienda habitual, canaria o estatal.
	 * 
	 * @return true si la reducción es por vivienda habitual, false en caso contrario.
	 */	
	public boolean isReduccionVivienda() {
		if (this.isReduccionViviendaHabitualCanarias() || this.isReduccionViviendaHabitualEstatal()) return true;
		else return false;
	}
	
	/**
	 * Si la reducción es por vivienda habitual de los canarios.
	 * 
	 * @return true si la reducción es por vivienda habitual de los canarios, false en caso contrario.
	 */	
	public boolean isReduccionViviendaHabitualCanarias() {
		return Reduccion.REDUCCION_VIVIENDA_HABITUAL_CANARIAS.equals(this.getConceptoReduccion());
	}
	
	/**
	 * Si la reducción es por vivienda habitual estatal.
	 * 
	 * @return true si la reducción es por vivienda habitual estatal, false en caso contrario.
	 */	
	public boolean isReduccionViviendaHabitualEstatal() {
		return Reduccion.REDUCCION_VIVIENDA_HABITUAL_ESTATAL.equals(this.getConceptoReduccion());
	}
	
	
	public Reduccion clonar() {
		final Reduccion reduccion = new Reduccion();
		copia(reduccion);
		return reduccion;
	}

	/**
	 * A null target is ignored. Fields are written directly, so the target fires no events. The
	 * immutable BigDecimal instances are shared.
	 */
	public void copia(final Reduccion reduccion) {
		if (reduccion != null) {
			reduccion.conceptoReduccion = this.getConceptoReduccion();
			reduccion.baseReduccion = (BigDecimal) this.getBaseReduccion();
			reduccion.porcentajeReduccion = (BigDecimal) this.getPorcentajeReduccion();
			reduccion.subconceptoReduccion = this.getSubconceptoReduccion();
			reduccion.codigoReduccionMagin = this.getCodigoReduccionMagin();
		}
	}

	/**
	 * Resets without firing events. Text fields become "", and numbers become null.
	 */
	public void inicializa() {
		this.conceptoReduccion = "";
		this.baseReduccion = null;
		this.porcentajeReduccion = null;
		this.subconceptoReduccion = "";
		this.codigoReduccionMagin = "";
	}

	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("Reduccion [");
		buffer.append("concepto= ");
		buffer.append(this.conceptoReduccion);
		buffer.append(", base= ");
		// A null base or percentage prints as 0.0, the same as zero.
		buffer.append((this.baseReduccion == null ? BigDecimal.ZERO : this.baseReduccion).doubleValue());
		buffer.append(", porcentaje= ");
		buffer.append((this.porcentajeReduccion == null ? BigDecimal.ZERO : this.porcentajeReduccion).doubleValue());
		buffer.append(", código reducción Magin: ");
		buffer.append(this.codigoReduccionMagin);		
		buffer.append("]");
		return buffer.toString();
	}

}
