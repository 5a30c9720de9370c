package org.bravanor.ext.pa.comun.logica.manager.util;

import org.apache.commons.lang.StringUtils;

/**
 * Clase con utilidades relacionadas con el tipo de modelo
 * 
 */
public class ModelosUtils {

    /**
     * Comprueba si el modelo informado es el modelo censal
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado es el modelo censal. False en otro caso.
     */
    public static boolean isModeloCensal(String modelo) {
        // Null and empty both return false, which also keeps matches() from being called on null.
        // Every check in this class starts with the same guard.
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        // String.matches needs the whole string to match, so only exactly "400" passes; "0400",
        // "400 " or "4000" do not. The parentheses only group and change nothing.
        return modelo.matches("(400)");
    }

    /**
     * Comprueba si el modelo informado es el modelo censal de regimen especial de entidades
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado es el modelo censal de regimen especial de entidades. False en otro caso.
     */
    public static boolean isModeloCensalRegimenEspecialEntidades(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        return modelo.matches("(401)");
    }

    /**
     * Comprueba si el modelo informado es el modelo 410, modelo 411 el modelo 412, el modelo 415, el modelo 416,el
     * sistema de informaci&oacute;n inmediata (modelo 417), el modelo 418,el modelo 419,el modelo 420, el modelo
     * 421,el modelo 422
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado es el modelo 410, modelo 411 el modelo 412, el modelo 415, el modelo
     *         416,el sistema de informaci&oacute;n inmediata (modelo 417), el modelo 418,el modelo 419,el modelo
     *         420, el modelo 421,el modelo 422. False en otro caso.
     */
    public static boolean isModeloIgic(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        // Exact match against eleven codes. 413 and 414 are not included, so the range has a gap.
        // 415, 416, 417 and 421 also have their own checks below and answer true in both places.
        return modelo.matches("(410|411|412|415|416|417|418|419|420|421|422)");
    }

    /**
     * Comprueba si el modelo informado es el modelo 425, resumen anual de IGIC.
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado es el modelo 425, resumen anual de IGIC. False en otro caso.
     */
    public static boolean isModeloResumenIgic(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        return modelo.matches("(425)");
    }

    /**
     * Comprueba si el modelo informado es el modelo 415, declaraci&oacute;n informativa del IGIC.
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado es el modelo 415, declaraci&oacute;n informativa del IGIC. False en otro
     *         caso.
     */
    public static boolean isModeloInformativo415(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        return modelo.matches("(415)");
    }

    /**
     * Comprueba si el modelo informado es el modelo 416, declaraciones recapitulativas relativas al IGIC.
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado es el modelo 416, declaraciones recapitulativas relativas al IGIC. False
     *         en otro caso.
     */
    public static boolean isModeloInformativo416(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        return modelo.matches("(416)");
    }

    /**
     * Comprueba si el modelo informado es el modelo 417, Sistema de informaci&oacute;n inmediata del IGIC.
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado es el modelo 417, Sistema de informaci&oacute;n inmediata del IGIC. False
     *         en otro caso.
     */
    public static boolean isModeloSistemaInformacionInmediata(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        return modelo.matches("(417)");
    }

    /**
     * Comprueba si el modelo informado es el modelo 421, declaraci&oacute;n informativa del IGIC practicado en origen por
     * operaciones efectuadas en el regimen especial simplificado
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado es el modelo 421, declaraci&oacute;n informativa del IGIC practicado en
     *         origen por operaciones efectuadas en el regimen especial simplificado . False en otro caso.
     */
    public static boolean isModeloRegimenEspecialSimplificado(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        return modelo.matches("(421)");
    }

    /**
     * Comprueba si el modelo informado es el modelo 412, declaraci&oacute;n ocasional por determinadas operaciones
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado es el modelo 412, declaraci&oacute;n ocasional por determinadas
     *         operaciones. False en otro caso.
     */
    public static boolean isModeloOcasional(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        return modelo.matches("(412)");
    }

    /**
     * Comprueba si el modelo informado tiene un epigrafe exclusivo de RES
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado tiene un epigrafe exclusivo de RES. False en otro caso.
     */
    public static boolean isModeloEpigrafesRES(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        // Overlaps isModeloRegimenEspecialSimplificado (421) and isModeloResumenIgic (425).
        return modelo.matches("(421|425)");
    }

    /**
     * True only for exactly 417, 418 or 420. Null or empty gives false, like the other checks.
     */
    public static boolean isModeloConResumenUltimoPeriodo(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        return modelo.matches("(417|418|420)");
    }

    /**
     * Comprueba si el modelo informado es uno de los posibles modelos de declaraci&oacute;n Aiem.
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado es uno de los posibles modelos de declaraci&oacute;n Aiem. False en otro
     *         caso.
     */
    public static boolean isModeloAiem(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }

