package org.bravanor.ext.pa.tributos.logica.utils;

import com.lowagie.text.pdf.BarcodePDF417;

import java.awt.Color;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;

/**
 * Splits an XML into chunks, prefixes each with blocks 400 and 401, encodes it and renders it as a
 * PDF417 barcode.
 */
public class NubePuntosUtils {

	private static int TAM_BLOQUE_400 = 128;
	private static int TAM_BLOQUE_401 = 7;
	/**
	 * 1300 - 128 - 7 = 1165 XML characters per chunk, so that a full chunk plus both headers
	 * totals 1300.
	 */
	private static int TAM_TROZO = 1300 - TAM_BLOQUE_400 - TAM_BLOQUE_401;
	private static String OFICINA_DELEGACION = "00";
	private static String VERSION_NUBE = "00";
	
	//* Factor de compresión de la nube de puntos por defecto
	public static final float FACTOR_COMPRESION_NUBE_DEFECTO=0.38f;
	
	//* Altura de la nube de puntos por defecto
	public static final float ALTURA_NUBE_DEFECTO=2.8f;
	
	private static final int BASE = 32;
	private static final int NUMERO_MAXIMO_CON_CARACTERES=99;
	/**
	 * The index is the 5-bit value: 'A' is 0 and '`' is 31.
	 */
	static final char[] ALPHABET = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
		'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
		'W', 'X', 'Y', 'Z', '[', '+', ']', '^', '_', '`' };

	private static Logger log = LogManager.getLogger(NubePuntosUtils.class);

	/** 
	 * Devuelve listado de textos codificados generados para las nubes de puntos.
	 * @param xml
	 * @param ejercicio
	 * @param justificante
	 * @param numVersion
	 * @param nif
	 * @param nombreCompleto
	 * @throws Exception
	 */
	public synchronized static List<String> generarTextoNubes(String xml, String ejercicio, String justificante, String numVersion, String nif, String nombreCompleto)
			 throws Exception {
		boolean isNumOrdenCodificado = false;
		String ordenCodificado = "";
		String totalTrozosCodificado = "";

		// The chunk count is a ceiling division: 2500 characters give 2 full chunks of 1165 plus
		// one of 170, so 3. An empty xml gives no chunks and an empty list.
		ArrayList<String>  contenidos = new ArrayList<String>();

		// * Se generan  los trozos a codificar;
		// * cada trozo se compone de un bloque 400, un bloque 401
		// * y el contenido del trozo;
		
		int numTrozos = (xml.length()/TAM_TROZO) + ((xml.length() % TAM_TROZO) > 0 ? 1 : 0);
		// Si se necesitan más nubes de puntos de 99, codifica en Base32
		if (numTrozos > 99) {
			// More than 99 chunks do not fit the 2-digit count field, so the total goes out in
			// base 32. For example, 100 becomes "DE". Two characters cover up to 1023.
			isNumOrdenCodificado = true;
			totalTrozosCodificado = getNumeroCodificadoBase32(numTrozos);
		} 
		
		/* 
		 * Del numVersion se obtienen Ver, Rev y Act; el formato es
		 * Ver.Rev.Act. Los campos que falten toman el valor 0.
		 */
		String modelo = justificante.substring(0,3);
		
		// justificante needs at least 3 characters; its first 3 are taken as the model.
		String ver = null;
		String rev = null;
		String act = null;
		
		// "1.2" gives ver 1, rev 2, act 0.
		String[] desglose = numVersion.split("\\.");
		ver = (desglose.length>0 ? desglose[0] : "0");
		rev = (desglose.length>1 ? desglose[1] : "0");
		act = (desglose.length>2 ? desglose[2] : "0");

		for (int numOrden = 1; numOrden <= numTrozos; numOrden++) {
			// StringUtils.substring clamps to the remaining length, so the last chunk may be
			// shorter.
			String trozo = StringUtils.substring(xml, 0, TAM_TROZO);
			// quita el trozo procesado desde la posición 0 con tamaño TAM_TROZO
			xml = xml.substring(trozo.length());
			String bloque400=null;
			
			if (isNumOrdenCodificado) {
					// Orders up to 99 stay decimal even when the total is encoded; later orders
					// switch to base 32.
					ordenCodificado = numOrden <=99 ? Integer.toString(numOrden) : getNumeroCodificadoBase32(numOrden);
					bloque400 = getBloque400(
							totalTrozosCodificado,
							ordenCodificado,
							modelo,
							ejercicio,
							nif,
							nombreCompleto,
							justificante,
							ver,
							rev,
							act);
			} else {
					bloque400 = getBloque400(
							Integer.toString(numTrozos),
							Integer.toString(numOrden),
							modelo,
							ejercicio,
							nif,
							nombreCompleto,
							justificante,
							ver,
							rev,
							act);
			}
			String bloque401 = getBloque401(trozo);
			
			String compuesto = new StringBuilder(bloque400).append(bloque401).toString();
			log.debug(new StringBuilder("trozo [").append(numOrden).append("] =>").append(compuesto).toString());
			
			// Each chunk is encoded on its own. The list order follows numOrden starting at 1.
			contenidos.add(Codificador.codifica(compuesto));			
		}
		return contenidos;
	}

	/**
	 * generaNubes
	 * 
	 * @param xml
	 * - XML generado con los datos que se quieren imprimir en las nubes 
	 * @param ejercicio
	 * - ejercicio al cual se asocian las nubes 
	 * @param justificante
	 * - número de justificante 
	 * @param numVersion
	 * - número de versión de la aplicación que se ha utilizado para rellenar el xml
	 * @param nif
	 * - NIF de la persona que rellena la declaración 
	 * @param nombreCompleto
	 * - Nombre y apellidos de la persona que rellena la declaración
	 * @return
	 * - lista de nubes de puntos
	 * @throws Exception
	 */
	public static List<Image> generaNubes(String xml, String ejercicio, String justificante, String numVersion, String nif, String nombreCompleto) throws Exception
	{
		List<String> textoNubes = NubePuntosUtils.generarTextoNubes(xml, ejercicio, justificante, numVersion, nif, nombreCompleto);
		return generaNubes(textoNubes, FACTOR_COMPRESION_NUBE_DEFECTO, false, ALTURA_NUBE_DEFECTO);
	}
	
	public static List<Image> generaNubes(List<String> nubesTexto) throws Exception
	{
		return generaNubes(nubesTexto, FACTOR_COMPRESION_NUBE_DEFECTO, false, ALTURA_NUBE_DEFECTO);
	}	
	
	public static List<Image> generaNubes(List<String> nubesTexto, float ratio, boolean forzarBinario, float altura) throws Exception
	{
		List<Image> nubes = new ArrayList<Image>();
		for(String nubeTexto : nubesTexto){
			BarcodePDF417 b417 = new BarcodePDF417();
			// Opciones: 0x10 siempre; con forzarBinario se añade 0x20 (binario forzado)
			b417.setOptions( forzarBinario ? 0x00000030 : 0x00000010);
			// getBytes uses the platform default charset, so the bytes of non-ASCII text depend on
			// the JVM.
			b417.setText(nubeTexto.getBytes());					 
			b417.setYHeight(altura);
			b417.setAspectRatio(ratio);
			// Black bars on a white background.
			nubes.add( b417.createAwtImage(Color.black, Color.white));
		}
		return nubes;
	}
	
	/**
	 * Compone la cabecera (bloque 400) de un trozo de la nube de puntos.
	 * @param numTrozos
	 * @param numOrden
	 * @param modelo
	 * @param ejercicio
	 * @param nif
	 * @param nombreCompleto
	 * @param justificante
	 * @param version
	 * @param revision
	 * @param actualizacion
	 * @return
	 */
	private static String getBloque400(String numTrozos, String numOrden, String modelo, String ejercicio, String nif,
			String nombreCompleto, String justificante, String version, String revision, String actualizacion) {

		// The fixed widths add up to 128, matching "0128" and TAM_BLOQUE_400. Only the name is cut
		// to its width; longer values in the other fields make the header longer.
		StringBuffer sb = new StringBuffer();

		return sb.append("400")
			.append("0128")
			.append(modelo)
			.append(StringUtils.rightPad((nif == null ? "" : nif), 10))
			.append(StringUtils.substring(StringUtils.rightPad((nombreCompleto == null ? "" : nombreCompleto), 60), 0,60))
			.append(StringUtils.rightPad((justificante == null ? "" : justificante), 13))
			.append(StringUtils.rightPad(OFICINA_DELEGACION, 2))
			.append(StringUtils.leftPad(new StringBuilder("").append(numTrozos).toString(), 2, "0"))
			.append(StringUtils.leftPad(new StringBuilder("").append(numOrden).toString(), 2, "0"))
			.append(StringUtils.rightPad((justificante == null ? "" : justificante), 13))
			.append(StringUtils.rightPad(modelo, 3))
			.append(StringUtils.rightPad(new StringBuilder("").append(ejercicio).append(" ").toString(), 5))
			.append(StringUtils.leftPad(version, 2, "0")).append(StringUtils.leftPad(revision, 2, "0"))
			.append(StringUtils.leftPad(actualizacion, 2, "0"))
			.append(StringUtils.leftPad(VERSION_NUBE, 2, "0")).toString();
	}

	/**
	 * Compone el bloque 401: cabecera con la longitud total seguida del trozo.
	 * @param trozo
	 * @return
	 */
	private static String getBloque401(String trozo) {

		StringBuffer sb = new StringBuffer();

		// The length includes the 7-character "401" header: a 1165-character chunk gives "1172".
		return sb.append("401").append(
				StringUtils.leftPad(
						Integer.valueOf(
								trozo.length() + (3 + 4)).toString(), 4, "0")).append(
				trozo).toString();
	}

	/**
	 * Codifica el número en base 32 con el alfabeto ALPHABET.
	 * @param num
	 * @return
	 */
	private static String getNumeroCodificadoBase32(int num) {

		final int shift = 5; // Constant for bit shifting 2^5 = 32
		// An int needs at most 7 five-bit digits, so 32 slots always suffice. Digits fill from the
		// right.
		char[] buf = new char[32];

		int charPos = 32;
		int radix = 1 << shift; // radix = 2^shift
		int mask = radix - 1; // Mask for the lowest shift bits
		do {
			// With num = 100: 100 & 31 = 4 gives 'E', then 100 >>> 5 = 3 gives 'D', so the result
			// is "DE".
			buf[--charPos] = ALPHABET[num & mask];
			num >>>= shift;
		} while (num != 0);

		return new String(buf, charPos, (32 - charPos));
	}
}
