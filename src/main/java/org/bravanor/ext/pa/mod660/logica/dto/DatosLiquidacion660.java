/*
 * Extends the shared liquidation data with two bound properties, a partial-liquidation flag and an
 * ITPyAJD amount. Each setter stores the new value only when it differs from the old one, then
 * logs both values at debug level and fires a property change named after the matching Campos660
 * entry, so listeners hear only real changes. inicializa resets both fields after the base class
 * does its own reset, and copia and clonar carry the fields into another instance.
 */
package org.bravanor.ext.pa.mod660.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;

/**
 * Clase con los datos de la liquidación
 * 
 */
public class DatosLiquidacion660 extends DatosLiquidacion {

	private static final long serialVersionUID = 1L;
	
	private static Logger log = LogManager.getLogger(DatosLiquidacion660.class);
	
	/* Atributos */
	private String liquidacionParcial;
	private BigDecimal importeITPyAJD;
	
	/**
	 * Enumerado con los campos de la liquidación 660
	 */
	public enum Campos660 {

		/**
		 * Declares length 1 and the pattern [SN ], which admits S, N or a space; only S counts as
		 * true in isLiquidacionParcialInteresado.
		 */
		LIQUIDACION_PARCIAL("liquidacionParcial", 1, "[SN ]"),
		IMPORTE_ITP_AJD("importeITPyAJD")
		;
		public final String nombre;
		public final String formato;
		public final Integer tamano;

		private Campos660(String nombre)	{
			this(nombre, null);
		}

		private Campos660(String nombre, Integer tamano){
			this(nombre, tamano, null);
		}

		private Campos660(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}
	
	/**
	 *  Constructor por defecto de la clase
	 */
	public DatosLiquidacion660() {
		super(6);
	}
	
	
	/**
	 * @return the liquidacionParcial
	 */
	public String getLiquidacionParcial() {
		return liquidacionParcial;
	}


	
	/**
	 * @param liquidacionParcial  liquidacionParcial
	 */
	public void setLiquidacionParcial(String liquidacionParcial) {
		String anterior = this.liquidacionParcial;
		String nuevo = liquidacionParcial;
		// StringUtils.equals treats two nulls as equal, so setting null over null, or the same
		// text again, neither logs nor fires.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.liquidacionParcial = liquidacionParcial;
			log.debug("[ref=" + hashCode()+", campo = "+Campos660.LIQUIDACION_PARCIAL.nombre+", anterior='"+anterior+"', nuevo='"+nuevo+"']");
			
			// Fired after the field is assigned, so a listener that reads the getter sees the new
			// value.
			firePropertyChange(Campos660.LIQUIDACION_PARCIAL.nombre, anterior, nuevo);
		}
	}
	

	/**
	 * @return liquidacionParcial interesado - true si el valor es "S"
	 */
	public boolean isLiquidacionParcialInteresado() {
		return "S".equals(getLiquidacionParcial());
	}


	/**
	 * @return the importeITPyAJD
	 */
	public Number getImporteITPyAJD() {
		return importeITPyAJD;
	}



	/**
	 * Modifica el importe del ITP
	 * @param importeITPyAJD importeITPyAJD
	 */
	public void setImporteITPyAJD(Number importeITPyAJD) {
		BigDecimal anterior = this.importeITPyAJD;
		// A BigDecimal is used as is; other numbers go through their decimal text of doubleValue().
		BigDecimal nuevo = (importeITPyAJD == null ? null
				: importeITPyAJD instanceof BigDecimal ? (BigDecimal) importeITPyAJD
				: BigDecimal.valueOf(importeITPyAJD.doubleValue()));
		if(nuevo != null)	{
			// Stored at scale 2 with HALF_UP: Integer 7 becomes 7.00, and BigDecimal 3.456 becomes
			// 3.46.
			nuevo = nuevo.setScale(2,RoundingMode.HALF_UP);
		}	
		// Both sides are values already scaled to 2 by this setter, so BigDecimal.equals, which
		// also compares scale, works as a value check: setting 5 and then 5.00 fires no event.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.importeITPyAJD = nuevo;
			log.debug("[ref=" + hashCode()+", campo = "+Campos660.IMPORTE_ITP_AJD.nombre+", anterior='"+anterior+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos660.IMPORTE_ITP_AJD.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * @return fechaInicioDemoraProrroga a partir de fechaFinPlazoProrrogado
	 */
	public String getFechaInicioDemoraProrroga(String fechaFinPlazoProrrogado) {
		return super.getFechaInicioDemoraProrroga(fechaFinPlazoProrrogado, 6);
	}

	@Override
	public void inicializa()	{
		super.inicializa();
		// Fields are assigned directly rather than through the setters, so resetting fires no
		// property change.
		liquidacionParcial="N";
		importeITPyAJD = null;			
	}
	
	public void copia(DatosLiquidacion660 datosLiquidacionCopia)	{
		if (datosLiquidacionCopia != null) {
			// Copies from this object into the argument; a null argument is ignored.
			super.copia(datosLiquidacionCopia);
			datosLiquidacionCopia.liquidacionParcial=(getLiquidacionParcial() == null ? null : new String(getLiquidacionParcial()));			
			// The cast holds because the getter returns the BigDecimal field, and sharing the
			// reference is harmless since BigDecimal is immutable.
			datosLiquidacionCopia.importeITPyAJD = (BigDecimal)getImporteITPyAJD();
		}
	}

	
	public DatosLiquidacion660 clonar()	{
		DatosLiquidacion660 datosLiquidacionCopia = new DatosLiquidacion660();
		copia(datosLiquidacionCopia);
		return datosLiquidacionCopia;
	}
	
}
