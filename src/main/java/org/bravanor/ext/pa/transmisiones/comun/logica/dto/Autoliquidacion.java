/*
 * Stores the self-assessment of the onerous property-transfer tax as a JGoodies bindable bean. It
 * covers the complementary-return receipt, date and amount, the deadline and planned filing date,
 * the late and extemporaneous flags, the payment method, the IBAN and the amount paid.
 * Event-firing setters compare old and new values and notify listeners under the Campos property
 * name only on a real change; descFormaPago and the IBAN are stored without any event. Monetary
 * values are kept at two decimals, half up. The borrar methods clear a group of fields through
 * those setters, while setLimpiaFormaPago and setTotalImporteIngresado write fields directly, so
 * no event goes out.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;

/**
 * Clase <code>Autoliquidacion</code> donde se almacena la información de la autoliquidación del
 * impuesto de transmisiones patrimoniales onerosas
 * 
 *
 */
public class Autoliquidacion extends Model {

	private static final long serialVersionUID = 1L;
	
	/*
	 * Log4j
	 */
	private static Logger log = Logger.getLogger(Autoliquidacion.class);
	
	private String justificanteComplementaria;
	private String fechaComplementaria;
	/**
	 * Date text; Campos gives it length 10, and borrarDatosFueraPlazo blanks it to an empty
	 * string.
	 */
	private String fechaFinPlazo;
	private String fechaPrevistaPresentacion;
	private String formaPago;
	private String descFormaPago; 
	private Iban ibanIngreso;
	/**
	 * These three flags may be null. Each getter reads null as false, and each setter treats null,
	 * true and false as three distinct values.
	 */
	private Boolean complementaria;
	private Boolean fueraPlazo;
	private Boolean extemporaneo;
	/**
	 * Kept at scale 2 by both setImporteIngresado and setTotalImporteIngresado.
	 */
	private BigDecimal importeIngresado;
	private BigDecimal cuotaIngresada;
	
	/**
	 * Names each bound property as used in change events. tamano and formato, a length limit and a
	 * regular expression, are attached to some text fields but are not read here;
	 * JUSTIFICANTE_COMPLEMENTARIA, for example, carries 13 and [0-9]+$.
	 */
	public enum Campos{
		COMPLEMENTARIA("complementaria"),
		JUSTIFICANTE_COMPLEMENTARIA("justificanteComplementaria", 13, "[0-9]+$"),
		FECHA_COMPLEMENTARIA("fechaComplementaria", 10),
		CUOTA_INGRESADA_COMPLEMENTARIA("cuotaIngresada"),
		FUERA_PLAZO("fueraPlazo"),
		FECHA_FIN_PLAZO("fechaFinPlazo", 10),
		FECHA_PREVISTA_PRESENTACION("fechaPrevistaPresentacion", 10),
		EXTEMPORANEO("extemporaneo"),
		FORMA_PAGO("formaPago", 2),
		IMPORTE_INGRESADO("importeIngresado");
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		/**
		 * The one-argument form leaves tamano and formato null; the two-argument form leaves only
		 * formato null.
		 */
		private Campos(String numero) {
			this(numero, null);
		}

		private Campos(String numero, Integer tamano) {
			this(numero, tamano, null);
		}

		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	/**
	 * @return the justificanteComplementaria
	 */
	public String getJustificanteComplementaria() {
		return justificanteComplementaria;
	}

