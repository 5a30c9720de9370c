/*
 * Holds one record's cadastral reference, location codes and names, an area and four further
 * amounts as a bindable JGoodies bean. Each numeric setter takes any Number, converts it through
 * double into a BigDecimal rounded half-up to two decimals, and stores it only when it differs
 * from the stored value. It then writes a debug line and fires a property change named by the
 * matching Campos constant. The coded text setters follow the same steps using a null-safe string
 * comparison, while the three description setters only assign.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Extending Model supplies firePropertyChange, so each change a setter fires reaches every
 * PropertyChangeListener registered on this instance.
 */
public class DatosBienRustico extends Model {

	/**
	 * One constant per bean field; nombre is the property name the setters pass to
	 * firePropertyChange, so it must match the property name listeners subscribe to.
	 */
	public static enum Campos {
		VALOR_REFERENCIA_PARTE_ADQUIRIDA("valorReferenciaParteAdquirida"),
		VALOR_REFERENCIA("valorReferencia"),
		PRECIO_PARTE_ADQUIRIDA("precioParteAdquirida"),
		PRECIO("precio"),
		/**
		 * The shorter constructors leave tamano and formato null, as for the numeric fields and
		 * DESC_PAIS; none of the code here reads tamano or formato.
		 */
		REFERENCIA_CATASTRAL("referenciaCatastral", 20, "[0-9A-ZÑ\u0091 ]+$"),
		SUPERFICIE("superficie"),
		/**
		 * These patterns accept digits, capital letters with Ñ, a space, comma, dot and hyphen,
		 * plus the escaped character shared with the constants around it.
		 */
		PARAJE("paraje", 50 , "[0-9A-ZÑ\u0091 ,.-]+$"),
		POLIGONO("poligono", 3, "[0-9A-ZÑ\u0091 ,.-]+$"),
		PARCELA("parcela", 5, "[0-9A-ZÑ\u0091 ,.-]+$"),
		/**
		 * Unlike its neighbours this pattern has no escaped extra character, and setDescMunicipio
		 * never fires under this name.
		 */
		DESC_MUNICIPIO("descMunicipio", 50, "[0-9A-ZÑ ,.-]+$"),
		COD_PROVINCIA("codProvincia", 2, "[0-9]+$"),
		COD_PAIS("codPais", 2, "[0-9A-ZÑ\u0091]+$"),
		DESC_PAIS("descPais"),
		COD_MUNICIPIO("codMunicipio", 5, "[0-9]+$")
		;
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		private Campos (String nombre) {
			this(nombre, null);
		}
		private Campos (String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}
		private Campos (String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}
	
	private static final long serialVersionUID = -2052274275159978012L;
	/**
	 * Shared by all instances; each setter writes its change line at debug level, so output
	 * depends on the log4j configuration.
	 */
	private static Logger log = Logger.getLogger(DatosBienRustico.class);

	private String referenciaCatastral;
	private String paraje;
	private String poligono;
	private String parcela;
	private String descMunicipio;
	private String codProvincia;
	/**
	 * descProvincia has no Campos constant and, like the other descriptions, changes silently.
	 */
	private String descProvincia;
	private String codPais;
	private String descPais;
	private String codMunicipio;
	
	/**
	 * These fields are written only by their setters, so each holds either null or a BigDecimal
	 * with scale 2.
	 */
	private BigDecimal superficie;
	private BigDecimal valorReferenciaParteAdquirida;
	private BigDecimal valorReferencia;
	private BigDecimal precioParteAdquirida;
	private BigDecimal precio;
	
	/**
	 * Returns the stored BigDecimal, typed as Number, so callers see the two-decimal value.
	 */
	public Number getValorReferenciaParteAdquirida() {
		return valorReferenciaParteAdquirida;
	}

