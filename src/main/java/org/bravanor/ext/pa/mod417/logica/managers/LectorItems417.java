package org.bravanor.ext.pa.mod417.logica.managers;

/**
 *	Permite leer ficheros de Items 417
 */
public interface LectorItems417 {
}
