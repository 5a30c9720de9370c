/*
 * Table model with one row per IgicDeducible entry in the inherited entity list, showing a
 * zero-padded position, a group name built from the row number, and the formatted total of
 * deductible quotas.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadDeduccion;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloActividadDeduccion extends ModeloEntidad {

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
			return "Nombre";
		case 2:
			return "Suma deducciones";
		}
		return null;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rowIndex >= this.getEntidades().size()) {
			return null;
		}
		if (columnIndex >= this.getColumnCount()) {
			return null;
		}
		switch (columnIndex) {
		case 0:
			// rowIndex + 1 is added as integers before the empty string turns it into text, so row
			// 4 gives "5" and then "0000005"; numbers longer than seven digits come back unpadded.
			return StringUtils.leftPad(rowIndex + 1 + "", 7, "0");
		case 1:
			return "Grupo " + (rowIndex + 1);
		case 2:
			// A null total stays null instead of being passed to the formatter.
			return this.getEntidad(rowIndex).getTotalCuotasDeducibles() == null ? null : nf.format(this.getEntidad(rowIndex).getTotalCuotasDeducibles());
		default:
			return null;
		}
	}

	/** Este metodo recupera un DTO de la lista en una fila dada **/
	@Override
	public IgicDeducible getEntidad(int rowIndex) {
		// Unchecked cast: every list item must be an IgicDeducible, or a ClassCastException is
		// thrown.
		return (IgicDeducible) this.getEntidades().get(rowIndex);
	}
}
