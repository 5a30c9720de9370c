package org.bravanor.ext.pa.mod420.logica.managers;

/**
 *  Leer todos los listados útiles en las diferentes secciones de la aplicación, 
 *  que puede estar incrustado en la capa lógica, del dominio o de servicios.
 */
public interface LectorItems420 {}
