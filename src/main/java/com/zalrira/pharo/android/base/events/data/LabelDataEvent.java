/*
 * Keyed data event that carries one label string.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class LabelDataEvent extends KeyedEventBase {
    private String label;

    /**
     * Builds the event and sets its label in one step; setLabel is also public, so the label can
     * be changed afterwards.
     */
    public static LabelDataEvent newInstance(Class<?> clazz, String label) {
        LabelDataEvent event = new LabelDataEvent(clazz);
        event.setLabel(label);
        return event;

    }

    public LabelDataEvent(Class<?> clazz) {
        super(clazz);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }
}
