/*
 * Table model for prorrata rules with six columns. Each row is a DatosEstadisticosActividad taken
 * from the entity list of ModeloEntidad. The position column is generated from the row index
 * rather than stored. The two amounts are formatted with the inherited formatter nf, and the
 * remaining columns pass values from the entity straight through.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadProrrata;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

public class ModeloActividadProrrata extends ModeloEntidad {

    // === -------------------------------------------------------------------------------------------------
    // === ATRIBUTOS DE CLASE
    // === -------------------------------------------------------------------------------------------------
    private static final long serialVersionUID = -1341105580181421538L;

    /**
     * Must agree with the cases in getColumnName and getValueAt; any column beyond the last case
     * would show as null.
     */
    private static final int NUMERO_COLUMNAS = 6;

    // === -------------------------------------------------------------------------------------------------
    // === MÉTODOS DE CLASE
    // === -------------------------------------------------------------------------------------------------
    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        return NUMERO_COLUMNAS;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int column) {
        // Any index outside 0 to 5 falls through and returns null as the header name.
        switch (column) {
            case 0:
                return "Posición";
            case 1:
                return "C.N.A.E.";
            case 2:
                return "Importe total operaciones";
            case 3:
                return "Importe ope. deducción";
            case 4:
                return "Tipo";
            case 5:
                return "% Prorrata";
        }
        return null;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Out-of-range rows and columns return null instead of throwing; negative indexes are not
        // checked.
        if (rowIndex >= getEntidades().size()) {
            return null;
        }
        if (columnIndex >= getColumnCount()) {
            return null;
        }

        switch (columnIndex) {
            case 0:
                // Row index 0 becomes "0000001" and index 41 becomes "0000042". leftPad never
                // truncates, so index 9999999 yields the eight characters "10000000".
                return StringUtils.leftPad(rowIndex + 1 + "", 7, "0");
            case 1:
                return getEntidad(rowIndex).getCodigoCNAEFormateado();
            case 2:
                // A null amount leaves the cell empty instead of being passed to the formatter.
                return getEntidad(rowIndex).getImporteTotalOperaciones() == null //
                        ? null
                        : nf.format(getEntidad(rowIndex).getImporteTotalOperaciones());
            case 3:
                return getEntidad(rowIndex).getImporteOperacionesDerechoDeduccion() == null //
                        ? null
                        : nf.format(getEntidad(rowIndex).getImporteOperacionesDerechoDeduccion());
            case 4:
                return getEntidad(rowIndex).getDescripcionTipoProrrata();
            case 5:
                // The prorrata value is returned as stored, without going through nf.
                return  getEntidad(rowIndex).getProrrataDefinitiva();
        }

        return null;
    }

    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad#getEntidad(int)
     */
    @Override
    public DatosEstadisticosActividad getEntidad(int rowIndex) {
        // The cast throws ClassCastException if the inherited list holds any other type.
        return (DatosEstadisticosActividad) getEntidades().get(rowIndex);
    }

}
