package org.bravanor.ext.pa.mod419.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

/**
 * Entry point for model 419 declarations: creation, validation, calculation, XML generation and
 * presentation.
 */
public interface ModuloPA419 {

    int getPeriodo();

    public Declaracion leer(String justificante) throws ModeloComunException;

    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

    Declaracion crearNuevaDeclaracion();

    Entidad crearNuevaEntidad();

    /**
     * The firmar flag decides whether the generated XML is signed.
     */
    String generaXML(Declaracion declaracion, boolean firmar) throws ModeloComunException;

    boolean generaPresentacion(Declaracion declaracion, int idVersion) throws ModeloComunException;

    boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;
    
    boolean isEntidadValida(Entidad entidad) throws ModeloComunException;

    /**
     * Calculation and result type are updated through separate calls, and each one changes the
     * declaration it is given.
     */
    void actualizarCalculosDeclaracion(Declaracion declaracion);

    void actualizarTipoResultado(final Declaracion declaracion);
    
    boolean isJustificanteComplementariaValido(String justificante);

    /**
     * Payment methods are looked up by the obliged NIF together with the fiscal year.
     */
    List<Item> leerFormasDePago(String nifObligado, String ejercicio);
    
    boolean exportarDeclaraciones(File exportFile, File dir) throws ModeloComunException;
    
    File getDirDeclaraciones() throws ModeloComunException;

    String getNombreDir(File dirToExport);
    
    ArrayList<String> importarDeclaraciones(File[] importfiles, List<DeclaracionResumida> declaracionResumidas);
}
