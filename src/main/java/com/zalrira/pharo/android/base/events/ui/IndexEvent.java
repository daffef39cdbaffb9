/*
 * UI-flagged event carrying one integer index, fixed at construction; the value is not
 * range-checked here.
 */
package com.zalrira.pharo.android.base.events.ui;

import com.pelvaren.core.events.Event;

@Event(type = Event.Type.UI)
public class IndexEvent {

    private int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {

        return this.index;
    }
}
