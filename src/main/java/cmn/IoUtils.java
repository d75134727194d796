/*
 * Blocking I/O helpers. read streams a URL's body into memory in 8 KB chunks, and downloadToFile
 * writes that whole body to a file. Both close their streams even when they fail.
 */
package cmn;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class IoUtils {
    private IoUtils() {
    }

    /** Closes c, ignoring null and any IOException. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Blocking GET of url into file, replacing its content. */
    public static void downloadToFile(String url, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The whole body is read before anything is written, so a failed read leaves the file
            // empty, because opening the stream already truncated it.
            out.write(read(url));
        } finally {
            closeQuietly(out);
        }
    }

    /** Blocking GET of url's body. */
    static byte[] read(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream; n counts only the bytes filled this round.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            closeQuietly(in);
        }
    }
}
