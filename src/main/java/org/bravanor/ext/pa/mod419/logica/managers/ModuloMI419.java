/*
 * Declares a model 419 module contract: a period, model generation from content and an option, and
 * string resources looked up by table code.
 */
package org.bravanor.ext.pa.mod419.logica.managers;

import java.util.ArrayList;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;

/**
 * getRecurso may throw any Exception, unlike generaModelo.
 */
public interface ModuloMI419 {

    int getPeriodo();
    public abstract boolean generaModelo(String contenido, int opcion) throws ModeloComunException;
    ArrayList<String> getRecurso(int codigoTabla) throws Exception ;
}
