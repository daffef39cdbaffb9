/*
 * Unkeyed data event that carries a title string and one MonitoredRegion, both set through public
 * setters and both null until set.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.MonitoredRegion;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.DATA)
public class TitledDataEvent extends EventBase {
    private String title;
    private MonitoredRegion order;

    public String getTitle() {
        return title;
    }

    public MonitoredRegion getOrder() {
        return order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrder(MonitoredRegion order) {
        this.order = order;
    }
}
