/*
 * Carries a paused task and its downloaded and total byte counts at the moment of pausing.
 * FileDownloadEventBridge builds it through create in its paused callback.
 */
package com.zalrira.pharo.android.io.events;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class DownloadPausedEvent extends DownloadEvent {

    private int soFarBytes;

    private int totalBytes;

    /**
     * The only public way to build one, since the constructor and setters are package-private.
     */
    public static DownloadPausedEvent create(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        DownloadPausedEvent event = new DownloadPausedEvent(task);
        event.setSoFarBytes(soFarBytes);
        event.setTotalBytes(totalBytes);
        return event;
    }

    DownloadPausedEvent(BaseDownloadTask task) {
        super(task);
    }

    public int getSoFarBytes() {
        return soFarBytes;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    void setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }
}
