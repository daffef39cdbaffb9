/*
 * Event carrying only its task, built through create. FileDownloadEventBridge posts it from the
 * library's blockComplete callback.
 */
package com.zalrira.pharo.android.io.events;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class DownloadPendingEvent extends DownloadEvent {

    DownloadPendingEvent(BaseDownloadTask task) {
        super(task);
    }

    public static DownloadPendingEvent create(BaseDownloadTask task) {
        return new DownloadPendingEvent(task);
    }
}
