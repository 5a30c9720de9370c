package org.bravanor.ext.pa.mod653.logica;

import org.bravanor.ext.pa.sucesiones.comun.logica.ConfiguracionSucesiones;

/**
 * Fixed identifiers, texts, icon names and report names for model 653, added on top of
 * ConfiguracionSucesiones. JASPERS_DECLARACION_653_NO_SUJETA_PRESCRITA is the same report list
 * without the autoliquidación report, with the other three kept in the same order. Icon names are
 * resolved under RUTA_ESCUDO_MODELO_653.
 */
public class Configuracion extends ConfiguracionSucesiones {

	/** Nombre del modelo {@value}*/
	public static final String MODELO = "653";
	
	/** Version del modelo {@value}*/
	public static final String VERSION = "3.0.1";  

	/** Ejercicio de campaña del modelo 653 para el cual aplica  {@value}*/
	public static final String EJERCICIO = "2021";
	
	/** Encabezado (array de cadenas de texto) */
	public static final String[] ENCABEZADOS = {"IMPUESTO SOBRE SUCESIONES Y DONACIONES", "CONSOLIDACIÓN DE DOMINIO"};
	
	/** Texto para la portada {@value}*/
	public static final String TEXTO_PORTADA = "<html>Impuesto de Sucesiones y Donaciones<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Consolidación de Dominio</html>";
	

	/** Ruta de los iconos {@value}*/
	public static final String RUTA_ESCUDO_MODELO_653 = "/org_bravanor_ext_pa/iconos/";

	/** Nombre de los Iconos {type=Array} */
	public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_653 = new String[] {
		"escudo653_16.gif",
		"escudo653_32.gif"
	};

	/**  {@value} */
	public static final String DENOMINACION_MODELO_653 = "Impuesto de Consolidación del dominio";   
		
	/**  {@value} */
	public static final String JASPER_CONTRIBUYENTE_USUFRUCTO_DECLARACION_653 = "modelo653ContribuyenteUsufructo.jasper";

	/**  {@value} */
	public static final String JASPER_BIENES_DECLARACION_653 = "modelo653AutoliquidacionBienes.jasper";
	
	/**  {@value} */
	public static final String JASPER_AUTOLIQUIDACION_653 = "modelo653Autoliquidacion.jasper";
	
	/**  {@value} */
	public static final String JASPER_NUBES_DECLARACION_653 = "modelo653Nubes.jasper";
	
	/**JASPERS {type=Array} */
	public static final String[] JASPERS_DECLARACION_653 = new String[] {
	JASPER_CONTRIBUYENTE_USUFRUCTO_DECLARACION_653,
	JASPER_BIENES_DECLARACION_653,
	JASPER_AUTOLIQUIDACION_653,
	JASPER_NUBES_DECLARACION_653
	};
	
	/**JASPERS no sujeta prescrita {type=Array} */
	public static final String[] JASPERS_DECLARACION_653_NO_SUJETA_PRESCRITA = new String[] {
	JASPER_CONTRIBUYENTE_USUFRUCTO_DECLARACION_653,
	JASPER_BIENES_DECLARACION_653,
	JASPER_NUBES_DECLARACION_653
	};
	
}
