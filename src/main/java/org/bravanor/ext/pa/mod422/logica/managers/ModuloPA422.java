/*
 * Entry point of the modelo 422 logic for the window: it reads stored declarations and their
 * summaries, creates new ones, recalculates and validates them, and produces their XML and printed
 * presentation.
 */
package org.bravanor.ext.pa.mod422.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

/**
 * Punto de entrada del modelo 422: almacenamiento, documentos, cálculos y validación.
 */
public interface ModuloPA422 {

	public Declaracion leer(String identificador) throws ModeloComunException;

	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	/**
	 * ControladorKey copies the result to the clipboard, passing false for Ctrl+Shift+X and M and
	 * true for Ctrl+Shift+Z.
	 */
	public String generaXML(Declaracion declaracion, boolean tipo) throws ModeloComunException;

	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException;

	public Declaracion crearNuevaDeclaracion();

	public void actualizarCalculosDeclaracion(Declaracion declaracion);

	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;
}
