package org.bravanor.ext.pa.tributos.logica.managers;

import net.sf.jasperreports.engine.JasperPrint;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;

/**
 *
 * Generador de documentos en PDF relativos a los modelos de los impuestos
 *
 */
public interface ImpresorComun {

	/** El documento se va imprimir y se aplica la validación */
	public static final int OPCION_BORRADOR = 1;

	/** El documento tiene que salir oficial y se aplica la validación */
	public static final int OPCION_OFICIAL_IMPRESO = 2;

	/** El documento tiene que salir oficial para la presentación telemática y se aplica la validación */
	public static final int OPCION_TELEMATICA = 3;

	/**
	 * El documento es para la presentación telemática y la impresión en copia y se aplica la validación
	 */
	public static final int OPCION_TELEMATICA_Y_COPIA = 4;

	/** El documento se va a generar para descargar el fichero de banco y se aplica la validación */
	public static final int OPCION_OFICIAL_SOPORTE = 5;

	/** El documento es el BOC */
	public static final int OPCION_BOC = 99;


	/**
	 * Copy labels are full sentences, not codes, so any change alters the literal text itself,
	 * accents included.
	 */
	public static final String EJEMPLAR_ADMINISTRACION= "Ejemplar para la administración";
	public static final String EJEMPLAR_SUJETO_PASIVO= "Ejemplar para el sujeto pasivo";
	public static final String EJEMPLAR_ENTIDAD_COLABORADORA= "Ejemplar para la entidad colaboradora";
	public static final String EJEMPLAR_SOBRE_ANUAL= "Ejemplar para el sobre anual";
	public static final String EJEMPLAR_SOBRE_AUTOLIQUIDACION_OCASIONAL= "Ejemplar para el sobre de la autoliquidación ocasional";

	/** Parámetros */
	public static final String PARAMETRO_BOC = "boc";
	/**
	 * Parameter names are case-sensitive keys. As JasperReports parameters they must match the
	 * names declared in the report exactly; a mismatched key is not reported, and its value just
	 * goes unused.
	 */
	public static final String PARAMETRO_BORRADOR = "borrador";
	public static final String PARAMETRO_IMPRESO = "impreso";
	/**
	 * The key is spelled presTelematica, abbreviated unlike the constant name, so use the constant
	 * rather than retyping the key.
	 */
	public static final String PARAMETRO_PRESENTACION_TELEMATICA = "presTelematica";
	public static final String PARAMETRO_INDICADOR = "indicador";
	public static final String PARAMETRO_FECHA_IMPRESION = "fechaImpresion";

	public static final String PARAMETRO_PIE_DERECHO="pieDerecho";
	public static final String PARAMETRO_PIE_IZQUIERDO="pieIzquierdo";
	public static final String PARAMETRO_IMAGEN_ADMINISTRACION = "imagenAdministracion";
	public static final String PARAMETRO_CODIGO_BARRAS="codigoBarras";
	public static final String PARAMETRO_DECLARACION = "declaracion";
	public static final String PARAMETRO_JUSTIFICANTE = "justificante";

	/**
	 * There are four header slots numbered 1 to 4, each a separate key rather than one indexed
	 * parameter.
	 */
	public static final String PARAMETRO_ENCABEZADO_MODELO_1 = "encabezadoModelo1";
	public static final String PARAMETRO_ENCABEZADO_MODELO_2 = "encabezadoModelo2";
	public static final String PARAMETRO_ENCABEZADO_MODELO_3 = "encabezadoModelo3";
	public static final String PARAMETRO_ENCABEZADO_MODELO_4 = "encabezadoModelo4";

	public static final String PARAMETRO_COLECTIVA= "colectiva";

	public static final String PARAMETRO_NIF="nif";
	public static final String PARAMETRO_NOMBRE="nombre";
	public static final String PARAMETRO_NUBES="nubes";
	public static final String PARAMETRO_TEXTO_FORMA_DE_PAGO = "textoFormaDePago";

	public static final String PARAMETRO_CASILLA_INICIAL="casillaInicial";

	public static final String PARAMETRO_OCULTA_PAGINADO="ocultaPaginado";
	public static final String PARAMETRO_TOTAL_PAGINAS="totalPaginas";

	public static final String PARAMETRO_OCULTA_LIQUIDACION="ocultaLiquidacion";

	public static final String PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS= "codigoEntidadesColaboradoras";
	public static final String PARAMETRO_CODIGO_BARRAS_FINANCIERO = "codigoBarrasFinanciero" ;

	/** Indicador de uso del alto de la imagen */
	public static final float ALTO_IMAGEN = 1.0f;



	/** Números límite de los datos estadísticos por hoja */
	public static final int NUMERO_DATOS_ESTADÍSTICOS_HOJA = 31;
	/**
	 * Per-sheet caps are 31 statistical rows, 25 prorrata activities and 5 groups; for example, 26
	 * prorrata activities no longer fit on one sheet.
	 */
	public static final int NUMERO_ACTIVIDAD_PRORRATA_HOJA = 25;
	public static final int NUMERO_GRUPOS_HOJA = 5;

	/** Límites para el BOC */
	public static final int BOC_ACTIVIDADES_ESTADISTICAS = 5;
	/**
	 * BOC caps are tighter than the sheet caps: 5 prorrata entries against 25 per sheet, and 5
	 * statistical activities against 31.
	 */
	public static final int BOC_PRORRATA = 5;
	public static final int BOC_ACTIVIDADES_DEDUCCION = 3;
		/**
	 * Calcula la procedencia del documento a imprimir (borrador, aceptado o presentado) cuando no hay incidencias
	 *
	 * @param esBorrador : si el documento es borrador
	 * @return String : el literal con la procedencia del documento
	 */
	public String getProcedenciaDocumento(boolean esBorrador);

	/**
	 * Calcula la procedencia del documento a imprimir (borrador, aceptado o presentado, con incidencias o sin incidencias)
	 *
	 * @param esBorrador : si el documento es borrador
	 * @param incidencias : si tiene incidencias
	 * @return String : el literal con la procedencia del documento
	 */
	public String getProcedenciaDocumento(boolean esBorrador, int incidencias);

	/**
	 * Genera el JasperPrint correspondiente al fraccionamiento impreso
	 *
	 * @return JasperPrint
	 */
	public JasperPrint generaImpresoSolicitudFraccionamiento(Fraccionamiento fraccionamiento, int opcionImpresion)
		throws ModeloComunException;

	/**
	 * Establece el país y la provincia de un domicilio
	 *
	 * @throws ModeloComunException
	 */
	public void anadirDescripciones(Direccion domicilio) throws ModeloComunException;

}
