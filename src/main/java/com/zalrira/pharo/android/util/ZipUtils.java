/*
 * Writes zip archives from a single file, a directory tree or a list of paths, copying data in
 * 2048-byte chunks. Plain files become entries named by their last path segment, while files
 * inside a directory are named by their path minus the parent directory's path, so the directory
 * name starts each entry. addDirectoryToZip does the recursive part for both public zip methods.
 * Results come back as booleans: exceptions are caught and printed or logged.
 */
package com.zalrira.pharo.android.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    private static final String TAG = Logger.tagOf(ZipUtils.class);

    public static String getFileNameFromPath(String filePath) {
        // Splits on "/" only: "a/b/c.txt" gives "c.txt", while "/" splits to an empty array and
        // gives "". A null path throws.
        String[] parts = filePath.split("/");
        if (parts.length == 0)
            return "";

        return parts[parts.length - 1];
    }

    public static boolean zipFile(String pathFrom, String pathTo) {
        boolean isCompleted = false;
        File toZip = new File(pathFrom);
        try {
            FileOutputStream fos = new FileOutputStream(pathTo);
            ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos));
            if (!toZip.isDirectory()) {
                int DEFAULT_BUFFER_SIZE = 2048;
                byte[] data = new byte[DEFAULT_BUFFER_SIZE];

                FileInputStream fi = new FileInputStream(pathFrom);
                BufferedInputStream origin = new BufferedInputStream(fi, DEFAULT_BUFFER_SIZE);

                try {
                    // A single file becomes one entry named by its last path segment.
                    ZipEntry entry = new ZipEntry(getFileNameFromPath(pathFrom));
                    zos.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, DEFAULT_BUFFER_SIZE)) != -1) {
                        zos.write(data, 0, count);
                    }
                } finally {
                    origin.close();
                }

            } else {
                // For "/data/logs" the parent "/data" has length 5, so "/data/logs/a.txt" becomes
                // the entry "/logs/a.txt".
                int cutLength = toZip.getParent().length() + 0;
                addDirectoryToZip(zos, toZip, cutLength);
            }

            // Closing writes the zip central directory, without which the archive cannot be read.
            zos.close();
            isCompleted = true;

        } catch (Exception e) {
            e.printStackTrace();
            isCompleted = false;
        }
        return isCompleted;
    }

    // Returns false if any single file could not be added to the archive
    public static boolean zipFiles(String[] pathsFrom, String pathTo) {
        boolean completed = false;

        File toPath = new File(pathTo);
        // Missing parent directories of the target are created before the stream is opened.
        if (!toPath.exists())
            toPath.getParentFile().mkdirs();

        try {
            ZipOutputStream overall = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(pathTo)));

            byte[] buf = new byte[2048];
            boolean allZipped = true;

            for (int i = 0; i < pathsFrom.length; i++) {
                // Null or empty paths are skipped and do not affect the result.
                if (!TextUtils.isEmpty(pathsFrom[i])) {
                    File toZip = new File(pathsFrom[i]);
                    // An exception while adding a directory reaches the outer catch and ends the
                    // whole call with false.
                    if (toZip.isDirectory()) {
                        int cutLength = toZip.getParent().length();
                        addDirectoryToZip(overall, toZip, cutLength);
                        continue;
                    }

                    // A missing file makes this constructor throw outside the inner try, so the
                    // outer catch also aborts everything with false.
                    FileInputStream fis = new FileInputStream(pathsFrom[i]);
                    BufferedInputStream origin = new BufferedInputStream(fis, 2048);

                    try {
                        // Entries are named by the last "/" segment, so two inputs with the same
                        // file name collide; ZipOutputStream rejects the duplicate entry, the
                        // inner catch clears allZipped and the loop continues.
                        overall.putNextEntry(new ZipEntry(pathsFrom[i].substring(pathsFrom[i].lastIndexOf("/") + 1)));
                        int len;
                        while ((len = origin.read(buf, 0, 2048)) != -1) {
                            overall.write(buf, 0, len);
                        }
                    } catch (Exception e) {
                        Logger.errorWithCause(TAG, "zipFiles: ", e);
                        allZipped = false;
                    } finally {
                        origin.close();
                    }
                }
            }
            overall.close();
            // True only when no single file failed.
            completed = allZipped;
        } catch (Exception e) {
            Logger.errorWithCause(TAG, "zipFiles: ", e);
            completed = false;
        }
        return completed;
    }

    /**
     * Recurses into subdirectories; each file's entry name is its path with the first cutLength
     * characters removed, and empty directories add no entries.
     */
    private static void addDirectoryToZip(ZipOutputStream overall, File absoluteDirectory, int cutLength) throws IOException {
        for (File f : absoluteDirectory.listFiles()) {
            if (!f.isDirectory()) {
                byte[] buf = new byte[2048];
                String absolutePath = f.getPath();
                String zipPath = absolutePath.substring(cutLength);

                FileInputStream fis = new FileInputStream(absolutePath);
                BufferedInputStream origin = new BufferedInputStream(fis, 2048);
                // putNextEntry closes any preceding entry, so no explicit closeEntry call is
                // needed between files.
                overall.putNextEntry(new ZipEntry(zipPath));
                int len;
                while ((len = origin.read(buf, 0, 2048)) != -1) {
                    overall.write(buf, 0, len);
                }
                origin.close();
            } else {
                addDirectoryToZip(overall, f, cutLength);
            }
        }

    }
}
