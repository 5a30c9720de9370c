/*
 * Section codes that tag the parts of the tax declaration forms, each a four-character string of
 * digits. The first two digits group them: 00 start, 01 identification and parties, 02 the
 * tax-settlement blocks, 09 result, 10 activity and entity data, 20 presenter, declarant and
 * declared party, 30 goods, distribution and documents, 90 the deferment and instalment request
 * form, and 99 miscellany. Being strings, the leading zeros in codes such as "0100" are kept, so
 * they must be compared as text, not parsed as numbers. Every value in the class is distinct, so
 * each code maps back to one constant.
 */
package org.bravanor.ext.pa.tributos.logica;

/**
 * Only static constants; nothing here needs an instance.
 */
public class ConstantesSeccionesComun {

	// Sección de Miscelánea ------------------------------------------------------------
	public static final String SECCION_MISCELANEA = "9900";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_INICIO = "0000";

	// Sección de Datos de Identificación ---------------------------------------------------------
	public static final String SECCION_DATOS_IDENTIFICATIVOS = "0100";
	/**
	 * Identification subtypes take 0101 to 0107, counting up from the base code 0100.
	 */
	public static final String SECCION_DATOS_IDENTIFICATIVOS_RESIDENTE = "0101";
	public static final String SECCION_DATOS_IDENTIFICATIVOS_EXTRANJERO = "0102";
	public static final String SECCION_DATOS_IDENTIFICATIVOS_NOTIFICACIONES = "0103";
	public static final String SECCION_DATOS_IDENTIFICATIVOS_PERMANENTE_CANARIAS = "0104";
	public static final String SECCION_DATOS_IDENTIFICATIVOS_APARTADO_CORREOS = "0105";
	public static final String SECCION_DATOS_IDENTIFICATIVOS_SOCIAL = "0106";
	public static final String SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE = "0107";
	// --------------------------------------------------------------------------------------------
	public static final String SECCION_REPRESENTANTE = "0110";
	/**
	 * The parties of a declaration, such as representative, deceased, interested parties, taxpayer
	 * and donor, run without gaps from 0110 to 0119.
	 */
	public static final String SECCION_CAUSANTE = "0111";
	public static final String SECCION_INTERESADOS = "0112";
	public static final String SECCION_CONTRIBUYENTE = "0113";
	public static final String SECCION_DONANTE = "0114";
	public static final String SECCION_BENEFICIARIO = "0115";
	public static final String SECCION_ULTERIOR_NUDO_PROPIETARIO = "0116";
	/**
	 * Usufructuary (0117) and usufruct (0118) are separate codes, one for the person and one for
	 * the right.
	 */
	public static final String SECCION_USUFRUCTUARIO = "0117";
	public static final String SECCION_USUFRUCTO = "0118";
	public static final String SECCION_CONTRATANTE = "0119";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_IGIC_DEVENGADO = "0200";
	/**
	 * The intra-group variant is the base code 0200 plus one.
	 */
	public static final String SECCION_IGIC_DEVENGADO_INTRAGRUPO = "0201";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_IGIC_DEDUCIBLE = "0210";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_AUTOLIQUIDACION = "0211";
	/**
	 * These codes continue straight on from the deductible block at 0210, with no gap.
	 */
	public static final String SECCION_RESULTADO_AUTOLIQUIDACION = "0212";
	public static final String SECCION_INFORMACION_ADICIONAL = "0213";
	public static final String SECCION_OPERACIONES_RECC = "0214";
	public static final String SECCION_DATOS_ESTADISTICOS = "0215";
	public static final String SECCION_OPERACIONES_EJERCICIO = "0216";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_DATOS_PRORRATA = "0217";
	/**
	 * The run goes on to 0219; the next block starts at 0225, so 0220 to 0224 are unused here.
	 */
	public static final String SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS = "0218";
	public static final String SECCION_OPERACIONES_REPEP = "0219";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_MODULOS_EPIGRAFES = "0225";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_CANTIDAD_A_CUENTA = "0226";
	/**
	 * Amount on account, borne quotas and refund quantification share the 0226 to 0228 run.
	 */
	public static final String SECCION_CUOTAS_SOPORTADAS = "0227";
	public static final String SECCION_CUANTIFICACION_REINTEGRO = "0228";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_REGIMEN_GENERAL = "0229";
	/**
	 * The simplified regime takes the code right after the general regime.
	 */
	public static final String SECCION_REGIMEN_SIMPLIFICADO = "0230";
	
