/*
 * Splits file paths into base name and extension and builds size-variant image names. Both '/' and
 * '\\' count as separators, so a dot only marks an extension when it follows the last separator.
 * withSizeSuffix inserts "_m" or "_s" before the extension through insertSuffix, which joins
 * getBaseName, the suffix, a dot and the text after the dot, and does so only when
 * AppConfig.SYNC_ENABLED is set.
 */
package com.zalrira.pharo.android.util;

import android.text.TextUtils;

import com.zalrira.pharo.android.AppConfig;

public class FilePathUtils {

    private static final int NOT_FOUND = -1;


    public static final char EXTENSION_SEPARATOR = '.';

    private static final char UNIX_SEPARATOR = '/';

    private static final char WINDOWS_SEPARATOR = '\\';

    private static final String SMALL_SUFFIX = "_s";
    private static final String MEDIUM_SUFFIX = "_m";

    private static final String TAG = Logger.tagOf(FilePathUtils.class);

    private FilePathUtils() {
    }

    /**
     * Throws IllegalArgumentException for any '\0'; getBaseName runs this check, so insertSuffix
     * applies it too.
     */
    private static void checkNoNullByte(final String fileName) {
        if (fileName.indexOf('\0') > -1)
            throw new IllegalArgumentException(
                    "Null byte present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it");
    }

    /**
     * Returns the text after the extension dot, e.g. "img/photo.jpg" gives "jpg"; "" when the last
     * segment has no dot, null for null.
     */
    public static String getFileName(final String filename) {
        if (filename == null)
            return null;

        final int index = getExtensionIndex(filename);
        return index == NOT_FOUND ? "" : filename.substring(index + 1);
    }

    private static String insertSuffix(String filename, String suffix) {
        String result = filename;
        // Null or empty names are returned unchanged. Example: "photo.jpg" with "_m" becomes
        // "photo" + "_m" + "." + "jpg" = "photo_m.jpg".
        if (!TextUtils.isEmpty(filename)) {
            String extension = getFileName(filename);
            CharSequence composed = TextUtils.concat(getBaseName(filename),
                    suffix, "" + EXTENSION_SEPARATOR, extension);
            result = composed.toString();
        }
        return result;
    }

    // 0 selects the medium variant, 1 the small one; any other size keeps the name unchanged
    public static String withSizeSuffix(String filename, int imageSize) {
        // With sync disabled, every size returns the name unchanged.
        if (!AppConfig.SYNC_ENABLED)
            return filename;

        switch (imageSize) {
            case 0:
                return addMediumSuffix(filename);
            case 1:
                return addSmallSuffix(filename);

            case 2:
            default:
                return filename;
        }
    }


    public static int getExtensionIndex(String filename) {
        if (filename == null)
            return NOT_FOUND;

        final int extensionPos = filename.lastIndexOf(EXTENSION_SEPARATOR);
        final int lastSeparator = getLastSeparatorIndex(filename);
        // "dir/file.txt" gives 8; "dir.v2/file" gives -1 because its only dot (3) precedes the
        // slash (6).
        return lastSeparator > extensionPos ? NOT_FOUND : extensionPos;
    }


    public static int getLastSeparatorIndex(String filename) {
        if (filename == null)
            return NOT_FOUND;

        // Taking the larger index lets mixed separators work; -1 when the name has neither.
        return Math.max(filename.lastIndexOf(UNIX_SEPARATOR), filename.lastIndexOf(WINDOWS_SEPARATOR));
    }

    /**
     * Keeps directories: "a/b.c" gives "a/b", and a name without an extension is returned whole.
     */
    public static String getBaseName(final String filename) {
        if (filename == null)
            return null;

        checkNoNullByte(filename);

        final int index = getExtensionIndex(filename);
        if (index == NOT_FOUND)
            return filename;
        else
            return filename.substring(0, index);
    }

    public static String addMediumSuffix(String filename) {
        return insertSuffix(filename, MEDIUM_SUFFIX);
    }

    public static String addSmallSuffix(String filename) {
        return insertSuffix(filename, SMALL_SUFFIX);
    }
}
