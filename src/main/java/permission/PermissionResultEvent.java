/*
 * An immutable UI event pairing the user's grant or refusal with the request code of the request
 * it answers. A receiver checks the code to ignore answers to requests it did not make.
 */
package permission;

import com.pelvaren.core.events.Event;

/**
 * The user's answer to a permission request.
 */
@Event(type = Event.Type.UI)
public class PermissionResultEvent {

    private final boolean granted;
    private final int requestCode;

    public PermissionResultEvent(boolean granted, int requestCode) {
        this.granted = granted;
        this.requestCode = requestCode;
    }

    public boolean isGranted() {
        return granted;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
