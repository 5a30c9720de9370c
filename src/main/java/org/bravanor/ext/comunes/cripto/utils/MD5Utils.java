package org.bravanor.ext.comunes.cripto.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 
 * Utilidad para generar valores hash en MD5
 *
 */
public class MD5Utils {

    /**
     * 
     * Función que genera el resumen MD5 de una cadena pasada por parámetro
     * 
     * @param texto
     * @return el resumen MD5 de los bytes UTF-8 de la cadena, en hexadecimal (32 caracteres).
     */
    public static String generaDigestMD5(String texto) {
        return DigestUtils.md5Hex(texto);
    }
}
