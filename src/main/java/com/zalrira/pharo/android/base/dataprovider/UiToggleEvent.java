/*
 * Immutable event carrying a single boolean flag, marked as a UI event.
 */
package com.zalrira.pharo.android.base.dataprovider;

import com.pelvaren.core.events.Event;

@Event(type = Event.Type.UI)
public final class UiToggleEvent {

    private final boolean enabled;

    public UiToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }
}
