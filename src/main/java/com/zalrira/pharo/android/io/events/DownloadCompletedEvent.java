/*
 * Event carrying only the finished task. FileDownloadEventBridge posts it after logging the
 * completed callback.
 */
package com.zalrira.pharo.android.io.events;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class DownloadCompletedEvent  extends DownloadEvent {

    DownloadCompletedEvent(BaseDownloadTask task) {
        super(task);
    }

    public static DownloadCompletedEvent create(BaseDownloadTask task) {
        return new DownloadCompletedEvent(task);
    }
}
