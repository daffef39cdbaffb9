/*
 * Pairs a failed task with the throwable the library reported. FileDownloadEventBridge builds it
 * through create after logging the error.
 */
package com.zalrira.pharo.android.io.events;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class DownloadErrorEvent extends DownloadEvent {

    /**
     * Stored exactly as passed to create; no check is made here.
     */
    private Throwable throwable;

    public static DownloadErrorEvent create(BaseDownloadTask task, Throwable throwable) {
        DownloadErrorEvent event = new DownloadErrorEvent(task);
        event.setThrowable(throwable);
        return event;
    }

    DownloadErrorEvent(BaseDownloadTask task) {
        super(task);
    }

    public Throwable getThrowable() {
        return throwable;
    }

    void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
