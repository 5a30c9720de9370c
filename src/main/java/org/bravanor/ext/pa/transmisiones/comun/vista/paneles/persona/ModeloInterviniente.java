/*
 * Provides a four-column table model over the interveners held in the inherited entity list,
 * showing position, Nif, name and participation percentage. Each cell is computed on demand from
 * the row's Interviniente.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloInterviniente extends ModeloEntidad {

	private static final long serialVersionUID = 1975431450384432560L;
	private static final int NUMERO_COLUMNAS = 4;

	@Override
	public int getColumnCount() {
		return NUMERO_COLUMNAS;
	}

	@Override
	public String getColumnName(int column) {

		switch (column) {
		case 0:
			return "Posici\u00f3n";
		case 1:
			return "Nif";
		case 2:
			return "Nombre o raz\u00f3n social";
		case 3:
			return "Porcentaje";
		}

		return null;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// Out-of-range rows and columns yield an empty cell.
		if (rowIndex >= getEntidades().size()) {
			return null;
		}

		if (columnIndex >= getColumnCount()) {
			return null;
		}

		switch (columnIndex) {
		case 0:
			// Position comes from the row index, not stored data: row 0 shows "00001", row 11
			// shows "00012".
			return StringUtils.leftPad(rowIndex + 1 + "", 5, "0");
		case 1:
			return getInterviniente(rowIndex).getDatosPersonales().getNif();
		case 2:
			return getInterviniente(rowIndex).getDatosPersonales().getNombre();
		case 3:
			// A null percentage stays null rather than going through the nf formatter.
			return (getInterviniente(rowIndex).getDatosPersonales().getPorcentajeParticipacion() == null ? null
					: nf.format(getInterviniente(
							rowIndex).getDatosPersonales().getPorcentajeParticipacion()));
		}

		return null;
	}

	public Interviniente getInterviniente(int rowIndex) {
		// A stored entity that is not an Interviniente makes this cast throw ClassCastException.
		return (Interviniente) getEntidades().get(rowIndex);
	}

	@Override
	public Object getEntidad(int indice) {
		return null;
	}

}
