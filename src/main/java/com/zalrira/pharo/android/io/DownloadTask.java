/*
 * Holds a download's source URL, target file path and optional tag, and builds such tasks from
 * URIs by placing each target under the app's internal files directory. FileManager later turns
 * these tasks into library downloads. The nested factory reads the files directory from the shared
 * FileManager instance, so FileManager.init must have run first.
 */
package com.zalrira.pharo.android.io;

import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.StringUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask {

    private String url;

    private String path;

    /**
     * Opaque value passed through to the library task's tag; stays null when the two-argument
     * constructor is used.
     */
    private Object tag;

    public DownloadTask(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public DownloadTask(String url, String path, Object tag) {
        this.url = url;
        this.path = path;
        this.tag = tag;
    }

    public String getPath() {
        return path;
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public static final class DownloadTaskFactory {

        public static DownloadTask create(URI asset) {
            DownloadTask task = null;
            if (asset != null) {
                // The target is the files directory's absolute path with the string from
                // StringUtils.getUriPath appended directly, with no separator inserted here.
                // Before FileManager.init, getInstance returns null and this line throws.
                String targetPath = FileManager.getInstance().getFilesDir().getAbsolutePath()
                        + StringUtils.getUriPath(asset);
                task = new DownloadTask(String.valueOf(asset), targetPath);
            }
            return task;
        }

        public static List<DownloadTask> createAll(List<URI> assets) {
            // A null list yields null while an empty one yields a fresh empty list, so callers can
            // tell the two apart.
            if (assets == null) {
                return null;
            }

            if (CollectionUtils.isNullOrEmpty(assets)) {
                return new ArrayList<>(0);
            }

            int size = assets.size();
            List<DownloadTask> tasks = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                URI asset = assets.get(i);
                // A null URI becomes a null entry and the size is kept, so [u1, null] gives
                // [task1, null].
                tasks.add(create(asset));
            }

            return tasks;
        }
    }
}
