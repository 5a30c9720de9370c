/*
 * Compresses text and wraps it in uuencoding so the result can travel as a string, and reverses
 * the process. The encoding path takes the string's bytes in a charset, deflates them and then
 * uuencodes them with UUEncoder. The decoding path uudecodes with UUDecoder, inflates the result
 * and rebuilds the text. Both directions must use the same charset.
 */
package org.bravanor.ext.codificador;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Codificador
 */
public class Codificador {

     /**
      * Both single-argument overloads use this charset, so text encoded with it decodes back to
      * the same string.
      */
     private static final Charset JUEGO_CARACTERES_ISO_8859_1 = Charset.forName(StandardCharsets.ISO_8859_1.name());
     
     /**
     * 
     * Codifica cadena usando el juego de caracteres por defecto. (ISO-8859-1)
     * 
     * @param cadena
     * @return
     * @throws Exception 
     */
    public static String codifica(String cadena) throws Exception {
        return codifica(cadena, JUEGO_CARACTERES_ISO_8859_1);
    }

    public static String codifica(String cadena, Charset charset) throws Exception {
        String cadenaCodificada = null;

        if (charset == null) {
            throw new Exception("Conjunto de caracteres nulo");
        }

        ByteArrayOutputStream bAOS = new ByteArrayOutputStream();
        DeflaterOutputStream dOS = new DeflaterOutputStream(bAOS);
        dOS.write(cadena.getBytes(charset));
        // finish writes the pending compressed data and the end of the deflate stream, so
        // toByteArray below sees a complete stream that InflaterInputStream can read.
        dOS.finish();
        dOS.close();

        ByteArrayInputStream bAIS = new ByteArrayInputStream(bAOS.toByteArray());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        UUEncoder.encode(bAIS, baos);
        // The uuencoded bytes become text in the caller's charset, and decodifica turns that text
        // back into bytes with the same charset.
        cadenaCodificada = baos.toString(charset.name());

        return cadenaCodificada;
    }

    /**
     * Decodifica cadena usando el juego de caracteres por defecto (ISO-8859-1)
     *
     * @param cadena
     * @return
     * @throws Exception
     */
    public static String decodifica(String cadena) throws Exception {
        return decodifica(cadena, JUEGO_CARACTERES_ISO_8859_1);
    }

    /**
     * Decodifica cadena utilizando el juego de caracteres pasado por parámetro.
     *
     * @param cadena
     * @param charset
     * @return
     * @throws Exception
     */
    public static String decodifica(String cadena, Charset charset) throws Exception {
        String cadenaDecodificada = null;

        if (charset == null) {
            throw new Exception("Conjunto de caracteres nulo");
        }

        ByteArrayInputStream decodeBAOS = new ByteArrayInputStream(cadena.getBytes(charset));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayOutputStream baosSalida = new ByteArrayOutputStream();
        UUDecoder.decode(decodeBAOS, baos, charset);
        ByteArrayInputStream bInputStream = new ByteArrayInputStream(baos.toByteArray());
        InflaterInputStream iis = new InflaterInputStream(bInputStream);
        int c;
        byte[] bufffer = new byte[8192];
        // Copies the inflated bytes in 8192-byte blocks, ending when read reports end of stream
        // with -1.
        while ((c = iis.read(bufffer)) > 0) {
            baosSalida.write(bufffer, 0, c);
        }
        // The inflated bytes are the original text's bytes, so they are decoded with the charset
        // used to encode them.
        cadenaDecodificada = baosSalida.toString(charset.name());

        return cadenaDecodificada;
    }
}
