package org.bravanor.ext.pa.mod415.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

public interface Importador {

    /**
     * These are values for the formato argument of importar and importarDeclaraciones.
     * ModuloPA415.FORMATO_OFICIAL is defined as FORMATO_MODELO_415_BOC_2013, so renaming or
     * removing that constant also breaks that interface. The _ADICIONAL names are separate values
     * of their own, not suffixes applied to the others.
     */
    String FORMATO_MODELO_347_BOE_2008 = "Modelo_347_BOE_2008";
    String FORMATO_MODELO_347_BOE_2011 = "Modelo_347_BOE_2011";
    String FORMATO_MODELO_347_BOE_2014 = "Modelo_347_BOE_2014";
    String FORMATO_MODELO_415_BOC_2006 = "Modelo_415_BOC_2006";
    String FORMATO_MODELO_415_BOC_2013 = "Modelo_415_BOC_2013";
    String FORMATO_MODELO_415_BOC_2013_ADICIONAL = "Modelo_415_BOC_2013_ADICIONAL";
    String FORMATO_MODELO_415_BOC_2015 = "Modelo_415_BOC_2015";
    String FORMATO_MODELO_415_BOC_2015_ADICIONAL = "Modelo_415_BOC_2015_ADICIONAL";

    /**
     * These are record type names, one for each level of a declaration: the presentation, the
     * declaration, each declared party and each property.
     */
    String REGISTRO_PRESENTACION = "PRESENTACION";
    String REGISTRO_DECLARACION = "DECLARACION";
    String REGISTRO_DECLARADO = "DECLARADO";
    String REGISTRO_INMUEBLE = "INMUEBLE";

    /**
     * Importa una declaración desde el fichero que indica la ruta obteniendo el formato predeterminado.
     *
     * @param ruta Ruta con el nombre del fichero a leer.
     * @return Declaración leída. Si no hay declaración en el fichero debería retornar Null.
     * @throws ModeloComunException
     */
    Declaracion importar(String ruta) throws ModeloComunException;

    /**
     * Importa una declaración desde el fichero que indica la ruta utilizando el formato indicado.
     *
     * @param ruta Ruta con el nombre del fichero a leer.
     * @param formato Formato con el que se va a importar el archivo.
     * @return Declaración leída. Si no hay declaración en el fichero debería retornar Null.
     * @throws ModeloComunException
     */
    Declaracion importar(String ruta, String formato) throws ModeloComunException;

    /**
     * Genera el contenido del fichero de importación según el formato obtenido.
     *
     * @param declaracion    Declaración para la obtención de información.
     * @return Contenido del fichero.
     * @throws ModeloComunException
     */
    String generarContenido(Declaracion declaracion) throws ModeloComunException;

    /**
     * Genera el contenido adicional del fichero de importación según el formato obtenido.
     *
     * @param declaracion    Declaración para la obtención de información.
     * @return Contenido adicional del fichero.
     * @throws ModeloComunException
     */
    String generarContenidoAdicional(Declaracion declaracion) throws ModeloComunException;

    /**
     * Importa una o varias declaraciones desde el fichero de acuerdo al formato indicado.
     * <p>
     * ATENCION: En este caso no se importa la información asociada a los declarados, por tanto esta operación solo sería
     * útil para parar almacenar los resúmenes.
     *
     * @param ruta Ruta del fichero de importación utilizando separadores '/'.
     * @param formato Formato de fichero. En la mayor parte de los casos sería el formato oficial.
     * @return Lista de declaraciones importadas.
     * @throws ModeloComunException
     */
    List<Declaracion> importarDeclaraciones(String ruta, String formato) throws ModeloComunException;

    /**
     * @return Formatos de importación disponibles (nombre del formato).
     */
    List<Item> getFormatosDisponibles();

    /**
     * Obtiene el listado de mensajes ocurridos durante las operaciones de validación
     * de la Declaración y las de importación y exportación.
     *
     * @return Listado de errores de validación de la Declaración y errores recuperados relacionados con la importación y exportación.
     */
    List<Mensaje> getMensajes();

    /**
     * @return Contenido del registro de impresión de presentación.
     */
    String generarRegistroImpresion(Declaracion declaracion);

    /**
     * Imprime el registro de exportación de forma adicional al oficial (si ese ser realiza).
     *
     * @param declaracion Declaración que se va a imprimir.
     *
     * @return Contenido adicional de la declaración.
     */
    String generarRegistroImpresionAdicional(Declaracion declaracion);

}
