package org.bravanor.ext.pa.tributos.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * 
 * Clase de utilidades
 */

public class UtilidadesTest {
	
	Logger log = LogManager.getLogger(UtilidadesTest.class);
	
	public static String DIRECTORIO_BASE_PRUEBAS = "C:/Temp/modelo"; 
	
	/**
	 * Resolves ruta against clase's resources and reads the whole file as ISO-8859-1. Any failure
	 * is rethrown as ModeloComunException carrying only the message.
	 */
	public String getContenido( Class<?> clase, String ruta ) throws ModeloComunException{
		if ( clase==null ) throw new ModeloComunException( "La 'clase' NO puede ser nula" );
		if ( StringUtils.isEmpty(ruta) ) throw new ModeloComunException( "La 'ruta' al fichero NO puede ser nula/vacia" );
		String contenido = null;
		File fichero = null;
		try {
			// getResource gives null for a missing resource; the resulting exception is caught by
			// the generic catch below.
			fichero = new File( clase.getResource( ruta ).getFile() );
			contenido = FileUtils.readFileToString( fichero, ConfiguracionModelos.JUEGO_CARACTERES_ISO_8859_1 );
			return contenido;
		} catch (IOException ioe) {
			throw new ModeloComunException(ioe.getMessage());
		} catch (Exception e) {
			throw new ModeloComunException(e.getMessage());
		}
	}
	
	
	/**
	 * Logs the count and then each message; a null or empty list logs nothing.
	 */
	public void mostrarMensajes(List<?> mensajes){
		if ( mensajes != null && mensajes.size()>0 ){
			log.info( "N\u00ba mensajes error: "+mensajes.size() );
			for ( Object obj : mensajes ){
				log.info( obj );
			}
		}
	}
	
