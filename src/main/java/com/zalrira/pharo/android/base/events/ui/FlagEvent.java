/*
 * UI-flagged event extending EventBase that carries one mutable boolean, set by the constructor
 * and replaceable later through setFlag.
 */
package com.zalrira.pharo.android.base.events.ui;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.UI)
public class FlagEvent extends EventBase {

    private boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    /**
     * Retrieve flag value
     * @return <code>true</code>, <code>false</code>
     */
    public boolean getFlag() {

        return this.flag;
    }

    public void setFlag(boolean flag) {

        this.flag = flag;
    }

}
