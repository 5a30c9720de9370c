/*
 * Holds one reduction applied in a settlement as a bindable bean: a concept code, an optional
 * subconcept, a base amount, a percentage and an extra code. Concept and subconcept are plain
 * strings that the is... queries compare with the code constants, while the ConceptoReduccion enum
 * mirrors the concept codes by name. Setters for the four fields listed in Campos log at debug
 * level and fire property change events on change. The numeric ones round to two decimals and
 * re-fire when the value is unchanged, while clonar, copia and inicializa write fields directly
 * and fire nothing.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * VO que almacena los datos de reducciones sucesorias de la liquidación.
 *
 */
public class Reduccion extends Model 
{
	private static final long serialVersionUID = 1L;

	//-------------------------------------------------------------------
	// Atributos estáticos
	//-------------------------------------------------------------------
	
	// Códigos de reducción
	public static final String REDUCCION_EA_TRANSMISION_INTEGRA_CONYUGE_SUPERSTITE = "ES";
	public static final String REDUCCION_EA_TRANSMISION_INTEGRA_TITULAR_OTRA_EA_PRIORITARIA = "EA";
	public static final String REDUCCION_EA_TRANSMISION_INTEGRA_AGRICULTOR_JOVEN_O_ASALARIADO = "EB";
	public static final String REDUCCION_EA_TRANSMISION_PARCIAL_TITULAR_OTRA_EA_PRIORITARIA = "EC";
	public static final String REDUCCION_EA_TRANSMISION_PARCIAL_AGRICULTOR_JOVEN_O_ASALARIADO = "ED";
	public static final String REDUCCION_EA_ADQUISICION_TERRENOS_COMPLETAR_UNA_SOLA_LINDE = "EF";
	public static final String REDUCCION_FR_PLANES_PROTECCION_INTERES_NATURAL = "FR1";
	public static final String REDUCCION_FR_PLAN_ORDENACION_FORESTAL = "FR2";
	public static final String REDUCCION_FR_DEMAS_SUPERFICIES_DEDICACION_FORESTAL = "FR3";
	// Tipos de reduccion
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
	// Tipos de reducción en donaciones
	public static final String REDUCCION_DONACION_BIENES_INTERES_CULTURAL = REDUCCION_BIENES_INTERES_CULTURAL;
	public static final String REDUCCION_DONACION_CANTIDADES_METALICO_VIVIENDA_HABITUAL = "MR";
	public static final String REDUCCION_DONACION_CANTIDADES_METALICO_EMPRESA = "CM";
	public static final String REDUCCION_APORTACIONES_PATRIMONIOS_PROTEGIDOS_DISCAPACITADOS = "CD";
	// Otras constantes estáticas
	public static final String FECHA_INICIO_REDUCCION_FINCA_RUSTICA_FORESTAL = "25/07/1995";
	/**
	 * Amount limits and percentages on a 0 to 100 scale, held as public static Doubles that are
	 * not final; nothing in this class reads them.
	 */
	public static Double VALOR_MAXIMO_REDUCCION_ACTIVIDAD_PROFESIONAL_CANARIA_VIVIENDA = 1000000.00;
	public static Double VALOR_MAXIMO_REDUCCION_ACTIVIDAD_PROFESIONAL_CANARIA_DEMAS_CONCEPTOS = 3000000.00;
	public static Double VALOR_MAXIMO_REDUCCION_PARTICIPACION_ENTIDAD_CANARIA = 3000000.00;
	
	public static Double PORCENTAJE_REDUCCION_95 = 95.00;
	public static Double PORCENTAJE_REDUCCION_50 = 50.00;
	

	// Tipos de concepto de reducción
	public static enum ConceptoReduccion 
	{ 
		AR, // ACTIVIDAD_EMPRESARIAL_NORMATIVA_ESTATAL
				
		CA, // ACTIVIDAD_EMPRESARIAL_NORMATIVA_CANARIA
		
		PR, // PARTICIPACION_ENTIDAD_NORMATIVA_ESTATAL

		CP, // PARTICIPACION_ENTIDAD_NORMATIVA_CANARIA

		HR, // VIVIENDA_HABITUAL
		
		CH, // VIVIENDA_HABITUAL_CANARIAS
		
		BR, // BIENES_INTERES_CULTURAL
		
		EA, // EXPLOTACIONES_AGRARIAS
		
		FR, // EXPLOTACIONES_FORESTALES
		
