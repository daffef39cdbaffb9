/*
 * Data event that carries a list of Content entries; the setter stores the given list reference
 * itself, so later changes to that list show through getDbEntries.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.Content;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

import java.util.List;

@Event(type = Event.Type.DATA)
public class DbEntryListEvent extends EventBase
{
    private List<Content> dbEntries;

    public List<Content> getDbEntries()
    {
        return dbEntries;
    }

    public void setDbEntries(List<Content> dbEntries)
    {
        this.dbEntries = dbEntries;
    }
}
