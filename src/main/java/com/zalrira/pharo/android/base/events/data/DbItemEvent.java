/*
 * Data event holding one Visit record, set after construction through setDbItem; until then
 * getDbItem returns null.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.Visit;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.DATA)
public class DbItemEvent extends EventBase
{
    private Visit dbItem;

    public Visit getDbItem()
    {
        return dbItem;
    }

    public void setDbItem(Visit dbItem)
    {
        this.dbItem = dbItem;
    }
}
