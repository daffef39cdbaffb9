package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.Publication;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

import java.util.List;

/**
 * Data event carrying a Publication list by reference. It is null until set, and an empty list is
 * passed through unchanged.
 */
@Event(type = Event.Type.DATA)
public class DbEntryListEvent extends EventBase
{
    private List<Publication> dbEntries;

    public List<Publication> getDbEntries()
    {
        return dbEntries;
    }

    public void setDbEntries(List<Publication> dbEntries)
    {
        this.dbEntries = dbEntries;
    }
}
