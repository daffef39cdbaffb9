/*
 * Describes one retry: the task, the throwable that caused it, and two int counts.
 * FileDownloadEventBridge builds it through create in its retry callback, passing the library's
 * retry arguments in order.
 */
package com.zalrira.pharo.android.io.events;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class DownloadRetryEvent extends DownloadEvent {

    private int retryingTimes;

    private int retryCount;

    private Throwable throwable;

    /**
     * Stores the values as given, retryingTimes and then retryCount; both are int, so a call site
     * that swaps them compiles without complaint.
     */
    public static DownloadRetryEvent create(BaseDownloadTask task, Throwable throwable,
                                            int retryingTimes, int retryCount) {
        DownloadRetryEvent event = new DownloadRetryEvent(task);
        event.setThrowable(throwable);
        event.setRetryingTimes(retryingTimes);
        event.setRetryCount(retryCount);
        return event;
    }

    DownloadRetryEvent(BaseDownloadTask task) {
        super(task);
    }

    public int getRetryingTimes() {
        return retryingTimes;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    void setRetryingTimes(int retryingTimes) {
        this.retryingTimes = retryingTimes;
    }

    void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
