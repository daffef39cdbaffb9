/*
 * UI-flagged event extending EventBase that carries one immutable enabled flag; the constructor is
 * package-private, so other code builds it through create().
 */
package com.zalrira.pharo.android.base.events.ui;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.UI)
public class ToggleEvent extends EventBase {

    private boolean enabled;

    ToggleEvent(boolean enabled) {

        this.enabled = enabled;
    }

    public static ToggleEvent create(boolean enabled){

        return new ToggleEvent(enabled);
    }

    public boolean getEnabled() {

        return this.enabled;
    }
}
