/*
 * Holds the fixed constants of the model: codes, version and exercise, the heading and cover
 * texts, the icon path and the names of the report files. The report names are also gathered into
 * arrays. Every member is static and final, and the arrays are built from the name constants, so
 * each file name is written only once.
 */
package org.bravanor.ext.pa.mod660.logica;

import org.bravanor.ext.pa.sucesiones.comun.logica.ConfiguracionSucesiones;

public class Configuracion extends ConfiguracionSucesiones {

	/** Identificador del Modelo */
	public static final String MODELO = "660";
	/**
	 * ControlModelo660SAF.getModelo reports this code rather than MODELO.
	 */
	public static final String MODELO_LIQUIDACION = "650";
	public static final String MODELO_LIQUIDACION_COMPLEMENTARIA_SEGUROS_VIDA = "652";
	/** Versión del Modelo*/
	public static final String VERSION = "3.6.0";
	/** Ejercicio*/
	public static final String EJERCICIO = "2026";

	public static final String[] ENCABEZADOS = {
			"IMPUESTO DE SUCESIONES Y DONACIONES", 
			"DECLARACIÓN DE SUCESIONES" }; 
	
	/**
	 * The <br/> tags give three lines, and the &nbsp; runs indent the second and third. The <html>
	 * wrapper has to stay for the tags to be read as markup.
	 */
	public static final String TEXTO_PORTADA =
			"<html>Impuesto de Sucesiones y Donaciones<br/>" + 
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Autoliquidación de Sucesiones<br/>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Declaración de Sucesiones" +
					"</html>";

	/** Imagenes utilizadas por el Modelo 660 */
	public static final String RUTA_ESCUDO_MODELO_660 = "/org_bravanor_ext_pa/iconos/";

	/** Denominación del Modelo */
	public static final String DENOMINACION_MODELO_660 = "Impuesto sobre Sucesiones y Donaciones";
	
	/*
	 * Jaspers de la impresión de la declaración 660
	 */
	public static final String JASPER_CAUSANTE_INTERESADOS = "m660CausanteInteresados.jasper";
	public static final String JASPER_RESUMEN_CAUDAL = "m660ResumenCaudal.jasper";
	public static final String JASPER_GRUPOA_BIEN_URBANO = "m660BienA.jasper";
	public static final String JASPER_GRUPOB_BIEN_RUSTICO = "m660BienB.jasper";
	public static final String JASPER_GRUPOC1_ACTIVIDADES_EMPRESARIALES = "m660BienC1.jasper";
	public static final String JASPER_GRUPOC2_INMUEBLES_AFECTOS = "m660BienC2.jasper";
	public static final String JASPER_GRUPOD_DEPOSITOS = "m660BienD.jasper";
	public static final String JASPER_GRUPO_EF_OBLIGACIONES_ACCIONES = "m660BienEF.jasper";
	public static final String JASPER_GRUPOG_VEHICULOS = "m660BienG.jasper";
	public static final String JASPER_GRUPOHKL_OTROS_DEUDAS_GASTOS = "m660BienHIKL.jasper";
	public static final String JASPER_GRUPOM_ADICION_BIENES = "m660BienM.jasper";
	public static final String JASPER_GRUPON_SEGUROS_VIDA = "m660BienN.jasper";
	public static final String JASPER_GRUPOO_ACUMULACION_DONACIONES = "m660BienO.jasper";

	public static final String JASPER_DOCUMENTOS_ADJUNTOS = "m660DocumentosAdjuntos.jasper";
	public static final String JASPER_NUBES_660 = "m660Nubes.jasper";
	/**
	 * Lists all fifteen report constants declared above, from JASPER_CAUSANTE_INTERESADOS through
	 * JASPER_NUBES_660, in the order written here; a new report needs both its own constant and an
	 * entry in this array.
	 */
	public static final String[] JASPERS_DECLARACION_660 = {
		JASPER_CAUSANTE_INTERESADOS,
		JASPER_RESUMEN_CAUDAL, 
		JASPER_GRUPOA_BIEN_URBANO, 
		JASPER_GRUPOB_BIEN_RUSTICO, 
		JASPER_GRUPOC1_ACTIVIDADES_EMPRESARIALES, 
		JASPER_GRUPOC2_INMUEBLES_AFECTOS, 
		JASPER_GRUPOD_DEPOSITOS, 
		JASPER_GRUPO_EF_OBLIGACIONES_ACCIONES,
		JASPER_GRUPOG_VEHICULOS, 
		JASPER_GRUPOHKL_OTROS_DEUDAS_GASTOS, 
		JASPER_GRUPOM_ADICION_BIENES,
		JASPER_GRUPON_SEGUROS_VIDA, 
		JASPER_GRUPOO_ACUMULACION_DONACIONES,
		JASPER_DOCUMENTOS_ADJUNTOS,
		JASPER_NUBES_660};

	/**
	 * Report names for the 650 set, kept apart from the 660 list and combined into the two arrays
	 * below.
	 */
	public static final String JASPER_INTERESADO_650 = "m650Interesado.jasper";
	public static final String JASPER_AUTOLIQUIDACION_650 = "m650Autoliquidacion.jasper";
	public static final String JASPER_NUBES_650 = "m650Nubes.jasper";
	/**
	 * JASPER_NUBES_650 comes last here, as JASPER_NUBES_660 does in the 660 list.
	 */
	public static final String[] JASPERS_DECLARACION_650 = {JASPER_INTERESADO_650,JASPER_AUTOLIQUIDACION_650,JASPER_NUBES_650};
	/**
	 * Same list as JASPERS_DECLARACION_650 with JASPER_AUTOLIQUIDACION_650 left out; the other two
	 * keep their relative order.
	 */
	public static final String[] JASPERS_DECLARACION_650_AUTOLIQUIDACION_CERO = {JASPER_INTERESADO_650,JASPER_NUBES_650};
	
}