	/**
	 * Converts, rounds, compares with the stored value and, only on a difference, stores, logs and
	 * notifies.
	 */
	public void setValorReferenciaParteAdquirida(Number valorReferenciaParteAdquirida) {
		// Cualquier cambio en el nombre de este método debe verse reflejado en la constante
		BigDecimal anterior = this.valorReferenciaParteAdquirida;
		// The Number goes through doubleValue, so the rounding below starts from the exact binary
		// value of that double: an Integer 7 becomes 7, and 0.125 stays exactly 0.125.
		BigDecimal nuevo = valorReferenciaParteAdquirida == null ? null :
			new BigDecimal(valorReferenciaParteAdquirida.doubleValue());
		if (nuevo != null) {
			// HALF_UP at scale 2 turns 7 into 7.00 and 0.125 into 0.13; keeping every stored value
			// at scale 2 lets the equals test below compare numbers alone, so setting 3 and then
			// 3.0 gives 3.00 twice and fires nothing.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// A change is null to a value, a value to null, or two different values; passing the same
		// value, or null twice, leaves the field and listeners untouched.
		if ((anterior == null  && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.valorReferenciaParteAdquirida = nuevo;
			log.debug(new StringBuilder("[ref=")
				.append(hashCode())
				.append(", campo = ")
				.append(Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA)
				.append(", anterior ='")
				.append(anterior)
				.append("', nuevo ='")
				.append(nuevo)
				.append("']")
				.toString());
			// Listeners receive the previous and new rounded BigDecimals, either of which may be
			// null.
			firePropertyChange(Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre, anterior, nuevo);
		} else if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))){
			firePropertyChange(Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre, -1, nuevo);
		}
	}

	public Number getValorReferencia() {
		return valorReferencia;
	}

