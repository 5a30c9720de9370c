package org.bravanor.ext.pa.mod652.logica.managers;

/**
 * Define las operaciones de lectura y escritura de archivos para las declaraciones del modelo 652.
 */
public interface GestorDeclaraciones652 {
	String getItemFormasPago(Number importeIngreso);
}
