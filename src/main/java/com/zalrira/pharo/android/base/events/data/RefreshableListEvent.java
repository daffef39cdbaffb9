/*
 * Data event carrying a list of Content entries together with a refreshed flag; the flag stays
 * false until setRefreshed(true) is called, and the list is stored by reference.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.Content;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

import java.util.List;

@Event(type = Event.Type.DATA)
public class RefreshableListEvent extends EventBase
{
    private List<Content> dbEntries;
    private boolean refreshed;

    public List<Content> getDbEntries()
    {
        return dbEntries;
    }

    public boolean isRefreshed()
    {
        return refreshed;
    }

    public void setDbEntries(List<Content> dbEntries)
    {
        this.dbEntries = dbEntries;
    }

    public void setRefreshed(boolean refreshed)
    {
        this.refreshed = refreshed;
    }
}
