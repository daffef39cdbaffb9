package com.zalrira.pharo.android.io;

import com.zalrira.pharo.android.io.events.DownloadBlockCompleteEvent;
import com.zalrira.pharo.android.io.events.DownloadCancelledEvent;
import com.zalrira.pharo.android.io.events.DownloadCompletedEvent;
import com.zalrira.pharo.android.io.events.DownloadConnectedEvent;
import com.zalrira.pharo.android.io.events.DownloadErrorEvent;
import com.zalrira.pharo.android.io.events.DownloadPausedEvent;
import com.zalrira.pharo.android.io.events.DownloadPendingEvent;
import com.zalrira.pharo.android.io.events.DownloadProgressEvent;
import com.zalrira.pharo.android.io.events.DownloadRetryEvent;
import com.zalrira.pharo.android.io.events.DownloadWarnEvent;
import com.zalrira.pharo.android.util.Logger;
import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.k_2;
import com.pelvaren.core.events.EventBus;

/**
 * Turns each overridden listener method into a typed Download*Event on the EventBus;
 * FileManager.startTask attaches an instance to every task it starts.
 */
public class FileDownloadEventBridge extends k_2 {

    private static final String TAG = Logger.tagOf(FileDownloadEventBridge.class);

    @Override
    protected void a(a_2 task) throws Throwable {
        // The superclass call runs before the event is posted.
        super.a(task);
        EventBus.post(DownloadPendingEvent.create(task));
    }

    @Override
    protected void b(a_2 task) {
        // Byte counts are logged before the completed event goes out.
        Logger.info(TAG, "Download completed for resource at " + task.getUrl()
                + " [soFarBytes: "
                + task.T()
                + ", totalBytes: "
                + task.n()
                + "]");
        EventBus.post(DownloadCompletedEvent.create(task));
    }

    @Override
    protected void c(a_2 task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.c(task, etag, isContinue, soFarBytes, totalBytes);
        Logger.info(TAG, "Connected to resource at " + task.getUrl()
                + " [isContinue: " + isContinue
                + ", soFarBytes: " + soFarBytes
                + ", totalBytes: " + totalBytes
                + "]");
        // The etag lands in the create parameter named headers and is stored as the event's etag;
        // isContinue becomes isResumable.
        EventBus.post(DownloadConnectedEvent.create(task, etag, isContinue, soFarBytes, totalBytes));
    }

    @Override
    protected void d(a_2 task, Throwable ex) {
        // Errors are logged with their cause and still posted, so subscribers see the throwable as
        // well.
        Logger.errorWithCause(TAG, "An error occurs during download of resource at " + task.getUrl(), ex);
        EventBus.post(DownloadErrorEvent.create(task, ex));
    }

    @Override
    protected void i(a_2 task, Throwable ex, int retryingTimes, int soFarBytes) {
        super.i(task, ex, retryingTimes, soFarBytes);
        Logger.warn(TAG, "Retrying download of resource at " + task.getUrl() + " [retryingTimes: " + retryingTimes + "]");
        // soFarBytes is passed in the slot that DownloadRetryEvent stores as retryCount.
        EventBus.post(DownloadRetryEvent.create(task, ex, retryingTimes, soFarBytes));
    }

    @Override
    protected void j(a_2 task) {
        super.j(task);
        EventBus.post(DownloadWarnEvent.create(task));
    }

    /**
     * Progress, block-complete and paused events carry the two byte counts unchanged.
     */
    @Override
    protected void f(a_2 task, int soFarBytes, int totalBytes) {
        EventBus.post(DownloadProgressEvent.create(task, soFarBytes, totalBytes));
    }

    @Override
    protected void g(a_2 task, int soFarBytes, int totalBytes) {
        EventBus.post(DownloadBlockCompleteEvent.create(task, soFarBytes, totalBytes));
    }

    @Override
    protected void h(a_2 task, int soFarBytes, int totalBytes) {
        EventBus.post(DownloadPausedEvent.create(task, soFarBytes, totalBytes));
    }

    @Override
    protected void k(a_2 task) {
        EventBus.post(DownloadCancelledEvent.create(task));
    }
}
