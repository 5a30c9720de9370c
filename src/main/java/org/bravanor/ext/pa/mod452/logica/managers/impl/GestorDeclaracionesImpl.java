package org.bravanor.ext.pa.mod452.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod452.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod452.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod452.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.mod452.logica.Configuracion;

/**
 * Clase que contiene la lógica de lectura/guardado de las declaraciones.
 */
public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {

    /**
     * Logger para la clase.
     */
    protected static Logger log = null;

    /**
     * Acceso a los ficheros de ítems.
     */
    protected LectorItems lectorItems = null;

    /*
     * (non-Javadoc)
     * @see org.bravanor.ext.pa.mod452.logica.managers.GestorDeclaraciones#getContenidoTelematico(org.bravanor.ext.pa.mod452.logica.dto.Declaracion)
     */
    @Override
    public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException {
        // If marshalling fails, the error is logged and a ModeloComunException is thrown, so no
        // partial content is ever returned.
        DEC dec = ObjectUtils.crearDECPresTelematica(declaracion);
        StringBuffer sb = new StringBuffer();
        if (!this.marshal(dec, sb)) {
            getLog().error("no se pudo generar el contenido telemático");
            throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
        }
        return sb.toString();
    }

    @Override
    public void guardar(Declaracion declaracion) throws ModeloComunException {
        super.guardar(declaracion);
    }

    @Override
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
        Collection<File> fics = leerFicherosResumenes();

        ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();

        // A null or empty collection gives an empty, non-null list.
        if (fics == null || fics.size() <= 0) {
            getLog().info("no hay ficheros");
            return resultado;
        }

        DEC dec = null;

        for (File fic : fics) {

            dec = obtenerDEC(fic);

            if (dec != null) {

                // Only files whose ANY equals "2025" are listed; other years are logged and
                // skipped, so the result can be shorter than the file collection.
                if (!Configuracion.EJERCICIO.equals(dec.getANY())) {
                    getLog().error("  " + fic.getName() + " => ERR [fichero de otro ejercicio]");
                    continue;
                }

                getLog().info("  " + fic.getName() + " => OK");

                DeclaracionResumida r = new DeclaracionResumida();

                r.setIdentificador(fic.getName());
                // NIF and name come from the first OTP element; an empty OTP list throws at
                // runtime and ends the whole listing.
                r.setNif(dec.getOTP().get(0).getNIF());
                r.setNombre(dec.getOTP().get(0).getNRS());
                r.setEjercicio(dec.getANY());
                r.setPeriodo(dec.getPER());
                // Tipo is always "-" for this model.
                r.setTipo("-");
                // The flags are true only for exactly "X"; null or any other value gives false.
                r.setSustitutiva("X".equals(dec.getSUS()));
                r.setComplementaria("X".equals(dec.getCOM()));

                // A print date that fails to parse is only logged; the summary is still added,
                // without a print date.
                if (StringUtils.isNotEmpty(dec.getFIM())) {
                    try {
                        r.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
                    } catch (Exception e) {
                        log.error("  " + fic.getName() + " => ERR [analizando fecha impresión: " + dec.getFIM() + " ]");
                    }
                }

                getLog().info("resumen: " + r);

                resultado.add(r);

            } else {

                // obtenerDEC returns null here, so the file is logged and skipped and the loop
                // goes on with the next one.
                getLog().error("  " + fic.getName() + " => ERR [fichero perdido]");

            }

        }

        return resultado;
    }

    /*
     * (non-Javadoc)
     * @see org.bravanor.ext.pa.mod452.logica.managers.GestorDeclaraciones#leer(java.lang.String)
     */
    @Override
    public Declaracion leer(String identificador) throws ModeloComunException {
        return (Declaracion) super.leer(identificador);
    }

    /*
     * (non-Javadoc)
     * @see org.bravanor.ext.pa.mod452.logica.managers.GestorDeclaraciones#importarDeclaraciones(java.io.File[], java.util.List)
     */
    @Override
    public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {

        ArrayList<String> infoResultado = new ArrayList<String>();
        for (File fichero : ficherosAImportar) {
            // Only names ending in ".atc" are accepted, and the match is case-sensitive.
            if (fichero == null || !fichero.getName().endsWith(".atc")) { // sólo se admiten ficheros .atc
                infoResultado.add((fichero != null ? fichero.getName() : "") + " - importación errónea - fichero incorrecto");
                continue;
            }
            // Duplicates are checked by file name against the summaries before reading, so an
            // identifier already listed is never overwritten.
            if (existeDeclaracion(fichero.getName(), resumenes)) {
                infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
                continue;
            }

            // Each file adds exactly one result line, and one failing file does not stop the rest.
            // A ModeloComunException is reported as a format error; other exceptions propagate to
            // the caller.
            try {
                // Leer fichero.
                DEC dec = (DEC) unmarshal(fichero);
                if (dec == null) {
                    infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
                    continue;
                }

                // Leer declaración.
                if (!Configuracion.MODELO.equals(dec.getMOD())) {
                    infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD() + " incorrecto");
                    continue;
                }
                if (!Configuracion.EJERCICIO.equals(dec.getANY())) {
                    infoResultado.add(fichero.getName() + " - importación errónea - ejercicio " + dec.getANY() + " incoherente con la versión del programa");
                    continue;
                }
                Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);
                if (declaracion == null) {
                    infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
                    continue;
                }

                // Almacenar la declaración.
                this.guardar(declaracion);

                infoResultado.add(fichero.getName() + " - importada con éxito");
            } catch (ModeloComunException me) {
                infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
            }
        }
        return infoResultado;
    }

    /**
     * Crea un objeto DEC a partir de la declaración recibida.
     *
     * @param declaracion
     *            declaración.
     * @return objeto DEC.
     */
    @Override
    public DEC obtenerDEC(Object declaracion) {
        return ObjectUtils.crearDEC((Declaracion) declaracion);
    }

    /**
     * Lee el fichero indicado y devuelve el objeto de tipo DEC resultado de
     * parsearlo.
     *
     * @param f
     *            fichero
     *
     * @return objeto DEC
     * @throws ModeloComunException
     *             si no se pudo analizar el fichero
     */
    @Override
    public DEC obtenerDEC(File f) throws ModeloComunException {
        // A null file gives null instead of an exception; leerResumenes treats that as a missing
        // file.
        if (f == null) {
            return null;
        }

        return (DEC) this.unmarshal(f);
    }

    /**
     * Crea un objeto Declaracion a partir del objeto <i>dec</i> recibido.
     *
     * @param dec
     *            objeto a partir del que se construye la declaración
     *
     * @return objeto de tipo Declaracion resultante de procesar el objeto <i>dec</i>
     * @throws ModeloComunException
     *             si no se pudo leer la declaración
     */
    @Override
    public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
        Declaracion declaracion = null;
        // Null or non-DEC input gives null rather than an exception.
        if (dec != null && dec instanceof DEC) {
            declaracion = ObjectUtils.crearDeclaracion((DEC) dec);
        }
        return declaracion;
    }

    /**
     * Crea la declaración a partir del contenido de un fichero XML.
     *
     * @param xml
     *            fichero con el contenido XML de la declaración
     * @return declaración obtenida a partir de la lectura del fichero
     */
    @Override
    public Declaracion getDeclaracionDesdeXML(String xml) {
        // A null or empty string returns null without parsing.
        if (StringUtils.isEmpty(xml)) {
            return null;
        }
        return ObjectUtils.crearDeclaracion((DEC) getObject(xml));
    }

    @Override
    public String getContenidoXML(Declaracion declaracion) throws ModeloComunException {
        return super.getContenidoXML(declaracion);
    }

    @Override
    public URL getSchema() {
        // No schema URL is supplied.
        return null;
    }

    @Override
    public String getPaquetesJAXB() {
        // The JAXB context path is the package holding DEC.
        return DEC.class.getPackage().getName();
    }

    /* Getters/setters */

    public LectorItems getLectorItems() {
        return lectorItems;
    }

    public void setLectorItems(LectorItems lectorItems) {
        this.lectorItems = lectorItems;
    }

    /**
     * Obtiene el Logger de la clase.
     *
     * @return Logger de la clase.
     */
    protected Logger getLog() {
        // Created on first call and shared by all instances through the static field.
        if (log == null) {
            log = LogManager.getLogger(GestorDeclaracionesImpl.class);
        }
        return log;
    }

}
