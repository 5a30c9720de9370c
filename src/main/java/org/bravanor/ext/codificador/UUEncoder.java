package org.bravanor.ext.codificador;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * UUEncoder.java
 *
 * This class implements a uuencoder, the counterpart of UUDecoder: no "begin" header, lines of
 * at most 45 bytes (61 characters), each starting with its byte count, a last group padded with
 * zero bytes, and a zero-count line ("`") followed by "end" to close the data.
 */
public class UUEncoder {

    // bytes per encoded line
    static final int BYTES_LINEA = 45;

    /**
     * Encodes everything read from is into out. Neither stream is closed.
     */
    public static void encode(InputStream is, OutputStream out) throws IOException {
        byte[] linea = new byte[BYTES_LINEA];
        int n;

        while ((n = leerLinea(is, linea)) > 0) {
            out.write(caracter(n));
            for (int i = 0; i < n; i += 3) {
                int b1 = linea[i] & 0xff;
                int b2 = (i + 1 < n) ? linea[i + 1] & 0xff : 0;
                int b3 = (i + 2 < n) ? linea[i + 2] & 0xff : 0;
                out.write(caracter(b1 >> 2));
                out.write(caracter(((b1 << 4) | (b2 >> 4)) & 0x3f));
                out.write(caracter(((b2 << 2) | (b3 >> 6)) & 0x3f));
                out.write(caracter(b3 & 0x3f));
            }
            out.write('\n');
        }
        // zero-length line: UUDecoder stops here
        out.write(caracter(0));
        out.write('\n');
        out.write("end\n".getBytes("US-ASCII"));
        out.flush();
    }

    /**
     * Fills linea from is; returns the bytes read (less than its length only at the end).
     */
    private static int leerLinea(InputStream is, byte[] linea) throws IOException {
        int total = 0;
        int leidos;
        while (total < linea.length && (leidos = is.read(linea, total, linea.length - total)) != -1) {
            total += leidos;
        }
        return total;
    }

    /**
     * Six bits as a printable character; 0 is written as '`' instead of a space.
     */
    private static int caracter(int seisBits) {
        return (seisBits == 0) ? '`' : seisBits + 0x20;
    }
}
