/*
 * UI-flagged event carrying one integer count, which is fixed at construction and read back
 * through its getter.
 */
package com.zalrira.pharo.android.base.events.ui;

import com.pelvaren.core.events.Event;

@Event(type = Event.Type.UI)
public class CountEvent {

    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {

        return this.count;
    }
}
