/*
 * Supplies a Swing table with one row per entry of the inherited entity list, casting each entry
 * to Bien and showing four columns: a padded position and three description texts taken from its
 * DatosBien.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.bien;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

/**
 * Modelo para la tabla de bienes.
 */
public class ModeloBien extends ModeloEntidad {

	private static final long serialVersionUID = 1975431450384432560L;
	private static final int NUMERO_COLUMNAS = 4;
	
	@Override
	public int getColumnCount() {
		return NUMERO_COLUMNAS;
	}

	@Override
	public String getColumnName( int column ) {
		switch( column ) {
			case 0:
				return "Posición";
			case 1:
				return "Naturaleza del bien";
			case 2:
				return "Tipo de bien";
			case 3:
				return "Descripción del bien";
			default:
				return null;
		}
	}

	@Override
	public Object getValueAt( int rowIndex, int columnIndex ) {
		// Row or column indexes past the end give an empty cell (null) instead of reaching
		// getBien.
		if( rowIndex >= getEntidades().size() ) {
			return null;
		}
		if( columnIndex >= getColumnCount() ) {
			return null;
		}
		switch( columnIndex ){
			case 0:
				// The position is one-based and left-padded with zeros to five characters, so row
				// 0 shows 00001; leftPad never shortens longer numbers.
				return StringUtils.leftPad( rowIndex + 1 + "", 5, "0" );
			case 1:
				return getBien( rowIndex ).getDatosBien().getDescNaturaleza();
			case 2:
				return getBien( rowIndex ).getDatosBien().getDescTipoBien();
			case 3:
				return getBien( rowIndex ).getDatosBien().getDescripcionBien();
			default:
				return null;
		}
	}
	
	public Bien getBien( int rowIndex ){
		return ( Bien ) getEntidades().get( rowIndex );
	}

	@Override
	public Object getEntidad( int index ) {
		return null;
	}
}
