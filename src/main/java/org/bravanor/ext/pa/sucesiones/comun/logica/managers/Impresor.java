package org.bravanor.ext.pa.sucesiones.comun.logica.managers;

import java.io.FileNotFoundException;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * Extends ImpresorComun. Of the three anadirDescripciones overloads, only the String one returns
 * its result. The DatosDocumento and Contribuyente ones return void, so their effect lands on the
 * argument or the output file.
 */
public interface Impresor extends ImpresorComun {
    /**
     * Descripción de una forma de pago en la lista que la ventana ofrece para el importe.
     * 
     * @param itemFormasPago la lista de formas de pago (la que nombra getItemFormasPago del importe).
     * @param formaPago el código de la forma de pago.
     * 
     * @return la descripción en mayúsculas, o null.
     *      
     * @throws ModeloComunException
     */
    public abstract String anadirDescripciones(String itemFormasPago, String formaPago)
    	throws ModeloComunException;

    /**
     * Método que imprime recursivamente en los que se especifiquen los objetos que pertenezcan
     * al objeto de datos: {@link DatosDocumento} y sus correspondientes hijos que sean documentos, 
     * en el fichero donde se vuelcan los datos de un trabajo exportado al módulo de impresión.
     * 
     * @param datosDocumento El objeto padre que almacena todos los documentos solicitados identificados por 
     * el elemento <code>impresion</code>, también es objeto de impresión recursiva dentro del XML.
     * 
     * @throws ModeloComunException 
     */
    public abstract void anadirDescripciones(DatosDocumento datosDocumento) 
    	throws ModeloComunException;
    
    /**
     * Método que imprime recursivamente en los que se especifiquen los objetos que pertenezcan
     * al objeto de datos: {@link Contribuyente} y sus correspondientes hijos que sean documentos, 
     * en el fichero donde se vuelcan los datos de un trabajo exportado al módulo de impresión.
     * 
     * @param datosContribuyente El objeto padre que almacena todos los documentos solicitados identificados por 
     * el elemento <code>impresion</code>, también es objeto de impresión recursiva dentro del XML.
     * 
     * @throws ModeloComunException 
     * @throws FileNotFoundException 
     */
    public abstract void anadirDescripciones(Contribuyente datosContribuyente)
    	throws ModeloComunException, FileNotFoundException;
    
    /** Constante que representa el ejemplar de la impresión: Ejemplar para el interesado.*/
    public final static String  EJEMPLAR_INTERESADO		= "Ejemplar para el interesado";
    /** Constante que representa el ejemplar de la impresión: Ejemplar para el contribuyente.*/
    public final static String  EJEMPLAR_CONTRIBUYENTE	= "Ejemplar para el contribuyente";
    /** Constante que representa el ejemplar de la impresión: Carta de pago.*/
    public final static String  EJEMPLAR_CARTA_PAGO	= "Carta de pago";

}