		PN, // BIENES_PATRIMONIO_NATURAL
		
		CM, // DONACION_CANTIDADES_METALICO
		
		CD, // APORTACIONES_PATRIMONIOS_PROTEGIDOS_DISCAPACITADOS
		
		MR; // DONACION_CANTIDADES_METALICO_VIVIENDA_HABITUAL
		
		public String value() { return name(); }
		/**
		 * Unlike TipoInmueble.fromValue there is no empty check: null makes valueOf throw
		 * NullPointerException, and "" or an unknown code throws IllegalArgumentException.
		 */
		public static ConceptoReduccion fromValue(String v) { return valueOf(v); }
		/**
		 * Name comparison that gives false for null; the conceptoReduccion field stays a String,
		 * so the checks in this class use the string constants, not this enum.
		 */
		public boolean equals(ConceptoReduccion cr)
		{
			return cr != null ? value().equals(cr.value()) : false;  
		}

	}
	
	
	//-------------------------------------------------------------------
	// Logger
	//-------------------------------------------------------------------
	private static Logger log = LogManager.getLogger(Reduccion.class);

	//-------------------------------------------------------------------
	// Propiedades básicas
	//-------------------------------------------------------------------

	private String conceptoReduccion;
	private String subconceptoReduccion;
	/**
	 * Extra code with a plain setter: it has no Campos entry, fires no event and is not logged,
	 * but copia, inicializa and toString include it.
	 */
	private String codigoReduccionMagin;
	private BigDecimal baseReduccion;
	private BigDecimal porcentajeReduccion;
	
	//-------------------------------------------------------------------
	// Enumerado de nombres y formatos de campos
	//-------------------------------------------------------------------
	
	public static enum Campos 
	{ 
				/**
				 * Only the concept carries a size and pattern, two characters matching two capital
				 * letters such as "EA"; the other entries leave tamano and formato null.
				 */
				CONCEPTO_REDUCCION ("conceptoReduccion", 2, "[A-Z]{2}$"),
				BASE_REDUCCION ("baseReduccion"),
				PORCENTAJE_REDUCCION ("porcentajeReduccion"),
				SUBCONCEPTO_REDUCCION ("subconceptoReduccion");				
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		Campos(String nombre) 
		{ 
			this(nombre, null); 
		}		
		Campos(String nombre, Integer tamano) 
		{ 
			this(nombre, tamano, null); 
		}		
		Campos(String nombre, Integer tamano, String formato)
		{ 
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		};
	}
	
	//-------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------
	
	public Reduccion() 
	{
		// Concept starts as an empty string and base and percentage as null, so hayReduccion is
		// false on a new instance.
		this("", null, null);
	}	
	public Reduccion(String conceptoReduccion, BigDecimal baseReduccion, BigDecimal porcentajeReduccion)
	{
		// Values are stored as given, without the setters' two-decimal scaling: a base of 100
		// stored here and later set to 100 through setBaseReduccion compares 100 with 100.00,
		// which BigDecimal.equals treats as different, so an event fires.
		this.conceptoReduccion = conceptoReduccion;
		this.baseReduccion = baseReduccion;
		this.porcentajeReduccion = porcentajeReduccion;
	}
	
	//-------------------------------------------------------------------
	// Métodos GET / SET
	//-------------------------------------------------------------------
	
	// Concepto de reducción
	public String getConceptoReduccion() 
	{
		return conceptoReduccion;
	}
	public void setConceptoReduccion(String conceptoReduccion) 
	{
		final String anterior = this.conceptoReduccion;
		final String nuevo = conceptoReduccion;
		// Null over null or the same text again counts as no change, so nothing is logged or
		// fired; switching between null and empty text does fire.
		if (!StringUtils.equals(anterior,nuevo))
		{
			this.conceptoReduccion = conceptoReduccion;
			log.debug("[ref=" + this.hashCode() + ", " +
							"campo = " + Reduccion.Campos.CONCEPTO_REDUCCION.nombre + ", " +
							"anterior='" + anterior + "', " +
							"nuevo='" + nuevo + "'" +
							"]");
			firePropertyChange(Reduccion.Campos.CONCEPTO_REDUCCION.nombre, anterior, nuevo);
		}	
	}

