/*
 * Exposes the inherited list of entities as a four-column table: a zero-padded row position, the
 * NIF, the name and a blank trailing column. Rows and columns beyond range yield null rather than
 * throwing.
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
		default:
			return null;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Guards against rows the table asks for after the entity list has shrunk.
		if (rowIndex >= getEntidades().size()){
			return null;
		}
		if (columnIndex >= getColumnCount()){
			 return null;
		}
		switch (columnIndex) {
		case 0:
			// Position is the 1-based row number left-padded to six digits: row 0 gives "000001";
			// row 1234567 gives "1234568", since leftPad does not truncate.
			return StringUtils.leftPad((rowIndex + 1) + "", 6, "0");
		case 1:
			return getEntidad(rowIndex).getDatosPersonales().getNif();
		case 2:
			return getEntidad(rowIndex).getDatosPersonales().getNombre();
		case 3:
			return "";
		default:
			return null;
		}
	}	
	
		
	@Override
	public Entidad getEntidad(int rowIndex) {
		return (Entidad) getEntidades().get(rowIndex);
	}
}
