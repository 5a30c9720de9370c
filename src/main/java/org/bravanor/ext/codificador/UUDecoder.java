package org.bravanor.ext.codificador;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * UUDecoder.java
 *
 * This class implements a uudecoder.
 */
public class UUDecoder {

    // output buffer size
    static final int BUFFER_SIZE = 122880;
    static BufferedReader dataIn;
    static BufferedOutputStream dataOut;
    static byte[] chunk;
    static byte[] output_buffer;
    static int absolute;
    static byte c1, c2, c3;

    /**
     * Decodes uuencoded lines from is into out. Each line starts with a character giving its byte
     * count. Decoding stops at the first line whose count is 0. An IOException is printed and not
     * rethrown, so out keeps whatever was written before it.
     */
    public static synchronized void decode(InputStream is, OutputStream out, Charset charset) {
        byte n;
        int i, bp, expected;
        String temp_chunk;

        try {
            // the uuencoded input data stream
            dataIn = new BufferedReader(new InputStreamReader(is));

            // the decoded output data stream
            dataOut = new BufferedOutputStream(out);

            // write position in the output buffer
            absolute = 0;

            // buffer for uudecoded data
            output_buffer = new byte[BUFFER_SIZE];

            // uudecode temps
            c1 = c2 = c3 = (byte) 0;

            n = (byte) 0;
            i = 0;
            bp = 0;

            expected = 0;
            temp_chunk = null;

            while ((temp_chunk = dataIn.readLine()) != null) {
                // ignore empty chunks
                if (temp_chunk.length() == 0) {
                    continue;
                }
                chunk = temp_chunk.getBytes(charset);

                // number of decoded bytes, encoded in the first character of the line
                n = (byte) ((chunk[0] - 0x20) & 0x3f);

                //  if zero length chunk...
                if (n <= 0 || chunk[0] == (byte) '\n') {
                    break;
                }

                // expected number of encoded characters in the line
                expected = (((n + 2) / 3) << 2);

                // pad the line with spaces so that the amount of available data is enough
                // if length of uuencoded data < expected + 1...
                if (expected + 1 > chunk.length) {
                    byte[] new_chunk = new byte[expected + 1];
                    for (i = 0; i < chunk.length; i++) {
                        new_chunk[i] = chunk[i];
                    }
                    for (; i < expected + 1; i++) {
                        new_chunk[i] = ' ';
                    }
                    chunk = new_chunk;
                }
                bp = 1;

                // decode each group of four characters into up to three bytes
                while (n > 0) {
                    // The last group of a line may hold fewer than 3 bytes. Passing the remaining
                    // n writes only that many.
                    write_uudecoded(bp, n);
                    n -= 3;
                    bp += 4;
                }
            }
            temp_chunk = null;

            // write the remaining output data and flush the stream
            dataOut.write(output_buffer, 0, absolute);

            dataOut.flush();

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Turns chunk[b..b+3] (6 bits each) into three bytes and appends min(n,3) of them. c1 takes
     * the 6 bits of the first character plus the top 2 bits of the second. c2 takes the next 4 + 4
     * bits, and c3 the last 2 + 6 bits.
     */
    private static void write_uudecoded(int b, int n) throws IOException {
        c1 = (byte) ((((chunk[b] - 0x20) & ((byte) 0x3f)) << 2) | ((((chunk[b + 1] - 0x20) & ((byte) 0x3f)) >> 4)));
        c2 = (byte) ((((chunk[b + 1] - 0x20) & ((byte) 0x3f)) << 4) | ((((chunk[b + 2] - 0x20) & ((byte) 0x3f)) >> 2)));
        c3 = (byte) ((((chunk[b + 2] - 0x20) & ((byte) 0x3f)) << 6) | ((chunk[b + 3] - 0x20) & ((byte) 0x3f)));

        // flush and empty output_buffer
        if (absolute + 3 >= output_buffer.length) {

            // issue the write
            dataOut.write(output_buffer, 0, absolute);

            // flush the stream 
            dataOut.flush();

            // reset write point and rewrite last portion
            absolute = 0;
            if (n >= 1) {
                output_buffer[absolute++] = c1;
            }
            if (n >= 2) {
                output_buffer[absolute++] = c2;
            }
            if (n >= 3) {
                output_buffer[absolute++] = c3;
            }

        } else {
            if (n >= 1) {
                output_buffer[absolute++] = c1;
            }
            if (n >= 2) {
                output_buffer[absolute++] = c2;
            }
            if (n >= 3) {
                output_buffer[absolute++] = c3;
            }
        }
    }
}
