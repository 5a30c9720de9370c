/*
 * Converts a model 418 declaration between the Declaracion DTO and the JAXB DEC element used for
 * its XML, in both directions. crearDEC fills the header fields, then the identificative block,
 * then each optional section, then the activity lists. crearDeclaracion reads the same elements
 * back in much the same order onto a declaration built by nuevaDeclaracion. The per-section
 * converters and the sdf_fim date format come from ObjectUtilsComun, and every DEC part is created
 * through one lazily built ObjectFactory.
 */
package org.bravanor.ext.pa.mod418.logica.managers;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod418.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod418.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.OPERACIONDATOSESTADISTICOS;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEDUCIBLE;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TIDENTIGIC;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Every method here is static, so callers use the class without creating instances.
 */
public class ObjectUtils extends ObjectUtilsComun {

    /** Referencia a la factor&iacute;a de objetos a utilizar. */
    private static ObjectFactory objectFactory = null;


    /**
     * M&eacute;todo que se encarga de obtener a partir del Dto del modelo el objeto que representar&aacute; en xml los
     * datos de formulario.
     *
     * @param declaracion
     *            el Dto correspondiente.
     * @return el objeto para el xml.
     *
     */
    public static DEC crearDEC(Declaracion declaracion) {
        // A null declaration yields null instead of an empty DEC.
        if (declaracion == null) {
            return null;
        }

        // Se crea el elemento e inicializa los datos que figurar&aacute;n en este.
        DEC dec = getObjectFactory().createDEC();
        // The version is fixed here and matches the one nuevaDeclaracion gives new declarations.
        dec.setVER("5.3.1");
        dec.setNDE(declaracion.getJustificante());
        dec.setMOD(declaracion.getModelo());
        dec.setANY(declaracion.getEjercicio());
        dec.setPER(declaracion.getPeriodo());
        // COM is written only for complementary declarations and stays unset otherwise;
        // crearDeclaracion treats only exactly "X" as true.
        if (declaracion.getComplementaria()) {
            dec.setCOM("X");
        }
        // StringUtils.isNotEmpty is false for both null and "", so NJA is left out in either case.
        if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva())) {
            dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
        }
        // The inherited sdf_fim formats the date here, and the same formatter parses it back in
        // crearDeclaracion.
        if (declaracion.getFechaImpresion() != null) {
            dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
        }

        // Los datos auxiliares.
        dec.setAUX(getObjectFactory().createTAUXILIAR());
        dec.getAUX().setORG(declaracion.getOrigen());
        // The integer from PAUtils.getSistemaOperativo is stored as its decimal text, for example
        // 2 becomes "2".
        dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));

        // Los datos identificativos y el resto de datos de la declaraci&oacute;n.
        dec.setIDE(obtenerDATOSIDENTIFICATIVOSIGIC418(declaracion, declaracion.getOpcionesTributarias()));

        // Each optional section is written only when its DTO reports data. The DTOs are
        // dereferenced without null checks, so the declaration must hold all of them.
        if (declaracion.getIgicDevengado().existenDatosIgicDevengado()) {
            dec.setIGIDEV(obtenerTDEVENGADO(declaracion.getIgicDevengado()));
        }
        if (declaracion.getIgicDeducible().existenDatosIgicDeducible()) {
            dec.setIGIDED(obtenerTDEDUCIBLE(declaracion.getIgicDeducible()));
        }
        if (declaracion.getLiquidacion().existenDatosLiquidacion()) {
            dec.setLIQ(obtenerLIQUIDACION(declaracion.getLiquidacion(), declaracion.getLiquidacion().getResultadoLiquidacion()));
        }

        // RES is always written, and it is built from the whole declaration rather than from one
        // section.
        dec.setRES(obtenerRESULTADOLIQUIDACION(declaracion));

        if (declaracion.getInformacionAdicional().existenDatosInformacionAdicional()) {
            dec.setADI(obtenerINFORMACIONADICIONAL(declaracion.getInformacionAdicional()));
        }

        if (declaracion.getOperacionesRECC().existenDatosExclusivamenteRECC()) {
            dec.setRCC(obtenerOPERACIONESRECC(declaracion.getOperacionesRECC()));
        }

        // One ACTEST entry is added per statistical activity, in list order. An empty list adds
        // none.
        for (DatosEstadisticosActividad dea : declaracion.getActividadesEstadisticas()) {
            dec.getACTEST().add(obtenerOPERACIONDATOSESTADISTICOS(dea));
        }

        if (declaracion.getOperacionesEjercicio().existenDatosOperacionesEspecificas()) {
            dec.setOPE(obtenerOPERACIONES(declaracion.getOperacionesEjercicio()));
        }

        OPERACIONDATOSESTADISTICOS ode = null;
        // Prorrata activities reuse the statistical conversion, then EPI is overwritten with the
        // CNAE code. crearDeclaracion reverses this when reading ACTPRO.
        for (DatosEstadisticosActividad deap : declaracion.getActividadesProrrata()) {
            ode = obtenerOPERACIONDATOSESTADISTICOS(deap);
            ode.setEPI(deap.getCodigoCNAE());
            dec.getACTPRO().add(ode);
        }

        // Deduction activities use the same TDEDUCIBLE converter as the IGIDED section.
        for (IgicDeducible id : declaracion.getActividadesDeduccion()) {
            dec.getACTDED().add(obtenerTDEDUCIBLE(id));
        }
        return dec;
    }

    /**
     * Crea una Declaracion a partir de un DEC le&iacute;do del xml.
     *
     * @param dec
     */
    @SuppressWarnings("deprecation")
	public static Declaracion crearDeclaracion(DEC dec) {
        // A null DEC yields null.
        if (dec == null) {
            return null;
        }

        // The declaration starts from nuevaDeclaracion, so sections absent from the DEC keep those
        // values. Version, model, year, period and justificante are then overwritten even when the
        // DEC holds null.
        Declaracion declaracion = nuevaDeclaracion();
        declaracion.setVersion(dec.getVER());
        declaracion.setModelo(dec.getMOD());
        declaracion.setEjercicio(dec.getANY());
        declaracion.setPeriodo(dec.getPER());
        declaracion.setJustificante(dec.getNDE());
        // An empty FIM is skipped. A FIM that sdf_fim cannot parse is dropped silently, leaving
        // the print date as nuevaDeclaracion left it.
        if (StringUtils.isNotEmpty(dec.getFIM())) {
            try {
                declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
            } catch (ParseException pe) {
            }
        }
        // For example, "X" gives true, while "x" or a missing COM gives false.
        declaracion.setComplementaria("X".equals(dec.getCOM()));
        if (StringUtils.isNotEmpty(dec.getNJA())) {
            declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
        }

        // The entity, the identificative data and the tax options are read only when an IDE
        // element is present.
        if (dec.getIDE() != null) {
            obtenerDatosIdentificativosDeclaracion(dec.getIDE().getOTP(), declaracion);
            declaracion.setEntidad(obtenerEntidadIGIC(dec.getIDE().getENT()));
            declaracion.setOpcionesTributarias(obtenerOpcionesTributarias(dec.getIDE()));
        }

        if (dec.getIGIDEV() != null) {
            declaracion.setIgicDevengado(obtenerIgicDevengado(dec.getIGIDEV()));
        }
        if (dec.getIGIDED() != null) {
            declaracion.setIgicDeducible(obtenerIgicDeducible(dec.getIGIDED()));
        }
        if (dec.getLIQ() != null) {
            declaracion.setLiquidacion(obtenerLiquidacion(dec.getLIQ()));
        }
        if (dec.getADI() != null) {
            declaracion.setInformacionAdicional(obtenerInformacionAdicional(dec.getADI()));
        }
        if (dec.getRCC() != null) {
            declaracion.setOperacionesRECC(obtenerOperacionesRECC(dec.getRCC()));
        }

        if (dec.getRES() != null) {
            // This helper writes into the declaration passed in rather than returning a value.
            obtenerResultadoLiquidacion(dec.getRES(), declaracion);
        }

        for (OPERACIONDATOSESTADISTICOS ae : dec.getACTEST()) {
            declaracion.addActividadEstadistica(obtenerDatosEstadisticosActividad(ae));
        }

        if (dec.getOPE() != null) {
            declaracion.setOperacionesEjercicio(obtenerOperacionesEjercicio(dec.getOPE()));
        }

        DatosEstadisticosActividad prorrata = null;
        // For each ACTPRO entry the activity code is cleared and the CNAE code is taken from EPI,
        // mirroring how crearDEC stored it.
        for (OPERACIONDATOSESTADISTICOS ap : dec.getACTPRO()) {
            prorrata = obtenerDatosEstadisticosActividad(ap);
            prorrata.setCodigoActividad("");
            prorrata.setCodigoCNAE(ap.getEPI());
            declaracion.addActividadProrrata(prorrata);
        }

        for (TDEDUCIBLE id : dec.getACTDED()) {
            declaracion.addActividadDeduccion(obtenerIgicDeducible(id));
        }
        return declaracion;
    }

    /**
     * Crea un DEC para presentaci&oacute;n telem&aacute;tica a partir de un pojo.
     *
     */
    public static DEC crearDECPresTelematica(Declaracion declaracion) {

        // This gives the same result as crearDEC, including null for a null declaration.
        DEC dec = crearDEC(declaracion);


        return dec;
    }

    private static TIDENTIGIC obtenerDATOSIDENTIFICATIVOSIGIC418(
    		Declaracion declaracion,
            OpcionesTributarias opcionesTributarias) {
        // When the common builder returns null, that null is passed on without setting ENT.
        // Otherwise ENT is filled from the declaration's entity and VAO is cleared, so the block
        // built here never carries VAO.
        TIDENTIGIC tIdentIGIC = obtenerDATOSIDENTIFICATIVOSIGIC(declaracion, opcionesTributarias);
        if (tIdentIGIC != null) {
            tIdentIGIC.setENT(obtenerTENTIDADIGIC(declaracion.getEntidad()));
            tIdentIGIC.setVAO(null);
        }
        return tIdentIGIC;
    }

    /**
     * Crea una instancia inicializa de Declaracion.
     *
     * @return un objeto Declaracion.
     */
    public static Declaracion nuevaDeclaracion() {
        // inicializa runs first, so the fixed model, year and version set after it are the ones
        // that stick.
        Declaracion declaracion = new Declaracion();
        declaracion.inicializa();
        declaracion.setModelo("418");
        declaracion.setEjercicio("2022");
        declaracion.setVersion("5.3.1");
        return declaracion;
    }

    /**
     * Devuelve la instancia del singleton de tipo ObjectFactory.
     * 
     * @return la factor&iacute;a de objetos.
     */
    private static ObjectFactory getObjectFactory() {
        // The factory is built on the first call and reused by every later call.
        if (objectFactory == null) {
            objectFactory = new ObjectFactory();
        }
        return objectFactory;
    }


}
