/*
 * Copies an asset file or a whole asset directory into the app's files directory, keeping the same
 * relative path. copyAssetTree recurses: a path with no listed children is copied as a file by
 * copyAssetFile, and any other path gets its directory created before each child is visited. For
 * example, "www" holding "index.html" and "img/a.png" yields files/www, files/www/index.html,
 * files/www/img and files/www/img/a.png. Errors are logged, not thrown, so a file that fails to
 * copy does not stop the rest of the tree.
 */
package com.zalrira.pharo.android.util;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.zalrira.pharo.android.io.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class that can copy a single file or a complete directory hierarchy from application assets to application's files folder
 */
public class AssetCopier {

    private static final String TAG = Logger.tagOf(AssetCopier.class);

    private AssetCopier(){
        // Not instantiable
    }

    private static void copyAssetFile(@NonNull final Context context, @NonNull final String filename) {
        AssetManager assetManager = context.getAssets();

        InputStream in = null;
        OutputStream out = null;
        try
        {
            in = assetManager.open(filename);

            // The target mirrors the asset path under the files directory, and FileOutputStream
            // truncates any existing file there.
            final String newFileName = FileManager.getInstance().getFilesDir().getAbsolutePath() + File.separator + filename;
            out = new FileOutputStream(newFileName);

            // Copies in 1 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, read);
            }
            in.close();

            out.flush();
            out.close();
        }
        catch (Exception e)
        {
            Logger.errorWithCause(TAG,e.getMessage(),e);
        }
    }

    public static void copyAssetTree(@NonNull final Context context, @NonNull final String path) {
        AssetManager assetManager = context.getAssets();
        String[] listOfFiles;
        try {
            listOfFiles = assetManager.list(path);

            // AssetManager.list gives an empty array for a plain file, so this branch treats the
            // path as a file. An empty asset directory also lands here, and the failed open is
            // then logged by copyAssetFile.
            if (listOfFiles.length == 0) {
                copyAssetFile(context,path);
            }
            else {
                final String dirname = FileManager.getInstance().getFilesDir().getAbsolutePath() + File.separator + path;
                File dir = new File(dirname);
                if (!dir.exists()) {
                    // mkdir creates only the last path segment; nested paths still work because
                    // the recursion creates each parent before visiting its children.
                    dir.mkdir();
                }

                for (int i = 0; i < listOfFiles.length; ++i) {
                    copyAssetTree(context,path + File.separator + listOfFiles[i]);
                }
            }
        } catch (IOException ex) {
            Logger.errorWithCause(TAG,"I/O Exception",ex);
        }
    }
}
