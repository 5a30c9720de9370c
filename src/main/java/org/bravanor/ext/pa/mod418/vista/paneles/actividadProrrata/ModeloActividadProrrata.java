/*
 * Table model showing one row per DatosEstadisticosActividad from the inherited entity list, in
 * six fixed columns: position, formatted CNAE code, two formatted amounts, prorrata type
 * description and definitive prorrata.
 */
package org.bravanor.ext.pa.mod418.vista.paneles.actividadProrrata;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloActividadProrrata extends ModeloEntidad {

	private static final long serialVersionUID = -1341105580181421538L;

	private static final int NUMERO_COLUMNAS = 6;
	
	@Override
	public int getColumnCount() {
		return NUMERO_COLUMNAS;
	}
	
	@Override
	public String getColumnName(int column) {
		switch(column) {
		case 0: return "Posición";
		case 1: return "C.N.A.E.";
		case 2: return "Importe total operaciones";
		case 3: return "Importe ope. deducción";
		case 4: return "Tipo";
		case 5: return "% Prorrata";
		default: return null;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Rows past the end of the entity list or columns past the sixth return null instead of
		// throwing.
		if (rowIndex >= getEntidades().size()){
			return null;
		}
		if (columnIndex >= this.getColumnCount()){
			return null;
		}
		switch(columnIndex){
		case 0:
			// Position is 1-based and zero-padded to seven characters: row index 0 gives
			// "0000001", row 41 gives "0000042".
			return StringUtils.leftPad(rowIndex+1+"", 7, "0");
		case 1:
			return getEntidad(rowIndex).getCodigoCNAEFormateado();
		case 2:
			// A null amount stays null so the cell shows empty; otherwise the inherited formatter
			// nf turns the number into text.
			return getEntidad(rowIndex).getImporteTotalOperaciones()==null?null:nf.format(getEntidad(rowIndex).getImporteTotalOperaciones());
		case 3:
			return getEntidad(rowIndex).getImporteOperacionesDerechoDeduccion()==null?null:nf.format(getEntidad(rowIndex).getImporteOperacionesDerechoDeduccion());
		case 4:
			return getEntidad(rowIndex).getDescripcionTipoProrrata();
		case 5:
			return getEntidad(rowIndex).getProrrataDefinitiva();
		default:
			return null;
		}
	}
	
	@Override
	public DatosEstadisticosActividad getEntidad(int rowIndex){
		// Casts each stored entity, so the list must hold only DatosEstadisticosActividad or this
		// throws ClassCastException.
		return (DatosEstadisticosActividad)getEntidades().get(rowIndex);
	}
}
