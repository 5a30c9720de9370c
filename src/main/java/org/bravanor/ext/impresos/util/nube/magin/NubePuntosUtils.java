/*
 * Splits an XML text into numbered pieces and wraps each piece for encoding. Each piece gets a
 * fixed-width 400 header block, which repeats the filer data, the piece count and the piece
 * number, followed by a 401 block that carries the piece itself. Each joined pair goes through
 * Codificador.codifica, and the results come back in piece order.
 */
package org.bravanor.ext.impresos.util.nube.magin;

import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.codificador.Codificador;

import org.apache.commons.lang.StringUtils;

public class NubePuntosUtils {

	private static int TAM_BLOQUE_400 = 128;
	private static int TAM_BLOQUE_401 = 7;
	/**
	 * 1300 - 128 - 7 = 1165 characters per piece, so a full header plus data block totals 1300
	 * characters.
	 */
	private static int TAM_TROZO = 1300 - TAM_BLOQUE_400 - TAM_BLOQUE_401;
	private static String OFICINA_DELEGACION = "00";
	private static String VERSION_NUBE = "00";

	
	/**
	 * Genera los bloques para generar las nubes.
	 * 
	 * @param numVersion Versión con formato versión.revisión.actualización.
	 */
	public synchronized static List<String> generarTextoNubes( String xml, String ejercicio, String justificante, String numVersion, String nif, String nombreCompleto )
	throws Exception {

		ArrayList<String> contenidos = new ArrayList<String>();

		// This is a ceiling division: a 2400-character XML gives 2 full pieces plus a 70-character
		// remainder, 3 in all, while an empty XML gives 0 and an empty list.
		int numTrozos = xml.length() / TAM_TROZO + ( ( xml.length() % TAM_TROZO > 0 ) ? 1 : 0 );

		// justificante must have at least 3 characters, or substring throws.
		String modelo = justificante.substring( 0, 3 );

		String ver = null;
		String rev = null;
		String act = null;
		String[] desglose = numVersion.split( "\\." );
		// Missing parts default to "0", so "2.1" gives 2, 1 and 0.
		ver = ( desglose.length > 0 ) ? desglose[0] : "0";
		rev = ( desglose.length > 1 ) ? desglose[1] : "0";
		act = ( desglose.length > 2 ) ? desglose[2] : "0";

		for( int numOrden = 1; numOrden <= numTrozos; numOrden++ ) {

			// Each pass takes the head of the remaining XML and drops it, so the last piece may be
			// shorter.
			String trozo = StringUtils.substring( xml, 0, TAM_TROZO );
			xml = xml.substring( trozo.length() );

			String bloque400 = getBloque400( numTrozos, numOrden, modelo, ejercicio, nif, nombreCompleto,
					justificante, ver, rev, act );
			String bloque401 = getBloque401( trozo );

			contenidos.add( Codificador.codifica( bloque400 + bloque401 ) );
		}
		return contenidos;
	}

	private static String getBloque400(
			int numTrozos,
			int numOrden,
			String modelo,
			String ejercicio,
			String nif,
			String nombreCompleto,
			String justificante,
			String version,
			String revision,
			String actualizacion )  {
		StringBuffer sb = new StringBuffer();
		// The widths add up to 128 only while nif fits 10 characters, justificante 13, ejercicio 4
		// and each version part 2. The name is cut to 60.
		return sb.append( "400" ).append( "0128" ).append( modelo ).append( StringUtils.rightPad( nif==null?"":nif, 10 ) )
		.append( StringUtils.substring( StringUtils.rightPad( nombreCompleto==null?"":nombreCompleto, 60 ),0,60 ) )
		.append( StringUtils.rightPad( justificante==null?"":justificante, 13 ) )
		.append( StringUtils.rightPad( OFICINA_DELEGACION, 2 ) )
		.append( StringUtils.leftPad( numTrozos + "", 2, "0" ) )
		.append( StringUtils.leftPad( "" + numOrden, 2, "0" ) )
		.append( StringUtils.rightPad( justificante==null?"":justificante, 13 ) )
		.append( StringUtils.rightPad( modelo, 3 ) )
		.append( StringUtils.rightPad( ejercicio + " ", 5 ) )
		.append( StringUtils.leftPad( version, 2, "0" ) )
		.append( StringUtils.leftPad( revision, 2, "0" ) )
		.append( StringUtils.leftPad( actualizacion, 2, "0" ) )
		.append( StringUtils.leftPad( VERSION_NUBE, 2, "0" ) )
		.toString();
	}

	private static String getBloque401( String trozo ) {
		StringBuffer sb = new StringBuffer();
		// The length counts the tag and the field itself, so a 1165-character piece gives "1172".
		return sb.append( "401" )
		.append( StringUtils.leftPad( Integer.valueOf( trozo.length() + 3 + 4 ).toString(), 4, "0" ) )
		.append( trozo ).toString();
	}

}