	public Number getBaseReduccion() 
	{
		return baseReduccion;
	}
	public void setBaseReduccion(Number baseReduccion) 
	{
		final BigDecimal anterior = this.baseReduccion;
		// The number passes through doubleValue and is rounded half-up to two decimals: 99.999,
		// held as a double slightly off that value, becomes 100.00.
		BigDecimal nuevo = (baseReduccion == null ? null : new BigDecimal(baseReduccion.doubleValue()));
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		
		// Change test written out because either side may be null; values produced by this setter
		// all have scale 2, so equals compares like with like.
		if ((anterior == null && nuevo != null)
		|| (anterior != null && nuevo == null)
		|| (anterior != null && nuevo != null && !anterior.equals(nuevo)))
		{
			this.baseReduccion = nuevo;
			log.debug("[ref=" + this.hashCode() + ", " +
							"campo = " + Reduccion.Campos.BASE_REDUCCION.nombre + ", " +
							"anterior='" + anterior + "', " +
							"nuevo='" + nuevo + "'" +
							"]");		
			firePropertyChange(Reduccion.Campos.BASE_REDUCCION.nombre, anterior, nuevo);		
		}
		else
		{
			//Disparamos el evento aunque el valor no haya cambiado
			if ((anterior != null && nuevo != null && anterior.equals(nuevo)) ||
					(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))
				firePropertyChange(Reduccion.Campos.BASE_REDUCCION.nombre, null, nuevo);
		}
		
	}

	public Number getPorcentajeReduccion() 
	{
		return porcentajeReduccion;
	}
	public void setPorcentajeReduccion(Number porcentajeReduccion) 
	{
		final BigDecimal anterior = this.porcentajeReduccion;
		// Same two-decimal half-up rounding as the base: 95 becomes 95.00 and 50.5 becomes 50.50.
		BigDecimal nuevo = (porcentajeReduccion == null ? null : new BigDecimal(porcentajeReduccion.doubleValue()));
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		
		if ((anterior == null && nuevo != null)
		|| (anterior != null && nuevo == null)
		|| (anterior != null && nuevo != null && !anterior.equals(nuevo)))
		{
			this.porcentajeReduccion = nuevo;
			log.debug("[ref=" + this.hashCode() + ", " +
							"campo = " + Reduccion.Campos.PORCENTAJE_REDUCCION.nombre + ", " +
							"anterior='" + anterior + "', " +
							"nuevo='" + nuevo + "'" +
							"]"	);
			firePropertyChange(Reduccion.Campos.PORCENTAJE_REDUCCION.nombre, anterior, nuevo);
		}
		else
		{
			//Disparamos el evento aunque el valor no haya cambiado
			if ((anterior != null && nuevo != null && anterior.equals(nuevo)) ||
					(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))
				firePropertyChange(Reduccion.Campos.PORCENTAJE_REDUCCION.nombre, null, nuevo);
		}
	}
	
	// Subconcepto de reducción
	public String getSubconceptoReduccion() 
	{
		return subconceptoReduccion;
	}
	public void setSubconceptoReduccion(String subconceptoReduccion) 
	{
		final String anterior = this.subconceptoReduccion;
		final String nuevo = subconceptoReduccion;
		// Null and equal text count as no change here too, so no log line or event follows.
		if (!StringUtils.equals(anterior,nuevo))
		{
			this.subconceptoReduccion = subconceptoReduccion;
			log.debug("[ref=" + this.hashCode() + ", " +
							"campo = " + Reduccion.Campos.SUBCONCEPTO_REDUCCION.nombre + ", " +
							"anterior='" + anterior + "', " +
							"nuevo='" + nuevo + "'" +
							"]");
			firePropertyChange(Reduccion.Campos.SUBCONCEPTO_REDUCCION.nombre, anterior, nuevo);
		}

	}

	// Código de reducción magin
	public String getCodigoReduccionMagin() 
	{
		return codigoReduccionMagin;
	}
	public void setCodigoReduccionMagin(String codigoReduccionMagin) 
	{
		this.codigoReduccionMagin = codigoReduccionMagin;
	}
	
	//-------------------------------------------------------------------
	// consultas útiles
	//-------------------------------------------------------------------
	
	public boolean hayReduccion()
	{
		// Needs a non-empty concept and a base, but does not look at the percentage, and a base of
		// zero still counts: concept "EA" with base 0.00 gives true, while a new instance gives
		// false.
		return StringUtils.isNotEmpty(this.getConceptoReduccion()) &&
				this.getBaseReduccion() != null;
	}
	
	public boolean isReduccionExplotacionAgraria()
	{
		return REDUCCION_EXPLOTACIONES_AGRARIAS.equals(this.getConceptoReduccion());
	}

