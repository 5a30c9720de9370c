/*
 * Holds two presentation-wide totals, declarants and declared parties, with each CAMPO_ constant
 * naming one of these properties as a string.
 */
package org.bravanor.ext.pa.mod415.logica.dto;

public class ResumenPresentacion {

	/**
	 * Each constant equals the name of the field it labels, so renaming a field means updating its
	 * constant too.
	 */
	public static final String CAMPO_TOTAL_DECLARANTES = "totalDeclarantes";
	public static final String CAMPO_TOTAL_DECLARADOS = "totalDeclarados";

	private int totalDeclarantes;

	private long totalDeclarados;

	public int getTotalDeclarantes() {
		return totalDeclarantes;
	}

	public void setTotalDeclarantes(int totalDeclarantes) {
		this.totalDeclarantes = totalDeclarantes;
	}

	public long getTotalDeclarados() {
		return totalDeclarados;
	}

	public void setTotalDeclarados(long totalDeclarados) {
		this.totalDeclarados = totalDeclarados;
	}

}
