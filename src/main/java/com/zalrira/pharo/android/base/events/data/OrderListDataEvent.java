/*
 * Unkeyed data event that carries a list of MonitoredRegion. The setter keeps the caller's list
 * itself, so later edits to that list are visible here.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.MonitoredRegion;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

import java.util.List;

@Event(type = Event.Type.DATA)
public class OrderListDataEvent extends EventBase {
    private List<MonitoredRegion> orders;

    public List<MonitoredRegion> getOrders() {
        return orders;
    }

    public void setOrders(List<MonitoredRegion> orders) {
        this.orders = orders;
    }
}
