package org.bravanor.sede.ws.pa;

/**
 * Clase de excepción para el cliente del Web Service
 */
public class ExcepcionClienteDatosPA extends Exception {

	/**
	 * Carries only a message. Exceptions from the web service layer are never attached as its
	 * cause.
	 */
	private static final long serialVersionUID = 1L;

	
	public ExcepcionClienteDatosPA(String message) {
		super(message);
	}

}
