package org.bravanor.ext.pa.mod415.logica.dto;

import java.math.BigDecimal;

/**
 * Resumen de la declaración con la suma de declarados por clave de dato en los importes de cada declarado
 *
 *
 */
public class ResumenDeclaracion {

	/**
	 * Each CAMPO_ constant spells the name of the field it pairs with, letter for letter. Keep the
	 * constant in step if a field is renamed.
	 */
	public static final String CAMPO_DECLARADOS_CLAVE_A = "declaradosClaveA";
	public static final String CAMPO_IMPORTE_CLAVE_A = "importeClaveA";
	public static final String CAMPO_DECLARADOS_CLAVE_B = "declaradosClaveB";
	public static final String CAMPO_IMPORTE_CLAVE_B = "importeClaveB";
	public static final String CAMPO_DECLARADOS_CLAVE_C = "declaradosClaveC";
	public static final String CAMPO_IMPORTE_CLAVE_C = "importeClaveC";
	public static final String CAMPO_DECLARADOS_CLAVE_D = "declaradosClaveD";
	public static final String CAMPO_IMPORTE_CLAVE_D = "importeClaveD";
	public static final String CAMPO_DECLARADOS_CLAVE_E = "declaradosClaveE";
	public static final String CAMPO_IMPORTE_CLAVE_E = "importeClaveE";
	public static final String CAMPO_DECLARADOS_CLAVE_F = "declaradosClaveF";
	public static final String CAMPO_IMPORTE_CLAVE_F = "importeClaveF";
	public static final String CAMPO_DECLARADOS_CLAVE_G = "declaradosClaveG";
	public static final String CAMPO_IMPORTE_CLAVE_G = "importeClaveG";

	/** Número de declarados con clave A en la declaración. */
	private int declaradosClaveA;

	/** Importe total de las operaciones informadas con clave A en la declaración. */
	private BigDecimal importeClaveA;

	/** Número de declarados con clave B en la declaración. */
	private int declaradosClaveB;

	/** Importe total de las operaciones informadas con clave B en la declaración. */
	private BigDecimal importeClaveB;

	/** Número de declarados con clave C en la declaración. */
	private int declaradosClaveC;

	/** Importe total de las operaciones informadas con clave C en la declaración. */
	private BigDecimal importeClaveC;

	/** Número de declarados con clave D en la declaración. */
	private int declaradosClaveD;

	/** Importe total de las operaciones informadas con clave D en la declaración. */
	private BigDecimal importeClaveD;

	/** Número de declarados con clave E en la declaración. */
	private int declaradosClaveE;

	/** Importe total de las operaciones informadas con clave E en la declaración. */
	private BigDecimal importeClaveE;

	/** Número de declarados con clave F en la declaración. */
	private int declaradosClaveF;

	/** Importe total de las operaciones informadas con clave F en la declaración. */
	private BigDecimal importeClaveF;


	/** Número de declarados con clave G en la declaración. */
	private int declaradosClaveG;

	/** Importe total de las operaciones informadas con clave G en la declaración. */
	private BigDecimal importeClaveG;


	/**
	 * The counts are ints and start at 0 until set. No setter checks for negative values.
	 */
	public int getDeclaradosClaveA() {
		return declaradosClaveA;
	}


	public void setDeclaradosClaveA(int declaradosClaveA) {
		this.declaradosClaveA = declaradosClaveA;
	}


	/**
	 * The importe fields have no initial value, so this getter returns null until the setter has
	 * been called. Callers that add these amounts must handle null.
	 */
	public BigDecimal getImporteClaveA() {
		return importeClaveA;
	}


	/**
	 * The amount is stored exactly as given, with no rounding or scale change. For example, 10.005
	 * stays 10.005. Null is accepted.
	 */
	public void setImporteClaveA(BigDecimal importeClaveA) {
		this.importeClaveA = importeClaveA;
	}


	public int getDeclaradosClaveB() {
		return declaradosClaveB;
	}


	public void setDeclaradosClaveB(int declaradosClaveB) {
		this.declaradosClaveB = declaradosClaveB;
	}


	public BigDecimal getImporteClaveB() {
		return importeClaveB;
	}


	public void setImporteClaveB(BigDecimal importeClaveB) {
		this.importeClaveB = importeClaveB;
	}


	public int getDeclaradosClaveC() {
		return declaradosClaveC;
	}


	public void setDeclaradosClaveC(int declaradosClaveC) {
		this.declaradosClaveC = declaradosClaveC;
	}


	public BigDecimal getImporteClaveC() {
		return importeClaveC;
	}


	public void setImporteClaveC(BigDecimal importeClaveC) {
		this.importeClaveC = importeClaveC;
	}


	public int getDeclaradosClaveD() {
		return declaradosClaveD;
	}


	public void setDeclaradosClaveD(int declaradosClaveD) {
		this.declaradosClaveD = declaradosClaveD;
	}


	public BigDecimal getImporteClaveD() {
		return importeClaveD;
	}


	public void setImporteClaveD(BigDecimal importeClaveD) {
		this.importeClaveD = importeClaveD;
	}


	public int getDeclaradosClaveE() {
		return declaradosClaveE;
	}


	public void setDeclaradosClaveE(int declaradosClaveE) {
		this.declaradosClaveE = declaradosClaveE;
	}


	public BigDecimal getImporteClaveE() {
		return importeClaveE;
	}


	public void setImporteClaveE(BigDecimal importeClaveE) {
		this.importeClaveE = importeClaveE;
	}


	public int getDeclaradosClaveF() {
		return declaradosClaveF;
	}


	public void setDeclaradosClaveF(int declaradosClaveF) {
		this.declaradosClaveF = declaradosClaveF;
	}


	public BigDecimal getImporteClaveF() {
		return importeClaveF;
	}


	public void setImporteClaveF(BigDecimal importeClaveF) {
		this.importeClaveF = importeClaveF;
	}


	/**
	 * Clave G follows the same pattern as A to F. A new clave needs a count field, an importe
	 * field, both CAMPO_ constants and the four accessors.
	 */
	public int getDeclaradosClaveG() {
		return declaradosClaveG;
	}


	public void setDeclaradosClaveG(int declaradosClaveG) {
		this.declaradosClaveG = declaradosClaveG;
	}


	public BigDecimal getImporteClaveG() {
		return importeClaveG;
	}


	public void setImporteClaveG(BigDecimal importeClaveG) {
		this.importeClaveG = importeClaveG;
	}

}
