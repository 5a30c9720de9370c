package org.bravanor.ws.catastro;

/**
 * Excepción del cliente del Servicio de Valor de Referencia
 */
public class ExcepcionClienteCatastroPA extends Exception{

	private static final long serialVersionUID = 1L;

	public ExcepcionClienteCatastroPA(String message) {
		super(message);
	}
}
