/*
 * Manages model 419 declarations kept as XML files on disk. Conversion between the DEC root object
 * and the Declaracion DTO goes through ObjectUtils, while parsing, marshalling, storage and
 * directory lookup come from the inherited GestorDeclaracionesComunImpl methods. leerResumenes
 * scans the declarations directory and builds a summary for each readable file of the current
 * exercise. importarDeclaraciones uses such summaries to reject duplicates, then validates model
 * and exercise before saving. The logger sits in a static field and is created lazily by getLog.
 */
package org.bravanor.ext.pa.mod419.logica.managers.impl;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod419.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod419.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.mod419.logica.Configuracion;

public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {

    /**
     * Shared by all instances and null until the first getLog call, so code should use getLog
     * rather than this field.
     */
    protected static Logger log = null;

    /**
     * Only stored and returned through the getter and setter below; no other method here reads it.
     */
    private LectorItems lector = null;

    @Override
    public URL getSchema() {
        // No schema URL is supplied by this class.
        return null;
    }

    @Override
    public String getPaquetesJAXB() {
        // The package that holds DEC is reported as the JAXB package used for marshalling and
        // unmarshalling.
        return DEC.class.getPackage().getName();
    }

    @Override
    public void borrar(final String identificador) throws ModeloComunException {
        super.borrar(identificador);

    }

    @Override
    public Declaracion leer(String identificador) throws ModeloComunException {
        return (Declaracion) super.leer(identificador);
    }

    @Override
    public Object obtenerDEC(Object declaracion) {
        // The generic argument is cast to Declaracion, so any other type throws
        // ClassCastException.
        return ObjectUtils.crearDEC((Declaracion) declaracion);
    }

    /**
     * Desmarshaliza fichero a objeto JAXB
     */
    @Override
    public DEC obtenerDEC(final File fichero) throws ModeloComunException {
        // A null file gives null instead of reaching unmarshal.
        if (fichero == null) {
            return null;
        }
        return (DEC) unmarshal(fichero);
    }

    /**
     * Crea Declaracion desde objeto declaración modelo
     */
    @Override
    public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
        Declaracion declaracion = null;
        // Anything that is not a DEC, null included, yields null.
        if (dec != null && dec instanceof DEC) {
            declaracion = ObjectUtils.crearDeclaracion((DEC) dec);
        }
        return declaracion;
    }

    @Override
    public void guardar(Declaracion declaracion) throws ModeloComunException {
        super.guardar(declaracion);
    }

    @Override
    public String getContenidoXML(Declaracion declaracion) throws ModeloComunException {
        return super.getContenidoXML(declaracion);
    }

    /**
     * La extracción de elementos se puede definir diferente a getContenidoXML, que contiene todos los elementos.
     */
    @Override
    public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException {

        // Uses a separate DEC builder for telematic filing, so the elements written here can
        // differ from the full set produced by getContenidoXML.
        final DEC dec = ObjectUtils.crearDECPresTelematica(declaracion);

        final StringBuffer sb = new StringBuffer();
        // marshal fills sb and reports success as a boolean; a failure is logged and turned into
        // an exception, so callers never receive partial content.
        if (!marshal(dec, sb)) {
            getLog().error("no se pudo generar el contenido telemático");
            throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
        }

        return sb.toString();
    }

    @Override
    public Declaracion getDeclaracionDesdeXML(String xml) {
        // Null or empty input returns null without parsing.
        if (StringUtils.isEmpty(xml)) {
            return null;
        }
        // The parsed object is cast to DEC before conversion.
        return ObjectUtils.crearDeclaracion((DEC) getObject(xml));
    }

    @Override
    public boolean eliminarDirectorioModeloEjercicioActual() {
        // Deletes the whole base directory with its contents, unless it is the user's home
        // directory. An IOException is logged and reported as false, not thrown.
        String directorioBase = getNombreDir(getDirBase());
        if (directorioBase != null && directorioBase.equals(getNombreDir(FileUtils.getUserDirectory()))) {
            getLog().error("no se elimina el directorio de usuario: " + directorioBase);
            return false;
        }
        try {
            FileUtils.deleteDirectory(new File(directorioBase));
            return true;
        } catch (IOException e) {
            getLog().error("no se puede eliminar el directorio: " + directorioBase);
            return false;
        }
    }

    /**
     * Recorre los ficheros del directorio para obtener el resumen de cada declaración
     */
    @Override
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {

        // Without a directory name the scan stops with an exception before any files are listed.
        final String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

        if (dirDeclaraciones == null) {
            getLog().error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
            throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
        }

        getLog().info("----- leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");

        // Lists only the top level of the directory (no recursion), filtered by the extensions in
        // ConstantesBase.EXTENSIONES_FICHEROS_PA.
        Collection<File> ficheros = FileUtils.listFiles(getDirDeclaraciones(), ConstantesBase.EXTENSIONES_FICHEROS_PA,
                false);

        ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();

        if (ficheros != null && ficheros.size() > 0) {

            for (File fichero : ficheros) {

                // A file that cannot be read as DEC is logged as lost and left out of the result.
                DEC dec = (DEC) unmarshal(fichero);

                if (dec != null) {

                    // Files from any other exercise are logged and excluded, so the list holds
                    // only declarations for Configuracion.EJERCICIO.
                    if (Configuracion.EJERCICIO.equals(dec.getANY())) {

                        getLog().info("  " + fichero.getName() + " => OK");

                        // RESUMEN
                        DeclaracionResumida declaracionResumida = new DeclaracionResumida();
                        // The file name becomes the identifier; importarDeclaraciones passes
                        // incoming file names together with these summaries to existeDeclaracion.
                        declaracionResumida.setIdentificador(fichero.getName());
                        // Taxpayer NIF and name come from the first OTP entry, so each listed file
                        // needs at least one.
                        declaracionResumida.setNif(dec.getOTP().get(0).getNIF());
                        declaracionResumida.setNombre(dec.getOTP().get(0).getNRS());
                        declaracionResumida.setEjercicio(dec.getANY());
                        declaracionResumida.setPeriodo(dec.getPER());
                        // Marked complementary only when COM is exactly "X".
                        declaracionResumida.setComplementaria("X".equals(dec.getCOM()));
                        declaracionResumida.setTipo(dec.getRESULTADOLIQUIDACION().getTIP());

                        // The print date is parsed with ObjectUtils.sdf_fim; a parse failure is
                        // swallowed and the date stays unset.
                        if (StringUtils.isNotEmpty(dec.getFIM())) {
                            try {
                                declaracionResumida.setFechaImpresion((ObjectUtils.sdf_fim.parse(dec.getFIM())));
                            } catch (Exception e) {
                            }
                        }

                        getLog().info("resumen: " + declaracionResumida);

                        resultado.add(declaracionResumida);

                    } else {
                        getLog().error("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
                    }
                } else {
                    getLog().error("  " + fichero.getName() + " => ERR [fichero perdido]");
                }
            }
        } else {
            getLog().info("no hay ficheros");
        }

        getLog().info("----- fin leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");

        return resultado;
    }

    @Override
    public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar,
            List<DeclaracionResumida> resumenes) {

        // Collects one status message per input file, in input order; nothing is thrown to the
        // caller.
        ArrayList<String> infoResultado = new ArrayList<String>();

        for (File fichero : ficherosAImportar) {

            // Only names ending in ".atc" (case-sensitive) are processed; null entries and other
            // names get a "fichero incorrecto" message, with an empty name for null.
            if (fichero != null && fichero.getName().endsWith(".atc")) {

                // solo voy a importar aquellas declaraciones que no las tenga previamente grabadas
                if (existeDeclaracion(fichero.getName(), resumenes)) {
                    infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
                } else {
                    try {
                        // Checks run in order (duplicate, readability, model, exercise,
                        // conversion), and the first one that fails decides the message.
                        DEC dec = (DEC) unmarshal(fichero);

                        if (dec == null) {
                            infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
                        } else {

                            // The model code must equal Configuracion.MODELO.
                            if (!Configuracion.MODELO.equals(dec.getMOD())) {
                                infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD()
                                        + " incorrecto");
                            } else {

                                // The exercise must match the one this program version handles.
                                if (!Configuracion.EJERCICIO.equals(dec.getANY())) {
                                    infoResultado.add(fichero.getName() + " - importación errónea - ejercicio "
                                            + dec.getANY() + " incoherente con la versión del programa");
                                } else {
                                    Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);

                                    if (declaracion == null) {
                                        infoResultado.add(
                                                fichero.getName() + " - importación errónea - formato incorrecto");
                                    } else {
                                        // Any ModeloComunException thrown while saving is caught
                                        // below and reported as "formato incorrecto", like a
                                        // parsing failure.
                                        guardar(declaracion);
                                        infoResultado.add(fichero.getName() + " - importada con éxito");
                                    }
                                }

                            }

                        }
                    } catch (ModeloComunException me) {
                        infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
                    }
                }
            } else {
                infoResultado.add((fichero != null ? fichero.getName() : "") + " - importación errónea - fichero incorrecto");
            }
        }
        return infoResultado;
    }

    protected Logger getLog() {
        // Creates the logger on first use and keeps it in the shared static field.
        if (log == null) {
            log = LogManager.getLogger(GestorDeclaracionesImpl.class);
        }
        return log;
    }

    public LectorItems getLectorItems() {
        return lector;
    }

    public void setLectorItems(LectorItems lector) {
        this.lector = lector;
    }
}
