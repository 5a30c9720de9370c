package org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.utrimestre;

import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

/**
 * Modelo que sirve para mostrar los datos en la tabla
 * 
 *
 */
public class ModeloEpigrafeUltimoTrimestre extends ModeloEntidad {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Must match the column indexes 0 to 3 handled in getColumnName and getValueAt, and the
	 * per-column renderers set in the relation panel.
	 */
	public static final int NUMERO_COLUMNAS = 4;
	
	@Override
	public int getColumnCount() {
		return NUMERO_COLUMNAS;
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		
		switch (columnIndex) {

		case 0:		
			return "Epígrafes";
		
		case 1:		
			return "Cuota soportada";
		
		case 2:		
			return "Nº. de días de ejercicio actividad *";
			
		case 3:		
			return "Cuota resultante";
			
		default:
			return null;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		// Rows or columns out of range give an empty cell instead of an exception.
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
			
			// Controlamos Nº = null para que no nos muestre un cero cuando 
			// en realidad es un campo sin datos todavía
			return getEntidad(rowIndex).getCuotaSoportadaUltimoTrimestre() == null 
					? null
							: nf.format( getEntidad(rowIndex).getCuotaSoportadaUltimoTrimestre() );
			
		// Days are returned unformatted, unlike the two quota columns, which go through nf.
		case 2:
			
			// Controlamos Nº = null para que no nos muestre un cero cuando 
			// en realidad es un campo sin datos todavía
			return getEntidad(rowIndex).getNumeroDiasEjercicioEnCurso() == null 
					? null
							:  getEntidad(rowIndex).getNumeroDiasEjercicioEnCurso();
			
		case 3:	
			
			// Controlamos Nº = null para que no nos muestre un cero cuando 
			// en realidad es un campo sin datos todavía
			return getEntidad(rowIndex).getCuotaResultanteUltimoTrimestre() == null 
					? null
							: nf.format( getEntidad(rowIndex).getCuotaResultanteUltimoTrimestre() );
			
		default:
			return null;
		}
	}

	@Override
	public Epigrafe getEntidad(int rowIndex) {
		// The entity list must hold only Epigrafe objects; anything else fails this cast.
		return (Epigrafe) getEntidades().get(rowIndex);
	}
}
