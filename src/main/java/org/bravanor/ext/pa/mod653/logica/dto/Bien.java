/*
 * Holds one asset line of the declaration as a bindable bean. Most setters compare the incoming
 * value with the stored one and, on a change, store it, log it and fire a property change named
 * after the matching Campos entry, so bound views stay in step. Amounts are kept as BigDecimal at
 * scale 2 whatever Number type arrives. The GrupoBien enum classifies the asset and drives hayPais
 * and the isBien checks. copia and clonar copy state field by field without firing events, and
 * inicializa clears it the same silent way.
 */
package org.bravanor.ext.pa.mod653.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class Bien extends Model implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(Bien.class);

	/**
	 * Null means no group; getGrupoBien then reports an empty string and every isBien check is
	 * false.
	 */
	private GrupoBien grupoBien;
	private String descripcionBien;
	private String referenciaCatastral;
	private String claveBeneficioFiscal1;
	private String claveBeneficioFiscal2;
	private String claveBeneficioFiscal3;
	private String identificacion;
	private BigDecimal valorTotal;	
	private BigDecimal importeGasto;	
	private BigDecimal valorCatastral;

	public BigDecimal PORCENTAJE_REPARTO_MARGEN = new BigDecimal(0.001); // Margen admitido 0,1%

	
	public Bien(GrupoBien grupoBien) {
		this.grupoBien = grupoBien;
	}
	
	public String getGrupoBien() {
		return grupoBien != null ? grupoBien.value() : "";
	}

	public void setGrupoBien(String grupoBien) {
		// Comparison is by the enum's name, so passing the current group's name does nothing; the
		// event carries old and new names as strings, not enum values.
		String anterior = this.grupoBien != null ? this.grupoBien.value() : null;
		String nuevo = grupoBien;
		
		if ( !StringUtils.equals(anterior, nuevo) ) {
			try {
				// A null or empty argument clears the group. An unknown name makes valueOf throw
				// before the field is assigned, so the catch leaves the old group and fires
				// nothing; for example setGrupoBien("Z") only logs.
				this.grupoBien = StringUtils.isEmpty(grupoBien) ? null : GrupoBien.fromValue(grupoBien);
				log.debug("[ref=" + hashCode() + ", campo = " + Campos.GRUPO_BIEN.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
				this.firePropertyChange(Campos.GRUPO_BIEN.nombre, anterior, nuevo);
			} catch (Exception e) {
				log.debug("[ref=" + hashCode() + ", campo = " + Campos.GRUPO_BIEN.nombre + ", error al establecer grupo de bien -> no definido: " + grupoBien);
			}
		}
	}

	public String getDescripcionBien() {
		return descripcionBien;
	}

	public void setDescripcionBien(String descripcionBien) {
		String anterior = this.descripcionBien;
		String nuevo = descripcionBien;
		
		// StringUtils.equals treats two nulls as equal, so only a real change, including to or
		// from null, is stored and announced.
		if ( !StringUtils.equals(anterior, nuevo) ) {
			this.descripcionBien = descripcionBien;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_BIEN.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.DESCRIPCION_BIEN.nombre, anterior, nuevo);
		}
	}

		
	public String getIdentificacion() {
		return this.identificacion;
	}

	public void setIdentificacion(String identificacion) {
		String anterior = this.identificacion;
		String nuevo = identificacion;
		
		if ( !StringUtils.equals(anterior, nuevo) ) {
			this.identificacion = identificacion;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IDENTIFICACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.IDENTIFICACION.nombre, anterior, nuevo);
		}
	}
	
	
	public String getReferenciaCatastral() {
		return referenciaCatastral;
	}

	public void setReferenciaCatastral(String referenciaCatastral) {
		String anterior = this.referenciaCatastral;
		String nuevo = referenciaCatastral;
		
		if ( !StringUtils.equals(anterior, nuevo) ) {
			this.referenciaCatastral = referenciaCatastral;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REFERENCIA_CATASTRAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.REFERENCIA_CATASTRAL.nombre, anterior, nuevo);
		}
	}

	public Number getValorTotal() {
		return valorTotal;
	}

	/**
	 * The value passes through double and is rounded to 2 decimals HALF_UP. For example, 2.675
	 * becomes 2.68. Since both sides are at scale 2,
	 * equals compares by value.
	 */
	public void setValorTotal(Number valorTotal) {
		BigDecimal anterior = this.valorTotal;
		// doubleValue() then valueOf goes through the double's shortest decimal text, so an
		// Integer 5 becomes 5.0 and then 5.00 after setScale.
		BigDecimal nuevo = valorTotal == null ? null : BigDecimal.valueOf(valorTotal.doubleValue());
		if ( nuevo != null )
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// Stores the value and fires with the real old value when exactly one side is null or the
		// two differ, e.g. 10.00 to 12.50. Otherwise an equal value still fires, with a null old
		// value so the event is not dropped as a no-change and listeners can refresh; two nulls
		// fire nothing.
		if ( (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo)) ) {
			this.valorTotal = nuevo;		
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_TOTAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.VALOR_TOTAL.nombre, anterior, nuevo);
		} else 
			if ( (anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))
				this.firePropertyChange(Campos.VALOR_TOTAL.nombre, null, nuevo);		
	}

	public Number getImporteGasto() {
		return importeGasto;
	}

	/**
	 * Same rounding and event rules as setValorTotal, applied to importeGasto.
	 */
	public void setImporteGasto(Number importeGasto) {
		BigDecimal anterior = this.importeGasto;
		BigDecimal nuevo = importeGasto == null ? null : BigDecimal.valueOf(importeGasto.doubleValue());
		if ( nuevo != null )
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo)) ) {
			this.importeGasto = nuevo;		
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_GASTO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.IMPORTE_GASTO.nombre, anterior, nuevo);
		} else 
			if ( (anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))
				this.firePropertyChange(Campos.IMPORTE_GASTO.nombre, null, nuevo);		
	}

	
	public Number getValorCatastral() {
		return valorCatastral;
	}

	/**
	 * Same rounding and event rules as setValorTotal, applied to valorCatastral.
	 */
	public void setValorCatastral(Number valorCatastral) {
		BigDecimal anterior = this.valorCatastral;
		BigDecimal nuevo = valorCatastral == null ? null : BigDecimal.valueOf(valorCatastral.doubleValue());
		if ( nuevo != null )
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo)) ) {
			this.valorCatastral = nuevo;		
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_CATASTRAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.VALOR_CATASTRAL.nombre, anterior, nuevo);
		} else 
			if ( (anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))
				this.firePropertyChange(Campos.VALOR_CATASTRAL.nombre, null, nuevo);		
	}

	public String getClaveBeneficioFiscal1() {
		return claveBeneficioFiscal1;
	}

	/**
	 * Unlike the other setters, the three benefit-key setters assign directly and fire no property
	 * change, so bound listeners are not told.
	 */
	public void setClaveBeneficioFiscal1(String claveBeneficioFiscal1) {
		this.claveBeneficioFiscal1 = claveBeneficioFiscal1;
	}

	public String getClaveBeneficioFiscal2() {
		return claveBeneficioFiscal2;
	}

	public void setClaveBeneficioFiscal2(String claveBeneficioFiscal2) {
		this.claveBeneficioFiscal2 = claveBeneficioFiscal2;
	}

	public String getClaveBeneficioFiscal3() {
		return claveBeneficioFiscal3;
	}

	public void setClaveBeneficioFiscal3(String claveBeneficioFiscal3) {
		this.claveBeneficioFiscal3 = claveBeneficioFiscal3;
	}
	
	/**
	 * Verifica si el bien tiene pais
	 * @return
	 */
	
	public boolean hayPais() {
		// True only for groups A and B; a null group makes getGrupoBien return an empty string and
		// gives false.
		if ( GrupoBien.A.value().equals(getGrupoBien()) || GrupoBien.B.value().equals(getGrupoBien()) )
			return true;
		else 
			return false;
	}

	public String getDescripcionTabla() {
		if ( grupoBien != null )
			switch (grupoBien) {
			}
		return null;
	}
	
	public boolean isBienInmuebleUrbano() {
		// Uses the GrupoBien.equals(GrupoBien) overload, which returns false for a null argument,
		// so these checks are false when the group is unset.
		return GrupoBien.A.equals(grupoBien);
	}

	public boolean isBienInmuebleRustico() {
		return GrupoBien.B.equals(grupoBien);
	}

	public boolean isBienActividadEmpresarialProfesional() {
		return GrupoBien.C.equals(grupoBien);
	}
	
	
	public boolean isBienDeudaDeducible() {
		return GrupoBien.I.equals(grupoBien);
	}	

	public boolean isBienGastoDeducible() {
		return GrupoBien.J.equals(grupoBien);
	}	

	public boolean isBienDeudaGastoDeducible() {
		return isBienDeudaDeducible() || isBienGastoDeducible();
	}	

	
	/**
	 * Assigns fields directly, so no events fire; the group is kept, and amounts become null
	 * rather than zero.
	 */
	public void inicializa() {
		this.descripcionBien = "";
		this.referenciaCatastral = "";
		this.claveBeneficioFiscal1 = "";
		this.claveBeneficioFiscal2 = "";
		this.claveBeneficioFiscal3 = "";
		this.identificacion = "";
		this.valorTotal = null;	
		this.importeGasto = null;	
		this.valorCatastral = null;
	}

	public Bien clonar() {
		// The null group passed here is replaced by copia, which also copies grupoBien.
		Bien nuevoBien = new Bien(null);
		this.copia(nuevoBien);
		return nuevoBien;
	}
	
	public void copia(Bien nuevoBien) {
		if ( nuevoBien != null ) {
			// Writes the target's fields directly, bypassing its setters, so the copy fires no
			// events. BigDecimal values are shared by reference, and BigDecimal is immutable. A
			// null target is ignored.
			nuevoBien.descripcionBien =  this.getDescripcionBien() == null ? null : new String(this.getDescripcionBien());
			nuevoBien.referenciaCatastral =  this.getReferenciaCatastral() == null ? null : new String(this.getReferenciaCatastral());
			nuevoBien.claveBeneficioFiscal1 =  this.getClaveBeneficioFiscal1() == null ? null : new String(this.getClaveBeneficioFiscal1());
			nuevoBien.claveBeneficioFiscal2 =  this.getClaveBeneficioFiscal2() == null ? null : new String(this.getClaveBeneficioFiscal2());
			nuevoBien.claveBeneficioFiscal3 =  this.getClaveBeneficioFiscal3() == null ? null : new String(this.getClaveBeneficioFiscal3());
			nuevoBien.identificacion =  this.getIdentificacion() == null ? null : new String(this.getIdentificacion());
			// The casts hold because these getters return the BigDecimal fields.
			nuevoBien.valorTotal = (BigDecimal) this.getValorTotal();
			nuevoBien.importeGasto = (BigDecimal) this.getImporteGasto();
			nuevoBien.valorCatastral = (BigDecimal) this.getValorCatastral();
			nuevoBien.grupoBien = this.grupoBien;
		}
	}

	/**
	 * Constant names double as the stored string value, so value() and fromValue round-trip
	 * exactly and lookup is case-sensitive.
	 */
	public enum GrupoBien {
		A, // Bienes inmuebles urbanos
		B, // Bienes inmuebles rústicos
		C, // Bienes de actividad empresarial y profesional
		D,
		E,
		F,
		G,
		H,
		I, // Deudas deducibles
		J; // Gastos deducibles
		
		public String value() {
			return name();
		}
		
		public static GrupoBien fromValue(String v) {
			// valueOf throws IllegalArgumentException for an unknown name and NullPointerException
			// for null; it never returns null.
			return GrupoBien.valueOf(v);
		}

		/**
		 * An overload, not an override of equals(Object): it is chosen only when the argument's
		 * static type is GrupoBien.
		 */
		public boolean equals(GrupoBien gb) {
			return gb != null ? this.value().equals(gb.value()) : false;
		}
		
		public static boolean isGrupoBien(String v) {
			// Any exception from fromValue, including for null, gives false; otherwise true. For
			// example "C" gives true and "c" gives false.
			try {
					if ( GrupoBien.fromValue(v) != null)
						return true;
					else
						return false;
			} catch (Exception e) {
				return false;
			}	
		}

	}
	
	/**
	 * nombre is the property name used in log lines and fired events. tamano and formato stay null
	 * unless given, as DESCRIPCION_BIEN gives 70 and a pattern.
	 */
	public enum Campos {
		GRUPO_BIEN("grupoBien"),
		TIPO_BIEN("tipoBien"),
		DESCRIPCION_BIEN("descripcionBien", 70, "[0-9A-ZÑ ,-\\.\\/]+$"),
		VALOR_TOTAL("valorTotal"),
		IMPORTE_GASTO("importeGasto"),
		REFERENCIA_CATASTRAL("referenciaCatastral", 20, "[0-9A-ZÑ ,.-]+$"),
		VALOR_CATASTRAL("valorCatastral"),
		CLAVE_BENEFICIO_FISCAL1("claveBeneficioFiscal1"),
		CLAVE_BENEFICIO_FISCAL2("claveBeneficioFiscal2"),
		CLAVE_BENEFICIO_FISCAL3("claveBeneficioFiscal3"),
		IDENTIFICACION("identificacion", 25, "[0-9A-Z ,-\\.\\/]+$");
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		/**
		 * The shorter constructors chain down, filling a missing tamano and formato with null.
		 */
		Campos(String nombre) {
			this(nombre, null);
		}
		
		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}
		
		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	
	}
	
	@Override
	public String toString() {
		// Includes only the group, description, total value and identificacion.
		return new StringBuilder("Bien [grupo bien=").append(grupoBien)
				.append(", descripcion bien=")
				.append(descripcionBien)
				.append(", valor total=")
				.append(valorTotal)
				.append(", identificacion=")
				.append(identificacion)
				.append("]").toString();	
	}

}
