/*
 * Turns text into raw bytes through four shared decoder constants, one for each text form:
 * standard Base64, URL-safe Base64, hexadecimal and UTF-8 text. The Base64 and hex decoders wrap
 * library failures in a CodecException that carries the original message, so callers handle one
 * exception type. The UTF-8 decoder does no parsing and simply encodes the string's characters.
 */
package app.codec;

import android.util.Base64;

import app.exceptions.CodecException;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public interface BytesDecoder {
    BytesDecoder base64Decoder = new BytesDecoder() {
        @Override
        public byte[] decode(String base64) throws CodecException {
            try {
                // Base64.DEFAULT expects the standard alphabet with + and /; the broad catch also
                // turns the IllegalArgumentException Android raises for bad padding or characters
                // into a CodecException.
                return Base64.decode(base64,Base64.DEFAULT);
            } catch (Exception e) {
                throw new CodecException("Base64 decode fail : "+e.getMessage());
            }
        }
    };
    BytesDecoder urlSafeDecoder = new BytesDecoder() {
        @Override
        public byte[] decode(String base64UrlSafe) throws CodecException {
            try {
                return Base64.decode(base64UrlSafe,Base64.URL_SAFE);
            } catch (Exception e) {
                throw new CodecException("Base64 decode fail : "+e.getMessage());
            }
        }
    };

    BytesDecoder hexDecoder = new BytesDecoder() {
        @Override
        public byte[] decode(String hex) throws CodecException {
            try {
                // Odd-length input or any non-hex character raises DecoderException; for example
                // "0aFf" yields the two bytes 0x0A and 0xFF.
                return Hex.decodeHex(hex);
            } catch (DecoderException e) {
                throw new CodecException("Hex decode fail : " + e.getMessage());
            }
        }
    };

    BytesDecoder utf8Decoder = new BytesDecoder() {
        @Override
        public byte[] decode(String utf8) throws CodecException {
            // Plain String.getBytes, so a null argument throws NullPointerException rather than
            // CodecException.
            return utf8.getBytes(StandardCharsets.UTF_8);
        }
    };

    byte[] decode(String from) throws CodecException;
}
