package org.bravanor.ext.pa.mod652.logica.managers;

import java.io.FileNotFoundException;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.Impresor;

/**
 * Define la generación de documentos para la declaración del modelo 652.
 */
public interface Impresor652 extends Impresor {

	/**
	 * Devuelve el documento generado según la opción de impresión.
	 */
	public abstract byte[] imprimir(Declaracion declaracion, int opcionImpresion) throws ModeloComunException;

	public abstract void anadirDescripciones(Declaracion declaracion) throws FileNotFoundException, ModeloComunException;
}
