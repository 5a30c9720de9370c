/*
 * Presents the entity list held by the parent model as a six-column table, one Entidad per row.
 * Columns show a one-based position, the NIF, company name, justificante, the formatted result and
 * an "X" for entities without activity.
 */
package org.bravanor.ext.pa.mod419.vista.paneles;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloEntidad419 extends ModeloEntidad {

    private static final long serialVersionUID = 6998245331229446006L;
    
    private static final int NUMERO_COLUMNAS = 6;

    public int getColumnCount() {
        return NUMERO_COLUMNAS;
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Posición";
            case 1:
                return "Nif";
            case 2:
                return "Razón social";
            case 3:
                return "Justificante";
            case 4:
                return "Resultado";
            case 5:
                return "Sin actividad";
        }
        return null;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows or columns past the end return null instead of throwing, so a view asking beyond
        // the list gets an empty cell.
        if (rowIndex >= getEntidades().size()) return null;
        if (columnIndex >= getColumnCount()) return null;
        switch (columnIndex) {
            case 0:
                // Position is the row index plus one, left-padded with zeros to five digits: row 0
                // shows "00001" and row 41 shows "00042".
                return StringUtils.leftPad((rowIndex + 1) + "", 5, "0");
            case 1:
                return getEntidad(rowIndex).getNifEntidad();
            case 2:
                return getEntidad(rowIndex).getNombreEntidad();
            case 3:
                return getEntidad(rowIndex).getJustificanteEntidad();
            case 4:
                // A null result stays an empty cell. Any other value goes through the parent's nf
                // formatter.
                return getEntidad(rowIndex).getResultadoEntidad() == null ? null : nf.format(getEntidad(rowIndex).getResultadoEntidad());
            case 5:
                return getEntidad(rowIndex).getSinActividadEntidad() ? "X" : "";
        }
        return null;
    }

    public Entidad getEntidad(int rowIndex) {
        // The cast assumes the list holds only Entidad objects; anything else throws
        // ClassCastException here.
        return (Entidad)getEntidades().get(rowIndex);
    }
    
}