	/**
	 * @param justificanteComplementaria the justificanteComplementaria to set
	 */
	public void setJustificanteComplementaria(String justificanteComplementaria) {
		String anterior = this.justificanteComplementaria;
		String nuevo = justificanteComplementaria;
		// Null-safe comparison: an unchanged value, including null to null, fires nothing, while
		// null to an empty string does fire.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificanteComplementaria = justificanteComplementaria;
			log.debug("[ref=" + this.hashCode() + ", campo ="+Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the fechaComplementaria
	 */
	public String getFechaComplementaria() {
		return fechaComplementaria;
	}

	/**
	 * @param fechaComplementaria the fechaComplementaria to set
	 */
	public void setFechaComplementaria(String fechaComplementaria) {
		String anterior = this.fechaComplementaria;
		String nuevo = fechaComplementaria;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.fechaComplementaria = fechaComplementaria;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.FECHA_COMPLEMENTARIA.nombre+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.FECHA_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the fechaFinPlazo
	 */
	public String getFechaFinPlazo() {
		return fechaFinPlazo;
	}

	/**
	 * @param fechaFinPlazo the fechaFinPlazo to set
	 */
	public void setFechaFinPlazo(String fechaFinPlazo) {
		String anterior = this.fechaFinPlazo;
		String nuevo = fechaFinPlazo;
		// borrarDatosFueraPlazo passes an empty string here, which notifies listeners unless the
		// field was already empty.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.fechaFinPlazo = fechaFinPlazo;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.FECHA_FIN_PLAZO.nombre+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.FECHA_FIN_PLAZO.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the fechaPrevistaPresentacion
	 */
	public String getFechaPrevistaPresentacion() {
		return fechaPrevistaPresentacion;
	}

	/**
	 * @param fechaPrevistaPresentacion the fechaPrevistaPresentacion to set
	 */
	public void setFechaPrevistaPresentacion(String fechaPrevistaPresentacion) {
		String anterior = this.fechaPrevistaPresentacion;
		String nuevo = fechaPrevistaPresentacion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.fechaPrevistaPresentacion = fechaPrevistaPresentacion;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.FECHA_PREVISTA_PRESENTACION.nombre+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.FECHA_PREVISTA_PRESENTACION.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the formaPago
	 */
	public String getFormaPago() {
		return formaPago;
	}

	/**
	 * @param formaPago the formaPago to set
	 */
	public void setFormaPago(String formaPago) {
		String anterior = this.formaPago;
		String nuevo = formaPago;
		// Only the code is bound; descFormaPago must be updated separately, because its setter
		// fires nothing.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.formaPago = formaPago;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.FORMA_PAGO.nombre+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.FORMA_PAGO.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the descFormaPago
	 */
	public String getDescFormaPago() {
		return this.descFormaPago;
	}

	/**
	 * @param descFormaPago the descFormaPago to set
	 */
	public void setDescFormaPago(String descFormaPago) {
		this.descFormaPago = descFormaPago;
	}

	/**
	 * @return the ibanIngreso
	 */
	public Iban getIbanIngreso() {
		// Lazily creates an empty Iban, which setLimpiaFormaPago relies on to clear the groups
		// even when no IBAN was ever set.
		if (this.ibanIngreso == null) {
			this.ibanIngreso = new Iban();
		}
		return this.ibanIngreso;
	}

	/**
	 * @param ibanIngreso the ibanIngreso to set
	 */
	public void setIbanIngreso(Iban ibanIngreso) {
		this.ibanIngreso = ibanIngreso;
	}
	

	public Boolean getComplementaria() {
		// Returns false for a flag that was never set, so callers need no null check.
		return this.complementaria == null ? Boolean.FALSE.booleanValue() : this.complementaria.booleanValue();
	}

	public void setComplementaria(Boolean complementaria) {
		Boolean anterior = this.complementaria;
		Boolean nuevo = complementaria;
		// Fires on null to a value, a value to null, or true versus false; because && binds before
		// ||, the last clause needs both sides non-null.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null) && anterior.booleanValue() != nuevo.booleanValue()) {
			this.complementaria = complementaria;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.COMPLEMENTARIA.nombre+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}

	public Boolean getFueraPlazo() {
		return this.fueraPlazo == null ? Boolean.FALSE.booleanValue() : this.fueraPlazo.booleanValue();
	}

	public void setFueraPlazo(Boolean fueraPlazo) {
		Boolean anterior = this.fueraPlazo;
		Boolean nuevo = fueraPlazo;
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null) && anterior.booleanValue() != nuevo.booleanValue()) {
			this.fueraPlazo = fueraPlazo;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.FUERA_PLAZO.nombre+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.FUERA_PLAZO.nombre, anterior, nuevo);
		}
	}

	public Boolean getExtemporaneo() {
		return this.extemporaneo == null ? Boolean.FALSE.booleanValue() : this.extemporaneo.booleanValue();
	}

	public void setExtemporaneo(Boolean extemporaneo) {
		Boolean anterior = this.extemporaneo;
		Boolean nuevo = extemporaneo;
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null) && anterior.booleanValue() != nuevo.booleanValue()) {
			this.extemporaneo = extemporaneo;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.EXTEMPORANEO.nombre+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.EXTEMPORANEO.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the cuotaIngresada
	 */
	public Number getCuotaIngresada() {
		return cuotaIngresada;
	}

	/**
	 * @param cuotaIngresada the cuotaIngresada to set
	 */
	public void setCuotaIngresada(Number cuotaIngresada) {
		BigDecimal anterior = this.cuotaIngresada;
		// Converted through doubleValue, so a value such as 1.005 can round to 1.00, because the
		// double sits just below 1.005.
		BigDecimal nuevo = cuotaIngresada == null ? null : new BigDecimal(cuotaIngresada.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// equals also compares scale, but only this setter writes cuotaIngresada and it always
		// stores scale 2, so equal amounts match and fire nothing.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null) && !anterior.equals(nuevo)) {
			this.cuotaIngresada = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.CUOTA_INGRESADA_COMPLEMENTARIA+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
		else if((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo))){
			firePropertyChange(Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, -1, nuevo);
		}
	}
	
	/**
	 * @return the importeIngresado
	 */
	public Number getImporteIngresado() {
		return importeIngresado;
	}

	/**
	 * @param importeIngresado the importeIngresado to set
	 */
	public void setImporteIngresado(Number importeIngresado) {
		BigDecimal anterior = this.importeIngresado;
		// Same rounding as cuotaIngresada: for example, 7 becomes 7.00 and 3.456 becomes 3.46.
		BigDecimal nuevo = importeIngresado == null ? null : new BigDecimal(importeIngresado.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// A value stored by setTotalImporteIngresado also has scale 2, so passing an equal amount
		// here afterwards fires nothing.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null) && !anterior.equals(nuevo)) {
			this.importeIngresado = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.IMPORTE_INGRESADO+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.IMPORTE_INGRESADO.nombre, anterior, nuevo);
		}
		else if((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo))){
			firePropertyChange(Campos.IMPORTE_INGRESADO.nombre, -1, nuevo);
		}
	}

	/**
	 * Indica si es complementaria
	 * @return
	 */
	public boolean isIndicadorComplementaria(){
		// Unboxes the getter's result, which is never null.
		return this.getComplementaria();
	}
	
	/**
	 * Si se borra el indicador de complementaria debemos borrar los
	 * datos que se asocian a la complementaria
	 */
	public void borrarDatosComplementaria(){
		// Each setter fires only if its field held something else; the amount becomes null, while
		// the texts become empty strings.
		this.setJustificanteComplementaria("");
		this.setFechaComplementaria("");
		this.setCuotaIngresada(null);
	}
	
	/**
	 * Metodo que devuelve si es presenta fueraPlazo
	 * @return
	 */
	public boolean isIndicadorFueraPlazo(){
		return this.getFueraPlazo();
	}
	
	/**
	 * Borramos los datos de la pestaña plazo
	 */
	public void borrarDatosFueraPlazo(){
		// setExtemporaneo(false) fires even when the flag was never set, since null and false
		// count as different values.
		this.setFechaFinPlazo("");
		this.setFechaPrevistaPresentacion("");
		this.setExtemporaneo(false);
	}
	
	/**
	 * Metodo para saber si es presentación extemporanea
	 * @return
	 */
	public boolean isIndicadorExtemporaneo(){
		return this.getExtemporaneo();
	}
	
	/**
	 * Método que resetea los datos de forma de pago, la forma de pago puede ser:
	 * 00: Sin ingreso
	 * 01: Efectivo o Entidad Colaboradora
	 * 02: Cargo en cuenta
	 * 03: Telemático
	 * 04: Fraccionado General
	 * 05: Fraccionado Especial
	 */
	public void setLimpiaFormaPago(){
		// Direct assignment, so listeners bound to formaPago are not notified of the reset;
		// descFormaPago is left unchanged.
		this.formaPago = "";
		Iban ibanIngreso = this.getIbanIngreso();
		// The existing Iban is cleared in place, with all six groups set to empty strings, rather
		// than replaced by a new instance.
		ibanIngreso.setCodigoIbanGrupo1("");
		ibanIngreso.setCodigoIbanGrupo2("");
		ibanIngreso.setCodigoIbanGrupo3("");
		ibanIngreso.setCodigoIbanGrupo4("");
		ibanIngreso.setCodigoIbanGrupo5("");
		ibanIngreso.setCodigoIbanGrupo6("");		
	}
	
	/**
	 * Método que únicamente modifica el valor importeIngresado, no se desencadena el evento property change
	 * @param importe que es el que se debe actualizar
	 */
	public void setTotalImporteIngresado(BigDecimal importe){
		// Requires a non-null importe, because setScale is called on it directly. Unlike
		// setImporteIngresado, it skips the comparison, fires no event and takes the BigDecimal as
		// is, with no double conversion.
		this.importeIngresado = importe.setScale(2, RoundingMode.HALF_UP);
	}
	
 }
