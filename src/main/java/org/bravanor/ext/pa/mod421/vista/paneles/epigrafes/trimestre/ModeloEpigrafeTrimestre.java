package org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.trimestre;

import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.ModeloEntidad;

/**
 * Table model for the quarterly calculation of each epigraph. It shares the Epigrafe entities with
 * ModeloEpigrafe.
 */
public class ModeloEpigrafeTrimestre extends ModeloEntidad {

	private static final long serialVersionUID = -1341105580181421538L;

	/**
	 * Must equal the number of cases in getColumnName and getValueAt (0 to 4).
	 */
	public static final int NUMERO_COLUMNAS = 5; 

  /**
   * Devuelve el numero total de columnas de la tabla
   *
   * @return el numero total de columnas de la tabla
   *
   */
	@Override
	public int getColumnCount() {
		return ModeloEpigrafeTrimestre.NUMERO_COLUMNAS;
	}

  /**
   * Devuelve el nombre de la columna
   *
   * @param columnIndex    columna  
   *
   * @return el nombre de la columna
   *
   */
	@Override
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
			case 0:
				return "Epígrafes";
			case 1:
				return "Nº total de días";
			case 2:
				return "Nº días ejercicio act. trimestre";
			case 3:
				return "Índice corrector";
			case 4:
				return "Cuota resultante";
		}
		return null;
	}

  /**
   * Devuelve el valor de la celda
   *
   * @param rowIndex  fila
   * @param columnIndex columna  
   *
   * @return el valor de la celda
   *
   */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Out-of-range rows and columns give an empty cell instead of an exception. Negative
		// indexes are not checked.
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
        // The day counts and the corrective index (columns 1 to 3) are returned as stored, without
        // nf. The null check returns the same value either way. Only the resulting quota is
        // formatted.
        return getEntidad(rowIndex).getNumeroDiasEjercicioAnterior() == null ? null : getEntidad(rowIndex).getNumeroDiasEjercicioAnterior();
      case 2:
          return getEntidad(rowIndex).getNumeroDiasTrimestreEnCurso() == null ? null : getEntidad(rowIndex).getNumeroDiasTrimestreEnCurso();
      case 3:
          return getEntidad(rowIndex).getIndiceCorrector() == null ? null : getEntidad(rowIndex).getIndiceCorrector();
      case 4:
          return getEntidad(rowIndex).getCuotaResultanteTrimestre() == null ? null : nf.format(getEntidad(rowIndex).getCuotaResultanteTrimestre());
    }
    return null;
	}

  /**
   * Devuelve la entidad definida por rowIndex
   *
   * @param rowIndex   posicion dentro de la lista
   *
   * @return la entidad definida por rowIndex
   *
   */
  @Override
  public Epigrafe getEntidad(int rowIndex) {
  	// Every element of getEntidades() must be an Epigrafe, or this cast throws ClassCastException.
  	return (Epigrafe)getEntidades().get(rowIndex);
  }

}
