/*
 * Declares the printing contract shared by the IGIC model printers. Implementations turn an
 * instalment request into a JasperPrint report and fill item descriptions into an address. The
 * constants give them common print-option codes, copy labels, string parameter keys and per-sheet
 * counts. Interface fields are implicitly public, static and final, so every implementing class
 * can read these values directly without qualification.
 */
package org.bravanor.ext.pa.tributos.logica.managers;

import net.sf.jasperreports.engine.JasperPrint;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;

/**
 * Interfaz con las operaciones de impresión comunes a todos los modelos de IGIC.
 */
public interface ImpresorComun {
	
	/**
	 * Print-option codes are five consecutive values, 1 to 5, plus OPCION_BOC at 99. Any check
	 * over the range 1–5 therefore leaves OPCION_BOC out.
	 */
	public final int OPCION_BORRADOR = 1;
	public final int OPCION_OFICIAL_IMPRESO = 2;
	public final int OPCION_TELEMATICA = 3;
	public final int OPCION_TELEMATICA_Y_COPIA = 4;
	public final int OPCION_OFICIAL_SOPORTE = 5;
	public final int OPCION_BOC = 99;
	
	/**
	 * Labels naming the recipient of each printed copy. They are literal Spanish text with
	 * accents, so any code that compares or shows them depends on the exact value, not just the
	 * constant name.
	 */
	public final String EJEMPLAR_ADMINISTRACION = "Ejemplar para la administración";
	public final String EJEMPLAR_SUJETO_PASIVO = "Ejemplar para el sujeto pasivo";
	public final String EJEMPLAR_ENTIDAD_COLABORADORA = "Ejemplar para la entidad colaboradora";
	public final String EJEMPLAR_SOBRE_ANUAL = "Ejemplar para el sobre anual";
	public final String EJEMPLAR_SOBRE_AUTOLIQUIDACION_OCASIONAL = "Ejemplar para el sobre de la autoliquidación ocasional";
	
	/**
	 * String keys grouped as PARAMETRO_ constants. Each value is a distinct literal, so no two
	 * keys collide. Changing a value's text breaks any lookup that still uses the old text.
	 */
	public final String PARAMETRO_BOC = "boc";
	public final String PARAMETRO_BORRADOR = "borrador";
	public final String PARAMETRO_IMPRESO = "impreso";
	public final String PARAMETRO_PRESENTACION_TELEMATICA = "presTelematica";
	public final String PARAMETRO_INDICADOR = "indicador";
	public final String PARAMETRO_FECHA_IMPRESION = "fechaImpresion";
	public final String PARAMETRO_PIE_DERECHO = "pieDerecho";
	public final String PARAMETRO_PIE_IZQUIERDO = "pieIzquierdo";
	public final String PARAMETRO_IMAGEN_ADMINISTRACION = "imagenAdministracion";
	public final String PARAMETRO_CODIGO_BARRAS = "codigoBarras";
	public final String PARAMETRO_DECLARACION = "declaracion";
	public final String PARAMETRO_JUSTIFICANTE = "justificante";
	public final String PARAMETRO_ENCABEZADO_MODELO_1 = "encabezadoModelo1";
	public final String PARAMETRO_ENCABEZADO_MODELO_2 = "encabezadoModelo2";
	public final String PARAMETRO_ENCABEZADO_MODELO_3 = "encabezadoModelo3";
	public final String PARAMETRO_COLECTIVA = "colectiva";
	public final String PARAMETRO_NIF = "nif";
	public final String PARAMETRO_NOMBRE = "nombre";
	public final String PARAMETRO_NUBES = "nubes";
	
	public final String PARAMETRO_TEXTO_FORMA_DE_PAGO = "textoFormaDePago";
	public final String PARAMETRO_CASILLA_INICIAL = "casillaInicial";
	public final String PARAMETRO_OCULTA_PAGINADO = "ocultaPaginado";
	public final String PARAMETRO_TOTAL_PAGINAS = "totalPaginas";
	public final String PARAMETRO_OCULTA_LIQUIDACION = "ocultaLiquidacion";
	public final String PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS = "codigoEntidadesColaboradoras";
	public final String PARAMETRO_CODIGO_BARRAS_FINANCIERO = "codigoBarrasFinanciero";
	
	public final float ALTO_IMAGEN = 1.0f;
	
	/**
	 * Per-sheet counts named after statistical data (31), prorrata activities (25) and groups (5).
	 * The first identifier contains an accented Í, which Java accepts as a letter, so references
	 * must spell it with the accent.
	 */
	public final int NUMERO_DATOS_ESTADÍSTICOS_HOJA = 31;
	public final int NUMERO_ACTIVIDAD_PRORRATA_HOJA = 25;
	public final int NUMERO_GRUPOS_HOJA = 5;
	
	/**
	 * Counts for the BOC option, smaller than the per-sheet counts above: 5 for statistical
	 * activities, 5 for prorrata and 3 for deduction activities.
	 */
	public final int BOC_ACTIVIDADES_ESTADISTICAS = 5;
	public final int BOC_PRORRATA = 5;
	public final int BOC_ACTIVIDADES_DEDUCCION = 3;

	/**
	 * Devuelve un texto indicativo de si el documento es oficial, oficial y telemático o borrador
	 */
	public String getProcedenciaDocumento(boolean telematico, int tipo);

	/**
	 * Devuelve un texto indicativo de si el documento es oficial, oficial y telemático o borrador 
	 */
	public String getProcedenciaDocumento(boolean telematico);

	/**
	 *Se genera el informe de generación de solicitud de fraccionamiento 
	 */
	public JasperPrint generaImpresoSolicitudFraccionamiento(Fraccionamiento fracc
													  ,int tipoDoc) throws ModeloComunException;
	
	/**
	 * Añade las descripciones de items al DTO
	 * @param direccion
	 * @throws ModeloComunException
	 */
    public void anadirDescripciones(Direccion direccion)throws ModeloComunException;
}
