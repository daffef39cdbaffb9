package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.LinkedRecord;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

import java.util.List;

/**
 * Data event carrying a LinkedRecord list. The setter keeps the caller's list reference rather
 * than a copy.
 */
@Event(type = Event.Type.DATA)
public class DbNoteListEvent extends EventBase
{
    private List<LinkedRecord> notes;

    public List<LinkedRecord> getNotes()
    {
        return notes;
    }

    public void setNotes(List<LinkedRecord> notes)
    {
        this.notes = notes;
    }
}
