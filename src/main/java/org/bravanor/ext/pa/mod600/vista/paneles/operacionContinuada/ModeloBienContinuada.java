package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

/**
 * Table model with one row per BienContinuada in the inherited entity list and five columns.
 */
public class ModeloBienContinuada extends ModeloEntidad {

	
	private static final long serialVersionUID = 1975431450384432560L;
	
	/**
	 * Número de columnas.
	 */
	private final static int NUMERO_COLUMNAS = 5;

	/**
	 * Must equal the number of cases in getColumnName and getValueAt, and getValueAt uses it as
	 * its column bound.
	 */
	@Override
	public int getColumnCount() {		
		return NUMERO_COLUMNAS; 
	}

	@Override
	public String getColumnName(int columna) {
		switch(columna) {
		
			case 0:
				
				return "Posición";				
			
			case 1:
				
				return "Orden policía";
				
			case 2:
				
				return "Fecha operación";		
				
			case 3:
				
				return "Num. de transmitentes";					
				
			case 4:
				
				return "Precio de adquisición";
								
			default:
			
				return null;			
		}
	} 

	
	
	@Override
	public Object getValueAt(int fila, int columna) {
		
		// Rows past the end of the list yield an empty cell instead of an index error.
		if (fila >= getEntidades().size()){
			return null;
		}
		
		if (columna >= getColumnCount()) {
			return null;
		}
		
		switch (columna) {
			
			case 0:
				
				// Position is 1-based and zero-padded to five digits: row 0 shows "00001" and row
				// 41 shows "00042".
				return StringUtils.leftPad(fila + 1 + "", 5, "0");
				
			case 1:
				
				return getBienContinuada(fila).getDatosBienContinuada().getNumeroOrdenLibroRegistro();
				
			case 2:
				
				return getBienContinuada(fila).getDatosBienContinuada().getFechaLibroRegistro();
		
			case 3:
				
				return getBienContinuada(fila).getDatosBienContinuada().getTotalTransmitentesBien();
				
			case 4:
				
				return getBienContinuada(fila).getDatosBienContinuada().getPrecioAdquisicion();
								
			default:
			
				return null;
		}
	}
	
	/**
	 * Método para obtener el bien de operación continuada de una fila concreta.
	 * 
	 * @param fila La fila donde el usuario ha seleccionado el bien.
	 * @return Los datos del bien de operación continuada.
	 */
	public BienContinuada getBienContinuada(int fila) {
		
		// Throws ClassCastException if the list holds anything other than BienContinuada.
		return (BienContinuada)getEntidades().get(fila);
	}

	/**
	* Este modelo no devuelve entidades por esta vía.
	* 
	* @param fila La fila consultada.
	* @return Siempre null.
	*/
	@Override
	public Object getEntidad(int fila) {
		
		return null;
	}
}
