package org.bravanor.ext.comunes.cripto.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 
 * Utilidad para generar valores hash en SHA256
 *
 */
public class SHA256Utils {
    
    /**
     * 
     * Función que genera un valor SHA256 de una cadena pasada por parámetro
     * 
     * @param texto
     * @return el hash de la cadena pasada por parámetro en hexadecimal.
     */
    public static String generarSha256(String texto) {
        // Returns 64 lowercase hex characters. Commons Codec hashes the UTF-8 bytes of texto.
        return DigestUtils.sha256Hex(texto);
    }
}
