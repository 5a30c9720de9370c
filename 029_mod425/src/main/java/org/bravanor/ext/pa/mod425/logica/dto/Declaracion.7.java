package org.bravanor.ext.pa.mod425.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

/**
 * Holds the cash-criterion equivalence-surcharge amounts, fields 17 to 22Bis. Every setter turns
 * the Number into a BigDecimal of scale 2 before storing it. Base setters store zero as null, but
 * cuota setters keep 0.00. A real change updates fechaUltimaModificacion, writes a debug line and
 * fires an event named after the Campos entry. Setting a value equal to the stored one fires an
 * event without touching the timestamp.
 */
public class Declaracion extends  DeclaracionBaseTributos {


	private static Logger log = LogManager.getLogger(Declaracion.class);

	/** fecha de la ultima modificacion del objeto */
	private long fechaUltimaModificacion;

	/**
	 * Each amount field is either null or a BigDecimal of scale 2, and the setters in this class
	 * are the only writers.
	 */
	private BigDecimal cuotaDevengadaRECC17;

	private BigDecimal baseImponibleRECC18;
	
	private BigDecimal cuotaDevengadaRECC18;

	private BigDecimal baseImponibleRECC19;
	
	private BigDecimal cuotaDevengadaRECC19;

	private BigDecimal baseImponibleRECC20;
	
	private BigDecimal cuotaDevengadaRECC20;

	private BigDecimal baseImponibleRECC21;
	
	private BigDecimal cuotaDevengadaRECC21;

	private BigDecimal baseImponibleRECC22;
	
	private BigDecimal cuotaDevengadaRECC22;

	private BigDecimal baseImponibleRECC22Bis;
	
