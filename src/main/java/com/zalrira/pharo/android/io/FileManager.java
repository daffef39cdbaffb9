package com.zalrira.pharo.android.io;

import android.content.Context;
import android.text.TextUtils;

import com.zalrira.pharo.android.io.queue.QueueDownloadListener;
import com.zalrira.pharo.android.util.Logger;
import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.k_2;
import com.liulishuo.filedownloader.o_2;
import com.liulishuo.filedownloader.u_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding the application context; getInstance returns null until init has run.
 */
public class FileManager {

    private static final String TAG = Logger.tagOf(FileManager.class);

    /**
     * Passed to every queue set built by enqueueAll.
     */
    public static final int MAX_NETWORK_THREADS = 3;

    private static FileManager instance;

    private Context context;

    private k_2 listener = new FileDownloadEventBridge();

    private FileManager(Context context) {
        // connection configuration: 15 s timeouts, no proxy
        com.liulishuo.filedownloader.connection.c_2.a_2 connectionConfig =
                new com.liulishuo.filedownloader.connection.c_2.a_2()
                        .d(15000)
                        .f(15000)
                        .e(Proxy.NO_PROXY);
        com.liulishuo.filedownloader.connection.c_2.b_2 connectionCreator =
                new com.liulishuo.filedownloader.connection.c_2.b_2(connectionConfig);

        u_2.r(context, new com.liulishuo.filedownloader.services.c_2.a_2()
                .c(connectionCreator)
        );
        // The context is kept for getFilesDir and internalFileExists.
        this.context = context;
    }

    public static void release() {
        if (instance != null)
            instance = null;
    }

    public static void init(Context context) {
        // An existing instance is replaced, not reused; the log line is informational only.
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

        // listFiles returns null when the path is not a directory or cannot be read.
        File[] files = filePath.listFiles();
        if (files == null) {
            Logger.error(TAG, "Failed to list contents of " + filePath);
            return false;
        }
        // An empty directory counts as success; one failed child does not stop the others from
        // being tried.
        boolean success = true;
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
        // Null and empty paths report false without touching the file system.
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
        // The name is resolved under the files dir, e.g. "videos/a.mp4" becomes
        // "<filesDir>/videos/a.mp4".
        String targetPath = context.getFilesDir().getAbsolutePath() + File.separator + vidDir;
        File file = new File(targetPath);
        return file.exists();
    }

    public void deleteRecursively(File file) throws IOException {
        // A directory is emptied through deleteContents and left in place itself.
        if (file.isDirectory()) {
            deleteContents(file);
        } else {
            // Existence is read before deleting, so a failed delete can tell a missing file from
            // one that could not be removed.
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
        // Null until a context was given, so callers must handle a null directory.
        if (context == null) {
            Logger.warn(TAG, "Context cannot be NULL.");
            return null;
        }
        return context.getFilesDir();
    }

    public File getOrCreateDirectory(String dir) {
        File directory = new File(getFilesDir(), dir);
        if (directory.exists()) {
            return directory;
        }

        // mkdirs also creates missing parents; null is returned when creation fails.
        if (!directory.mkdirs()) {
            Logger.error(TAG, "Directory '" + dir + "' not created");
            return null;
        }
        return directory;
    }

    public void enqueueAll(List<DownloadTask> tasks, QueueDownloadListener queueListener, boolean isParallel) {
        // Every entry must be non-null, since each is dereferenced; createAll can return null
        // entries for null URIs.
        if (tasks == null) {
            return;
        }

        o_2 downloadQueueSet = new o_2(queueListener);

        int size = tasks.size();
        List<a_2> downloadTasks = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            DownloadTask task = tasks.get(i);
            // Unlike startTask, no per-task listener is set here; the queue set carries
            // queueListener instead.
            downloadTasks.add(u_2.i()
                    .f(task.getUrl())
                    .v(task.getPath())
                    .L(task.getTag()));
        }

        downloadQueueSet.b();
        downloadQueueSet.i(MAX_NETWORK_THREADS);

        // Exactly one of these two branches runs, chosen by isParallel.
        if (!isParallel) {
            downloadQueueSet.c(downloadTasks);
        }

        if (isParallel) {
            downloadQueueSet.e(downloadTasks);
        }

        // Runs only after the tasks have been handed over.
        downloadQueueSet.q();
    }

    public static FileManager getInstance() {
        return instance;
    }

    public int startTask(DownloadTask task) {
        // -1 marks a null task, with nothing started.
        if (task == null) {
            return -1;
        }

        return u_2.i().f(task.getUrl())
                .v(task.getPath())
                .t0(listener)
                .L(task.getTag())
                .start();
    }

    public void pauseAll() {
        u_2.i().y();
    }

    public void pause(int downloadId) {
        u_2.i().w(downloadId);
    }

    public void bindQueue(QueueDownloadListener queueDownloadListener) {
        u_2.i().x(queueDownloadListener);
    }
}
