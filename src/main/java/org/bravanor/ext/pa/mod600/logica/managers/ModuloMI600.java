package org.bravanor.ext.pa.mod600.logica.managers;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Entry points of the module used from the main interface. IDENTIFICADOR_CERO is a compile-time
 * constant, so its value is copied into every class that reads it, and changing it means
 * recompiling those classes.
 */
public interface ModuloMI600 {

    /**
     * Identificador para establecer a cero.
     */
    public static final int IDENTIFICADOR_CERO = 0;

    /**
     * Método para obtener el impuesto del módulo.
     *
     * @return Cadena con el impuesto.
     */
    public String getImpuesto();

    /**
     * Método que genera el modelo.
     *
     * @param tipoModal Tipo de modal (autoliquidación, relación operaciones continuadas).
     * @param numCopias Número de copias a generar.
     *
     * @return true si se ha generado el modelo.
     */
    public boolean generarModelo( String tipoModal, int numCopias ) throws ModeloComunException;

    /**
     * Método que sustituye el valor de NODOScampo por empty o true si es "N" o "S".
     *
     * @param cantidad Cantidad.
     * @return Un vacio, un True o la cantidad.
     */
    public String getNODOScampo( String cantidad );

    /**
     * Método que comprueba si el fraccionamiento es válido.
     *
     * @return true si el fraccionamiento es válido
     */
    public boolean isFraccionamientoSAFValido();

    /**
     * Método que carga los datos de fraccionamiento en la pantalla principal.
     * @return Objeto Fraccionamiento con los datos cargados
     */
    public Fraccionamiento generaFraccionamientoSAF();

    /**
     * Método que carga los datos de fraccionamiento en la pantalla principal.
     * @param esFraccionado Si se ha marcado la casilla de fraccionado o no.
     * @param mensajePantalla Mensaje en pantalla.
     */
    public void cargarDatosFraccionamiento( boolean esFraccionado, Mensaje mensajePantalla );

    /**
     * Construir el mensaje de fraccionamiento.
     * @return Mensaje fraccionamiento en pantalla.
     */
    public List<Mensaje> getMensajesFraccionamientoSAF();

    /**
     * Actualiza el servicio web de recursos.
     */
    public void actualizaServicioRecursos();

    /**
     * Método que obtiene un recurso del servicio REST con los recursos específicos del modelo.
     *
     * @param fechaDevengo Fecha de devengo con la que se consultarán los recursos.
     * @return El recurso primer elemento, carta de referencia o justificante.
     * @throws Exception si ocurre un error.
     */
    public ArrayList<String> getRecurso( int fechaDevengo ) throws Exception;

    /**
     * Método que lee el fichero de Notarios actualizado.
     */
    public void getFicheroNotariosURL() throws FileNotFoundException;

    /**
     * Método que valida si una declaración es exceptuada.
     *
     * @param datosOperacion Datos de la operación.
     *
     * @return True si es exceptuada. En caso contrario, false.
     *
     * @throws ModeloComunException Excepción.
     */
    public boolean isExcepcionesPresentacionOficial( DatosOperacion datosOperacion ) throws ModeloComunException;

    /**
     * Método que comprueba si una entidad es persona física (true) o jurídica (false).
     *
     * @param msgIdentificadorInterviniente Identificador del interviniente.
     * @param datosPersona                  Datos del representante de la autoliquidación.
     * @param validacion                    Nombre del campo que se está validando.
     * @param idImpuesto                    Identificador del impuesto.
     * @return true si es persona física y false si es jurídica.
     * @throws org.bravanor.ext.pa.comun.logica.manager.ModeloComunException Si ocurre una excepción.
     */
    public boolean isPersonaFisica( String msgIdentificadorInterviniente, DatosPersonales datosPersona, String validacion, int idImpuesto ) throws ModeloComunException;

    /**
     * Método que completa todos los cálculos de la declaración del impuesto.
     *
     * @param declaracion Declaración del impuesto.
     *
     * @throws ModeloComunException cuando ocurre un error al obtener los importes para los intervinientes seleccionados.
     */
    public void completarCalculosDeclaracion( Declaracion declaracion ) throws ModeloComunException;

}