	/**
	 * The directory check and the file path both use the normalized directory, so
	 * rutaFichero may be given with or without a trailing separator, e.g.
	 * "C:/Temp/modelo/". An existing file is overwritten.
	 */
	public void guardarEnFichero( String rutaFichero, String nombreFichero, byte [] contenido ) throws ModeloComunException {
		if ( StringUtils.isEmpty(nombreFichero) ) throw new ModeloComunException( "El 'nombre del fichero' NO puede ser nulo/vacio" );
		if ( contenido==null ) throw new ModeloComunException( "El 'contenido' NO puede ser nulo/vacio" );

		String directorio = normalizaDirectorio( rutaFichero );
		if ( ! new File( directorio ).exists() ) throw new ModeloComunException( "La 'ruta al fichero' "+rutaFichero+" NO existe" );
		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream( new File( directorio+nombreFichero ) );
			fos.write( contenido );
			// Closing inside the try makes write errors surface here; the second close in finally
			// has no effect on an already closed FileOutputStream.
			fos.close();
		} catch (IOException ioe) {
			throw new ModeloComunException( ioe.getMessage() );
		} finally {
			if ( fos!=null ) {
				try {
					fos.close();
				} catch (IOException ioe) {
					throw new ModeloComunException( ioe.getMessage() );
				}
			}
		}
	}

	public void guardarEnFichero( String rutaFichero, String nombreFichero, String contenido ) throws ModeloComunException {
		// The empty-string check lives here because the byte[] overload accepts an empty array.
		// getBytes() uses the platform default charset.
		if ( StringUtils.isEmpty(contenido) ) throw new ModeloComunException( "El 'contenido' del fichero NO puede ser nulo/vacio" );
		guardarEnFichero( rutaFichero, nombreFichero, contenido.getBytes() );
	}

	public void guardarEnFichero( String rutaFichero, String nombreFichero, ArrayList<String> contenido ) throws ModeloComunException {
		if ( StringUtils.isEmpty(nombreFichero) ) throw new ModeloComunException( "El 'nombre del fichero' NO puede ser nulo/vacio" );
		if ( contenido==null || contenido.size()==0 ) throw new ModeloComunException( "El 'contenido' NO puede ser nulo/vacio" );

		String directorio = normalizaDirectorio( rutaFichero );
		if ( ! new File( directorio ).exists() ) throw new ModeloComunException( "La 'ruta al fichero' "+rutaFichero+" NO existe" );
		
		FileOutputStream fos = null;
		BufferedWriter bw = null;
		try {
			fos = new FileOutputStream( new File( directorio+nombreFichero ) );
			bw = new BufferedWriter( new OutputStreamWriter( fos ) );
			for ( String str : contenido ){
				// Each entry is followed by '\n' and then by the platform line separator from
				// newLine().
				bw.write( str+'\n' );
				bw.newLine();
			}
			bw.close();
		} catch (IOException ioe) {
			throw new ModeloComunException( ioe.getMessage() );
		} finally {
			if ( bw!=null ) {
				try {
					bw.close();
				} catch (IOException ioe) {
					throw new ModeloComunException( ioe.getMessage() );
				}
			}
		}
	}
	
	/**
	 *<p>
	 *Leer el contenido de un fichero de texto
	 *</p>
	 * @param ruta y nombre del fichero.
	 * El nombre del fichero (debe incluir la extensión)
	 * @return Devuelve todo el contenido del fichero en una cadena.
	 */
	public String leerFichero( String rutaFichero, String nombreFichero ) throws ModeloComunException {
		return leerFichero( null, rutaFichero, nombreFichero );
	}

	/**
	 *<p>
	 *Leer el contenido de un fichero de texto
	 *</p>
	 * @param ruta y nombre del fichero
	 * Para obtener el contenido a partir de esta ruta se usa el método getResourceAsStream de la clase que se pasa.
	 * El nombre del fichero (debe incluir la extensión)
	 * @return Devuelve todo el contenido del fichero en una cadena.
	 * @throws ModeloComunException
	 */
	public String leerFichero( Class<?> clase, String rutaFichero, String nombreFichero ) throws ModeloComunException {
		// Line terminators are dropped and lines are joined with nothing between them, so "a\nb"
		// returns "ab". With clase, the existence checks are skipped, and a missing resource fails
		// inside the reader setup. That failure is reported through the generic catch.
		if ( StringUtils.isEmpty(nombreFichero) ) throw new ModeloComunException( "El 'nombre del fichero' NO puede ser nulo/vacio" );
		String directorio = normalizaDirectorio( rutaFichero );
		
		if ( clase==null ){
			File f = new File(directorio);
			if ( ! f.exists() ) throw new ModeloComunException( "La 'ruta al fichero' "+rutaFichero+" NO existe" );
			f = new File( directorio+nombreFichero );
			if ( ! f.exists() ) throw new ModeloComunException( "El 'fichero' "+nombreFichero+" NO existe" );
		}
		
		String linea = null;
		StringBuilder sb = new StringBuilder();
		BufferedReader br = null;
		try {
			// Both branches decode with the platform default charset, not ISO-8859-1.
			br = new BufferedReader(new InputStreamReader(
					clase != null ? clase.getResourceAsStream( directorio+nombreFichero ) : 
					new DataInputStream( new FileInputStream( directorio+nombreFichero ) ) ));
			while( (linea = br.readLine()) !=null  ) {
				sb.append(linea);
			}			
		}
		catch (IOException ioe) {
			throw new ModeloComunException( ioe.getMessage()+"\nError en la lectura del fichero: '"+directorio+nombreFichero+"'");
		}
		catch (Exception e) {
			throw new ModeloComunException( e.getMessage() );
		} finally {
			if ( br!=null ){
				try {
					br.close();
				} catch (IOException ioe) {
					throw new ModeloComunException( ioe.getMessage() );
				}
			}				
		}
		return sb.toString();
	}
	
	/**
	 *<p>
	 *Leer el contenido de un fichero de texto
	 *</p>
	 * @param ruta al fichero
	 * Para obtener el contenido a partir de esta ruta se usa el método getResource de la clase que se pasa.
	 * El nombre del fichero (debe incluir la extensión)
	 * @return Devuelve todo el contenido del fichero respetando los caracteres de fin de línea (\n o \r)
	 * @throws ModeloComunException
	 */	
	public String leerFicheroConCaracteresFinLinea( Class<?> clase, String rutaFichero, String nombreFichero ) throws ModeloComunException {
		// Keeps the \r and \n characters, unlike leerFichero. With clase, the resource must
		// resolve to a URL whose getFile() names a readable file.
		if ( StringUtils.isEmpty(nombreFichero) ) throw new ModeloComunException( "El 'nombre del fichero' NO puede ser nulo/vacio" );
		String directorio = normalizaDirectorio( rutaFichero );
		
		File f = null;
		
		if ( clase==null ){
			f = new File(directorio);
			if ( ! f.exists() ) throw new ModeloComunException( "La 'ruta al fichero' "+rutaFichero+" NO existe" );
			f = new File( directorio+nombreFichero );
			if ( ! f.exists() ) throw new ModeloComunException( "El 'fichero' "+nombreFichero+" NO existe" );
		} else {
			try {
				f = new File( clase.getResource( directorio+nombreFichero ).getFile() );
			} catch (Exception e) {
				throw new ModeloComunException(e.getMessage());
			}
		}
		
		try {
			return FileUtils.readFileToString( f, ConfiguracionModelos.JUEGO_CARACTERES_ISO_8859_1 );
		} catch (IOException ioe) {
			throw new ModeloComunException(ioe.getMessage());
		} catch (Exception e) {
			throw new ModeloComunException(e.getMessage());
		}
	}
	
	
	private String normalizaDirectorio( String rutaFichero ) throws ModeloComunException {
		if ( StringUtils.isEmpty( rutaFichero ) ) throw new ModeloComunException( "La 'ruta al fichero' NO puede ser nula/vacia" );
		rutaFichero.replaceAll( "\\+", "/" );
		// Guarantees a trailing '/', e.g. "C:/Temp/modelo" becomes "C:/Temp/modelo/", so callers
		// can append the file name directly.
		return (rutaFichero.substring( rutaFichero.length()-1 ).equals( "/" ) ? rutaFichero : rutaFichero + "/" );
	}
	
	/**
	 *<p>
	 *Obtener el contenido del fichero que contiene la lista de parámetros para lanzar el módulo de integración
	 *</p>
	 * @param clase
	 * @param ruta al fichero
	 * @param nombre del fichero de parametros
	 * @return Devuelve los parámetros, uno por cada línea del fichero.
	 * @throws ModeloComunException
	 */
	public String[] getArgumentosMI( Class<?> clase, String directorioRecursos, String nombreFichero ) throws ModeloComunException{
		if ( clase==null ) throw new ModeloComunException( "La clase no puede ser nula" );
		if ( StringUtils.isEmpty( directorioRecursos ) ) throw new ModeloComunException( "El directorio de recursos no puede ser nulo/vac\u00edo" );
		if ( StringUtils.isEmpty( nombreFichero ) ) throw new ModeloComunException( "El nombre del fichero no puede ser nulo/vac\u00edo" );
		
		//contiene todos los argumentos, separados por saltos de línea
		String parametros = leerFicheroConCaracteresFinLinea( clase, directorioRecursos, nombreFichero );

		// Any run of \r and \n counts as one separator, so blank lines are skipped and
		// "a\r\n\r\nb" gives {"a","b"}. Spaces are kept.
		StringTokenizer st = new StringTokenizer( parametros, "\r\n", false );
		if ( st != null && st.countTokens()>0 ){
			int i=0;
			// countTokens is read before any token is consumed, so it sizes the array exactly.
			String [] args = new String[ st.countTokens() ];
			while( st.hasMoreElements() ){
				args[i] = (String) st.nextElement();
				i++;
			}
			return args;
		} 
		
		// Reached for an empty file or one holding only line breaks.
		throw new ModeloComunException( "Conjunto de par\u00e1metros err\u00f3neo, no puede ser nulo/vac\u00edo" );
	}
}
