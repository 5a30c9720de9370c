/*
 * Declares the storage side of modelo 419 declarations. It reads summaries and full declarations
 * keyed by justificante, and saves and deletes them under a base directory. It also renders a
 * declaration as telematic or XML content and rebuilds one from XML. Its last methods export and
 * import declaration files.
 */
package org.bravanor.ext.pa.mod419.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public interface GestorDeclaraciones {

    /**
     * Returns one DeclaracionResumida per stored declaration, for list views; the full record
     * comes from leer.
     */
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

    public Declaracion leer(String justificante) throws ModeloComunException;

    public void setDirBase(File dir);

    public File getDirBase();

    public void guardar(Declaracion declaracion) throws ModeloComunException;

    public void borrar(String justificante) throws ModeloComunException;

    /**
     * Telematic content and XML content are separate renderings of the same declaration.
     */
    public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;

    public String getContenidoXML(Declaracion declaracion) throws ModeloComunException;

    public boolean eliminarDirectorioModeloEjercicioActual();


    public Declaracion getDeclaracionDesdeXML(String xml);

    public boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException;

    public File getDirDeclaraciones() throws ModeloComunException;

    public String getNombreDir(File dirToExport);

    /**
     * Returns a list of strings for the given files, checked against the summaries already known.
     */
    ArrayList<String> importarDeclaraciones(File[] importfiles, List<DeclaracionResumida> declaracionResumidas);
}
