/*
 * Checked exception for the common model layer that can carry an error code beside its message;
 * the code-taking constructors store the message both as the exception message and in
 * mensajeError.
 */
package org.bravanor.ext.pa.comun.logica.manager;

import java.io.Serializable;

public class ModeloComunException extends Exception implements Serializable {
	
	
	private static final long serialVersionUID = 1L;

	private String codigoError;

	private String mensajeError;
	
	
	public ModeloComunException(final String mensaje) {
		super(mensaje);
	}

	public ModeloComunException(final String mensaje, final Throwable causa) {
		super(mensaje, causa);
	}


	
	public ModeloComunException(final String codigoError, final String mensajeError) {
		super(mensajeError);
		this.codigoError = codigoError;
		this.mensajeError = mensajeError;
	}

	public ModeloComunException(final String codigoError, final String mensajeError, final Throwable causa) {
		super(mensajeError, causa);
		this.codigoError = codigoError;
		this.mensajeError = mensajeError;
	}

	
	public String getCodigoError() {
		return codigoError;
	}

	
	/**
	 * Null when built with the message-only constructors, even though getMessage still returns the
	 * text.
	 */
	public String getMensajeError() {
		return mensajeError;
	}
	
}
