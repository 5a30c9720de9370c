/*
 * Specialises the shared printer for this model: it fills the readable descriptions of
 * contributor, address and document codes by looking them up in item tables, and gives reports a
 * lookup function through the parameter map. Two readers feed these lookups: the generic one from
 * the parent class and the model-specific one held in a field, which must be injected before any
 * kinship or reduction-concept lookup. It also chooses the document origin code from the
 * presentation option, builds the deferral or instalment application form, and turns the
 * declaration XML into point-cloud images. Failures in those last two steps are wrapped in a
 * ModeloComunException with a generic message.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl;

import java.awt.Image;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.function.BinaryOperator;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.comunes.utils.AEBUtilsCanarias;
import org.bravanor.ext.pa.comun.fraccionamiento.logica.manager.impl.GeneradorImpresoSolicitudAFImpl;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.Impresor;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;

/**
 * Implementación de {@link Impresor}
 * 
 */

public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

    /**
     * Starts null and is created on first use by getLog, so read it only through that method. The
     * field is static, so all instances share one logger.
     */
    private static Logger log = null;

    /** manager que provee acceso a los datos especificos del modelo */
    private LectorItemsSucesiones lectorItemsSucesiones = null;

    /** indica si ha de generarse la nube de puntos */
    protected static final boolean IMPRESION_NUBE_PUNTOS = true;

    /**
     * Texto para el campo periodo del código de barras EECC.
     */
    protected static final String PERIODO_CODIGO_BARRAS_EECC = "";

    @Override
    public void anadirDescripciones(final Contribuyente contribuyente) throws ModeloComunException, FileNotFoundException {
        // A null contributor is left untouched without error.
        if (contribuyente != null) {
            try {
                // Address descriptions are resolved first; if that lookup throws, the trace is
                // printed and the contributor's own descriptions below are still filled.
                anadirDescripciones(contribuyente.getPersona().getDireccion());
            } catch (ModeloComunException e) {
                e.printStackTrace();
            }

            // Each empty code sets its description to null instead of keeping an old text. Kinship
            // goes through the model-specific reader, while title and disability codes use the
            // parent's generic reader with their ItemsSucesiones tables.
            contribuyente.setDescripcionParentesco(StringUtils.isEmpty(contribuyente.getParentesco()) ? null
                    : getLectorItemsSucesiones().getDescripcionParentesco(
                            contribuyente.getParentesco()));

            contribuyente.setDescripcionTituloSucesorio(StringUtils.isEmpty(contribuyente
                    .getTituloSucesorio()) ? null : getLectorItems().obtenerDescripcion(
                    ItemsSucesiones.ITEM_TITULOS_SUCESORIOS, contribuyente.getTituloSucesorio()));

            contribuyente.setDescripcionTipoMinusvalia(StringUtils.isEmpty(contribuyente
                    .getTipoMinusvalia()) ? null : getLectorItems().obtenerDescripcion(
                    ItemsSucesiones.ITEM_TIPO_MINUSVALIA, contribuyente.getTipoMinusvalia()));
        }

    }

    @Override
    public void anadirDescripciones(final DatosDocumento datosDocumento)
            throws ModeloComunException {
        if (datosDocumento != null) {
            // Same pattern as for the contributor: an empty document type clears the description,
            // otherwise the ITEM_TIPO_DOCUMENTO table supplies it. A null DatosDocumento is
            // ignored.
            datosDocumento.setDescripcionTipoDocumento(StringUtils.isEmpty(datosDocumento
                    .getTipoDocumento()) ? null : getLectorItems().obtenerDescripcion(
                    ItemsSucesiones.ITEM_TIPO_DOCUMENTO, datosDocumento.getTipoDocumento()));
        }

    }

    /**
     * Empty or null input gives null; otherwise the description from the list itemFormasPago (the
     * one the window offers for the amount, e.g. SIN INGRESO for zero) is returned upper-cased.
     */
    @Override
    public String anadirDescripciones(final String itemFormasPago, final String formaPago) throws ModeloComunException {
        return StringUtils.isEmpty(formaPago) ? null : StringUtils.upperCase(getLectorItems().obtenerDescripcion(
                itemFormasPago, formaPago));
    }

    /**
     * Los informes reciben en "descripcion" el texto de un código en su tabla:
     * descripcion.apply(tabla, código), null si el código está vacío o no está en la tabla. Los
     * conceptos de reducción se leen con su propio formato (cuatro columnas).
     */
    @Override
    protected HashMap<String, Object> getParametros() {
        HashMap<String, Object> parametros = super.getParametros();
        // putIfAbsent keeps any "descripcion" entry the parent already placed. Lookup exceptions
        // are turned into null, so a missing text does not stop the report from being filled.
        parametros.putIfAbsent("descripcion", (BinaryOperator<String>) (tabla, codigo) -> {
            try {
                // The reduction-concept table name is replaced by the item list returned by the
                // model-specific reader; every other table name goes straight to the generic
                // reader.
                return ItemsSucesiones.ITEM_CONCEPTOS_REDUCCION.equals(tabla)
                        ? getLectorItems().obtenerDescripcion(getLectorItemsSucesiones().getItemsConceptoReduccionGeneral(), codigo)
                        : getLectorItems().obtenerDescripcion(tabla, codigo);
            } catch (ModeloComunException e) {
                return null;
            }
        });
        return parametros;
    }

    public String getProcedenciaDocumento(final int opcionPresentacion) {

        // Only the two telematic options give "5"; any other option, for example OPCION_BORRADOR,
        // gives "2".
        return (opcionPresentacion == ImpresorComun.OPCION_TELEMATICA || opcionPresentacion == ImpresorComun.OPCION_TELEMATICA_Y_COPIA) ? "5" : "2";
    }

    public String getCodigoEntidadesColaboradoras(final String nif, final String modelo,
            final int ejercicio, final String justificante, final Number importeIngreso) {
        return AEBUtilsCanarias.C64AutoliquidacionPA(nif, modelo, ejercicio, "", justificante,
                importeIngreso);
    }

    public JasperPrint generaImpresoSolicitud(final Fraccionamiento fraccionamiento,
            final int opcionImpresion) throws ModeloComunException {
        // The conversion runs outside the try, so its own ModeloComunException reaches the caller
        // with its original message.
        TFRACCIONAMIENTO tFraccionamiento = ObjectUtilsComun.obtenerFRACCIONAMIENTO(fraccionamiento);

        try {
            // Draft and official print differ only in the boolean flag passed to the generator.
            switch (opcionImpresion) {
            case ImpresorComun.OPCION_BORRADOR:
                return GeneradorImpresoSolicitudAFImpl.obtenerImpreso(tFraccionamiento, false);
            case ImpresorComun.OPCION_OFICIAL_IMPRESO:
                return GeneradorImpresoSolicitudAFImpl.obtenerImpreso(tFraccionamiento, true);
            default:
                // This exception is caught just below, so the caller sees the generic message, not
                // this one.
                throw new ModeloComunException("opción de impresión no reconocida");
            }
        } catch (Exception e) {
            throw new ModeloComunException(
                    "No se pudo generar el impreso de solicitud de aplazamiento/fraccionamiento");
        }

    }

    public List<Image> generaNubePuntos(final String xml, final String ejercicio,
            final String version, final String justificante, final String nif, final String nombre)
            throws ModeloComunException {
        // The whole XML is written at debug level, followed by each decoded cloud text in the loop
        // below.
        getLog().debug("** XML incorporado en las nubes de puntos: \n" + xml + "\n** fin del XML ");
        List<String> nubesPunto = null;
        try {

            // Text generation and image rendering are separate steps with separate handlers: a
            // failure in the first is logged at fatal level with the full stack, while one in the
            // second is only wrapped.
            nubesPunto = NubePuntosUtils.generarTextoNubes(xml, ejercicio, justificante, version,
                    nif, nombre);

            if (nubesPunto != null) {
                for (int i = 0; i < nubesPunto.size(); i++) {
                    getLog().debug("nube [" + i + "] =>\n" + Codificador.decodifica(nubesPunto.get(i)));
                }
            }

        } catch (Exception e) {
            getLog().fatal("error al crear la nube de puntos: " + ExceptionUtils.getFullStackTrace(e));
            throw new ModeloComunException("no se pudo generar el impreso");
        }
        try {
            // If generarTextoNubes returned null, that null is passed on here unchanged.
            return NubePuntosUtils.generaNubes(nubesPunto);
        } catch (Exception e) {
            throw new ModeloComunException("no se pudo generar el impreso");
        }

    }

    private Logger getLog() {
        if (log == null) {
            log = LogManager.getLogger(ImpresorImpl.class);
        }
        return log;
    }

    /**
     * Returns null until setLectorItemsSucesiones is called.
     */
    public LectorItemsSucesiones getLectorItemsSucesiones() {
        return lectorItemsSucesiones;
    }

    public void setLectorItemsSucesiones(final LectorItemsSucesiones lectorItemsSucesiones) {
        this.lectorItemsSucesiones = lectorItemsSucesiones;
    }

}
