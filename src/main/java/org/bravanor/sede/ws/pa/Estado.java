package org.bravanor.sede.ws.pa;

import java.util.ArrayList;
import java.util.List;

/**
 * Estado de una actualización PA, tal como lo devuelve el cliente del Web Service
 */
public class Estado {

	/** Código del estado (OK, KO, AC) */
	private String codigo;

	/** Mensaje que acompaña al estado */
	private String mensaje;

	/** Recursos a actualizar */
	private List<Recurso> recursos = new ArrayList<Recurso>();

	public Estado(String codigo, String mensaje) {
		this.codigo = codigo;
		this.mensaje = mensaje;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getMensaje() {
		return mensaje;
	}

	/**
	 * Lista viva: lo que se añade queda en el estado
	 */
	public List<Recurso> getRecursos() {
		return recursos;
	}

}
