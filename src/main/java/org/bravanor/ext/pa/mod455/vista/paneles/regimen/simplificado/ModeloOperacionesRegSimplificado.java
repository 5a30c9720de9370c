/*
 * Exposes a list of PosicionEstadistica entities as a seven-column table of formatted values. Each
 * cell is read through getPosicionEstadiscaRegimenSimplificado, which casts the row's entity.
 * Module and annual-total amounts pass through the inherited formatter nf unless they are null.
 * Column 5 has an empty header and holds a number computed from the row position rather than from
 * the entity.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.regimen.simplificado;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

/**
 * <p> 
 * Modelo de tabla para las operaciones de régimen simplificado.
 * </p>
 * 
 */

public class ModeloOperacionesRegSimplificado extends ModeloEntidad
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Seven columns, matching cases 0 to 6 in getColumnName and getValueAt.
	 */
	private static final int NUMERO_COLUMNAS = 7;

	/*------------------------------------------------------------------------*/
	/*-----------------------  Fomateado de las columnas ---------------------*/
	/* ---------------------(Prototipos de clase abstracta) ------------------*/
	/*------------------------------------------------------------------------*/

	@Override
	public int getColumnCount() {
		return NUMERO_COLUMNAS;
	}

	@Override
	public String getColumnName(int column) {
		switch(column) {
		case 0: return "Posición";
		case 1: return "Posición estadística";
		case 2: return "Módulo 1.º";
		case 3: return "Módulo 2.º";
		case 4: return "Módulo 3.º";
		case 5: return "";
		case 6: return "Total anual por módulos";
		}
		// Any column outside 0 to 6 has no name.
		return null;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// Rows past the end of the list, or columns past the count, give null instead of an index
		// error.
		if (rowIndex >= this.getEntidades().size())
			return null;

		if (columnIndex >= this.getColumnCount())
			return null;
		
		switch(columnIndex) {
		// The one-based row number is zero-padded to five characters, so row 0 gives "00001" and
		// row 123 gives "00124".
		case 0: return StringUtils.leftPad(rowIndex+1+"", 5, "0");
		case 1: return this.getPosicionEstadiscaRegimenSimplificado(rowIndex).getCodigoPosicionEstadistica();
		// A null module stays null and shows as an empty cell. Otherwise it is formatted by nf.
		case 2: return this.getPosicionEstadiscaRegimenSimplificado(rowIndex).getModulo01() == null ? null : nf.format(this.getPosicionEstadiscaRegimenSimplificado(rowIndex).getModulo01());
		case 3: return this.getPosicionEstadiscaRegimenSimplificado(rowIndex).getModulo02() == null ? null : nf.format(this.getPosicionEstadiscaRegimenSimplificado(rowIndex).getModulo02());
		case 4: return this.getPosicionEstadiscaRegimenSimplificado(rowIndex).getModulo03() == null ? null : nf.format(this.getPosicionEstadiscaRegimenSimplificado(rowIndex).getModulo03());
		// Número de casilla de la fila, a partir de la 33
		case 5: return rowIndex+33;
		case 6: return this.getPosicionEstadiscaRegimenSimplificado(rowIndex).getTotalAnualTrimestral() == null ? null : nf.format(this.getPosicionEstadiscaRegimenSimplificado(rowIndex).getTotalAnualTrimestral());
		}
		return null;
	}

	@Override
	public Object getEntidad(int rowIndex)
	{
		// There is no bounds check here, so an invalid index fails in the list's get.
		return this.getEntidades().get(rowIndex);
	}

	/*------------------------------------------------------------------------*/
	/*-- Registro que hay dentro de 1 fila con determinadas caracteristicas --*/
	/*------------------------------------------------------------------------*/

	public PosicionEstadistica getPosicionEstadiscaRegimenSimplificado(int rowIndex)
	{
		// Every entity in the list must be a PosicionEstadistica, or this cast throws
		// ClassCastException.
		return (PosicionEstadistica) getEntidad(rowIndex);
	}

}
