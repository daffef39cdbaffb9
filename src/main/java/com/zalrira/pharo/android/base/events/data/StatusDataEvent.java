/*
 * Unkeyed data event that carries one MonitoredRegion and a done flag.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.MonitoredRegion;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.DATA)
public class StatusDataEvent extends EventBase {
    private MonitoredRegion order;
    /**
     * done starts false, and order starts null, until their setters run.
     */
    private boolean done = false;

    public MonitoredRegion getOrder() {
        return order;
    }

    public boolean getDone() {
        return done;
    }

    public void setOrder(MonitoredRegion order) {
        this.order = order;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
