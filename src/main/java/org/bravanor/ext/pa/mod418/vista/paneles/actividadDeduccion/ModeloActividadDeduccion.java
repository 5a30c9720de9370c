package org.bravanor.ext.pa.mod418.vista.paneles.actividadDeduccion;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

/**
 * Clase que representa los datos correspondientes al modelo 418 para mostrar el Regimen diferenciado de deduccion.
 */
public class ModeloActividadDeduccion extends ModeloEntidad {

	private static final long serialVersionUID = -1341105580181421538L;

	private final static int NUMERO_COLUMNAS = 3;
		
	/**
	 * Especifica el numero de columnas del modelo.
	 * @return int
	 */
	public int getColumnCount() {
		return NUMERO_COLUMNAS;
	}

	/**
	 * Especifica los nombres de las columnas.
	 * L'ordre es el seguent: 0.Posició - 1.Nom - 2.Suma deduccions;
	 * @return String el nombre de la columna.
	 */
	public String getColumnName(int column) {
		switch (column) {
			case 0: return "Posición";
			case 1: return "Nombre";
			case 2: return "Suma deducciones";
		}
		return null;
	}
	
	/**
	 * @param rowIndex es l'index del registre.
	 * @param columnIndex es l'index del camp.
	 * @return Object
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Rows past the end of the list and columns past the third give an empty cell instead of
		// an exception. Only the upper bounds are checked.
		if (rowIndex >= getEntidades().size()) {
            return null;
        }
		if (columnIndex >= getColumnCount()) {
            return null;
        }
		switch (columnIndex) {
			// The expression evaluates left to right, so the addition happens before the string
			// concatenation. Row 0 gives "0000001" and row 41 gives "0000042". Values longer than
			// 7 digits are not cut.
			case 0: return StringUtils.leftPad(rowIndex + 1 + "", 7, "0");
			case 1: return "Grupo " + (rowIndex + 1);
			// A null total gives an empty cell rather than a formatted zero.
			case 2: return getEntidad(rowIndex).getTotalCuotasDeducibles() == null ? null
					: nf.format(getEntidad(rowIndex).getTotalCuotasDeducibles());
		}
        return null;
	}
	
	/**
	 * The cast requires every element of the list to be an IgicDeducible; any other type throws
	 * ClassCastException.
	 */
	public IgicDeducible getEntidad(int rowIndex) {
		return (IgicDeducible)getEntidades().get(rowIndex);
	}
}
