/*
 * Holds the data of a settlement form as a JGoodies bean: dates as dd/MM/yyyy strings, flags,
 * amounts rounded to two decimals, payment method and an IBAN. Most setters compare the old and
 * new value, store the new one, log it at debug level and fire a property change named by the
 * matching Campos constant, so bound components only hear about real changes. Boolean getters turn
 * null into false. The helper methods derive prescription, surcharge and late-interest conditions
 * from these fields. inicializa resets the fields and copia pushes this object's values into
 * another instance, both by direct assignment and without firing events.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class DatosLiquidacion extends Model {

	private static final long serialVersionUID = 1L;

	private static Logger log = LogManager.getLogger(DatosLiquidacion.class);

	/**
	 * Shared by both late-interest date methods for parsing and formatting. DateTimeFormatter is
	 * immutable, so one static instance can serve every object. Text that does not match the
	 * pattern makes LocalDate.parse throw a DateTimeParseException.
	 */
	private static DateTimeFormatter fd = DateTimeFormatter.ofPattern("dd/MM/uuuu");

	public static final String OPCION_SI = "S";
	public static final String OPCION_NO = "N";

	public static final String DESCRIPCION_TIPO_INGRESO = "Ingreso";
	public static final String DESCRIPCION_TIPO_DEVOLVER = "Devolucion";

	//Prescripcion a los 4 años
	public static final int ANIOS_PRESCRITO = 4;

	//Interés de demora a partir de la fecha fin plazo+1 año sin prórroga
	public static final int ANIOS_DEMORA = 1;
	public static final int MESES_PRORROGA = 6;
	public static final int MESES_DEMORA_PRORROGA = 12;

	//Prórroga de 6 meses
	public static final int PRORROGA_SEIS_MESES = 6;
	//Interes demora a los 12 meses de la fecha fin plazo
	public static final int DEMORA_POR_PRORROGA_DOCE_MESES = 12;
	//Recargo porcentajes
	public static final int RECARGO_FUERA_PLAZO_SEIS_MESES = 6;
	public static final int RECARGO_FUERA_PLAZO_DOCE_MESES = 12;

	//Fecha fin de plazo
	public static final int FIN_PLAZO_SEIS_MESES = 6;
	public static final int FIN_PLAZO_UN_MES = 1;
	
	
	//Porcentaje bonificación parentesco
	public static final BigDecimal PORCENTAJE_BONIFICACION_PARENTESCO_999 = new BigDecimal(99.9);
	public static final BigDecimal MAXIMA_CUOTA_TRIBUTARIA_BONIFICACION_GRUPOS_III_01_01_2020 = new BigDecimal(55000.0);
	/**
	 * Regex alternation for matching group labels, e.g. with String.matches; "II" matches this
	 * pattern and "IV" does not.
	 */
	public static final String GRUPOS_PARENTESCO_BONIFICACION_I_II_II = "(I|II|III)";
	public static final String GRUPO_PARENTESCO_BONIFICACION_I_II_651 = "(I|II)";

	/**
	 * Each constant holds the bean property name used in firePropertyChange and debug logs, plus
	 * an optional maximum length and regex. Only JUSTIFICANTE_COMPLEMENTARIA (13 characters,
	 * digits) and FORMA_PAGO (1 character, a digit 1 to 5 or a space) set them; the others leave
	 * both null.
	 */
	public enum Campos {
		LIQUIDACION_COMPLEMENTARIA("liquidacionComplementaria"),
		JUSTIFICANTE_COMPLEMENTARIA("justificanteComplementaria", Integer.valueOf(13), "[0-9]+$"),
		FECHA_COMPLEMENTARIA("fechaComplementaria"),
		CUOTA_INGRESADA_COMPLEMENTARIA("cuotaIngresadaComplementaria"),
		FECHA_PRESENTACION("fechaPresentacion"),
		FUERA_PLAZO("fueraPlazo"),
		FUERA_PLAZO_PRORROGADA("fueraPlazoProrrogada"),
		FECHA_FIN_PLAZO("fechaFinPlazo"),
		NO_SUJETO("noSujeto"),
		PRESCRITO("prescrito"),
		CUOTA_A_INGRESAR("cuotaAIngresar"),
		APLICAR_RECARGO_REDUCIDO("aplicarRecargoReducido"),
		PORCENTAJE_RECARGO("porcentajeRecargo"),		
		RECARGO("recargo"),
		INTERESES_DEMORA("interesesDemora"),
		TOTAL_A_INGRESAR("totalAIngresar"),
		FORMA_PAGO("formaPago", Integer.valueOf(1), "[1-5 ]"),
		DESCRIPCION_FORMA_PAGO("descripcionFormaPago"),
		IMPORTE_INGRESO("importeIngreso"),
		DEDUCCION_CUOTAS_ANTERIORES("deduccionCuotasAnteriores");

		/**
		 * Must equal the property name exactly, because listeners bound by name only receive
		 * events fired under this string.
		 */
		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * Chained constructors fill tamano and formato with null when they are not given.
		 */
		private Campos(String nombre) {
			this(nombre, null);
		}

		private Campos(String nombre, final Integer tamano) {
			this(nombre, tamano, null);
		}

		private Campos(String nombre, final Integer tamano, final String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}

	};

	/**
	 * Set by the constructor; this class only stores and returns it. Changing it fires no event.
	 */
	private int mesesFinPlazoPorDefecto = -1;

	/**
	 * Boolean fields use null to mean "never set"; their getters report null as false.
	 */
	private Boolean liquidacionComplementaria;
	private String justificanteComplementaria;
	private String fechaComplementaria;
	private String fechaPresentacion;
	private String fechaFinPlazo;
	private Boolean noSujeto;
	private Boolean prescrito;
	private Boolean fueraPlazo;
	private Boolean fueraPlazoProrrogada;
	private Boolean aplicarRecargoReducido;

	//IMPORTES
	private BigDecimal cuotaAIngresar;
	private BigDecimal cuotaIngresadaComplementaria;
	private BigDecimal deduccionCuotasAnteriores;

	private BigDecimal recargo;
	private BigDecimal porcentajeRecargo;
	private BigDecimal interesesDemora;
	private BigDecimal totalAIngresar;
	private BigDecimal importeIngreso;

	private String formaPago;
	private String descripcionFormaPago;
	private Iban ibanIngreso;

	public DatosLiquidacion(int mesesFinPlazoPorDefecto) {
		this.mesesFinPlazoPorDefecto = mesesFinPlazoPorDefecto;
	}
	

	/**
	 * Never returns null: null becomes false, then is auto-boxed back to Boolean.
	 */
	public Boolean getLiquidacionComplementaria() {
		return liquidacionComplementaria == null ? Boolean.FALSE.booleanValue() : liquidacionComplementaria.booleanValue();
	}

	/**
	 * The change test tells null and false apart. On a fresh object, setting false fires a
	 * null-to-false event even though the getter returned false before and after. Setting true
	 * twice fires only once.
	 */
	public void setLiquidacionComplementaria(Boolean liquidacionComplementaria) {
		Boolean anterior = this.liquidacionComplementaria;
		Boolean nuevo = liquidacionComplementaria;

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {

			this.liquidacionComplementaria = liquidacionComplementaria;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.LIQUIDACION_COMPLEMENTARIA.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.LIQUIDACION_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}
	
	
	public String getJustificanteComplementaria() {
		return justificanteComplementaria;
	}
	

	public void setJustificanteComplementaria(String justificanteComplementaria) {
		String anterior = this.justificanteComplementaria;
		String nuevo = justificanteComplementaria;

		// StringUtils.equals is null-safe but treats null and "" as different, so switching
		// between them fires an event.
		if (!StringUtils.equals(anterior, nuevo)) {

			this.justificanteComplementaria = justificanteComplementaria;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Fecha en formato dd/mm/AAAA
	 * 
	 * @return fecha complementaria
	 */
	public String getFechaComplementaria() {
		return fechaComplementaria;
	}
	

	public void setFechaComplementaria(String fechaComplementaria) {
		String anterior = this.fechaComplementaria;
		String nuevo = fechaComplementaria;

		// The update is also skipped when PAUtils.isSetMascaraFecha(anterior, nuevo) holds. In
		// that case the field keeps its old value and no event is fired.
		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {

			this.fechaComplementaria = fechaComplementaria;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_COMPLEMENTARIA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.FECHA_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Fecha en formato dd/mm/AAAA
	 * 
	 * @return fecha de presentación
	 */
	public String getFechaPresentacion() {
		return fechaPresentacion;
	}
	

	public void setFechaPresentacion(String fechaPresentacion) {
		String anterior = this.fechaPresentacion;
		String nuevo = fechaPresentacion;

		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {

			this.fechaPresentacion = fechaPresentacion;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_PRESENTACION.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.FECHA_PRESENTACION.nombre, anterior, nuevo);
		}
	}
	
	
	/**
	 * Fecha en formato dd/mm/AAAA
	 * 
	 * @return fecha fin plazo
	 */
	public String getFechaFinPlazo() {
		return fechaFinPlazo;
	}

	public void setFechaFinPlazo(String fechaFinPlazo) {
		String anterior = this.fechaFinPlazo;
		String nuevo = fechaFinPlazo;

		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {

			this.fechaFinPlazo = fechaFinPlazo;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_FIN_PLAZO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.FECHA_FIN_PLAZO.nombre, anterior, nuevo);
		}
	}

	/**
	 * Plain accessor pair with no change event.
	 */
	public int getMesesFinPlazoPorDefecto() {
		return mesesFinPlazoPorDefecto;
	}

	public void setMesesFinPlazoPorDefecto(int meses) {
		this.mesesFinPlazoPorDefecto = meses;
	}

	public Number getCuotaAIngresar() {
		return cuotaAIngresar;
	}

	/**
	 * The argument passes through doubleValue and is rounded HALF_UP to scale 2, so stored amounts
	 * are either null or have two decimals. For example, 1234.5 is stored as 1234.50, and a later
	 * call with 1234.50 fires nothing because equals compares equal scales. The double step
	 * matters: 10.005 as a double is slightly below 10.005, so it is stored as 10.00. The event
	 * carries the rounded value, not the argument.
	 */
	public void setCuotaAIngresar(Number cuotaAIngresar) {
		BigDecimal anterior = this.cuotaAIngresar;
		BigDecimal nuevo = cuotaAIngresar == null ? null : new BigDecimal(cuotaAIngresar.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.cuotaAIngresar = nuevo;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTA_A_INGRESAR.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_A_INGRESAR.nombre, anterior, nuevo);
		}
	}
	
	
	public Boolean getAplicarRecargoReducido() {
		return aplicarRecargoReducido == null ? Boolean.FALSE.booleanValue() : aplicarRecargoReducido.booleanValue();
	}

	/**
	 * Same null-versus-false change rule as the other Boolean setters.
	 */
	public void setAplicarRecargoReducido(Boolean aplicarRecargo) {
		Boolean anterior = this.aplicarRecargoReducido;
		Boolean nuevo = aplicarRecargo;

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {

			this.aplicarRecargoReducido = aplicarRecargo;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.APLICAR_RECARGO_REDUCIDO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.APLICAR_RECARGO_REDUCIDO.nombre, anterior, nuevo);
		}
	}
	
	public Number getPorcentajeRecargo() {
		return porcentajeRecargo;
	}

	/**
	 * Same conversion as the other amounts: a percentage of 20 is stored as 20.00.
	 */
	public void setPorcentajeRecargo(Number porcentajeRecargo) {
		BigDecimal anterior = this.porcentajeRecargo;
		BigDecimal nuevo = porcentajeRecargo == null ? null : new BigDecimal(porcentajeRecargo.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.porcentajeRecargo = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PORCENTAJE_RECARGO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.PORCENTAJE_RECARGO.nombre, anterior, nuevo);
		}
	}

	/**
	 * True for any non-null surcharge, including 0.00, unlike existeInteresesDemora, which
	 * requires a positive amount.
	 */
	public boolean hayRecargo() {
		return getRecargo() != null;
	}
	

	public Number getRecargo() {
		return recargo;
	}

	/**
	 * Rounds to two decimals before comparing, so 15.004 and 15.0 both end up as 15.00 and the
	 * second call fires nothing.
	 */
	public void setRecargo(Number recargo) {
		BigDecimal anterior = this.recargo;
		BigDecimal nuevo = recargo == null ? null : new BigDecimal(recargo.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.recargo = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.RECARGO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.RECARGO.nombre, anterior, nuevo);
		}
	}

	public Number getInteresesDemora() {
		return interesesDemora;
	}

	public void setInteresesDemora(Number interesesDemora) {
		BigDecimal anterior = this.interesesDemora;
		BigDecimal nuevo = interesesDemora == null ? null : new BigDecimal(interesesDemora.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.interesesDemora = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.INTERESES_DEMORA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.INTERESES_DEMORA.nombre, anterior, nuevo);
		}
	}

	public Boolean getNoSujeto() {
		return noSujeto == null ? Boolean.FALSE.booleanValue() : noSujeto.booleanValue();
	}

	public void setNoSujeto(Boolean noSujeto) {
		Boolean anterior = this.noSujeto;
		Boolean nuevo = noSujeto;

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {

			this.noSujeto = noSujeto;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NO_SUJETO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.NO_SUJETO.nombre, anterior, nuevo);
		}
	}

	public Boolean getPrescrito() {
		return prescrito == null ? Boolean.FALSE.booleanValue() : prescrito.booleanValue();
	}

	public void setPrescrito(Boolean prescrito) {
		Boolean anterior = this.prescrito;
		Boolean nuevo = prescrito;

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {

			this.prescrito = prescrito;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PRESCRITO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.PRESCRITO.nombre, anterior, nuevo);
		}
	}

	public Boolean getFueraPlazo() {
		return fueraPlazo == null ? Boolean.FALSE.booleanValue() : fueraPlazo.booleanValue();
	}

	public void setFueraPlazo(Boolean fueraPlazo) {
		Boolean anterior = this.fueraPlazo;
		Boolean nuevo = fueraPlazo;

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {

			this.fueraPlazo = fueraPlazo;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FUERA_PLAZO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.FUERA_PLAZO.nombre, anterior, nuevo);
		}
	}

	public Boolean getFueraPlazoProrrogada() {
		return fueraPlazoProrrogada == null ? Boolean.FALSE.booleanValue() : fueraPlazoProrrogada.booleanValue();
	}

	public void setFueraPlazoProrrogada(Boolean fueraPlazoProrrogada) {
		Boolean anterior = this.fueraPlazoProrrogada;
		Boolean nuevo = fueraPlazoProrrogada;

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {

			this.fueraPlazoProrrogada = fueraPlazoProrrogada;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FUERA_PLAZO_PRORROGADA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.FUERA_PLAZO_PRORROGADA.nombre, anterior, nuevo);
		}
	}
	
	public Number getDeduccionCuotasAnteriores() {
		return deduccionCuotasAnteriores;
	}

	/**
	 * Rounds and compares like the other amount setters, but has an extra branch. When a non-null
	 * value equal to the stored one is set again, the field is left alone and an event is still
	 * fired with null as the old value. A null old value keeps the change support from treating it
	 * as no change, so listeners are notified every time the same deduction is set. Setting null
	 * over null fires nothing.
	 */
	public void setDeduccionCuotasAnteriores(Number deduccionCuotasAnteriores) {
		BigDecimal anterior = this.deduccionCuotasAnteriores;
		BigDecimal nuevo = deduccionCuotasAnteriores == null ? null : new BigDecimal(deduccionCuotasAnteriores.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || 
			(anterior != null && nuevo == null) ||
			(anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.deduccionCuotasAnteriores = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.DEDUCCION_CUOTAS_ANTERIORES.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.DEDUCCION_CUOTAS_ANTERIORES.nombre, anterior, nuevo);
		}else if( (anterior != null && nuevo != null && anterior.equals(nuevo)) ||  
				  (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
				
					this.firePropertyChange(Campos.DEDUCCION_CUOTAS_ANTERIORES.nombre,null,nuevo);
		}
	}
	
	public Number getCuotaIngresadaComplementaria() {
		return cuotaIngresadaComplementaria;
	}

	/**
	 * Same rounding and change rule as cuotaAIngresar.
	 */
	public void setCuotaIngresadaComplementaria(Number cuotaIngresadaComplementaria) {
		BigDecimal anterior = this.cuotaIngresadaComplementaria;
		BigDecimal nuevo = cuotaIngresadaComplementaria == null ? null : new BigDecimal(cuotaIngresadaComplementaria.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.cuotaIngresadaComplementaria = nuevo;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}

	public Number getTotalAIngresar() {
		return totalAIngresar;
	}

	/**
	 * Total is stored as given after rounding; it is not computed here from cuota, recargo or
	 * intereses.
	 */
	public void setTotalAIngresar(Number totalAIngresar) {
		BigDecimal anterior = this.totalAIngresar;
		BigDecimal nuevo = totalAIngresar == null ? null : new BigDecimal(totalAIngresar.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.totalAIngresar = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_A_INGRESAR.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.TOTAL_A_INGRESAR.nombre, anterior, nuevo);
		}
	}

	public Number getImporteIngreso() {
		return importeIngreso;
	}

	public void setImporteIngreso(Number importeIngreso) {
		BigDecimal anterior = this.importeIngreso;
		BigDecimal nuevo = importeIngreso == null ? null : new BigDecimal(importeIngreso.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.importeIngreso = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.IMPORTE_INGRESO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.IMPORTE_INGRESO.nombre, anterior, nuevo);
		}
	}
	

	public String getFormaPago() {
		return formaPago;
	}

	/**
	 * Compared null-safely; switching between null and "" fires an event.
	 */
	public void setFormaPago(String formaPago) {
		String anterior = this.formaPago;
		String nuevo = formaPago;

		if (!StringUtils.equals(anterior, nuevo)) {

			this.formaPago = formaPago;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FORMA_PAGO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.FORMA_PAGO.nombre, anterior, nuevo);
		}
	}

	/**
	 * Created lazily, so this getter never returns null; inicializa and copia rely on it. After
	 * setIbanIngreso(null), the next call creates a new empty Iban.
	 */
	public Iban getIbanIngreso() {
		if (ibanIngreso == null) {
			ibanIngreso = new Iban();
		}
		return ibanIngreso;
	}

	/**
	 * Replaces the instance without firing any property change.
	 */
	public void setIbanIngreso(Iban iban) {
		this.ibanIngreso = iban;
	}
	
	/**
	 * Only reports the condition and never sets prescrito. It needs the out-of-term flag (normal
	 * or extended) and both dates present according to PAValidacionUtils.existeFecha. It then adds
	 * ANIOS_PRESCRITO years to the end of term and lets FechaUtils.isFechaEnOrden, with false as
	 * its third argument, decide whether that date and the presentation date are in order. For
	 * example, an end of term of 15/03/2018 becomes 15/03/2022 before being compared.
	 */
	public boolean isPosiblePrescrito(){
		//Fuera de plazo y con fecha fin de plazo y fecha de presentación informadas
		//A los 4 años de la fecha fin plazo es PRESCRIPCIÓN
		if((getFueraPlazo() || getFueraPlazoProrrogada()) && 
				PAValidacionUtils.existeFecha(this.fechaFinPlazo) &&
				PAValidacionUtils.existeFecha(this.fechaPresentacion)) {
			
			Date fechaFinal = PASucesionesUtils.introduceAniosMas(FechaUtils.getFechaDesdeString(this.fechaFinPlazo), ANIOS_PRESCRITO);
			Date fechaAutoliquidacion = FechaUtils.getFechaDesdeString(this.fechaPresentacion);
			if(FechaUtils.isFechaEnOrden(fechaFinal, fechaAutoliquidacion, false)) {
				return true;
			}	
		}
		return false;
	}
	
	/**
	 * Null and zero both count as no late interest; only amounts above 0.00 return true.
	 */
	public boolean existeInteresesDemora() {
		//Aplican intereses de demora
		return this.interesesDemora != null && this.interesesDemora.compareTo(BigDecimal.ZERO) > 0;
	}
	
	/**
	 * Works on the argument, not the field. A null argument makes LocalDate.parse throw a
	 * NullPointerException. 30/06/2020 gives 30/06/2021. plusYears moves an invalid day back to
	 * the end of the month, so 29/02/2020 gives 28/02/2021.
	 */
	public String getFechaInicioDemora(String fechaFinPlazo) {
		LocalDate fechaInicioDemora = LocalDate.parse(fechaFinPlazo, fd);
		fechaInicioDemora = fechaInicioDemora.plusYears(ANIOS_DEMORA);
		log.debug("Fecha Inicio Demora: "+fechaInicioDemora.format(fd));
		return fechaInicioDemora.format(fd);
	}
	
	/**
	 * Subtracts the given number of months from the extended end date. minusMonths moves an
	 * invalid day back to the end of the month, so 31/12/2021 minus 6 gives 30/06/2021. Parsing
	 * follows the same rules as getFechaInicioDemora.
	 */
	public String getFechaInicioDemoraProrroga(String fechaFinPlazoProrrogado, int finPlazo) {
		LocalDate fechaInicioDemoraProrroga = LocalDate.parse(fechaFinPlazoProrrogado, fd);
		fechaInicioDemoraProrroga = fechaInicioDemoraProrroga.minusMonths(finPlazo);
		log.debug("Fecha Inicio Demora Prórroga: " + fechaInicioDemoraProrroga.format(fd));
		return fechaInicioDemoraProrroga.format(fd);
	}
	
	/**
	 * Uses the null-safe getters, so unset flags count as false.
	 */
	public boolean isCondicionNoSujetaPrescrita() {
		return getNoSujeto() || getPrescrito();
	}
	
	
	/**
	 * True only when out of term (normal or extended) and neither prescribed nor not subject. For
	 * example, fueraPlazo true with prescrito and noSujeto never set gives true, because nulls
	 * read as false.
	 */
	public boolean isCondicionPorcentajeRecargo() {
		return (getFueraPlazo() || getFueraPlazoProrrogada()) && !getPrescrito() && !getNoSujeto();
	}	
	
	public String getDescripcionFormaPago() {
		return descripcionFormaPago;
	}

	/**
	 * Unlike setFormaPago, this fires no event, so bound listeners are not told about description
	 * changes.
	 */
	public void setDescripcionFormaPago(String descripcionFormaPago) {
		this.descripcionFormaPago = descripcionFormaPago;
	}
	
	/**
	 * Only the exact strings "4" and "5" count; null, "", " " and the other methods return false.
	 * Calling equals on the literal keeps a null formaPago safe.
	 */
	public boolean isFormaPagoFraccionado() {
		return "4".equals(formaPago) || "5".equals(formaPago);
	}

	/**
	 * Assigns fields directly, so no property change events fire and nothing is logged; bound
	 * views keep showing old values until they re-read. Strings become "" rather than null and
	 * flags become FALSE. mesesFinPlazoPorDefecto and descripcionFormaPago are left as they are.
	 * The Iban is reset in place through the lazy getter.
	 */
	public void inicializa() {

		this.liquidacionComplementaria = Boolean.FALSE;
		this.justificanteComplementaria = "";
		this.fechaComplementaria = "";
		this.cuotaIngresadaComplementaria = null;
		this.deduccionCuotasAnteriores = null;
		this.fechaPresentacion = "";
		this.fechaFinPlazo = "";
		this.fueraPlazo = Boolean.FALSE;
		this.fueraPlazoProrrogada = Boolean.FALSE;
		this.noSujeto = Boolean.FALSE;
		this.prescrito = Boolean.FALSE;

		this.cuotaAIngresar = null;
		this.aplicarRecargoReducido = Boolean.FALSE;
		this.porcentajeRecargo = null;
		this.recargo = null;
		this.interesesDemora = null;

		this.totalAIngresar = null;
		this.importeIngreso = null;

		this.formaPago = "";
		this.getIbanIngreso().inicializa();
	}
	
	
	/**
	 * Copies from this object into the argument, not the other way round, and does nothing when
	 * the argument is null. Direct field writes mean the target fires no events. Strings are
	 * copied into new instances. Flags are read through the getters, so a null here becomes FALSE
	 * in the target. BigDecimal values are immutable and are shared by reference; the casts hold
	 * because the fields are declared BigDecimal. mesesFinPlazoPorDefecto is not copied.
	 */
	public void copia(DatosLiquidacion datosLiquidacion) {
		if (datosLiquidacion != null) {
			//campos String
			datosLiquidacion.justificanteComplementaria = this.getJustificanteComplementaria() == null ? null : new String(this.getJustificanteComplementaria());
			datosLiquidacion.fechaComplementaria = this.getFechaComplementaria() == null ? null : new String(this.getFechaComplementaria());
			datosLiquidacion.fechaPresentacion = this.getFechaPresentacion() == null ? null : new String(this.getFechaPresentacion());
			datosLiquidacion.fechaFinPlazo = this.getFechaFinPlazo() == null ? null : new String(this.getFechaFinPlazo());
			datosLiquidacion.formaPago = this.getFormaPago() == null ? null : new String(this.getFormaPago());
			datosLiquidacion.descripcionFormaPago = this.getDescripcionFormaPago() == null ? null : new String(this.getDescripcionFormaPago());			
			// Delegates to Iban.copia with the target's Iban, which the target's lazy getter
			// creates if it was null.
			this.getIbanIngreso().copia(datosLiquidacion.getIbanIngreso());
			
			//Booleanos
			datosLiquidacion.liquidacionComplementaria = this.getLiquidacionComplementaria();
			// Auto-boxing the getter's boolean stores Boolean.TRUE or Boolean.FALSE, never null.
			datosLiquidacion.noSujeto = this.getNoSujeto();
			datosLiquidacion.prescrito = this.getPrescrito();
			datosLiquidacion.fueraPlazo = this.getFueraPlazo();
			datosLiquidacion.fueraPlazoProrrogada = this.getFueraPlazoProrrogada();
			datosLiquidacion.aplicarRecargoReducido = this.getAplicarRecargoReducido();
			
			//campos BigDecimal
			datosLiquidacion.cuotaAIngresar = (BigDecimal)this.getCuotaAIngresar();
			datosLiquidacion.cuotaIngresadaComplementaria = (BigDecimal)this.getCuotaIngresadaComplementaria();
			datosLiquidacion.deduccionCuotasAnteriores = (BigDecimal)this.getDeduccionCuotasAnteriores();
			datosLiquidacion.recargo = (BigDecimal)this.getRecargo();
			datosLiquidacion.porcentajeRecargo = (BigDecimal)this.getPorcentajeRecargo();
			datosLiquidacion.interesesDemora = (BigDecimal)this.getInteresesDemora();
			datosLiquidacion.totalAIngresar = (BigDecimal)this.getTotalAIngresar();
			datosLiquidacion.importeIngreso = (BigDecimal)this.getImporteIngreso();
		}
	}
	
		
}
