/*
 * Table model for the statistical positions list. It exposes four columns, and each row is a
 * PosicionEstadisticaRegimenGeneral taken from the inherited entity list. The code column is
 * returned as is, while the three amounts go through the inherited formatter nf. A null amount
 * stays null.
 */
package org.bravanor.ext.pa.mod451.vista.paneles.posicionesEstadisticas;

import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloPosicionesEstadisticas extends ModeloEntidad {

	private static final long serialVersionUID = 1L;
	/**
	 * Must match the cases 0 to 3 handled in getColumnName and getValueAt.
	 */
	private static final int NUMERO_COLUMNAS = 4;

	@Override
	public int getColumnCount() {
		return NUMERO_COLUMNAS;
	}

	@Override
	public String getColumnName(int column) {
		// //////////////////////
		// Columnas del modelo
		// //////////////////////
		switch (column) {
		case 0:
			return "Posición Estadística";
		case 1:
			return "Cuota de A.I.E.M soportada";
		case 2:
			return "Porcentaje de utilización";
		case 3:
			return "Cuota a devolver";
		}
		// Any column outside 0 to 3 has no header.
		return null;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// A row past the end of the entity list yields null instead of an
		// IndexOutOfBoundsException. Negative rows are not checked.
		if (rowIndex >= getEntidades().size()) {
			return null;
		}
	
		// Same guard for columns, so a column of 4 or more returns null.
		if (columnIndex >= getColumnCount()) { // protección al metodo
												// getColumnCount()
			return null;
		}
		switch (columnIndex) {
		case 0:
			return getEntidad(rowIndex).getCodigoPosicionEstadistica();
		case 1:
			// The null check keeps nf.format from receiving null; a present value comes back as
			// its formatted string.
			return getEntidad(rowIndex).getCuotaSoportada() == null ? null
					: nf.format(getEntidad(rowIndex).getCuotaSoportada());
		case 2:
			return getEntidad(rowIndex).getPorcentajeUtilizacion() == null ? null
					: nf.format(getEntidad(rowIndex)
							.getPorcentajeUtilizacion());
		case 3:
			return getEntidad(rowIndex).getCuotaDevolver() == null ? null
					: nf.format(getEntidad(rowIndex).getCuotaDevolver());
		}
		return null;
	}

	/*
	 * //////////////////////////////////// Metodos
	 * /////////////////////////////////////////////////////
	 */

	@Override
	public PosicionEstadisticaRegimenGeneral getEntidad(int rowIndex) {
		// Assumes the inherited list holds only PosicionEstadisticaRegimenGeneral; any other
		// element throws ClassCastException.
		return (PosicionEstadisticaRegimenGeneral) getEntidades().get(rowIndex);
	}
}
