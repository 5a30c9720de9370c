/*
 * Declares the operations callers use on model 652 declarations: reading summaries and full
 * declarations by identifier, validating declarations and their bienes, physical and logical
 * deletion, generating presentations and XML, completing liquidation data, and creating empty
 * DTOs. Most operations signal failures through ModeloComunException. Some operations also throw
 * FileNotFoundException.
 */
package org.bravanor.ext.pa.mod652.logica.managers;

import java.io.FileNotFoundException;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;
import org.bravanor.ext.pa.mod652.logica.dto.DatosLiquidacion652;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Bonificacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

public interface ModuloPA652 {

    List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

    boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

    void anadirDescripciones(Declaracion declaracion) throws FileNotFoundException, ModeloComunException;

    Declaracion leer(String idDeclaracion) throws ModeloComunException;

    void borrar(String idDeclaracion) throws ModeloComunException;

    void borrarLogico(String idDeclaracion) throws ModeloComunException;

    boolean generaPresentacion(Declaracion declaracion, int tipoPresentacion) throws ModeloComunException, FileNotFoundException;

    /**
     * Receives the same int presentation type as generaPresentacion, plus a treatment code and a
     * flag on whether deleted entries are taken into account.
     */
    boolean isBienValido(Bien bien, String tratamientoCodigo, int tipoPresentacion, boolean incluirBorrados) throws ModeloComunException;

    void actualizaCalculoBonificacion(Declaracion declaracion);

    void resetearDatosNifPersonaFisica(Contribuyente contribuyente);

    /**
     * Factories for the empty DTOs whose Bonificacion and DatosLiquidacion652 parts
     * CalculosModelo652 and Completar652Impl later read and write.
     */
    Declaracion crearNuevaDeclaracion();

    Bien crearNuevoBien();

    SeguroVida crearNuevoSeguroVida();

    Bonificacion crearNuevaBonificacion();

    DatosLiquidacion652 crearNuevosDatosLiquidacion();

    String generaXML(Declaracion declaracion, boolean esPreVerificacion) throws ModeloComunException;

    /**
     * Same signature as Completar652Impl.completarDatosLiquidacion652, which rejects a null
     * declaration and runs the liquidation before deriving reductions and totals.
     */
    void completarDatosLiquidacion652(Declaracion declaracion) throws ModeloComunException;

    void cargarDatosFraccionamiento(boolean imprimirMensajes, Mensaje mensaje);

    String getItemFormasPago(Number formaPago);
}
