/*
 * Supplies a three-column table of statistical activity rows taken from the entity list kept by
 * the parent model: a 1-based, zero-padded position, the formatted activity code and the regime
 * description. Column names and values share the same column indexes 0 to 2.
 */
package org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

/**
 * Modelo de tabla Actividad Estadística
 * 
 */
public class ModeloActividadEstadistica extends ModeloEntidad {

	private static final long serialVersionUID = -1341105580181421538L;
	private static final int NUMERO_COLUMNAS = 3;
	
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
			return "Epígrafe I.A.E.";
		case 2:
			return "Régimen aplicable";
		default:
			return null;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		// Rows or columns past the end yield null instead of throwing, so with an empty list every
		// cell reads as null.
		if (rowIndex >= getEntidades().size()) {
			
			return null;
			
		}
		
		if (columnIndex >= getColumnCount()) {
			
			return null;
			
		}
		
		switch (columnIndex) {
		
		case 0:
			// Position is 1-based and left-padded with zeros to seven characters, so row 0 shows
			// 0000001 and row 41 shows 0000042.
			return StringUtils.leftPad(new StringBuilder(String.valueOf(rowIndex + 1)).toString(), 7, "0");
		case 1:
			return getEntidad(rowIndex).getCodigoActividadFormateado();
		case 2:
			return getEntidad(rowIndex).getDescripcionRegimen();
		default:
			return null;
			
		}
	}

	@Override
	public DatosEstadisticosActividad getEntidad(int rowIndex) {
		// Casts each stored entity, so the list must hold only DatosEstadisticosActividad
		// instances or a ClassCastException follows.
		return (DatosEstadisticosActividad) getEntidades().get(rowIndex);
	}


}
