/*
 * Four-digit string codes that identify form sections. The leading digits group related sections:
 * 00 start, 01 identification and parties, 02 IGIC settlement and returns, 09 result, 10 causes
 * and activity data, 20 filer and declarant, 30 goods and documents, 90 SAF form and 99
 * miscellany. Each value is distinct, and the numbering leaves gaps inside the groups.
 */
package org.bravanor.ext.pa.tributos.logica;

/**
 * Constantes relativas a las secciones.
 */
public class ConstantesSeccionesComun {

    /**
     * The codes are Strings, so leading zeros survive: as an int, "0100" would become 100 and no
     * longer match other text codes.
     */
    public static final String SECCION_MISCELANEA = "9900";
    /**
     * Start section, the only code in the 00 group.
     */
    public static final String SECCION_INICIO = "0000";
    /**
     * Codes 0100 to 0107 are the identification block, covering resident, foreign, notification,
     * permanent Canary Islands, PO box, social and dominant entity data.
     */
    public static final String SECCION_DATOS_IDENTIFICATIVOS = "0100";
    public static final String SECCION_DATOS_IDENTIFICATIVOS_RESIDENTE = "0101";
    public static final String SECCION_DATOS_IDENTIFICATIVOS_EXTRANJERO = "0102";
    public static final String SECCION_DATOS_IDENTIFICATIVOS_NOTIFICACIONES = "0103";
    public static final String SECCION_DATOS_IDENTIFICATIVOS_PERMANENTE_CANARIAS = "0104";
    public static final String SECCION_DATOS_IDENTIFICATIVOS_APARTADO_CORREOS = "0105";
    public static final String SECCION_DATOS_IDENTIFICATIVOS_SOCIAL = "0106";
    public static final String SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE = "0107";
    /**
     * Codes 0110 to 0119 cover the other parties to a declaration, such as representative,
     * deceased, donor, beneficiary and usufructuary.
     */
    public static final String SECCION_REPRESENTANTE = "0110";
    public static final String SECCION_CAUSANTE = "0111";
    public static final String SECCION_INTERESADOS = "0112";
    public static final String SECCION_CONTRIBUYENTE = "0113";
    public static final String SECCION_DONANTE = "0114";
    public static final String SECCION_BENEFICIARIO = "0115";
    public static final String SECCION_ULTERIOR_NUDO_PROPIETARIO = "0116";
    public static final String SECCION_USUFRUCTUARIO = "0117";
    public static final String SECCION_USUFRUCTO = "0118";
    public static final String SECCION_CONTRATANTE = "0119";
    /**
     * Codes 0200 to 0219 hold IGIC accrued and deductible amounts, the self-assessment and its
     * additional data.
     */
    public static final String SECCION_IGIC_DEVENGADO = "0200";
    public static final String SECCION_IGIC_DEVENGADO_INTRAGRUPO = "0201";
    public static final String SECCION_IGIC_DEDUCIBLE = "0210";
    public static final String SECCION_AUTOLIQUIDACION = "0211";
    public static final String SECCION_RESULTADO_AUTOLIQUIDACION = "0212";
    public static final String SECCION_INFORMACION_ADICIONAL = "0213";
    public static final String SECCION_OPERACIONES_RECC = "0214";
    public static final String SECCION_DATOS_ESTADISTICOS = "0215";
    public static final String SECCION_OPERACIONES_EJERCICIO = "0216";
    public static final String SECCION_DATOS_PRORRATA = "0217";
    public static final String SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS = "0218";
    public static final String SECCION_OPERACIONES_REPEP = "0219";
    /**
     * A second run of the 02 group, from 0225 to 0232, covers modules, regimes and the annual
     * result. Codes 0220 to 0224 are not used.
     */
    public static final String SECCION_MODULOS_EPIGRAFES = "0225";
    public static final String SECCION_CANTIDAD_A_CUENTA = "0226";
    public static final String SECCION_CUOTAS_SOPORTADAS = "0227";
    public static final String SECCION_CUANTIFICACION_REINTEGRO = "0228";
    public static final String SECCION_REGIMEN_GENERAL = "0229";
    public static final String SECCION_REGIMEN_SIMPLIFICADO = "0230";
    public static final String SECCION_RESULTADO_ANUAL = "0231";
    public static final String SECCION_POSICIONES_ESTADISTICAS = "0232";
    /**
     * Codes 0240 to 0242 cover the taxable event, non-compliance cases and the refund request.
     */
    public static final String SECCION_HECHO_IMPONIBLE = "0240";
    public static final String SECCION_SUPUESTOS_INCUMPLIMIENTO = "0241";
    public static final String SECCION_SOLICITUD_DEVOLUCION = "0242";
    public static final String SECCION_RESULTADO = "0900";
    /**
     * Codes 1000 to 1022 cover causes, activities, premises, regimes, sectors, participants and
     * entity groups.
     */
    public static final String SECCION_CAUSAS = "1000";
    public static final String SECCION_ACTIVIDAD_PRINCIPAL = "1001";
    public static final String SECCION_ACTIVIDADES_SECUNDARIAS = "1002";
    public static final String SECCION_LOCALES_ACTIVIDAD = "1003";
    public static final String SECCION_SITUACION_TRIBUTARIA = "1004";
    public static final String SECCION_OTROS_DATOS = "1005";
    public static final String SECCION_SOLICITUDES = "1006";
    public static final String SECCION_AIEM = "1007";
    public static final String SECCION_REGIMENES = "1008";
    public static final String SECCION_SECTORES = "1009";
    public static final String SECCION_PARTICIPES = "1010";
    public static final String SECCION_PARTICIPES_REPRESENTANTE = "1011";
    public static final String SECCION_ENTIDADES = "1020";
    public static final String SECCION_ENTIDAD_DOMINANTE = "1021";
    public static final String SECCION_ENTIDADES_DEPENDIENTES= "1022";
    /**
     * Codes 2000 to 2004 pair the filer and the declarant with their representatives, followed by
     * the declared party.
     */
    public static final String SECCION_PRESENTADOR = "2000";
    public static final String SECCION_PRESENTADOR_REPRESENTANTE = "2001";
    public static final String SECCION_DECLARANTE = "2002";
    public static final String SECCION_DECLARANTE_REPRESENTANTE = "2003";
    public static final String SECCION_DECLARADO = "2004";
    /**
     * Codes 3000 to 3006 cover goods, charges, distribution, summary, settlement and attached
     * documents.
     */
    public static final String SECCION_BIENES = "3000";
    public static final String SECCION_CARGA = "3001";
    public static final String SECCION_REPARTO = "3002";
    public static final String SECCION_RESUMEN = "3003";
    public static final String SECCION_LIQUIDACION = "3004";
    public static final String SECCION_DOCUMENTOS_ADJUNTOS = "3005";
    public static final String SECCION_DATOS_DOCUMENTO = "3006";
    /**
     * Codes 9000 to 9009 form the SAF block, apart from 9900, the miscellany section declared at
     * the top.
     */
    public static final String SECCION_SAF_FORMULARIO = "9000";
    public static final String SECCION_SAF_INTERESADO = "9001";
    public static final String SECCION_SAF_REPRESENTANTE = "9002";
    public static final String SECCION_SAF_NOTIFICADO = "9003";
    public static final String SECCION_SAF_IDENTIFICACION_DEUDA = "9004";
    public static final String SECCION_SAF_DOMICILIACION_BANCARIA = "9005";
    public static final String SECCION_SAF_CAUSAS = "9006";
    public static final String SECCION_SAF_SUPUESTOS = "9007";
    public static final String SECCION_SAF_PROPUESTA_PAGO = "9008";
    public static final String SECCION_SAF_DOCUMENTACION_REQUERIDA = "9009";
}
