/*
 * Table model for the general-regime operations list. It exposes six columns whose cells are read
 * from the inherited entity list, each entry cast to PosicionEstadisticaRegimenGeneral. Amounts
 * are formatted with the inherited nf formatter and stay null when absent. A row or column index
 * past the end yields null instead of an exception.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.regimen.general;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloOperacionesRegGeneral extends ModeloEntidad {

	private static final long serialVersionUID = 2323185576657983838L;

	private final static int NUMERO_COLUMNAS = 6;

	public ModeloOperacionesRegGeneral() {
		super();
	}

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
			return "Posición estadística";
		case 2:
			return "Base imponible";
		case 3:
			return "Tipo impositivo";
		case 4:
			return "";
		case 5:
			return "Cuota";
		default:
			return null;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		if (rowIndex >= getEntidades().size()) { // el índice no existe en la
													// lista
			return null;
		}
		if (columnIndex >= getColumnCount()) { // el índice no existe en la
												// tabla
			return null;
		}
		
		switch (columnIndex) {
		case 0:
			// The position is the 1-based row padded with zeros to five digits: row 0 gives
			// "00001" and row 41 gives "00042".
			return StringUtils.leftPad(rowIndex + 1 + "", 5, "0");
		case 1:
			return getPosicionEstadiscaRegimenGeneral(rowIndex).getCodigoPosicionEstadistica();
		case 2:
			return getPosicionEstadiscaRegimenGeneral(rowIndex).getBaseImponible() == null ? null : nf.format(getPosicionEstadiscaRegimenGeneral(rowIndex).getBaseImponible());
		case 3:
			return getPosicionEstadiscaRegimenGeneral(rowIndex).getTipoImpositivo();
		case 4:
			// Column 4 has an empty header and holds the plain 1-based row number as an Integer,
			// for example 3 for row 2.
			return rowIndex + 1;
		case 5:
			return getPosicionEstadiscaRegimenGeneral(rowIndex).getCuota() == null ? null : nf.format(getPosicionEstadiscaRegimenGeneral(rowIndex).getCuota());
		default:
			return null;
		}
	}
	
	@Override
	public Object getEntidad(int rowIndex) {
		return getEntidades().get(rowIndex);
	}
	
	public PosicionEstadisticaRegimenGeneral getPosicionEstadiscaRegimenGeneral(int rowIndex) {
		// Every entity in the list must be a PosicionEstadisticaRegimenGeneral; any other type
		// throws ClassCastException here.
		return (PosicionEstadisticaRegimenGeneral) getEntidad(rowIndex);
	}
	
}
