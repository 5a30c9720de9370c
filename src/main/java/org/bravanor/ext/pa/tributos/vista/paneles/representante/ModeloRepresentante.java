/*
 * Table model that lists representatives in four columns: a zero-padded row position, the NIF and
 * name from each entry's personal data, and its trade name. Rows come from the inherited entity
 * list and are cast to Representante when read.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.representante;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloRepresentante extends ModeloEntidad {

	private static final long serialVersionUID = -4240625968824222491L;

	private static final int NUMERO_COLUMNAS = 4;

	@Override
	public int getColumnCount() {
		return NUMERO_COLUMNAS;
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return "Posición";
		case 1:
			return "NIF";
		case 2:
			return "Nombre / Razón social";
		case 3:
			return "Anagrama / Nombre comercial";
		default:
			return null;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// A row or column outside the model's range gives an empty cell instead of a failed list
		// lookup.
		if (rowIndex >= getEntidades().size()) {
			return null;
		}

		if (columnIndex >= getColumnCount()) {
			return null;
		}

		switch (columnIndex) {
		case 0:
			// The position is one-based and padded to six digits, so row index 0 shows as 000001.
			// Longer numbers are not cut.
			return StringUtils.leftPad((rowIndex + 1) + "", 6, "0");
		case 1:
			return getEntidad(rowIndex).getDatosPersonales().getNif();
		case 2:
			return getEntidad(rowIndex).getDatosPersonales().getNombre();
		case 3:
			return getEntidad(rowIndex).getAnagrama();
		default:
			return null;
		}
	}

	@Override
	public Representante getEntidad(int rowIndex) {
		// Throws ClassCastException if the inherited list holds an entry that is not a
		// Representante.
		return (Representante) getEntidades().get(rowIndex);
	}

}
