/*
 * Data event wrapping one TrackList model, stored by reference through setModel and null until
 * that setter is called.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.TrackList;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.DATA)
public class ModelEvent extends EventBase
{
    private TrackList model;

    public TrackList getModel()
    {
        return model;
    }

    public void setModel(TrackList model)
    {
        this.model = model;
    }
}
