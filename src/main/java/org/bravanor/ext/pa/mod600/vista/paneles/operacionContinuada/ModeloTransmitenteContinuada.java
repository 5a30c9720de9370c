package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

/**
 * Table model with one row per TransmitenteContinuada and three columns.
 */
public class ModeloTransmitenteContinuada extends ModeloEntidad {

	
	private static final long serialVersionUID = 1975431450384432560L;
	
	/**
	 * Número de columnas.
	 */
	private final static int NUMERO_COLUMNAS = 3;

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
				
				return "Nif / Nie / Pasaporte";
				
			case 2:
				
				return "Nombre o razón social";							
								
			default:
			
				return null;			
		}
	} 

	
	
	@Override
	public Object getValueAt(int fila, int columna) {
		
		if (fila >= getEntidades().size()){
			return null;
		}
		
		if (columna >= getColumnCount()) {
			return null;
		}
		
		switch (columna) {
			
			case 0:
				
				// Same 1-based, five-digit position as the goods table: row 9 shows "00010".
				return StringUtils.leftPad(fila + 1 + "", 5, "0");
				
			case 1:
				
				// The identifier column is filled from getPasaporte of the personal data.
				return getTransmitenteContinuada(fila).getDatosTransmitenteContinuada()
						.getDatosPersonales().getPasaporte();
				
			case 2:
				
				return getTransmitenteContinuada(fila).getDatosTransmitenteContinuada()
						.getDatosPersonales().getNombre();
												
			default:
			
				return null;
		}
	}
	
	/**
	 * Método para obtener el transmitente de operación continuada de una fila concreta.
	 * 
	 * @param fila La fila donde el usuario ha seleccionado el transmitente continuada.
	 * @return Los datos del transmitente continuada.
	 */
	public TransmitenteContinuada getTransmitenteContinuada(int fila) {
		
		// Throws ClassCastException if the list holds anything other than TransmitenteContinuada.
		return (TransmitenteContinuada)getEntidades().get(fila);
	}

	/**
	* Este modelo no devuelve entidades por esta vía.
	* 
	* @param fila La fila consultada.
	* @return Siempre null.
	*/
	@Override
	public Object getEntidad(int fila) {
		
		// Rows are read through getTransmitenteContinuada, since this always returns null.
		return null;
	}
}
