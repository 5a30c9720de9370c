package org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils;

import com.lowagie.text.pdf.BarcodePDF417;

import java.awt.Color;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.codificador.Codificador;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;

/**
 *	<p>
 *	Rutinas de generación de Nubes de Puntos a partir de un texto
 *	</p>
 */
public class NubePuntosUtils {
	/**
	 * Tamaños de cada uno de los bloques en la nubes de puntos
	 */
	private static int TAM_BLOQUE_1 = 130;
	private static int TAM_BLOQUE_2 = 82;
	/**
	 * 1200 - 130 - 82 = 988 characters of XML per cloud at most, the 0988 chunk length that block 2
	 * writes for a full chunk.
	 */
	private static int TAM_TROZO = 1200 - TAM_BLOQUE_1 - TAM_BLOQUE_2;
	
	/**
	 * Versión de la nube
	 */
	private static String VERSION_NUBE = "00";
	
	/**
	 * Constantes de valores por defecto para generar la nube
	 */
	public static final float FACTOR_COMPRESION_NUBE_DEFECTO = (float)0.38;
	public static final float ALTURA_NUBE_DEFECTO = (float)2.8;
	
	// los logs
	private static Logger log = Logger.getLogger(NubePuntosUtils.class);
	
	/**
	 * Genera los textos codificados de las nubes de puntos de este documento a partir del xml
	 * @param xml
	 * @return Lista de textos codificados, uno por nube de puntos
	 */
	public static synchronized List<String> generarTextoNubes(String xml,
			String ejercicio, String oficina, String justificante, String numVersion,
			String nif, String nombreCompleto, Number importeIngresar, String tarifa,
			DatosDocumento datosDocumento) throws Exception {
		// justificante must be non-null with at least three characters. Its first three are taken
		// as the model number for every cloud.
		ArrayList<String> contenidos = new ArrayList<String>();
		/**
		 * Según el xml puede que se generen varias nubes de puntos
		 */
		String bloque1 = null, bloque2 = "";
		// This is ceiling division. A 2000-character xml gives two full chunks of 988 plus one of
		// 24, so 3 clouds. An empty xml gives no clouds and an empty list.
		int numTrozos = xml.length()/TAM_TROZO + (xml.length()%TAM_TROZO > 0 ? 1 : 0);
		
		/**
		 * Obtenemos el modelo a partir del justificante
		 */
		String modelo = justificante.substring(0,3);
		
		// Each pass takes up to 988 leading characters and removes them from xml. The chunks
		// therefore cover the text in order without overlap.
		for (int numOrden = 1; numOrden<=numTrozos; numOrden++) {
			/** 
			 * Obtenemos un trozo de xml
			 */
			String trozo = StringUtils.substring(xml, 0, TAM_TROZO);
			/**
			 * Extraemos el trozo del xml a medida que lo vamos utilizando			
			 */
			xml = xml.substring(trozo.length());
			
			/**
			 * El bloque 1 des la nube de puntos
			 */
			bloque1 = getBloque1(numTrozos, numOrden, modelo, ejercicio, oficina, 
					nif, nombreCompleto, justificante, numVersion);
			
			/**
			 * El bloque 2 es el propio contenido de esta pagina de la nube
			 */
			if (numOrden == 1) {
				// Only the first cloud carries the 82-character block with amount, tariff and
				// document data. Later clouds carry only the chunk header and the chunk.
				bloque2 = getBloque2(trozo, importeIngresar, tarifa, datosDocumento);
			}
			else {
				bloque2 = getBloque2siquientesNubes(trozo);
			}
			
			/**
			 * Composicion del texto de esta pagina de la nube
			 */
			String compuesto = bloque1+bloque2;
			log.debug("trozo ["+numOrden+"] =>"+compuesto);
			
			/**
			 * Codificamos el texo de esta pagina de la nube con Magin
			 */
			contenidos.add(Codificador.codifica(compuesto));			
		}
		
		return contenidos;
	}
	
	public static List<Image> generaNubes(
			String xml,
			String ejercicio, String oficina, String justificante, String numVersion,
			String nif, String nombreCompleto, Number importeIngresar, String tarifa,
			DatosDocumento datosDocumento) throws Exception {
		
		/**
		 * Obtenemos los textos de las nubes de puntos generadas a partir de este xml
		 */
		List<String> textoNubes = generarTextoNubes(
				xml, ejercicio, oficina, justificante, numVersion, nif,
				nombreCompleto, importeIngresar, tarifa,
				datosDocumento);
		
		/**
		 * Vamos a generarlas todas como imágenes
		 */
		return generaNubes(
				textoNubes, FACTOR_COMPRESION_NUBE_DEFECTO, false, ALTURA_NUBE_DEFECTO);
	}

