/*
 * Table model that shows Epigrafe entities as rows of nine columns: the formatted heading, seven
 * module values and the derived annual quota. Each numeric cell is the entity value passed through
 * nf.format, or null when that value is absent. Rows come from the inherited entity list, and
 * getEntidad casts each element to Epigrafe.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado;

import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloEpigrafe extends ModeloEntidad {
	private static final long serialVersionUID = -1341105580181421538L;

	/**
	 * Must equal the number of cases handled in getColumnName and getValueAt, which cover indexes
	 * 0 to 8.
	 */
	public static final int NUMERO_COLUMNAS = 9;
	

	@Override
	public int getColumnCount() {
		return NUMERO_COLUMNAS;
	}

	@Override
	public String getColumnName(int columnIndex) {
		// Any index outside 0 to 8 falls to the default case and yields a null header.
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
				return "Cuota derivada";
			default:
				return null;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		// Rows past the end of the list give an empty cell instead of an index error. Callers must
		// still pass a non-negative index.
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
				// A null module value is returned as null rather than being formatted.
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
				return getEntidad(rowIndex).getCuotaAnualDerivada() == null ? null : nf.format(getEntidad(rowIndex).getCuotaAnualDerivada());
			default:
				return null;
		}
	}

	@Override
	public Epigrafe getEntidad(int rowIndex) {
		// Every element of the entity list must be an Epigrafe, or this cast throws
		// ClassCastException.
		return (Epigrafe) getEntidades().get(rowIndex);
	}
}
