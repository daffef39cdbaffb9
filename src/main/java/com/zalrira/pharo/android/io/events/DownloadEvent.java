/*
 * Base of all download events: holds the library task each event refers to, set once through the
 * package-private constructor.
 */
package com.zalrira.pharo.android.io.events;

import com.liulishuo.filedownloader.BaseDownloadTask;

public abstract class DownloadEvent {

    private BaseDownloadTask task;

    DownloadEvent(BaseDownloadTask task) {
        this.task = task;
    }

    public BaseDownloadTask getTask() {
        return task;
    }
}
