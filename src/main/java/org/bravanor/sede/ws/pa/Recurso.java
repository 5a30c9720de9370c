package org.bravanor.sede.ws.pa;

/**
 * Recurso a actualizar (tipo y uri)
 */
public class Recurso {

	/** Tipo del recurso (tabla, imagen) */
	private String tipo;

	/** Uri con la que se obtiene el recurso */
	private String uri;

	public Recurso(String tipo, String uri) {
		this.tipo = tipo;
		this.uri = uri;
	}

	public String getTipo() {
		return tipo;
	}

	public String getUri() {
		return uri;
	}

}