	/**
	 * Genera las nubes de puntos para todos estos textos
	 * @param nubesTexto lista e textos con el contenido de cada nube de puntos a generar
	 * @return Una lista de Image.
	 * @throws Exception
	 */
	public static List<Image> generaNubes(List<String> nubesTexto) throws Exception {
		return generaNubes(
				nubesTexto, FACTOR_COMPRESION_NUBE_DEFECTO, false, ALTURA_NUBE_DEFECTO);
	}
	
	/**
	 * Genera las nubes de puntos para todos estos textos
	 * @param nubesTexto lista e textos con el contenido de cada nube de puntos a generar
	 * @param ratio factor de compresión de la nube (generalmente 0.38)
	 * @param forzarBinario si se le pasa un string con caracteres de control,
	 * tendremos que forzarlo a true
	 * @param altura altura de cada elemento en la imagen (generalmente 2.8)
	 * @return Una lista de Image.
	 * @throws Exception
	 */
	public static List<Image> generaNubes(List<String> nubesTexto,
			float ratio, boolean forzarBinario, float altura)  throws Exception {
		/**
		 * La generación de las nubes de puntos se realizará con ITEXT.
		 * Cada una  la iremos almacenando en un array de imágenes
		 */
		List<Image> nubes = new ArrayList<Image>();

		// An empty list of texts gives an empty list of images.
		for (String nubeTexto : nubesTexto) {
			/**
			 * Creamos el objeto de creación de la nube de puntos
			 */
			BarcodePDF417 b417 = new BarcodePDF417();
			/**
			 * Nivel de error indicado y, si se pide, codificación binaria forzada
			 */
			b417.setOptions(forzarBinario?48:16);
			// In the options, 16 is PDF417_USE_ERROR_LEVEL and 48 adds PDF417_FORCE_BINARY (32).
			// getBytes uses the platform default charset, so non-ASCII text encodes differently
			// where that default differs.
			b417.setText(nubeTexto.getBytes());
			b417.setYHeight(altura);
			b417.setAspectRatio(ratio);
			/**
			 * Se dibuja en negro sobre un fondo blanco
			 */
			nubes.add(b417.createAwtImage(Color.black, Color.white));
		}

		return nubes;
	}
	
	
	/**
	 * Genera el bloque 1 de la nube de puntos, de 130 caracteres.
	 */
	private static String getBloque1(int numTrozos, int numOrden, String modelo, String ejercicio, String oficina,
			String nif, String nombreCompleto, String justificante, String version) {
		
		/**
		 * Vamos a ir utilizando un StringBuffer como si fuese un campo fijo
		 */
		StringBuffer sb = new StringBuffer();
		
		// The widths add up to 130 (3+4+2+3+10+60+13+1+1+2+2+13+3+5+1+5+2), matching the 0130
		// length, only while every value fits its field. rightPad pads but never cuts, so only the
		// name is explicitly truncated. Part counts and order numbers below 10 get a leading blank
		// to fill two characters.
		return 
		/**
		 * 0..2	3	n3	VALOR	Tipo de impreso 200
		 */
		sb.append("200")
		/**
		 * 3..6	4	n4	VALOR	Longitud Adicional
		 */
		.append("0130")
		/**
		 * 7..8	2	n2	VALOR	Procedencia del impreso
		 */
		.append("14")
		/**
		 * 9..11	3	n3	VALOR	Número de modelo
		 */
		.append(modelo)
		/**
		 * 12..21	10	a10	VALOR	Código de cliente NIF
		 */
		.append(StringUtils.rightPad(nif==null?"":nif, 10))
		/**
		 * 22..81	60	a60	VALOR	Nombre de cliente Razon social
		 */
		.append(StringUtils.substring(StringUtils.rightPad(nombreCompleto==null?"":nombreCompleto, 60), 0, 60))
		/**
		 * 82..94	13	a13	VALOR	Código diferencial
		 */
		.append(StringUtils.rightPad(justificante==null?"":justificante, 13))
		/**
		 * 95..95	1	a1	VALOR	Tipo de oficina tributaria
		 */
		.append(StringUtils.right(oficina, 1))
		/**
		 * 96..96	1	a1	(blanco)
		 */
		.append(" ")
		/**
		 * 97..98	2	n2	VALOR	Cabecera de composición número de partes totales
		 */ 
		.append((numTrozos < 10) ? " " + numTrozos : Integer.valueOf(numTrozos))
		/**
		 * 99..100	2	n2	VALOR	Cabecera de composición número de orden
		 */
		.append( (numOrden < 10) ? " " + numOrden : Integer.valueOf(numOrden) )
		/**
		 * 101..113	13	a13	VALOR	Cabecera de composición clave de liquidación
		 */
		.append(StringUtils.rightPad(justificante==null?"":justificante, 13))
		/**
		 * 114..116	3	n3	VALOR	Cabecera de composición número de modelo
		 */
		.append(StringUtils.rightPad(modelo, 3))
		/**
		 * 117..121	5	a5	VALOR	Ejercicio
		 */
		.append(StringUtils.rightPad(ejercicio+" ", 5))
		/**
		 * 122..122	1	a1	(blanco)
		 */
		.append(" ")
		/**
		 * 123..127	5	a5	VALOR	Versión de la nube de puntos (para nubes independientes)
		 */
		.append(StringUtils.rightPad(version, 5))
		
		/**
		 * Versión de la nube de puntos (para composición de nubes)
		 */
		.append(VERSION_NUBE)
		.toString();
	}
	
