/*
 * Holds a vessel's valuation and engine data as a JGoodies bindable bean with seven text fields
 * and seven decimal amounts. Every setter compares the old value with the new one and acts only on
 * a real change: it stores the value, writes a debug line and fires a property change named by the
 * matching Campos.nombre. The numeric setters turn any Number into a BigDecimal with two decimals
 * before comparing. Campos gives each field its property name, plus an optional size and pattern.
 * isFechaFabricacionMotor reads the current numeroMotores and potenciaFiscal, so it sees whatever
 * the setters last stored.
 */
package org.bravanor.ext.pa.mod620.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;

public class MedioTransporteEmbarcacion extends Model {

	private static final long serialVersionUID = 1L;

	/*************************************************
	 * Métodos públicos
	 ************************************************/
	// Getters y setters

	public String getCertificadoValoracionPrevia() {
		return certificadoValoracionPrevia;
	}

	/**
	 * StringUtils.equals is null-safe, so null to null counts as no change, while null to "" is a
	 * change and fires an event carrying both values.
	 */
	@SuppressWarnings("boxing")
	public void setCertificadoValoracionPrevia(String certificadoValoracionPrevia) {
		String anterior = this.certificadoValoracionPrevia;
		String nuevo = certificadoValoracionPrevia;
		boolean division;

		division = !StringUtils.equals(anterior, nuevo);
		if (division) {
			this.certificadoValoracionPrevia = certificadoValoracionPrevia;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CERTIFICADO_VALORACION_PREVIA.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			// This fires after the field is assigned, so a listener that calls the getter from the
			// event already sees the new value.
			firePropertyChange(Campos.CERTIFICADO_VALORACION_PREVIA.nombre, anterior, nuevo);
		}
	}

	public String getFechaValoracionPrevia() {
		return fechaValoracionPrevia;
	}

	/**
	 * The date is kept as raw text; this setter does no parsing or format check.
	 */
	@SuppressWarnings("boxing")
	public void setFechaValoracionPrevia(String fechaValoracionPrevia) {
		String anterior = this.fechaValoracionPrevia;
		String nuevo = fechaValoracionPrevia;
		boolean coeficiente;

		coeficiente = !StringUtils.equals(anterior, nuevo);
		if (coeficiente) {
			this.fechaValoracionPrevia = fechaValoracionPrevia;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_VALORACION_PREVIA.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");

			firePropertyChange(Campos.FECHA_VALORACION_PREVIA.nombre, anterior, nuevo);
		}
	}

	public Number getValoracionPrevia() {
		return valoracionPrevia;
	}

