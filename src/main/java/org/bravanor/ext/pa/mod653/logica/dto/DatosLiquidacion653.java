package org.bravanor.ext.pa.mod653.logica.dto;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;

/**
 * contiene los datos especificos de la liquidacion del modelo 653.
 */
public class DatosLiquidacion653 extends DatosLiquidacion {

	/**
	 * Serial.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * enumeracion con los nombres de los campos con datos de la liquidacion.
	 */
	public static enum Campos {

		/**
		 * nombre is the property name passed to firePropertyChange and written to the debug log,
		 * so renaming it changes what listeners receive.
		 */
		VALOR_TOTAL_BIENES_CONSOLIDADOS("valorTotalBienesConsolidados"),
		/**
		 * Only this constant carries a length and a pattern; every other constant leaves both
		 * null, so code reading tamano or formato must handle null. The pattern admits one or two
		 * digits.
		 */
		PORCENTAJE_USUFRUCTO("porcentajeUsufructo", 2, "[0-9]{1,2}$"),
		BASE_IMPONIBLE("baseImponible"),
		REDUCCIONES_PROPIAS("reduccionesPropias"),
		EXCESO_REDUCCIONES("excesoReducciones"),
		BASE_LIQUIDABLE("baseLiquidable"),
		TIPO_MEDIO_GRAVAMEN("tipoMedioGravamen"),
		CUOTA_INTEGRA("cuotaIntegra"),
		COEFICIENTE_MULTIPLICADOR("coeficienteMultiplicador"),
		CUOTA_TRIBUTARIA("cuotaTributaria"),
		BI_HASTA("baseImponibleHasta"),
		BI_HASTA_CUOTA("baseImponibleHastaCuota"),
		BI_RESTO("baseImponibleResto"),
		BI_RESTO_PORCENTAJE("baseImponibleRestoPorcentaje"),
		BI_RESTO_VALOR("baseImponibleRestoValor"),
		BONIFICACION_GRUPOS_PARENTESCO("bonificacionGruposParentesco"),
		CUOTAS_ANTERIORES("cuotasAnteriores"),
		FECHA_DEVENGO("fechaDevengo");

		/**
		 * constructor del enum que solo recibe el nombre del campo.
		 * 
		 * @param nombre el nombre del campo.
		 */
		private Campos(String nombre) {
			// Chains to the three-argument constructor with a null length and a null format.
			this(nombre, null);
		}

		/**
		 * constructor del enum que recibe el nombre y la longitud del campo.
		 * 
		 * @param nombre el nombre del campo.
		 * @param tamano  la longitud del campo.
		 */
		private Campos(String nombre, Integer tamano) {
			// Chains on with a null format.
			this(nombre, tamano, null);
		}

		/**
		 * This is the single place where the three final fields are assigned.
		 */
		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}

		/**
		 * nombre del campo.
		 */
		public final String nombre;

		/**
		 * tamano del campo.
		 */
		public final Integer tamano;

