package org.bravanor.ext.pa.mod652.logica.managers;

/**
 * Lector de las tablas auxiliares del modelo 652.
 */
public interface LectorItems652 {
}
