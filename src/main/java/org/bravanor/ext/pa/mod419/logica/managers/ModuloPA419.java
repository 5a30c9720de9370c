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
     * The tipo flag chooses the telematic content (true) or the declaration XML (false).
     */
    String generaXML(Declaracion declaracion, boolean tipo) throws ModeloComunException;

    boolean generaPresentacion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException;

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
     * Payment methods are read from the item list named by item; for a modelo filed only
     * telematically, only the telematic ones are kept.
     */
    List<Item> leerFormasDePago(String item, String modelo);
    
    boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException;
    
    File getDirDeclaraciones() throws ModeloComunException;

    String getNombreDir(File dirToExport);
    
    ArrayList<String> importarDeclaraciones(File[] importfiles, List<DeclaracionResumida> declaracionResumidas);
}
