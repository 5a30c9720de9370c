/*
 * Turns a Declaracion into the list of images returned by generaNubePuntosMagin. That method calls
 * the record builders inherited from Registro653 and its parent in a fixed order: 002 three times,
 * then 003, 100, 101, 104, 105, 106, 110, 111, 130, 131 and 132, then one 156 per Bien, then 157.
 * Each call yields one fixed-width record string. generarBloques groups the records into blocks,
 * incluirCabecera adds a header, each block goes through Codificador.codifica, and
 * NubePuntosUtils.generaNubes makes the images from the encoded strings. The only shared state is
 * a lazily created static logger.
 */
package org.bravanor.ext.pa.mod653.utils.nubesmagin;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.codificador.Codificador;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;

/**
 * Adds only the top-level assembly; the registroNNN builders, NO_APLICA, numberToStringSinPuntos,
 * generarBloques and incluirCabecera all come from Registro653 or its parent.
 */
public class NubePuntosMagin653 extends Registro653 {

    /**
     * Static, so all instances share it; it stays null until the first getLog call.
     */
    private static Logger log = null;

    /**
     * Constructor con LectorItems
     * 
     * @param lectorItems
     * @param lectorItemsSucesiones
     */
    public NubePuntosMagin653(LectorItems lectorItems, LectorItemsSucesiones lectorItemsSucesiones) {
        // Both readers are stored through inherited setters, and the constructor sets nothing
        // else.
        setLectorItemsSucesiones(lectorItemsSucesiones);
        setLectorItems(lectorItems);
    }

    /**
     * Genera la nube de puntos de magin
     * 
     * @param declaracion
     * @return
     * @throws ModeloComunException
     */
    public List<Image> generaNubePuntosMagin(Declaracion declaracion) throws ModeloComunException {

        getLog().info("generando nube puntos Magin");
        // Computed once per call from the current time in milliseconds and passed only to
        // incluirCabecera, so every block of one run gets the same identifier.
        String identificadorCabecera = String.valueOf(System.currentTimeMillis());

        // Records are appended in the order the blocks carry them, so moving an add call moves
        // that record in the output.
        List<String> registros = new ArrayList<String>();

        try {

            // 002 (Representante,Usufructuario, Sujeto pasivo)
            registros.add(registro002(declaracion.getContribuyente().getPersona(), "SP"));
            // The same builder runs with a role code: "SP" for the contribuyente's persona above,
            // "PR" for the representante and "US" for the usufructuario. If getUsufructo() returns
            // null, the NullPointerException is caught below.
            registros.add(registro002(declaracion.getRepresentante(), "PR"));
            registros.add(registro002(declaracion.getUsufructo().getUsufructuario(), "US"));

            // 003
            registros.add(registro003(declaracion.getDatosLiquidacion653()));

            // 100
            registros
                    .add(registro100(declaracion.getDatosLiquidacion653().getFechaDevengo(),
                            (declaracion.getDatosLiquidacion653().getNoSujeto() ? "S" : "N"),
                            (declaracion.getDatosLiquidacion653().getPrescrito() ? "S" : "N"), NO_APLICA, NO_APLICA,
                            NO_APLICA, NO_APLICA, NO_APLICA, NO_APLICA));

            // 101
            registros.add(registro101(declaracion.getUsufructo().getDatosUsufructo().getDatosDocumento()));

            // 104
            registros.add(registro104(declaracion.getContribuyente().getPersona().getDatosPersonales().isNifFisica(),
                    declaracion.getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento(),
                    declaracion.getContribuyente().getParentesco(), declaracion.getContribuyente()
                            .getGrupoParentescoEntero(),
                    declaracion.getContribuyente().getPatrimonioPreexistente(), NO_APLICA, NO_APLICA, NO_APLICA,
                    NO_APLICA, NO_APLICA, NO_APLICA));

            // 105
            registros.add(registro105(declaracion.getUlteriorNudoPropietario()));

            // 106
            registros.add(registro106(declaracion));

            // 110
            registros.add(registro110(NO_APLICA, (declaracion.getDatosLiquidacion653().getLiquidacionComplementaria() ? "S"
                            : "N"),
                    declaracion.getDatosLiquidacion653().getJustificanteComplementaria(), declaracion
                            .getDatosLiquidacion653().getFechaComplementaria(), numberToStringSinPuntos(declaracion
                            .getDatosLiquidacion653().getCuotaIngresadaComplementaria())));

            // 111
            registros.add(registro111(declaracion.getDatosLiquidacion653().getFueraPlazo() ? "S" : "N", declaracion
                    .getDatosLiquidacion653().getFechaFinPlazo(), declaracion.getDatosLiquidacion653()
                    .getFechaPresentacion()));

            // 130
            registros.add(registro130(declaracion));

            // 131
            registros.add(registro131(declaracion));

            // 132
            registros.add(registro132(declaracion.getDatosLiquidacion653(), declaracion.getLiquidacion653()));

            // BIENES
            registros.addAll(registroBienes(declaracion.getBienes()));

            // 157
            registros.add(registro157(numberToStringSinPuntos(declaracion.getLiquidacion653()
                    .getValorTotalBienesConsolidados(), 2)));

            /** Ahora generamos los bloques */
            List<String> bloquesConCabecera = incluirCabecera(declaracion.getModelo(), declaracion.getContribuyente()
                    .getPersona().getDatosPersonales().getNif(), declaracion.getContribuyente().getPersona()
                    .getDatosPersonales().getNombre(), declaracion.getJustificante(), declaracion
                    .getCodAdministracion(), identificadorCabecera, NO_APLICA, declaracion.getEjercicio(), declaracion
                    .getVersion(), generarBloques(registros));

            // Keeps the same order as bloquesConCabecera, so the images follow block order.
            ArrayList<String> contenidoCodificadoMagin = new ArrayList<String>();

            /** Ahora codificamos */
            for (String cadena : bloquesConCabecera) {
                // Each block is encoded separately, header included; the debug line logs the text
                // before encoding.
                contenidoCodificadoMagin.add(Codificador.codifica(cadena));
                getLog().debug(cadena + "\n");
            }

            return NubePuntosUtils.generaNubes(contenidoCodificadoMagin);

        } catch (Exception e) {
            // Any failure in building, encoding or image generation is rethrown as
            // ModeloComunException with only the original message.
            throw new ModeloComunException(e.getMessage());
        }
    }

    /**
     * Retorna registros bienes
     * 
     * @param bienes
     * @return
     * @throws Exception
     */
    private List<String> registroBienes(List<Bien> bienes) throws Exception {
        // Numbers the bienes from 1 using the list size before each add, so three bienes get orden
        // "1", "2" and "3". An empty list adds no 156 records.
        List<String> bienesConsolidados = new ArrayList<String>();
        String orden = new String();
        for (Bien bien : bienes) {
            orden = String.valueOf(bienesConsolidados.size() + 1);
            bienesConsolidados.add(registro156(bien, orden));
        }
        return bienesConsolidados;
    }

    /**
     * Logger
     * 
     * @return Logger
     */
    private Logger getLog() {
        // Creates the Log4j logger on first use, and later calls reuse the static instance.
        if (log == null) {
            log = Logger.getLogger(NubePuntosMagin653.class);
        }
        return log;
    }

}