	/**
	 * Same conversion, rounding to two decimals and change test as
	 * setValorReferenciaParteAdquirida, applied to valorReferencia.
	 */
	public void setValorReferencia(Number valorReferencia) {
		// Cualquier cambio en el nombre de este método debe verse reflejado en la constante
		BigDecimal anterior = this.valorReferencia;
		BigDecimal nuevo = valorReferencia == null ? null : new BigDecimal(valorReferencia.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null  && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.valorReferencia = nuevo;
			log.debug(new StringBuilder("[ref=")
				.append(hashCode())
				.append(", campo = ")
				.append(Campos.VALOR_REFERENCIA)
				.append(", anterior ='")
				.append(anterior)
				.append("', nuevo ='")
				.append(nuevo)
				.append("']")
				.toString());
			firePropertyChange(Campos.VALOR_REFERENCIA.nombre, anterior, nuevo);
		} else if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))){
			firePropertyChange(Campos.VALOR_REFERENCIA.nombre, -1, nuevo);
		}
	}

	public Number getPrecioParteAdquirida() {
		return precioParteAdquirida;
	}

	/**
	 * Same steps as the other numeric setters for precioParteAdquirida; 10.005 passes through
	 * double, so rounding starts from that double's binary value.
	 */
	public void setPrecioParteAdquirida(Number precioParteAdquirida) {
		// Cualquier cambio en el nombre de este método debe verse reflejado en la constante
		BigDecimal anterior = this.precioParteAdquirida;
		BigDecimal nuevo = precioParteAdquirida == null ? null :
			new BigDecimal(precioParteAdquirida.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null  && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.precioParteAdquirida = nuevo;
			log.debug(new StringBuilder("[ref=")
				.append(hashCode())
				.append(", campo = ")
				.append(Campos.PRECIO_PARTE_ADQUIRIDA)
				.append(", anterior ='")
				.append(anterior)
				.append("', nuevo ='")
				.append(nuevo)
				.append("']")
				.toString());
			firePropertyChange(Campos.PRECIO_PARTE_ADQUIRIDA.nombre, anterior, nuevo);
		} else if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))){
			firePropertyChange(Campos.PRECIO_PARTE_ADQUIRIDA.nombre, -1, nuevo);
		}
	}

	public Number getPrecio() {
		return precio;
	}

	/**
	 * Same steps as the other numeric setters for precio; passing null clears a stored value and
	 * fires a change to null.
	 */
	public void setPrecio(Number precio) {
		// Cualquier cambio en el nombre de este método debe verse reflejado en la constante
		BigDecimal anterior = this.precio;
		BigDecimal nuevo = precio == null ? null : new BigDecimal(precio.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null  && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.precio = nuevo;
			log.debug(new StringBuilder("[ref=")
				.append(hashCode())
				.append(", campo = ")
				.append(Campos.PRECIO)
				.append(", anterior ='")
				.append(anterior)
				.append("', nuevo ='")
				.append(nuevo)
				.append("']")
				.toString());
			firePropertyChange(Campos.PRECIO.nombre, anterior, nuevo);
		} else if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))){
			firePropertyChange(Campos.PRECIO.nombre, -1, nuevo);
		}
	}

	public String getReferenciaCatastral() {
		return referenciaCatastral;
	}

	/**
	 * StringUtils.equals treats two nulls as equal and null as different from an empty string, so
	 * switching between null and "" fires a change. The text is stored as given, with no trimming
	 * and no check against the Campos pattern.
	 */
	public void setReferenciaCatastral(String referenciaCatastral) {
		// Cualquier cambio en el nombre de este método debe verse reflejado en la constante
		String anterior = this.referenciaCatastral;
		String nuevo = referenciaCatastral;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.referenciaCatastral = referenciaCatastral;
			log.debug(new StringBuilder("[ref=")
				.append(hashCode())
				.append(", campo = ")
				.append(Campos.REFERENCIA_CATASTRAL.nombre)
				.append(", anterior='")
				.append(anterior)
				.append("', nuevo='")
				.append(nuevo)
				.append("']")
				.toString());
			firePropertyChange(Campos.REFERENCIA_CATASTRAL.nombre, anterior, nuevo);
		}
	}

	public Number getSuperficie() {
		return superficie;
	}

	/**
	 * The area is also rounded to two decimals, so 1.234 is stored as 1.23 and a later 1.2349
	 * fires nothing.
	 */
	public void setSuperficie(Number superficie) {
		// Cualquier cambio en el nombre de este método debe verse reflejado en la constante
		BigDecimal anterior = this.superficie;
		BigDecimal nuevo = superficie == null ? null : new BigDecimal(superficie.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.superficie = nuevo;
			log.debug(new StringBuilder("[ref=")
				.append(hashCode())
				.append(",")
				.append(" campo = ")
				.append(Campos.SUPERFICIE)
				.append(",")
				.append(" anterior ='")
				.append(anterior)
				.append("', nuevo ='")
				.append(nuevo)
				.append("']")
				.toString());
			firePropertyChange(Campos.SUPERFICIE.nombre, anterior, nuevo);
		} else if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))){
			firePropertyChange(Campos.SUPERFICIE.nombre, -1, nuevo);
		}
	}

	public String getParaje() {
		return paraje;
	}

	/**
	 * Same null-safe change test, log line and event as setReferenciaCatastral, for paraje.
	 */
	public void setParaje(String paraje) {
		// Cualquier cambio en el nombre de este método debe verse reflejado en la constante
		String anterior = this.paraje;
		String nuevo = paraje;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.paraje = paraje;
			log.debug(new StringBuilder("[ref=")
				.append(hashCode())
				.append(", campo = ")
				.append(Campos.PARAJE.nombre)
				.append(", anterior='")
				.append(anterior)
				.append("', nuevo='")
				.append(nuevo)
				.append("']")
				.toString());
			firePropertyChange(Campos.PARAJE.nombre, anterior, nuevo);
		}
	}

	public String getPoligono() {
		return poligono;
	}

	/**
	 * Same null-safe change test, log line and event as setReferenciaCatastral, for poligono.
	 */
	public void setPoligono(String poligono) {
		// Cualquier cambio en el nombre de este método debe verse reflejado en la constante
		String anterior = this.poligono;
		String nuevo = poligono;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.poligono = poligono;
			log.debug(new StringBuilder("[ref=")
				.append(hashCode())
				.append(", campo = ")
				.append(Campos.POLIGONO.nombre)
				.append(", anterior='")
				.append(anterior)
				.append("', nuevo='")
				.append(nuevo)
				.append("']")
				.toString());
			firePropertyChange(Campos.POLIGONO.nombre, anterior, nuevo);
		}
	}

	public String getParcela() {
		return parcela;
	}

	/**
	 * Same null-safe change test, log line and event as setReferenciaCatastral, for parcela.
	 */
	public void setParcela(String parcela) {
		// Cualquier cambio en el nombre de este método debe verse reflejado en la constante
		String anterior = this.parcela;
		String nuevo = parcela;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.parcela = parcela;
			log.debug(new StringBuilder("[ref=")
				.append(hashCode())
				.append(", campo = ")
				.append(Campos.PARCELA.nombre)
				.append(", anterior='")
				.append(anterior)
				.append("', nuevo='")
				.append(nuevo)
				.append("']")
				.toString());
			firePropertyChange(Campos.PARCELA.nombre, anterior, nuevo);
		}
	}

	public String getDescMunicipio() {
		return descMunicipio;
	}

	/**
	 * Plain assignment with no log line and no event, so listeners bound to descMunicipio are not
	 * told of changes.
	 */
	public void setDescMunicipio(String descMunicipio) {
		this.descMunicipio = descMunicipio;
	}

	public String getCodProvincia() {
		return codProvincia;
	}

	/**
	 * Same null-safe change test, log line and event as setReferenciaCatastral, for codProvincia;
	 * the digits-only pattern in Campos is not applied here.
	 */
	public void setCodProvincia(String codProvincia) {
		// Cualquier cambio en el nombre de este método debe verse reflejado en la constante
		String anterior = this.codProvincia;
		String nuevo = codProvincia;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codProvincia = codProvincia;
			log.debug(new StringBuilder("[ref=")
				.append(hashCode())
				.append(", campo = ")
				.append(Campos.COD_PROVINCIA.nombre)
				.append(", anterior='")
				.append(anterior)
				.append("', nuevo='")
				.append(nuevo)
				.append("']")
				.toString());
			firePropertyChange(Campos.COD_PROVINCIA.nombre, anterior, nuevo);
		}
	}

	public String getDescProvincia() {
		return descProvincia;
	}

	/**
	 * Plain assignment with no event, so listeners are not told of changes.
	 */
	public void setDescProvincia(String descProvincia) {
		this.descProvincia = descProvincia;
	}

	public String getCodPais() {
		return codPais;
	}

	/**
	 * Same null-safe change test, log line and event as setReferenciaCatastral, for codPais.
	 */
	public void setCodPais(String codPais) {
		// Cualquier cambio en el nombre de este método debe verse reflejado en la constante
		String anterior = this.codPais;
		String nuevo = codPais;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codPais = codPais;
			log.debug(new StringBuilder("[ref=")
				.append(hashCode())
				.append(", campo = ")
				.append(Campos.COD_PAIS.nombre)
				.append(", anterior='")
				.append(anterior)
				.append("', nuevo='")
				.append(nuevo)
				.append("']")
				.toString());
			firePropertyChange(Campos.COD_PAIS.nombre, anterior, nuevo);
		}
	}

	public String getDescPais() {
		return descPais;
	}

	/**
	 * Plain assignment with no event, although DESC_PAIS is declared in Campos.
	 */
	public void setDescPais(String descPais) {
		this.descPais = descPais;
	}

	public String getCodMunicipio() {
		return codMunicipio;
	}

	/**
	 * Same null-safe change test, log line and event as setReferenciaCatastral, for codMunicipio.
	 */
	public void setCodMunicipio(String codMunicipio) {
		// Cualquier cambio en el nombre de este método debe verse reflejado en la constante
		String anterior = this.codMunicipio;
		String nuevo = codMunicipio;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codMunicipio = codMunicipio;
			log.debug(new StringBuilder("[ref=")
				.append(hashCode())
				.append(", campo = ")
				.append(Campos.COD_MUNICIPIO.nombre)
				.append(", anterior='")
				.append(anterior)
				.append("', nuevo='")
				.append(nuevo)
				.append("']")
				.toString());
			firePropertyChange(Campos.COD_MUNICIPIO.nombre, anterior, nuevo);
		}
	}
	
}
