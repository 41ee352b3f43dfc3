/*
 * Turns bytes into text through four shared encoder constants, the counterparts of BytesDecoder:
 * standard Base64, URL-safe Base64, uppercase hex and UTF-8 text. Both Base64 encoders pass
 * NO_WRAP, so the output is a single line with no inserted line breaks.
 */
package app.codec;

import android.util.Base64;

import app.exceptions.CodecException;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Hex;

public interface BytesEncoder {

    BytesEncoder base64Encoder = new BytesEncoder() {
        @Override
        public String encode(byte[] from) throws CodecException {
            return Base64.encodeToString(from, Base64.NO_WRAP);
        }
    };
    BytesEncoder urlSafeEncoder = new BytesEncoder() {
        @Override
        public String encode(byte[] from) throws CodecException {
            return Base64.encodeToString(from, Base64.URL_SAFE | Base64.NO_WRAP);
        }
    };
    BytesEncoder hexEncoder = new BytesEncoder() {
        @Override
        public String encode(byte[] from) throws CodecException {
            if (from == null) {
                return null;
            } else {
                // Passing false selects uppercase digits, so the bytes 0x0A and 0xFF become
                // "0AFF"; a null array returns null instead of failing.
                return Hex.encodeHexString(from, false);
            }

        }
    };

    BytesEncoder utf8Encoder = new BytesEncoder() {
        @Override
        public String encode(byte[] from) throws CodecException {
            // Byte sequences that are not valid UTF-8 become U+FFFD replacement characters instead
            // of causing an exception.
            return new String(from, StandardCharsets.UTF_8);
        }
    };

    String encode(byte[] from) throws CodecException;
}
