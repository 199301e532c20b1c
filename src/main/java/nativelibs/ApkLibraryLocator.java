/*
 * Finds a native library inside the app's APKs, searching the base APK first and then each split
 * APK in order. Within one APK it tries the ABIs in the order given. It returns the first matching
 * entry together with its still-open ZipFile, or null when no APK contains the library.
 */
package nativelibs;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.billing.StringUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * This helper class scans the APK file(s) of the app to find the first occurrence of the specified
 * native library for one of the wanted ABIs.
 */
public final class ApkLibraryLocator implements LibraryInstaller {

    /**
     * Any IOException from close is swallowed, which suits cleanup paths.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ioe) {

            }
        }
    }

    public static LibraryEntry findLibrary(Context ctx, String[] abis, String libname
        , NativeLoader log) {
        ApplicationInfo info = ctx.getApplicationInfo();
        String[] sourceDirs;

        // Without splits only the base APK is searched. Otherwise it goes first, followed by the
        // splits.
        if (info.splitSourceDirs == null || info.splitSourceDirs.length == 0) {
            sourceDirs = new String[]{ info.sourceDir };
        } else {
            sourceDirs = new String[1 + info.splitSourceDirs.length];
            sourceDirs[0] = info.sourceDir;
            System.arraycopy(info.splitSourceDirs, 0, sourceDirs, 1, info.splitSourceDirs.length);
        }

        ZipFile zipFile = null;

        for (String sourceDir : sourceDirs) {
            // Retry opening the APK a few times before giving up on it
            for (int tries = 0; tries < 5; tries++) {
                try {
                    zipFile = new ZipFile(new File(sourceDir), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ioe) {

                }
            }

            if (zipFile == null) {
                continue;
            }

            for (int tries = 0; tries < 5; tries++) {
                for (String abi : abis) {
                    // For example, abi "arm64-v8a" and libname "libfoo.so" give
                    // "lib/arm64-v8a/libfoo.so" when the separator is '/'.
                    String path = StringUtils.newBuilder("lib")
                        .append(File.separatorChar)
                        .append(abi).append(File.separatorChar)
                        .append(libname).toString();
                    log.debug("Looking for %s in APK %s...", path, sourceDir);
                    ZipEntry libEntry;
                    if ((libEntry = zipFile.getEntry(path)) != null) {
                        // The ZipFile is left open for reading the entry, so the caller must close
                        // it.
                        return new LibraryEntry(zipFile, libEntry);
                    }
                }

            }

            closeQuietly(zipFile);
            // Reset so a failed open of the next APK is not mistaken for this already-closed file.
            zipFile = null;
        }

        return null;
    }

    /**
     * Pairs the open archive with the matched entry so the entry's data can still be read from it.
     */
    public static final class LibraryEntry {

        public ZipFile  zipFile;
        public ZipEntry entry;

        public LibraryEntry(ZipFile zipFile, ZipEntry entry) {
            this.zipFile  = zipFile;
            this.entry    = entry;
        }

    }

}
