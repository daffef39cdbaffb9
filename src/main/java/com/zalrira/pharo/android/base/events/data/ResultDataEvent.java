/*
 * Unkeyed data event that carries two different Language types. visit is the imported db model,
 * and request is the network model, written with its full name because the two simple names are
 * the same.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.Language;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.DATA)
public class ResultDataEvent extends EventBase {
    private Language visit;
    private com.zalrira.pharo.android.base.model.network.Language request;

    public Language getVisit() {
        return visit;
    }

    public com.zalrira.pharo.android.base.model.network.Language getRequest() {
        return request;
    }

    public void setVisit(Language visit) {
        this.visit = visit;
    }

    public void setRequest(com.zalrira.pharo.android.base.model.network.Language request) {
        this.request = request;
    }
}