	/**
	 * Any Number goes through doubleValue first, so precision beyond a double is lost before
	 * rounding. For example, 7 becomes 7.00, and 12.3 becomes a long binary expansion that
	 * setScale cuts to 12.30.
	 */
	@SuppressWarnings("boxing")
	public void setValoracionPrevia(Number valoracionPrevia) {
		BigDecimal anterior = this.valoracionPrevia;
		BigDecimal nuevo = valoracionPrevia == null ? null : new BigDecimal(valoracionPrevia.doubleValue());
		boolean division;
		int patron;

		if (nuevo != null) {
			// Every stored value passes through this step, so equals below always compares values
			// of scale 2. BigDecimal.equals would otherwise treat 7.0 and 7.00 as different.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		// This spells out a change with nulls: null to a value, a value to null, or two scale-2
		// values that differ.
		division = (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo));
		if (division) {
			this.valoracionPrevia = nuevo;
			// The log prints the constant itself, which gives its name (VALORACION_PREVIA), while
			// the event below uses nombre ("valoracionPrevia").
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.VALORACION_PREVIA + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.VALORACION_PREVIA.nombre, anterior, nuevo);
			
		} 
		else {
			patron = ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo)) ? -1 : -2);
			if (patron == -1) {
				firePropertyChange(Campos.VALORACION_PREVIA.nombre, -1, nuevo);
			}
		}
		
	}
	
	public String getCSV() {
		return CSV;
	}

	/**
	 * The property name "CSV" matches getCSV/setCSV, because JavaBeans naming keeps a name whose
	 * first two letters are capitals unchanged.
	 */
	public void setCSV(String codigoSeguroVerificacion) {
		String anterior = CSV;
		String nuevo = codigoSeguroVerificacion;
		boolean division;

		division = !StringUtils.equals(anterior, nuevo);
		if (division) {
			CSV = codigoSeguroVerificacion;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CSV.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");

			firePropertyChange(Campos.CSV.nombre, anterior, nuevo);
		}
	}
	
	public String getTipoEmbarcacion() {
		return tipoEmbarcacion;
	}

	/**
	 * The vessel type is stored as free text; Campos gives it a size of 2, but this setter does
	 * not check it.
	 */
	@SuppressWarnings("boxing")
	public void setTipoEmbarcacion(String tipoEmbarcacion) {
		String anterior = this.tipoEmbarcacion;
		String nuevo = tipoEmbarcacion;
		boolean division;
		
		division = !StringUtils.equals(anterior, nuevo);
		if (division) {
			this.tipoEmbarcacion = tipoEmbarcacion;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TIPO_EMBARCACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TIPO_EMBARCACION.nombre, anterior, nuevo);
		}
		
	}

	public Number getPotenciaFiscal() {
		return potenciaFiscal;
	}

	/**
	 * Besides firing its event, this value decides the potenciaFiscalRellena flag in
	 * isFechaFabricacionMotor. Setting 0, or anything that rounds to 0.00, leaves that flag false.
	 */
	@SuppressWarnings("boxing")
	public void setPotenciaFiscal(Number potenciaFiscal) {
		BigDecimal anterior = this.potenciaFiscal;
		BigDecimal nuevo = potenciaFiscal == null ? null : new BigDecimal(potenciaFiscal.doubleValue());
		boolean division;
		int patron;

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		division = (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo));
		if (division) {
			this.potenciaFiscal = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.POTENCIA_FISCAL + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.POTENCIA_FISCAL.nombre, anterior, nuevo);
			
		} 
		else {
			patron = ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo)) ? -1 : -2);
			if (patron == -1) {
				firePropertyChange(Campos.POTENCIA_FISCAL.nombre, -1, nuevo);
			}
		}
		
	}

	public String getTipoCombustible() {
		return tipoCombustible;
	}

	/**
	 * This uses the same compare, assign, log and fire sequence as the other text setters.
	 */
	@SuppressWarnings("boxing")
	public void setTipoCombustible(String tipoCombustible) {
		String anterior = this.tipoCombustible;
		String nuevo = tipoCombustible;
		boolean division;

		division = !StringUtils.equals(anterior, nuevo);
		if (division) {
			this.tipoCombustible = tipoCombustible;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TIPO_COMBUSTIBLE.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");

			firePropertyChange(Campos.TIPO_COMBUSTIBLE.nombre, anterior, nuevo);
		}
	}

	public Number getEslora() {
		return eslora;
	}

	/**
	 * The length follows the numeric pattern: storing 10 gives 10.00, and a later call with 10.0
	 * rounds to the same 10.00, so nothing fires.
	 */
	@SuppressWarnings("boxing")
	public void setEslora(Number eslora) {
		BigDecimal anterior = this.eslora;
		BigDecimal nuevo = eslora == null ? null : new BigDecimal(eslora.doubleValue());
		boolean division;
		int patron;

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		division = (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo));
		
		if (division) {
			this.eslora = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.ESLORA + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.ESLORA.nombre, anterior, nuevo);
			
		} 
		else {
			patron = ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo)) ? -1 : -2);
			if (patron == -1) {
				firePropertyChange(Campos.ESLORA.nombre, -1, nuevo);
			}
		}
		
	}

	public Number getVela() {
		return vela;
	}

	/**
	 * The value is rounded to two decimals like the other amounts, and listeners see the rounded
	 * value as the new value.
	 */
	@SuppressWarnings("boxing")
	public void setVela(Number vela) {
		BigDecimal anterior = this.vela;
		BigDecimal nuevo = vela == null ? null : new BigDecimal(vela.doubleValue());
		boolean division;
		int patron;

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		division = (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo));
		if (division) {
			this.vela = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.VELA + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.VELA.nombre, anterior, nuevo);
			
		} 
		else {
			patron = ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo)) ? -1 : -2);
			if (patron == -1) {
				firePropertyChange(Campos.VELA.nombre, -1, nuevo);
			}
		}

	}

	public Number getManga() {
		return manga;
	}

	/**
	 * This behaves the same as setEslora, but on the manga field and its own property name.
	 */
	@SuppressWarnings("boxing")
	public void setManga(Number manga) {
		BigDecimal anterior = this.manga;
		BigDecimal nuevo = manga == null ? null : new BigDecimal(manga.doubleValue());
		boolean division;
		int patron;

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		division = (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo));
		if (division) {
			this.manga = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.MANGA + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.MANGA.nombre, anterior, nuevo);
			
		} 
		else {
			patron = ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo)) ? -1 : -2);
			if (patron == -1) {
				firePropertyChange(Campos.MANGA.nombre, -1, nuevo);
			}
		}
		

	}
	
	public String getNumeroMotores() {
		return numeroMotores;
	}

	/**
	 * The engine count stays a string. Campos gives it a size of 2 and the pattern [0-9]+$, and
	 * isFechaFabricacionMotor reads it to decide whether engines were entered.
	 */
	@SuppressWarnings("boxing")
	public void setNumeroMotores(String numeroMotores) {
		String anterior = this.numeroMotores;
		String nuevo = numeroMotores;
		boolean division;

		division = !StringUtils.equals(anterior, nuevo);
		if (division) {
			this.numeroMotores = numeroMotores;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NUMERO_MOTORES.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");

			firePropertyChange(Campos.NUMERO_MOTORES.nombre, anterior, nuevo);
		}
	}

	public String getFechaFabricacionMotor() {
		return fechaFabricacionMotor;
	}

	/**
	 * Only the raw text is stored here; whether it is valid is decided by isFechaFabricacionMotor
	 * against the accrual date.
	 */
	@SuppressWarnings("boxing")
	public void setFechaFabricacionMotor(String fechaFabricacionMotor) {
		String anterior = this.fechaFabricacionMotor;
		String nuevo = fechaFabricacionMotor;
		boolean coeficiente;

		coeficiente = !StringUtils.equals(anterior, nuevo);
		if (coeficiente) {
			this.fechaFabricacionMotor = fechaFabricacionMotor;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_FABRICACION_MOTOR.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");

			firePropertyChange(Campos.FECHA_FABRICACION_MOTOR.nombre, anterior, nuevo);
		}
	}

	public Number getValorSinMotor() {
		return valorSinMotor;
	}

	/**
	 * The amount without engine follows the same rounding and change test as the other decimal
	 * fields.
	 */
	@SuppressWarnings("boxing")
	public void setValorSinMotor(Number valorSinMotor) {
		BigDecimal anterior = this.valorSinMotor;
		BigDecimal nuevo = valorSinMotor == null ? null : new BigDecimal(valorSinMotor.doubleValue());
		boolean division;
		int patron;

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		division = (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo));
		if (division) {
			this.valorSinMotor = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.VALOR_SIN_MOTOR + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_SIN_MOTOR.nombre, anterior, nuevo);
			
		} 
		else {
			patron = ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo)) ? -1 : -2);
			if (patron == -1) {
				firePropertyChange(Campos.VALOR_SIN_MOTOR.nombre, -1, nuevo);
			}
		}
		
	}

	public Number getValorDelMotor() {
		return valorDelMotor;
	}

	/**
	 * The engine value follows the same rounding and change test as the other decimal fields.
	 */
	@SuppressWarnings("boxing")
	public void setValorDelMotor(Number valorDelMotor) {
		BigDecimal anterior = this.valorDelMotor;
		BigDecimal nuevo = valorDelMotor == null ? null : new BigDecimal(valorDelMotor.doubleValue());
		boolean division;
		int patron;

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		division = (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo));
		if (division) {
			this.valorDelMotor = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.VALOR_DEL_MOTOR + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_DEL_MOTOR.nombre, anterior, nuevo);

		}
		else {
			patron = ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo)) ? -1 : -2);
			if (patron == -1) {
				firePropertyChange(Campos.VALOR_DEL_MOTOR.nombre, -1, nuevo);
			}
		}
	}

	/**
	 * Validada el dato FechaFabricacionMotor
	 * 
	 * @param fechaDevengo    Fecha devengo
	 * @param seccion         id de seccion del elemento
	 * @param identificador   identificador del elemento
	 * @param moduloImpresion modo pa o mi
	 * @return si es valido el dato de la fecha de fabricicacion del motor de
	 *         embarcaciones
	 */
	public boolean isFechaFabricacionMotor(String fechaDevengo, String seccion, int identificador, boolean moduloImpresion) {
		// Both flags get their real values below before they are used.
		Boolean numeroMotoresRelleno = false;
		Boolean potenciaFiscalRellena = false;

		// The flag is true unless ConversorNumericoTransmisiones.isStringValorCero reports the
		// stored text as zero.
		numeroMotoresRelleno = !ConversorNumericoTransmisiones.isStringValorCero(this.numeroMotores);
		// The flag is true only when potenciaFiscal is non-null and its double value is not 0. The
		// stored value is already rounded, so an input of 0.004 became 0.00 and counts as not
		// filled.
		if (potenciaFiscal != null && (potenciaFiscal == null || potenciaFiscal.doubleValue() != Double.valueOf(0).doubleValue())) {
			potenciaFiscalRellena = true;
		} 
		else {
			potenciaFiscalRellena = false;
		}

		// The print mode goes to the MI service and everything else to PA. Both get the stored
		// date, fechaDevengo, the name "fechaFabricacionMotor", seccion, identificador and the two
		// flags, and their answer is returned unchanged.
		if (moduloImpresion) {
			return Locator.getMI().isFechaFabricacionMotor(fechaFabricacionMotor, fechaDevengo, Campos.FECHA_FABRICACION_MOTOR.nombre, seccion, identificador, numeroMotoresRelleno,
					potenciaFiscalRellena);
		}

		return Locator.getPA().isFechaFabricacionMotor(fechaFabricacionMotor, fechaDevengo, Campos.FECHA_FABRICACION_MOTOR.nombre, seccion, identificador, numeroMotoresRelleno,
				potenciaFiscalRellena);
	}

	/*************************************************
	 * Atributos públicos
	 ************************************************/
	/**
	 * Enumerado de campos
	 */
	public enum Campos {

		/**
		 * Each nombre equals the bean property name used by the matching setter's
		 * firePropertyChange, so binding or listening by these names matches the events. The seven
		 * decimal fields leave tamano null, and only CSV and NUMERO_MOTORES carry a formato.
		 */
		CERTIFICADO_VALORACION_PREVIA("certificadoValoracionPrevia", Integer.valueOf(1)), //
		VALORACION_PREVIA("valoracionPrevia"), FECHA_VALORACION_PREVIA("fechaValoracionPrevia", Integer.valueOf(10)), //
		/**
		 * The pattern is a character class followed by + and $ with no leading ^. With matches()
		 * the whole text must consist of the listed characters; with find() a trailing run of them
		 * is enough.
		 */
		CSV("CSV", Integer.valueOf(50), "[0-9a-zñA-ZÑ &áÁéÉíÍóÓúÚäëïöü'º()!/ +:._-]+$"), //
		TIPO_EMBARCACION("tipoEmbarcacion", Integer.valueOf(2)), POTENCIA_FISCAL("potenciaFiscal"), //
		/**
		 * The pattern [0-9]+$ allows only digits when applied with matches(), and the size of 2
		 * goes with it.
		 */
		TIPO_COMBUSTIBLE("tipoCombustible", Integer.valueOf(5)), ESLORA("eslora"), VELA("vela"), MANGA("manga"), NUMERO_MOTORES("numeroMotores", Integer.valueOf(2), "[0-9]+$"), //
		FECHA_FABRICACION_MOTOR("fechaFabricacionMotor", Integer.valueOf(10)), VALOR_SIN_MOTOR("valorSinMotor"), VALOR_DEL_MOTOR("valorDelMotor");

		/**
		 * These three values are final, set once by the constructor chain below, and public for
		 * callers to read directly.
		 */
		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * A name-only constant gets null for both tamano and formato.
		 */
		Campos(String nombre) {
			this(nombre, null);
		}

		/**
		 * This leaves formato null; in the enum list only CSV and NUMERO_MOTORES pass a third
		 * argument.
		 */
		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	/*************************************************
	 * Atributos privados
	 ************************************************/
	/**
	 * Logger
	 */
	private static Logger log = Logger.getLogger(MedioTransporte.class);

	/**
	 * Text fields hold exactly what their setters received, with no trimming or conversion.
	 */
	private String certificadoValoracionPrevia;
	private String fechaValoracionPrevia;
	private String CSV;
	private String tipoEmbarcacion;
	private String tipoCombustible;
	private String numeroMotores;
	private String fechaFabricacionMotor;
	
	/**
	 * These fields are private and written only by their setters, so each is either null or a
	 * BigDecimal with scale 2.
	 */
	private BigDecimal valoracionPrevia;
	private BigDecimal potenciaFiscal;
	private BigDecimal eslora;
	private BigDecimal vela;
	private BigDecimal manga;
	private BigDecimal valorSinMotor;
	private BigDecimal valorDelMotor;

}
