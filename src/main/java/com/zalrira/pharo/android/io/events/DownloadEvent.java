package com.zalrira.pharo.android.io.events;

import com.liulishuo.filedownloader.a_2;

/**
 * Base for all download events; the package-private constructor leaves creation to each subclass's
 * create.
 */
public abstract class DownloadEvent {

    private a_2 task;

    DownloadEvent(a_2 task) {
        this.task = task;
    }

    public a_2 getTask() {
        return task;
    }
}
