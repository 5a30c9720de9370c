package org.bravanor.ext.pa.mod415.logica;

import java.io.File;

import org.bravanor.ext.pa.mod415.logica.managers.impl.ModuloMI415Impl;
import org.bravanor.ext.pa.mod415.logica.managers.impl.ModuloPA415Impl;

/**
 * Clase que controla el acceso a los gestores del modelo.
 */
public class Locator {
    /**
     * Must be set before the first call to getPA or getMI. Each module receives the directory only
     * when it is created, so a later change does not reach a module already built.
     */
    private static File directorioTrabajo = null;
    private static ModuloPA415Impl pa = null;
    private static ModuloMI415Impl mi = null;

    /**
     * Fijamos el directorio de trabajo del Modelo 415
     * @param f Directorio de trabajo
     */
    public static void setDirectorioTrabajo(File f) {
        directorioTrabajo = f;
    }

    /**
     * Método que devuelve el acceso al módulo de presentación asistida (implementación).
     * @return El módulo de presentación asistida
     */
    public static ModuloPA415Impl getPA() {
        if (pa == null)
            pa = new ModuloPA415Impl(directorioTrabajo);
        return pa;
    }

    /**
     * Método que devuelve el acceso al módulo de mi modelo (implementación).
     * @return El módulo de mi modelo
     */
    public static ModuloMI415Impl getMI() {
        if (mi == null) {
            mi = new ModuloMI415Impl(directorioTrabajo);
        }
        return mi;
    }
}
