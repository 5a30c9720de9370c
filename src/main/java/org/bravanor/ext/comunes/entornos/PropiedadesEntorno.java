package org.bravanor.ext.comunes.entornos;

import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings( "serial" )
public class PropiedadesEntorno extends Properties {

	public PropiedadesEntorno( Integer entorno, Properties productores ) {
		if( productores != null ) {
			for( Enumeration<?> en = productores.keys(); en.hasMoreElements(); ) {
				Object k = en.nextElement();
				// Las claves con sufijo de entorno (_N o _NM) solo se cargan si corresponden al entorno indicado
				if( k.toString().matches( "^.*_[0-3][0-9]?$" ) ) {
					// Keys are picked by the full entorno or its first digit. For entorno 21, both
					// url_2 and url_21 match, and both load under the key url.
					if( k.toString().matches(
							"^.*_(" + entorno + "|" + ( ( String.valueOf( entorno ).length() == 1 ) ? entorno
									: String.valueOf( entorno ).substring( 0, 1 ) ) + ")$" ) ) {
						String key = StringUtils.substringBefore( k.toString(), "_"
								+ ( ( String.valueOf( entorno ).length() == 1 ) ? entorno : String
										.valueOf( entorno ).substring( 0, 1 ) ) );
						// A key ending in the full entorno wins over the one-digit form, whatever
						// the enumeration order. Otherwise the first key seen is kept.
						if( get( key ) != null ) {
							if( k.toString().matches( "^.*" + entorno + "$" ) ) {
								put( key, productores.getProperty( k.toString() ) );
							}
						} else {
							put( key, productores.getProperty( k.toString() ) );
						}
					}
				} else {
					put( k.toString(), productores.getProperty( k.toString() ) );
				}
			}
		}
	}

}
