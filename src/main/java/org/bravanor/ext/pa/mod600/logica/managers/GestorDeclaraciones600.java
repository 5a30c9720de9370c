package org.bravanor.ext.pa.mod600.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod600.logica.dto.Impreso;

/**
 * Persistence of declarations. guardar, leer, eliminar, both leerResumenes and
 * getContenidoTelematico declare ModeloComunException. getContenidoXML and getDeclaracionDesdeXML
 * declare no checked exception, so any failure there can only come back as an unchecked one. The
 * no-argument leerResumenes returns every stored summary, and the String overload narrows the list
 * by the given code. Only getContenidoTelematico works from an Impreso; the rest take a
 * Declaracion or a code.
 */
public interface GestorDeclaraciones600 {

    /**
     * Método que guarda una declaración.
     *
     * @param dto {@link Declaracion} a guardar.
     */
    void guardar( Declaracion dto ) throws ModeloComunException;

    /**
     * Método que lee todas las declaraciones guardadas.
     *
     * @return Lista con las declaraciones.
     */
    List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

    /**
     * Método que lee las declaraciones guardadas para un contribuyente determinado.
     *
     * @param identificador Código a partir del que se leen las declaraciones.
     *
     * @return Lista con las declaraciones.
     */
    List<DeclaracionResumida> leerResumenes( String identificador ) throws ModeloComunException;

    /**
     * Método que lee una declaración dada su identificación.
     *
     * @param identificador Código identificativo de la declaración.
     *
     * @return Declaración a la que corresponde el identificador.
     */
    Declaracion leer( String identificador ) throws ModeloComunException;

    /**
     * Metodo que elimina una declaraciones.
     *
     * @param identificador Identificacion de la delaracion a eliminar.
     */
    void eliminar( String identificador ) throws ModeloComunException;

    /**
     * Método que genera el tgm de un impreso.
     *
     * @param impreso Impreso.
     * @return tgm de la autoliquidación.
     */
    String getContenidoTelematico( Impreso impreso ) throws ModeloComunException;

    /**
     * Devuelve el xml de una declaracion.
     *
     * @param dto El DeclaracionBaseTributos, instancia de DeclaracionBase.
     */
    String getContenidoXML( Declaracion dto );

    /**
     * Construye la declaración del impuesto a partir de un fichero XML.
     *
     * @param nombreFichero Nombre del fichero XML a partir del cual se recuperan los datos de la declaración.
     *
     * @return La declaración obtenida a partir del fichero XML.
     */
    Declaracion getDeclaracionDesdeXML( String nombreFichero );

}
