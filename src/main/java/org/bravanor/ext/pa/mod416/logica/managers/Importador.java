/*
 * Declares importing a model 416 declaration from an exported file, optionally with a unique
 * remittance data name. It also generates TER data and print record strings from a declaration,
 * and getMensajes returns a list of Mensaje objects.
 */
package org.bravanor.ext.pa.mod416.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

public interface Importador {
	public abstract Declaracion importar(String nombreFicheroExportado) throws ModeloComunException;
	
	public abstract Declaracion importar(String nombreFicheroExportado, String nombreUnicoDatosRemesa) throws ModeloComunException;

	public abstract String generaDatosTER(Declaracion declaracion) throws ModeloComunException;

    public abstract String generarRegistroImpresion(Declaracion declaracion);
    
    public abstract String generarRegistroImpresionAdicional(Declaracion declaracion);

	public abstract List<Mensaje> getMensajes();
}
