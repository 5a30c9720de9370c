/*
 * Keeps one lazily built PA module and one MI module, both constructed with the working directory
 * stored here.
 */
package org.bravanor.ext.pa.mod425.logica;

import java.io.File;

import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloMI425Impl;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloPA425Impl;

public class Locator {

    private static ModuloPA425Impl pa = null;
    private static ModuloMI425Impl mi = null;
    private static File directorioTrabajo = null;
   
    /**
     * Call this before the first getPA or getMI, because an instance that is already built keeps
     * the directory it was given.
     */
    public static void setDirectorioTrabajo(File f) {
        directorioTrabajo = f;
    }
    
    
    public static ModuloPA425Impl getPA() {
        if (pa == null) {
            pa = new ModuloPA425Impl(directorioTrabajo);            
        }
        return pa;
    }
    
    public static ModuloMI425Impl getMI() {
        if (mi == null) {
            mi = new ModuloMI425Impl(directorioTrabajo);            
        }
        return mi;
    }

}