	/**
	 * Genera el bloque 2 de la primera nube, de 82 caracteres, seguido de la
	 * cabecera del trozo de xml y del propio trozo.
	 */
	private static String getBloque2(String trozo, Number importeIngresar,
			String tarifa, DatosDocumento datosDocumento) {
		// datosDocumento must be non-null and its date parseable. The date is rewritten as
		// yyyyMMdd for the 8-character field.
		StringBuffer sb = new StringBuffer();
		/**
		 * Formateamos la fecha del documento como yyyyMMdd
		 */
		String fecha = FechaUtils.getFechaDesdeDate(
				FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento()), "yyyyMMdd");
		
		// The fixed part is 3+4+17+3+2+5+40+8 = 82 characters, matching 0082, only if tarifa has 3
		// characters and the document type has 2. Both are appended without checks.
		return
		/**
		 * 0..2	3	n3	VALOR	Identificador de bloque 202
		 */
		sb.append("202")
		/**
		 * 3..6	4	n4	VALOR	Longitud bloque  0082
		 */
		.append("0082")
		/**
		 * 7..23	17	a17	VALOR	Importe a ingresar
		 */
		.append(StringUtils.left(ConversorNumericoTransmisiones.numberToImpA12_2Type(importeIngresar, 12, 2) + "                   ", 17))
		/**
		 * 24..26	3	n3	VALOR	Código de la tarifa o concepto del tributo 
		 */
		.append(tarifa)
		/**
		 * 27..28	2	n2	VALOR	Tipo documento
		 */
		.append(datosDocumento.getTipoDocumento())
		/**
		 * 29..33	5	a5	VALOR	Código notario
		 */
		.append(StringUtils.rightPad(StringUtils.left(datosDocumento.getCodNotario(),5),5))
		/**
		 * 34..73	40	a40	VALOR	Nombre Notario o Autoridad
		 */
		.append(StringUtils.left(datosDocumento.getNotarioAutoridad() + "                                                   ",40))
		/**
		 * 74..81	8	n8	VALOR	Fecha documento
		 */
		.append(fecha)
		/**
		 * 82..84	3	n3	VALOR	Identificador de bloque 201
		 */
		.append("201")
		/**
		 * 85..88	4	n4	VALOR	Longitud del trozo (0988 para un trozo completo)
		 */
		.append(StringUtils.leftPad(String.valueOf(trozo.length()), 4, '0'))
		/**
		 * 89..	VALOR	Trozo del xml
		 */
		.append(trozo)
		.toString();
	}
	
	/**
	 * Versión simplificada del bloque 2 para las siguientes imagenes de nubes
	 */
	private static String getBloque2siquientesNubes(String trozo) {
		StringBuffer sb = new StringBuffer();
		
		// The length is written as the chunk length padded with zeros to four digits; every chunk
		// except the last has exactly 988.
		return
		/**
		 * 0..2	3	n3	VALOR	Identificador de bloque 201
		 */
		sb.append("201")
		/**
		 * 3..6	4	n4	VALOR	Longitud del trozo
		 */
		.append(StringUtils.leftPad(String.valueOf(trozo.length()), 4, '0'))
		/**
		 * 7..	VALOR	Trozo del xml
		 */
		.append(trozo)
		.toString();
	}
}
