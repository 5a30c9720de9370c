/*
 * Contract for a model module that turns a parameter string into a printed form, draft and
 * telematic copy as bytes, or the telematic submission as text, and reports its messages as
 * strings.
 */
package org.bravanor.ext.pa.transmisiones.comun;

import java.util.List;

public interface MIModeloComun {
    byte[] getCopiaTelematica(String parametros) throws Exception;

    String getTelematica(String parametros) throws Exception;

    byte[] getImpreso(String parametros) throws Exception;

    byte[] getBorrador(String parametros) throws Exception;

    List<String> getMensajes();

}
