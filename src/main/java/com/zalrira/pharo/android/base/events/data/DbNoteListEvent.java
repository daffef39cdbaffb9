/*
 * Data event holding a list of DetailedEvent notes; the list reference is stored as given, and
 * getNotes returns null until setNotes has been called.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.DetailedEvent;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

import java.util.List;

@Event(type = Event.Type.DATA)
public class DbNoteListEvent extends EventBase
{
    private List<DetailedEvent> notes;

    public List<DetailedEvent> getNotes()
    {
        return notes;
    }

    public void setNotes(List<DetailedEvent> notes)
    {
        this.notes = notes;
    }
}
