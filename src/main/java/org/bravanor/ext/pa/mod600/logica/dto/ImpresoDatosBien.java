/*
 * Holds one asset's data for the form as a JGoodies Model bean, so UI bindings receive
 * PropertyChangeEvents named after the matching Campos.nombre. The setters for the naturaleza,
 * tipoBien and descripcionBien codes compare old and new with the null-safe StringUtils.equals,
 * and only on a difference do they store, log at debug level and fire an event. The six valuation
 * and price setters convert any Number through double to a BigDecimal with scale 2, rounding half
 * up, and they store, log and fire only when the rounded value differs from the stored one. The
 * four guarantee amounts are rounded the same way but stored without comparison or event, as are
 * the description texts and orden.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ImpresoDatosBien extends Model{
	
	private static final long serialVersionUID = -2052274275159978012L;

	/**
	 * Lists the property names used in events; tamano and formato are set only for the naturaleza,
	 * tipo and description codes (2, 2 and 50 characters with their patterns), and no setter in
	 * this class checks a value against them.
	 */
	public static enum Campos {
		NATURALEZA_BIEN("naturaleza", 2, "[A-Z]+$"),		
		DESC_NATURALEZA_BIEN("descNaturaleza"),
		TIPO_BIEN("tipoBien", 2, "[A-Z]+$"),		
		DESC_TIPO_BIEN("descTipoBien"),
		DESCRIPCION_BIEN("descripcionBien", 50, "[0-9A-Z\u00c3\u0091 ,.-]+$"),
		VALOR_TOTAL_DECLARADO("valorTotalDeclarado"),				
		VALOR_DECLARADO_PARTE_ADQUIRIDA("valorDeclaradoParteAdquirida"),
		VALOR_REFERENCIA_PARTE_ADQUIRIDA("valorReferenciaParteAdquirida"),
		VALOR_REFERENCIA("valorReferencia"),
		PRECIO_PARTE_ADQUIRIDA("precioParteAdquirida"),
		PRECIO("precio"),
		GARANTIA_PRINCIPAL("principal"),
		GARANTIA_INTERESES("intereses"),
		GARANTIA_COSTAS("costas"),
		GARANTIA_OTROS("otros");
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		private Campos(String _nombre){
			this(_nombre, null);
		}
		
		private Campos(String _nombre, Integer _tamano){
			this(_nombre, _tamano, null);
		}
		
		/**
		 * The shorter constructors pass null for the missing size and format, so every constant is
		 * built here.
		 */
		private Campos(String _nombre, Integer _tamano, String _formato){
			nombre = _nombre;	
			tamano = _tamano;
			formato = _formato;
		}
	}
	
	private static Logger log = Logger.getLogger(ImpresoDatosBien.class);
	
	private String naturaleza;
	private String descNaturaleza;
	private String tipoBien;
	private String descTipoBien;
	private String descripcionBien;
	private BigDecimal valorTotalDeclarado;
	private BigDecimal valorDeclaradoParteAdquirida;
	private BigDecimal valorReferenciaParteAdquirida;
	private BigDecimal valorReferencia;
	private BigDecimal precioParteAdquirida;
	private BigDecimal precio;
	private BigDecimal principal;
	private BigDecimal intereses;
	private BigDecimal costas;
	private BigDecimal otros;
	/**
	 * Plain ordering value whose setter fires no change event.
	 */
	private Integer orden;
		
	/**
	 * @return the naturaleza
	 */
	public String getNaturaleza() {
		return naturaleza;
	}

	/**
	 * @param _naturaleza the naturaleza to set
	 */
	public void setNaturaleza(String _naturaleza) {
		// The old value is captured before the field is overwritten so the event can carry both;
		// because StringUtils.equals treats two nulls as equal, setting null over null fires
		// nothing, while changing null to "AB" fires with old value null.
		String anterior = naturaleza;
		String nuevo = _naturaleza;
		
		if(!StringUtils.equals(anterior, nuevo)){
			naturaleza = _naturaleza;
			log.debug("[ref=" + hashCode() +", campo = " + Campos.NATURALEZA_BIEN.nombre +", anterior='" + anterior + "', nuevo='" + nuevo +"']");
			// The event uses Campos.NATURALEZA_BIEN.nombre, which matches the property name of
			// getNaturaleza, so a binding on that property is refreshed.
			firePropertyChange(Campos.NATURALEZA_BIEN.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the descNaturaleza
	 */
	public String getDescNaturaleza() {
		return descNaturaleza;
	}

	/**
	 * @param _descNaturaleza the descNaturaleza to set
	 */
	public void setDescNaturaleza(String _descNaturaleza) {
		// Stored without an event, so a component bound to descNaturaleza is not refreshed by this
		// call.
		descNaturaleza = _descNaturaleza;
	}

	/**
	 * @return the tipoBien
	 */
	public String getTipoBien() {
		return tipoBien;
	}

	/**
	 * @param _tipoBien the tipoBien to set
	 */
	public void setTipoBien(String _tipoBien) {
		// Same compare, store, log and fire sequence as setNaturaleza, under the tipoBien property
		// name.
		String anterior = tipoBien;
		String nuevo = _tipoBien;
		
		if(!StringUtils.equals(anterior, nuevo)){
			tipoBien = _tipoBien;
			log.debug("[ref=" + hashCode() +", campo = " + Campos.TIPO_BIEN.nombre +", anterior='" + anterior + "', nuevo='" + nuevo +"']");
			firePropertyChange(Campos.TIPO_BIEN.nombre, anterior, nuevo);
		}		
	}

	/**
	 * @return the descTipoBien
	 */
	public String getDescTipoBien() {
		return descTipoBien;
	}

	/**
	 * @param _descTipoBien the descTipoBien to set
	 */
	public void setDescTipoBien(String _descTipoBien) {
		// Like setDescNaturaleza, no event is fired.
		descTipoBien = _descTipoBien;
	}

	/**
	 * @return the orden
	 */
	public Integer getOrden() {
		return orden;
	}

	/**
	 * @param _orden the orden to set
	 */
	public void setOrden(Integer _orden) {
		orden = _orden;
	}

	/**
	 * @return the descripcionBien
	 */
	public String getDescripcionBien() {
		return descripcionBien;
	}

	/**
	 * @param _descripcionBien the descripcionBien to set
	 */
	public void setDescripcionBien(String _descripcionBien) {
		// Same change-only notification as setNaturaleza; the length and pattern in
		// Campos.DESCRIPCION_BIEN are not applied here.
		String anterior = descripcionBien;
		String nuevo = _descripcionBien;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			descripcionBien = _descripcionBien;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.DESCRIPCION_BIEN.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DESCRIPCION_BIEN.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the valorTotalDeclarado
	 */
	public Number getValorTotalDeclarado() {
		return valorTotalDeclarado;
	}

	/**
	 * @param _valorTotalDeclarado the valorTotalDeclarado to set
	 */
	public void setValorTotalDeclarado(Number _valorTotalDeclarado) {
		// The old value is read before any change so the event reports what listeners last saw.
		BigDecimal anterior = valorTotalDeclarado;
		// Going through doubleValue accepts any Number type, and rounding to scale 2 makes stored
		// values comparable, since BigDecimal.equals also compares scale and every stored value
		// has scale 2.
		BigDecimal nuevo = _valorTotalDeclarado == null ? null
				: new BigDecimal(_valorTotalDeclarado.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// True whenever the value changes, including null to a number and a number to null. With
		// 1000.00 stored, passing 1000.004 rounds to 1000.00 and nothing happens, while 1000.006
		// rounds to 1000.01, is stored and fires an event.
		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {

			valorTotalDeclarado = nuevo;
			// Concatenating the enum constant logs its constant name, VALOR_TOTAL_DECLARADO, while
			// the event below uses nombre, valorTotalDeclarado.
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.VALOR_TOTAL_DECLARADO + ", anterior ='" + anterior
					+ "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_TOTAL_DECLARADO.nombre, anterior,
					nuevo);
		} else if (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO)==0 
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			firePropertyChange(Campos.VALOR_TOTAL_DECLARADO.nombre, -1, nuevo);
		} 
	}

	/**
	 * @return the valorDeclaradoParteAdquirida
	 */
	public Number getValorDeclaradoParteAdquirida() {
		return valorDeclaradoParteAdquirida;
	}

	/**
	 * @param _valorDeclaradoParteAdquirida the
	 *            valorDeclaradoParteAdquirida to set
	 */
	public void setValorDeclaradoParteAdquirida(
			Number _valorDeclaradoParteAdquirida) {
		// Same rounding and change check as setValorTotalDeclarado; starting from null, 250 is
		// stored as 250.00 and fires an event whose old value is null.
		BigDecimal anterior = valorDeclaradoParteAdquirida;
		BigDecimal nuevo = _valorDeclaradoParteAdquirida == null ? null
				: new BigDecimal(_valorDeclaradoParteAdquirida.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {

			valorDeclaradoParteAdquirida = nuevo;
			log.debug("[ref=" + hashCode() + ","
					+ " campo = " + Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA
					+ "," + " anterior ='" + anterior + "', nuevo ='" + nuevo
					+ "']");
			firePropertyChange(Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,
					anterior, nuevo);
		} else if (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO)==0 
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			firePropertyChange(Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,-1, nuevo);
		} 
	}

	/**
	 * @return the valorReferenciaParteAdquirida
	 */
	public Number getValorReferenciaParteAdquirida() {
		return valorReferenciaParteAdquirida;
	}

	/**
	 * @param _valorReferenciaParteAdquirida the valorReferenciaParteAdquirida to set
	 */
	public void setValorReferenciaParteAdquirida(Number _valorReferenciaParteAdquirida) {
		// Follows setValorTotalDeclarado: passing null over a stored 80.50 clears the field and
		// fires with new value null.
		BigDecimal anterior = valorReferenciaParteAdquirida;
		BigDecimal nuevo = _valorReferenciaParteAdquirida == null ? null
				: new BigDecimal(_valorReferenciaParteAdquirida.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			valorReferenciaParteAdquirida = nuevo;			
			log.debug("[ref=" + hashCode()
					+ ", campo = " + Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA
					+ ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
					anterior, nuevo);
		}else if (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO)==0 
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			firePropertyChange(Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,-1, nuevo);
		} 		
	}

	/**
	 * @return the valorReferencia
	 */
	public Number getValorReferencia() {
		return valorReferencia;
	}

	/**
	 * @param _valorReferencia the valorReferencia to set
	 */
	public void setValorReferencia(Number _valorReferencia) {
		// Same rule as setValorTotalDeclarado; 0.001 rounds to 0.00, so setting it over a stored
		// 0.00 leaves the field unchanged and fires no event.
		BigDecimal anterior = valorReferencia;
		BigDecimal nuevo = _valorReferencia == null ? null : new BigDecimal(_valorReferencia.doubleValue());
		if(nuevo != null){
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {

			valorReferencia = nuevo;
			log.debug("[ref=" + hashCode()
					+ ", campo = " + Campos.VALOR_REFERENCIA
					+ ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_REFERENCIA.nombre, anterior,
					nuevo);
		} else if (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO)==0 
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			firePropertyChange(Campos.VALOR_REFERENCIA.nombre, -1, nuevo);
		} 
	}

	/**
	 * @return the precioParteAdquirida
	 */
	public Number getPrecioParteAdquirida() {
		return precioParteAdquirida;
	}

	/**
	 * @param _precioParteAdquirida the precioParteAdquirida to set
	 */
	public void setPrecioParteAdquirida(Number _precioParteAdquirida) {
		// Same rounding and change check as setValorTotalDeclarado, under the precioParteAdquirida
		// property name.
		BigDecimal anterior = precioParteAdquirida;
		BigDecimal nuevo = _precioParteAdquirida == null ? null : new BigDecimal(_precioParteAdquirida.doubleValue());
		if(nuevo != null){
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {

			precioParteAdquirida = nuevo;
			log.debug("[ref=" + hashCode()
					+ ", campo = " + Campos.PRECIO_PARTE_ADQUIRIDA
					+ ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.PRECIO_PARTE_ADQUIRIDA.nombre, anterior,
					nuevo);
		} else if(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO)==0
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			firePropertyChange(Campos.PRECIO_PARTE_ADQUIRIDA.nombre,-1, nuevo);
		} 
	}

	/**
	 * @return the precio
	 */
	public Number getPrecio() {
		return precio;
	}

	/**
	 * @param _precio the precio to set
	 */
	public void setPrecio(Number _precio) {
		// Same rule as setValorTotalDeclarado; 99.999 rounds half up and is stored as 100.00.
		BigDecimal anterior = precio;
		BigDecimal nuevo = _precio == null ? null : new BigDecimal(_precio.doubleValue());
		if(nuevo != null){
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {

			precio = nuevo;
			log.debug("[ref=" + hashCode()
					+ ", campo = " + Campos.PRECIO
					+ ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.PRECIO.nombre, anterior, nuevo);
		} else if (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO)==0 
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {			
			firePropertyChange(Campos.PRECIO.nombre,-1, nuevo);
		} 		
	}

	/**
	 * @return the principal
	 */
	public Number getPrincipal() {
		return principal;
	}

	/**
	 * @param _principal the principal to set
	 */
	public void setPrincipal(Number _principal) {
		// Rounds like the valuation setters, so 7.1 is stored as 7.10, but it overwrites without
		// comparing and fires no event, so bound components are not told about the new principal.
		BigDecimal nuevo = _principal == null ? null : new BigDecimal(_principal.doubleValue());
		if(nuevo != null){
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		principal = nuevo;
	}

	/**
	 * @return the intereses
	 */
	public Number getIntereses() {
		return intereses;
	}

	/**
	 * @param _intereses the intereses to set
	 */
	public void setIntereses(Number _intereses) {
		// Same silent rounding and storing as setPrincipal.
		BigDecimal nuevo = _intereses == null ? null : new BigDecimal(_intereses.doubleValue());
		if(nuevo != null){
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		intereses = nuevo;
	}

	/**
	 * @return the costas
	 */
	public Number getCostas() {
		return costas;
	}

	/**
	 * @param _costas the costas to set
	 */
	public void setCostas(Number _costas) {
		// Same silent rounding and storing as setPrincipal.
		BigDecimal nuevo = _costas == null ? null : new BigDecimal(_costas.doubleValue());
		if(nuevo != null){
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		costas = nuevo;
	}

	/**
	 * @return the otros
	 */
	public Number getOtros() {
		return otros;
	}

	/**
	 * @param _otros the otros to set
	 */
	public void setOtros(Number _otros) {
		// Same silent rounding and storing as setPrincipal; a null input clears the field.
		BigDecimal nuevo = _otros == null ? null : new BigDecimal(_otros.doubleValue());
		if(nuevo != null){
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		otros = nuevo;
	}
}
