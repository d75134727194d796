package com.nativelib.loader;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Replacement for the native library installer that the app uses when the system could not load
 * a library: it copies lib/ABI/libNAME.so out of the app's package into the app's files, where
 * System.load can find it.
 */
public final class LibraryInstaller {
    private LibraryInstaller() {
    }

    public static File getLibraryFile(Context context, String library) {
        return new File(context.getDir("lib", Context.MODE_PRIVATE), System.mapLibraryName(library));
    }

    /** Copies the library for the first ABI that the package has; does nothing when it has none. */
    public static void installLibrary(Context context, String library) {
        String name = System.mapLibraryName(library);
        try {
            ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir);
            try {
                for (String abi : Build.SUPPORTED_ABIS) {
                    ZipEntry entry = apk.getEntry("lib/" + abi + "/" + name);
                    if (entry != null) {
                        copy(apk.getInputStream(entry), getLibraryFile(context, library));
                        return;
                    }
                }
            } finally {
                apk.close();
            }
        } catch (IOException e) {
            throw new UnsatisfiedLinkError("Can't install " + name + ": " + e);
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
