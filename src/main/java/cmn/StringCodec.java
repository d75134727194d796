/*
 * NO_WRAP keeps the text on one line when encoding and when decoding.
 */
package cmn;

import android.util.Base64;

import java.text.ParseException;

/** Bytes as a string (Base64) for storing them in preferences. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String string) throws ParseException {
        try {
            return Base64.decode(string, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            // Malformed Base64 becomes a checked ParseException at offset 0, so callers must
            // handle a bad stored string.
            throw new ParseException(e.getMessage(), 0);
        }
    }
}
