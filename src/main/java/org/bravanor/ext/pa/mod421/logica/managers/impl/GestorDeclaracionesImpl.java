/*
 * Keeps model 421 declarations as files in the declarations directory. Saving turns a Declaracion
 * into a JAXB DEC tree through ObjectUtils and marshals it; reading does the reverse.
 * leerResumenes and importarDeclaraciones unmarshal each file and keep only those of the
 * configured exercise, building either a summary or a full declaration. Imports are then written
 * through guardar, which gives a declaration without identifier a new one and renames the file
 * when the NIF no longer matches the identifier's start. Telematic and plain XML output come from
 * two different DEC builders.
 */
package org.bravanor.ext.pa.mod421.logica.managers.impl;

import java.io.File;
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
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod421.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod421.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;

@SuppressWarnings("unused")
public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {

    /**
     * Static and created on demand by getLog, so every instance shares one logger.
     */
    private static Logger log = null;

    private LectorItems lectorItems = null;

    @Override
    public URL getSchema() {
        return null;
    }

    @Override
    public String getPaquetesJAXB() {
        return DEC.class.getPackage().getName();
    }

    @Override
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {

        // Fails early when no directory name can be obtained; getDirDeclaraciones is called again
        // below for the listing itself.
        String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
        if (dirDeclaraciones == null) {
            getLog().error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
            throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
        }

        getLog().info("----- leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");
        // Lists only files whose extension is in ConstantesBase.EXTENSIONES_FICHEROS_PA, without
        // descending into subdirectories.
        Collection<File> ficheros = FileUtils.listFiles(getDirDeclaraciones(),
                                                        ConstantesBase.EXTENSIONES_FICHEROS_PA, false);
        ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();

        // With no matching files the method returns an empty list, never null.
        if (ficheros != null && ficheros.size() > 0) {
            for (File fichero : ficheros) {
                // A null DEC is logged as a lost file and skipped, so one unreadable file does not
                // stop the listing.
                DEC dec = (DEC) unmarshal(fichero);
                if (dec != null) {
                    // Files of an exercise other than Configuracion.EJERCICIO are logged and left
                    // out of the result; the file name becomes the summary identifier.
                    if (Configuracion.EJERCICIO.equals(dec.getANY())) {
                        getLog().info("  " + fichero.getName() + " => OK");
                        DeclaracionResumida declaracionResumida = new DeclaracionResumida();
                        declaracionResumida.setIdentificador(fichero.getName());
                        // NIF and name come from the first OTP entry, so each accepted file needs
                        // at least one OTP element.
                        declaracionResumida.setNif(dec.getOTP().get(0).getNIF());
                        declaracionResumida.setNombre(dec.getOTP().get(0).getNRS());
                        declaracionResumida.setEjercicio(dec.getANY());
                        declaracionResumida.setPeriodo(dec.getPER());
                        // Only the literal "X" in COM marks a complementary declaration; any other
                        // value, null included, gives false.
                        declaracionResumida.setComplementaria("X".equals(dec.getCOM()));
                        declaracionResumida.setTipo(dec.getRESULTADOLIQUIDACION().getTIP());

                        // A print date that sdf_fim cannot parse is swallowed, leaving the date
                        // unset rather than dropping the summary.
                        if (StringUtils.isNotEmpty(dec.getFIM())) {
                            try {
                                declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
                            }
                            catch (Exception e) {
                                // fecha de impresión no válida: se deja sin establecer
                            }
                        }

                        getLog().info("resumen: " + declaracionResumida);
                        resultado.add(declaracionResumida);
                    }
                    else {
                        getLog().error("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
                    }
                }
                else {
                    getLog().error("  " + fichero.getName() + " => ERR [fichero perdido]");
                }
            }
        }
        else {
            getLog().info("no hay ficheros");
        }
        getLog().info("----- fin leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");
        return resultado;
    }

    @Override
    public void guardar(Declaracion declaracion) throws ModeloComunException {

        String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
        if (dirDeclaraciones == null) {
            throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
        }

        // NIF and name are both required before anything is written; this also ensures a non-null
        // NIF for the equals call further down.
        if (StringUtils.isEmpty(declaracion.getNif()) || StringUtils.isEmpty(declaracion.getNombre())) {
            getLog().info("NIF o nombre vacíos [nif=" + declaracion.getNif() + ", nombre=" + declaracion.getNombre() + "]");
            throw new ModeloComunException(MENSAJE_ERROR_SIN_NIF_SIN_NOMBRE, "No se puede guardar la declaración si no se establece NIF y nombre");
        }

        DEC dec;
        String newId;
        String nombreFicheroActual;
        String nombreFicheroNuevo;
        // Si la declaración no tiene identificador se crea un nuevo fichero
        if (StringUtils.isEmpty(declaracion.getIdentificador())) {
            newId = generaIdFichero(declaracion.getNif());
            getLog().info("nuevo fichero con identificador " + newId);
            dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion);
            // The path is the directory name and identifier joined as plain strings, so it depends
            // on the form getNombreDir returns.
            String nombreFichero = dirDeclaraciones + newId;
            if (!marshal(dec, new File(nombreFichero))) {
                getLog().error("no se pudo guardar el fichero con identificador " + newId);
                throw new ModeloComunException("no se pudo guardar el fichero");
            }
            declaracion.setIdentificador(newId);
        }
        else {
            // Se guarda la declaración sobre el fichero existente que tiene el identificador
            dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion);
            nombreFicheroActual = dirDeclaraciones + declaracion.getIdentificador();
            if (!marshal(dec, new File(nombreFicheroActual))) {
                getLog().error("no se pudo guardar el fichero con identificador " + declaracion.getIdentificador());
                throw new ModeloComunException("no se pudo guardar el fichero");
            }

            // Si se ha cambiado el NIF se fuerza el cambio de nombre del fichero
            if (!declaracion.getNif().equals(declaracion.getIdentificador().substring(0, 9))) {
                newId = generaIdFichero(declaracion.getNif());
                nombreFicheroNuevo = dirDeclaraciones + newId;
                // A failed rename throws, but the content is already saved under the old
                // identifier, which the declaration still carries.
                if (!new File(nombreFicheroActual).renameTo(new File(nombreFicheroNuevo))) {
                    throw new ModeloComunException("no se pudo actualizar el fichero");
                }
                // Se actualiza el identificador
                declaracion.setIdentificador(newId);
            }
            getLog().info("fichero guardado con identificador " + declaracion.getIdentificador());
        }
    }

    @Override
    public Declaracion leer(String identificador) throws ModeloComunException {
        // Narrows the superclass result; the cast throws ClassCastException if the object returned
        // is not this model's Declaracion.
        return (Declaracion) super.leer(identificador);
    }

    @Override
    public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException {
        // Uses the telematic DEC builder, unlike getContenidoXML, and turns a failed marshal into
        // a ModeloComunException.
        DEC dec = ObjectUtils.crearDECPresTelematica(declaracion);

        StringBuffer sb = new StringBuffer();
        if (!marshal(dec, sb)) {
            getLog().error("no se pudo generar el contenido telemático");
            throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
        }
        return sb.toString();
    }

    @Override
    public String getContenidoXML(Declaracion declaracion) {
        // Uses the general DEC builder and returns whatever getXML gives, raising no error here.
        DEC dec = ObjectUtils.crearDEC(declaracion);
        return getXML(dec);
    }

    @Override
    public Declaracion getDeclaracionDesdeXML(String xml) {
        // Null or empty text returns null before any parsing.
        if (StringUtils.isEmpty(xml)) {
            return null;
        }
        return ObjectUtils.crearDeclaracion((DEC) getObject(xml));
    }

    private void adaptaDeclaracion(Declaracion declaracion) throws ModeloComunException {

        if (declaracion != null && !Configuracion.VERSION.equals(declaracion.getVersion())) {
            String[] actual = Configuracion.VERSION.split("\\.");
            String[] decVersion = declaracion.getVersion().split("\\.");

            // Con versión mayor anterior la declaración se deja sin adaptar
            if (Integer.valueOf(actual[0]) > Integer.valueOf(decVersion[0])) {
                return;
            }

            else if (Integer.valueOf(actual[0]) < Integer.valueOf(decVersion[0])) {
                throw new ModeloComunException("");
            }

            else if (Integer.valueOf(actual[1]) > Integer.valueOf(decVersion[1])) {
                declaracion.setVersion(Configuracion.VERSION);
            }

            else if (Integer.valueOf(actual[1]) < Integer.valueOf(decVersion[1])) {
                throw new ModeloComunException("");
            }

            else if (Integer.valueOf(actual[2]) > Integer.valueOf(decVersion[2])) {
                declaracion.setVersion(Configuracion.VERSION);
            }

            else {
                throw new ModeloComunException("");
            }
        }
    }

    @Override
    public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
        // Each input file adds exactly one line to this list, in input order, because every branch
        // below adds a message before moving on.
        ArrayList<String> infoResultado = new ArrayList<String>();

        for (File fichero : ficherosAImportar) {
            // Only names ending in .atc are accepted; a null entry is reported with an empty name.
            if ((fichero == null) || (!fichero.getName().endsWith(".atc"))) {
                infoResultado.add((fichero != null ? fichero.getName() : "") + " - importación errónea - fichero incorrecto");
                continue;
            }

            // A file counts as a duplicate when its name matches one of the given summaries; this
            // is checked before the file is read.
            if (existeDeclaracion(fichero.getName(), resumenes)) {
                infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
                continue;
            }

            try {
                DEC dec = (DEC) unmarshal(fichero);
                if (dec == null) {
                    infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
                    continue;
                }

                // The checks run in order: model, exercise, then conversion. The first failure
                // decides the message, and nothing is saved.
                if (!Configuracion.MODELO.equals(dec.getMOD())) {
                    infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD() + " incorrecto");
                    continue;
                }

                if (!Configuracion.EJERCICIO.equals(dec.getANY())) {
                    infoResultado.add(fichero.getName() + " - importación errónea - ejercicio " + dec.getANY()
                            + " incoherente con la versión del programa");
                    continue;
                }

                Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);
                if (declaracion == null) {
                    infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
                    continue;
                }

                // Saving goes through guardar, so its NIF and name checks and its file naming also
                // apply to imported declarations.
                guardar(declaracion);
                infoResultado.add(fichero.getName() + " - importada con éxito");
            }
            catch (ModeloComunException me416) {
                infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
                continue;
            }
        }
        return infoResultado;
    }

    @Override
    public Object obtenerDEC(Object declaracion) {
        // The cast requires this model's Declaracion and throws ClassCastException for any other
        // type.
        return ObjectUtils.crearDEC((Declaracion) declaracion);
    }

    @Override
    public Object obtenerDEC(File fichero) throws ModeloComunException {
        // A null file gives null without any unmarshal attempt.
        if (fichero == null) {
            return null;
        }
        return (DEC) unmarshal(fichero);
    }

    @Override
    public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
        Declaracion declaracion = null;
        // Null or non-DEC input returns null.
        if ((dec != null) && (dec instanceof DEC)) {
            declaracion = ObjectUtils.crearDeclaracion((DEC) dec);
        }
        return declaracion;
    }

    public LectorItems getLectorItems() {
        return lectorItems;
    }

    public void setLectorItems(LectorItems lectorItems) {
        this.lectorItems = lectorItems;
    }

    /**
     * Creates the logger on the first call and reuses the stored one afterwards.
     */
    private Logger getLog() {
        if (log == null) {
            log = LogManager.getLogger(GestorDeclaracionesImpl.class);
        }
        return log;
    }
}
