/*
 * Adapts the FileDownloader library's per-task callbacks into events posted on the shared
 * EventBus, and logs the connect, retry, completion and error stages. FileManager installs one
 * instance as the listener for tasks started through startTask. Each callback wraps the library
 * task, plus any byte counts, etag or throwable it receives, into a DownloadEvent subclass through
 * that class's static create method. Subscribers learn of download stages only through these
 * posted events.
 */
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
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.pelvaren.core.events.EventBus;

public class FileDownloadEventBridge extends FileDownloadListener {

    private static final String TAG = Logger.tagOf(FileDownloadEventBridge.class);

    @Override
    protected void blockComplete(BaseDownloadTask task) throws Throwable {
        super.blockComplete(task);
        EventBus.post(DownloadPendingEvent.create(task));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // Logs the byte counts through the small-file getters, which return them as int.
        Logger.info(TAG, "Download completed for resource at " + task.getUrl()
                + " [soFarBytes: "
                + task.getSmallFileSoFarBytes()
                + ", totalBytes: "
                + task.getSmallFileTotalBytes()
                + "]");
        EventBus.post(DownloadCompletedEvent.create(task));
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        Logger.info(TAG, "Connected to resource at " + task.getUrl()
                + " [isContinue: " + isContinue
                + ", soFarBytes: " + soFarBytes
                + ", totalBytes: " + totalBytes
                + "]");
        // The etag is forwarded as given, and isContinue becomes the event's resumable flag.
        EventBus.post(DownloadConnectedEvent.create(task, etag, isContinue, soFarBytes, totalBytes));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable ex) {
        // The cause is logged with the message and is also carried in the event, so subscribers
        // can inspect the failure.
        Logger.errorWithCause(TAG, "An error occurs during download of resource at " + task.getUrl(), ex);
        EventBus.post(DownloadErrorEvent.create(task, ex));
    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        super.retry(task, ex, retryingTimes, soFarBytes);
        // retryingTimes is the library's count of retries for this task, and it is logged before
        // the event is posted.
        Logger.warn(TAG, "Retrying download of resource at " + task.getUrl() + " [retryingTimes: " + retryingTimes + "]");
        EventBus.post(DownloadRetryEvent.create(task, ex, retryingTimes, soFarBytes));
    }

    @Override
    protected void started(BaseDownloadTask task) {
        super.started(task);
        EventBus.post(DownloadWarnEvent.create(task));
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Posted on every progress callback with the counts unchanged; no throttling or
        // aggregation happens here.
        EventBus.post(DownloadProgressEvent.create(task, soFarBytes, totalBytes));
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        EventBus.post(DownloadBlockCompleteEvent.create(task, soFarBytes, totalBytes));
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Carries the byte counts at the moment of pausing, which subscribers can use to show
        // partial progress.
        EventBus.post(DownloadPausedEvent.create(task, soFarBytes, totalBytes));
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        EventBus.post(DownloadCancelledEvent.create(task));
    }
}
