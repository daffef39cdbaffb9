/*
 * Wraps the FileDownloader library behind one process-wide instance that also offers file helpers
 * under the app's internal storage. init must be called with a Context before getInstance is used:
 * the constructor configures library connections and initializes FileDownloader, and release only
 * drops the reference. Single downloads go through startTask with the shared event bridge as
 * listener, while enqueueAll turns DownloadTask lists into a queue driven by a caller-supplied
 * listener. The delete helpers recurse through deleteContents and deleteRecursively, reporting
 * failure as false or as IOException.
 */
package com.zalrira.pharo.android.io;

import android.content.Context;
import android.text.TextUtils;

import com.zalrira.pharo.android.io.queue.QueueDownloadListener;
import com.zalrira.pharo.android.util.Logger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

public class FileManager {

    private static final String TAG = Logger.tagOf(FileManager.class);

    /**
     * enqueueAll also uses this value as the queue's auto-retry count.
     */
    public static final int MAX_NETWORK_THREADS = 3;

    /**
     * Set by init and cleared by release; getInstance returns null before init and after release.
     */
    private static FileManager instance;

    private Context context;

    /**
     * A single bridge instance is shared by every task started through startTask.
     */
    private FileDownloadListener listener = new FileDownloadEventBridge();

    private FileManager(Context context) {
        // connection configuration: 15 s timeouts, no proxy
        com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Configuration connectionConfig =
                new com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15000)
                        .readTimeout(15000)
                        .proxy(Proxy.NO_PROXY);
        // The creator applies the 15 s connect and read timeouts and the no-proxy setting to every
        // connection the library opens.
        com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Creator connectionCreator =
                new com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Creator(connectionConfig);

        // Runs on every construction, so each init call reinitializes the library with this
        // connection creator.
        FileDownloader.init(context, new com.liulishuo.filedownloader.services.DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(connectionCreator)
        );
        this.context = context;
    }

    public static void release() {
        // Only the static reference is dropped; the library setup and any running downloads are
        // left untouched.
        if (instance != null)
            instance = null;
    }

    public static void init(Context context) {
        // An existing instance is logged and then replaced, not kept.
        if (instance != null) {
            Logger.info(TAG, "FileManager initialized yet. If you want to initialize a new instance, call free() method before.");
        }
        instance = new FileManager(context);
    }

    public boolean deleteFile(File file) {
        if (file == null) {
            Logger.error(TAG, "File cannot be null.");
            return false;
        }
        // File.delete returns false for a directory that still has entries, so use deleteContents
        // for trees.
        return file.delete();
    }

    public boolean deleteContents(File filePath) {
        if (filePath == null) {
            Logger.error(TAG, "File cannot be null.");
            return false;
        }

        if (!filePath.exists()) {
            Logger.error(TAG, "The directory doesn't exists.");
            return false;
        }

        File[] files = filePath.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, and that is
        // reported as failure.
        if (files == null) {
            Logger.error(TAG, "Failed to list contents of " + filePath);
            return false;
        }
        boolean success = true;
        // Keeps going past failing entries, so one undeletable file makes the result false while
        // the rest are still attempted.
        for (File file : files) {
            try {
                deleteRecursively(file);
            } catch (IOException e) {
                success = false;
            }
        }
        return success;
    }

    public boolean fileExists(String vidDir) {
        if (TextUtils.isEmpty(vidDir)) {
            return false;
        }
        File file = new File(vidDir);
        return file.exists();
    }

    public boolean internalFileExists(String vidDir) {
        if (TextUtils.isEmpty(vidDir)) {
            return false;
        }
        // vidDir is resolved against the files directory, so "a/b.mp4" checks the path
        // filesDir/a/b.mp4.
        String targetPath = context.getFilesDir().getAbsolutePath() + File.separator + vidDir;
        File file = new File(targetPath);
        return file.exists();
    }

    public void deleteRecursively(File file) throws IOException {
        // Directories are handled by deleteContents, which calls back here for each child, giving
        // a depth-first walk.
        if (file.isDirectory()) {
            deleteContents(file);
        } else {
            // Existence is read before deleting so that a failed delete can throw
            // FileNotFoundException when the file was already missing, and a plain IOException
            // otherwise.
            boolean exists = file.exists();
            if (!file.delete()) {
                if (!exists) {
                    throw new FileNotFoundException("File does not exist: " + file);
                }

                throw new IOException("Unable to delete file: " + file);
            }
        }
    }

    public File getFilesDir() {
        if (context == null) {
            Logger.warn(TAG, "Context cannot be NULL.");
            return null;
        }
        return context.getFilesDir();
    }

    public File getOrCreateDirectory(String dir) {
        // When getFilesDir returns null, File(File, String) treats dir as a path on its own rather
        // than under internal storage.
        File directory = new File(getFilesDir(), dir);
        if (directory.exists()) {
            return directory;
        }

        // mkdirs also creates any missing parents; on failure this logs and returns null instead
        // of throwing.
        if (!directory.mkdirs()) {
            Logger.error(TAG, "Directory '" + dir + "' not created");
            return null;
        }
        return directory;
    }

    public void enqueueAll(List<DownloadTask> tasks, QueueDownloadListener queueListener, boolean isParallel) {
        if (tasks == null) {
            return;
        }

        // The caller's queue listener receives callbacks for every task in this set; the shared
        // event bridge is not attached here.
        FileDownloadQueueSet downloadQueueSet = new FileDownloadQueueSet(queueListener);

        int size = tasks.size();
        List<BaseDownloadTask> downloadTasks = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            DownloadTask task = tasks.get(i);
            // Each DownloadTask becomes a library task carrying the same URL, path and tag.
            downloadTasks.add(FileDownloader.getImpl()
                    .create(task.getUrl())
                    .setPath(task.getPath())
                    .setTag(task.getTag()));
        }

        // Progress callbacks are turned off for the whole queue, so the queue listener receives no
        // per-chunk progress.
        downloadQueueSet.disableCallbackProgressTimes();
        downloadQueueSet.setAutoRetryTimes(MAX_NETWORK_THREADS);

        // Exactly one mode is set: sequential runs the tasks one after another, while together
        // starts them at once.
        if (!isParallel) {
            downloadQueueSet.downloadSequentially(downloadTasks);
        }

        if (isParallel) {
            downloadQueueSet.downloadTogether(downloadTasks);
        }

        // No download begins until start is called, after the mode has been chosen.
        downloadQueueSet.start();
    }

    public static FileManager getInstance() {
        return instance;
    }

    /**
     * Returns the library's download id, which pause accepts, or -1 when the task is null.
     */
    public int startTask(DownloadTask task) {
        if (task == null) {
            return -1;
        }

        return FileDownloader.getImpl().create(task.getUrl())
                .setPath(task.getPath())
                .setListener(listener)
                .setTag(task.getTag())
                .start();
    }

    public void pauseAll() {
        FileDownloader.getImpl().pauseAll();
    }

    public void pause(int downloadId) {
        FileDownloader.getImpl().pause(downloadId);
    }

    public void bindQueue(QueueDownloadListener queueDownloadListener) {
        FileDownloader.getImpl().pause(queueDownloadListener);
    }
}
