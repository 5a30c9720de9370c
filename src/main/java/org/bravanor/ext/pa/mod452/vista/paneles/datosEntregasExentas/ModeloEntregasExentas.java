/*
 * Table model for the exempt deliveries list, with five columns per entity: a row counter, then
 * the NIF, name, statistical position code and amount read from each EntregaExenta. Rows come from
 * the inherited entity list, and a row or column index past the end gives a null cell.
 */
package org.bravanor.ext.pa.mod452.vista.paneles.datosEntregasExentas;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloEntregasExentas extends ModeloEntidad {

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
			return "Nombre";
		case 3:
			return "Posición estadística";
		case 4:
			return "Importe";
		}
		return null;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rowIndex >= getEntidades().size()) {
			return null;
		}
		if (columnIndex >= getColumnCount()) {
			return null;
		}

		switch (columnIndex) {
		case 0:
			// Row indexes are 0-based, so row 0 shows "00001" and row 41 shows "00042"; leftPad
			// never truncates, so a sixth digit appears past 99999.
			return StringUtils.leftPad(new StringBuilder(String.valueOf(rowIndex + 1)).toString(), 5, "0"); // rango 1..n

		case 1:
			return getEntregaExenta(rowIndex).getNif();
		case 2:
			return getEntregaExenta(rowIndex).getNombre();
		case 3:
			return getEntregaExenta(rowIndex).getCodigoPosicionEstadistica();
		case 4:
			// A null amount leaves the cell empty instead of passing null to the formatter.
			return getEntregaExenta(rowIndex).getImporte() == null ? null : nf.format(getEntregaExenta(rowIndex).getImporte());
		}

		return null;
	}

	@Override
	public Object getEntidad(int rowIndex) {
		return getEntidades().get(rowIndex);
	}

	public EntregaExenta getEntregaExenta(int rowIndex) {
		// The cast throws ClassCastException if the list holds anything other than an
		// EntregaExenta.
		return (EntregaExenta) getEntidad(rowIndex);
	}

	// CONSTANTES

	private static final long serialVersionUID = 2323185576657983838L;

	private static final int NUMERO_COLUMNAS = 5;
}
