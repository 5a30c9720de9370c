/*
 * Declares the file-based storage for model 421 declarations under a base directory. It lists
 * summaries and reads, saves, logically or fully deletes declarations. It also turns a declaration
 * into telematic content or XML, or back from XML. Export and import work on files given by the
 * caller, and import returns a list of text lines.
 */
package org.bravanor.ext.pa.mod421.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public interface GestorDeclaraciones {

    public void setDirBase(File dir);

    public File getDirBase();

    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

    public Declaracion leer(String identificador) throws ModeloComunException;

    public void borrar(String identificador) throws ModeloComunException;

    public void borrarLogico(String identificador) throws ModeloComunException;

    public void guardar(Declaracion declaracion) throws ModeloComunException;

    /**
     * Telematic content may fail with ModeloComunException, whereas getContenidoXML and
     * getDeclaracionDesdeXML declare no checked exception.
     */
    public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;

    public String getContenidoXML(Declaracion declaracion);

    public boolean eliminarDirectorioModeloEjercicioActual();

    public Declaracion getDeclaracionDesdeXML(String xml);

    boolean exportarDeclaraciones(File dirDestino, File fichero) throws ModeloComunException;

    File getDirDeclaraciones() throws ModeloComunException;

    String getNombreDir(File dir);

    ArrayList<String> importarDeclaraciones(File[] files, List<DeclaracionResumida> resumenes);
}
