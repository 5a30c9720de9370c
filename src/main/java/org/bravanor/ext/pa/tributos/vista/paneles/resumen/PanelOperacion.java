/*
 * A PanelCuotas whose nested enum lists the operation concepts and converts them to and from their
 * constant names.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.resumen;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelCuotas;

public class PanelOperacion extends PanelCuotas
{
	private static final long serialVersionUID = -785764974473896034L;
	
	public enum ConceptoOperacion {
	
		OPERACIONES_REGIMEN_GENERAL;
				
		
		public String value() {
			return name();
		}
		public static ConceptoOperacion fromValue(String v) {
			// Null or empty input gives null; an unknown name makes valueOf throw
			// IllegalArgumentException, which isTipoDocumento turns into false.
			return StringUtils.isEmpty(v) ? null : valueOf(v);
		}
		
		public static boolean isTipoDocumento(String v) {
			try {
				return fromValue(v) != null;
			}
			catch (Exception e) {
				return false;
			}
		}
		
		/**
		 * Overloads rather than overrides Object.equals and compares by name; a null argument
		 * gives false.
		 */
		public boolean equals(ConceptoOperacion concepto)
		{
			return concepto != null ? this.value().equals(concepto.value()) : false;
		}
	}
	
	public PanelOperacion(int numeroPrimeraCasilla, List<ConceptoOperacion> conceptos) {
		super(numeroPrimeraCasilla, null);
	}

	public PanelOperacion(String titulo, int numeroPrimeraCasilla, List<ConceptoOperacion> conceptos) {
		super(titulo, numeroPrimeraCasilla, null);
	}
}
