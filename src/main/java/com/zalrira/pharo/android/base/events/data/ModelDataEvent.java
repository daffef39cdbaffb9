/*
 * Unkeyed data event that carries one ContentDetail, null until setEntity is called.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.ContentDetail;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.DATA)
public class ModelDataEvent extends EventBase {
    private ContentDetail entity;

    public ContentDetail getEntity() {
        return entity;
    }

    public void setEntity(ContentDetail params) {
        this.entity = params;
    }
}
