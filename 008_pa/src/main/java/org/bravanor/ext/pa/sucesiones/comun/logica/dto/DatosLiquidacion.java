/*
 * Holds the settlement data of a form as a JGoodies bean, with dates kept as strings, flags as
 * nullable Booleans that read back as false, and amounts as BigDecimal rounded to two decimals.
 * Most setters fire a property change named after the matching Campos entry, and only when the
 * stored value really changes, so bound views and listeners see each edit once. Query methods
 * combine the flags and dates to decide prescription, surcharge and late-interest conditions, and
 * two helpers derive interest start dates from dd/MM/uuuu strings. inicializa resets the state and
 * copia pushes it into another instance, both by writing fields directly, so neither fires change
 * events for those fields.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Extending Model provides firePropertyChange and listener registration; every setter below that
 * notifies uses the enum's nombre as the property name, so a listener must subscribe with that
 * exact string.
 */
public class DatosLiquidacion extends Model {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Enum con los campos de esta clase.
	 */
	public static enum Campos {
		/**
		 * Entries built with only a name leave tamano and formato null, so no length or pattern is
		 * recorded for them.
		 */
		LIQUIDACION_COMPLEMENTARIA("liquidacionComplementaria"),
		/**
		 * Declared as at most 13 characters whose pattern requires one or more digits up to the
		 * end of the text.
		 */
		JUSTIFICANTE_COMPLEMENTARIA("justificanteComplementaria", 13, "[0-9]+$"),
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
		
		/**
		 * Declared as a single character that is a digit from 1 to 5 or a space;
		 * isFormaPagoFraccionado tests for the value "3".
		 */
		FORMA_PAGO("formaPago", 1, "[1-5 ]"),
		DESCRIPCION_FORMA_PAGO("descripcionFormaPago"),
		IMPORTE_INGRESO("importeIngreso"),
		DEDUCCION_CUOTAS_ANTERIORES("deduccionCuotasAnteriores")
		
		;

		/**
		 * Nombre lógico del campo, usado como nombre de la propiedad.
		 */
		public final String nombre;

		/**
		 * Tamaño máximo en caracteres permitido para el campo.
		 */
		public final Integer tamano;
		
		/**
		 * Expresión regular con el formato válido del campo.
		 */
		public final String formato;

		Campos(String nombre) {
			this(nombre, null);
		}

		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}
		