        // Only 450, 451, 452 and 455 match; 453 and 454 do not.
        return modelo.matches("(450|451|452|455)");
    }

    /**
     * Comprueba si el modelo informado es uno de los posibles modelos de declaraci&oacute;n Sucesiones.
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado es uno de los posibles modelos de declaraci&oacute; Sucesiones. False en
     *         otro caso.
     */
    public static boolean isModeloSucesiones(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }

        return modelo.matches("(650|651|652|653|660)");
    }

    /**
     * Comprueba si el modelo informado es uno de los posibles modelos de declaraci&oacute;n Transmisiones.
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado es uno de los posibles modelos de declaraci&oacute; Transmisiones. False
     *         en otro caso.
     */
    public static boolean isModeloTransmisiones(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }

        return modelo.matches("(600|620)");
    }

    /**
     * Comprueba si el modelo informado tiene campos extra en el caso de presentación a través de notarios.
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo informado debe tiene campos extra en el caso de presentación a través de notarios.
     *         False en otro caso.
     */
    public static boolean isModeloNotarios(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }

        // This set mixes groups: 416 is an IGIC code, 600 a Transmisiones one, and 650, 651, 653
        // and 660 Sucesiones ones. 652 and 620 are not included.
        return modelo.matches("(416|600|650|651|653|660)");
    }

    /**
     * Comprueba si el modelo informado necesita la solicitud de fraccionamiento en la fase de
     * presentaci&oacute;n.
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo necesita la solicitud de fraccionamiento.
     *         False en otro caso.
     */
    public static boolean isModeloConSolicitudFraccionamiento(String modelo) {
        // Pure delegation: both methods always give the same answer, so changing the list in
        // isAutoliquidacionConIngreso changes this one too.
        return isAutoliquidacionConIngreso(modelo);
    }

    /**
     * Comprueba si el modelo informado es una autoliquidacion con ingreso.
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo es una autoliquidacion con ingreso. False en otro caso.
     */
    public static boolean isAutoliquidacionConIngreso(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        // Overlaps isAutoliquidacionComplementaria on 410, 411, 417, 419, 420, 421, 450, 651, 652,
        // 653 and 660, which answer true in both. 412 is also in
        // isAutoliquidacionComplementariaSustitutiva.
        return modelo.matches("(410|411|412|417|419|420|421|450|600|620|651|652|653|660)");
    }

    /**
     * Comprueba si el modelo informado es una autoliquidacion complementaria (Complementarias sin ingreso. IGIC -
     * Generales).
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo es una autoliquidacion complementaria. False en otro caso.
     */
    public static boolean isAutoliquidacionComplementaria(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        return modelo.matches("(410|411|417|418|419|420|421|450|651|652|653|660)");
    }

    /**
     * Comprueba si el modelo informado es una autoliquidacion sustitutiva (Sustitutivas sin ingreso. IGIC - Generales).
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo es una autoliquidacion sustitutiva. False en otro caso.
     */
    public static boolean isAutoliquidacionSustitutiva(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        // None of these codes appears in isAutoliquidacionComplementaria or
        // isAutoliquidacionComplementariaSustitutiva.
        return modelo.matches("(400|422|425|451|455)");
    }

    /**
     * Comprueba si el modelo informado es una autoliquidacion complementaria sustitutiva
     * 
     * @param modelo
     *            El nombre del modelo
     * @return true si el modelo es una autoliquidacion complementaria sustitutiva False en otro caso.
     */
    public static boolean isAutoliquidacionComplementariaSustitutiva(String modelo) {
        if (StringUtils.isEmpty(modelo)) {
            return false;
        }
        // 412 is also in isAutoliquidacionConIngreso. 415 and 452 are in no other autoliquidacion
        // set.
        return modelo.matches("(412|415|452)");
    }

    /**
     * Obtiene el nombre del impuesto asociado al modelo informado.
     * 
     * @param modelo
     *            El nombre del modelo
     * @return el nombre del impuesto asociado y cadena vacia si el modelo no es valido
     */
    public static String getImpuesto(String modelo) {
        // The empty string, not null, is the "no tax" value for null, empty and unknown codes
        // alike.
        if (StringUtils.isEmpty(modelo)) {
            return "";
        }
        // The four groups share no code, so the order of the branches does not change the result.
        // Example: "401" gives "IGIC" and "620" gives "TTPP".
        if (isModeloIgic(modelo) || isModeloCensal(modelo) || isModeloCensalRegimenEspecialEntidades(modelo)) {
            return "IGIC";
        } else if (isModeloAiem(modelo)) {
            return "AIEM";
        } else if (isModeloSucesiones(modelo)) {
            return "ISD";
        } else if (isModeloTransmisiones(modelo)) {
            return "TTPP";
        }

        // Codes outside all four groups, such as 425 or 413, end here and yield an empty string.
        return "";
    }
}
