package org.bravanor.ext.pa.tributos.logica.dto;

/**
 * Configuración del servicio de recursos con los nombres de campo del fichero conf.properties:
 * los mismos datos que DatosConfiguracionServicio, donde la fecha de acceso al servicio es la
 * fecha de actualización de los recursos y la fecha de última consulta la de consulta al servicio.
 */
public class ConfiguracionServicios extends DatosConfiguracionServicio {

	/** Enum con los campos de ConfiguracionServicios. */
	public enum Campos {
		FECHA_ACCESO_SERVICIO("fechaAccesoServicio"),
		FECHA_ULTIMA_CONSULTA("fechaUltimaConsulta"),
		ID_DIRECCION_PROXY("direccionProxy"),
		PUERTO_PROXY("puertoProxy"),
		ESTADO("estado");

		/** El nombre. */
		public final String nombre;

		private Campos(String nombre) {
			this.nombre = nombre;
		}
	}

	public String getFechaAccesoServicio() {
		return getFechaActualizacionRecursos();
	}

	public void setFechaAccesoServicio(String fechaAccesoServicio) {
		setFechaActualizacionRecursos(fechaAccesoServicio);
	}

	public String getFechaUltimaConsulta() {
		return getFechaConsultaServicio();
	}

	public void setFechaUltimaConsulta(String fechaUltimaConsulta) {
		setFechaConsultaServicio(fechaUltimaConsulta);
	}

}
