package org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

/**
 * Clase que representa los datos estadisticos de las actividades.
 */
public class ModeloActividadEstadistica extends ModeloEntidad {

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
	 * L'ordre es el seguent: 0. Nº de línia - 1. Epígrafe - 2. Régimen aplicable;
	 * @return String el nombre de la columna.
	 */
	public String getColumnName(int column) {
		switch (column) {
			case 0: return "Posición";
			case 1: return "Epígrafe I.A.E.";
			case 2: return "Régimen aplicable";
		}
		return null;
	}
	
	/**
	 * @param rowIndex es l'index del registre.
	 * @param columnIndex es l'index del camp.
	 * @return Object
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Rows or columns beyond the model's range give an empty cell instead of an exception.
		// Negative indexes are not checked here.
		if (rowIndex >= getEntidades().size()) {
            return null;
        }
		if (columnIndex >= getColumnCount()) {
            return null;
        }
		switch (columnIndex) {
			// The row number is 1-based and zero-padded to 7 characters, so row 9 gives "0000010".
			case 0: return StringUtils.leftPad((rowIndex + 1) + "", 7, "0");
			case 1: return getEntidad(rowIndex).getCodigoActividadFormateado();
			case 2: return getEntidad(rowIndex).getDescripcionRegimen();
		}
        return null;
	}
	
	/**
	 * The cast requires every element of the list to be a DatosEstadisticosActividad; any other
	 * type throws ClassCastException.
	 */
	public DatosEstadisticosActividad getEntidad(int rowIndex) {
		return (DatosEstadisticosActividad)getEntidades().get(rowIndex);
	}
}
