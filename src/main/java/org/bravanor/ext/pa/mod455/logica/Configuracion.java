package org.bravanor.ext.pa.mod455.logica;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.text.PlainDocument;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;

/**
 * Constantes y utilidades necesarias para la añadida del modelo 455.
 */
public class Configuracion extends ConfiguracionModelos {
	
	// Constantes Generales 
	public static final String EJERCICIO = "2021";
	public static final String MODELO = "455";
	public static final String VERSION = "5.0.0";
	public static final String PERIODO = "0A";
	 
	/**
	 * Built from EJERCICIO, so it reads "01/01/2021".
	 */
	public static final String FECHA_PERIODO = "01/01/" + EJERCICIO;
	public static final String FECHA_MINIMA_PODER = "01/01/1993";
	// Margen de la cuota
	public static final BigDecimal VALOR_MARGEN_CUOTA_455 = new BigDecimal(2.0);
	// Encabezados para la impresión del modelo
	public static final String[] ENCABEZADOS = {   
		 "DECLARACIÓN-RESUMEN ANUAL DE",
		 "ARBITRIO SOBRE IMPORTACIONES",
		 "Y ENTREGAS DE MERCANCÍAS", 
		 "EN LAS ISLAS CANARIAS" };
 
	public static final String[] EJEMPLARES = {
	   "Ejemplar para la administración",
	   "Ejemplar para el sujeto pasivo"
	};
 
	// Nombres de los informes JasperReport 
	public static final String JASPER_MODELO_PAGINA1 = "modelo455Pagina1.jasper";
	public static final String JASPER_MODELO_PAGINA2 = "modelo455Pagina2.jasper";
	public static final String JASPER_NUBES = "nubes455.jasper";
	
	// Texto del botón de portada.      
	public static final String TEXTO_PORTADA = "<html><center>A.I.E.M.</center><center>Resumen anual</center> </html>";
	
	//Iconos con logotipo del modelo (32x32 y 16x16)
	public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_455 = new String[]{ "escudo455_32.gif", "escudo455_16.gif" };
	
	public static final int NUMERO_MAXIMO_REPRESENTANTES_JURIDICOS = 3;
	public static final int NUMERO_MAXIMO_ACTIVIDADES_ESTADISTICAS_REGIMEN_GENERAL = 30;
	public static final int NUMERO_MAXIMO_ACTIVIDADES_ESTADISTICAS_REGIMEN_SIMPLIFICADO = 5;
	
	/**
	 * Each call returns a new document. The negative variant differs only in passing true as the
	 * first argument.
	 */
	public static PlainDocument getDocumentoNumerico(){
		return new DocumentoNumerico(false, 12, 2, false);
	}
	public static PlainDocument getDocumentoNumericoNegativo(){
		return new DocumentoNumerico(true, 12, 2, false);
	}
	
	/**
	 * Método que construye la fecha mínima de poder
	 * @return Fecha mínima de poder
	 */
	public static Date getFechaMinimaPoder(){
    	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    	Date fechaLimitePoder = null;
    	try {
			fechaLimitePoder = sdf.parse(FECHA_MINIMA_PODER);
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	return fechaLimitePoder;
	} 
 
}
