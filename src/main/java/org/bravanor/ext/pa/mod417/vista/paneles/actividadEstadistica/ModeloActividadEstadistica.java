/*
 * Table model with one row per DatosEstadisticosActividad entry in the inherited entity list,
 * showing a zero-padded position plus the formatted activity code and the regime description taken
 * straight from each entry.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadEstadistica;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloActividadEstadistica extends ModeloEntidad {

	private static final long serialVersionUID = -1341105580181421538L;
	private static final int NUMERO_COLUMNAS = 3;

	@Override
	public int getColumnCount() {
		return NUMERO_COLUMNAS;
	}

	/** Este método representa el nombre de las columnas **/
	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return "Posici\u00f3n";
		case 1:
			return "Ep\u00edgrafe I.A.E.";
		case 2:
			return "R\u00e9gimen aplicable";
		}
		return null;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Rows past the end of the list and columns past the third return null instead of
		// throwing.
		if (rowIndex >= this.getEntidades().size()) {
			return null;
		}
		if (columnIndex >= this.getColumnCount()) {
			return null;
		}
		switch (columnIndex) {
		case 0:
			// The position is rowIndex + 1, left-padded with zeros to seven characters; for
			// example, row 0 gives "0000001".
			return StringUtils.leftPad(rowIndex + 1 + "", 7, "0");
		case 1:
			return this.getEntidad(rowIndex).getCodigoActividadFormateado();
		case 2:
			return this.getEntidad(rowIndex).getDescripcionRegimen();
		default:
			return null;
		}
	}

	/** Este metodo recupera un DTO de la lista en una fila dada **/
	@Override
	public DatosEstadisticosActividad getEntidad(int rowIndex) {
		// Unchecked cast: every list item must be a DatosEstadisticosActividad.
		return (DatosEstadisticosActividad) this.getEntidades().get(rowIndex);
	}
}
