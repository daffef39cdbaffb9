/*
 * Data event that carries a single Content entry; the field starts null and is filled only through
 * setDbEntry after construction.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.Content;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.DATA)
public class DbEntryEvent extends EventBase
{
    private Content dbEntry;

    public Content getDbEntry()
    {
        return dbEntry;
    }

    public void setDbEntry(Content dbEntry)
    {
        this.dbEntry = dbEntry;
    }
}