		/**
		 * All three fields are final and public, so callers read limits straight from the
		 * constant, for example Campos.JUSTIFICANTE_COMPLEMENTARIA.tamano gives 13.
		 */
		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}
	
	private static Logger log = Logger.getLogger(DatosLiquidacion.class);
	/**
	 * The uuuu year pattern is used by both interest start date helpers for parsing and
	 * formatting, so their input and output share the same day/month/year layout.
	 */
	private static DateTimeFormatter fd = DateTimeFormatter.ofPattern("dd/MM/uuuu");
	
	public static final String OPCION_SI = "S";
	public static final String OPCION_NO = "N";
	public static final String DESCRIPCION_TIPO_INGRESO = "Ingreso";
	public static final String DESCRIPCION_TIPO_DEVOLVER = "Devolucion";
	
	/**
	 * Years added to the end-of-term date in isPosiblePrescrito.
	 */
	public static final int ANIOS_PRESCRITO = 4;
	/**
	 * Years added by getFechaInicioDemora.
	 */
	public static final int ANIOS_DEMORA = 1;
	/** Meses de prórroga por defecto */
	public static final int MESES_PRORROGA = 6;
	/** Meses de demora por defecto en el caso de declaración fuera de plazo y con prórroga */
	public static final int MESES_DEMORA_PRORROGA = 12;
	public static final int PRORROGA_SEIS_MESES = 6;
	public static final int DEMORA_POR_PRORROGA_DOCE_MESES = 12;
	public static final int RECARGO_FUERA_PLAZO_SEIS_MESES = 6;
	public static final int RECARGO_FUERA_PLAZO_DOCE_MESES = 12;
	public static final int FIN_PLAZO_SEIS_MESES = 6;
	public static final int FIN_PLAZO_UN_MES = 1;
	public static final BigDecimal BONIFICACION_IMPUESTO_SUCESIONES_01_01_2016 = new BigDecimal(99.9);
	public static final BigDecimal MAXIMA_CUOTA_TRIBUTARIA_BONIFICACION_GRUPOS_II_III_01_01_2020 = new BigDecimal(55000.00);
	
	private String justificanteComplementaria;
	private String fechaComplementaria;
	
	private String fechaPresentacion;
	private String fechaFinPlazo;
	private String formaPago;
	private String descripcionFormaPago;
	/** Meses por defecto entre el fin de plazo y la fecha de presentación */
	private int mesesFinPlazoPorDefecto = -1;
	private Boolean liquidacionComplementaria;
	private Boolean noSujeto;
	private Boolean prescrito;
	private Boolean fueraPlazo;
	private Boolean fueraPlazoProrrogada;
	private Boolean aplicarRecargoReducido;
	private BigDecimal cuotaAIngresar;
	private BigDecimal cuotaIngresadaComplementaria;
	private BigDecimal deduccionCuotasAnteriores;

	private BigDecimal recargo;
	private BigDecimal porcentajeRecargo;
	private BigDecimal interesesDemora;
	private BigDecimal totalAIngresar;

	private BigDecimal importeIngreso;
	private Iban ibanIngreso;
		
	/**
	 * There is no no-argument constructor, so every creator must supply the default month count;
	 * all other fields start null, so Boolean getters return false and amount getters return null
	 * until a setter or inicializa runs.
	 */
	public DatosLiquidacion(int mesesFinPlazoPorDefecto) {
		this.mesesFinPlazoPorDefecto = mesesFinPlazoPorDefecto;
	}
	
	public Boolean getLiquidacionComplementaria() {
		// A null flag is read as false, which is why copia turns an unset source flag into FALSE
		// in the target.
		return liquidacionComplementaria == null ? false : liquidacionComplementaria;
	}

	public void setLiquidacionComplementaria(Boolean liquidacionComplementaria) {
		Boolean anterior = this.liquidacionComplementaria;
		Boolean nuevo = liquidacionComplementaria;

		// Fires on null-to-value, value-to-null or a real flip; setting the same value again is
		// silent. Setting false on a fresh object still fires, with old value null, even though
		// the getter already returned false.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.liquidacionComplementaria = liquidacionComplementaria;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.LIQUIDACION_COMPLEMENTARIA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.LIQUIDACION_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}

	public String getJustificanteComplementaria() {
		return justificanteComplementaria;
	}

	public void setJustificanteComplementaria(String justificanteComplementaria) {
		String anterior = this.justificanteComplementaria;
		String nuevo = justificanteComplementaria;

		// StringUtils.equals is null-safe but treats null and "" as different, so replacing ""
		// with null is a change and fires an event.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificanteComplementaria = justificanteComplementaria;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}

	public String getFechaComplementaria() {
		return fechaComplementaria;
	}

	public void setFechaComplementaria(String fechaComplementaria) {
		String anterior = this.fechaComplementaria;
		String nuevo = fechaComplementaria;

		// Besides equality, the value is also rejected when PAUtils.isSetMascaraFecha reports true
		// for the old and new pair; in that case the field keeps its old value, not just the event
		// is skipped.
		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaComplementaria = fechaComplementaria;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_COMPLEMENTARIA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.FECHA_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}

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

	public String getFechaFinPlazo() {
		return fechaFinPlazo;
	}

	public void setFechaFinPlazo(String fechaFinPlazo) {
		String anterior = this.fechaFinPlazo;
		String nuevo = fechaFinPlazo;

		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaFinPlazo = fechaFinPlazo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_FIN_PLAZO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.FECHA_FIN_PLAZO.nombre, anterior, nuevo);
		}
	}

	public int getMesesFinPlazoPorDefecto() {
		return mesesFinPlazoPorDefecto;
	}

	/**
	 * Unlike the other setters this one fires no property change, so bound views are not told
	 * about it.
	 */
	public void setMesesFinPlazoPorDefecto(int meses) {
		this.mesesFinPlazoPorDefecto = meses;
	}

	/**
	 * Returned as Number although the field is always a BigDecimal; copia casts on that basis.
	 */
	public Number getCuotaAIngresar() {
		return cuotaAIngresar;
	}

	public void setCuotaAIngresar(Number cuotaAIngresar) {
		BigDecimal anterior = this.cuotaAIngresar;
		// Any Number subclass is accepted and converted through doubleValue, so the stored value
		// is the binary double expansion before rounding.
		BigDecimal nuevo = cuotaAIngresar == null ? null : new BigDecimal(cuotaAIngresar.doubleValue());

		if (nuevo != null) {
			// Rounding to scale 2 with HALF_UP gives, for example, 10.5 becoming 10.50 and 2.125
			// becoming 2.13.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// Because every stored amount has scale 2, BigDecimal.equals here matches numeric
		// equality, so setting 10.5 after 10.50 counts as no change and fires nothing.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotaAIngresar = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTA_A_INGRESAR.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_A_INGRESAR.nombre, anterior, nuevo);
		}
	}

	public Boolean getAplicarRecargoReducido() {
		return aplicarRecargoReducido == null ? false : aplicarRecargoReducido;
	}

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

	public void setPorcentajeRecargo(Number porcentajeRecargo) {
		BigDecimal anterior = this.porcentajeRecargo;
		BigDecimal nuevo = porcentajeRecargo == null ? null : new BigDecimal(porcentajeRecargo.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.porcentajeRecargo = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PORCENTAJE_RECARGO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.PORCENTAJE_RECARGO.nombre, anterior, nuevo);
		}
	}

	/**
	 * True for any non-null surcharge, including zero.
	 */
	public boolean hayRecargo() {
		if (getRecargo() != null)
			return true;
		else
			return false;
	}

	public Number getRecargo() {
		return recargo;
	}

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
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.INTERESES_DEMORA.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.INTERESES_DEMORA.nombre, anterior, nuevo);
		}
	}

	public Boolean getNoSujeto() {
		return noSujeto == null ? false : noSujeto;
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
		return prescrito == null ? false : prescrito;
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
		return fueraPlazo == null ? false : fueraPlazo;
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
		return fueraPlazoProrrogada == null ? false : fueraPlazoProrrogada;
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

	public void setDeduccionCuotasAnteriores(Number deduccionCuotasAnteriores) {
		BigDecimal anterior = this.deduccionCuotasAnteriores;
		// Same conversion and two-decimal rounding as the other amount setters, but this one has
		// an extra notification branch below.
		BigDecimal nuevo = deduccionCuotasAnteriores == null ? null : new BigDecimal(deduccionCuotasAnteriores.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.deduccionCuotasAnteriores = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.DEDUCCION_CUOTAS_ANTERIORES.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.DEDUCCION_CUOTAS_ANTERIORES.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)
				|| anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			// Reached when the same non-null amount is set again, for example 0 after 0; passing
			// null as the old value makes the event go out even though nothing stored changed, so
			// listeners recompute anyway. Setting null over null still fires nothing.
			this.firePropertyChange(Campos.DEDUCCION_CUOTAS_ANTERIORES.nombre, null, nuevo);
		}
	}

	public Number getCuotaIngresadaComplementaria() {
		return cuotaIngresadaComplementaria;
	}

	public void setCuotaIngresadaComplementaria(Number cuotaIngresadaComplementaria) {
		BigDecimal anterior = this.cuotaIngresadaComplementaria;
		BigDecimal nuevo = cuotaIngresadaComplementaria == null ? null
				: new BigDecimal(cuotaIngresadaComplementaria.doubleValue());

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

	public void setTotalAIngresar(Number totalAIngresar) {
		BigDecimal anterior = this.totalAIngresar;
		BigDecimal nuevo = totalAIngresar == null ? null : new BigDecimal(totalAIngresar.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.totalAIngresar = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_A_INGRESAR.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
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
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.IMPORTE_INGRESO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.IMPORTE_INGRESO.nombre, anterior, nuevo);
		}
	}

	public String getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(String formaPago) {
		String anterior = this.formaPago;
		String nuevo = formaPago;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.formaPago = formaPago;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FORMA_PAGO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.FORMA_PAGO.nombre, anterior, nuevo);
		}
	}

	public Iban getIbanIngreso() {
		// Created lazily, so this getter never returns null, which lets inicializa and copia use
		// it without checks; after setIbanIngreso(null) the next call builds a fresh Iban.
		if (ibanIngreso == null)
			ibanIngreso = new Iban();
					
		return ibanIngreso;
	}

	public void setIbanIngreso(Iban iban) {
		// Plain assignment with no property change event.
		this.ibanIngreso = iban;	
	}
	
	public boolean isPosiblePrescrito() {
		// Requires at least one late flag and both dates present according to
		// PAValidacionUtils.existeFecha; otherwise the answer is false without parsing anything.
		if ((getFueraPlazo() || getFueraPlazoProrrogada())
				&& PAValidacionUtils.existeFecha(this.fechaFinPlazo)
				&& PAValidacionUtils.existeFecha(this.fechaPresentacion)) {
			// Adds ANIOS_PRESCRITO years to the end-of-term date, then asks
			// FechaUtils.isFechaEnOrden about that date and the presentation date, with its flag
			// set to false.
			Date fechaFinal = PASucesionesUtils.introduceAniosMas(
					FechaUtils.getFechaDesdeString(this.fechaFinPlazo),
					DatosLiquidacion.ANIOS_PRESCRITO);
			
			return FechaUtils.isFechaEnOrden(fechaFinal,
					FechaUtils.getFechaDesdeString(this.fechaPresentacion),
					false);
		} else {				
			return false;
		}
	}
	
	public boolean existeInteresesDemora() {
		// Only a strictly positive amount counts; null, zero or a negative value give false.
		if (this.interesesDemora != null && this.interesesDemora.compareTo(BigDecimal.ZERO) > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Works on the argument, which shadows the field of the same name, so the caller decides which
	 * date is used.
	 */
	public String getFechaInicioDemora(String fechaFinPlazo) {
		// LocalDate.parse throws DateTimeParseException for text not in dd/MM/uuuu, including the
		// empty string inicializa stores, and fails on null.
		LocalDate fechaInicioDemora = LocalDate.parse(fechaFinPlazo, fd);
		// plusYears clamps invalid days, for example 29/02/2016 plus one year gives 28/02/2017.
		fechaInicioDemora = fechaInicioDemora.plusYears(DatosLiquidacion.ANIOS_DEMORA);
		log.debug("Fecha Inicio Demora: " +  fechaInicioDemora.format(fd));
		return fechaInicioDemora.format(fd);
	}
	
	public String getFechaInicioDemoraProrroga(String fechaFinPlazoProrrogado, int finPlazo) {
		LocalDate fechaInicioDemoraProrroga = LocalDate.parse(fechaFinPlazoProrrogado, fd);
		// Subtracts finPlazo months from the given date, clamping the day, for example 31/08/2020
		// minus 6 months gives 29/02/2020.
		fechaInicioDemoraProrroga = fechaInicioDemoraProrroga.minusMonths(finPlazo);
		log.debug("Fecha Inicio Demora Prórroga: " +  fechaInicioDemoraProrroga.format(fd));
		return  fechaInicioDemoraProrroga.format(fd);
	}
	
	public boolean isCondicionNoSujetaPrescrita() {
		// Null flags count as false through the getters, so a fresh object gives false.
		if (getNoSujeto() || getPrescrito())
			return true;
		else
			return false;		
	}
	
	public boolean isCondicionPorcentajeRecargo() {
		// True only when the return is late, in either form, and neither prescribed nor not
		// subject; any one of those two flags turns it off.
		if (((getFueraPlazo() || getFueraPlazoProrrogada())
			&& !getPrescrito() && !getNoSujeto()))	
			return true;
		else
			return false;
	}
	
	public String getDescripcionFormaPago() {
		return descripcionFormaPago;
	}

	public void setDescripcionFormaPago(String descripcionFormaPago) {
		// No event is fired and inicializa does not clear this value, so it survives a reset.
		this.descripcionFormaPago = descripcionFormaPago;
	}
	
	public boolean isFormaPagoFraccionado() {
		// Comparing from the literal side means a null payment form simply gives false.
		return "3".equals(formaPago);
	}

	public void inicializa() {
		// Fields are written directly, so listeners are not notified of the reset and views bound
		// to them keep their old values until they re-read. Strings become "", flags FALSE and
		// amounts null.
		liquidacionComplementaria = Boolean.FALSE;
		justificanteComplementaria = "";
		fechaComplementaria = "";
		
		cuotaIngresadaComplementaria = null;
		deduccionCuotasAnteriores = null;
		fechaPresentacion = "";
		fechaFinPlazo = "";
		fueraPlazo = Boolean.FALSE;
		fueraPlazoProrrogada = Boolean.FALSE;
		noSujeto = Boolean.FALSE;
		prescrito = Boolean.FALSE;
		cuotaAIngresar = null;
		aplicarRecargoReducido = Boolean.FALSE;
		porcentajeRecargo = null;

		recargo = null;
		interesesDemora = null;
		totalAIngresar = null;
		
		importeIngreso = null;
		formaPago = "";
		// Goes through the getter so an absent Iban is created first and then reset.
		getIbanIngreso().inicializa();
	}

	/**
	 * Copies from this object into the argument, which is the target; a null target is ignored.
	 * mesesFinPlazoPorDefecto is not copied.
	 */
	public void copia(DatosLiquidacion datosLiquidacion) {
		if (datosLiquidacion != null) {
			// Strings are copied into new String instances; because fields are assigned directly,
			// no change events fire on the target.
			datosLiquidacion.justificanteComplementaria = this.getJustificanteComplementaria() == null ? null : new String(this.getJustificanteComplementaria());
			datosLiquidacion.fechaComplementaria = this.getFechaComplementaria() == null ? null : new String(this.getFechaComplementaria());
			
			datosLiquidacion.fechaPresentacion = this.getFechaPresentacion() == null ? null : new String(this.getFechaPresentacion());
			datosLiquidacion.fechaFinPlazo = this.getFechaFinPlazo() == null ? null : new String(this.getFechaFinPlazo());
			datosLiquidacion.formaPago = this.getFormaPago() == null ? null : new String(this.getFormaPago());
			datosLiquidacion.descripcionFormaPago = this.getDescripcionFormaPago() == null ? null : new String(this.getDescripcionFormaPago());
			// The Iban is handled by Iban.copia with the target's Iban, created on demand by its
			// getter.
			this.getIbanIngreso().copia(datosLiquidacion.getIbanIngreso());
			
			// Flags go through the getters, so a null source flag arrives in the target as FALSE
			// rather than null.
			datosLiquidacion.liquidacionComplementaria = this.getLiquidacionComplementaria();
			datosLiquidacion.noSujeto = this.getNoSujeto();
			datosLiquidacion.prescrito = this.getPrescrito();
			
			datosLiquidacion.fueraPlazo = this.getFueraPlazo();
			datosLiquidacion.fueraPlazoProrrogada = this.getFueraPlazoProrrogada();
			datosLiquidacion.aplicarRecargoReducido = this.getAplicarRecargoReducido();
			// The cast holds because the amount fields only ever store BigDecimal; the same
			// immutable instance is shared with the target rather than rebuilt.
			datosLiquidacion.cuotaAIngresar = this.getCuotaAIngresar()  == null ? null : (BigDecimal) this.getCuotaAIngresar();
			datosLiquidacion.cuotaIngresadaComplementaria = this.getCuotaIngresadaComplementaria() == null ? null : (BigDecimal) this.getCuotaIngresadaComplementaria();
			datosLiquidacion.deduccionCuotasAnteriores = this.getDeduccionCuotasAnteriores() == null ? null : (BigDecimal) this.getDeduccionCuotasAnteriores();
			datosLiquidacion.recargo = this.getRecargo() == null ? null : (BigDecimal) this.getRecargo();

			datosLiquidacion.porcentajeRecargo = this.getPorcentajeRecargo() == null ? null : (BigDecimal) this.getPorcentajeRecargo();
			datosLiquidacion.interesesDemora = this.getInteresesDemora() == null ? null : (BigDecimal) this.getInteresesDemora();
			datosLiquidacion.totalAIngresar = this.getTotalAIngresar() == null ? null : (BigDecimal) this.getTotalAIngresar();
			
			datosLiquidacion.importeIngreso = this.getImporteIngreso() == null ? null : (BigDecimal) this.getImporteIngreso();
		}
	}
	
}