	// ----------------------------------------------------------------------------------
	public static final String SECCION_RESULTADO_ANUAL = "0231";
	
	// ----------------------------------------------------------------------------------
	public static final String SECCION_POSICIONES_ESTADISTICAS = "0232";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_HECHO_IMPONIBLE = "0240";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_SUPUESTOS_INCUMPLIMIENTO = "0241";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_SOLICITUD_DEVOLUCION = "0242";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_RESULTADO = "0900";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_CAUSAS = "1000";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_ACTIVIDAD_PRINCIPAL = "1001";
	/**
	 * Activity data runs 1001 to 1006 after the causes code 1000.
	 */
	public static final String SECCION_ACTIVIDADES_SECUNDARIAS = "1002";
	public static final String SECCION_LOCALES_ACTIVIDAD = "1003";
	/**
	 * 1103 breaks the 100x run: it differs from SECCION_LOCALES_ACTIVIDAD (1003) only in the
	 * second digit, so a test on the prefix "100" does not match it.
	 */
	public static final String SECCION_LOCALES_EPIGRAFE = "1103";
	public static final String SECCION_SITUACION_TRIBUTARIA = "1004";
	public static final String SECCION_OTROS_DATOS = "1005";
	public static final String SECCION_SOLICITUDES = "1006";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_AIEM = "1007";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_REGIMENES = "1008";
	/**
	 * Regimes and sectors take the two codes after the AIEM code 1007.
	 */
	public static final String SECCION_SECTORES = "1009";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_PARTICIPES = "1010";
	/**
	 * The representative of the participants is the participants code plus one.
	 */
	public static final String SECCION_PARTICIPES_REPRESENTANTE = "1011";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_ENTIDADES = "1020";
	/**
	 * Dominant and dependent entities sit under 1020; this dominant-entity code is distinct from
	 * SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE (0107) in the identification block.
	 */
	public static final String SECCION_ENTIDAD_DOMINANTE = "1021";
	public static final String SECCION_ENTIDADES_DEPENDIENTES = "1022";

	// Sección de Datos del Presentador ................................................
	public static final String SECCION_PRESENTADOR = "2000";
	/**
	 * Presenter and declarant each take an even code with their representative on the next odd one
	 * (2000 and 2001, 2002 and 2003); the declared party at 2004 has no representative code.
	 */
	public static final String SECCION_PRESENTADOR_REPRESENTANTE = "2001";

	// Sección de Datos del Declarante ---------------------------------------
	public static final String SECCION_DECLARANTE = "2002";
	public static final String SECCION_DECLARANTE_REPRESENTANTE = "2003";

	// Sección de Datos del Declarado ..................................................
	public static final String SECCION_DECLARADO = "2004";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_BIENES = "3000";
	/**
	 * Goods, load, distribution, summary, settlement, attached documents and document data run
	 * 3000 to 3006.
	 */
	public static final String SECCION_CARGA = "3001";
	public static final String SECCION_REPARTO = "3002";
	public static final String SECCION_RESUMEN = "3003";
	public static final String SECCION_LIQUIDACION = "3004";
	public static final String SECCION_DOCUMENTOS_ADJUNTOS = "3005";
	public static final String SECCION_DATOS_DOCUMENTO = "3006";

	// Sección del Formulario de Solicitud de Aplazamiento y Fraccionamiento
	// ----------------------------------------------------------------------------------
	public static final String SECCION_SAF_FORMULARIO = "9000";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_SAF_INTERESADO = "9001";
	/**
	 * The request form's parties follow the form code 9000: interested party 9001, representative
	 * 9002, notified party 9003.
	 */
	public static final String SECCION_SAF_REPRESENTANTE = "9002";
	public static final String SECCION_SAF_NOTIFICADO = "9003";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_SAF_IDENTIFICACION_DEUDA = "9004";

	// ----------------------------------------------------------------------------------
	// Información sobre domiciliación bancaria
	public static final String SECCION_SAF_DOMICILIACION_BANCARIA = "9005";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_SAF_CAUSAS = "9006";
	/**
	 * Assumptions follow causes directly, before the payment proposal at 9008 and the required
	 * documents at 9009.
	 */
	public static final String SECCION_SAF_SUPUESTOS = "9007";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_SAF_PROPUESTA_PAGO = "9008";

	// ----------------------------------------------------------------------------------
	public static final String SECCION_SAF_DOCUMENTACION_REQUERIDA = "9009";
}
