/*
 * Failure event built from an exception.
 */
package com.pelvaren.core.events.base;

import com.pelvaren.core.events.Event;

/**
 * Tells that an operation failed.
 */
@Event(type = Event.Type.UI)
public class ErrorEvent extends EventBase {

    private String errorMessage;
    private String errorDetails;

    /**
     * Always has failure status. A null throwable leaves message and details null; otherwise
     * details is the simple class name, e.g. "IOException" for java.io.IOException, and the
     * message may still be null.
     */
    public static ErrorEvent of(Throwable throwable) {
        ErrorEvent event = obtainFailure(ErrorEvent.class);
        if (throwable != null) {
            event.errorMessage = throwable.getMessage();
            event.errorDetails = throwable.getClass().getSimpleName();
        }
        return event;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