		public final String formato;

	}

	/**
	 * Log de la clase.
	 */
	private static Logger log;

	/**
	 * fecha devengo de la liquidación.
	 */
	private String fechaDevengo;

	private String porcentajeUsufructo;

	private BigDecimal valorTotalBienesConsolidados;

	/**
	 * base imponible.
	 */
	private BigDecimal baseImponible;

	/**
	 * Reducciones
	 */
	private BigDecimal reduccionesPropias;

	/**
	 * Exceso de reducciones
	 */
	private BigDecimal excesoReducciones;

	/**
	 * Base Liquidable
	 */
	private BigDecimal baseLiquidable;

	/**
	 * Tipo medio de gravamen
	 */
	private BigDecimal tipoMedioGravamen;

	/**
	 * Base Imponible Hasta
	 */
	private BigDecimal baseImponibleHasta;

	/**
	 * Base Imponible Hasta Cuota
	 */
	private BigDecimal baseImponibleHastaCuota;

	/**
	 * Base Imponible Resto
	 */
	private BigDecimal baseImponibleResto;

	private BigDecimal baseImponibleRestoPorcentaje;

	private BigDecimal baseImponibleRestoValor;
	/**
	 * cuota integra.
	 */
	private BigDecimal cuotaIntegra;

	/**
	 * coeficiente multiplicador.
	 */
	private BigDecimal coeficienteMultiplicador;

	/**
	 * cuota tributaria.
	 */
	private BigDecimal cuotaTributaria;

	/**
	 * bonificacion por grupos de parentesco.
	 */
	private BigDecimal bonificacionGruposParentesco;

	/**
	 * Inicializacion del log de la clase.
	 */
	static {
		// The logger is set up once for the class, before any instance exists; every setter writes
		// to it.
		log = Logger.getLogger(DatosLiquidacion653.class);
	}

	/**
	 * Constructor de la clase.
	 */
	public DatosLiquidacion653() {
		super(1);
	}

	/**
	 * devuelve la fecha devengo
	 * 
	 * @return the fechaDevengo
	 */
	public String getFechaDevengo() {
		return fechaDevengo;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param fechaDevengo
	 *                        , el nuevo valor de la propiedad.
	 */
	public void setFechaDevengo(String fechaDevengo) {
		// Control bindings
		final String anterior = this.fechaDevengo;
		final String nuevo = fechaDevengo;
		// StringUtils.equals is null-safe and treats null and "" as different. Setting null after
		// inicializa has left "" therefore counts as a change. This setter logs and sends a property
		// change event, so listeners bound to fechaDevengo are told.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.fechaDevengo = fechaDevengo;
			// ref is the instance's hashCode, which lets log lines from different instances be
			// told apart.
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.FECHA_DEVENGO.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.FECHA_DEVENGO.nombre, anterior, nuevo);
		}

	}

	/**
	 * Valor total de bienes consolidados
	 * 
	 * @return the valorTotalBienesConsolidados
	 */
	public Number getValorTotalBienesConsolidados() {
		// Returns the stored BigDecimal typed as Number. copia casts it back, which relies on the
		// field only ever holding a BigDecimal or null.
		return valorTotalBienesConsolidados;
	}

	/**
	 * Valor total de bienes consolidados
	 * 
	 * @param valorTotalBienesConsolidados
	 *                                        el nuevo valor de la propiedad.
	 */
	public void setValorTotalBienesConsolidados(Number valorTotalBienesConsolidados) {

		// Control bindings
		final BigDecimal anterior = this.valorTotalBienesConsolidados;
		// The value goes through doubleValue() and BigDecimal.valueOf, which takes the double's
		// shortest decimal form. Any Number subclass is accepted, and a BigDecimal argument is
		// reduced to double precision first.
		BigDecimal nuevo = valorTotalBienesConsolidados == null ? null : BigDecimal.valueOf(
				valorTotalBienesConsolidados.doubleValue());
		if (nuevo != null) {
			// Rounding to two decimals half up works on that decimal form. 2.675 is stored as
			// 2.68, and 0.125 becomes 0.13. The
			// fixed scale also makes equals() below behave as a numeric comparison; without it 1.0
			// and 1.00 would count as different values.
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		// A change is a move between null and a value, or between two values that still differ
		// after rounding. Only then is the field written, logged and an event fired with the real
		// old value. When the rounded value equals the stored one, the else branch still fires an
		// event with null as the old value, so listeners are told even though the model keeps its
		// value. For example, 10.001 over a stored 10.00 falls in that branch. Setting null over
		// null does nothing.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.valorTotalBienesConsolidados = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.VALOR_TOTAL_BIENES_CONSOLIDADOS.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.VALOR_TOTAL_BIENES_CONSOLIDADOS.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.VALOR_TOTAL_BIENES_CONSOLIDADOS.nombre, null, nuevo);
		}

	}

	/**
	 * porcentaje usufructuario como entero.
	 * 
	 * @return el porcentaje, o null si esta vacio o no es numerico.
	 */
	public Integer getPorcentajeUsufructoEntero() {
		// Null and "" both yield null without any attempt to parse.
		if (StringUtils.isEmpty(porcentajeUsufructo))
			return null;
		try {
			// Integer.valueOf accepts an optional sign and no spaces. "07" gives 7 and "-3" gives
			// -3, while " 5", "5%" and values beyond the int range throw and end in null.
			return Integer.valueOf(porcentajeUsufructo);
		}
		catch (NumberFormatException e) {
		}
		return null;
	}

	public String getPorcentajeUsufructo() {
		return porcentajeUsufructo;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param porcentajeUsufructo
	 *                               , el nuevo valor de la propiedad.
	 */
	public void setPorcentajeUsufructo(String porcentajeUsufructo) {
		// Control bindings
		final String anterior = this.porcentajeUsufructo;
		final String nuevo = porcentajeUsufructo;
		// The same null-versus-"" rule applies here, and an event with the old and new strings is
		// fired. The text is stored as given, without checking it against the length or pattern
		// declared in Campos.PORCENTAJE_USUFRUCTO.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.porcentajeUsufructo = porcentajeUsufructo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.PORCENTAJE_USUFRUCTO.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.PORCENTAJE_USUFRUCTO.nombre, anterior, nuevo);
		}

	}

	/**
	 * base imponible.
	 * 
	 * @return the baseImponible
	 */
	public Number getBaseImponible() {
		return baseImponible;
	}

	/**
	 * Actualiza el valor de la base imponible.
	 * 
	 * @param baseImponible
	 *                        el nuevo valor de la base imponible.
	 */
	public void setBaseImponible(Number baseImponible) {

		// Control bindings
		final BigDecimal anterior = this.baseImponible;
		// Same rules as the total of consolidated assets: two decimals half up from the double
		// value, and an event even when the rounded value is unchanged.
		BigDecimal nuevo = baseImponible == null ? null : BigDecimal.valueOf(baseImponible.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseImponible = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BASE_IMPONIBLE.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.BASE_IMPONIBLE.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.BASE_IMPONIBLE.nombre, null, nuevo);
		}

	}

	/**
	 * getReduccionesPropias
	 * 
	 * @return the reduccionesPropias
	 */
	public Number getReduccionesPropias() {
		return reduccionesPropias;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param reduccionesPropias
	 *                              el nuevo valor de la propiedad.
	 */
	public void setReduccionesPropias(Number reduccionesPropias) {

		// Control bindings
		final BigDecimal anterior = this.reduccionesPropias;
		// Same rounding to two decimals and the same notification rules as the other amount
		// setters.
		BigDecimal nuevo = reduccionesPropias == null ? null
				: BigDecimal.valueOf(reduccionesPropias.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.reduccionesPropias = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.REDUCCIONES_PROPIAS.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.REDUCCIONES_PROPIAS.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.REDUCCIONES_PROPIAS.nombre, null, nuevo);
		}

	}

	/**
	 * getExcesoReducciones
	 * 
	 * @return the excesoReducciones
	 */
	public Number getExcesoReducciones() {
		return excesoReducciones;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param excesoReducciones
	 *                             el nuevo valor de la propiedad.
	 */
	public void setExcesoReducciones(Number excesoReducciones) {

		// Control bindings
		final BigDecimal anterior = this.excesoReducciones;
		// Same rounding to two decimals and the same notification rules as the other amount
		// setters.
		BigDecimal nuevo = excesoReducciones == null ? null
				: BigDecimal.valueOf(excesoReducciones.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.excesoReducciones = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.EXCESO_REDUCCIONES.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.EXCESO_REDUCCIONES.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.EXCESO_REDUCCIONES.nombre, null, nuevo);
		}

	}

	/**
	 * getBaseLiquidable
	 * 
	 * @return the baseLiquidable
	 */
	public Number getBaseLiquidable() {
		return baseLiquidable;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param baseLiquidable
	 *                          el nuevo valor de la propiedad.
	 */
	public void setBaseLiquidable(Number baseLiquidable) {

		// Control bindings
		final BigDecimal anterior = this.baseLiquidable;
		// Same rounding to two decimals and the same notification rules as the other amount
		// setters.
		BigDecimal nuevo = baseLiquidable == null ? null : BigDecimal.valueOf(baseLiquidable.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseLiquidable = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BASE_LIQUIDABLE.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.BASE_LIQUIDABLE.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.BASE_LIQUIDABLE.nombre, null, nuevo);
		}

	}

	/**
	 * getTipoMedioGravamen
	 * 
	 * @return the tipoMedioGravamen
	 */
	public Number getTipoMedioGravamen() {
		return tipoMedioGravamen;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param tipoMedioGravamen
	 *                             el nuevo valor de la propiedad.
	 */
	public void setTipoMedioGravamen(Number tipoMedioGravamen) {

		// Control bindings
		final BigDecimal anterior = this.tipoMedioGravamen;
		// The rate is also held at two decimals: 7.655 is stored as 7.66.
		BigDecimal nuevo = tipoMedioGravamen == null ? null
				: BigDecimal.valueOf(tipoMedioGravamen.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.tipoMedioGravamen = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.TIPO_MEDIO_GRAVAMEN.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.TIPO_MEDIO_GRAVAMEN.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.TIPO_MEDIO_GRAVAMEN.nombre, null, nuevo);
		}

	}

	/**
	 * getCuotaIntegra
	 * 
	 * @return the cuotaIntegra
	 */
	public Number getCuotaIntegra() {
		return cuotaIntegra;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param cuotaIntegra
	 *                        el nuevo valor de la propiedad.
	 */
	public void setCuotaIntegra(Number cuotaIntegra) {

		// Control bindings
		final BigDecimal anterior = this.cuotaIntegra;
		// Same rounding to two decimals and the same notification rules as the other amount
		// setters.
		BigDecimal nuevo = cuotaIntegra == null ? null : BigDecimal.valueOf(cuotaIntegra.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotaIntegra = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.CUOTA_INTEGRA.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.CUOTA_INTEGRA.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.CUOTA_INTEGRA.nombre, null, nuevo);
		}

	}

	/**
	 * getCoeficienteMultiplicador
	 * 
	 * @return the coeficienteMultiplicador
	 */
	public Number getCoeficienteMultiplicador() {
		return coeficienteMultiplicador;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param coeficienteMultiplicador
	 *                                    el nuevo valor de la propiedad.
	 */
	public void setCoeficienteMultiplicador(Number coeficienteMultiplicador) {

		// Control bindings
		final BigDecimal anterior = this.coeficienteMultiplicador;
		BigDecimal nuevo = coeficienteMultiplicador == null ? null
				: BigDecimal.valueOf(coeficienteMultiplicador.doubleValue());
		if (nuevo != null) {
			// This coefficient keeps four decimals, unlike every other amount in the class.
			// 1.23456 is stored as 1.2346, where the other setters would store 1.23.
			nuevo = nuevo.setScale(4, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.coeficienteMultiplicador = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.COEFICIENTE_MULTIPLICADOR.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.COEFICIENTE_MULTIPLICADOR.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.COEFICIENTE_MULTIPLICADOR.nombre, null, nuevo);
		}

	}

	/**
	 * getCuotaTributaria
	 * 
	 * @return the cuotaTributaria
	 */
	public Number getCuotaTributaria() {
		return cuotaTributaria;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param cuotaTributaria
	 *                           el nuevo valor de la propiedad.
	 */
	public void setCuotaTributaria(Number cuotaTributaria) {

		// Control bindings
		final BigDecimal anterior = this.cuotaTributaria;
		// Same rounding to two decimals and the same notification rules as the other amount
		// setters.
		BigDecimal nuevo = cuotaTributaria == null ? null
				: BigDecimal.valueOf(cuotaTributaria.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotaTributaria = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.CUOTA_TRIBUTARIA.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.CUOTA_TRIBUTARIA.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.CUOTA_TRIBUTARIA.nombre, null, nuevo);
		}

	}

	/**
	 * getBonificacionGruposParentesco
	 * 
	 * @return the bonificacionGruposParentesco
	 */
	public Number getBonificacionGruposParentesco() {
		return bonificacionGruposParentesco;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param bonificacionGruposParentesco
	 *                                        el nuevo valor de la propiedad.
	 */
	public void setBonificacionGruposParentesco(Number bonificacionGruposParentesco) {

		// Control bindings
		final BigDecimal anterior = this.bonificacionGruposParentesco;
		// Same rounding to two decimals and the same notification rules as the other amount
		// setters.
		BigDecimal nuevo = bonificacionGruposParentesco == null ? null : BigDecimal.valueOf(
				bonificacionGruposParentesco.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.bonificacionGruposParentesco = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BONIFICACION_GRUPOS_PARENTESCO.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.BONIFICACION_GRUPOS_PARENTESCO.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.BONIFICACION_GRUPOS_PARENTESCO.nombre, null, nuevo);
		}

	}

	/**
	 * getBaseImponibleHasta
	 * 
	 * @return the baseImponibleHasta
	 */
	public Number getBaseImponibleHasta() {
		return baseImponibleHasta;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param baseImponibleHasta
	 *                              el nuevo valor de la propiedad.
	 */
	public void setBaseImponibleHasta(Number baseImponibleHasta) {

		// Control bindings
		final BigDecimal anterior = this.baseImponibleHasta;
		// Same rounding to two decimals and the same notification rules as the other amount
		// setters.
		BigDecimal nuevo = baseImponibleHasta == null ? null
				: BigDecimal.valueOf(baseImponibleHasta.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseImponibleHasta = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BI_HASTA.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.BI_HASTA.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.BI_HASTA.nombre, null, nuevo);
		}

	}

	/**
	 * getBaseImponibleHastaCuota
	 * 
	 * @return the baseImponibleHastaCuota
	 */
	public Number getBaseImponibleHastaCuota() {
		return baseImponibleHastaCuota;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param baseImponibleHastaCuota
	 *                                   el nuevo valor de la propiedad.
	 */
	public void setBaseImponibleHastaCuota(Number baseImponibleHastaCuota) {

		// Control bindings
		final BigDecimal anterior = this.baseImponibleHastaCuota;
		// Same rounding to two decimals and the same notification rules as the other amount
		// setters.
		BigDecimal nuevo = baseImponibleHastaCuota == null ? null : BigDecimal.valueOf(
				baseImponibleHastaCuota.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseImponibleHastaCuota = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BI_HASTA_CUOTA.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.BI_HASTA_CUOTA.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.BI_HASTA_CUOTA.nombre, null, nuevo);
		}

	}

	/**
	 * getBaseImponibleResto
	 * 
	 * @return the baseImponibleResto
	 */
	public Number getBaseImponibleResto() {
		return baseImponibleResto;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param baseImponibleResto
	 *                              el nuevo valor de la propiedad.
	 */
	public void setBaseImponibleResto(Number baseImponibleResto) {

		// Control bindings
		final BigDecimal anterior = this.baseImponibleResto;
		// Same rounding to two decimals and the same notification rules as the other amount
		// setters.
		BigDecimal nuevo = baseImponibleResto == null ? null : BigDecimal.valueOf(
				baseImponibleResto.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseImponibleResto = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BI_RESTO.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.BI_RESTO.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.BI_RESTO.nombre, null, nuevo);
		}

	}

	/**
	 * getBaseImponibleRestoPorcentaje
	 * 
	 * @return the baseImponibleRestoPorcentaje
	 */
	public Number getBaseImponibleRestoPorcentaje() {
		return baseImponibleRestoPorcentaje;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param baseImponibleRestoPorcentaje
	 *                                        el nuevo valor de la propiedad.
	 */
	public void setBaseImponibleRestoPorcentaje(Number baseImponibleRestoPorcentaje) {

		// Control bindings
		final BigDecimal anterior = this.baseImponibleRestoPorcentaje;
		// This percentage is held at two decimals, like the amounts, so 12.345 keeps only 12.35.
		BigDecimal nuevo = baseImponibleRestoPorcentaje == null ? null : BigDecimal.valueOf(
				baseImponibleRestoPorcentaje.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseImponibleRestoPorcentaje = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BI_RESTO_PORCENTAJE.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.BI_RESTO_PORCENTAJE.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.BI_RESTO_PORCENTAJE.nombre, null, nuevo);
		}

	}

	/**
	 * getBaseImponibleRestoValor
	 * 
	 * @return the baseImponibleRestoValor
	 */
	public Number getBaseImponibleRestoValor() {
		return baseImponibleRestoValor;
	}

	/**
	 * Actualiza el valor de un campo.
	 * 
	 * @param baseImponibleRestoValor
	 *                                   el nuevo valor de la propiedad.
	 */
	public void setBaseImponibleRestoValor(Number baseImponibleRestoValor) {

		// Control bindings
		final BigDecimal anterior = this.baseImponibleRestoValor;
		// Same rounding to two decimals and the same notification rules as the other amount
		// setters.
		BigDecimal nuevo = baseImponibleRestoValor == null ? null : BigDecimal.valueOf(
				baseImponibleRestoValor.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseImponibleRestoValor = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BI_RESTO_VALOR.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.BI_RESTO_VALOR.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// se notifica aunque el valor no se modifique en el modelo
			firePropertyChange(Campos.BI_RESTO_VALOR.nombre, null, nuevo);
		}

	}

	/**
	 * isPosiblePrescrito
	 * 
	 * @see org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion#isPosiblePrescrito()
	 */
	@Override
	public boolean isPosiblePrescrito() {
		return super.isPosiblePrescrito();
	}

	/**
	 * inicializa
	 * 
	 * @see org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion#inicializa()
	 */
	@Override
	public void inicializa() {
		super.inicializa();

		// Text fields go back to "" and amounts to null. The fields are written directly, so no
		// change events fire. Later setters compare against these values when deciding what counts
		// as a change.
		fechaDevengo = "";
		porcentajeUsufructo = "";
		valorTotalBienesConsolidados = null;
		baseImponible = null;
		reduccionesPropias = null;
		excesoReducciones = null;
		baseLiquidable = null;
		tipoMedioGravamen = null;
		baseImponibleHasta = null;
		baseImponibleHastaCuota = null;
		baseImponibleResto = null;
		baseImponibleRestoPorcentaje = null;
		baseImponibleRestoValor = null;
		cuotaIntegra = null;
		coeficienteMultiplicador = null;
		cuotaTributaria = null;
		bonificacionGruposParentesco = null;
	}

	/**
	 * clona
	 * 
	 * @return DatosLiquidacion653.
	 */
	public DatosLiquidacion653 clonar() {
		// The copy is built with the no-argument constructor and then filled by copia, so it gets
		// the same base-class setup as any new instance.
		final DatosLiquidacion653 nueva = new DatosLiquidacion653();
		copia(nueva);
		return nueva;
	}

	/**
	 * copia
	 * 
	 * @param datosLiquidacion destino de la copia.
	 */
	public void copia(DatosLiquidacion653 datosLiquidacion) {
		// A null destination is ignored without error. The superclass copies its own fields before
		// the fields of this class are copied.
		if (datosLiquidacion != null) {
			super.copia(datosLiquidacion);
			// Fields are assigned directly, not through the setters, so the destination fires no
			// events and takes the source values with their rounding as they are.
			datosLiquidacion.fechaDevengo = getFechaDevengo() == null ? null : new String(
					getFechaDevengo());
			datosLiquidacion.porcentajeUsufructo = getPorcentajeUsufructo() == null ? null
					: new String(getPorcentajeUsufructo());
			// BigDecimal is immutable, so both objects can hold the same instances without a later
			// change in one reaching the other. The cast holds because these getters return the
			// BigDecimal fields themselves.
			datosLiquidacion.valorTotalBienesConsolidados = (BigDecimal) getValorTotalBienesConsolidados();
			datosLiquidacion.baseImponible = (BigDecimal) getBaseImponible();
			datosLiquidacion.reduccionesPropias = (BigDecimal) getReduccionesPropias();
			datosLiquidacion.excesoReducciones = (BigDecimal) getExcesoReducciones();
			datosLiquidacion.baseLiquidable = (BigDecimal) getBaseLiquidable();
			datosLiquidacion.tipoMedioGravamen = (BigDecimal) getTipoMedioGravamen();
			datosLiquidacion.baseImponibleHasta = (BigDecimal) getBaseImponibleHasta();
			datosLiquidacion.baseImponibleHastaCuota = (BigDecimal) getBaseImponibleHastaCuota();
			datosLiquidacion.baseImponibleResto = (BigDecimal) getBaseImponibleResto();
			datosLiquidacion.baseImponibleRestoPorcentaje = (BigDecimal) getBaseImponibleRestoPorcentaje();
			datosLiquidacion.baseImponibleRestoValor = (BigDecimal) getBaseImponibleRestoValor();
			datosLiquidacion.cuotaIntegra = (BigDecimal) getCuotaIntegra();
			datosLiquidacion.coeficienteMultiplicador = (BigDecimal) getCoeficienteMultiplicador();
			datosLiquidacion.cuotaTributaria = (BigDecimal) getCuotaTributaria();
			datosLiquidacion.bonificacionGruposParentesco = (BigDecimal) getBonificacionGruposParentesco();
		}
	}

	/**
	 * toString
	 * 
	 * @return cadena con los datos de la liquidación.
	 */
	@Override
	public String toString() {

		// Null amounts print as "null", while a null usufruct percentage prints as an empty text.
		return new StringBuilder("Datos liquidacion [Valor total bienes consolidados=")
				.append(this.valorTotalBienesConsolidados).append("\tLiq. fuera plazo=")
				.append(this.getFueraPlazo()).append("Fecha fin plazo=")
				.append(this.getFechaFinPlazo()).append("Fecha presentacion=")
				.append(this.getFechaPresentacion()).append("\t")
				.append("Porcentaje usufructo=")
				.append(this.getPorcentajeUsufructo() != null ? this.getPorcentajeUsufructo() : "")
				.append("Base imponible=").append(this.baseImponible).append("Cuota integra=")
				.append(this.cuotaIntegra).append("Coeficiente multiplicador=")
				.append(this.coeficienteMultiplicador).append("Cuota tributaria=")
				.append(this.cuotaTributaria).append("Bonificacion grupo I y II=")
				.append(this.bonificacionGruposParentesco).append("Deduccion cuotas anteriores=")
				.append(this.getDeduccionCuotasAnteriores()).append("Cuota a ingresar=")
				.append(this.getCuotaAIngresar()).append("Importe recargo=")
				.append(this.getRecargo()).append("Interes de demora=")
				.append(this.getInteresesDemora()).append("Total a ingresar=")
				.append(this.getTotalAIngresar()).append("]").toString();
	}

}