	public boolean isReduccionExplotacionForestal()
	{
		return REDUCCION_EXPLOTACIONES_FINCAS_RUSTICAS_FORESTALES.equals(this.getConceptoReduccion());
	}
	
	public boolean isReduccionExplotacionAgrariaConyugeSuperstite()
	{
		// The only query that reads the subconcept; it does not check that the concept is "EA".
		return REDUCCION_EA_TRANSMISION_INTEGRA_CONYUGE_SUPERSTITE.equals(this.getSubconceptoReduccion());
	}
	
	public boolean isReduccionActividadEmpresarialCanarias()
	{
		return REDUCCION_ACTIVIDAD_EMPRESARIAL_NORMATIVA_CANARIA.equals(this.getConceptoReduccion());
	}
	
	public boolean isReduccionActividadEmpresarialEstatal()
	{
		return REDUCCION_ACTIVIDAD_EMPRESARIAL_NORMATIVA_ESTATAL.equals(this.getConceptoReduccion());
	}
	
	public boolean isReduccionParticipacionEntidadesCanarias()
	{
		return REDUCCION_PARTICIPACION_ENTIDADES_NORMATIVA_CANARIA.equals(this.getConceptoReduccion());
	}
	
	public boolean isReduccionParticipacionEntidadesEstatal()
	{
		return REDUCCION_PARTICIPACION_ENTIDADES_NORMATIVA_ESTATAL.equals(this.getConceptoReduccion());
	}
	
	public boolean isReduccionBienesPatrimonioNatural()
	{
		return REDUCCION_BIENES_PATRIMONIO_NATURAL.equals(this.getConceptoReduccion());
	}
	
	public boolean isReduccionBienesInteresCultural()
	{
		return REDUCCION_BIENES_INTERES_CULTURAL.equals(this.getConceptoReduccion());
	}
	
	public boolean isReduccionVivienda()
	{
		// True for either the Canarias code "CH" or the state code "HR".
		return isReduccionViviendaHabitualCanarias() || isReduccionViviendaHabitualEstatal();
	}
	
	public boolean isReduccionViviendaHabitualCanarias()
	{
		return REDUCCION_VIVIENDA_HABITUAL_CANARIAS.equals(this.getConceptoReduccion());
	}
	
	public boolean isReduccionViviendaHabitualEstatal()
	{
		return REDUCCION_VIVIENDA_HABITUAL_ESTATAL.equals(this.getConceptoReduccion());
	}

	//-------------------------------------------------------------------
	// Clonación / Inicialización / Copia
	//-------------------------------------------------------------------
	
	public Reduccion clonar() 
	{
		// Starts from the default constructor, whose values copia then overwrites.
		Reduccion reduccion = new Reduccion();
		this.copia(reduccion);
		return reduccion;
	}

	public void copia(Reduccion reduccion) 
	{
		if (reduccion == null)
			return;
		
		// Direct field writes, so the target fires no events. The casts hold since the getters
		// return the BigDecimal fields, and sharing those amounts is harmless because BigDecimal
		// is immutable.
		reduccion.conceptoReduccion = this.getConceptoReduccion();
		reduccion.baseReduccion = (BigDecimal) this.getBaseReduccion();
		reduccion.porcentajeReduccion = (BigDecimal) this.getPorcentajeReduccion();
		reduccion.subconceptoReduccion = this.getSubconceptoReduccion();
		reduccion.codigoReduccionMagin = this.getCodigoReduccionMagin();
	}
	
	public void inicializa()
	{
		// Resets without events: text fields become empty strings and amounts null, which leaves
		// hayReduccion false.
		conceptoReduccion = "";
		baseReduccion = null;
		porcentajeReduccion = null;
		subconceptoReduccion = "";
		codigoReduccionMagin = "";
	}
	
	//-------------------------------------------------------------------
	// toString
	//-------------------------------------------------------------------
	
	@Override
	public String toString() 
	{
		return "Reduccion " +
				"[concepto= " + conceptoReduccion + ", " +
				"base= " + (baseReduccion == null ? BigDecimal.ZERO : baseReduccion).doubleValue() + ", " +
				"porcentaje= " + (porcentajeReduccion == null ? BigDecimal.ZERO : porcentajeReduccion).doubleValue() + ", " +
				"código reducción Magin: " + codigoReduccionMagin + "" +
				"]";
	}
}
