package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class StreamUtils {

    /**
     * Each call allocates a fresh 4096-char buffer.
     */
    public static long copy(Reader from, Writer to) throws IOException {
        return copy(from, to, new char[4096]);
    }

    /**
     * @param from       The reader to read from
     * @param to         The writer to write to
     * @param charBuffer The character buffer to use
     * @return the number of characters actually copied
     * @throws IOException Unable to copy streams
     */
    public static long copy(Reader from, Writer to, char[] charBuffer)
            throws IOException {
        // The loop stops only when read returns -1. A zero-length read writes nothing and
        // continues. The total is a long so it does not overflow past Integer.MAX_VALUE chars.
        int read = from.read(charBuffer);
        long totalCount = 0;
        while (-1 != read) {
            to.write(charBuffer, 0, read);
            totalCount += read;
            read = from.read(charBuffer);
        }
        return totalCount;
    }

    public static String readToString(
        InputStream inputStream, String encoding)
        throws IOException {
        // Closing the reader also closes inputStream. An unknown encoding name throws
        // UnsupportedEncodingException before anything is read.
        try (InputStreamReader in = new InputStreamReader(inputStream, encoding);
             StringWriter sw = new StringWriter()) {

            copy(in, sw);
            return sw.toString();
        }
    }
}
