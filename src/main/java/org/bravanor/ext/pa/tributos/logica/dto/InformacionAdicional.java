/*
 * Holds two additional-information amounts as a bindable bean, each a BigDecimal at scale 2 or
 * null. Both setters convert the incoming Number, round it to two decimals, and store and announce
 * it only when it differs from the stored value. A zero that counts as a change is stored as null
 * instead, so zero and empty read the same afterwards. When the value does not change, the setter
 * can still fire an event with BigDecimal.ZERO as the old value. copia, inicializa and
 * existenDatosInformacionAdicional touch the fields directly and bypass all of this.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class InformacionAdicional extends Model {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * nombre is the property name used in events and log lines; tamano and formato stay null for
	 * both constants because only the one-argument constructor is used.
	 */
	public static enum Campos {
		EXPORTACIONES_Y_OPERACIONES_ASIMILADAS("exportacionesYOperacionesAsimiladas"),
    	OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION("operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion");
    	
    	public final String nombre;
    	public final String formato;
    	public final Integer tamano;
    	
    	Campos(final String nombre) {
    		this(nombre, null);
    	}
    	
    	Campos(final String nombre, final Integer tamano) {
    		this(nombre, tamano, null);
    	}
    	
    	Campos(final String nombre, final Integer tamano, final String formato) {
    		this.nombre = nombre;
    		this.tamano = tamano;
    		this.formato = formato;
    	}
	}
	
	private static Logger log = LogManager.getLogger(InformacionAdicional.class);
	
	/**
	 * Both fields are either null or a nonzero BigDecimal with scale 2 whenever the setters wrote
	 * them.
	 */
	private BigDecimal exportacionesYOperacionesAsimiladas;
	private BigDecimal operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion;

	public Number getExportacionesYOperacionesAsimiladas() {
		return exportacionesYOperacionesAsimiladas;
	}

	/**
	 * Accepts any Number or null; the getter hands back the stored BigDecimal as a Number.
	 */
	public void setExportacionesYOperacionesAsimiladas(
			Number exportacionesYOperacionesAsimiladas) {

		final BigDecimal exportacionesYOperacionesAsimiladasAnterior = this.exportacionesYOperacionesAsimiladas;
		// A BigDecimal is used as is; any other Number goes through doubleValue, so a double
		// 2.675, being just below that value, rounds to 2.67 at the next step.
		BigDecimal exportacionesYOperacionesAsimiladasNuevo = exportacionesYOperacionesAsimiladas == null ? null : 
			exportacionesYOperacionesAsimiladas instanceof BigDecimal ? (BigDecimal) exportacionesYOperacionesAsimiladas :
			new BigDecimal(exportacionesYOperacionesAsimiladas.doubleValue());
		if (exportacionesYOperacionesAsimiladasNuevo != null) {
			exportacionesYOperacionesAsimiladasNuevo = exportacionesYOperacionesAsimiladasNuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		// Entered only for a real change: null to number, number to null, or two unequal rounded
		// values.
		if ((exportacionesYOperacionesAsimiladasAnterior == null && exportacionesYOperacionesAsimiladasNuevo != null) ||
			(exportacionesYOperacionesAsimiladasAnterior != null && exportacionesYOperacionesAsimiladasNuevo == null) ||
			(exportacionesYOperacionesAsimiladasAnterior != null && exportacionesYOperacionesAsimiladasNuevo != null && 
			!exportacionesYOperacionesAsimiladasAnterior.equals(exportacionesYOperacionesAsimiladasNuevo))) {
			// A changed value that rounds to zero becomes null, e.g. stored 5.00 and input 0.004
			// rounds to 0.00, so the field becomes null and listeners see 5.00 to null.
			if(exportacionesYOperacionesAsimiladasNuevo != null && 
			   exportacionesYOperacionesAsimiladasNuevo.doubleValue() == Double.valueOf(0.00)) {
				exportacionesYOperacionesAsimiladasNuevo = null;
			}
           
			this.exportacionesYOperacionesAsimiladas = exportacionesYOperacionesAsimiladasNuevo;
			log.debug(new StringBuilder()
							.append("[ref=").append(hashCode())
							.append(", campo = ").append(Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre)
							.append(", anterior='").append(exportacionesYOperacionesAsimiladasAnterior)
							.append("', nuevo='").append(exportacionesYOperacionesAsimiladasNuevo).append("']")
							.toString());
			firePropertyChange(Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre, 
							   exportacionesYOperacionesAsimiladasAnterior, exportacionesYOperacionesAsimiladasNuevo);
		} else {
			if((exportacionesYOperacionesAsimiladasAnterior != null && exportacionesYOperacionesAsimiladasNuevo != null && 
			   exportacionesYOperacionesAsimiladasAnterior.equals(exportacionesYOperacionesAsimiladasNuevo)) ||
			   (exportacionesYOperacionesAsimiladasAnterior == null && exportacionesYOperacionesAsimiladasNuevo != null && 
			   exportacionesYOperacionesAsimiladasNuevo.compareTo(BigDecimal.ZERO) == 0)) {
				// The event carries BigDecimal.ZERO as the old value rather than the equal stored
				// value, so the old and new values passed differ whenever the value is not zero.
				firePropertyChange(Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre, 
						   BigDecimal.ZERO, exportacionesYOperacionesAsimiladasNuevo);					
			}

		}
	}

	public Number getOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion() {
		return operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion;
	}

	/**
	 * Same conversion, change test, zero-to-null step and unchanged-value event as the
	 * exportaciones setter, under the other Campos name.
	 */
	public void setOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(
			Number operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion) {
		final BigDecimal operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionAnterior = this.operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion;
		// The same rounding applies as for exportaciones: a BigDecimal is kept, other numbers go
		// through a double conversion, then scale 2 with HALF_UP.
		BigDecimal operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo = 
			operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion == null ? null : 
			operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion instanceof BigDecimal ?
			(BigDecimal) operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion :
			new BigDecimal(operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.doubleValue());
		if (operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo != null) {
			operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo = 
				operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if ((operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionAnterior == null && 
			 operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo != null) ||
			(operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionAnterior != null && 
			 operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo == null) ||
			(operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionAnterior != null && 
			 operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo != null && 
			!operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionAnterior.equals(operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo))) {
			// A changed value that rounds to zero is stored as null, e.g. 0.001 becomes 0.00 and
			// then null.
			if(operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo != null && 
			   operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo.doubleValue() == Double.valueOf(0.00)) {
				operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo = null;
			}
           
			this.operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion = 
			operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo;
			log.debug(new StringBuilder()
					.append("[ref=").append(hashCode())
					.append(", campo = ").append(Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre)
					.append(", anterior='").append(operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionAnterior)
					.append("', nuevo='").append(operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo).append("']")
					.toString());
			firePropertyChange(Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre, 
						operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionAnterior, operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo);
		} else {
			// When input and stored value are equal after rounding, an event is still sent, with
			// BigDecimal.ZERO as its old value.
			if ((operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionAnterior != null && 
				operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo != null && 
				operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionAnterior.equals(operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo)) ||
				(operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionAnterior == null && 
				 operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo != null && 
				 operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo.compareTo(BigDecimal.ZERO) == 0)) {
				firePropertyChange(Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre, BigDecimal.ZERO, operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccionNuevo);	
			}
		}
	}
	
	/**
	 * Copies from this object into the argument by direct field assignment, so the target fires no
	 * events and skips rounding; a null argument does nothing.
	 */
	public void copia(final InformacionAdicional informacionAdicional) {
		if (informacionAdicional != null) {
			informacionAdicional.exportacionesYOperacionesAsimiladas = (BigDecimal) getExportacionesYOperacionesAsimiladas();
			informacionAdicional.operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion =
				(BigDecimal) getOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion();
		}
	}
	
	/**
	 * Clears both amounts without firing property change events.
	 */
	public void inicializa() {
		exportacionesYOperacionesAsimiladas = null;
		operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion = null;
	}
	
	/**
	 * True when either amount is non-null; because the setters turn a changed zero into null, an
	 * amount set to zero usually does not count as data.
	 */
	public boolean existenDatosInformacionAdicional() {
		if (exportacionesYOperacionesAsimiladas == null &&
			operacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion == null) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public String toString() {
		
		// Always returns an empty string, whatever the amounts hold.
		return "";
	}
	
}
