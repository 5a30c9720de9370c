package org.bravanor.ext.pa.mod418.logica.dto;

import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.EntidadIGIC;

/**
 * Declaración del modelo 418: los datos de la autoliquidación del modelo 417 más la entidad del
 * grupo (dominante o dependiente) que la presenta.
 */
public class Declaracion extends org.bravanor.ext.pa.mod417.logica.dto.Declaracion {

	private static final long serialVersionUID = 1L;

	/** Entidad del grupo. */
	private EntidadIGIC entidad;

	public EntidadIGIC getEntidad() {
		if (entidad == null) {
			entidad = new EntidadIGIC();
		}
		return entidad;
	}

	public void setEntidad(EntidadIGIC entidad) {
		this.entidad = entidad;
	}

	/**
	 * Crea una copia de la declaración, entidad incluida.
	 */
	@Override
	public Declaracion clonar() {
		Declaracion declaracion = new Declaracion();
		super.copia((DeclaracionBaseTributos) declaracion);
		copia(declaracion);
		getEntidad().copia(declaracion.getEntidad());
		return declaracion;
	}

	/**
	 * Indica si hay datos de información adicional.
	 */
	public boolean existeInformacionAdicional() {
		return getInformacionAdicional().existenDatosInformacionAdicional();
	}

	/**
	 * Indica si hay importes de operaciones del régimen especial del criterio de caja.
	 */
	public boolean existeOperacionesRECC() {
		return getOperacionesRECC().existenDatosExclusivamenteRECC();
	}

	@Override
	public void inicializa() {
		super.inicializa();
		getEntidad().inicializa();
	}
}
