/*
 * Prepares log files for export. findSDCardFile lists a directory's files with a given suffix,
 * newest first, and its array can be passed straight to zipFiles. zipFile and zipFiles write one
 * or several files into a fresh zip archive. Both zip methods remove an existing file at the
 * target path and report I/O failures only through logging, never to the caller.
 */
package me.syvovik.app.im.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.syvovik.app.im.log.TZLog;

public class LogUtils {

    private static final String tag = "ZipUtil";


    /**
     * Lists the files in dirPath ending with extension, newest first.
     */
    public static File[] findSDCardFile(String  dirPath, final String extension) {
        final File dir = new File(dirPath);
        File files[] = null;
        // When dirPath is not a directory, files stays null and null is returned; a directory with
        // no matching files gives an empty array.
        if (dir.isDirectory()) {
            // The filter is a plain case-sensitive suffix test, so ".log" matches "a.old.log" but
            // not "A.LOG".
            files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.endsWith(extension);
                }
            });
            if (files == null)
                return null;
            // sort files by last-modified time, newest first, using the legacy merge sort
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            try {
                // System.setProperty just above changes the property for the whole process. If the
                // sort throws, the exception is swallowed and the array is returned in whatever
                // order it reached.
                Arrays.sort(files, new Comparator<File>() {
                    public int compare(File f1, File f2) {
                        // Comparing the sign of the long difference avoids casting it to int. For
                        // example, f1 modified at 1000 and f2 at 2000 give -1000, so 1 is returned
                        // and f2 sorts first.
                        long diff = f1.lastModified() - f2.lastModified();
                        if (diff < 0)
                            return 1;
                        else if (diff > 0)
                            return -1;
                        else
                            return 0;
                    }
                });
            } catch (Exception e) {

            }
        }
        return files;
    }

    /**
     * Zips a single file into the archive at zipPath.
     */
    public static void zipFile(String zipPath,File file) {
        // Deletes an existing file at zipPath so the archive starts fresh. A directory at that path
        // is left in place.
        File archive = new File(zipPath);
        if (archive.exists()) {
            if (archive.isFile())
                archive.delete();
        }

        int bytesRead = 0;
        byte[] buffer = new byte[1024];
        FileInputStream fis = null;
        FileOutputStream fos = null;
        ZipOutputStream zos = null;

        // Any failure while writing is logged, and a partial archive may remain.
        try {
            // If opening the source below fails, the empty file created here is left at zipPath.
            if (!archive.exists()) {
                archive.createNewFile();
            }
            fis = new FileInputStream(file);
            fos = new FileOutputStream(zipPath);
            zos = new ZipOutputStream(fos);
            // The entry is named with the source file's name.
            ZipEntry ze = new ZipEntry(file.getName());
            ze.setTime(file.lastModified());
            zos.putNextEntry(ze);
            // read returns -1 at end of file, which stops the copy; data moves in chunks of up to
            // 1024 bytes.
            while ((bytesRead = fis.read(buffer)) > 0) {
                zos.write(buffer, 0, bytesRead);
            }
            zos.closeEntry();
            fis.close();
        } catch (Exception e) {
            TZLog.e(tag, Arrays.toString(e.getStackTrace()));
        } finally {
            // Closing zos also closes fos, so the later fos.close has no further effect; fis may
            // be closed twice, which Closeable allows.
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Compresses the given files into the archive at zipPath.
     */
    public static void zipFiles(String zipPath, File[] SRCFiles) {
        // Removes an existing file at zipPath before rewriting it.
        File archive = new File(zipPath);
        if (archive.exists()) {
            if (archive.isFile())
                archive.delete();
        }

        byte[] buffer = new byte[1024];
        FileInputStream fis = null;
        FileOutputStream fos = null;
        ZipOutputStream zos = null;

        try {
            fos = new FileOutputStream(zipPath);
            zos = new ZipOutputStream(fos);
            // A null array throws NullPointerException, which the IOException catch does not
            // handle. An empty array yields an archive with no entries.
            for (int ii = 0; ii < SRCFiles.length; ii++) {
                fis = new FileInputStream(SRCFiles[ii]);
                String fileName = SRCFiles[ii].getName();
                // Only the exact names elrania.log and elrania-2.log are renamed, to the current
                // time as yyyy-MM-dd-HH-mm-ss plus ".log" or "-2.log". Other entries keep their
                // file names, and the entry time below still uses the file's last-modified time.
                if ("elrania.log".equals(SRCFiles[ii].getName())){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
                    java.util.Date date = new java.util.Date();
                    fileName = sdf.format(date)+ ".log";
                } else if ("elrania-2.log".equals(SRCFiles[ii].getName())){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
                    java.util.Date date = new java.util.Date();
                    fileName = sdf.format(date) + "-2.log";
                }
                // Two source files with the same entry name make putNextEntry throw a
                // ZipException, which is an IOException, so the remaining files are skipped.
                ZipEntry ze = new ZipEntry(fileName);
                ze.setTime(SRCFiles[ii].lastModified());
                zos.putNextEntry(ze);
                int readLen = 0;
                while ((readLen = fis.read(buffer)) > 0) {
                    zos.write(buffer, 0, readLen);
                }
                zos.closeEntry();
                fis.close();
                // Clearing fis after each file lets the finally block close only a stream left
                // open by a failure mid-file.
                fis = null;
            }
            // Closing here finishes the archive; the close in finally then has no further effect.
            zos.close();
        } catch (IOException e) {
            // Errors are only logged, and a partial archive may remain at zipPath.
            TZLog.e(tag, Arrays.toString(e.getStackTrace()));
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


}
