/*
 * Table model for a list of PosicionEstadistica entities, shown as five columns: the position
 * code, three module values and the quarterly/annual total. getColumnName gives the fixed headers,
 * and getValueAt reads the row's entity through getEntidad and formats each numeric value with the
 * inherited nf. Out-of-range rows or columns produce null rather than an exception.
 */
package org.bravanor.ext.pa.mod450.vista.paneles.PosicionesEstadisticas;

import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

/**
 * Modelo del panel que gestiona el mantenimiento de las posiciones estadísticas.
 */
public class ModeloPosicionesEstadisticas
	extends ModeloEntidad
{
	/** variable serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Must agree with the cases 0–4 in getColumnName and getValueAt, and with the five column
	 * renderers that PanelRelacionPosicionesEstadisticas sets by index.
	 */
	private static final int NUMERO_COLUMNAS = 5;
	
	@Override
	public int getColumnCount()
	{
		return NUMERO_COLUMNAS;
	}
	
	@Override
	public String getColumnName(final int column)
	{
		switch (column)
		{
			case 0:
				return "Posición Estadística";
			case 1:
				return "Módulo 1º";
			case 2:
				return "Módulo 2º";
			case 3:
				return "Módulo 3º";
			case 4:
				return "Total trim./anual por módulos";
			default:
				// Any column index outside 0–4 has no header.
				return null;
		}
	}
	
	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex)
	{
		// The size is read on every call, so the check always follows the current contents of the
		// inherited list.
		final int numeroFilas = getEntidades().size();
		
		// Si el parámetro rowIndex no es inferior al número de registros de la lista,
		// se ignora la operación.
		if (rowIndex >= numeroFilas)
		{
			return null;
		}
		
		if (columnIndex >= getColumnCount())
		{
			return null;
		}
		
		switch (columnIndex)
		{
			case 0:
				return getEntidad(rowIndex).getCodigoPosicionEstadistica();
			case 1:
				// A null module value stays null, which leaves the cell empty instead of passing
				// null to nf.format. Non-null values reach the cell as the formatted String, not
				// as the raw number.
				return getEntidad(rowIndex).getModulo01() == null ? null : nf.format(getEntidad(rowIndex).getModulo01());
			case 2:
				return getEntidad(rowIndex).getModulo02() == null ? null : nf.format(getEntidad(rowIndex).getModulo02());
			case 3:
				return getEntidad(rowIndex).getModulo03() == null ? null : nf.format(getEntidad(rowIndex).getModulo03());
			case 4:
				return getEntidad(rowIndex).getTotalAnualTrimestral() == null ? null : nf
					.format(getEntidad(rowIndex).getTotalAnualTrimestral());
			default:
				return null;
		}
	}
	
	@Override
	public PosicionEstadistica getEntidad(final int rowIndex)
	{
		// Assumes every element of getEntidades() is a PosicionEstadistica. Any other type throws
		// ClassCastException here, and so does every getValueAt call that reads it.
		return (PosicionEstadistica) getEntidades().get(rowIndex);
	}
}
