/*
 * Table model for the list of legal-person representatives: each row is one entity from
 * getEntidades, read as a Representante. Four columns show a zero-padded position, NIF, notary and
 * power-of-attorney date. Header text and cell values come from matching switch statements, so
 * NUMERO_COLUMNAS and both switches must change together.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.datosRepresentantes;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

/**
 * Clase que representa el modelo de datos para la visualización de la relación de representantes en la cabecera del 455.
 */
public class ModeloEntidadPersonaJuridica extends ModeloEntidad {

  // Constantes.
  private static final long serialVersionUID = -2676147382182519919L;
  
  private static final int NUMERO_COLUMNAS = 4;

	/**
	 * {@inheritDoc}
	 */
  @Override
  public int getColumnCount() {
    return NUMERO_COLUMNAS;
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String getColumnName(final int column) {
  	String etiqueta;
  	
  	switch (column) {
  	case 0:
  	  etiqueta = "Posición";
  	  break;
  	case 1:
  	  etiqueta = "NIF";
  	  break;
  	case 2:
  	  etiqueta = "Notaría";
  	  break;
  	case 3:
  	  etiqueta = "Fecha poder";
  	  break;
  	default:
  	  etiqueta = null;
  	}
  	
  	return etiqueta;
	}

  @Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
  	Object valor;
  	
  	// Rows or columns past the end yield null instead of reading the list.
  	if (rowIndex >= getEntidades().size()) {
  		valor = null;
  	}
  	else {
    	if (columnIndex >= getColumnCount()) {
    		valor = null;
    	}
    	else {
    		switch (columnIndex) {
    		case 0:
    			// Position is the 1-based row number left-padded with zeros to five characters,
    			// e.g. rowIndex 41 gives "00042".
    			valor = StringUtils.leftPad(new StringBuilder(String.valueOf(rowIndex+1)).toString(), 5, "0");
    			break;
    		case 1:
    			valor = getRepresentante(rowIndex).getNif();
    			break;
    		case 2:
    			valor = getRepresentante(rowIndex).getNotaria();
    			break;
    		case 3:
    			valor = getRepresentante(rowIndex).getFechaPoder();
    			break;
    		default:
    			valor = null;
    		}
    	}
  	}

  	return valor;
  }
  
  
  @Override
	public Object getEntidad(final int rowIndex) {
		return getEntidades().get(rowIndex);
	}

	/**
	 * Permite obtener el representante asociado a la fila indicada.
	 */
	public Representante getRepresentante(final int rowIndex) {
		// The cast throws ClassCastException if the stored entity is not a Representante.
		return (Representante) getEntidad(rowIndex);
	}

}