	private BigDecimal cuotaDevengadaRECC22Bis;


	
	/**Recargo equivalencia Criterio Caja**/
	public void setCuotaDevengadaRECC17(Number cuotaDevengadaRECC17){
		BigDecimal valorAnterior = this.cuotaDevengadaRECC17;
		// The argument passes through double first, so a BigDecimal or long with more than about
		// 15 significant digits loses precision before rounding. A NaN or infinite double makes
		// the BigDecimal constructor throw NumberFormatException before any field changes.
		BigDecimal valorNuevo = cuotaDevengadaRECC17==null?null: new BigDecimal(cuotaDevengadaRECC17.doubleValue());
		// The exact binary value of the double is rounded, not its decimal text. 2.675 as a double
		// is slightly below 2.675, so it is stored as 2.67, while 2.5 is exact and 2.345 rounds as
		// its binary expansion falls.
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		// Stored values always have scale 2 because every write goes through the rounding above,
		// so equals works as an amount comparison here. Without the setScale, 1.5 and 1.50 would
		// count as different under BigDecimal.equals and would be treated as a change.
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC17= valorNuevo;
			// The timestamp moves only on the changed branch. Repeating the same amount leaves it
			// alone, so it marks the last time a stored value actually differed, or a base zero
			// was written again.
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			// The old value is whatever was stored, which for base fields may be null standing for
			// zero. The new value has scale 2 or is null.
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			// This branch runs when the value is unchanged. The old value is passed as null rather
			// than the current one, so the call is not an equal old-and-new pair.
			// fechaUltimaModificacion is not touched and nothing is logged.
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17.nombre, null, valorNuevo);

		}
	};
	/**
	 *
	 * @return Base imponible de las operaciones no exentas con inversion
	 *         del sujeto pasivo
	 */
	public Number getBaseImponibleRECC18() {
		// Returns null when never set, when set to null, or when set to any amount that rounds to
		// 0.00. Otherwise returns a BigDecimal of scale 2.
		return this.baseImponibleRECC18;

	}

	/**
	 *
	 * @param baseImponibleRECC18 Base imponible de las operaciones no exentas con inversion
	 *              del sujeto pasivo
	 */
	public void setBaseImponibleRECC18(Number baseImponibleRECC18) {

		BigDecimal valorAnterior = this.baseImponibleRECC18;
		// Same conversion and rounding as the cuota setters, so the equals check below compares
		// scale-2 amounts.
		BigDecimal valorNuevo = baseImponibleRECC18==null?null: new BigDecimal(baseImponibleRECC18.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){

			// Base fields store zero as null, so a base of 0.00 reads back as null from the
			// getter. This check sits inside the changed branch. When the field is already null, a
			// 0.00 argument still lands here, stores null again, refreshes fechaUltimaModificacion
			// and fires with null as both old and new value.
			if (valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0).doubleValue())
				valorNuevo = null;
			this.baseImponibleRECC18= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_18 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_18.nombre, valorAnterior,
					valorNuevo);


		}else if ( (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo))||
				(valorAnterior==null && valorNuevo!=null && valorNuevo.compareTo(BigDecimal.ZERO)==0)){
			// Unchanged base value: the old value is passed as BigDecimal.ZERO, not the stored
			// one. Setting 100.00 twice makes the second call fire with 0 as old and 100.00 as
			// new, and the timestamp stays as it was.
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_18.nombre, BigDecimal.ZERO, valorNuevo);
		}
	};

	/**
	 *
	 * @return Cuota devengada de las operaciones no exentas con inversion
	 *         del sujeto pasivo
	 */
	public Number getCuotaDevengadaRECC18() {
		// Returns null when never set or when set to null. Zero is kept as 0.00 here, unlike the
		// base fields.
		return this.cuotaDevengadaRECC18;

	}

	/**
	 *
	 * @param cuotaDevengadaRECC18 Cuota devengada de las operaciones no exentas con inversion
	 *         del sujeto pasivo
	 */
	public void setCuotaDevengadaRECC18(Number cuotaDevengadaRECC18) {

		BigDecimal valorAnterior = this.cuotaDevengadaRECC18;
		BigDecimal valorNuevo = cuotaDevengadaRECC18==null?null: new BigDecimal(cuotaDevengadaRECC18.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			// Cuota fields store 0.00 as given. A change from 5.00 to 0 fires with 5.00 as old
			// value and 0.00 as new value.
			this.cuotaDevengadaRECC18= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18.nombre, null, valorNuevo);

		}
	};
	/**
	 *
	 * @return Base imponible de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo general
	 */
	public Number getBaseImponibleRECC19() {
		return this.baseImponibleRECC19;

	}

	/**
	 *
	 * @param baseImponibleRECC19 Base imponible de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo general
	 */
	public void setBaseImponibleRECC19(Number baseImponibleRECC19) {

		BigDecimal valorAnterior = this.baseImponibleRECC19;
		BigDecimal valorNuevo = baseImponibleRECC19==null?null: new BigDecimal(baseImponibleRECC19.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){

			if (valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0).doubleValue())
				valorNuevo = null;
			this.baseImponibleRECC19= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_19 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_19.nombre, valorAnterior,
					valorNuevo);


		}else if ( (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo))||
				(valorAnterior==null && valorNuevo!=null && valorNuevo.compareTo(BigDecimal.ZERO)==0)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_19.nombre, BigDecimal.ZERO, valorNuevo);
		}
	};

	/**
	 *
	 * @return Cuota devengada de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo general
	 */
	public Number getCuotaDevengadaRECC19() {
		return this.cuotaDevengadaRECC19;

	}

	/**
	 *
	 * @param cuotaDevengadaRECC19 Cuota devengada de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo general
	 */
	public void setCuotaDevengadaRECC19(Number cuotaDevengadaRECC19) {

		BigDecimal valorAnterior = this.cuotaDevengadaRECC19;
		BigDecimal valorNuevo = cuotaDevengadaRECC19==null?null: new BigDecimal(cuotaDevengadaRECC19.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC19= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19.nombre, null, valorNuevo);

		}
	};
	/**
	 *
	 * @return Base imponible de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo reducido
	 */
	public Number getBaseImponibleRECC20() {
		return this.baseImponibleRECC20;

	}

	/**
	 *
	 * @param baseImponibleRECC20 Base imponible de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo reducido
	 */
	public void setBaseImponibleRECC20(Number baseImponibleRECC20) {

		BigDecimal valorAnterior = this.baseImponibleRECC20;
		BigDecimal valorNuevo = baseImponibleRECC20==null?null: new BigDecimal(baseImponibleRECC20.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){

			if (valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0).doubleValue())
				valorNuevo = null;
			this.baseImponibleRECC20= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_20 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_20.nombre, valorAnterior,
					valorNuevo);


		}else if ( (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo))||
				(valorAnterior==null && valorNuevo!=null && valorNuevo.compareTo(BigDecimal.ZERO)==0)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_20.nombre, BigDecimal.ZERO, valorNuevo);
		}
	};

	/**
	 *
	 * @return Cuota devengada de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo reducido
	 */
	public Number getCuotaDevengadaRECC20() {
		return this.cuotaDevengadaRECC20;

	}

	/**
	 *
	 * @param cuotaDevengadaRECC20 Cuota devengada de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo reducido
	 */
	public void setCuotaDevengadaRECC20(Number cuotaDevengadaRECC20) {

		BigDecimal valorAnterior = this.cuotaDevengadaRECC20;
		BigDecimal valorNuevo = cuotaDevengadaRECC20==null?null: new BigDecimal(cuotaDevengadaRECC20.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC20= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20.nombre, null, valorNuevo);

		}
	};
	/**
	 *
	 * @return Base imponible de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo superreducido
	 */
	public Number getBaseImponibleRECC21() {
		return this.baseImponibleRECC21;

	}

	/**
	 *
	 * @param baseImponibleRECC21 Base imponible de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo superreducido
	 */
	public void setBaseImponibleRECC21(Number baseImponibleRECC21) {

		BigDecimal valorAnterior = this.baseImponibleRECC21;
		BigDecimal valorNuevo = baseImponibleRECC21==null?null: new BigDecimal(baseImponibleRECC21.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){

			if (valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0).doubleValue())
				valorNuevo = null;
			this.baseImponibleRECC21= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_21 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_21.nombre, valorAnterior,
					valorNuevo);


		}else if ( (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo))||
				(valorAnterior==null && valorNuevo!=null && valorNuevo.compareTo(BigDecimal.ZERO)==0)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_21.nombre, BigDecimal.ZERO, valorNuevo);
		}
	};

	/**
	 *
	 * @return Cuota devengada de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo superreducido
	 */
	public Number getCuotaDevengadaRECC21() {
		return this.cuotaDevengadaRECC21;

	}

	/**
	 *
	 * @param cuotaDevengadaRECC21 Cuota devengada de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo superreducido
	 */
	public void setCuotaDevengadaRECC21(Number cuotaDevengadaRECC21) {

		BigDecimal valorAnterior = this.cuotaDevengadaRECC21;
		BigDecimal valorNuevo = cuotaDevengadaRECC21==null?null: new BigDecimal(cuotaDevengadaRECC21.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC21= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21.nombre, null, valorNuevo);

		}
	};
	/**
	 *
	 * @return Base imponible de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo
	 */
	public Number getBaseImponibleRECC22() {
		return this.baseImponibleRECC22;

	}

	/**
	 *
	 * @param baseImponibleRECC22 Base imponible de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo
	 */
	public void setBaseImponibleRECC22(Number baseImponibleRECC22) {

		BigDecimal valorAnterior = this.baseImponibleRECC22;
		BigDecimal valorNuevo = baseImponibleRECC22==null?null: new BigDecimal(baseImponibleRECC22.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){

			if (valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0).doubleValue())
				valorNuevo = null;
			this.baseImponibleRECC22= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22.nombre, valorAnterior,
					valorNuevo);


		}else if ( (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo))||
				(valorAnterior==null && valorNuevo!=null && valorNuevo.compareTo(BigDecimal.ZERO)==0)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22.nombre, BigDecimal.ZERO, valorNuevo);
		}
	};

	/**
	 *
	 * @return Cuota devengada de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo
	 */
	public Number getCuotaDevengadaRECC22() {
		return this.cuotaDevengadaRECC22;

	}

	/**
	 *
	 * @param cuotaDevengadaRECC22 Cuota devengada de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo
	 */
	public void setCuotaDevengadaRECC22(Number cuotaDevengadaRECC22) {

		BigDecimal valorAnterior = this.cuotaDevengadaRECC22;
		BigDecimal valorNuevo = cuotaDevengadaRECC22==null?null: new BigDecimal(cuotaDevengadaRECC22.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC22= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22.nombre, null, valorNuevo);

		}
	};
	/**
	 *
	 * @return Base imponible de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo con recargo
	 */
	public Number getBaseImponibleRECC22Bis() {
		return this.baseImponibleRECC22Bis;

	}

	/**
	 *
	 * @param baseImponibleRECC22Bis Base imponible de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo con recargo
	 */
	public void setBaseImponibleRECC22Bis(Number baseImponibleRECC22Bis) {

		BigDecimal valorAnterior = this.baseImponibleRECC22Bis;
		BigDecimal valorNuevo = baseImponibleRECC22Bis==null?null: new BigDecimal(baseImponibleRECC22Bis.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){

			if (valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0).doubleValue())
				valorNuevo = null;
			this.baseImponibleRECC22Bis= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS.nombre, valorAnterior,
					valorNuevo);


		}else if ( (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo))||
				(valorAnterior==null && valorNuevo!=null && valorNuevo.compareTo(BigDecimal.ZERO)==0)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS.nombre, BigDecimal.ZERO, valorNuevo);
		}
	};

	/**
	 *
	 * @return Cuota devengada de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo con recargo (sobrecuota)
	 */
	public Number getCuotaDevengadaRECC22Bis() {
		return this.cuotaDevengadaRECC22Bis;

	}

	/**
	 *
	 * @param cuotaDevengadaRECC22Bis Cuota devengada de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo con recargo (sobrecuota)
	 */
	public void setCuotaDevengadaRECC22Bis(Number cuotaDevengadaRECC22Bis) {

		BigDecimal valorAnterior = this.cuotaDevengadaRECC22Bis;
		BigDecimal valorNuevo = cuotaDevengadaRECC22Bis==null?null: new BigDecimal(cuotaDevengadaRECC22Bis.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC22Bis= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS.nombre, null, valorNuevo);

		}
	};

}
