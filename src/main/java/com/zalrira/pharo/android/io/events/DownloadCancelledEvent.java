package com.zalrira.pharo.android.io.events;

import com.liulishuo.filedownloader.a_2;
import com.pelvaren.core.events.Event;

/**
 * Carries only the task; the package-private constructor makes create the way to build it.
 */
@Event(type = Event.Type.CONTEXT)
public class DownloadCancelledEvent extends DownloadEvent {

    DownloadCancelledEvent(a_2 task) {
        super(task);
    }

    public static DownloadCancelledEvent create(a_2 task) {
        return new DownloadCancelledEvent(task);
    }
}
