package org.bravanor.ext.pa.mod421.vista.paneles.epigrafes;

import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloEpigrafe extends ModeloEntidad {

	private static final long serialVersionUID = -1341105580181421538L;

	/**
	 * Must equal the number of cases in getColumnName and getValueAt. PanelRelacionEpigrafes also
	 * sets renderers on columns 0 to 8 by index, so lowering this makes getColumn fail there.
	 */
	public static final int NUMERO_COLUMNAS = 9;

	/**
	 * Devuelve el numero total de columnas de la tabla
	 *
	 * @return el numero total de columnas de la tabla
	 *
	 */
	@Override
	public int getColumnCount() {
		return NUMERO_COLUMNAS;
	}

	/**
	 * Devuelve el nombre de la columna
	 *
	 * @param columnIndex columna
	 *
	 * @return el nombre de la columna
	 *
	 */
	@Override
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return "Epígrafe IAE";
		case 1:
			return "Módulo 1°";
		case 2:
			return "Módulo 2°";
		case 3:
			return "Módulo 3°";
		case 4:
			return "Módulo 4°";
		case 5:
			return "Módulo 5°";
		case 6:
			return "Módulo 6°";
		case 7:
			return "Módulo 7°";
		case 8:
			return "Total anual";
		}
		return null;
	}

	/**
	 * Devuelve el valor de la celda
	 *
	 * @param rowIndex    fila
	 * @param columnIndex columna
	 *
	 * @return el valor de la celda
	 *
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Rows past the end of the list give an empty cell instead of an exception. Negative
		// indexes are not checked here.
		if (rowIndex >= getEntidades().size()) {
			return null;
		}
		if (columnIndex >= getColumnCount()) {
			return null;
		}
		switch (columnIndex) {
		case 0:
			return getEntidad(rowIndex).getEpigrafeFormateado();
		case 1:
			// A module amount goes through nf only when it is present. A null amount leaves the
			// cell null.
			return getEntidad(rowIndex).getModulo01() == null ? null : nf.format(getEntidad(rowIndex).getModulo01());
		case 2:
			return getEntidad(rowIndex).getModulo02() == null ? null : nf.format(getEntidad(rowIndex).getModulo02());
		case 3:
			return getEntidad(rowIndex).getModulo03() == null ? null : nf.format(getEntidad(rowIndex).getModulo03());
		case 4:
			return getEntidad(rowIndex).getModulo04() == null ? null : nf.format(getEntidad(rowIndex).getModulo04());
		case 5:
			return getEntidad(rowIndex).getModulo05() == null ? null : nf.format(getEntidad(rowIndex).getModulo05());
		case 6:
			return getEntidad(rowIndex).getModulo06() == null ? null : nf.format(getEntidad(rowIndex).getModulo06());
		case 7:
			return getEntidad(rowIndex).getModulo07() == null ? null : nf.format(getEntidad(rowIndex).getModulo07());
		case 8:
			return getEntidad(rowIndex).getTotalModulos() == null ? null
					: nf.format(getEntidad(rowIndex).getTotalModulos());
		}
		return null;
	}

	/**
	 * Devuelve la entidad definida por rowIndex
	 *
	 * @param rowIndex posicion dentro de la lista
	 *
	 * @return la entidad definida por rowIndex
	 *
	 */
	@Override
	public Epigrafe getEntidad(int rowIndex) {
		// Every element of getEntidades() must be an Epigrafe, or this cast throws
		// ClassCastException.
		return (Epigrafe) getEntidades().get(rowIndex);
	}
}
