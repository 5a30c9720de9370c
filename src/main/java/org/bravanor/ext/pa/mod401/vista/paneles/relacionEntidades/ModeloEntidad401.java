/*
 * Table model for the form 401 entity list with four columns: a zero-padded row position, the NIF,
 * the name or company name, and an empty trailing column. Rows come from getEntidades in the base
 * model, and each row is read as an Entidad.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloEntidad401 extends ModeloEntidad {

	private static final long serialVersionUID = -2430673207526168840L;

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
			return "";

		}

		// Any column outside 0..3 has no header and gets null.
		return null;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// A row past the end of the entity list gives null instead of an exception.
		if (rowIndex >= getEntidades().size()) {
			return null;
		}

		if (columnIndex >= getColumnCount()) {
			return null;
		}

		switch (columnIndex) {
		case 0:
			// posición de la fila rellenada con ceros a la izquierda hasta 6 dígitos
			return StringUtils.leftPad(new StringBuilder(String.valueOf(rowIndex + 1)).toString(), 6, "0");
		case 1:
			return getEntidad(rowIndex).getDatosPersonales().getNif();
		case 2:
			return getEntidad(rowIndex).getDatosPersonales().getNombre();
		case 3:
			return "";
		}

		return null;
	}

	@Override
	public Entidad getEntidad(int rowIndex) {
		// The cast throws ClassCastException if the list holds an element that is not this
		// package's Entidad.
		return (Entidad) getEntidades().get(rowIndex);
	}

}
