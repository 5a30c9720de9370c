/*
 * Binds the IGIC model base to one shared Especifica411: the constructor passes it to the
 * superclass, and main hands it with the arguments to MIModeloIGICOperativa.
 */
package org.bravanor.ext.pa.mod411;

import org.bravanor.ext.pa.igic.comun.MIModeloIGIC;
import org.bravanor.ext.pa.igic.comun.MIModeloIGICOperativa;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;

public class MIModelo411 extends MIModeloIGIC {

    /**
     * Static, because the constructor passes it to super(), where instance fields cannot be used
     * yet.
     */
    private static EspecificaIGIC especifica = new Especifica411();

    public MIModelo411() {
        super(especifica);
    }

    /**
     * The Java entry point for processing IGIC data.
     */
    public static void main(String args[]) {

        MIModeloIGICOperativa operativa = new MIModeloIGICOperativa();
        operativa.ejecutaMIIGIC(especifica, args);

    }
    
    
    
}
