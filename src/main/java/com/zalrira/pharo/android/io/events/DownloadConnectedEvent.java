/*
 * Records what the library reported when it connected: the etag, whether the transfer continues an
 * earlier one, and the byte counts so far and in total. FileDownloadEventBridge fills it through
 * create from its connected callback. The package-private setters keep it read-only outside this
 * package.
 */
package com.zalrira.pharo.android.io.events;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class DownloadConnectedEvent extends DownloadEvent {

    private boolean isResumable;

    private String etag;

    private int soFarBytes;

    private int totalBytes;

    /**
     * The headers argument is stored as the etag and isContinue as the resumable flag, so getEtag
     * returns exactly what was passed as headers.
     */
    public static DownloadConnectedEvent create(BaseDownloadTask task, String headers, boolean isContinue,
                                                int soFarBytes, int totalBytes) {
        DownloadConnectedEvent event = new DownloadConnectedEvent(task);
        event.setEtag(headers);
        event.setResumable(isContinue);
        event.setSoFarBytes(soFarBytes);
        event.setTotalBytes(totalBytes);
        return event;
    }

    DownloadConnectedEvent(BaseDownloadTask task) {
        super(task);
    }

    public String getEtag() {
        return etag;
    }

    /**
     * Byte counts are int, matching the values the library passes to its connected callback.
     */
    public int getSoFarBytes() {
        return soFarBytes;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public boolean isResumable() {
        return isResumable;
    }

    void setResumable(boolean isResumable) {
        this.isResumable = isResumable;
    }

    void setEtag(String etag) {
        this.etag = etag;
    }

    void setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }
}
