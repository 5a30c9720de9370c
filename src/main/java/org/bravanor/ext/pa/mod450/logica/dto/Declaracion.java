package org.bravanor.ext.pa.mod450.logica.dto;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod450.logica.Configuracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DevengadoAiem;

/**
 * Declaración del modelo 450.
 */
public class Declaracion extends DeclaracionBaseTributos {
	private static final long serialVersionUID = 1L;

	/**
	 * Tamaño máximo de posiciones estadísticas.
	 */
	public static final int NUMERO_MAXIMO_POSICIONES_ESTADISTICAS = 4;

	/**
	 * Devengo del AIEM.
	 */
	private DevengadoAiem devengadoAiem;

	/**
	 * Método de acceso de la propiedad.
	 * 
	 * @return Valor de la propiedad.
	 */
	public DevengadoAiem getDevengadoAiem() {
		// Created on first access, so this never returns null, even after setDevengadoAiem(null).
		if (devengadoAiem == null) {
			devengadoAiem = new DevengadoAiem();
		}
		return devengadoAiem;
	}

	/**
	 * Metodo para modificar el valor de la propiedad.
	 * 
	 * @param aDevengadoAiem
	 *            Valor de la propiedad.
	 */
	public void setDevengadoAiem(final DevengadoAiem aDevengadoAiem) {
		devengadoAiem = aDevengadoAiem;
	}

	/**
	 * Inicializa la declaración AIEM.
	 */
	@Override
	public void inicializa() {
		super.inicializa();
		this.getDevengadoAiem().inicializa();
	}

	/**
	 * Copia los datos de esta declaracion AIEM en la declaracionDestino.
	 * 
	 * @param declaracionDestino
	 *            Declaracion destino de la copia.
	 */
	public void copia(final Declaracion declaracionDestino) {
		// A null destination is ignored and nothing is copied.
		if (declaracionDestino != null) {
			super.copia(declaracionDestino);
			// The destination's getter creates its devengado if absent, so the copy always has a
			// target.
			this.getDevengadoAiem().copia(declaracionDestino.getDevengadoAiem());
		}
	}

	/**
	 * Crea un nuevo objeto de este tipo y lo devuelve con los datos inicializados y
	 * con los datos copiados.
	 * 
	 * @return Nueva declaración clonada de esta.
	 */
	@Override
	public Declaracion clonar() {
		final Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		// Initialising first means any field that copia does not carry over keeps its initial
		// value in the clone.
		this.copia(declaracion);
		return declaracion;
	}

	/**
	 * Método de acceso de la propiedad.
	 * 
	 * Devuelve la fecha de declaracion en función del campo periodo, que puede ser
	 * 1T o vacío (para enero), 2T (para abril), 3T (para julio) o 4T (para octubre)
	 * 
	 * @return Valor de la propiedad.
	 */
	public Date getFechaPeriodo() {
		String mes = "";
		if (StringUtils.isEmpty(periodo) || "1T".equals(periodo)) {
			mes = "01";
		} else if ("2T".equals(periodo)) {
			mes = "04";
		} else if ("3T".equals(periodo)) {
			mes = "07";
		} else if ("4T".equals(periodo)) {
			mes = "10";
		}
		// Each quarter maps to the first day of its starting month in the EJERCICIO year; for
		// example, "3T" builds EJERCICIO + "07" + "01", parsed as yyyyMMdd.
		return FechaUtils.getFechaDesdeString(Configuracion.EJERCICIO + mes + "01", "yyyyMMdd");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent
	 * )
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// Indexed events refresh the modification time and are re-fired with their index kept; all
		// other events go to the parent handling.
		if (evt instanceof IndexedPropertyChangeEvent) {
			fechaUltimaModificacion = System.currentTimeMillis();
			fireIndexedPropertyChange(evt.getPropertyName(), ((IndexedPropertyChangeEvent) evt).getIndex(),
					evt.getOldValue(), evt.getNewValue());
		} else {
			super.propertyChange(evt);
		}
	}

	/**
	 * Indica si el objeto contiene algún dato.
	 * 
	 * @return True si contiene datos, false en otro caso.
	 */
	public boolean existenDatosAutoliquidacion() {
		return this.getDevengadoAiem().existenDevengados() || getResultadoAutoliquidacion() != null;
	}
}
